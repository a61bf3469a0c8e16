// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A String value. */
public final class BString
  extends BSimple
{
  public static BString make(String v) { return new BString(v); }
  private BString(String v) { this.v = v; }
  public boolean equals(Object o) { return o instanceof BString && ((BString)o).v.equals(v); }
  public int hashCode() { return v.hashCode(); }
  public String toString() { return v; }
  private final String v;
}
