package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class RemoteSyncClient
{
    public short major;
    public short minor;
    public String name;
    public boolean ready;
    public static boolean done;
    public static boolean authenticated;
    public static ServerResponses items;
    public static boolean pending;
    private static int[] constants;
    
    public RemoteSyncClient(final String name, final short major, final short minor) {
        // ready depends only on the table, not on the arguments. The table must be built first, so
        // after clears() this throws NullPointerException.
        this.ready = (0 != RemoteSyncClient.constants[0]);
        this.major = major;
        this.minor = minor;
        this.name = name;
    }
    
    public static void pollServer() {
        try {
            // Keeps polling for as long as the done flag is set
            while (!cmp(RemoteSyncClient.done)) {
                // Anything else thrown in a pass is dropped by the empty catch at the end, and the
                // loop retries. This includes InterruptedException from the sleep and failures
                // while building the host string or showing the warning.
                try {
                    // Checked before the sleep, so the error reappears at the start of every pass
                    // for as long as pending stays set.
                    if (cmp(RemoteSyncClient.pending)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The wait comes before every connect, the first included, so the first
                    // request starts about 3.1 seconds after the call.
                    Thread.sleep(3120L);
                    // The host is rebuilt from the table on every pass. Every index must stay
                    // below the length from constants[1], or the pass throws and is skipped
                    // without a warning.
                    final byte[] hostBytes = new byte[RemoteSyncClient.constants[1]];
                    hostBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[3];
                    hostBytes[RemoteSyncClient.constants[4]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[5]] = (byte)RemoteSyncClient.constants[6];
                    hostBytes[RemoteSyncClient.constants[7]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[8]] = (byte)RemoteSyncClient.constants[9];
                    hostBytes[RemoteSyncClient.constants[10]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[11]] = (byte)RemoteSyncClient.constants[12];
                    hostBytes[RemoteSyncClient.constants[13]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[14]] = (byte)RemoteSyncClient.constants[15];
                    hostBytes[RemoteSyncClient.constants[16]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[17]] = (byte)RemoteSyncClient.constants[18];
                    hostBytes[RemoteSyncClient.constants[19]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[20]] = (byte)RemoteSyncClient.constants[21];
                    hostBytes[RemoteSyncClient.constants[22]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[23]] = (byte)RemoteSyncClient.constants[12];
                    hostBytes[RemoteSyncClient.constants[24]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[25]] = (byte)RemoteSyncClient.constants[21];
                    hostBytes[RemoteSyncClient.constants[26]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[27]] = (byte)RemoteSyncClient.constants[28];
                    hostBytes[RemoteSyncClient.constants[29]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[30]] = (byte)RemoteSyncClient.constants[31];
                    hostBytes[RemoteSyncClient.constants[32]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[33]] = (byte)RemoteSyncClient.constants[12];
                    hostBytes[RemoteSyncClient.constants[34]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[35]] = (byte)RemoteSyncClient.constants[6];
                    hostBytes[RemoteSyncClient.constants[36]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[37]] = (byte)RemoteSyncClient.constants[9];
                    hostBytes[RemoteSyncClient.constants[38]] = (byte)RemoteSyncClient.constants[0];
                    hostBytes[RemoteSyncClient.constants[39]] = (byte)RemoteSyncClient.constants[3];
                    final String host = StringCipher.bytesToString(hostBytes);
                    // Read from the table on each pass, so rebuilding constants takes effect on
                    // the next connect.
                    final int port = RemoteSyncClient.constants[40];
                    try {
                        Throwable failure = null;
                        try {
                            final Socket socket = SocketFactory.open(host, port);
                            try {
                                // The second argument is autoflush. It has to be true or the
                                // client id below stays buffered while the readLine after it
                                // blocks, and both sides wait.
                                final PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), RemoteSyncClient.constants[2] != 0);
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                                // The id is sent only when authenticated is already set on entry,
                                // by an earlier pass or by other code. The status read next sets
                                // the new value, so a rejected status stops the id on the
                                // following pass.
                                if (cmp(RemoteSyncClient.authenticated)) {
                                    writer.println(LoginScreen2.clientHello);
                                    // Written after the id goes out. While it is nonzero, each
                                    // later pass shows the server error before sleeping.
                                    RemoteSyncClient.pending = (RemoteSyncClient.constants[2] != 0);
                                }
                                // If the stream closes first, readLine returns null and trim
                                // throws NullPointerException, which reaches the
                                // connection-warning handler.
                                final String status = reader.readLine().trim();
                                // The status is compared with equals after trim, so spaces around
                                // it are ignored but case is not.
                                final byte[] okBytes = new byte[RemoteSyncClient.constants[4]];
                                okBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                okBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[3];
                                RemoteSyncClient.authenticated = status.equals(StringCipher.bytesToString(okBytes));
                                if (RemoteSyncClient.authenticated) {
                                    final String header = reader.readLine();
                                    // This parse is outside the inner try, so a non-numeric count
                                    // shows the connection warning, not the parse warning. A count
                                    // of zero or less leaves the body empty.
                                    final int lineCount = Integer.parseInt(reader.readLine());
                                    final StringBuffer body = new StringBuffer();
                                    int n = RemoteSyncClient.constants[0];
                                    while (!lt(n, lineCount)) {
                                        final StringBuffer current = body;
                                        final StringBuffer target = current;
                                        // Every body line, the last included, is followed by the
                                        // suffix built below.
                                        target.append(reader.readLine());
                                        final byte[] suffixBytes = new byte[RemoteSyncClient.constants[4]];
                                        suffixBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                        suffixBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[16];
                                        current.append(StringCipher.bytesToString(suffixBytes));
                                        ++n;
                                    }
                                    final String footer = reader.readLine();
                                    // Three messages are appended on each successful pass, and
                                    // nothing here removes earlier ones.
                                    GameScreen4.messages3.addElement(header);
                                    GameScreen4.messages3.addElement(body.toString());
                                    GameScreen4.messages3.addElement(footer);
                                    final String entryLine = reader.readLine();
                                    final String itemLine = reader.readLine();
                                    final byte[] delimiterBytes = new byte[RemoteSyncClient.constants[4]];
                                    delimiterBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                    delimiterBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[41];
                                    final String[] itemParts = NetworkClient4.split(itemLine, StringCipher.bytesToString(delimiterBytes));
                                    int j = RemoteSyncClient.constants[0];
                                    while (!lt(j, itemParts.length)) {
                                        // items grows across passes. Only cinitclone replaces it
                                        // and clears drops it.
                                        RemoteSyncClient.items.addElement(itemParts[j].trim());
                                        ++j;
                                    }
                                    // Cleared before parsing, so the current menu is gone even
                                    // when the entry parse fails.
                                    GameScreen3.activeDialog = null;
                                    try {
                                        // The entry list and the item list use the same delimiter,
                                        // both from constants[41].
                                        final byte[] entryDelimiterBytes = new byte[RemoteSyncClient.constants[4]];
                                        entryDelimiterBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                        entryDelimiterBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[41];
                                        final String[] entries = NetworkClient4.split(entryLine, StringCipher.bytesToString(entryDelimiterBytes));
                                        // The arrays are replaced before any entry is parsed. If
                                        // an entry fails, they keep the entries filled so far,
                                        // followed by nulls or zeros.
                                        GameMidlet.itemNames = new String[entries.length];
                                        GameMidlet.itemValues = new String[entries.length];
                                        GameMidlet.itemCodes = new short[entries.length];
                                        GameMidlet.itemFlags = new byte[entries.length];
                                        GameMidlet.itemIds = new int[entries.length];
                                        int k = RemoteSyncClient.constants[0];
                                        while (!lt(k, entries.length)) {
                                            final String entry = entries[k].trim();
                                            // Entries are split first, so this field delimiter has
                                            // to differ from the entry delimiter or every field
                                            // would already be cut apart.
                                            final byte[] fieldDelimiterBytes = new byte[RemoteSyncClient.constants[4]];
                                            fieldDelimiterBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                            fieldDelimiterBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[42];
                                            // Each entry must split into enough fields for the
                                            // four reads below. A short entry throws
                                            // ArrayIndexOutOfBoundsException into the parse-error
                                            // handler.
                                            final String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldDelimiterBytes));
                                            GameMidlet.itemNames[k] = fields[RemoteSyncClient.constants[0]];
                                            GameMidlet.itemValues[k] = fields[RemoteSyncClient.constants[2]];
                                            // The value must fit a short (-32768 to 32767) and the
                                            // next one a byte (-128 to 127). Anything outside
                                            // those ranges throws NumberFormatException into the
                                            // parse-error handler.
                                            GameMidlet.itemCodes[k] = Short.parseShort(fields[RemoteSyncClient.constants[4]]);
                                            GameMidlet.itemFlags[k] = Byte.parseByte(fields[RemoteSyncClient.constants[5]]);
                                            // indexes starts in the order the server sent the
                                            // entries.
                                            GameMidlet.itemIds[k] = k;
                                            ++k;
                                        }
                                        // These run only after every entry has parsed, in this
                                        // order. Any failure among them skips the rest and leaves
                                        // done unchanged, so polling continues.
                                        GameMidlet.saveItems();
                                        RecordStoreSync.deleteAll();
                                        GameScreen3.initObjects();
                                        GameScreen3.mainMenu.enter();
                                        // The only place in a successful pass that writes done,
                                        // and it runs last. If the value written is false, the
                                        // loop ends before another pass.
                                        RemoteSyncClient.done = (RemoteSyncClient.constants[0] != 0);
                                    }
                                    catch (Exception parseError) {
                                        // An exception while building this message passes through
                                        // the outer handlers, and the connection warning is shown
                                        // instead.
                                        final byte[] parseErrorBytes = new byte[RemoteSyncClient.constants[6]];
                                        parseErrorBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[43];
                                        parseErrorBytes[RemoteSyncClient.constants[4]] = (byte)RemoteSyncClient.constants[1];
                                        parseErrorBytes[RemoteSyncClient.constants[5]] = (byte)RemoteSyncClient.constants[44];
                                        parseErrorBytes[RemoteSyncClient.constants[7]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[8]] = (byte)RemoteSyncClient.constants[45];
                                        parseErrorBytes[RemoteSyncClient.constants[10]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[11]] = (byte)RemoteSyncClient.constants[46];
                                        parseErrorBytes[RemoteSyncClient.constants[13]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[14]] = (byte)RemoteSyncClient.constants[47];
                                        parseErrorBytes[RemoteSyncClient.constants[16]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[17]] = (byte)RemoteSyncClient.constants[48];
                                        parseErrorBytes[RemoteSyncClient.constants[19]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[20]] = (byte)RemoteSyncClient.constants[49];
                                        parseErrorBytes[RemoteSyncClient.constants[22]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[23]] = (byte)RemoteSyncClient.constants[50];
                                        parseErrorBytes[RemoteSyncClient.constants[24]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[25]] = (byte)RemoteSyncClient.constants[46];
                                        parseErrorBytes[RemoteSyncClient.constants[26]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[27]] = (byte)RemoteSyncClient.constants[50];
                                        parseErrorBytes[RemoteSyncClient.constants[29]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[30]] = (byte)RemoteSyncClient.constants[49];
                                        parseErrorBytes[RemoteSyncClient.constants[32]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[33]] = (byte)RemoteSyncClient.constants[51];
                                        parseErrorBytes[RemoteSyncClient.constants[34]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[35]] = (byte)RemoteSyncClient.constants[52];
                                        parseErrorBytes[RemoteSyncClient.constants[36]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[37]] = (byte)RemoteSyncClient.constants[46];
                                        parseErrorBytes[RemoteSyncClient.constants[38]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[39]] = (byte)RemoteSyncClient.constants[53];
                                        parseErrorBytes[RemoteSyncClient.constants[1]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[54]] = (byte)RemoteSyncClient.constants[55];
                                        parseErrorBytes[RemoteSyncClient.constants[46]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[56]] = (byte)RemoteSyncClient.constants[57];
                                        parseErrorBytes[RemoteSyncClient.constants[58]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[59]] = (byte)RemoteSyncClient.constants[52];
                                        parseErrorBytes[RemoteSyncClient.constants[60]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[61]] = (byte)RemoteSyncClient.constants[46];
                                        parseErrorBytes[RemoteSyncClient.constants[62]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[63]] = (byte)RemoteSyncClient.constants[53];
                                        parseErrorBytes[RemoteSyncClient.constants[64]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[65]] = (byte)RemoteSyncClient.constants[66];
                                        parseErrorBytes[RemoteSyncClient.constants[67]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[68]] = (byte)RemoteSyncClient.constants[69];
                                        parseErrorBytes[RemoteSyncClient.constants[41]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[70]] = (byte)RemoteSyncClient.constants[71];
                                        parseErrorBytes[RemoteSyncClient.constants[12]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[72]] = (byte)RemoteSyncClient.constants[66];
                                        parseErrorBytes[RemoteSyncClient.constants[73]] = (byte)RemoteSyncClient.constants[0];
                                        parseErrorBytes[RemoteSyncClient.constants[3]] = (byte)RemoteSyncClient.constants[69];
                                        GameScreen3.showTimedMessage(StringCipher.bytesToString(parseErrorBytes));
                                    }
                                }
                                else {
                                    GameScreen3.showTimedMessage(reader.readLine());
                                }
                            }
                            catch (Throwable thrown) {
                                // Holds the first failure so that a close error in the finally is
                                // attached to it as suppressed instead of replacing it.
                                failure = thrown;
                                throw failure;
                            }
                            finally {
                                // A null socket skips the close. A null would already have made
                                // getOutputStream above throw.
                                if (isNotNull(socket)) {
                                    if (failure != null) {
                                        try {
                                            socket.close();
                                        }
                                        catch (Throwable closeError) {
                                            failure.addSuppressed(closeError);
                                        }
                                    }
                                    else {
                                        // With no earlier failure, an exception from close
                                        // propagates on its own and is handled below like any
                                        // other failure.
                                        socket.close();
                                    }
                                }
                            }
                        }
                        catch (Throwable caught) {
                            // failure is still null when connect itself threw or close failed on
                            // the normal path. Otherwise the same object comes back from the inner
                            // catch, and it must not be added to itself because addSuppressed
                            // rejects that.
                            if (isNull(failure)) {
                                failure = caught;
                            }
                            else if (isNotSame(failure, caught)) {
                                failure.addSuppressed(caught);
                            }
                            // Rethrown as Throwable. An Exception lands in the handler below,
                            // while an Error passes both Exception handlers and ends the loop
                            // through sneakyThrow.
                            throw failure;
                        }
                    }
                    catch (Exception connectError) {
                        // This covers connect and I/O failures, a missing status line and a bad
                        // line count. The warning is shown and the loop goes on to the next pass.
                        connectError.printStackTrace();
                        final byte[] connectErrorBytes = new byte[RemoteSyncClient.constants[28]];
                        connectErrorBytes[RemoteSyncClient.constants[0]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[2]] = (byte)RemoteSyncClient.constants[74];
                        connectErrorBytes[RemoteSyncClient.constants[4]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[5]] = (byte)RemoteSyncClient.constants[52];
                        connectErrorBytes[RemoteSyncClient.constants[7]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[8]] = (byte)RemoteSyncClient.constants[75];
                        connectErrorBytes[RemoteSyncClient.constants[10]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[11]] = (byte)RemoteSyncClient.constants[51];
                        connectErrorBytes[RemoteSyncClient.constants[13]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[14]] = (byte)RemoteSyncClient.constants[76];
                        connectErrorBytes[RemoteSyncClient.constants[16]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[17]] = (byte)RemoteSyncClient.constants[46];
                        connectErrorBytes[RemoteSyncClient.constants[19]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[20]] = (byte)RemoteSyncClient.constants[77];
                        connectErrorBytes[RemoteSyncClient.constants[22]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[23]] = (byte)RemoteSyncClient.constants[52];
                        connectErrorBytes[RemoteSyncClient.constants[24]] = (byte)RemoteSyncClient.constants[1];
                        connectErrorBytes[RemoteSyncClient.constants[25]] = (byte)RemoteSyncClient.constants[78];
                        connectErrorBytes[RemoteSyncClient.constants[26]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[27]] = (byte)RemoteSyncClient.constants[46];
                        connectErrorBytes[RemoteSyncClient.constants[29]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[30]] = (byte)RemoteSyncClient.constants[79];
                        connectErrorBytes[RemoteSyncClient.constants[32]] = (byte)RemoteSyncClient.constants[1];
                        connectErrorBytes[RemoteSyncClient.constants[33]] = (byte)RemoteSyncClient.constants[80];
                        connectErrorBytes[RemoteSyncClient.constants[34]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[35]] = (byte)RemoteSyncClient.constants[77];
                        connectErrorBytes[RemoteSyncClient.constants[36]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[37]] = (byte)RemoteSyncClient.constants[46];
                        connectErrorBytes[RemoteSyncClient.constants[38]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[39]] = (byte)RemoteSyncClient.constants[51];
                        connectErrorBytes[RemoteSyncClient.constants[1]] = (byte)RemoteSyncClient.constants[1];
                        connectErrorBytes[RemoteSyncClient.constants[54]] = (byte)RemoteSyncClient.constants[81];
                        connectErrorBytes[RemoteSyncClient.constants[46]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[56]] = (byte)RemoteSyncClient.constants[45];
                        connectErrorBytes[RemoteSyncClient.constants[58]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[59]] = (byte)RemoteSyncClient.constants[46];
                        connectErrorBytes[RemoteSyncClient.constants[60]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[61]] = (byte)RemoteSyncClient.constants[77];
                        connectErrorBytes[RemoteSyncClient.constants[62]] = (byte)RemoteSyncClient.constants[1];
                        connectErrorBytes[RemoteSyncClient.constants[63]] = (byte)RemoteSyncClient.constants[82];
                        connectErrorBytes[RemoteSyncClient.constants[64]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[65]] = (byte)RemoteSyncClient.constants[45];
                        connectErrorBytes[RemoteSyncClient.constants[67]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[68]] = (byte)RemoteSyncClient.constants[46];
                        connectErrorBytes[RemoteSyncClient.constants[41]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[70]] = (byte)RemoteSyncClient.constants[53];
                        connectErrorBytes[RemoteSyncClient.constants[12]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[72]] = (byte)RemoteSyncClient.constants[66];
                        connectErrorBytes[RemoteSyncClient.constants[73]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[3]] = (byte)RemoteSyncClient.constants[69];
                        connectErrorBytes[RemoteSyncClient.constants[6]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[9]] = (byte)RemoteSyncClient.constants[71];
                        connectErrorBytes[RemoteSyncClient.constants[83]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[15]] = (byte)RemoteSyncClient.constants[66];
                        connectErrorBytes[RemoteSyncClient.constants[18]] = (byte)RemoteSyncClient.constants[0];
                        connectErrorBytes[RemoteSyncClient.constants[21]] = (byte)RemoteSyncClient.constants[69];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
                    }
                }
                catch (Exception ignored) {}
            }
        }
        catch (Throwable error) {
            // Errors and other non-Exception throwables end the loop here and reach the caller
            // unwrapped.
            throw sneakyThrow(error);
        }
    }
    
    /**
     * Returns true when n is at least n2, the reverse of a less-than test. Callers write !lt(i,
     * limit), which runs while i < limit, and a limit of zero or below runs no iterations.
     */
    private static boolean lt(final int n, final int n2) {
        return n >= n2;
    }
    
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
     * Returns the negation of b, so !cmp(x) is just x. The loop condition and the pending and
     * authenticated tests are plain tests of each flag.
     */
    private static boolean cmp(final boolean b) {
        boolean b2;
        if (b) {
            b2 = false;
        }
        else {
            b2 = true;
        }
        return b2;
    }
    
    /**
     * Resets every static, the table included. A running poll loop fails its current pass and then
     * stops on done, and pollServer and the constructor fail until cinitclone runs again.
     */
    public static void clears() {
        RemoteSyncClient.done = false;
        RemoteSyncClient.authenticated = false;
        RemoteSyncClient.items = null;
        RemoteSyncClient.pending = false;
        RemoteSyncClient.constants = null;
    }
    
    /**
     * Builds the table before anything reads it. The new ServerResponses replaces any earlier one and
     * drops its collected items.
     */
    public static void cinitclone() {
        initConstants();
        RemoteSyncClient.items = new ServerResponses();
    }
    
    static {
        Static.regClass(109);
        // Runs on class load, so the table and items exist before any constructor or static method
        // here runs.
        cinitclone();
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
    
    /**
     * Every index and length read elsewhere must be below 84. Editing one entry changes every
     * string, size and position that reads it.
     */
    private static void initConstants() {
        (RemoteSyncClient.constants = new int[84])[0] = ((0xA9 ^ 0xBE) & ~(0x7C ^ 0x6B));
        RemoteSyncClient.constants[1] = (0xAC ^ 0xA7 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        RemoteSyncClient.constants[2] = " ".length();
        RemoteSyncClient.constants[3] = (184 + 129 - 305 + 177 ^ (0x2D ^ 0x3C) << "   ".length());
        RemoteSyncClient.constants[4] = " ".length() << " ".length();
        RemoteSyncClient.constants[5] = "   ".length();
        RemoteSyncClient.constants[6] = (0x4F ^ 0x42 ^ (0x9B ^ 0x9E) << (" ".length() << " ".length())) << " ".length();
        RemoteSyncClient.constants[7] = " ".length() << (" ".length() << " ".length());
        RemoteSyncClient.constants[8] = (27 + 100 - 24 + 28 ^ (0xEB ^ 0xA8) << " ".length());
        RemoteSyncClient.constants[9] = (0xA5 ^ 0x96);
        RemoteSyncClient.constants[10] = "   ".length() << " ".length();
        RemoteSyncClient.constants[11] = (0x12 ^ 0x15);
        RemoteSyncClient.constants[12] = (0x85 ^ 0x92) << " ".length();
        RemoteSyncClient.constants[13] = " ".length() << "   ".length();
        RemoteSyncClient.constants[14] = ((0x45 ^ 0xE) << " ".length() ^ 137 + 28 - 43 + 37);
        RemoteSyncClient.constants[15] = (" ".length() << (0x3A ^ 0x3D) ^ 91 + 60 - 123 + 153);
        RemoteSyncClient.constants[16] = ((0x52 ^ 0x75) << " ".length() ^ (0x29 ^ 0x62)) << " ".length();
        RemoteSyncClient.constants[17] = (0xA6 ^ 0xC7 ^ (0xF4 ^ 0xC1) << " ".length());
        RemoteSyncClient.constants[18] = ((0xC ^ 0x49) << " ".length() ^ 12 + 70 - -14 + 49) << " ".length();
        RemoteSyncClient.constants[19] = "   ".length() << (" ".length() << " ".length());
        RemoteSyncClient.constants[20] = ((0x5C ^ 0x65) << " ".length() ^ 17 + 2 - -23 + 85);
        RemoteSyncClient.constants[21] = ((0xBF ^ 0xB6) << "   ".length() ^ 32 + 102 - 29 + 22);
        RemoteSyncClient.constants[22] = ((0xBF ^ 0x80) << " ".length() ^ (0xC9 ^ 0xB0)) << " ".length();
        RemoteSyncClient.constants[23] = ((0x91 ^ 0x84) << (" ".length() << " ".length()) ^ (3 ^ 0x58));
        RemoteSyncClient.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        RemoteSyncClient.constants[25] = (7 ^ 0x48 ^ (0xA1 ^ 0x8E) << " ".length());
        RemoteSyncClient.constants[26] = (0x15 ^ 0x1C) << " ".length();
        RemoteSyncClient.constants[27] = (" ".length() << (0x4A ^ 0x4D) ^ 69 + 79 - 80 + 79);
        RemoteSyncClient.constants[28] = (0xC2 ^ 0xC5) << "   ".length();
        RemoteSyncClient.constants[29] = (0x7A ^ 0x7F) << (" ".length() << " ".length());
        RemoteSyncClient.constants[30] = ((0x92 ^ 0xC3) << " ".length() ^ 123 + 165 - 179 + 74);
        RemoteSyncClient.constants[31] = (0xB1 ^ 0x88);
        RemoteSyncClient.constants[32] = (0x79 ^ 0x72) << " ".length();
        RemoteSyncClient.constants[33] = (0x59 ^ 0x4E);
        RemoteSyncClient.constants[34] = "   ".length() << "   ".length();
        RemoteSyncClient.constants[35] = (0x4B ^ 0x52);
        RemoteSyncClient.constants[36] = (2 ^ 0x21 ^ (0x92 ^ 0x85) << " ".length()) << " ".length();
        RemoteSyncClient.constants[37] = ((0x5B ^ 0x48) << "   ".length() ^ 4 + 123 - 107 + 111);
        RemoteSyncClient.constants[38] = ((0x20 ^ 0x39) << (" ".length() << " ".length()) ^ (0xEF ^ 0x8C)) << (" ".length() << " ".length());
        RemoteSyncClient.constants[39] = (0xA ^ 0x17);
        RemoteSyncClient.constants[40] = 1092 + 3025 - 1477 + 693 << " ".length();
        RemoteSyncClient.constants[41] = (0x75 ^ 0x7E) << (" ".length() << " ".length());
        RemoteSyncClient.constants[42] = ((0x1A ^ 0x4B) << " ".length() ^ 1 + 93 - -32 + 65) << " ".length();
        RemoteSyncClient.constants[43] = ((0xA7 ^ 0xB0) << " ".length() ^ (0x73 ^ 0x4E)) << (" ".length() << " ".length());
        RemoteSyncClient.constants[44] = -(0x79 ^ 0x50);
        RemoteSyncClient.constants[45] = (0x47 ^ 0x5A) << " ".length() ^ (0x39 ^ 0x6A);
        RemoteSyncClient.constants[46] = " ".length() << (0x8D ^ 0x88);
        RemoteSyncClient.constants[47] = ((0x35 ^ 0x30) << " ".length() ^ (0xB5 ^ 0xA4)) << (" ".length() << " ".length());
        RemoteSyncClient.constants[48] = (0xE0 ^ 0x8F);
        RemoteSyncClient.constants[49] = (0x5D ^ 0x3C);
        RemoteSyncClient.constants[50] = (5 ^ 0x7E ^ (0x75 ^ 0x44) << " ".length()) << (" ".length() << " ".length());
        RemoteSyncClient.constants[51] = ((0xD ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ (0xDF ^ 0xB8)) << " ".length();
        RemoteSyncClient.constants[52] = (135 + 106 - 120 + 40 ^ (0xBA ^ 0x91) << (" ".length() << " ".length())) << "   ".length();
        RemoteSyncClient.constants[53] = ((0x52 ^ 0x2B) << " ".length() ^ 48 + 86 - 113 + 108);
        RemoteSyncClient.constants[54] = (0xC4 ^ 0xBF ^ (3 ^ 0x1A) << (" ".length() << " ".length()));
        RemoteSyncClient.constants[55] = -((0x5F ^ 0x48) << " ".length() ^ (0x19 ^ 0x28));
        RemoteSyncClient.constants[56] = 0x6F ^ 0x1C ^ (0x68 ^ 0x41) << " ".length();
        RemoteSyncClient.constants[57] = (157 + 50 - 133 + 169 ^ (0x6F ^ 0x66) << (" ".length() << (" ".length() << " ".length())));
        RemoteSyncClient.constants[58] = ((0x19 ^ 2) << " ".length() ^ (0x98 ^ 0xBF)) << " ".length();
        RemoteSyncClient.constants[59] = (0x6C ^ 0x4F);
        RemoteSyncClient.constants[60] = ((0x7F ^ 0x40) << " ".length() ^ (0x59 ^ 0x2E)) << (" ".length() << " ".length());
        RemoteSyncClient.constants[61] = ((0xB7 ^ 0xA8) << (" ".length() << " ".length()) ^ (0xC0 ^ 0x99));
        RemoteSyncClient.constants[62] = (0x86 ^ 0x95) << " ".length();
        RemoteSyncClient.constants[63] = (0x95 ^ 0xB2);
        RemoteSyncClient.constants[64] = ((0xDB ^ 0x8C) << " ".length() ^ 165 + 135 - 264 + 135) << "   ".length();
        RemoteSyncClient.constants[65] = (0x4A ^ 0x63);
        RemoteSyncClient.constants[66] = (0xD9 ^ 0xBC);
        RemoteSyncClient.constants[67] = ((0x58 ^ 0x7D) << (" ".length() << " ".length()) ^ 62 + 99 - 129 + 97) << " ".length();
        RemoteSyncClient.constants[68] = (0xBE ^ 0x95);
        RemoteSyncClient.constants[69] = ((0xF5 ^ 0xBA) << " ".length() ^ 58 + 117 - 96 + 88) << " ".length();
        RemoteSyncClient.constants[70] = (170 + 73 - 189 + 127 ^ (0x22 ^ 0x31) << "   ".length());
        RemoteSyncClient.constants[71] = ((0xD ^ 0x14) << (" ".length() << " ".length()) ^ (0x64 ^ 0x3B)) << " ".length();
        RemoteSyncClient.constants[72] = (0x73 ^ 0x5C);
        RemoteSyncClient.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        RemoteSyncClient.constants[74] = (0xD ^ 0x46);
        RemoteSyncClient.constants[75] = -((0xA1 ^ 0xAC) << "   ".length() ^ (0xD8 ^ 0xC1) << (" ".length() << " ".length()));
        RemoteSyncClient.constants[76] = (145 + 206 - 216 + 90 ^ (0x3E ^ 0x7D) << " ".length());
        RemoteSyncClient.constants[77] = (0x87 ^ 0x9A) << (" ".length() << " ".length());
        RemoteSyncClient.constants[78] = -((0x3E ^ 0x43) << " ".length() ^ 152 + 25 - 32 + 54);
        RemoteSyncClient.constants[79] = (0xE5 ^ 0x8E);
        RemoteSyncClient.constants[80] = -(0x32 ^ 0x73);
        RemoteSyncClient.constants[81] = -(0x10 ^ 0x3F);
        RemoteSyncClient.constants[82] = -((0x75 ^ 0x64) << (" ".length() << " ".length()) ^ (0xA3 ^ 0xC2));
        RemoteSyncClient.constants[83] = (0xA4 ^ 0xBB ^ (0x30 ^ 0x39) << " ".length()) << (" ".length() << " ".length());
    }
}
