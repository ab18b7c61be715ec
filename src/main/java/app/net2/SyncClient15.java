/*
 * Runs a polling loop that connects to a server, sends this client's identifier once and, when the
 * server's first reply matches an expected token, reads a fixed-order run of lines: a header, a
 * counted body, a footer, a catalog line and an item line. The host, the port, the separators and
 * the user notices are all built at run time from the integer table filled by initConstants and
 * turned into strings by StringCodec. Received data flows into PageStore, the items list and the
 * parallel Catalog arrays, and then the display is refreshed. All state is static and shared
 * across passes, and clears wipes it, so cinitclone has to run again before another sync.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Every member that syncPages uses is static, so the class acts as a single shared sync worker.
 * The per-instance int fields are not read or written by any method shown here.
 */
public final class SyncClient15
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
     * Keeps syncPages looping while true. Neither cinitclone nor the static initializer sets it,
     * so it starts false and the loop runs only after some other caller sets it. The success path
     * below reassigns it from the constant table.
     */
    public static boolean running;
    /**
     * Records whether the last reply matched the acceptance token. While it is false, each pass
     * sends the client identifier again before reading.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed entries from each accepted item line. cinitclone replaces it with a new
     * list and clears sets it to null.
     */
    public static ElementList items;
    /**
     * Becomes true once the client identifier has been written to a socket. Until then, each pass
     * starts by showing Display's fixed error.
     */
    public static boolean idSent;
    /**
     * Holds the 84 ints from which every array length, index, byte value and the port are read. It
     * is null until initConstants runs and again after clears, and any read in that state throws.
     */
    private static int[] intConstants;

    /**
     * Builds the constant table before creating the item list. syncPages needs both, and clears
     * resets both, so call this again after clears.
     */
    public static void cinitclone() {
        initConstants();
        items = new ElementList();
    }

    // Polls the server until the data has been received and applied.
    public static void syncPages() {
        // Exits only when running is false at the top of a pass. Exceptions inside a pass are
        // caught and the loop simply goes round again.
        while (!isZero(running ? 1 : 0)) {
            try {
                // The check runs before the sleep and the connection, so the error is shown on
                // every pass until an identifier has been sent.
                if (isZero(idSent ? 1 : 0)) {
                    Display.showFixedError();
                }
                // Waits 3120 ms between attempts. An interrupt during the wait throws
                // InterruptedException, which the outer catch swallows, so the next pass starts at
                // once.
                Thread.sleep(3120L);
                // Fills the host name byte array pairwise from table entries: each index takes a
                // value read from the table. The result is passed to packBytesToString, so the
                // layout must match what StringCodec expects.
                final byte[] hostBytes = new byte[intConstants[0]];
                hostBytes[intConstants[1]] = (byte)intConstants[1];
                hostBytes[intConstants[2]] = (byte)intConstants[3];
                hostBytes[intConstants[4]] = (byte)intConstants[1];
                hostBytes[intConstants[5]] = (byte)intConstants[6];
                hostBytes[intConstants[7]] = (byte)intConstants[1];
                hostBytes[intConstants[8]] = (byte)intConstants[9];
                hostBytes[intConstants[10]] = (byte)intConstants[1];
                hostBytes[intConstants[11]] = (byte)intConstants[12];
                hostBytes[intConstants[13]] = (byte)intConstants[1];
                hostBytes[intConstants[14]] = (byte)intConstants[15];
                hostBytes[intConstants[16]] = (byte)intConstants[1];
                hostBytes[intConstants[17]] = (byte)intConstants[18];
                hostBytes[intConstants[19]] = (byte)intConstants[1];
                hostBytes[intConstants[20]] = (byte)intConstants[21];
                hostBytes[intConstants[22]] = (byte)intConstants[1];
                hostBytes[intConstants[23]] = (byte)intConstants[12];
                hostBytes[intConstants[24]] = (byte)intConstants[1];
                hostBytes[intConstants[25]] = (byte)intConstants[21];
                hostBytes[intConstants[26]] = (byte)intConstants[1];
                hostBytes[intConstants[27]] = (byte)intConstants[28];
                hostBytes[intConstants[29]] = (byte)intConstants[1];
                hostBytes[intConstants[30]] = (byte)intConstants[31];
                hostBytes[intConstants[32]] = (byte)intConstants[1];
                hostBytes[intConstants[33]] = (byte)intConstants[12];
                hostBytes[intConstants[34]] = (byte)intConstants[1];
                hostBytes[intConstants[35]] = (byte)intConstants[6];
                hostBytes[intConstants[36]] = (byte)intConstants[1];
                hostBytes[intConstants[37]] = (byte)intConstants[9];
                hostBytes[intConstants[38]] = (byte)intConstants[1];
                hostBytes[intConstants[39]] = (byte)intConstants[3];
                // Any change to the table entries used above changes the host this connects to.
                final String host = StringCodec.packBytesToString(hostBytes);
                try {
                    // try-with-resources closes the socket after each pass, whether it succeeds or
                    // throws, so every pass opens a new connection to the port held in entry 40.
                    try (final Socket socket = Connector.createSocket(host, intConstants[40])) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Entry 2 is 1, so the flag is true and println flushes at once. Without
                        // the flush, the identifier could stay buffered while the code blocks on
                        // readLine.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intConstants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The identifier goes out only while not yet accepted. Once accepted,
                        // later passes just read the server's reply.
                        if (isZero(SyncClient15.accepted ? 1 : 0)) {
                            printWriter.println(GameMenu.clientId);
                            // Entry 2 is 1, so this sets idSent to true after the println.
                            SyncClient15.idSent = (intConstants[2] != 0);
                        }
                        // Blocks until the server sends a line. If the stream ends first, readLine
                        // returns null and trim throws a NullPointerException, which the catch
                        // below reports as a connection error.
                        final String reply = bufferedReader.readLine().trim();
                        // The expected acceptance token is built from two bytes, then compared
                        // with the trimmed reply to set accepted.
                        final byte[] acceptBytes = new byte[intConstants[4]];
                        acceptBytes[intConstants[1]] = (byte)intConstants[1];
                        acceptBytes[intConstants[2]] = (byte)intConstants[3];
                        // Any reply that differs from the token, even by case, leaves accepted
                        // false and takes the else branch, which reads one more line as the notice
                        // to show.
                        SyncClient15.accepted = reply.equals(StringCodec.packBytesToString(acceptBytes));
                        if (isNonZero(SyncClient15.accepted ? 1 : 0)) {
                            // After acceptance the server must send, in this order: header, line
                            // count, that many body lines, footer, catalog line, item line.
                            // Reading them in any other order would assign lines to the wrong
                            // parts.
                            final String header = bufferedReader.readLine();
                            // A count that is not a plain integer makes parseInt throw
                            // NumberFormatException, which the error handler below catches. A zero
                            // or negative count gives an empty body, because the loop condition is
                            // false at once.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer body = new StringBuffer();
                            // Loops while i is below lineCount, reading exactly lineCount lines.
                            // If the server sends fewer, readLine returns null, and append then
                            // adds the text "null" instead of failing.
                            for (int i = intConstants[1]; !isAtOrPast(i, lineCount); ++i) {
                                final String bodyLine = bufferedReader.readLine();
                                final byte[] suffixBytes = new byte[intConstants[4]];
                                suffixBytes[intConstants[1]] = (byte)intConstants[1];
                                suffixBytes[intConstants[2]] = (byte)intConstants[16];
                                // A two-byte suffix is added after every body line, the last one
                                // included, so the body always ends with that suffix when the
                                // count is positive.
                                body.append(bodyLine).append(StringCodec.packBytesToString(suffixBytes));
                            }
                            final String footer = bufferedReader.readLine();
                            // The three page parts are added as consecutive elements in header,
                            // body, footer order. These adds run before the catalog is parsed, so
                            // they stay in place even if the catalog step below fails.
                            PageStore.entries.addElement(header);
                            PageStore.entries.addElement(body.toString());
                            PageStore.entries.addElement(footer);
                            // The catalog line is read before the item line, yet the items are
                            // stored first. The two separate try blocks mean a bad catalog does
                            // not stop the items from being added.
                            final String catalogData = bufferedReader.readLine();
                            final String itemData = bufferedReader.readLine();
                            final byte[] itemSeparatorBytes = new byte[intConstants[4]];
                            itemSeparatorBytes[intConstants[1]] = (byte)intConstants[1];
                            itemSeparatorBytes[intConstants[2]] = (byte)intConstants[41];
                            // Splits the item line on the two-byte separator built from entry 41.
                            // If the stream ended here, itemData is null and the failure goes to
                            // the connection error handler.
                            final String[] itemParts = TextUtil.splitString(itemData, StringCodec.packBytesToString(itemSeparatorBytes));
                            for (int j = intConstants[1]; !isAtOrPast(j, itemParts.length); ++j) {
                                // Each part is trimmed and appended to the shared list, so items
                                // from earlier accepted passes stay ahead of the new ones.
                                items.addElement(itemParts[j].trim());
                            }
                            // Clears the active dialog before the catalog is rebuilt, so it is
                            // cleared even when the catalog parse then fails.
                            Display.activeDialog = null;
                            try {
                                final byte[] entrySeparatorBytes = new byte[intConstants[4]];
                                entrySeparatorBytes[intConstants[1]] = (byte)intConstants[1];
                                entrySeparatorBytes[intConstants[2]] = (byte)intConstants[41];
                                // Catalog entries use the same separator as the item line, since
                                // both arrays are built from entries 1 and 41.
                                final String[] entries = TextUtil.splitString(catalogData, StringCodec.packBytesToString(entrySeparatorBytes));
                                // The five Catalog arrays are recreated together with the same
                                // length, so index k in each describes the same entry. Any partial
                                // fill left by a failure below remains in these new arrays.
                                Catalog.names = new String[entries.length];
                                Catalog.values = new String[entries.length];
                                Catalog.priorities = new short[entries.length];
                                Catalog.flags = new byte[entries.length];
                                Catalog.indices = new int[entries.length];
                                for (int k = intConstants[1]; !isAtOrPast(k, entries.length); ++k) {
                                    final String entry = entries[k].trim();
                                    final byte[] fieldSeparatorBytes = new byte[intConstants[4]];
                                    fieldSeparatorBytes[intConstants[1]] = (byte)intConstants[1];
                                    fieldSeparatorBytes[intConstants[2]] = (byte)intConstants[42];
                                    // Each trimmed entry is split on a third separator, built from
                                    // entry 42. The fields at positions 1, 2 and 3 become value,
                                    // priority and flag. Too few fields or a non-numeric priority
                                    // or flag throws, and the failure notice is shown.
                                    final String[] fields = TextUtil.splitString(entry, StringCodec.packBytesToString(fieldSeparatorBytes));
                                    Catalog.names[k] = fields[intConstants[1]];
                                    Catalog.values[k] = fields[intConstants[2]];
                                    // parseShort and parseByte throw NumberFormatException for
                                    // text outside the short range (-32768 to 32767) or the byte
                                    // range (-128 to 127). For example, a flag of "200" fails.
                                    Catalog.priorities[k] = Short.parseShort(fields[intConstants[4]]);
                                    Catalog.flags[k] = Byte.parseByte(fields[intConstants[5]]);
                                    // Starts indices as the identity order, 0, 1, 2, and so on,
                                    // matching the order in which the entries arrived.
                                    Catalog.indices[k] = k;
                                }
                                // Saving and refreshing happen only after every entry has parsed,
                                // so a bad entry skips them.
                                Catalog.saveData();
                                Refresher.refresh();
                                Display.show();
                                Display.mainMenu.show();
                                // Reassigns running from entry 1 once the whole sync has
                                // succeeded. While the value stays true, the loop keeps polling.
                                SyncClient15.running = (intConstants[1] != 0);
                            }
                            catch (Exception ex) {
                                // Builds the notice shown when the catalog or refresh step throws.
                                // The array length comes from entry 6 and is filled in index and
                                // value pairs like the host bytes. running is not changed, so the
                                // next pass tries again.
                                final byte[] failureBytes = new byte[intConstants[6]];
                                failureBytes[intConstants[1]] = (byte)intConstants[1];
                                failureBytes[intConstants[2]] = (byte)intConstants[43];
                                failureBytes[intConstants[4]] = (byte)intConstants[0];
                                failureBytes[intConstants[5]] = (byte)intConstants[44];
                                failureBytes[intConstants[7]] = (byte)intConstants[1];
                                failureBytes[intConstants[8]] = (byte)intConstants[45];
                                failureBytes[intConstants[10]] = (byte)intConstants[1];
                                failureBytes[intConstants[11]] = (byte)intConstants[46];
                                failureBytes[intConstants[13]] = (byte)intConstants[1];
                                failureBytes[intConstants[14]] = (byte)intConstants[47];
                                failureBytes[intConstants[16]] = (byte)intConstants[1];
                                failureBytes[intConstants[17]] = (byte)intConstants[48];
                                failureBytes[intConstants[19]] = (byte)intConstants[1];
                                failureBytes[intConstants[20]] = (byte)intConstants[49];
                                failureBytes[intConstants[22]] = (byte)intConstants[1];
                                failureBytes[intConstants[23]] = (byte)intConstants[50];
                                failureBytes[intConstants[24]] = (byte)intConstants[1];
                                failureBytes[intConstants[25]] = (byte)intConstants[46];
                                failureBytes[intConstants[26]] = (byte)intConstants[1];
                                failureBytes[intConstants[27]] = (byte)intConstants[50];
                                failureBytes[intConstants[29]] = (byte)intConstants[1];
                                failureBytes[intConstants[30]] = (byte)intConstants[49];
                                failureBytes[intConstants[32]] = (byte)intConstants[1];
                                failureBytes[intConstants[33]] = (byte)intConstants[51];
                                failureBytes[intConstants[34]] = (byte)intConstants[1];
                                failureBytes[intConstants[35]] = (byte)intConstants[52];
                                failureBytes[intConstants[36]] = (byte)intConstants[1];
                                failureBytes[intConstants[37]] = (byte)intConstants[46];
                                failureBytes[intConstants[38]] = (byte)intConstants[1];
                                failureBytes[intConstants[39]] = (byte)intConstants[53];
                                failureBytes[intConstants[0]] = (byte)intConstants[1];
                                failureBytes[intConstants[54]] = (byte)intConstants[55];
                                failureBytes[intConstants[46]] = (byte)intConstants[1];
                                failureBytes[intConstants[56]] = (byte)intConstants[57];
                                failureBytes[intConstants[58]] = (byte)intConstants[1];
                                failureBytes[intConstants[59]] = (byte)intConstants[52];
                                failureBytes[intConstants[60]] = (byte)intConstants[1];
                                failureBytes[intConstants[61]] = (byte)intConstants[46];
                                failureBytes[intConstants[62]] = (byte)intConstants[1];
                                failureBytes[intConstants[63]] = (byte)intConstants[53];
                                failureBytes[intConstants[64]] = (byte)intConstants[1];
                                failureBytes[intConstants[65]] = (byte)intConstants[66];
                                failureBytes[intConstants[67]] = (byte)intConstants[1];
                                failureBytes[intConstants[68]] = (byte)intConstants[69];
                                failureBytes[intConstants[41]] = (byte)intConstants[1];
                                failureBytes[intConstants[70]] = (byte)intConstants[71];
                                failureBytes[intConstants[12]] = (byte)intConstants[1];
                                failureBytes[intConstants[72]] = (byte)intConstants[66];
                                failureBytes[intConstants[73]] = (byte)intConstants[1];
                                failureBytes[intConstants[3]] = (byte)intConstants[69];
                                // The notice is shown without closing the connection early. The
                                // socket still closes when the enclosing try-with-resources block
                                // ends.
                                Display.showNotice(StringCodec.packBytesToString(failureBytes));
                            }
                        }
                        else {
                            // On rejection the server is expected to send one explanation line,
                            // which is shown as is. If no line arrives, a null may be passed to
                            // showNotice.
                            Display.showNotice(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex) {
                    // Catches failures in connecting, reading or parsing, as well as the item
                    // split. The stack trace goes to standard error before the notice is built.
                    ex.printStackTrace();
                    // Builds the generic connection error notice, sized from entry 28, in the same
                    // index and value pairs as the other byte arrays. Unlike the catalog failure,
                    // this path does not clear the active dialog.
                    final byte[] errorBytes = new byte[intConstants[28]];
                    errorBytes[intConstants[1]] = (byte)intConstants[1];
                    errorBytes[intConstants[2]] = (byte)intConstants[74];
                    errorBytes[intConstants[4]] = (byte)intConstants[1];
                    errorBytes[intConstants[5]] = (byte)intConstants[52];
                    errorBytes[intConstants[7]] = (byte)intConstants[1];
                    errorBytes[intConstants[8]] = (byte)intConstants[75];
                    errorBytes[intConstants[10]] = (byte)intConstants[1];
                    errorBytes[intConstants[11]] = (byte)intConstants[51];
                    errorBytes[intConstants[13]] = (byte)intConstants[1];
                    errorBytes[intConstants[14]] = (byte)intConstants[76];
                    errorBytes[intConstants[16]] = (byte)intConstants[1];
                    errorBytes[intConstants[17]] = (byte)intConstants[46];
                    errorBytes[intConstants[19]] = (byte)intConstants[1];
                    errorBytes[intConstants[20]] = (byte)intConstants[77];
                    errorBytes[intConstants[22]] = (byte)intConstants[1];
                    errorBytes[intConstants[23]] = (byte)intConstants[52];
                    errorBytes[intConstants[24]] = (byte)intConstants[0];
                    errorBytes[intConstants[25]] = (byte)intConstants[78];
                    errorBytes[intConstants[26]] = (byte)intConstants[1];
                    errorBytes[intConstants[27]] = (byte)intConstants[46];
                    errorBytes[intConstants[29]] = (byte)intConstants[1];
                    errorBytes[intConstants[30]] = (byte)intConstants[79];
                    errorBytes[intConstants[32]] = (byte)intConstants[0];
                    errorBytes[intConstants[33]] = (byte)intConstants[80];
                    errorBytes[intConstants[34]] = (byte)intConstants[1];
                    errorBytes[intConstants[35]] = (byte)intConstants[77];
                    errorBytes[intConstants[36]] = (byte)intConstants[1];
                    errorBytes[intConstants[37]] = (byte)intConstants[46];
                    errorBytes[intConstants[38]] = (byte)intConstants[1];
                    errorBytes[intConstants[39]] = (byte)intConstants[51];
                    errorBytes[intConstants[0]] = (byte)intConstants[0];
                    errorBytes[intConstants[54]] = (byte)intConstants[81];
                    errorBytes[intConstants[46]] = (byte)intConstants[1];
                    errorBytes[intConstants[56]] = (byte)intConstants[45];
                    errorBytes[intConstants[58]] = (byte)intConstants[1];
                    errorBytes[intConstants[59]] = (byte)intConstants[46];
                    errorBytes[intConstants[60]] = (byte)intConstants[1];
                    errorBytes[intConstants[61]] = (byte)intConstants[77];
                    errorBytes[intConstants[62]] = (byte)intConstants[0];
                    errorBytes[intConstants[63]] = (byte)intConstants[82];
                    errorBytes[intConstants[64]] = (byte)intConstants[1];
                    errorBytes[intConstants[65]] = (byte)intConstants[45];
                    errorBytes[intConstants[67]] = (byte)intConstants[1];
                    errorBytes[intConstants[68]] = (byte)intConstants[46];
                    errorBytes[intConstants[41]] = (byte)intConstants[1];
                    errorBytes[intConstants[70]] = (byte)intConstants[53];
                    errorBytes[intConstants[12]] = (byte)intConstants[1];
                    errorBytes[intConstants[72]] = (byte)intConstants[66];
                    errorBytes[intConstants[73]] = (byte)intConstants[1];
                    errorBytes[intConstants[3]] = (byte)intConstants[69];
                    errorBytes[intConstants[6]] = (byte)intConstants[1];
                    errorBytes[intConstants[9]] = (byte)intConstants[71];
                    errorBytes[intConstants[83]] = (byte)intConstants[1];
                    errorBytes[intConstants[15]] = (byte)intConstants[66];
                    errorBytes[intConstants[18]] = (byte)intConstants[1];
                    errorBytes[intConstants[21]] = (byte)intConstants[69];
                    // After the notice, control falls through to the next pass. accepted keeps its
                    // last value, so an earlier acceptance still stops the identifier from being
                    // sent again.
                    Display.showNotice(StringCodec.packBytesToString(errorBytes));
                }
            }
            catch (Exception ex) {
                // Swallows anything thrown outside the inner handler, such as an interrupted sleep
                // or a Display call that fails, and retries. The loop therefore only ends through
                // running.
                continue;
            }
        }
    }
    
    /**
     * Fills every slot of the table with a constant expression. All 84 slots are read by
     * syncPages, so removing or reordering any entry would change the host, port, separators,
     * token or notices.
     */
    private static void initConstants() {
        // Any index at 84 or above would throw ArrayIndexOutOfBoundsException inside syncPages.
        SyncClient15.intConstants = new int[84];
        SyncClient15.intConstants[0] = (0x8a ^ 0x85) << 1;
        SyncClient15.intConstants[1] = ((0x3e ^ 0x51) << 1 ^ 92 + 68 - 53 + 92) << 1 & (((0xab ^ 0xb6) << 1 ^ (0xa1 ^ 0x82)) << 1 ^ -1);
        SyncClient15.intConstants[2] = 1;
        SyncClient15.intConstants[3] = 0xc ^ 0x3d;
        SyncClient15.intConstants[4] = 1 << 1;
        SyncClient15.intConstants[5] = 3;
        SyncClient15.intConstants[6] = (0x89 ^ 0x90) << 1;
        SyncClient15.intConstants[7] = 1 << (1 << 1);
        SyncClient15.intConstants[8] = 0x69 ^ 0x6c;
        SyncClient15.intConstants[9] = (0x38 ^ 5) << (1 << 1) ^ 173 + 145 - 163 + 44;
        SyncClient15.intConstants[10] = 3 << 1;
        SyncClient15.intConstants[11] = 0x48 ^ 0x4f;
        SyncClient15.intConstants[12] = (0x5f ^ 0x48) << 1;
        SyncClient15.intConstants[13] = 1 << 3;
        SyncClient15.intConstants[14] = 0x8a ^ 0x83;
        SyncClient15.intConstants[15] = 0x52 ^ 0x45 ^ (0x78 ^ 0x69) << 1;
        SyncClient15.intConstants[16] = (0xb4 ^ 0xb1) << 1;
        SyncClient15.intConstants[17] = 3 << (1 << (1 << 1)) ^ (0xd ^ 0x36);
        SyncClient15.intConstants[18] = (0x2a ^ 0x31) << 1;
        SyncClient15.intConstants[19] = 3 << (1 << 1);
        SyncClient15.intConstants[20] = 0x99 ^ 0x94;
        SyncClient15.intConstants[21] = 0 ^ 0x37;
        SyncClient15.intConstants[22] = ((0x1b ^ 0x1e) << (1 << 1) ^ (0x7e ^ 0x6d)) << 1;
        SyncClient15.intConstants[23] = 0x4e ^ 0x41;
        SyncClient15.intConstants[24] = 1 << (1 << (1 << 1));
        SyncClient15.intConstants[25] = (0x90 ^ 0x9d) << 3 ^ (0x63 ^ 0x1a);
        SyncClient15.intConstants[26] = ((0x12 ^ 0x37) << 1 ^ (0xce ^ 0x8d)) << 1;
        SyncClient15.intConstants[27] = 0x1e ^ 0x25 ^ (0x74 ^ 0x71) << 3;
        SyncClient15.intConstants[28] = (0x48 ^ 0x4f) << 3;
        SyncClient15.intConstants[29] = (0x71 ^ 0x74) << (1 << 1);
        SyncClient15.intConstants[30] = 0xb7 ^ 0xa2;
        SyncClient15.intConstants[31] = 0x2a ^ 0x13;
        SyncClient15.intConstants[32] = ((0x3f ^ 0x5a) << 1 ^ 20 + 26 - -107 + 40) << 1;
        SyncClient15.intConstants[33] = 0xac ^ 0xbb;
        SyncClient15.intConstants[34] = 3 << 3;
        SyncClient15.intConstants[35] = 0x84 ^ 0xb5 ^ (0xa0 ^ 0xa5) << 3;
        SyncClient15.intConstants[36] = (0x18 ^ 0x15) << 1;
        SyncClient15.intConstants[37] = 0x1b ^ 0;
        SyncClient15.intConstants[38] = (132 + 68 - 49 + 24 ^ (0x66 ^ 0x73) << 3) << (1 << 1);
        SyncClient15.intConstants[39] = 122 + 71 - 8 + 0 ^ (0x5b ^ 0x72) << (1 << 1);
        // Entry 40 is the port passed to createSocket. All other entries serve as array lengths,
        // indices or byte values.
        SyncClient15.intConstants[40] = 1736 + 53 - -302 + 1242 << 1;
        SyncClient15.intConstants[41] = (127 + 4 - 117 + 139 ^ (0x63 ^ 0x2a) << 1) << (1 << 1);
        SyncClient15.intConstants[42] = (0x5f ^ 0x4c ^ (0x4f ^ 0x48) << 1) << 1;
        SyncClient15.intConstants[43] = ((0xf0 ^ 0xc3) << 1 ^ (0x39 ^ 0x4c)) << (1 << 1);
        SyncClient15.intConstants[44] = -(0x1e ^ 0x37);
        SyncClient15.intConstants[45] = 0xd ^ 0x64;
        SyncClient15.intConstants[46] = 1 << (0xa1 ^ 0xa4);
        SyncClient15.intConstants[47] = (0x25 ^ 0x3e) << (1 << 1);
        SyncClient15.intConstants[48] = (0x30 ^ 0x2d) << 1 ^ (0x5b ^ 0xe);
        SyncClient15.intConstants[49] = 4 ^ 0x3b ^ (0x5d ^ 0x72) << 1;
        SyncClient15.intConstants[50] = ((0x49 ^ 0x62) << (1 << 1) ^ 140 + 121 - 92 + 12) << (1 << 1);
        SyncClient15.intConstants[51] = ((0x1b ^ 0x1e) << (1 << 1) ^ (0x94 ^ 0xb7)) << 1;
        SyncClient15.intConstants[52] = ((0xc ^ 0x4d) << 1 ^ 36 + 110 - 63 + 60) << 3;
        SyncClient15.intConstants[53] = 0x18 ^ 0x6b;
        SyncClient15.intConstants[54] = 0xbe ^ 0x8d ^ (0x43 ^ 0x48) << (1 << 1);
        SyncClient15.intConstants[55] = -((8 ^ 0xd) << 3 ^ (0x9b ^ 0xac));
        SyncClient15.intConstants[56] = 1 << (0x80 ^ 0x85) ^ 1;
        SyncClient15.intConstants[57] = 0xc1 ^ 0xa2;
        SyncClient15.intConstants[58] = (0x98 ^ 0x89) << 1;
        SyncClient15.intConstants[59] = 0x5c ^ 0x7f;
        SyncClient15.intConstants[60] = (0x5f ^ 0x56) << (1 << 1);
        SyncClient15.intConstants[61] = 0x64 ^ 0x41;
        SyncClient15.intConstants[62] = (0x4b ^ 0x58) << 1;
        SyncClient15.intConstants[63] = 110 + 60 - 114 + 123 ^ (0x28 ^ 0xd) << (1 << 1);
        SyncClient15.intConstants[64] = (0x38 ^ 0x6d ^ (0x5a ^ 0x5f) << (1 << (1 << 1))) << 3;
        SyncClient15.intConstants[65] = 0xa3 ^ 0x8a;
        SyncClient15.intConstants[66] = (0x90 ^ 0x9d) << (1 << 1) ^ (0xe9 ^ 0xb8);
        SyncClient15.intConstants[67] = (0x9c ^ 0x89) << 1;
        SyncClient15.intConstants[68] = (3 ^ 6) << (1 << 1) ^ (0x4d ^ 0x72);
        SyncClient15.intConstants[69] = (0x2c ^ 0x15) << 1;
        SyncClient15.intConstants[70] = (0x5c ^ 0x7d) << (1 << 1) ^ 73 + 166 - 132 + 62;
        SyncClient15.intConstants[71] = ((0x8c ^ 0x85) << 1 ^ (4 ^ 0x2d)) << 1;
        SyncClient15.intConstants[72] = 0xa9 ^ 0x86;
        SyncClient15.intConstants[73] = 3 << (1 << (1 << 1));
        SyncClient15.intConstants[74] = 193 + 75 - 171 + 116 ^ (0x43 ^ 0xc) << 1;
        SyncClient15.intConstants[75] = -(0x2f ^ 0x76 ^ (0x36 ^ 0x63));
        SyncClient15.intConstants[76] = 0x51 ^ 0x60 ^ (0x65 ^ 0x4e) << 1;
        SyncClient15.intConstants[77] = (0x5a ^ 0x47) << (1 << 1);
        SyncClient15.intConstants[78] = -(0x84 ^ 0xb9);
        SyncClient15.intConstants[79] = 0x20 ^ 0x4b;
        SyncClient15.intConstants[80] = -((0xbd ^ 0xc0) << 1 ^ 9 + 51 - -19 + 108);
        SyncClient15.intConstants[81] = -(0x63 ^ 0x4c);
        SyncClient15.intConstants[82] = -(123 + 57 - 96 + 103 ^ (0xfd ^ 0xb2) << 1);
        SyncClient15.intConstants[83] = ((0x7a ^ 0x6b) << (1 << 1) ^ (0xea ^ 0xa3)) << (1 << 1);
    }
    
    /**
     * Loop-exit test: true once n has reached or passed n2. For example, with i equal to 3 and a
     * count of 3 the loop stops, so indices 0 to 2 are read.
     */
    private static boolean isAtOrPast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Used on booleans converted to 1 or 0, so this is true exactly when the flag was true.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * The complement of isNonZero: true exactly when the converted flag was false.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets all shared state to its defaults and drops the constant table and the item list.
     * Calling syncPages afterwards without cinitclone means any pass that reaches a table read or
     * items add throws.
     */
    public static void clears() {
        SyncClient15.running = false;
        SyncClient15.accepted = false;
        SyncClient15.items = null;
        SyncClient15.idSent = false;
        SyncClient15.intConstants = null;
    }
    
    static {
        // Registers the class through Static with the value 44, then builds the constant table and
        // item list, so both exist before any static method runs.
        Static.regClass(44);
        cinitclone();
    }
}
