// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

/** A transform, kept as its description. */
public final class BTransform
{
  public static BTransform makeTranslate(double x, double y) { return new BTransform("translate " + x + "," + y); }
  private BTransform(String text) { this.text = text; }
  public String toString() { return text; }
  private final String text;
}
