package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Skill {
    public GameState.Template display;
    public short slot;
    public int index;
    public int count;
    public int duration;
    public long startTime;
    public int defaultWidth;
    public int defaultHeight;
    public int offset;
    public int tick;
    public PollClient[] entries;
    /**
     * Starts as false, because constants[0] is 0.
     */
    public boolean visible = Skill.constants[0] != 0;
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
        Skill.messageList = new ServerResponses();
    }

    public final void render(
            final int x, final int y, final ScaledCanvas g) {
        SpriteCache.drawFrame(g, this.display.size, x, y, Skill.constants[0], DrawAnchor.PLAIN);
        final long elapsed = System.currentTimeMillis() - this.startTime;
        // Blinking and the shrinking bar apply only while the elapsed time is below duration. Once
        // it runs out, visible is cleared in the else branch.
        if (isNegative(compareTimestamps(elapsed, this.duration))) {
            g.setColor(Skill.constants[1]);
            // When visible, the colour alternates on the idle tick counter: ticks with idleTicks %
            // 6 of 3, 4 or 5 use the second colour, and 0 to 2 keep the first.
            if (isNonZero(this.visible ? 1 : 0) && isGreater(GameScreen3.tick % Skill.constants[2], Skill.constants[3])) {
                g.setColor(Skill.constants[4]);
            }
            // Scales elapsed time to 0..17 for an 18-pixel box. For example, duration 3000 and
            // elapsed 1500 give n = 9. duration must be non-zero, because a zero duration with a
            // clock that moved backwards would reach this division.
            final int n = (int) (elapsed * 18L / this.duration);
            // The 18x18 box is centred on (x, y), and its top edge moves down by n, so the bar
            // empties from the top as time passes.
            g.fillRect(x - Skill.constants[5],
                    y - Skill.constants[5] + n, Skill.constants[6],
                    Skill.constants[6] - n);
        } else {
            this.visible = (Skill.constants[0] != 0);
        }
    }

    /**
     * True while less than duration milliseconds have passed since startTime, and false from then
     * on.
     */
    public final boolean isActive() {
        return isNegative(compareDurations(System.currentTimeMillis() - this.startTime, this.duration)) ? (Skill.constants[7] != 0) : (Skill.constants[0] != 0);
    }

    /**
     * While Dispatcher.connected is set, its delay value overrides this object's own width.
     */
    public final int getWidth() {
        return (isNonZero(Dispatcher.connected ? 1 : 0)) ? Dispatcher.delay : this.defaultWidth;
    }

    public final int getHeight() {
        return (isNonZero(Dispatcher.customHeight ? 1 : 0)) ? Dispatcher.version : this.defaultHeight;
    }

    // Keeps polling the server until the item list has been received and applied.
    public static void pollServer() {
        // The loop body runs only while stopped is true, and a full successful item load sets it
        // to false.
        while (!isZero(Skill.stopped ? 1 : 0)) {
            try {
                if (isZero(Skill.requested ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Every attempt, including the first, waits 3.12 s before connecting. An interrupt
                // here is swallowed by the outermost catch, and the loop goes on.
                Thread.sleep(3120L);
                // The host name is decoded fresh on every attempt, and the port comes from
                // constants[42] (6666).
                final String bytesToString = StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[9], (byte)Skill.constants[0], (byte)Skill.constants[11], (byte)Skill.constants[0], (byte)Skill.constants[14], (byte)Skill.constants[0], (byte)Skill.constants[16], (byte)Skill.constants[0], (byte)Skill.constants[18], (byte)Skill.constants[0], (byte)Skill.constants[21], (byte)Skill.constants[0], (byte)Skill.constants[24], (byte)Skill.constants[0], (byte)Skill.constants[16], (byte)Skill.constants[0], (byte)Skill.constants[24], (byte)Skill.constants[0], (byte)Skill.constants[30], (byte)Skill.constants[0], (byte)Skill.constants[33], (byte)Skill.constants[0], (byte)Skill.constants[16], (byte)Skill.constants[0], (byte)Skill.constants[11], (byte)Skill.constants[0], (byte)Skill.constants[14], (byte)Skill.constants[0], (byte)Skill.constants[9] });
                final int constant42 = Skill.constants[42];
                // try-with-resources closes the socket after every attempt, whether it succeeds or
                // fails.
                try (final Socket socket = SocketFactory.open(bytesToString, constant42)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once. Without it the
                    // readLine below could block waiting for a reply to data still buffered.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Skill.constants[7] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The handshake is sent only until the server has accepted one. After sending,
                    // requested stays true, so later attempts no longer hide the menu.
                    if (isZero(Skill.authenticated ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        Skill.requested = (Skill.constants[7] != 0);
                    }
                    // readLine returns null at end of stream, and the trim then throws. The outer
                    // catch reports that as a connection error, and the loop retries.
                    if (bufferedReader.readLine().trim().equals(StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[9]}))) {
                        Skill.authenticated = true;
                    } else {
                        Skill.authenticated = false;
                    }
                    // Reply order after acceptance: a line, a count N, N body lines, a line, the
                    // item list, then the message list. Reading out of this order misaligns every
                    // later field.
                    if (isNonZero(Skill.authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws into the outer catch. A count of zero or less
                        // adds no body lines.
                        final int parseInt = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = Skill.constants[0]; !isAtLeast(i, parseInt); ++i) {
                            // Each body line gets a one-byte separator appended, including the
                            // last.
                            sb.append(bufferedReader.readLine()).append(StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[19]}));
                        }
                        final String line2 = bufferedReader.readLine();
                        // Appended on every accepted attempt, so retries after an item error add
                        // these lines again.
                        GameScreen4.messages3.addElement(line);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String[] splitString = NetworkClient4.split(line4, StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[43]}));
                        // Messages are added before the item list is parsed. A failed parse
                        // followed by a retry therefore duplicates them in messageList.
                        for (int j = Skill.constants[0]; !isAtLeast(j, splitString.length); ++j) {
                            Skill.messageList.addElement(splitString[j].trim());
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            final String[] splitString2 = NetworkClient4.split(line3, StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[43]}));
                            // All five arrays are replaced before parsing. If an entry fails, they
                            // stay partly filled, with nulls or zeros after the bad index.
                            GameMidlet.itemNames = new String[splitString2.length];
                            GameMidlet.itemValues = new String[splitString2.length];
                            GameMidlet.itemCodes = new short[splitString2.length];
                            GameMidlet.itemFlags = new byte[splitString2.length];
                            GameMidlet.itemIds = new int[splitString2.length];
                            for (int k = Skill.constants[0]; !isAtLeast(k, splitString2.length); ++k) {
                                // Each entry needs at least four fields (indexes 0, 1, 2 and 3),
                                // or the lookup throws into the item error handler. Extra fields
                                // are ignored.
                                final String[] splitString3 = NetworkClient4.split(splitString2[k].trim(), StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[44]}));
                                GameMidlet.itemNames[k] = splitString3[Skill.constants[0]];
                                GameMidlet.itemValues[k] = splitString3[Skill.constants[7]];
                                // The code must fit a short (-32768..32767) and the flag a byte
                                // (-128..127). Anything outside that range throws and fails the
                                // whole list.
                                GameMidlet.itemCodes[k] = Short.parseShort(splitString3[Skill.constants[3]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(splitString3[Skill.constants[10]]);
                                // The id is the entry's position in the received list, not a value
                                // sent by the server.
                                GameMidlet.itemIds[k] = k;
                            }
                            // Items are saved before the stored records are deleted and the
                            // screens rebuilt.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // stopped is cleared only after every item parsed and the screens were
                            // rebuilt, and this is what ends the polling loop. Any failure leaves
                            // it set, so another attempt follows.
                            Skill.stopped = (Skill.constants[0] != 0);
                        }
                        catch (Exception itemError) {
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[45], (byte)Skill.constants[8], (byte)Skill.constants[46], (byte)Skill.constants[0], (byte)Skill.constants[47], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[49], (byte)Skill.constants[0], (byte)Skill.constants[50], (byte)Skill.constants[0], (byte)Skill.constants[51], (byte)Skill.constants[0], (byte)Skill.constants[52], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[52], (byte)Skill.constants[0], (byte)Skill.constants[51], (byte)Skill.constants[0], (byte)Skill.constants[53], (byte)Skill.constants[0], (byte)Skill.constants[54], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[55], (byte)Skill.constants[0], (byte)Skill.constants[57], (byte)Skill.constants[0], (byte)Skill.constants[59], (byte)Skill.constants[0], (byte)Skill.constants[54], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[55], (byte)Skill.constants[0], (byte)Skill.constants[68], (byte)Skill.constants[0], (byte)Skill.constants[71], (byte)Skill.constants[0], (byte)Skill.constants[73], (byte)Skill.constants[0], (byte)Skill.constants[68], (byte)Skill.constants[0], (byte)Skill.constants[71] }));
                        }
                    } else {
                        final String line5 = bufferedReader.readLine();
                        // When the first reply line is not the accept token, the next line is
                        // shown to the user as the error text.
                        GameScreen3.showTimedNotice(line5);
                    }
                }
                catch (Exception connectError) {
                    connectError.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {(byte)Skill.constants[0], (byte)Skill.constants[76], (byte)Skill.constants[0], (byte)Skill.constants[54], (byte)Skill.constants[0], (byte)Skill.constants[77], (byte)Skill.constants[0], (byte)Skill.constants[53], (byte)Skill.constants[0], (byte)Skill.constants[78], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[79], (byte)Skill.constants[0], (byte)Skill.constants[54], (byte)Skill.constants[8], (byte)Skill.constants[80], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[81], (byte)Skill.constants[8], (byte)Skill.constants[82], (byte)Skill.constants[0], (byte)Skill.constants[79], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[53], (byte)Skill.constants[8], (byte)Skill.constants[83], (byte)Skill.constants[0], (byte)Skill.constants[47], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[79], (byte)Skill.constants[8], (byte)Skill.constants[84], (byte)Skill.constants[0], (byte)Skill.constants[47], (byte)Skill.constants[0], (byte)Skill.constants[48], (byte)Skill.constants[0], (byte)Skill.constants[55], (byte)Skill.constants[0], (byte)Skill.constants[68], (byte)Skill.constants[0], (byte)Skill.constants[71], (byte)Skill.constants[0], (byte)Skill.constants[73], (byte)Skill.constants[0], (byte)Skill.constants[68], (byte)Skill.constants[0], (byte)Skill.constants[71] }));
                }
            } catch ( Exception ignore ) {}
        }
    }

    /**
     * Index 0 holds 0 and serves both as false and as the loop start. Index 7 holds 1 and serves
     * as true. Many entries feed byte arrays that StringCipher turns into text.
     */
    private static void initConstants() {
        (Skill.constants = new int[86])[0] = 0;
        Skill.constants[1] = 0x333333;
        Skill.constants[2] = 6;
        Skill.constants[3] = 2;
        Skill.constants[4] = 0x444444;
        Skill.constants[5] = 9;
        Skill.constants[6] = 18;
        Skill.constants[7] = 1;
        Skill.constants[8] = 30;
        Skill.constants[9] = 49;
        Skill.constants[10] = 3;
        Skill.constants[11] = 50;
        Skill.constants[12] = 4;
        Skill.constants[13] = 5;
        Skill.constants[14] = 51;
        Skill.constants[15] = 7;
        Skill.constants[16] = 46;
        Skill.constants[17] = 8;
        Skill.constants[18] = 53;
        Skill.constants[19] = 10;
        Skill.constants[20] = 11;
        Skill.constants[21] = 54;
        Skill.constants[22] = 12;
        Skill.constants[23] = 13;
        Skill.constants[24] = 55;
        Skill.constants[25] = 14;
        Skill.constants[26] = 15;
        Skill.constants[27] = 16;
        Skill.constants[28] = 17;
        Skill.constants[29] = 19;
        Skill.constants[30] = 56;
        Skill.constants[31] = 20;
        Skill.constants[32] = 21;
        Skill.constants[33] = 57;
        Skill.constants[34] = 22;
        Skill.constants[35] = 23;
        Skill.constants[36] = 24;
        Skill.constants[37] = 25;
        Skill.constants[38] = 26;
        Skill.constants[39] = 27;
        Skill.constants[40] = 28;
        Skill.constants[41] = 29;
        Skill.constants[42] = 6666;
        Skill.constants[43] = 44;
        Skill.constants[44] = 58;
        Skill.constants[45] = 76;
        Skill.constants[46] = -41;
        Skill.constants[47] = 105;
        Skill.constants[48] = 32;
        Skill.constants[49] = 108;
        Skill.constants[50] = 111;
        Skill.constants[51] = 97;
        Skill.constants[52] = 100;
        Skill.constants[53] = 110;
        Skill.constants[54] = 104;
        Skill.constants[55] = 115;
        Skill.constants[56] = 31;
        Skill.constants[57] = -31;
        Skill.constants[58] = 33;
        Skill.constants[59] = 99;
        Skill.constants[60] = 34;
        Skill.constants[61] = 35;
        Skill.constants[62] = 36;
        Skill.constants[63] = 37;
        Skill.constants[64] = 38;
        Skill.constants[65] = 39;
        Skill.constants[66] = 40;
        Skill.constants[67] = 41;
        Skill.constants[68] = 101;
        Skill.constants[69] = 42;
        Skill.constants[70] = 43;
        Skill.constants[71] = 114;
        Skill.constants[72] = 45;
        Skill.constants[73] = 118;
        Skill.constants[74] = 47;
        Skill.constants[75] = 48;
        Skill.constants[76] = 75;
        Skill.constants[77] = -12;
        Skill.constants[78] = 103;
        Skill.constants[79] = 116;
        Skill.constants[80] = -61;
        Skill.constants[81] = 107;
        Skill.constants[82] = -65;
        Skill.constants[83] = -47;
        Skill.constants[84] = -37;
        Skill.constants[85] = 52;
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
        Skill.stopped = false;
        Skill.authenticated = false;
        // messageList is null here, so pollServer's message loop would throw if it ran before
        // cinitclone recreates the list.
        Skill.messageList = null;
        Skill.requested = false;
        Skill.constants = null;
    }

}
