// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.control;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A control point; its proxy extension ties it to a driver. */
public class BControlPoint
  extends BComponent
{
  public static final Property proxyExt = newProperty(0, new BComponent(), null);
  public BComponent getProxyExt() { return (BComponent)get(proxyExt); }
  public void setProxyExt(BComponent v) { set(proxyExt, v, null); }

  public static final Type TYPE = Sys.loadType(BControlPoint.class);
}
