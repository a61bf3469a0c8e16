// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** The root component of a station. */
public class BStation
  extends BComponent
{
}
