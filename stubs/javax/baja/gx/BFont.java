// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

/** A font. */
public final class BFont
{
  public static final int BOLD = 1;

  /**
   * This stub drops the style argument, unlike the Niagara BFont, which keeps it.
   */
  public static BFont make(String name, double size, int style) { return new BFont(name, size); }
  private BFont(String name, double size) { this.name = name; this.size = size; }
  public String getName() { return name; }
  public double getSize() { return size; }

  private final String name;
  private final double size;
}
