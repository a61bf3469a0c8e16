// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.baja.space.BComponentSpace;

/** A component: it starts and stops with its tree and has actions. */
public class BComponent
  extends BComplex
{
  /** Starts this component (started()), then its child components. */
  public void start()
  {
    if (running) return;
    running = true;
    try
    {
      started();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    for (Property p : getProperties())
      if (get(p) instanceof BComponent) ((BComponent)get(p)).start();
  }

  /** Stops the child components, then this one (stopped()). */
  public void stop()
  {
    if (!running) return;
    for (Property p : getProperties())
      if (get(p) instanceof BComponent) ((BComponent)get(p)).stop();
    running = false;
    try
    {
      stopped();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public boolean isRunning() { return running; }

  /** A child added to a running component starts. */
  public Property add(String name, BValue v)
  {
    Property p = super.add(name, v);
    if (running && v instanceof BComponent) ((BComponent)v).start();
    return p;
  }

  /** Calls do&lt;Action&gt;(arg), or do&lt;Action&gt;() for an action without parameter. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name) || m.getParameterCount() > 1) continue;
      try
      {
        Object r = m.getParameterCount() == 0 ? m.invoke(this) : m.invoke(this, arg);
        return r instanceof BValue ? (BValue)r : null;
      }
      catch (InvocationTargetException e)
      {
        Throwable t = e.getCause();
        if (t instanceof RuntimeException) throw (RuntimeException)t;
        if (t instanceof Error) throw (Error)t;
        throw new BajaRuntimeException(t.toString(), t);
      }
      catch (IllegalAccessException e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    throw new BajaRuntimeException("No handler " + name + " on " + getType());
  }

  /** The parameter an action is invoked with when the caller gives none. */
  public BValue getActionParameterDefault(Action action)
  {
    BValue def = action.getParameterDefault();
    return def == null ? null : def.newCopy();
  }

  /** The station's space; this stand-in has no proxy spaces. */
  public BComponentSpace getComponentSpace() { return BComponentSpace.STATION; }

  private volatile boolean running;
}
