// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.util.Calendar;

import javax.baja.timezone.BTimeZone;

/** A point in time, in milliseconds since 1970 UTC. */
public final class BAbsTime
  extends BSimple
{
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis, BTimeZone tz)
  {
    Calendar c = Calendar.getInstance(tz.getJavaTimeZone());
    c.clear();
    c.set(year, month.getOrdinal(), day, hour, min, sec);
    c.set(Calendar.MILLISECOND, millis);
    return new BAbsTime(c.getTimeInMillis());
  }

  private BAbsTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public String toString() { return java.time.Instant.ofEpochMilli(millis).toString(); }
  private final long millis;
}
