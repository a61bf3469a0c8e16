// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.event;

import javax.baja.util.BFolder;

/** A folder of event points. */
public class BDdfVideoEventFolder
  extends BFolder
{
}
