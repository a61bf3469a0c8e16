// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm;

/** A received frame holding the bytes of a response. */
public class DdfDataFrame
  implements IDdfDataFrame
{
  public DdfDataFrame(byte[] bytes) { this.bytes = bytes; }
  public byte[] getFrameBytes() { return bytes; }
  private final byte[] bytes;
}
