// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.rsp;

/** The answer to a request. */
public interface BIDdfResponse
{
}
