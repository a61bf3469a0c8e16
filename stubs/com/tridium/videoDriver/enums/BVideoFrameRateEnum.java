// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Stream frame-rate levels. */
public final class BVideoFrameRateEnum
  extends BFrozenEnum
{
  public static final BVideoFrameRateEnum none = new BVideoFrameRateEnum(0, "none");
  public static final BVideoFrameRateEnum low = new BVideoFrameRateEnum(1, "low");
  public static final BVideoFrameRateEnum medium = new BVideoFrameRateEnum(2, "medium");
  public static final BVideoFrameRateEnum high = new BVideoFrameRateEnum(3, "high");

  private BVideoFrameRateEnum(int ordinal, String tag) { super(ordinal, tag); }
}
