import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds the static state of a reconnecting login-and-sync loop against a server, and its instances
 * serve as a Runnable that closes a connection still pending after a wait.
 */
public final class SyncClient implements Runnable {
    /**
     * syncWithServer keeps looping only while this is true; a successful level load sets it from
     * constants[1].
     */
    public static boolean ready;
    /**
     * Recomputed from the first reply line on every pass; while false, each pass sends
     * Config.greeting before reading the reply.
     */
    public static boolean authenticated;
    /**
     * Collects trimmed item names from every successful reply; it is only appended to here, so
     * names from earlier passes stay in the list.
     */
    public static ElementList items;
    /**
     * Becomes true once the greeting has been written; while false, each pass first calls
     * Game.showConnecting.
     */
    public static boolean helloSent;
    /**
     * Integer table filled by initConstants and read for boolean flags, array indices, the port
     * and the bytes passed to TextCodec.decode.
     */
    private static int[] constants;

    static {
        Static.regClass(95);
        // Must run before run or syncWithServer is used, because both read constants, and the
        // success path appends to items.
        cinitclone();
    }

    /**
     * Builds the constants table first and then a fresh items list; calling it again after clears
     * restores both fields.
     */
    public static void cinitclone() {
        initConstants();
        items = new ElementList();
    }

    /**
     * Package-private, so instances are created only from this package, where they are used as the
     * Runnable for the delayed close in run.
     */
    SyncClient() {
    }

    // Closes the connection if it is still pending after 20 seconds.
    @Override
    public void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
        }

        // An interrupted sleep is ignored, so the check can come earlier than 20 seconds; a
        // connection no longer pending is left untouched.
        if (Connection.instance.pending ? true : false) {
            try {
                Connection.instance.channel.close();
            } catch (Exception e) {
            }

            // The close exception is swallowed so these flag updates and the onClosed callback
            // still happen; timedOut becomes true because constants[0] is 1, and pending and open
            // both take the value derived from constants[1].
            Connection.timedOut = constants[0] != 0;
            Connection.instance.pending = constants[1] != 0;
            Connection.instance.open = constants[1] != 0;
            Connection.instance.listener.onClosed();
        }
    }

    /**
     * Each pass connects, optionally greets, reads a line-based reply and, on success, rebuilds
     * level and item state; Exceptions are caught inside the loop, so only Errors and other
     * Throwables reach rethrow.
     */
    public static void syncWithServer() {
        try {
            while (ready) {
                try {
                    if (!helloSent) {
                        Game.showConnecting();
                    }

                    // Every attempt, the first one included, waits 3120 ms first, which spaces
                    // retries after failures; an interrupt lands in the innermost-loop catch and
                    // the loop goes on.
                    Thread.sleep(3120L);
                    String s = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                    int port = constants[40];

                    // The host comes from decoding a fixed byte array and the port from
                    // constants[40]; try-with-resources closes the socket on every path out of the
                    // exchange.
                    try (Socket socket = Network.connect(s, port)) {
                        OutputStream os = socket.getOutputStream();
                        // The second argument is true because constants[0] is 1, so each println
                        // flushes the greeting immediately instead of leaving it buffered.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream is = socket.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        if (!authenticated) {
                            pw.println(Config.greeting);
                            helloSent = constants[0] != 0;
                        }

                        // A closed stream makes readLine return null, and the trim then throws;
                        // that lands in the catch below, which reports the failure instead of
                        // ending the loop.
                        String r = br.readLine().trim();
                        // The whole trimmed first line must equal the decoded two-byte token; any
                        // other reply is treated as a rejection.
                        authenticated = r.equals(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3]}));
                        if (authenticated ? true : false) {
                            // Reply: player data, a counted block of level lines, a message, the level list and the item list.
                            String playerData = br.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // like a connection failure by the outer catch.
                            int levelCount = Integer.parseInt(br.readLine());
                            StringBuffer levelData = new StringBuffer();

                            for (int p = constants[1]; p < levelCount; ++p) {
                                // Each level line is followed by a decoded separator, so levelData
                                // holds all levelCount lines joined into one string.
                                levelData.append(br.readLine()).append(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[16]}));
                            }

                            String MOTD = br.readLine();
                            // The three values go into ServerData.entries in the order they were
                            // read: player data, joined level lines, message.
                            ServerData.entries.addElement(playerData);
                            ServerData.entries.addElement(levelData.toString());
                            ServerData.entries.addElement(MOTD);
                            String serverlevelNames = br.readLine();
                            String itemNames = br.readLine();
                            // The same decoded delimiter splits both the item line here and the
                            // level line below; a trailing space around a name is removed before
                            // it is stored.
                            String[] itemNamesArray = TextUtil.split(itemNames, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[41]}));

                            for (int i = constants[1]; i != itemNamesArray.length; ++i) {
                                items.addElement(itemNamesArray[i].trim());
                            }

                            // Cleared once the reply has been read, before the level table is
                            // parsed.
                            Game.pendingScreen = null;

                            try {
                                String[] levelArray = TextUtil.split(serverlevelNames, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                Levels.names = new String[levelArray.length];
                                Levels.labels = new String[levelArray.length];
                                Levels.sizes = new short[levelArray.length];
                                Levels.types = new byte[levelArray.length];
                                // All five arrays are reallocated to the new entry count, so they
                                // stay parallel: index i in each describes the same level.
                                Levels.indices = new int[levelArray.length];

                                for (int i = constants[1]; i != levelArray.length; ++i) {
                                    String entry = levelArray[i].trim();
                                    // Each level entry splits into fields; four fixed positions
                                    // supply name, label, size and type, and an entry with too few
                                    // fields throws into the catch below.
                                    String[] parts = TextUtil.split(entry, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                    Levels.names[i] = parts[constants[1]];
                                    Levels.labels[i] = parts[constants[0]];
                                    // Short.parseShort and Byte.parseByte reject non-numeric or
                                    // out-of-range text with NumberFormatException, again ending
                                    // in the catch below.
                                    Levels.sizes[i] = Short.parseShort(parts[constants[4]]);
                                    Levels.types[i] = Byte.parseByte(parts[constants[5]]);
                                    // Starts as the identity mapping, so position i refers to the
                                    // i-th level as sent.
                                    Levels.indices[i] = i;
                                }

                                // Called only after every array slot has been filled, so these
                                // four calls run on a complete table.
                                Levels.update();
                                Catalog.rebuild();
                                Game.reload();
                                Game.menu.refresh();
                                // Because the while condition tests ready, this assignment decides
                                // whether another sync pass follows a successful load.
                                ready = constants[1] != 0;
                            } catch (Exception e) {
                                // On a malformed level list, a fixed decoded message is shown and
                                // ready is left unchanged; arrays already replaced above keep
                                // whatever was filled before the failure.
                                Game.showMessage(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[2], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                            }
                        } else {
                            // On rejection, the server's next line is shown as-is; authenticated
                            // stays false, so the next pass sends the greeting again.
                            String SMOTD = br.readLine();
                            Game.showMessage(SMOTD);
                        }
                    } catch (Exception e) {
                        // Covers I/O errors, a null line and bad numbers from the exchange: the
                        // trace goes to stderr and a fixed decoded message is shown, then the loop
                        // retries.
                        e.printStackTrace();
                        Game.showMessage(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[2], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[2], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[2], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[2], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable e) {
            // The return value is never produced, since rethrow always throws; the throw statement
            // only satisfies the compiler that this path ends.
            throw rethrow(e);
        }
    }

    private static void initConstants() {
        // Holds 84 slots, and each of indices 0 through 83 is assigned exactly once below; every
        // reader above depends on this having run first.
        constants = new int[84];
        constants[0] = 1;
        constants[1] = (0xa4 ^ 0xbf) & ~(0xb7 ^ 0xac);
        constants[2] = (0x9b ^ 0x94) << 1;
        constants[3] = 0x61 ^ 0x50;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((0x1d ^ 0) << 1 ^ (4 ^ 0x27)) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x3b ^ 0x3e;
        constants[9] = 0x4c ^ 0x7f;
        constants[10] = 3 << 1;
        constants[11] = 0xb4 ^ 0xb3;
        constants[12] = ((0xe6 ^ 0xad) << 1 ^ 77 + 84 - 55 + 23) << 1;
        constants[13] = 1 << 3;
        constants[14] = 68 + 129 - 124 + 128 ^ 3 << (3 << 1);
        constants[15] = 0xa ^ 0x3f;
        constants[16] = (0xa0 ^ 0xa5) << 1;
        constants[17] = (0xad ^ 0xbe) << 3 ^ 100 + 33 - 66 + 80;
        constants[18] = ((0xa2 ^ 0xb7) << (1 << 1) ^ (0 ^ 0x4f)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0x72 ^ 0xf ^ (0xc3 ^ 0xc4) << (1 << (1 << 1));
        constants[21] = 0x51 ^ 0x66;
        constants[22] = (0x28 ^ 0x2f) << 1;
        constants[23] = 0x35 ^ 0x3a;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0xc3 ^ 0x92 ^ 1 << (3 << 1);
        constants[26] = (0x1f ^ 0x16) << 1;
        constants[27] = 0x1d ^ 0xe;
        constants[28] = (0x3b ^ 0x3c) << 3;
        constants[29] = (0x42 ^ 0x47) << (1 << 1);
        constants[30] = 0xf ^ 0x1a;
        constants[31] = 0x52 ^ 0x6b;
        constants[32] = (0x25 ^ 0x22 ^ 3 << (1 << 1)) << 1;
        constants[33] = 1 ^ (0xcf ^ 0xc4) << 1;
        constants[34] = 3 << 3;
        constants[35] = 168 + 59 - 154 + 98 ^ (0xcc ^ 0x95) << 1;
        constants[36] = (0xb3 ^ 0xbe) << 1;
        constants[37] = (2 ^ 0x53) << 1 ^ 51 + 171 - 208 + 171;
        constants[38] = (0x5e ^ 0x59) << (1 << 1);
        constants[39] = 0x15 ^ 0x76 ^ (0x72 ^ 0x4d) << 1;
        constants[40] = ((0x1b ^ 0xa) << (1 << 1)) + (100 + 189 - 281 + 791 << 1)
                - -(91 + 265 - -17 + 49) + (1051 + 511 - 671 + 354) << 1;
        constants[41] = (0x82 ^ 0x89) << (1 << 1);
        constants[42] = (165 + 164 - 306 + 166 ^ (0x98 ^ 0x9d) << (0x1f ^ 0x1a)) << 1;
        constants[43] = (64 + 34 - -30 + 11 ^ (0xc ^ 0x1f) << 3) << (1 << 1);
        constants[44] = -(0x7f ^ 0x56);
        constants[45] = (0x2e ^ 0x39) << 1 ^ (0xf5 ^ 0xb2);
        constants[46] = 1 << (0x14 ^ 0x11);
        constants[47] = (0x34 ^ 0x2f) << (1 << 1);
        constants[48] = 3 ^ 0x6c;
        constants[49] = 0x25 ^ 0x44;
        constants[50] = (0xfd ^ 0xa2 ^ (0x9e ^ 0xbd) << 1) << (1 << 1);
        constants[51] = (0x6b ^ 0x5c) << 1;
        constants[52] = (0xae ^ 0xa3) << 3;
        constants[53] = 0xfa ^ 0xb5 ^ (0x90 ^ 0x9f) << (1 << 1);
        constants[54] = 0x1c ^ 3;
        constants[55] = -(110 + 106 - 76 + 77 ^ (0xe1 ^ 0x82) << 1);
        constants[56] = 0x35 ^ 0x14;
        constants[57] = 0x5d ^ 0x3e;
        constants[58] = (96 + 162 - 133 + 64 ^ (0xef ^ 0xc4) << (1 << 1)) << 1;
        constants[59] = 0x60 ^ 0x43;
        constants[60] = (0xb ^ 2) << (1 << 1);
        constants[61] = (0x5e ^ 0x51) << (1 << 1) ^ (0xbd ^ 0xa4);
        constants[62] = (0x60 ^ 0x73) << 1;
        constants[63] = 0x20 ^ 7;
        constants[64] = (0x7a ^ 0x49 ^ (0x55 ^ 0x4e) << 1) << 3;
        constants[65] = 0x4c ^ 0x65;
        constants[66] = (0xa6 ^ 0x9d) << 1 ^ (0x76 ^ 0x65);
        constants[67] = ((0x66 ^ 0x69) << 3 ^ (0x4a ^ 0x27)) << 1;
        constants[68] = 0xed ^ 0xc6;
        constants[69] = ((0xcc ^ 0x9d) << 1 ^ 85 + 2 - -14 + 54) << 1;
        constants[70] = 0x2f ^ 2;
        constants[71] = ((0x35 ^ 0x30) << (1 << 1) ^ (0x8b ^ 0xa4)) << 1;
        constants[72] = (0xae ^ 0xb5) << (1 << 1) ^ (0x16 ^ 0x55);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x3e ^ 0x75;
        constants[75] = -(0x56 ^ 0x27 ^ (9 ^ 0x74));
        constants[76] = 0xfa ^ 0x9d;
        constants[77] = (0xa8 ^ 0xb5) << (1 << 1);
        constants[78] = -(0x38 ^ 5);
        constants[79] = 0x7a ^ 0x11;
        constants[80] = -(0x77 ^ 0x36);
        constants[81] = -(127 + 120 - 54 + 42 ^ (0x20 ^ 0x11) << (1 << 1));
        constants[82] = -(34 + 94 - 43 + 64 ^ (0x83 ^ 0x88) << (1 << (1 << 1)));
        constants[83] = ((0x55 ^ 0x70) << (1 << 1) ^ 90 + 59 - 10 + 14) << (1 << 1);
    }

    /**
     * Resets all static state; afterwards constants and items are null, so run and syncWithServer
     * would fail until cinitclone is called again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        items = null;
        helloSent = false;
        constants = null;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no runtime check and the original
        // Throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
