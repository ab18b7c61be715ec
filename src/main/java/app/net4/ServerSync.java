/*
 * Runs a background loop that polls a remote server and turns its reply into the app's
 * configuration and notices. syncWithServer sleeps, opens a socket, sends the handshake until
 * authenticated, and then reads a fixed line sequence: status, title, line count, message lines,
 * tip, category line and item line. The static SocketClient lists, the flags and the int table are
 * shared state that clears resets and cinitclone rebuilds. Every index, port and encoded string
 * byte comes from the constants table, so initConstants must run before the loop.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Subclasses supply per-frame update and drawing through the two abstract methods, while the
 * static part holds the shared sync state and loop.
 */
public abstract class ServerSync {
    public abstract void update();
    public abstract void handle(ScaledGraphics graphics);

    /**
     * The five SocketClient lists are created by cinitclone and nulled by clears; only items is
     * filled by the sync loop.
     */
    public static SocketClient entries;
    public static SocketClient titles;
    public static SocketClient scores;
    public static SocketClient tags;
    public static SocketClient items;
    /**
     * Keeps syncWithServer looping while true; a successful sync sets it false, and failed
     * attempts leave it true so the loop retries.
     */
    public static boolean loaded;
    /**
     * Set from the comparison of the server's first reply line on each attempt, so a rejected
     * reply resets it to false and the handshake is sent again next time.
     */
    public static boolean authenticated;
    /**
     * Becomes true after the handshake is first written and stays true until clears, which stops
     * the loading screen from being shown again on retries.
     */
    public static boolean sentHello;

    /**
     * Blocks the calling thread until a sync succeeds, so it must not run on the UI thread; each
     * pass waits 3120 ms before connecting.
     */
    public static void syncWithServer() {
        while (loaded) {
            try {
                if (!sentHello) MainCanvas.showLoadingScreen();
                // The delay also spaces out retries after a failed or rejected attempt.
                Thread.sleep(3120L);
                Socket socket = null;
                try {
                    Throwable primaryError = null;
                    try {
                        socket = SocketConnector.open(StringCodec.decode(new byte[] {
                            (byte)constants[1], (byte)constants[3],
                            (byte)constants[1], (byte)constants[6],
                            (byte)constants[1], (byte)constants[9],
                            (byte)constants[1], (byte)constants[12],
                            (byte)constants[1], (byte)constants[15],
                            (byte)constants[1], (byte)constants[18],
                            (byte)constants[1], (byte)constants[21],
                            (byte)constants[1], (byte)constants[12],
                            (byte)constants[1], (byte)constants[21],
                            (byte)constants[1], (byte)constants[28],
                            (byte)constants[1], (byte)constants[31],
                            (byte)constants[1], (byte)constants[12],
                            (byte)constants[1], (byte)constants[6],
                            (byte)constants[1], (byte)constants[9],
                            (byte)constants[1], (byte)constants[3]
                        }), constants[40]);
                        // constants[2] is 1, so the second argument is true and println flushes at
                        // once, which sends the handshake before the blocking read below.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        if (!authenticated) {
                            out.println(ClientInfo.handshake);
                            sentHello = constants[2] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws,
                        // which the outer catch reports as an alert and the loop then retries.
                        String firstLine = in.readLine().trim();
                        // The assignment inside the condition records the outcome in authenticated
                        // for the next pass as well as choosing the branch.
                        if (authenticated = firstLine.equals(StringCodec.decode(new byte[] {(byte)constants[1], (byte)constants[3]}))) {
                            String title = in.readLine();
                            // A non-numeric count throws NumberFormatException here, before any
                            // notice is added, so a bad reply leaves NoticeBoard unchanged.
                            int lines = Integer.parseInt(in.readLine());
                            StringBuffer message = new StringBuffer();
                            // The loop starts at constants[1], which is 0, so exactly lines
                            // further lines are read, each followed by a separator, e.g. a count
                            // of 3 reads three lines.
                            for (int i = constants[1]; i < lines; ++i) message.append(in.readLine()).append(StringCodec.decode(new byte[] {(byte)constants[1], (byte)constants[16]}));
                            String tip = in.readLine();
                            // Title, joined message and tip are added as three consecutive
                            // elements, so readers of NoticeBoard.messages can take them in groups
                            // of three.
                            NoticeBoard.messages.addElement(title);
                            NoticeBoard.messages.addElement(message.toString());
                            NoticeBoard.messages.addElement(tip);
                            String categoryLine = in.readLine();
                            String itemsLine = in.readLine();
                            // Each name from the split item line is trimmed before being appended,
                            // so spaces around the separators are not kept.
                            for (String itemName : TextUtils.splitString(itemsLine, StringCodec.decode(new byte[] {(byte)constants[1], (byte)constants[41]}))) items.addElement(itemName.trim());
                            MainCanvas.activeForm = null;

                            try {
                                // A parse failure anywhere in this block goes to the inner catch,
                                // which shows an alert and leaves loaded true so the next pass
                                // retries.
                                String[] categories = TextUtils.splitString(categoryLine, StringCodec.decode(new byte[] {(byte)constants[1], (byte)constants[41]}));
                                // All five parallel arrays are sized to the category count, so
                                // each index i describes one category across them.
                                MainMidlet.keys = new String[categories.length];
                                MainMidlet.values = new String[categories.length];
                                MainMidlet.weights = new short[categories.length];
                                MainMidlet.kinds = new byte[categories.length];
                                MainMidlet.indexes = new int[categories.length];
                                for (int i = constants[1]; i < categories.length; ++i) {
                                    // Each category needs at least four parts, read at indexes 0,
                                    // 1, 2 and 3; fewer parts throw
                                    // ArrayIndexOutOfBoundsException, and a weight outside the
                                    // short range or a kind outside the byte range throws
                                    // NumberFormatException.
                                    String[] parts = TextUtils.splitString(categories[i].trim(), StringCodec.decode(new byte[] {(byte)constants[1], (byte)constants[42]}));
                                    MainMidlet.keys[i] = parts[constants[1]];
                                    MainMidlet.values[i] = parts[constants[2]];
                                    MainMidlet.weights[i] = Short.parseShort(parts[constants[4]]);
                                    MainMidlet.kinds[i] = Byte.parseByte(parts[constants[5]]);
                                    // The index starts as the category's own position.
                                    MainMidlet.indexes[i] = i;
                                }

                                // Runs only once every category has parsed, so the config is saved
                                // and the record stores are cleared only for a complete set of
                                // arrays.
                                MainMidlet.saveConfig();
                                RecordStoreSync.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.refresh();
                                // constants[1] is 0, so this sets loaded to false and ends the
                                // while loop after this pass.
                                loaded = (constants[1] != 0);
                            } catch (Exception ignored) {
                                MainCanvas.showAlert(StringCodec.decode(new byte[] {
                                    (byte)constants[1], (byte)constants[43],
                                    (byte)constants[0], (byte)constants[44],
                                    (byte)constants[1], (byte)constants[45],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[47],
                                    (byte)constants[1], (byte)constants[48],
                                    (byte)constants[1], (byte)constants[49],
                                    (byte)constants[1], (byte)constants[50],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[50],
                                    (byte)constants[1], (byte)constants[49],
                                    (byte)constants[1], (byte)constants[51],
                                    (byte)constants[1], (byte)constants[52],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[53],
                                    (byte)constants[1], (byte)constants[55],
                                    (byte)constants[1], (byte)constants[57],
                                    (byte)constants[1], (byte)constants[52],
                                    (byte)constants[1], (byte)constants[46],
                                    (byte)constants[1], (byte)constants[53],
                                    (byte)constants[1], (byte)constants[66],
                                    (byte)constants[1], (byte)constants[69],
                                    (byte)constants[1], (byte)constants[71],
                                    (byte)constants[1], (byte)constants[66],
                                    (byte)constants[1], (byte)constants[69]
                                }));
                            }
                        } else {
                            // A rejected status is followed by one line that is shown as the alert
                            // text.
                            MainCanvas.showAlert(in.readLine());
                        }
                    } catch (Throwable error) {
                        // The error is kept so that a failure while closing the socket in finally
                        // is attached to it as suppressed rather than replacing it.
                        primaryError = error;
                        throw error;
                    } finally {
                        if (socket != null) {
                            if (primaryError != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    primaryError.addSuppressed(closeError);
                                }
                            } else {
                                // With no earlier error, an exception from close propagates and is
                                // caught and reported by the handler below.
                                socket.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any Exception from connecting, reading or closing ends up here and is shown
                    // as an alert; loaded is unchanged, so the loop tries again.
                    e.printStackTrace();
                    MainCanvas.showAlert(StringCodec.decode(new byte[] {
                        (byte)constants[1], (byte)constants[74],
                        (byte)constants[1], (byte)constants[52],
                        (byte)constants[1], (byte)constants[75],
                        (byte)constants[1], (byte)constants[51],
                        (byte)constants[1], (byte)constants[76],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[1], (byte)constants[52],
                        (byte)constants[0], (byte)constants[78],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[79],
                        (byte)constants[0], (byte)constants[80],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[51],
                        (byte)constants[0], (byte)constants[81],
                        (byte)constants[1], (byte)constants[45],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[77],
                        (byte)constants[0], (byte)constants[82],
                        (byte)constants[1], (byte)constants[45],
                        (byte)constants[1], (byte)constants[46],
                        (byte)constants[1], (byte)constants[53],
                        (byte)constants[1], (byte)constants[66],
                        (byte)constants[1], (byte)constants[69],
                        (byte)constants[1], (byte)constants[71],
                        (byte)constants[1], (byte)constants[66],
                        (byte)constants[1], (byte)constants[69]
                    }));
                }
            } catch (Exception ignored) { /* empty */ }

            "".length();
            int n = "".length();
            // n is 0 and the left side evaluates to 576 (14 << 3 is 112, 70 << 3 is 560, and 112 ^
            // 560 is 576), so this return is never taken and only loaded ends the loop.
            if (((44 + 78 - 75 + 107 ^ 5 + 67 + 16 + 60) << "   ".length() ^ (0xED ^ 0xAB) << ((" ".length() << " ".length()) | " ".length())) == n) return;
        }

    }

    /**
     * Resets all shared state, including the constants table, so cinitclone must run again before
     * syncWithServer or any other use of the table.
     */
    public static void clears() {
        entries = null;
        scores = null;
        tags = null;
        titles = null;
        loaded = false;
        authenticated = false;
        items = null;
        sentHello = false;
        constants = null;
    }

    // lookup table for indexes, the port and the bytes of the encoded strings
    private static void initConstants() {
        // The table holds 84 entries; besides the string bytes it supplies the index values 0 to
        // 3, the boolean value 1 and the second argument passed to SocketConnector.open.
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    private static int[] constants;

    static {
        Static.regClass(151);
        // The table and the lists are rebuilt by the same routine that callers can run after
        // clears.
        cinitclone();
    }

    /**
     * Builds the constants table first and then gives each of the five SocketClient lists a new,
     * empty instance.
     */
    public static void cinitclone() {
        initConstants();
        entries = new SocketClient();
        titles = new SocketClient();
        scores = new SocketClient();
        tags = new SocketClient();
        items = new SocketClient();
    }
}
