// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.camera;

import com.tridium.ddf.BDdfDevice;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.util.DdfRequestUtil;
import com.tridium.ddfRtsp.comm.BIDdfRtspCommunicator;
import com.tridium.ddfRtsp.comm.req.BDdfRtspStreamRequest;
import com.tridium.ddfVideo.comm.req.BDdfMoveToPresetReq;
import com.tridium.ddfVideo.comm.req.BDdfPanTiltReq;
import com.tridium.ddfVideo.comm.req.BDdfStorePresetReq;
import com.tridium.ddfVideo.comm.req.BDdfVideoStreamRequest;
import com.tridium.ddfVideo.comm.req.BDdfZoomReq;
import com.tridium.ddfVideo.identify.BDdfVideoCameraInfo;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.IOException;

import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * A video camera: its actions build the request types the driver names and send them through the
 * communicator; a viewer opens a stream with openVideoSession.
 */
public abstract class BDdfVideoCamera
  extends BDdfDevice
{
  public static final Property pingParameters = newProperty(0, new BDdfVideoCameraInfo(), null);
  public BValue getPingParameters() { return get(pingParameters); }

  public static final Property preferredResolution = newProperty(0, BVideoResolutionEnum.medium, null);
  public BVideoResolutionEnum getPreferredResolution() { return (BVideoResolutionEnum)get(preferredResolution); }

  public static final Property preferredCompression = newProperty(0, BVideoCompressionEnum.low, null);
  public BVideoCompressionEnum getPreferredCompression() { return (BVideoCompressionEnum)get(preferredCompression); }

  public static final Property preferredFrameRate = newProperty(0, BVideoFrameRateEnum.low, null);
  public BVideoFrameRateEnum getPreferredFrameRate() { return (BVideoFrameRateEnum)get(preferredFrameRate); }

  public static final Action panTilt = newAction(0, BVideoPanTiltEnum.none, null);
  public static final Action zoom = newAction(0, BVideoZoomEnum.none, null);

  public void started() throws Exception { videoCameraStarted(); }
  public void videoCameraStarted() throws Exception {}

  public void doPanTilt(BVideoPanTiltEnum action)
  {
    BDdfPanTiltReq req = (BDdfPanTiltReq)getPanTiltReqType().getInstance();
    req.setPanTiltAction(action);
    req.setVideoComponent(this);
    send(req);
  }

  public void doZoom(BVideoZoomEnum action)
  {
    BDdfZoomReq req = (BDdfZoomReq)getZoomReqType().getInstance();
    req.setZoomAction(action);
    req.setVideoComponent(this);
    send(req);
  }

  public void doMoveToPreset(BValue position)
  {
    BDdfMoveToPresetReq req = (BDdfMoveToPresetReq)getMoveToPresetReqType().getInstance();
    req.setPosition(position);
    send(req);
  }

  public void doStorePreset(BValue position)
  {
    BDdfStorePresetReq req = (BDdfStorePresetReq)getStorePresetReqType().getInstance();
    req.setPosition(position);
    send(req);
  }

  /** Sends a request to this camera; throws with the cause when it fails. */
  private void send(BDdfRequest req)
  {
    req.setDeviceId(getDeviceId());
    DdfRequestUtil.communicateSync(getDdfCommunicator(), req);
    if (req.getResponse() == null) throw new BajaRuntimeException(req.getFailureCause());
  }

  public Action getMoveToPresetAction() { return null; }
  public Action getStorePresetAction() { return null; }
  protected abstract Type getMoveToPresetReqType();
  protected abstract Type getPanTiltReqType();
  protected abstract Type getStorePresetReqType();
  protected abstract Type getVideoStreamRequestType();
  protected abstract Type getZoomReqType();
  public abstract void initPlaybackParams(BPlaybackParams params, IVideoSession session);
  public abstract IVideoDecoder makeVideoDecoder(BPlaybackParams params);
  public abstract Type getNetworkType();
  public boolean supportsPlaybackControl() { return true; }
  protected boolean addPlaybackView() { return true; }

  /**
   * Opens a live stream: the stream request of getVideoStreamRequestType (over HTTP through the
   * communicator, or an RTSP session), read by the decoder of makeVideoDecoder.
   */
  public IVideoSession openVideoSession(BPlaybackParams params) throws Exception
  {
    Session session = new Session();
    initPlaybackParams(params, session);
    BDdfVideoStreamRequest req = (BDdfVideoStreamRequest)getVideoStreamRequestType().getInstance();
    req.setVideoSource(this);
    req.setPlaybackParams(params);
    req.setDeviceId(getDeviceId());
    if (req instanceof BDdfRtspStreamRequest)
    {
      session.stream = ((BDdfRtspStreamRequest)req).openRtspStream((BIDdfRtspCommunicator)getDdfCommunicator());
    }
    else
    {
      DdfRequestUtil.communicateSync(getDdfCommunicator(), req);
      if (req.getResponse() == null) throw new IOException(req.getFailureCause());
      session.stream = req.makeVideoStream();
    }
    session.decoder = makeVideoDecoder(params);
    session.decoder.open(session.stream);
    return session;
  }

  private static class Session
    implements IVideoSession
  {
    public IVideoDecoder getDecoder() { return decoder; }
    public VidFrame readFrame() throws Exception { return decoder.readFrame(); }

    public void close()
    {
      try
      {
        stream.closeVideoStream();
      }
      catch (IOException e)
      {
      }
    }

    IVideoDecoder decoder;
    IVideoStream stream;
  }
}
