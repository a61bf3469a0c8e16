// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A service: Sys.getService finds it while it runs. */
public abstract class BAbstractService
  extends BComponent
{
  public void started() throws Exception { Sys.SERVICES.add(this); }
  public void stopped() throws Exception { Sys.SERVICES.remove(this); }
}
