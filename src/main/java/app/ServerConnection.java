/*
 * Sets up a game socket session and polls a server that supplies a message block, an entry list
 * and an item table. run() starts helper threads around a SocketConnection and sends the first
 * packet. connectLoop() repeatedly opens a TCP socket, sends a hello, checks a status line and, on
 * a match, fills GameScreen4.messages3, entries and the GameMidlet item arrays, then enters the
 * main menu. The static flags carry state between passes. The constants table supplies every array
 * length, index, byte value and the port, so initConstants must have run before either method;
 * clears() resets everything and nulls it.
 */
package app;

import javax.microedition.io.Connector;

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

/**
 * Runnable so run() can be started on its own thread; connectLoop() is static and runs on whatever
 * thread calls it.
 */
public final class ServerConnection implements Runnable {

    /**
     * Endpoint string handed to Connector.open in run(); fixed at construction.
     */
    private final String url;
    /**
     * Session whose threads, streams and flags run() fills in and whose disconnect() is called on
     * failure.
     */
    private ConnectionManager session;
    /**
     * connectLoop keeps polling only while this is true; within this class it is only ever set
     * false, by the success path and by clears().
     */
    public static boolean dataLoaded = false;
    /**
     * Recomputed from the status line on every pass, so a mismatch sets it back to false and the
     * next pass sends the hello again.
     */
    public static boolean authenticated = false;
    /**
     * Receives the trimmed pieces of the second data line; pieces are appended to whatever it
     * already holds.
     */
    public static ServerResponses entries = null;
    /**
     * Becomes true once a hello has been written; until then every pass shows the timed wait
     * dialog.
     */
    public static boolean configSent = false;
    /**
     * Lookup table of derived ints used as array sizes, indices, byte values, loop starts, boolean
     * flags and the port; null after clears().
     */
    private static int[] constants;
    static {
    // Runs once at class load: registers through Static.regClass, then builds the constants table
    // and an empty entries list via cinitclone.
    Static.regClass(15);
    cinitclone();
    }
    /**
     * Rebuilds the constants table and replaces entries with a new empty ServerResponses. After
     * clears() it must be called again before run() or connectLoop(), since both index constants.
     */
    public static void cinitclone() {
    initConstants();
    entries = new ServerResponses();
    }

    /**
     * Only stores its arguments; nothing is opened until run() executes.
     */
    ServerConnection(ConnectionManager session, String url) {
        this.session = session;
        this.url = url;
    }

    @Override
    public final void run() {
        // The ping thread is started before the connection is opened, so it is running even when
        // Connector.open fails below.
        session.pingThread = new Thread(new ServerLink3());
        session.pingThread.start();
        // constants[0] is " ".length(), which is 1, so both running and connected become true
        // here.
        session.running = constants[0] != 0;
        session.connected = constants[0] != 0;
        try {
            String endpoint = this.url;
            // The result is cast to SocketConnection; if the endpoint yields another connection
            // type the ClassCastException falls into the catch below like any other failure.
            session.connection = (SocketConnection) Connector.open(endpoint);
            // Output goes through ConnectionManager's setter while input is assigned directly;
            // both are in place before the two worker threads below are started.
            ConnectionManager.setOutputStream(session, session.connection.openDataOutputStream());
            session.input = session.connection.openDataInputStream();
            // The timeout thread runs the Runnable that ConnectionManager.getQueue returns for
            // this session.
            session.timeoutThread = new Thread(ConnectionManager.getQueue(session));
            session.timeoutThread.start();
            session.writerThread = new Thread(new ServerLink2(session));
            session.writerThread.start();
            // The current time is recorded in lastActivity right before the first packet is
            // written.
            session.lastActivity = System.currentTimeMillis();
            // The first packet is written directly through writePacketInternal; its single byte
            // comes from constants[1], cast to byte.
            ConnectionManager.writePacketInternal(session, new Packet((byte) constants[1]));
            // constants[2] evaluates to 0 ((0xbb ^ 0x9c) is 0x27, (0xe ^ 0x29) is 0x27, and 0x27 &
            // ~0x27 is 0), so running turns false after the first write while connected stays
            // true.
            session.running = constants[2] != 0;
            PacketHandler handler = session.handler;
            PrintStream stream = System.out;
            // The array is sized and filled entirely from the constants table, turned into text by
            // StringCipher.bytesToString and only printed to System.out.
            byte[] data = new byte[constants[3]];
            data[constants[2]] = (byte) constants[2];
            data[constants[0]] = (byte) constants[4];
            data[constants[5]] = (byte) constants[2];
            data[constants[6]] = (byte) constants[7];
            data[constants[8]] = (byte) constants[2];
            data[constants[9]] = (byte) constants[10];
            data[constants[11]] = (byte) constants[2];
            data[constants[12]] = (byte) constants[10];
            data[constants[13]] = (byte) constants[2];
            data[constants[14]] = (byte) constants[15];
            data[constants[16]] = (byte) constants[2];
            data[constants[17]] = (byte) constants[18];
            data[constants[19]] = (byte) constants[2];
            data[constants[20]] = (byte) constants[21];
            data[constants[22]] = (byte) constants[2];
            data[constants[23]] = (byte) constants[24];
            data[constants[25]] = (byte) constants[2];
            data[constants[26]] = (byte) constants[7];
            data[constants[27]] = (byte) constants[2];
            data[constants[28]] = (byte) constants[29];
            String message = StringCipher.bytesToString(data);
            stream.println(message);
        } catch (Exception e) {
            // Any failure while opening or starting the session waits 500 ms before teardown; an
            // interrupted sleep is ignored so disconnect still runs.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
            }
            // The session is disconnected first and the handler is told only afterwards, and only
            // when one is set.
            session.disconnect();
            if (session.handler != null)
                session.handler.onDisconnect();
        }
    }

    /**
     * Blocks the calling thread until dataLoaded is false; if it is already false on entry the
     * method returns at once. Each pass waits, connects, exchanges lines, closes the socket and
     * either finishes or falls through to the next pass.
     */
    public static void connectLoop() {
        while (dataLoaded) {
            try {
                // The timed wait dialog is shown on each pass until a hello has been sent.
                if (!configSent)
                    GameScreen3.showWaitTimed();
                // The 3120 ms pause precedes every attempt, the first included.
                Thread.sleep(3120L);
                // The host name is assembled from the constants table and StringCipher; the port
                // is constants[49].
                byte[] hostBytes = new byte[constants[30]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[0]] = (byte) constants[31];
                hostBytes[constants[5]] = (byte) constants[2];
                hostBytes[constants[6]] = (byte) constants[32];
                hostBytes[constants[8]] = (byte) constants[2];
                hostBytes[constants[9]] = (byte) constants[33];
                hostBytes[constants[11]] = (byte) constants[2];
                hostBytes[constants[12]] = (byte) constants[34];
                hostBytes[constants[13]] = (byte) constants[2];
                hostBytes[constants[14]] = (byte) constants[35];
                hostBytes[constants[16]] = (byte) constants[2];
                hostBytes[constants[17]] = (byte) constants[36];
                hostBytes[constants[19]] = (byte) constants[2];
                hostBytes[constants[20]] = (byte) constants[37];
                hostBytes[constants[22]] = (byte) constants[2];
                hostBytes[constants[23]] = (byte) constants[34];
                hostBytes[constants[25]] = (byte) constants[2];
                hostBytes[constants[26]] = (byte) constants[37];
                hostBytes[constants[27]] = (byte) constants[2];
                hostBytes[constants[28]] = (byte) constants[38];
                hostBytes[constants[3]] = (byte) constants[2];
                hostBytes[constants[39]] = (byte) constants[40];
                hostBytes[constants[41]] = (byte) constants[2];
                hostBytes[constants[42]] = (byte) constants[34];
                hostBytes[constants[43]] = (byte) constants[2];
                hostBytes[constants[44]] = (byte) constants[32];
                hostBytes[constants[45]] = (byte) constants[2];
                hostBytes[constants[46]] = (byte) constants[33];
                hostBytes[constants[47]] = (byte) constants[2];
                hostBytes[constants[48]] = (byte) constants[31];
                String host = StringCipher.bytesToString(hostBytes);
                int port = constants[49];
                // try-with-resources closes the socket at the end of every pass, whether the
                // exchange succeeds or throws.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The second argument is constants[0] != 0, i.e. autoflush on, so the println
                    // below reaches the socket immediately.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[0] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The hello is written only while not authenticated, and configSent then stops
                    // the wait dialog on later passes.
                    if (!authenticated) {
                        writer.println(LoginScreen2.clientHello);
                        configSent = constants[0] != 0;
                    }
                    // At end of stream readLine returns null and trim() throws
                    // NullPointerException, which lands in the catch at the end of this pass and
                    // shows the fallback message.
                    String response = reader.readLine().trim();
                    // The expected status text is built from a constants[5]-byte array
                    // (constants[5] is 1 << 1 = 2); authenticated is overwritten with the
                    // comparison result on every pass.
                    byte[] statusBytes = new byte[constants[5]];
                    statusBytes[constants[2]] = (byte) constants[2];
                    statusBytes[constants[0]] = (byte) constants[31];
                    authenticated = response.equals(StringCipher.bytesToString(statusBytes));
                    if (authenticated) {
                        // After a matching status the server is expected to send a title line, a
                        // count line, that many body lines, a footer line and two data lines, in
                        // that order.
                        String titleLine = reader.readLine();
                        String countLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException and ends the pass in
                        // the fallback handler.
                        int count = Integer.parseInt(countLine);
                        StringBuffer body = new StringBuffer();
                        // The loop starts at constants[2], which is 0. Each body line is followed
                        // by the suffix string: with count 2 the body is line1 + suffix + line2 +
                        // suffix; with count 0 or less it stays empty.
                        for (int i = constants[2]; i < count; i++) {
                            body.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[5]];
                            suffixBytes[constants[2]] = (byte) constants[2];
                            suffixBytes[constants[0]] = (byte) constants[16];
                            body.append(StringCipher.bytesToString(suffixBytes));
                        }
                        String footerLine = reader.readLine();
                        // Title, joined body and footer are appended to messages3 in that order;
                        // earlier contents are kept.
                        GameScreen4.messages3.addElement(titleLine);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footerLine);
                        String dataLine1 = reader.readLine();
                        String dataLine2 = reader.readLine();
                        byte[] separatorBytes = new byte[constants[5]];
                        separatorBytes[constants[2]] = (byte) constants[2];
                        separatorBytes[constants[0]] = (byte) constants[50];
                        String separator = StringCipher.bytesToString(separatorBytes);
                        // The second data line is split on the separator built from constants[50],
                        // and each trimmed piece is appended to entries.
                        String[] entriesArray = NetworkClient4.split(dataLine2, separator);
                        for (int j = constants[2]; j < entriesArray.length; j++) {
                            entries.addElement(entriesArray[j].trim());
                        }
                        // The active dialog is cleared as soon as the header and entries are read,
                        // before the item table is parsed.
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] sepBytes = new byte[constants[5]];
                            sepBytes[constants[2]] = (byte) constants[2];
                            sepBytes[constants[0]] = (byte) constants[50];
                            String entriesSeparator = StringCipher.bytesToString(sepBytes);
                            // The first data line uses the same separator as the entry list, one
                            // group per item.
                            String[] fieldGroups = NetworkClient4.split(dataLine1, entriesSeparator);
                            // Five parallel arrays are indexed by group. They are replaced before
                            // being filled, so a failure midway leaves GameMidlet with partly filled
                            // arrays.
                            GameMidlet.itemNames = new String[fieldGroups.length];
                            GameMidlet.itemValues = new String[fieldGroups.length];
                            GameMidlet.itemCodes = new short[fieldGroups.length];
                            GameMidlet.itemFlags = new byte[fieldGroups.length];
                            GameMidlet.itemIds = new int[fieldGroups.length];
                            // Fields 0 to 3 (constants 2, 0, 5 and 6 are 0, 1, 2 and 3) give name,
                            // value, code and flag. A bad number throws NumberFormatException and
                            // a group with fewer than four fields throws
                            // ArrayIndexOutOfBoundsException; both reach the catch below.
                            for (int g = constants[2]; g < fieldGroups.length; g++) {
                                String group = fieldGroups[g].trim();
                                byte[] fieldBytes = new byte[constants[5]];
                                fieldBytes[constants[2]] = (byte) constants[2];
                                fieldBytes[constants[0]] = (byte) constants[51];
                                String fieldSeparator = StringCipher.bytesToString(fieldBytes);
                                // Each group is split again on a second separator built from
                                // constants[51].
                                String[] fields = NetworkClient4.split(group, fieldSeparator);
                                GameMidlet.itemNames[g] = fields[constants[2]];
                                GameMidlet.itemValues[g] = fields[constants[0]];
                                GameMidlet.itemCodes[g] = Short.parseShort(fields[constants[5]]);
                                GameMidlet.itemFlags[g] = Byte.parseByte(fields[constants[6]]);
                                // The id is simply the group's position in the line, so the first
                                // item gets 0.
                                GameMidlet.itemIds[g] = g;
                            }
                            // Only after every group parsed: items are saved,
                            // RecordStoreSync.deleteAll runs, objects are initialised and the main
                            // menu is entered, in that order.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[2] is 0, so dataLoaded becomes false and the while loop
                            // ends after this pass.
                            dataLoaded = constants[2] != 0;
                        } catch (Exception e) {
                            byte[] errorBytes = new byte[constants[32]];
                            errorBytes[constants[2]] = (byte) constants[2];
                            errorBytes[constants[0]] = (byte) constants[52];
                            errorBytes[constants[5]] = (byte) constants[30];
                            errorBytes[constants[6]] = (byte) constants[53];
                            errorBytes[constants[8]] = (byte) constants[2];
                            errorBytes[constants[9]] = (byte) constants[54];
                            errorBytes[constants[11]] = (byte) constants[2];
                            errorBytes[constants[12]] = (byte) constants[24];
                            errorBytes[constants[13]] = (byte) constants[2];
                            errorBytes[constants[14]] = (byte) constants[55];
                            errorBytes[constants[16]] = (byte) constants[2];
                            errorBytes[constants[17]] = (byte) constants[7];
                            errorBytes[constants[19]] = (byte) constants[2];
                            errorBytes[constants[20]] = (byte) constants[56];
                            errorBytes[constants[22]] = (byte) constants[2];
                            errorBytes[constants[23]] = (byte) constants[57];
                            errorBytes[constants[25]] = (byte) constants[2];
                            errorBytes[constants[26]] = (byte) constants[24];
                            errorBytes[constants[27]] = (byte) constants[2];
                            errorBytes[constants[28]] = (byte) constants[57];
                            errorBytes[constants[3]] = (byte) constants[2];
                            errorBytes[constants[39]] = (byte) constants[56];
                            errorBytes[constants[41]] = (byte) constants[2];
                            errorBytes[constants[42]] = (byte) constants[10];
                            errorBytes[constants[43]] = (byte) constants[2];
                            errorBytes[constants[44]] = (byte) constants[58];
                            errorBytes[constants[45]] = (byte) constants[2];
                            errorBytes[constants[46]] = (byte) constants[24];
                            errorBytes[constants[47]] = (byte) constants[2];
                            errorBytes[constants[48]] = (byte) constants[59];
                            errorBytes[constants[30]] = (byte) constants[2];
                            errorBytes[constants[60]] = (byte) constants[61];
                            errorBytes[constants[24]] = (byte) constants[2];
                            errorBytes[constants[62]] = (byte) constants[18];
                            errorBytes[constants[63]] = (byte) constants[2];
                            errorBytes[constants[64]] = (byte) constants[58];
                            errorBytes[constants[65]] = (byte) constants[2];
                            errorBytes[constants[66]] = (byte) constants[24];
                            errorBytes[constants[67]] = (byte) constants[2];
                            errorBytes[constants[68]] = (byte) constants[59];
                            errorBytes[constants[69]] = (byte) constants[2];
                            errorBytes[constants[70]] = (byte) constants[15];
                            errorBytes[constants[71]] = (byte) constants[2];
                            errorBytes[constants[72]] = (byte) constants[73];
                            errorBytes[constants[50]] = (byte) constants[2];
                            errorBytes[constants[74]] = (byte) constants[75];
                            errorBytes[constants[34]] = (byte) constants[2];
                            errorBytes[constants[76]] = (byte) constants[15];
                            errorBytes[constants[77]] = (byte) constants[2];
                            errorBytes[constants[31]] = (byte) constants[73];
                            String errorMessage = StringCipher.bytesToString(errorBytes);
                            GameScreen3.showMessage(errorMessage);
                        }
                    } else {
                        // On a non-matching status the next line is shown as the message; at end
                        // of stream that is null, passed on as is.
                        GameScreen3.showMessage(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] fallbackBytes = new byte[constants[38]];
                    fallbackBytes[constants[2]] = (byte) constants[2];
                    fallbackBytes[constants[0]] = (byte) constants[78];
                    fallbackBytes[constants[5]] = (byte) constants[2];
                    fallbackBytes[constants[6]] = (byte) constants[58];
                    fallbackBytes[constants[8]] = (byte) constants[2];
                    fallbackBytes[constants[9]] = (byte) constants[79];
                    fallbackBytes[constants[11]] = (byte) constants[2];
                    fallbackBytes[constants[12]] = (byte) constants[10];
                    fallbackBytes[constants[13]] = (byte) constants[2];
                    fallbackBytes[constants[14]] = (byte) constants[80];
                    fallbackBytes[constants[16]] = (byte) constants[2];
                    fallbackBytes[constants[17]] = (byte) constants[24];
                    fallbackBytes[constants[19]] = (byte) constants[2];
                    fallbackBytes[constants[20]] = (byte) constants[21];
                    fallbackBytes[constants[22]] = (byte) constants[2];
                    fallbackBytes[constants[23]] = (byte) constants[58];
                    fallbackBytes[constants[25]] = (byte) constants[30];
                    fallbackBytes[constants[26]] = (byte) constants[81];
                    fallbackBytes[constants[27]] = (byte) constants[2];
                    fallbackBytes[constants[28]] = (byte) constants[24];
                    fallbackBytes[constants[3]] = (byte) constants[2];
                    fallbackBytes[constants[39]] = (byte) constants[29];
                    fallbackBytes[constants[41]] = (byte) constants[30];
                    fallbackBytes[constants[42]] = (byte) constants[82];
                    fallbackBytes[constants[43]] = (byte) constants[2];
                    fallbackBytes[constants[44]] = (byte) constants[21];
                    fallbackBytes[constants[45]] = (byte) constants[2];
                    fallbackBytes[constants[46]] = (byte) constants[24];
                    fallbackBytes[constants[47]] = (byte) constants[2];
                    fallbackBytes[constants[48]] = (byte) constants[10];
                    fallbackBytes[constants[30]] = (byte) constants[30];
                    fallbackBytes[constants[60]] = (byte) constants[83];
                    fallbackBytes[constants[24]] = (byte) constants[2];
                    fallbackBytes[constants[62]] = (byte) constants[54];
                    fallbackBytes[constants[63]] = (byte) constants[2];
                    fallbackBytes[constants[64]] = (byte) constants[24];
                    fallbackBytes[constants[65]] = (byte) constants[2];
                    fallbackBytes[constants[66]] = (byte) constants[21];
                    fallbackBytes[constants[67]] = (byte) constants[30];
                    fallbackBytes[constants[68]] = (byte) constants[84];
                    fallbackBytes[constants[69]] = (byte) constants[2];
                    fallbackBytes[constants[70]] = (byte) constants[54];
                    fallbackBytes[constants[71]] = (byte) constants[2];
                    fallbackBytes[constants[72]] = (byte) constants[24];
                    fallbackBytes[constants[50]] = (byte) constants[2];
                    fallbackBytes[constants[74]] = (byte) constants[59];
                    fallbackBytes[constants[34]] = (byte) constants[2];
                    fallbackBytes[constants[76]] = (byte) constants[15];
                    fallbackBytes[constants[77]] = (byte) constants[2];
                    fallbackBytes[constants[31]] = (byte) constants[73];
                    fallbackBytes[constants[32]] = (byte) constants[2];
                    fallbackBytes[constants[33]] = (byte) constants[75];
                    fallbackBytes[constants[85]] = (byte) constants[2];
                    fallbackBytes[constants[35]] = (byte) constants[15];
                    fallbackBytes[constants[36]] = (byte) constants[2];
                    fallbackBytes[constants[37]] = (byte) constants[73];
                    String fallbackMsg = StringCipher.bytesToString(fallbackBytes);
                    GameScreen3.showMessage(fallbackMsg);
                }
            } catch (Exception e) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills all 86 slots from string lengths, XOR, shifts and sums. Since " ".length() is 1 and "
     * ".length() is 3: constants[5] = 1 << 1 = 2, constants[8] = 1 << (1 << 1) = 4, constants[9] =
     * 0x82 ^ 0x87 = 5, constants[11] = 3 << 1 = 6, constants[13] = 1 << 3 = 8. Any slot used as an
     * index must stay below the size of the array it indexes.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = " ".length();
        constants[1] = -(0x5e ^ 0x45);
        // Evaluates to 0 and serves as the first array index, the start of every loop and the
        // false value for flags.
        constants[2] = (0xbb ^ 0x9c) & ~(0xe ^ 0x29);
        constants[3] = (55 + 151 - 142 + 117 ^ (0x99 ^ 0x92)
                << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[4] = 0x85 ^ 0xc6;
        constants[5] = " ".length() << " ".length();
        // "   ".length() is 3, used as the fourth field index at 202.
        constants[6] = "   ".length();
        constants[7] = 0xd ^ 0x62;
        constants[8] = " ".length() << (" ".length() << " ".length());
        // 0x82 ^ 0x87 is 5.
        constants[9] = 0x82 ^ 0x87;
        constants[10] = (0 ^ 0x37) << " ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = (0xfb ^ 0xa6) << " ".length() ^ 107 + 86 - 184 + 180;
        constants[13] = " ".length() << "   ".length();
        // 0xa4 ^ 0xad is 9.
        constants[14] = 0xa4 ^ 0xad;
        constants[15] = 0x1b ^ 0x24 ^ (0x90 ^ 0xbd) << " ".length();
        constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length())
                << " ".length();
        constants[17] = (0x59 ^ 0x48) << (" ".length() << " ".length()) ^ (0xe ^ 0x41);
        constants[18] = 0xa7 ^ 0xc4;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x24 ^ 0x29;
        constants[21] = ("   ".length() << " ".length() ^ (0x8e ^ 0x95))
                << (" ".length() << " ".length());
        constants[22] = ((0x9c ^ 0x89) << " ".length() ^ (0x36 ^ 0x1b))
                << " ".length();
        constants[23] = 0x95 ^ 0x9a;
        constants[24] = " ".length() << (0x85 ^ 0x80);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 86 + 28 - -17 + 4 ^ (0xf6 ^ 0xbd) << " ".length();
        constants[27] = (0xaf ^ 0xa6) << " ".length();
        constants[28] = (0x4d ^ 0x48) << (" ".length() << " ".length()) ^ (0x9a ^ 0x9d);
        constants[29] = 98 + 58 - 101 + 160 ^ (0x67 ^ 0x48)
                << (" ".length() << " ".length());
        constants[30] = (0x3d ^ 0x32) << " ".length();
        constants[31] = 0x94 ^ 0xa5;
        constants[32] = ((0xa ^ 7) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x85))
                << " ".length();
        constants[33] = (0x6b ^ 0x66) << " ".length() ^ (0x23 ^ 0xa);
        constants[34] = (0x12 ^ 5) << " ".length();
        constants[35] = (0x9f ^ 0x92) << "   ".length() ^ (0x24 ^ 0x79);
        constants[36] = ((0x1a ^ 0x35) << (" ".length() << " ".length())
                ^ 161 + 7 - 49 + 48) << " ".length();
        constants[37] = 0x94 ^ 0xa3;
        constants[38] = (0x7f ^ 0x78) << "   ".length();
        constants[39] = (0x63 ^ 0x6e) << " ".length() ^ (0x32 ^ 0x3d);
        constants[40] = 0x3a ^ 3;
        constants[41] = (0x75 ^ 0x7e) << " ".length();
        constants[42] = (0xe ^ 0x1d) << " ".length() ^ (0xf4 ^ 0xc5);
        constants[43] = "   ".length() << "   ".length();
        constants[44] = 0xd ^ 0x14;
        constants[45] = (0x21 ^ 0x2c) << " ".length();
        constants[46] = 0xbb ^ 0xa0;
        constants[47] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x7c ^ 0x1d))
                << (" ".length() << " ".length());
        constants[48] = 0x47 ^ 0x5a;
        constants[49] = (945 + 1283 - 1604 + 939 << " ".length())
                + (200 + 29 - -41 + 31 << (" ".length() << " ".length()))
                - (172 + 216 - 109 + 458 << (" ".length() << " ".length()))
                + (690 + 237 - 228 + 1252) << " ".length();
        constants[50] = ((0x46 ^ 0x1b) << " ".length() ^ 102 + 97 - 103 + 81)
                << (" ".length() << " ".length());
        constants[51] = ((0xe2 ^ 0xc7) << (" ".length() << " ".length()) ^ 109 + 22
                - 83 + 89) << " ".length();
        constants[52] = (8 ^ 0x11 ^ (0xb3 ^ 0xb6) << " ".length())
                << (" ".length() << " ".length());
        constants[53] = -(0 ^ 0x29);
        constants[54] = 0x69 ^ 0;
        constants[55] = (0xc6 ^ 0xbb ^ (0xad ^ 0x9e) << " ".length())
                << (" ".length() << " ".length());
        constants[56] = (0xb7 ^ 0xa2) << " ".length() ^ (0x4d ^ 6);
        constants[57] = (" ".length() << (0x4f ^ 0x4a) ^ (0x1a ^ 0x23))
                << (" ".length() << " ".length());
        constants[58] = (0x98 ^ 0x95) << "   ".length();
        constants[59] = (0x3b ^ 4) << " ".length() ^ (0xa ^ 7);
        constants[60] = 0x36 ^ 0x29;
        constants[61] = -(0x40 ^ 0x5f);
        constants[62] = (0xc ^ 7) << "   ".length() ^ (0x48 ^ 0x31);
        constants[63] = (0x52 ^ 0x43) << " ".length();
        constants[64] = (0x9b ^ 0x9e) << " ".length() ^ (0xbf ^ 0x96);
        constants[65] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        constants[66] = 0x73 ^ 0x56;
        constants[67] = ((0x53 ^ 0x16) << " ".length() ^ 111 + 107 - 184 + 119)
                << " ".length();
        constants[68] = 0x7d ^ 0x5a;
        constants[69] = (60 + 3 - 48 + 114 ^ (0xba ^ 0x9b)
                << (" ".length() << " ".length())) << "   ".length();
        constants[70] = 105 + 22 - 28 + 50 ^ (0x27 ^ 8)
                << (" ".length() << " ".length());
        constants[71] = (0x62 ^ 0x77) << " ".length();
        constants[72] = 0x47 ^ 0x6c;
        constants[73] = (0xfe ^ 0x97 ^ (0xf ^ 0xa)
                << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[74] = 0xbb ^ 0x96;
        constants[75] = (0xa5 ^ 0x9e) << " ".length();
        constants[76] = 0x1b ^ 0x34;
        constants[77] = "   ".length()
                << (" ".length() << (" ".length() << " ".length()));
        constants[78] = 0x69 ^ 0x22;
        constants[79] = -(0x15 ^ 0x19);
        constants[80] = 0xcc ^ 0xab;
        constants[81] = -((0xb1 ^ 0x98) << (" ".length() << " ".length())
                ^ 67 + 7 - -12 + 67);
        constants[82] = -(0x28 ^ 0x21
                ^ (0x49 ^ 0x40) << "   ".length());
        constants[83] = -(0x34 ^ 0x1b);
        constants[84] = -((0x3d ^ 0x38) << "   ".length()
                ^ (0x68 ^ 0x65));
        constants[85] = (0xbb ^ 0xb6) << (" ".length() << " ".length());
    }

    /**
     * Resets all four static fields and drops the constants table; a running connectLoop sees
     * dataLoaded false and stops after its current pass.
     */
    public static void clears() {
        dataLoaded = false;
        authenticated = false;
        entries = null;
        configSent = false;
        constants = null;
    }
}
