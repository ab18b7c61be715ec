/*
 * Runs a handshake with a remote server and applies the reply to shared application state.
 * syncLoop reconnects while finished is set: it may send GameScreen2.clientId, then checks the
 * first reply line against a decoded token. On a match it reads messages into LoadScreen.messages,
 * entries into items and a record table into the parallel AppMidlet arrays, then persists and
 * refreshes the UI. run, the Runnable body, waits and then tears down ConnectionManager's open
 * connection. Both read the constants table built by the static initializer; clears() nulls that
 * table, so cinitclone must run again before either method is used.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state lives in static fields shared by every caller; an instance carries no fields and
 * serves only as the Runnable whose run performs the delayed disconnect.
 */
public final class SyncClient5 implements Runnable
{
    /**
     * Loop condition for syncLoop: it must be true on entry or the loop returns at once, and only
     * a fully applied record table sets it false.
     */
    public static boolean finished;
    /**
     * Result of the latest token comparison. While false, each attempt sends the client id before
     * reading; once true, later attempts read the server's first line without sending.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries from the last reply line of each authenticated attempt. Entries
     * are appended, so each repeated attempt adds to what earlier attempts stored.
     */
    public static app.net3.SessionStore items;
    /**
     * While false, each loop pass shows the server error screen before sleeping; it is assigned
     * right after the client id is sent.
     */
    public static boolean pendingSend;
    /**
     * Int lookup table used for array sizes, indexes, byte values and the connect argument;
     * initConstants fills it and clears sets it to null.
     */
    private static int[] constants;
    
    static {
        // Runs before cinitclone, so the table and the store are still null during this call.
        Static.regClass(95);
        cinitclone();
    }
    
    public static void cinitclone() {
        // The table is built before anything reads constants. Each call then replaces items with
        // an empty SessionStore, dropping entries from earlier syncs.
        initConstants();
        app.net3.SyncClient5.items = new app.net3.SessionStore();
    }
    
    // Closes the current connection after a delay if it is still open.
    @Override
    public final void run() {
        // Waits 20000 ms (20 s) first; an interrupt only cuts the wait short and still falls
        // through to the close check.
        try {
            Thread.sleep(20000L);
        }
        catch (InterruptedException ignored) {
        }
        // Acts only when the manager reports running; otherwise the thread ends without touching
        // the connection, the flags or the handler.
        if (isNonZero(app.net3.ConnectionManager.instance.running ? 1 : 0)) {
            try {
                // A failed close is ignored, so the flags below are still reset and the handler is
                // still notified.
                app.net3.ConnectionManager.instance.connection.close();
            }
            catch (Exception ignored) {
            }
            // initialized takes the result of comparing two different table entries. running and
            // connected below compare an entry with itself, which is false for any int, so both
            // are cleared.
            app.net3.ConnectionManager.initialized = (SyncClient5.constants[0] != SyncClient5.constants[1]);
            app.net3.ConnectionManager.instance.running = (SyncClient5.constants[1] != SyncClient5.constants[1]);
            app.net3.ConnectionManager.instance.connected = (SyncClient5.constants[1] != SyncClient5.constants[1]);
            // Called last, after the flags are reset, so the handler sees the manager already
            // marked as stopped.
            app.net3.ConnectionManager.instance.handler.onDisconnected();
        }
    }
    
    // Repeats the server handshake while the flag stays set; a successful load clears it.
    public static void syncLoop() {
        // Each pass runs in order: an optional error screen, a 3120 ms pause, connect, handshake,
        // then parsing. An Exception thrown outside the socket block skips to the next pass, and a
        // non-Exception Throwable leaves through sneakyThrow.
        try {
            while (!isZero(SyncClient5.finished ? 1 : 0)) {
                try {
                    // A pass made before the client id has first been sent shows the error screen.
                    if (isZero(SyncClient5.pendingSend ? 1 : 0)) {
                        GameCanvas.showServerError();
                    }
                    // The pause also paces retries, since every failing Exception path below
                    // returns to the loop head.
                    Thread.sleep(3120L);
                    // Builds the host name from table entries and decodes it through
                    // StringDecoder; it is rebuilt on every pass.
                    final byte[] hostBytes = new byte[SyncClient5.constants[2]];
                    hostBytes[SyncClient5.constants[1]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[0]] = (byte) SyncClient5.constants[3];
                    hostBytes[SyncClient5.constants[4]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[5]] = (byte) SyncClient5.constants[6];
                    hostBytes[SyncClient5.constants[7]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[8]] = (byte) SyncClient5.constants[9];
                    hostBytes[SyncClient5.constants[10]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[11]] = (byte) SyncClient5.constants[12];
                    hostBytes[SyncClient5.constants[13]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[14]] = (byte) SyncClient5.constants[15];
                    hostBytes[SyncClient5.constants[16]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[17]] = (byte) SyncClient5.constants[18];
                    hostBytes[SyncClient5.constants[19]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[20]] = (byte) SyncClient5.constants[21];
                    hostBytes[SyncClient5.constants[22]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[23]] = (byte) SyncClient5.constants[12];
                    hostBytes[SyncClient5.constants[24]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[25]] = (byte) SyncClient5.constants[21];
                    hostBytes[SyncClient5.constants[26]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[27]] = (byte) SyncClient5.constants[28];
                    hostBytes[SyncClient5.constants[29]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[30]] = (byte) SyncClient5.constants[31];
                    hostBytes[SyncClient5.constants[32]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[33]] = (byte) SyncClient5.constants[12];
                    hostBytes[SyncClient5.constants[34]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[35]] = (byte) SyncClient5.constants[6];
                    hostBytes[SyncClient5.constants[36]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[37]] = (byte) SyncClient5.constants[9];
                    hostBytes[SyncClient5.constants[38]] = (byte) SyncClient5.constants[1];
                    hostBytes[SyncClient5.constants[39]] = (byte) SyncClient5.constants[3];
                    final String value = StringDecoder.bytesToString(hostBytes);
                    
                    // Second argument to SocketFactory.connect, also taken from the table.
                    final int value2 = SyncClient5.constants[40];
                    
                    try {
                        Throwable failure = null;
                        try {
                            final Socket socket = SocketFactory.connect(value, value2);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // Autoflush is chosen by a table comparison; the writer and the
                                // reader share the socket and both use UTF-8.
                                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SyncClient5.constants[0] != SyncClient5.constants[1]);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));


                                // The client id is sent only while not authenticated. Setting
                                // pendingSend right after stops the error screen on later passes.
                                if (isZero(SyncClient5.authenticated ? 1 : 0)) {
                                    printWriter.println(GameScreen2.clientId);
                                    SyncClient5.pendingSend = (SyncClient5.constants[0] != SyncClient5.constants[1]);
                                }
                                // On a closed stream readLine returns null and trim throws; the
                                // connectFailure handler catches that and shows the connection
                                // warning.
                                final String authenticatedPayload = bufferedReader.readLine().trim();
                                final byte[] tokenBytes = new byte[SyncClient5.constants[4]];
                                tokenBytes[SyncClient5.constants[1]] = (byte) SyncClient5.constants[1];
                                tokenBytes[SyncClient5.constants[0]] = (byte) SyncClient5.constants[3];
                                // The expected token is decoded from a short table-built array.
                                // equals is exact and case-sensitive, but trim has already
                                // stripped surrounding whitespace from the reply.
                                final String expectedAuthToken = StringDecoder.bytesToString(tokenBytes);
                                SyncClient5.authenticated = authenticatedPayload.equals(expectedAuthToken);


                                // Reply layout after a match, one item per line: a first message,
                                // a count, that many body lines, a closing message, a record table
                                // and an item list.
                                if (isNonZero(SyncClient5.authenticated ? 1 : 0)) {
                                    final String line = bufferedReader.readLine();
                                    // A non-numeric count throws NumberFormatException, which the
                                    // connection handler catches; a count at or below the loop's
                                    // start index reads no body lines.
                                    final int parseInt = Integer.parseInt(bufferedReader.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    for (int i = SyncClient5.constants[1]; !atLeast(i, parseInt); ++i) {
                                        // Each body line is followed by a decoded separator, so
                                        // the joined text also ends with one; StringBuffer appends
                                        // a null line as the text "null".
                                        sb.append(bufferedReader.readLine());
                                        sb.append(StringDecoder.bytesToString(new byte[]{(byte) SyncClient5.constants[1], (byte) SyncClient5.constants[16]}));
                                    }
                                    final String line2 = bufferedReader.readLine();
                                    // The three messages are queued in order: the first line, the
                                    // joined body, then the closing line.
                                    LoadScreen.messages.addElement(line);
                                    LoadScreen.messages.addElement(sb.toString());
                                    LoadScreen.messages.addElement(line2);
                                    final String line3 = bufferedReader.readLine();
                                    final String line4 = bufferedReader.readLine();
                                    // The item list is split and stored before the record table is
                                    // parsed, so its entries stay in items even if parsing later
                                    // fails.
                                    final String[] split = CommandProcessor.split(line4, StringDecoder.bytesToString(new byte[]{(byte) SyncClient5.constants[1], (byte) SyncClient5.constants[41]}));
                                    for (int j = SyncClient5.constants[1]; !atLeast(j, split.length); ++j) {
                                        SyncClient5.items.addElement(split[j].trim());
                                    }
                                    // The menu is cleared before parsing, so a parse failure still
                                    // leaves no current menu.
                                    GameCanvas.currentMenu = null;
                                    try {
                                        final String[] split2 = CommandProcessor.split(line3, StringDecoder.bytesToString(new byte[]{(byte) SyncClient5.constants[1], (byte) SyncClient5.constants[41]}));
                                        // All five arrays are replaced at the record count before
                                        // any field is parsed. If a record fails, the arrays keep
                                        // that length, and the slots from that record on hold
                                        // defaults (null or zero), except that a failure at sizes
                                        // or kinds has already filled that record's name and
                                        // value.
                                        AppMidlet.names = new String[split2.length];
                                        AppMidlet.values = new String[split2.length];
                                        AppMidlet.sizes = new short[split2.length];
                                        AppMidlet.kinds = new byte[split2.length];
                                        AppMidlet.indexes = new int[split2.length];
                                        for (int k = SyncClient5.constants[1]; !atLeast(k, split2.length); ++k) {
                                            // Fields 0 to 3 of each record fill names, values,
                                            // sizes and kinds. A record with fewer fields throws
                                            // ArrayIndexOutOfBoundsException into the parse
                                            // handler.
                                            final String[] split3 = CommandProcessor.split(split2[k].trim(), StringDecoder.bytesToString(new byte[]{(byte) SyncClient5.constants[1], (byte) SyncClient5.constants[42]}));
                                            AppMidlet.names[k] = split3[SyncClient5.constants[1]];
                                            AppMidlet.values[k] = split3[SyncClient5.constants[0]];
                                            // Example: a size of 40000 exceeds Short.MAX_VALUE
                                            // 32767, and a kind of 200 exceeds Byte.MAX_VALUE 127,
                                            // so either throws NumberFormatException and the pass
                                            // ends with the parse warning.
                                            AppMidlet.sizes[k] = Short.parseShort(split3[SyncClient5.constants[4]]);
                                            AppMidlet.kinds[k] = Byte.parseByte(split3[SyncClient5.constants[5]]);
                                            // indexes start as the identity mapping, entry k
                                            // pointing at record k.
                                            AppMidlet.indexes[k] = k;
                                        }
                                        // Persistence and the UI refresh run only after every
                                        // record has parsed, in this order: write items, delete
                                        // all records, rebuild views, refresh menus.
                                        AppMidlet.writeItems();
                                        RecordStoreSync.deleteAllRecords();
                                        GameCanvas.initViews();
                                        GameCanvas.menus.refresh();
                                        // An entry compared with itself is false for any int, so
                                        // this clears finished and the loop ends after this pass.
                                        SyncClient5.finished = (SyncClient5.constants[1] != SyncClient5.constants[1]);
                                    }
                                    catch (Exception parseFailure) {
                                        // The parse warning text is decoded from a table-built
                                        // array. finished stays true, so the loop retries after
                                        // the next pause.
                                        final byte[] errorBytes = new byte[SyncClient5.constants[6]];
                                        errorBytes[SyncClient5.constants[1]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[0]] = (byte) SyncClient5.constants[43];
                                        errorBytes[SyncClient5.constants[4]] = (byte) SyncClient5.constants[2];
                                        errorBytes[SyncClient5.constants[5]] = (byte) SyncClient5.constants[44];
                                        errorBytes[SyncClient5.constants[7]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[8]] = (byte) SyncClient5.constants[45];
                                        errorBytes[SyncClient5.constants[10]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[11]] = (byte) SyncClient5.constants[46];
                                        errorBytes[SyncClient5.constants[13]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[14]] = (byte) SyncClient5.constants[47];
                                        errorBytes[SyncClient5.constants[16]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[17]] = (byte) SyncClient5.constants[48];
                                        errorBytes[SyncClient5.constants[19]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[20]] = (byte) SyncClient5.constants[49];
                                        errorBytes[SyncClient5.constants[22]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[23]] = (byte) SyncClient5.constants[50];
                                        errorBytes[SyncClient5.constants[24]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[25]] = (byte) SyncClient5.constants[46];
                                        errorBytes[SyncClient5.constants[26]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[27]] = (byte) SyncClient5.constants[50];
                                        errorBytes[SyncClient5.constants[29]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[30]] = (byte) SyncClient5.constants[49];
                                        errorBytes[SyncClient5.constants[32]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[33]] = (byte) SyncClient5.constants[51];
                                        errorBytes[SyncClient5.constants[34]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[35]] = (byte) SyncClient5.constants[52];
                                        errorBytes[SyncClient5.constants[36]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[37]] = (byte) SyncClient5.constants[46];
                                        errorBytes[SyncClient5.constants[38]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[39]] = (byte) SyncClient5.constants[53];
                                        errorBytes[SyncClient5.constants[2]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[54]] = (byte) SyncClient5.constants[55];
                                        errorBytes[SyncClient5.constants[46]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[56]] = (byte) SyncClient5.constants[57];
                                        errorBytes[SyncClient5.constants[58]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[59]] = (byte) SyncClient5.constants[52];
                                        errorBytes[SyncClient5.constants[60]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[61]] = (byte) SyncClient5.constants[46];
                                        errorBytes[SyncClient5.constants[62]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[63]] = (byte) SyncClient5.constants[53];
                                        errorBytes[SyncClient5.constants[64]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[65]] = (byte) SyncClient5.constants[66];
                                        errorBytes[SyncClient5.constants[67]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[68]] = (byte) SyncClient5.constants[69];
                                        errorBytes[SyncClient5.constants[41]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[70]] = (byte) SyncClient5.constants[71];
                                        errorBytes[SyncClient5.constants[12]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[72]] = (byte) SyncClient5.constants[66];
                                        errorBytes[SyncClient5.constants[73]] = (byte) SyncClient5.constants[1];
                                        errorBytes[SyncClient5.constants[3]] = (byte) SyncClient5.constants[69];
                                        GameCanvas.showWarning(StringDecoder.bytesToString(errorBytes));
                                    }
                                }
                                else {
                                    // On a token mismatch the next server line is shown as the
                                    // warning. authenticated is now false, so the next pass sends
                                    // the client id again, while pendingSend still suppresses the
                                    // error screen.
                                    GameCanvas.showWarning(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable bodyFailure) {
                                // Keeps the body failure so that a failure while closing can be
                                // attached to it as suppressed.
                                failure = bodyFailure;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // Reached only when the body completed; a failure while closing here
                            // has no earlier failure and becomes the thrown one.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        }
                        catch (Throwable closeFailure) {
                            // Example: the body throws E and the inner close throws F, so failure
                            // is E and F is added as suppressed to E, which is rethrown. If that
                            // close succeeds, closeFailure is E itself and E is rethrown
                            // unchanged. If only the close after a clean body throws F, failure is
                            // null and F is thrown.
                            if (isNull(failure)) {
                                failure = closeFailure;
                            } else if (notSame(failure, closeFailure)) {
                                failure.addSuppressed(closeFailure);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception connectFailure) {
                        // An Exception from connecting, reading or closing is printed and shown as
                        // a fixed decoded warning; finished is unchanged, so the loop tries again.
                        connectFailure.printStackTrace();
                        GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte) SyncClient5.constants[1], (byte) SyncClient5.constants[74], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[52], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[75], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[51], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[76], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[46], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[77], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[52], (byte) SyncClient5.constants[2], (byte) SyncClient5.constants[78], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[46], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[79], (byte) SyncClient5.constants[2], (byte) SyncClient5.constants[80], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[77], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[46], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[51], (byte) SyncClient5.constants[2], (byte) SyncClient5.constants[81], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[45], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[46], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[77], (byte) SyncClient5.constants[2], (byte) SyncClient5.constants[82], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[45], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[46], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[53], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[66], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[69], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[71], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[66], (byte) SyncClient5.constants[1], (byte) SyncClient5.constants[69]}));
                    }
                }
                catch (Exception ignored) {
                    // Exceptions from the error screen, the sleep or the decoding land here and
                    // start the next pass directly.
                    continue;
                }
            }
        }
        catch (Throwable undeclared) {
            // Errors and other non-Exception throwables are rethrown unchanged without a throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Package-private; an instance is useful only as the Runnable that runs the delayed
     * disconnect.
     */
    SyncClient5() {
    }
    
    private static void initConstants() {
        // The highest index read in this class is 82, so every access lies within the 84 entries.
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xA4 ^ 0xBF) & ~(0xB7 ^ 0xAC);
        constants[2] = (0x9B ^ 0x94) << " ".length();
        constants[3] = 49;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 50;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x3B ^ 0x3E;
        constants[9] = 51;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xB4 ^ 0xB3;
        constants[12] = 46;
        constants[13] = " ".length() << "   ".length();
        constants[14] = 9;
        constants[15] = 0xA ^ 0x3F;
        constants[16] = (0xA0 ^ 0xA5) << " ".length();
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = (0x3B ^ 0x3C) << "   ".length();
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 0x52 ^ 0x6B;
        constants[32] = (0x25 ^ 0x22 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[33] = " ".length() ^ (0xCF ^ 0xC4) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = (0x82 ^ 0x89) << (" ".length() << " ".length());
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = " ".length() << (0x14 ^ 0x11);
        constants[47] = (0x34 ^ 0x2F) << (" ".length() << " ".length());
        constants[48] = 111;
        constants[49] = 0x25 ^ 0x44;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = (0xAE ^ 0xA3) << "   ".length();
        constants[53] = 115;
        constants[54] = 0x1C ^ 3;
        constants[55] = -31;
        constants[56] = 0x35 ^ 0x14;
        constants[57] = 0x5D ^ 0x3E;
        constants[58] = 34;
        constants[59] = 0x60 ^ 0x43;
        constants[60] = (0xB ^ 0x2) << (" ".length() << " ".length());
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 0x20 ^ 0x7;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = (0xA6 ^ 0x9D) << " ".length() ^ (0x76 ^ 0x65);
        constants[67] = 42;
        constants[68] = 0xED ^ 0xC6;
        constants[69] = 114;
        constants[70] = 0x2F ^ 2;
        constants[71] = 118;
        constants[72] = (0xAE ^ 0xB5) << (" ".length() << " ".length()) ^ (0x16 ^ 0x55);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x3E ^ 0x75;
        constants[75] = -12;
        constants[76] = 0xFA ^ 0x9D;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 0x7A ^ 0x11;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }
    
    /**
     * Loop guard: an index stops once it reaches the bound, so a bound at or below the start reads
     * nothing.
     */
    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Reference comparison that keeps a throwable from being added to itself, which
     * Throwable.addSuppressed rejects with IllegalArgumentException.
     */
    private static boolean notSame(Object auth, final Object other) {
        return auth != other;
    }
    
    /**
     * Null test used before closing the socket.
     */
    private static boolean isNotNull(Object auth2) {
        return auth2 != null;
    }
    
    /**
     * Tells whether the socket body had already failed when a close failure arrives.
     */
    private static boolean isNull(Object auth3) {
        return auth3 == null;
    }
    
    /**
     * Flags are turned into 1 or 0 before these tests.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * True only for 0, that is, for a false flag.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets every static to its default, including the table. Afterwards syncLoop, once past its
     * sleep, and run, when the manager is running, fail on the null table until cinitclone runs
     * again.
     */
    public static void clears() {
        SyncClient5.finished = false;
        SyncClient5.authenticated = false;
        SyncClient5.items = null;
        SyncClient5.pendingSend = false;
        SyncClient5.constants = null;
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs. The declared
        // return type lets callers write throw sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
