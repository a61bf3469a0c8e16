// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream.decoder;

import com.tridium.videoDriver.videoStream.IVideoStream;

/** Turns a stream into frames. */
public interface IVideoDecoder
{
  void open(IVideoStream stream) throws Exception;
  VidFrame readFrame() throws Exception;
}
