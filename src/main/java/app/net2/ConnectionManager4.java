/*
 * Runs a background polling loop that, while the static ready flag is set, waits, opens a socket
 * to a host and port built from the constant table, and reads a text reply line by line. On a
 * first or rejected contact it sends the client id, and the reply's first line decides whether the
 * rest is parsed or shown as a message. An accepted reply carries a title, a counted block of
 * lines, a footer, an entry list and a message list, which feed MessageBoard, the shared messages
 * container and AppMain's parallel arrays. The static flags carry state across passes and are read
 * by other classes, and the static initializer must fill the constant table before pollServer
 * runs.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionManager4 {
    /**
     * Connection settings set only by the constructor; the static polling code shown here does not
     * read them.
     */
    public String host;
    public int port;
    public int retries;
    public int kind;
    public int timeout;
    public String token;
    public int version;
    /**
     * Lookup table filled by initConstants; entries 1 and 2 hold 0 and 1 and serve as loop starts,
     * array indices and boolean sources, while other entries supply the port and the bytes passed
     * to StringCipher.
     */
    private static int[] constants;
    /**
     * Loop condition of pollServer; it is set to false only after a full entry list has been
     * parsed, and clears() resets it.
     */
    public static boolean ready;
    /**
     * When true, pollServer skips MainView.update; it becomes true once the client id has been
     * sent.
     */
    public static boolean pending;
    /**
     * Replaced from every reply, so a rejected reply makes the next pass send the client id again.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed message items of each accepted reply; initStatics replaces it and
     * clears() sets it to null.
     */
    public static syncClient13 messages;
    
    static {
        Static.regClass(79);
        // Running here guarantees the constant table exists before any call to pollServer indexes
        // it.
        initStatics();
    }

    // Polls the server every few seconds until its lists have been loaded, which clears the flag.
    public static void pollServer() {
        while (ready) {
            // This outer try swallows everything left over, including InterruptedException from
            // the sleep and failures inside showMessage, so the loop keeps going while ready is
            // set.
            try {
                if (!pending)
                    MainView.update();
                // The sleep of 3120 ms comes before the connection, so even the first attempt is
                // delayed.
                Thread.sleep(3120L);
                final String host = StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21],
                        (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
                // Port read from table entry 40, which initConstants sets to 6666.
                final int port = constants[40];
                try {
                    // A failed connect goes straight to the catch below, which shows an error
                    // message and lets the loop retry.
                    final Socket socket = SocketFactory.connect(host, port);
                    // Records the first failure so the finally block can attach a close failure as
                    // suppressed instead of replacing it, the same pattern try-with-resources
                    // uses.
                    Throwable primaryError = null;
                    try {
                        // The flag is constants[2], which is 1, so auto-flush is on and each
                        // println is sent at once.
                        final PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                                constants[2] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // On the first pass authorized is false, so the id is sent; after an
                        // accepted reply later passes skip it.
                        if (!ConnectionManager4.authorized) {
                            printWriter.println(GameMenu.clientId);
                            // constants[2] is 1, so pending becomes true and later passes stop
                            // calling MainView.update.
                            ConnectionManager4.pending = (constants[2] != 0);
                        }
                        // readLine returns null at end of stream, so a closed connection throws
                        // here and is handled by the outer catch.
                        final String reply = bufferedReader.readLine().trim();
                        ConnectionManager4.authorized = reply.equals(
                                StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3] }));
                        if (ConnectionManager4.authorized) {
                            final String title = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException, which reaches the
                            // outer catch and its error message.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Reads exactly lineCount lines, each followed by a separator from the
                            // table; a count of 3 reads three lines, and zero or a negative count
                            // leaves the buffer empty.
                            for (int i = constants[1]; i < lineCount; ++i) {
                                sb.append(bufferedReader.readLine()).append(StringCipher
                                        .bytesToString(new byte[] { (byte) constants[1], (byte) constants[16] }));
                            }
                            final String footer = bufferedReader.readLine();
                            // Appends title, body and footer as three consecutive elements; each
                            // accepted pass adds another triple without removing earlier ones.
                            MessageBoard.messages3.addElement(title);
                            MessageBoard.messages3.addElement(sb.toString());
                            MessageBoard.messages3.addElement(footer);
                            // The entry list line comes before the message list line, so these two
                            // reads must stay in this order.
                            final String entryList = bufferedReader.readLine();
                            final String messageList = bufferedReader.readLine();
                            // Message items are appended to the existing container rather than
                            // replacing its contents.
                            final String[] splitString = CommandHandler.splitString(messageList,
                                    StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                            for (int j = constants[1]; j < splitString.length; ++j) {
                                ConnectionManager4.messages.addElement(splitString[j].trim());
                            }
                            MainView.selected = null;
                            try {
                                // Entry parsing has its own try so a malformed entry shows a
                                // message but leaves ready set, and the next pass fetches again.
                                final String[] entries = CommandHandler.splitString(entryList, StringCipher
                                        .bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                                // Five parallel arrays sized to the entry count; index k in every
                                // array refers to the same entry.
                                AppMain.names = new String[entries.length];
                                AppMain.values = new String[entries.length];
                                AppMain.priorities = new short[entries.length];
                                AppMain.flags = new byte[entries.length];
                                AppMain.indices = new int[entries.length];
                                for (int k = constants[1]; k < entries.length; ++k) {
                                    // Each entry is trimmed and split; parts 0, 1, 2 and 3 (table
                                    // entries 1, 2, 4 and 5) become name, value, priority and
                                    // flag, and an entry with fewer than four parts throws
                                    // ArrayIndexOutOfBoundsException into the catch below.
                                    final String[] parts = CommandHandler.splitString(entries[k].trim(), StringCipher
                                            .bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
                                    AppMain.names[k] = parts[constants[1]];
                                    AppMain.values[k] = parts[constants[2]];
                                    // Out-of-range numbers throw, for example a flag of 200 fails
                                    // Byte.parseByte, and the whole rebuild stops partway with the
                                    // arrays partly filled.
                                    AppMain.priorities[k] = Short.parseShort(parts[constants[4]]);
                                    AppMain.flags[k] = Byte.parseByte(parts[constants[5]]);
                                    // Indices start as the identity mapping, 0 through
                                    // entries.length minus 1.
                                    AppMain.indices[k] = k;
                                }
                                // Data is saved first, then the refresh calls run in this order.
                                AppMain.saveData();
                                Refresher.refresh();
                                MainView.refresh();
                                MainView.panel.refresh();
                                // constants[1] is 0, so this sets ready to false and the loop ends
                                // after this pass; it is reached only when every entry parsed.
                                ConnectionManager4.ready = (constants[1] != 0);
                            } catch (Exception ex) {
                                MainView.showMessage(StringCipher.bytesToString(new byte[] { (byte) constants[1],
                                        (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                        (byte) constants[1], (byte) constants[45], (byte) constants[1],
                                        (byte) constants[46], (byte) constants[1], (byte) constants[47],
                                        (byte) constants[1], (byte) constants[48], (byte) constants[1],
                                        (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                        (byte) constants[1], (byte) constants[46], (byte) constants[1],
                                        (byte) constants[50], (byte) constants[1], (byte) constants[49],
                                        (byte) constants[1], (byte) constants[51], (byte) constants[1],
                                        (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                        (byte) constants[1], (byte) constants[53], (byte) constants[1],
                                        (byte) constants[55], (byte) constants[1], (byte) constants[57],
                                        (byte) constants[1], (byte) constants[52], (byte) constants[1],
                                        (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1],
                                        (byte) constants[69], (byte) constants[1], (byte) constants[71],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1],
                                        (byte) constants[69] }));
                            }
                        } else {
                            // When the reply is rejected, the next line is shown to the user and
                            // the loop polls again.
                            MainView.showMessage(bufferedReader.readLine());
                        }
                    } catch (Throwable error) {
                        primaryError = error;
                        // Rethrown after recording so the failure still reaches the outer catch
                        // after the socket is closed.
                        throw error;
                    } finally {
                        if (socket != null) {
                            if (primaryError != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    // A close failure is attached to the original error rather
                                    // than hiding it.
                                    primaryError.addSuppressed(closeError);
                                }
                            } else {
                                // On the normal path a close failure propagates to the outer catch
                                // like any other I/O error.
                                socket.close();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in connecting, reading or header parsing prints a stack trace
                    // and shows an error message, and the loop continues.
                    ex.printStackTrace();
                    MainView.showMessage(StringCipher.bytesToString(new byte[] { (byte) constants[1],
                            (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1],
                            (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1],
                            (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0],
                            (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1],
                            (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1],
                            (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1],
                            (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1],
                            (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1],
                            (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                }
            } catch (Exception ex2) {}
        }
    }

    /**
     * Copies each argument into its field; the byte kind is widened to int.
     */
    public ConnectionManager4(final byte kind, final int port, final int version, final String host, final String token,
            final int retries, final int timeout) {
        this.port = port;
        this.version = version;
        this.kind = kind;
        this.host = host;
        this.token = token;
        this.retries = retries;
        this.timeout = timeout;
    }

    /**
     * Resets every static; constants becomes null, so initStatics must run again before pollServer
     * is called.
     */
    public static void clears() {
        ready = false;
        authorized = false;
        messages = null;
        pending = false;
        constants = null;
    }

    /**
     * Builds the table before creating a fresh messages container, replacing any earlier one.
     */
    public static void initStatics() {
        initConstants();
        messages = new syncClient13();
    }

    private static void initConstants() {
        // 84 slots; the highest index filled below is 83.
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }
}
