// Example station (a stand-in of the host's part, not part of the module): builds an Axis network with
// a device folder, a camera and its discovered motion point, starts it, then runs typed commands.
package standin;

import com.tridium.axisVideo.AxisFfmpegMpeg4Decoder;
import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.BAxisVideoDeviceFolder;
import com.tridium.axisVideo.BAxisVideoNetwork;
import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.axisVideo.datatypes.BAxisVideoResolutionSettings;
import com.tridium.axisVideo.event.BAxisVideoEventCameraExt;
import com.tridium.axisVideo.event.BAxisVideoEventDiscoveryLeaf;
import com.tridium.axisVideo.event.BAxisVideoEventDiscoveryList;
import com.tridium.axisVideo.event.BAxisVideoEventProxyExt;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.BDdfDevice;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfVideo.camera.BDdfVideoCamera;
import com.tridium.platform.tcpip.BTcpIpPlatformService;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoImagePainter;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.baja.control.BControlPoint;
import javax.baja.gx.Graphics;
import javax.baja.log.Log;
import javax.baja.naming.SlotPath;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;

import org.baja.ffmpeg.enums.BCodecIdEnum;

/** The host's part: a station with one camera, driven by one typed command a line. */
public class ExampleStation
{
  public static void main(String[] args) throws Exception
  {
    if (args.length != 1)
    {
      System.err.println("usage: ExampleStation <camera address>");
      return;
    }
    BAxisVideoNetwork network = new BAxisVideoNetwork();
    BAxisVideoDeviceFolder folder = new BAxisVideoDeviceFolder();
    BAxisVideoCamera camera = new BAxisVideoCamera();
    ((BAxisVideoCameraDeviceId)camera.getDeviceId()).setUrlAddress(args[0]);
    BAxisVideoHttpCommunicator comm = (BAxisVideoHttpCommunicator)camera.getCommunicator();
    comm.setHostName(args[0]);
    folder.add("Front$20Door", camera);
    network.add("Cameras", folder);
    BStation station = new BStation();
    station.add("TcpIpService", new BTcpIpPlatformService());
    station.add("AxisVideoNetwork", network);

    // the point manager adds the discovered motion point
    BAxisVideoEventCameraExt ext = camera.getEvents();
    BAxisVideoEventDiscoveryLeaf leaf = ((BAxisVideoEventDiscoveryList)ext.getDiscoveryFolder()).getMotionDetected();
    BControlPoint point = (BControlPoint)leaf.getValidDatabaseTypes()[0].getInstance();
    BAxisVideoEventProxyExt proxy = (BAxisVideoEventProxyExt)ext.getProxyExtType().getInstance();
    proxy.setPointId((BDdfIdParams)leaf.getPointId().newCopy());
    point.setProxyExt(proxy);
    Property pointSlot = ext.add(leaf.getDiscoveryName(), point);

    station.start();
    drain(network);
    System.out.println("station started; event receiver on port " + network.getEventReceiver().getTcpIpPort());
    show(camera, proxy);

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine())
    {
      String[] w = line.trim().split("\\s+", 2);
      String arg = w.length > 1 ? w[1] : "";
      try
      {
        switch (w[0])
        {
          case "ping":
            camera.invoke(BDdfDevice.ping, null, null);
            System.out.println("status " + camera.getStatus() + " " + camera.getFaultCause());
            break;
          case "autoDetectResolution":
            camera.autoDetectResolution();
            System.out.println("resolutions " + resolutions(camera));
            break;
          case "panTilt":
            camera.invoke(BDdfVideoCamera.panTilt, (BValue)BVideoPanTiltEnum.class.getField(arg).get(null), null);
            System.out.println("panTilt " + arg + " sent");
            break;
          case "zoom":
            camera.invoke(BDdfVideoCamera.zoom, (BValue)BVideoZoomEnum.class.getField(arg).get(null), null);
            System.out.println("zoom " + arg + " sent");
            break;
          case "storePreset":
            camera.storePreset(preset(camera, arg));
            System.out.println("preset " + arg + " stored");
            break;
          case "moveToPreset":
            BValue position = arg.isEmpty() ? camera.getActionParameterDefault(BAxisVideoCamera.moveToPreset) : preset(camera, arg);
            camera.moveToPreset(position);
            System.out.println("moved to preset " + SlotPath.unescape(position.toString()));
            break;
          case "stream":
            stream(camera, comm, arg);
            break;
          case "trace":
            AxisFfmpegMpeg4Decoder.videoLog.setSeverity(arg.equals("on") ? Log.TRACE : Log.MESSAGE);
            System.out.println("video trace " + (AxisFfmpegMpeg4Decoder.videoLog.isTraceOn() ? "on" : "off"));
            break;
          case "enableDetection":
          case "disableDetection":
            proxy.invoke((Action)proxy.getType().getTypeClass().getField(w[0]).get(null), null, null);
            drain(network);
            System.out.println(w[0] + ": " + proxy.getStatus() + " " + proxy.getFaultCause());
            break;
          case "rename":
            ext.rename(pointSlot, SlotPath.escape(arg));
            drain(network);
            System.out.println("point renamed " + pointSlot.getName() + "; detection: " + proxy.getStatus() + " " + proxy.getFaultCause());
            break;
          case "show":
            show(camera, proxy);
            break;
          default:
            System.out.println("commands: ping, autoDetectResolution, panTilt <tag>, zoom <tag>, storePreset <name>, "
              + "moveToPreset [name], stream mjpeg|mpeg4|h264 <frames>, trace on|off, enableDetection, disableDetection, rename <name>, show, quit");
        }
      }
      catch (Exception e)
      {
        System.out.println("failed: " + e);
      }
    }
    station.stop();
  }

  /** The preset of that name in the camera's presetText, added to it when new. */
  private static BDynamicEnum preset(BAxisVideoCamera camera, String name)
  {
    BEnumRange range = camera.getPresetText();
    int[] ordinals = range.getOrdinals();
    for (int o : ordinals) if (range.getTag(o).equals(SlotPath.escape(name))) return BDynamicEnum.make(o, range);
    String[] tags = new String[ordinals.length + 1];
    for (int i = 0; i < ordinals.length; i++) tags[i] = range.getTag(ordinals[i]);
    tags[ordinals.length] = SlotPath.escape(name);
    int[] more = Arrays.copyOf(ordinals, ordinals.length + 1);
    more[ordinals.length] = ordinals.length;
    camera.setPresetText(BEnumRange.make(more, tags));
    return BDynamicEnum.make(ordinals.length, camera.getPresetText());
  }

  private static void stream(BAxisVideoCamera camera, BAxisVideoHttpCommunicator comm, String arg) throws Exception
  {
    String[] a = arg.split("\\s+");
    // as the host's property sheet would: RTSP with that codec, else MJPEG over HTTP
    BCodecIdEnum codec = a[0].equals("h264") ? BCodecIdEnum.ffmpeg_CODEC_ID_H264
      : a[0].equals("mpeg4") ? BCodecIdEnum.ffmpeg_CODEC_ID_MPEG4 : null;
    comm.setUseRtspStream(codec != null);
    if (codec != null) camera.setHighCompressionCodec(codec);
    IVideoSession session = camera.openVideoSession(new BPlaybackParams());
    try
    {
      for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 3; i > 0; i--)
      {
        VidFrame frame = session.readFrame();
        System.out.println("frame " + frame.timeIndex + " " + frame.rawData.size() + " bytes");
        // the host's video view paints each frame through the decoder
        if (session.getDecoder() instanceof IVideoImagePainter)
        {
          Graphics g = new Graphics();
          BWidget view = new BWidget();
          view.setBounds(0, 0, 640, 480);
          ((IVideoImagePainter)session.getDecoder()).paintImage(g, view);
          for (String p : g.getPainted()) if (p.startsWith("string ")) System.out.println("  painted: " + p.substring(7));
        }
      }
    }
    finally
    {
      session.close();
    }
  }

  private static void show(BAxisVideoCamera camera, BAxisVideoEventProxyExt proxy)
  {
    System.out.println("camera " + camera.getName() + " status " + camera.getStatus() + " " + camera.getFaultCause()
      + "; description " + ((BAxisVideoCameraDeviceId)camera.getDeviceId()).getDescription()
      + "; resolutions " + resolutions(camera));
    System.out.println("point " + proxy.getParent().getName() + " last event " + proxy.getReadValue()
      + "; status " + proxy.getStatus() + " " + proxy.getFaultCause());
  }

  private static String resolutions(BAxisVideoCamera camera)
  {
    BAxisVideoResolutionSettings r = camera.getResolutionSettings();
    return r.getHigh() + "/" + r.getMedium() + "/" + r.getLow();
  }

  /** Waits until the network's background work queued so far has run. */
  private static void drain(BAxisVideoNetwork network) throws InterruptedException
  {
    CountDownLatch done = new CountDownLatch(1);
    network.getBackgroundProcessor().processInBackground(done::countDown);
    done.await();
  }
}
