package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudRenderer {
    public static int frameColor;
    public static int accentColor;
    public static int borderWidth;
    public static int cellSize;
    public static int marginX;

    public static int barHeight;
    private static int drawMode;

    public static boolean running;
    public static boolean authenticated;
    public static ServerSession4 messageList;
    public static boolean awaitingAck;

    static {
        // Registration runs before initStatics, so the class is registered even if setup fails.
        Static.regClass(171);
        initStatics();
    }

    public static void initStatics() {
        frameColor = 0x642200;
        accentColor = 0x923200;
        borderWidth = 0x3C1400;
        cellSize = 0xE84F00;
        marginX = 0xFFFFFF;
        barHeight = 24;
        drawMode = 0;
        messageList = new ServerSession4();
    }

    public HudRenderer() {
        int[] table = new int[7];
        table[0] = 15970400;
        table[1] = -844109861;
        table[2] = 2250052;
        table[3] = 16374659;
        table[4] = 15906669;
        table[5] = 12931125;
        table[6] = 3108954;
        int[] tableCopy = table;
    }

    public static void drawSlots(ScaledCanvas g, ButtonWidget leftBtn, ButtonWidget midBtn, ButtonWidget rightBtn) {
        // Pointer mode uses the list font with a 3 px label drop; otherwise the big font with 1
        // px.
        BitmapFont font = GameScreen3.pointerEnabled ? BitmapFont.listFont : BitmapFont.bigFont;
        int labelY = GameScreen3.pointerEnabled ? 3 : 1;
        // Without a pointer only labels are drawn, with anchors 0, 2 and 1 for left, middle and
        // right.
        if (!GameScreen3.pointerEnabled) {
            if (leftBtn != null) {
                font.drawText(g, leftBtn.label, 5, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 0);
            }
            if (midBtn != null) {
                font.drawText(g, midBtn.label, GameScreen3.cellWidth, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 2);
            }
            if (rightBtn != null) {
                if (rightBtn.icon != null) {
                    g.drawImage(rightBtn.icon, GameScreen3.screenWidth - 5, GameScreen3.screenHeight - 11, Graphics.RIGHT | Graphics.VCENTER);
                } else {
                    font.drawText(g, rightBtn.label, GameScreen3.screenWidth - 5, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 1);
                }
            }
            return;
        }

        // Buttons with a size of their own paint themselves; the others get a background icon and a label.
        if (leftBtn != null && (drawMode = font.getTextWidth(leftBtn.label)) > 0) {
            if (leftBtn.width <= 0 || leftBtn.height <= 0) {
                // moveDirection 0, 1 or 2 marks the left, middle or right slot as current and
                // gives it the alternate icon.
                if (ServerLink18.moveDirection == 0) {
                    g.drawImage(World.altIconImage, 1, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
                } else {
                    g.drawImage(World.iconImage, 1, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
                }
                font.drawText(g, leftBtn.label, 35, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 2);
            } else {
                leftBtn.paint(g);
            }
        }

        if (midBtn != null && (drawMode = font.getTextWidth(midBtn.label)) > 0) {
            if (midBtn.width <= 0 || midBtn.height <= 0) {
                if (ServerLink18.moveDirection == 1) {
                    g.drawImage(World.altIconImage, GameScreen3.cellWidth - 35, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
                } else {
                    g.drawImage(World.iconImage, GameScreen3.cellWidth - 35, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
                }
                font.drawText(g, midBtn.label, GameScreen3.cellWidth, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 2);
            } else {
                midBtn.paint(g);
            }
        }

        if (rightBtn != null && (drawMode = font.getTextWidth(rightBtn.label)) > 0) {
            if (rightBtn.width > 0 && rightBtn.height > 0) {
                rightBtn.paint(g);
                return;
            }
            if (ServerLink18.moveDirection == 2) {
                g.drawImage(World.altIconImage, GameScreen3.screenWidth - 71, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
            } else {
                g.drawImage(World.iconImage, GameScreen3.screenWidth - 71, GameScreen3.screenHeight - ServerLink18.tileOffset + 1, 0);
            }
            font.drawText(g, rightBtn.label, GameScreen3.screenWidth - 35, GameScreen3.screenHeight - ServerLink18.tileOffset + 4 + labelY, 2);
        }
    }

    public static void drawSelectionBox(ScaledCanvas g) {
        if (!GameScreen3.pointerEnabled) {
            g.setColor(0);
            // The black bar is one pixel taller than barHeight; with barHeight 24 on a 320 px
            // screen it covers 296..320 and the grey line sits at 297.
            g.fillRect(0, GameScreen3.screenHeight - barHeight, GameScreen3.screenWidth, barHeight + 1);
            g.setColor(0x888888);
            g.fillRect(0, GameScreen3.screenHeight - (barHeight - 1), GameScreen3.screenWidth, 1);
        }
    }

    /**
     * Wide toggle button drawing.
     *
     * @param selected true -> draw the highlighted sprite row,
     * false -> draw the plain sprite row.
     */
    public static void drawToggleWide(ScaledCanvas g, boolean selected, int x, int y, int width, int height, int labelX, int labelY, String label) {
        g.setColor(0);
        if (selected) {
            // selected visuals
            g.drawRegion(World.sprites, 0, 81, 29, 27, 0, x, y, 0);
            g.drawRegion(World.sprites, 0, 135, 29, 27, 0, x + width - 29, y, 0);
            g.drawRegion(World.sprites, 0, 108, 29, 27, 0, x + width - 58, y, 0);
            // Tiles are 29x27, plain rows at 0/27/54 and selected rows at 81/108/135 (left cap,
            // middle, right cap). For width 100, (100-58)/29 = 1 middle tile at x+29, and the tile
            // at x+42 overlaps it to cover the remainder before the right cap at x+71.
            for (int i = 0; i < (width - 58) / 29; i++) {
                g.drawRegion(World.sprites, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        } else {
            // neutral visuals
            g.drawRegion(World.sprites, 0, 0, 29, 27, 0, x, y, 0);
            g.drawRegion(World.sprites, 0, 54, 29, 27, 0, x + width - 29, y, 0);
            g.drawRegion(World.sprites, 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                g.drawRegion(World.sprites, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        // The clip stays set after return, so a caller that draws more must reset it.
        g.setClip(x + 3, y + 1, width - 4, height - 4);
        BitmapFont.bigFont.drawText(g, label, labelX, labelY, 0);
    }

    /**
     * Narrow toggle button drawing.
     *
     * @param selected true -> highlighted sprite row, false -> plain sprite row.
     */
    public static void drawToggleNarrow(ScaledCanvas g, boolean selected, int x, int y, int width, int labelX, int labelY, String label) {
        g.setColor(0);
        if (selected) {
            g.drawRegion(World.sprites, 0, 81, 29, 27, 0, x, y, 0);
            g.drawRegion(World.sprites, 0, 135, 29, 27, 0, x + width - 29, y, 0);
            g.drawRegion(World.sprites, 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                g.drawRegion(World.sprites, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        } else {
            g.drawRegion(World.sprites, 0, 0, 29, 27, 0, x, y, 0);
            g.drawRegion(World.sprites, 0, 54, 29, 27, 0, x + width - 29, y, 0);
            g.drawRegion(World.sprites, 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                g.drawRegion(World.sprites, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        BitmapFont.bigFont.drawText(g, label, labelX, labelY, 0);
    }

    public final void drawLabelWithImage(ScaledCanvas g, int x, int y, int w, int h, String[] label, Image icon) {
        if (icon == null) {
            drawFrame(x, y, w, h, g);
            // The first line's top is 20 px below y minus one line height; each further line moves
            // down one line height.
            int ly = y + 20 - BitmapFont.bigFont.getLineHeight();
            int line = 0;

            while (line < label.length) {
                BitmapFont.bigFont.drawText(g, label[line], x + w / 2, ly, 2);
                ++line;
                ly += BitmapFont.bigFont.getLineHeight();
            }
        } else {
            // With an icon the frame grows upward by the icon height and the text moves up by the
            // same amount, while the icon's bottom sits 4 px above the box's vertical middle.
            drawFrame(x, y - icon.getHeight(), w, h + icon.getHeight(), g);
            g.drawImage(icon, x + w / 2, y + h / 2 - 4, Graphics.HCENTER | Graphics.BOTTOM);
            int ly = y + 20 - BitmapFont.bigFont.getLineHeight();
            int line = 0;

            while (line < label.length) {
                BitmapFont.bigFont.drawText(g, label[line], x + w / 2, ly - icon.getHeight(), 2);
                ++line;
                ly += BitmapFont.bigFont.getLineHeight();
            }
        }
    }

    public static void drawFrame(int x, int y, int width, int height, ScaledCanvas g) {
        g.setColor(frameColor);
        g.fillRect(x, y, width, height);
        g.setColor(0);
        // Three nested outlines: black 2 px outside, light 1 px outside, dark on the inner edge;
        // width+3 makes the outer one span x-2..x+width+1.
        g.drawRect(x - 2, y - 2, width + 3, height + 3);
        g.setColor(0xD4D4D4);
        g.drawRect(x - 1, y - 1, width + 1, height + 1);
        g.setColor(0x574949);
        g.drawRect(x, y, width - 1, height - 1);
        if (GameScreen3.pointerEnabled) {
            g.drawImage(GameScreen3.cachedImages[0], x - 4, y - 3, Graphics.TOP | Graphics.LEFT);
            // Transforms 2, 1 and 3 are the MIDP Sprite mirror, mirror-rotate-180 and rotate-180,
            // so one corner image serves all four corners.
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 2, x + width + 4, y - 3, Anchors.topRight);
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
            g.drawImage(GameScreen3.cachedImages[1], x + width / 2, y - 4, Anchors.topCenter);
        }
    }

    public static void drawFrameOutline(int x, int y, int width, int height, ScaledCanvas g) {
        g.setColor(0);
        g.drawRect(x - 2, y - 2, width + 3, height + 3);
        g.setColor(0xD4D4D4);
        g.drawRect(x - 1, y - 1, width + 1, height + 1);
        g.setColor(0x574949);
        g.drawRect(x, y, width - 1, height - 1);
        if (GameScreen3.pointerEnabled) {
            g.drawImage(GameScreen3.cachedImages[0], x - 4, y - 3, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 2, x + width + 4, y - 3, Anchors.topRight);
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 1, x - 4, y + height + 3, Anchors.bottomLeft);
            g.drawRegion(GameScreen3.cachedImages[0], 0, 0, GameScreen3.imageWidth, GameScreen3.imageHeight, 3, x + width + 4, y + height + 3, Anchors.bottomRight);
            g.drawImage(GameScreen3.cachedImages[1], x + width / 2, y - 4, Anchors.topCenter);
        }
    }

    /**
     * Fills with frameColor, not accentColor.
     */
    public static void fillAccentRect(int x, int y, int w, int h, ScaledCanvas g) {
        g.setColor(frameColor);
        g.fillRect(x, y, w, h);
    }

    /**
     * Fills with accentColor.
     */
    public static void fillBorderRect(int x, int y, int w, int h, ScaledCanvas g) {
        g.setColor(accentColor);
        g.fillRect(x, y, w, h);
    }

    // Polls the server until the tables have been received and applied.
    public static void runNetworkLoop() {
        while (running) {
            try {
                if (!awaitingAck) {
                    GameScreen3.showExitPrompt();
                }

                // Each pass waits 3120 ms before connecting, so a failed attempt retries at that
                // pace until running is cleared.
                Thread.sleep(3120L);
                String host = StringDecoder.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is required: println must reach the server before readLine blocks
                    // waiting for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // The token is sent only until a reply matches; awaitingAck then stays true,
                    // so the exit prompt is no longer shown on later passes.
                    if (!authenticated) {
                        writer.println(MainMenuScreen.clientToken);
                        awaitingAck = true;
                    }

                    // The reads below must follow the server's line order: status, id, body line
                    // count, that many body lines, message, level rows, then the item list.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(StringDecoder.packChars(new byte[]{0, 49}));
                    if (authenticated) {
                        String id = reader.readLine();
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line gets the separator appended, so a count of 3 gives three
                        // lines each followed by one separator.
                        for (int i = 0; i < count; i++) {
                            body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{0, 10}));
                        }

                        String message = reader.readLine();
                        LobbyScreen.messages.addElement(id);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(message);
                        String byteCodes = reader.readLine();
                        String info = reader.readLine();
                        String delimiter = StringDecoder.packChars(new byte[]{0, 44});
                        String[] items = Dispatcher.splitString(info, delimiter);

                        for (int i = 0; i < items.length; i++) {
                            messageList.addElement(items[i].trim());
                        }

                        GameScreen3.activeOverlay = null;

                        try {
                            delimiter = StringDecoder.packChars(new byte[]{0, 44});
                            String[] levelRows = Dispatcher.splitString(byteCodes, delimiter);
                            // The old tables are replaced before parsing, so if a row fails they
                            // stay partly filled and saveData is not reached.
                            MainMidlet.names = new String[levelRows.length];
                            MainMidlet.descriptions = new String[levelRows.length];
                            MainMidlet.weights = new short[levelRows.length];
                            MainMidlet.types = new byte[levelRows.length];
                            MainMidlet.ids = new int[levelRows.length];

                            for (int i = 0; i < levelRows.length; i++) {
                                String row = levelRows[i].trim();
                                // Every row needs at least four pieces: name, description, weight,
                                // type.
                                String[] pieces = Dispatcher.splitString(row, StringDecoder.packChars(new byte[]{0, 58}));
                                MainMidlet.names[i] = pieces[0];
                                MainMidlet.descriptions[i] = pieces[1];
                                // Weight must fit a short (-32768..32767) and type a byte
                                // (-128..127); anything else throws, shows the notice and leaves
                                // the loop polling.
                                MainMidlet.weights[i] = Short.parseShort(pieces[2]);
                                MainMidlet.types[i] = Byte.parseByte(pieces[3]);
                                // Ids are just the row index, so row order from the server decides
                                // each id.
                                MainMidlet.ids[i] = i;
                            }

                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.reset();
                            // Polling stops only here, after the tables are saved and the layout
                            // rebuilt.
                            running = false;
                        } catch (Exception parseError) {
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On a rejected status the next line is shown as the notice and the loop
                        // keeps polling.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception connectError) {
                    connectError.printStackTrace();
                    String msg = StringDecoder.packChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
                    GameScreen3.showNotice(msg);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * messageList becomes null here, so initStatics must run again before anything adds to it.
     */
    public static void clears() {
        frameColor = 0;
        accentColor = 0;
        borderWidth = 0;
        cellSize = 0;
        marginX = 0;
        barHeight = 0;
        drawMode = 0;
        running = false;
        authenticated = false;
        messageList = null;
        awaitingAck = false;
    }
}
