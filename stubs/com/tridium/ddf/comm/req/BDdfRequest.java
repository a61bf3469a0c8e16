// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;

/** Base of the requests: device id, one retry and a 5 second timeout by default, the outcome. */
public abstract class BDdfRequest
  extends BComponent
  implements BIDdfRequest
{
  public BDdfIdParams getDeviceId() { return deviceId; }
  public void setDeviceId(BDdfIdParams id) { deviceId = id; }
  public int getRemainingRetryCount() { return retries; }
  public void setRemainingRetryCount(int v) { retries = v; }
  public BRelTime getResponseTimeout() { return timeout; }
  public void setResponseTimeout(BRelTime v) { timeout = v; }
  public BIDdfResponse getResponse() { return response; }
  public void setResponse(BIDdfResponse rsp) { response = rsp; }
  public String getFailureCause() { return failureCause; }
  public void setFailureCause(String cause) { failureCause = cause; }

  private BDdfIdParams deviceId;
  private int retries = 1;
  private BRelTime timeout = BRelTime.makeSeconds(5);
  private volatile BIDdfResponse response;
  private volatile String failureCause;
}
