// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Stream compression levels. */
public final class BVideoCompressionEnum
  extends BFrozenEnum
{
  public static final BVideoCompressionEnum none = new BVideoCompressionEnum(0, "none");
  public static final BVideoCompressionEnum low = new BVideoCompressionEnum(1, "low");
  public static final BVideoCompressionEnum medium = new BVideoCompressionEnum(2, "medium");
  public static final BVideoCompressionEnum high = new BVideoCompressionEnum(3, "high");

  private BVideoCompressionEnum(int ordinal, String tag) { super(ordinal, tag); }
}
