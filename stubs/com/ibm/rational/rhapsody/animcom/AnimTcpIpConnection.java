/*
 * Stand-in for the animation library's connection to the animation host, written for this
 * program: lines go to the host on this machine at the default port; the host's lines are
 * commands, "gen <instance> <event>" and "show <instance>". Without a host the program runs on
 * without animation.
 */
package com.ibm.rational.rhapsody.animcom;

import com.ibm.rational.rhapsody.animation.AnimClass;
import com.ibm.rational.rhapsody.animation.AnimInstance;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimAttributes;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimRelations;
import com.ibm.rational.rhapsody.animcom.animMessages.AnimStates;
import com.ibm.rational.rhapsody.oxf.RiJEvent;
import com.ibm.rational.rhapsody.oxf.states.RiJStateConcept;
import com.ibm.rational.rhapsody.oxfinst.AnimServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AnimTcpIpConnection {

  private static int defaultPort;

  private static PrintWriter host;

  public static void setDefaultPort(int port) {
    defaultPort = port;
  }

  public static synchronized void open() {
    try {
      Socket socket = new Socket(InetAddress.getLoopbackAddress(), defaultPort);
      host = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
      BufferedReader commands = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      Thread reader = new Thread(() -> {
        try {
          for (String line; (line = commands.readLine()) != null; ) {
            send(execute(line.trim().split("\\s+")));
          }
        } catch (IOException e) {
          System.err.println("animation: connection lost: " + e.getMessage());
        }
      }, "animation host");
      reader.setDaemon(true);
      reader.start();
    } catch (IOException e) {
      System.err.println("animation: no host on port " + defaultPort + " (" + e.getMessage()
          + "), running without animation");
    }
  }

  public static synchronized void send(String line) {
    if (host != null && line != null) {
      host.println(line);
    }
  }

  /** Runs one command; answers the line to send back, or null. */
  private static String execute(String[] words) {
    boolean gen = words[0].equals("gen") && words.length == 3;
    if (!gen && !(words[0].equals("show") && words.length == 2)) {
      return "error: unknown command " + String.join(" ", words);
    }
    AnimInstance instance = AnimServices.instanceNamed(words[1]);
    if (instance == null) {
      return "error: unknown instance " + words[1];
    }
    if (!gen) {
      AnimStates states = new AnimStates();
      AnimRelations relations = new AnimRelations();
      AnimAttributes attributes = new AnimAttributes();
      instance.addStates(states);
      instance.addRelations(relations);
      instance.addAttributes(attributes);
      return words[1] + " states " + states + " relations " + relations + " attributes "
          + attributes;
    }
    AnimClass event = AnimClass.named(words[2]);
    if (event == null || !RiJEvent.class.isAssignableFrom(event.getUserClass())) {
      return "error: unknown event " + words[2];
    }
    try {
      RiJEvent created = (RiJEvent) event.getUserClass().getDeclaredConstructor().newInstance();
      ((RiJStateConcept) instance.getOwner()).gen(created);
      return null;
    } catch (ReflectiveOperationException e) {
      return "error: cannot create " + words[2] + ": " + e;
    }
  }
}
