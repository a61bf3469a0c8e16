// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.driver;

import javax.baja.util.BFolder;

/** A folder of devices under a network. */
public class BDeviceFolder
  extends BFolder
{
}
