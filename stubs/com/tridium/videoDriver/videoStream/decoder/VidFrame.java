// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;

/** One frame: its time and its bytes. */
public class VidFrame
{
  public BAbsTime timeIndex;
  public ByteBuffer rawData;
}
