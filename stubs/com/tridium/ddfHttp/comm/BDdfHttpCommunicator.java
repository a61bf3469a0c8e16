// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BIDdfRequest;

/** A communicator whose transmitter speaks HTTP. */
public abstract class BDdfHttpCommunicator
  extends BDdfCommunicator
{
  /** The socket timeout of a request: its response timeout. */
  public int getSoTimeout(BIDdfRequest req) { return (int)req.getResponseTimeout().getMillis(); }
}
