// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddfVideo.event;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/** A camera's event extension: its control points, directly or in folders. */
public class BDdfVideoEventDeviceExt
  extends BComponent
{
  public BControlPoint[] getPoints()
  {
    List<BControlPoint> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BControlPoint[0]);
  }

  private static void collect(BComponent c, List<BControlPoint> list)
  {
    for (Property p : c.getProperties())
    {
      BValue v = c.get(p);
      if (v instanceof BControlPoint) list.add((BControlPoint)v);
      else if (v instanceof BFolder) collect((BFolder)v, list);
    }
  }

  public Type getDeviceType() { return null; }
  public Type getPointFolderType() { return null; }
  public Type getProxyExtType() { return null; }
}
