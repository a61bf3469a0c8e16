/*
 * Supplies the fixed set of event leaves that discovery shows for a camera, which here is one
 * motion-detected leaf. A static leaf is built and configured once, then used as the default of
 * the motionDetected slot.
 */
package com.tridium.axisVideo.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.Lexicon;

public class BAxisVideoEventDiscoveryList
  extends BFolder
{
  public BAxisVideoEventDiscoveryList()
  {
  }
/*-
class BAxisVideoEventDiscoveryList
{ 
  properties
  {
    motionDetected : BAxisVideoEventDiscoveryLeaf = BAxisVideoEventDiscoveryList.MOTION_DETECTED_LEAF
  }
}
+*/

  //region Definition
  public static final Lexicon LEX = Lexicon.make(BAxisVideoEventDiscoveryList.class);

  /**
   * Every list shares this one instance as its slot default, and the static block below sets its
   * fields.
   */
  public static final BAxisVideoEventDiscoveryLeaf MOTION_DETECTED_LEAF = new BAxisVideoEventDiscoveryLeaf();
  
  /**
   * Static initializers run in source order, so LEX exists before this block reads it. The leaf is
   * also fully configured before the motionDetected Property takes it as a default.
   */
  static
  {
    
    // The casts below depend on the leaf's default point id being an event point id. They store
    // the start and stop action names and the motionStarted type in it.
    MOTION_DETECTED_LEAF.setDescription(LEX.getText("MotionDetected"));
    ((BAxisVideoEventPointId)MOTION_DETECTED_LEAF.getPointId()).setActionStart("AX Motion Started");
    ((BAxisVideoEventPointId)MOTION_DETECTED_LEAF.getPointId()).setActionStop ("AX Motion Stopped");
    ((BAxisVideoEventPointId)MOTION_DETECTED_LEAF.getPointId()).setNiagaraEventType(BVideoEventTypesEnum.motionStarted);
  }

//----------------------------------------------------------------------------
// Property "motionDetected"
//----------------------------------------------------------------------------

  public static final Property motionDetected = newProperty(0, MOTION_DETECTED_LEAF, null);
  public BAxisVideoEventDiscoveryLeaf getMotionDetected() { return (BAxisVideoEventDiscoveryLeaf)get(motionDetected); }
  public void setMotionDetected(BAxisVideoEventDiscoveryLeaf v) { set(motionDetected, v, null); }

  //endregion Property "motionDetected"
  //endregion Definition

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  //region Type

  public static final Type TYPE = Sys.loadType(BAxisVideoEventDiscoveryList.class);
  public Type getType() { return TYPE; }

  //endregion Type

}
