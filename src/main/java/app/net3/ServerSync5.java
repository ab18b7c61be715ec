/*
 * Runs a polling loop that, while running is set, waits about three seconds, opens a socket to a
 * fixed host and port, sends the client id when not yet authenticated, and reads a line-based
 * reply. An accepted reply carries a title, a counted block of body lines, a footer, an item list
 * and a name list. These feed LoadScreen.messages, names and the AppMidlet item arrays; then
 * stored records are cleared, views are rebuilt and the loop stops. A rejected reply or any
 * failure shows a warning and the loop tries again. Static state is built by the class initializer
 * and released by clears, and screens are kept in a tag-keyed registry read by find.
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

public final class ServerSync5 {
    /**
     * Registry from a boxed screen tag to its screen; register writes it and find reads it, and
     * both throw NullPointerException after clears sets it to null.
     */
    private static NetworkPoller screensByTag;
    /**
     * Loop condition for runSync, checked before each pass; this class sets it only to false, so a
     * caller must set it to true before runSync or the method returns at once.
     */
    public static boolean running;
    /**
     * Recomputed from the first reply line on every pass; while it is true, later connections skip
     * sending the client id.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries of the server's name list; it is appended to and never emptied
     * here, so an accepted reply whose item list then fails to parse adds the same names again on
     * the next pass.
     */
    public static ServerDataBuffer names;
    /**
     * Stays false until the client id has been written; until then every pass of runSync calls
     * GameCanvas.showServerError first.
     */
    public static boolean sentHello;
    /**
     * Table of index, length and value entries read throughout runSync; it must be filled by
     * initConstants before the loop runs.
     */
    private static int[] constants;

    static {
        // Runs Static.regClass(43) once before the static fields are built; clears does not undo
        // this call.
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Fills the constant table, then replaces the screen registry and the names buffer with new
     * empty ones; calling it again drops any screens registered and names collected so far.
     */
    public static void cinitclone() {
        initConstants();
        screensByTag = new NetworkPoller();
        names = new ServerDataBuffer();
    }

    // Index and byte values used by the encoded strings and the port below.
    private static void initConstants() {
        // Holds 84 entries, indexes 0 to 83, all of which are read below; many serve as array
        // indexes, for example constants[1] = 0 and constants[2] = 1 pick the first and second
        // slot of each byte array.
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
     * Keys the screen by its tag field, so a null screen throws NullPointerException before
     * anything is stored.
     */
    public static void register(GameScreen4 screen) {
        screensByTag.store(new Short(screen.tag), screen);
    }

    /**
     * The cast holds for every entry stored through register, which is the only writer of the
     * registry in this class.
     */
    public static GameScreen4 find(short tag) {
        return (GameScreen4) screensByTag.lookup(new Short(tag));
    }

    /**
     * Each pass either ends the loop after a fully parsed reply or shows a warning and repeats;
     * any exception escaping a pass is swallowed so the loop continues while running stays true.
     */
    public static void runSync() {
        while (running) {
            try {
                // Checked before the sleep, so the very first pass also reports a server error.
                if (!sentHello) {
                    GameCanvas.showServerError();
                }

                // The 3120 ms pause comes before every attempt, including after failures, so
                // retries are at least about 3.1 seconds apart plus connection time.
                Thread.sleep(3120L);
                // The host array has length constants[0] = 30 and is rebuilt on every pass before
                // StringDecryptor.bytesToString turns it into the host name.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[1];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[3];
                String host = StringDecryptor.bytesToString(hostBytes);
                // The port is constants[40], which is 6666.
                int port = constants[40];

                // Try-with-resources closes the socket at the end of every pass, on success and on
                // exception, so each attempt uses a fresh connection.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is constants[2] != 0, which is true because constants[2] = 1, so
                    // println pushes the client id out at once; without it the server and this
                    // readLine could both wait.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(GameScreen2.clientId);
                        // Set to true through constants[2] = 1 right after the id is written,
                        // which stops showServerError on later passes.
                        sentHello = constants[2] != 0;
                    }

                    // readLine returns null at end of stream; trim then throws
                    // NullPointerException, which the catch below turns into the connection
                    // warning.
                    String status = reader.readLine().trim();
                    // The expected status is built from a 2-element array, length constants[4]; a
                    // later non-matching status resets authenticated, so the next pass sends the
                    // id again.
                    byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[3];
                    authenticated = status.equals(StringDecryptor.bytesToString(okBytes));
                    if (authenticated) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException, handled as a
                        // connection failure; a count of zero or below leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int line = constants[1]; line < lineCount; ++line) {
                            String text = reader.readLine();
                            // Stops early when the stream ends before lineCount lines arrive,
                            // keeping the lines read so far.
                            if (text == null) {
                                break;
                            }

                            // Each body line is followed by a separator built from a 2-element
                            // byte array, so a body of two lines holds line, separator, line,
                            // separator.
                            byte[] lineEnd = new byte[constants[4]];
                            lineEnd[constants[1]] = (byte) constants[1];
                            lineEnd[constants[2]] = (byte) constants[16];
                            body.append(text).append(StringDecryptor.bytesToString(lineEnd));
                        }

                        // The footer can be null if the stream ended during the body, and is added
                        // as read.
                        String footer = reader.readLine();
                        // Appends exactly three entries in this order: title, body, footer.
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(body.toString());
                        LoadScreen.messages.addElement(footer);
                        // The item list is read before the name list but parsed after it, so names
                        // are collected even when item parsing fails.
                        String itemList = reader.readLine();
                        String nameList = reader.readLine();
                        byte[] nameSeparator = new byte[constants[4]];
                        nameSeparator[constants[1]] = (byte) constants[1];
                        nameSeparator[constants[2]] = (byte) constants[41];
                        // The name list is split on a separator built from constants[41], and each
                        // part is trimmed before it is stored.
                        String[] nameParts = CommandProcessor.split(nameList, StringDecryptor.bytesToString(nameSeparator));

                        for (int index = constants[1]; index < nameParts.length; ++index) {
                            names.addElement(nameParts[index].trim());
                        }

                        // Clears the current menu before parsing the items, so it stays cleared
                        // even when parsing fails.
                        GameCanvas.currentMenu = null;

                        // Parse errors are caught here so they show their own warning instead of
                        // the connection one; running stays true and the next pass reconnects.
                        try {
                            byte[] itemSeparator = new byte[constants[4]];
                            itemSeparator[constants[1]] = (byte) constants[1];
                            itemSeparator[constants[2]] = (byte) constants[41];
                            String[] items = CommandProcessor.split(itemList, StringDecryptor.bytesToString(itemSeparator));
                            // Five parallel arrays of the item count, where index i in each
                            // describes item i.
                            String[] itemNames = new String[items.length];
                            String[] itemValues = new String[items.length];
                            short[] itemSizes = new short[items.length];
                            byte[] itemKinds = new byte[items.length];
                            int[] itemIndexes = new int[items.length];

                            for (int index = constants[1]; index < items.length; ++index) {
                                String item = items[index].trim();
                                byte[] fieldSeparator = new byte[constants[4]];
                                fieldSeparator[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[2]] = (byte) constants[42];
                                // Each item needs at least four fields: name, value, a size that
                                // fits a short and a kind that fits a byte; three fields throw
                                // ArrayIndexOutOfBoundsException and a size of 40000 throws
                                // NumberFormatException.
                                String[] fields = CommandProcessor.split(item, StringDecryptor.bytesToString(fieldSeparator));
                                itemNames[index] = fields[constants[1]];
                                itemValues[index] = fields[constants[2]];
                                itemSizes[index] = Short.parseShort(fields[constants[4]]);
                                itemKinds[index] = Byte.parseByte(fields[constants[5]]);
                                // Indexes follow reply order, so item i gets index i.
                                itemIndexes[index] = index;
                            }

                            // The arrays are published only after every item has parsed, so one
                            // bad item leaves the previous AppMidlet arrays in place.
                            AppMidlet.names = itemNames;
                            AppMidlet.values = itemValues;
                            AppMidlet.sizes = itemSizes;
                            AppMidlet.kinds = itemKinds;
                            AppMidlet.indexes = itemIndexes;
                            // Items are written, stored records deleted, views rebuilt and menus
                            // refreshed, in that order.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // Set to false through constants[1] = 0, so a fully parsed reply ends
                            // the loop after this pass.
                            running = constants[1] != 0;
                        } catch (Exception parseError) {
                            // The parse-failure warning is built from a byte array of length
                            // constants[6] = 50.
                            byte[] message = new byte[constants[6]];
                            message[constants[1]] = (byte) constants[1];
                            message[constants[2]] = (byte) constants[43];
                            message[constants[4]] = (byte) constants[0];
                            message[constants[5]] = (byte) constants[44];
                            message[constants[7]] = (byte) constants[1];
                            message[constants[8]] = (byte) constants[45];
                            message[constants[10]] = (byte) constants[1];
                            message[constants[11]] = (byte) constants[46];
                            message[constants[13]] = (byte) constants[1];
                            message[constants[14]] = (byte) constants[47];
                            message[constants[16]] = (byte) constants[1];
                            message[constants[17]] = (byte) constants[48];
                            message[constants[19]] = (byte) constants[1];
                            message[constants[20]] = (byte) constants[49];
                            message[constants[22]] = (byte) constants[1];
                            message[constants[23]] = (byte) constants[50];
                            message[constants[24]] = (byte) constants[1];
                            message[constants[25]] = (byte) constants[46];
                            message[constants[26]] = (byte) constants[1];
                            message[constants[27]] = (byte) constants[50];
                            message[constants[29]] = (byte) constants[1];
                            message[constants[30]] = (byte) constants[49];
                            message[constants[32]] = (byte) constants[1];
                            message[constants[33]] = (byte) constants[51];
                            message[constants[34]] = (byte) constants[1];
                            message[constants[35]] = (byte) constants[52];
                            message[constants[36]] = (byte) constants[1];
                            message[constants[37]] = (byte) constants[46];
                            message[constants[38]] = (byte) constants[1];
                            message[constants[39]] = (byte) constants[53];
                            message[constants[0]] = (byte) constants[1];
                            message[constants[54]] = (byte) constants[55];
                            message[constants[46]] = (byte) constants[1];
                            message[constants[56]] = (byte) constants[57];
                            message[constants[58]] = (byte) constants[1];
                            message[constants[59]] = (byte) constants[52];
                            message[constants[60]] = (byte) constants[1];
                            message[constants[61]] = (byte) constants[46];
                            message[constants[62]] = (byte) constants[1];
                            message[constants[63]] = (byte) constants[53];
                            message[constants[64]] = (byte) constants[1];
                            message[constants[65]] = (byte) constants[66];
                            message[constants[67]] = (byte) constants[1];
                            message[constants[68]] = (byte) constants[69];
                            message[constants[41]] = (byte) constants[1];
                            message[constants[70]] = (byte) constants[71];
                            message[constants[12]] = (byte) constants[1];
                            message[constants[72]] = (byte) constants[66];
                            message[constants[73]] = (byte) constants[1];
                            message[constants[3]] = (byte) constants[69];
                            GameCanvas.showWarning(StringDecryptor.bytesToString(message));
                        }
                    } else {
                        // On a rejected status the next reply line is shown as the warning; it may
                        // be null if the server sent nothing more.
                        GameCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Prints the trace, then shows a fixed warning built from a byte array of
                    // length constants[28] = 56.
                    connectionError.printStackTrace();
                    byte[] message = new byte[constants[28]];
                    message[constants[1]] = (byte) constants[1];
                    message[constants[2]] = (byte) constants[74];
                    message[constants[4]] = (byte) constants[1];
                    message[constants[5]] = (byte) constants[52];
                    message[constants[7]] = (byte) constants[1];
                    message[constants[8]] = (byte) constants[75];
                    message[constants[10]] = (byte) constants[1];
                    message[constants[11]] = (byte) constants[51];
                    message[constants[13]] = (byte) constants[1];
                    message[constants[14]] = (byte) constants[76];
                    message[constants[16]] = (byte) constants[1];
                    message[constants[17]] = (byte) constants[46];
                    message[constants[19]] = (byte) constants[1];
                    message[constants[20]] = (byte) constants[77];
                    message[constants[22]] = (byte) constants[1];
                    message[constants[23]] = (byte) constants[52];
                    message[constants[24]] = (byte) constants[0];
                    message[constants[25]] = (byte) constants[78];
                    message[constants[26]] = (byte) constants[1];
                    message[constants[27]] = (byte) constants[46];
                    message[constants[29]] = (byte) constants[1];
                    message[constants[30]] = (byte) constants[79];
                    message[constants[32]] = (byte) constants[0];
                    message[constants[33]] = (byte) constants[80];
                    message[constants[34]] = (byte) constants[1];
                    message[constants[35]] = (byte) constants[77];
                    message[constants[36]] = (byte) constants[1];
                    message[constants[37]] = (byte) constants[46];
                    message[constants[38]] = (byte) constants[1];
                    message[constants[39]] = (byte) constants[51];
                    message[constants[0]] = (byte) constants[0];
                    message[constants[54]] = (byte) constants[81];
                    message[constants[46]] = (byte) constants[1];
                    message[constants[56]] = (byte) constants[45];
                    message[constants[58]] = (byte) constants[1];
                    message[constants[59]] = (byte) constants[46];
                    message[constants[60]] = (byte) constants[1];
                    message[constants[61]] = (byte) constants[77];
                    message[constants[62]] = (byte) constants[0];
                    message[constants[63]] = (byte) constants[82];
                    message[constants[64]] = (byte) constants[1];
                    message[constants[65]] = (byte) constants[45];
                    message[constants[67]] = (byte) constants[1];
                    message[constants[68]] = (byte) constants[46];
                    message[constants[41]] = (byte) constants[1];
                    message[constants[70]] = (byte) constants[53];
                    message[constants[12]] = (byte) constants[1];
                    message[constants[72]] = (byte) constants[66];
                    message[constants[73]] = (byte) constants[1];
                    message[constants[3]] = (byte) constants[69];
                    message[constants[6]] = (byte) constants[1];
                    message[constants[9]] = (byte) constants[71];
                    message[constants[83]] = (byte) constants[1];
                    message[constants[15]] = (byte) constants[66];
                    message[constants[18]] = (byte) constants[1];
                    message[constants[21]] = (byte) constants[69];
                    GameCanvas.showWarning(StringDecryptor.bytesToString(message));
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    /**
     * Drops the registry, names and constant table and resets every flag, so register and find
     * then throw NullPointerException and runSync stops at its next check; cinitclone rebuilds the
     * tables.
     */
    public static void clears() {
        screensByTag = null;
        running = false;
        authenticated = false;
        names = null;
        sentHello = false;
        constants = null;
    }
}
