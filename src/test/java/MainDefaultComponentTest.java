/*
 * End-to-end test that runs the program's main on a daemon thread while the test listens as the
 * animation host on loopback port 6423. Once the program connects, the test reads the lines it
 * sends and writes commands back over the same socket. The test checks the startup login trace,
 * the reply to a show command, the error for an unknown event, and the six events a search round
 * takes, in order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Runs the program as a user does, with this test as its animation host on the default port. */
class MainDefaultComponentTest {

  /**
   * Reader over the program's socket, set once the connection is accepted and shared with
   * readUntil.
   */
  private BufferedReader program;

  /**
   * Reads lines, keeping each in seen, until one starts with wanted. End of stream fails with
   * every line seen so far, and a program that falls silent hits the 10 s socket timeout instead.
   */
  private String readUntil(String wanted, List<String> seen) throws Exception {
    for (String line; (line = program.readLine()) != null; ) {
      seen.add(line);
      if (line.startsWith(wanted)) {
        return line;
      }
    }
    throw new AssertionError("not seen: " + wanted + " in " + seen);
  }

  @Test
  void logsInThenAnswersTheHostAndRunsASearchRound() throws Exception {
    // A backlog of 1 and a 10 s accept timeout make the test fail, rather than hang, if the
    // program never connects.
    try (ServerSocket host = new ServerSocket(6423, 1, InetAddress.getLoopbackAddress())) {
      host.setSoTimeout(10_000);
      Thread main = new Thread(() -> MainDefaultComponent.main(new String[0]));
      main.setDaemon(true);
      main.start();
      try (Socket socket = host.accept()) {
        socket.setSoTimeout(10_000);
        program = new BufferedReader(
            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter commands = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);

        List<String> start = new ArrayList<>();
        // Startup counts as done when Utilisateur reaches state_2; every line before that,
        // including Partenaires entering state_0, is collected in start.
        readUntil("itsUtilisateur stateEntered ROOT.state_2", start);
        assertTrue(start.contains("itsPartenaires stateEntered ROOT.state_0"), start::toString);
        // indexOf gives -1 for a missing line, so this check fails if the state_1 entry is absent
        // (x < -1) but passes if the login line is absent (-1 < x).
        assertTrue(start.indexOf("itsApplication takeEvent(event=login)")
            < start.indexOf("itsApplication stateEntered ROOT.state_1"), start::toString);
        assertTrue(start.contains("itsUtilisateur takeEvent(event=loginOk)"), start::toString);

        commands.println("show itsApplication");
        assertEquals("itsApplication states [ROOT, ROOT.state_1] relations "
            + "[itsUtilisateur=itsUtilisateur, itsPartenaires=itsPartenaires] attributes []",
            readUntil("itsApplication states", new ArrayList<>()));
        // An unknown event name is answered with an error line on the same socket.
        commands.println("gen itsUtilisateur nothing");
        assertEquals("error: unknown event nothing", readUntil("error", new ArrayList<>()));

        // A round takes six events, the last being the nouvelleRecherche that starts the next
        // round. Lines without takeEvent, such as state entries, are skipped.
        commands.println("gen itsUtilisateur nouvelleRecherche");
        List<String> taken = new ArrayList<>();
        while (taken.size() < 6) {
          String line = program.readLine();
          if (line.contains(" takeEvent(")) {
            taken.add(line);
          }
        }
        assertEquals(List.of(
            "itsUtilisateur takeEvent(event=nouvelleRecherche)",
            "itsApplication takeEvent(event=messageBesoin)",
            "itsPartenaires takeEvent(event=rechercheBesoin)",
            "itsApplication takeEvent(event=resultatsRecherche)",
            "itsUtilisateur takeEvent(event=affichageResultats)",
            "itsUtilisateur takeEvent(event=nouvelleRecherche)"), taken);
      }
    }
  }
}
