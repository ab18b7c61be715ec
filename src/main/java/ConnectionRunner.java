/*
 * Connects a client to a server and loads an item catalogue from a second socket service. run
 * opens a SocketConnection for the ServerConnection4 it was given, attaches that connection's
 * streams, starts timer, writer and reader threads, and sends an opening Packet; on any failure it
 * tears the connection down and tells the handler. pollServer is a static loop that, while stopped
 * is true, retries every 3120 ms to fetch text lines and stores them in DataDisplay.items, this
 * class's items and SnakeMidlet's item arrays. Flags, indices and string bytes all come from the
 * shared constants table, which initStatics builds and clears discards.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Each instance carries one connection attempt for one client, while the static members hold state
 * shared by every instance and by pollServer.
 */
public final class ConnectionRunner implements Runnable {
    /**
     * Passed unchanged to Connector.open in run.
     */
    private final String url;
    /**
     * The connection object whose streams, threads, flags and timestamp run fills in, and which
     * the reader thread is also given.
     */
    private ServerConnection4 client;
    /**
     * pollServer loops only while this is true. It is false after class load and after clears, so
     * a caller must set it true before polling; a successful load sets it false again.
     */
    public static boolean stopped;
    /**
     * Recomputed from the first reply line on every round; while it is true, pollServer does not
     * send clientId.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the second catalogue line; initStatics creates it and clears
     * sets it to null.
     */
    public static ServerDataBuffer items;
    /**
     * While false, each round of pollServer starts with the fixed error; it becomes true once
     * clientId has been sent.
     */
    public static boolean notifyPending;
    /**
     * Table of 86 ints; slot 0 holds 1 and slot 2 holds 0, and the code compares them with 0 to
     * get true and false and uses them as loop starts.
     */
    private static int[] constants;

    /**
     * Must run before run or pollServer, since both index the table; the static initializer calls
     * it, and it must be called again after clears.
     */
    public static void initStatics() {
        initConstants();
        ConnectionRunner.items = new ServerDataBuffer();
    }

    /**
     * Only stores its arguments; nothing is opened until run.
     */
    ConnectionRunner(final ServerConnection4 serverConnection4, final String s) {
        this.client = serverConnection4;
        this.url = s;
    }

    @Override
    public final void run() {
        // The timer thread starts before the connection is attempted, so it is already running
        // even if opening fails.
        this.client.timerThread = new Thread(new SyncClient());
        this.client.timerThread.start();
        // constants[0] is 1, so both flags are true while the attempt is in progress.
        this.client.started = (ConnectionRunner.constants[0] != 0);
        this.client.connected = (ConnectionRunner.constants[0] != 0);
        try {
            final String url = this.url;
            // A connection of another type makes the cast throw, and the catch below handles that
            // like any I/O failure.
            this.client.connection = (SocketConnection)Connector.open(url);
            // Output is attached before the writer thread is built from getOutbound, and input
            // before the reader thread is created, so both threads start after the streams exist.
            ServerConnection4.setOutput(this.client, this.client.connection.openDataOutputStream());
            this.client.input = this.client.connection.openDataInputStream();
            this.client.writerThread = new Thread(ServerConnection4.getOutbound(this.client));
            this.client.writerThread.start();
            this.client.readerThread = new Thread(new PacketReader(this.client));
            this.client.readerThread.start();
            // Stamped just before the first message is written.
            this.client.timestamp = System.currentTimeMillis();
            // The opening packet is sent only after the writer and reader threads are running.
            ServerConnection4.writeMessageTo(this.client, new Packet((byte)ConnectionRunner.constants[1]));
            // constants[2] is 0, so started drops to false once setup has succeeded, while
            // connected stays true.
            this.client.started = (ConnectionRunner.constants[2] != 0);
            final FilterConfig filterConfig = this.client.handler;
            // Prints a status line built from table bytes.
            System.out.println(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[0], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[7], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[10], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[10], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[15], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[18], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[21], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[7], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[29] }));
        }
        catch (Exception e) {
            // On failure it waits 500 ms before teardown; an interrupt only cuts the wait short,
            // and disconnect still runs.
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException ex) {}
            this.client.disconnect();
            // With no handler the callback is skipped; either way the thread ends here.
            if (this.client.handler != null) {
                this.client.handler.onConnectionFailed();
            }
            return;
        }
    }

    // Keeps contacting the item server until the item list has been loaded.
    public static void pollServer() {
        // The loop ends only when stopped is false, which the shown code sets just after a full
        // successful load.
        while (ConnectionRunner.stopped) {
            try {
                // The error is shown on every round until clientId has been sent once.
                if (!ConnectionRunner.notifyPending) {
                    GameView.showFixedError();
                }
                // The wait comes before every attempt, including the first. An interrupt throws
                // here and goes to the outer catch, which restarts the loop.
                Thread.sleep(3120L);
                // Host comes from table bytes and the port from constants[49]; try-with-resources
                // closes the socket after each round, so every attempt uses a new connection.
                try (Socket socket = SocketFactory.openSocket(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[31], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[32], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[33], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[34], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[35], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[36], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[37], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[34], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[37], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[38], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[40], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[34], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[32], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[33], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[31] }), ConnectionRunner.constants[49])) {
                    // constants[0] is 1, so autoflush is on and println sends the id at once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ConnectionRunner.constants[0] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The id is sent only while not authenticated; once authenticated, a round
                    // just reads.
                    if (!ConnectionRunner.authenticated) {
                        printWriter.println(MainScreen.clientId);
                        ConnectionRunner.notifyPending = (ConnectionRunner.constants[0] != 0);
                    }
                    // At end of stream readLine gives null and trim throws, which the catch below
                    // turns into the generic notice.
                    final String response = bufferedReader.readLine().trim();
                    // A reply that does not match resets the flag, so the next round sends
                    // clientId again.
                    ConnectionRunner.authenticated = response.equals(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[31] }));
                    if (ConnectionRunner.authenticated) {
                        final String header = bufferedReader.readLine();
                        // A non-numeric or missing count throws NumberFormatException, which is
                        // handled by the catch below; a count of zero or less reads no body lines.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // For example, a count of 3 reads three lines, each followed by the
                        // separator, so the body ends with the separator; a count of 0 leaves the
                        // body empty.
                        for (int i = ConnectionRunner.constants[2]; i < lineCount; ++i) {
                            body.append(bufferedReader.readLine()).append(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[16] }));
                        }
                        final String footer = bufferedReader.readLine();
                        // Three strings are added in a fixed order: header, joined body, then
                        // footer.
                        DataDisplay.items.addElement(header);
                        DataDisplay.items.addElement(body.toString());
                        DataDisplay.items.addElement(footer);
                        // This line is read now but parsed only after the next line's entries have
                        // been stored.
                        final String itemSpec = bufferedReader.readLine();
                        // Splits the second catalogue line on a table separator; each piece is
                        // trimmed before it is stored.
                        final String[] entries = AutoJoiner.split(bufferedReader.readLine(), StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[50] }));
                        for (int j = ConnectionRunner.constants[2]; j < entries.length; ++j) {
                            ConnectionRunner.items.addElement(entries[j].trim());
                        }
                        // Clears the active dialog before the catalogue is parsed.
                        GameView.activeDialog = null;
                        try {
                            // Uses the same separator as the entries line; each entry is then
                            // split into fields on a second separator.
                            final String[] itemEntries = AutoJoiner.split(itemSpec, StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[50] }));
                            // All five arrays are replaced by new ones sized to the entry count
                            // and indexed in parallel.
                            SnakeMidlet.itemNames = new String[itemEntries.length];
                            SnakeMidlet.itemTitles = new String[itemEntries.length];
                            SnakeMidlet.itemSizes = new short[itemEntries.length];
                            SnakeMidlet.itemFlags = new byte[itemEntries.length];
                            SnakeMidlet.itemIds = new int[itemEntries.length];
                            for (int k = ConnectionRunner.constants[2]; k < itemEntries.length; ++k) {
                                // Each entry needs at least four fields, or indexing throws and
                                // the parse catch below runs. For example, fields "n","t","40","2"
                                // give name n, title t, size 40 and flag 2; a size outside the
                                // short range or a flag outside -128..127 throws
                                // NumberFormatException.
                                final String[] fields = AutoJoiner.split(itemEntries[k].trim(), StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[51] }));
                                SnakeMidlet.itemNames[k] = fields[ConnectionRunner.constants[2]];
                                SnakeMidlet.itemTitles[k] = fields[ConnectionRunner.constants[0]];
                                SnakeMidlet.itemSizes[k] = Short.parseShort(fields[ConnectionRunner.constants[5]]);
                                SnakeMidlet.itemFlags[k] = Byte.parseByte(fields[ConnectionRunner.constants[6]]);
                                // The id is simply the entry's position in the spec line.
                                SnakeMidlet.itemIds[k] = k;
                            }
                            // Runs save, store deletion, object rebuild, menu refresh, then the
                            // stop. If any step throws, the stop line is skipped and the loop
                            // tries again.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // constants[2] is 0, so stopped becomes false and the loop ends after
                            // this round.
                            ConnectionRunner.stopped = (ConnectionRunner.constants[2] != 0);
                        }
                        catch (Exception parseError) {
                            // A parse failure shows a notice; stopped stays true, so polling
                            // continues.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[52], (byte)ConnectionRunner.constants[30], (byte)ConnectionRunner.constants[53], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[54], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[55], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[7], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[56], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[57], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[57], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[56], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[10], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[58], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[59], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[61], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[18], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[58], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[59], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[15], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[73], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[75], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[15], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[73] }));
                        }
                    }
                    else {
                        // On a rejected reply, the server's next line is shown as the notice.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception e) {
                    // Connection, read and count errors print the trace, show a notice, and leave
                    // the loop running.
                    e.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[78], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[58], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[79], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[10], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[80], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[21], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[58], (byte)ConnectionRunner.constants[30], (byte)ConnectionRunner.constants[81], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[29], (byte)ConnectionRunner.constants[30], (byte)ConnectionRunner.constants[82], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[21], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[10], (byte)ConnectionRunner.constants[30], (byte)ConnectionRunner.constants[83], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[54], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[21], (byte)ConnectionRunner.constants[30], (byte)ConnectionRunner.constants[84], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[54], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[24], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[59], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[15], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[73], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[75], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[15], (byte)ConnectionRunner.constants[2], (byte)ConnectionRunner.constants[73] }));
                }
            }
            catch (Exception ignored) {
                // Catches what the inner handlers do not, such as an interrupted sleep or a
                // failure in showFixedError, and starts the next round.
                continue;
            }
        }
    }

    // Table of numbers used for flags, indices and the encoded string bytes.
    private static void initConstants() {
        // Fills all 86 slots from constant expressions. For example, slot 2 is
        // (0xBB^0x9C)&~(0xE^0x29), which is 0x27 & ~0x27 = 0.
        ConnectionRunner.constants = new int[86];
        ConnectionRunner.constants[0] = 1;
        ConnectionRunner.constants[1] = -(0x5E ^ 0x45);
        ConnectionRunner.constants[2] = ((0xBB ^ 0x9C) & ~(0xE ^ 0x29));
        ConnectionRunner.constants[3] = ((55 + 151 - 142 + 117 ^ (0x99 ^ 0x92) << (1 << (1 << 1))) << (1 << 1));
        ConnectionRunner.constants[4] = (0x85 ^ 0xC6);
        // Slots 5 and 6 hold 2 and 3; together with slots 2 and 0 they index the four fields of
        // each catalogue entry.
        ConnectionRunner.constants[5] = (1 << 1);
        ConnectionRunner.constants[6] = 3;
        ConnectionRunner.constants[7] = (0xD ^ 0x62);
        ConnectionRunner.constants[8] = (1 << (1 << 1));
        ConnectionRunner.constants[9] = (0x82 ^ 0x87);
        ConnectionRunner.constants[10] = (0 ^ 0x37) << 1;
        ConnectionRunner.constants[11] = 3 << 1;
        ConnectionRunner.constants[12] = ((0xFB ^ 0xA6) << 1 ^ 107 + 86 - 184 + 180);
        ConnectionRunner.constants[13] = 1 << 3;
        ConnectionRunner.constants[14] = (0xA4 ^ 0xAD);
        ConnectionRunner.constants[15] = ((0x1B ^ 0x24) ^ (0x90 ^ 0xBD) << 1);
        ConnectionRunner.constants[16] = ((1 << (1 << 1) ^ 1) << 1);
        ConnectionRunner.constants[17] = ((0x59 ^ 0x48) << (1 << 1) ^ (0xE ^ 0x41));
        ConnectionRunner.constants[18] = (0xA7 ^ 0xC4);
        ConnectionRunner.constants[19] = 3 << (1 << 1);
        ConnectionRunner.constants[20] = (0x24 ^ 0x29);
        ConnectionRunner.constants[21] = (3 << 1 ^ (0x8E ^ 0x95)) << (1 << 1);
        ConnectionRunner.constants[22] = ((0x9C ^ 0x89) << 1 ^ (0x36 ^ 0x1B)) << 1;
        ConnectionRunner.constants[23] = (0x95 ^ 0x9A);
        ConnectionRunner.constants[24] = 1 << (0x85 ^ 0x80);
        ConnectionRunner.constants[25] = (1 << (1 << (1 << 1)));
        ConnectionRunner.constants[26] = (86 + 28 - -17 + 4 ^ (0xF6 ^ 0xBD) << 1);
        ConnectionRunner.constants[27] = (0xAF ^ 0xA6) << 1;
        ConnectionRunner.constants[28] = ((0x4D ^ 0x48) << (1 << 1) ^ (0x9A ^ 0x9D));
        ConnectionRunner.constants[29] = (98 + 58 - 101 + 160 ^ (0x67 ^ 0x48) << (1 << 1));
        ConnectionRunner.constants[30] = (0x3D ^ 0x32) << 1;
        ConnectionRunner.constants[31] = (0x94 ^ 0xA5);
        ConnectionRunner.constants[32] = ((0xA ^ 7) << (1 << 1) ^ (0xA8 ^ 0x85)) << 1;
        ConnectionRunner.constants[33] = ((0x6B ^ 0x66) << 1 ^ (0x23 ^ 0xA));
        ConnectionRunner.constants[34] = (0x12 ^ 5) << 1;
        ConnectionRunner.constants[35] = ((0x9F ^ 0x92) << 3 ^ (0x24 ^ 0x79));
        ConnectionRunner.constants[36] = ((0x1A ^ 0x35) << (1 << 1) ^ 161 + 7 - 49 + 48) << 1;
        ConnectionRunner.constants[37] = (0x94 ^ 0xA3);
        ConnectionRunner.constants[38] = (0x7F ^ 0x78) << 3;
        ConnectionRunner.constants[39] = ((0x63 ^ 0x6E) << 1 ^ (0x32 ^ 0x3D));
        ConnectionRunner.constants[40] = (0x3A ^ 3);
        ConnectionRunner.constants[41] = (0x75 ^ 0x7E) << 1;
        ConnectionRunner.constants[42] = ((0xE ^ 0x1D) << 1 ^ (0xF4 ^ 0xC5));
        ConnectionRunner.constants[43] = 3 << 3;
        ConnectionRunner.constants[44] = (0xD ^ 0x14);
        ConnectionRunner.constants[45] = (0x21 ^ 0x2C) << 1;
        ConnectionRunner.constants[46] = (0xBB ^ 0xA0);
        ConnectionRunner.constants[47] = ((0xF0 ^ 0xC3) << 1 ^ (0x7C ^ 0x1D)) << (1 << 1);
        ConnectionRunner.constants[48] = (0x47 ^ 0x5A);
        // Slot 49 is the port pollServer connects to.
        ConnectionRunner.constants[49] = ((945 + 1283 - 1604 + 939 << 1) + (200 + 29 - -41 + 31 << (1 << 1)) - (172 + 216 - 109 + 458 << (1 << 1)) + (690 + 237 - 228 + 1252) << 1);
        ConnectionRunner.constants[50] = ((0x46 ^ 0x1B) << 1 ^ 102 + 97 - 103 + 81) << (1 << 1);
        ConnectionRunner.constants[51] = ((0xE2 ^ 0xC7) << (1 << 1) ^ 109 + 22 - 83 + 89) << 1;
        ConnectionRunner.constants[52] = ((8 ^ 0x11) ^ (0xB3 ^ 0xB6) << 1) << (1 << 1);
        ConnectionRunner.constants[53] = -(0 ^ 0x29);
        ConnectionRunner.constants[54] = (0x69 ^ 0);
        ConnectionRunner.constants[55] = ((0xC6 ^ 0xBB) ^ (0xAD ^ 0x9E) << 1) << (1 << 1);
        ConnectionRunner.constants[56] = ((0xB7 ^ 0xA2) << 1 ^ (0x4D ^ 6));
        ConnectionRunner.constants[57] = (1 << (0x4F ^ 0x4A) ^ (0x1A ^ 0x23)) << (1 << 1);
        ConnectionRunner.constants[58] = (0x98 ^ 0x95) << 3;
        ConnectionRunner.constants[59] = ((0x3B ^ 4) << 1 ^ (0xA ^ 7));
        ConnectionRunner.constants[60] = (0x36 ^ 0x29);
        ConnectionRunner.constants[61] = -(0x40 ^ 0x5F);
        ConnectionRunner.constants[62] = ((0xC ^ 7) << 3 ^ (0x48 ^ 0x31));
        ConnectionRunner.constants[63] = (0x52 ^ 0x43) << 1;
        ConnectionRunner.constants[64] = ((0x9B ^ 0x9E) << 1 ^ (0xBF ^ 0x96));
        ConnectionRunner.constants[65] = (0x1C ^ 0x15) << (1 << 1);
        ConnectionRunner.constants[66] = (0x73 ^ 0x56);
        ConnectionRunner.constants[67] = ((0x53 ^ 0x16) << 1 ^ 111 + 107 - 184 + 119) << 1;
        ConnectionRunner.constants[68] = (0x7D ^ 0x5A);
        ConnectionRunner.constants[69] = (60 + 3 - 48 + 114 ^ (0xBA ^ 0x9B) << (1 << 1)) << 3;
        ConnectionRunner.constants[70] = (105 + 22 - 28 + 50 ^ (0x27 ^ 8) << (1 << 1));
        ConnectionRunner.constants[71] = (0x62 ^ 0x77) << 1;
        ConnectionRunner.constants[72] = (0x47 ^ 0x6C);
        ConnectionRunner.constants[73] = ((0xFE ^ 0x97) ^ (0xF ^ 0xA) << (1 << (1 << 1))) << 1;
        ConnectionRunner.constants[74] = (0xBB ^ 0x96);
        ConnectionRunner.constants[75] = (0xA5 ^ 0x9E) << 1;
        ConnectionRunner.constants[76] = (0x1B ^ 0x34);
        ConnectionRunner.constants[77] = 3 << (1 << (1 << 1));
        ConnectionRunner.constants[78] = (0x69 ^ 0x22);
        ConnectionRunner.constants[79] = -(0x15 ^ 0x19);
        ConnectionRunner.constants[80] = (0xCC ^ 0xAB);
        ConnectionRunner.constants[81] = -((0xB1 ^ 0x98) << (1 << 1) ^ 67 + 7 - -12 + 67);
        ConnectionRunner.constants[82] = -(0x28 ^ 0x21 ^ (0x49 ^ 0x40) << 3);
        ConnectionRunner.constants[83] = -(0x34 ^ 0x1B);
        ConnectionRunner.constants[84] = -((0x3D ^ 0x38) << 3 ^ (0x68 ^ 0x65));
        ConnectionRunner.constants[85] = (0xBB ^ 0xB6) << (1 << 1);
    }

    /**
     * Resets the flags and sets items and the table to null; after this, any method that reads the
     * table throws NullPointerException until initStatics runs again.
     */
    public static void clears() {
        ConnectionRunner.stopped = false;
        ConnectionRunner.authenticated = false;
        ConnectionRunner.items = null;
        ConnectionRunner.notifyPending = false;
        ConnectionRunner.constants = null;
    }

    static {
        // Runs once when the class loads: it registers the class, then builds the table and items
        // so they exist before any method uses them.
        Static.regClass(15);
        initStatics();
    }
}
