package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds one server entry's fields; the static fields carry the sync state shared by every instance
 * and by runSyncLoop.
 */
public final class ServerConnection4 {
    public short serverId;
    public byte flags;
    public byte kind;
    public String host;
    public String label;
    public byte level;
    public short width;
    public short height;
    public boolean enabled;
    public static boolean synced;
    public static boolean authenticated;
    public static ServerResponses messages;
    public static boolean resetPending;
    private static int[] constants;

    public ServerConnection4(short serverId, byte flags, byte kind, String host, String label, byte level, short width, short height, boolean enabled) {
        this.serverId = serverId;
        this.flags = flags;
        this.kind = kind;
        this.host = host;
        this.label = label;
        this.level = level;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
    }

    /**
     * True when flags is in 0..15, since constants[0] is 15. Needs initStatics to have run,
     * otherwise constants is null.
     */
    public final boolean isActive() {
        return isNonNegative(this.flags) && isAtMost(this.flags, constants[0]) ? constants[1] != 0 : constants[2] != 0;
    }

    /**
     * True when flags is in 23..25, from constants[3] and constants[4].
     */
    public final boolean isVisible() {
        return isAtLeast(this.flags, constants[3]) && isAtMost(this.flags, constants[4]) ? constants[1] != 0 : constants[2] != 0;
    }

    /**
     * Repeats connect, exchange and parse passes while synced is true. A full successful item
     * parse clears synced and ends the loop. If synced is already false, no pass runs.
     */
    public static void runSyncLoop() {
        try {
            // Every continue comes back to this check, so only a cleared synced flag or an Error
            // ends the loop.
            while (!isZero(synced ? 1 : 0)) {
                try {
                    // The exit prompt is shown on each pass until the token has been sent once.
                    if (isZero(resetPending ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }

                    // Waits 3120 ms before every attempt, the first included, so attempts are at
                    // least 3.12 s apart.
                    Thread.sleep(3120L);
                    String address = StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[18], (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[24], (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[24], (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[33], (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[6]});
                    int port = constants[40];

                    try {
                        Throwable failure = null;

                        try {
                            Socket socket = SocketFactory.open(address, port);

                            try {
                                OutputStream output = socket.getOutputStream();
                                // Autoflush is on (constants[1] is 1), so println sends the token
                                // before readLine blocks for the reply. Without it both sides
                                // would wait.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                                InputStream input = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                                // The client token is sent until the server has accepted it once
                                if (isZero(authenticated ? 1 : 0)) {
                                    writer.println(LoginScreen2.clientHello);
                                    // Set right after the token is written, so later passes skip
                                    // the exit prompt even if the server rejects the token.
                                    resetPending = constants[1] != 0;
                                }

                                // A closed stream makes readLine return null. trim then throws,
                                // and the exception handler at the bottom of the pass shows its
                                // notice.
                                String response = reader.readLine().trim();
                                if (response.equals(StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[6]}))) {
                                    // authenticated is static and stays set, so later connections
                                    // skip sending the token.
                                    authenticated = constants[1] != 0;
                                } else {
                                    authenticated = constants[2] != 0;
                                }

                                if (isNonZero(authenticated ? 1 : 0)) {
                                    String title = reader.readLine();
                                    // A non-numeric count throws before any log entry or item
                                    // array is touched. A count of zero or less leaves the body
                                    // empty.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();

                                    for (int line = constants[2]; !isAtLeast(line, lineCount); ++line) {
                                        StringBuffer appended = body.append(reader.readLine());
                                        appended.append(StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[19]}));
                                    }

                                    String footer = reader.readLine();
                                    // Log entries and messages are added before the items are
                                    // parsed. If the item parse fails they stay, and the next
                                    // successful pass adds them again.
                                    GameScreen4.messages3.addElement(title);
                                    GameScreen4.messages3.addElement(body.toString());
                                    GameScreen4.messages3.addElement(footer);
                                    String itemData = reader.readLine();
                                    String messageData = reader.readLine();
                                    String[] messageParts = NetworkClient4.split(messageData, StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[41]}));

                                    for (int index = constants[2]; !isAtLeast(index, messageParts.length); ++index) {
                                        messages.addElement(messageParts[index].trim());
                                    }

                                    GameScreen3.activeDialog = null;

                                    try {
                                        String[] itemEntries = NetworkClient4.split(itemData, StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[41]}));
                                        // All five arrays are replaced before the loop fills them.
                                        // A failure partway leaves the later slots at their
                                        // default values, and saveData is not reached.
                                        GameMidlet.itemNames = new String[itemEntries.length];
                                        GameMidlet.itemValues = new String[itemEntries.length];
                                        GameMidlet.itemCodes = new short[itemEntries.length];
                                        GameMidlet.itemFlags = new byte[itemEntries.length];
                                        GameMidlet.itemIds = new int[itemEntries.length];

                                        for (int index = constants[2]; !isAtLeast(index, itemEntries.length); ++index) {
                                            String entry = itemEntries[index].trim();
                                            // Each entry needs at least four fields. Fewer throws
                                            // an index exception, which goes to the parse-error
                                            // notice.
                                            String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[42]}));
                                            GameMidlet.itemNames[index] = fields[constants[2]];
                                            GameMidlet.itemValues[index] = fields[constants[1]];
                                            // The weight must fit a short (-32768..32767) and the
                                            // type a byte (-128..127), or parsing throws.
                                            GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[7]]);
                                            GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[8]]);
                                            // ids keeps the entry's position in the server's list.
                                            GameMidlet.itemIds[index] = index;
                                        }

                                        GameMidlet.saveItems();
                                        RecordStoreSync.deleteAll();
                                        GameScreen3.initObjects();
                                        GameScreen3.mainMenu.enter();
                                        // constants[2] is 0, so this clears synced and the
                                        // continue below ends the loop.
                                        synced = constants[2] != 0;
                                    } catch (Exception parseError) {
                                        GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[43], (byte) constants[5], (byte) constants[44], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                                    }
                                } else {
                                    // On rejection the next line is taken as the server's
                                    // explanation and shown as-is.
                                    GameScreen3.showTimedNotice(reader.readLine());
                                }
                            } catch (Throwable error) {
                                // Closes the socket on the failing path, then rethrows the first
                                // error.
                                failure = error;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }

                                throw failure;
                            }

                            // Closes the socket on the normal path. An exception from close
                            // reaches the handler below as the primary failure.
                            if (isNotNull(socket)) {
                                socket.close();
                            }

                            continue;
                        } catch (Throwable caught) {
                            // A close failure after an earlier error is attached as suppressed, so
                            // the first cause is kept.
                            if (isNull(failure)) {
                                failure = caught;
                            } else if (isNotSame(failure, caught)) {
                                failure.addSuppressed(caught);
                            }

                            throw failure;
                        }
                    } catch (Exception connectionError) {
                        connectionError.printStackTrace();
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[52], (byte) constants[5], (byte) constants[78], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[79], (byte) constants[5], (byte) constants[80], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[51], (byte) constants[5], (byte) constants[81], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[5], (byte) constants[82], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                    }
                } catch (Exception ignored) {
                    continue;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Index 1 holds 1 and index 2 holds 0. The code uses them for true/false and as the first loop
     * index, so changing either flips the flags and shifts field positions.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 15;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 23;
        constants[4] = 25;
        constants[5] = 30;
        constants[6] = 49;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 50;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 51;
        constants[13] = 6;
        constants[14] = 7;
        constants[15] = 46;
        constants[16] = 8;
        constants[17] = 9;
        constants[18] = 53;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 54;
        constants[22] = 12;
        constants[23] = 13;
        constants[24] = 55;
        constants[25] = 14;
        constants[26] = 16;
        constants[27] = 17;
        constants[28] = 18;
        constants[29] = 19;
        constants[30] = 56;
        constants[31] = 20;
        constants[32] = 21;
        constants[33] = 57;
        constants[34] = 22;
        constants[35] = 24;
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

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    static {
        Static.regClass(16);
        initStatics();
    }

    /**
     * Runs once from the static initializer. Calling it again replaces the messages session and
     * refills the table.
     */
    public static void initStatics() {
        initConstants();
        messages = new ServerResponses();
    }

    /**
     * Leaves constants null, so isActive, isVisible and runSyncLoop throw until initStatics runs
     * again.
     */
    public static void clearState() {
        synced = false;
        authenticated = false;
        messages = null;
        resetPending = false;
        constants = null;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged and the method never
        // returns. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
