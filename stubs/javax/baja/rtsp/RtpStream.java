// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.rtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The RTP packets interleaved in an RTSP connection (channel 0), with their statistics. */
public class RtpStream
  extends InputStream
{
  public RtpStream(RtspSession session, InputStream in)
  {
    this.session = session;
    this.in = in;
  }

  /** The next RTP packet, null at the end of the stream. */
  public RtpPacket readPacket() throws IOException
  {
    while (true)
    {
      int c = in.read();
      if (c == -1) return null;
      if (c != '$') continue;
      int channel = in.read();
      int length = (in.read() << 8) | in.read();
      byte[] data = in.readNBytes(length);
      if (data.length < length) return null;
      if (channel != 0 || length < 12) continue;
      RtpPacket p = new RtpPacket(data);
      if (packets > 0 && p.seq != ((lastSeq + 1) & 0xffff)) lost += (p.seq - lastSeq - 1) & 0xffff;
      lastSeq = p.seq;
      packets++;
      bytes += length;
      if (p.marker) frames++;
      return p;
    }
  }

  /** The payloads of the packets up to the next marker. */
  public byte[] readFrame() throws IOException
  {
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    for (RtpPacket p = readPacket(); p != null; p = readPacket())
    {
      frame.write(p.payload, 0, p.pay_length);
      if (p.marker) break;
    }
    return frame.toByteArray();
  }

  public int read() throws IOException { return in.read(); }

  public String getBandwidth()
  {
    double seconds = Math.max(1, System.currentTimeMillis() - start) / 1000.0;
    return String.format("%.1f kbit/s", bytes * 8 / seconds / 1000);
  }

  public int getFrameCount() { return frames; }
  public int getPacketCount() { return packets; }
  public int getPacketLoss() { return packets + lost == 0 ? 0 : (int)(100L * lost / (packets + lost)); }
  public int numPacketLost() { return lost; }
  public int getPort() { return session.getPort(); }
  public int getUdpBufferSize() { return 64 * 1024; }

  public RtspSession session;
  private final InputStream in;
  private final long start = System.currentTimeMillis();
  private int packets;
  private int frames;
  private int lost;
  private int lastSeq;
  private long bytes;
}
