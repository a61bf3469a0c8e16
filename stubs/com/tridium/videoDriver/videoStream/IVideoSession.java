// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

/** A viewer's open stream with its decoder. */
public interface IVideoSession
{
  IVideoDecoder getDecoder();
  VidFrame readFrame() throws Exception;
  void close();
}
