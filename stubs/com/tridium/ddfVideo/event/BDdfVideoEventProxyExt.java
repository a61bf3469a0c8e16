// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.event;

import com.tridium.ddfVideo.camera.BDdfVideoCamera;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

/**
 * The proxy extension of an event point: it keeps the last event read, the status and the fault
 * cause of the last write (enabling or disabling detection).
 */
public class BDdfVideoEventProxyExt
  extends BComponent
{
  public static final Action enableDetection = newAction(0, null);
  public static final Action disableDetection = newAction(0, null);
  public void enableDetection() { invoke(enableDetection, null, null); }
  public void disableDetection() { invoke(disableDetection, null, null); }

  public void started() throws Exception { videoProxyExtStarted(); }
  public void videoProxyExtStarted() {}

  /** The camera above this extension's point. */
  public BDdfVideoCamera getVideoCamera()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDdfVideoCamera) return (BDdfVideoCamera)p;
    return null;
  }

  public void setStale(boolean stale, Context cx)
  {
    status = BStatus.make(stale ? status.getBits() | BStatus.STALE : status.getBits() & ~BStatus.STALE);
  }

  public void readOk(BDdfVideoEventStatus value)
  {
    readValue = value;
    status = BStatus.ok;
  }

  public BValue getWriteValue() { return readValue; }

  public void writeOk(BValue value)
  {
    status = BStatus.ok;
    faultCause = "";
  }

  public void writeFail(String cause)
  {
    status = BStatus.fault;
    faultCause = cause;
  }

  public BDdfVideoEventStatus getReadValue() { return readValue; }
  public BStatus getStatus() { return status; }
  public String getFaultCause() { return faultCause; }
  public Type getDeviceExtType() { return null; }
  public void readSubscribed(Context cx) throws Exception {}
  protected Type getEventDetectionCtrlReqType() { return null; }

  private volatile BDdfVideoEventStatus readValue;
  private volatile BStatus status = BStatus.stale;
  private volatile String faultCause = "";
}
