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
 * Every piece of sync state used by syncWithServer is static, so all callers share one session,
 * one entries store and one finished flag.
 */
public final class SyncClient15 {
    public int timeoutMs;
    public int maxRetries;
    public int bufferSize;
    public int chunkSize;
    public int lineCount;
    public int pageIndex;
    public int offset;
    public int length;
    public int errorCode;
    public int sequence;
    public int attempts;
    public int priority;
    public int total;
    // Lookup table for the encoded strings and indices below.
    private static int[] constants;

    public static boolean finished;
    public static boolean authenticated;
    public static ServerResponses entries;
    public static boolean sentHandshake;

    static {
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Rebuilds the lookup table and a fresh, empty entries store. The static initializer calls it
     * once; after clears() it must be called again before syncWithServer.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    /**
     * Fills every slot that syncWithServer reads. Any index used there must stay below the array
     * length set here.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x8a ^ 0x85) << " ".length();
        constants[1] = ((0x3e ^ 0x51) << " ".length() ^ 92 + 68 - 53 + 92) << " ".length()
                & (((0xab ^ 0xb6) << " ".length() ^ (0xa1 ^ 0x82)) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xc ^ 0x3d;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x89 ^ 0x90) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x69 ^ 0x6c;
        constants[9] = (0x38 ^ 5) << (" ".length() << " ".length()) ^ 173 + 145 - 163 + 44;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x48 ^ 0x4f;
        constants[12] = (0x5f ^ 0x48) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x8a ^ 0x83;
        constants[15] = 0x52 ^ 0x45 ^ (0x78 ^ 0x69) << " ".length();
        constants[16] = (0xb4 ^ 0xb1) << " ".length();
        constants[17] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xd ^ 0x36);
        constants[18] = (0x2a ^ 0x31) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x99 ^ 0x94;
        constants[21] = 0 ^ 0x37;
        constants[22] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x6d)) << " ".length();
        constants[23] = 0x4e ^ 0x41;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x90 ^ 0x9d) << "   ".length() ^ (0x63 ^ 0x1a);
        constants[26] = ((0x12 ^ 0x37) << " ".length() ^ (0xce ^ 0x8d)) << " ".length();
        constants[27] = 0x1e ^ 0x25 ^ (0x74 ^ 0x71) << "   ".length();
        constants[28] = (0x48 ^ 0x4f) << "   ".length();
        constants[29] = (0x71 ^ 0x74) << (" ".length() << " ".length());
        constants[30] = 0xb7 ^ 0xa2;
        constants[31] = 0x2a ^ 0x13;
        constants[32] = ((0x3f ^ 0x5a) << " ".length() ^ 20 + 26 - -107 + 40) << " ".length();
        constants[33] = 0xac ^ 0xbb;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x84 ^ 0xb5 ^ (0xa0 ^ 0xa5) << "   ".length();
        constants[36] = (0x18 ^ 0x15) << " ".length();
        constants[37] = 0x1b ^ 0;
        constants[38] = (132 + 68 - 49 + 24 ^ (0x66 ^ 0x73) << "   ".length()) << (" ".length() << " ".length());
        constants[39] = 122 + 71 - 8 + 0 ^ (0x5b ^ 0x72) << (" ".length() << " ".length());
        constants[40] = 1736 + 53 - -302 + 1242 << " ".length();
        constants[41] = (127 + 4 - 117 + 139 ^ (0x63 ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x5f ^ 0x4c ^ (0x4f ^ 0x48) << " ".length()) << " ".length();
        constants[43] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x39 ^ 0x4c)) << (" ".length() << " ".length());
        constants[44] = -(0x1e ^ 0x37);
        constants[45] = 0xd ^ 0x64;
        constants[46] = " ".length() << (0xa1 ^ 0xa4);
        constants[47] = (0x25 ^ 0x3e) << (" ".length() << " ".length());
        constants[48] = (0x30 ^ 0x2d) << " ".length() ^ (0x5b ^ 0xe);
        constants[49] = 4 ^ 0x3b ^ (0x5d ^ 0x72) << " ".length();
        constants[50] = ((0x49 ^ 0x62) << (" ".length() << " ".length()) ^ 140 + 121 - 92 + 12)
                << (" ".length() << " ".length());
        constants[51] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x94 ^ 0xb7)) << " ".length();
        constants[52] = ((0xc ^ 0x4d) << " ".length() ^ 36 + 110 - 63 + 60) << "   ".length();
        constants[53] = 0x18 ^ 0x6b;
        constants[54] = 0xbe ^ 0x8d ^ (0x43 ^ 0x48) << (" ".length() << " ".length());
        constants[55] = -((8 ^ 0xd) << "   ".length() ^ (0x9b ^ 0xac));
        constants[56] = " ".length() << (0x80 ^ 0x85) ^ " ".length();
        constants[57] = 0xc1 ^ 0xa2;
        constants[58] = (0x98 ^ 0x89) << " ".length();
        constants[59] = 0x5c ^ 0x7f;
        constants[60] = (0x5f ^ 0x56) << (" ".length() << " ".length());
        constants[61] = 0x64 ^ 0x41;
        constants[62] = (0x4b ^ 0x58) << " ".length();
        constants[63] = 110 + 60 - 114 + 123 ^ (0x28 ^ 0xd) << (" ".length() << " ".length());
        constants[64] = (0x38 ^ 0x6d ^ (0x5a ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        constants[65] = 0xa3 ^ 0x8a;
        constants[66] = (0x90 ^ 0x9d) << (" ".length() << " ".length()) ^ (0xe9 ^ 0xb8);
        constants[67] = (0x9c ^ 0x89) << " ".length();
        constants[68] = (3 ^ 6) << (" ".length() << " ".length()) ^ (0x4d ^ 0x72);
        constants[69] = (0x2c ^ 0x15) << " ".length();
        constants[70] = (0x5c ^ 0x7d) << (" ".length() << " ".length()) ^ 73 + 166 - 132 + 62;
        constants[71] = ((0x8c ^ 0x85) << " ".length() ^ (4 ^ 0x2d)) << " ".length();
        constants[72] = 0xa9 ^ 0x86;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 193 + 75 - 171 + 116 ^ (0x43 ^ 0xc) << " ".length();
        constants[75] = -(0x2f ^ 0x76 ^ (0x36 ^ 0x63));
        constants[76] = 0x51 ^ 0x60 ^ (0x65 ^ 0x4e) << " ".length();
        constants[77] = (0x5a ^ 0x47) << (" ".length() << " ".length());
        constants[78] = -(0x84 ^ 0xb9);
        constants[79] = 0x20 ^ 0x4b;
        constants[80] = -((0xbd ^ 0xc0) << " ".length() ^ 9 + 51 - -19 + 108);
        constants[81] = -(0x63 ^ 0x4c);
        constants[82] = -(123 + 57 - 96 + 103 ^ (0xfd ^ 0xb2) << " ".length());
        constants[83] = ((0x7a ^ 0x6b) << (" ".length() << " ".length()) ^ (0xea ^ 0xa3)) << (" ".length() << " ".length());
    }

    public static void syncWithServer() {
        try {
            "".length();
            if (((126 + 136 - 192 + 91 ^ (0x4d ^ 0x68) << (" ".length() << " ".length()))
                    & (1 + 91 - 5 + 64 ^ (0xc0 ^ 0x91) << " ".length() ^ -" ".length()))
                    >= " ".length() << (" ".length() << " ".length())) {
                return;
            }
            // Runs until finished becomes true. It is checked only at the top of each pass, so a
            // round already under way completes first. Each pass makes at most one connection.
            while (!isZero(finished ? 1 : 0)) {
                try {
                    // Until a client id has been sent at least once, every pass shows the server
                    // error first, including the very first pass.
                    if (isZero(sentHandshake ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Fixed 3120 ms wait before every connection attempt, the first one included.
                    // Attempts are therefore spaced at least 3120 ms apart.
                    Thread.sleep(3120);
                    byte[] arrby = new byte[constants[0]];
                    arrby[constants[1]] = (byte) constants[1];
                    arrby[constants[2]] = (byte) constants[3];
                    arrby[constants[4]] = (byte) constants[1];
                    arrby[constants[5]] = (byte) constants[6];
                    arrby[constants[7]] = (byte) constants[1];
                    arrby[constants[8]] = (byte) constants[9];
                    arrby[constants[10]] = (byte) constants[1];
                    arrby[constants[11]] = (byte) constants[12];
                    arrby[constants[13]] = (byte) constants[1];
                    arrby[constants[14]] = (byte) constants[15];
                    arrby[constants[16]] = (byte) constants[1];
                    arrby[constants[17]] = (byte) constants[18];
                    arrby[constants[19]] = (byte) constants[1];
                    arrby[constants[20]] = (byte) constants[21];
                    arrby[constants[22]] = (byte) constants[1];
                    arrby[constants[23]] = (byte) constants[12];
                    arrby[constants[24]] = (byte) constants[1];
                    arrby[constants[25]] = (byte) constants[21];
                    arrby[constants[26]] = (byte) constants[1];
                    arrby[constants[27]] = (byte) constants[28];
                    arrby[constants[29]] = (byte) constants[1];
                    arrby[constants[30]] = (byte) constants[31];
                    arrby[constants[32]] = (byte) constants[1];
                    arrby[constants[33]] = (byte) constants[12];
                    arrby[constants[34]] = (byte) constants[1];
                    arrby[constants[35]] = (byte) constants[6];
                    arrby[constants[36]] = (byte) constants[1];
                    arrby[constants[37]] = (byte) constants[9];
                    arrby[constants[38]] = (byte) constants[1];
                    arrby[constants[39]] = (byte) constants[3];
                    String string = StringCipher.bytesToString(arrby);
                    int n = constants[40];
                    try {
                        Throwable throwable = null;
                        try {
                            Socket socket = SocketFactory.open(string, n);
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The autoflush flag comes from constants[2]. Without
                                    // autoflush the client id could stay buffered, and the
                                    // readLine below could wait for a reply the server never got.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The client id is sent only while not authenticated. After a
                                    // round whose status matched, later connections go straight to
                                    // reading the status line.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        sentHandshake = constants[2] != 0;
                                    }
                                    // readLine returns null once the server closes the stream, so
                                    // trim throws NullPointerException. Like any I/O error in this
                                    // block, that closes the socket and ends in the generic
                                    // warning, and then the loop retries.
                                    String string2 = bufferedReader.readLine().trim();
                                    byte[] arrby2 = new byte[constants[4]];
                                    arrby2[constants[1]] = (byte) constants[1];
                                    arrby2[constants[2]] = (byte) constants[3];
                                    // authenticated is overwritten on every round. One
                                    // non-matching status line drops it, and the next connection
                                    // sends the client id again.
                                    authenticated = string2.equals(StringCipher.bytesToString(arrby2));
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        String string3 = bufferedReader.readLine();
                                        // Number of body lines that follow. A non-numeric line
                                        // throws NumberFormatException and ends the round through
                                        // the generic warning handler. A count of zero or less
                                        // reads no body lines.
                                        int n2 = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int n3 = constants[1];
                                        "".length();
                                        if (((0x64 ^ 0x19 ^ (0x3f ^ 0xc) << " ".length()) & ((0x63 ^ 0x28) << " ".length() ^ 79 + 75 - 34 + 21 ^ -" ".length())) == " ".length()) {
                                            return;
                                        }
                                        // Reads exactly n2 lines and appends the string built from
                                        // arrby3 after each, so the joined body also ends with it.
                                        // If the stream ends early, readLine returns null and
                                        // StringBuffer.append adds the text "null".
                                        while (!isAtLeast(n3, n2)) {
                                            StringBuffer lineBuffer = stringBuffer.append(bufferedReader.readLine());
                                            byte[] arrby3 = new byte[constants[4]];
                                            arrby3[constants[1]] = (byte) constants[1];
                                            arrby3[constants[2]] = (byte) constants[16];
                                            lineBuffer.append(StringCipher.bytesToString(arrby3));
                                            "".length();
                                            ++n3;
                                        }
                                        String string4 = bufferedReader.readLine();
                                        // The three texts are queued in read order: the line
                                        // before the count, the joined body, then the line after
                                        // it.
                                        GameScreen4.messages3.addElement(string3);
                                        GameScreen4.messages3.addElement(stringBuffer.toString());
                                        GameScreen4.messages3.addElement(string4);
                                        // Two more lines follow. string5 holds the item records
                                        // and string6 the entry list; both are split on the same
                                        // delimiter built from constants[41].
                                        String string5 = bufferedReader.readLine();
                                        String string6 = bufferedReader.readLine();
                                        byte[] arrby4 = new byte[constants[4]];
                                        arrby4[constants[1]] = (byte) constants[1];
                                        arrby4[constants[2]] = (byte) constants[41];
                                        String[] arrstring = NetworkClient4.split(string6, StringCipher.bytesToString(arrby4));
                                        int n4 = constants[1];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Each piece is trimmed and appended to the shared entries
                                        // store. Nothing here empties the store, and this runs
                                        // before the item records are parsed. A failed item parse
                                        // therefore leaves these entries in place, and a later
                                        // round appends them again.
                                        while (!isAtLeast(n4, arrstring.length)) {
                                            entries.addElement(arrstring[n4].trim());
                                            ++n4;
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] arrby5 = new byte[constants[4]];
                                            arrby5[constants[1]] = (byte) constants[1];
                                            arrby5[constants[2]] = (byte) constants[41];
                                            String[] arrstring2 = NetworkClient4.split(string5, StringCipher.bytesToString(arrby5));
                                            // The five GameMidlet arrays are replaced together and
                                            // sized by the record count, so index n5 is valid in
                                            // all of them. They are assigned before parsing, so
                                            // until the loop fills a slot it still holds null or
                                            // zero.
                                            GameMidlet.itemNames = new String[arrstring2.length];
                                            GameMidlet.itemValues = new String[arrstring2.length];
                                            GameMidlet.itemCodes = new short[arrstring2.length];
                                            GameMidlet.itemFlags = new byte[arrstring2.length];
                                            GameMidlet.itemIds = new int[arrstring2.length];
                                            int n5 = constants[1];
                                            "".length();
                                            if (-(0x7a ^ 0x7f) >= 0) {
                                                return;
                                            }
                                            while (!isAtLeast(n5, arrstring2.length)) {
                                                // The record is trimmed as a whole before being
                                                // split, but the fields are not. Spaces around a
                                                // delimiter therefore reach parseShort or parseByte
                                                // and make them throw. Fields after the fourth are
                                                // ignored.
                                                String string7 = arrstring2[n5].trim();
                                                byte[] arrby6 = new byte[constants[4]];
                                                arrby6[constants[1]] = (byte) constants[1];
                                                arrby6[constants[2]] = (byte) constants[42];
                                                String[] arrstring3 = NetworkClient4.split(string7, StringCipher.bytesToString(arrby6));
                                                GameMidlet.itemNames[n5] = arrstring3[constants[1]];
                                                GameMidlet.itemValues[n5] = arrstring3[constants[2]];
                                                GameMidlet.itemCodes[n5] = Short.parseShort(arrstring3[constants[4]]);
                                                GameMidlet.itemFlags[n5] = Byte.parseByte(arrstring3[constants[5]]);
                                                // Each record stores its own position, so three
                                                // records give indexes 0, 1, 2.
                                                GameMidlet.itemIds[n5] = n5;
                                                ++n5;
                                            }
                                            // These run only after every record has parsed.
                                            // finished is assigned only after all four return
                                            // without throwing; a failure in any of them goes to
                                            // the warning handler and the loop retries.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            finished = constants[1] != 0;
                                        } catch (Exception exception) {
                                            byte[] arrby7 = new byte[constants[6]];
                                            arrby7[constants[1]] = (byte) constants[1];
                                            arrby7[constants[2]] = (byte) constants[43];
                                            arrby7[constants[4]] = (byte) constants[0];
                                            arrby7[constants[5]] = (byte) constants[44];
                                            arrby7[constants[7]] = (byte) constants[1];
                                            arrby7[constants[8]] = (byte) constants[45];
                                            arrby7[constants[10]] = (byte) constants[1];
                                            arrby7[constants[11]] = (byte) constants[46];
                                            arrby7[constants[13]] = (byte) constants[1];
                                            arrby7[constants[14]] = (byte) constants[47];
                                            arrby7[constants[16]] = (byte) constants[1];
                                            arrby7[constants[17]] = (byte) constants[48];
                                            arrby7[constants[19]] = (byte) constants[1];
                                            arrby7[constants[20]] = (byte) constants[49];
                                            arrby7[constants[22]] = (byte) constants[1];
                                            arrby7[constants[23]] = (byte) constants[50];
                                            arrby7[constants[24]] = (byte) constants[1];
                                            arrby7[constants[25]] = (byte) constants[46];
                                            arrby7[constants[26]] = (byte) constants[1];
                                            arrby7[constants[27]] = (byte) constants[50];
                                            arrby7[constants[29]] = (byte) constants[1];
                                            arrby7[constants[30]] = (byte) constants[49];
                                            arrby7[constants[32]] = (byte) constants[1];
                                            arrby7[constants[33]] = (byte) constants[51];
                                            arrby7[constants[34]] = (byte) constants[1];
                                            arrby7[constants[35]] = (byte) constants[52];
                                            arrby7[constants[36]] = (byte) constants[1];
                                            arrby7[constants[37]] = (byte) constants[46];
                                            arrby7[constants[38]] = (byte) constants[1];
                                            arrby7[constants[39]] = (byte) constants[53];
                                            arrby7[constants[0]] = (byte) constants[1];
                                            arrby7[constants[54]] = (byte) constants[55];
                                            arrby7[constants[46]] = (byte) constants[1];
                                            arrby7[constants[56]] = (byte) constants[57];
                                            arrby7[constants[58]] = (byte) constants[1];
                                            arrby7[constants[59]] = (byte) constants[52];
                                            arrby7[constants[60]] = (byte) constants[1];
                                            arrby7[constants[61]] = (byte) constants[46];
                                            arrby7[constants[62]] = (byte) constants[1];
                                            arrby7[constants[63]] = (byte) constants[53];
                                            arrby7[constants[64]] = (byte) constants[1];
                                            arrby7[constants[65]] = (byte) constants[66];
                                            arrby7[constants[67]] = (byte) constants[1];
                                            arrby7[constants[68]] = (byte) constants[69];
                                            arrby7[constants[41]] = (byte) constants[1];
                                            arrby7[constants[70]] = (byte) constants[71];
                                            arrby7[constants[12]] = (byte) constants[1];
                                            arrby7[constants[72]] = (byte) constants[66];
                                            arrby7[constants[73]] = (byte) constants[1];
                                            arrby7[constants[3]] = (byte) constants[69];
                                            GameScreen3.showTimedMessage(StringCipher.bytesToString(arrby7));
                                            "".length();
                                            if ((" ".length() << (" ".length() << " ".length())
                                                    & (" ".length() << (" ".length() << " ".length()) ^ -" ".length()))
                                                    > "   ".length()) {
                                                return;
                                            }
                                            // Leaves the session block without returning, so the
                                            // normal socket close below still runs and the loop
                                            // goes on to the next attempt.
                                            break session;
                                        }
                                        "".length();
                                        if (-" ".length() > " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // The status did not match, so the next line is shown as
                                        // the warning text. If the stream has already ended, this
                                        // passes null.
                                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                                    }
                                } catch (Throwable throwable2) {
                                    throwable = throwable2;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw throwable;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() > " ".length()) {
                                    return;
                                }
                            }
                            // Goes back to the finished check; a successful round ends the loop
                            // only if the assignment above left finished true.
                            continue;
                        } catch (Throwable throwable3) {
                            if (isNull(throwable)) {
                                throwable = throwable3;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                                    return;
                                }
                            } else if (isDifferent(throwable, throwable3)) {
                                throwable.addSuppressed(throwable3);
                            }
                            throw throwable;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] arrby8 = new byte[constants[28]];
                        arrby8[constants[1]] = (byte) constants[1];
                        arrby8[constants[2]] = (byte) constants[74];
                        arrby8[constants[4]] = (byte) constants[1];
                        arrby8[constants[5]] = (byte) constants[52];
                        arrby8[constants[7]] = (byte) constants[1];
                        arrby8[constants[8]] = (byte) constants[75];
                        arrby8[constants[10]] = (byte) constants[1];
                        arrby8[constants[11]] = (byte) constants[51];
                        arrby8[constants[13]] = (byte) constants[1];
                        arrby8[constants[14]] = (byte) constants[76];
                        arrby8[constants[16]] = (byte) constants[1];
                        arrby8[constants[17]] = (byte) constants[46];
                        arrby8[constants[19]] = (byte) constants[1];
                        arrby8[constants[20]] = (byte) constants[77];
                        arrby8[constants[22]] = (byte) constants[1];
                        arrby8[constants[23]] = (byte) constants[52];
                        arrby8[constants[24]] = (byte) constants[0];
                        arrby8[constants[25]] = (byte) constants[78];
                        arrby8[constants[26]] = (byte) constants[1];
                        arrby8[constants[27]] = (byte) constants[46];
                        arrby8[constants[29]] = (byte) constants[1];
                        arrby8[constants[30]] = (byte) constants[79];
                        arrby8[constants[32]] = (byte) constants[0];
                        arrby8[constants[33]] = (byte) constants[80];
                        arrby8[constants[34]] = (byte) constants[1];
                        arrby8[constants[35]] = (byte) constants[77];
                        arrby8[constants[36]] = (byte) constants[1];
                        arrby8[constants[37]] = (byte) constants[46];
                        arrby8[constants[38]] = (byte) constants[1];
                        arrby8[constants[39]] = (byte) constants[51];
                        arrby8[constants[0]] = (byte) constants[0];
                        arrby8[constants[54]] = (byte) constants[81];
                        arrby8[constants[46]] = (byte) constants[1];
                        arrby8[constants[56]] = (byte) constants[45];
                        arrby8[constants[58]] = (byte) constants[1];
                        arrby8[constants[59]] = (byte) constants[46];
                        arrby8[constants[60]] = (byte) constants[1];
                        arrby8[constants[61]] = (byte) constants[77];
                        arrby8[constants[62]] = (byte) constants[0];
                        arrby8[constants[63]] = (byte) constants[82];
                        arrby8[constants[64]] = (byte) constants[1];
                        arrby8[constants[65]] = (byte) constants[45];
                        arrby8[constants[67]] = (byte) constants[1];
                        arrby8[constants[68]] = (byte) constants[46];
                        arrby8[constants[41]] = (byte) constants[1];
                        arrby8[constants[70]] = (byte) constants[53];
                        arrby8[constants[12]] = (byte) constants[1];
                        arrby8[constants[72]] = (byte) constants[66];
                        arrby8[constants[73]] = (byte) constants[1];
                        arrby8[constants[3]] = (byte) constants[69];
                        arrby8[constants[6]] = (byte) constants[1];
                        arrby8[constants[9]] = (byte) constants[71];
                        arrby8[constants[83]] = (byte) constants[1];
                        arrby8[constants[15]] = (byte) constants[66];
                        arrby8[constants[18]] = (byte) constants[1];
                        arrby8[constants[21]] = (byte) constants[69];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(arrby8));
                    }
                } catch (Exception exception) {
                    continue;
                }
                "".length();
                if (((0x1f ^ 0x28 ^ (0xb6 ^ 0xb3) << (" ".length() << " ".length())) << " ".length()
                        & (((0x5a ^ 0x55) << "   ".length() ^ (0x65 ^ 0x3e)) << " ".length() ^ -" ".length())) != 0) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * Identity comparison, not equals. It keeps a throwable from being added as suppressed to
     * itself, which addSuppressed rejects with IllegalArgumentException.
     */
    private static boolean isDifferent(Object object, Object object2) {
        return object != object2;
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

    /**
     * Resets all static state, setting the lookup table and the entries store to null. Without a
     * later cinitclone, syncWithServer hits NullPointerException on its first table access; the
     * per-pass handler catches it, so every pass fails the same way and the loop never ends.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        entries = null;
        sentHandshake = false;
        constants = null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The declared RuntimeException return type lets the caller write "throw rethrow(t)". The
        // method never returns normally, and because T is erased the original object is thrown as
        // is.
        throw (T) throwable;
    }
}
