/*
 * Builds the HTTP GET that starts, changes or stops a continuous pan and tilt move on an Axis
 * camera. getPanTiltUrlParams maps the request's pan/tilt action to signed pan and tilt amounts
 * taken from the camera component's slow, medium or fast degree settings. toByteArray then appends
 * those amounts to the device URL address and the ptz.cgi path. Right and up use positive values,
 * left and down use negative ones, and the none action sends 0,0. Replies are not parsed.
 */
package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.datatypes.BAxisVideoPanTiltZoomSettings;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfVideo.comm.req.BDdfPanTiltReq;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAxisVideoPanTiltRequest represents a request made out to
 * an Axis camera for pan tilt commands.
 *
 */
public class BAxisVideoPanTiltRequest
  extends BDdfPanTiltReq
{              

  /**
   * This class declares its own responseTimeout property, with a default of 30 seconds, and reads
   * and writes it through these accessors.
   */
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  public void setResponseTimeout(BRelTime timeout) { set(responseTimeout, timeout, null); }
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(30), null);

  public int getRemainingRetryCount() { return getInt(remainingRetryCount); }
  public void setRemainingRetryCount(int retry) { setInt(remainingRetryCount, retry, null); }
  /**
   * The remaining retry count property defaults to 0.
   */
  public static final Property remainingRetryCount = newProperty(0, 0, null);

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAxisVideoPanTiltRequest.class);
  public Type getType() { return TYPE; }             

  /**
   * Any frame received yields an empty response without being parsed.
   */
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
    return new BDdfResponse();
  }                               

  private final StringBuffer initUrlRequest()
  {
    // Requires the device id to be a BAxisVideoCameraDeviceId, whose URL address supplies the host
    // part of the request URL.
    BAxisVideoCameraDeviceId deviceId = (BAxisVideoCameraDeviceId)getDeviceId();
    StringBuffer sb = new StringBuffer("http://");
    sb.append(deviceId.getUrlAddress());
    sb.append("/axis-cgi/com/ptz.cgi?");
    return sb;
  }

  /**
   Builds the continuous pan/tilt move parameters for the requested action.
   Negative pan moves left, negative tilt moves down.
  */
  private final String getPanTiltUrlParams()
  {
    //If it is a stop command, then send a stop speed.
    int deltaPan = 0;
    int deltaTilt = 0;

    // Each direction has slow, medium and fast variants. The chain below covers right, right-down,
    // down, left-down, left, left-up, up, right-up and none, and each branch sets only the axes it
    // moves while the other stays at 0.
    BVideoPanTiltEnum panTiltAction = getPanTiltAction();
    // The video component must be a BAxisVideoCamera; its settings supply the amount used by every
    // moving branch.
    BAxisVideoPanTiltZoomSettings panTiltZoomSettings = ((BAxisVideoCamera)getVideoComponent()).getPanTiltZoomSettings(); 

    if (panTiltAction == BVideoPanTiltEnum.panRightSlow)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightMedium)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightFast)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesFast();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltDownSlow)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesSlow();
      // Down is the negated tilt setting, so a slow tilt setting of 10 gives deltaTilt -10.
      deltaTilt = -panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltDownMedium)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesMedium();
      deltaTilt = -panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltDownFast)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesFast();
      deltaTilt = -panTiltZoomSettings.getTiltDegreesFast();
    }
    
    else if (panTiltAction == BVideoPanTiltEnum.tiltDownSlow)
    {
      deltaTilt = -panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.tiltDownMedium)
    {
      deltaTilt = -panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.tiltDownFast)
    {
      deltaTilt = -panTiltZoomSettings.getTiltDegreesFast();
    }

    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltDownSlow)
    {
      // Left-down negates both settings, so slow pan 15 and slow tilt 10 give -15,-10.
      deltaPan = -panTiltZoomSettings.getPanDegreesSlow();
      deltaTilt = -panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltDownMedium)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesMedium();
      deltaTilt = -panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltDownFast)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesFast();
      deltaTilt = -panTiltZoomSettings.getTiltDegreesFast();
    }
    
    else if (panTiltAction == BVideoPanTiltEnum.panLeftSlow)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftMedium)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftFast)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesFast();
    }

    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltUpSlow)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesSlow();
      deltaTilt = panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltUpMedium)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesMedium();
      deltaTilt = panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panLeftTiltUpFast)
    {
      deltaPan = -panTiltZoomSettings.getPanDegreesFast();
      deltaTilt = panTiltZoomSettings.getTiltDegreesFast();
    }
    
    else if (panTiltAction == BVideoPanTiltEnum.tiltUpSlow)
    {
      deltaTilt = panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.tiltUpMedium)
    {
      deltaTilt = panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.tiltUpFast)
    {
      deltaTilt = panTiltZoomSettings.getTiltDegreesFast();
    }
    
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltUpSlow)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesSlow();
      deltaTilt = panTiltZoomSettings.getTiltDegreesSlow();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltUpMedium)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesMedium();
      deltaTilt = panTiltZoomSettings.getTiltDegreesMedium();
    }
    else if (panTiltAction == BVideoPanTiltEnum.panRightTiltUpFast)
    {
      deltaPan = panTiltZoomSettings.getPanDegreesFast();
      deltaTilt = panTiltZoomSettings.getTiltDegreesFast();
    }
    else if (panTiltAction == BVideoPanTiltEnum.none)
    {
      // With the none action, the request sends continuouspantiltmove=0,0.
      deltaPan = 0;
      deltaTilt = 0;
    }
    else
    {
      // Any other action, including a null one, fails every comparison above and throws here, out
      // of toByteArray, before any bytes are built.
      throw new IllegalArgumentException("Unsupported panTiltAction: " + panTiltAction);  
    }

    // For example, panLeftTiltUpFast with fast pan 50 and fast tilt 40 gives
    // continuouspantiltmove=-50,40.
    return "continuouspantiltmove=" + deltaPan + "," + deltaTilt;
  }

  public byte[] toByteArray()
  {
    StringBuffer sb = initUrlRequest();
    sb.append(getPanTiltUrlParams());

    return sb.toString().getBytes();
  }
}
