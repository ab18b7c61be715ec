import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TextPopup extends ServerSession2 implements MessageHandler {

    private int width = 100;
    private int lifetime;
    private int offsetY;
    private String[] lines;
    private int screenX, screenY, ascent;
    private GameState owner;
    private boolean active = false;
    private int index;
    private String[] parts;
    public Button view;

    public static TextPopup current;
    public static boolean connected;
    public static boolean handshakeOk;
    public static ServerDataBuffer log;
    public static boolean pending;

    static {
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
        log = new ServerDataBuffer();
    }

    public static void showText(String text, int lifetimeTicks, GameState owner) {
        // Every part is shown with a lifetime of 1000 ticks. Only multi-part text is stored in
        // current and given a button, whose code 8000 is the one accept expects.
        String[] parts = TextUtil.splitRecursive(text, StringCodec.packBytesToString(new byte[]{0, 10}), 0);
        if (isEqual(parts.length, 1)) {
            createPopup(parts[0], 1000, owner);
        } else {
            current = createPopup(parts[0], 1000, owner);
            current.index = 0;
            current.parts = parts;
            current.view = new Button(Labels.next, current, 8000, null);
        }
    }

    public static TextPopup createPopup(String text, int lifetimeTicks, GameState owner) {
        TextPopup popup = new TextPopup();
        // Text shorter than 10 characters gets a 64-wide box, but a 128-wide screen always uses
        // 128. Lines wrap 10 narrower than the box, so the default 100 wraps at 90.
        if (isLess(text.length(), 10)) {
            popup.width = 64;
        }
        if (isEqual(GameView.screenWidth, 128)) {
            popup.width = 128;
        }
        popup.lines = Fonts.fontButton.wrapLines(text, popup.width - 10);
        popup.lifetime = lifetimeTicks;
        popup.owner = owner;
        popup.screenX = owner.x;
        popup.screenY = owner.y;
        // Setting this replaces any earlier popup for the same owner, and that earlier popup drops
        // itself on its next tick.
        owner.popup = popup;
        // offsetY counts down from 7 to 1, one step per tick, so the box settles 6 pixels over 6
        // ticks.
        popup.offsetY = 7;
        ServerSession2.pendingRequests.addElement(popup);
        return popup;
    }

    @Override
    public final void tick() {
        if (isNotNull3(owner)) {
            screenX = owner.x;
            screenY = owner.y;
            ascent = owner.height + 10;
        }
        if (isPositive(lifetime)) lifetime -= 1;
        if (isGreater(offsetY, 1)) offsetY -= 1;

        // A popup removes itself when its owner has moved on to another popup, when the owner's
        // popup has been cleared, or when its lifetime reaches zero. With no owner, only the
        // lifetime check applies.
        if ((isNotNull3(owner) && isNotNull3(owner.popup) && !isSame(owner.popup, this))
                || (isNotNull3(owner) && !isNotNull3(owner.popup))
                || isZero3(lifetime)) {
            sentEvents.removeElement(this);
            pendingRequests.removeElement(this);
        }
    }

    @Override
    public final void draw(ScaledGraphics gfx) {
        int cx = screenX;
        int cy = screenY;

        gfx.setColor(0xFFFFFF);
        // The box is (lines + 1) * 12 high. For 2 lines that gives 36 pixels, with its top 12
        // pixels per line above the anchor.
        gfx.fillRoundRect(cx - width / 2 - 1,
                cy - ascent - 15 + offsetY - lines.length * 12 - 10,
                width + 2,
                (lines.length + 1) * 12 + 1,
                12, 12);
        gfx.setColor(0);
        gfx.drawRoundRect(cx - width / 2 - 1,
                cy - ascent - 15 + offsetY - lines.length * 12 - 10,
                width + 1,
                (lines.length + 1) * 12,
                12, 12);
        Sprites.drawFrame(gfx, 941, cx - 3, cy - ascent - 15 + offsetY + 2, 0, 17);

        for (int i = 0; !isAtLeast3(i, lines.length); i++) {
            Fonts.fontLarge.drawString(gfx, lines[i], cx,
                    cy - ascent - 15 + offsetY + i * 12 - lines.length * 12 - 4,
                    2);
        }
    }

    @Override
    public final void accept(int code, Object data) {
        // advances to the next part of a multi-part text
        if (isEqual(code, 8000)) {
            int next = current.index;
            next++;
            if (isAtLeast3(next, current.parts.length)) {
                // Clearing the owner's popup after the last part lets tick remove the final popup
                // on its next run.
                current.owner.popup = null;
                current = null;
                return;
            }
            // The next part inherits whatever lifetime the current popup has left, not a fresh
            // one. Because it also shares the button, a single handler drives the whole sequence.
            TextPopup popup = createPopup(current.parts[next], current.lifetime, current.owner);
            popup.index = next;
            popup.parts = current.parts;
            popup.view = current.view;
            current = popup;
        }
    }

    public static void runNetworkLoop() {
        while (!isZero3(connected ? 1 : 0)) {
            try {
                if (isZero3(pending ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // The sleep comes before every attempt, including the first one.
                Thread.sleep(3120L);
                String host = StringCodec.packBytesToString(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try {
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream os = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                        InputStream is = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(is, StandardCharsets.UTF_8));

                        // The hello message goes out only until a handshake has succeeded once.
                        if (isZero3(handshakeOk ? 1 : 0)) {
                            writer.println(MainScreen.helloMessage);
                            pending = true;
                        }

                        String response = reader.readLine().trim();
                        // The handshake only counts as successful when the trimmed first reply
                        // equals this exact string. A closed stream makes readLine return null,
                        // and the trim throws into the outer catch, which shows the generic
                        // notice.
                        handshakeOk = response.equals(StringCodec.packBytesToString(new byte[]{0, 49}));

                        if (isNonZero3(handshakeOk ? 1 : 0)) {
                            String newVersion = reader.readLine();
                            // A non-numeric count throws into the outer catch. The inner catch
                            // covers only item parsing.
                            int changelogCount = Integer.parseInt(reader.readLine());
                            StringBuffer changelogBuffer = new StringBuffer();
                            for (int j = 0; !isAtLeast3(j, changelogCount); j++) {
                                String changelogLine = reader.readLine();
                                if (isNull3(changelogLine)) {
                                    break;
                                }
                                changelogBuffer.append(changelogLine)
                                        .append(StringCodec.packBytesToString(new byte[]{0, 10}));
                            }
                            String comment = reader.readLine();

                            GameScreen3.items.addElement(newVersion);
                            GameScreen3.items.addElement(changelogBuffer.toString());
                            GameScreen3.items.addElement(comment);

                            String itemNamesLine = reader.readLine();
                            String itemInfoLine = reader.readLine();
                            String[] itemEntries = AutoJoiner.split(itemInfoLine,
                                    StringCodec.packBytesToString(new byte[]{0, 44}));

                            for (int k = 0; !isAtLeast3(k, itemEntries.length); k++) {
                                log.addElement(itemEntries[k].trim());
                            }

                            GameView.activeDialog = null;
                            try {
                                String[] itemRows = AutoJoiner.split(itemNamesLine,
                                        StringCodec.packBytesToString(new byte[]{0, 44}));

                                // The five arrays are replaced before any row is parsed. Each row
                                // must hold at least four fields (name, title, size as a short,
                                // flags as a byte), or the inner catch shows its notice. Item ids
                                // are simply row positions, so row 3 gets id 3.
                                Game.itemNames = new String[itemRows.length];
                                Game.itemTitles = new String[itemRows.length];
                                Game.itemSizes = new short[itemRows.length];
                                Game.itemFlags = new byte[itemRows.length];
                                Game.itemIds = new int[itemRows.length];

                                for (int k = 0; !isAtLeast3(k, itemRows.length); k++) {
                                    String row = itemRows[k].trim();
                                    String[] rowFields = AutoJoiner.split(row,
                                            StringCodec.packBytesToString(new byte[]{0, 58}));

                                    Game.itemNames[k] = rowFields[0];
                                    Game.itemTitles[k] = rowFields[1];
                                    Game.itemSizes[k] = Short.parseShort(rowFields[2]);
                                    Game.itemFlags[k] = Byte.parseByte(rowFields[3]);
                                    Game.itemIds[k] = k;
                                }

                                Game.saveItems();
                                GameScreen.deleteAllStores();
                                GameView.initObjects();
                                GameView.mainMenu.refresh();
                                // Clearing connected only after a full successful load ends the
                                // loop. Any failure before this point leaves it set, so another
                                // attempt follows after the next sleep.
                                connected = false;
                            } catch (Exception e) {
                                GameView.showNotice(StringCodec.packBytesToString(new byte[]{
                                        0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                        0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                        0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                        0, 114}));
                            }
                        } else {
                            GameView.showNotice(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameView.showNotice(StringCodec.packBytesToString(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // Anything escaping the inner handler, including an interrupted sleep, just starts
                // the next iteration while connected stays set.
                continue;
            }
        }
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast3(int a, int b) {
        return a >= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull3(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull3(Object o) {
        return o == null;
    }

    private static boolean isNonZero3(int i) {
        return i != 0;
    }

    private static boolean isZero3(int i) {
        return i == 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    public static void clears() {
        current = null;
        connected = false;
        handshakeOk = false;
        // log stays null after this until cinitclone recreates it.
        log = null;
        pending = false;
    }
}
