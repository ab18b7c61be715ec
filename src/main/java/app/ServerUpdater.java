/*
 * Connects to a remote host in two ways. An instance, run as a Runnable on its own thread, sends
 * the packets queued for one ConnectionManager session. The static fetchData loop repeatedly opens
 * a socket and sends the LoginScreen2.clientHello line, then checks a status reply. Once the
 * status matches, it reads message lines, a list and an item catalog into GameScreen4, the static
 * pending list and GameMidlet. Every string the class builds itself, and the port, comes from the
 * int table filled by initConstants. The static initializer builds that table first, and clears
 * wipes all static state, so cinitclone must run again before fetchData or run are used after it.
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
 * Each instance serves one ConnectionManager session, while everything fetchData touches is static
 * and shared by the whole class.
 */
public final class ServerUpdater implements Runnable
{
    /**
     * Session whose pending queue run drains; run reads its connected flag at the top of every
     * pass and stops once it is false.
     */
    final ConnectionManager session;
    /**
     * Ends the fetchData loop when true; fetchData assigns it only after the catalog is stored and
     * the main menu entered, and clears sets it back to false.
     */
    public static boolean loggedIn;
    /**
     * True after a status line matched the expected text; while it stays true, later rounds skip
     * resending the hello but still read and check a fresh status line, and a mismatch turns it
     * false so the following round sends the hello again.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed entry of the list line read in fetchData; created by cinitclone and
     * set to null by clears, so it needs cinitclone again before the next fetchData.
     */
    public static ServerResponses pending;
    /**
     * Set once the hello line has been sent; from then on fetchData stops calling
     * GameScreen3.showWaitTimed at the start of each round.
     */
    public static boolean greeted;
    /**
     * Table read by every method here for array lengths, slot indexes, byte values, the port and
     * boolean flags; filled only by initConstants and nulled by clears.
     */
    private static int[] constants;

    static {
        // Executed once when the class is initialized: after the Static.regClass call, cinitclone
        // builds the table and a fresh pending list, so both exist before any static or instance
        // method reads them.
        Static.regClass(0x88);
        cinitclone();
    }

    /**
     * Rebuilds what clears removes, the table first and then a new empty pending list; it leaves
     * loggedIn, authenticated and greeted untouched, so after clears they stay false.
     */
    public static void cinitclone() {
        initConstants();
        ServerUpdater.pending = new ServerResponses();
    }

    /**
     * Binds the updater to one session and gives that session a new ServerResponses queue through
     * ConnectionManager.setPending; this queue is separate from the static pending list that
     * fetchData fills.
     */
    public ServerUpdater(final ConnectionManager client2) {
        this.session = client2;
        ConnectionManager.setPending(client2, new ServerResponses());
    }

    /**
     * Sending loop: on each pass, if the session is encrypted, every queued packet is taken out
     * and written with ConnectionManager.writePacketInternal, then the thread sleeps one
     * millisecond. Packets queued while encrypted is false wait until it becomes true, and the
     * loop ends only when connected turns false.
     */
    @Override
    public final void run()
    {
        while (this.session.connected) {
            try {
                if (this.session.encrypted) {
                    // flush every queued packet to the session
                    while (ConnectionManager.getPending(this.session).size() > 0) {
                        // Reads and then removes the same slot, so each inner pass shrinks the
                        // queue by one until size reaches zero; the packet leaves the queue before
                        // it is written, so a write that throws is reported by the outer catch and
                        // that packet is not put back.
                        final Packet obj = (Packet) ConnectionManager.getPending(this.session).elementAt(ServerUpdater.constants[0]);
                        ConnectionManager.getPending(this.session).removeElementAt(ServerUpdater.constants[0]);
                        ConnectionManager.writePacketInternal(this.session, obj);
                    }
                }
                // The one-millisecond sleep keeps the loop from spinning at full speed on an empty
                // queue; an interrupt only skips to the next check of connected, so interrupting
                // the thread does not stop it.
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ex) {
                    continue;
                }
            }
            catch (Exception ex2) {
                // Any other failure in a pass is printed and the loop goes on with the next pass
                // for as long as connected stays true.
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Returns only once loggedIn is true. Each round waits, connects to the host and port from the
     * table, and reads the reply in a fixed order. Each failure is shown through
     * GameScreen3.showTimedMessage or silently retried in the next round.
     */
    public static void fetchData()
    {
        while (!ServerUpdater.loggedIn) {
            try {
                if (!ServerUpdater.greeted) {
                    // Until the hello has been sent at least once, each round shows GameScreen3's
                    // timed wait display before sleeping.
                    GameScreen3.showWaitTimed();
                }
                // 3120 ms pause at the start of every round, the first one included, so even an
                // immediate success takes at least this long; an interrupt here reaches the
                // outermost catch and simply starts another round.
                Thread.sleep(3120L);
                // The host name is rebuilt from table entries on every round and converted by
                // StringCipher.
                final byte[] data = new byte[ServerUpdater.constants[1]];
                // Each statement writes one table entry into the slot named by another entry, and
                // slots no statement reaches keep the zero of a new byte array; the length also
                // comes from the table, so the host text changes only by changing table entries
                // consistently.
                data[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[3];
                data[ServerUpdater.constants[4]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[5]] = (byte) ServerUpdater.constants[6];
                data[ServerUpdater.constants[7]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[8]] = (byte) ServerUpdater.constants[9];
                data[ServerUpdater.constants[10]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[11]] = (byte) ServerUpdater.constants[12];
                data[ServerUpdater.constants[13]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[14]] = (byte) ServerUpdater.constants[15];
                data[ServerUpdater.constants[16]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[17]] = (byte) ServerUpdater.constants[18];
                data[ServerUpdater.constants[19]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[20]] = (byte) ServerUpdater.constants[21];
                data[ServerUpdater.constants[22]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[23]] = (byte) ServerUpdater.constants[12];
                data[ServerUpdater.constants[24]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[25]] = (byte) ServerUpdater.constants[21];
                data[ServerUpdater.constants[26]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[27]] = (byte) ServerUpdater.constants[28];
                data[ServerUpdater.constants[29]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[30]] = (byte) ServerUpdater.constants[31];
                data[ServerUpdater.constants[32]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[33]] = (byte) ServerUpdater.constants[12];
                data[ServerUpdater.constants[34]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[35]] = (byte) ServerUpdater.constants[6];
                data[ServerUpdater.constants[36]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[37]] = (byte) ServerUpdater.constants[9];
                data[ServerUpdater.constants[38]] = (byte) ServerUpdater.constants[0];
                data[ServerUpdater.constants[39]] = (byte) ServerUpdater.constants[3];
                final String host = StringCipher.bytesToString(data);
                // The port is a single table entry, so the connection target depends entirely on
                // initConstants having run.
                final int port = ServerUpdater.constants[40];
                try {
                    // try-with-resources closes the socket at the end of every round, whether the
                    // reply was read fully or an exception was thrown, so each round uses a fresh
                    // connection.
                    try (Socket sock = SocketFactory.open(host, port)) {
                        final OutputStream outputStream = sock.getOutputStream();
                        // constants[2] is " ".length(), which is 1, so the autoflush flag is true
                        // and println sends the hello line at once without an explicit flush.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerUpdater.constants[2] != 0);
                        final InputStream inputStream = sock.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello is sent only while not authenticated; greeted then becomes
                        // true, since it tests the same table entry as the autoflush flag.
                        if (!ServerUpdater.authenticated) {
                            printWriter.println(LoginScreen2.clientHello);
                            ServerUpdater.greeted = (ServerUpdater.constants[2] != 0);
                        }
                        // First reply line is the status. readLine returns null when the host
                        // closes the stream, and trim on null throws, which lands in the catch
                        // below and shows its message.
                        final String status = bufferedReader.readLine().trim();
                        // A two-byte table gives the expected status text; comparing it with the
                        // trimmed line means spaces around the status do not matter, but any other
                        // difference leaves authenticated false.
                        final byte[] statusBytes = new byte[ServerUpdater.constants[4]];
                        statusBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                        statusBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[3];
                        ServerUpdater.authenticated = status.equals(StringCipher.bytesToString(statusBytes));
                        // On a match the rest is read strictly in order: one line, a count line,
                        // that many lines, one more line, an items line and a list line; reading
                        // out of this order would shift every later field.
                        if (ServerUpdater.authenticated) {
                            final String firstLine = bufferedReader.readLine();
                            // The count line is not trimmed, so spaces around it or non-numeric
                            // text make parseInt throw into the catch below; a count of zero or
                            // less skips the loop and leaves the joined text empty.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Every line is followed by the separator, the last included: with a
                            // count of 2 and lines a and b, the result is a, separator, b,
                            // separator.
                            for (int line = ServerUpdater.constants[0]; line < lineCount; line++) {
                                final StringBuffer appended = sb.append(bufferedReader.readLine());
                                // Rebuilt on each pass from the same two table entries, so the
                                // separator text is identical every time.
                                final byte[] separatorBytes = new byte[ServerUpdater.constants[4]];
                                separatorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                                separatorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[16];
                                appended.append(StringCipher.bytesToString(separatorBytes));
                            }
                            final String lastLine = bufferedReader.readLine();
                            // The three texts go into GameScreen4.messages3 as consecutive
                            // elements in this order: first line, joined block, last line.
                            GameScreen4.messages3.addElement(firstLine);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(lastLine);
                            // The items line is read before the list line but parsed after it, so
                            // both lines are consumed from the stream even when item parsing later
                            // fails.
                            final String itemsLine = bufferedReader.readLine();
                            final String listLine = bufferedReader.readLine();
                            final byte[] listSeparatorBytes = new byte[ServerUpdater.constants[4]];
                            listSeparatorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                            listSeparatorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[41];
                            // The list separator uses the same two table entries as the item
                            // separator below, so both lines share one delimiter; each piece is
                            // trimmed before it is added to the static pending list.
                            final String[] splitString = NetworkClient4.split(listLine, StringCipher.bytesToString(listSeparatorBytes));
                            for (int index = ServerUpdater.constants[0]; index < splitString.length; index++) {
                                ServerUpdater.pending.addElement(splitString[index].trim());
                            }
                            // Cleared once the list is stored and before the catalog is parsed, so
                            // it stays cleared even if the catalog fails.
                            GameScreen3.activeDialog = null;
                            // Catalog parsing has its own catch, which shows a message from a
                            // different byte table than the connection-level catch further down.
                            try {
                                final byte[] itemSeparatorBytes = new byte[ServerUpdater.constants[4]];
                                itemSeparatorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                                itemSeparatorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[41];
                                final String[] array2 = NetworkClient4.split(itemsLine, StringCipher.bytesToString(itemSeparatorBytes));
                                // All five GameMidlet arrays are replaced before any entry is
                                // parsed; if an entry fails, they stay partly filled, and
                                // saveItems and the menu steps are skipped.
                                GameMidlet.itemNames = new String[array2.length];
                                GameMidlet.itemValues = new String[array2.length];
                                GameMidlet.itemCodes = new short[array2.length];
                                GameMidlet.itemFlags = new byte[array2.length];
                                GameMidlet.itemIds = new int[array2.length];
                                for (int item = ServerUpdater.constants[0]; item < array2.length; item++) {
                                    // Each entry is trimmed and split on a field separator from
                                    // its own table entry; fields are read by position, at
                                    // constants[0] and then at constants[2], [4] and [5], which
                                    // are 1, 1 << 1 = 2 and "   ".length() = 3.
                                    final String entry = array2[item].trim();
                                    final byte[] fieldSeparatorBytes = new byte[ServerUpdater.constants[4]];
                                    fieldSeparatorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                                    fieldSeparatorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[42];
                                    final String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[item] = fields[ServerUpdater.constants[0]];
                                    GameMidlet.itemValues[item] = fields[ServerUpdater.constants[2]];
                                    // Short.parseShort and Byte.parseByte throw on text that is
                                    // not a number or is out of range, such as a flag of 200 above
                                    // a byte's 127, and an entry with too few fields throws on
                                    // indexing; each of these ends in the catch below.
                                    GameMidlet.itemCodes[item] = Short.parseShort(fields[ServerUpdater.constants[4]]);
                                    GameMidlet.itemFlags[item] = Byte.parseByte(fields[ServerUpdater.constants[5]]);
                                    // The stored id is the entry's own index in these arrays, so
                                    // ids follow the order the host sent the entries.
                                    GameMidlet.itemIds[item] = item;
                                }
                                // After a complete parse the items are saved, the record store is
                                // cleared through RecordStoreSync, GameScreen3 objects are rebuilt
                                // and the main menu entered; the assignment that follows is the
                                // only place that can set loggedIn true.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                ServerUpdater.loggedIn = (ServerUpdater.constants[0] != 0);
                            }
                            catch (Exception ex4) {
                                // Shown when any step of catalog parsing, or a call after it,
                                // throws; loggedIn keeps its value and the loop starts another
                                // round.
                                final byte[] errorBytes = new byte[ServerUpdater.constants[6]];
                                errorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[43];
                                errorBytes[ServerUpdater.constants[4]] = (byte) ServerUpdater.constants[1];
                                errorBytes[ServerUpdater.constants[5]] = (byte) ServerUpdater.constants[44];
                                errorBytes[ServerUpdater.constants[7]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[8]] = (byte) ServerUpdater.constants[45];
                                errorBytes[ServerUpdater.constants[10]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[11]] = (byte) ServerUpdater.constants[46];
                                errorBytes[ServerUpdater.constants[13]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[14]] = (byte) ServerUpdater.constants[47];
                                errorBytes[ServerUpdater.constants[16]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[17]] = (byte) ServerUpdater.constants[48];
                                errorBytes[ServerUpdater.constants[19]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[20]] = (byte) ServerUpdater.constants[49];
                                errorBytes[ServerUpdater.constants[22]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[23]] = (byte) ServerUpdater.constants[50];
                                errorBytes[ServerUpdater.constants[24]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[25]] = (byte) ServerUpdater.constants[46];
                                errorBytes[ServerUpdater.constants[26]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[27]] = (byte) ServerUpdater.constants[50];
                                errorBytes[ServerUpdater.constants[29]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[30]] = (byte) ServerUpdater.constants[49];
                                errorBytes[ServerUpdater.constants[32]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[33]] = (byte) ServerUpdater.constants[51];
                                errorBytes[ServerUpdater.constants[34]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[35]] = (byte) ServerUpdater.constants[52];
                                errorBytes[ServerUpdater.constants[36]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[37]] = (byte) ServerUpdater.constants[46];
                                errorBytes[ServerUpdater.constants[38]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[39]] = (byte) ServerUpdater.constants[53];
                                errorBytes[ServerUpdater.constants[1]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[54]] = (byte) ServerUpdater.constants[55];
                                errorBytes[ServerUpdater.constants[46]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[56]] = (byte) ServerUpdater.constants[57];
                                errorBytes[ServerUpdater.constants[58]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[59]] = (byte) ServerUpdater.constants[52];
                                errorBytes[ServerUpdater.constants[60]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[61]] = (byte) ServerUpdater.constants[46];
                                errorBytes[ServerUpdater.constants[62]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[63]] = (byte) ServerUpdater.constants[53];
                                errorBytes[ServerUpdater.constants[64]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[65]] = (byte) ServerUpdater.constants[66];
                                errorBytes[ServerUpdater.constants[67]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[68]] = (byte) ServerUpdater.constants[69];
                                errorBytes[ServerUpdater.constants[41]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[70]] = (byte) ServerUpdater.constants[71];
                                errorBytes[ServerUpdater.constants[12]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[72]] = (byte) ServerUpdater.constants[66];
                                errorBytes[ServerUpdater.constants[73]] = (byte) ServerUpdater.constants[0];
                                errorBytes[ServerUpdater.constants[3]] = (byte) ServerUpdater.constants[69];
                                GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                            }
                        }
                        else {
                            // When the status does not match, the next reply line is shown as it
                            // stands, so the host chooses the text the user sees; the next round
                            // then sends the hello again.
                            GameScreen3.showTimedMessage(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex3) {
                    // Failures outside catalog parsing, such as a failed open, a closed stream or
                    // a bad count line, are printed and a message from another byte table is
                    // shown; the round ends and the loop retries.
                    ex3.printStackTrace();
                    final byte[] errorBytes = new byte[ServerUpdater.constants[28]];
                    errorBytes[ServerUpdater.constants[0]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[2]] = (byte) ServerUpdater.constants[74];
                    errorBytes[ServerUpdater.constants[4]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[5]] = (byte) ServerUpdater.constants[52];
                    errorBytes[ServerUpdater.constants[7]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[8]] = (byte) ServerUpdater.constants[75];
                    errorBytes[ServerUpdater.constants[10]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[11]] = (byte) ServerUpdater.constants[51];
                    errorBytes[ServerUpdater.constants[13]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[14]] = (byte) ServerUpdater.constants[76];
                    errorBytes[ServerUpdater.constants[16]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[17]] = (byte) ServerUpdater.constants[46];
                    errorBytes[ServerUpdater.constants[19]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[20]] = (byte) ServerUpdater.constants[77];
                    errorBytes[ServerUpdater.constants[22]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[23]] = (byte) ServerUpdater.constants[52];
                    errorBytes[ServerUpdater.constants[24]] = (byte) ServerUpdater.constants[1];
                    errorBytes[ServerUpdater.constants[25]] = (byte) ServerUpdater.constants[78];
                    errorBytes[ServerUpdater.constants[26]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[27]] = (byte) ServerUpdater.constants[46];
                    errorBytes[ServerUpdater.constants[29]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[30]] = (byte) ServerUpdater.constants[79];
                    errorBytes[ServerUpdater.constants[32]] = (byte) ServerUpdater.constants[1];
                    errorBytes[ServerUpdater.constants[33]] = (byte) ServerUpdater.constants[80];
                    errorBytes[ServerUpdater.constants[34]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[35]] = (byte) ServerUpdater.constants[77];
                    errorBytes[ServerUpdater.constants[36]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[37]] = (byte) ServerUpdater.constants[46];
                    errorBytes[ServerUpdater.constants[38]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[39]] = (byte) ServerUpdater.constants[51];
                    errorBytes[ServerUpdater.constants[1]] = (byte) ServerUpdater.constants[1];
                    errorBytes[ServerUpdater.constants[54]] = (byte) ServerUpdater.constants[81];
                    errorBytes[ServerUpdater.constants[46]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[56]] = (byte) ServerUpdater.constants[45];
                    errorBytes[ServerUpdater.constants[58]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[59]] = (byte) ServerUpdater.constants[46];
                    errorBytes[ServerUpdater.constants[60]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[61]] = (byte) ServerUpdater.constants[77];
                    errorBytes[ServerUpdater.constants[62]] = (byte) ServerUpdater.constants[1];
                    errorBytes[ServerUpdater.constants[63]] = (byte) ServerUpdater.constants[82];
                    errorBytes[ServerUpdater.constants[64]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[65]] = (byte) ServerUpdater.constants[45];
                    errorBytes[ServerUpdater.constants[67]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[68]] = (byte) ServerUpdater.constants[46];
                    errorBytes[ServerUpdater.constants[41]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[70]] = (byte) ServerUpdater.constants[53];
                    errorBytes[ServerUpdater.constants[12]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[72]] = (byte) ServerUpdater.constants[66];
                    errorBytes[ServerUpdater.constants[73]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[3]] = (byte) ServerUpdater.constants[69];
                    errorBytes[ServerUpdater.constants[6]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[9]] = (byte) ServerUpdater.constants[71];
                    errorBytes[ServerUpdater.constants[83]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[15]] = (byte) ServerUpdater.constants[66];
                    errorBytes[ServerUpdater.constants[18]] = (byte) ServerUpdater.constants[0];
                    errorBytes[ServerUpdater.constants[21]] = (byte) ServerUpdater.constants[69];
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                }
            }
            catch (Exception ex2) {
                // Anything escaping the inner handling, such as an interrupted sleep or a failure
                // in the wait display or in showTimedMessage, is dropped and the next round
                // begins; only loggedIn ends the loop.
                continue;
            }
        }
    }

    /**
     * Assigns each of the 84 slots exactly once. Here " ".length() is 1 and "   ".length() is 3. +
     * and - bind tighter than <<, which binds tighter than & and ^, so a ^ b << c means a ^ (b <<
     * c). For example, entry 7 is 1 << (1 << 1) = 1 << 2 = 4.
     */
    private static void initConstants() {
        constants = new int[84];
        // The & applies to the whole shifted left part and the whole parenthesized right part;
        // inside the right part the trailing ^ -1 flips every bit of the shifted value before the
        // &.
        constants[0] = ((0xad ^ 0x8c) << " ".length() ^ (0x70 ^ 0x3f)) << (" ".length() << " ".length())
                & ((0x8f ^ 0xc0 ^ (0xe7 ^ 0xc6) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        constants[1] = (0x31 ^ 0x4c ^ (0x49 ^ 0x70) << " ".length()) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0xe ^ 0x3f;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xf5 ^ 0xa2 ^ (0x72 ^ 0x55) << " ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x4c ^ 0x49;
        constants[9] = (0x1a ^ 0x1d) << "   ".length() ^ (0x22 ^ 0x29);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xc2 ^ 0xc5;
        constants[12] = (0x31 ^ 6 ^ " ".length() << (0x17 ^ 0x12)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x74 ^ 0x7d;
        constants[15] = 0x2a ^ 0x1f;
        constants[16] = (9 ^ 0xc) << " ".length();
        constants[17] = 8 ^ 0x6d ^ (0x69 ^ 0x5e) << " ".length();
        constants[18] = (0x73 ^ 0x68) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = "   ".length() << (0x53 ^ 0x56) ^ (0x6d ^ 0);
        constants[21] = 7 ^ 0x30;
        constants[22] = (0xa2 ^ 0xa5) << " ".length();
        constants[23] = (0xac ^ 0xa3) << "   ".length() ^ (2 ^ 0x75);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 188 + 154 - 259 + 128 ^ (0x64 ^ 5) << " ".length();
        constants[26] = (0xb8 ^ 0xb1) << " ".length();
        constants[27] = 124 + 127 - 99 + 11 ^ (0xb ^ 0) << (" ".length() << (" ".length() << " ".length()));
        constants[28] = (0xc ^ 0xb) << "   ".length();
        constants[29] = (9 ^ 0xc) << (" ".length() << " ".length());
        constants[30] = 120 + 36 - 16 + 75 ^ (0x73 ^ 0x12) << " ".length();
        constants[31] = 0x49 ^ 0x70;
        constants[32] = (26 + 104 - 43 + 50 ^ (0x7a ^ 0x3b) << " ".length()) << " ".length();
        constants[33] = 0x63 ^ 0x74;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x10 ^ 9;
        constants[36] = (45 + 103 - 34 + 53 ^ (0x97 ^ 0xc2) << " ".length()) << " ".length();
        constants[37] = 0x36 ^ 0x2d;
        constants[38] = ((0xff ^ 0xa4) << " ".length() ^ 112 + 27 - 3 + 41) << (" ".length() << " ".length());
        constants[39] = 0x7f ^ 0x62;
        // The literal sums are added and subtracted first and the total is then shifted left by
        // one, so the port value is always even; every intermediate value stays far from int
        // overflow.
        constants[40] = (0x32 ^ 0x5d) + (806 + 283 - 218 + 72) - (505 + 595 - 965 + 582)
                + (484 + 187 - 608 + 686 << (" ".length() << " ".length())) << " ".length();
        constants[41] = ((0x9e ^ 0x99) << " ".length() ^ (0x15 ^ 0x10)) << (" ".length() << " ".length());
        constants[42] = (0x9b ^ 0x86) << " ".length();
        constants[43] = (0x8f ^ 0x9c) << (" ".length() << " ".length());
        // Negated entries like this one are later cast to byte in fetchData; a (byte) cast keeps
        // only the low eight bits, so any int outside -128..127 would wrap.
        constants[44] = -(0x7b ^ 0x52);
        constants[45] = 0xde ^ 0x93 ^ (0x95 ^ 0x9c) << (" ".length() << " ".length());
        constants[46] = " ".length() << ((0xb3 ^ 0x88) << " ".length() ^ (0x77 ^ 4));
        constants[47] = (0x19 ^ 2) << (" ".length() << " ".length());
        constants[48] = 0xa7 ^ 0x86 ^ (0x43 ^ 0x64) << " ".length();
        constants[49] = (0x9e ^ 0x8b) << (" ".length() << " ".length()) ^ (0xf6 ^ 0xc3);
        constants[50] = (0x37 ^ 0x5c ^ (0x33 ^ 0xa) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0x45 ^ 0x72) << " ".length();
        constants[52] = (0x1d ^ 0x10) << "   ".length();
        constants[53] = 0xb6 ^ 0xc5;
        constants[54] = 0xa9 ^ 0xb6;
        constants[55] = -(0xb4 ^ 0xab);
        constants[56] = 0x57 ^ 0x34 ^ (0x80 ^ 0xa1) << " ".length();
        constants[57] = 44 + 206 - 34 + 7 ^ (0x5a ^ 0x75) << (" ".length() << " ".length());
        constants[58] = (0x99 ^ 0x88) << " ".length();
        constants[59] = 87 + 49 - 35 + 54 ^ (0xbe ^ 0xa9) << "   ".length();
        constants[60] = (0x87 ^ 0x8e) << (" ".length() << " ".length());
        constants[61] = 0x3c ^ 0x19;
        constants[62] = (0x8a ^ 0x87 ^ (0x7b ^ 0x74) << " ".length()) << " ".length();
        constants[63] = 0xbd ^ 0x9a;
        constants[64] = (0x9c ^ 0x99) << "   ".length();
        constants[65] = 0xeb ^ 0xc2;
        constants[66] = 0x7d ^ 0x18;
        constants[67] = ((0x3d ^ 0x2a) << "   ".length() ^ 154 + 58 - 80 + 41) << " ".length();
        constants[68] = (0x85 ^ 0x8c) << "   ".length() ^ (2 ^ 0x61);
        constants[69] = ((0x9b ^ 0x8a) << " ".length() ^ (0x2f ^ 0x34)) << " ".length();
        constants[70] = 0xac ^ 0x81;
        constants[71] = (0x99 ^ 0xa2) << " ".length();
        constants[72] = (0x47 ^ 0x4c) << " ".length() ^ (0xa ^ 0x33);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 5 ^ 0x58 ^ (0xa4 ^ 0xaf) << " ".length();
        constants[75] = -((0x57 ^ 0x7a) << (" ".length() << " ".length()) ^ (0x36 ^ 0x21) << "   ".length());
        constants[76] = 0x14 ^ 0x73;
        constants[77] = ((0x71 ^ 0x34) << " ".length() ^ 88 + 87 - 91 + 67) << (" ".length() << " ".length());
        constants[78] = -(0x83 ^ 0xbe);
        constants[79] = 0x22 ^ 0x11 ^ (0x18 ^ 0x13) << "   ".length();
        constants[80] = -(163 + 48 - 143 + 133 ^ (0xb7 ^ 0xa6) << "   ".length());
        constants[81] = -(0x22 ^ 0xd);
        constants[82] = -(0x46 ^ 0x63);
        constants[83] = (0x1f ^ 0x12) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field and drops the table and pending list; fetchData and run both index
     * the table, so cinitclone must run before either is used again, and with the flags false a
     * later fetchData starts again from the hello step.
     */
    public static void clears() {
        loggedIn = false;
        authenticated = false;
        pending = null;
        greeted = false;
        constants = null;
    }
}
