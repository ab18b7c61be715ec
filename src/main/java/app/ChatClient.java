/*
 * Runs a blocking polling loop on the calling thread. Each pass sleeps, opens a socket to a host
 * and port taken from a lookup table, optionally sends a hello line, and reads a line-based reply.
 * A matching status line leads to a fixed sequence of reads: header, counted body lines, footer,
 * an entries line and a list line. These fill GameScreen4.messages3, messages and the five
 * GameMidlet item arrays before persisting and entering the main menu. The static flags connected,
 * authenticated and greeted carry state between passes, and initConstants must have filled the
 * table before runLoop reads it, which the static initializer and cinitclone arrange.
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

/**
 * Polls a server until one exchange succeeds, then stores the result in GameMidlet and the screen
 * lists. All state is static, so one polling loop serves the whole program.
 */
public final class ChatClient {
    /**
     * Assigned from a table flag only when the hello line is written; while it is false, each loop
     * pass shows the timed wait screen before sleeping.
     */
    public static boolean greeted;
    /**
     * Receives each trimmed part of the reply's list line; this class only appends to it, and
     * clears drops the reference entirely.
     */
    public static ServerResponses messages;
    /**
     * Holds 84 ints filled by initConstants; every array length, index, byte value, flag and the
     * port that runLoop uses are read from it, so it must be non-null before any pass.
     */
    private static int[] constants;
    /**
     * Loop condition of runLoop: passes continue while this is false. Inside the loop it is
     * assigned only after every entry has parsed and the four follow-up calls have returned.
     */
    public static boolean connected;
    /**
     * Overwritten by the status comparison in every session that reaches it; when true at the
     * start of a session, the hello line is not sent again.
     */
    public static boolean authenticated;
    public int count;
    public ClientBase[] items;

    static {
        Static.regClass(1);
        // Fills the table and creates messages when the class is first initialized, so runLoop can
        // index the table without an explicit setup call.
        ChatClient.cinitclone();
    }

    /**
     * Rebuilds the table and allocates a fresh messages object; after clears has nulled both, this
     * must run again before runLoop.
     */
    public static void cinitclone() {
        ChatClient.initConstants();
        ChatClient.messages = new ServerResponses();
    }

    /**
     * Does not return until connected is true, so callers are expected to run it on a dedicated
     * thread. Exception subclasses are handled inside each pass and lead to another attempt. Only
     * Throwables outside Exception, such as Errors, leave through the outer catch.
     */
    public static void runLoop() {
        try {
            "".length();
            if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                return;
            }
            // The flag is checked only at the top of a pass; with a server that never sends a
            // fully parseable reply, the loop retries without limit, once every 3120 ms plus
            // connection time.
            while (!ChatClient.isZero(ChatClient.connected ? 1 : 0)) {
                try {
                    // The wait screen is shown on every pass until greeted becomes true, including
                    // passes that follow failed connections.
                    if (ChatClient.isZero(ChatClient.greeted ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The pause comes before every attempt, including the first, so the first
                    // connection starts roughly three seconds after runLoop is called. An
                    // InterruptedException from sleep is caught by the ex3 handler below and the
                    // pass is skipped.
                    Thread.sleep(3120L);
                    // The host is rebuilt from table entries on every pass; the array length and
                    // every index written come from the table, so changing an index entry beyond
                    // the array length throws ArrayIndexOutOfBoundsException, which the ex3
                    // handler swallows.
                    final byte[] hostBytes = new byte[ChatClient.constants[0]];
                    hostBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[3];
                    hostBytes[ChatClient.constants[4]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[5]] = (byte) ChatClient.constants[6];
                    hostBytes[ChatClient.constants[7]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[8]] = (byte) ChatClient.constants[9];
                    hostBytes[ChatClient.constants[10]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[11]] = (byte) ChatClient.constants[12];
                    hostBytes[ChatClient.constants[13]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[14]] = (byte) ChatClient.constants[15];
                    hostBytes[ChatClient.constants[16]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[17]] = (byte) ChatClient.constants[18];
                    hostBytes[ChatClient.constants[19]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[20]] = (byte) ChatClient.constants[21];
                    hostBytes[ChatClient.constants[22]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[23]] = (byte) ChatClient.constants[12];
                    hostBytes[ChatClient.constants[24]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[25]] = (byte) ChatClient.constants[21];
                    hostBytes[ChatClient.constants[26]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[27]] = (byte) ChatClient.constants[28];
                    hostBytes[ChatClient.constants[29]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[30]] = (byte) ChatClient.constants[31];
                    hostBytes[ChatClient.constants[32]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[33]] = (byte) ChatClient.constants[12];
                    hostBytes[ChatClient.constants[34]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[35]] = (byte) ChatClient.constants[6];
                    hostBytes[ChatClient.constants[36]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[37]] = (byte) ChatClient.constants[9];
                    hostBytes[ChatClient.constants[38]] = (byte) ChatClient.constants[1];
                    hostBytes[ChatClient.constants[39]] = (byte) ChatClient.constants[3];
                    final String host = StringCipher.bytesToString(hostBytes);
                    // Read from the table each pass, like the host; no range check is made here
                    // before the socket is opened.
                    final int port = ChatClient.constants[40];
                    try {
                        // Holds the first throwable raised inside the session so the handler below
                        // can decide which exception to rethrow and which to attach as suppressed,
                        // the same bookkeeping that try-with-resources performs.
                        Throwable t = null;
                        String lastLine = null;
                        try {
                            // A failure here skips the session block, reaches the t3 handler with
                            // t still null, and ends in the ex2 handler that prints it and shows
                            // the failure message.
                            final Socket socket = SocketFactory.open(host, port);
                            // Labelled so the item-parsing handler can leave with break session
                            // and still fall through to the socket close below instead of skipping
                            // it.
                            session: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is PrintWriter's autoflush switch, taken
                                    // from the table; without flushing, the hello written below
                                    // could stay buffered while readLine blocks waiting for a
                                    // reply.
                                    final PrintWriter writer = new PrintWriter(
                                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                            ChatClient.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    // Both directions use UTF-8 explicitly, so the platform
                                    // default charset has no effect on what is sent or parsed.
                                    final BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The hello is only sent while authenticated is false. After a
                                    // session whose status matched but whose item parsing failed,
                                    // authenticated stays true, so the next session reads the
                                    // status without sending the hello first.
                                    if (ChatClient.isZero(ChatClient.authenticated ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        // greeted is set here and nowhere else in this class
                                        // except clears, so the wait screen keeps appearing until
                                        // a hello has actually been written.
                                        ChatClient.greeted = (ChatClient.constants[2] != 0);
                                    }
                                    // The first reply line decides whether data or an error message follows.
                                    final String status = reader.readLine().trim();
                                    // The expected status text is built from a table-sized byte
                                    // array and converted by StringCipher.bytesToString on each
                                    // session. If the stream ends before the status line, readLine
                                    // returns null and trim throws NullPointerException, which
                                    // ends up in the failure message like a connection error.
                                    final byte[] expectedBytes = new byte[ChatClient.constants[4]];
                                    expectedBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                    expectedBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[3];
                                    // The comparison is exact and case-sensitive on the trimmed
                                    // line, and its result replaces authenticated for this session
                                    // whether it matched or not.
                                    ChatClient.authenticated = status.equals(StringCipher.bytesToString(expectedBytes));
                                    if (ChatClient.isNonZero(ChatClient.authenticated ? 1 : 0)) {
                                        // After a matching status the reply must continue with a
                                        // header line and then a decimal count of body lines, in
                                        // that order.
                                        final String header = reader.readLine();
                                        final String countLine = reader.readLine();
                                        // Integer.parseInt throws NumberFormatException for a
                                        // missing, null or non-numeric count; that exception
                                        // closes the socket through the t2 handler and ends in the
                                        // failure message.
                                        final int lineCount = Integer.parseInt(countLine);
                                        // The body lines are joined into one string. With body
                                        // lines a and b it becomes a, separator, b, separator, so
                                        // the separator also follows the last line.
                                        final StringBuffer sb = new StringBuffer();
                                        int n = ChatClient.constants[1];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Stops as soon as n reaches lineCount via isAtLeast, so a
                                        // count that does not exceed the table start value reads
                                        // no body lines at all.
                                        while (!ChatClient.isAtLeast(n, lineCount)) {
                                            // If the stream ends early, readLine returns null and
                                            // StringBuffer.append adds the four characters null in
                                            // its place rather than throwing.
                                            sb.append(reader.readLine());
                                            // The separator array is rebuilt from the table on
                                            // every pass of the loop; its second byte comes from a
                                            // different table entry than the list and field
                                            // separators below.
                                            final byte[] separatorBytes = new byte[ChatClient.constants[4]];
                                            separatorBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                            separatorBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[16];
                                            sb.append(StringCipher.bytesToString(separatorBytes));
                                            "".length();
                                            ++n;
                                        }
                                        // The footer is the line right after the last counted body
                                        // line; a wrong count shifts every later read by the
                                        // difference.
                                        final String footer = reader.readLine();
                                        // The three elements are added in the order header, joined
                                        // body, footer, and are appended before any item parsing,
                                        // so they stay in the list even if parsing later fails.
                                        GameScreen4.messages3.addElement(header);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        // The entries line is read before the list line but parsed
                                        // after it, so a bad entry never prevents the list parts
                                        // from being added.
                                        final String entriesLine = reader.readLine();
                                        final String listLine = reader.readLine();
                                        // Built from the same table entry as the entry separator
                                        // below, so the list line and the entries line use one
                                        // separator.
                                        final byte[] listSeparatorBytes = new byte[ChatClient.constants[4]];
                                        listSeparatorBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                        listSeparatorBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[41];
                                        final String[] listParts = NetworkClient4.split(listLine,
                                                StringCipher.bytesToString(listSeparatorBytes));
                                        int n2 = ChatClient.constants[1];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < " ".length()
                                                << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        // Runs once per element that NetworkClient4.split
                                        // returned; each part is trimmed before it is stored, so
                                        // surrounding spaces around the separator do not reach
                                        // messages.
                                        while (!ChatClient.isAtLeast(n2, listParts.length)) {
                                            ChatClient.messages.addElement(listParts[n2].trim());
                                            ++n2;
                                        }
                                        // Cleared before parsing begins, so the dialog stays
                                        // cleared even when parsing fails and the error message is
                                        // shown instead.
                                        GameScreen3.activeDialog = null;
                                        // Everything from here to the connected assignment is one
                                        // unit: any exception, including one from the four calls
                                        // after the loop, ends in the catch below and leaves
                                        // connected unchanged.
                                        try {
                                            final byte[] entrySeparatorBytes = new byte[ChatClient.constants[4]];
                                            entrySeparatorBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                            entrySeparatorBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[41];
                                            // The entries line is split on the same separator as
                                            // the list line, then each entry is split again on a
                                            // field separator.
                                            final String[] entries = NetworkClient4.split(entriesLine,
                                                    StringCipher.bytesToString(entrySeparatorBytes));
                                            // All five GameMidlet arrays are replaced before any
                                            // entry is parsed. A failure part-way leaves them at
                                            // the new length, with nulls and zeros for the
                                            // unparsed entries, and saveData is then skipped.
                                            GameMidlet.itemNames = new String[entries.length];
                                            GameMidlet.itemValues = new String[entries.length];
                                            GameMidlet.itemCodes = new short[entries.length];
                                            GameMidlet.itemFlags = new byte[entries.length];
                                            GameMidlet.itemIds = new int[entries.length];
                                            int n3 = ChatClient.constants[1];
                                            "".length();
                                            if (" ".length() == 0) {
                                                return;
                                            }
                                            // Visits every entry in order, writing slot n3 of all
                                            // five arrays on each pass, so the arrays stay
                                            // index-aligned as long as every entry parses.
                                            while (!ChatClient.isAtLeast(n3, entries.length)) {
                                                // Trimming the whole entry first removes spaces
                                                // around the list separator but not around the field
                                                // separators inside the entry.
                                                final String entry = entries[n3].trim();
                                                final byte[] fieldSeparatorBytes = new byte[ChatClient.constants[4]];
                                                fieldSeparatorBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                                fieldSeparatorBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[42];
                                                // Fields are picked by table indices; an entry with
                                                // too few fields throws
                                                // ArrayIndexOutOfBoundsException when one of those
                                                // indices is read.
                                                final String[] fields = NetworkClient4.split(entry,
                                                        StringCipher.bytesToString(fieldSeparatorBytes));
                                                GameMidlet.itemNames[n3] = fields[ChatClient.constants[1]];
                                                GameMidlet.itemValues[n3] = fields[ChatClient.constants[2]];
                                                // Short.parseShort accepts only -32768 to 32767 and
                                                // Byte.parseByte only -128 to 127; a value outside
                                                // those ranges or not a number throws
                                                // NumberFormatException.
                                                GameMidlet.itemCodes[n3] = Short
                                                        .parseShort(fields[ChatClient.constants[4]]);
                                                GameMidlet.itemFlags[n3] = Byte.parseByte(fields[ChatClient.constants[5]]);
                                                // The id is simply the slot index, so ids follow the
                                                // order of entries in the reply rather than anything
                                                // the server sends.
                                                GameMidlet.itemIds[n3] = n3;
                                                ++n3;
                                            }
                                            // These four calls run only after every entry has
                                            // parsed, in the order shown; an exception from any of
                                            // them skips the rest and the connected assignment.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // Assigned last, so the loop can only end after
                                            // persisting and entering the main menu have returned
                                            // without an exception.
                                            ChatClient.connected = (ChatClient.constants[1] != 0);
                                        } catch (Exception ex) {
                                            // The message array's length and every index written
                                            // come from the table; its text is fixed and does not
                                            // include details of the exception.
                                            final byte[] errorBytes = new byte[ChatClient.constants[6]];
                                            errorBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[43];
                                            errorBytes[ChatClient.constants[4]] = (byte) ChatClient.constants[0];
                                            errorBytes[ChatClient.constants[5]] = (byte) ChatClient.constants[44];
                                            errorBytes[ChatClient.constants[7]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[8]] = (byte) ChatClient.constants[45];
                                            errorBytes[ChatClient.constants[10]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[11]] = (byte) ChatClient.constants[46];
                                            errorBytes[ChatClient.constants[13]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[14]] = (byte) ChatClient.constants[47];
                                            errorBytes[ChatClient.constants[16]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[17]] = (byte) ChatClient.constants[48];
                                            errorBytes[ChatClient.constants[19]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[20]] = (byte) ChatClient.constants[49];
                                            errorBytes[ChatClient.constants[22]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[23]] = (byte) ChatClient.constants[50];
                                            errorBytes[ChatClient.constants[24]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[25]] = (byte) ChatClient.constants[46];
                                            errorBytes[ChatClient.constants[26]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[27]] = (byte) ChatClient.constants[50];
                                            errorBytes[ChatClient.constants[29]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[30]] = (byte) ChatClient.constants[49];
                                            errorBytes[ChatClient.constants[32]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[33]] = (byte) ChatClient.constants[51];
                                            errorBytes[ChatClient.constants[34]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[35]] = (byte) ChatClient.constants[52];
                                            errorBytes[ChatClient.constants[36]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[37]] = (byte) ChatClient.constants[46];
                                            errorBytes[ChatClient.constants[38]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[39]] = (byte) ChatClient.constants[53];
                                            errorBytes[ChatClient.constants[0]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[54]] = (byte) ChatClient.constants[55];
                                            errorBytes[ChatClient.constants[46]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[56]] = (byte) ChatClient.constants[57];
                                            errorBytes[ChatClient.constants[58]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[59]] = (byte) ChatClient.constants[52];
                                            errorBytes[ChatClient.constants[60]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[61]] = (byte) ChatClient.constants[46];
                                            errorBytes[ChatClient.constants[62]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[63]] = (byte) ChatClient.constants[53];
                                            errorBytes[ChatClient.constants[64]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[65]] = (byte) ChatClient.constants[66];
                                            errorBytes[ChatClient.constants[67]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[68]] = (byte) ChatClient.constants[69];
                                            errorBytes[ChatClient.constants[41]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[70]] = (byte) ChatClient.constants[71];
                                            errorBytes[ChatClient.constants[12]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[72]] = (byte) ChatClient.constants[66];
                                            errorBytes[ChatClient.constants[73]] = (byte) ChatClient.constants[1];
                                            errorBytes[ChatClient.constants[3]] = (byte) ChatClient.constants[69];
                                            GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                            "".length();
                                            if ("   ".length() < " ".length()) {
                                                return;
                                            }
                                            // Jumps to the first statement after the labelled
                                            // block, the normal socket close, skipping the rest of
                                            // the session.
                                            break session;
                                        }
                                        "".length();
                                        if (" ".length() << " ".length() >= "   ".length()) {
                                            return;
                                        }
                                    } else {
                                        // A status that does not match shows the next reply line
                                        // verbatim as a timed message; nothing else changes, and
                                        // since authenticated is now false, the next session sends
                                        // the hello again.
                                        GameScreen3.showTimedMessage(reader.readLine());
                                    }
                                } catch (Throwable t2) {
                                    t = t2;
                                    // The socket was assigned before this block was entered, so
                                    // the null check only matters if SocketFactory.open itself
                                    // returned null.
                                    if (ChatClient.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw t;
                                }
                            }
                            // Normal exit of the session, reached after a mismatch message, a
                            // failed item parse or a full success; an exception from close here
                            // reaches the t3 handler with t still null.
                            if (ChatClient.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            // Returns to the loop test, where connected decides whether another
                            // pass runs.
                            continue;
                        } catch (Throwable t3) {
                            if (ChatClient.isNull(t)) {
                                t = t3;
                                "".length();
                                if ("   ".length() != "   ".length()) {
                                    return;
                                }
                            } else if (ChatClient.isNotSame(t, t3)) {
                                t.addSuppressed(t3);
                            }
                            throw t;
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                        // Built from table entries like the other messages; its length comes from
                        // a different table entry than the item error message.
                        final byte[] failureBytes = new byte[ChatClient.constants[28]];
                        failureBytes[ChatClient.constants[1]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[2]] = (byte) ChatClient.constants[74];
                        failureBytes[ChatClient.constants[4]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[5]] = (byte) ChatClient.constants[52];
                        failureBytes[ChatClient.constants[7]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[8]] = (byte) ChatClient.constants[75];
                        failureBytes[ChatClient.constants[10]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[11]] = (byte) ChatClient.constants[51];
                        failureBytes[ChatClient.constants[13]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[14]] = (byte) ChatClient.constants[76];
                        failureBytes[ChatClient.constants[16]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[17]] = (byte) ChatClient.constants[46];
                        failureBytes[ChatClient.constants[19]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[20]] = (byte) ChatClient.constants[77];
                        failureBytes[ChatClient.constants[22]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[23]] = (byte) ChatClient.constants[52];
                        failureBytes[ChatClient.constants[24]] = (byte) ChatClient.constants[0];
                        failureBytes[ChatClient.constants[25]] = (byte) ChatClient.constants[78];
                        failureBytes[ChatClient.constants[26]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[27]] = (byte) ChatClient.constants[46];
                        failureBytes[ChatClient.constants[29]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[30]] = (byte) ChatClient.constants[79];
                        failureBytes[ChatClient.constants[32]] = (byte) ChatClient.constants[0];
                        failureBytes[ChatClient.constants[33]] = (byte) ChatClient.constants[80];
                        failureBytes[ChatClient.constants[34]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[35]] = (byte) ChatClient.constants[77];
                        failureBytes[ChatClient.constants[36]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[37]] = (byte) ChatClient.constants[46];
                        failureBytes[ChatClient.constants[38]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[39]] = (byte) ChatClient.constants[51];
                        failureBytes[ChatClient.constants[0]] = (byte) ChatClient.constants[0];
                        failureBytes[ChatClient.constants[54]] = (byte) ChatClient.constants[81];
                        failureBytes[ChatClient.constants[46]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[56]] = (byte) ChatClient.constants[45];
                        failureBytes[ChatClient.constants[58]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[59]] = (byte) ChatClient.constants[46];
                        failureBytes[ChatClient.constants[60]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[61]] = (byte) ChatClient.constants[77];
                        failureBytes[ChatClient.constants[62]] = (byte) ChatClient.constants[0];
                        failureBytes[ChatClient.constants[63]] = (byte) ChatClient.constants[82];
                        failureBytes[ChatClient.constants[64]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[65]] = (byte) ChatClient.constants[45];
                        failureBytes[ChatClient.constants[67]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[68]] = (byte) ChatClient.constants[46];
                        failureBytes[ChatClient.constants[41]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[70]] = (byte) ChatClient.constants[53];
                        failureBytes[ChatClient.constants[12]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[72]] = (byte) ChatClient.constants[66];
                        failureBytes[ChatClient.constants[73]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[3]] = (byte) ChatClient.constants[69];
                        failureBytes[ChatClient.constants[6]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[9]] = (byte) ChatClient.constants[71];
                        failureBytes[ChatClient.constants[83]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[15]] = (byte) ChatClient.constants[66];
                        failureBytes[ChatClient.constants[18]] = (byte) ChatClient.constants[1];
                        failureBytes[ChatClient.constants[21]] = (byte) ChatClient.constants[69];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
                    }
                } catch (Exception ex3) {
                    continue;
                }
                "".length();
                if (-" ".length() > 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw ChatClient.sneakyThrow(undeclared);
        }
    }

    /**
     * Loop guard: true once n has reached n2, so a loop written as while (!isAtLeast(i, len)) runs
     * only while i is below len. With i = 2 and len = 2 it returns true and the loop stops.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Compares references rather than calling equals, because the caller must know whether two
     * throwables are the same object.
     */
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Booleans are passed in as flag ? 1 : 0, so isNonZero(flag ? 1 : 0) is simply flag and
     * isZero(flag ? 1 : 0) is its negation.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Allocates exactly 84 entries and fills each from a constant integer expression. runLoop uses
     * them as array sizes, indices, byte values, flags and the port, so every index it reads must
     * stay below 84 and each byte array must be large enough for the indices written into it.
     */
    private static void initConstants() {
        (ChatClient.constants = new int[84])[0] = ((0x26 ^ 0x37) << "   ".length() ^ 58 + 66 - 36 + 47) << " ".length();
        // Java precedence applies in these expressions: + and - bind tighter than <<, which binds
        // tighter than &, which binds tighter than ^. So 1 << 1 ^ 3 means (1 << 1) ^ 3, not 1 <<
        // (1 ^ 3).
        ChatClient.constants[1] = ((0x2D ^ 0x2A) << (" ".length() << (" ".length() << " ".length())) ^ (0x6C ^ 0x49))
                & (0xEC ^ 0x85 ^ (0x75 ^ 0x7A) << (" ".length() << " ".length()) ^ -" ".length());
        // A one-space string has length 1 and a three-space string has length 3; these lengths are
        // the only non-literal operands used in the table.
        ChatClient.constants[2] = " ".length();
        ChatClient.constants[3] = 0x85 ^ 0xB4;
        ChatClient.constants[4] = " ".length() << " ".length();
        ChatClient.constants[5] = "   ".length();
        ChatClient.constants[6] = (0xAE ^ 0x91 ^ (0xBB ^ 0xA8) << " ".length()) << " ".length();
        ChatClient.constants[7] = " ".length() << (" ".length() << " ".length());
        ChatClient.constants[8] = "   ".length() << (" ".length() << " ".length()) ^ (0xAC ^ 0xA5);
        ChatClient.constants[9] = (0x99 ^ 0xB0) << " ".length() ^ (0xCE ^ 0xAF);
        ChatClient.constants[10] = "   ".length() << " ".length();
        ChatClient.constants[11] = 0xB2 ^ 0xB5;
        ChatClient.constants[12] = ((0x3A ^ 0x7B) << " ".length() ^ 123 + 22 - 90 + 94) << " ".length();
        ChatClient.constants[13] = " ".length() << "   ".length();
        ChatClient.constants[14] = 0x4D ^ 0x58 ^ (0x1D ^ 0x1A) << (" ".length() << " ".length());
        ChatClient.constants[15] = 0x30 ^ 5;
        ChatClient.constants[16] = (0x64 ^ 0x6F ^ (0x24 ^ 0x23) << " ".length()) << " ".length();
        ChatClient.constants[17] = 137 + 111 - 117 + 56 ^ (0x1F ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
        ChatClient.constants[18] = (0x70 ^ 0x25 ^ (0x9E ^ 0xB9) << " ".length()) << " ".length();
        ChatClient.constants[19] = "   ".length() << (" ".length() << " ".length());
        ChatClient.constants[20] = 0x53 ^ 0x22 ^ (0x4F ^ 0x50) << (" ".length() << " ".length());
        ChatClient.constants[21] = 0x2E ^ 0x19;
        ChatClient.constants[22] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        ChatClient.constants[23] = 0x68 ^ 0x67;
        ChatClient.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ChatClient.constants[25] = 0xD1 ^ 0xC0;
        ChatClient.constants[26] = (0x7D ^ 0x74) << " ".length();
        ChatClient.constants[27] = " ".length() << "   ".length() ^ (0x76 ^ 0x6D);
        ChatClient.constants[28] = ((0x3D ^ 0x38) << "   ".length() ^ (8 ^ 0x27)) << "   ".length();
        ChatClient.constants[29] = ((0x43 ^ 0x5A) << " ".length() ^ (0x15 ^ 0x22)) << (" ".length() << " ".length());
        ChatClient.constants[30] = (0x42 ^ 0x4F) << " ".length() ^ (0x78 ^ 0x77);
        ChatClient.constants[31] = (0x4D ^ 0x46) << "   ".length() ^ (0xEF ^ 0x8E);
        ChatClient.constants[32] = ((0x6A ^ 0x73) << "   ".length() ^ 183 + 138 - 253 + 127) << " ".length();
        ChatClient.constants[33] = 0x48 ^ 0x5F;
        ChatClient.constants[34] = "   ".length() << "   ".length();
        ChatClient.constants[35] = 0x68 ^ 0x71;
        ChatClient.constants[36] = (0x4E ^ 0x37 ^ (0x39 ^ 0x24) << (" ".length() << " ".length())) << " ".length();
        ChatClient.constants[37] = 0x41 ^ 0x5A;
        ChatClient.constants[38] = ((0x43 ^ 0x68) << (" ".length() << " ".length()) ^ 60 + 3 - 1 + 109) << (" ".length() << " ".length());
        ChatClient.constants[39] = 0x2D ^ 0x20 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        // Because + and - bind tighter than <<, the whole sum is shifted, not just its last term.
        ChatClient.constants[40] = 1122 + 2387 - 2937 + 2761 << " ".length();
        ChatClient.constants[41] = (0xBA ^ 0xBF ^ (0x31 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        ChatClient.constants[42] = (0xAA ^ 0xB7) << " ".length();
        ChatClient.constants[43] = ((0x39 ^ 0x34) << "   ".length() ^ (0x37 ^ 0x4C)) << (" ".length() << " ".length());
        // Some entries are negative; the (byte) casts in runLoop keep their low eight bits, so
        // they become bytes with the high bit set.
        ChatClient.constants[44] = -(0x10 ^ 0x39);
        ChatClient.constants[45] = 0x3A ^ 0x61 ^ (0x3C ^ 0x25) << " ".length();
        ChatClient.constants[46] = " ".length() << (0 ^ 5);
        ChatClient.constants[47] = (0x6D ^ 0x6A ^ (0x25 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ChatClient.constants[48] = 0x19 ^ 0x76;
        ChatClient.constants[49] = 0x12 ^ 0x73;
        ChatClient.constants[50] = (" ".length() << (0x87 ^ 0x82) ^ (0x89 ^ 0xB0)) << (" ".length() << " ".length());
        ChatClient.constants[51] = (0x62 ^ 0x55) << " ".length();
        ChatClient.constants[52] = (0x7B ^ 0x76) << "   ".length();
        ChatClient.constants[53] = 0xF2 ^ 0x81;
        ChatClient.constants[54] = (0x6F ^ 0x62) << "   ".length() ^ (0x10 ^ 0x67);
        ChatClient.constants[55] = -(0x62 ^ 0x7D);
        ChatClient.constants[56] = 85 + 52 - 3 + 21 ^ (0x31 ^ 0x6C) << " ".length();
        ChatClient.constants[57] = (0x3E ^ 0x15) << " ".length() ^ (0xBC ^ 0x89);
        ChatClient.constants[58] = ("   ".length() << " ".length() ^ (0x28 ^ 0x3F)) << " ".length();
        ChatClient.constants[59] = (0x3B ^ 0x30) << (" ".length() << " ".length()) ^ (0x3B ^ 0x34);
        ChatClient.constants[60] = (0x8E ^ 0x87) << (" ".length() << " ".length());
        ChatClient.constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x4B ^ 0x5E);
        ChatClient.constants[62] = (0x8A ^ 0x99) << " ".length();
        ChatClient.constants[63] = 0xB5 ^ 0x92;
        ChatClient.constants[64] = (0x96 ^ 0x87 ^ (0x55 ^ 0x50) << (" ".length() << " ".length())) << "   ".length();
        ChatClient.constants[65] = (0x5E ^ 0x43) << "   ".length() ^ 102 + 148 - 122 + 65;
        ChatClient.constants[66] = (0x26 ^ 0x29) << (" ".length() << (" ".length() << " ".length())) ^ 145 + 41 - 73 + 36;
        ChatClient.constants[67] = (0x58 ^ 0x4D) << " ".length();
        ChatClient.constants[68] = 0x8F ^ 0xA4;
        ChatClient.constants[69] = (3 ^ 0x44 ^ (0x18 ^ 0x27) << " ".length()) << " ".length();
        ChatClient.constants[70] = (0xB ^ 0x0) << (" ".length() << (" ".length() << " ".length())) ^ 29 + 4 - -96 + 28;
        ChatClient.constants[71] = ((0x40 ^ 0x75) << " ".length() ^ (0x4B ^ 0x1A)) << " ".length();
        ChatClient.constants[72] = 0x39 ^ 0x16;
        ChatClient.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ChatClient.constants[74] = (0xAE ^ 0xA7) << "   ".length() ^ "   ".length();
        ChatClient.constants[75] = -((0xD1 ^ 0xC0) << (" ".length() << " ".length()) ^ (0x21 ^ 0x28) << "   ".length());
        ChatClient.constants[76] = 96 + 193 - 232 + 182 ^ (0x3E ^ 0x2F) << "   ".length();
        ChatClient.constants[77] = (0x57 ^ 0x4A) << (" ".length() << " ".length());
        ChatClient.constants[78] = -(0xB9 ^ 0x84);
        ChatClient.constants[79] = 0x40 ^ 0x2B;
        ChatClient.constants[80] = -((0xC ^ 0x6D) << " ".length() ^ 33 + 75 - 105 + 128);
        ChatClient.constants[81] = -(0x75 ^ 0x5A);
        ChatClient.constants[82] = -(0xD ^ 0x28);
        ChatClient.constants[83] = ((0x7C ^ 0x67) << " ".length() ^ (0x9E ^ 0xA5)) << (" ".length() << " ".length());
    }

    /**
     * Returns every static field to its default: both loop flags false, greeted false, and both
     * the table and messages null. cinitclone must run again before runLoop or any other read of
     * the table.
     */
    public static void clears() {
        ChatClient.connected = false;
        ChatClient.authenticated = false;
        ChatClient.messages = null;
        ChatClient.greeted = false;
        ChatClient.constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type arguments are erased, so this cast does no runtime check and the original
        // throwable is rethrown as it is. The declared RuntimeException return value is never
        // produced; it only lets callers write throw sneakyThrow(x) so the compiler accepts the
        // statement.
        throw (T) thrown;
    }
}
