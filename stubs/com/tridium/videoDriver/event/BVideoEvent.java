// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.videoDriver.event;

import javax.baja.sys.BObject;

/** A video event of one kind, with a description. */
public class BVideoEvent
  extends BObject
{
  public static BVideoEvent makeMotionStarted() { return new BVideoEvent("motionStarted"); }
  public static BVideoEvent makeMotionStopped() { return new BVideoEvent("motionStopped"); }
  public static BVideoEvent makeOffNormalEvent() { return new BVideoEvent("offnormal"); }
  public static BVideoEvent makeNormalEvent() { return new BVideoEvent("normal"); }

  private BVideoEvent(String kind) { this.kind = kind; }

  public String getKind() { return kind; }
  public String getDescription() { return description; }
  public void setDescription(String d) { description = d; }
  public String toString() { return description.isEmpty() ? kind : kind + " (" + description + ")"; }

  private final String kind;
  private String description = "";
}
