/*
 * Shows speech bubbles above a Player and fetches startup data from a server. createDialog builds
 * a bubble, links it to its owner through owner.dialog and adds it to the shared tasks list. Each
 * update follows the owner, counts down the lifetime and removes the bubble once it is replaced,
 * cleared or expired; draw paints it. Text with several parts is chained through the static
 * current and a ScreenItem that calls handle with event 8000. pollServer is a separate blocking
 * loop that writes item and message data into other classes' statics, and clears resets every
 * static here.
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

public final class Dialog extends ClientBase implements Callback {

    /**
     * index is the position of this bubble's part within messages; both are set only for text with
     * several parts.
     */
    private int index;
    private String[] messages;
    private Player owner;
    private String[] lines;
    private int posX;
    private int posY;
    /**
     * anchorOffset is the owner's height plus 10, so the bubble sits above the owner.
     */
    private int anchorOffset;
    private boolean someBool;
    /**
     * lifetime is counted in update calls; the bubble is removed when it reaches 0.
     */
    private int lifetime;
    /**
     * scrollOffset starts at 7 and drops to 1, one step per update, which slides the bubble up as
     * it appears.
     */
    private int scrollOffset;
    private int width = 100;
    public ScreenItem animation;
    public static Dialog current;
    /**
     * pollServer keeps looping while this is true; only a full successful load or clears sets it
     * to false.
     */
    public static boolean finished = false;
    public static boolean authenticated = false;
    public static ServerResponses messageList;
    public static boolean refreshPending = false;

    public static void initStatics() {
        messageList = new ServerResponses();
    }

    // Text with several parts is shown one part at a time; handle() moves to the next part.
    public static void showDialog(String target, int data, Player dispatcher) {
        // With a single token, the bubble is plain: current, messages and animation stay
        // unchanged.
        String[] tokens = Geometry.split(target, StringDecoder.bytesToString(new byte[]{0, 10}), 0);
        if (tokens.length == 1) {
            createDialog(tokens[0], 1000, dispatcher);
            return;
        }
        Dialog.current = Dialog.createDialog(tokens[0], 1000, dispatcher);
        Dialog.current.index = 0;
        Dialog.current.messages = tokens;
        // The ScreenItem gets current as its callback together with event code 8000, the only
        // event handle reacts to.
        Dialog.current.animation = new ScreenItem(Labels.next, Dialog.current, 8000, null);
    }

    public static Dialog createDialog(String caption, int duration, Player owner) {
        Dialog dialog = new Dialog();
        // Width rules: 100 by default, 64 for captions under 10 characters, and 128 on a 128-wide
        // screen, which wins because it is checked last.
        if (caption.length() < 10) {
            dialog.width = 64;
        }
        if (GameCanvas.screenWidth == 128) {
            dialog.width = 128;
        }
        // Text wraps 10 pixels inside the bubble, so a 64-wide bubble wraps at 54.
        dialog.lines = (BitmapFont.font12).wrapLines(caption, dialog.width - 10);
        dialog.lifetime = duration;
        dialog.owner = owner;
        dialog.posX = owner.x;
        dialog.posY = owner.y;
        // Taking over owner.dialog makes any older bubble of the same owner remove itself on its
        // next update.
        owner.dialog = dialog;
        dialog.scrollOffset = 7;
        tasks.addElement(dialog);
        return dialog;
    }

    @Override
    public final void update() {
        if (owner != null) {
            posX = owner.x;
            posY = owner.y;
            anchorOffset = owner.height + 10;
        }
        if (lifetime > 0) {
            lifetime = lifetime - 1;
        }
        if (scrollOffset > 1) {
            scrollOffset = scrollOffset - 1;
        }
        // Lifetime is decremented before this check, so a duration of 1000 removes the bubble on
        // the 1000th update; a duration of 0 removes it on the first.
        if (owner != null && owner.dialog != null && !(owner.dialog == this)
                || owner != null && !(owner.dialog != null) || lifetime == 0) {
            logEntries.removeElement(this);
            tasks.removeElement(this);
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        int xCenter = posX;
        int yPos = posY;
        g.setColor(0xFFFFFF);
        // Example: 2 lines, anchorOffset 30, scrollOffset 1 gives a top of posY-78 and a height of
        // 37, ending at posY-41.
        g.fillRoundRect(xCenter - width / 2 - 1, yPos - anchorOffset - 15 + scrollOffset - lines.length * 12 - 10, width + 2, (lines.length + 1) * 12 + 1, 12, 12);
        g.setColor(0);
        g.drawRoundRect(xCenter - width / 2 - 1, yPos - anchorOffset - 15 + scrollOffset - lines.length * 12 - 10, width + 1, (lines.length + 1) * 12, 12, 12);
        SpriteCache.drawFrame(g, 941, xCenter - 3, yPos - anchorOffset - 15
                + scrollOffset + 2, 0, 17);
        for (int i = 0;
                i < lines.length;
                i++) {
            // Line i is drawn centred on xCenter at a height of i*12 - lines.length*12 - 4 from
            // the shared base, so the lines stack upward inside the box.
            BitmapFont.font07.drawText(g, lines[i], xCenter, yPos - anchorOffset - 15
                    + scrollOffset + i * 12 - lines.length * 12 - 4, 2);
        }
    }

    @Override
    public final void handle(int event, Object data) {
        if (event == 8000) {
            // This works on the static current, not on this, so it needs current to be the active
            // bubble of the chain.
            int nextIndex = current.index + 1;
            if (nextIndex >= current.messages.length) {
                // Clearing owner.dialog makes the last bubble remove itself on its next update.
                current.owner.dialog = null;
                current = null;
                return;
            }
            // The next part takes over the current bubble's remaining lifetime: if 400 updates are
            // left, it gets 400.
            Dialog dialog = createDialog(current.messages[nextIndex], current.lifetime, current.owner);
            dialog.index = nextIndex;
            dialog.messages = current.messages;
            // Reusing the same ScreenItem keeps one source sending event 8000 for the whole chain.
            dialog.animation = current.animation;
            current = dialog;
        }
    }

    // Polls the server until the item list has been loaded; on success the server sends
    // a title, the notice lines, a footer, the item list and the message list.
    public static void pollServer() {
        while (finished) {
            try {
                try {
                    // The quit prompt shows on each pass until a handshake has been sent, which
                    // sets refreshPending.
                    if (!refreshPending) {
                        GameCanvas.showQuitPrompt();
                    }
                    // Every attempt starts with a 3120 ms wait, including the first.
                    Thread.sleep(3120L);
                    String server = StringDecoder.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                    int port = 6666;
                    try (Socket socket = SocketFactory.connect(server, port)) {
                        OutputStream out = socket.getOutputStream();
                        PrintWriter pw = new PrintWriter(
                                new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                        InputStream in = socket.getInputStream();
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated; a later pass after a
                        // failed item parse just reads the reply.
                        if (!authenticated) {
                            pw.println(MainScreen.handshakeText);
                            refreshPending = true;
                        }
                        // If the connection closes, readLine returns null and trim throws; the
                        // catch below shows an error and the loop retries.
                        String response = br.readLine().trim();
                        authenticated = response.equals(StringDecoder.bytesToString(new byte[]{0, 49}));
                        if (authenticated) {
                            String title = br.readLine();
                            int noticeCount = Integer.parseInt(br.readLine());
                            StringBuffer noticeBuilder = new StringBuffer();
                            for (int j = 0; j < noticeCount; j++) {
                                noticeBuilder.append(br.readLine())
                                        .append(StringDecoder.bytesToString(new byte[]{0, 10}));
                            }
                            String footer = br.readLine();
                            // Three entries go to SplashScreen.responseLines in order: title, the
                            // joined notices, then footer.
                            SplashScreen.responseLines.addElement(title);
                            SplashScreen.responseLines.addElement(noticeBuilder.toString());
                            SplashScreen.responseLines.addElement(footer);
                            String itemsLine = br.readLine();
                            String messagesLine = br.readLine();
                            String[] msgArray = CommandDispatcher.splitString(messagesLine,
                                    StringDecoder.bytesToString(new byte[]{0, 44}));
                            // Messages are appended, not replaced, so a pass that fails later in
                            // item parsing adds them again on retry.
                            for (int m = 0; !(m >= msgArray.length); m++) {
                                messageList.addElement(msgArray[m].trim());
                            }

                            GameCanvas.activeMenu = null;
                            try {
                                String[] itemArray = CommandDispatcher.splitString(itemsLine,
                                        StringDecoder.bytesToString(new byte[]{0, 44}));
                                // Five parallel arrays are sized to the item count. Each item
                                // needs at least four fields: name, value, a short code and a byte
                                // flag; its id is its index.
                                GameMidlet.itemNames = new String[itemArray.length];
                                GameMidlet.itemValues = new String[itemArray.length];
                                GameMidlet.itemCodes = new short[itemArray.length];
                                GameMidlet.itemFlags = new byte[itemArray.length];
                                GameMidlet.itemIds = new int[itemArray.length];
                                for (int k = 0; k < itemArray.length; k++) {
                                    String token = itemArray[k].trim();
                                    String[] parts = CommandDispatcher.splitString(token,
                                            StringDecoder.bytesToString(new byte[]{0, 58}));
                                    // A token with fewer than four fields, or a bad number,
                                    // throws; the inner catch shows an error and finished stays
                                    // true, so the loop retries.
                                    GameMidlet.itemNames[k] = parts[0];
                                    GameMidlet.itemValues[k] = parts[1];
                                    GameMidlet.itemCodes[k] = Short
                                            .parseShort(parts[2]);
                                    GameMidlet.itemFlags[k] = Byte.parseByte(parts[3]);
                                    GameMidlet.itemIds[k] = k;
                                }
                                // Items are saved, records deleted and screens rebuilt before
                                // finished is cleared, which ends the loop.
                                GameMidlet.saveItems();
                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.mainMenu.refresh();
                                finished = false;
                            } catch (Exception e) {
                                GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // On a rejected reply, the next line from the server is shown as the
                            // error text.
                            GameCanvas.showError(br.readLine());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));

                    }

                } catch (Exception e) {
                    continue;
                }
            } catch (Throwable throwable) {
                throw throwable;
            }

        }
    }

    /**
     * messageList is set to null, so initStatics must run again before pollServer can add
     * messages.
     */
    public static void clears() {
        current = null;
        finished = false;
        authenticated = false;
        messageList = null;
        refreshPending = false;
    }

    static {
        // The static block registers the class under 68 and creates messageList.
        Static.regClass(68);
        initStatics();
    }
}
