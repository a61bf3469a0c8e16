package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.event.BAxisVideoEventPointId;
import com.tridium.axisVideo.event.BAxisVideoEventProxyExt;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ReadGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToAddGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToUpdateParameterException;

import java.net.UnknownHostException;

/**
 * The class wraps the details of enabling and/or disabling a video event.
 * When enabling, we need to add an entry to the event server list inside the AXIS camera.
 * 
 * All operations go through the motion detection since video events are normally
 * a sub-set of motion starts and stops
 */
public class
AxisEnableDetectionRunnable
implements Runnable
{
  protected String eventServerId;
  protected String motionWindowId;
  protected EventServerUtil eventServerUtil;
  protected BAxisVideoCamera avCamera;
  protected BAxisVideoEventProxyExt avProxy;
  protected BAxisVideoEventPointId eventPointId;  
  protected MotionWindowUtil motionWindowUtil;
  protected String enableDetection;
  
  /**
   * Initialize values that are used in processing this runnable.
   * 
   * @param device
   * @param proxy
   * @param enable - true to enable the event, false to disable the event otherwise
   */
  public AxisEnableDetectionRunnable(BAxisVideoCamera device, BAxisVideoEventProxyExt proxy, boolean enable)
  {
    // All camera lookups happen in run(), so constructing this object does no network I/O; the
    // point id is captured now, and later edits to the proxy's point id are not seen.
    this.avCamera = device;
    this.avProxy = proxy;
    this.eventServerUtil = new EventServerUtil(this.avCamera);
    this.motionWindowUtil = new MotionWindowUtil(this.avCamera);
    this.eventPointId = (BAxisVideoEventPointId)proxy.getPointId();   
    this.enableDetection = enable ? "yes" : "no";
  }

  public void
  findOrAddEventServerEntry()
  throws UnknownHostException,
            ReadGroupException,
            UnableToAddGroupException,
            UnableToUpdateParameterException
  {
    // get the event server that points to this station from the axis camera
    // using the event server property of the point id
    String eventServerName = eventPointId.getEventServer();
    // Stores the full "EventServers.TCP.<id>" style key; EventActionUtil later keeps only the part
    // after the last period.
    this.eventServerId = eventServerUtil.getIdForTheEventServerWithIpOfThisStationInAxisCam(eventServerName);    
  }
  
  /**
   * gets the motion detection window that is to be used to
   * detection motion within.  This window is provided by the user supplied
   * config and is based on the default motion detection algorithm in the AXIS camera
   * The default window is 0-9999 x 0-9999 ( encompasses the entire view ) 
   */
  public void
  findOrAddMotionDetectionWindow()
  throws ReadGroupException,
            UnableToAddGroupException
  {
    // read all motion windows and see if one exists under the motion detection
    // window name.
    // If one does, then use the found window id as is.
    // If one does not, then add the entry with the name and default values for the
    // 0 based algorithm.
    String motionWindowName = eventPointId.getMotionWindow();
    // The value stored here keeps its "Motion." prefix, and MotionDetectionUtil strips the first
    // seven characters, so the prefix must stay.
    this.motionWindowId = this.motionWindowUtil.getMotionWindowId( motionWindowName );    
  }
  
  /**
   * We will create the entries for the motion started
   * event.
   */
  public void
  findOrAddMotionStartedEvent()
  throws ReadGroupException,
            UnableToUpdateParameterException,
            UnableToAddGroupException
  {
    // create the event message/action
    EventActionUtil eventActionMsgUtil = new EventActionUtil( this.avCamera
                                                            , this.eventPointId.getActionStart()
                                                            , this.eventServerId );
    // get the id used to enable the event.
    String eventActionIdForStarted = eventActionMsgUtil.getActionId();
    
    // enable or disable the event one the AXIS Camera
    String onOrOff = String.format( "%s.Enabled", eventActionIdForStarted );
    // Enabled is written before SWInput, so when disabling the action is turned off before its
    // trigger is rewritten.
    AxisParameterUtil.updateParameter( this.avCamera, onOrOff, this.enableDetection ); // nothing to return. throws exception if there is a problem
      
    // now enable the event to run based on motion started for the motion window provided in the user config
    MotionDetectionUtil motionDetectUtil = new MotionDetectionUtil( this.avCamera
                                                                  , eventActionIdForStarted
                                                                  , this.motionWindowId
                                                                  , this.avProxy.getEventTypeEnum() );
    
    // Which edge is written depends on the Niagara event type: motionStarted writes a rising
    // trigger for the start action.
    motionDetectUtil.triggerEventOnMotionStart();
  }
  
  /**
   * We will create the entries for the motion stopped
   * event.
   */
  public void
  findOrAddMotionStoppedEvent()
  throws ReadGroupException,
            UnableToUpdateParameterException,
            UnableToAddGroupException
  {
    // create the event message/action
    EventActionUtil eventActionMsgUtil = new EventActionUtil( avCamera
                                                            , eventPointId.getActionStop()
                                                            , eventServerId );
    
    // get the id used to enable the event.
    String eventActionIdForStopped = eventActionMsgUtil.getActionId();
    
    // enable or disable the event one the AXIS Camera
    String onOrOff = String.format( "%s.Enabled", eventActionIdForStopped );   
    AxisParameterUtil.updateParameter( this.avCamera, onOrOff, this.enableDetection ); 
    
    MotionDetectionUtil motionDetectUtil = new MotionDetectionUtil( this.avCamera
                                                                  , eventActionIdForStopped
                                                                  , this.motionWindowId
                                                                  , this.avProxy.getEventTypeEnum() );
    
    // For motionStarted the stop action gets the falling edge, and for motionStopped it gets the
    // rising edge.
    motionDetectUtil.triggerEventOnMotionStop();  
  }
  
  /**
   * The implementation of the event actions and it's visual appearance
   * in the user interface does not match.  The following order is the order one would configure
   * these items in the user interface.
   * 
   * 1.) Find the proper event server that niagara can listen to activity from the AXIS cam.  If none is
   *     found, then add a new entry
   * 2.) Create a motion detection entry with the user supplied name and default algo parameters
   * 3.) Create or replace the message entry that camera will send to the niagara event server.
   */
  public void
  run()
  {    
    // The order matters: the two action steps read eventServerId and motionWindowId, which stay
    // null until the first two steps have run.
    try
    {      
      // saves the entry in this.eventServerId
      findOrAddEventServerEntry();
      
      // saves the entry in this.motionWindowId
      findOrAddMotionDetectionWindow();
      
      // this method, uses the this.eventServerId and this.motionWindowId
      findOrAddMotionStartedEvent();
      
      // this method, uses the this.eventServerId and this.motionWindowId
      findOrAddMotionStoppedEvent();
      
      // at this point all the configuration should be setup properly.
      
      // now indicate we are done, out to the user if enable or disable succeed or not
      // Reports success by echoing the current write value.
      this.avProxy.writeOk(this.avProxy.getWriteValue());
    }
    catch( Exception e )
    {
      e.printStackTrace();
      // Any failure, including a null id causing a runtime exception, is reported through
      // writeFail with the exception's toString, which gives the typed messages below.
      this.avProxy.writeFail( e.toString() );
    }    
  }
}
