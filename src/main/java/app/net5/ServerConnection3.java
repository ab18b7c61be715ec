package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection3 {
    public Session display;
    public short slot;
    public int index;
    public int count;
    public int duration;
    public long startTime;
    public int defaultWidth;
    public int defaultHeight;
    public int offset;
    public int tick;
    public ServerSync7[] entries;
    /**
     * Starts as false, because constants[0] is 0.
     */
    public boolean visible = ServerConnection3.constants[0] != 0;
    public static boolean stopped = false;
    public static boolean authenticated = false;
    public static ServerResponses messageList;
    public static boolean requested = false;
    private static int[] constants;

    static {
        Static.regClass(158);
        cinitclone();
    }

    /**
     * constants must be filled before anything reads them. Creating messageList here gives the
     * poll loop an empty list to append to.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnection3.messageList = new ServerResponses();
    }

    public final void render(
            final int x, final int y, final ScaledGraphics g) {
        SpriteCache.drawFrame(g, this.display.size, x, y, ServerConnection3.constants[0], FrameStyle.plain);
        final long elapsed = System.currentTimeMillis() - this.startTime;
        // Blinking and the shrinking bar apply only while the elapsed time is below duration. Once
        // it runs out, visible is cleared in the else branch.
        if (isNegative(compareTimestamps(elapsed, this.duration))) {
            g.setColor(ServerConnection3.constants[1]);
            // When visible, the colour alternates on the idle tick counter: ticks with idleTicks %
            // 6 of 3, 4 or 5 use the second colour, and 0 to 2 keep the first.
            if (isNonZero(this.visible ? 1 : 0) && isGreater(GameCanvas.idleTicks % ServerConnection3.constants[2], ServerConnection3.constants[3])) {
                g.setColor(ServerConnection3.constants[4]);
            }
            // Scales elapsed time to 0..17 for an 18-pixel box. For example, duration 3000 and
            // elapsed 1500 give n = 9. duration must be non-zero, because a zero duration with a
            // clock that moved backwards would reach this division.
            final int n = (int) (elapsed * 18L / this.duration);
            // The 18x18 box is centred on (x, y), and its top edge moves down by n, so the bar
            // empties from the top as time passes.
            g.fillRect(x - ServerConnection3.constants[5],
                    y - ServerConnection3.constants[5] + n, ServerConnection3.constants[6],
                    ServerConnection3.constants[6] - n);
        } else {
            this.visible = (ServerConnection3.constants[0] != 0);
        }
    }

    /**
     * True while less than duration milliseconds have passed since startTime, and false from then
     * on.
     */
    public final boolean isActive() {
        return isNegative(compareDurations(System.currentTimeMillis() - this.startTime, this.duration)) ? (ServerConnection3.constants[7] != 0) : (ServerConnection3.constants[0] != 0);
    }

    /**
     * While CommandDispatcher.connected is set, its delay value overrides this object's own width.
     */
    public final int getWidth() {
        return (isNonZero(CommandDispatcher.connected ? 1 : 0)) ? CommandDispatcher.delay : this.defaultWidth;
    }

    public final int getHeight() {
        return (isNonZero(CommandDispatcher.customHeight ? 1 : 0)) ? CommandDispatcher.version : this.defaultHeight;
    }

    // Keeps polling the server until the item list has been received and applied.
    public static void pollServer() {
        // The loop body runs only while stopped is true, and a full successful item load sets it
        // to false.
        while (!isZero(ServerConnection3.stopped ? 1 : 0)) {
            try {
                if (isZero(ServerConnection3.requested ? 1 : 0)) {
                    GameCanvas.hideMenu();
                }
                // Every attempt, including the first, waits 3.12 s before connecting. An interrupt
                // here is swallowed by the outermost catch, and the loop goes on.
                Thread.sleep(3120L);
                // The host name is decoded fresh on every attempt, and the port comes from
                // constants[42] (6666).
                final String bytesToString = StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[9], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[11], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[14], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[16], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[18], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[21], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[24], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[16], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[24], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[30], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[33], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[16], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[11], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[14], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[9] });
                final int constant42 = ServerConnection3.constants[42];
                // try-with-resources closes the socket after every attempt, whether it succeeds or
                // fails.
                try (final Socket socket = SocketFactory.open(bytesToString, constant42)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once. Without it the
                    // readLine below could block waiting for a reply to data still buffered.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnection3.constants[7] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only until the server has accepted one. After sending,
                    // requested stays true, so later attempts no longer hide the menu.
                    if (isZero(ServerConnection3.authenticated ? 1 : 0)) {
                        printWriter.println(MainScreen.handshakeText);
                        ServerConnection3.requested = (ServerConnection3.constants[7] != 0);
                    }
                    // readLine returns null at end of stream, and the trim then throws. The outer
                    // catch reports that as a connection error, and the loop retries.
                    if (bufferedReader.readLine().trim().equals(StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[9]}))) {
                        ServerConnection3.authenticated = true;
                    } else {
                        ServerConnection3.authenticated = false;
                    }
                    // Reply order after acceptance: a line, a count N, N body lines, a line, the
                    // item list, then the message list. Reading out of this order misaligns every
                    // later field.
                    if (isNonZero(ServerConnection3.authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws into the outer catch. A count of zero or less
                        // adds no body lines.
                        final int parseInt = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = ServerConnection3.constants[0]; !isAtLeast(i, parseInt); ++i) {
                            // Each body line gets a one-byte separator appended, including the
                            // last.
                            sb.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[19]}));
                        }
                        final String line2 = bufferedReader.readLine();
                        // Appended on every accepted attempt, so retries after an item error add
                        // these lines again.
                        SplashScreen.responseLines.addElement(line);
                        SplashScreen.responseLines.addElement(sb.toString());
                        SplashScreen.responseLines.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String[] splitString = CommandDispatcher.splitString(line4, StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[43]}));
                        // Messages are added before the item list is parsed. A failed parse
                        // followed by a retry therefore duplicates them in messageList.
                        for (int j = ServerConnection3.constants[0]; !isAtLeast(j, splitString.length); ++j) {
                            ServerConnection3.messageList.addElement(splitString[j].trim());
                        }
                        GameCanvas.activeMenu = null;
                        try {
                            final String[] splitString2 = CommandDispatcher.splitString(line3, StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[43]}));
                            // All five arrays are replaced before parsing. If an entry fails, they
                            // stay partly filled, with nulls or zeros after the bad index.
                            GameMidlet.itemNames = new String[splitString2.length];
                            GameMidlet.itemValues = new String[splitString2.length];
                            GameMidlet.itemCodes = new short[splitString2.length];
                            GameMidlet.itemFlags = new byte[splitString2.length];
                            GameMidlet.itemIds = new int[splitString2.length];
                            for (int k = ServerConnection3.constants[0]; !isAtLeast(k, splitString2.length); ++k) {
                                // Each entry needs at least four fields (indexes 0, 1, 2 and 3),
                                // or the lookup throws into the item error handler. Extra fields
                                // are ignored.
                                final String[] splitString3 = CommandDispatcher.splitString(splitString2[k].trim(), StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[44]}));
                                GameMidlet.itemNames[k] = splitString3[ServerConnection3.constants[0]];
                                GameMidlet.itemValues[k] = splitString3[ServerConnection3.constants[7]];
                                // The code must fit a short (-32768..32767) and the flag a byte
                                // (-128..127). Anything outside that range throws and fails the
                                // whole list.
                                GameMidlet.itemCodes[k] = Short.parseShort(splitString3[ServerConnection3.constants[3]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(splitString3[ServerConnection3.constants[10]]);
                                // The id is the entry's position in the received list, not a value
                                // sent by the server.
                                GameMidlet.itemIds[k] = k;
                            }
                            // Items are saved before the stored records are deleted and the
                            // screens rebuilt.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.refresh();
                            // stopped is cleared only after every item parsed and the screens were
                            // rebuilt, and this is what ends the polling loop. Any failure leaves
                            // it set, so another attempt follows.
                            ServerConnection3.stopped = (ServerConnection3.constants[0] != 0);
                        }
                        catch (Exception itemError) {
                            GameCanvas.showError(StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[45], (byte)ServerConnection3.constants[8], (byte)ServerConnection3.constants[46], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[47], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[49], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[50], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[51], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[52], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[52], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[51], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[53], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[54], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[55], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[57], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[59], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[54], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[55], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[68], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[71], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[73], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[68], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[71] }));
                        }
                    } else {
                        final String line5 = bufferedReader.readLine();
                        // When the first reply line is not the accept token, the next line is
                        // shown to the user as the error text.
                        GameCanvas.showError(line5);
                    }
                }
                catch (Exception connectError) {
                    connectError.printStackTrace();
                    GameCanvas.showError(StringDecoder.bytesToString(new byte[] {(byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[76], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[54], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[77], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[53], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[78], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[79], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[54], (byte)ServerConnection3.constants[8], (byte)ServerConnection3.constants[80], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[81], (byte)ServerConnection3.constants[8], (byte)ServerConnection3.constants[82], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[79], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[53], (byte)ServerConnection3.constants[8], (byte)ServerConnection3.constants[83], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[47], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[79], (byte)ServerConnection3.constants[8], (byte)ServerConnection3.constants[84], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[47], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[48], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[55], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[68], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[71], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[73], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[68], (byte)ServerConnection3.constants[0], (byte)ServerConnection3.constants[71] }));
                }
            } catch ( Exception ignore ) {}
        }
    }

    /**
     * Index 0 holds 0 and serves both as false and as the loop start. Index 7 holds 1 and serves
     * as true. Many entries feed byte arrays that StringDecoder turns into text.
     */
    private static void initConstants() {
        (ServerConnection3.constants = new int[86])[0] = 0;
        ServerConnection3.constants[1] = 0x333333;
        ServerConnection3.constants[2] = 6;
        ServerConnection3.constants[3] = 2;
        ServerConnection3.constants[4] = 0x444444;
        ServerConnection3.constants[5] = 9;
        ServerConnection3.constants[6] = 18;
        ServerConnection3.constants[7] = 1;
        ServerConnection3.constants[8] = 30;
        ServerConnection3.constants[9] = 49;
        ServerConnection3.constants[10] = 3;
        ServerConnection3.constants[11] = 50;
        ServerConnection3.constants[12] = 4;
        ServerConnection3.constants[13] = 5;
        ServerConnection3.constants[14] = 51;
        ServerConnection3.constants[15] = 7;
        ServerConnection3.constants[16] = 46;
        ServerConnection3.constants[17] = 8;
        ServerConnection3.constants[18] = 53;
        ServerConnection3.constants[19] = 10;
        ServerConnection3.constants[20] = 11;
        ServerConnection3.constants[21] = 54;
        ServerConnection3.constants[22] = 12;
        ServerConnection3.constants[23] = 13;
        ServerConnection3.constants[24] = 55;
        ServerConnection3.constants[25] = 14;
        ServerConnection3.constants[26] = 15;
        ServerConnection3.constants[27] = 16;
        ServerConnection3.constants[28] = 17;
        ServerConnection3.constants[29] = 19;
        ServerConnection3.constants[30] = 56;
        ServerConnection3.constants[31] = 20;
        ServerConnection3.constants[32] = 21;
        ServerConnection3.constants[33] = 57;
        ServerConnection3.constants[34] = 22;
        ServerConnection3.constants[35] = 23;
        ServerConnection3.constants[36] = 24;
        ServerConnection3.constants[37] = 25;
        ServerConnection3.constants[38] = 26;
        ServerConnection3.constants[39] = 27;
        ServerConnection3.constants[40] = 28;
        ServerConnection3.constants[41] = 29;
        ServerConnection3.constants[42] = 6666;
        ServerConnection3.constants[43] = 44;
        ServerConnection3.constants[44] = 58;
        ServerConnection3.constants[45] = 76;
        ServerConnection3.constants[46] = -41;
        ServerConnection3.constants[47] = 105;
        ServerConnection3.constants[48] = 32;
        ServerConnection3.constants[49] = 108;
        ServerConnection3.constants[50] = 111;
        ServerConnection3.constants[51] = 97;
        ServerConnection3.constants[52] = 100;
        ServerConnection3.constants[53] = 110;
        ServerConnection3.constants[54] = 104;
        ServerConnection3.constants[55] = 115;
        ServerConnection3.constants[56] = 31;
        ServerConnection3.constants[57] = -31;
        ServerConnection3.constants[58] = 33;
        ServerConnection3.constants[59] = 99;
        ServerConnection3.constants[60] = 34;
        ServerConnection3.constants[61] = 35;
        ServerConnection3.constants[62] = 36;
        ServerConnection3.constants[63] = 37;
        ServerConnection3.constants[64] = 38;
        ServerConnection3.constants[65] = 39;
        ServerConnection3.constants[66] = 40;
        ServerConnection3.constants[67] = 41;
        ServerConnection3.constants[68] = 101;
        ServerConnection3.constants[69] = 42;
        ServerConnection3.constants[70] = 43;
        ServerConnection3.constants[71] = 114;
        ServerConnection3.constants[72] = 45;
        ServerConnection3.constants[73] = 118;
        ServerConnection3.constants[74] = 47;
        ServerConnection3.constants[75] = 48;
        ServerConnection3.constants[76] = 75;
        ServerConnection3.constants[77] = -12;
        ServerConnection3.constants[78] = 103;
        ServerConnection3.constants[79] = 116;
        ServerConnection3.constants[80] = -61;
        ServerConnection3.constants[81] = 107;
        ServerConnection3.constants[82] = -65;
        ServerConnection3.constants[83] = -47;
        ServerConnection3.constants[84] = -37;
        ServerConnection3.constants[85] = 52;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    /**
     * Returns -1, 0 or 1 the way Long.compare does. Callers check only for a negative result,
     * meaning elapsed is still below the limit.
     */
    private static int compareTimestamps(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareDurations(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Nulls constants as well. After this, creating an instance, render or pollServer throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        ServerConnection3.stopped = false;
        ServerConnection3.authenticated = false;
        // messageList is null here, so pollServer's message loop would throw if it ran before
        // cinitclone recreates the list.
        ServerConnection3.messageList = null;
        ServerConnection3.requested = false;
        ServerConnection3.constants = null;
    }

}
