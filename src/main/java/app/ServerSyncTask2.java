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
 * Runnable that sends rank requests while the world scene is shown; the static runSession drives
 * the server login and data load. The flags and message list are static, so every instance and
 * thread shares them.
 */
public class ServerSyncTask2 implements Runnable {
    /**
     * Supplies the rank sent with each request and the level that caps how many are sent.
     */
    private Post owner;
    private long lastRunTime;
    public static boolean done;
    public static boolean authenticated;
    public static ServerResponses messages;
    public static boolean greeted;
    private static int[] constants;
    
    static {
        Static.regClass(35);
        initStatics();
    }
    
    /**
     * This resets the table and creates a new message list. It must run again after clears(),
     * which nulls both.
     */
    public static void initStatics() {
        initConstants();
        ServerSyncTask2.messages = new ServerResponses();
    }
    
    ServerSyncTask2(final Post owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            int requestCount = ServerSyncTask2.constants[0];
            do {
                // Stops as soon as the current scene is no longer a World, even in the middle of a
                // request series.
                if (isZero(GameScreen3.currentScreen instanceof World ? 1 : 0)) {
                    return;
                }
                // Sends only once at least FrameState.owner ms have passed since the last send.
                // lastRunTime starts at 0, so the first check passes at once.
                if (isNonNegative(compareLongs(System.currentTimeMillis() - this.lastRunTime, FrameState.owner))) {
                    PacketSender.getInstance().useItem(this.owner.rank);
                    // lastRunTime is set after this sleep, so consecutive sends are about two
                    // intervals apart. For example, with an interval of 500 they come roughly 1000
                    // ms apart. A negative interval makes sleep throw IllegalArgumentException,
                    // which the InterruptedException catch does not handle.
                    Thread.sleep(FrameState.owner);
                    this.lastRunTime = System.currentTimeMillis();
                    requestCount++;
                    // The count is checked after the increment, so the request that reaches
                    // owner.level is still sent before the method returns.
                    if (isAtLeast(requestCount, this.owner.level)) {
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                        return;
                    }
                }
            } while (!isNonPositive(Dispatcher.countOccupiedSlots()));
        } catch (InterruptedException e) {
            return;
        }
        if (null != null) {
            return;
        }
    }
    
    // Connects to the server repeatedly while done is set; a successful load clears it.
    public static void runSession() {
        try {
            "".length();
            if (" ".length() >= " ".length() << " ".length()) {
                return;
            }
            // The loop ends only when done becomes false. Within this method the only write to it
            // is at 199, after a full load.
            while (!isZero(ServerSyncTask2.done ? 1 : 0)) {
                try {
                    if (isZero(ServerSyncTask2.greeted ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The pause also comes before the first attempt, so every connection,
                    // including retries after errors, is at least 3.12 s apart.
                    Thread.sleep(3120L);
                    // The address text passed to SocketFactory.connect is assembled into this
                    // array and decoded just before use. The port comes from the table.
                    byte[] pairs = new byte[ServerSyncTask2.constants[1]];
                    pairs[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[3];
                    pairs[ServerSyncTask2.constants[4]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[5]] = (byte) ServerSyncTask2.constants[6];
                    pairs[ServerSyncTask2.constants[7]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[8]] = (byte) ServerSyncTask2.constants[9];
                    pairs[ServerSyncTask2.constants[10]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[11]] = (byte) ServerSyncTask2.constants[12];
                    pairs[ServerSyncTask2.constants[13]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[14]] = (byte) ServerSyncTask2.constants[15];
                    pairs[ServerSyncTask2.constants[16]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[17]] = (byte) ServerSyncTask2.constants[18];
                    pairs[ServerSyncTask2.constants[19]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[20]] = (byte) ServerSyncTask2.constants[21];
                    pairs[ServerSyncTask2.constants[22]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[23]] = (byte) ServerSyncTask2.constants[12];
                    pairs[ServerSyncTask2.constants[24]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[25]] = (byte) ServerSyncTask2.constants[21];
                    pairs[ServerSyncTask2.constants[26]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[27]] = (byte) ServerSyncTask2.constants[28];
                    pairs[ServerSyncTask2.constants[29]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[30]] = (byte) ServerSyncTask2.constants[31];
                    pairs[ServerSyncTask2.constants[32]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[33]] = (byte) ServerSyncTask2.constants[12];
                    pairs[ServerSyncTask2.constants[34]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[35]] = (byte) ServerSyncTask2.constants[6];
                    pairs[ServerSyncTask2.constants[36]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[37]] = (byte) ServerSyncTask2.constants[9];
                    pairs[ServerSyncTask2.constants[38]] = (byte) ServerSyncTask2.constants[0];
                    pairs[ServerSyncTask2.constants[39]] = (byte) ServerSyncTask2.constants[3];
                    // Each decoded string in this method is rebuilt on every pass, not cached.
                    final String text = StringCipher.pairsToString(pairs);
                    final int port = ServerSyncTask2.constants[40];
                    try {
                        Throwable failure = null;
                        try {
                            final Socket socket = SocketFactory.open(text, port);
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument comes from a table entry that is 1, so
                                    // auto-flush is on and println sends the hello without an
                                    // explicit flush.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSyncTask2.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The hello goes out only until a connection authenticates.
                                    // greeted also stops the repaint at 76 on later passes.
                                    if (isZero(ServerSyncTask2.authenticated ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        ServerSyncTask2.greeted = (ServerSyncTask2.constants[2] != 0);
                                    }
                                    // readLine returns null at end of stream, so a connection that
                                    // closes early throws NullPointerException here. That
                                    // exception goes through 272 and 288 to the handler at 302.
                                    final String status = bufferedReader.readLine().trim();
                                    byte[] pairs2 = new byte[ServerSyncTask2.constants[4]];
                                    pairs2[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                    pairs2[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[3];
                                    // This is reassigned on every pass, so any reply other than
                                    // the expected status clears it and the hello is sent again on
                                    // the next connection.
                                    ServerSyncTask2.authenticated = status.equals(StringCipher.pairsToString(pairs2));
                                    if (isNonZero(ServerSyncTask2.authenticated ? 1 : 0)) {
                                        final String header = bufferedReader.readLine();
                                        // Throws NumberFormatException if the count line is
                                        // missing or not a decimal integer. A count of zero or
                                        // less leaves the body empty.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int lineIndex = ServerSyncTask2.constants[0];
                                        "".length();
                                        if (-" ".length() != -" ".length()) {
                                            return;
                                        }
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            // If the stream ends, StringBuffer.append adds the
                                            // text "null" instead of failing. The separator added
                                            // below follows every line, including the last.
                                            final StringBuffer appended = body.append(bufferedReader.readLine());
                                            byte[] pairs3 = new byte[ServerSyncTask2.constants[4]];
                                            pairs3[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                            pairs3[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[16];
                                            appended.append(StringCipher.pairsToString(pairs3));
                                            "".length();
                                        }
                                        final String footer = bufferedReader.readLine();
                                        // Each successful load adds three elements, in the order
                                        // header, body, footer. Nothing here clears headerLines,
                                        // so repeated loads accumulate.
                                        GameScreen4.messages3.addElement(header);
                                        GameScreen4.messages3.addElement(body.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        // The server must send, in order: status, header, line
                                        // count, body lines, footer, the entry line, then the
                                        // message line.
                                        final String entryLine = bufferedReader.readLine();
                                        final String messageLine = bufferedReader.readLine();
                                        byte[] pairs4 = new byte[ServerSyncTask2.constants[4]];
                                        pairs4[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                        pairs4[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[41];
                                        final String[] splitString = NetworkClient4.split(messageLine, StringCipher.pairsToString(pairs4));
                                        int messageIndex = ServerSyncTask2.constants[0];
                                        "".length();
                                        if (((0x1e ^ 0x31) << " ".length() & ~((0xe ^ 0x21) << " ".length())) != 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(messageIndex, splitString.length); messageIndex++) {
                                            // Messages are appended without clearing or
                                            // de-duplicating. After clears() the list is null
                                            // until initStatics runs again, and this call would
                                            // throw.
                                            ServerSyncTask2.messages.addElement(splitString[messageIndex].trim());
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] pairs5 = new byte[ServerSyncTask2.constants[4]];
                                            pairs5[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                            pairs5[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[41];
                                            final String[] splitString2 = NetworkClient4.split(entryLine, StringCipher.pairsToString(pairs5));
                                            // All five arrays are replaced before any entry is
                                            // parsed. A failure partway leaves them the full
                                            // length with later slots holding null or 0.
                                            GameMidlet.itemNames = new String[splitString2.length];
                                            GameMidlet.itemValues = new String[splitString2.length];
                                            GameMidlet.itemCodes = new short[splitString2.length];
                                            GameMidlet.itemFlags = new byte[splitString2.length];
                                            GameMidlet.itemIds = new int[splitString2.length];
                                            int entryIndex = ServerSyncTask2.constants[0];
                                            "".length();
                                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                                return;
                                            }
                                            for (; !isAtLeast(entryIndex, splitString2.length); entryIndex++) {
                                                final String entry = splitString2[entryIndex].trim();
                                                byte[] pairs6 = new byte[ServerSyncTask2.constants[4]];
                                                pairs6[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                                pairs6[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[42];
                                                // Each entry must have at least as many fields as
                                                // are read below, or the array access throws. The
                                                // weight must fit a short and the kind must fit a
                                                // byte (-128..127), or parsing throws
                                                // NumberFormatException. Any of these lands in the
                                                // catch at 201.
                                                final String[] fields = NetworkClient4.split(entry, StringCipher.pairsToString(pairs6));
                                                GameMidlet.itemNames[entryIndex] = fields[ServerSyncTask2.constants[0]];
                                                GameMidlet.itemValues[entryIndex] = fields[ServerSyncTask2.constants[2]];
                                                GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[ServerSyncTask2.constants[4]]);
                                                GameMidlet.itemFlags[entryIndex] = Byte.parseByte(fields[ServerSyncTask2.constants[5]]);
                                                // This records each entry's position in server
                                                // order, for example 0, 1, 2 for three entries.
                                                GameMidlet.itemIds[entryIndex] = entryIndex;
                                            }
                                            // The order is: save the new config, wipe the record
                                            // store, rebuild the screens, reload the menu. done is
                                            // written only after all four succeed, so any
                                            // exception skips it and the whole download repeats.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            ServerSyncTask2.done = (ServerSyncTask2.constants[0] != 0);
                                        }
                                        catch (Exception ex2) {
                                            byte[] pairs7 = new byte[ServerSyncTask2.constants[6]];
                                            pairs7[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[43];
                                            pairs7[ServerSyncTask2.constants[4]] = (byte) ServerSyncTask2.constants[1];
                                            pairs7[ServerSyncTask2.constants[5]] = (byte) ServerSyncTask2.constants[44];
                                            pairs7[ServerSyncTask2.constants[7]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[8]] = (byte) ServerSyncTask2.constants[45];
                                            pairs7[ServerSyncTask2.constants[10]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[11]] = (byte) ServerSyncTask2.constants[46];
                                            pairs7[ServerSyncTask2.constants[13]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[14]] = (byte) ServerSyncTask2.constants[47];
                                            pairs7[ServerSyncTask2.constants[16]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[17]] = (byte) ServerSyncTask2.constants[48];
                                            pairs7[ServerSyncTask2.constants[19]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[20]] = (byte) ServerSyncTask2.constants[49];
                                            pairs7[ServerSyncTask2.constants[22]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[23]] = (byte) ServerSyncTask2.constants[50];
                                            pairs7[ServerSyncTask2.constants[24]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[25]] = (byte) ServerSyncTask2.constants[46];
                                            pairs7[ServerSyncTask2.constants[26]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[27]] = (byte) ServerSyncTask2.constants[50];
                                            pairs7[ServerSyncTask2.constants[29]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[30]] = (byte) ServerSyncTask2.constants[49];
                                            pairs7[ServerSyncTask2.constants[32]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[33]] = (byte) ServerSyncTask2.constants[51];
                                            pairs7[ServerSyncTask2.constants[34]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[35]] = (byte) ServerSyncTask2.constants[52];
                                            pairs7[ServerSyncTask2.constants[36]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[37]] = (byte) ServerSyncTask2.constants[46];
                                            pairs7[ServerSyncTask2.constants[38]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[39]] = (byte) ServerSyncTask2.constants[53];
                                            pairs7[ServerSyncTask2.constants[1]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[54]] = (byte) ServerSyncTask2.constants[55];
                                            pairs7[ServerSyncTask2.constants[46]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[56]] = (byte) ServerSyncTask2.constants[57];
                                            pairs7[ServerSyncTask2.constants[58]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[59]] = (byte) ServerSyncTask2.constants[52];
                                            pairs7[ServerSyncTask2.constants[60]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[61]] = (byte) ServerSyncTask2.constants[46];
                                            pairs7[ServerSyncTask2.constants[62]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[63]] = (byte) ServerSyncTask2.constants[53];
                                            pairs7[ServerSyncTask2.constants[64]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[65]] = (byte) ServerSyncTask2.constants[66];
                                            pairs7[ServerSyncTask2.constants[67]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[68]] = (byte) ServerSyncTask2.constants[69];
                                            pairs7[ServerSyncTask2.constants[41]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[70]] = (byte) ServerSyncTask2.constants[71];
                                            pairs7[ServerSyncTask2.constants[12]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[72]] = (byte) ServerSyncTask2.constants[66];
                                            pairs7[ServerSyncTask2.constants[73]] = (byte) ServerSyncTask2.constants[0];
                                            pairs7[ServerSyncTask2.constants[3]] = (byte) ServerSyncTask2.constants[69];
                                            GameScreen3.showTimedNotice(StringCipher.bytesToString(pairs7));
                                            "".length();
                                            if (((97 + 131 - 126 + 39 ^ (0x93 ^ 0xc4) << " ".length()) << " ".length()
                                                    & (((0x56 ^ 0xf) << " ".length() ^ 123 + 34 - 37 + 25)
                                                    << " ".length() ^ -" ".length())) != 0) {
                                                return;
                                            }
                                            break handled;
                                        }
                                        "".length();
                                        if (-(6 ^ 3) >= 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        // On a rejected status the server's next line is shown as
                                        // the alert text, and the loop retries while done stays
                                        // set.
                                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable t2) {
                                    // The socket is closed before rethrowing, so an I/O or parse
                                    // error in the body never leaves it open.
                                    failure = t2;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // This is the normal-path close. The continue that follows starts the
                            // next pass, which sleeps again first.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() <= " ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable t3) {
                            // This mirrors try-with-resources. If only close() failed, its
                            // exception becomes the one thrown. If close() failed after an earlier
                            // error, it is attached as suppressed to that error. When t3 is the
                            // error rethrown at 276, it is not added to itself.
                            if (isNull(failure)) {
                                failure = t3;
                                "".length();
                                if (-"  ".length() > 0) {
                                    return;
                                }
                            }
                            else if (isDifferent(failure, t3)) {
                                failure.addSuppressed(t3);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] pairs8 = new byte[ServerSyncTask2.constants[28]];
                        pairs8[ServerSyncTask2.constants[0]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[2]] = (byte) ServerSyncTask2.constants[74];
                        pairs8[ServerSyncTask2.constants[4]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[5]] = (byte) ServerSyncTask2.constants[52];
                        pairs8[ServerSyncTask2.constants[7]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[8]] = (byte) ServerSyncTask2.constants[75];
                        pairs8[ServerSyncTask2.constants[10]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[11]] = (byte) ServerSyncTask2.constants[51];
                        pairs8[ServerSyncTask2.constants[13]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[14]] = (byte) ServerSyncTask2.constants[76];
                        pairs8[ServerSyncTask2.constants[16]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[17]] = (byte) ServerSyncTask2.constants[46];
                        pairs8[ServerSyncTask2.constants[19]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[20]] = (byte) ServerSyncTask2.constants[77];
                        pairs8[ServerSyncTask2.constants[22]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[23]] = (byte) ServerSyncTask2.constants[52];
                        pairs8[ServerSyncTask2.constants[24]] = (byte) ServerSyncTask2.constants[1];
                        pairs8[ServerSyncTask2.constants[25]] = (byte) ServerSyncTask2.constants[78];
                        pairs8[ServerSyncTask2.constants[26]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[27]] = (byte) ServerSyncTask2.constants[46];
                        pairs8[ServerSyncTask2.constants[29]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[30]] = (byte) ServerSyncTask2.constants[79];
                        pairs8[ServerSyncTask2.constants[32]] = (byte) ServerSyncTask2.constants[1];
                        pairs8[ServerSyncTask2.constants[33]] = (byte) ServerSyncTask2.constants[80];
                        pairs8[ServerSyncTask2.constants[34]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[35]] = (byte) ServerSyncTask2.constants[77];
                        pairs8[ServerSyncTask2.constants[36]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[37]] = (byte) ServerSyncTask2.constants[46];
                        pairs8[ServerSyncTask2.constants[38]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[39]] = (byte) ServerSyncTask2.constants[51];
                        pairs8[ServerSyncTask2.constants[1]] = (byte) ServerSyncTask2.constants[1];
                        pairs8[ServerSyncTask2.constants[54]] = (byte) ServerSyncTask2.constants[81];
                        pairs8[ServerSyncTask2.constants[46]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[56]] = (byte) ServerSyncTask2.constants[45];
                        pairs8[ServerSyncTask2.constants[58]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[59]] = (byte) ServerSyncTask2.constants[46];
                        pairs8[ServerSyncTask2.constants[60]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[61]] = (byte) ServerSyncTask2.constants[77];
                        pairs8[ServerSyncTask2.constants[62]] = (byte) ServerSyncTask2.constants[1];
                        pairs8[ServerSyncTask2.constants[63]] = (byte) ServerSyncTask2.constants[82];
                        pairs8[ServerSyncTask2.constants[64]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[65]] = (byte) ServerSyncTask2.constants[45];
                        pairs8[ServerSyncTask2.constants[67]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[68]] = (byte) ServerSyncTask2.constants[46];
                        pairs8[ServerSyncTask2.constants[41]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[70]] = (byte) ServerSyncTask2.constants[53];
                        pairs8[ServerSyncTask2.constants[12]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[72]] = (byte) ServerSyncTask2.constants[66];
                        pairs8[ServerSyncTask2.constants[73]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[3]] = (byte) ServerSyncTask2.constants[69];
                        pairs8[ServerSyncTask2.constants[6]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[9]] = (byte) ServerSyncTask2.constants[71];
                        pairs8[ServerSyncTask2.constants[83]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[15]] = (byte) ServerSyncTask2.constants[66];
                        pairs8[ServerSyncTask2.constants[18]] = (byte) ServerSyncTask2.constants[0];
                        pairs8[ServerSyncTask2.constants[21]] = (byte) ServerSyncTask2.constants[69];
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(pairs8));
                    }
                }
                catch (Exception ignored) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Only throwables that got past both inner Exception handlers reach here, in practice
            // Errors, and they leave runSession unwrapped.
            throw rethrow(thrown);
        }
    }
    
    // Fills the lookup table that the encoded byte arrays, the port and the flags index into.
    private static void initConstants() {
        // Every index and value below is read through this table, so it must be filled before
        // runSession or run; initStatics and the static block do that first.
        ServerSyncTask2.constants = new int[84];
        ServerSyncTask2.constants[0] = ((0xe7 ^ 0xc0) << (1 << 1) ^ 123 + 167 - 159 + 42) & ((0x59 ^ 0x56) << (1 << (1 << 1)) ^ 146 + 159 - 147 + 35 ^ -1);
        ServerSyncTask2.constants[1] = (0xaf ^ 0xa0) << 1;
        ServerSyncTask2.constants[2] = 1;
        ServerSyncTask2.constants[3] = (0x2d ^ 0xe) << 1 ^ (0xfa ^ 0x8d);
        ServerSyncTask2.constants[4] = 1 << 1;
        ServerSyncTask2.constants[5] = 3;
        ServerSyncTask2.constants[6] = ((0x36 ^ 9) << 1 ^ (0x1d ^ 0x7a)) << 1;
        ServerSyncTask2.constants[7] = 1 << (1 << 1);
        ServerSyncTask2.constants[8] = 0x78 ^ 0x7d;
        ServerSyncTask2.constants[9] = 0x86 ^ 0xb5;
        ServerSyncTask2.constants[10] = 3 << 1;
        ServerSyncTask2.constants[11] = 3 ^ 4;
        ServerSyncTask2.constants[12] = (0x29 ^ 0x3e) << 1;
        ServerSyncTask2.constants[13] = 1 << 3;
        ServerSyncTask2.constants[14] = (0x45 ^ 0x68) << 1 ^ (0x3c ^ 0x6f);
        ServerSyncTask2.constants[15] = 95 + 74 - 123 + 115 ^ (0x24 ^ 1) << (1 << 1);
        ServerSyncTask2.constants[16] = ((0x79 ^ 0x5a) << 1 ^ (0x31 ^ 0x72)) << 1;
        ServerSyncTask2.constants[17] = 0xb1 ^ 0xba;
        ServerSyncTask2.constants[18] = (0x76 ^ 0x29 ^ (0x9d ^ 0x8c) << (1 << 1)) << 1;
        ServerSyncTask2.constants[19] = 3 << (1 << 1);
        ServerSyncTask2.constants[20] = 0xbe ^ 0xb3;
        ServerSyncTask2.constants[21] = 0xb0 ^ 0x87;
        ServerSyncTask2.constants[22] = (0x82 ^ 0x85) << 1;
        ServerSyncTask2.constants[23] = 0xcb ^ 0xc4;
        ServerSyncTask2.constants[24] = 1 << (1 << (1 << 1));
        ServerSyncTask2.constants[25] = 0x7f ^ 0x6e;
        ServerSyncTask2.constants[26] = (109 + 100 - 207 + 167 ^ (0xac ^ 0xa9) << (0x39 ^ 0x3c)) << 1;
        ServerSyncTask2.constants[27] = (0x83 ^ 0x98) << 1 ^ (0x6b ^ 0x4e);
        ServerSyncTask2.constants[28] = (58 + 150 - 135 + 86 ^ (0x7e ^ 0x6d) << 3) << 3;
        ServerSyncTask2.constants[29] = (70 + 144 - 206 + 149 ^ (0x77 ^ 0x64) << 3) << (1 << 1);
        ServerSyncTask2.constants[30] = 13 + 55 - 45 + 120 ^ (0x1c ^ 0x51) << 1;
        ServerSyncTask2.constants[31] = 2 ^ 0x3b;
        ServerSyncTask2.constants[32] = (32 + 110 - 131 + 118 ^ (0x4c ^ 9) << 1) << 1;
        ServerSyncTask2.constants[33] = 0x46 ^ 0x5d ^ 3 << (1 << 1);
        ServerSyncTask2.constants[34] = 3 << 3;
        ServerSyncTask2.constants[35] = 0x60 ^ 0x79;
        ServerSyncTask2.constants[36] = (0x91 ^ 0x9c) << 1;
        ServerSyncTask2.constants[37] = 1 << (0xb2 ^ 0xb5) ^ 154 + 114 - 232 + 119;
        ServerSyncTask2.constants[38] = (0x15 ^ 0x4e ^ (0xb3 ^ 0xa4) << (1 << 1)) << (1 << 1);
        ServerSyncTask2.constants[39] = 0x93 ^ 0x8e;
        ServerSyncTask2.constants[40] = 1019 + 791 - 415 + 166 + (70 + 32 - 82 + 113 << (1 << 1)) - (178 + 1072 - -51 + 212) + (1209 + 366 - 1290 + 2468) << 1;
        ServerSyncTask2.constants[41] = (0x3a ^ 0x31) << (1 << 1);
        ServerSyncTask2.constants[42] = (148 + 73 - 204 + 206 ^ (0xa0 ^ 0xc1) << 1) << 1;
        ServerSyncTask2.constants[43] = (0x98 ^ 0x8b) << (1 << 1);
        ServerSyncTask2.constants[44] = -(86 + 169 - 182 + 112 ^ (0x2f ^ 0x26) << (1 << (1 << 1)));
        ServerSyncTask2.constants[45] = 0x70 ^ 0x19;
        ServerSyncTask2.constants[46] = 1 << (0x92 ^ 0x97);
        ServerSyncTask2.constants[47] = ((0x3d ^ 0x28) << (1 << 1) ^ (0xfd ^ 0xb2)) << (1 << 1);
        ServerSyncTask2.constants[48] = 0x4c ^ 0x23;
        ServerSyncTask2.constants[49] = (0x20 ^ 0x19) << 1 ^ (0xa9 ^ 0xba);
        ServerSyncTask2.constants[50] = (0x7c ^ 0x65) << (1 << 1);
        ServerSyncTask2.constants[51] = (0x84 ^ 0xb3) << 1;
        ServerSyncTask2.constants[52] = (0x62 ^ 0x6f) << 3;
        ServerSyncTask2.constants[53] = 0x10 ^ 0x63;
        ServerSyncTask2.constants[54] = 0x38 ^ 0x27;
        ServerSyncTask2.constants[55] = -(0xa ^ 0x73 ^ (0xa6 ^ 0x95) << 1);
        ServerSyncTask2.constants[56] = (0x9d ^ 0xc6) << 1 ^ 5 + 78 - -56 + 12;
        ServerSyncTask2.constants[57] = (0x7b ^ 0x5e) << 1 ^ (0xef ^ 0xc6);
        ServerSyncTask2.constants[58] = (0x64 ^ 0x75) << 1;
        ServerSyncTask2.constants[59] = 140 + 126 - 223 + 116 ^ (0xbf ^ 0x90) << (1 << 1);
        ServerSyncTask2.constants[60] = (57 + 143 - 159 + 118 ^ (0x44 ^ 0xf) << 1) << (1 << 1);
        ServerSyncTask2.constants[61] = 0x75 ^ 0x50;
        ServerSyncTask2.constants[62] = (0xa ^ 0x19) << 1;
        ServerSyncTask2.constants[63] = 0x68 ^ 0x4f;
        ServerSyncTask2.constants[64] = (1 << (0x98 ^ 0x9d) ^ (0xae ^ 0x8b)) << 3;
        ServerSyncTask2.constants[65] = 6 ^ 0x45 ^ (0xb5 ^ 0x80) << 1;
        ServerSyncTask2.constants[66] = 0x5a ^ 0x3f;
        ServerSyncTask2.constants[67] = (0xd4 ^ 0xc1) << 1;
        ServerSyncTask2.constants[68] = 0x5d ^ 0x76;
        ServerSyncTask2.constants[69] = (0x80 ^ 0xc7 ^ (0x93 ^ 0xac) << 1) << 1;
        ServerSyncTask2.constants[70] = 0x36 ^ 0x1b;
        ServerSyncTask2.constants[71] = ((0x45 ^ 0x5e) << 1 ^ (0xf ^ 2)) << 1;
        ServerSyncTask2.constants[72] = (0x4b ^ 0x7e) << 1 ^ (0x5e ^ 0x1b);
        ServerSyncTask2.constants[73] = 3 << (1 << (1 << 1));
        ServerSyncTask2.constants[74] = 0x49 ^ 2;
        ServerSyncTask2.constants[75] = -((0x75 ^ 0x64) << 1 ^ (0x95 ^ 0x82) << 1);
        ServerSyncTask2.constants[76] = 0x25 ^ 6 ^ (6 ^ 0x17) << (1 << 1);
        ServerSyncTask2.constants[77] = (0x83 ^ 0x9e) << (1 << 1);
        ServerSyncTask2.constants[78] = -(0x2c ^ 0x11);
        ServerSyncTask2.constants[79] = 44 + 218 - 243 + 214 ^ (0x68 ^ 0x29) << 1;
        ServerSyncTask2.constants[80] = -(48 + 47 - 68 + 100 << 1 ^ 55 + 155 - 196 + 177);
        ServerSyncTask2.constants[81] = -(0x1e ^ 0x31);
        ServerSyncTask2.constants[82] = -(0x39 ^ 0x1c);
        ServerSyncTask2.constants[83] = (0x47 ^ 0x4a) << (1 << 1);
    }
    
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isDifferent(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isNonPositive(final int value) {
        return value <= 0;
    }
    
    /**
     * Returns -1, 0 or 1 by comparing rather than subtracting, so a large difference between the
     * longs cannot overflow when narrowed to int.
     */
    private static int compareLongs(final long first, final long second) {
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
    
    /**
     * This drops all shared state, including the lookup table, so run and runSession fail until
     * initStatics is called again.
     */
    public static void clears() {
        done = false;
        ServerSyncTask2.authenticated = false;
        ServerSyncTask2.messages = null;
        ServerSyncTask2.greeted = false;
        constants = null;
    }
    
    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
