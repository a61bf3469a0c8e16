// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.nre.util;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/** A growable byte array with a write end and a read position. */
public final class ByteBuffer
{
  public ByteBuffer() { this(new byte[0]); }

  public ByteBuffer(byte[] bytes)
  {
    buf = bytes;
    count = bytes.length;
  }

  public void reset() { count = 0; pos = 0; }
  public void write(byte[] b) { write(b, 0, b.length); }

  public void write(byte[] b, int off, int len)
  {
    if (count + len > buf.length) buf = Arrays.copyOf(buf, Math.max(count + len, buf.length * 2));
    System.arraycopy(b, off, buf, count, len);
    count += len;
  }

  public void writeByte(int b) { write(new byte[] { (byte)b }); }
  public void seek(int pos) { this.pos = pos; }

  public int read() throws IOException
  {
    if (pos >= count) throw new EOFException();
    return buf[pos++] & 0xff;
  }

  public int readInt() throws IOException
  {
    return (read() << 24) | (read() << 16) | (read() << 8) | read();
  }

  public int size() { return count; }
  public byte[] toByteArray() { return Arrays.copyOf(buf, count); }

  private byte[] buf;
  private int count;
  private int pos;
}
