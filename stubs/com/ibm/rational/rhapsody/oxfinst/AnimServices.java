/*
 * Stand-in for the animation library: which animation belongs to which object, and the names under
 * which the objects appear in the lines and are addressed by the host.
 */
package com.ibm.rational.rhapsody.oxfinst;

import com.ibm.rational.rhapsody.animation.AnimInstance;
import com.ibm.rational.rhapsody.animcom.AnimTcpIpConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnimServices {

  private static final Map<Object, AnimInstance> instances = new ConcurrentHashMap<>();

  private static final Map<Object, String> names = new ConcurrentHashMap<>();

  private static final Map<String, AnimInstance> named = new ConcurrentHashMap<>();

  public static void register(Object instance, AnimInstance animation) {
    instances.put(instance, animation);
  }

  public static void setInstanceName(Object instance, String name) {
    AnimTcpIpConnection.send(nameOf(instance) + " instanceName " + name);
    names.put(instance, name);
    named.put(name, instances.get(instance));
  }

  /** The name given to the instance, else its own string. */
  public static String nameOf(Object instance) {
    return instance == null ? "null" : names.getOrDefault(instance, instance.toString());
  }

  public static AnimInstance instanceNamed(String name) {
    return named.get(name);
  }
}
