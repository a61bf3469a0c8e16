// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

/** A duration. */
public final class BRelTime
  extends BSimple
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }
  public static BRelTime makeSeconds(int seconds) { return new BRelTime(seconds * 1000L); }
  private BRelTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public String toString() { return millis + "ms"; }
  private final long millis;
}
