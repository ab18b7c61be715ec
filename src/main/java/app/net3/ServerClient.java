/*
 * Polls a server in a loop: each round waits about three seconds, connects, sends a handshake
 * unless an earlier round was accepted, then reads a status line. On acceptance it reads a
 * message, a line of item records and a line of index values. The message goes into
 * MessageStore.messages, the index values into queue, and the parsed item fields into the
 * AppMidlet arrays, after which records are cleared and canvas views rebuilt. The static flags
 * done, authenticated and greetingSent carry state between rounds, and clears resets them.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerClient {
    public static boolean done;
    /**
     * Holds the outcome of the latest status line; while true, the next round skips sending the
     * handshake.
     */
    public static boolean authenticated;
    public static SessionStore queue;
    public String host;
    public String port;
    public int retryCount;
    /**
     * Set once a handshake has been written; until then every round begins by showing the server
     * error.
     */
    public static boolean greetingSent;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public static void cinitclone() {
        // Created at class load, so pollServer can append to queue without any setup call.
        queue = new SessionStore();
    }

    public static void pollServer() {
        while (!ServerClient.done) {
            try {
                if (!ServerClient.greetingSent) {
                    GameCanvas.showServerError();
                }
                // The wait comes before every attempt, the first included, so retries after any
                // failure run at this pace.
                Thread.sleep(3120L);
                String host = TextCodec.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // The socket closes at the end of each round, so every round opens a fresh
                // connection.
                try (Socket con = SocketConnector.open(host, port)) {
                    OutputStream out = con.getOutputStream();
                    // Autoflush makes println send the handshake before the blocking readLine
                    // below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream is = con.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    if (!ServerClient.authenticated) {
                        writer.println(CommandProcessor.handshake);
                        ServerClient.greetingSent = true;
                    }

                    // The first line tells whether the server accepted the client
                    String line = reader.readLine().trim();
                    // Reassigned every round, so a rejected status clears the flag and the next
                    // round sends the handshake again; a stream that ends first makes trim throw
                    // into the outer catch.
                    ServerClient.authenticated = line.equals(TextCodec.bytesToString(new byte[]{0, 49}));
                    if (ServerClient.authenticated) {
                        // Message: first line, a counted block of lines, then a closing line
                        line = reader.readLine();
                        // The count line sets how many lines follow: with 3, three lines are read,
                        // each followed by a fixed separator, and an early end of stream throws
                        // EOFException.
                        int ln = Integer.parseInt(reader.readLine());
                        StringBuffer sb = new StringBuffer();

                        for (int i = 0; i < ln; ++i) {
                            String blockLine = reader.readLine();
                            if (blockLine == null) {
                                throw new EOFException();
                            }
                            sb.append(blockLine).append(TextCodec.bytesToString(new byte[]{0, 10}));
                        }

                        String footer = reader.readLine();
                        // The three entries are appended in order: first line, block, footer.
                        MessageStore.messages.addElement(line);
                        MessageStore.messages.addElement(sb.toString());
                        MessageStore.messages.addElement(footer);
                        // After the footer come one line of item records and one line of index
                        // values.
                        line = reader.readLine();
                        String data = reader.readLine();
                        String[] indexes = TextUtils.split(data, TextCodec.bytesToString(new byte[]{0, 44}));

                        for (int i = 0; i < indexes.length; ++i) {
                            // Existing queue entries remain, and the new trimmed values are
                            // appended after them.
                            queue.addElement(indexes[i].trim());
                        }

                        GameCanvas.currentMenu = null;

                        try {
                            // Each item is a separated record of name, value, size and kind
                            indexes = TextUtils.split(line, TextCodec.bytesToString(new byte[]{0, 44}));
                            // All five arrays get the record count as their length, so index i
                            // refers to the same item in each.
                            AppMidlet.names = new String[indexes.length];
                            AppMidlet.values = new String[indexes.length];
                            AppMidlet.sizes = new short[indexes.length];
                            AppMidlet.kinds = new byte[indexes.length];
                            AppMidlet.indexes = new int[indexes.length];

                            for (int i = 0; i < indexes.length; ++i) {
                                data = indexes[i].trim();
                                String[] parts = TextUtils.split(data, TextCodec.bytesToString(new byte[]{0, 58}));
                                AppMidlet.names[i] = parts[0];
                                AppMidlet.values[i] = parts[1];
                                // A size field of 12 is stored as 12, but 40000 is out of short
                                // range and throws. A record with fewer than four fields also
                                // throws, and both land in the catch below after the arrays were
                                // replaced.
                                AppMidlet.sizes[i] = Short.parseShort(parts[2]);
                                AppMidlet.kinds[i] = Byte.parseByte(parts[3]);
                                AppMidlet.indexes[i] = i;
                            }

                            // Items are written first, then records cleared, then views and menus
                            // rebuilt from the new arrays.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            ServerClient.done = false;
                        } catch (Exception e) {
                            GameCanvas.showWarning(TextCodec.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On rejection, the line after the status is shown as the warning text.
                        GameCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showWarning(TextCodec.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // ignored, the next round retries
            }
        }

    }

    /**
     * Resets every flag to its starting value, and sets queue to null rather than a new store.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        queue = null;
        greetingSent = false;
    }
}
