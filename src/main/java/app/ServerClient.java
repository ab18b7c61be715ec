/*
 * Keeps a per-instance list of wrapped output lines and runs a static loop that loads startup data
 * from a server. addLines and addLinesWithPrefix wrap text with BitmapFont.fontI and append the
 * pieces to outputLines. They keep the log pinned to its end when it was already showing this
 * instance's last line, then trim the list to its cap. pollServer retries a socket exchange while
 * stopRequested is true: it sends LoginScreen2.clientHello until a reply authenticates, then reads
 * messages, a queue list and an item table into GameScreen4, ServerClient.queue and GameMidlet.
 * The static flags, queue and constants table are shared by all instances; clears nulls the table
 * and queue, and cinitclone must run again before any other method is used.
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
 * Instances only own outputLines, host and port; every field that pollServer reads or writes is
 * static, so all instances share one connection state.
 */
public final class ServerClient {
    public String host;
    public int port;
    /**
     * Scrollback for this instance, filled only through addLines, addLinesWithPrefix and trimmed
     * against the cap constants[12] after each call.
     */
    public ServerResponses outputLines;
    /**
     * pollServer loops only while this is true, so a caller must set it before calling; a
     * successful load reassigns it from constants[0].
     */
    public static boolean stopRequested;
    /**
     * Recomputed from each first reply line; while false, every connection sends the client hello
     * again.
     */
    public static boolean authenticated;
    /**
     * Shared by all instances; pollServer appends to it on each successful load and never empties
     * it, and clears sets it to null.
     */
    public static ServerResponses queue;
    /**
     * Becomes true once a hello has been written; while false, each polling pass first shows the
     * timed wait screen.
     */
    public static boolean helloSent;
    /**
     * Lookup table of ints used as array sizes, indices, byte values, wrap width, line cap and
     * port; every method here except the constructors and the comparison helpers reads it, so it
     * must be built before any of them runs.
     */
    private static int[] constants;
    
    static {
        // Registration happens before cinitclone, so the table and queue exist once class
        // initialisation ends.
        Static.regClass(60);
        cinitclone();
    }

    /**
     * Rebuilds the constants table first and then gives the shared queue a new empty list; after
     * clears, this must run before any method that reads constants or queue.
     */
    public static void cinitclone() {
        ServerClient.initConstants();
        ServerClient.queue = new ServerResponses();
    }
    
    public ServerClient() {
        this.outputLines = new ServerResponses();
    }
    
    /**
     * Both constructors give the instance its own empty output list; this one also stores host and
     * port.
     */
    public ServerClient(final String host, final int port) {
        this.outputLines = new ServerResponses();
        this.host = host;
        this.port = port;
    }
    
    /**
     * Appends s as one header line behind a fixed prefix, then s2 wrapped and indented line by
     * line. With s2 wrapping into 3 pieces, 4 lines are added before trimming.
     */
    public final void addLinesWithPrefix(final String s, final String s2) {
        // i records whether the view should follow new lines; it must be decided before any line
        // is added, because adding changes outputLines.size().
        int i = ServerClient.constants[0];
        // Follows only when the log is showing, the navigator's current screen is this same object
        // (a reference check), and scrollLine sits on the last index. With 10 lines that index is
        // 10 minus constants[1], and constants[1] is " ".length(), which is 1, so scrollLine must
        // be 9.
        if (isNonZero(World.showingLog ? 1 : 0) && isSame(Navigator.getInstance().current(), this) && intEquals(World.scrollLine, this.outputLines.size() - ServerClient.constants[1])) {
            i = ServerClient.constants[1];
        }
        final ServerResponses outputLines = this.outputLines;
        // Header prefix bytes; StringCipher.bytesToString turns them into the text placed before
        // s.
        final byte[] prefixBytes = new byte[ServerClient.constants[2]];
        prefixBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
        prefixBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[3];
        prefixBytes[ServerClient.constants[4]] = (byte)ServerClient.constants[0];
        prefixBytes[ServerClient.constants[5]] = (byte)ServerClient.constants[6];
        prefixBytes[ServerClient.constants[7]] = (byte)ServerClient.constants[0];
        prefixBytes[ServerClient.constants[8]] = (byte)ServerClient.constants[9];
        // String.valueOf on the StringBuilder yields prefix followed by s as a single entry; s
        // itself is not wrapped.
        outputLines.addElement(String.valueOf(new StringBuilder(StringCipher.bytesToString(prefixBytes)).append(s)));
        // Breaks s2 into display pieces at width constants[10]; each piece becomes its own entry.
        final ServerResponses wrapText = BitmapFont.fontI.wrapText(s2, ServerClient.constants[10]);
        int n = ServerClient.constants[0];
        if (" ".length() << " ".length() <= 0) {
            return;
        }
        // Walks the pieces in order, so their order in the list matches the text; an empty wrap
        // result adds no indented lines.
        while (!isGreaterOrEqual(n, wrapText.size())) {
            final ServerResponses outputLines2 = this.outputLines;
            // A separate prefix, rebuilt for every piece, is put in front of each wrapped piece so
            // it is set apart from the header.
            final byte[] indentBytes = new byte[ServerClient.constants[7]];
            indentBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
            indentBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[3];
            indentBytes[ServerClient.constants[4]] = (byte)ServerClient.constants[0];
            indentBytes[ServerClient.constants[5]] = (byte)ServerClient.constants[11];
            outputLines2.addElement(String.valueOf(new StringBuilder(StringCipher.bytesToString(indentBytes)).append(wrapText.elementAt(n))));
            ++n;
        }
        // Scrolls only when the view was already at the end before this call, so a reader scrolled
        // back is not moved.
        if (isNonZero(i)) {
            World.getInstance().scrollToEnd();
        }
        // Trimming runs after the additions, so one call can add many lines and still leave the
        // list at or under its cap.
        this.trimOutputLines();
    }
    
    // Drops the line after the first one until the list fits its limit.
    private void trimOutputLines() {
        if (" ".length() <= -" ".length()) {
            return;
        }
        // Repeats until the size is at most constants[12]; with the cap plus 2 lines, two removals
        // at index 1 drop the old second and third entries and keep the first.
        while (!isLessOrEqual(this.outputLines.size(), ServerClient.constants[12])) {
            this.outputLines.removeElementAt(ServerClient.constants[1]);
        }
    }
    
    /**
     * Appends s wrapped at width constants[10], one entry per piece, with no header or prefix;
     * otherwise it follows the same scroll and trim steps as addLinesWithPrefix.
     */
    public final void addLines(final String s) {
        // As in addLinesWithPrefix, follow mode is fixed before appending because the last-index
        // check uses the size before this call.
        int i = ServerClient.constants[0];
        if (isNonZero(World.showingLog ? 1 : 0) && isSame(Navigator.getInstance().current(), this) && intEquals(World.scrollLine, this.outputLines.size() - ServerClient.constants[1])) {
            i = ServerClient.constants[1];
        }
        final ServerResponses wrapText = BitmapFont.fontI.wrapText(s, ServerClient.constants[10]);
        int n = ServerClient.constants[0];
        if (null != null) {
            return;
        }
        // Adds pieces in wrap order; a string that wraps into 3 pieces grows the list by 3 before
        // trimming.
        while (!isGreaterOrEqual(n, wrapText.size())) {
            this.outputLines.addElement(wrapText.elementAt(n));
            ++n;
        }
        if (isNonZero(i)) {
            World.getInstance().scrollToEnd();
        }
        this.trimOutputLines();
    }
    
    // Connects to the server repeatedly until the messages, the queue and the tables have been loaded.
    public static void pollServer() {
        try {
            "".length();
            if (" ".length() <= (((0x60 ^ 0x37) << " ".length() ^ 98 + 36 - 78 + 135) << (" ".length() << " ".length()) & (((0x5E ^ 0x55) << "   ".length() ^ (0x28 ^ 0x61)) << (" ".length() << " ".length()) ^ -" ".length()))) {
                return;
            }
            // Each pass makes one connection attempt; failures are reported or swallowed and the
            // loop checks the flag again.
            while (!isZero(ServerClient.stopRequested ? 1 : 0)) {
                try {
                    // The wait screen shows only until a hello has gone out; later retries run
                    // without it.
                    if (isZero(ServerClient.helloSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The delay comes before every attempt, the first included, so even an
                    // immediate success waits about 3.1 seconds.
                    Thread.sleep(3120L);
                    // Server host name, built from constant bytes and turned into text by
                    // StringCipher.bytesToString.
                    final byte[] hostBytes = new byte[ServerClient.constants[13]];
                    hostBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[14];
                    hostBytes[ServerClient.constants[4]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[5]] = (byte)ServerClient.constants[12];
                    hostBytes[ServerClient.constants[7]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[8]] = (byte)ServerClient.constants[6];
                    hostBytes[ServerClient.constants[2]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[15]] = (byte)ServerClient.constants[16];
                    hostBytes[ServerClient.constants[17]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[18]] = (byte)ServerClient.constants[19];
                    hostBytes[ServerClient.constants[20]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[21]] = (byte)ServerClient.constants[22];
                    hostBytes[ServerClient.constants[23]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[24]] = (byte)ServerClient.constants[25];
                    hostBytes[ServerClient.constants[26]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[27]] = (byte)ServerClient.constants[16];
                    hostBytes[ServerClient.constants[28]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[29]] = (byte)ServerClient.constants[25];
                    hostBytes[ServerClient.constants[30]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[31]] = (byte)ServerClient.constants[32];
                    hostBytes[ServerClient.constants[33]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[34]] = (byte)ServerClient.constants[35];
                    hostBytes[ServerClient.constants[36]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[37]] = (byte)ServerClient.constants[16];
                    hostBytes[ServerClient.constants[38]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[39]] = (byte)ServerClient.constants[12];
                    hostBytes[ServerClient.constants[40]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[41]] = (byte)ServerClient.constants[6];
                    hostBytes[ServerClient.constants[42]] = (byte)ServerClient.constants[0];
                    hostBytes[ServerClient.constants[43]] = (byte)ServerClient.constants[14];
                    final String s = StringCipher.bytesToString(hostBytes);
                    // Port number taken from the constants table.
                    final int n = ServerClient.constants[44];
                    try {
                        // t holds the throwable from the exchange so that a later failure from
                        // close can be attached to it rather than replace it.
                        Throwable t = null;
                        try {
                            // If opening fails, t is still null and the outer handler rethrows
                            // that failure, which then reaches the connect-error message.
                            final Socket socket = SocketFactory.open(s, n);
                            // The labelled block lets a parse failure leave the exchange early and
                            // still reach the normal close below.
                            connection: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on because constants[1] is 1; without it the
                                    // hello would stay buffered while readLine waits for a reply.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerClient.constants[1] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The hello is sent only while not authenticated, so once a
                                    // reply has authenticated, later passes go straight to
                                    // reading.
                                    if (isZero(ServerClient.authenticated ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        ServerClient.helloSent = (ServerClient.constants[1] != 0);
                                    }
                                    // A closed stream makes readLine return null and trim throw,
                                    // which is handled as a connection error.
                                    final String trim = bufferedReader.readLine().trim();
                                    final byte[] okBytes = new byte[ServerClient.constants[4]];
                                    okBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                    okBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[14];
                                    // Authentication depends only on this trimmed first line
                                    // equalling a fixed token; any other text counts as a
                                    // rejection.
                                    ServerClient.authenticated = trim.equals(StringCipher.bytesToString(okBytes));
                                    if (isNonZero(ServerClient.authenticated ? 1 : 0)) {
                                        // Reply lines after the token come in a fixed order: a
                                        // first line, a count, that many body lines, a closing
                                        // line, the item table line and the queue line.
                                        final String line = bufferedReader.readLine();
                                        // A count line that is not an integer throws before any
                                        // shared state is changed and is reported as a connection
                                        // error.
                                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        int n2 = ServerClient.constants[0];
                                        "".length();
                                        if (-(0x70 ^ 0x25 ^ (0x44 ^ 0x15)) > 0) {
                                            return;
                                        }
                                        // Reads exactly int1 lines, each followed by a separator;
                                        // with count 2 and lines A and B the body is A, separator,
                                        // B, separator. A count of zero or less gives an empty
                                        // body.
                                        while (!isGreaterOrEqual(n2, int1)) {
                                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                            final byte[] separatorBytes = new byte[ServerClient.constants[4]];
                                            separatorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                            separatorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[20];
                                            sb2.append(StringCipher.bytesToString(separatorBytes));
                                            "".length();
                                            ++n2;
                                        }
                                        final String line3 = bufferedReader.readLine();
                                        // messages3 gains three entries in order: first line,
                                        // joined body, closing line; this happens before the item
                                        // table is checked, so a bad table still leaves them
                                        // added.
                                        GameScreen4.messages3.addElement(line);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(line3);
                                        // The item table line is read before the queue line, but
                                        // the queue line is processed first.
                                        final String line4 = bufferedReader.readLine();
                                        final String line5 = bufferedReader.readLine();
                                        final byte[] listSeparatorBytes = new byte[ServerClient.constants[4]];
                                        listSeparatorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                        listSeparatorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[45];
                                        // Splits the queue line on the separator from
                                        // constants[45].
                                        final String[] splitString = NetworkClient4.split(line5, StringCipher.bytesToString(listSeparatorBytes));
                                        int n3 = ServerClient.constants[0];
                                        "".length();
                                        if (" ".length() != " ".length()) {
                                            return;
                                        }
                                        // Each trimmed piece is appended to the shared queue, so a
                                        // second successful pass would add the same entries again.
                                        while (!isGreaterOrEqual(n3, splitString.length)) {
                                            ServerClient.queue.addElement(splitString[n3].trim());
                                            ++n3;
                                        }
                                        // Clears the active dialog once the queue has been filled.
                                        GameScreen3.activeDialog = null;
                                        try {
                                            final byte[] entrySeparatorBytes = new byte[ServerClient.constants[4]];
                                            entrySeparatorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                            entrySeparatorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[45];
                                            // The item table uses the same separator as the queue
                                            // line; each piece is one item record.
                                            final String[] splitString2 = NetworkClient4.split(line4, StringCipher.bytesToString(entrySeparatorBytes));
                                            // All five parallel arrays are replaced at the size of
                                            // the record count before parsing; if parsing fails
                                            // part way, they stay in place partly filled.
                                            GameMidlet.itemNames = new String[splitString2.length];
                                            GameMidlet.itemValues = new String[splitString2.length];
                                            GameMidlet.itemCodes = new short[splitString2.length];
                                            GameMidlet.itemFlags = new byte[splitString2.length];
                                            GameMidlet.itemIds = new int[splitString2.length];
                                            int n4 = ServerClient.constants[0];
                                            "".length();
                                            if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            while (!isGreaterOrEqual(n4, splitString2.length)) {
                                                final String trim2 = splitString2[n4].trim();
                                                final byte[] fieldSeparatorBytes = new byte[ServerClient.constants[4]];
                                                fieldSeparatorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                                fieldSeparatorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[46];
                                                // Splits one record into fields on the separator
                                                // from constants[46]; at least four fields are
                                                // needed.
                                                final String[] splitString3 = NetworkClient4.split(trim2, StringCipher.bytesToString(fieldSeparatorBytes));
                                                // Fields map as name, value, short code and byte
                                                // flag; a record with fields n, v, 12 and 3 at
                                                // position 5 gives itemCodes 12, itemFlags 3 and
                                                // itemIds 5.
                                                GameMidlet.itemNames[n4] = splitString3[ServerClient.constants[0]];
                                                GameMidlet.itemValues[n4] = splitString3[ServerClient.constants[1]];
                                                // A code that is not a number or lies outside the
                                                // short range, such as 40000, throws
                                                // NumberFormatException; fewer than four fields
                                                // throws an index exception, and both go to the
                                                // catch below.
                                                GameMidlet.itemCodes[n4] = Short.parseShort(splitString3[ServerClient.constants[4]]);
                                                GameMidlet.itemFlags[n4] = Byte.parseByte(splitString3[ServerClient.constants[5]]);
                                                // Ids are the record's position in the table, not a
                                                // value sent by the server.
                                                GameMidlet.itemIds[n4] = n4;
                                                ++n4;
                                            }
                                            // Runs only after every record has parsed: items are
                                            // saved, RecordStoreSync is cleared, objects are set
                                            // up and the main menu is entered, in that order.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // Reassigning the flag is what ends the loop; every
                                            // failure path leaves it unchanged, so polling keeps
                                            // trying.
                                            ServerClient.stopRequested = (ServerClient.constants[0] != 0);
                                        }
                                        catch (Exception ex) {
                                            // Message text for a bad item table, built from
                                            // constant bytes and shown to the user.
                                            final byte[] parseErrorBytes = new byte[ServerClient.constants[12]];
                                            parseErrorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[47];
                                            parseErrorBytes[ServerClient.constants[4]] = (byte)ServerClient.constants[13];
                                            parseErrorBytes[ServerClient.constants[5]] = (byte)ServerClient.constants[48];
                                            parseErrorBytes[ServerClient.constants[7]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[8]] = (byte)ServerClient.constants[49];
                                            parseErrorBytes[ServerClient.constants[2]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[15]] = (byte)ServerClient.constants[50];
                                            parseErrorBytes[ServerClient.constants[17]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[18]] = (byte)ServerClient.constants[51];
                                            parseErrorBytes[ServerClient.constants[20]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[21]] = (byte)ServerClient.constants[52];
                                            parseErrorBytes[ServerClient.constants[23]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[24]] = (byte)ServerClient.constants[53];
                                            parseErrorBytes[ServerClient.constants[26]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[27]] = (byte)ServerClient.constants[54];
                                            parseErrorBytes[ServerClient.constants[28]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[29]] = (byte)ServerClient.constants[50];
                                            parseErrorBytes[ServerClient.constants[30]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[31]] = (byte)ServerClient.constants[54];
                                            parseErrorBytes[ServerClient.constants[33]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[34]] = (byte)ServerClient.constants[53];
                                            parseErrorBytes[ServerClient.constants[36]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[37]] = (byte)ServerClient.constants[55];
                                            parseErrorBytes[ServerClient.constants[38]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[39]] = (byte)ServerClient.constants[56];
                                            parseErrorBytes[ServerClient.constants[40]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[41]] = (byte)ServerClient.constants[50];
                                            parseErrorBytes[ServerClient.constants[42]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[43]] = (byte)ServerClient.constants[57];
                                            parseErrorBytes[ServerClient.constants[13]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[58]] = (byte)ServerClient.constants[59];
                                            parseErrorBytes[ServerClient.constants[50]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[60]] = (byte)ServerClient.constants[3];
                                            parseErrorBytes[ServerClient.constants[61]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[62]] = (byte)ServerClient.constants[56];
                                            parseErrorBytes[ServerClient.constants[63]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[64]] = (byte)ServerClient.constants[50];
                                            parseErrorBytes[ServerClient.constants[65]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[66]] = (byte)ServerClient.constants[57];
                                            parseErrorBytes[ServerClient.constants[67]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[68]] = (byte)ServerClient.constants[69];
                                            parseErrorBytes[ServerClient.constants[70]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[71]] = (byte)ServerClient.constants[72];
                                            parseErrorBytes[ServerClient.constants[45]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[73]] = (byte)ServerClient.constants[74];
                                            parseErrorBytes[ServerClient.constants[16]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[75]] = (byte)ServerClient.constants[69];
                                            parseErrorBytes[ServerClient.constants[11]] = (byte)ServerClient.constants[0];
                                            parseErrorBytes[ServerClient.constants[14]] = (byte)ServerClient.constants[72];
                                            GameScreen3.showMessage(StringCipher.bytesToString(parseErrorBytes));
                                            "".length();
                                            if (((0xE9 ^ 0xC2) & ~(0xF ^ 0x24)) >= " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            // Leaving the labelled block skips the success steps
                                            // but still closes the socket below, and the loop then
                                            // retries with authenticated still true.
                                            break connection;
                                        }
                                        "".length();
                                        if (((0x2E ^ 0x3F) << (" ".length() << " ".length()) ^ (0xC2 ^ 0x83)) <= 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        // On rejection the next reply line is shown as the
                                        // message, and the next pass sends the hello again because
                                        // authenticated is now false.
                                        GameScreen3.showMessage(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable t2) {
                                    // Any throwable during the exchange closes the socket here
                                    // before being rethrown, so the close below runs only on
                                    // normal completion or a break.
                                    t = t2;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw t;
                                }
                            }
                            // Closing here covers both the full load and the break after a parse
                            // failure.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= (((2 ^ 0x2B) << (" ".length() << " ".length()) ^ 23 + 105 - 13 + 48) << " ".length() & ((0x45 ^ 0x54 ^ (0x6D ^ 0x66) << " ".length()) << " ".length() ^ -" ".length()) & ((0x1F ^ 0x54 ^ (3 ^ 0x14) << (" ".length() << " ".length())) << " ".length() & ((0x1C ^ 0x77 ^ (0xB9 ^ 0xA6) << (" ".length() << " ".length())) << " ".length() ^ -" ".length()) ^ -" ".length()))) {
                                    return;
                                }
                            }
                            // Goes straight to the next loop check once the socket is closed.
                            continue;
                        }
                        catch (Throwable t3) {
                            // With t still null, the failure came from opening the socket, and it
                            // is rethrown as it is.
                            if (isNull(t)) {
                                t = t3;
                                "".length();
                                if ((2 ^ 7) <= 0) {
                                    return;
                                }
                            }
                            else if (isNotSame(t, t3)) {
                                t.addSuppressed(t3);
                            }
                            throw t;
                        }
                    }
                    catch (Exception ex2) {
                        // Open, read and count failures land here: the stack trace is printed and
                        // a fixed connection-error message is shown, then the loop retries.
                        ex2.printStackTrace();
                        // Connection-error text built from constant bytes for
                        // GameScreen3.showMessage.
                        final byte[] connectErrorBytes = new byte[ServerClient.constants[32]];
                        connectErrorBytes[ServerClient.constants[0]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[1]] = (byte)ServerClient.constants[76];
                        connectErrorBytes[ServerClient.constants[4]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[5]] = (byte)ServerClient.constants[56];
                        connectErrorBytes[ServerClient.constants[7]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[8]] = (byte)ServerClient.constants[77];
                        connectErrorBytes[ServerClient.constants[2]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[15]] = (byte)ServerClient.constants[55];
                        connectErrorBytes[ServerClient.constants[17]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[18]] = (byte)ServerClient.constants[78];
                        connectErrorBytes[ServerClient.constants[20]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[21]] = (byte)ServerClient.constants[50];
                        connectErrorBytes[ServerClient.constants[23]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[24]] = (byte)ServerClient.constants[79];
                        connectErrorBytes[ServerClient.constants[26]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[27]] = (byte)ServerClient.constants[56];
                        connectErrorBytes[ServerClient.constants[28]] = (byte)ServerClient.constants[13];
                        connectErrorBytes[ServerClient.constants[29]] = (byte)ServerClient.constants[80];
                        connectErrorBytes[ServerClient.constants[30]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[31]] = (byte)ServerClient.constants[50];
                        connectErrorBytes[ServerClient.constants[33]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[34]] = (byte)ServerClient.constants[81];
                        connectErrorBytes[ServerClient.constants[36]] = (byte)ServerClient.constants[13];
                        connectErrorBytes[ServerClient.constants[37]] = (byte)ServerClient.constants[82];
                        connectErrorBytes[ServerClient.constants[38]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[39]] = (byte)ServerClient.constants[79];
                        connectErrorBytes[ServerClient.constants[40]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[41]] = (byte)ServerClient.constants[50];
                        connectErrorBytes[ServerClient.constants[42]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[43]] = (byte)ServerClient.constants[55];
                        connectErrorBytes[ServerClient.constants[13]] = (byte)ServerClient.constants[13];
                        connectErrorBytes[ServerClient.constants[58]] = (byte)ServerClient.constants[83];
                        connectErrorBytes[ServerClient.constants[50]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[60]] = (byte)ServerClient.constants[49];
                        connectErrorBytes[ServerClient.constants[61]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[62]] = (byte)ServerClient.constants[50];
                        connectErrorBytes[ServerClient.constants[63]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[64]] = (byte)ServerClient.constants[79];
                        connectErrorBytes[ServerClient.constants[65]] = (byte)ServerClient.constants[13];
                        connectErrorBytes[ServerClient.constants[66]] = (byte)ServerClient.constants[84];
                        connectErrorBytes[ServerClient.constants[67]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[68]] = (byte)ServerClient.constants[49];
                        connectErrorBytes[ServerClient.constants[70]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[71]] = (byte)ServerClient.constants[50];
                        connectErrorBytes[ServerClient.constants[45]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[73]] = (byte)ServerClient.constants[57];
                        connectErrorBytes[ServerClient.constants[16]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[75]] = (byte)ServerClient.constants[69];
                        connectErrorBytes[ServerClient.constants[11]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[14]] = (byte)ServerClient.constants[72];
                        connectErrorBytes[ServerClient.constants[12]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[6]] = (byte)ServerClient.constants[74];
                        connectErrorBytes[ServerClient.constants[85]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[19]] = (byte)ServerClient.constants[69];
                        connectErrorBytes[ServerClient.constants[22]] = (byte)ServerClient.constants[0];
                        connectErrorBytes[ServerClient.constants[25]] = (byte)ServerClient.constants[72];
                        GameScreen3.showMessage(StringCipher.bytesToString(connectErrorBytes));
                    }
                }
                catch (Exception ex3) {
                    // Catches what the inner handlers let through, such as an interrupted sleep or
                    // an exception thrown while showing an error, and starts the next pass without
                    // a message.
                    continue;
                }
                "".length();
                if (" ".length() << " ".length() == 0) {
                    return;
                }
            }
        }
        catch (Throwable t5) {
            // Throwables that are not exceptions, such as errors, reach here and are rethrown
            // unchanged through sneakyThrow, so pollServer needs no throws clause.
            throw sneakyThrow(t5);
        }
    }
    
    private static void initConstants() {
        // All 86 slots are filled from expressions of literals and " ".length(), so the table
        // always has the same contents and depends on no other state.
        ServerClient.constants = new int[86];
        // Each expression yields one int, used by the methods above as an index, an array size, a
        // byte value, a width, a cap or the port.
        ServerClient.constants[0] = (0x99 ^ 0xB2) << " ".length() & ~((0x37 ^ 0x1C) << " ".length());
        ServerClient.constants[1] = " ".length();
        ServerClient.constants[2] = "   ".length() << " ".length();
        ServerClient.constants[3] = 0x21 ^ 0x42;
        ServerClient.constants[4] = " ".length() << " ".length();
        ServerClient.constants[5] = "   ".length();
        ServerClient.constants[6] = 0x38 ^ 0xD ^ "   ".length() << " ".length();
        ServerClient.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerClient.constants[8] = (0xBC ^ 0x8F) << " ".length() ^ (0xF6 ^ 0x95);
        ServerClient.constants[9] = " ".length() << ("   ".length() << " ".length());
        ServerClient.constants[10] = (0x45 ^ 0x26 ^ (0xF7 ^ 0xC4) << " ".length()) << ((0x56 ^ 0x49) << " ".length() ^ (0x95 ^ 0xAE));
        ServerClient.constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerClient.constants[12] = (109 + 66 - 171 + 123 ^ (0x62 ^ 0x51) << " ".length()) << " ".length();
        ServerClient.constants[13] = ((0x6F ^ 0x4E) << (" ".length() << " ".length()) ^ 50 + 74 - 56 + 71) << " ".length();
        ServerClient.constants[14] = 0x4F ^ 0x7E;
        ServerClient.constants[15] = 0x1F ^ 0x18;
        ServerClient.constants[16] = (0x83 ^ 0x94) << " ".length();
        ServerClient.constants[17] = " ".length() << "   ".length();
        ServerClient.constants[18] = 0x51 ^ 8 ^ (0x54 ^ 0x51) << (" ".length() << (" ".length() << " ".length()));
        ServerClient.constants[19] = " ".length() << "   ".length() ^ (0x21 ^ 0x1C);
        ServerClient.constants[20] = (0x5B ^ 0x5E) << " ".length();
        ServerClient.constants[21] = (0x34 ^ 0x7D) << " ".length() ^ 18 + 20 - -88 + 27;
        ServerClient.constants[22] = (0x56 ^ 0x43 ^ (0x38 ^ 0x3F) << " ".length()) << " ".length();
        ServerClient.constants[23] = "   ".length() << (" ".length() << " ".length());
        ServerClient.constants[24] = 0xB3 ^ 0x9E ^ " ".length() << (0xB0 ^ 0xB5);
        ServerClient.constants[25] = 77 + 101 - 167 + 158 ^ (0xC1 ^ 0x8E) << " ".length();
        ServerClient.constants[26] = (90 + 101 - 90 + 42 ^ (0x38 ^ 0x29) << "   ".length()) << " ".length();
        ServerClient.constants[27] = 0xAC ^ 0xA3;
        ServerClient.constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerClient.constants[29] = (7 ^ 0x18) << (" ".length() << " ".length()) ^ (0xC0 ^ 0xAD);
        ServerClient.constants[30] = (0x11 ^ 0x18) << " ".length();
        ServerClient.constants[31] = 0xD2 ^ 0xC1;
        ServerClient.constants[32] = ((0x50 ^ 0x4F) << (" ".length() << " ".length()) ^ (0x4A ^ 0x31)) << "   ".length();
        ServerClient.constants[33] = (66 + 83 - 46 + 24 ^ (0x66 ^ 0x5B) << " ".length()) << (" ".length() << " ".length());
        ServerClient.constants[34] = 0x83 ^ 0x96;
        ServerClient.constants[35] = 0x5C ^ 0x65;
        ServerClient.constants[36] = (0x83 ^ 0x88) << " ".length();
        ServerClient.constants[37] = (0x28 ^ 0x37) << " ".length() ^ (0xEF ^ 0xC6);
        ServerClient.constants[38] = "   ".length() << "   ".length();
        ServerClient.constants[39] = 0x1E ^ 0x7D ^ (0x55 ^ 0x68) << " ".length();
        ServerClient.constants[40] = (0x88 ^ 0xAB ^ (0x9F ^ 0x88) << " ".length()) << " ".length();
        ServerClient.constants[41] = 8 ^ 0x67 ^ (0xD8 ^ 0xC5) << (" ".length() << " ".length());
        ServerClient.constants[42] = (0xB1 ^ 0xB6) << (" ".length() << " ".length());
        ServerClient.constants[43] = 0x48 ^ 0x55;
        ServerClient.constants[44] = (645 + 585 - 406 + 727 << " ".length()) + (246 + 720 - 760 + 2199) - (4098 + 3820 - 4412 + 1229) + (1905 + 2230 - 2466 + 892) << " ".length();
        ServerClient.constants[45] = (0xF7 ^ 0x94 ^ (0x13 ^ 0x1E) << "   ".length()) << (" ".length() << " ".length());
        ServerClient.constants[46] = (0x83 ^ 0xBA ^ (0x9A ^ 0x93) << (" ".length() << " ".length())) << " ".length();
        ServerClient.constants[47] = (0x15 ^ 6) << (" ".length() << " ".length());
        ServerClient.constants[48] = -((0xD ^ 0x1E) << " ".length() ^ (0xA4 ^ 0xAB));
        ServerClient.constants[49] = 81 + 128 - 50 + 10 ^ "   ".length() << ("   ".length() << " ".length());
        ServerClient.constants[50] = " ".length() << ((0xBB ^ 0xB4) << "   ".length() ^ (0xFD ^ 0x80));
        ServerClient.constants[51] = (0x36 ^ 0x2D) << (" ".length() << " ".length());
        ServerClient.constants[52] = 0x60 ^ 9 ^ "   ".length() << " ".length();
        ServerClient.constants[53] = 0xC1 ^ 0xA0;
        ServerClient.constants[54] = (144 + 11 - 46 + 36 ^ (0x99 ^ 0x88) << "   ".length()) << (" ".length() << " ".length());
        ServerClient.constants[55] = ((0x54 ^ 0x65) << " ".length() ^ (0xD6 ^ 0x83)) << " ".length();
        ServerClient.constants[56] = (0x54 ^ 0x59) << "   ".length();
        ServerClient.constants[57] = 4 ^ 0x25 ^ (0x59 ^ 0x70) << " ".length();
        ServerClient.constants[58] = 90 + 48 - 52 + 67 ^ (0xE0 ^ 0xA3) << " ".length();
        ServerClient.constants[59] = -(0xC7 ^ 0xAA ^ (0x38 ^ 0x1) << " ".length());
        ServerClient.constants[60] = 14 + 23 - -79 + 13 ^ (0x70 ^ 0x75) << (0xC2 ^ 0xC7);
        ServerClient.constants[61] = ((0x48 ^ 0x57) << " ".length() ^ (0xA4 ^ 0x8B)) << " ".length();
        ServerClient.constants[62] = 0xBD ^ 0x96 ^ " ".length() << "   ".length();
        ServerClient.constants[63] = (0x34 ^ 0x3D) << (" ".length() << " ".length());
        ServerClient.constants[64] = 0xA7 ^ 0x82;
        ServerClient.constants[65] = ((0x9F ^ 0xAA) << " ".length() ^ (0xDB ^ 0xA2)) << " ".length();
        ServerClient.constants[66] = (0x6A ^ 0x41) << (" ".length() << " ".length()) ^ 65 + 133 - 119 + 60;
        ServerClient.constants[67] = (0x37 ^ 0x32) << "   ".length();
        ServerClient.constants[68] = (0x9 ^ 0x16) << " ".length() ^ (0xA7 ^ 0xB0);
        ServerClient.constants[69] = 228 + 119 - 319 + 221 ^ (0x58 ^ 0x7F) << (" ".length() << " ".length());
        ServerClient.constants[70] = (0x52 ^ 0x47) << " ".length();
        ServerClient.constants[71] = 0x19 ^ 0x3C ^ (0x5 ^ 0x2) << " ".length();
        ServerClient.constants[72] = (0x6C ^ 0x55) << " ".length();
        ServerClient.constants[73] = (0x77 ^ 0x60) << "   ".length() ^ 45 + 20 - -64 + 20;
        ServerClient.constants[74] = (60 + 36 - -49 + 8 ^ (0xF9 ^ 0xA8) << " ".length()) << " ".length();
        ServerClient.constants[75] = 74 + 23 - 70 + 132 ^ (0x4F ^ 0x44) << (" ".length() << (" ".length() << " ".length()));
        ServerClient.constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7F ^ 0x4);
        ServerClient.constants[77] = -(0xCD ^ 0xC1);
        ServerClient.constants[78] = (0x94 ^ 0xB9) << " ".length() ^ (0x8 ^ 0x35);
        ServerClient.constants[79] = (0x29 ^ 0x34) << (" ".length() << " ".length());
        ServerClient.constants[80] = -(0xC ^ 0x31);
        ServerClient.constants[81] = (0x81 ^ 0xA6) << " ".length() ^ (0x15 ^ 0x30);
        ServerClient.constants[82] = -(0x20 ^ 0x43 ^ (0x34 ^ 0x25) << " ".length());
        ServerClient.constants[83] = -(0xEB ^ 0xC4);
        ServerClient.constants[84] = -(0x60 ^ 0x45);
        ServerClient.constants[85] = (0x65 ^ 0x6E ^ "   ".length() << " ".length()) << (" ".length() << " ".length());
    }
    
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    /**
     * isSame and isNotSame compare references with == and !=, not equals, so two equal but
     * distinct objects count as different.
     */
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    private static boolean isNotNull(final Object o) {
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
     * Resets every static field; with queue and constants set to null, any later call that reads
     * them throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        ServerClient.stopRequested = false;
        ServerClient.authenticated = false;
        ServerClient.queue = null;
        ServerClient.helloSent = false;
        ServerClient.constants = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable object is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
