/*
 * Runs a polling loop that connects to a server over a socket and sends a client token until the
 * server's first line matches an expected status. It then reads a text message, a list of entries
 * and a block of item records, and installs them in shared static state elsewhere in the program.
 * The class is also a Hashtable whose String-keyed put and get wrappers, and overridden remove and
 * clear, lock on the instance. Status flags and the entry list are static fields shared by the
 * loop and other code. The int table built by initConstants supplies the array sizes, indexes,
 * byte values and port that runSync uses, so it must exist before runSync runs, and clears resets
 * all of this state.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Hashtable subclass whose own members only delegate to the Hashtable methods under the instance's
 * monitor; the static members carry the polling logic and do not touch the table.
 */
public final class SyncClient8 extends Hashtable
{
    /**
     * Loop guard for runSync, tested at the top of each round; it is set from constants[1] after a
     * full download installs without error, and clears sets it to false.
     */
    public static boolean running;
    /**
     * Recomputed from the server's first line on every connection that gets that far; while false,
     * each connection begins by sending MainMenuScreen.clientToken, and only a matching status
     * leads to the payload being read.
     */
    public static boolean authenticated;
    /**
     * Shared list that receives the trimmed entry strings from each download; this class only
     * appends to it, so repeated downloads add to what earlier ones left. Created by cinitclone
     * and nulled by clears.
     */
    public static ServerSession4 entries;
    /**
     * Becomes true once the token has been written; while it is false, each polling round begins
     * by calling GameScreen3.showExitPrompt.
     */
    public static boolean helloSent;
    /**
     * Table of 84 ints built by initConstants and read by runSync for array lengths, indexes, byte
     * values, the print writer's auto-flush flag and the port; null after clears.
     */
    private static int[] constants;
    
    static {
        Static.regClass(46);
        // Runs at class load, so constants and entries exist before any static method of this
        // class can be called.
        cinitclone();
    }
    
    public static void cinitclone() {
        // constants is built first because runSync indexes it on every round; calling cinitclone
        // again rebuilds both fields after clears has nulled them.
        initConstants();
        SyncClient8.entries = new ServerSession4();
    }
    
    /**
     * Typed String-key insert that returns the previous value for the key, or null if there was
     * none, as Hashtable.put does; Hashtable rejects a null key or value with
     * NullPointerException.
     */
    public synchronized final Object putEntry(final String key, final Object value) {
        return super.put(key, value);
    }
    
    /**
     * This override and the one below only add final; the work and the instance lock are the same
     * as in Hashtable's own methods.
     */
    @Override
	public synchronized final void clear() {
        super.clear();
    }
    
    @Override
	public synchronized final Object remove(final Object key) {
        return super.remove(key);
    }
    
    /**
     * Typed lookup that returns null for an absent key and throws NullPointerException for a null
     * key, as Hashtable.get does.
     */
    public synchronized final Object getEntry(final String key) {
        return super.get(key);
    }
    
    // Polls the server while running is set; a successful download clears the flag.
    public static void runSync() {
        // Each round runs an optional exit prompt, a 3120 ms sleep and one connection, then
        // installs the downloaded data or shows a notice. No failure leaves the loop; each one
        // only ends the current round, so the loop exits only when running is false at the top of
        // a round.
        while (!isFalse(SyncClient8.running ? 1 : 0)) {
            try {
                // Checked before the sleep, so while the token has not yet been sent the prompt
                // comes first in every round, the first one included.
                if (isFalse(SyncClient8.helloSent ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }
                // The fixed delay comes before every attempt, including the first; an
                // InterruptedException thrown here is swallowed by the outer catch and the loop
                // goes on.
                Thread.sleep(3120L);
                // The host name is assembled slot by slot from the constant table and packed by
                // StringCodec again on every round; both the array length and each slot come from
                // constants.
                final byte[] hostBytes = new byte[SyncClient8.constants[0]];
                hostBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[3];
                hostBytes[SyncClient8.constants[4]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[5]] = (byte)SyncClient8.constants[6];
                hostBytes[SyncClient8.constants[7]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[8]] = (byte)SyncClient8.constants[9];
                hostBytes[SyncClient8.constants[10]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[11]] = (byte)SyncClient8.constants[12];
                hostBytes[SyncClient8.constants[13]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[14]] = (byte)SyncClient8.constants[15];
                hostBytes[SyncClient8.constants[16]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[17]] = (byte)SyncClient8.constants[18];
                hostBytes[SyncClient8.constants[19]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[20]] = (byte)SyncClient8.constants[21];
                hostBytes[SyncClient8.constants[22]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[23]] = (byte)SyncClient8.constants[12];
                hostBytes[SyncClient8.constants[24]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[25]] = (byte)SyncClient8.constants[21];
                hostBytes[SyncClient8.constants[26]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[27]] = (byte)SyncClient8.constants[28];
                hostBytes[SyncClient8.constants[29]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[30]] = (byte)SyncClient8.constants[31];
                hostBytes[SyncClient8.constants[32]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[33]] = (byte)SyncClient8.constants[12];
                hostBytes[SyncClient8.constants[34]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[35]] = (byte)SyncClient8.constants[6];
                hostBytes[SyncClient8.constants[36]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[37]] = (byte)SyncClient8.constants[9];
                hostBytes[SyncClient8.constants[38]] = (byte)SyncClient8.constants[1];
                hostBytes[SyncClient8.constants[39]] = (byte)SyncClient8.constants[3];
                final String host = StringCodec.packBytesToString(hostBytes);
                final int port = SyncClient8.constants[40];
                // try-with-resources closes the socket on every exit path, including jumps into
                // the catch below; any exception from opening the socket, reading the header lines
                // or parsing the count lands in that catch.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on because constants[2] is 1, so println pushes the token out
                    // at once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SyncClient8.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The token goes out only while not authenticated; once an earlier round
                    // matched the status, later connections send nothing and go straight to
                    // reading.
                    if (isFalse(SyncClient8.authenticated ? 1 : 0)) {
                        printWriter.println(MainMenuScreen.clientToken);
                        // constants[2] is 1, so this sets helloSent to true, which stops the exit
                        // prompt at the top of later rounds.
                        SyncClient8.helloSent = (SyncClient8.constants[2] != 0);
                    }
                    // readLine returns null at end of stream, and trim then throws
                    // NullPointerException, which the outer catch reports as a connection error.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] statusBytes = new byte[SyncClient8.constants[4]];
                    statusBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                    statusBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[3];
                    // The comparison is made after trimming, so whitespace around the server's
                    // status does not affect the match. The result replaces the previous value
                    // every time, so a non-matching reply makes the next round send the token
                    // again.
                    SyncClient8.authenticated = status.equals(StringCodec.packBytesToString(statusBytes));
                    if (isTrue(SyncClient8.authenticated ? 1 : 0)) {
                        // After a matching status the lines must arrive in this order: title, line
                        // count, that many body lines, footer, record line, entry line; the reads
                        // below depend on it.
                        final String title = bufferedReader.readLine();
                        // A count that is not a decimal int throws NumberFormatException, which is
                        // handled as a connection error, not a parse error.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // The loop runs from constants[1] up to but not including lineCount and
                        // appends the separator after every line, the last one included. If
                        // lineCount is at or below the start, no line is read and the body is
                        // empty. A null line from a closed stream is appended as the text null.
                        for (int i = SyncClient8.constants[1]; !reached(i, lineCount); ++i) {
                            sb.append(bufferedReader.readLine());
                            final byte[] separatorBytes = new byte[SyncClient8.constants[4]];
                            separatorBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                            separatorBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[16];
                            sb.append(StringCodec.packBytesToString(separatorBytes));
                        }
                        // Three items are queued in fixed order: title, joined body, footer. They
                        // are queued before the records are parsed, so a later parse failure
                        // leaves them in MessageQueue.items.
                        final String footer = bufferedReader.readLine();
                        MessageQueue.items.addElement(title);
                        MessageQueue.items.addElement(sb.toString());
                        MessageQueue.items.addElement(footer);
                        // The record line arrives before the entry line but is parsed after it, so
                        // the two reads must keep this order.
                        final String recordData = bufferedReader.readLine();
                        final String entryData = bufferedReader.readLine();
                        final byte[] delimiterBytes = new byte[SyncClient8.constants[4]];
                        delimiterBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                        delimiterBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[41];
                        // This delimiter and the record delimiter below are built from the same
                        // constants, so entry and record lines share one separator.
                        final String[] entryParts = Dispatcher.splitString(entryData, StringCodec.packBytesToString(delimiterBytes));
                        for (int i = SyncClient8.constants[1]; !reached(i, entryParts.length); ++i) {
                            // Each part is trimmed and appended without clearing earlier contents;
                            // with entries nulled by clears this call would throw.
                            SyncClient8.entries.addElement(entryParts[i].trim());
                        }
                        // The overlay is dropped before the records are parsed, so it is gone
                        // whether or not parsing succeeds.
                        GameScreen3.activeOverlay = null;
                        try {
                            final byte[] recordDelimiterBytes = new byte[SyncClient8.constants[4]];
                            recordDelimiterBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                            recordDelimiterBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[41];
                            final String[] records = Dispatcher.splitString(recordData, StringCodec.packBytesToString(recordDelimiterBytes));
                            // Five parallel arrays sized to the record count replace the old ones
                            // before any field is parsed. If a record fails part way, the arrays
                            // keep their new size with the remaining slots at Java defaults, and
                            // saveData and the steps after it do not run.
                            MainMidlet.names = new String[records.length];
                            MainMidlet.descriptions = new String[records.length];
                            MainMidlet.weights = new short[records.length];
                            MainMidlet.types = new byte[records.length];
                            MainMidlet.ids = new int[records.length];
                            for (int i = SyncClient8.constants[1]; !reached(i, records.length); ++i) {
                                final String record = records[i].trim();
                                final byte[] fieldDelimiterBytes = new byte[SyncClient8.constants[4]];
                                fieldDelimiterBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                                fieldDelimiterBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[42];
                                // The field delimiter's slot at constants[2] comes from
                                // constants[42], where the record and entry delimiters use
                                // constants[41].
                                final String[] fields = Dispatcher.splitString(record, StringCodec.packBytesToString(fieldDelimiterBytes));
                                // Fields are read at the indexes held in constants[1], [2], [4]
                                // and [5]. A record with too few parts throws
                                // ArrayIndexOutOfBoundsException, and a non-numeric weight or type
                                // throws NumberFormatException; a weight of 40000 is outside the
                                // short range and fails the same way. All of these go to the
                                // parse-error catch.
                                MainMidlet.names[i] = fields[SyncClient8.constants[1]];
                                MainMidlet.descriptions[i] = fields[SyncClient8.constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(fields[SyncClient8.constants[4]]);
                                MainMidlet.types[i] = Byte.parseByte(fields[SyncClient8.constants[5]]);
                                // Each id is the record's position in the download, not a value
                                // sent by the server.
                                MainMidlet.ids[i] = i;
                            }
                            // Install order: persist with saveData, clear the record store,
                            // rebuild the layout, refresh the map. running changes only after all
                            // four return, so an exception from any of them leaves the loop
                            // polling.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            SyncClient8.running = (SyncClient8.constants[1] != 0);
                        }
                        catch (Exception e) {
                            // The parse-error text is assembled from the constant table and shown.
                            // running is left as it was, so the whole download is requested again
                            // on the next round.
                            final byte[] parseErrorBytes = new byte[SyncClient8.constants[6]];
                            parseErrorBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[43];
                            parseErrorBytes[SyncClient8.constants[4]] = (byte)SyncClient8.constants[0];
                            parseErrorBytes[SyncClient8.constants[5]] = (byte)SyncClient8.constants[44];
                            parseErrorBytes[SyncClient8.constants[7]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[8]] = (byte)SyncClient8.constants[45];
                            parseErrorBytes[SyncClient8.constants[10]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[11]] = (byte)SyncClient8.constants[46];
                            parseErrorBytes[SyncClient8.constants[13]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[14]] = (byte)SyncClient8.constants[47];
                            parseErrorBytes[SyncClient8.constants[16]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[17]] = (byte)SyncClient8.constants[48];
                            parseErrorBytes[SyncClient8.constants[19]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[20]] = (byte)SyncClient8.constants[49];
                            parseErrorBytes[SyncClient8.constants[22]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[23]] = (byte)SyncClient8.constants[50];
                            parseErrorBytes[SyncClient8.constants[24]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[25]] = (byte)SyncClient8.constants[46];
                            parseErrorBytes[SyncClient8.constants[26]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[27]] = (byte)SyncClient8.constants[50];
                            parseErrorBytes[SyncClient8.constants[29]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[30]] = (byte)SyncClient8.constants[49];
                            parseErrorBytes[SyncClient8.constants[32]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[33]] = (byte)SyncClient8.constants[51];
                            parseErrorBytes[SyncClient8.constants[34]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[35]] = (byte)SyncClient8.constants[52];
                            parseErrorBytes[SyncClient8.constants[36]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[37]] = (byte)SyncClient8.constants[46];
                            parseErrorBytes[SyncClient8.constants[38]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[39]] = (byte)SyncClient8.constants[53];
                            parseErrorBytes[SyncClient8.constants[0]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[54]] = (byte)SyncClient8.constants[55];
                            parseErrorBytes[SyncClient8.constants[46]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[56]] = (byte)SyncClient8.constants[57];
                            parseErrorBytes[SyncClient8.constants[58]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[59]] = (byte)SyncClient8.constants[52];
                            parseErrorBytes[SyncClient8.constants[60]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[61]] = (byte)SyncClient8.constants[46];
                            parseErrorBytes[SyncClient8.constants[62]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[63]] = (byte)SyncClient8.constants[53];
                            parseErrorBytes[SyncClient8.constants[64]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[65]] = (byte)SyncClient8.constants[66];
                            parseErrorBytes[SyncClient8.constants[67]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[68]] = (byte)SyncClient8.constants[69];
                            parseErrorBytes[SyncClient8.constants[41]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[70]] = (byte)SyncClient8.constants[71];
                            parseErrorBytes[SyncClient8.constants[12]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[72]] = (byte)SyncClient8.constants[66];
                            parseErrorBytes[SyncClient8.constants[73]] = (byte)SyncClient8.constants[1];
                            parseErrorBytes[SyncClient8.constants[3]] = (byte)SyncClient8.constants[69];
                            GameScreen3.showNotice(StringCodec.packBytesToString(parseErrorBytes));
                        }
                    }
                    else {
                        // Status mismatch: the next line is shown as the server's message,
                        // possibly null if the stream ended. authenticated is now false, so the
                        // next round sends the token again.
                        GameScreen3.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception e) {
                    // Failures in connecting, reading the header lines or parsing the count end
                    // here. The stack trace goes to standard error, a fixed notice assembled from
                    // the table is shown, and the loop tries again after the next sleep.
                    e.printStackTrace();
                    final byte[] connectErrorBytes = new byte[SyncClient8.constants[28]];
                    connectErrorBytes[SyncClient8.constants[1]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[2]] = (byte)SyncClient8.constants[74];
                    connectErrorBytes[SyncClient8.constants[4]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[5]] = (byte)SyncClient8.constants[52];
                    connectErrorBytes[SyncClient8.constants[7]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[8]] = (byte)SyncClient8.constants[75];
                    connectErrorBytes[SyncClient8.constants[10]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[11]] = (byte)SyncClient8.constants[51];
                    connectErrorBytes[SyncClient8.constants[13]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[14]] = (byte)SyncClient8.constants[76];
                    connectErrorBytes[SyncClient8.constants[16]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[17]] = (byte)SyncClient8.constants[46];
                    connectErrorBytes[SyncClient8.constants[19]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[20]] = (byte)SyncClient8.constants[77];
                    connectErrorBytes[SyncClient8.constants[22]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[23]] = (byte)SyncClient8.constants[52];
                    connectErrorBytes[SyncClient8.constants[24]] = (byte)SyncClient8.constants[0];
                    connectErrorBytes[SyncClient8.constants[25]] = (byte)SyncClient8.constants[78];
                    connectErrorBytes[SyncClient8.constants[26]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[27]] = (byte)SyncClient8.constants[46];
                    connectErrorBytes[SyncClient8.constants[29]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[30]] = (byte)SyncClient8.constants[79];
                    connectErrorBytes[SyncClient8.constants[32]] = (byte)SyncClient8.constants[0];
                    connectErrorBytes[SyncClient8.constants[33]] = (byte)SyncClient8.constants[80];
                    connectErrorBytes[SyncClient8.constants[34]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[35]] = (byte)SyncClient8.constants[77];
                    connectErrorBytes[SyncClient8.constants[36]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[37]] = (byte)SyncClient8.constants[46];
                    connectErrorBytes[SyncClient8.constants[38]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[39]] = (byte)SyncClient8.constants[51];
                    connectErrorBytes[SyncClient8.constants[0]] = (byte)SyncClient8.constants[0];
                    connectErrorBytes[SyncClient8.constants[54]] = (byte)SyncClient8.constants[81];
                    connectErrorBytes[SyncClient8.constants[46]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[56]] = (byte)SyncClient8.constants[45];
                    connectErrorBytes[SyncClient8.constants[58]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[59]] = (byte)SyncClient8.constants[46];
                    connectErrorBytes[SyncClient8.constants[60]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[61]] = (byte)SyncClient8.constants[77];
                    connectErrorBytes[SyncClient8.constants[62]] = (byte)SyncClient8.constants[0];
                    connectErrorBytes[SyncClient8.constants[63]] = (byte)SyncClient8.constants[82];
                    connectErrorBytes[SyncClient8.constants[64]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[65]] = (byte)SyncClient8.constants[45];
                    connectErrorBytes[SyncClient8.constants[67]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[68]] = (byte)SyncClient8.constants[46];
                    connectErrorBytes[SyncClient8.constants[41]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[70]] = (byte)SyncClient8.constants[53];
                    connectErrorBytes[SyncClient8.constants[12]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[72]] = (byte)SyncClient8.constants[66];
                    connectErrorBytes[SyncClient8.constants[73]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[3]] = (byte)SyncClient8.constants[69];
                    connectErrorBytes[SyncClient8.constants[6]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[9]] = (byte)SyncClient8.constants[71];
                    connectErrorBytes[SyncClient8.constants[83]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[15]] = (byte)SyncClient8.constants[66];
                    connectErrorBytes[SyncClient8.constants[18]] = (byte)SyncClient8.constants[1];
                    connectErrorBytes[SyncClient8.constants[21]] = (byte)SyncClient8.constants[69];
                    GameScreen3.showNotice(StringCodec.packBytesToString(connectErrorBytes));
                }
            }
            catch (Exception ignored) {
                // anything else fails silently; the next round retries
            }
        }
    }
    
    /**
     * Fills the 84-entry table once per cinitclone call. Java precedence applies: + and - bind
     * tighter than <<, which binds tighter than &, then ^, so a + b ^ c << 1 means (a + b) ^ (c <<
     * 1). Slots used as lengths must be non-negative, slots used as indexes must stay below those
     * lengths, and slots used as byte values keep only their low eight bits after the cast.
     */
    private static void initConstants() {
        (SyncClient8.constants = new int[84])[0] = (75 + 110 - 56 + 16 ^ (0x54 ^ 0x1b) << 1) << 1;
        SyncClient8.constants[1] = ((0xe ^ 0x1b) << 3 ^ 120 + 51 - 153 + 169) << 1 & ((0xd9 ^ 0x8a ^ 1 << (3 << 1)) << 1 ^ -1);
        SyncClient8.constants[2] = 1;
        SyncClient8.constants[3] = 0x2a ^ 0x1b;
        SyncClient8.constants[4] = 1 << 1;
        SyncClient8.constants[5] = 3;
        SyncClient8.constants[6] = (0x6e ^ 0x77) << 1;
        SyncClient8.constants[7] = 1 << (1 << 1);
        SyncClient8.constants[8] = 0x60 ^ 0x47 ^ (0xf ^ 0x1e) << 1;
        SyncClient8.constants[9] = 0x16 ^ 0x25;
        SyncClient8.constants[10] = 3 << 1;
        SyncClient8.constants[11] = 0x8e ^ 0x89;
        SyncClient8.constants[12] = (0xbd ^ 0xaa) << 1;
        SyncClient8.constants[13] = 1 << 3;
        SyncClient8.constants[14] = 0xab ^ 0xa2;
        SyncClient8.constants[15] = 0x5b ^ 8 ^ (0xc ^ 0x3f) << 1;
        SyncClient8.constants[16] = (0xa8 ^ 0xad) << 1;
        SyncClient8.constants[17] = 0x53 ^ 0x58;
        SyncClient8.constants[18] = (135 + 23 - 111 + 94 ^ (0x5e ^ 0x15) << 1) << 1;
        SyncClient8.constants[19] = 3 << (1 << 1);
        SyncClient8.constants[20] = 80 + 100 - 168 + 125 ^ (0 ^ 0x21) << (1 << 1);
        SyncClient8.constants[21] = 0x85 ^ 0xb2;
        SyncClient8.constants[22] = ((0x20 ^ 0x2f) << (1 << 1) ^ (0x26 ^ 0x1d)) << 1;
        SyncClient8.constants[23] = 0xac ^ 0xa3;
        SyncClient8.constants[24] = 1 << (1 << (1 << 1));
        SyncClient8.constants[25] = 1 << (3 << 1) ^ (0x53 ^ 2);
        SyncClient8.constants[26] = (0x74 ^ 0x61 ^ (0xc3 ^ 0xc4) << (1 << 1)) << 1;
        SyncClient8.constants[27] = 0x93 ^ 0x80;
        SyncClient8.constants[28] = ((0x37 ^ 0x24) << (1 << 1) ^ (0x1e ^ 0x55)) << 3;
        SyncClient8.constants[29] = (0x60 ^ 0x65) << (1 << 1);
        SyncClient8.constants[30] = 0 ^ 0x63 ^ (0x18 ^ 0x23) << 1;
        SyncClient8.constants[31] = (0x1d ^ 0x36) << 1 ^ (0x79 ^ 0x16);
        SyncClient8.constants[32] = (0x2a ^ 0x21) << 1;
        SyncClient8.constants[33] = 0x60 ^ 0x67 ^ 1 << (1 << (1 << 1));
        SyncClient8.constants[34] = 3 << 3;
        SyncClient8.constants[35] = 0x59 ^ 0x4c ^ 3 << (1 << 1);
        SyncClient8.constants[36] = (0xb8 ^ 0xb5) << 1;
        SyncClient8.constants[37] = 0x6c ^ 0x77;
        SyncClient8.constants[38] = ((0x6c ^ 0x25) << 1 ^ 39 + 97 - 24 + 37) << (1 << 1);
        SyncClient8.constants[39] = 0x60 ^ 0x7d;
        // Port passed to NetUtil.openSocket; the sums are evaluated before the shift.
        SyncClient8.constants[40] = 1324 + 2169 - 838 + 678 << 1;
        SyncClient8.constants[41] = ((0xb9 ^ 0xbc) << (1 << 1) ^ (0xab ^ 0xb4)) << (1 << 1);
        SyncClient8.constants[42] = (5 ^ 0x68 ^ (0x9f ^ 0x98) << (1 << (1 << 1))) << 1;
        SyncClient8.constants[43] = (0x69 ^ 0x7a) << (1 << 1);
        // The negated entries (44, 55, 75, 78, 80, 81 and 82) appear in runSync only as byte
        // values, never as lengths or indexes.
        SyncClient8.constants[44] = -(61 + 4 - -32 + 52 ^ (0x66 ^ 0x49) << (1 << 1));
        SyncClient8.constants[45] = 0x2b ^ 0x14 ^ (0x11 ^ 0x3a) << 1;
        SyncClient8.constants[46] = 1 << ((0x86 ^ 0x8f) << 1 ^ (0x22 ^ 0x35));
        SyncClient8.constants[47] = (0xb9 ^ 0xa2) << (1 << 1);
        SyncClient8.constants[48] = 0x12 ^ 0x7d;
        SyncClient8.constants[49] = 0xb2 ^ 0x99 ^ (0xbb ^ 0x9e) << 1;
        SyncClient8.constants[50] = (0xb0 ^ 0xa9) << (1 << 1);
        SyncClient8.constants[51] = (0x5e ^ 0x4f ^ (0x14 ^ 7) << 1) << 1;
        SyncClient8.constants[52] = (0x62 ^ 0x6f) << 3;
        SyncClient8.constants[53] = 0x65 ^ 0x16;
        SyncClient8.constants[54] = 0x9a ^ 0x85;
        SyncClient8.constants[55] = -(0x65 ^ 0x1c ^ (0xf2 ^ 0xc1) << 1);
        SyncClient8.constants[56] = 0x4b ^ 0x6a;
        SyncClient8.constants[57] = 0xca ^ 0xa9;
        SyncClient8.constants[58] = (4 ^ 0x15) << 1;
        SyncClient8.constants[59] = (0x8d ^ 0xb4) << 1 ^ (0xb ^ 0x5a);
        SyncClient8.constants[60] = (0x54 ^ 0x47 ^ (0x1d ^ 0x10) << 1) << (1 << 1);
        SyncClient8.constants[61] = (0x46 ^ 0x4f) << (1 << (1 << 1)) ^ 13 + 42 - -111 + 15;
        SyncClient8.constants[62] = (0x13 ^ 0) << 1;
        SyncClient8.constants[63] = 91 + 52 - 138 + 156 ^ (0xfd ^ 0xbe) << 1;
        SyncClient8.constants[64] = (0x45 ^ 0x6e ^ (0xb9 ^ 0xae) << 1) << 3;
        SyncClient8.constants[65] = (0xb2 ^ 0x97) << (1 << 1) ^ 101 + 92 - 32 + 28;
        SyncClient8.constants[66] = 0xe4 ^ 0x81;
        SyncClient8.constants[67] = (0x25 ^ 0x30) << 1;
        SyncClient8.constants[68] = 0x31 ^ 0x1a;
        SyncClient8.constants[69] = (0x69 ^ 0x46 ^ (0x8e ^ 0x85) << 1) << 1;
        SyncClient8.constants[70] = 0x10 ^ 0x43 ^ (0x85 ^ 0xba) << 1;
        SyncClient8.constants[71] = (0x7c ^ 0x47) << 1;
        SyncClient8.constants[72] = 50 + 57 - -1 + 29 ^ (0xff ^ 0xac) << 1;
        SyncClient8.constants[73] = 3 << (1 << (1 << 1));
        SyncClient8.constants[74] = 0x2e ^ 0x65;
        SyncClient8.constants[75] = -(4 ^ 8);
        SyncClient8.constants[76] = (0x3b ^ 0x3e) << 3 ^ (0xcf ^ 0x80);
        SyncClient8.constants[77] = (0xb7 ^ 0xaa ^ (0xa ^ 0x5d) & ~(0xdf ^ 0x88)) << (1 << 1);
        SyncClient8.constants[78] = -(0x34 ^ 9);
        SyncClient8.constants[79] = 20 + 13 - -64 + 134 ^ (0x9d ^ 0xbe) << (1 << 1);
        SyncClient8.constants[80] = -(0x23 ^ 0x62);
        SyncClient8.constants[81] = -(160 + 9 - 8 + 4 ^ (0x6a ^ 0x2f) << 1);
        SyncClient8.constants[82] = -((8 ^ 0x5f) << 1 ^ 88 + 111 - 136 + 76);
        SyncClient8.constants[83] = (0xa3 ^ 0xae) << (1 << 1);
    }
    
    /**
     * Resets the flags to false and nulls entries and constants. If running is set again without a
     * new cinitclone, each round throws NullPointerException at the first constants read, and the
     * outer catch swallows it silently.
     */
    public static void clears() {
        SyncClient8.running = false;
        SyncClient8.authenticated = false;
        SyncClient8.entries = null;
        SyncClient8.helloSent = false;
        SyncClient8.constants = null;
    }
    
    /**
     * True once n reaches n2; the loops here use it as their stop test, so they run while the
     * index is below the bound and not at all when the bound is at or below the start.
     */
    private static boolean reached(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Flags arrive as 1 or 0 from the boolean fields; any non-zero value counts as true.
     */
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    /**
     * The inverse of isTrue; only zero counts as false, which is the value passed for a false
     * boolean field.
     */
    private static boolean isFalse(final int n) {
        return n == 0;
    }
}
