/*
 * Forms a ping to an Axis camera as an HTTP GET of the date.cgi get action at the device's URL
 * address, and counts any received frame as a good reply without reading it.
 */
package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfPingRequest;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAxisVideoPingRequest pings an Axis camera by requesting its date
 * from the camera's URL address.
 *
 */
public class BAxisVideoPingRequest
  extends BDdfPingRequest
  
{                                

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAxisVideoPingRequest.class);
  public Type getType() { return TYPE; }             

  /**
   * Returns an empty response for any frame, so the date in the reply is never read.
   */
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException { return new BDdfResponse(); }

  public byte[] toByteArray()
  {
    BAxisVideoCameraDeviceId deviceId = (BAxisVideoCameraDeviceId)getDeviceId();
    StringBuffer sb = new StringBuffer("http://");
    sb.append(deviceId.getUrlAddress());
    sb.append("/axis-cgi/admin/date.cgi?action=get");
    return sb.toString().getBytes();
  }
}
