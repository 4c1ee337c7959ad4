/*
 * Stand-in for the statechart framework: the program's one main thread.
 */
package com.ibm.rational.rhapsody.oxf;

public class RiJMainThread extends RiJThread {

  private static final RiJMainThread instance = new RiJMainThread();

  public static RiJMainThread instance() {
    return instance;
  }
}
