// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A named slot: frozen slots take the name of the static field that holds them, found lazily. */
public abstract class Slot
{
  Slot(int flags, Class<?> declaringClass, String name)
  {
    // Flags are dropped here; the real Slot keeps them.
    this.declaringClass = declaringClass;
    this.name = name;
  }

  /** The slot name. */
  public String getName()
  {
    if (name == null)
    {
      for (Field f : declaringClass.getDeclaredFields())
      {
        try
        {
          if (Modifier.isStatic(f.getModifiers()) && f.get(null) == this) name = f.getName();
        }
        catch (IllegalAccessException e)
        {
        }
      }
    }
    return name;
  }

  public boolean isDynamic() { return declaringClass == null; }
  public String toString() { return getName(); }

  final Class<?> declaringClass;
  String name;
}
