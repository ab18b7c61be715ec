/*
 * Lobby screen that loads its background from packed resource data, draws a centred status box
 * over a scrolling scene, and syncs with a server on a worker thread. getInstance decodes the
 * images and starts the worker. runConnection then polls the server, sends the client token, reads
 * a fixed sequence of reply lines, and stores the item table in MainMidlet before saving and
 * rebuilding the layout. All state is static and shared between the UI thread and the worker:
 * ready, authenticated, greeted and the two queues. The constants table is filled by the static
 * initializer, and every method indexes it, so after clears() cinitclone must run again before
 * anything else.
 */
package app.net;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public class LobbyScreen extends ServerLink18 {
    /**
     * Singleton created lazily by getInstance and dropped by clears.
     */
    private static LobbyScreen instance;
    /**
     * Shared background image; it stays null when resource decoding fails, and render then skips
     * it.
     */
    private static Image background;
    /**
     * Size and top-left corner of the status box, computed in activate and read by render, so
     * activate must run before the first render.
     */
    private int imageWidth, imageHeight, drawX, drawY;

    /**
     * Queue filled by runConnection with three elements per successful sync; getInstance replaces
     * it with an empty one, discarding anything queued.
     */
    public static ServerSession4 messages;
    /**
     * Built once on the first activate and reused until cinitclone or clears resets it to null.
     */
    private static String statusText;
    /**
     * ready is the loop condition of runConnection; nothing in this class sets it true, so a
     * caller must do so before the worker loops. authenticated holds the outcome of the last
     * status line, and the token is resent only while it is false.
     */
    public static boolean ready, authenticated;

    /**
     * Receives the trimmed entries of each sync; nothing here empties it, so a repeated sync
     * appends after earlier entries.
     */
    public static ServerSession4 entries5;
    /**
     * Set once the token has been sent; while false, each pass of runConnection calls
     * GameScreen3.refresh first.
     */
    public static boolean greeted;

    /**
     * Integer table used for indexes, sizes, colours and packed characters; it is null after
     * clears until initConstants runs.
     */
    private static int[] constants;

    static {
        Static.regClass(174);
        // Runs at class load so the table and queues exist before any static method reads them.
        cinitclone();
    }

    /**
     * Rebuilds the constant table and both queues and clears statusText so the next activate
     * builds it again; clears calls none of this, so call this before reuse.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerSession4();
        statusText = null;
        entries5 = new ServerSession4();
    }

    public static LobbyScreen getInstance() {
        // The same resource section is decoded twice, so this screen and MainMenuScreen each get
        // their own Image object rather than sharing one.
        background = decodeImage(decodeBytes(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26]}), constants[1]));
        app.net.MainMenuScreen.background = decodeImage(decodeBytes(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26]}), constants[1]));
        messages = new ServerSession4();
        // Each call to getInstance starts another worker thread, even when the instance already
        // exists.
        startWorker(); // starts the background worker thread
        if (instance == null) instance = new LobbyScreen();
        return instance;
    }

    // Reads a resource, takes the section at the given index and parses its numbers into bytes.
    private static byte[] decodeBytes(String encoded, int index) {
        // The resource text holds several sections; parts[index] throws if the resource has fewer
        // sections than index + 1.
        String data = MainMidlet.readResource(encoded);
        // String.split treats its argument as a regular expression, so the packed separator is
        // matched as a pattern, not as literal text.
        String[] parts = data.split(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[27]}));
        data = parts[index];
        String[] byteStrings = data.split(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[32]}));
        // One slot per token, so output positions match token positions. Empty tokens and tokens
        // that fail to parse stay 0, so tokens "12", "", "x", "-3" give {12, 0, 0, -3}.
        byte[] byteArr = new byte[byteStrings.length];

        for (int i = constants[1]; i < byteStrings.length; i++) {
            if (!byteStrings[i].equals("")) {
                try {
                    // Byte.parseByte accepts only -128 to 127; a token such as "200" throws, is
                    // skipped by the catch, and leaves 0.
                    byteArr[i] = Byte.parseByte(byteStrings[i]);
                } catch (Exception e) {
                    continue;
                }
            }
        }
        return byteArr;
    }

    // creates and returns an image from a byte array. It receives image data as input and attempts to create an image from it.
    private static Image decodeImage(byte[] encoded) {
        // Any failure, including an empty or truncated array, yields null, which both callers
        // store and render tolerates.
        ByteArrayInputStream bais = new ByteArrayInputStream(encoded);
        try {
            return Image.createImage(bais);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void activate() {
        World.viewHeight = GameScreen3.screenHeight;
        // The layout is chosen from the current sceneIndex before it is re-rolled below, so each
        // activation shows the scene picked by the previous one.
        if (GameScreen3.layoutMode == constants[4]) {
            GameScreen3.loadLayout(constants[1]);
        } else {
            GameScreen3.loadLayout(Settings.sceneIndex);
        }
        super.activate();
        if (World.current != null) World.current = null;
        // currentTimeMillis is positive, so the remainder is 0 to 8; for example 1234 ms gives
        // 1234 % 9 = 1.
        Settings.sceneIndex = (byte) (System.currentTimeMillis() % 9L);
        // Two of the nine possible values are mapped to a fixed replacement, so those scenes are
        // never chosen here.
        if (Settings.sceneIndex == constants[8] || Settings.sceneIndex == constants[10]) {
            Settings.sceneIndex = (byte) constants[7];
        }
        World.setActive(constants[2] != constants[1]);
        World.scrollOffset = constants[33];
        imageWidth = constants[3];
        imageHeight = constants[34];
        // constants[4] is 2, so this centres the box: a 240-pixel screen and a 100-pixel box give
        // 120 - 50 = 70. Integer division drops odd half-pixels.
        drawX = GameScreen3.screenWidth / constants[4] - imageWidth / constants[4];
        // Vertical centring works the same way, then adds a fixed downward offset.
        drawY = GameScreen3.screenHeight / constants[4] - imageHeight / constants[4] + constants[35];

        // The text is built only when absent, so repeat activations reuse the earlier string.
        if (statusText == null) {
            statusText = StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[43], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30]});
        }
    }

    @Override
    public void render(ScaledCanvas canvas) {
        canvas.setColor(constants[1]);
        canvas.fillRect(constants[1], constants[1], GameScreen3.screenWidth, GameScreen3.screenHeight); // make background black
        GameScreen3.drawHud(canvas);
        // Drawn before the frame and text so those appear on top of the background.
        if (background != null) canvas.drawImage(background, GameScreen3.cellWidth, drawY - constants[52], constants[5]);

        HudRenderer.drawFrame(drawX, drawY, constants[3], constants[53], canvas);
        BitmapFont.titleFont.drawString(canvas, statusText, GameScreen3.cellWidth, drawY + constants[11], constants[4]);
        // The client token sent to the server is also shown in small type near the top-right
        // corner.
        BitmapFont.smallFont.drawStringStyled(canvas, MainMenuScreen.clientToken, GameScreen3.screenWidth - constants[8], constants[8], constants[2], BitmapFont.smallFontStyle);
        // The parent draws after this screen's own content, so its elements overlay the status
        // box.
        super.render(canvas);

        // Slots are hidden while an overlay is active; runConnection clears the overlay once data
        // arrives, which brings them back.
        if (GameScreen3.activeOverlay == null) HudRenderer.drawSlots(canvas, leftNeighbor, bottomNeighbor, rightNeighbor);
    }

    @Override
    public void onUpdate() {
        // Advances by constants[2], which is 1, each tick. Once the offset passes three screen
        // widths plus its start value, it jumps back to the start, so the scroll cycles.
        World.scrollOffset += constants[2];
        if (World.scrollOffset > GameScreen3.screenWidth * constants[5] + constants[33]) {
            World.scrollOffset = constants[33];
        }
        super.onUpdate();
    }

    private static void startWorker() {
        Thread thread = new Thread(new Codec());
        thread.start();
    }

    /**
     * Poll loop run on the worker thread: each pass waits, opens a fresh socket, and reads a fixed
     * sequence of lines, so the server must send them in exactly this order.
     */
    public static void runConnection() {
        while (ready) {
            try {
                if (!greeted) GameScreen3.refresh();
                // Attempts are at least 3120 ms apart, including after a failure or a rejected
                // token.
                Thread.sleep(3120);
                String host = StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[6]});
                int port = constants[61];
                // try-with-resources closes the socket at the end of every pass, whatever the
                // outcome.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The second argument enables auto-flush, so println sends the token
                    // immediately rather than leaving it buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != constants[1]);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The token is sent only until the server accepts it; while authenticated is
                    // true, the pass reads the reply without resending.
                    if (!authenticated) {
                        writer.println(MainMenuScreen.clientToken);
                        greeted = constants[2] != constants[1];
                    }
                    // readLine returns null when the server closes the stream, so trim throws and
                    // the outer handler shows the connection notice.
                    String responseBase = reader.readLine().trim();
                    authenticated = responseBase.equals(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[6]}));
                    // On acceptance the reply continues: a header line, a line count N, N body
                    // lines, a trailing line, the item list and the entry list.
                    if (authenticated == (constants[2] != constants[1])) {
                        String resp = reader.readLine();
                        // A non-numeric count throws, and the outer handler reports it like a
                        // connection failure.
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer content = new StringBuffer();
                        // Body lines are joined with a separator appended after each, so N lines
                        // produce N separators and a count of 0 gives an empty string.
                        for (int i = constants[1]; i < lines; i++) {
                            content.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[15]}));
                        }
                        String content2 = reader.readLine();
                        // All three parts are queued in a fixed order: header, body, trailing
                        // line.
                        messages.addElement(resp);
                        messages.addElement(content.toString());
                        messages.addElement(content2);
                        String res = reader.readLine();
                        String res2 = reader.readLine();

                        String[] entries = Dispatcher.splitString(res2, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[32]}));
                        for (int i = constants[1]; i < entries.length; i++) {
                            entries5.addElement(entries[i].trim());
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            String[] items = Dispatcher.splitString(res, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[32]}));
                            // All five MainMidlet arrays are replaced before parsing, so a parse
                            // error leaves them partly filled with defaults.
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];

                            for (int i = constants[1]; i < items.length; i++) {
                                String item = items[i].trim();
                                // Each item must have at least four fields, in order name,
                                // description, weight and type; fewer fields throw and send
                                // control to the catch.
                                String[] parts = Dispatcher.splitString(item, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[62]}));
                                MainMidlet.names[i] = parts[constants[1]];
                                MainMidlet.descriptions[i] = parts[constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(parts[constants[4]]);
                                MainMidlet.types[i] = Byte.parseByte(parts[constants[5]]);
                                // ids are positions in the received list, not values sent by the
                                // server.
                                MainMidlet.ids[i] = i;
                            }
                            // Save and reset happen only after every item parsed, then layout and
                            // map are rebuilt from the new arrays.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.reload();
                            // An int compared with itself is never unequal, so this sets ready to
                            // false and the loop ends after this pass.
                            ready = constants[1] != constants[1];
                        } catch (Exception e) {
                            // A malformed item list keeps ready true, so the loop retries on the
                            // next pass.
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[63], (byte) constants[53], (byte) constants[64], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[38]}));
                            continue;
                        }
                    } else {
                        // On rejection the server sends one error line, which is shown as the
                        // notice, and the token is sent again on the next pass.
                        String errorMsg = reader.readLine();
                        GameScreen3.showNotice(errorMsg);
                    }
                    continue;
                } catch (Exception e) {
                    // Any socket or protocol error is logged and reported, and the loop keeps
                    // going while ready is true.
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[86], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[29], (byte) constants[53], (byte) constants[87], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[28], (byte) constants[53], (byte) constants[88], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[23], (byte) constants[53], (byte) constants[89], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[12], (byte) constants[53], (byte) constants[90], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[38]}));
                }
            } catch (Exception e) {
                // Catches what the inner block does not, such as an interrupted sleep, so the
                // worker thread never ends except through ready.
                continue;
            }

        }
    }

    private static void initConstants() {
        // 92 entries, indexes 0 to 91; each is a fixed integer expression, so the table has the
        // same contents on every run.
        constants = new int[92];
        constants[0] = (0x7a ^ 0x7d ^ (0xc ^ 0xb) << 1) << 1;
        constants[1] = (38 + 63 - -15 + 19 ^ (0x2e ^ 0x69) << 1)
                & (0x5f ^ 0x6a ^ (0x62 ^ 0x6d) << (1 << 1) ^ -1);
        constants[2] = 1;
        constants[3] = (0x39 ^ 0x36) << 3;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (0x55 ^ 0x5e) << (1 << 1) ^ (0x64 ^ 0x79);
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x32 ^ 0x37;
        constants[9] = (0x81 ^ 0xb8) << 1 ^ (0x61 ^ 0x3c);
        constants[10] = 3 << 1;
        constants[11] = (0x4f ^ 0x48) << (1 << 1) ^ (0xb9 ^ 0xa2);
        constants[12] = (134 + 147 - 238 + 132 ^ (0xe1 ^ 0xb8) << 1) << (1 << 1);
        constants[13] = 1 << 3;
        constants[14] = 0xd ^ 0x6c ^ (0xa2 ^ 0xaf) << 3;
        constants[15] = (0x60 ^ 0x69 ^ 3 << (1 << 1)) << 1;
        constants[16] = 0x23 ^ 0x28;
        constants[17] = (0x2b ^ 0x3c) << 1;
        constants[18] = 3 << (1 << 1);
        constants[19] = 0xa ^ 7;
        constants[20] = ((0x74 ^ 0x5f) << (1 << 1) ^ 148 + 160 - 268 + 131) << (1 << (1 << 1));
        constants[21] = (0x70 ^ 0x4d ^ (0x40 ^ 0x5d) << 1) << 1;
        constants[22] = 1 << (0x93 ^ 0x94) ^ 92 + 102 - 167 + 116;
        constants[23] = (0xc ^ 0x3b) << 1;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0xa ^ 0x1b;
        constants[26] = 73 + 11 - -118 + 23 ^ (0x5e ^ 0x1d) << 1;
        constants[27] = 0xc3 ^ 0x9c;
        constants[28] = (0xe1 ^ 0x96) << 1 ^ 38 + 24 - -59 + 12;
        constants[29] = (0xb2 ^ 0x93 ^ (0x43 ^ 0x48) << (1 << 1)) << 3;
        constants[30] = 0xd4 ^ 0xbb;
        constants[31] = 0x76 ^ 0x17;
        constants[32] = (0x13 ^ 0x18) << (1 << 1);
        constants[33] = (9 ^ 0x10) << (1 << 1);
        constants[34] = (64 + 132 - 179 + 120 ^ (0x7d ^ 0x30) << 1) << 1;
        constants[35] = (1 ^ 0xa) << 1;
        constants[36] = (55 + 93 - 25 + 74 ^ (0 ^ 0x61) << 1) << (1 << 1);
        constants[37] = (104 + 28 - 128 + 155 ^ (0x47 ^ 2) << 1) << (1 << 1);
        constants[38] = (160 + 69 - 68 + 10 ^ (0xc0 ^ 0x89) << 1) << 1;
        constants[39] = 60 + 202 - 147 + 132 ^ (0x61 ^ 0x20) << 1;
        constants[40] = (0x27 ^ 0x46 ^ (0xb0 ^ 0xb7) << (1 << (1 << 1))) << (1 << 1);
        constants[41] = 0x5c ^ 0xf ^ 3 << (1 << (1 << 1));
        constants[42] = 1 ^ (0x72 ^ 0x7b) << 1;
        constants[43] = (0x66 ^ 0x4d) << 1;
        constants[44] = (0xb5 ^ 0xb0) << (1 << 1);
        constants[45] = 0xb3 ^ 0xb4 ^ (0x1f ^ 0x16) << 1;
        constants[46] = 0xeb ^ 0x9c ^ 3 << (0x6c ^ 0x69);
        constants[47] = (0x25 ^ 0x4c ^ (0x8f ^ 0x94) << (1 << 1)) << (1 << (1 << 1));
        constants[48] = 3 << 3;
        constants[49] = 0x7d ^ 0x64;
        constants[50] = (0x6b ^ 0x66) << 1;
        constants[51] = (0x49 ^ 0x62) << (1 << 1) ^ 155 + 116 - 195 + 107;
        constants[52] = ((0x15 ^ 0x1a) << 3 ^ (0xa2 ^ 0xc3)) << 1;
        constants[53] = ((0x17 ^ 0x10) << 3 ^ (0x38 ^ 0xf)) << 1;
        constants[54] = 0x97 ^ 0xa4;
        constants[55] = 91 + 20 - -30 + 34 ^ (0x25 ^ 0x68) << 1;
        constants[56] = ((0x2f ^ 0xc) << 1 ^ (0x11 ^ 0x4c)) << 1;
        constants[57] = (9 ^ 0x58) << 1 ^ 125 + 58 - 91 + 57;
        constants[58] = (0x73 ^ 0x74) << 3;
        constants[59] = 0x45 ^ 0x7c;
        constants[60] = (0x40 ^ 0x11) << 1 ^ 49 + 66 - -12 + 64;
        constants[61] = 1423 + 440 - 1297 + 2767 << 1;
        constants[62] = (0xa1 ^ 0xbc) << 1;
        constants[63] = (0x54 ^ 0x47) << (1 << 1);
        constants[64] = -(113 + 3 - 35 + 52 ^ (0x96 ^ 0xbd) << (1 << 1));
        constants[65] = 2 ^ 9 ^ (0x1b ^ 0x2a) << 1;
        constants[66] = 1 << (0x30 ^ 0x71 ^ (0x72 ^ 0x63) << (1 << 1));
        constants[67] = (0x70 ^ 0x6b) << (1 << 1);
        constants[68] = 0x97 ^ 0x88 ^ (0x52 ^ 0x49) << (1 << 1);
        constants[69] = (0x72 ^ 0x43) << 1 ^ (0x5e ^ 0x23);
        constants[70] = -((0xea ^ 0xa5) << 1 ^ 26 + 126 - 90 + 67);
        constants[71] = 0xbf ^ 0x9e;
        constants[72] = (91 + 145 - 110 + 43 ^ (0xad ^ 0xba) << 3) << 1;
        constants[73] = (0x61 ^ 0x4e) << (1 << 1) ^ 20 + 91 - 99 + 147;
        constants[74] = (0x43 ^ 0x4a) << (1 << 1);
        constants[75] = 0x30 ^ 0x15;
        constants[76] = (0x36 ^ 0x2f) << 1 ^ (0x76 ^ 0x63);
        constants[77] = (1 << 1 ^ (0x39 ^ 0x3e)) << 3;
        constants[78] = 0x42 ^ 0x6b;
        constants[79] = 0x59 ^ 0x6e ^ (2 ^ 0x2b) << 1;
        constants[80] = (3 ^ 0x16) << 1;
        constants[81] = 0xab ^ 0x80;
        constants[82] = 0x7e ^ 0x53;
        constants[83] = (0x3f ^ 2 ^ 3 << 1) << 1;
        constants[84] = 3 << (1 << (1 << 1));
        constants[85] = 0xaf ^ 0xb4 ^ (4 ^ 1) << (1 << (1 << 1));
        constants[86] = -(0x8a ^ 0x86);
        constants[87] = -(0x94 ^ 0xa9);
        constants[88] = -(0x41 ^ 0x32 ^ (0x54 ^ 0x4d) << 1);
        constants[89] = -((0x7b ^ 0x76) << 1 ^ (0x23 ^ 0x16));
        constants[90] = -(0x56 ^ 0x73);
        constants[91] = (93 + 87 - 130 + 117 ^ (0x3d ^ 0x68) << 1) << (1 << 1);
    }

    /**
     * Drops all static state, including the constant table, so any method that indexes constants
     * fails until cinitclone runs again. The next getInstance creates a new instance.
     */
    public static void clears() {
        instance = null;
        background = null;
        messages = null;
        statusText = null;
        ready = false;
        authenticated = false;
        entries5 = null;
        greeted = false;
        constants = null;
    }

}
