// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A property slot with its default value. */
public final class Property
  extends Slot
{
  Property(int flags, BValue def, BFacets facets, Class<?> declaringClass, String name)
  {
    super(flags, declaringClass, name);
    // Facets are dropped here; the real Property keeps them.
    this.def = def;
  }

  public BValue getDefaultValue() { return def; }

  private final BValue def;
}
