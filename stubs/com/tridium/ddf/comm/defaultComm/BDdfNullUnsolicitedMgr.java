// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.defaultComm;

/** Ignores unsolicited frames. */
public class BDdfNullUnsolicitedMgr
  extends BDdfUnsolicitedMgr
{
}
