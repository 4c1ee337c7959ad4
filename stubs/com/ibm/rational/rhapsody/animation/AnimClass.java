/*
 * Stand-in for the animation library: a class registered by its full name, and by its short name,
 * so that the animation host can create its events by name.
 */
package com.ibm.rational.rhapsody.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnimClass {

  private static final Map<String, AnimClass> classes = new ConcurrentHashMap<>();

  private final String name;

  /** The flag is taken as the program passes it; this stand-in does not use it. */
  public AnimClass(String name, boolean flag) {
    this.name = name;
    classes.put(name, this);
    classes.put(name.substring(name.lastIndexOf('.') + 1), this);
  }

  public static AnimClass named(String name) {
    return classes.get(name);
  }

  public Class<?> getUserClass() {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
