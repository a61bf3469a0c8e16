package com.tridium.axisVideo;

import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.axisVideo.comm.req.BAxisRtspVideoStreamRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoMoveToPresetRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoPanTiltRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoReadParameterGroupReq;
import com.tridium.axisVideo.comm.req.BAxisVideoStorePresetRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoStreamRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoZoomRequest;
import com.tridium.axisVideo.comm.rsp.BAxisVideoReadParameterGroupRsp;
import com.tridium.axisVideo.datatypes.BAxisVideoPanTiltZoomSettings;
import com.tridium.axisVideo.datatypes.BAxisVideoResolutionSettings;
import com.tridium.axisVideo.event.BAxisVideoEventCameraExt;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.comm.BIDdfCommunicating;
import com.tridium.ddf.comm.req.util.DdfRequestUtil;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfRtsp.comm.BIDdfRtspCommunicator;
import com.tridium.ddfVideo.camera.BDdfVideoCamera;
import com.tridium.ddfVideo.identify.BDdfVideoCameraInfo;
import com.tridium.util.EscUtil;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import java.util.StringTokenizer;

import javax.baja.driver.loadable.BDownloadParameters;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.baja.ffmpeg.enums.BCodecIdEnum;

/**
 * Axis network camera using HTTP requests for PTZ and presets, and RTSP or MJPEG for video
 * depending on the communicator.
 */
public class BAxisVideoCamera
    extends BDdfVideoCamera
    implements BIDdfCommunicating
{

  //region /*+ ------------ BEGIN COMPONENT AND PROPERTY CODE SECTION ------------ +*/
  //@formatter:off
  /*<editor-fold defaultstate="collapsed"> <CODE> <COMPONENT_SLOTS> */ 
  
  /**
   * Slot for upload
   * @defaultValue {@link BUploadParameters}
   * @see #upload
   */
  public static final Action upload =
    newAction(Flags.HIDDEN, new BUploadParameters(), null);
  
  /**
   * Slot for download
   * @defaultValue {@link BDownloadParameters}
   * @see #download
   */
  public static final Action download =
    newAction(Flags.HIDDEN, new BDownloadParameters(), null);
  
  /**
   * Slot for communicator
   * @defaultValue {@link BAxisVideoHttpCommunicator}
   * @see #getCommunicator
   * @see #setCommunicator
   */
  public static final Property communicator =
    newProperty(0, new BAxisVideoHttpCommunicator(),
      IDdfFacetConst.MGR_INCLUDE);

  /**
   * Slot for deviceId
   * @defaultValue {@link BAxisVideoCameraDeviceId}
   * @see #getDeviceId
   * @see #setDeviceId
   */
  public static final Property deviceId =
    newProperty(0, new BAxisVideoCameraDeviceId(),
      IDdfFacetConst.MGR_INCLUDE);
  
  /**
   * Slot for presetText
   * @defaultValue {@link BEnumRange#DEFAULT}
   * @see #getPresetText
   * @see #setPresetText
   */
  public static final Property presetText =
    newProperty(0, BEnumRange.DEFAULT, null);
  
  /**
   * Slot for panTiltZoomSettings
   * @defaultValue {@link BAxisVideoPanTiltZoomSettings}
   * @see #getPanTiltZoomSettings
   * @see #setPanTiltZoomSettings
   */
  public static final Property panTiltZoomSettings =
    newProperty(0, new BAxisVideoPanTiltZoomSettings(), null);
  
  /**
   * Holds the high, medium and low stream resolutions
   * for single view
   * @defaultValue {@link BAxisVideoResolutionSettings}
   * @see #getResolutionSettings
   * @see #setResolutionSettings
   */
  public static final Property resolutionSettings =
    newProperty(0, new BAxisVideoResolutionSettings(), null);

  /**
   * Event stuff
   * @defaultValue {@link BAxisVideoEventCameraExt}
   * @see #getEvents
   * @see #setEvents
   */
  public static final Property events =
      newProperty(0, new BAxisVideoEventCameraExt(), null);
  /**
   * Slot for the camera codec used for RTSP streams
   * @defaultValue {@link BCodecIdEnum#ffmpeg_CODEC_ID_MPEG4}
   * @see #getHighCompressionCodec
   * @see #setHighCompressionCodec
   */
  public static final Property highCompressionCodec =
      newProperty(0, BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4, null);
  /**
   * Slot for moveToPreset.
   *
   * @see #moveToPreset
   */
  public static final Action moveToPreset = newAction(20, BDynamicEnum.make(0, (BEnumRange) presetText.getDefaultValue()), null);

  /**
   * Slot for storePreset.
   *
   * @see #storePreset
   */
  public static final Action storePreset = newAction(20, BDynamicEnum.make(0, (BEnumRange) presetText.getDefaultValue()), null);

  /**
   * Slot for autoDetectResolution
   * @see #autoDetectResolution
   */
  public static final Action autoDetectResolution =
    newAction(Flags.HIDDEN, null);
  
  /*</editor-fold> </CODE> <COMPONENT_SLOTS> */
  //@formatter:on
  //endregion /*+ ------------ BEGIN COMPONENT AND PROPERTY CODE SECTION ------------ +*/

  //region Property "communicator"

  /**
   * Get the {@code communicator} property.
   * Slot for communicator
   * @see #communicator
   */
  public BValue getCommunicator() { return get(communicator); }

  /**
   * Set the {@code communicator} property.
   * @see #getCommunicator
   * @see #communicator
   */
  public void setCommunicator(BValue v) { set(communicator, v, null); }

  //endregion Property "communicator"

  //region Property "deviceId"

  /**
   * Get the {@code deviceId} property.
   * Slot for deviceId
   * @see #deviceId
   */
  public BDdfIdParams getDeviceId() { return (BDdfIdParams)get(deviceId); }

  /**
   * Set the {@code deviceId} property.
   * @see #getDeviceId
   * @see #deviceId
   */
  public void setDeviceId(BDdfIdParams v) { set(deviceId, v, null); }

  //endregion Property "deviceId"

  //region Property "presetText"

  /**
   * Get the {@code presetText} property.
   * Slot for presetText
   * @see #presetText
   */
  public BEnumRange getPresetText() { return (BEnumRange)get(presetText); }

  /**
   * Set the {@code presetText} property.
   * @see #getPresetText
   * @see #presetText
   */
  public void setPresetText(BEnumRange v) { set(presetText, v, null); }

  //endregion Property "presetText"

  //region Property "panTiltZoomSettings"

  /**
   * Get the {@code panTiltZoomSettings} property.
   * Slot for panTiltZoomSettings
   * @see #panTiltZoomSettings
   */
  public BAxisVideoPanTiltZoomSettings getPanTiltZoomSettings()
      {
    return (BAxisVideoPanTiltZoomSettings)get(panTiltZoomSettings);
  }

  /**
   * Set the {@code panTiltZoomSettings} property.
   * @see #getPanTiltZoomSettings
   * @see #panTiltZoomSettings
   */
  public void setPanTiltZoomSettings(BAxisVideoPanTiltZoomSettings v)
      {
    set(panTiltZoomSettings, v, null);
  }

  /**
   * Get the {@code resolutionSettings} property.
   * Holds the high, medium and low stream resolutions
   * for single view
   * @see #resolutionSettings
   */
  public BAxisVideoResolutionSettings getResolutionSettings()
  {
    return (BAxisVideoResolutionSettings)get(resolutionSettings);
  }

  /**
   * Set the {@code resolutionSettings} property.
   * @see #getResolutionSettings
   * @see #resolutionSettings
   */
  public void setResolutionSettings(BAxisVideoResolutionSettings v)
  {
    set(resolutionSettings, v, null);
  }
  //endregion Property "panTiltZoomSettings"

  //region Property "events"

  /**
   * Get the {@code events} property.
   * Slot for events
   * @see #events
   */
  public BAxisVideoEventCameraExt getEvents()
  {
    return (BAxisVideoEventCameraExt)get(events);
  }

  /**
   * Set the {@code events} property.
   * @see #getEvents
   * @see #events
   */
  public void setEvents(BAxisVideoEventCameraExt v)
  {
    set(events, v, null);
  }
  //endregion Property "events"

  //region Property "highCompressionCodec"

  /**
   * Get the {@code highCompressionCodec} property.
   * Slot for the camera codec used for RTSP streams
   * @see #highCompressionCodec
   */
  public BCodecIdEnum getHighCompressionCodec()
  {
    return (BCodecIdEnum)get(highCompressionCodec);
  }

  /**
   * Set the {@code highCompressionCodec} property.
   * @see #getHighCompressionCodec
   * @see #highCompressionCodec
   */
  public void setHighCompressionCodec(BCodecIdEnum v)
  {
    set(highCompressionCodec, v, null);
  }
  //endregion Property "highCompressionCodec"

  //region Action "moveToPreset"

  /**
   * Invoke the {@code moveToPreset} action.
   * Slot for moveToPreset.
   * @see #moveToPreset
   */
  public void moveToPreset(BValue parameter) { invoke(moveToPreset, parameter, null); }

  //endregion Action "moveToPreset"

  //region Action "storePreset"

  /**
   * Invoke the {@code storePreset} action.
   * Slot for storePreset.
   * @see #storePreset
   */
  public void storePreset(BValue parameter) { invoke(storePreset, parameter, null); }

  //endregion Action "storePreset"

  //region Action "autoDetectResolution"
  
  /**
   * Invoke action {@code autoDetectResolution}.
   * @see #autoDetectResolution
   */
  public void autoDetectResolution() { invoke(autoDetectResolution, null, null); }
  
  //endregion Action "autoDetectResolution"
  
  //region Type

  public Type getType() { return TYPE; }
  /**
   * Registers this class with the Baja type system; getType returns it.
   */
  public static final Type TYPE = Sys.loadType(BAxisVideoCamera.class);

  //endregion Type
  
  //region Virtuals
  
  /**
   * On camera start, defaults an empty device description to the camera name.
   */
  public void videoCameraStarted()
    throws Exception
  {
    BAxisVideoCameraDeviceId deviceId = 
      (BAxisVideoCameraDeviceId)getDeviceId();
    
    // Runs on each start, but only fills the description while it is empty, so a description the
    // user set is kept.
    if (deviceId.getDescription().length() == 0)
    {
      deviceId.setDescription(EscUtil.slot.unescape(getName()));
    }
  }
  
  /**
   * Defaults the preset actions to the first known preset of the presetText range.
   */
  public BValue getActionParameterDefault(Action action)
  {
    // Both preset actions start from the first discovered preset. With no ordinals, 0 is used.
    if (action.equals(moveToPreset) || action.equals(storePreset))
    {
      //Find out what is known for the site autoDiscovered Preset Text
      final BEnumRange presetText = getPresetText();
      //default ordinal start with zeroth
      int defaultOrdinal = 0;
      int[] ordinals = presetText.getOrdinals();

      if (ordinals != null && ordinals.length != 0)
      {
        //Defaulting off the first known ordinal value
        defaultOrdinal = ordinals[0];
      }

      return BDynamicEnum.make(defaultOrdinal, presetText);
    }
    else
    {
      return super.getActionParameterDefault(action);
    }
  }

  /**
   * Ping supported functions
   * @return Type - not supported
   */
  protected Type getFocusCtrlReqType(){
    // Returning null means focus control is not offered.
    return null;
  }

  /**
   * Ping supported functions
   * @return Type - not supported
   */
  protected Type getIrisCtrlReqType(){
    // Returning null means iris control is not offered.
    return null;
  }

  /**
   * Override the method returning the moveToPreset action.
   *
   * @return the moveToPreset action
   */
  @Override
  public Action getMoveToPresetAction(){
    return moveToPreset;
  }

  /**
   * Override the method returning the request for the moveToPreset action.
   *
   * @return the Type for a BPostParamRequest or null if not supported
   */
  @Override
  protected Type getMoveToPresetReqType()
  {
    return BAxisVideoMoveToPresetRequest.TYPE;
  }

  /**
   * Override the method returning the request for the getPanTiltSettings.
   *
   * @return the Type for a BPostParamRequest or null if not supported
   */
  @Override
  protected Type getPanTiltReqType()
  {
    return BAxisVideoPanTiltRequest.TYPE;
  }

  /**
   * Override the method returning the storePreset action.
   *
   * @return the storePreset action
   */
  @Override
  public Action getStorePresetAction(){
    return storePreset;
  }

  /**
   * Override the method returning the request for the storePreset action.
   *
   * @return the Type for a BPostParamRequest or null if not supported
   */
  @Override
  protected Type getStorePresetReqType()
  {
    return BAxisVideoStorePresetRequest.TYPE;
  }

  /**
   * Override the method returning the request for the VideoStream.
   *
   * @return the Type for a BPostParamRequest or null if not supported
   */
  @Override
  protected Type getVideoStreamRequestType()
  {
    //Use RTSP only when the communicator supports it and has it enabled
    if ( getDdfCommunicator() instanceof BIDdfRtspCommunicator &&
      (((BAxisVideoHttpCommunicator) getDdfCommunicator()).getUseRtspStream()))
    {
      // The cast is valid only while BAxisVideoHttpCommunicator is the communicator that
      // implements BIDdfRtspCommunicator.
      return BAxisRtspVideoStreamRequest.TYPE;
    }
    else
    {
      //Otherwise fall back to the JPEG support
      return BAxisVideoStreamRequest.TYPE;
    }
  }

  /**
   * Override the method returning the request for the getZoomSettings.
   *
   * @return the Type for a BPostParamRequest or null if not supported
   */
  @Override
  protected Type getZoomReqType()
  {
    return BAxisVideoZoomRequest.TYPE;
  }

  /**
   * Override, nothing to initialize.
   * @param params
   * @param vidSession
   */
  public void initPlaybackParams(BPlaybackParams params, IVideoSession vidSession)
  {

  }

  public IVideoDecoder  makeVideoDecoder(BPlaybackParams playParams)
  {
    // Must use the same test as getVideoStreamRequestType, so the decoder matches the stream that
    // was requested.
    if ( getDdfCommunicator() instanceof BIDdfRtspCommunicator
      && (((BAxisVideoHttpCommunicator) getDdfCommunicator()).getUseRtspStream()))
    {
      //Creates the Video decoder based on the camera's high compression codec
      switch (getHighCompressionCodec().getOrdinal()) 
      {
        // Ordinals 13 and 28 and any other codec all use the FFmpeg decoder, which picks MPEG4 or
        // H.264 from the codec property.
        case 13: return new AxisFfmpegMpeg4Decoder(this); // MPEG4
        case 28: return new AxisFfmpegMpeg4Decoder(this); // H.264
        default: return new AxisFfmpegMpeg4Decoder(this);
      }
    }
    else
    {
      // Non-RTSP streams are MJPEG over HTTP.
      return new AxisVideoMjpegDecoder();
    }
  }
  
  /** 
   * Returns the network type of this camera.
   */
  public Type getNetworkType()
  {
   return BAxisVideoNetwork.TYPE;
  }

  /**
   * Playback control is not supported.
   *
   * @returns true if playback control is supported false if not
   */
  @Override
  public boolean supportsPlaybackControl()
  {
    return false;
  }

  /**
   * No playback view is added.
   * 
   * @return false
   */
  @Override
  protected boolean addPlaybackView()
  {
    return false;
  }

  //endregion
  
  //region Public
  
  /**
   * Auto detect resolution.
   */
  public void doAutoDetectResolution()
  {
    //Auto Detect resolution
    BAxisVideoReadParameterGroupReq readParamReq =
      new BAxisVideoReadParameterGroupReq(this,
        "root.Properties.Image.Resolution");
    
    // Blocks until the camera answers; a failed request leaves getRsp null, and nothing is
    // changed.
    DdfRequestUtil.communicateSync(this.getDdfCommunicator(),
      readParamReq);
    
    BAxisVideoReadParameterGroupRsp response = readParamReq.getRsp();
    
    if (response != null)
    {
      String responseStr =
        response.inspectLeftHtml("root.Properties.Image.Resolution");

      //extract the ranges of the resolution - is list of values separated by commas.
      if (responseStr != null)
      {
        // The camera answers with a comma-separated list; the first three entries are taken as
        // high, medium and low.
        StringTokenizer st = new StringTokenizer(responseStr, ",");
        Array av = new Array(String.class);
        while (st.hasMoreElements())
        {
          av.add(st.nextToken());
        }

        //see how many are in the list
        int numResolutions = av.size();

        //set them in the appropriate properties, if they have not already been set.
        if (numResolutions > 0)
        {
          String highRes = (String) av.get(0);
          String medRes = highRes;
          String lowRes = highRes;

          // Missing entries repeat the last one found. Example: "640x480,320x240" gives high
          // 640x480 and medium and low 320x240.
          if (numResolutions > 1)
          {
            medRes = (String) av.get(1);
            lowRes = medRes;
            if (numResolutions > 2)
            {
              lowRes = (String) av.get(2);
            }
          }


          BAxisVideoResolutionSettings videoRes = getResolutionSettings();
          // Only empty settings are filled, so values the user entered are not overwritten.
          if (videoRes.getHigh().length() == 0)
          {
            videoRes.setHigh(highRes);
          }
          if (videoRes.getMedium().length() == 0)
          {
            videoRes.setMedium(medRes);
          }
          if (videoRes.getLow().length() == 0)
          {
            videoRes.setLow(lowRes);
          }
        }
      }
    }
    
  }
  /**
   * Auto detects missing resolution data before pinging.
   * @throws Exception
   */
  public void doPing()
      throws Exception
  {
    BAxisVideoResolutionSettings res = getResolutionSettings();
    // Auto-detection runs only when a resolution is missing, then the ping runs as usual.
    if ((res.getHigh().length() == 0) || 
        (res.getMedium().length() == 0) || 
        (res.getLow().length() == 0))
    {
      doAutoDetectResolution();
    }
    super.doPing();
  }
  //endregion
  
  //region Constructors
  
  /**
   * Default Constructor
   */
  public BAxisVideoCamera()
  {
    // Every PTZ and preset feature starts as unsupported in the ping parameters.
    BDdfVideoCameraInfo openCamInfo = 
      (BDdfVideoCameraInfo)getPingParameters();

    openCamInfo.setSupportsFocus(false);
    openCamInfo.setSupportsIris(false);
    openCamInfo.setSupportsMoveToPreset(false);
    openCamInfo.setSupportsPanTilt(false);
    openCamInfo.setSupportsStorePreset(false);
    openCamInfo.setSupportsZoom(false);
  }
  
  //endregion
}
