/*
 * Keeps one shared client connection and the rules for talking to a game server. connect starts a
 * session only when no connection is up or running, and enqueue puts outgoing packets on the
 * session list of the updater built in the constructor. writePacket frames each packet as an id
 * byte, a length and a body, XORing them with a rolling key when encryption is on; separate send
 * and receive positions walk that key. closeAll clears the key, flags, pending responses, streams
 * and threads so a later connect starts fresh. pollServer is a separate static loop that
 * repeatedly opens a plain text socket and, once the server accepts, loads message text and item
 * tables into the game before ending itself.
 */
package app;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

/**
 * One shared instance is built at class load; package-level static accessors below let companion
 * classes reach the private stream, queue and pending fields without making them public.
 */
public final class ConnectionManager
{
    /**
     * Replaced by initStatics and set to null by clears, so getInstance can return null between
     * those two calls.
     */
    protected static ConnectionManager instance;
    public boolean ready = false;
    /**
     * Assigned only through setOutputStream, and set back to null by closeAll, so writePacket
     * needs a session that has installed a stream.
     */
    private DataOutputStream output;
    public DataInputStream input;
    public PacketHandler handler;
    public SocketConnection connection;
    public boolean connected;
    public boolean running;
    /**
     * Created once per manager with a back-reference to it; enqueue reaches into this object's
     * session list.
     */
    private final ServerUpdater queue;
    public Thread readerThread;
    public Thread writerThread;
    public Thread pingThread;
    public Thread timeoutThread;
    /**
     * Grows by a fixed table amount plus the body length for each frame written; nothing in this
     * class resets it.
     */
    public int bytesSent;
    public int messageCount;
    /**
     * Selects XOR framing in writePacket; connect and closeAll both set it from the same table
     * entry.
     */
    boolean encrypted;
    /**
     * Must hold a non-empty array whenever encrypted is set, because encrypt and encryptByte index
     * it directly.
     */
    public byte[] key;
    /**
     * readPos is the index into key for incoming bytes and writePos is the index for outgoing
     * bytes; the modulo in the two XOR methods keeps each one below key.length.
     */
    private byte readPos;
    private byte writePos;
    long lastActivity;
    public String name;
    public static boolean initialized;
    /**
     * Set by setPending; closeAll empties it before its try block, so closeAll throws
     * NullPointerException if setPending was never called.
     */
    private ServerResponses pending;
    public static boolean shutdown;
    public static boolean handshaked;
    /**
     * Collects the trimmed list entries that pollServer reads from the server.
     */
    public static ServerResponses messages;
    public static boolean pendingRefresh;
    /**
     * Filled by initConstants before anything else runs; almost every method reads its entries by
     * index.
     */
    private static int[] constants;
    
    static {
        Static.regClass(65);
        // Runs once when the class loads, so getInstance already returns a manager before any
        // caller asks for one.
        initStatics();
    }
    
    /**
     * Can be called again after clears to rebuild the table, the instance and the message list.
     */
    public static void initStatics() {
        // The table is filled first, because every method that runs later reads it.
        initConstants();
        ConnectionManager.instance = new ConnectionManager();
        ConnectionManager.messages = new ServerResponses();
    }

    
    public ConnectionManager() {
        // With no key, encryption can't run until other code supplies one.
        this.key = null;
        this.name = "";
        // The updater receives this manager, so both sides share the same session from the start.
        this.queue = new ServerUpdater(this);
    }
    
    public static ConnectionManager getInstance() {
        return instance;
    }
    
    public final boolean isConnected() {
        return this.connected;
    }
    
    public final void setHandler(final PacketHandler handler) {
        this.handler = handler;
    }
    
    /**
     * Logs the target string together with GameMidlet.mode, then sets up a session only when idle.
     */
    public final void connect(final String s) {
        System.out.println(new StringBuilder(StringCipher.bytesToString(new byte[] {
                (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[9],
                (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[3],
                (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[22],
                (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[22] })).append(s).append(StringCipher.bytesToString(new byte[] {
                (byte) constants[0], (byte) constants[29] })).append(GameMidlet.mode));
        // A call made while connected or running does nothing, so a second connect can't replace
        // live threads.
        if (this.isZero(this.connected ? 1 : 0) && this.isZero(this.running ? 1 : 0)) {
            this.encrypted = (constants[0] != 0);
            this.connection = null;
            // The reader thread is only built here around a ServerConnection for the given target;
            // this method does not call start on it.
            this.readerThread = new Thread(new ServerConnection(this, s));
            ServerConnector3.runSessionAsync();
        }
    }
    
    /**
     * Nothing is written here; the packet waits on the updater's session list until
     * writePacketInternal sends it.
     */
    public final void enqueue(final Packet packet) {
        this.queue.session.pending.addElement(packet);
    }
    
    /**
     * Synchronized so frames from different threads can't interleave on the stream, and so
     * writePos advances in the same order the bytes go out.
     */
    private synchronized void writePacket(final Packet packet) {
        // The array from toBytes is XORed in place further down, so the packet's byte array holds
        // the encrypted body after the call.
        final byte[] bytes = packet.toBytes();
        try {
            // Each call to encrypt uses up one key byte, so the receiver must decrypt the same
            // number of bytes in the same order for the key streams to stay aligned.
            if (this.isNonZero(this.encrypted ? 1 : 0)) {
                this.output.writeByte(this.encrypt(packet.messageId));
                if (-"  ".length() > 0) {
                    return;
                }
            }
            else {
                this.output.writeByte(packet.messageId);
            }
            new StringBuffer(StringCipher.bytesToString(new byte[] {
                    (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[31],
                    (byte) constants[0], (byte) constants[32], (byte) constants[0], (byte) constants[22],
                    (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[14],
                    (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[32],
                    (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[34],
                    (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[34],
                    (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[22] }))
                    .append(packet.messageId).toString();
            if (this.isNotNull(bytes)) {
                final int length = bytes.length;
                // When encrypted, the length goes out as two separately XORed bytes, high byte
                // first; for the message id equal to constants[41], or when not encrypted, it goes
                // out as a plain big-endian short and uses up no key bytes.
                if (this.notEqual(packet.messageId, constants[41]) && this.isNonZero(this.encrypted ? 1 : 0)) {
                    this.output.writeByte(this.encrypt((byte)(length >> constants[12])));
                    // The cast keeps only the low eight bits: a length of 300 gives 44 here.
                    this.output.writeByte(this.encrypt((byte)length));
                    if (null != null) {
                        return;
                    }
                }
                else {
                    this.output.writeShort(length);
                }
                if (this.isNonZero(this.encrypted ? 1 : 0)) {
                    // Every body byte is XORed one by one, moving writePos once per byte.
                    for (int i = constants[0]; !this.isAtLeast(i, bytes.length); ++i) {
                        bytes[i] = this.encrypt(bytes[i]);
                    }
                    if (((0x71 ^ 0x50) & ~(0x46 ^ 0x67)) > 0) {
                        return;
                    }
                }
                this.output.write(bytes);
                // The fixed table amount is added for every frame, with or without a body, so this
                // counts more than the body bytes alone.
                this.bytesSent += constants[8] + bytes.length;
                if ((((0x1d ^ 0xa) << "   ".length() ^ 132 + 44 - 54 + 29) & (0xa9 ^ 0xa6 ^ " ".length() << (0x67 ^ 0x62) ^ -" ".length())) != 0x0) {
                    return;
                }
            }
            else {
                // A packet with no body still sends its id plus a fixed short from the table in
                // place of a length.
                this.output.writeShort(constants[0]);
                this.bytesSent += constants[8];
            }
            // Flush is reached only when no IOException occurred; on failure the trace is printed
            // and the error is swallowed, so callers get no sign that the write failed.
            this.output.flush();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        if (-(0x5A ^ 0x5F) >= 0) {
            return;
        }
    }
    
    // XORs one outgoing byte with the key at the send position, which wraps around the key
    private byte encrypt(final byte b) {
        // The key byte is taken at the position held before the increment; the wrap comes after.
        // For a key of length 3, writePos 2 uses key[2], becomes 3 and is then set to 0.
        final byte[] key = this.key;
        final byte writePos = this.writePos;
        ++this.writePos;
        // Both operands are masked with the same table entry before the XOR, and the result is cut
        // back to a byte.
        final byte b2 = (byte)(key[writePos] & constants[42] ^ (b & constants[42]));
        if (this.isAtLeast(this.writePos, this.key.length)) {
            this.writePos %= this.key.length;
        }
        return b2;
    }
    
    /**
     * The command dispatcher is stopped before the connection state is torn down; resetState does
     * the same teardown without stopping it.
     */
    public final void disconnect() {
        CommandDispatcher.instance.stop();
        this.closeAll();
    }
    
    private void closeAll() {
        // The key and both positions are cleared together, so a new session starts both key
        // streams at index 0.
        this.key = null;
        this.readPos = (byte)constants[0];
        this.writePos = (byte)constants[0];
        this.encrypted = (constants[0] != 0);
        this.connected = (constants[0] != 0);
        this.running = (constants[0] != 0);
        // Pending responses are dropped before any stream closes, and this step is outside the try
        // block.
        this.pending.removeAllElements();
        try {
            // Each resource is closed, then nulled. The first exception skips every later step, so
            // if connection.close throws, the streams and threads keep their old values.
            if (this.isNotNull(this.connection)) {
                this.connection.close();
                this.connection = null;
            }
            if (this.isNotNull(this.output)) {
                this.output.close();
                this.output = null;
            }
            if (this.isNotNull(this.input)) {
                this.input.close();
                this.input = null;
            }
            // Threads are interrupted only while alive, and then dropped whether or not they were
            // running.
            if (this.isNotNull(this.pingThread)) {
                if (this.isNonZero(this.pingThread.isAlive() ? 1 : 0)) {
                    this.pingThread.interrupt();
                }
                this.pingThread = null;
            }
            if (this.isNotNull(this.timeoutThread)) {
                if (this.isNonZero(this.timeoutThread.isAlive() ? 1 : 0)) {
                    this.timeoutThread.interrupt();
                }
                this.timeoutThread = null;
            }
            if (this.isNotNull(this.readerThread)) {
                if (this.isNonZero(this.readerThread.isAlive() ? 1 : 0)) {
                    this.readerThread.interrupt();
                }
                this.readerThread = null;
            }
            if (this.isNotNull(this.writerThread)) {
                if (this.isNonZero(this.writerThread.isAlive() ? 1 : 0)) {
                    this.writerThread.interrupt();
                }
                this.writerThread = null;
            }
            // Asks the JVM to collect the dropped streams and threads; it gives no guarantee that
            // it will.
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
            return;
        }
    }
    
    /**
     * Lets the session code install the stream that writePacket writes to.
     */
    static void setOutputStream(final ConnectionManager connectionManager, final DataOutputStream output) {
        connectionManager.output = output;
    }
    
    static ServerUpdater getQueue(final ConnectionManager connectionManager) {
        return connectionManager.queue;
    }
    
    /**
     * The route other classes use to send a frame; it goes through the synchronized writePacket,
     * so their writes are serialized with direct calls.
     */
    static void writePacketInternal(final ConnectionManager connectionManager, final Packet packet) {
        connectionManager.writePacket(packet);
    }
    
    /**
     * Must be called before closeAll or resetState is called; see the pending field.
     */
    static void setPending(final ConnectionManager connectionManager, final ServerResponses pending) {
        connectionManager.pending = pending;
    }
    
    static ServerResponses getPending(final ConnectionManager connectionManager) {
        return connectionManager.pending;
    }
    
    /**
     * Clears the session like disconnect, but leaves CommandDispatcher running.
     */
    static void resetState(final ConnectionManager connectionManager) {
        connectionManager.closeAll();
    }
    
    // same XOR as encrypt, but advancing the receive position
    static byte encryptByte(final ConnectionManager connectionManager, final byte b) {
        // Because XOR undoes itself, the same operation decodes incoming bytes; it uses readPos,
        // so receiving never shifts where sending is in the key.
        final byte[] key = connectionManager.key;
        final byte readPos = connectionManager.readPos;
        ++connectionManager.readPos;
        final byte b2 = (byte)(key[readPos] & constants[42] ^ (b & constants[42]));
        // The modulo after the increment keeps readPos in range. With a key of length 2, readPos
        // runs 0, 1, 0, 1.
        if (isAtLeast(connectionManager.readPos, connectionManager.key.length)) {
            connectionManager.readPos %= connectionManager.key.length;
        }
        return b2;
    }
    
    // asks the server every few seconds while the flag is set; a positive answer carries the data tables
    public static void pollServer() {
        try {
            "".length();
            if ((0x54 ^ 0x51) <= 0) {
                return;
            }
            // The loop runs while the shutdown flag is true; a fully successful round sets it from
            // a table entry to end the loop.
            while (!isZero(ConnectionManager.shutdown ? 1 : 0)) {
                try {
                    // The waiting screen is shown only before a hello has been sent.
                    if (isZero(ConnectionManager.pendingRefresh ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Every attempt, including the first, waits 3120 ms; an interrupt here is
                    // caught by the outermost inner catch, and the loop goes on.
                    Thread.sleep(3120L);
                    final String host = StringCipher.bytesToString(new byte[] {
                            (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47],
                            (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49],
                            (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[47],
                            (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[51],
                            (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[47],
                            (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[44] });
                    final int port = constants[54];
                    // A new socket is opened each round and closed by try-with-resources when the
                    // round ends.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello line goes out only until a status match is recorded; sending
                        // it also sets pendingRefresh, which stops the wait screen in later
                        // rounds.
                        if (isZero(ConnectionManager.handshaked ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            ConnectionManager.pendingRefresh = (constants[2] != 0);
                        }
                        // A closed stream makes readLine return null, so trim throws and the round
                        // ends in the error notice below.
                        final String status = bufferedReader.readLine().trim();
                        // The status line is trimmed, then compared with a fixed string;
                        // handshaked stores the result for later rounds.
                        ConnectionManager.handshaked = status.equals(StringCipher.bytesToString(new byte[] {
                                (byte) constants[0], (byte) constants[44] }));
                        if (isNonZero(ConnectionManager.handshaked ? 1 : 0)) {
                            final String header = bufferedReader.readLine();
                            // The third line must be a decimal line count; anything else throws
                            // NumberFormatException and goes to the error notice.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer body = new StringBuffer();
                            "".length();
                            if (-" ".length() > 0) {
                                return;
                            }
                            // Reads exactly lineCount lines, each followed by a separator; a line
                            // missing at end of stream is added as the text null by
                            // StringBuffer.append.
                            for (int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                                body.append(bufferedReader.readLine()).append(StringCipher.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[15] }));
                                "".length();
                            }
                            final String footer = bufferedReader.readLine();
                            // The header, the joined body and the footer are added as three
                            // separate elements in that order.
                            GameScreen4.messages3.addElement(header);
                            GameScreen4.messages3.addElement(body.toString());
                            GameScreen4.messages3.addElement(footer);
                            // The item line comes before the list line on the wire, but the list
                            // is processed first.
                            final String itemData = bufferedReader.readLine();
                            final String listData = bufferedReader.readLine();
                            final String[] entries = NetworkClient4.split(listData, StringCipher.bytesToString(new byte[] {
                                    (byte) constants[0], (byte) constants[55] }));
                            "".length();
                            if ("   ".length() < 0) {
                                return;
                            }
                            // Entries are appended and never cleared here, so a round that fails
                            // later and then succeeds adds them to messages a second time.
                            for (int j = constants[0]; !isAtLeast(j, entries.length); ++j) {
                                ConnectionManager.messages.addElement(entries[j].trim());
                            }
                            GameScreen3.activeDialog = null;
                            try {
                                final String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[55] }));
                                // All five item arrays are replaced before parsing, so a failure
                                // partway leaves them holding only the items parsed so far.
                                GameMidlet.itemNames = new String[items.length];
                                GameMidlet.itemValues = new String[items.length];
                                GameMidlet.itemCodes = new short[items.length];
                                GameMidlet.itemFlags = new byte[items.length];
                                GameMidlet.itemIds = new int[items.length];
                                "".length();
                                if (((0x82 ^ 0x87 ^ " ".length() << " ".length()) << "   ".length() & ((0x7d
                                        ^ 0x72 ^ " ".length() << "   ".length()) << "   ".length()
                                        ^ -" ".length())) != 0) {
                                    return;
                                }
                                // Each item is split into fields taken at fixed table indices; an
                                // item with too few fields, or a value that won't parse as a short
                                // or a byte, throws and goes to the notice below.
                                for (int k = constants[0]; !isAtLeast(k, items.length); ++k) {
                                    final String item = items[k].trim();
                                    final String[] fields = NetworkClient4.split(item, StringCipher.bytesToString(new byte[] {
                                            (byte) constants[0], (byte) constants[29] }));
                                    GameMidlet.itemNames[k] = fields[constants[0]];
                                    GameMidlet.itemValues[k] = fields[constants[2]];
                                    GameMidlet.itemCodes[k] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[k] = Byte.parseByte(fields[constants[5]]);
                                    // The id is simply the item's position in the received line.
                                    GameMidlet.itemIds[k] = k;
                                }
                                // The items are saved, the record stores are cleared, the objects
                                // are rebuilt and the main menu opens, in that order; the flag
                                // that ends the loop is set only after all of them succeed.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                ConnectionManager.shutdown = (constants[0] != 0);
                            }
                            catch (Exception ex) {
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[56], (byte) constants[43], (byte) constants[57],
                                        (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                                        (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[6],
                                        (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[32],
                                        (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[32],
                                        (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[9],
                                        (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[22],
                                        (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[41],
                                        (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[61],
                                        (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[33],
                                        (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[74],
                                        (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[14],
                                        (byte) constants[0], (byte) constants[74] }));
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) == 0x0) {
                                    return;
                                }
                            }
                            "".length();
                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                return;
                            }
                        }
                        else {
                            // A status that doesn't match means the next line is server text,
                            // which is shown to the user as is.
                            GameScreen3.showTimedNotice(bufferedReader.readLine());
                        }
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {
                                (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[61],
                                (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[9],
                                (byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[22],
                                (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[61],
                                (byte) constants[43], (byte) constants[81], (byte) constants[0], (byte) constants[22],
                                (byte) constants[0], (byte) constants[82], (byte) constants[43], (byte) constants[83],
                                (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[22],
                                (byte) constants[0], (byte) constants[9], (byte) constants[43], (byte) constants[84],
                                (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                                (byte) constants[0], (byte) constants[19], (byte) constants[43], (byte) constants[85],
                                (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[22],
                                (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[14],
                                (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[75],
                                (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[74] }));
                    }
                }
                catch (Exception ex3) {
                    // Anything thrown by the wait screen or the sleep skips the rest of the round
                    // without a notice.
                    continue;
                }
                "".length();
                if ("   ".length() == " ".length() << " ".length()) {
                    return;
                }
            }
        }
        catch (Throwable t) {
            // Errors that the inner catches don't handle are thrown on unchanged, with no
            // wrapping.
            throw rethrow(t);
        }
    }
    
    /**
     * Computes all 87 entries at class load. Values are read by index for string byte tables, loop
     * starts, field indices, the port and the key mask, so changing one entry changes every place
     * that reads that index.
     */
    private static void initConstants() {
        ConnectionManager.constants = new int[87];
        ConnectionManager.constants[0] = (0xa ^ 1) << " ".length() & ~((0x27 ^ 0x2c) << " ".length());
        ConnectionManager.constants[1] = (68 + 100 - 114 + 75 ^ (0x7a ^ 0x3f) << " ".length()) << " ".length();
        ConnectionManager.constants[2] = " ".length();
        ConnectionManager.constants[3] = 0xa3 ^ 0xc0;
        ConnectionManager.constants[4] = " ".length() << " ".length();
        ConnectionManager.constants[5] = "   ".length();
        ConnectionManager.constants[6] = (0x2f ^ 0x1c) << (" ".length() << " ".length()) ^ 153 + 143 - 152 + 19;
        ConnectionManager.constants[7] = " ".length() << (" ".length() << " ".length());
        ConnectionManager.constants[8] = (0x77 ^ 0x20) << " ".length() ^ 15 + 136 - 76 + 96;
        ConnectionManager.constants[9] = ((0x41 ^ 0x1e) << " ".length() ^ 29 + 61 - 85 + 132) << " ".length();
        ConnectionManager.constants[10] = "   ".length() << " ".length();
        ConnectionManager.constants[11] = "   ".length() << (" ".length() << " ".length()) ^ (0x21 ^ 0x2a);
        ConnectionManager.constants[12] = " ".length() << "   ".length();
        ConnectionManager.constants[13] = 0x3d ^ 0x34;
        ConnectionManager.constants[14] = (7 ^ 0x70) << " ".length() ^ 31 + 90 - 98 + 116;
        ConnectionManager.constants[15] = ((0x5b ^ 0x6a) << " ".length() ^ (0xe0 ^ 0x87)) << " ".length();
        ConnectionManager.constants[16] = (0x48 ^ 0x47) << (" ".length() << " ".length()) ^ (0x4c ^ 0x7b);
        ConnectionManager.constants[17] = "   ".length() << (" ".length() << " ".length());
        ConnectionManager.constants[18] = 0x82 ^ 0x8f;
        ConnectionManager.constants[19] = ((0xb6 ^ 0xaf) << (" ".length() << " ".length()) ^ (0xdc ^ 0xa5))
                << (" ".length() << " ".length());
        ConnectionManager.constants[20] = (0x82 ^ 0x85) << " ".length();
        ConnectionManager.constants[21] = (0x93 ^ 0x9e) << (" ".length() << " ".length()) ^ (0x3c ^ 7);
        ConnectionManager.constants[22] = " ".length() << (0xad ^ 0xa8);
        ConnectionManager.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionManager.constants[24] = (0x57 ^ 0x58) << " ".length() ^ (0x5a ^ 0x55);
        ConnectionManager.constants[25] = (0x22 ^ 0x2b) << " ".length();
        ConnectionManager.constants[26] = (0x37 ^ 0x14) << " ".length() ^ (0x72 ^ 0x27);
        ConnectionManager.constants[27] = (0x89 ^ 0x8c) << (" ".length() << " ".length());
        ConnectionManager.constants[28] = 0x39 ^ 0x2c;
        ConnectionManager.constants[29] = (0xb0 ^ 0xad) << " ".length();
        ConnectionManager.constants[30] = (0x58 ^ 0x5f) << (" ".length() << " ".length());
        ConnectionManager.constants[31] = 0x46 ^ 0x19 ^ (0x8c ^ 0x95) << " ".length();
        ConnectionManager.constants[32] = (0x87 ^ 0x9e) << (" ".length() << " ".length());
        ConnectionManager.constants[33] = 0x7b ^ 8;
        ConnectionManager.constants[34] = (0x3b ^ 0x10) << (" ".length() << " ".length()) ^ 55 + 126 - 150 + 98;
        ConnectionManager.constants[35] = 0x9e ^ 0x89;
        ConnectionManager.constants[36] = "   ".length() << "   ".length();
        ConnectionManager.constants[37] = 0x2f ^ 0x3a ^ "   ".length() << (" ".length() << " ".length());
        ConnectionManager.constants[38] = ((0x6b ^ 0x70) << "   ".length() ^ 100 + 128 - 190 + 161) << " ".length();
        ConnectionManager.constants[39] = (0xd6 ^ 0x91 ^ (0x97 ^ 0xb2) << " ".length()) << " ".length();
        ConnectionManager.constants[40] = 1 ^ 0x1a;
        ConnectionManager.constants[41] = -(0x3c ^ 0x51 ^ (0x1c ^ 0x25) << " ".length());
        ConnectionManager.constants[42] = 201 + 229 - 227 + 52;
        ConnectionManager.constants[43] = (0x79 ^ 0x76) << " ".length();
        ConnectionManager.constants[44] = 0xb ^ 0x3a;
        ConnectionManager.constants[45] = ((0x57 ^ 0xe) << " ".length() ^ 47 + 75 - 51 + 100) << " ".length();
        ConnectionManager.constants[46] = 0x60 ^ 0x53;
        ConnectionManager.constants[47] = ((0x86 ^ 0x91) << "   ".length() ^ 173 + 158 - 182 + 26) << " ".length();
        ConnectionManager.constants[48] = (0x7b ^ 0x74) << " ".length() ^ (0x35 ^ 0x1e);
        ConnectionManager.constants[49] = (0x82 ^ 0x99) << " ".length();
        ConnectionManager.constants[50] = 0x3c ^ 0x65 ^ (0xbe ^ 0x89) << " ".length();
        ConnectionManager.constants[51] = ((0x78 ^ 0x7d) << (" ".length() << (" ".length() << " ".length())) ^ (1 ^ 0x56)) << "   ".length();
        ConnectionManager.constants[52] = (0xf2 ^ 0xb5) << " ".length() ^ 54 + 19 - -98 + 12;
        ConnectionManager.constants[53] = 0x4a ^ 0x77 ^ " ".length() << (0x29 ^ 0x2c);
        // The port used by pollServer is computed here from the expression and read back as
        // constants[54].
        ConnectionManager.constants[54] = 493 + 992 - 615 + 1383 + (48 + 59 - -3 + 29 << (" ".length() << " ".length()))
                - ((0x17 ^ 0x12) << (" ".length() << "   ".length()))
                + (41 + 186 - -142 + 82 << (" ".length() << " ".length())) << " ".length();
        ConnectionManager.constants[55] = ((0xf8 ^ 0xb1) << " ".length() ^ 90 + 143 - 184 + 104) << (" ".length() << " ".length());
        ConnectionManager.constants[56] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        ConnectionManager.constants[57] = -(0xb8 ^ 0x91);
        ConnectionManager.constants[58] = 0x47 ^ 0x2e;
        ConnectionManager.constants[59] = ((0xb7 ^ 0xb2) << (" ".length() << (" ".length() << " ".length())) ^ (0x65 ^ 0x2e))
                << (" ".length() << " ".length());
        ConnectionManager.constants[60] = 0x7c ^ 0x1d;
        ConnectionManager.constants[61] = (0x7b ^ 0x76) << "   ".length();
        ConnectionManager.constants[62] = 184 + 171 - 325 + 159 ^ (0xd3 ^ 0x82) << " ".length();
        ConnectionManager.constants[63] = 0xbb ^ 0x9a;
        ConnectionManager.constants[64] = (0xb4 ^ 0xa5) << " ".length();
        ConnectionManager.constants[65] = 0x7e ^ 0x5d;
        ConnectionManager.constants[66] = (0x28 ^ 0x19 ^ (0x47 ^ 0x40) << "   ".length()) << (" ".length() << " ".length());
        ConnectionManager.constants[67] = 0x31 ^ 2 ^ (0xcc ^ 0xc7) << " ".length();
        ConnectionManager.constants[68] = (0x54 ^ 0x47) << " ".length();
        ConnectionManager.constants[69] = 0x1b ^ 0x3c;
        ConnectionManager.constants[70] = (0x2e ^ 0x2b) << "   ".length();
        ConnectionManager.constants[71] = 0x39 ^ 0x10;
        ConnectionManager.constants[72] = (" ".length() << (0x45 ^ 0x40) ^ (0xf0 ^ 0xc5)) << " ".length();
        ConnectionManager.constants[73] = (0x8d ^ 0xa0) << " ".length() ^ (0xde ^ 0xaf);
        ConnectionManager.constants[74] = (0x68 ^ 0x51) << " ".length();
        ConnectionManager.constants[75] = ((0x27 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x1b ^ 0x54)) << " ".length();
        ConnectionManager.constants[76] = 0x98 ^ 0xb7;
        ConnectionManager.constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionManager.constants[78] = (0xaa ^ 0x9f) << " ".length() ^ (0x20 ^ 1);
        ConnectionManager.constants[79] = -(0xd ^ 1);
        ConnectionManager.constants[80] = 0xe9 ^ 0x8e;
        ConnectionManager.constants[81] = -((0x82 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x4e ^ 0x57));
        ConnectionManager.constants[82] = 0x40 ^ 0x2b;
        ConnectionManager.constants[83] = -((0x17 ^ 0x3e) << " ".length() ^ (0x69 ^ 0x7a));
        ConnectionManager.constants[84] = -((0x3b ^ 0x1a) << (" ".length() << " ".length()) ^ 166 + 18 - 59 + 46);
        ConnectionManager.constants[85] = -((0xb0 ^ 0xa1) << " ".length() ^ (0x81 ^ 0x86));
        ConnectionManager.constants[86] = ((0x4c ^ 0x55) << "   ".length() ^ 74 + 163 - 143 + 103) << (" ".length() << " ".length());
    }
    
    /**
     * Small static predicates; booleans are turned into 1 or 0 before they reach isZero and
     * isNonZero.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Puts every static back to its default; until initStatics runs again, getInstance returns
     * null and any method that reads constants throws NullPointerException.
     */
    public static void clears() {
        ConnectionManager.instance = null;
        ConnectionManager.initialized = false;
        ConnectionManager.shutdown = false;
        ConnectionManager.handshaked = false;
        ConnectionManager.messages = null;
        ConnectionManager.pendingRefresh = false;
        ConnectionManager.constants = null;
    }
    
    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method with no throws
     * clause; the RuntimeException return type is never produced, and only lets callers write
     * throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
}
