/*
 * Sets up discovery preferences for camera events, with doNotAskAgain on by default and the event
 * discovery leaf named as the type that discovery produces.
 */
package com.tridium.axisVideo.event;

import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoEventDiscoveryPreferences
  extends BDdfAutoDiscoveryPreferences
{
  public BAxisVideoEventDiscoveryPreferences()
  {
  }
/*-
class BAxisVideoEventDiscoveryPreferences
{
  properties
  {
    doNotAskAgain : boolean = true
  }
}
+*/

  //region Definition

//----------------------------------------------------------------------------
// Property "doNotAskAgain"
//----------------------------------------------------------------------------

  public static final Property doNotAskAgain = newProperty(0, true, null);
  /**
   * Defaults to true, and the camera extension's hidden preferences slot starts with this value.
   */
  public boolean getDoNotAskAgain() { return getBoolean(doNotAskAgain); }
  public void setDoNotAskAgain(boolean v) { setBoolean(doNotAskAgain, v, null); }

  //endregion Property "doNotAskAgain"

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoEventDiscoveryPreferences.class);
  public Type getType() { return TYPE; }

  /**
   * Tells the discovery framework to build event leaves, each carrying a description and an event
   * point id.
   */
  public Type getDiscoveryLeafType() { return BAxisVideoEventDiscoveryLeaf.TYPE; }

  //endregion Definition  
  
}
