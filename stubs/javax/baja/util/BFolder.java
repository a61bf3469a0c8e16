// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.util;

import javax.baja.sys.BComponent;

/** A plain folder of components. */
public class BFolder
  extends BComponent
{
}
