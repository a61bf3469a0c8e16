// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package org.baja.ffmpeg.videoDriver;

import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.InputStream;

import javax.baja.gx.Graphics;
import javax.baja.sys.BAbsTime;
import javax.baja.ui.BWidget;

import org.baja.ffmpeg.enums.BCodecIdEnum;

/**
 * Reads coded frames through readFrameData and hands them on undecoded: FFmpeg itself is not
 * part of this stand-in, and painting only records the frame drawn.
 */
public abstract class FfmpegVideoDecoder
  implements IVideoDecoder
{
  public FfmpegVideoDecoder(BCodecIdEnum codec) { decoderCodecToUse = codec; }

  public void open(IVideoStream stream) { videoIn = stream.getInputStream(); }

  public VidFrame readFrame() throws Exception
  {
    VidFrame frame = new VidFrame();
    frame.timeIndex = BAbsTime.now();
    readFrameData(frame);
    lastFrame = frame;
    return frame;
  }

  public abstract void readFrameData(VidFrame frame) throws Exception;

  public void paintImage(Graphics g, BWidget w)
  {
    g.drawImage(lastFrame == null ? new byte[0] : lastFrame.rawData.toByteArray(), 0, 0, w.getWidth(), w.getHeight());
  }

  protected BCodecIdEnum decoderCodecToUse;
  protected InputStream videoIn;
  private VidFrame lastFrame;
}
