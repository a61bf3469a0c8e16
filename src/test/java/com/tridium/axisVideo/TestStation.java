package com.tridium.axisVideo;

import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.axisVideo.event.BAxisVideoEventCameraExt;
import com.tridium.axisVideo.event.BAxisVideoEventDiscoveryLeaf;
import com.tridium.axisVideo.event.BAxisVideoEventDiscoveryList;
import com.tridium.axisVideo.event.BAxisVideoEventPointId;
import com.tridium.axisVideo.event.BAxisVideoEventProxyExt;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.platform.tcpip.BTcpIpPlatformService;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BStation;

import standin.CameraStandIn;

/**
 * A started station as the host builds it: an Axis network with one camera pointed at a camera
 * stand-in on a loopback address of its own (HTTP 80, RTSP 554).
 */
public final class TestStation
  implements AutoCloseable
{
  public TestStation(String address, boolean withDevice) throws Exception
  {
    // A static counter starting at 9797 gives each station in the JVM its own receiver port.
    network.getEventReceiver().setTcpIpPort(nextPort++);
    camera = newCamera(address);
    // The slot name is escaped. On start, the camera's empty description becomes "Front Door".
    network.add("Front$20Door", camera);
    station.add("TcpIpService", new BTcpIpPlatformService());
    station.add("AxisVideoNetwork", network);
    if (withDevice)
    {
      device = new CameraStandIn(address, 80, 554);
      device.start();
    }
    else device = null;
  }

  /** A camera whose device id and communicator point at the address. */
  public static BAxisVideoCamera newCamera(String address)
  {
    BAxisVideoCamera camera = new BAxisVideoCamera();
    ((BAxisVideoCameraDeviceId)camera.getDeviceId()).setUrlAddress(address);
    ((BAxisVideoHttpCommunicator)camera.getCommunicator()).setHostName(address);
    return camera;
  }

  public TestStation start()
  {
    station.start();
    return this;
  }

  /** Adds the discovered motion point under the camera's events ext, as the point manager does. */
  public static BAxisVideoEventProxyExt addMotionPoint(BAxisVideoCamera camera, BVideoEventTypesEnum type, boolean onBoot)
  {
    BAxisVideoEventCameraExt ext = camera.getEvents();
    BAxisVideoEventDiscoveryLeaf leaf = ((BAxisVideoEventDiscoveryList)ext.getDiscoveryFolder()).getMotionDetected();
    // The first valid database type of the leaf is a boolean point.
    BControlPoint point = (BControlPoint)leaf.getValidDatabaseTypes()[0].getInstance();
    BAxisVideoEventProxyExt proxy = (BAxisVideoEventProxyExt)ext.getProxyExtType().getInstance();
    // Copied, so setting the event type below leaves the discovery leaf's id unchanged.
    proxy.setPointId((BDdfIdParams)leaf.getPointId().newCopy());
    ((BAxisVideoEventPointId)proxy.getPointId()).setNiagaraEventType(type);
    proxy.setEnableDetectionOnBoot(onBoot);
    point.setProxyExt(proxy);
    ext.add(leaf.getDiscoveryName(), point);
    return proxy;
  }

  /** Waits until the network's background work queued so far has run. */
  public void drain() throws InterruptedException
  {
    CountDownLatch done = new CountDownLatch(1);
    // The latch is counted down by a job queued behind the earlier work. After 30 seconds, drain
    // returns anyway and the caller's asserts report the failure.
    network.getBackgroundProcessor().processInBackground(done::countDown);
    done.await(30, TimeUnit.SECONDS);
  }

  /** Waits up to ten seconds for the condition. */
  public static boolean await(BooleanSupplier condition) throws InterruptedException
  {
    // 200 checks, 50 ms apart, make ten seconds. The condition is checked once more after the last
    // sleep.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    return condition.getAsBoolean();
  }

  public void close()
  {
    station.stop();
    if (device != null) device.close();
  }

  private static int nextPort = 9797;
  public final BStation station = new BStation();
  public final BAxisVideoNetwork network = new BAxisVideoNetwork();
  public final BAxisVideoCamera camera;
  public final CameraStandIn device;
}
