// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A string control point. */
public class BStringPoint
  extends BControlPoint
{
  public static final Type TYPE = Sys.loadType(BStringPoint.class);
}
