/*
 * Opens live video sessions on the camera against its device: MJPEG over HTTP, and RTSP carrying
 * H.264 or MPEG-4. Each test checks the query the camera sent, the bytes and times of the frames
 * it reads back, and, for MPEG-4, what the decoder paints when its log is at trace level. RTSP
 * stations are built by rtsp, which sets the stream mode and codec before the station starts.
 */
package com.tridium.axisVideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.Graphics;
import javax.baja.log.Log;
import javax.baja.ui.BWidget;

import org.baja.ffmpeg.enums.BCodecIdEnum;
import org.junit.Test;

import standin.CameraStandIn;

/** Live video over HTTP (MJPEG) and RTSP, and the statistics overlay. */
public class VideoTest
{
  @Test
  public void mjpegStreamAsksForSettingsAndTakesFrameTimeFromAxisComment() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.61", true).start())
    {
      // The high resolution setting is what the session uses when the parameters ask for high
      // resolution.
      s.camera.getResolutionSettings().setHigh("1280x720");
      BPlaybackParams params = new BPlaybackParams();
      params.setResolution(BVideoResolutionEnum.high);
      params.setCompression(BVideoCompressionEnum.medium);
      params.setFrameRate(BVideoFrameRateEnum.high);
      IVideoSession session = s.camera.openVideoSession(params);
      VidFrame first = session.readFrame();
      VidFrame second = session.readFrame();
      // Medium compression is sent as 30 and high frame rate as 30 fps, with clock and date
      // overlays turned off.
      assertEquals("clock=0&date=0&resolution=1280x720&compression=30&fps=30", s.device.lastVideoQuery());
      // Each frame's time index equals the time the device stamped on it in the Axis comment.
      assertEquals(s.device.sentFrameMillis().subList(0, 2).toString(), "[" + first.timeIndex.getMillis() + ", "
        + second.timeIndex.getMillis() + "]");
      session.close();

      // Without the comment, the frame time comes from the local clock on receipt, so it must lie
      // between the open and the check.
      s.device.setAxisComment(false);
      long before = System.currentTimeMillis();
      session = s.camera.openVideoSession(params);
      long time = session.readFrame().timeIndex.getMillis();
      assertTrue(time >= before && time <= System.currentTimeMillis());
      session.close();
    }
  }

  @Test
  public void rtspH264FramesAreRebuiltWithParameterSets() throws Exception
  {
    try (TestStation s = rtsp("127.0.0.62", BCodecIdEnum.ffmpeg_CODEC_ID_H264))
    {
      // The device first sends twelve empty packets, and the first read must return a frame with
      // no data rather than block or fail.
      s.device.setEmptyPackets(12);
      IVideoSession session = s.camera.openVideoSession(new BPlaybackParams());
      assertEquals(0, session.readFrame().rawData.size());
      byte[] frame = session.readFrame().rawData.toByteArray();
      // Default parameters map to 640x480, compression 33 and 10 fps, and the codec comes from the
      // camera's high compression codec.
      assertEquals("resolution=640x480&compression=33&fps=10&videocodec=h264", s.device.lastRtspQuery());

      // each NAL unit of the picture, sent whole (SPS, PPS) or in fragments (two slices), after its start code
      List<byte[]> parts = new ArrayList<>(List.of(CameraStandIn.SPS, CameraStandIn.PPS));
      parts.addAll(s.device.sentFrames().subList(0, 4));
      ByteArrayOutputStream expected = new ByteArrayOutputStream();
      for (byte[] part : parts)
      {
        expected.write(new byte[] { 0, 0, 0, 1 });
        expected.write(part);
      }
      // The rebuilt frame is SPS, PPS and the four sent parts, each behind a four-byte 0,0,0,1
      // start code.
      assertArrayEquals(expected.toByteArray(), frame);
      session.close();
    }
  }

  @Test
  public void rtspMpeg4FramesArePassedWholeAndOverlayShowsStatistics() throws Exception
  {
    try (TestStation s = rtsp("127.0.0.63", BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4))
    {
      IVideoSession session = s.camera.openVideoSession(new BPlaybackParams());
      byte[] frame = session.readFrame().rawData.toByteArray();
      List<byte[]> sent = s.device.sentFrames();
      // MPEG-4 frames are passed on unchanged, byte for byte as the device sent them.
      assertArrayEquals(sent.get(0), frame);

      Graphics g = new Graphics();
      BWidget w = new BWidget();
      w.setBounds(0, 0, 640, 480);
      // The statistics text is only painted at trace level; the finally block puts the severity
      // back even if painting throws.
      AxisFfmpegMpeg4Decoder.videoLog.setSeverity(Log.TRACE);
      try
      {
        ((AxisFfmpegMpeg4Decoder)session.getDecoder()).paintImage(g, w);
      }
      finally
      {
        AxisFfmpegMpeg4Decoder.videoLog.setSeverity(Log.MESSAGE);
      }
      List<String> painted = g.getPainted();
      // One frame in one packet must be reported with 0% approximate loss.
      assertTrue(painted.toString(), painted.stream().anyMatch(p -> p.startsWith("string This video is using ")
        && p.contains("total of 1 frames \r\n in 1 packets with a approximate loss of 0%")));
      // The painted calls must end with a pop and then the image itself, sized to the frame's byte
      // count.
      assertEquals("pop", painted.get(painted.size() - 2));
      assertEquals("image " + frame.length + " bytes", painted.get(painted.size() - 1));
      session.close();
    }
  }

  private static TestStation rtsp(String address, BCodecIdEnum codec) throws Exception
  {
    TestStation s = new TestStation(address, true);
    ((BAxisVideoHttpCommunicator)s.camera.getCommunicator()).setUseRtspStream(true);
    s.camera.setHighCompressionCodec(codec);
    return s.start();
  }
}
