/*
 * Checks the HTTP layer under camera commands: how many connect attempts the transaction manager
 * makes and with what timeout, how AxisUrlConnection parses a status line and headers, and where
 * AxisHttpHelper finds content that arrived inside a header. A local server that accepts and
 * closes at once counts attempts; the parsing checks run on in-memory streams, with no socket.
 */
package com.tridium.axisVideo.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.comm.req.BAxisVideoPingRequest;
import com.tridium.axisVideo.comm.req.BAxisVideoReadParameterGroupReq;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.comm.req.BIDdfRequest;
import com.tridium.ddf.comm.req.util.DdfRequestUtil;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The HTTP exchange under every camera command. */
public class HttpExchangeTest
{
  @Test
  public void transactionManagerRaisesRetriesAndTimeoutOfParameterReadsOnly() throws Exception
  {
    AtomicInteger attempts = new AtomicInteger();
    // Each connection is accepted, counted and closed at once, so every request fails and each
    // retry shows up as one more attempt.
    try (ServerSocket mute = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.41")))
    {
      // The loop ends when accept throws after the server socket closes at the end of the try.
      new Thread(() -> {
        try
        {
          while (true)
          {
            Socket client = mute.accept();
            attempts.incrementAndGet();
            client.close();
          }
        }
        catch (Exception e)
        {
        }
      }).start();
      BAxisVideoCamera camera = new BAxisVideoCamera();
      ((BAxisVideoCameraDeviceId)camera.getDeviceId()).setUrlAddress("127.0.0.41");
      camera.start();

      BAxisVideoReadParameterGroupReq read = new BAxisVideoReadParameterGroupReq(camera, "root.Brand");
      // A parameter read gets six attempts, one plus five retries, and its timeout is raised to
      // 20000 ms.
      assertEquals(6, attemptsOf(camera, read, attempts));
      assertEquals(20000, read.getResponseTimeout().getMillis());
      assertNull(read.getRsp());

      read = new BAxisVideoReadParameterGroupReq(camera, "root.Brand");
      // A retry count above the raised value is kept: seven retries give eight attempts.
      read.setRemainingRetryCount(7);
      assertEquals(8, attemptsOf(camera, read, attempts));

      BAxisVideoPingRequest ping = new BAxisVideoPingRequest();
      ping.setDeviceId(camera.getDeviceId());
      // A ping is not raised and makes only two attempts.
      assertEquals(2, attemptsOf(camera, ping, attempts));
    }
  }

  private static int attemptsOf(BAxisVideoCamera camera, BIDdfRequest req, AtomicInteger attempts)
    throws InterruptedException
  {
    // The counter is shared by all three requests, so only the increase during this call is
    // returned.
    int before = attempts.get();
    DdfRequestUtil.communicateSync(camera.getDdfCommunicator(), req);
    assertNull(req.getResponse());
    return attempts.get() - before;
  }

  @Test
  public void readResponseParsesStatusAndHeadersUpToTheBody() throws Exception
  {
    AxisUrlConnection conn = new AxisUrlConnection(new URL("http://127.0.0.1/"));
    InputStream in = stream("HTTP/1.0 200 OK\r\nContent-Type:   text/plain\r\nConnection: close\r\n\r\nbody");
    // Header names are matched without regard to case, the value loses its leading spaces, and the
    // stream is left at the start of the body.
    assertEquals(200, conn.readResponse(in));
    assertEquals("text/plain", conn.getResponseHeader("CONTENT-TYPE"));
    // Connection: close on this 200 answer leaves multiple requests off.
    assertFalse(conn.allowMultipleRequests);
    assertEquals("body", new String(in.readAllBytes()));

    conn = new AxisUrlConnection(new URL("http://127.0.0.1/"));
    assertEquals(302, conn.readResponse(stream("HTTP/1.0 302 Found\r\nConnection: close\r\n\r\n")));
    // On this 302 answer with the same header, multiple requests end up allowed.
    assertTrue(conn.allowMultipleRequests);

    try
    {
      // Headers that stop before the blank line must end in an EOFException.
      new AxisUrlConnection(new URL("http://127.0.0.1/")).readResponse(stream("HTTP/1.0 200 OK\r\nServer"));
      throw new AssertionError("no EOFException");
    }
    catch (EOFException e)
    {
    }
  }

  @Test
  public void emptyContentIsLookedForAfterBlankLineInHeaders() throws Exception
  {
    // The connection reports empty content, so the helper has to look for content in the headers.
    AxisUrlConnection conn = new AxisUrlConnection(new URL("http://127.0.0.1/"))
    {
      public byte[] readContent() { return new byte[0]; }
    };
    AxisHttpHelper helper = new AxisHttpHelper((BAxisVideoTransmitter)new BAxisVideoHttpCommunicator().getTransmitter())
    {
      {
        // The initializer block sets the helper's connection field directly, without making a
        // request.
        mostRecentBajaUrlConnection = conn;
      }
    };
    conn.getResponseHeaderFields().put("server", "camera");
    // With no header value that holds a blank line, the content is empty.
    assertEquals("", new String(helper.readContent()));
    conn.getResponseHeaderFields().put("x-note", "text\n\nroot.Brand=Axis");
    // The text after the first blank line inside a header value becomes the content, so
    // "root.Brand=Axis" is returned.
    assertEquals("root.Brand=Axis", new String(helper.readContent()));
  }

  private static InputStream stream(String s)
  {
    return new ByteArrayInputStream(s.getBytes());
  }
}
