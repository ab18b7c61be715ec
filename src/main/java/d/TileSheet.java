/*
 * Cuts a vertical strip image into rows of equal height and draws one row at a time onto a
 * ScaledCanvas. Separately, it runs a blocking loop that downloads a text item table from a
 * server. The constructor works out the top offset of each row once, and drawRow uses that offset
 * as the source y of the region it draws. While connected is true, syncWithServer opens a new
 * socket every 3120 ms and sends the client id until the server accepts it. It then reads a fixed
 * sequence of lines into LoadScreen.messages, TileSheet.messages and the AppMidlet item arrays.
 * Every method reads the static constants table, which cinitclone fills at class load and clears
 * sets back to null.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class TileSheet {
    private int tileWidth;
    private int tileHeight;
    private int rowCount;
    private Image image;
    /**
     * rowOffsets[i] is the source y of row i, that is i * tileHeight, computed once so drawRow
     * only does a lookup.
     */
    private int[] rowOffsets;
    private int imageHeight;
    /**
     * syncWithServer keeps looping while this is true and clears it only after an item table has
     * been parsed and stored; if it is false on entry the method returns at once.
     */
    public static boolean connected;
    /**
     * Set from the server's first reply line on every pass; while it stays true, later passes no
     * longer send the client id.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed parts of the server's message line, appended after any entries already
     * there.
     */
    public static SessionStore messages;
    /**
     * While false, every pass of syncWithServer shows the server error before sleeping; it becomes
     * true once the client id has been written.
     */
    public static boolean sendPending;
    /**
     * Integer table read by every method for indexes, flags, the port and the byte arrays decoded
     * into strings; it is null after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(63);
        // Both constants and messages must exist before the constructor or syncWithServer runs, so
        // they are built here at class load.
        cinitclone();
    }

    public TileSheet(final Image image, final int tileWidth, final int tileHeight) {
        this.image = image;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.imageHeight = image.getHeight();
        // Integer division drops any partial row: an image 100 pixels high with tileHeight 32
        // gives 3 rows at offsets 0, 32 and 64, and the bottom 4 pixels are never drawn. A
        // tileHeight of 0 throws ArithmeticException here.
        this.rowCount = this.imageHeight / tileHeight;
        this.rowOffsets = new int[this.rowCount];
        // constants[0] evaluates to 0, because x & ~x is always 0, so the loop fills every index
        // from 0 to rowCount - 1.
        for (int i = constants[0]; !isAtLeast(i, this.rowCount); ++i) {
            this.rowOffsets[i] = i * tileHeight;
        }
    }

    public final void drawRow(final int row, final int x, final int y, final int transform, final int anchor, final ScaledCanvas scaledCanvas) {
        // A row outside 0..rowCount-1 draws nothing instead of throwing, so callers may pass
        // unchecked row numbers.
        if (isNonNegative(row) && isBelow(row, this.rowCount)) {
            // The source x is constants[0], which is 0, so only the leftmost tileWidth pixels of
            // each row are used; the sheet is read as a single column.
            scaledCanvas.drawRegion(this.image, constants[0], this.rowOffsets[row], this.tileWidth, this.tileHeight, transform, x, y, anchor);
        }
    }

    // Polls the server until the item table has been received and stored.
    public static void syncWithServer() {
        // Each pass opens a new socket and runs one full exchange. A failed pass leaves connected
        // true, so the loop tries again after the next sleep.
        while (!isZero(TileSheet.connected ? 1 : 0)) {
            try {
                if (isZero(TileSheet.sendPending ? 1 : 0)) {
                    GameCanvas.showServerError();
                }
                // Runs before the socket is opened, so even the first attempt waits 3120 ms. If
                // the sleep is interrupted, the outer handler skips to the next pass.
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[3]});
                final int port = constants[40];
                try {
                    // The block below closes the socket on both paths. If closing fails after an
                    // earlier failure, the close error is attached to that failure as a suppressed
                    // exception.
                    final Socket socket = SocketFactory.openSocket(host, port);
                    Throwable t = null;
                    try {
                        final OutputStream outputStream = socket.getOutputStream();
                        // constants[2] is 1, so the flag is true and println flushes at once; the
                        // client id therefore leaves before readLine blocks waiting for the reply.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (isZero(TileSheet.authorized ? 1 : 0)) {
                            printWriter.println(GameScreen2.clientId);
                            TileSheet.sendPending = constants[2] != 0;
                        }
                        // If the server closes the stream, readLine returns null and trim throws
                        // NullPointerException, which the handler at the end of the pass reports
                        // as a warning.
                        final String reply = bufferedReader.readLine().trim();
                        final String expectedReply = StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[3]});
                        // The first reply line must equal the decoded two-byte string exactly,
                        // after trimming; any other text counts as rejection and is followed by
                        // one warning line.
                        TileSheet.authorized = reply.equals(expectedReply);
                        if (isNonZero(TileSheet.authorized ? 1 : 0)) {
                            final String header = bufferedReader.readLine();
                            // The server sends a header line, then a line count, then that many
                            // body lines, then a footer. A count that is not numeric throws
                            // NumberFormatException and ends the pass.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                                // Each body line is followed by a decoded separator string, so the
                                // joined body keeps one separator per line, including after the
                                // last.
                                sb.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[16]}));
                            }
                            final String footer = bufferedReader.readLine();
                            // The header, body and footer are appended in that order before the
                            // item table is parsed, so a later parse failure does not remove them.
                            LoadScreen.messages.addElement(header);
                            LoadScreen.messages.addElement(sb.toString());
                            LoadScreen.messages.addElement(footer);
                            final String itemsLine = bufferedReader.readLine();
                            final String messagesLine = bufferedReader.readLine();
                            // The message line is split on a separator decoded from constants[41];
                            // the item line below uses the same separator.
                            final String[] messageParts = CommandProcessor.split(messagesLine, StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));
                            for (int j = constants[0]; !isAtLeast(j, messageParts.length); ++j) {
                                TileSheet.messages.addElement(messageParts[j].trim());
                            }
                            GameCanvas.currentMenu = null;
                            try {
                                final String[] itemEntries = CommandProcessor.split(itemsLine, StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));
                                // The five AppMidlet arrays are parallel and sized to the entry
                                // count. They are replaced before any entry is parsed, so a parse
                                // failure leaves them partly filled.
                                AppMidlet.names = new String[itemEntries.length];
                                AppMidlet.values = new String[itemEntries.length];
                                AppMidlet.sizes = new short[itemEntries.length];
                                AppMidlet.kinds = new byte[itemEntries.length];
                                AppMidlet.indexes = new int[itemEntries.length];
                                for (int k = constants[0]; !isAtLeast(k, itemEntries.length); ++k) {
                                    final String entry = itemEntries[k].trim();
                                    // Each entry is split on a second separator, and its fields 0
                                    // to 3 give the name, value, size and kind. An entry with
                                    // fewer than four fields, or a non-numeric size or kind,
                                    // throws into the handler below.
                                    final String[] fields = CommandProcessor.split(entry, StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[42]}));
                                    AppMidlet.names[k] = fields[constants[0]];
                                    AppMidlet.values[k] = fields[constants[2]];
                                    AppMidlet.sizes[k] = Short.parseShort(fields[constants[4]]);
                                    AppMidlet.kinds[k] = Byte.parseByte(fields[constants[5]]);
                                    // indexes starts as the identity mapping, so entry k refers to
                                    // itself.
                                    AppMidlet.indexes[k] = k;
                                }
                                // Persists the new items, deletes all records through
                                // RecordStoreSync, then rebuilds the views and refreshes the menus
                                // from the new arrays; the views and menus are rebuilt only after
                                // the records are deleted.
                                AppMidlet.writeItems();
                                RecordStoreSync.deleteAllRecords();
                                GameCanvas.initViews();
                                GameCanvas.menus.refresh();
                                // constants[0] is 0, so this sets connected to false, and the
                                // continue ends the loop without reaching the generic error
                                // handler.
                                TileSheet.connected = (constants[0] != 0);
                                continue;
                            }
                            catch (Exception parseError) {
                                // A malformed item table shows a fixed warning and leaves
                                // connected true, so the next pass requests the table again.
                                GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                            }
                        }
                        else {
                            // On rejection, the server's next line is shown as the warning text.
                            GameCanvas.showWarning(bufferedReader.readLine());
                        }
                    }
                    catch (Throwable t9) {
                        // Records the failure so the finally block knows whether a close error
                        // must be suppressed rather than thrown.
                        t = t9;
                        throw t9;
                    }
                    finally {
                        if (socket != null) {
                            if (t != null) {
                                try {
                                    socket.close();
                                }
                                catch (Throwable t10) {
                                    t.addSuppressed(t10);
                                }
                            }
                            else {
                                socket.close();
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    // Socket, read and parse failures from this pass end here: the trace is
                    // printed, a fixed warning is shown and the loop carries on.
                    ex.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                }
            }
            catch (Exception ignored) {
                // Also catches InterruptedException from the sleep and failures from
                // showServerError, so nothing escapes the loop except an Error.
                continue;
            }
        }
    }

    /**
     * Every entry is a constant integer expression built from XORs, shifts and string lengths (" "
     * counts 1, "   " counts 3). The rest of the class reads the results only through their
     * indexes, so changing an expression changes every use of that index.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x66 ^ 0x6f) & ~(0x66 ^ 0x6f);
        constants[1] = (0x33 ^ 0xa ^ (0x2c ^ 0x37) << " ".length()) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0xad ^ 0x9c;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ("   ".length() << (0x96 ^ 0x93) ^ (0x5e ^ 0x27)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 32 + 48 - 69 + 122 ^ " ".length() << (0x78 ^ 0x7f);
        constants[9] = 0xac ^ 0x9f;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x7f ^ 0x78;
        constants[12] = (0xeb ^ 0xa8 ^ (0xd2 ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa3 ^ 0xaa;
        constants[15] = 0x41 ^ 0x16 ^ (0x57 ^ 0x66) << " ".length();
        constants[16] = (67 + 60 - 98 + 116 ^ (0x32 ^ 0x17) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xa3 ^ 0xa8;
        constants[18] = (0x78 ^ 0x63) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xb7 ^ 0x96 ^ (0xa4 ^ 0xaf) << (" ".length() << " ".length());
        constants[21] = 0x4a ^ 0x7d;
        constants[22] = (0x68 ^ 0xd ^ (0x10 ^ 0x21) << " ".length()) << " ".length();
        constants[23] = " ".length() << ("   ".length() << " ".length()) ^ (0x55 ^ 0x1a);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x51 ^ 0x40;
        constants[26] = (0x38 ^ 0x73 ^ (0x83 ^ 0xa2) << " ".length()) << " ".length();
        constants[27] = 0x71 ^ 0x62;
        constants[28] = (0xa8 ^ 0xaf) << "   ".length();
        constants[29] = (0xf5 ^ 0x88 ^ (0x56 ^ 0x59) << "   ".length()) << (" ".length() << " ".length());
        constants[30] = 1 ^ 0x14;
        constants[31] = 96 + 15 - 76 + 104 ^ (0x61 ^ 0x38) << " ".length();
        constants[32] = (0x1e ^ 0x43 ^ (0xb5 ^ 0x9e) << " ".length()) << " ".length();
        constants[33] = (0x24 ^ 0x1b) << " ".length() ^ (0xf ^ 0x66);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x2e ^ 0x2b) << (" ".length() << (" ".length() << " ".length())) ^ (0xf9 ^ 0xb0);
        constants[36] = ((0x51 ^ 2) << " ".length() ^ 147 + 47 - 126 + 103) << " ".length();
        constants[37] = (0x79 ^ 0x72) << (" ".length() << (" ".length() << " ".length())) ^ 109 + 28 - -26 + 8;
        constants[38] = ((0x3d ^ 0x32) << " ".length() ^ (0x87 ^ 0x9e)) << (" ".length() << " ".length());
        constants[39] = 0x99 ^ 0xb8 ^ (0x3f ^ 0x30) << (" ".length() << " ".length());
        constants[40] = 83 + 2745 - 2471 + 2976 << " ".length();
        constants[41] = ((0x85 ^ 0x8c) << "   ".length() ^ (0x1a ^ 0x59)) << (" ".length() << " ".length());
        constants[42] = (0x62 ^ 0x7f) << " ".length();
        constants[43] = (0x67 ^ 0x74) << (" ".length() << " ".length());
        constants[44] = -(0xb1 ^ 0x98);
        constants[45] = (0x15 ^ 0x24) << " ".length() ^ (0x21 ^ 0x2a);
        constants[46] = " ".length() << (0x81 ^ 0x84);
        constants[47] = ((2 ^ 0x5d) << " ".length() ^ 14 + 92 - 45 + 104) << (" ".length() << " ".length());
        constants[48] = 0x78 ^ 0x17;
        constants[49] = 0x2a ^ 0x4b;
        constants[50] = (0x73 ^ 0x6a) << (" ".length() << " ".length());
        constants[51] = (92 + 69 - 58 + 46 ^ (0x67 ^ 0x36) << " ".length()) << " ".length();
        constants[52] = (0x22 ^ 0x2f) << "   ".length();
        constants[53] = 0x1b ^ 0x68;
        constants[54] = (9 ^ 0x16) << " ".length() & ~((0xb8 ^ 0xa7) << " ".length()) ^ (0x92 ^ 0x8d);
        constants[55] = -(0x7d ^ 0x62);
        constants[56] = 0xa3 ^ 0x82;
        constants[57] = 0x2b ^ 0x6a ^ (0xd5 ^ 0xc4) << " ".length();
        constants[58] = ((0xc ^ 0x5f) << " ".length() ^ 87 + 26 - 112 + 182) << " ".length();
        constants[59] = (0x8b ^ 0x9e) << " ".length() ^ (0x14 ^ 0x1d);
        constants[60] = (0x10 ^ 0x19) << (" ".length() << " ".length());
        constants[61] = 0x3c ^ 0x19;
        constants[62] = ((0x7e ^ 0x5b) << (" ".length() << " ".length()) ^ 72 + 34 - -5 + 24) << " ".length();
        constants[63] = 138 + 66 - 48 + 3 ^ (0xba ^ 0xad) << "   ".length();
        constants[64] = (0x35 ^ 0x30) << "   ".length();
        constants[65] = 0x19 ^ 0x30;
        constants[66] = 0x18 ^ 0x7d;
        constants[67] = (0x65 ^ 0x70) << " ".length();
        constants[68] = 0xa8 ^ 0x83;
        constants[69] = (84 + 102 - 185 + 164 ^ (0x3a ^ 0x1d) << (" ".length() << " ".length())) << " ".length();
        constants[70] = 0xd ^ 0x20;
        constants[71] = (0xca ^ 0xb9 ^ (0x4d ^ 0x44) << "   ".length()) << " ".length();
        constants[72] = 0x79 ^ 0x56;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xe2 ^ 0xa9;
        constants[75] = -(0xb9 ^ 0x88 ^ (0x30 ^ 0xd));
        constants[76] = 162 + 112 - 216 + 137 ^ (0x7b ^ 0x52) << (" ".length() << " ".length());
        constants[77] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
        constants[78] = -(0x36 ^ 0xb);
        constants[79] = 0x56 ^ 0x3d;
        constants[80] = -(0x6c ^ 0x2d);
        constants[81] = -(0xa1 ^ 0xc6 ^ (0x55 ^ 0x5c) << "   ".length());
        constants[82] = -(0x84 ^ 0xa1);
        constants[83] = (42 + 184 - 34 + 9 ^ (0xa6 ^ 0x97) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
    }

    /**
     * These predicates wrap single comparisons. Loops and guards in this class read their
     * conditions through them, so isAtLeast(i, n) means i >= n, and its negation keeps a loop
     * going while i < n.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isBelow(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    /**
     * Sets every static back to its default and sets constants to null. After this, the
     * constructor, drawRow and syncWithServer throw NullPointerException until cinitclone is
     * called again.
     */
    public static void clears() {
        TileSheet.connected = false;
        TileSheet.authorized = false;
        TileSheet.messages = null;
        TileSheet.sendPending = false;
        TileSheet.constants = null;
    }

    /**
     * Sets up constants before messages. It is called from the static block and can be called
     * again after clears, which replaces messages with a new empty SessionStore.
     */
    public static void cinitclone() {
        initConstants();
        TileSheet.messages = new SessionStore();
    }
}
