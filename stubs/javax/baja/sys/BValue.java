// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A value that can sit in a property. */
public abstract class BValue
  extends BObject
{
  /** A copy of this value: simple values are shared, complex ones are copied deeply. */
  public BValue newCopy() { return this; }
}
