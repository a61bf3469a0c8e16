// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.BRelTime;

/** A request to a device. */
public interface BIDdfRequest
{
  byte[] toByteArray();
  BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException;
  int getRemainingRetryCount();
  void setRemainingRetryCount(int v);
  BRelTime getResponseTimeout();
  void setResponseTimeout(BRelTime v);
  void setDeviceId(BDdfIdParams id);
  BIDdfResponse getResponse();
  void setResponse(BIDdfResponse rsp);
  String getFailureCause();
  void setFailureCause(String cause);
}
