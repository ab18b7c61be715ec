/*
 * Runs a polling loop that connects to a fixed host and port, sends a handshake, checks the
 * server's status line and, on success, loads news text, a list of entries and an item table that
 * it hands to the game's UI classes. Static flags carry state between passes: synced keeps the
 * loop running until the item table loads, authenticated decides whether the handshake is sent
 * again, and greetingPending suppresses the quit prompt once a handshake has gone out. The
 * Runnable side is a separate delayed teardown that closes SocketClient2's socket after a fixed
 * wait. Literals, including the port, booleans and the bytes of every text, come from the int
 * table that initConstants fills, so that table must exist before any other method runs.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances can only be made inside the package, and each one's run performs a single delayed
 * teardown; all polling state and logic are static.
 */
public final class ServerConnector2
implements Runnable {
    /**
     * While true, connectLoop keeps polling; it is cleared only after a pass parses the whole item
     * list, so a caller sets it before entering the loop.
     */
    public static boolean synced;
    /**
     * Result of the latest status check; while it is false, each pass sends the handshake again
     * before reading.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed pieces of the server's entry line; passes append to it and nothing in
     * this class empties it except cinitclone and clears.
     */
    public static ServerResponses entries;
    /**
     * Becomes true once a handshake has been sent, after which passes stop showing the quit
     * prompt.
     */
    public static boolean greetingPending;
    /**
     * Lookup table read by index in place of literals; index 0 holds 1 and index 1 holds 0, so
     * "constants[0] != 0" is true and "constants[1] != 0" is false wherever it appears.
     */
    private static int[] constants;

    static {
        Static.regClass(95);
        ServerConnector2.cinitclone();
    }

    /**
     * Rebuilds the table and replaces entries with an empty list; the static initializer calls it,
     * and it can be called again after clears to restore usable state.
     */
    public static void cinitclone() {
        // Must come before anything else, since every method reads constants and would throw
        // NullPointerException on a null table.
        ServerConnector2.initConstants();
        entries = new ServerResponses();
    }

    ServerConnector2() {
    }

    /**
     * Waits twenty seconds, then tears down SocketClient2's shared connection if it is still
     * marked open; if it was closed by then, nothing happens.
     */
    @Override
    public final void run() {
        try {
            // An interrupt only shortens the wait; the catch falls through, so the teardown check
            // still runs.
            Thread.sleep(20000L);
        } catch (InterruptedException interruptedException) {
            // the shutdown below runs anyway
        }
        if (SocketClient2.instance.open) {
            try {
                // Closing the socket first makes any thread blocked reading or writing on it fail
                // with an exception before the flags below change.
                SocketClient2.instance.socket.close();
            } catch (Exception exception) {
                // a failed close is ignored
            }
            // With the table's 1 and 0 this sets stopping to true and both open and active to
            // false, so a later run seeing open false skips the teardown.
            SocketClient2.stopping = constants[0] != 0;
            SocketClient2.instance.open = constants[1] != 0;
            SocketClient2.instance.active = constants[1] != 0;
            // The handler is reset last, after the connection is already marked closed and
            // inactive.
            SocketClient2.instance.handler.reset();
        }
    }

    // Polls the server until the item list has been loaded, which clears the flag.
    public static void connectLoop() {
        // Each pass sits inside the outer try, so an interrupted sleep or any exception escaping
        // the inner handler is swallowed and the loop tries again while synced stays true.
        while (synced) {
            try {
                // Shown on every pass until the first handshake is sent; greetingPending then
                // stays true and the prompt is skipped.
                if (!greetingPending) {
                    GameCanvas.showQuitPrompt();
                }
                // Waits about three seconds between attempts, including before the very first
                // connection.
                Thread.sleep(3120L);
                // The host name is assembled from the table at run time and passed straight to
                // NetUtil.connect.
                byte[] hostBytes = new byte[constants[2]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[0]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                String host = StringDecoder.bytesToString(hostBytes);
                // The port comes from the table as 6666.
                int port = constants[40];
                // try-with-resources closes the socket at the end of every pass, so each attempt
                // is a fresh connection; connect and read failures go to the catch below, which
                // shows a message and leaves synced true for a retry.
                try (Socket socket = NetUtil.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true, so println flushes the handshake immediately
                    // instead of leaving it in the writer's buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The handshake goes out only while not authenticated; a pass reached after a
                    // successful check whose item parse failed reads the status without sending
                    // it.
                    if (!authenticated) {
                        writer.println(ClientInfo.handshake);
                        greetingPending = constants[0] != 0;
                    }
                    // If the server closes the stream, readLine returns null and trim throws,
                    // which lands in the failure handler below.
                    String status = reader.readLine().trim();
                    // The expected status is built from the table and compared exactly after
                    // trimming, so surrounding whitespace from the server is tolerated but the
                    // content must match.
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte)constants[1];
                    expectedBytes[constants[0]] = (byte)constants[3];
                    authenticated = status.equals(StringDecoder.bytesToString(expectedBytes));
                    if (authenticated) {
                        String title = reader.readLine();
                        // The line after the title gives how many body lines follow; a non-number
                        // throws to the failure handler, while zero or a negative count leaves the
                        // body empty. Example: count 3 with lines a, b, c yields a, separator, b,
                        // separator, c, separator, ending with a separator.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        for (int line = constants[1]; line < lineCount; line++) {
                            StringBuffer appended = buffer.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[1]] = (byte)constants[1];
                            separatorBytes[constants[0]] = (byte)constants[16];
                            appended.append(StringDecoder.bytesToString(separatorBytes));
                        }
                        String footer = reader.readLine();
                        // Title, body and footer are appended as three consecutive elements in
                        // that order.
                        NewsBoard.messages.addElement(title);
                        NewsBoard.messages.addElement(buffer.toString());
                        NewsBoard.messages.addElement(footer);
                        // The item line arrives before the entry line but is parsed after it, so
                        // entries are stored even when the item parse that follows fails.
                        String itemLine = reader.readLine();
                        String entryLine = reader.readLine();
                        byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte)constants[1];
                        delimiterBytes[constants[0]] = (byte)constants[41];
                        String[] parts = TextUtil.split(entryLine, StringDecoder.bytesToString(delimiterBytes));
                        for (int index = constants[1]; index < parts.length; index++) {
                            entries.addElement(parts[index].trim());
                        }
                        // The canvas's current selection is dropped before the item table is
                        // replaced.
                        GameCanvas.selection = null;
                        try {
                            byte[] itemDelimiterBytes = new byte[constants[4]];
                            itemDelimiterBytes[constants[1]] = (byte)constants[1];
                            itemDelimiterBytes[constants[0]] = (byte)constants[41];
                            String[] items = TextUtil.split(itemLine, StringDecoder.bytesToString(itemDelimiterBytes));
                            // All five arrays are replaced and sized to the record count before
                            // any record is parsed, so a failure midway leaves later slots null or
                            // zero.
                            ItemTable.names = new String[items.length];
                            ItemTable.labels = new String[items.length];
                            ItemTable.amounts = new short[items.length];
                            ItemTable.kinds = new byte[items.length];
                            ItemTable.order = new int[items.length];
                            // Each record needs at least four fields: name, label, a short amount
                            // and a byte kind. Example: fields n, l, "12", "3" store amount 12 and
                            // kind 3; "40000" exceeds the short maximum of 32767 and "200" exceeds
                            // the byte maximum of 127, so either throws NumberFormatException, and
                            // a record with fewer than four fields throws
                            // ArrayIndexOutOfBoundsException; all reach the catch below.
                            for (int item = constants[1]; item < items.length; item++) {
                                String record = items[item].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                                fieldDelimiterBytes[constants[0]] = (byte)constants[42];
                                String[] fields = TextUtil.split(record, StringDecoder.bytesToString(fieldDelimiterBytes));
                                ItemTable.names[item] = fields[constants[1]];
                                ItemTable.labels[item] = fields[constants[0]];
                                ItemTable.amounts[item] = Short.parseShort(fields[constants[4]]);
                                ItemTable.kinds[item] = Byte.parseByte(fields[constants[5]]);
                                // Order starts as the identity 0, 1, 2 and so on, matching the
                                // server's record order.
                                ItemTable.order[item] = item;
                            }
                            // Derived structures are rebuilt only after every record is stored,
                            // then the index, canvas and panel are refreshed in that sequence.
                            ItemTable.rebuild();
                            ItemIndex.update();
                            GameCanvas.reload();
                            GameCanvas.panel.refresh();
                            // The only assignment that ends the loop, reached only when every
                            // record parsed and all refresh calls returned without throwing.
                            synced = constants[1] != 0;
                        } catch (Exception parseError) {
                            // Any failure in item parsing or the refresh calls shows a fixed
                            // message built from the table and leaves synced true, so the next
                            // pass reconnects and retries.
                            byte[] errorBytes = new byte[constants[6]];
                            errorBytes[constants[1]] = (byte)constants[1];
                            errorBytes[constants[0]] = (byte)constants[43];
                            errorBytes[constants[4]] = (byte)constants[2];
                            errorBytes[constants[5]] = (byte)constants[44];
                            errorBytes[constants[7]] = (byte)constants[1];
                            errorBytes[constants[8]] = (byte)constants[45];
                            errorBytes[constants[10]] = (byte)constants[1];
                            errorBytes[constants[11]] = (byte)constants[46];
                            errorBytes[constants[13]] = (byte)constants[1];
                            errorBytes[constants[14]] = (byte)constants[47];
                            errorBytes[constants[16]] = (byte)constants[1];
                            errorBytes[constants[17]] = (byte)constants[48];
                            errorBytes[constants[19]] = (byte)constants[1];
                            errorBytes[constants[20]] = (byte)constants[49];
                            errorBytes[constants[22]] = (byte)constants[1];
                            errorBytes[constants[23]] = (byte)constants[50];
                            errorBytes[constants[24]] = (byte)constants[1];
                            errorBytes[constants[25]] = (byte)constants[46];
                            errorBytes[constants[26]] = (byte)constants[1];
                            errorBytes[constants[27]] = (byte)constants[50];
                            errorBytes[constants[29]] = (byte)constants[1];
                            errorBytes[constants[30]] = (byte)constants[49];
                            errorBytes[constants[32]] = (byte)constants[1];
                            errorBytes[constants[33]] = (byte)constants[51];
                            errorBytes[constants[34]] = (byte)constants[1];
                            errorBytes[constants[35]] = (byte)constants[52];
                            errorBytes[constants[36]] = (byte)constants[1];
                            errorBytes[constants[37]] = (byte)constants[46];
                            errorBytes[constants[38]] = (byte)constants[1];
                            errorBytes[constants[39]] = (byte)constants[53];
                            errorBytes[constants[2]] = (byte)constants[1];
                            errorBytes[constants[54]] = (byte)constants[55];
                            errorBytes[constants[46]] = (byte)constants[1];
                            errorBytes[constants[56]] = (byte)constants[57];
                            errorBytes[constants[58]] = (byte)constants[1];
                            errorBytes[constants[59]] = (byte)constants[52];
                            errorBytes[constants[60]] = (byte)constants[1];
                            errorBytes[constants[61]] = (byte)constants[46];
                            errorBytes[constants[62]] = (byte)constants[1];
                            errorBytes[constants[63]] = (byte)constants[53];
                            errorBytes[constants[64]] = (byte)constants[1];
                            errorBytes[constants[65]] = (byte)constants[66];
                            errorBytes[constants[67]] = (byte)constants[1];
                            errorBytes[constants[68]] = (byte)constants[69];
                            errorBytes[constants[41]] = (byte)constants[1];
                            errorBytes[constants[70]] = (byte)constants[71];
                            errorBytes[constants[12]] = (byte)constants[1];
                            errorBytes[constants[72]] = (byte)constants[66];
                            errorBytes[constants[73]] = (byte)constants[1];
                            errorBytes[constants[3]] = (byte)constants[69];
                            GameCanvas.showError(StringDecoder.bytesToString(errorBytes));
                        }
                    } else {
                        // On a rejected status the next line is shown as the error, so the server
                        // supplies its own message text.
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (Exception exception) {
                    // Connection and read failures print the stack trace, then show a fixed
                    // message from the table; synced is untouched, so the loop retries after the
                    // next sleep.
                    exception.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte)constants[1];
                    failureBytes[constants[0]] = (byte)constants[74];
                    failureBytes[constants[4]] = (byte)constants[1];
                    failureBytes[constants[5]] = (byte)constants[52];
                    failureBytes[constants[7]] = (byte)constants[1];
                    failureBytes[constants[8]] = (byte)constants[75];
                    failureBytes[constants[10]] = (byte)constants[1];
                    failureBytes[constants[11]] = (byte)constants[51];
                    failureBytes[constants[13]] = (byte)constants[1];
                    failureBytes[constants[14]] = (byte)constants[76];
                    failureBytes[constants[16]] = (byte)constants[1];
                    failureBytes[constants[17]] = (byte)constants[46];
                    failureBytes[constants[19]] = (byte)constants[1];
                    failureBytes[constants[20]] = (byte)constants[77];
                    failureBytes[constants[22]] = (byte)constants[1];
                    failureBytes[constants[23]] = (byte)constants[52];
                    failureBytes[constants[24]] = (byte)constants[2];
                    failureBytes[constants[25]] = (byte)constants[78];
                    failureBytes[constants[26]] = (byte)constants[1];
                    failureBytes[constants[27]] = (byte)constants[46];
                    failureBytes[constants[29]] = (byte)constants[1];
                    failureBytes[constants[30]] = (byte)constants[79];
                    failureBytes[constants[32]] = (byte)constants[2];
                    failureBytes[constants[33]] = (byte)constants[80];
                    failureBytes[constants[34]] = (byte)constants[1];
                    failureBytes[constants[35]] = (byte)constants[77];
                    failureBytes[constants[36]] = (byte)constants[1];
                    failureBytes[constants[37]] = (byte)constants[46];
                    failureBytes[constants[38]] = (byte)constants[1];
                    failureBytes[constants[39]] = (byte)constants[51];
                    failureBytes[constants[2]] = (byte)constants[2];
                    failureBytes[constants[54]] = (byte)constants[81];
                    failureBytes[constants[46]] = (byte)constants[1];
                    failureBytes[constants[56]] = (byte)constants[45];
                    failureBytes[constants[58]] = (byte)constants[1];
                    failureBytes[constants[59]] = (byte)constants[46];
                    failureBytes[constants[60]] = (byte)constants[1];
                    failureBytes[constants[61]] = (byte)constants[77];
                    failureBytes[constants[62]] = (byte)constants[2];
                    failureBytes[constants[63]] = (byte)constants[82];
                    failureBytes[constants[64]] = (byte)constants[1];
                    failureBytes[constants[65]] = (byte)constants[45];
                    failureBytes[constants[67]] = (byte)constants[1];
                    failureBytes[constants[68]] = (byte)constants[46];
                    failureBytes[constants[41]] = (byte)constants[1];
                    failureBytes[constants[70]] = (byte)constants[53];
                    failureBytes[constants[12]] = (byte)constants[1];
                    failureBytes[constants[72]] = (byte)constants[66];
                    failureBytes[constants[73]] = (byte)constants[1];
                    failureBytes[constants[3]] = (byte)constants[69];
                    failureBytes[constants[6]] = (byte)constants[1];
                    failureBytes[constants[9]] = (byte)constants[71];
                    failureBytes[constants[83]] = (byte)constants[1];
                    failureBytes[constants[15]] = (byte)constants[66];
                    failureBytes[constants[18]] = (byte)constants[1];
                    failureBytes[constants[21]] = (byte)constants[69];
                    GameCanvas.showError(StringDecoder.bytesToString(failureBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills the 84-slot table; the same values serve as array lengths, positions, byte values,
     * booleans and the port, so changing one entry changes every place that index is used in run
     * and connectLoop.
     */
    private static void initConstants() {
        ServerConnector2.constants = new int[84];
        ServerConnector2.constants[0] = 1;
        ServerConnector2.constants[1] = 0;
        ServerConnector2.constants[2] = 30;
        ServerConnector2.constants[3] = 49;
        ServerConnector2.constants[4] = 2;
        ServerConnector2.constants[5] = 3;
        ServerConnector2.constants[6] = 50;
        ServerConnector2.constants[7] = 4;
        ServerConnector2.constants[8] = 5;
        ServerConnector2.constants[9] = 51;
        ServerConnector2.constants[10] = 6;
        ServerConnector2.constants[11] = 7;
        ServerConnector2.constants[12] = 46;
        ServerConnector2.constants[13] = 8;
        ServerConnector2.constants[14] = 9;
        ServerConnector2.constants[15] = 53;
        ServerConnector2.constants[16] = 10;
        ServerConnector2.constants[17] = 11;
        ServerConnector2.constants[18] = 54;
        ServerConnector2.constants[19] = 12;
        ServerConnector2.constants[20] = 13;
        ServerConnector2.constants[21] = 55;
        ServerConnector2.constants[22] = 14;
        ServerConnector2.constants[23] = 15;
        ServerConnector2.constants[24] = 16;
        ServerConnector2.constants[25] = 17;
        ServerConnector2.constants[26] = 18;
        ServerConnector2.constants[27] = 19;
        ServerConnector2.constants[28] = 56;
        ServerConnector2.constants[29] = 20;
        ServerConnector2.constants[30] = 21;
        ServerConnector2.constants[31] = 57;
        ServerConnector2.constants[32] = 22;
        ServerConnector2.constants[33] = 23;
        ServerConnector2.constants[34] = 24;
        ServerConnector2.constants[35] = 25;
        ServerConnector2.constants[36] = 26;
        ServerConnector2.constants[37] = 27;
        ServerConnector2.constants[38] = 28;
        ServerConnector2.constants[39] = 29;
        ServerConnector2.constants[40] = 6666;
        ServerConnector2.constants[41] = 44;
        ServerConnector2.constants[42] = 58;
        ServerConnector2.constants[43] = 76;
        ServerConnector2.constants[44] = -41;
        ServerConnector2.constants[45] = 105;
        ServerConnector2.constants[46] = 32;
        ServerConnector2.constants[47] = 108;
        ServerConnector2.constants[48] = 111;
        ServerConnector2.constants[49] = 97;
        ServerConnector2.constants[50] = 100;
        ServerConnector2.constants[51] = 110;
        ServerConnector2.constants[52] = 104;
        ServerConnector2.constants[53] = 115;
        ServerConnector2.constants[54] = 31;
        ServerConnector2.constants[55] = -31;
        ServerConnector2.constants[56] = 33;
        ServerConnector2.constants[57] = 99;
        ServerConnector2.constants[58] = 34;
        ServerConnector2.constants[59] = 35;
        ServerConnector2.constants[60] = 36;
        ServerConnector2.constants[61] = 37;
        ServerConnector2.constants[62] = 38;
        ServerConnector2.constants[63] = 39;
        ServerConnector2.constants[64] = 40;
        ServerConnector2.constants[65] = 41;
        ServerConnector2.constants[66] = 101;
        ServerConnector2.constants[67] = 42;
        ServerConnector2.constants[68] = 43;
        ServerConnector2.constants[69] = 114;
        ServerConnector2.constants[70] = 45;
        ServerConnector2.constants[71] = 118;
        ServerConnector2.constants[72] = 47;
        ServerConnector2.constants[73] = 48;
        ServerConnector2.constants[74] = 75;
        ServerConnector2.constants[75] = -12;
        ServerConnector2.constants[76] = 103;
        ServerConnector2.constants[77] = 116;
        ServerConnector2.constants[78] = -61;
        ServerConnector2.constants[79] = 107;
        ServerConnector2.constants[80] = -65;
        ServerConnector2.constants[81] = -47;
        ServerConnector2.constants[82] = -37;
        ServerConnector2.constants[83] = 52;
    }

    /**
     * Drops all static state, including the table and the entry list; reading either afterwards
     * throws NullPointerException until cinitclone is called again.
     */
    public static void clears() {
        ServerConnector2.synced = false;
        ServerConnector2.authenticated = false;
        ServerConnector2.entries = null;
        ServerConnector2.greetingPending = false;
        ServerConnector2.constants = null;
    }
}
