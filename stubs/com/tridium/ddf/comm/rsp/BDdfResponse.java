// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.BComponent;

/** A plain answer. */
public class BDdfResponse
  extends BComponent
  implements BIDdfResponse
{
}
