/*
 * Runs a background poll that connects to a server, identifies the client, and, once the server's
 * reply matches an expected string, downloads a message block, icon names and a menu table, which
 * it applies to shared application state. pollServer repeats while the static finished flag is
 * set, sleeping before each attempt and clearing the flag only after the menu data has been stored
 * and the views rebuilt. The authenticated and awaitingReply flags carry over between iterations
 * and decide whether the client id is sent again. Every index into the constants table depends on
 * initConstants, which the static initializer runs through initStatics, so the table must be
 * filled before a constructor or pollServer is used.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient8 {

    /**
     * Shared by all instances; the constructor takes its owner from this array by a byte index, so
     * it must be filled before any instance is built, and a negative index throws.
     */
    public static SyncClient10[] workers;
    public int slot;
    /**
     * Holds the constructor's rate argument already divided by constants[0], not the raw value.
     */
    public int rate;
    public short flags;
    public SyncClient10 owner;
    /**
     * Loop condition for pollServer; while true the poll keeps retrying, and it becomes false only
     * after a menu table has been parsed and applied without error.
     */
    public static boolean finished;
    /**
     * Survives between poll iterations: when true the next pass only reads a reply instead of
     * sending the client id; a mismatched reply sets it false, so the following pass sends the id
     * again.
     */
    public static boolean authenticated;
    /**
     * Queue that receives every trimmed icon name from each authenticated reply; entries are
     * appended, never cleared here, so repeated passes add the names again.
     */
    public static SessionStore pending;
    /**
     * Starts false, so every pass before the client id is first sent calls
     * GameCanvas.showServerError; it becomes true right after the id is written.
     */
    public static boolean awaitingReply;
    /**
     * Lookup table filled by initConstants and nulled by clears; every use indexes it directly, so
     * it must hold 85 entries before any other member runs.
     */
    private static int[] constants;

    /**
     * The index is a signed byte, so only slots 0 to 127 of workers are reachable.
     */
    public SyncClient8(byte index, int slot, int rateValue, short flags) {
        this.owner = SyncClient8.workers[index];
        this.slot = slot;
        // Integer division, so any remainder is dropped; for example a divisor of 10 turns 47 into
        // 4.
        this.rate = rateValue / constants[0];
        this.flags = flags;
    }

    /**
     * Blocking loop meant for its own thread: each pass waits, opens a new socket, checks the
     * reply, and either applies the downloaded data and stops, or shows a warning and tries again
     * after the next sleep.
     */
    public static void pollServer() {
        // Keeps polling while the flag is set; it is cleared once the received data has been applied.
        while (SyncClient8.finished) {
            try {
                if (!SyncClient8.awaitingReply) {
                    GameCanvas.showServerError();
                }
                // Waits 3120 ms before every connection attempt, including the first, so a failed
                // pass is retried at that pace rather than immediately.
                Thread.sleep(3120L);
                // Builds the host name entry by entry from the constants table and turns it into
                // text with StringDecoder.bytesToString; any change to table entries changes the
                // host.
                byte[] hostEnc = new byte[constants[1]];
                hostEnc[constants[2]] = (byte) constants[2];
                hostEnc[constants[3]] = (byte) constants[4];
                hostEnc[constants[5]] = (byte) constants[2];
                hostEnc[constants[6]] = (byte) constants[7];
                hostEnc[constants[8]] = (byte) constants[2];
                hostEnc[constants[9]] = (byte) constants[10];
                hostEnc[constants[11]] = (byte) constants[2];
                hostEnc[constants[12]] = (byte) constants[13];
                hostEnc[constants[14]] = (byte) constants[2];
                hostEnc[constants[15]] = (byte) constants[16];
                hostEnc[constants[17]] = (byte) constants[2];
                hostEnc[constants[18]] = (byte) constants[19];
                hostEnc[constants[20]] = (byte) constants[2];
                hostEnc[constants[21]] = (byte) constants[22];
                hostEnc[constants[23]] = (byte) constants[2];
                hostEnc[constants[24]] = (byte) constants[13];
                hostEnc[constants[25]] = (byte) constants[2];
                hostEnc[constants[26]] = (byte) constants[22];
                hostEnc[constants[27]] = (byte) constants[2];
                hostEnc[constants[28]] = (byte) constants[29];
                hostEnc[constants[30]] = (byte) constants[2];
                hostEnc[constants[31]] = (byte) constants[32];
                hostEnc[constants[33]] = (byte) constants[2];
                hostEnc[constants[34]] = (byte) constants[13];
                hostEnc[constants[35]] = (byte) constants[2];
                hostEnc[constants[36]] = (byte) constants[7];
                hostEnc[constants[37]] = (byte) constants[2];
                hostEnc[constants[38]] = (byte) constants[10];
                hostEnc[constants[39]] = (byte) constants[2];
                hostEnc[constants[40]] = (byte) constants[4];
                String host = StringDecoder.bytesToString(hostEnc);
                int port = constants[41];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or throws, so every iteration uses a fresh connection.
                try (Socket socket = SocketFactory.open(host, port)) {
                    // constants[3] is 1, so the autoflush flag is true and println pushes the
                    // client id out at once; without it the readLine that follows could block
                    // waiting for a reply to data still sitting in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (SyncClient8.authenticated) {
                        // readLine returns null when the server closes the stream, and trim then
                        // throws a NullPointerException, which the catch below turns into a
                        // warning.
                        String response = reader.readLine().trim();
                        // Expected reply is a two-byte array decoded by StringDecoder; the same
                        // bytes are built in both branches, so both compare against one string.
                        byte[] expectedEnc = new byte[constants[5]];
                        expectedEnc[constants[2]] = (byte) constants[2];
                        expectedEnc[constants[3]] = (byte) constants[4];
                        SyncClient8.authenticated = response.equals(StringDecoder.bytesToString(expectedEnc));
                    } else {
                        // Sends the client id as a single line; the server is expected to answer
                        // with exactly one line before the rest of the data.
                        writer.println(GameScreen2.clientId);
                        SyncClient8.awaitingReply = constants[3] != 0;
                        String response = reader.readLine().trim();
                        byte[] expectedEnc = new byte[constants[5]];
                        expectedEnc[constants[2]] = (byte) constants[2];
                        expectedEnc[constants[3]] = (byte) constants[4];
                        SyncClient8.authenticated = response.equals(StringDecoder.bytesToString(expectedEnc));
                    }
                    // After a matching reply the server is read as a fixed sequence of lines:
                    // title, line count, that many message lines, label, menu string, icon string;
                    // any change on the server side must keep this order.
                    if (SyncClient8.authenticated) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException and is handled by the
                        // outer catch; zero or a negative count just produces an empty message.
                        int n = Integer.parseInt(reader.readLine());
                        StringBuffer message = new StringBuffer();
                        // Each received line is followed by a two-byte suffix string, so three
                        // lines produce three line-plus-suffix pairs joined in order.
                        for (int i = constants[2]; i < n; i++) {
                            message.append(reader.readLine());
                            byte[] suffixEnc = new byte[constants[5]];
                            suffixEnc[constants[2]] = (byte) constants[2];
                            suffixEnc[constants[3]] = (byte) constants[17];
                            message.append(StringDecoder.bytesToString(suffixEnc));
                        }
                        String label = reader.readLine();
                        // Title, message and label are appended to LoadScreen.messages as three
                        // consecutive elements before the menu is parsed, so they stay even if
                        // parsing later fails.
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(message.toString());
                        LoadScreen.messages.addElement(label);
                        String menuString = reader.readLine();
                        String iconString = reader.readLine();
                        byte[] iconDelimEnc = new byte[constants[5]];
                        iconDelimEnc[constants[2]] = (byte) constants[2];
                        iconDelimEnc[constants[3]] = (byte) constants[42];
                        // Icon entries are separated by the string built from constants[42]; each
                        // piece is trimmed before it is queued.
                        String[] iconArray = CommandProcessor.split(iconString, StringDecoder.bytesToString(iconDelimEnc));
                        for (int i = constants[2]; i < iconArray.length; i++) {
                            pending.addElement(iconArray[i].trim());
                        }
                        // Cleared before parsing begins, so the current menu stays null if the
                        // parse below fails.
                        GameCanvas.currentMenu = null;
                        // Atualizando os dados
                        try {
                            byte[] menuDelimEnc = new byte[constants[5]];
                            menuDelimEnc[constants[2]] = (byte) constants[2];
                            menuDelimEnc[constants[3]] = (byte) constants[42];
                            // Uses the same delimiter as the icon list; the five AppMidlet arrays
                            // are replaced at once with one slot per entry, so a failure partway
                            // leaves later slots at their defaults.
                            String[] menuArray = CommandProcessor.split(menuString, StringDecoder.bytesToString(menuDelimEnc));
                            AppMidlet.names = new String[menuArray.length];
                            AppMidlet.values = new String[menuArray.length];
                            AppMidlet.sizes = new short[menuArray.length];
                            AppMidlet.kinds = new byte[menuArray.length];
                            AppMidlet.indexes = new int[menuArray.length];
                            for (int i = constants[2]; i < menuArray.length; i++) {
                                String menu = menuArray[i].trim();
                                byte[] fieldDelimEnc = new byte[constants[5]];
                                fieldDelimEnc[constants[2]] = (byte) constants[2];
                                fieldDelimEnc[constants[3]] = (byte) constants[43];
                                // Each entry is split on a different delimiter into at least four
                                // fields: name from the field at constants[2], then value, size
                                // and kind at positions 1, 2 and 3; fewer fields throw
                                // ArrayIndexOutOfBoundsException.
                                String[] menuSplit = CommandProcessor.split(menu, StringDecoder.bytesToString(fieldDelimEnc));
                                AppMidlet.names[i] = menuSplit[constants[2]];
                                AppMidlet.values[i] = menuSplit[constants[3]];
                                // Size must fit a short and kind a byte; for example a kind field
                                // of 3 is stored as 3, while 200 exceeds 127 and Byte.parseByte
                                // throws NumberFormatException, which sends control to the warning
                                // below.
                                AppMidlet.sizes[i] = Short.parseShort(menuSplit[constants[5]]);
                                AppMidlet.kinds[i] = Byte.parseByte(menuSplit[constants[6]]);
                                // Records each entry's own position, so indexes starts as 0, 1, 2
                                // and so on in the order received.
                                AppMidlet.indexes[i] = i;
                            }
                            // Persistence and view rebuilding run only after every entry has
                            // parsed, so a bad entry skips all four calls and leaves finished set
                            // for another attempt.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            SyncClient8.finished = constants[2] != 0;
                        } catch (Exception e1) {
                            // Builds a fixed warning from the constants table and shows it;
                            // finished is not cleared on this path, so the loop retries after the
                            // next sleep.
                            byte[] failureEnc = new byte[constants[7]];
                            failureEnc[constants[2]] = (byte) constants[2];
                            failureEnc[constants[3]] = (byte) constants[44];
                            failureEnc[constants[5]] = (byte) constants[1];
                            failureEnc[constants[6]] = (byte) constants[45];
                            failureEnc[constants[8]] = (byte) constants[2];
                            failureEnc[constants[9]] = (byte) constants[46];
                            failureEnc[constants[11]] = (byte) constants[2];
                            failureEnc[constants[12]] = (byte) constants[47];
                            failureEnc[constants[14]] = (byte) constants[2];
                            failureEnc[constants[15]] = (byte) constants[48];
                            failureEnc[constants[17]] = (byte) constants[2];
                            failureEnc[constants[18]] = (byte) constants[49];
                            failureEnc[constants[20]] = (byte) constants[2];
                            failureEnc[constants[21]] = (byte) constants[50];
                            failureEnc[constants[23]] = (byte) constants[2];
                            failureEnc[constants[24]] = (byte) constants[51];
                            failureEnc[constants[25]] = (byte) constants[2];
                            failureEnc[constants[26]] = (byte) constants[47];
                            failureEnc[constants[27]] = (byte) constants[2];
                            failureEnc[constants[28]] = (byte) constants[51];
                            failureEnc[constants[30]] = (byte) constants[2];
                            failureEnc[constants[31]] = (byte) constants[50];
                            failureEnc[constants[33]] = (byte) constants[2];
                            failureEnc[constants[34]] = (byte) constants[52];
                            failureEnc[constants[35]] = (byte) constants[2];
                            failureEnc[constants[36]] = (byte) constants[53];
                            failureEnc[constants[37]] = (byte) constants[2];
                            failureEnc[constants[38]] = (byte) constants[47];
                            failureEnc[constants[39]] = (byte) constants[2];
                            failureEnc[constants[40]] = (byte) constants[54];
                            failureEnc[constants[1]] = (byte) constants[2];
                            failureEnc[constants[55]] = (byte) constants[56];
                            failureEnc[constants[47]] = (byte) constants[2];
                            failureEnc[constants[57]] = (byte) constants[58];
                            failureEnc[constants[59]] = (byte) constants[2];
                            failureEnc[constants[60]] = (byte) constants[53];
                            failureEnc[constants[61]] = (byte) constants[2];
                            failureEnc[constants[62]] = (byte) constants[47];
                            failureEnc[constants[63]] = (byte) constants[2];
                            failureEnc[constants[64]] = (byte) constants[54];
                            failureEnc[constants[65]] = (byte) constants[2];
                            failureEnc[constants[66]] = (byte) constants[67];
                            failureEnc[constants[68]] = (byte) constants[2];
                            failureEnc[constants[69]] = (byte) constants[70];
                            failureEnc[constants[42]] = (byte) constants[2];
                            failureEnc[constants[71]] = (byte) constants[72];
                            failureEnc[constants[13]] = (byte) constants[2];
                            failureEnc[constants[73]] = (byte) constants[67];
                            failureEnc[constants[74]] = (byte) constants[2];
                            failureEnc[constants[4]] = (byte) constants[70];
                            GameCanvas.showWarning(StringDecoder.bytesToString(failureEnc));
                        }
                    } else {
                        // On a mismatched reply the server's next line is shown unchanged as a
                        // warning; authenticated is now false, so the next pass sends the client
                        // id again.
                        String title = reader.readLine();
                        GameCanvas.showWarning(title);
                    }
                } catch (Exception e) {
                    // Handles connection failures, closed streams and bad counts; the stack trace
                    // is printed, then a fixed warning built from the table is shown, and the loop
                    // continues while finished is set.
                    e.printStackTrace();
                    byte[] errorEnc = new byte[constants[29]];
                    errorEnc[constants[2]] = (byte) constants[2];
                    errorEnc[constants[3]] = (byte) constants[75];
                    errorEnc[constants[5]] = (byte) constants[2];
                    errorEnc[constants[6]] = (byte) constants[53];
                    errorEnc[constants[8]] = (byte) constants[2];
                    errorEnc[constants[9]] = (byte) constants[76];
                    errorEnc[constants[11]] = (byte) constants[2];
                    errorEnc[constants[12]] = (byte) constants[52];
                    errorEnc[constants[14]] = (byte) constants[2];
                    errorEnc[constants[15]] = (byte) constants[77];
                    errorEnc[constants[17]] = (byte) constants[2];
                    errorEnc[constants[18]] = (byte) constants[47];
                    errorEnc[constants[20]] = (byte) constants[2];
                    errorEnc[constants[21]] = (byte) constants[78];
                    errorEnc[constants[23]] = (byte) constants[2];
                    errorEnc[constants[24]] = (byte) constants[53];
                    errorEnc[constants[25]] = (byte) constants[1];
                    errorEnc[constants[26]] = (byte) constants[79];
                    errorEnc[constants[27]] = (byte) constants[2];
                    errorEnc[constants[28]] = (byte) constants[47];
                    errorEnc[constants[30]] = (byte) constants[2];
                    errorEnc[constants[31]] = (byte) constants[80];
                    errorEnc[constants[33]] = (byte) constants[1];
                    errorEnc[constants[34]] = (byte) constants[81];
                    errorEnc[constants[35]] = (byte) constants[2];
                    errorEnc[constants[36]] = (byte) constants[78];
                    errorEnc[constants[37]] = (byte) constants[2];
                    errorEnc[constants[38]] = (byte) constants[47];
                    errorEnc[constants[39]] = (byte) constants[2];
                    errorEnc[constants[40]] = (byte) constants[52];
                    errorEnc[constants[1]] = (byte) constants[1];
                    errorEnc[constants[55]] = (byte) constants[82];
                    errorEnc[constants[47]] = (byte) constants[2];
                    errorEnc[constants[57]] = (byte) constants[46];
                    errorEnc[constants[59]] = (byte) constants[2];
                    errorEnc[constants[60]] = (byte) constants[47];
                    errorEnc[constants[61]] = (byte) constants[2];
                    errorEnc[constants[62]] = (byte) constants[78];
                    errorEnc[constants[63]] = (byte) constants[1];
                    errorEnc[constants[64]] = (byte) constants[83];
                    errorEnc[constants[65]] = (byte) constants[2];
                    errorEnc[constants[66]] = (byte) constants[46];
                    errorEnc[constants[68]] = (byte) constants[2];
                    errorEnc[constants[69]] = (byte) constants[47];
                    errorEnc[constants[42]] = (byte) constants[2];
                    errorEnc[constants[71]] = (byte) constants[54];
                    errorEnc[constants[13]] = (byte) constants[2];
                    errorEnc[constants[73]] = (byte) constants[67];
                    errorEnc[constants[74]] = (byte) constants[2];
                    errorEnc[constants[4]] = (byte) constants[70];
                    errorEnc[constants[7]] = (byte) constants[2];
                    errorEnc[constants[10]] = (byte) constants[72];
                    errorEnc[constants[84]] = (byte) constants[2];
                    errorEnc[constants[16]] = (byte) constants[67];
                    errorEnc[constants[19]] = (byte) constants[2];
                    errorEnc[constants[22]] = (byte) constants[70];
                    GameCanvas.showWarning(StringDecoder.bytesToString(errorEnc));
                }
            } catch (Exception e) {
                // Catches what escapes the inner handler, such as an interrupt during the sleep or
                // an error raised while showing a warning, and goes back to the loop condition.
                continue;
            }
        }
    }

    private static void initConstants() {
        // Fills all 85 entries in one pass; pollServer and the constructor read them by position,
        // so moving or removing an entry changes every byte array and value built from it.
        constants = new int[85];
        constants[0] = (0x46 ^ 0x3b) << 3;
        constants[1] = (0x1a ^ 0x15) << 1;
        constants[2] = ((0x43 ^ 0x7c) << 1 ^ (0x39 ^ 0xc))
                & (2 ^ 0x21 ^ (0xa5 ^ 0xa8) << 3 ^ -1);
        constants[3] = 1;
        constants[4] = (0x52 ^ 0x49) << (1 << 1) ^ (0x57 ^ 0xa);
        constants[5] = 1 << 1;
        constants[6] = 3;
        constants[7] = (0x11 ^ 8) << 1;
        constants[8] = 1 << (1 << 1);
        constants[9] = 0xaf ^ 0xaa;
        constants[10] = 42 + 53 - 51 + 109 ^ (0x1c ^ 0x49) << 1;
        constants[11] = 3 << 1;
        constants[12] = 125 + 100 - 100 + 50 ^ (0xa4 ^ 0xb1) << 3;
        constants[13] = (0x48 ^ 0x5f) << 1;
        constants[14] = 1 << 3;
        constants[15] = 0x44 ^ 0x69 ^ (0x80 ^ 0x89) << (1 << 1);
        constants[16] = 0x9d ^ 0xa8;
        constants[17] = (0x16 ^ 0x3f ^ (0x25 ^ 0x2e) << (1 << 1)) << 1;
        constants[18] = 0x60 ^ 0x6b;
        constants[19] = (1 << (0xa7 ^ 0xa0) ^ 85 + 55 - 48 + 63) << 1;
        constants[20] = 3 << (1 << 1);
        constants[21] = (0x41 ^ 0x54) << 1 ^ (0x49 ^ 0x6e);
        constants[22] = 0x52 ^ 0x5f ^ (0xad ^ 0xb0) << 1;
        constants[23] = (0x29 ^ 0x5e ^ (0xac ^ 0xab) << (1 << (1 << 1))) << 1;
        constants[24] = 0x5e ^ 0x51;
        constants[25] = 1 << (1 << (1 << 1));
        constants[26] = 0x8a ^ 0x9b;
        constants[27] = (0x71 ^ 0x78) << 1;
        constants[28] = (0xaf ^ 0x8c) << (1 << 1) ^ 36 + 36 - 70 + 157;
        constants[29] = (0xb ^ 0xc) << 3;
        constants[30] = ((0xe6 ^ 0xbf) << 1 ^ 134 + 166 - 274 + 157) << (1 << 1);
        constants[31] = 0xb1 ^ 0xa4;
        constants[32] = 0xa ^ 0x33;
        constants[33] = (0x4e ^ 0x57 ^ (0x70 ^ 0x79) << 1) << 1;
        constants[34] = 6 + 160 - 5 + 20 ^ (9 ^ 0x58) << 1;
        constants[35] = 3 << 3;
        constants[36] = (0x5d ^ 4) << 1 ^ 149 + 167 - 172 + 27;
        constants[37] = (0x7f ^ 0x72) << 1;
        constants[38] = 0x6a ^ 0x71;
        constants[39] = ((0x4c ^ 0x49) << (1 << (1 << 1)) ^ (0x79 ^ 0x2e))
                << (1 << 1);
        constants[40] = 0xb1 ^ 0xac;
        // Entry 41 is read by pollServer as the port number for SocketFactory.open.
        constants[41] = (666 + 578 - 1028 + 533 << (1 << 1)) + (1116 + 1315 - 1810 + 910 << 1)
                - (2178 + 3161 - 4169 + 2367) + (46 + 51 - -104 + 2 << (1 << 1)) << 1;
        constants[42] = (1 << (0x3e ^ 0x39) ^ 129 + 128 - 199 + 81) << (1 << 1);
        constants[43] = (0x12 ^ 0x51 ^ (0x58 ^ 0x77) << 1) << 1;
        constants[44] = (3 ^ 0x10) << (1 << 1);
        constants[45] = -(0xae ^ 0x93 ^ (0x1b ^ 0x1e) << (1 << 1));
        constants[46] = (0x11 ^ 0x1c) << 3 ^ 1;
        constants[47] = 1 << (0x81 ^ 0x84);
        constants[48] = (0x2f ^ 0x34) << (1 << 1);
        constants[49] = (0x1c ^ 0x37) << 1 ^ (0x67 ^ 0x5e);
        constants[50] = 0x2c ^ 0x4d;
        constants[51] = (0x14 ^ 0xd) << (1 << 1);
        constants[52] = ((0xeb ^ 0xb2) << 1 ^ 87 + 56 - 47 + 37) << 1;
        constants[53] = ((0x3e ^ 0x21) << 1 ^ (0xc ^ 0x3f)) << 3;
        constants[54] = 0xdf ^ 0xac;
        constants[55] = (0x19 ^ 0x3e) << (1 << 1) ^ 118 + 122 - 164 + 55;
        constants[56] = -(0x44 ^ 0x5b);
        constants[57] = 0xaa ^ 0x8b;
        constants[58] = 0xe0 ^ 0x83;
        constants[59] = (1 << (0x7b ^ 0x7e) ^ (0x46 ^ 0x77)) << 1;
        constants[60] = 3 << 1 ^ (2 ^ 0x27);
        constants[61] = ((0xf1 ^ 0xb4) << 1 ^ 37 + 113 - 76 + 57) << (1 << 1);
        constants[62] = 0xae ^ 0x8b;
        constants[63] = (7 ^ 0x14) << 1;
        constants[64] = 53 + 121 - 102 + 63 ^ (0x60 ^ 0x65) << (0x72 ^ 0x77);
        constants[65] = ((0x67 ^ 0x4c) << 1 ^ (0x40 ^ 0x13)) << 3;
        constants[66] = (0x14 ^ 0x2f) << 1 ^ (7 ^ 0x58);
        constants[67] = 0x55 ^ 0x30;
        constants[68] = (160 + 137 - 173 + 43 ^ (0x67 ^ 0x3e) << 1) << 1;
        constants[69] = 0x3e ^ 0x7b ^ (0x7c ^ 0x4b) << 1;
        constants[70] = (6 ^ 0x3f) << 1;
        constants[71] = 0x98 ^ 0xb5;
        constants[72] = (0x33 ^ 8) << 1;
        constants[73] = 0x7b ^ 0x64 ^ 3 << (1 << (1 << 1));
        constants[74] = 3 << (1 << (1 << 1));
        constants[75] = 85 + 96 - 169 + 225 ^ (0xfe ^ 0xad) << 1;
        constants[76] = -(52 + 172 - 202 + 153 ^ 104 + 107 - 145 + 97);
        constants[77] = (0x4b ^ 0x3c) << 1 ^ 82 + 100 - 107 + 62;
        constants[78] = ((0x64 ^ 0x29) << 1 ^ 4 + 97 - 82 + 116) << (1 << 1);
        constants[79] = -(0x29 ^ 0x14);
        constants[80] = (0x3e ^ 0x39) << (1 << 1) ^ (0 ^ 0x77);
        constants[81] = -((0xba ^ 0xa9) << 1 ^ (0x7b ^ 0x1c));
        constants[82] = -(0x70 ^ 0x35 ^ (0x37 ^ 2) << 1);
        constants[83] = -((5 ^ 0x32) << 1 ^ (0x7d ^ 0x36));
        constants[84] = ((0x77 ^ 0x72) << (1 << (1 << 1)) ^ (0xc7 ^ 0x9a))
                << (1 << 1);
    }

    public static void clears() {
        // Resets every static field to its default; with constants and pending null, the
        // constructor and pollServer fail until initStatics runs again, and finished being false
        // means pollServer returns at once.
        workers = null;
        finished = false;
        authenticated = false;
        pending = null;
        awaitingReply = false;
        constants = null;
    }

    static {
        // Runs once when the class is initialized, passing 11 to Static.regClass and then filling
        // the table and queue.
        Static.regClass(11);
        initStatics();
    }

    /**
     * Order matters: the table is filled first, then pending is replaced with a new empty
     * SessionStore, so calling this again discards any icon names queued earlier.
     */
    public static void initStatics() {
        initConstants();
        SyncClient8.pending = new SessionStore();
    }
}
