// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.nre.util;

import java.util.ArrayList;
import java.util.List;

/** A growable array of one element class. */
public final class Array
{
  public Array(Class<?> cls) {}
  public void add(Object o) { list.add(o); }
  public Object get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  private final List<Object> list = new ArrayList<>();
}
