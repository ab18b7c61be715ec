package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Runnable whose run() acts as a one-shot watchdog on the game connection; the static
 * syncWithServer() loop is the main entry point and blocks its calling thread until a sync
 * succeeds.
 */
public final class ServerLink3 implements Runnable {

    /**
     * The sync loop repeats while ready is true, and only a fully parsed catalog sets it false.
     * authenticated decides whether the client token is sent on the next attempt.
     */
    public static boolean ready, authenticated;
    public static ServerResponses items;

    public static boolean helloSent;
    // Small integers used as indices and byte values when assembling the encoded strings.
    private static int[] constants;

    static {
        Static.regClass(95);
        cinitclone();
    }

    /**
     * clears() nulls both constants and items, so this must run again before syncWithServer() or
     * run() are used, or they throw NullPointerException.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerResponses();
    }

    ServerLink3() {
    }

    // Drops the game connection if it is still up after 20 seconds.
    @Override
    public final void run() {
        // An interrupt only cuts the wait short; the check below still runs, so interrupting the
        // thread drops the connection early instead of cancelling the watchdog.
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException ignored) {
        }
        if (isNonZero(ConnectionManager.instance.running ? 1 : 0)) {
            try {
                // Close errors are ignored so the flags below are still reset and the listener is
                // still told.
                ConnectionManager.instance.connection.close();
            } catch (Exception ignored) {
            }
            // constants[0] is 1 and constants[1] is 0, so this sets loaded true and ready and
            // connected false. The flags change before onDisconnected(), so the listener already
            // sees the connection as down.
            ConnectionManager.initialized = constants[0] != 0;
            ConnectionManager.instance.running = constants[1] != 0;
            ConnectionManager.instance.connected = constants[1] != 0;
            ConnectionManager.instance.handler.onDisconnected();
        }
    }

    /**
     * Each pass waits 3120 ms and then makes one attempt. A rejected token, a network error or a
     * bad catalog all lead to another pass, so this only returns once ready is false.
     */
    public static void syncWithServer() {
        while (!isZero(ready ? 1 : 0)) {
            try {
                // The exit prompt is shown on every pass until the token has been sent once.
                if (isZero(helloSent ? 1 : 0)) GameScreen3.showWaitTimed();
                Thread.sleep(3120L);
                // The host name is rebuilt on every attempt. An index past the end of this array
                // would be swallowed by the outermost catch with no notice, and the loop would
                // keep retrying.
                byte[] b = new byte[constants[2]];
                b[constants[1]] = (byte) constants[1];
                b[constants[0]] = (byte) constants[3];
                b[constants[4]] = (byte) constants[1];
                b[constants[5]] = (byte) constants[6];
                b[constants[7]] = (byte) constants[1];
                b[constants[8]] = (byte) constants[9];
                b[constants[10]] = (byte) constants[1];
                b[constants[11]] = (byte) constants[12];
                b[constants[13]] = (byte) constants[1];
                b[constants[14]] = (byte) constants[15];
                b[constants[16]] = (byte) constants[1];
                b[constants[17]] = (byte) constants[18];
                b[constants[19]] = (byte) constants[1];
                b[constants[20]] = (byte) constants[21];
                b[constants[22]] = (byte) constants[1];
                b[constants[23]] = (byte) constants[12];
                b[constants[24]] = (byte) constants[1];
                b[constants[25]] = (byte) constants[21];
                b[constants[26]] = (byte) constants[1];
                b[constants[27]] = (byte) constants[28];
                b[constants[29]] = (byte) constants[1];
                b[constants[30]] = (byte) constants[31];
                b[constants[32]] = (byte) constants[1];
                b[constants[33]] = (byte) constants[12];
                b[constants[34]] = (byte) constants[1];
                b[constants[35]] = (byte) constants[6];
                b[constants[36]] = (byte) constants[1];
                b[constants[37]] = (byte) constants[9];
                b[constants[38]] = (byte) constants[1];
                b[constants[39]] = (byte) constants[3];
                final String host = StringCipher.packChars(b);
                final int port = constants[40];
                try {
                    try (Socket socket = SocketFactory.open(host, port)) {
                        final OutputStream os = socket.getOutputStream();
                        // Autoflush is on because constants[0] is 1. Without it the token would
                        // stay buffered and the readLine() below would wait forever.
                        final PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[0] != 0
                        );
                        final InputStream is = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8)
                        );
                        // The token is sent only while not authenticated. After an accepted token,
                        // later attempts send nothing and go straight to reading the reply.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            helloSent = constants[0] != 0;
                        }
                        // readLine() returns null when the server closes early, and trim() then
                        // throws. The outer catch handles that like any connection failure.
                        final String response = reader.readLine().trim();
                        byte[] bb = new byte[constants[4]];
                        bb[constants[1]] = (byte) constants[1];
                        bb[constants[0]] = (byte) constants[3];
                        authenticated = response.equals(StringCipher.packChars(bb));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            // The reply must arrive in this order: kind, a line count, that many
                            // body lines, date, the names line, then the items line.
                            final String kind = reader.readLine();
                            // A non-numeric count throws and is reported as a connection failure.
                            // A count of zero or less gives an empty body.
                            final int lineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer buffer = new StringBuffer();
                            // Each body line is followed by the same fixed two-slot separator,
                            // including the last one.
                            for (int r = constants[1]; !isAtLeast(r, lineCount); r++) {
                                buffer.append(reader.readLine());
                                byte[] nb = new byte[constants[4]];
                                nb[constants[1]] = (byte) constants[1];
                                nb[constants[0]] = (byte) constants[16];
                                buffer.append(StringCipher.packChars(nb));
                            }
                            final String date = reader.readLine();
                            // Kind, body and date are appended as one triple in that order;
                            // readers of messages depend on this grouping. Earlier entries are
                            // never cleared here.
                            GameScreen4.messages3.addElement(kind);
                            GameScreen4.messages3.addElement(buffer.toString());
                            GameScreen4.messages3.addElement(date);
                            final String namesLine = reader.readLine();
                            final String itemsLine = reader.readLine();
                            byte[] nb = new byte[constants[4]];
                            nb[constants[1]] = (byte) constants[1];
                            nb[constants[0]] = (byte) constants[41];
                            final String[] itemsTokens = NetworkClient4.split(itemsLine, StringCipher.packChars(nb));
                            // Items are appended, not replaced. If the catalog below then fails,
                            // the next attempt appends the same items again.
                            for (int i = constants[1]; !isAtLeast(i, itemsTokens.length); i++) {
                                items.addElement(itemsTokens[i].trim());
                            }
                            // The overlay is cleared before the catalog is parsed, so it stays
                            // cleared even if parsing fails.
                            GameScreen3.activeDialog = null;
                            try {
                                byte[] hb = new byte[constants[4]];
                                hb[constants[1]] = (byte) constants[1];
                                hb[constants[0]] = (byte) constants[41];
                                final String[] namesTokens = NetworkClient4.split(namesLine, StringCipher.packChars(hb));
                                // Five parallel arrays of equal length; index i in each describes
                                // the same entry. They are replaced before parsing, so a failure
                                // leaves them partly filled.
                                GameMidlet.itemNames = new String[namesTokens.length];
                                GameMidlet.itemValues = new String[namesTokens.length];
                                GameMidlet.itemCodes = new short[namesTokens.length];
                                GameMidlet.itemFlags = new byte[namesTokens.length];
                                GameMidlet.itemIds = new int[namesTokens.length];
                                for (int i = constants[1]; !isAtLeast(i, namesTokens.length); i++) {
                                    final String row = namesTokens[i].trim();
                                    byte[] rb = new byte[constants[4]];
                                    rb[constants[1]] = (byte) constants[1];
                                    rb[constants[0]] = (byte) constants[42];
                                    // Each row needs at least four fields: name, description, a
                                    // weight that fits in a short and a type that fits in a byte.
                                    // A missing field or a number out of range throws and lands in
                                    // the catch below.
                                    final String[] p = NetworkClient4.split(row, StringCipher.packChars(rb));
                                    GameMidlet.itemNames[i] = p[constants[1]];
                                    GameMidlet.itemValues[i] = p[constants[0]];
                                    GameMidlet.itemCodes[i] = Short.parseShort(p[constants[4]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(p[constants[5]]);
                                    // ids always equal the row position, e.g. the third row gets
                                    // id 2.
                                    GameMidlet.itemIds[i] = i;
                                }
                                // The order is save, clear the records, lay out again, refresh,
                                // and only then end the loop. A failure in any of these steps also
                                // keeps ready true.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // constants[1] is 0, so this sets ready false and ends the loop
                                // after this pass.
                                ready = constants[1] != 0;
                            } catch (Exception e) {
                                // Catalog failure: a notice is shown, and ready stays true, so the
                                // whole exchange is retried.
                                byte[] b0 = new byte[constants[6]];
                                b0[constants[1]] = (byte) constants[1];
                                b0[constants[0]] = (byte) constants[43];
                                b0[constants[4]] = (byte) constants[2];
                                b0[constants[5]] = (byte) constants[44];
                                b0[constants[7]] = (byte) constants[1];
                                b0[constants[8]] = (byte) constants[45];
                                b0[constants[10]] = (byte) constants[1];
                                b0[constants[11]] = (byte) constants[46];
                                b0[constants[13]] = (byte) constants[1];
                                b0[constants[14]] = (byte) constants[47];
                                b0[constants[16]] = (byte) constants[1];
                                b0[constants[17]] = (byte) constants[48];
                                b0[constants[19]] = (byte) constants[1];
                                b0[constants[20]] = (byte) constants[49];
                                b0[constants[22]] = (byte) constants[1];
                                b0[constants[23]] = (byte) constants[50];
                                b0[constants[24]] = (byte) constants[1];
                                b0[constants[25]] = (byte) constants[46];
                                b0[constants[26]] = (byte) constants[1];
                                b0[constants[27]] = (byte) constants[50];
                                b0[constants[29]] = (byte) constants[1];
                                b0[constants[30]] = (byte) constants[49];
                                b0[constants[32]] = (byte) constants[1];
                                b0[constants[33]] = (byte) constants[51];
                                b0[constants[34]] = (byte) constants[1];
                                b0[constants[35]] = (byte) constants[52];
                                b0[constants[36]] = (byte) constants[1];
                                b0[constants[37]] = (byte) constants[46];
                                b0[constants[38]] = (byte) constants[1];
                                b0[constants[39]] = (byte) constants[53];
                                b0[constants[2]] = (byte) constants[1];
                                b0[constants[54]] = (byte) constants[55];
                                b0[constants[46]] = (byte) constants[1];
                                b0[constants[56]] = (byte) constants[57];
                                b0[constants[58]] = (byte) constants[1];
                                b0[constants[59]] = (byte) constants[52];
                                b0[constants[60]] = (byte) constants[1];
                                b0[constants[61]] = (byte) constants[46];
                                b0[constants[62]] = (byte) constants[1];
                                b0[constants[63]] = (byte) constants[53];
                                b0[constants[64]] = (byte) constants[1];
                                b0[constants[65]] = (byte) constants[66];
                                b0[constants[67]] = (byte) constants[1];
                                b0[constants[68]] = (byte) constants[69];
                                b0[constants[41]] = (byte) constants[1];
                                b0[constants[70]] = (byte) constants[71];
                                b0[constants[12]] = (byte) constants[1];
                                b0[constants[72]] = (byte) constants[66];
                                b0[constants[73]] = (byte) constants[1];
                                b0[constants[3]] = (byte) constants[69];
                                GameScreen3.showMessage(StringCipher.bytesToString(b0));
                            }
                        } else {
                            // On a rejected token the server's next line is shown as the notice,
                            // and the loop tries again.
                            GameScreen3.showMessage(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Any socket, stream or protocol error ends up here. The socket is already
                    // closed by try-with-resources, and the loop retries after the next wait.
                    e.printStackTrace();
                    byte[] b0 = new byte[constants[28]];
                    b0[constants[1]] = (byte) constants[1];
                    b0[constants[0]] = (byte) constants[74];
                    b0[constants[4]] = (byte) constants[1];
                    b0[constants[5]] = (byte) constants[52];
                    b0[constants[7]] = (byte) constants[1];
                    b0[constants[8]] = (byte) constants[75];
                    b0[constants[10]] = (byte) constants[1];
                    b0[constants[11]] = (byte) constants[51];
                    b0[constants[13]] = (byte) constants[1];
                    b0[constants[14]] = (byte) constants[76];
                    b0[constants[16]] = (byte) constants[1];
                    b0[constants[17]] = (byte) constants[46];
                    b0[constants[19]] = (byte) constants[1];
                    b0[constants[20]] = (byte) constants[77];
                    b0[constants[22]] = (byte) constants[1];
                    b0[constants[23]] = (byte) constants[52];
                    b0[constants[24]] = (byte) constants[2];
                    b0[constants[25]] = (byte) constants[78];
                    b0[constants[26]] = (byte) constants[1];
                    b0[constants[27]] = (byte) constants[46];
                    b0[constants[29]] = (byte) constants[1];
                    b0[constants[30]] = (byte) constants[79];
                    b0[constants[32]] = (byte) constants[2];
                    b0[constants[33]] = (byte) constants[80];
                    b0[constants[34]] = (byte) constants[1];
                    b0[constants[35]] = (byte) constants[77];
                    b0[constants[36]] = (byte) constants[1];
                    b0[constants[37]] = (byte) constants[46];
                    b0[constants[38]] = (byte) constants[1];
                    b0[constants[39]] = (byte) constants[51];
                    b0[constants[2]] = (byte) constants[2];
                    b0[constants[54]] = (byte) constants[81];
                    b0[constants[46]] = (byte) constants[1];
                    b0[constants[56]] = (byte) constants[45];
                    b0[constants[58]] = (byte) constants[1];
                    b0[constants[59]] = (byte) constants[46];
                    b0[constants[60]] = (byte) constants[1];
                    b0[constants[61]] = (byte) constants[77];
                    b0[constants[62]] = (byte) constants[2];
                    b0[constants[63]] = (byte) constants[82];
                    b0[constants[64]] = (byte) constants[1];
                    b0[constants[65]] = (byte) constants[45];
                    b0[constants[67]] = (byte) constants[1];
                    b0[constants[68]] = (byte) constants[46];
                    b0[constants[41]] = (byte) constants[1];
                    b0[constants[70]] = (byte) constants[53];
                    b0[constants[12]] = (byte) constants[1];
                    b0[constants[72]] = (byte) constants[66];
                    b0[constants[73]] = (byte) constants[1];
                    b0[constants[3]] = (byte) constants[69];
                    b0[constants[6]] = (byte) constants[1];
                    b0[constants[9]] = (byte) constants[71];
                    b0[constants[83]] = (byte) constants[1];
                    b0[constants[15]] = (byte) constants[66];
                    b0[constants[18]] = (byte) constants[1];
                    b0[constants[21]] = (byte) constants[69];
                    GameScreen3.showMessage(StringCipher.bytesToString(b0));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 84-slot table that the rest of the class indexes. Every index used elsewhere must
     * stay below 84. Worked values: " ".length() is 1, so constants[0] is 1; both XOR operands in
     * constants[1] are equal, and x & ~x is 0; constants[4] is 1 << 1 = 2; constants[5] is 3.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xa4 ^ 0xbf) & ~(0xb7 ^ 0xac);
        constants[2] = (0x9b ^ 0x94) << " ".length();
        constants[3] = 0x61 ^ 0x50;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x1d ^ 0) << " ".length() ^ (4 ^ 0x27)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x3b ^ 0x3e;
        constants[9] = 0x4c ^ 0x7f;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xb4 ^ 0xb3;
        constants[12] = ((0xe6 ^ 0xad) << " ".length() ^ 77 + 84 - 55 + 23) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 68 + 129 - 124 + 128 ^ "   ".length() << ("   ".length() << " ".length());
        constants[15] = 0xa ^ 0x3f;
        constants[16] = (0xa0 ^ 0xa5) << " ".length();
        constants[17] = (0xad ^ 0xbe) << "   ".length() ^ 100 + 33 - 66 + 80;
        constants[18] = ((0xa2 ^ 0xb7) << (" ".length() << " ".length()) ^ (0 ^ 0x4f)) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x72 ^ 0xf ^ (0xc3 ^ 0xc4) << (" ".length() << (" ".length() << " ".length()));
        constants[21] = 0x51 ^ 0x66;
        constants[22] = (0x28 ^ 0x2f) << " ".length();
        constants[23] = 0x35 ^ 0x3a;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xc3 ^ 0x92 ^ " ".length() << ("   ".length() << " ".length());
        constants[26] = (0x1f ^ 0x16) << " ".length();
        constants[27] = 0x1d ^ 0xe;
        constants[28] = (0x3b ^ 0x3c) << "   ".length();
        constants[29] = (0x42 ^ 0x47) << (" ".length() << " ".length());
        constants[30] = 0xf ^ 0x1a;
        constants[31] = 0x52 ^ 0x6b;
        constants[32] = (0x25 ^ 0x22 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[33] = " ".length() ^ (0xcf ^ 0xc4) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 168 + 59 - 154 + 98 ^ (0xcc ^ 0x95) << " ".length();
        constants[36] = (0xb3 ^ 0xbe) << " ".length();
        constants[37] = (2 ^ 0x53) << " ".length() ^ 51 + 171 - 208 + 171;
        constants[38] = (0x5e ^ 0x59) << (" ".length() << " ".length());
        constants[39] = 0x15 ^ 0x76 ^ (0x72 ^ 0x4d) << " ".length();
        constants[40] = ((0x1b ^ 0xa) << (" ".length() << " ".length())) + (100 + 189 - 281 + 791 << " ".length())
                - -(91 + 265 - -17 + 49) + (1051 + 511 - 671 + 354) << " ".length();
        constants[41] = (0x82 ^ 0x89) << (" ".length() << " ".length());
        constants[42] = (165 + 164 - 306 + 166 ^ (0x98 ^ 0x9d) << (0x1f ^ 0x1a)) << " ".length();
        constants[43] = (64 + 34 - -30 + 11 ^ (0xc ^ 0x1f) << "   ".length()) << (" ".length() << " ".length());
        // Negative entries are used only as byte values, and the (byte) cast keeps their low 8
        // bits.
        constants[44] = -(0x7f ^ 0x56);
        constants[45] = (0x2e ^ 0x39) << " ".length() ^ (0xf5 ^ 0xb2);
        constants[46] = " ".length() << (0x14 ^ 0x11);
        constants[47] = (0x34 ^ 0x2f) << (" ".length() << " ".length());
        constants[48] = 3 ^ 0x6c;
        constants[49] = 0x25 ^ 0x44;
        constants[50] = (0xfd ^ 0xa2 ^ (0x9e ^ 0xbd) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0x6b ^ 0x5c) << " ".length();
        constants[52] = (0xae ^ 0xa3) << "   ".length();
        constants[53] = 0xfa ^ 0xb5 ^ (0x90 ^ 0x9f) << (" ".length() << " ".length());
        constants[54] = 0x1c ^ 3;
        constants[55] = -(110 + 106 - 76 + 77 ^ (0xe1 ^ 0x82) << " ".length());
        constants[56] = 0x35 ^ 0x14;
        constants[57] = 0x5d ^ 0x3e;
        constants[58] = (96 + 162 - 133 + 64 ^ (0xef ^ 0xc4) << (" ".length() << " ".length())) << " ".length();
        constants[59] = 0x60 ^ 0x43;
        constants[60] = (0xb ^ 2) << (" ".length() << " ".length());
        constants[61] = (0x5e ^ 0x51) << (" ".length() << " ".length()) ^ (0xbd ^ 0xa4);
        constants[62] = (0x60 ^ 0x73) << " ".length();
        constants[63] = 0x20 ^ 7;
        constants[64] = (0x7a ^ 0x49 ^ (0x55 ^ 0x4e) << " ".length()) << "   ".length();
        constants[65] = 0x4c ^ 0x65;
        constants[66] = (0xa6 ^ 0x9d) << " ".length() ^ (0x76 ^ 0x65);
        constants[67] = ((0x66 ^ 0x69) << "   ".length() ^ (0x4a ^ 0x27)) << " ".length();
        constants[68] = 0xed ^ 0xc6;
        constants[69] = ((0xcc ^ 0x9d) << " ".length() ^ 85 + 2 - -14 + 54) << " ".length();
        constants[70] = 0x2f ^ 2;
        constants[71] = ((0x35 ^ 0x30) << (" ".length() << " ".length()) ^ (0x8b ^ 0xa4)) << " ".length();
        constants[72] = (0xae ^ 0xb5) << (" ".length() << " ".length()) ^ (0x16 ^ 0x55);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x3e ^ 0x75;
        constants[75] = -(0x56 ^ 0x27 ^ (9 ^ 0x74));
        constants[76] = 0xfa ^ 0x9d;
        constants[77] = (0xa8 ^ 0xb5) << (" ".length() << " ".length());
        constants[78] = -(0x38 ^ 5);
        constants[79] = 0x7a ^ 0x11;
        constants[80] = -(0x77 ^ 0x36);
        constants[81] = -(127 + 120 - 54 + 42 ^ (0x20 ^ 0x11) << (" ".length() << " ".length()));
        constants[82] = -(34 + 94 - 43 + 64 ^ (0x83 ^ 0x88) << (" ".length() << (" ".length() << " ".length())));
        constants[83] = ((0x55 ^ 0x70) << (" ".length() << " ".length()) ^ 90 + 59 - 10 + 14)
                << (" ".length() << " ".length());
    }

    /**
     * Loops are written as !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(int i, int limit) {
        return i >= limit;
    }

    /**
     * Resets all static state. Because constants and items become null, cinitclone() must run
     * before this class is used again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        items = null;
        helloSent = false;
        constants = null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }
}
