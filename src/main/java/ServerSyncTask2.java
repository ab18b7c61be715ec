/*
 * Connects a game client to a server to fetch its item catalogue and messages, and polls the
 * server from a background task while a world screen is open. The static connectAndSync opens a
 * socket and sends the client id until a status line matches an accepted marker. It then reads a
 * text block, a message list and an item list, and stores them in GameScreen3, pendingMessages and
 * the SnakeMidlet item arrays. The run method sends item-select requests at intervals of
 * AppState.timeoutMillis. The static fields hold state shared across calls, and the constants
 * table must be filled before either method runs.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerSyncTask2 implements Runnable {
    /**
     * Supplies lineCount, sent with every request in run, and rank, the attempt count at which run
     * returns.
     */
    private Message config;
    /**
     * Starts at zero, so the elapsed time on the first pass of run is the whole current epoch time
     * and the first request goes out at once unless timeoutMillis is larger.
     */
    private long lastPollTime;
    /**
     * Read as the loop condition of connectAndSync and written only after the item list parses;
     * clears resets it to false.
     */
    public static boolean done;
    /**
     * Holds the result of the latest status comparison; while false, each new connection writes
     * the client id before reading the status.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed message list entries from every successful sync, appended after any
     * earlier ones; created in cinitclone and set to null by clears.
     */
    public static ServerDataBuffer pendingMessages;
    /**
     * Set once the client id has been written; while still false, each pass of connectAndSync
     * first shows the fixed error screen.
     */
    public static boolean greetingSent;
    /**
     * Index and byte table read by every method that builds strings, array lengths or field
     * indexes; null until initConstants runs and again after clears.
     */
    private static int[] constants;

    static {
        // Registration comes first, then the table and buffer are built, so both exist before any
        // static method of this class can run.
        Static.regClass(35);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild the table and a new, empty message buffer.
     */
    public static void cinitclone() {
        initConstants();
        pendingMessages = new ServerDataBuffer();
    }

    /**
     * Only stores the message; lastPollTime keeps its default of zero until the first request is
     * sent.
     */
    ServerSyncTask2(Message config) {
        this.config = config;
    }

    /**
     * Polls the server on the calling thread and returns when the screen is no longer a World,
     * when the attempt limit is reached, or when no active slots remain.
     */
    @Override
    public final void run() {
        try {
            // Attempt counter, started from the first table entry and raised by one per request
            // sent.
            int attempts = constants[0];

            do {
                // Checked on every pass before any timing work, so leaving the world screen ends
                // polling even between requests.
                if (isZero(GameView.currentScreen instanceof World ? 1 : 0)) {
                    return;
                }

                // compareLongs gives 0 or 1 once at least timeoutMillis have passed since the last
                // stamp; otherwise the pass does nothing and the loop checks again.
                if (isNonNegative(compareLongs(System.currentTimeMillis() - this.lastPollTime, AppState.timeoutMillis))) {
                    ServerConnection3.getInstance().sendItemSelect(this.config.lineCount);
                    // The stamp is taken after the sleep, so sends are two intervals apart: with
                    // timeoutMillis 2000, a send at 0 sleeps to 2000, stamps 2000, and the next
                    // send comes at 4000 or later.
                    Thread.sleep(AppState.timeoutMillis);
                    this.lastPollTime = System.currentTimeMillis();
                    ++attempts;
                    // Only checked right after a send, so the limit counts requests, not loop
                    // passes.
                    if (isAtLeast(attempts, this.config.rank)) {
                        return;
                    }
                }
            } while (!isNonPositive(AutoJoiner.countActiveSlots()));

        } catch (InterruptedException interrupted) {
            // Polling stops when the thread is interrupted.
        }
    }

    /**
     * Runs one connection attempt per loop pass, waiting 3120 ms before each, and shows a notice
     * when the connection, the status or the item list fails.
     */
    public static void connectAndSync() {
        while (!isZero(done ? 1 : 0)) {
            try {
                try {
                    // Checked before the delay, so a pass that starts before any client id has
                    // been sent shows the fixed error screen first.
                    if (isZero(greetingSent ? 1 : 0)) {
                        GameView.showFixedError();
                    }

                    // An interrupt here throws InterruptedException, which lands in the outer
                    // handler that ignores it, so the loop goes on to its next pass.
                    Thread.sleep(3120L);
                    // Server host, kept encoded
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[0]] = (byte) constants[0];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[0];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[0];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[0];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[0];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[0];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[0];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[0];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[0];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[0];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[0];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[0];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[0];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[0];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[0];
                    hostBytes[constants[39]] = (byte) constants[3];
                    // Host text is packed from the byte array and the port is table entry 40; both
                    // are rebuilt on every pass.
                    String host = StringDecryptor.packBytesToString(hostBytes);
                    int port = constants[40];

                    try {
                        Throwable primary = null;

                        try {
                            // If opening fails, primary is still null, so the outer handler
                            // records that failure as the one to throw.
                            Socket socket = SocketFactory.open(host, port);

                            // Socket is closed on every path; a failure while closing is added as suppressed.
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // Table entry 2 is the literal 1, so the writer flushes on each
                                // println and the client id reaches the server before the status
                                // line is read.
                                PrintWriter writer =
                                        new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader =
                                        new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The client id goes out only while unauthenticated, so after a
                                // successful status later connections read the status without
                                // sending anything.
                                if (isZero(authenticated ? 1 : 0)) {
                                    writer.println(MainScreen.clientId);
                                    greetingSent = constants[2] != 0;
                                }

                                // readLine returns null when the server closes the stream, and
                                // trim then throws NullPointerException, which ends in the
                                // connection error notice.
                                String status = reader.readLine().trim();
                                byte[] acceptedBytes = new byte[constants[4]];
                                acceptedBytes[constants[0]] = (byte) constants[0];
                                acceptedBytes[constants[2]] = (byte) constants[3];
                                // The trimmed status must equal the marker packed from a two-byte
                                // array; any other text leaves authenticated false and takes the
                                // else branch.
                                authenticated = status.equals(StringDecryptor.packBytesToString(acceptedBytes));
                                String footerLine;
                                if (isNonZero(authenticated ? 1 : 0)) {
                                    String headerLine = reader.readLine();
                                    // A count line that is not an integer throws
                                    // NumberFormatException outside the item parse handler, so it
                                    // produces the connection error notice rather than the item
                                    // error notice.
                                    int bodyLineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();

                                    // Reads exactly bodyLineCount lines, each followed by the
                                    // packed separator: a count of 3 gives three lines and three
                                    // separators, and a count of 0 or less leaves the body empty.
                                    for (int i = constants[0]; !isAtLeast(i, bodyLineCount); ++i) {
                                        StringBuffer appended = body.append(reader.readLine());
                                        byte[] lineSeparatorBytes = new byte[constants[4]];
                                        lineSeparatorBytes[constants[0]] = (byte) constants[0];
                                        lineSeparatorBytes[constants[2]] = (byte) constants[16];
                                        appended.append(StringDecryptor.packBytesToString(lineSeparatorBytes));
                                    }

                                    footerLine = reader.readLine();
                                    // Header, body and footer are added as three entries after any
                                    // already in the list; nothing removes entries from earlier
                                    // syncs.
                                    GameScreen3.items.addElement(headerLine);
                                    GameScreen3.items.addElement(body.toString());
                                    GameScreen3.items.addElement(footerLine);
                                    // The protocol order after the footer is the item list line
                                    // first, then the message list line.
                                    String itemList = reader.readLine();
                                    String messageList = reader.readLine();
                                    byte[] listSeparatorBytes = new byte[constants[4]];
                                    listSeparatorBytes[constants[0]] = (byte) constants[0];
                                    listSeparatorBytes[constants[2]] = (byte) constants[41];
                                    // Uses the same table entry as the item list split, so both
                                    // lists share one separator.
                                    String[] messages = AutoJoiner.split(messageList, StringDecryptor.packBytesToString(listSeparatorBytes));

                                    for (int i = constants[0]; !isAtLeast(i, messages.length); ++i) {
                                        pendingMessages.addElement(messages[i].trim());
                                    }

                                    // Cleared before item parsing starts, so the dialog is gone
                                    // even when the item list then fails.
                                    GameView.activeDialog = null;

                                    try {
                                        byte[] itemSeparatorBytes = new byte[constants[4]];
                                        itemSeparatorBytes[constants[0]] = (byte) constants[0];
                                        itemSeparatorBytes[constants[2]] = (byte) constants[41];
                                        String[] itemEntries = AutoJoiner.split(itemList, StringDecryptor.packBytesToString(itemSeparatorBytes));
                                        // All five arrays are replaced before any entry is parsed;
                                        // if an entry fails partway, the arrays stay allocated
                                        // with earlier slots filled and later ones at default
                                        // values.
                                        SnakeMidlet.itemNames = new String[itemEntries.length];
                                        SnakeMidlet.itemTitles = new String[itemEntries.length];
                                        SnakeMidlet.itemSizes = new short[itemEntries.length];
                                        SnakeMidlet.itemFlags = new byte[itemEntries.length];
                                        SnakeMidlet.itemIds = new int[itemEntries.length];

                                        for (int i = constants[0]; !isAtLeast(i, itemEntries.length); ++i) {
                                            String entry = itemEntries[i].trim();
                                            byte[] fieldSeparatorBytes = new byte[constants[4]];
                                            fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                            fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                            // Each entry needs four fields at indexes 0 to 3,
                                            // since table entries 2, 4 and 5 are 1, 2 and 3; an
                                            // entry with three fields throws
                                            // ArrayIndexOutOfBoundsException and shows the item
                                            // error notice.
                                            String[] fields = AutoJoiner.split(entry, StringDecryptor.packBytesToString(fieldSeparatorBytes));
                                            SnakeMidlet.itemNames[i] = fields[constants[0]];
                                            SnakeMidlet.itemTitles[i] = fields[constants[2]];
                                            // Short.parseShort rejects text outside -32768 to
                                            // 32767, such as 40000, with NumberFormatException,
                                            // which also goes to the item error notice.
                                            SnakeMidlet.itemSizes[i] = Short.parseShort(fields[constants[4]]);
                                            SnakeMidlet.itemFlags[i] = Byte.parseByte(fields[constants[5]]);
                                            // The id is the entry's position in the received list,
                                            // not a value read from the server.
                                            SnakeMidlet.itemIds[i] = i;
                                        }

                                        // Items are saved, then record stores are deleted, objects
                                        // rebuilt and the main menu entered, and only after these
                                        // succeed is done assigned.
                                        SnakeMidlet.saveItems();
                                        RecordSync.deleteAllStores();
                                        GameView.initObjects();
                                        GameView.mainMenu.enter();
                                        done = constants[0] != 0;
                                    } catch (Exception parseError) {
                                        // Reached for any Exception from splitting, parsing or the
                                        // four follow-up calls; the notice text is packed from
                                        // this byte array.
                                        byte[] errorBytes = new byte[constants[6]];
                                        errorBytes[constants[0]] = (byte) constants[0];
                                        errorBytes[constants[2]] = (byte) constants[43];
                                        errorBytes[constants[4]] = (byte) constants[1];
                                        errorBytes[constants[5]] = (byte) constants[44];
                                        errorBytes[constants[7]] = (byte) constants[0];
                                        errorBytes[constants[8]] = (byte) constants[45];
                                        errorBytes[constants[10]] = (byte) constants[0];
                                        errorBytes[constants[11]] = (byte) constants[46];
                                        errorBytes[constants[13]] = (byte) constants[0];
                                        errorBytes[constants[14]] = (byte) constants[47];
                                        errorBytes[constants[16]] = (byte) constants[0];
                                        errorBytes[constants[17]] = (byte) constants[48];
                                        errorBytes[constants[19]] = (byte) constants[0];
                                        errorBytes[constants[20]] = (byte) constants[49];
                                        errorBytes[constants[22]] = (byte) constants[0];
                                        errorBytes[constants[23]] = (byte) constants[50];
                                        errorBytes[constants[24]] = (byte) constants[0];
                                        errorBytes[constants[25]] = (byte) constants[46];
                                        errorBytes[constants[26]] = (byte) constants[0];
                                        errorBytes[constants[27]] = (byte) constants[50];
                                        errorBytes[constants[29]] = (byte) constants[0];
                                        errorBytes[constants[30]] = (byte) constants[49];
                                        errorBytes[constants[32]] = (byte) constants[0];
                                        errorBytes[constants[33]] = (byte) constants[51];
                                        errorBytes[constants[34]] = (byte) constants[0];
                                        errorBytes[constants[35]] = (byte) constants[52];
                                        errorBytes[constants[36]] = (byte) constants[0];
                                        errorBytes[constants[37]] = (byte) constants[46];
                                        errorBytes[constants[38]] = (byte) constants[0];
                                        errorBytes[constants[39]] = (byte) constants[53];
                                        errorBytes[constants[1]] = (byte) constants[0];
                                        errorBytes[constants[54]] = (byte) constants[55];
                                        errorBytes[constants[46]] = (byte) constants[0];
                                        errorBytes[constants[56]] = (byte) constants[57];
                                        errorBytes[constants[58]] = (byte) constants[0];
                                        errorBytes[constants[59]] = (byte) constants[52];
                                        errorBytes[constants[60]] = (byte) constants[0];
                                        errorBytes[constants[61]] = (byte) constants[46];
                                        errorBytes[constants[62]] = (byte) constants[0];
                                        errorBytes[constants[63]] = (byte) constants[53];
                                        errorBytes[constants[64]] = (byte) constants[0];
                                        errorBytes[constants[65]] = (byte) constants[66];
                                        errorBytes[constants[67]] = (byte) constants[0];
                                        errorBytes[constants[68]] = (byte) constants[69];
                                        errorBytes[constants[41]] = (byte) constants[0];
                                        errorBytes[constants[70]] = (byte) constants[71];
                                        errorBytes[constants[12]] = (byte) constants[0];
                                        errorBytes[constants[72]] = (byte) constants[66];
                                        errorBytes[constants[73]] = (byte) constants[0];
                                        errorBytes[constants[3]] = (byte) constants[69];
                                        GameView.showNotice(StringDecryptor.packBytesToString(errorBytes));
                                    }
                                } else {
                                    // When the status is not the accepted marker, the next line
                                    // from the server is shown as the notice.
                                    GameView.showNotice(reader.readLine());
                                }
                            } catch (Throwable failure) {
                                // Closes the socket and rethrows the original failure; if close
                                // throws, that new failure goes to the outer handler while primary
                                // is already set.
                                primary = failure;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }

                                throw primary;
                            }

                            // Normal path close; a failure here reaches the outer handler with
                            // primary still null and becomes the thrown failure.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable thrown) {
                            // Trace: a read fails as A, close succeeds, A is rethrown and arrives
                            // here as thrown, and being the same object nothing is added; if close
                            // had thrown B instead, B is added to A as suppressed and A is thrown.
                            if (isNull(primary)) {
                                primary = thrown;
                            } else if (notSame(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }

                            throw primary;
                        }
                    } catch (Exception connectError) {
                        // Handles any Exception from opening, reading or closing: the stack trace
                        // is printed and a fixed notice packed from this byte array is shown, and
                        // the loop then retries.
                        connectError.printStackTrace();
                        byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[0]] = (byte) constants[0];
                        errorBytes[constants[2]] = (byte) constants[74];
                        errorBytes[constants[4]] = (byte) constants[0];
                        errorBytes[constants[5]] = (byte) constants[52];
                        errorBytes[constants[7]] = (byte) constants[0];
                        errorBytes[constants[8]] = (byte) constants[75];
                        errorBytes[constants[10]] = (byte) constants[0];
                        errorBytes[constants[11]] = (byte) constants[51];
                        errorBytes[constants[13]] = (byte) constants[0];
                        errorBytes[constants[14]] = (byte) constants[76];
                        errorBytes[constants[16]] = (byte) constants[0];
                        errorBytes[constants[17]] = (byte) constants[46];
                        errorBytes[constants[19]] = (byte) constants[0];
                        errorBytes[constants[20]] = (byte) constants[77];
                        errorBytes[constants[22]] = (byte) constants[0];
                        errorBytes[constants[23]] = (byte) constants[52];
                        errorBytes[constants[24]] = (byte) constants[1];
                        errorBytes[constants[25]] = (byte) constants[78];
                        errorBytes[constants[26]] = (byte) constants[0];
                        errorBytes[constants[27]] = (byte) constants[46];
                        errorBytes[constants[29]] = (byte) constants[0];
                        errorBytes[constants[30]] = (byte) constants[79];
                        errorBytes[constants[32]] = (byte) constants[1];
                        errorBytes[constants[33]] = (byte) constants[80];
                        errorBytes[constants[34]] = (byte) constants[0];
                        errorBytes[constants[35]] = (byte) constants[77];
                        errorBytes[constants[36]] = (byte) constants[0];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[0];
                        errorBytes[constants[39]] = (byte) constants[51];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[54]] = (byte) constants[81];
                        errorBytes[constants[46]] = (byte) constants[0];
                        errorBytes[constants[56]] = (byte) constants[45];
                        errorBytes[constants[58]] = (byte) constants[0];
                        errorBytes[constants[59]] = (byte) constants[46];
                        errorBytes[constants[60]] = (byte) constants[0];
                        errorBytes[constants[61]] = (byte) constants[77];
                        errorBytes[constants[62]] = (byte) constants[1];
                        errorBytes[constants[63]] = (byte) constants[82];
                        errorBytes[constants[64]] = (byte) constants[0];
                        errorBytes[constants[65]] = (byte) constants[45];
                        errorBytes[constants[67]] = (byte) constants[0];
                        errorBytes[constants[68]] = (byte) constants[46];
                        errorBytes[constants[41]] = (byte) constants[0];
                        errorBytes[constants[70]] = (byte) constants[53];
                        errorBytes[constants[12]] = (byte) constants[0];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[0];
                        errorBytes[constants[3]] = (byte) constants[69];
                        errorBytes[constants[6]] = (byte) constants[0];
                        errorBytes[constants[9]] = (byte) constants[71];
                        errorBytes[constants[83]] = (byte) constants[0];
                        errorBytes[constants[15]] = (byte) constants[66];
                        errorBytes[constants[18]] = (byte) constants[0];
                        errorBytes[constants[21]] = (byte) constants[69];
                        GameView.showNotice(StringDecryptor.packBytesToString(errorBytes));
                    }
                } catch (Exception ignored) {
                }
            } catch (Throwable thrown) {
                // Only non-Exception throwables such as Error reach here, since every Exception
                // has been caught by the inner handlers; they leave the method unchecked.
                throw rethrow(thrown);
            }
        }

    }

    // Index and byte table used to assemble the encoded strings.
    private static void initConstants() {
        // 84 entries, matching the highest index used in this class, 83.
        constants = new int[84];
        constants[0] = ((231 ^ 192) << (1 << 1) ^ 123 + 167 - 159 + 42) & ((89 ^ 86) << (1 << (1 << 1)) ^ 146 + 159 - 147 + 35 ^ -1);
        constants[1] = (175 ^ 160) << 1;
        constants[2] = 1;
        constants[3] = (45 ^ 14) << 1 ^ (250 ^ 141);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((54 ^ 9) << 1 ^ (29 ^ 122)) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 120 ^ 125;
        constants[9] = 134 ^ 181;
        constants[10] = 3 << 1;
        constants[11] = 3 ^ 4;
        constants[12] = (41 ^ 62) << 1;
        constants[13] = 1 << 3;
        constants[14] = (69 ^ 104) << 1 ^ (60 ^ 111);
        constants[15] = 95 + 74 - 123 + 115 ^ (36 ^ 1) << (1 << 1);
        constants[16] = ((121 ^ 90) << 1 ^ (49 ^ 114)) << 1;
        constants[17] = 177 ^ 186;
        constants[18] = (118 ^ 41 ^ (157 ^ 140) << (1 << 1)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 190 ^ 179;
        constants[21] = 176 ^ 135;
        constants[22] = (130 ^ 133) << 1;
        constants[23] = 203 ^ 196;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 127 ^ 110;
        constants[26] = (109 + 100 - 207 + 167 ^ (172 ^ 169) << (57 ^ 60)) << 1;
        constants[27] = (131 ^ 152) << 1 ^ (107 ^ 78);
        constants[28] = (58 + 150 - 135 + 86 ^ (126 ^ 109) << 3) << 3;
        constants[29] = (70 + 144 - 206 + 149 ^ (119 ^ 100) << 3) << (1 << 1);
        constants[30] = 13 + 55 - 45 + 120 ^ (28 ^ 81) << 1;
        constants[31] = 2 ^ 59;
        constants[32] = (32 + 110 - 131 + 118 ^ (76 ^ 9) << 1) << 1;
        constants[33] = 70 ^ 93 ^ 3 << (1 << 1);
        constants[34] = 3 << 3;
        constants[35] = 96 ^ 121;
        constants[36] = (145 ^ 156) << 1;
        constants[37] = 1 << (178 ^ 181) ^ 154 + 114 - 232 + 119;
        constants[38] = (21 ^ 78 ^ (179 ^ 164) << (1 << 1)) << (1 << 1);
        constants[39] = 147 ^ 142;
        // Port number used by connectAndSync when opening the socket.
        constants[40] = 1019 + 791 - 415 + 166 + (70 + 32 - 82 + 113 << (1 << 1))
                - (178 + 1072 - -51 + 212) + (1209 + 366 - 1290 + 2468) << 1;
        constants[41] = (58 ^ 49) << (1 << 1);
        constants[42] = (148 + 73 - 204 + 206 ^ (160 ^ 193) << 1) << 1;
        constants[43] = (152 ^ 139) << (1 << 1);
        constants[44] = -(86 + 169 - 182 + 112 ^ (47 ^ 38) << (1 << (1 << 1)));
        constants[45] = 112 ^ 25;
        constants[46] = 1 << (146 ^ 151);
        constants[47] = ((61 ^ 40) << (1 << 1) ^ (253 ^ 178)) << (1 << 1);
        constants[48] = 76 ^ 35;
        constants[49] = (32 ^ 25) << 1 ^ (169 ^ 186);
        constants[50] = (124 ^ 101) << (1 << 1);
        constants[51] = (132 ^ 179) << 1;
        constants[52] = (98 ^ 111) << 3;
        constants[53] = 16 ^ 99;
        constants[54] = 56 ^ 39;
        constants[55] = -(10 ^ 115 ^ (166 ^ 149) << 1);
        constants[56] = (157 ^ 198) << 1 ^ 5 + 78 - -56 + 12;
        constants[57] = (123 ^ 94) << 1 ^ (239 ^ 198);
        constants[58] = (100 ^ 117) << 1;
        constants[59] = 140 + 126 - 223 + 116 ^ (191 ^ 144) << (1 << 1);
        constants[60] = (57 + 143 - 159 + 118 ^ (68 ^ 15) << 1) << (1 << 1);
        constants[61] = 117 ^ 80;
        constants[62] = (10 ^ 25) << 1;
        constants[63] = 104 ^ 79;
        constants[64] = (1 << (152 ^ 157) ^ (174 ^ 139)) << 3;
        constants[65] = 6 ^ 69 ^ (181 ^ 128) << 1;
        constants[66] = 90 ^ 63;
        constants[67] = (212 ^ 193) << 1;
        constants[68] = 93 ^ 118;
        constants[69] = (128 ^ 199 ^ (147 ^ 172) << 1) << 1;
        constants[70] = 54 ^ 27;
        constants[71] = ((69 ^ 94) << 1 ^ (15 ^ 2)) << 1;
        constants[72] = (75 ^ 126) << 1 ^ (94 ^ 27);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 73 ^ 2;
        constants[75] = -((117 ^ 100) << 1 ^ (149 ^ 130) << 1);
        constants[76] = 37 ^ 6 ^ (6 ^ 23) << (1 << 1);
        constants[77] = (131 ^ 158) << (1 << 1);
        constants[78] = -(44 ^ 17);
        constants[79] = 44 + 218 - 243 + 214 ^ (104 ^ 41) << 1;
        constants[80] = -(48 + 47 - 68 + 100 << 1 ^ 55 + 155 - 196 + 177);
        constants[81] = -(30 ^ 49);
        constants[82] = -(57 ^ 28);
        constants[83] = (71 ^ 74) << (1 << 1);
    }

    /**
     * Used as the loop exit test for both the attempt limit and the index loops.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Reference comparison, used to avoid adding a throwable to itself as suppressed.
     */
    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Applied to booleans converted to 1 or 0, so it returns true exactly when the flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Paired with compareLongs: true when the first long is equal to or greater than the second.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Ends run's loop when countActiveSlots returns zero or a negative value.
     */
    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    /**
     * Returns -1, 0 or 1: compareLongs(3000, 5000) gives -1, and compareLongs(5000, 5000) gives 0.
     */
    private static int compareLongs(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    /**
     * Resets the flags and drops the buffer and table; until cinitclone runs again, any call that
     * indexes constants or adds to pendingMessages throws NullPointerException.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        pendingMessages = null;
        greetingSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception has to be
        // declared; the declared return type lets callers write throw rethrow(...), but the method
        // never returns.
        throw (T) thrown;
    }
}
