package com.tridium.axisVideo;

import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.baja.sys.BStation;

import standin.CameraStandIn;

/**
 * A started station as the host builds it: an Axis network with one camera pointed at a camera
 * stand-in on a loopback address of its own (HTTP 80, RTSP 554).
 */
final class TestStation
  implements AutoCloseable
{
  TestStation(String address, boolean withDevice) throws Exception
  {
    network.getEventReceiver().setTcpIpPort(nextPort++);
    camera = newCamera(address);
    network.add("Front$20Door", camera);
    station.add("AxisVideoNetwork", network);
    if (withDevice)
    {
      device = new CameraStandIn(address, 80, 554);
      device.start();
    }
    else device = null;
  }

  /** A camera whose device id and communicator point at the address. */
  static BAxisVideoCamera newCamera(String address)
  {
    BAxisVideoCamera camera = new BAxisVideoCamera();
    ((BAxisVideoCameraDeviceId)camera.getDeviceId()).setUrlAddress(address);
    ((BAxisVideoHttpCommunicator)camera.getCommunicator()).setHostName(address);
    return camera;
  }

  TestStation start()
  {
    station.start();
    return this;
  }

  /** Waits until the network's background work queued so far has run. */
  void drain() throws InterruptedException
  {
    CountDownLatch done = new CountDownLatch(1);
    network.getBackgroundProcessor().processInBackground(done::countDown);
    done.await(30, TimeUnit.SECONDS);
  }

  /** Waits up to ten seconds for the condition. */
  static boolean await(BooleanSupplier condition) throws InterruptedException
  {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    return condition.getAsBoolean();
  }

  public void close()
  {
    station.stop();
    if (device != null) device.close();
  }

  private static int nextPort = 9797;
  final BStation station = new BStation();
  final BAxisVideoNetwork network = new BAxisVideoNetwork();
  final BAxisVideoCamera camera;
  final CameraStandIn device;
}
