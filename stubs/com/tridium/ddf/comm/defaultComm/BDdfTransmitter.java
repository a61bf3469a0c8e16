// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.defaultComm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BIDdfRequest;

import javax.baja.sys.BComponent;

/** Sends a request to the device and gives back the frame that answers it. */
public abstract class BDdfTransmitter
  extends BComponent
{
  public abstract IDdfDataFrame transmit(BIDdfRequest req) throws Exception;
}
