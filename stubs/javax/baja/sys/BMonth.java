// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A month, 0 for January. */
public final class BMonth
  extends BFrozenEnum
{
  public static BMonth make(int ordinal) { return new BMonth(ordinal); }
  /**
   * Unlike the real BMonth, tags here are the ordinal digits, not month names.
   */
  private BMonth(int ordinal) { super(ordinal, String.valueOf(ordinal)); }
}
