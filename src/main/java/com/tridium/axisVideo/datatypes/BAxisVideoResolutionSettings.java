/*
 * Holds three free-form strings, high, medium and low, each stored as a struct slot with an
 * empty-string default. The getters and setters read and write those slots directly, with no
 * parsing or checks on the text.
 */
package com.tridium.axisVideo.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoResolutionSettings
  extends BStruct
{
  /**
   * Every slot starts as the empty string taken from its Property declaration.
   */
  public BAxisVideoResolutionSettings()
  {
  }
/*-
class BAxisVideoResolutionSettings
{
  properties
  {
    high : String = ""
    medium : String = ""
    low : String = ""
  }
}
+*/

  //region Definition

//----------------------------------------------------------------------------
// Property "high"
//----------------------------------------------------------------------------

  public static final Property high = newProperty(0, "", null);
  /**
   * Returns the empty string until a value is set.
   */
  public String getHigh() { return getString(high); }
  /**
   * Stores v as given, with a null context; nothing checks its format.
   */
  public void setHigh(String v) { setString(high, v, null); }

//----------------------------------------------------------------------------
// Property "medium"
//----------------------------------------------------------------------------

  public static final Property medium = newProperty(0, "", null);
  /**
   * Follows the same contract as getHigh.
   */
  public String getMedium() { return getString(medium); }
  public void setMedium(String v) { setString(medium, v, null); }

//----------------------------------------------------------------------------
// Property "low"
//----------------------------------------------------------------------------

  public static final Property low = newProperty(0, "", null);
  /**
   * Follows the same contract as getHigh.
   */
  public String getLow() { return getString(low); }
  public void setLow(String v) { setString(low, v, null); }

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoResolutionSettings.class);
  public Type getType() { return TYPE; }

  //endregion Definition
}
