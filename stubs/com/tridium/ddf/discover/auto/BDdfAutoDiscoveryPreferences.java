// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.discover.auto;

import com.tridium.ddf.discover.BDdfDiscoveryPreferences;

import javax.baja.sys.Type;

/** Settings of a discovery whose leaves the driver lists itself. */
public class BDdfAutoDiscoveryPreferences
  extends BDdfDiscoveryPreferences
{
  public Type getDiscoveryLeafType() { return null; }
}
