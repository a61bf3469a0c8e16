// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.BIDdfCommunicating;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.req.util.DdfRequestUtil;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.driver.BDevice;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;

/** A driver device that talks through its communicator. */
public abstract class BDdfDevice
  extends BDevice
{
  public static final Action ping = newAction(0, null);

  public abstract BDdfIdParams getDeviceId();
  public abstract BValue getPingParameters();

  /** The communicator of a BIDdfCommunicating device. */
  public BDdfCommunicator getDdfCommunicator()
  {
    return (BDdfCommunicator)((BIDdfCommunicating)this).getCommunicator();
  }

  /** Sends the device id's ping request: pingOk on an answer, pingFail with the cause otherwise. */
  public void doPing() throws Exception
  {
    BIDdfRequest req = (BIDdfRequest)getDeviceId().getPingRequestType().getInstance();
    req.setDeviceId(getDeviceId());
    DdfRequestUtil.communicateSync(getDdfCommunicator(), req);
    if (req.getResponse() != null) pingOk();
    else pingFail(req.getFailureCause());
  }
}
