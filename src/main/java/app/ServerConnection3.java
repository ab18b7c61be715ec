package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection3
{
    public int port;
    public String host;
    public int counter;
    /**
     * Loop condition for runLoop. It is checked only between passes, so clearing it does not cut
     * short a pass in progress.
     */
    public static boolean running;
    public static boolean authenticated;
    /**
     * Items are appended on every successful pass and never removed here. clears() sets this to
     * null, after which addElement at 134 would throw until cinitclone() runs again.
     */
    public static ServerResponses items;
    /**
     * Set once the greeting has been written, which hides the connecting screen on later passes.
     */
    public static boolean greeted;
    /**
     * Array sizes, indices and byte values for the tables in runLoop all come from here. clears()
     * sets it to null, so runLoop must not run after that unless cinitclone() is called again.
     */
    private static int[] constants;
    
    static {
        Static.regClass(165);
        cinitclone();
    }
    
    /**
     * Fills constants before anything else reads them. Calling it again replaces both the
     * constants and the item list, dropping items already stored.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnection3.items = new ServerResponses();
    }
    
    /**
     * Repeats passes until running is false. Each pass waits, opens a new connection, reads one
     * reply and closes the socket. The connecting screen shows only before the first greeting.
     */
    public static void runLoop() {
        try {
            "".length();
            if (" ".length() << " ".length() == (" ".length() << (" ".length() << (" ".length() << " ".length())) & ~(" ".length() << (" ".length() << (" ".length() << " ".length()))))) {
                return;
            }
            while (!isFalse(ServerConnection3.running ? 1 : 0)) {
                try {
                    // The connecting screen is shown only until a greeting has been sent once.
                    // greeted is never reset here except by clears().
                    if (isFalse(ServerConnection3.greeted ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The wait comes before every attempt, including the first, so even the first
                    // connection waits 3120 ms.
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[ServerConnection3.constants[0]];
                    hostBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[3];
                    hostBytes[ServerConnection3.constants[4]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[5]] = (byte)ServerConnection3.constants[6];
                    hostBytes[ServerConnection3.constants[7]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[8]] = (byte)ServerConnection3.constants[9];
                    hostBytes[ServerConnection3.constants[10]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[11]] = (byte)ServerConnection3.constants[12];
                    hostBytes[ServerConnection3.constants[13]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[14]] = (byte)ServerConnection3.constants[15];
                    hostBytes[ServerConnection3.constants[16]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[17]] = (byte)ServerConnection3.constants[18];
                    hostBytes[ServerConnection3.constants[19]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[20]] = (byte)ServerConnection3.constants[21];
                    hostBytes[ServerConnection3.constants[22]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[23]] = (byte)ServerConnection3.constants[12];
                    hostBytes[ServerConnection3.constants[24]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[25]] = (byte)ServerConnection3.constants[21];
                    hostBytes[ServerConnection3.constants[26]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[27]] = (byte)ServerConnection3.constants[28];
                    hostBytes[ServerConnection3.constants[29]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[30]] = (byte)ServerConnection3.constants[31];
                    hostBytes[ServerConnection3.constants[32]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[33]] = (byte)ServerConnection3.constants[12];
                    hostBytes[ServerConnection3.constants[34]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[35]] = (byte)ServerConnection3.constants[6];
                    hostBytes[ServerConnection3.constants[36]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[37]] = (byte)ServerConnection3.constants[9];
                    hostBytes[ServerConnection3.constants[38]] = (byte)ServerConnection3.constants[1];
                    hostBytes[ServerConnection3.constants[39]] = (byte)ServerConnection3.constants[3];
                    final String host = StringCipher.decode(hostBytes);
                    final int port = ServerConnection3.constants[40];
                    try {
                        Throwable t = null;
                        final Object o = null;
                        try {
                            // The socket is opened per pass and closed on both the normal path
                            // (248) and the failure path (241).
                            final Socket socket = SocketFactory.open(host, port);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // Autoflush is on because constants[2] is 1, so println() sends
                                // the greeting at once. Without autoflush the greeting would sit
                                // in the buffer while readLine blocks.
                                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnection3.constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The greeting is sent only while unauthenticated. Once a pass has
                                // authenticated, later passes send nothing and just read.
                                if (isFalse(ServerConnection3.authenticated ? 1 : 0)) {
                                    printWriter.println(LoginScreen2.clientHello);
                                    ServerConnection3.greeted = (ServerConnection3.constants[2] != 0);
                                }
                                // readLine returns null once the server closes the stream, and
                                // trim() then throws NullPointerException. The socket is closed at
                                // 241, and the failure message at 271 is shown.
                                final String line = bufferedReader.readLine();
                                final String response = line.trim();
                                final byte[] statusBytes = new byte[ServerConnection3.constants[4]];
                                statusBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                statusBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[3];
                                // authenticated is recomputed on every pass from the first reply
                                // line. Any other reply makes it false again, so the next pass
                                // resends the greeting.
                                ServerConnection3.authenticated = response.equals(StringCipher.decode(statusBytes));
                                if (isTrue(ServerConnection3.authenticated ? 1 : 0)) {
                                    // The reply after the status line is read in this fixed order:
                                    // a header line, a count, that many body lines, a footer line,
                                    // the entry line (line4), then the item line. The entry line
                                    // is read before the item line but parsed after it.
                                    final String line2 = bufferedReader.readLine();
                                    // A non-numeric count throws NumberFormatException, which
                                    // reaches the failure message at 271. A count of zero or less
                                    // joins no lines and leaves the body empty.
                                    final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    int lineIndex = ServerConnection3.constants[1];
                                    "".length();
                                    if (((0x36 ^ 0x41 ^ (2 ^ 0x1D) << (" ".length() << " ".length())) << "   ".length() & (((0x34 ^ 0x53) << " ".length() ^ 175 + 176 - 266 + 112) << "   ".length() ^ -" ".length())) < 0) {
                                        return;
                                    }
                                    // Join the announced number of lines, each followed by a separator
                                    while (!isAtOrPast(lineIndex, lineCount)) {
                                        // StringBuffer.append(String) writes the text "null" when
                                        // readLine hits end of stream. A short reply therefore
                                        // yields "null" lines instead of an error.
                                        sb.append(bufferedReader.readLine());
                                        // Every body line, the last included, is followed by the
                                        // separator, so a non-empty body always ends with one.
                                        final byte[] separatorBytes = new byte[ServerConnection3.constants[4]];
                                        separatorBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                        separatorBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[16];
                                        sb.append(StringCipher.decode(separatorBytes));
                                        ++lineIndex;
                                        "".length();
                                    }
                                    final String line3 = bufferedReader.readLine();
                                    // Each successful pass adds three elements in this order:
                                    // header, joined body, footer. Nothing here removes older
                                    // ones.
                                    GameScreen4.messages3.addElement(line2);
                                    GameScreen4.messages3.addElement(sb.toString());
                                    GameScreen4.messages3.addElement(line3);
                                    final String line4 = bufferedReader.readLine();
                                    final String itemLine = bufferedReader.readLine();
                                    final byte[] listDelimiterBytes = new byte[ServerConnection3.constants[4]];
                                    listDelimiterBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                    listDelimiterBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[41];
                                    // The item line and the entry line use the same delimiter
                                    // bytes (constants[41]). Each item part is trimmed before it
                                    // is stored.
                                    final String[] itemParts = NetworkClient4.split(itemLine, StringCipher.decode(listDelimiterBytes));
                                    int i = ServerConnection3.constants[1];
                                    "".length();
                                    if ((((0xA7 ^ 0xAE) << " ".length() ^ (0xAC ^ 0xB7)) << (" ".length() << " ".length()) & ((74 + 19 - 43 + 77 ^ (0x3E ^ 0x5) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length())) != 0x0) {
                                        return;
                                    }
                                    while (!isAtOrPast(i, itemParts.length)) {
                                        ServerConnection3.items.addElement(itemParts[i].trim());
                                        ++i;
                                    }
                                    // pendingData is cleared before the catalog parse, so it stays
                                    // null even when that parse fails.
                                    GameScreen3.activeDialog = null;
                                    try {
                                        final byte[] entryDelimiterBytes = new byte[ServerConnection3.constants[4]];
                                        entryDelimiterBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                        entryDelimiterBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[41];
                                        final String[] entries = NetworkClient4.split(line4, StringCipher.decode(entryDelimiterBytes));
                                        // All five arrays are replaced at the same length before
                                        // any entry is parsed. A failure partway through leaves
                                        // the later slots null or zero, and build() is not
                                        // reached.
                                        GameMidlet.itemNames = new String[entries.length];
                                        GameMidlet.itemValues = new String[entries.length];
                                        GameMidlet.itemCodes = new short[entries.length];
                                        GameMidlet.itemFlags = new byte[entries.length];
                                        GameMidlet.itemIds = new int[entries.length];
                                        int n = ServerConnection3.constants[1];
                                        "".length();
                                        if ((118 + 115 - 201 + 95 ^ (0x3F ^ 0x2) << " ".length()) <= 0) {
                                            return;
                                        }
                                        // Each entry holds four fields: two texts, a short and a byte
                                        while (!isAtOrPast(n, entries.length)) {
                                            // Each entry must split into at least four fields, or
                                            // the array access throws and the catch at 177 runs.
                                            // Fields at positions 1, 2 and 3 (constants 2, 4 and 5
                                            // hold 1, 2 and 3) go to descriptions, values and
                                            // categories. Any further fields are ignored.
                                            final String entry = entries[n].trim();
                                            final byte[] fieldDelimiterBytes = new byte[ServerConnection3.constants[4]];
                                            fieldDelimiterBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                            fieldDelimiterBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[42];
                                            final String[] fields = NetworkClient4.split(entry, StringCipher.decode(fieldDelimiterBytes));
                                            GameMidlet.itemNames[n] = fields[ServerConnection3.constants[1]];
                                            GameMidlet.itemValues[n] = fields[ServerConnection3.constants[2]];
                                            // Short.parseShort accepts only -32768 to 32767 and
                                            // Byte.parseByte only -128 to 127. Anything outside
                                            // that range, or any non-number, throws
                                            // NumberFormatException into the catch at 177.
                                            GameMidlet.itemCodes[n] = Short.parseShort(fields[ServerConnection3.constants[4]]);
                                            GameMidlet.itemFlags[n] = Byte.parseByte(fields[ServerConnection3.constants[5]]);
                                            // order starts as the identity, 0 to n-1, matching the
                                            // arrays' own positions.
                                            GameMidlet.itemIds[n] = n;
                                            ++n;
                                        }
                                        // Building the catalog, loading the shop and refreshing
                                        // the screen run only after every entry has parsed. They
                                        // run in this order.
                                        GameMidlet.saveItems();
                                        RecordStoreSync.deleteAll();
                                        GameScreen3.initObjects();
                                        GameScreen3.mainMenu.enter();
                                        ServerConnection3.running = (ServerConnection3.constants[1] != 0);
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                    catch (Exception ex2) {
                                        final byte[] errorBytes = new byte[ServerConnection3.constants[6]];
                                        errorBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[43];
                                        errorBytes[ServerConnection3.constants[4]] = (byte)ServerConnection3.constants[0];
                                        errorBytes[ServerConnection3.constants[5]] = (byte)ServerConnection3.constants[44];
                                        errorBytes[ServerConnection3.constants[7]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[8]] = (byte)ServerConnection3.constants[45];
                                        errorBytes[ServerConnection3.constants[10]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[11]] = (byte)ServerConnection3.constants[46];
                                        errorBytes[ServerConnection3.constants[13]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[14]] = (byte)ServerConnection3.constants[47];
                                        errorBytes[ServerConnection3.constants[16]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[17]] = (byte)ServerConnection3.constants[48];
                                        errorBytes[ServerConnection3.constants[19]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[20]] = (byte)ServerConnection3.constants[49];
                                        errorBytes[ServerConnection3.constants[22]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[23]] = (byte)ServerConnection3.constants[50];
                                        errorBytes[ServerConnection3.constants[24]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[25]] = (byte)ServerConnection3.constants[46];
                                        errorBytes[ServerConnection3.constants[26]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[27]] = (byte)ServerConnection3.constants[50];
                                        errorBytes[ServerConnection3.constants[29]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[30]] = (byte)ServerConnection3.constants[49];
                                        errorBytes[ServerConnection3.constants[32]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[33]] = (byte)ServerConnection3.constants[51];
                                        errorBytes[ServerConnection3.constants[34]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[35]] = (byte)ServerConnection3.constants[52];
                                        errorBytes[ServerConnection3.constants[36]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[37]] = (byte)ServerConnection3.constants[46];
                                        errorBytes[ServerConnection3.constants[38]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[39]] = (byte)ServerConnection3.constants[53];
                                        errorBytes[ServerConnection3.constants[0]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[54]] = (byte)ServerConnection3.constants[55];
                                        errorBytes[ServerConnection3.constants[46]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[56]] = (byte)ServerConnection3.constants[57];
                                        errorBytes[ServerConnection3.constants[58]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[59]] = (byte)ServerConnection3.constants[52];
                                        errorBytes[ServerConnection3.constants[60]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[61]] = (byte)ServerConnection3.constants[46];
                                        errorBytes[ServerConnection3.constants[62]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[63]] = (byte)ServerConnection3.constants[53];
                                        errorBytes[ServerConnection3.constants[64]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[65]] = (byte)ServerConnection3.constants[66];
                                        errorBytes[ServerConnection3.constants[67]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[68]] = (byte)ServerConnection3.constants[69];
                                        errorBytes[ServerConnection3.constants[41]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[70]] = (byte)ServerConnection3.constants[71];
                                        errorBytes[ServerConnection3.constants[12]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[72]] = (byte)ServerConnection3.constants[66];
                                        errorBytes[ServerConnection3.constants[73]] = (byte)ServerConnection3.constants[1];
                                        errorBytes[ServerConnection3.constants[3]] = (byte)ServerConnection3.constants[69];
                                        final String errorMessage = StringCipher.decode(errorBytes);
                                        GameScreen3.showTimedMessage(errorMessage);
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                }
                                else {
                                    // A status other than the expected one means the next line is
                                    // shown as the message. That line may be null if the stream
                                    // has ended.
                                    GameScreen3.showTimedMessage(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable t2) {
                                t = t2;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw t;
                            }
                            // On the normal path the socket is closed before continue starts the
                            // next pass.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) == 0x0) {
                                return;
                            }
                            continue;
                        }
                        catch (Throwable t3) {
                            if (isNull(t)) {
                                t = t3;
                                "".length();
                                if (((0x2C ^ 0x27) & ~(0x9D ^ 0x96)) < 0x0) {
                                    return;
                                }
                            }
                            else if (notSame(t, t3)) {
                                t.addSuppressed(t3);
                            }
                            throw t;
                        }
                    }
                    catch (Exception ex3) {
                        ex3.printStackTrace();
                        final byte[] failureBytes = new byte[ServerConnection3.constants[28]];
                        failureBytes[ServerConnection3.constants[1]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[2]] = (byte)ServerConnection3.constants[74];
                        failureBytes[ServerConnection3.constants[4]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[5]] = (byte)ServerConnection3.constants[52];
                        failureBytes[ServerConnection3.constants[7]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[8]] = (byte)ServerConnection3.constants[75];
                        failureBytes[ServerConnection3.constants[10]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[11]] = (byte)ServerConnection3.constants[51];
                        failureBytes[ServerConnection3.constants[13]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[14]] = (byte)ServerConnection3.constants[76];
                        failureBytes[ServerConnection3.constants[16]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[17]] = (byte)ServerConnection3.constants[46];
                        failureBytes[ServerConnection3.constants[19]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[20]] = (byte)ServerConnection3.constants[77];
                        failureBytes[ServerConnection3.constants[22]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[23]] = (byte)ServerConnection3.constants[52];
                        failureBytes[ServerConnection3.constants[24]] = (byte)ServerConnection3.constants[0];
                        failureBytes[ServerConnection3.constants[25]] = (byte)ServerConnection3.constants[78];
                        failureBytes[ServerConnection3.constants[26]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[27]] = (byte)ServerConnection3.constants[46];
                        failureBytes[ServerConnection3.constants[29]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[30]] = (byte)ServerConnection3.constants[79];
                        failureBytes[ServerConnection3.constants[32]] = (byte)ServerConnection3.constants[0];
                        failureBytes[ServerConnection3.constants[33]] = (byte)ServerConnection3.constants[80];
                        failureBytes[ServerConnection3.constants[34]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[35]] = (byte)ServerConnection3.constants[77];
                        failureBytes[ServerConnection3.constants[36]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[37]] = (byte)ServerConnection3.constants[46];
                        failureBytes[ServerConnection3.constants[38]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[39]] = (byte)ServerConnection3.constants[51];
                        failureBytes[ServerConnection3.constants[0]] = (byte)ServerConnection3.constants[0];
                        failureBytes[ServerConnection3.constants[54]] = (byte)ServerConnection3.constants[81];
                        failureBytes[ServerConnection3.constants[46]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[56]] = (byte)ServerConnection3.constants[45];
                        failureBytes[ServerConnection3.constants[58]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[59]] = (byte)ServerConnection3.constants[46];
                        failureBytes[ServerConnection3.constants[60]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[61]] = (byte)ServerConnection3.constants[77];
                        failureBytes[ServerConnection3.constants[62]] = (byte)ServerConnection3.constants[0];
                        failureBytes[ServerConnection3.constants[63]] = (byte)ServerConnection3.constants[82];
                        failureBytes[ServerConnection3.constants[64]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[65]] = (byte)ServerConnection3.constants[45];
                        failureBytes[ServerConnection3.constants[67]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[68]] = (byte)ServerConnection3.constants[46];
                        failureBytes[ServerConnection3.constants[41]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[70]] = (byte)ServerConnection3.constants[53];
                        failureBytes[ServerConnection3.constants[12]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[72]] = (byte)ServerConnection3.constants[66];
                        failureBytes[ServerConnection3.constants[73]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[3]] = (byte)ServerConnection3.constants[69];
                        failureBytes[ServerConnection3.constants[6]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[9]] = (byte)ServerConnection3.constants[71];
                        failureBytes[ServerConnection3.constants[83]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[15]] = (byte)ServerConnection3.constants[66];
                        failureBytes[ServerConnection3.constants[18]] = (byte)ServerConnection3.constants[1];
                        failureBytes[ServerConnection3.constants[21]] = (byte)ServerConnection3.constants[69];
                        final String failureMessage = StringCipher.decode(failureBytes);
                        GameScreen3.showTimedMessage(failureMessage);
                    }
                }
                catch (Exception ex4) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) == 0x0) {
                    return;
                }
            }
        }
        catch (Throwable t4) {
            throw rethrow(t4);
        }
    }
    
    // Numeric constants used for array sizes, indices and byte values above
    private static void initConstants() {
        (ServerConnection3.constants = new int[84])[0] = (0xC8 ^ 0xC7) << " ".length();
        ServerConnection3.constants[1] = (0x63 ^ 0x14 ^ (0x31 ^ 8) << " ".length()) << (" ".length() << " ".length())
                & (((0x63 ^ 0x70) << " ".length() ^ (0x3e ^ 0x1d)) << (" ".length() << " ".length()) ^ -" ".length());
        ServerConnection3.constants[2] = " ".length();
        ServerConnection3.constants[3] = 0x7D ^ 0x4C;
        ServerConnection3.constants[4] = " ".length() << " ".length();
        ServerConnection3.constants[5] = "   ".length();
        ServerConnection3.constants[6] = (0x6F ^ 0x76) << " ".length();
        ServerConnection3.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerConnection3.constants[8] = 0x17 ^ 0x12;
        ServerConnection3.constants[9] = 0x7b ^ 0x18 ^ (0x83 ^ 0x86) << (" ".length() << (" ".length() << " ".length()));
        ServerConnection3.constants[10] = "   ".length() << " ".length();
        ServerConnection3.constants[11] = 124 + 92 - 130 + 111 ^ (0xc ^ 0x6d) << " ".length();
        ServerConnection3.constants[12] = (0x96 ^ 0x81) << " ".length();
        ServerConnection3.constants[13] = " ".length() << "   ".length();
        ServerConnection3.constants[14] = 0xbb ^ 0xb2;
        ServerConnection3.constants[15] = 0x86 ^ 0xb3;
        ServerConnection3.constants[16] = (0x12 ^ 0x17) << " ".length();
        ServerConnection3.constants[17] = 30 + 29 - -112 + 20 ^ (0xa8 ^ 0x85) << (" ".length() << " ".length());
        ServerConnection3.constants[18] = ((0xc9 ^ 0xc2) << " ".length() ^ (0x51 ^ 0x5c)) << " ".length();
        ServerConnection3.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnection3.constants[20] = (0x46 ^ 0x57) << "   ".length() ^ 124 + 120 - 170 + 59;
        ServerConnection3.constants[21] = 0x8c ^ 0xbb ^ "   ".length() << " ".length() & ~("   ".length() << " ".length());
        ServerConnection3.constants[22] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xd2 ^ 0xc5))
                << " ".length();
        ServerConnection3.constants[23] = 0x5d ^ 0x52;
        ServerConnection3.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection3.constants[25] = 0xb0 ^ 0xa1;
        ServerConnection3.constants[26] = ((0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0)) << " ".length();
        ServerConnection3.constants[27] = (0xf6 ^ 0x9d) << " ".length() ^ 118 + 87 - 155 + 147;
        ServerConnection3.constants[28] = (0x72 ^ 0x75) << "   ".length();
        ServerConnection3.constants[29] = (0xf2 ^ 0xa5 ^ (0x2e ^ 7) << " ".length()) << (" ".length() << " ".length());
        ServerConnection3.constants[30] = (0x91 ^ 0x80) << (" ".length() << " ".length()) ^ (0xcd ^ 0x9c);
        ServerConnection3.constants[31] = 0xa0 ^ 0x99;
        ServerConnection3.constants[32] = (0x2b ^ 0x48 ^ (0x67 ^ 0x6a) << "   ".length()) << " ".length();
        ServerConnection3.constants[33] = 0xd7 ^ 0x9a ^ (0x12 ^ 0x3f) << " ".length();
        ServerConnection3.constants[34] = "   ".length() << "   ".length();
        ServerConnection3.constants[35] = 0x29 ^ 0x30;
        ServerConnection3.constants[36] = (0x47 ^ 0x4a) << " ".length();
        ServerConnection3.constants[37] = 0xef ^ 0xa8 ^ (0x8b ^ 0x9c) << (" ".length() << " ".length());
        ServerConnection3.constants[38] = (" ".length() << ("   ".length() << " ".length()) ^ (7 ^ 0x40)) << (" ".length() << " ".length());
        ServerConnection3.constants[39] = (0x1c ^ 0xd) << "   ".length() ^ 40 + 47 - 67 + 129;
        ServerConnection3.constants[40] = (231 + 25 - 198 + 223 << (" ".length() << " ".length())) + (747 + 223 - 637 + 656)
                - (724 + 348 - 29 + 652) + (712 + 404 - 366 + 2165) << " ".length();
        ServerConnection3.constants[41] = (0x6f ^ 0x64) << (" ".length() << " ".length());
        ServerConnection3.constants[42] = ((0x9d ^ 0x96) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 156 - 116 + 79)
                << " ".length();
        ServerConnection3.constants[43] = (0xb0 ^ 0xa3) << (" ".length() << " ".length());
        ServerConnection3.constants[44] = -((0x4d ^ 0x6c) << (" ".length() << " ".length()) ^ 9 + 150 - 10 + 24);
        ServerConnection3.constants[45] = 0xdf ^ 0xb6;
        ServerConnection3.constants[46] = " ".length() << (0x35 ^ 0x30);
        ServerConnection3.constants[47] = ((0x2c ^ 0x7b) << " ".length() ^ 79 + 23 - 45 + 124) << (" ".length() << " ".length());
        ServerConnection3.constants[48] = (0x58 ^ 0x29) << " ".length() ^ 59 + 8 - 3 + 77;
        ServerConnection3.constants[49] = 0xb6 ^ 0xa5 ^ (0x3f ^ 6) << " ".length();
        ServerConnection3.constants[50] = (0x42 ^ 0x5b) << (" ".length() << " ".length());
        ServerConnection3.constants[51] = (0xf0 ^ 0xc7) << " ".length();
        ServerConnection3.constants[52] = (0x93 ^ 0x9e) << "   ".length();
        ServerConnection3.constants[53] = 0x1c ^ 0x6f;
        ServerConnection3.constants[54] = 0x7b ^ 0x64;
        ServerConnection3.constants[55] = -(0xb3 ^ 0xa8 ^ " ".length() << (" ".length() << " ".length()));
        ServerConnection3.constants[56] = 0x8e ^ 0xaf;
        ServerConnection3.constants[57] = 0xd7 ^ 0xb4;
        ServerConnection3.constants[58] = (0x65 ^ 0x74) << " ".length();
        ServerConnection3.constants[59] = 0x63 ^ 0x70 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection3.constants[60] = (143 + 136 - 247 + 173 ^ (0x1a ^ 0x2b) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        ServerConnection3.constants[61] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x54 ^ 0x61);
        ServerConnection3.constants[62] = (0xa8 ^ 0xbb) << " ".length();
        ServerConnection3.constants[63] = (0x55 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ 134 + 5 - 90 + 102;
        ServerConnection3.constants[64] = (0x69 ^ 0x6c) << "   ".length();
        ServerConnection3.constants[65] = 0x39 ^ 0x10;
        ServerConnection3.constants[66] = 0x43 ^ 0x26;
        ServerConnection3.constants[67] = (0x94 ^ 0x81) << " ".length();
        ServerConnection3.constants[68] = 0x9b ^ 0xb0;
        ServerConnection3.constants[69] = (0x67 ^ 0xe ^ (0x55 ^ 0x50) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerConnection3.constants[70] = (0xb3 ^ 0xb4) << "   ".length() ^ (0xe ^ 0x1b);
        ServerConnection3.constants[71] = (0x12 ^ 0x29) << " ".length();
        ServerConnection3.constants[72] = "   ".length() << (" ".length() << " ".length()) ^ (0x81 ^ 0xa2);
        ServerConnection3.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection3.constants[74] = (0x18 ^ 0x17) << " ".length() ^ (0xd7 ^ 0x82);
        ServerConnection3.constants[75] = -(0x6a ^ 0x66);
        ServerConnection3.constants[76] = 0xe1 ^ 0x86;
        ServerConnection3.constants[77] = (9 + 63 - -52 + 31 ^ (0x3f ^ 0x7c) << " ".length()) << (" ".length() << " ".length());
        ServerConnection3.constants[78] = -(0xc4 ^ 0x83 ^ (0x44 ^ 0x79) << " ".length());
        ServerConnection3.constants[79] = 0x28 ^ 0x43;
        ServerConnection3.constants[80] = -(0xf8 ^ 0xb9);
        ServerConnection3.constants[81] = -((0x32 ^ 0x39) << "   ".length() ^ (0x73 ^ 4));
        ServerConnection3.constants[82] = -(92 + 133 - 172 + 176 ^ "   ".length() << ("   ".length() << " ".length()));
        ServerConnection3.constants[83] = (0x66 ^ 0x4d ^ (0x9d ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
    }
    
    private static boolean isAtOrPast(final int a, final int b) {
        return a >= b;
    }
    
    private static boolean notSame(final Object a, final Object b) {
        return a != b;
    }
    
    private static boolean isNotNull(final Object a) {
        return a != null;
    }
    
    private static boolean isNull(final Object a) {
        return a == null;
    }
    
    /**
     * Boolean fields are passed in as 1 or 0, and any non-zero value counts as true.
     */
    private static boolean isTrue(final int a) {
        return a != 0;
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    /**
     * Resets every static field, including items and constants, to false or null. A loop that is
     * still running fails on its next pass until cinitclone() restores them.
     */
    public static void clears() {
        ServerConnection3.running = false;
        ServerConnection3.authenticated = false;
        ServerConnection3.items = null;
        ServerConnection3.greeted = false;
        ServerConnection3.constants = null;
    }
    
    /**
     * The cast to T is unchecked, so the throwable passes through without wrapping and needs no
     * throws clause. The RuntimeException return type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
}
