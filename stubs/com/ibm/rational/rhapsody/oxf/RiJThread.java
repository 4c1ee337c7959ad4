/*
 * Stand-in for the statechart framework's thread: one queue of events, served in order by one loop
 * (execute), each event handed to the statechart it was queued for. Any thread may queue into it.
 */
package com.ibm.rational.rhapsody.oxf;

import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RiJThread {

  /** The event a scheduled timeout delivers, carrying the id it was scheduled with. */
  public static class Timeout extends RiJEvent {
    public final long tmID;

    Timeout(long tmID) {
      super(-2);
      this.tmID = tmID;
    }
  }

  private record Queued(RiJEvent event, RiJEventConsumer target) {}

  private static final ScheduledExecutorService timer =
      Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "timeouts");
        thread.setDaemon(true);
        return thread;
      });

  private final BlockingQueue<Queued> queue = new LinkedBlockingQueue<>();

  /** The timeouts scheduled and not yet delivered or unscheduled, by id and statechart. */
  private final Set<List<Object>> timeouts = ConcurrentHashMap.newKeySet();

  public void queueEvent(RiJEvent event, RiJEventConsumer target) {
    queue.add(new Queued(event, target));
  }

  /** Serves the queue in the calling thread until that thread is interrupted. */
  public void execute() {
    try {
      while (true) {
        Queued next = queue.take();
        next.target().takeEvent(next.event());
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public void schedTimeout(long delay, long tmID, RiJEventConsumer reactive) {
    List<Object> key = List.of(tmID, reactive);
    timeouts.add(key);
    timer.schedule(() -> {
      if (timeouts.remove(key)) {
        queueEvent(new Timeout(tmID), reactive);
      }
    }, delay, TimeUnit.MILLISECONDS);
  }

  public void unschedTimeout(long tmID, RiJEventConsumer reactive) {
    timeouts.remove(List.of(tmID, reactive));
  }
}
