/*
 * Stand-in for the animation library: a statechart that reports through its object's animation.
 */
package com.ibm.rational.rhapsody.animation;

public interface AnimatedReactive {

  AnimInstance animInstance();
}
