// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream.decoder;

import com.tridium.videoDriver.videoStream.IVideoStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;

/**
 * Splits a multipart MJPEG stream into JPEG frames, timed when received; each comment (COM)
 * segment goes to processJpegComment. No image decoding.
 */
public class GenericMjpegDecoder
  implements IVideoDecoder
{
  public void open(IVideoStream stream)
  {
    in = new BufferedInputStream(stream.getInputStream());
  }

  public VidFrame readFrame() throws IOException
  {
    String line;
    do line = readLine(); while (!line.startsWith("--"));
    int length = -1;
    while (!(line = readLine()).isEmpty())
      if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
    if (length < 0) throw new IOException("Part without Content-Length");
    byte[] jpeg = in.readNBytes(length);
    if (jpeg.length < length) throw new EOFException();
    VidFrame frame = new VidFrame();
    frame.timeIndex = BAbsTime.now();
    frame.rawData = new ByteBuffer(jpeg);
    for (int i = 2; i + 4 <= jpeg.length && (jpeg[i] & 0xff) == 0xff; )
    {
      int marker = jpeg[i + 1] & 0xff;
      if (marker == 0xd9 || marker == 0xda) break;
      int segment = ((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff);
      if (marker == 0xfe) processJpegComment(frame, jpeg, i + 4, segment - 2);
      i += 2 + segment;
    }
    return frame;
  }

  /** A comment segment of the frame's JPEG; the base keeps the frame's time. */
  protected void processJpegComment(VidFrame frame, byte[] comment, int off, int length)
  {
  }

  private String readLine() throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int c = in.read(); c != '\n'; c = in.read())
    {
      if (c == -1) throw new EOFException();
      if (c != '\r') line.write(c);
    }
    return line.toString();
  }

  private InputStream in;
}
