// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.identify;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** What a camera supports, kept with its ping parameters. */
public class BDdfVideoCameraInfo
  extends BStruct
{
  public static final Property supportsFocus = newProperty(0, true, null);
  public void setSupportsFocus(boolean v) { setBoolean(supportsFocus, v, null); }

  public static final Property supportsIris = newProperty(0, true, null);
  public void setSupportsIris(boolean v) { setBoolean(supportsIris, v, null); }

  public static final Property supportsMoveToPreset = newProperty(0, true, null);
  public void setSupportsMoveToPreset(boolean v) { setBoolean(supportsMoveToPreset, v, null); }

  public static final Property supportsPanTilt = newProperty(0, true, null);
  public void setSupportsPanTilt(boolean v) { setBoolean(supportsPanTilt, v, null); }

  public static final Property supportsStorePreset = newProperty(0, true, null);
  public void setSupportsStorePreset(boolean v) { setBoolean(supportsStorePreset, v, null); }

  public static final Property supportsZoom = newProperty(0, true, null);
  public void setSupportsZoom(boolean v) { setBoolean(supportsZoom, v, null); }
}
