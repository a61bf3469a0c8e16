package com.tridium.axisVideo.comm;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.BAxisVideoNetwork;
import com.tridium.axisVideo.event.BAxisVideoEventPointId;
import com.tridium.axisVideo.event.BAxisVideoEventProxyExt;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.BDdfWorker;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfVideo.event.BDdfVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.log.Log;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BMonth;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;

/**
 * BAxisVideoEventReceiver is the TCP/IP Server connection that listens and 
 * accepts inbound event notification messages for other devices.
 */
public class BAxisVideoEventsReceiver
  extends BComponent
{
///////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////

  public static final Property enabled         = newProperty(0, true, null);
  /**
   * When false, the acceptor thread polls every 5 s instead of listening.
   */
  public boolean getEnabled()          { return getBoolean(enabled); }
  public void setEnabled(boolean v)    { setBoolean(enabled, v, null); }
  
  /**
   * A server socket is bound on this port anew for each accepted connection, so a changed port
   * takes effect on the next accept.
   */
  public static final Property tcpIpPort       = newProperty(0, 9797, null);
  public int getTcpIpPort()            { return getInt(tcpIpPort); }
  public void setTcpIpPort(int v)      { setInt(tcpIpPort, v, null); }

  /**
   * The accept timeout is in milliseconds; 60000 is 60 s. After a timeout the server socket is
   * closed and a new one is opened.
   */
  public static final Property socketTimeout   = newProperty(0, 60000, null);
  public int getSocketTimeout()        { return getInt(socketTimeout); }
  public void setSocketTimeout(int v)  { setInt(socketTimeout, v, null); }

  /**
   * The worker runs each ConnectionProcessor, so reading a message never blocks the acceptor
   * thread.
   */
  public static final Property connectionProcessor   = newProperty(Flags.HIDDEN, new BDdfWorker(), null);
  public BDdfWorker getConnectionProcessor()         { return (BDdfWorker)get(connectionProcessor);}
  public void setConnectionProcessor(BDdfWorker v)   { set(connectionProcessor, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisVideoEventsReceiver.class);
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////
  protected ConnectionAcceptor rxEventsConnectionAcceptor;

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /**
   * Determine if the receiver is enabled.
   */
  boolean isCommEnabled()
  {
    // The parent must be a BAxisVideoNetwork, otherwise this cast throws ClassCastException.
    BAxisVideoNetwork network = (BAxisVideoNetwork)getParent();
    boolean commEnabled = false;
    if (!network.isDisabled() &&
        !network.isFault() &&
        getEnabled())
      commEnabled = true;
    return commEnabled;
  }
  
  /**
   * Start the incoming connection processor.
   */
  public void started() throws Exception
  {
    // A new thread is created on every start because a Java Thread cannot be started twice.
    rxEventsConnectionAcceptor = new ConnectionAcceptor();
    rxEventsConnectionAcceptor.startAcceptor();
    super.started();    
  }

  /**
   * Stop the incoming connection processor.
   */
  public void stopped() throws Exception
  {
    // The acceptor is assumed to have been set by started. If it was not, this throws
    // NullPointerException.
    rxEventsConnectionAcceptor.stopAcceptor();
    super.stopped();
  }

  /**
   * Get the driver log.
   */
  public Log getLog()
  {   
    // The log name includes the port, so port 9797 logs to "axisVideo.cameraEvents.9797". Changing
    // the port switches logs.
    return Log.getLog("axisVideo.cameraEvents" + "." + getTcpIpPort());
  }

////////////////////////////////////////////////////////////////
// Inner Class: ConnectionAcceptor
////////////////////////////////////////////////////////////////

  /**
   * ConnectionAcceptor waits for incoming Socket connections on 
   * the server. When it receives an event (alarm) notification
   * it hands it off for processing in the background and continues 
   * listening. Note that the receiver must be enabled for receiving
   * to take place.
   * 
   */
  public class ConnectionAcceptor 
    extends Thread
  {
    /**
     * Default Constructor
     */
    public ConnectionAcceptor()
    {
      super("axis.AcceptEvents");
    }
    
    /**
     * Kick off the event listener. 
     */
    public void startAcceptor()
    {
      // The flag is set before start() so that run does not see false and exit at once.
      started = true;
      start();
    }
    
    /**
     * Cleanly shutdown the event listener.
     */
    public void stopAcceptor()
    {
      // Clearing the flag ends the loop after the current pass. The interrupt wakes the 5 s sleep.
      // Closing the server socket makes a blocked accept throw, so shutdown does not wait for the
      // accept timeout.
      started = false;
      this.interrupt();
      if (tcpServer != null)
      {
        try 
        { 
          tcpServer.close(); 
        }
        catch (IOException e) 
        { 
          if (getLog().isTraceOn())
            getLog().trace(e.toString(), e); 
        }
      }
    }

    /**
     * Run method for the processor. If communications are enabled then
     * the TCP socket will be opened and event received will be processed.
     * If communication is disabled the receiver will sleep.
     */
    public void run()
    {
      // Any exception is logged and the loop continues. Only clearing started ends the thread.
      while(started)
      {
        try
        {
          if (isCommEnabled())
            tryAcceptEvent();
          else
          {
            try
            { 
              // While disabled, the loop polls every 5 s, so enabling takes effect within 5 s.
              Thread.sleep(5000); 
            } 
            catch(InterruptedException e) 
            { 
            }
          }
        }
        catch(Exception e)
        {
          getLog().error(e.toString(), e);
        }
      }
    }

    /**
     * Make one attempt to open the socket and accept an event. If 
     * the socket cannot be opened the run method will sleep and try
     * again when enabled.
     */
    protected void tryAcceptEvent()
    {
      // The IOException covers an accept timeout and a failed bind, such as a port in use. It is
      // only traced, then the loop retries after 100 ms.
      try
      {
        acceptEvent();
      }
      catch(IOException e)
      {
        if (getLog().isTraceOn())
          getLog().trace(e.toString(), e);
        try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException ee)
        {
        }
      }
    }

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

    /**
     * Accept one incoming event action connection. When the 
     * connection is made, hand off the socket for processing
     * and close the server socket.
     * @throws java.io.IOException
     */
    protected void acceptEvent() throws IOException
    {
      // The socket is bound per connection and closed in finally. Connections that arrive between
      // close and the next bind are refused.
      tcpServer = new ServerSocket(getTcpIpPort());
      try
      {
        tcpServer.setSoTimeout(getSocketTimeout());
        
        if(getLog().isTraceOn())
          getLog().trace("Waiting for an Axis Video Camera to connect...");
        
        Socket s = tcpServer.accept();

        if(getLog().isTraceOn())
          getLog().trace("Axis Video Camera Connection Established...processing in background");

        // Handing off returns immediately, so the server socket is closed while the client socket
        // stays open for the processor.
        getConnectionProcessor().processInBackground(new ConnectionProcessor(s));
      }
      finally
      {
        tcpServer.close();
      }
    }
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
    
    protected boolean started = false;
    /**
     * stopAcceptor closes this from another thread to unblock accept.
     */
    protected ServerSocket tcpServer;
  }

////////////////////////////////////////////////////////////////
// Inner Class: ConnectionProcessor
////////////////////////////////////////////////////////////////

  /**
   * Implements the processing of the event notification message. 
   */
  public class ConnectionProcessor
    implements Runnable
  {
    /**
     * Constructor. Stores the socket, its input stream and the
     * client's IP address.
     * @param s the Socket connection to the Axis Camera.
     */
    public
    ConnectionProcessor(Socket s) throws IOException
    {
      // The client address is captured here and used for trace messages.
      eventInput = s.getInputStream();
      clientSocket = s;
      clientIpAddress = s.getInetAddress().getHostAddress();
    }

    /**
     * Run this processor
     */
    public void run()
    {
      // The client socket is always closed in finally. An IOException is only traced. Other
      // exceptions propagate to the worker.
      try
        {
          readEvent();
        }
      catch(IOException e)
        {
          if(getLog().isTraceOn())
            getLog().trace(e.toString(), e);
        }
      finally
        {
          try
          {
            clientSocket.close();
          }
          catch(IOException e)
          {
            if(getLog().isTraceOn())
              getLog().trace(e.toString(), e);
          }
        }
    }

    /**
     * Read the inputStream for the action (event) and update the 
     * appropriate point. The entire message is read and then converted
     * to a String. Surrounding '"' characters are removed from the
     * message.
     * @throws java.io.IOException
     */
    public void readEvent() throws IOException
    {
      int c;
      //get the action name
      StringBuffer sb = new StringBuffer();
      // This reads until the peer closes the stream, so the whole message must come in one
      // connection. Bytes below 32, including CR and LF, are dropped, so "start\r\n" becomes
      // "start". Each byte becomes one char.
      for(c = eventInput.read(); c != -1; c = eventInput.read())
      {
        if(c >= 32)
          sb.append((char) c);
      }
      if(c >= 32)
        sb.append((char) c);
      String actionName = sb.toString();
      
      // Extract the actionName if the message includes the quotations.
      int len = actionName.length();
      // Quotes are removed only when both ends carry one, so "\"start\"" becomes "start". A lone
      // '"' is kept.
      if (len > 1 && actionName.charAt(0) == '"' && actionName.charAt(len - 1) == '"')
        actionName = actionName.substring(1, len - 1);

      // An empty message updates nothing and is only traced.
      if(actionName.length() > 0)
      {
        if(getLog().isTraceOn())
          getLog().trace("Received action message: " + actionName + " from Axis camera "  + clientIpAddress);
        processCameraEvent(actionName);
      }
      else
        if(getLog().isTraceOn())
          getLog().trace("Receieved empty action message from Axis camera " + clientIpAddress);
    }

    /**
     * Construct the BAbsTime of the alarm. The string starts with
     * hh:mm:ss where hh is hours, mm is min, ss is secs, followed by
     * the day at index 12, the month at index 15 and the four digit
     * year at index 18. The time is constructed in GMT.
     * @param msg the incoming string from the Axis camera.
     * @return the correct BAbsTime for this event notification.
     */
    protected BAbsTime constructEventTime(String msg)
    {
      // Fixed positions are used: hh at 0, mm at 3, ss at 6, day at 12, month at 15, and a
      // four-digit year at 18. A string shorter than 22 chars throws
      // StringIndexOutOfBoundsException. Non-digits throw NumberFormatException.
      int h = Integer.parseInt(msg.substring(0,2));
      int m = Integer.parseInt(msg.substring(3,5));
      int s = Integer.parseInt(msg.substring(6,8));
      int d = Integer.parseInt(msg.substring(12,14));
      int month = Integer.parseInt(msg.substring(15,17));
      int y = Integer.parseInt(msg.substring(18,22));
      // The month is 1 to 12 in the message and 0 to 11 for BMonth.
      BMonth bm = BMonth.make(month-1); // 0->11
      return BAbsTime.make(y, bm, d, h, m, s, 0, BTimeZone.GMT);
    }
    
    /**
     * Get the dotted format IP address from the InetAddress bytes.
     * @param ipAddress the IP address to retrieve bytes from.
     * @return the String version (address.address.address.address).
     */
    protected String getDvrIpAddressFromIpAddressBytes(BDdfIpAddressPort ipAddress)
    {
      String s;
      try
      {
        byte[] ba = ipAddress.getInetAddress().getAddress();
        // Only the first four address bytes are used. "& 0xFF" maps signed bytes to 0 to 255, so
        // byte -64 gives 192.
        s = Integer.toString(ba[0] & 0xFF) + '.' + 
            Integer.toString(ba[1] & 0xFF) + '.' + 
            Integer.toString(ba[2] & 0xFF) + '.' + 
            Integer.toString(ba[3] & 0xFF);
      }
      catch (UnknownHostException e)
      {
        // Dummy address that is very unlikely to match a real one
        s = "UnknownHostException-&*^&^Y)&*(*(&*(&*^&TYJKHJKHJKHJKGHJTGdjkfhadjskf";
      }
      return s;
    }

    /**
     * Compare the camera's IP address that is encoded in the device ID
     * to the IP address of the camera that is attempting to connect.
     * @param camera the camera to compare against the connecting client.
     */
    protected boolean compareCameraIpAddress(BAxisVideoCamera camera)
    {
      boolean returnValue = false;
      BAxisVideoCameraDeviceId deviceId = (BAxisVideoCameraDeviceId)camera.getDeviceId();
      String cameraAddressStr = deviceId.getUrlAddress();

      InetAddress otherAddress = null;
      try
      {
        // This may perform a DNS lookup for a host name. Any failure leaves otherAddress null, and
        // the camera then never matches.
        otherAddress =  InetAddress.getByName(cameraAddressStr);
      }
      catch (Exception e)
      {
    }
      InetAddress clientIpAddr = clientSocket.getInetAddress();
      // Only the address is compared, not the port. Every camera resolving to the client's address
      // matches.
      if (otherAddress != null && otherAddress.equals(clientIpAddr))
        returnValue = true;
      
      return returnValue;
    }

    /**
     * Compare action string to camera's list of event points.
     * A point matches if its start or stop action equals the passed
     * action string.
     * @param camera the source of the event.
     * @param action the name of the event.
     */
    protected void updateEventPointsForCamera(BAxisVideoCamera camera, String action)
    {
      BVideoEvent videoEvent;
      // Each point's proxy extension and point id must be the event types cast below, otherwise
      // ClassCastException ends this message.
      BControlPoint[] eventPoints = camera.getEvents().getPoints();
      for (int i = 0; i < eventPoints.length; i++)
      {
        BAxisVideoEventProxyExt proxyExt = (BAxisVideoEventProxyExt)eventPoints[i].getProxyExt();
        BAxisVideoEventPointId pointId = (BAxisVideoEventPointId)proxyExt.getPointId();
        String actionStart = pointId.getActionStart();
        String actionStop = pointId.getActionStop();
        // The start action is tested first, so when start and stop names are equal, the start
        // branch wins. Points matching neither name are left untouched.
        if (action.equals(actionStart))
        {
          // A point typed motionStopped is inverted: its start action reports motion stopped, and
          // its stop action reports motion started.
          if(pointId.getNiagaraEventType() == BVideoEventTypesEnum.motionStarted)
            videoEvent = BVideoEvent.makeMotionStarted();
          else if(pointId.getNiagaraEventType() == BVideoEventTypesEnum.motionStopped)
            videoEvent = BVideoEvent.makeMotionStopped();
          else 
          {
            // Any other event type reports off-normal on start and normal on stop, each carrying
            // the action name as its description.
            videoEvent = BVideoEvent.makeOffNormalEvent();
            videoEvent.setDescription(action);
          }
          proxyExt.readOk(new BDdfVideoEventStatus(videoEvent));
        }
        else if (action.equals(actionStop))
        {
          if(pointId.getNiagaraEventType() == BVideoEventTypesEnum.motionStarted)
            videoEvent = BVideoEvent.makeMotionStopped();
          else if(pointId.getNiagaraEventType() == BVideoEventTypesEnum.motionStopped)
            videoEvent = BVideoEvent.makeMotionStarted();
          else 
          {
            videoEvent = BVideoEvent.makeNormalEvent();
            videoEvent.setDescription(action);
          }
          proxyExt.readOk(new BDdfVideoEventStatus(videoEvent));
        }
      }
    }
    
    /**
     * Search through the list of devices on the device network. This is a 
     * relatively inefficient way to search but should work.
     */
    protected void updateEventPoint(String action)
    {
      BAxisVideoNetwork network = (BAxisVideoNetwork)getParent();
      BDevice[] devices = network.getDevices();
      // All devices are scanned, so every camera with a matching address is updated, not only the
      // first.
      for (int j = 0; j<devices.length; j++)
      {
        if (devices[j] instanceof BAxisVideoCamera)
        {
          if (compareCameraIpAddress((BAxisVideoCamera)devices[j]))
          {
            // Make sure the device is marked as ok. This will
            // cause the pingFail cause to be reset for the device.
            // Since we have received a message from this device we
            // might as well mark it as ok.
            devices[j].pingOk();
            updateEventPointsForCamera(((BAxisVideoCamera)devices[j]), action);
          }
        }
      }
    }

    /**
     * Process an event received. The event is received as:
     * "start" where "start" is the name of the event.
     *           would match the action start name in event point.
     * "stop"  where "stop" is the stop name in the event point.
     * Other formats are possible not covered in this code.
     * @param action the name of the incoming action message.
     */
    protected void processCameraEvent(String action)
    {
      // The whole message is used as the action name. No further parsing is done.
      updateEventPoint(action);
    }

    /**
     * the client socket connection
     */
    protected Socket clientSocket;

    /**
     * Stream from the client (camera)
     */
    protected InputStream eventInput;
    
    /**
     * IP address as a string.
     */
    protected String clientIpAddress;
  }

}
