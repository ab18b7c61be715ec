/*
 * Keeps a client's network link working in two ways. An instance is a Runnable bound to one
 * NetworkConnection: while that connection is marked connected, it drains the connection's pending
 * queue, writing each queued MessageStream once the link is encrypted. The static syncFromServer
 * opens a fresh socket each round, reads a status line and then a fixed sequence of lines. It
 * stores them in LoadingScreen.headerLines, the shared messages list and the parallel MainMidlet
 * arrays. The static flags and the constants table are shared by every instance and thread; the
 * static initializer fills them, clears empties them, and cinitclone rebuilds them.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionWorker implements Runnable {
    /**
     * Connection whose connected and encrypted flags and pending queue drive run; it is fixed at
     * construction.
     */
    final NetworkConnection owner;
    /**
     * Static and therefore shared by all workers and by syncFromServer. ready controls whether the
     * sync loop keeps going, and authenticated records whether the last status line matched the
     * expected reply.
     */
    public static boolean ready, authenticated;
    /**
     * Accumulates trimmed message strings from each successful sync; entries are appended, never
     * removed, until cinitclone replaces the list or clears nulls it.
     */
    public static SocketClient messages;
    /**
     * Set once the hello line has been sent, after which later sync rounds no longer show the
     * loading screen.
     */
    public static boolean handshakeSent;
    /**
     * Lookup table read for queue indexes, the port, separators, field positions and encoded text;
     * it is null after clears until cinitclone runs again.
     */
    private static int[] constants;
    static {
        Static.regClass(136);
        // Runs at class load so the constants table and messages exist before any method indexes
        // them.
        cinitclone();
    }
    /**
     * Public so state can be rebuilt after clears; it replaces messages with an empty list,
     * dropping earlier entries.
     */
    public static void cinitclone() {
        initConstants();
        messages = new SocketClient();
    }
    public ConnectionWorker(NetworkConnection networkconnection) {
        super();
        owner = networkconnection;
        // Gives the owner a new, empty pending queue, so anything queued on it before this worker
        // was built is no longer reachable through getPending.
        NetworkConnection.setPending(networkconnection, new SocketClient());
    }
    @Override
    public final void run() {
        // Exits only when the owner's connected flag turns false; the flag is re-read every pass,
        // so another thread can stop the worker by clearing it.
        while (!isZero(owner.connected ? 1 : 0)) {
            try {
                // Queued messages are held back until the connection is encrypted; until then they
                // stay in the queue and the loop just sleeps.
                if (isNonZero(owner.encrypted ? 1 : 0)) {
                    // Drains the whole queue in one pass, re-reading getPending each time, so
                    // messages added meanwhile are also sent before sleeping.
                    while (!isNotPositive(NetworkConnection.getPending(owner).size())) {
                        // The element is read before it is removed from the same slot, so it is
                        // written exactly once and in queue order.
                        MessageStream messagestream = ((MessageStream) NetworkConnection.getPending(owner).elementAt(constants[0]));
                        NetworkConnection.getPending(owner).removeElementAt(constants[0]);
                        NetworkConnection.writePacketTo(owner, messagestream);
                    }
                }
                try {
                    // The one-millisecond pause keeps the polling loop from spinning at full speed
                    // while the queue is empty.
                    Thread.sleep(1L);
                } catch (InterruptedException interruptedexception) {
                    // an interrupted pause does not stop the worker
                    continue;
                }
            } catch (Exception exception) {
                // Any failure while writing is printed and the loop carries on with the next pass
                // rather than ending the thread.
                exception.printStackTrace();
            }
        }
    }
    public static void syncFromServer() {
        // retries until the server data has been loaded
        while (!isZero(ready ? 1 : 0)) {
            // Any exception that escapes the inner handling, including an interrupted sleep, is
            // swallowed by the outermost catch, and the loop simply starts another round.
            try {
                // Only before the first hello is sent; once handshakeSent is set, retries happen
                // without the loading screen.
                if (isZero(handshakeSent ? 1 : 0))
                    MainCanvas.showLoadingScreen();
                // Waits a little over three seconds before every attempt, including the first one.
                Thread.sleep(3120L);
                String server = StringDecoder.pairsToString(new byte[]{
                        (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18],
                        (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21],
                        (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[3]});
                // Port number read from the constants table.
                int port = constants[40];

                // try-with-resources closes the socket after each round, whether it succeeds or
                // throws.
                try (Socket socket = SocketFactory.connect(server, port)) {
                    OutputStream os = socket.getOutputStream();
                    // constants[2] is 1, so auto-flush is on and println pushes the hello to the
                    // server before the blocking readLine below.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // authenticated survives between rounds, so once a round has succeeded, later
                    // connections skip the hello but still expect a status line.
                    if (isZero(authenticated ? 1 : 0)) {
                        pw.println(LoginScreen2.clientHello);
                        handshakeSent = (constants[2] != 0);
                    }
                    // If the server closes the stream first, readLine returns null and trim
                    // throws; the catch below prints it and shows an error message.
                    String string = br.readLine().trim();
                    // The status line must match the two-character encoded string exactly after
                    // trimming; anything else means the next line is treated as a message to show.
                    authenticated = string.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[3]}));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String header = br.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // reports; a count of zero or less reads no body lines.
                        int lineCount = Integer.parseInt(br.readLine());
                        StringBuffer stringbuffer = new StringBuffer();
                        // With a count of 3, three lines are read and each is followed by the
                        // encoded separator, so the body ends with one separator.
                        for (int line = constants[0]; !isAtLeast(line, lineCount); line++)
                            stringbuffer.append(br.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[16]}));
                        String footer = br.readLine();
                        // Three entries are added in order on every successful round (header,
                        // joined body, footer), so repeated rounds keep appending triples.
                        LoadingScreen.headerLines.addElement(header);
                        LoadingScreen.headerLines.addElement(stringbuffer.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        // The entry line is read before the message line; the server must send
                        // them in this order.
                        String entryData = br.readLine();
                        String messageData = br.readLine();
                        // Message parts share their separator with the entry list below, both
                        // built from constants[41].
                        String[] messageParts = (CommandRunner.splitString(messageData, StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[41]})));
                        for (int k = constants[0]; !isAtLeast(k, messageParts.length); k++)
                            messages.addElement(messageParts[k].trim());
                        // Cleared after the messages are stored.
                        MainCanvas.activeForm = null;

                        try {
                            // Each comma-like part is one entry, and the entry count sets the size
                            // of all five parallel arrays below.
                            String[] entrynames = CommandRunner.splitString(entryData, StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[41]}));
                            MainMidlet.keys = new String[entrynames.length];
                            MainMidlet.values = new String[entrynames.length];
                            MainMidlet.weights = new short[entrynames.length];
                            MainMidlet.kinds = new byte[entrynames.length];
                            MainMidlet.indexes = new int[entrynames.length];
                            // Each entry is split by the constants[42] separator and must have at
                            // least four fields: key, value, a short weight and a byte kind. Fewer
                            // fields or an unparsable number throws into the catch below, leaving
                            // the arrays only partly filled.
                            for (int i = constants[0]; !isAtLeast(i, entrynames.length); i++) {
                                String entry = entrynames[i].trim();
                                String[] attrs = (CommandRunner.splitString(entry, StringDecoder.pairsToString(new byte[]{(byte) constants[0], (byte) constants[42]})));
                                MainMidlet.keys[i] = attrs[constants[0]];
                                MainMidlet.values[i] = attrs[constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(attrs[constants[4]]);
                                MainMidlet.kinds[i] = Byte.parseByte(attrs[constants[5]]);
                                // indexes starts as the identity order, so entry i points to
                                // itself.
                                MainMidlet.indexes[i] = i;
                            }
                            // Persistence, record-store reset and screen rebuilding happen only
                            // after every entry has parsed, and ready is assigned last, so a parse
                            // failure skips all of them.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.refresh();
                            ready = (constants[0] != 0);
                        } catch (Exception exception) {
                            // Shown when the entry data cannot be parsed; ready keeps its previous
                            // value, so the loop decision is unchanged.
                            MainCanvas.showMessage(StringDecoder.pairsToString(new byte[]{
                                    (byte) constants[0], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45],
                                    (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48],
                                    (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46],
                                    (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51],
                                    (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53],
                                    (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52],
                                    (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66],
                                    (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66],
                                    (byte) constants[0], (byte) constants[69]}));
                        }
                    } else
                        MainCanvas.showMessage(br.readLine());
                } catch (Exception exception) {
                    // Connection, read or count failures end up here: a printed trace and a fixed
                    // encoded message, after which the outer loop retries.
                    exception.printStackTrace();
                    MainCanvas.showMessage(StringDecoder.pairsToString(new byte[]{
                            (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75],
                            (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[1], (byte) constants[78],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1], (byte) constants[80],
                            (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51],
                            (byte) constants[1], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66],
                            (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66],
                            (byte) constants[0], (byte) constants[69]}));
                }
            } catch (Exception exception) {
            }
        }
    }
    private static void initConstants() {
        // Sized for indexes 0 through 83, every one of which is assigned below.
        constants = new int[84];
        constants[0] = (((0x8c ^ 0xad) << 1 ^ 0x3f ^ 0x70) << (1 << 1) & ((0x8f ^ 0xc0 ^ (0xc6 ^ 0xe7) << 1) << (1 << 1) ^ -1));
        constants[1] = ((0x4c ^ 0x31 ^ (0x70 ^ 0x49) << 1) << 1);
        // Used as a boolean true for auto-flush and handshakeSent, and as the field index of the
        // value.
        constants[2] = 1;
        constants[3] = (0xe ^ 0x3f);
        // Field index of the weight.
        constants[4] = (1 << 1);
        // Field index of the kind.
        constants[5] = 3;
        constants[6] = ((0xa2 ^ 0xf5 ^ (0x55 ^ 0x72) << 1) << 1);
        constants[7] = ((1) << (1 << 1));
        constants[8] = 0x4c ^ 0x49;
        constants[9] = ((0x1d ^ 0x1a) << 3 ^ 0x22 ^ 0x29);
        constants[10] = (3 << 1);
        constants[11] = (0xc2 ^ 0xc5);
        constants[12] = ((0x6 ^ 0x31 ^ (1) << (0x12 ^ 0x17)) << 1);
        constants[13] = (1 << 3);
        constants[14] = (0x74 ^ 0x7d);
        constants[15] = (0x2a ^ 0x1f);
        constants[16] = ((0x9 ^ 0xc) << 1);
        constants[17] = (8 ^ 0x6d ^ (0x69 ^ 0x5e) << 1);
        constants[18] = ((0x73 ^ 0x68) << 1);
        constants[19] = (3 << (1 << 1));
        constants[20] = (3 << (0x53 ^ 0x56) ^ (0x6d ^ 0));
        constants[21] = (0x7 ^ 0x30);
        constants[22] = ((0xa2 ^ 0xa5) << 1);
        constants[23] = (0xac ^ 0xa3) << 3 ^ (2 ^ 0x75);
        constants[24] = ((1) << (1 << 1 << 1));
        constants[25] = 188 + 154 - 259 + 128 ^ (0x64 ^ 5) << 1;
        constants[26] = ((0xb8 ^ 0xb1) << 1);
        constants[27] = 124 + 127 - 99 + 11 ^ (0xb ^ 0) << (1 << (1 << 1));
        constants[28] = (0xc ^ 0xb) << 3;
        constants[29] = ((0x9 ^ 0xc) << (1 << 1));
        constants[30] = 120 + 36 - 16 + 75 ^ (0x73 ^ 0x12) << 1;
        constants[31] = (0x70 ^ 0x49);
        constants[32] = (26 + 104 - 43 + 50 ^ (0x7a ^ 0x3b) << 1) << 1;
        constants[33] = (0x74 ^ 0x63);
        constants[34] = (3 << 3);
        constants[35] = (0x9 ^ 0x10);
        constants[36] = (45 + 103 - 34 + 53 ^ (0x97 ^ 0xc2) << 1) << 1;
        constants[37] = (0x36 ^ 0x2d);
        constants[38] = ((0xff ^ 0xa4) << 1 ^ 112 + 27 - 3 + 41) << (1 << 1);
        constants[39] = (0x62 ^ 0x7f);
        // Port used by syncFromServer.
        constants[40] = (0x32 ^ 0x5d) + (806 + 283 - 218 + 72) - (505 + 595 - 965 + 582) + (484 + 187 - 608 + 686 << (1 << 1)) << 1;
        // Second byte of the separator between entries and between messages.
        constants[41] = ((0x99 ^ 0x9e) << 1 ^ 0x10 ^ 0x15) << (1 << 1);
        // Second byte of the separator between an entry's fields.
        constants[42] = ((0x9b ^ 0x86) << 1);
        constants[43] = ((0x8f ^ 0x9c) << (1 << 1));
        constants[44] = -(0x7b ^ 0x52);
        constants[45] = 0xde ^ 0x93 ^ (0x95 ^ 0x9c) << (1 << 1);
        constants[46] = 1 << ((0xb3 ^ 0x88) << 1 ^ (0x77 ^ 4));
        constants[47] = (0x19 ^ 2) << (1 << 1);
        constants[48] = 0xa7 ^ 0x86 ^ (0x43 ^ 0x64) << 1;
        constants[49] = (0x9e ^ 0x8b) << (1 << 1) ^ (0xf6 ^ 0xc3);
        constants[50] = (0x37 ^ 0x5c ^ (0x33 ^ 0xa) << 1) << (1 << 1);
        constants[51] = (0x45 ^ 0x72) << 1;
        constants[52] = (0x1d ^ 0x10) << 3;
        constants[53] = 0xb6 ^ 0xc5;
        constants[54] = 0xa9 ^ 0xb6;
        constants[55] = -(0xb4 ^ 0xab);
        constants[56] = (0x57 ^ 0x34 ^ (0x80 ^ 0xa1) << 1);
        constants[57] = 44 + 206 - 34 + 7 ^ (0x5a ^ 0x75) << (1 << 1);
        constants[58] = ((0x99 ^ 0x88) << 1);
        constants[59] = 87 + 49 - 35 + 54 ^ (0xbe ^ 0xa9) << 3;
        constants[60] = (0x87 ^ 0x8e) << (1 << 1);
        constants[61] = 0x3c ^ 0x19;
        constants[62] = (0x8a ^ 0x87 ^ (0x7b ^ 0x74) << 1) << 1;
        constants[63] = 0xbd ^ 0x9a;
        constants[64] = ((0x9c ^ 0x99) << 3);
        constants[65] = (0xeb ^ 0xc2);
        constants[66] = (0x7d ^ 0x18);
        constants[67] = ((0x3d ^ 0x2a) << 3 ^ 154 + 58 - 80 + 41) << 1;
        constants[68] = (0x85 ^ 0x8c) << 3 ^ (2 ^ 0x61);
        constants[69] = ((0x9b ^ 0x8a) << 1 ^ 0x34 ^ 0x2f) << 1;
        constants[70] = (0xac ^ 0x81);
        constants[71] = ((0x99 ^ 0xa2) << 1);
        constants[72] = (0x47 ^ 0x4c) << 1 ^ (0xa ^ 0x33);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 5 ^ 0x58 ^ (0xa4 ^ 0xaf) << 1;
        constants[75] = -((0x57 ^ 0x7a) << (1 << 1) ^ (0x36 ^ 0x21) << 3);
        constants[76] = 0x14 ^ 0x73;
        constants[77] = ((0x71 ^ 0x34) << 1 ^ 88 + 87 - 91 + 67) << (1 << 1);
        constants[78] = -(0x83 ^ 0xbe);
        constants[79] = 0x22 ^ 0x11 ^ (0x18 ^ 0x13) << 3;
        constants[80] = -(163 + 48 - 143 + 133 ^ (0xb7 ^ 0xa6) << 3);
        constants[81] = -(0x22 ^ 0xd);
        constants[82] = -(0x46 ^ 0x63);
        constants[83] = (0x1f ^ 0x12) << (1 << 1);
    }

    /**
     * True once value reaches limit; the loops use it as their stop test, so they run while value
     * < limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Turns a flag passed as 1 or 0 back into a test.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Used to stop draining when the queue size is 0.
     */
    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * After this, run, syncFromServer and anything else that reads constants or messages will fail
     * on null until cinitclone is called again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
