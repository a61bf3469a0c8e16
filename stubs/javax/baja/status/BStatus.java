// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.status;

import javax.baja.sys.BSimple;

/** Status bits of a component or value. */
public final class BStatus
  extends BSimple
{
  public static final int FAULT = 2;
  public static final int DOWN = 4;
  public static final int STALE = 8;

  public static final BStatus ok = new BStatus(0);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus stale = new BStatus(STALE);

  public static BStatus make(int bits) { return new BStatus(bits); }

  /** The status with the fault bit set or cleared. */
  public static BStatus makeFault(BStatus s, boolean on) { return new BStatus(on ? s.bits | FAULT : s.bits & ~FAULT); }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean isOk() { return bits == 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }

  public String toString()
  {
    if (bits == 0) return "{ok}";
    return "{" + (isFault() ? "fault " : "") + (isDown() ? "down " : "") + (isStale() ? "stale " : "") + "}";
  }

  private final int bits;
}
