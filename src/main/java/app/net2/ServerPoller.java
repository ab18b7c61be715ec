/*
 * Runs a background polling loop that repeatedly connects to a fixed host and port and sends the
 * client id until the server's first reply line matches an expected token. On a match it reads a
 * subject, a counted block of body lines, an attachment line, and two item lines, all in one
 * exchange. The subject, body and attachment go to GameScreen4.messages3 and the item values go to
 * the shared items list. The item names are parsed into AppMain's parallel arrays, saved, and used
 * to refresh the screens. All state is static, so cinitclone (run from the static initializer)
 * must fill constants2 and items before pollServer runs, and clears undoes both.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerPoller {
    public int constants;
    public String host;
    public int clientId;
    /**
     * Guards the polling loop: pollServer keeps cycling while this is true and sets it false
     * itself once a full item load succeeds.
     */
    public static boolean loaded;
    /**
     * Holds whether the last reply matched the expected token; while it is false, every poll
     * resends the client id.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed value from the item-values line; each successful poll appends to it
     * and nothing in this class empties it.
     */
    public static SyncClient13 items;
    /**
     * Set true once the client id has been written; until then each poll first calls
     * GameScreen3.onPoll. Only clears sets it back to false.
     */
    public static boolean helloSent;
    static {
        // The static block runs before the constants2 declaration below, but that field has no
        // initializer, so the array that cinitclone stores survives class initialization.
        Static.regClass(165);
        cinitclone();
    }
    /**
     * Lookup table filled by initConstants; indices 1 and 2 hold 0 and 1 and serve as loop starts,
     * array indices and booleans throughout pollServer.
     */
    private static int[] constants2;
    /**
     * Blocks the calling thread until loaded turns false, so it must run on its own thread; it
     * returns at once if loaded is already false.
     */
    public static void pollServer() {
        while (loaded) {
            // The outer catch swallows everything, including an InterruptedException from the
            // sleep, so an interrupt does not stop the loop; only loaded does.
            try {
                if (!helloSent) {
                    GameScreen3.onPoll();
                }
                Thread.sleep(3120); // Wait 3 seconds between polls

                // The host is rebuilt from byte values in constants2 on every pass rather than
                // being stored as a literal.
                String address = StringCipher.bytesToString(new byte[]{
                        (byte) constants2[1], (byte) constants2[3], (byte) constants2[1], (byte) constants2[6],
                        (byte) constants2[1], (byte) constants2[9], (byte) constants2[1], (byte) constants2[12],
                        (byte) constants2[1], (byte) constants2[15], (byte) constants2[1], (byte) constants2[18],
                        (byte) constants2[1], (byte) constants2[21], (byte) constants2[1], (byte) constants2[12],
                        (byte) constants2[1], (byte) constants2[21], (byte) constants2[1], (byte) constants2[28],
                        (byte) constants2[1], (byte) constants2[31], (byte) constants2[1], (byte) constants2[12],
                        (byte) constants2[1], (byte) constants2[6], (byte) constants2[1], (byte) constants2[9],
                        (byte) constants2[1], (byte) constants2[3]});
                // constants2[40] is 6666, so every connection goes to port 6666.
                int port = constants2[40];
                try (Socket socket = SocketFactory.connect(address, port)) {
                    // constants2[2] is 1, so autoflush is on and each println is sent immediately.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants2[2] != 0);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    if (!authenticated) {
                        out.println(GameMenu.clientId);
                        // Evaluates to true, since constants2[2] is 1.
                        helloSent = constants2[2] != 0;
                    }

                    // If the server closes the stream before sending a line, readLine returns null
                    // and trim throws; the inner catch then shows its connection message.
                    String response = in.readLine();
                    authenticated = response.trim().equals(StringCipher.bytesToString(
                            new byte[]{(byte) constants2[1], (byte) constants2[3]}));

                    // A successful reply must follow a fixed line order: subject, line count, that
                    // many body lines, attachment, item names, item values. A short or malformed
                    // stream throws into the inner catch.
                    if (authenticated) {
                        String subject = in.readLine();

                        // A count of 0 or less skips the loop and leaves the body empty; a
                        // non-numeric line throws NumberFormatException.
                        int bodyLines = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();

                        // Starts at constants2[1], which is 0. Each body line is followed by a
                        // one-character separator, so three lines give three separators, including
                        // one after the last line.
                        for (int i = constants2[1]; i < bodyLines; i++) {
                            body.append(in.readLine()).append(StringCipher.bytesToString(
                                    new byte[]{(byte) constants2[1], (byte) constants2[16]}));
                        }

                        String attachment = in.readLine();

                        // The three entries are always added in this order, so consumers can read
                        // messages3 in groups of three.
                        GameScreen4.messages3.addElement(subject);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(attachment);

                        String itemNames = in.readLine();
                        String itemValues = in.readLine();

                        // The values line is split on a one-character separator built from
                        // constants2[41].
                        String[] values = CommandHandler.splitString(itemValues,
                                StringCipher.bytesToString(new byte[]{(byte) constants2[1], (byte) constants2[41]}));

                        for (int i = constants2[1]; i < values.length; i++) {
                            items.addElement(values[i].trim());
                        }

                        GameScreen3.pending = null;

                        try {
                            String[] names = CommandHandler.splitString(itemNames,
                                    StringCipher.bytesToString(new byte[]{(byte) constants2[1], (byte) constants2[41]}));
                            // All five AppMain arrays are replaced before parsing begins. If any
                            // entry fails to parse, they stay at this length with only the earlier
                            // slots filled.
                            AppMain.names = new String[names.length];
                            AppMain.values = new String[names.length];
                            AppMain.priorities = new short[names.length];
                            AppMain.flags = new byte[names.length];
                            AppMain.indices = new int[names.length];

                            // Each name entry is split on a second separator and must yield at
                            // least four fields. With constants2 at indices 1, 2, 4 and 5 being 0,
                            // 1, 2 and 3, fields 0 to 3 map to name, value, priority and flags.
                            for (int i = constants2[1]; i < names.length; i++) {
                                String item = names[i].trim();
                                String[] itemArr = CommandHandler.splitString(item,
                                        StringCipher.bytesToString(new byte[]{(byte) constants2[1], (byte) constants2[42]}));

                                AppMain.names[i] = itemArr[constants2[1]];
                                AppMain.values[i] = itemArr[constants2[2]];
                                // Priority must fit a short (-32768 to 32767) and flags a byte
                                // (-128 to 127); anything else throws and falls into the catch
                                // below.
                                AppMain.priorities[i] = Short.parseShort(itemArr[constants2[4]]);
                                AppMain.flags[i] = Byte.parseByte(itemArr[constants2[5]]);
                                // Each index starts as the entry's own position, 0 to length-1.
                                AppMain.indices[i] = i;
                            }

                            // Persists and refreshes only after every entry has parsed, so a bad
                            // entry skips the save and all four refresh calls.
                            AppMain.saveData();
                            Refresher.refresh();
                            GameScreen3.reload();
                            GameScreen3.menu.reload();
                            // constants2[1] is 0, so this sets loaded to false and ends the loop
                            // after one complete load.
                            loaded = constants2[1] != 0;
                        } catch (Exception ex) {
                            // Shows a fixed error string when item parsing or the save and refresh
                            // steps throw. The loop keeps running, so the next poll tries again.
                            String error = StringCipher.bytesToString(
                                    new byte[]{(byte) constants2[1], (byte) constants2[43], (byte) constants2[0], (byte) constants2[44],
                                               (byte) constants2[1], (byte) constants2[45], (byte) constants2[1], (byte) constants2[46],
                                               (byte) constants2[1], (byte) constants2[47], (byte) constants2[1], (byte) constants2[48],
                                               (byte) constants2[1], (byte) constants2[49], (byte) constants2[1], (byte) constants2[50],
                                               (byte) constants2[1], (byte) constants2[46], (byte) constants2[1], (byte) constants2[50],
                                               (byte) constants2[1], (byte) constants2[49], (byte) constants2[1], (byte) constants2[51],
                                               (byte) constants2[1], (byte) constants2[52], (byte) constants2[1], (byte) constants2[46],
                                               (byte) constants2[1], (byte) constants2[53], (byte) constants2[1], (byte) constants2[55],
                                               (byte) constants2[1], (byte) constants2[57], (byte) constants2[1], (byte) constants2[52],
                                               (byte) constants2[1], (byte) constants2[46], (byte) constants2[1], (byte) constants2[53],
                                               (byte) constants2[1], (byte) constants2[66], (byte) constants2[1], (byte) constants2[69],
                                               (byte) constants2[1], (byte) constants2[71], (byte) constants2[1], (byte) constants2[66],
                                               (byte) constants2[1], (byte) constants2[69]});
                            GameScreen3.showMessage(error);
                        }
                    } else {
                        // On a token mismatch the server is expected to send one explanatory line,
                        // which is shown as is.
                        GameScreen3.showMessage(in.readLine());
                    }

                } catch (Exception e) {
                    // Covers connect, read and protocol-order failures. It prints the trace, shows
                    // a fixed message, and lets the loop continue after the next sleep.
                    e.printStackTrace();
                    GameScreen3.showMessage(StringCipher.bytesToString(
                            new byte[]{(byte) constants2[1], (byte) constants2[74], (byte) constants2[1], (byte) constants2[52],
                                       (byte) constants2[1], (byte) constants2[75], (byte) constants2[1], (byte) constants2[51],
                                       (byte) constants2[1], (byte) constants2[76], (byte) constants2[1], (byte) constants2[46],
                                       (byte) constants2[1], (byte) constants2[77], (byte) constants2[1], (byte) constants2[52],
                                       (byte) constants2[0], (byte) constants2[78], (byte) constants2[1], (byte) constants2[46],
                                       (byte) constants2[1], (byte) constants2[79], (byte) constants2[0], (byte) constants2[80],
                                       (byte) constants2[1], (byte) constants2[77], (byte) constants2[1], (byte) constants2[46],
                                       (byte) constants2[1], (byte) constants2[51], (byte) constants2[0], (byte) constants2[81],
                                       (byte) constants2[1], (byte) constants2[45], (byte) constants2[1], (byte) constants2[46],
                                       (byte) constants2[1], (byte) constants2[77], (byte) constants2[0], (byte) constants2[82],
                                       (byte) constants2[1], (byte) constants2[45], (byte) constants2[1], (byte) constants2[46],
                                       (byte) constants2[1], (byte) constants2[53], (byte) constants2[1], (byte) constants2[66],
                                       (byte) constants2[1], (byte) constants2[69], (byte) constants2[1], (byte) constants2[71],
                                       (byte) constants2[1], (byte) constants2[66], (byte) constants2[1], (byte) constants2[69]}));
                }
            } catch (Exception e) {}
        }
    }
    /**
     * Builds the 84-entry table. Only some indices are read by pollServer: as byte values for
     * encoded strings, as 0 and 1 for indices and flags, and as the port.
     */
    private static void initConstants() {
        constants2 = new int[84];
        constants2[0] = 30;
        constants2[1] = 0;
        constants2[2] = 1;
        constants2[3] = 49;
        constants2[4] = 1 << 1;
        constants2[5] = 1 << 1 | 1;
        constants2[6] = 50;
        constants2[7] = 1 << 2;
        constants2[8] = 5;
        constants2[9] = 51;
        constants2[10] = 6;
        constants2[11] = 7;
        constants2[12] = 46;
        constants2[13] = 8;
        constants2[14] = 9;
        constants2[15] = 53;
        constants2[16] = 10;
        constants2[17] = 11;
        constants2[18] = 54;
        constants2[19] = 12;
        constants2[20] = 13;
        constants2[21] = 55;
        constants2[22] = 14;
        constants2[23] = 15;
        constants2[24] = 16;
        constants2[25] = 17;
        constants2[26] = 1 << 4 | 1 << 1;
        constants2[27] = 19;
        constants2[28] = 56;
        constants2[29] = 20;
        constants2[30] = 21;
        constants2[31] = 57;
        constants2[32] = 22;
        constants2[33] = 23;
        constants2[34] = 24;
        constants2[35] = 25;
        constants2[36] = 26;
        constants2[37] = 27;
        constants2[38] = 28;
        constants2[39] = 29;
        constants2[40] = 6666;
        constants2[41] = 44;
        constants2[42] = 58;
        constants2[43] = 76;
        constants2[44] = -41;
        constants2[45] = 105;
        constants2[46] = 32;
        constants2[47] = 108;
        constants2[48] = 111;
        constants2[49] = 97;
        constants2[50] = 100;
        constants2[51] = 110;
        constants2[52] = 104;
        constants2[53] = 115;
        constants2[54] = 31;
        constants2[55] = -31;
        constants2[56] = 33;
        constants2[57] = 99;
        constants2[58] = 34;
        constants2[59] = 1 << 5 | 1 << 1 | 1;
        constants2[60] = 36;
        constants2[61] = 37;
        constants2[62] = 38;
        constants2[63] = 39;
        constants2[64] = 40;
        constants2[65] = 1 << 5 | 1 << 3 | 1;
        constants2[66] = 101;
        constants2[67] = 42;
        constants2[68] = 43;
        constants2[69] = 114;
        constants2[70] = 45;
        constants2[71] = 118;
        constants2[72] = 47;
        constants2[73] = 48;
        constants2[74] = 75;
        constants2[75] = -12;
        constants2[76] = 103;
        constants2[77] = 116;
        constants2[78] = -61;
        constants2[79] = 107;
        constants2[80] = -65;
        constants2[81] = -47;
        constants2[82] = -37;
        constants2[83] = 52;
    }
    /**
     * Resets all static state and nulls constants2 and items. Setting loaded false stops a running
     * loop at its next check, and cinitclone must run again before polling can resume.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        items = null;
        helloSent = false;
        constants2 = null;
    }
    /**
     * Must run before pollServer, because pollServer reads constants2 and appends to items.
     */
    public static void cinitclone() {
        initConstants();
        items = new SyncClient13();
    }
}
