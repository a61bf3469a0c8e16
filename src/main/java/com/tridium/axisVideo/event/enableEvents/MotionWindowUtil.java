package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ParameterNotFoundException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ReadGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToAddGroupException;

/**
 * use all the motion 0 algo settings supplied from the AXIS camera and allow the user
 * to display motion source zero with the supplied user config name
 *
 */
public class
MotionWindowUtil
{
  protected BAxisVideoCamera avCamera;
  
  public
  MotionWindowUtil(BAxisVideoCamera pDdfCamera)
  {
    avCamera = pDdfCamera;
  }
  
  /**
   * Get the motion window that the user supplied in the user config AND
   * then return the Id associated with it.
   * Note if the entry is not found we will create it and return a value
   * to it.
   * @return String the id associated with the motion window
   * @throws UnableToAddGroupException 
   * @throws ReadGroupException 
   */
  public String
  getMotionWindowId(String motionWindowNameSupplied )
    throws ReadGroupException,
           UnableToAddGroupException
  {
    // The window name is sanitised the same way as the other names so that the name search and the
    // created Name agree.
    motionWindowNameSupplied = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/[^\\w\\d\\s]/_/g", motionWindowNameSupplied );    
    motionWindowNameSupplied = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/\\s+/ /g", motionWindowNameSupplied );
    try
    {
      // ex. Motion.2046426619.Name=\"Motion window name supplied\"
      String result = AxisParameterUtil.queryGroup(avCamera, "Motion.*.Name", motionWindowNameSupplied);
      int firstPeriod = result.indexOf('.');
      int lastPeriod = result.lastIndexOf('.');      
      // The camera's keys start with "root.", so "root.Motion.M0.Name" gives "Motion.M0", the same
      // prefixed form as the created path returns.
      return result.substring(firstPeriod + 1, lastPeriod);
    }
    catch (ParameterNotFoundException e1)
    {
      // not there, create it with the default window covering the entire view
      String firstSupportedMotionWindow = new StringBuffer("Motion&template=motion")
                                              .append("&Motion.M.Name=").append(motionWindowNameSupplied)
                                              .append("&Motion.M.ImageSource=0&Motion.M.Left=0&Motion.M.Right=9999&Motion.M.Top=0&Motion.M.Bottom=9999&Motion.M.ObjectSize=5")
                                              .toString();
      // The new window uses image source 0 and covers the full 0 to 9999 range on both axes, with
      // object size 5.
      String motionWindowId = AxisParameterUtil.addParameterGroup( avCamera, firstSupportedMotionWindow );
      // ex Motion.187679919
      return new StringBuffer("Motion.").append(motionWindowId).toString();
    }
  }  
}
