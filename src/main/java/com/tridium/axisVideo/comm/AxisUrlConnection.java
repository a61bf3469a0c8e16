package com.tridium.axisVideo.comm;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.baja.net.BHttpProxyService;
import javax.baja.net.HttpConnection;
import javax.baja.net.UrlConnection;
import javax.baja.status.BStatus;

public class AxisUrlConnection extends UrlConnection
{
	/**
	 * When this is null, the proxy fault switch in readResponse is skipped entirely.
	 */
	BHttpProxyService proxy;
	
	/**
	 * Set true in initialize. Only a non-302 response carrying "Connection: close" clears it.
	 */
	boolean allowMultipleRequests;
    /**
     * Reads the status line and the headers from the given stream and
     * stores them on this connection. Spaces following the ':' of a
     * header are skipped.
     * @return The status code of the status line as a number
     */
    protected int readResponse(InputStream is) throws IOException
    {
        int c = 0;
        // The status line is consumed first, so header parsing starts at the byte after it.
        setStatusLine(new HttpConnection.StatusLine(this, is));
        ///////////////////////
        // Parse the headers //
        ///////////////////////
        StringBuffer buffer = new StringBuffer(30);
        do 
        {
            String field = null, value = null;
            buffer.setLength(0);
            ////////////////////////////
            // Read in the field name //
            ////////////////////////////
            c = is.read();
            // A line that begins with CR or LF is the blank line that ends the header block.
            if (c == '\r' || c == '\n') // end of headers
                break;
            if (c == -1)
                {
                    close(); throw new EOFException("End of "
                                                  + "input while reading response.");
                }

            // The field name is everything up to ':'. A header line with no ':' reads on to end of
            // stream and ends in EOFException.
            while (c != -1 && c != ':')
                {

                    buffer.append((char) c);
                    c = is.read();
                }
            if (c == -1)
                {
                    close(); throw new EOFException("End of "
                                                  + "input while reading response.");
                }
            field = buffer.toString();
            /////////////////////////////
            // Read in the field value //
            /////////////////////////////
            // Skip any whitespace.
            c = is.read();
            // Only spaces are skipped here. A leading tab stays in the value.
            while (c != -1 && c == ' ')
                {
                    c = is.read();
                }
            if (c == -1)
                {
                    close(); throw new EOFException("End of "
                                                  + "input while reading response.");
                }
            buffer.setLength(0);
            // The value ends at CR or at a bare LF. A bare LF is already consumed by this loop, so
            // no extra read is needed for it.
            while (c != -1 && c != '\r')
                {
                    buffer.append((char) c);
                    c = is.read();
                    if (c == '\n') break;
                }
            if (c == -1)
                {
                    close(); throw new EOFException("End of "
                                                  + "input while reading response.");
                }
            if (c == '\r')
                is.read();// get the '\n'
            value = buffer.toString();

            ///////////////////////////////////
            // Store the field in the header //
            ///////////////////////////////////
            if (field != null && value != null)
            getResponseHeaderFields().put(field.toLowerCase(), value);
        } while (true);
        // Consume the '\n' that follows a final '\r'
        int cNext = 0;
        // After a CR-terminated blank line, the following LF is read, leaving the stream at the
        // first body byte.
        if (c == '\r')
            cNext = is.read();
        c = cNext;

        //////////////////////////////////////////////////
        // check for persistant connection requirements //
        //////////////////////////////////////////////////
        String connectionValue = getResponseHeader("Connection");
        if ((connectionValue != null) && connectionValue.equalsIgnoreCase("close") )
        {
        	// A 302 with "Connection: close" keeps the connection reusable.
        	if (getStatusLine().getStatusCode() != 302) 
        		allowMultipleRequests = false;  // a redirection still allows multiple requests
        }

        // Only 502, 504 and 407 fault the proxy. Any other status clears the fault and its cause,
        // so one normal response resets it.
        if (proxy != null)
        switch(getStatusLine().getStatusCode())
        {
        case 502: //'Bad Gateway'
        case 504: //'Gateway Timeout'
        case 407: //'Proxy Authentication Required'
            // Override/add additional status reasons here
            proxy.setStatus(BStatus.makeFault(proxy.getStatus(), true));
            proxy.setFaultCause(getStatusLine().getMessage());
            BHttpProxyService.log.error(getStatusLine().getMessage() + " (HTTP " + getStatusLine().getStatusCode() + ")");
            break;
        default:
            proxy.setStatus(BStatus.makeFault(proxy.getStatus(), false));
            proxy.setFaultCause("");
            break;
        }

        return(getStatusLine().getStatusCode());
    }

    private final void initialize()
    {
    	allowMultipleRequests = true;
    }

    public AxisUrlConnection(URL javaUrl)
    {
        super(javaUrl);
        initialize();
    }
}
