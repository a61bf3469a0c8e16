// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfIp.comm;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** An IP address and port. */
public class BDdfIpAddressPort
  extends BStruct
{
  public static final Property ipAddress = newProperty(0, "", null);

  public InetAddress getInetAddress() throws UnknownHostException
  {
    return InetAddress.getByName(getString(ipAddress));
  }
}
