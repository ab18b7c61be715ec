package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Holds per-instance data in a Hashtable; everything else in the class is static and shared by all
 * instances.
 */
public final class NetworkPoller {
    public Hashtable table;
    public static boolean loaded;
    public static boolean authenticated;
    public static ServerResponses lines;
    public static boolean pendingHandshake;
    private static int[] v;

    /**
     * Compares the wrapped table with the argument, so an instance is never equal to another
     * NetworkPoller, only to a map with the same entries.
     */
    @Override
    public final boolean equals(Object b) {
        return this.table.equals(b);
    }
    
    public final Object get(final Object o) {
        return this.table.get(o);
    }
    
    /**
     * Hashtable throws NullPointerException for a null key or value, so callers must not pass null
     * here.
     */
    public final void put(final Object o, final Object o2) {
        this.table.put(o, o2);
    }
    
    // Polls the server for as long as the flag stays set; a successful load clears it.
    public static void connectLoop() {
        // Each pass opens a fresh socket, and try-with-resources closes it. The loop ends only
        // when loaded is cleared, which happens only after a full level list has been parsed and
        // stored.
        while (NetworkPoller.loaded) {
            try {
                // Once pendingHandshake is set, nothing in this loop clears it, so the server
                // error is no longer shown on later passes.
                if (!NetworkPoller.pendingHandshake) {
                    GameScreen3.showWaitTimed();
                }
                // An InterruptedException from sleep falls through to the empty outer catch and
                // the loop simply retries.
                Thread.sleep(3120L);
                // The host name is rebuilt on every pass from the constant table, so v must still
                // be filled; after clears() the lookup fails and the pass is silently skipped.
                final byte[] hostBytes = new byte[NetworkPoller.v[0]];
                hostBytes[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[2]] = (byte)NetworkPoller.v[3];
                hostBytes[NetworkPoller.v[4]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[5]] = (byte)NetworkPoller.v[6];
                hostBytes[NetworkPoller.v[7]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[8]] = (byte)NetworkPoller.v[9];
                hostBytes[NetworkPoller.v[10]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[11]] = (byte)NetworkPoller.v[12];
                hostBytes[NetworkPoller.v[13]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[14]] = (byte)NetworkPoller.v[15];
                hostBytes[NetworkPoller.v[16]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[17]] = (byte)NetworkPoller.v[18];
                hostBytes[NetworkPoller.v[19]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[20]] = (byte)NetworkPoller.v[21];
                hostBytes[NetworkPoller.v[22]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[23]] = (byte)NetworkPoller.v[12];
                hostBytes[NetworkPoller.v[24]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[25]] = (byte)NetworkPoller.v[21];
                hostBytes[NetworkPoller.v[26]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[27]] = (byte)NetworkPoller.v[28];
                hostBytes[NetworkPoller.v[29]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[30]] = (byte)NetworkPoller.v[31];
                hostBytes[NetworkPoller.v[32]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[33]] = (byte)NetworkPoller.v[12];
                hostBytes[NetworkPoller.v[34]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[35]] = (byte)NetworkPoller.v[6];
                hostBytes[NetworkPoller.v[36]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[37]] = (byte)NetworkPoller.v[9];
                hostBytes[NetworkPoller.v[38]] = (byte)NetworkPoller.v[1];
                hostBytes[NetworkPoller.v[39]] = (byte)NetworkPoller.v[3];
                final String host = StringCipher.bytesToString(hostBytes);
                final int port = NetworkPoller.v[40];
                // Any exception inside this block lands in the catch below, which shows a warning
                // and lets the loop try again.
                try (final Socket socket = SocketFactory.open(host, port)) {
                    final OutputStream os = socket.getOutputStream();
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), NetworkPoller.v[2] != 0);
                    final InputStream is = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The client id is sent only while not authenticated; authenticated is
                    // reassigned from every reply, so a rejected reply makes the next pass send
                    // the id again.
                    if (!NetworkPoller.authenticated) {
                        out.println(LoginScreen2.clientHello);
                        // v[2] is " ".length(), which is 1, so this sets the flag to true.
                        NetworkPoller.pendingHandshake = (NetworkPoller.v[2] != 0);
                    }
                    // readLine returns null when the server closes without a line, and trim then
                    // throws NullPointerException, which the outer catch reports.
                    final String line = in.readLine();
                    final String trimmed = line.trim();
                    final byte[] successToken = new byte[NetworkPoller.v[4]];
                    successToken[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                    successToken[NetworkPoller.v[2]] = (byte)NetworkPoller.v[3];
                    // The reply must equal the token after trimming, so leading or trailing
                    // whitespace from the server is tolerated.
                    NetworkPoller.authenticated = trimmed.equals(StringCipher.bytesToString(successToken));
                    if (NetworkPoller.authenticated) {
                        // The reply order is fixed: title, line count, that many message lines,
                        // note, level data, line data. Reading them in another order would
                        // misparse every later field.
                        final String title = in.readLine();
                        // A count that is not a decimal integer throws NumberFormatException
                        // outside the inner try, so it shows the generic warning, not the level
                        // warning.
                        final int numLines = Integer.parseInt(in.readLine());
                        final StringBuffer message = new StringBuffer();
                        // One separator follows every line read, including the last, so a
                        // non-empty message always ends with one. A count not above the start
                        // index reads no lines and stores an empty string.
                        for (int i = NetworkPoller.v[1]; i < numLines; ++i) {
                            message.append(in.readLine());
                            final byte[] separator = new byte[NetworkPoller.v[4]];
                            separator[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                            separator[NetworkPoller.v[2]] = (byte)NetworkPoller.v[16];
                            message.append(StringCipher.bytesToString(separator));
                        }
                        final String note = in.readLine();
                        // Title, message and note are appended together as three consecutive
                        // entries on each successful pass.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(message.toString());
                        GameScreen4.messages3.addElement(note);
                        final String levelsData = in.readLine();
                        final String linesData = in.readLine();
                        final byte[] listDelimiter = new byte[NetworkPoller.v[4]];
                        listDelimiter[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                        listDelimiter[NetworkPoller.v[2]] = (byte)NetworkPoller.v[41];
                        // Line data and level data are split with delimiters built from the same
                        // entries, so both lists use the same separator.
                        final String[] splittedLines = NetworkClient4.split(linesData, StringCipher.bytesToString(listDelimiter));
                        for (int j = NetworkPoller.v[1]; j < splittedLines.length; ++j) {
                            // Entries are appended, never replaced, so each successful pass adds
                            // to whatever an earlier pass stored.
                            NetworkPoller.lines.addElement(splittedLines[j].trim());
                        }
                        // The menu is dropped before the level data is parsed, so it stays null
                        // even if parsing fails below.
                        GameScreen3.activeDialog = null;
                        try {
                            final byte[] levelDelimiter = new byte[NetworkPoller.v[4]];
                            levelDelimiter[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                            levelDelimiter[NetworkPoller.v[2]] = (byte)NetworkPoller.v[41];
                            final String[] sublevels = NetworkClient4.split(levelsData, StringCipher.bytesToString(levelDelimiter));
                            // All five arrays are replaced before filling. If a record fails part
                            // way, they are left partly filled, and none of the steps after the
                            // loop run.
                            GameMidlet.itemNames = new String[sublevels.length];
                            GameMidlet.itemValues = new String[sublevels.length];
                            GameMidlet.itemCodes = new short[sublevels.length];
                            GameMidlet.itemFlags = new byte[sublevels.length];
                            GameMidlet.itemIds = new int[sublevels.length];
                            for (int k = NetworkPoller.v[1]; k < sublevels.length; ++k) {
                                final String lvl = sublevels[k].trim();
                                final byte[] fieldDelimiter = new byte[NetworkPoller.v[4]];
                                fieldDelimiter[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                                fieldDelimiter[NetworkPoller.v[2]] = (byte)NetworkPoller.v[42];
                                // The field separator comes from a different table entry than the
                                // list separator.
                                final String[] fields = NetworkClient4.split(lvl, StringCipher.bytesToString(fieldDelimiter));
                                GameMidlet.itemNames[k] = fields[NetworkPoller.v[1]];
                                GameMidlet.itemValues[k] = fields[NetworkPoller.v[2]];
                                // Short.parseShort and Byte.parseByte throw NumberFormatException
                                // outside -32768..32767 and -128..127 respectively. A record with
                                // too few fields throws ArrayIndexOutOfBoundsException; both reach
                                // the catch below.
                                GameMidlet.itemCodes[k] = Short.parseShort(fields[NetworkPoller.v[4]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[NetworkPoller.v[5]]);
                                // The index array starts as the identity mapping, so entry k
                                // points to record k.
                                GameMidlet.itemIds[k] = k;
                            }
                            // These steps run only after every record parsed, so the stored items
                            // always come from a complete, consistent set of arrays.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // Reached only when every step above succeeded; this is the single
                            // place that can end the loop.
                            NetworkPoller.loaded = (NetworkPoller.v[1] != 0);
                        }
                        catch (Exception e2) {
                            final byte[] msg = new byte[NetworkPoller.v[6]];
                            msg[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[2]] = (byte)NetworkPoller.v[43];
                            msg[NetworkPoller.v[4]] = (byte)NetworkPoller.v[0];
                            msg[NetworkPoller.v[5]] = (byte)NetworkPoller.v[44];
                            msg[NetworkPoller.v[7]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[8]] = (byte)NetworkPoller.v[45];
                            msg[NetworkPoller.v[10]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[11]] = (byte)NetworkPoller.v[46];
                            msg[NetworkPoller.v[13]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[14]] = (byte)NetworkPoller.v[47];
                            msg[NetworkPoller.v[16]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[17]] = (byte)NetworkPoller.v[48];
                            msg[NetworkPoller.v[19]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[20]] = (byte)NetworkPoller.v[49];
                            msg[NetworkPoller.v[22]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[23]] = (byte)NetworkPoller.v[50];
                            msg[NetworkPoller.v[24]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[25]] = (byte)NetworkPoller.v[46];
                            msg[NetworkPoller.v[26]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[27]] = (byte)NetworkPoller.v[50];
                            msg[NetworkPoller.v[29]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[30]] = (byte)NetworkPoller.v[49];
                            msg[NetworkPoller.v[32]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[33]] = (byte)NetworkPoller.v[51];
                            msg[NetworkPoller.v[34]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[35]] = (byte)NetworkPoller.v[52];
                            msg[NetworkPoller.v[36]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[37]] = (byte)NetworkPoller.v[46];
                            msg[NetworkPoller.v[38]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[39]] = (byte)NetworkPoller.v[53];
                            msg[NetworkPoller.v[0]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[54]] = (byte)NetworkPoller.v[55];
                            msg[NetworkPoller.v[46]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[56]] = (byte)NetworkPoller.v[57];
                            msg[NetworkPoller.v[58]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[59]] = (byte)NetworkPoller.v[52];
                            msg[NetworkPoller.v[60]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[61]] = (byte)NetworkPoller.v[46];
                            msg[NetworkPoller.v[62]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[63]] = (byte)NetworkPoller.v[53];
                            msg[NetworkPoller.v[64]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[65]] = (byte)NetworkPoller.v[66];
                            msg[NetworkPoller.v[67]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[68]] = (byte)NetworkPoller.v[69];
                            msg[NetworkPoller.v[41]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[70]] = (byte)NetworkPoller.v[71];
                            msg[NetworkPoller.v[12]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[72]] = (byte)NetworkPoller.v[66];
                            msg[NetworkPoller.v[73]] = (byte)NetworkPoller.v[1];
                            msg[NetworkPoller.v[3]] = (byte)NetworkPoller.v[69];
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(msg));
                        }
                    }
                    else {
                        // The server's second line is shown as-is on rejection; if it is missing,
                        // the warning receives null.
                        GameScreen3.showTimedMessage(in.readLine());
                    }
                }
                catch (Exception e) {
                    // The stack trace is printed before the fixed warning, so the cause stays
                    // visible in the console while the user sees a generic message.
                    e.printStackTrace();
                    final byte[] msg2 = new byte[NetworkPoller.v[28]];
                    msg2[NetworkPoller.v[1]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[2]] = (byte)NetworkPoller.v[74];
                    msg2[NetworkPoller.v[4]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[5]] = (byte)NetworkPoller.v[52];
                    msg2[NetworkPoller.v[7]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[8]] = (byte)NetworkPoller.v[75];
                    msg2[NetworkPoller.v[10]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[11]] = (byte)NetworkPoller.v[51];
                    msg2[NetworkPoller.v[13]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[14]] = (byte)NetworkPoller.v[76];
                    msg2[NetworkPoller.v[16]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[17]] = (byte)NetworkPoller.v[46];
                    msg2[NetworkPoller.v[19]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[20]] = (byte)NetworkPoller.v[77];
                    msg2[NetworkPoller.v[22]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[23]] = (byte)NetworkPoller.v[52];
                    msg2[NetworkPoller.v[24]] = (byte)NetworkPoller.v[0];
                    msg2[NetworkPoller.v[25]] = (byte)NetworkPoller.v[78];
                    msg2[NetworkPoller.v[26]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[27]] = (byte)NetworkPoller.v[46];
                    msg2[NetworkPoller.v[29]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[30]] = (byte)NetworkPoller.v[79];
                    msg2[NetworkPoller.v[32]] = (byte)NetworkPoller.v[0];
                    msg2[NetworkPoller.v[33]] = (byte)NetworkPoller.v[80];
                    msg2[NetworkPoller.v[34]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[35]] = (byte)NetworkPoller.v[77];
                    msg2[NetworkPoller.v[36]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[37]] = (byte)NetworkPoller.v[46];
                    msg2[NetworkPoller.v[38]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[39]] = (byte)NetworkPoller.v[51];
                    msg2[NetworkPoller.v[0]] = (byte)NetworkPoller.v[0];
                    msg2[NetworkPoller.v[54]] = (byte)NetworkPoller.v[81];
                    msg2[NetworkPoller.v[46]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[56]] = (byte)NetworkPoller.v[45];
                    msg2[NetworkPoller.v[58]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[59]] = (byte)NetworkPoller.v[46];
                    msg2[NetworkPoller.v[60]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[61]] = (byte)NetworkPoller.v[77];
                    msg2[NetworkPoller.v[62]] = (byte)NetworkPoller.v[0];
                    msg2[NetworkPoller.v[63]] = (byte)NetworkPoller.v[82];
                    msg2[NetworkPoller.v[64]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[65]] = (byte)NetworkPoller.v[45];
                    msg2[NetworkPoller.v[67]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[68]] = (byte)NetworkPoller.v[46];
                    msg2[NetworkPoller.v[41]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[70]] = (byte)NetworkPoller.v[53];
                    msg2[NetworkPoller.v[12]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[72]] = (byte)NetworkPoller.v[66];
                    msg2[NetworkPoller.v[73]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[3]] = (byte)NetworkPoller.v[69];
                    msg2[NetworkPoller.v[6]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[9]] = (byte)NetworkPoller.v[71];
                    msg2[NetworkPoller.v[83]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[15]] = (byte)NetworkPoller.v[66];
                    msg2[NetworkPoller.v[18]] = (byte)NetworkPoller.v[1];
                    msg2[NetworkPoller.v[21]] = (byte)NetworkPoller.v[69];
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(msg2));
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Fills the constant table used for host, port, tokens, delimiters and messages. Every index
     * read anywhere in the class must stay below the length of 84 set here.
     */
    private static void initConstants() {
        v = new int[84];
        // Each entry is computed at class initialisation; changing one changes every array size,
        // index or byte that reads it.
        NetworkPoller.v[0] = (0x1c ^ 0x13) << " ".length();
        NetworkPoller.v[1] = ((0xb0 ^ 0xab) << (" ".length() << " ".length()) ^ (0x49 ^ 0x30))
                << (" ".length() << " ".length()) & (((0x7f ^ 0x5e) << (" ".length() << " ".length())
                ^ 52 + 104 - 134 + 123) << (" ".length() << " ".length()) ^ -" ".length());
        NetworkPoller.v[2] = " ".length();
        NetworkPoller.v[3] = 0x34 ^ 5;
        NetworkPoller.v[4] = " ".length() << " ".length();
        NetworkPoller.v[5] = "   ".length();
        NetworkPoller.v[6] = (0x27 ^ 0x7c ^ (0xab ^ 0x8a) << " ".length()) << " ".length();
        NetworkPoller.v[7] = " ".length() << (" ".length() << " ".length());
        NetworkPoller.v[8] = 0x35 ^ 0x30;
        NetworkPoller.v[9] = (0x89 ^ 0x9c) << (" ".length() << " ".length()) ^ (4 ^ 0x63);
        NetworkPoller.v[10] = "   ".length() << " ".length();
        NetworkPoller.v[11] = (0x13 ^ 0x2c) << " ".length() ^ (0x5f ^ 0x26);
        NetworkPoller.v[12] = ((6 ^ 0x25) << " ".length() ^ (0xc7 ^ 0x96)) << " ".length();
        NetworkPoller.v[13] = " ".length() << "   ".length();
        NetworkPoller.v[14] = 0x6d ^ 0x64;
        NetworkPoller.v[15] = 0x8d ^ 0xb8;
        NetworkPoller.v[16] = ((0xc0 ^ 0x9f) << " ".length() ^ 147 + 117 - 167 + 90) << " ".length();
        NetworkPoller.v[17] = 79 + 17 - -43 + 30 ^ (0x1c ^ 0x4d) << " ".length();
        NetworkPoller.v[18] = (0x10 ^ 0xb) << " ".length();
        NetworkPoller.v[19] = "   ".length() << (" ".length() << " ".length());
        NetworkPoller.v[20] = (0x68 ^ 0x43) << (" ".length() << " ".length()) ^ 34 + 102 - 67 + 92;
        NetworkPoller.v[21] = (0x54 ^ 5) << " ".length() ^ 6 + 25 - -66 + 52;
        NetworkPoller.v[22] = (0x87 ^ 0x80) << " ".length();
        NetworkPoller.v[23] = 0xcf ^ 0xc0;
        NetworkPoller.v[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.v[25] = (0xed ^ 0xba) << " ".length() ^ 117 + 79 - 79 + 74;
        NetworkPoller.v[26] = ((0x23 ^ 0x26) << " ".length() ^ "   ".length()) << " ".length();
        NetworkPoller.v[27] = 0x32 ^ 0x21;
        NetworkPoller.v[28] = (0x69 ^ 0x6e) << "   ".length();
        NetworkPoller.v[29] = (0x32 ^ 0x1f ^ (0x35 ^ 0x30) << "   ".length()) << (" ".length() << " ".length());
        NetworkPoller.v[30] = (0x82 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x5b ^ 0x32);
        NetworkPoller.v[31] = 0x42 ^ 0x7b;
        NetworkPoller.v[32] = ("   ".length() << (" ".length() << " ".length()) ^ (0xb6 ^ 0xb1)) << " ".length();
        NetworkPoller.v[33] = 0x3e ^ 0x29;
        NetworkPoller.v[34] = "   ".length() << "   ".length();
        NetworkPoller.v[35] = 0x97 ^ 0x8e;
        NetworkPoller.v[36] = (82 + 148 - 73 + 2 ^ (0x15 ^ 0x5c) << " ".length()) << " ".length();
        NetworkPoller.v[37] = 0xa8 ^ 0x83 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.v[38] = (0x1c ^ 0x1b) << (" ".length() << " ".length());
        NetworkPoller.v[39] = 0x26 ^ 0x3b;
        NetworkPoller.v[40] = 2937 + 2620 - 4147 + 1923 << " ".length();
        NetworkPoller.v[41] = (" ".length() << (" ".length() << " ".length()) ^ (0xb1 ^ 0xbe))
                << (" ".length() << " ".length());
        NetworkPoller.v[42] = (14 + 81 - 7 + 87 ^ (0x1c ^ 0x45) << " ".length()) << " ".length();
        NetworkPoller.v[43] = (0xa ^ 0x61 ^ (0x51 ^ 0x5e) << "   ".length()) << (" ".length() << " ".length());
        NetworkPoller.v[44] = -(0x57 ^ 0x7e);
        NetworkPoller.v[45] = 0xa8 ^ 0xc1;
        NetworkPoller.v[46] = " ".length() << (0x1e ^ 0x1b);
        NetworkPoller.v[47] = ((0x81 ^ 0x84) << (0x9e ^ 0x9b) ^ 170 + 63 - 60 + 14) << (" ".length() << " ".length());
        NetworkPoller.v[48] = 0x45 ^ 0x2a;
        NetworkPoller.v[49] = 0x54 ^ 0x65 ^ (0x67 ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.v[50] = ((0xa9 ^ 0x84) << " ".length() ^ (0x7e ^ 0x3d)) << (" ".length() << " ".length());
        NetworkPoller.v[51] = ((0xc2 ^ 0xc7) << " ".length() ^ (0x85 ^ 0xb8)) << " ".length();
        NetworkPoller.v[52] = (1 + 13 - -114 + 55 ^ (0x18 ^ 0x45) << " ".length()) << "   ".length();
        NetworkPoller.v[53] = 0x5f ^ 0x2c;
        NetworkPoller.v[54] = 0x3d ^ 0x22;
        NetworkPoller.v[55] = -(0x12 ^ 0xd);
        NetworkPoller.v[56] = 0x43 ^ 0x62;
        NetworkPoller.v[57] = 0xfb ^ 0x98;
        NetworkPoller.v[58] = (" ".length() << "   ".length() ^ (0x4f ^ 0x56)) << " ".length();
        NetworkPoller.v[59] = (0x6a ^ 0x33) << " ".length() ^ 54 + 15 - 25 + 101;
        NetworkPoller.v[60] = (0x61 ^ 0x68) << (" ".length() << " ".length());
        NetworkPoller.v[61] = (0x84 ^ 0x81) << " ".length() ^ (0x8e ^ 0xa1);
        NetworkPoller.v[62] = (2 ^ 0x11) << " ".length();
        NetworkPoller.v[63] = 0x8b ^ 0xac;
        NetworkPoller.v[64] = ((0xb1 ^ 0xa0) << "   ".length() ^ 119 + 85 - 168 + 105) << "   ".length();
        NetworkPoller.v[65] = (0x5d ^ 0x52) << "   ".length() ^ (0x79 ^ 0x28);
        NetworkPoller.v[66] = 85 + 141 - 134 + 75 ^ (0xfe ^ 0x9f) << " ".length();
        NetworkPoller.v[67] = (0xf0 ^ 0x83 ^ (0x8f ^ 0xbc) << " ".length()) << " ".length();
        NetworkPoller.v[68] = 17 + 15 - -38 + 91 ^ (0x55 ^ 0x10) << " ".length();
        NetworkPoller.v[69] = (152 + 158 - 293 + 156 ^ (0xa9 ^ 0x8c) << (" ".length() << " ".length())) << " ".length();
        NetworkPoller.v[70] = 0x81 ^ 0xac;
        NetworkPoller.v[71] = (0x43 ^ 0x78) << " ".length();
        NetworkPoller.v[72] = (0x92 ^ 0x99) << (" ".length() << " ".length()) ^ "   ".length();
        NetworkPoller.v[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.v[74] = 0x5f ^ 0x42 ^ (0x5f ^ 0x74) << " ".length();
        NetworkPoller.v[75] = -((0xfa ^ 0xa9) << " ".length() ^ (0xca ^ 0x9f) << " ".length());
        NetworkPoller.v[76] = 0xe0 ^ 0x87;
        NetworkPoller.v[77] = ((0x75 ^ 0x62) << " ".length() ^ (0x6f ^ 0x5c)) << (" ".length() << " ".length());
        NetworkPoller.v[78] = -(0x67 ^ 0x5a);
        NetworkPoller.v[79] = (0xba ^ 0x93) << " ".length() ^ (0xad ^ 0x94);
        NetworkPoller.v[80] = -(0x65 ^ 0x24);
        NetworkPoller.v[81] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ (0x8f ^ 0xbc));
        NetworkPoller.v[82] = -((0x27 ^ 0x54) << " ".length() ^ 163 + 87 - 58 + 3);
        NetworkPoller.v[83] = (3 ^ 0xe) << (" ".length() << " ".length());
    }
    
    /**
     * Resets all static state. v becomes null, so cinitclone must run again before connectLoop or
     * any table lookup is used.
     */
    public static void clears() {
        NetworkPoller.loaded = false;
        NetworkPoller.authenticated = false;
        NetworkPoller.lines = null;
        NetworkPoller.pendingHandshake = false;
        NetworkPoller.v = null;
    }
    
    /**
     * Rebuilds the constants and starts an empty line store; this is the same setup the static
     * initialiser performs.
     */
    public static void cinitclone() {
        initConstants();
        NetworkPoller.lines = new ServerResponses();
    }
    
    static {
        Static.regClass(142);
        // Runs at class load, so v and lines are ready before any static method is called.
        cinitclone();
    }
    
    public NetworkPoller() {
        // Each instance gets its own empty table; the static state is not touched.
        this.table = new Hashtable();
    }
}
