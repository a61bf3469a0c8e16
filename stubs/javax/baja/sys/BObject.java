// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** Root of the component model. */
public abstract class BObject
{
  /** The registered type of this object's class. */
  public Type getType() { return Sys.loadType(getClass()); }
}
