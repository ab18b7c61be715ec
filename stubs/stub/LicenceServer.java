package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the activation (licence) service on port 6666 that the client's start-up loops ask
 * before they open the login menu. It ALWAYS refuses: to every connection it answers a status line
 * other than "1" and then a refusal line, which the client shows before it asks again. It knows no
 * token and has no way to accept one.
 *
 * Run: java -cp <classes of stubs/> stub.LicenceServer [port]   (default port 6666)
 */
public final class LicenceServer implements Runnable {

    /** The status the client takes for a refusal (anything but "1"). */
    public static final String STATUS = "0";
    public static final String REFUSAL = "Licence refused: this copy is not activated.";

    private final ServerSocket server;

    /** Requests refused so far. */
    public volatile int refused;

    public LicenceServer(int port) throws IOException {
        server = new ServerSocket(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Answers connections until the socket is closed. */
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(2000);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String token = null;
                try {
                    token = in.readLine();
                } catch (SocketTimeoutException e) {
                    // a client that sends nothing is refused all the same
                }
                PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                out.println(STATUS);
                out.println(REFUSAL);
                refused++;
                System.out.println("licence request " + (token == null ? "(no token)" : "\"" + token + "\"") + ": refused");
            } catch (IOException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException {
        LicenceServer licence = new LicenceServer(args.length > 0 ? Integer.parseInt(args[0]) : 6666);
        System.out.println("licence stand-in on port " + licence.port() + ": refuses every request");
        licence.run();
    }
}
