// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.space;

/** The space components live in; the stand-in has only the station's own. */
public final class BComponentSpace
{
  public static final BComponentSpace STATION = new BComponentSpace();

  /** False: this is the station's space, not a proxy of a remote one. */
  public boolean isProxyComponentSpace() { return false; }
}
