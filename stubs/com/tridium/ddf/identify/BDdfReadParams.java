// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.identify;

/** Parameters of a point read. */
public class BDdfReadParams
  extends BDdfIdParams
{
}
