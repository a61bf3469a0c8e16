// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.identify;

import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.sys.Property;

/** Where a value sits in a page: a regular expression and its group. */
public class BDdfHttpInspectPointId
  extends BDdfIdParams
{
  public static final Property regExp = newProperty(0, "", null);
  public String getRegExp() { return getString(regExp); }
  public void setRegExp(String v) { setString(regExp, v, null); }

  public static final Property regExpGroup = newProperty(0, 0, null);
  public int getRegExpGroup() { return getInt(regExpGroup); }
  public void setRegExpGroup(int v) { setInt(regExpGroup, v, null); }
}
