/*
 * Runs a background retry loop that talks to a server over a plain text socket and, once the
 * server accepts, loads the game's item data from it. Each pass waits, opens a connection and may
 * send a client hello. It then reads a status line. On a match it reads a header, a counted block
 * of lines, a trailer, an item definition line and an item list line. The definitions fill
 * parallel arrays on GameMidlet before the main menu is entered. The static flags, item list and
 * constants table are shared by initStatics, runSyncLoop and clears, so initStatics must run
 * before the loop reads them.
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

/**
 * Every method here is static and works on static state, so there is one sync state per class
 * loader however many instances exist.
 */
public final class ServerSyncLoader {

    public String label;
    public Post session;
    public int mode;
    public int retries;
    public int port;
    /**
     * runSyncLoop keeps going round only while this is true, and it starts false as a static
     * boolean. The success path assigns it from constants[1] != 0, and clears sets it to false,
     * which stops the loop at its next test.
     */
    public static boolean finished;
    /**
     * Holds whether the most recent status line matched the expected value. It is recomputed on
     * every connection that gets as far as the status line, so a later mismatch sets it back to
     * false and the next pass sends the client hello again.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries of the server's item list line. initStatics creates it empty
     * and clears sets it to null. Each successful exchange appends to it without removing earlier
     * entries.
     */
    public static ServerResponses itemList;
    /**
     * Set once the client hello has been written. While it stays false, every pass shows the timed
     * wait screen before sleeping.
     */
    public static boolean handshakeSent;
    /**
     * Table of 84 ints filled by initConstants and used as array sizes, array indices, byte
     * values, a flag and the socket port. It is null before initConstants and after clears, and
     * any read in that state throws inside runSyncLoop.
     */
    private static int[] constants;

    static {
        // Static initializers run in textual order, so this call with 132 happens before the block
        // at the end of the class that calls initStatics.
        Static.regClass(132);
    }

    /**
     * Only label gets a value here. The other instance fields keep Java defaults of null or zero,
     * and nothing in this class reads them.
     */
    public ServerSyncLoader() {
        this.label = "";
    }

    /**
     * The table must be built before runSyncLoop reads it. Calling this again rebuilds the table
     * and replaces itemList with a new empty one, discarding any entries collected so far.
     */
    public static void initStatics() {
        initConstants();
        ServerSyncLoader.itemList = new ServerResponses();
    }

    /**
     * Blocks the calling thread for as long as finished is true, so it belongs on a thread of its
     * own. Each pass is one full connect, exchange and close. Every outcome, whether accepted,
     * rejected, a parse error or an I/O error, ends in continue, so the loop only ends at its own
     * test on finished.
     */
    public static void runSyncLoop() {
        "".length();
        if ("   ".length() < "   ".length()) {
            return;
        }
        // Retries the server sync every few seconds until the item list has been applied.
        while (ServerSyncLoader.finished) {
            try {
                // Until the hello has been written at least once, each pass shows the wait screen
                // before the delay.
                if (!ServerSyncLoader.handshakeSent) {
                    GameScreen3.showWaitTimed();
                }
                // The delay comes before every attempt, the first one included, so nothing
                // connects until 3120 ms after entry. If the thread is interrupted, sleep throws
                // InterruptedException and the interrupt flag is cleared. The outer empty catch
                // swallows it, so an interrupt does not stop the loop.
                Thread.sleep(3120L);
                // The host name for SocketFactory.open is assembled byte by byte from table
                // entries and packed into a String by StringCipher.packBytesToString. The array
                // length and every index and value come from constants, so changing any of those
                // entries changes the address or throws ArrayIndexOutOfBoundsException. Failures
                // at this point reach the outer catch, which does nothing, and the loop simply
                // tries again.
                final byte[] array = new byte[ServerSyncLoader.constants[0]];
                array[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[3];
                array[ServerSyncLoader.constants[4]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[5]] = (byte) ServerSyncLoader.constants[6];
                array[ServerSyncLoader.constants[7]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[8]] = (byte) ServerSyncLoader.constants[9];
                array[ServerSyncLoader.constants[10]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[11]] = (byte) ServerSyncLoader.constants[12];
                array[ServerSyncLoader.constants[13]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[14]] = (byte) ServerSyncLoader.constants[15];
                array[ServerSyncLoader.constants[16]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[17]] = (byte) ServerSyncLoader.constants[18];
                array[ServerSyncLoader.constants[19]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[20]] = (byte) ServerSyncLoader.constants[21];
                array[ServerSyncLoader.constants[22]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[23]] = (byte) ServerSyncLoader.constants[12];
                array[ServerSyncLoader.constants[24]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[25]] = (byte) ServerSyncLoader.constants[21];
                array[ServerSyncLoader.constants[26]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[27]] = (byte) ServerSyncLoader.constants[28];
                array[ServerSyncLoader.constants[29]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[30]] = (byte) ServerSyncLoader.constants[31];
                array[ServerSyncLoader.constants[32]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[33]] = (byte) ServerSyncLoader.constants[12];
                array[ServerSyncLoader.constants[34]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[35]] = (byte) ServerSyncLoader.constants[6];
                array[ServerSyncLoader.constants[36]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[37]] = (byte) ServerSyncLoader.constants[9];
                array[ServerSyncLoader.constants[38]] = (byte) ServerSyncLoader.constants[1];
                array[ServerSyncLoader.constants[39]] = (byte) ServerSyncLoader.constants[3];
                final String packBytesToString = StringCipher.packBytesToString(array);
                // The port is taken from constants[40], which no other use here reads.
                final int n2 = ServerSyncLoader.constants[40];
                // try-with-resources closes the socket at the end of each pass, also on every
                // continue and exception path. Every attempt therefore opens a fresh connection,
                // and nothing is kept between passes except the static flags.
                try (final Socket a = SocketFactory.open(packBytesToString, n2)) {
                    final OutputStream outputStream = a.getOutputStream();
                    // Both directions use UTF-8. The writer's autoflush flag is constants[2] != 0.
                    // The hello is written with println and the next step blocks on readLine, so
                    // the hello only reaches the server before that read if autoflush is on.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSyncLoader.constants[2] != 0);
                    final InputStream inputStream = a.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello goes out only while the previous status check did not match. After
                    // an accepted exchange, later passes skip it until a mismatch resets
                    // authenticated.
                    if (!ServerSyncLoader.authenticated) {
                        printWriter.println(LoginScreen2.clientHello);
                        // Assigned from constants[2] != 0, the same entry that sets the writer's
                        // autoflush flag.
                        ServerSyncLoader.handshakeSent = (ServerSyncLoader.constants[2] != 0);
                    }
                    // readLine returns null when the server closes the stream, and calling trim on
                    // null then throws NullPointerException. The outer handler at the bottom of
                    // this try turns that into the stack trace and the fixed error message.
                    final String trim = bufferedReader.readLine().trim();
                    // The expected status is a two-byte string built from the table. The server's
                    // line must equal it exactly once surrounding whitespace is trimmed.
                    final byte[] array2 = new byte[ServerSyncLoader.constants[4]];
                    array2[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                    array2[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[3];
                    ServerSyncLoader.authenticated = trim.equals(StringCipher.packBytesToString(array2));
                    if (ServerSyncLoader.authenticated) {
                        // The reads below follow the server's line order: header, line count, that
                        // many body lines, trailer, definitions, then item list. Reading out of
                        // order would assign lines to the wrong fields.
                        final String line = bufferedReader.readLine();
                        // Integer.parseInt throws NumberFormatException for a non-numeric line and
                        // for null. Either way the outer handler catches it before anything has
                        // been stored.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = ServerSyncLoader.constants[1];
                        "".length();
                        if (4 < " ".length()) {
                            return;
                        }
                        // Appends each body line followed by the separator string from array3, so
                        // the result also ends with a separator. With a count of 2 and lines a and
                        // b, the body is a, separator, b, separator. A count of zero or less skips
                        // the loop and gives an empty body.
                        while (i < int1) {
                            // If the stream ends early, readLine returns null and
                            // StringBuffer.append writes the four characters null instead of
                            // failing. The count therefore controls how many reads happen,
                            // whatever the server actually sent.
                            sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[ServerSyncLoader.constants[4]];
                            array3[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                            array3[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[16];
                            sb.append(StringCipher.packBytesToString(array3));
                            ++i;
                            "".length();
                        }
                        final String line2 = bufferedReader.readLine();
                        // These three entries are added in a fixed order: header, joined body,
                        // trailer. Readers of GameScreen4.messages3 depend on this order. A later
                        // successful attempt would add three more.
                        GameScreen4.messages3.addElement(line);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(line2);
                        // line3 holds the item definitions and line4 the item list. Both are read
                        // before either is parsed, so the exchange is fully consumed even when
                        // parsing fails below.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[ServerSyncLoader.constants[4]];
                        array4[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                        array4[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[41];
                        // The item list is split on the separator built in array4, and each
                        // trimmed piece is appended to itemList. This happens before the
                        // definitions are parsed, so the entries stay in itemList even if the
                        // definitions later fail.
                        final String[] split = NetworkClient4.split(line4, StringCipher.packBytesToString(array4));
                        int j = ServerSyncLoader.constants[1];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) {
                            return;
                        }
                        while (j < split.length) {
                            ServerSyncLoader.itemList.addElement(split[j].trim());
                            ++j;
                        }
                        // Cleared here, after the messages and item list are stored and before the
                        // definitions are parsed. It stays null even if the parse below fails.
                        GameScreen3.activeDialog = null;
                        // Failures while parsing the definitions or running the follow-up steps
                        // land in the catch below, not in the outer handler. They show a separate
                        // message and retry on the next pass.
                        try {
                            final byte[] array5 = new byte[ServerSyncLoader.constants[4]];
                            array5[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                            array5[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[41];
                            // array5 is built from the same entries as array4, so definitions and
                            // item list share one separator. Each piece of line3 becomes one item.
                            final String[] split2 = NetworkClient4.split(line3, StringCipher.packBytesToString(array5));
                            // All five arrays are replaced, sized to the number of definitions,
                            // before any entry is parsed. If a later definition fails, the arrays
                            // stay allocated but only partly filled until a later pass succeeds.
                            GameMidlet.itemNames = new String[split2.length];
                            GameMidlet.itemValues = new String[split2.length];
                            GameMidlet.itemCodes = new short[split2.length];
                            GameMidlet.itemFlags = new byte[split2.length];
                            GameMidlet.itemIds = new int[split2.length];
                            int k = ServerSyncLoader.constants[1];
                            "".length();
                            if (3 < " ".length()) {
                                return;
                            }
                            while (k < split2.length) {
                                final String trim2 = split2[k].trim();
                                final byte[] array6 = new byte[ServerSyncLoader.constants[4]];
                                array6[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                                array6[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[42];
                                // Each trimmed definition is split again on the separator from
                                // array6. The fields at the indices held in constants[1], [2], [4]
                                // and [5] become name, value, code and flag. Too few fields throws
                                // ArrayIndexOutOfBoundsException, which the catch below handles.
                                final String[] split3 = NetworkClient4.split(trim2, StringCipher.packBytesToString(array6));
                                GameMidlet.itemNames[k] = split3[ServerSyncLoader.constants[1]];
                                GameMidlet.itemValues[k] = split3[ServerSyncLoader.constants[2]];
                                // Short.parseShort accepts only -32768 to 32767, so a code of
                                // 40000 throws NumberFormatException. In the same way,
                                // Byte.parseByte on the next line rejects 200 because bytes run
                                // from -128 to 127.
                                GameMidlet.itemCodes[k] = Short.parseShort(split3[ServerSyncLoader.constants[4]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(split3[ServerSyncLoader.constants[5]]);
                                // The id is just the definition's position in line3, so ids run
                                // from 0 up to the item count minus one, in server order.
                                GameMidlet.itemIds[k] = k;
                                ++k;
                            }
                            // These steps run only after every definition has parsed. If any of
                            // them throws, finished is not assigned and the catch shows its
                            // message, so the next pass repeats the whole exchange and rebuilds
                            // the arrays.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // continue jumps straight to the loop test, which reads this new value
                            // of finished to decide whether another pass runs.
                            ServerSyncLoader.finished = (ServerSyncLoader.constants[1] != 0);
                            continue;
                        }
                        catch (Exception ex) {
                            // The message shown after a definition or follow-up failure is packed
                            // from table bytes just like the host name. array7 is sized by
                            // constants[6] and written at indices from many other entries, so each
                            // of those must stay below that size.
                            final byte[] array7 = new byte[ServerSyncLoader.constants[6]];
                            array7[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[43];
                            array7[ServerSyncLoader.constants[4]] = (byte) ServerSyncLoader.constants[0];
                            array7[ServerSyncLoader.constants[5]] = (byte) ServerSyncLoader.constants[44];
                            array7[ServerSyncLoader.constants[7]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[8]] = (byte) ServerSyncLoader.constants[45];
                            array7[ServerSyncLoader.constants[10]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[11]] = (byte) ServerSyncLoader.constants[46];
                            array7[ServerSyncLoader.constants[13]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[14]] = (byte) ServerSyncLoader.constants[47];
                            array7[ServerSyncLoader.constants[16]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[17]] = (byte) ServerSyncLoader.constants[48];
                            array7[ServerSyncLoader.constants[19]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[20]] = (byte) ServerSyncLoader.constants[49];
                            array7[ServerSyncLoader.constants[22]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[23]] = (byte) ServerSyncLoader.constants[50];
                            array7[ServerSyncLoader.constants[24]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[25]] = (byte) ServerSyncLoader.constants[46];
                            array7[ServerSyncLoader.constants[26]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[27]] = (byte) ServerSyncLoader.constants[50];
                            array7[ServerSyncLoader.constants[29]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[30]] = (byte) ServerSyncLoader.constants[49];
                            array7[ServerSyncLoader.constants[32]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[33]] = (byte) ServerSyncLoader.constants[51];
                            array7[ServerSyncLoader.constants[34]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[35]] = (byte) ServerSyncLoader.constants[52];
                            array7[ServerSyncLoader.constants[36]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[37]] = (byte) ServerSyncLoader.constants[46];
                            array7[ServerSyncLoader.constants[38]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[39]] = (byte) ServerSyncLoader.constants[53];
                            array7[ServerSyncLoader.constants[0]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[54]] = (byte) ServerSyncLoader.constants[55];
                            array7[ServerSyncLoader.constants[46]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[56]] = (byte) ServerSyncLoader.constants[57];
                            array7[ServerSyncLoader.constants[58]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[59]] = (byte) ServerSyncLoader.constants[52];
                            array7[ServerSyncLoader.constants[60]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[61]] = (byte) ServerSyncLoader.constants[46];
                            array7[ServerSyncLoader.constants[62]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[63]] = (byte) ServerSyncLoader.constants[53];
                            array7[ServerSyncLoader.constants[64]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[65]] = (byte) ServerSyncLoader.constants[66];
                            array7[ServerSyncLoader.constants[67]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[68]] = (byte) ServerSyncLoader.constants[69];
                            array7[ServerSyncLoader.constants[41]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[70]] = (byte) ServerSyncLoader.constants[71];
                            array7[ServerSyncLoader.constants[12]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[72]] = (byte) ServerSyncLoader.constants[66];
                            array7[ServerSyncLoader.constants[73]] = (byte) ServerSyncLoader.constants[1];
                            array7[ServerSyncLoader.constants[3]] = (byte) ServerSyncLoader.constants[69];
                            GameScreen3.showTimedMessage(StringCipher.packBytesToString(array7));
                            "".length();
                            if (4 < "  ".length()) {
                                return;
                            }
                            continue;
                        }
                    }
                    // When the status does not match, the next line from the server is shown as a
                    // timed message and the loop retries. Because authenticated is now false, the
                    // next pass sends the hello again.
                    GameScreen3.showTimedMessage(bufferedReader.readLine());
                    "".length();
                    if (4 <= 3) {
                        return;
                    }
                    continue;
                }
                catch (Exception ex2) {
                    // Reached on connection failures, I/O errors and malformed counts or status
                    // lines. The stack trace is printed, then a fixed message packed from table
                    // bytes is shown, and the loop goes round again.
                    ex2.printStackTrace();
                    // array8 is sized by constants[28], and every index written below must stay
                    // under that size or the handler itself throws. That exception would then pass
                    // to the outer empty catch.
                    final byte[] array8 = new byte[ServerSyncLoader.constants[28]];
                    array8[ServerSyncLoader.constants[1]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[2]] = (byte) ServerSyncLoader.constants[74];
                    array8[ServerSyncLoader.constants[4]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[5]] = (byte) ServerSyncLoader.constants[52];
                    array8[ServerSyncLoader.constants[7]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[8]] = (byte) ServerSyncLoader.constants[75];
                    array8[ServerSyncLoader.constants[10]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[11]] = (byte) ServerSyncLoader.constants[51];
                    array8[ServerSyncLoader.constants[13]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[14]] = (byte) ServerSyncLoader.constants[76];
                    array8[ServerSyncLoader.constants[16]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[17]] = (byte) ServerSyncLoader.constants[46];
                    array8[ServerSyncLoader.constants[19]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[20]] = (byte) ServerSyncLoader.constants[77];
                    array8[ServerSyncLoader.constants[22]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[23]] = (byte) ServerSyncLoader.constants[52];
                    array8[ServerSyncLoader.constants[24]] = (byte) ServerSyncLoader.constants[0];
                    array8[ServerSyncLoader.constants[25]] = (byte) ServerSyncLoader.constants[78];
                    array8[ServerSyncLoader.constants[26]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[27]] = (byte) ServerSyncLoader.constants[46];
                    array8[ServerSyncLoader.constants[29]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[30]] = (byte) ServerSyncLoader.constants[79];
                    array8[ServerSyncLoader.constants[32]] = (byte) ServerSyncLoader.constants[0];
                    array8[ServerSyncLoader.constants[33]] = (byte) ServerSyncLoader.constants[80];
                    array8[ServerSyncLoader.constants[34]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[35]] = (byte) ServerSyncLoader.constants[77];
                    array8[ServerSyncLoader.constants[36]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[37]] = (byte) ServerSyncLoader.constants[46];
                    array8[ServerSyncLoader.constants[38]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[39]] = (byte) ServerSyncLoader.constants[51];
                    array8[ServerSyncLoader.constants[0]] = (byte) ServerSyncLoader.constants[0];
                    array8[ServerSyncLoader.constants[54]] = (byte) ServerSyncLoader.constants[81];
                    array8[ServerSyncLoader.constants[46]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[56]] = (byte) ServerSyncLoader.constants[45];
                    array8[ServerSyncLoader.constants[58]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[59]] = (byte) ServerSyncLoader.constants[46];
                    array8[ServerSyncLoader.constants[60]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[61]] = (byte) ServerSyncLoader.constants[77];
                    array8[ServerSyncLoader.constants[62]] = (byte) ServerSyncLoader.constants[0];
                    array8[ServerSyncLoader.constants[63]] = (byte) ServerSyncLoader.constants[82];
                    array8[ServerSyncLoader.constants[64]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[65]] = (byte) ServerSyncLoader.constants[45];
                    array8[ServerSyncLoader.constants[67]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[68]] = (byte) ServerSyncLoader.constants[46];
                    array8[ServerSyncLoader.constants[41]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[70]] = (byte) ServerSyncLoader.constants[53];
                    array8[ServerSyncLoader.constants[12]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[72]] = (byte) ServerSyncLoader.constants[66];
                    array8[ServerSyncLoader.constants[73]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[3]] = (byte) ServerSyncLoader.constants[69];
                    array8[ServerSyncLoader.constants[6]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[9]] = (byte) ServerSyncLoader.constants[71];
                    array8[ServerSyncLoader.constants[83]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[15]] = (byte) ServerSyncLoader.constants[66];
                    array8[ServerSyncLoader.constants[18]] = (byte) ServerSyncLoader.constants[1];
                    array8[ServerSyncLoader.constants[21]] = (byte) ServerSyncLoader.constants[69];
                    GameScreen3.showTimedMessage(StringCipher.packBytesToString(array8));
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == 0) {
                        return;
                    }
                    continue;
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Every entry is computed once, from string lengths, XORs, shifts and sums. Entries are used
     * together across runSyncLoop: one entry sizes a byte array while others index it, and the
     * same entry serves both as an index and as a value. Changing one entry can move a write out
     * of range or change a separator, the host, the port or a message. The array is sized 84
     * because constants[83] is the highest entry read.
     */
    private static void initConstants() {
        (ServerSyncLoader.constants = new int[84])[0] = (0x3f ^ 0x30) << " ".length();
        ServerSyncLoader.constants[1] = " ".length() & ~" ".length();
        ServerSyncLoader.constants[2] = " ".length();
        ServerSyncLoader.constants[3] = 0x21 ^ 0x10;
        ServerSyncLoader.constants[4] = " ".length() << " ".length();
        ServerSyncLoader.constants[5] = "   ".length();
        ServerSyncLoader.constants[6] = ((0x90 ^ 0xc1) << " ".length() ^ 148 + 131 - 97 + 5) << " ".length();
        ServerSyncLoader.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerSyncLoader.constants[8] = 2 ^ 7;
        ServerSyncLoader.constants[9] = 0xf ^ 0x0 ^ (0xb7 ^ 0xb8) << (" ".length() << " ".length());
        ServerSyncLoader.constants[10] = "   ".length() << " ".length();
        ServerSyncLoader.constants[11] = 135 + 13 - 112 + 117 ^ (0x1c ^ 0x53) << " ".length();
        ServerSyncLoader.constants[12] = ((0x9c ^ 0x8d) << " ".length() ^ (0xa1 ^ 0x94)) << " ".length();
        ServerSyncLoader.constants[13] = " ".length() << "   ".length();
        ServerSyncLoader.constants[14] = 97 + 24 - 57 + 63 ^ (0x50 ^ 0x6b) << " ".length();
        ServerSyncLoader.constants[15] = 0xa1 ^ 0x94;
        ServerSyncLoader.constants[16] = ((0x5e ^ 0x55) << " ".length() ^ (0xab ^ 0xb8)) << " ".length();
        ServerSyncLoader.constants[17] = 0xc ^ 0x7;
        ServerSyncLoader.constants[18] = (0x4c ^ 0x57) << " ".length();
        ServerSyncLoader.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerSyncLoader.constants[20] = 0x7b ^ 0x76;
        ServerSyncLoader.constants[21] = (0xb0 ^ 0xa5) << " ".length() ^ (0xd9 ^ 0xc4);
        ServerSyncLoader.constants[22] = (0x83 ^ 0xbe ^ (0xa6 ^ 0xbb) << " ".length()) << " ".length();
        ServerSyncLoader.constants[23] = (0xbf ^ 0xb0) << " ".length() ^ (0xa9 ^ 0xb8);
        ServerSyncLoader.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSyncLoader.constants[25] = 4 ^ 0x15;
        ServerSyncLoader.constants[26] = (0 ^ 0x9) << " ".length();
        ServerSyncLoader.constants[27] = 0x28 ^ 0x3b;
        ServerSyncLoader.constants[28] = (0x73 ^ 0x74) << "   ".length();
        ServerSyncLoader.constants[29] = (0xc9 ^ 0x88 ^ (0x5c ^ 0x4d) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerSyncLoader.constants[30] = (0x4f ^ 0x54) << (" ".length() << " ".length()) ^ (0xed ^ 0x94);
        ServerSyncLoader.constants[31] = 0x17 ^ 0x2e;
        ServerSyncLoader.constants[32] = (0x3 ^ 0x70 ^ (0x25 ^ 0x2a) << "   ".length()) << " ".length();
        ServerSyncLoader.constants[33] = 0x11 ^ 0x14 ^ (0x87 ^ 0x8e) << " ".length();
        ServerSyncLoader.constants[34] = "   ".length() << "   ".length();
        ServerSyncLoader.constants[35] = 0x76 ^ 0x6f;
        ServerSyncLoader.constants[36] = (0xbf ^ 0xb2) << " ".length();
        ServerSyncLoader.constants[37] = 0x48 ^ 0x53;
        ServerSyncLoader.constants[38] = (0x67 ^ 0x60) << (" ".length() << " ".length());
        ServerSyncLoader.constants[39] = (0x18 ^ 0x3) << " ".length() ^ (0xd ^ 0x26);
        // Entry 40 is a sum of several terms, doubled by the final shift. It is read only as the
        // socket port.
        ServerSyncLoader.constants[40] = ((41 + 364 - -163 + 83 << " ".length()) + (236 + 279 - 270 + 516) - -(86 + 45 - 50 + 63) + (209 + 217 - -5 + 132 << " ".length())) << " ".length();
        ServerSyncLoader.constants[41] = (0x84 ^ 0x8f) << (" ".length() << " ".length());
        ServerSyncLoader.constants[42] = (0x83 ^ 0xa6 ^ (0x1d ^ 0x1a) << "   ".length()) << " ".length();
        ServerSyncLoader.constants[43] = ((0x60 ^ 0x69) << (" ".length() << " ".length()) ^ (0x94 ^ 0xa3)) << (" ".length() << " ".length());
        // This entry is negated, and so are entries 55, 75, 78, 80, 81 and 82. The byte casts that
        // use them therefore store negative byte values.
        ServerSyncLoader.constants[44] = -((0x49 ^ 0x6c) << (" ".length() << " ".length()) ^ 134 + 114 - 85 + 26);
        ServerSyncLoader.constants[45] = 114 + 10 - -24 + 99 ^ (0x15 ^ 0x5a) << " ".length();
        ServerSyncLoader.constants[46] = " ".length() << ((0x2c ^ 0x1) << " ".length() ^ (0x28 ^ 0x77));
        ServerSyncLoader.constants[47] = (0x5d ^ 0x46) << (" ".length() << " ".length());
        ServerSyncLoader.constants[48] = 0x48 ^ 0x27;
        ServerSyncLoader.constants[49] = 0x4a ^ 0x23 ^ " ".length() << "   ".length();
        ServerSyncLoader.constants[50] = (0x32 ^ 0x2b) << (" ".length() << " ".length());
        ServerSyncLoader.constants[51] = (0x4e ^ 0x79) << " ".length();
        ServerSyncLoader.constants[52] = (0x1d ^ 0x10) << "   ".length();
        ServerSyncLoader.constants[53] = (0x90 ^ 0x89) << " ".length() ^ (0x5f ^ 0x1e);
        ServerSyncLoader.constants[54] = (0xc6 ^ 0x8b) << " ".length() ^ 91 + 124 - 203 + 121;
        ServerSyncLoader.constants[55] = -(124 + 126 - 223 + 104 ^ (0x4 ^ 0x23) << (" ".length() << " ".length()));
        ServerSyncLoader.constants[56] = 0x38 ^ 0x19;
        ServerSyncLoader.constants[57] = 224 + 35 - 144 + 130 ^ (0x61 ^ 0x2a) << " ".length();
        ServerSyncLoader.constants[58] = (0x1 ^ 0x28 ^ (0x70 ^ 0x77) << "   ".length()) << " ".length();
        ServerSyncLoader.constants[59] = 0xa1 ^ 0x82;
        ServerSyncLoader.constants[60] = (0xb3 ^ 0xba) << (" ".length() << " ".length());
        ServerSyncLoader.constants[61] = 0x31 ^ 0x70 ^ (0x7f ^ 0x66) << (" ".length() << " ".length());
        ServerSyncLoader.constants[62] = (152 + 138 - 177 + 58 ^ (0x61 ^ 0x76) << "   ".length()) << " ".length();
        ServerSyncLoader.constants[63] = 0xd ^ 0x2a;
        ServerSyncLoader.constants[64] = (0x89 ^ 0x8c) << "   ".length();
        ServerSyncLoader.constants[65] = 0xa0 ^ 0x95 ^ (0x51 ^ 0x56) << (" ".length() << " ".length());
        ServerSyncLoader.constants[66] = 0x13 ^ 0x76;
        ServerSyncLoader.constants[67] = (27 + 8 - -45 + 59 ^ (0x48 ^ 0x7) << " ".length()) << " ".length();
        ServerSyncLoader.constants[68] = 0x3f ^ 0x14;
        ServerSyncLoader.constants[69] = (21 + 66 - -17 + 61 ^ (0xaf ^ 0x88) << (" ".length() << " ".length())) << " ".length();
        ServerSyncLoader.constants[70] = 53 + 128 - 49 + 45 ^ (0xe ^ 0x29) << (" ".length() << " ".length());
        ServerSyncLoader.constants[71] = (0xac ^ 0x97) << " ".length();
        ServerSyncLoader.constants[72] = 0x63 ^ 0x4c;
        ServerSyncLoader.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSyncLoader.constants[74] = 0x8 ^ 0x43;
        ServerSyncLoader.constants[75] = -((0x9a ^ 0xa5) << " ".length() ^ (0x54 ^ 0x6d) << " ".length());
        ServerSyncLoader.constants[76] = " ".length() << ("   ".length() << " ".length()) ^ (0x21 ^ 0x6);
        ServerSyncLoader.constants[77] = (0x19 ^ 0x4) << (" ".length() << " ".length());
        ServerSyncLoader.constants[78] = -(0xe0 ^ 0x83 ^ (0x28 ^ 0x7) << " ".length());
        ServerSyncLoader.constants[79] = (0xd ^ 0xa) << "   ".length() ^ (0x76 ^ 0x25);
        ServerSyncLoader.constants[80] = -(0x29 ^ 0x68);
        ServerSyncLoader.constants[81] = -((0x63 ^ 0x4c) << (" ".length() << " ".length()) ^ 27 + 94 - -23 + 3);
        ServerSyncLoader.constants[82] = -(0x4b ^ 0xe ^ "   ".length() << (0x29 ^ 0x2c));
        ServerSyncLoader.constants[83] = (0x65 ^ 0x40 ^ (0x9 ^ 0xc) << "   ".length()) << (" ".length() << " ".length());
    }

    /**
     * Resets all three flags to false and drops the item list and the table. runSyncLoop then
     * stops at its next loop test. A later run needs initStatics again, because the table and list
     * are null. With authenticated false, the next connection would start by sending the hello.
     */
    public static void clears() {
        ServerSyncLoader.finished = ("   ".length() < 0);
        ServerSyncLoader.authenticated = (0 != 0);
        ServerSyncLoader.itemList = null;
        ServerSyncLoader.handshakeSent = ("   ".length() < 0);
        ServerSyncLoader.constants = null;
    }

    static {
        // Runs after the earlier static block, so the table and an empty item list already exist
        // the first time any method of the class is called.
        initStatics();
    }
}
