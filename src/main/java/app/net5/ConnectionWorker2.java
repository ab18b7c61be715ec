/*
 * Runs a background fetch that keeps connecting to a fixed host and port and may send
 * MainScreen.handshakeText. When the reply's status line is accepted, it loads a text block into
 * SplashScreen.responseLines, a message list into messages and an item table into the GameMidlet
 * arrays, then opens the main menu. All state is static and shared with the rest of the game: done
 * keeps runLoop going, and authenticated and requested decide whether the handshake and the quit
 * prompt run. Every literal comes from the constants table, which the static initializer fills and
 * clears discards, so cinitclone must run again after clears before the class is used.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionWorker2 {

    /**
     * Keeps runLoop going while true; runLoop returns at once if this is false when it starts, and
     * it is set false only after a full item table has been stored.
     */
    public static boolean done;
    /**
     * Result of the last status-line check; while true, later connections skip the handshake and
     * go straight to reading the status line.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed entry of the message list line; it is appended to, not replaced, and
     * clears sets it to null.
     */
    public static ServerResponses messages;
    /**
     * Set true once the handshake has been sent; while false, every pass of runLoop first calls
     * GameCanvas.showQuitPrompt.
     */
    public static boolean requested;

    /**
     * Shared table of 84 ints, read both as array sizes and indices and as raw byte values; it is
     * null before cinitclone and after clears, and any read then throws NullPointerException.
     */
    private static int[] constants;
    /**
     * Fills the table in a fixed order. Each entry is cast to byte where it is used, so the
     * negative entries such as -41 become bytes with the high bit set. No entry needs more than
     * one byte.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 8;
        constants[1] = 1;
        constants[2] = 18;
        constants[3] = 2;
        constants[4] = 10;
        constants[5] = 3;
        constants[6] = 30;
        constants[7] = 0;
        constants[8] = 49;
        constants[9] = 50;
        constants[10] = 4;
        constants[11] = 5;
        constants[12] = 51;
        constants[13] = 6;
        constants[14] = 7;
        constants[15] = 46;
        constants[16] = 9;
        constants[17] = 53;
        constants[18] = 11;
        constants[19] = 54;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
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
     * Small comparison helpers used for every test in this class. The loops use !intAtLeast(i, n),
     * which is the same as i < n: for n = 3, i runs 0, 1, 2.
     */
    private static boolean intEquals(int i, int j) {
        return i == j;
    }

    private static boolean intAtLeast(int i, int j) {
        return i >= j;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    static {
        // Registers the class with Static first, so that call happens before the constants table
        // exists.
        Static.regClass(105);
        cinitclone();
    }

    /**
     * Left null when the constructor's mode is not 0 to 3.
     */
    public ServerSync6[] slots;

    /**
     * Sizes slots from the table. Mode 0 gives constants[0] = 8 slots, mode 1 gives constants[2] =
     * 18, mode 2 gives constants[4] = 10 and mode 3 gives constants[3] = 2. Any other mode leaves
     * slots null. The tests are independent ifs, but at most one can match.
     */
    public ConnectionWorker2(int mode) {
        if (isZero(mode)) {
            slots = new ServerSync6[constants[0]];
        }
        if (intEquals(mode, constants[1])) {
            slots = new ServerSync6[constants[2]];
        }
        if (intEquals(mode, constants[3])) {
            slots = new ServerSync6[constants[4]];
        }
        if (intEquals(mode, constants[5])) {
            slots = new ServerSync6[constants[3]];
        }
    }

    /**
     * Rebuilds the constants table and a fresh, empty messages. The static initializer calls it,
     * and it must be called again after clears.
     */
    public static void cinitclone() {
        initConstants();
        ConnectionWorker2.messages = new ServerResponses();
    }

    /**
     * One pass tries one connection: wait, connect, optionally handshake, then read and store the
     * reply. A pass ends the loop only when the item table parses fully; every failure leaves done
     * true, so the next pass reconnects after another 3120 ms sleep.
     */
    public static void runLoop() {
        while (done) {
            try {
                if ((isZero(requested ? 1 : 0))) {
                    GameCanvas.showQuitPrompt();
                }
                // Pauses 3120 ms before every connection attempt, including the first. An
                // interrupt throws InterruptedException, which the outermost catch swallows, so
                // the loop simply tries again.
                Thread.sleep(3120);
                // Builds the host string from a 30-byte array filled from the table in pairs of a
                // zero byte and a value byte. StringDecoder.bytesToString turns it into the
                // address.
                byte[] addressBytes = new byte[constants[6]];
                addressBytes[constants[7]] = (byte) constants[7];
                addressBytes[constants[1]] = (byte) constants[8];
                addressBytes[constants[3]] = (byte) constants[7];
                addressBytes[constants[5]] = (byte) constants[9];
                addressBytes[constants[10]] = (byte) constants[7];
                addressBytes[constants[11]] = (byte) constants[12];
                addressBytes[constants[13]] = (byte) constants[7];
                addressBytes[constants[14]] = (byte) constants[15];
                addressBytes[constants[0]] = (byte) constants[7];
                addressBytes[constants[16]] = (byte) constants[17];
                addressBytes[constants[4]] = (byte) constants[7];
                addressBytes[constants[18]] = (byte) constants[19];
                addressBytes[constants[20]] = (byte) constants[7];
                addressBytes[constants[21]] = (byte) constants[22];
                addressBytes[constants[23]] = (byte) constants[7];
                addressBytes[constants[24]] = (byte) constants[15];
                addressBytes[constants[25]] = (byte) constants[7];
                addressBytes[constants[26]] = (byte) constants[22];
                addressBytes[constants[2]] = (byte) constants[7];
                addressBytes[constants[27]] = (byte) constants[28];
                addressBytes[constants[29]] = (byte) constants[7];
                addressBytes[constants[30]] = (byte) constants[31];
                addressBytes[constants[32]] = (byte) constants[7];
                addressBytes[constants[33]] = (byte) constants[15];
                addressBytes[constants[34]] = (byte) constants[7];
                addressBytes[constants[35]] = (byte) constants[9];
                addressBytes[constants[36]] = (byte) constants[7];
                addressBytes[constants[37]] = (byte) constants[12];
                addressBytes[constants[38]] = (byte) constants[7];
                addressBytes[constants[39]] = (byte) constants[8];
                String address = StringDecoder.bytesToString(addressBytes);
                int port = constants[40];
                // try-with-resources closes the socket on every path, including the error branches
                // below.
                try (Socket socket = SocketOpener.open(address, port)) {
                    OutputStream output = socket.getOutputStream();
                    // The second argument is constants[1] != 0, which is true, so the writer
                    // flushes after each println and the handshake is sent at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // Sends the handshake only when the previous status check failed or none has
                    // run yet, and marks requested so later passes skip the quit prompt.
                    if ((isZero(authenticated ? 1 : 0))) {
                        writer.println(MainScreen.handshakeText);
                        requested = constants[1] != 0;
                    }
                    // Expects a status line first; if the server closes early, readLine returns
                    // null and trim throws, and the failure is handled by the catch below.
                    String status = reader.readLine().trim();
                    // Builds the expected status text from a two-byte array in the same pair
                    // layout; authenticated is true only on an exact match.
                    byte[] expectedBytes = new byte[constants[3]];
                    expectedBytes[constants[7]] = (byte) constants[7];
                    expectedBytes[constants[1]] = (byte) constants[8];
                    authenticated = status.equals(StringDecoder.bytesToString(expectedBytes));
                    if ((isNonZero(authenticated ? 1 : 0))) {
                        // The accepted reply has this line layout: a first line, a decimal count
                        // n, n body lines, a last line, the item list line and the message list
                        // line. A count that does not parse throws NumberFormatException into the
                        // connection-level catch.
                        String firstLine = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Joins the n body lines, appending a separator decoded from a two-byte
                        // array after each one. With n = 2 the body is line one, separator, line
                        // two, separator. With n of zero or less the body is empty.
                        for (int line = constants[7]; !intAtLeast(line, lineCount); line++) {
                            body.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[3]];
                            suffixBytes[constants[7]] = (byte) constants[7];
                            suffixBytes[constants[1]] = (byte) constants[4];
                            body.append(StringDecoder.bytesToString(suffixBytes));
                        }
                        String lastLine = reader.readLine();
                        // Adds the three parts in a fixed order: first line, joined body, then
                        // last line.
                        SplashScreen.responseLines.addElement(firstLine);
                        SplashScreen.responseLines.addElement(body.toString());
                        SplashScreen.responseLines.addElement(lastLine);
                        String itemList = reader.readLine();
                        String messageList = reader.readLine();
                        byte[] separatorBytes = new byte[constants[3]];
                        separatorBytes[constants[7]] = (byte) constants[7];
                        separatorBytes[constants[1]] = (byte) constants[41];
                        String separator = StringDecoder.bytesToString(separatorBytes);
                        // Splits the message list with the separator from constants[41]; each part
                        // is trimmed before it is stored.
                        String[] parts = CommandDispatcher.splitString(messageList, separator);
                        for (int index = constants[7]; !intAtLeast(index, parts.length); index++) {
                            messages.addElement(parts[index].trim());
                        }
                        // Clears the active menu before the item table is parsed, so the menu
                        // stays cleared even if parsing fails.
                        GameCanvas.activeMenu = null;
                        try {
                            byte[] itemSeparatorBytes = new byte[constants[3]];
                            itemSeparatorBytes[constants[7]] = (byte) constants[7];
                            itemSeparatorBytes[constants[1]] = (byte) constants[41];
                            // The item list uses the same separator as the message list. Each
                            // entry is then split again on the separator from constants[42].
                            String[] items = CommandDispatcher.splitString(itemList, StringDecoder.bytesToString(itemSeparatorBytes));
                            // The five GameMidlet arrays are replaced before any entry is parsed.
                            // A failure part way leaves them at the new length with only the
                            // earlier entries filled.
                            GameMidlet.itemNames = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes = new short[items.length];
                            GameMidlet.itemFlags = new byte[items.length];
                            GameMidlet.itemIds = new int[items.length];
                            // Each entry needs at least four fields: name, value, a code that
                            // parses as a short and flags that parse as a byte. Any extra field is
                            // ignored. A short entry or a bad number throws into the parseError
                            // catch. The id is the entry's position, so for three entries the ids
                            // are 0, 1 and 2.
                            for (int item = constants[7]; !intAtLeast(item, items.length); item++) {
                                String entry = items[item].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[3]];
                                fieldSeparatorBytes[constants[7]] = (byte) constants[7];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[42];
                                String[] fields = CommandDispatcher.splitString(entry, StringDecoder.bytesToString(fieldSeparatorBytes));
                                GameMidlet.itemNames[item] = fields[constants[7]];
                                GameMidlet.itemValues[item] = fields[constants[1]];
                                GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[3]]);
                                GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[5]]);
                                GameMidlet.itemIds[item] = item;
                            }
                            // Completes the switch to the new data in order: save the items,
                            // delete all stored records, rebuild the screens and enter the main
                            // menu.
                            GameMidlet.saveItems();
                            app.net5.RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.enter();
                            // constants[7] is 0, so this sets done to false and the while loop
                            // exits after this pass.
                            done = constants[7] != 0;
                        } catch (Exception parseError) {
                            byte[] errorBytes = new byte[constants[9]];
                            errorBytes[constants[7]] = (byte) constants[7];
                            errorBytes[constants[1]] = (byte) constants[43];
                            errorBytes[constants[3]] = (byte) constants[6];
                            errorBytes[constants[5]] = (byte) constants[44];
                            errorBytes[constants[10]] = (byte) constants[7];
                            errorBytes[constants[11]] = (byte) constants[45];
                            errorBytes[constants[13]] = (byte) constants[7];
                            errorBytes[constants[14]] = (byte) constants[46];
                            errorBytes[constants[0]] = (byte) constants[7];
                            errorBytes[constants[16]] = (byte) constants[47];
                            errorBytes[constants[4]] = (byte) constants[7];
                            errorBytes[constants[18]] = (byte) constants[48];
                            errorBytes[constants[20]] = (byte) constants[7];
                            errorBytes[constants[21]] = (byte) constants[49];
                            errorBytes[constants[23]] = (byte) constants[7];
                            errorBytes[constants[24]] = (byte) constants[50];
                            errorBytes[constants[25]] = (byte) constants[7];
                            errorBytes[constants[26]] = (byte) constants[46];
                            errorBytes[constants[2]] = (byte) constants[7];
                            errorBytes[constants[27]] = (byte) constants[50];
                            errorBytes[constants[29]] = (byte) constants[7];
                            errorBytes[constants[30]] = (byte) constants[49];
                            errorBytes[constants[32]] = (byte) constants[7];
                            errorBytes[constants[33]] = (byte) constants[51];
                            errorBytes[constants[34]] = (byte) constants[7];
                            errorBytes[constants[35]] = (byte) constants[52];
                            errorBytes[constants[36]] = (byte) constants[7];
                            errorBytes[constants[37]] = (byte) constants[46];
                            errorBytes[constants[38]] = (byte) constants[7];
                            errorBytes[constants[39]] = (byte) constants[53];
                            errorBytes[constants[6]] = (byte) constants[7];
                            errorBytes[constants[54]] = (byte) constants[55];
                            errorBytes[constants[46]] = (byte) constants[7];
                            errorBytes[constants[56]] = (byte) constants[57];
                            errorBytes[constants[58]] = (byte) constants[7];
                            errorBytes[constants[59]] = (byte) constants[52];
                            errorBytes[constants[60]] = (byte) constants[7];
                            errorBytes[constants[61]] = (byte) constants[46];
                            errorBytes[constants[62]] = (byte) constants[7];
                            errorBytes[constants[63]] = (byte) constants[53];
                            errorBytes[constants[64]] = (byte) constants[7];
                            errorBytes[constants[65]] = (byte) constants[66];
                            errorBytes[constants[67]] = (byte) constants[7];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[41]] = (byte) constants[7];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[15]] = (byte) constants[7];
                            errorBytes[constants[72]] = (byte) constants[66];
                            errorBytes[constants[73]] = (byte) constants[7];
                            errorBytes[constants[8]] = (byte) constants[69];
                            GameCanvas.showError(StringDecoder.bytesToString(errorBytes));
                        }
                    } else {
                        // On a status mismatch, the line after the status is shown as the error
                        // text; if that line is missing, showError receives null.
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    byte[] errorBytes = new byte[constants[28]];
                    errorBytes[constants[7]] = (byte) constants[7];
                    errorBytes[constants[1]] = (byte) constants[74];
                    errorBytes[constants[3]] = (byte) constants[7];
                    errorBytes[constants[5]] = (byte) constants[52];
                    errorBytes[constants[10]] = (byte) constants[7];
                    errorBytes[constants[11]] = (byte) constants[75];
                    errorBytes[constants[13]] = (byte) constants[7];
                    errorBytes[constants[14]] = (byte) constants[51];
                    errorBytes[constants[0]] = (byte) constants[7];
                    errorBytes[constants[16]] = (byte) constants[76];
                    errorBytes[constants[4]] = (byte) constants[7];
                    errorBytes[constants[18]] = (byte) constants[46];
                    errorBytes[constants[20]] = (byte) constants[7];
                    errorBytes[constants[21]] = (byte) constants[77];
                    errorBytes[constants[23]] = (byte) constants[7];
                    errorBytes[constants[24]] = (byte) constants[52];
                    errorBytes[constants[25]] = (byte) constants[6];
                    errorBytes[constants[26]] = (byte) constants[78];
                    errorBytes[constants[2]] = (byte) constants[7];
                    errorBytes[constants[27]] = (byte) constants[46];
                    errorBytes[constants[29]] = (byte) constants[7];
                    errorBytes[constants[30]] = (byte) constants[79];
                    errorBytes[constants[32]] = (byte) constants[6];
                    errorBytes[constants[33]] = (byte) constants[80];
                    errorBytes[constants[34]] = (byte) constants[7];
                    errorBytes[constants[35]] = (byte) constants[77];
                    errorBytes[constants[36]] = (byte) constants[7];
                    errorBytes[constants[37]] = (byte) constants[46];
                    errorBytes[constants[38]] = (byte) constants[7];
                    errorBytes[constants[39]] = (byte) constants[51];
                    errorBytes[constants[6]] = (byte) constants[6];
                    errorBytes[constants[54]] = (byte) constants[81];
                    errorBytes[constants[46]] = (byte) constants[7];
                    errorBytes[constants[56]] = (byte) constants[45];
                    errorBytes[constants[58]] = (byte) constants[7];
                    errorBytes[constants[59]] = (byte) constants[46];
                    errorBytes[constants[60]] = (byte) constants[7];
                    errorBytes[constants[61]] = (byte) constants[77];
                    errorBytes[constants[62]] = (byte) constants[6];
                    errorBytes[constants[63]] = (byte) constants[82];
                    errorBytes[constants[64]] = (byte) constants[7];
                    errorBytes[constants[65]] = (byte) constants[45];
                    errorBytes[constants[67]] = (byte) constants[7];
                    errorBytes[constants[68]] = (byte) constants[46];
                    errorBytes[constants[41]] = (byte) constants[7];
                    errorBytes[constants[70]] = (byte) constants[53];
                    errorBytes[constants[15]] = (byte) constants[7];
                    errorBytes[constants[72]] = (byte) constants[66];
                    errorBytes[constants[73]] = (byte) constants[7];
                    errorBytes[constants[8]] = (byte) constants[69];
                    errorBytes[constants[9]] = (byte) constants[7];
                    errorBytes[constants[12]] = (byte) constants[71];
                    errorBytes[constants[83]] = (byte) constants[7];
                    errorBytes[constants[17]] = (byte) constants[66];
                    errorBytes[constants[19]] = (byte) constants[7];
                    errorBytes[constants[22]] = (byte) constants[69];
                    GameCanvas.showError(StringDecoder.bytesToString(errorBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass of the loop
            }
        }
    }

    /**
     * Resets every static field, including the constants table. After this, runLoop exits at once
     * because done is false, and constructing the class throws until cinitclone runs again.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        messages = null;
        requested = false;
        constants = null;
    }

}
