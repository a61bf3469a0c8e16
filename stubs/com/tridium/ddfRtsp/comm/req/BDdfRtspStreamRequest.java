// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfRtsp.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddfRtsp.comm.BIDdfRtspCommunicator;
import com.tridium.ddfVideo.comm.req.BDdfVideoStreamRequest;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoStream;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.rtsp.RtpStream;
import javax.baja.rtsp.RtspSession;

/** Opens a live stream by RTSP, asking for the request's parameter string. */
public abstract class BDdfRtspStreamRequest
  extends BDdfVideoStreamRequest
{
  /** The query of the stream URL. */
  public abstract String getParameterString();

  /** The parameter string; an RTSP stream is not sent as a transaction. */
  public byte[] toByteArray() { return getParameterString().getBytes(); }
  public BIDdfResponse processReceive(IDdfDataFrame frame) { return new BDdfResponse(); }

  /** Gets the stream after PLAY; true when the request consumed it itself. */
  public boolean processRtspStream(InputStream is) { return false; }

  /** Opens the session at the communicator's host and control port; its RTP is the stream. */
  public IVideoStream openRtspStream(BIDdfRtspCommunicator comm) throws IOException
  {
    RtspSession session = new RtspSession(comm.getHostName(), comm.getControlPort());
    InputStream in = session.play("rtsp://" + comm.getHostName() + ":" + comm.getControlPort() + "/media?" + getParameterString());
    if (processRtspStream(in)) throw new IOException("Stream taken by the request");
    RtpStream rtp = new RtpStream(session, in);
    BPlaybackParams params = getPlaybackParams();
    return new IVideoStream()
    {
      public void closeVideoStream() { session.close(); }
      public InputStream getInputStream() { return rtp; }
      public BPlaybackParams getPlaybackParams() { return params; }
    };
  }
}
