/*
 * A menu entry that can be drawn, hit-tested against the pointer and, when tapped, sends its kind
 * and payload to an owner or to the GameScreen3 controller. It also holds static state for a loop
 * that polls a server. That loop sends a hello once, reads a status line, then reads text blocks
 * and an item table. It fills the GameMidlet item arrays, then rebuilds the objects and enters the
 * main menu. The static flags finished, connected and pending are shared between that loop,
 * clears() and any caller that starts syncing.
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

import javax.microedition.lcdui.Image;

public final class ScreenItem {
    public String label;
    /**
     * Receives the action in activate(); when null, the GameScreen3 singleton receives it instead.
     */
    public MessageSink owner;
    /**
     * Action code passed on by activate(); zero or negative makes the entry inert.
     */
    public int kind;
    private Image normalImage;
    private Image selectedImage;
    public int posX = 0;
    public int posY = 0;
    public int width = GameScreen3.uiWidth;
    public int height = GameScreen3.uiHeight;
    public Image icon;
    public String[] labels;
    public boolean selected = false;
    public Object payload;
    /**
     * The sync loop keeps running only while this is true, so a caller must set it before calling
     * syncWithServer(); a successful item load resets it.
     */
    public static boolean finished;
    /**
     * True when the last status line matched the expected value; while false, every poll resends
     * the client hello.
     */
    public static boolean connected;
    /**
     * Collects the trimmed fields of the server's separated list; appended to on each successful
     * response, never cleared here.
     */
    public static ServerResponses entries;
    /**
     * Set once the hello has been sent, which stops the timed wait message from being shown on
     * later polls.
     */
    public static boolean pending;

    static {
        Static.regClass(8);
        cinitclone();
    }

    /**
     * clears() nulls entries, so this must run again before another sync can append to it.
     */
    public static void cinitclone() {
        entries = new ServerResponses();
    }

    public ScreenItem(String label, MessageSink owner, int kind, Object payload, int posX, int posY) {
        this.label = label;
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.posX = posX;
        this.posY = posY;
        // Copies the controller's current UI size at construction, as the field initialisers also
        // do.
        this.width = GameScreen3.uiWidth;
        this.height = GameScreen3.uiHeight;
        this.normalImage = null;
        this.selectedImage = null;
    }

    /**
     * Leaves posX and posY at 0, so handleTap() never fires for this entry until a position is
     * assigned.
     */
    public ScreenItem(String label, MessageSink owner, int kind, Object payload) {
        this.label = label;
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public ScreenItem(String label, int kind, Object payload) {
        this.label = label;
        this.kind = kind;
        this.payload = payload;
    }

    public ScreenItem(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    /**
     * The third argument is ignored and kind is forced to 0, so activate() does nothing for
     * entries built this way.
     */
    public ScreenItem(String label, int reserved, int posX, int posY) {
        this.label = label;
        this.kind = 0;
        this.posX = posX;
        this.posY = posY;
    }

    public final void activate() {
        // Only a positive kind acts. The owner gets the action if set; otherwise the controller
        // handles it.
        if (isPositive(this.kind)) {
            if (isNotNull(this.owner)) {
                this.owner.deliver(this.kind, this.payload);
            } else {
                GameScreen3.getInstance().deliver(this.kind, this.payload);
            }
        }
    }

    public final void draw(ScaledCanvas graphics) {
        if (isNotNull(this.icon)) {
            // Anchor 3 is HCENTER|VCENTER, so offsetting by half the icon size puts its top-left
            // at (posX, posY); a 20-pixel-wide icon at posX 10 is centred at 20. An icon replaces
            // both background and label.
            graphics.drawImage(this.icon,
                    this.posX + ScaledCanvas.getImageWidth(this.icon) / 2,
                    this.posY + ScaledCanvas.getImageHeight(this.icon) / 2,
                    3);
            return;
        }
        if (differs(this.label, "")) {
            // uiImages[0] is the background when not selected and uiImages[1] when selected, as
            // set by hitTest().
            if (isZero(this.selected ? 1 : 0)) {
                graphics.drawImage(GameScreen3.uiImages[0], this.posX, this.posY, 0);
            } else {
                graphics.drawImage(GameScreen3.uiImages[1], this.posX, this.posY, 0);
            }
        }
        BitmapFont.fontD.drawString(graphics, this.label, this.posX + 36, this.posY + 6, 2);
    }

    public final boolean hitTest() {
        // Reset on every call, so the highlight follows only the current press.
        this.selected = false;
        // The test area grows 3 pixels on every side: posX 10 and width 40 cover x 7 to 53.
        if (isTrue(GameScreen3.isPointerIn(this.posX - 3, this.posY - 3, this.width + 6, this.height + 6) ? 1 : 0)) {
            if (isTrue(GameScreen3.pointerDown ? 1 : 0)) {
                this.selected = true;
            }
            // A tap counts only when the controller reports both released and dragged; pressing
            // alone only highlights.
            if (isTrue(GameScreen3.released ? 1 : 0) && isTrue(GameScreen3.dragged ? 1 : 0)) {
                return true;
            }
        }
        return false;
    }

    public final void handleTap() {
        // Both coordinates must be strictly positive, so an entry at x or y 0 ignores taps.
        if (isPositive(this.posX) && isPositive(this.posY) && isTrue(hitTest() ? 1 : 0)) {
            activate();
            // Clearing pointerDown stops hitTest() from selecting again until the controller
            // reports a new press.
            GameScreen3.pointerDown = false;
            this.selected = false;
        }
    }

    public static void syncWithServer() {
        // Polls the server until its data has been applied successfully.
        while (!isZero(finished ? 1 : 0)) {
            try {
                if (isZero(pending ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Each pass, including the first, waits 3120 ms before connecting.
                Thread.sleep(3120L);
                String host = StringCipher.bytesToString(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50,
                        0, 51, 0, 49
                });
                int port = 6666;
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        pending = true;
                    }
                    // A null line here throws, and the outer catch shows a message; finished stays
                    // true, so the loop tries again.
                    String response = reader.readLine().trim();
                    connected = response.equals(StringCipher.bytesToString(new byte[]{0, 49}));
                    if (isTrue(connected ? 1 : 0)) {
                        String s1 = reader.readLine();
                        // A line count followed by that many lines, each followed by a separator;
                        // a null line ends the block early.
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer resultBuilder = new StringBuffer();
                        for (int i = 0; !isAtLeast(i, lines); i++) {
                            String line = reader.readLine();
                            if (!isNotNull(line)) {
                                break;
                            }
                            resultBuilder.append(line).append(StringCipher.bytesToString(new byte[]{0, 10}));
                        }
                        String s3 = reader.readLine();
                        // Three strings go to messages3 in order: the first line, the joined block
                        // and the line after it.
                        GameScreen4.messages3.addElement(s1);
                        GameScreen4.messages3.addElement(resultBuilder.toString());
                        GameScreen4.messages3.addElement(s3);
                        String items = reader.readLine();
                        String blob = reader.readLine();
                        String[] strEntries = NetworkClient4.split(blob, StringCipher.bytesToString(new byte[]{0, 44}));
                        for (int i = 0; !isAtLeast(i, strEntries.length); i++) {
                            entries.addElement(strEntries[i].trim());
                        }
                        // The dialog is dropped before parsing, so it stays closed even if the
                        // item table then fails.
                        GameScreen3.activeDialog = null;
                        try {
                            String[] pairs = NetworkClient4.split(items, StringCipher.bytesToString(new byte[]{0, 44}));
                            GameMidlet.itemNames = new String[pairs.length];
                            GameMidlet.itemValues = new String[pairs.length];
                            GameMidlet.itemCodes = new short[pairs.length];
                            GameMidlet.itemFlags = new byte[pairs.length];
                            GameMidlet.itemIds = new int[pairs.length];
                            // Each entry splits into at least four fields: name, value, a short
                            // code, a byte flag. A field "7" becomes short 7. The id is the
                            // entry's index. Too few fields or bad numbers throw and skip the
                            // rest.
                            for (int i = 0; i < pairs.length; i++) {
                                String trimmedPair = pairs[i].trim();
                                String[] splitPair = NetworkClient4.split(trimmedPair, StringCipher.bytesToString(new byte[]{0, 58}));
                                GameMidlet.itemNames[i] = splitPair[0];
                                GameMidlet.itemValues[i] = splitPair[1];
                                GameMidlet.itemCodes[i] = Short.parseShort(splitPair[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(splitPair[3]);
                                GameMidlet.itemIds[i] = i;
                            }
                            // Items are saved and records deleted before objects are rebuilt and
                            // the main menu entered. Only after all of that does finished go false
                            // and stop the loop.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            finished = false;
                        } catch (Exception e) {
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[]{
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                                    0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                                    0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                            }));
                        }
                    } else {
                        // On a status mismatch the server's next line is shown as the message.
                        GameScreen3.showTimedMessage(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                            0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                            0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                    }));
                }
            } catch (Exception e) {
                // Errors from the wait or sleep are ignored and the loop polls again.
                continue;
            }
        }
    }

    private static boolean isAtLeast(int lhs, int rhs) {
        return lhs >= rhs;
    }

    /**
     * Compares references, not string contents.
     */
    private static boolean differs(Object lhs, Object rhs) {
        return lhs != rhs;
    }

    private static boolean isNotNull(Object reference) {
        return reference != null;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Resets all sync state; entries becomes null until cinitclone() runs.
     */
    public static void clears() {
        finished = false;
        connected = false;
        entries = null;
        pending = false;
    }
}
