/*
 * Draws and measures text with bitmap fonts: each font pairs an image with a glyph table of x, y,
 * width and height rows, and a character's position in the font's charset string picks its row.
 * Rows are read from a resource stream of shorts when the font is built, and widths plus spacing
 * drive measuring, aligned drawing, outlined drawing and word wrapping. Every method reads the
 * static constants table, so initConstants must fill it before any font is constructed, as
 * cinitclone does. The same class holds a static sync loop that connects to a server, reads a
 * message block, list entries and an item table into game state, and stops after one table parses.
 */
package app;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

    /**
     * Charset shared by fontA through fontO; fontP through fontT each get their own.
     */
    private static String defaultCharset;

    /**
     * Pixels added after every glyph, including the last, when measuring or advancing; fontO gets
     * constants[1], which is -1, so its glyphs sit one pixel closer.
     */
    private int spacing;

    /**
     * Source for every glyph region; unloadImage clears it and loadImage reads it again from
     * imagePath.
     */
    private Image image;

    private String charset;

    private String imagePath;

    // Per glyph: x, y, width and height inside the font image
    private int[][] glyphs;

    /**
     * Takes the height of the last row read, not the tallest, and stays 0 for an empty or fallback
     * table.
     */
    private int height;

    /**
     * Filled by initConstants; [0] is 0, [1] is -1 for a charset miss, [2] is 4 fields per glyph,
     * [3] to [5] are 1 to 3, [7] and [8] are the newline and space character codes, [9] is the
     * server port.
     */
    private static int[] constants;

    static {
        Static.regClass(18);
        // All twenty fonts load their images and tables here, so the first touch of any static
        // field of this class pays for all of them.
        cinitclone();
    }

    /**
     * initConstants must run first, since each constructor and every method index through
     * constants.
     */
    public static void cinitclone() {
        initConstants();
        defaultCharset = StringCipher.decodeText("");
        fontA = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontB = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontC = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontD = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontE = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontF = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontG = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontH = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontI = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontJ = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontK = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontL = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontM = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontN = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontO = new BitmapFont(defaultCharset, StringCipher.decodeText(""), StringCipher.decodeText(""), constants[1], (byte) constants[0]);
        // These fonts pass their own charset, so a character's glyph row comes from a different
        // mapping than in fontA to fontO.
        fontP = new BitmapFont(StringCipher.decodeText(""), StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontQ = new BitmapFont(StringCipher.decodeText(""), StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontR = new BitmapFont(StringCipher.decodeText(""), StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontS = new BitmapFont(StringCipher.decodeText(""), StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        fontT = new BitmapFont(StringCipher.decodeText(""), StringCipher.decodeText(""), StringCipher.decodeText(""), constants[0], (byte) constants[0]);
        // A fresh list for syncData to append server entries to.
        entries = new ServerResponses();
    }

    public static BitmapFont fontA;

    public static BitmapFont fontB;

    public static BitmapFont fontC;

    public static BitmapFont fontD;

    public static BitmapFont fontE;

    public static BitmapFont fontF;

    public static BitmapFont fontG;

    public static BitmapFont fontH;

    public static BitmapFont fontI;

    public static BitmapFont fontJ;

    public static BitmapFont fontK;

    public static BitmapFont fontL;

    public static BitmapFont fontM;

    public static BitmapFont fontN;

    public static BitmapFont fontO;

    public static BitmapFont fontP;

    public static BitmapFont fontQ;

    public static BitmapFont fontR;

    public static BitmapFont fontS;

    public static BitmapFont fontT;

    /**
     * syncData keeps looping only while this is true and returns as soon as it is false; a parsed
     * item table sets it false.
     */
    public static boolean loaded;

    /**
     * Result of the last reply's first line; while false, each new connection sends the client
     * hello first.
     */
    public static boolean handshakeOk;

    public static ServerResponses entries;

    /**
     * Set once a hello is sent; while false, every sync attempt first shows the timed wait screen.
     */
    public static boolean pendingSync;

    /**
     * The image loads before the table is read, so a font with a broken table still has its image;
     * the fallback path leaves one all-zero row, which every character then maps to.
     */
    private BitmapFont(String charset, String imagePath, String glyphPath, int spacing, byte flags) {
        try {
            this.charset = charset;
            this.spacing = spacing;
            this.imagePath = imagePath;
            DataInputStream stream = null;
            loadImage();
            try {
                stream = new DataInputStream(getClass().getResourceAsStream(glyphPath));
                // The first short is the row count; each row that follows is four shorts in x, y,
                // width, height order.
                glyphs = new int[stream.readShort()][];
                for (int index = constants[0]; !intAtLeast(index, glyphs.length); index++) {
                    glyphs[index] = new int[constants[2]];
                    glyphs[index][constants[0]] = stream.readShort();
                    glyphs[index][constants[3]] = stream.readShort();
                    glyphs[index][constants[4]] = stream.readShort();
                    glyphs[index][constants[5]] = stream.readShort();
                    height = glyphs[index][constants[5]];
                }
            }
            catch (Exception readError) {
                // The table's name is hidden, so no table is read (or what is read is none): a blank
                // table stands in, as a blank image does for missing art, and text measures and
                // draws blank.
                glyphs = new int[constants[3]][constants[2]];
                height = constants[0];
                try {
                    stream.close();
                }
                catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        catch (Exception error) {
            // Any other failure is only printed, leaving whatever fields were set so far.
            error.printStackTrace();
        }
    }

    public final void loadImage() {
        image = GameScreen3.loadImage(imagePath);
    }

    public final void unloadImage() {
        this.image = null;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Sums width plus spacing per character: with widths 5 and 6 and spacing 1, "ab" measures 13;
     * an empty string measures 0.
     */
    public final int stringWidth(String str) {
        int width = constants[0];
        int index = constants[0];
        while (!intAtLeast(index, str.length())) {
            int glyph = this.charset.indexOf(str.charAt(index));
            // Characters missing from the charset borrow row 0, so they still take up its width.
            if (intEquals(glyph, constants[1])) {
                glyph = constants[0];
            }

            width += this.glyphs[glyph][constants[4]] + this.spacing;
            ++index;
        }

        return width;
    }

    public final void drawString(ScaledCanvas canvas, String text, int x, int y, int anchor) {
        int length = text.length();
        // Anchor 0 puts the left edge at x, 1 right-aligns (width 40 at x 100 starts at 60), and
        // any other value centres (starts at 80).
        int drawX = isZero(anchor) ? x : (intEquals(anchor, constants[3]) ? x - this.stringWidth(text) : x - (this.stringWidth(text) >> constants[3]));
        int index = constants[0];
        while (!intAtLeast(index, length)) {
            int glyph = this.charset.indexOf(text.charAt(index));
            if (intEquals(glyph, constants[1])) {
                glyph = constants[0];
            }

            if (intGreater(glyph, constants[1])) {
                // Copies the glyph's rectangle from the image at the pen position, then the pen
                // advances by width plus spacing.
                canvas.drawRegion(this.image, this.glyphs[glyph][constants[0]], this.glyphs[glyph][constants[3]], this.glyphs[glyph][constants[4]], this.glyphs[glyph][constants[5]], constants[0], drawX, y, constants[6]);
            }

            drawX += this.glyphs[glyph][constants[4]] + this.spacing;
            ++index;
        }

    }

    /**
     * Only shadowFont's image is used; the rectangles come from this font's table, so both images
     * need glyphs at the same places.
     */
    public final void drawStringOutlined(ScaledCanvas canvas, String text, int x, int y, int anchor, BitmapFont shadowFont) {
        int length = text.length();
        int drawX = isZero(anchor) ? x : (intEquals(anchor, constants[3]) ? x - this.stringWidth(text) : x - (this.stringWidth(text) >> constants[3]));
        int index = constants[0];
        while (!intAtLeast(index, length)) {
            int glyph = this.charset.indexOf(text.charAt(index));
            if (intEquals(glyph, constants[1])) {
                glyph = constants[0];
            }

            if (intGreater(glyph, constants[1])) {
                // shadow copies one pixel right and one pixel down, then the glyph itself on top
                canvas.drawRegion(shadowFont.image, this.glyphs[glyph][constants[0]], this.glyphs[glyph][constants[3]], this.glyphs[glyph][constants[4]], this.glyphs[glyph][constants[5]], constants[0], drawX + constants[3], y, constants[6]);
                canvas.drawRegion(shadowFont.image, this.glyphs[glyph][constants[0]], this.glyphs[glyph][constants[3]], this.glyphs[glyph][constants[4]], this.glyphs[glyph][constants[5]], constants[0], drawX, y + constants[3], constants[6]);
                canvas.drawRegion(this.image, this.glyphs[glyph][constants[0]], this.glyphs[glyph][constants[3]], this.glyphs[glyph][constants[4]], this.glyphs[glyph][constants[5]], constants[0], drawX, y, constants[6]);
            }

            drawX += this.glyphs[glyph][constants[4]] + this.spacing;
            ++index;
        }

    }

    /**
     * Builds lines character by character, measuring the growing line each step, and returns them
     * as a list of strings.
     */
    public final ServerResponses wrapText(String text, int maxWidth) {
        ServerResponses lines = new ServerResponses();
        String line = "";
        for (int index = constants[0]; !intAtLeast(index, text.length()); ++index) {
            // A newline ends the line even when it is empty, so blank lines in the text are kept.
            if (intEquals(text.charAt(index), constants[7])) {
                lines.addElement(line);
                line = "";
            } else {
                line = new StringBuilder(String.valueOf(line)).append(text.charAt(index)).toString();
                // Once the line is wider than maxWidth it is split, and the loop index is rewound
                // so the carried-over characters are read again.
                if (intGreater(this.stringWidth(line), maxWidth)) {
                    int breakAt;
                    // scan back to the last space in the line
                    for (breakAt = line.length() - constants[3]; isNonNegative(breakAt) && !intEquals(line.charAt(breakAt), constants[8]); --breakAt) {
                    }

                    // no space: cut before the last character, which then starts the next line (a lone character keeps its line)
                    if (isNegative(breakAt)) {
                        breakAt = Math.max(line.length() - constants[3], constants[3]);
                        --index;
                    }

                    lines.addElement(line.substring(constants[0], breakAt));
                    // With "ab c" overflowing at index 3, the space is at 2, "ab" is stored, index
                    // becomes 2 and the loop's increment resumes at 'c', dropping the space.
                    index = index - (line.length() - breakAt) + constants[3];
                    line = "";
                }

                // At the last character a non-blank pending line is kept; a trailing newline or
                // trailing spaces add no extra line.
                if (intEquals(index, text.length() - constants[3]) && isZero(line.trim().equals("") ? 1 : 0)) {
                    lines.addElement(line);
                }
            }
        }

        return lines;
    }

    /**
     * Same wrapping as wrapText, copied into an array of each element's string form.
     */
    public final String[] wrapLines(String text, int maxWidth) {
        ServerResponses wrapped = this.wrapText(text, maxWidth);
        String[] lines = new String[wrapped.size()];
        for (int index = constants[0]; !intAtLeast(index, wrapped.size()); ++index) {
            lines[index] = wrapped.elementAt(index).toString();
        }

        return lines;
    }

    /**
     * Each pass opens a new connection, so a failed or rejected attempt simply repeats; exceptions
     * outside the connection block, such as an interrupted sleep, are swallowed and the loop goes
     * on.
     */
    public static void syncData() {
        while (true) {
            if (isZero(loaded ? 1 : 0)) {
                return;
            }

            try {
                if (isZero(pendingSync ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }

                // Every attempt, the first included, waits about three seconds before connecting.
                Thread.sleep(3120L);
                String host = StringCipher.decodeText("");
                int port = constants[9];
                // The socket closes at the end of each pass, whatever the outcome.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the hello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        pendingSync = constants[3] != 0;
                    }

                    // A closed stream makes readLine return null, and trim then throws, which
                    // lands in the connection catch and shows a notice.
                    handshakeOk = reader.readLine().trim().equals(StringCipher.decodeText(""));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String title = reader.readLine();
                        String lineCountText = reader.readLine();
                        // The third reply line gives how many body lines follow; a non-number
                        // throws into the connection catch.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer body = new StringBuffer();
                        int lineIndex = constants[0];
                        while (!intAtLeast(lineIndex, lineCount)) {
                            body.append(reader.readLine()).append(StringCipher.decodeText(""));
                            ++lineIndex;
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are appended, not replaced, so every accepted
                        // reply adds three more messages.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        String itemsText = reader.readLine();
                        // The entries line comes after the items line but is stored first; its
                        // parts are trimmed and appended to entries.
                        String[] entryParts = NetworkClient4.split(reader.readLine(), StringCipher.decodeText(""));
                        int entryIndex = constants[0];
                        while (!intAtLeast(entryIndex, entryParts.length)) {
                            entries.addElement(entryParts[entryIndex].trim());
                            ++entryIndex;
                        }

                        GameScreen3.activeDialog = null;
                        try {
                            // Each item has at least four fields: name, value, a short code and a
                            // byte flag; its id is its position in the list.
                            String[] items = NetworkClient4.split(itemsText, StringCipher.decodeText(""));
                            GameMidlet.itemNames = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes = new short[items.length];
                            GameMidlet.itemFlags = new byte[items.length];
                            GameMidlet.itemIds = new int[items.length];
                            int itemIndex = constants[0];
                            while (!intAtLeast(itemIndex, items.length)) {
                                String[] fields = NetworkClient4.split(items[itemIndex].trim(), StringCipher.decodeText(""));
                                GameMidlet.itemNames[itemIndex] = fields[constants[0]];
                                GameMidlet.itemValues[itemIndex] = fields[constants[3]];
                                GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                GameMidlet.itemIds[itemIndex] = itemIndex;
                                ++itemIndex;
                            }

                            // Items are saved and the record stores cleared before the objects are
                            // rebuilt and the main menu entered.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // Clearing loaded makes the next pass return, ending the loop.
                            loaded = constants[0] != 0;
                        }
                        catch (Exception parseError) {
                            // A parse failure leaves loaded true, so the loop connects again, now
                            // without the hello since the handshake succeeded.
                            GameScreen3.showTimedNotice(StringCipher.decodeText(""));
                        }
                    } else {
                        // On a rejected handshake the next reply line is shown as the notice text.
                        GameScreen3.showTimedNotice(reader.readLine());
                    }
                }
                catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    // Connection and read errors are printed and reported with a timed notice
                    // before the next try.
                    GameScreen3.showTimedNotice(StringCipher.decodeText(""));
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    /**
     * Every entry is built from string lengths and integer arithmetic; [6] is the anchor passed to
     * each drawRegion call.
     */
    private static void initConstants() {
        constants = new int[10];
        constants[0] = ((0xEE ^ 0xC5) << " ".length() ^ (0xEE ^ 0xAB)) << (" ".length() << " ".length()) & ((0x6B ^ 0x4C ^ (0x1E ^ 0x13) << (" ".length() << " ".length())) << (" ".length() << " ".length()) ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = " ".length() << (" ".length() << " ".length());
        constants[3] = " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xB0 ^ 0xB5) << (" ".length() << " ".length());
        constants[7] = ((0x6E ^ 0x7F) << "   ".length() ^ 46 + 58 - 102 + 139) << " ".length();
        constants[8] = " ".length() << (6 ^ 3);
        constants[9] = (482 + 129 - -29 + 249 << " ".length()) + (65 + 376 - 328 + 386 << (" ".length() << " ".length())) - (1969 + 983 - 867 + 1586) + (570 + 1159 - 1570 + 1456 << " ".length()) << " ".length();
    }

    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    private static boolean intAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean intGreater(int first, int second) {
        return first > second;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Resets every static field, constants included, so cinitclone must run again before any font
     * is built or drawn.
     */
    public static void clears() {
        defaultCharset = null;
        fontA = null;
        fontB = null;
        fontC = null;
        fontD = null;
        fontE = null;
        fontF = null;
        fontG = null;
        fontH = null;
        fontI = null;
        fontJ = null;
        fontK = null;
        fontL = null;
        fontM = null;
        fontN = null;
        fontO = null;
        fontP = null;
        fontQ = null;
        fontR = null;
        fontS = null;
        fontT = null;
        loaded = false;
        handshakeOk = false;
        entries = null;
        pendingSync = false;
        constants = null;
    }
}
