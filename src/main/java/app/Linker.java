/*
 * Runs a one-line notice strip and a server login fetch. enqueue adds notices to a FIFO queue,
 * dropping repeats and merging texts that share their first eight characters. tick, called once
 * per frame, moves the shown notice through slide-in, hold, scroll-out, pause and idle states, and
 * draw paints the strip from the resulting position and height. fetchLoop blocks in sleeps and
 * socket reads until a server reply is fully accepted, then fills item tables, status messages and
 * lines from it. All state is static and every numeric literal comes from the constants table, so
 * cinitclone must run before the other methods.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static members; the strip methods and fetchLoop share nothing but the constants
 * table.
 */
public final class Linker {

    // Listas de mensajes a mostrar en la cinta
    private static ServerResponses queue;
    /**
     * Notice being shown; while null, draw paints nothing. The queue above is used FIFO: tick
     * takes from the front, while enqueue appends at the back and inspects the back for merges.
     */
    private static Notice current;

    // Estado de animación
    private static int state;
    /**
     * Frame counter for the hold and pause states, reset to 0 on each state change. tick uses the
     * state codes 0 slide-in, 2 hold, 3 scroll-out, 4 pause and 5 idle, which are the values at
     * constants indices 4, 1, 10, 6 and 0.
     */
    private static int stateTicks;
    /**
     * X passed to drawString for the current text; it starts at screenWidth, so the text enters
     * from the right edge.
     */
    private static int position;
    /**
     * Pixel width of the current text, so position + offset is its right edge; recomputed whenever
     * the text is replaced or merged.
     */
    private static int offset;
    /**
     * X where the slide-in stops and the scroll-out ends: 2 by default, set to 1 by enqueue when
     * screenWidth is 128.
     */
    private static int target;
    /**
     * Strip height in pixels, used as both fill height and clip height in draw; 15 at start, and
     * forced to 20 on each tick when pointerSupported is set.
     */
    public static int delay;

    /**
     * Loop condition of fetchLoop: the loop runs only while this is true, and a fully parsed reply
     * sets it false, so it has to be true before fetchLoop is called.
     */
    public static boolean finished;
    /**
     * Whether the last reply's first line matched the accepted token; while false, each pass sends
     * clientHello again.
     */
    public static boolean authenticated;
    /**
     * Trimmed entries from the reply's list line, appended on each accepted pass and never cleared
     * here.
     */
    public static ServerResponses lines;
    /**
     * Set true once clientHello has been sent; after that, fetchLoop no longer calls showWaitTimed
     * at the start of a pass.
     */
    public static boolean keepAlive;
    /**
     * Every numeric literal used by this class, filled by initConstants; index 4 serves as 0 and
     * index 11 as 1 throughout.
     */
    private static int constants[];

    static {
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Puts the strip into its idle start state: an empty queue, state 5 so the first tick pulls
     * the oldest notice, target 2 and height 15, plus a fresh lines list. initConstants has to run
     * first because every later assignment reads the table. current, position and the fetch flags
     * keep their values.
     */
    public static void cinitclone() {
        initConstants();
        queue = new ServerResponses();
        state = constants[0];
        target = constants[1];
        delay = constants[2];
        lines = new ServerResponses();
    }

    public static void draw(ScaledCanvas g) {
        // The strip is drawn 16 px lower when ended is set, otherwise at the top.
        int y = GameScreen3.ended ? constants[3] : constants[4];
        int w = GameScreen3.screenWidth;
        if (isNotNull(current)) {
            // The clip is reset to the full screen for the background, because the frame box
            // starts at x -6 and is w + 10 wide, so it overhangs the left edge by 6 px and the
            // right edge by 4 px.
            g.setClip(constants[4], constants[4], GameScreen3.screenWidth, GameScreen3.screenHeight);
            // Without pointer support the background is a frame box from y - 4, 8 px taller than
            // the strip; with it, a rectangle filled with color value 0 at exactly the strip
            // height.
            if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
                ServerLink4.drawFrameBox(constants[5], y - constants[6], w + constants[7], delay + constants[8], g);
            } else {
                g.setColor(constants[4]);
                g.fillRect(constants[4], y, w, delay);
            }
            // Narrows the clip to the strip width and its height plus 5, so text still sliding in
            // from or scrolling off either edge is cut off at the screen bounds.
            g.setClip(constants[4], y, w, delay + constants[0]);
            current.kind.drawString(g, current.name, position, y + constants[0], constants[4]);
        }
    }

    /**
     * Advances the strip by one frame and should run before draw. Each call does the work of at
     * most one state, because the state branches form a single else-if chain.
     */
    public static void tick() {
        // On pointer devices the height is reset to 20 every frame, which also undoes the 0 set by
        // the idle branch on the next call.
        if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
            delay = constants[9];
        }

        if (isZero(state)) {
            // Eases toward target by a third of the remaining gap, using integer division. With
            // screenWidth 176 and target 2, position runs 176, 118, 80, 54, 37 and so on down to
            // 5, then 4, where the gap of 2 triggers the snap.
            position += (target - position) / constants[10];
            // Within 3 px the text snaps to target + 2 and the hold begins. The snap is needed
            // because a gap below 3 would make the step above 0.
            if (isLess(position - target, constants[10])) {
                position = target + constants[1];
                state = constants[1];
                stateTicks = constants[4];
            }
        } else if (isEqual(state, constants[1])) {
            // The hold ends once stateTicks exceeds the notice's count, so it lasts count + 1
            // frames.
            stateTicks += constants[11];
            if (isGreater(stateTicks, current.count)) {
                state = constants[10];
                stateTicks = constants[4];
            }
        } else if (isEqual(state, constants[10])) {
            // Moves 6 px per frame once the text's right edge is left of target + screenWidth -
            // 160, otherwise 2 px. With screenWidth 176 and target 2, a 300 px text at position 4
            // has its edge at 304, so it moves 2 px per frame until the edge drops below 18.
            int retreat = isLess(position + offset, target + GameScreen3.screenWidth - constants[12]) ? constants[13] : constants[1];
            position -= retreat;
            // The scroll-out ends once the right edge is left of target.
            if (isLess(position + offset, target)) {
                state = constants[6];
                stateTicks = constants[4];
            }
        } else if (isEqual(state, constants[6])) {
            stateTicks += constants[11];
            // The pause lasts 11 frames, because stateTicks has to exceed 10 before idle looks for
            // the next notice.
            if (isGreater(stateTicks, constants[7])) {
                state = constants[0];
                stateTicks = constants[4];
            }
        } else if (isEqual(state, constants[0])) {
            if (isPositive(queue.size())) {
                Notice next = (Notice) queue.firstElement();
                queue.removeElementAt(constants[4]);
                // A notice with the same text as the current one is discarded and the method
                // returns with state still 5, so the next tick takes the following entry; current
                // stays set.
                if (isNotNull(current) && isNonZero(next.name.equals(current.name) ? 1 : 0)) {
                    return;
                }
                current = next;
                // A new notice starts at the right screen edge, with its width measured and the
                // slide-in state set.
                offset = next.kind.stringWidth(current.name);
                stateTicks = constants[4];
                state = constants[4];
                position = GameScreen3.screenWidth;
            } else {
                // With nothing queued, current is cleared so draw stops painting. On pointer
                // devices the height is also zeroed until the next tick sets it back to 20.
                current = null;
                if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
                    delay = constants[4];
                }
            }
        }
    }

    /**
     * Queues text unless it equals the current or last queued text, or can be merged into one of
     * them. A merge needs both texts to be at least 8 characters long with the same first 8; the
     * new text's differing tail is then appended to the existing text after a separator. text must
     * be non-null, since every path calls a method on it.
     */
    public static void enqueue(String text, int mode, BitmapFont font) {
        // true when the text is already shown or queued, or was merged into an existing message
        boolean duplicate;
        if (isNotNull(current) && isNotNull(current.name) && isNonZero(text.equals(current.name) ? 1 : 0)) {
            duplicate = true;
        } else if (isPositive(queue.size())
                && isNonZero(text.equals(((Notice) queue.lastElement()).name) ? 1 : 0)) {
            duplicate = true;
        } else if (isAtLeast(text.length(), constants[8])) {
            duplicate = false;
            // Merging into the current notice happens only while it is sliding in or holding
            // (state below 3), so text that is already scrolling out is never changed.
            if (isNotNull(current) && isNotNull(current.name) && isLess(state, constants[10]) && isAtLeast(current.name.length(), constants[8])
                    && isNonZero(text.substring(constants[4], constants[8]).equals(current.name.substring(constants[4], constants[8])) ? 1 : 0)) {
                // The scan starts at index 7 and advances while both strings have characters that
                // match, so suffix begins at the first difference. For current "ABCDEFGH-1" and
                // text "ABCDEFGH-2", idx stops at 9 and suffix is "2".
                int idx = constants[14];
                while (isLess(idx, text.length()) && isLess(idx, current.name.length())
                        && !isNotEqual(text.charAt(idx), current.name.charAt(idx))) {
                    idx++;
                }
                String suffix = text.substring(idx, text.length());
                // The merged text is longer, so its width is measured again and the hold restarts
                // at 0, giving the extended text a full hold.
                current.name = current.name + StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[15], (byte) constants[4], (byte) constants[16]}) + suffix;
                offset = current.kind.stringWidth(current.name);
                state = constants[1];
                stateTicks = constants[4];
                duplicate = true;
            } else if (isPositive(queue.size())) {
                Notice last = (Notice) queue.lastElement();
                String lastText = last.name;
                if (isAtLeast(lastText.length(), constants[8])) {
                    String textPrefix = text.substring(constants[4], constants[8]);
                    String lastPrefix = lastText.substring(constants[4], constants[8]);
                    if (isNonZero(textPrefix.equals(lastPrefix) ? 1 : 0)) {
                        int idx = constants[14];
                        while (isLess(idx, text.length()) && isLess(idx, lastText.length())
                                && !isNotEqual(text.charAt(idx), lastText.charAt(idx))) {
                            idx++;
                        }
                        String suffix = text.substring(idx, text.length());
                        last.name = new StringBuffer(lastText).append(StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[15], (byte) constants[4], (byte) constants[16]})).append(suffix).toString();
                        duplicate = true;
                    }
                }
            }
        } else {
            duplicate = false;
        }

        if (!duplicate) {
            // On 128 px screens the resting x becomes 1; this method never sets it back for other
            // widths.
            if (isEqual(GameScreen3.screenWidth, constants[17])) {
                target = constants[11];
            }
            // Drops the oldest entry when more than 10 are queued, so enqueue leaves at most 11
            // notices.
            if (isGreater(queue.size(), constants[7])) {
                queue.removeElementAt(constants[4]);
            }
            queue.addElement(new Notice(text, font, mode));
        }
    }

    public static void fetchLoop() {
        while (!isZero(finished ? 1 : 0)) {
            try {
                // The wait screen appears only until clientHello has been sent once.
                if (isZero(keepAlive ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                Thread.sleep(3120L);

                // Each pass opens a new connection to port 6666 on the host built from the table,
                // and try-with-resources closes it whatever the outcome.
                try (Socket socket = SocketFactory.open(
                        StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[19], (byte) constants[4], (byte) constants[20], (byte) constants[4], (byte) constants[21], (byte) constants[4], (byte) constants[22], (byte) constants[4], (byte) constants[24], (byte) constants[4], (byte) constants[26], (byte) constants[4], (byte) constants[29], (byte) constants[4], (byte) constants[22], (byte) constants[4], (byte) constants[29], (byte) constants[4], (byte) constants[34], (byte) constants[4], (byte) constants[36], (byte) constants[4], (byte) constants[22], (byte) constants[4], (byte) constants[20], (byte) constants[4], (byte) constants[21], (byte) constants[4], (byte) constants[19]}),
                        constants[45])) {
                    OutputStream os = socket.getOutputStream();
                    // Autoflush is on, so println sends clientHello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[11] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // clientHello is sent only while not authenticated, so after an accepted pass
                    // that failed parsing, the next pass sends nothing and goes straight to
                    // reading.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        keepAlive = constants[11] != 0;
                    }

                    // A closed stream makes readLine return null, and trim then throws; the
                    // connection handler below deals with that.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[19]}));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        // An accepted reply continues with one line, a count n, n lines, one line,
                        // a config line and a list line, read in that order.
                        String line1 = reader.readLine();
                        // A non-numeric count throws NumberFormatException and is handled as a
                        // connection error.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer extLine = new StringBuffer();
                        for (int i = constants[4]; !isAtLeast(i, lineCount); i++) {
                            // Each of the n lines is followed by the same fixed separator, the
                            // last one included.
                            extLine.append(reader.readLine()).append(StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[7]}));
                        }

                        String line3 = reader.readLine();
                        GameScreen4.messages3.addElement(line1);
                        GameScreen4.messages3.addElement(extLine.toString());
                        GameScreen4.messages3.addElement(line3);

                        String compressed = reader.readLine();
                        String linesStr = reader.readLine();
                        // List entries are split on one separator, trimmed and appended, so
                        // repeated accepted passes accumulate entries.
                        String[] parts = NetworkClient4.split(linesStr, StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[15]}));
                        for (int i = constants[4]; !isAtLeast(i, parts.length); i++) {
                            lines.addElement(parts[i].trim());
                        }

                        GameScreen3.activeDialog = null;
                        try {
                            // Each config entry needs at least four fields: name, value, a short
                            // code and a byte flag, with the entry index as its id. Too few fields
                            // or an out-of-range number, such as a flag of 200, throws and is
                            // caught below.
                            String[] configs = NetworkClient4.split(compressed, StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[15]}));
                            // All five arrays are replaced before parsing starts, so a failure
                            // part-way leaves them partly filled.
                            GameMidlet.itemNames = new String[configs.length];
                            GameMidlet.itemValues = new String[configs.length];
                            GameMidlet.itemCodes = new short[configs.length];
                            GameMidlet.itemFlags = new byte[configs.length];
                            GameMidlet.itemIds = new int[configs.length];

                            for (int i = constants[4]; !isAtLeast(i, configs.length); i++) {
                                String entry = configs[i].trim();
                                String[] fields = NetworkClient4.split(entry, StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[46]}));
                                GameMidlet.itemNames[i] = fields[constants[4]];
                                GameMidlet.itemValues[i] = fields[constants[11]];
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[1]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[10]]);
                                GameMidlet.itemIds[i] = i;
                            }

                            // Only after every entry parses are the items saved, the record stores
                            // cleared and the objects rebuilt before the main menu opens; clearing
                            // finished then ends the loop.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            finished = constants[4] != 0;
                        } catch (Exception e) {
                            // After a parse failure finished stays true, so the loop retries, and
                            // authenticated stays true, so that retry sends no hello.
                            GameScreen3.showMessage(
                                    StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[47], (byte) constants[18], (byte) constants[48], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[51], (byte) constants[4], (byte) constants[52], (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[52], (byte) constants[4], (byte) constants[54], (byte) constants[4], (byte) constants[55], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[58], (byte) constants[4], (byte) constants[60], (byte) constants[4], (byte) constants[55], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72], (byte) constants[4], (byte) constants[74], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72]}));
                        }
                    } else {
                        // On rejection the server's next line is shown, and the loop retries with
                        // a fresh hello.
                        GameScreen3.showMessage(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any I/O, protocol or number error on the connection is logged and reported
                    // with a fixed message, and the loop then goes on.
                    e.printStackTrace();
                    GameScreen3.showMessage(
                            StringCipher.pairsToString(new byte[]{(byte) constants[4], (byte) constants[77], (byte) constants[4], (byte) constants[55], (byte) constants[4], (byte) constants[78], (byte) constants[4], (byte) constants[54], (byte) constants[4], (byte) constants[79], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[55], (byte) constants[18], (byte) constants[81], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[82], (byte) constants[18], (byte) constants[83], (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[54], (byte) constants[18], (byte) constants[84], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[80], (byte) constants[18], (byte) constants[85], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72], (byte) constants[4], (byte) constants[74], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72]}));
                }
            } catch (Exception e) {
                // failures outside the connection are ignored; the next pass retries
            }
        }
    }

    /**
     * Rebuilt on each cinitclone call. The low indices drive layout and timing, while indices from
     * 15 upward are mainly used as bytes in the arrays passed to StringCipher.pairsToString.
     */
    private static void initConstants() {
        constants = new int[87];
        constants[0] = 5;
        constants[1] = 1 << 1;
        constants[2] = 15;
        constants[3] = 16;
        constants[4] = 0;
        constants[5] = -6;
        constants[6] = 1 << 2;
        constants[7] = 10;
        constants[8] = 8;
        constants[9] = 20;
        constants[10] = 3;
        constants[11] = 1;
        constants[12] = 160;
        constants[13] = 3 << 1;
        // 156 ^ 155 is 7, the index where enqueue's merge scan starts.
        constants[14] = 156 ^ 155;
        constants[15] = 44;
        constants[16] = 32;
        constants[17] = 128;
        constants[18] = 30;
        constants[19] = 49;
        constants[20] = 50;
        constants[21] = 51;
        constants[22] = 46;
        constants[23] = 9;
        constants[24] = 53;
        constants[25] = 11;
        constants[26] = 54;
        constants[27] = 3 << 2;
        constants[28] = 13;
        constants[29] = 55;
        constants[30] = 14;
        constants[31] = 17;
        constants[32] = 18;
        constants[33] = 19;
        constants[34] = 56;
        constants[35] = 21;
        constants[36] = 57;
        constants[37] = 22;
        constants[38] = 23;
        constants[39] = 3 << 3;
        constants[40] = 25;
        constants[41] = 26;
        constants[42] = 27;
        constants[43] = 28;
        constants[44] = 29;
        // Port that fetchLoop connects to.
        constants[45] = 6666;
        constants[46] = 58;
        constants[47] = 76;
        constants[48] = -41;
        constants[49] = 105;
        constants[50] = 108;
        constants[51] = 111;
        constants[52] = 97;
        constants[53] = 100;
        constants[54] = 110;
        constants[55] = 104;
        constants[56] = 115;
        constants[57] = 31;
        constants[58] = -31;
        constants[59] = 33;
        constants[60] = 99;
        constants[61] = 34;
        constants[62] = 35;
        constants[63] = 36;
        constants[64] = 37;
        constants[65] = 38;
        constants[66] = 39;
        constants[67] = 40;
        constants[68] = 41;
        constants[69] = 101;
        constants[70] = 42;
        constants[71] = 43;
        constants[72] = 114;
        constants[73] = 45;
        constants[74] = 118;
        constants[75] = 47;
        constants[76] = 48;
        constants[77] = 75;
        constants[78] = -12;
        constants[79] = 103;
        constants[80] = 116;
        constants[81] = -61;
        constants[82] = 107;
        constants[83] = -65;
        constants[84] = -47;
        constants[85] = -37;
        constants[86] = 52;
    }

    /**
     * Each helper wraps one int or reference comparison and has no side effects; the conditions
     * above call them in place of the operators.
     */
    private static boolean isEqual(int x, int y) {
        return x == y;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static boolean isGreater(int x, int y) {
        return x > y;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isPositive(int x) {
        return x > 0;
    }

    private static boolean isNotEqual(int x, int y) {
        return x != y;
    }

    /**
     * Resets every static field to its default and drops the queue, lines and table. cinitclone
     * must run again before draw, tick or enqueue, because each of them reads the table or the
     * queue on every path.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        stateTicks = 0;
        position = 0;
        offset = 0;
        target = 0;
        delay = 0;
        finished = false;
        authenticated = false;
        lines = null;
        keepAlive = false;
        constants = null;
    }
}
