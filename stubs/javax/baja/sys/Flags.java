// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** Slot flags. */
public final class Flags
{
  public static final int HIDDEN = 4;
}
