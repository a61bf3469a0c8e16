// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A boolean value. */
public final class BBoolean
  extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static BBoolean make(boolean v) { return v ? TRUE : FALSE; }
  private BBoolean(boolean v) { this.v = v; }
  public boolean getBoolean() { return v; }
  public String toString() { return String.valueOf(v); }
  private final boolean v;
}
