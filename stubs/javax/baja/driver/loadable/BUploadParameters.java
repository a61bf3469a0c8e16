// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.driver.loadable;

import javax.baja.sys.BStruct;

/** Parameters of the upload action. */
public class BUploadParameters
  extends BStruct
{
}
