// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** An ordinal with the range that names it. */
public final class BDynamicEnum
  extends BSimple
{
  public static BDynamicEnum make(int ordinal, BEnumRange range)
  {
    return new BDynamicEnum(ordinal, range);
  }

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range;
  }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }
  public String toString() { return getTag(); }

  private final int ordinal;
  private final BEnumRange range;
}
