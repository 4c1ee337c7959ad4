/*
 * Stand-in for the animation library: one argument, shown as name=value.
 */
package com.ibm.rational.rhapsody.animation;

public class ArgData {

  private final String name;

  private final Object value;

  public ArgData(Class<?> type, String name, Object value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return name + "=" + value;
  }
}
