// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values that describe a slot. */
public final class BFacets
  extends BSimple
{
  public static BFacets make(String name, BValue value)
  {
    BFacets f = new BFacets();
    f.map.put(name, value);
    return f;
  }

  public static BFacets make(String n1, BValue v1, String n2, BValue v2)
  {
    BFacets f = make(n1, v1);
    f.map.put(n2, v2);
    return f;
  }

  /** Both sets of facets; b wins on a shared name. */
  public static BFacets make(BFacets a, BFacets b)
  {
    BFacets f = new BFacets();
    if (a != null) f.map.putAll(a.map);
    if (b != null) f.map.putAll(b.map);
    return f;
  }

  public String toString() { return map.toString(); }

  private final Map<String, BValue> map = new LinkedHashMap<>();
}
