// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.identify;

import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.Property;

/** A video camera's device id, with its description. */
public class BDdfVideoDeviceId
  extends BDdfIdParams
{
  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }
}
