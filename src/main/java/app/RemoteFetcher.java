/*
 * Fetches a game's item catalogue and server messages over a plain socket and installs them in
 * shared game state, and loads a map on a worker thread when run as a Runnable. The static
 * initializer builds the constants table and an empty pending list; connectLoop then repeats
 * connect-and-read passes while finished is true, pausing before each. Each pass may send a hello
 * line, reads a status line and, when it matches, reads a fixed sequence of lines: title, line
 * count, body, footer, item data and pending data. All state is held in static fields shared with
 * other screens, and clears() resets it so the initializer's work must be redone before the next
 * loop.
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

public class RemoteFetcher implements Runnable {

    /**
     * Resets every static field to its default, including the constants table, so cinitclone must
     * run again before connectLoop or run index into constants.
     */
    public static void clears() {
        RemoteFetcher.finished = false;
        RemoteFetcher.authenticated = false;
        RemoteFetcher.pending = null;
        RemoteFetcher.greeted = false;
        RemoteFetcher.constants = null;

    }

    static {
        // Registration happens before cinitclone, so the constants table and pending list are in
        // place as soon as the class is first used.
        Static.regClass(76);
        cinitclone();
    }

    /**
     * Rebuilds constants first and then replaces pending with a new empty ServerResponses,
     * discarding anything earlier passes appended.
     */
    public static void cinitclone() {
        initConstants();

        // Entries from the server's pending line are appended here by connectLoop and are only
        // added to, never removed, within this class.
        pending = new ServerResponses();
    }

    /**
     * Map index handed to CurrentMap.load when run executes; fixed at construction.
     */
    private final int index;

    /**
     * Loop condition for connectLoop: while true, passes keep repeating; a successful item load
     * sets it to the value derived from constants[0].
     */
    public static boolean finished;
    /**
     * Records whether the last status line matched the expected token; while true, later passes
     * skip sending the client hello, and it stays true even if item parsing then fails.
     */
    public static boolean authenticated;
    /**
     * Shared list of trimmed entries taken from the server's pending data line.
     */
    public static ServerResponses pending;

    /**
     * Package-private, so instances are created only from within this package, typically to be
     * passed to a Thread.
     */
    RemoteFetcher(final int i) {
        this.index = i;
    }

    /**
     * Becomes true once a hello has been sent, after which passes stop calling showWaitTimed
     * before sleeping.
     */
    public static boolean greeted;

    /**
     * Loads the map for index, then refreshes the world only if a connection is up, and finally
     * closes any dialog; a load failure is printed but the remaining steps still run.
     */
    @Override
    public final void run() {
        try {
            CurrentMap.load(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Requests collection after the map load, since the previous map's data may now be
        // unreachable.
        System.gc();
        // Refreshing only when connected avoids touching world state that depends on a live
        // connection.
        if (ConnectionManager.getInstance().connected) {
            World.getInstance().refresh();
        }
        GameScreen3.closeDialog();
        // The overlay flag is set from a table entry rather than a literal, so changing
        // constants[0] changes whether the overlay shows after every load.
        GameScreen3.overlayVisible = (constants[0] != 0);
    }

    /**
     * Blocks the calling thread until finished is cleared or an Error escapes; it is meant to run
     * off the UI thread because each pass sleeps and performs blocking socket reads.
     */
    public static void connectLoop() {
        // keeps polling while the flag is set; it is cleared once the item list has been loaded
        while (finished) {
            try {
                if (!greeted) {
                    // The waiting screen is shown on passes before the first hello is sent, so the
                    // user sees progress during the first attempts.
                    GameScreen3.showWaitTimed();
                }

                // Fixed pause before every attempt, so a failing server is retried about every
                // 3.12 seconds plus connection time, and even the first attempt waits.
                Thread.sleep(3120L);

                // Host text is assembled from table bytes through StringCipher at each pass rather
                // than stored as a literal.
                final String hash = StringCipher.packBytesToString(new byte[]{
                    (byte) constants[0],
                    (byte) constants[3],
                    (byte) constants[0],
                    (byte) constants[6],
                    (byte) constants[0],
                    (byte) constants[9],
                    (byte) constants[0],
                    (byte) constants[12],
                    (byte) constants[0],
                    (byte) constants[15],
                    (byte) constants[0],
                    (byte) constants[18],
                    (byte) constants[0],
                    (byte) constants[21],
                    (byte) constants[0],
                    (byte) constants[12],
                    (byte) constants[0],
                    (byte) constants[21],
                    (byte) constants[0],
                    (byte) constants[28],
                    (byte) constants[0],
                    (byte) constants[31],
                    (byte) constants[0],
                    (byte) constants[12],
                    (byte) constants[0],
                    (byte) constants[6],
                    (byte) constants[0],
                    (byte) constants[9],
                    (byte) constants[0],
                    (byte) constants[3]
                });
                // Port number also comes from the constants table.
                final int port = constants[40];

                try {
                    // Any failure to open the socket goes to the outer catch, which prints the
                    // trace and shows the connection message, and the loop retries.
                    final Socket socket = SocketFactory.open(hash, port);

                    // Holds the first failure from the session body so a failure while closing can
                    // be attached to it instead of replacing it.
                    Throwable socketError = null;
                    try {
                        final OutputStream output = socket.getOutputStream();
                        // Autoflush follows constants[2]; when it is on, println sends the hello
                        // immediately, which matters because the code reads the reply right after.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);

                        final InputStream input = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                        // The hello is sent only until a status line has matched once; afterwards
                        // the server is expected to answer without it.
                        if (!authenticated) {
                            writer.println(LoginScreen2.clientHello);

                            // Set right after sending, so showWaitTimed stops for later passes
                            // even if this one fails.
                            greeted = (constants[2] != 0);
                        }

                        // If the server closes without a line, readLine returns null and trim
                        // throws, which the outer catch reports as a connection failure.
                        final String status = reader.readLine();
                        // Trimming lets a status that arrives with surrounding spaces still match
                        // the two-byte token.
                        authenticated = status.trim().equals(StringCipher.packBytesToString(new byte[]{
                            (byte) constants[0],
                            (byte) constants[3]
                        }));

                        if (authenticated) {
                            final String title = reader.readLine();

                            // A non-numeric count throws NumberFormatException, reported by the
                            // outer catch as a connection failure rather than an item error.
                            final int lineCount = Integer.parseInt(reader.readLine());

                            final StringBuffer body = new StringBuffer();

                            // Runs while i is below lineCount; each body line is followed by a
                            // separator string, so three lines give three separators including one
                            // after the last line.
                            for (int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                                body.append(reader.readLine()).append(StringCipher.packBytesToString(new byte[]{
                                    (byte) constants[0],
                                    (byte) constants[16]
                                }));
                            }

                            // Reading order matters: the protocol is positional, so footer, item
                            // data and pending data must be read in exactly this sequence.
                            final String footer = reader.readLine();

                            // Title, body and footer are appended as three consecutive entries, so
                            // readers of messages3 can treat each group of three as one message.
                            GameScreen4.messages3.addElement(title);
                            GameScreen4.messages3.addElement(body.toString());
                            GameScreen4.messages3.addElement(footer);

                            // Both data lines are read before either is parsed, so an item parse
                            // failure below does not leave the pending line unread.
                            final String itemData = reader.readLine();
                            final String pendingData = reader.readLine();

                            // Each pending entry is trimmed before being stored; the same
                            // delimiter splits the item data below.
                            final String[] pendingEntries = NetworkClient4.split(pendingData, StringCipher.packBytesToString(new byte[]{
                                (byte) constants[0],
                                (byte) constants[41]
                            }));

                            for (int b = constants[0]; !isAtLeast(b, pendingEntries.length); ++b) {
                                pending.addElement(pendingEntries[b].trim());
                            }

                            // Clearing the active dialog before parsing items means an item
                            // failure shows its message with no dialog left over.
                            GameScreen3.activeDialog = null;

                            try {
                                // Any exception from here on, such as too few fields or a number
                                // that doesn't fit a short or byte, falls to the catch below and
                                // leaves finished unchanged, so the loop retries.
                                final String[] entries = NetworkClient4.split(itemData, StringCipher.packBytesToString(new byte[]{
                                    (byte) constants[0],
                                    (byte) constants[41]
                                }));

                                // All five item arrays are replaced with fresh arrays sized to the
                                // entry count, so a partial parse leaves them partly filled.
                                GameMidlet.itemNames = new String[entries.length];

                                GameMidlet.itemValues = new String[entries.length];
                                GameMidlet.itemCodes = new short[entries.length];

                                GameMidlet.itemFlags = new byte[entries.length];
                                GameMidlet.itemIds = new int[entries.length];

                                // Each entry is trimmed, then split into fields by a second
                                // delimiter; four fields are picked by table indices.
                                for (int item = constants[0]; !isAtLeast(item, entries.length); ++item) {
                                    final String[] fields = NetworkClient4.split(entries[item].trim(), StringCipher.packBytesToString(new byte[]{
                                        (byte) constants[0],
                                        (byte) constants[42]
                                    }));

                                    // Field positions come from constants entries, so the item
                                    // record layout is defined by the table, not by literals.
                                    GameMidlet.itemNames[item] = fields[constants[0]];

                                    GameMidlet.itemValues[item] = fields[constants[2]];
                                    GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[5]]);

                                    // Ids are just the position in the received list, so
                                    // reordering the server's list changes every item's id.
                                    GameMidlet.itemIds[item] = item;
                                }

                                // Order matters: items are saved, stored records are deleted,
                                // objects rebuilt and the main menu entered before the loop flag
                                // changes.
                                GameMidlet.saveItems();

                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();

                                // Reached only when every item parsed, so the loop stops only
                                // after a complete catalogue is installed.
                                finished = (constants[0] != 0);
                            } catch (Exception ex) {
                                // Item parsing failed; a message built from table bytes is shown
                                // and the loop keeps polling with authenticated still true.
                                GameScreen3.showMessage(StringCipher.packBytesToString(new byte[]{
                                    (byte) constants[0],
                                    (byte) constants[43],
                                    (byte) constants[1],
                                    (byte) constants[44],
                                    (byte) constants[0],
                                    (byte) constants[45],
                                    (byte) constants[0],
                                    (byte) constants[46],
                                    (byte) constants[0],
                                    (byte) constants[47],
                                    (byte) constants[0],
                                    (byte) constants[48],
                                    (byte) constants[0],
                                    (byte) constants[49],
                                    (byte) constants[0],
                                    (byte) constants[50],
                                    (byte) constants[0],
                                    (byte) constants[46],
                                    (byte) constants[0],
                                    (byte) constants[50],
                                    (byte) constants[0],
                                    (byte) constants[49],
                                    (byte) constants[0],
                                    (byte) constants[51],
                                    (byte) constants[0],
                                    (byte) constants[52],
                                    (byte) constants[0],
                                    (byte) constants[46],
                                    (byte) constants[0],
                                    (byte) constants[53],
                                    (byte) constants[0],
                                    (byte) constants[55],
                                    (byte) constants[0],
                                    (byte) constants[57],
                                    (byte) constants[0],
                                    (byte) constants[52],
                                    (byte) constants[0],
                                    (byte) constants[46],
                                    (byte) constants[0],
                                    (byte) constants[53],
                                    (byte) constants[0],
                                    (byte) constants[66],
                                    (byte) constants[0],
                                    (byte) constants[69],
                                    (byte) constants[0],
                                    (byte) constants[71],
                                    (byte) constants[0],
                                    (byte) constants[66],
                                    (byte) constants[0],
                                    (byte) constants[69]
                                }));
                            }
                        } else {
                            // When the status does not match, the server's next line is shown to
                            // the user as the message.
                            GameScreen3.showMessage(reader.readLine());
                        }
                    } catch (Throwable error) {
                        // The failure is remembered before being rethrown so the finally block can
                        // attach any close failure to it.
                        socketError = error;
                        throw error;
                    } finally {
                        // On failure a close error is added as suppressed to the original; on
                        // success a close error propagates to the outer catch like any other
                        // IOException.
                        if (socket != null) {
                            if (socketError != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    // Keeps the original failure as the one reported while still
                                    // recording the close problem.
                                    socketError.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Connection-level failures land here, including open, read, null status and
                    // count parse errors; the message is shown and the next pass retries.
                    ex.printStackTrace();

                    // User-facing message for connection failures, built from table bytes like the
                    // other texts.
                    GameScreen3.showMessage(StringCipher.packBytesToString(new byte[]{
                        (byte) constants[0],
                        (byte) constants[74],
                        (byte) constants[0],
                        (byte) constants[52],
                        (byte) constants[0],
                        (byte) constants[75],
                        (byte) constants[0],
                        (byte) constants[51],
                        (byte) constants[0],
                        (byte) constants[76],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[77],
                        (byte) constants[0],
                        (byte) constants[52],
                        (byte) constants[1],
                        (byte) constants[78],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[79],
                        (byte) constants[1],
                        (byte) constants[80],
                        (byte) constants[0],
                        (byte) constants[77],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[51],
                        (byte) constants[1],
                        (byte) constants[81],
                        (byte) constants[0],
                        (byte) constants[45],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[77],
                        (byte) constants[1],
                        (byte) constants[82],
                        (byte) constants[0],
                        (byte) constants[45],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[53],
                        (byte) constants[0],
                        (byte) constants[66],
                        (byte) constants[0],
                        (byte) constants[69],
                        (byte) constants[0],
                        (byte) constants[71],
                        (byte) constants[0],
                        (byte) constants[66],
                        (byte) constants[0],
                        (byte) constants[69]
                    }));
                }
            } catch (Exception ex) {
                // try again on the next pass
            }
        }
    }

    /**
     * Table of 84 ints computed once in initConstants; entries serve as byte values for text,
     * array indices, flag sources and the port, so editing one entry can change several of these.
     */
    private static int[] constants;

    // numbers used as array sizes, indices and character codes
    private static void initConstants() {
        // The size must exceed the highest index read, which is 83 in initConstants; reading a
        // larger index throws.
        constants = new int[84];
        constants[0] = (0xa7 ^ 0xa0) << (1 << 1) & ~((0x46 ^ 0x41) << (1 << 1));
        constants[1] = (3 << (1 << 1) ^ 3) << 1;
        constants[2] = 1;
        constants[3] = 0x52 ^ 0x63;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (116 + 148 - 172 + 73 ^ (0x3f ^ 0x10) << (1 << 1)) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x56 ^ 0x53;
        constants[9] = 0xad ^ 0x9e;
        constants[10] = 3 << 1;
        constants[11] = 34 + 27 - -1 + 123 ^ (0x6c ^ 0x33) << 1;
        constants[12] = ((0x9d ^ 0xc4) << 1 ^ 46 + 135 - 131 + 115) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x28 ^ 0x21;
        constants[15] = 0x27 ^ 0x12;
        constants[16] = (0x3a ^ 0x3f) << 1;
        constants[17] = 0x2b ^ 0x20;
        constants[18] = (0xe9 ^ 0x9e ^ (0x96 ^ 0x8d) << (1 << 1)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0 ^ 0xd;
        constants[21] = 0x27 ^ 0x10;
        constants[22] = (0x73 ^ 0x74) << 1;
        constants[23] = 0x25 ^ 0x2a;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0x14 ^ 5;
        constants[26] = (0x18 ^ 0x11) << 1;
        constants[27] = 0xcf ^ 0x94 ^ (0x7b ^ 0x72) << 3;
        constants[28] = (0x60 ^ 0x67) << 3;
        constants[29] = (24 + 126 - 141 + 180 ^ (0x39 ^ 0x2e) << 3) << (1 << 1);
        constants[30] = (0x9e ^ 0x89) << 1 ^ (0x61 ^ 0x5a);
        constants[31] = (0xbf ^ 0xa8) << 1 ^ (0x95 ^ 0x82);
        constants[32] = (0xa6 ^ 0xad) << 1;
        constants[33] = 0x53 ^ 0x44;
        constants[34] = 3 << 3;
        constants[35] = (0x54 ^ 0x65) << 1 ^ (0x53 ^ 0x28);
        constants[36] = (0x16 ^ 0x1b) << 1;
        constants[37] = 68 + 149 - 89 + 25 ^ (0x85 ^ 0xc4) << 1;
        constants[38] = (0x23 ^ 0x24) << (1 << 1);
        constants[39] = 0xdb ^ 0xc6;
        constants[40] = 520 + 116 - -756 + 1941 << 1;
        constants[41] = (50 + 92 - -5 + 34 ^ (0x36 ^ 0x69) << 1) << (1 << 1);
        constants[42] = (0x37 ^ 0x2a) << 1;
        constants[43] = (0x59 ^ 0x4a) << (1 << 1);
        constants[44] = -(0x81 ^ 0xa8);
        constants[45] = 0x77 ^ 0x1e;
        constants[46] = 1 << (0x30 ^ 0x35);
        constants[47] = ((3 ^ 0x4a) << 1 ^ 135 + 122 - 132 + 12) << (1 << 1);
        constants[48] = 117 + 101 - 62 + 65 ^ (0x4e ^ 0x17) << 1;
        constants[49] = (0x10 ^ 0x7f) << 1 ^ 19 + 104 - 58 + 126;
        constants[50] = ((0x68 ^ 0x61) << 3 ^ (0x48 ^ 0x19)) << (1 << 1);
        constants[51] = (0x75 ^ 0x42) << 1;
        constants[52] = (0x44 ^ 0x49) << 3;
        constants[53] = 0x5e ^ 0x2d;
        constants[54] = 132 + 119 - 66 + 0 ^ (0x92 ^ 0xc1) << 1;
        constants[55] = -(0xbf ^ 0xa0);
        constants[56] = 0x7e ^ 0x6d ^ (0xb7 ^ 0xae) << 1;
        constants[57] = 6 ^ 0x65;
        constants[58] = (0xe7 ^ 0xba ^ (0x65 ^ 0x76) << (1 << 1)) << 1;
        constants[59] = 0x42 ^ 0x61;
        constants[60] = (0xbc ^ 0xb5) << (1 << 1);
        constants[61] = 0x18 ^ 0x3d;
        constants[62] = ((0xa5 ^ 0xaa) << 1 ^ (0x7a ^ 0x77)) << 1;
        constants[63] = 0x58 ^ 0x29 ^ (0x62 ^ 0x49) << 1;
        constants[64] = (0x97 ^ 0x80 ^ (0x54 ^ 0x5d) << 1) << 3;
        constants[65] = (0x8f ^ 0xb4) << (1 << 1) ^ 89 + 75 - 115 + 148;
        constants[66] = 0 ^ 0x65;
        constants[67] = ((0x96 ^ 0xb9) << (1 << 1) ^ 74 + 98 - 87 + 84) << 1;
        constants[68] = 0x5d ^ 0x76;
        constants[69] = (0x53 ^ 0x6a) << 1;
        constants[70] = (0 ^ 0x1f) << 1 ^ (0x17 ^ 4);
        constants[71] = (0x32 ^ 9) << 1;
        constants[72] = 0x15 ^ 0x3a;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0xc9 ^ 0x82;
        constants[75] = -(0x29 ^ 0x25);
        constants[76] = 0x7e ^ 0x19;
        constants[77] = (0x98 ^ 0x85) << (1 << 1);
        constants[78] = -((0x71 ^ 0x40) << 1 ^ (0x47 ^ 0x18));
        constants[79] = 1 << (1 << 1) ^ (0xd0 ^ 0xbf);
        constants[80] = -((0 ^ 0x3b) << (1 << 1) ^ 142 + 38 - 39 + 32);
        constants[81] = -(41 + 63 - 75 + 132 ^ (0xdb ^ 0x9c) << 1);
        constants[82] = -(0xe7 ^ 0xc2);
        constants[83] = ((0x7d ^ 0x52) << (1 << 1) ^ 174 + 26 - 92 + 69) << (1 << 1);
    }

    /**
     * Loops run while this is false, so they stop at the limit: isAtLeast(2, 3) is false and
     * continues, isAtLeast(3, 3) is true and ends the loop.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }

}
