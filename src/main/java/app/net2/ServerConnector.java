/*
 * Keeps a game session talking to a server in two ways. Each session gets its own thread: while
 * the session stays connected, it sends queued packets, but only while the session is encrypted.
 * The static connect loop keeps retrying a login over a plain socket until it succeeds. A
 * successful login fills GameScreen4.messages3, the static messages list and the parallel AppMain
 * arrays from the server's reply, then opens the main menu. The static flags stopped,
 * authenticated and handshaking are shared across attempts, and clears resets them.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector implements Runnable
{
    /**
     * The session whose response queue run drains; the constructor gives it a new empty queue.
     */
    final ServerConnection3 session;
    public static boolean stopped;
    /**
     * Holds the result of the last status-line check; while it is false, each attempt sends the
     * client id before reading.
     */
    public static boolean authenticated;
    public static SyncClient13 messages;
    /**
     * Set once the client id has been sent; while it is false, each loop pass calls
     * GameScreen3.onDisconnected before sleeping.
     */
    public static boolean handshaking;
    
    static 
    {
        Static.regClass(136);
        cinitclone();
    }
    
    /**
     * Calling this again replaces the shared list with a new empty one.
     */
    public static void cinitclone() {
        messages = new SyncClient13();
    }
    
    public ServerConnector(final ServerConnection3 connection) {
        super();
        this.session = connection;
        ServerConnection3.setResponses(connection, new SyncClient13());
    }
    
    /**
     * Sends packets oldest-first, and only while the session is encrypted; until then they stay
     * queued. The 1 ms sleep keeps the loop from spinning. Interrupts and other exceptions never
     * end the loop; only the connected flag does.
     */
    @Override
    public final void run() {
        while (this.session.connected) {
            try {
                if (this.session.encrypted) {
                    while (ServerConnection3.getResponses(this.session).size() > 0) {
                        final Packet packet = (Packet) ServerConnection3.getResponses(this.session).elementAt(0);
                        // The packet is removed only after it is read, so index 0 is always the
                        // next one due.
                        ServerConnection3.getResponses(this.session).removeElementAt(0);
                        ServerConnection3.sendPacket(this.session, packet);
                    }
                }
                Thread.sleep(1L);
            }
            catch (InterruptedException ex) {
                continue;
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                continue;
            }
        }
    }
    
    /**
     * Blocks the caller and waits 3120 ms before every attempt, including the first.
     */
    public static void connect() {
        // Polls the server while the flag is set; it is cleared once the data has been loaded.
        while (ServerConnector.stopped) {
            try {
                if (!ServerConnector.handshaking) {
                    GameScreen3.onDisconnected();
                }
                Thread.sleep(3120L);
                final String s = TextCodec.decode(new byte[] {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                final int port = 6666;
                // Try-with-resources closes the socket after each attempt, whatever the outcome.
                try (final Socket socket = SocketFactory.openSocket(s, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the id at once, before the blocking read below.
                    final PrintWriter pw = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ServerConnector.authenticated) {
                        pw.println(GameMenu.clientId);
                        ServerConnector.handshaking = true;
                    }
                    // The trimmed first reply line must equal a decoded token for the login to
                    // count.
                    String readLine = br.readLine().trim();
                    ServerConnector.authenticated = readLine.equals(TextCodec.decode(new byte[] {0, 49}));
                    if (ServerConnector.authenticated) {
                        readLine = br.readLine();
                        // Expected reply order: line A, a count N, N lines, line B, an entry list,
                        // then a message list. With N=2 and lines x and y, the block is x,
                        // separator, y, separator.
                        final int lineCount = Integer.parseInt(br.readLine());
                        final StringBuffer sb3 = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb3.append(br.readLine());
                            sb3.append(TextCodec.decode(new byte[] {0, 10}));
                        }
                        String readLine2 = br.readLine();
                        GameScreen4.messages3.addElement(readLine);
                        GameScreen4.messages3.addElement(sb3.toString());
                        GameScreen4.messages3.addElement(readLine2);
                        readLine = br.readLine();
                        readLine2 = br.readLine();
                        // Each piece of the message list, split on a decoded separator and
                        // trimmed, is added to the shared messages list.
                        final String[] arr = CommandHandler.splitString(readLine2, TextCodec.decode(new byte[] {0, 44}));
                        for (int k = 0; k < arr.length; ++k) {
                            ServerConnector.messages.addElement(arr[k].trim());
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            final String[] arr2 = CommandHandler.splitString(readLine, TextCodec.decode(new byte[] {0, 44}));
                            AppMain.names = new String[arr2.length];
                            AppMain.values = new String[arr2.length];
                            AppMain.priorities = new short[arr2.length];
                            AppMain.flags = new byte[arr2.length];
                            AppMain.indices = new int[arr2.length];
                            for (int l = 0; l < arr2.length; ++l) {
                                final String entry = arr2[l].trim();
                                // Each entry needs at least four fields: name, value, a short
                                // priority and a byte flag. Fields a, b, 5 and 1 give
                                // priorities[l]=5 and flags[l]=1, and indices[l] is simply l.
                                final String[] arr3 = CommandHandler.splitString(entry, TextCodec.decode(new byte[] {0, 58}));
                                AppMain.names[l] = arr3[0];
                                AppMain.values[l] = arr3[1];
                                AppMain.priorities[l] = Short.parseShort(arr3[2]);
                                AppMain.flags[l] = Byte.parseByte(arr3[3]);
                                AppMain.indices[l] = l;
                            }
                            // These steps run only after every entry parses. Clearing stopped last
                            // then ends the retry loop.
                            AppMain.saveData();
                            Refresher.refresh();
                            GameScreen3.resetScreen();
                            GameScreen3.mainMenu.show();
                            ServerConnector.stopped = false;
                        }
                        catch (Exception ex3) {
                            // A parse failure leaves stopped set, so the loop retries. Because
                            // authenticated is still true, the client id is not sent again.
                            GameScreen3.showMessage(TextCodec.decode(new byte[] {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    }
                    else {
                        // On a rejected login, the next reply line is shown. Authenticated is now
                        // false, so the next attempt resends the id.
                        GameScreen3.showMessage(br.readLine());
                    }
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                    // Connection and read failures are reported here and the loop keeps retrying.
                    GameScreen3.showMessage(TextCodec.decode(new byte[] {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            }
            catch (Exception ex) {
                continue;
            }
        }
    }
    
    /**
     * Clearing stopped makes a running connect loop exit once its current attempt finishes.
     */
    public static void clears() {
        ServerConnector.stopped = false;
        ServerConnector.authenticated = false;
        ServerConnector.messages = null;
        ServerConnector.handshaking = false;
    }
}
