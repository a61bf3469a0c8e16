// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.poll;

import javax.baja.sys.BComponent;

/** Poll scheduler; this module polls nothing. */
public class BDdfPollScheduler
  extends BComponent
{
}
