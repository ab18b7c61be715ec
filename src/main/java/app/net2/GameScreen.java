/*
 * Repeatedly contacts a server over a line-based UTF-8 socket while a static flag stays false.
 * Each pass waits, connects, sends a client identifier if not yet authenticated, reads an
 * accept-or-reject line, and on acceptance reads a fixed sequence of lines into shared message
 * lists and parallel record arrays in other classes. The static fields carry this sync state
 * across passes and screens. clears resets them, and cinitclone, which the static initializer
 * runs, rebuilds the message holder and an int table. Subclasses supply drawing and input handling
 * through the abstract callbacks.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

/**
 * Subclasses implement the six callbacks; the static members are shared by every screen.
 */
public abstract class GameScreen {

   /**
    * syncWithServer loops only while this is false; clears resets it.
    */
   public static boolean ready;
   /**
    * Set from the server's first reply on every connection; while false, the next connection sends
    * the client id before reading.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed comma-separated items of the last reply line; clears sets it to null and
    * cinitclone makes a new empty one.
    */
   public static SyncClient13 messages;
   /**
    * Becomes true once the id is written; until then each pass shows the loading screen before
    * waiting.
    */
   public static boolean helloSent;


    /**
     * Draws the screen with the supplied graphics context.
     */
    protected abstract void paint(Graphics g);
    /**
     * Key callbacks receive the platform key code.
     */
    protected abstract void onKeyPressed(int keyCode);
    protected abstract void onKeyReleased(int keyCode);
    /**
     * Pointer callbacks receive the screen coordinates of a press, drag or release.
     */
    protected abstract void onPointerPressed(int x, int y);
    protected abstract void onPointerDragged(int x, int y);
    protected abstract void onPointerReleased(int x, int y);

    /**
     * Blocks the calling thread: each pass sleeps 3120 ms, opens a new socket and handles one
     * exchange, and the outer catch swallows anything left so the loop keeps going.
     */
    public static void syncWithServer() {
        while (ready == false) {
            try {
                if(helloSent == false) {
                    GameController.showLoading();
                }
                // The delay runs before every attempt, the first included.
                Thread.sleep(3120);

                // The host text is built at run time from a byte array by
                // StringCipher.bytesToString.
                String host = StringCipher.bytesToString
                        (new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                                0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // try-with-resources closes the socket at the end of each pass, even on an
                // exception, so every retry uses a fresh connection.
                try (Socket socket = NetworkHelper.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Autoflush makes println send the id at once, before the thread blocks in
                    // readLine waiting for the reply.
                    final PrintWriter writer = new PrintWriter
                            (new OutputStreamWriter
                                    (output, StandardCharsets.UTF_8), true);

                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader
                            (new InputStreamReader(input, StandardCharsets.UTF_8));


                    // After one accepted handshake, later connections skip sending and go straight
                    // to reading the reply.
                    if (authenticated == false) {

                        writer.println(GameMenu.clientId);
                        helloSent = true;
                    }
                    // readLine returns null at end of stream, so trim then throws and the outer
                    // catch handles it.
                    String authResponse = reader.readLine().trim();

                    // Only an exact match with the decoded marker counts as accepted; any other
                    // reply leads to the error branch.
                    authenticated = authResponse.equals(StringCipher.bytesToString
                            (new byte[]{0, 49}));

                    if (authenticated) {

                        // Expected layout after acceptance: title line, count line, that many
                        // message lines, footer line, then two comma-separated lines.
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer catch;
                        // zero or a negative count leaves the body empty.
                        int messageCount = Integer.parseInt(reader.readLine());
                        StringBuffer messageBuffer = new StringBuffer();
                        for (int i = 0; i < messageCount; i++) {
                            // Each line is followed by a separator decoded from bytes, so the body
                            // keeps one entry per line.
                            messageBuffer.append(reader.readLine()).append(StringCipher.bytesToString
                                    (new byte[]{0, 10}));
                        }
                        String footer = reader.readLine();


                        // Appended in this fixed order, so each accepted sync adds three
                        // consecutive elements.
                        MessageStore.messages3.addElement(title);
                        MessageStore.messages3.addElement(messageBuffer.toString());
                        MessageStore.messages3.addElement(footer);



                        final String line6 = reader.readLine();
                        String line7 = reader.readLine();

                        // The list line is split on a decoded delimiter and each piece is trimmed
                        // before it is stored.
                        for (String message : CommandHandler.splitString(line7, StringCipher.bytesToString
                                (new byte[]{0, 44}))) {
                            messages.addElement(message.trim());
                        }
                        GameController.cachedData = null;

                        // A failure in this block shows a decoded message and skips the save and
                        // refresh calls; the messages already added stay.
                        try {
                            String[] entries = CommandHandler.splitString(line6, StringCipher.bytesToString(new byte[]{0, 44}));

                            // Five parallel arrays replace the old ones, sized to the entry count,
                            // so index i in each refers to the same record.
                            AppMain.names = new String[entries.length];
                            AppMain.values = new String[entries.length];
                            AppMain.priorities = new short[entries.length];
                            AppMain.flags = new byte[entries.length];
                            AppMain.indices = new int[entries.length];
                            for (int i = 0; i < entries.length; i++) {
                                // Each entry needs at least four fields: name, value, a short
                                // priority and a byte flag. For fields x, y, 300, 5 the priority
                                // is 300 and the flag 5, but a flag of 200 throws because byte
                                // holds only -128 to 127. Fewer fields throw
                                // ArrayIndexOutOfBoundsException.
                                String[] data = CommandHandler.splitString(entries[i].trim(), StringCipher.bytesToString
                                        (new byte[]{0, 58}));
                                AppMain.names[i] = data[0];
                                AppMain.values[i] = data[1];
                                AppMain.priorities[i] = Short.parseShort(data[2]);
                                AppMain.flags[i] = Byte.parseByte(data[3]);
                                // Indices start as the identity order 0 to n-1.
                                AppMain.indices[i] = i;
                            }
                            // Runs only once every array is filled: save, refresh, notify, reload,
                            // in that order.
                            AppMain.saveData();
                            Refresher.refresh();
                            GameController.onDataLoaded();
                            GameController.screen.reload();
                            ready = false;

                        } catch (Exception e) {
                            GameController.showMessage(StringCipher.bytesToString(new byte[]{0,
                                    76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111,
                                    0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110,
                                    0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104,
                                    0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114}));
                        }


                    } else {
                        // On rejection the next line is shown to the user as the reason.
                        String errorMessage = reader.readLine();
                        GameController.showMessage(errorMessage);
                    }
                } catch (Exception e) {
                    // Any network or protocol failure prints the trace and shows a fixed decoded
                    // message; the loop then retries.
                    e.printStackTrace();
                    GameController.showMessage(StringCipher.bytesToString(new byte[]{0, 75, 0, 104,
                            0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61,
                            0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115,
                            0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // ignored; the next pass of the loop retries
            }
        }
    }

    /**
     * Sets messages and constants to null, so cinitclone has to run again before a sync can store
     * messages.
     */
    public static  void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    static {
        // Runs once at class initialization, registering the class and then building the shared
        // state.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * An 84-entry table filled by initConstants; it is null after clears until cinitclone runs
     * again.
     */
    private static int[] constants;

    /**
     * Rebuilds the table and a new empty message holder; the static initializer calls it, and it
     * can be called again after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new SyncClient13();
    }

    private static void initConstants() {
        constants = new int[84];
        // Java precedence decides each value: + and - bind before shifts, shifts before &, &
        // before ^. Entry 8 is (0x17 << 1) ^ 0x2b = 46 ^ 43 = 5, and entry 0 is 0x0f << 1 = 30.
        constants[0] = (0x65 ^ 0x6a) << " ".length();
        constants[1] = (6 ^ 0x2f) & ~(0x53 ^ 0x7a);
        constants[2] = " ".length();
        constants[3] = 0xb4 ^ 0x85;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x5a ^ 0x43) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x4e ^ 0x59) << " ".length() ^ (0x7a ^ 0x51);
        constants[9] = " ".length() << (" ".length() << " ".length()) ^ (9 ^ 0x3e);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x32 ^ 0x35;
        constants[12] = (0x7d ^ 0x6a) << " ".length();
        constants[13] = " ".length() << "   ".length();
        // The sum 165 is taken first, then XORed with 0x2b << 2 = 172, giving 9.
        constants[14] = 41 + 129 - 60 + 55 ^ (0x3d ^ 0x16) << (" ".length() << " ".length());
        constants[15] = (6 ^ 0x4f) << " ".length() ^ 67 + 155 - 197 + 142;
        constants[16] = (0xc1 ^ 0xc4) << " ".length();
        constants[17] = (0x6a ^ 0x45) << (" ".length() << " ".length()) ^ 107 + 154 - 160 + 82;
        constants[18] = (0xe5 ^ 0xa0 ^ (0x23 ^ 0xc) << " ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa8 ^ 0xa5;
        constants[21] = (9 ^ 0x22) << " ".length() ^ (0x13 ^ 0x72);
        constants[22] = (0x63 ^ 0x64) << " ".length();
        constants[23] = 0xaf ^ 0xa0;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x2b ^ 0x3a;
        constants[26] = (0x91 ^ 0x98) << " ".length();
        constants[27] = (0xf ^ 0x5e) << " ".length() ^ 69 + 98 - 15 + 25;
        constants[28] = (0x66 ^ 0x61) << "   ".length();
        constants[29] = ((0xd3 ^ 0xc6) << (" ".length() << " ".length()) ^ (0xe8 ^ 0xb9))
                << (" ".length() << " ".length());
        constants[30] = 0x49 ^ 0x5c;
        constants[31] = 0x51 ^ 0x68;
        constants[32] = (0xfd ^ 0xa8 ^ (0x1c ^ 0x33) << " ".length()) << " ".length();
        constants[33] = 0x3b ^ 0x2c;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x96 ^ 0x87) << "   ".length() ^ 20 + 42 - -76 + 7;
        constants[36] = (0x7e ^ 0x73) << " ".length();
        constants[37] = 0x2f ^ 0x34;
        constants[38] = (0x86 ^ 0x81) << (" ".length() << " ".length());
        constants[39] = 0x3c ^ 0x21;
        // The trailing << 1 shifts the whole sum: 731 << 1 = 1462, plus 2849, minus 2293, plus
        // 1315 gives 3333, and shifting gives 6666.
        constants[40] = (586 + 429 - 756 + 472 << " ".length()) + (2135 + 1876 - 3597 + 2435)
                - (2194 + 185 - 1127 + 1041) + (480 + 359 - 802 + 1278) << " ".length();
        constants[41] = (0x8b ^ 0xc2 ^ (0xa ^ 0x2b) << " ".length()) << (" ".length() << " ".length());
        constants[42] = ((0xa4 ^ 0x89) << " ".length() ^ (0xc1 ^ 0x86)) << " ".length();
        constants[43] = (0x2e ^ 0x3d) << (" ".length() << " ".length());
        // The minus sign negates the whole XOR: (17 << 2) ^ 109 = 68 ^ 109 = 41, so the entry is
        // -41.
        constants[44] = -((0xd4 ^ 0xc5) << (" ".length() << " ".length()) ^ (0xfb ^ 0x96));
        constants[45] = (0x12 ^ 0xb) << (" ".length() << " ".length()) ^ (0x56 ^ 0x5b);
        // The shift count is 197 ^ (3 << 6) = 197 ^ 192 = 5, so the entry is 1 << 5 = 32.
        constants[46] = " ".length() << (125 + 87 - 107 + 92 ^ "   ".length() << ("   ".length() << " ".length()));
        constants[47] = (0xc1 ^ 0xa4 ^ (0x20 ^ 0x1f) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0xeb ^ 0x84;
        constants[49] = (0x80 ^ 0xbf) << " ".length() ^ (0x4d ^ 0x52);
        constants[50] = (0x54 ^ 0x4d) << (" ".length() << " ".length());
        constants[51] = ((0x98 ^ 0x97) << (" ".length() << " ".length()) ^ (0x71 ^ 0x7a)) << " ".length();
        constants[52] = (0xcf ^ 0xc2) << "   ".length();
        constants[53] = 0xf5 ^ 0xc6 ^ " ".length() << ("   ".length() << " ".length());
        constants[54] = 0xbd ^ 0xa2;
        constants[55] = -(0x85 ^ 0x9a);
        constants[56] = 0xe1 ^ 0xc0;
        constants[57] = " ".length() << " ".length() ^ (0xcc ^ 0xad);
        constants[58] = (0x36 ^ 0x27) << " ".length();
        constants[59] = 0x3a ^ 0x55 ^ (0x78 ^ 0x6b) << (" ".length() << " ".length());
        constants[60] = (" ".length() << " ".length() ^ (0x4b ^ 0x40)) << (" ".length() << " ".length());
        constants[61] = 0x43 ^ 0x66;
        constants[62] = ((0x95 ^ 0xb8) << (" ".length() << " ".length()) ^ 125 + 21 - 139 + 160) << " ".length();
        constants[63] = 139 + 88 - 172 + 120 ^ (0x7f ^ 0x6e) << "   ".length();
        constants[64] = ((0 ^ 0x4b) << " ".length() ^ 46 + 127 - 99 + 73) << "   ".length();
        constants[65] = 0x48 ^ 0x61;
        constants[66] = 0x2b ^ 0x4e;
        constants[67] = (0x1d ^ 8) << " ".length();
        constants[68] = 0x99 ^ 0xb2;
        constants[69] = (0x6d ^ 0x54) << " ".length();
        constants[70] = 0x5b ^ 0x1a ^ (0xde ^ 0xc5) << (" ".length() << " ".length());
        constants[71] = ((0x19 ^ 0x12) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 57 - 139 + 116)
                << " ".length();
        constants[72] = 0x4c ^ 0x75 ^ (0xbe ^ 0xb5) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xde ^ 0x95;
        constants[75] = -(0x97 ^ 0x9b);
        constants[76] = " ".length() ^ (0x66 ^ 0x55) << " ".length();
        constants[77] = (0x85 ^ 0x98) << (" ".length() << " ".length());
        constants[78] = -(0x74 ^ 0x57 ^ (0 ^ 0xf) << " ".length());
        // 0x0f << 4 = 240 is XORed with the sum 155, giving 107.
        constants[79] = (0x2a ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ 23 + 60 - -19 + 53;
        constants[80] = -(0xff ^ 0xbe);
        constants[81] = -(0xa4 ^ 0xb9 ^ (0x23 ^ 0x3a) << " ".length());
        constants[82] = -(0xe6 ^ 0xc3);
        constants[83] = (0x20 ^ 0x2d) << (" ".length() << " ".length());
    }
}
