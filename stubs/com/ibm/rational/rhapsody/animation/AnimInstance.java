/*
 * Stand-in for the animation library: the animation of one object. Each notification sends one
 * line to the animation host, under the object's name.
 */
package com.ibm.rational.rhapsody.animation;

import com.ibm.rational.rhapsody.animcom.AnimTcpIpConnection;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimAttributes;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimRelations;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimStates;
import com.ibm.rational.rhapsody.oxfinst.AnimServices;

import java.util.Arrays;

public abstract class AnimInstance {

  private final Animated owner;

  protected AnimInstance(Animated owner) {
    this.owner = owner;
    AnimServices.register(owner, this);
  }

  public Animated getOwner() {
    return owner;
  }

  private void send(String what) {
    AnimTcpIpConnection.send(AnimServices.nameOf(owner) + " " + what);
  }

  private static String call(String method, ArgData[] args) {
    String list = Arrays.toString(args);
    return method + "(" + list.substring(1, list.length() - 1) + ")";
  }

  public void notifyConstructorEntered(Class<?> userClass, ArgData[] args) {
    send("constructorEntered " + call(userClass.getName(), args));
  }

  public void notifyMethodExit() {
    send("methodExit");
  }

  public void notifyBehavioralMethodEntered(String method, ArgData[] args) {
    send(call(method, args));
  }

  public void notifyStateEntered(String state) {
    send("stateEntered " + state);
  }

  public void notifyStateExited(String state) {
    send("stateExited " + state);
  }

  public void notifyTransitionStarted(String transition) {
    send("transitionStarted " + transition);
  }

  public void notifyTransitionEnded(String transition) {
    send("transitionEnded " + transition);
  }

  public void notifyRelationAdded(String relation, Object target) {
    send("relationAdded " + relation + " " + AnimServices.nameOf(target));
  }

  public void notifyRelationCleared(String relation) {
    send("relationCleared " + relation);
  }

  public abstract void addAttributes(AnimAttributes msg);

  public abstract void addRelations(AnimRelations msg);

  public abstract void addStates(AnimStates msg);
}
