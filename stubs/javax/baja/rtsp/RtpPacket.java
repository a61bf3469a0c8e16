// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.rtsp;

import java.util.Arrays;

/** One RTP packet: its payload and marker bit. */
public class RtpPacket
{
  public RtpPacket(byte[] data)
  {
    int start = 12 + 4 * (data[0] & 0x0f);
    marker = (data[1] & 0x80) != 0;
    seq = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    payload = Arrays.copyOfRange(data, Math.min(start, data.length), data.length);
    pay_length = payload.length;
  }

  public byte[] payload;
  public int pay_length;
  public boolean marker;
  public int seq;
}
