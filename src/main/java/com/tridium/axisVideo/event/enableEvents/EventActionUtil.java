package com.tridium.axisVideo.event.enableEvents;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ParameterNotFoundException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.ReadGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToAddGroupException;
import com.tridium.axisVideo.event.enableEvents.AxisParameterUtil.UnableToUpdateParameterException;

public class
EventActionUtil
{
  public EventActionUtil(BAxisVideoCamera pDdfCamera, String sAction, String pEventServerId)
  {
    avCamera = pDdfCamera;
    // The sanitising must match the one applied when the message was created so that the lookup by
    // message finds it again; here punctuation becomes "_" and whitespace runs collapse to one
    // space.
    actionMessage = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/[^\\w\\d\\s]/_/g", sAction );
    actionMessage = AxisParameterUtil.REGULAR_EXPRESSION_UTIL.substitute( "s/\\s+/ /g", actionMessage );    
    // Keeps only the text after the last period, for example "EventServers.TCP.T0" gives "T0";
    // with no period the whole string is kept.
    shortEventServerId = pEventServerId.substring( pEventServerId.lastIndexOf('.') + 1 );    
  }  
  
  protected BAxisVideoCamera avCamera;
  protected String actionMessage;
  protected String shortEventServerId;
  
  public String
  getActionId()
  throws ReadGroupException,
            UnableToUpdateParameterException,
            UnableToAddGroupException
  {
    // since Events have a tree structure and are implemented in an array
    // type structure when looking at it from the web http cmd, each event type will have it's
    // own unique array that holds all the events ( or actions ) for it.
    // We simply want to find the one with the same "Name". 
    try
    {
      // "Event.*.Actions.*.Message" 
      String id = AxisParameterUtil.queryGroup( avCamera, "Event.*.Actions.*.Message", actionMessage );      
      // Drops the trailing ".Message", so the action group's Server parameter can be set, keeping
      // an existing action pointed at the current server.
      String eventId = id.substring(0,id.lastIndexOf('.'));
      // ex. Event.E.Actions.A.Message="Start: Axis 232D+ Camera ( motion window name ):1"
      //     ^------ except we want to remove .Message to make it easier to enable/disable ( Enable is not a part of the A )
      AxisParameterUtil.updateParameter(avCamera, eventId + ".Server", this.shortEventServerId);      
      // From "root.Event.E0.Actions.A0.Message" this yields "Event.E0": it starts after "root."
      // and ends at the first period after "root.Event.", whatever the length of the event id.
      id = id.substring( 5, id.indexOf('.', 11) );      
      return id;
    }
    catch (ParameterNotFoundException e1)
    {
      // Hmmm Unable to find this event message, create it.
      // if it can create one then we will also return the value.
    }   

    // Each of the events have their own object to use to create a new event.
    String createEventGroupCmd = new StringBuffer("Event&template=event&Event.E.Name=")
                                     .append(actionMessage)
                                     .append("&Event.E.Priority=2").toString(); 
    
    String createdEventGroup = AxisParameterUtil.addParameterGroup( this.avCamera, createEventGroupCmd );
    
    // each action must be assigned to an event
    // ex. Event.1426305
    createdEventGroup = new StringBuffer("Event.").append(createdEventGroup).toString();
    
    // add a tcp action to the event that sends the message to the event server
    String createEventActionCmd = 
       new StringBuffer(createdEventGroup)
          .append(".Actions&template=tcpaction&")
          .append(createdEventGroup)
          .append(".Actions.A.Server=")
          .append(this.shortEventServerId)
          .append('&')
          .append(createdEventGroup)
          .append(".Actions.A.Message=")
          .append(actionMessage)
          .toString();

    AxisParameterUtil.addParameterGroup( avCamera, createEventActionCmd );
    
    // A newly created event returns "Event.<id>", the same form as a found one, so the caller's
    // Enabled key is "Event.<id>.Enabled" on both paths.
    return createdEventGroup;
  }
}
