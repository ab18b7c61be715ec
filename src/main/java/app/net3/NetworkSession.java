/*
 * Polls a remote server for a session and installs what it sends into the application's shared
 * static state. runClient sleeps, then builds the host name and the small delimiter strings from
 * byte pairs indexed through the constants table. It connects, may send GameScreen2.clientId, and
 * reads a line-based reply: an acceptance line, then a title, a counted block of body lines, a
 * footer, an item line and a message line. Parsed items go into parallel arrays on AppMidlet and
 * messages into the static list. Failures are shown as warnings and the loop repeats until done is
 * set.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkSession {
    static {
        // Registration comes before initStatics, so the class is registered before its tables are
        // built; both run once when the class loads.
        Static.regClass(93);
        // Filling constants and messages here means runClient can index the table and append to
        // the list on its first pass, without a separate setup call.
        initStatics();
    }

    /**
     * Set only by the constructor; none of the static networking code reads it.
     */
    public ElementList inbox;
    public ElementList outbox;
    /**
     * Loop exit flag for runClient: the polling loop ends only once this is non-false, checked
     * before each pass.
     */
    public static boolean done;
    /**
     * True when the last reply's first line matched the acceptance string; while false, each
     * connection first sends the client id.
     */
    public static boolean authenticated;
    /**
     * Message parts from the server, trimmed, one element per part; every successful parse appends
     * to it without clearing.
     */
    public static ElementList messages;
    /**
     * Once true, runClient skips MainCanvas.showServerError at the start of later passes; it is
     * set when the client id is sent.
     */
    public static boolean greeted;
    /**
     * Index and byte-value table read by runClient to size arrays, pick positions, build strings
     * and choose the port; null after clears().
     */
    private static int[] constants;

    /**
     * Can be called again after clears() to rebuild the table and give messages a fresh empty list
     * before runClient runs again.
     */
    public static void initStatics() {
        initConstants();
        messages = new ElementList();
    }

    /**
     * Java assigns references, so after construction the fields point at the caller's lists rather
     * than copies, and a null argument is stored as null.
     */
    public NetworkSession(final ElementList inbox, final ElementList outbox) {
        // These fresh lists are replaced two lines later by the arguments, so they never reach any
        // caller.
        this.inbox = new ElementList();
        this.outbox = new ElementList();
        this.inbox = inbox;
        this.outbox = outbox;
    }

    /**
     * Blocks the calling thread until done is set; each pass sleeps, connects once and either
     * installs a session or shows a warning.
     */
    public static void runClient() {
        // Polls the server until a session has been loaded successfully.
        while (!isZero(NetworkSession.done ? 1 : 0)) {
            try {
                // The server error is shown on every pass until a client id has been sent at least
                // once, since only that send sets greeted.
                if (isZero(NetworkSession.greeted ? 1 : 0)) {
                    MainCanvas.showServerError();
                }
                // Sleeping first delays even the first attempt by 3120 ms and spaces out retries;
                // an interrupt here falls through to the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte: the array length and every position and
                // value come from constants, so editing the table changes the address.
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
                // StringDecoder turns the filled array into the host string; the same call builds
                // every delimiter and warning text below.
                final String host = StringDecoder.bytesToString(hostBytes);
                // Port number taken from the computed table entry at index 40.
                final int port = constants[40];
                try {
                    // Try-with-resources closes the socket on every exit from this block,
                    // including the continue statements and any thrown exception.
                    try (final Socket socket = SocketFactory.connect(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The PrintWriter's autoflush flag comes from constants[2]; with autoflush
                        // on, println pushes the client id out before the blocking readLine below
                        // waits for a reply.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The id is sent only while not yet authenticated, so a pass after a
                        // successful match connects without identifying itself.
                        if (isZero(NetworkSession.authenticated ? 1 : 0)) {
                            printWriter.println(GameScreen2.clientId);
                            NetworkSession.greeted = (constants[2] != 0);
                        }
                        // If the server closes the stream first, readLine returns null and trim
                        // throws a NullPointerException, which the catch below turns into the
                        // failure warning.
                        final String reply = bufferedReader.readLine().trim();
                        final byte[] acceptBytes = new byte[constants[4]];
                        acceptBytes[constants[1]] = (byte)constants[1];
                        acceptBytes[constants[2]] = (byte)constants[3];
                        // Authentication is recomputed on every connection from this reply, so a
                        // later mismatch sets it back to false and the id is sent again next time.
                        NetworkSession.authenticated = reply.equals(StringDecoder.bytesToString(acceptBytes));
                        if (isNonZero(NetworkSession.authenticated ? 1 : 0)) {
                            final String title = bufferedReader.readLine();
                            // The third line must be a decimal count; anything else throws
                            // NumberFormatException, which the outer catch reports as a failure.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer body = new StringBuffer();
                            // Reads exactly lineCount further lines, each appended followed by the
                            // two-byte suffix string; a count of 3 gives three line-plus-suffix
                            // pairs, and zero or a negative count leaves body empty.
                            for (int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                                // StringBuffer.append writes the text "null" when the stream ended
                                // early, so a short reply yields a body ending in that word rather
                                // than an exception.
                                final StringBuffer appended = body.append(bufferedReader.readLine());
                                final byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte)constants[1];
                                suffixBytes[constants[2]] = (byte)constants[16];
                                appended.append(StringDecoder.bytesToString(suffixBytes));
                            }
                            final String footer = bufferedReader.readLine();
                            // Three elements are added per session, title then body then footer,
                            // so readers of LoadScreen.messages can rely on that order.
                            LoadScreen.messages.addElement(title);
                            LoadScreen.messages.addElement(body.toString());
                            LoadScreen.messages.addElement(footer);
                            // The server sends the item line before the message line, and the
                            // reads must keep that order.
                            final String itemData = bufferedReader.readLine();
                            final String messageData = bufferedReader.readLine();
                            final byte[] delimiterBytes = new byte[constants[4]];
                            delimiterBytes[constants[1]] = (byte)constants[1];
                            delimiterBytes[constants[2]] = (byte)constants[41];
                            // Message parts are added before the items are parsed, so if item
                            // parsing fails and a later pass succeeds, the same parts are appended
                            // a second time.
                            final String[] messageParts = CommandProcessor.split(messageData, StringDecoder.bytesToString(delimiterBytes));
                            for (int j = constants[1]; !isAtLeast(j, messageParts.length); ++j) {
                                NetworkSession.messages.addElement(messageParts[j].trim());
                            }
                            // The current menu is dropped before the item arrays are replaced, so
                            // none of it is used while they change.
                            MainCanvas.currentMenu = null;
                            try {
                                final byte[] itemDelimiterBytes = new byte[constants[4]];
                                itemDelimiterBytes[constants[1]] = (byte)constants[1];
                                itemDelimiterBytes[constants[2]] = (byte)constants[41];
                                final String[] itemEntries = CommandProcessor.split(itemData, StringDecoder.bytesToString(itemDelimiterBytes));
                                // All five arrays are sized to the entry count and share an index:
                                // entry k fills slot k of each.
                                AppMidlet.names = new String[itemEntries.length];
                                AppMidlet.values = new String[itemEntries.length];
                                AppMidlet.sizes = new short[itemEntries.length];
                                AppMidlet.kinds = new byte[itemEntries.length];
                                AppMidlet.indexes = new int[itemEntries.length];
                                for (int k = constants[1]; !isAtLeast(k, itemEntries.length); ++k) {
                                    final String entry = itemEntries[k].trim();
                                    final byte[] fieldDelimiterBytes = new byte[constants[4]];
                                    fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                                    fieldDelimiterBytes[constants[2]] = (byte)constants[42];
                                    // Each entry is split on its own field delimiter; the fields
                                    // at the positions named by constants[1], [2], [4] and [5]
                                    // become name, value, size and kind.
                                    final String[] fields = CommandProcessor.split(entry, StringDecoder.bytesToString(fieldDelimiterBytes));
                                    AppMidlet.names[k] = fields[constants[1]];
                                    AppMidlet.values[k] = fields[constants[2]];
                                    // Size must parse as a short and kind as a byte; a missing
                                    // field or bad number throws, which the catch below reports as
                                    // a warning.
                                    AppMidlet.sizes[k] = Short.parseShort(fields[constants[4]]);
                                    AppMidlet.kinds[k] = Byte.parseByte(fields[constants[5]]);
                                    // Indexes start as the identity order, so index k maps to
                                    // entry k until something else reorders it.
                                    AppMidlet.indexes[k] = k;
                                }
                                // Items are written, records deleted, views rebuilt and the main
                                // menu refreshed in this order, after every array has been filled.
                                AppMidlet.writeItems();
                                RecordStoreSync.deleteAllRecords();
                                MainCanvas.initViews();
                                MainCanvas.mainMenu.refresh();
                                // done takes its value from constants[1]; the loop's exit depends
                                // entirely on that table entry.
                                NetworkSession.done = (constants[1] != 0);
                                // Continuing skips the warning read below, and the socket closes
                                // on leaving the try block.
                                continue;
                            }
                            catch (Exception ex) {
                                // The warning text is built from the table the same way as the
                                // host name, with length and positions from constants.
                                final byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[1]] = (byte)constants[1];
                                errorBytes[constants[2]] = (byte)constants[43];
                                errorBytes[constants[4]] = (byte)constants[0];
                                errorBytes[constants[5]] = (byte)constants[44];
                                errorBytes[constants[7]] = (byte)constants[1];
                                errorBytes[constants[8]] = (byte)constants[45];
                                errorBytes[constants[10]] = (byte)constants[1];
                                errorBytes[constants[11]] = (byte)constants[46];
                                errorBytes[constants[13]] = (byte)constants[1];
                                errorBytes[constants[14]] = (byte)constants[47];
                                errorBytes[constants[16]] = (byte)constants[1];
                                errorBytes[constants[17]] = (byte)constants[48];
                                errorBytes[constants[19]] = (byte)constants[1];
                                errorBytes[constants[20]] = (byte)constants[49];
                                errorBytes[constants[22]] = (byte)constants[1];
                                errorBytes[constants[23]] = (byte)constants[50];
                                errorBytes[constants[24]] = (byte)constants[1];
                                errorBytes[constants[25]] = (byte)constants[46];
                                errorBytes[constants[26]] = (byte)constants[1];
                                errorBytes[constants[27]] = (byte)constants[50];
                                errorBytes[constants[29]] = (byte)constants[1];
                                errorBytes[constants[30]] = (byte)constants[49];
                                errorBytes[constants[32]] = (byte)constants[1];
                                errorBytes[constants[33]] = (byte)constants[51];
                                errorBytes[constants[34]] = (byte)constants[1];
                                errorBytes[constants[35]] = (byte)constants[52];
                                errorBytes[constants[36]] = (byte)constants[1];
                                errorBytes[constants[37]] = (byte)constants[46];
                                errorBytes[constants[38]] = (byte)constants[1];
                                errorBytes[constants[39]] = (byte)constants[53];
                                errorBytes[constants[0]] = (byte)constants[1];
                                errorBytes[constants[54]] = (byte)constants[55];
                                errorBytes[constants[46]] = (byte)constants[1];
                                errorBytes[constants[56]] = (byte)constants[57];
                                errorBytes[constants[58]] = (byte)constants[1];
                                errorBytes[constants[59]] = (byte)constants[52];
                                errorBytes[constants[60]] = (byte)constants[1];
                                errorBytes[constants[61]] = (byte)constants[46];
                                errorBytes[constants[62]] = (byte)constants[1];
                                errorBytes[constants[63]] = (byte)constants[53];
                                errorBytes[constants[64]] = (byte)constants[1];
                                errorBytes[constants[65]] = (byte)constants[66];
                                errorBytes[constants[67]] = (byte)constants[1];
                                errorBytes[constants[68]] = (byte)constants[69];
                                errorBytes[constants[41]] = (byte)constants[1];
                                errorBytes[constants[70]] = (byte)constants[71];
                                errorBytes[constants[12]] = (byte)constants[1];
                                errorBytes[constants[72]] = (byte)constants[66];
                                errorBytes[constants[73]] = (byte)constants[1];
                                errorBytes[constants[3]] = (byte)constants[69];
                                MainCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
                                continue;
                            }
                        }
                        // Reached only when the acceptance line did not match: the server's next
                        // line is passed straight to the user as a warning.
                        final String warning = bufferedReader.readLine();
                        MainCanvas.showWarning(warning);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // The failure text is assembled from the table like the other strings and
                    // shown after the stack trace is printed.
                    final byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte)constants[1];
                    failureBytes[constants[2]] = (byte)constants[74];
                    failureBytes[constants[4]] = (byte)constants[1];
                    failureBytes[constants[5]] = (byte)constants[52];
                    failureBytes[constants[7]] = (byte)constants[1];
                    failureBytes[constants[8]] = (byte)constants[75];
                    failureBytes[constants[10]] = (byte)constants[1];
                    failureBytes[constants[11]] = (byte)constants[51];
                    failureBytes[constants[13]] = (byte)constants[1];
                    failureBytes[constants[14]] = (byte)constants[76];
                    failureBytes[constants[16]] = (byte)constants[1];
                    failureBytes[constants[17]] = (byte)constants[46];
                    failureBytes[constants[19]] = (byte)constants[1];
                    failureBytes[constants[20]] = (byte)constants[77];
                    failureBytes[constants[22]] = (byte)constants[1];
                    failureBytes[constants[23]] = (byte)constants[52];
                    failureBytes[constants[24]] = (byte)constants[0];
                    failureBytes[constants[25]] = (byte)constants[78];
                    failureBytes[constants[26]] = (byte)constants[1];
                    failureBytes[constants[27]] = (byte)constants[46];
                    failureBytes[constants[29]] = (byte)constants[1];
                    failureBytes[constants[30]] = (byte)constants[79];
                    failureBytes[constants[32]] = (byte)constants[0];
                    failureBytes[constants[33]] = (byte)constants[80];
                    failureBytes[constants[34]] = (byte)constants[1];
                    failureBytes[constants[35]] = (byte)constants[77];
                    failureBytes[constants[36]] = (byte)constants[1];
                    failureBytes[constants[37]] = (byte)constants[46];
                    failureBytes[constants[38]] = (byte)constants[1];
                    failureBytes[constants[39]] = (byte)constants[51];
                    failureBytes[constants[0]] = (byte)constants[0];
                    failureBytes[constants[54]] = (byte)constants[81];
                    failureBytes[constants[46]] = (byte)constants[1];
                    failureBytes[constants[56]] = (byte)constants[45];
                    failureBytes[constants[58]] = (byte)constants[1];
                    failureBytes[constants[59]] = (byte)constants[46];
                    failureBytes[constants[60]] = (byte)constants[1];
                    failureBytes[constants[61]] = (byte)constants[77];
                    failureBytes[constants[62]] = (byte)constants[0];
                    failureBytes[constants[63]] = (byte)constants[82];
                    failureBytes[constants[64]] = (byte)constants[1];
                    failureBytes[constants[65]] = (byte)constants[45];
                    failureBytes[constants[67]] = (byte)constants[1];
                    failureBytes[constants[68]] = (byte)constants[46];
                    failureBytes[constants[41]] = (byte)constants[1];
                    failureBytes[constants[70]] = (byte)constants[53];
                    failureBytes[constants[12]] = (byte)constants[1];
                    failureBytes[constants[72]] = (byte)constants[66];
                    failureBytes[constants[73]] = (byte)constants[1];
                    failureBytes[constants[3]] = (byte)constants[69];
                    failureBytes[constants[6]] = (byte)constants[1];
                    failureBytes[constants[9]] = (byte)constants[71];
                    failureBytes[constants[83]] = (byte)constants[1];
                    failureBytes[constants[15]] = (byte)constants[66];
                    failureBytes[constants[18]] = (byte)constants[1];
                    failureBytes[constants[21]] = (byte)constants[69];
                    MainCanvas.showWarning(StringDecoder.bytesToString(failureBytes));
                }
            }
            catch (Exception ignored) {}
        }
    }

    // Table of indexes and byte values used to build the encoded strings above.
    private static void initConstants() {
        (constants = new int[84])[0] = (0x9A ^ 0x95) << " ".length();
        // Each entry is a plain int fixed at class load; runClient reads them only as array
        // lengths, positions, byte values or the port.
        NetworkSession.constants[1] = (0xAC ^ 0xB1) & ~(0x9B ^ 0x86);
        NetworkSession.constants[2] = " ".length();
        NetworkSession.constants[3] = 49;
        NetworkSession.constants[4] = " ".length() << " ".length();
        NetworkSession.constants[5] = "   ".length();
        NetworkSession.constants[6] = (0xA7 ^ 0xBE) << " ".length();
        NetworkSession.constants[7] = " ".length() << (" ".length() << " ".length());
        NetworkSession.constants[8] = 5;
        NetworkSession.constants[9] = 51;
        NetworkSession.constants[10] = "   ".length() << " ".length();
        NetworkSession.constants[11] = 7;
        NetworkSession.constants[12] = 46;
        NetworkSession.constants[13] = " ".length() << "   ".length();
        NetworkSession.constants[14] = (0xBC ^ 0x87) << " ".length() ^ 80 + 31 - 37 + 53;
        NetworkSession.constants[15] = 53;
        NetworkSession.constants[16] = 10;
        NetworkSession.constants[17] = (0x4F ^ 0x5C) << "   ".length() ^ 96 + 50 - 110 + 111;
        NetworkSession.constants[18] = (0xB2 ^ 0xA9) << " ".length();
        NetworkSession.constants[19] = "   ".length() << (" ".length() << " ".length());
        NetworkSession.constants[20] = 13;
        NetworkSession.constants[21] = 55;
        NetworkSession.constants[22] = 14;
        NetworkSession.constants[23] = 15;
        NetworkSession.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkSession.constants[25] = 17;
        NetworkSession.constants[26] = 18;
        NetworkSession.constants[27] = 19;
        NetworkSession.constants[28] = (0x96 ^ 0x91) << "   ".length();
        NetworkSession.constants[29] = (0x4D ^ 0x48) << (" ".length() << " ".length());
        NetworkSession.constants[30] = 21;
        NetworkSession.constants[31] = 57;
        NetworkSession.constants[32] = (0x46 ^ 0x4D) << " ".length();
        NetworkSession.constants[33] = 23;
        NetworkSession.constants[34] = "   ".length() << "   ".length();
        NetworkSession.constants[35] = 25;
        NetworkSession.constants[36] = 26;
        NetworkSession.constants[37] = (0xDF ^ 0x98) << " ".length() ^ 63 + 112 - 47 + 21;
        NetworkSession.constants[38] = (0x69 ^ 0x6E) << (" ".length() << " ".length());
        NetworkSession.constants[39] = 29;
        // Index 40 is the only entry used as a number rather than a position or byte: runClient
        // uses it as the socket port.
        NetworkSession.constants[40] = 2049 + 1299 - 1409 + 736 + (808 + 1040 - 1079 + 1254) - (474 + 1142 - 1090 + 697 << " ".length()) + (811 + 972 - 922 + 220) << " ".length();
        NetworkSession.constants[41] = 44;
        NetworkSession.constants[42] = 58;
        NetworkSession.constants[43] = 76;
        NetworkSession.constants[44] = -41;
        NetworkSession.constants[45] = 105;
        NetworkSession.constants[46] = 32;
        NetworkSession.constants[47] = 108;
        NetworkSession.constants[48] = 111;
        NetworkSession.constants[49] = 97;
        NetworkSession.constants[50] = 100;
        NetworkSession.constants[51] = (0x4B ^ 0x7C) << " ".length();
        NetworkSession.constants[52] = 104;
        NetworkSession.constants[53] = 115;
        NetworkSession.constants[54] = 31;
        NetworkSession.constants[55] = -31;
        NetworkSession.constants[56] = 33;
        NetworkSession.constants[57] = 99;
        NetworkSession.constants[58] = 34;
        NetworkSession.constants[59] = 35;
        NetworkSession.constants[60] = 36;
        NetworkSession.constants[61] = 37;
        NetworkSession.constants[62] = 38;
        NetworkSession.constants[63] = 39;
        NetworkSession.constants[64] = (0x12 ^ 0x17) << "   ".length();
        NetworkSession.constants[65] = 41;
        NetworkSession.constants[66] = 101;
        NetworkSession.constants[67] = 42;
        NetworkSession.constants[68] = 43;
        NetworkSession.constants[69] = 114;
        NetworkSession.constants[70] = 45;
        NetworkSession.constants[71] = 118;
        NetworkSession.constants[72] = 47;
        NetworkSession.constants[73] = 48;
        NetworkSession.constants[74] = 75;
        NetworkSession.constants[75] = -12;
        NetworkSession.constants[76] = 103;
        NetworkSession.constants[77] = 116;
        NetworkSession.constants[78] = -(0x32 ^ 0xF);
        NetworkSession.constants[79] = 107;
        NetworkSession.constants[80] = -65;
        NetworkSession.constants[81] = -47;
        NetworkSession.constants[82] = -37;
        NetworkSession.constants[83] = 52;
    }

    /**
     * Loops here run while isAtLeast is false, which is the same as counting up while n is below
     * n2.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Used on authenticated converted to 1 or 0, so true gives a non-zero argument.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Reads the boolean flags after runClient converts each to 1 or 0, so a false flag passes 0.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static flag and drops both static tables; runClient needs constants again, so
     * initStatics must run before runClient is used after this.
     */
    public static void clears() {
        NetworkSession.done = false;
        NetworkSession.authenticated = false;
        // Clearing the list drops it entirely rather than emptying it, so code appending to
        // messages needs initStatics to create a new one first.
        NetworkSession.messages = null;
        NetworkSession.greeted = false;
        NetworkSession.constants = null;
    }
}
