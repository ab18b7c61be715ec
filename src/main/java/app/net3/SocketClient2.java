/*
 * Runs a polling client that connects to a fixed host and port and identifies itself with a client
 * id. When the reply is accepted, it downloads a block of messages, a list of items and a table of
 * field records. connectLoop waits, opens one socket per attempt, and on success fills
 * LoadScreen.messages, the shared items store and the AppMidlet parallel arrays, then rebuilds the
 * canvas views and clears finished to stop. All state is static: finished and authenticated steer
 * the loop across attempts, and pendingSend records that the id was sent. The host, separators and
 * warning texts are all built at run time from the constants table, which the static initializer
 * fills and clears() drops.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SocketClient2 {
    public int port;
    public String label;
    public int timeout;
    public int flags;
    public int lastError;
    public String[][] rows;
    /**
     * Loop flag for connectLoop. It starts false and nothing shown sets it true, so a caller must
     * set it before calling connectLoop or the loop body never runs.
     */
    public static boolean finished;
    /**
     * Recomputed on every connection from the server's first reply line. While false, each new
     * connection sends the client id again.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed entry per separated item in the server's item list. It is created in
     * cinitclone and nulled by clears(), so adding to it after clears() without a fresh cinitclone
     * fails.
     */
    public static SessionStore items;
    /**
     * Becomes true once the client id has been written. Until then each loop pass shows the server
     * error before sleeping.
     */
    public static boolean pendingSend;
    /**
     * Lookup table of ints that every index, length, port and byte value in connectLoop is read
     * from. It must be filled before connectLoop runs.
     */
    private static int[] constants;

    static {
        Static.regClass(111);
        // Runs when the class loads. It is public, so it can be called again after clears() to
        // rebuild the table and a new empty store.
        cinitclone();
    }

    public static void cinitclone() {
        // The table is filled before the store is created. Either order works here, but both must
        // exist before connectLoop touches them.
        initConstants();
        items = new SessionStore();
    }

    // Polls the server while the flag is set; a successful load clears it and ends the loop.
    public static void connectLoop() {
        // Each pass is one connection attempt. Only the success path at the end of parsing clears
        // finished, so auth refusals, read errors and parse errors all lead to another pass after
        // the delay.
        while (finished) {
            try {
                // On the very first pass pendingSend is still false, so the error is shown before
                // any connection has been tried. After the id has been sent once, the error is no
                // longer shown.
                if (!pendingSend) {
                    GameCanvas.showServerError();
                }
                // Fixed wait of 3120 ms before every attempt, the first included. This throttles
                // reconnects when the server keeps failing.
                Thread.sleep(3120L);
                // Builds the host name byte by byte from table entries. Every index written must
                // stay below the array length constants[0], or the outer catch swallows the
                // resulting exception silently.
                byte[] byArray = new byte[constants[0]];
                byArray[constants[1]] = (byte) constants[1];
                byArray[constants[2]] = (byte) constants[3];
                byArray[constants[4]] = (byte) constants[1];
                byArray[constants[5]] = (byte) constants[6];
                byArray[constants[7]] = (byte) constants[1];
                byArray[constants[8]] = (byte) constants[9];
                byArray[constants[10]] = (byte) constants[1];
                byArray[constants[11]] = (byte) constants[12];
                byArray[constants[13]] = (byte) constants[1];
                byArray[constants[14]] = (byte) constants[15];
                byArray[constants[16]] = (byte) constants[1];
                byArray[constants[17]] = (byte) constants[18];
                byArray[constants[19]] = (byte) constants[1];
                byArray[constants[20]] = (byte) constants[21];
                byArray[constants[22]] = (byte) constants[1];
                byArray[constants[23]] = (byte) constants[12];
                byArray[constants[24]] = (byte) constants[1];
                byArray[constants[25]] = (byte) constants[21];
                byArray[constants[26]] = (byte) constants[1];
                byArray[constants[27]] = (byte) constants[28];
                byArray[constants[29]] = (byte) constants[1];
                byArray[constants[30]] = (byte) constants[31];
                byArray[constants[32]] = (byte) constants[1];
                byArray[constants[33]] = (byte) constants[12];
                byArray[constants[34]] = (byte) constants[1];
                byArray[constants[35]] = (byte) constants[6];
                byArray[constants[36]] = (byte) constants[1];
                byArray[constants[37]] = (byte) constants[9];
                byArray[constants[38]] = (byte) constants[1];
                byArray[constants[39]] = (byte) constants[3];
                // The packed string is the host name and n is the port. Both are handed to
                // SocketFactory, and the try-with-resources closes the socket at the end of every
                // attempt, whether it succeeds or fails.
                String string = StringDecryptor.packBytesToString(byArray);
                int n = constants[40];
                try (Socket socket = SocketFactory.openSocket(string, n);){
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is literally 1, so autoflush is on and println pushes the
                    // client id to the server at once. The first readLine below would otherwise
                    // wait on an unsent request.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only while not authenticated. After an accepted reply, later
                    // connections skip straight to reading.
                    if (!authenticated) {
                        printWriter.println(GameScreen2.clientId);
                        // Same literal 1, so this sets pendingSend to true after the id goes out.
                        pendingSend = constants[2] != 0;
                    }
                    // First reply line, trimmed before comparison. If the server closes first,
                    // readLine returns null and trim throws, which lands in the catch that shows
                    // the connection warning.
                    String string2 = bufferedReader.readLine().trim();
                    // The expected accept token is a two-byte array, since constants[4] is 1 << 1.
                    // packBytesToString turns it into the text the reply must equal exactly.
                    byte[] byArray2 = new byte[constants[4]];
                    byArray2[constants[1]] = (byte) constants[1];
                    byArray2[constants[2]] = (byte) constants[3];
                    authenticated = string2.equals(StringDecryptor.packBytesToString(byArray2));
                    if (authenticated) {
                        String string3;
                        // After acceptance the server sends, in order: a header line, a count
                        // line, that many body lines, a trailer line, the field-record line and
                        // the item-list line. Reading them out of this order misparses every later
                        // line.
                        String string4 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which the catch at the
                        // end of the attempt handles. A count of zero or below leaves the body
                        // empty.
                        int n2 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n3 = constants[1];
                        // Joins the body lines, appending a separator after each one. For example,
                        // a count of 2 with lines a and b gives a, separator, b, separator, so the
                        // result always ends with the separator when the count is positive.
                        while (n3 < n2) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] byArray3 = new byte[constants[4]];
                            byArray3[constants[1]] = (byte) constants[1];
                            byArray3[constants[2]] = (byte) constants[16];
                            stringBuffer.append(StringDecryptor.packBytesToString(byArray3));
                            ++n3;
                        }
                        string3 = bufferedReader.readLine();
                        // The three entries are appended in header, body, trailer order. Readers
                        // of LoadScreen.messages see them as consecutive elements.
                        LoadScreen.messages.addElement(string4);
                        LoadScreen.messages.addElement(stringBuffer.toString());
                        LoadScreen.messages.addElement(string3);
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        byte[] byArray4 = new byte[constants[4]];
                        byArray4[constants[1]] = (byte) constants[1];
                        byArray4[constants[2]] = (byte) constants[41];
                        // The item line is split on the separator built from constants[41]. Each
                        // piece is trimmed before it is stored, so surrounding spaces never reach
                        // items.
                        String[] stringArray = CommandProcessor.split(string6, StringDecryptor.packBytesToString(byArray4));
                        int n4 = constants[1];
                        while (n4 < stringArray.length) {
                            items.addElement(stringArray[n4].trim());
                            ++n4;
                        }
                        // Clears the current menu before the views are rebuilt below. This also
                        // happens when the field parsing that follows fails.
                        GameCanvas.currentMenu = null;
                        // Field parsing gets its own try, so a malformed record only shows a
                        // warning and retries the attempt. It does not reach the outer handler,
                        // and finished stays true.
                        try {
                            byte[] byArray5 = new byte[constants[4]];
                            byArray5[constants[1]] = (byte) constants[1];
                            byArray5[constants[2]] = (byte) constants[41];
                            // The record line is split on the same separator as the item line,
                            // since both arrays use constants[41].
                            String[] stringArray2 = CommandProcessor.split(string5, StringDecryptor.packBytesToString(byArray5));
                            // Five parallel arrays are replaced with the record count as their
                            // length. If a record then fails to parse, they stay in place partly
                            // filled.
                            AppMidlet.names = new String[stringArray2.length];
                            AppMidlet.values = new String[stringArray2.length];
                            AppMidlet.sizes = new short[stringArray2.length];
                            AppMidlet.kinds = new byte[stringArray2.length];
                            AppMidlet.indexes = new int[stringArray2.length];
                            int n6 = constants[1];
                            while (n6 < stringArray2.length) {
                                String string7 = stringArray2[n6].trim();
                                byte[] byArray6 = new byte[constants[4]];
                                byArray6[constants[1]] = (byte) constants[1];
                                byArray6[constants[2]] = (byte) constants[42];
                                // Each record is split on a second separator from constants[42].
                                // The first four fields are read as name, value, a short size and
                                // a byte kind. A record with fewer fields throws an index error,
                                // and a size or kind that is not a number throws a format error;
                                // the catch below turns either into a warning.
                                String[] stringArray3 = CommandProcessor.split(string7, StringDecryptor.packBytesToString(byArray6));
                                AppMidlet.names[n6] = stringArray3[constants[1]];
                                AppMidlet.values[n6] = stringArray3[constants[2]];
                                AppMidlet.sizes[n6] = Short.parseShort(stringArray3[constants[4]]);
                                AppMidlet.kinds[n6] = Byte.parseByte(stringArray3[constants[5]]);
                                // Each index holds the record's own position, so record 3 gets
                                // index 3 before any later reordering done elsewhere.
                                AppMidlet.indexes[n6] = n6;
                                ++n6;
                            }
                            // Runs only after every record has parsed. It saves the items, clears
                            // the record store, then rebuilds views and refreshes menus, in that
                            // order.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // Evaluates constants[1] != 0. The table entry works out to zero, so
                            // this clears finished and ends the loop at the continue below.
                            finished = constants[1] != 0;
                        } catch (Exception exception) {
                            // The warning for a bad record table, fifty bytes long since
                            // constants[6] is 0x19 << 1.
                            byte[] byArray7 = new byte[constants[6]];
                            byArray7[constants[1]] = (byte) constants[1];
                            byArray7[constants[2]] = (byte) constants[43];
                            byArray7[constants[4]] = (byte) constants[0];
                            byArray7[constants[5]] = (byte) constants[44];
                            byArray7[constants[7]] = (byte) constants[1];
                            byArray7[constants[8]] = (byte) constants[45];
                            byArray7[constants[10]] = (byte) constants[1];
                            byArray7[constants[11]] = (byte) constants[46];
                            byArray7[constants[13]] = (byte) constants[1];
                            byArray7[constants[14]] = (byte) constants[47];
                            byArray7[constants[16]] = (byte) constants[1];
                            byArray7[constants[17]] = (byte) constants[48];
                            byArray7[constants[19]] = (byte) constants[1];
                            byArray7[constants[20]] = (byte) constants[49];
                            byArray7[constants[22]] = (byte) constants[1];
                            byArray7[constants[23]] = (byte) constants[50];
                            byArray7[constants[24]] = (byte) constants[1];
                            byArray7[constants[25]] = (byte) constants[46];
                            byArray7[constants[26]] = (byte) constants[1];
                            byArray7[constants[27]] = (byte) constants[50];
                            byArray7[constants[29]] = (byte) constants[1];
                            byArray7[constants[30]] = (byte) constants[49];
                            byArray7[constants[32]] = (byte) constants[1];
                            byArray7[constants[33]] = (byte) constants[51];
                            byArray7[constants[34]] = (byte) constants[1];
                            byArray7[constants[35]] = (byte) constants[52];
                            byArray7[constants[36]] = (byte) constants[1];
                            byArray7[constants[37]] = (byte) constants[46];
                            byArray7[constants[38]] = (byte) constants[1];
                            byArray7[constants[39]] = (byte) constants[53];
                            byArray7[constants[0]] = (byte) constants[1];
                            byArray7[constants[54]] = (byte) constants[55];
                            byArray7[constants[46]] = (byte) constants[1];
                            byArray7[constants[56]] = (byte) constants[57];
                            byArray7[constants[58]] = (byte) constants[1];
                            byArray7[constants[59]] = (byte) constants[52];
                            byArray7[constants[60]] = (byte) constants[1];
                            byArray7[constants[61]] = (byte) constants[46];
                            byArray7[constants[62]] = (byte) constants[1];
                            byArray7[constants[63]] = (byte) constants[53];
                            byArray7[constants[64]] = (byte) constants[1];
                            byArray7[constants[65]] = (byte) constants[66];
                            byArray7[constants[67]] = (byte) constants[1];
                            byArray7[constants[68]] = (byte) constants[69];
                            byArray7[constants[41]] = (byte) constants[1];
                            byArray7[constants[70]] = (byte) constants[71];
                            byArray7[constants[12]] = (byte) constants[1];
                            byArray7[constants[72]] = (byte) constants[66];
                            byArray7[constants[73]] = (byte) constants[1];
                            byArray7[constants[3]] = (byte) constants[69];
                            GameCanvas.showWarning(StringDecryptor.packBytesToString(byArray7));
                        }
                        // Returns to the while test. After success finished is false, so the
                        // method returns; after a parse failure it is still true, so the attempt
                        // is repeated.
                        continue;
                    }
                    // Refusal path: the server's next line is shown as the warning text.
                    // authenticated stays false, so the next attempt resends the client id.
                    GameCanvas.showWarning(bufferedReader.readLine());
                    continue;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    byte[] byArray8 = new byte[constants[28]];
                    byArray8[constants[1]] = (byte) constants[1];
                    byArray8[constants[2]] = (byte) constants[74];
                    byArray8[constants[4]] = (byte) constants[1];
                    byArray8[constants[5]] = (byte) constants[52];
                    byArray8[constants[7]] = (byte) constants[1];
                    byArray8[constants[8]] = (byte) constants[75];
                    byArray8[constants[10]] = (byte) constants[1];
                    byArray8[constants[11]] = (byte) constants[51];
                    byArray8[constants[13]] = (byte) constants[1];
                    byArray8[constants[14]] = (byte) constants[76];
                    byArray8[constants[16]] = (byte) constants[1];
                    byArray8[constants[17]] = (byte) constants[46];
                    byArray8[constants[19]] = (byte) constants[1];
                    byArray8[constants[20]] = (byte) constants[77];
                    byArray8[constants[22]] = (byte) constants[1];
                    byArray8[constants[23]] = (byte) constants[52];
                    byArray8[constants[24]] = (byte) constants[0];
                    byArray8[constants[25]] = (byte) constants[78];
                    byArray8[constants[26]] = (byte) constants[1];
                    byArray8[constants[27]] = (byte) constants[46];
                    byArray8[constants[29]] = (byte) constants[1];
                    byArray8[constants[30]] = (byte) constants[79];
                    byArray8[constants[32]] = (byte) constants[0];
                    byArray8[constants[33]] = (byte) constants[80];
                    byArray8[constants[34]] = (byte) constants[1];
                    byArray8[constants[35]] = (byte) constants[77];
                    byArray8[constants[36]] = (byte) constants[1];
                    byArray8[constants[37]] = (byte) constants[46];
                    byArray8[constants[38]] = (byte) constants[1];
                    byArray8[constants[39]] = (byte) constants[51];
                    byArray8[constants[0]] = (byte) constants[0];
                    byArray8[constants[54]] = (byte) constants[81];
                    byArray8[constants[46]] = (byte) constants[1];
                    byArray8[constants[56]] = (byte) constants[45];
                    byArray8[constants[58]] = (byte) constants[1];
                    byArray8[constants[59]] = (byte) constants[46];
                    byArray8[constants[60]] = (byte) constants[1];
                    byArray8[constants[61]] = (byte) constants[77];
                    byArray8[constants[62]] = (byte) constants[0];
                    byArray8[constants[63]] = (byte) constants[82];
                    byArray8[constants[64]] = (byte) constants[1];
                    byArray8[constants[65]] = (byte) constants[45];
                    byArray8[constants[67]] = (byte) constants[1];
                    byArray8[constants[68]] = (byte) constants[46];
                    byArray8[constants[41]] = (byte) constants[1];
                    byArray8[constants[70]] = (byte) constants[53];
                    byArray8[constants[12]] = (byte) constants[1];
                    byArray8[constants[72]] = (byte) constants[66];
                    byArray8[constants[73]] = (byte) constants[1];
                    byArray8[constants[3]] = (byte) constants[69];
                    byArray8[constants[6]] = (byte) constants[1];
                    byArray8[constants[9]] = (byte) constants[71];
                    byArray8[constants[83]] = (byte) constants[1];
                    byArray8[constants[15]] = (byte) constants[66];
                    byArray8[constants[18]] = (byte) constants[1];
                    byArray8[constants[21]] = (byte) constants[69];
                    GameCanvas.showWarning(StringDecryptor.packBytesToString(byArray8));
                }
            }
            catch (Exception exception) {}
        }
    }

    // Fills the table of index and byte values used to build the encoded strings above.
    private static void initConstants() {
        // Every entry 0 through 83 is assigned below. Some entries are negative and serve only as
        // byte values after the cast in connectLoop.
        constants = new int[84];
        constants[0] = ((0x81 ^ 0x88) << 3 ^ (0x4e ^ 9)) << 1;
        // A value masked with its own complement: both sides reduce to 0x50 before the shift
        // merge. 0x50 & ~0x50 is 0, so constants[1] is zero and serves as the start index and
        // false value in connectLoop.
        constants[1] = (0x40 ^ 0x4b ^ (0x63 ^ 0x64) << 1) << (1 << (1 << 1)) & ((0x76 ^ 0x1b ^ (0x3d ^ 0x30) << 3) << (1 << (1 << 1)) ^ -1);
        // constants[2], constants[4] and constants[5] are 1, 2 and 3, the second, third and fourth
        // field positions in each record.
        constants[2] = 1;
        constants[3] = 13 + 111 - 16 + 49 ^ (0xbe ^ 0x95) << (1 << 1);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (0x4d ^ 0x54) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = (0xc1 ^ 0x8c) << 1 ^ 93 + 122 - 176 + 120;
        constants[9] = (0x6e ^ 0x5b) << 1 ^ (0xce ^ 0x97);
        constants[10] = 3 << 1;
        constants[11] = (0x7f ^ 0x58) << (1 << 1) ^ 121 + 120 - 240 + 154;
        constants[12] = (0x9e ^ 0x89) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x18 ^ 0x11;
        constants[15] = (0x8e ^ 0xc3) << 1 ^ 59 + 92 - 13 + 37;
        constants[16] = ((0x1c ^ 0x17) << (1 << 1) ^ (1 ^ 0x28)) << 1;
        constants[17] = 0xcc ^ 0xc7;
        constants[18] = (0x3c ^ 0x27) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 3 << 3 ^ (0xa4 ^ 0xb1);
        constants[21] = 0x56 ^ 0x61;
        constants[22] = (0x83 ^ 0x84) << 1;
        constants[23] = 0x79 ^ 0x76;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0x26 ^ 0x37;
        constants[26] = (0x61 ^ 0x68) << 1;
        constants[27] = 0xa ^ 0x2b ^ (0x38 ^ 0x21) << 1;
        constants[28] = ((0xcb ^ 0x94) << 1 ^ 9 + 96 - -11 + 69) << 3;
        constants[29] = (0x99 ^ 0x9e ^ 1 << 1) << (1 << 1);
        constants[30] = 0x27 ^ 0x32;
        constants[31] = 0x85 ^ 0x8e ^ (0xc ^ 0x15) << 1;
        constants[32] = (3 << (0x59 ^ 0x5c) ^ (0xd3 ^ 0xb8)) << 1;
        constants[33] = 0 ^ 0x17;
        constants[34] = 3 << 3;
        constants[35] = 0x13 ^ 0xa;
        constants[36] = (0x63 ^ 0x6e) << 1;
        constants[37] = 0x29 ^ 0x66 ^ (0x9c ^ 0x89) << (1 << 1);
        constants[38] = (0x8f ^ 0x88) << (1 << 1);
        constants[39] = 0x7a ^ 0x67;
        // Addition binds tighter than the shift, so the sum is computed first and then doubled.
        // This entry is the port passed to SocketFactory.
        constants[40] = 1610 + 1908 - 928 + 743 << 1;
        constants[41] = ((0x84 ^ 0x81) << 1 ^ 1) << (1 << 1);
        constants[42] = (0x43 ^ 0x5e) << 1;
        constants[43] = ((0x8b ^ 0x8e) << (0x38 ^ 0x3d) ^ 134 + 90 - 117 + 72) << (1 << 1);
        constants[44] = -(0x39 ^ 0x10);
        constants[45] = 0xfa ^ 0x93;
        constants[46] = 1 << (0x36 ^ 0x33);
        constants[47] = (0x77 ^ 0x6c) << (1 << 1);
        constants[48] = (0x78 ^ 0xf) << 1 ^ 65 + 53 - 18 + 29;
        constants[49] = (0x6d ^ 0x46) << 1 ^ (9 ^ 0x3e);
        constants[50] = (0x31 ^ 0x28) << (1 << 1);
        constants[51] = (143 + 107 - 241 + 174 ^ 1 << (0x41 ^ 0x46)) << 1;
        constants[52] = (0xf7 ^ 0x8e ^ (0xba ^ 0xa7) << (1 << 1)) << 3;
        constants[53] = 0x71 ^ 2;
        constants[54] = (9 ^ 0x46) << 1 ^ 7 + 6 - -16 + 100;
        constants[55] = -((0xb9 ^ 0x94) << 1 ^ (0x47 ^ 2));
        constants[56] = (0xd6 ^ 0x9b) << 1 ^ 150 + 0 - 62 + 99;
        constants[57] = 0x7d ^ 0x1e;
        constants[58] = (103 + 15 - -21 + 44 ^ (0x4a ^ 0x19) << 1) << 1;
        constants[59] = 0xe6 ^ 0xc5;
        constants[60] = ((0xa9 ^ 0xb4) << (1 << 1) ^ (0x1d ^ 0x60)) << (1 << 1);
        constants[61] = 1 ^ 0x36 ^ (0xcf ^ 0xc6) << 1;
        constants[62] = (0xb6 ^ 0xa5) << 1;
        constants[63] = 0x58 ^ 0x7f;
        constants[64] = (0x6f ^ 0x76 ^ (0x8b ^ 0x8c) << (1 << 1)) << 3;
        constants[65] = 0x8c ^ 0xa5;
        constants[66] = 0x24 ^ 0x41;
        constants[67] = ((0x76 ^ 0x3d) << 1 ^ 52 + 55 - -7 + 17) << 1;
        constants[68] = 1 << (1 << 1) ^ (0x8e ^ 0xa1);
        constants[69] = (0x92 ^ 0xab) << 1;
        constants[70] = 0xa ^ 0x27;
        constants[71] = (0xec ^ 0xb5 ^ (6 ^ 0x37) << 1) << 1;
        constants[72] = 109 + 138 - 243 + 161 ^ (0xe4 ^ 0xa1) << 1;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0xd6 ^ 0x9d;
        constants[75] = -((0x5b ^ 0x48) << 1 ^ (0xad ^ 0xb8) << 1);
        constants[76] = 0x13 ^ 0x74;
        constants[77] = (0x3b ^ 0x26) << (1 << 1);
        constants[78] = -(109 + 149 - 239 + 142 ^ (0x11 ^ 0x36) << (1 << 1));
        constants[79] = 0x1a ^ 0x71;
        constants[80] = -((0x79 ^ 0x76) << 1 ^ (0x4f ^ 0x10));
        constants[81] = -(82 + 70 - 55 + 66 ^ (0x59 ^ 0x7a) << (1 << 1));
        constants[82] = -(0xdd ^ 0x9e ^ (0x90 ^ 0xa3) << 1);
        constants[83] = (0x79 ^ 0x74) << (1 << 1);
    }

    /**
     * Resets every static to its default and drops the table and store. connectLoop then returns
     * at once, and the class is unusable until cinitclone runs again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        items = null;
        pendingSend = false;
        constants = null;
    }
}
