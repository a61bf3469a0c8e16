// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** Context of a call (unused by the stand-in). */
public interface Context
{
}
