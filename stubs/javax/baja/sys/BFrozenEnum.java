// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** An enum with a fixed set of ordinals and tags, one instance each. */
public abstract class BFrozenEnum
  extends BSimple
{
  protected BFrozenEnum(int ordinal, String tag)
  {
    this.ordinal = ordinal;
    this.tag = tag;
  }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return tag; }
  public String toString() { return tag; }

  private final int ordinal;
  private final String tag;
}
