// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Type registry, running services and this machine's address. */
public final class Sys
{
  /** The type of a class, made on first use. */
  public static Type loadType(Class<?> cls)
  {
    return TYPES.computeIfAbsent(cls, Type::new);
  }

  /** This station's own address: the loopback address here. */
  public static InetAddress getLocalHost()
  {
    return InetAddress.getLoopbackAddress();
  }

  /** A running service of that type. */
  public static BComponent getService(Type type)
  {
    for (BComponent s : SERVICES) if (s.getType().is(type)) return s;
    throw new ServiceNotFoundException(type.toString());
  }

  static final List<BComponent> SERVICES = new CopyOnWriteArrayList<>();
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
}
