// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.identify;

import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.Property;

/** The page, relative to the device URL. */
public class BDdfHttpInspectReadParams
  extends BDdfIdParams
{
  public static final Property url = newProperty(0, "", null);
  public String getUrl() { return getString(url); }
  public void setUrl(String v) { setString(url, v, null); }
}
