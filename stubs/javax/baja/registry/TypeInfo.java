// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

/** Registry entry of a type. */
public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public BObject getInstance() { return type.getInstance(); }
  public String toString() { return type.toString(); }

  private final Type type;
}
