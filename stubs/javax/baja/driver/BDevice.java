// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

/** A device under a network; a ping tells whether it answers. */
public class BDevice
  extends BComponent
{
  /** The network this device is under, through any folders. */
  public BDeviceNetwork getNetwork()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
    return null;
  }

  /** The device answered: status ok, no fault cause. */
  public void pingOk()
  {
    status = BStatus.ok;
    faultCause = "";
  }

  /** The device did not answer: status down, with the cause. */
  public void pingFail(String cause)
  {
    status = BStatus.down;
    faultCause = cause;
  }

  public BStatus getStatus() { return status; }
  public String getFaultCause() { return faultCause; }

  private volatile BStatus status = BStatus.ok;
  private volatile String faultCause = "";
}
