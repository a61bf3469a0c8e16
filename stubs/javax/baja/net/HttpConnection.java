// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.net;

import java.io.IOException;
import java.io.InputStream;

/** An HTTP client connection. */
public abstract class HttpConnection
{
  /** The status line of a response, read from the stream up to its line end. */
  public static class StatusLine
  {
    public StatusLine(HttpConnection conn, InputStream in) throws IOException
    {
      StringBuilder sb = new StringBuilder();
      for (int c = in.read(); c != '\n'; c = in.read())
      {
        if (c == -1) throw new IOException("No status line");
        if (c != '\r') sb.append((char)c);
      }
      String[] parts = sb.toString().split(" ", 3);
      if (parts.length < 2 || !parts[0].startsWith("HTTP/")) throw new IOException("Bad status line: " + sb);
      code = Integer.parseInt(parts[1]);
      message = parts.length > 2 ? parts[2] : "";
    }

    public int getStatusCode() { return code; }
    public String getMessage() { return message; }

    private final int code;
    private final String message;
  }
}
