/*
 * Checks that starting the station fills a camera's empty device description from its slot name
 * and starts the network's event receiver, and that stopping the station stops the receiver again.
 * No device is started, since none of these checks need camera traffic.
 */
package com.tridium.axisVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.axisVideo.identify.BAxisVideoCameraDeviceId;

import java.io.IOException;
import java.net.Socket;

import org.junit.Test;

/** The station starts the network, its event receiver and the cameras. */
public class StationStartTest
{
  @Test
  public void startFillsEmptyDescriptionAndRunsReceiverWithStation() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.21", false))
    {
      BAxisVideoCamera kept = TestStation.newCamera("127.0.0.22");
      ((BAxisVideoCameraDeviceId)kept.getDeviceId()).setDescription("Lobby");
      s.network.add("Second", kept);
      // The second camera is added before start so that start sees a description that is already
      // set.
      s.start();

      // The slot name "Front$20Door" is unescaped to "Front Door", while "Lobby" is kept because
      // it was not empty.
      assertEquals("Front Door", ((BAxisVideoCameraDeviceId)s.camera.getDeviceId()).getDescription());
      assertEquals("Lobby", ((BAxisVideoCameraDeviceId)kept.getDeviceId()).getDescription());
      int port = s.network.getEventReceiver().getTcpIpPort();
      assertTrue(s.network.getEventReceiver().isRunning());
      // Polled rather than checked once, since the socket may begin accepting a little after
      // isRunning turns true.
      assertTrue(TestStation.await(() -> accepts(port)));

      s.station.stop();
      assertFalse(s.network.getEventReceiver().isRunning());
      assertTrue(TestStation.await(() -> !accepts(port)));
    }
  }

  private static boolean accepts(int port)
  {
    // A successful connect to the port means a server socket is still listening there.
    try (Socket socket = new Socket("127.0.0.1", port))
    {
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
