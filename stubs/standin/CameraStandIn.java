// Stand-in of an Axis network camera (a device) for tests and the example station; not a real camera.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Plays an Axis network camera on a loopback address: parameter, date, PTZ and MJPEG requests over HTTP,
 * H.264 or MPEG4 video over RTSP (RTP interleaved on TCP) and TCP event messages on motion.
 */
public class CameraStandIn
{
  /** The H.264 sequence parameter set announced in the SDP. */
  public static final byte[] SPS = bytes(0x67, 0x42, 0x00, 0x29, 0xE2, 0x90, 0x14, 0x07, 0xB6, 0x02, 0xDC, 0x04,
    0x04, 0x06, 0x90, 0x78, 0x91, 0x15);
  /** The H.264 picture parameter set announced in the SDP. */
  public static final byte[] PPS = bytes(0x68, 0xCE, 0x3C, 0x80);

  private static final Pattern LOOPBACK = Pattern.compile("127(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}");

  private final String address;
  private final int httpPort;
  private final int rtspPort;
  private final Map<String, String> params = Collections.synchronizedMap(new LinkedHashMap<>());
  private final Set<String> presets = Collections.synchronizedSet(new LinkedHashSet<>());
  private final List<Long> frameMillis = Collections.synchronizedList(new ArrayList<>());
  private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
  private final Set<Closeable> open = Collections.synchronizedSet(new HashSet<>());
  private final Random random = new Random();
  private volatile String lastPtz, lastVideo, lastRtsp;
  private volatile boolean comment = true;
  private volatile int emptyPackets;
  private volatile boolean closed;

  /** Creates the stand-in for a (loopback) address and its HTTP and RTSP ports; binds nothing yet. */
  public CameraStandIn(String address, int httpPort, int rtspPort)
  {
    this.address = address;
    this.httpPort = httpPort;
    this.rtspPort = rtspPort;
    params.put("root.Properties.Image.Resolution", "1280x720,640x480,320x240");
    params.put("root.Brand.ProdShortName", "Camera stand-in");
  }

  /** Binds the HTTP and RTSP ports (IOException when one cannot be bound), accepting on daemon threads. */
  public void start() throws IOException
  {
    InetAddress a = InetAddress.getByName(address);
    listen(a, httpPort, this::http);
    listen(a, rtspPort, this::rtsp);
  }

  /** Closes the server sockets and every open client connection. */
  public void close()
  {
    closed = true;
    for (Closeable c : open.toArray(new Closeable[0]))
    {
      quiet(c);
    }
  }

  /** @return the live parameter table, keys prefixed "root." */
  public Map<String, String> params()
  {
    return params;
  }

  /** @return the raw query of the last ptz.cgi or ptzconfig.cgi request, null if none */
  public String lastPtzQuery()
  {
    return lastPtz;
  }

  /** @return a copy of the preset names stored by ptzconfig.cgi, in order */
  public List<String> presets()
  {
    return new ArrayList<>(presets);
  }

  /** @return the raw query of the last video.cgi request, null if none */
  public String lastVideoQuery()
  {
    return lastVideo;
  }

  /** @return the raw query of the last RTSP DESCRIBE url ("" without '?'), null if none */
  public String lastRtspQuery()
  {
    return lastRtsp;
  }

  /** @param on whether MJPEG frames carry the Axis time comment (default true) */
  public void setAxisComment(boolean on)
  {
    comment = on;
  }

  /** @return a copy of the UTC millis (rounded down to 10 ms) of each MJPEG frame sent with a comment */
  public List<Long> sentFrameMillis()
  {
    return new ArrayList<>(frameMillis);
  }

  /** @return a copy of the last (at most 100) NAL units or MPEG4 frames sent over RTSP, in order */
  public List<byte[]> sentFrames()
  {
    return new ArrayList<>(frames);
  }

  /** @param n how many RTP packets with an empty payload are sent before each frame (default 0) */
  public void setEmptyPackets(int n)
  {
    emptyPackets = n;
  }

  /** Sends the messages of enabled events with SWInput ending in ":/" (start) or ":\" (stop); returns the count. */
  public int motion(boolean start)
  {
    Map<String, String> t = snapshot();
    int count = 0;
    for (String k : t.keySet())
    {
      String e = k.replaceAll("^(root\\.Event\\.[^.]+)\\.Actions\\.[^.]+\\.Message$", "$1");
      String server = "root.EventServers.TCP." + t.get(k.replaceAll("Message$", "Server"));
      String host = t.getOrDefault(server + ".Address", "").trim();
      // Only event servers with a loopback address are contacted, and motion is raised only by
      // calling this method; a real camera detects motion in its images and sends to any
      // configured server.
      if (e.equals(k) || !"yes".equals(t.get(e + ".Enabled")) || !LOOPBACK.matcher(host).matches()
        || !t.getOrDefault(e + ".SWInput", "").endsWith(start ? ":/" : ":\\"))
      {
        continue;
      }
      try (Socket s = new Socket())
      {
        s.bind(new InetSocketAddress(InetAddress.getByName(address), 0));
        int port = Integer.parseInt(t.getOrDefault(server + ".Port", "").trim());
        s.connect(new InetSocketAddress(InetAddress.getByName(host), port), 2000);
        s.getOutputStream().write(t.get(k).getBytes(StandardCharsets.UTF_8));
        s.getOutputStream().flush();
        count++;
      }
      catch (IOException | RuntimeException x)
      {
        // skip servers that cannot be reached
      }
    }
    return count;
  }

  /** Runs the stand-in: &lt;address&gt; [httpPort=80] [rtspPort=554], then commands on stdin. */
  public static void main(String[] args)
  {
    if (args.length < 1)
    {
      System.err.println("usage: CameraStandIn <address> [httpPort=80] [rtspPort=554]");
      return;
    }
    int hp = args.length > 1 ? Integer.parseInt(args[1]) : 80;
    int rp = args.length > 2 ? Integer.parseInt(args[2]) : 554;
    CameraStandIn c = new CameraStandIn(args[0], hp, rp);
    try
    {
      c.start();
      System.out.println("camera stand-in on " + args[0] + " http " + hp + " rtsp " + rp);
      BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
      String l;
      while ((l = r.readLine()) != null && !l.trim().equals("quit"))
      {
        l = l.trim();
        System.out.println(l.matches("motion (start|stop)") ? "sent " + c.motion(l.endsWith("start"))
          + " event message(s)" : "commands: motion start | motion stop | quit");
      }
      if (l == null)
      {
        Thread.sleep(Long.MAX_VALUE); // stdin closed: serve until killed
      }
    }
    catch (IOException | InterruptedException e)
    {
      System.err.println("camera stand-in: " + e);
    }
    c.close();
  }

  private interface Handler
  {
    void handle(Socket s) throws IOException;
  }

  private void listen(InetAddress a, int port, Handler h) throws IOException
  {
    ServerSocket ss = new ServerSocket();
    open.add(ss);
    ss.setReuseAddress(true);
    ss.bind(new InetSocketAddress(a, port));
    daemon(() ->
    {
      while (!closed && !ss.isClosed())
      {
        try
        {
          Socket s = ss.accept();
          open.add(s);
          daemon(() ->
          {
            try
            {
              h.handle(s);
            }
            catch (IOException | RuntimeException e)
            {
              // the client went away
            }
            finally
            {
              quiet(s);
              open.remove(s);
            }
          });
        }
        catch (IOException e)
        {
          // closed, or a failed accept
        }
      }
    });
  }

  private void http(Socket s) throws IOException
  {
    InputStream in = new BufferedInputStream(s.getInputStream());
    OutputStream out = new BufferedOutputStream(s.getOutputStream());
    String line = readLine(in);
    for (String h = line; h != null && !h.isEmpty(); )
    {
      h = readLine(in);
    }
    String[] p = line == null ? new String[0] : line.split(" ");
    String target = p.length > 1 ? p[1] : "/";
    int q = target.indexOf('?');
    String path = q < 0 ? target : target.substring(0, q);
    String query = q < 0 ? "" : target.substring(q + 1);
    Map<String, String> a = query(query);
    // Neither the method nor any Authorization header is checked, so every request is answered
    // without credentials, whereas a real Axis camera asks for them on its CGI requests.
    switch (path)
    {
      // The reply is this machine's current local time, and any action or other argument is
      // ignored; on a real camera date.cgi takes an action such as get or set.
      case "/axis-cgi/admin/date.cgi":
        text(out, "200 OK", new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()) + "\n");
        break;
      case "/axis-cgi/admin/param.cgi":
        text(out, "200 OK", param(a));
        break;
      case "/axis-cgi/com/ptzconfig.cgi":
        String name = a.get("setserverpresetname");
        if (name != null)
        {
          presets.add(name);
        }
        // fall through
      case "/axis-cgi/com/ptz.cgi":
        lastPtz = query;
        write(out, "HTTP/1.0 204 No Content\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
        break;
      case "/axis-cgi/mjpg/video.cgi":
        lastVideo = query;
        mjpeg(out, a);
        break;
      default:
        text(out, "404 Not Found", "Not found\n");
    }
    out.flush();
  }

  private String param(Map<String, String> a)
  {
    String action = a.getOrDefault("action", "");
    String g = a.getOrDefault("group", "");
    if (action.equals("list"))
    {
      StringBuilder b = new StringBuilder();
      String r = Arrays.stream(root(g).split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining("[^.]+"));
      Pattern pattern = Pattern.compile(r + "(\\..*)?");
      snapshot().forEach((k, v) -> b.append(pattern.matcher(k).matches() ? k + "=" + v + "\n" : ""));
      return b.length() > 0 ? b.toString() : "# Error: Error -1 getting param in group '" + g + "'\n";
    }
    if (action.equals("add"))
    {
      String group = root(g) + ".";
      String x = null;
      Map<String, String> fields = new LinkedHashMap<>();
      for (Map.Entry<String, String> e : a.entrySet())
      {
        String k = root(e.getKey());
        String rest = k.startsWith(group) ? k.substring(group.length()) : "";
        int d = rest.indexOf('.');
        if (d > 0 && d < rest.length() - 1 && (x == null || x.equals(rest.substring(0, d))))
        {
          x = rest.substring(0, d);
          fields.put(rest.substring(d + 1), e.getValue());
        }
      }
      if (x == null)
      {
        return "# Error: Error adding group '" + g + "'\n";
      }
      if ("event".equals(a.get("template")))
      {
        fields.putIfAbsent("Enabled", "no");
        fields.putIfAbsent("SWInput", "");
      }
      synchronized (params)
      {
        int n = 0;
        while (used(group + x + n + "."))
        {
          n++;
        }
        for (Map.Entry<String, String> f : fields.entrySet())
        {
          params.put(group + x + n + "." + f.getKey(), f.getValue());
        }
        return x + n + " OK\n";
      }
    }
    if (action.equals("update"))
    {
      StringBuilder err = new StringBuilder();
      a.remove("action");
      for (Map.Entry<String, String> e : a.entrySet())
      {
        if (params.replace(root(e.getKey()), e.getValue()) == null)
        {
          err.append("# Error: Error setting '" + e.getKey() + "' to '" + e.getValue() + "'!\n");
        }
      }
      return err.length() > 0 ? err.toString() : "OK\n";
    }
    return "# Error: Unknown action '" + action + "'\n";
  }

  private boolean used(String prefix)
  {
    return params.keySet().stream().anyMatch(k -> k.startsWith(prefix));
  }

  private void mjpeg(OutputStream out, Map<String, String> a) throws IOException
  {
    String f = a.getOrDefault("fps", "10").trim();
    // Only fps is read. Resolution, compression and the other video.cgi arguments reach only
    // lastVideoQuery and change no frame, unlike a real camera.
    int fps = f.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(f)) : 10;
    write(out, "HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace;boundary=myboundary\r\n"
      + "Connection: close\r\n\r\n");
    long next = System.currentTimeMillis();
    while (!closed)
    {
      // Each part holds no picture data, only marker bytes and the optional time comment, unlike
      // the full JPEG images a real camera sends.
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      b.writeBytes(bytes(0xFF, 0xD8));
      if (comment)
      {
        long utc = System.currentTimeMillis() / 10 * 10;
        long local = utc + TimeZone.getDefault().getOffset(utc);
        long sec = local / 1000;
        b.writeBytes(bytes(0xFF, 0xFE, 0, 9, 0x0A, 0x01, (int) (sec >> 24), (int) (sec >> 16), (int) (sec >> 8),
          (int) sec, (int) (local % 1000 / 10)));
        frameMillis.add(utc);
      }
      b.writeBytes(bytes(0xFF, 0xDB, 0, 4, 0, 0, 0xFF, 0xD9));
      write(out, "--myboundary\r\nContent-Type: image/jpeg\r\nContent-Length: " + b.size() + "\r\n\r\n");
      b.writeTo(out);
      write(out, "\r\n");
      out.flush();
      next += 1000 / fps;
      pause(next - System.currentTimeMillis());
    }
  }

  private void rtsp(Socket s) throws IOException
  {
    InputStream in = new BufferedInputStream(s.getInputStream());
    OutputStream out = new BufferedOutputStream(s.getOutputStream());
    String session = Long.toHexString(0x10000000L + random.nextInt(0x70000000));
    Object[] playing = {null}; // token of the running stream, guarded by out
    boolean h264 = true;
    int channel = 0;
    for (String line = requestLine(in); line != null; line = requestLine(in))
    {
      Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in))
      {
        int c = l.indexOf(':');
        h.put(c < 0 ? l : l.substring(0, c).trim(), c < 0 ? "" : l.substring(c + 1).trim());
      }
      in.skipNBytes(Integer.parseInt(h.getOrDefault("Content-Length", "0")));
      String[] p = line.split(" ");
      String url = p.length > 1 ? p[1] : "";
      String status = "200 OK", extra = "", body = "";
      switch (p[0])
      {
        case "OPTIONS":
          extra = "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n";
          break;
        case "DESCRIBE":
          int q = url.indexOf('?');
          lastRtsp = q < 0 ? "" : url.substring(q + 1);
          String codec = query(lastRtsp).getOrDefault("videocodec", "").toLowerCase(Locale.ROOT);
          if (codec.equals("h264") || codec.equals("mpeg4"))
          {
            h264 = codec.equals("h264");
            body = sdp(h264);
            extra = "Content-Type: application/sdp\r\nContent-Base: " + (q < 0 ? url : url.substring(0, q)) + "/\r\n";
          }
          else
          {
            status = "415 Unsupported Media Type";
          }
          break;
        case "SETUP":
          String t = h.getOrDefault("Transport", "");
          Matcher m = Pattern.compile("interleaved=(\\d+)").matcher(t);
          channel = m.find() ? Integer.parseInt(m.group(1)) : 0;
          // Only RTP interleaved on the RTSP TCP connection is accepted. A real Axis camera also
          // streams RTP over UDP, which gets 461 here.
          status = t.contains("RTP/AVP/TCP") ? status : "461 Unsupported Transport";
          extra = "Transport: " + t + "\r\nSession: " + session + ";timeout=60\r\n";
          break;
        case "PLAY":
        case "TEARDOWN":
        case "GET_PARAMETER":
        case "SET_PARAMETER":
          extra = "Session: " + session + "\r\n";
          break;
        default:
          status = "501 Not Implemented";
      }
      synchronized (out)
      {
        if (p[0].equals("TEARDOWN"))
        {
          playing[0] = null;
        }
        byte[] sdp = body.getBytes(StandardCharsets.UTF_8);
        write(out, "RTSP/1.0 " + status + "\r\nCSeq: " + h.getOrDefault("CSeq", "0") + "\r\n" + extra
          + (sdp.length > 0 ? "Content-Length: " + sdp.length + "\r\n" : "") + "\r\n");
        out.write(sdp);
        out.flush();
        if (p[0].equals("PLAY") && playing[0] == null)
        {
          Object token = new Object();
          playing[0] = token;
          boolean avc = h264;
          int ch = channel;
          daemon(() -> stream(out, playing, token, avc, ch));
        }
      }
    }
  }

  private String sdp(boolean h264)
  {
    String b64 = Base64.getEncoder().encodeToString(SPS) + "," + Base64.getEncoder().encodeToString(PPS);
    return "v=0\r\no=- " + System.currentTimeMillis() + " 1 IN IP4 " + address + "\r\ns=Camera stand-in\r\n"
      + "c=IN IP4 " + address + "\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\n"
      + (h264 ? "a=rtpmap:96 H264/90000\r\na=fmtp:96 packetization-mode=1; profile-level-id=420029; "
        + "sprop-parameter-sets=" + b64 + "\r\n"
        : "a=rtpmap:96 MP4V-ES/90000\r\na=fmtp:96 profile-level-id=1; config=000001B001\r\n")
      + "a=control:trackID=1\r\n";
  }

  private void stream(OutputStream out, Object[] playing, Object token, boolean h264, int ch)
  {
    int seq = random.nextInt(0x10000);
    int ts = random.nextInt();
    long next = System.currentTimeMillis();
    try
    {
      for (int n = 0; !closed; n++)
      {
        // H.264: in-band SPS and PPS, then the picture in two slices; MPEG4: one whole frame
        List<byte[]> units = h264 ? List.of(SPS, PPS, unit(n, 1601, 0x65), unit(n + 1, 1400, 0x65))
          : List.of(unit(n, 2004, 0, 0, 1, 0xB6));
        synchronized (frames)
        {
          frames.addAll(units);
          frames.subList(0, Math.max(0, frames.size() - 100)).clear();
        }
        for (int i = emptyPackets; i > 0; i--)
        {
          packet(out, playing, token, ch, seq++, ts, false, new byte[0]);
        }
        for (int u = 0; u < units.size(); u++)
        {
          byte[] nal = units.get(u);
          boolean lastUnit = u == units.size() - 1;
          if (!h264 || nal.length <= 1200)
          {
            packet(out, playing, token, ch, seq++, ts, lastUnit, nal);
            continue;
          }
          for (int off = 1; off < nal.length; off += 1200)
          {
            int len = Math.min(1200, nal.length - off);
            boolean last = off + len == nal.length;
            byte[] fu = new byte[len + 2];
            fu[0] = (byte) ((nal[0] & 0xE0) | 28);
            fu[1] = (byte) ((off == 1 ? 0x80 : 0) | (last ? 0x40 : 0) | (nal[0] & 0x1F));
            System.arraycopy(nal, off, fu, 2, len);
            packet(out, playing, token, ch, seq++, ts, lastUnit && last, fu);
          }
        }
        ts += 90000 / 10;
        next += 100;
        pause(next - System.currentTimeMillis());
      }
    }
    catch (IOException e)
    {
      // stopped, or the client went away
    }
  }

  private void packet(OutputStream out, Object[] playing, Object token, int ch, int seq, int ts, boolean marker,
    byte[] payload) throws IOException
  {
    synchronized (out)
    {
      if (playing[0] != token || closed)
      {
        throw new EOFException("stopped");
      }
      int len = 12 + payload.length;
      out.write(bytes('$', ch, len >> 8, len, 0x80, (marker ? 0x80 : 0) | 96, seq >> 8, seq, ts >> 24, ts >> 16,
        ts >> 8, ts, 0x5C, 0xA3, 0xE7, 0xA1));
      out.write(payload);
      out.flush();
    }
  }

  private Map<String, String> snapshot()
  {
    synchronized (params)
    {
      return new LinkedHashMap<>(params);
    }
  }

  private static String root(String name)
  {
    return name.equals("root") || name.startsWith("root.") ? name : "root." + name;
  }

  private static Map<String, String> query(String query)
  {
    Map<String, String> m = new LinkedHashMap<>();
    for (String part : query.split("&"))
    {
      int e = part.indexOf('=');
      if (!part.isEmpty())
      {
        m.put(decode(e < 0 ? part : part.substring(0, e)), e < 0 ? "" : decode(part.substring(e + 1)));
      }
    }
    return m;
  }

  private static String decode(String s)
  {
    try
    {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
    catch (IllegalArgumentException e)
    {
      return s.replace('+', ' ');
    }
  }

  private static String requestLine(InputStream in) throws IOException
  {
    int c = in.read();
    while (c == '$' || c == '\r' || c == '\n')
    {
      if (c == '$')
      {
        in.read();
        in.skipNBytes(in.read() << 8 | in.read());
      }
      c = in.read();
    }
    String l = readLine(in);
    return c < 0 ? null : (char) c + (l == null ? "" : l);
  }

  private static String readLine(InputStream in) throws IOException
  {
    StringBuilder b = new StringBuilder();
    int c;
    while ((c = in.read()) >= 0 && c != '\n')
    {
      if (c != '\r')
      {
        b.append((char) c);
      }
    }
    return c < 0 && b.length() == 0 ? null : b.toString();
  }

  private static void text(OutputStream out, String status, String body) throws IOException
  {
    byte[] b = body.getBytes(StandardCharsets.UTF_8);
    write(out, "HTTP/1.0 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + b.length
      + "\r\nConnection: close\r\n\r\n");
    out.write(b);
  }

  private static void write(OutputStream out, String s) throws IOException
  {
    out.write(s.getBytes(StandardCharsets.ISO_8859_1));
  }

  /** A NAL unit or MPEG4 frame of that length: the head, then bytes counting up from n. */
  private static byte[] unit(int n, int length, int... head)
  {
    byte[] u = new byte[length];
    for (int i = 0; i < length; i++)
    {
      u[i] = (byte) (i < head.length ? head[i] : n + i);
    }
    return u;
  }

  private static byte[] bytes(int... v)
  {
    byte[] b = new byte[v.length];
    for (int i = 0; i < v.length; i++)
    {
      b[i] = (byte) v[i];
    }
    return b;
  }

  private static void daemon(Runnable r)
  {
    Thread t = new Thread(r, "camera-stand-in");
    t.setDaemon(true);
    t.start();
  }

  private static void pause(long millis)
  {
    try
    {
      Thread.sleep(Math.max(0, millis));
    }
    catch (InterruptedException e)
    {
      // go on
    }
  }

  private static void quiet(Closeable c)
  {
    try
    {
      c.close();
    }
    catch (IOException e)
    {
      // nothing to do
    }
  }
}
