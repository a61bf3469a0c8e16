// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.req;

/** A request that only asks whether the device answers. */
public abstract class BDdfPingRequest
  extends BDdfRequest
{
}
