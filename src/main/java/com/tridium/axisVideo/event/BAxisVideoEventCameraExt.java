/*
 * Attaches event handling to the video camera type. Hidden slots hold the event discovery
 * preferences and the fixed discovery list. The three type getters tell the base extension which
 * device, folder and proxy extension types to use. When a child slot is renamed while the
 * extension is running, a control point whose proxy extension is the camera event proxy is told to
 * enable detection again, and then the base rename handling runs.
 */
package com.tridium.axisVideo.event;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddfVideo.event.BDdfVideoEventDeviceExt;

import javax.baja.control.BControlPoint;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Class Extension BAxisVideoCamera.
 */
public class BAxisVideoEventCameraExt
  extends BDdfVideoEventDeviceExt
{
  public BAxisVideoEventCameraExt()
  {
  }
/*-
class BAxisVideoEventCameraExt
{
  properties
  {
    discoveryPreferences : BDdfDiscoveryPreferences
    [
      flags: hidden
      default {[ new BAxisVideoEventDiscoveryPreferences() ]}
    ]
    discoveryFolder : BFolder
    [
      flags: hidden
      default {[ new BAxisVideoEventDiscoveryList() ]}
    ]
  }
}
+*/

  //region Definition

//----------------------------------------------------------------------------
// Property "discoveryPreferences"
//----------------------------------------------------------------------------

  public static final Property discoveryPreferences = newProperty(Flags.HIDDEN, new BAxisVideoEventDiscoveryPreferences(), null);
  /**
   * This hidden slot defaults to an event discovery preferences object, so the leaf type it
   * reports is the event discovery leaf.
   */
  public BDdfDiscoveryPreferences getDiscoveryPreferences() { return (BDdfDiscoveryPreferences)get(discoveryPreferences); }
  public void setDiscoveryPreferences(BDdfDiscoveryPreferences p) { set(discoveryPreferences, p, null); }

//----------------------------------------------------------------------------
// Property "discoveryFolder"
//----------------------------------------------------------------------------

  public static final Property discoveryFolder = newProperty(Flags.HIDDEN, new BAxisVideoEventDiscoveryList(), null);
  /**
   * This hidden slot defaults to the list that holds the motion-detected leaf.
   */
  public BFolder getDiscoveryFolder() { return (BFolder)get(discoveryFolder); }
  public void setDiscoveryFolder(BFolder p) { set(discoveryFolder, p, null); }

  //endregion Property "discoveryFolder"

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoEventCameraExt.class);
  public Type getType() { return TYPE; }

  public Type getDeviceType() { return BAxisVideoCamera.TYPE; }
  public Type getPointFolderType() { return BAxisVideoEventFolder.TYPE; }
  public Type getProxyExtType() { return BAxisVideoEventProxyExt.TYPE; }

  //endregion Definition
  public void renamed(Property property, String oldName, Context context)
  {
    // While the component is not running, the method returns here and skips every later step,
    // including the superclass call.
    if (!isRunning()) return;
    try
    {
      // get(property) is the renamed slot's current value. Detection is re-enabled only for
      // control points whose proxy extension is this driver's event proxy.
      if(get(property) instanceof BControlPoint && ((BControlPoint)get(property)).getProxyExt() instanceof BAxisVideoEventProxyExt)
        ((BAxisVideoEventProxyExt)((BControlPoint)get(property)).getProxyExt()).doEnableDetection();
    }
    catch (Exception ex)
    {
      // A failure while re-enabling detection is printed and swallowed, so the rename still
      // reaches super.renamed.
      ex.printStackTrace();
    }
    super.renamed(property,oldName,context);
  }
}
