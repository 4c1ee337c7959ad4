/*
 * Stand-in for the animation library: the active states of an instance, as the host asks for them.
 */
package com.ibm.rational.rhapsody.animcom.animMessages;

import java.util.ArrayList;

public class AnimStates extends ArrayList<String> {
}
