package com.tridium.axisVideo;

import com.tridium.ui.theme.Theme;
import com.tridium.videoDriver.videoStream.decoder.IVideoImagePainter;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.BufferedInputStream;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BPen;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.log.Log;
import javax.baja.nre.util.Base64;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.nre.util.TextUtil;
import javax.baja.rtsp.RtpPacket;
import javax.baja.rtsp.RtpStream;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;

import org.baja.ffmpeg.enums.BCodecIdEnum;
import org.baja.ffmpeg.videoDriver.FfmpegVideoDecoder;

/**
 * Drives Ffmpeg MPEG4 and H.264 decoding of Axis RTSP streams.
 */
public class AxisFfmpegMpeg4Decoder extends FfmpegVideoDecoder
        implements IVideoImagePainter
{
  /**
   * Axis FFmpeg Logging
   */
  public static final Log dataLog =
      Log.getLog("axisipcamera.mp4Decoder.driverData");

  /**
   * MP4 network Info
   */
  public static final Log videoLog = Log.getLog("axisipcamera.mpeg4.rtsp.networkinfo");

  /**
   * show Seconds
   */
  public static final BFacets SHOW_SECONDS = BFacets.make("showSeconds", BBoolean.TRUE);

  /**
   * Annex B start code written before each parameter set and each rebuilt NAL unit, so the decoder
   * can find unit boundaries in the byte stream.
   */
  private final static byte[] START_CODE_PREFIX = new byte[]{0, 0, 0, 1};

  /**
   * NAL unit type 28 in the low five bits of the first payload byte marks an FU-A fragmentation
   * unit.
   */
  private static final byte FRAGMENTED_UNIT_TYPE_A = 28;

  /**
   * More than this many null or empty packets in a row while assembling one H.264 frame drops the
   * frame.
   */
  private static final int MAX_NULL_PACKETS = 10;

  BAxisVideoCamera camera;

  protected boolean done;
  protected boolean lastMarker;
  byte[] buffer, buffer1;
  ByteBuffer videoFrameBuffer, tmpVideoFrameBuffer, dataHeaderBuffer, helperBuffer;
  boolean readyReturn;
  BufferedInputStream bufferedInput;
  /**
   * Alpha for the Background
   */
  protected int bgAlpha;
  /**
   * Alpha for the foreground (text)
   */
  protected int fgAlpha;
  /**
   * Number Of Null Packets For the Frame
   */
  private int numNullPackets;
  /**
   * SDP string of the session, read once for the H.264 parameter sets
   */
  private String sdpString;
  /**
   * H.264 sequence parameter set from the SDP
   */
  byte[] sequenceParameterSet;
  /**
   * H.264 picture parameter set from the SDP
   */
  byte[] pictureParameterSet;

  /**
   * Returns the video input as an RTP stream.
   *
   * @return the RTP stream
   */
  private final RtpStream helpGetInputStream()
  {
    // Callers assume videoIn is an RtpStream; any other input type throws ClassCastException here.
    return (RtpStream) videoIn;
  }

  /**
   * Read Frame Data
   */
  public void readFrameData(VidFrame frame)
      throws Exception
  {
    // Each call reuses the same buffer, so earlier frame bytes are cleared before writing.
    videoFrameBuffer.reset();


    RtpStream rInput = helpGetInputStream();

    // MPEG4 takes whole frames from the stream; H.264 is rebuilt packet by packet from FU-A
    // fragments and single NAL unit packets.
    if (decoderCodecToUse.equals(BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4))
    {
      videoFrameBuffer.write(rInput.readFrame());
    } else if (decoderCodecToUse.equals(BCodecIdEnum.ffmpeg_CODEC_ID_H264))
    {
      RtpPacket r;
      // The null packet count restarts with every frame, so the limit applies per frame, not per
      // session.
      numNullPackets = 0;
      boolean inFragment = false;
      // The SDP is read only once; after that sdpString is non-null, even when it holds no
      // parameter sets.
      if (sdpString == null)
      {
        extractParameterSets();
      }

      // SPS and PPS go before every frame, so each frame can be decoded on its own. If the SDP has
      // none, only the bare start codes are written.
      videoFrameBuffer.write(START_CODE_PREFIX);
      videoFrameBuffer.write(sequenceParameterSet);

      videoFrameBuffer.write(START_CODE_PREFIX);
      videoFrameBuffer.write(pictureParameterSet);

      while (true)
      {
        r = rInput.readPacket();

        if (r == null)
        {
          // The post-increment lets the loop survive MAX_NULL_PACKETS + 1 nulls: with 10, the 12th
          // null ends the frame.
          if (numNullPackets++ > MAX_NULL_PACKETS)
          {
            // An empty buffer is handed on as the frame's data, which also drops the parameter
            // sets written above.
            videoFrameBuffer.reset();
            break;
          }
        }
        else
        {
          if (r.payload == null || r.payload.length == 0)
          {
            // Empty packets count as null packets
            if (numNullPackets++ > MAX_NULL_PACKETS)
            {
              videoFrameBuffer.reset();
              break;
            }
          }
          else
          {
            byte fu_indicator = r.payload[0];
            // The NAL unit type: 28 for an FU-A fragment, 1 to 23 for a whole NAL unit
            int nalType = fu_indicator & 0x1f;

            // A payload needs at least two bytes, the FU indicator and the FU header. A NAL unit
            // sent whole in one packet is copied below; other payloads are not copied, but their
            // marker can still end the frame.
            if (nalType == FRAGMENTED_UNIT_TYPE_A && r.payload.length >= 2)
            {
              numNullPackets = 0;
              // The NAL header and start code are written on the first fragment of each NAL unit,
              // the one with the start bit (0x80 in the FU header), and on the first fragment of
              // the frame. The other fragments are appended with no new start code.
              if (!inFragment || (r.payload[1] & 0x80) != 0)
              {
                // Rebuild the NAL unit header from the FU indicator and FU header
                byte fu_header = r.payload[1];
                // NRI from bits 5 to 6 and the forbidden bit from bit 7 of the indicator, joined
                // with the type from the FU header. Example: indicator 0x7C and header 0x85 give
                // (0<<1|3)<<5 | 5 = 0x65.
                int nri = (fu_indicator >>> 5) & 3;
                int forbidden = (fu_indicator >>> 7) & 1;
                videoFrameBuffer.write(START_CODE_PREFIX);
                videoFrameBuffer.writeByte((((forbidden << 1) | nri) << 5) | (fu_header & 0x1f));
                inFragment = true;
              }

              // pay_length may be shorter than the array, so the smaller of the two is used, minus
              // the two FU bytes.
              int fragmentLength = Math.min(r.pay_length, r.payload.length) - 2;
              if (fragmentLength > 0)
              {
                videoFrameBuffer.write(r.payload, 2, fragmentLength);
              }
            }
            else if (nalType >= 1 && nalType <= 23)
            {
              // A single NAL unit packet (types 1 to 23) holds the whole unit, header included.
              numNullPackets = 0;
              videoFrameBuffer.write(START_CODE_PREFIX);
              videoFrameBuffer.write(r.payload, 0, Math.min(r.pay_length, r.payload.length));
            }

            // The RTP marker bit closes the frame. Only a marker on a non-empty packet is seen.
            if (r.marker)
            {
              break;
            }
          }
        }
      }
    }
    // The frame shares the decoder's buffer, not a copy, so it is valid only until the next
    // readFrameData call.
    frame.rawData = videoFrameBuffer;
  }

  private final void extractParameterSets()
  {
    // After this, sdpString is never null, so extraction is not tried again even if it finds
    // nothing.
    sdpString = helpGetInputStream().session.sdpString;
    if (!sdpString.equals(""))
    {

      String[] lines = TextUtil.splitAndTrim(sdpString, '\n');
      for (int i = 0; i < lines.length; i++)
      {
        String[] words = TextUtil.splitAndTrim(lines[i], ';');
        boolean done = false;
        for (int w = 0; w < words.length; w++)
        {
          if (words[w].indexOf("sprop-parameter-sets") != -1)
          {
            String tmp = words[w];
            // Takes the value after the first '=': two comma-separated Base64 strings, SPS first
            // and then PPS.
            tmp = tmp.substring(tmp.indexOf("=") + 1);
            int comma = tmp.indexOf(",");
            if (comma < 0)
            {
              // With no comma the word is skipped; the fields keep their empty arrays from
              // initFields.
              continue;
            }
            String sps = tmp.substring(0, comma);
            String pps = tmp.substring(comma + 1);

            sequenceParameterSet = Base64.decode(sps);

            pictureParameterSet = Base64.decode(pps);
            done = true;
            break;
          }
        }

        if (done)
        {
          break;
        }
      }
    }
  }

  /**
   * Paints the stream statistics overlay when tracing is on, then the image.
   *
   * @param g graphics to paint on
   * @param w widget showing the video
   */
  public void paintImage(Graphics g, BWidget w)
  {
    // With the "videoLog" trace on, show the stream statistics over the video
    if (helpGetInputStream() != null && videoLog.isTraceOn())
    {
      // Built fresh on every paint while tracing is on; each getter is called again on the stream.
      String s = "This video is using "
          + helpGetInputStream().getBandwidth()
          + " bandwidth, when we got a total of "
          + helpGetInputStream().getFrameCount();
      s += " frames \r\n in "
          + helpGetInputStream().getPacketCount()
          + " packets with a approximate loss of "
          + helpGetInputStream().getPacketLoss() + "%.\r\nWe are using "
          + (helpGetInputStream().getPort() - 1) + '/'
          + helpGetInputStream().getPort() + " ports with "
          + (helpGetInputStream().getUdpBufferSize() / 1024);
      s += " kilo bytes of buffer size and we lost "
          + helpGetInputStream().numPacketLost() + " packets";

      try
      {
        g.push();

        BBrush bgbrush = BBrush.makeSolid(BColor.make(20, 50, 50, bgAlpha));
        BBrush fgbrush = BBrush.makeSolid(BColor.make(255, 255, 255, fgAlpha));

        // Font size steps with widget width: below 200 gives 2, below 250 gives 4, below 500 gives
        // 10, below 800 gives 12, otherwise 16.
        int size = 16;
        if (w.getWidth() < 200)
        {
          size = 2;
        }
        else if (w.getWidth() < 250)
        {
          size = 4;
        }
        else if (w.getWidth() < 500)
        {
          size = 10;
        }
        else if (w.getWidth() < 800)
        {
          size = 12;
        }

        BFont font = BFont.make(Theme.label().getTextFont().getName(), size,
            BFont.BOLD);

        BLabel label = new BLabel();
        BBorderPane bpane = new BBorderPane(label, BBorder.dashed);
        label.setHalign(BHalign.left);
        label.setValign(BValign.bottom);
        label.setText(s);
        label.setBackground(bgbrush);
        label.setForeground(fgbrush);
        label.setFont(font);

        label.computePreferredSize();
        label.setBounds(2, 2, label.getPreferredWidth(),
            label.getPreferredHeight());
        label.doLayout(null);

        // Centres the label horizontally and sets it 10 pixels above the bottom edge. Integer
        // division truncates before the conversion to double.
        double labelX = (w.getWidth() / 2) - (label.getPreferredWidth() / 2);
        double labelY = w.getHeight() - label.getPreferredHeight() - 10;

        g.transform(BTransform.makeTranslate(labelX, labelY));

        bpane.paint(g);

        // bounding box for label
        g.setBrush(bgbrush);
        g.setPen(BPen.make(4, 103, 202, null));
        g.strokeRect(0, 0, label.getPreferredWidth() + 4,
            label.getPreferredHeight() + 4);
      }
      catch (Exception e)
      {
      }
      finally
      {
        // Always undoes the push above, so the translate does not move the video image painted
        // next.
        g.pop();
      }
    }

    // The image is painted after the overlay, whether or not the overlay was drawn.
    super.paintImage(g, w);
  }

  /**
   * Utility helper method.
   */
  private final void initFields()
  {
    done = false;
    lastMarker = false;
    buffer = new byte[12];
    buffer1 = new byte[12];
    videoFrameBuffer = new ByteBuffer();
    tmpVideoFrameBuffer = new ByteBuffer();
    dataHeaderBuffer = new ByteBuffer();
    helperBuffer = new ByteBuffer();
    readyReturn = false;
    bgAlpha = 180;
    fgAlpha = 250;
    numNullPackets = 0;
    // Empty arrays, not null, so writing the parameter sets is a no-op when the SDP has none.
    sequenceParameterSet = new byte[0];
    pictureParameterSet = new byte[0];
  }

  /* Constructor */
  public AxisFfmpegMpeg4Decoder(BAxisVideoCamera c)
  {
    // The codec is fixed when the decoder is built; later changes to the camera property do not
    // affect an existing decoder.
    super(c.getHighCompressionCodec());
    initFields();
    camera = c;
  }

}
