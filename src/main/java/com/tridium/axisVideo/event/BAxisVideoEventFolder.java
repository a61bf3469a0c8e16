/*
 * Registers a distinct point folder type for camera event points, adding nothing to the base video
 * event folder beyond its own type.
 */
package com.tridium.axisVideo.event;

import com.tridium.ddfVideo.event.BDdfVideoEventFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisVideoEventFolder
  extends BDdfVideoEventFolder
{
  public BAxisVideoEventFolder()
  {
  }
/*-
class BAxisVideoEventFolder
{
}
+*/

  //region Definition
  public static final Type TYPE = Sys.loadType(BAxisVideoEventFolder.class);
  public Type getType() { return TYPE; }

  //endregion Definition
}
