// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** An int value. */
public final class BInteger
  extends BSimple
{
  public static BInteger make(int v) { return new BInteger(v); }
  private BInteger(int v) { this.v = v; }
  public int getInt() { return v; }
  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).v == v; }
  public int hashCode() { return v; }
  public String toString() { return String.valueOf(v); }
  private final int v;
}
