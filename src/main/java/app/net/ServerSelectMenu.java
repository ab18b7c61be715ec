/*
 * Shows an overlay with a block of wrapped text above two labelled text inputs, and also fetches
 * session data from a remote server. setOptionLabels must run first because it sets the margin and
 * label width. setPageData then reuses those values and makes the menu the active overlay. After
 * that, update, handleKey and render steer focus, input and drawing toward whichever input
 * selectedIndex names. The static fetchServerData loop shares the finished, handshakeDone and
 * requestSent flags with the rest of the class. It fills LobbyScreen.messages, serverEntries and
 * the MainMidlet tables from the server reply, then saves them and refreshes the screen.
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

public final class ServerSelectMenu
extends BaseClient
implements MessageSink {
    /**
     * Text already wrapped to the box width by setPageData; render draws it as is.
     */
    private String[] wrappedLines;
    /**
     * Public so other screens can read or fill the inputs; setOptionLabels sets their geometry.
     */
    public TextInput firstItem;
    public TextInput secondItem;
    /**
     * Horizontal margin: 40 normally, 10 on screens 176 wide or less; layout and wrap width both
     * depend on it.
     */
    private int itemSpan;
    /**
     * 0 selects firstItem and 1 selects secondItem; only these two values are ever assigned.
     */
    private int selectedIndex;
    /**
     * Number of wrapped lines; it sets the height of the text box in render.
     */
    private int lineCount;
    /**
     * Width of the wider of the two labels, so both inputs start at the same x.
     */
    private int labelWidth;
    /**
     * fetchServerData keeps looping while this is true, and a fully parsed reply sets it to false.
     */
    public static boolean finished;
    /**
     * Set from each server status line; while false, every new connection sends the client token
     * again.
     */
    public static boolean handshakeDone;
    public static ServerSession4 serverEntries;
    /**
     * Becomes true once the token has been written; until then each attempt first shows the exit
     * prompt.
     */
    public static boolean requestSent;
    /**
     * Shared lookup table for layout sizes, key slots, field indices and the port; it is null
     * after clears().
     */
    private static int[] constants;

    static {
        // Runs once at class load, so the table and entry list exist before any constructor or
        // static method uses them.
        Static.regClass(131);
        ServerSelectMenu.initStatics();
    }

    /**
     * Call this again after clears(), or every read of constants fails with a null reference.
     */
    public static void initStatics() {
        ServerSelectMenu.initConstants();
        serverEntries = new ServerSession4();
    }

    /**
     * Only the two inputs are created here; positions and labels stay unset until setOptionLabels.
     */
    public ServerSelectMenu() {
        new ButtonWidget("", constants[0], null);
        this.firstItem = new TextInput();
        this.secondItem = new TextInput();
    }

    public final void setOptionLabels(String prompt, String input) {
        // Takes the larger of the two label widths, e.g. widths 50 and 32 give labelWidth 50.
        this.labelWidth = ServerSelectMenu.isGreater(BitmapFont.instance.getTextWidth(prompt), BitmapFont.instance.getTextWidth(input)) ? BitmapFont.instance.getTextWidth(prompt) : BitmapFont.instance.getTextWidth(input);
        this.itemSpan = constants[1];
        // Starts with the first input selected (constants[2] works out to 0).
        this.selectedIndex = constants[2];
        // Example: a 240-wide screen keeps margin 40, and a 176-wide one drops to 10.
        if (ServerSelectMenu.isAtMost(GameScreen3.screenWidth, constants[3])) {
            this.itemSpan = constants[4];
        }
        // With margin 40 and labelWidth 50, the input starts at 100 and is 240-80-50-20 = 90 wide
        // on a 240 screen, leaving 10 before the right margin.
        this.firstItem.posX = this.itemSpan + this.labelWidth + constants[4];
        // The first input sits higher than the second; both are originX + 2 tall.
        this.firstItem.posY = GameScreen3.screenHeight - constants[5] * ServerLink18.originX - constants[6];
        this.firstItem.width = GameScreen3.screenWidth - constants[5] * this.itemSpan - this.labelWidth - constants[7];
        this.firstItem.height = ServerLink18.originX + constants[5];
        // constants[8] is 1, so the first input starts focused, matching selectedIndex 0.
        this.firstItem.focused = constants[8] != 0;
        this.firstItem.label = prompt;
        this.secondItem.posX = this.itemSpan + this.labelWidth + constants[4];
        this.secondItem.posY = GameScreen3.screenHeight - ServerLink18.originX - constants[9];
        this.secondItem.width = GameScreen3.screenWidth - constants[5] * this.itemSpan - this.labelWidth - constants[7];
        this.secondItem.height = ServerLink18.originX + constants[5];
        this.secondItem.label = input;
        // The center soft button starts as the first input's own item, so it acts on the selected
        // field.
        this.centerChild = this.firstItem.item;
    }

    /**
     * Needs setOptionLabels first, because the wrap width below uses itemSpan.
     */
    public final void setPageData(String text, ButtonWidget left, ButtonWidget right, int firstSeed, int secondSeed) {
        // Both inputs are emptied and their modes reset on every new page, so earlier text never
        // carries over.
        this.firstItem.setText("");
        this.firstItem.setInputMode(firstSeed);
        this.secondItem.setText("");
        this.secondItem.setInputMode(secondSeed);
        // Wrap width is the screen minus three margins, e.g. 240 - 3*40 = 120.
        this.wrappedLines = BitmapFont.instance.wrapLines(text, GameScreen3.screenWidth - this.itemSpan * constants[10]);
        // The same text is wrapped a second time just to get the line count that sizes the text
        // box.
        this.lineCount = BitmapFont.instance.wrapText(text, GameScreen3.screenWidth - this.itemSpan * constants[10]).size();
        this.leftChild = left;
        this.rightChild = right;
        // Registering as the active overlay is what makes the menu shown and receive input.
        GameScreen3.activeOverlay = this;
    }

    @Override
    public final void render(ScaledCanvas canvas) {
        // The box is anchored at the bottom and grows upward by constants[12] per line, so more
        // lines push its top higher.
        GameScreen3.lineRenderer.drawLines(canvas, this.itemSpan, GameScreen3.screenHeight - constants[11] - ServerLink18.tileOffset - this.lineCount * constants[12], GameScreen3.screenWidth - (this.itemSpan << constants[8]), constants[13] + this.lineCount * constants[12], this.wrappedLines, null);
        // Each label is drawn to the left of its input, one labelWidth plus a small gap before
        // posX, with a fixed suffix appended.
        BitmapFont.instance.drawText(canvas, "" + this.firstItem.label + StringDecoder.packChars(new byte[]{0, 58, 0, 32}), this.firstItem.posX - this.labelWidth - constants[17], this.firstItem.posY + constants[17], 0);
        this.firstItem.drawItem(canvas);
        // Restores a full-screen clip so the second label and input are drawn against the whole
        // screen whatever clip the first input left.
        canvas.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        BitmapFont.instance.drawText(canvas, "" + this.secondItem.label + StringDecoder.packChars(new byte[]{0, 58, 0, 32}), this.secondItem.posX - this.labelWidth - constants[17], this.secondItem.posY + constants[17], 0);
        this.secondItem.drawItem(canvas);
        // The base class draws last, so its soft buttons appear over the inputs.
        super.render(canvas);
    }

    @Override
    public final void handleKey(int keyCode) {
        // Keys go only to the selected input and are then passed to the base class as well.
        if (ServerSelectMenu.isZero(this.selectedIndex)) {
            this.firstItem.handleKey(keyCode);
        } else {
            this.secondItem.handleKey(keyCode);
        }
        super.handleKey(keyCode);
    }

    @Override
    public final void update() {
        // Key slot 2 selects the first input and slot 8 the second; if both are down in one frame,
        // the second wins.
        if (ServerSelectMenu.isNonZero(GameScreen3.keyPressed[constants[5]] ? 1 : 0)) {
            this.selectedIndex = constants[2];
        }
        if (ServerSelectMenu.isNonZero(GameScreen3.keyPressed[constants[18]] ? 1 : 0)) {
            this.selectedIndex = constants[8];
        }
        // Only the selected input is focused and ticked, and it also becomes the center soft
        // button.
        if (ServerSelectMenu.isZero(this.selectedIndex)) {
            this.firstItem.focused = constants[8] != 0;
            this.secondItem.focused = constants[2] != 0;
            this.centerChild = this.firstItem.item;
            this.firstItem.tick();
        } else {
            this.firstItem.focused = constants[2] != 0;
            this.secondItem.focused = constants[8] != 0;
            this.centerChild = this.secondItem.item;
            this.secondItem.tick();
        }
        // A tap counts only when pointer input is enabled and both the released and pressed flags
        // are set; it then selects whichever input box contains the point.
        if (ServerSelectMenu.isNonZero(GameScreen3.pointerEnabled ? 1 : 0) && ServerSelectMenu.isNonZero(GameScreen3.pointerReleased ? 1 : 0) && ServerSelectMenu.isNonZero(GameScreen3.pointerPressed ? 1 : 0)) {
            if (ServerSelectMenu.isNonZero(GameScreen3.pointerInside(this.firstItem.posX, this.firstItem.posY, this.firstItem.width, this.firstItem.height) ? 1 : 0)) {
                this.selectedIndex = constants[2];
            }
            if (ServerSelectMenu.isNonZero(GameScreen3.pointerInside(this.secondItem.posX, this.secondItem.posY, this.secondItem.width, this.secondItem.height) ? 1 : 0)) {
                this.selectedIndex = constants[8];
            }
        }
        // Soft buttons are placed again every frame around the screen center, so they follow any
        // change in screen size.
        if (ServerSelectMenu.isNotNull(this.leftChild)) {
            this.leftChild.posX = GameScreen3.screenWidth / constants[5] - constants[19];
            this.leftChild.posY = GameScreen3.screenHeight - constants[20];
        }
        if (ServerSelectMenu.isNotNull(this.rightChild)) {
            this.rightChild.posX = GameScreen3.screenWidth / constants[5] - constants[21];
            this.rightChild.posY = GameScreen3.screenHeight - constants[20];
        }
        if (ServerSelectMenu.isNotNull(this.centerChild)) {
            this.centerChild.posX = GameScreen3.screenWidth / constants[5] + constants[22];
            this.centerChild.posY = GameScreen3.screenHeight - constants[20];
        }
        // The base update runs after this class has set focus and button positions.
        super.update();
    }

    @Override
    public final void deliver(int firstSeed, Object secondSeed) {
    }

    // Polls the lobby server until the session data has been received and parsed.
    public static void fetchServerData() {
        // Catching Throwable and throwing it again changes nothing about what escapes this method.
        try {
            // The loop body runs only while finished is true; a full successful parse sets it to
            // false and ends the loop.
            while (!ServerSelectMenu.isZero(finished ? 1 : 0)) {
                try {
                    // The exit prompt is shown again on each attempt until the token has been sent
                    // at least once.
                    if (ServerSelectMenu.isZero(requestSent ? 1 : 0)) {
                        GameScreen3.showExitPrompt();
                    }
                    // Waits about 3.1 seconds before every attempt, including the first; if the
                    // sleep is interrupted, the empty outer catch swallows it and the loop goes
                    // on.
                    Thread.sleep(3120L);
                    String host = StringDecoder.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                    int port = constants[51];
                    // try-with-resources closes the socket after each attempt, so every retry
                    // opens a fresh connection.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on (constants[8] is 1), so println sends the token at once
                        // instead of leaving it in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[8] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (ServerSelectMenu.isZero(handshakeDone ? 1 : 0)) {
                            writer.println(MainMenuScreen.clientToken);
                            requestSent = constants[8] != 0;
                        }
                        // If the server closes the connection, readLine returns null and trim
                        // throws; the catch below reports that as a notice and the loop retries.
                        String response = reader.readLine().trim();
                        // A matching status means the session body follows; any other status is
                        // followed by one line of error text.
                        handshakeDone = response.equals(StringDecoder.packChars(new byte[]{0, 49}));
                        if (ServerSelectMenu.isNonZero(handshakeDone ? 1 : 0)) {
                            String title = reader.readLine();
                            // The body line count comes from the server; a non-numeric line throws
                            // and is handled by the connection catch.
                            int lines = Integer.parseInt(reader.readLine());
                            StringBuffer textBuf = new StringBuffer();
                            int line = constants[2];
                            // Reads exactly that many lines and appends a fixed separator after
                            // each one, so the stored text ends with that separator.
                            while (!ServerSelectMenu.isAtLeast(line, lines)) {
                                textBuf.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{0, 10}));
                                ++line;
                            }
                            String footer = reader.readLine();
                            // Title, body and footer are added in that order; they are not removed
                            // if the parse below fails.
                            LobbyScreen.messages.addElement(title);
                            LobbyScreen.messages.addElement(textBuf.toString());
                            LobbyScreen.messages.addElement(footer);
                            String leftServer = reader.readLine();
                            String rightServer = reader.readLine();
                            // The second list line is split on a fixed delimiter, and each trimmed
                            // piece becomes a server entry.
                            String[] serverData = Dispatcher.splitString(rightServer, StringDecoder.packChars(new byte[]{0, 44}));
                            int row = constants[2];
                            while (!ServerSelectMenu.isAtLeast(row, serverData.length)) {
                                serverEntries.addElement(serverData[row].trim());
                                ++row;
                            }
                            // The overlay is cleared before the table is parsed, so it stays
                            // hidden even if parsing fails.
                            GameScreen3.activeOverlay = null;
                            try {
                                String[] serverRows = Dispatcher.splitString(leftServer, StringDecoder.packChars(new byte[]{0, 44}));
                                // All five parallel arrays are sized from the row count, so a
                                // given index refers to the same row in each of them.
                                MainMidlet.names = new String[serverRows.length];
                                MainMidlet.descriptions = new String[serverRows.length];
                                MainMidlet.weights = new short[serverRows.length];
                                MainMidlet.types = new byte[serverRows.length];
                                MainMidlet.ids = new int[serverRows.length];
                                int idx = constants[2];
                                while (!ServerSelectMenu.isAtLeast(idx, serverRows.length)) {
                                    String normalized = serverRows[idx].trim();
                                    // Each row needs at least four fields: name, description,
                                    // weight as a short and type as a byte (field indices 0, 1, 2,
                                    // 3); fewer fields or bad numbers jump to the notice below.
                                    String[] fields = Dispatcher.splitString(normalized, StringDecoder.packChars(new byte[]{0, 58}));
                                    MainMidlet.names[idx] = fields[constants[2]];
                                    MainMidlet.descriptions[idx] = fields[constants[8]];
                                    MainMidlet.weights[idx] = Short.parseShort(fields[constants[5]]);
                                    MainMidlet.types[idx] = Byte.parseByte(fields[constants[10]]);
                                    // The id is the row's position, so rows are numbered 0, 1, 2
                                    // in the order the server sent them.
                                    MainMidlet.ids[idx] = idx;
                                    ++idx;
                                }
                                // Saving comes first, then the records are cleared and the layout
                                // and map are rebuilt from the new tables.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();
                                // constants[2] is 0, so this sets finished to false and ends the
                                // polling loop.
                                finished = constants[2] != 0;
                            }
                            catch (Exception exception) {
                                // A table parse failure leaves finished unchanged, so the loop
                                // tries again; since handshakeDone is already true, the token is
                                // not sent on that retry.
                                GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // A status that does not match shows the server's next line as the
                            // notice text.
                            GameScreen3.showNotice(reader.readLine());
                        }
                    }
                    catch (Exception exception) {
                        // Any connection, read or number error ends up here; the trace is logged
                        // and a fixed notice shown before the next attempt.
                        exception.printStackTrace();
                        GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                    }
                }
                catch (Exception exception) {
                }
            }
        }
        catch (Throwable exception) {
            throw exception;
        }
    }

    /**
     * Each entry is computed from a constant expression once at class load; for example entries 2,
     * 8, 5 and 10 come out as 0, 1, 2 and 3, and serve as index and flag values above.
     */
    private static void initConstants() {
        constants = new int[90];
        ServerSelectMenu.constants[0] = (0xCF ^ 0xB2) << 3;
        ServerSelectMenu.constants[1] = (0 + 0 - -26 + 117 ^ (6 ^ 0x43) << 1) << 3;
        ServerSelectMenu.constants[2] = (0x79 ^ 0x52) << 1 & ~((0x2A ^ 1) << 1);
        ServerSelectMenu.constants[3] = (0x5C ^ 0x57) << (1 << (1 << 1));
        ServerSelectMenu.constants[4] = (0x8D ^ 0x9C ^ (0x6F ^ 0x6A) << (1 << 1)) << 1;
        ServerSelectMenu.constants[5] = 1 << 1;
        ServerSelectMenu.constants[6] = (0xD ^ 0x14) << 1;
        ServerSelectMenu.constants[7] = (0x4C ^ 0x49) << (1 << 1);
        ServerSelectMenu.constants[8] = 1;
        ServerSelectMenu.constants[9] = 0x92 ^ 0x9B ^ (0x50 ^ 0x41) << 1;
        ServerSelectMenu.constants[10] = 3;
        ServerSelectMenu.constants[11] = 0x33 ^ 0x66;
        ServerSelectMenu.constants[12] = (0x73 ^ 0x32) << 1 ^ 92 + 127 - 164 + 88;
        ServerSelectMenu.constants[13] = (0x19 ^ 0x1C) << (1 << (1 << 1));
        ServerSelectMenu.constants[14] = 1 << (1 << 1);
        ServerSelectMenu.constants[15] = (0xB0 ^ 0xA1 ^ 3 << (1 << 1)) << 1;
        ServerSelectMenu.constants[16] = 1 << (0xBE ^ 0xBB);
        ServerSelectMenu.constants[17] = (0x5F ^ 0xE) << 1 ^ 78 + 166 - 108 + 31;
        ServerSelectMenu.constants[18] = 1 << 3;
        ServerSelectMenu.constants[19] = (0xF9 ^ 0x9C ^ 3 << (0x7F ^ 0x7A)) << ((0x91 ^ 0x88) << 1 ^ (0x68 ^ 0x5F));
        ServerSelectMenu.constants[20] = ((0x4D ^ 0x48) << (1 << 1) ^ (0x1C ^ 5)) << 1;
        ServerSelectMenu.constants[21] = 0xA0 ^ 0x83;
        ServerSelectMenu.constants[22] = (57 + 131 - 95 + 82 ^ (0x46 ^ 0x6F) << (1 << 1)) << 3;
        ServerSelectMenu.constants[23] = ((0xA0 ^ 0x8B) << (1 << 1) ^ 58 + 53 - -4 + 48) << 1;
        ServerSelectMenu.constants[24] = 0x4B ^ 0x7A;
        ServerSelectMenu.constants[25] = (0xEE ^ 0xC3) << 1 ^ (0x71 ^ 0x18);
        ServerSelectMenu.constants[26] = 3 << 1;
        ServerSelectMenu.constants[27] = (0x36 ^ 0x33) << (1 << (1 << 1)) ^ (0x16 ^ 0x41);
        ServerSelectMenu.constants[28] = (50 + 72 - -3 + 6 ^ (0x6D ^ 0x48) << (1 << 1)) << 1;
        ServerSelectMenu.constants[29] = 0xA7 ^ 0xAE;
        ServerSelectMenu.constants[30] = 0x19 ^ 0x2C;
        ServerSelectMenu.constants[31] = 0x22 ^ 0x29;
        ServerSelectMenu.constants[32] = (0x36 ^ 0x6F ^ (0x7F ^ 0x5E) << 1) << 1;
        ServerSelectMenu.constants[33] = 3 << (1 << 1);
        ServerSelectMenu.constants[34] = 0x67 ^ 0x50;
        ServerSelectMenu.constants[35] = (0xB5 ^ 0xB2) << 1;
        ServerSelectMenu.constants[36] = (0x23 ^ 0xC) << 1 ^ (0x1B ^ 0x4A);
        ServerSelectMenu.constants[37] = 1 << (1 << (1 << 1));
        ServerSelectMenu.constants[38] = 0x15 ^ 4;
        ServerSelectMenu.constants[39] = (0x80 ^ 0x89) << 1;
        ServerSelectMenu.constants[40] = 0xEC ^ 0xAB ^ (0x82 ^ 0x97) << (1 << 1);
        ServerSelectMenu.constants[41] = (66 + 75 - 103 + 141 ^ (1 ^ 0x2C) << (1 << 1)) << 3;
        ServerSelectMenu.constants[42] = 0xC ^ 0x19;
        ServerSelectMenu.constants[43] = 0x9B ^ 0xA2;
        ServerSelectMenu.constants[44] = (0x51 ^ 0x5A) << 1;
        ServerSelectMenu.constants[45] = 0xAD ^ 0xBA;
        ServerSelectMenu.constants[46] = 3 << 3;
        ServerSelectMenu.constants[47] = 0x77 ^ 0x6E;
        ServerSelectMenu.constants[48] = 2 ^ 0x25 ^ (9 ^ 6) << (1 << 1);
        ServerSelectMenu.constants[49] = (0xBD ^ 0xBA) << (1 << 1);
        ServerSelectMenu.constants[50] = 0xD1 ^ 0x84 ^ (0x5A ^ 0x53) << 3;
        ServerSelectMenu.constants[51] = 1047 + 2056 - 427 + 657 << 1;
        ServerSelectMenu.constants[52] = (0x16 ^ 0x1D) << (1 << 1);
        ServerSelectMenu.constants[53] = ((0x77 ^ 0x66) << (1 << 1) ^ (0x47 ^ 0x10)) << (1 << 1);
        ServerSelectMenu.constants[54] = -(0xA2 ^ 0x8B);
        ServerSelectMenu.constants[55] = 0x5A ^ 0x33;
        ServerSelectMenu.constants[56] = (0xBB ^ 0xA0) << (1 << 1);
        ServerSelectMenu.constants[57] = 156 + 24 - 102 + 151 ^ (0 ^ 0x45) << 1;
        ServerSelectMenu.constants[58] = 0xE ^ 0x6F;
        ServerSelectMenu.constants[59] = (0x1B ^ 2) << (1 << 1);
        ServerSelectMenu.constants[60] = (0x9B ^ 0xAC) << 1;
        ServerSelectMenu.constants[61] = (0x84 ^ 0x89) << 3;
        ServerSelectMenu.constants[62] = (0xBA ^ 0xC3) << 1 ^ 13 + 51 - -16 + 49;
        ServerSelectMenu.constants[63] = (0x2D ^ 0x14) << 1 ^ (0x7B ^ 0x16);
        ServerSelectMenu.constants[64] = -(0x3A ^ 0x25);
        ServerSelectMenu.constants[65] = (0xA7 ^ 0x8A) << (1 << 1) ^ 137 + 54 - 88 + 46;
        ServerSelectMenu.constants[66] = 0x53 ^ 0x30;
        ServerSelectMenu.constants[67] = (0x6B ^ 0x54 ^ (0x9A ^ 0x8D) << 1) << 1;
        ServerSelectMenu.constants[68] = (0x6C ^ 0x65) << (1 << 1);
        ServerSelectMenu.constants[69] = (0xA5 ^ 0x8E) << 1 & ~((0x34 ^ 0x1F) << 1) ^ (0xB0 ^ 0x95);
        ServerSelectMenu.constants[70] = (0x16 ^ 0x3B ^ (0x21 ^ 0x3E) << 1) << 1;
        ServerSelectMenu.constants[71] = 17 + 181 - 143 + 128 ^ (0x25 ^ 0x2C) << (1 << (1 << 1));
        ServerSelectMenu.constants[72] = 0x25 ^ 0xC;
        ServerSelectMenu.constants[73] = 0x30 ^ 0x55;
        ServerSelectMenu.constants[74] = (0xF1 ^ 0xAC ^ (0x4F ^ 0x46) << 3) << 1;
        ServerSelectMenu.constants[75] = (0xD ^ 0x34) << 1;
        ServerSelectMenu.constants[76] = 0x68 ^ 0x6F ^ (0xA6 ^ 0xB3) << 1;
        ServerSelectMenu.constants[77] = (0x5B ^ 0x60) << 1;
        ServerSelectMenu.constants[78] = 0xA ^ 0x25;
        ServerSelectMenu.constants[79] = 3 << (1 << (1 << 1));
        ServerSelectMenu.constants[80] = 0x71 ^ 0x44 ^ (0x99 ^ 0xA6) << 1;
        ServerSelectMenu.constants[81] = -((0x61 ^ 0x7E) << (1 << 1) ^ (0x27 ^ 0x20) << (1 << (1 << 1)));
        ServerSelectMenu.constants[82] = 0xEA ^ 0x8D;
        ServerSelectMenu.constants[83] = (0x10 ^ 0xD) << (1 << 1);
        ServerSelectMenu.constants[84] = -(0xF ^ 0x6A ^ (0x21 ^ 0x2A) << 3);
        ServerSelectMenu.constants[85] = 0x13 ^ 0x78;
        ServerSelectMenu.constants[86] = -(158 + 180 - 251 + 132 ^ (0x33 ^ 0x7E) << 1);
        ServerSelectMenu.constants[87] = -((0x3E ^ 0x33) << (1 << 1) ^ (0x48 ^ 0x53));
        ServerSelectMenu.constants[88] = -(0x60 ^ 0x45);
        ServerSelectMenu.constants[89] = (0x52 ^ 0x33 ^ (0x9E ^ 0x85) << (1 << 1)) << (1 << 1);
    }

    /**
     * These helpers return exactly the result of the operator they wrap.
     */
    private static boolean isAtLeast(int n, int n2) {
        if (n >= n2) return true;
        return false;
    }

    private static boolean isAtMost(int n, int n2) {
        if (n <= n2) return true;
        return false;
    }

    private static boolean isGreater(int n, int n2) {
        if (n > n2) return true;
        return false;
    }

    private static boolean isNotNull(Object object) {
        if (object != null) return true;
        return false;
    }

    private static boolean isNonZero(int n) {
        if (n != 0) return true;
        return false;
    }

    private static boolean isZero(int n) {
        if (n == 0) return true;
        return false;
    }

    /**
     * Resets all static state and drops the table; initStatics must run before the class is used
     * again, because constants and serverEntries are then null.
     */
    public static void clears() {
        finished = false;
        handshakeDone = false;
        serverEntries = null;
        requestSent = false;
        constants = null;
    }
}
