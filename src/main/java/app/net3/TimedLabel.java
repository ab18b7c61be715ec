/*
 * Draws timed on-screen labels onto a ScaledCanvas and, in a static loop, polls a remote server
 * for notices and item definitions. A label shows plain text when mapId is -1, and otherwise an
 * icon fetched through SpriteCache, RecordStoreSync or a PacketSender request. Type 1 labels add a
 * countdown to endTime, and markExpired flags them once it passes. The static fields running,
 * serverOnline, serverOnline2, globalMessages and the constant table are shared by all labels and
 * the poll loop. The static initializer fills the table before any drawing, and clears empties it
 * again.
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
 * One label per timed message; instances carry display data, while the statics drive the server
 * poll loop.
 */
public final class TimedLabel {
    public String text;
    public short typeId;
    private byte type;
    public short mapId;

    public boolean expired;//已过期
    /**
     * Epoch milliseconds; for type 0 it holds the raw time argument instead.
     */
    long endTime;// 结束时间

    /**
     * Keeps pollServer looping; it is cleared after item definitions are applied successfully, or
     * by clears.
     */
    public static boolean running;
    /**
     * True when the first line of the last server reply matched the expected token.
     */
    public static boolean serverOnline;
    /**
     * Filled with the trimmed entries of one list line from each successful server reply; entries
     * are appended and never cleared here.
     */
    public static MessageList globalMessages;

    // set once the client id has been sent to the server
    public static boolean serverOnline2;

    /**
     * time is seconds from now, so time=90 gives endTime = now + 90000.
     */
    public TimedLabel(short typeId, short mapId, long time, String text, byte type) {
        this.endTime = System.currentTimeMillis() + time * 1000L;
        this.text = text;
        this.typeId = typeId;
        this.mapId = mapId;
        this.type = type;
        // Type 0 keeps time as given, with no offset from the current clock.
        if (isZero(this.type)){
            this.endTime=time;
        }
    }


    static  {

        Static.regClass(138);
        // The table must be filled before draw, formatTime or pollServer run, since every constant
        // they use comes from it.
        cinitclone();
    }
    public static void cinitclone(){
        initTable();
        //初始游戏需要用的消息
        globalMessages = new MessageList();
    }
    public final void draw(ScaledCanvas surface, int x, int y) {
        // mapId equal to table[0] (-1) selects the text-only layout; any other mapId draws an icon
        // keyed by typeId.
        if (isEqual(mapId, table[0])){
            // Any type other than 1 draws static text: fontG one pixel right and down as a shadow,
            // then fontI on top.
            if (isNotEqual(type, table[1])) {
                BitmapFont.fontG.drawString(surface, this.text, x + table[1], y + table[1], table[1]);
                BitmapFont.fontI.drawString(surface, this.text, x, y, table[1]);
            }
            else{
                // Whole seconds left, truncated toward zero, so an endTime 2500 ms ahead gives 2.
                final int p = (int)((this.endTime - System.currentTimeMillis()) / 1000L);
                // At zero or below nothing is drawn, so this label vanishes once time runs out,
                // even before markExpired runs.
                if (isPositive(p)){
                    // Text, a fixed separator string, then the formatted time; the shadow is at
                    // x-5,y+1 and the face at x-4,y.
                    BitmapFont.fontG.drawString(surface, String.valueOf(this.text) + StringDecoder.bytesToString(new byte[]{(byte) table[3], (byte) table[4], (byte) table[3], (byte) table[7], (byte) table[3], (byte) table[4]}) + formatTime(p), x - table[9], y + table[1], table[1]);
                    BitmapFont.fontI.drawString(surface, String.valueOf(this.text) + StringDecoder.bytesToString(new byte[]{(byte) table[3], (byte) table[4], (byte) table[3], (byte) table[7], (byte) table[3], (byte) table[4]}) + formatTime(p), x - table[8], y, table[1]);
                }
            }
        }
        else{
            RemoteLoader holder;
            // The cache key is the decimal string of typeId, so all labels with the same typeId
            // share one holder.
            if ((holder = (RemoteLoader) SpriteCache.entries.get(String.valueOf(this.typeId))) == null) {
                holder = new RemoteLoader();
                // The holder is cached before loading, so later frames take the throttled retry
                // path rather than creating a new holder when the stored record yields no image.
                SpriteCache.entries.put(String.valueOf(this.typeId), holder);
                holder.icon = KeyNormalizer.toImage(RecordStoreSync.loadRecord(String.valueOf(this.typeId)));
                // With no stored image, stamp the request time, ask the server for this typeId and
                // skip drawing this frame.
                if (isNull(holder.icon)){
                    holder.lastAccess = System.currentTimeMillis();
                    PacketSender.getInstance().sendIntE(this.typeId);
                    return;
                }
            }
            else if (isNull(holder.icon) && isPositive(compareDelta(System.currentTimeMillis() - holder.lastAccess, 60000L))) {
                holder.lastAccess = System.currentTimeMillis();
                PacketSender.getInstance().sendIntE(this.typeId);
            }
            if (isNotNull(holder) && isNotNull(holder.icon)) {
                // Type 0 draws the icon at x - len - 2*getWidth, then text right of it; with both
                // widths 16 and len 40, the icon is at x-72 and the text at x-56.
                if (isZero(type)) {
                    final int len = BitmapFont.fontG.stringWidth(String.valueOf(this.text) + StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[7], (byte) table[3], (byte) table[4]}));
                    // The vertical offset is a quarter of the image height; the anchor is
                    // table[3], which is 0.
                    surface.drawImage(holder.icon, x - len - (holder.icon.getWidth() << table[1]), y + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                    BitmapFont.fontG.drawString(surface, this.text, x - len - (holder.icon.getWidth() << table[1]) + table[1] + ScaledCanvas.getImageWidth(holder.icon), y + table[1] + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                    BitmapFont.fontI.drawString(surface, this.text, x - len - (holder.icon.getWidth() << table[1]) + ScaledCanvas.getImageWidth(holder.icon), y + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                }
                else {
                    // Type 1 draws the icon plus the countdown; unlike the text-only branch, p is
                    // not checked, so zero or negative values reach formatTime.
                    if (isEqual(type, table[1])) {
                        final int p = (int)((this.endTime - System.currentTimeMillis()) / 1000L);
                        // Width is measured on the time plus a short suffix, not on the longer
                        // prefix that is actually drawn.
                        final int len = BitmapFont.fontG.stringWidth(String.valueOf(formatTime(p)) + StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[7]}));
                        surface.drawImage(holder.icon, x - len - (holder.icon.getWidth() << table[1]), y + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                        BitmapFont.fontG.drawString(surface, StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[7], (byte) table[3], (byte) table[4]}) + formatTime(p), x - len - (holder.icon.getWidth() << table[1]) + table[1] + ScaledCanvas.getImageWidth(holder.icon), y + table[1] + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                        BitmapFont.fontI.drawString(surface, StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[7], (byte) table[3], (byte) table[4]}) + formatTime(p), x - len - (holder.icon.getWidth() << table[1]) + ScaledCanvas.getImageWidth(holder.icon), y + ScaledCanvas.getImageHeight(holder.icon) / table[8], table[3]);
                    }
                }
            }
        }
    }
    /**
     * Sets expired only for type 1 labels once now >= endTime; nothing here resets it to false.
     */
    public final void markExpired() {
        if (isEqual(type, table[1])) {
            if (isNonNegative(compareElapsed(System.currentTimeMillis() - this.endTime, 0L))) {
                this.expired = (table[1] != 0);
            }
        }
    }
    /**
     * Splits seconds by 60 (table[10]) and returns only the two largest units: 3725 gives "1",
     * separator, "2"; 125 gives "2", separator, "5"; 42 gives "42".
     */
    private static String formatTime(final int timeInSeconds) {
        final int s = timeInSeconds % table[10];
        final int m = timeInSeconds / table[10] % table[10];
        final int h = timeInSeconds / table[10] / table[10];
        if (isPositive(h)){
            return String.valueOf(h) + StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[7]}) + m;
        }
        if (isPositive(m)) {
            return String.valueOf(m) + StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[7]}) + s;
        }
        // Negative input leaves h and m at 0 through truncation, so -5 returns a fixed prefix
        // followed by "-5".
        return isNegative(s) ? (StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[11], (byte) table[3], (byte) table[7]}) + s) : String.valueOf(s);
    }

    /**
     * Blocks the calling thread, making one connection attempt about every 3120 ms until running
     * becomes false.
     */
    public static void pollServer() {
        try {
            while (!isZero(running ? 1 : 0)) {
                try {
                    // The server error keeps showing before each attempt until a client id has
                    // been sent.
                    if (isZero(serverOnline2 ? 1 : 0)) {
                        GameCanvas.showServerError();
                    }
                    // The wait comes before the connection, so even the first attempt is delayed.
                    Thread.sleep(3120L);
                    // Host and port both come from table entries.
                    final String hostname = StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[13], (byte) table[3], (byte) table[14], (byte) table[3], (byte) table[15], (byte) table[3], (byte) table[17], (byte) table[3], (byte) table[20], (byte) table[3], (byte) table[23], (byte) table[3], (byte) table[26], (byte) table[3], (byte) table[17], (byte) table[3], (byte) table[26], (byte) table[3], (byte) table[33], (byte) table[3], (byte) table[36], (byte) table[3], (byte) table[17], (byte) table[3], (byte) table[14], (byte) table[3], (byte) table[15], (byte) table[3], (byte) table[13]});
                    final int port = table[45];
                    try {
                        // t holds the main failure so that a failure while closing the socket can
                        // be attached to it rather than replace it.
                        Throwable t = null;
                        Object o = null;
                        try {
                            final Socket s = SocketFactory.open(hostname, port);
                            try {
                                final OutputStream o2 = s.getOutputStream();
                                // Autoflush is on, so println sends the client id at once.
                                final PrintWriter writer = new PrintWriter(new OutputStreamWriter(o2, StandardCharsets.UTF_8), table[1] != 0);
                                final InputStream i = s.getInputStream();
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(i, StandardCharsets.UTF_8));
                                // The client id is sent only while serverOnline is false: on the
                                // first pass and after any rejected reply.
                                if (isZero(serverOnline ? 1 : 0)) {
                                    writer.println(GameScreen2.clientId);
                                    serverOnline2 = (table[1] != 0);
                                }
                                // If the server closes early, readLine returns null and trim
                                // throws, which the outer catch treats as a failed attempt.
                                serverOnline = reader.readLine().trim().equals(StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[13]}));
                                if (isNonZero(serverOnline ? 1 : 0)) {
                                    // Accepted reply layout: title, a line count, that many lines,
                                    // a body, then two separator-delimited lists.
                                    final String title = reader.readLine();
                                    final int lines = Integer.parseInt(reader.readLine());
                                    final StringBuffer buffer = new StringBuffer();
                                    int n = table[3];
                                    // A count of zero or less leaves the buffer empty; each line
                                    // read gets a separator appended.
                                    while (!isAtLeast(n, lines)) {
                                        buffer.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[21] }));
                                        ++n;
                                    }
                                    final String body = reader.readLine();
                                    // Three notice entries are added on every accepted reply,
                                    // without clearing earlier ones.
                                    NoticeBoard.messages.addElement(title);
                                    NoticeBoard.messages.addElement(buffer.toString());
                                    NoticeBoard.messages.addElement(body);
                                    final String vers = reader.readLine();
                                    final String sections = reader.readLine();
                                    // Entries of the second list line go to globalMessages.
                                    final String[] versA = CommandProcessor.split(sections, StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[46] }));
                                    for (int j = table[3]; !isAtLeast(j, versA.length); ++j) {
                                        globalMessages.addElement(versA[j].trim());
                                    }
                                    GameCanvas.currentMenu = null;
                                    try {
                                        // Each entry of the first list line needs at least four
                                        // fields: name, value, a short and a byte; fewer or
                                        // non-numeric fields throw and lead to the warning below.
                                        final String[] secA = CommandProcessor.split(vers, StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[46] }));
                                        // The arrays are replaced before parsing, so a failure
                                        // partway leaves them only partly filled.
                                        AppMidlet.names = new String[secA.length];
                                        AppMidlet.values = new String[secA.length];
                                        AppMidlet.sizes = new short[secA.length];
                                        AppMidlet.kinds = new byte[secA.length];
                                        AppMidlet.indexes = new int[secA.length];
                                        for (int k = table[3]; !isAtLeast(k, secA.length); ++k) {
                                            final String[] kv = CommandProcessor.split(secA[k].trim(), StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[7] }));
                                            AppMidlet.names[k] = kv[table[3]];
                                            AppMidlet.values[k] = kv[table[1]];
                                            AppMidlet.sizes[k] = Short.parseShort(kv[table[5]]);
                                            AppMidlet.kinds[k] = Byte.parseByte(kv[table[6]]);
                                            AppMidlet.indexes[k] = k;
                                        }
                                        // Only after every entry parses: persist the items, wipe
                                        // the record store, then rebuild views and menus.
                                        AppMidlet.writeItems();
                                        RecordStoreSync.deleteAllRecords();
                                        GameCanvas.initViews();
                                        GameCanvas.menus.refresh();
                                        // Stops the loop after this pass, so a successful apply
                                        // happens once; a parse failure leaves running set and
                                        // polling continues.
                                        TimedLabel.running = (table[3] != 0);
                                    }
                                    catch (Exception e4) {
                                        GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[47], (byte) table[12], (byte) table[48], (byte) table[3], (byte) table[49], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[50], (byte) table[3], (byte) table[51], (byte) table[3], (byte) table[52], (byte) table[3], (byte) table[53], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[53], (byte) table[3], (byte) table[52], (byte) table[3], (byte) table[54], (byte) table[3], (byte) table[55], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[56], (byte) table[3], (byte) table[58], (byte) table[3], (byte) table[60], (byte) table[3], (byte) table[55], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[56], (byte) table[3], (byte) table[69], (byte) table[3], (byte) table[72], (byte) table[3], (byte) table[74], (byte) table[3], (byte) table[69], (byte) table[3], (byte) table[72]}));
                                    }
                                }
                                else {
                                    // A reply that was not accepted carries a message on its next
                                    // line; serverOnline stays false, so the next pass resends the
                                    // client id.
                                    GameCanvas.showWarning(reader.readLine());
                                }
                            }
                            catch (Throwable t4) {
                                // Remember the main failure before the finally block closes the
                                // socket.
                                t = t4;
                                throw t;
                            }
                            finally {
                                if (isNotNull(s)) {
                                    s.close();
                                }
                            }
                        }
                        catch (Throwable t5) {
                            // A close failure becomes the main one if nothing failed before;
                            // otherwise it is added as suppressed.
                            if (isNull(t)) {
                                t = t5;
                            }
                            else if (isNotSame(t, t5)) {
                                t.addSuppressed(t5);
                            }
                            throw t;
                        }
                    }
                    catch (Exception e) {
                        // Any Exception from connecting, reading or parsing is printed, a fixed
                        // warning is shown, and the loop tries again.
                        e.printStackTrace();
                        GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{ (byte) table[3], (byte) table[76], (byte) table[3], (byte) table[55], (byte) table[3], (byte) table[77], (byte) table[3], (byte) table[54], (byte) table[3], (byte) table[78], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[79], (byte) table[3], (byte) table[55], (byte) table[12], (byte) table[80], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[81], (byte) table[12], (byte) table[82], (byte) table[3], (byte) table[79], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[54], (byte) table[12], (byte) table[83], (byte) table[3], (byte) table[49], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[79], (byte) table[12], (byte) table[84], (byte) table[3], (byte) table[49], (byte) table[3], (byte) table[4], (byte) table[3], (byte) table[56], (byte) table[3], (byte) table[69], (byte) table[3], (byte) table[72], (byte) table[3], (byte) table[74], (byte) table[3], (byte) table[69], (byte) table[3], (byte) table[72]}));
                    }
                }
                catch (Exception ex) {}
            }
        }
        catch (Throwable throwable) {
            // Errors escaping the loop are rethrown unchanged, without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Shared constants, written by initTable and dropped by clears; slots 1 and 3 serve as 1 and 0
     * throughout.
     */
    private static int[] table;

    /**
     * Sets all 86 slots in one pass; each read of the table assumes this ran after the last
     * clears.
     */
    private static void initTable() {
        (table = new int[86])[0] = -1;
        table[1] = 1;
        table[2] = 6;
        table[3] = 0;
        table[4] = 32;
        table[5] = 2;
        table[6] = 3;
        table[7] = 58;
        table[8] = 4;
        table[9] = 5;
        table[10] = 60;
        table[11] = 48;
        table[12] = 30;
        table[13] = 49;
        table[14] = 50;
        table[15] = 51;
        table[16] = 7;
        table[17] = 46;
        table[18] = 8;
        table[19] = 9;
        table[20] = 53;
        table[21] = 10;
        table[22] = 11;
        table[23] = 54;
        table[24] = 12;
        table[25] = 13;
        table[26] = 55;
        table[27] = 14;
        table[28] = 15;
        table[29] = 16;
        table[30] = 17;
        table[31] = 18;
        table[32] = 19;
        table[33] = 56;
        table[34] = 20;
        table[35] = 21;
        table[36] = 57;
        table[37] = 22;
        table[38] = 23;
        table[39] = 24;
        table[40] = 25;
        table[41] = 26;
        table[42] = 27;
        table[43] = 28;
        table[44] = 29;
        table[45] = 6666;
        table[46] = 44;
        table[47] = 76;
        table[48] = -41;
        table[49] = 105;
        table[50] = 108;
        table[51] = 111;
        table[52] = 97;
        table[53] = 100;
        table[54] = 110;
        table[55] = 104;
        table[56] = 115;
        table[57] = 31;
        table[58] = -31;
        table[59] = 33;
        table[60] = 99;
        table[61] = 34;
        table[62] = 35;
        table[63] = 36;
        table[64] = 37;
        table[65] = 38;
        table[66] = 39;
        table[67] = 40;
        table[68] = 41;
        table[69] = 101;
        table[70] = 42;
        table[71] = 43;
        table[72] = 114;
        table[73] = 45;
        table[74] = 118;
        table[75] = 47;
        table[76] = 75;
        table[77] = -(4 ^ 8);
        table[78] = 103;
        table[79] = 116;
        table[80] = -61;
        table[81] = 107;
        table[82] = -65;
        table[83] = -47;
        table[84] = -37;
        table[85] = 52;
    }
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isNull(final Object o) {
        return o == null;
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

    private static boolean isNegative(final int n) {
        return n < 0;
    }
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    /**
     * Three-way compare of two longs, giving -1, 0 or 1; used to test the 60000 ms retry gap.
     */
    private static int compareDelta(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    /**
     * Same three-way compare, used to test whether endTime has passed.
     */
    private static int compareElapsed(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    /**
     * The unchecked cast lets a checked Throwable be thrown from a method without a throws clause;
     * the declared return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }


    /**
     * Resets all shared state; running=false stops a poll loop at its next check, and with table
     * null, draw, formatTime and pollServer throw until cinitclone runs again.
     */
    public static void clears(){
        running = false;
        serverOnline= false;
        globalMessages =null;
        serverOnline2 = false;
        table = null;
    }
}
