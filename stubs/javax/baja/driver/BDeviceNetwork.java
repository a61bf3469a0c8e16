// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/** A driver network: its devices sit under it directly or in device folders. */
public class BDeviceNetwork
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  /** The devices directly under the network and inside its device folders. */
  public BDevice[] getDevices()
  {
    List<BDevice> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BDevice[0]);
  }

  private static void collect(BComponent c, List<BDevice> list)
  {
    for (Property p : c.getProperties())
    {
      BValue v = c.get(p);
      if (v instanceof BDevice) list.add((BDevice)v);
      else if (v instanceof BDeviceFolder) collect((BDeviceFolder)v, list);
    }
  }

  public boolean isDisabled() { return !getEnabled(); }
  /**
   * This stub always gives false, unlike the Niagara network, which reports its fault status.
   */
  public boolean isFault() { return false; }
}
