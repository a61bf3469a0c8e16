// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.ui.enums;

/** An alignment. */
public final class BHalign
{
  public static final BHalign left = new BHalign();
}
