/*
 * Polls a remote server at a fixed interval until it delivers a complete content update, then
 * stores that content and rebuilds the game's objects and menu. runSyncLoop opens a new socket on
 * each pass and sends MainScreen.clientId while the static authenticated flag is false. It then
 * reads a status line, and on success reads a fixed sequence of lines that feed GameScreen3.items,
 * the static items buffer and the SnakeMidlet arrays. All state is static and shared: initStatics
 * must have run before runSyncLoop, and clears nulls the buffer and constant table. Any failure
 * shows a notice and leaves loaded set, so the next pass retries.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Every method here is static, so callers use the class without creating an instance.
 */
public final class ServerSync6
{
    public int port;
    public String host;
    public ServerEntry[] records;
    /**
     * This is the loop condition of runSyncLoop, so it must be true before the loop starts. The
     * loop sets it false only after the whole update has been parsed and saved.
     */
    public static boolean loaded;
    /**
     * Recomputed from the server's status line on every pass. While it is false, each pass sends
     * the client id before reading the reply, so a server that never confirms receives the id on
     * every pass.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of one server line per successful pass. initStatics creates it
     * and clears sets it to null.
     */
    public static ServerDataBuffer items;
    /**
     * Starts false, so passes before the first id write call GameView.showFixedError before
     * connecting. It becomes true once the id is written, after which that call is skipped; only
     * clears resets it.
     */
    public static boolean pendingSend;
    /**
     * Byte values for packBytesToString, read at fixed positions in runSyncLoop. It is null until
     * initConstants runs and again after clears.
     */
    private static int[] constantTable;

    static {
        // Runs on first use of the class, so the constant table and the buffer exist before
        // runSyncLoop reads them.
        Static.regClass(157);
        ServerSync6.initStatics();
    }

    /**
     * Builds the constant table before the buffer. A fresh ServerDataBuffer replaces any earlier
     * one and drops its entries, so call this again after clears before another sync.
     */
    public static void initStatics() {
        ServerSync6.initConstants();
        ServerSync6.items = new ServerDataBuffer();
    }

    /**
     * Blocks the calling thread until an update succeeds. If loaded is false on entry, it returns
     * at once without connecting. Each pass sleeps first, so even the first connection waits the
     * full interval.
     */
    public static void runSyncLoop() {
        // Polls the server while the flag is set; a complete update clears it.
        while (!ServerSync6.isZero(ServerSync6.loaded ? 1 : 0)) {
            try {
                // pendingSend is false only before the first id write (or after clears). That
                // makes this run on early passes, including passes whose connection then fails.
                if (ServerSync6.isZero(ServerSync6.pendingSend ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // The terms sum to 3120 milliseconds between passes. An interrupt throws
                // InterruptedException, which the outer catch turns into another pass.
                Thread.sleep(409 + 1339 - -1252 + 120);

                // The host name is assembled from constant-table bytes by packBytesToString and
                // rebuilt on every pass.
                final String builder = StringDecryptor.packBytesToString(new byte[] {
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[3],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[6],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[9],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[12],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[15],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[18],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[21],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[12],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[21],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[28],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[31],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[12],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[6],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[9],
                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[3] });
                final int portNumber = 6666;

                // try-with-resources closes the socket at the end of every pass, whether it
                // succeeds or fails, so each pass is a separate connection.
                try (final Socket socket = SocketConnector.connect(builder, portNumber)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the id at once. Without it the id could
                    // stay buffered while the readLine below blocks waiting for the server.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Only unauthenticated passes send the id, but the status reply is read on
                    // every pass.
                    if (ServerSync6.isZero(ServerSync6.authenticated ? 1 : 0)) {
                        printWriter.println(MainScreen.clientId);
                        ServerSync6.pendingSend = true;
                    }
                    // If the server closes the connection, readLine returns null and trim throws.
                    // That lands in the catch below, which shows the connection notice.
                    final String trim = bufferedReader.readLine().trim();
                    // The outcome of the pass hinges on this comparison. Any other status line
                    // takes the else branch, which shows the server's next line instead.
                    ServerSync6.authenticated = trim.equals(StringDecryptor.packBytesToString(new byte[] {
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[3] }));
                    if (ServerSync6.isNonZero(ServerSync6.authenticated ? 1 : 0)) {
                        // After the status line the reply is, in order: one line, a count n, n
                        // lines, one more line, a record-list line, then an item-list line. The
                        // reads must follow exactly this order.
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try.
                        // It is therefore reported through the connection-error notice, not the
                        // parse notice.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Reads exactly int1 lines and appends a separator after each. For
                        // example, 2 gives line, separator, line, separator, while a count of zero
                        // or less yields an empty string.
                        for (int i = 0; !ServerSync6.isAtLeast(i, int1); ++i) {
                            sb.append(bufferedReader.readLine()).append(StringDecryptor.packBytesToString(new byte[] {
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[16] }));
                        }
                        final String line2 = bufferedReader.readLine();
                        // These three appends happen before the record list is parsed. A pass that
                        // fails later has still added them, and each retry adds three more.
                        GameScreen3.items.addElement(line);
                        GameScreen3.items.addElement(sb.toString());
                        GameScreen3.items.addElement(line2);
                        // Read now because it comes before the item list on the stream; its
                        // parsing is deferred to the inner try below.
                        final String line3 = bufferedReader.readLine();
                        // Each separated part of the next line becomes one trimmed entry in items.
                        // Entries accumulate across passes until initStatics replaces the buffer.
                        final String[] split = AutoJoiner.split(bufferedReader.readLine(), StringDecryptor.packBytesToString(new byte[] {
                                (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[41] }));
                        for (int j = 0; !ServerSync6.isAtLeast(j, split.length); ++j) {
                            ServerSync6.items.addElement(split[j].trim());
                        }
                        // Cleared before parsing, so the dialog is gone even when parsing fails.
                        GameView.activeDialog = null;
                        try {
                            final String[] split2 = AutoJoiner.split(line3, StringDecryptor.packBytesToString(new byte[] {
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[41] }));
                            // All five arrays are replaced at the record count before filling, so
                            // they match in length. A failure part-way leaves them partly filled
                            // and skips the save below.
                            SnakeMidlet.names = new String[split2.length];
                            SnakeMidlet.labels = new String[split2.length];
                            SnakeMidlet.sizes = new short[split2.length];
                            SnakeMidlet.flags = new byte[split2.length];
                            SnakeMidlet.indexes = new int[split2.length];
                            for (int k = 0; !ServerSync6.isAtLeast(k, split2.length); ++k) {
                                final String trim2 = split2[k].trim();
                                // Each record needs at least four fields, for names, labels, sizes
                                // and flags. Fewer fields throw ArrayIndexOutOfBoundsException,
                                // and a value outside the short or byte range throws
                                // NumberFormatException; both are caught below.
                                final String[] split3 = AutoJoiner.split(trim2, StringDecryptor.packBytesToString(new byte[] {
                                        (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[42] }));
                                SnakeMidlet.names[k] = split3[0];
                                SnakeMidlet.labels[k] = split3[1];
                                SnakeMidlet.sizes[k] = Short.parseShort(split3[2]);
                                SnakeMidlet.flags[k] = Byte.parseByte(split3[3]);
                                // indexes starts as the identity mapping, so position k holds k.
                                SnakeMidlet.indexes[k] = k;
                            }
                            // The order matters: the new records are saved, the stores are
                            // cleared, then game objects and the main menu are rebuilt from the
                            // new data. Only after all of that does loaded go false and end the
                            // loop.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.rebuild();
                            ServerSync6.loaded = false;
                        }
                        catch (Exception ex) {
                            // On a parse failure loaded stays true, so the loop retries after the
                            // next sleep.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[43],
                                    (byte) ServerSync6.constantTable[0], (byte) ServerSync6.constantTable[44],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[45],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[47],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[48],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[49],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[50],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[50],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[49],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[51],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[52],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[53],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[55],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[57],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[52],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[53],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[66],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[69],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[71],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[66],
                                    (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[69] }));
                        }
                    }
                    else {
                        // On a rejected status, the server's following line is shown as the
                        // notice. loaded is unchanged, so polling continues.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Catches I/O errors, bad counts and null lines from anywhere in the pass. The
                    // stack trace goes to standard error before the fixed notice appears.
                    ex2.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[74],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[52],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[75],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[51],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[76],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[77],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[52],
                            (byte) ServerSync6.constantTable[0], (byte) ServerSync6.constantTable[78],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[79],
                            (byte) ServerSync6.constantTable[0], (byte) ServerSync6.constantTable[80],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[77],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[51],
                            (byte) ServerSync6.constantTable[0], (byte) ServerSync6.constantTable[81],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[45],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[77],
                            (byte) ServerSync6.constantTable[0], (byte) ServerSync6.constantTable[82],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[45],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[46],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[53],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[66],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[69],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[71],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[66],
                            (byte) ServerSync6.constantTable[1], (byte) ServerSync6.constantTable[69] }));
                }
            }
            catch (Exception ex3) {
                // Anything that escapes the inner handler, such as an interrupt during sleep or an
                // exception from a notice call, is ignored, and the loop checks loaded again.
                continue;
            }
        }
    }

    /**
     * Fills all 84 positions from constant arithmetic. In these expressions " ".length() is 1 and
     * "   ".length() is 3, used as shift counts and small operands. runSyncLoop reads fixed
     * positions, so moving an entry changes the strings it builds.
     */
    private static void initConstants() {
        ServerSync6.constantTable = new int[84];
        ServerSync6.constantTable[0] = (0x6d ^ 0x62) << " ".length();
        ServerSync6.constantTable[1] = ((0xa2 ^ 0x85) << " ".length() ^ (0xb9 ^ 0xb6)) & (22 + 150 - -16 + 7 ^ (0x43 ^ 0x2) << " ".length() ^ -" ".length());
        ServerSync6.constantTable[2] = " ".length();
        ServerSync6.constantTable[3] = " ".length() << " ".length() ^ (0x89 ^ 0xba);
        ServerSync6.constantTable[4] = " ".length() << " ".length();
        ServerSync6.constantTable[5] = "   ".length();
        ServerSync6.constantTable[6] = (0x74 ^ 0x6d) << " ".length();
        ServerSync6.constantTable[7] = " ".length() << (" ".length() << " ".length());
        ServerSync6.constantTable[8] = 0x1c ^ 0x19;
        ServerSync6.constantTable[9] = 0x7f ^ 0x4c;
        ServerSync6.constantTable[10] = "   ".length() << " ".length();
        ServerSync6.constantTable[11] = 0xaf ^ 0xa8;
        ServerSync6.constantTable[12] = (121 + 3 - 80 + 127 ^ (0xa0 ^ 0x8f) << (" ".length() << " ".length())) << " ".length();
        ServerSync6.constantTable[13] = " ".length() << "   ".length();
        ServerSync6.constantTable[14] = 0x6d ^ 0x64;
        ServerSync6.constantTable[15] = (1 ^ 0x22) << " ".length() ^ (3 ^ 0x70);
        ServerSync6.constantTable[16] = (0x4f ^ 0x4a) << " ".length();
        ServerSync6.constantTable[17] = 0x5d ^ 0x56;
        ServerSync6.constantTable[18] = (0x3a ^ 0x21) << " ".length();
        ServerSync6.constantTable[19] = "   ".length() << (" ".length() << " ".length());
        ServerSync6.constantTable[20] = 0x4b ^ 0x46;
        ServerSync6.constantTable[21] = 0xf1 ^ 0xc6;
        ServerSync6.constantTable[22] = (0x32 ^ 0x35) << " ".length();
        ServerSync6.constantTable[23] = 0x63 ^ 0x6c;
        ServerSync6.constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync6.constantTable[25] = 0x93 ^ 0x82;
        ServerSync6.constantTable[26] = (0x41 ^ 0x48) << " ".length();
        ServerSync6.constantTable[27] = 28 + 95 - -13 + 55 ^ (0x33 ^ 0x18) << (" ".length() << " ".length());
        ServerSync6.constantTable[28] = ((0x92 ^ 0xb5) << " ".length() ^ (0x35 ^ 0x7c)) << "   ".length();
        ServerSync6.constantTable[29] = (0x94 ^ 0x91) << (" ".length() << " ".length());
        ServerSync6.constantTable[30] = 1 ^ 0x14;
        ServerSync6.constantTable[31] = 0x80 ^ 0xb9;
        ServerSync6.constantTable[32] = ((0xc0 ^ 0xc5) << (0x63 ^ 0x66) ^ 33 + 166 - 198 + 170) << " ".length();
        ServerSync6.constantTable[33] = 0x64 ^ 0x37 ^ (5 ^ 0x14) << (" ".length() << " ".length());
        ServerSync6.constantTable[34] = "   ".length() << "   ".length();
        ServerSync6.constantTable[35] = 58 + 79 - 89 + 111 ^ (9 ^ 0x4a) << " ".length();
        ServerSync6.constantTable[36] = (0x17 ^ 0x12 ^ " ".length() << "   ".length()) << " ".length();
        ServerSync6.constantTable[37] = 0x73 ^ 0x68;
        ServerSync6.constantTable[38] = (0 + 151 - 90 + 112 ^ (0xf2 ^ 0xa7) << " ".length()) << (" ".length() << " ".length());
        ServerSync6.constantTable[39] = 0xee ^ 0xc1 ^ (0x65 ^ 0x7c) << " ".length();
        ServerSync6.constantTable[40] = 890 + 605 - 1145 + 1179 + (963 + 510 - 506 + 1662) - (250 + 151 - 206 + 78 << "   ".length()) + (143 + 525 - 179 + 870) << " ".length();
        ServerSync6.constantTable[41] = (0x84 ^ 0x8f) << (" ".length() << " ".length());
        ServerSync6.constantTable[42] = (0x7a ^ 0x67) << " ".length();
        ServerSync6.constantTable[43] = ((0xab ^ 0xb8) << (" ".length() << " ".length()) ^ (0x28 ^ 0x77)) << (" ".length() << " ".length());
        ServerSync6.constantTable[44] = -(0x4d ^ 0x20 ^ (0x95 ^ 0x84) << (" ".length() << " ".length()));
        ServerSync6.constantTable[45] = 0x5b ^ 0x32;
        ServerSync6.constantTable[46] = " ".length() << (0x67 ^ 0x62);
        ServerSync6.constantTable[47] = (0x52 ^ 0x49) << (" ".length() << " ".length());
        ServerSync6.constantTable[48] = 0xc4 ^ 0xab;
        ServerSync6.constantTable[49] = 0x4f ^ 0x2e;
        ServerSync6.constantTable[50] = (0xde ^ 0xc7) << (" ".length() << " ".length());
        ServerSync6.constantTable[51] = (0x30 ^ 0x41 ^ (0x5d ^ 0x7e) << " ".length()) << " ".length();
        ServerSync6.constantTable[52] = (0x5a ^ 0x4f ^ "   ".length() << "   ".length()) << "   ".length();
        ServerSync6.constantTable[53] = 0x32 ^ 0x41;
        ServerSync6.constantTable[54] = 0x65 ^ 0x7a;
        ServerSync6.constantTable[55] = -(0x98 ^ 0x87);
        ServerSync6.constantTable[56] = (0x6c ^ 0x4b) << (" ".length() << " ".length()) ^ 40 + 144 - 93 + 98;
        ServerSync6.constantTable[57] = (0xb4 ^ 0xad) << (" ".length() << " ".length()) ^ (0x7e ^ 0x79);
        ServerSync6.constantTable[58] = (0x56 ^ 0x47) << " ".length();
        ServerSync6.constantTable[59] = 0x3c ^ 0x1f;
        ServerSync6.constantTable[60] = (0x8d ^ 0x84) << (" ".length() << " ".length());
        ServerSync6.constantTable[61] = (0x95 ^ 0xc0) << " ".length() ^ 70 + 35 - -33 + 5;
        ServerSync6.constantTable[62] = (0x66 ^ 0x75) << " ".length();
        ServerSync6.constantTable[63] = 0x86 ^ 0xa1;
        ServerSync6.constantTable[64] = (0xae ^ 0xab) << "   ".length();
        ServerSync6.constantTable[65] = 0x83 ^ 0xaa;
        ServerSync6.constantTable[66] = 170 + 168 - 160 + 35 ^ (0x8c ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
        ServerSync6.constantTable[67] = ((0x6b ^ 0x70) << " ".length() ^ (0x3a ^ 0x19)) << " ".length();
        ServerSync6.constantTable[68] = (0x49 ^ 0x54) << "   ".length() ^ 143 + 11 - 52 + 93;
        ServerSync6.constantTable[69] = (0x10 ^ 0x29) << " ".length();
        ServerSync6.constantTable[70] = 0xad ^ 0x80;
        ServerSync6.constantTable[71] = (0x6d ^ 0x56) << " ".length();
        ServerSync6.constantTable[72] = 52 + 2 - -51 + 54 ^ (0xba ^ 0xb1) << (" ".length() << (" ".length() << " ".length()));
        ServerSync6.constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync6.constantTable[74] = 0x5c ^ 0x17;
        ServerSync6.constantTable[75] = -(0x21 ^ 0x32 ^ (0x1d ^ 0x2));
        ServerSync6.constantTable[76] = 0x48 ^ 0x2f;
        ServerSync6.constantTable[77] = (0x3e ^ 0x23) << (" ".length() << " ".length());
        ServerSync6.constantTable[78] = -(0xaf ^ 0x92);
        ServerSync6.constantTable[79] = 0x23 ^ 0x48;
        ServerSync6.constantTable[80] = -(0xc ^ 0x4d);
        ServerSync6.constantTable[81] = -(0x7c ^ 0x53);
        ServerSync6.constantTable[82] = -((0x3a ^ 0x15) << (" ".length() << " ".length()) ^ 63 + 2 - 16 + 104);
        ServerSync6.constantTable[83] = (0x82 ^ 0x8f) << (" ".length() << " ".length());
    }

    /**
     * The loops use the negation, !isAtLeast(i, n), which means i < n. When n is zero or less, no
     * iterations run.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Booleans are passed in as 1 or 0, so isNonZero(flag ? 1 : 0) equals the flag itself.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * With the same 1-or-0 encoding, isZero(flag ? 1 : 0) is the flag negated.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static field, including constantTable and items. With loaded false, runSyncLoop
     * then returns at once. Before setting loaded again, call initStatics, because each pass reads
     * both the table and the buffer.
     */
    public static void clears() {
        ServerSync6.loaded = false;
        ServerSync6.authenticated = false;
        ServerSync6.items = null;
        ServerSync6.pendingSend = false;
        ServerSync6.constantTable = null;
    }
}
