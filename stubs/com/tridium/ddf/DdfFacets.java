// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf;

import javax.baja.sys.BFacets;

/** Facet helpers. */
public final class DdfFacets
{
  public static BFacets combine(BFacets a, BFacets b) { return BFacets.make(a, b); }
}
