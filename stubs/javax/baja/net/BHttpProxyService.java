// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.net;

import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbstractService;

/** The station's HTTP proxy settings; the stand-in station uses none. */
public class BHttpProxyService
  extends BAbstractService
{
  public static final Log log = Log.getLog("net.httpProxy");

  public BStatus getStatus() { return status; }
  public void setStatus(BStatus s) { status = s; }
  public void setFaultCause(String s) { faultCause = s; }

  private BStatus status = BStatus.ok;
  private String faultCause = "";
}
