// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.registry.TypeInfo;

/** A registered class: it makes instances and lists the frozen slots (its static Slot fields). */
public final class Type
{
  Type(Class<?> cls)
  {
    this.cls = cls;
  }

  /** A new instance made with the class's no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new BajaRuntimeException("Cannot make " + this, e);
    }
  }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }
  public Class<?> getTypeClass() { return cls; }
  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }
  public String toString() { return cls.getName(); }

  /** Frozen slots, superclass slots first; a subclass field hides a superclass one of that name. */
  List<Slot> getSlots()
  {
    if (slots != null) return slots;
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
    Map<String, Slot> map = new LinkedHashMap<>();
    boolean complete = true;
    for (Class<?> c : chain)
    {
      for (Field f : c.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (!Modifier.isStatic(m) || !Modifier.isPublic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          Slot s = (Slot)f.get(null);
          if (s == null) complete = false;
          else map.put(f.getName(), s);
        }
        catch (IllegalAccessException e)
        {
          complete = false;
        }
      }
    }
    List<Slot> list = new ArrayList<>(map.values());
    if (complete) slots = list;
    return list;
  }

  private final Class<?> cls;
  private volatile List<Slot> slots;
}
