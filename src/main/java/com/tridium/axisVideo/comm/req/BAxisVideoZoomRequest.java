/*
 * Builds the HTTP request line that asks an Axis camera's ptz.cgi to zoom continuously.
 * toByteArray joins the base URL from initUrlRequest (scheme, camera address from the device id,
 * script path) with the single query parameter from getZoomUrlParams. The zoom speed comes from
 * the camera's pan-tilt-zoom settings and is negated for zoom-out actions. processReceive ignores
 * the reply and returns an empty response.
 */
package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.datatypes.BAxisVideoPanTiltZoomSettings;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfVideo.comm.req.BDdfZoomReq;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends a continuous zoom command to an Axis camera.
 */
public class BAxisVideoZoomRequest extends BDdfZoomReq
{

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(30), null);

  /**
   * Get the {@code responseTimeout} property.
   * @see com.tridium.axisVideo.comm.req.BAxisVideoZoomRequest#responseTimeout
   */
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }

  /**
   * Set the {@code responseTimeout} property.
   * @see com.tridium.axisVideo.comm.req.BAxisVideoZoomRequest#responseTimeout
   */
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  public static final Property remainingRetryCount = newProperty(0, 0, null);

  public int getRemainingRetryCount() { return getInt(remainingRetryCount); }
  public void setRemainingRetryCount(int v) { setInt(remainingRetryCount, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoZoomRequest.class);  

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BDdfRequest overrides
////////////////////////////////////////////////////////////////
  
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
    // The reply content is never inspected; any received frame yields an empty BDdfResponse.
    return new BDdfResponse();
  }
  
////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////

  /** 
   * Get request up through the Port address to which the command
   * will be sent (i.e., everything up to the app-specific params).
   */
  private final StringBuffer initUrlRequest()
  {
    // The cast requires the request's device id to be a BAxisVideoCameraDeviceId; any other id
    // type throws ClassCastException here.
    BAxisVideoCameraDeviceId id = (BAxisVideoCameraDeviceId) getDeviceId();
    StringBuffer buf = new StringBuffer("http://");
    buf.append(id.getUrlAddress());
    // The trailing '?' lets getZoomUrlParams append its parameter directly with no separator.
    buf.append("/axis-cgi/com/ptz.cgi?");
    return buf;
  }
  
  /**
   * Get the "continuouszoommove=" query parameter for the requested zoom action,
   * using the camera's zoom speed settings (negative values zoom out).
   */
  private final String getZoomUrlParams()
  {
    BVideoZoomEnum action = getZoomAction();
    // The video component must be a BAxisVideoCamera, since its PTZ settings supply the speed
    // values; another component type throws ClassCastException.
    BAxisVideoCamera camera = (BAxisVideoCamera)getVideoComponent();
    BAxisVideoPanTiltZoomSettings settings = camera.getPanTiltZoomSettings();
    int zoomIndex;
    // Both none and reset send zero, so the two actions produce identical URLs.
    if( action == BVideoZoomEnum.none )
    {
      zoomIndex = 0;
    }
    else if( action == BVideoZoomEnum.reset )
    {
      zoomIndex = 0;
    }
    else if( action == BVideoZoomEnum.zoomInFast )
    {
      zoomIndex = settings.getZoomIndexFast();
    }
    else if( action == BVideoZoomEnum.zoomInMedium )
    {
      zoomIndex = settings.getZoomIndexMedium();
    }
    else if( action == BVideoZoomEnum.zoomInSlow )
    {
      zoomIndex = settings.getZoomIndexSlow();
    }
    else if( action == BVideoZoomEnum.zoomOutFast )
    {
      // Zoom-out reuses the zoom-in speed setting with its sign flipped, e.g. a fast index of 50
      // gives continuouszoommove=-50.
      zoomIndex = -settings.getZoomIndexFast();
    }
    else if( action == BVideoZoomEnum.zoomOutMedium )
    {
      zoomIndex = -settings.getZoomIndexMedium();
    }
    else if( action == BVideoZoomEnum.zoomOutSlow )
    {
      zoomIndex = -settings.getZoomIndexSlow();
    }
    else
    {
      // Any other value, including a null action, which fails every comparison above, throws, so
      // toByteArray produces no bytes for it.
      throw new IllegalArgumentException("Unsupported zoomAction: " + action);
    }
    return "continuouszoommove=" + zoomIndex;
  }
     
  public byte[] toByteArray()
  {
    StringBuffer buf = initUrlRequest();
    buf.append(getZoomUrlParams());
    // String.getBytes() encodes with the platform's default charset.
    return buf.toString().getBytes();
  }

}
