// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

/** An HTTP/1.0 GET over a socket: the status line and headers, then the content. */
public class UrlConnection
  extends HttpConnection
{
  public UrlConnection(URL url)
  {
    this.url = url;
  }

  public void setTimeout(int millis) { timeout = millis; }

  /** Connects, sends the GET and reads the response head through readResponse. */
  public int sendGet() throws IOException
  {
    socket = new Socket();
    socket.connect(new InetSocketAddress(url.getHost(), url.getPort() < 0 ? 80 : url.getPort()), timeout);
    socket.setSoTimeout(timeout);
    OutputStream out = socket.getOutputStream();
    String file = url.getFile().isEmpty() ? "/" : url.getFile();
    out.write(("GET " + file + " HTTP/1.0\r\nHost: " + url.getHost() + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    out.flush();
    return readResponse(getInputStream());
  }

  /** Reads the status line and the headers (names kept in lower case). */
  protected int readResponse(InputStream in) throws IOException
  {
    setStatusLine(new StatusLine(this, in));
    StringBuilder line = new StringBuilder();
    for (int c = in.read(); c != -1; c = in.read())
    {
      if (c == '\r') continue;
      if (c != '\n') { line.append((char)c); continue; }
      if (line.length() == 0) break;
      int colon = line.indexOf(":");
      if (colon > 0) headers.put(line.substring(0, colon).toLowerCase(), line.substring(colon + 1).trim());
      line.setLength(0);
    }
    return statusLine.getStatusCode();
  }

  /** The body: Content-Length bytes, or all bytes to the end of the stream. */
  public byte[] readContent() throws IOException
  {
    InputStream in = getInputStream();
    String len = getResponseHeader("Content-Length");
    if (len != null) return in.readNBytes(Integer.parseInt(len.trim()));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  public InputStream getInputStream() throws IOException
  {
    if (socket == null) throw new IOException("Not connected");
    return socket.getInputStream();
  }

  public void close()
  {
    try
    {
      if (socket != null) socket.close();
    }
    catch (IOException e)
    {
    }
  }

  public void setStatusLine(StatusLine s) { statusLine = s; }
  public StatusLine getStatusLine() { return statusLine; }
  public Hashtable<String, String> getResponseHeaderFields() { return headers; }
  public String getResponseHeader(String name) { return headers.get(name.toLowerCase()); }
  public Enumeration<String> getResponseHeaderNames() { return Collections.enumeration(headers.keySet()); }

  private final URL url;
  private final Hashtable<String, String> headers = new Hashtable<>();
  private StatusLine statusLine;
  private Socket socket;
  private int timeout = 10000;
}
