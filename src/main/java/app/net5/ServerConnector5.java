/*
 * Runs a background polling client. It repeatedly opens a socket to a fixed server and sends a
 * handshake. When the reply is accepted, it reads a block of text lines and an item list, then
 * rebuilds the game's item arrays and screens. Each pass of runClient sleeps, connects, exchanges
 * lines over a UTF-8 reader and writer, and then either stores the response or shows an error; the
 * socket is closed at the end of every pass. The static flags greeted, authenticated and done
 * carry state between passes, and items keeps collecting names. Every index, length and byte value
 * comes from the constants table, so cinitclone must run before runClient.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All connection state is static and shared by every caller of runClient; the instance arrays
 * below are never touched by the static methods shown.
 */
public final class ServerConnector5
{
    public short[] shortBuffer1;
    public short[] shortBuffer2;
    public byte[] byteBuffer1;
    public byte[] byteBuffer2;
    public byte[] byteBuffer3;
    /**
     * Loop guard for runClient: the loop keeps running while this is false.
     */
    public static boolean done;
    /**
     * Set on each pass from the server's first reply; while it stays false, every new connection
     * sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed names from each accepted response; it is not cleared between passes, so
     * a second accepted pass appends the same names again.
     */
    public static ServerResponses items;
    /**
     * Becomes true once a handshake line has been written; until then each pass first calls
     * GameCanvas.showQuitPrompt.
     */
    public static boolean greeted;
    /**
     * Filled by initConstants and nulled by clears; every array length, index and byte value in
     * runClient is read from it.
     */
    private static int[] constants;
    
    /**
     * Builds the table first, because runClient reads it at every step, then gives items a fresh
     * empty ServerResponses.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnector5.items = new ServerResponses();
    }
    
    // Keeps polling the server until the item list has been received and applied.
    public static void runClient() {
        // isFalse receives 1 or 0 from the flag, so this reads "while not done"; no other exit
        // from the loop exists, and the outer catch turns every failure into another pass.
        while (!isFalse(ServerConnector5.done ? 1 : 0)) {
            try {
                if (isFalse(ServerConnector5.greeted ? 1 : 0)) {
                    GameCanvas.showQuitPrompt();
                }
                // The pause comes before every attempt, including the first, so the first
                // connection happens about 3.1 seconds after the call; an interrupt here lands in
                // the outer catch and only starts the next pass.
                Thread.sleep(3120L);
                // Fills the host name pairwise, putting constants[1] (zero) in each even slot and
                // a table value in the following odd slot; StringDecoder.bytesToString turns the
                // array into the host string.
                final byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                final String host = StringDecoder.bytesToString(hostBytes);
                final int port = constants[40];
                try {
                    // try-with-resources closes the socket when the pass ends, normally or by
                    // exception, so each poll uses a fresh connection.
                    try (final Socket socket = SocketFactory.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // constants[2] is 1, so autoFlush is true and println sends the handshake
                        // at once; without the flush, the line could stay buffered while readLine
                        // below waits for a reply.
                        final boolean autoFlush = constants[2] != 0;
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), autoFlush);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not yet authenticated; after an
                        // accepted pass, later connections go straight to reading the reply.
                        if (isFalse(ServerConnector5.authenticated ? 1 : 0)) {
                            printWriter.println(MainScreen.handshakeText);
                            ServerConnector5.greeted = constants[2] != 0;
                        }
                        // At end of stream readLine returns null and trim throws a
                        // NullPointerException, which the outer catch reports with the connection
                        // error message.
                        final String reply = bufferedReader.readLine().trim();
                        // A two-byte array of the same paired layout is decoded and compared
                        // against the trimmed reply; an exact match is the only way to be
                        // authenticated.
                        final byte[] acceptedBytes = new byte[constants[4]];
                        acceptedBytes[constants[1]] = (byte)constants[1];
                        acceptedBytes[constants[2]] = (byte)constants[3];
                        // authenticated is reassigned on every pass, so a rejected reply after an
                        // earlier success switches the handshake back on for the next connection.
                        ServerConnector5.authenticated = reply.equals(StringDecoder.bytesToString(acceptedBytes));
                        if (isTrue(ServerConnector5.authenticated ? 1 : 0)) {
                            // Reply layout after acceptance: a header line, a count line, that
                            // many body lines, a trailer line, then the item-entry line and the
                            // name-list line.
                            final String line = bufferedReader.readLine();
                            final String line2 = bufferedReader.readLine();
                            // A count that is not an integer throws NumberFormatException into the
                            // outer catch before anything has been stored.
                            final int lineCount = Integer.parseInt(line2);
                            final StringBuffer sb = new StringBuffer();
                            // Starts at constants[1], which is 0; the negated isAtLeast means i <
                            // lineCount, so with a count of 3 it reads exactly three lines, and a
                            // count of 0 or less reads none.
                            for (int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                                final String nextLine = bufferedReader.readLine();
                                if (nextLine == null) {
                                    // A stream that ends before the promised count is treated as a
                                    // failure and reaches the outer catch.
                                    throw new EOFException();
                                }
                                // Each body line is followed by a one-character suffix from the
                                // table, so the joined block keeps one separator after every line,
                                // the last one included.
                                final StringBuffer appended = sb.append(nextLine);
                                final byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte)constants[1];
                                suffixBytes[constants[2]] = (byte)constants[16];
                                appended.append(StringDecoder.bytesToString(suffixBytes));
                            }
                            final String line4 = bufferedReader.readLine();
                            // Three entries are appended in this order: header, joined body,
                            // trailer; this happens before the item lines are parsed, so they stay
                            // stored even if parsing fails later.
                            SplashScreen.responseLines.addElement(line);
                            SplashScreen.responseLines.addElement(sb.toString());
                            SplashScreen.responseLines.addElement(line4);
                            final String line5 = bufferedReader.readLine();
                            final String line6 = bufferedReader.readLine();
                            final byte[] listSeparatorBytes = new byte[constants[4]];
                            listSeparatorBytes[constants[1]] = (byte)constants[1];
                            listSeparatorBytes[constants[2]] = (byte)constants[41];
                            // The name list is split on a separator built from constants[41], the
                            // same one used for the entries line below.
                            final String[] names = CommandDispatcher.splitString(line6, StringDecoder.bytesToString(listSeparatorBytes));
                            // Each name is trimmed before storing; j runs from 0 up to
                            // names.length - 1.
                            for (int j = constants[1]; !isAtLeast(j, names.length); ++j) {
                                ServerConnector5.items.addElement(names[j].trim());
                            }
                            // The active menu is dropped before the item arrays are replaced.
                            GameCanvas.activeMenu = null;
                            try {
                                final byte[] itemSeparatorBytes = new byte[constants[4]];
                                itemSeparatorBytes[constants[1]] = (byte)constants[1];
                                itemSeparatorBytes[constants[2]] = (byte)constants[41];
                                // Each element of entries is one item; the five GameMidlet arrays
                                // are sized to the entry count and replaced before any entry is
                                // parsed.
                                final String[] entries = CommandDispatcher.splitString(line5, StringDecoder.bytesToString(itemSeparatorBytes));
                                GameMidlet.itemNames = new String[entries.length];
                                GameMidlet.itemDetails = new String[entries.length];
                                GameMidlet.discounts = new short[entries.length];
                                GameMidlet.itemPrices = new byte[entries.length];
                                GameMidlet.itemIds = new int[entries.length];
                                // If an entry fails partway, the arrays keep the items already
                                // parsed plus default nulls or zeros after them, and the save and
                                // screen rebuild below are skipped.
                                for (int k = constants[1]; !isAtLeast(k, entries.length); ++k) {
                                    final String entry = entries[k].trim();
                                    final byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    // Fields are split on a different separator (constants[42]);
                                    // with the index constants 0, 1, 2 and 3 this gives name,
                                    // details, discount and price, and an entry with fewer than
                                    // four fields throws into the inner catch.
                                    final String[] fields = CommandDispatcher.splitString(entry, StringDecoder.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[k] = fields[constants[1]];
                                    GameMidlet.itemDetails[k] = fields[constants[2]];
                                    // Short.parseShort accepts only -32768 to 32767; text outside
                                    // that range or non-numeric text throws NumberFormatException
                                    // into the inner catch.
                                    GameMidlet.discounts[k] = Short.parseShort(fields[constants[4]]);
                                    // Byte.parseByte accepts only -128 to 127, so a price field of
                                    // "200" fails the whole parse and shows the parse error.
                                    GameMidlet.itemPrices[k] = Byte.parseByte(fields[constants[5]]);
                                    // Ids are the positions in the received list: the first entry
                                    // gets id 0, the second id 1, and so on.
                                    GameMidlet.itemIds[k] = k;
                                }
                                // Runs only after every entry has parsed: first the items are
                                // saved, then all records are deleted, then the screens are
                                // rebuilt and the main menu is refreshed.
                                GameMidlet.saveItems();
                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.mainMenu.refresh();
                                // done is assigned from the table value constants[1] != 0 at the
                                // end of a successful parse.
                                ServerConnector5.done = (constants[1] != 0);
                            }
                            catch (Exception ex) {
                                // Same paired layout as the host bytes, with the array length
                                // taken from constants[6].
                                final byte[] parseErrorBytes = new byte[constants[6]];
                                parseErrorBytes[constants[1]] = (byte)constants[1];
                                parseErrorBytes[constants[2]] = (byte)constants[43];
                                parseErrorBytes[constants[4]] = (byte)constants[0];
                                parseErrorBytes[constants[5]] = (byte)constants[44];
                                parseErrorBytes[constants[7]] = (byte)constants[1];
                                parseErrorBytes[constants[8]] = (byte)constants[45];
                                parseErrorBytes[constants[10]] = (byte)constants[1];
                                parseErrorBytes[constants[11]] = (byte)constants[46];
                                parseErrorBytes[constants[13]] = (byte)constants[1];
                                parseErrorBytes[constants[14]] = (byte)constants[47];
                                parseErrorBytes[constants[16]] = (byte)constants[1];
                                parseErrorBytes[constants[17]] = (byte)constants[48];
                                parseErrorBytes[constants[19]] = (byte)constants[1];
                                parseErrorBytes[constants[20]] = (byte)constants[49];
                                parseErrorBytes[constants[22]] = (byte)constants[1];
                                parseErrorBytes[constants[23]] = (byte)constants[50];
                                parseErrorBytes[constants[24]] = (byte)constants[1];
                                parseErrorBytes[constants[25]] = (byte)constants[46];
                                parseErrorBytes[constants[26]] = (byte)constants[1];
                                parseErrorBytes[constants[27]] = (byte)constants[50];
                                parseErrorBytes[constants[29]] = (byte)constants[1];
                                parseErrorBytes[constants[30]] = (byte)constants[49];
                                parseErrorBytes[constants[32]] = (byte)constants[1];
                                parseErrorBytes[constants[33]] = (byte)constants[51];
                                parseErrorBytes[constants[34]] = (byte)constants[1];
                                parseErrorBytes[constants[35]] = (byte)constants[52];
                                parseErrorBytes[constants[36]] = (byte)constants[1];
                                parseErrorBytes[constants[37]] = (byte)constants[46];
                                parseErrorBytes[constants[38]] = (byte)constants[1];
                                parseErrorBytes[constants[39]] = (byte)constants[53];
                                parseErrorBytes[constants[0]] = (byte)constants[1];
                                parseErrorBytes[constants[54]] = (byte)constants[55];
                                parseErrorBytes[constants[46]] = (byte)constants[1];
                                parseErrorBytes[constants[56]] = (byte)constants[57];
                                parseErrorBytes[constants[58]] = (byte)constants[1];
                                parseErrorBytes[constants[59]] = (byte)constants[52];
                                parseErrorBytes[constants[60]] = (byte)constants[1];
                                parseErrorBytes[constants[61]] = (byte)constants[46];
                                parseErrorBytes[constants[62]] = (byte)constants[1];
                                parseErrorBytes[constants[63]] = (byte)constants[53];
                                parseErrorBytes[constants[64]] = (byte)constants[1];
                                parseErrorBytes[constants[65]] = (byte)constants[66];
                                parseErrorBytes[constants[67]] = (byte)constants[1];
                                parseErrorBytes[constants[68]] = (byte)constants[69];
                                parseErrorBytes[constants[41]] = (byte)constants[1];
                                parseErrorBytes[constants[70]] = (byte)constants[71];
                                parseErrorBytes[constants[12]] = (byte)constants[1];
                                parseErrorBytes[constants[72]] = (byte)constants[66];
                                parseErrorBytes[constants[73]] = (byte)constants[1];
                                parseErrorBytes[constants[3]] = (byte)constants[69];
                                GameCanvas.showError(StringDecoder.bytesToString(parseErrorBytes));
                            }
                        }
                        else {
                            // On a rejected reply, the server's next line is passed straight to
                            // showError as the message.
                            GameCanvas.showError(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // The array length comes from constants[28], which works out to (0xB ^ 0xC) <<
                    // 3 = 7 << 3 = 56.
                    final byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[1]] = (byte)constants[1];
                    connectErrorBytes[constants[2]] = (byte)constants[74];
                    connectErrorBytes[constants[4]] = (byte)constants[1];
                    connectErrorBytes[constants[5]] = (byte)constants[52];
                    connectErrorBytes[constants[7]] = (byte)constants[1];
                    connectErrorBytes[constants[8]] = (byte)constants[75];
                    connectErrorBytes[constants[10]] = (byte)constants[1];
                    connectErrorBytes[constants[11]] = (byte)constants[51];
                    connectErrorBytes[constants[13]] = (byte)constants[1];
                    connectErrorBytes[constants[14]] = (byte)constants[76];
                    connectErrorBytes[constants[16]] = (byte)constants[1];
                    connectErrorBytes[constants[17]] = (byte)constants[46];
                    connectErrorBytes[constants[19]] = (byte)constants[1];
                    connectErrorBytes[constants[20]] = (byte)constants[77];
                    connectErrorBytes[constants[22]] = (byte)constants[1];
                    connectErrorBytes[constants[23]] = (byte)constants[52];
                    connectErrorBytes[constants[24]] = (byte)constants[0];
                    connectErrorBytes[constants[25]] = (byte)constants[78];
                    connectErrorBytes[constants[26]] = (byte)constants[1];
                    connectErrorBytes[constants[27]] = (byte)constants[46];
                    connectErrorBytes[constants[29]] = (byte)constants[1];
                    connectErrorBytes[constants[30]] = (byte)constants[79];
                    connectErrorBytes[constants[32]] = (byte)constants[0];
                    connectErrorBytes[constants[33]] = (byte)constants[80];
                    connectErrorBytes[constants[34]] = (byte)constants[1];
                    connectErrorBytes[constants[35]] = (byte)constants[77];
                    connectErrorBytes[constants[36]] = (byte)constants[1];
                    connectErrorBytes[constants[37]] = (byte)constants[46];
                    connectErrorBytes[constants[38]] = (byte)constants[1];
                    connectErrorBytes[constants[39]] = (byte)constants[51];
                    connectErrorBytes[constants[0]] = (byte)constants[0];
                    connectErrorBytes[constants[54]] = (byte)constants[81];
                    connectErrorBytes[constants[46]] = (byte)constants[1];
                    connectErrorBytes[constants[56]] = (byte)constants[45];
                    connectErrorBytes[constants[58]] = (byte)constants[1];
                    connectErrorBytes[constants[59]] = (byte)constants[46];
                    connectErrorBytes[constants[60]] = (byte)constants[1];
                    connectErrorBytes[constants[61]] = (byte)constants[77];
                    connectErrorBytes[constants[62]] = (byte)constants[0];
                    connectErrorBytes[constants[63]] = (byte)constants[82];
                    connectErrorBytes[constants[64]] = (byte)constants[1];
                    connectErrorBytes[constants[65]] = (byte)constants[45];
                    connectErrorBytes[constants[67]] = (byte)constants[1];
                    connectErrorBytes[constants[68]] = (byte)constants[46];
                    connectErrorBytes[constants[41]] = (byte)constants[1];
                    connectErrorBytes[constants[70]] = (byte)constants[53];
                    connectErrorBytes[constants[12]] = (byte)constants[1];
                    connectErrorBytes[constants[72]] = (byte)constants[66];
                    connectErrorBytes[constants[73]] = (byte)constants[1];
                    connectErrorBytes[constants[3]] = (byte)constants[69];
                    connectErrorBytes[constants[6]] = (byte)constants[1];
                    connectErrorBytes[constants[9]] = (byte)constants[71];
                    connectErrorBytes[constants[83]] = (byte)constants[1];
                    connectErrorBytes[constants[15]] = (byte)constants[66];
                    connectErrorBytes[constants[18]] = (byte)constants[1];
                    connectErrorBytes[constants[21]] = (byte)constants[69];
                    GameCanvas.showError(StringDecoder.bytesToString(connectErrorBytes));
                }
            }
            catch (Exception ex5) {
                continue;
            }
        }
    }
    
    // Table of indices and encoded character values used above.
    private static void initConstants() {
        (ServerConnector5.constants = new int[84])[0] = (31 + 67 - -17 + 40 ^ (0x43 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
        // Works out to 1 & ~1 = 0; it is used both as the starting index and as the byte stored in
        // every even slot of the paired arrays.
        ServerConnector5.constants[1] = " ".length() & ~ " ".length();
        // Equals 1; it is the second index of each pair and the true value behind autoFlush and
        // greeted.
        ServerConnector5.constants[2] = " ".length();
        ServerConnector5.constants[3] = 0x6B ^ 0x5A;
        // Equals 1 << 1 = 2, which is both the length of the two-byte arrays and the field index
        // of the discount.
        ServerConnector5.constants[4] = " ".length() << " ".length();
        // Equals 3, the field index of the price and the fourth slot in the longer arrays.
        ServerConnector5.constants[5] = "   ".length();
        ServerConnector5.constants[6] = ((0x28 ^ 0x2F) << (" ".length() << (" ".length() << " ".length())) ^ (0x2 ^ 0x6B)) << " ".length();
        // From here, most entries are plain slot indices for the long byte arrays, mixed with byte
        // values that only matter after decoding.
        ServerConnector5.constants[7] = 4;
        ServerConnector5.constants[8] = 5;
        ServerConnector5.constants[9] = 51;
        ServerConnector5.constants[10] = 6;
        ServerConnector5.constants[11] = 7;
        ServerConnector5.constants[12] = 46;
        ServerConnector5.constants[13] = 8;
        ServerConnector5.constants[14] = 9;
        ServerConnector5.constants[15] = 53;
        ServerConnector5.constants[16] = 10;
        ServerConnector5.constants[17] = 11;
        ServerConnector5.constants[18] = 54;
        ServerConnector5.constants[19] = 12;
        ServerConnector5.constants[20] = 13;
        ServerConnector5.constants[21] = 55;
        ServerConnector5.constants[22] = 14;
        ServerConnector5.constants[23] = 15;
        ServerConnector5.constants[24] = 16;
        ServerConnector5.constants[25] = 17;
        ServerConnector5.constants[26] = 18;
        ServerConnector5.constants[27] = 19;
        ServerConnector5.constants[28] = (0xB ^ 0xC) << "   ".length();
        ServerConnector5.constants[29] = 20;
        ServerConnector5.constants[30] = 21;
        ServerConnector5.constants[31] = 57;
        ServerConnector5.constants[32] = 22;
        ServerConnector5.constants[33] = 23;
        ServerConnector5.constants[34] = 24;
        ServerConnector5.constants[35] = 25;
        ServerConnector5.constants[36] = 26;
        ServerConnector5.constants[37] = 27;
        ServerConnector5.constants[38] = 28;
        ServerConnector5.constants[39] = 29;
        ServerConnector5.constants[40] = 359 + 2017 - 889 + 1846 << " ".length();
        ServerConnector5.constants[41] = 44;
        ServerConnector5.constants[42] = 58;
        ServerConnector5.constants[43] = 76;
        ServerConnector5.constants[44] = -41;
        ServerConnector5.constants[45] = 105;
        ServerConnector5.constants[46] = 32;
        ServerConnector5.constants[47] = 108;
        ServerConnector5.constants[48] = 111;
        ServerConnector5.constants[49] = 97;
        ServerConnector5.constants[50] = 100;
        ServerConnector5.constants[51] = 110;
        ServerConnector5.constants[52] = 104;
        ServerConnector5.constants[53] = 115;
        ServerConnector5.constants[54] = 31;
        ServerConnector5.constants[55] = -31;
        ServerConnector5.constants[56] = 33;
        ServerConnector5.constants[57] = 99;
        ServerConnector5.constants[58] = 34;
        ServerConnector5.constants[59] = 35;
        ServerConnector5.constants[60] = 36;
        ServerConnector5.constants[61] = 37;
        ServerConnector5.constants[62] = 38;
        ServerConnector5.constants[63] = 39;
        ServerConnector5.constants[64] = 40;
        ServerConnector5.constants[65] = 41;
        ServerConnector5.constants[66] = 101;
        ServerConnector5.constants[67] = 42;
        ServerConnector5.constants[68] = 43;
        ServerConnector5.constants[69] = 114;
        ServerConnector5.constants[70] = 45;
        ServerConnector5.constants[71] = 118;
        ServerConnector5.constants[72] = 47;
        ServerConnector5.constants[73] = 48;
        ServerConnector5.constants[74] = 75;
        ServerConnector5.constants[75] = -12;
        ServerConnector5.constants[76] = 103;
        ServerConnector5.constants[77] = 116;
        ServerConnector5.constants[78] = -61;
        ServerConnector5.constants[79] = 107;
        ServerConnector5.constants[80] = -65;
        ServerConnector5.constants[81] = -47;
        ServerConnector5.constants[82] = -37;
        ServerConnector5.constants[83] = 52;
    }
    
    /**
     * Used as !isAtLeast(i, n) to express i < n in every loop here.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Takes a flag already converted to 1 or 0 and returns true for any nonzero value.
     */
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    /**
     * Returns true only for 0; runClient applies it to its flags after converting them to 1 or 0.
     */
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    /**
     * Resets every static to its default and drops both the table and items; runClient cannot
     * connect again until cinitclone rebuilds them, and until then each pass fails after the sleep
     * and the loop simply retries.
     */
    public static void clears() {
        ServerConnector5.done = false;
        ServerConnector5.authenticated = false;
        ServerConnector5.items = null;
        ServerConnector5.greeted = false;
        ServerConnector5.constants = null;
    }
    
    static {
        // Registers the class through Static.regClass, then cinitclone prepares the table and
        // items before any static method can run.
        Static.regClass(167);
        cinitclone();
    }
}
