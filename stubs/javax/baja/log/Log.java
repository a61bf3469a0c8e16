// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package javax.baja.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named log; trace is off until the host turns it on. */
public final class Log
{
  public static final int TRACE = 0;
  public static final int MESSAGE = 1;

  public static Log getLog(String name) { return LOGS.computeIfAbsent(name, Log::new); }

  private Log(String name) { this.name = name; }

  public void setSeverity(int severity) { this.severity = severity; }
  public boolean isTraceOn() { return severity == TRACE; }
  public void trace(String msg) { if (isTraceOn()) System.out.println(name + ": " + msg); }
  public void trace(String msg, Throwable t) { trace(msg + " " + t); }
  public void error(String msg) { System.err.println(name + " ERROR: " + msg); }
  public void error(String msg, Throwable t) { error(msg + " " + t); }

  private static final Map<String, Log> LOGS = new ConcurrentHashMap<>();
  private final String name;
  private volatile int severity = MESSAGE;
}
