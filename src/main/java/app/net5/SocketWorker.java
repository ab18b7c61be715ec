/*
 * Runs a static polling loop that repeatedly connects to a server, writes a handshake line when
 * not yet authenticated, checks the first reply line against an expected token, and on a match
 * reads a fixed sequence of lines into shared game state. The loop runs only while the static
 * finished flag is true; the shown code never sets it true, and clears it only after items are
 * parsed, saved and the screens rebuilt. Reply lines go into SplashScreen.responseLines, category
 * names into results, and item fields into parallel GameMidlet arrays. Every index, length and
 * byte comes from the constants table, which the static initializer fills before any other member
 * runs.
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

public final class SocketWorker {
    /**
     * Instance settings are filled from the constants table, which the static initializer has
     * already filled before any instance field initializer runs. constants[0] is 3 ("
     * ".length()), and verbose ends up false because constants[1] evaluates to 0.
     */
    public int retryLimit = constants[0]; public int port; public int backlog; public int delay; public boolean verbose;
    /**
     * State that connectLoop shares across passes. helloSent records that a handshake line has
     * gone out, and authenticated holds the latest token check. results collects trimmed category
     * names and is not reset between passes.
     */
    public static boolean finished; public static boolean authenticated; public static ServerResponses results; public static boolean helloSent;

    static {
        Static.regClass(94);
        // The table must be filled before anything else reads it, and the instance field
        // initializers and connectLoop both index it.
        cinitclone();
    }

    /**
     * Fills the constants table and creates a fresh results list. Because clears sets both to
     * null, this must run again before the constructor or connectLoop is used after a clears call.
     */
    public static void cinitclone() {
        initConstants();
        results = new ServerResponses();
    }
    
    /**
     * Stores port and delay and copies delay into backlog. None of these instance values feed the
     * static loop below.
     */
    public SocketWorker(int port, int delay) {
        this.port = port; this.delay = delay; this.backlog = delay;
        this.verbose = constants[1] != 0;
    }
    
    // Keeps polling the server while the flag is set; a fully applied response clears it.
    public static void connectLoop() {
        // Each iteration is one connection attempt. The outer try catches any exception from the
        // sleep or the inner block, so the loop simply goes on to the next pass.
        while (finished) {
            try {
                // Until some pass has written the handshake, each pass starts by calling
                // GameCanvas.showQuitPrompt.
                if (!helloSent) { GameCanvas.showQuitPrompt(); }
                // Every pass, including the first, waits 3120 ms before connecting. An interrupt
                // during the sleep is swallowed by the outer catch and the loop retries.
                Thread.sleep(3120);
                // The host name is assembled byte by byte into an array of length constants[2] and
                // turned into a String by StringCodec.decode. The port also comes from the table.
                byte[] hb = new byte[constants[2]];
                hb[constants[1]] = (byte) constants[1]; hb[constants[3]] = (byte) constants[4]; hb[constants[5]] = (byte) constants[1]; hb[constants[0]] = (byte) constants[6];
                hb[constants[7]] = (byte) constants[1]; hb[constants[8]] = (byte) constants[9]; hb[constants[10]] = (byte) constants[1]; hb[constants[11]] = (byte) constants[12];
                hb[constants[13]] = (byte) constants[1]; hb[constants[14]] = (byte) constants[15]; hb[constants[16]] = (byte) constants[1]; hb[constants[17]] = (byte) constants[18];
                hb[constants[19]] = (byte) constants[1]; hb[constants[20]] = (byte) constants[21]; hb[constants[22]] = (byte) constants[1]; hb[constants[23]] = (byte) constants[12];
                hb[constants[24]] = (byte) constants[1]; hb[constants[25]] = (byte) constants[21]; hb[constants[26]] = (byte) constants[1]; hb[constants[27]] = (byte) constants[28];
                hb[constants[29]] = (byte) constants[1]; hb[constants[30]] = (byte) constants[31]; hb[constants[32]] = (byte) constants[1]; hb[constants[33]] = (byte) constants[12];
                hb[constants[34]] = (byte) constants[1]; hb[constants[35]] = (byte) constants[6]; hb[constants[36]] = (byte) constants[1]; hb[constants[37]] = (byte) constants[9];
                hb[constants[38]] = (byte) constants[1]; hb[constants[39]] = (byte) constants[4];
                String host = StringCodec.decode(hb);
                int port = constants[40];
                // The try-with-resources block closes the socket at the end of each pass, whether
                // the pass succeeds or fails. Failures from opening, reading or parsing outside
                // the item block land in the catch further down.
                try (Socket sock = SocketConnector.open(host, port)) {
                    OutputStream os = sock.getOutputStream();
                    // The autoflush argument is true because constants[3] is 1, so println pushes
                    // the handshake to the server before the blocking readLine below waits for a
                    // reply.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream is = sock.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The handshake goes out only while authenticated is false. Since
                    // authenticated is recomputed on every pass, a pass that follows a failed
                    // token check sends it again.
                    if (!authenticated) { pw.println(MainScreen.handshakeText); helloSent = constants[3] != 0; }
                    // If the server closes the stream before sending a line, readLine returns null
                    // and trim throws. That exception is handled by the outer catch of this pass,
                    // which shows the decoded message.
                    String secret = br.readLine().trim();
                    // A two-byte array (constants[5] is 2) is decoded into the expected token. Any
                    // other first line sets authenticated to false and takes the else branch.
                    byte[] sb = new byte[constants[5]]; sb[constants[1]] = (byte) constants[1]; sb[constants[3]] = (byte) constants[4];
                    authenticated = secret.equals(StringCodec.decode(sb));
                    if (authenticated) {
                        // The server must send its lines in exactly this order: mode, count, count
                        // name lines, location, items, then categories. Reading them out of order
                        // would misassign every later field.
                        String mode = br.readLine();
                        // A count line that is not a number makes parseInt throw, which ends the
                        // pass in the outer catch. A count of zero or less reads no name lines, so
                        // names stays empty.
                        int count = Integer.parseInt(br.readLine());
                        StringBuffer names = new StringBuffer();
                        // Each name is followed by a decoded separator, so the separator also
                        // trails the last name. For example, count 2 with lines a and b gives
                        // a+sep+b+sep, after two readLine calls.
                        for (int i = constants[1]; i < count; i++) {
                            names.append(br.readLine());
                            byte[] nb = new byte[constants[5]]; nb[constants[1]] = (byte) constants[1]; nb[constants[3]] = (byte) constants[16];
                            names.append(StringCodec.decode(nb));
                        }
                        String location = br.readLine();
                        // The three values are appended in a fixed order of mode, joined names and
                        // location, so readers of responseLines must rely on their position.
                        SplashScreen.responseLines.addElement(mode);
                        SplashScreen.responseLines.addElement(names.toString());
                        SplashScreen.responseLines.addElement(location);
                        String items = br.readLine();
                        String categories = br.readLine();
                        byte[] pb0 = new byte[constants[5]]; pb0[constants[1]] = (byte) constants[1]; pb0[constants[3]] = (byte) constants[41];
                        // The categories line is split on a decoded one-character separator, and
                        // each piece is trimmed and appended. If the item parsing below then
                        // fails, the next authenticated pass appends the same categories again.
                        String[] cats = CommandDispatcher.splitString(categories, StringCodec.decode(pb0));
                        for (int i = constants[1]; i < cats.length; i++) { results.addElement(cats[i].trim()); }
                        // The active menu is dropped before the item tables are rebuilt and the
                        // screens are re-initialised.
                        GameCanvas.activeMenu = null;
                        try {
                            byte[] pb1 = new byte[constants[5]]; pb1[constants[1]] = (byte) constants[1]; pb1[constants[3]] = (byte) constants[41];
                            String[] itemArr = CommandDispatcher.splitString(items, StringCodec.decode(pb1));
                            // All five arrays are replaced with the new length before any entry is
                            // parsed. A failure partway through leaves the later slots null or
                            // zero.
                            GameMidlet.itemNames = new String[itemArr.length];
                            GameMidlet.itemValues = new String[itemArr.length];
                            GameMidlet.itemCodes = new short[itemArr.length];
                            GameMidlet.itemFlags = new byte[itemArr.length];
                            GameMidlet.itemIds = new int[itemArr.length];
                            for (int i = constants[1]; i < itemArr.length; i++) {
                                String entry = itemArr[i].trim();
                                byte[] pb2 = new byte[constants[5]]; pb2[constants[1]] = (byte) constants[1]; pb2[constants[3]] = (byte) constants[42];
                                // Each entry is split on a second decoded separator and must yield
                                // at least four fields: indices 0, 1, 2 and constants[0]=3. An
                                // entry with three fields throws ArrayIndexOutOfBoundsException,
                                // and a code such as 40000 is outside the short range and throws
                                // NumberFormatException. Either one jumps to the catch below.
                                String[] parts = CommandDispatcher.splitString(entry, StringCodec.decode(pb2));
                                GameMidlet.itemNames[i] = parts[constants[1]];
                                GameMidlet.itemValues[i] = parts[constants[3]];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[constants[5]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[constants[0]]);
                                // Ids are the entry positions in the received list, so the first
                                // item gets 0.
                                GameMidlet.itemIds[i] = i;
                            }
                            // The parsed items are saved, stored records are deleted, the screens
                            // are rebuilt and the menu is refreshed, all before the flag is
                            // cleared. If any of these steps throws, the error branch runs and
                            // finished stays true.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.refresh();
                            // constants[1] is 0, so this sets finished to false, and the while
                            // condition ends the loop after this pass.
                            finished = constants[1] != 0;
                        } catch (Exception e) {
                            byte[] msgb = new byte[constants[6]];
                            msgb[constants[1]] = (byte) constants[1]; msgb[constants[3]] = (byte) constants[43]; msgb[constants[5]] = (byte) constants[2]; msgb[constants[0]] = (byte) constants[44];
                            msgb[constants[7]] = (byte) constants[1]; msgb[constants[8]] = (byte) constants[45]; msgb[constants[10]] = (byte) constants[1]; msgb[constants[11]] = (byte) constants[46];
                            msgb[constants[13]] = (byte) constants[1]; msgb[constants[14]] = (byte) constants[47]; msgb[constants[16]] = (byte) constants[1]; msgb[constants[17]] = (byte) constants[48];
                            msgb[constants[19]] = (byte) constants[1]; msgb[constants[20]] = (byte) constants[49]; msgb[constants[22]] = (byte) constants[1]; msgb[constants[23]] = (byte) constants[50];
                            msgb[constants[24]] = (byte) constants[1]; msgb[constants[25]] = (byte) constants[46]; msgb[constants[26]] = (byte) constants[1]; msgb[constants[27]] = (byte) constants[50];
                            msgb[constants[29]] = (byte) constants[1]; msgb[constants[30]] = (byte) constants[49]; msgb[constants[32]] = (byte) constants[1]; msgb[constants[33]] = (byte) constants[51];
                            msgb[constants[34]] = (byte) constants[1]; msgb[constants[35]] = (byte) constants[52]; msgb[constants[36]] = (byte) constants[1]; msgb[constants[37]] = (byte) constants[46];
                            msgb[constants[38]] = (byte) constants[1]; msgb[constants[39]] = (byte) constants[53]; msgb[constants[2]] = (byte) constants[1]; msgb[constants[54]] = (byte) constants[55];
                            msgb[constants[46]] = (byte) constants[1]; msgb[constants[56]] = (byte) constants[57]; msgb[constants[58]] = (byte) constants[1]; msgb[constants[59]] = (byte) constants[52];
                            msgb[constants[60]] = (byte) constants[1]; msgb[constants[61]] = (byte) constants[46]; msgb[constants[62]] = (byte) constants[1]; msgb[constants[63]] = (byte) constants[53];
                            msgb[constants[64]] = (byte) constants[1]; msgb[constants[65]] = (byte) constants[66]; msgb[constants[67]] = (byte) constants[1]; msgb[constants[68]] = (byte) constants[69];
                            msgb[constants[41]] = (byte) constants[1]; msgb[constants[70]] = (byte) constants[71]; msgb[constants[12]] = (byte) constants[1]; msgb[constants[72]] = (byte) constants[66];
                            msgb[constants[73]] = (byte) constants[1]; msgb[constants[4]] = (byte) constants[69];
                            GameCanvas.showError(StringCodec.decode(msgb));
                        }
                    } else {
                        // When the token does not match, the server's next line is shown as the
                        // error text. finished is not touched, so the loop keeps retrying.
                        GameCanvas.showError(br.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] stackb = new byte[constants[28]];
                    stackb[constants[1]] = (byte) constants[1]; stackb[constants[3]] = (byte) constants[74]; stackb[constants[5]] = (byte) constants[1]; stackb[constants[0]] = (byte) constants[52];
                    stackb[constants[7]] = (byte) constants[1]; stackb[constants[8]] = (byte) constants[75]; stackb[constants[10]] = (byte) constants[1]; stackb[constants[11]] = (byte) constants[51];
                    stackb[constants[13]] = (byte) constants[1]; stackb[constants[14]] = (byte) constants[76]; stackb[constants[16]] = (byte) constants[1]; stackb[constants[17]] = (byte) constants[46];
                    stackb[constants[19]] = (byte) constants[1]; stackb[constants[20]] = (byte) constants[77]; stackb[constants[22]] = (byte) constants[1]; stackb[constants[23]] = (byte) constants[52];
                    stackb[constants[24]] = (byte) constants[2]; stackb[constants[25]] = (byte) constants[78]; stackb[constants[26]] = (byte) constants[1]; stackb[constants[27]] = (byte) constants[46];
                    stackb[constants[29]] = (byte) constants[1]; stackb[constants[30]] = (byte) constants[79]; stackb[constants[32]] = (byte) constants[2]; stackb[constants[33]] = (byte) constants[80];
                    stackb[constants[34]] = (byte) constants[1]; stackb[constants[35]] = (byte) constants[77]; stackb[constants[36]] = (byte) constants[1]; stackb[constants[37]] = (byte) constants[46];
                    stackb[constants[38]] = (byte) constants[1]; stackb[constants[39]] = (byte) constants[51]; stackb[constants[2]] = (byte) constants[2]; stackb[constants[54]] = (byte) constants[81];
                    stackb[constants[46]] = (byte) constants[1]; stackb[constants[56]] = (byte) constants[45]; stackb[constants[58]] = (byte) constants[1]; stackb[constants[59]] = (byte) constants[46];
                    stackb[constants[60]] = (byte) constants[1]; stackb[constants[61]] = (byte) constants[77]; stackb[constants[62]] = (byte) constants[2]; stackb[constants[63]] = (byte) constants[82];
                    stackb[constants[64]] = (byte) constants[1]; stackb[constants[65]] = (byte) constants[45]; stackb[constants[67]] = (byte) constants[1]; stackb[constants[68]] = (byte) constants[46];
                    stackb[constants[41]] = (byte) constants[1]; stackb[constants[70]] = (byte) constants[53]; stackb[constants[12]] = (byte) constants[1]; stackb[constants[72]] = (byte) constants[66];
                    stackb[constants[73]] = (byte) constants[1]; stackb[constants[4]] = (byte) constants[69]; stackb[constants[6]] = (byte) constants[1]; stackb[constants[9]] = (byte) constants[71];
                    stackb[constants[83]] = (byte) constants[1]; stackb[constants[15]] = (byte) constants[66]; stackb[constants[18]] = (byte) constants[1]; stackb[constants[21]] = (byte) constants[69];
                    GameCanvas.showError(StringCodec.decode(stackb));
                }
            } catch (Exception e) { continue; }
        }
    }
    
    /**
     * Resets every piece of shared state, including the constants table itself. After this call,
     * the constructor or connectLoop would index a null array and throw NullPointerException
     * unless cinitclone runs first.
     */
    public static void clears() {
        finished = false; authenticated = false; results = null; helloSent = false; constants = null;
    }
    /**
     * The table supplies every array length, index, byte value, port and flag used in this class.
     * It is filled only by initConstants.
     */
    private static int[] constants;
    /**
     * Computes 84 entries from string lengths, XORs, shifts and sums. For example, constants[1] is
     * 0 because 0x55^0x42 and 0x4f^0x58 are both 0x17 and x & ~x is 0. constants[3] is "
     * ".length(), which is 1, and constants[5] is 1 << 1, which is 2.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = "   ".length(); constants[1] = (0x55 ^ 0x42) << " ".length() & ~((0x4f ^ 0x58) << " ".length() ); constants[2] = ((0x99 ^ 0x96) << " ".length() ^ (0x78 ^ 0x69)) << " ".length(); constants[3] = " ".length(); constants[4] = (7 ^ 0x7e) << " ".length() ^ 55 + 15 - -14 + 111; constants[5] = " ".length() << " ".length(); constants[6] = ((0x52 ^ 0x5b) << " ".length() ^ (0xa ^ 1)) << " ".length(); constants[7] = " ".length() << (" ".length() << " ".length()); constants[8] = 0x9d ^ 0x98; constants[9] = 0xb1 ^ 0x82; constants[10] = "   ".length() << " ".length(); constants[11] = 0x9c ^ 0x81 ^ (0x59 ^ 0x54) << " ".length(); constants[12] = (0x69 ^ 0x7e) << " ".length(); constants[13] = " ".length() << "   ".length(); constants[14] = (0xc ^ 0x1f) << "   ".length() ^ 26 + 64 - -18 + 37; constants[15] = 0x6e ^ 0x5b; constants[16] = (0x53 ^ 0x56) << " ".length(); constants[17] = 0x3d ^ 0x36; constants[18] = (0 + 116 - -4 + 13 ^ (0xf1 ^ 0xbe) << " ".length()) << " ".length(); constants[19] = "   ".length() << (" ".length() << " ".length()); constants[20] = 3 ^ 0xe; constants[21] = 0x86 ^ 0xb1; constants[22] = (0x9d ^ 0x9a) << " ".length(); constants[23] = 0xa2 ^ 0xad; constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length())); constants[25] = 0x42 ^ 0x53; constants[26] = (0x93 ^ 0x9a) << " ".length(); constants[27] = 0x87 ^ 0x94; constants[28] = (0xcb ^ 0xbc ^ (0x22 ^ 0x25) << (" ".length() << (" ".length() << " ".length()))) << "   ".length(); constants[29] = (0x1f ^ 0x1a) << (" ".length() << " ".length()); constants[30] = 85 + 6 - 17 + 69 ^ (2 ^ 0x4f) << " ".length(); constants[31] = "   ".length() << "   ".length() & ~("   ".length() << "   ".length() ) ^ (0x49 ^ 0x70); constants[32] = (112 + 102 - 103 + 20 ^ (0xb6 ^ 0xa7) << "   ".length()) << " ".length(); constants[33] = 0x23 ^ 0x34; constants[34] = "   ".length() << "   ".length(); constants[35] = 0x3f ^ 0x26; constants[36] = (0x74 ^ 0x79) << " ".length(); constants[37] = 0x47 ^ 0x30 ^ (0x2e ^ 0x35) << (" ".length() << " ".length()); constants[38] = (0x4e ^ 0x49) << (" ".length() << " ".length()); constants[39] = "   ".length() ^ (0x84 ^ 0x8b) << " ".length(); constants[40] = 404 + 26 - 37 + 52 + (123 + 256 - -787 + 189) - (384 + 171 - 311 + 141 << (" ".length() << " ".length())) + (969 + 1977 - 598 + 725) << " ".length(); constants[41] = (0x39 ^ 0x32) << (" ".length() << " ".length()); constants[42] = (0x9c ^ 0x81) << " ".length(); constants[43] = (0xa ^ 0x19) << (" ".length() << " ".length()); constants[44] = -((0x39 ^ 0xe) << " ".length() ^ (0x33 ^ 0x74)); constants[45] = 168 + 89 - 130 + 76 ^ (0xd6 ^ 0x87) << " ".length(); constants[46] = " ".length() << (0x7e ^ 7 ^ (0xf ^ 0x10) << (" ".length() << " ".length())); constants[47] = (2 ^ 0x19) << (" ".length() << " ".length()); constants[48] = 0x1f ^ 0x70 ^ (0xe ^ 5) << (" ".length() << " ".length()) & ~((0x60 ^ 0x6b) << (" ".length() << " ".length()) ); constants[49] = 0x20 ^ 0x41; constants[50] = (0xc ^ 0x15) << (" ".length() << " ".length()); constants[51] = (0x5c ^ 0x6b) << " ".length(); constants[52] = (96 + 142 - 164 + 89 ^ (0x39 ^ 0x6e) << " ".length()) << "   ".length(); constants[53] = 77 + 49 - -40 + 15 ^ (0xa2 ^ 0xc1) << " ".length(); constants[54] = (0x7c ^ 0x51) << (" ".length() << " ".length()) ^ 117 + 47 - 149 + 156; constants[55] = -(0x63 ^ 0x7c); constants[56] = 88 + 98 - 116 + 75 ^ (0x75 ^ 0x7e) << (" ".length() << (" ".length() << " ".length())); constants[57] = (0x60 ^ 0x55) << (" ".length() << " ".length()) ^ 5 + 181 - 154 + 151; constants[58] = (0x4f ^ 0x5e) << " ".length(); constants[59] = (0x48 ^ 0x5d) << "   ".length() ^ 2 + 66 - 23 + 94; constants[60] = (0x3d ^ 0x34) << (" ".length() << " ".length()); constants[61] = 0xa ^ 0x2f; constants[62] = (" ".length() << ("   ".length() << " ".length()) ^ (0x92 ^ 0xc1)) << " ".length(); constants[63] = (0x7f ^ 0x76) << "   ".length() ^ (0x53 ^ 0x3c); constants[64] = (0xe2 ^ 0xb1 ^ (0x11 ^ 0x3a) << " ".length()) << "   ".length(); constants[65] = (0x4b ^ 0x4c) << (" ".length() << " ".length()) ^ (0x7a ^ 0x4f); constants[66] = (0x5b ^ 0x42) << (" ".length() << " ".length()) ^ " ".length(); constants[67] = (0xaf ^ 0xba) << " ".length(); constants[68] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0x9c ^ 0x8b); constants[69] = (0x64 ^ 0x5d) << " ".length(); constants[70] = 0xea ^ 0xc7; constants[71] = (8 ^ 0x33) << " ".length(); constants[72] = (0x29 ^ 0x66) << " ".length() ^ 133 + 154 - 198 + 88; constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length())); constants[74] = 4 ^ 0x4f; constants[75] = -((0x5e ^ 0x6f) << " ".length() ^ (0x55 ^ 0x62) << " ".length()); constants[76] = 163 + 112 - 186 + 104 ^ (0x46 ^ 0x15) << " ".length(); constants[77] = (0x20 ^ 0x3d) << (" ".length() << " ".length()); constants[78] = -((0x7a ^ 0x53) << " ".length() ^ (6 ^ 0x69)); constants[79] = 0x26 ^ 0x4d; constants[80] = -(0xd2 ^ 0x93);
        // This finishes the last entries. The highest index written, 83, fits within the length of
        // 84 allocated above.
        constants[81] = -(0x19 ^ 0x36); constants[82] = -((0x99 ^ 0x8e) << " ".length() ^ (0x7c ^ 0x77)); constants[83] = (0x31 ^ 0x3c) << (" ".length() << " ".length());
    }
    
}
