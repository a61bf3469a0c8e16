// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

/** A pen, kept as its description. */
public final class BPen
{
  /**
   * This stub keeps only the width and ignores cap, join and dash, unlike the Niagara BPen.
   */
  public static BPen make(double width, int cap, int join, double[] dash) { return new BPen("width " + width); }
  private BPen(String text) { this.text = text; }
  public String toString() { return text; }
  private final String text;
}
