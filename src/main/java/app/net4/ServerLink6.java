/*
 * Runs a retrying client that waits, opens a socket to a host and port taken from the numbers
 * table, and exchanges UTF-8 text lines with the server. runClient loops while connecting is true.
 * Each pass sends Session.handshake unless accepted is already set, then reads a reply line and
 * compares it with a decoded marker. On a match it fills LoadingScreen.messages, entries and the
 * ItemTable arrays, then refreshes Catalog and GameScreen. Every string the loop uses is built as
 * a byte array from numbers and passed to TextCodec.decode, so initNumbers, called through
 * cinitclone from the static block, must run before runClient, and clears undoes both.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Every field and method is static, so all callers share one set of connection flags, one entry
 * list and one number table.
 */
public final class ServerLink6
{
    //FIELDS
    public static int status;
    public static long time;
    public static boolean ready;
    /**
     * This is the loop condition of runClient. Inside this class only a fully parsed item table
     * and clears assign it, so any other outcome leaves the loop retrying.
     */
    public static boolean connecting;
    /**
     * Recomputed on every pass from whether the first reply line matches the decoded marker. While
     * it is true, the next pass skips the handshake but still reads and checks a reply.
     */
    public static boolean accepted;
    /**
     * Receives the trimmed items of the entry-list line. cinitclone creates a new SocketClient
     * here and clears sets it to null. Items are appended without clearing first, so each accepted
     * pass adds to what earlier passes stored.
     */
    public static SocketClient entries;
    /**
     * While false, each pass calls GameScreen.prepare before sleeping. It turns true once the
     * handshake has been written, using the same table entry that chooses auto-flush.
     */
    public static boolean requestSent;
    // constant table used to build the encoded byte arrays
    private static int[] numbers;
    
    //INITIALIZATION
    static
    {
        // Called once during class initialization, before the table and the entry list exist.
        Static.regClass(180);
        cinitclone();
    }
    
    /**
     * Order matters: the number table is filled before entries is created, and both must exist
     * before runClient, which reads numbers on every pass and adds to entries. Calling this again
     * after clears restores both, while the flags keep the values clears gave them.
     */
    public static void cinitclone() {
        initNumbers();
        entries = new SocketClient();
    }
    
    //METHODS
    public static void runClient() {
        // Each pass is one connection attempt. The condition is checked only at the top, so a pass
        // always finishes its sleep and exchange even if connecting changes partway through.
        while (connecting) {
            try {
                // Repeated on every pass until the handshake has actually been written, so a
                // failed connect leads to another prepare call on the next attempt.
                if (!requestSent) {
                    GameScreen.prepare();
                }
                // The wait comes before the connect, so even the first attempt starts about 3.12
                // seconds after the loop is entered, and retries are spaced at least that far
                // apart.
                Thread.sleep(3120L);
                // The host string is assembled at run time: an array sized by numbers[0] is filled
                // at indexes and with values that both come from the table, then decoded. Each
                // value is cast to byte, so only its low eight bits reach the array. Every index
                // must stay below the array length, or the pass throws into the silent outer
                // catch.
                final byte[] array = new byte[ServerLink6.numbers[0]];
                array[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[3];
                array[ServerLink6.numbers[4]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[5]] = (byte)ServerLink6.numbers[6];
                array[ServerLink6.numbers[7]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[8]] = (byte)ServerLink6.numbers[9];
                array[ServerLink6.numbers[10]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[11]] = (byte)ServerLink6.numbers[12];
                array[ServerLink6.numbers[13]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[14]] = (byte)ServerLink6.numbers[15];
                array[ServerLink6.numbers[16]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[17]] = (byte)ServerLink6.numbers[18];
                array[ServerLink6.numbers[19]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[20]] = (byte)ServerLink6.numbers[21];
                array[ServerLink6.numbers[22]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[23]] = (byte)ServerLink6.numbers[12];
                array[ServerLink6.numbers[24]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[25]] = (byte)ServerLink6.numbers[21];
                array[ServerLink6.numbers[26]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[27]] = (byte)ServerLink6.numbers[28];
                array[ServerLink6.numbers[29]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[30]] = (byte)ServerLink6.numbers[31];
                array[ServerLink6.numbers[32]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[33]] = (byte)ServerLink6.numbers[12];
                array[ServerLink6.numbers[34]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[35]] = (byte)ServerLink6.numbers[6];
                array[ServerLink6.numbers[36]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[37]] = (byte)ServerLink6.numbers[9];
                array[ServerLink6.numbers[38]] = (byte)ServerLink6.numbers[1];
                array[ServerLink6.numbers[39]] = (byte)ServerLink6.numbers[3];
                // The decoded result is used only as the host passed to Connections.create below.
                final String host = TextCodec.decode(array);
                // The port is numbers[40], the only entry built from long decimal sums. Editing
                // that entry changes the port and none of the strings.
                final int port = ServerLink6.numbers[40];
                // try-with-resources closes the socket at the end of every pass, whether the
                // exchange succeeds or throws. A failure inside Connections.create itself is
                // caught by this statement's own catch, which shows the fallback message.
                try (final Socket socket = Connections.create(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on only if numbers[2] is nonzero. With it off, println would
                    // leave the handshake in the writer's buffer, and the readLine below could
                    // wait for a reply to a request the server never received.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerLink6.numbers[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After an accepted reply the handshake is not sent again, so the next pass
                    // goes straight to the read and waits for the server to send a line first.
                    if (!accepted) {
                        out.println(Session.handshake);
                        // Set only after println returns, so a throw while writing leaves
                        // requestSent false and prepare runs again on the next pass.
                        requestSent = (ServerLink6.numbers[2] != 0);
                    }
                    // readLine returns null once the server closes the stream, and trim then
                    // throws NullPointerException. That lands in the catch below, which prints a
                    // stack trace and shows the decoded failure message.
                    final String trim = bufferedReader.readLine().trim();
                    // The marker is a two-element array decoded the same way. Because accepted is
                    // reassigned on every pass, a non-matching reply clears an earlier acceptance.
                    final byte[] array2 = new byte[ServerLink6.numbers[4]];
                    array2[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                    array2[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[3];
                    accepted = trim.equals(TextCodec.decode(array2));
                    if (accepted) {
                        // An accepted reply is read in a fixed order: header line, count, that
                        // many body lines, trailer line, item-record line, entry-list line.
                        // Reading them in any other order would shift every field after the
                        // change.
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer exchange
                        // catch. A count of zero or less skips the loop and leaves the body empty.
                        final int count = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = ServerLink6.numbers[1];
                        // Each body line is followed by the decoded separator, the last one
                        // included. With a count of 3 the body is line, separator, line,
                        // separator, line, separator. A null line from a closed stream is appended
                        // by StringBuffer as the four letters null.
                        while (i < count) {
                            final StringBuffer appended = sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[ServerLink6.numbers[4]];
                            array3[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                            array3[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[16];
                            appended.append(TextCodec.decode(array3));
                            ++i;
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three message strings are added in header, body, trailer order, and
                        // only after all of them have been read, so a read failure earlier in this
                        // block adds none of them.
                        LoadingScreen.messages.addElement(line);
                        LoadingScreen.messages.addElement(sb.toString());
                        LoadingScreen.messages.addElement(line2);
                        // line3 is read before line4 but parsed after it: line4 fills entries
                        // first, then line3 fills ItemTable inside the inner try.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[ServerLink6.numbers[4]];
                        array4[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                        array4[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[41];
                        // The delimiter is decoded from an array holding numbers[41]. The same
                        // array shape is used for line3 below, and numbers[41] also serves as an
                        // index in both message arrays, so editing that entry changes all of
                        // these.
                        final String[] parts = CommandRunner.splitString(line4, TextCodec.decode(array4));
                        int j = ServerLink6.numbers[1];
                        while (j < parts.length) {
                            ServerLink6.entries.addElement(parts[j].trim());
                            ++j;
                        }
                        // Cleared before the item table is parsed, so it stays null even when
                        // parsing fails.
                        GameScreen.current = null;
                        try {
                            final byte[] array5 = new byte[ServerLink6.numbers[4]];
                            array5[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                            array5[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[41];
                            final String[] splitString = CommandRunner.splitString(line3, TextCodec.decode(array5));
                            // All five ItemTable arrays are replaced with new ones sized to the
                            // record count before any record is parsed. If a record fails, the new
                            // arrays stay in place with their later slots null or zero, and
                            // rebuild is not called.
                            ItemTable.names = new String[splitString.length];
                            ItemTable.labels = new String[splitString.length];
                            ItemTable.values = new short[splitString.length];
                            ItemTable.types = new byte[splitString.length];
                            ItemTable.order = new int[splitString.length];
                            int k = ServerLink6.numbers[1];
                            while (k < splitString.length) {
                                // Each record is trimmed and split on a second decoded delimiter.
                                // Its fields at numbers[1], numbers[2], numbers[4] and numbers[5]
                                // become name, label, short value and byte type. A record with too
                                // few fields throws ArrayIndexOutOfBoundsException, and a number
                                // out of range throws NumberFormatException; for example, a type
                                // of 200 fails because Byte.parseByte stops at 127.
                                final String trim2 = splitString[k].trim();
                                final byte[] array6 = new byte[ServerLink6.numbers[4]];
                                array6[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                                array6[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[42];
                                final String[] splitString2 = CommandRunner.splitString(trim2, TextCodec.decode(array6));
                                ItemTable.names[k] = splitString2[ServerLink6.numbers[1]];
                                ItemTable.labels[k] = splitString2[ServerLink6.numbers[2]];
                                ItemTable.values[k] = Short.parseShort(splitString2[ServerLink6.numbers[4]]);
                                ItemTable.types[k] = Byte.parseByte(splitString2[ServerLink6.numbers[5]]);
                                // order starts as the identity mapping, with slot k holding k,
                                // before rebuild runs.
                                ItemTable.order[k] = k;
                                ++k;
                            }
                            // Runs only after every record has parsed: the table rebuild, then the
                            // catalog reload, then the screen refresh and the menu update, in that
                            // order.
                            ItemTable.rebuild();
                            Catalog.reload();
                            GameScreen.refresh();
                            GameScreen.menu.update();
                            // The only assignment to connecting inside the loop, taken from
                            // whether numbers[1] is nonzero. It is reached only when the whole
                            // item table has parsed and been applied; on any failure connecting
                            // keeps its value and the loop tries again.
                            connecting = (ServerLink6.numbers[1] != 0);
                        }
                        catch (Exception ex) {
                            // Any failure while parsing or applying the item table ends here. A
                            // message array sized by numbers[6] is built the same way as the host
                            // and shown. Its indexes reuse entries that serve as values elsewhere,
                            // such as numbers[0], numbers[46] and numbers[3], so each must stay
                            // below numbers[6].
                            final byte[] array7 = new byte[ServerLink6.numbers[6]];
                            array7[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[43];
                            array7[ServerLink6.numbers[4]] = (byte)ServerLink6.numbers[0];
                            array7[ServerLink6.numbers[5]] = (byte)ServerLink6.numbers[44];
                            array7[ServerLink6.numbers[7]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[8]] = (byte)ServerLink6.numbers[45];
                            array7[ServerLink6.numbers[10]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[11]] = (byte)ServerLink6.numbers[46];
                            array7[ServerLink6.numbers[13]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[14]] = (byte)ServerLink6.numbers[47];
                            array7[ServerLink6.numbers[16]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[17]] = (byte)ServerLink6.numbers[48];
                            array7[ServerLink6.numbers[19]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[20]] = (byte)ServerLink6.numbers[49];
                            array7[ServerLink6.numbers[22]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[23]] = (byte)ServerLink6.numbers[50];
                            array7[ServerLink6.numbers[24]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[25]] = (byte)ServerLink6.numbers[46];
                            array7[ServerLink6.numbers[26]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[27]] = (byte)ServerLink6.numbers[50];
                            array7[ServerLink6.numbers[29]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[30]] = (byte)ServerLink6.numbers[49];
                            array7[ServerLink6.numbers[32]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[33]] = (byte)ServerLink6.numbers[51];
                            array7[ServerLink6.numbers[34]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[35]] = (byte)ServerLink6.numbers[52];
                            array7[ServerLink6.numbers[36]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[37]] = (byte)ServerLink6.numbers[46];
                            array7[ServerLink6.numbers[38]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[39]] = (byte)ServerLink6.numbers[53];
                            array7[ServerLink6.numbers[0]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[54]] = (byte)ServerLink6.numbers[55];
                            array7[ServerLink6.numbers[46]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[56]] = (byte)ServerLink6.numbers[57];
                            array7[ServerLink6.numbers[58]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[59]] = (byte)ServerLink6.numbers[52];
                            array7[ServerLink6.numbers[60]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[61]] = (byte)ServerLink6.numbers[46];
                            array7[ServerLink6.numbers[62]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[63]] = (byte)ServerLink6.numbers[53];
                            array7[ServerLink6.numbers[64]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[65]] = (byte)ServerLink6.numbers[66];
                            array7[ServerLink6.numbers[67]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[68]] = (byte)ServerLink6.numbers[69];
                            array7[ServerLink6.numbers[41]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[70]] = (byte)ServerLink6.numbers[71];
                            array7[ServerLink6.numbers[12]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[72]] = (byte)ServerLink6.numbers[66];
                            array7[ServerLink6.numbers[73]] = (byte)ServerLink6.numbers[1];
                            array7[ServerLink6.numbers[3]] = (byte)ServerLink6.numbers[69];
                            // This call ends the failed pass. A throw while building the array
                            // above is still inside the socket block, so it reaches the outer
                            // exchange catch and the other message is shown instead.
                            GameScreen.showMessage(TextCodec.decode(array7));
                        }
                    }
                    else {
                        // When the reply does not match the marker, the next line is shown as the
                        // server's text. A null from a closed stream is passed to showMessage
                        // unchanged.
                        GameScreen.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Covers connect failures, I/O errors, null lines and a bad count. The stack
                    // trace goes to standard error, then a message array sized by numbers[28] is
                    // built and shown.
                    ex2.printStackTrace();
                    final byte[] array8 = new byte[ServerLink6.numbers[28]];
                    array8[ServerLink6.numbers[1]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[2]] = (byte)ServerLink6.numbers[74];
                    array8[ServerLink6.numbers[4]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[5]] = (byte)ServerLink6.numbers[52];
                    array8[ServerLink6.numbers[7]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[8]] = (byte)ServerLink6.numbers[75];
                    array8[ServerLink6.numbers[10]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[11]] = (byte)ServerLink6.numbers[51];
                    array8[ServerLink6.numbers[13]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[14]] = (byte)ServerLink6.numbers[76];
                    array8[ServerLink6.numbers[16]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[17]] = (byte)ServerLink6.numbers[46];
                    array8[ServerLink6.numbers[19]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[20]] = (byte)ServerLink6.numbers[77];
                    array8[ServerLink6.numbers[22]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[23]] = (byte)ServerLink6.numbers[52];
                    array8[ServerLink6.numbers[24]] = (byte)ServerLink6.numbers[0];
                    array8[ServerLink6.numbers[25]] = (byte)ServerLink6.numbers[78];
                    array8[ServerLink6.numbers[26]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[27]] = (byte)ServerLink6.numbers[46];
                    array8[ServerLink6.numbers[29]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[30]] = (byte)ServerLink6.numbers[79];
                    array8[ServerLink6.numbers[32]] = (byte)ServerLink6.numbers[0];
                    array8[ServerLink6.numbers[33]] = (byte)ServerLink6.numbers[80];
                    array8[ServerLink6.numbers[34]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[35]] = (byte)ServerLink6.numbers[77];
                    array8[ServerLink6.numbers[36]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[37]] = (byte)ServerLink6.numbers[46];
                    array8[ServerLink6.numbers[38]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[39]] = (byte)ServerLink6.numbers[51];
                    // numbers[0] is both an index and a value in this array. numbers[28] must stay
                    // larger than every index written here, including numbers[83] and numbers[21].
                    array8[ServerLink6.numbers[0]] = (byte)ServerLink6.numbers[0];
                    array8[ServerLink6.numbers[54]] = (byte)ServerLink6.numbers[81];
                    array8[ServerLink6.numbers[46]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[56]] = (byte)ServerLink6.numbers[45];
                    array8[ServerLink6.numbers[58]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[59]] = (byte)ServerLink6.numbers[46];
                    array8[ServerLink6.numbers[60]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[61]] = (byte)ServerLink6.numbers[77];
                    array8[ServerLink6.numbers[62]] = (byte)ServerLink6.numbers[0];
                    array8[ServerLink6.numbers[63]] = (byte)ServerLink6.numbers[82];
                    array8[ServerLink6.numbers[64]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[65]] = (byte)ServerLink6.numbers[45];
                    array8[ServerLink6.numbers[67]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[68]] = (byte)ServerLink6.numbers[46];
                    array8[ServerLink6.numbers[41]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[70]] = (byte)ServerLink6.numbers[53];
                    array8[ServerLink6.numbers[12]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[72]] = (byte)ServerLink6.numbers[66];
                    array8[ServerLink6.numbers[73]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[3]] = (byte)ServerLink6.numbers[69];
                    array8[ServerLink6.numbers[6]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[9]] = (byte)ServerLink6.numbers[71];
                    array8[ServerLink6.numbers[83]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[15]] = (byte)ServerLink6.numbers[66];
                    array8[ServerLink6.numbers[18]] = (byte)ServerLink6.numbers[1];
                    array8[ServerLink6.numbers[21]] = (byte)ServerLink6.numbers[69];
                    // The pass ends here with connecting unchanged, so the loop sleeps and
                    // connects again.
                    GameScreen.showMessage(TextCodec.decode(array8));
                }
            }
            // any other failure just retries on the next pass
            catch (Exception ex3) {}
        }
    }
    
    /**
     * Fills an 84-entry table, indexes 0 to 83, each from an integer expression of literals, XOR,
     * AND, shifts and string lengths. Within this class only runClient reads it. Entries serve as
     * array sizes, indexes, byte values, the port and boolean flags, and many play more than one
     * role, so editing one entry changes every place that uses it.
     */
    private static void initNumbers() {
        ServerLink6.numbers = new int[84];
        // In Java, + and - bind tighter than <<, and << binds tighter than & and ^. So in this
        // entry only the string-length term is shifted, not the XOR before it; grouping it the
        // other way gives a different entry.
        ServerLink6.numbers[0] = (0x46 ^ 0x79 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerLink6.numbers[1] = (0x24 ^ 0x2b) & ~(0x84 ^ 0x8b);
        ServerLink6.numbers[2] = " ".length();
        ServerLink6.numbers[3] = 0x89 ^ 0xb8;
        ServerLink6.numbers[4] = " ".length() << " ".length();
        ServerLink6.numbers[5] = "   ".length();
        ServerLink6.numbers[6] = (0x4d ^ 0x54) << " ".length();
        ServerLink6.numbers[7] = " ".length() << (" ".length() << " ".length());
        ServerLink6.numbers[8] = 0xb7 ^ 0xb2;
        // The chain 15 + 136 - -8 + 12 is summed before the XOR, and - -8 adds 8.
        ServerLink6.numbers[9] = (0xb4 ^ 0xa7) << "   ".length() ^ 15 + 136 - -8 + 12;
        ServerLink6.numbers[10] = "   ".length() << " ".length();
        ServerLink6.numbers[11] = 0x58 ^ 0x5f;
        ServerLink6.numbers[12] = ((0x5b ^ 0x56) << " ".length() ^ (0x7d ^ 0x70)) << " ".length();
        ServerLink6.numbers[13] = " ".length() << "   ".length();
        ServerLink6.numbers[14] = "   ".length() << "   ".length() ^ (0xd3 ^ 0xc2);
        ServerLink6.numbers[15] = 0x9a ^ 0xaf;
        ServerLink6.numbers[16] = (0x97 ^ 0x92) << " ".length();
        ServerLink6.numbers[17] = 0x21 ^ 0x2a;
        ServerLink6.numbers[18] = (0x18 ^ 3) << " ".length();
        ServerLink6.numbers[19] = "   ".length() << (" ".length() << " ".length());
        ServerLink6.numbers[20] = 0xaf ^ 0xc6 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
        ServerLink6.numbers[21] = 0x5e ^ 0x69;
        ServerLink6.numbers[22] = ((0x1c ^ 0x19) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x18)) << " ".length();
        ServerLink6.numbers[23] = 0x57 ^ 0x58;
        ServerLink6.numbers[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        // The sum 62 + 23 - 44 + 110 is taken as one operand, and the shifted XOR on the right is
        // computed before the two are XORed.
        ServerLink6.numbers[25] = 62 + 23 - 44 + 110 ^ (0x68 ^ 0x2b) << " ".length();
        ServerLink6.numbers[26] = ((0x15 ^ 0x48) << " ".length() ^ 39 + 108 - 81 + 113) << " ".length();
        ServerLink6.numbers[27] = 0x72 ^ 0x61;
        ServerLink6.numbers[28] = (0x78 ^ 0x7f) << "   ".length();
        ServerLink6.numbers[29] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3f ^ 0x2a)) << (" ".length() << " ".length());
        ServerLink6.numbers[30] = 0x5a ^ 0x4f;
        ServerLink6.numbers[31] = 0x65 ^ 0x5c;
        ServerLink6.numbers[32] = (40 + 30 - -20 + 65 ^ (0x99 ^ 0x90) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerLink6.numbers[33] = 0x10 ^ 7;
        ServerLink6.numbers[34] = "   ".length() << "   ".length();
        // & binds tighter than ^, so the AND of the two parenthesized XORs is taken first and then
        // XORed with 0xa7 ^ 0xbe.
        ServerLink6.numbers[35] = 0xa7 ^ 0xbe ^ (0xfe ^ 0xad) & ~(0xfc ^ 0xaf);
        ServerLink6.numbers[36] = (0xae ^ 0xa3) << " ".length();
        ServerLink6.numbers[37] = 0x4a ^ 0x51;
        ServerLink6.numbers[38] = (0x32 ^ 0x35) << (" ".length() << " ".length());
        ServerLink6.numbers[39] = 0x61 ^ 0x2a ^ (0x6e ^ 0x45) << " ".length();
        // The port entry: each parenthesized sum is shifted on its own, the terms are added and
        // subtracted left to right, and the final << applies to the whole total, because + and -
        // bind tighter than <<.
        ServerLink6.numbers[40] = 540 + 106 - 483 + 756 + (270 + 17 - 5 + 67 << (" ".length() << " ".length())) - (94 + 217 - -90 + 20 << " ".length()) + (316 + 237 - 512 + 424 << (" ".length() << " ".length())) << " ".length();
        ServerLink6.numbers[41] = (0x74 ^ 7 ^ (0x1e ^ 0x11) << "   ".length()) << (" ".length() << " ".length());
        ServerLink6.numbers[42] = (0x42 ^ 0x5f) << " ".length();
        ServerLink6.numbers[43] = (0xb1 ^ 0xa2) << (" ".length() << " ".length());
        // Entries 44, 55, 75, 78, 80, 81 and 82 are negated. runClient uses them only as byte
        // values, cast like the rest, so only their low eight bits matter.
        ServerLink6.numbers[44] = -((0x3a ^ 0x65) << " ".length() ^ 15 + 39 - -44 + 53);
        ServerLink6.numbers[45] = 0x27 ^ 0x4e;
        ServerLink6.numbers[46] = " ".length() << (0xac ^ 0xa9);
        ServerLink6.numbers[47] = ((0x7f ^ 0x42) << " ".length() ^ (0x34 ^ 0x55)) << (" ".length() << " ".length());
        ServerLink6.numbers[48] = 0xf ^ 0x60;
        ServerLink6.numbers[49] = 0x45 ^ 0x24;
        ServerLink6.numbers[50] = (0xb6 ^ 0xaf) << (" ".length() << " ".length());
        ServerLink6.numbers[51] = (0x53 ^ 0x64) << " ".length();
        ServerLink6.numbers[52] = (0xb8 ^ 0xb5) << "   ".length();
        ServerLink6.numbers[53] = (0x86 ^ 0x97) << " ".length() ^ (0x22 ^ 0x73);
        ServerLink6.numbers[54] = 114 + 109 - 58 + 58 ^ "   ".length() << ("   ".length() << " ".length());
        ServerLink6.numbers[55] = -(5 ^ 0x1a);
        ServerLink6.numbers[56] = 0x18 ^ 0x29 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink6.numbers[57] = 0x2d ^ 0x4e;
        ServerLink6.numbers[58] = (0x72 ^ 0x63) << " ".length();
        ServerLink6.numbers[59] = (0x79 ^ 0x72) << "   ".length() ^ (0x59 ^ 0x22);
        ServerLink6.numbers[60] = (0xbf ^ 0xb6) << (" ".length() << " ".length());
        // 0 + 15 - -143 + 19 is summed before the shift on the right is XORed with it.
        ServerLink6.numbers[61] = 0 + 15 - -143 + 19 ^ (0x1b ^ 0x3e) << (" ".length() << " ".length());
        ServerLink6.numbers[62] = (0x82 ^ 0x91) << " ".length();
        ServerLink6.numbers[63] = (0x28 ^ 0xb) << " ".length() ^ (9 ^ 0x68);
        ServerLink6.numbers[64] = ((0x4d ^ 0x5e) << "   ".length() ^ 23 + 91 - -7 + 36) << "   ".length();
        ServerLink6.numbers[65] = 0xe9 ^ 0x80 ^ " ".length() << ("   ".length() << " ".length());
        ServerLink6.numbers[66] = 0x50 ^ 0x35;
        ServerLink6.numbers[67] = (0x14 ^ 1) << " ".length();
        ServerLink6.numbers[68] = 0x47 ^ 0x7a ^ (0x93 ^ 0x98) << " ".length();
        ServerLink6.numbers[69] = (0x62 ^ 0x5b) << " ".length();
        ServerLink6.numbers[70] = 0x62 ^ 0x59 ^ (0xcb ^ 0xc0) << " ".length();
        ServerLink6.numbers[71] = ((0x41 ^ 0x3c) << " ".length() ^ 59 + 49 - -15 + 70) << " ".length();
        ServerLink6.numbers[72] = 0x6f ^ 0x40;
        ServerLink6.numbers[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink6.numbers[74] = 0xb5 ^ 0x8c ^ (0x59 ^ 0x60) << " ".length();
        ServerLink6.numbers[75] = -(0x70 ^ 0x7c);
        ServerLink6.numbers[76] = 0x11 ^ 0x76;
        ServerLink6.numbers[77] = ((0x5e ^ 0x71) << (" ".length() << " ".length()) ^ 153 + 155 - 204 + 57) << (" ".length() << " ".length());
        ServerLink6.numbers[78] = -(9 ^ 0x34);
        ServerLink6.numbers[79] = 0xe2 ^ 0x89;
        ServerLink6.numbers[80] = -((0x54 ^ 0x7f) & ~(0x5b ^ 0x70) ^ (0x4f ^ 0xe));
        ServerLink6.numbers[81] = -(209 + 180 - 259 + 109 ^ "   ".length() << ("   ".length() << " ".length()));
        ServerLink6.numbers[82] = -(0x52 ^ 0x77);
        // numbers[83] is the highest index filled, and the table length of 84 must stay above it.
        // runClient reads it only as an index into the fallback message array.
        ServerLink6.numbers[83] = (0xcd ^ 0xc0) << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static field to its default, including numbers and entries. With connecting
     * false, runClient will not start another pass, and cinitclone must be called again before the
     * loop is used.
     */
    public static void clears() {
        ServerLink6.status = 0;
        ServerLink6.time = 0L;
        ServerLink6.ready = false;
        ServerLink6.connecting = false;
        ServerLink6.accepted = false;
        ServerLink6.entries = null;
        ServerLink6.requestSent = false;
        ServerLink6.numbers = null;
    }
}
