// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.req.util;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BIDdfRequest;

/** Request helpers. */
public final class DdfRequestUtil
{
  /** Returns once the request has its response, or has failed (its response then stays null). */
  public static void communicateSync(BDdfCommunicator communicator, BIDdfRequest req)
  {
    communicator.doCommunicate(req);
  }
}
