package app.net3;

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
public final class ServerConnection4 {
    public Hashtable table;
    public static boolean loaded;
    public static boolean authenticated;
    public static SessionStore lines;
    public static boolean pendingHandshake;
    private static int[] v;

    /**
     * Compares the wrapped table with the argument, so an instance is never equal to another
     * ServerConnection4, only to a map with the same entries.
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
        while (ServerConnection4.loaded) {
            try {
                // Once pendingHandshake is set, nothing in this loop clears it, so the server
                // error is no longer shown on later passes.
                if (!ServerConnection4.pendingHandshake) {
                    GameCanvas.showServerError();
                }
                // An InterruptedException from sleep falls through to the empty outer catch and
                // the loop simply retries.
                Thread.sleep(3120L);
                // The host name is rebuilt on every pass from the constant table, so v must still
                // be filled; after clears() the lookup fails and the pass is silently skipped.
                final byte[] hostBytes = new byte[ServerConnection4.v[0]];
                hostBytes[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[2]] = (byte)ServerConnection4.v[3];
                hostBytes[ServerConnection4.v[4]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[5]] = (byte)ServerConnection4.v[6];
                hostBytes[ServerConnection4.v[7]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[8]] = (byte)ServerConnection4.v[9];
                hostBytes[ServerConnection4.v[10]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[11]] = (byte)ServerConnection4.v[12];
                hostBytes[ServerConnection4.v[13]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[14]] = (byte)ServerConnection4.v[15];
                hostBytes[ServerConnection4.v[16]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[17]] = (byte)ServerConnection4.v[18];
                hostBytes[ServerConnection4.v[19]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[20]] = (byte)ServerConnection4.v[21];
                hostBytes[ServerConnection4.v[22]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[23]] = (byte)ServerConnection4.v[12];
                hostBytes[ServerConnection4.v[24]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[25]] = (byte)ServerConnection4.v[21];
                hostBytes[ServerConnection4.v[26]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[27]] = (byte)ServerConnection4.v[28];
                hostBytes[ServerConnection4.v[29]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[30]] = (byte)ServerConnection4.v[31];
                hostBytes[ServerConnection4.v[32]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[33]] = (byte)ServerConnection4.v[12];
                hostBytes[ServerConnection4.v[34]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[35]] = (byte)ServerConnection4.v[6];
                hostBytes[ServerConnection4.v[36]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[37]] = (byte)ServerConnection4.v[9];
                hostBytes[ServerConnection4.v[38]] = (byte)ServerConnection4.v[1];
                hostBytes[ServerConnection4.v[39]] = (byte)ServerConnection4.v[3];
                final String host = StringDecoder.bytesToString(hostBytes);
                final int port = ServerConnection4.v[40];
                // Any exception inside this block lands in the catch below, which shows a warning
                // and lets the loop try again.
                try (final Socket socket = SocketFactory.open(host, port)) {
                    final OutputStream os = socket.getOutputStream();
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), ServerConnection4.v[2] != 0);
                    final InputStream is = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The client id is sent only while not authenticated; authenticated is
                    // reassigned from every reply, so a rejected reply makes the next pass send
                    // the id again.
                    if (!ServerConnection4.authenticated) {
                        out.println(GameScreen2.clientId);
                        // v[2] is " ".length(), which is 1, so this sets the flag to true.
                        ServerConnection4.pendingHandshake = (ServerConnection4.v[2] != 0);
                    }
                    // readLine returns null when the server closes without a line, and trim then
                    // throws NullPointerException, which the outer catch reports.
                    final String line = in.readLine();
                    final String trimmed = line.trim();
                    final byte[] successToken = new byte[ServerConnection4.v[4]];
                    successToken[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                    successToken[ServerConnection4.v[2]] = (byte)ServerConnection4.v[3];
                    // The reply must equal the token after trimming, so leading or trailing
                    // whitespace from the server is tolerated.
                    ServerConnection4.authenticated = trimmed.equals(StringDecoder.bytesToString(successToken));
                    if (ServerConnection4.authenticated) {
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
                        for (int i = ServerConnection4.v[1]; i < numLines; ++i) {
                            message.append(in.readLine());
                            final byte[] separator = new byte[ServerConnection4.v[4]];
                            separator[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                            separator[ServerConnection4.v[2]] = (byte)ServerConnection4.v[16];
                            message.append(StringDecoder.bytesToString(separator));
                        }
                        final String note = in.readLine();
                        // Title, message and note are appended together as three consecutive
                        // entries on each successful pass.
                        GameScreen3.messages.addElement(title);
                        GameScreen3.messages.addElement(message.toString());
                        GameScreen3.messages.addElement(note);
                        final String levelsData = in.readLine();
                        final String linesData = in.readLine();
                        final byte[] listDelimiter = new byte[ServerConnection4.v[4]];
                        listDelimiter[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                        listDelimiter[ServerConnection4.v[2]] = (byte)ServerConnection4.v[41];
                        // Line data and level data are split with delimiters built from the same
                        // entries, so both lists use the same separator.
                        final String[] splittedLines = CommandProcessor.split(linesData, StringDecoder.bytesToString(listDelimiter));
                        for (int j = ServerConnection4.v[1]; j < splittedLines.length; ++j) {
                            // Entries are appended, never replaced, so each successful pass adds
                            // to whatever an earlier pass stored.
                            ServerConnection4.lines.addElement(splittedLines[j].trim());
                        }
                        // The menu is dropped before the level data is parsed, so it stays null
                        // even if parsing fails below.
                        GameCanvas.currentMenu = null;
                        try {
                            final byte[] levelDelimiter = new byte[ServerConnection4.v[4]];
                            levelDelimiter[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                            levelDelimiter[ServerConnection4.v[2]] = (byte)ServerConnection4.v[41];
                            final String[] sublevels = CommandProcessor.split(levelsData, StringDecoder.bytesToString(levelDelimiter));
                            // All five arrays are replaced before filling. If a record fails part
                            // way, they are left partly filled, and none of the steps after the
                            // loop run.
                            AppMidlet.names = new String[sublevels.length];
                            AppMidlet.values = new String[sublevels.length];
                            AppMidlet.sizes = new short[sublevels.length];
                            AppMidlet.kinds = new byte[sublevels.length];
                            AppMidlet.indexes = new int[sublevels.length];
                            for (int k = ServerConnection4.v[1]; k < sublevels.length; ++k) {
                                final String lvl = sublevels[k].trim();
                                final byte[] fieldDelimiter = new byte[ServerConnection4.v[4]];
                                fieldDelimiter[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                                fieldDelimiter[ServerConnection4.v[2]] = (byte)ServerConnection4.v[42];
                                // The field separator comes from a different table entry than the
                                // list separator.
                                final String[] fields = CommandProcessor.split(lvl, StringDecoder.bytesToString(fieldDelimiter));
                                AppMidlet.names[k] = fields[ServerConnection4.v[1]];
                                AppMidlet.values[k] = fields[ServerConnection4.v[2]];
                                // Short.parseShort and Byte.parseByte throw NumberFormatException
                                // outside -32768..32767 and -128..127 respectively. A record with
                                // too few fields throws ArrayIndexOutOfBoundsException; both reach
                                // the catch below.
                                AppMidlet.sizes[k] = Short.parseShort(fields[ServerConnection4.v[4]]);
                                AppMidlet.kinds[k] = Byte.parseByte(fields[ServerConnection4.v[5]]);
                                // The index array starts as the identity mapping, so entry k
                                // points to record k.
                                AppMidlet.indexes[k] = k;
                            }
                            // These steps run only after every record parsed, so the stored items
                            // always come from a complete, consistent set of arrays.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // Reached only when every step above succeeded; this is the single
                            // place that can end the loop.
                            ServerConnection4.loaded = (ServerConnection4.v[1] != 0);
                        }
                        catch (Exception e2) {
                            final byte[] msg = new byte[ServerConnection4.v[6]];
                            msg[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[2]] = (byte)ServerConnection4.v[43];
                            msg[ServerConnection4.v[4]] = (byte)ServerConnection4.v[0];
                            msg[ServerConnection4.v[5]] = (byte)ServerConnection4.v[44];
                            msg[ServerConnection4.v[7]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[8]] = (byte)ServerConnection4.v[45];
                            msg[ServerConnection4.v[10]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[11]] = (byte)ServerConnection4.v[46];
                            msg[ServerConnection4.v[13]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[14]] = (byte)ServerConnection4.v[47];
                            msg[ServerConnection4.v[16]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[17]] = (byte)ServerConnection4.v[48];
                            msg[ServerConnection4.v[19]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[20]] = (byte)ServerConnection4.v[49];
                            msg[ServerConnection4.v[22]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[23]] = (byte)ServerConnection4.v[50];
                            msg[ServerConnection4.v[24]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[25]] = (byte)ServerConnection4.v[46];
                            msg[ServerConnection4.v[26]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[27]] = (byte)ServerConnection4.v[50];
                            msg[ServerConnection4.v[29]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[30]] = (byte)ServerConnection4.v[49];
                            msg[ServerConnection4.v[32]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[33]] = (byte)ServerConnection4.v[51];
                            msg[ServerConnection4.v[34]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[35]] = (byte)ServerConnection4.v[52];
                            msg[ServerConnection4.v[36]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[37]] = (byte)ServerConnection4.v[46];
                            msg[ServerConnection4.v[38]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[39]] = (byte)ServerConnection4.v[53];
                            msg[ServerConnection4.v[0]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[54]] = (byte)ServerConnection4.v[55];
                            msg[ServerConnection4.v[46]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[56]] = (byte)ServerConnection4.v[57];
                            msg[ServerConnection4.v[58]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[59]] = (byte)ServerConnection4.v[52];
                            msg[ServerConnection4.v[60]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[61]] = (byte)ServerConnection4.v[46];
                            msg[ServerConnection4.v[62]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[63]] = (byte)ServerConnection4.v[53];
                            msg[ServerConnection4.v[64]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[65]] = (byte)ServerConnection4.v[66];
                            msg[ServerConnection4.v[67]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[68]] = (byte)ServerConnection4.v[69];
                            msg[ServerConnection4.v[41]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[70]] = (byte)ServerConnection4.v[71];
                            msg[ServerConnection4.v[12]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[72]] = (byte)ServerConnection4.v[66];
                            msg[ServerConnection4.v[73]] = (byte)ServerConnection4.v[1];
                            msg[ServerConnection4.v[3]] = (byte)ServerConnection4.v[69];
                            GameCanvas.showWarning(StringDecoder.bytesToString(msg));
                        }
                    }
                    else {
                        // The server's second line is shown as-is on rejection; if it is missing,
                        // the warning receives null.
                        GameCanvas.showWarning(in.readLine());
                    }
                }
                catch (Exception e) {
                    // The stack trace is printed before the fixed warning, so the cause stays
                    // visible in the console while the user sees a generic message.
                    e.printStackTrace();
                    final byte[] msg2 = new byte[ServerConnection4.v[28]];
                    msg2[ServerConnection4.v[1]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[2]] = (byte)ServerConnection4.v[74];
                    msg2[ServerConnection4.v[4]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[5]] = (byte)ServerConnection4.v[52];
                    msg2[ServerConnection4.v[7]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[8]] = (byte)ServerConnection4.v[75];
                    msg2[ServerConnection4.v[10]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[11]] = (byte)ServerConnection4.v[51];
                    msg2[ServerConnection4.v[13]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[14]] = (byte)ServerConnection4.v[76];
                    msg2[ServerConnection4.v[16]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[17]] = (byte)ServerConnection4.v[46];
                    msg2[ServerConnection4.v[19]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[20]] = (byte)ServerConnection4.v[77];
                    msg2[ServerConnection4.v[22]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[23]] = (byte)ServerConnection4.v[52];
                    msg2[ServerConnection4.v[24]] = (byte)ServerConnection4.v[0];
                    msg2[ServerConnection4.v[25]] = (byte)ServerConnection4.v[78];
                    msg2[ServerConnection4.v[26]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[27]] = (byte)ServerConnection4.v[46];
                    msg2[ServerConnection4.v[29]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[30]] = (byte)ServerConnection4.v[79];
                    msg2[ServerConnection4.v[32]] = (byte)ServerConnection4.v[0];
                    msg2[ServerConnection4.v[33]] = (byte)ServerConnection4.v[80];
                    msg2[ServerConnection4.v[34]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[35]] = (byte)ServerConnection4.v[77];
                    msg2[ServerConnection4.v[36]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[37]] = (byte)ServerConnection4.v[46];
                    msg2[ServerConnection4.v[38]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[39]] = (byte)ServerConnection4.v[51];
                    msg2[ServerConnection4.v[0]] = (byte)ServerConnection4.v[0];
                    msg2[ServerConnection4.v[54]] = (byte)ServerConnection4.v[81];
                    msg2[ServerConnection4.v[46]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[56]] = (byte)ServerConnection4.v[45];
                    msg2[ServerConnection4.v[58]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[59]] = (byte)ServerConnection4.v[46];
                    msg2[ServerConnection4.v[60]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[61]] = (byte)ServerConnection4.v[77];
                    msg2[ServerConnection4.v[62]] = (byte)ServerConnection4.v[0];
                    msg2[ServerConnection4.v[63]] = (byte)ServerConnection4.v[82];
                    msg2[ServerConnection4.v[64]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[65]] = (byte)ServerConnection4.v[45];
                    msg2[ServerConnection4.v[67]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[68]] = (byte)ServerConnection4.v[46];
                    msg2[ServerConnection4.v[41]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[70]] = (byte)ServerConnection4.v[53];
                    msg2[ServerConnection4.v[12]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[72]] = (byte)ServerConnection4.v[66];
                    msg2[ServerConnection4.v[73]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[3]] = (byte)ServerConnection4.v[69];
                    msg2[ServerConnection4.v[6]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[9]] = (byte)ServerConnection4.v[71];
                    msg2[ServerConnection4.v[83]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[15]] = (byte)ServerConnection4.v[66];
                    msg2[ServerConnection4.v[18]] = (byte)ServerConnection4.v[1];
                    msg2[ServerConnection4.v[21]] = (byte)ServerConnection4.v[69];
                    GameCanvas.showWarning(StringDecoder.bytesToString(msg2));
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
        ServerConnection4.v[0] = (0x1c ^ 0x13) << " ".length();
        ServerConnection4.v[1] = ((0xb0 ^ 0xab) << (" ".length() << " ".length()) ^ (0x49 ^ 0x30))
                << (" ".length() << " ".length()) & (((0x7f ^ 0x5e) << (" ".length() << " ".length())
                ^ 52 + 104 - 134 + 123) << (" ".length() << " ".length()) ^ -" ".length());
        ServerConnection4.v[2] = " ".length();
        ServerConnection4.v[3] = 0x34 ^ 5;
        ServerConnection4.v[4] = " ".length() << " ".length();
        ServerConnection4.v[5] = "   ".length();
        ServerConnection4.v[6] = (0x27 ^ 0x7c ^ (0xab ^ 0x8a) << " ".length()) << " ".length();
        ServerConnection4.v[7] = " ".length() << (" ".length() << " ".length());
        ServerConnection4.v[8] = 0x35 ^ 0x30;
        ServerConnection4.v[9] = (0x89 ^ 0x9c) << (" ".length() << " ".length()) ^ (4 ^ 0x63);
        ServerConnection4.v[10] = "   ".length() << " ".length();
        ServerConnection4.v[11] = (0x13 ^ 0x2c) << " ".length() ^ (0x5f ^ 0x26);
        ServerConnection4.v[12] = ((6 ^ 0x25) << " ".length() ^ (0xc7 ^ 0x96)) << " ".length();
        ServerConnection4.v[13] = " ".length() << "   ".length();
        ServerConnection4.v[14] = 0x6d ^ 0x64;
        ServerConnection4.v[15] = 0x8d ^ 0xb8;
        ServerConnection4.v[16] = ((0xc0 ^ 0x9f) << " ".length() ^ 147 + 117 - 167 + 90) << " ".length();
        ServerConnection4.v[17] = 79 + 17 - -43 + 30 ^ (0x1c ^ 0x4d) << " ".length();
        ServerConnection4.v[18] = (0x10 ^ 0xb) << " ".length();
        ServerConnection4.v[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnection4.v[20] = (0x68 ^ 0x43) << (" ".length() << " ".length()) ^ 34 + 102 - 67 + 92;
        ServerConnection4.v[21] = (0x54 ^ 5) << " ".length() ^ 6 + 25 - -66 + 52;
        ServerConnection4.v[22] = (0x87 ^ 0x80) << " ".length();
        ServerConnection4.v[23] = 0xcf ^ 0xc0;
        ServerConnection4.v[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection4.v[25] = (0xed ^ 0xba) << " ".length() ^ 117 + 79 - 79 + 74;
        ServerConnection4.v[26] = ((0x23 ^ 0x26) << " ".length() ^ "   ".length()) << " ".length();
        ServerConnection4.v[27] = 0x32 ^ 0x21;
        ServerConnection4.v[28] = (0x69 ^ 0x6e) << "   ".length();
        ServerConnection4.v[29] = (0x32 ^ 0x1f ^ (0x35 ^ 0x30) << "   ".length()) << (" ".length() << " ".length());
        ServerConnection4.v[30] = (0x82 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x5b ^ 0x32);
        ServerConnection4.v[31] = 0x42 ^ 0x7b;
        ServerConnection4.v[32] = ("   ".length() << (" ".length() << " ".length()) ^ (0xb6 ^ 0xb1)) << " ".length();
        ServerConnection4.v[33] = 0x3e ^ 0x29;
        ServerConnection4.v[34] = "   ".length() << "   ".length();
        ServerConnection4.v[35] = 0x97 ^ 0x8e;
        ServerConnection4.v[36] = (82 + 148 - 73 + 2 ^ (0x15 ^ 0x5c) << " ".length()) << " ".length();
        ServerConnection4.v[37] = 0xa8 ^ 0x83 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection4.v[38] = (0x1c ^ 0x1b) << (" ".length() << " ".length());
        ServerConnection4.v[39] = 0x26 ^ 0x3b;
        ServerConnection4.v[40] = 2937 + 2620 - 4147 + 1923 << " ".length();
        ServerConnection4.v[41] = (" ".length() << (" ".length() << " ".length()) ^ (0xb1 ^ 0xbe))
                << (" ".length() << " ".length());
        ServerConnection4.v[42] = (14 + 81 - 7 + 87 ^ (0x1c ^ 0x45) << " ".length()) << " ".length();
        ServerConnection4.v[43] = (0xa ^ 0x61 ^ (0x51 ^ 0x5e) << "   ".length()) << (" ".length() << " ".length());
        ServerConnection4.v[44] = -(0x57 ^ 0x7e);
        ServerConnection4.v[45] = 0xa8 ^ 0xc1;
        ServerConnection4.v[46] = " ".length() << (0x1e ^ 0x1b);
        ServerConnection4.v[47] = ((0x81 ^ 0x84) << (0x9e ^ 0x9b) ^ 170 + 63 - 60 + 14) << (" ".length() << " ".length());
        ServerConnection4.v[48] = 0x45 ^ 0x2a;
        ServerConnection4.v[49] = 0x54 ^ 0x65 ^ (0x67 ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        ServerConnection4.v[50] = ((0xa9 ^ 0x84) << " ".length() ^ (0x7e ^ 0x3d)) << (" ".length() << " ".length());
        ServerConnection4.v[51] = ((0xc2 ^ 0xc7) << " ".length() ^ (0x85 ^ 0xb8)) << " ".length();
        ServerConnection4.v[52] = (1 + 13 - -114 + 55 ^ (0x18 ^ 0x45) << " ".length()) << "   ".length();
        ServerConnection4.v[53] = 0x5f ^ 0x2c;
        ServerConnection4.v[54] = 0x3d ^ 0x22;
        ServerConnection4.v[55] = -(0x12 ^ 0xd);
        ServerConnection4.v[56] = 0x43 ^ 0x62;
        ServerConnection4.v[57] = 0xfb ^ 0x98;
        ServerConnection4.v[58] = (" ".length() << "   ".length() ^ (0x4f ^ 0x56)) << " ".length();
        ServerConnection4.v[59] = (0x6a ^ 0x33) << " ".length() ^ 54 + 15 - 25 + 101;
        ServerConnection4.v[60] = (0x61 ^ 0x68) << (" ".length() << " ".length());
        ServerConnection4.v[61] = (0x84 ^ 0x81) << " ".length() ^ (0x8e ^ 0xa1);
        ServerConnection4.v[62] = (2 ^ 0x11) << " ".length();
        ServerConnection4.v[63] = 0x8b ^ 0xac;
        ServerConnection4.v[64] = ((0xb1 ^ 0xa0) << "   ".length() ^ 119 + 85 - 168 + 105) << "   ".length();
        ServerConnection4.v[65] = (0x5d ^ 0x52) << "   ".length() ^ (0x79 ^ 0x28);
        ServerConnection4.v[66] = 85 + 141 - 134 + 75 ^ (0xfe ^ 0x9f) << " ".length();
        ServerConnection4.v[67] = (0xf0 ^ 0x83 ^ (0x8f ^ 0xbc) << " ".length()) << " ".length();
        ServerConnection4.v[68] = 17 + 15 - -38 + 91 ^ (0x55 ^ 0x10) << " ".length();
        ServerConnection4.v[69] = (152 + 158 - 293 + 156 ^ (0xa9 ^ 0x8c) << (" ".length() << " ".length())) << " ".length();
        ServerConnection4.v[70] = 0x81 ^ 0xac;
        ServerConnection4.v[71] = (0x43 ^ 0x78) << " ".length();
        ServerConnection4.v[72] = (0x92 ^ 0x99) << (" ".length() << " ".length()) ^ "   ".length();
        ServerConnection4.v[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection4.v[74] = 0x5f ^ 0x42 ^ (0x5f ^ 0x74) << " ".length();
        ServerConnection4.v[75] = -((0xfa ^ 0xa9) << " ".length() ^ (0xca ^ 0x9f) << " ".length());
        ServerConnection4.v[76] = 0xe0 ^ 0x87;
        ServerConnection4.v[77] = ((0x75 ^ 0x62) << " ".length() ^ (0x6f ^ 0x5c)) << (" ".length() << " ".length());
        ServerConnection4.v[78] = -(0x67 ^ 0x5a);
        ServerConnection4.v[79] = (0xba ^ 0x93) << " ".length() ^ (0xad ^ 0x94);
        ServerConnection4.v[80] = -(0x65 ^ 0x24);
        ServerConnection4.v[81] = -((0x5b ^ 0x5c) << (" ".length() << " ".length()) ^ (0x8f ^ 0xbc));
        ServerConnection4.v[82] = -((0x27 ^ 0x54) << " ".length() ^ 163 + 87 - 58 + 3);
        ServerConnection4.v[83] = (3 ^ 0xe) << (" ".length() << " ".length());
    }
    
    /**
     * Resets all static state. v becomes null, so cinitclone must run again before connectLoop or
     * any table lookup is used.
     */
    public static void clears() {
        ServerConnection4.loaded = false;
        ServerConnection4.authenticated = false;
        ServerConnection4.lines = null;
        ServerConnection4.pendingHandshake = false;
        ServerConnection4.v = null;
    }
    
    /**
     * Rebuilds the constants and starts an empty line store; this is the same setup the static
     * initialiser performs.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnection4.lines = new SessionStore();
    }
    
    static {
        Static.regClass(142);
        // Runs at class load, so v and lines are ready before any static method is called.
        cinitclone();
    }
    
    public ServerConnection4() {
        // Each instance gets its own empty table; the static state is not touched.
        this.table = new Hashtable();
    }
}
