package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Polls a sync server until one full login-and-download pass succeeds. All state is static and
 * shared with the screens and tables it updates.
 */
public final class Session {
    public String name;
    public byte kind;
    /**
     * Loop flag for syncLoop. It must be true before the loop starts, and it is cleared only after
     * the item tables have been rebuilt.
     */
    public static boolean done;
    /**
     * Holds the result of the last server reply. It is reassigned on every pass, so a later
     * refusal resets it to false.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed tokens from each accepted reply. Nothing here empties it, so it keeps
     * growing if syncLoop runs again without cinitclone.
     */
    public static ServerResponses entries;
    /**
     * Set once the client token has been sent. While it is false, every pass shows the exit prompt
     * before sleeping.
     */
    public static boolean greeted;

    static {
        // Registration runs before the table and entries exist.
        Static.regClass(81);
        cinitclone();
    }

    /**
     * Rebuilds the table and a fresh entries container. Call this again after clears(), because
     * syncLoop reads the table on every pass. With a null table, the NullPointerException is
     * dropped by the per-pass catch, and the loop keeps sleeping without ever connecting.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    public Session(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * Opens one connection per pass and blocks the calling thread for the sleep and the socket
     * reads. It returns only when done is false or a non-Exception throwable escapes.
     */
    public static void syncLoop() {
        try {
            while (done) {
                // Exceptions that escape a pass, such as an interrupted sleep or a failure while
                // showing a notice, are dropped here and the loop goes on.
                try {
                    if (!greeted) {
                        GameScreen3.showWaitTimed();
                    }
                    // The delay also comes before the first attempt, so even an immediate success
                    // takes at least 3120 ms. Failed passes retry at this pace with no limit on
                    // the number of attempts.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String host = StringCipher.decode(hostBytes);
                    int port = constants[40];
                    // try-with-resources closes the socket at the end of every pass, whether the
                    // pass succeeded or threw.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        // Auto-flush is on, so println sends the token at once. Without it, the
                        // readLine below would wait for a reply to a request still sitting in the
                        // buffer.
                        PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            true
                        );
                        BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)
                        );
                        // The token goes out only while not authenticated. greeted is set even if
                        // the server then refuses the token.
                        if (!authenticated) {
                            out.println(LoginScreen2.clientHello);
                            greeted = true;
                        }

                        // readLine returns null at end of stream, so a closed connection throws
                        // here and is handled by the outer catch below.
                        String response = in.readLine().trim();
                        byte[] acceptBytes = new byte[constants[4]];
                        acceptBytes[constants[1]] = (byte) constants[1];
                        acceptBytes[constants[2]] = (byte) constants[3];
                        // The trimmed reply must match exactly. Anything else takes the refusal
                        // branch.
                        authenticated = response.equals(StringCipher.decode(acceptBytes));
                        if (authenticated) {
                            String dayNotice = in.readLine();
                            // A non-numeric count throws and is handled by the outer catch. A
                            // count of zero or less reads no message lines.
                            int msgLines = Integer.parseInt(in.readLine());
                            StringBuffer dayMsg = new StringBuffer();
                            // Every line gets the decoded suffix appended, including the last one.
                            for (int i = 0; i < msgLines; i++) {
                                StringBuffer appended = dayMsg.append(in.readLine());
                                byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte) constants[1];
                                suffixBytes[constants[2]] = (byte) constants[16];
                                appended.append(StringCipher.decode(suffixBytes));
                            }
                            String dayActions = in.readLine();

                            // These three are queued only after all of their lines were read, so a
                            // read failure above adds none of them.
                            GameScreen4.messages3.addElement(dayNotice);
                            GameScreen4.messages3.addElement(dayMsg.toString());
                            GameScreen4.messages3.addElement(dayActions);

                            // Both lines are read before either is parsed. On the wire the items
                            // line comes first, although the token line is processed first.
                            String itemsLine = in.readLine();
                            String toksLine = in.readLine();
                            byte[] sepBytes = new byte[constants[4]];
                            sepBytes[constants[1]] = (byte) constants[1];
                            sepBytes[constants[2]] = (byte) constants[41];
                            String[] toksDay = NetworkClient4.split(toksLine, StringCipher.decode(sepBytes));
                            for (int i = 0; i < toksDay.length; i++) {
                                String item = toksDay[i].trim();
                                // Tokens are added before the item parse below, so they stay in
                                // entries even if that parse fails.
                                entries.addElement(item);
                            }

                            // Cleared before parsing, whether or not the parse succeeds.
                            GameScreen3.activeDialog = null;
                            try {
                                byte[] itemSepBytes = new byte[constants[4]];
                                itemSepBytes[constants[1]] = (byte) constants[1];
                                itemSepBytes[constants[2]] = (byte) constants[41];
                                String[] toks = NetworkClient4.split(itemsLine, StringCipher.decode(itemSepBytes));

                                // Globale Arrays dynamisch allokieren
                                GameMidlet.itemNames = new String[toks.length];
                                GameMidlet.itemValues = new String[toks.length];
                                GameMidlet.itemCodes = new short[toks.length];
                                GameMidlet.itemFlags = new byte[toks.length];
                                GameMidlet.itemIds = new int[toks.length];

                                // The five arrays stay parallel: index i describes the same item
                                // in each. They have already been replaced at this point, so a bad
                                // segment leaves them partly filled with nulls and zeros.
                                for (int i = 0; i < toks.length; i++) {
                                    String seg = toks[i].trim();
                                    byte[] fieldSepBytes = new byte[constants[4]];
                                    fieldSepBytes[constants[1]] = (byte) constants[1];
                                    fieldSepBytes[constants[2]] = (byte) constants[42];
                                    String[] f = NetworkClient4.split(seg, StringCipher.decode(fieldSepBytes));
                                    // Each segment needs at least four fields, in the order name,
                                    // description, weight, type. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException and end the parse; extra
                                    // fields are ignored.
                                    GameMidlet.itemNames[i] = f[0];
                                    GameMidlet.itemValues[i] = f[1];
                                    // Weight must fit a short (-32768 to 32767) and type must fit
                                    // a byte (-128 to 127). Out-of-range values throw
                                    // NumberFormatException, and so do spaces around a field,
                                    // because only the whole segment is trimmed.
                                    GameMidlet.itemCodes[i] = Short.parseShort(f[2]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(f[3]);
                                    GameMidlet.itemIds[i] = i; // ID ist einfach nur der Index in diesem Array!
                                }

                                // Data is saved only once every segment has parsed, and before the
                                // views are rebuilt. done is cleared last, so an exception in any
                                // of these steps keeps the loop running.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                done = false;
                            } catch (Exception e) {
                                // On a parse failure a notice is shown and done stays true, so the
                                // exchange repeats on the next pass. Because authenticated is
                                // already true, the token is not sent again, and the inbox
                                // messages and entries are added once more.
                                byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[1]] = (byte) constants[1];
                                errorBytes[constants[2]] = (byte) constants[43];
                                errorBytes[constants[4]] = (byte) constants[0];
                                errorBytes[constants[5]] = (byte) constants[44];
                                errorBytes[constants[7]] = (byte) constants[1];
                                errorBytes[constants[8]] = (byte) constants[45];
                                errorBytes[constants[10]] = (byte) constants[1];
                                errorBytes[constants[11]] = (byte) constants[46];
                                errorBytes[constants[13]] = (byte) constants[1];
                                errorBytes[constants[14]] = (byte) constants[47];
                                errorBytes[constants[16]] = (byte) constants[1];
                                errorBytes[constants[17]] = (byte) constants[48];
                                errorBytes[constants[19]] = (byte) constants[1];
                                errorBytes[constants[20]] = (byte) constants[49];
                                errorBytes[constants[22]] = (byte) constants[1];
                                errorBytes[constants[23]] = (byte) constants[50];
                                errorBytes[constants[24]] = (byte) constants[1];
                                errorBytes[constants[25]] = (byte) constants[46];
                                errorBytes[constants[26]] = (byte) constants[1];
                                errorBytes[constants[27]] = (byte) constants[50];
                                errorBytes[constants[29]] = (byte) constants[1];
                                errorBytes[constants[30]] = (byte) constants[49];
                                errorBytes[constants[32]] = (byte) constants[1];
                                errorBytes[constants[33]] = (byte) constants[51];
                                errorBytes[constants[34]] = (byte) constants[1];
                                errorBytes[constants[35]] = (byte) constants[52];
                                errorBytes[constants[36]] = (byte) constants[1];
                                errorBytes[constants[37]] = (byte) constants[46];
                                errorBytes[constants[38]] = (byte) constants[1];
                                errorBytes[constants[39]] = (byte) constants[53];
                                errorBytes[constants[0]] = (byte) constants[1];
                                errorBytes[constants[54]] = (byte) constants[55];
                                errorBytes[constants[46]] = (byte) constants[1];
                                errorBytes[constants[56]] = (byte) constants[57];
                                errorBytes[constants[58]] = (byte) constants[1];
                                errorBytes[constants[59]] = (byte) constants[52];
                                errorBytes[constants[60]] = (byte) constants[1];
                                errorBytes[constants[61]] = (byte) constants[46];
                                errorBytes[constants[62]] = (byte) constants[1];
                                errorBytes[constants[63]] = (byte) constants[53];
                                errorBytes[constants[64]] = (byte) constants[1];
                                errorBytes[constants[65]] = (byte) constants[66];
                                errorBytes[constants[67]] = (byte) constants[1];
                                errorBytes[constants[68]] = (byte) constants[69];
                                errorBytes[constants[41]] = (byte) constants[1];
                                errorBytes[constants[70]] = (byte) constants[71];
                                errorBytes[constants[12]] = (byte) constants[1];
                                errorBytes[constants[72]] = (byte) constants[66];
                                errorBytes[constants[73]] = (byte) constants[1];
                                errorBytes[constants[3]] = (byte) constants[69];
                                GameScreen3.showTimedMessage(StringCipher.decode(errorBytes));
                            }
                        } else {
                            // On refusal one more line is read and shown as it is. done stays
                            // true, so the next pass resends the token.
                            String denyMsg = in.readLine();
                            GameScreen3.showTimedMessage(denyMsg);
                        }
                    } catch (Exception e) {
                        // Covers connect, read and count-parse failures of this pass. The loop
                        // continues after the notice.
                        e.printStackTrace();
                        byte[] failBytes = new byte[constants[28]];
                        failBytes[constants[1]] = (byte) constants[1];
                        failBytes[constants[2]] = (byte) constants[74];
                        failBytes[constants[4]] = (byte) constants[1];
                        failBytes[constants[5]] = (byte) constants[52];
                        failBytes[constants[7]] = (byte) constants[1];
                        failBytes[constants[8]] = (byte) constants[75];
                        failBytes[constants[10]] = (byte) constants[1];
                        failBytes[constants[11]] = (byte) constants[51];
                        failBytes[constants[13]] = (byte) constants[1];
                        failBytes[constants[14]] = (byte) constants[76];
                        failBytes[constants[16]] = (byte) constants[1];
                        failBytes[constants[17]] = (byte) constants[46];
                        failBytes[constants[19]] = (byte) constants[1];
                        failBytes[constants[20]] = (byte) constants[77];
                        failBytes[constants[22]] = (byte) constants[1];
                        failBytes[constants[23]] = (byte) constants[52];
                        failBytes[constants[24]] = (byte) constants[0];
                        failBytes[constants[25]] = (byte) constants[78];
                        failBytes[constants[26]] = (byte) constants[1];
                        failBytes[constants[27]] = (byte) constants[46];
                        failBytes[constants[29]] = (byte) constants[1];
                        failBytes[constants[30]] = (byte) constants[79];
                        failBytes[constants[32]] = (byte) constants[0];
                        failBytes[constants[33]] = (byte) constants[80];
                        failBytes[constants[34]] = (byte) constants[1];
                        failBytes[constants[35]] = (byte) constants[77];
                        failBytes[constants[36]] = (byte) constants[1];
                        failBytes[constants[37]] = (byte) constants[46];
                        failBytes[constants[38]] = (byte) constants[1];
                        failBytes[constants[39]] = (byte) constants[51];
                        failBytes[constants[0]] = (byte) constants[0];
                        failBytes[constants[54]] = (byte) constants[81];
                        failBytes[constants[46]] = (byte) constants[1];
                        failBytes[constants[56]] = (byte) constants[45];
                        failBytes[constants[58]] = (byte) constants[1];
                        failBytes[constants[59]] = (byte) constants[46];
                        failBytes[constants[60]] = (byte) constants[1];
                        failBytes[constants[61]] = (byte) constants[77];
                        failBytes[constants[62]] = (byte) constants[0];
                        failBytes[constants[63]] = (byte) constants[82];
                        failBytes[constants[64]] = (byte) constants[1];
                        failBytes[constants[65]] = (byte) constants[45];
                        failBytes[constants[67]] = (byte) constants[1];
                        failBytes[constants[68]] = (byte) constants[46];
                        failBytes[constants[41]] = (byte) constants[1];
                        failBytes[constants[70]] = (byte) constants[53];
                        failBytes[constants[12]] = (byte) constants[1];
                        failBytes[constants[72]] = (byte) constants[66];
                        failBytes[constants[73]] = (byte) constants[1];
                        failBytes[constants[3]] = (byte) constants[69];
                        failBytes[constants[6]] = (byte) constants[1];
                        failBytes[constants[9]] = (byte) constants[71];
                        failBytes[constants[83]] = (byte) constants[1];
                        failBytes[constants[15]] = (byte) constants[66];
                        failBytes[constants[18]] = (byte) constants[1];
                        failBytes[constants[21]] = (byte) constants[69];
                        GameScreen3.showTimedMessage(StringCipher.decode(failBytes));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable t) {
            // Throwables that are not Exceptions pass the per-pass catch and are rethrown
            // unchanged here, which ends the loop.
            throw t;
        }
    }

    // Lookup table for the encoded byte strings, their lengths and the port
    private static int[] constants;

    /**
     * Must run before syncLoop. Every index from 0 to 83 is read there, as array sizes, array
     * positions, byte values and the port.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (106 + 79 - 131 + 137 ^ (0xa9 ^ 0xa2) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[1] = (0xab ^ 0xbe) << " ".length() & ~((0x81 ^ 0x94) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0x86 ^ 0xb9 ^ (0x60 ^ 0x67) << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (5 ^ 0x1c) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x55 ^ 0x50;
        constants[9] = (0x8f ^ 0xa6) << " ".length() ^ (0x3f ^ 0x5e);
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x23 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x6a ^ 9);
        constants[12] = (80 + 67 - 61 + 93 ^ (0x54 ^ 0x7d) << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xd6 ^ 0x89 ^ (0x46 ^ 0x6d) << " ".length();
        constants[15] = (0x4d ^ 0x42) << " ".length() ^ (0x73 ^ 0x58);
        constants[16] = (0x5e ^ 0x5b) << " ".length();
        constants[17] = 0xb5 ^ 0xbe;
        constants[18] = (0x24 ^ 0x3f) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x26 ^ 0x3f) << " ".length() ^ (0x5f ^ 0x60);
        constants[21] = 0x15 ^ 0x7c ^ (0x89 ^ 0xa6) << " ".length();
        constants[22] = (0x94 ^ 0xbd ^ (0x75 ^ 0x62) << " ".length()) << " ".length();
        constants[23] = 0x69 ^ 0x66;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x43 ^ 0x52;
        constants[26] = (50 + 76 - -31 + 0 ^ (0x96 ^ 0xb3) << (" ".length() << " ".length())) << " ".length();
        constants[27] = (0x10 ^ 5) << (" ".length() << " ".length()) ^ (0x43 ^ 4);
        constants[28] = (0x71 ^ 0x76) << "   ".length();
        constants[29] = ((0xcc ^ 0x9f) << " ".length() ^ 98 + 126 - 152 + 91) << (" ".length() << " ".length());
        constants[30] = 119 + 32 - 137 + 199 ^ "   ".length() << ("   ".length() << " ".length());
        constants[31] = 0xb5 ^ 0x8c;
        constants[32] = (0x6a ^ 0x61) << " ".length();
        constants[33] = 0x46 ^ 0x51;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x17 ^ 0xe;
        constants[36] = ((0xf8 ^ 0xaf) << " ".length() ^ 27 + 57 - -17 + 62) << " ".length();
        constants[37] = (0xfd ^ 0xc0) << " ".length() ^ (0x24 ^ 0x45);
        constants[38] = (0x3a ^ 0x3d) << (" ".length() << " ".length());
        constants[39] = 0x35 ^ 0x28;
        constants[40] = 1609 + 274 - -1207 + 243 << " ".length();
        constants[41] = (0x75 ^ 4 ^ (0xc ^ 0x31) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x75 ^ 0x68) << " ".length();
        constants[43] = (0xae ^ 0xbd) << (" ".length() << " ".length());
        constants[44] = -(0x3a ^ 0x13);
        constants[45] = 0x45 ^ 0x72 ^ (0x45 ^ 0x6a) << " ".length();
        constants[46] = " ".length() << (0x11 ^ 0x14);
        constants[47] = ((0x88 ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ 103 + 108 - 94 + 54)
                << (" ".length() << " ".length());
        constants[48] = 192 + 197 - 242 + 64 ^ (0x8f ^ 0xa0) << (" ".length() << " ".length());
        constants[49] = " ".length() ^ "   ".length() << (0x5d ^ 0x58);
        constants[50] = (0xa8 ^ 0xb1) << (" ".length() << " ".length());
        constants[51] = (0x7c ^ 0x2f ^ (0x13 ^ 0xa) << (" ".length() << " ".length())) << " ".length();
        constants[52] = (0x12 ^ 0x1f) << "   ".length();
        constants[53] = 0xd9 ^ 0xaa;
        constants[54] = 0x52 ^ 0x4d;
        constants[55] = -(118 + 60 - 134 + 83 ^ "   ".length() << (0xab ^ 0xae));
        constants[56] = 34 + 94 - 19 + 36 ^ (0x27 ^ 0x2c) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = 0x4e ^ 0x5f ^ (1 ^ 0x38) << " ".length();
        constants[58] = (0xec ^ 0xb7 ^ (0x27 ^ 2) << " ".length()) << " ".length();
        constants[59] = 0x38 ^ 0x1b;
        constants[60] = (0xa0 ^ 0xa9) << (" ".length() << " ".length());
        constants[61] = 137 + 118 - 154 + 86 ^ (0x88 ^ 0xc7) << " ".length();
        constants[62] = (0xe9 ^ 0xa2 ^ (0x39 ^ 0x32) << "   ".length()) << " ".length();
        constants[63] = 0x96 ^ 0xbd ^ "   ".length() << (" ".length() << " ".length());
        constants[64] = (0xbb ^ 0xbe) << "   ".length();
        constants[65] = 0x26 ^ 0xf;
        constants[66] = "   ".length() << "   ".length() ^ (0xe3 ^ 0x9e);
        constants[67] = (0x6d ^ 0x48 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[68] = 7 + 84 - 48 + 102 ^ (0xda ^ 0x87) << " ".length();
        constants[69] = (3 ^ 0x3a) << " ".length();
        constants[70] = (0x2b ^ 0x3e) << (" ".length() << " ".length()) ^ (0xee ^ 0x97);
        constants[71] = ((0xf4 ^ 0xb7) << " ".length() ^ 1 + 97 - 18 + 109) << " ".length();
        constants[72] = 0x1c ^ 0x33;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x11 ^ 0x48 ^ (0x82 ^ 0x8b) << " ".length();
        constants[75] = -(0x27 ^ 0x2b);
        constants[76] = 0xfa ^ 0x8b ^ (0x8e ^ 0x85) << " ".length();
        constants[77] = ((0x89 ^ 0x9a) << (" ".length() << " ".length()) ^ (0xf0 ^ 0xa1))
                << (" ".length() << " ".length());
        constants[78] = -(0x44 ^ 0x79);
        constants[79] = (0x5d ^ 0x3c) << " ".length() ^ 165 + 14 - 165 + 155;
        constants[80] = -(0x6b ^ 4 ^ (0xa8 ^ 0xbf) << " ".length());
        constants[81] = -(0x57 ^ 0x78);
        constants[82] = -(0xa4 ^ 0x81);
        constants[83] = (0x4a ^ 0x47) << (" ".length() << " ".length());
    }

    /**
     * Resets all static state. Afterwards syncLoop returns at once until done is set again, and
     * cinitclone must run before the loop can do any work.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
