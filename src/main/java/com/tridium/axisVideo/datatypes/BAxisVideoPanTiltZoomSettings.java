/*
 * Holds nine integer speed presets as slots of a framework struct: a slow, medium and fast step
 * for each of pan, tilt and zoom. Each slot carries min 0 and max 100 facets. Each getter and
 * setter pair reads and writes its slot through the struct's getInt and setInt. On every axis the
 * defaults rise from 10 to 40 to 90 across the three speeds.
 */
package com.tridium.axisVideo.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoPanTiltZoomSettings
  extends BStruct
{
  /**
   * The slot defaults come from the static Property declarations, so the constructor needs no
   * body.
   */
  public BAxisVideoPanTiltZoomSettings()
  {
  }
/*-
class BAxisVideoPanTiltZoomSettings
{
  properties
  {
    panDegreesSlow : int = 10
    [
      min: int 0
      max: int 100
    ]
    panDegreesMedium : int = 40
    [
      min: int 0
      max: int 100
    ]
    panDegreesFast : int = 90
    [
      min: int 0
      max: int 100
    ]
    
    tiltDegreesSlow : int = 10
    [
      min: int 0
      max: int 100
    ]
    tiltDegreesMedium : int = 40
    [
      min: int 0
      max: int 100
    ]
    tiltDegreesFast : int = 90
    [
      min: int 0
      max: int 100
    ]
    
    zoomIndexSlow : int = 10
    [
      min: int 0
      max: int 100
    ]
    zoomIndexMedium : int = 40
    [
      min: int 0
      max: int 100
    ]
    zoomIndexFast : int = 90
    [
      min: int 0
      max: int 100
    ]
  }
}
+*/

  //region Definition

//----------------------------------------------------------------------------
// Property "panDegreesSlow"
//----------------------------------------------------------------------------

  public static final Property panDegreesSlow = newProperty(0, 10, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 10 degrees and reads the stored slot value, not a cached field.
   */
  public int getPanDegreesSlow() { return getInt(panDegreesSlow); }
  /**
   * Passes a null context to setInt. This setter does not check the 0 to 100 range itself; the
   * facets only describe that range.
   */
  public void setPanDegreesSlow(int v) { setInt(panDegreesSlow, v, null); }

//----------------------------------------------------------------------------
// Property "panDegreesMedium"
//----------------------------------------------------------------------------

  public static final Property panDegreesMedium = newProperty(0, 40, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 40, the middle pan step between slow (10) and fast (90).
   */
  public int getPanDegreesMedium() { return getInt(panDegreesMedium); }
  public void setPanDegreesMedium(int v) { setInt(panDegreesMedium, v, null); }

//----------------------------------------------------------------------------
// Property "panDegreesFast"
//----------------------------------------------------------------------------

  public static final Property panDegreesFast = newProperty(0, 90, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 90, the largest pan step, which is still below the facet ceiling of 100.
   */
  public int getPanDegreesFast() { return getInt(panDegreesFast); }
  public void setPanDegreesFast(int v) { setInt(panDegreesFast, v, null); }

//----------------------------------------------------------------------------
// Property "tiltDegreesSlow"
//----------------------------------------------------------------------------

  public static final Property tiltDegreesSlow = newProperty(0, 10, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * The tilt presets mirror the pan presets, and this one defaults to 10.
   */
  public int getTiltDegreesSlow() { return getInt(tiltDegreesSlow); }
  /**
   * Passes a null context, and no range check happens here.
   */
  public void setTiltDegreesSlow(int v) { setInt(tiltDegreesSlow, v, null); }

//----------------------------------------------------------------------------
// Property "tiltDegreesMedium"
//----------------------------------------------------------------------------

  public static final Property tiltDegreesMedium = newProperty(0, 40, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 40, the same as panDegreesMedium.
   */
  public int getTiltDegreesMedium() { return getInt(tiltDegreesMedium); }
  public void setTiltDegreesMedium(int v) { setInt(tiltDegreesMedium, v, null); }

//----------------------------------------------------------------------------
// Property "tiltDegreesFast"
//----------------------------------------------------------------------------

  public static final Property tiltDegreesFast = newProperty(0, 90, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 90, the same as panDegreesFast.
   */
  public int getTiltDegreesFast() { return getInt(tiltDegreesFast); }
  /**
   * Passes a null context, and no range check happens here.
   */
  public void setTiltDegreesFast(int v) { setInt(tiltDegreesFast, v, null); }

//----------------------------------------------------------------------------
// Property "zoomIndexSlow"
//----------------------------------------------------------------------------

  public static final Property zoomIndexSlow = newProperty(0, 10, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * The zoom presets are named as indexes rather than degrees, but they share the same 10/40/90
   * defaults and 0 to 100 facets.
   */
  public int getZoomIndexSlow() { return getInt(zoomIndexSlow); }
  /**
   * Like every setter here, this passes a null context to setInt.
   */
  public void setZoomIndexSlow(int v) { setInt(zoomIndexSlow, v, null); }

//----------------------------------------------------------------------------
// Property "zoomIndexMedium"
//----------------------------------------------------------------------------

  public static final Property zoomIndexMedium = newProperty(0, 40, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 40.
   */
  public int getZoomIndexMedium() { return getInt(zoomIndexMedium); }
  public void setZoomIndexMedium(int v) { setInt(zoomIndexMedium, v, null); }

//----------------------------------------------------------------------------
// Property "zoomIndexFast"
//----------------------------------------------------------------------------

  public static final Property zoomIndexFast = newProperty(0, 90, BFacets.make("min", BInteger.make(0), "max", BInteger.make(100)));
  /**
   * Defaults to 90.
   */
  public int getZoomIndexFast() { return getInt(zoomIndexFast); }
  public void setZoomIndexFast(int v) { setInt(zoomIndexFast, v, null); }

//----------------------------------------------------------------------------
// Type
//----------------------------------------------------------------------------

  public static final Type TYPE = Sys.loadType(BAxisVideoPanTiltZoomSettings.class);
  /**
   * Returns the TYPE loaded once from this class, which the framework uses to find the slot
   * definitions above.
   */
  public Type getType() { return TYPE; }

  //endregion Definition
}
