/*
 * Shows a two-field input dialog over a wrapped message panel, and separately runs a blocking loop
 * that fetches startup data from a server over a socket and installs it into shared static game
 * tables. setTexts lays out both TextInputFields from the screen size and the hint widths. setup
 * then clears and configures them and makes this the active dialog, after which update, applyState
 * and draw run each frame, with activeSide choosing which field gets focus, keys and the third
 * button slot. connect reads a line-based reply and fills GameScreen4.messages3, items and the
 * GameMidlet item arrays before entering the main menu. The static flags loaded, handshakeOk and
 * greeted carry state between connect passes, and clears resets them together with items and the
 * constant table.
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
 * Works as a dialog through ActiveDialog's firstChild, secondChild and thirdChild slots and its
 * draw, update and applyState hooks, and as a MessageSink whose deliver ignores every message.
 */
public final class ServerConnector2
extends ActiveDialog
implements MessageSink {
    /**
     * Message lines produced in setup by wrapping the text to the screen width less
     * intConstants[10] times lineHeight; draw hands them to drawPanel.
     */
    private String[] wrappedLines;
    public TextInputField firstField;
    public TextInputField secondField;
    /**
     * Used as the horizontal margin: it is added to each field's left edge, subtracted twice from
     * field widths, insets the panel and scales the wrap width.
     */
    private int lineHeight;
    /**
     * Focus selector: isZero(activeSide) picks firstField, and any other value picks secondField
     * in both applyState and update.
     */
    private int activeSide;
    /**
     * Count of wrapped lines; in draw, both the panel's top and its height shift by lineCount *
     * intConstants[12].
     */
    private int lineCount;
    /**
     * The wider of the two hint widths, so both fields start at the same left edge past their
     * labels.
     */
    private int textWidth;
    /**
     * Loop condition for connect: the retry loop keeps running while this is true, and only the
     * full success path assigns it, from intConstants[2].
     */
    public static boolean loaded;
    /**
     * Holds the result of the last handshake check; while it is true, later connect passes skip
     * sending the client hello.
     */
    public static boolean handshakeOk;
    /**
     * Receives each trimmed entry of the last reply line; connect only appends, so entries build
     * up across successful passes.
     */
    public static ServerResponses items;
    /**
     * Becomes true once the hello has been sent; until then connect shows the wait screen before
     * each attempt.
     */
    public static boolean greeted;
    /**
     * Built once by fillConstants; every layout offset, key slot, flag and byte read in this class
     * comes from a fixed index, so changing an entry changes behaviour wherever that index is
     * read.
     */
    private static int[] intConstants;

    static {
        // Passes 131 to Static.regClass, then runs cinitclone so the constant table exists before
        // any constructor or static method reads it.
        Static.regClass(131);
        ServerConnector2.cinitclone();
    }

    /**
     * Fills intConstants before creating items; being public, it can rebuild both after clears has
     * set them to null.
     */
    public static void cinitclone() {
        ServerConnector2.fillConstants();
        items = new ServerResponses();
    }

    /**
     * The ScreenItem built here is not kept. The fields start without layout until setTexts runs.
     */
    public ServerConnector2() {
         new ScreenItem("", intConstants[0], null);
        this.firstField = new TextInputField();
        this.secondField = new TextInputField();
    }

    /**
     * Must run before setup and draw: setup reads lineHeight to wrap the message, and draw reads
     * the field rectangles and textWidth. The two strings become the labels drawn left of each
     * field.
     */
    public final void setTexts(String string, String string2) {
        int n = 0;
        // On a tie the second hint's width is taken, which is the same number.
        n = ServerConnector2.isGreater(BitmapFont.fontO.stringWidth(string), BitmapFont.fontO.stringWidth(string2)) ? BitmapFont.fontO.stringWidth(string) : BitmapFont.fontO.stringWidth(string2);
        this.textWidth = n;
        // The margin defaults to intConstants[1]; screens no wider than intConstants[3] get
        // intConstants[4] instead.
        this.lineHeight = intConstants[1];
        // Each layout starts with focus set to intConstants[2], the same value update assigns when
        // selecting the first field.
        this.activeSide = intConstants[2];
        if (ServerConnector2.isAtMost(GameScreen3.screenWidth, intConstants[3])) {
            this.lineHeight = intConstants[4];
        }
        // Both fields share this left edge, margin plus widest label plus intConstants[4]. Their
        // width removes twice the margin, the label width and intConstants[7], so the right end
        // stays inside the screen.
        this.firstField.left = this.lineHeight + this.textWidth + intConstants[4];
        // firstField is raised by intConstants[5] font heights plus intConstants[6] from the
        // bottom, while secondField is raised by one font height plus intConstants[9], which
        // places the first field above the second.
        this.firstField.top = GameScreen3.screenHeight - intConstants[5] * GameRunner.fontHeight - intConstants[6];
        this.firstField.width = GameScreen3.screenWidth - intConstants[5] * this.lineHeight - this.textWidth - intConstants[7];
        // Field height is one font height plus intConstants[5] of padding; the second field uses
        // the same height.
        this.firstField.height = GameRunner.fontHeight + intConstants[5];
        // The first field starts active, matching the initial activeSide.
        this.firstField.active = intConstants[8] != 0;
        this.firstField.hint = string;
        this.secondField.left = this.lineHeight + this.textWidth + intConstants[4];
        this.secondField.top = GameScreen3.screenHeight - GameRunner.fontHeight - intConstants[9];
        this.secondField.width = GameScreen3.screenWidth - intConstants[5] * this.lineHeight - this.textWidth - intConstants[7];
        this.secondField.height = GameRunner.fontHeight + intConstants[5];
        this.secondField.hint = string2;
        // The third button slot shows the focused field's own menu item; update keeps this in step
        // whenever focus moves.
        this.thirdChild = this.firstField.menu;
    }

    /**
     * Prepares one use of the dialog: empties both fields, applies input modes n and n2, wraps the
     * message, installs the two buttons and makes this the active dialog. It relies on lineHeight
     * from setTexts.
     */
    public final void setup(String string, ScreenItem button, ScreenItem button2, int n, int n2) {
        this.firstField.setText("");
        this.firstField.setInputMode(n);
        this.secondField.setText("");
        this.secondField.setInputMode(n2);
        // The text is wrapped twice with the same width: wrapLines supplies the drawn lines and
        // wrapText is used only for its size.
        this.wrappedLines = BitmapFont.fontO.wrapLines(string, GameScreen3.screenWidth - this.lineHeight * intConstants[10]);
        this.lineCount = BitmapFont.fontO.wrapText(string, GameScreen3.screenWidth - this.lineHeight * intConstants[10]).size();
        this.firstChild = button;
        this.secondChild = button2;
        // Setting GameScreen3.activeDialog brings this dialog on screen; connect sets it back to
        // null after a valid handshake.
        GameScreen3.activeDialog = this;
    }

    @Override
    public final void draw(ScaledCanvas scaledGraphics) {
        // The panel's top is lowered and its height raised by the same lineCount *
        // intConstants[12], so its bottom stays at screenHeight - intConstants[11] - softKeyHeight
        // + intConstants[13] and extra lines grow it upward. With lineCount 3, top moves up and
        // height grows by 3 * intConstants[12].
        GameScreen3.highScoreScreen.drawPanel(scaledGraphics, this.lineHeight, GameScreen3.screenHeight - intConstants[11] - GameRunner.softKeyHeight - this.lineCount * intConstants[12], GameScreen3.screenWidth - (this.lineHeight << intConstants[8]), intConstants[13] + this.lineCount * intConstants[12], this.wrappedLines, null);
        // Each label is its hint plus a suffix built from a byte array, drawn textWidth +
        // intConstants[17] left of its field and intConstants[17] below the field top.
        BitmapFont.fontO.drawString(scaledGraphics, String.valueOf(new StringBuilder(String.valueOf(this.firstField.hint)).append(StringCipher.bytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[15], (byte)intConstants[2], (byte)intConstants[16]}))), this.firstField.left - this.textWidth - intConstants[17], this.firstField.top + intConstants[17], intConstants[2]);
        this.firstField.paint(scaledGraphics);
        // Restores a full-screen clip after the first field paints, so the second label and field
        // are drawn against the whole screen.
        scaledGraphics.setClip(intConstants[2], intConstants[2], GameScreen3.screenWidth, GameScreen3.screenHeight);
        BitmapFont.fontO.drawString(scaledGraphics, String.valueOf(new StringBuilder(String.valueOf(this.secondField.hint)).append(StringCipher.bytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[15], (byte)intConstants[2], (byte)intConstants[16]}))), this.secondField.left - this.textWidth - intConstants[17], this.secondField.top + intConstants[17], intConstants[2]);
        this.secondField.paint(scaledGraphics);
        // The base draw runs last, so the buttons are drawn over the panel and the fields.
        super.draw(scaledGraphics);
    }

    @Override
    public final void applyState(int n) {
        if (ServerConnector2.isZero(this.activeSide)) {
            this.firstField.handleKey(n);
        } else {
            this.secondField.handleKey(n);
        }
        super.applyState(n);
    }

    @Override
    public final void update() {
        // Key slot intConstants[5] moves focus to the first field and slot intConstants[18] to the
        // second; if both are down in one frame, the second wins because it is checked later.
        if (ServerConnector2.isNonZero(GameScreen3.keyPressed[intConstants[5]] ? 1 : 0)) {
            this.activeSide = intConstants[2];
        }
        if (ServerConnector2.isNonZero(GameScreen3.keyPressed[intConstants[18]] ? 1 : 0)) {
            this.activeSide = intConstants[8];
        }
        // Only the focused field is marked active and ticked each frame, and the third button slot
        // follows that field's menu.
        if (ServerConnector2.isZero(this.activeSide)) {
            this.firstField.active = intConstants[8] != 0;
            this.secondField.active = intConstants[2] != 0;
            this.thirdChild = this.firstField.menu;
            this.firstField.tick();
        } else {
            this.firstField.active = intConstants[2] != 0;
            this.secondField.active = intConstants[8] != 0;
            this.thirdChild = this.secondField.menu;
            this.secondField.tick();
        }
        // A pointer changes focus only when pointer support, released and dragged are all set; a
        // point inside a field's rectangle focuses it, and where the rectangles overlap the second
        // check wins.
        if (ServerConnector2.isNonZero(GameScreen3.pointerSupported ? 1 : 0) && ServerConnector2.isNonZero(GameScreen3.released ? 1 : 0) && ServerConnector2.isNonZero(GameScreen3.dragged ? 1 : 0)) {
            if (ServerConnector2.isNonZero(GameScreen3.isPointerIn(this.firstField.left, this.firstField.top, this.firstField.width, this.firstField.height) ? 1 : 0)) {
                this.activeSide = intConstants[2];
            }
            if (ServerConnector2.isNonZero(GameScreen3.isPointerIn(this.secondField.left, this.secondField.top, this.secondField.width, this.secondField.height) ? 1 : 0)) {
                this.activeSide = intConstants[8];
            }
        }
        // Buttons are repositioned every frame from the current screen size, around x =
        // screenWidth / intConstants[5]: the first two are offset left by intConstants[19] and
        // intConstants[21], the third right by intConstants[22], all intConstants[20] above the
        // bottom.
        if (ServerConnector2.isNotNull(this.firstChild)) {
            this.firstChild.posX = GameScreen3.screenWidth / intConstants[5] - intConstants[19];
            this.firstChild.posY = GameScreen3.screenHeight - intConstants[20];
        }
        if (ServerConnector2.isNotNull(this.secondChild)) {
            this.secondChild.posX = GameScreen3.screenWidth / intConstants[5] - intConstants[21];
            this.secondChild.posY = GameScreen3.screenHeight - intConstants[20];
        }
        if (ServerConnector2.isNotNull(this.thirdChild)) {
            this.thirdChild.posX = GameScreen3.screenWidth / intConstants[5] + intConstants[22];
            this.thirdChild.posY = GameScreen3.screenHeight - intConstants[20];
        }
        // The base update runs after the positions are set, so it sees this frame's layout.
        super.update();
    }

    /**
     * Every delivered message is ignored, whatever n and object hold.
     */
    @Override
    public final void deliver(int n, Object object) {
    }

    /**
     * Blocks its caller: each pass sleeps, opens a socket and reads, in order, a status line, a
     * title, a decimal count n, n body lines, a footer, an item table line and a list line.
     */
    public static void connect() {
        // Retries the connection until a complete reply has been processed
        while (!ServerConnector2.isZero(loaded ? 1 : 0)) {
            try {
                // The wait screen appears only until the hello has been sent once.
                if (ServerConnector2.isZero(greeted ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // A fixed 3120 ms pause comes before every attempt, the first included, and paces
                // the retries.
                Thread.sleep(3120L);
                // The host name is unpacked from a byte array, and the port is intConstants[51].
                String serverHost = StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[24], (byte)intConstants[2], (byte)intConstants[6], (byte)intConstants[2], (byte)intConstants[25], (byte)intConstants[2], (byte)intConstants[28], (byte)intConstants[2], (byte)intConstants[30], (byte)intConstants[2], (byte)intConstants[32], (byte)intConstants[2], (byte)intConstants[34], (byte)intConstants[2], (byte)intConstants[28], (byte)intConstants[2], (byte)intConstants[34], (byte)intConstants[2], (byte)intConstants[41], (byte)intConstants[2], (byte)intConstants[43], (byte)intConstants[2], (byte)intConstants[28], (byte)intConstants[2], (byte)intConstants[6], (byte)intConstants[2], (byte)intConstants[25], (byte)intConstants[2], (byte)intConstants[24]});
                int port = intConstants[51];
                try {
                    Throwable throwable = null;
                    // The finally block closes the socket whether the exchange ends normally or
                    // throws; if closing fails after an earlier error, that failure is added as
                    // suppressed instead of replacing it.
                    Socket socket = SocketFactory.open(serverHost, port);
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is switched on through intConstants[8], so println sends the
                        // hello at once; both directions use UTF-8.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intConstants[8] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello goes out only while handshakeOk is false.
                        if (ServerConnector2.isZero(handshakeOk ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            greeted = intConstants[8] != 0;
                        }
                        // At end of stream readLine returns null and trim throws, which lands in
                        // the outer catch, shows the failure notice and leads to another attempt.
                        String string = bufferedReader.readLine().trim();
                        // The handshake holds only if the trimmed first line equals a fixed packed
                        // string; otherwise the server's next line is shown as the notice.
                        handshakeOk = string.equals(StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[24]}));
                        if (ServerConnector2.isNonZero(handshakeOk ? 1 : 0)) {
                            String string2 = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException and ends the pass.
                            // For n = 3, exactly three body lines are read, each followed by a
                            // packed separator, and the next line is taken as the footer.
                            int n = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i2 = intConstants[2]; !ServerConnector2.isAtLeast(i2, n); ++i2) {
                                stringBuffer.append(bufferedReader.readLine()).append(StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[4]}));
                            }
                            String string3 = bufferedReader.readLine();
                            // Title, joined body and footer are appended in that order, three
                            // elements per valid reply.
                            GameScreen4.messages3.addElement(string2);
                            GameScreen4.messages3.addElement(stringBuffer.toString());
                            GameScreen4.messages3.addElement(string3);
                            String string4 = bufferedReader.readLine();
                            String string5 = bufferedReader.readLine();
                            // The last line is split on a packed separator, and each trimmed piece
                            // is appended to items.
                            String[] stringArray = NetworkClient4.split(string5, StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[52]}));
                            for (int i3 = intConstants[2]; !ServerConnector2.isAtLeast(i3, stringArray.length); ++i3) {
                                items.addElement(stringArray[i3].trim());
                            }
                            // The dialog is closed before the item table is parsed, so a parse
                            // failure below still leaves no dialog active.
                            GameScreen3.activeDialog = null;
                            try {
                                String separator = StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[52]});
                                // Records come from splitting string4. Each record is split again
                                // on a second packed separator, and fields at indices
                                // intConstants[2], [8], [5] and [10] become name, value, a
                                // parseShort code and a parseByte flag. A short record or an
                                // out-of-range number throws, leaving the arrays filled only up to
                                // that record.
                                String[] stringArray2 = NetworkClient4.split(string4, separator);
                                // All five arrays are reallocated to the record count so they stay
                                // parallel, with index i describing record i.
                                GameMidlet.itemNames = new String[stringArray2.length];
                                GameMidlet.itemValues = new String[stringArray2.length];
                                GameMidlet.itemCodes = new short[stringArray2.length];
                                GameMidlet.itemFlags = new byte[stringArray2.length];
                                GameMidlet.itemIds = new int[stringArray2.length];
                                for (int i4 = intConstants[2]; !ServerConnector2.isAtLeast(i4, stringArray2.length); ++i4) {
                                    String string6 = stringArray2[i4].trim();
                                    String fieldSeparator = StringCipher.packBytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[15]});
                                    String[] stringArray3 = NetworkClient4.split(string6, fieldSeparator);
                                    GameMidlet.itemNames[i4] = stringArray3[intConstants[2]];
                                    GameMidlet.itemValues[i4] = stringArray3[intConstants[8]];
                                    GameMidlet.itemCodes[i4] = Short.parseShort(stringArray3[intConstants[5]]);
                                    GameMidlet.itemFlags[i4] = Byte.parseByte(stringArray3[intConstants[10]]);
                                    // The id is just the record's position in the reply.
                                    GameMidlet.itemIds[i4] = i4;
                                }
                                // The new table is saved first, then RecordStoreSync.deleteAll
                                // runs, then the objects are rebuilt and the main menu is entered;
                                // loaded changes only if all four calls succeed.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // The only assignment to loaded in connect; the while condition
                                // reads it before the next pass.
                                loaded = intConstants[2] != 0;
                            }
                            catch (Exception exception) {
                                // Any failure while parsing or installing the table shows a notice
                                // built from a byte array; loaded is not touched, so the loop
                                // decides from its current value.
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[53], (byte)intConstants[23], (byte)intConstants[54], (byte)intConstants[2], (byte)intConstants[55], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[56], (byte)intConstants[2], (byte)intConstants[57], (byte)intConstants[2], (byte)intConstants[58], (byte)intConstants[2], (byte)intConstants[59], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[59], (byte)intConstants[2], (byte)intConstants[58], (byte)intConstants[2], (byte)intConstants[60], (byte)intConstants[2], (byte)intConstants[61], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[62], (byte)intConstants[2], (byte)intConstants[64], (byte)intConstants[2], (byte)intConstants[66], (byte)intConstants[2], (byte)intConstants[61], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[62], (byte)intConstants[2], (byte)intConstants[73], (byte)intConstants[2], (byte)intConstants[75], (byte)intConstants[2], (byte)intConstants[77], (byte)intConstants[2], (byte)intConstants[73], (byte)intConstants[2], (byte)intConstants[75]}));
                            }
                        } else {
                            // On a failed handshake the server's following line is used as the
                            // notice text.
                            GameScreen3.showTimedNotice(bufferedReader.readLine());
                        }
                    }
                    catch (Throwable throwable2) {
                        // Remembers the error for the finally block and rethrows it, so the outer
                        // catch reports it.
                        throwable = throwable2;
                        throw throwable2;
                    }
                    finally {
                        if (socket != null) {
                            if (throwable != null) {
                                try {
                                    socket.close();
                                }
                                catch (Throwable throwable3) {
                                    throwable.addSuppressed(throwable3);
                                }
                            } else {
                                socket.close();
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    // Any exception from connecting, reading or parsing the reply is printed and
                    // reported by a fixed notice, and the loop goes on.
                    exception.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte)intConstants[2], (byte)intConstants[80], (byte)intConstants[2], (byte)intConstants[61], (byte)intConstants[2], (byte)intConstants[81], (byte)intConstants[2], (byte)intConstants[60], (byte)intConstants[2], (byte)intConstants[82], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[83], (byte)intConstants[2], (byte)intConstants[61], (byte)intConstants[23], (byte)intConstants[84], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[85], (byte)intConstants[23], (byte)intConstants[86], (byte)intConstants[2], (byte)intConstants[83], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[60], (byte)intConstants[23], (byte)intConstants[87], (byte)intConstants[2], (byte)intConstants[55], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[83], (byte)intConstants[23], (byte)intConstants[88], (byte)intConstants[2], (byte)intConstants[55], (byte)intConstants[2], (byte)intConstants[16], (byte)intConstants[2], (byte)intConstants[62], (byte)intConstants[2], (byte)intConstants[73], (byte)intConstants[2], (byte)intConstants[75], (byte)intConstants[2], (byte)intConstants[77], (byte)intConstants[2], (byte)intConstants[73], (byte)intConstants[2], (byte)intConstants[75]}));
                }
            }
            catch (Exception exception) {
                // Exceptions from the sleep or from the notice calls are swallowed and the loop
                // moves on to its next check.
                continue;
            }
        }
    }

    /**
     * Assigns all 90 entries from integer and string-length expressions; the methods here read
     * fixed indices, so each entry must keep its position.
     */
    private static void fillConstants() {
        intConstants = new int[90];
        ServerConnector2.intConstants[0] = (0xCF ^ 0xB2) << "   ".length();
        ServerConnector2.intConstants[1] = (0 + 0 - -26 + '\u0075' ^ (6 ^ 0x43) << " ".length()) << "   ".length();
        ServerConnector2.intConstants[2] = (0x79 ^ 0x52) << " ".length() & ~((0x2A ^ 0x1) << " ".length());
        ServerConnector2.intConstants[3] = (0x5C ^ 0x57) << (" ".length() << (" ".length() << " ".length()));
        ServerConnector2.intConstants[4] = (0x8D ^ 0x9C ^ (0x6F ^ 0x6A) << (" ".length() << " ".length())) << " ".length();
        ServerConnector2.intConstants[5] = " ".length() << " ".length();
        ServerConnector2.intConstants[6] = (0xD ^ 0x14) << " ".length();
        ServerConnector2.intConstants[7] = (0x4C ^ 0x49) << (" ".length() << " ".length());
        ServerConnector2.intConstants[8] = " ".length();
        ServerConnector2.intConstants[9] = 0x92 ^ 0x9B ^ (0x50 ^ 0x41) << " ".length();
        ServerConnector2.intConstants[10] = "   ".length();
        ServerConnector2.intConstants[11] = 0x33 ^ 0x66;
        ServerConnector2.intConstants[12] = (0x73 ^ 0x32) << " ".length() ^ 92 + 127 - 164 + 88;
        ServerConnector2.intConstants[13] = (0x19 ^ 0x1C) << (" ".length() << (" ".length() << " ".length()));
        ServerConnector2.intConstants[14] = " ".length() << (" ".length() << " ".length());
        ServerConnector2.intConstants[15] = (0xB0 ^ 0xA1 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        ServerConnector2.intConstants[16] = " ".length() << (0xBE ^ 0xBB);
        ServerConnector2.intConstants[17] = (0x5F ^ 0xE) << " ".length() ^ 78 + 166 - 108 + 31;
        ServerConnector2.intConstants[18] = " ".length() << "   ".length();
        ServerConnector2.intConstants[19] = (0xF9 ^ 0x9C ^ "   ".length() << (0x7F ^ 0x7A)) << ((0x91 ^ 0x88) << " ".length() ^ (0x68 ^ 0x5F));
        ServerConnector2.intConstants[20] = ((0x4D ^ 0x48) << (" ".length() << " ".length()) ^ (0x1C ^ 0x5)) << " ".length();
        ServerConnector2.intConstants[21] = 0xA0 ^ 0x83;
        ServerConnector2.intConstants[22] = (57 + 131 - 95 + 82 ^ (0x46 ^ 0x6F) << (" ".length() << " ".length())) << "   ".length();
        ServerConnector2.intConstants[23] = ((0xA0 ^ 0x8B) << (" ".length() << " ".length()) ^ 58 + 53 - -4 + 48) << " ".length();
        ServerConnector2.intConstants[24] = 0x4B ^ 0x7A;
        ServerConnector2.intConstants[25] = (0xEE ^ 0xC3) << " ".length() ^ (0x71 ^ 0x18);
        ServerConnector2.intConstants[26] = "   ".length() << " ".length();
        ServerConnector2.intConstants[27] = (0x36 ^ 0x33) << (" ".length() << (" ".length() << " ".length())) ^ (0x16 ^ 0x41);
        ServerConnector2.intConstants[28] = (50 + 72 - -3 + 6 ^ (0x6D ^ 0x48) << (" ".length() << " ".length())) << " ".length();
        ServerConnector2.intConstants[29] = 0xA7 ^ 0xAE;
        ServerConnector2.intConstants[30] = 0x19 ^ 0x2C;
        ServerConnector2.intConstants[31] = 0x22 ^ 0x29;
        ServerConnector2.intConstants[32] = (0x36 ^ 0x6F ^ (0x7F ^ 0x5E) << " ".length()) << " ".length();
        ServerConnector2.intConstants[33] = "   ".length() << (" ".length() << " ".length());
        ServerConnector2.intConstants[34] = 0x67 ^ 0x50;
        ServerConnector2.intConstants[35] = (0xB5 ^ 0xB2) << " ".length();
        ServerConnector2.intConstants[36] = (0x23 ^ 0xC) << " ".length() ^ (0x1B ^ 0x4A);
        ServerConnector2.intConstants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector2.intConstants[38] = 0x15 ^ 0x4;
        ServerConnector2.intConstants[39] = (0x80 ^ 0x89) << " ".length();
        ServerConnector2.intConstants[40] = 0xEC ^ 0xAB ^ (0x82 ^ 0x97) << (" ".length() << " ".length());
        ServerConnector2.intConstants[41] = (66 + 75 - 103 + 141 ^ (0x1 ^ 0x2C) << (" ".length() << " ".length())) << "   ".length();
        ServerConnector2.intConstants[42] = 0xC ^ 0x19;
        ServerConnector2.intConstants[43] = 0x9B ^ 0xA2;
        ServerConnector2.intConstants[44] = (0x51 ^ 0x5A) << " ".length();
        ServerConnector2.intConstants[45] = 0xAD ^ 0xBA;
        ServerConnector2.intConstants[46] = "   ".length() << "   ".length();
        ServerConnector2.intConstants[47] = 0x77 ^ 0x6E;
        ServerConnector2.intConstants[48] = 2 ^ 0x25 ^ (0x9 ^ 0x6) << (" ".length() << " ".length());
        ServerConnector2.intConstants[49] = (0xBD ^ 0xBA) << (" ".length() << " ".length());
        ServerConnector2.intConstants[50] = 0xD1 ^ 0x84 ^ (0x5A ^ 0x53) << "   ".length();
        ServerConnector2.intConstants[51] = 1047 + 2056 - 427 + 657 << " ".length();
        ServerConnector2.intConstants[52] = (0x16 ^ 0x1D) << (" ".length() << " ".length());
        ServerConnector2.intConstants[53] = ((0x77 ^ 0x66) << (" ".length() << " ".length()) ^ (0x47 ^ 0x10)) << (" ".length() << " ".length());
        ServerConnector2.intConstants[54] = -(0xA2 ^ 0x8B);
        ServerConnector2.intConstants[55] = 0x5A ^ 0x33;
        ServerConnector2.intConstants[56] = (0xBB ^ 0xA0) << (" ".length() << " ".length());
        ServerConnector2.intConstants[57] = 156 + 24 - 102 + 151 ^ (0 ^ 0x45) << " ".length();
        ServerConnector2.intConstants[58] = 0xE ^ 0x6F;
        ServerConnector2.intConstants[59] = (0x1B ^ 0x2) << (" ".length() << " ".length());
        ServerConnector2.intConstants[60] = (0x9B ^ 0xAC) << " ".length();
        ServerConnector2.intConstants[61] = (0x84 ^ 0x89) << "   ".length();
        ServerConnector2.intConstants[62] = (0xBA ^ 0xC3) << " ".length() ^ 13 + 51 - -16 + 49;
        ServerConnector2.intConstants[63] = (0x2D ^ 0x14) << " ".length() ^ (0x7B ^ 0x16);
        ServerConnector2.intConstants[64] = -(0x3A ^ 0x25);
        ServerConnector2.intConstants[65] = (0xA7 ^ 0x8A) << (" ".length() << " ".length()) ^ 137 + 54 - 88 + 46;
        ServerConnector2.intConstants[66] = 0x53 ^ 0x30;
        ServerConnector2.intConstants[67] = (0x6B ^ 0x54 ^ (0x9A ^ 0x8D) << " ".length()) << " ".length();
        ServerConnector2.intConstants[68] = (0x6C ^ 0x65) << (" ".length() << " ".length());
        ServerConnector2.intConstants[69] = (0xA5 ^ 0x8E) << " ".length() & ~((0x34 ^ 0x1F) << " ".length()) ^ (0xB0 ^ 0x95);
        ServerConnector2.intConstants[70] = (0x16 ^ 0x3B ^ (0x21 ^ 0x3E) << " ".length()) << " ".length();
        ServerConnector2.intConstants[71] = 17 + 181 - 143 + 128 ^ (0x25 ^ 0x2C) << (" ".length() << (" ".length() << " ".length()));
        ServerConnector2.intConstants[72] = 0x25 ^ 0xC;
        ServerConnector2.intConstants[73] = 0x30 ^ 0x55;
        ServerConnector2.intConstants[74] = (0xF1 ^ 0xAC ^ (0x4F ^ 0x46) << "   ".length()) << " ".length();
        ServerConnector2.intConstants[75] = (0xD ^ 0x34) << " ".length();
        ServerConnector2.intConstants[76] = 0x68 ^ 0x6F ^ (0xA6 ^ 0xB3) << " ".length();
        ServerConnector2.intConstants[77] = (0x5B ^ 0x60) << " ".length();
        ServerConnector2.intConstants[78] = 0xA ^ 0x25;
        ServerConnector2.intConstants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector2.intConstants[80] = 0x71 ^ 0x44 ^ (0x99 ^ 0xA6) << " ".length();
        ServerConnector2.intConstants[81] = -((0x61 ^ 0x7E) << (" ".length() << " ".length()) ^ (0x27 ^ 0x20) << (" ".length() << (" ".length() << " ".length())));
        ServerConnector2.intConstants[82] = 0xEA ^ 0x8D;
        ServerConnector2.intConstants[83] = (0x10 ^ 0xD) << (" ".length() << " ".length());
        ServerConnector2.intConstants[84] = -(0xF ^ 0x6A ^ (0x21 ^ 0x2A) << "   ".length());
        ServerConnector2.intConstants[85] = 0x13 ^ 0x78;
        ServerConnector2.intConstants[86] = -(158 + 180 - 251 + 132 ^ (0x33 ^ 0x7E) << " ".length());
        ServerConnector2.intConstants[87] = -((0x3E ^ 0x33) << (" ".length() << " ".length()) ^ (0x48 ^ 0x53));
        ServerConnector2.intConstants[88] = -(0x60 ^ 0x45);
        ServerConnector2.intConstants[89] = (0x52 ^ 0x33 ^ (0x9E ^ 0x85) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Small comparison helpers behind every condition in the class; isZero and isNonZero also
     * receive booleans turned into 0 or 1.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Clears the shared static state: the three flags become false, and items and intConstants
     * become null, so any method here that reads either one throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        handshakeOk = false;
        items = null;
        greeted = false;
        intConstants = null;
    }
}
