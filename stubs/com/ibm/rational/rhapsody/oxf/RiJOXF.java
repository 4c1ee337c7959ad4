/*
 * Stand-in for the statechart framework's entry: Init opens the animation connection (the
 * arguments are taken as the program passes them; this stand-in needs none), Start serves the main
 * thread's queue in the calling thread for as long as the program runs.
 */
package com.ibm.rational.rhapsody.oxf;

import com.ibm.rational.rhapsody.animcom.AnimTcpIpConnection;

public class RiJOXF {

  public static void Init(Object arg0, int arg1, int arg2, boolean arg3, String[] args) {
    AnimTcpIpConnection.open();
  }

  public static void Start() {
    RiJMainThread.instance().execute();
  }
}
