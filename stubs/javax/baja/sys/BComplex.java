// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A value made of properties. Each instance copies a complex default the first time the property
 * is read, so no two instances share one; simple defaults are shared.
 */
public abstract class BComplex
  extends BValue
{
  private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  protected static Property newProperty(int flags, BValue def, BFacets facets)
  {
    return new Property(flags, def, facets, WALKER.getCallerClass(), null);
  }

  protected static Property newProperty(int flags, int def, BFacets facets)
  {
    return new Property(flags, BInteger.make(def), facets, WALKER.getCallerClass(), null);
  }

  protected static Property newProperty(int flags, boolean def, BFacets facets)
  {
    return new Property(flags, BBoolean.make(def), facets, WALKER.getCallerClass(), null);
  }

  protected static Property newProperty(int flags, String def, BFacets facets)
  {
    return new Property(flags, BString.make(def), facets, WALKER.getCallerClass(), null);
  }

  protected static Action newAction(int flags, BValue parameterDefault, BFacets facets)
  {
    return new Action(flags, parameterDefault, WALKER.getCallerClass());
  }

  protected static Action newAction(int flags, BFacets facets)
  {
    return new Action(flags, null, WALKER.getCallerClass());
  }

  /** The value of a property, its own copy of the default until set. */
  public synchronized BValue get(Property p)
  {
    if (!values.containsKey(p))
    {
      BValue v = p.getDefaultValue() == null ? null : p.getDefaultValue().newCopy();
      values.put(p, v);
      adopt(p, v);
    }
    return values.get(p);
  }

  /** The value of the property of that name, null when there is none. */
  public BValue get(String name)
  {
    Property p = getProperty(name);
    return p == null ? null : get(p);
  }

  public void set(Property p, BValue v, Context cx)
  {
    synchronized (this) { values.put(p, v); }
    adopt(p, v);
  }

  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public String getString(Property p) { return get(p).toString(); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  /** The frozen properties of the type, then the dynamic ones. */
  public synchronized Property[] getProperties()
  {
    List<Property> list = new ArrayList<>();
    for (Slot s : getType().getSlots()) if (s instanceof Property) list.add((Property)s);
    list.addAll(dynamic.values());
    return list.toArray(new Property[0]);
  }

  public Property getProperty(String name)
  {
    for (Property p : getProperties()) if (p.getName().equals(name)) return p;
    return null;
  }

  /** Adds a dynamic property. */
  public Property add(String name, BValue v)
  {
    Property p;
    synchronized (this)
    {
      if (name == null) name = "p" + dynamic.size();
      p = new Property(0, v, null, null, name);
      dynamic.put(name, p);
      values.put(p, v);
    }
    adopt(p, v);
    return p;
  }

  /** Renames a dynamic property, then tells this component through renamed(). */
  public void rename(Property p, String newName)
  {
    String oldName = p.getName();
    synchronized (this)
    {
      dynamic.remove(oldName);
      p.name = newName;
      dynamic.put(newName, p);
    }
    renamed(p, oldName, null);
  }

  /** Called after one of this component's properties was renamed. */
  public void renamed(Property p, String oldName, Context cx)
  {
  }

  /** Copies the values of the properties the two types share by name. */
  public void copyFrom(BComplex from)
  {
    for (Property p : from.getProperties())
    {
      Property mine = getProperty(p.getName());
      BValue v = from.get(p);
      if (mine != null && v != null) set(mine, v.newCopy(), null);
    }
  }

  public BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Property p : getProperties())
    {
      BValue v;
      synchronized (this) { if (!values.containsKey(p)) continue; v = values.get(p); }
      if (p.isDynamic()) copy.add(p.getName(), v == null ? null : v.newCopy());
      else copy.set(p, v == null ? null : v.newCopy(), null);
    }
    return copy;
  }

  public BComplex getParent() { return parent; }
  public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }

  private void adopt(Property p, BValue v)
  {
    if (v instanceof BComplex)
    {
      ((BComplex)v).parent = this;
      ((BComplex)v).propertyInParent = p;
    }
  }

  private final Map<Property, BValue> values = new HashMap<>();
  private final Map<String, Property> dynamic = new LinkedHashMap<>();
  private BComplex parent;
  private Property propertyInParent;
}
