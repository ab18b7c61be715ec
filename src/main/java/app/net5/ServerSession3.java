/*
 * Runs a background polling loop that keeps reconnecting to a server until it answers with an
 * accepted reply, then downloads and installs item data. Each pass may show a quit prompt, waits,
 * opens a fresh socket, sends a handshake line if not yet authenticated, and reads the reply line
 * by line. On acceptance, header, payload and footer go to SplashScreen, one list of tokens goes
 * into messages, and another list fills GameMidlet's parallel item arrays. Those arrays are then
 * saved, the record store is cleared and the screens are rebuilt. All state lives in static
 * fields, and codeTable must be filled by initStatics before poll or the constructor runs.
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

public final class ServerSession3 {
    /**
     * The constructor narrows int arguments into these short fields, so out-of-range values wrap,
     * for example a clientId of 40000 is stored as -25536.
     */
    public short regionId;
    public short clientId;
    public short serverId;
    public byte modeFlag;
    /**
     * This reads codeTable when each instance is built, so construction needs the table populated:
     * it is, after class loading or initStatics, but not after clears().
     */
    public byte state = (byte) codeTable[0];
    /**
     * These statics are shared by every instance and by poll: finished keeps the loop running,
     * authenticated decides whether the handshake is sent, and sendPending suppresses the quit
     * prompt once a handshake has gone out.
     */
    public static boolean finished;
    public static boolean authenticated;
    public static ServerResponses messages;
    public static boolean sendPending;
    /**
     * Filled only by initCodeTable; its entries supply the bytes of every decoded string, the
     * port, the loop start values, the field indices and the flag values used in poll.
     */
    private static int[] codeTable;

    public ServerSession3(int clientId, int serverId, int regionId) {
        this.regionId = (short) regionId;
        this.clientId = (short) clientId;
        this.serverId = (short) serverId;
    }

    /**
     * Resets every static to its default, including codeTable and messages, so initStatics must
     * run again before poll or the constructor is used.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        sendPending = false;
        codeTable = null;
    }

    public static void poll() {
        // keeps polling while the flag is set; it is cleared once the server data has been applied
        while (finished) {
            try {
                // The prompt is shown on every pass until a handshake has been written, because
                // only that write sets sendPending.
                if (!sendPending) {
                    GameCanvas.showQuitPrompt();
                }
                // Each pass, including the first, waits about 3.1 seconds before connecting, which
                // spaces out reconnection attempts.
                Thread.sleep(3120L);
                String host = StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[3],
                        (byte) codeTable[0], (byte) codeTable[6], (byte) codeTable[0], (byte) codeTable[9],
                        (byte) codeTable[0], (byte) codeTable[12], (byte) codeTable[0], (byte) codeTable[15],
                        (byte) codeTable[0], (byte) codeTable[18], (byte) codeTable[0], (byte) codeTable[21],
                        (byte) codeTable[0], (byte) codeTable[12], (byte) codeTable[0], (byte) codeTable[21],
                        (byte) codeTable[0], (byte) codeTable[28], (byte) codeTable[0], (byte) codeTable[31],
                        (byte) codeTable[0], (byte) codeTable[12], (byte) codeTable[0], (byte) codeTable[6],
                        (byte) codeTable[0], (byte) codeTable[9], (byte) codeTable[0], (byte) codeTable[3] });
                int port = codeTable[40];
                // try-with-resources closes the socket at the end of every pass, so each round
                // opens a new connection.
                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // codeTable[2] is 1, so autoflush is on and println pushes the handshake out
                    // immediately instead of leaving it buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            codeTable[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After a successful reply, later passes skip the handshake and only read.
                    if (!authenticated) {
                        writer.println(MainScreen.handshakeText);
                        // codeTable[2] is 1, so this always sets sendPending to true once the
                        // handshake is written.
                        sendPending = codeTable[2] != 0;
                    }
                    // If the server closes the stream, readLine returns null and trim throws; the
                    // outer catch then reports the decoded connection error and the loop retries.
                    String response = reader.readLine().trim();
                    // Only an exact match of the trimmed first line against the decoded token
                    // counts as acceptance; any other reply takes the else branch.
                    authenticated = response.equals(StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[3] }));
                    if (authenticated) {
                        String header = reader.readLine();
                        // The third line gives how many payload lines follow; a non-numeric value
                        // throws into the outer catch, and zero or a negative count gives an empty
                        // payload.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer payload = new StringBuffer();
                        int index = codeTable[0];
                        while (index < lineCount) {
                            // Each payload line is followed by the decoded separator, so a count
                            // of 3 yields three lines, each with the separator after it.
                            payload.append(reader.readLine())
                                    .append(StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[16] }));
                            index++;
                        }
                        String footer = reader.readLine();
                        // Three entries are appended in order, header, joined payload and footer,
                        // so readers of responseLines can take them as consecutive triples.
                        SplashScreen.responseLines.addElement(header);
                        SplashScreen.responseLines.addElement(payload.toString());
                        SplashScreen.responseLines.addElement(footer);
                        // The two lines are read in this order; rawLevels is split into messages
                        // here, and rawItems is split below into the item arrays.
                        String rawItems = reader.readLine();
                        String rawLevels = reader.readLine();
                        String[] itemTokens = CommandDispatcher.splitString(rawLevels,
                                StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[41] }));
                        index = codeTable[0];
                        while (index < itemTokens.length) {
                            // Entries are trimmed before storage; messages must be non-null, which
                            // holds after initStatics but not after clears().
                            ServerSession3.messages.addElement(itemTokens[index].trim());
                            index++;
                        }
                        GameCanvas.activeMenu = null;
                        try {
                            String[] levelTokens = CommandDispatcher.splitString(rawItems,
                                    StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[41] }));
                            // The five arrays are parallel, and the same index in each describes
                            // one item, so all are sized from the same token count.
                            GameMidlet.itemNames = new String[levelTokens.length];
                            GameMidlet.itemValues = new String[levelTokens.length];
                            GameMidlet.itemCodes = new short[levelTokens.length];
                            GameMidlet.itemFlags = new byte[levelTokens.length];
                            GameMidlet.itemIds = new int[levelTokens.length];
                            index = codeTable[0];
                            while (index < levelTokens.length) {
                                // Each item token is split on a second decoded delimiter and needs
                                // at least four fields, because indices 1, 2 and 3 are read; fewer
                                // fields throw into the catch below.
                                String[] fields = CommandDispatcher.splitString(levelTokens[index].trim(),
                                        StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[42] }));
                                GameMidlet.itemNames[index] = fields[codeTable[0]];
                                GameMidlet.itemValues[index] = fields[codeTable[2]];
                                // Short.parseShort and Byte.parseByte throw on non-numeric or
                                // out-of-range text, for example 200 for a byte, which also lands
                                // in the catch below.
                                GameMidlet.itemCodes[index] = Short.parseShort(fields[codeTable[4]]);
                                GameMidlet.itemFlags[index] = Byte.parseByte(fields[codeTable[5]]);
                                // Ids are simply the item's position in the received list, so the
                                // first item gets 0.
                                GameMidlet.itemIds[index] = index;
                                index++;
                            }
                            // The arrays are all filled before they are saved; after that the
                            // record store is emptied, and the screens and main menu are rebuilt
                            // so they show the new items.
                            GameMidlet.saveItems();
                            RecordStorage.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.refresh();
                            finished = codeTable[0] != 0;
                        } catch (Exception ex) {
                            GameCanvas.showError(StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[43],
                                    (byte) codeTable[1], (byte) codeTable[44], (byte) codeTable[0], (byte) codeTable[45],
                                    (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[47],
                                    (byte) codeTable[0], (byte) codeTable[48], (byte) codeTable[0], (byte) codeTable[49],
                                    (byte) codeTable[0], (byte) codeTable[50], (byte) codeTable[0], (byte) codeTable[46],
                                    (byte) codeTable[0], (byte) codeTable[50], (byte) codeTable[0], (byte) codeTable[49],
                                    (byte) codeTable[0], (byte) codeTable[51], (byte) codeTable[0], (byte) codeTable[52],
                                    (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[53],
                                    (byte) codeTable[0], (byte) codeTable[55], (byte) codeTable[0], (byte) codeTable[57],
                                    (byte) codeTable[0], (byte) codeTable[52], (byte) codeTable[0], (byte) codeTable[46],
                                    (byte) codeTable[0], (byte) codeTable[53], (byte) codeTable[0], (byte) codeTable[66],
                                    (byte) codeTable[0], (byte) codeTable[69], (byte) codeTable[0], (byte) codeTable[71],
                                    (byte) codeTable[0], (byte) codeTable[66], (byte) codeTable[0], (byte) codeTable[69] }));
                        }
                    } else {
                        // On rejection, the line after the status line is shown to the user as the
                        // error text.
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Connection or read failures are logged and reported, then the loop continues
                    // with the next pass.
                    ex.printStackTrace();
                    GameCanvas.showError(StringCodec.decode(new byte[] { (byte) codeTable[0], (byte) codeTable[74],
                            (byte) codeTable[0], (byte) codeTable[52], (byte) codeTable[0], (byte) codeTable[75],
                            (byte) codeTable[0], (byte) codeTable[51], (byte) codeTable[0], (byte) codeTable[76],
                            (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[77],
                            (byte) codeTable[0], (byte) codeTable[52], (byte) codeTable[1], (byte) codeTable[78],
                            (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[79],
                            (byte) codeTable[1], (byte) codeTable[80], (byte) codeTable[0], (byte) codeTable[77],
                            (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[51],
                            (byte) codeTable[1], (byte) codeTable[81], (byte) codeTable[0], (byte) codeTable[45],
                            (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[77],
                            (byte) codeTable[1], (byte) codeTable[82], (byte) codeTable[0], (byte) codeTable[45],
                            (byte) codeTable[0], (byte) codeTable[46], (byte) codeTable[0], (byte) codeTable[53],
                            (byte) codeTable[0], (byte) codeTable[66], (byte) codeTable[0], (byte) codeTable[69],
                            (byte) codeTable[0], (byte) codeTable[71], (byte) codeTable[0], (byte) codeTable[66],
                            (byte) codeTable[0], (byte) codeTable[69] }));
                }
            } catch (Exception ex) {
                // any other failure just starts the next polling round
            }
        }
    }

    /**
     * Builds the 84-entry table from constant integer expressions; only the resulting values
     * matter to poll, which indexes them to form byte arrays for StringCodec.decode and numeric
     * settings.
     */
    private static void initCodeTable() {
        codeTable = new int[84];
        codeTable[0] = ((0xDC ^ 0xBD) << 1 ^ (46 + 103 - 127 + 137)) & (0xFA ^ 0x89 ^ (0xA4 ^ 0xB3) << 1 ^ -1);
        codeTable[1] = (0x30 ^ 0x21 ^ (0x5D ^ 0x52) << 1) << 1;
        codeTable[2] = 1;
        codeTable[3] = 0x94 ^ 0xA5;
        codeTable[4] = 1 << 1;
        codeTable[5] = 3;
        codeTable[6] = (0x13 ^ 0 ^ (0x57 ^ 0x52) << 1) << 1;
        codeTable[7] = 1 << (1 << 1);
        codeTable[8] = 0x2E ^ 0x2B;
        codeTable[9] = 0x1D ^ 0x2E;
        codeTable[10] = 3 << 1;
        codeTable[11] = (0x40 ^ 0x4F) << (1 << 1) ^ 0x68 ^ 0x53;
        codeTable[12] = ((0x18 ^ 0x15) << 3 ^ (74 + 41 - 63 + 75)) << 1;
        codeTable[13] = 1 << 3;
        codeTable[14] = (6 ^ 0x11) << (1 << 1) ^ 0x7B ^ 0x2E;
        codeTable[15] = 0x6B ^ 0x5E;
        codeTable[16] = ((0x92 ^ 0x97) << (1 << 1) ^ 0xA9 ^ 0xB8) << 1;
        codeTable[17] = 0xA7 ^ 0xAC;
        codeTable[18] = (0x84 ^ 0x9F) << 1;
        codeTable[19] = 3 << (1 << 1);
        codeTable[20] = 0x41 ^ 0x4C;
        codeTable[21] = 0x4D ^ 0x7A;
        codeTable[22] = ((0x39 ^ 0x36) << 1 ^ 0xAF ^ 0xB6) << 1;
        codeTable[23] = 0x8B ^ 0x84;
        codeTable[24] = 1 << (1 << (1 << 1));
        codeTable[25] = (0x8A ^ 0x97) << 1 ^ 0x4C ^ 0x67;
        codeTable[26] = (0x7D ^ 0x74) << 1;
        codeTable[27] = 0xAF ^ 0x8E ^ (0x34 ^ 0x2D) << 1;
        codeTable[28] = ((0x61 ^ 0x4E) << 1 ^ (0x1E ^ 0x47)) << 3;
        codeTable[29] = (0xA2 ^ 0xA7) << (1 << 1);
        codeTable[30] = (0x84 ^ 0x91) << 1 ^ 0x7B ^ 0x44;
        codeTable[31] = (0x76 ^ 0x7D) << (1 << 1) ^ 0x86 ^ 0x93;
        codeTable[32] = (0xCA ^ 0xC1) << 1;
        codeTable[33] = 0x46 ^ 0x51;
        codeTable[34] = 3 << 3;
        codeTable[35] = 0x58 ^ 0x41;
        codeTable[36] = ((0x65 ^ 0x78) << (1 << 1) ^ 0x3B ^ 0x42) << 1;
        codeTable[37] = 0xB3 ^ 0xA8;
        codeTable[38] = (0x23 ^ 0x24) << (1 << 1);
        codeTable[39] = 0x5D ^ 0x40;
        codeTable[40] = (859 + 3013 - 3052 + 2513) << 1;
        codeTable[41] = (0 ^ 0x41 ^ (0x2E ^ 0xB) << 1) << (1 << 1);
        codeTable[42] = (0x42 ^ 0x5F) << 1;
        codeTable[43] = (0x8C ^ 0x9F) << (1 << 1);
        codeTable[44] = -((163 + 1 - 34 + 35) ^ (0x51 ^ 0x72) << (1 << 1));
        codeTable[45] = 0x69 ^ 0x3E ^ (0x12 ^ 0xD) << 1;
        codeTable[46] = 1 << (0xA6 ^ 0xA3);
        codeTable[47] = ((0x43 ^ 0x52) << (1 << 1) ^ 7 ^ 0x58) << (1 << 1);
        codeTable[48] = 0x9A ^ 0xAB ^ (0xEB ^ 0xC4) << 1;
        codeTable[49] = (0x69 ^ 0x50) << (1 << 1) ^ 105 + 65 - 38 + 1;
        codeTable[50] = (9 ^ 0x24 ^ (0x30 ^ 0x3D) << (1 << 1)) << (1 << 1);
        codeTable[51] = (0x9F ^ 0xA8) << 1;
        codeTable[52] = (0x5E ^ 0x53) << 3;
        codeTable[53] = (0xC ^ 0x13) << (1 << 1) ^ 0x94 ^ 0x9B;
        codeTable[54] = (0xB0 ^ 0x97) << 1 ^ 0xE6 ^ 0xB7;
        codeTable[55] = -(0x86 ^ 0x99);
        codeTable[56] = 0xA8 ^ 0x89;
        codeTable[57] = 0x20 ^ 0x1D ^ (0x9A ^ 0xB5) << 1;
        codeTable[58] = ((3 ^ 0xA) << 1 ^ 3) << 1;
        codeTable[59] = (0x70 ^ 0x41) << 1 ^ 0xDA ^ 0x9B;
        codeTable[60] = ((0x1B ^ 0x24) << 1 ^ 0x7A ^ 0xD) << (1 << 1);
        codeTable[61] = 0x74 ^ 0x51;
        codeTable[62] = (3 << (1 << 1) ^ 0x7D ^ 0x62) << 1;
        codeTable[63] = 0x50 ^ 0x77;
        codeTable[64] = (0x87 ^ 0xA2 ^ 1 << (0x24 ^ 0x21)) << 3;
        codeTable[65] = 0x91 ^ 0x9E ^ (0x21 ^ 0x32) << 1;
        codeTable[66] = 0x67 ^ 0x4E ^ (0x53 ^ 0x40) << (1 << 1);
        codeTable[67] = (0x3B ^ 0x2E) << 1;
        codeTable[68] = 0xBC ^ 0x97;
        codeTable[69] = (3 << (1 << 1) ^ 0x7C ^ 0x49) << 1;
        codeTable[70] = 0xED ^ 0xC0;
        codeTable[71] = (0x4D ^ 0x76) << 1;
        codeTable[72] = 0x22 ^ 0x79 ^ (0xBE ^ 0xA3) << (1 << 1);
        codeTable[73] = 3 << (1 << (1 << 1));
        codeTable[74] = 0xE6 ^ 0xAD;
        codeTable[75] = -(0x78 ^ 0x74);
        codeTable[76] = 0x5F ^ 0x38;
        codeTable[77] = ((0x4E ^ 0x13) << 1 ^ 83 + 87 - 130 + 127) << (1 << 1);
        codeTable[78] = -(0x9D ^ 0xA0);
        codeTable[79] = 0x1D ^ 0x24 ^ (0x9A ^ 0xB3) << 1;
        codeTable[80] = -(0x1B ^ 0x24 ^ (0x8E ^ 0xB1) << 1);
        codeTable[81] = -((0xAF ^ 0x96) << 1 ^ 0xD7 ^ 0x8A);
        codeTable[82] = -(0xBA ^ 0x9F);
        codeTable[83] = (124 + 114 - 223 + 118 ^ (0x7E ^ 0x6F) << 3) << (1 << 1);
    }

    /**
     * Rebuilds the table and gives messages a fresh empty ServerResponses; this is the way to
     * restore the statics after clears().
     */
    public static void initStatics() {
        initCodeTable();
        messages = new ServerResponses();
    }

    static {
        // Runs at class load, so codeTable and messages exist before the first instance field
        // initializer or poll call reads them.
        Static.regClass(177);
        initStatics();
    }
}
