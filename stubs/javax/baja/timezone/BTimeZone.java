// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.timezone;

import java.util.TimeZone;

import javax.baja.sys.BSimple;

/** A time zone. */
public final class BTimeZone
  extends BSimple
{
  public static final BTimeZone GMT = new BTimeZone(TimeZone.getTimeZone("GMT"));
  private BTimeZone(TimeZone tz) { this.tz = tz; }
  public TimeZone getJavaTimeZone() { return tz; }
  private final TimeZone tz;
}
