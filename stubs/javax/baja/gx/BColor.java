// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

/** A colour, kept as its description. */
public final class BColor
{
  public static BColor make(int r, int g, int b, int a) { return new BColor(r + "," + g + "," + b + "," + a); }
  private BColor(String text) { this.text = text; }
  public String toString() { return text; }
  private final String text;
}
