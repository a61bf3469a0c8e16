// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.rsp;

/** The received frame is no valid answer. */
public class DdfResponseException
  extends Exception
{
  public DdfResponseException(String msg) { super(msg); }
}
