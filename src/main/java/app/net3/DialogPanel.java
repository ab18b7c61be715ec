/*
 * Draws the game's shared dialog chrome (soft-key labels, buttons, boxed panels and outlines) and
 * polls a remote server for notices and a server list. The drawing helpers render onto a
 * ScaledCanvas using the static colour fields and bar height that cinitclone sets at class load,
 * and read layout and touch mode from GameCanvas and GameScreen5 and sprite sheets from World and
 * GameCanvas. fetchServerList is a blocking loop steered by the stopPolling, requestSent and
 * accepted flags. It writes what it reads into LoadScreen.notices, serverData and the AppMidlet
 * server arrays, then asks the app to rebuild its screens and menus. clears zeroes all static
 * state, so cinitclone must run again before the class is reused.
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

import javax.microedition.lcdui.Image;

public final class DialogPanel
{
    /**
     * Fill colour for drawPanel and fillPanel; set in cinitclone and zeroed by clears.
     */
    public static int panelColor;
    /**
     * Fill colour used by fillHighlight.
     */
    public static int secondaryColor;
    public static int darkColor;
    public static int accentColor;
    public static int whiteColor;
    /**
     * Height of the soft-key strip that drawSoftKeyBar paints along the bottom edge.
     */
    public static int barHeight;
    /**
     * Overwritten with the measured label width of each key drawSoftKeys checks in touch mode, so
     * only the last measurement survives.
     */
    private static int labelWidth;
    /**
     * Loop guard for fetchServerList: the loop ends only once this is true, and clears puts it
     * back to false.
     */
    public static boolean stopPolling;
    /**
     * True once the server's status line matches the expected token; while false, each poll
     * resends the login request.
     */
    public static boolean accepted;
    /**
     * Receives the trimmed extra entries from each accepted reply; entries are appended, so
     * repeated accepted polls add to it.
     */
    public static ServerDataBuffer serverData;
    /**
     * Set once the login request has been written; after that the loading update before each sleep
     * is skipped.
     */
    public static boolean requestSent;

    static {
        // Registers the class with Static before the defaults are assigned.
        Static.regClass(171);
        cinitclone();
    }

    /**
     * Assigns the default colour values, a 24-pixel bar height and a fresh empty serverData;
     * running it again after clears drops any entries gathered earlier.
     */
    public static void cinitclone() {
        panelColor = 6562304;
        secondaryColor = 9581056;
        darkColor = 3937280;
        accentColor = 15224576;
        whiteColor = 16777215;
        barHeight = 24;
        labelWidth = 0;
        serverData = new ServerDataBuffer();
    }

    public DialogPanel()
    {
        // Built but never used.
        int[] palette = new int[7];
        palette[0] = 15970400;
        palette[1] = -844109861;
        palette[2] = 2250052;
        palette[3] = 16374659;
        palette[4] = 15906669;
        palette[5] = 12931125;
        palette[6] = 3108954;
    }

    /**
     * Draws up to three soft-key labels along the bottom, skipping any null key. Without touch,
     * plain text goes at x 5, at tileWidth and at screenWidth - 5; with touch, each key either
     * paints itself or gets an arrow image plus label.
     */
    public static void drawSoftKeys(final ScaledCanvas canvas, final SoftKey left, final SoftKey center, final SoftKey right) {
        BitmapFont font;
        if (GameCanvas.touchEnabled) {
            font = BitmapFont.touchFont;
        }
        else {
            font = BitmapFont.normalFont;
        }
        // Text offset below the bar top: 3 pixels in touch mode, 1 otherwise. With screenHeight
        // 320 and tileHeight 24 the non-touch labels land at 320 - 24 + 4 + 1 = 301.
        int offsetY;
        if (GameCanvas.touchEnabled) {
            offsetY = 3;
        }
        else {
            offsetY = 1;
        }
        final int y = offsetY;
        if (!GameCanvas.touchEnabled) {
            if (left != null) {
                font.drawString(canvas, left.label, 5, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 0);
            }
            if (center != null) {
                font.drawString(canvas, center.label, GameCanvas.tileWidth, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 2);
            }
            if (right != null) {
                // An icon replaces the right label and is placed 11 pixels above the bottom edge
                // instead of relative to the bar top.
                if (right.icon != null) {
                    canvas.drawImage(right.icon, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 11, 10);
                    return;
                }
                font.drawString(canvas, right.label, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 1);
                return;
            }
        }
        else {
            // Measuring the label also filters the key: one whose label has zero width draws
            // nothing, and labelWidth keeps the measurement.
            if (left != null && (DialogPanel.labelWidth = font.stringWidth(left.label)) > 0) {
                // A key with positive width and height draws itself; otherwise the fallback arrow
                // plus label layout below is used.
                if (left.width > 0 && left.height > 0) {
                    left.paint(canvas);
                }
                else {
                    // selectedKey 0, 1 and 2 mark the left, centre and right key as highlighted,
                    // swapping arrowIdle for arrowActive.
                    if (GameScreen5.selectedKey == 0) {
                        canvas.drawImage(World.arrowActive, 1, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                    }
                    else {
                        canvas.drawImage(World.arrowIdle, 1, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                    }
                    font.drawString(canvas, left.label, 35, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 2);
                }
            }
            if (center != null && (DialogPanel.labelWidth = font.stringWidth(center.label)) > 0) {
                if (center.width > 0 && center.height > 0) {
                    center.paint(canvas);
                }
                else {
                    if (GameScreen5.selectedKey == 1) {
                        // The centre arrow sits 35 pixels left of tileWidth, where the centre text
                        // is drawn; the left and right arrows likewise sit at 1 and screenWidth -
                        // 71, with their text at 35 and screenWidth - 35.
                        canvas.drawImage(World.arrowActive, GameCanvas.tileWidth - 35, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                    }
                    else {
                        canvas.drawImage(World.arrowIdle, GameCanvas.tileWidth - 35, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                    }
                    font.drawString(canvas, center.label, GameCanvas.tileWidth, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 2);
                }
            }
            if (right != null && (DialogPanel.labelWidth = font.stringWidth(right.label)) > 0) {
                if (right.width > 0 && right.height > 0) {
                    right.paint(canvas);
                    // Returning here skips nothing, as the right key is the last one drawn.
                    return;
                }
                if (GameScreen5.selectedKey == 2) {
                    canvas.drawImage(World.arrowActive, GameCanvas.screenWidth - 71, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                }
                else {
                    canvas.drawImage(World.arrowIdle, GameCanvas.screenWidth - 71, GameCanvas.screenHeight - GameScreen5.tileHeight + 1, 0);
                }
                font.drawString(canvas, right.label, GameCanvas.screenWidth - 35, GameCanvas.screenHeight - GameScreen5.tileHeight + 4 + y, 2);
            }
        }
    }

    /**
     * Draws nothing in touch mode. With barHeight 24 and screenHeight 320, a 25-row block from y
     * 296 fills to the bottom, then a one-pixel line in a second colour is drawn at y 297.
     */
    public static void drawSoftKeyBar(final ScaledCanvas canvas) {
        if (!GameCanvas.touchEnabled) {
            canvas.setColor(0);
            canvas.fillRect(0, GameCanvas.screenHeight - DialogPanel.barHeight, GameCanvas.screenWidth, DialogPanel.barHeight + 1);
            canvas.setColor(8947848);
            canvas.fillRect(0, GameCanvas.screenHeight - (DialogPanel.barHeight - 1), GameCanvas.screenWidth, 1);
        }
    }

    /**
     * Same tile layout as drawButton, then clips to the inset area x + 3, y + 1, width - 4, height
     * - 4 so the text cannot overrun the border. The clip is left in place, so later drawing on
     * this canvas stays clipped until the caller resets it.
     */
    public static void drawClippedButton(final ScaledCanvas canvas, final boolean pressed, final int x, final int y, final int width, final int height, final int textX, final int textY, final String text) {
        canvas.setColor(0);
        if (pressed) {
            // Tiles are 29 by 27 cuts from the first column of World.buttonImage: pressed uses
            // rows 81, 108 and 135 for left cap, middle and right cap; unpressed uses 0, 27 and
            // 54.
            canvas.drawRegion(World.buttonImage, 0, 81, 29, 27, 0, x, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 135, 29, 27, 0, x + width - 29, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; ++i) {
                canvas.drawRegion(World.buttonImage, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        else {
            canvas.drawRegion(World.buttonImage, 0, 0, 29, 27, 0, x, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 54, 29, 27, 0, x + width - 29, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int j = 0; j < (width - 58) / 29; ++j) {
                canvas.drawRegion(World.buttonImage, 0, 27, 29, 27, 0, x + 29 + j * 29, y, 0);
            }
        }
        canvas.setClip(x + 3, y + 1, width - 4, height - 4);
        BitmapFont.normalFont.drawString(canvas, text, textX, textY, 0);
    }

    /**
     * Builds a button from a left cap, repeated middle tiles and a right cap, then draws the text
     * at textX, textY without clipping. For width 120, (120 - 58) / 29 = 2 middle tiles go at x +
     * 29 and x + 58, one more at x + 62 covers the remainder, and the right cap sits at x + 91,
     * ending at x + 120.
     */
    public static void drawButton(final ScaledCanvas canvas, final boolean pressed, final int x, final int y, final int width, final int textX, final int textY, final String text) {
        canvas.setColor(0);
        if (pressed) {
            canvas.drawRegion(World.buttonImage, 0, 81, 29, 27, 0, x, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 135, 29, 27, 0, x + width - 29, y, 0);
            // Drawn apart from the loop so the last gap before the right cap is filled even when
            // width - 58 is not a multiple of 29.
            canvas.drawRegion(World.buttonImage, 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; ++i) {
                canvas.drawRegion(World.buttonImage, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        else {
            canvas.drawRegion(World.buttonImage, 0, 0, 29, 27, 0, x, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 54, 29, 27, 0, x + width - 29, y, 0);
            canvas.drawRegion(World.buttonImage, 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int j = 0; j < (width - 58) / 29; ++j) {
                canvas.drawRegion(World.buttonImage, 0, 27, 29, 27, 0, x + 29 + j * 29, y, 0);
            }
        }
        BitmapFont.normalFont.drawString(canvas, text, textX, textY, 0);
    }

    /**
     * Instance method, unlike the other helpers, so it needs a DialogPanel object. Lines are
     * centred on x + width / 2, starting one font height above y + 20 and stepping down one font
     * height each.
     */
    public final void drawMessageBox(final ScaledCanvas canvas, final int x, final int y, final int width, final int height, final String[] lines, final Image image) {
        if (image == null) {
            drawPanel(x, y, width, height, canvas);
            // With y 100 and a 12-pixel font the first line sits at 108 and the next at 120.
            int lineY = y + 20 - BitmapFont.normalFont.getHeight();
            for (int i = 0; i < lines.length; ++i) {
                BitmapFont.normalFont.drawString(canvas, lines[i], x + width / 2, lineY, 2);
                lineY += BitmapFont.normalFont.getHeight();
            }
            return;
        }
        // With an image the panel grows upward by the image height and every text line moves up by
        // the same amount, keeping the text at the panel top; the image is placed relative to the
        // middle of the original box.
        drawPanel(x, y - image.getHeight(), width, height + image.getHeight(), canvas);
        canvas.drawImage(image, x + width / 2, y + height / 2 - 4, 33);
        int lineY = y + 20 - BitmapFont.normalFont.getHeight();
        for (int j = 0; j < lines.length; ++j) {
            BitmapFont.normalFont.drawString(canvas, lines[j], x + width / 2, lineY - image.getHeight(), 2);
            lineY += BitmapFont.normalFont.getHeight();
        }
    }

    /**
     * Fills with panelColor, then draws three nested one-pixel outlines, stepping from two pixels
     * outside the box to its inner edge, each in its own colour.
     */
    public static void drawPanel(final int x, final int y, final int width, final int height, final ScaledCanvas canvas) {
        canvas.setColor(DialogPanel.panelColor);
        canvas.fillRect(x, y, width, height);
        canvas.setColor(0);
        canvas.drawRect(x - 2, y - 2, width + 3, height + 3);
        canvas.setColor(13948116);
        canvas.drawRect(x - 1, y - 1, width + 1, height + 1);
        canvas.setColor(5720393);
        canvas.drawRect(x, y, width - 1, height - 1);
        // In touch mode the first slot image marks the top-left corner and is reused with
        // transform arguments 2, 1 and 3 for the other three corners, each pushed 4 pixels out
        // sideways and 3 vertically; the second slot image is centred on the top edge.
        if (GameCanvas.touchEnabled) {
            canvas.drawImage(GameCanvas.slotImages[0], x - 4, y - 3, 20);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 2, x + width + 4, y - 3, Anchor.topRight);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 1, x - 4, y + height + 3, Anchor.bottomLeft);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 3, x + width + 4, y + height + 3, Anchor.bottomRight);
            canvas.drawImage(GameCanvas.slotImages[1], x + width / 2, y - 4, Anchor.topCenter);
        }
    }

    /**
     * Same outlines and touch-mode corners as drawPanel but without the fill, so whatever is
     * already inside the box stays visible.
     */
    public static void drawFrame(final int x, final int y, final int width, final int height, final ScaledCanvas canvas) {
        canvas.setColor(0);
        canvas.drawRect(x - 2, y - 2, width + 3, height + 3);
        canvas.setColor(13948116);
        canvas.drawRect(x - 1, y - 1, width + 1, height + 1);
        canvas.setColor(5720393);
        canvas.drawRect(x, y, width - 1, height - 1);
        if (GameCanvas.touchEnabled) {
            canvas.drawImage(GameCanvas.slotImages[0], x - 4, y - 3, 20);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 2, x + width + 4, y - 3, Anchor.topRight);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 1, x - 4, y + height + 3, Anchor.bottomLeft);
            canvas.drawRegion(GameCanvas.slotImages[0], 0, 0, GameCanvas.slotWidth, GameCanvas.slotHeight, 3, x + width + 4, y + height + 3, Anchor.bottomRight);
            canvas.drawImage(GameCanvas.slotImages[1], x + width / 2, y - 4, Anchor.topCenter);
        }
    }

    /**
     * Fill only, with no outline or corners.
     */
    public static void fillPanel(final int x, final int y, final int width, final int height, final ScaledCanvas canvas) {
        canvas.setColor(DialogPanel.panelColor);
        canvas.fillRect(x, y, width, height);
    }

    /**
     * Same as fillPanel but in secondaryColor.
     */
    public static void fillHighlight(final int x, final int y, final int width, final int height, final ScaledCanvas canvas) {
        canvas.setColor(DialogPanel.secondaryColor);
        canvas.fillRect(x, y, width, height);
    }

    // Polls the server until stopPolling is set; every failure is retried on the next pass.
    public static void fetchServerList() {
        // Each pass opens a new connection, which the try-with-resources closes at the end of the
        // pass.
        while (!DialogPanel.stopPolling) {
            try {
                // The loading indicator advances only until the first request goes out.
                if (!DialogPanel.requestSent) {
                    GameCanvas.updateLoading();
                }
                // Waits about three seconds before every connection attempt, including the first;
                // an interrupt thrown here reaches the outer catch, which starts the next pass.
                Thread.sleep(3120L);
                final String host = TextCodec.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                try (Socket socket = SocketProvider.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the request at once, before the reply is
                    // read.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The login line is sent only while not yet accepted; once accepted, later
                    // passes just read a fresh reply.
                    if (!DialogPanel.accepted) {
                        printWriter.println(GameScreen2.loginRequest);
                        DialogPanel.requestSent = true;
                    }
                    // A closed stream makes readLine return null and trim throw; the inner catch
                    // then shows the connection message.
                    final String status = bufferedReader.readLine().trim();
                    // Recomputed on every reply, so a rejection after an acceptance makes the next
                    // pass send the login request again.
                    DialogPanel.accepted = status.equals(TextCodec.decode(new byte[] { 0, 49 }));
                    if (DialogPanel.accepted) {
                        // An accepted reply is read in fixed order: title, a line count N, N body
                        // lines, a footer, the server list line and the extras line.
                        final String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, handled by the inner
                        // catch like a connection failure; a count of 0 gives an empty body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer text = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            // Each body line is followed by the same fixed separator, so N lines
                            // give N separators, one of them after the last line.
                            text.append(bufferedReader.readLine()).append(TextCodec.decode(new byte[] { 0, 10 }));
                        }
                        final String footer = bufferedReader.readLine();
                        // Three notices are appended per accepted reply, in title, body, footer
                        // order.
                        LoadScreen.notices.addElement(title);
                        LoadScreen.notices.addElement(text.toString());
                        LoadScreen.notices.addElement(footer);
                        final String serverList = bufferedReader.readLine();
                        final String extraList = bufferedReader.readLine();
                        final String[] extras = CommandProcessor.split(extraList, TextCodec.decode(new byte[] { 0, 44 }));
                        for (int j = 0; j < extras.length; ++j) {
                            // Extras are trimmed and appended; nothing in serverData is cleared
                            // first.
                            DialogPanel.serverData.addElement(extras[j].trim());
                        }
                        // Cleared before parsing, so pendingData stays null even if the server
                        // list then fails to parse.
                        GameCanvas.pendingData = null;
                        try {
                            // All five AppMidlet arrays are allocated at the split length before
                            // any entry is parsed, so a bad entry throws partway and leaves the
                            // later slots null or zero.
                            final String[] servers = CommandProcessor.split(serverList, TextCodec.decode(new byte[] { 0, 44 }));
                            AppMidlet.serverNames = new String[servers.length];
                            AppMidlet.serverHosts = new String[servers.length];
                            AppMidlet.serverPorts = new short[servers.length];
                            AppMidlet.serverFlags = new byte[servers.length];
                            AppMidlet.serverIds = new int[servers.length];
                            for (int k = 0; k < servers.length; ++k) {
                                final String entry = servers[k].trim();
                                // Each entry needs at least four fields: name, host, port and
                                // flag. Fewer throws an index exception, and a port outside -32768
                                // to 32767 or a flag outside -128 to 127 throws
                                // NumberFormatException. Example: fields alpha, hostA, 7000, 2
                                // store port 7000, flag 2 and an id equal to the entry index.
                                final String[] fields = CommandProcessor.split(entry, TextCodec.decode(new byte[] { 0, 58 }));
                                AppMidlet.serverNames[k] = fields[0];
                                AppMidlet.serverHosts[k] = fields[1];
                                AppMidlet.serverPorts[k] = Short.parseShort(fields[2]);
                                AppMidlet.serverFlags[k] = Byte.parseByte(fields[3]);
                                AppMidlet.serverIds[k] = k;
                            }
                            // Reached only after every entry parsed: servers are initialised and
                            // synced, then screens and menus are rebuilt from the new arrays.
                            AppMidlet.initServers();
                            RecordStoreSync.sync();
                            GameCanvas.refreshScreens();
                            GameCanvas.menus.rebuild();
                            DialogPanel.stopPolling = false;
                        }
                        catch (Exception ex) {
                            // Reached for any parse or rebuild failure in this block; the pass
                            // itself still ends normally.
                            GameCanvas.showMessage(TextCodec.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // On rejection the line after the status is shown to the user as received.
                        GameCanvas.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Covers connect, I/O and count-parse failures; the message is shown and
                    // polling resumes on the next pass.
                    ex.printStackTrace();
                    GameCanvas.showMessage(TextCodec.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex) {
                // Catches anything thrown outside the connection block, such as an interrupted
                // sleep, and silently starts the next pass.
                continue;
            }
        }
    }

    /**
     * Resets every static field to its zero value and drops serverData; call cinitclone again
     * before drawing or polling, since serverData stays null until then.
     */
    public static void clears() {
        panelColor = 0;
        secondaryColor = 0;
        darkColor = 0;
        accentColor = 0;
        whiteColor = 0;
        barHeight = 0;
        labelWidth = 0;
        stopPolling = false;
        accepted = false;
        serverData = null;
        requestSent = false;
    }
}
