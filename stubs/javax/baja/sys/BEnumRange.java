// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** The ordinals and tags a dynamic enum may take. */
public final class BEnumRange
  extends BSimple
{
  public static final BEnumRange DEFAULT = make(new int[0], new String[0]);

  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    return new BEnumRange(ordinals.clone(), tags.clone());
  }

  private BEnumRange(int[] ordinals, String[] tags)
  {
    this.ordinals = ordinals;
    this.tags = tags;
  }

  public int[] getOrdinals() { return ordinals.clone(); }

  /** The tag of an ordinal, or the ordinal as text when the range lacks it. */
  public String getTag(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return tags[i];
    return String.valueOf(ordinal);
  }

  private final int[] ordinals;
  private final String[] tags;
}
