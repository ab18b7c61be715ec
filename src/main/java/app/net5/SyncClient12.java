/*
 * Runs a retry loop that connects to a server, sends a handshake line and checks the reply. On a
 * good reply it reads a block of text lines and item definitions into static fields of
 * DialogScreen, GameMidlet and this class. Each pass waits, builds its host, port and delimiter
 * strings from the integer table, and opens a fresh socket that is closed when the pass ends. A
 * pass that fails authorization, parsing or connection shows an error through GameCanvas, and the
 * loop tries again. Only a pass that gets through item parsing and the screen rebuild sets loaded.
 * The static initializer must fill the table before runSyncLoop runs, and clears resets every
 * static field.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All behaviour is static; the per-instance int fields are not read or written by any code in this
 * class.
 */
public final class SyncClient12
{
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;
    public int ninth;
    public int tenth;
    public int eleventh;
    public int twelfth;
    public int thirteenth;
    /**
     * The loop in runSyncLoop stops only when this becomes true, and only the end of a fully
     * parsed pass assigns it.
     */
    public static boolean loaded;
    /**
     * Holds the result of the most recent reply check. While it is false, each new connection
     * sends the handshake line first. Once a reply matches, later passes skip the handshake, even
     * after a parse or connection failure.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed item values from every pass that gets past the values line. It is
     * created in initStatics and set to null by clears, so the loop needs initStatics after a
     * clear.
     */
    public static ServerResponses items;
    /**
     * While this is false, every pass shows the quit prompt before its wait. It is assigned once
     * the handshake line has been written.
     */
    public static boolean greeted;
    /**
     * An 84-entry table that supplies every buffer length, index, byte value, boolean flag and the
     * port used in runSyncLoop. It is null until initConstants runs and again after clears, and
     * any access while it is null throws.
     */
    private static int[] constants;
    
    static {
        // Registers the class under 44 and then fills the statics, so the table and item list
        // exist before any other static method of this class runs.
        Static.regClass(44);
        initStatics();
    }
    
    public static void initStatics() {
        // Builds the table before the item list. runSyncLoop reads both, and calling this again
        // after clears restores both.
        initConstants();
        SyncClient12.items = new ServerResponses();
    }
    
    /**
     * Blocks the calling thread until one pass completes item loading. It returns nothing, and all
     * results land in static fields. Each pass first waits 3120 ms, so a server that keeps
     * rejecting or failing is retried at that interval with no limit on attempts.
     */
    public static void runSyncLoop() {
        // The loaded flag is the only exit. Exceptions that escape the inner handlers, such as an
        // interrupt during the sleep or a failure inside an error handler, are swallowed by the
        // empty catch at the end of the body, and the loop simply continues.
        while (!SyncClient12.loaded) {
            try {
                // The prompt repeats before every wait until a handshake has been sent.
                if (!SyncClient12.greeted) {
                    GameCanvas.showQuitPrompt();
                }
                Thread.sleep(3120L);
                // Builds the host name byte by byte into a buffer whose length is table entry 0.
                // Each slot index and byte value is a table entry, and StringDecoder.bytesToString
                // turns the finished buffer into the host string.
                final byte[] hostBytes = new byte[SyncClient12.constants[0]];
                hostBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[3];
                hostBytes[SyncClient12.constants[4]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[5]] = (byte) SyncClient12.constants[6];
                hostBytes[SyncClient12.constants[7]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[8]] = (byte) SyncClient12.constants[9];
                hostBytes[SyncClient12.constants[10]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[11]] = (byte) SyncClient12.constants[12];
                hostBytes[SyncClient12.constants[13]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[14]] = (byte) SyncClient12.constants[15];
                hostBytes[SyncClient12.constants[16]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[17]] = (byte) SyncClient12.constants[18];
                hostBytes[SyncClient12.constants[19]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[20]] = (byte) SyncClient12.constants[21];
                hostBytes[SyncClient12.constants[22]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[23]] = (byte) SyncClient12.constants[12];
                hostBytes[SyncClient12.constants[24]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[25]] = (byte) SyncClient12.constants[21];
                hostBytes[SyncClient12.constants[26]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[27]] = (byte) SyncClient12.constants[28];
                hostBytes[SyncClient12.constants[29]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[30]] = (byte) SyncClient12.constants[31];
                hostBytes[SyncClient12.constants[32]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[33]] = (byte) SyncClient12.constants[12];
                hostBytes[SyncClient12.constants[34]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[35]] = (byte) SyncClient12.constants[6];
                hostBytes[SyncClient12.constants[36]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[37]] = (byte) SyncClient12.constants[9];
                hostBytes[SyncClient12.constants[38]] = (byte) SyncClient12.constants[1];
                hostBytes[SyncClient12.constants[39]] = (byte) SyncClient12.constants[3];
                final String host = StringDecoder.bytesToString(hostBytes);
                // The port is table entry 40, read on every pass.
                final int port = SyncClient12.constants[40];
                // The try-with-resources closes the socket whenever the pass leaves this block,
                // including through continue and through exceptions. A failure to connect or to
                // read, and a failure while closing, all land in the catch below.
                try (final Socket conn = SocketFactory.createSocket(host, port)) {
                    // The writer encodes as UTF-8 and takes its autoflush flag from table entry 2
                    // compared with zero. No explicit flush is called, so the handshake line
                    // reaches the server only through that flag.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8), SyncClient12.constants[2] != 0);
                    // Reading also uses UTF-8, so both directions share one encoding.
                    final BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                    if (!SyncClient12.authorized) {
                        // MainScreen.handshakeText goes out as a single line, followed by the
                        // writer's line separator.
                        out.println(MainScreen.handshakeText);
                        // The greeted flag is taken from table entry 2 compared with zero, the
                        // same test used for autoflush.
                        SyncClient12.greeted = (SyncClient12.constants[2] != 0);
                    }
                    // The expected reply is a two-slot buffer whose length is table entry 4. It is
                    // rebuilt on each pass from the same entries, so it is the same string every
                    // time.
                    final byte[] expectedReplyBytes = new byte[SyncClient12.constants[4]];
                    expectedReplyBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                    expectedReplyBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[3];
                    // Compares the first reply line, after trimming, for exact equality. The
                    // result overwrites authorized, so a mismatch also clears an earlier true. If
                    // the stream ends here, readLine returns null, the trim call throws, and the
                    // pass goes to the connection error handler.
                    SyncClient12.authorized = in.readLine().trim().equals(StringDecoder.bytesToString(expectedReplyBytes));
                    if (!SyncClient12.authorized) {
                        // On a mismatch, the server's next line is shown as the error text. The
                        // continue then closes the socket and starts a new pass, which sends the
                        // handshake again.
                        final String message = in.readLine();
                        GameCanvas.showError(message);
                        continue;
                    }
                    // After a good reply the server is read in a fixed order: one leading line,
                    // one count line, that many body lines, one trailing line, then one item-names
                    // line and one item-values line.
                    final String firstLine = in.readLine();
                    // A count that is not a decimal int throws NumberFormatException, which goes
                    // to the connection error handler. A count of zero or less reads no body lines
                    // and leaves the block empty.
                    final int responseCount = Integer.parseInt(in.readLine());
                    // The counted lines are joined into one string, each followed by the suffix
                    // built below.
                    final StringBuffer responses = new StringBuffer();
                    for (int i = SyncClient12.constants[1]; i < responseCount; ++i) {
                        // The suffix buffer is rebuilt for every line from the same entries, so
                        // every line gets the same suffix. For example, a count of 2 with lines a
                        // and b gives a, suffix, b, suffix.
                        final byte[] lineSuffixBytes = new byte[SyncClient12.constants[4]];
                        lineSuffixBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                        lineSuffixBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[16];
                        responses.append(in.readLine()).append(StringDecoder.bytesToString(lineSuffixBytes));
                    }
                    final String lastLine = in.readLine();
                    // Adds three entries to DialogScreen.responseLines in this order: leading
                    // line, joined block, trailing line. Earlier entries are not removed, so every
                    // pass that reaches here, even one that later fails item parsing, adds three
                    // more.
                    DialogScreen.responseLines.addElement(firstLine);
                    DialogScreen.responseLines.addElement(responses.toString());
                    DialogScreen.responseLines.addElement(lastLine);
                    // Both item lines are read before any parsing, so the stream position no
                    // longer matters once these two reads succeed.
                    final String itemNames = in.readLine();
                    final String itemValues = in.readLine();
                    final byte[] valueDelimiterBytes = new byte[SyncClient12.constants[4]];
                    valueDelimiterBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                    valueDelimiterBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[41];
                    // Values are split with a delimiter built from table entry 41, and each piece
                    // is trimmed and appended to items. This happens before the names are checked,
                    // so a later parse failure leaves these values in items and the retry appends
                    // them again.
                    final String[] valuesList = TextSplitter.split(itemValues, StringDecoder.bytesToString(valueDelimiterBytes));
                    for (int j = SyncClient12.constants[1]; j < valuesList.length; ++j) {
                        SyncClient12.items.addElement(valuesList[j].trim());
                    }
                    // The active menu is cleared before the item arrays are replaced and the
                    // screens are rebuilt.
                    GameCanvas.activeMenu = null;
                    try {
                        // Builds the same delimiter as the values line, from table entry 41, so
                        // both lines are split the same way.
                        final byte[] nameDelimiterBytes = new byte[SyncClient12.constants[4]];
                        nameDelimiterBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                        nameDelimiterBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[41];
                        final String[] names = TextSplitter.split(itemNames, StringDecoder.bytesToString(nameDelimiterBytes));
                        // Replaces all five GameMidlet arrays with new arrays sized to the number
                        // of name entries, so index k refers to the same item in each. If a later
                        // entry fails to parse, the new arrays stay partly filled and the old ones
                        // are already gone.
                        GameMidlet.itemNames = new String[names.length];
                        GameMidlet.itemValues = new String[names.length];
                        GameMidlet.itemCodes = new short[names.length];
                        GameMidlet.itemFlags = new byte[names.length];
                        GameMidlet.itemIds = new int[names.length];
                        for (int k = SyncClient12.constants[1]; k < names.length; ++k) {
                            // Each name entry is trimmed and then split on a delimiter built from
                            // table entry 42. Its parts are read at the positions given by entries
                            // 1, 2, 4 and 5, so an entry with too few parts throws
                            // ArrayIndexOutOfBoundsException and goes to the parse error handler.
                            final String nameEntry = names[k].trim();
                            final byte[] partDelimiterBytes = new byte[SyncClient12.constants[4]];
                            partDelimiterBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                            partDelimiterBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[42];
                            final String[] parts = TextSplitter.split(nameEntry, StringDecoder.bytesToString(partDelimiterBytes));
                            GameMidlet.itemNames[k] = parts[SyncClient12.constants[1]];
                            GameMidlet.itemValues[k] = parts[SyncClient12.constants[2]];
                            // Short.parseShort accepts only -32768 to 32767 and Byte.parseByte
                            // only -128 to 127. Text outside those ranges, or text that is not a
                            // number, throws NumberFormatException and goes to the parse error
                            // handler.
                            GameMidlet.itemCodes[k] = Short.parseShort(parts[SyncClient12.constants[4]]);
                            GameMidlet.itemFlags[k] = Byte.parseByte(parts[SyncClient12.constants[5]]);
                            // Each id is simply the entry's position in the names line, so ids run
                            // 0 to n-1 in server order.
                            GameMidlet.itemIds[k] = k;
                        }
                        // Runs only after all five arrays are filled. It is followed by
                        // RecordStorage.deleteAllRecords, the screen rebuild and entry into the
                        // main menu. An exception from any of these also goes to the parse error
                        // handler, and loaded stays false.
                        GameMidlet.saveItems();
                        RecordStorage.deleteAllRecords();
                        GameCanvas.initScreens();
                        GameCanvas.mainMenu.enter();
                        // The flag is table entry 1 compared with zero, and the while condition
                        // tests it after the continue below.
                        SyncClient12.loaded = (SyncClient12.constants[1] != 0);
                        // Leaves through the try-with-resources, which closes the socket before
                        // the loop test runs.
                        continue;
                    }
                    catch (Exception e) {
                        final byte[] parseErrorBytes = new byte[SyncClient12.constants[6]];
                        parseErrorBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[43];
                        parseErrorBytes[SyncClient12.constants[4]] = (byte) SyncClient12.constants[0];
                        parseErrorBytes[SyncClient12.constants[5]] = (byte) SyncClient12.constants[44];
                        parseErrorBytes[SyncClient12.constants[7]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[8]] = (byte) SyncClient12.constants[45];
                        parseErrorBytes[SyncClient12.constants[10]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[11]] = (byte) SyncClient12.constants[46];
                        parseErrorBytes[SyncClient12.constants[13]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[14]] = (byte) SyncClient12.constants[47];
                        parseErrorBytes[SyncClient12.constants[16]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[17]] = (byte) SyncClient12.constants[48];
                        parseErrorBytes[SyncClient12.constants[19]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[20]] = (byte) SyncClient12.constants[49];
                        parseErrorBytes[SyncClient12.constants[22]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[23]] = (byte) SyncClient12.constants[50];
                        parseErrorBytes[SyncClient12.constants[24]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[25]] = (byte) SyncClient12.constants[46];
                        parseErrorBytes[SyncClient12.constants[26]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[27]] = (byte) SyncClient12.constants[50];
                        parseErrorBytes[SyncClient12.constants[29]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[30]] = (byte) SyncClient12.constants[49];
                        parseErrorBytes[SyncClient12.constants[32]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[33]] = (byte) SyncClient12.constants[51];
                        parseErrorBytes[SyncClient12.constants[34]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[35]] = (byte) SyncClient12.constants[52];
                        parseErrorBytes[SyncClient12.constants[36]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[37]] = (byte) SyncClient12.constants[46];
                        parseErrorBytes[SyncClient12.constants[38]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[39]] = (byte) SyncClient12.constants[53];
                        parseErrorBytes[SyncClient12.constants[0]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[54]] = (byte) SyncClient12.constants[55];
                        parseErrorBytes[SyncClient12.constants[46]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[56]] = (byte) SyncClient12.constants[57];
                        parseErrorBytes[SyncClient12.constants[58]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[59]] = (byte) SyncClient12.constants[52];
                        parseErrorBytes[SyncClient12.constants[60]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[61]] = (byte) SyncClient12.constants[46];
                        parseErrorBytes[SyncClient12.constants[62]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[63]] = (byte) SyncClient12.constants[53];
                        parseErrorBytes[SyncClient12.constants[64]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[65]] = (byte) SyncClient12.constants[66];
                        parseErrorBytes[SyncClient12.constants[67]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[68]] = (byte) SyncClient12.constants[69];
                        parseErrorBytes[SyncClient12.constants[41]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[70]] = (byte) SyncClient12.constants[71];
                        parseErrorBytes[SyncClient12.constants[12]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[72]] = (byte) SyncClient12.constants[66];
                        parseErrorBytes[SyncClient12.constants[73]] = (byte) SyncClient12.constants[1];
                        parseErrorBytes[SyncClient12.constants[3]] = (byte) SyncClient12.constants[69];
                        GameCanvas.showError(StringDecoder.bytesToString(parseErrorBytes));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    final byte[] connectErrorBytes = new byte[SyncClient12.constants[28]];
                    connectErrorBytes[SyncClient12.constants[1]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[2]] = (byte) SyncClient12.constants[74];
                    connectErrorBytes[SyncClient12.constants[4]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[5]] = (byte) SyncClient12.constants[52];
                    connectErrorBytes[SyncClient12.constants[7]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[8]] = (byte) SyncClient12.constants[75];
                    connectErrorBytes[SyncClient12.constants[10]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[11]] = (byte) SyncClient12.constants[51];
                    connectErrorBytes[SyncClient12.constants[13]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[14]] = (byte) SyncClient12.constants[76];
                    connectErrorBytes[SyncClient12.constants[16]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[17]] = (byte) SyncClient12.constants[46];
                    connectErrorBytes[SyncClient12.constants[19]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[20]] = (byte) SyncClient12.constants[77];
                    connectErrorBytes[SyncClient12.constants[22]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[23]] = (byte) SyncClient12.constants[52];
                    connectErrorBytes[SyncClient12.constants[24]] = (byte) SyncClient12.constants[0];
                    connectErrorBytes[SyncClient12.constants[25]] = (byte) SyncClient12.constants[78];
                    connectErrorBytes[SyncClient12.constants[26]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[27]] = (byte) SyncClient12.constants[46];
                    connectErrorBytes[SyncClient12.constants[29]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[30]] = (byte) SyncClient12.constants[79];
                    connectErrorBytes[SyncClient12.constants[32]] = (byte) SyncClient12.constants[0];
                    connectErrorBytes[SyncClient12.constants[33]] = (byte) SyncClient12.constants[80];
                    connectErrorBytes[SyncClient12.constants[34]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[35]] = (byte) SyncClient12.constants[77];
                    connectErrorBytes[SyncClient12.constants[36]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[37]] = (byte) SyncClient12.constants[46];
                    connectErrorBytes[SyncClient12.constants[38]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[39]] = (byte) SyncClient12.constants[51];
                    connectErrorBytes[SyncClient12.constants[0]] = (byte) SyncClient12.constants[0];
                    connectErrorBytes[SyncClient12.constants[54]] = (byte) SyncClient12.constants[81];
                    connectErrorBytes[SyncClient12.constants[46]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[56]] = (byte) SyncClient12.constants[45];
                    connectErrorBytes[SyncClient12.constants[58]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[59]] = (byte) SyncClient12.constants[46];
                    connectErrorBytes[SyncClient12.constants[60]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[61]] = (byte) SyncClient12.constants[77];
                    connectErrorBytes[SyncClient12.constants[62]] = (byte) SyncClient12.constants[0];
                    connectErrorBytes[SyncClient12.constants[63]] = (byte) SyncClient12.constants[82];
                    connectErrorBytes[SyncClient12.constants[64]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[65]] = (byte) SyncClient12.constants[45];
                    connectErrorBytes[SyncClient12.constants[67]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[68]] = (byte) SyncClient12.constants[46];
                    connectErrorBytes[SyncClient12.constants[41]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[70]] = (byte) SyncClient12.constants[53];
                    connectErrorBytes[SyncClient12.constants[12]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[72]] = (byte) SyncClient12.constants[66];
                    connectErrorBytes[SyncClient12.constants[73]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[3]] = (byte) SyncClient12.constants[69];
                    connectErrorBytes[SyncClient12.constants[6]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[9]] = (byte) SyncClient12.constants[71];
                    connectErrorBytes[SyncClient12.constants[83]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[15]] = (byte) SyncClient12.constants[66];
                    connectErrorBytes[SyncClient12.constants[18]] = (byte) SyncClient12.constants[1];
                    connectErrorBytes[SyncClient12.constants[21]] = (byte) SyncClient12.constants[69];
                    GameCanvas.showError(StringDecoder.bytesToString(connectErrorBytes));
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Fills the table once, each of the 84 entries from a constant integer expression made of
     * string lengths, xor, shifts and sums. Nothing here depends on input, so every call yields
     * the same table. runSyncLoop reads only these entries and never writes them.
     */
    private static void initConstants() {
        (SyncClient12.constants = new int[84])[0] = (0x8a ^ 0x85) << " ".length();
        // Entry 1 serves as the start of every loop in runSyncLoop, the first slot of every byte
        // buffer, the byte written into alternate slots, the first part index and the source of
        // loaded.
        SyncClient12.constants[1] = ((0x3e ^ 0x51) << " ".length() ^ 92 + 68 - 53 + 92) << " ".length()
                & (((0xab ^ 0xb6) << " ".length() ^ (0xa1 ^ 0x82)) << " ".length() ^ -" ".length());
        // Entry 2 is both a buffer slot and the value tested against zero for autoflush and
        // greeted.
        SyncClient12.constants[2] = " ".length();
        SyncClient12.constants[3] = 0xc ^ 0x3d;
        // Entry 4 is the length of every two-slot buffer and also a slot and part index elsewhere.
        SyncClient12.constants[4] = " ".length() << " ".length();
        SyncClient12.constants[5] = "   ".length();
        SyncClient12.constants[6] = (0x89 ^ 0x90) << " ".length();
        SyncClient12.constants[7] = " ".length() << (" ".length() << " ".length());
        SyncClient12.constants[8] = 0x69 ^ 0x6c;
        SyncClient12.constants[9] = (0x38 ^ 5) << (" ".length() << " ".length()) ^ 173 + 145 - 163 + 44;
        SyncClient12.constants[10] = "   ".length() << " ".length();
        SyncClient12.constants[11] = 0x48 ^ 0x4f;
        SyncClient12.constants[12] = (0x5f ^ 0x48) << " ".length();
        SyncClient12.constants[13] = " ".length() << "   ".length();
        SyncClient12.constants[14] = 0x8a ^ 0x83;
        SyncClient12.constants[15] = 0x52 ^ 0x45 ^ (0x78 ^ 0x69) << " ".length();
        SyncClient12.constants[16] = (0xb4 ^ 0xb1) << " ".length();
        SyncClient12.constants[17] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xd ^ 0x36);
        SyncClient12.constants[18] = (0x2a ^ 0x31) << " ".length();
        SyncClient12.constants[19] = "   ".length() << (" ".length() << " ".length());
        SyncClient12.constants[20] = 0x99 ^ 0x94;
        SyncClient12.constants[21] = 0 ^ 0x37;
        SyncClient12.constants[22] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x6d)) << " ".length();
        SyncClient12.constants[23] = 0x4e ^ 0x41;
        SyncClient12.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncClient12.constants[25] = (0x90 ^ 0x9d) << "   ".length() ^ (0x63 ^ 0x1a);
        SyncClient12.constants[26] = ((0x12 ^ 0x37) << " ".length() ^ (0xce ^ 0x8d)) << " ".length();
        SyncClient12.constants[27] = 0x1e ^ 0x25 ^ (0x74 ^ 0x71) << "   ".length();
        SyncClient12.constants[28] = (0x48 ^ 0x4f) << "   ".length();
        SyncClient12.constants[29] = (0x71 ^ 0x74) << (" ".length() << " ".length());
        SyncClient12.constants[30] = 0xb7 ^ 0xa2;
        SyncClient12.constants[31] = 0x2a ^ 0x13;
        SyncClient12.constants[32] = ((0x3f ^ 0x5a) << " ".length() ^ 20 + 26 - -107 + 40) << " ".length();
        SyncClient12.constants[33] = 0xac ^ 0xbb;
        SyncClient12.constants[34] = "   ".length() << "   ".length();
        SyncClient12.constants[35] = 0x84 ^ 0xb5 ^ (0xa0 ^ 0xa5) << "   ".length();
        SyncClient12.constants[36] = (0x18 ^ 0x15) << " ".length();
        SyncClient12.constants[37] = 0x1b ^ 0;
        SyncClient12.constants[38] = (132 + 68 - 49 + 24 ^ (0x66 ^ 0x73) << "   ".length()) << (" ".length() << " ".length());
        SyncClient12.constants[39] = 122 + 71 - 8 + 0 ^ (0x5b ^ 0x72) << (" ".length() << " ".length());
        // Entry 40 is the port passed to SocketFactory.createSocket.
        SyncClient12.constants[40] = 1736 + 53 - -302 + 1242 << " ".length();
        // Entry 41 builds the delimiter for both item lines, and entry 42 below builds the
        // delimiter between the parts of a name entry.
        SyncClient12.constants[41] = (127 + 4 - 117 + 139 ^ (0x63 ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        SyncClient12.constants[42] = (0x5f ^ 0x4c ^ (0x4f ^ 0x48) << " ".length()) << " ".length();
        SyncClient12.constants[43] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x39 ^ 0x4c)) << (" ".length() << " ".length());
        SyncClient12.constants[44] = -(0x1e ^ 0x37);
        SyncClient12.constants[45] = 0xd ^ 0x64;
        SyncClient12.constants[46] = " ".length() << (0xa1 ^ 0xa4);
        SyncClient12.constants[47] = (0x25 ^ 0x3e) << (" ".length() << " ".length());
        SyncClient12.constants[48] = (0x30 ^ 0x2d) << " ".length() ^ (0x5b ^ 0xe);
        SyncClient12.constants[49] = 4 ^ 0x3b ^ (0x5d ^ 0x72) << " ".length();
        SyncClient12.constants[50] = ((0x49 ^ 0x62) << (" ".length() << " ".length()) ^ 140 + 121 - 92 + 12)
                << (" ".length() << " ".length());
        SyncClient12.constants[51] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x94 ^ 0xb7)) << " ".length();
        SyncClient12.constants[52] = ((0xc ^ 0x4d) << " ".length() ^ 36 + 110 - 63 + 60) << "   ".length();
        SyncClient12.constants[53] = 0x18 ^ 0x6b;
        SyncClient12.constants[54] = 0xbe ^ 0x8d ^ (0x43 ^ 0x48) << (" ".length() << " ".length());
        SyncClient12.constants[55] = -((8 ^ 0xd) << "   ".length() ^ (0x9b ^ 0xac));
        SyncClient12.constants[56] = " ".length() << (0x80 ^ 0x85) ^ " ".length();
        SyncClient12.constants[57] = 0xc1 ^ 0xa2;
        SyncClient12.constants[58] = (0x98 ^ 0x89) << " ".length();
        SyncClient12.constants[59] = 0x5c ^ 0x7f;
        SyncClient12.constants[60] = (0x5f ^ 0x56) << (" ".length() << " ".length());
        SyncClient12.constants[61] = 0x64 ^ 0x41;
        SyncClient12.constants[62] = (0x4b ^ 0x58) << " ".length();
        SyncClient12.constants[63] = 110 + 60 - 114 + 123 ^ (0x28 ^ 0xd) << (" ".length() << " ".length());
        SyncClient12.constants[64] = (0x38 ^ 0x6d ^ (0x5a ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        SyncClient12.constants[65] = 0xa3 ^ 0x8a;
        SyncClient12.constants[66] = (0x90 ^ 0x9d) << (" ".length() << " ".length()) ^ (0xe9 ^ 0xb8);
        SyncClient12.constants[67] = (0x9c ^ 0x89) << " ".length();
        SyncClient12.constants[68] = (3 ^ 6) << (" ".length() << " ".length()) ^ (0x4d ^ 0x72);
        SyncClient12.constants[69] = (0x2c ^ 0x15) << " ".length();
        SyncClient12.constants[70] = (0x5c ^ 0x7d) << (" ".length() << " ".length()) ^ 73 + 166 - 132 + 62;
        SyncClient12.constants[71] = ((0x8c ^ 0x85) << " ".length() ^ (4 ^ 0x2d)) << " ".length();
        SyncClient12.constants[72] = 0xa9 ^ 0x86;
        SyncClient12.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncClient12.constants[74] = 193 + 75 - 171 + 116 ^ (0x43 ^ 0xc) << " ".length();
        SyncClient12.constants[75] = -(0x2f ^ 0x76 ^ (0x36 ^ 0x63));
        SyncClient12.constants[76] = 0x51 ^ 0x60 ^ (0x65 ^ 0x4e) << " ".length();
        SyncClient12.constants[77] = (0x5a ^ 0x47) << (" ".length() << " ".length());
        SyncClient12.constants[78] = -(0x84 ^ 0xb9);
        SyncClient12.constants[79] = 0x20 ^ 0x4b;
        SyncClient12.constants[80] = -((0xbd ^ 0xc0) << " ".length() ^ 9 + 51 - -19 + 108);
        SyncClient12.constants[81] = -(0x63 ^ 0x4c);
        SyncClient12.constants[82] = -(123 + 57 - 96 + 103 ^ (0xfd ^ 0xb2) << " ".length());
        SyncClient12.constants[83] = ((0x7a ^ 0x6b) << (" ".length() << " ".length()) ^ (0xea ^ 0xa3)) << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static field to its default, including the table and the item list. Until
     * initStatics runs again, runSyncLoop cannot build any buffer, and any further item values
     * have no list to go into.
     */
    public static void clears() {
        SyncClient12.loaded = false;
        SyncClient12.authorized = false;
        SyncClient12.items = null;
        SyncClient12.greeted = false;
        SyncClient12.constants = null;
    }
}
