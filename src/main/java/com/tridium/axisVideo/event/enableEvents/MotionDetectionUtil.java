package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToUpdateParameterException;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

/**
 * this class uses the default motion algorithm supplied with the AXIS camera.
 * When we get the user config for a new video event, we simply want
 * to update the values when told to do so.
 *
 */
public class
MotionDetectionUtil
{
  protected BAxisVideoCamera avCamera;
  protected String eventTypeId;
  protected String motionWindowIdShort;
  protected BVideoEventTypesEnum niagaraEventType;
  
  public MotionDetectionUtil(BAxisVideoCamera pDdfCamera, String pEventTypeId, String pMotionWindowId, BVideoEventTypesEnum niagaraEventType)
  {
    avCamera = pDdfCamera;
    eventTypeId = pEventTypeId;
    // Strips "Motion." to leave the window id, so the caller must pass the prefixed form; a bare
    // id shorter than seven characters throws.
    motionWindowIdShort = pMotionWindowId.substring(7);
    this.niagaraEventType = niagaraEventType;
  }
  
  /**
   * Update the software input of the event for the motion start action,
   * depending on whether the niagara event type is motion started or stopped.
   * @throws UnableToUpdateParameterException 
   */
  public void
  triggerEventOnMotionStart() throws UnableToUpdateParameterException
  {
    // SWInput=WINDOW_NAME:\params
    if( this.niagaraEventType == BVideoEventTypesEnum.motionStarted )
    {            
      // Sets SWInput to "<window>:/", the rising form used for motion start.
      AxisParameterUtil.updateParameter( this.avCamera, this.eventTypeId + ".SWInput"
                                                      , new StringBuffer(this.motionWindowIdShort)
                                                          .append(":/").toString() ); 
      return;
    }
    
    // Any event type other than these two leaves SWInput unchanged and returns silently.
    if( this.niagaraEventType == BVideoEventTypesEnum.motionStopped )
    {
      AxisParameterUtil.updateParameter( avCamera, this.eventTypeId + ".SWInput"
                                       , new StringBuffer(this.motionWindowIdShort)
                                           .append(":\\").toString() );
      return;
    }
  }
 

  /**
   * Update the software input of the event for the motion stop action,
   * depending on whether the niagara event type is motion started or stopped.
   * @throws UnableToUpdateParameterException 
   */
  public void
  triggerEventOnMotionStop() throws UnableToUpdateParameterException
  {
    if( this.niagaraEventType == BVideoEventTypesEnum.motionStarted )
    {
      AxisParameterUtil.updateParameter(avCamera, eventTypeId + ".SWInput"
                                        , new StringBuffer(this.motionWindowIdShort)
                                            .append(":\\").toString());      
      return;
    }
    if( this.niagaraEventType == BVideoEventTypesEnum.motionStopped )
    {
      AxisParameterUtil.updateParameter(avCamera, eventTypeId + ".SWInput"
                                        , new StringBuffer(this.motionWindowIdShort)
                                            .append(":/").toString());      
      return;
    }
  }
}
