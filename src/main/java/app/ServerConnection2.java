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
 * Keeps all connection state in static fields, so every caller shares one connection state, one
 * message queue and one constant table.
 */
public final class ServerConnection2 {
    public String host;
    public int retryCount;
    public Slot[] slots;
    public static ServerResponses queue;
    public static boolean finished;
    public static boolean authenticated;
    public static boolean pendingSend;
    private static int[] constantTable;
    
    static {
        Static.regClass(157);
        initStatics();
    }
    
    /**
     * The constant table is filled before the queue is created; runConnectionLoop reads both.
     */
    public static void initStatics() {
        initConstantTable();
        ServerConnection2.queue = new ServerResponses();
    }
    
    /**
     * Connects to the server again and again until finished is set. Each pass opens one socket,
     * sends the client id if not authenticated, reads the reply and, once authenticated, fills the
     * info list, the queue and the item catalog. It needs constantTable and queue filled by
     * initStatics first; after clears() both are null and this method fails on first use.
     */
    public static void runConnectionLoop() {
        try {
            "".length();
            // " ".length() is 1, so this branch never runs; the same holds for the other length
            // checks that guard a return in this method.
            if (" ".length() <= 0) {
                return;
            }
            while (!isZero(finished ? 1 : 0)) {
                try {
                    // pendingSend starts false and is set only after a connection has sent the
                    // client id, so this error is shown on every pass until that happens.
                    if (isZero(ServerConnection2.pendingSend ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The pause comes before every attempt, the first included, so a new
                    // connection is never opened sooner than 3120 ms after the last one. An
                    // interrupt here is caught by the outermost per-pass catch, which skips the
                    // attempt and clears the interrupt status.
                    Thread.sleep(3120L);
                    // The host name is built from table entries at run time and passed through
                    // StringCipher; the port comes from entry 40.
                    final byte[] bytes = new byte[ServerConnection2.constantTable[0]];
                    bytes[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[3];
                    bytes[ServerConnection2.constantTable[4]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[5]] = (byte)ServerConnection2.constantTable[6];
                    bytes[ServerConnection2.constantTable[7]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[8]] = (byte)ServerConnection2.constantTable[9];
                    bytes[ServerConnection2.constantTable[10]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[11]] = (byte)ServerConnection2.constantTable[12];
                    bytes[ServerConnection2.constantTable[13]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[14]] = (byte)ServerConnection2.constantTable[15];
                    bytes[ServerConnection2.constantTable[16]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[17]] = (byte)ServerConnection2.constantTable[18];
                    bytes[ServerConnection2.constantTable[19]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[20]] = (byte)ServerConnection2.constantTable[21];
                    bytes[ServerConnection2.constantTable[22]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[23]] = (byte)ServerConnection2.constantTable[12];
                    bytes[ServerConnection2.constantTable[24]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[25]] = (byte)ServerConnection2.constantTable[21];
                    bytes[ServerConnection2.constantTable[26]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[27]] = (byte)ServerConnection2.constantTable[28];
                    bytes[ServerConnection2.constantTable[29]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[30]] = (byte)ServerConnection2.constantTable[31];
                    bytes[ServerConnection2.constantTable[32]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[33]] = (byte)ServerConnection2.constantTable[12];
                    bytes[ServerConnection2.constantTable[34]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[35]] = (byte)ServerConnection2.constantTable[6];
                    bytes[ServerConnection2.constantTable[36]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[37]] = (byte)ServerConnection2.constantTable[9];
                    bytes[ServerConnection2.constantTable[38]] = (byte)ServerConnection2.constantTable[1];
                    bytes[ServerConnection2.constantTable[39]] = (byte)ServerConnection2.constantTable[3];
                    final String serverHost = StringCipher.packBytesToString(bytes);
                    final int port = ServerConnection2.constantTable[40];
                    try {
                        Throwable t = null;
                        final Object o = null;
                        try {
                            final Socket socket = SocketFactory.open(serverHost, port);
                            Label_0732: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on because entry 2 of the table is 1, so
                                    // println pushes the client id out at once; without it the
                                    // readLine below would block waiting for a reply to bytes
                                    // still sitting in the writer's buffer.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnection2.constantTable[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The client id is sent only while not yet authenticated, and
                                    // pendingSend is set to true right after it is sent.
                                    if (isZero(ServerConnection2.authenticated ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        ServerConnection2.pendingSend = (ServerConnection2.constantTable[2] != 0);
                                    }
                                    // readLine returns null at end of stream, so a server that
                                    // closes without replying causes a NullPointerException here;
                                    // it passes through the socket close and ends in the catch
                                    // that prints the trace and shows a notice.
                                    final String reply = bufferedReader.readLine().trim();
                                    final byte[] bytes2 = new byte[ServerConnection2.constantTable[4]];
                                    bytes2[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                    bytes2[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[3];
                                    // authenticated is overwritten on every connection from the
                                    // first reply line, so one wrong reply clears it again and the
                                    // next connection sends the client id once more.
                                    ServerConnection2.authenticated = reply.equals(StringCipher.packBytesToString(bytes2));
                                    if (isNonZero(ServerConnection2.authenticated ? 1 : 0)) {
                                        final String line = bufferedReader.readLine();
                                        // The count must be a decimal integer or parseInt throws
                                        // NumberFormatException; zero or a negative count adds no
                                        // body lines.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        int i = ServerConnection2.constantTable[1];
                                        "".length();
                                        if (" ".length() << " ".length() <= 0) {
                                            return;
                                        }
                                        while (!isAtLeast(i, lineCount)) {
                                            // Every body line is followed by the separator, the
                                            // last one included, so two lines give line,
                                            // separator, line, separator.
                                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                            final byte[] bytes3 = new byte[ServerConnection2.constantTable[4]];
                                            bytes3[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                            bytes3[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[16];
                                            sb2.append(StringCipher.packBytesToString(bytes3));
                                            ++i;
                                            "".length();
                                        }
                                        final String line2 = bufferedReader.readLine();
                                        // The three list entries are always added in this order:
                                        // the header line, the joined body, then the trailing
                                        // line.
                                        GameScreen4.messages3.addElement(line);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(line2);
                                        // Two more lines are read before either is parsed: line3
                                        // holds the catalog and line4 holds the queue entries.
                                        final String line3 = bufferedReader.readLine();
                                        final String line4 = bufferedReader.readLine();
                                        final byte[] bytes4 = new byte[ServerConnection2.constantTable[4]];
                                        bytes4[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                        bytes4[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[41];
                                        // The separator for line4 is packed from a two-byte array,
                                        // the same way as the one used for line3 below.
                                        final String[] split = NetworkClient4.split(line4, StringCipher.packBytesToString(bytes4));
                                        int j = ServerConnection2.constantTable[1];
                                        "".length();
                                        if (" ".length() == 0) {
                                            return;
                                        }
                                        while (!isAtLeast(j, split.length)) {
                                            // Entries are appended to the existing queue and never
                                            // replace it, so entries from an earlier successful
                                            // pass stay in front of these.
                                            ServerConnection2.queue.addElement(split[j].trim());
                                            ++j;
                                        }
                                        // activeDialog is cleared before the catalog is parsed, so
                                        // it stays null even when parsing fails below.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            final byte[] bytes5 = new byte[ServerConnection2.constantTable[4]];
                                            bytes5[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                            bytes5[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[41];
                                            final String[] split2 = NetworkClient4.split(line3, StringCipher.packBytesToString(bytes5));
                                            // All five GameMidlet arrays are replaced before any
                                            // entry is parsed, so a failure partway leaves them at
                                            // the new length with the later slots unset, and
                                            // saveItems and the steps after it are skipped.
                                            GameMidlet.itemNames = new String[split2.length];
                                            GameMidlet.itemValues = new String[split2.length];
                                            GameMidlet.itemCodes = new short[split2.length];
                                            GameMidlet.itemFlags = new byte[split2.length];
                                            GameMidlet.itemIds = new int[split2.length];
                                            int k = ServerConnection2.constantTable[1];
                                            "".length();
                                            if (" ".length() << " ".length() <= ((82 + 21 - -25 + 33 ^ (0x6D ^ 0x7C) << "   ".length()) & (88 + 110 - 114 + 79 ^ (0x2E ^ 0x6B) << " ".length() ^ -" ".length()))) {
                                                return;
                                            }
                                            while (!isAtLeast(k, split2.length)) {
                                                // Each entry carries name, label, size and flag fields.
                                                final String entry = split2[k].trim();
                                                final byte[] bytes6 = new byte[ServerConnection2.constantTable[4]];
                                                bytes6[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                                bytes6[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[42];
                                                // Each entry must split into at least four fields;
                                                // fewer throws ArrayIndexOutOfBoundsException, which
                                                // the catch below turns into a notice.
                                                final String[] split3 = NetworkClient4.split(entry, StringCipher.packBytesToString(bytes6));
                                                GameMidlet.itemNames[k] = split3[ServerConnection2.constantTable[1]];
                                                GameMidlet.itemValues[k] = split3[ServerConnection2.constantTable[2]];
                                                // Short.parseShort accepts only -32768 to 32767, and
                                                // Byte.parseByte on the next line only -128 to 127;
                                                // any other text throws NumberFormatException and
                                                // lands in the same catch.
                                                GameMidlet.itemCodes[k] = Short.parseShort(split3[ServerConnection2.constantTable[4]]);
                                                GameMidlet.itemFlags[k] = Byte.parseByte(split3[ServerConnection2.constantTable[5]]);
                                                // Each index starts equal to its own position.
                                                GameMidlet.itemIds[k] = k;
                                                ++k;
                                                "".length();
                                            }
                                            // Order matters: the new catalog is saved before the
                                            // stores are deleted and the objects are rebuilt, and
                                            // the menu is refreshed last so it reads the rebuilt
                                            // objects.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // The loop condition reads this flag; it is set only
                                            // after the catalog and the steps above all succeeded.
                                            ServerConnection2.finished = (ServerConnection2.constantTable[1] != 0);
                                        }
                                        catch (Exception ex2) {
                                            // The failure notice is built from table entries the
                                            // same way as the host name.
                                            final byte[] bytes7 = new byte[ServerConnection2.constantTable[6]];
                                            bytes7[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[43];
                                            bytes7[ServerConnection2.constantTable[4]] = (byte)ServerConnection2.constantTable[0];
                                            bytes7[ServerConnection2.constantTable[5]] = (byte)ServerConnection2.constantTable[44];
                                            bytes7[ServerConnection2.constantTable[7]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[8]] = (byte)ServerConnection2.constantTable[45];
                                            bytes7[ServerConnection2.constantTable[10]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[11]] = (byte)ServerConnection2.constantTable[46];
                                            bytes7[ServerConnection2.constantTable[13]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[14]] = (byte)ServerConnection2.constantTable[47];
                                            bytes7[ServerConnection2.constantTable[16]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[17]] = (byte)ServerConnection2.constantTable[48];
                                            bytes7[ServerConnection2.constantTable[19]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[20]] = (byte)ServerConnection2.constantTable[49];
                                            bytes7[ServerConnection2.constantTable[22]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[23]] = (byte)ServerConnection2.constantTable[50];
                                            bytes7[ServerConnection2.constantTable[24]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[25]] = (byte)ServerConnection2.constantTable[46];
                                            bytes7[ServerConnection2.constantTable[26]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[27]] = (byte)ServerConnection2.constantTable[50];
                                            bytes7[ServerConnection2.constantTable[29]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[30]] = (byte)ServerConnection2.constantTable[49];
                                            bytes7[ServerConnection2.constantTable[32]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[33]] = (byte)ServerConnection2.constantTable[51];
                                            bytes7[ServerConnection2.constantTable[34]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[35]] = (byte)ServerConnection2.constantTable[52];
                                            bytes7[ServerConnection2.constantTable[36]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[37]] = (byte)ServerConnection2.constantTable[46];
                                            bytes7[ServerConnection2.constantTable[38]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[39]] = (byte)ServerConnection2.constantTable[53];
                                            bytes7[ServerConnection2.constantTable[0]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[54]] = (byte)ServerConnection2.constantTable[55];
                                            bytes7[ServerConnection2.constantTable[46]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[56]] = (byte)ServerConnection2.constantTable[57];
                                            bytes7[ServerConnection2.constantTable[58]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[59]] = (byte)ServerConnection2.constantTable[52];
                                            bytes7[ServerConnection2.constantTable[60]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[61]] = (byte)ServerConnection2.constantTable[46];
                                            bytes7[ServerConnection2.constantTable[62]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[63]] = (byte)ServerConnection2.constantTable[53];
                                            bytes7[ServerConnection2.constantTable[64]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[65]] = (byte)ServerConnection2.constantTable[66];
                                            bytes7[ServerConnection2.constantTable[67]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[68]] = (byte)ServerConnection2.constantTable[69];
                                            bytes7[ServerConnection2.constantTable[41]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[70]] = (byte)ServerConnection2.constantTable[71];
                                            bytes7[ServerConnection2.constantTable[12]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[72]] = (byte)ServerConnection2.constantTable[66];
                                            bytes7[ServerConnection2.constantTable[73]] = (byte)ServerConnection2.constantTable[1];
                                            bytes7[ServerConnection2.constantTable[3]] = (byte)ServerConnection2.constantTable[69];
                                            GameScreen3.showTimedNotice(StringCipher.packBytesToString(bytes7));
                                            "".length();
                                            if (-(0xC6 ^ 0xC2) > 0) {
                                                return;
                                            }
                                            // Jumping out of the labelled block still reaches the
                                            // close after it, so the socket is released and the
                                            // loop tries again on its next pass.
                                            break Label_0732;
                                        }
                                        "".length();
                                        if ("   ".length() != "   ".length()) {
                                            return;
                                        }
                                    }
                                    else {
                                        // A server that rejects the client sends one more line,
                                        // shown as a notice; finished is left unchanged, so
                                        // another attempt follows after the next pause.
                                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable t2) {
                                    // Closes the socket on any failure inside the exchange, then
                                    // rethrows so the outer handler still reports it.
                                    t = t2;
                                    if (isNonNull(socket)) {
                                        socket.close();
                                    }
                                    throw t;
                                }
                            }
                            // The normal path closes the socket here; every successful exchange
                            // ends the pass this way, so each attempt uses a fresh connection.
                            if (isNonNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                                continue;
                            }
                            continue;
                        }
                        catch (Throwable t3) {
                            // If closing the socket in the handler above failed, t3 is that close
                            // error and t is still the first failure; the close error is attached
                            // as suppressed so the first cause is what gets rethrown.
                            if (isNull(t)) {
                                t = t3;
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            else if (isNotSame(t, t3)) {
                                t.addSuppressed(t3);
                            }
                            throw t;
                        }
                    }
                    catch (Exception ex3) {
                        // Any Exception from opening the socket, reading, parsing the header or
                        // the reply lands here; it is printed and shown as a notice, and the loop
                        // goes on.
                        ex3.printStackTrace();
                        final byte[] bytes8 = new byte[ServerConnection2.constantTable[28]];
                        bytes8[ServerConnection2.constantTable[1]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[2]] = (byte)ServerConnection2.constantTable[74];
                        bytes8[ServerConnection2.constantTable[4]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[5]] = (byte)ServerConnection2.constantTable[52];
                        bytes8[ServerConnection2.constantTable[7]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[8]] = (byte)ServerConnection2.constantTable[75];
                        bytes8[ServerConnection2.constantTable[10]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[11]] = (byte)ServerConnection2.constantTable[51];
                        bytes8[ServerConnection2.constantTable[13]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[14]] = (byte)ServerConnection2.constantTable[76];
                        bytes8[ServerConnection2.constantTable[16]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[17]] = (byte)ServerConnection2.constantTable[46];
                        bytes8[ServerConnection2.constantTable[19]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[20]] = (byte)ServerConnection2.constantTable[77];
                        bytes8[ServerConnection2.constantTable[22]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[23]] = (byte)ServerConnection2.constantTable[52];
                        bytes8[ServerConnection2.constantTable[24]] = (byte)ServerConnection2.constantTable[0];
                        bytes8[ServerConnection2.constantTable[25]] = (byte)ServerConnection2.constantTable[78];
                        bytes8[ServerConnection2.constantTable[26]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[27]] = (byte)ServerConnection2.constantTable[46];
                        bytes8[ServerConnection2.constantTable[29]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[30]] = (byte)ServerConnection2.constantTable[79];
                        bytes8[ServerConnection2.constantTable[32]] = (byte)ServerConnection2.constantTable[0];
                        bytes8[ServerConnection2.constantTable[33]] = (byte)ServerConnection2.constantTable[80];
                        bytes8[ServerConnection2.constantTable[34]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[35]] = (byte)ServerConnection2.constantTable[77];
                        bytes8[ServerConnection2.constantTable[36]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[37]] = (byte)ServerConnection2.constantTable[46];
                        bytes8[ServerConnection2.constantTable[38]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[39]] = (byte)ServerConnection2.constantTable[51];
                        bytes8[ServerConnection2.constantTable[0]] = (byte)ServerConnection2.constantTable[0];
                        bytes8[ServerConnection2.constantTable[54]] = (byte)ServerConnection2.constantTable[81];
                        bytes8[ServerConnection2.constantTable[46]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[56]] = (byte)ServerConnection2.constantTable[45];
                        bytes8[ServerConnection2.constantTable[58]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[59]] = (byte)ServerConnection2.constantTable[46];
                        bytes8[ServerConnection2.constantTable[60]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[61]] = (byte)ServerConnection2.constantTable[77];
                        bytes8[ServerConnection2.constantTable[62]] = (byte)ServerConnection2.constantTable[0];
                        bytes8[ServerConnection2.constantTable[63]] = (byte)ServerConnection2.constantTable[82];
                        bytes8[ServerConnection2.constantTable[64]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[65]] = (byte)ServerConnection2.constantTable[45];
                        bytes8[ServerConnection2.constantTable[67]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[68]] = (byte)ServerConnection2.constantTable[46];
                        bytes8[ServerConnection2.constantTable[41]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[70]] = (byte)ServerConnection2.constantTable[53];
                        bytes8[ServerConnection2.constantTable[12]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[72]] = (byte)ServerConnection2.constantTable[66];
                        bytes8[ServerConnection2.constantTable[73]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[3]] = (byte)ServerConnection2.constantTable[69];
                        bytes8[ServerConnection2.constantTable[6]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[9]] = (byte)ServerConnection2.constantTable[71];
                        bytes8[ServerConnection2.constantTable[83]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[15]] = (byte)ServerConnection2.constantTable[66];
                        bytes8[ServerConnection2.constantTable[18]] = (byte)ServerConnection2.constantTable[1];
                        bytes8[ServerConnection2.constantTable[21]] = (byte)ServerConnection2.constantTable[69];
                        GameScreen3.showTimedNotice(StringCipher.packBytesToString(bytes8));
                    }
                }
                catch (Exception ex4) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= 0) {
                    return;
                }
            }
        }
        catch (Throwable t4) {
            // Any Throwable, checked ones included, is rethrown without being declared;
            // sneakyThrow never returns, and its return type only lets this line be written as a
            // throw.
            throw sneakyThrow(t4);
        }
    }
    
    // Fills the table of encoded integer constants used above.
    private static void initConstantTable() {
        (ServerConnection2.constantTable = new int[84])[0] = (0x6D ^ 0x62) << " ".length();
        ServerConnection2.constantTable[1] = ((0xA2 ^ 0x85) << " ".length() ^ (0xB9 ^ 0xB6)) & (22 + 150 - -16 + 7 ^ (0x43 ^ 2) << " ".length() ^ -" ".length());
        // Entry 2 is 1: it serves as index 1 and as the true value for the autoflush and
        // pendingSend flags. Entries 4 and 5 are 2 and 3, which also serve as field indexes when
        // splitting an entry.
        ServerConnection2.constantTable[2] = " ".length();
        ServerConnection2.constantTable[3] = " ".length() << " ".length() ^ (0x89 ^ 0xBA);
        ServerConnection2.constantTable[4] = " ".length() << " ".length();
        ServerConnection2.constantTable[5] = "   ".length();
        ServerConnection2.constantTable[6] = (0x74 ^ 0x6D) << " ".length();
        ServerConnection2.constantTable[7] = " ".length() << (" ".length() << " ".length());
        ServerConnection2.constantTable[8] = 0x1C ^ 0x19;
        ServerConnection2.constantTable[9] = 0x7F ^ 0x4C;
        ServerConnection2.constantTable[10] = "   ".length() << " ".length();
        ServerConnection2.constantTable[11] = 0xAF ^ 0xA8;
        ServerConnection2.constantTable[12] = (121 + 3 - 80 + 127 ^ (0xA0 ^ 0x8F) << (" ".length() << " ".length())) << " ".length();
        ServerConnection2.constantTable[13] = " ".length() << "   ".length();
        ServerConnection2.constantTable[14] = 0x6D ^ 0x64;
        ServerConnection2.constantTable[15] = (1 ^ 0x22) << " ".length() ^ (3 ^ 0x70);
        ServerConnection2.constantTable[16] = (0x4F ^ 0x4A) << " ".length();
        ServerConnection2.constantTable[17] = 0x5D ^ 0x56;
        ServerConnection2.constantTable[18] = (0x3A ^ 0x21) << " ".length();
        ServerConnection2.constantTable[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnection2.constantTable[20] = 0x4B ^ 0x46;
        ServerConnection2.constantTable[21] = 0xF1 ^ 0xC6;
        ServerConnection2.constantTable[22] = (0x32 ^ 0x35) << " ".length();
        ServerConnection2.constantTable[23] = 0x63 ^ 0x6C;
        ServerConnection2.constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection2.constantTable[25] = 0x13 ^ 0x2;
        ServerConnection2.constantTable[26] = (0x41 ^ 0x48) << " ".length();
        ServerConnection2.constantTable[27] = 28 + 95 - -13 + 55 ^ (0x33 ^ 0x18) << (" ".length() << " ".length());
        ServerConnection2.constantTable[28] = ((0x92 ^ 0xB5) << " ".length() ^ (0x35 ^ 0x7C)) << "   ".length();
        ServerConnection2.constantTable[29] = (0x94 ^ 0x91) << (" ".length() << " ".length());
        ServerConnection2.constantTable[30] = 1 ^ 0x14;
        ServerConnection2.constantTable[31] = 0x80 ^ 0xB9;
        ServerConnection2.constantTable[32] = ((0xC0 ^ 0xC5) << (0x63 ^ 0x66) ^ 33 + 166 - 198 + 170) << " ".length();
        ServerConnection2.constantTable[33] = 0x64 ^ 0x37 ^ (5 ^ 0x14) << (" ".length() << " ".length());
        ServerConnection2.constantTable[34] = "   ".length() << "   ".length();
        ServerConnection2.constantTable[35] = 58 + 79 - 89 + 111 ^ (9 ^ 0x4A) << " ".length();
        ServerConnection2.constantTable[36] = (0x17 ^ 0x12 ^ " ".length() << "   ".length()) << " ".length();
        ServerConnection2.constantTable[37] = 0x73 ^ 0x68;
        ServerConnection2.constantTable[38] = (0 + 151 - 90 + 112 ^ (0xF2 ^ 0xA7) << " ".length()) << (" ".length() << " ".length());
        ServerConnection2.constantTable[39] = 0xEE ^ 0xC1 ^ (0x65 ^ 0x7C) << " ".length();
        ServerConnection2.constantTable[40] = 890 + 605 - 1145 + 1179 + (963 + 510 - 506 + 1662) - (250 + 151 - 206 + 78 << "   ".length()) + (143 + 525 - 179 + 870) << " ".length();
        ServerConnection2.constantTable[41] = (0x84 ^ 0x8F) << (" ".length() << " ".length());
        ServerConnection2.constantTable[42] = (0x7A ^ 0x67) << " ".length();
        ServerConnection2.constantTable[43] = ((0xAB ^ 0xB8) << (" ".length() << " ".length()) ^ (0x28 ^ 0x77)) << (" ".length() << " ".length());
        ServerConnection2.constantTable[44] = -(0x4D ^ 0x20 ^ (0x95 ^ 0x84) << (" ".length() << " ".length()));
        ServerConnection2.constantTable[45] = 0x5B ^ 0x32;
        ServerConnection2.constantTable[46] = " ".length() << (0x67 ^ 0x62);
        ServerConnection2.constantTable[47] = (0x52 ^ 0x49) << (" ".length() << " ".length());
        ServerConnection2.constantTable[48] = 0xC4 ^ 0xAB;
        ServerConnection2.constantTable[49] = 0x4F ^ 0x2E;
        ServerConnection2.constantTable[50] = (0xDE ^ 0xC7) << (" ".length() << " ".length());
        ServerConnection2.constantTable[51] = (0x30 ^ 0x41 ^ (0x5D ^ 0x7E) << " ".length()) << " ".length();
        ServerConnection2.constantTable[52] = (0x5A ^ 0x4F ^ "   ".length() << "   ".length()) << "   ".length();
        ServerConnection2.constantTable[53] = 0x32 ^ 0x41;
        ServerConnection2.constantTable[54] = 0x65 ^ 0x7A;
        ServerConnection2.constantTable[55] = -(0x98 ^ 0x87);
        ServerConnection2.constantTable[56] = (0x6C ^ 0x4B) << (" ".length() << " ".length()) ^ 40 + 144 - 93 + 98;
        ServerConnection2.constantTable[57] = (0xB4 ^ 0xAD) << (" ".length() << " ".length()) ^ (0x7E ^ 0x79);
        ServerConnection2.constantTable[58] = (0x56 ^ 0x47) << " ".length();
        ServerConnection2.constantTable[59] = 0x3C ^ 0x1F;
        ServerConnection2.constantTable[60] = (0x8D ^ 0x84) << (" ".length() << " ".length());
        ServerConnection2.constantTable[61] = (0x95 ^ 0xC0) << " ".length() ^ 70 + 35 - -33 + 5;
        ServerConnection2.constantTable[62] = (0x66 ^ 0x75) << " ".length();
        ServerConnection2.constantTable[63] = 0x86 ^ 0xA1;
        ServerConnection2.constantTable[64] = (0xAE ^ 0xAB) << "   ".length();
        ServerConnection2.constantTable[65] = 0x83 ^ 0xAA;
        ServerConnection2.constantTable[66] = 170 + 168 - 160 + 35 ^ (0x8C ^ 0x87) << (" ".length() << (" ".length() << " ".length()));
        ServerConnection2.constantTable[67] = ((0x6B ^ 0x70) << " ".length() ^ (0x3A ^ 0x19)) << " ".length();
        ServerConnection2.constantTable[68] = (0x49 ^ 0x54) << "   ".length() ^ 143 + 11 - 52 + 93;
        ServerConnection2.constantTable[69] = (0x10 ^ 0x29) << " ".length();
        ServerConnection2.constantTable[70] = 0xAD ^ 0x80;
        ServerConnection2.constantTable[71] = (0x6D ^ 0x56) << " ".length();
        ServerConnection2.constantTable[72] = 52 + 2 - -51 + 54 ^ (0xBA ^ 0xB1) << (" ".length() << (" ".length() << " ".length()));
        ServerConnection2.constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection2.constantTable[74] = 0x5C ^ 0x17;
        ServerConnection2.constantTable[75] = -(0x21 ^ 0x32 ^ (0x1D ^ 2));
        ServerConnection2.constantTable[76] = 0x48 ^ 0x2F;
        ServerConnection2.constantTable[77] = (0x3E ^ 0x23) << (" ".length() << " ".length());
        ServerConnection2.constantTable[78] = -(0xAF ^ 0x92);
        ServerConnection2.constantTable[79] = 0x23 ^ 0x48;
        ServerConnection2.constantTable[80] = -(0xC ^ 0x4D);
        ServerConnection2.constantTable[81] = -(0x7C ^ 0x53);
        ServerConnection2.constantTable[82] = -((0x3A ^ 0x15) << (" ".length() << " ".length()) ^ 63 + 2 - 16 + 104);
        ServerConnection2.constantTable[83] = (0x82 ^ 0x8F) << (" ".length() << " ".length());
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNonNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets all shared state. queue and constantTable become null, so initStatics must run again
     * before runConnectionLoop or anything else that reads them.
     */
    public static void clears() {
        ServerConnection2.finished = false;
        ServerConnection2.authenticated = false;
        ServerConnection2.queue = null;
        ServerConnection2.pendingSend = false;
        ServerConnection2.constantTable = null;
    }
    
    /**
     * The unchecked cast to T is erased, so the original throwable is thrown as is and the
     * compiler asks for no throws clause at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
