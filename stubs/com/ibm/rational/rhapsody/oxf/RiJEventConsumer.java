/*
 * Stand-in for the statechart framework: what a thread hands its queued events to.
 */
package com.ibm.rational.rhapsody.oxf;

public interface RiJEventConsumer {

  int takeEvent(RiJEvent event);
}
