/*
 * Polls a status server in a loop and also formats a cached time text. pollServer sleeps, opens a
 * socket and sends MainMenuScreen.clientToken until the server accepts it. It then reads a header,
 * a counted body, a footer, an item list and a message list, and pushes them into
 * LobbyScreen.messages, the static messages container and MainMidlet's item arrays. The static
 * flags finished, authenticated and pending carry state from one round to the next. Every string,
 * index and the port come from the constants table built at class load, so clears() must be
 * followed by cinitclone() before formatValue or pollServer runs again.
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

/**
 * Instance fields produce one formatted text per object, while all networking state is static and
 * shared by every caller of pollServer.
 */
public final class StatusClient {

    // ----------------------------------------------------
    // Fields
    // ----------------------------------------------------
    public ServerSession8 info;
    /**
     * Raw count fed into formatValue, printed either as is or divided by 1000, so 2500 becomes
     * "2500" or "2.5".
     */
    public int elapsed;
    /**
     * Assigned only in formatValue, so after the first call later changes to elapsed or info do
     * not show in its result.
     */
    private String cachedValue;

    /**
     * pollServer keeps looping while this is false; clears() resets it.
     */
    public static boolean finished = false;
    /**
     * Set from the server's first reply line each round; while it is false, the client token is
     * sent on the next connection.
     */
    public static boolean authenticated = false;
    /**
     * Receives each trimmed entry of the server's message list; clears() sets it to null and
     * cinitclone() replaces it with a new container.
     */
    public static ServerSession4 messages = null;
    /**
     * Becomes true once the token has been written; while it is false, every round first shows the
     * exit prompt.
     */
    public static boolean pending = false;

    /**
     * Table of 87 ints filled by initConstants; every index, flag, port and packed string in this
     * class is read from it.
     */
    private static int[] constants;
    /**
     * Resets all shared state, including the table, so cinitclone() has to run before formatValue
     * or pollServer read constants again, or their first lookup throws NullPointerException.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        pending = false;
        constants = null;
    }

    // ----------------------------------------------------
    // String formatting
    // ----------------------------------------------------

    public final String formatValue() {
        // Computed once: a placeholder in the host template, built from two table entries, is
        // replaced by the elapsed value.
        if (isNull(cachedValue)) {
            // When linkState matches none of the three codes in constants[0..2], the integer count
            // is used; any match switches to the seconds form below.
            if (notEqual(info.linkState, constants[0])
                    && notEqual(info.linkState, constants[1])
                    && notEqual(info.linkState, constants[2])) {
                String text = info.host;
                String value = String.valueOf(elapsed);
                cachedValue = ServerLink13.replaceAll(text, StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[6]}), value);
            } else {
                // Float division keeps the fraction: elapsed 1500 gives 1.5 and the text "1.5".
                float seconds = elapsed / 1000.0F;
                String text = info.host;
                String value = String.valueOf(seconds);
                cachedValue = ServerLink13.replaceAll(text, StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[6]}), value);
            }
        }
        return cachedValue;

    }

    // ----------------------------------------------------
    // Networking
    // ----------------------------------------------------

    public static void pollServer() {
        // Loops until finished is true; each round sleeps, connects and handles the reply, and
        // every failure is caught so the next round retries.
        while (isZero(finished ? 1 : 0)) {
            try {
                // Until the token has been sent, the exit prompt is shown again at the start of
                // each round.
                if (isZero(pending ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }
                // Fixed 3120 ms pause between attempts; an interrupt here lands in the outer catch
                // and the loop just continues.
                Thread.sleep(3120L);
                // The host name is rebuilt from table entries on every round, and the port is also
                // read from the table.
                String host = StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[8], (byte) constants[4], (byte) constants[10], (byte) constants[4], (byte) constants[13], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[19], (byte) constants[4], (byte) constants[22], (byte) constants[4], (byte) constants[25], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[25], (byte) constants[4], (byte) constants[32], (byte) constants[4], (byte) constants[35], (byte) constants[4], (byte) constants[16], (byte) constants[4], (byte) constants[10], (byte) constants[4], (byte) constants[13], (byte) constants[4], (byte) constants[8]});
                int port = constants[44];

                // try-with-resources closes the socket at the end of each round, so every poll
                // uses a fresh connection.
                try (Socket socket = SocketConnector.open(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // constants[5] is 1, so autoflush is on and println sends the token out before
                    // readLine below blocks waiting for the answer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[5] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(MainMenuScreen.clientToken);
                        // Same test as the autoflush flag, so pending becomes true as soon as the
                        // token is written.
                        pending = constants[5] != 0;
                    }

                    // A closed stream makes readLine return null and trim throw; the outer catch
                    // then shows the connection notice.
                    String reply = reader.readLine().trim();
                    // Only a reply equal to the packed acceptance string authenticates; any other
                    // reply goes to the rejection branch.
                    authenticated = reply.equals(StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[8]}));
                    if (authenticated) {
                        String header = reader.readLine();
                        // The line after the header gives how many body lines follow; a
                        // non-numeric value throws and ends up in the outer catch.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = 0; i < lineCount; ++i) {
                            // A separator built from the table is appended after every body line,
                            // so a count of 3 yields three lines, each followed by the separator.
                            body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[20]}));
                        }

                        String footer = reader.readLine();
                        // Header, joined body and footer are added as three separate elements, in
                        // that order.
                        LobbyScreen.messages.addElement(header);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(footer);
                        // The item list arrives before the message list but is parsed after it,
                        // inside its own try block.
                        String itemList = reader.readLine();
                        String messageList = reader.readLine();
                        String[] parts = Dispatcher.splitString(messageList, StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[45]}));

                        int index;
                        for (index = 0; index < parts.length; ++index) {
                            // Entries are trimmed before they are stored; a list with no separator
                            // yields a single entry.
                            messages.addElement(parts[index].trim());
                        }

                        GameScreen3.activeOverlay = null;

                        // Item-parsing failures are caught here, so they show their own notice
                        // instead of the connection notice, and the loop goes on.
                        try {
                            parts = Dispatcher.splitString(itemList, StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[45]}));
                            // The five parallel arrays are sized by entry count and assigned at
                            // once, so a failure midway leaves them partly filled and skips the
                            // save below.
                            MainMidlet.names = new String[parts.length];
                            MainMidlet.descriptions = new String[parts.length];
                            MainMidlet.weights = new short[parts.length];
                            MainMidlet.types = new byte[parts.length];
                            MainMidlet.ids = new int[parts.length];

                            for (index = 0; index < parts.length; ++index) {
                                String entry = parts[index].trim();
                                // Each entry needs at least four fields: index 0 is the name, 1
                                // the description, 2 the weight as a short and 3 the type as a
                                // byte, because constants 4, 5, 3 and 9 hold 0, 1, 2 and 3.
                                String[] fields = Dispatcher.splitString(entry, StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[46]}));
                                MainMidlet.names[index] = fields[constants[4]];
                                MainMidlet.descriptions[index] = fields[constants[5]];
                                MainMidlet.weights[index] = Short.parseShort(fields[constants[3]]);
                                MainMidlet.types[index] = Byte.parseByte(fields[constants[9]]);
                                // ids hold the entry's position in the list, not a value sent by
                                // the server.
                                MainMidlet.ids[index] = index;
                            }

                            // Runs only after every entry has parsed: store the new arrays, clear
                            // the stored records, then rebuild the layout and refresh the map
                            // view.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            finished = constants[4] != 0;
                        } catch (Exception parseError) {
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[47], (byte) constants[7], (byte) constants[48], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[51], (byte) constants[4], (byte) constants[52], (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[54], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[54], (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[55], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[57], (byte) constants[4], (byte) constants[59], (byte) constants[4], (byte) constants[61], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[57], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72], (byte) constants[4], (byte) constants[74], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72]}));
                        }
                    } else {
                        // On rejection the server sends one more line, which is shown as the
                        // notice.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Any failure during the session ends here, such as a missing line, a bad
                    // count or a refused connection; the round is dropped and the loop retries.
                    connectionError.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[4], (byte) constants[77], (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[78], (byte) constants[4], (byte) constants[55], (byte) constants[4], (byte) constants[79], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[56], (byte) constants[7], (byte) constants[81], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[82], (byte) constants[7], (byte) constants[83], (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[55], (byte) constants[7], (byte) constants[84], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[80], (byte) constants[7], (byte) constants[85], (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[57], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72], (byte) constants[4], (byte) constants[74], (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72]}));
                }
            } catch (Exception ignored) {
                // retry on the next round
            }
        }
    }

    static {
        // At class load the registration call runs first, then the table and the container are
        // built before any static method can use them.
        Static.regClass(110);
        cinitclone();
    }
    /**
     * Rebuilds the table first and then a fresh messages container; calling it after clears()
     * restores a usable state.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerSession4();

    }

    private static void initConstants() {
        // Holds indexes 0 to 86, each computed once from integer expressions; entries 3, 4, 5 and
        // 9 are the plain values 2, 0, 1 and 3 that the code uses as field indexes and flags.
        constants = new int[87];
        constants[0] = (0x1d ^ 2) << 1;
        constants[1] = 1 << (3 << 1);
        constants[2] = (0x4f ^ 0x6c) << 1;
        constants[3] = 1 << 1;
        constants[4] = 0;
        constants[5] = 1;
        constants[6] = (0xfc ^ 0xa1) << 1 ^ (94 + 65 - 83 + 77);
        constants[7] = (0x98 ^ 0x97) << 1;
        constants[8] = ((107 + 62 - 126 + 144) ^ ((0x84 ^ 0xC1) << 1));
        constants[9] = 3;
        constants[10] = (((0xf2 ^ 0xaf) << 1) ^ (27 + 135 - 46 + 47)) << 1;
        constants[11] = 1 << (1 << 1);
        constants[12] = (((0xe1 ^ 0xac) << 1) ^ (118 + 145 - 197 + 93));
        constants[13] = (((0xec ^ 0xa1) << 1) ^ (109 + 37 - 27 + 50));
        constants[14] = 3 << 1;
        constants[15] = (0x8c ^ 0x8b);
        constants[16] = (((0x3b ^ 0x2e) << 1) ^ (0x38 ^ 0x05)) << 1;
        constants[17] = 1 << 3;
        constants[18] = (((0x57 ^ 0x4e) << 3) ^ (143 + 161 - 290 + 179));
        constants[19] = (((0x4f ^ 0x5e) << 3) ^ (141 + 136 - 206 + 118));
        constants[20] = (0x61 ^ 0x64) << 1;
        constants[21] = 0x3C ^ 0x37;
        constants[22] = ((0x66 ^ 0x7d) << 1);
        constants[23] = (3 << ((1 << 1)));
        constants[24] = 0x9E ^ 0x93;
        constants[25] = (9 ^ 0x3E);
        constants[26] = ((126 + 150 - 176 + 97) ^ ((0x21 ^ 0x40) << 1)) << 1;
        constants[27] = 0x21 ^ 0x2E;
        constants[28] = (1 << (1 << (1 << 1)));
        constants[29] = 0xBA ^ 0xAB;
        constants[30] = (((0xa7 ^ 0x90) << 1) ^ (0x73 ^ 0x14)) << 1;
        constants[31] = ((29 + 55 - -27 + 52) ^ ((0x74 ^ 0x7F) << (1 << (1 << 1))));
        constants[32] = (((0x7f ^ 0x50) << (1 << 1) ^ (161 + 84 - 191 + 133))) << (3);
        constants[33] = ((0x56 ^ 0x53) << (1 << 1));
        constants[34] = ((8 + 171 - 117 + 129) ^ ((0xdf ^ 0x8a) << 1));
        constants[35] = 0x9A ^ 0xA3;
        constants[36] = ((1 ^ 0x0a) << 1);
        constants[37] = 0x15 ^ 0x02;
        constants[38] = ((3) << (3));
        constants[39] = (((0xd5 ^ 0xc4) << (1 << 1)) ^ ((0x5d ^ 0)));
        constants[40] = (0x6E ^ 0x63) << 1;
        constants[41] = 0xD8 ^ 0xC3;
        constants[42] = ((0x3a ^ 0x3d) << (1 << 1));
        constants[43] = 0x5C ^ 0x41;
        constants[44] = (2205 + 2029 - 2662 + 1761) << 1;
        constants[45] = (((0x2c ^ 0x25) << (1 << 1)) ^ (0x92 ^ 0xbd)) << (1 << 1);
        constants[46] = (0x5B ^ 0x46) << 1;
        constants[47] = ((0x8a ^ 0x99) << (1 << 1));
        constants[48] = -((0x67 ^ 0x76) << 3 ^ (124 + 137 - 206 + 106));
        constants[49] = 0xB4 ^ 0x97 ^ (0x1C ^ 0x39) << 1;
        constants[50] = 1 << (0xb4 ^ 0xb1);
        constants[51] = ((133 + 123 - 210 + 89) ^ ((0x78 ^ 0x5F) << (1 << 1))) << (1 << 1);
        constants[52] = 0x0A ^ 0x65;
        constants[53] = (66 + 1 - 64 + 158) ^ (3 << (3 << 1));
        constants[54] = ((0x71 ^ 0x68) << (1 << 1));
        constants[55] = ((0x30 ^ 0x07) << 1);
        constants[56] = ((0x86 ^ 0xb5) << (1) ^ (0xc3 ^ 0xa8)) << (3);
        constants[57] = 0x4D ^ 0x48 ^ (0x7D ^ 0x46) << 1;
        constants[58] = ((0x90 ^ 0x9D) << 3) ^ ((0x2E ^ 0x59));
        constants[59] = (-(0x88 ^ 0x97));
        constants[60] = 1 << (0x61 ^ 0x64) ^ 1;
        constants[61] = 0x37 ^ 0x54;
        constants[62] = ((0x7f ^ 0x70) << (1) ^ (0x50 ^ 0x5f)) << 1;
        constants[63] = ((0x3c ^ 0x35) << (1 << 1));
        constants[64] = (72 + 132 - 163 + 124) ^ ((1 << (0x8d ^ 0x8a)));
        constants[65] = (0x5D ^ 0x4E) << 1;
        constants[66] = 0x6A ^ 0x4D;
        constants[67] = ((0x8e ^ 0x8b) << (3));
        constants[68] = ((149 + 146 - 175 + 51) ^ ((0xcd ^ 0x8c) << (1)));
        constants[69] = 0x38 ^ 0x5d;
        constants[70] = ((0x43 ^ 0x28) ^ ((0x91 ^ 0xae) << 1)) << 1;
        constants[71] = 0x6C ^ 0x47;
        constants[72] = ((0xbb ^ 0x82) << (1));
        constants[73] = ((1 + 1 + 92 + 65) ^ ((0x2b ^ 0x72) << 1));
        constants[74] = ((7 ^ 0x3C) << (1));
        constants[75] = 0x2C ^ 0x3;
        constants[76] = (3 << (1 << (1 << 1)));
        constants[77] = 18 + 209 - 47 + 37 ^ (((0x70 ^ 0x39) << 1));
        constants[78] = -(0x6f ^ 0x63);
        constants[79] = (((0x4e ^ 0x4b) << 3)  ^ (6 ^ 0x49));
        constants[80] = ((49 ^ 0x1a ^ ((0xdc ^ 0xc7) << 1)) << (1 << 1));
        constants[81] = -((((0x52 ^ 0x75) << (1 << 1))) ^ (91 + 100 - 122 + 92));
        constants[82] = 0x9C ^ 0xBB ^ ((0x97 ^ 0x84) << (1 << 1));
        constants[83] = -(0xce ^ 0x8f);
        constants[84] = -(((0x9c ^ 0x8b) << 3) ^ (96 + 85 - 117 + 87));
        constants[85] = -(0x95 ^ 0xb0);
        constants[86] = ((((0x21 ^ 0x76) << 1)) ^ (13 + 136 - 9 + 23)) << (1 << 1);
    }

    // ----------------------------------------------------
    // Static helpers
    // ----------------------------------------------------
    private static boolean isNull(Object value) {
        // Used by formatValue to detect that cachedValue has not been computed yet.
        return value == null;
    }

    private static boolean notEqual(int first, int second) {
        // Plain integer inequality; formatValue chains three of these to test linkState against
        // the table codes.
        return first != second;
    }
    private static boolean isZero(int value) {
        // pollServer passes booleans as 1 or 0, so isZero(flag ? 1 : 0) is true exactly when the
        // flag is false.
        return value == 0;
    }
}
