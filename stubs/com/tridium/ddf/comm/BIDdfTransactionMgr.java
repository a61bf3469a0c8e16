// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm;

import com.tridium.ddf.comm.req.BIDdfRequest;

/** Carries a request to its response. */
public interface BIDdfTransactionMgr
{
  void communicate(BIDdfRequest req);
}
