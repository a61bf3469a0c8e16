// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.platform.tcpip;

/** The host a platform ping goes to. */
public class BPingArgs
{
  public BPingArgs(String host) { this.host = host; }
  public String getHost() { return host; }
  private final String host;
}
