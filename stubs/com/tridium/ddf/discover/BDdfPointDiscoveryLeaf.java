// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

/** A discovered point that the point manager can add. */
public class BDdfPointDiscoveryLeaf
  extends BComponent
{
  /** The point types the leaf may become. */
  public TypeInfo[] getValidDatabaseTypes() { return new TypeInfo[0]; }

  /** The name a point made from the leaf takes. */
  public String getDiscoveryName() { return getName(); }
}
