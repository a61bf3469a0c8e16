/*
 * Device identity holding one string property, urlAddress, and naming the ping request type used
 * for this camera.
 */
package com.tridium.axisVideo.identify;

import com.tridium.axisVideo.comm.req.BAxisVideoPingRequest;
import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddfVideo.identify.BDdfVideoDeviceId;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoCameraDeviceId
  extends BDdfVideoDeviceId
{

  public String getUrlAddress() { return getString(urlAddress); }
  public void setUrlAddress(String v) { setString(urlAddress, v, null); }

  /**
   * Defaults to a placeholder pattern, not a usable address, so it must be set before the address
   * means anything.
   */
  public static final Property urlAddress = newProperty(0, "###.###.###.###", IDdfFacetConst.MGR_INCLUDE);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoCameraDeviceId.class);

  @Override
  public Type getPingRequestType()
  {
    // Hands back the request's Type rather than an instance.
    return BAxisVideoPingRequest.TYPE;
  }
}
