// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.rtsp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** An RTSP client session over TCP: DESCRIBE, SETUP with interleaved RTP, PLAY. */
public class RtspSession
{
  /** The SDP the server described the stream with. */
  public String sdpString = "";

  public RtspSession(String host, int port) throws IOException
  {
    socket.connect(new InetSocketAddress(host, port), 5000);
    socket.setSoTimeout(10000);
    in = new BufferedInputStream(socket.getInputStream());
    out = socket.getOutputStream();
  }

  /** Describes, sets up and plays the URL; the returned stream carries the interleaved RTP. */
  public InputStream play(String url) throws IOException
  {
    sdpString = new String(request("DESCRIBE", url, "Accept: application/sdp\r\n"));
    request("SETUP", url + "/trackID=1", "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n");
    request("PLAY", url, "Session: " + sessionId + "\r\n");
    this.url = url;
    return in;
  }

  private byte[] request(String method, String url, String headers) throws IOException
  {
    out.write((method + " " + url + " RTSP/1.0\r\nCSeq: " + (++cseq) + "\r\n" + headers + "\r\n").getBytes());
    out.flush();
    String status = readLine();
    if (!status.startsWith("RTSP/1.0 200")) throw new IOException(method + ": " + status);
    int length = 0;
    for (String line = readLine(); !line.isEmpty(); line = readLine())
    {
      String lower = line.toLowerCase();
      if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
      if (lower.startsWith("session:")) sessionId = line.substring(8).split(";")[0].trim();
    }
    return in.readNBytes(length);
  }

  private String readLine() throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int c = in.read(); c != '\n'; c = in.read())
    {
      if (c == -1) throw new IOException("Connection closed");
      if (c != '\r') line.write(c);
    }
    return line.toString();
  }

  /** The local port of the session. */
  public int getPort() { return socket.getLocalPort(); }

  /** Tears the session down. */
  public void close()
  {
    try
    {
      out.write(("TEARDOWN " + url + " RTSP/1.0\r\nCSeq: " + (++cseq) + "\r\nSession: " + sessionId + "\r\n\r\n").getBytes());
      socket.close();
    }
    catch (IOException e)
    {
    }
  }

  private final Socket socket = new Socket();
  private final InputStream in;
  private final OutputStream out;
  private String sessionId = "";
  private String url;
  private int cseq;
}
