/*
 * Stand-in for the animation library: the relations of an instance, each shown as name=target.
 */
package com.ibm.rational.rhapsody.animcom.animMessages;

import com.ibm.rational.rhapsody.oxfinst.AnimServices;

import java.util.ArrayList;

public class AnimRelations extends ArrayList<String> {

  /** The two flags are taken as the program passes them; this stand-in does not use them. */
  public void add(String name, boolean first, boolean second, Object target) {
    add(name + "=" + AnimServices.nameOf(target));
  }
}
