// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm;

import com.tridium.ddf.comm.DdfDataFrame;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddfHttp.comm.req.BIDdfHttpStreamRequest;

import java.io.IOException;
import java.net.URL;

import javax.baja.net.UrlConnection;

/**
 * One HTTP exchange: the request's bytes are the URL; makeConnection makes the connection, the GET
 * reads the status and headers, and readContent the body, which becomes the received frame. A
 * stream request gets the open connection instead.
 */
public class DdfHttpHelper
{
  /** The device did not answer the platform's ping. */
  public static class IcmpPingFailure
    extends Exception
  {
    public IcmpPingFailure(DdfHttpHelper helper, String msg)
    {
      super("No ICMP ping reply from " + helper.mostRecentJavaUrl.getHost() + ": " + msg);
    }
  }

  public DdfHttpHelper(BDdfHttpTransmitter transmitter)
  {
    httpCommunicator = (BDdfHttpCommunicator)transmitter.getParent();
  }

  public IDdfDataFrame send(BIDdfRequest req) throws Exception
  {
    mostRecentDdfRequest = req;
    mostRecentJavaUrl = new URL(new String(req.toByteArray()));
    makeConnection();
    UrlConnection conn = mostRecentBajaUrlConnection;
    int code = conn.sendGet();
    if (code / 100 != 2)
    {
      conn.close();
      throw new IOException("HTTP " + code + " " + conn.getStatusLine().getMessage());
    }
    if (req instanceof BIDdfHttpStreamRequest)
    {
      if (((BIDdfHttpStreamRequest)req).processHttpStream(conn)) conn.close();
      return new DdfDataFrame(new byte[0]);
    }
    try
    {
      return new DdfDataFrame(readContent());
    }
    finally
    {
      conn.close();
    }
  }

  protected void makeConnection() throws Exception
  {
    mostRecentBajaUrlConnection = new UrlConnection(mostRecentJavaUrl);
    mostRecentBajaUrlConnection.setTimeout(httpCommunicator.getSoTimeout(mostRecentDdfRequest));
  }

  protected byte[] readContent() throws Exception
  {
    return mostRecentBajaUrlConnection.readContent();
  }

  protected BDdfHttpCommunicator httpCommunicator;
  protected BIDdfRequest mostRecentDdfRequest;
  protected URL mostRecentJavaUrl;
  protected UrlConnection mostRecentBajaUrlConnection;
}
