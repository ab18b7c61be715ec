/*
 * Runs a blocking connect-and-retry loop that sends a client token to a server and checks its
 * reply. On success it copies the server's text blocks into the lobby message list, item entries
 * into items, and parsed entries into the MainMidlet arrays, then saves and refreshes the game
 * screen. The static fields connected, handshakeOk and sent are state shared across passes: the
 * loop runs only while connected is true, and it writes the token only while handshakeOk is false.
 * An instance also listens for commands on a text box and copies its text into a TextInput on
 * confirm. The literals the loop uses are built from the constants table, which static
 * initialization fills and clears empties.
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

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class ServerLink2 implements CommandListener {

    /**
     * Loop guard for connectLoop; it is set false at the end of a fully successful load or by
     * clears, and the loop then ends once the current pass finishes.
     */
    public static boolean connected;
    /**
     * Set from each server reply, so a rejected reply turns it false again and the next pass
     * writes the token once more.
     */
    public static boolean handshakeOk;
    /**
     * Gets one trimmed element per piece of the split crate line; cinitclone replaces it with a
     * new instance and clears sets it to null.
     */
    public static ServerSession4 items;
    /**
     * Becomes true once the token has been written; until then every pass begins by showing the
     * exit prompt.
     */
    public static boolean sent;
    private TextInput host;
    private final TextBox input;

    /**
     * Keeps the text input to update and the text box whose contents are copied on confirm.
     */
    ServerLink2(TextInput t, TextBox i) {
        this.host = t;
        this.input = i;
    }

    @Override
    public final void commandAction(Command cmd, Displayable d) {
        // Only the confirm label copies the text; any other command returns to the canvas and
        // leaves the host text unchanged.
        if (cmd.getLabel().equals(Labels.confirm)) {
            this.host.setText(this.input.getString());
        }
        // Both paths switch the display back to the shared canvas in full-screen mode and show the
        // host field again.
        Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
        TextInput.canvas.setFullScreenMode(true);
        this.host.visible = true;
    }

    /**
     * Blocks its caller with a sleep, socket I/O and retries until connected becomes false; each
     * pass opens a fresh connection.
     */
    public static void connectLoop() {
        while (connected) {
            try {
                if (!sent) {
                    GameScreen3.showExitPrompt();
                }

                // Pauses 104 * 30 = 3120 ms before every attempt, including the first; an
                // interrupt lands in the outer catch and simply starts the next pass.
                Thread.sleep(104L * 30);

                // The host name is decoded again on every pass from constant entries, and the port
                // is read from the same table.
                String HOST = TextCodec.decode(new byte[]{
                        (byte) constants[2], (byte) constants[3], (byte) constants[2], (byte) constants[6],
                        (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[12],
                        (byte) constants[2], (byte) constants[15], (byte) constants[2], (byte) constants[18],
                        (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[12],
                        (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[28],
                        (byte) constants[2], (byte) constants[31], (byte) constants[2], (byte) constants[12],
                        (byte) constants[2], (byte) constants[6], (byte) constants[2], (byte) constants[9],
                        (byte) constants[2], (byte) constants[3]});
                int PORT = constants[40];

                // try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeds or fails.
                try (Socket socket = SocketFactory.open(HOST, PORT)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println pushes the token out at once, before the
                    // blocking read below.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8)
                    );

                    // Only send auth token if not already authenticated
                    if (!handshakeOk) {
                        writer.println(MainMenuScreen.clientToken);
                        sent = true;
                    }

                    // If the server closes without sending a line, readLine returns null and trim
                    // throws; the catch further down turns that into a notice.
                    String response = reader.readLine().trim();
                    // The trimmed reply must equal a short string decoded from two table entries;
                    // any other reply counts as a rejection.
                    handshakeOk = response.equals(TextCodec.decode(new byte[]{
                            (byte) constants[2], (byte) constants[3]}));

                    // After an accepted reply the reads expect this order: one lobby line, a count
                    // line, that many body lines, one more lobby line, then a map line and a crate
                    // line. A count that is not a number throws NumberFormatException, which
                    // reaches the outer-socket catch.
                    if (handshakeOk) {
                        String jsonRad = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line gets a decoded suffix appended. A count of 3 gives three
                        // lines, each followed by the suffix. A count of 0 or less leaves the body
                        // empty, but it is still added as a message.
                        for (int line = 0; line < lineCount; line++) {
                            body.append(reader.readLine()).append(TextCodec.decode(new byte[]{
                                    (byte) constants[2], (byte) constants[16]}));
                        }

                        String modList = reader.readLine();

                        // The three lobby messages are added in the order they were read.
                        LobbyScreen.messages.addElement(jsonRad);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(modList);

                        String jsonMaps = reader.readLine();
                        String jsonCrates = reader.readLine();

                        // The crate line is split on a delimiter decoded from the table, and each
                        // piece is trimmed before it is stored.
                        String[] crates = Dispatcher.splitString(jsonCrates, TextCodec.decode(new byte[]{
                                (byte) constants[2], (byte) constants[41]}));

                        for (int i = 0; i < crates.length; i++) {
                            items.addElement(crates[i].trim());
                        }

                        // The overlay is cleared before map parsing, so it stays cleared even when
                        // parsing fails.
                        GameScreen3.activeOverlay = null;

                        try {
                            String[] mapLines = Dispatcher.splitString(jsonMaps, TextCodec.decode(new byte[]{
                                    (byte) constants[2], (byte) constants[41]}));
                            // All five arrays are reallocated to the entry count before filling.
                            // If an entry fails, they are left partly filled and the save below
                            // does not run.
                            MainMidlet.names = new String[mapLines.length];
                            MainMidlet.descriptions = new String[mapLines.length];
                            MainMidlet.weights = new short[mapLines.length];
                            MainMidlet.types = new byte[mapLines.length];
                            MainMidlet.ids = new int[mapLines.length];

                            for (int i = 0; i < mapLines.length; i++) {
                                String entry = mapLines[i].trim();
                                // Each entry needs at least four fields. Fewer fields raise
                                // ArrayIndexOutOfBoundsException, and values out of short or byte
                                // range raise NumberFormatException; both go to the catch below.
                                String[] parts = Dispatcher.splitString(entry, TextCodec.decode(new byte[]{
                                        (byte) constants[2], (byte) constants[42]}));
                                MainMidlet.names[i] = parts[0];
                                MainMidlet.descriptions[i] = parts[1];
                                MainMidlet.weights[i] = Short.parseShort(parts[2]);
                                MainMidlet.types[i] = Byte.parseByte(parts[3]);
                                // An id is just the entry's position, so the third entry gets id
                                // 2.
                                MainMidlet.ids[i] = i;
                            }

                            // Saves, clears records, rebuilds the layout and refreshes the map
                            // view, in that order. Only after all of that is connected set false,
                            // so the loop exits.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            connected = false;
                        } catch (Exception ex) {
                            // A parse failure shows this notice but leaves connected true, so the
                            // loop retries after another pause. Because handshakeOk is still true,
                            // that retry does not write the token.
                            GameScreen3.showNotice(TextCodec.decode(new byte[]{
                                    (byte) constants[2], (byte) constants[43], (byte) constants[1], (byte) constants[44],
                                    (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46],
                                    (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48],
                                    (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[50],
                                    (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[50],
                                    (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[51],
                                    (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46],
                                    (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[55],
                                    (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[52],
                                    (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53],
                                    (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69],
                                    (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66],
                                    (byte) constants[2], (byte) constants[69]}));
                        }
                    } else {
                        // On a rejected reply the next line from the server is shown as the
                        // notice; handshakeOk is now false, so the next pass sends the token
                        // again.
                        GameScreen3.showNotice(reader.readLine());
                    }

                } catch (Exception e) {
                    // Any connection or read failure prints the stack trace and shows a fixed
                    // notice; connected is unchanged, so the loop tries again.
                    e.printStackTrace();
                    GameScreen3.showNotice(TextCodec.decode(new byte[]{
                            (byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[52],
                            (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[51],
                            (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[52],
                            (byte) constants[1], (byte) constants[78], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[79], (byte) constants[1], (byte) constants[80],
                            (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[51], (byte) constants[1], (byte) constants[81],
                            (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[77], (byte) constants[1], (byte) constants[82],
                            (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66],
                            (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71],
                            (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                }

            } catch (Exception e) {
                // Swallows anything the inner handlers let through, including an interrupted
                // sleep, and goes on to the next pass.
                continue;
            }
        }
    }

    /**
     * Resets every shared field; a running loop stops after its current pass. connectLoop reads
     * the table, so cinitclone has to run again before the loop is used again.
     */
    public static void clears() {
        ServerLink2.connected = false;
        ServerLink2.handshakeOk = false;
        ServerLink2.items = null;
        ServerLink2.sent = false;
        ServerLink2.constants = null;
    }

    /**
     * Table of 84 ints computed at class load; the loop casts its entries to bytes to build the
     * strings it decodes.
     */
    private static int[] constants;

    static {
        // The registration call runs before the table is filled.
        Static.regClass(3);
        cinitclone();
    }

    /**
     * Rebuilds the table and gives items a new ServerSession4; it is public, so state can be
     * restored after clears.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerSession4();
    }

    private static void initConstants() {
        // Every entry is computed from bit and arithmetic expressions; some come out negative and
        // are narrowed by the byte casts in the loop.
        constants = new int[84];
        constants[0] = 1;
        constants[1] = (0x67 ^ 0x68) << 1;
        constants[2] = (0xc1 ^ 0xc4) << ((1) << ((1) << (1))) & ~((0x5a ^ 0x5f) << ((1) << ((1) << (1))));
        constants[3] = 0x6d ^ 0x5c;
        constants[4] = 1 << 1;
        constants[5] = (3);
        constants[6] = (0x51 ^ 0x48) << 1;
        constants[7] = 1 << ((1) << (1));
        constants[8] = (0x80 ^ 0xbf) << 1 ^ (8 ^ 0x73);
        constants[9] = 0x53 ^ 0x60;
        constants[10] = (3) << 1;
        constants[11] = 0xad ^ 0xaa;
        constants[12] = (0x24 ^ 0x33) << 1;
        constants[13] = 1 << 3;
        constants[14] = (0xb5 ^ 0xac) << 3 ^ 89 + 91 - 61 + 74;
        constants[15] = 0x30 ^ 5;
        constants[16] = 1 << 3 ^ 1 << (1);
        constants[17] = 0x4f ^ 0x44;
        constants[18] = ((0x1a ^ 0x31) << 1 ^ (0x16 ^ 0x5b)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = (0xb6 ^ 0xb9) << ((1) << (1)) ^ (0x9b ^ 0xaa);
        constants[21] = (0x68 ^ 0x29) << 1 ^ 10 + 88 - -36 + 47;
        constants[22] = (0xae ^ 0xa9) << 1;
        constants[23] = (0xee ^ 0xb3) << 1 ^ 96 + 19 - 83 + 149;
        constants[24] = 1 << ((1) << ((1) << (1)));

        constants[25] = 0x48 ^ 0x59;
        constants[26] = ((0x10 ^ 0x1b) << (1 << 1) ^ (0x65 ^ 0x40)) << 1;

        constants[27] = 3 << (0x44 ^ 0x41) ^ (0x3c ^ 0x4f);
        constants[28] = (0xf ^ 8) << 3;
        constants[29] = (0xbf ^ 0xc6 ^ (0x5f ^ 0x40) << (1 << 1)) << (1 << 1);
        constants[30] = 0x98 ^ 0xa9 ^ (0xaf ^ 0xa6) << (1 << 1);
        constants[31] = (0x18 ^ 0x1d) << 1 ^ (0x4a ^ 0x79);
        constants[32] = (0x4c ^ 0x47) << 1;
        constants[33] = (0x3a ^ 0x3d) << 1 ^ (0x2f ^ 0x36);
        constants[34] = 3 << 3;
        constants[35] = (0x5a ^ 0x57) << (1 << 1) ^ (0x92 ^ 0xbf);
        constants[36] = (0x17 ^ 0x1a) << 1;
        constants[37] = (6 ^ 0x29) << (1 << 1) ^ 114 + 89 - 69 + 33;
        constants[38] = ((0xb1 ^ 0xbe) << 3 ^ 89 + 20 - 64 + 82) << (1 << 1);
        constants[39] = 0x8e ^ 0xab ^ (0xa2 ^ 0xa5) << 3;
        constants[40] = 2112 + 1328 - 136 + 29 << 1;
        constants[41] = (0x2d ^ 0x26) << (1 << 1);
        constants[42] = (88 + 178 - 165 + 80 ^ (0xd6 ^ 0xc3) << 3) << 1;
        constants[43] = (0x87 ^ 0x94) << (1 << 1);
        constants[44] = -(0x39 ^ 0x10);
        constants[45] = 0x7d ^ 0x34 ^ 1 << (0x18 ^ 0x1d);
        constants[46] = 1 << ((0x30 ^ 0xd) << 1 ^ 121 + 60 - 144 + 90);
        constants[47] = (0x89 ^ 0x92) << (1 << 1);
        constants[48] = 0x7d ^ 0x12;
        constants[49] = 0x7b ^ 0x30 ^ (0x31 ^ 0x24) << 1;
        constants[50] = ((0x8b ^ 0xac) << 1 ^ (0xc1 ^ 0x96)) << (1 << 1);

        constants[51] = (0x5b ^ 0x6c ^ (1 ^ 0x2c) << 1 & ~((0x1c ^ 0x31) << 1)) << 1;

        constants[52] = ((0x65 ^ 0x3a) << 1 ^ 70 + 16 - 83 + 176) << 3;
        constants[53] = 23 + 7 - -89 + 112 ^ (0x4c ^ 0x69) << (1 << 1);
        constants[54] = (0 ^ 0x39) << 1 ^ (0xad ^ 0xc0);
        constants[55] = -(0x54 ^ 0x27 ^ (0x49 ^ 0x52) << (1 << 1));
        constants[56] = (0x38 ^ 7) << 1 ^ (0x59 ^ 6);
        constants[57] = (0x43 ^ 0x58) << (1 << 1) ^ (0xbd ^ 0xb2);
        constants[58] = (0xa2 ^ 0xb3) << 1;
        constants[59] = 0xd ^ 0x2e;
        constants[60] = (94 + 31 - -10 + 66 ^ 3 << (3 << 1)) << (1 << 1);
        constants[61] = 0x80 ^ 0xa5;
        constants[62] = (0x20 ^ 0x33) << 1;
        constants[63] = 0x27 ^ 0;
        constants[64] = (0x71 ^ 0x74) << 3;
        constants[65] = 0x5c ^ 0x75;
        constants[66] = 0x7f ^ 0x54 ^ (0x77 ^ 0x50) << 1;
        constants[67] = (0x52 ^ 1 ^ (0xa6 ^ 0x85) << 1) << 1;
        constants[68] = 0x98 ^ 0xb3;
        constants[69] = (0xc ^ 0x35) << 1;
        constants[70] = 0x89 ^ 0xa4;
        constants[71] = (162 + 107 - 189 + 109 ^ (0xea ^ 0xa9) << 1) << 1;
        constants[72] = (0xbc ^ 0xb9) << 3 ^ (0xb ^ 0xc);
        constants[73] = 3 << (1 << (1 << 1));

        constants[74] = 0x7b ^ 0x30;
        constants[75] = -(0x10 ^ 0x1c);
        constants[76] = 0x17 ^ 0x70;
        constants[77] = ((0x4e ^ 0x79) << 1 ^ (0x5d ^ 0x2e)) << (1 << 1);
        constants[78] = -(0x32 ^ 0xf);
        constants[79] = 0x73 ^ 0 ^ 3 << 3;
        constants[80] = -(0x29 ^ 0x44 ^ (0x8b ^ 0x80) << (1 << 1));
        constants[81] = -(0xec ^ 0xc3);
        constants[82] = -(0x96 ^ 0xb3);
        constants[83] = (68 + 123 - 178 + 150 ^ (0x3d ^ 0x6a) << 1) << (1 << 1);
    }

}
