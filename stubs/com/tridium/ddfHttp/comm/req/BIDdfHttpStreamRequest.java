// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm.req;

import javax.baja.net.UrlConnection;

/** A request whose answer is a stream: it gets the open connection; true lets the host close it. */
public interface BIDdfHttpStreamRequest
{
  boolean processHttpStream(UrlConnection conn);
}
