/*
 * Places fixed-size sprites on a grid from their column and row, and draws each one's cached image
 * by its index; the static part runs a blocking loop that polls a server. Each round of that loop
 * opens a socket, may send the client token, and checks the first reply line. On success it fills
 * the lobby messages, the name list in resultList and the MainMidlet item arrays, then saves the
 * data and refreshes the screen. The static flags loaded, handshakeOk and sentHello carry state
 * from one round to the next. Everything indexes the constants table, so cinitclone must have run,
 * and must run again after clears, before any other member is used.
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

import javax.microedition.lcdui.Image;

public final class Sprite2 {
    /**
     * Decimal key used by loadImage to look the sprite's image up in Dispatcher.instance.
     */
    public int index;
    /**
     * Pixel position worked out once in the constructor and never changed.
     */
    private int drawX;
    private int drawY;
    /**
     * Loop condition for syncWithServer: the loop only ends once this is true.
     */
    public static boolean loaded;
    /**
     * Result of the last first-line check; while it is true, later rounds skip sending the token.
     */
    public static boolean handshakeOk;
    /**
     * Receives each trimmed entry of the name line; entries are appended to whatever it already
     * holds.
     */
    public static ServerSession4 resultList;
    /**
     * Once set, later rounds of syncWithServer no longer call GameScreen3.showExitPrompt.
     */
    public static boolean sentHello;
    /**
     * Every numeric literal the class uses is read from this table, so it must be filled before
     * any constructor, draw or sync call.
     */
    private static int[] constants;

    static {
        Static.regClass(49);
        // Runs during class loading, so the table and resultList exist before any instance is
        // built.
        cinitclone();
    }

    /**
     * Rebuilds the table and a fresh, empty resultList, undoing what clears dropped.
     */
    public static void cinitclone()
    {
        initConstants();

        resultList = new ServerSession4();
    }

    public Sprite2(int col, int row) {
        // Column c gives c * 24 + 12 from entries 0 and 1, so column 2 lands at 2 * 24 + 12 = 60.
        this.drawX = (col * Sprite2.constants[0]) + Sprite2.constants[1];
        // Row r gives r * 24 + 24 + 3, so row 1 lands at 24 + 24 + 3 = 51.
        this.drawY = (row * Sprite2.constants[0]) + Sprite2.constants[0] + Sprite2.constants[2];
    }

    private Object loadImage() {
        // The key is the index written in decimal, so index 7 looks up "7"; the result may be null
        // when nothing is stored under that key.
        return Dispatcher.instance.get(String.valueOf(this.index));
    }

    public final void draw(ScaledGraphics g) {
        // Draws only when GameScreen3.useImages is false and an image exists; loadImage runs
        // twice, once for the check and once for the draw.
        if (!GameScreen3.useImages && loadImage() != null) {
            g.drawImage((Image) loadImage(), this.drawX, this.drawY, Sprite2.constants[3]);
        }
    }

    // Server reply after the status line: version, player count and players,
    // a trailing line, the item table and the name list.
    public static void syncWithServer() {
        while (!loaded) {
            try {
                // Shown before every attempt until the token has been sent at least once.
                if (!sentHello) GameScreen3.showExitPrompt();
                // Each round waits about three seconds before connecting, including the first and
                // each retry after a failure.
                Thread.sleep(3120L);
                // The host name is assembled from table bytes by
                // StringDecryptor.packBytesToString.
                String host = StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[7], (byte) Sprite2.constants[5], (byte) Sprite2.constants[9], (byte) Sprite2.constants[5], (byte) Sprite2.constants[12], (byte) Sprite2.constants[5], (byte) Sprite2.constants[15], (byte) Sprite2.constants[5], (byte) Sprite2.constants[18], (byte) Sprite2.constants[5], (byte) Sprite2.constants[21], (byte) Sprite2.constants[5], (byte) Sprite2.constants[23], (byte) Sprite2.constants[5], (byte) Sprite2.constants[15], (byte) Sprite2.constants[5], (byte) Sprite2.constants[23], (byte) Sprite2.constants[5], (byte) Sprite2.constants[30], (byte) Sprite2.constants[5], (byte) Sprite2.constants[33], (byte) Sprite2.constants[5], (byte) Sprite2.constants[15], (byte) Sprite2.constants[5], (byte) Sprite2.constants[9], (byte) Sprite2.constants[5], (byte) Sprite2.constants[12], (byte) Sprite2.constants[5], (byte) Sprite2.constants[7]});
                // Entry 41 holds 6666.
                int port = Sprite2.constants[41];

                try (Socket s = SocketHelper.open(host, port)) {
                    OutputStream os = s.getOutputStream();
                    // Entry 6 is 1, so auto-flush is on and println pushes the token out without
                    // an explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), Sprite2.constants[6] != 0);
                    InputStream is = s.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    String version;
                    int playerCount;
                    String str;
                    String nameLine;
                    if (!handshakeOk) {
                        writer.println(MainMenuScreen.clientToken);
                        // Entry 6 is 1, so this sets sentHello to true.
                        sentHello = Sprite2.constants[6] != 0;
                    }

                    // A closed stream yields null here, and trim then throws, which the catch
                    // around the socket handles.
                    String response = reader.readLine().trim();
                    // Recomputed every round, so a rejected reply makes the next round send the
                    // token again.
                    handshakeOk = response.equals(StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[7]}));
                    if (handshakeOk) {
                        version = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which falls to the
                        // same catch; a count of zero leaves lines empty.
                        playerCount = Integer.parseInt(reader.readLine());
                        StringBuffer lines = new StringBuffer();

                        for (int i = Sprite2.constants[5]; i < playerCount; ++i) {
                            // The separator is appended after every player line, the last one
                            // included.
                            lines.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[19]}));
                        }

                        String myName = reader.readLine();
                        // The three lobby messages are added in this order: version, joined player
                        // lines, then the trailing line.
                        LobbyScreen.messages.addElement(version);
                        LobbyScreen.messages.addElement(lines.toString());
                        LobbyScreen.messages.addElement(myName);
                        // The item table line comes before the name line on the wire.
                        str = reader.readLine();
                        nameLine = reader.readLine();
                        String[] names = TextUtil.splitString(nameLine, StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[42]}));

                        for (int i = Sprite2.constants[5]; i < names.length; ++i) {
                            resultList.addElement(names[i].trim());
                        }

                        // The overlay is cleared before the item table is parsed, so it stays
                        // cleared even if parsing fails.
                        GameScreen3.activeOverlay = null;

                        try {
                            String[] songPairs = TextUtil.splitString(str, StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[42]}));
                            // All five arrays are replaced, sized to the number of entries, before
                            // any entry is parsed.
                            MainMidlet.names = new String[songPairs.length];
                            MainMidlet.descriptions = new String[songPairs.length];
                            MainMidlet.weights = new short[songPairs.length];
                            MainMidlet.types = new byte[songPairs.length];
                            MainMidlet.ids = new int[songPairs.length];

                            for (int i = Sprite2.constants[5]; i < songPairs.length; ++i) {
                                String p = songPairs[i].trim();
                                // Each entry is split into fields and needs at least four of them;
                                // fewer throws an index error caught below.
                                String[] parts = TextUtil.splitString(p, StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[43]}));
                                MainMidlet.names[i] = parts[Sprite2.constants[5]];
                                MainMidlet.descriptions[i] = parts[Sprite2.constants[6]];
                                // Field 2 must fit in a short and field 3 in a byte, or the parse
                                // throws.
                                MainMidlet.weights[i] = Short.parseShort(parts[Sprite2.constants[8]]);
                                MainMidlet.types[i] = Byte.parseByte(parts[Sprite2.constants[2]]);
                                // An item's id is just its position in the table.
                                MainMidlet.ids[i] = i;
                            }

                            // The parsed arrays are saved first, then stored records are cleared,
                            // then the layout is rebuilt and the map redrawn.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            loaded = Sprite2.constants[5] != 0;
                            continue;
                        } catch (Exception e) {
                            GameScreen3.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[44], (byte) Sprite2.constants[4], (byte) Sprite2.constants[45], (byte) Sprite2.constants[5], (byte) Sprite2.constants[46], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[48], (byte) Sprite2.constants[5], (byte) Sprite2.constants[49], (byte) Sprite2.constants[5], (byte) Sprite2.constants[50], (byte) Sprite2.constants[5], (byte) Sprite2.constants[51], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[51], (byte) Sprite2.constants[5], (byte) Sprite2.constants[50], (byte) Sprite2.constants[5], (byte) Sprite2.constants[52], (byte) Sprite2.constants[5], (byte) Sprite2.constants[53], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[54], (byte) Sprite2.constants[5], (byte) Sprite2.constants[56], (byte) Sprite2.constants[5], (byte) Sprite2.constants[57], (byte) Sprite2.constants[5], (byte) Sprite2.constants[53], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[54], (byte) Sprite2.constants[5], (byte) Sprite2.constants[66], (byte) Sprite2.constants[5], (byte) Sprite2.constants[69], (byte) Sprite2.constants[5], (byte) Sprite2.constants[71], (byte) Sprite2.constants[5], (byte) Sprite2.constants[66], (byte) Sprite2.constants[5], (byte) Sprite2.constants[69]}));
                            continue;
                        }
                    }

                    // When the first line is rejected, the next line is shown to the user as-is.
                    version = reader.readLine();
                    GameScreen3.showNotice(version);
                    continue;
                } catch (Exception e) {
                    // After printing the trace, a notice is shown and the loop tries again on its
                    // next round.
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte) Sprite2.constants[5], (byte) Sprite2.constants[74], (byte) Sprite2.constants[5], (byte) Sprite2.constants[53], (byte) Sprite2.constants[5], (byte) Sprite2.constants[75], (byte) Sprite2.constants[5], (byte) Sprite2.constants[52], (byte) Sprite2.constants[5], (byte) Sprite2.constants[76], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[77], (byte) Sprite2.constants[5], (byte) Sprite2.constants[53], (byte) Sprite2.constants[4], (byte) Sprite2.constants[78], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[79], (byte) Sprite2.constants[4], (byte) Sprite2.constants[80], (byte) Sprite2.constants[5], (byte) Sprite2.constants[77], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[52], (byte) Sprite2.constants[4], (byte) Sprite2.constants[81], (byte) Sprite2.constants[5], (byte) Sprite2.constants[46], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[77], (byte) Sprite2.constants[4], (byte) Sprite2.constants[82], (byte) Sprite2.constants[5], (byte) Sprite2.constants[46], (byte) Sprite2.constants[5], (byte) Sprite2.constants[47], (byte) Sprite2.constants[5], (byte) Sprite2.constants[54], (byte) Sprite2.constants[5], (byte) Sprite2.constants[66], (byte) Sprite2.constants[5], (byte) Sprite2.constants[69], (byte) Sprite2.constants[5], (byte) Sprite2.constants[71], (byte) Sprite2.constants[5], (byte) Sprite2.constants[66], (byte) Sprite2.constants[5], (byte) Sprite2.constants[69]}));
                }
            } catch (Exception ignored) {
            }
        }

    }

    private static void initConstants() {
        // The table holds 84 entries, indexed 0 to 83.
        constants = new int[84];
        Sprite2.constants[0] = 3 << 3;
        Sprite2.constants[1] = 3 << 2;
        Sprite2.constants[2] = 3;
        Sprite2.constants[3] = 33;
        Sprite2.constants[4] = 30;
        Sprite2.constants[5] = 0;
        Sprite2.constants[6] = 1;
        Sprite2.constants[7] = 49;
        Sprite2.constants[8] = 2;
        Sprite2.constants[9] = 50;
        Sprite2.constants[10] = 1 << 2;
        Sprite2.constants[11] = 5;
        Sprite2.constants[12] = 51;
        Sprite2.constants[13] = 3 << 1;
        Sprite2.constants[14] = 7;
        Sprite2.constants[15] = 46;
        Sprite2.constants[16] = 1 << 3;
        Sprite2.constants[17] = 9;
        Sprite2.constants[18] = 53;
        Sprite2.constants[19] = 10;
        Sprite2.constants[20] = 11;
        Sprite2.constants[21] = 54;
        Sprite2.constants[22] = 13;
        Sprite2.constants[23] = 55;
        Sprite2.constants[24] = 14;
        Sprite2.constants[25] = 15;
        Sprite2.constants[26] = 16;
        Sprite2.constants[27] = 17;
        Sprite2.constants[28] = 18;
        Sprite2.constants[29] = 19;
        Sprite2.constants[30] = 56;
        Sprite2.constants[31] = 20;
        Sprite2.constants[32] = 21;
        Sprite2.constants[33] = 57;
        Sprite2.constants[34] = 22;
        Sprite2.constants[35] = 23;
        Sprite2.constants[36] = 25;
        Sprite2.constants[37] = 26;
        Sprite2.constants[38] = 27;
        Sprite2.constants[39] = 28;
        Sprite2.constants[40] = 29;
        Sprite2.constants[41] = 6666;
        Sprite2.constants[42] = 44;
        Sprite2.constants[43] = 58;
        Sprite2.constants[44] = 76;
        Sprite2.constants[45] = -41;
        Sprite2.constants[46] = 105;
        Sprite2.constants[47] = 32;
        Sprite2.constants[48] = 108;
        Sprite2.constants[49] = 111;
        Sprite2.constants[50] = 97;
        Sprite2.constants[51] = 100;
        Sprite2.constants[52] = 110;
        Sprite2.constants[53] = 104;
        Sprite2.constants[54] = 115;
        Sprite2.constants[55] = 31;
        Sprite2.constants[56] = -31;
        Sprite2.constants[57] = 99;
        Sprite2.constants[58] = 34;
        Sprite2.constants[59] = 35;
        Sprite2.constants[60] = 36;
        Sprite2.constants[61] = 37;
        Sprite2.constants[62] = 38;
        Sprite2.constants[63] = 39;
        Sprite2.constants[64] = 40;
        Sprite2.constants[65] = 41;
        Sprite2.constants[66] = 101;
        Sprite2.constants[67] = 42;
        Sprite2.constants[68] = 43;
        Sprite2.constants[69] = 114;
        Sprite2.constants[70] = 45;
        Sprite2.constants[71] = 118;
        Sprite2.constants[72] = 47;
        Sprite2.constants[73] = 48;
        Sprite2.constants[74] = 75;
        Sprite2.constants[75] = -12;
        Sprite2.constants[76] = 103;
        Sprite2.constants[77] = 116;
        Sprite2.constants[78] = -61;
        Sprite2.constants[79] = 107;
        Sprite2.constants[80] = -65;
        Sprite2.constants[81] = -47;
        Sprite2.constants[82] = -37;
        Sprite2.constants[83] = 52;
    }

    /**
     * Resets all three flags and drops resultList and the table; until cinitclone runs again, the
     * constructor, draw and syncWithServer all read a null table.
     */
    public static void clears() {
        loaded = false;
        handshakeOk = false;
        resultList = null;
        sentHello = false;
        constants = null;
    }
}
