import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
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

    private Image glyphImage;
    private String charMap;
    private int spacing;
    private int[][] glyphMetrics;
    private int lineHeight;

    private String imagePath;

    public static BitmapFont fontTitle;
    public static BitmapFont fontBody;
    public static BitmapFont fontLabel;
    public static BitmapFont fontHeader;
    public static BitmapFont fontNumber;
    public static BitmapFont fontSmall;
    public static BitmapFont fontLarge;
    public static BitmapFont fontBold;
    public static BitmapFont fontItalic;
    public static BitmapFont fontMono;
    public static BitmapFont fontCaption;
    public static BitmapFont fontButton;
    public static BitmapFont fontDialog;
    public static BitmapFont fontStatus;
    public static BitmapFont fontScore;
    public static BitmapFont fontTooltip;
    public static BitmapFont fontHint;
    public static BitmapFont fontError;
    public static BitmapFont fontWarning;
    public static BitmapFont fontInfo;

    private static String defaultCharset;

    // Polling state
    public static ServerDataBuffer pendingMessages;
    public static boolean handshakeOk;
    public static boolean stopped;
    public static boolean reconnectRequested;

    private static int[] shorts;

    private BitmapFont(String charset, String imagePath, String metaPath, int spacing, byte ignored) {
        try {
            this.charMap = charset;
            this.spacing = spacing;
            this.imagePath = imagePath;
            DataInputStream dataInputStream = null;
            this.loadImage();
            try {
                dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(metaPath));
                this.glyphMetrics = new int[dataInputStream.readShort()][];
                for (int i = shorts[0]; !isAtLeast(i, this.glyphMetrics.length); i++) {
                    // source rectangle of the glyph in the font image: x, y, width, height
                    this.glyphMetrics[i] = new int[shorts[2]];
                    this.glyphMetrics[i][shorts[0]] = dataInputStream.readShort();
                    this.glyphMetrics[i][shorts[3]] = dataInputStream.readShort();
                    this.glyphMetrics[i][shorts[4]] = dataInputStream.readShort();
                    this.glyphMetrics[i][shorts[5]] = dataInputStream.readShort();
                    this.lineHeight = this.glyphMetrics[i][shorts[5]];
                }
            } catch (Exception e) {
                try {
                    dataInputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage() {
        this.glyphImage = GameView.loadImage(this.imagePath);
    }

    public final void unloadImage() {
        this.glyphImage = null;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public final int measureWidth(String str) {
        int zone = shorts[0];
        for (int k = shorts[0]; !isAtLeast(k, str.length()); k++) {
            int charIndex = this.charMap.indexOf(str.charAt(k));
            if (isEqual(charIndex, shorts[1])) {
                // characters missing from the map use the first glyph
                charIndex = shorts[0];
            }
            zone += this.glyphMetrics[charIndex][shorts[4]] + this.spacing;
        }
        return zone;
    }

    public final void drawString(ScaledGraphics scaledGraphics, String fontText, int x, int y, int textAnchor) {
        int length = fontText.length();
        int penX;
        // anchor 0: left, 1: right, otherwise centered
        if (isZero(textAnchor)) {
            penX = x;
        } else if (isEqual(textAnchor, shorts[3])) {
            penX = x - this.measureWidth(fontText);
        } else {
            penX = x - (this.measureWidth(fontText) >> shorts[3]);
        }
        for (int i = shorts[0]; !isAtLeast(i, length); i++) {
            int charIndex = this.charMap.indexOf(fontText.charAt(i));
            if (isEqual(charIndex, shorts[1])) {
                charIndex = shorts[0];
            }
            if (isGreater(charIndex, shorts[1])) {
                scaledGraphics.drawRegion(this.glyphImage, this.glyphMetrics[charIndex][shorts[0]], this.glyphMetrics[charIndex][shorts[3]], this.glyphMetrics[charIndex][shorts[4]], this.glyphMetrics[charIndex][shorts[5]], shorts[0], penX, y, shorts[6]);
            }
            penX += this.glyphMetrics[charIndex][shorts[4]] + this.spacing;

        }
    }

    public final void drawStringOutlined(ScaledGraphics scaledGraphics, String text, int x, int y, int anchor, BitmapFont outlineFont) {
        int length = text.length();
        int penX;
        if (isZero(anchor)) {
            penX = x;
        } else if (isEqual(anchor, shorts[3])) {
            penX = x - this.measureWidth(text);
        } else {
            penX = x - (this.measureWidth(text) >> shorts[3]);
        }
        for (int i = shorts[0]; !isAtLeast(i, length); i++) {
            int charIndex = this.charMap.indexOf(text.charAt(i));
            if (isEqual(charIndex, shorts[1])) {
                charIndex = shorts[0];
            }
            if (isGreater(charIndex, shorts[1])) {
                // shadow copies shifted right and down, then the glyph itself
                scaledGraphics.drawRegion(outlineFont.glyphImage, this.glyphMetrics[charIndex][shorts[0]], this.glyphMetrics[charIndex][shorts[3]], this.glyphMetrics[charIndex][shorts[4]], this.glyphMetrics[charIndex][shorts[5]], shorts[0], penX + shorts[3], y, shorts[6]);
                scaledGraphics.drawRegion(outlineFont.glyphImage, this.glyphMetrics[charIndex][shorts[0]], this.glyphMetrics[charIndex][shorts[3]], this.glyphMetrics[charIndex][shorts[4]], this.glyphMetrics[charIndex][shorts[5]], shorts[0], penX, y + shorts[3], shorts[6]);
                scaledGraphics.drawRegion(this.glyphImage, this.glyphMetrics[charIndex][shorts[0]], this.glyphMetrics[charIndex][shorts[3]], this.glyphMetrics[charIndex][shorts[4]], this.glyphMetrics[charIndex][shorts[5]], shorts[0], penX, y, shorts[6]);
            }
            penX += this.glyphMetrics[charIndex][shorts[4]] + this.spacing;
        }
    }

    public final ServerDataBuffer wrapText(String text, int maxWidth) {
        ServerDataBuffer vector = new ServerDataBuffer();
        String temp = "";
        for (int ig = shorts[0]; !isAtLeast(ig, text.length()); ig++) {
            if (isEqual(text.charAt(ig), shorts[7])) {
                vector.addElement(temp);
                temp = "";
            } else {
                temp += text.charAt(ig);
                if (isGreater(this.measureWidth(temp), maxWidth)) {
                    // break at the last space, or before the last character if there is none
                    // (that character then starts the next line; a lone character keeps its line)
                    int start = shorts[0];
                    for (start = temp.length() - shorts[3]; isNonNegative(start) && !isEqual(temp.charAt(start), shorts[8]); --start) {
                    }
                    if (isNegative(start)) {
                        start = Math.max(temp.length() - shorts[3], shorts[3]);
                        --ig;
                    }
                    vector.addElement(temp.substring(shorts[0], start));
                    ig = ig - (temp.length() - start) + shorts[3];
                    temp = "";
                }
                if (isEqual(ig, text.length() - shorts[3]) && isZero(temp.trim().equals("") ? 1 : 0)) {
                    vector.addElement(temp);
                }
            }
        }
        return vector;
    }

    public final String[] wrapLines(String text, int maxWidth) {
        ServerDataBuffer vector = this.wrapText(text, maxWidth);
        String[] newFormat = new String[vector.size()];
        for (int j = shorts[0]; !isAtLeast(j, vector.size()); j++) {
            newFormat[j] = vector.elementAt(j).toString();
        }
        return newFormat;
    }


    public static void pollServer() {
        // keeps polling while the flag is set; it is cleared once the server data has been applied
        while (stopped) {
            try {
                if (isZero(reconnectRequested ? 1 : 0)) {
                    GameView.showFixedError();
                }
                Thread.sleep(3120L);
                String serverName = StringDecryptor.decryptString("");
                int serverPort = shorts[9];
                try (Socket socket = SocketFactory.createSocket(serverName, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), shorts[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(MainScreen.helloMessage);
                        reconnectRequested = shorts[3] != 0;
                    }
                    handshakeOk = reader.readLine().trim().equals(StringDecryptor.decryptString(""));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String headline = reader.readLine();
                        String countStr = reader.readLine();
                        int rowCount = Integer.parseInt(countStr);
                        StringBuffer buf = new StringBuffer();
                        for (int i = shorts[0]; !isAtLeast(i, rowCount); i++) {
                            String line = reader.readLine();
                            if (line == null) {
                                throw new EOFException();
                            }
                            buf.append(line).append(StringDecryptor.decryptString(""));
                        }
                        String footer = reader.readLine();
                        GameScreen3.items.addElement(headline);
                        GameScreen3.items.addElement(buf.toString());
                        GameScreen3.items.addElement(footer);

                        String levelsRaw = reader.readLine();
                        String msgs = reader.readLine();
                        String[] parts = AutoJoiner.split(msgs, StringDecryptor.decryptString(""));
                        for (int p = shorts[0]; !isAtLeast(p, parts.length); p++) {
                            pendingMessages.addElement(parts[p].trim());
                        }

                        GameView.activeDialog = null;

                        try {
                            String[] levelLines = AutoJoiner.split(levelsRaw, StringDecryptor.decryptString(""));
                            String[] newNames = new String[levelLines.length];
                            String[] newLabels = new String[levelLines.length];
                            short[] newSizes = new short[levelLines.length];
                            byte[] newFlags = new byte[levelLines.length];
                            int[] newIndexes = new int[levelLines.length];
                            for (int li = shorts[0]; !isAtLeast(li, levelLines.length); li++) {
                                String line = levelLines[li].trim();
                                String[] cols = AutoJoiner.split(line, StringDecryptor.decryptString(""));
                                if (cols == null || !isGreater(cols.length, shorts[5])) {
                                    throw new IllegalArgumentException();
                                }
                                newNames[li] = cols[shorts[0]];
                                newLabels[li] = cols[shorts[3]];
                                newSizes[li] = Short.parseShort(cols[shorts[4]]);
                                newFlags[li] = Byte.parseByte(cols[shorts[5]]);
                                newIndexes[li] = li;
                            }
                            SnakeMidlet.names = newNames;
                            SnakeMidlet.labels = newLabels;
                            SnakeMidlet.sizes = newSizes;
                            SnakeMidlet.flags = newFlags;
                            SnakeMidlet.indexes = newIndexes;
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            stopped = shorts[0] != 0;
                        } catch (Exception e) {
                            GameView.showNotice(StringDecryptor.decryptString(""));
                        }
                    } else {
                        String msg = reader.readLine();
                        GameView.showNotice(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameView.showNotice(StringDecryptor.decryptString(""));
                }
            } catch (Exception e) {
                // try again on the next round
            }
        }
    }

    // 0, -1, 4, 1, 2, 3, 20, '\n', ' ', server port 6666
    private static void initConstants() {
        shorts = new int[10];
        shorts[0] = ((238 ^ 197) << " ".length() ^ (238 ^ 171)) << (" ".length() << " ".length()) & ((107 ^ 76 ^ (30 ^ 19) << (" ".length() << " ".length())) << (" ".length() << " ".length()) ^ -" ".length());
        shorts[1] = -" ".length();
        shorts[2] = " ".length() << (" ".length() << " ".length());
        shorts[3] = " ".length();
        shorts[4] = " ".length() << " ".length();
        shorts[5] = "   ".length();
        shorts[6] = (176 ^ 181) << (" ".length() << " ".length());
        shorts[7] = ((110 ^ 127) << "   ".length() ^ 46 + 58 - 102 + 139) << " ".length();
        shorts[8] = " ".length() << (6 ^ 3);
        shorts[9] = (482 + 129 - -29 + 249 << " ".length()) + (65 + 376 - 328 + 386 << (" ".length() << " ".length())) - (1969 + 983 - 867 + 1586) + (570 + 1159 - 1570 + 1456 << " ".length()) << " ".length();
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Convenience: a >= b
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Convenience: a > b
     */
    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * Convenience: a != 0
     */
    private static boolean isNonZero(int a) {
        return a != 0;
    }

    /**
     * Convenience: a == 0
     */
    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Convenience: a >= 0
     */
    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    /**
     * Convenience: a < 0
     */
    private static boolean isNegative(int a) {
        return a < 0;
    }

    public static void initStatics() {
        initConstants();
        defaultCharset = StringDecryptor.decryptString("");

        fontTitle = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontBody = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontLabel = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontHeader = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontNumber = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontSmall = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontLarge = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontBold = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontItalic = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontMono = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontCaption = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontButton = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontDialog = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontStatus = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontScore = new BitmapFont(defaultCharset, StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[1], (byte) shorts[0]);
        fontTooltip = new BitmapFont(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontHint = new BitmapFont(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontError = new BitmapFont(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontWarning = new BitmapFont(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);
        fontInfo = new BitmapFont(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), shorts[0], (byte) shorts[0]);

        pendingMessages = new ServerDataBuffer();
    }

    public static void clears() {
        defaultCharset = null;
        fontTitle = null;
        fontBody = null;
        fontLabel = null;
        fontHeader = null;
        fontNumber = null;
        fontSmall = null;
        fontLarge = null;
        fontBold = null;
        fontItalic = null;
        fontMono = null;
        fontCaption = null;
        fontButton = null;
        fontDialog = null;
        fontStatus = null;
        fontScore = null;
        fontTooltip = null;
        fontHint = null;
        fontError = null;
        fontWarning = null;
        fontInfo = null;
        stopped = false;
        handshakeOk = false;
        pendingMessages = null;
        reconnectRequested = false;
        shorts = null;
    }

    static {
        Static.regClass(18);
        initStatics();
    }
}
