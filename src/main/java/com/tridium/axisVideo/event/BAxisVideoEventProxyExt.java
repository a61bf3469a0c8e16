package com.tridium.axisVideo.event;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.BAxisVideoNetwork;
import com.tridium.axisVideo.event.enableEvents.AxisEnableDetectionRunnable;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfVideo.event.BDdfVideoEventProxyExt;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy extension for one AXIS camera event; detection is switched on or off on the camera through
 * a background runnable, and event values arrive from the event server rather than from polling.
 */
public class BAxisVideoEventProxyExt
  extends BDdfVideoEventProxyExt
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  /* For read operations/path */
  public static final Property readParameters = newProperty(Flags.HIDDEN, new BDdfIdParams(), null);
  public BDdfIdParams getReadParameters() { return (BDdfIdParams)get(readParameters); }
  public void setReadParameters(BDdfIdParams v) { set(readParameters, v, null); }

  /* For write operations/path */
  public static final Property writeParameters = newProperty(Flags.HIDDEN, new BDdfIdParams(), null);
  public BDdfIdParams getWriteParameters() { return (BDdfIdParams)get(writeParameters); }
  public void setWriteParameters(BDdfIdParams v) { set(writeParameters, v, null); }

  /**
   * The default value is a BAxisVideoEventPointId, and getEventTypeEnum and the runnable both cast
   * the point id back to that type, so a plain BDdfIdParams set here would make them throw
   * ClassCastException.
   */
  public static final Property pointId = newProperty(0, new BAxisVideoEventPointId(), IDdfFacetConst.MGR_INCLUDE);
  public BDdfIdParams getPointId() { return (BDdfIdParams)get(pointId); }
  public void setPointId(BDdfIdParams v) { set(pointId, v, null); }

  public static final Property enableDetectionOnBoot
     = newProperty(0, true, DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  public boolean getEnableDetectionOnBoot() { return getBoolean(enableDetectionOnBoot); }
  public void setEnableDetectionOnBoot(boolean v) { setBoolean(enableDetectionOnBoot, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BAxisVideoEventProxyExt.class);

////////////////////////////////////////////////////////////////
// 
////////////////////////////////////////////////////////////////

  /**
   * This method is called on the user defined started method.
   */
  public void videoProxyExtStarted()
  {
    // Clears the stale flag at start, since no subscription read will ever clear it; detection is
    // then re-enabled on the camera only when enableDetectionOnBoot is true.
    setStale(false, null);
    if (getEnableDetectionOnBoot()) {
      enableDetection();
    }
  }

  /**
   * Enables the detection of this event on the camera in the background.
   */
  public void doEnableDetection()
  {
    BAxisVideoCamera device = (BAxisVideoCamera)getVideoCamera();
    // Passing true makes the runnable write "yes" to each action's Enabled parameter; the camera
    // work runs off the calling thread on the network's background processor.
    AxisEnableDetectionRunnable enableEventRunnable = new AxisEnableDetectionRunnable(device, this, true);
    ((BAxisVideoNetwork)device.getNetwork()).getBackgroundProcessor().processInBackground(enableEventRunnable);
  }

  /**
   * Disables the detection of this event on the camera in the background.
   */
  public void doDisableDetection()
  {
    BAxisVideoCamera device = (BAxisVideoCamera)getVideoCamera();
    // Same sequence as enabling, and it still finds or creates the server, window and actions;
    // only the Enabled value written becomes "no".
    AxisEnableDetectionRunnable enableEventRunnable = new AxisEnableDetectionRunnable(device, this, false);
    ((BAxisVideoNetwork)device.getNetwork()).getBackgroundProcessor().processInBackground(enableEventRunnable);
  }

  protected Type getEventDetectionCtrlReqType()
  {
    // Returns null: no detection-control request type is supplied for this driver, because
    // detection is toggled by the runnable.
    return null;
  }

  /**
   * Returns the type of the device extension this proxy extension lives under.
   */
  public Type getDeviceExtType() { return BAxisVideoEventCameraExt.TYPE; }

  /**
   * We do not subscribe for events since they are triggered from the event server
   */
  public synchronized void readSubscribed(Context c) throws Exception {}

  /**
   * @return the niagara event type of this event
   */
  public BVideoEventTypesEnum getEventTypeEnum()
  {
    // The event type comes from the point id, so changing pointId changes which SWInput edge
    // MotionDetectionUtil writes.
    BAxisVideoEventPointId id = (BAxisVideoEventPointId)getPointId();
    return id.getNiagaraEventType();
  }
}
