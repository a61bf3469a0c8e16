// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Type;

/** A network of video cameras. */
public abstract class BDdfVideoNetwork
  extends BDeviceNetwork
{
  /** The camera type of the network. */
  public abstract Type getDeviceType();

  /** The device folder type of the network. */
  public abstract Type getDeviceFolderType();
}
