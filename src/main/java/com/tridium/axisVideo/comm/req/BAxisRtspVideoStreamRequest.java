/*
 * Turns an Axis camera component's preferred stream settings into the query parameters of an RTSP
 * stream request. getParameterString reads the request's video source as a BAxisVideoCamera and
 * appends resolution, compression, frame rate and codec in that fixed order, each after the first
 * prefixed with '&'.
 */
package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.ddfRtsp.comm.req.BDdfRtspStreamRequest;

import java.io.InputStream;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAxisRtspVideoStreamRequest represents a request to start a Camera video stream 
 * for an Axis video camera.
 *
 */
public class BAxisRtspVideoStreamRequest
  extends BDdfRtspStreamRequest
{                              

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAxisRtspVideoStreamRequest.class);
  public Type getType() { return TYPE; }             

  /**
   * Fallback sizes used when the camera's matching resolution setting is an empty string; the
   * medium one is also used when the preferred resolution ordinal is outside 0 to 2.
   */
  private static final String LOW_RES_DEFAULT = "320x240";
  private static final String MEDIUM_RES_DEFAULT = "640x480";
  private static final String HIGH_RES_DEFAULT = "704x480";

  /**
   * Values written after videocodec=, chosen from the ordinal of the camera's high compression
   * codec setting.
   */
  private static final String MPEG4_CODEC = "mpeg4";
  private static final String H264_CODEC = "h264";
  private static final String MJPEG_CODEC = "jpeg";

  public boolean processRtspStream(InputStream is)
  {
    return false;
  }

  /**
   * Builds the '&' separated stream parameters (resolution, compression,
   * fps and videocodec) from the camera's preferred settings.
   */
  public String getParameterString()
  {
    String parmStr = "";
    String nameVal = "";

    // The cast requires the video source to be a BAxisVideoCamera; any other source throws
    // ClassCastException.
    BAxisVideoCamera vidSrc = (BAxisVideoCamera)getVideoSource();
    switch(vidSrc.getPreferredResolution().getOrdinal())
    {
      case 0: // low
        nameVal = vidSrc.getResolutionSettings().getLow();
        if(nameVal.equals(""))
          nameVal = LOW_RES_DEFAULT;
       parmStr += "resolution=" + nameVal;
       break;
      case 1: // medium
        nameVal = vidSrc.getResolutionSettings().getMedium();
        if(nameVal.equals(""))
          nameVal = MEDIUM_RES_DEFAULT;
       parmStr += "resolution=" + nameVal;
        break;
      case 2: // high
        nameVal = vidSrc.getResolutionSettings().getHigh();
        if(nameVal.equals(""))
          nameVal = HIGH_RES_DEFAULT;
        parmStr += "resolution=" + nameVal;
        break;
      default:
        parmStr += "resolution=" + MEDIUM_RES_DEFAULT;
    }

    // Ordinal 0 maps to 15 and any other ordinal n maps to n times 33, so ordinal 1 gives 33 and
    // ordinal 3 gives 99.
    int compression = vidSrc.getPreferredCompression().getOrdinal();
    if(compression == 0)
      parmStr += "&compression=" + 15;
    else
      parmStr += "&compression=" + compression * 33;

    // Frame rate is the ordinal times ten, so ordinal 3 gives fps=30.
    int fps = vidSrc.getPreferredFrameRate().getOrdinal();
    parmStr += "&fps=" + fps * 10;

    // Only ordinals 13 and 28 pick a codec other than jpeg. For example, medium resolution with an
    // empty medium setting, compression ordinal 1, frame rate ordinal 2 and codec ordinal 5 give
    // resolution=640x480&compression=33&fps=20&videocodec=jpeg.
    switch(vidSrc.getHighCompressionCodec().getOrdinal())
    {
      case 13:
        parmStr += "&videocodec=" + MPEG4_CODEC;
        break;
      case 28:
        parmStr += "&videocodec=" + H264_CODEC;
        break;
      default:
        parmStr += "&videocodec=" + MJPEG_CODEC;
        break;
    }

    return parmStr;
  }
}
