/*
 * Stand-in for the statechart framework's reactive base, written for this program: it enters the
 * chart, dispatches each event by id, and takes null transitions while a state that has one is
 * active (such a state pushes a null configuration on entry and pops it on exit).
 */
package com.ibm.rational.rhapsody.oxf.states;

import com.ibm.rational.rhapsody.oxf.RiJEvent;
import com.ibm.rational.rhapsody.oxf.RiJEventConsumer;
import com.ibm.rational.rhapsody.oxf.RiJThread;

public abstract class RiJStateReactive implements RiJEventConsumer {

  private static final RiJEvent NULL_EVENT = new RiJEvent(-1);

  private final RiJThread thread;

  private int nullConfigs;

  /** The event being taken, read by the generated states. */
  protected RiJEvent event;

  public RiJStateReactive(RiJThread p_thread) {
    thread = p_thread;
  }

  public abstract void rootState_entDef();

  public abstract int rootState_dispatchEvent(short id);

  public boolean startBehavior() {
    rootState_entDef();
    takeNullTransitions();
    return true;
  }

  /** Takes the event at once: 0 when it was consumed, -3 when the active state does not take it. */
  public int takeEvent(RiJEvent event) {
    this.event = event;
    int res = rootState_dispatchEvent((short) event.getId());
    takeNullTransitions();
    return res;
  }

  private void takeNullTransitions() {
    while (nullConfigs > 0) {
      event = NULL_EVENT;
      if (rootState_dispatchEvent((short) -1) != 0) {
        break;
      }
    }
  }

  public void pushNullConfig() {
    nullConfigs++;
  }

  public void popNullConfig() {
    nullConfigs--;
  }

  public void _gen(RiJEvent event) {
    thread.queueEvent(event, this);
  }

  public void queueEvent(RiJEvent event) {
    _gen(event);
  }

  public RiJThread getThread() {
    return thread;
  }

  /** Nothing in this program ends a statechart, so it never terminates. */
  public boolean isTerminated() {
    return false;
  }
}
