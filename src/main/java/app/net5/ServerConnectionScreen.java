/*
 * Shows a screen with two input fields under a word-wrapped message, and also runs the static loop
 * that fetches data from a server. layoutPanels sizes the fields, and setContent fills the message
 * and makes this the active screen; update, setKeyFlags and render then move focus, route keys and
 * draw. runConnectionLoop opens a socket on each pass and exchanges a handshake. It stores the
 * response text in SplashScreen.responseLines and the server list in pendingItems, then rebuilds
 * the item arrays in GameMidlet. Every layout number, the port and every encoded string come from
 * the constants94 table, which the static initializer fills and clears() empties.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Screen with two labelled input fields below a wrapped message text. Also holds the
 * background loop that connects to the server and loads the item table.
 */
public final class ServerConnectionScreen extends ServerConnector4 implements Callback {

    // the connection loop keeps running while this is set; a successful item load clears it
    public static boolean sessionDone;
    /**
     * Set from the first response line on each pass; while it is false, the next connection sends
     * the handshake text again.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed tokens of the server line; created by cinitclone and nulled by
     * clears().
     */
    public static ServerResponses pendingItems;
    /**
     * Becomes true once the handshake text has been written; until then each loop pass first shows
     * the quit prompt.
     */
    public static boolean greetingSent;
    /**
     * Lookup table for every layout offset, the port and the bytes of each encoded string; it must
     * be filled before any instance or static method here runs.
     */
    private static int[] constants94;
    /**
     * Field drawn near the bottom, above lowerBox; activeSide 0 gives it focus.
     */
    public TextInputField upperBox;
    public TextInputField lowerBox;
    private String[] wrappedLines;  // message text, word-wrapped for display
    private int textWidth;  // width of the wider of the two prompt labels
    private int rowHeight;  // horizontal margin of the message panel and the fields
    private int activeSide;  // 0 = upper text box focused, 1 = lower text box focused
    private int lineCount;  // number of wrapped message lines

    /**
     * Reads constants94[0] (1000), so the table must already be filled, which the static
     * initializer does before any construction.
     */
    public ServerConnectionScreen() {
        // the created item is not kept
        new ScreenItem("", constants94[0], null);
        upperBox = new TextInputField();
        lowerBox = new TextInputField();
    }

    static {
        // Registration comes first and table setup second, so the constants exist before any
        // instance is built.
        Static.regClass(131);
        ServerConnectionScreen.cinitclone();
    }

    /**
     * Refills the table and gives pendingItems a fresh list; after clears() it must be called
     * again, or every access to constants94 throws NullPointerException.
     */
    public static void cinitclone() {
        ServerConnectionScreen.initConstants94();
        pendingItems = new ServerResponses();
    }

    /**
     * Sizes and positions the two input fields next to their prompt labels.
     *
     * @param upperPrompt  label shown beside the upper field
     * @param lowerPrompt  label shown beside the lower field
     */
    public final void layoutPanels(final String upperPrompt, final String lowerPrompt) {
        // textWidth takes the larger label width, so both fields start at the same x and the
        // labels fit to their left.
        textWidth = isGreater(BitmapFont.font15.measureWidth(upperPrompt),
                BitmapFont.font15.measureWidth(lowerPrompt)) ? BitmapFont.font15.measureWidth(upperPrompt) : BitmapFont.font15.measureWidth(lowerPrompt);
        // The margin is 40 by default and drops to 10 when the screen is at most 176 wide; focus
        // is reset to the upper field.
        rowHeight = constants94[1];
        activeSide = constants94[2];
        if (isAtMost(GameCanvas.screenWidth, constants94[3])) {
            rowHeight = constants94[4];
        }
        // Example: screenWidth 240, rowHeight 40 and textWidth 60 give left = 40+60+10 = 110 and
        // width = 240-80-60-20 = 80.
        upperBox.left = rowHeight + textWidth + constants94[4];
        // The upper field sits 2*fontHeight+50 above the bottom and the lower one fontHeight+43
        // above it, each fontHeight+2 high.
        upperBox.top = GameCanvas.screenHeight - constants94[5] * GameRunner.fontHeight - constants94[6];
        upperBox.width = GameCanvas.screenWidth - constants94[5] * rowHeight - textWidth - constants94[7];
        upperBox.height = GameRunner.fontHeight + constants94[5];
        // constants94[8] is 1, so this sets active to true; only the upper field starts active.
        upperBox.active = (constants94[8] != 0);
        upperBox.hint = upperPrompt;
        lowerBox.left = rowHeight + textWidth + constants94[4];
        lowerBox.top = GameCanvas.screenHeight - GameRunner.fontHeight - constants94[9];
        lowerBox.width = GameCanvas.screenWidth - constants94[5] * rowHeight - textWidth - constants94[7];
        lowerBox.height = GameRunner.fontHeight + constants94[5];
        lowerBox.hint = lowerPrompt;
        // The command item shown at the bottom is taken from the focused field's menu, here the
        // upper one.
        bottomLayer = upperBox.menu;
    }

    /**
     * Clears both input fields, wraps the message text and makes this the active screen.
     *
     * @param text       message text shown above the input fields
     */
    public final void setContent(final String text, final ScreenItem left, final ScreenItem right, final int upperInputMode, final int lowerInputMode) {
        // Both fields are emptied and their input modes set before the message is wrapped, so old
        // input never carries over.
        upperBox.setText("");
        upperBox.setInputMode(upperInputMode);
        lowerBox.setText("");
        lowerBox.setInputMode(lowerInputMode);
        // Wrap width is the screen width minus three margins; call layoutPanels first, because it
        // sets rowHeight.
        wrappedLines = BitmapFont.font15.wrapLines(text, GameCanvas.screenWidth - rowHeight * constants94[10]);
        // lineCount drives the panel's height and vertical position in render.
        lineCount = BitmapFont.font15.wrapText(text, GameCanvas.screenWidth - rowHeight * constants94[10]).size();
        // The left and right items become the screen's left and center commands, and update
        // positions them.
        leftItem = left;
        centerItem = right;
        GameCanvas.activeMenu = this;
    }

    @Override
    public final void render(final ScaledGraphics graphics) {
        // The panel grows upward by 13 pixels per line. Example: with 3 lines its height is 80+39
        // = 119, and its top is screenHeight-85-yOffset-39, so its bottom edge stays fixed. Its
        // width leaves rowHeight on each side.
        GameCanvas.listPanel.drawList(graphics, rowHeight, GameCanvas.screenHeight - constants94[11] - GameRunner.yOffset - constants94[12] * lineCount, GameCanvas.screenWidth - (rowHeight << constants94[8]), constants94[13] + constants94[12] * lineCount, wrappedLines, null);
        // The label is the hint plus a fixed suffix, right-aligned against the field: it starts
        // textWidth+5 left of the field and sits 5 pixels below the field's top.
        BitmapFont.font15.drawString(graphics, upperBox.hint + StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[15], (byte) constants94[2], (byte) constants94[16]}), upperBox.left - textWidth - constants94[17], upperBox.top + constants94[17], 0);
        upperBox.paint(graphics);
        // The clip is reset to the whole screen between the two fields, so the lower label and
        // field draw against the full screen whatever clip is in effect after the upper field
        // paints.
        graphics.setClip(constants94[2], constants94[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        BitmapFont.font15.drawString(graphics, lowerBox.hint + StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[15], (byte) constants94[2], (byte) constants94[16]}), lowerBox.left - textWidth - constants94[17], lowerBox.top + constants94[17], 0);
        lowerBox.paint(graphics);
        super.render(graphics);
    }

    /**
     * Passes a key press to the focused input field.
     *
     * @param keyCode  key code of the pressed key
     */
    @Override
    public final void setKeyFlags(final int keyCode) {
        // Only the focused field receives the key, and the superclass still sees every key
        // afterwards.
        if (isZero109(activeSide)) {
            upperBox.handleKey(keyCode);
        } else {
            lowerBox.handleKey(keyCode);
        }
        super.setKeyFlags(keyCode);
    }

    /**
     * Switches focus between the two fields by key or touch, ticks the focused field and
     * places the command items along the bottom edge.
     */
    @Override
    public final void update() {
        // keyDown[2] focuses the upper field and keyDown[8] the lower; if both are down in one
        // frame, the lower wins because it is checked second.
        if (GameCanvas.keyDown[constants94[5]]) {
            activeSide = constants94[2];
        }
        if (GameCanvas.keyDown[constants94[18]]) {
            activeSide = constants94[8];
        }
        // Exactly one field is marked active and ticked per frame, and bottomLayer follows it, so
        // the bottom command always belongs to the focused field.
        if (isZero109(activeSide)) {
            upperBox.active = (constants94[8] != 0);
            lowerBox.active = (constants94[2] != 0);
            bottomLayer = upperBox.menu;
            upperBox.tick();
        } else {
            upperBox.active = (constants94[2] != 0);
            lowerBox.active = (constants94[8] != 0);
            bottomLayer = lowerBox.menu;
            lowerBox.tick();
        }
        // A tap only counts when touch is enabled and the pointer is both released and flagged as
        // dragged. The tap then moves focus to the field whose rectangle contains the point.
        if (GameCanvas.touchEnabled && GameCanvas.pointerReleased && GameCanvas.pointerDragged) {
            if (GameCanvas.isPointInArea(upperBox.left, upperBox.top, upperBox.width, upperBox.height)) {
                activeSide = constants94[2];
            }
            if (GameCanvas.isPointInArea(lowerBox.left, lowerBox.top, lowerBox.width, lowerBox.height)) {
                activeSide = constants94[8];
            }
        }
        // Commands sit 26 pixels above the bottom. Example: screenWidth 240 puts the left item at
        // x = 120-160 = -40, the center item at 85 and the field's item at 208.
        if (leftItem != null) {
            leftItem.posX = GameCanvas.screenWidth / constants94[5] - constants94[19];
            leftItem.posY = GameCanvas.screenHeight - constants94[20];
        }
        if (centerItem != null) {
            centerItem.posX = GameCanvas.screenWidth / constants94[5] - constants94[21];
            centerItem.posY = GameCanvas.screenHeight - constants94[20];
        }
        if (bottomLayer != null) {
            bottomLayer.posX = GameCanvas.screenWidth / constants94[5] + constants94[22];
            bottomLayer.posY = GameCanvas.screenHeight - constants94[20];
        }
        super.update();
    }

    /**
     * Callback events are ignored by this screen.
     */
    @Override
    public final void handle(final int id, final Object data) {
    }

    /**
     * Connects to the server again and again while {@code sessionDone} is set, reads its
     * response and, on success, loads the item table and opens the main menu.
     */
    public static void runConnectionLoop() {
        // The loop repeats while sessionDone is true, and only a fully parsed item table sets it
        // to false.
        while (!isZero109(sessionDone ? 1 : 0)) {
            try {
                // The quit prompt reappears on every pass until a handshake has been sent.
                if (isZero109(greetingSent ? 1 : 0)) {
                    GameCanvas.showQuitPrompt();
                }
                // Every attempt, the first included, waits 3120 ms before connecting; an interrupt
                // lands in the outer catch and the loop simply continues.
                Thread.sleep(3120L);
                final String manifestKey = StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[24], (byte) constants94[2], (byte) constants94[6], (byte) constants94[2], (byte) constants94[25], (byte) constants94[2], (byte) constants94[28], (byte) constants94[2], (byte) constants94[30], (byte) constants94[2], (byte) constants94[32], (byte) constants94[2], (byte) constants94[34], (byte) constants94[2], (byte) constants94[28], (byte) constants94[2], (byte) constants94[34], (byte) constants94[2], (byte) constants94[41], (byte) constants94[2], (byte) constants94[43], (byte) constants94[2], (byte) constants94[28], (byte) constants94[2], (byte) constants94[6], (byte) constants94[2], (byte) constants94[25], (byte) constants94[2], (byte) constants94[24]});
                // constants94[51] is 6666.
                final int TCP_PORT = constants94[51];
                try (final Socket sock = SocketFactory.openSocket(manifestKey, TCP_PORT)) {
                    final OutputStream tx = sock.getOutputStream();
                    // The second argument is true, so the writer flushes on each println and the
                    // handshake leaves at once.
                    final PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(tx, StandardCharsets.UTF_8), constants94[8] != 0);
                    final InputStream rx = sock.getInputStream();
                    final BufferedReader reader = new BufferedReader(
                            new InputStreamReader(rx, StandardCharsets.UTF_8));

                    // The handshake is sent only while no accepted response has been seen.
                    if (isZero109(handshakeOk ? 1 : 0)) {
                        writer.println(MainScreen.handshakeText);
                        greetingSent = constants94[8] != 0;
                    }

                    // A closed stream makes readLine return null, and trim then throws
                    // NullPointerException, which the catch below reports. The same happens for
                    // any later missing line.
                    final String response = reader.readLine().trim();
                    // Any response other than the expected fixed string counts as a rejection and
                    // is handled in the else branch.
                    handshakeOk = response.equals(StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[24]}));
                    if (isNonZero98(handshakeOk ? 1 : 0)) {
                        final String responseTitle = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the catch below.
                        final int sessionLineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer sessionData = new StringBuffer();
                        // Reads exactly sessionLineCount lines, each followed by a fixed
                        // separator; a count of zero or less reads none and leaves the text empty.
                        for (int i = constants94[2]; !isAtLeast62(i, sessionLineCount); i++) {
                            sessionData.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[4]}));
                        }
                        final String responseDate = reader.readLine();
                        // Title, joined body and date are appended to SplashScreen.responseLines
                        // in that order.
                        SplashScreen.responseLines.addElement(responseTitle);
                        SplashScreen.responseLines.addElement(sessionData.toString());
                        SplashScreen.responseLines.addElement(responseDate);

                        // The item line comes before the server line on the wire, but the server
                        // line is parsed first.
                        final String itemLine = reader.readLine();
                        final String serverLine = reader.readLine();
                        final String[] serverTokens = CommandDispatcher.splitString(
                                serverLine, StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[52]}));
                        // pendingItems is filled before the item table is parsed, so it keeps
                        // these entries even if that parsing fails.
                        for (int i = constants94[2]; !isAtLeast62(i, serverTokens.length); i++) {
                            pendingItems.addElement(serverTokens[i].trim());
                        }

                        // The active screen is cleared before parsing; on success mainMenu.enter
                        // replaces it.
                        GameCanvas.activeMenu = null;
                        try {
                            final String[] itemTokens = CommandDispatcher.splitString(
                                    itemLine, StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[52]}));
                            // All five arrays share the token count, so index i describes the same
                            // item in each.
                            GameMidlet.itemNames = new String[itemTokens.length];
                            GameMidlet.itemValues = new String[itemTokens.length];
                            GameMidlet.itemCodes = new short[itemTokens.length];
                            GameMidlet.itemFlags = new byte[itemTokens.length];
                            GameMidlet.itemIds = new int[itemTokens.length];
                            for (int i = constants94[2]; !isAtLeast62(i, itemTokens.length); i++) {
                                // Each token is split into at least four fields: name, value, a
                                // short code and a byte flag. Fewer fields, or a code or flag that
                                // does not parse, throw into the catch below.
                                final String itemFields = itemTokens[i].trim();
                                final String[] fields = CommandDispatcher.splitString(
                                        itemFields, StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[15]}));
                                GameMidlet.itemNames[i] = fields[constants94[2]];
                                GameMidlet.itemValues[i] = fields[constants94[8]];
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[constants94[5]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants94[10]]);
                                // An item's id is its position in the server's list.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Storage follows parsing: items are saved, all records are deleted
                            // and the screens are rebuilt before the main menu opens.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.enter();
                            // Clearing sessionDone ends the loop after this pass.
                            sessionDone = (constants94[2] != 0);
                        } catch (final Exception e2) {
                            // A parse failure shows a fixed error and leaves sessionDone set, so
                            // the whole exchange runs again on the next pass.
                            GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[53], (byte) constants94[23], (byte) constants94[54], (byte) constants94[2], (byte) constants94[55], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[56], (byte) constants94[2], (byte) constants94[57], (byte) constants94[2], (byte) constants94[58], (byte) constants94[2], (byte) constants94[59], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[59], (byte) constants94[2], (byte) constants94[58], (byte) constants94[2], (byte) constants94[60], (byte) constants94[2], (byte) constants94[61], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[62], (byte) constants94[2], (byte) constants94[64], (byte) constants94[2], (byte) constants94[66], (byte) constants94[2], (byte) constants94[61], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[62], (byte) constants94[2], (byte) constants94[73], (byte) constants94[2], (byte) constants94[75], (byte) constants94[2], (byte) constants94[77], (byte) constants94[2], (byte) constants94[73], (byte) constants94[2], (byte) constants94[75]}));
                        }
                    } else {
                        // On rejection the next line is shown as the error text; sessionDone stays
                        // set, so another attempt follows.
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (final Exception e) {
                    // Connection, I/O and header parsing failures print the trace and show a fixed
                    // error; the socket is closed by try-with-resources, and the loop retries.
                    e.printStackTrace();
                    GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte) constants94[2], (byte) constants94[80], (byte) constants94[2], (byte) constants94[61], (byte) constants94[2], (byte) constants94[81], (byte) constants94[2], (byte) constants94[60], (byte) constants94[2], (byte) constants94[82], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[83], (byte) constants94[2], (byte) constants94[61], (byte) constants94[23], (byte) constants94[84], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[85], (byte) constants94[23], (byte) constants94[86], (byte) constants94[2], (byte) constants94[83], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[60], (byte) constants94[23], (byte) constants94[87], (byte) constants94[2], (byte) constants94[55], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[83], (byte) constants94[23], (byte) constants94[88], (byte) constants94[2], (byte) constants94[55], (byte) constants94[2], (byte) constants94[16], (byte) constants94[2], (byte) constants94[62], (byte) constants94[2], (byte) constants94[73], (byte) constants94[2], (byte) constants94[75], (byte) constants94[2], (byte) constants94[77], (byte) constants94[2], (byte) constants94[73], (byte) constants94[2], (byte) constants94[75]}));
                }
            } catch (final Exception e) {
                // try again on the next pass
            }
        }
    }

    /**
     * Each index keeps a fixed value, so entries used as layout offsets, array positions, the port
     * or string bytes must not be renumbered.
     */
    private static void initConstants94() {
        constants94 = new int[90];
        constants94[0] = 1000;
        constants94[1] = 40;
        constants94[2] = 0;
        constants94[3] = 176;
        constants94[4] = 10;
        constants94[5] = 2;
        constants94[6] = 50;
        constants94[7] = 20;
        constants94[8] = 1;
        constants94[9] = 43;
        constants94[10] = 3;
        constants94[11] = 85;
        constants94[12] = 13;
        constants94[13] = 80;
        constants94[14] = 4;
        constants94[15] = 58;
        constants94[16] = 32;
        constants94[17] = 5;
        constants94[18] = 8;
        constants94[19] = 160;
        constants94[20] = 26;
        constants94[21] = 35;
        constants94[22] = 88;
        constants94[23] = 30;
        constants94[24] = 49;
        constants94[25] = 51;
        constants94[26] = 6;
        constants94[27] = 7;
        constants94[28] = 46;
        constants94[29] = 9;
        constants94[30] = 53;
        constants94[31] = 11;
        constants94[32] = 54;
        constants94[33] = 12;
        constants94[34] = 55;
        constants94[35] = 14;
        constants94[36] = 15;
        constants94[37] = 16;
        constants94[38] = 17;
        constants94[39] = 18;
        constants94[40] = 19;
        constants94[41] = 56;
        constants94[42] = 21;
        constants94[43] = 57;
        constants94[44] = 22;
        constants94[45] = 23;
        constants94[46] = 24;
        constants94[47] = 25;
        constants94[48] = 27;
        constants94[49] = 28;
        constants94[50] = 29;
        constants94[51] = 6666;
        constants94[52] = 44;
        constants94[53] = 76;
        constants94[54] = -41;
        constants94[55] = 105;
        constants94[56] = 108;
        constants94[57] = 111;
        constants94[58] = 97;
        constants94[59] = 100;
        constants94[60] = 110;
        constants94[61] = 104;
        constants94[62] = 115;
        constants94[63] = 31;
        constants94[64] = -31;
        constants94[65] = 33;
        constants94[66] = 99;
        constants94[67] = 34;
        constants94[68] = 36;
        constants94[69] = 37;
        constants94[70] = 38;
        constants94[71] = 39;
        constants94[72] = 41;
        constants94[73] = 101;
        constants94[74] = 42;
        constants94[75] = 114;
        constants94[76] = 45;
        constants94[77] = 118;
        constants94[78] = 47;
        constants94[79] = 48;
        constants94[80] = 75;
        constants94[81] = -12;
        constants94[82] = 103;
        constants94[83] = 116;
        constants94[84] = -61;
        constants94[85] = 107;
        constants94[86] = -65;
        constants94[87] = -47;
        constants94[88] = -37;
        constants94[89] = 52;
    }

    /**
     * Loops here use !isAtLeast62(i, n), which reads as i < n.
     */
    private static boolean isAtLeast62(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Used only to pick the 10-pixel margin for screens 176 wide or narrower.
     */
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonZero98(final int n) {
        return n != 0;
    }

    /**
     * Used with flag ? 1 : 0 to test booleans, so isZero109(x ? 1 : 0) is true exactly when x is
     * false.
     */
    private static boolean isZero109(final int n) {
        return n == 0;
    }

    /**
     * Resets the static state of this class.
     */
    public static void clears() {
        // constants94 and pendingItems become null, so any later call that reads them throws until
        // cinitclone runs again.
        sessionDone = false;
        handshakeOk = false;
        pendingItems = null;
        greetingSent = false;
        constants94 = null;
    }
}
