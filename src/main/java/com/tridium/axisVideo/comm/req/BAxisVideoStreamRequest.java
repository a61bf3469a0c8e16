package com.tridium.axisVideo.comm.req;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.datatypes.BAxisVideoResolutionSettings;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;
import com.tridium.ddfHttp.comm.req.BIDdfHttpStreamRequest;
import com.tridium.ddfVideo.comm.req.BDdfVideoStreamRequest;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoStream;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.net.UrlConnection;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Requests an MJPEG video stream from an Axis camera.
 */
public class BAxisVideoStreamRequest extends BDdfVideoStreamRequest implements BIDdfHttpStreamRequest
{

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoStreamRequest.class);  

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BAxisVideoStreamRequest()
  {
  }
  
////////////////////////////////////////////////////////////////
// Overrides
////////////////////////////////////////////////////////////////

  public boolean processHttpStream(UrlConnection conn)
  {
    // The connection is kept so that makeVideoStream can read from it later. Returning false
    // leaves the stream open rather than consuming it here.
    videoConnection = conn;
    return false;
  }
  
  /**
   * The framework expects a BIDdfResponse.  Return an empty
   * BDdfResponse, since the data was routed to the UrlConnection.
   */
  public BIDdfResponse processReceive(IDdfDataFrame frame) throws DdfResponseException
  {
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
    BAxisVideoCameraDeviceId id = (BAxisVideoCameraDeviceId) getDeviceId();
    StringBuffer buf = new StringBuffer("http://");
    buf.append(id.getUrlAddress());
    // "clock=0&date=0" stops the camera from drawing the time and date on the frames. Later
    // parameters start with '&' because a query already exists.
    buf.append("/axis-cgi/mjpg/video.cgi?clock=0&date=0");
    return buf;
  }

  /** 
   * Convert the Niagara AX VideoResolution to the appropriate Axis "resolution=" 
   * setting -- as specified for that desired resolution in the respective component's
   * VideoResolutionSettings object.  The VideoResolution enumeration has values 
   * corresponding to each VideoResolutionSettings property.
   */
  private final void updateUrlToRequestResolution(StringBuffer buf, BVideoResolutionEnum res,
      BAxisVideoResolutionSettings vrs)
  {
    // Each level maps to the camera's own resolution string. An empty string sends no
    // "resolution=" parameter, so the camera uses its default.
    if (res == BVideoResolutionEnum.high)
    {
      String resString = vrs.getHigh();
      if (resString.length() != 0)
      {
         buf.append("&resolution=" + resString);
      }
    }
    else if (res == BVideoResolutionEnum.medium)
    {
      String resString = vrs.getMedium();
      if (resString.length() != 0)
      {
         buf.append("&resolution=" + resString);
      }
    }
    else if (res == BVideoResolutionEnum.low)
    {
      String resString = vrs.getLow();
      if (resString.length() != 0)
      {
         buf.append("&resolution=" + resString);
      }
    }
    else
    {
      // An unknown resolution is only logged, and the URL keeps no resolution parameter.
      System.out.println(">> Unrecognized Niagara AX video resolution: " + res);
    }
    // update the compression as well
    buf.append("&compression=" + getAxisVideoCompression());
  }
  
  /** 
   * Convert the Niagara AX VideoCompressionEnum to the appropriate Axis
   * "compression=" setting.  The supported compression values are
   * none, low, medium and high.
   */
  private final int getAxisVideoCompression()
  {
    // Values map to the Axis compression scale: none→0, low→10, medium→30, high→80. Higher numbers
    // mean more compression.
    BVideoCompressionEnum thisCompression = getPlaybackParams().getCompression();
    if( thisCompression == BVideoCompressionEnum.none )
    {
      return 0; 
    }
    else if( thisCompression == BVideoCompressionEnum.low )
    {
      return 10;
    }
    else if( thisCompression == BVideoCompressionEnum.medium )
    {
      return 30;
    }
    else if( thisCompression == BVideoCompressionEnum.high )
    {
      return 80;
    }
    else
    {
      // An unknown compression aborts building the request, unlike resolution and frame rate.
      throw new IllegalArgumentException("Requested compression unrecognized: " + thisCompression);
    }
  }
  
  /**
   * Maps the frame rate: high→30, medium→15, low→4 fps. Any other value is logged and no fps
   * parameter is sent.
   */
  private final void updateUrlToRequestFrameRate(StringBuffer buf, BVideoFrameRateEnum rate)
  {
    if (rate == BVideoFrameRateEnum.high)
    {
       buf.append("&fps=30");
    }
    else if(rate == BVideoFrameRateEnum.medium)
    {
       buf.append("&fps=15");
    }
    else if(rate == BVideoFrameRateEnum.low)
    {
       buf.append("&fps=4");
    }
    else
    {
      System.out.println(">> Unrecognized Niagara AX frame rate: " + rate);
    }
  }
  
  public byte[] toByteArray()
  {
    BAxisVideoCamera camera = (BAxisVideoCamera)getVideoSource();
    StringBuffer buf = initUrlRequest();
    BPlaybackParams playbackParams = getPlaybackParams();
    BVideoResolutionEnum resolution = playbackParams.getResolution();
    // Compression is added inside the resolution step, so it always comes before fps.
    updateUrlToRequestResolution(buf, resolution, camera.getResolutionSettings());  // appends compression too
    updateUrlToRequestFrameRate(buf, playbackParams.getFrameRate());
    return buf.toString().getBytes();
  }
  
  /**
   * The returned stream reads from the connection that processHttpStream stored. Calling its
   * methods before that connection arrives fails on a null connection.
   */
  public IVideoStream makeVideoStream()
  {
    return new IVideoStream() {

      public final void closeVideoStream() throws IOException
      {
        videoConnection.close();
      }
      public final InputStream getInputStream() 
      {
        try{
          return videoConnection.getInputStream();
        }catch ( IOException e ){
          // The IOException is wrapped in an unchecked exception because getInputStream declares
          // no checked exceptions.
          throw new BajaRuntimeException( e );
        }
      }
      public final BPlaybackParams getPlaybackParams()
      {
        // Qualified with the outer class so it calls this request's method rather than the
        // anonymous class's own method of the same name.
        return BAxisVideoStreamRequest.this.getPlaybackParams();
      }
      
    };

  }
  
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  private UrlConnection videoConnection;
}
