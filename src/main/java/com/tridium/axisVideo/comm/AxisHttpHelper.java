package com.tridium.axisVideo.comm;

import com.tridium.ddfHttp.comm.BDdfHttpTransmitter;
import com.tridium.ddfHttp.comm.DdfHttpHelper;
import com.tridium.platform.tcpip.BPingArgs;
import com.tridium.platform.tcpip.BTcpIpPlatformService;

import java.util.Enumeration;

import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;

public class AxisHttpHelper extends DdfHttpHelper
{
    /**
     * Read the content of the most recent response. If the connection
     * returns no content, look for it after a blank line inside the
     * response headers.
     */
    protected byte[] readContent() throws Exception
    {
    	// The header scan below runs only when the body read comes back empty. A non-empty body is
    	// returned unchanged.
    	byte[] content = mostRecentBajaUrlConnection.readContent();
    	
		// No content was read, so try to recover it from the headers
		// (which should have already been read)
		if(content.length == 0)
		{
			Enumeration headers = mostRecentBajaUrlConnection.getResponseHeaderNames();
			// The scan stops at the first header value that contains a blank line. Everything
			// after the two newlines becomes the content, so the value "a\n\nbody" yields "body".
			// getBytes uses the platform default charset.
			while(headers.hasMoreElements() && content.length == 0)
			{
				String header = (String) headers.nextElement();
				String valueStr = mostRecentBajaUrlConnection.getResponseHeader(header);
				int index = valueStr.indexOf("\n\n");
				if(index >= 0)
				{
					String contentStr = valueStr.substring(index + 2);
					content = contentStr.getBytes();
				}
			}
		}
		return content;
    }

    public AxisHttpHelper(BDdfHttpTransmitter transmitter)
    {
    	super(transmitter);
    }

    protected void makeConnection() throws Exception
    {
    	try
    	{
    		// Provide feedback if the device has gone ping-dead.
    		BTcpIpPlatformService tcpIpSvc = (BTcpIpPlatformService) Sys.getService(BTcpIpPlatformService.TYPE);
			// A ping is sent before every connection. If the TCP/IP service is absent, the ping is
			// skipped. A RuntimeException from the ping is rethrown as an ICMP ping failure, and
			// no connection object is created.
			tcpIpSvc.doPing(new BPingArgs(mostRecentJavaUrl.getHost()));
		} catch (ServiceNotFoundException e) {} // The TCP/IP platform service didn't exist.
    	catch (RuntimeException e)
    	{
			throw new DdfHttpHelper.IcmpPingFailure(this, e.getLocalizedMessage());
		}

    	mostRecentBajaUrlConnection = new AxisUrlConnection(mostRecentJavaUrl);

        // The timeout is taken per request from the communicator, so each request can use a
        // different socket timeout.
        mostRecentBajaUrlConnection.setTimeout(httpCommunicator.getSoTimeout(mostRecentDdfRequest));
    }
}
