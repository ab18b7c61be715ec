/*
 * Draws and measures text from bitmap glyph sheets. Each font pairs a character-map string with an
 * image and a binary table of glyph rectangles, and measuring, drawing and wrapping all find a
 * character's index in the map and use the matching rectangle, with glyph 0 for any character not
 * in the map. The class also holds the shared static font instances, built once by cinitclone
 * during class initialisation. It also has a static loop that repeatedly connects to a server,
 * reads a status line, response sections, messages and an item table, stores them in shared lists
 * and GameMidlet arrays, and rebuilds the screens. clears resets all of that shared static state.
 */
package app.net5;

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
    private String charMap;
    private Image image;
    /**
     * One row per glyph, holding x, y, width and height inside image; the row index is the
     * character's position in charMap.
     */
    private int[][] glyphs;
    private String imagePath;
    /**
     * Added after every glyph's width, including the last one in a string.
     */
    private int letterSpacing;
    private int lineHeight;

    public static BitmapFont font01;
    public static BitmapFont font02;
    public static BitmapFont font03;
    public static BitmapFont font04;
    public static BitmapFont font05;
    public static BitmapFont font06;
    public static BitmapFont font07;
    public static BitmapFont font08;
    public static BitmapFont font09;
    public static BitmapFont font10;
    public static BitmapFont font11;
    public static BitmapFont font12;
    public static BitmapFont font13;
    public static BitmapFont font14;
    public static BitmapFont font15;
    public static BitmapFont font16;
    public static BitmapFont font17;
    public static BitmapFont font18;
    public static BitmapFont font19;
    public static BitmapFont font20;

    static {
        // Registration runs before cinitclone, so it happens before any font is built.
        Static.regClass(18);
        BitmapFont.cinitclone();
    }

    /**
     * Builds the twenty fonts and the shared messages list; pollServer appends to messages, so
     * this must have run first. The first fifteen fonts use fontName as their character map, and
     * font15 uses spacing -1, so each glyph advances one pixel less than its width.
     */
    public static void cinitclone() {
        fontName = StringDecoder.decode("");
        font01 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font02 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font03 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font04 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font05 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font06 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font07 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font08 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font09 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font10 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font11 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font12 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font13 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font14 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font15 = new BitmapFont(fontName, StringDecoder.decode(""), StringDecoder.decode(""), -1, (byte) 0);
        font16 = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font17 = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font18 = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font19 = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        font20 = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0, (byte) 0);
        messages = new ServerResponses();
    }

    private static String fontName;

    /**
     * Stores the map and spacing, loads the image, then reads the glyph table. Exceptions are
     * caught and printed here, so construction itself never throws.
     */
    private BitmapFont(String charMap, String imageFile, String glyphFile, int letterSpacing, byte unused) {
        try {
            this.charMap = charMap;
            this.letterSpacing = letterSpacing;
            this.imagePath = imageFile;
            loadImage();
            DataInputStream dataInputStream = null;
            try {
                // Glyph file: count, then x, y, width, height per glyph
                dataInputStream = new DataInputStream(getClass().getResourceAsStream(glyphFile));
                // The count and each coordinate are signed 16-bit shorts, so a table of n glyphs
                // takes 2 + 8n bytes; for example, 3 glyphs take 26 bytes.
                glyphs = new int[dataInputStream.readShort()][];
                for (int i = 0; !(i >= glyphs.length); i++) {
                    glyphs[i] = new int[4];
                    glyphs[i][0] = dataInputStream.readShort();
                    glyphs[i][1] = dataInputStream.readShort();
                    glyphs[i][2] = dataInputStream.readShort();
                    glyphs[i][3] = dataInputStream.readShort();
                    // Overwritten on every row, so lineHeight ends as the height of the final
                    // glyph in the table.
                    lineHeight = glyphs[i][3];
                }
            } catch (Exception exception) {
                try {
                    dataInputStream.close();
                } catch (IOException ioException2) {
                    ioException2.printStackTrace();
                }
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * Drawing reads image, so after unloadImage this must run again before any text is drawn.
     */
    public final void loadImage() {
        image = MainScreen.createImage(imagePath);
    }

    public final void unloadImage() {
        image = null;
    }

    public final int getLineHeight() {
        return lineHeight;
    }

    /**
     * Sums each character's glyph width plus letterSpacing, using glyph 0 for unknown characters;
     * for example, widths 5 and 6 with spacing 1 give 13 for "ab", and an empty string gives 0.
     */
    public final int measureWidth(String text) {
        int width = 0;
        for (int i = 0; !(i >= text.length()); i++) {
            int charIndex = charMap.indexOf(text.charAt(i));
            if (charIndex == -1) {
                charIndex = 0;
            }
            width += glyphs[charIndex][2] + letterSpacing;
        }

        return width;
    }

    public final void drawText(ScaledGraphics scaledGraphics, String text, int x, int y, int align) {
        int textLength = text.length();
        int drawX;

        // 0 = left, 1 = right, otherwise centered
        if (align == 0) {
            drawX = x;
        } else if (align == 1) {
            drawX = x - measureWidth(text);
        } else {
            // Halves the width with a shift, so width 13 at x = 50 starts drawing at 50 - 6 = 44.
            drawX = x - (measureWidth(text) >> 1);
        }

        for (int i = 0; !(i >= textLength); i++) {
            int charIndex = charMap.indexOf(text.charAt(i));
            if (charIndex == -1) {
                charIndex = 0;
            }

            if (charIndex > -1) {
                // Transform 0 draws the region unrotated, and anchor 20 is TOP|LEFT in MIDP terms,
                // so (drawX, y) is the glyph's top-left corner.
                scaledGraphics.drawRegion(image, glyphs[charIndex][0], glyphs[charIndex][1],
                        glyphs[charIndex][2], glyphs[charIndex][3], 0, drawX, y, 20);
            }

            // Advances by the same width plus spacing that measureWidth adds, so the right and
            // centre alignment match what is drawn.
            drawX += glyphs[charIndex][2] + letterSpacing;
        }
    }

    /**
     * Takes the glyph rectangles from this font but the shadow pixels from shadowFont's image, so
     * both sheets need the same layout. Alignment and advance work as in drawText.
     */
    public final void drawTextShadowed(ScaledGraphics graphics, String text, int x, int y, int align, BitmapFont shadowFont) {
        int length = text.length();
        int startX;
        if (align == 0) {
            startX = x;
        } else if (align == 1) {
            startX = x - measureWidth(text);
        } else {
            startX = x - (measureWidth(text) >> 1);
        }
        int i = 0;
        while (i < length) {
            int charIndex = charMap.indexOf(text.charAt(i));
            if (charIndex == -1) {
                charIndex = 0;
            }
            if (charIndex > -1) {
                // Shadow glyphs offset one pixel right and down, then the glyph itself
                graphics.drawRegion(shadowFont.image, glyphs[charIndex][0], glyphs[charIndex][1], glyphs[charIndex][2], glyphs[charIndex][3], 0, startX + 1, y, 20);
                graphics.drawRegion(shadowFont.image, glyphs[charIndex][0], glyphs[charIndex][1], glyphs[charIndex][2], glyphs[charIndex][3], 0, startX, y + 1, 20);
                // Drawn last so the main glyph covers both shadow copies.
                graphics.drawRegion(image, glyphs[charIndex][0], glyphs[charIndex][1], glyphs[charIndex][2], glyphs[charIndex][3], 0, startX, y, 20);
            }
            startX += glyphs[charIndex][2] + letterSpacing;
            i++;
        }
    }

    /**
     * Builds lines one character at a time; a newline ends the current line even if it is empty.
     * When a line grows past maxWidth, the part before the break point is emitted and i is rewound
     * so scanning resumes just after it.
     */
    public final ServerResponses wrapText(String text, int maxWidth) {
        ServerResponses responses = new ServerResponses();
        String currentLine = "";
        int i = 0;

        while (!(i >= text.length())) {
            if (text.charAt(i) == '\n') {
                responses.addElement(currentLine);
                currentLine = "";
            } else {
                currentLine += text.charAt(i);

                if (measureWidth(currentLine) > maxWidth) {
                    int cutIndex = 0;
                    // Break at the last space, or just before the last character if there is none
                    // (that character then starts the next line; a lone character keeps its line)
                    int backIndex = currentLine.length() - 1;
                    for (; backIndex >= 0 && currentLine.charAt(backIndex) != ' '; backIndex--) {
                    }

                    if (backIndex < 0) {
                        backIndex = Math.max(currentLine.length() - 1, 1);
                        i--;
                    }

                    responses.addElement(currentLine.substring(0, backIndex));
                    // Moves i back to just past the break. Example: for "ab cd", the line "ab c"
                    // overflows at i = 3 with a break at 2, so "ab" is emitted and i becomes 3 -
                    // (4 - 2) + 1 = 2. The increment then resumes at 'c', dropping the space.
                    i = i - (currentLine.length() - backIndex) + 1;
                    currentLine = "";
                }

                // The last line is emitted only when the final character is reached and the line
                // is not blank, so a trailing newline or trailing spaces add no extra line.
                if (i == text.length() - 1 && !currentLine.trim().equals("")) {
                    responses.addElement(currentLine);
                }
            }
            i++;
        }

        return responses;
    }

    /**
     * Copies wrapText's lines into an array in order, converting each element with toString.
     */
    public final String[] wrapLines(String text, int maxWidth) {
        ServerResponses responses = wrapText(text, maxWidth);
        String[] result = new String[responses.size()];

        int i = 0;
        while (!(i >= responses.size())) {
            result[i] = responses.elementAt(i).toString();
            i++;
        }

        return result;
    }

    /**
     * While true, pollServer keeps looping; it is set to false after a successful item update or
     * by clears.
     */
    public static boolean loaded;
    /**
     * Holds whether the most recent status line matched the expected value.
     */
    public static boolean handshakeOk;
    public static ServerResponses messages;
    /**
     * Set once the handshake is sent; from then on the loop no longer calls MainScreen.tick.
     */
    public static boolean syncPending;

    // Polls the server while loaded is set; clears it once the received item data has been applied
    public static void pollServer() {
        // Each pass waits 3120 ms and then opens a new connection. Any exception that escapes a
        // pass is discarded, and the loop tries again.
        while (loaded) {
            try {
                if (!syncPending) {
                    MainScreen.tick();
                }
                Thread.sleep(3120L);
                String host = StringDecoder.decode("");
                int port = 6666;
                // try-with-resources closes the socket at the end of every pass, whatever the
                // outcome.
                try (Socket socket = SocketFactory.connect(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake right away.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The handshake line is written only while handshakeOk is false.
                    if (!handshakeOk) {
                        writer.println(ClientInfo.handshake);
                        syncPending = true;
                    }
                    String status = reader.readLine();
                    // If the stream ends before a status line, trim throws, and the catch below
                    // shows its message.
                    handshakeOk = status.trim().equals(StringDecoder.decode(""));

                    if (handshakeOk) {
                        String section1 = reader.readLine();
                        String mathGenLine = reader.readLine();
                        // The expected reply order is a section line, a row count, that many rows,
                        // a footer line, an items line and a messages line. A count that is not a
                        // number throws into the catch below.
                        int qrow = Integer.parseInt(mathGenLine);

                        StringBuffer newBuffer = new StringBuffer();
                        // Appends a separator after every row, including the last, and stops early
                        // if the stream ends.
                        for (int row = 0; row < qrow; row++) {
                            String rowLine = reader.readLine();
                            if (rowLine == null) {
                                break;
                            }
                            newBuffer.append(rowLine).append(StringDecoder.decode(""));
                        }

                        String footer = reader.readLine();

                        // Three entries are appended to the shared list in a fixed order: the
                        // section, the joined rows and the footer.
                        SplashScreen.responseLines.addElement(section1);
                        SplashScreen.responseLines.addElement(newBuffer.toString());
                        SplashScreen.responseLines.addElement(footer);

                        String itemsLine = reader.readLine();
                        String msgLine = reader.readLine();

                        // Splits the messages line and appends each trimmed token to messages,
                        // keeping entries from earlier passes.
                        String[] messageTokens = CommandDispatcher.splitString(msgLine, StringDecoder.decode(""));
                        for (int ti = 0; ti < messageTokens.length; ti++) {
                            String msg = messageTokens[ti].trim();
                            messages.addElement(msg);
                        }

                        MainScreen.activeMenu = null;

                        try {
                            // Each item entry must split into at least four fields: name, value, a
                            // short code and a byte flag; each id is the entry's position. A
                            // missing field or bad number jumps to the catch below after the
                            // arrays have already been replaced with the new length.
                            String[] itemEntries = CommandDispatcher.splitString(itemsLine, StringDecoder.decode(""));
                            GameMidlet.itemNames = new String[itemEntries.length];
                            GameMidlet.itemValues = new String[itemEntries.length];
                            GameMidlet.itemCodes = new short[itemEntries.length];
                            GameMidlet.itemFlags = new byte[itemEntries.length];
                            GameMidlet.itemIds = new int[itemEntries.length];

                            for (int i = 0; !(i >= itemEntries.length); i++) {
                                String[] parts = CommandDispatcher.splitString(itemEntries[i].trim(), StringDecoder.decode(""));

                                GameMidlet.itemNames[i] = parts[0];
                                GameMidlet.itemValues[i] = parts[1];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
                                GameMidlet.itemIds[i] = i;
                            }

                            // Items are saved, records are deleted and the screens are rebuilt, in
                            // that order. Only then is loaded cleared, which ends the loop.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();

                            MainScreen.initScreens();
                            MainScreen.mainMenu.refresh();
                            loaded = false;

                        } catch (Exception e) {
                            // loaded stays true here, so the next pass asks again; handshakeOk is
                            // already true, so no handshake is resent.
                            MainScreen.showMessage(StringDecoder.decode(""));
                        }

                    } else {
                        // When the status does not match, the next line from the server is shown
                        // as the message.
                        MainScreen.showMessage(reader.readLine());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MainScreen.showMessage(StringDecoder.decode(""));
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sets every shared font, flag and the messages list back to null or false; cinitclone must
     * run again before any font or messages is used.
     */
    public static void clears() {
        fontName = null;
        font01 = null;
        font02 = null;
        font03 = null;
        font04 = null;
        font05 = null;
        font06 = null;
        font07 = null;
        font08 = null;
        font09 = null;
        font10 = null;
        font11 = null;
        font12 = null;
        font13 = null;
        font14 = null;
        font15 = null;
        font16 = null;
        font17 = null;
        font18 = null;
        font19 = null;
        font20 = null;
        loaded = false;
        handshakeOk = false;
        messages = null;
        syncPending = false;
    }
}
