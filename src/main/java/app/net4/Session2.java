/*
 * Runs the client's startup handshake with a fixed server: a loop connects, sends the login data
 * once, and reads a reply whose first line decides acceptance. An accepted reply carries notice
 * text, a server list and an item list. These go into NoticeBoard, FileOperations and the shared
 * items list before the loaders and screens are built. The static flags running, accepted and
 * loginSent carry state between passes, and clears() resets them. runClient() returns at once
 * unless running was set true beforehand.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Session2 {
    static {
        Static.regClass(177);
        // items is created once here at class load; clears() drops it, so initStatics() must run
        // again before another accepted reply is handled.
        initStatics();
    }

    public static void initStatics() {
        Session2.items = new SocketClient();
    }

    // Keeps the connect loop in runClient() going until the server data has been loaded
    public static boolean running;
    /**
     * Set from the first reply line on every pass; while true, later passes skip resending the
     * login data.
     */
    public static boolean accepted;
    public static SocketClient items;
    /**
     * Once true, the loading screen is no longer shown at the start of each pass.
     */
    public static boolean loginSent;
    public short kind;
    public short x;
    public short y;
    public byte state;
    public byte flag = 0;

    /**
     * Each argument is narrowed to short, so 40000 is stored as -25536.
     */
    public Session2(final int x, final int y, final int kind) {
        this.kind = (short) kind;
        this.x = (short) x;
        this.y = (short) y;
    }

    public static void runClient() {
        while (Session2.running) {
            try {
                if (!Session2.loginSent) {
                    Game.showLoadingScreen();
                }
                // Waits before every attempt, including the first; an interrupt lands in the
                // outermost catch and the loop goes on.
                Thread.sleep(3120L);
                final String host = StringDecoder.fromAlphaNumericPairs(new byte[] {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                final int port = 6666;
                // try-with-resources closes the socket after every pass, so each retry opens a
                // fresh connection.
                try (Socket socket = NetUtil.connect(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the login line before the blocking read
                    // below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!Session2.accepted) {
                        printWriter.println(LoginScreen2.loginData);
                        Session2.loginSent = true;
                    }
                    // If the server closes without sending a line, the exception reaches the catch
                    // below, which shows an alert before the next attempt.
                    final String line = bufferedReader.readLine().trim();
                    Session2.accepted = line.equals(StringDecoder.fromAlphaNumericPairs(new byte[] {0, 49}));
                    if (Session2.accepted) {
                        final String title = bufferedReader.readLine();
                        // The title is followed by a line count, that many body lines, then a
                        // footer; a non-numeric count throws and is reported by the catch below.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // A separator follows every body line, so the body ends with one, and a
                        // count of zero gives an empty body.
                        for (int i = 0; i < lineCount; i++) {
                            sb.append(bufferedReader.readLine()).append(StringDecoder.fromAlphaNumericPairs(new byte[] {0, 10}));
                        }
                        final String footer = bufferedReader.readLine();
                        NoticeBoard.lines.addElement(title);
                        NoticeBoard.lines.addElement(sb.toString());
                        NoticeBoard.lines.addElement(footer);
                        // The server list comes before the item list on the wire.
                        final String serverLine = bufferedReader.readLine();
                        final String itemLine = bufferedReader.readLine();
                        final String[] splitItems = StringSplitter.split(itemLine, StringDecoder.fromAlphaNumericPairs(new byte[] {0, 44}));
                        for (int j = 0; j < splitItems.length; j++) {
                            Session2.items.addElement(splitItems[j].trim());
                        }
                        Game.activeForm = null;
                        try {
                            final String[] splitServers = StringSplitter.split(serverLine, StringDecoder.fromAlphaNumericPairs(new byte[] {0, 44}));
                            FileOperations.names = new String[splitServers.length];
                            FileOperations.addresses = new String[splitServers.length];
                            FileOperations.ports = new short[splitServers.length];
                            FileOperations.types = new byte[splitServers.length];
                            FileOperations.indices = new int[splitServers.length];
                            // Each entry needs at least four fields: name, address, port and type.
                            // A short entry throws, the catch shows an alert, and running stays
                            // true, so the loop retries.
                            for (int k = 0; k < splitServers.length; k++) {
                                final String trim = splitServers[k].trim();
                                final String[] parts = StringSplitter.split(trim, StringDecoder.fromAlphaNumericPairs(new byte[] {0, 58}));
                                FileOperations.names[k] = parts[0];
                                FileOperations.addresses[k] = parts[1];
                                // Ports must fit a signed short, so "40000" throws
                                // NumberFormatException.
                                FileOperations.ports[k] = Short.parseShort(parts[2]);
                                FileOperations.types[k] = Byte.parseByte(parts[3]);
                                FileOperations.indices[k] = k;
                            }
                            FileOperations.build();
                            DataLoader.load();
                            Game.initScreens();
                            Game.menuScene.refresh();
                            // Only this line ends the loop, and only after every loader above
                            // succeeds.
                            Session2.running = false;
                        } catch (Exception e) {
                            Game.showAlert(StringDecoder.fromAlphaNumericPairs(new byte[] {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On rejection the next line is shown as the message, and the loop retries
                        // after the sleep.
                        Game.showAlert(bufferedReader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Game.showAlert(StringDecoder.fromAlphaNumericPairs(new byte[] {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * Resets all shared state; items becomes null rather than empty.
     */
    public static void clears() {
        Session2.running = false;
        Session2.accepted = false;
        Session2.items = null;
        Session2.loginSent = false;
    }
}
