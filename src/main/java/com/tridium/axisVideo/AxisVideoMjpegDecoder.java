package com.tridium.axisVideo;

import com.tridium.videoDriver.videoStream.decoder.GenericMjpegDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.IOException;
import java.util.Calendar;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BajaRuntimeException;

/**
 * MJPEG decoder that takes frame time from the Axis timestamp in the JPEG comment when one is
 * present.
 */
public class AxisVideoMjpegDecoder extends GenericMjpegDecoder
{
  private final static int BEGIN_AXIS_JPEG_COMMENT = 0xa;
  private final static int BEGIN_AXIS_TIMESTAMP_COMMENT = 1;
  
  protected void processJpegComment(VidFrame frame, byte[] comment,
      int off, int length)
  {
    if (comment != null)
    {
      //The array we have to read our comment variables from
      ByteBuffer bb = new ByteBuffer(comment);
      bb.seek(off);
      try
      {
        // Each read moves the position forward, so the bytes checked are comment[off], then
        // comment[off+1].
        if (length > 0
            && (bb.read() == BEGIN_AXIS_JPEG_COMMENT))
        {
          //Axis timestamp comment
          if (length > 1
              && (bb.read() == BEGIN_AXIS_TIMESTAMP_COMMENT))
          {
            long millis = 0;
            
            //Read the timestamp seconds (4 bytes)
            final long seconds = bb.readInt();
            // The long mask reads the seconds as unsigned, so times from 2038 on stay positive.
            millis = ((seconds & 0xffffffffL) * 1000);
            
            //Read the hundredths of a second (1 byte)
            millis += ((bb.read() & 0xff) * 10);
            
            //Using the timezone correction offset performed by the system
            Calendar cal = Calendar.getInstance();
            // Uses the current zone and DST offset, not the one at the frame time, so frames near
            // a DST change can be off by the DST amount.
            int zoneAndDstOffset =
                (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
            frame.timeIndex = BAbsTime.make(millis - zoneAndDstOffset);
          }
          else
          {
            super.processJpegComment(frame, comment, off, length);
          }
        }
        else
        {
          super.processJpegComment(frame, comment, off, length);
        }
      }     
      catch (IOException e)
      {
        // The buffer wraps an array in memory, so an IOException here would come from reading past
        // its end, not from real I/O.
        throw new BajaRuntimeException("Caught IOException while not " +
            "even performing IO!", e);
      }
    }
    else
    {
      super.processJpegComment(frame, comment, off, length);
    }
  }
}
