/*
 * Keeps a static registry of server connections and runs a blocking poll loop that talks to one
 * server over a line-based UTF-8 socket. The static initializer calls initStatics, which builds
 * the index table, cache and pending before store, get, lookup or runLoop is used; clears nulls
 * them all again. On each pass runLoop opens a new socket and sends a hello line while the last
 * status did not match. It then reads a status line and, on a match, reads a message block, a
 * pending-entry line and an item catalog, publishing them to GameScreen4.messages3, pending and
 * the GameMidlet item arrays. An exception in one pass is shown to the user, and the loop tries
 * again after its next sleep.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * Holds all link state in static fields: a cache of connections keyed by id, and a polling loop
 * that logs in, reads a reply and fills GameScreen4.messages3, pending and GameMidlet.
 */
public final class ServerLink11 {
    public static NetworkPoller cache;
    /**
     * Loop guard for runLoop, checked only at the top of each pass. Setting it true elsewhere
     * stops polling after the pass in progress, not during its sleep or socket exchange.
     */
    public static boolean finished;
    /**
     * Overwritten on every successful read by comparing the status line with the expected reply.
     * While it is false, the next pass writes LoginScreen2.clientHello before reading anything.
     */
    public static boolean authenticated;
    /**
     * runLoop only appends trimmed entries here and never clears it, so entries from successive
     * passes accumulate until initStatics or clears replaces it.
     */
    public static ServerResponses pending;
    /**
     * Turns true once a hello line has been written; after that, runLoop stops calling
     * GameScreen3.showWaitTimed before its sleep. Only clears sets it back to false.
     */
    public static boolean flushing;
    /**
     * Index and byte-value table filled by initConstants and read by runLoop and lookup, so it
     * must exist before either runs. For example, constants[0] is 1 << 1 = 2, constants[2] is 0x21
     * & ~0x21 = 0, constants[3] is 1 and constants[5] is 3.
     */
    private static int[] constants;

    static {
        Static.regClass(84);
        // The static block runs once per class load, so the first caller finds cache, pending and
        // constants already built.
        initStatics();
    }

    /**
     * constants is built first because later readers index into it. Calling this again replaces
     * cache and pending with new instances, which drops every stored connection and pending entry.
     */
    public static void initStatics() {
        initConstants();
        cache = new NetworkPoller();
        pending = new ServerResponses();
    }

    public static void store(ServerConnection4 connection) {
        // The key is the serverId boxed as Short, the same boxing get uses, so the two keys
        // compare equal. A key boxed as any other type would not match.
        cache.put(new Short(connection.serverId), connection);
    }

    public static ServerConnection4 get(short id) {
        return (ServerConnection4) cache.get(new Short(id));
    }

    public static short getWidth(short id) {
        // Dereferences get's result directly, so if get yields null for an unknown id, this throws
        // NullPointerException instead of returning a default width.
        return get(id).width;
    }

    // Finds a connection by name; kind 2 matches any requested kind.
    public static ServerConnection4 lookup(String name, byte kind) {
        // Walks the values of cache.table in enumeration order. It stops at the first connection
        // whose host equals name and whose kind either is constants[0] or equals the requested
        // kind, so when several match, that order decides which one is returned. Example: with
        // kind 5 requested, a matching host of kind 2 or kind 5 is accepted, but one of kind 4 is
        // skipped.
        Enumeration entries = cache.table.elements();
        ServerConnection4 connection;
        do {
            if (isFalse(entries.hasMoreElements() ? 1 : 0)) {
                // Reached when the enumeration runs out without a match, including when cache is
                // empty.
                return null;
            }
        } while (!isTrue((connection = (ServerConnection4) entries.nextElement()).host.equals(name) ? 1 : 0)
                || notEqualInts(connection.kind, constants[0]) && !equalInts(connection.kind, kind));
        return connection;
    }

    // Polls the server repeatedly while the link is not finished.
    public static void runLoop() {
        // Anything the inner handlers let through reaches the outer catch and is rethrown with
        // sneakyThrow, which is how runLoop can declare no checked exceptions.
        try {
            "".length();
            if (null != null) {
                return;
            }
            // Each pass opens its own socket. Only the static fields carry state from one pass to
            // the next.
            while (!isFalse(finished ? 1 : 0)) {
                try {
                    // The wait screen is shown only until the first hello goes out, because
                    // flushing becomes true at that point.
                    if (isFalse(ServerLink11.flushing ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // A fixed 3120 ms pause comes before every connection attempt, including the
                    // first. An interrupt lands in the catch at the bottom of the loop, and
                    // polling continues.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from the table and run through StringCipher.decode
                    // on every pass. The port always comes from constants[40].
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[3]] = (byte) constants[4];
                    hostBytes[constants[0]] = (byte) constants[2];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[2];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[2];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[2];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[2];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[2];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[2];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[2];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[2];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[2];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[2];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[2];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[2];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[2];
                    hostBytes[constants[39]] = (byte) constants[4];
                    String host = StringCipher.decode(hostBytes);
                    int port = constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            // If SocketFactory.open throws, no socket exists yet; the exception
                            // reaches the close handler below with primary still null.
                            Socket socket = SocketFactory.open(host, port);
                            body: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants[3] is 1, so autoflush is on and each println is
                                    // sent at once. This matters because the reply is read
                                    // immediately afterwards on the same connection.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[3] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The hello is written only when the previous status did not
                                    // match. Once authenticated, later passes go straight to
                                    // reading the status line.
                                    if (isFalse(authenticated ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        ServerLink11.flushing = constants[3] != 0;
                                    }
                                    // readLine returns null at end of stream, so a connection
                                    // closed by the server makes trim throw NullPointerException.
                                    // That is handled like any other failure of the pass.
                                    String status = reader.readLine().trim();
                                    byte[] okBytes = new byte[constants[0]];
                                    okBytes[constants[2]] = (byte) constants[2];
                                    okBytes[constants[3]] = (byte) constants[4];
                                    // The status is compared with a two-byte decoded string, since
                                    // constants[0] is 2. Any other status sets authenticated to
                                    // false and takes the else branch.
                                    authenticated = status.equals(StringCipher.decode(okBytes));
                                    if (isTrue(authenticated ? 1 : 0)) {
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the catalog try. The socket is then closed and the
                                        // message in the outer catch is shown.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        int line = constants[2];
                                        "".length();
                                        if (" ".length() << " ".length() >= "   ".length()) {
                                            return;
                                        }
                                        // The loop runs from 0 while line is below lineCount.
                                        // Example: a count of 3 reads three lines, each followed
                                        // by the decoded separator; a count of 0 or less reads
                                        // none and leaves text empty.
                                        for (; !atLeast(line, lineCount); line++) {
                                            StringBuffer appended = text.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[0]];
                                            separatorBytes[constants[2]] = (byte) constants[2];
                                            separatorBytes[constants[3]] = (byte) constants[16];
                                            appended.append(StringCipher.decode(separatorBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Title, joined body and footer are always appended as
                                        // three consecutive elements in this order, and only after
                                        // all the body lines have been read.
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(text.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        // The catalog line is read before the entries line but
                                        // parsed after it, so pending is filled even when the
                                        // catalog later fails to parse.
                                        String catalogLine = reader.readLine();
                                        String entriesLine = reader.readLine();
                                        byte[] delimiterBytes = new byte[constants[0]];
                                        delimiterBytes[constants[2]] = (byte) constants[2];
                                        delimiterBytes[constants[3]] = (byte) constants[41];
                                        // Entries are split with the same decoded delimiter that
                                        // the catalog records use below.
                                        String[] parts = NetworkClient4.split(entriesLine, StringCipher.decode(delimiterBytes));
                                        int index = constants[2];
                                        "".length();
                                        if ((" ".length() << (" ".length() << (" ".length() << " ".length()))
                                                & ~(" ".length() << (" ".length() << (" ".length() << " ".length()))))
                                                != ((0x7a ^ 0x75) & ~(0x66 ^ 0x69))) {
                                            return;
                                        }
                                        for (; !atLeast(index, parts.length); index++) {
                                            pending.addElement(parts[index].trim());
                                        }
                                        // The active dialog is dropped once the message block and
                                        // the pending entries are in place, whether or not the
                                        // catalog then parses.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] recordDelimiterBytes = new byte[constants[0]];
                                            recordDelimiterBytes[constants[2]] = (byte) constants[2];
                                            recordDelimiterBytes[constants[3]] = (byte) constants[41];
                                            String[] records = NetworkClient4.split(catalogLine, StringCipher.decode(recordDelimiterBytes));
                                            // All five GameMidlet arrays are replaced before any
                                            // record is parsed. A failure partway through
                                            // therefore leaves later slots null or zero rather
                                            // than the previous catalog's values.
                                            GameMidlet.itemNames = new String[records.length];
                                            GameMidlet.itemValues = new String[records.length];
                                            GameMidlet.itemCodes = new short[records.length];
                                            GameMidlet.itemFlags = new byte[records.length];
                                            GameMidlet.itemIds = new int[records.length];
                                            int recordIndex = constants[2];
                                            "".length();
                                            if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            for (; !atLeast(recordIndex, records.length); recordIndex++) {
                                                String record = records[recordIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[0]];
                                                fieldDelimiterBytes[constants[2]] = (byte) constants[2];
                                                fieldDelimiterBytes[constants[3]] = (byte) constants[42];
                                                // Each record is split with a different delimiter,
                                                // and fields are read at indices 0, 1, 2 and 3
                                                // (constants[2], [3], [0] and [5]). Fewer than four
                                                // fields throws ArrayIndexOutOfBoundsException and a
                                                // bad number throws NumberFormatException; both land
                                                // in parseFailure.
                                                String[] fields = NetworkClient4.split(record, StringCipher.decode(fieldDelimiterBytes));
                                                GameMidlet.itemNames[recordIndex] = fields[constants[2]];
                                                GameMidlet.itemValues[recordIndex] = fields[constants[3]];
                                                // Short.parseShort and Byte.parseByte reject values
                                                // outside their ranges. For example, a flag of 200
                                                // throws NumberFormatException instead of wrapping.
                                                GameMidlet.itemCodes[recordIndex] = Short.parseShort(fields[constants[0]]);
                                                GameMidlet.itemFlags[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                                // An item id is the record's position in the catalog
                                                // line, not a value sent by the server.
                                                GameMidlet.itemIds[recordIndex] = recordIndex;
                                            }
                                            // These calls run only after every record has parsed,
                                            // in this order: save the items, clear the record
                                            // stores through RecordStoreSync, rebuild the screen
                                            // objects, then enter the main menu.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            finished = constants[2] != 0;
                                        } catch (Exception parseFailure) {
                                            // Any exception in the catalog step shows a fixed
                                            // decoded message, including failures in saveItems,
                                            // deleteAll, initObjects or enter.
                                            byte[] errorBytes = new byte[constants[6]];
                                            errorBytes[constants[2]] = (byte) constants[2];
                                            errorBytes[constants[3]] = (byte) constants[43];
                                            errorBytes[constants[0]] = (byte) constants[1];
                                            errorBytes[constants[5]] = (byte) constants[44];
                                            errorBytes[constants[7]] = (byte) constants[2];
                                            errorBytes[constants[8]] = (byte) constants[45];
                                            errorBytes[constants[10]] = (byte) constants[2];
                                            errorBytes[constants[11]] = (byte) constants[46];
                                            errorBytes[constants[13]] = (byte) constants[2];
                                            errorBytes[constants[14]] = (byte) constants[47];
                                            errorBytes[constants[16]] = (byte) constants[2];
                                            errorBytes[constants[17]] = (byte) constants[48];
                                            errorBytes[constants[19]] = (byte) constants[2];
                                            errorBytes[constants[20]] = (byte) constants[49];
                                            errorBytes[constants[22]] = (byte) constants[2];
                                            errorBytes[constants[23]] = (byte) constants[50];
                                            errorBytes[constants[24]] = (byte) constants[2];
                                            errorBytes[constants[25]] = (byte) constants[46];
                                            errorBytes[constants[26]] = (byte) constants[2];
                                            errorBytes[constants[27]] = (byte) constants[50];
                                            errorBytes[constants[29]] = (byte) constants[2];
                                            errorBytes[constants[30]] = (byte) constants[49];
                                            errorBytes[constants[32]] = (byte) constants[2];
                                            errorBytes[constants[33]] = (byte) constants[51];
                                            errorBytes[constants[34]] = (byte) constants[2];
                                            errorBytes[constants[35]] = (byte) constants[52];
                                            errorBytes[constants[36]] = (byte) constants[2];
                                            errorBytes[constants[37]] = (byte) constants[46];
                                            errorBytes[constants[38]] = (byte) constants[2];
                                            errorBytes[constants[39]] = (byte) constants[53];
                                            errorBytes[constants[1]] = (byte) constants[2];
                                            errorBytes[constants[54]] = (byte) constants[55];
                                            errorBytes[constants[46]] = (byte) constants[2];
                                            errorBytes[constants[56]] = (byte) constants[57];
                                            errorBytes[constants[58]] = (byte) constants[2];
                                            errorBytes[constants[59]] = (byte) constants[52];
                                            errorBytes[constants[60]] = (byte) constants[2];
                                            errorBytes[constants[61]] = (byte) constants[46];
                                            errorBytes[constants[62]] = (byte) constants[2];
                                            errorBytes[constants[63]] = (byte) constants[53];
                                            errorBytes[constants[64]] = (byte) constants[2];
                                            errorBytes[constants[65]] = (byte) constants[66];
                                            errorBytes[constants[67]] = (byte) constants[2];
                                            errorBytes[constants[68]] = (byte) constants[69];
                                            errorBytes[constants[41]] = (byte) constants[2];
                                            errorBytes[constants[70]] = (byte) constants[71];
                                            errorBytes[constants[12]] = (byte) constants[2];
                                            errorBytes[constants[72]] = (byte) constants[66];
                                            errorBytes[constants[73]] = (byte) constants[2];
                                            errorBytes[constants[4]] = (byte) constants[69];
                                            GameScreen3.showMessage(StringCipher.decode(errorBytes));
                                            "".length();
                                            if (-"  ".length() >= 0) {
                                                return;
                                            }
                                            // Leaving through break body skips the rest of the
                                            // authenticated branch but still reaches the normal
                                            // close after the block, so the socket is closed
                                            // exactly once.
                                            break body;
                                        }
                                        "".length();
                                        if (" ".length() << " ".length() < 0) {
                                            return;
                                        }
                                    } else {
                                        // The status did not match, so the next line the server
                                        // sends is shown to the user as it stands.
                                        GameScreen3.showMessage(reader.readLine());
                                    }
                                } catch (Throwable bodyFailure) {
                                    // Works like try-with-resources: it remembers the first
                                    // failure, closes the socket, then rethrows so the handler
                                    // below can attach any close failure as suppressed.
                                    primary = bodyFailure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // On the normal path the socket is closed here, and the pass ends by
                            // continuing to the next iteration.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= ((0x66 ^ 0x57) & ~(0x70 ^ 0x41))) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable closeFailure) {
                            // primary is still null only when the failure came from
                            // SocketFactory.open or from the normal close, so that exception
                            // becomes the one thrown.
                            if (isNull(primary)) {
                                primary = closeFailure;
                                "".length();
                                if ("   ".length() != "   ".length()) {
                                    return;
                                }
                            } else if (differentRefs(primary, closeFailure)) {
                                primary.addSuppressed(closeFailure);
                            }
                            throw primary;
                        }
                    } catch (Exception failure) {
                        // Prints the trace and shows a fixed decoded message. The loop then moves
                        // on to the next pass with the same sleep, and authenticated keeps its
                        // last value.
                        failure.printStackTrace();
                        byte[] messageBytes = new byte[constants[28]];
                        messageBytes[constants[2]] = (byte) constants[2];
                        messageBytes[constants[3]] = (byte) constants[74];
                        messageBytes[constants[0]] = (byte) constants[2];
                        messageBytes[constants[5]] = (byte) constants[52];
                        messageBytes[constants[7]] = (byte) constants[2];
                        messageBytes[constants[8]] = (byte) constants[75];
                        messageBytes[constants[10]] = (byte) constants[2];
                        messageBytes[constants[11]] = (byte) constants[51];
                        messageBytes[constants[13]] = (byte) constants[2];
                        messageBytes[constants[14]] = (byte) constants[76];
                        messageBytes[constants[16]] = (byte) constants[2];
                        messageBytes[constants[17]] = (byte) constants[46];
                        messageBytes[constants[19]] = (byte) constants[2];
                        messageBytes[constants[20]] = (byte) constants[77];
                        messageBytes[constants[22]] = (byte) constants[2];
                        messageBytes[constants[23]] = (byte) constants[52];
                        messageBytes[constants[24]] = (byte) constants[1];
                        messageBytes[constants[25]] = (byte) constants[78];
                        messageBytes[constants[26]] = (byte) constants[2];
                        messageBytes[constants[27]] = (byte) constants[46];
                        messageBytes[constants[29]] = (byte) constants[2];
                        messageBytes[constants[30]] = (byte) constants[79];
                        messageBytes[constants[32]] = (byte) constants[1];
                        messageBytes[constants[33]] = (byte) constants[80];
                        messageBytes[constants[34]] = (byte) constants[2];
                        messageBytes[constants[35]] = (byte) constants[77];
                        messageBytes[constants[36]] = (byte) constants[2];
                        messageBytes[constants[37]] = (byte) constants[46];
                        messageBytes[constants[38]] = (byte) constants[2];
                        messageBytes[constants[39]] = (byte) constants[51];
                        messageBytes[constants[1]] = (byte) constants[1];
                        messageBytes[constants[54]] = (byte) constants[81];
                        messageBytes[constants[46]] = (byte) constants[2];
                        messageBytes[constants[56]] = (byte) constants[45];
                        messageBytes[constants[58]] = (byte) constants[2];
                        messageBytes[constants[59]] = (byte) constants[46];
                        messageBytes[constants[60]] = (byte) constants[2];
                        messageBytes[constants[61]] = (byte) constants[77];
                        messageBytes[constants[62]] = (byte) constants[1];
                        messageBytes[constants[63]] = (byte) constants[82];
                        messageBytes[constants[64]] = (byte) constants[2];
                        messageBytes[constants[65]] = (byte) constants[45];
                        messageBytes[constants[67]] = (byte) constants[2];
                        messageBytes[constants[68]] = (byte) constants[46];
                        messageBytes[constants[41]] = (byte) constants[2];
                        messageBytes[constants[70]] = (byte) constants[53];
                        messageBytes[constants[12]] = (byte) constants[2];
                        messageBytes[constants[72]] = (byte) constants[66];
                        messageBytes[constants[73]] = (byte) constants[2];
                        messageBytes[constants[4]] = (byte) constants[69];
                        messageBytes[constants[6]] = (byte) constants[2];
                        messageBytes[constants[9]] = (byte) constants[71];
                        messageBytes[constants[83]] = (byte) constants[2];
                        messageBytes[constants[15]] = (byte) constants[66];
                        messageBytes[constants[18]] = (byte) constants[2];
                        messageBytes[constants[21]] = (byte) constants[69];
                        GameScreen3.showMessage(StringCipher.decode(messageBytes));
                    }
                } catch (Exception ignored) {
                    // Catches exceptions from the sleep or from the failure handler itself, so
                    // polling keeps going. An Error is not an Exception; it passes through here
                    // and leaves runLoop through the outer handler.
                    continue;
                }
                "".length();
                if (" ".length() >= "   ".length()) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable unchanged. The throw keyword here only
            // tells the compiler that the statement never completes normally.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Fills the 84-entry table from fixed arithmetic on literals and string lengths, so every call
     * gives the same values. The highest index assigned is 83, which matches the array size.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length() << " ".length();
        constants[1] = (0x63 ^ 0x6c) << " ".length();
        constants[2] = (0x19 ^ 0x38) & ~(0x66 ^ 0x47);
        constants[3] = " ".length();
        constants[4] = 0xd ^ 0x3c;
        constants[5] = "   ".length();
        constants[6] = (0xd6 ^ 0xa7 ^ (0x5f ^ 0x52) << "   ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xc1 ^ 0xc4;
        constants[9] = (0x56 ^ 0x11) << " ".length() ^ 138 + 78 - 198 + 171;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xf9 ^ 0xc2 ^ (0xa8 ^ 0xa7) << (" ".length() << " ".length());
        constants[12] = (0x9f ^ 0x88) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x75 ^ 0x72 ^ (0x3d ^ 0x3a) << " ".length();
        constants[15] = " ".length() ^ (0xbc ^ 0xb1) << (" ".length() << " ".length());
        constants[16] = ((0xa1 ^ 0xb2) << "   ".length() ^ 10 + 98 - 60 + 109) << " ".length();
        constants[17] = 0x52 ^ 0x6f ^ (0x69 ^ 0x72) << " ".length();
        constants[18] = ((0x67 ^ 0x7e) << (" ".length() << " ".length()) ^ 110 + 14 - -2 + 1) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x84 ^ 0x89;
        constants[21] = (0xa ^ 0x19) << " ".length() ^ (0x9d ^ 0x8c);
        constants[22] = ("   ".length() << ("   ".length() << " ".length()) ^ 111 + 68 - 160 + 180) << " ".length();
        constants[23] = 0xca ^ 0xc5;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x8b ^ 0xa0) << (" ".length() << " ".length()) ^ 3 + 132 - 8 + 62;
        constants[26] = (0x81 ^ 0x9c ^ (0x4e ^ 0x4b) << (" ".length() << " ".length())) << " ".length();
        constants[27] = 0xbc ^ 0x91 ^ (0xb3 ^ 0xac) << " ".length();
        constants[28] = (0x2a ^ 0x31 ^ (0x4c ^ 0x4b) << (" ".length() << " ".length())) << "   ".length();
        constants[29] = (0x8d ^ 0x88) << (" ".length() << " ".length());
        constants[30] = 123 + 2 - 118 + 156 ^ (0xc2 ^ 0x99) << " ".length();
        constants[31] = 0x45 ^ 0x7c;
        constants[32] = (0x9c ^ 0x97) << " ".length();
        constants[33] = 0x4a ^ 0x5d;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x38 ^ 0x21;
        constants[36] = ((0x8a ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ 131 + 58 - 38 + 6)
                << " ".length();
        constants[37] = 0x3d ^ 0x52 ^ (0x7c ^ 0x61) << (" ".length() << " ".length());
        constants[38] = (0x49 ^ 0x4e) << (" ".length() << " ".length());
        constants[39] = 0x58 ^ 0x45;
        constants[40] = 94 + 3057 - 1011 + 1193 << " ".length();
        constants[41] = (0x7a ^ 0x71) << (" ".length() << " ".length());
        constants[42] = ((0x3b ^ 0x24) << " ".length() ^ (0x1b ^ 0x38)) << " ".length();
        constants[43] = (0x40 ^ 0x53) << (" ".length() << " ".length());
        constants[44] = -((0xa5 ^ 0xb0) << "   ".length() ^ 18 + 30 - -24 + 57);
        constants[45] = 0xf0 ^ 0x99;
        constants[46] = " ".length() << (0x28 ^ 0x43 ^ (0x89 ^ 0xbe) << " ".length());
        constants[47] = (0x1e ^ 5) << (" ".length() << " ".length());
        constants[48] = (0x87 ^ 0xb8) << (" ".length() << " ".length()) ^ 134 + 77 - 86 + 22;
        constants[49] = 1 ^ 0x60;
        constants[50] = (0x47 ^ 0x5e) << (" ".length() << " ".length());
        constants[51] = (0x59 ^ 0x3a ^ (0x63 ^ 0x76) << (" ".length() << " ".length())) << " ".length();
        constants[52] = ((0x2e ^ 0x13) << " ".length() ^ (0x1b ^ 0x6c)) << "   ".length();
        constants[53] = (0x2f ^ 0x1a) << " ".length() ^ (0x2b ^ 0x32);
        constants[54] = 9 ^ 0x16;
        constants[55] = -(0x38 ^ 0x71 ^ (0x12 ^ 0x39) << " ".length());
        constants[56] = 0x3b ^ 0x1a;
        constants[57] = 0xa6 ^ 0xc5;
        constants[58] = (0x53 ^ 0x42) << " ".length();
        constants[59] = (0x55 ^ 0x1c) << " ".length() ^ 32 + 116 - 40 + 69;
        constants[60] = ((0x4b ^ 0x5a) << "   ".length() ^ 77 + 61 - 46 + 37) << (" ".length() << " ".length());
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x2d ^ 0x38);
        constants[62] = (0x42 ^ 0x7d ^ (0x4d ^ 0x46) << (" ".length() << " ".length())) << " ".length();
        constants[63] = 0x51 ^ 0x76;
        constants[64] = (97 + 18 - -8 + 6 ^ (0xa2 ^ 0x83) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = (0x6d ^ 0x2e) << " ".length() ^ 151 + 69 - 130 + 85;
        constants[66] = (1 ^ 0x72) << " ".length() ^ 113 + 84 - 123 + 57;
        constants[67] = (0xa5 ^ 0xb0) << " ".length();
        constants[68] = (0x52 ^ 7) << " ".length() ^ 117 + 19 - 24 + 17;
        constants[69] = (0xbe ^ 0x87) << " ".length();
        constants[70] = 0x9e ^ 0xb3;
        constants[71] = ((0xbf ^ 0xa0) << (" ".length() << " ".length()) ^ (0xf3 ^ 0xb4)) << " ".length();
        constants[72] = 0xa9 ^ 0x9c ^ (8 ^ 5) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xe7 ^ 0xac;
        constants[75] = -(0xbf ^ 0xb3);
        constants[76] = 0x79 ^ 0x1e;
        constants[77] = (9 ^ 0x16 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
        constants[78] = -(0x6c ^ 0x51);
        constants[79] = 0xae ^ 0xc5;
        constants[80] = -(0xe3 ^ 0xa2);
        constants[81] = -(0xb5 ^ 0x9a);
        constants[82] = -(0x35 ^ 0x10);
        constants[83] = (0x95 ^ 0x98) << (" ".length() << " ".length());
    }

    private static boolean equalInts(int first, int second) {
        return first == second;
    }

    /**
     * Callers negate this as their loop condition, so each loop runs while its index is below the
     * limit and does nothing when the limit is zero or negative.
     */
    private static boolean atLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean differentRefs(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * isTrue and isFalse take an int because callers turn each boolean into 1 or 0 before testing
     * it.
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static boolean notEqualInts(int first, int second) {
        return first != second;
    }

    /**
     * Resets every static to its default. Afterwards store, get and lookup throw
     * NullPointerException until initStatics runs again, because the static initializer does not
     * rerun. runLoop instead keeps sleeping and failing on the null table before it connects.
     */
    public static void clears() {
        cache = null;
        finished = false;
        authenticated = false;
        pending = null;
        flushing = false;
        constants = null;
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, is thrown as it is. The
     * RuntimeException return type never yields a value; it only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
