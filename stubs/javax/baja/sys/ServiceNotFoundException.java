// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** No running service of the asked type. */
public class ServiceNotFoundException
  extends BajaRuntimeException
{
  public ServiceNotFoundException(String msg) { super(msg); }
}
