/*
 * Covers motion events end to end. Enabling detection writes an event server, a motion window and
 * start and stop events into the device's parameters, and disabling turns those events off. The
 * network's receiver matches each incoming TCP message to a camera by its source address and to a
 * point by its action text. Further tests cover the discovery leaf, fault status while a camera is
 * silent, and enabling by renaming a point. Detection work runs on the network's background
 * worker, so tests call drain before reading the device's parameters.
 */
package com.tridium.axisVideo.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tridium.axisVideo.BAxisVideoCamera;
import com.tridium.axisVideo.BAxisVideoDeviceFolder;
import com.tridium.axisVideo.TestStation;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Property;

import org.junit.Test;

/** Detection on the camera, its events, discovery, rename, device folders. */
public class EventsTest
{
  @Test
  public void enablingAddsServerWindowAndEventsOnceAndDisablingTurnsThemOff() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.51", true))
    {
      BAxisVideoEventProxyExt proxy = TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStarted, true);
      // Start queues enable-on-boot detection work, and drain waits until that work has run.
      s.start().drain();
      Map<String, String> p = s.device.params();
      // The receiver's address and port are written to event server T0, and motion window M0 is
      // named for the station.
      assertEquals("127.0.0.1", p.get("root.EventServers.TCP.T0.Address"));
      assertEquals(String.valueOf(s.network.getEventReceiver().getTcpIpPort()), p.get("root.EventServers.TCP.T0.Port"));
      assertEquals("Niagara AX Window", p.get("root.Motion.M0.Name"));
      // E0 sends the start message on the window's rising input "/" and E1 the stop message on the
      // falling input "\\", both through server T0.
      assertEvent(p, "E0", "AX Motion Started", "yes", "M0:/");
      assertEvent(p, "E1", "AX Motion Stopped", "yes", "M0:\\");
      assertTrue(proxy.getStatus().isOk());

      Map<String, String> before = new HashMap<>(p);
      proxy.enableDetection();
      s.drain();
      // A second enable must change nothing in the whole map, so it adds no second server, window
      // or event.
      assertEquals(before, new HashMap<>(p));

      proxy.disableDetection();
      s.drain();
      // Disabling only turns Enabled to no; messages, server and inputs stay as they were.
      assertEvent(p, "E0", "AX Motion Started", "no", "M0:/");
      assertEvent(p, "E1", "AX Motion Stopped", "no", "M0:\\");
    }
  }

  @Test
  public void enablingReusesThisStationsEventServerWhateverTheLengthOfItsId() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.57", true))
    {
      Map<String, String> p = s.device.params();
      // An event server whose name and address match this station already exists under a two-digit
      // id.
      p.put("root.EventServers.TCP.T12.Name", "Niagara AX Server");
      p.put("root.EventServers.TCP.T12.Address", "127.0.0.1");
      p.put("root.EventServers.TCP.T12.Port", "9000");
      TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStarted, true);
      s.start().drain();
      // The existing T12 is reused: no T0 is added, its port is updated to the receiver's, and the
      // event points at T12.
      assertNull(p.get("root.EventServers.TCP.T0.Address"));
      assertEquals(String.valueOf(s.network.getEventReceiver().getTcpIpPort()), p.get("root.EventServers.TCP.T12.Port"));
      assertEquals("T12", p.get("root.Event.E0.Actions.A0.Server"));
    }
  }

  @Test
  public void enablingOnSilentCameraFailsUntilItAnswers() throws Exception
  {
    // No device listens, so the first parameter read on enable fails.
    try (TestStation s = new TestStation("127.0.0.52", false))
    {
      BAxisVideoEventProxyExt proxy = TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStarted, true);
      s.start().drain();
      assertTrue(proxy.getStatus().isFault());
      // The fault cause names the parameter group that could not be read.
      assertEquals("Unable to Read Parameter Group (EventServers.TCP.*.Address)", proxy.getFaultCause());

      // A second station on the same address supplies the device, so the first station's retry of
      // the enable now gets answers.
      try (TestStation up = new TestStation("127.0.0.52", true))
      {
        proxy.enableDetection();
        s.drain();
        assertTrue(proxy.getStatus().isOk());
        // Success clears the fault cause to an empty string.
        assertEquals("", proxy.getFaultCause());
      }
    }
  }

  @Test
  public void motionAtCameraReachesPointAndMarksCameraOk() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.53", true))
    {
      BAxisVideoEventProxyExt proxy = TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStarted, true);
      s.start().drain();
      // The camera is marked down first, so the later ok status can only come from the received
      // event.
      s.camera.pingFail("test");

      assertEquals(1, s.device.motion(true));
      assertTrue(TestStation.await(() -> proxy.getReadValue() != null));
      assertEquals("motionStarted", proxy.getReadValue().getEvent().getKind());
      // Receiving an event from the camera sets the camera back to ok.
      assertTrue(s.camera.getStatus().isOk());

      assertEquals(1, s.device.motion(false));
      assertTrue(TestStation.await(() -> proxy.getReadValue().getEvent().getKind().equals("motionStopped")));
    }
  }

  @Test
  public void receiverMatchesCameraByAddressAndPointByAction() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.54", false))
    {
      // This point's event type is motionStopped and it does not enable on boot, so only the
      // messages sent below reach it.
      BAxisVideoEventProxyExt stopped = TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStopped, false);
      BAxisVideoCamera inFolder = TestStation.newCamera("127.0.0.55");
      BAxisVideoDeviceFolder folder = new BAxisVideoDeviceFolder();
      folder.add("Inside", inFolder);
      s.network.add("Folder", folder);
      // The second camera sits in a device folder, so matching by address must search folders too.
      BAxisVideoEventProxyExt custom = TestStation.addMotionPoint(inFolder, BVideoEventTypesEnum.customEvent, false);
      BAxisVideoEventPointId id = (BAxisVideoEventPointId)custom.getPointId();
      id.setActionStart("Alarm 10");
      id.setActionStop("Alarm 10 cleared");
      s.start();
      int port = s.network.getEventReceiver().getTcpIpPort();

      send("127.0.0.54", port, "AX Motion Started");
      // For a point typed motionStopped, the start message gives the kind motionStopped and the
      // stop message gives motionStarted.
      assertEquals("motionStopped", stopped.getReadValue().getEvent().getKind());
      send("127.0.0.54", port, "AX Motion Stopped");
      assertEquals("motionStarted", stopped.getReadValue().getEvent().getKind());
      send("127.0.0.99", port, "AX Motion Started");
      assertEquals("motionStarted", stopped.getReadValue().getEvent().getKind());

      // The quotes around the message are stripped before it is matched against the custom start
      // action, which gives offnormal.
      send("127.0.0.55", port, "\"Alarm 10\"");
      assertEquals("offnormal (Alarm 10)", custom.getReadValue().toString());
      send("127.0.0.55", port, "Alarm 10 cleared");
      assertEquals("normal (Alarm 10 cleared)", custom.getReadValue().toString());
    }
  }

  @Test
  public void discoveryOffersMotionDetected()
  {
    BAxisVideoEventDiscoveryLeaf leaf =
      ((BAxisVideoEventDiscoveryList)new BAxisVideoCamera().getEvents().getDiscoveryFolder()).getMotionDetected();
    BAxisVideoEventPointId id = (BAxisVideoEventPointId)leaf.getPointId();
    assertEquals("Motion Detected", leaf.getDescription());
    // The discovery name is the slot-escaped form of the description.
    assertEquals("Motion$20Detected", leaf.getDiscoveryName());
    assertEquals("AX Motion Started|AX Motion Stopped|motionStarted",
      id.getActionStart() + "|" + id.getActionStop() + "|" + id.getNiagaraEventType());
    TypeInfo[] types = leaf.getValidDatabaseTypes();
    // Boolean point is the first valid type, and addMotionPoint builds its point from this first
    // entry.
    assertEquals(BBooleanPoint.TYPE, types[0].getType());
    assertEquals(BStringPoint.TYPE, types[1].getType());
    assertEquals(BNumericPoint.TYPE, types[2].getType());
  }

  @Test
  public void renamingPointOnRunningStationEnablesDetection() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.56", true))
    {
      TestStation.addMotionPoint(s.camera, BVideoEventTypesEnum.motionStarted, false);
      BAxisVideoEventCameraExt ext = s.camera.getEvents();
      Property point = ext.getProperty("Motion$20Detected");
      // Before start the rename enables nothing, so E0 does not exist on the device.
      ext.rename(point, "Hall");
      s.drain();
      assertNull(s.device.params().get("root.Event.E0.Enabled"));

      s.start();
      // On a running station, the rename enables detection and the point stays reachable under its
      // new name.
      ext.rename(point, "Hall$20Motion");
      s.drain();
      assertTrue(ext.get("Hall$20Motion") instanceof BControlPoint);
      assertEquals("yes", s.device.params().get("root.Event.E0.Enabled"));
    }
  }

  private static void assertEvent(Map<String, String> p, String id, String message, String enabled, String input)
  {
    String e = "root.Event." + id;
    // The four parameters are joined so a failure shows them all, and the server is always
    // expected to be T0.
    assertEquals(message + " T0 " + enabled + " " + input, p.get(e + ".Actions.A0.Message") + " "
      + p.get(e + ".Actions.A0.Server") + " " + p.get(e + ".Enabled") + " " + p.get(e + ".SWInput"));
  }

  /**
   * Sends a message as a camera at that address would, and waits until the receiver is done with
   * it; again when it fell between two of the receiver's server sockets.
   */
  private static void send(String from, int port, String message) throws Exception
  {
    // Up to 51 attempts, 50 ms apart, before the SocketException is passed on.
    for (int attempt = 0; ; attempt++)
    {
      try (Socket socket = new Socket())
      {
        // The socket binds to the camera's address so the receiver sees that address as the
        // message's source.
        socket.bind(new InetSocketAddress(InetAddress.getByName(from), 0));
        socket.connect(new InetSocketAddress("127.0.0.1", port));
        socket.getOutputStream().write(message.getBytes());
        // Shutting down the output ends the message, and the read then blocks until the receiver
        // closes, so the caller's next check sees the value already handled.
        socket.shutdownOutput();
        socket.getInputStream().read();
        return;
      }
      catch (SocketException e)
      {
        if (attempt == 50) throw e;
        Thread.sleep(50);
      }
    }
  }
}
