// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Kinds of video event a point reports. */
public final class BVideoEventTypesEnum
  extends BFrozenEnum
{
  public static final BVideoEventTypesEnum motionStarted = new BVideoEventTypesEnum(0, "motionStarted");
  public static final BVideoEventTypesEnum motionStopped = new BVideoEventTypesEnum(1, "motionStopped");
  public static final BVideoEventTypesEnum customEvent = new BVideoEventTypesEnum(2, "customEvent");

  private BVideoEventTypesEnum(int ordinal, String tag) { super(ordinal, tag); }
}
