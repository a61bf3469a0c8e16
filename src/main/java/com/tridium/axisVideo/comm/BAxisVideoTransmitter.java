package com.tridium.axisVideo.comm;

import com.tridium.ddfHttp.comm.BDdfHttpTransmitter;
import com.tridium.ddfHttp.comm.DdfHttpHelper;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAxisVideoTransmitter is a transmitter for a network connection to a TCP/IP
 * based device.
 *
 */
public class BAxisVideoTransmitter
  extends BDdfHttpTransmitter
  
{
  public static final Type TYPE = Sys.loadType(BAxisVideoTransmitter.class);
  public Type getType() { return TYPE; }              

  /**
   * Supplies an AxisHttpHelper, so HTTP traffic for this transmitter goes through the
   * Axis-specific helper instead of the default one.
   */
  protected DdfHttpHelper makeHttpHelper()
  {
    return new AxisHttpHelper(this);
  }
}
