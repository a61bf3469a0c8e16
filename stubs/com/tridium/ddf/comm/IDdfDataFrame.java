// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm;

/** The bytes received for a request. */
public interface IDdfDataFrame
{
  byte[] getFrameBytes();
}
