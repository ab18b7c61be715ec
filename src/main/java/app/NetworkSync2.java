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
 * Static client that fetches messages, pending items and entry rows from a server and stores them
 * in shared game state.
 */
public final class NetworkSync2 {

    static {
        Static.regClass(54);
        initStatics();
    }
    public static boolean finished;
    public static boolean authenticated;
    public static ServerResponses pendingList;
    public static boolean greetingSent;
    private static int[] constantTable;
    public SyncClient15[] fallbackEntries;
    public SyncClient15[] entries;
    public int counter;

    /**
     * Replaces pendingList, discarding items gathered by earlier passes. The table is filled
     * first.
     */
    public static void initStatics() {
        initConstants();
        pendingList = new ServerResponses();
    }

    /**
     * Repeats connect-and-read passes until finished is set. A failed pass shows a notice and the
     * loop tries again.
     */
    public static void runSyncLoop() {
        try {
            while (!isZero(NetworkSync2.finished ? 1 : 0)) {
                try {
                    // This is shown before each attempt until the id has been written once.
                    // greetingSent is never reset inside the loop.
                    if (isZero(NetworkSync2.greetingSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Waits 3120 ms before every attempt, including the first, which also spaces
                    // out retries after failures.
                    Thread.sleep(3120L);
                    String host = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[3], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[15], (byte) constantTable[1], (byte) constantTable[18], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[21], (byte) constantTable[1], (byte) constantTable[28], (byte) constantTable[1], (byte) constantTable[31], (byte) constantTable[1], (byte) constantTable[12], (byte) constantTable[1], (byte) constantTable[6], (byte) constantTable[1], (byte) constantTable[9], (byte) constantTable[1], (byte) constantTable[3]});
                    int port = constantTable[40];
                    try {
                        // first failure while the socket is open; later ones are added as suppressed
                        Throwable primary = null;
                        Object spare = null;
                        try {
                            Socket socket = SocketFactory.open(host, port);
                            try {
                                OutputStream output = socket.getOutputStream();
                                // println flushes only when autoflush is on. With it off, the
                                // client id could stay buffered while the readLine below waits for
                                // a reply.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constantTable[2] != 0);
                                InputStream input = socket.getInputStream();
                                InputStreamReader inputReader = new InputStreamReader(input, StandardCharsets.UTF_8);
                                BufferedReader reader = new BufferedReader(inputReader);
                                if (isZero(NetworkSync2.authenticated ? 1 : 0)) {
                                    writer.println(LoginScreen2.clientHello);
                                    NetworkSync2.greetingSent = constantTable[2] != 0;
                                }
                                // The reply must arrive in this order: status, title, line count,
                                // that many body lines, footer, entry data, pending data. readLine
                                // returns null at end of stream. A reply that ends before the
                                // status therefore fails with a NullPointerException here and ends
                                // in the connection error notice.
                                String status = reader.readLine().trim();
                                // authenticated persists across passes, so the id is written only
                                // until a status is accepted. A rejected status clears it, and the
                                // id is sent again on the next pass.
                                NetworkSync2.authenticated = status.equals(StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[3]}));
                                if (isNonZero(NetworkSync2.authenticated ? 1 : 0)) {
                                    String title = reader.readLine();
                                    // A missing or non-numeric count throws NumberFormatException,
                                    // which ends the pass with the connection error notice. A
                                    // count of zero or less gives an empty body.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    int lineIndex = constantTable[1];
                                    // Each body line is followed by the separator, so lines "a"
                                    // and "b" give "a", sep, "b", sep. A missing line is appended
                                    // as the text "null".
                                    while (!isAtLeast(lineIndex, lineCount)) {
                                        String line = reader.readLine();
                                        StringBuffer appended = body.append(line);
                                        appended.append(StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[16]}));
                                        lineIndex++;
                                    }
                                    String footer = reader.readLine();
                                    GameScreen4.messages3.addElement(title);
                                    String bodyText = body.toString();
                                    GameScreen4.messages3.addElement(bodyText);
                                    GameScreen4.messages3.addElement(footer);
                                    String entryData = reader.readLine();
                                    String pendingData = reader.readLine();
                                    String listSeparator = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[41]});
                                    // Pending items are stored before the entry rows are parsed.
                                    // They stay in pendingList even when that parsing fails and
                                    // the pass repeats.
                                    String[] pendingItems = NetworkClient4.split(pendingData, listSeparator);
                                    int itemIndex = constantTable[1];
                                    for (; !isAtLeast(itemIndex, pendingItems.length); itemIndex++) {
                                        String item = pendingItems[itemIndex].trim();
                                        NetworkSync2.pendingList.addElement(item);
                                    }
                                    GameScreen3.activeDialog = null;
                                    try {
                                        String entrySeparator = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[41]});
                                        String[] entryRows = NetworkClient4.split(entryData, entrySeparator);
                                        // All five arrays are replaced before any row is parsed. A
                                        // bad row leaves them partly filled, and saveData and the
                                        // screen updates below are then skipped.
                                        GameMidlet.itemNames = new String[entryRows.length];
                                        GameMidlet.itemValues = new String[entryRows.length];
                                        GameMidlet.itemCodes = new short[entryRows.length];
                                        GameMidlet.itemFlags = new byte[entryRows.length];
                                        GameMidlet.itemIds = new int[entryRows.length];
                                        int rowIndex = constantTable[1];
                                        for (; !isAtLeast(rowIndex, entryRows.length); rowIndex++) {
                                            String row = entryRows[rowIndex].trim();
                                            String fieldSeparator = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[42]});
                                            String[] fields = NetworkClient4.split(row, fieldSeparator);
                                            String name = fields[constantTable[1]];
                                            GameMidlet.itemNames[rowIndex] = name;
                                            String value = fields[constantTable[2]];
                                            GameMidlet.itemValues[rowIndex] = value;
                                            // A short outside -32768..32767 or a byte outside
                                            // -128..127 throws NumberFormatException. A row with
                                            // too few fields throws
                                            // ArrayIndexOutOfBoundsException. Both end in the
                                            // parse error notice.
                                            short priority = Short.parseShort(fields[constantTable[4]]);
                                            GameMidlet.itemCodes[rowIndex] = priority;
                                            byte flag = Byte.parseByte(fields[constantTable[5]]);
                                            GameMidlet.itemFlags[rowIndex] = flag;
                                            // Each row records its own position: row 0 gets 0, row
                                            // 1 gets 1.
                                            GameMidlet.itemIds[rowIndex] = rowIndex;
                                        }
                                        // This runs only after every row has parsed. Data is saved
                                        // before the refresh and before the main menu is rebuilt
                                        // and shown.
                                        GameMidlet.saveItems();
                                        RecordStoreSync.deleteAll();
                                        GameScreen3.initObjects();
                                        GameScreen3.mainMenu.enter();
                                        NetworkSync2.finished = constantTable[1] != 0;
                                    } catch (Exception parseError) {
                                        String notice = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[43], (byte) constantTable[0], (byte) constantTable[44], (byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[47], (byte) constantTable[1], (byte) constantTable[48], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[50], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[50], (byte) constantTable[1], (byte) constantTable[49], (byte) constantTable[1], (byte) constantTable[51], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[55], (byte) constantTable[1], (byte) constantTable[57], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[66], (byte) constantTable[1], (byte) constantTable[69], (byte) constantTable[1], (byte) constantTable[71], (byte) constantTable[1], (byte) constantTable[66], (byte) constantTable[1], (byte) constantTable[69]});
                                        GameScreen3.showTimedNotice(notice);
                                    }
                                } else {
                                    String message = reader.readLine();
                                    GameScreen3.showTimedNotice(message);
                                }
                            } catch (Throwable failure) {
                                primary = failure;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable thrown) {
                            if (isNull(primary)) {
                                primary = thrown;
                            } else if (isNotSame(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception connectError) {
                        connectError.printStackTrace();
                        String notice = StringCipher.bytesToString(new byte[]{(byte) constantTable[1], (byte) constantTable[74], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[1], (byte) constantTable[75], (byte) constantTable[1], (byte) constantTable[51], (byte) constantTable[1], (byte) constantTable[76], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[77], (byte) constantTable[1], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[78], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[79], (byte) constantTable[0], (byte) constantTable[80], (byte) constantTable[1], (byte) constantTable[77], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[81], (byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[77], (byte) constantTable[0], (byte) constantTable[82], (byte) constantTable[1], (byte) constantTable[45], (byte) constantTable[1], (byte) constantTable[46], (byte) constantTable[1], (byte) constantTable[53], (byte) constantTable[1], (byte) constantTable[66], (byte) constantTable[1], (byte) constantTable[69], (byte) constantTable[1], (byte) constantTable[71], (byte) constantTable[1], (byte) constantTable[66], (byte) constantTable[1], (byte) constantTable[69]});
                        GameScreen3.showTimedNotice(notice);
                    }
                } catch (Exception ignored) {
                    // Any other exception, including an interrupted sleep, starts the next pass.
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            // The unchecked generic cast lets the original throwable leave unwrapped, without a
            // throws clause. The return type only lets the call site use throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the 84-entry table that runSyncLoop indexes for its strings, the port and its flags.
     * It must be set before the loop starts.
     */
    private static void initConstants() {
        int[] cs = new int[84];
        cs[0] = ((0xb6 ^ 0xbd) << " ".length() ^ (0x9b ^ 0x82)) << " ".length();
        cs[1] = (0x24 ^ 0x3d) << " ".length() & ~((0x73 ^ 0x6a) << " ".length());
        cs[2] = " ".length();
        cs[3] = 0x4a ^ 0x6f ^ (0x4d ^ 0x48) << (" ".length() << " ".length());
        cs[4] = " ".length() << " ".length();
        cs[5] = "   ".length();
        cs[6] = (0x84 ^ 0xb1 ^ (0x50 ^ 0x5b) << (" ".length() << " ".length())) << " ".length();
        cs[7] = " ".length() << (" ".length() << " ".length());
        cs[8] = 0x8b ^ 0x8e;
        cs[9] = 0x61 ^ 0x20 ^ (0x2c ^ 0x15) << " ".length();
        cs[10] = "   ".length() << " ".length();
        cs[11] = 0x3c ^ 0x3b;
        cs[12] = (0x73 ^ 0x64) << " ".length();
        cs[13] = " ".length() << "   ".length();
        cs[14] = 0x23 ^ 0x2a;
        cs[15] = (0x18 ^ 0x13) << (" ".length() << (" ".length() << " ".length())) ^ 75 + 129 - 128 + 57;
        cs[16] = (0x63 ^ 0x66) << " ".length();
        cs[17] = 0x20 ^ 0x2b;
        cs[18] = (0x16 ^ 0xd) << " ".length();
        cs[19] = "   ".length() << (" ".length() << " ".length());
        cs[20] = 78 + 65 - 96 + 92 ^ (0x2a ^ 0x69) << " ".length();
        cs[21] = 0x69 ^ 0x5e;
        cs[22] = (0x18 ^ 0x1f) << " ".length();
        cs[23] = "   ".length() << " ".length() ^ (0x16 ^ 0x1f);
        cs[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        cs[25] = 0xa7 ^ 0xb6;
        cs[26] = (0x9d ^ 0x94) << " ".length();
        cs[27] = 0 ^ 0x53 ^ " ".length() << ("   ".length() << " ".length());
        cs[28] = ((0x35 ^ 0x7a) << " ".length() ^ 51 + 81 - 36 + 57) << "   ".length();
        cs[29] = (0x99 ^ 0x9c) << (" ".length() << " ".length());
        cs[30] = (0xac ^ 0xb1) << " ".length() ^ (0xed ^ 0xc2);
        cs[31] = (0x4e ^ 0x43) << "   ".length() ^ (0x58 ^ 9);
        cs[32] = (0x1c ^ 0xd ^ (0xbe ^ 0xb3) << " ".length()) << " ".length();
        cs[33] = 0x20 ^ 0x37;
        cs[34] = "   ".length() << "   ".length();
        cs[35] = (0xbf ^ 0xac) << (" ".length() << " ".length()) ^ (0x6d ^ 0x38);
        cs[36] = ((0x2e ^ 0x17) << " ".length() ^ 115 + 80 - 92 + 24) << " ".length();
        cs[37] = 0x6c ^ 0x77;
        cs[38] = (0x39 ^ 0x3e) << (" ".length() << " ".length());
        cs[39] = 0x3a ^ 0x27;
        cs[40] = 1353 + 3005 - 2419 + 1394 << " ".length();
        cs[41] = (82 + 64 - 121 + 114 ^ " ".length() << (0xb4 ^ 0xb3)) << (" ".length() << " ".length());
        cs[42] = (0x51 ^ 0x4c) << " ".length();
        cs[43] = (0x22 ^ 0x31) << (" ".length() << " ".length());
        cs[44] = -(137 + 51 - 113 + 78 ^ (0x84 ^ 0x8f) << (" ".length() << (" ".length() << " ".length())));
        cs[45] = 0x2b ^ 0x42;
        cs[46] = " ".length() << (83 + 158 - 145 + 77 ^ (0x88 ^ 0x9d) << "   ".length());
        cs[47] = (0x90 ^ 0x8b) << (" ".length() << " ".length());
        cs[48] = (0xb2 ^ 0x85) << " ".length() ^ " ".length();
        cs[49] = 0x2d ^ 0x4c;
        cs[50] = (0x49 ^ 0x50) << (" ".length() << " ".length());
        cs[51] = ((0x98 ^ 0x9f) << (" ".length() << " ".length()) ^ (0xa4 ^ 0x8f)) << " ".length();
        cs[52] = (0x5f ^ 0x52) << "   ".length();
        cs[53] = (0xb3 ^ 0xbc) << (" ".length() << " ".length()) ^ (0x27 ^ 0x68);
        cs[54] = 0x93 ^ 0x8c;
        cs[55] = -(0xa ^ 0x67 ^ (0x6b ^ 0x52) << " ".length());
        cs[56] = (0xb9 ^ 0x8a) << " ".length() ^ (0x20 ^ 0x67);
        cs[57] = (0xb8 ^ 0x89) << " ".length() ^ " ".length();
        cs[58] = (0xb8 ^ 0xa9) << " ".length();
        cs[59] = 0x39 ^ 0x1a;
        cs[60] = (68 + 126 - 73 + 6 ^ (0xb ^ 0x30) << " ".length()) << (" ".length() << " ".length());
        cs[61] = (1 ^ 0x12) << "   ".length() ^ 172 + 149 - 219 + 87;
        cs[62] = (138 + 58 - 109 + 54 ^ (0 ^ 0x4f) << " ".length()) << " ".length();
        cs[63] = 0x22 ^ 5;
        cs[64] = (40 + 106 - 25 + 26 ^ (0x18 ^ 0x53) << " ".length()) << "   ".length();
        cs[65] = 0xe7 ^ 0xb8 ^ (0xb0 ^ 0x8b) << " ".length();
        cs[66] = (0xbe ^ 0xab) << (" ".length() << " ".length()) ^ (0xc ^ 0x3d);
        cs[67] = (0xa4 ^ 0xb1) << " ".length();
        cs[68] = 0x62 ^ 0x3f ^ (0x23 ^ 0x18) << " ".length();
        cs[69] = (0xd7 ^ 0xba ^ (0x1c ^ 9) << (" ".length() << " ".length())) << " ".length();
        cs[70] = 0xc0 ^ 0x8d ^ "   ".length() << (0x44 ^ 0x41);
        cs[71] = (0x3f ^ 4) << " ".length();
        cs[72] = 36 + 99 - 102 + 100 ^ (0x6c ^ 0x39) << " ".length();
        cs[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        cs[74] = 0xdf ^ 0x94;
        cs[75] = -((0xa8 ^ 0x99) << " ".length() ^ (0x81 ^ 0xb6) << " ".length());
        cs[76] = 112 + 145 - 158 + 152 ^ (0xbe ^ 0x99) << (" ".length() << " ".length());
        cs[77] = ((0x46 ^ 0x61) << (" ".length() << " ".length()) ^ 56 + 44 - 73 + 102)
                << (" ".length() << " ".length());
        cs[78] = -((0x4b ^ 0x44) << (" ".length() << " ".length()) ^ " ".length());
        cs[79] = 0x13 ^ 0x78;
        cs[80] = -((0x42 ^ 0x5f) << (" ".length() << " ".length()) ^ (0x37 ^ 2));
        cs[81] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x71 ^ 0x6e));
        cs[82] = -(0x45 ^ 0x60);
        cs[83] = (0xcd ^ 0xc0) << (" ".length() << " ".length());
        constantTable = cs;
    }

    /**
     * Loops use !isAtLeast(i, n) to mean i < n.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int result) {
        return result != 0;
    }

    private static boolean isZero(int result) {
        return result == 0;
    }

    /**
     * Leaves pendingList and constantTable null. initStatics must run again before runSyncLoop;
     * otherwise every pass fails on the table lookup and the loop keeps retrying.
     */
    public static void clears() {
        NetworkSync2.finished = false;
        NetworkSync2.authenticated = false;
        NetworkSync2.pendingList = null;
        NetworkSync2.greetingSent = false;
        constantTable = null;
    }

    private static <U extends Throwable> RuntimeException rethrow(Throwable throwable) throws U {
        throw (U) throwable;
    }
}
