/*
 * Runs two networking loops over shared static state: an instance loop that drains a connection
 * manager's pending packet queue and writes each packet, and a static loop that repeatedly
 * connects to a server, sends the client id and reads back messages, entries and an item table.
 * Both loops read indexes, bytes and the port from a static integer table that the class
 * initialiser fills before any method can run. The instance loop runs while the manager reports a
 * connection. The static loop repeats while `ready` is true. A successful sync fills `AppMidlet`'s
 * parallel arrays and refreshes the canvas, and `clears` resets all static state.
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
 * Each instance is bound to one manager and gives it a fresh pending queue at construction, which
 * its `run` loop then drains on whatever thread runs it.
 */
public final class NetworkWorker
implements Runnable {
    /**
     * Read on every pass of `run` for its `connected` and `encrypted` flags and its pending queue.
     */
    final ConnectionManager manager;
    /**
     * Controls `connectAndSync`: its loop keeps running only while this is true, and each
     * successful item load reassigns it.
     */
    public static boolean ready;
    /**
     * True once the server's first reply matches the expected string, and from then on the client
     * id is no longer sent.
     */
    public static boolean authenticated;
    /**
     * Receives trimmed entries from every successful sync; entries are appended, so values from
     * earlier passes stay in the store.
     */
    public static SessionStore entries;
    /**
     * Set after the client id is sent; while it is false, each pass of `connectAndSync` shows the
     * server error first.
     */
    public static boolean greeted;
    /**
     * Indexes, byte values and the port are all read from this table, so it must be built before
     * any other method runs.
     */
    private static int[] constants;

    static {
        // Registers the class with `Static` before the table and store are built.
        Static.regClass(136);
        // Builds the table before the store, so the table exists before any later code can reach
        // it.
        NetworkWorker.cinitclone();
    }

    /**
     * Rebuilds the constant table and replaces `entries` with an empty store, which restores the
     * state that `clears` removes.
     */
    public static void cinitclone() {
        NetworkWorker.initConstants();
        NetworkWorker.entries = new SessionStore();
    }

    /**
     * The manager's pending queue is replaced here, so packets queued on an earlier store before
     * this worker existed are not sent by it.
     */
    public NetworkWorker(ConnectionManager manager) {
        this.manager = manager;
        ConnectionManager.setPending(this.manager, new SessionStore());
    }

    @Override
    public final void run() {
        // The loop ends only after the manager's `connected` flag is false at the top of a pass,
        // so a pass already in progress finishes its drain and pause first.
        while (!NetworkWorker.isZero(this.manager.connected ? 1 : 0)) {
            try {
                // While `encrypted` is false, queued packets stay in place and the loop only
                // pauses, so they are sent once the flag turns true.
                if (NetworkWorker.isNonZero(this.manager.encrypted ? 1 : 0)) {
                    // send every queued packet
                    while (!NetworkWorker.isNonPositive(ConnectionManager.getPending(this.manager).size())) {
                        // The same slot is read and then removed before the write, so each packet
                        // is taken off the queue exactly once. The inner loop repeats until the
                        // size reaches zero.
                        Packet packet = (Packet)ConnectionManager.getPending(this.manager).elementAt(constants[0]);
                        ConnectionManager.getPending(this.manager).removeElementAt(constants[0]);
                        ConnectionManager.writePacketInternal(this.manager, packet);
                    }
                }
                try {
                    // The one-millisecond pause keeps the loop from spinning at full speed when
                    // there is nothing to send.
                    Thread.sleep(1L);
                }
                catch (InterruptedException interruptedException) {
                    // an interrupted pause does not end the loop
                }
            }
            catch (Exception exception) {
                // Any failure while writing is printed, and the loop goes on as long as the
                // manager stays connected.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Makes one connection attempt per pass, about every 3.1 seconds, for as long as `ready` is
     * true. The server is expected to send a status line first. After a matching status it sends a
     * header line, a line count, that many body lines, a trailer line, an item list line and an
     * entry list line, in that order.
     */
    public static void connectAndSync() {
        while (!NetworkWorker.isZero(ready ? 1 : 0)) {
            try {
                if (NetworkWorker.isZero(NetworkWorker.greeted ? 1 : 0)) {
                    // Runs only while the client id has not yet been sent, which includes the
                    // first pass.
                    GameCanvas.showServerError();
                }
                // The pause comes before the connection, so even the first attempt waits 3120 ms.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[]{(byte)constants[0], (byte)constants[3], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[15], (byte)constants[0], (byte)constants[18], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[31], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[3]};
                // The host name is decoded from the byte table just above and rebuilt on every
                // pass.
                String host = StringDecoder.bytesToString(hostBytes);
                int port = constants[40];
                // Try-with-resources closes the socket at the end of each pass, whether the pass
                // succeeds or fails.
                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true because entry 2 is 1, so the writer flushes on
                    // each `println` and the client id reaches the server before the reply is
                    // read.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (NetworkWorker.isZero(authenticated ? 1 : 0)) {
                        // The id is sent only until a reply authenticates, so later reconnects
                        // skip it and go straight to reading.
                        printWriter.println(GameScreen2.clientId);
                        NetworkWorker.greeted = constants[2] != 0;
                    }
                    // If the server closes the stream, `readLine` returns null and `trim` throws.
                    // The catch below then shows the connection warning.
                    String reply = bufferedReader.readLine().trim();
                    byte[] expectedReplyBytes = new byte[]{(byte)constants[0], (byte)constants[3]};
                    // Any reply other than the decoded expected string leaves `authenticated`
                    // false, so the id is sent again on the next pass.
                    authenticated = reply.equals(StringDecoder.bytesToString(expectedReplyBytes));
                    if (NetworkWorker.isNonZero(authenticated ? 1 : 0)) {
                        String headerLine = bufferedReader.readLine();
                        // A non-numeric count throws here and falls to the outer warning. A zero
                        // or negative count skips the body loop and leaves the body empty.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int line = constants[0];
                        while (!NetworkWorker.isAtOrPast(line, lineCount)) {
                            // Each body line is followed by the decoded suffix, so three lines
                            // "a", "b", "c" become a+s, b+s, c+s joined into one string.
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] lineSuffixBytes = new byte[]{(byte)constants[0], (byte)constants[16]};
                            stringBuffer.append(StringDecoder.bytesToString(lineSuffixBytes));
                            ++line;
                        }
                        String trailerLine = bufferedReader.readLine();
                        // The three messages are added in order: header, joined body, trailer.
                        LoadScreen.messages.addElement(headerLine);
                        LoadScreen.messages.addElement(stringBuffer.toString());
                        LoadScreen.messages.addElement(trailerLine);
                        String itemList = bufferedReader.readLine();
                        String entryList = bufferedReader.readLine();
                        byte[] separatorBytes = new byte[]{(byte)constants[0], (byte)constants[41]};
                        // The entry line is split on a decoded separator, and each part is trimmed
                        // before it is stored.
                        String[] entryParts = CommandProcessor.split(entryList, StringDecoder.bytesToString(separatorBytes));
                        int index = constants[0];
                        while (!NetworkWorker.isAtOrPast(index, entryParts.length)) {
                            entries.addElement(entryParts[index].trim());
                            ++index;
                        }
                        // The current menu is cleared before the items are parsed, so it stays
                        // cleared even if parsing fails.
                        GameCanvas.currentMenu = null;
                        try {
                            byte[] itemSeparatorBytes = new byte[]{(byte)constants[0], (byte)constants[41]};
                            String[] items = CommandProcessor.split(itemList, StringDecoder.bytesToString(itemSeparatorBytes));
                            // These five arrays are parallel: slot i of each holds a value from
                            // the i-th item of the list.
                            AppMidlet.names = new String[items.length];
                            AppMidlet.values = new String[items.length];
                            AppMidlet.sizes = new short[items.length];
                            AppMidlet.kinds = new byte[items.length];
                            AppMidlet.indexes = new int[items.length];
                            int itemIndex = constants[0];
                            while (!NetworkWorker.isAtOrPast(itemIndex, items.length)) {
                                String item = items[itemIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[]{(byte)constants[0], (byte)constants[42]};
                                // Each item is split into fields. Fields at positions 1, 2 and 3
                                // become value, size and kind. For example, if those fields are
                                // "x", "40" and "7", the value is "x", the size is 40 and the kind
                                // is 7.
                                String[] fields = CommandProcessor.split(item, StringDecoder.bytesToString(fieldSeparatorBytes));
                                AppMidlet.names[itemIndex] = fields[constants[0]];
                                AppMidlet.values[itemIndex] = fields[constants[2]];
                                // Too few fields, or a size or kind that is not a number or is out
                                // of range for short or byte, throws and jumps to the warning
                                // below. The arrays are then left partly filled.
                                AppMidlet.sizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                AppMidlet.kinds[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                // Each index starts out equal to the item's position in the list.
                                AppMidlet.indexes[itemIndex] = itemIndex;
                                ++itemIndex;
                            }
                            // The items are written out before the record store is emptied and the
                            // views and menus are rebuilt from the new arrays.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // This assignment is the only place in the loop that changes `ready`,
                            // so whether `connectAndSync` runs again depends on it.
                            ready = constants[0] != 0;
                        }
                        catch (Exception exception) {
                            byte[] messageBytes = new byte[]{(byte)constants[0], (byte)constants[43], (byte)constants[1], (byte)constants[44], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]};
                            // Shown when the item list fails to parse. The messages and entries
                            // added earlier in this pass stay in place.
                            GameCanvas.showWarning(StringDecoder.bytesToString(messageBytes));
                        }
                    } else {
                        // When the status line does not match, the server's next line is shown as
                        // the warning text.
                        String message = bufferedReader.readLine();
                        GameCanvas.showWarning(message);
                    }
                }
                catch (Exception exception) {
                    // Covers connect, I/O and header parse failures. The stack trace is printed
                    // and a fixed decoded warning is shown before the next pass.
                    exception.printStackTrace();
                    byte[] errorBytes = new byte[]{(byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[75], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[52], (byte)constants[1], (byte)constants[78], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[79], (byte)constants[1], (byte)constants[80], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[51], (byte)constants[1], (byte)constants[81], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[1], (byte)constants[82], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]};
                    GameCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
                }
            }
            catch (Exception exception) {
                // the next pass of the loop tries again
            }
        }
    }

    /**
     * Fills the 84-entry table once per call of `cinitclone`. Each entry is a constant integer
     * expression, and callers read the entries by position.
     */
    private static void initConstants() {
        NetworkWorker.constants = new int[84];
        NetworkWorker.constants[0] = ((0xAD ^ 0x8C) << 1 ^ 0x70 ^ 0x3F) << 2 & ((0x8F ^ 0xC0 ^ (0xE7 ^ 0xC6) << 1) << 2 ^ 0xFFFFFFFF);
        NetworkWorker.constants[1] = (0x31 ^ 0x4C ^ (0x49 ^ 0x70) << 1) << 1;
        NetworkWorker.constants[2] = 1;
        NetworkWorker.constants[3] = 0xE ^ 0x3F;
        NetworkWorker.constants[4] = 1 << 1;
        NetworkWorker.constants[5] = 3;
        NetworkWorker.constants[6] = (0xF5 ^ 0xA2 ^ (0x72 ^ 0x55) << 1) << 1;
        NetworkWorker.constants[7] = 1 << 2;
        NetworkWorker.constants[8] = 0x4C ^ 0x49;
        NetworkWorker.constants[9] = (0x1A ^ 0x1D) << 3 ^ 0x22 ^ 0x29;
        NetworkWorker.constants[10] = 3 << 1;
        NetworkWorker.constants[11] = 0xC2 ^ 0xC5;
        NetworkWorker.constants[12] = (0x31 ^ 6 ^ 1 << 5) << 1;
        NetworkWorker.constants[13] = 1 << 3;
        NetworkWorker.constants[14] = 0x74 ^ 0x7D;
        NetworkWorker.constants[15] = 0x2A ^ 0x1F;
        NetworkWorker.constants[16] = (9 ^ 0xC) << 1;
        NetworkWorker.constants[17] = 8 ^ 0x6D ^ (0x69 ^ 0x5E) << 1;
        NetworkWorker.constants[18] = (0x73 ^ 0x68) << 1;
        NetworkWorker.constants[19] = 3 << 2;
        NetworkWorker.constants[20] = 3 << 5 ^ (0x6D ^ 0);
        NetworkWorker.constants[21] = 7 ^ 0x30;
        NetworkWorker.constants[22] = (0xA2 ^ 0xA5) << 1;
        NetworkWorker.constants[23] = (0xAC ^ 0xA3) << 3 ^ 2 ^ 0x75;
        NetworkWorker.constants[24] = 1 << 4;
        NetworkWorker.constants[25] = 188 + 154 - 259 + 128 ^ (0x64 ^ 5) << 1;
        NetworkWorker.constants[26] = (0xB8 ^ 0xB1) << 1;
        NetworkWorker.constants[27] = 124 + 127 - 99 + 11 ^ (0xB ^ 0) << 4;
        NetworkWorker.constants[28] = (0xC ^ 0xB) << 3;
        NetworkWorker.constants[29] = (9 ^ 0xC) << 2;
        NetworkWorker.constants[30] = 120 + 36 - 16 + 75 ^ (0x73 ^ 0x12) << 1;
        NetworkWorker.constants[31] = 0x49 ^ 0x70;
        NetworkWorker.constants[32] = (26 + 104 - 43 + 50 ^ (0x7A ^ 0x3B) << 1) << 1;
        NetworkWorker.constants[33] = 0x63 ^ 0x74;
        NetworkWorker.constants[34] = 3 << 3;
        NetworkWorker.constants[35] = 0x10 ^ 9;
        NetworkWorker.constants[36] = (45 + 103 - 34 + 53 ^ (0x97 ^ 0xC2) << 1) << 1;
        NetworkWorker.constants[37] = 0x36 ^ 0x2D;
        NetworkWorker.constants[38] = ((0xFF ^ 0xA4) << 1 ^ 112 + 27 - 3 + 41) << 2;
        NetworkWorker.constants[39] = 0x7F ^ 0x62;
        NetworkWorker.constants[40] = (0x32 ^ 0x5D) + (806 + 283 - 218 + 72) - (505 + 595 - 965 + 582) + (484 + 187 - 608 + 686 << 2) << 1;
        NetworkWorker.constants[41] = ((0x9E ^ 0x99) << 1 ^ 0x15 ^ 0x10) << 2;
        NetworkWorker.constants[42] = (0x9B ^ 0x86) << 1;
        NetworkWorker.constants[43] = (0x8F ^ 0x9C) << 2;
        NetworkWorker.constants[44] = -(0x7B ^ 0x52);
        NetworkWorker.constants[45] = 0xDE ^ 0x93 ^ (0x95 ^ 0x9C) << 2;
        NetworkWorker.constants[46] = 1 << ((0xB3 ^ 0x88) << 1 ^ 0x77 ^ 4);
        NetworkWorker.constants[47] = (0x19 ^ 2) << 2;
        NetworkWorker.constants[48] = 0xA7 ^ 0x86 ^ (0x43 ^ 0x64) << 1;
        NetworkWorker.constants[49] = (0x9E ^ 0x8B) << 2 ^ (0xF6 ^ 0xC3);
        NetworkWorker.constants[50] = (0x37 ^ 0x5C ^ (0x33 ^ 0xA) << 1) << 2;
        NetworkWorker.constants[51] = (0x45 ^ 0x72) << 1;
        NetworkWorker.constants[52] = (0x1D ^ 0x10) << 3;
        NetworkWorker.constants[53] = 0xB6 ^ 0xC5;
        NetworkWorker.constants[54] = 0xA9 ^ 0xB6;
        NetworkWorker.constants[55] = -(0xB4 ^ 0xAB);
        NetworkWorker.constants[56] = 0x57 ^ 0x34 ^ (0x80 ^ 0xA1) << 1;
        NetworkWorker.constants[57] = 44 + 206 - 34 + 7 ^ (0x5A ^ 0x75) << 2;
        NetworkWorker.constants[58] = (0x99 ^ 0x88) << 1;
        NetworkWorker.constants[59] = 87 + 49 - 35 + 54 ^ (0xBE ^ 0xA9) << 3;
        NetworkWorker.constants[60] = (0x87 ^ 0x8E) << 2;
        NetworkWorker.constants[61] = 0x3C ^ 0x19;
        NetworkWorker.constants[62] = (0x8A ^ 0x87 ^ (0x7B ^ 0x74) << 1) << 1;
        NetworkWorker.constants[63] = 0xBD ^ 0x9A;
        NetworkWorker.constants[64] = (0x9C ^ 0x99) << 3;
        NetworkWorker.constants[65] = 0xEB ^ 0xC2;
        NetworkWorker.constants[66] = 0x7D ^ 0x18;
        NetworkWorker.constants[67] = ((0x3D ^ 0x2A) << 3 ^ 154 + 58 - 80 + 41) << 1;
        NetworkWorker.constants[68] = (0x85 ^ 0x8C) << 3 ^ 2 ^ 0x61;
        NetworkWorker.constants[69] = ((0x9B ^ 0x8A) << 1 ^ 0x2F ^ 0x34) << 1;
        NetworkWorker.constants[70] = 0xAC ^ 0x81;
        NetworkWorker.constants[71] = (0x99 ^ 0xA2) << 1;
        NetworkWorker.constants[72] = (0x47 ^ 0x4C) << 1 ^ 0xA ^ 0x33;
        NetworkWorker.constants[73] = 3 << 4;
        NetworkWorker.constants[74] = 5 ^ 0x58 ^ (0xA4 ^ 0xAF) << 1;
        NetworkWorker.constants[75] = -((0x57 ^ 0x7A) << 2 ^ (0x36 ^ 0x21) << 3);
        NetworkWorker.constants[76] = 0x14 ^ 0x73;
        NetworkWorker.constants[77] = ((0x71 ^ 0x34) << 1 ^ 88 + 87 - 91 + 67) << 2;
        NetworkWorker.constants[78] = -(0x83 ^ 0xBE);
        NetworkWorker.constants[79] = 0x22 ^ 0x11 ^ (0x18 ^ 0x13) << 3;
        NetworkWorker.constants[80] = -(163 + 48 - 143 + 133 ^ (0xB7 ^ 0xA6) << 3);
        NetworkWorker.constants[81] = -(0x22 ^ 0xD);
        NetworkWorker.constants[82] = -(0x46 ^ 0x63);
        NetworkWorker.constants[83] = (0x1F ^ 0x12) << 2;
    }

    /**
     * Returns whether `value` has reached `limit`. Every counting loop here runs while this is
     * false, so it stops at `limit`.
     */
    private static boolean isAtOrPast(int value, int limit) {
        if (value >= limit) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any value other than zero. Callers pass booleans converted to 1 or 0.
     */
    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for zero. For example, `run` passes `connected ? 1 : 0` and keeps looping
     * while this returns false.
     */
    private static boolean isZero(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for zero or negative values, which ends the packet-draining loop once the queue
     * is empty.
     */
    private static boolean isNonPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Resets all flags and drops both the entry store and the constant table. Until `cinitclone`
     * runs again, any method that reads the table or adds entries fails with a
     * NullPointerException.
     */
    public static void clears() {
        NetworkWorker.ready = false;
        NetworkWorker.authenticated = false;
        NetworkWorker.entries = null;
        NetworkWorker.greeted = false;
        NetworkWorker.constants = null;
    }
}
