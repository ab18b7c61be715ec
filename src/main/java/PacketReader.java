import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads framed packets from one session's input on its own thread and hands each to a handler. The
 * static fields are shared state for runConnection, not for a single reader.
 */
public final class PacketReader implements Runnable {

    private ServerConnection4 session;
    /**
     * runConnection keeps retrying while this is false.
     */
    public static boolean finished = false;
    public static boolean authenticated = false;
    /**
     * Appended to by runConnection. It is null after clears() until initStatics runs again.
     */
    public static ServerDataBuffer entries = null;
    public static boolean greeted = false;
    private static int[] constants;

    static {
        Static.regClass(29);
        // Runs once when the class loads, so the table exists before run or runConnection reads
        // it.
        initStatics();
    }

    /**
     * Must be called again after clears(), which nulls both the table and entries.
     */
    public static void initStatics() {
        initConstants();
        entries = new ServerDataBuffer();
    }

    PacketReader(ServerConnection4 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            // Any exception thrown in here ends the loop and falls through to the disconnect
            // handling below.
            while (isNonZero(this.session.isConnected() ? 1 : 0)) {
                //read packet
                byte opcode = this.session.input.readByte();
                // Header bytes are decrypted only after the key exchange in handlePacket has set
                // encrypted.
                if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    opcode = ServerConnection4.decryptByte(this.session, opcode);
                }

                int length;
                // The extended header lets a payload exceed what the two-byte length below can
                // express.
                if (iEQ(opcode, constants[0])) {
                    // extended header: the real opcode follows, then a four byte length
                    opcode = this.session.input.readByte();
                    if (isNonZero(this.session.encrypted ? 1 : 0)) {
                        opcode = ServerConnection4.decryptByte(this.session, opcode);
                    }

                    byte b0 = this.session.input.readByte();
                    byte b1 = this.session.input.readByte();
                    byte b2 = this.session.input.readByte();
                    byte b3 = this.session.input.readByte();
                    if (isNonZero(this.session.encrypted ? 1 : 0)) {
                        b0 = ServerConnection4.decryptByte(this.session, b0);
                        b1 = ServerConnection4.decryptByte(this.session, b1);
                        b2 = ServerConnection4.decryptByte(this.session, b2);
                        b3 = ServerConnection4.decryptByte(this.session, b3);
                    }
                    length = (b0 & constants[1]) << constants[2] | (b1 & constants[1]) << constants[3]
                            | (b2 & constants[1]) << constants[4] | b3 & constants[1];
                } else if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    byte high = this.session.input.readByte();
                    byte low = this.session.input.readByte();
                    length = (ServerConnection4.decryptByte(this.session, high) & constants[1]) << constants[4]
                            | ServerConnection4.decryptByte(this.session, low) & constants[1];
                } else {
                    // Plain headers read an unsigned 16-bit length, 0 to 65535.
                    length = this.session.input.readUnsignedShort();
                }

                // Only the four-byte length can come out negative. Throwing here drops the
                // connection instead of allocating.
                if (length < 0) {
                    throw new IOException("Invalid packet length: " + length);
                }

                // the buffer grows with the bytes actually received
                byte[] data = new byte[Math.min(length, 8192)];
                int read = constants[5];
                int offset = constants[5];
                while (iNE(read, constants[16]) && !iGE(offset, length)) {
                    if (iGE(offset, data.length)) {
                        // Doubling is done in long so it cannot overflow int, and it never grows
                        // past length. For example, length 20000 grows 8192 → 16384 → 20000. A
                        // zero length skips the loop and yields an empty payload.
                        data = Arrays.copyOf(data, (int) Math.min((long) length, 2L * data.length));
                    }
                    // InputStream.read returns -1 at end of stream, which ends the loop through
                    // the condition above.
                    if (isPositive(read = this.session.input.read(data, offset, data.length - offset))) {
                        offset += read;
                        this.session.counter += offset + constants[6];
                        // traffic summary text
                        int total = ServerConnection4.getInstance().counter + ServerConnection4.getInstance().bytesSent;
                        // Rebuilt after every chunk, so it always reflects the latest totals.
                        this.session.address = String.valueOf(new StringBuilder(String.valueOf(total / constants[7]))
                                .append(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[10]}))
                                .append(total % constants[7] / constants[11])
                                .append(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[15]})));
                    }
                }

                // The stream ended mid-payload. The outer catch turns this into a disconnect.
                if (!iGE(offset, length)) {
                    throw new EOFException();
                }

                // Decryption runs only after the whole payload is in, over the final array, so
                // growing the buffer never copies decrypted bytes.
                if (isNonZero(this.session.encrypted ? 1 : 0)) {
                    for (int i = constants[5]; !iGE(i, data.length); i++) {
                        data[i] = ServerConnection4.decryptByte(this.session, data[i]);
                    }
                }

                Packet packet = new Packet(opcode, data);
                try {
                    // This one opcode is the key exchange and never reaches the session handler.
                    if (iEQ(packet.opcode, constants[17])) {
                        handlePacket(packet);
                    } else {
                        this.session.handler.processPacket(packet);
                    }
                } catch (Exception e) {
                    // A failing handler only loses this packet. The read loop keeps going.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // the stream broke; fall through to the disconnect handling
        }

        //disconnected here
        if (isNonZero(this.session.connected ? 1 : 0)) {
            if (isNotNull(this.session.handler)) {
                // Strictly more than 500 ms since the session timestamp leads to a reconnect.
                // Otherwise the handler is told about the disconnect.
                if (isPositive(compare(System.currentTimeMillis() - this.session.timestamp, 500L))) {
                    SocketFactory.reconnect();
                } else {
                    this.session.handler.onDisconnect();
                }
            }

            if (isNotNull(this.session.connection)) {
                ServerConnection4.resetConnection(this.session);
            }
        }
    }

    // key exchange: a length byte followed by the key bytes
    private void handlePacket(Packet packet) {
        try {
            // keyLength is a signed byte. A negative value makes the allocation throw
            // NegativeArraySizeException, which the IOException catch here does not handle. It
            // then reaches the catch around the dispatch in run.
            byte keyLength = packet.getInput().readByte();
            this.session.key = new byte[keyLength];
            for (int i = constants[5]; !iGE(i, keyLength); i++) {
                this.session.key[i] = packet.getInput().readByte();
            }

            // every key byte is chained with the one before it
            for (int i = constants[5]; !iGE(i, this.session.key.length - constants[9]); i++) {
                this.session.key[i + constants[9]] ^= this.session.key[i];
            }

            // Set only after the whole key is read and chained. A failed read leaves the previous
            // state in place.
            this.session.encrypted = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the server until finished is set. Each round waits first, so failed attempts are
     * spaced out.
     */
    public static void runConnection() {
        while (isZero(finished ? 1 : 0)) {
            try {
                // The notice shows on every round until a client id has been sent once.
                if (isZero(greeted ? 1 : 0)) {
                    GameView.showFixedError();
                }

                Thread.sleep(3120L);
                String host = StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[19], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[25], (byte) constants[5], (byte) constants[28], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[37], (byte) constants[5], (byte) constants[40], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[19]});
                int port = constants[48];

                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The client id goes out only while not yet authenticated.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(MainScreen.clientId);
                        greeted = true;
                    }

                    // A closed stream gives null here, and the resulting exception lands in the
                    // catch below.
                    String reply = reader.readLine().trim();
                    // Recomputed from every reply, so a later rejection clears an earlier success.
                    authenticated = reply.equals(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[19]}));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // Expected reply order: header, line count, that many body lines, footer,
                        // item list, entry list.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, handled like a failed
                        // connection.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = constants[5]; !iGE(i, lineCount); i++) {
                            // The separator is appended after every line, including the last.
                            body.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[26]}));
                        }

                        String footer = reader.readLine();
                        GameScreen3.items.addElement(header);
                        GameScreen3.items.addElement(body.toString());
                        GameScreen3.items.addElement(footer);
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();

                        String[] entryParts = AutoJoiner.split(entryList, StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[49]}));
                        for (int i = constants[5]; !iGE(i, entryParts.length); i++) {
                            // Entries are only ever added here, so each successful round appends
                            // to what earlier rounds left.
                            entries.addElement(entryParts[i].trim());
                        }

                        GameView.activeDialog = null;
                        try {
                            String[] itemParts = AutoJoiner.split(itemList, StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[49]}));
                            // The five arrays are replaced together and share one index per item.
                            // itemIds[i] is just that index.
                            SnakeMidlet.itemNames = new String[itemParts.length];
                            SnakeMidlet.itemTitles = new String[itemParts.length];
                            SnakeMidlet.itemSizes = new short[itemParts.length];
                            SnakeMidlet.itemFlags = new byte[itemParts.length];
                            SnakeMidlet.itemIds = new int[itemParts.length];

                            for (int i = constants[5]; !iGE(i, itemParts.length); i++) {
                                String item = itemParts[i].trim();
                                // Each item needs enough fields for the four indices read below.
                                // Values must fit short and byte respectively or parsing throws.
                                // Either failure jumps to the notice after the arrays were already
                                // replaced, leaving them partly filled.
                                String[] fields = AutoJoiner.split(item, StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[50]}));
                                SnakeMidlet.itemNames[i] = fields[constants[5]];
                                SnakeMidlet.itemTitles[i] = fields[constants[9]];
                                SnakeMidlet.itemSizes[i] = Short.parseShort(fields[constants[8]]);
                                SnakeMidlet.itemFlags[i] = Byte.parseByte(fields[constants[14]]);
                                SnakeMidlet.itemIds[i] = i;
                            }

                            // Saving, clearing the stores and rebuilding the views happen only
                            // after every item parsed, in this order.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            finished = false;
                        } catch (Exception e) {
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[51], (byte) constants[18], (byte) constants[52], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[55], (byte) constants[5], (byte) constants[56], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[18], (byte) constants[63], (byte) constants[5], (byte) constants[65], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                        }
                    } else {
                        // On rejection the server's next line is shown as the notice.
                        GameView.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any socket or protocol failure in this round ends here, and the outer loop
                    // tries again.
                    e.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[82], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[83], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[60], (byte) constants[18], (byte) constants[85], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[86], (byte) constants[18], (byte) constants[87], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[59], (byte) constants[18], (byte) constants[88], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[18], (byte) constants[89], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                }
            } catch (Exception e) {
                // try again on the next round
            }
        }
    }

    // value table used by the protocol code and the encoded strings
    private static void initConstants() {
        // Every protocol value and encoded string above reads this table by fixed index. Changing
        // one entry changes every place that uses that index.
        constants = new int[91];
        constants[0] = -(1 << (1 << (1 << 1)) ^ 3 << (1 << (1 << 1)));
        constants[1] = 100 + 55 - 154 + 190 + ((0x2e ^ 0x35) << 3) - ((0x84 ^ 0x93) << 3) + (1 << (0x8b ^ 0x8e));
        constants[2] = 3 << 3;
        constants[3] = 1 << (1 << (1 << 1));
        constants[4] = 1 << 3;
        constants[5] = (0xbd ^ 0x86) & ~(0xac ^ 0x97);
        constants[6] = (0x24 ^ 7) << 1 ^ (0xf0 ^ 0xb3);
        constants[7] = 1 << ((0x6f ^ 0x6a) << 1);
        constants[8] = 1 << 1;
        constants[9] = 1;
        constants[10] = (0xba ^ 0xad) << 1;
        constants[11] = (0x4c ^ 0x7f) << 1;
        constants[12] = 1 << (1 << 1);
        constants[13] = (0x9d ^ 0x96) << 3 ^ (0x2f ^ 0x3c);
        constants[14] = 3;
        constants[15] = (0x83 ^ 0xb2) << 1;
        constants[16] = -1;
        constants[17] = -(0x26 ^ 0x3d);
        constants[18] = (0xea ^ 0xad ^ (0x95 ^ 0x9c) << 3) << 1;
        constants[19] = 0x63 ^ 0x52;
        constants[20] = ((0x1a ^ 0x1f) << (1 << (1 << 1)) ^ (0x8c ^ 0xc5)) << 1;
        constants[21] = 0x2e ^ 0x1d;
        constants[22] = 3 << 1;
        constants[23] = 0x47 ^ 0x40;
        constants[24] = 0x37 ^ 0x3e;
        constants[25] = (0x24 ^ 0x3b) << (1 << 1) ^ (0x8c ^ 0xc5);
        constants[26] = (0x5a ^ 0x6b ^ (0x66 ^ 0x6b) << (1 << 1)) << 1;
        constants[27] = 0x71 ^ 0x7a;
        constants[28] = (0x3d ^ 0x26) << 1;
        constants[29] = 3 << (1 << 1);
        constants[30] = 108 + 102 - 191 + 130 ^ (0x28 ^ 0x3b) << 3;
        constants[31] = 1 ^ (0x21 ^ 0x3a) << 1;
        constants[32] = ((0xb7 ^ 0x9e) << (1 << 1) ^ 50 + 72 - -18 + 23) << 1;
        constants[33] = 0x67 ^ 0x68;
        constants[34] = (0x70 ^ 0x57) << 1 ^ (0 ^ 0x5f);
        constants[35] = (127 + 35 - 31 + 42 ^ (0x17 ^ 0x3e) << (1 << 1)) << 1;
        constants[36] = 0x8a ^ 0xb9 ^ 1 << (0x99 ^ 0x9c);
        constants[37] = (0xc4 ^ 0xc3) << 3;
        constants[38] = (0x1a ^ 0x49 ^ (0x81 ^ 0xaa) << 1) << (1 << 1);
        constants[39] = (0xb0 ^ 0xa7) << 1 ^ (0x4a ^ 0x71);
        constants[40] = 0x8e ^ 0xb7;
        constants[41] = ((0x4a ^ 0x69) << 1 & ~((0x7e ^ 0x5d) << 1) ^ (0x5d ^ 0x56)) << 1;
        constants[42] = 0xe9 ^ 0xa4 ^ (0x49 ^ 0x64) << 1;
        constants[43] = (0x47 ^ 0x4c) << (1 << (1 << 1)) ^ 147 + 145 - 223 + 100;
        constants[44] = (0x11 ^ 0x7a ^ (0xba ^ 0x89) << 1) << 1;
        constants[45] = 0xde ^ 0xc5;
        constants[46] = ((0xad ^ 0xb0) << (1 << 1) ^ (0xc3 ^ 0xb0)) << (1 << 1);
        constants[47] = 0x35 ^ 0x28;
        constants[48] = 206 + 321 - 386 + 3192 << 1;
        constants[49] = (0x7d ^ 0x76) << (1 << 1);
        constants[50] = (0x4a ^ 0x57) << 1;
        constants[51] = (0x65 ^ 0x76) << (1 << 1);
        constants[52] = -(0xd9 ^ 0xc2 ^ (0x12 ^ 0xb) << 1);
        constants[53] = 0x9d ^ 0xa4 ^ (0 ^ 5) << (1 << (1 << 1));
        constants[54] = 1 << (0x15 ^ 0x10);
        constants[55] = (0xc8 ^ 0x8b ^ (0x89 ^ 0x82) << 3) << (1 << 1);
        constants[56] = 0x74 ^ 0x1b;
        constants[57] = 0xc6 ^ 0xa7;
        constants[58] = (0xbb ^ 0xa2) << (1 << 1);
        constants[59] = (0x5d ^ 0x6a) << 1;
        constants[60] = (60 + 53 - 41 + 67 ^ (0xec ^ 0xaf) << 1) << 3;
        constants[61] = 0x51 ^ 0x22;
        constants[62] = 0xb4 ^ 0xab;
        constants[63] = -(0xdc ^ 0xc3);
        constants[64] = (9 ^ 2) << (1 << (1 << 1)) ^ 98 + 40 - 28 + 35;
        constants[65] = 0x1d ^ 0x7e;
        constants[66] = ((0xb3 ^ 0xa2) << 3 ^ 46 + 64 - 92 + 135) << 1;
        constants[67] = (0xa7 ^ 0xb6) << (1 << 1) ^ (3 ^ 0x64);
        constants[68] = (0x72 ^ 0x7b) << (1 << 1);
        constants[69] = 0x77 ^ 0x46 ^ (0x68 ^ 0x6d) << (1 << 1);
        constants[70] = ((0xc6 ^ 0xc3) << 1 ^ (0x8f ^ 0x96)) << 1;
        constants[71] = (0x8a ^ 0x99) << (1 << 1) ^ (0x51 ^ 0x3a);
        constants[72] = (0x4c ^ 0x49) << 3;
        constants[73] = 0x55 ^ 0x7c;
        constants[74] = (0xd8 ^ 0xab) << 1 ^ 104 + 15 - 67 + 79;
        constants[75] = (6 + 40 - -18 + 103 ^ (0x1f ^ 0x46) << 1) << 1;
        constants[76] = 0x20 ^ 0xb;
        constants[77] = (0x31 ^ 8) << 1;
        constants[78] = 0x62 ^ 0x4f;
        constants[79] = (0x81 ^ 0xba) << 1;
        constants[80] = 0xa6 ^ 0x89;
        constants[81] = 3 << (1 << (1 << 1));
        constants[82] = -((0x44 ^ 0x21) << 1 ^ (0x32 ^ 0x51) << 1);
        constants[83] = (0x23 ^ 0x28) << 3 ^ (0x1e ^ 0x21);
        constants[84] = ((0x9d ^ 0xbe) << (1 << 1) ^ 85 + 26 - 34 + 68) << (1 << 1);
        constants[85] = -(0xab ^ 0x96);
        constants[86] = (0x52 ^ 0x27) << 1 ^ 49 + 69 - 14 + 25;
        constants[87] = -(0x76 ^ 0x37);
        constants[88] = -((0xe4 ^ 0xab) << 1 ^ 45 + 172 - 95 + 55);
        constants[89] = -(0x6c ^ 0x49);
        constants[90] = (3 << 1 & ~(3 << 1) ^ (0x73 ^ 0x7e)) << (1 << 1);
    }

    private static boolean iEQ(int var0, int var1) {
        return var0 == var1;
    }

    private static boolean iGE(int var0, int var1) {
        return var0 >= var1;
    }

    /**
     * Returns -1, 0 or 1, matching Long.compare.
     */
    private static int compare(long var0, long var2) {
        return var0 < var2 ? -1 : (var0 == var2 ? 0 : 1);
    }

    private static boolean iNE(int var0, int var1) {
        return var0 != var1;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotNull(Object var0) {
        return var0 != null;
    }

    /**
     * Nulls the value table. Any later read, run or runConnection before initStatics throws
     * NullPointerException.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
