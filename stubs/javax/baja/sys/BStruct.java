// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A complex value with properties only. */
public class BStruct
  extends BComplex
{
}
