// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;

/** Facets that place a slot in the driver managers. */
public interface IDdfFacetConst
{
  BFacets MGR_INCLUDE = BFacets.make("mgrInclude", BBoolean.TRUE);
  BFacets MGR_OPTIONAL_IN_TABLE = BFacets.make("mgrOptionalInTable", BBoolean.TRUE);
}
