/*
 * Keeps a timed progress box for one on-screen item, and runs a static background poll that
 * fetches an item catalogue from a server socket. drawProgress and isActive share the startTime
 * and duration window: the box shrinks while the window is open, and isActive reports the same
 * condition. pollServer loops while finished is true. It waits, connects, sends the client id
 * once, and reads a status line. On success it reads text blocks and item lists, fills the
 * SnakeMidlet item arrays and clears finished to stop. The static items buffer comes from
 * cinitclone and is set to null by clears.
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

public final class ServerLink4 {
    /**
     * Source of retryCount, which picks the frame that drawProgress draws behind the box.
     */
    public ConnectionWorker4 frame;
    /**
     * Length of the progress window in milliseconds, counted from startTime.
     */
    public int duration;
    public long startTime;
    public int width;
    public int height;
    public PollClient[] slots;
    public int count;
    public int offset;
    /**
     * Makes the box blink while the window is open, and is reset to false by drawProgress once the
     * window has elapsed.
     */
    public boolean visible = false;
    public int x;
    public int y;
    public short bonus;
    /**
     * Keeps pollServer looping while true; a successful catalogue load sets it false.
     */
    public static boolean finished;
    /**
     * True once the server's first reply line matched the expected status; while false, each
     * connection resends the client id.
     */
    public static boolean connected;
    /**
     * Receives every trimmed entry from the server's item line; nothing here clears it between
     * polls.
     */
    public static ServerDataBuffer items;
    /**
     * Set once the client id has been written; while false, each poll pass first shows the fixed
     * error.
     */
    public static boolean requested;
    private static int[] constants;

    static {
        // Runs once when the class loads, so items exists before any poll.
        Static.regClass(158);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and a fresh items buffer; must run again after clears before
     * pollServer can append items.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerDataBuffer();
    }

    /**
     * Draws the frame, then, while the window is open, a box 18 pixels wide whose top edge moves
     * down as time passes.
     */
    public final void drawProgress(int i0, int i1, ScaledGraphics graphics) {
        SpriteCache.drawFrame(graphics, this.frame.retryCount, i0, i1, 0, Anchor.frameAnchor);
        long elapsed = System.currentTimeMillis() - this.startTime;
        // The division below is reached only here, so a zero duration with non-negative elapsed
        // time never divides.
        if (elapsed < this.duration) {
            graphics.setColor(3355443);
            // While visible, the colour alternates: ticks whose remainder mod 6 is 3, 4 or 5 use
            // the second colour.
            if (this.visible && GameView.tick % 6 > 2) {
                graphics.setColor(4473924);
            }
            // The multiply is done in long before dividing. Example: duration 1000, elapsed 500
            // gives 9, so the rect starts at i1 and is 9 pixels tall; the bottom edge stays at
            // i1+9.
            int i2 = (int) (elapsed * 18L / this.duration);
            graphics.fillRect(i0 - 9, i1 - 9 + i2, 18, 18 - i2);
        } else {
            // Stops blinking once time is up, so a later restart of the window begins steady
            // unless visible is set again.
            this.visible = false;
        }
    }

    /**
     * Same test as drawProgress, so this is true exactly when the shrinking box is being drawn.
     */
    public final boolean isActive() {
        if (System.currentTimeMillis() - this.startTime < this.duration) {
            return true;
        }
        return false;
    }

    /**
     * The AutoJoiner focus flag overrides this instance's own width.
     */
    public final int getWidth() {
        return AutoJoiner.hasFocus ? AutoJoiner.scaleY : this.width;
    }

    /**
     * The AutoJoiner dirty flag overrides this instance's own height.
     */
    public final int getHeight() {
        return AutoJoiner.dirty ? AutoJoiner.lastHour : this.height;
    }

    /**
     * Blocking loop, meant for a background thread; each pass opens one fresh connection, which
     * try-with-resources closes on every exit path, including continue.
     */
    public static void pollServer() {
        while (finished) {
            try {
                if (!requested) {
                    GameView.showFixedError();
                }
                // Waits 3120 ms before each attempt, so failed or rejected passes retry at that
                // pace.
                Thread.sleep(3120L);

                byte[] hostBytes = new byte[30];
                hostBytes[0] = (byte) 0; hostBytes[1] = (byte) 49; hostBytes[2] = (byte) 0; hostBytes[3] = (byte) 50; hostBytes[4] = (byte) 0; hostBytes[5] = (byte) 51; hostBytes[6] = (byte) 0; hostBytes[7] = (byte) 46; hostBytes[8] = (byte) 0; hostBytes[9] = (byte) 53;
                hostBytes[10] = (byte) 0; hostBytes[11] = (byte) 54; hostBytes[12] = (byte) 0; hostBytes[13] = (byte) 55; hostBytes[14] = (byte) 0; hostBytes[15] = (byte) 46; hostBytes[16] = (byte) 0; hostBytes[17] = (byte) 55; hostBytes[18] = (byte) 0; hostBytes[19] = (byte) 56;
                hostBytes[20] = (byte) 0; hostBytes[21] = (byte) 57; hostBytes[22] = (byte) 0; hostBytes[23] = (byte) 46; hostBytes[24] = (byte) 0; hostBytes[25] = (byte) 50; hostBytes[26] = (byte) 0; hostBytes[27] = (byte) 51; hostBytes[28] = (byte) 0; hostBytes[29] = (byte) 49;
                String host = StringDecryptor.packBytesToString(hostBytes);
                int port = 6666;

                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the client id at once, before the reply is
                    // read.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            true);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (!connected) {
                        writer.println(MainScreen.clientId);
                        requested = true;
                    }

                    // A closed stream makes readLine return null, and trim then throws; the outer
                    // handler catches that and shows the connection notice.
                    String statusLine = reader.readLine().trim();
                    byte[] okBytes = new byte[2];
                    okBytes[0] = (byte) 0; okBytes[1] = (byte) 49;
                    // Any other status line leaves connected false, so the next pass sends the id
                    // again.
                    connected = statusLine.equals(StringDecryptor.packBytesToString(okBytes));

                    if (!connected) {
                        // On rejection the server sends one more line, which is shown as a notice
                        // before the next pass.
                        GameView.showNotice(reader.readLine());
                        continue;
                    }

                    String title = reader.readLine();
                    // The second line gives how many body lines follow; a non-number throws to the
                    // outer handler.
                    int bodyLines = Integer.parseInt(reader.readLine());
                    StringBuffer body = new StringBuffer();
                    // Each body line gets the separator appended, including the last; with a count
                    // of zero the body is empty.
                    for (int i = 0; i < bodyLines; i++) {
                        body.append(reader.readLine());
                        byte[] sepBytes = new byte[2];
                        sepBytes[0] = (byte) 0; sepBytes[1] = (byte) 10;
                        body.append(StringDecryptor.packBytesToString(sepBytes));
                    }

                    String footer = reader.readLine();
                    // Title, body and footer are appended in that order, and readers of
                    // GameScreen3.items depend on it.
                    GameScreen3.items.addElement(title);
                    GameScreen3.items.addElement(body.toString());
                    GameScreen3.items.addElement(footer);
                    // The catalogue rows come before the item line on the wire, so these two reads
                    // must stay in this order.
                    String countLine = reader.readLine();
                    String itemsLine = reader.readLine();
                    byte[] itemSepBytes = new byte[2];
                    itemSepBytes[0] = (byte) 0; itemSepBytes[1] = (byte) 44;
                    String[] itemParts = AutoJoiner.split(itemsLine, StringDecryptor.packBytesToString(itemSepBytes));
                    for (int i = 0; i < itemParts.length; i++) {
                        ServerLink4.items.addElement(itemParts[i].trim());
                    }

                    // Drops the current dialog before parsing, so it is gone even if parsing
                    // fails.
                    GameView.activeDialog = null;

                    try {
                        byte[] rowSepBytes = new byte[2];
                        rowSepBytes[0] = (byte) 0; rowSepBytes[1] = (byte) 44;
                        // Each row holds at least four column fields: name, title, size and flag.
                        String[] rows = AutoJoiner.split(countLine, StringDecryptor.packBytesToString(rowSepBytes));
                        SnakeMidlet.itemNames = new String[rows.length];
                        SnakeMidlet.itemTitles = new String[rows.length];
                        SnakeMidlet.itemSizes = new short[rows.length];
                        SnakeMidlet.itemFlags = new byte[rows.length];
                        SnakeMidlet.itemIds = new int[rows.length];

                        // Example: two rows give arrays of length 2. A row with columns n, t, 12
                        // and 1 stores size 12, flag 1 and id equal to its index.
                        for (int i = 0; i < rows.length; i++) {
                            String rowValue = rows[i].trim();
                            byte[] colSepBytes = new byte[2];
                            colSepBytes[0] = (byte) 0; colSepBytes[1] = (byte) 58;
                            String[] cols = AutoJoiner.split(rowValue, StringDecryptor.packBytesToString(colSepBytes));

                            SnakeMidlet.itemNames[i] = cols[0];
                            SnakeMidlet.itemTitles[i] = cols[1];
                            // A size outside the short range or a flag outside the byte range
                            // throws, as does a row with fewer than four columns; all of these
                            // reach the catch below.
                            SnakeMidlet.itemSizes[i] = Short.parseShort(cols[2]);
                            SnakeMidlet.itemFlags[i] = Byte.parseByte(cols[3]);
                            SnakeMidlet.itemIds[i] = i;
                        }

                        // Runs only after every row parsed: the items are saved, record stores are
                        // cleared, objects are rebuilt and the main menu opens.
                        SnakeMidlet.saveItems();
                        RecordSync.deleteAllStores();
                        GameView.initObjects();
                        GameView.mainMenu.activate();
                        // Ends polling; continue then fails the loop test and the method returns.
                        finished = false;
                        continue;
                    } catch (Exception exception) {
                        byte[] noticeBytes = new byte[50];
                        noticeBytes[0] = (byte) 0; noticeBytes[1] = (byte) 76; noticeBytes[2] = (byte) 30; noticeBytes[3] = (byte) -41; noticeBytes[4] = (byte) 0; noticeBytes[5] = (byte) 105; noticeBytes[6] = (byte) 0; noticeBytes[7] = (byte) 32; noticeBytes[8] = (byte) 0; noticeBytes[9] = (byte) 108; noticeBytes[10] = (byte) 0; noticeBytes[11] = (byte) 111; noticeBytes[12] = (byte) 0; noticeBytes[13] = (byte) 97; noticeBytes[14] = (byte) 0; noticeBytes[15] = (byte) 100; noticeBytes[16] = (byte) 0; noticeBytes[17] = (byte) 32; noticeBytes[18] = (byte) 0; noticeBytes[19] = (byte) 100; noticeBytes[20] = (byte) 0; noticeBytes[21] = (byte) 97; noticeBytes[22] = (byte) 0; noticeBytes[23] = (byte) 110; noticeBytes[24] = (byte) 0;
                        noticeBytes[25] = (byte) 104; noticeBytes[26] = (byte) 0; noticeBytes[27] = (byte) 32; noticeBytes[28] = (byte) 0; noticeBytes[29] = (byte) 115; noticeBytes[30] = (byte) 0; noticeBytes[31] = (byte) -31; noticeBytes[32] = (byte) 0; noticeBytes[33] = (byte) 99; noticeBytes[34] = (byte) 0; noticeBytes[35] = (byte) 104; noticeBytes[36] = (byte) 0; noticeBytes[37] = (byte) 32; noticeBytes[38] = (byte) 0; noticeBytes[39] = (byte) 115; noticeBytes[40] = (byte) 0; noticeBytes[41] = (byte) 101; noticeBytes[42] = (byte) 0; noticeBytes[43] = (byte) 114; noticeBytes[44] = (byte) 0; noticeBytes[45] = (byte) 118; noticeBytes[46] = (byte) 0; noticeBytes[47] = (byte) 101; noticeBytes[48] = (byte) 0; noticeBytes[49] = (byte) 114;
                        GameView.showNotice(StringDecryptor.packBytesToString(noticeBytes));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    byte[] errorBytes = new byte[56];
                    errorBytes[0] = (byte) 0; errorBytes[1] = (byte) 75; errorBytes[2] = (byte) 0; errorBytes[3] = (byte) 104; errorBytes[4] = (byte) 0; errorBytes[5] = (byte) -12; errorBytes[6] = (byte) 0; errorBytes[7] = (byte) 110; errorBytes[8] = (byte) 0; errorBytes[9] = (byte) 103; errorBytes[10] = (byte) 0; errorBytes[11] = (byte) 32; errorBytes[12] = (byte) 0; errorBytes[13] = (byte) 116; errorBytes[14] = (byte) 0; errorBytes[15] = (byte) 104; errorBytes[16] = (byte) 30; errorBytes[17] = (byte) -61; errorBytes[18] = (byte) 0;
                    errorBytes[19] = (byte) 32; errorBytes[20] = (byte) 0; errorBytes[21] = (byte) 107; errorBytes[22] = (byte) 30; errorBytes[23] = (byte) -65; errorBytes[24] = (byte) 0; errorBytes[25] = (byte) 116; errorBytes[26] = (byte) 0; errorBytes[27] = (byte) 32; errorBytes[28] = (byte) 0; errorBytes[29] = (byte) 110; errorBytes[30] = (byte) 30; errorBytes[31] = (byte) -47; errorBytes[32] = (byte) 0; errorBytes[33] = (byte) 105; errorBytes[34] = (byte) 0; errorBytes[35] = (byte) 32; errorBytes[36] = (byte) 0; errorBytes[37] = (byte) 116;
                    errorBytes[38] = (byte) 30; errorBytes[39] = (byte) -37; errorBytes[40] = (byte) 0; errorBytes[41] = (byte) 105; errorBytes[42] = (byte) 0; errorBytes[43] = (byte) 32; errorBytes[44] = (byte) 0; errorBytes[45] = (byte) 115; errorBytes[46] = (byte) 0; errorBytes[47] = (byte) 101; errorBytes[48] = (byte) 0; errorBytes[49] = (byte) 114; errorBytes[50] = (byte) 0; errorBytes[51] = (byte) 118; errorBytes[52] = (byte) 0; errorBytes[53] = (byte) 101; errorBytes[54] = (byte) 0; errorBytes[55] = (byte) 114;
                    GameView.showNotice(StringDecryptor.packBytesToString(errorBytes));
                }
            } catch (Exception exception) {
                continue;
            }
        }
    }

    private static void initConstants() {
        constants = new int[86];
        constants[0] = 0;
        constants[1] = 3355443;
        constants[2] = 6;
        constants[3] = 2;
        constants[4] = 4473924;
        constants[5] = 9;
        constants[6] = 18;
        constants[7] = 1;
        constants[8] = 30;
        constants[9] = 49;
        constants[10] = 3;
        constants[11] = 50;
        constants[12] = 4;
        constants[13] = 5;
        constants[14] = 51;
        constants[15] = 7;
        constants[16] = 46;
        constants[17] = 8;
        constants[18] = 53;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 54;
        constants[22] = 12;
        constants[23] = 13;
        constants[24] = 55;
        constants[25] = 14;
        constants[26] = 15;
        constants[27] = 16;
        constants[28] = 17;
        constants[29] = 19;
        constants[30] = 56;
        constants[31] = 20;
        constants[32] = 21;
        constants[33] = 57;
        constants[34] = 22;
        constants[35] = 23;
        constants[36] = 24;
        constants[37] = 25;
        constants[38] = 26;
        constants[39] = 27;
        constants[40] = 28;
        constants[41] = 29;
        constants[42] = 6666;
        constants[43] = 44;
        constants[44] = 58;
        constants[45] = 76;
        constants[46] = -41;
        constants[47] = 105;
        constants[48] = 32;
        constants[49] = 108;
        constants[50] = 111;
        constants[51] = 97;
        constants[52] = 100;
        constants[53] = 110;
        constants[54] = 104;
        constants[55] = 115;
        constants[56] = 31;
        constants[57] = -31;
        constants[58] = 33;
        constants[59] = 99;
        constants[60] = 34;
        constants[61] = 35;
        constants[62] = 36;
        constants[63] = 37;
        constants[64] = 38;
        constants[65] = 39;
        constants[66] = 40;
        constants[67] = 41;
        constants[68] = 101;
        constants[69] = 42;
        constants[70] = 43;
        constants[71] = 114;
        constants[72] = 45;
        constants[73] = 118;
        constants[74] = 47;
        constants[75] = 48;
        constants[76] = 75;
        constants[77] = -12;
        constants[78] = 103;
        constants[79] = 116;
        constants[80] = -61;
        constants[81] = 107;
        constants[82] = -65;
        constants[83] = -47;
        constants[84] = -37;
        constants[85] = 52;
    }

    /**
     * Sets all static state back to its defaults and drops items and the constant table;
     * cinitclone must run before pollServer is used again.
     */
    public static void clears() {
        finished = false;
        connected = false;
        items = null;
        requested = false;
        constants = null;
    }
}
