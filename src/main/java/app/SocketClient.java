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
 * Connection state is held in static fields, so all callers share one handshake and load status.
 * runClientLoop() keeps retrying until a load succeeds.
 */
public final class SocketClient {
    public int value;
    public String text;
    public static boolean ready;
    public static boolean handshakeOk;
    public static ServerResponses messages;
    public static boolean helloSent;
    // Constant table used to build the encoded byte strings below.
    private static int[] lookupTable;

    static {
        // The static block runs once per class load. cinitclone() must run before runClientLoop(),
        // because every host, port, length and separator below is read from lookupTable.
        Static.regClass(78);
        cinitclone();
    }

    /**
     * The table is built before the message list is created. clears() undoes both, and calling
     * this again restores them.
     */
    public static void cinitclone() {
        initLookupTable();
        messages = new ServerResponses();
    }

    // Keeps reconnecting to the server until it is told to stop, loading the received data on each handshake.
    public static void runClientLoop() {
        // ready is assigned only after the received card data has been saved and the menu shown.
        // Every other outcome, including a rejected handshake, leads to another attempt.
        while (ready) {
            try {
                // This error shows on every pass until some connection has written the client id.
                // A server that cannot be reached therefore brings it back each cycle.
                if (!helloSent) {
                    GameScreen3.showWaitTimed();
                }
                // The wait comes before every attempt, including the first. An interrupt here is
                // caught by the outer handler and the loop goes on, so interrupting the thread
                // does not end it.
                Thread.sleep(3120L);
                // The host name is rebuilt from the table on each pass and decoded by
                // StringCipher.
                byte[] hostBytes = new byte[lookupTable[0]];
                hostBytes[lookupTable[1]] = (byte) lookupTable[1];
                hostBytes[lookupTable[2]] = (byte) lookupTable[3];
                hostBytes[lookupTable[4]] = (byte) lookupTable[1];
                hostBytes[lookupTable[5]] = (byte) lookupTable[6];
                hostBytes[lookupTable[7]] = (byte) lookupTable[1];
                hostBytes[lookupTable[8]] = (byte) lookupTable[9];
                hostBytes[lookupTable[10]] = (byte) lookupTable[1];
                hostBytes[lookupTable[11]] = (byte) lookupTable[12];
                hostBytes[lookupTable[13]] = (byte) lookupTable[1];
                hostBytes[lookupTable[14]] = (byte) lookupTable[15];
                hostBytes[lookupTable[16]] = (byte) lookupTable[1];
                hostBytes[lookupTable[17]] = (byte) lookupTable[18];
                hostBytes[lookupTable[19]] = (byte) lookupTable[1];
                hostBytes[lookupTable[20]] = (byte) lookupTable[21];
                hostBytes[lookupTable[22]] = (byte) lookupTable[1];
                hostBytes[lookupTable[23]] = (byte) lookupTable[12];
                hostBytes[lookupTable[24]] = (byte) lookupTable[1];
                hostBytes[lookupTable[25]] = (byte) lookupTable[21];
                hostBytes[lookupTable[26]] = (byte) lookupTable[1];
                hostBytes[lookupTable[27]] = (byte) lookupTable[28];
                hostBytes[lookupTable[29]] = (byte) lookupTable[1];
                hostBytes[lookupTable[30]] = (byte) lookupTable[31];
                hostBytes[lookupTable[32]] = (byte) lookupTable[1];
                hostBytes[lookupTable[33]] = (byte) lookupTable[12];
                hostBytes[lookupTable[34]] = (byte) lookupTable[1];
                hostBytes[lookupTable[35]] = (byte) lookupTable[6];
                hostBytes[lookupTable[36]] = (byte) lookupTable[1];
                hostBytes[lookupTable[37]] = (byte) lookupTable[9];
                hostBytes[lookupTable[38]] = (byte) lookupTable[1];
                hostBytes[lookupTable[39]] = (byte) lookupTable[3];
                String host = StringCipher.bytesToString(hostBytes);
                int port = lookupTable[40];
                // Errors inside this block, including bad counts and a closed stream, are shown as
                // the connection notice. Errors outside it are passed over silently.
                try {
                    // try-with-resources closes the socket at the end of each pass, whether it
                    // succeeded or failed. Each attempt therefore opens a fresh connection.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument sets auto-flush. Without a flush, the id written
                        // below could stay in the buffer while the reply read blocks.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), lookupTable[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                        // The id is sent only while no handshake has succeeded yet. After a good
                        // handshake followed by a failed load, later passes read the reply without
                        // sending the id.
                        if (!handshakeOk) {
                            writer.println(LoginScreen2.clientHello);
                            // The same table entry also enables the writer's auto-flush above.
                            helloSent = lookupTable[2] != 0;
                        }
                        // readLine() returns null once the server closes the stream. trim() then
                        // throws, and the connection notice is shown.
                        String response = in.readLine().trim();
                        byte[] expectedBytes = new byte[lookupTable[4]];
                        expectedBytes[lookupTable[1]] = (byte) lookupTable[1];
                        expectedBytes[lookupTable[2]] = (byte) lookupTable[3];
                        // The result of each pass overwrites handshakeOk, so a later mismatch
                        // clears an earlier success.
                        handshakeOk = response.equals(StringCipher.bytesToString(expectedBytes));
                        if (handshakeOk) {
                            // After a good handshake, the reply is read in this order: a name
                            // line, a count line, that many lines, a name-list line, a card line,
                            // then an info line.
                            String gameName = in.readLine();
                            // A count that is not a number throws before the load handler below.
                            // It is reported as a connection failure, not as a load failure.
                            int diceCount = Integer.parseInt(in.readLine());
                            StringBuffer diceBuffer = new StringBuffer();
                            // A count of zero or less gives an empty string. A stream that ends
                            // early stops the loop, and the lines read so far are kept.
                            for (int i = lookupTable[1]; i < diceCount; i++) {
                                String diceLine = in.readLine();
                                if (diceLine == null) {
                                    break;
                                }
                                // A decoded suffix follows each line, so the joined text keeps its
                                // line boundaries.
                                StringBuffer appended = diceBuffer.append(diceLine);
                                byte[] lineSuffixBytes = new byte[lookupTable[4]];
                                lineSuffixBytes[lookupTable[1]] = (byte) lookupTable[1];
                                lineSuffixBytes[lookupTable[2]] = (byte) lookupTable[16];
                                appended.append(StringCipher.bytesToString(lineSuffixBytes));
                            }
                            String nameList = in.readLine();
                            // These three entries are appended on every successful handshake. A
                            // retry after a failed load adds a second set.
                            GameScreen4.messages3.addElement(gameName);
                            GameScreen4.messages3.addElement(diceBuffer.toString());
                            GameScreen4.messages3.addElement(nameList);
                            String cardData = in.readLine();
                            String infoData = in.readLine();
                            byte[] infoSeparatorBytes = new byte[lookupTable[4]];
                            infoSeparatorBytes[lookupTable[1]] = (byte) lookupTable[1];
                            infoSeparatorBytes[lookupTable[2]] = (byte) lookupTable[41];
                            String[] infoArray = NetworkClient4.split(infoData,
                                    StringCipher.bytesToString(infoSeparatorBytes));
                            // Entries are trimmed and appended. The list is not cleared, so
                            // retries add the same entries again.
                            for (int ix = lookupTable[1]; ix < infoArray.length; ix++) {
                                SocketClient.messages.addElement(infoArray[ix].trim());
                            }
                            // The dialog is dropped before the card data is parsed, so it stays
                            // closed even if parsing fails.
                            GameScreen3.activeDialog = null;
                            try {
                                byte[] cardSeparatorBytes = new byte[lookupTable[4]];
                                cardSeparatorBytes[lookupTable[1]] = (byte) lookupTable[1];
                                cardSeparatorBytes[lookupTable[2]] = (byte) lookupTable[41];
                                String[] cardArray = NetworkClient4.split(cardData,
                                        StringCipher.bytesToString(cardSeparatorBytes));
                                // All five arrays are replaced at once and share one length per
                                // card entry. If parsing fails partway, they keep the cards filled
                                // so far, and the rest keep their default values.
                                GameMidlet.itemNames = new String[cardArray.length];
                                GameMidlet.itemValues = new String[cardArray.length];
                                GameMidlet.itemCodes = new short[cardArray.length];
                                GameMidlet.itemFlags = new byte[cardArray.length];
                                GameMidlet.itemIds = new int[cardArray.length];
                                for (int ix = lookupTable[1]; ix < cardArray.length; ix++) {
                                    String trimmed = cardArray[ix].trim();
                                    byte[] fieldSeparatorBytes = new byte[lookupTable[4]];
                                    fieldSeparatorBytes[lookupTable[1]] = (byte) lookupTable[1];
                                    fieldSeparatorBytes[lookupTable[2]] = (byte) lookupTable[42];
                                    String[] cardInfo = NetworkClient4.split(trimmed,
                                            StringCipher.bytesToString(fieldSeparatorBytes));
                                    // Each card needs at least four fields. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, which the load handler
                                    // catches.
                                    GameMidlet.itemNames[ix] = cardInfo[lookupTable[1]];
                                    GameMidlet.itemValues[ix] = cardInfo[lookupTable[2]];
                                    // parseShort accepts -32768..32767 and parseByte accepts
                                    // -128..127. Text outside those ranges, or text that is not a
                                    // number, throws NumberFormatException and goes to the load
                                    // handler.
                                    GameMidlet.itemCodes[ix] = Short.parseShort(cardInfo[lookupTable[4]]);
                                    GameMidlet.itemFlags[ix] = Byte.parseByte(cardInfo[lookupTable[5]]);
                                    // The indices start as the identity order (0, 1, 2, ...)
                                    // matching the received order.
                                    GameMidlet.itemIds[ix] = ix;
                                }
                                // Data is saved first, then refreshed, then UI objects are built
                                // before the menu is shown. ready changes only if all of these
                                // return normally.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                ready = lookupTable[1] != 0;
                            } catch (Exception loadError) {
                                byte[] loadErrorBytes = new byte[lookupTable[6]];
                                loadErrorBytes[lookupTable[1]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[2]] = (byte) lookupTable[43];
                                loadErrorBytes[lookupTable[4]] = (byte) lookupTable[0];
                                loadErrorBytes[lookupTable[5]] = (byte) lookupTable[44];
                                loadErrorBytes[lookupTable[7]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[8]] = (byte) lookupTable[45];
                                loadErrorBytes[lookupTable[10]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[11]] = (byte) lookupTable[46];
                                loadErrorBytes[lookupTable[13]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[14]] = (byte) lookupTable[47];
                                loadErrorBytes[lookupTable[16]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[17]] = (byte) lookupTable[48];
                                loadErrorBytes[lookupTable[19]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[20]] = (byte) lookupTable[49];
                                loadErrorBytes[lookupTable[22]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[23]] = (byte) lookupTable[50];
                                loadErrorBytes[lookupTable[24]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[25]] = (byte) lookupTable[46];
                                loadErrorBytes[lookupTable[26]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[27]] = (byte) lookupTable[50];
                                loadErrorBytes[lookupTable[29]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[30]] = (byte) lookupTable[49];
                                loadErrorBytes[lookupTable[32]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[33]] = (byte) lookupTable[51];
                                loadErrorBytes[lookupTable[34]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[35]] = (byte) lookupTable[52];
                                loadErrorBytes[lookupTable[36]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[37]] = (byte) lookupTable[46];
                                loadErrorBytes[lookupTable[38]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[39]] = (byte) lookupTable[53];
                                loadErrorBytes[lookupTable[0]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[54]] = (byte) lookupTable[55];
                                loadErrorBytes[lookupTable[46]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[56]] = (byte) lookupTable[57];
                                loadErrorBytes[lookupTable[58]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[59]] = (byte) lookupTable[52];
                                loadErrorBytes[lookupTable[60]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[61]] = (byte) lookupTable[46];
                                loadErrorBytes[lookupTable[62]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[63]] = (byte) lookupTable[53];
                                loadErrorBytes[lookupTable[64]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[65]] = (byte) lookupTable[66];
                                loadErrorBytes[lookupTable[67]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[68]] = (byte) lookupTable[69];
                                loadErrorBytes[lookupTable[41]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[70]] = (byte) lookupTable[71];
                                loadErrorBytes[lookupTable[12]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[72]] = (byte) lookupTable[66];
                                loadErrorBytes[lookupTable[73]] = (byte) lookupTable[1];
                                loadErrorBytes[lookupTable[3]] = (byte) lookupTable[69];
                                GameScreen3.showTimedMessage(StringCipher.bytesToString(loadErrorBytes));
                            }
                        } else {
                            // On a rejected handshake the server's next line is shown as the
                            // notice. If the stream has ended, that value is null.
                            GameScreen3.showTimedMessage(in.readLine());
                        }
                    }
                } catch (Exception clientError) {
                    // The trace is printed before the notice, so the cause is still logged when
                    // the user only sees the fixed text.
                    clientError.printStackTrace();
                    byte[] connectErrorBytes = new byte[lookupTable[28]];
                    connectErrorBytes[lookupTable[1]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[2]] = (byte) lookupTable[74];
                    connectErrorBytes[lookupTable[4]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[5]] = (byte) lookupTable[52];
                    connectErrorBytes[lookupTable[7]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[8]] = (byte) lookupTable[75];
                    connectErrorBytes[lookupTable[10]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[11]] = (byte) lookupTable[51];
                    connectErrorBytes[lookupTable[13]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[14]] = (byte) lookupTable[76];
                    connectErrorBytes[lookupTable[16]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[17]] = (byte) lookupTable[46];
                    connectErrorBytes[lookupTable[19]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[20]] = (byte) lookupTable[77];
                    connectErrorBytes[lookupTable[22]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[23]] = (byte) lookupTable[52];
                    connectErrorBytes[lookupTable[24]] = (byte) lookupTable[0];
                    connectErrorBytes[lookupTable[25]] = (byte) lookupTable[78];
                    connectErrorBytes[lookupTable[26]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[27]] = (byte) lookupTable[46];
                    connectErrorBytes[lookupTable[29]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[30]] = (byte) lookupTable[79];
                    connectErrorBytes[lookupTable[32]] = (byte) lookupTable[0];
                    connectErrorBytes[lookupTable[33]] = (byte) lookupTable[80];
                    connectErrorBytes[lookupTable[34]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[35]] = (byte) lookupTable[77];
                    connectErrorBytes[lookupTable[36]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[37]] = (byte) lookupTable[46];
                    connectErrorBytes[lookupTable[38]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[39]] = (byte) lookupTable[51];
                    connectErrorBytes[lookupTable[0]] = (byte) lookupTable[0];
                    connectErrorBytes[lookupTable[54]] = (byte) lookupTable[81];
                    connectErrorBytes[lookupTable[46]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[56]] = (byte) lookupTable[45];
                    connectErrorBytes[lookupTable[58]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[59]] = (byte) lookupTable[46];
                    connectErrorBytes[lookupTable[60]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[61]] = (byte) lookupTable[77];
                    connectErrorBytes[lookupTable[62]] = (byte) lookupTable[0];
                    connectErrorBytes[lookupTable[63]] = (byte) lookupTable[82];
                    connectErrorBytes[lookupTable[64]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[65]] = (byte) lookupTable[45];
                    connectErrorBytes[lookupTable[67]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[68]] = (byte) lookupTable[46];
                    connectErrorBytes[lookupTable[41]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[70]] = (byte) lookupTable[53];
                    connectErrorBytes[lookupTable[12]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[72]] = (byte) lookupTable[66];
                    connectErrorBytes[lookupTable[73]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[3]] = (byte) lookupTable[69];
                    connectErrorBytes[lookupTable[6]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[9]] = (byte) lookupTable[71];
                    connectErrorBytes[lookupTable[83]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[15]] = (byte) lookupTable[66];
                    connectErrorBytes[lookupTable[18]] = (byte) lookupTable[1];
                    connectErrorBytes[lookupTable[21]] = (byte) lookupTable[69];
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
                }
            } catch (Exception loopError) {
                // This also catches the interrupted sleep and any failure while building the host
                // name. The loop then goes straight to the next wait.
                continue;
            }
        }
    }

    private static void initLookupTable() {
        // The table has 84 entries. Every index read in runClientLoop() lies in 0..83.
        lookupTable = new int[84];
        lookupTable[0] = (0x46 ^ 0x49) << " ".length();
        lookupTable[1] = (0x32 ^ 0x15) << " ".length() & ~((0xa4 ^ 0x83) << " ".length());
        lookupTable[2] = " ".length();
        lookupTable[3] = (0x42 ^ 0x69) << (" ".length() << " ".length()) ^ 22 + 61 - -21 + 53;
        lookupTable[4] = " ".length() << " ".length();
        lookupTable[5] = "   ".length();
        lookupTable[6] = (0x84 ^ 0xb9 ^ (0xac ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        lookupTable[7] = " ".length() << (" ".length() << " ".length());
        lookupTable[8] = (0x53 ^ 0x42) << (" ".length() << " ".length()) ^ (0x67 ^ 0x26);
        lookupTable[9] = 0x2b ^ 0x6a ^ (0x78 ^ 0x41) << " ".length();
        lookupTable[10] = "   ".length() << " ".length();
        lookupTable[11] = 0x86 ^ 0xbd ^ (0x8e ^ 0x81) << (" ".length() << " ".length());
        lookupTable[12] = (" ".length() ^ (0x64 ^ 0x6f) << " ".length()) << " ".length();
        lookupTable[13] = " ".length() << "   ".length();
        lookupTable[14] = 0xb3 ^ 0xba;
        lookupTable[15] = 0x89 ^ 0xbc;
        lookupTable[16] = (0x5a ^ 0x5f) << " ".length();
        lookupTable[17] = 0x1e ^ 0x15;
        lookupTable[18] = (2 ^ 0x6f ^ (0xb0 ^ 0x8b) << " ".length()) << " ".length();
        lookupTable[19] = "   ".length() << (" ".length() << " ".length());
        lookupTable[20] = 0x3d ^ 0x30;
        lookupTable[21] = 0x5e ^ 9 ^ "   ".length() << (0x8c ^ 0x89);
        lookupTable[22] = (0xba ^ 0xbd) << " ".length();
        lookupTable[23] = 2 ^ 0xd;
        lookupTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[25] = (0x80 ^ 0x9b) << " ".length() ^ (0xb9 ^ 0x9e);
        lookupTable[26] = (111 + 74 - 42 + 40 ^ (0x1f ^ 0x40) << " ".length()) << " ".length();
        lookupTable[27] = 121 + 3 - 116 + 205 ^ (0x3c ^ 0x5f) << " ".length();
        lookupTable[28] = (0x39 ^ 0x42 ^ (0x2f ^ 0x30) << (" ".length() << " ".length())) << "   ".length();
        lookupTable[29] = ((0x2c ^ 0x75) << " ".length() ^ 61 + 165 - 95 + 52) << (" ".length() << " ".length());
        lookupTable[30] = 0x9a ^ 0x8f;
        lookupTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xa8);
        lookupTable[32] = (110 + 0 - 8 + 61 ^ (0xbb ^ 0xae) << "   ".length()) << " ".length();
        lookupTable[33] = (0x85 ^ 0x9e) << " ".length() ^ (0xa0 ^ 0x81);
        lookupTable[34] = "   ".length() << "   ".length();
        lookupTable[35] = 0x5f ^ 0x46;
        lookupTable[36] = ((0x81 ^ 0xae) << (" ".length() << " ".length()) ^ 149 + 103 - 228 + 153) << " ".length();
        lookupTable[37] = 0x3c ^ 0x27;
        lookupTable[38] = (0xa0 ^ 0x9b ^ (4 ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        lookupTable[39] = 0x41 ^ 0x3c ^ "   ".length() << (0x21 ^ 0x24);
        lookupTable[40] = 2447 + 297 - 1693 + 2282 << " ".length();
        lookupTable[41] = ((0x86 ^ 0xad) << " ".length() ^ (0x37 ^ 0x6a)) << (" ".length() << " ".length());
        lookupTable[42] = (0x4b ^ 0x56) << " ".length();
        lookupTable[43] = (0xac ^ 0xbf) << (" ".length() << " ".length());
        lookupTable[44] = -(152 + 100 - 207 + 128 ^ (0x4c ^ 0x6d) << (" ".length() << " ".length()));
        lookupTable[45] = 0x7d ^ 0x14;
        lookupTable[46] = " ".length() << (" ".length() << (0x7b ^ 0x7e) ^ (0xb7 ^ 0x92));
        lookupTable[47] = (9 + 87 - -46 + 77 ^ "   ".length() << ("   ".length() << " ".length()))
                << (" ".length() << " ".length());
        lookupTable[48] = 4 ^ 0x29 ^ (0x95 ^ 0xb4) << " ".length();
        lookupTable[49] = 0xb ^ 0x6a;
        lookupTable[50] = (0x90 ^ 0x89) << (" ".length() << " ".length());
        lookupTable[51] = (0x71 ^ 0x46) << " ".length();
        lookupTable[52] = (0xcb ^ 0xac ^ (0x6b ^ 0x5e) << " ".length()) << "   ".length();
        lookupTable[53] = 0x70 ^ 3;
        lookupTable[54] = 0x12 ^ 0x45 ^ (0x82 ^ 0x8b) << "   ".length();
        lookupTable[55] = -(0xa5 ^ 0xba);
        lookupTable[56] = 189 + 130 - 275 + 185 ^ (0xaf ^ 0x9e) << (" ".length() << " ".length());
        lookupTable[57] = 0xd1 ^ 0xb2;
        lookupTable[58] = (0xd5 ^ 0xa4 ^ "   ".length() << (0x7c ^ 0x79)) << " ".length();
        lookupTable[59] = 0x92 ^ 0xb1;
        lookupTable[60] = (0xcf ^ 0x8e ^ (0x15 ^ 0x1c) << "   ".length()) << (" ".length() << " ".length());
        lookupTable[61] = 0x22 ^ 7;
        lookupTable[62] = ((0x6a ^ 0x7b) << "   ".length() ^ 41 + 151 - 174 + 137) << " ".length();
        lookupTable[63] = 0x65 ^ 0x6a ^ (0x60 ^ 0x65) << "   ".length();
        lookupTable[64] = ((0x9e ^ 0x83) << " ".length() ^ (0x43 ^ 0x7c)) << "   ".length();
        lookupTable[65] = 4 ^ 0x2d;
        lookupTable[66] = 0x17 ^ 0x10 ^ (0xa3 ^ 0x92) << " ".length();
        lookupTable[67] = (" ".length() << "   ".length() ^ (0x6a ^ 0x77)) << " ".length();
        lookupTable[68] = 87 + 107 - 177 + 216 ^ (0x6b ^ 0xa) << " ".length();
        lookupTable[69] = ((0x39 ^ 0x28) << " ".length() ^ (0x3e ^ 0x25)) << " ".length();
        lookupTable[70] = (0x54 ^ 7) << " ".length() ^ 26 + 65 - 0 + 48;
        lookupTable[71] = (0x5e ^ 0x65) << " ".length();
        lookupTable[72] = 0x99 ^ 0xb6;
        lookupTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        lookupTable[74] = 0x71 ^ 0x3a;
        lookupTable[75] = -(0x29 ^ 0x48 ^ (0xaa ^ 0xc7));
        lookupTable[76] = (0x2a ^ 0x33) << " ".length() ^ (0xdd ^ 0x88);
        lookupTable[77] = (0x38 ^ 0x25) << (" ".length() << " ".length());
        lookupTable[78] = -((0x8a ^ 0xa3) << " ".length() ^ (0xd8 ^ 0xb7));
        lookupTable[79] = 0x32 ^ 0x59;
        lookupTable[80] = -((0x1e ^ 0x65) << " ".length() ^ 107 + 157 - 215 + 134);
        lookupTable[81] = -(0x14 ^ 0x3b);
        lookupTable[82] = -(0x59 ^ 4 ^ (0xa8 ^ 0xa7) << "   ".length());
        lookupTable[83] = (0xce ^ 0xc3) << (" ".length() << " ".length());
    }

    /**
     * This resets the shared state to its starting values. After this call runClientLoop() cannot
     * build its strings until cinitclone() runs again. Each pass then fails in the outer handler
     * and waits again.
     */
    public static void clears() {
        ready = false;
        handshakeOk = false;
        messages = null;
        helloSent = false;
        lookupTable = null;
    }
}
