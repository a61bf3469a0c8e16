/*
 * Checks the camera's actions on a started TestStation whose camera talks to a CameraStandIn
 * device listening on the camera's own loopback address. Each test opens its station in
 * try-with-resources, so close stops the station and the device even when an assertion fails.
 * Results are read back from what the device recorded: its last PTZ query, its parameter map and
 * its stored presets. A different address per test keeps each test's device apart from the others.
 */
package com.tridium.axisVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tridium.axisVideo.comm.BAxisVideoHttpCommunicator;
import com.tridium.axisVideo.comm.BAxisVideoTransactionMgr;
import com.tridium.axisVideo.datatypes.BAxisVideoResolutionSettings;
import com.tridium.ddf.BDdfDevice;
import com.tridium.ddf.comm.singleTransaction.BDdfSingleTransactionMgr;
import com.tridium.ddfVideo.camera.BDdfVideoCamera;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;

import org.junit.Test;

/** The camera's actions on a started station, against the camera stand-in. */
public class CameraCommandsTest
{
  @Test
  public void pingDetectsMissingResolutionsFirstAndFailsWithoutAnswer() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.31", true).start())
    {
      // The high setting is filled in before the ping, so the ping must keep it: only medium and
      // low are taken from the device, giving 800x600, 640x480, 320x240.
      s.camera.getResolutionSettings().setHigh("800x600");
      s.camera.invoke(BDdfDevice.ping, null, null);
      assertTrue(s.camera.getStatus().isOk());
      assertResolutions(s.camera, "800x600", "640x480", "320x240");

      BAxisVideoCamera silent = TestStation.newCamera("127.0.0.39");
      s.network.add("Silent", silent);
      silent.invoke(BDdfDevice.ping, null, null);
      assertTrue(silent.getStatus().isDown());
      assertTrue(silent.getFaultCause(), silent.getFaultCause().contains("Connect"));
    }
  }

  @Test
  public void autoDetectResolutionFillsOnlyEmptySettings() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.32", true).start())
    {
      // All three settings start empty, so all three are filled from the device's default list.
      s.camera.autoDetectResolution();
      assertResolutions(s.camera, "1280x720", "640x480", "320x240");

      // With only two resolutions offered and fresh settings, high and medium take them in order
      // and low repeats the last one: 640x480, 320x240, 320x240.
      s.device.params().put("root.Properties.Image.Resolution", "640x480,320x240");
      s.camera.setResolutionSettings(new BAxisVideoResolutionSettings());
      s.camera.autoDetectResolution();
      assertResolutions(s.camera, "640x480", "320x240", "320x240");

      s.device.params().put("root.Properties.Image.Resolution", "1024x768");
      // Only medium is emptied, so only medium is filled, here from the single offered 1024x768,
      // while high and low keep their values.
      s.camera.getResolutionSettings().setMedium("");
      s.camera.autoDetectResolution();
      assertResolutions(s.camera, "640x480", "1024x768", "320x240");
    }
  }

  @Test
  public void panTiltAndZoomSendContinuousMoves() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.33", true).start())
    {
      // Negative values mean left or down and the magnitude follows the speed: fast gives -90,90,
      // slow tilt gives 0,-10, and medium zoom out gives -40.
      s.camera.invoke(BDdfVideoCamera.panTilt, BVideoPanTiltEnum.panLeftTiltUpFast, null);
      assertEquals("continuouspantiltmove=-90,90", s.device.lastPtzQuery());
      s.camera.invoke(BDdfVideoCamera.panTilt, BVideoPanTiltEnum.tiltDownSlow, null);
      assertEquals("continuouspantiltmove=0,-10", s.device.lastPtzQuery());
      s.camera.invoke(BDdfVideoCamera.zoom, BVideoZoomEnum.zoomOutMedium, null);
      assertEquals("continuouszoommove=-40", s.device.lastPtzQuery());
    }
  }

  @Test
  public void presetsAreEncodedCutAndRefuseTilde() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.34", true).start())
    {
      // The preset tags are slot-escaped, yet the query carries "Front+Door", so the camera turns
      // the tag back into the plain name before URL-encoding it.
      s.camera.storePreset(preset("Front Door"));
      assertEquals("setserverpresetname=Front+Door", s.device.lastPtzQuery());
      s.camera.moveToPreset(preset("Front Door"));
      assertEquals("gotoserverpresetname=Front+Door", s.device.lastPtzQuery());
      // The name is cut to its first 31 characters, "A preset name that is far too l", for both
      // move and store.
      s.camera.moveToPreset(preset("A preset name that is far too long"));
      assertEquals("gotoserverpresetname=A+preset+name+that+is+far+too+l", s.device.lastPtzQuery());
      s.camera.storePreset(preset("A preset name that is far too long"));
      assertEquals("setserverpresetname=A+preset+name+that+is+far+too+l", s.device.lastPtzQuery());

      assertTildeRefused(() -> s.camera.storePreset(preset("Gate~2")));
      assertTildeRefused(() -> s.camera.moveToPreset(preset("Gate~2")));
      // Only the two stores reached the device, so neither refused name was sent.
      assertEquals("[Front Door, A preset name that is far too l]", s.device.presets().toString());
    }
  }

  @Test
  public void presetActionsDefaultToFirstKnownPreset()
  {
    BAxisVideoCamera camera = new BAxisVideoCamera();
    // With no preset text known, the default is ordinal 0.
    assertEquals(0, ((BDynamicEnum)camera.getActionParameterDefault(BAxisVideoCamera.moveToPreset)).getOrdinal());
    // The range lists ordinal 7 before 3, and the default comes back as 7, "Gate": the first entry
    // in range order, not the lowest ordinal.
    camera.setPresetText(BEnumRange.make(new int[] { 7, 3 }, new String[] { "Gate", "Door" }));
    BDynamicEnum def = (BDynamicEnum)camera.getActionParameterDefault(BAxisVideoCamera.storePreset);
    assertEquals(7, def.getOrdinal());
    assertEquals("Gate", def.getTag());
  }

  @Test
  public void communicatorUpgradesPlainTransactionManager() throws Exception
  {
    try (TestStation s = new TestStation("127.0.0.35", true).start())
    {
      BAxisVideoHttpCommunicator comm = (BAxisVideoHttpCommunicator)s.camera.getCommunicator();
      // A plain single-transaction manager is put in place before the ping, which must replace it
      // with a running BAxisVideoTransactionMgr and still reach the device.
      comm.setTransactionManager(new BDdfSingleTransactionMgr());
      s.camera.invoke(BDdfDevice.ping, null, null);
      assertTrue(comm.getTransactionManager() instanceof BAxisVideoTransactionMgr);
      assertTrue(comm.getTransactionManager().isRunning());
      assertTrue(s.camera.getStatus().isOk());
    }
  }

  private static void assertTildeRefused(Runnable presetAction)
  {
    try
    {
      presetAction.run();
      // fail throws an AssertionError, which the IllegalArgumentException catch does not take, so
      // a name sent with ~ ends the test.
      fail("a preset name with ~ was sent");
    }
    catch (IllegalArgumentException e)
    {
      assertEquals("A preset name may not contain the character ~.", e.getMessage());
    }
  }

  static BDynamicEnum preset(String name)
  {
    // A one-entry dynamic enum at ordinal 1 whose tag is the slot-escaped name, so "Front Door" is
    // held as an escaped tag as a preset list would hold it.
    return BDynamicEnum.make(1, BEnumRange.make(new int[] { 1 }, new String[] { SlotPath.escape(name) }));
  }

  static void assertResolutions(BAxisVideoCamera camera, String high, String medium, String low)
  {
    BAxisVideoResolutionSettings res = camera.getResolutionSettings();
    // The three values are joined into one string so a failure shows all of them at once.
    assertEquals(high + " " + medium + " " + low, res.getHigh() + " " + res.getMedium() + " " + res.getLow());
  }
}
