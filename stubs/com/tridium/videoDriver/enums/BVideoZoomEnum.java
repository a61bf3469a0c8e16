// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Zoom moves. */
public final class BVideoZoomEnum
  extends BFrozenEnum
{
  public static final BVideoZoomEnum none = new BVideoZoomEnum(0, "none");
  public static final BVideoZoomEnum reset = new BVideoZoomEnum(1, "reset");
  public static final BVideoZoomEnum zoomInSlow = new BVideoZoomEnum(2, "zoomInSlow");
  public static final BVideoZoomEnum zoomInMedium = new BVideoZoomEnum(3, "zoomInMedium");
  public static final BVideoZoomEnum zoomInFast = new BVideoZoomEnum(4, "zoomInFast");
  public static final BVideoZoomEnum zoomOutSlow = new BVideoZoomEnum(5, "zoomOutSlow");
  public static final BVideoZoomEnum zoomOutMedium = new BVideoZoomEnum(6, "zoomOutMedium");
  public static final BVideoZoomEnum zoomOutFast = new BVideoZoomEnum(7, "zoomOutFast");

  private BVideoZoomEnum(int ordinal, String tag) { super(ordinal, tag); }
}
