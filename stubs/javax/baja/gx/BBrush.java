// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.gx;

/** A brush, kept as its description. */
public final class BBrush
{
  public static BBrush makeSolid(BColor c) { return new BBrush("solid " + c); }
  private BBrush(String text) { this.text = text; }
  public String toString() { return text; }
  private final String text;
}
