/*
 * Runs a retrying socket session that fetches a client's setup data from a server and installs it
 * into the app's shared static state. connectLoop repeats while retrying is true, and each pass
 * does four things: it waits, opens a connection, sends the client id until the server has
 * accepted one, then reads a status line. On an accepted status it reads, in fixed order, a title,
 * a counted block of body lines, a footer, an item line and a list line. List entries go into
 * store, and items are parsed into parallel AppMidlet arrays before the views are rebuilt. The
 * decoded texts and indexes all come from the constants table, so initConstants must run before
 * connectLoop, which the static initializer ensures through cinitclone.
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

public final class SessionClient4 {
    public byte code;
    public String label;
    public int number;
    public int offset;
    public int count;
    public String[] parts;
    public GameScreen4[] screens;
    /**
     * Keeps connectLoop running while true; only a fully successful pass sets it to false, and
     * connectLoop itself never sets it to true.
     */
    public static boolean retrying;
    /**
     * True once the server's status line matched the expected text; while it stays true, later
     * connections skip resending the client id.
     */
    public static boolean verified;
    /**
     * Receives each trimmed list entry from the server; cinitclone replaces it with a new store
     * and clears sets it to null.
     */
    public static SessionStore store;
    /**
     * Becomes true once the client id has been written on a connection, which stops the server
     * error screen shown at the top of each loop pass.
     */
    public static boolean idSent;
    // Lookup table for the byte and index values used below.
    private static int[] constants;

    static {
        Static.regClass(115);
        // Runs at class load, so the constants table and store exist before any call to
        // connectLoop.
        cinitclone();
    }

    /**
     * Fills the table first and then creates a new store; calling it again discards any entries
     * the previous store held.
     */
    public static void cinitclone() {
        initConstants();
        store = new SessionStore();
    }

    /**
     * Blocks the calling thread until a pass succeeds or retrying is cleared elsewhere; every
     * failure is reported as a warning and then retried after the next delay.
     */
    public static void connectLoop() {
        while (retrying) {
            try {
                // Shows the server error on every pass until some connection has written the
                // client id, including the very first pass.
                if (!idSent) {
                    GameCanvas.showServerError();
                }
                // Delays every pass, the first one included, by 3120 ms, which spaces out
                // reconnect attempts.
                Thread.sleep(3120L);
                String host = StringDecoder.decodeText(new byte[] {
                        (byte) constants[1], (byte) constants[3],
                        (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[18],
                        (byte) constants[1], (byte) constants[21],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[21],
                        (byte) constants[1], (byte) constants[28],
                        (byte) constants[1], (byte) constants[31],
                        (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[3]
                });
                // Reads the port from the table, so constants[40] gives port 6666.
                int port = constants[40];
                try {
                    try (Socket socket = SocketOpener.open(host, port)) {
                        OutputStream output = socket.getOutputStream();
                        // constants[2] is 1, so auto-flush is on and println sends the id at once;
                        // without it the following readLine would wait for a reply to data still
                        // held in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!verified) {
                            writer.println(GameScreen2.clientId);
                            // Sets idSent to true, since constants[2] != 0 evaluates to true.
                            idSent = constants[2] != 0;
                        }
                        // If the server closes the stream first, readLine returns null and trim
                        // throws, which lands in the connectError handler below.
                        String status = reader.readLine().trim();
                        // Compares the status with a decoded two-byte text; any other status takes
                        // the else branch, which shows the server's next line.
                        verified = status.equals(StringDecoder.decodeText(new byte[] {(byte) constants[1], (byte) constants[3]}));
                        if (verified) {
                            String title = reader.readLine();
                            // The server states how many body lines follow; a non-numeric value
                            // throws NumberFormatException to the connectError handler, and zero
                            // or a negative count leaves the body empty.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            int index;
                            // constants[1] is 0, so with lineCount 3 the loop reads three lines
                            // and appends a decoded separator after each one.
                            for (index = constants[1]; index < lineCount; index++) {
                                String line = reader.readLine();
                                body.append(line).append(StringDecoder.decodeText(new byte[] {(byte) constants[1], (byte) constants[16]}));
                            }
                            String footer = reader.readLine();
                            // Appends three messages in order: title, joined body, footer. Any
                            // later failure on this pass leaves them in the list.
                            LoadScreen.messages.addElement(title);
                            LoadScreen.messages.addElement(body.toString());
                            LoadScreen.messages.addElement(footer);
                            String itemData = reader.readLine();
                            String listData = reader.readLine();
                            // The list line is split on a decoded separator. Its entries are
                            // stored before the items are parsed, so a failure in the item parse
                            // still leaves them in store.
                            String[] listEntries = CommandProcessor.split(listData, StringDecoder.decodeText(new byte[] {(byte) constants[1], (byte) constants[41]}));
                            for (index = constants[1]; index < listEntries.length; index++) {
                                String entry = listEntries[index].trim();
                                store.addElement(entry);
                            }
                            // Clears the current menu before the new item data replaces the
                            // AppMidlet arrays.
                            GameCanvas.menu = null;
                            try {
                                String[] items = CommandProcessor.split(itemData, StringDecoder.decodeText(new byte[] {(byte) constants[1], (byte) constants[41]}));
                                // The five arrays are parallel, so position i in each describes
                                // the same item; they are replaced before parsing, so a parse
                                // error can leave them only partly filled.
                                AppMidlet.names = new String[items.length];
                                AppMidlet.values = new String[items.length];
                                AppMidlet.sizes = new short[items.length];
                                AppMidlet.kinds = new byte[items.length];
                                AppMidlet.indexes = new int[items.length];
                                for (index = constants[1]; index < items.length; ++index) {
                                    String item = items[index].trim();
                                    // Each item is split into fields on a second decoded
                                    // separator; an item with fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException and lands in parseError.
                                    String[] fields = CommandProcessor.split(
                                            item,
                                            StringDecoder.decodeText(new byte[] {
                                                    (byte) constants[1],
                                                    (byte) constants[42]
                                            })
                                    );
                                    // Uses table indexes 1, 2, 4 and 5, which hold 0, 1, 2 and 3,
                                    // so fields 0 to 3 fill name, value, size and kind in that
                                    // order.
                                    AppMidlet.names[index] = fields[constants[1]];
                                    AppMidlet.values[index] = fields[constants[2]];
                                    // The size must fit a short and the kind a byte; "70000" for a
                                    // size throws NumberFormatException, which lands in
                                    // parseError.
                                    AppMidlet.sizes[index] = Short.parseShort(fields[constants[4]]);
                                    AppMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                    // Records each item's own position, so the initial indexes run
                                    // 0, 1, 2 and so on.
                                    AppMidlet.indexes[index] = index;
                                }

                                // These four calls run only after every item has parsed; any
                                // exception above skips them all and leaves retrying true.
                                AppMidlet.writeItems();
                                RecordStoreSync.deleteAllRecords();
                                GameCanvas.initViews();
                                GameCanvas.menus.refresh();
                                // constants[1] is 0, so this sets retrying to false and the while
                                // loop stops after this pass; it is the only place the loop ends
                                // by itself.
                                retrying = constants[1] != 0;
                            } catch (Exception parseError) {
                                // On a parse failure a decoded warning is shown and retrying stays
                                // true, so the next pass reconnects. verified is already true by
                                // then, so the id is not resent.
                                String warning = StringDecoder.decodeText(
                                        new byte[] {
                                                (byte) constants[1],
                                                (byte) constants[43],
                                                (byte) constants[0],
                                                (byte) constants[44],
                                                (byte) constants[1],
                                                (byte) constants[45],
                                                (byte) constants[1],
                                                (byte) constants[46],
                                                (byte) constants[1],
                                                (byte) constants[47],
                                                (byte) constants[1],
                                                (byte) constants[48],
                                                (byte) constants[1],
                                                (byte) constants[49],
                                                (byte) constants[1],
                                                (byte) constants[50],
                                                (byte) constants[1],
                                                (byte) constants[46],
                                                (byte) constants[1],
                                                (byte) constants[50],
                                                (byte) constants[1],
                                                (byte) constants[49],
                                                (byte) constants[1],
                                                (byte) constants[51],
                                                (byte) constants[1],
                                                (byte) constants[52],
                                                (byte) constants[1],
                                                (byte) constants[46],
                                                (byte) constants[1],
                                                (byte) constants[53],
                                                (byte) constants[1],
                                                (byte) constants[55],
                                                (byte) constants[1],
                                                (byte) constants[57],
                                                (byte) constants[1],
                                                (byte) constants[52],
                                                (byte) constants[1],
                                                (byte) constants[46],
                                                (byte) constants[1],
                                                (byte) constants[53],
                                                (byte) constants[1],
                                                (byte) constants[66],
                                                (byte) constants[1],
                                                (byte) constants[69],
                                                (byte) constants[1],
                                                (byte) constants[71],
                                                (byte) constants[1],
                                                (byte) constants[66],
                                                (byte) constants[1],
                                                (byte) constants[69]
                                        }
                                );
                                GameCanvas.showWarning(warning);
                            }
                        } else {
                            // Rejected status: the line after it is shown as the warning. verified
                            // stays false, so the next pass sends the id again.
                            GameCanvas.showWarning(reader.readLine());
                        }
                    }
                } catch (Exception connectError) {
                    // Catches failures to connect, to read, or in the header fields, such as a
                    // null line or a bad count. It prints the trace and then shows a decoded
                    // warning, and the loop retries.
                    connectError.printStackTrace();
                    String warning = StringDecoder.decodeText(
                            new byte[] {
                                    (byte) constants[1],
                                    (byte) constants[74],
                                    (byte) constants[1],
                                    (byte) constants[52],
                                    (byte) constants[1],
                                    (byte) constants[75],
                                    (byte) constants[1],
                                    (byte) constants[51],
                                    (byte) constants[1],
                                    (byte) constants[76],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[77],
                                    (byte) constants[1],
                                    (byte) constants[52],
                                    (byte) constants[0],
                                    (byte) constants[78],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[79],
                                    (byte) constants[0],
                                    (byte) constants[80],
                                    (byte) constants[1],
                                    (byte) constants[77],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[51],
                                    (byte) constants[0],
                                    (byte) constants[81],
                                    (byte) constants[1],
                                    (byte) constants[45],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[77],
                                    (byte) constants[0],
                                    (byte) constants[82],
                                    (byte) constants[1],
                                    (byte) constants[45],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[53],
                                    (byte) constants[1],
                                    (byte) constants[66],
                                    (byte) constants[1],
                                    (byte) constants[69],
                                    (byte) constants[1],
                                    (byte) constants[71],
                                    (byte) constants[1],
                                    (byte) constants[66],
                                    (byte) constants[1],
                                    (byte) constants[69]
                            }
                    );
                    GameCanvas.showWarning(warning);
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Builds the 84-entry table that connectLoop reads for decoded text bytes, flags, indexes and
     * the port. Entries 1 and 2 (0 and 1) act as false and true, and they also serve as loop
     * starts and field indexes.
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
     * Resets every static field. Because constants and store become null, cinitclone must run
     * again before connectLoop is used with retrying set to true, since each pass reads both.
     */
    public static void clears() {
        retrying = false;
        verified = false;
        store = null;
        idSent = false;
        constants = null;
    }
}
