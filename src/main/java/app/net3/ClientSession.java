/*
 * Runs a retrying client sync: each pass waits, opens a socket through SocketConnector, may send
 * GameScreen2.clientId, and reads a line-based reply. An accepted reply is parsed into
 * ServerData.entries, the shared messages store and the parallel AppMidlet arrays, after which
 * local records are deleted and views and menus are rebuilt. A rejected reply's next line is shown
 * as a warning instead. The static flags finished, authorized and pending carry state from one
 * pass to the next. The decoded texts, the port, the loop starts and the field indexes all come
 * from the constants table that initStatics fills, so initStatics must run before runClient.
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

/**
 * All of the sync work is static, so the state it keeps is shared by every instance and every
 * caller in the process.
 */
public final class ClientSession {

    public int count;

    public ServerSync2[] slots;
    public static boolean finished;
    public static boolean authorized;
    public static SessionStore messages;
    public static boolean pending;

    private static int[] constants;

    static {
        // The static initializer calls initStatics, so the constants table and the messages store
        // already exist the first time the class is used.
        Static.regClass(1);
        initStatics();
    }

    /**
     * Rebuilds the constants table and replaces messages with a fresh store, so anything gathered
     * earlier is dropped. This must be called again after clears, because clears sets both to
     * null.
     */
    public static void initStatics() {
        initConstants();
        messages = new SessionStore();
    }

    /**
     * Blocks the calling thread until a pass parses the server data without error. Every failure
     * inside a pass is shown or printed, and the loop goes around again.
     */
    public static void runClient() {
        try {
            // isZero(-1) is always false, so this test holds while finished is true. The loop ends
            // only when a fully successful pass sets finished to false, at the end of the parse
            // block.
            while (!finished == isZero(-1)) {
                try {
                    if (isZero(pending ? 1 : 0)) { //pending is false then
                        GameCanvas.showServerError();
                    }
                    // Every attempt, the first one included, waits 3120 ms first. If the sleep is
                    // interrupted, the exception is caught by the outer handler and the next pass
                    // starts.
                    Thread.sleep(3120);
                    String requestId = StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                    // Taken from constants[40], which initConstants sets to 6666, and passed to
                    // openSocket together with the decoded requestId.
                    int SERVER_PORT = constants[40];
                    try {
                        Throwable primaryError = null;
                        String serverMessage = null;
                        try {
                            Socket sock = SocketConnector.openSocket(requestId, SERVER_PORT);
                            try {
                                OutputStream out = sock.getOutputStream();
                                // constants[2] is 1, so the flag passed to PrintWriter is true and
                                // println flushes the client id straight to the socket.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream in = sock.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                                // The client id is sent only while no earlier reply has been
                                // accepted. Sending it also sets pending to true, which stops the
                                // server-error notice at the top of later passes.
                                if (isZero(authorized ? 1 : 0)) {
                                    writer.println(GameScreen2.clientId);
                                    pending = constants[2] != 0;
                                }
                                // If the server closes the stream, readLine returns null and trim
                                // throws. The catch below then closes the socket, and the pass
                                // ends with the sync warning.
                                String response = reader.readLine().trim();
                                // Acceptance is an exact match of the trimmed first line against a
                                // decoded text. Because authorized keeps this result, the next
                                // pass skips sending the client id only if this pass was accepted.
                                authorized = response.equals(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                                if (isNonZero(authorized ? 1 : 0)) {
                                    String clientId = reader.readLine();
                                    String countStr = reader.readLine();
                                    // A count that is not a number throws here and ends the pass
                                    // with the sync warning. A count of zero or less reads no slot
                                    // lines.
                                    int count = Integer.parseInt(countStr);
                                    StringBuffer slotsStr = new StringBuffer();
                                    // constants[1] is 0, so the loop reads exactly count lines. A
                                    // decoded separator is appended after each one; for example, a
                                    // count of 2 reads two lines and adds two separators.
                                    for (int lineIndex = constants[1]; !isAtLeast(lineIndex, count); ++lineIndex) {
                                        slotsStr.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                                    }
                                    String sizeStr = reader.readLine();
                                    // The three values are appended in a fixed order: id, joined
                                    // slots, then size. Code that reads ServerData.entries depends
                                    // on that order.
                                    ServerData.entries.addElement(clientId);
                                    ServerData.entries.addElement(slotsStr.toString());
                                    ServerData.entries.addElement(sizeStr);
                                    // The names line comes before the params line on the wire, but
                                    // the params line is split first, and each of its trimmed
                                    // items is appended to messages.
                                    String namesStr = reader.readLine();
                                    String paramsStr = reader.readLine();
                                    String[] namesArr = CommandProcessor.split(paramsStr, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                    for (int k = constants[1]; !isAtLeast(k, namesArr.length); ) {
                                        messages.addElement(namesArr[k].trim());
                                        ++k;
                                    }
                                    // The current menu is cleared before parsing starts, so it
                                    // stays null even if parsing fails and the warning is shown.
                                    GameCanvas.currentMenu = null;
                                    try {
                                        // The names line is split into records, and each record is
                                        // split again into fields. The five AppMidlet arrays are
                                        // created with one slot per record and are kept parallel
                                        // by index.
                                        String[] lines = CommandProcessor.split(namesStr, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                        AppMidlet.names = new String[lines.length];
                                        AppMidlet.values = new String[lines.length];
                                        AppMidlet.sizes = new short[lines.length];
                                        AppMidlet.kinds = new byte[lines.length];
                                        AppMidlet.indexes = new int[lines.length];
                                        for (int idx = constants[1]; !isAtLeast(idx, lines.length); ++idx) {
                                            String line = lines[idx].trim();
                                            String[] fields = CommandProcessor.split(line, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                            // Fields 0 to 3 map to name, value, size and kind,
                                            // because constants 1, 2, 4 and 5 hold 0, 1, 2 and 3.
                                            // A record with fewer than four fields, or a size or
                                            // kind that does not parse, jumps to the warning
                                            // below.
                                            AppMidlet.names[idx] = fields[constants[1]];
                                            AppMidlet.values[idx] = fields[constants[2]];
                                            AppMidlet.sizes[idx] = Short.parseShort(fields[constants[4]]);
                                            AppMidlet.kinds[idx] = Byte.parseByte(fields[constants[5]]);
                                            // Each entry's index is its position in the record
                                            // list. For example, the third record gets index 2.
                                            AppMidlet.indexes[idx] = idx;
                                        }
                                        AppMidlet.writeItems();
                                        RecordStoreSync.deleteAllRecords();
                                        GameCanvas.initViews();
                                        GameCanvas.menus.reload();
                                        // finished is cleared only after the items are written,
                                        // the records deleted, and the views and menus reloaded,
                                        // so a failure in any of these steps keeps the loop
                                        // retrying.
                                        finished = constants[1] != 0;
                                    } catch (Exception parseError) {
                                        // On a parse failure the arrays may be partly filled and
                                        // finished stays true, so the next pass fetches and parses
                                        // everything again.
                                        String errMsg = StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]});
                                        GameCanvas.showWarning(errMsg);
                                    }
                                } else {
                                    // On a rejected reply, the line that follows is shown as it
                                    // is. If that line is missing, null is passed to showWarning.
                                    serverMessage = reader.readLine();
                                    GameCanvas.showWarning(serverMessage);
                                }
                            } catch (Throwable error) {
                                // The failure is recorded before the socket is closed, so the
                                // outer handler can tell whether a later exception came from
                                // close.
                                primaryError = error;
                                if (isNotNull(sock)) {
                                    sock.close();
                                }
                                throw error;
                            }
                            // On the success path the socket is closed here. An exception from
                            // this close reaches the outer handler with primaryError still null,
                            // and is then rethrown as the main error.
                            if (isNotNull(sock)) {
                                sock.close();
                            }
                        } catch (Throwable thrown) {
                            // keep the first failure and attach a later close failure to it
                            if (isNull(primaryError)) {
                                primaryError = thrown;
                            } else if (isNotSame(primaryError, thrown)) {
                                // This is reached only when close threw inside the inner catch.
                                // The close failure is attached to the original error, which is
                                // the one that gets rethrown.
                                primaryError.addSuppressed(thrown);
                            }
                            throw primaryError;
                        }
                    } catch (Exception connectionError) {
                        // Every Exception from connecting, reading or parsing outside the inner
                        // parse block ends up here. The pass is reported, and the loop goes on.
                        connectionError.printStackTrace();
                        String errSync = StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]});
                        GameCanvas.showWarning(errSync);
                    }
                    continue;
                } catch (Exception ignored) {
                    continue;
                }
            }
        } catch (Throwable thrown) {
            // Only non-Exception throwables get this far, such as Errors raised inside the loop.
            // They leave runClient unchanged and stop the retry loop.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills the 84-entry table that runClient reads by index. Changing any entry changes a loop
     * start, a field index, the port or a decoded text.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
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
     * The loops use this as their exit test, so each loop runs while the index is below the bound.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object ref) {
        return ref == null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Resets all four static values and releases the constants table. Calling runClient afterwards
     * without first calling initStatics fails as soon as it reads constants.
     */
    public static void clears() {
        finished = false;
        authorized = false;
        messages = null;
        pending = false;
        constants = null;
    }

    // Throws any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is rethrown as it is. The
        // declared RuntimeException return lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
