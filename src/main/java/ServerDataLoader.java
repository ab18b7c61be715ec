/*
 * Downloads startup data from a game server in a retry loop and spreads it across the game's
 * shared static state. While `loaded` is true, `load` waits and then connects to a host and port
 * built from `constants5`. It sends a hello line when the previous attempt was not authenticated,
 * and checks the reply's status line. On a match it reads info texts, a skin line and a server
 * line. The texts go into `InfoData.items`, the skin entries into `serverList`, and the parsed
 * server rows into `SnakeMidlet`'s parallel arrays. Only full success clears `loaded`. The static
 * block fills `constants5` and `serverList` through `cinitclone` before `load` can run, and
 * `clears` empties them again.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final public class ServerDataLoader extends ServerSync {
    /**
     * Holds 84 ints filled by `initConstants5`; `load` casts entries to bytes to build every text
     * it sends, compares or shows, and takes the port from entry 40, so it must be filled before
     * `load` runs.
     */
    private static int[] constants5;

    /**
     * Guards the retry loop in `load`; `load` sets it false only after every server row has parsed
     * and the game objects were rebuilt.
     */
    public static boolean loaded;
    /**
     * Holds the outcome of the last status-line check; while it is true, a new connection skips
     * sending the hello line.
     */
    public static boolean authenticated2;
    /**
     * Receives one trimmed entry per item of the skin line; created by `cinitclone` and dropped by
     * `clears`.
     */
    public static ServerDataBuffer serverList;
    /**
     * Becomes true once a hello line has been sent; until then each loop pass first calls
     * `GameView.showFixedError`.
     */
    public static boolean greeted;

    ServerDataLoader(final EnemyGroup enemyGroup, final SyncClient11 syncClient, final int seekIndexA, final int type) {
    }

    public static void load() {
        // Any failure leaves `loaded` true, so the loop tries again after the next sleep; only the
        // success path at the end of the parse ends it.
        while (loaded) {
            try {
                if (!greeted) {
                    GameView.showFixedError();
                }
                // The pause comes before each connection, so even the first attempt starts about
                // 3.1 seconds after `load` is entered.
                Thread.sleep(3120L);
                // Rebuilt from `constants5` on every pass through
                // `StringDecryptor.packBytesToString`, the same call that yields each fixed token,
                // separator and notice text below.
                final String host = StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[3], (byte) constants5[1], (byte) constants5[6], (byte) constants5[1], (byte) constants5[9], (byte) constants5[1], (byte) constants5[12], (byte) constants5[1], (byte) constants5[15], (byte) constants5[1], (byte) constants5[18], (byte) constants5[1], (byte) constants5[21], (byte) constants5[1], (byte) constants5[12], (byte) constants5[1], (byte) constants5[21], (byte) constants5[1], (byte) constants5[28], (byte) constants5[1], (byte) constants5[31], (byte) constants5[1], (byte) constants5[12], (byte) constants5[1], (byte) constants5[6], (byte) constants5[1], (byte) constants5[9], (byte) constants5[1], (byte) constants5[3] });
                final int port = constants5[40];
                try {
                    // Only the socket is closed; the reader and writer go with it.
                    try (final Socket jvmClient = NetUtil.openSocket(host, port)) {
                        // Auto-flush is on, so the `println` of the hello line is sent at once
                        // without an explicit flush.
                        final PrintWriter jvmOutputFh = new PrintWriter(new OutputStreamWriter(jvmClient.getOutputStream(), StandardCharsets.UTF_8), true);
                        final BufferedReader jvmInputFh = new BufferedReader(new InputStreamReader(jvmClient.getInputStream(), StandardCharsets.UTF_8));
                        // Sends hello only when the previous attempt did not authenticate; a
                        // failed status check resets `authenticated2`, so the next connection
                        // greets again.
                        if (!authenticated2) {
                            jvmOutputFh.println(Handshake.helloMessage);
                            greeted = true;
                        }
                        // Stores the comparison result in `authenticated2` while testing it. If
                        // the server closes early, `readLine` returns null and `trim` throws; the
                        // outer catch below then shows its notice.
                        if ((authenticated2 = jvmInputFh.readLine().trim().equals(StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[3] })))) {
                            final String websiteMessage = jvmInputFh.readLine();
                            // A non-numeric count throws into the outer catch. A zero or negative
                            // count skips the loop and leaves the block empty.
                            final int termCount = Integer.parseInt(jvmInputFh.readLine());
                            final StringBuffer serverTexts = new StringBuffer();
                            int itemIndex = 0;
                            while (itemIndex < termCount) {
                                // Each line is followed by a fixed separator built from
                                // `constants5[16]`, so three lines give three line-plus-separator
                                // pairs, including a trailing separator.
                                serverTexts.append(jvmInputFh.readLine()).append(StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[16] }));
                                ++itemIndex;
                            }
                            final String titleMessage = jvmInputFh.readLine();
                            // The three texts are appended in the order website, block, title.
                            // They are added before the server rows are parsed, so they remain
                            // even if parsing fails below.
                            InfoData.items.addElement(websiteMessage);
                            InfoData.items.addElement(serverTexts.toString());
                            InfoData.items.addElement(titleMessage);
                            final String rawServers = jvmInputFh.readLine();
                            final String rawSkins = jvmInputFh.readLine();
                            // The skin line and the server line are split on the same separator,
                            // built from `constants5[41]`; entries are trimmed before being
                            // stored.
                            final String[] skinList = TextUtil.split(rawSkins, StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[41] }));
                            itemIndex = 0;
                            while (itemIndex < skinList.length) {
                                serverList.addElement(skinList[itemIndex].trim());
                                ++itemIndex;
                            }
                            // Clears the active dialog before parsing starts, whether or not the
                            // server rows parse.
                            GameView.activeDialog = null;
                            try {
                                // Each row is trimmed and split on a second separator built from
                                // `constants5[42]`. It needs at least four tokens, in the order
                                // name, label, short size, byte flag. For example, tokens a, b,
                                // 12, 3 give names a, labels b, sizes 12 and flags 3. Too few
                                // tokens or a bad number throws into the catch below.
                                final String[] serverRows = TextUtil.split(rawServers, StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[41] }));
                                // All five arrays are replaced and sized to the row count before
                                // any row is read, so a failure part-way leaves them partly
                                // filled.
                                SnakeMidlet.names = new String[serverRows.length];
                                SnakeMidlet.labels = new String[serverRows.length];
                                SnakeMidlet.sizes = new short[serverRows.length];
                                SnakeMidlet.flags = new byte[serverRows.length];
                                SnakeMidlet.indexes = new int[serverRows.length];
                                itemIndex = 0;
                                while (itemIndex < serverRows.length) {
                                    final String[] serverTokens = TextUtil.split(serverRows[itemIndex].trim(), StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[42] }));
                                    SnakeMidlet.names[itemIndex] = serverTokens[0];
                                    SnakeMidlet.labels[itemIndex] = serverTokens[1];
                                    SnakeMidlet.sizes[itemIndex] = Short.parseShort(serverTokens[2]);
                                    SnakeMidlet.flags[itemIndex] = Byte.parseByte(serverTokens[3]);
                                    // Starts `indexes` as the identity order 0, 1, 2, and so on,
                                    // matching each row's position in the server line.
                                    SnakeMidlet.indexes[itemIndex] = itemIndex;
                                    ++itemIndex;
                                }
                                // Reached only when every row has parsed; the saves, store
                                // deletion and view rebuild run in this order before the loop is
                                // released.
                                SnakeMidlet.saveItems();
                                RecordSync.deleteAllStores();
                                GameView.initObjects();
                                GameView.mainMenu.refresh();
                                loaded = false;
                            } catch (Exception parseError) {
                                // Shows a fixed parse-failure notice. `loaded` stays true, so the
                                // whole download repeats after the next sleep.
                                GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[43], (byte) constants5[0], (byte) constants5[44], (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[47], (byte) constants5[1], (byte) constants5[48], (byte) constants5[1], (byte) constants5[49], (byte) constants5[1], (byte) constants5[50], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[50], (byte) constants5[1], (byte) constants5[49], (byte) constants5[1], (byte) constants5[51], (byte) constants5[1], (byte) constants5[52], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[53], (byte) constants5[1], (byte) constants5[55], (byte) constants5[1], (byte) constants5[57], (byte) constants5[1], (byte) constants5[52], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[53], (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69], (byte) constants5[1], (byte) constants5[71], (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69] }));
                            }
                        } else {
                            // On a status mismatch, the next line from the server is shown as the
                            // notice text, and `authenticated2` is now false.
                            GameView.showNotice(jvmInputFh.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Connection, read and count errors land here, including a null reply line.
                    // The stack trace is printed, a fixed notice is shown and the loop retries.
                    e.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte) constants5[1], (byte) constants5[74], (byte) constants5[1], (byte) constants5[52], (byte) constants5[1], (byte) constants5[75], (byte) constants5[1], (byte) constants5[51], (byte) constants5[1], (byte) constants5[76], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[77], (byte) constants5[1], (byte) constants5[52], (byte) constants5[0], (byte) constants5[78], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[79], (byte) constants5[0], (byte) constants5[80], (byte) constants5[1], (byte) constants5[77], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[51], (byte) constants5[0], (byte) constants5[81], (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[77], (byte) constants5[0], (byte) constants5[82], (byte) constants5[1], (byte) constants5[45], (byte) constants5[1], (byte) constants5[46], (byte) constants5[1], (byte) constants5[53], (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69], (byte) constants5[1], (byte) constants5[71], (byte) constants5[1], (byte) constants5[66], (byte) constants5[1], (byte) constants5[69] }));
                }
            } catch (Exception ex) {
                // Catches an interrupted sleep and anything thrown by the notice calls, then
                // re-tests `loaded` without further handling.
                continue;
            }
        }
    }

    /**
     * Rebuilds the state that `clears` drops: first the constants, then an empty `serverList`. The
     * static block calls it once at class load.
     */
    public static void cinitclone() {
        initConstants5();
        ServerDataLoader.serverList = new ServerDataBuffer();
    }

    /**
     * Each entry comes from a constant integer expression of string lengths, XORs and shifts, so
     * every call yields the same 84 values; the array is reallocated each time.
     */
    private static void initConstants5() {
        constants5 = new int[84];
        constants5[0] = (0x83 ^ 0x8c) << " ".length();
        constants5[1] = "   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length());
        constants5[2] = " ".length();
        constants5[3] = (0xb8 ^ 0xa5) << " ".length() ^ (0x48 ^ 0x43);
        constants5[4] = " ".length() << " ".length();
        constants5[5] = "   ".length();
        constants5[6] = (0x24 ^ 0x3d) << " ".length();
        constants5[7] = " ".length() << (" ".length() << " ".length());
        constants5[8] = (0xbb ^ 0xaa) << "   ".length() ^ 57 + 107 - 31 + 8;
        constants5[9] = 4 ^ 0x37;
        constants5[10] = "   ".length() << " ".length();
        constants5[11] = 0x53 ^ 0x54;
        constants5[12] = (0x8a ^ 0x9d) << " ".length();
        constants5[13] = " ".length() << "   ".length();
        constants5[14] = 0x1d ^ 0x14;
        constants5[15] = 0xae ^ 0x9b;
        constants5[16] = (0x79 ^ 0x7c) << " ".length();
        constants5[17] = 83 + 109 - 182 + 191 ^ (0xa7 ^ 0xc6) << " ".length();
        constants5[18] = ((0x14 ^ 0x33) << " ".length() ^ (0x7d ^ 0x28)) << " ".length();
        constants5[19] = "   ".length() << (" ".length() << " ".length());
        constants5[20] = (0x33 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x3b ^ 2);
        constants5[21] = 0xbb ^ 0xa8 ^ (0xb3 ^ 0xba) << (" ".length() << " ".length());
        constants5[22] = (0x6a ^ 0x6d) << " ".length();
        constants5[23] = (0x56 ^ 0x45) << " ".length() ^ (0xa8 ^ 0x81);
        constants5[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants5[25] = (0x51 ^ 0x1a) << " ".length() ^ 62 + 15 - -6 + 52;
        constants5[26] = (0x48 ^ 0x41) << " ".length();
        constants5[27] = 0xa ^ 0x19;
        constants5[28] = (0xaf ^ 0xa8) << "   ".length();
        constants5[29] = ((0x89 ^ 0x80) << " ".length() ^ (0x8f ^ 0x98)) << (" ".length() << " ".length());
        constants5[30] = 0xe8 ^ 0xc7 ^ (0xd9 ^ 0xc4) << " ".length();
        constants5[31] = 0x85 ^ 0xb0 ^ "   ".length() << (" ".length() << " ".length());
        constants5[32] = (0x66 ^ 0x6d) << " ".length();
        constants5[33] = 0x78 ^ 0x6f;
        constants5[34] = "   ".length() << "   ".length();
        constants5[35] = 0xc5 ^ 0xa0 ^ (0x54 ^ 0x4b) << (" ".length() << " ".length());
        constants5[36] = (0x21 ^ 0x2c) << " ".length();
        constants5[37] = (0xdc ^ 0xb3) << " ".length() ^ 182 + 52 - 50 + 13;
        constants5[38] = (0x99 ^ 0x94 ^ (0x75 ^ 0x70) << " ".length()) << (" ".length() << " ".length());
        constants5[39] = 0x5b ^ 0x46;
        constants5[40] = 1781 + 253 - 1272 + 2571 << " ".length();
        constants5[41] = ((0x8e ^ 0x99) << " ".length() ^ (0xb1 ^ 0x94)) << (" ".length() << " ".length());
        constants5[42] = (0xd ^ 0x10) << " ".length();
        constants5[43] = ((0xe ^ 0xb) << (0xa8 ^ 0xad) ^ 50 + 74 - 15 + 70) << (" ".length() << " ".length());
        constants5[44] = -((0xb0 ^ 0xbf) << (" ".length() << " ".length()) ^ (7 ^ 0x12));
        constants5[45] = (0x86 ^ 0xad) << " ".length() ^ (0x38 ^ 7);
        constants5[46] = " ".length() << (0x57 ^ 0x66 ^ (0x59 ^ 0x54) << (" ".length() << " ".length()));
        constants5[47] = ((0x84 ^ 0x8f) << " ".length() ^ (0xb3 ^ 0xbe)) << (" ".length() << " ".length());
        constants5[48] = 0xfc ^ 0x93;
        constants5[49] = (0xc5 ^ 0xa4) << " ".length() ^ 46 + 5 - -77 + 35;
        constants5[50] = ((5 ^ 0x54) << " ".length() ^ 179 + 155 - 157 + 10) << (" ".length() << " ".length());
        constants5[51] = ((0x64 ^ 0x57) << " ".length() ^ (0x58 ^ 9)) << " ".length();
        constants5[52] = ((0x63 ^ 0x38) << " ".length() ^ 127 + 36 - 3 + 27) << "   ".length();
        constants5[53] = 8 + 94 - -32 + 49 ^ (0x79 ^ 0x48) << (" ".length() << " ".length());
        constants5[54] = 0x68 ^ 0x77;
        constants5[55] = -(0xab ^ 0xb4);
        constants5[56] = 0x23 ^ 2;
        constants5[57] = (0x58 ^ 0x2b) << " ".length() ^ 13 + 55 - -63 + 2;
        constants5[58] = (0xc3 ^ 0x96 ^ (0x60 ^ 0x71) << (" ".length() << " ".length())) << " ".length();
        constants5[59] = 63 + 76 - 135 + 149 ^ (0xec ^ 0xb1) << " ".length();
        constants5[60] = (0xa6 ^ 0xaf) << (" ".length() << " ".length());
        constants5[61] = 0x13 ^ 0x36;
        constants5[62] = ((0x58 ^ 0x55) << " ".length() ^ (0x80 ^ 0x89)) << " ".length();
        constants5[63] = (0x6e ^ 0x65) << " ".length() ^ (0x68 ^ 0x59);
        constants5[64] = (0xa9 ^ 0xac) << "   ".length();
        constants5[65] = (0x2b ^ 0x3c) << " ".length() ^ (0x17 ^ 0x10);
        constants5[66] = (0x43 ^ 0x5e) << " ".length() ^ (0x51 ^ 0xe);
        constants5[67] = ((0x27 ^ 0x38) << (" ".length() << " ".length()) ^ (0xee ^ 0x87)) << " ".length();
        constants5[68] = 0xb5 ^ 0x9e;
        constants5[69] = (76 + 44 - 29 + 56 ^ (0xe ^ 0x5b) << " ".length()) << " ".length();
        constants5[70] = 0xe1 ^ 0x92 ^ (0x6f ^ 0x40) << " ".length();
        constants5[71] = (0x2d ^ 0x16) << " ".length();
        constants5[72] = (0x4f ^ 0xa) << " ".length() ^ 54 + 123 - 104 + 92;
        constants5[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants5[74] = 6 ^ 0x4d;
        constants5[75] = -(0x8c ^ 0x93 ^ (0x7c ^ 0x6f));
        constants5[76] = (0x28 ^ 0x11) << (" ".length() << " ".length()) ^ 13 + 52 - -66 + 0;
        constants5[77] = (0xb0 ^ 0xad) << (" ".length() << " ".length());
        constants5[78] = -(0x83 ^ 0xbe);
        constants5[79] = (0x85 ^ 0x9c) << " ".length() ^ (0xe2 ^ 0xbb);
        constants5[80] = -(0xc1 ^ 0x94 ^ (0x8c ^ 0x89) << (" ".length() << " ".length()));
        constants5[81] = -((0x4f ^ 0x16) << " ".length() ^ 75 + 35 - -6 + 41);
        constants5[82] = -((0x33 ^ 0x2a) << (" ".length() << " ".length()) ^ (0x14 ^ 0x55));
        constants5[83] = (0x3e ^ 0x33) << (" ".length() << " ".length());
    }

    static {
        // Registers the class with `Static` under id 66 before its static state is built.
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Resets every flag to false and drops both `serverList` and `constants5`; `load` cannot build
     * its texts or port until `cinitclone` runs again.
     */
    public static void clears() {
        loaded = false;
        authenticated2 = false;
        serverList = null;
        greeted = false;
        constants5 = null;
    }
}
