// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package org.baja.ffmpeg.enums;

import javax.baja.sys.BFrozenEnum;

/** Codecs, with FFmpeg's codec ids as ordinals. */
public final class BCodecIdEnum
  extends BFrozenEnum
{
  public static final BCodecIdEnum ffmpeg_CODEC_ID_MPEG4 = new BCodecIdEnum(13, "ffmpeg_CODEC_ID_MPEG4");
  public static final BCodecIdEnum ffmpeg_CODEC_ID_H264 = new BCodecIdEnum(28, "ffmpeg_CODEC_ID_H264");

  private BCodecIdEnum(int ordinal, String tag) { super(ordinal, tag); }
}
