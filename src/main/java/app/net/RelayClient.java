package app.net;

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

public final class RelayClient implements Runnable {
    private GameConnection session;
    public static boolean done;
    public static boolean authenticated;
    public static ServerSession4 hostList;
    public static boolean sentHello;
    private static int[] constants;

    static {
        Static.regClass(29);
        initStatics();
    }

    /**
     * Rebuilds the constant table and an empty host list. This must run again after clears()
     * before run or connectLoop is used, since both read the table.
     */
    public static void initStatics() {
        initConstants();
        hostList = new ServerSession4();
    }

    RelayClient(GameConnection session) {
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            while (this.session.isConnected()) {
                byte opcode = this.session.dataIn.readByte();
                // The opcode is decoded first so the comparison with the extended-header marker
                // sees the decoded value.
                if (this.session.encrypting) {
                    opcode = GameConnection.encryptByteFor(this.session, opcode);
                }

                int size;
                if (opcode == constants[0]) {
                    // extended header: the real opcode follows, then a four-byte size
                    opcode = this.session.dataIn.readByte();
                    if (this.session.encrypting) {
                        opcode = GameConnection.encryptByteFor(this.session, opcode);
                    }

                    // The four size bytes are big-endian, most significant first.
                    byte sizeHigh = GameConnection.encryptByteFor(this.session, this.session.dataIn.readByte());
                    byte sizeUpper = GameConnection.encryptByteFor(this.session, this.session.dataIn.readByte());
                    byte sizeMid = GameConnection.encryptByteFor(this.session, this.session.dataIn.readByte());
                    byte sizeLow = GameConnection.encryptByteFor(this.session, this.session.dataIn.readByte());
                    size = (sizeHigh & constants[1]) << constants[2] | (sizeUpper & constants[1]) << constants[3] | (sizeMid & constants[1]) << constants[4] | sizeLow & constants[1];
                } else if (this.session.encrypting) {
                    byte sizeHigh = this.session.dataIn.readByte();
                    byte sizeLow = this.session.dataIn.readByte();
                    sizeHigh = GameConnection.encryptByteFor(this.session, sizeHigh);
                    sizeLow = GameConnection.encryptByteFor(this.session, sizeLow);
                    size = (sizeHigh & constants[1]) << constants[4] | sizeLow & constants[1];
                } else {
                    // The plain two-byte size is read unsigned, so it ranges from 0 to 65535.
                    size = this.session.dataIn.readUnsignedShort();
                }

                // A size that comes out negative is rejected before any buffer is allocated.
                if (size < 0) {
                    throw new IOException("Invalid packet size: " + size);
                }

                // the buffer grows as data arrives instead of trusting the announced size up front
                byte[] payload = new byte[Math.min(size, 0xFFFF)];
                int read = constants[5];
                int totalRead = constants[5];

                // Reading stops at end of stream (-1) or once the announced size has arrived. A
                // size of 0 skips the loop and yields an empty payload.
                while (read != constants[16] && !isAtLeast(totalRead, size)) {
                    if (totalRead == payload.length) {
                        // The buffer grows only when full. It doubles but never past size, and the
                        // long math keeps the doubling from overflowing int. For example, size
                        // 200000 starts at 65535, grows to 131070, then is capped at 200000.
                        payload = Arrays.copyOf(payload, (int) Math.min((long) size, (long) payload.length << 1));
                    }

                    // A zero-byte read adds nothing, and the loop simply asks again.
                    if (isPositive(read = this.session.dataIn.read(payload, totalRead, payload.length - totalRead))) {
                        totalRead += read;
                        // This counter is added to after every chunk, not once per packet.
                        this.session.retryCount += totalRead + constants[6];
                        // The status text uses the totals of the shared instance, not this
                        // session's.
                        int total = GameConnection.getInstance().retryCount + GameConnection.getInstance().bytesSent;
                        StringBuilder status = new StringBuilder(String.valueOf(total / constants[7]));
                        byte[] separator = new byte[constants[8]];
                        separator[constants[5]] = (byte) constants[5];
                        separator[constants[9]] = (byte) constants[10];
                        status.append(StringDecoder.packChars(separator)).append(total % constants[7] / constants[11]);
                        byte[] unit = new byte[constants[12]];
                        unit[constants[5]] = (byte) constants[5];
                        unit[constants[9]] = (byte) constants[13];
                        unit[constants[8]] = (byte) constants[5];
                        unit[constants[14]] = (byte) constants[15];
                        this.session.statusText = String.valueOf(status.append(StringDecoder.packChars(unit)));
                    }
                }

                // Running out of stream before size bytes ends the session through EOFException.
                if (!isAtLeast(totalRead, size)) {
                    throw new EOFException();
                }

                // The payload is decoded in place only after every byte has arrived, first byte to
                // last.
                if (this.session.encrypting) {
                    for (int i = constants[5]; !isAtLeast(i, payload.length); ++i) {
                        payload[i] = GameConnection.encryptByteFor(this.session, payload[i]);
                    }
                }

                ServerSession packet = new ServerSession(opcode, payload);
                // A handler exception is printed and the loop moves on to the next packet.
                try {
                    // Packets of this one type carry the key and are consumed here. All other
                    // packets go to the listener.
                    if (packet.type == constants[17]) {
                        this.handlePacket(packet);
                    } else {
                        this.session.listener.dispatch(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // a read failure ends the session
        }

        // Cleanup runs only for a session still flagged connected.
        if (this.session.connected) {
            if (this.session.listener != null) {
                // A listener idle for more than 500 ms is released rather than flushed.
                if (System.currentTimeMillis() - this.session.lastActivity > 500L) {
                    Codec listener = this.session.listener;
                    SocketFactory.release();
                } else {
                    this.session.listener.flush();
                }
            }

            if (this.session.socket != null) {
                GameConnection.resetConnection(this.session);
            }
        }
    }

    /**
     * Reads a length-prefixed key and switches on decoding for every later byte. keyLen is a
     * signed byte, so a negative length throws NegativeArraySizeException; that is not caught here
     * and lands in the dispatch catch in run. A zero length gives an empty key but still sets
     * encrypting.
     */
    private void handlePacket(ServerSession pkt) {
        try {
            byte keyLen = pkt.getDataInput().readByte();
            this.session.key = new byte[keyLen];

            int i;
            // A packet shorter than its key length throws IOException, which is printed below. The
            // session is then left with a partly filled key and encrypting unchanged.
            for (i = constants[5]; !isAtLeast(i, keyLen); ++i) {
                this.session.key[i] = pkt.getDataInput().readByte();
            }

            // each key byte is chained with the one before it
            for (i = constants[5]; !isAtLeast(i, this.session.key.length - constants[9]); ++i) {
                // Running forward, each byte is XORed with the one before it, which has already
                // been updated, so byte i ends as the XOR of original bytes 0 through i. For
                // example, 01 02 04 becomes 01 03 07.
                this.session.key[i + constants[9]] = (byte) (this.session.key[i + constants[9]] ^ this.session.key[i]);
            }

            this.session.encrypting = constants[9] != 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries the relay login until done is set. Each round opens a new socket, and
     * try-with-resources closes it at round end. Any Exception from a round, including an
     * interrupted sleep, is swallowed and the next round starts.
     */
    public static void connectLoop() {
        try {
            while (!isZero(done ? 1 : 0)) {
                try {
                    // The exit prompt is shown every round until the token has been sent once.
                    if (isZero(sentHello ? 1 : 0)) {
                        GameScreen3.showExitPrompt();
                    }

                    // The sleep comes before the first attempt too, so even the first connection
                    // waits 3120 ms.
                    Thread.sleep(3120L);
                    byte[] hostChars = new byte[constants[18]];
                    hostChars[constants[5]] = (byte) constants[5];
                    hostChars[constants[9]] = (byte) constants[19];
                    hostChars[constants[8]] = (byte) constants[5];
                    hostChars[constants[14]] = (byte) constants[20];
                    hostChars[constants[12]] = (byte) constants[5];
                    hostChars[constants[6]] = (byte) constants[21];
                    hostChars[constants[22]] = (byte) constants[5];
                    hostChars[constants[23]] = (byte) constants[10];
                    hostChars[constants[4]] = (byte) constants[5];
                    hostChars[constants[24]] = (byte) constants[25];
                    hostChars[constants[26]] = (byte) constants[5];
                    hostChars[constants[27]] = (byte) constants[28];
                    hostChars[constants[29]] = (byte) constants[5];
                    hostChars[constants[30]] = (byte) constants[31];
                    hostChars[constants[32]] = (byte) constants[5];
                    hostChars[constants[33]] = (byte) constants[10];
                    hostChars[constants[3]] = (byte) constants[5];
                    hostChars[constants[34]] = (byte) constants[31];
                    hostChars[constants[35]] = (byte) constants[5];
                    hostChars[constants[36]] = (byte) constants[37];
                    hostChars[constants[38]] = (byte) constants[5];
                    hostChars[constants[39]] = (byte) constants[40];
                    hostChars[constants[41]] = (byte) constants[5];
                    hostChars[constants[42]] = (byte) constants[10];
                    hostChars[constants[2]] = (byte) constants[5];
                    hostChars[constants[43]] = (byte) constants[20];
                    hostChars[constants[44]] = (byte) constants[5];
                    hostChars[constants[45]] = (byte) constants[21];
                    hostChars[constants[46]] = (byte) constants[5];
                    hostChars[constants[47]] = (byte) constants[19];
                    String host = StringDecoder.packChars(hostChars);
                    int port = constants[48];

                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream out = socket.getOutputStream();
                        // Autoflush is on, so println sends the token at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[9] != 0);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The token is sent only while not authenticated. A successful round
                        // leaves authenticated true, so later rounds skip it.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(MainMenuScreen.clientToken);
                            sentHello = constants[9] != 0;
                        }

                        // A closed stream returns null here, and trim then throws, which leads to
                        // the failure notice below.
                        String reply = reader.readLine().trim();
                        byte[] okChars = new byte[constants[8]];
                        okChars[constants[5]] = (byte) constants[5];
                        okChars[constants[9]] = (byte) constants[19];
                        // Only an exact match after trimming counts. Otherwise the next line is
                        // shown as the server's message.
                        authenticated = reply.equals(StringDecoder.packChars(okChars));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String titleLine = reader.readLine();
                            // After success the reply is: title, line count, that many body lines,
                            // footer, categories line, hosts line. A non-numeric or missing count
                            // throws and takes the failure path.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // A separator is appended after every body line, including the last.
                            for (int i = constants[5]; !isAtLeast(i, lineCount); ++i) {
                                StringBuffer line = body.append(reader.readLine());
                                byte[] newlineChars = new byte[constants[8]];
                                newlineChars[constants[5]] = (byte) constants[5];
                                newlineChars[constants[9]] = (byte) constants[26];
                                line.append(StringDecoder.packChars(newlineChars));
                            }

                            String footerLine = reader.readLine();
                            // Messages are added before the host and category lines are parsed, so
                            // they stay even if parsing fails.
                            LobbyScreen.messages.addElement(titleLine);
                            LobbyScreen.messages.addElement(body.toString());
                            LobbyScreen.messages.addElement(footerLine);
                            String categoriesLine = reader.readLine();
                            String hostsLine = reader.readLine();
                            byte[] listSeparator = new byte[constants[8]];
                            listSeparator[constants[5]] = (byte) constants[5];
                            listSeparator[constants[9]] = (byte) constants[49];
                            String[] hosts = Dispatcher.splitString(hostsLine, StringDecoder.packChars(listSeparator));

                            // Hosts are appended to the shared list, which is not cleared here.
                            for (int i = constants[5]; !isAtLeast(i, hosts.length); ++i) {
                                hostList.addElement(hosts[i].trim());
                            }

                            GameScreen3.activeOverlay = null;

                            try {
                                byte[] entrySeparator = new byte[constants[8]];
                                entrySeparator[constants[5]] = (byte) constants[5];
                                entrySeparator[constants[9]] = (byte) constants[49];
                                String[] entries = Dispatcher.splitString(categoriesLine, StringDecoder.packChars(entrySeparator));
                                // All five arrays are replaced before any entry is parsed. A bad
                                // entry leaves them at default values from that index onward and
                                // goes to the error notice.
                                MainMidlet.names = new String[entries.length];
                                MainMidlet.descriptions = new String[entries.length];
                                MainMidlet.weights = new short[entries.length];
                                MainMidlet.types = new byte[entries.length];
                                MainMidlet.ids = new int[entries.length];

                                for (int i = constants[5]; !isAtLeast(i, entries.length); ++i) {
                                    // Fields are name, description, weight and type, in that
                                    // order. A missing field throws
                                    // ArrayIndexOutOfBoundsException, and a weight outside short
                                    // range throws NumberFormatException. The id is just the
                                    // entry's index.
                                    String entry = entries[i].trim();
                                    byte[] fieldSeparator = new byte[constants[8]];
                                    fieldSeparator[constants[5]] = (byte) constants[5];
                                    fieldSeparator[constants[9]] = (byte) constants[50];
                                    String[] fields = Dispatcher.splitString(entry, StringDecoder.packChars(fieldSeparator));
                                    MainMidlet.names[i] = fields[constants[5]];
                                    MainMidlet.descriptions[i] = fields[constants[9]];
                                    MainMidlet.weights[i] = Short.parseShort(fields[constants[8]]);
                                    MainMidlet.types[i] = Byte.parseByte(fields[constants[14]]);
                                    MainMidlet.ids[i] = i;
                                }

                                // This runs only after every entry has parsed.
                                MainMidlet.saveData();
                                RecordCache.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();
                                done = constants[5] != 0;
                            } catch (Exception e) {
                                byte[] errorChars = new byte[constants[20]];
                                errorChars[constants[5]] = (byte) constants[5];
                                errorChars[constants[9]] = (byte) constants[51];
                                errorChars[constants[8]] = (byte) constants[18];
                                errorChars[constants[14]] = (byte) constants[52];
                                errorChars[constants[12]] = (byte) constants[5];
                                errorChars[constants[6]] = (byte) constants[53];
                                errorChars[constants[22]] = (byte) constants[5];
                                errorChars[constants[23]] = (byte) constants[54];
                                errorChars[constants[4]] = (byte) constants[5];
                                errorChars[constants[24]] = (byte) constants[55];
                                errorChars[constants[26]] = (byte) constants[5];
                                errorChars[constants[27]] = (byte) constants[56];
                                errorChars[constants[29]] = (byte) constants[5];
                                errorChars[constants[30]] = (byte) constants[57];
                                errorChars[constants[32]] = (byte) constants[5];
                                errorChars[constants[33]] = (byte) constants[58];
                                errorChars[constants[3]] = (byte) constants[5];
                                errorChars[constants[34]] = (byte) constants[54];
                                errorChars[constants[35]] = (byte) constants[5];
                                errorChars[constants[36]] = (byte) constants[58];
                                errorChars[constants[38]] = (byte) constants[5];
                                errorChars[constants[39]] = (byte) constants[57];
                                errorChars[constants[41]] = (byte) constants[5];
                                errorChars[constants[42]] = (byte) constants[59];
                                errorChars[constants[2]] = (byte) constants[5];
                                errorChars[constants[43]] = (byte) constants[60];
                                errorChars[constants[44]] = (byte) constants[5];
                                errorChars[constants[45]] = (byte) constants[54];
                                errorChars[constants[46]] = (byte) constants[5];
                                errorChars[constants[47]] = (byte) constants[61];
                                errorChars[constants[18]] = (byte) constants[5];
                                errorChars[constants[62]] = (byte) constants[63];
                                errorChars[constants[54]] = (byte) constants[5];
                                errorChars[constants[64]] = (byte) constants[65];
                                errorChars[constants[66]] = (byte) constants[5];
                                errorChars[constants[67]] = (byte) constants[60];
                                errorChars[constants[68]] = (byte) constants[5];
                                errorChars[constants[69]] = (byte) constants[54];
                                errorChars[constants[70]] = (byte) constants[5];
                                errorChars[constants[71]] = (byte) constants[61];
                                errorChars[constants[72]] = (byte) constants[5];
                                errorChars[constants[73]] = (byte) constants[74];
                                errorChars[constants[75]] = (byte) constants[5];
                                errorChars[constants[76]] = (byte) constants[77];
                                errorChars[constants[49]] = (byte) constants[5];
                                errorChars[constants[78]] = (byte) constants[79];
                                errorChars[constants[10]] = (byte) constants[5];
                                errorChars[constants[80]] = (byte) constants[74];
                                errorChars[constants[81]] = (byte) constants[5];
                                errorChars[constants[19]] = (byte) constants[77];
                                GameScreen3.showNotice(StringDecoder.packChars(errorChars));
                            }
                        } else {
                            GameScreen3.showNotice(reader.readLine());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        byte[] failureChars = new byte[constants[37]];
                        failureChars[constants[5]] = (byte) constants[5];
                        failureChars[constants[9]] = (byte) constants[13];
                        failureChars[constants[8]] = (byte) constants[5];
                        failureChars[constants[14]] = (byte) constants[60];
                        failureChars[constants[12]] = (byte) constants[5];
                        failureChars[constants[6]] = (byte) constants[82];
                        failureChars[constants[22]] = (byte) constants[5];
                        failureChars[constants[23]] = (byte) constants[59];
                        failureChars[constants[4]] = (byte) constants[5];
                        failureChars[constants[24]] = (byte) constants[83];
                        failureChars[constants[26]] = (byte) constants[5];
                        failureChars[constants[27]] = (byte) constants[54];
                        failureChars[constants[29]] = (byte) constants[5];
                        failureChars[constants[30]] = (byte) constants[84];
                        failureChars[constants[32]] = (byte) constants[5];
                        failureChars[constants[33]] = (byte) constants[60];
                        failureChars[constants[3]] = (byte) constants[18];
                        failureChars[constants[34]] = (byte) constants[85];
                        failureChars[constants[35]] = (byte) constants[5];
                        failureChars[constants[36]] = (byte) constants[54];
                        failureChars[constants[38]] = (byte) constants[5];
                        failureChars[constants[39]] = (byte) constants[86];
                        failureChars[constants[41]] = (byte) constants[18];
                        failureChars[constants[42]] = (byte) constants[87];
                        failureChars[constants[2]] = (byte) constants[5];
                        failureChars[constants[43]] = (byte) constants[84];
                        failureChars[constants[44]] = (byte) constants[5];
                        failureChars[constants[45]] = (byte) constants[54];
                        failureChars[constants[46]] = (byte) constants[5];
                        failureChars[constants[47]] = (byte) constants[59];
                        failureChars[constants[18]] = (byte) constants[18];
                        failureChars[constants[62]] = (byte) constants[88];
                        failureChars[constants[54]] = (byte) constants[5];
                        failureChars[constants[64]] = (byte) constants[53];
                        failureChars[constants[66]] = (byte) constants[5];
                        failureChars[constants[67]] = (byte) constants[54];
                        failureChars[constants[68]] = (byte) constants[5];
                        failureChars[constants[69]] = (byte) constants[84];
                        failureChars[constants[70]] = (byte) constants[18];
                        failureChars[constants[71]] = (byte) constants[89];
                        failureChars[constants[72]] = (byte) constants[5];
                        failureChars[constants[73]] = (byte) constants[53];
                        failureChars[constants[75]] = (byte) constants[5];
                        failureChars[constants[76]] = (byte) constants[54];
                        failureChars[constants[49]] = (byte) constants[5];
                        failureChars[constants[78]] = (byte) constants[61];
                        failureChars[constants[10]] = (byte) constants[5];
                        failureChars[constants[80]] = (byte) constants[74];
                        failureChars[constants[81]] = (byte) constants[5];
                        failureChars[constants[19]] = (byte) constants[77];
                        failureChars[constants[20]] = (byte) constants[5];
                        failureChars[constants[21]] = (byte) constants[79];
                        failureChars[constants[90]] = (byte) constants[5];
                        failureChars[constants[25]] = (byte) constants[74];
                        failureChars[constants[28]] = (byte) constants[5];
                        failureChars[constants[31]] = (byte) constants[77];
                        GameScreen3.showNotice(StringDecoder.packChars(failureChars));
                    }
                } catch (Exception e) {
                    // try again on the next round
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, whether checked or not.
            throw rethrow(thrown);
        }
    }

    /**
     * The index layout is fixed and shared by run, handlePacket and connectLoop, so entries cannot
     * be moved or renumbered without changing every reader.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = -(1 << (1 << (1 << 1)) ^ 3 << (1 << (1 << 1)));
        constants[1] = 100 + 55 - 154 + 190 + ((0x2E ^ 0x35) << 3) - ((0x84 ^ 0x93) << 3) + (1 << (0x8B ^ 0x8E));
        constants[2] = 3 << 3;
        constants[3] = 1 << (1 << (1 << 1));
        constants[4] = 1 << 3;
        constants[5] = (0xBD ^ 0x86) & ~(0xAC ^ 0x97);
        constants[6] = (0x24 ^ 7) << 1 ^ (0xF0 ^ 0xB3);
        constants[7] = 1 << ((0x6F ^ 0x6A) << 1);
        constants[8] = 1 << 1;
        constants[9] = 1;
        constants[10] = (0xBA ^ 0xAD) << 1;
        constants[11] = (0x4C ^ 0x7F) << 1;
        constants[12] = 1 << (1 << 1);
        constants[13] = (0x9D ^ 0x96) << 3 ^ (0x2F ^ 0x3C);
        constants[14] = 3;
        constants[15] = (0x83 ^ 0xB2) << 1;
        constants[16] = -1;
        constants[17] = -(0x26 ^ 0x3D);
        constants[18] = (0xEA ^ 0xAD ^ (0x95 ^ 0x9C) << 3) << 1;
        constants[19] = 0x63 ^ 0x52;
        constants[20] = ((0x1A ^ 0x1F) << (1 << (1 << 1)) ^ (0x8C ^ 0xC5)) << 1;
        constants[21] = 0x2E ^ 0x1D;
        constants[22] = 3 << 1;
        constants[23] = 0x47 ^ 0x40;
        constants[24] = 0x37 ^ 0x3E;
        constants[25] = (0x24 ^ 0x3B) << (1 << 1) ^ (0x8C ^ 0xC5);
        constants[26] = (0x5A ^ 0x6B ^ (0x66 ^ 0x6B) << (1 << 1)) << 1;
        constants[27] = 0x71 ^ 0x7A;
        constants[28] = (0x3D ^ 0x26) << 1;
        constants[29] = 3 << (1 << 1);
        constants[30] = 108 + 102 - 191 + 130 ^ (0x28 ^ 0x3B) << 3;
        constants[31] = 1 ^ (0x21 ^ 0x3A) << 1;
        constants[32] = ((0xB7 ^ 0x9E) << (1 << 1) ^ 50 + 72 - -18 + 23) << 1;
        constants[33] = 0x67 ^ 0x68;
        constants[34] = (0x70 ^ 0x57) << 1 ^ (0 ^ 0x5F);
        constants[35] = (127 + 35 - 31 + 42 ^ (0x17 ^ 0x3E) << (1 << 1)) << 1;
        constants[36] = 0x8A ^ 0xB9 ^ 1 << (0x99 ^ 0x9C);
        constants[37] = (0xC4 ^ 0xC3) << 3;
        constants[38] = (0x1A ^ 0x49 ^ (0x81 ^ 0xAA) << 1) << (1 << 1);
        constants[39] = (0xB0 ^ 0xA7) << 1 ^ (0x4A ^ 0x71);
        constants[40] = 0x8E ^ 0xB7;
        constants[41] = ((0x4A ^ 0x69) << 1 & ~((0x7E ^ 0x5D) << 1) ^ (0x5D ^ 0x56)) << 1;
        constants[42] = 0xE9 ^ 0xA4 ^ (0x49 ^ 0x64) << 1;
        constants[43] = (0x47 ^ 0x4C) << (1 << (1 << 1)) ^ 147 + 145 - 223 + 100;
        constants[44] = (0x11 ^ 0x7A ^ (0xBA ^ 0x89) << 1) << 1;
        constants[45] = 0xDE ^ 0xC5;
        constants[46] = ((0xAD ^ 0xB0) << (1 << 1) ^ (0xC3 ^ 0xB0)) << (1 << 1);
        constants[47] = 0x35 ^ 0x28;
        constants[48] = 206 + 321 - 386 + 3192 << 1;
        constants[49] = (0x7D ^ 0x76) << (1 << 1);
        constants[50] = (0x4A ^ 0x57) << 1;
        constants[51] = (0x65 ^ 0x76) << (1 << 1);
        constants[52] = -(0xD9 ^ 0xC2 ^ (0x12 ^ 0xB) << 1);
        constants[53] = 0x9D ^ 0xA4 ^ (0 ^ 5) << (1 << (1 << 1));
        constants[54] = 1 << (0x15 ^ 0x10);
        constants[55] = (0xC8 ^ 0x8B ^ (0x89 ^ 0x82) << 3) << (1 << 1);
        constants[56] = 0x74 ^ 0x1B;
        constants[57] = 0xC6 ^ 0xA7;
        constants[58] = (0xBB ^ 0xA2) << (1 << 1);
        constants[59] = (0x5D ^ 0x6A) << 1;
        constants[60] = (60 + 53 - 41 + 67 ^ (0xEC ^ 0xAF) << 1) << 3;
        constants[61] = 0x51 ^ 0x22;
        constants[62] = 0xB4 ^ 0xAB;
        constants[63] = -(0xDC ^ 0xC3);
        constants[64] = (9 ^ 2) << (1 << (1 << 1)) ^ 98 + 40 - 28 + 35;
        constants[65] = 0x1D ^ 0x7E;
        constants[66] = ((0xB3 ^ 0xA2) << 3 ^ 46 + 64 - 92 + 135) << 1;
        constants[67] = (0xA7 ^ 0xB6) << (1 << 1) ^ 3 ^ 100;
        constants[68] = (0x72 ^ 0x7B) << (1 << 1);
        constants[69] = 0x77 ^ 0x46 ^ (0x68 ^ 0x6D) << (1 << 1);
        constants[70] = ((0xC6 ^ 0xC3) << 1 ^ (0x8F ^ 0x96)) << 1;
        constants[71] = (0x8A ^ 0x99) << (1 << 1) ^ (0x51 ^ 0x3A);
        constants[72] = (0x4C ^ 0x49) << 3;
        constants[73] = 0x55 ^ 0x7C;
        constants[74] = (0xD8 ^ 0xAB) << 1 ^ 104 + 15 - 67 + 79;
        constants[75] = (6 + 40 - -18 + 103 ^ (0x1F ^ 0x46) << 1) << 1;
        constants[76] = 0x20 ^ 11;
        constants[77] = (0x31 ^ 8) << 1;
        constants[78] = (98 ^ 0x4F);
        constants[79] = (0x81 ^ 0xBA) << 1;
        constants[80] = (0xA6 ^ 137);
        constants[81] = 3 << (1 << (1 << 1));
        constants[82] = -((0x44 ^ 0x21) << 1 ^ (0x32 ^ 0x51) << 1);
        constants[83] = (0x23 ^ 0x28) << 3 ^ 0x1E ^ 0x21;
        constants[84] = ((0x9D ^ 0xBE) << (1 << 1) ^ 85 + 26 - 34 + 68) << (1 << 1);
        constants[85] = -(0xAB ^ 0x96);
        constants[86] = (0x52 ^ 0x27) << 1 ^ 49 + 69 - 14 + 25;
        constants[87] = -(0x76 ^ 0x37);
        constants[88] = -((0xE4 ^ 0xAB) << 1 ^ 45 + 172 - 95 + 55);
        constants[89] = -(0x6C ^ 0x49);
        constants[90] = (3 << 1 & ~(3 << 1) ^ (0x73 ^ 0x7E)) << (1 << 1);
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

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Resets the flags and drops the host list and the constant table. After this, run,
     * handlePacket and connectLoop throw NullPointerException until initStatics runs again.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        hostList = null;
        sentHello = false;
        constants = null;
    }

    /**
     * The unchecked cast to T is erased, so thrown leaves as-is without being declared. The return
     * type lets callers write "throw rethrow(x)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
