/*
 * Describes one event that point discovery can offer, made of a description and an event point id,
 * both marked for inclusion in the manager view. The leaf limits the points it can create to
 * boolean, string and numeric control points. It derives its discovery name from the escaped
 * description.
 */
package com.tridium.axisVideo.event;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoEventDiscoveryLeaf
  extends BDdfPointDiscoveryLeaf
{
  public BAxisVideoEventDiscoveryLeaf()
  {
  }
  
/*-
class BAxisVideoEventDiscoveryLeaf
{
  properties
  {
    description : String
    [
      manager { include }
      default { [ "" ] }
    ]
    
    pointId : BDdfIdParams
    [
      manager { include }
      default { [ new BAxisVideoEventPointId() ] }
    ]
  }
}
+*/

  //region Definition

//----------------------------------------------------------------------------
// Property "description"
//----------------------------------------------------------------------------

  public static final Property description = newProperty(0, "", IDdfFacetConst.MGR_INCLUDE);
  /**
   * Defaults to the empty string. The discovery list sets lexicon text here for the motion leaf.
   */
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

//----------------------------------------------------------------------------
// Property "pointId"
//----------------------------------------------------------------------------

  public static final Property pointId = newProperty(0, new BAxisVideoEventPointId(), IDdfFacetConst.MGR_INCLUDE);
  /**
   * Defaults to a fresh event point id, and the discovery list relies on that when it casts this
   * value back to fill in its fields.
   */
  public BDdfIdParams getPointId() { return (BDdfIdParams)get(pointId); }
  public void setPointId(BDdfIdParams v) { set(pointId, v, null); }

  //endregion Property "pointId"

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoEventDiscoveryLeaf.class);
  public Type getType() { return TYPE; }

//----------------------------------------------------------------------------
// Valid Database Types
//----------------------------------------------------------------------------

  public static final TypeInfo[] VALID_DB_TYPES = {
    BBooleanPoint.TYPE.getTypeInfo(),
    BStringPoint.TYPE.getTypeInfo(),
    BNumericPoint.TYPE.getTypeInfo()
  };
  
  /**
   * Returns the shared static array itself, so changing its entries would change them for every
   * leaf.
   */
  public TypeInfo[] getValidDatabaseTypes() { return VALID_DB_TYPES; }
  
  public String getDiscoveryName()
  {
    // SlotPath.escape turns characters that slot names cannot hold into escapes, so a description
    // such as "Motion Detected" becomes "Motion$20Detected".
    return SlotPath.escape(getDescription());
  }
  //endregion Definition
}
