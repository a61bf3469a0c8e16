/*
 * Identifies a camera event point by the names of its event server, motion window, start action
 * and stop action, plus the framework event type it maps to. Each value is a slot flagged for the
 * manager and marked optional in its table. The getters and setters read and write those slots
 * directly.
 */
package com.tridium.axisVideo.event;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.identify.BDdfReadParams;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BAxisVideoEventPointId
  extends BDdfReadParams
{
  public BAxisVideoEventPointId()
  {
  }

  //region Definition
/*-
  class BAxisVideoEventPointId
{
  properties
  {
  
    eventServer : String = "Niagara AX Server"
    [
      manager { include optionalInTable }
    ]
    
    motionWindow : String = "Niagara AX Window"
    [
      manager { include optionalInTable }
    ]
    
    actionStart : String = ""
    [
      manager { include optionalInTable }
    ]
    
    actionStop : String = ""
    [
      manager { include optionalInTable }
    ]
        
    niagaraEventType : BVideoEventTypesEnum = customEvent
    [
      manager { include optionalInTable }
    ]

  }
}
+*/

  public static final Lexicon LEX = Lexicon.make(BAxisVideoEventPointId.class);

//----------------------------------------------------------------------------
// Property "eventServer"
//----------------------------------------------------------------------------

  public static final Property eventServer = newProperty(0, "Niagara AX Server", DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  /**
   * Defaults to a fixed server name, and nothing in this class changes it.
   */
  public String getEventServer() { return getString(eventServer); }
  public void setEventServer(String v) { setString(eventServer, v, null); }

//----------------------------------------------------------------------------
// Property "motionWindow"
//----------------------------------------------------------------------------

  public static final Property motionWindow = newProperty(0, "Niagara AX Window", DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  /**
   * Defaults to a fixed motion window name, stored as plain text.
   */
  public String getMotionWindow() { return getString(motionWindow); }
  public void setMotionWindow(String v) { setString(motionWindow, v, null); }

//----------------------------------------------------------------------------
// Property "actionStart"
//----------------------------------------------------------------------------

  public static final Property actionStart = newProperty(0, "", DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  /**
   * Empty by default. The motion-detected leaf sets this to its motion-started action name.
   */
  public String getActionStart() { return getString(actionStart); }
  /**
   * Stores the name with a null context and no checks.
   */
  public void setActionStart(String v) { setString(actionStart,v, null); }

//----------------------------------------------------------------------------
// Property "actionStop"
//----------------------------------------------------------------------------

  public static final Property actionStop = newProperty(0, "", DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  /**
   * Empty by default. The motion-detected leaf sets this to its motion-stopped action name.
   */
  public String getActionStop() { return getString(actionStop); }
  public void setActionStop(String v) { setString(actionStop, v, null); }

//----------------------------------------------------------------------------
// Property "niagaraEventType"
//----------------------------------------------------------------------------

  public static final Property niagaraEventType = newProperty(0, BVideoEventTypesEnum.customEvent, DdfFacets.combine(IDdfFacetConst.MGR_INCLUDE, IDdfFacetConst.MGR_OPTIONAL_IN_TABLE));
  /**
   * The slot defaults to customEvent, and the motion leaf sets it to motionStarted. The cast
   * expects any stored value to be a BVideoEventTypesEnum.
   */
  public BVideoEventTypesEnum getNiagaraEventType() { return (BVideoEventTypesEnum) get(niagaraEventType); }
  /**
   * Replaces the enum slot value, passing a null context.
   */
  public void setNiagaraEventType(BVideoEventTypesEnum v) { set(niagaraEventType, v, null); }

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoEventPointId.class);
  public Type getType() { return TYPE; }
  /**
   * Returns null, so this point id names no read request type of its own.
   */
  public Type getReadRequestType() { return null; }

  //endregion Definition
}
