/*
 * Runs a polling loop that connects to a fixed host and port, sends a hello line until the server
 * acknowledges it, then reads a fixed sequence of lines and spreads them over shared state in
 * other classes. The static initializer calls cinitclone, which fills the private constants array
 * first and then derives the count fields, transitionTable, codeTable and a fresh pending queue
 * from it. The host, port, separators, messages and loop start indices are all read from that
 * array. syncWithServer repeats while synced is true, and only a complete item load sets synced to
 * false. clears resets every static to its default, so cinitclone must run again before constants
 * is read.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient18 {

    // ===== Constants =====
    public static int rowCount;
    /**
     * Like rowCount, each count is copied from constants by cinitclone: stateCount 20, symbolCount
     * 24, classCount 33, modeCount 36, flagCount 40, limitCount 3, kindCount 6; clears sets them
     * all back to 0.
     */
    public static int stateCount;
    public static int symbolCount;
    public static int classCount;
    public static int modeCount;
    public static int flagCount;
    public static int limitCount;
    public static int kindCount;

    /**
     * Seventeen rows built by cinitclone; the rows have different origins, some zero-filled and
     * some holding four constants values including -1.
     */
    public static int[][] transitionTable;
    /**
     * Seventeen entries; cinitclone fills fourteen of them and leaves indices 5, 10 and 13 at 0.
     */
    public static int[] codeTable;

    /**
     * Loop condition of syncWithServer; this class never sets it to true, so the loop runs only
     * after another caller does, and a successful item load sets it to false.
     */
    public static boolean synced;
    /**
     * Result of the last acknowledgement check; while true, the next connection skips the hello
     * line.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed pieces of the second data line; cinitclone replaces it with a new
     * ServerResponses and clears sets it to null.
     */
    public static ServerResponses pending;
    /**
     * Set once the hello line is sent; until then each pass shows the wait screen first.
     */
    public static boolean helloSent;
    /**
     * Backing table for every numeric value in the class; it must be filled by initConstants
     * before any field or message is derived from it.
     */
    private static int[] constants;
    static {
        Static.regClass(92);
        // Runs at class load, so the tables and pending queue exist before syncWithServer can be
        // called.
        cinitclone();
    }

    public static void syncWithServer() {
        // Keeps polling the server while the flag is set; a successful load clears it.
        for (; synced; ) {
            try {
                if (!helloSent) {
                    // The wait screen is shown on every pass until the first hello goes out, not
                    // just once.
                    GameScreen3.showWaitTimed();
                }

                // The 3120 ms pause comes before every attempt, including the first, and after
                // every failure that reaches the end of the loop body.
                Thread.sleep(3120L);

                String serverUrl = StringCipher.pairsToString(new byte[]{
                        (byte) constants[8], (byte) constants[37], (byte) constants[8], (byte) constants[38],
                        (byte) constants[8], (byte) constants[39], (byte) constants[8], (byte) constants[40],
                        (byte) constants[8], (byte) constants[41], (byte) constants[8], (byte) constants[42],
                        (byte) constants[8], (byte) constants[43], (byte) constants[8], (byte) constants[40],
                        (byte) constants[8], (byte) constants[43], (byte) constants[8], (byte) constants[46],
                        (byte) constants[8], (byte) constants[48], (byte) constants[8], (byte) constants[40],
                        (byte) constants[8], (byte) constants[38], (byte) constants[8], (byte) constants[39],
                        (byte) constants[8], (byte) constants[37]
                });
                // constants[56] holds 6666.
                int port = constants[56];

                // try-with-resources closes the socket on each pass, whether the pass succeeds,
                // continues or throws.
                try (Socket socket = SocketFactory.open(serverUrl, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[10] is 1, so autoFlush is on and println pushes the hello to the
                    // socket at once; without that the line could stay buffered while readLine
                    // below waits for a reply.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[10] != 0);
                    InputStream inputStream = socket.getInputStream();

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                    );

                    // The hello is resent on every connection until an acknowledgement arrives;
                    // after an accepted acknowledgement, later passes (for example after a parse
                    // failure) read the ack without sending it.
                    if (!authorized) {
                        out.println(LoginScreen2.clientHello);
                        helloSent = constants[10] != 0;
                    }
                    // If the server closes the stream, readLine returns null and trim throws,
                    // which the catch below turns into an error message and another pass.
                    String ack = in.readLine().trim();
                    String SERVER_OK = StringCipher.pairsToString(new byte[]{(byte) constants[8], (byte) constants[37]});
                    // Any reply other than the expected acknowledgement string leaves authorized
                    // false, so the next pass sends the hello again.
                    authorized = ack.equals(SERVER_OK);

                    if (authorized) {
                        String header = in.readLine();
                        // The third line must be a decimal count; a non-numeric line throws
                        // NumberFormatException into the outer handler. A count of 0 or less gives
                        // an empty body.
                        int n = Integer.parseInt(in.readLine());

                        StringBuffer sb = new StringBuffer();
                        // constants[8] is 0, so i runs 0 to n-1; for n = 3 up to three body lines
                        // are read, each followed by the separator string.
                        for (int i = constants[8]; i < n; i++) {
                            String bodyLine = in.readLine();
                            // A stream that ends early stops the body short instead of appending
                            // "null".
                            if (bodyLine == null) {
                                break;
                            }
                            sb.append(bodyLine).append(StringCipher.pairsToString(new byte[]{(byte) constants[8], (byte) constants[17]}));
                        }

                        String footer = in.readLine();
                        // Header, joined body and footer are appended as three consecutive
                        // elements in that order, so readers of messages3 can take them as a
                        // group.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(footer);

                        // These two lines are read in this order: the first is parsed into the
                        // item arrays, the second is split into pending.
                        String chatInfo = in.readLine();
                        String pubMsgs = in.readLine();

                        for (String msg: NetworkClient4.split(pubMsgs, StringCipher.pairsToString(new byte[]{(byte) constants[8], (byte) constants[57]}))) {
                            pending.addElement(msg.trim());
                        }

                        // The active dialog is dropped before parsing, so it stays cleared even if
                        // parsing fails.
                        GameScreen3.activeDialog = null;
                        try {
                            String[] lines = NetworkClient4.split(chatInfo, StringCipher.pairsToString(new byte[]{(byte) constants[8], (byte) constants[57]}));

                            // Five parallel arrays, all sized to the number of split lines, so
                            // index i describes the same item in each.
                            GameMidlet.itemNames = new String[lines.length];
                            GameMidlet.itemValues = new String[lines.length];
                            GameMidlet.itemCodes = new short[lines.length];
                            GameMidlet.itemFlags = new byte[lines.length];
                            GameMidlet.itemIds = new int[lines.length];

                            for (int i = constants[8]; i < lines.length; i++) {
                                String line = lines[i].trim();
                                // Each item line needs at least four parts: name, value, a short
                                // code and a byte flag (constants 0, 1, 2 and 3). A line with
                                // fewer parts, or numbers outside the short or byte range, throws
                                // into parseEx below.
                                String[] parts = NetworkClient4.split(line, StringCipher.pairsToString(new byte[]{(byte) constants[8], (byte) constants[58]}));

                                GameMidlet.itemNames[i] = parts[constants[8]];
                                GameMidlet.itemValues[i] = parts[constants[10]];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[constants[11]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[constants[6]]);
                                // Ids are just the position in the received list, so item 0 gets
                                // id 0.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Items are saved, the record store is cleared, objects are rebuilt
                            // and the main menu is entered, in that order; if any step throws,
                            // synced is not reached and the whole exchange is retried.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[8] is 0, so this sets synced to false and the loop ends
                            // after this pass.
                            synced = constants[8] != 0;
                        } catch (Exception parseEx) {
                            // On a parse failure synced stays true and authorized stays true, so
                            // the loop reconnects after the pause and reads a fresh
                            // acknowledgement without resending the hello.
                            GameScreen3.showTimedMessage(StringCipher.pairsToString(new byte[]{
                                    (byte) constants[8], (byte) constants[59], (byte) constants[36], (byte) constants[60],
                                    (byte) constants[8], (byte) constants[61], (byte) constants[8], (byte) constants[62],
                                    (byte) constants[8], (byte) constants[63], (byte) constants[8], (byte) constants[64],
                                    (byte) constants[8], (byte) constants[65], (byte) constants[8], (byte) constants[66],
                                    (byte) constants[8], (byte) constants[62], (byte) constants[8], (byte) constants[66],
                                    (byte) constants[8], (byte) constants[65], (byte) constants[8], (byte) constants[67],
                                    (byte) constants[8], (byte) constants[68], (byte) constants[8], (byte) constants[62],
                                    (byte) constants[8], (byte) constants[69], (byte) constants[8], (byte) constants[71],
                                    (byte) constants[8], (byte) constants[72], (byte) constants[8], (byte) constants[68],
                                    (byte) constants[8], (byte) constants[62], (byte) constants[8], (byte) constants[69],
                                    (byte) constants[8], (byte) constants[79], (byte) constants[8], (byte) constants[82],
                                    (byte) constants[8], (byte) constants[84], (byte) constants[8], (byte) constants[79],
                                    (byte) constants[8], (byte) constants[82]
                            }));
                        }
                    } else {
                        // When the acknowledgement fails, the next server line is shown as a timed
                        // message and the pass ends; that line being null is passed on as is.
                        GameScreen3.showTimedMessage(in.readLine());
                        continue;
                    }
                } catch (Exception e) {
                    // Any socket, read or number failure in the exchange is logged, shown as a
                    // fixed message, and followed by a new pass while synced stays true.
                    e.printStackTrace();
                    String errorMessage = StringCipher.pairsToString(new byte[]{
                            (byte) constants[8], (byte) constants[87], (byte) constants[8], (byte) constants[68],
                            (byte) constants[8], (byte) constants[88], (byte) constants[8], (byte) constants[67],
                            (byte) constants[8], (byte) constants[89], (byte) constants[8], (byte) constants[62],
                            (byte) constants[8], (byte) constants[90], (byte) constants[8], (byte) constants[68],
                            (byte) constants[36], (byte) constants[91], (byte) constants[8], (byte) constants[62],
                            (byte) constants[8], (byte) constants[92], (byte) constants[36], (byte) constants[93],
                            (byte) constants[8], (byte) constants[90], (byte) constants[8], (byte) constants[62],
                            (byte) constants[8], (byte) constants[67], (byte) constants[36], (byte) constants[94],
                            (byte) constants[8], (byte) constants[61], (byte) constants[8], (byte) constants[62],
                            (byte) constants[8], (byte) constants[90], (byte) constants[36], (byte) constants[95],
                            (byte) constants[8], (byte) constants[61], (byte) constants[8], (byte) constants[62],
                            (byte) constants[8], (byte) constants[69], (byte) constants[8], (byte) constants[79],
                            (byte) constants[8], (byte) constants[82], (byte) constants[8], (byte) constants[84],
                            (byte) constants[8], (byte) constants[79], (byte) constants[8], (byte) constants[82]
                    });
                    GameScreen3.showTimedMessage(errorMessage);
                    continue;
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Must run initConstants first because every line after it indexes constants. It does not
     * touch synced, authorized or helloSent, so after clears those stay false.
     */
    public static void cinitclone() {
        initConstants();
        rowCount = constants[0];
        stateCount = constants[1];
        symbolCount = constants[2];
        classCount = constants[3];
        modeCount = constants[4];
        flagCount = constants[5];
        limitCount = constants[6];
        kindCount = constants[7];
        // Row indices are constants[8] plus an offset, and constants[8] is 0, so rows 0 to 16 are
        // filled in order. Rows 0 and 2 are new int[4] with all zeros; row 5, for example, becomes
        // {4, -1, -1, 4}.
        transitionTable = new int[constants[0]][];
        transitionTable[constants[8]] = new int[constants[9]];
        transitionTable[constants[8] + 1] = new int[]{constants[10], constants[10], constants[10], constants[10]};
        transitionTable[constants[8] + 2] = new int[constants[9]];
        transitionTable[constants[8] + 3] = new int[]{constants[11], constants[11], constants[11], constants[11]};
        transitionTable[constants[8] + 4] = new int[]{constants[6], constants[6], constants[6], constants[6]};
        transitionTable[constants[8] + 5] = new int[]{constants[9], constants[13], constants[13], constants[9]};
        transitionTable[constants[8] + 6] = new int[]{constants[12], constants[12], constants[12], constants[13]};
        transitionTable[constants[8] + 7] = new int[]{constants[7], constants[7], constants[7], constants[12]};
        transitionTable[constants[8] + 8] = new int[]{constants[14], constants[14], constants[13], constants[13]};
        transitionTable[constants[8] + 9] = new int[]{constants[15], constants[15], constants[15], constants[14]};
        transitionTable[constants[8] + 10] = new int[]{constants[16], constants[13], constants[13], constants[15]};
        transitionTable[constants[8] + 11] = new int[]{constants[17], constants[13], constants[13], constants[16]};
        transitionTable[constants[8] + 12] = new int[]{constants[18], constants[13], constants[13], constants[13]};
        transitionTable[constants[8] + 13] = new int[]{constants[20], constants[20], constants[13], constants[13]};
        transitionTable[constants[8] + 14] = new int[]{constants[21], constants[21], constants[21], constants[13]};
        transitionTable[constants[8] + 15] = new int[]{constants[22], constants[22], constants[13], constants[13]};
        transitionTable[constants[8] + 16] = new int[]{constants[23], constants[23], constants[23], constants[13]};
        // Indices come from constants: constants[9] is 4, constants[7] is 6, constants[14] is 7,
        // and so on. Indices 3 and 4 share constants[27], and 11 and 12 share constants[32].
        codeTable = new int[constants[0]];
        codeTable[constants[8]] = constants[24];
        codeTable[constants[8] + 1] = constants[25];
        codeTable[constants[8] + 2] = constants[26];
        codeTable[constants[8] + 3] = constants[27];
        codeTable[constants[9]] = constants[27];
        codeTable[constants[7]] = constants[28];
        codeTable[constants[14]] = constants[29];
        codeTable[constants[15]] = constants[30];
        codeTable[constants[16]] = constants[31];
        codeTable[constants[18]] = constants[32];
        codeTable[constants[19]] = constants[32];
        codeTable[constants[21]] = constants[33];
        codeTable[constants[22]] = constants[34];
        codeTable[constants[23]] = constants[35];
        // A fresh queue is created on every call, so entries from before a re-initialization are
        // not kept.
        SyncClient18.pending = new ServerResponses();
    }

    private static void initConstants() {
        // The array has 97 slots; cinitclone and syncWithServer read indices up to 95 with fixed
        // positions, so changing an entry changes every use of that index.
        constants = new int[97];
        constants[0] = 17;
        constants[1] = 20;
        constants[2] = 24;
        constants[3] = 33;
        constants[4] = 36;
        constants[5] = 40;
        constants[6] = 3;
        constants[7] = 6;
        constants[8] = 0;
        constants[9] = 4;
        constants[10] = 1;
        constants[11] = 2;
        constants[12] = 5;
        constants[13] = -1;
        constants[14] = 7;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 14;
        constants[22] = 15;
        constants[23] = 16;
        constants[24] = 0x55AAEE;
        constants[25] = 0x4880F8;
        constants[26] = 0x101010;
        constants[27] = 0x1FC3F5;
        constants[28] = 0xA0D8F8;
        constants[29] = 0x268DC6;
        constants[30] = 0x171808;
        constants[31] = 0xFFBFBC;
        constants[32] = 0x139CAA;
        constants[33] = 0x4A7EB5;
        constants[34] = 0x2E100A;
        constants[35] = 0x426A84;
        constants[36] = 30;
        constants[37] = 49;
        constants[38] = 50;
        constants[39] = 51;
        constants[40] = 46;
        constants[41] = 53;
        constants[42] = 54;
        constants[43] = 55;
        constants[44] = 18;
        constants[45] = 19;
        constants[46] = 56;
        constants[47] = 21;
        constants[48] = 57;
        constants[49] = 22;
        constants[50] = 23;
        constants[51] = 25;
        constants[52] = 26;
        constants[53] = 27;
        constants[54] = 28;
        constants[55] = 29;
        constants[56] = 6666;
        constants[57] = 44;
        constants[58] = 58;
        constants[59] = 76;
        constants[60] = -41;
        constants[61] = 105;
        constants[62] = 32;
        constants[63] = 108;
        constants[64] = 111;
        constants[65] = 97;
        constants[66] = 100;
        constants[67] = 110;
        constants[68] = 104;
        constants[69] = 115;
        constants[70] = 31;
        constants[71] = -31;
        constants[72] = 99;
        constants[73] = 34;
        constants[74] = 35;
        constants[75] = 37;
        constants[76] = 38;
        constants[77] = 39;
        constants[78] = 41;
        constants[79] = 101;
        constants[80] = 42;
        constants[81] = 43;
        constants[82] = 114;
        constants[83] = 45;
        constants[84] = 118;
        constants[85] = 47;
        constants[86] = 48;
        constants[87] = 75;
        constants[88] = -12;
        constants[89] = 103;
        constants[90] = 116;
        constants[91] = -61;
        constants[92] = 107;
        constants[93] = -65;
        constants[94] = -47;
        constants[95] = -37;
        constants[96] = 52;
    }

    /**
     * Resets every static to the JVM default, including constants and pending, so syncWithServer
     * cannot run again until cinitclone rebuilds them; with synced false the loop would not start
     * anyway.
     */
    public static void clears() {
        rowCount = 0;
        stateCount = 0;
        symbolCount = 0;
        classCount = 0;
        modeCount = 0;
        flagCount = 0;
        limitCount = 0;
        kindCount = 0;
        transitionTable = null;
        codeTable = null;
        synced = false;
        authorized = false;
        pending = null;
        helloSent = false;
        constants = null;
    }
}
