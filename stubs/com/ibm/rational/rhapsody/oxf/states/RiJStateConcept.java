/*
 * Stand-in for the statechart framework: an object with a statechart, as the animation host reaches
 * it to generate events.
 */
package com.ibm.rational.rhapsody.oxf.states;

import com.ibm.rational.rhapsody.oxf.RiJEvent;

public interface RiJStateConcept {

  void gen(RiJEvent event);
}
