/*
 * Stand-in for the statechart framework's event, written for this program (the real framework is
 * not served by any registry): an event carries its id and shows its class's name.
 */
package com.ibm.rational.rhapsody.oxf;

public class RiJEvent {

  private final long id;

  public RiJEvent(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  public boolean isTypeOf(long id) {
    return this.id == id;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
