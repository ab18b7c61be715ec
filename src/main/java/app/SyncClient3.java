package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SyncClient3 {

    private static int[] constants;
    public static boolean syncComplete;
    public static boolean authenticated;
    public static ServerResponses entries;
    public static boolean sentGreeting;

    static {
        // The static block runs once, at class load, so constants and entries are set before any
        // static method is used.
        Static.regClass(52);
        initStatics();
    }

    /**
     * This fills the lookup table and creates a new entries list. It must run before runSync, and
     * again after clears, because clears nulls both.
     */
    public static void initStatics() {
        constants = new int[84];
        constants[0] = ((0x75 ^ 0x6A) << 2 ^ (0x72 ^ 1)) << 1;
        constants[1] = (5 ^ 14) << 2 & ~((0x74 ^ 0x7F) << 2);
        constants[2] = 1;
        constants[3] = (0xA3 ^ 0x84) << 2 ^ 12 + 81 - -80 + 0;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((0xC1 ^ 0x84) << 1 ^ 61 + 4 - 18 + 100) << 1;
        constants[7] = 1 << 2;
        constants[8] = (28 ^ 0x55) << 1 ^ 129 + 133 - 193 + 82;
        constants[9] = 14 ^ 61;
        constants[10] = 3 << 1;
        constants[11] = (62 ^ 17) << 1 ^ (78 ^ 23);
        constants[12] = (60 ^ 87 ^ (124 ^ 99) << 2) << 1;
        constants[13] = 1 << 3;
        constants[14] = 97 + 112 - 158 + 118 ^ (20 ^ 17) << 5;
        constants[15] = 62 ^ 11;
        constants[16] = (194 ^ 199) << 1;
        constants[17] = 133 ^ 142;
        constants[18] = (1 << 3 ^ (4 ^ 23)) << 1;
        constants[19] = 3 << 2;
        constants[20] = 132 ^ 137;
        constants[21] = 182 ^ 129;
        constants[22] = (38 ^ 33) << 1;
        constants[23] = 207 ^ 192;
        constants[24] = 1 << (1 << 2);
        constants[25] = 3 << 3 ^ 39 ^ 46;
        constants[26] = (38 ^ 47) << 1;
        constants[27] = 101 ^ 118;
        constants[28] = (111 ^ 104) << 3;
        constants[29] = ((36 ^ 29) << 1 ^ (10 ^ 125)) << 2;
        constants[30] = 115 ^ 102;
        constants[31] = (230 ^ 193) << 2 ^ 111 + 132 - 132 + 54;
        constants[32] = (37 ^ 4 ^ (25 ^ 12) << 1) << 1;
        constants[33] = 101 ^ 14 ^ (186 ^ 165) << 2;
        constants[34] = 3 << 3;
        constants[35] = 7 ^ 30;
        constants[36] = (39 ^ 42) << 1;
        constants[37] = 45 + 133 - 19 + 30 ^ (219 ^ 136) << 1;
        constants[38] = (82 ^ 85) << 2;
        constants[39] = 132 ^ 153;
        constants[40] = ((176 ^ 185) << 4) + (1349 + 119 - 416 + 579 << 1) - (25 + 1383 - 629 + 890 << 1)
                + (2978 + 79 - 1253 + 1461) << 1;
        constants[41] = (131 ^ 188 ^ (64 ^ 77) << 2) << 2;
        constants[42] = (246 ^ 183 ^ (59 ^ 44) << 2) << 1;
        constants[43] = ((98 ^ 65) << 1 ^ (67 ^ 22)) << 2;
        constants[44] = -(132 ^ 173);
        constants[45] = 97 ^ 8;
        constants[46] = 1 << (39 ^ 34);
        constants[47] = (142 ^ 149) << 2;
        constants[48] = 75 ^ 36;
        constants[49] = 223 ^ 190;
        constants[50] = (51 + 94 - 103 + 111 ^ 1 << 7) << 2;
        constants[51] = (121 ^ 78) << 1;
        constants[52] = (123 ^ 50 ^ (102 ^ 119) << 2) << 3;
        constants[53] = 240 ^ 131;
        constants[54] = 4 ^ 27;
        constants[55] = -(40 ^ 55);
        constants[56] = 126 ^ 95;
        constants[57] = 214 ^ 181;
        constants[58] = ((16 ^ 27) << 4 ^ 78 + 119 - 62 + 26) << 1;
        constants[59] = 45 ^ 14;
        constants[60] = ((151 ^ 132) << 2 ^ (253 ^ 184)) << 2;
        constants[61] = 90 ^ 127;
        constants[62] = ((54 ^ 1) << 1 ^ (53 ^ 72)) << 1;
        constants[63] = (205 ^ 130) << 1 ^ 136 + 22 - 91 + 118;
        constants[64] = (33 ^ 36) << 3;
        constants[65] = 1 ^ 40;
        constants[66] = 248 ^ 155 ^ 3 << 1;
        constants[67] = (19 ^ 126 ^ (19 ^ 28) << 3) << 1;
        constants[68] = 11 ^ 32;
        constants[69] = (71 ^ 94 ^ 1 << 5) << 1;
        constants[70] = 110 ^ 45 ^ (66 ^ 117) << 1;
        constants[71] = (189 ^ 184 ^ (39 ^ 56) << 1) << 1;
        constants[72] = 185 ^ 150;
        constants[73] = 3 << (1 << 2);
        constants[74] = 161 ^ 178 ^ (202 ^ 193) << 3;
        constants[75] = -(46 ^ 34);
        constants[76] = 101 ^ 2;
        constants[77] = (89 ^ 68) << 2;
        constants[78] = -(129 + 146 - 245 + 225 ^ (2 ^ 99) << 1);
        constants[79] = (91 ^ 106) << 2 ^ 137 + 105 - 215 + 148;
        constants[80] = -(179 ^ 138 ^ (112 ^ 127) << 3);
        constants[81] = -(3 ^ (166 ^ 173) << 2);
        constants[82] = -((246 ^ 197) << 1 ^ (109 ^ 46));
        constants[83] = ((182 ^ 149) << 2 ^ 77 + 70 - 20 + 2) << 2;

        entries = new ServerResponses();
    }

    /**
     * This blocks the calling thread until a download succeeds or syncComplete is cleared
     * elsewhere. Every attempt opens a new socket.
     */
    public static void runSync() {
        // Keeps polling the server while the flag is set; a successful item download clears it
        while (!isZero(syncComplete ? 1 : 0)) {
            try {
                // The connecting screen is shown only until a greeting has been sent once. Later
                // retries keep whatever is on screen.
                if (isZero(sentGreeting ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // The wait happens before every attempt, including the first, so a retry after any
                // failure comes at least 3120 ms after the previous one.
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
                String host = StringCipher.packBytesToString(hostBytes);
                // The port comes from constants[40]. The host string is rebuilt from the lookup
                // table on every attempt.
                int port = constants[40];
                try {
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument is constants[2] != 0, which is true, so autoflush is
                        // on. println therefore sends the greeting before the blocking readLine
                        // below, and the client does not wait on a reply to data still sitting in
                        // the buffer.
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0
                        );
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                        );
                        // The greeting is sent only while not authenticated. authenticated is
                        // recomputed from every response, so a rejected reply makes the next
                        // connection send it again.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            sentGreeting = constants[2] != 0;
                        }
                        // readLine returns null when the server closes the stream, and trim then
                        // throws NullPointerException. The outer catch handles that, and the loop
                        // reconnects.
                        String response = reader.readLine().trim();
                        byte[] authBytes = new byte[constants[4]];
                        authBytes[constants[1]] = (byte) constants[1];
                        authBytes[constants[2]] = (byte) constants[3];
                        // The reply is compared after trim, so surrounding whitespace does not
                        // affect the match.
                        authenticated = response.equals(StringCipher.packBytesToString(authBytes));
                        // On a failed check, the next line is shown as a notice. continue leaves
                        // the try-with-resources, so the socket is closed before the next attempt.
                        if (!isNonZero(authenticated ? 1 : 0)) {
                            GameScreen3.showTimedMessage(reader.readLine());
                            continue;
                        }

                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer catch. A
                        // count of zero or less gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        // !isAtLeast(i, lineCount) means i < lineCount, and i starts at
                        // constants[1], which is 0. Every body line is followed by the marker
                        // string, the last one included.
                        for (int i = constants[1]; !isAtLeast(i, lineCount); i++) {
                            buffer.append(reader.readLine());
                            byte[] marker = new byte[constants[4]];
                            marker[constants[1]] = (byte) constants[1];
                            marker[constants[2]] = (byte) constants[16];
                            buffer.append(StringCipher.packBytesToString(marker));
                        }

                        String thirdLine = reader.readLine();
                        // Title, joined body and third line are appended as a group of three, in
                        // this order, before the item list is parsed. If parsing fails and the
                        // loop retries, a further group is appended.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(buffer.toString());
                        GameScreen4.messages3.addElement(thirdLine);
                        // The server must send the item line before the list line. They are read
                        // in that order and then parsed in the opposite order.
                        String itemsLine = reader.readLine();
                        String listLine = reader.readLine();
                        byte[] delim1 = new byte[constants[4]];
                        delim1[constants[1]] = (byte) constants[1];
                        delim1[constants[2]] = (byte) constants[41];
                        // Each trimmed part is appended to entries, which is not emptied first. A
                        // retry after a failed item parse appends the same parts again.
                        String[] listParts = NetworkClient4.split(listLine, StringCipher.packBytesToString(delim1));
                        for (int i = constants[1]; !isAtLeast(i, listParts.length); i++) {
                            entries.addElement(listParts[i].trim());
                        }

                        // The dialog is cleared before parsing, so a failure notice from the catch
                        // below is what remains visible.
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] delim2 = new byte[constants[4]];
                            delim2[constants[1]] = (byte) constants[1];
                            delim2[constants[2]] = (byte) constants[41];
                            String[] itemParts = NetworkClient4.split(itemsLine, StringCipher.packBytesToString(delim2));
                            // These five arrays are parallel and share one index. They are
                            // replaced before any part is parsed, so an exception partway leaves
                            // the later slots at null or zero.
                            GameMidlet.itemNames = new String[itemParts.length];
                            GameMidlet.itemValues = new String[itemParts.length];
                            GameMidlet.itemCodes = new short[itemParts.length];
                            GameMidlet.itemFlags = new byte[itemParts.length];
                            GameMidlet.itemIds = new int[itemParts.length];

                            for (int i = constants[1]; !isAtLeast(i, itemParts.length); i++) {
                                String itemLine = itemParts[i].trim();
                                byte[] delim3 = new byte[constants[4]];
                                delim3[constants[1]] = (byte) constants[1];
                                delim3[constants[2]] = (byte) constants[42];
                                // The fields are read at indexes 0, 1, 2 and 3 (constants[1], [2],
                                // [4], [5]), so at least four fields are required. Fewer throw
                                // ArrayIndexOutOfBoundsException, which reaches the catch below.
                                String[] fields = NetworkClient4.split(itemLine, StringCipher.packBytesToString(delim3));
                                GameMidlet.itemNames[i] = fields[constants[1]];
                                GameMidlet.itemValues[i] = fields[constants[2]];
                                // Short.parseShort accepts only -32768..32767 and Byte.parseByte
                                // only -128..127. Anything outside those ranges, or non-numeric,
                                // throws NumberFormatException.
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[5]]);
                                // itemIds holds each entry's position in this list, starting from
                                // 0.
                                GameMidlet.itemIds[i] = i;
                            }

                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[1] is 0, so this sets syncComplete to false and ends the
                            // loop. It runs only after saving, store deletion, object setup and
                            // menu refresh have all returned without throwing.
                            syncComplete = constants[1] != 0;
                        } catch (Exception error) {
                            byte[] reportBytes = new byte[constants[6]];
                            reportBytes[constants[1]] = (byte) constants[1];
                            reportBytes[constants[2]] = (byte) constants[43];
                            reportBytes[constants[4]] = (byte) constants[0];
                            reportBytes[constants[5]] = (byte) constants[44];
                            reportBytes[constants[7]] = (byte) constants[1];
                            reportBytes[constants[8]] = (byte) constants[45];
                            reportBytes[constants[10]] = (byte) constants[1];
                            reportBytes[constants[11]] = (byte) constants[46];
                            reportBytes[constants[13]] = (byte) constants[1];
                            reportBytes[constants[14]] = (byte) constants[47];
                            reportBytes[constants[16]] = (byte) constants[1];
                            reportBytes[constants[17]] = (byte) constants[48];
                            reportBytes[constants[19]] = (byte) constants[1];
                            reportBytes[constants[20]] = (byte) constants[49];
                            reportBytes[constants[22]] = (byte) constants[1];
                            reportBytes[constants[23]] = (byte) constants[50];
                            reportBytes[constants[24]] = (byte) constants[1];
                            reportBytes[constants[25]] = (byte) constants[46];
                            reportBytes[constants[26]] = (byte) constants[1];
                            reportBytes[constants[27]] = (byte) constants[50];
                            reportBytes[constants[29]] = (byte) constants[1];
                            reportBytes[constants[30]] = (byte) constants[49];
                            reportBytes[constants[32]] = (byte) constants[1];
                            reportBytes[constants[33]] = (byte) constants[51];
                            reportBytes[constants[34]] = (byte) constants[1];
                            reportBytes[constants[35]] = (byte) constants[52];
                            reportBytes[constants[36]] = (byte) constants[1];
                            reportBytes[constants[37]] = (byte) constants[46];
                            reportBytes[constants[38]] = (byte) constants[1];
                            reportBytes[constants[39]] = (byte) constants[53];
                            reportBytes[constants[0]] = (byte) constants[1];
                            reportBytes[constants[54]] = (byte) constants[55];
                            reportBytes[constants[46]] = (byte) constants[1];
                            reportBytes[constants[56]] = (byte) constants[57];
                            reportBytes[constants[58]] = (byte) constants[1];
                            reportBytes[constants[59]] = (byte) constants[52];
                            reportBytes[constants[60]] = (byte) constants[1];
                            reportBytes[constants[61]] = (byte) constants[46];
                            reportBytes[constants[62]] = (byte) constants[1];
                            reportBytes[constants[63]] = (byte) constants[53];
                            reportBytes[constants[64]] = (byte) constants[1];
                            reportBytes[constants[65]] = (byte) constants[66];
                            reportBytes[constants[67]] = (byte) constants[1];
                            reportBytes[constants[68]] = (byte) constants[69];
                            reportBytes[constants[41]] = (byte) constants[1];
                            reportBytes[constants[70]] = (byte) constants[71];
                            reportBytes[constants[12]] = (byte) constants[1];
                            reportBytes[constants[72]] = (byte) constants[66];
                            reportBytes[constants[73]] = (byte) constants[1];
                            reportBytes[constants[3]] = (byte) constants[69];
                            GameScreen3.showTimedMessage(StringCipher.packBytesToString(reportBytes));
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    byte[] reportBytes = new byte[constants[28]];
                    reportBytes[constants[1]] = (byte) constants[1];
                    reportBytes[constants[2]] = (byte) constants[74];
                    reportBytes[constants[4]] = (byte) constants[1];
                    reportBytes[constants[5]] = (byte) constants[52];
                    reportBytes[constants[7]] = (byte) constants[1];
                    reportBytes[constants[8]] = (byte) constants[75];
                    reportBytes[constants[10]] = (byte) constants[1];
                    reportBytes[constants[11]] = (byte) constants[51];
                    reportBytes[constants[13]] = (byte) constants[1];
                    reportBytes[constants[14]] = (byte) constants[76];
                    reportBytes[constants[16]] = (byte) constants[1];
                    reportBytes[constants[17]] = (byte) constants[46];
                    reportBytes[constants[19]] = (byte) constants[1];
                    reportBytes[constants[20]] = (byte) constants[77];
                    reportBytes[constants[22]] = (byte) constants[1];
                    reportBytes[constants[23]] = (byte) constants[52];
                    reportBytes[constants[24]] = (byte) constants[0];
                    reportBytes[constants[25]] = (byte) constants[78];
                    reportBytes[constants[26]] = (byte) constants[1];
                    reportBytes[constants[27]] = (byte) constants[46];
                    reportBytes[constants[29]] = (byte) constants[1];
                    reportBytes[constants[30]] = (byte) constants[79];
                    reportBytes[constants[32]] = (byte) constants[0];
                    reportBytes[constants[33]] = (byte) constants[80];
                    reportBytes[constants[34]] = (byte) constants[1];
                    reportBytes[constants[35]] = (byte) constants[77];
                    reportBytes[constants[36]] = (byte) constants[1];
                    reportBytes[constants[37]] = (byte) constants[46];
                    reportBytes[constants[38]] = (byte) constants[1];
                    reportBytes[constants[39]] = (byte) constants[51];
                    reportBytes[constants[0]] = (byte) constants[0];
                    reportBytes[constants[54]] = (byte) constants[81];
                    reportBytes[constants[46]] = (byte) constants[1];
                    reportBytes[constants[56]] = (byte) constants[45];
                    reportBytes[constants[58]] = (byte) constants[1];
                    reportBytes[constants[59]] = (byte) constants[46];
                    reportBytes[constants[60]] = (byte) constants[1];
                    reportBytes[constants[61]] = (byte) constants[77];
                    reportBytes[constants[62]] = (byte) constants[0];
                    reportBytes[constants[63]] = (byte) constants[82];
                    reportBytes[constants[64]] = (byte) constants[1];
                    reportBytes[constants[65]] = (byte) constants[45];
                    reportBytes[constants[67]] = (byte) constants[1];
                    reportBytes[constants[68]] = (byte) constants[46];
                    reportBytes[constants[41]] = (byte) constants[1];
                    reportBytes[constants[70]] = (byte) constants[53];
                    reportBytes[constants[12]] = (byte) constants[1];
                    reportBytes[constants[72]] = (byte) constants[66];
                    reportBytes[constants[73]] = (byte) constants[1];
                    reportBytes[constants[3]] = (byte) constants[69];
                    reportBytes[constants[6]] = (byte) constants[1];
                    reportBytes[constants[9]] = (byte) constants[71];
                    reportBytes[constants[83]] = (byte) constants[1];
                    reportBytes[constants[15]] = (byte) constants[66];
                    reportBytes[constants[18]] = (byte) constants[1];
                    reportBytes[constants[21]] = (byte) constants[69];
                    GameScreen3.showTimedMessage(StringCipher.packBytesToString(reportBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * This resets every static to its default and drops the table and list. Calling runSync
     * afterwards without initStatics would hit null references if syncComplete were set again.
     */
    public static void clears() {
        syncComplete = false;
        authenticated = false;
        entries = null;
        sentGreeting = false;
        constants = null;
    }
}
