/*
 * Drives a one-line message ticker and a background loader that fetches news and item data from a
 * server. Messages enter through enqueue or enqueueWithSprite, which first try to drop repeats or
 * fold them into the shown or last queued message. Each update call advances a phase state machine
 * that slides the current message in, holds it, scrolls it off to the left, and then takes the
 * next one from the queue. render draws that message at the x position update leaves in scrollY.
 * runConnectionLoop retries server connections until an item table parses, then fills AppMidlet's
 * arrays, NewsStore.messages and pending, and clears loaded to stop. Every field is static and
 * shared by these methods.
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

public final class ServerConnection {
    /**
     * Messages waiting to be shown, oldest first; enqueue drops the oldest once more than 10 wait,
     * so at most 11 are ever queued.
     */
    private static SessionStore queue;
    /**
     * Message on screen; render draws nothing while it is null, and phase 5 sets it to null when
     * the queue is empty.
     */
    private static SyncWorker current;
    /**
     * Ticker state: 0 slides in, 2 holds, 3 scrolls off left, 4 pauses, 5 is idle and takes the
     * next message; it starts at 5.
     */
    private static int phase;
    /**
     * Ticks counted during phases 2 and 4, reset to 0 on every phase change.
     */
    private static int phaseTicks;
    /**
     * Used as the horizontal x of the text, passed as the x argument to drawString.
     */
    private static int scrollY;
    /**
     * Pixel width of the current text, so scrollY + offset is its right edge during phase 3.
     */
    private static int offset;
    /**
     * Left x the text settles at; render sets it to panel x + 2 on touch screens and enqueue sets
     * it to 1 on 128-pixel-wide screens.
     */
    private static int baseY;
    /**
     * Height of the ticker strip in pixels, used for the fill, the panel and the clip.
     */
    private static int limit;
    /**
     * Keeps runConnectionLoop running; only a fully parsed item table clears it.
     */
    public static boolean loaded;
    /**
     * Result of the last status line; once true, later connections skip sending the client ID.
     */
    public static boolean authenticated;
    /**
     * Trimmed entries split from the last line of a successful reply.
     */
    public static SessionStore pending;
    /**
     * Set after the client ID is sent; while false, every loop pass first calls showServerError.
     */
    public static boolean greeted;
    static { Static.regClass(153); cinitclone(); }
    /**
     * Sets the defaults; the static initializer calls it, and in this class it is the only code
     * that recreates queue and pending after clears nulls them.
     */
    public static void cinitclone() { ServerConnection.queue = new SessionStore(); ServerConnection.phase = 5; ServerConnection.baseY = 2; ServerConnection.limit = 20; ServerConnection.pending = new SessionStore(); }

    public static void render(final ScaledCanvas scaledCanvas) {
        // Default strip: x at baseY, y 23 pixels above the bottom, full screen width.
        int n = ServerConnection.baseY;
        int n2 = GameCanvas.screenHeight - 23;
        int n3 = GameCanvas.screenWidth;
        // Touch screens move the strip 60 pixels above the bottom and inset it, e.g. 480 wide
        // gives x 130 and width 220, while 320 wide gives x 80 and width 150; baseY follows so
        // update slides the text to the new left edge.
        if (intDiffers(GameCanvas.touchEnabled ? 1 : 0, 0)) {
            if (intAtLeast(GameCanvas.screenWidth, 450)) {
                n = 130;
                n3 = GameCanvas.screenWidth - 260;
            }
            else {
                n = 80;
                n3 = GameCanvas.screenWidth - 160 - 10;
            }
            n2 = GameCanvas.screenHeight - 60;
            ServerConnection.baseY = n + 2;
        }
        // Draws only while a message is active and no menu with content covers the screen.
        if (refDiffers(ServerConnection.current, null) && (!refDiffers(GameCanvas.currentMenu, null) || !refDiffers(GameCanvas.currentMenu.content, null))) {
            // Opens the clip to the whole screen first so the background is not cut by an earlier
            // clip.
            scaledCanvas.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (intDiffers(GameCanvas.touchEnabled ? 1 : 0, 0)) {
                DialogPanel.drawPanelBackground(n, n2 - 4, n3 + 10, ServerConnection.limit + 8, scaledCanvas);
            }
            else {
                scaledCanvas.setColor(0);
                scaledCanvas.fillRect(n - 2, n2, n3 + 2, ServerConnection.limit);
            }
            // Clips to the strip so text still off to either side is hidden; the text starts at
            // scrollY, 3 pixels below the strip top.
            scaledCanvas.setClip(n, n2, n3, ServerConnection.limit);
            ServerConnection.current.mode.drawString(scaledCanvas, ServerConnection.current.host, ServerConnection.scrollY, n2 + 3, 0);
        }
    }

    /**
     * Advances the ticker one step per call, cycling phases 5, 0, 2, 3, 4 and back to 5.
     */
    public static void update() {
        if (intEquals(ServerConnection.phase, 0)) {
            // slide in towards the base position
            if (intBelow((ServerConnection.scrollY += (ServerConnection.baseY - ServerConnection.scrollY) / 3) - ServerConnection.baseY, 3)) {
                // Each step closes a third of the gap using integer division, e.g. with baseY 2
                // and screenWidth 240, x goes 240, 161, 108, 73 and so on; within 3 pixels it
                // snaps to baseY + 2 and the hold begins.
                ServerConnection.scrollY = ServerConnection.baseY + 2;
                ServerConnection.phase = 2;
                ServerConnection.phaseTicks = 0;
            }
        }
        else if (intEquals(ServerConnection.phase, 2)) {
            // The hold lasts current.port + 1 ticks, so port serves here as a duration.
            if (intAbove(ServerConnection.phaseTicks += 1, ServerConnection.current.port)) {
                ServerConnection.phase = 3;
                ServerConnection.phaseTicks = 0;
            }
        }
        else if (intEquals(ServerConnection.phase, 3)) {
            // Moves 2 pixels per tick while the right edge is still beyond baseY + screenWidth -
            // 20, then 6 pixels per tick, so the tail of a long message passes slowly.
            if (intBelow(ServerConnection.scrollY + ServerConnection.offset, ServerConnection.baseY + GameCanvas.screenWidth - 20)) {
                ServerConnection.scrollY -= 6;
            }
            else {
                ServerConnection.scrollY -= 2;
            }
            // Ends once the right edge is left of baseY, meaning the text has fully left the
            // strip.
            if (intBelow(ServerConnection.scrollY + ServerConnection.offset, ServerConnection.baseY)) {
                ServerConnection.phase = 4;
                ServerConnection.phaseTicks = 0;
            }
        }
        else if (intEquals(ServerConnection.phase, 4)) {
            // Pauses 11 ticks between messages.
            if (intAbove(ServerConnection.phaseTicks += 1, 10)) {
                ServerConnection.phase = 5;
                ServerConnection.phaseTicks = 0;
            }
        }
        else if (intEquals(ServerConnection.phase, 5)) {
            if (intPositive(ServerConnection.queue.size())) {
                final SyncWorker current = (SyncWorker) ServerConnection.queue.firstElement();
                ServerConnection.queue.removeElementAt(0);
                // A message equal to the one just shown is discarded; the phase stays 5, so the
                // next tick takes the following entry.
                if (refDiffers(ServerConnection.current, null) && intDiffers(current.host.equals(ServerConnection.current.host) ? 1 : 0, 0)) {
                    return;
                }
                ServerConnection.current = current;
                // Width is measured once here with the message's own mode font.
                ServerConnection.offset = current.mode.stringWidth(ServerConnection.current.host);
                ServerConnection.phaseTicks = 0;
                ServerConnection.phase = 0;
                // Starts at the right screen edge so phase 0 slides it in.
                ServerConnection.scrollY = GameCanvas.screenWidth;
                return;
            }
            // With nothing queued, clearing current stops render from drawing.
            ServerConnection.current = null;
        }
    }

    /**
     * Queues a plain message unless tryMerge absorbed it.
     */
    public static void enqueue(final String s) {
        if (intDiffers(tryMerge(s) ? 1 : 0, 0)) {
            return;
        }
        if (intEquals(GameCanvas.screenWidth, 128)) {
            ServerConnection.baseY = 1;
        }
        // If more than 10 are queued, the oldest is dropped before adding.
        if (intAbove(ServerConnection.queue.size(), 10)) {
            ServerConnection.queue.removeElementAt(0);
        }
        ServerConnection.queue.addElement(new SyncWorker(s));
    }

    // Returns true when the message is a duplicate or was appended to the shown or last queued message.
    private static boolean tryMerge(final String s) {
        if (refDiffers(ServerConnection.current, null) && refDiffers(ServerConnection.current.host, null) && intDiffers(s.equals(ServerConnection.current.host) ? 1 : 0, 0)) {
            return true;
        }
        if (intPositive(ServerConnection.queue.size()) && intDiffers(s.equals(((SyncWorker) ServerConnection.queue.lastElement()).host) ? 1 : 0, 0)) {
            return true;
        }
        // Messages under 8 characters are never merged, and the substring(0, 8) calls below rely
        // on this length.
        if (intBelow(s.length(), 8)) {
            return false;
        }
        // Merges into the shown message only while it is sliding in or holding, phase 0 or 2, and
        // never once it has started scrolling off.
        if (refDiffers(ServerConnection.current, null) && refDiffers(ServerConnection.current.host, null) && intBelow(ServerConnection.phase, 3) && intAtLeast(ServerConnection.current.host.length(), 8)) {
            String substring = s.substring(0, 8);
            if (intDiffers(substring.equals(ServerConnection.current.host.substring(0, 8)) ? 1 : 0, 0)) {
                int n;
                // skip the common prefix up to the first digit or differing character
                for (n = 7; intBelow(n, s.length()) && intBelow(n, ServerConnection.current.host.length()) && (!intAtLeast(s.charAt(n), 48) || intAbove(s.charAt(n), 57)) && !intDiffers(s.charAt(n), ServerConnection.current.host.charAt(n)); ++n) {
                }
                // E.g. with "Received 5 gold" shown and "Received 3 gems" arriving, the first 8
                // characters match and the scan from index 7 stops at index 9 on the digit, so "3
                // gems" is appended after the separator; the scan also stops at the first
                // differing character or at the end of either string.
                substring = s.substring(n, s.length());
                ServerConnection.current.host = new StringBuilder(String.valueOf(ServerConnection.current.host)).append(StringDecoder.bytesToString(new byte[] { 0, 44, 0, 32 })).append(substring).toString();
                // Restarts the hold so the lengthened text gets a full hold time.
                ServerConnection.phase = 2;
                ServerConnection.phaseTicks = 0;
                return true;
            }
        }
        // Otherwise folds it into the last queued message by the same rule; that message has not
        // been shown yet, so the phase is untouched.
        if (intPositive(ServerConnection.queue.size())) {
            final String host = ((SyncWorker) ServerConnection.queue.lastElement()).host;
            if (intAtLeast(host.length(), 8)) {
                final String substring2 = s.substring(0, 8);
                if (intDiffers(substring2.equals(host.substring(0, 8)) ? 1 : 0, 0)) {
                    int j;
                    // skip the common prefix up to the first digit or differing character
                    for (j = 7; intBelow(j, s.length()) && intBelow(j, host.length()) && (!intAtLeast(s.charAt(j), 48) || intAbove(s.charAt(j), 57)) && !intDiffers(s.charAt(j), host.charAt(j)); ++j) {
                    }
                    final String suffix = s.substring(j, s.length());
                    ((SyncWorker) ServerConnection.queue.lastElement()).host = new StringBuffer(String.valueOf(host)).append(StringDecoder.bytesToString(new byte[] { 0, 44, 0, 32 })).append(suffix).toString();
                    return true;
                }
            }
        }
        // False tells the caller to queue s as a new message.
        return false;
    }

    /**
     * Works like enqueue but passes n and bitmapFont to the SyncWorker constructor; a merged
     * message keeps only its text.
     */
    public static void enqueueWithSprite(final String s, final int n, final BitmapFont bitmapFont) {
        if (intDiffers(tryMerge(s) ? 1 : 0, 0)) {
            return;
        }
        if (intEquals(GameCanvas.screenWidth, 128)) {
            ServerConnection.baseY = 1;
        }
        if (intAbove(ServerConnection.queue.size(), 10)) {
            ServerConnection.queue.removeElementAt(0);
        }
        ServerConnection.queue.addElement(new SyncWorker(s, bitmapFont, n));
    }

    /**
     * True only when the ticker is idle and no message is waiting to start.
     */
    public static boolean hasPending() {
        return intEquals(ServerConnection.phase, 5) && isZero(ServerConnection.queue.size());
    }

    /**
     * Blocks the calling thread until loaded is false; each attempt waits 3120 ms and opens a new
     * socket, which try-with-resources closes.
     */
    public static void runConnectionLoop() {
        while (!isZero(ServerConnection.loaded ? 1 : 0)) {
            try {
                // Until the client ID has been sent once, every attempt first shows the server
                // error screen.
                if (isZero(ServerConnection.greeted ? 1 : 0)) {
                    GameCanvas.showServerError();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                try (Socket openSocket = SocketFactory.openSocket(host, port)) {
                    final OutputStream outputStream = openSocket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = openSocket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The client ID is sent only while not authenticated; the status line is read
                    // either way.
                    if (isZero(ServerConnection.authenticated ? 1 : 0)) {
                        printWriter.println(GameScreen2.clientId);
                        ServerConnection.greeted = true;
                    }
                    // The status line is compared after trim; if the stream ends first, the null
                    // line throws and is handled by the outer catch as a failed connection.
                    ServerConnection.authenticated = bufferedReader.readLine().trim().equals(StringDecoder.bytesToString(new byte[] { 0, 49 }));
                    if (intDiffers(ServerConnection.authenticated ? 1 : 0, 0)) {
                        // Reply layout after success: title line, line count, that many body
                        // lines, a closing line, the item table line and the pending list line.
                        final String line = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each body line is followed by a separator; reading stops early at end of
                        // stream, and later readLine calls then return null.
                        for (int i = 0; !intAtLeast(i, lineCount); ++i) {
                            final String next = bufferedReader.readLine();
                            if (!refDiffers(next, null)) {
                                break;
                            }
                            sb.append(next).append(StringDecoder.bytesToString(new byte[] { 0, 10 }));
                        }
                        final String line2 = bufferedReader.readLine();
                        // These three news entries are added before the item table is parsed, so
                        // they remain even when parsing fails and the loop retries.
                        NewsStore.messages.addElement(line);
                        NewsStore.messages.addElement(sb.toString());
                        NewsStore.messages.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final String[] split = CommandProcessor.split(line4, StringDecoder.bytesToString(new byte[] { 0, 44 }));
                        for (int j = 0; !intAtLeast(j, split.length); ++j) {
                            ServerConnection.pending.addElement(split[j].trim());
                        }
                        // Clearing the menu lets render's menu check pass and lets the rebuilt
                        // views take over.
                        GameCanvas.currentMenu = null;
                        try {
                            // Each entry holds four fields: name, value, a short size and a byte
                            // kind, and indexes records its position; a missing field or bad
                            // number throws into the catch below, leaving the arrays partly
                            // filled.
                            final String[] split2 = CommandProcessor.split(line3, StringDecoder.bytesToString(new byte[] { 0, 44 }));
                            AppMidlet.names = new String[split2.length];
                            AppMidlet.values = new String[split2.length];
                            AppMidlet.sizes = new short[split2.length];
                            AppMidlet.kinds = new byte[split2.length];
                            AppMidlet.indexes = new int[split2.length];
                            for (int k = 0; !intAtLeast(k, split2.length); ++k) {
                                final String[] split3 = CommandProcessor.split(split2[k].trim(), StringDecoder.bytesToString(new byte[] { 0, 58 }));
                                AppMidlet.names[k] = split3[0];
                                AppMidlet.values[k] = split3[1];
                                AppMidlet.sizes[k] = Short.parseShort(split3[2]);
                                AppMidlet.kinds[k] = Byte.parseByte(split3[3]);
                                AppMidlet.indexes[k] = k;
                            }
                            // Runs only after every entry parses: it persists, refreshes the
                            // registry, rebuilds and shows the views, then clears loaded, which is
                            // the only way the loop ends.
                            AppMidlet.writeItems();
                            ItemRegistry.refresh();
                            GameCanvas.initViews();
                            GameCanvas.activeScreen.show();
                            ServerConnection.loaded = false;
                        }
                        catch (Exception ex) {
                            // On a parse failure a warning is shown and loaded stays true, so the
                            // loop tries again.
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // On a rejected status, the server's next line is shown as the warning
                        // text.
                        GameCanvas.showWarning(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Any connection or read error prints its trace and shows a fixed warning, and
                    // the loop retries.
                    ex2.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Plain comparison helpers used in place of operators throughout the class.
     */
    private static boolean intBelow(final int n, final int n2) { return n < n2; }

    private static boolean intDiffers(final int n, final int n2) { return n != n2; }

    private static boolean intAbove(final int n, final int n2) { return n > n2; }

    private static boolean intAtLeast(final int n, final int n2) { return n >= n2; }

    private static boolean intPositive(final int n) { return n > 0; }

    private static boolean intEquals(final int n, final int n2) { return n == n2; }

    private static boolean refDiffers(final Object o, final Object o2) { return o != o2; }

    private static boolean isZero(final int n) { return n == 0; }

    /**
     * Resets every field to zero, false or null, so the loop stops at its next check; enqueue,
     * update and hasPending read queue, so cinitclone must run again before they are used.
     */
    public static void clears() { ServerConnection.queue = null; ServerConnection.current = null; ServerConnection.phase = 0; ServerConnection.phaseTicks = 0; ServerConnection.scrollY = 0; ServerConnection.offset = 0; ServerConnection.baseY = 0; ServerConnection.limit = 0; ServerConnection.loaded = false; ServerConnection.authenticated = false; ServerConnection.pending = null; ServerConnection.greeted = false; }
}
