/*
 * Polls a game server in a loop. Each pass waits, opens a socket to a host and port built from the
 * constants table, may send the login hello, and reads a line-based reply. A matching status line
 * leads to reading an action line, a counted block of lines, one more line, an item list and a
 * stat list. Text goes to GameScreen4.messages3 and lastMessage, and the items replace the
 * GameMidlet arrays, which are then saved before the screen is rebuilt. Failures are shown through
 * GameScreen3.showTimedMessage and polling goes on. The static flags updated, sent and
 * gameDataUpdated steer the loop, the hello and the wait screen; initStatics must fill constants
 * and lastMessage first, and clears resets them all.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry the public arrays and counters declared below. No method in this class reads or
 * writes them; all the polling work is static.
 */
public final class SyncClient2 {
    /**
     * Lookup table of 84 ints filled by initConstants. pollServer uses its entries as array sizes,
     * indexes, byte values, the port and boolean flags, so it must be filled before any poll;
     * clears sets it to null.
     */
    private static int[] constants;
    public short[] remXp;
    public ServerConnector[] slots;
    public ServerSync3[] sessions;
    /**
     * Starts at zero for every new instance.
     */
    public long remStam = 0L;
    /**
     * Set to the wall-clock milliseconds at instance creation, so it starts as a creation time
     * rather than as zero.
     */
    public long stamReceivedAt = System.currentTimeMillis();
    public ServerResponses[] players;
    /**
     * Loop condition of pollServer: polling continues while this is true. The successful
     * item-update path assigns it from constants[1].
     */
    public static boolean updated;
    /**
     * Holds whether the last status line matched the expected reply. While it is false, each
     * connection sends the login hello first, so after one accepted reply later connections skip
     * the hello.
     */
    public static boolean gameDataUpdated;
    /**
     * Receives each trimmed stat entry. It is created in initStatics and set to null by clears, so
     * stats arriving after clears throw NullPointerException on it.
     */
    public static ServerResponses lastMessage;
    /**
     * Set once the hello has been written. While it is false, each loop pass shows the wait screen
     * before sleeping.
     */
    public static boolean sent;

    static {
        // Registration runs before initStatics, so the constants table and lastMessage exist as
        // soon as the class loads and before pollServer can be called.
        Static.regClass(80);
        initStatics();
    }

    private static void initConstants() {
        // The length 84 covers the highest index used, 83. Every entry is a fixed int built from
        // XOR, shift and string-length expressions at class load.
        constants = new int[84];
        constants[0] = (0x37 ^ 0x38) << " ".length();
        constants[1] = (0xE7 ^ 0xB6) & ~(0x56 ^ 7);
        constants[2] = " ".length();
        constants[3] = 0xB4 ^ 0x85;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ("   ".length() ^ (0x9C ^ 0x91) << " ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x5F ^ 0x5A;
        constants[9] = 0xAB ^ 0x98;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x13 ^ 0x50 ^ (0x1A ^ 0xB) << (" ".length() << " ".length());
        constants[12] = (0x4B ^ 0x5C) << " ".length();
        // Negative entries such as this one become byte values with the sign bit set when
        // pollServer casts them into its byte tables.
        constants[13] = " ".length() << "   ".length();
        constants[14] = (8 ^ 0x21) << " ".length() ^ (0xF3 ^ 0xA8);
        constants[15] = 0x20 ^ 0x15;
        constants[16] = (0xA5 ^ 0xA0) << " ".length();
        constants[17] = 0x7F ^ 0x60 ^ (0x2D ^ 0x28) << (" ".length() << " ".length());
        constants[18] = (0xD ^ 0x16) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xA9 ^ 0xA4;
        constants[21] = 0x5C ^ 0xB ^ "   ".length() << (0x60 ^ 0x65);
        constants[22] = (0x55 ^ 0x52) << " ".length();
        constants[23] = (0xEC ^ 0xC5) << " ".length() ^ (2 ^ 0x5F);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x4C ^ 0x2D ^ (0xAC ^ 0xAB) << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x53 ^ 0x5A) << " ".length();
        constants[27] = 0xBF ^ 0xAC;
        constants[28] = (0xCF ^ 0xAE ^ (0xBE ^ 0x8D) << " ".length()) << "   ".length();
        constants[29] = (0x11 ^ 0x14) << (" ".length() << " ".length());
        constants[30] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8C ^ 0x89);
        constants[31] = 0x34 ^ 0xD;
        constants[32] = ((0x82 ^ 0xAF) << " ".length() ^ (0x2B ^ 0x7A)) << " ".length();
        constants[33] = 0x53 ^ 0x44;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x68 ^ 0x71;
        constants[36] = (0x62 ^ 0x6F) << " ".length();
        constants[37] = 0x62 ^ 0x79;
        constants[38] = (0x88 ^ 0x8F) << (" ".length() << " ".length());
        constants[39] = (0x22 ^ 0x63) << " ".length() ^ 82 + 135 - 93 + 35;
        constants[40] = 3144 + 1991 - 3154 + 1352 << " ".length();
        constants[41] = (0x14 ^ 0x1F) << (" ".length() << " ".length());
        constants[42] = ((0x14 ^ 0x59) << " ".length() ^ 79 + 111 - 65 + 10) << " ".length();
        constants[43] = (0x97 ^ 0x84) << (" ".length() << " ".length());
        constants[44] = -(0xBF ^ 0x96);
        constants[45] = 0x7A ^ 0x69 ^ (0xFF ^ 0xC2) << " ".length();
        constants[46] = " ".length() << (9 + 37 - -47 + 38 ^ (0x35 ^ 0x76) << " ".length());
        constants[47] = ((3 ^ 0x28) << (" ".length() << " ".length()) ^ 77 + 166 - 213 + 153)
                << (" ".length() << " ".length());
        constants[48] = 0xD9 ^ 0xB6;
        constants[49] = 156 + 22 - 128 + 205 ^ (0x8E ^ 0xC1) << " ".length();
        constants[50] = (0x80 ^ 0x99) << (" ".length() << " ".length());
        constants[51] = (0x58 ^ 0x6F) << " ".length();
        constants[52] = (0x3C ^ 0x31) << "   ".length();
        constants[53] = 0xE ^ 0x7D;
        constants[54] = 5 + 27 - -53 + 84 ^ (0xFA ^ 0xA1) << " ".length();
        constants[55] = -(0x83 ^ 0x9C);
        constants[56] = 0x44 ^ 0x65;
        constants[57] = (0x8C ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ 81 + 131 - 178 + 113;
        constants[58] = ((0x67 ^ 0x28) << " ".length() ^ 128 + 57 - 140 + 98) << " ".length();
        constants[59] = 0x58 ^ 0x7B;
        constants[60] = (0x4A ^ 0x43) << (" ".length() << " ".length());
        constants[61] = 0xA4 ^ 0x81;
        constants[62] = ((0x94 ^ 0xB1) << " ".length() ^ (0x59 ^ 0)) << " ".length();
        constants[63] = (0xB9 ^ 0xBE) << (0x80 ^ 0x85) ^ 112 + 186 - 170 + 71;
        constants[64] = (0xBD ^ 0xB8) << "   ".length();
        constants[65] = 0xEE ^ 0xC7;
        constants[66] = (0xB9 ^ 0xA4) << " ".length() ^ (0x72 ^ 0x2D);
        constants[67] = (0x2F ^ 0x3A) << " ".length();
        constants[68] = 0 ^ 0x39 ^ (6 ^ 0xF) << " ".length();
        constants[69] = (181 + 35 - 134 + 109 ^ (0xEC ^ 0xAF) << " ".length()) << " ".length();
        constants[70] = (0x21 ^ 0x16) << " ".length() ^ (0x45 ^ 6);
        constants[71] = (0x3B ^ 0) << " ".length();
        constants[72] = 0x47 ^ 0x68;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x47 ^ 0xC;
        constants[75] = -(0x6D ^ 0x40 ^ (0x5D ^ 0x7C));
        constants[76] = 0x55 ^ 0x1A ^ (0xB0 ^ 0xB5) << "   ".length();
        constants[77] = (0x39 ^ 0x24) << (" ".length() << " ".length());
        constants[78] = -(0x65 ^ 0x58);
        constants[79] = 0x50 ^ 0x3B;
        constants[80] = -(0x79 ^ 0x38);
        constants[81] = -((0xBA ^ 0x97) << " ".length() ^ (0x5E ^ 0x2B));
        constants[82] = -(0x34 ^ 0x11);
        constants[83] = (0x95 ^ 0x98) << (" ".length() << " ".length());
    }

    // Keeps polling the server while the flag is set; it is cleared once the received data was applied.
    public static void pollServer() {
        try {
            // The flag is tested only before each pass, so a flag cleared elsewhere stops the loop
            // after the current pass ends.
            while (!isZero(updated ? 1 : 0)) {
                try {
                    // The wait screen is shown on every pass until a hello has been sent.
                    if (isZero(sent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Every pass, the first included, waits 3120 ms before connecting. An
                    // InterruptedException here lands in the loop's outer catch, and polling goes
                    // on.
                    Thread.sleep(3120L);
                    // The host name is assembled from a byte table whose size, indexes and values
                    // all come from constants. StringCipher.packChars then turns it into a String.
                    final byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String serverHost = StringCipher.packChars(hostBytes);
                    // The port also comes from the constants table, so changing the server
                    // endpoint means changing initConstants.
                    int port = constants[40];
                    try {
                        // Closes the socket and keeps the first failure, as try-with-resources does.
                        Throwable primary = null;
                        try {
                            // If opening fails, socket is never assigned. The throwable goes
                            // straight to the outer catch with primary still null and becomes the
                            // one rethrown.
                            Socket socket = SocketFactory.open(serverHost, port);
                            try {
                                // Both streams use UTF-8. The autoflush argument is constants[2]
                                // != 0, and println only reaches the server before readLine blocks
                                // if that flush happens.
                                final PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                                // The hello is sent only when the previous reply did not match,
                                // which includes the first connection after clears.
                                if (isZero(gameDataUpdated ? 1 : 0)) {
                                    writer.println(LoginScreen2.clientHello);
                                    // sent is set right after println, whether or not the server
                                    // ever answers.
                                    SyncClient2.sent = constants[2] != 0;
                                }
                                // readLine returns null at end of stream, so a closed connection
                                // throws NullPointerException on trim. That ends in the generic
                                // error-message path.
                                final String response = reader.readLine().trim();
                                // The expected status is a two-byte string, packed the same way as
                                // the host.
                                final byte[] okBytes = new byte[constants[4]];
                                okBytes[constants[1]] = (byte) constants[1];
                                okBytes[constants[2]] = (byte) constants[3];
                                // The comparison result is stored in gameDataUpdated, so it also
                                // decides whether the next connection sends the hello.
                                SyncClient2.gameDataUpdated = response.equals(StringCipher.packChars(okBytes));
                                if (isNotZero(gameDataUpdated ? 1 : 0)) {
                                    // After the status line, the reply is read in exactly this
                                    // order: action, count, that many lines, one more line, item
                                    // records, then stats.
                                    final String action = reader.readLine();
                                    // A non-numeric count throws NumberFormatException, which is
                                    // handled by the error-message catch.
                                    final int notice = Integer.parseInt(reader.readLine());
                                    final StringBuffer startStats = new StringBuffer();
                                    // Reads notice lines and appends each one followed by a packed
                                    // two-byte suffix. For example, notice 3 joins three lines,
                                    // each followed by the suffix; a zero or negative count reads
                                    // none.
                                    for (int lineCount = constants[1]; !isAtLeast(lineCount, notice); lineCount++) {
                                        // append returns the same buffer, so deltas and startStats
                                        // are one object.
                                        final StringBuffer deltas = startStats.append(reader.readLine());
                                        final byte[] suffixBytes = new byte[constants[4]];
                                        suffixBytes[constants[1]] = (byte) constants[1];
                                        suffixBytes[constants[2]] = (byte) constants[16];
                                        deltas.append(StringCipher.packChars(suffixBytes));
                                    }
                                    final String line2 = reader.readLine();
                                    // Three entries are added in order: the action, the joined
                                    // block, then the line after it.
                                    GameScreen4.messages3.addElement(action);
                                    GameScreen4.messages3.addElement(startStats.toString());
                                    GameScreen4.messages3.addElement(line2);
                                    // endStats holds the item records. It is read before the stat
                                    // line but parsed only after the stats are stored.
                                    final String endStats = reader.readLine();
                                    final String statLines = reader.readLine();
                                    final byte[] listSeparatorBytes = new byte[constants[4]];
                                    listSeparatorBytes[constants[1]] = (byte) constants[1];
                                    listSeparatorBytes[constants[2]] = (byte) constants[41];
                                    // Splits on a packed two-byte separator. The same separator
                                    // also splits the item list below.
                                    final String[] stats = NetworkClient4.split(statLines, StringCipher.packChars(listSeparatorBytes));
                                    for (int statCount = constants[1]; !isAtLeast(statCount, stats.length); statCount++) {
                                        // Entries are trimmed before being added.
                                        SyncClient2.lastMessage.addElement(stats[statCount].trim());
                                    }
                                    // Any open dialog is cleared before item parsing, even if
                                    // parsing then fails.
                                    GameScreen3.activeDialog = null;
                                    try {
                                        final byte[] array = new byte[constants[4]];
                                        array[constants[1]] = (byte) constants[1];
                                        array[constants[2]] = (byte) constants[41];
                                        // Each element of updates is one item record, which is
                                        // split further into fields below.
                                        final String[] updates = NetworkClient4.split(endStats, StringCipher.packChars(array));
                                        // All five GameMidlet arrays are replaced before any
                                        // record is parsed. If a later record fails, they stay
                                        // replaced and partly filled, and saveData, clearRecords
                                        // and the layout reset are skipped.
                                        GameMidlet.itemNames = new String[updates.length];
                                        GameMidlet.itemValues = new String[updates.length];
                                        GameMidlet.itemCodes = new short[updates.length];
                                        GameMidlet.itemFlags = new byte[updates.length];
                                        GameMidlet.itemIds = new int[updates.length];
                                        // Each record is trimmed and split on its own field
                                        // separator. Four fields are read at indexes taken from
                                        // constants: a name, a value, a short code and a byte
                                        // flag.
                                        for (int updateCount = constants[1]; !isAtLeast(updateCount, updates.length); updateCount++) {
                                            final String line3 = updates[updateCount].trim();
                                            final byte[] fieldSeparatorBytes = new byte[constants[4]];
                                            fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                            fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                            final String[] fields = NetworkClient4.split(line3, StringCipher.packChars(fieldSeparatorBytes));
                                            // A record with too few fields throws
                                            // ArrayIndexOutOfBoundsException, and a bad number
                                            // throws NumberFormatException. Either way, control
                                            // goes to the failure message.
                                            GameMidlet.itemNames[updateCount] = fields[constants[1]];
                                            GameMidlet.itemValues[updateCount] = fields[constants[2]];
                                            GameMidlet.itemCodes[updateCount] = Short.parseShort(fields[constants[4]]);
                                            GameMidlet.itemFlags[updateCount] = Byte.parseByte(fields[constants[5]]);
                                            // The id is the loop counter, so ids follow the record
                                            // order in endStats.
                                            GameMidlet.itemIds[updateCount] = updateCount;
                                        }
                                        // The items are saved, records deleted, objects rebuilt
                                        // and the main menu entered, in that order. The flag below
                                        // changes only after all four succeed.
                                        GameMidlet.saveItems();
                                        RecordStoreSync.deleteAll();
                                        GameScreen3.initObjects();
                                        GameScreen3.mainMenu.enter();
                                        // This assignment is the only place in this class that
                                        // sets updated during polling, and it is what can end the
                                        // loop.
                                        SyncClient2.updated = constants[1] != 0;
                                    }
                                    catch (Exception parseError) {
                                        // The failure text is packed from a byte table sized and
                                        // filled via constants. updated is left as it was, so
                                        // polling continues, and because gameDataUpdated is
                                        // already true the next connection skips the hello.
                                        final byte[] failureBytes = new byte[constants[6]];
                                        failureBytes[constants[1]] = (byte) constants[1];
                                        failureBytes[constants[2]] = (byte) constants[43];
                                        failureBytes[constants[4]] = (byte) constants[0];
                                        failureBytes[constants[5]] = (byte) constants[44];
                                        failureBytes[constants[7]] = (byte) constants[1];
                                        failureBytes[constants[8]] = (byte) constants[45];
                                        failureBytes[constants[10]] = (byte) constants[1];
                                        failureBytes[constants[11]] = (byte) constants[46];
                                        failureBytes[constants[13]] = (byte) constants[1];
                                        failureBytes[constants[14]] = (byte) constants[47];
                                        failureBytes[constants[16]] = (byte) constants[1];
                                        failureBytes[constants[17]] = (byte) constants[48];
                                        failureBytes[constants[19]] = (byte) constants[1];
                                        failureBytes[constants[20]] = (byte) constants[49];
                                        failureBytes[constants[22]] = (byte) constants[1];
                                        failureBytes[constants[23]] = (byte) constants[50];
                                        failureBytes[constants[24]] = (byte) constants[1];
                                        failureBytes[constants[25]] = (byte) constants[46];
                                        failureBytes[constants[26]] = (byte) constants[1];
                                        failureBytes[constants[27]] = (byte) constants[50];
                                        failureBytes[constants[29]] = (byte) constants[1];
                                        failureBytes[constants[30]] = (byte) constants[49];
                                        failureBytes[constants[32]] = (byte) constants[1];
                                        failureBytes[constants[33]] = (byte) constants[51];
                                        failureBytes[constants[34]] = (byte) constants[1];
                                        failureBytes[constants[35]] = (byte) constants[52];
                                        failureBytes[constants[36]] = (byte) constants[1];
                                        failureBytes[constants[37]] = (byte) constants[46];
                                        failureBytes[constants[38]] = (byte) constants[1];
                                        failureBytes[constants[39]] = (byte) constants[53];
                                        failureBytes[constants[0]] = (byte) constants[1];
                                        failureBytes[constants[54]] = (byte) constants[55];
                                        failureBytes[constants[46]] = (byte) constants[1];
                                        failureBytes[constants[56]] = (byte) constants[57];
                                        failureBytes[constants[58]] = (byte) constants[1];
                                        failureBytes[constants[59]] = (byte) constants[52];
                                        failureBytes[constants[60]] = (byte) constants[1];
                                        failureBytes[constants[61]] = (byte) constants[46];
                                        failureBytes[constants[62]] = (byte) constants[1];
                                        failureBytes[constants[63]] = (byte) constants[53];
                                        failureBytes[constants[64]] = (byte) constants[1];
                                        failureBytes[constants[65]] = (byte) constants[66];
                                        failureBytes[constants[67]] = (byte) constants[1];
                                        failureBytes[constants[68]] = (byte) constants[69];
                                        failureBytes[constants[41]] = (byte) constants[1];
                                        failureBytes[constants[70]] = (byte) constants[71];
                                        failureBytes[constants[12]] = (byte) constants[1];
                                        failureBytes[constants[72]] = (byte) constants[66];
                                        failureBytes[constants[73]] = (byte) constants[1];
                                        failureBytes[constants[3]] = (byte) constants[69];
                                        GameScreen3.showTimedMessage(StringCipher.packChars(failureBytes));
                                    }
                                }
                                else {
                                    // On an unmatched status, the server's next line is shown as
                                    // the message. gameDataUpdated is now false, so the next
                                    // connection sends the hello again.
                                    GameScreen3.showTimedMessage(reader.readLine());
                                }
                            }
                            catch (Throwable t) {
                                // The first failure from the exchange is kept. The socket is
                                // closed before rethrowing, so the connection is closed even when
                                // reading or parsing throws.
                                primary = t;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                // This rethrow reaches the catch below as the same object.
                                throw primary;
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            // Moves to the next pass after a clean close.
                            continue;
                        }
                        catch (Throwable t) {
                            // primary is null only when opening or the normal close threw; then
                            // that throwable is the one rethrown.
                            if (isNull(primary)) {
                                primary = t;
                            }
                            else if (isNotEqual(primary, t)) {
                                primary.addSuppressed(t);
                            }
                            // Errors pass the Exception catch below and leave pollServer through
                            // the top-level catch. Exceptions go to the error-message path.
                            throw primary;
                        }
                    }
                    catch (Exception e) {
                        // Any Exception from connecting, reading, the reply format or closing
                        // prints a stack trace and shows a packed error text. The loop then starts
                        // its next pass.
                        e.printStackTrace();
                        final byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[74];
                        errorBytes[constants[4]] = (byte) constants[1];
                        errorBytes[constants[5]] = (byte) constants[52];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[75];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[51];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[76];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[46];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[77];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[52];
                        errorBytes[constants[24]] = (byte) constants[0];
                        errorBytes[constants[25]] = (byte) constants[78];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[46];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[79];
                        errorBytes[constants[32]] = (byte) constants[0];
                        errorBytes[constants[33]] = (byte) constants[80];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[77];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[51];
                        errorBytes[constants[0]] = (byte) constants[0];
                        errorBytes[constants[54]] = (byte) constants[81];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[45];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[46];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[77];
                        errorBytes[constants[62]] = (byte) constants[0];
                        errorBytes[constants[63]] = (byte) constants[82];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[45];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[46];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[53];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        errorBytes[constants[6]] = (byte) constants[1];
                        errorBytes[constants[9]] = (byte) constants[71];
                        errorBytes[constants[83]] = (byte) constants[1];
                        errorBytes[constants[15]] = (byte) constants[66];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[21]] = (byte) constants[69];
                        GameScreen3.showTimedMessage(StringCipher.packChars(errorBytes));
                    }
                }
                catch (Exception e) {
                    continue;
                }
            }
        }
        catch (Throwable undeclared) {
            // rethrow never returns normally. The throw keyword only satisfies Java's flow rules
            // while the original throwable propagates unchanged.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Called by the static initializer. Calling it again after clears rebuilds constants and
     * creates a new lastMessage.
     */
    public static void initStatics() {
        initConstants();
        lastMessage = new ServerResponses();
    }
    
    /**
     * Loop-bound helper that is true once the counter reaches the limit, so loops run while the
     * counter is below it.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Compares references rather than equals, which is what the suppression check needs.
     */
    private static boolean isNotEqual(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNotZero(final int n) {
        return n != 0;
    }
    
    /**
     * Flags are passed in as 1 or 0, so these checks work on ints.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static field. A running poll loop stops after its current pass, and constants
     * and lastMessage stay null until initStatics runs again.
     */
    public static void clears() {
        updated = false;
        gameDataUpdated = false;
        lastMessage = null;
        sent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so any throwable, checked or not, is thrown
        // as it is.
        throw (T) thrown;
    }
}
