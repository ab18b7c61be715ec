/*
 * Polls a server over a line-based TCP exchange until it has downloaded and applied a catalogue of
 * entries. pollServer loops while the static loaded flag is true. Each pass waits, opens a socket,
 * sends the client token if not yet authenticated and reads a status line. On a match it reads
 * lobby messages, session names and entry records, fills the MainMidlet arrays, saves them and
 * refreshes the game screen, then clears loaded to end the loop. All state is static and shared;
 * the static initialiser must build constants before any constructor or pollServer reads it, and
 * clears() drops it again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession5 {

    /**
     * Loop flag for pollServer: the loop runs only while it is true, and this class sets it only
     * to false (after a full load, or in clears()).
     */
    public static boolean loaded;
    /**
     * Result of the last status-line comparison; while it is false, each pass sends the client
     * token before reading.
     */
    public static boolean authenticated;

    /**
     * Receives the trimmed session names of each successful response through addElement; nothing
     * here empties it between passes, so every success adds more names.
     */
    public static ServerSession4 entries;

    /**
     * Holds every literal value this class uses, by index; it is null until initConstants runs and
     * again after clears().
     */
    private static int[] constants;

    static {
        Static.regClass(85);
        // Runs at class load, so constants is filled before instance field initialisers or
        // pollServer index it.
        cinitclone();
    }

    /**
     * Rebuilds the table and a fresh entries container, restoring what clears() sets to null.
     */
    public static void cinitclone () {
        initConstants();
        entries = new ServerSession4();
    }

    /**
     * Set once the token has been sent; while it is false, each pass first shows the exit prompt.
     */
    public static boolean greeted;

    public int xOffset;
    public int yOffset;
    public int mode;
    public int slot;
    /**
     * constants[0] is 0, so a new instance starts with timeout 0; building one after clears()
     * fails because constants is then null.
     */
    public int timeout = constants[0];
    public int counter;

    public ServerSession5 () {
        // Both offsets come from constants[0], so the default position is (0, 0).
        xOffset = constants[0];
        yOffset = constants[0];
    }

    public ServerSession5 (int x, int y) {
        xOffset = x;
        yOffset = y;
    }

    // Reconnects every few seconds while the flag is set; it is cleared once a full response has been applied.
    public static void pollServer() {
        while (!isZero((loaded ? 1 : 0))) {
            try {
                if (isZero((greeted ? 1 : 0))) {
                    GameScreen3.showExitPrompt();
                }
                // The wait comes before every attempt, including the first; an interrupted sleep
                // lands in the outer catch and the loop simply tries again.
                Thread.sleep(3120L);
                // The host name is produced by StringDecoder.packChars from a byte array filled
                // from constants.
                String host = StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[3] });
                // constants[40] is 6666, the port used on every attempt.
                int port = constants[40];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeded or threw.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the token at once;
                    // otherwise it could sit in the buffer while readLine below waits for a reply.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    if (isZero((authenticated ? 1 : 0))) {
                        pw.println(MainMenuScreen.clientToken);
                        greeted = constants[2] != 0;
                    }
                    // If the server closes without a line, readLine returns null and trim throws,
                    // which the connection handler below reports.
                    String resp = br.readLine().trim();
                    // The reply must equal a short packChars string exactly after trimming; any
                    // other line means the server refused.
                    authenticated = resp.equals(StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[3] }));
                    if (isNonZero((authenticated ? 1 : 0))) {
                        String namesLine = br.readLine();
                        // A non-numeric count throws NumberFormatException; the overlay has not
                        // been reset yet, so the connection handler reports it.
                        int descCount = Integer.parseInt(br.readLine());
                        StringBuffer descBuf = new StringBuffer();
                        // With a count of 3, three lines are read and each is followed by the same
                        // packChars separator, giving one joined description string.
                        for (int idx = constants[0]; !isAtLeast(idx, descCount); idx++) {
                            descBuf.append(br.readLine()).append(StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[16] }));
                        }
                        String emptyLine = br.readLine();
                        // Three messages are added in a fixed order: the names line, the joined
                        // descriptions, then the line after them.
                        LobbyScreen.messages.addElement(namesLine);
                        LobbyScreen.messages.addElement(descBuf.toString());
                        LobbyScreen.messages.addElement(emptyLine);
                        String entryLines = br.readLine();
                        String objectLines = br.readLine();
                        // Session names arrive as one line split on the separator built from
                        // constants[41]; each piece is trimmed before it is stored.
                        String[] sessions = Dispatcher.splitString(objectLines, StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[41] }));
                        for (int idx = constants[0]; !isAtLeast(idx, sessions.length); idx++) {
                            entries.addElement(sessions[idx].trim());
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            String[] entryTokens = Dispatcher.splitString(entryLines, StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[41] }));
                            // All five arrays are replaced with the token count as length before
                            // parsing, so a failure part way leaves them partly filled.
                            MainMidlet.names = new String[entryTokens.length];
                            MainMidlet.descriptions = new String[entryTokens.length];
                            MainMidlet.weights = new short[entryTokens.length];
                            MainMidlet.types = new byte[entryTokens.length];
                            MainMidlet.ids = new int[entryTokens.length];
                            for (int idx = constants[0]; !isAtLeast(idx, entryTokens.length); idx++) {
                                String entry = entryTokens[idx].trim();
                                // Each entry is split again; with fields [n, d, 12, 3] it gets
                                // name n, description d, weight 12 and type 3. An entry with fewer
                                // than four fields, or a weight outside the short range such as
                                // 40000, throws to the catch below.
                                String[] fields = Dispatcher.splitString(entry, StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[42] }));
                                MainMidlet.names[idx] = fields[constants[0]];
                                MainMidlet.descriptions[idx] = fields[constants[2]];
                                MainMidlet.weights[idx] = Short.parseShort(fields[constants[4]]);
                                MainMidlet.types[idx] = Byte.parseByte(fields[constants[5]]);
                                // ids are just the position in this response, so they restart at 0
                                // on each load.
                                MainMidlet.ids[idx] = idx;
                            }
                            // The parsed data is saved before the records are cleared and the
                            // screen is rebuilt from it.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            // constants[0] is 0, so this sets loaded to false and the loop stops
                            // after this pass.
                            loaded = constants[0] != 0;
                        } catch (Exception ex) {
                            String errorMsg = StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] });
                            GameScreen3.showNotice(errorMsg);
                        }
                    } else {
                        // On refusal the server's next line is shown as the notice; authenticated
                        // stays false, so the next pass resends the token.
                        String noticeMsg = br.readLine();
                        GameScreen3.showNotice(noticeMsg);
                    }
                } catch (Exception connEx) {
                    // Network or protocol errors are printed and shown as a notice, then the loop
                    // carries on with the next attempt.
                    connEx.printStackTrace();
                    String errorDetail = StringDecoder.packChars(new byte[] { (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] });
                    GameScreen3.showNotice(errorDetail);
                }
            } catch (Exception ignored) {
                // an interrupted sleep or any other failure just starts the next attempt
            }
        }
    }

    private static void initConstants() {
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 30;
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

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * This is the end test of the index loops, so they run idx from 0 to n-1 and do nothing when n
     * is 0.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Resets every static field; after this, pollServer and both constructors fail on the null
     * constants until cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
