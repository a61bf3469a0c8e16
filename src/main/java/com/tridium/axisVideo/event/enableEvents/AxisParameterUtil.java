/*
 * Sends parameter read, update and add commands to an AXIS camera and turns each failure into a
 * typed exception, which the enable/disable runnable reports through writeFail. Every request is a
 * BAxisVideoReadParameterGroupReq sent with DdfRequestUtil.communicateSync on the camera's
 * communicator, so callers block until the camera answers. A null response is the failure signal
 * in each method. queryGroup builds on readGroup, and addParameterGroup returns the
 * camera-assigned group id, which the other helpers prefix with their group name. Each exception's
 * toString includes the pattern or command, so the failure text names what was sent.
 */
package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.comm.req.BAxisVideoReadParameterGroupReq;
import com.tridium.axisVideo.comm.rsp.BAxisVideoReadParameterGroupRsp;
import com.tridium.ddf.comm.req.util.DdfRequestUtil;

import org.apache.oro.text.perl.Perl5Util;

public class
AxisParameterUtil
{
  /**
   * The following exceptions allow for the caller to display 
   * more then just "An exception occurred".
   */
  public static class ReadGroupException
  extends Exception
  {
    /**
     * Holds the regEx pattern that was read; toString wraps it as "Unable to Read Parameter Group
     * (pattern)".
     */
    public String description;
    
    public ReadGroupException(String pDescription)
    {
      description = pDescription;
    }
    
    public String toString()
    {
      return new StringBuffer("Unable to Read Parameter Group (")
               .append(description)
               .append(')').toString();
    }
    
    private static final long serialVersionUID = 8396045021478203669L; 
  }
  
  /** 
   * If the parameter we wanted to query was requested but was not there, but the
   * read was able to return something.
   */
  public static class ParameterNotFoundException
  extends Exception
  {
    /**
     * Thrown by queryGroup when the read returned a response but nothing matched; EventServerUtil,
     * MotionWindowUtil and EventActionUtil catch it to take their create path instead.
     */
    public String groupPatternWithWildCards;
    public String queryForString;
    
    public ParameterNotFoundException(String p_groupPatternWithWildCards, String p_queryForString)
    {
      groupPatternWithWildCards = p_groupPatternWithWildCards;
      queryForString = p_queryForString;
    }
    
    public String toString() 
    {      
      return new StringBuffer("ParameterNotFound (")
                 .append(groupPatternWithWildCards)
                 .append('=')
                 .append(queryForString).append(')').toString();
    }
    private static final long serialVersionUID = -7044805487676950461L;
  }
  
  /**
   * When we requested that an operation to be added be added to the AXIS camera, but we
   * were unable to perform the operation using this station.
   */
  public static class UnableToAddGroupException
  extends Exception
  {
    public String addGroupCmd;
    
    public UnableToAddGroupException(String pAddGroupCmd)
    {
      addGroupCmd = pAddGroupCmd;
    }
    public String toString()
    {
      return new StringBuffer("Unable to Add Parameter Group (")
               .append(addGroupCmd)
               .append(')').toString();
    }
    private static final long serialVersionUID = -1552455867965853046L;
  }
  
  public static class UnableToUpdateParameterException
  extends Exception
  {
    public String updateParameterCmd;
    
    public UnableToUpdateParameterException(String pUpdateParamCmd)
    {
      updateParameterCmd = pUpdateParamCmd;
    }
    
    public String toString()
    {
      return new StringBuffer("Unable to Update Parameter (")
               .append(updateParameterCmd)
               .append(')').toString();      
    }
    private static final long serialVersionUID = 5843623516875115467L;
  }
  
  /**
   * Reads every parameter matching regEx, then looks for sConfigCmdParam in the response. Callers
   * treat the returned string as the matching parameter's key, e.g. "root.Motion.M0.Name".
   */
  public static String queryGroup(BAxisVideoCamera device, String regEx, String sConfigCmdParam )
    throws ReadGroupException,
           ParameterNotFoundException
  {
    BAxisVideoReadParameterGroupRsp rsp = readGroup(device, regEx);
    String paramStr = rsp.inspectRightHtml(sConfigCmdParam);
    // A null here means the group was read but held no matching value, which is a different case
    // from the read itself failing.
    if( paramStr == null )
      throw new ParameterNotFoundException( regEx, sConfigCmdParam );
    return paramStr;
  }
  
  /**
   * @param regEx - that will appear after the parmeternames= in the URL.
   * @return the response of the read
   * @throws ReadGroupException
   */
  public static BAxisVideoReadParameterGroupRsp readGroup(BAxisVideoCamera device, String regEx)
  throws ReadGroupException
  {
    BAxisVideoReadParameterGroupReq req = new BAxisVideoReadParameterGroupReq(device, regEx);
    DdfRequestUtil.communicateSync(device.getDdfCommunicator(), req);
    BAxisVideoReadParameterGroupRsp paramRsp = req.getRsp();    
    // A missing response after the synchronous call is the only failure check; the contents are
    // not validated here.
    if(paramRsp == null)
      throw new ReadGroupException(regEx);
    return paramRsp;
  }
  
  public static void 
  updateParameter(BAxisVideoCamera device, String sParameterName, String sValue )
  throws UnableToUpdateParameterException
  {    
    // Updates reuse the read request type with the "update" action and a single name=value pair,
    // e.g. "Event.E0.Enabled=yes".
    BAxisVideoReadParameterGroupReq req
              = new BAxisVideoReadParameterGroupReq( device, "update"
                                                    , sParameterName + '=' + sValue
                                                    , false );
    DdfRequestUtil.communicateSync(device.getDdfCommunicator(), req);    
    // Only a missing response counts as failure; the response body is not inspected.
    if( req.getRsp() == null )
      throw new UnableToUpdateParameterException( sParameterName + '=' + sValue );        
  }

  public static String  
  addParameterGroup(BAxisVideoCamera device, String sAddParameterString )
  throws UnableToAddGroupException
  {  
    // Runs of whitespace become '+', so "Event.E.Name=Start motion" is sent as
    // "Event.E.Name=Start+motion".
    sAddParameterString = REGULAR_EXPRESSION_UTIL.substitute( "s/\\s+/\\+/g", sAddParameterString );
    BAxisVideoReadParameterGroupReq req
            = new BAxisVideoReadParameterGroupReq( device, "add", sAddParameterString );

    DdfRequestUtil.communicateSync(device.getDdfCommunicator(), req);        
    BAxisVideoReadParameterGroupRsp insertRsp = req.getRsp();
    String[] result = null;
    // A reply such as "M0 OK" matches with group 1 = "M0". If the response is missing or
    // inspectHtml returns null, the sent command goes into UnableToAddGroupException.
    String sPattern = "(.*) OK"; 
    if( insertRsp == null 
        || (result = insertRsp.inspectHtml(sPattern, 1)) == null ) // id is first group
        throw new UnableToAddGroupException(sAddParameterString);
    // Only the bare id comes back; callers prepend "Motion.", "Event." or "EventServers.TCP."
    // themselves.
    return result[1];
  }
  
  /**
   * One instance is shared by this class and the other helpers for whitespace replacement and name
   * sanitizing.
   */
  public static final Perl5Util REGULAR_EXPRESSION_UTIL = new Perl5Util();
}
