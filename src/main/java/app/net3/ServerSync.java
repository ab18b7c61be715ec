/*
 * Runs a blocking retry loop that connects to a fixed host and port, identifies the client and, on
 * a good reply, pulls a text block, a list of entries and a table of item definitions from the
 * server. The text lines go into MessageBuffer.lines, the entries into the shared SessionStore,
 * and the item table into parallel arrays on AppMidlet. Items are then written out, stored records
 * deleted and the canvas views rebuilt. All state is static: the constants table and the store are
 * built at class load, the flags steer the loop, and clears resets everything.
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

/**
 * Holds no instance state; every field and all the sync logic are static, so the state lives from
 * class load until clears.
 */
public final class ServerSync
        extends SyncClient4 {
    /**
     * Loop guard for syncLoop: the loop runs while this is true, and a complete sync sets it back
     * to false. It starts false, so a caller must set it before syncLoop does any work.
     */
    public static boolean connected;
    /**
     * True once the server's status line matched the expected reply; while it is true, later
     * attempts skip sending the client id.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed pieces of the server's entry line; each successful round appends to it,
     * and nothing here removes earlier entries.
     */
    public static SessionStore entries;
    /**
     * Set true after the client id is sent; while it is false, each loop pass starts by calling
     * GameCanvas.showServerError.
     */
    public static boolean needsGreeting;
    /**
     * Built by initConstants. Index 1 holds 0 and index 2 holds 1, which syncLoop uses as loop
     * start index and as a true flag; other slots supply string bytes, the port and split
     * separators.
     */
    private static int[] constants;

    static {
        // Runs at class load, so the constants and the store exist before syncLoop or any other
        // static use.
        Static.regClass(66);
        ServerSync.initStatics();
    }

    /**
     * Builds the constants table first, then a fresh empty SessionStore; calling it again after
     * clears restores the state syncLoop needs.
     */
    public static void initStatics() {
        ServerSync.initConstants();
        entries = new SessionStore();
    }

    /**
     * Takes a layer, a session and two ints but keeps none of them.
     */
    ServerSync(SpriteLayer layer, ClientSession3 session, int first, int second) {
    }

    /**
     * Blocks the calling thread until a sync completes. Each pass waits, opens one socket, and
     * either finishes a sync or shows a warning and retries; the outer catch swallows an
     * interrupted sleep or anything else that escapes, so the loop keeps going.
     */
    public static void syncLoop() {
        // keeps polling the server until a successful sync clears the flag
        while (!ServerSync.isZero(ServerSync.connected ? 1 : 0)) {
            try {
                // needsGreeting stays false until the first client id goes out, so the first pass,
                // and every pass after clears, reports a server error before connecting.
                if (ServerSync.isZero(ServerSync.needsGreeting ? 1 : 0)) {
                    GameCanvas.showServerError();
                }
                // Waits 3120 ms before every attempt, including the first, which also spaces out
                // retries after failures.
                Thread.sleep(3120L);
                String remoteHost = StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[3], (byte) ServerSync.constants[1], (byte) ServerSync.constants[6], (byte) ServerSync.constants[1], (byte) ServerSync.constants[9], (byte) ServerSync.constants[1], (byte) ServerSync.constants[12], (byte) ServerSync.constants[1], (byte) ServerSync.constants[15], (byte) ServerSync.constants[1], (byte) ServerSync.constants[18], (byte) ServerSync.constants[1], (byte) ServerSync.constants[21], (byte) ServerSync.constants[1], (byte) ServerSync.constants[12], (byte) ServerSync.constants[1], (byte) ServerSync.constants[21], (byte) ServerSync.constants[1], (byte) ServerSync.constants[28], (byte) ServerSync.constants[1], (byte) ServerSync.constants[31], (byte) ServerSync.constants[1], (byte) ServerSync.constants[12], (byte) ServerSync.constants[1], (byte) ServerSync.constants[6], (byte) ServerSync.constants[1], (byte) ServerSync.constants[9], (byte) ServerSync.constants[1], (byte) ServerSync.constants[3]});
                // constants[40] is 6666.
                int remotePort = ServerSync.constants[40];
                // try-with-resources closes the socket after each pass, whether the sync succeeds
                // or throws.
                try (Socket socket = SocketConnector.openSocket(remoteHost, remotePort);){
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[2] is 1, so println sends the id at once
                    // without an explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only while no handshake has passed; if a later step fails
                    // after a good status line, the next attempt reconnects without resending it.
                    if (ServerSync.isZero(ServerSync.handshakeOk ? 1 : 0)) {
                        writer.println(ClientIdentity.clientId);
                        ServerSync.needsGreeting = ServerSync.constants[2] != 0;
                    }
                    String statusLine = reader.readLine();
                    // A null status line, when the server closes early, throws on trim and lands
                    // in the inner catch, which shows the connection warning.
                    handshakeOk = statusLine.trim().equals(StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[3]}));
                    if (ServerSync.isNonZero(handshakeOk ? 1 : 0)) {
                        // Reply layout after a good status: a begin line, a line count, that many
                        // body lines, an end line, an item line and an entry line, read in exactly
                        // that order.
                        String begin = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the inner catch; a
                        // count of 0 or less gives an empty body, since i starts at 0.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        int i = constants[1];
                        // Reads exactly count lines. With count 3, three lines are read and each
                        // is appended followed by the separator built from constants[16], so the
                        // buffer holds three terminated lines.
                        while (!ServerSync.isAtLeast(i, count)) {
                            String line = reader.readLine();
                            // Ends the pass if the stream closes before count lines arrive,
                            // instead of queuing a short body.
                            if (ServerSync.isNull(line)) {
                                throw new EOFException();
                            }
                            buffer.append(line).append(StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[16]}));
                            ++i;
                        }
                        String end = reader.readLine();
                        // Queued as begin, body, end before the entries and the item table are
                        // parsed, so a later parse failure still leaves these three lines queued.
                        MessageBuffer.lines.addElement(begin);
                        MessageBuffer.lines.addElement(buffer.toString());
                        MessageBuffer.lines.addElement(end);
                        String csvLine = reader.readLine();
                        String csvData = reader.readLine();
                        // Splits the entry line on the separator from constants[41]; each piece is
                        // trimmed before it goes into the store.
                        String[] entryList = CommandProcessor.split(csvData, StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[41]}));
                        i = constants[1];
                        while (!ServerSync.isAtLeast(i, entryList.length)) {
                            entries.addElement(entryList[i].trim());
                            ++i;
                        }
                        // Clears the current menu before the item table is rebuilt.
                        GameCanvas.currentMenu = null;
                        try {
                            String[] dataArray = CommandProcessor.split(csvLine, StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[41]}));
                            // Each array is replaced with one sized to the item count before any
                            // item is parsed, so a failure partway through leaves these arrays new
                            // and only partly filled.
                            AppMidlet.names = new String[dataArray.length];
                            AppMidlet.values = new String[dataArray.length];
                            AppMidlet.sizes = new short[dataArray.length];
                            AppMidlet.kinds = new byte[dataArray.length];
                            AppMidlet.indexes = new int[dataArray.length];
                            i = constants[1];
                            while (!ServerSync.isAtLeast(i, dataArray.length)) {
                                String entry = dataArray[i].trim();
                                // Each item must give at least four fields: name at 0, value at 1,
                                // a short size at 2 and a byte kind at 3 (indexes read from
                                // constants 1, 2, 4 and 5). With only three fields, fields[3]
                                // throws ArrayIndexOutOfBoundsException; a size outside
                                // -32768..32767 or a kind outside -128..127 throws
                                // NumberFormatException. Both reach the catch below.
                                String[] fields = CommandProcessor.split(entry, StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[42]}));
                                AppMidlet.names[i] = fields[constants[1]];
                                AppMidlet.values[i] = fields[constants[2]];
                                AppMidlet.sizes[i] = Short.parseShort(fields[constants[4]]);
                                AppMidlet.kinds[i] = Byte.parseByte(fields[constants[5]]);
                                // Starts as the identity mapping, so item i points to position i.
                                AppMidlet.indexes[i] = i;
                                ++i;
                            }
                            // Items are written first, then stored records are deleted, then views
                            // and menus are rebuilt from the new arrays.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // constants[1] is 0, so this sets connected to false and the while
                            // loop ends after this pass.
                            ServerSync.connected = constants[1] != 0;
                        } catch (Exception e) {
                            // Any exception in the item table path shows a fixed warning and
                            // leaves connected true, so the loop tries again.
                            GameCanvas.showWarning(StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[43], (byte) ServerSync.constants[0], (byte) ServerSync.constants[44], (byte) ServerSync.constants[1], (byte) ServerSync.constants[45], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[47], (byte) ServerSync.constants[1], (byte) ServerSync.constants[48], (byte) ServerSync.constants[1], (byte) ServerSync.constants[49], (byte) ServerSync.constants[1], (byte) ServerSync.constants[50], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[50], (byte) ServerSync.constants[1], (byte) ServerSync.constants[49], (byte) ServerSync.constants[1], (byte) ServerSync.constants[51], (byte) ServerSync.constants[1], (byte) ServerSync.constants[52], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[53], (byte) ServerSync.constants[1], (byte) ServerSync.constants[55], (byte) ServerSync.constants[1], (byte) ServerSync.constants[57], (byte) ServerSync.constants[1], (byte) ServerSync.constants[52], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[53], (byte) ServerSync.constants[1], (byte) ServerSync.constants[66], (byte) ServerSync.constants[1], (byte) ServerSync.constants[69], (byte) ServerSync.constants[1], (byte) ServerSync.constants[71], (byte) ServerSync.constants[1], (byte) ServerSync.constants[66], (byte) ServerSync.constants[1], (byte) ServerSync.constants[69]}));
                        }
                    } else {
                        // On a rejected status, the server's next line is passed as the warning
                        // text.
                        String message = reader.readLine();
                        GameCanvas.showWarning(message);
                    }
                } catch (Exception e) {
                    // Reached on socket open failures, read failures, a bad count or an early end
                    // of stream; prints the trace and shows a fixed connection warning, then the
                    // loop retries.
                    e.printStackTrace();
                    String warning = StringCodec.bytesToString(new byte[]{(byte) ServerSync.constants[1], (byte) ServerSync.constants[74], (byte) ServerSync.constants[1], (byte) ServerSync.constants[52], (byte) ServerSync.constants[1], (byte) ServerSync.constants[75], (byte) ServerSync.constants[1], (byte) ServerSync.constants[51], (byte) ServerSync.constants[1], (byte) ServerSync.constants[76], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[77], (byte) ServerSync.constants[1], (byte) ServerSync.constants[52], (byte) ServerSync.constants[0], (byte) ServerSync.constants[78], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[79], (byte) ServerSync.constants[0], (byte) ServerSync.constants[80], (byte) ServerSync.constants[1], (byte) ServerSync.constants[77], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[51], (byte) ServerSync.constants[0], (byte) ServerSync.constants[81], (byte) ServerSync.constants[1], (byte) ServerSync.constants[45], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[77], (byte) ServerSync.constants[0], (byte) ServerSync.constants[82], (byte) ServerSync.constants[1], (byte) ServerSync.constants[45], (byte) ServerSync.constants[1], (byte) ServerSync.constants[46], (byte) ServerSync.constants[1], (byte) ServerSync.constants[53], (byte) ServerSync.constants[1], (byte) ServerSync.constants[66], (byte) ServerSync.constants[1], (byte) ServerSync.constants[69], (byte) ServerSync.constants[1], (byte) ServerSync.constants[71], (byte) ServerSync.constants[1], (byte) ServerSync.constants[66], (byte) ServerSync.constants[1], (byte) ServerSync.constants[69]});
                    GameCanvas.showWarning(warning);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills 84 slots with fixed values; the table must exist before syncLoop's first pass reads
     * it.
     */
    private static void initConstants() {
        ServerSync.constants = new int[84];
        ServerSync.constants[0] = 30;
        ServerSync.constants[1] = 0;
        ServerSync.constants[2] = 1;
        ServerSync.constants[3] = 49;
        ServerSync.constants[4] = 2;
        ServerSync.constants[5] = 3;
        ServerSync.constants[6] = 50;
        ServerSync.constants[7] = 4;
        ServerSync.constants[8] = 5;
        ServerSync.constants[9] = 51;
        ServerSync.constants[10] = 6;
        ServerSync.constants[11] = 7;
        ServerSync.constants[12] = 46;
        ServerSync.constants[13] = 8;
        ServerSync.constants[14] = 9;
        ServerSync.constants[15] = 53;
        ServerSync.constants[16] = 10;
        ServerSync.constants[17] = 11;
        ServerSync.constants[18] = 54;
        ServerSync.constants[19] = 12;
        ServerSync.constants[20] = 13;
        ServerSync.constants[21] = 55;
        ServerSync.constants[22] = 14;
        ServerSync.constants[23] = 15;
        ServerSync.constants[24] = 16;
        ServerSync.constants[25] = 17;
        ServerSync.constants[26] = 18;
        ServerSync.constants[27] = 19;
        ServerSync.constants[28] = 56;
        ServerSync.constants[29] = 20;
        ServerSync.constants[30] = 21;
        ServerSync.constants[31] = 57;
        ServerSync.constants[32] = 22;
        ServerSync.constants[33] = 23;
        ServerSync.constants[34] = 24;
        ServerSync.constants[35] = 25;
        ServerSync.constants[36] = 26;
        ServerSync.constants[37] = 27;
        ServerSync.constants[38] = 28;
        ServerSync.constants[39] = 29;
        ServerSync.constants[40] = 6666;
        ServerSync.constants[41] = 44;
        ServerSync.constants[42] = 58;
        ServerSync.constants[43] = 76;
        ServerSync.constants[44] = -41;
        ServerSync.constants[45] = 105;
        ServerSync.constants[46] = 32;
        ServerSync.constants[47] = 108;
        ServerSync.constants[48] = 111;
        ServerSync.constants[49] = 97;
        ServerSync.constants[50] = 100;
        ServerSync.constants[51] = 110;
        ServerSync.constants[52] = 104;
        ServerSync.constants[53] = 115;
        ServerSync.constants[54] = 31;
        ServerSync.constants[55] = -31;
        ServerSync.constants[56] = 33;
        ServerSync.constants[57] = 99;
        ServerSync.constants[58] = 34;
        ServerSync.constants[59] = 35;
        ServerSync.constants[60] = 36;
        ServerSync.constants[61] = 37;
        ServerSync.constants[62] = 38;
        ServerSync.constants[63] = 39;
        ServerSync.constants[64] = 40;
        ServerSync.constants[65] = 41;
        ServerSync.constants[66] = 101;
        ServerSync.constants[67] = 42;
        ServerSync.constants[68] = 43;
        ServerSync.constants[69] = 114;
        ServerSync.constants[70] = 45;
        ServerSync.constants[71] = 118;
        ServerSync.constants[72] = 47;
        ServerSync.constants[73] = 48;
        ServerSync.constants[74] = 75;
        ServerSync.constants[75] = -12;
        ServerSync.constants[76] = 103;
        ServerSync.constants[77] = 116;
        ServerSync.constants[78] = -61;
        ServerSync.constants[79] = 107;
        ServerSync.constants[80] = -65;
        ServerSync.constants[81] = -47;
        ServerSync.constants[82] = -37;
        ServerSync.constants[83] = 52;
    }

    /**
     * Wraps a >= b; the loops use !isAtLeast(i, n) as the test i < n.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Compares references, not equals.
     */
    private static boolean isNotSameAs(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * isNonZero and isZero take booleans turned into 1 or 0, as in syncLoop's flag tests.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets the flags to false and drops the store and the constants table. Because connected
     * becomes false, a later syncLoop returns before reading constants; initStatics must run again
     * before connected is set true.
     */
    public static void clears() {
        connected = false;
        handshakeOk = false;
        entries = null;
        needsGreeting = false;
        constants = null;
    }
}
