/*
 * Runs a polling loop that, while finished is set, pauses, opens a socket to a host and port built
 * from codeTable, sends a greeting until authenticated is set, and compares the first reply line
 * with an expected string. On a match it reads a title, a count of body lines, a description, a
 * levels line and an item line. It pushes the first three into GameScreen4.messages3, splits the
 * item line into items, and splits the levels line into five parallel GameMidlet arrays before
 * handing control to the main menu. The static flags finished, authenticated and sentGreeting
 * carry state from one pass to the next. codeTable and items must exist before connectAndLoad
 * runs; the static initializer sets them through cinitclone.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkLoader2 {
    public static int counter;
    public static long lastTimestamp;
    public static boolean enabled;
    /**
     * Loop condition for connectAndLoad: while it stays true the loop keeps reconnecting. The only
     * assignment inside the loop is the one made after a successful load.
     */
    public static boolean finished;
    /**
     * Set from each reply's first line. Once true, later passes stop sending the greeting.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries of the item line. connectAndLoad appends to it and never clears
     * it.
     */
    public static ServerResponses items;
    /**
     * Once true, connectAndLoad skips GameScreen3.showWaitTimed at the top of each pass.
     */
    public static boolean sentGreeting;
    /**
     * Holds every index, byte value, array length and the port that connectAndLoad uses to build
     * its strings. It is null until initTable runs and again after clears.
     */
    private static int[] codeTable;

    static {
        Static.regClass(180);
        // Runs at class load, so codeTable and items exist before the first connectAndLoad call.
        cinitclone();
    }

    /**
     * Public so that callers can rebuild the table and a fresh items after clears() has nulled
     * both. Without that rebuild the next load pass fails on a null array.
     */
    public static void cinitclone() {
        initTable();
        items = new ServerResponses();
    }

    public static void connectAndLoad() {
        try {
            // Polls the server for as long as loading is pending.
            while (finished) {
                try {
                    if (!sentGreeting) {
                        // Shown on every pass until a greeting has gone out, including passes
                        // whose connection then fails.
                        GameScreen3.showWaitTimed();
                    }
                    // The pause comes before every attempt, the first included. An interrupt here
                    // throws InterruptedException, which the outermost catch swallows, and the
                    // loop goes on with the interrupt status cleared.
                    Thread.sleep(3120L);
                    // The host name is assembled byte by byte and then packed by
                    // StringCipher.bytesToString. Every index and value comes from codeTable, so
                    // initTable must have run.
                    byte[] hostBytes = new byte[codeTable[0]];
                    // Each cast to byte keeps only the low 8 bits of the table value. Changing,
                    // adding or reordering a codeTable entry changes every string that reads that
                    // slot.
                    hostBytes[codeTable[1]] = (byte) codeTable[1];
                    hostBytes[codeTable[2]] = (byte) codeTable[3];
                    hostBytes[codeTable[4]] = (byte) codeTable[1];
                    hostBytes[codeTable[5]] = (byte) codeTable[6];
                    hostBytes[codeTable[7]] = (byte) codeTable[1];
                    hostBytes[codeTable[8]] = (byte) codeTable[9];
                    hostBytes[codeTable[10]] = (byte) codeTable[1];
                    hostBytes[codeTable[11]] = (byte) codeTable[12];
                    hostBytes[codeTable[13]] = (byte) codeTable[1];
                    hostBytes[codeTable[14]] = (byte) codeTable[15];
                    hostBytes[codeTable[16]] = (byte) codeTable[1];
                    hostBytes[codeTable[17]] = (byte) codeTable[18];
                    hostBytes[codeTable[19]] = (byte) codeTable[1];
                    hostBytes[codeTable[20]] = (byte) codeTable[21];
                    hostBytes[codeTable[22]] = (byte) codeTable[1];
                    hostBytes[codeTable[23]] = (byte) codeTable[12];
                    hostBytes[codeTable[24]] = (byte) codeTable[1];
                    hostBytes[codeTable[25]] = (byte) codeTable[21];
                    hostBytes[codeTable[26]] = (byte) codeTable[1];
                    hostBytes[codeTable[27]] = (byte) codeTable[28];
                    hostBytes[codeTable[29]] = (byte) codeTable[1];
                    hostBytes[codeTable[30]] = (byte) codeTable[31];
                    hostBytes[codeTable[32]] = (byte) codeTable[1];
                    hostBytes[codeTable[33]] = (byte) codeTable[12];
                    hostBytes[codeTable[34]] = (byte) codeTable[1];
                    hostBytes[codeTable[35]] = (byte) codeTable[6];
                    hostBytes[codeTable[36]] = (byte) codeTable[1];
                    hostBytes[codeTable[37]] = (byte) codeTable[9];
                    hostBytes[codeTable[38]] = (byte) codeTable[1];
                    hostBytes[codeTable[39]] = (byte) codeTable[3];
                    // The same packing call also turns each of the small arrays built below into a
                    // string.
                    String host = StringCipher.packBytesToString(hostBytes);
                    // The port is a table entry like the rest, so initTable alone decides both
                    // host and port.
                    int port = codeTable[40];
                    try {
                        Throwable primary = null;
                        try {

                            // If open throws, socket was never assigned. The exception skips the
                            // close steps and reaches the catch at the bottom of this pass, which
                            // shows the error notice.
                            Socket socket = SocketFactory.open(host, port);

                            try {

                                OutputStream outputStream = socket.getOutputStream();

                                // Autoflush depends on codeTable[2] being nonzero. Only with
                                // autoflush does println push the greeting out before the blocking
                                // readLine below.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), codeTable[2] != 0);

                                InputStream inputStream = socket.getInputStream();

                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                                // The greeting goes out only while authenticated is false. After
                                // one matching reply, later reconnects start reading at once.
                                if (!authenticated) {

                                    // The writer is never flushed or closed on its own; the
                                    // greeting leaves the client only through println's autoflush.
                                    writer.println(LoginScreen2.clientHello);

                                    // The flag is set from the table rather than a literal, so it
                                    // becomes true only if codeTable[2] is nonzero.
                                    sentGreeting = codeTable[2] != 0;
                                }

                                // If the server closes without a line, readLine returns null and
                                // trim throws NullPointerException. That exception ends in the
                                // error notice further down.
                                String line = reader.readLine();

                                line = line.trim();
                                // The expected reply is a two-byte array packed like the host. The
                                // comparison below is exact and case-sensitive, after trimming the
                                // received line.
                                byte[] expectedBytes = new byte[codeTable[4]];
                                expectedBytes[codeTable[1]] = (byte) codeTable[1];
                                expectedBytes[codeTable[2]] = (byte) codeTable[3];

                                // Reassigned on every pass, so a later mismatching reply turns
                                // authentication off again and the greeting is resent next time.
                                authenticated = line.equals(StringCipher.packBytesToString(expectedBytes));
                                if (authenticated) {

                                    String title = reader.readLine();

                                    // A count line that is not an integer throws
                                    // NumberFormatException out of this block. The pass then ends
                                    // with the error notice instead of the load-failure notice.
                                    int count = Integer.parseInt(reader.readLine());

                                    StringBuffer buffer = new StringBuffer();
                                    int index = codeTable[1];
                                    // Reads up to count body lines, starting from index
                                    // codeTable[1]. If the stream ends early, the loop stops and
                                    // keeps whatever it has read so far.
                                    while (index < count) {

                                        String chunkLine = reader.readLine();
                                        if (chunkLine == null) {
                                            break;
                                        }

                                        // append returns the same buffer, so chunk and buffer are
                                        // one object and the separator lands right after each
                                        // line. With two lines A and B the result is A, separator,
                                        // B, separator, so a separator always ends a non-empty
                                        // body.
                                        StringBuffer chunk = buffer.append(chunkLine);
                                        byte[] chunkBytes = new byte[codeTable[4]];
                                        chunkBytes[codeTable[1]] = (byte) codeTable[1];
                                        chunkBytes[codeTable[2]] = (byte) codeTable[16];
                                        chunk.append(StringCipher.packBytesToString(chunkBytes));
                                        index++;
                                    }

                                    String description = reader.readLine();

                                    // Exactly three elements are added per successful reply, in
                                    // the order title, joined body, description. Readers of
                                    // messages3 can rely on that grouping.
                                    GameScreen4.messages3.addElement(title);

                                    GameScreen4.messages3.addElement(buffer.toString());

                                    GameScreen4.messages3.addElement(description);

                                    // The levels line arrives before the item line but is parsed
                                    // after it, inside the guarded block below.
                                    String levelsLine = reader.readLine();

                                    String itemLine = reader.readLine();
                                    // The same separator, from codeTable[41], is built here and
                                    // again for the levels line, so both lines use one delimiter.
                                    byte[] lineBytes = new byte[codeTable[4]];
                                    lineBytes[codeTable[1]] = (byte) codeTable[1];
                                    lineBytes[codeTable[2]] = (byte) codeTable[41];

                                    String secondPart = StringCipher.packBytesToString(lineBytes);
                                    String[] entries = NetworkClient4.split(itemLine, secondPart);
                                    int j = codeTable[1];

                                    // Entries are trimmed one by one and appended after whatever
                                    // items already holds from earlier passes.
                                    while (j < entries.length) {

                                        items.addElement(entries[j].trim());
                                        j++;
                                    }

                                    // The dialog is cleared before level parsing, so it stays
                                    // cleared even if parsing then fails.
                                    GameScreen3.activeDialog = null;

                                    try {
                                        byte[] levelBytes = new byte[codeTable[4]];
                                        levelBytes[codeTable[1]] = (byte) codeTable[1];
                                        levelBytes[codeTable[2]] = (byte) codeTable[41];

                                        String delimiter = StringCipher.packBytesToString(levelBytes);
                                        // A null levelsLine, left when the stream ended, is passed
                                        // straight to split. Whatever that throws is caught below
                                        // as a load failure.
                                        String[] levelEntries = NetworkClient4.split(levelsLine, delimiter);

                                        // All five arrays are replaced before any entry is parsed.
                                        // If parsing fails partway, GameMidlet is left holding
                                        // new arrays that are only partly filled.
                                        GameMidlet.itemNames = new String[levelEntries.length];
                                        GameMidlet.itemValues = new String[levelEntries.length];
                                        GameMidlet.itemCodes = new short[levelEntries.length];
                                        GameMidlet.itemFlags = new byte[levelEntries.length];
                                        GameMidlet.itemIds = new int[levelEntries.length];
                                        int k = codeTable[1];

                                        // Each entry splits on a second delimiter, from
                                        // codeTable[42], into at least four fields: name, value, a
                                        // short code and a byte flag. An entry with fewer fields,
                                        // or with numbers outside short or byte range, throws and
                                        // sends control to the failure notice.
                                        while (k < levelEntries.length) {

                                            String entry = levelEntries[k].trim();
                                            byte[] entryBytes = new byte[codeTable[4]];
                                            entryBytes[codeTable[1]] = (byte) codeTable[1];
                                            entryBytes[codeTable[2]] = (byte) codeTable[42];

                                            String fieldDelimiter = StringCipher.packBytesToString(entryBytes);
                                            String[] fields = NetworkClient4.split(entry, fieldDelimiter);

                                            GameMidlet.itemNames[k] = fields[codeTable[1]];
                                            GameMidlet.itemValues[k] = fields[codeTable[2]];
                                            GameMidlet.itemCodes[k] = Short.parseShort(fields[codeTable[4]]);
                                            GameMidlet.itemFlags[k] = Byte.parseByte(fields[codeTable[5]]);
                                            // The id is just the entry's position. Entry k gets id
                                            // k no matter what the server sent.
                                            GameMidlet.itemIds[k] = k;
                                            k++;
                                        }

                                        // The order is fixed: the new arrays are saved first, then
                                        // RecordStoreSync.deleteAll runs, then GameScreen3
                                        // rebuilds its objects and finally enters the main menu.
                                        // An exception in any of these steps also ends in the
                                        // failure notice.
                                        GameMidlet.saveItems();

                                        RecordStoreSync.deleteAll();

                                        GameScreen3.initObjects();

                                        GameScreen3.mainMenu.enter();

                                        // This is the only place the loop can end. It does so only
                                        // when the table entry compares equal to zero; otherwise
                                        // the next pass connects again.
                                        finished = codeTable[1] != 0;
                                    } catch (Exception ex) {
                                        // Any Exception from level parsing through the menu change
                                        // lands here. finished is left as it was, so the loop
                                        // retries after the next pause, while messages3 and items
                                        // keep this pass's additions.
                                        byte[] failBytes = new byte[codeTable[6]];
                                        failBytes[codeTable[1]] = (byte) codeTable[1];
                                        failBytes[codeTable[2]] = (byte) codeTable[43];
                                        failBytes[codeTable[4]] = (byte) codeTable[0];
                                        failBytes[codeTable[5]] = (byte) codeTable[44];
                                        failBytes[codeTable[7]] = (byte) codeTable[1];
                                        failBytes[codeTable[8]] = (byte) codeTable[45];
                                        failBytes[codeTable[10]] = (byte) codeTable[1];
                                        failBytes[codeTable[11]] = (byte) codeTable[46];
                                        failBytes[codeTable[13]] = (byte) codeTable[1];
                                        failBytes[codeTable[14]] = (byte) codeTable[47];
                                        failBytes[codeTable[16]] = (byte) codeTable[1];
                                        failBytes[codeTable[17]] = (byte) codeTable[48];
                                        failBytes[codeTable[19]] = (byte) codeTable[1];
                                        failBytes[codeTable[20]] = (byte) codeTable[49];
                                        failBytes[codeTable[22]] = (byte) codeTable[1];
                                        failBytes[codeTable[23]] = (byte) codeTable[50];
                                        failBytes[codeTable[24]] = (byte) codeTable[1];
                                        failBytes[codeTable[25]] = (byte) codeTable[46];
                                        failBytes[codeTable[26]] = (byte) codeTable[1];
                                        failBytes[codeTable[27]] = (byte) codeTable[50];
                                        failBytes[codeTable[29]] = (byte) codeTable[1];
                                        failBytes[codeTable[30]] = (byte) codeTable[49];
                                        failBytes[codeTable[32]] = (byte) codeTable[1];
                                        failBytes[codeTable[33]] = (byte) codeTable[51];
                                        failBytes[codeTable[34]] = (byte) codeTable[1];
                                        failBytes[codeTable[35]] = (byte) codeTable[52];
                                        failBytes[codeTable[36]] = (byte) codeTable[1];
                                        failBytes[codeTable[37]] = (byte) codeTable[46];
                                        failBytes[codeTable[38]] = (byte) codeTable[1];
                                        failBytes[codeTable[39]] = (byte) codeTable[53];
                                        failBytes[codeTable[0]] = (byte) codeTable[1];
                                        failBytes[codeTable[54]] = (byte) codeTable[55];
                                        failBytes[codeTable[46]] = (byte) codeTable[1];
                                        failBytes[codeTable[56]] = (byte) codeTable[57];
                                        failBytes[codeTable[58]] = (byte) codeTable[1];
                                        failBytes[codeTable[59]] = (byte) codeTable[52];
                                        failBytes[codeTable[60]] = (byte) codeTable[1];
                                        failBytes[codeTable[61]] = (byte) codeTable[46];
                                        failBytes[codeTable[62]] = (byte) codeTable[1];
                                        failBytes[codeTable[63]] = (byte) codeTable[53];
                                        failBytes[codeTable[64]] = (byte) codeTable[1];
                                        failBytes[codeTable[65]] = (byte) codeTable[66];
                                        failBytes[codeTable[67]] = (byte) codeTable[1];
                                        failBytes[codeTable[68]] = (byte) codeTable[69];
                                        failBytes[codeTable[41]] = (byte) codeTable[1];
                                        failBytes[codeTable[70]] = (byte) codeTable[71];
                                        failBytes[codeTable[12]] = (byte) codeTable[1];
                                        failBytes[codeTable[72]] = (byte) codeTable[66];
                                        failBytes[codeTable[73]] = (byte) codeTable[1];
                                        failBytes[codeTable[3]] = (byte) codeTable[69];
                                        // The notice text is packed from its own table-built byte
                                        // array, sized by codeTable[6].
                                        GameScreen3.showTimedNotice(StringCipher.packBytesToString(failBytes));
                                    }
                                } else {

                                    // On a mismatch the following line is shown as the notice; if
                                    // that line is missing, the notice gets null. authenticated is
                                    // now false, so the next pass greets again.
                                    GameScreen3.showTimedNotice(reader.readLine());
                                }
                            } catch (Throwable failure) {
                                // Together with the block below, this closes the socket on every
                                // exit. If close itself throws, the outer handler attaches that
                                // error to the first one as a suppressed exception, so the
                                // original cause is what propagates.
                                primary = failure;

                                if (socket != null) {
                                    socket.close();
                                }

                                throw primary;
                            }

                            // On the normal path the socket is closed here. If this close throws,
                            // primary is still null, so the close error becomes the one rethrown.
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable error) {
                            // A single throwable caught twice, once by each handler, is not added
                            // to itself as suppressed; it is simply rethrown.
                            if (primary == null)
                                primary = error;
                            else if (primary != error)
                                primary.addSuppressed(error);
                            throw primary;
                        }
                    } catch (Exception exception) {
                        // Every Exception from connecting, the handshake or reading the reply
                        // arrives here. Errors skip this handler and reach the rethrow at the end
                        // of the method.
                        exception.printStackTrace();
                        // The error notice is built from a table-driven byte array sized by
                        // codeTable[28], in the same way as the failure notice.
                        byte[] errorBytes = new byte[codeTable[28]];
                        errorBytes[codeTable[1]] = (byte) codeTable[1];
                        errorBytes[codeTable[2]] = (byte) codeTable[74];
                        errorBytes[codeTable[4]] = (byte) codeTable[1];
                        errorBytes[codeTable[5]] = (byte) codeTable[52];
                        errorBytes[codeTable[7]] = (byte) codeTable[1];
                        errorBytes[codeTable[8]] = (byte) codeTable[75];
                        errorBytes[codeTable[10]] = (byte) codeTable[1];
                        errorBytes[codeTable[11]] = (byte) codeTable[51];
                        errorBytes[codeTable[13]] = (byte) codeTable[1];
                        errorBytes[codeTable[14]] = (byte) codeTable[76];
                        errorBytes[codeTable[16]] = (byte) codeTable[1];
                        errorBytes[codeTable[17]] = (byte) codeTable[46];
                        errorBytes[codeTable[19]] = (byte) codeTable[1];
                        errorBytes[codeTable[20]] = (byte) codeTable[77];
                        errorBytes[codeTable[22]] = (byte) codeTable[1];
                        errorBytes[codeTable[23]] = (byte) codeTable[52];
                        errorBytes[codeTable[24]] = (byte) codeTable[0];
                        errorBytes[codeTable[25]] = (byte) codeTable[78];
                        errorBytes[codeTable[26]] = (byte) codeTable[1];
                        errorBytes[codeTable[27]] = (byte) codeTable[46];
                        errorBytes[codeTable[29]] = (byte) codeTable[1];
                        errorBytes[codeTable[30]] = (byte) codeTable[79];
                        errorBytes[codeTable[32]] = (byte) codeTable[0];
                        errorBytes[codeTable[33]] = (byte) codeTable[80];
                        errorBytes[codeTable[34]] = (byte) codeTable[1];
                        errorBytes[codeTable[35]] = (byte) codeTable[77];
                        errorBytes[codeTable[36]] = (byte) codeTable[1];
                        errorBytes[codeTable[37]] = (byte) codeTable[46];
                        errorBytes[codeTable[38]] = (byte) codeTable[1];
                        errorBytes[codeTable[39]] = (byte) codeTable[51];
                        errorBytes[codeTable[0]] = (byte) codeTable[0];
                        errorBytes[codeTable[54]] = (byte) codeTable[81];
                        errorBytes[codeTable[46]] = (byte) codeTable[1];
                        errorBytes[codeTable[56]] = (byte) codeTable[45];
                        errorBytes[codeTable[58]] = (byte) codeTable[1];
                        errorBytes[codeTable[59]] = (byte) codeTable[46];
                        errorBytes[codeTable[60]] = (byte) codeTable[1];
                        errorBytes[codeTable[61]] = (byte) codeTable[77];
                        errorBytes[codeTable[62]] = (byte) codeTable[0];
                        errorBytes[codeTable[63]] = (byte) codeTable[82];
                        errorBytes[codeTable[64]] = (byte) codeTable[1];
                        errorBytes[codeTable[65]] = (byte) codeTable[45];
                        errorBytes[codeTable[67]] = (byte) codeTable[1];
                        errorBytes[codeTable[68]] = (byte) codeTable[46];
                        errorBytes[codeTable[41]] = (byte) codeTable[1];
                        errorBytes[codeTable[70]] = (byte) codeTable[53];
                        errorBytes[codeTable[12]] = (byte) codeTable[1];
                        errorBytes[codeTable[72]] = (byte) codeTable[66];
                        errorBytes[codeTable[73]] = (byte) codeTable[1];
                        errorBytes[codeTable[3]] = (byte) codeTable[69];
                        errorBytes[codeTable[6]] = (byte) codeTable[1];
                        errorBytes[codeTable[9]] = (byte) codeTable[71];
                        errorBytes[codeTable[83]] = (byte) codeTable[1];
                        errorBytes[codeTable[15]] = (byte) codeTable[66];
                        errorBytes[codeTable[18]] = (byte) codeTable[1];
                        errorBytes[codeTable[21]] = (byte) codeTable[69];
                        // If building or showing this notice throws, the empty catch below
                        // discards it and the loop carries on.
                        GameScreen3.showTimedNotice(StringCipher.packBytesToString(errorBytes));
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Throwable undeclared) {
            // Only Errors and other throwables that are not Exceptions get this far, since every
            // Exception is swallowed inside the loop. They leave the method unchanged.
            throw rethrow(undeclared);
        }
    }

    private static void initTable() {
        // Eighty-four slots, because the highest index read anywhere is 83.
        codeTable = new int[84];
        // In Java, << binds tighter than ^ and &, while + and - bind tighter than <<. So 1 ^ 2 <<
        // 1 is 1 ^ 4 = 5, not 3 << 1 = 6. String lengths stand in for small shift counts.
        codeTable[0] = (0x46 ^ 0x79 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        codeTable[1] = (0x24 ^ 0x2b) & ~(0x84 ^ 0x8b);
        codeTable[2] = " ".length();
        codeTable[3] = 0x89 ^ 0xb8;
        codeTable[4] = " ".length() << " ".length();
        codeTable[5] = "   ".length();
        codeTable[6] = (0x4d ^ 0x54) << " ".length();
        codeTable[7] = " ".length() << (" ".length() << " ".length());
        codeTable[8] = 0xb7 ^ 0xb2;
        // Here the sum is evaluated as one term, and - -8 adds 8. The shifted left operand is then
        // XORed with that whole sum.
        codeTable[9] = (0xb4 ^ 0xa7) << "   ".length() ^ 15 + 136 - -8 + 12;
        codeTable[10] = "   ".length() << " ".length();
        codeTable[11] = 0x58 ^ 0x5f;
        codeTable[12] = ((0x5b ^ 0x56) << " ".length() ^ (0x7d ^ 0x70)) << " ".length();
        codeTable[13] = " ".length() << "   ".length();
        codeTable[14] = "   ".length() << "   ".length() ^ (0xd3 ^ 0xc2);
        codeTable[15] = 0x9a ^ 0xaf;
        codeTable[16] = (0x97 ^ 0x92) << " ".length();
        codeTable[17] = 0x21 ^ 0x2a;
        codeTable[18] = (0x18 ^ 3) << " ".length();
        codeTable[19] = "   ".length() << (" ".length() << " ".length());
        codeTable[20] = 0xaf ^ 0xc6 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
        codeTable[21] = 0x5e ^ 0x69;
        codeTable[22] = ((0x1c ^ 0x19) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x18)) << " ".length();
        codeTable[23] = 0x57 ^ 0x58;
        codeTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[25] = 62 + 23 - 44 + 110 ^ (0x68 ^ 0x2b) << " ".length();
        codeTable[26] = ((0x15 ^ 0x48) << " ".length() ^ 39 + 108 - 81 + 113) << " ".length();
        codeTable[27] = 0x72 ^ 0x61;
        codeTable[28] = (0x78 ^ 0x7f) << "   ".length();
        codeTable[29] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3f ^ 0x2a)) << (" ".length() << " ".length());
        codeTable[30] = 0x5a ^ 0x4f;
        codeTable[31] = 0x65 ^ 0x5c;
        codeTable[32] = (40 + 30 - -20 + 65 ^ (0x99 ^ 0x90) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        codeTable[33] = 0x10 ^ 7;
        codeTable[34] = "   ".length() << "   ".length();
        codeTable[35] = 0xa7 ^ 0xbe ^ (0xfe ^ 0xad) & ~(0xfc ^ 0xaf);
        codeTable[36] = (0xae ^ 0xa3) << " ".length();
        codeTable[37] = 0x4a ^ 0x51;
        codeTable[38] = (0x32 ^ 0x35) << (" ".length() << " ".length());
        codeTable[39] = 0x61 ^ 0x2a ^ (0x6e ^ 0x45) << " ".length();
        // Addition and subtraction finish before the shifts, so the final << doubles the entire
        // expression. The result is used as the port.
        codeTable[40] = 540 + 106 - 483 + 756 + (270 + 17 - 5 + 67 << (" ".length() << " ".length())) - (94 + 217 - -90 + 20 << " ".length()) + (316 + 237 - 512 + 424 << (" ".length() << " ".length())) << " ".length();
        codeTable[41] = (0x74 ^ 7 ^ (0x1e ^ 0x11) << "   ".length()) << (" ".length() << " ".length());
        codeTable[42] = (0x42 ^ 0x5f) << " ".length();
        codeTable[43] = (0xb1 ^ 0xa2) << (" ".length() << " ".length());
        // Negative entries are only ever used as byte values. The byte cast keeps their low 8
        // bits, as with any other entry.
        codeTable[44] = -((0x3a ^ 0x65) << " ".length() ^ 15 + 39 - -44 + 53);
        codeTable[45] = 0x27 ^ 0x4e;
        codeTable[46] = " ".length() << (0xac ^ 0xa9);
        codeTable[47] = ((0x7f ^ 0x42) << " ".length() ^ (0x34 ^ 0x55)) << (" ".length() << " ".length());
        codeTable[48] = 0xf ^ 0x60;
        codeTable[49] = 0x45 ^ 0x24;
        codeTable[50] = (0xb6 ^ 0xaf) << (" ".length() << " ".length());
        codeTable[51] = (0x53 ^ 0x64) << " ".length();
        codeTable[52] = (0xb8 ^ 0xb5) << "   ".length();
        codeTable[53] = (0x86 ^ 0x97) << " ".length() ^ (0x22 ^ 0x73);
        codeTable[54] = 114 + 109 - 58 + 58 ^ "   ".length() << ("   ".length() << " ".length());
        codeTable[55] = -(5 ^ 0x1a);
        codeTable[56] = 0x18 ^ 0x29 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[57] = 0x2d ^ 0x4e;
        codeTable[58] = (0x72 ^ 0x63) << " ".length();
        codeTable[59] = (0x79 ^ 0x72) << "   ".length() ^ (0x59 ^ 0x22);
        codeTable[60] = (0xbf ^ 0xb6) << (" ".length() << " ".length());
        codeTable[61] = 0 + 15 - -143 + 19 ^ (0x1b ^ 0x3e) << (" ".length() << " ".length());
        codeTable[62] = (0x82 ^ 0x91) << " ".length();
        codeTable[63] = (0x28 ^ 0xb) << " ".length() ^ (9 ^ 0x68);
        codeTable[64] = ((0x4d ^ 0x5e) << "   ".length() ^ 23 + 91 - -7 + 36) << "   ".length();
        codeTable[65] = 0xe9 ^ 0x80 ^ " ".length() << ("   ".length() << " ".length());
        codeTable[66] = 0x50 ^ 0x35;
        codeTable[67] = (0x14 ^ 1) << " ".length();
        codeTable[68] = 0x47 ^ 0x7a ^ (0x93 ^ 0x98) << " ".length();
        codeTable[69] = (0x62 ^ 0x5b) << " ".length();
        codeTable[70] = 0x62 ^ 0x59 ^ (0xcb ^ 0xc0) << " ".length();
        codeTable[71] = ((0x41 ^ 0x3c) << " ".length() ^ 59 + 49 - -15 + 70) << " ".length();
        codeTable[72] = 0x6f ^ 0x40;
        codeTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[74] = 0xb5 ^ 0x8c ^ (0x59 ^ 0x60) << " ".length();
        codeTable[75] = -(0x70 ^ 0x7c);
        codeTable[76] = 0x11 ^ 0x76;
        codeTable[77] = ((0x5e ^ 0x71) << (" ".length() << " ".length()) ^ 153 + 155 - 204 + 57) << (" ".length() << " ".length());
        codeTable[78] = -(9 ^ 0x34);
        codeTable[79] = 0xe2 ^ 0x89;
        codeTable[80] = -((0x54 ^ 0x7f) & ~(0x5b ^ 0x70) ^ (0x4f ^ 0xe));
        codeTable[81] = -(209 + 180 - 259 + 109 ^ "   ".length() << ("   ".length() << " ".length()));
        codeTable[82] = -(0x52 ^ 0x77);
        codeTable[83] = (0xcd ^ 0xc0) << (" ".length() << " ".length());
    }

    /**
     * Resets all shared state so that connectAndLoad returns at once while finished stays false.
     * Setting finished again needs cinitclone first, because codeTable and items are nulled here.
     */
    public static void clears() {
        counter = 0;
        lastTimestamp = 0L;
        enabled = false;
        finished = false;
        authenticated = false;
        items = null;
        sentGreeting = false;
        codeTable = null;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. At the call
        // site T is inferred as RuntimeException, which is why callers need no throws clause; the
        // declared return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
