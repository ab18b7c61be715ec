/*
 * Starts a chat session and polls a server for a menu and item table. run() opens a
 * SocketConnection through Connector.open and gives its data streams to a SocketClient2 session.
 * It then starts ping, watchdog and writer threads, queues a first packet and prints a string
 * built from the constants table; on any failure it waits, disconnects and notifies the session's
 * handler. pollServer() loops on a fixed delay until the static closed flag is set. Each pass
 * opens a plain Socket, may send a handshake, reads a status line and, when it matches, loads
 * titles, labels and item arrays into other classes' static fields. The static flags, the messages
 * list and the constants table are shared by both methods and by clears().
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Runnable that drives one session's connect sequence on whatever thread runs it, plus static
 * polling state shared across the class.
 */
public final class ChatConnector
        implements Runnable {
    /**
     * Connection string given to Connector.open in run(); set once by the constructor.
     */
    private final String address;

    /**
     * Session whose socket, streams, threads, flags and handler run() fills in; the same object is
     * passed to SocketClient2's static helpers.
     */
    private SocketClient2 session;

    static {
        // Runs once when the class is initialised, before cinitclone(), so the constants table
        // exists before any method reads it.
        Static.regClass(15);
        ChatConnector.cinitclone();
    }

    /**
     * Rebuilds the constants table and gives messages a new empty ServerResponses; callable again
     * after clears() has nulled both.
     */
    public static void cinitclone() {
        ChatConnector.initConstants();
        // Replaces any earlier list, so labels gathered by earlier polls are dropped when this
        // runs again.
        ChatConnector.messages = new ServerResponses();
    }

    /**
     * Package-private; only stores its arguments, and nothing connects until run() is called.
     */
    ChatConnector(final SocketClient2 session, final String address) {
        this.session = session;
        this.address = address;
    }

    @Override
    public final void run() {
        // The ping thread starts before the socket is opened, so it is already running even if
        // Connector.open fails below.
        final Thread pingThread = new Thread(new ServerConnector2());
        (this.session.pingThread = pingThread).start();
        // Both flags are set from whether constants[0] is nonzero, before any I/O, so other
        // threads see them during the connect attempt.
        this.session.active = (ChatConnector.constants[0] != 0);
        this.session.open = (ChatConnector.constants[0] != 0);
        try {
            final String address = this.address;
            // The cast assumes the address scheme yields a SocketConnection; any other connection
            // type throws ClassCastException and takes the catch path.
            this.session.socket = (SocketConnection) Connector.open(address);
            // Output must be set before the writer thread starts below, since that thread works on
            // the same session.
            SocketClient2.setOutput(this.session, this.session.socket.openDataOutputStream());
            this.session.input = this.session.socket.openDataInputStream();
            // The watchdog runs whatever Runnable SocketClient2.getQueue returns for this session;
            // its reference is kept in the session alongside the others.
            final Thread watchdogThread = new Thread(SocketClient2.getQueue(this.session));
            (this.session.watchdogThread = watchdogThread).start();
            // Third thread, started only after both streams exist.
            final Thread writerThread = new Thread(new ServerLink2(this.session));
            (this.session.writerThread = writerThread).start();
            // Taken after the threads start and just before the first send, so the session's idle
            // time counts from here.
            this.session.lastActivityTime = System.currentTimeMillis();
            // The first packet carries a single type byte from constants[1], narrowed to byte by
            // the cast.
            SocketClient2.sendMessage(this.session, new PacketStream((byte) ChatConnector.constants[1]));
            // Unlike the two earlier assignments, active is now set from constants[2], so it can
            // differ from its value during connect.
            this.session.active = (ChatConnector.constants[2] != 0);
            final ClientHandler handler = this.session.handler;
            final PrintStream out = System.out;
            // The array's length and each slot index and byte value come from the constants table;
            // bytesToString turns the array into the printed text.
            final byte[] array = new byte[ChatConnector.constants[3]];
            array[ChatConnector.constants[2]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[0]] = (byte) ChatConnector.constants[4];
            array[ChatConnector.constants[5]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[6]] = (byte) ChatConnector.constants[7];
            array[ChatConnector.constants[8]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[9]] = (byte) ChatConnector.constants[10];
            array[ChatConnector.constants[11]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[12]] = (byte) ChatConnector.constants[10];
            array[ChatConnector.constants[13]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[14]] = (byte) ChatConnector.constants[15];
            array[ChatConnector.constants[16]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[17]] = (byte) ChatConnector.constants[18];
            array[ChatConnector.constants[19]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[20]] = (byte) ChatConnector.constants[21];
            array[ChatConnector.constants[22]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[23]] = (byte) ChatConnector.constants[24];
            array[ChatConnector.constants[25]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[26]] = (byte) ChatConnector.constants[7];
            array[ChatConnector.constants[27]] = (byte) ChatConnector.constants[2];
            array[ChatConnector.constants[28]] = (byte) ChatConnector.constants[29];
            // Prints to standard output only; the session takes no part in this step.
            out.println(StringDecoder.bytesToString(array));
        } catch (Exception error) {
            try {
                // A short pause before teardown; an interrupt just ends the wait early and
                // teardown still runs.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
            // Called whichever step failed, so disconnect() may see a session whose socket,
            // streams or threads were never set.
            this.session.disconnect();
            // The handler is read again from the session here rather than reused, and is checked
            // for null before onDisconnect is called.
            if (this.session.handler != null) {
                this.session.handler.onDisconnect();
            }
        }
    }

    /**
     * Ends the pollServer loop once it is true; set only from constants[2] after a full item load,
     * and reset to false by clears().
     */
    public static boolean closed;
    /**
     * True when the last status line read equalled the expected token; until then each poll sends
     * the handshake text again.
     */
    public static boolean authenticated;
    /**
     * Gets each trimmed label from successful polls appended; nothing here removes entries, so
     * repeated successful polls add duplicates.
     */
    public static ServerResponses messages;

    /**
     * Set after the handshake text is written; pollServer compares it with constants[2] at the top
     * of each pass to decide whether to show the quit prompt.
     */
    public static boolean handshakeSent;

    /**
     * Blocks the calling thread until closed is true, so it belongs on a background thread; every
     * failure is handled inside and the loop simply tries again.
     */
    public static void pollServer() {
        // closed is a plain static field, not volatile, so a write from another thread has no
        // guaranteed visibility here.
        while (!ChatConnector.closed) {
            // Anything thrown outside the inner handlers, such as an interrupt during the sleep or
            // an error from a handler, is silently swallowed and the loop runs again.
            try {
                // The prompt decision is made before the delay, from the state the previous pass
                // left behind.
                if (ChatConnector.handshakeSent == ((ChatConnector.constants[2] != 0))) {
                    GameCanvas.showQuitPrompt();
                }
                // A fixed 3120 ms gap between attempts; a failed attempt is retried after the same
                // delay, with no backoff.
                Thread.sleep(3120L);
                final byte[] array = new byte[constants[30]];
                array[constants[2]] = (byte) constants[2];
                array[constants[0]] = (byte) constants[31];
                array[constants[5]] = (byte) constants[2];
                array[constants[6]] = (byte) constants[32];
                array[constants[8]] = (byte) constants[2];
                array[constants[9]] = (byte) constants[33];
                array[constants[11]] = (byte) constants[2];
                array[constants[12]] = (byte) constants[34];
                array[constants[13]] = (byte) constants[2];
                array[constants[14]] = (byte) constants[35];
                array[constants[16]] = (byte) constants[2];
                array[constants[17]] = (byte) constants[36];
                array[constants[19]] = (byte) constants[2];
                array[constants[20]] = (byte) constants[37];
                array[constants[22]] = (byte) constants[2];
                array[constants[23]] = (byte) constants[34];
                array[constants[25]] = (byte) constants[2];
                array[constants[26]] = (byte) constants[37];
                array[constants[27]] = (byte) constants[2];
                array[constants[28]] = (byte) constants[38];
                array[constants[3]] = (byte) constants[2];
                array[constants[39]] = (byte) constants[40];
                array[constants[41]] = (byte) constants[2];
                array[constants[42]] = (byte) constants[34];
                array[constants[43]] = (byte) constants[2];
                array[constants[44]] = (byte) constants[32];
                array[constants[45]] = (byte) constants[2];
                array[constants[46]] = (byte) constants[33];
                array[constants[47]] = (byte) constants[2];
                array[constants[48]] = (byte) constants[31];
                // Host name for the poll, built like the other strings; the port comes from
                // constants[49].
                final String urlString = StringDecoder.bytesToString(array);
                String line;
                // try-with-resources closes the socket on every exit from the block, including the
                // continue on a rejected status and any exception.
                try (final Socket socket = SocketFactory.createSocket(urlString, constants[49])) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The second argument turns on autoflush according to constants[0], which
                    // decides whether println sends the handshake at once.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while not yet authenticated, so an authenticated
                    // pass goes straight to reading.
                    if (ChatConnector.authenticated == ((ChatConnector.constants[2] != 0))) {
                        writer.println(MainScreen.handshakeText);
                        // Set before any reply is read, so it stays set even if the read below
                        // fails.
                        ChatConnector.handshakeSent = (ChatConnector.constants[0] != 0);
                    }
                    // readLine returns null at end of stream, and trim() then throws
                    // NullPointerException, which the outer handler turns into an error message.
                    line = reader.readLine();
                    line = line.trim();
                    // read response line
                    final byte[] array2 = new byte[constants[5]];
                    array2[constants[2]] = (byte) constants[2];
                    array2[constants[0]] = (byte) constants[31];
                    // The expected token is a short string built from two table entries; equals
                    // needs an exact match after the trim above.
                    ChatConnector.authenticated = line.equals(StringDecoder.bytesToString(array2));
                    // On a rejected status the next line is shown as an error, and the pass ends
                    // with the item arrays untouched.
                    if (ChatConnector.authenticated == ((ChatConnector.constants[2] != 0))) {
                        line = reader.readLine();
                        GameCanvas.showError(line);
                        // continue leaves the try-with-resources block, so the socket is closed
                        // before the loop sleeps and polls again.
                        continue;
                    }
                    // From here the reply has a fixed shape: a title line, a count, that many body
                    // lines, a subtitle, an item line and a label line.
                    line = reader.readLine();
                    String read2 = reader.readLine();
                    // read number of lines
                    int count = Integer.parseInt(read2);
                    final StringBuffer buffer = new StringBuffer();
                    // With a count of 2, two more lines are read and the buffer holds both, each
                    // followed by the separator built below.
                    for (int i = constants[2]; i < count; ++i) {
                        final byte[] lineSeparator = new byte[constants[5]];
                        lineSeparator[constants[2]] = (byte) constants[2];
                        lineSeparator[constants[0]] = (byte) constants[16];
                        // A null line from a short reply is appended as the text "null", not
                        // treated as an error.
                        buffer.append(reader.readLine()).append(StringDecoder.bytesToString(lineSeparator));
                    }
                    // Read before the three values are stored, so a failure here leaves
                    // responseLines unchanged.
                    String subtitle = reader.readLine();
                    // Store the response lines
                    SplashScreen.responseLines.addElement(line);
                    SplashScreen.responseLines.addElement(buffer.toString());
                    SplashScreen.responseLines.addElement(subtitle);
                    // The item line is kept for later and only split after the labels are stored.
                    String itemString = reader.readLine();
                    final String label = reader.readLine();
                    final byte[] labelSeparator = new byte[constants[5]];
                    labelSeparator[constants[2]] = (byte) constants[2];
                    labelSeparator[constants[0]] = (byte) constants[50];
                    // The label and item lines are split on the same one-character separator
                    // string, built from constants[50].
                    String[] labels = CommandDispatcher.splitString(label, StringDecoder.bytesToString(labelSeparator));
                    for (int i = constants[2]; i < labels.length; ++i) {
                        // Each label is trimmed and appended; labels from earlier polls stay in
                        // the list.
                        ChatConnector.messages.addElement(labels[i].trim());
                    }
                    // Cleared before the item load is attempted, so it stays null even if parsing
                    // then fails.
                    GameCanvas.activeMenu = null;
                    try {
                        // --begin replace old array
                        final byte[] itemSeparator = new byte[constants[5]];
                        itemSeparator[constants[2]] = (byte) constants[2];
                        itemSeparator[constants[0]] = (byte) constants[50];
                        // Every field below is one-to-one with this split, so all five arrays get
                        // the same length.
                        String[] items = CommandDispatcher.splitString(itemString, StringDecoder.bytesToString(itemSeparator));
                        // All five arrays are replaced before parsing starts, so a parse error
                        // leaves them partly filled, with later slots at null or zero.
                        GameMidlet.itemNames = new String[items.length];
                        GameMidlet.itemValues = new String[items.length];
                        GameMidlet.itemCodes = new short[items.length];
                        GameMidlet.itemFlags = new byte[items.length];
                        GameMidlet.itemIds = new int[items.length];
                        // With three items the arrays get length 3, and itemIds becomes 0, 1 and
                        // 2, each entry's own index.
                        for (int i = constants[2]; i < items.length; ++i) {
                            final String item = items[i].trim();
                            final byte[] partSeparator = new byte[constants[5]];
                            partSeparator[constants[2]] = (byte) constants[2];
                            partSeparator[constants[0]] = (byte) constants[51];
                            // Each item is split again on a second separator; the slots read below
                            // need at least four parts or ArrayIndexOutOfBoundsException goes to
                            // the handler below.
                            String[] itemParts = CommandDispatcher.splitString(item, StringDecoder.bytesToString(partSeparator));
                            GameMidlet.itemNames[i] = itemParts[constants[2]];
                            GameMidlet.itemValues[i] = itemParts[constants[0]];
                            // Short.parseShort and Byte.parseByte throw NumberFormatException on
                            // text out of range or not numeric, for example a flag above 127.
                            GameMidlet.itemCodes[i] = Short.parseShort(itemParts[constants[5]]);
                            GameMidlet.itemFlags[i] = Byte.parseByte(itemParts[constants[6]]);
                            // Ids are positions in this reply, so the same item can get a
                            // different id when the server's order changes.
                            GameMidlet.itemIds[i] = i;
                        }
                        // --end replace old array
                        GameMidlet.saveItems();
                        // Record storage is wiped after saveItems() returns, so this step depends
                        // on saveItems not writing to that same storage.
                        RecordStorage.deleteAllRecords();
                        // Screens are rebuilt before mainMenu.refresh() is called on the result.
                        GameCanvas.initScreens();
                        GameCanvas.mainMenu.refresh();
                        // Reached only after a full load; closed is set from constants[2] with the
                        // same test used for the other flags.
                        closed = (constants[2] != 0);
                    } catch (Exception error) {
                        // Item parsing or saving failed; a message built from the table is shown
                        // and the loop keeps polling.
                        final byte[] message = new byte[constants[32]];
                        message[constants[2]] = (byte) constants[2];
                        message[constants[0]] = (byte) constants[52];
                        message[constants[5]] = (byte) constants[30];
                        message[constants[6]] = (byte) constants[53];
                        message[constants[8]] = (byte) constants[2];
                        message[constants[9]] = (byte) constants[54];
                        message[constants[11]] = (byte) constants[2];
                        message[constants[12]] = (byte) constants[24];
                        message[constants[13]] = (byte) constants[2];
                        message[constants[14]] = (byte) constants[55];
                        message[constants[16]] = (byte) constants[2];
                        message[constants[17]] = (byte) constants[7];
                        message[constants[19]] = (byte) constants[2];
                        message[constants[20]] = (byte) constants[56];
                        message[constants[22]] = (byte) constants[2];
                        message[constants[23]] = (byte) constants[57];
                        message[constants[25]] = (byte) constants[2];
                        message[constants[26]] = (byte) constants[24];
                        message[constants[27]] = (byte) constants[2];
                        message[constants[28]] = (byte) constants[57];
                        message[constants[3]] = (byte) constants[2];
                        message[constants[39]] = (byte) constants[56];
                        message[constants[41]] = (byte) constants[2];
                        message[constants[42]] = (byte) constants[10];
                        message[constants[43]] = (byte) constants[2];
                        message[constants[44]] = (byte) constants[58];
                        message[constants[45]] = (byte) constants[2];
                        message[constants[46]] = (byte) constants[24];
                        message[constants[47]] = (byte) constants[2];
                        message[constants[48]] = (byte) constants[59];
                        message[constants[30]] = (byte) constants[2];
                        message[constants[60]] = (byte) constants[61];
                        message[constants[24]] = (byte) constants[2];
                        message[constants[62]] = (byte) constants[18];
                        message[constants[63]] = (byte) constants[2];
                        message[constants[64]] = (byte) constants[58];
                        message[constants[65]] = (byte) constants[2];
                        message[constants[66]] = (byte) constants[24];
                        message[constants[67]] = (byte) constants[2];
                        message[constants[68]] = (byte) constants[59];
                        message[constants[69]] = (byte) constants[2];
                        message[constants[70]] = (byte) constants[15];
                        message[constants[71]] = (byte) constants[2];
                        message[constants[72]] = (byte) constants[73];
                        message[constants[50]] = (byte) constants[2];
                        message[constants[74]] = (byte) constants[75];
                        message[constants[34]] = (byte) constants[2];
                        message[constants[76]] = (byte) constants[15];
                        message[constants[77]] = (byte) constants[2];
                        message[constants[31]] = (byte) constants[73];
                        // Shown while the socket is still open, since this handler runs inside the
                        // try-with-resources block.
                        GameCanvas.showError(StringDecoder.bytesToString(message));
                    }
                } catch (Exception error) {
                    // Connection and read failures are printed to standard error and also shown to
                    // the user with a second built message.
                    error.printStackTrace();
                    final byte[] message = new byte[constants[38]];
                    message[constants[2]] = (byte) constants[2];
                    message[constants[0]] = (byte) constants[78];
                    message[constants[5]] = (byte) constants[2];
                    message[constants[6]] = (byte) constants[58];
                    message[constants[8]] = (byte) constants[2];
                    message[constants[9]] = (byte) constants[79];
                    message[constants[11]] = (byte) constants[2];
                    message[constants[12]] = (byte) constants[10];
                    message[constants[13]] = (byte) constants[2];
                    message[constants[14]] = (byte) constants[80];
                    message[constants[16]] = (byte) constants[2];
                    message[constants[17]] = (byte) constants[24];
                    message[constants[19]] = (byte) constants[2];
                    message[constants[20]] = (byte) constants[21];
                    message[constants[22]] = (byte) constants[2];
                    message[constants[23]] = (byte) constants[58];
                    message[constants[25]] = (byte) constants[30];
                    message[constants[26]] = (byte) constants[81];
                    message[constants[27]] = (byte) constants[2];
                    message[constants[28]] = (byte) constants[24];
                    message[constants[3]] = (byte) constants[2];
                    message[constants[39]] = (byte) constants[29];
                    message[constants[41]] = (byte) constants[30];
                    message[constants[42]] = (byte) constants[82];
                    message[constants[43]] = (byte) constants[2];
                    message[constants[44]] = (byte) constants[21];
                    message[constants[45]] = (byte) constants[2];
                    message[constants[46]] = (byte) constants[24];
                    message[constants[47]] = (byte) constants[2];
                    message[constants[48]] = (byte) constants[10];
                    message[constants[30]] = (byte) constants[30];
                    message[constants[60]] = (byte) constants[83];
                    message[constants[24]] = (byte) constants[2];
                    message[constants[62]] = (byte) constants[54];
                    message[constants[63]] = (byte) constants[2];
                    message[constants[64]] = (byte) constants[24];
                    message[constants[65]] = (byte) constants[2];
                    message[constants[66]] = (byte) constants[21];
                    message[constants[67]] = (byte) constants[30];
                    message[constants[68]] = (byte) constants[84];
                    message[constants[69]] = (byte) constants[2];
                    message[constants[70]] = (byte) constants[54];
                    message[constants[71]] = (byte) constants[2];
                    message[constants[72]] = (byte) constants[24];
                    message[constants[50]] = (byte) constants[2];
                    message[constants[74]] = (byte) constants[59];
                    message[constants[34]] = (byte) constants[2];
                    message[constants[76]] = (byte) constants[15];
                    message[constants[77]] = (byte) constants[2];
                    message[constants[31]] = (byte) constants[73];
                    message[constants[32]] = (byte) constants[2];
                    message[constants[33]] = (byte) constants[75];
                    message[constants[85]] = (byte) constants[2];
                    message[constants[35]] = (byte) constants[15];
                    message[constants[36]] = (byte) constants[2];
                    message[constants[37]] = (byte) constants[73];
                    GameCanvas.showError(StringDecoder.bytesToString(message));
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Shared lookup table for every array length, slot index, byte value and the port used in this
     * class; null until initConstants() runs and again after clears().
     */
    private static int[] constants;

    /**
     * Fills all 86 slots in place, each from an integer expression worked out with XOR, shifts and
     * string lengths.
     */
    private static void initConstants() {
        // The size has to cover the highest slot read anywhere in the class, which is 85.
        ChatConnector.constants = new int[86];
        ChatConnector.constants[0] = " ".length();
        ChatConnector.constants[1] = -(0x5e ^ 0x45);
        ChatConnector.constants[2] = (0xbb ^ 0x9c) & ~(0xe ^ 0x29);
        ChatConnector.constants[3] = (55 + 151 - 142 + 117 ^ (0x99 ^ 0x92) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        ChatConnector.constants[4] = 0x85 ^ 0xc6;
        ChatConnector.constants[5] = " ".length() << " ".length();
        ChatConnector.constants[6] = "   ".length();
        ChatConnector.constants[7] = 0xd ^ 0x62;
        ChatConnector.constants[8] = " ".length() << (" ".length() << " ".length());
        ChatConnector.constants[9] = 0x82 ^ 0x87;
        ChatConnector.constants[10] = (0 ^ 0x37) << " ".length();
        ChatConnector.constants[11] = "   ".length() << " ".length();
        ChatConnector.constants[12] = (0xfb ^ 0xa6) << " ".length() ^ 107 + 86 - 184 + 180;
        ChatConnector.constants[13] = " ".length() << "   ".length();
        ChatConnector.constants[14] = 0xa4 ^ 0xad;
        ChatConnector.constants[15] = 0x1b ^ 0x24 ^ (0x90 ^ 0xbd) << " ".length();
        ChatConnector.constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length()) << " ".length();
        ChatConnector.constants[17] = (0x59 ^ 0x48) << (" ".length() << " ".length()) ^ (0xe ^ 0x41);
        ChatConnector.constants[18] = 0xa7 ^ 0xc4;
        ChatConnector.constants[19] = "   ".length() << (" ".length() << " ".length());
        ChatConnector.constants[20] = 0x24 ^ 0x29;
        ChatConnector.constants[21] = ("   ".length() << " ".length() ^ (0x8e ^ 0x95)) << (" ".length() << " ".length());
        ChatConnector.constants[22] = ((0x9c ^ 0x89) << " ".length() ^ (0x36 ^ 0x1b)) << " ".length();
        ChatConnector.constants[23] = 0x95 ^ 0x9a;
        ChatConnector.constants[24] = " ".length() << (0x85 ^ 0x80);
        ChatConnector.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ChatConnector.constants[26] = 86 + 28 - -17 + 4 ^ (0xf6 ^ 0xbd) << " ".length();
        ChatConnector.constants[27] = (0xaf ^ 0xa6) << " ".length();
        ChatConnector.constants[28] = (0x4d ^ 0x48) << (" ".length() << " ".length()) ^ (0x9a ^ 0x9d);
        ChatConnector.constants[29] = 98 + 58 - 101 + 160 ^ (0x67 ^ 0x48) << (" ".length() << " ".length());
        ChatConnector.constants[30] = (0x3d ^ 0x32) << " ".length();
        ChatConnector.constants[31] = 0x94 ^ 0xa5;
        ChatConnector.constants[32] = ((0xa ^ 0x7) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x85)) << " ".length();
        ChatConnector.constants[33] = (0x6b ^ 0x66) << " ".length() ^ (0x23 ^ 0xa);
        ChatConnector.constants[34] = (0x12 ^ 0x5) << " ".length();
        ChatConnector.constants[35] = (0x9f ^ 0x92) << "   ".length() ^ (0x24 ^ 0x79);
        ChatConnector.constants[36] = ((0x1a ^ 0x35) << (" ".length() << " ".length()) ^ 161 + 7 - 49 + 48) << " ".length();
        ChatConnector.constants[37] = 0x94 ^ 0xa3;
        ChatConnector.constants[38] = (0x7f ^ 0x78) << "   ".length();
        ChatConnector.constants[39] = (0x63 ^ 0x6e) << " ".length() ^ (0x32 ^ 0x3d);
        ChatConnector.constants[40] = 0x3a ^ 0x3;
        ChatConnector.constants[41] = (0x75 ^ 0x7e) << " ".length();
        ChatConnector.constants[42] = (0xe ^ 0x1d) << " ".length() ^ (0xf4 ^ 0xc5);
        ChatConnector.constants[43] = "   ".length() << "   ".length();
        ChatConnector.constants[44] = 0xd ^ 0x14;
        ChatConnector.constants[45] = (0x21 ^ 0x2c) << " ".length();
        ChatConnector.constants[46] = 0xbb ^ 0xa0;
        ChatConnector.constants[47] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x7c ^ 0x1d)) << (" ".length() << " ".length());
        ChatConnector.constants[48] = 0x47 ^ 0x5a;
        // The port for pollServer's socket, from a longer sum of shifted terms.
        ChatConnector.constants[49] = (945 + 1283 - 1604 + 939 << " ".length()) + (200 + 29 - -41 + 31 << (" ".length() << " ".length())) - (172 + 216 - 109 + 458 << (" ".length() << " ".length())) + (690 + 237 - 228 + 1252) << " ".length();
        ChatConnector.constants[50] = ((0x46 ^ 0x1b) << " ".length() ^ 102 + 97 - 103 + 81) << (" ".length() << " ".length());
        ChatConnector.constants[51] = ((0xe2 ^ 0xc7) << (" ".length() << " ".length()) ^ 109 + 22 - 83 + 89) << " ".length();
        ChatConnector.constants[52] = (0x8 ^ 0x11 ^ (0xb3 ^ 0xb6) << " ".length()) << (" ".length() << " ".length());
        ChatConnector.constants[53] = -(0 ^ 0x29);
        ChatConnector.constants[54] = 0x69 ^ 0;
        ChatConnector.constants[55] = (0xc6 ^ 0xbb ^ (0xad ^ 0x9e) << " ".length()) << (" ".length() << " ".length());
        ChatConnector.constants[56] = (0xb7 ^ 0xa2) << " ".length() ^ (0x4d ^ 0x6);
        ChatConnector.constants[57] = (" ".length() << (0x4f ^ 0x4a) ^ (0x1a ^ 0x23)) << (" ".length() << " ".length());
        ChatConnector.constants[58] = (0x98 ^ 0x95) << "   ".length();
        ChatConnector.constants[59] = (0x3b ^ 0x4) << " ".length() ^ (0xa ^ 0x7);
        ChatConnector.constants[60] = 0x36 ^ 0x29;
        ChatConnector.constants[61] = -(0x40 ^ 0x5f);
        ChatConnector.constants[62] = (0xc ^ 0x7) << "   ".length() ^ (0x48 ^ 0x31);
        ChatConnector.constants[63] = (0x52 ^ 0x43) << " ".length();
        ChatConnector.constants[64] = (0x9b ^ 0x9e) << " ".length() ^ (0xbf ^ 0x96);
        ChatConnector.constants[65] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        ChatConnector.constants[66] = 0x73 ^ 0x56;
        ChatConnector.constants[67] = ((0x53 ^ 0x16) << " ".length() ^ 111 + 107 - 184 + 119) << " ".length();
        ChatConnector.constants[68] = 0x7d ^ 0x5a;
        ChatConnector.constants[69] = (60 + 3 - 48 + 114 ^ (0xba ^ 0x9b) << (" ".length() << " ".length())) << "   ".length();
        ChatConnector.constants[70] = 105 + 22 - 28 + 50 ^ (0x27 ^ 0x8) << (" ".length() << " ".length());
        ChatConnector.constants[71] = (0x62 ^ 0x77) << " ".length();
        ChatConnector.constants[72] = 0x47 ^ 0x6c;
        ChatConnector.constants[73] = (0xfe ^ 0x97 ^ (0xf ^ 0xa) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ChatConnector.constants[74] = 0xbb ^ 0x96;
        ChatConnector.constants[75] = (0xa5 ^ 0x9e) << " ".length();
        ChatConnector.constants[76] = 0x1b ^ 0x34;
        ChatConnector.constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ChatConnector.constants[78] = 0x69 ^ 0x22;
        ChatConnector.constants[79] = -(0x15 ^ 0x19);
        ChatConnector.constants[80] = 0xcc ^ 0xab;
        ChatConnector.constants[81] = -((0xb1 ^ 0x98) << (" ".length() << " ".length()) ^ 67 + 7 - -12 + 67);
        ChatConnector.constants[82] = -(0x28 ^ 0x21 ^ (0x49 ^ 0x40) << "   ".length());
        ChatConnector.constants[83] = -(0x34 ^ 0x1b);
        ChatConnector.constants[84] = -((0x3d ^ 0x38) << "   ".length() ^ (0x68 ^ 0x65));
        ChatConnector.constants[85] = (0xbb ^ 0xb6) << (" ".length() << " ".length());
    }

    /**
     * Unused by the methods in this class; a plain greater-or-equal test.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Compares references with !=, not equals, so two equal strings held as different objects
     * count as not the same.
     */
    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    /**
     * Null test; nothing in this class calls it or the helpers below.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Pairs with isNonZero; both test an int against zero only.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets all static state to its default; afterwards constants is null, so run() or
     * pollServer() would throw NullPointerException until cinitclone() rebuilds the table.
     */
    public static void clears() {
        ChatConnector.closed = false;
        ChatConnector.authenticated = false;
        // messages is left null, not emptied, so a poll that reaches the label step before
        // cinitclone() runs again would throw at addElement.
        ChatConnector.messages = null;
        ChatConnector.handshakeSent = false;
        // The static block does not run again, so the class must call cinitclone() itself to
        // restore the table.
        ChatConnector.constants = null;
    }

}
