// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.comm.req;

import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import javax.baja.sys.BComponent;

/** A pan/tilt move of a camera. */
public abstract class BDdfPanTiltReq
  extends BDdfRequest
{
  public BVideoPanTiltEnum getPanTiltAction() { return panTiltAction; }
  public void setPanTiltAction(BVideoPanTiltEnum v) { panTiltAction = v; }
  public BComponent getVideoComponent() { return videoComponent; }
  public void setVideoComponent(BComponent v) { videoComponent = v; }

  private BVideoPanTiltEnum panTiltAction;
  private BComponent videoComponent;
}
