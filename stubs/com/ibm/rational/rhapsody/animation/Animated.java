/*
 * Stand-in for the animation library: an object that the animation host can look into.
 */
package com.ibm.rational.rhapsody.animation;

import com.ibm.rational.rhapsody.animcom.animMessages.AnimAttributes;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimRelations;

public interface Animated {

  AnimClass getAnimClass();

  void addAttributes(AnimAttributes msg);

  void addRelations(AnimRelations msg);
}
