// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.security;

import javax.baja.sys.BSimple;

/** A password value. */
public final class BPassword
  extends BSimple
{
  public static BPassword make(String s) { return new BPassword(s); }
  /**
   * This stub drops the string; the framework's password keeps its value.
   */
  private BPassword(String s) {}
  public String toString() { return "****"; }
}
