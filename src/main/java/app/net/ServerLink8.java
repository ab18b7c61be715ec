/*
 * Keeps a static heading banner and runs a polling loop that downloads server data for the game
 * client. setText, show and showDefault fill the banner state; draw reads that state each frame
 * and returns early when it should not be drawn; reset and clears wipe it. runConnection
 * reconnects after each pause until a reply is parsed. It sends the client token until a reply is
 * accepted, then reads lobby lines, an item name list and an item table into LobbyScreen, items
 * and the MainMidlet arrays. Every numeric literal comes from the constants table, so cinitclone
 * must have run before any other method.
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

public final class ServerLink8 {
    /**
     * Loop condition for runConnection: the loop runs only while this is true, and a fully parsed
     * item table sets it back to false.
     */
    public static boolean stopped = false;
    /**
     * Set to true once the client token has been sent; while it is false, each loop pass first
     * calls GameScreen3.showExitPrompt.
     */
    public static boolean pending;
    /**
     * Gate for draw: nothing is drawn unless setText has accepted a message since the last reset
     * or clears.
     */
    static boolean active;
    private static String heading;
    private static String subtext;
    /**
     * Picks the layout in draw: true gives the status-bar layout, false gives the framed heading
     * with an optional subtext line.
     */
    public static boolean visible;
    /**
     * Timer value stored by setText; while visible is set, draw skips the banner whenever this
     * exceeds constants[2].
     */
    public static int slot;
    /**
     * Rewritten on every connection from the server's first reply line, so a rejected reply makes
     * the next pass send the token again.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries of the name list received from the server.
     */
    public static ServerSession4 items;

    /**
     * Lookup table for every number the class uses: index 0 holds 1 and index 9 holds 0, and flags
     * are set by comparing these with zero.
     */
    private static int[] constants;
    private static void initConstants() {
        constants = new int[88];
        constants[0] = 1; constants[1] = 0x1388; constants[2] = 0x137e; constants[3] = 0x40;
        constants[4] = 0xa; constants[5] = 0x80; constants[6] = 0x28; constants[7] = 0x2;
        constants[8] = 0x1e; constants[9] = 0x0; constants[10] = 0x5; constants[11] = 0x17;
        constants[12] = 0x12; constants[13] = 0x20; constants[14] = 0x31; constants[15] = 0x3;
        constants[16] = 0x32; constants[17] = 0x4; constants[18] = 0x33; constants[19] = 0x6;
        constants[20] = 0x7; constants[21] = 0x2e; constants[22] = 0x8; constants[23] = 0x9;
        constants[24] = 0x35; constants[25] = 0xb; constants[26] = 0x36; constants[27] = 0xc;
        constants[28] = 0xd; constants[29] = 0x37; constants[30] = 0xe; constants[31] = 0xf;
        constants[32] = 0x10; constants[33] = 0x11; constants[34] = 0x13; constants[35] = 0x38;
        constants[36] = 0x14; constants[37] = 0x15; constants[38] = 0x39; constants[39] = 0x16;
        constants[40] = 0x18; constants[41] = 0x19; constants[42] = 0x1a; constants[43] = 0x1b;
        constants[44] = 0x1c; constants[45] = 0x1d; constants[46] = 0x1a0a; constants[47] = 0x2c;
        constants[48] = 0x3a; constants[49] = 0x4c; constants[50] = 0xffffffd7; constants[51] = 0x69;
        constants[52] = 0x6c; constants[53] = 0x6f; constants[54] = 0x61; constants[55] = 0x64;
        constants[56] = 0x6e; constants[57] = 0x68; constants[58] = 0x73; constants[59] = 0x1f;
        constants[60] = 0xffffffe1; constants[61] = 0x21; constants[62] = 0x63; constants[63] = 0x22;
        constants[64] = 0x23; constants[65] = 0x24; constants[66] = 0x25; constants[67] = 0x26;
        constants[68] = 0x27; constants[69] = 0x29; constants[70] = 0x65; constants[71] = 0x2a;
        constants[72] = 0x2b; constants[73] = 0x72; constants[74] = 0x2d; constants[75] = 0x76;
        constants[76] = 0x2f; constants[77] = 0x30; constants[78] = 0x4b; constants[79] = 0xfffffff4;
        constants[80] = 0x67; constants[81] = 0x74; constants[82] = 0xffffffc3; constants[83] = 0x6b;
        constants[84] = 0xffffffbf; constants[85] = 0xffffffd1; constants[86] = 0xffffffdb; constants[87] = 0x34;
    }

    static {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
        // The table must be filled before anything reads it, and a static initializer calls this
        // method during class initialization.
        initConstants();
        items = new ServerSession4();
    }

    /**
     * A null msg leaves all state untouched. A non-null msg turns active on and replaces both text
     * lines, so a null sub removes an earlier subtext.
     */
    public static void setText(String msg, String sub, int timer) {
        if (isNotNull(msg)) {
            active = constants[0] != 0;
            heading = msg;
            subtext = sub;
            ServerLink8.slot = timer;
        }
    }

    /**
     * Same path as show, but the heading comes from Labels.defaultHeading, and draw can still
     * replace it with Settings.headingOverride.
     */
    public static void showDefault() {
        setText(Labels.defaultHeading, null, constants[1]);
        visible = constants[0] != 0;
    }

    /**
     * Stores the timer as constants[1], which is larger than constants[2]. Because visible is also
     * set, draw skips the banner while slot keeps that value.
     */
    public static void show(String msg) {
        setText(msg, null, constants[1]);
        visible = constants[0] != 0;
    }

    /**
     * The helper calls below only wrap plain comparisons, so the guard reads: return if not
     * active, if visible with slot above constants[2], or if World.hudHidden is set.
     */
    public static void draw(ScaledCanvas g) {
        String txt = heading;
        // A non-null override replaces the stored heading for drawing only; the heading field
        // itself is not changed.
        if (isNotNull(Settings.headingOverride)) {
            txt = Settings.headingOverride;
        }
        if (!isNonZero(active ? 1 : 0) || (isNonZero(visible ? 1 : 0) && !lessOrEqual(slot, constants[2])) || !isZero(World.hudHidden ? 1 : 0)) {
            return;
        }
        // The frame is drawn for both layouts, left of cellWidth by constants[3], before any text.
        HudRenderer.drawFrame(GameScreen3.cellWidth - constants[3], constants[4], constants[5], constants[6], g);
        if (!isNonZero(visible ? 1 : 0)) {
            // With a subtext, two lines are drawn at y constants[12] and constants[13], the second
            // in infoFont. Without one, the single heading line uses y constants[11].
            if (isNotNull(subtext)) {
                BitmapFont.instance.drawString(g, txt, GameScreen3.cellWidth, constants[12], constants[7]);
                BitmapFont.infoFont.drawString(g, subtext, GameScreen3.cellWidth, constants[13], constants[7]);
            } else {
                BitmapFont.instance.drawString(g, txt, GameScreen3.cellWidth, constants[11], constants[7]);
            }
        } else {
            // Centres the status bar on the text. With constants[7]=2 and constants[4]=10, a
            // cellWidth of 120 and a text width of 60 give boxX = 120 - 30 - 10 = 80.
            int w = BitmapFont.instance.measureWidth(txt);
            int boxX = GameScreen3.cellWidth - w / constants[7] - constants[4];
            GameScreen3.drawStatusBar(boxX, constants[8], g, constants[9] != 0);
            BitmapFont.instance.drawString(g, txt, GameScreen3.cellWidth + constants[10], constants[11], constants[7]);
        }
    }

    /**
     * Sets heading to an empty string rather than null, unlike clears, and keeps the constants
     * table, so draw and setText still work afterwards.
     */
    public static void reset() {
        heading = "";
        subtext = null;
        visible = constants[9] != 0;
        slot = constants[9];
        active = constants[9] != 0;
    }

    public static void runConnection() {
        // Polls the server while the flag is set; it is cleared once the server data has been loaded.
        while (!isZero(stopped ? 1 : 0)) {
            try {
                // The exit prompt is offered on each pass until a token has been sent at least
                // once.
                if (isZero(pending ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }
                // Sleeps before every attempt, the first one included. An interrupt ends up in the
                // outermost catch, and the loop simply continues.
                Thread.sleep(3120L);
                byte[] endpoint = new byte[constants[8]];
                endpoint[constants[9]] = (byte)constants[9];
                endpoint[constants[0]] = (byte)constants[14];
                endpoint[constants[7]] = (byte)constants[9];
                endpoint[constants[15]] = (byte)constants[16];
                endpoint[constants[17]] = (byte)constants[9];
                endpoint[constants[10]] = (byte)constants[18];
                endpoint[constants[19]] = (byte)constants[9];
                endpoint[constants[20]] = (byte)constants[21];
                endpoint[constants[22]] = (byte)constants[9];
                endpoint[constants[23]] = (byte)constants[24];
                endpoint[constants[4]] = (byte)constants[9];
                endpoint[constants[25]] = (byte)constants[26];
                endpoint[constants[27]] = (byte)constants[9];
                endpoint[constants[28]] = (byte)constants[29];
                endpoint[constants[30]] = (byte)constants[9];
                endpoint[constants[31]] = (byte)constants[21];
                endpoint[constants[32]] = (byte)constants[9];
                endpoint[constants[33]] = (byte)constants[29];
                endpoint[constants[12]] = (byte)constants[9];
                endpoint[constants[34]] = (byte)constants[35];
                endpoint[constants[36]] = (byte)constants[9];
                endpoint[constants[37]] = (byte)constants[38];
                endpoint[constants[39]] = (byte)constants[9];
                endpoint[constants[11]] = (byte)constants[21];
                endpoint[constants[40]] = (byte)constants[9];
                endpoint[constants[41]] = (byte)constants[16];
                endpoint[constants[42]] = (byte)constants[9];
                endpoint[constants[43]] = (byte)constants[18];
                endpoint[constants[44]] = (byte)constants[9];
                endpoint[constants[45]] = (byte)constants[14];
                // Host text is assembled from the byte array by StringDecoder.packChars on every
                // pass, together with the fixed port below.
                String host = StringDecoder.packChars(endpoint);
                int port = constants[46];
                // try-with-resources closes the socket at the end of each pass, so every iteration
                // opens a new connection.
                try (Socket socket = SocketFactory.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[0] is 1, so println sends the token
                    // immediately.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The token is written only while not yet authenticated, and pending is raised
                    // at the same moment.
                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(MainMenuScreen.clientToken);
                        pending = constants[0] != 0;
                    }
                    // The first reply line decides the whole exchange. If the stream ends,
                    // readLine returns null, the trim throws, and the socket-level catch shows its
                    // notice.
                    String response = in.readLine().trim();
                    byte[] handshake = new byte[constants[7]];
                    handshake[constants[9]] = (byte)constants[9];
                    handshake[constants[0]] = (byte)constants[14];
                    // A match switches to reading the data lines. Any other reply leads to a
                    // single error line, which is shown as a notice.
                    authenticated = response.equals(StringDecoder.packChars(handshake));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String serverName = in.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so the socket-level notice is shown instead of the parsing one.
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer serverInfo = new StringBuffer();
                        // Reads exactly lineCount lines and appends the packed suffix after each
                        // one; a count of zero or less leaves serverInfo empty.
                        for (int i = constants[9]; !greaterOrEqual(i, lineCount); i++) {
                            StringBuffer line = serverInfo.append(in.readLine());
                            byte[] suffix = new byte[constants[7]];
                            suffix[constants[9]] = (byte)constants[9];
                            suffix[constants[0]] = (byte)constants[4];
                            line.append(StringDecoder.packChars(suffix));
                        }
                        String welcomeMsg = in.readLine();
                        // Adds three entries in a fixed order, server name, joined info and
                        // welcome line, so anything that reads LobbyScreen.messages depends on
                        // this order.
                        LobbyScreen.messages.addElement(serverName);
                        LobbyScreen.messages.addElement(serverInfo.toString());
                        LobbyScreen.messages.addElement(welcomeMsg);
                        // The item table line comes before the name list line, and both must be
                        // read before either is parsed.
                        String itemsData = in.readLine();
                        String namesData = in.readLine();
                        byte[] sep1 = new byte[constants[7]];
                        sep1[constants[9]] = (byte)constants[9];
                        sep1[constants[0]] = (byte)constants[47];
                        // Name entries are split on one separator and added after trimming. This
                        // happens outside the inner try, so they stay added even if the table
                        // parse below fails.
                        String[] itemEntries = Dispatcher.splitString(namesData, StringDecoder.packChars(sep1));
                        for (int i = constants[9]; !greaterOrEqual(i, itemEntries.length); i++) {
                            items.addElement(itemEntries[i].trim());
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            byte[] sep2 = new byte[constants[7]];
                            sep2[constants[9]] = (byte)constants[9];
                            sep2[constants[0]] = (byte)constants[47];
                            // This local shadows the static items field. From here to the end of
                            // the try block, items means the split table entries, not the session.
                            String[] items = Dispatcher.splitString(itemsData, StringDecoder.packChars(sep2));
                            // All five arrays are replaced before any entry is parsed, so a
                            // failure partway through leaves new arrays that are only partly
                            // filled.
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];
                            for (int i = constants[9]; !greaterOrEqual(i, items.length); i++) {
                                String entry = items[i].trim();
                                byte[] sep3 = new byte[constants[7]];
                                sep3[constants[9]] = (byte)constants[9];
                                sep3[constants[0]] = (byte)constants[48];
                                // Each entry needs at least four fields, in this order: name,
                                // description, weight as a short, type as a byte. Fewer fields or
                                // bad numbers throw into the catch below.
                                String[] fields = Dispatcher.splitString(entry, StringDecoder.packChars(sep3));
                                MainMidlet.names[i] = fields[constants[9]];
                                MainMidlet.descriptions[i] = fields[constants[0]];
                                MainMidlet.weights[i] = Short.parseShort(fields[constants[7]]);
                                MainMidlet.types[i] = Byte.parseByte(fields[constants[15]]);
                                // An id is just the entry's position in the table, so the first
                                // entry gets 0.
                                MainMidlet.ids[i] = i;
                            }
                            // Persistence, record clearing and screen refresh run only after every
                            // entry has parsed. Setting stopped last ends the loop only on full
                            // success.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            stopped = constants[9] != 0;
                        } catch (Exception e) {
                            byte[] errBuf = new byte[constants[16]];
                            errBuf[constants[9]] = (byte)constants[9];
                            errBuf[constants[0]] = (byte)constants[49];
                            errBuf[constants[7]] = (byte)constants[8];
                            errBuf[constants[15]] = (byte)constants[50];
                            errBuf[constants[17]] = (byte)constants[9];
                            errBuf[constants[10]] = (byte)constants[51];
                            errBuf[constants[19]] = (byte)constants[9];
                            errBuf[constants[20]] = (byte)constants[13];
                            errBuf[constants[22]] = (byte)constants[9];
                            errBuf[constants[23]] = (byte)constants[52];
                            errBuf[constants[4]] = (byte)constants[9];
                            errBuf[constants[25]] = (byte)constants[53];
                            errBuf[constants[27]] = (byte)constants[9];
                            errBuf[constants[28]] = (byte)constants[54];
                            errBuf[constants[30]] = (byte)constants[9];
                            errBuf[constants[31]] = (byte)constants[55];
                            errBuf[constants[32]] = (byte)constants[9];
                            errBuf[constants[33]] = (byte)constants[13];
                            errBuf[constants[12]] = (byte)constants[9];
                            errBuf[constants[34]] = (byte)constants[55];
                            errBuf[constants[36]] = (byte)constants[9];
                            errBuf[constants[37]] = (byte)constants[54];
                            errBuf[constants[39]] = (byte)constants[9];
                            errBuf[constants[11]] = (byte)constants[56];
                            errBuf[constants[40]] = (byte)constants[9];
                            errBuf[constants[41]] = (byte)constants[57];
                            errBuf[constants[42]] = (byte)constants[9];
                            errBuf[constants[43]] = (byte)constants[13];
                            errBuf[constants[44]] = (byte)constants[9];
                            errBuf[constants[45]] = (byte)constants[58];
                            errBuf[constants[8]] = (byte)constants[9];
                            errBuf[constants[59]] = (byte)constants[60];
                            errBuf[constants[13]] = (byte)constants[9];
                            errBuf[constants[61]] = (byte)constants[62];
                            errBuf[constants[63]] = (byte)constants[9];
                            errBuf[constants[64]] = (byte)constants[57];
                            errBuf[constants[65]] = (byte)constants[9];
                            errBuf[constants[66]] = (byte)constants[13];
                            errBuf[constants[67]] = (byte)constants[9];
                            errBuf[constants[68]] = (byte)constants[58];
                            errBuf[constants[6]] = (byte)constants[9];
                            errBuf[constants[69]] = (byte)constants[70];
                            errBuf[constants[71]] = (byte)constants[9];
                            errBuf[constants[72]] = (byte)constants[73];
                            errBuf[constants[47]] = (byte)constants[9];
                            errBuf[constants[74]] = (byte)constants[75];
                            errBuf[constants[21]] = (byte)constants[9];
                            errBuf[constants[76]] = (byte)constants[70];
                            errBuf[constants[77]] = (byte)constants[9];
                            errBuf[constants[14]] = (byte)constants[73];
                            GameScreen3.showNotice(StringDecoder.packChars(errBuf));
                        }
                    } else {
                        // A rejected reply is followed by one line of text, which is passed to
                        // showNotice unchanged.
                        String error = in.readLine();
                        GameScreen3.showNotice(error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] errMsg = new byte[constants[35]];
                    errMsg[constants[9]] = (byte)constants[9];
                    errMsg[constants[0]] = (byte)constants[78];
                    errMsg[constants[7]] = (byte)constants[9];
                    errMsg[constants[15]] = (byte)constants[57];
                    errMsg[constants[17]] = (byte)constants[9];
                    errMsg[constants[10]] = (byte)constants[79];
                    errMsg[constants[19]] = (byte)constants[9];
                    errMsg[constants[20]] = (byte)constants[56];
                    errMsg[constants[22]] = (byte)constants[9];
                    errMsg[constants[23]] = (byte)constants[80];
                    errMsg[constants[4]] = (byte)constants[9];
                    errMsg[constants[25]] = (byte)constants[13];
                    errMsg[constants[27]] = (byte)constants[9];
                    errMsg[constants[28]] = (byte)constants[81];
                    errMsg[constants[30]] = (byte)constants[9];
                    errMsg[constants[31]] = (byte)constants[57];
                    errMsg[constants[32]] = (byte)constants[8];
                    errMsg[constants[33]] = (byte)constants[82];
                    errMsg[constants[12]] = (byte)constants[9];
                    errMsg[constants[34]] = (byte)constants[13];
                    errMsg[constants[36]] = (byte)constants[9];
                    errMsg[constants[37]] = (byte)constants[83];
                    errMsg[constants[39]] = (byte)constants[8];
                    errMsg[constants[11]] = (byte)constants[84];
                    errMsg[constants[40]] = (byte)constants[9];
                    errMsg[constants[41]] = (byte)constants[81];
                    errMsg[constants[42]] = (byte)constants[9];
                    errMsg[constants[43]] = (byte)constants[13];
                    errMsg[constants[44]] = (byte)constants[9];
                    errMsg[constants[45]] = (byte)constants[56];
                    errMsg[constants[8]] = (byte)constants[8];
                    errMsg[constants[59]] = (byte)constants[85];
                    errMsg[constants[13]] = (byte)constants[9];
                    errMsg[constants[61]] = (byte)constants[51];
                    errMsg[constants[63]] = (byte)constants[9];
                    errMsg[constants[64]] = (byte)constants[13];
                    errMsg[constants[65]] = (byte)constants[9];
                    errMsg[constants[66]] = (byte)constants[81];
                    errMsg[constants[67]] = (byte)constants[8];
                    errMsg[constants[68]] = (byte)constants[86];
                    errMsg[constants[6]] = (byte)constants[9];
                    errMsg[constants[69]] = (byte)constants[51];
                    errMsg[constants[71]] = (byte)constants[9];
                    errMsg[constants[72]] = (byte)constants[13];
                    errMsg[constants[47]] = (byte)constants[9];
                    errMsg[constants[74]] = (byte)constants[58];
                    errMsg[constants[21]] = (byte)constants[9];
                    errMsg[constants[76]] = (byte)constants[70];
                    errMsg[constants[77]] = (byte)constants[9];
                    errMsg[constants[14]] = (byte)constants[73];
                    errMsg[constants[16]] = (byte)constants[9];
                    errMsg[constants[18]] = (byte)constants[75];
                    errMsg[constants[87]] = (byte)constants[9];
                    errMsg[constants[24]] = (byte)constants[70];
                    errMsg[constants[26]] = (byte)constants[9];
                    errMsg[constants[29]] = (byte)constants[73];
                    GameScreen3.showNotice(StringDecoder.packChars(errMsg));
                }
            } catch (Exception e) {
                // Ignored; the loop tries again.
            }
        }
    }

    /**
     * These helpers only wrap comparisons, and flags are passed in as 1 or 0, so isNonZero(flag ?
     * 1 : 0) equals flag and isZero(flag ? 1 : 0) equals !flag.
     */
    private static boolean greaterOrEqual(int a, int b) { return a >= b; }
    private static boolean lessOrEqual(int a, int b) { return a <= b; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isNonZero(int bool) { return bool != 0; }
    private static boolean isZero(int bool) { return bool == 0; }

    /**
     * Unlike reset, this method also nulls items and the constants table. Any later call that
     * reads constants throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        active = false;
        heading = null;
        subtext = null;
        ServerLink8.slot = 0;
        visible = false;
        // Clearing stopped and authenticated means a runConnection loop that is already running
        // stops at its next check, and a new one would send the token again.
        stopped = false;
        authenticated = false;
        items = null;
        pending = false;
        constants = null;
    }
}
