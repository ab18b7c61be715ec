/*
 * Draws a creature's current animation frame as pieces cut from a sprite sheet, finds creatures in
 * the world list, and runs a blocking routine that polls a server for lobby text, hints and a
 * level catalog. Each draw method reads the frame at animFrame from currentNode() and clips every
 * piece to the first sheet image before passing it to the canvas. Only drawLayers advances the
 * animation, so the other two draw methods show whatever frame it last chose. connectToServer
 * records its progress in the static flags connected, active and infoSent, and it writes into
 * LobbyScreen.messages, fallback and Catalog.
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

public final class Creature extends GameObject {
    public static Animation[] frames;
    public int status;
    public int score;
    public int posX, posY;
    /**
     * Frame number read from currentNode().payload at animIndex; every draw method uses it to
     * index currentNode().nodes.
     */
    private int animFrame;
    /**
     * drawLayersFlipped compares this with constants[4], and when they are equal every piece is
     * mirrored horizontally.
     */
    public int direction = constants[4];
    private int dirY = constants[4];
    /**
     * While this equals constants[3], drawLayers stops advancing the animation and keeps drawing
     * the current frame.
     */
    public int mode;
    public int targetX;
    public int targetY;
    /**
     * Read only by the error messages the draw methods print when drawing throws.
     */
    public int clipIndex;
    public int delay;
    /**
     * Key that findActiveSprite matches against its argument.
     */
    public short anchorY;
    /**
     * findActiveSprite skips creatures with this set.
     */
    public boolean removed;
    /**
     * Position in currentNode().payload, which wraps back to constants[1] after it passes the end.
     */
    private int animIndex;

    public final void drawLayers(ScaledCanvas canvas, int originX, int originY) {
        try {
            // The animation steps only on ticks where the global frame counter divides evenly by
            // constants[5], so it can run slower than the draw rate.
            boolean onTick = isZero(GameCanvas.frameCounter % constants[5]);
            if (onTick && isNotEqual(mode, constants[3])) {
                animIndex += constants[4];
                // The index wraps before the payload is read, which keeps the read below in range.
                if (isGreater(animIndex, currentNode().payload.length - constants[4])) {
                    animIndex = constants[1];
                }
                animFrame = currentNode().payload[animIndex];
            }
            // A frame is a list of pieces, and index i picks the matching entries in shortData (x
            // offset), spareShorts (y offset), payloadBytes (region) and trailerBytes (layer
            // filter).
            AnimationFrame node = this.currentNode().nodes[animFrame];
            int i = constants[1];
            while (!isAtLeast(i, node.shortData.length)) {
                // Only pieces with a nonzero trailer byte are drawn here and drawLayersOffset
                // draws the zero ones, so calling both renders the whole frame.
                if (isNonZero(node.trailerBytes[i])) {
                    ImageRegion region = this.currentNode().items[node.payloadBytes[i]];
                    int x = region.retries;
                    int y = region.maxLines;
                    int width = region.lineCount;
                    int height = region.errorCode;
                    int dx = node.shortData[i];
                    int dy = node.spareShorts[i];
                    // Clip the region to the bounds of the sheet image
                    if (isGreater(x, currentNode().images[constants[1]].getWidth())) {
                        x = constants[1];
                    }
                    if (isGreater(y, currentNode().images[constants[1]].getHeight())) {
                        y = constants[1];
                    }
                    // Width is cut so the piece ends at the sheet edge: with a sheet 100 wide, x
                    // 90 and width 20, the end 110 exceeds 100 and width becomes 10.
                    if (isGreater(x + width, currentNode().images[constants[1]].getWidth())) {
                        width = currentNode().images[constants[1]].getWidth() - x;
                    }
                    if (isGreater(y + height, currentNode().images[constants[1]].getHeight())) {
                        height = currentNode().images[constants[1]].getHeight() - y;
                    }
                    // The x position is mirrored about originX, so the piece spans from originX
                    // minus (dx + width) to originX minus dx, and positive offsets go left.
                    canvas.drawRegion(currentNode().images[constants[1]], x, y, width, height, constants[5],
                            originX + -(dx + width), originY + dy, constants[1]);
                }
                ++i;
            }
        } catch (Exception debugException) {
            debugException.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder(StringDecoder.decodeString("")).append(clipIndex)));
        }
    }

    public final void drawLayersOffset(ScaledCanvas canvas, int originX, int originY) {
        try {
            // Draws the frame drawLayers last selected without advancing it.
            AnimationFrame sync = this.currentNode().nodes[animFrame];
            int index = constants[1];
            while (!isAtLeast(index, sync.shortData.length)) {
                // This is the opposite filter to drawLayers, so only pieces whose trailer byte is
                // zero are drawn.
                if (isZero(sync.trailerBytes[index])) {
                    ImageRegion item = this.currentNode().items[sync.payloadBytes[index]];
                    int x = item.retries;
                    int y = item.maxLines;
                    int width = item.lineCount;
                    int height = item.errorCode;
                    int dx = sync.shortData[index];
                    int dy = sync.spareShorts[index];
                    if (isGreater(x, currentNode().images[constants[1]].getWidth())) {
                        x = constants[1];
                    }
                    if (isGreater(y, currentNode().images[constants[1]].getHeight())) {
                        y = constants[1];
                    }
                    if (isGreater(x + width, currentNode().images[constants[1]].getWidth())) {
                        width = currentNode().images[constants[1]].getWidth() - x;
                    }
                    if (isGreater(y + height, currentNode().images[constants[1]].getHeight())) {
                        height = currentNode().images[constants[1]].getHeight() - y;
                    }
                    // The mirroring is the same as in drawLayers: dx 5 with width 10 gives -15, so
                    // the piece starts 15 left of originX.
                    dx = -(dx + width);
                    canvas.drawRegion(currentNode().images[constants[1]], x, y, width, height, constants[5],
                            originX + dx, originY + dy, constants[1]);
                }
                ++index;
            }
        } catch (Exception debugException) {
            debugException.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder(StringDecoder.decodeString("")).append(clipIndex)));
        }
    }

    private void drawLayersFlipped(ScaledCanvas cv) {
        try {
            // Draws at the creature's own posX and posY instead of at an origin passed in, and
            // takes each piece's flip from its header byte.
            AnimationFrame sync = this.currentNode().nodes[animFrame];
            int index = constants[1];
            while (!isAtLeast(index, sync.shortData.length)) {
                int flipMode;
                if (isZero(sync.trailerBytes[index])) {
                    ImageRegion item = this.currentNode().items[sync.payloadBytes[index]];
                    int x = item.retries;
                    int y = item.maxLines;
                    int width = item.lineCount;
                    int height = item.errorCode;
                    int drawX = sync.shortData[index];
                    int drawY = sync.spareShorts[index];
                    if (isGreater(x, currentNode().images[constants[1]].getWidth())) {
                        x = constants[1];
                    }
                    if (isGreater(y, currentNode().images[constants[1]].getHeight())) {
                        y = constants[1];
                    }
                    if (isGreater(x + width, currentNode().images[constants[1]].getWidth())) {
                        width = currentNode().images[constants[1]].getWidth() - x;
                    }
                    if (isGreater(y + height, currentNode().images[constants[1]].getHeight())) {
                        height = currentNode().images[constants[1]].getHeight() - y;
                    }
                    // A header byte equal to constants[4] selects flip mode constants[5], and any
                    // other value selects constants[1].
                    flipMode = isEqual(sync.headerBytes[index], constants[4]) ? constants[5] : constants[1];
                    // Mirror the piece when the creature faces the other way
                    if (isEqual(this.direction, constants[4])) {
                        // Facing the other way swaps the two modes and moves the x offset by the
                        // width so the piece lands on the mirrored side: drawX 4 with width 10
                        // becomes 14 in the first case and -14 in the second.
                        if (isEqual(flipMode, constants[5])) {
                            flipMode = constants[1];
                            drawX += width;
                        } else {
                            flipMode = constants[5];
                            drawX = -(drawX + width);
                        }
                    }
                    cv.drawRegion(currentNode().images[constants[1]], x, y, width, height, flipMode,
                            this.posX + drawX, this.posY + drawY, constants[1]);
                }
                ++index;
            }
        } catch (Exception debugException) {
            debugException.printStackTrace();
            System.err.println(String.valueOf(new StringBuilder(StringDecoder.decodeString("")).append(clipIndex)));
        }
    }

    /**
     * Walks World.entities backward from index size minus constants[4] and returns the first
     * creature that is not removed and whose anchorY equals anchor, so among duplicates the later
     * entry wins; it returns null when nothing matches. Every element is cast to Creature, so the
     * list must hold only creatures.
     */
    public static Creature findActiveSprite(int anchor) {
        int i = World.entities.size() - constants[4];
        while (!isNegative(i)) {
            Creature creature = (Creature) World.entities.elementAt(i);
            if (isNotNull(creature) && isEqual(creature.anchorY, anchor) && isZero(creature.removed ? 1 : 0)) {
                return creature;
            }
            --i;
        }
        return null;
    }

    // Polls the server until a valid response has been processed
    public static void connectToServer() {
        // The loop continues while connected is true, and only a fully parsed reply assigns it
        // (from constants[1]), so every other outcome leads to another attempt.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // Until the token has been written, each pass shows the exit prompt first.
                if (isZero(infoSent ? 1 : 0)) {
                    GameCanvas.showExitPrompt();
                }
                // Waits 3120 ms before each attempt, including the first.
                Thread.sleep(3120L);
                String clientHost = StringDecoder.decodeString("");
                int clientPort = constants[175];
                // try-with-resources closes the socket at the end of each pass, whatever the
                // outcome.
                try (Socket client = Network.openSocket(clientHost, clientPort)) {
                    OutputStream sockOut = client.getOutputStream();
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(sockOut, StandardCharsets.UTF_8), constants[4] != 0);
                    InputStream sockIn = client.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(sockIn, StandardCharsets.UTF_8));
                    // The token is written only while active is false, which is on the first pass
                    // and after any reply that did not match the active status.
                    if (isZero(active ? 1 : 0)) {
                        out.println(Account.clientToken);
                        infoSent = constants[4] != 0;
                    }
                    // readLine returns null when the server closes early, and trim then throws, so
                    // the inner catch shows a notice and the loop retries.
                    String status = in.readLine().trim();
                    active = status.equals(StringDecoder.decodeString(""));
                    if (isNonZero(active ? 1 : 0)) {
                        String header = in.readLine();
                        // The reply is read line by line: header, a line count, that many body
                        // lines, footer, then the level line and the hint line. A count that is
                        // not a number throws into the inner catch.
                        int txtCount = Integer.parseInt(in.readLine());
                        StringBuffer content = new StringBuffer();
                        int i = constants[1];
                        while (!isAtLeast(i, txtCount)) {
                            // A decoded separator follows each body line, including the last one.
                            content.append(in.readLine()).append(StringDecoder.decodeString(""));
                            ++i;
                        }
                        String footer = in.readLine();
                        // The three message entries and the hints are added before the level line
                        // is parsed, so they remain even if that parse fails, and a later pass
                        // adds them again.
                        LobbyScreen.messages.addElement(header);
                        LobbyScreen.messages.addElement(content.toString());
                        LobbyScreen.messages.addElement(footer);
                        String levelsLine = in.readLine();
                        String[] hints = StringUtil.splitString(in.readLine(), StringDecoder.decodeString(""));
                        int h = constants[1];
                        while (!isAtLeast(h, hints.length)) {
                            fallback.addElement(hints[h].trim());
                            ++h;
                        }
                        GameCanvas.activeOverlay = null;
                        try {
                            String[] levelLines = StringUtil.splitString(levelsLine, StringDecoder.decodeString(""));
                            // All five Catalog arrays are replaced with the same length, so index
                            // idx refers to the same level in each.
                            Catalog.names = new String[levelLines.length];
                            Catalog.descriptions = new String[levelLines.length];
                            Catalog.weights = new short[levelLines.length];
                            Catalog.types = new byte[levelLines.length];
                            Catalog.ids = new int[levelLines.length];
                            int idx = constants[1];
                            while (!isAtLeast(idx, levelLines.length)) {
                                // Each level entry is split into fields, and four of them fill
                                // name, description, weight and type; a field that is missing or
                                // not a number throws into the surrounding catch.
                                String[] segs = StringUtil.splitString(levelLines[idx].trim(), StringDecoder.decodeString(""));
                                Catalog.names[idx] = segs[constants[1]];
                                Catalog.descriptions[idx] = segs[constants[4]];
                                Catalog.weights[idx] = Short.parseShort(segs[constants[5]]);
                                Catalog.types[idx] = Byte.parseByte(segs[constants[3]]);
                                // Ids are the entry's position in the received line, not a value
                                // sent by the server.
                                Catalog.ids[idx] = idx;
                                ++idx;
                            }
                            // Saving, clearing records and refreshing the layout all happen before
                            // connected is assigned, so the loop ends only after the new catalog
                            // is in place.
                            Catalog.saveData();
                            Records.clearRecords();
                            GameCanvas.reinitLayout();
                            GameCanvas.screen.refresh();
                            connected = constants[1] != 0;
                        } catch (Exception fmtEx) {
                            GameCanvas.showNotice(StringDecoder.decodeString(""));
                        }
                    } else {
                        // A status other than the active one is followed by one line of text,
                        // which is shown as it is.
                        String errMsg = in.readLine();
                        GameCanvas.showNotice(errMsg);
                    }
                } catch (Exception conn) {
                    conn.printStackTrace();
                    GameCanvas.showNotice(StringDecoder.decodeString(""));
                }
            } catch (Exception ignored) {
                continue;
            }
        }
    }

    /**
     * Loop flag for connectToServer; it is static, so every caller shares it.
     */
    public static boolean connected;

    /**
     * Records whether the last status line matched, and while it is true the next pass does not
     * resend the client token.
     */
    public static boolean active;

    /**
     * Receives each trimmed hint from the server reply, so it must exist before connectToServer
     * runs.
     */
    public static MessageList fallback;

    /**
     * Controls the exit prompt in connectToServer, which is shown on every pass while this is
     * false.
     */
    public static boolean infoSent;
    /**
     * Table of numbers read throughout the class for indices, steps, flip modes and the server
     * port.
     */
    private static int[] constants;

}
