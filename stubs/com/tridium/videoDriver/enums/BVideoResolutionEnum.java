// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Stream resolution levels. */
public final class BVideoResolutionEnum
  extends BFrozenEnum
{
  public static final BVideoResolutionEnum low = new BVideoResolutionEnum(0, "low");
  public static final BVideoResolutionEnum medium = new BVideoResolutionEnum(1, "medium");
  public static final BVideoResolutionEnum high = new BVideoResolutionEnum(2, "high");

  private BVideoResolutionEnum(int ordinal, String tag) { super(ordinal, tag); }
}
