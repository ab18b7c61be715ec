/*
 * Runs a polling loop that opens a socket on each pass, may send a handshake line, and reads a
 * line-based reply. When the reply's first line matches a fixed text, the rest of the reply fills
 * SplashScreen.responseLines, the names list and the ItemCatalog arrays, and the screens are then
 * rebuilt. All state is static, and every array size, index and byte value comes from the table
 * built by initConstants. That means cinitclone, which the static initializer calls, must have run
 * before runSessionLoop, putItem or getItem. The flags stopped, authenticated and helloSent carry
 * over between passes and steer each one, and clears drops all of this state until cinitclone runs
 * again.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink6 {
    /**
     * Map from a boxed slot number to an ItemEntry, filled by putItem and read by getItem;
     * cinitclone replaces it and clears sets it to null.
     */
    private static SessionClient2 cache;
    /**
     * runSessionLoop keeps looping only while this is true, and it is checked at the top of each
     * pass; with its default of false, a call returns at once without connecting.
     */
    public static boolean stopped;
    /**
     * Result of checking the last reply's first line. While it is false, each pass sends the
     * handshake line, and each reply recomputes it.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed pieces of the split names line on each successful pass; pieces are
     * appended, so entries from earlier passes stay.
     */
    public static ServerResponses names;
    /**
     * Becomes true once the handshake line has been written; until then, every pass calls
     * AppController.showQuitPrompt before sleeping.
     */
    public static boolean helloSent;
    /**
     * Table of 84 ints filled by initConstants; it must be non-null whenever runSessionLoop runs,
     * because every size, index and byte value there is read from it.
     */
    private static int[] constants;

    static {
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Builds the constants table first, then new cache and names instances; it is public so that
     * state dropped by clears can be rebuilt by calling it again.
     */
    public static void cinitclone() {
        ServerLink6.initConstants();
        cache = new SessionClient2();
        names = new ServerResponses();
    }

    /**
     * Stores the entry under its slot boxed as a Short, so a later getItem with the same short
     * value uses the same key; two entries with the same slot share one key.
     */
    public static void putItem(final ItemEntry entry) {
        cache.store(new Short(entry.slot), entry);
    }

    /**
     * Boxes n exactly as putItem does so the keys match; the cast throws ClassCastException if
     * something other than an ItemEntry was stored under that key.
     */
    public static ItemEntry getItem(final short n) {
        return (ItemEntry)cache.lookup(new Short(n));
    }

    /**
     * Each pass does the same steps in order: prompt if no handshake has been sent yet, wait,
     * connect, exchange lines, then update the shared state. Failures never end the method; only
     * stopped being false does.
     */
    public static void runSessionLoop() {
        // isZero returns true for a false flag, and the negation flips that, so the loop condition
        // holds exactly while stopped is true.
        while (!ServerLink6.isZero(ServerLink6.stopped ? 1 : 0)) {
            try {
                if (ServerLink6.isZero(ServerLink6.helloSent ? 1 : 0)) {
                    AppController.showQuitPrompt();
                }
                // Fixed 3120 ms wait before every connection attempt, including the first one.
                Thread.sleep(3120L);
                // Builds the first argument for SocketFactory.open: a byte array sized by
                // constants[0], filled entry by entry from the table, then turned into text by
                // StringDecoder.bytesToString.
                final byte[] array = new byte[ServerLink6.constants[0]];
                array[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[2]] = (byte)ServerLink6.constants[3];
                array[ServerLink6.constants[4]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[5]] = (byte)ServerLink6.constants[6];
                array[ServerLink6.constants[7]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[8]] = (byte)ServerLink6.constants[9];
                array[ServerLink6.constants[10]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[11]] = (byte)ServerLink6.constants[12];
                array[ServerLink6.constants[13]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[14]] = (byte)ServerLink6.constants[15];
                array[ServerLink6.constants[16]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[17]] = (byte)ServerLink6.constants[18];
                array[ServerLink6.constants[19]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[20]] = (byte)ServerLink6.constants[21];
                array[ServerLink6.constants[22]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[23]] = (byte)ServerLink6.constants[12];
                array[ServerLink6.constants[24]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[25]] = (byte)ServerLink6.constants[21];
                array[ServerLink6.constants[26]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[27]] = (byte)ServerLink6.constants[28];
                array[ServerLink6.constants[29]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[30]] = (byte)ServerLink6.constants[31];
                array[ServerLink6.constants[32]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[33]] = (byte)ServerLink6.constants[12];
                array[ServerLink6.constants[34]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[35]] = (byte)ServerLink6.constants[6];
                array[ServerLink6.constants[36]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[37]] = (byte)ServerLink6.constants[9];
                array[ServerLink6.constants[38]] = (byte)ServerLink6.constants[1];
                array[ServerLink6.constants[39]] = (byte)ServerLink6.constants[3];
                final String bytesToString = StringDecoder.bytesToString(array);
                // Second argument for SocketFactory.open, also read from the table rather than
                // written inline.
                final int n = ServerLink6.constants[40];
                // try-with-resources closes the socket at the end of each pass, whether the
                // exchange succeeds or throws, so each connection carries one exchange.
                try (final Socket socket = SocketFactory.open(bytesToString, n)) {
                    // The autoflush argument is constants[2] != 0. constants[2] is the length of a
                    // one-space string, 1, so println flushes the handshake at once instead of
                    // leaving it buffered while the reader waits.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ServerLink6.constants[2] != 0);
                    // UTF-8 on both streams keeps the written and read text in one encoding
                    // whatever the platform default is.
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (ServerLink6.isZero(ServerLink6.authenticated ? 1 : 0)) {
                        // Sent only while authenticated is false; after a matching reply, later
                        // passes skip straight to reading.
                        printWriter.println(MainScreen.handshakeText);
                        // constants[2] is 1, so this sets true, and from now on the prompt at the
                        // top of the loop is skipped.
                        ServerLink6.helloSent = (ServerLink6.constants[2] != 0);
                    }
                    // If the other side closes without sending a line, readLine returns null and
                    // trim throws NullPointerException, which lands in the catch below and shows
                    // its message.
                    final String trim = bufferedReader.readLine().trim();
                    // constants[4] is 1 << 1 = 2, so this is a two-byte array; once decoded, it is
                    // the text the trimmed first line must equal.
                    final byte[] array2 = new byte[ServerLink6.constants[4]];
                    array2[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                    array2[ServerLink6.constants[2]] = (byte)ServerLink6.constants[3];
                    // Exact, case-sensitive comparison after trimming. Any other first line sets
                    // authenticated to false, and the next line is shown as an error instead.
                    ServerLink6.authenticated = trim.equals(StringDecoder.bytesToString(array2));
                    if (ServerLink6.isNonZero(ServerLink6.authenticated ? 1 : 0)) {
                        // From here the reply is read in a fixed order: a line, a count N, N
                        // lines, a line, the catalog line and the names line. Reading out of order
                        // would shift every field.
                        final String line = bufferedReader.readLine();
                        // The count line must be a decimal integer, otherwise
                        // NumberFormatException reaches the outer catch. A count of zero or less
                        // adds no lines, so sb stays empty.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // the count line says how many lines follow; they are joined with a separator
                        for (int i = ServerLink6.constants[1]; !ServerLink6.isAtOrAbove(i, int1); ++i) {
                            // Every line, the last one included, gets the separator appended: with
                            // a count of 2 and lines a and b, sb becomes a, separator, b,
                            // separator.
                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[ServerLink6.constants[4]];
                            array3[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                            array3[ServerLink6.constants[2]] = (byte)ServerLink6.constants[16];
                            sb2.append(StringDecoder.bytesToString(array3));
                        }
                        final String line2 = bufferedReader.readLine();
                        // Three entries are appended in this order: the first line, the joined
                        // block, and the line read after the block.
                        SplashScreen.responseLines.addElement(line);
                        SplashScreen.responseLines.addElement(sb.toString());
                        SplashScreen.responseLines.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        // line4 is the names line and line3 the catalog line. Names are split and
                        // added before the inner try, so they stay added even if the catalog parse
                        // fails.
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[ServerLink6.constants[4]];
                        array4[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                        array4[ServerLink6.constants[2]] = (byte)ServerLink6.constants[41];
                        // The separator is decoded from a two-byte array, and each piece is
                        // trimmed before names receives it.
                        final String[] splitString = CommandDispatcher.splitString(line4, StringDecoder.bytesToString(array4));
                        for (int n5 = ServerLink6.constants[1]; !ServerLink6.isAtOrAbove(n5, splitString.length); ++n5) {
                            ServerLink6.names.addElement(splitString[n5].trim());
                        }
                        // Cleared before the catalog try, so the active menu stays null even when
                        // parsing fails and initScreens is not reached.
                        AppController.activeMenu = null;
                        // Catalog failures are caught here rather than by the outer handler, so
                        // they get their own error message while the names already added stay in
                        // place.
                        try {
                            final byte[] array5 = new byte[ServerLink6.constants[4]];
                            array5[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                            array5[ServerLink6.constants[2]] = (byte)ServerLink6.constants[41];
                            final String[] splitString2 = CommandDispatcher.splitString(line3, StringDecoder.bytesToString(array5));
                            // All five arrays are replaced with new ones sized to the entry count
                            // before any entry is parsed. If an entry fails partway, they stay
                            // partly filled and saveItems is not reached.
                            ItemCatalog.itemNames = new String[splitString2.length];
                            ItemCatalog.itemValues = new String[splitString2.length];
                            ItemCatalog.itemCodes = new short[splitString2.length];
                            ItemCatalog.itemFlags = new byte[splitString2.length];
                            ItemCatalog.itemIds = new int[splitString2.length];
                            // each entry holds four fields: name, value, code and flag
                            for (int n6 = ServerLink6.constants[1]; !ServerLink6.isAtOrAbove(n6, splitString2.length); ++n6) {
                                final String entryText = splitString2[n6].trim();
                                final byte[] array6 = new byte[ServerLink6.constants[4]];
                                array6[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                                array6[ServerLink6.constants[2]] = (byte)ServerLink6.constants[42];
                                // Fields are taken at indices constants[1], constants[2],
                                // constants[4] and constants[5], where the last three are 1, 2 and
                                // 3. Too few fields throws ArrayIndexOutOfBoundsException, and a
                                // code such as 40000 or a flag such as 200 throws
                                // NumberFormatException; both are caught below.
                                final String[] splitString3 = CommandDispatcher.splitString(entryText, StringDecoder.bytesToString(array6));
                                ItemCatalog.itemNames[n6] = splitString3[ServerLink6.constants[1]];
                                ItemCatalog.itemValues[n6] = splitString3[ServerLink6.constants[2]];
                                ItemCatalog.itemCodes[n6] = Short.parseShort(splitString3[ServerLink6.constants[4]]);
                                ItemCatalog.itemFlags[n6] = Byte.parseByte(splitString3[ServerLink6.constants[5]]);
                                // The id is the loop index n6, which is the entry's position
                                // within the split catalog line.
                                ItemCatalog.itemIds[n6] = n6;
                            }
                            // Order matters: the parsed arrays are saved,
                            // RecordStorage.deleteAllRecords runs, and then the screens are
                            // rebuilt and the main menu refreshed from the new catalog.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            AppController.initScreens();
                            AppController.mainMenu.refresh();
                            // Sets stopped from whether constants[1] is nonzero; when that gives
                            // false, runSessionLoop ends after this pass.
                            ServerLink6.stopped = (ServerLink6.constants[1] != 0);
                        }
                        catch (Exception ex) {
                            // Builds the catalog-failure message the same way as the other texts:
                            // an array sized by constants[6], filled from the table, decoded by
                            // StringDecoder.bytesToString and passed to showError.
                            final byte[] array7 = new byte[ServerLink6.constants[6]];
                            array7[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[2]] = (byte)ServerLink6.constants[43];
                            array7[ServerLink6.constants[4]] = (byte)ServerLink6.constants[0];
                            array7[ServerLink6.constants[5]] = (byte)ServerLink6.constants[44];
                            array7[ServerLink6.constants[7]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[8]] = (byte)ServerLink6.constants[45];
                            array7[ServerLink6.constants[10]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[11]] = (byte)ServerLink6.constants[46];
                            array7[ServerLink6.constants[13]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[14]] = (byte)ServerLink6.constants[47];
                            array7[ServerLink6.constants[16]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[17]] = (byte)ServerLink6.constants[48];
                            array7[ServerLink6.constants[19]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[20]] = (byte)ServerLink6.constants[49];
                            array7[ServerLink6.constants[22]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[23]] = (byte)ServerLink6.constants[50];
                            array7[ServerLink6.constants[24]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[25]] = (byte)ServerLink6.constants[46];
                            array7[ServerLink6.constants[26]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[27]] = (byte)ServerLink6.constants[50];
                            array7[ServerLink6.constants[29]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[30]] = (byte)ServerLink6.constants[49];
                            array7[ServerLink6.constants[32]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[33]] = (byte)ServerLink6.constants[51];
                            array7[ServerLink6.constants[34]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[35]] = (byte)ServerLink6.constants[52];
                            array7[ServerLink6.constants[36]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[37]] = (byte)ServerLink6.constants[46];
                            array7[ServerLink6.constants[38]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[39]] = (byte)ServerLink6.constants[53];
                            array7[ServerLink6.constants[0]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[54]] = (byte)ServerLink6.constants[55];
                            array7[ServerLink6.constants[46]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[56]] = (byte)ServerLink6.constants[57];
                            array7[ServerLink6.constants[58]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[59]] = (byte)ServerLink6.constants[52];
                            array7[ServerLink6.constants[60]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[61]] = (byte)ServerLink6.constants[46];
                            array7[ServerLink6.constants[62]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[63]] = (byte)ServerLink6.constants[53];
                            array7[ServerLink6.constants[64]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[65]] = (byte)ServerLink6.constants[66];
                            array7[ServerLink6.constants[67]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[68]] = (byte)ServerLink6.constants[69];
                            array7[ServerLink6.constants[41]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[70]] = (byte)ServerLink6.constants[71];
                            array7[ServerLink6.constants[12]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[72]] = (byte)ServerLink6.constants[66];
                            array7[ServerLink6.constants[73]] = (byte)ServerLink6.constants[1];
                            array7[ServerLink6.constants[3]] = (byte)ServerLink6.constants[69];
                            AppController.showError(StringDecoder.bytesToString(array7));
                        }
                    }
                    else {
                        // On a mismatched first line, the following line goes to showError; if the
                        // reply ends there, readLine returns null and showError receives null.
                        AppController.showError(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Reached on failures to connect, read or parse the count, and on anything
                    // else in the exchange outside the catalog try. The stack trace is printed, a
                    // message built from the table is shown, and the loop starts its next pass.
                    ex2.printStackTrace();
                    // The message array is sized by constants[28] and decoded the same way as the
                    // other texts before being shown.
                    final byte[] array8 = new byte[ServerLink6.constants[28]];
                    array8[ServerLink6.constants[1]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[2]] = (byte)ServerLink6.constants[74];
                    array8[ServerLink6.constants[4]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[5]] = (byte)ServerLink6.constants[52];
                    array8[ServerLink6.constants[7]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[8]] = (byte)ServerLink6.constants[75];
                    array8[ServerLink6.constants[10]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[11]] = (byte)ServerLink6.constants[51];
                    array8[ServerLink6.constants[13]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[14]] = (byte)ServerLink6.constants[76];
                    array8[ServerLink6.constants[16]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[17]] = (byte)ServerLink6.constants[46];
                    array8[ServerLink6.constants[19]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[20]] = (byte)ServerLink6.constants[77];
                    array8[ServerLink6.constants[22]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[23]] = (byte)ServerLink6.constants[52];
                    array8[ServerLink6.constants[24]] = (byte)ServerLink6.constants[0];
                    array8[ServerLink6.constants[25]] = (byte)ServerLink6.constants[78];
                    array8[ServerLink6.constants[26]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[27]] = (byte)ServerLink6.constants[46];
                    array8[ServerLink6.constants[29]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[30]] = (byte)ServerLink6.constants[79];
                    array8[ServerLink6.constants[32]] = (byte)ServerLink6.constants[0];
                    array8[ServerLink6.constants[33]] = (byte)ServerLink6.constants[80];
                    array8[ServerLink6.constants[34]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[35]] = (byte)ServerLink6.constants[77];
                    array8[ServerLink6.constants[36]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[37]] = (byte)ServerLink6.constants[46];
                    array8[ServerLink6.constants[38]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[39]] = (byte)ServerLink6.constants[51];
                    array8[ServerLink6.constants[0]] = (byte)ServerLink6.constants[0];
                    array8[ServerLink6.constants[54]] = (byte)ServerLink6.constants[81];
                    array8[ServerLink6.constants[46]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[56]] = (byte)ServerLink6.constants[45];
                    array8[ServerLink6.constants[58]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[59]] = (byte)ServerLink6.constants[46];
                    array8[ServerLink6.constants[60]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[61]] = (byte)ServerLink6.constants[77];
                    array8[ServerLink6.constants[62]] = (byte)ServerLink6.constants[0];
                    array8[ServerLink6.constants[63]] = (byte)ServerLink6.constants[82];
                    array8[ServerLink6.constants[64]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[65]] = (byte)ServerLink6.constants[45];
                    array8[ServerLink6.constants[67]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[68]] = (byte)ServerLink6.constants[46];
                    array8[ServerLink6.constants[41]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[70]] = (byte)ServerLink6.constants[53];
                    array8[ServerLink6.constants[12]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[72]] = (byte)ServerLink6.constants[66];
                    array8[ServerLink6.constants[73]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[3]] = (byte)ServerLink6.constants[69];
                    array8[ServerLink6.constants[6]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[9]] = (byte)ServerLink6.constants[71];
                    array8[ServerLink6.constants[83]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[15]] = (byte)ServerLink6.constants[66];
                    array8[ServerLink6.constants[18]] = (byte)ServerLink6.constants[1];
                    array8[ServerLink6.constants[21]] = (byte)ServerLink6.constants[69];
                    AppController.showError(StringDecoder.bytesToString(array8));
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Fills the 84 entries from XOR, shifts, sums and the lengths of one-space and three-space
     * strings, which are 1 and 3. Java applies + and - before <<, << before &, and & before ^. For
     * entry 17, (8 ^ 0x4d) << 1 is 69 << 1 = 138, the sum 118 + 31 - 136 + 116 is 129, and 138 ^
     * 129 = 11.
     */
    private static void initConstants() {
        // Size 84 covers indices 0 to 83, and 83 is the highest index the loop reads.
        ServerLink6.constants = new int[84];
        ServerLink6.constants[0] = (0xc8 ^ 0x85 ^ (0x2a ^ 0xb) << " ".length()) << " ".length();
        ServerLink6.constants[1] = (43 + 40 - -27 + 61 ^ (2 ^ 0x51) << " ".length()) << (" ".length() << " ".length()) & ((29 + 89 - 31
                + 98 ^ (0x68 ^ 0x45) << (" ".length() << " ".length())) << (" ".length() << " ".length())
                ^ -" ".length());
        // Entry 2 is 1. The loop uses it as an index, as a field index and, compared with zero, as
        // the true value for autoflush and helloSent.
        ServerLink6.constants[2] = " ".length();
        ServerLink6.constants[3] = 0xf7 ^ 0xc6;
        // Entry 4 is 1 << 1 = 2, used both as the size of the two-byte arrays and as the index of
        // the third catalog field.
        ServerLink6.constants[4] = " ".length() << " ".length();
        // Entry 5 is 3, the index of the fourth catalog field.
        ServerLink6.constants[5] = "   ".length();
        ServerLink6.constants[6] = (0xc5 ^ 0xb6 ^ (0xb6 ^ 0x83) << " ".length()) << " ".length();
        ServerLink6.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerLink6.constants[8] = "   ".length() ^ "   ".length() << " ".length();
        ServerLink6.constants[9] = 0x1a ^ 0x6f ^ (0x4f ^ 0x6c) << " ".length();
        ServerLink6.constants[10] = "   ".length() << " ".length();
        // A plain XOR: 0x3a ^ 0x3d = 7, used only as an index into the byte arrays.
        ServerLink6.constants[11] = 0x3a ^ 0x3d;
        ServerLink6.constants[12] = (0x8e ^ 0x99) << " ".length();
        ServerLink6.constants[13] = " ".length() << "   ".length();
        ServerLink6.constants[14] = 0x6a ^ 0x63;
        ServerLink6.constants[15] = (9 ^ 2) << (" ".length() << " ".length()) ^ (0x3b ^ 0x22);
        ServerLink6.constants[16] = ((0xae ^ 0x91) << " ".length() ^ (0x74 ^ 0xf)) << " ".length();
        ServerLink6.constants[17] = (8 ^ 0x4d) << " ".length() ^ 118 + 31 - 136 + 116;
        ServerLink6.constants[18] = (0xad ^ 0xb6) << " ".length();
        ServerLink6.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerLink6.constants[20] = 0x24 ^ 0x29;
        ServerLink6.constants[21] = 0x4c ^ 0x7b;
        ServerLink6.constants[22] = (0x4e ^ 7 ^ (0x4f ^ 0x68) << " ".length()) << " ".length();
        ServerLink6.constants[23] = 0x59 ^ 0x3e ^ (0x79 ^ 0x74) << "   ".length();
        ServerLink6.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink6.constants[25] = 18 + 124 - 99 + 130 ^ (0x65 ^ 0x4a) << (" ".length() << " ".length());
        ServerLink6.constants[26] = (0x4f ^ 0x46) << " ".length();
        ServerLink6.constants[27] = " ".length() << (0x7c ^ 0x79) ^ (0x24 ^ 0x17);
        ServerLink6.constants[28] = (0 ^ 7) << "   ".length();
        ServerLink6.constants[29] = (0xef ^ 0x82 ^ (0x14 ^ 0x19) << "   ".length()) << (" ".length() << " ".length());
        ServerLink6.constants[30] = 0xbf ^ 0xaa;
        ServerLink6.constants[31] = 1 + 33 - -122 + 11 ^ (0x8a ^ 0xc5) << " ".length();
        ServerLink6.constants[32] = (0x88 ^ 0x83) << " ".length();
        ServerLink6.constants[33] = 0x2a ^ 0x1b ^ (0xa4 ^ 0xb7) << " ".length();
        ServerLink6.constants[34] = "   ".length() << "   ".length();
        ServerLink6.constants[35] = 0x4d ^ 0x54;
        ServerLink6.constants[36] = ((0x1c ^ 3) << " ".length() ^ (0xf7 ^ 0xc4)) << " ".length();
        ServerLink6.constants[37] = 0x96 ^ 0x8d;
        ServerLink6.constants[38] = (0x9e ^ 0x99) << (" ".length() << " ".length());
        ServerLink6.constants[39] = 0xdb ^ 0xc6;
        // Entry 40 is the number passed to SocketFactory.open. Because + binds tighter than <<,
        // the whole sum is computed first and then shifted left by 1.
        ServerLink6.constants[40] = 1516 + 446 - 548 + 377 + (223 + 289 - 243 + 106) - (641 + 344 - 606 + 464)
                + (810 + 199 - 709 + 705 << " ".length()) << " ".length();
        ServerLink6.constants[41] = (74 + 37 - -15 + 81 ^ (0x57 ^ 0x66) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        ServerLink6.constants[42] = (0x2b ^ 0x36) << " ".length();
        ServerLink6.constants[43] = ("   ".length() ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        ServerLink6.constants[44] = -(0xa6 ^ 0x8f);
        ServerLink6.constants[45] = 0xf1 ^ 0x9a ^ " ".length() << " ".length();
        ServerLink6.constants[46] = " ".length() << (0x26 ^ 0x23);
        ServerLink6.constants[47] = (0xdd ^ 0xc6) << (" ".length() << " ".length());
        ServerLink6.constants[48] = 0xc6 ^ 0xa9;
        ServerLink6.constants[49] = 0xc6 ^ 0xa7;
        ServerLink6.constants[50] = ("   ".length() << (" ".length() << " ".length()) ^ (0x99 ^ 0x8c))
                << (" ".length() << " ".length());
        ServerLink6.constants[51] = (0x71 ^ 0x46) << " ".length();
        ServerLink6.constants[52] = ((0x78 ^ 0x37) << " ".length() ^ 72 + 16 - -58 + 1) << "   ".length();
        ServerLink6.constants[53] = 0x5f ^ 0x2c;
        ServerLink6.constants[54] = 0x8f ^ 0x90;
        ServerLink6.constants[55] = -((0x72 ^ 0x4b) << " ".length() ^ (0x48 ^ 0x25));
        ServerLink6.constants[56] = 0xa ^ 0x2b;
        ServerLink6.constants[57] = 0x43 ^ 0x20;
        ServerLink6.constants[58] = (0x9a ^ 0x8b) << " ".length();
        ServerLink6.constants[59] = 0x3f ^ 0x1c;
        ServerLink6.constants[60] = ((0x31 ^ 0x7e) << " ".length() ^ 86 + 144 - 105 + 26) << (" ".length() << " ".length());
        ServerLink6.constants[61] = 115 + 86 - 198 + 164 ^ (0x2e ^ 0x6f) << " ".length();
        ServerLink6.constants[62] = (0x39 ^ 0x2a) << " ".length();
        ServerLink6.constants[63] = (0x63 ^ 0x38) << " ".length() ^ 9 + 138 - 47 + 45;
        ServerLink6.constants[64] = (0xae ^ 0xab) << "   ".length();
        ServerLink6.constants[65] = (0x29 ^ 0x22) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 7 - -68 + 0;
        ServerLink6.constants[66] = 0x6e ^ 0x19 ^ (0x26 ^ 0x2f) << " ".length();
        ServerLink6.constants[67] = (0x77 ^ 0x62) << " ".length();
        ServerLink6.constants[68] = (0x87 ^ 0x96) << (" ".length() << " ".length()) ^ (0x3f ^ 0x50);
        ServerLink6.constants[69] = (0x41 ^ 0x78) << " ".length();
        ServerLink6.constants[70] = 0x57 ^ 0x42 ^ (2 ^ 5) << "   ".length();
        ServerLink6.constants[71] = ((0x9d ^ 0x88) << (" ".length() << " ".length()) ^ (0xea ^ 0x85)) << " ".length();
        ServerLink6.constants[72] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length())) ^ (0x5c ^ 3);
        ServerLink6.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerLink6.constants[74] = 1 ^ 0x4a;
        ServerLink6.constants[75] = -(0x80 ^ 0x8c);
        ServerLink6.constants[76] = (0x27 ^ 0x1a) << " ".length() ^ (0x9e ^ 0x83);
        ServerLink6.constants[77] = (0x92 ^ 0x8f) << (" ".length() << " ".length());
        ServerLink6.constants[78] = -(0x5b ^ 0x66);
        ServerLink6.constants[79] = 0x4a ^ 0x47 ^ (0x89 ^ 0xba) << " ".length();
        ServerLink6.constants[80] = -(0x3f ^ 0x7e);
        ServerLink6.constants[81] = -(0x90 ^ 0xbf);
        ServerLink6.constants[82] = -((0x1d ^ 2) << " ".length() ^ (0x9b ^ 0x80));
        ServerLink6.constants[83] = (0xe6 ^ 0x83 ^ (0x63 ^ 0x6e) << "   ".length()) << (" ".length() << " ".length());
    }

    /**
     * True once i has reached limit; the loops negate it so they run while i is below limit.
     */
    private static boolean isAtOrAbove(int i, int limit) {
        return i >= limit;
    }

    /**
     * Called with a flag turned into 1 or 0, so it is true exactly when the flag is true.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * True exactly when the flag passed as 1 or 0 is false; it picks the prompt and handshake
     * steps, and, negated, forms the loop guard.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Sets the three flags to false and drops the cache, names and the table. After this, putItem,
     * getItem and runSessionLoop throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        cache = null;
        stopped = false;
        authenticated = false;
        names = null;
        helloSent = false;
        constants = null;
    }
}
