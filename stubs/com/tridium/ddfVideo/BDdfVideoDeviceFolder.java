// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo;

import javax.baja.driver.BDeviceFolder;

/** A folder of video cameras. */
public class BDdfVideoDeviceFolder
  extends BDeviceFolder
{
}
