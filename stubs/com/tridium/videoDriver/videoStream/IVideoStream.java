// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.videoStream;

import java.io.IOException;
import java.io.InputStream;

/** The bytes of an open stream. */
public interface IVideoStream
{
  void closeVideoStream() throws IOException;
  InputStream getInputStream();
  BPlaybackParams getPlaybackParams();
}
