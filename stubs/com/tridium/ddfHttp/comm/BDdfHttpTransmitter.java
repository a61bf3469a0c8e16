// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.defaultComm.BDdfTransmitter;
import com.tridium.ddf.comm.req.BIDdfRequest;

/** Sends each request as an HTTP GET through a helper made for it. */
public class BDdfHttpTransmitter
  extends BDdfTransmitter
{
  protected DdfHttpHelper makeHttpHelper() { return new DdfHttpHelper(this); }

  public IDdfDataFrame transmit(BIDdfRequest req) throws Exception
  {
    return makeHttpHelper().send(req);
  }
}
