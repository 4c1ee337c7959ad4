/*
 * Stand-in for the animation library: the attributes of an instance, as the host asks for them.
 */
package com.ibm.rational.rhapsody.animcom.animMessages;

import java.util.ArrayList;

public class AnimAttributes extends ArrayList<String> {
}
