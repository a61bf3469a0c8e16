// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.event;

import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.sys.BSimple;

/** The value an event point reads: the event that came. */
public class BDdfVideoEventStatus
  extends BSimple
{
  public BDdfVideoEventStatus(BVideoEvent event) { this.event = event; }
  public BVideoEvent getEvent() { return event; }
  public String toString() { return event.toString(); }
  private final BVideoEvent event;
}
