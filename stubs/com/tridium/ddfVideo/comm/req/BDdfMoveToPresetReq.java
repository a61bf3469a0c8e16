// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.comm.req;

import com.tridium.ddf.comm.req.BDdfRequest;

import javax.baja.sys.BValue;

/** A preset request; the position is the action's argument. */
public abstract class BDdfMoveToPresetReq
  extends BDdfRequest
{
  public BValue getPosition() { return position; }
  public void setPosition(BValue v) { position = v; }

  private BValue position;
}
