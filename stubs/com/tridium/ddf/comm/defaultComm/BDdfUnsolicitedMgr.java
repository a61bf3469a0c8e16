// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.defaultComm;

import javax.baja.sys.BComponent;

/** Handles frames the device sends unasked. */
public class BDdfUnsolicitedMgr
  extends BComponent
{
}
