package com.tridium.axisVideo;

import com.tridium.axisVideo.comm.BAxisVideoEventsReceiver;
import com.tridium.ddf.BDdfWorker;
import com.tridium.ddfVideo.BDdfVideoNetwork;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Network of Axis cameras. It holds the receiver that the cameras send their events to, and the
 * worker that enables and disables detection on the cameras in the background.
 */
public class BAxisVideoNetwork
  extends BDdfVideoNetwork
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code eventReceiver} property: the TCP server for camera events, started and
   * stopped with the network.
   * @see #getEventReceiver
   * @see #setEventReceiver
   */
  public static final Property eventReceiver = newProperty(0, new BAxisVideoEventsReceiver(), null);

  /**
   * Get the {@code eventReceiver} property.
   * @see #eventReceiver
   */
  public BAxisVideoEventsReceiver getEventReceiver() { return (BAxisVideoEventsReceiver)get(eventReceiver); }

  /**
   * Set the {@code eventReceiver} property.
   * @see #eventReceiver
   */
  public void setEventReceiver(BAxisVideoEventsReceiver v) { set(eventReceiver, v, null); }

  /**
   * Slot for the {@code backgroundProcessor} property: runs the enable and disable detection work.
   * @see #getBackgroundProcessor
   * @see #setBackgroundProcessor
   */
  public static final Property backgroundProcessor = newProperty(Flags.HIDDEN, new BDdfWorker(), null);

  /**
   * Get the {@code backgroundProcessor} property.
   * @see #backgroundProcessor
   */
  public BDdfWorker getBackgroundProcessor() { return (BDdfWorker)get(backgroundProcessor); }

  /**
   * Set the {@code backgroundProcessor} property.
   * @see #backgroundProcessor
   */
  public void setBackgroundProcessor(BDdfWorker v) { set(backgroundProcessor, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * The type of this class, returned by getType. The event receiver is added with flags 0, so it
   * shows as a normal slot, while the background processor is hidden. getDeviceType and
   * getDeviceFolderType below name the Axis camera and folder types for this network.
   */
  public static final Type TYPE = Sys.loadType(BAxisVideoNetwork.class);

  /**
   * Cameras of this network are Axis cameras.
   */
  public Type getDeviceType() { return BAxisVideoCamera.TYPE; }

  /**
   * Cameras of this network are grouped in Axis device folders.
   */
  public Type getDeviceFolderType() { return BAxisVideoDeviceFolder.TYPE; }
}
