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
 * Static-only client that repeatedly connects to one server, runs a line-based handshake and, on
 * success, loads a text payload into GameScreen4.messages3, entries and the GameMidlet arrays. The
 * instance fields are not read by any method here; all working state is static, and clears()
 * resets it.
 */
public final class SyncClient4 {
    public int interval;
    public int attempts;
    public int flags;
    /**
     * Loop condition of syncLoop: while true, attempts keep repeating. Nothing in this class sets
     * it to true. The only assignment stores constants[1] != 0, and constants[1] is x & ~x, which
     * is always zero, so that assignment clears it.
     */
    public static boolean synced;
    /**
     * Result of the latest reply comparison. While it is true, the next connection skips the hello
     * line and reads the server's reply straight away.
     */
    public static boolean handshakeOk;
    public static ServerResponses entries;
    /**
     * Set once the hello line has been written. From then on the connecting screen is no longer
     * shown before each attempt. Only clears() resets it.
     */
    public static boolean helloSent;
    private static int[] constants;

    static {
        Static.regClass(53);
        cinitclone();
    }

    /**
     * Must run before syncLoop. Every array size and index there reads constants, and parsed
     * entries are appended to entries. After clears() both are null.
     */
    public static void cinitclone() {
        initConstants();
        SyncClient4.entries = new ServerResponses();
    }

    // Keeps connecting to the server while synced is set; a complete catalog load clears it.
    public static void syncLoop() {
        // Each pass of the loop below is one connection attempt. Any Exception from a step is
        // caught and the loop retries. Only clearing synced, or a Throwable that is not an
        // Exception, ends it.
        try {
            "".length();
            if ((((0x3B ^ 0x36) << (" ".length() << " ".length()) ^ (0x7D ^ 0x12))
                    & ("   ".length() << (" ".length() << " ".length()) ^ (0x36 ^ 0x61) ^ -" ".length())) > " ".length()) {
                return;
            }
            while (!isZero(SyncClient4.synced ? 1 : 0)) {
                try {
                    if (isZero(SyncClient4.helloSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The delay comes before every attempt, including the first. So the first
                    // connection waits 3120 ms, and failed attempts repeat no faster than that. An
                    // InterruptedException from the sleep is caught at the outer handler and the
                    // loop simply retries.
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[SyncClient4.constants[0]];
                    hostBytes[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[2]] = (byte)SyncClient4.constants[3];
                    hostBytes[SyncClient4.constants[4]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[5]] = (byte)SyncClient4.constants[6];
                    hostBytes[SyncClient4.constants[7]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[8]] = (byte)SyncClient4.constants[9];
                    hostBytes[SyncClient4.constants[10]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[11]] = (byte)SyncClient4.constants[12];
                    hostBytes[SyncClient4.constants[13]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[14]] = (byte)SyncClient4.constants[15];
                    hostBytes[SyncClient4.constants[16]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[17]] = (byte)SyncClient4.constants[18];
                    hostBytes[SyncClient4.constants[19]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[20]] = (byte)SyncClient4.constants[21];
                    hostBytes[SyncClient4.constants[22]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[23]] = (byte)SyncClient4.constants[12];
                    hostBytes[SyncClient4.constants[24]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[25]] = (byte)SyncClient4.constants[21];
                    hostBytes[SyncClient4.constants[26]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[27]] = (byte)SyncClient4.constants[28];
                    hostBytes[SyncClient4.constants[29]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[30]] = (byte)SyncClient4.constants[31];
                    hostBytes[SyncClient4.constants[32]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[33]] = (byte)SyncClient4.constants[12];
                    hostBytes[SyncClient4.constants[34]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[35]] = (byte)SyncClient4.constants[6];
                    hostBytes[SyncClient4.constants[36]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[37]] = (byte)SyncClient4.constants[9];
                    hostBytes[SyncClient4.constants[38]] = (byte)SyncClient4.constants[1];
                    hostBytes[SyncClient4.constants[39]] = (byte)SyncClient4.constants[3];
                    final String host = StringCipher.decode(hostBytes);
                    final int port = SyncClient4.constants[40];
                    try {
                        Throwable failure = null;
                        try {
                            // The failure/close handling below has the same shape as
                            // try-with-resources. The socket is closed on both the normal and the
                            // failing path, and a close error is attached to the body error as
                            // suppressed rather than replacing it.
                            final Socket socket = SocketFactory.open(host, port);
                            body: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Auto-flush is on, because constants[2] is " ".length(),
                                    // which is 1. This way println pushes the hello line to the
                                    // server before the blocking readLine below waits for the
                                    // reply.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SyncClient4.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    if (isZero(SyncClient4.handshakeOk ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        SyncClient4.helloSent = (SyncClient4.constants[2] != 0);
                                    }
                                    // readLine returns null at end of stream, and trim then throws
                                    // NullPointerException. That takes the bodyError path: the
                                    // socket is closed, the error is reported by the connection
                                    // handler, and the loop retries.
                                    final String reply = bufferedReader.readLine().trim();
                                    final byte[] okBytes = new byte[SyncClient4.constants[4]];
                                    okBytes[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                    okBytes[SyncClient4.constants[2]] = (byte)SyncClient4.constants[3];
                                    // Re-evaluated on every connection. A mismatching reply sets
                                    // it back to false, so the next attempt sends the hello line
                                    // again.
                                    SyncClient4.handshakeOk = reply.equals(StringCipher.decode(okBytes));
                                    if (isNonZero(SyncClient4.handshakeOk ? 1 : 0)) {
                                        // After an accepted reply the server sends, in this order:
                                        // a title line, a count line, that many body lines, a
                                        // footer line, the catalog line and the entries line.
                                        final String title = bufferedReader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the catalog try. It is therefore reported as a
                                        // connection error, not with the catalog message. A count
                                        // of zero or less reads no body lines.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        int i = SyncClient4.constants[1];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                                            return;
                                        }
                                        while (!isAtLeast(i, lineCount)) {
                                            final byte[] lineSeparator = new byte[SyncClient4.constants[4]];
                                            lineSeparator[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                            lineSeparator[SyncClient4.constants[2]] = (byte)SyncClient4.constants[16];
                                            // Every body line, including the last, is followed by
                                            // the separator. For example, a count of 2 with lines
                                            // a and b builds a, separator, b, separator.
                                            sb.append(bufferedReader.readLine()).append(StringCipher.decode(lineSeparator));
                                            ++i;
                                            "".length();
                                        }
                                        final String footer = bufferedReader.readLine();
                                        // Three records are appended on every accepted handshake,
                                        // before the catalog is parsed. A catalog failure followed
                                        // by a retry therefore appends another three.
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        final String catalogLine = bufferedReader.readLine();
                                        final String entriesLine = bufferedReader.readLine();
                                        final byte[] entrySeparator = new byte[SyncClient4.constants[4]];
                                        entrySeparator[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                        entrySeparator[SyncClient4.constants[2]] = (byte)SyncClient4.constants[41];
                                        // The entries line and the catalog line are split on the
                                        // same separator, constants[41] in both places.
                                        final String[] entryParts = NetworkClient4.split(entriesLine, StringCipher.decode(entrySeparator));
                                        int j = SyncClient4.constants[1];
                                        "".length();
                                        if (((0x4F ^ 0x3C ^ (0x9F ^ 0xB6) << " ".length()) & ((0x2B ^ 0x3E)
                                                << (" ".length() << " ".length()) ^ (0x1E ^ 0x6B) ^ -" ".length())) < 0) {
                                            return;
                                        }
                                        while (!isAtLeast(j, entryParts.length)) {
                                            // Entries are appended and never replaced here, so
                                            // every accepted handshake adds its entries to those
                                            // already held.
                                            SyncClient4.entries.addElement(entryParts[j].trim());
                                            ++j;
                                        }
                                        // Cleared before the catalog is parsed, so it stays null
                                        // even when parsing then fails.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            final byte[] rowSeparator = new byte[SyncClient4.constants[4]];
                                            rowSeparator[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                            rowSeparator[SyncClient4.constants[2]] = (byte)SyncClient4.constants[41];
                                            final String[] catalogRows = NetworkClient4.split(catalogLine, StringCipher.decode(rowSeparator));
                                            // All five arrays are replaced before any row is
                                            // parsed, each sized to the row count. If a row fails,
                                            // that row may be partly assigned and the rows after
                                            // it keep default values (null names and descriptions,
                                            // zero values, types and ids).
                                            GameMidlet.itemNames = new String[catalogRows.length];
                                            GameMidlet.itemValues = new String[catalogRows.length];
                                            GameMidlet.itemCodes = new short[catalogRows.length];
                                            GameMidlet.itemFlags = new byte[catalogRows.length];
                                            GameMidlet.itemIds = new int[catalogRows.length];
                                            int k = SyncClient4.constants[1];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            while (!isAtLeast(k, catalogRows.length)) {
                                                final String row = catalogRows[k].trim();
                                                final byte[] fieldSeparator = new byte[SyncClient4.constants[4]];
                                                fieldSeparator[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                                fieldSeparator[SyncClient4.constants[2]] = (byte)SyncClient4.constants[42];
                                                // Each row needs at least four fields. They are read
                                                // at constants[1], [2], [4] and [5], which evaluate
                                                // to 0, 1, 2 and 3. Fewer fields throw
                                                // ArrayIndexOutOfBoundsException, and extra fields
                                                // are ignored. Only the whole row is trimmed, not
                                                // the fields, and the parse calls reject surrounding
                                                // spaces.
                                                final String[] fields = NetworkClient4.split(row, StringCipher.decode(fieldSeparator));
                                                GameMidlet.itemNames[k] = fields[SyncClient4.constants[1]];
                                                GameMidlet.itemValues[k] = fields[SyncClient4.constants[2]];
                                                // The value field must fit a short (-32768 to 32767)
                                                // and the type field a byte (-128 to 127). Otherwise
                                                // NumberFormatException goes to the catalog handler
                                                // and the attempt is retried.
                                                GameMidlet.itemCodes[k] = Short.parseShort(fields[SyncClient4.constants[4]]);
                                                GameMidlet.itemFlags[k] = Byte.parseByte(fields[SyncClient4.constants[5]]);
                                                // The id is the row's position, so ids run from 0 to
                                                // n-1 in the order the server sent the rows.
                                                GameMidlet.itemIds[k] = k;
                                                ++k;
                                            }
                                            // synced is cleared only after rebuild, load, refresh
                                            // and the menu update all return. An exception from
                                            // any of them goes to the catalog handler instead,
                                            // leaving synced set so the loop tries again.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // constants[1] is always zero, so this clears synced.
                                            // The socket is still closed on the normal path below,
                                            // and the loop then exits at its next check.
                                            SyncClient4.synced = (SyncClient4.constants[1] != 0);
                                        }
                                        catch (Exception catalogError) {
                                            // A catalog failure shows a message and leaves the
                                            // labelled block. The socket is closed on the normal
                                            // path, and synced is unchanged, so another attempt
                                            // follows.
                                            final byte[] messageBytes = new byte[SyncClient4.constants[6]];
                                            messageBytes[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[2]] = (byte)SyncClient4.constants[43];
                                            messageBytes[SyncClient4.constants[4]] = (byte)SyncClient4.constants[0];
                                            messageBytes[SyncClient4.constants[5]] = (byte)SyncClient4.constants[44];
                                            messageBytes[SyncClient4.constants[7]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[8]] = (byte)SyncClient4.constants[45];
                                            messageBytes[SyncClient4.constants[10]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[11]] = (byte)SyncClient4.constants[46];
                                            messageBytes[SyncClient4.constants[13]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[14]] = (byte)SyncClient4.constants[47];
                                            messageBytes[SyncClient4.constants[16]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[17]] = (byte)SyncClient4.constants[48];
                                            messageBytes[SyncClient4.constants[19]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[20]] = (byte)SyncClient4.constants[49];
                                            messageBytes[SyncClient4.constants[22]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[23]] = (byte)SyncClient4.constants[50];
                                            messageBytes[SyncClient4.constants[24]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[25]] = (byte)SyncClient4.constants[46];
                                            messageBytes[SyncClient4.constants[26]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[27]] = (byte)SyncClient4.constants[50];
                                            messageBytes[SyncClient4.constants[29]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[30]] = (byte)SyncClient4.constants[49];
                                            messageBytes[SyncClient4.constants[32]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[33]] = (byte)SyncClient4.constants[51];
                                            messageBytes[SyncClient4.constants[34]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[35]] = (byte)SyncClient4.constants[52];
                                            messageBytes[SyncClient4.constants[36]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[37]] = (byte)SyncClient4.constants[46];
                                            messageBytes[SyncClient4.constants[38]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[39]] = (byte)SyncClient4.constants[53];
                                            messageBytes[SyncClient4.constants[0]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[54]] = (byte)SyncClient4.constants[55];
                                            messageBytes[SyncClient4.constants[46]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[56]] = (byte)SyncClient4.constants[57];
                                            messageBytes[SyncClient4.constants[58]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[59]] = (byte)SyncClient4.constants[52];
                                            messageBytes[SyncClient4.constants[60]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[61]] = (byte)SyncClient4.constants[46];
                                            messageBytes[SyncClient4.constants[62]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[63]] = (byte)SyncClient4.constants[53];
                                            messageBytes[SyncClient4.constants[64]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[65]] = (byte)SyncClient4.constants[66];
                                            messageBytes[SyncClient4.constants[67]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[68]] = (byte)SyncClient4.constants[69];
                                            messageBytes[SyncClient4.constants[41]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[70]] = (byte)SyncClient4.constants[71];
                                            messageBytes[SyncClient4.constants[12]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[72]] = (byte)SyncClient4.constants[66];
                                            messageBytes[SyncClient4.constants[73]] = (byte)SyncClient4.constants[1];
                                            messageBytes[SyncClient4.constants[3]] = (byte)SyncClient4.constants[69];
                                            GameScreen3.showTimedMessage(StringCipher.decode(messageBytes));
                                            "".length();
                                            if (" ".length() << " ".length() == " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            break body;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                    else {
                                        // The handshake was rejected. The next line from the
                                        // server is shown as the message to the user.
                                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable bodyError) {
                                    // The socket is closed before rethrowing. If close itself
                                    // throws, that exception leaves this handler and arrives below
                                    // as closeError while failure holds the body error.
                                    failure = bodyError;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ((" ".length() << (0x46 ^ 0x41) ^ 124 + 66 - 188 + 131) <= 0) {
                                    return;
                                }
                            }
                            // Skips the post-attempt checks. The loop then re-tests synced, which
                            // is false after a complete load.
                            continue;
                        }
                        catch (Throwable closeError) {
                            // closeError can be an openSocket failure (failure is still null and
                            // it becomes the primary), the body error rethrown above (the same
                            // object), or an exception from close. Adding a throwable as
                            // suppressed to itself throws IllegalArgumentException, hence the
                            // identity check.
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (-(0x7B ^ 0x26 ^ (0x9B ^ 0xC2)) > 0) {
                                    return;
                                }
                            }
                            else if (isNotSame(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception connectionError) {
                        // Reached for any Exception from resolving, opening, reading, parsing
                        // outside the catalog block, or closing. The trace is printed, a message
                        // is shown and synced is unchanged, so the loop retries.
                        connectionError.printStackTrace();
                        final byte[] messageBytes = new byte[SyncClient4.constants[28]];
                        messageBytes[SyncClient4.constants[1]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[2]] = (byte)SyncClient4.constants[74];
                        messageBytes[SyncClient4.constants[4]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[5]] = (byte)SyncClient4.constants[52];
                        messageBytes[SyncClient4.constants[7]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[8]] = (byte)SyncClient4.constants[75];
                        messageBytes[SyncClient4.constants[10]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[11]] = (byte)SyncClient4.constants[51];
                        messageBytes[SyncClient4.constants[13]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[14]] = (byte)SyncClient4.constants[76];
                        messageBytes[SyncClient4.constants[16]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[17]] = (byte)SyncClient4.constants[46];
                        messageBytes[SyncClient4.constants[19]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[20]] = (byte)SyncClient4.constants[77];
                        messageBytes[SyncClient4.constants[22]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[23]] = (byte)SyncClient4.constants[52];
                        messageBytes[SyncClient4.constants[24]] = (byte)SyncClient4.constants[0];
                        messageBytes[SyncClient4.constants[25]] = (byte)SyncClient4.constants[78];
                        messageBytes[SyncClient4.constants[26]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[27]] = (byte)SyncClient4.constants[46];
                        messageBytes[SyncClient4.constants[29]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[30]] = (byte)SyncClient4.constants[79];
                        messageBytes[SyncClient4.constants[32]] = (byte)SyncClient4.constants[0];
                        messageBytes[SyncClient4.constants[33]] = (byte)SyncClient4.constants[80];
                        messageBytes[SyncClient4.constants[34]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[35]] = (byte)SyncClient4.constants[77];
                        messageBytes[SyncClient4.constants[36]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[37]] = (byte)SyncClient4.constants[46];
                        messageBytes[SyncClient4.constants[38]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[39]] = (byte)SyncClient4.constants[51];
                        messageBytes[SyncClient4.constants[0]] = (byte)SyncClient4.constants[0];
                        messageBytes[SyncClient4.constants[54]] = (byte)SyncClient4.constants[81];
                        messageBytes[SyncClient4.constants[46]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[56]] = (byte)SyncClient4.constants[45];
                        messageBytes[SyncClient4.constants[58]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[59]] = (byte)SyncClient4.constants[46];
                        messageBytes[SyncClient4.constants[60]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[61]] = (byte)SyncClient4.constants[77];
                        messageBytes[SyncClient4.constants[62]] = (byte)SyncClient4.constants[0];
                        messageBytes[SyncClient4.constants[63]] = (byte)SyncClient4.constants[82];
                        messageBytes[SyncClient4.constants[64]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[65]] = (byte)SyncClient4.constants[45];
                        messageBytes[SyncClient4.constants[67]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[68]] = (byte)SyncClient4.constants[46];
                        messageBytes[SyncClient4.constants[41]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[70]] = (byte)SyncClient4.constants[53];
                        messageBytes[SyncClient4.constants[12]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[72]] = (byte)SyncClient4.constants[66];
                        messageBytes[SyncClient4.constants[73]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[3]] = (byte)SyncClient4.constants[69];
                        messageBytes[SyncClient4.constants[6]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[9]] = (byte)SyncClient4.constants[71];
                        messageBytes[SyncClient4.constants[83]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[15]] = (byte)SyncClient4.constants[66];
                        messageBytes[SyncClient4.constants[18]] = (byte)SyncClient4.constants[1];
                        messageBytes[SyncClient4.constants[21]] = (byte)SyncClient4.constants[69];
                        GameScreen3.showTimedMessage(StringCipher.decode(messageBytes));
                    }
                }
                catch (Exception ignored) {
                    // Also catches Exceptions thrown by showConnecting, the sleep, host decoding
                    // and the showMessage calls in the handlers above, so none of them stops the
                    // loop.
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Errors and other non-Exception throwables bypass both Exception handlers and end the
            // loop here. They are rethrown unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    // Fills the lookup table used for array sizes, indices and encoded characters.
    private static void initConstants() {
        // Sized to hold every index syncLoop reads, 0 through 83. It must be filled before
        // syncLoop runs, because every array size and index there comes from this table.
        SyncClient4.constants = new int[84];
        constants[0] = (132 + 59 - 124 + 86 ^ (0xEB ^ 0xA0) << " ".length()) << " ".length();
        constants[1] = (0xA8 ^ 0xA5) << " ".length() & ~((0xA8 ^ 0xA5) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0xF3 ^ 0xC2;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xDA ^ 0xC3) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x26 ^ 0x73) << " ".length() ^ 156 + 96 - 144 + 67;
        constants[9] = 0x1D ^ 0x2E;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 79 + 134 - 146 + 116 ^ (0xB6 ^ 0xBD) << (" ".length() << (" ".length() << " ".length()));
        constants[12] = ((0x1D ^ 0x5C) << " ".length() ^ 25 + 30 - 17 + 111) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x9D ^ 0xA2) << " ".length() ^ (0xDC ^ 0xAB);
        constants[15] = 0xEF ^ 0x92 ^ (0x72 ^ 0x7B) << "   ".length();
        constants[16] = (0x38 ^ 0x5F ^ (0xB ^ 0x3A) << " ".length()) << " ".length();
        constants[17] = 0x3D ^ 0x36;
        constants[18] = (0xA0 ^ 0xBB) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x88 ^ 0x85;
        constants[21] = 0xF0 ^ 0xC7;
        constants[22] = ("   ".length() << (" ".length() << " ".length()) ^ (0x4F ^ 0x44)) << " ".length();
        constants[23] = 0x8A ^ 0x85;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 5 ^ 0x14;
        constants[26] = ((0xA3 ^ 0xAC) << (" ".length() << " ".length()) ^ (0x91 ^ 0xA4)) << " ".length();
        constants[27] = (0x42 ^ 0x53) << "   ".length() ^ 6 + 133 - 71 + 87;
        constants[28] = (" ".length() << (" ".length() << " ".length()) ^ "   ".length()) << "   ".length();
        constants[29] = (0x6A ^ 0x21 ^ (0x4F ^ 0x68) << " ".length()) << (" ".length() << " ".length());
        constants[30] = (0x40 ^ 0x5B) << " ".length() & ~((0x37 ^ 0x2C) << " ".length()) ^ (0x9A ^ 0x8F);
        constants[31] = (0x59 ^ 0x50) << (" ".length() << " ".length()) ^ (0x36 ^ 0x2B);
        constants[32] = (156 + 132 - 141 + 14 ^ (0xD4 ^ 0x81) << " ".length()) << " ".length();
        constants[33] = 0x4C ^ 0x5B;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = "   ".length() << " ".length() ^ (0xA4 ^ 0xBB);
        constants[36] = (0x42 ^ 0x4F) << " ".length();
        constants[37] = 0x84 ^ 0x9F;
        constants[38] = (38 + 142 - 55 + 44 ^ (0x91 ^ 0xC6) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0x35 ^ 0x66) << " ".length() ^ 7 + 18 - -95 + 67;
        constants[40] = 2849 + 1136 - 1015 + 363 << " ".length();
        constants[41] = ((0x21 ^ 0x38) << (" ".length() << " ".length()) ^ (0x37 ^ 0x58)) << (" ".length() << " ".length());
        constants[42] = (0x7B ^ 0x66) << " ".length();
        constants[43] = (0x1D ^ 0xE) << (" ".length() << " ".length());
        constants[44] = -(0x5E ^ 0x77);
        constants[45] = 0x5A ^ 0x2D ^ (0x71 ^ 0x7E) << " ".length();
        constants[46] = " ".length() << (0x52 ^ 0x57);
        constants[47] = (164 + 62 - 93 + 52 ^ (0x96 ^ 0xC7) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x81 ^ 0xBE ^ (0x1B ^ 0x1E) << (" ".length() << (" ".length() << " ".length()));
        constants[49] = 0xA ^ 0x6B;
        constants[50] = (0xF1 ^ 0x9A ^ (0x67 ^ 0x5E) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0x30 ^ 7) << " ".length();
        constants[52] = (0x46 ^ 0x4B) << "   ".length();
        constants[53] = 0x5E ^ 0x6D ^ " ".length() << ("   ".length() << " ".length());
        constants[54] = (0x24 ^ 0xD) << (" ".length() << " ".length()) ^ 37 + 130 - 61 + 81;
        constants[55] = -(0x5E ^ 0x41);
        constants[56] = 0xB5 ^ 0x94;
        constants[57] = 0xD3 ^ 0xB0;
        constants[58] = (0x78 ^ 0x69) << " ".length();
        constants[59] = 0xBF ^ 0xB0 ^ (0x4F ^ 0x44) << (" ".length() << " ".length());
        constants[60] = (0x8E ^ 0x87) << (" ".length() << " ".length());
        constants[61] = 0x5D ^ 0x4E ^ (5 ^ 0x1E) << " ".length();
        constants[62] = (0x5F ^ 0x4C) << " ".length();
        constants[63] = (0x28 ^ 3) << (" ".length() << " ".length()) ^ 138 + 126 - 185 + 60;
        constants[64] = ((0x2A ^ 0x11) << " ".length() ^ (0xD8 ^ 0xAB)) << "   ".length();
        constants[65] = 4 ^ 0x2D;
        constants[66] = 0xDC ^ 0xB9;
        constants[67] = (0x23 ^ 0x36) << " ".length();
        constants[68] = (4 ^ 0x37) << " ".length() ^ (0x59 ^ 0x14);
        constants[69] = (0x2D ^ 0x14) << " ".length();
        constants[70] = 7 ^ 0x2A;
        constants[71] = (163 + 55 - 58 + 7 ^ (0x4D ^ 0x6A) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 0x82 ^ 0xAD;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x60 ^ 0x15) << " ".length() ^ 146 + 107 - 116 + 24;
        constants[75] = -(102 + 2 - 54 + 85 ^ 69 + 99 - 90 + 61);
        constants[76] = (0x32 ^ 0x25) << " ".length() ^ (0x74 ^ 0x3D);
        constants[77] = (0x80 ^ 0x9D) << (" ".length() << " ".length());
        constants[78] = -(0x5C ^ 0x61);
        constants[79] = 0x31 ^ 0x5A;
        constants[80] = -(" ".length() << " ".length() ^ (0xCE ^ 0x8D));
        constants[81] = -(0x22 ^ 0xD);
        constants[82] = -((0x57 ^ 0x7A) << " ".length() ^ 46 + 89 - 46 + 38);
        constants[83] = (6 ^ 0xB) << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotSame(Object first, Object second) {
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

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * After this, synced is false, so syncLoop returns at once. constants and entries are null, so
     * cinitclone must run again before either is used.
     */
    public static void clears() {
        synced = false;
        handshakeOk = false;
        entries = null;
        helloSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass the
        // compiler without a throws clause. The cast is erased and never fails at runtime. The
        // method never returns normally, and its return type lets callers write throw rethrow(t)
        // so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
