/*
 * Shows a loading panel while a background loop fetches configuration from a server and stores it
 * for the rest of the game. pickRandomFn loads the panel image from a resource through
 * parseByteField and decodeImage, starts a background thread and returns one shared instance.
 * activate sizes and centres the panel, render draws it, and onUpdate advances a shared scroll
 * counter. runNetworkLoop polls the server while loaderRunning is true, reads a header block, an
 * item list and a config line, fills MainMidlet's parallel arrays and then clears loaderRunning.
 * All shared state is static; clears empties it, and cinitclone, run by the static initializer on
 * class load, rebuilds constants, which every other method reads.
 */
package app.net4;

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

public class LoadingScreen extends GameClient {
    /**
     * Filled by initConstants; the indexes read here include 1 = 0, 2 = 1, 4 = 2, 5 = 3, 33 = 100
     * and 61 = 6666.
     */
    private static int[] constants;
    /**
     * Panel geometry is set by activate and read by render; width is 120 and height 38.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    /**
     * Set from the server's first reply line; while true, runNetworkLoop connects without sending
     * the greeting.
     */
    public static boolean handshakeOk;
    /**
     * Set to a fixed string by activate only while null, so a value set earlier is kept.
     */
    private static String statusText;
    /**
     * Gets three elements (title, body, footer) per successful handshake; pickRandomFn and
     * cinitclone replace it with an empty list.
     */
    public static SocketClient headerLines;
    /**
     * Gets one trimmed element per item in the server's item line.
     */
    public static SocketClient itemLines;
    /**
     * runNetworkLoop keeps polling only while this is true and clears it once the config has been
     * stored.
     */
    public static boolean loaderRunning;
    public static boolean greetingSent;
    private static LoadingScreen instance;
    private static Image background;

    public static LoadingScreen pickRandomFn() {
        // Decodes section 0 of the resource; a failed decode leaves background null, which render
        // checks before drawing.
        background = decodeImage(parseByteField(StringDecoder.pairsToString(new byte[] { 0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103 }), constants[1]));
        // The same resource is decoded again through its own decodeImage call for the login
        // screen.
        LoginScreen2.splashImage = decodeImage(parseByteField(StringDecoder.pairsToString(new byte[] { 0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103 }), constants[1]));
        headerLines = new SocketClient();
        // A new thread is started on every call, not only the first.
        startLoader();
        if (isNull((Object) instance)) {
            instance = new LoadingScreen();
        }
        return instance;
    }

    // Reads one section of a resource as a comma separated list of bytes; empty or invalid entries stay 0.
    private static byte[] parseByteField(String resourceName, int section) {
        // The section index must exist; one past the last section throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        String content = MainMidlet.readResource(resourceName);
        String[] sections = content.split(StringDecoder.pairsToString(new byte[] { 0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95 }));
        String[] values = sections[section].split(StringDecoder.pairsToString(new byte[] { 0, 44 }));
        // One output byte per entry, so an empty entry still takes a slot: entries "12", "" and
        // "-3" give {12, 0, -3}.
        byte[] bytes = new byte[values.length];
        int index = constants[1];
        while (!isAtLeast(index, values.length)) {
            if (isZero(values[index].equals("") ? 1 : 0)) {
                try {
                    // Values outside -128..127, such as "200", throw NumberFormatException and
                    // leave that slot 0.
                    bytes[index] = Byte.parseByte(values[index]);
                }
                catch (Exception ignored) {}
            }
            ++index;
        }
        return bytes;
    }

    private static Image decodeImage(byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            return Image.createImage(byteArrayInputStream);
        }
        catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void activate() {
        World.viewHeight = Main.screenHeight;
        // Images are loaded for index 0 when levelId is 2, otherwise for the sceneIndex left from
        // before the re-roll below.
        if (isEqual(Main.levelId, constants[4])) {
            Main.loadLevelImages(constants[1]);
        } else {
            Main.loadLevelImages(Settings.sceneIndex);
        }
        super.activate();
        if (isNotNull((Object)World.bonus_effect)) {
            World.bonus_effect = null;
        }
        // The assignment runs on every activate: sceneIndex becomes milliseconds modulo 9 (0..8),
        // and 5 or 6 are replaced by 4; a time of 1000014 gives 6, which becomes 4.
        if (!isNotEqual((Settings.sceneIndex = (byte)(System.currentTimeMillis() % 9)), constants[8]) || isEqual(Settings.sceneIndex, constants[10])) {
            Settings.sceneIndex = (byte)(constants[7]);
        }
        // constants[2] is 1, so this passes true.
        World.setActive(constants[2] != 0);
        // Starts the counter at 100, the lower end of the range onUpdate wraps within.
        World.move_tick = constants[33];
        this.panelWidth = constants[3];
        this.panelHeight = constants[34];
        // Centres the panel: panelX = screenWidth/2 - 60 and panelY = screenHeight/2 - 19 + 22; a
        // 240x320 screen gives 60 and 163.
        this.panelX = Main.screenWidth / constants[4] - this.panelWidth / constants[4];
        this.panelY = Main.screenHeight / constants[4] - this.panelHeight / constants[4] + constants[35];
        if (isNull((Object)statusText)) {
            statusText = StringDecoder.pairsToString(new byte[] { 0, 84, 0, 114, 0, 117, 0, 110, 0, 103, 0, 68, 0, 117, 0, 99, 0, 84, 0, 86, 0, 46, 0, 80, 0, 114, 0, 111 });
        }
    }

    @Override
    public final void render(ScaledGraphics scaledGraphics) {
        // Fills the whole screen with color 0 first so the previous frame does not show through.
        scaledGraphics.setColor(constants[1]);
        scaledGraphics.fillRect(constants[1], constants[1], Main.screenWidth, Main.screenHeight);
        Main.drawBackground(scaledGraphics);
        if (isNotNull((Object)background)) {
            // Drawn at halfWidth, 50 pixels above the panel top, with anchor value 3.
            scaledGraphics.drawImage(background, Main.halfWidth, this.panelY - constants[52], constants[5]);
        }
        // The frame uses width 120 and height 30 at the panel origin.
        ServerLink4.drawFrameBox(this.panelX, this.panelY, constants[3], constants[53], scaledGraphics);
        // Status text sits at halfWidth, 7 pixels below the panel top.
        BitmapFont.fontO.drawText(scaledGraphics, statusText, Main.halfWidth, this.panelY + constants[11], constants[4]);
        // The client greeting is drawn 5 pixels in from the right edge and 5 from the top.
        BitmapFont.fontJ.drawText(scaledGraphics, LoginScreen2.clientHello, Main.screenWidth - constants[8], constants[8], constants[2], BitmapFont.fontK);
        // The superclass draws after the panel, so its output lies on top.
        super.render(scaledGraphics);
        // Slot icons are drawn only while no form is active; runNetworkLoop clears activeForm
        // after a successful handshake.
        if (isNull((Object)Main.activeForm)) {
            ServerLink4.drawSlotIcons(scaledGraphics, leftSlot, centerSlot, rightSlot);
        }
    }

    @Override
    public final void onUpdate() {
        // Advances by 1 per update and wraps to 100 once above screenWidth*3 + 100; at width 240
        // the limit is 820, so 821 resets to 100.
        if (isGreater(World.move_tick += constants[2], Main.screenWidth * constants[5] + constants[33])) {
            World.move_tick = constants[33];
        }
        super.onUpdate();
    }

    private static void startLoader() {
        Thread thread = new Thread(new FilterConfig());
        thread.start();
    }

    // Polls the server every few seconds until its configuration has been received.
    public static void runNetworkLoop() {
        // If loaderRunning is already false on entry, the loop body never runs.
        while (!isZero(loaderRunning ? 1 : 0)) {
            try {
                // The loading screen is shown again each round until the greeting has been sent
                // once.
                if (isZero(greetingSent ? 1 : 0)) {
                    Main.showLoadingScreen();
                }
                // Waits 3120 ms before every connection attempt, including the first.
                Thread.sleep(3120);
                String host = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = constants[61];
                // try-with-resources closes the socket each round, so every poll opens a new
                // connection.
                try (Socket socket = SocketConnector.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the greeting at
                    // once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After a handshake succeeds, later rounds (for example after a config parse
                    // failure) connect without a greeting.
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        greetingSent = constants[2] != 0;
                    }
                    // This first line decides the branch: a match sets handshakeOk, anything else
                    // clears it and the next line is shown as an alert.
                    String reply = reader.readLine().trim();
                    handshakeOk = reply.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String title = reader.readLine();
                        // A count that is not an integer throws NumberFormatException, which the
                        // outer catch turns into the connection alert.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int lineIndex = constants[1];
                        while (!isAtLeast(lineIndex, lineCount)) {
                            // A separator is appended after each body line, including the last.
                            body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            ++lineIndex;
                        }
                        String footer = reader.readLine();
                        // Header lines are stored before the item and config lines are parsed, so
                        // they stay even if config parsing fails.
                        headerLines.addElement(title);
                        headerLines.addElement(body.toString());
                        headerLines.addElement(footer);
                        String configLine = reader.readLine();
                        String itemLine = reader.readLine();
                        String[] items = CommandRunner.splitString(itemLine, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                        int itemIndex = constants[1];
                        while (!isAtLeast(itemIndex, items.length)) {
                            itemLines.addElement(items[itemIndex].trim());
                            ++itemIndex;
                        }
                        Main.activeForm = null;
                        try {
                            // Each entry needs at least four fields: key, value, weight (a short)
                            // and kind (a byte); fields "k", "v", "10" and "2" at position 3 give
                            // keys[3]=k, values[3]=v, weights[3]=10, kinds[3]=2 and indexes[3]=3.
                            String[] entries = CommandRunner.splitString(configLine, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                            MainMidlet.keys = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.weights = new short[entries.length];
                            MainMidlet.kinds = new byte[entries.length];
                            MainMidlet.indexes = new int[entries.length];
                            int entryIndex = constants[1];
                            while (!isAtLeast(entryIndex, entries.length)) {
                                String[] fields = CommandRunner.splitString(entries[entryIndex].trim(), StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                MainMidlet.keys[entryIndex] = fields[constants[1]];
                                MainMidlet.values[entryIndex] = fields[constants[2]];
                                MainMidlet.weights[entryIndex] = Short.parseShort(fields[constants[4]]);
                                MainMidlet.kinds[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                MainMidlet.indexes[entryIndex] = entryIndex;
                                ++entryIndex;
                            }
                            // Stores the arrays, clears the record stores and rebuilds the
                            // screens; loaderRunning is cleared last, so a failure in any earlier
                            // step leaves the loop polling again.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            Main.initScreens();
                            Main.menuScene.refresh();
                            loaderRunning = constants[1] != 0;
                        }
                        catch (Exception e) {
                            // A fixed alert for a config that fails to parse; the loop continues
                            // with handshakeOk still true.
                            Main.showAlert(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    } else {
                        // On a rejected handshake the server's next line becomes the alert text.
                        Main.showAlert(reader.readLine());
                    }
                }
                catch (Exception e) {
                    // Socket, read or parse failures end up here, and the loop retries after the
                    // next wait.
                    e.printStackTrace();
                    Main.showAlert(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ignored) {}
        }
    }

    // Lookup table for the numeric values used by this class.
    private static void initConstants() {
        constants = new int[92];
        LoadingScreen.constants[0] = 18;
        LoadingScreen.constants[1] = 0;
        LoadingScreen.constants[2] = 1;
        LoadingScreen.constants[3] = 120;
        LoadingScreen.constants[4] = 2;
        LoadingScreen.constants[5] = 3;
        LoadingScreen.constants[6] = 49;
        LoadingScreen.constants[7] = 4;
        LoadingScreen.constants[8] = 5;
        LoadingScreen.constants[9] = 47;
        LoadingScreen.constants[10] = 6;
        LoadingScreen.constants[11] = 7;
        LoadingScreen.constants[12] = 116;
        LoadingScreen.constants[13] = 8;
        LoadingScreen.constants[14] = 9;
        LoadingScreen.constants[15] = 10;
        LoadingScreen.constants[16] = 11;
        LoadingScreen.constants[17] = 46;
        LoadingScreen.constants[18] = 12;
        LoadingScreen.constants[19] = 13;
        LoadingScreen.constants[20] = 112;
        LoadingScreen.constants[21] = 14;
        LoadingScreen.constants[22] = 15;
        LoadingScreen.constants[23] = 110;
        LoadingScreen.constants[24] = 16;
        LoadingScreen.constants[25] = 17;
        LoadingScreen.constants[26] = 103;
        LoadingScreen.constants[27] = 95;
        LoadingScreen.constants[28] = 107;
        LoadingScreen.constants[29] = 104;
        LoadingScreen.constants[30] = 111;
        LoadingScreen.constants[31] = 97;
        LoadingScreen.constants[32] = 44;
        LoadingScreen.constants[33] = 100;
        LoadingScreen.constants[34] = 38;
        LoadingScreen.constants[35] = 22;
        LoadingScreen.constants[36] = 28;
        LoadingScreen.constants[37] = 84;
        LoadingScreen.constants[38] = 114;
        LoadingScreen.constants[39] = 117;
        LoadingScreen.constants[40] = 68;
        LoadingScreen.constants[41] = 99;
        LoadingScreen.constants[42] = 19;
        LoadingScreen.constants[43] = 86;
        LoadingScreen.constants[44] = 20;
        LoadingScreen.constants[45] = 21;
        LoadingScreen.constants[46] = 23;
        LoadingScreen.constants[47] = 80;
        LoadingScreen.constants[48] = 24;
        LoadingScreen.constants[49] = 25;
        LoadingScreen.constants[50] = 26;
        LoadingScreen.constants[51] = 27;
        LoadingScreen.constants[52] = 50;
        LoadingScreen.constants[53] = 30;
        LoadingScreen.constants[54] = 51;
        LoadingScreen.constants[55] = 53;
        LoadingScreen.constants[56] = 54;
        LoadingScreen.constants[57] = 55;
        LoadingScreen.constants[58] = 56;
        LoadingScreen.constants[59] = 57;
        LoadingScreen.constants[60] = 29;
        LoadingScreen.constants[61] = 6666;
        LoadingScreen.constants[62] = 58;
        LoadingScreen.constants[63] = 76;
        LoadingScreen.constants[64] = -41;
        LoadingScreen.constants[65] = 105;
        LoadingScreen.constants[66] = 32;
        LoadingScreen.constants[67] = 108;
        LoadingScreen.constants[68] = 115;
        LoadingScreen.constants[69] = 31;
        LoadingScreen.constants[70] = -31;
        LoadingScreen.constants[71] = 33;
        LoadingScreen.constants[72] = 34;
        LoadingScreen.constants[73] = 35;
        LoadingScreen.constants[74] = 36;
        LoadingScreen.constants[75] = 37;
        LoadingScreen.constants[76] = 39;
        LoadingScreen.constants[77] = 40;
        LoadingScreen.constants[78] = 41;
        LoadingScreen.constants[79] = 101;
        LoadingScreen.constants[80] = 42;
        LoadingScreen.constants[81] = 43;
        LoadingScreen.constants[82] = 45;
        LoadingScreen.constants[83] = 118;
        LoadingScreen.constants[84] = 48;
        LoadingScreen.constants[85] = 75;
        LoadingScreen.constants[86] = -12;
        LoadingScreen.constants[87] = -61;
        LoadingScreen.constants[88] = -65;
        LoadingScreen.constants[89] = -47;
        LoadingScreen.constants[90] = -37;
        LoadingScreen.constants[91] = 52;
    }

    /**
     * Small comparison helpers used in place of direct operators throughout the class.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Resets every static field, constants included, so the class needs cinitclone again before
     * other methods run.
     */
    public static void clears() {
        instance = null;
        background = null;
        headerLines = null;
        statusText = null;
        loaderRunning = false;
        handshakeOk = false;
        itemLines = null;
        greetingSent = false;
        constants = null;
    }

    static {
        // Registration happens before constants and lists are built.
        Static.regClass(174);
        LoadingScreen.cinitclone();
    }

    /**
     * Rebuilds constants and both lists and sets statusText to null; instance, background and the
     * flags are left unchanged.
     */
    public static void cinitclone() {
        LoadingScreen.initConstants();
        headerLines = new SocketClient();
        statusText = null;
        itemLines = new SocketClient();
    }
}
