// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** An immutable value, shared between instances. */
public abstract class BSimple
  extends BValue
{
}
