/*
 * Polls a server over a line-based text protocol and, once the server accepts the client token,
 * loads lobby messages, a list of entries and a table of records into static state held by other
 * classes. The static initializer registers the class and then calls cinitclone, which fills the
 * constants table and creates the entries list. runConnectionLoop reads that table to build every
 * string and size it uses, so it must run after that setup. Each pass of the loop sleeps,
 * connects, sends the token if needed and reads reply lines in a fixed order. clears resets the
 * flags and drops both the table and the list.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector {

    public Record record;
    public int index;
    public int count;
    public int value;
    public String text = "";

    /**
     * Despite its name, this flag keeps runConnectionLoop going: the loop runs only while it is
     * true, and a successful load sets it false. It defaults to false, so a caller must set it
     * true before starting the loop.
     */
    public static boolean stopped;

    static {
        // Registration runs when the class is first initialized and is followed at once by
        // cinitclone, so constants and entries are ready before any static method can use them.
        Static.regClass(132);
        cinitclone();
    }

    /**
     * These helpers serve the conditions below, which turn booleans into 0 or 1 before testing
     * them; the loops use !isAtLeast(i, n) as their test for i < n.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }

    /**
     * Set from the server's first reply line on each pass. While it stays true, later connections
     * do not send the token again.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed element per field of the last reply line. The list is appended to and
     * never emptied here. clears sets it to null.
     */
    public static ServerSession4 entries;
    /**
     * Becomes true right after the token is sent. While it is false, each pass shows GameView's
     * fixed error before sleeping.
     */
    public static boolean greeted;
    /**
     * Integers are read from this table by index to build byte arrays, array sizes and the
     * connection argument. initConstants fills it, and it is null after clears.
     */
    private static int[] constants;

    /**
     * Must run before runConnectionLoop, which indexes this 84-slot table on every pass. Some
     * slots are computed from string lengths: constants[1] is 1 & ~1, which is 0, constants[2] is
     * 1, constants[4] is 1 << 1, which is 2, and constants[5] is 3.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = (" ".length() & ~" ".length());
        constants[2] = " ".length();
        constants[3] = 49;
        constants[4] = (" ".length() << " ".length());
        constants[5] = "   ".length();
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = ("   ".length() << " ".length());
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = (" ".length() << "   ".length());
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = ("   ".length() << (" ".length() << " ".length()));
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[25] = 17;
        constants[26] = ((0xF ^ 0x6) << " ".length());
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    /**
     * Fills constants, then replaces entries with a new ServerSession4. Calling it again after
     * clears restores both but leaves the flags as clears set them.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerSession4();
    }

    // Keeps polling the server while the flag is set; it is cleared once the server data has been applied.
    public static void runConnectionLoop() {
        // The test is true only when stopped is true. After clears, or if stopped was never set,
        // the method returns without connecting.
        while (!isZero(stopped ? 1 : 0)) {
            // Any exception from the pass, including an interrupt during the sleep, is caught by
            // the outer handler and ignored, so the loop goes on to the next pass.
            try {
                if (isZero(ServerConnector.greeted ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // Waits 3120 ms before every connection attempt, including the first, which also
                // paces retries after a failure or a rejection.
                Thread.sleep(3120L);
                // Builds the first argument for createSocket as bytes taken from the table and
                // converts it to a String. The array has constants[0] slots, and each slot is set
                // explicitly.
                final byte[] array = new byte[constants[0]];
                array[constants[1]] = (byte) constants[1];
                array[constants[2]] = (byte) constants[3];
                array[constants[4]] = (byte) constants[1];
                array[constants[5]] = (byte) constants[6];
                array[constants[7]] = (byte) constants[1];
                array[constants[8]] = (byte) constants[9];
                array[constants[10]] = (byte) constants[1];
                array[constants[11]] = (byte) constants[12];
                array[constants[13]] = (byte) constants[1];
                array[constants[14]] = (byte) constants[15];
                array[constants[16]] = (byte) constants[1];
                array[constants[17]] = (byte) constants[18];
                array[constants[19]] = (byte) constants[1];
                array[constants[20]] = (byte) constants[21];
                array[constants[22]] = (byte) constants[1];
                array[constants[23]] = (byte) constants[12];
                array[constants[24]] = (byte) constants[1];
                array[constants[25]] = (byte) constants[21];
                array[constants[26]] = (byte) constants[1];
                array[constants[27]] = (byte) constants[28];
                array[constants[29]] = (byte) constants[1];
                array[constants[30]] = (byte) constants[31];
                array[constants[32]] = (byte) constants[1];
                array[constants[33]] = (byte) constants[12];
                array[constants[34]] = (byte) constants[1];
                array[constants[35]] = (byte) constants[6];
                array[constants[36]] = (byte) constants[1];
                array[constants[37]] = (byte) constants[9];
                array[constants[38]] = (byte) constants[1];
                array[constants[39]] = (byte) constants[3];
                final String packBytesToString = StringDecryptor.packBytesToString(array);
                // The second argument for createSocket is read from the table.
                final int n = constants[40];
                // try-with-resources closes the socket at the end of each pass. Every pass
                // therefore opens a fresh connection, and the whole exchange below must complete
                // on that one socket.
                try (Socket socket = SocketFactory.createSocket(packBytesToString, n)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the token line at
                    // once, before the blocking readLine below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The token is sent only while the client is not authenticated. greeted is set
                    // right after whether or not the server accepts, so the fixed error at the top
                    // of the loop stops appearing from the next pass.
                    if (isZero(ServerConnector.authenticated ? 1 : 0)) {
                        printWriter.println(MainMenuScreen.clientToken);
                        ServerConnector.greeted = (constants[2] != 0);
                    }
                    // The first reply line decides acceptance. If the stream has ended, readLine
                    // returns null and trim throws, which lands in the outer catch.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[constants[4]];
                    array2[constants[1]] = (byte) constants[1];
                    array2[constants[2]] = (byte) constants[3];
                    // The reply is compared against a two-byte string from the table. The result
                    // carries over to later passes: an accepted client skips the token next time,
                    // and a rejected one sends it again.
                    ServerConnector.authenticated = trim.equals(StringDecryptor.packBytesToString(array2));
                    if (isNonZero(ServerConnector.authenticated ? 1 : 0)) {
                        // An accepted reply is read in this order: a message line, a count n, n
                        // lines, another message line, a record line, then an entries line.
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // handles. A count of zero or less reads no lines and leaves the block
                        // empty.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each line is followed by a separator string from the table. With n = 2
                        // and lines a and b, the block is a, separator, b, separator.
                        for (int i = constants[1]; !isAtLeast(i, int1); ++i) {
                            final StringBuffer append = sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[constants[4]];
                            array3[constants[1]] = (byte) constants[1];
                            array3[constants[2]] = (byte) constants[16];
                            append.append(StringDecryptor.packBytesToString(array3));
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three lobby messages are added only after all of them are read, so
                        // an I/O error while reading them adds none.
                        LobbyScreen.messages.addElement(line);
                        LobbyScreen.messages.addElement(sb.toString());
                        LobbyScreen.messages.addElement(line2);
                        // line3 holds the records and line4 the entries. AutoJoiner.split splits
                        // both on the same separator built from the table.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[constants[4]];
                        array4[constants[1]] = (byte) constants[1];
                        array4[constants[2]] = (byte) constants[41];
                        final String[] split = AutoJoiner.split(line4, StringDecryptor.packBytesToString(array4));
                        // Entries are added before the records are parsed. If parsing then fails,
                        // they stay in the list, and the retry on the next pass adds them again.
                        for (int j = constants[1]; !isAtLeast(j, split.length); ++j) {
                            ServerConnector.entries.addElement(split[j].trim());
                        }
                        // The active dialog is cleared whether or not the records then parse.
                        GameView.activeDialog = null;
                        try {
                            final byte[] array5 = new byte[constants[4]];
                            array5[constants[1]] = (byte) constants[1];
                            array5[constants[2]] = (byte) constants[41];
                            final String[] split2 = AutoJoiner.split(line3, StringDecryptor.packBytesToString(array5));
                            // All five MainMidlet arrays are replaced up front with one slot per
                            // record. A parse error partway through leaves them partly filled.
                            MainMidlet.names = new String[split2.length];
                            MainMidlet.descriptions = new String[split2.length];
                            MainMidlet.weights = new short[split2.length];
                            MainMidlet.types = new byte[split2.length];
                            MainMidlet.ids = new int[split2.length];
                            for (int k = constants[1]; !isAtLeast(k, split2.length); ++k) {
                                // Each record is split into at least four fields: name,
                                // description, a weight parsed as short and a type parsed as byte.
                                // Fewer fields or an out-of-range number throws into the catch
                                // below, and fields after the fourth are ignored. For example, a
                                // record with weight 300 and type 7 stores 300 and 7 at index k.
                                final String trim2 = split2[k].trim();
                                final byte[] array6 = new byte[constants[4]];
                                array6[constants[1]] = (byte) constants[1];
                                array6[constants[2]] = (byte) constants[42];
                                final String[] split3 = AutoJoiner.split(trim2, StringDecryptor.packBytesToString(array6));
                                MainMidlet.names[k] = split3[constants[1]];
                                MainMidlet.descriptions[k] = split3[constants[2]];
                                MainMidlet.weights[k] = Short.parseShort(split3[constants[4]]);
                                MainMidlet.types[k] = Byte.parseByte(split3[constants[5]]);
                                // ids holds each record's position, so three records get ids 0, 1
                                // and 2.
                                MainMidlet.ids[k] = k;
                            }
                            // The steps run in this order: save, clear the record store, rebuild
                            // the layout, refresh the map. stopped is cleared only when all of
                            // them succeed, which ends the loop.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameView.reinitLayout();
                            GameView.mapView.refresh();
                            // constants[1] is 0, so this stores false.
                            ServerConnector.stopped = (constants[1] != 0);
                        }
                        catch (Exception ex) {
                            // On a parse or apply failure, a message built from the table is shown
                            // and stopped stays set, so the loop tries again after the next sleep.
                            final byte[] array7 = new byte[constants[6]];
                            array7[constants[1]] = (byte) constants[1];
                            array7[constants[2]] = (byte) constants[43];
                            array7[constants[4]] = (byte) constants[0];
                            array7[constants[5]] = (byte) constants[44];
                            array7[constants[7]] = (byte) constants[1];
                            array7[constants[8]] = (byte) constants[45];
                            array7[constants[10]] = (byte) constants[1];
                            array7[constants[11]] = (byte) constants[46];
                            array7[constants[13]] = (byte) constants[1];
                            array7[constants[14]] = (byte) constants[47];
                            array7[constants[16]] = (byte) constants[1];
                            array7[constants[17]] = (byte) constants[48];
                            array7[constants[19]] = (byte) constants[1];
                            array7[constants[20]] = (byte) constants[49];
                            array7[constants[22]] = (byte) constants[1];
                            array7[constants[23]] = (byte) constants[50];
                            array7[constants[24]] = (byte) constants[1];
                            array7[constants[25]] = (byte) constants[46];
                            array7[constants[26]] = (byte) constants[1];
                            array7[constants[27]] = (byte) constants[50];
                            array7[constants[29]] = (byte) constants[1];
                            array7[constants[30]] = (byte) constants[49];
                            array7[constants[32]] = (byte) constants[1];
                            array7[constants[33]] = (byte) constants[51];
                            array7[constants[34]] = (byte) constants[1];
                            array7[constants[35]] = (byte) constants[52];
                            array7[constants[36]] = (byte) constants[1];
                            array7[constants[37]] = (byte) constants[46];
                            array7[constants[38]] = (byte) constants[1];
                            array7[constants[39]] = (byte) constants[53];
                            array7[constants[0]] = (byte) constants[1];
                            array7[constants[54]] = (byte) constants[55];
                            array7[constants[46]] = (byte) constants[1];
                            array7[constants[56]] = (byte) constants[57];
                            array7[constants[58]] = (byte) constants[1];
                            array7[constants[59]] = (byte) constants[52];
                            array7[constants[60]] = (byte) constants[1];
                            array7[constants[61]] = (byte) constants[46];
                            array7[constants[62]] = (byte) constants[1];
                            array7[constants[63]] = (byte) constants[53];
                            array7[constants[64]] = (byte) constants[1];
                            array7[constants[65]] = (byte) constants[66];
                            array7[constants[67]] = (byte) constants[1];
                            array7[constants[68]] = (byte) constants[69];
                            array7[constants[41]] = (byte) constants[1];
                            array7[constants[70]] = (byte) constants[71];
                            array7[constants[12]] = (byte) constants[1];
                            array7[constants[72]] = (byte) constants[66];
                            array7[constants[73]] = (byte) constants[1];
                            array7[constants[3]] = (byte) constants[69];
                            GameView.showMessage(StringDecryptor.packBytesToString(array7));
                        }
                    } else {
                        // On rejection, the next line is shown as the server's message.
                        // authenticated stays false, so the next pass sends the token again.
                        GameView.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // On a connection or read failure, the stack trace is logged and a message
                    // built from the table is shown. The flags are unchanged and the loop
                    // continues.
                    ex2.printStackTrace();
                    final byte[] array8 = new byte[constants[28]];
                    array8[constants[1]] = (byte) constants[1];
                    array8[constants[2]] = (byte) constants[74];
                    array8[constants[4]] = (byte) constants[1];
                    array8[constants[5]] = (byte) constants[52];
                    array8[constants[7]] = (byte) constants[1];
                    array8[constants[8]] = (byte) constants[75];
                    array8[constants[10]] = (byte) constants[1];
                    array8[constants[11]] = (byte) constants[51];
                    array8[constants[13]] = (byte) constants[1];
                    array8[constants[14]] = (byte) constants[76];
                    array8[constants[16]] = (byte) constants[1];
                    array8[constants[17]] = (byte) constants[46];
                    array8[constants[19]] = (byte) constants[1];
                    array8[constants[20]] = (byte) constants[77];
                    array8[constants[22]] = (byte) constants[1];
                    array8[constants[23]] = (byte) constants[52];
                    array8[constants[24]] = (byte) constants[0];
                    array8[constants[25]] = (byte) constants[78];
                    array8[constants[26]] = (byte) constants[1];
                    array8[constants[27]] = (byte) constants[46];
                    array8[constants[29]] = (byte) constants[1];
                    array8[constants[30]] = (byte) constants[79];
                    array8[constants[32]] = (byte) constants[0];
                    array8[constants[33]] = (byte) constants[80];
                    array8[constants[34]] = (byte) constants[1];
                    array8[constants[35]] = (byte) constants[77];
                    array8[constants[36]] = (byte) constants[1];
                    array8[constants[37]] = (byte) constants[46];
                    array8[constants[38]] = (byte) constants[1];
                    array8[constants[39]] = (byte) constants[51];
                    array8[constants[0]] = (byte) constants[0];
                    array8[constants[54]] = (byte) constants[81];
                    array8[constants[46]] = (byte) constants[1];
                    array8[constants[56]] = (byte) constants[45];
                    array8[constants[58]] = (byte) constants[1];
                    array8[constants[59]] = (byte) constants[46];
                    array8[constants[60]] = (byte) constants[1];
                    array8[constants[61]] = (byte) constants[77];
                    array8[constants[62]] = (byte) constants[0];
                    array8[constants[63]] = (byte) constants[82];
                    array8[constants[64]] = (byte) constants[1];
                    array8[constants[65]] = (byte) constants[45];
                    array8[constants[67]] = (byte) constants[1];
                    array8[constants[68]] = (byte) constants[46];
                    array8[constants[41]] = (byte) constants[1];
                    array8[constants[70]] = (byte) constants[53];
                    array8[constants[12]] = (byte) constants[1];
                    array8[constants[72]] = (byte) constants[66];
                    array8[constants[73]] = (byte) constants[1];
                    array8[constants[3]] = (byte) constants[69];
                    array8[constants[6]] = (byte) constants[1];
                    array8[constants[9]] = (byte) constants[71];
                    array8[constants[83]] = (byte) constants[1];
                    array8[constants[15]] = (byte) constants[66];
                    array8[constants[18]] = (byte) constants[1];
                    array8[constants[21]] = (byte) constants[69];
                    GameView.showMessage(StringDecryptor.packBytesToString(array8));
                }
            }
            catch (Exception ex4) {}
        }
    }

    /**
     * Resets all three flags and drops entries and constants. Afterwards runConnectionLoop exits
     * at once, and cinitclone is needed before entries or the table can be used again.
     */
    public static void clears() {
        ServerConnector.stopped = false;
        ServerConnector.authenticated = false;
        ServerConnector.entries = null;
        ServerConnector.greeted = false;
        constants = null;
    }

}
