// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfRtsp.comm;

/** A communicator that can open RTSP sessions: where the camera's RTSP server listens. */
public interface BIDdfRtspCommunicator
{
  String getHostName();
  int getControlPort();
}
