// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf.identify;

import javax.baja.sys.BStruct;
import javax.baja.sys.Type;

/** Parameters that identify a device or point to the driver. */
public class BDdfIdParams
  extends BStruct
{
  /** The request type that pings the device, none here. */
  public Type getPingRequestType() { return null; }
}
