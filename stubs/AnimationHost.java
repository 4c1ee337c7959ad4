/*
 * A plain stand-in for the animation host (the modelling tool that shows the animation and lets a
 * person inject events): it waits on this machine for the program, prints every line the program
 * sends, and sends each line typed on standard input to the program.
 * Start it with: java -cp target/classes AnimationHost [port]   (default port 6423)
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AnimationHost {

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 6423;
    try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
      System.out.println("animation host: waiting for the program on port " + port);
      Socket program = server.accept();
      OutputStream toProgram = program.getOutputStream();
      Thread typed = new Thread(() -> copy(System.in, toProgram));
      typed.setDaemon(true);
      typed.start();
      copy(program.getInputStream(), System.out);
    }
  }

  private static void copy(InputStream in, OutputStream out) {
    try {
      PrintStream lines = new PrintStream(out, true, StandardCharsets.UTF_8);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      for (String line; (line = reader.readLine()) != null; ) {
        lines.println(line);
      }
    } catch (IOException e) {
      System.err.println("animation host: " + e.getMessage());
    }
  }
}
