/*
 * Shows a framed text message with up to three buttons near the bottom of the screen, and
 * separately runs a blocking loop that contacts a server, sends the client id and loads messages,
 * a string list and an item table from the reply. setup wraps the text and works out the button
 * positions and box height, which draw and update then use each frame; update can also count down
 * to disposing the scene. pollServer and the drawing code share only static state: done, accepted
 * and idSent steer the loop, list receives entries, and GameCanvas, LoadScreen and AppMidlet
 * receive the results. All layout numbers and assembled strings come from the constants table, so
 * initConstants (through the static block or cinitclone) must run before an instance is built or a
 * poll pass runs, and clears() undoes that.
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
 * The button slots firstChild, secondChild and thirdChild and their x and y fields are inherited
 * from NetworkClient2; this class only fills and positions them.
 */
public final class MessagePanel extends NetworkClient2 {

    /**
     * Message text after wrapping to the box width; set by setup and read by draw, so draw before
     * any setup call would fail on a null array.
     */
    private String[] lines;

    /**
     * When true, draw pushes the text 8 pixels down and paints a marker beside it; setup
     * overwrites it on every call, so a caller must set it after setup.
     */
    public boolean hasv;

    /**
     * Frame counter for update; zero or negative means idle, and a positive value is decremented
     * once per update until disposal.
     */
    public int closeCountdown;

    /**
     * Frame height in pixels, computed in setup from the wrapped line count and read by draw.
     */
    private int boxHeight;

    /**
     * Left margin of the frame; doubled, it is the total horizontal margin. It is read from the
     * constants table, which the static block fills before any instance exists, and the
     * constructor may replace it on narrow screens.
     */
    private int x = constants[0];

    /**
     * pollServer loops only while this is true. Static booleans start false and cinitclone does
     * not set it, so a caller must set it first or pollServer returns at once.
     */
    public static boolean done;

    /**
     * Whether the last reply matched the expected acceptance string; reassigned on every pass that
     * reads a reply, and while true it stops the client id from being sent again.
     */
    public static boolean accepted;

    /**
     * Receives the trimmed entries of the list line from the server; recreated by cinitclone and
     * set to null by clears.
     */
    public static Store list;

    /**
     * Set once the client id has been written; until then each poll pass shows the server error
     * before sleeping.
     */
    public static boolean idSent;

    /**
     * Shared table of layout numbers, loop start values and bytes for the assembled strings; null
     * after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Runs when the class is first loaded, so the table exists before the x initializer of any
        // instance reads constants[0].
        Static.regClass(135);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and a fresh, empty list; clears() nulls both, so this must be
     * called again before the class is used after a reset.
     */
    public static void cinitclone() {
        initConstants();
        list = new Store();
    }

    public MessagePanel() {
        // On screens no wider than constants[1] the margin switches to constants[2]; the width is
        // read once here, so a later size change does not move the frame.
        if (atMost(GameCanvas.width, constants[1])) {
            x = constants[2];
        }
    }

    public final void setup() {
        // Shows the start message with no buttons and makes this panel the active menu; with all
        // slots null only the text and box are laid out.
        setup(Labels.startMessage, null, null, null);
        GameCanvas.menu = this;
    }

    public final void setup(final String msg, final Button first, final Button second, final Button third) {
        // Any button may be null. The text is wrapped to the frame width minus a further inset of
        // constants[4]; with a 240 pixel screen and x of 10 the frame is 220 wide and the text
        // narrower still.
        lines = Fonts.regular.wrap(msg, GameCanvas.width - ((x << constants[3]) + constants[4]));
        firstChild = first;
        secondChild = second;
        thirdChild = third;
        // The layout depends on whether the middle slot is used: with a second button, the first
        // sits at centre minus constants[8], the second at centre minus constants[6] and the third
        // at centre plus constants[9]; without it, the first sits at centre minus constants[10]
        // and the third at centre plus constants[2]. All share the row at screen height minus
        // constants[7].
        if (isNotNull(second)) {
            secondChild.x = GameCanvas.width / constants[5] - constants[6];
            secondChild.y = GameCanvas.height - constants[7];
            if (isNotNull(first)) {
                firstChild.x = GameCanvas.width / constants[5] - constants[8];
                firstChild.y = GameCanvas.height - constants[7];
            }
            if (isNotNull(third)) {
                thirdChild.x = GameCanvas.width / constants[5] + constants[9];
                thirdChild.y = GameCanvas.height - constants[7];
            }
        } else {
            if (isNotNull(first)) {
                firstChild.x = GameCanvas.width / constants[5] - constants[10];
                firstChild.y = GameCanvas.height - constants[7];
            }
            if (isNotNull(third)) {
                thirdChild.x = GameCanvas.width / constants[5] + constants[2];
                thirdChild.y = GameCanvas.height - constants[7];
            }
        }
        // Resets hasv on each call to the fixed value constants[11] != 0, so a value set before
        // setup is overwritten.
        hasv = (constants[11] != 0);
        boxHeight = constants[10];
        // Short messages keep the fixed height constants[10]; from constants[12] lines up the box
        // grows to fit, e.g. 5 lines of a 15 pixel font give 75 plus the padding constants[13].
        if (atLeast(lines.length, constants[12])) {
            boxHeight = lines.length * Fonts.regular.getHeight() + constants[13];
        }
    }

    @Override
    public final void draw(final ScaledGraphics g) {
        // The box sits constants[14] pixels above the bottom edge, so a taller box grows upward
        // rather than off screen.
        final int top = GameCanvas.height - boxHeight - constants[14];
        Panels.drawFrame(x, top, GameCanvas.width - (x << constants[3]), boxHeight, g);
        // Centres the text block vertically in the box, then lifts it by two pixels: with a box
        // height of 60 and three 15 pixel lines, (60 - 45) / 2 = 7, so the first line starts 5
        // pixels below top.
        int textY = top + (boxHeight - lines.length * Fonts.regular.getHeight()) / constants[5] - constants[5];
        // The marker moves the text down 8 pixels and is drawn at the tile-width indent,
        // constants[15] above the moved text position.
        if (isNonZero(hasv ? 1 : 0)) {
            textY += 8;
            GameCanvas.drawMarker(GameCanvas.tileWidth, textY - constants[15], g, constants[11] != 0);
        }
        // Draws each wrapped line from index constants[11] at the tile-width indent, stepping down
        // by one font height per line.
        int line = constants[11];
        int lineY = textY;
        while (!atLeast(line, lines.length)) {
            Fonts.regular.drawString(g, lines[line], GameCanvas.tileWidth, lineY, constants[5]);
            ++line;
            lineY += Fonts.regular.getHeight();
        }
        // The superclass draw comes after the frame and text, so anything it paints lands on top
        // of them.
        super.draw(g);
    }

    @Override
    public final void update() {
        // constants[3] is one, so a countdown of 3 becomes 2, then 1, at which point the scene is
        // disposed and the counter is set to constants[11]. A countdown started at 1 drops to 0
        // and never triggers disposal.
        if (isPositive(closeCountdown)) {
            closeCountdown -= constants[3];
            if (isEqual(closeCountdown, constants[3])) {
                GameCanvas.disposeScene();
                closeCountdown = constants[11];
            }
        }
        // The superclass update runs on every call, including the one that disposed the scene.
        super.update();
    }

    // Polls the server until it accepts the client and the item data has been loaded.
    public static void pollServer() {
        // The loop condition holds while done is set; the end of a successful item load is the
        // only place in this method that assigns done.
        while (!isZero(done ? 1 : 0)) {
            try {
                // Shown on every pass until some pass has written the client id, so the first pass
                // shows it too.
                if (isZero(idSent ? 1 : 0)) {
                    GameCanvas.showServerError();
                }
                // Waits 3120 milliseconds before every connection attempt, including the first; an
                // interruption here ends in the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // The host name is assembled from the constants table on each pass and turned into
                // a string by StringDecoder.bytesToString; the port is constants[47].
                final byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[11]] = (byte) constants[11];
                hostBytes[constants[3]] = (byte) constants[16];
                hostBytes[constants[5]] = (byte) constants[11];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[11];
                hostBytes[constants[12]] = (byte) constants[20];
                hostBytes[constants[21]] = (byte) constants[11];
                hostBytes[constants[22]] = (byte) constants[23];
                hostBytes[constants[24]] = (byte) constants[11];
                hostBytes[constants[25]] = (byte) constants[26];
                hostBytes[constants[2]] = (byte) constants[11];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[15]] = (byte) constants[11];
                hostBytes[constants[29]] = (byte) constants[30];
                hostBytes[constants[31]] = (byte) constants[11];
                hostBytes[constants[32]] = (byte) constants[23];
                hostBytes[constants[33]] = (byte) constants[11];
                hostBytes[constants[34]] = (byte) constants[30];
                hostBytes[constants[35]] = (byte) constants[11];
                hostBytes[constants[36]] = (byte) constants[37];
                hostBytes[constants[13]] = (byte) constants[11];
                hostBytes[constants[38]] = (byte) constants[39];
                hostBytes[constants[40]] = (byte) constants[11];
                hostBytes[constants[41]] = (byte) constants[23];
                hostBytes[constants[42]] = (byte) constants[11];
                hostBytes[constants[43]] = (byte) constants[18];
                hostBytes[constants[7]] = (byte) constants[11];
                hostBytes[constants[44]] = (byte) constants[20];
                hostBytes[constants[45]] = (byte) constants[11];
                hostBytes[constants[46]] = (byte) constants[16];
                final String host = StringDecoder.bytesToString(hostBytes);
                final int port = constants[47];
                // try-with-resources closes the socket at the end of each pass, success or not, so
                // every pass opens a new connection.
                try (Socket socket = Connections.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[3] != 0 is true, so println pushes the id
                    // out before the blocking readLine; without the flush both ends would wait on
                    // each other.
                    final PrintWriter printWriter = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only while not accepted; once accepted is true, later passes
                    // only read.
                    if (isZero(accepted ? 1 : 0)) {
                        printWriter.println(GameScreen2.clientId);
                        idSent = (constants[3] != 0);
                    }
                    // The first reply line decides acceptance; at end of stream readLine returns
                    // null, trim then throws, and the catch below turns it into a warning.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] replyBytes = new byte[constants[5]];
                    replyBytes[constants[11]] = (byte) constants[11];
                    replyBytes[constants[3]] = (byte) constants[16];
                    // accepted is recomputed from this comparison on every pass, so a later
                    // rejection clears it and the id is sent again on the next pass.
                    accepted = reply.equals(StringDecoder.bytesToString(replyBytes));
                    if (isNonZero(accepted ? 1 : 0)) {
                        // An accepted reply follows a fixed line order: title, line count, that
                        // many text lines, footer, item line, list line. A count that is not a
                        // number throws NumberFormatException before anything is stored.
                        final String title = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer text = new StringBuffer();
                        // Each text line is followed by the assembled suffix string, so a count of
                        // 3 gives three lines each ending in that suffix; a count of zero or less
                        // leaves the text empty.
                        for (int i = constants[11]; !atLeast(i, lineCount); ++i) {
                            final StringBuffer appended = text.append(bufferedReader.readLine());
                            final byte[] suffixBytes = new byte[constants[5]];
                            suffixBytes[constants[11]] = (byte) constants[11];
                            suffixBytes[constants[3]] = (byte) constants[2];
                            appended.append(StringDecoder.bytesToString(suffixBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // The three message parts go to LoadScreen.messages in title, text, footer
                        // order, before the item line is parsed, so they stay even if that parsing
                        // fails.
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(text.toString());
                        LoadScreen.messages.addElement(footer);
                        final String itemData = bufferedReader.readLine();
                        final String listData = bufferedReader.readLine();
                        // The list line is split on the assembled separator and each trimmed entry
                        // is appended to list.
                        final byte[] listSplitBytes = new byte[constants[5]];
                        listSplitBytes[constants[11]] = (byte) constants[11];
                        listSplitBytes[constants[3]] = (byte) constants[48];
                        final String[] entries = CommandProcessor.split(
                                listData,
                                StringDecoder.bytesToString(listSplitBytes));
                        for (int i = constants[11]; !atLeast(i, entries.length); ++i) {
                            list.addElement(entries[i].trim());
                        }
                        // Clears the active menu before the item table is parsed.
                        GameCanvas.menu = null;
                        // Item parsing has its own catch, so a malformed item shows this block's
                        // warning instead of the outer one, and done keeps its value so the loop
                        // polls again.
                        try {
                            final byte[] itemSplitBytes = new byte[constants[5]];
                            itemSplitBytes[constants[11]] = (byte) constants[11];
                            itemSplitBytes[constants[3]] = (byte) constants[48];
                            final String[] items = CommandProcessor.split(
                                    itemData,
                                    StringDecoder.bytesToString(itemSplitBytes));
                            // All five arrays are replaced at the item count before filling, so
                            // they share one length; indexes holds each item's own position.
                            AppMidlet.names = new String[items.length];
                            AppMidlet.values = new String[items.length];
                            AppMidlet.sizes = new short[items.length];
                            AppMidlet.kinds = new byte[items.length];
                            AppMidlet.indexes = new int[items.length];
                            for (int i = constants[11]; !atLeast(i, items.length); ++i) {
                                final String item = items[i].trim();
                                // Four fields are read from each item; a missing field throws
                                // ArrayIndexOutOfBoundsException, and a size above 32767 or a kind
                                // above 127 throws NumberFormatException, both ending in the
                                // warning below.
                                final byte[] fieldSplitBytes = new byte[constants[5]];
                                fieldSplitBytes[constants[11]] = (byte) constants[11];
                                fieldSplitBytes[constants[3]] = (byte) constants[49];
                                final String[] fields = CommandProcessor.split(
                                        item,
                                        StringDecoder.bytesToString(fieldSplitBytes));
                                AppMidlet.names[i] = fields[constants[11]];
                                AppMidlet.values[i] = fields[constants[3]];
                                AppMidlet.sizes[i] = Short.parseShort(fields[constants[5]]);
                                AppMidlet.kinds[i] = Byte.parseByte(fields[constants[17]]);
                                AppMidlet.indexes[i] = i;
                            }
                            // The items are written out, stored records removed, views rebuilt and
                            // the main menu set up, and only then is done assigned, so an
                            // exception in any of these steps leaves done unchanged and the whole
                            // download repeats on the next pass.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.setup();
                            done = (constants[11] != 0);
                        }
                        catch (Exception e) {
                            // The warning text is assembled from the constants table and turned
                            // into a string the same way as the host name.
                            final byte[] errorBytes = new byte[constants[18]];
                            errorBytes[constants[11]] = (byte) constants[11];
                            errorBytes[constants[3]] = (byte) constants[50];
                            errorBytes[constants[5]] = (byte) constants[0];
                            errorBytes[constants[17]] = (byte) constants[51];
                            errorBytes[constants[19]] = (byte) constants[11];
                            errorBytes[constants[12]] = (byte) constants[52];
                            errorBytes[constants[21]] = (byte) constants[11];
                            errorBytes[constants[22]] = (byte) constants[53];
                            errorBytes[constants[24]] = (byte) constants[11];
                            errorBytes[constants[25]] = (byte) constants[54];
                            errorBytes[constants[2]] = (byte) constants[11];
                            errorBytes[constants[27]] = (byte) constants[55];
                            errorBytes[constants[15]] = (byte) constants[11];
                            errorBytes[constants[29]] = (byte) constants[56];
                            errorBytes[constants[31]] = (byte) constants[11];
                            errorBytes[constants[32]] = (byte) constants[57];
                            errorBytes[constants[33]] = (byte) constants[11];
                            errorBytes[constants[34]] = (byte) constants[53];
                            errorBytes[constants[35]] = (byte) constants[11];
                            errorBytes[constants[36]] = (byte) constants[57];
                            errorBytes[constants[13]] = (byte) constants[11];
                            errorBytes[constants[38]] = (byte) constants[56];
                            errorBytes[constants[40]] = (byte) constants[11];
                            errorBytes[constants[41]] = (byte) constants[58];
                            errorBytes[constants[42]] = (byte) constants[11];
                            errorBytes[constants[43]] = (byte) constants[59];
                            errorBytes[constants[7]] = (byte) constants[11];
                            errorBytes[constants[44]] = (byte) constants[53];
                            errorBytes[constants[45]] = (byte) constants[11];
                            errorBytes[constants[46]] = (byte) constants[8];
                            errorBytes[constants[0]] = (byte) constants[11];
                            errorBytes[constants[60]] = (byte) constants[61];
                            errorBytes[constants[53]] = (byte) constants[11];
                            errorBytes[constants[62]] = (byte) constants[63];
                            errorBytes[constants[64]] = (byte) constants[11];
                            errorBytes[constants[6]] = (byte) constants[59];
                            errorBytes[constants[65]] = (byte) constants[11];
                            errorBytes[constants[66]] = (byte) constants[53];
                            errorBytes[constants[14]] = (byte) constants[11];
                            errorBytes[constants[67]] = (byte) constants[8];
                            errorBytes[constants[4]] = (byte) constants[11];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[70]] = (byte) constants[11];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[48]] = (byte) constants[11];
                            errorBytes[constants[9]] = (byte) constants[73];
                            errorBytes[constants[23]] = (byte) constants[11];
                            errorBytes[constants[74]] = (byte) constants[69];
                            errorBytes[constants[75]] = (byte) constants[11];
                            errorBytes[constants[16]] = (byte) constants[72];
                            GameCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
                        }
                    }
                    else {
                        // On rejection the next line from the server is shown as the warning; the
                        // loop goes on and reconnects after the next sleep.
                        GameCanvas.showWarning(bufferedReader.readLine());
                    }
                }
                catch (Exception e) {
                    // Connection, I/O and count parsing failures end here: the stack trace is
                    // printed and a fixed warning, assembled like the strings above, is shown
                    // before the next pass.
                    e.printStackTrace();
                    final byte[] warningBytes = new byte[constants[37]];
                    warningBytes[constants[11]] = (byte) constants[11];
                    warningBytes[constants[3]] = (byte) constants[76];
                    warningBytes[constants[5]] = (byte) constants[11];
                    warningBytes[constants[17]] = (byte) constants[59];
                    warningBytes[constants[19]] = (byte) constants[11];
                    warningBytes[constants[12]] = (byte) constants[77];
                    warningBytes[constants[21]] = (byte) constants[11];
                    warningBytes[constants[22]] = (byte) constants[58];
                    warningBytes[constants[24]] = (byte) constants[11];
                    warningBytes[constants[25]] = (byte) constants[78];
                    warningBytes[constants[2]] = (byte) constants[11];
                    warningBytes[constants[27]] = (byte) constants[53];
                    warningBytes[constants[15]] = (byte) constants[11];
                    warningBytes[constants[29]] = (byte) constants[79];
                    warningBytes[constants[31]] = (byte) constants[11];
                    warningBytes[constants[32]] = (byte) constants[59];
                    warningBytes[constants[33]] = (byte) constants[0];
                    warningBytes[constants[34]] = (byte) constants[80];
                    warningBytes[constants[35]] = (byte) constants[11];
                    warningBytes[constants[36]] = (byte) constants[53];
                    warningBytes[constants[13]] = (byte) constants[11];
                    warningBytes[constants[38]] = (byte) constants[81];
                    warningBytes[constants[40]] = (byte) constants[0];
                    warningBytes[constants[41]] = (byte) constants[82];
                    warningBytes[constants[42]] = (byte) constants[11];
                    warningBytes[constants[43]] = (byte) constants[79];
                    warningBytes[constants[7]] = (byte) constants[11];
                    warningBytes[constants[44]] = (byte) constants[53];
                    warningBytes[constants[45]] = (byte) constants[11];
                    warningBytes[constants[46]] = (byte) constants[58];
                    warningBytes[constants[0]] = (byte) constants[0];
                    warningBytes[constants[60]] = (byte) constants[83];
                    warningBytes[constants[53]] = (byte) constants[11];
                    warningBytes[constants[62]] = (byte) constants[52];
                    warningBytes[constants[64]] = (byte) constants[11];
                    warningBytes[constants[6]] = (byte) constants[53];
                    warningBytes[constants[65]] = (byte) constants[11];
                    warningBytes[constants[66]] = (byte) constants[79];
                    warningBytes[constants[14]] = (byte) constants[0];
                    warningBytes[constants[67]] = (byte) constants[84];
                    warningBytes[constants[4]] = (byte) constants[11];
                    warningBytes[constants[68]] = (byte) constants[52];
                    warningBytes[constants[70]] = (byte) constants[11];
                    warningBytes[constants[71]] = (byte) constants[53];
                    warningBytes[constants[48]] = (byte) constants[11];
                    warningBytes[constants[9]] = (byte) constants[8];
                    warningBytes[constants[23]] = (byte) constants[11];
                    warningBytes[constants[74]] = (byte) constants[69];
                    warningBytes[constants[75]] = (byte) constants[11];
                    warningBytes[constants[16]] = (byte) constants[72];
                    warningBytes[constants[18]] = (byte) constants[11];
                    warningBytes[constants[20]] = (byte) constants[73];
                    warningBytes[constants[85]] = (byte) constants[11];
                    warningBytes[constants[26]] = (byte) constants[69];
                    warningBytes[constants[28]] = (byte) constants[11];
                    warningBytes[constants[30]] = (byte) constants[72];
                    GameCanvas.showWarning(StringDecoder.bytesToString(warningBytes));
                }
            }
            catch (Exception ignored) {
                // Try again on the next pass.
            }
        }
    }

    /**
     * Fills the 86-entry table with values computed from integer expressions; indices run from 0
     * to 85, matching the size. Every other member reads the table, so this must finish before
     * construction, layout or polling.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = ((0xa5 ^ 0xa0) << " ".length() ^ (0x94 ^ 0x91)) << " ".length();
        constants[1] = (0x2d ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
        constants[2] = (0xf ^ 0xa) << " ".length();
        constants[3] = " ".length();
        constants[4] = (0x95 ^ 0x90) << "   ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length() << (" ".length() << " ".length()) ^ (0x73 ^ 0x5c);
        constants[7] = (102 + 36 - 133 + 152 ^ (0x2d ^ 0x24) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[8] = (0xba ^ 0xa1) << "   ".length() ^ 144 + 71 - 176 + 132;
        constants[9] = 0x2f ^ 0x38 ^ (0xba ^ 0xa7) << " ".length();
        constants[10] = (3 ^ 6) << (" ".length() << (" ".length() << " ".length()));
        constants[11] = (0xf7 ^ 0xa6) & ~(0xd8 ^ 0x89);
        constants[12] = 0x74 ^ 0x71;
        constants[13] = ((0x4c ^ 0x47) << "   ".length() ^ (0x5a ^ 7)) << (" ".length() << " ".length());
        constants[14] = ((0x9a ^ 0x83) << " ".length() ^ (0 ^ 0x21)) << " ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
        constants[16] = 0x59 ^ 0x68;
        constants[17] = "   ".length();
        constants[18] = (0xa2 ^ 0xbb) << " ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = 0x63 ^ 0x50;
        constants[21] = "   ".length() << " ".length();
        constants[22] = (0x9d ^ 0xb8) << " ".length() ^ (0x5a ^ 0x17);
        constants[23] = ((0x9f ^ 0x92) << "   ".length() ^ 85 + 108 - 175 + 109) << " ".length();
        constants[24] = " ".length() << "   ".length();
        constants[25] = 51 + 148 - 135 + 119 ^ (0x9c ^ 0xc3) << " ".length();
        constants[26] = (0xa6 ^ 0xbf) << (" ".length() << " ".length()) ^ (0x36 ^ 0x67);
        constants[27] = 0x10 ^ 0x1b;
        constants[28] = ((0xa6 ^ 0x81) << (" ".length() << " ".length()) ^ 55 + 3 - 30 + 107) << " ".length();
        constants[29] = 0x32 ^ 0x3f;
        constants[30] = 0x8a ^ 0xbd;
        constants[31] = ((0x66 ^ 0x63) << (0x8e ^ 0x8b) ^ 133 + 81 - 190 + 143) << " ".length();
        constants[32] = 2 ^ 0xd;
        constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[34] = 0x6a ^ 0x7b;
        constants[35] = (0x8d ^ 0x84) << " ".length();
        constants[36] = 0xb1 ^ 0xa2;
        constants[37] = (0x80 ^ 0x87) << "   ".length();
        constants[38] = (0x49 ^ 0x56) << " ".length() ^ (0x73 ^ 0x58);
        constants[39] = (0xab ^ 0xa0) << " ".length() ^ (0x1f ^ 0x30);
        constants[40] = (" ".length() << "   ".length() ^ "   ".length()) << " ".length();
        constants[41] = 0xd6 ^ 0xc1;
        constants[42] = "   ".length() << "   ".length();
        constants[43] = 26 + 20 - -14 + 73 ^ (0x62 ^ 0x45) << (" ".length() << " ".length());
        constants[44] = 0x31 ^ 0x2a;
        constants[45] = (0x39 ^ 0x3e) << (" ".length() << " ".length());
        constants[46] = 144 + 35 - 171 + 141 ^ (0x41 ^ 0x50) << "   ".length();
        // constants[47] is the port passed to Connections.open in pollServer.
        constants[47] = (440 + 157 - 275 + 1201 << " ".length()) + (1246 + 1445 - 1330 + 220 << " ".length())
                - (1112 + 53 - -95 + 139 << (" ".length() << " ".length())) + (2650 + 2291 - 2388 + 168) << " ".length();
        constants[48] = ((0xb5 ^ 0x86) << (" ".length() << " ".length()) ^ 46 + 53 - -68 + 32)
                << (" ".length() << " ".length());
        constants[49] = (0x5e ^ 0x43) << " ".length();
        constants[50] = (42 + 152 - 107 + 82 ^ (0xe4 ^ 0xb9) << " ".length()) << (" ".length() << " ".length());
        constants[51] = -(85 + 63 - 48 + 39 ^ (0x51 ^ 0) << " ".length());
        constants[52] = (0xdb ^ 0xb6) << " ".length() ^ 71 + 95 - 134 + 147;
        constants[53] = " ".length() << (0x3f ^ 0x3a);
        constants[54] = ((0x5c ^ 0x1b) << " ".length() ^ 22 + 50 - -68 + 9) << (" ".length() << " ".length());
        constants[55] = " ".length() << (" ".length() << " ".length()) ^ (0xde ^ 0xb5);
        constants[56] = 0xf8 ^ 0x99;
        constants[57] = (0x5b ^ 0x60 ^ (0x63 ^ 0x72) << " ".length()) << (" ".length() << " ".length());
        constants[58] = (4 ^ 0x15 ^ (0x67 ^ 0x74) << " ".length()) << " ".length();
        constants[59] = (0x90 ^ 0x9d) << "   ".length();
        constants[60] = 0xb8 ^ 0xa7;
        constants[61] = -((0x6b ^ 0x70) << "   ".length() ^ 158 + 2 - -15 + 24);
        constants[62] = (0x15 ^ 4) << " ".length() ^ "   ".length();
        constants[63] = 118 + 90 - 169 + 206 ^ (0xe1 ^ 0xaa) << " ".length();
        constants[64] = ((0x3e ^ 0x57) << " ".length() ^ 44 + 154 - 23 + 20) << " ".length();
        constants[65] = (" ".length() << (0x9a ^ 0x9f) ^ (0xac ^ 0x85)) << (" ".length() << " ".length());
        constants[66] = (0x1f ^ 0x34) << " ".length() & ~((0x91 ^ 0xba) << " ".length()) ^ (0xb3 ^ 0x96);
        constants[67] = (0x67 ^ 0x5e) << (" ".length() << " ".length()) ^ 151 + 122 - 107 + 29;
        constants[68] = 82 + 15 - 73 + 113 ^ (0x79 ^ 0x7c) << (0x3c ^ 0x39);
        constants[69] = 0x47 ^ 0x22;
        constants[70] = ((0xda ^ 0x8b) << " ".length() ^ 88 + 138 - 92 + 49) << " ".length();
        constants[71] = 0x71 ^ 0x3c ^ (0x9a ^ 0xa9) << " ".length();
        constants[72] = (0xda ^ 0xc3 ^ " ".length() << (0x85 ^ 0x80)) << " ".length();
        constants[73] = (0x8d ^ 0xb6) << " ".length();
        constants[74] = (0x3d ^ 0x22) << (" ".length() << " ".length()) ^ (0xc5 ^ 0x96);
        constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[76] = 0xb ^ 0x7c ^ (0x3d ^ 0x32) << (" ".length() << " ".length());
        constants[77] = -(0x63 ^ 0x6f);
        constants[78] = 140 + 131 - 248 + 232 ^ (0xd4 ^ 0xc7) << "   ".length();
        constants[79] = (0x5f ^ 0xc ^ (0xe5 ^ 0xc2) << " ".length()) << (" ".length() << " ".length());
        constants[80] = -(9 ^ 0x34);
        constants[81] = (0x49 ^ 0x60) << " ".length() ^ (0x57 ^ 0x6e);
        constants[82] = -(0xcd ^ 0x8c);
        constants[83] = -(0x92 ^ 0xbd);
        constants[84] = -(0x96 ^ 0xb3);
        constants[85] = ((0xd8 ^ 0x83) << " ".length() ^ 51 + 115 - 44 + 65) << (" ".length() << " ".length());
    }

    /**
     * Small predicates used in place of direct comparisons; each returns the plain result of its
     * operator.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean atMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * Resets the flags to false and drops the list and the table; afterwards constructing a panel
     * throws NullPointerException, and a poll pass fails into its outermost catch, until
     * cinitclone runs again.
     */
    public static void clears() {
        done = false;
        accepted = false;
        list = null;
        idSent = false;
        constants = null;
    }
}
