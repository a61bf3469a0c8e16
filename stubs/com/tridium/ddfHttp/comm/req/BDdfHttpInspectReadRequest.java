// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfHttp.comm.req;

import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddfHttp.identify.BDdfHttpInspectDeviceId;
import com.tridium.ddfHttp.identify.BDdfHttpInspectReadParams;

/** Reads a page: its URL is the device id's url joined with the read parameters' url. */
public abstract class BDdfHttpInspectReadRequest
  extends BDdfRequest
{
  public BDdfHttpInspectReadParams getReadParameters() { return readParameters; }
  public void setReadParameters(BDdfHttpInspectReadParams p) { readParameters = p; }

  /** The URL, kept in urlAddress. */
  public byte[] toByteArray()
  {
    String base = ((BDdfHttpInspectDeviceId)getDeviceId()).getUrl();
    String rel = readParameters.getUrl();
    urlAddress = base.endsWith("/") || rel.startsWith("/") ? base + rel : base + "/" + rel;
    return urlAddress.getBytes();
  }

  protected String urlAddress;
  private BDdfHttpInspectReadParams readParameters;
}
