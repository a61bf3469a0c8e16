package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.BAxisVideoNetwork;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ParameterNotFoundException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ReadGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToAddGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToUpdateParameterException;

import java.net.UnknownHostException;

import javax.baja.sys.Sys;

/**
 * Central place to find and make TCP Events and
 * Event Servers
 *
 */
public class
EventServerUtil
{
  protected BAxisVideoCamera avCamera;
  
  public
  EventServerUtil(BAxisVideoCamera camera)
  {
    avCamera = camera;
  }
  
  /**
   * We need to first find if this event server exists inside the x cam
   * config for this station Ip address
   * Note that there are other ways of just trying to add the entry and check
   * if the entry already existed from the return results.  This is just a more
   * defined behavior of trying to figure out if it is there or not.
   * @throws UnknownHostException 
   */
  public String getParameterKeyForTheEventServerWithIpOfThisStationInAxisCam()
    throws ParameterNotFoundException,
           ReadGroupException,
           UnknownHostException
  { 
    // ex EventServers.TCP.-963f-1201882705.Address="192.168.0.1"
    String niagaraStationIp = Sys.getLocalHost().getHostAddress();
    String pattern = "EventServers.TCP.*.Address";
    // Any TCP event server with this station's address matches, whatever its name; the caller
    // checks the name afterwards.
    return AxisParameterUtil.queryGroup(avCamera, pattern, niagaraStationIp );
  }
  
  /**
   * Get the event server that lives within the X cam.  If it does not exist, then
   * we simply need to add it to the X cam with the port of the network's event receiver.
   * 
   * @return the event server group name
   * @throws ReadGroupException 
   * @throws UnableToUpdateParameterException 
   * @throws UnableToAddGroupException 
   * @throws UnknownHostException 
   */
  public String
  getIdForTheEventServerWithIpOfThisStationInAxisCam(String sEventServerName)
  throws UnknownHostException,
            ReadGroupException,
            UnableToAddGroupException,
            UnableToUpdateParameterException
  {
    sEventServerName = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/[^\\w\\d\\s]/_/g", sEventServerName );
    sEventServerName = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/\\s+/ /g", sEventServerName );    
    
    // The port is always rewritten, so a change to the event receiver's port reaches an existing
    // camera entry on the next enable or disable.
    int portUsedToCommunicateEvents = ((BAxisVideoNetwork)avCamera.getNetwork()).getEventReceiver().getTcpIpPort();
    
    try
    {
      //  if an event server was found, then we will update its port.
      String eventId = getParameterKeyForTheEventServerWithIpOfThisStationInAxisCam();
      // keep only the event server group part of the key: "root.EventServers.TCP.T0.Address"
      // gives "EventServers.TCP.T0", whatever the length of the id
      eventId = eventId.substring(5, eventId.lastIndexOf('.'));
      
      // verify name of entry matches up with exiting entry.
      String searchRegEx = new StringBuffer(eventId).append(".Name").toString();
      // A differing name throws ParameterNotFoundException, which falls through to add a second
      // server with the same address.
      AxisParameterUtil.queryGroup( avCamera, searchRegEx, sEventServerName );

      // set port
      String updateCmd = new StringBuffer(eventId).append(".Port").toString();
      AxisParameterUtil.updateParameter( avCamera, updateCmd
                                       , String.valueOf(portUsedToCommunicateEvents) );
      return eventId;
    }
    catch (ParameterNotFoundException e)
    {
      // add the address
      String sEventServerIpAddress = Sys.getLocalHost().getHostAddress();
      
      // returns the full event server group name
      return addEventServerInsideAxisCamWithIpOfThisStation( this.avCamera
                                                           , sEventServerIpAddress 
                                                           , sEventServerName
                                                           , portUsedToCommunicateEvents );
    }
  }
  
  /**
   * We know the event server does not exists, so create it.
   * 
   * @return the added entry with "EventServers.TCP." prepended, i.e. the full entry name.
   * @throws UnknownHostException
   * @throws UnableToAddGroupException 
   */
  public String
  addEventServerInsideAxisCamWithIpOfThisStation( BAxisVideoCamera device
                                                , String sEventServerIpAddress
                                                , String sEventServerName
                                                , int portUsedToCommunicateEvents )
  throws UnknownHostException,
            UnableToAddGroupException
  {
    String cmd = 
       new StringBuffer("EventServers.TCP&template=tcp_config")
           .append("&EventServers.TCP.T.Name=").append(sEventServerName)
           .append("&EventServers.TCP.T.Address=").append(sEventServerIpAddress)
           .append("&EventServers.TCP.T.Port=").append(portUsedToCommunicateEvents).toString();

    // The reply id is prefixed with "EventServers.TCP.", so both paths hand EventActionUtil a
    // dotted key.
    String result = AxisParameterUtil.addParameterGroup( device, cmd );
    result = new StringBuffer("EventServers.TCP.").append(result).toString();    
    return result;
  }
}
