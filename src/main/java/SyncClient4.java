/*
 * Runs a polling loop that connects to a server, may send a handshake, and on an accepted status
 * reads a fixed sequence of lines into shared game state. Static initialization fills the
 * constants table first, because every index, flag and the port in runSyncLoop are read from it,
 * and then creates the serverEntries buffer. On each pass the loop sleeps, connects and reads a
 * status line. It then either stores item text in GameScreen3.items, entries in serverEntries and
 * parsed item arrays in SnakeMidlet, or passes the server's message to GameView.showNotice.
 * Connection and parse failures show a notice and leave running set, so the loop tries again,
 * while a complete load clears running; clears resets every static field, including the constants
 * table.
 */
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
 * Holds all of its sync state in static fields, so every caller of runSyncLoop shares one
 * connection state.
 */
public final class SyncClient4 {
    /**
     * Sized from constants[3], which is 3, so each instance gets a three-element array. This works
     * only because the static block has already filled constants; after clears, creating an
     * instance would throw NullPointerException.
     */
    public int[] values = new int[constants[3]];
    /**
     * runSyncLoop keeps polling only while this is true. The code shown here only ever sets it to
     * false, either in clears or after a complete item load.
     */
    public static boolean running;
    /**
     * Set on each pass from the server's status line. While it is true, no handshake is written,
     * so after an accepted pass whose item parsing failed, the next pass connects without sending
     * the handshake.
     */
    public static boolean accepted;
    /**
     * Receives the trimmed parts of the fifth line after an accepted status. Code here only
     * appends to it, so a retry after a failed item parse appends the same entries again.
     */
    public static ServerDataBuffer serverEntries;
    /**
     * Becomes true once MainScreen.handshake has been written. Until then, every pass calls
     * GameView.showFixedError before sleeping.
     */
    public static boolean handshakeSent;
    /**
     * Filled by initConstants and read for almost every index, flag and size in this class. clears
     * sets it to null, after which runSyncLoop would throw on its first lookup.
     */
    private static int[] constants;
    
    /**
     * Must run before anything else reads constants, which is why it calls initConstants first.
     * The byte and int tables are built into locals and then discarded, so the only lasting
     * effects are the constants array and a new serverEntries buffer.
     */
    public static void cinitclone() {
        initConstants();
        // Lookup tables that nothing in this class reads.
        byte[] byteTable = new byte[25];
        byteTable[constants[1]] = (byte)1;
        byteTable[constants[2]] = (byte)2;
        byteTable[constants[3]] = (byte)1;
        byteTable[constants[4]] = (byte)1;
        byteTable[constants[5]] = (byte)2;
        byteTable[constants[6]] = (byte)1;
        byteTable[constants[7]] = (byte)1;
        byteTable[constants[8]] = (byte)2;
        byteTable[constants[9]] = (byte)1;
        byteTable[constants[10]] = (byte)1;
        byteTable[constants[11]] = (byte)2;
        byteTable[constants[12]] = (byte)1;
        byteTable[constants[13]] = (byte)1;
        byteTable[constants[14]] = (byte)2;
        byteTable[constants[15]] = (byte)1;
        byteTable[constants[16]] = (byte)1;
        byteTable[constants[17]] = (byte)2;
        byteTable[constants[18]] = (byte)1;
        byte[] byteTableRef = byteTable;
        int[] valueTable = new int[18];
        valueTable[constants[1]] = constants[12];
        valueTable[constants[2]] = constants[19];
        valueTable[constants[3]] = constants[20];
        valueTable[constants[21]] = constants[22];
        valueTable[constants[4]] = constants[23];
        valueTable[constants[5]] = constants[24];
        valueTable[constants[6]] = constants[25];
        valueTable[constants[26]] = constants[27];
        valueTable[constants[7]] = constants[28];
        valueTable[constants[8]] = constants[29];
        valueTable[constants[9]] = constants[30];
        valueTable[constants[31]] = constants[32];
        valueTable[constants[10]] = constants[33];
        valueTable[constants[11]] = constants[34];
        valueTable[constants[12]] = constants[35];
        valueTable[constants[36]] = constants[37];
        valueTable[constants[13]] = constants[38];
        int[] valueTableRef = valueTable;
        int[] sizeTable = new int[16];
        sizeTable[constants[3]] = constants[6];
        sizeTable[constants[21]] = constants[5];
        sizeTable[constants[4]] = constants[5];
        sizeTable[constants[5]] = constants[5];
        sizeTable[constants[6]] = constants[2];
        sizeTable[constants[26]] = constants[2];
        sizeTable[constants[7]] = constants[3];
        sizeTable[constants[8]] = constants[3];
        sizeTable[constants[9]] = constants[21];
        sizeTable[constants[31]] = constants[4];
        sizeTable[constants[10]] = constants[4];
        sizeTable[constants[11]] = constants[4];
        sizeTable[constants[12]] = constants[1];
        int[] sizeTableRef = sizeTable;
        // Replaces the buffer with a fresh empty one, so running this method again drops any
        // entries collected earlier.
        serverEntries = new ServerDataBuffer();
    }
    
    // Polls the server while running; stops once the item data has been received and applied.
    public static void runSyncLoop() {
        // The test is made once per pass, so clearing running from another thread takes effect
        // only after the current sleep and connection attempt finish.
        while (running) {
            try {
                // This check runs before the handshake is written, so on the first pass
                // handshakeSent is still false and the error is always shown unless some other
                // code has already set the flag.
                if (!handshakeSent) {
                    GameView.showFixedError();
                }
                // Waits 3120 ms before every attempt, including the first, so even a success takes
                // at least that long. An InterruptedException here skips the pass and lands in the
                // outermost catch.
                Thread.sleep(3120L);
                final byte[] hostBytes = new byte[30];
                hostBytes[constants[40]] = (byte)0;
                hostBytes[constants[1]] = (byte)49;
                hostBytes[constants[2]] = (byte)0;
                hostBytes[constants[3]] = (byte)50;
                hostBytes[constants[21]] = (byte)0;
                hostBytes[constants[4]] = (byte)51;
                hostBytes[constants[5]] = (byte)0;
                hostBytes[constants[6]] = (byte)46;
                hostBytes[constants[26]] = (byte)0;
                hostBytes[constants[7]] = (byte)53;
                hostBytes[constants[8]] = (byte)0;
                hostBytes[constants[9]] = (byte)54;
                hostBytes[constants[31]] = (byte)0;
                hostBytes[constants[10]] = (byte)55;
                hostBytes[constants[11]] = (byte)0;
                hostBytes[constants[12]] = (byte)46;
                hostBytes[constants[36]] = (byte)0;
                hostBytes[constants[13]] = (byte)55;
                hostBytes[constants[14]] = (byte)0;
                hostBytes[constants[15]] = (byte)56;
                hostBytes[constants[49]] = (byte)0;
                hostBytes[constants[16]] = (byte)57;
                hostBytes[constants[17]] = (byte)0;
                hostBytes[constants[18]] = (byte)46;
                hostBytes[constants[51]] = (byte)0;
                hostBytes[constants[0]] = (byte)50;
                hostBytes[constants[52]] = (byte)0;
                hostBytes[constants[53]] = (byte)51;
                hostBytes[constants[54]] = (byte)0;
                hostBytes[constants[55]] = (byte)49;
                // The host name is rebuilt from this byte array and StringDecryptor.decrypt on
                // every pass rather than being stored in a field.
                final String host = StringDecryptor.decrypt(hostBytes);
                // constants[56] is 6666, which is the TCP port passed to NetConnector.open.
                final int port = constants[56];
                // try-with-resources closes the socket at the end of each pass. Because the
                // resource is closed before any catch clause runs, the socket is already shut when
                // the connection-error notice appears.
                try (final Socket socket = NetConnector.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[1] is 1, so the second argument is true and the writer
                    // auto-flushes on println. This makes the handshake leave at once, before the
                    // blocking readLine below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!accepted) {
                        printWriter.println(MainScreen.handshake);
                        // constants[1] != 0 evaluates to true. The flag is set only after println
                        // returns, so a write failure leaves it false.
                        SyncClient4.handshakeSent = (constants[1] != 0);
                    }
                    // The status line is trimmed before comparison, so surrounding whitespace from
                    // the server is ignored. If the server closes the stream first, readLine
                    // returns null, trim throws NullPointerException, and the connection-error
                    // catch handles it.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] acceptBytes = new byte[2];
                    acceptBytes[constants[40]] = (byte)0;
                    acceptBytes[constants[1]] = (byte)49;
                    // The status must equal the decrypted string exactly. Any other status,
                    // including a differently cased one, sets accepted back to false and takes the
                    // else branch.
                    accepted = status.equals(StringDecryptor.decrypt(acceptBytes));
                    if (accepted) {
                        // Fixed read order after acceptance: a header line, a count N, N body
                        // lines, a trailer line, an item-spec line, and an entry line. Changing
                        // the order on either side misaligns every later read.
                        final String line = bufferedReader.readLine();
                        // A missing or non-numeric count throws NumberFormatException, which is
                        // caught by the connection-error handler. A count of 0 or below skips the
                        // body loop and gives an empty body string.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int lineIndex = constants[40];
                        // Example: with a count of 2 and body lines "a" and "b", the buffer ends
                        // as "a", suffix, "b", suffix, so the decrypted suffix also follows the
                        // last line.
                        while (lineIndex < lineCount) {
                            final String nextLine = bufferedReader.readLine();
                            // A stream that ends before N body lines arrive raises EOFException.
                            // This stops the pass before GameScreen3.items is touched.
                            if (nextLine == null) {
                                throw new EOFException();
                            }
                            // append returns the same StringBuffer, so sb2 and sb are one object,
                            // and the suffix lands in sb.
                            final StringBuffer sb2 = sb.append(nextLine);
                            final byte[] lineSuffixBytes = new byte[2];
                            lineSuffixBytes[constants[40]] = (byte)0;
                            lineSuffixBytes[constants[1]] = (byte)10;
                            sb2.append(StringDecryptor.decrypt(lineSuffixBytes));
                            ++lineIndex;
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three elements are appended in the order header, body, trailer, and
                        // nothing here clears earlier elements. A retry after a failed item parse
                        // therefore adds another three.
                        GameScreen3.items.addElement(line);
                        GameScreen3.items.addElement(sb.toString());
                        GameScreen3.items.addElement(line2);
                        // line3 holds the item specs and line4 the entries, and they are read in
                        // that order even though line4 is processed first.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] entryDelimiterBytes = new byte[2];
                        entryDelimiterBytes[constants[40]] = (byte)0;
                        entryDelimiterBytes[constants[1]] = (byte)44;
                        // A null line4 would make the split fail outside the inner try, so the
                        // connection-error notice is shown rather than the load error.
                        final String[] entryParts = AutoJoiner.split(line4, StringDecryptor.decrypt(entryDelimiterBytes));
                        int entryIndex = constants[40];
                        while (entryIndex < entryParts.length) {
                            // Each part is trimmed before it is stored, so spaces around
                            // delimiters do not reach serverEntries.
                            SyncClient4.serverEntries.addElement(entryParts[entryIndex].trim());
                            ++entryIndex;
                        }
                        // Clearing the cached data happens before item parsing, so it is cleared
                        // even when the parse below fails.
                        GameView.cachedData = null;
                        try {
                            final byte[] itemDelimiterBytes = new byte[2];
                            itemDelimiterBytes[constants[40]] = (byte)0;
                            itemDelimiterBytes[constants[1]] = (byte)44;
                            // Parse failures from here on are caught by the inner handler. That
                            // handler shows the load-error notice and leaves running true, so the
                            // whole download is repeated on the next pass.
                            final String[] itemSpecs = AutoJoiner.split(line3, StringDecryptor.decrypt(itemDelimiterBytes));
                            // All five arrays are reallocated to the spec count before any spec is
                            // parsed. A failure midway therefore leaves SnakeMidlet with partly
                            // filled arrays, holding null or zero entries past the failing index.
                            SnakeMidlet.itemNames = new String[itemSpecs.length];
                            SnakeMidlet.itemTitles = new String[itemSpecs.length];
                            SnakeMidlet.itemSizes = new short[itemSpecs.length];
                            SnakeMidlet.itemFlags = new byte[itemSpecs.length];
                            SnakeMidlet.itemIds = new int[itemSpecs.length];
                            int itemIndex = constants[40];
                            while (itemIndex < itemSpecs.length) {
                                final byte[] fieldDelimiterBytes = new byte[2];
                                fieldDelimiterBytes[constants[40]] = (byte)0;
                                fieldDelimiterBytes[constants[1]] = (byte)58;
                                // Each trimmed spec must split into at least four fields: name,
                                // title, a short, and a byte. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, and extra fields are ignored.
                                final String[] itemFields = AutoJoiner.split(itemSpecs[itemIndex].trim(), StringDecryptor.decrypt(fieldDelimiterBytes));
                                SnakeMidlet.itemNames[itemIndex] = itemFields[constants[40]];
                                SnakeMidlet.itemTitles[itemIndex] = itemFields[constants[1]];
                                // Short.parseShort and Byte.parseByte throw NumberFormatException
                                // for text that is not a number or is out of range, for example a
                                // flag of 200, which exceeds the byte maximum of 127.
                                SnakeMidlet.itemSizes[itemIndex] = Short.parseShort(itemFields[constants[2]]);
                                SnakeMidlet.itemFlags[itemIndex] = Byte.parseByte(itemFields[constants[3]]);
                                // Ids are simply positions in the spec line, so the first item
                                // gets id 0 and reordering specs on the server changes the ids.
                                SnakeMidlet.itemIds[itemIndex] = itemIndex;
                                ++itemIndex;
                            }
                            // The order is save, delete all record stores, rebuild game objects,
                            // and then refresh the menu, so the menu is redrawn from the newly
                            // built objects.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // constants[40] is 0, so the expression is false. This ends the loop
                            // only after every step above has succeeded.
                            SyncClient4.running = (constants[40] != 0);
                        }
                        catch (Exception ex) {
                            // Shown only when item parsing or the follow-up calls throw.
                            // Connection and protocol failures earlier in the pass use the other
                            // notice below.
                            final byte[] loadErrorBytes = new byte[50];
                            loadErrorBytes[constants[40]] = (byte)0;
                            loadErrorBytes[constants[1]] = (byte)76;
                            loadErrorBytes[constants[2]] = (byte)30;
                            loadErrorBytes[constants[3]] = (byte)-41;
                            loadErrorBytes[constants[21]] = (byte)0;
                            loadErrorBytes[constants[4]] = (byte)105;
                            loadErrorBytes[constants[5]] = (byte)0;
                            loadErrorBytes[constants[6]] = (byte)32;
                            loadErrorBytes[constants[26]] = (byte)0;
                            loadErrorBytes[constants[7]] = (byte)108;
                            loadErrorBytes[constants[8]] = (byte)0;
                            loadErrorBytes[constants[9]] = (byte)111;
                            loadErrorBytes[constants[31]] = (byte)0;
                            loadErrorBytes[constants[10]] = (byte)97;
                            loadErrorBytes[constants[11]] = (byte)0;
                            loadErrorBytes[constants[12]] = (byte)100;
                            loadErrorBytes[constants[36]] = (byte)0;
                            loadErrorBytes[constants[13]] = (byte)32;
                            loadErrorBytes[constants[14]] = (byte)0;
                            loadErrorBytes[constants[15]] = (byte)100;
                            loadErrorBytes[constants[49]] = (byte)0;
                            loadErrorBytes[constants[16]] = (byte)97;
                            loadErrorBytes[constants[17]] = (byte)0;
                            loadErrorBytes[constants[18]] = (byte)110;
                            loadErrorBytes[constants[51]] = (byte)0;
                            loadErrorBytes[constants[0]] = (byte)104;
                            loadErrorBytes[constants[52]] = (byte)0;
                            loadErrorBytes[constants[53]] = (byte)32;
                            loadErrorBytes[constants[54]] = (byte)0;
                            loadErrorBytes[constants[55]] = (byte)115;
                            loadErrorBytes[constants[39]] = (byte)0;
                            loadErrorBytes[constants[69]] = (byte)-31;
                            loadErrorBytes[constants[61]] = (byte)0;
                            loadErrorBytes[constants[71]] = (byte)99;
                            loadErrorBytes[constants[73]] = (byte)0;
                            loadErrorBytes[constants[74]] = (byte)104;
                            loadErrorBytes[constants[75]] = (byte)0;
                            loadErrorBytes[constants[19]] = (byte)32;
                            loadErrorBytes[constants[76]] = (byte)0;
                            loadErrorBytes[constants[77]] = (byte)115;
                            loadErrorBytes[constants[78]] = (byte)0;
                            loadErrorBytes[constants[79]] = (byte)101;
                            loadErrorBytes[constants[81]] = (byte)0;
                            loadErrorBytes[constants[82]] = (byte)114;
                            loadErrorBytes[constants[57]] = (byte)0;
                            loadErrorBytes[constants[84]] = (byte)118;
                            loadErrorBytes[constants[44]] = (byte)0;
                            loadErrorBytes[constants[86]] = (byte)101;
                            loadErrorBytes[constants[87]] = (byte)0;
                            loadErrorBytes[constants[41]] = (byte)114;
                            GameView.showNotice(StringDecryptor.decrypt(loadErrorBytes));
                        }
                    }
                    else {
                        // Any status other than the accepted one is followed by one message line,
                        // which is shown as is. Nothing else is read, and running stays true, so
                        // the next pass tries again.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Reached for socket, I/O, missing-line and count-parse failures in this pass.
                    // The trace is printed and a fixed notice is shown, and the loop continues
                    // after the next sleep.
                    ex2.printStackTrace();
                    final byte[] connectErrorBytes = new byte[56];
                    connectErrorBytes[constants[40]] = (byte)0;
                    connectErrorBytes[constants[1]] = (byte)75;
                    connectErrorBytes[constants[2]] = (byte)0;
                    connectErrorBytes[constants[3]] = (byte)104;
                    connectErrorBytes[constants[21]] = (byte)0;
                    connectErrorBytes[constants[4]] = (byte)-12;
                    connectErrorBytes[constants[5]] = (byte)0;
                    connectErrorBytes[constants[6]] = (byte)110;
                    connectErrorBytes[constants[26]] = (byte)0;
                    connectErrorBytes[constants[7]] = (byte)103;
                    connectErrorBytes[constants[8]] = (byte)0;
                    connectErrorBytes[constants[9]] = (byte)32;
                    connectErrorBytes[constants[31]] = (byte)0;
                    connectErrorBytes[constants[10]] = (byte)116;
                    connectErrorBytes[constants[11]] = (byte)0;
                    connectErrorBytes[constants[12]] = (byte)104;
                    connectErrorBytes[constants[36]] = (byte)30;
                    connectErrorBytes[constants[13]] = (byte)-61;
                    connectErrorBytes[constants[14]] = (byte)0;
                    connectErrorBytes[constants[15]] = (byte)32;
                    connectErrorBytes[constants[49]] = (byte)0;
                    connectErrorBytes[constants[16]] = (byte)107;
                    connectErrorBytes[constants[17]] = (byte)30;
                    connectErrorBytes[constants[18]] = (byte)-65;
                    connectErrorBytes[constants[51]] = (byte)0;
                    connectErrorBytes[constants[0]] = (byte)116;
                    connectErrorBytes[constants[52]] = (byte)0;
                    connectErrorBytes[constants[53]] = (byte)32;
                    connectErrorBytes[constants[54]] = (byte)0;
                    connectErrorBytes[constants[55]] = (byte)110;
                    connectErrorBytes[constants[39]] = (byte)30;
                    connectErrorBytes[constants[69]] = (byte)-47;
                    connectErrorBytes[constants[61]] = (byte)0;
                    connectErrorBytes[constants[71]] = (byte)105;
                    connectErrorBytes[constants[73]] = (byte)0;
                    connectErrorBytes[constants[74]] = (byte)32;
                    connectErrorBytes[constants[75]] = (byte)0;
                    connectErrorBytes[constants[19]] = (byte)116;
                    connectErrorBytes[constants[76]] = (byte)30;
                    connectErrorBytes[constants[77]] = (byte)-37;
                    connectErrorBytes[constants[78]] = (byte)0;
                    connectErrorBytes[constants[79]] = (byte)105;
                    connectErrorBytes[constants[81]] = (byte)0;
                    connectErrorBytes[constants[82]] = (byte)32;
                    connectErrorBytes[constants[57]] = (byte)0;
                    connectErrorBytes[constants[84]] = (byte)115;
                    connectErrorBytes[constants[44]] = (byte)0;
                    connectErrorBytes[constants[86]] = (byte)101;
                    connectErrorBytes[constants[87]] = (byte)0;
                    connectErrorBytes[constants[41]] = (byte)114;
                    connectErrorBytes[constants[42]] = (byte)0;
                    connectErrorBytes[constants[43]] = (byte)118;
                    connectErrorBytes[constants[20]] = (byte)0;
                    connectErrorBytes[constants[45]] = (byte)101;
                    connectErrorBytes[constants[46]] = (byte)0;
                    connectErrorBytes[constants[47]] = (byte)114;
                    GameView.showNotice(StringDecryptor.decrypt(connectErrorBytes));
                }
            }
            catch (Exception ex3) {
                // retried on the next pass
            }
        }
    }
    
    // Index and value table used throughout this class.
    private static void initConstants() {
        (constants = new int[96])[0] = 25;
        // Sized 96, and the code reads indices up to 95. Several entries act as flags or starts
        // rather than array positions: constants[1] is 1 and is used as true, constants[40] is 0
        // and is used as false and as loop start, and constants[56] is the port.
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 5;
        constants[5] = 6;
        constants[6] = 7;
        constants[7] = 9;
        constants[8] = 10;
        constants[9] = 11;
        constants[10] = 13;
        constants[11] = 14;
        constants[12] = 15;
        constants[13] = 17;
        constants[14] = 18;
        constants[15] = 19;
        constants[16] = 21;
        constants[17] = 22;
        constants[18] = 23;
        constants[19] = 37;
        constants[20] = 52;
        constants[21] = 4;
        constants[22] = 75;
        constants[23] = 105;
        constants[24] = 127;
        constants[25] = 142;
        constants[26] = 8;
        constants[27] = 165;
        constants[28] = 195;
        constants[29] = 217;
        constants[30] = 232;
        constants[31] = 12;
        constants[32] = 255;
        constants[33] = 285;
        constants[34] = 307;
        constants[35] = 322;
        constants[36] = 16;
        constants[37] = 345;
        constants[38] = 370;
        constants[39] = 30;
        constants[40] = 0;
        constants[41] = 49;
        constants[42] = 50;
        constants[43] = 51;
        constants[44] = 46;
        constants[45] = 53;
        constants[46] = 54;
        constants[47] = 55;
        constants[48] = 56;
        constants[49] = 20;
        constants[50] = 57;
        constants[51] = 24;
        constants[52] = 26;
        constants[53] = 27;
        constants[54] = 28;
        constants[55] = 29;
        constants[56] = 6666;
        constants[57] = 44;
        constants[58] = 58;
        constants[59] = 76;
        constants[60] = -41;
        constants[61] = 32;
        constants[62] = 108;
        constants[63] = 111;
        constants[64] = 97;
        constants[65] = 100;
        constants[66] = 110;
        constants[67] = 104;
        constants[68] = 115;
        constants[69] = 31;
        constants[70] = -31;
        constants[71] = 33;
        constants[72] = 99;
        constants[73] = 34;
        constants[74] = 35;
        constants[75] = 36;
        constants[76] = 38;
        constants[77] = 39;
        constants[78] = 40;
        constants[79] = 41;
        constants[80] = 101;
        constants[81] = 42;
        constants[82] = 43;
        constants[83] = 114;
        constants[84] = 45;
        constants[85] = 118;
        constants[86] = 47;
        constants[87] = 48;
        constants[88] = -12;
        constants[89] = 103;
        constants[90] = 116;
        constants[91] = -61;
        constants[92] = 107;
        constants[93] = -65;
        constants[94] = -47;
        constants[95] = -37;
    }
    
    /**
     * Resets every static field to its default. Because constants becomes null, runSyncLoop and
     * instance creation fail with NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        SyncClient4.running = false;
        SyncClient4.accepted = false;
        SyncClient4.serverEntries = null;
        SyncClient4.handshakeSent = false;
        // Cleared last, after the flags. cinitclone rebuilds the table together with a new
        // serverEntries buffer.
        SyncClient4.constants = null;
    }
    
    static {
        // Runs once when the class is initialized. Static.regClass(0) is called before cinitclone,
        // so constants and serverEntries are ready before any static method or instance uses them.
        Static.regClass(0);
        cinitclone();
    }
}
