// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.comm.req;

import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddfVideo.camera.BDdfVideoCamera;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoStream;

/** Opens a camera's live stream. */
public abstract class BDdfVideoStreamRequest
  extends BDdfRequest
{
  public BDdfVideoCamera getVideoSource() { return videoSource; }
  public void setVideoSource(BDdfVideoCamera v) { videoSource = v; }
  public BPlaybackParams getPlaybackParams() { return playbackParams; }
  public void setPlaybackParams(BPlaybackParams v) { playbackParams = v; }

  /** The stream, once the request is answered. */
  public IVideoStream makeVideoStream() { return null; }

  private BDdfVideoCamera videoSource;
  private BPlaybackParams playbackParams;
}
