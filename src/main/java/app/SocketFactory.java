package app;

import java.io.IOException;
import java.net.Socket;

/**
 * Opens the sockets of the connection loops and pauses them between attempts. The system property
 * {@code game.host}, when set, replaces every host that the code names, so that a run can point
 * them at this machine.
 */
public final class SocketFactory {

    private SocketFactory() {
    }

    public static Socket open(String host, int port) throws IOException {
        return new Socket(System.getProperty("game.host", host), port);
    }

    /** Starts the auto re-login (after the auto-login countdown or at a scheduled time). */
    public static void reset() {
        GameScreen3.inputHandler.show();
    }

    /** The callers sleep bare, outside any try: an interrupt only ends the pause early. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
