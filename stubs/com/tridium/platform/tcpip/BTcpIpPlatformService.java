// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.platform.tcpip;

import java.io.IOException;
import java.net.InetAddress;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The platform's TCP/IP service: its ping throws when the host does not answer. */
public class BTcpIpPlatformService
  extends BAbstractService
{
  public static final Type TYPE = Sys.loadType(BTcpIpPlatformService.class);

  public void doPing(BPingArgs args)
  {
    try
    {
      if (!InetAddress.getByName(args.getHost()).isReachable(2000))
        throw new RuntimeException(args.getHost() + " does not answer");
    }
    catch (IOException e)
    {
      throw new RuntimeException(e.toString());
    }
  }
}
