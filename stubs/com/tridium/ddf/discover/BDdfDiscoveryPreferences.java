// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.discover;

import javax.baja.sys.BStruct;

/** Settings of a discovery. */
public class BDdfDiscoveryPreferences
  extends BStruct
{
}
