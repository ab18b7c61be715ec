/*
 * Polls a server on port 6666 from a static loop: it connects, sends a client id, checks a status
 * reply and reads a message block and an item list from the same connection. Received title, body
 * and footer go into LoadScreen.messages, and trimmed entries go into the static SessionStore.
 * Each item line is parsed into the parallel AppMidlet arrays, after which storage and views are
 * rebuilt. The static flags carry state between passes of run and are reset by clears. Every
 * literal string is built at run time from the configs table through StringDecoder.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class RemoteSession5 {
    /**
     * Set to true only after the client id has been written, so run shows the server error before
     * each attempt until one id has gone out.
     */
    public static boolean greetingSent;
    /**
     * Holds the outcome of the most recent status comparison and decides whether the next
     * connection writes the client id again.
     */
    public static boolean authenticated;
    /**
     * The polling loop in run keeps going as long as this stays false.
     */
    public static boolean ready;
    /**
     * Receives the trimmed entries of each successful reply; created by initStatics and set to
     * null by clears.
     */
    public static SessionStore messages;
    public int retries;
    public int timeout;
    public String perMessages;
    public String host;
    public int offset;
    public int limit;
    public int mode;
    /**
     * Filled by initConstants; run narrows chosen entries to bytes and passes them to
     * StringDecoder.bytesToString to build addresses, separators and messages.
     */
    private static int[] configs;

    /**
     * Copies each argument into the field of the same name; the byte mode is widened to int on
     * assignment.
     */
    public RemoteSession5(byte mode, int timeout, int retries, String perMessages, String host, int offset, int limit) {
        this.timeout = timeout;
        this.retries = retries;
        this.mode = mode;
        this.perMessages = perMessages;
        this.host = host;
        this.offset = offset;
        this.limit = limit;
    }

    public static void run() {
         while(!ready) {
            try {
                // Shows the server error on every pass until a client id has been written.
                if (!greetingSent) {
                    GameCanvas.showServerError();
                }

                // Each pass waits 3120 ms before connecting, including the first; an
                // InterruptedException here is swallowed by the outermost catch and the loop
                // continues.
                Thread.sleep(3120L);
                String address = StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[3], (byte)configs[1], (byte)configs[6], (byte)configs[1], (byte)configs[9], (byte)configs[1], (byte)configs[12], (byte)configs[1], (byte)configs[15], (byte)configs[1], (byte)configs[18], (byte)configs[1], (byte)configs[21], (byte)configs[1], (byte)configs[12], (byte)configs[1], (byte)configs[21], (byte)configs[1], (byte)configs[28], (byte)configs[1], (byte)configs[31], (byte)configs[1], (byte)configs[12], (byte)configs[1], (byte)configs[6], (byte)configs[1], (byte)configs[9], (byte)configs[1], (byte)configs[3]});
                int port = 6666;

                try {
                    // A failed connect skips the whole reply protocol and lands in the
                    // connectionError handler below.
                    Socket socket = SocketConnector.connect(address, port);

                    Throwable primary = null;
                    try {
                        // Auto-flush is on, so println sends the client id immediately instead of
                        // leaving it in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The id is written only while not authenticated, so once a status has
                        // matched, later connections go straight to reading.
                        if (!authenticated) {
                            writer.println(GameScreen2.clientId);
                            greetingSent = true;
                        }

                        // If the server closes before sending a line, readLine returns null and
                        // trim throws, which is handled as a connection failure.
                        String status = reader.readLine().trim();
                        // Recomputed on every reply, so one mismatching status clears
                        // authentication again.
                        authenticated = status.equals(StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[3]}));
                        if (authenticated) {
                            String title = reader.readLine();
                            String countLine = reader.readLine();
                            // A non-numeric count throws into the connection handler; zero or a
                            // negative count skips the loop and leaves the body empty.
                            int lineCount = Integer.parseInt(countLine);
                            StringBuffer body = new StringBuffer();

                            // With a count of 3, three lines are read and each is followed by the
                            // decoded separator, so the body ends with a trailing separator.
                            for(int line = 0; line < lineCount; ++line) {
                                String text = reader.readLine();
                                // If the stream ends early, the body keeps only the lines read so
                                // far and the footer read below will be null.
                                if (text == null) {
                                    break;
                                }

                                body.append(text).append(StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[16]}));
                            }

                            String footer = reader.readLine();
                            // Title, body and footer are appended in this order, three elements
                            // per successful reply.
                            LoadScreen.messages.addElement(title);
                            LoadScreen.messages.addElement(body.toString());
                            LoadScreen.messages.addElement(footer);
                            // The items line arrives before the entries line but is parsed only
                            // after the entries have been stored.
                            String itemsLine = reader.readLine();
                            String entriesLine = reader.readLine();
                            String[] entries = CommandProcessor.split(entriesLine, StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[41]}));

                            for(int entry = 0; entry < entries.length; ++entry) {
                                messages.addElement(entries[entry].trim());
                            }

                            GameCanvas.currentMenu = null;

                            try {
                                // All five AppMidlet arrays are replaced before any item is
                                // parsed, so a failing item leaves earlier slots filled and later
                                // ones at their defaults.
                                String[] items = CommandProcessor.split(itemsLine, StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[41]}));
                                AppMidlet.names = new String[items.length];
                                AppMidlet.values = new String[items.length];
                                AppMidlet.sizes = new short[items.length];
                                AppMidlet.kinds = new byte[items.length];
                                AppMidlet.indexes = new int[items.length];

                                for(int item = 0; item < items.length; ++item) {
                                    String itemText = items[item].trim();
                                    // Each item needs at least four fields; fewer throw an index
                                    // error that lands in parseError. For fields "a", "b", "12",
                                    // "3" at position 0, the name is "a", the value is "b", the
                                    // size is 12, the kind is 3 and the index is 0.
                                    String[] fields = CommandProcessor.split(itemText, StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[42]}));
                                    AppMidlet.names[item] = fields[0];
                                    AppMidlet.values[item] = fields[1];
                                    // A size outside the short range or a non-numeric kind throws
                                    // NumberFormatException, which is also caught by parseError.
                                    AppMidlet.sizes[item] = Short.parseShort(fields[2]);
                                    AppMidlet.kinds[item] = Byte.parseByte(fields[3]);
                                    AppMidlet.indexes[item] = item;
                                }

                                // The parsed items are written first, then the records are
                                // deleted, then the views and menus are rebuilt, all after every
                                // item has parsed.
                                AppMidlet.writeItems();
                                RecordStoreSync.deleteAllRecords();
                                GameCanvas.initViews();
                                GameCanvas.menus.reset();
                                ready = false;
                            } catch (Exception parseError) {
                                GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[43], (byte)configs[0], (byte)configs[44], (byte)configs[1], (byte)configs[45], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[47], (byte)configs[1], (byte)configs[48], (byte)configs[1], (byte)configs[49], (byte)configs[1], (byte)configs[50], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[50], (byte)configs[1], (byte)configs[49], (byte)configs[1], (byte)configs[51], (byte)configs[1], (byte)configs[52], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[53], (byte)configs[1], (byte)configs[55], (byte)configs[1], (byte)configs[57], (byte)configs[1], (byte)configs[52], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[53], (byte)configs[1], (byte)configs[66], (byte)configs[1], (byte)configs[69], (byte)configs[1], (byte)configs[71], (byte)configs[1], (byte)configs[66], (byte)configs[1], (byte)configs[69]}));
                            }
                        } else {
                            // When the status does not match, the server's next line is shown as
                            // the warning text.
                            GameCanvas.showWarning(reader.readLine());
                        }
                    } catch (Throwable thrown) {
                        // The failure is recorded so the finally block can attach any close error
                        // to it; an Error rethrown here passes both Exception handlers and ends
                        // run.
                        primary = thrown;
                        throw thrown;
                    } finally {
                        // When the body has failed, a close error is kept as suppressed on the
                        // first failure; otherwise a close error propagates to the connectionError
                        // handler.
                        if (socket != null) {
                            if (primary != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    primary.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }

                    }
                } catch (Exception connectionError) {
                    // Covers connect failures, early end of stream, a bad line count and close
                    // errors, then shows a fixed warning and lets the loop retry after the next
                    // sleep.
                    connectionError.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte)configs[1], (byte)configs[74], (byte)configs[1], (byte)configs[52], (byte)configs[1], (byte)configs[75], (byte)configs[1], (byte)configs[51], (byte)configs[1], (byte)configs[76], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[77], (byte)configs[1], (byte)configs[52], (byte)configs[0], (byte)configs[78], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[79], (byte)configs[0], (byte)configs[80], (byte)configs[1], (byte)configs[77], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[51], (byte)configs[0], (byte)configs[81], (byte)configs[1], (byte)configs[45], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[77], (byte)configs[0], (byte)configs[82], (byte)configs[1], (byte)configs[45], (byte)configs[1], (byte)configs[46], (byte)configs[1], (byte)configs[53], (byte)configs[1], (byte)configs[66], (byte)configs[1], (byte)configs[69], (byte)configs[1], (byte)configs[71], (byte)configs[1], (byte)configs[66], (byte)configs[1], (byte)configs[69]}));
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Resets all flags and drops messages and configs, so initStatics must run again before run,
     * which reads both.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        configs = null;
    }

    static {
        // Registers the class with Static under 79 before the static fields are initialised.
        Static.regClass(79);
        initStatics();
    }

    public static void initStatics() {
        // The constants are built before the store is created; run needs both.
        initConstants();
        messages = new SessionStore();
    }

    // Table of values from which the encoded byte arrays are built.
    private static void initConstants() {
        // Valid indexes are 0 to 83; the highest index read by run is 82.
        configs = new int[84];
        configs[0] = 30;
        configs[1] = 0;
        configs[2] = 1;
        configs[3] = 49;
        configs[4] = 2;
        configs[5] = 3;
        configs[6] = 50;
        configs[7] = 4;
        configs[8] = 5;
        configs[9] = 51;
        configs[10] = 6;
        configs[11] = 7;
        configs[12] = 46;
        configs[13] = 8;
        configs[14] = 9;
        configs[15] = 53;
        configs[16] = 10;
        configs[17] = 11;
        configs[18] = 54;
        configs[19] = 12;
        configs[20] = 13;
        configs[21] = 55;
        configs[22] = 14;
        configs[23] = 15;
        configs[24] = 16;
        configs[25] = 17;
        configs[26] = 18;
        configs[27] = 19;
        configs[28] = 56;
        configs[29] = 20;
        configs[30] = 21;
        configs[31] = 57;
        configs[32] = 22;
        configs[33] = 23;
        configs[34] = 24;
        configs[35] = 25;
        configs[36] = 26;
        configs[37] = 27;
        configs[38] = 28;
        configs[39] = 29;
        configs[40] = 6666;
        configs[41] = 44;
        configs[42] = 58;
        configs[43] = 76;
        configs[44] = -41;
        configs[45] = 105;
        configs[46] = 32;
        configs[47] = 108;
        configs[48] = 111;
        configs[49] = 97;
        configs[50] = 100;
        configs[51] = 110;
        configs[52] = 104;
        configs[53] = 115;
        configs[54] = 31;
        configs[55] = -31;
        configs[56] = 33;
        configs[57] = 99;
        configs[58] = 34;
        configs[59] = 35;
        configs[60] = 36;
        configs[61] = 37;
        configs[62] = 38;
        configs[63] = 39;
        configs[64] = 40;
        configs[65] = 41;
        configs[66] = 101;
        configs[67] = 42;
        configs[68] = 43;
        configs[69] = 114;
        configs[70] = 45;
        configs[71] = 118;
        configs[72] = 47;
        configs[73] = 48;
        configs[74] = 75;
        configs[75] = -12;
        configs[76] = 103;
        configs[77] = 116;
        configs[78] = -61;
        configs[79] = 107;
        configs[80] = -65;
        configs[81] = -47;
        configs[82] = -37;
        configs[83] = 52;
    }
}
