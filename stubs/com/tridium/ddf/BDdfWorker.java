// Stand-in for the host station framework (not the real one): only what the axisVideo module and its host part use.
package com.tridium.ddf;

import java.util.concurrent.LinkedBlockingQueue;

import javax.baja.sys.BComponent;

/** Runs work on a thread of its own, one runnable at a time, in the order given. */
public class BDdfWorker
  extends BComponent
{
  /** Queues the runnable for the worker thread, starting the thread if needed. */
  public synchronized void processInBackground(Runnable r)
  {
    queue.add(r);
    if (thread == null)
    {
      thread = new Thread(this::work, "ddf.worker");
      thread.setDaemon(true);
      thread.start();
    }
  }

  private void work()
  {
    while (true)
    {
      try
      {
        queue.take().run();
      }
      catch (InterruptedException e)
      {
        return;
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
      }
    }
  }

  public synchronized void stopped()
  {
    if (thread != null) thread.interrupt();
    thread = null;
  }

  private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
  private Thread thread;
}
