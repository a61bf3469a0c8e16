/*
 * Declares a device folder subtype that adds nothing to its video folder base except its own
 * registered Type.
 */
package com.tridium.axisVideo;

import com.tridium.ddfVideo.BDdfVideoDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoDeviceFolder
    extends BDdfVideoDeviceFolder
{
  public Type getType() { return TYPE; }
  /**
   * Loaded once for the class, so getType reports this subtype rather than the base folder's type.
   */
  public static final Type TYPE = Sys.loadType(BAxisVideoDeviceFolder.class);
}
