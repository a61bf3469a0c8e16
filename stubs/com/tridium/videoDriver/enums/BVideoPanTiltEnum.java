// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;

/** Pan and tilt moves. */
public final class BVideoPanTiltEnum
  extends BFrozenEnum
{
  public static final BVideoPanTiltEnum none = new BVideoPanTiltEnum(0, "none");
  public static final BVideoPanTiltEnum panLeftSlow = new BVideoPanTiltEnum(1, "panLeftSlow");
  public static final BVideoPanTiltEnum panLeftMedium = new BVideoPanTiltEnum(2, "panLeftMedium");
  public static final BVideoPanTiltEnum panLeftFast = new BVideoPanTiltEnum(3, "panLeftFast");
  public static final BVideoPanTiltEnum panRightSlow = new BVideoPanTiltEnum(4, "panRightSlow");
  public static final BVideoPanTiltEnum panRightMedium = new BVideoPanTiltEnum(5, "panRightMedium");
  public static final BVideoPanTiltEnum panRightFast = new BVideoPanTiltEnum(6, "panRightFast");
  public static final BVideoPanTiltEnum tiltUpSlow = new BVideoPanTiltEnum(7, "tiltUpSlow");
  public static final BVideoPanTiltEnum tiltUpMedium = new BVideoPanTiltEnum(8, "tiltUpMedium");
  public static final BVideoPanTiltEnum tiltUpFast = new BVideoPanTiltEnum(9, "tiltUpFast");
  public static final BVideoPanTiltEnum tiltDownSlow = new BVideoPanTiltEnum(10, "tiltDownSlow");
  public static final BVideoPanTiltEnum tiltDownMedium = new BVideoPanTiltEnum(11, "tiltDownMedium");
  public static final BVideoPanTiltEnum tiltDownFast = new BVideoPanTiltEnum(12, "tiltDownFast");
  public static final BVideoPanTiltEnum panLeftTiltUpSlow = new BVideoPanTiltEnum(13, "panLeftTiltUpSlow");
  public static final BVideoPanTiltEnum panLeftTiltUpMedium = new BVideoPanTiltEnum(14, "panLeftTiltUpMedium");
  public static final BVideoPanTiltEnum panLeftTiltUpFast = new BVideoPanTiltEnum(15, "panLeftTiltUpFast");
  public static final BVideoPanTiltEnum panLeftTiltDownSlow = new BVideoPanTiltEnum(16, "panLeftTiltDownSlow");
  public static final BVideoPanTiltEnum panLeftTiltDownMedium = new BVideoPanTiltEnum(17, "panLeftTiltDownMedium");
  public static final BVideoPanTiltEnum panLeftTiltDownFast = new BVideoPanTiltEnum(18, "panLeftTiltDownFast");
  public static final BVideoPanTiltEnum panRightTiltUpSlow = new BVideoPanTiltEnum(19, "panRightTiltUpSlow");
  public static final BVideoPanTiltEnum panRightTiltUpMedium = new BVideoPanTiltEnum(20, "panRightTiltUpMedium");
  public static final BVideoPanTiltEnum panRightTiltUpFast = new BVideoPanTiltEnum(21, "panRightTiltUpFast");
  public static final BVideoPanTiltEnum panRightTiltDownSlow = new BVideoPanTiltEnum(22, "panRightTiltDownSlow");
  public static final BVideoPanTiltEnum panRightTiltDownMedium = new BVideoPanTiltEnum(23, "panRightTiltDownMedium");
  public static final BVideoPanTiltEnum panRightTiltDownFast = new BVideoPanTiltEnum(24, "panRightTiltDownFast");

  private BVideoPanTiltEnum(int ordinal, String tag) { super(ordinal, tag); }
}
