/*
 * Runs a retrying network sync: each pass connects to a server, optionally sends a handshake, and
 * reads a status line. On the expected status it also reads a response block, a line of pending
 * entries and an item table, installs the table into GameMidlet and opens the main menu. All state
 * lives in static fields: done, authenticated and greeted carry over between passes, pending
 * collects entries, and constants supplies the indices, flags and byte values that runSession
 * reads. cinitclone runs from the static initializer to fill constants before any call, and clears
 * empties every static field, constants included.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient10 {
    /**
     * runSession loops only while this is true, so it must be set before the call; from its
     * initial false value the loop body never runs.
     */
    public static boolean done = false;
    /**
     * Kept across passes, so once the status has matched, later passes skip writing the handshake
     * line.
     */
    public static boolean authenticated;
    /**
     * Created by cinitclone and only appended to by runSession; entries from each pass that
     * reaches the parsing step pile up, since nothing here removes them.
     */
    public static ServerResponses pending;
    /**
     * Each pass shows the quit prompt first until this becomes true after the first handshake is
     * written.
     */
    public static boolean greeted;
    public String label;
    public int priority;
    public Session[] records;

    static {
        Static.regClass(157);
        // Runs after regClass, so constants and pending exist before any method of the class is
        // called.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        pending = new ServerResponses();
    }

    /**
     * Each pass sleeps, opens a fresh socket and handles one exchange. The expected line order is
     * status, response code, a count n, n body lines, footer, item table line, then pending
     * entries line. Any exception leaves done unchanged, so the loop repeats.
     */
    public static void runSession() {
        // Polls while the flag is set; it is cleared once the item table has been loaded.
        while (!isZero(done ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    GameCanvas.showQuitPrompt();
                }

                // The 3120 ms delay comes before every attempt, including the first; an interrupt
                // falls to the outermost catch and simply starts the next pass.
                Thread.sleep(3120L);
                String host = StringDecoder.bytesToString(
                        new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});

                // try-with-resources closes the socket after each pass, whether it succeeds or
                // throws; constants[40] is 6666.
                try (Socket socket = SocketFactory.create(host, constants[40])) {
                    OutputStream output = socket.getOutputStream();
                    // Autoflush is on because constants[2] is 1, so println sends the handshake at
                    // once without an explicit flush.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8),
                            constants[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(MainScreen.handshakeText);
                        greeted = constants[2] != 0;
                    }

                    // A closed stream returns null here and trim then throws, which reaches the
                    // catch that shows the connection error.
                    String response = in.readLine().trim();
                    // Stored in the static flag, so a status that does not match makes the next
                    // pass send the handshake again.
                    authenticated = response.equals(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String responseCode = in.readLine();
                        // A non-numeric count throws NumberFormatException and goes to the outer
                        // catch; a count of zero or less leaves the body empty.
                        int lines = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();

                        // Starts at constants[1], which is 0, and runs while i < lines; each line
                        // gets the same separator appended, so 3 lines give 3 separators.
                        for (int i = constants[1]; !isAtLeast(i, lines); i++) {
                            body.append(in.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                        }

                        String footer = in.readLine();
                        // Three entries are appended in fixed order: the code, the joined body,
                        // then the footer.
                        SplashScreen.responseLines.addElement(responseCode);
                        SplashScreen.responseLines.addElement(body.toString());
                        SplashScreen.responseLines.addElement(footer);

                        // The table line is read before the pending line but parsed after it, so
                        // pending entries are stored even when the table later proves malformed.
                        String levelField = in.readLine();
                        String itemField = in.readLine();
                        String[] itemTokens = CommandDispatcher.splitString(itemField, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));

                        for (int i = constants[1]; !isAtLeast(i, itemTokens.length); i++) {
                            pending.addElement(itemTokens[i].trim());
                        }

                        GameCanvas.activeMenu = null;

                        try {
                            // Each token becomes one item; all five arrays get the same length, so
                            // index i names one item across all of them.
                            String[] headerTokens = CommandDispatcher.splitString(levelField, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                            GameMidlet.itemNames = new String[headerTokens.length];
                            GameMidlet.itemValues = new String[headerTokens.length];
                            GameMidlet.itemCodes = new short[headerTokens.length];
                            GameMidlet.itemFlags = new byte[headerTokens.length];
                            GameMidlet.itemIds = new int[headerTokens.length];

                            for (int i = constants[1]; !isAtLeast(i, headerTokens.length); i++) {
                                // Each token must split into at least four fields: name, value,
                                // code and flag at indices 0, 1, 2 and 3 (constants[1], [2], [4],
                                // [5]). Too few fields, a code outside short range or a flag
                                // outside byte range throws and lands in the catch below.
                                String[] parts = CommandDispatcher.splitString(headerTokens[i].trim(), StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                GameMidlet.itemNames[i] = parts[constants[1]];
                                GameMidlet.itemValues[i] = parts[constants[2]];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[constants[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[constants[5]]);
                                // The id is just the position, so the third item gets id 2.
                                GameMidlet.itemIds[i] = i;
                            }

                            // Runs after all arrays are filled, and before deleteAllRecords and
                            // initScreens, so the screens are built from the new table.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.open();
                            // constants[1] is 0, so this sets done to false and the loop ends
                            // after this pass.
                            done = constants[1] != 0;
                        } catch (Exception exception) {
                            GameCanvas.showError(
                                    StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]})
                            );
                        }
                    } else {
                        // When the status does not match, the next line from the server is shown
                        // as the error text.
                        GameCanvas.showError(in.readLine());
                    }
                } catch (Exception exception) {
                    // Handles connection, I/O and format failures outside the table parse; done is
                    // untouched, so the next pass retries.
                    exception.printStackTrace();
                    GameCanvas.showError(
                            StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]})
                    );
                }
            } catch (Exception exception) {
                // Any other failure just starts the next attempt.
                continue;
            }
        }
    }

    /**
     * Fills the 84-entry table read by runSession. For example, constants[1] = 0 is the start
     * index of each loop, and constants[2] = 1 becomes true where it is compared with 0, as in the
     * autoflush and greeted assignments.
     */
    private static void initConstants() {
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

    /**
     * Loops call !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int[] constants;

    /**
     * Resets every static field. Because constants becomes null, cinitclone must run again before
     * runSession; otherwise the first constants lookup there throws NullPointerException, which
     * the outermost catch handles.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        pending = null;
        greeted = false;
        constants = null;
    }

}
