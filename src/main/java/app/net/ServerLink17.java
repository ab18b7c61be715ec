/*
 * Fetches item and entry data from a server and installs it into shared game state. connectLoop
 * keeps retrying while loaded is set: each pass waits, opens a socket, sends MainScreen.clientId
 * until the server accepts it, then reads a fixed sequence of lines. It fills GameScreen3.items,
 * entries and the parallel SnakeMidlet item arrays, then saves and refreshes the game. Strings and
 * numbers used on the wire are rebuilt at run time from constTable, so cinitclone must run before
 * connectLoop and clears empties it.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink17 {
    /**
     * Instance fields are assigned only by the constructor; connectLoop does not read them.
     */
    public int slot;
    public int width;
    public int type;
    public String label;
    public String detail;
    public int level;
    public int limit;
    /**
     * Loop guard for connectLoop: the loop runs only while this is true, and it is cleared after a
     * complete item load.
     */
    public static boolean loaded;
    /**
     * Set from the server's first reply on every pass; while it is true the client id is not sent
     * again.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries parsed from the server's entry line; it is appended to and not
     * cleared by connectLoop.
     */
    public static ServerDataBuffer entries;
    /**
     * Becomes true once the client id has been sent, which stops the per-pass showFixedError call.
     */
    public static boolean greeted;
private static int[] constTable;

static {
        // Registration runs before the table is built, so the table and entries exist before any
        // static method here can use them.
        Static.regClass(79);
        cinitclone();
    }

public static void cinitclone() {
        // Each connectLoop string is rebuilt by casting selected entries to bytes for
        // packBytesToString; entries 1, 2, 4 and 5 also serve as the constants 0, 1, 2 and 3 for
        // loop starts, flags and field indices.
        constTable = new int[84];
        constTable[0] = (0x31 ^ 0x3e) << " ".length();
        constTable[1] = 0;
        constTable[2] = " ".length();
        constTable[3] = 49;
        constTable[4] = " ".length() << " ".length();
        constTable[5] = 3;
        constTable[6] = (147 + 99 - 222 + 147 ^ (0x7a ^ 0x23) << " ".length()) << " ".length();
        constTable[7] = 4;
        constTable[8] = 5;
        constTable[9] = 51;
        constTable[10] = 6;
        constTable[11] = 7;
        constTable[12] = (0xfa ^ 0xbd ^ (0xaf ^ 0xaa) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constTable[13] = 8;
        constTable[14] = 9;
        constTable[15] = 53;
        constTable[16] = (0x7f ^ 0x7a) << " ".length();
        constTable[17] = 11;
        constTable[18] = 54;
        constTable[19] = 12;
        constTable[20] = 13;
        constTable[21] = 55;
        constTable[22] = 14;
        constTable[23] = 15;
        constTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length() ^ -" ".length();
        constTable[25] = 17;
        constTable[26] = 18;
        constTable[27] = 19;
        constTable[28] = (" ".length() << (0x7b ^ 0x7c) ^ 112 + 7 - 85 + 101) << "   ".length();
        constTable[29] = 20;
        constTable[30] = 21;
        constTable[31] = 156 + 193 - 265 + 167 ^ (0xd4 ^ 0xb5) << " ".length();
        constTable[32] = 22;
        constTable[33] = 23;
        constTable[34] = 24;
        constTable[35] = 25;
        constTable[36] = 26;
        constTable[37] = 0x45 ^ 0x5e;
        constTable[38] = 28;
        constTable[39] = 29;
        constTable[40] = 636 + 868 - 918 + 2747 << " ".length();
        constTable[41] = (" ".length() << ("   ".length() << " ".length()) ^ (0x60 ^ 0x2b)) << (" ".length() << " ".length());
        constTable[42] = (0xd8 ^ 0xc5) << " ".length();
        constTable[43] = (0x5f ^ 0x4c) << (" ".length() << " ".length());
        constTable[44] = -(0x98 ^ 0xb1);
        constTable[45] = 0xe2 ^ 0x8b;
        constTable[46] = " ".length() << (0x3f ^ 0x3a);
        constTable[47] = (41 + 83 - 47 + 96 ^ (0xdb ^ 0x80) << " ".length()) << (" ".length() << " ".length());
        constTable[48] = 0x38 ^ 0x27 ^ (0x28 ^ 0x2f) << (" ".length() << (" ".length() << " ".length()));
        constTable[49] = 97;
        constTable[50] = ((0x93 ^ 0xbc) << " ".length() ^ (0x2c ^ 0x6b)) << (" ".length() << " ".length());
        constTable[51] = 110;
        constTable[52] = ((0x33 ^ 0x34) << (" ".length() << " ".length()) ^ (0xa9 ^ 0xb8)) << "   ".length();
        constTable[53] = 115;
        constTable[54] = 31;
        constTable[55] = -(97 + 80 - 142 + 102 ^ (0xc9 ^ 0x82) << " ".length());
        constTable[56] = 33;
        constTable[57] = 99;
        constTable[58] = 34;
        constTable[59] = 35;
        constTable[60] = 36;
        constTable[61] = 37;
        constTable[62] = 38;
        constTable[63] = 39;
        constTable[64] = 40;
        constTable[65] = 41;
        constTable[66] = 177 + 4 - 0 + 56 ^ (0x88 ^ 0x99) << "   ".length();
        constTable[67] = 42;
        constTable[68] = 43;
        constTable[69] = (0x95 ^ 0xc6 ^ (0x70 ^ 0x45) << " ".length()) << " ".length();
        constTable[70] = 45;
        constTable[71] = 118;
        constTable[72] = 0xaa ^ 0x85;
        constTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constTable[74] = (0xae ^ 0xa3) << "   ".length() ^ 0x89 ^ 0xaa;
        constTable[75] = -(0x91 ^ 0x9d);
        constTable[76] = 189 + 127 - 157 + 78 ^ (0xed ^ 0xa8) << " ".length();
        constTable[77] = (0x27 ^ 0x3a) << (" ".length() << " ".length());
        constTable[78] = -61;
        constTable[79] = 107;
        constTable[80] = -65;
        constTable[81] = -((0xec ^ 0xb7) << " ".length() ^ 81 + 107 - 79 + 44);
        constTable[82] = -((0x4b ^ 0x46) << "   ".length() ^ (0x25 ^ 0x68));
        constTable[83] = (0x46 ^ 0x4b) << (" ".length() << " ".length());
        // Created after the table, so calling cinitclone again also swaps in a new, empty entries
        // buffer.
        entries = new ServerDataBuffer();
    }

    /**
     * The byte argument is widened into the int field type; all other arguments are stored
     * unchanged.
     */
    public ServerLink17(final byte n, final int slot, final int width, final String label, final String detail, final int level, final int limit) {
        this.slot = slot;
        this.width = width;
        this.type = n;
        this.label = label;
        this.detail = detail;
        this.level = level;
        this.limit = limit;
    }
    
    // Keeps contacting the server while loaded is set; a successful item load clears it.
    public static void connectLoop() {
        while (ServerLink17.loaded) {
            try {
                if (!ServerLink17.greeted) {
                    // Runs on each pass until the client id has first been sent.
                    GameView.showFixedError();
                }
                // Waits 3120 ms before every attempt, including the first; an interruption here is
                // swallowed by the outermost catch and the loop simply continues.
                Thread.sleep(3120L);
                String string = StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[3], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[6], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[9], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[12], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[15], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[18], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[21], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[12], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[21], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[28], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[31], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[12], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[6], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[9], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[3] });
                // The rebuilt string and this number are handed to SocketFactory.openSocket;
                // try-with-resources closes the socket on every exit path.
                final int n = ServerLink17.constTable[40];
                try (Socket socket = SocketFactory.openSocket(string, n)) {
                    // Auto-flush is on because constTable[2] is 1, so println sends the client id
                    // at once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ServerLink17.constTable[2] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!ServerLink17.authenticated) {
                        printWriter.println(MainScreen.clientId);
                        ServerLink17.greeted = (ServerLink17.constTable[2] != 0);
                    }
                    // A null line here throws NullPointerException, which the catch that prints
                    // the stack trace handles; a trimmed reply equal to the rebuilt string counts
                    // as accepted.
                    ServerLink17.authenticated = bufferedReader.readLine().trim().equals(StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[3] }));
                    if (ServerLink17.authenticated) {
                        // An accepted reply is followed by a header line, a count line, that many
                        // body lines and a trailer line, read in this order.
                        final String header = bufferedReader.readLine();
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException before anything is
                        // added to GameScreen3.items.
                        final int int1 = Integer.parseInt(line);
                        final StringBuffer sb = new StringBuffer();
                        // With a count of 0 or less no body lines are read; with 3, three lines
                        // are read and each gets the separator appended, so the body ends with it.
                        for (int i = ServerLink17.constTable[1]; !isAtLeast(i, int1); ++i) {
                            sb.append(bufferedReader.readLine()).append(StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[16] }));
                        }
                        final String line2 = bufferedReader.readLine();
                        // These three entries are added before the item parse, so they stay in
                        // GameScreen3.items even if that parse fails.
                        GameScreen3.items.addElement(header);
                        GameScreen3.items.addElement(sb.toString());
                        GameScreen3.items.addElement(line2);
                        // The next two lines are the item line, parsed later, and the entry line,
                        // parsed first.
                        String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String[] split = AutoJoiner.split(line4, StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[41] }));
                        // Every piece of the entry line is trimmed and appended.
                        for (int j = ServerLink17.constTable[1]; !isAtLeast(j, split.length); ++j) {
                            ServerLink17.entries.addElement(split[j].trim());
                        }
                        GameView.activeDialog = null;
                        // Failures in this block, such as a missing field or an unparsable number,
                        // show a notice and leave loaded set, so the next pass downloads
                        // everything again.
                        try {
                            final String[] split2 = AutoJoiner.split(line3, StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[41] }));
                            // All five arrays are replaced up front, so a failure partway leaves
                            // them only partly filled.
                            SnakeMidlet.itemNames = new String[split2.length];
                            SnakeMidlet.itemTitles = new String[split2.length];
                            SnakeMidlet.itemSizes = new short[split2.length];
                            SnakeMidlet.itemFlags = new byte[split2.length];
                            SnakeMidlet.itemIds = new int[split2.length];
                            // Each item needs at least four fields: name, title, size and flag.
                            // For k = 2 with fields name, title, 12 and 1 it sets itemSizes[2] =
                            // 12, itemFlags[2] = 1 and itemIds[2] = 2.
                            for (int k = ServerLink17.constTable[1]; !isAtLeast(k, split2.length); ++k) {
                                final String trim = split2[k].trim();
                                final String[] split3 = AutoJoiner.split(trim, StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[42] }));
                                SnakeMidlet.itemNames[k] = split3[ServerLink17.constTable[1]];
                                SnakeMidlet.itemTitles[k] = split3[ServerLink17.constTable[2]];
                                // Values outside -32768..32767, or outside -128..127 for the flag
                                // below, throw NumberFormatException.
                                SnakeMidlet.itemSizes[k] = Short.parseShort(split3[ServerLink17.constTable[4]]);
                                SnakeMidlet.itemFlags[k] = Byte.parseByte(split3[ServerLink17.constTable[5]]);
                                SnakeMidlet.itemIds[k] = k;
                            }
                            // Reached only after every item has parsed.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // constTable[1] is 0, so this clears loaded and the while loop ends
                            // after this pass.
                            ServerLink17.loaded = (ServerLink17.constTable[1] != 0);
                        }
                        catch (Exception ex) {
                            // Shown when the item parse fails; the outer loop retries after the
                            // next wait.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[43], (byte)ServerLink17.constTable[0], (byte)ServerLink17.constTable[44], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[45], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[47], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[48], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[49], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[50], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[50], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[49], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[51], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[52], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[53], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[55], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[57], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[52], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[53], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[66], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[69], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[71], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[66], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[69] }));
                        }
                    }
                    else {
                        // When the reply is not accepted, the server's next line is shown to the
                        // user as is.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Covers connection failures, unexpected end of stream and bad counts; loaded
                    // is unchanged, so the loop retries.
                    ex.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[74], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[52], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[75], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[51], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[76], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[77], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[52], (byte)ServerLink17.constTable[0], (byte)ServerLink17.constTable[78], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[79], (byte)ServerLink17.constTable[0], (byte)ServerLink17.constTable[80], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[77], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[51], (byte)ServerLink17.constTable[0], (byte)ServerLink17.constTable[81], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[45], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[77], (byte)ServerLink17.constTable[0], (byte)ServerLink17.constTable[82], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[45], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[46], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[53], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[66], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[69], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[71], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[66], (byte)ServerLink17.constTable[1], (byte)ServerLink17.constTable[69] }));
                }
            }
            catch (Exception ex2) {
                // try again on the next pass
            }
        }
    }
    
    /**
     * Used as the exit test of the counting loops, which run while n is below n2.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Resets all shared state. With loaded false, connectLoop stops, and constTable stays null
     * until cinitclone runs again.
     */
    public static void clears() {
        ServerLink17.loaded = false;
        ServerLink17.authenticated = false;
        ServerLink17.entries = null;
        ServerLink17.greeted = false;
        ServerLink17.constTable = null;
    }
}
