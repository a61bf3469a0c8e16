// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.comm.req;

import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.sys.BComponent;

/** A zoom move of a camera. */
public abstract class BDdfZoomReq
  extends BDdfRequest
{
  public BVideoZoomEnum getZoomAction() { return zoomAction; }
  public void setZoomAction(BVideoZoomEnum v) { zoomAction = v; }
  public BComponent getVideoComponent() { return videoComponent; }
  public void setVideoComponent(BComponent v) { videoComponent = v; }

  private BVideoZoomEnum zoomAction;
  private BComponent videoComponent;
}
