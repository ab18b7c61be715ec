/*
 * Polls a remote server in a blocking loop until it sends a data set, then stores that data in
 * static arrays on AppMain and rebuilds the screens. Each pass of poll sleeps, opens a socket
 * through SocketFactory, sends GameMenu.clientId while not yet connected, checks an
 * acknowledgement line, queues messages into GameScreen4.messages3, adds items to the static
 * entries list and parses records into AppMain's parallel arrays. The static flags loaded,
 * connected and requested carry state across loop passes and across calls. Every string and
 * several numbers are built from the constants table, which the static initializer fills through
 * cinitclone before poll can run, and clears resets all of it. An instance separately wraps a
 * Hashtable with get, put and equals.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Joins a small per-instance Hashtable wrapper with static sync state; the instance members and
 * the static poll share no data.
 */
public final class ServerSync
{
    /**
     * Backing map for getjava, putjava and equals, created empty by the constructor; Hashtable
     * rejects null keys and values with NullPointerException.
     */
    public Hashtable table;
    /**
     * Checked by poll's loop, which ends only when this is true; it is assigned only after records
     * are applied, and clears sets it back to false.
     */
    public static boolean loaded;
    /**
     * Result of the most recent acknowledgement check; while it is false, each pass sends the
     * client id before reading the reply.
     */
    public static boolean connected;
    /**
     * Collects the trimmed items of the server's entry line; created by cinitclone and set to null
     * by clears.
     */
    public static SyncClient13 entries;
    /**
     * Set when the client id is sent; while it is false, each pass first calls
     * GameScreen3.showFixedError.
     */
    public static boolean requested;
    /**
     * Int table that poll casts to bytes for StringCipher.bytesToString and also reads as the
     * port, loop start values, field indices and flag values; null until initConstants runs and
     * again after clears.
     */
    private static int[] constants;

    /**
     * Returns the value stored under o, or null when there is none; a null key throws
     * NullPointerException.
     */
    public final Object getjava(final Object o) {
        return this.table.get(o);
    }

    @Override
    public final boolean equals(final Object o) {
        // Compares the wrapped table directly against o, so the result is true only when o is a
        // Map holding the same entries as table.
        return this.table.equals(o);
    }

    public final void putjava(final Object o, final Object o2) {
        // Replaces any earlier value stored under the same key.
        this.table.put(o, o2);
        "".length();
    }

    public ServerSync() {
        this.table = new Hashtable();
    }

    // Keeps contacting the server until its data has been received and applied.
    public static void poll() {
        "".length();
        if (null != null) {
            return;
        }
        // Each pass is one attempt; a failed or rejected attempt leads to another after the next
        // sleep, and only a successful apply sets loaded.
        while (!isZero(ServerSync.loaded ? 1 : 0)) {
            try {
                // requested starts false, so the first pass, and every pass before the client id
                // has gone out, shows the fixed error before sleeping.
                if (isZero(ServerSync.requested ? 1 : 0)) {
                    GameScreen3.showFixedError();
                }
                // The 3120 ms wait comes before every attempt, including the first; an
                // interruption here is handled by the outermost catch, which starts the next pass.
                Thread.sleep(3120L);
                // The host name is rebuilt from table entries on every pass.
                final String host = StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[3], (byte)ServerSync.constants[1], (byte)ServerSync.constants[6], (byte)ServerSync.constants[1], (byte)ServerSync.constants[9], (byte)ServerSync.constants[1], (byte)ServerSync.constants[12], (byte)ServerSync.constants[1], (byte)ServerSync.constants[15], (byte)ServerSync.constants[1], (byte)ServerSync.constants[18], (byte)ServerSync.constants[1], (byte)ServerSync.constants[21], (byte)ServerSync.constants[1], (byte)ServerSync.constants[12], (byte)ServerSync.constants[1], (byte)ServerSync.constants[21], (byte)ServerSync.constants[1], (byte)ServerSync.constants[28], (byte)ServerSync.constants[1], (byte)ServerSync.constants[31], (byte)ServerSync.constants[1], (byte)ServerSync.constants[12], (byte)ServerSync.constants[1], (byte)ServerSync.constants[6], (byte)ServerSync.constants[1], (byte)ServerSync.constants[9], (byte)ServerSync.constants[1], (byte)ServerSync.constants[3] });
                // The port is read unchanged from table entry 40.
                final int serverPort = ServerSync.constants[40];
                try {
                    // A failure to connect goes to the Exception catch further down, which logs it
                    // and shows a notice.
                    final Socket socket = SocketFactory.openSocket(host, serverPort);
                    // Keeps the first Throwable from the body so that the finally block can attach
                    // a close failure to it as suppressed instead of losing it.
                    Throwable t = null;
                    try {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush follows constants[2], so when that entry is nonzero each
                        // println is sent at once.
                        final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The client id is sent only while connected is false; after a successful
                        // acknowledgement, later passes read the reply without sending it again.
                        if (isZero(ServerSync.connected ? 1 : 0)) {
                            out.println(GameMenu.clientId);
                            ServerSync.requested = (ServerSync.constants[2] != 0);
                        }
                        // The first reply line, trimmed, must equal a string decoded from two
                        // table entries; any other line sets connected to false. A null line at
                        // end of stream makes trim throw NullPointerException, which the outer
                        // Exception catch handles.
                        ServerSync.connected = in.readLine().trim().equals(StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[3] }));
                        if (isNonZero(ServerSync.connected ? 1 : 0)) {
                            // After acknowledgement the reply is read as a header line, a count
                            // line n, n body lines, a trailer line, a record line and an entry
                            // line, in that order.
                            final String readLine = in.readLine();
                            // A count that is not a number throws NumberFormatException, caught by
                            // the outer handler; a count at or below the start value of i leaves
                            // the body empty.
                            final int parseInt = Integer.parseInt(in.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int i = ServerSync.constants[1];
                            "".length();
                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                return;
                            }
                            else {
                                // Reads body lines until i reaches the count, appending a decoded
                                // separator after each one, so the joined text ends with that
                                // separator; a null line is appended as the text null.
                                while (!isAtLeast(i, parseInt)) {
                                    sb.append(in.readLine()).append(StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[16] }));
                                    ++i;
                                }
                                final String readLine2 = in.readLine();
                                // The three message parts are queued in the order header, joined
                                // body, trailer.
                                GameScreen4.messages3.addElement(readLine);
                                GameScreen4.messages3.addElement(sb.toString());
                                GameScreen4.messages3.addElement(readLine2);
                                // The record line is read now but parsed only after the entry
                                // line, so entries are already added when a record parse fails.
                                final String s = in.readLine();
                                final String[] splitString = CommandHandler.splitString(in.readLine(), StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[41] }));
                                int j = ServerSync.constants[1];
                                "".length();
                                if (-"  ".length() > 0) {
                                    return;
                                }
                                // Each split item is trimmed and appended; nothing here empties
                                // entries first, so items build up if several passes reach this
                                // point.
                                while (!isAtLeast(j, splitString.length)) {
                                    ServerSync.entries.addElement(splitString[j].trim());
                                    ++j;
                                }
                                GameScreen3.activeDialog = null;
                                try {
                                    // Records use the same separator as the entry line, and each
                                    // record is then split into fields with a second decoded
                                    // separator.
                                    final String[] splitString2 = CommandHandler.splitString(s, StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[41] }));
                                    // All five AppMain arrays are replaced together with the
                                    // record count as their length, keeping them parallel by
                                    // index.
                                    AppMain.names = new String[splitString2.length];
                                    AppMain.values = new String[splitString2.length];
                                    AppMain.priorities = new short[splitString2.length];
                                    AppMain.flags = new byte[splitString2.length];
                                    AppMain.indices = new int[splitString2.length];
                                    int k = ServerSync.constants[1];
                                    "".length();
                                    if (-"   ".length() > 0) {
                                        return;
                                    }
                                    // A record with too few fields throws
                                    // ArrayIndexOutOfBoundsException and a bad priority or flag
                                    // throws NumberFormatException; either one jumps to the catch
                                    // below with the arrays already replaced and only partly
                                    // filled.
                                    while (!isAtLeast(k, splitString2.length)) {
                                        final String trim = splitString2[k].trim();
                                        final String[] splitString3 = CommandHandler.splitString(trim, StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[42] }));
                                        AppMain.names[k] = splitString3[ServerSync.constants[1]];
                                        AppMain.values[k] = splitString3[ServerSync.constants[2]];
                                        // Short.parseShort accepts only -32768 to 32767 and
                                        // Byte.parseByte only -128 to 127; any value outside these
                                        // ranges throws.
                                        AppMain.priorities[k] = Short.parseShort(splitString3[ServerSync.constants[4]]);
                                        AppMain.flags[k] = Byte.parseByte(splitString3[ServerSync.constants[5]]);
                                        // Each slot holds its own position, so indices starts as
                                        // the identity mapping over the records.
                                        AppMain.indices[k] = k;
                                        ++k;
                                    }
                                    // Saves the new arrays, then refreshes, rebuilds the screen
                                    // objects and shows the main menu, in that order.
                                    AppMain.saveData();
                                    Refresher.refresh();
                                    GameScreen3.initObjects();
                                    GameScreen3.mainMenu.show();
                                    // loaded takes the truth value of a table entry; continue goes
                                    // back to the loop test, and the finally block below still
                                    // closes the socket on the way out.
                                    ServerSync.loaded = (ServerSync.constants[1] != 0);
                                    continue;
                                }
                                catch (Exception ex) {
                                    // On any record parse failure a decoded notice is shown;
                                    // loaded is still false, so the loop tries again after the
                                    // next sleep.
                                    GameScreen3.showNotice(StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[43], (byte)ServerSync.constants[0], (byte)ServerSync.constants[44], (byte)ServerSync.constants[1], (byte)ServerSync.constants[45], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[48], (byte)ServerSync.constants[1], (byte)ServerSync.constants[49], (byte)ServerSync.constants[1], (byte)ServerSync.constants[50], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[50], (byte)ServerSync.constants[1], (byte)ServerSync.constants[49], (byte)ServerSync.constants[1], (byte)ServerSync.constants[51], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[55], (byte)ServerSync.constants[1], (byte)ServerSync.constants[57], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[66], (byte)ServerSync.constants[1], (byte)ServerSync.constants[69], (byte)ServerSync.constants[1], (byte)ServerSync.constants[71], (byte)ServerSync.constants[1], (byte)ServerSync.constants[66], (byte)ServerSync.constants[1], (byte)ServerSync.constants[69] }));
                                }
                            }
                        }
                        else {
                            // When the acknowledgement does not match, the server's next line,
                            // which may be null at end of stream, is passed to showNotice.
                            GameScreen3.showNotice(in.readLine());
                        }
                    }
                    catch (Throwable t2) {
                        // Stores the failure before rethrowing it, so the finally block can tell a
                        // failed body from a normal exit.
                        t = t2;
                        throw t2;
                    }
                    finally {
                        // Closes the socket on every exit from the body; after a failure, an
                        // exception from close is added as suppressed to the original instead of
                        // replacing it.
                        if (isNotNull(socket)) {
                            if (isNull(t)) {
                                socket.close();
                            }
                            else {
                                try {
                                    socket.close();
                                }
                                catch (Throwable suppressedException) {
                                    // Throwable.addSuppressed throws IllegalArgumentException when
                                    // an exception is added to itself, so the same object is
                                    // skipped.
                                    if (notSame(t, suppressedException)) {
                                        t.addSuppressed(suppressedException);
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception ex2) {
                    // Handles connect, I/O, count-parse and null-line failures by printing the
                    // stack trace and showing a decoded notice; the loop then retries. A Throwable
                    // that is not an Exception leaves poll.
                    ex2.printStackTrace();
                    GameScreen3.showNotice(StringCipher.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[74], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[1], (byte)ServerSync.constants[75], (byte)ServerSync.constants[1], (byte)ServerSync.constants[51], (byte)ServerSync.constants[1], (byte)ServerSync.constants[76], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[77], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[0], (byte)ServerSync.constants[78], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[79], (byte)ServerSync.constants[0], (byte)ServerSync.constants[80], (byte)ServerSync.constants[1], (byte)ServerSync.constants[77], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[51], (byte)ServerSync.constants[0], (byte)ServerSync.constants[81], (byte)ServerSync.constants[1], (byte)ServerSync.constants[45], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[77], (byte)ServerSync.constants[0], (byte)ServerSync.constants[82], (byte)ServerSync.constants[1], (byte)ServerSync.constants[45], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[66], (byte)ServerSync.constants[1], (byte)ServerSync.constants[69], (byte)ServerSync.constants[1], (byte)ServerSync.constants[71], (byte)ServerSync.constants[1], (byte)ServerSync.constants[66], (byte)ServerSync.constants[1], (byte)ServerSync.constants[69] }));
                }
            }
            catch (Exception ex3) {
                // Catches anything the inner handlers let through, including InterruptedException
                // from sleep, and starts the next pass without a notice.
                continue;
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                return;
            }
        }
    }
    
    // Fills the lookup table that the encoded byte strings are built from.
    private static void initConstants() {
        // Allocates 84 slots, and every index from 0 to 83 is set below from constant expressions,
        // so the table holds the same values on each call.
        ServerSync.constants = new int[84];
        // Each value is computed from string lengths, shifts and XORs when this method runs, not
        // stored as a literal.
        ServerSync.constants[0] = (0x1C ^ 0x13) << " ".length();
        ServerSync.constants[1] = ((0xB0 ^ 0xAB) << (" ".length() << " ".length()) ^ (0x49 ^ 0x30)) << (" ".length() << " ".length()) & (((0x7F ^ 0x5E) << (" ".length() << " ".length()) ^ 52 + 104 - 134 + 123) << (" ".length() << " ".length()) ^ -" ".length());
        ServerSync.constants[2] = " ".length();
        ServerSync.constants[3] = 0x34 ^ 0x5;
        ServerSync.constants[4] = " ".length() << " ".length();
        ServerSync.constants[5] = "   ".length();
        ServerSync.constants[6] = (0x27 ^ 0x7C ^ (0xAB ^ 0x8A) << " ".length()) << " ".length();
        ServerSync.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[8] = 0x35 ^ 0x30;
        ServerSync.constants[9] = (0x89 ^ 0x9C) << (" ".length() << " ".length()) ^ (0x63 ^ 0x4);
        ServerSync.constants[10] = "   ".length() << " ".length();
        ServerSync.constants[11] = (0x13 ^ 0x2C) << " ".length() ^ (0x5F ^ 0x26);
        ServerSync.constants[12] = (0xC7 ^ 0x96 ^ (0x6 ^ 0x25) << " ".length()) << " ".length();
        ServerSync.constants[13] = " ".length() << "   ".length();
        ServerSync.constants[14] = 0x6D ^ 0x64;
        ServerSync.constants[15] = 0xB8 ^ 0x8D;
        ServerSync.constants[16] = ((0xC0 ^ 0x9F) << " ".length() ^ 147 + 117 - 167 + 90) << " ".length();
        ServerSync.constants[17] = 79 + 17 - -43 + 30 ^ (0x1C ^ 0x4D) << " ".length();
        ServerSync.constants[18] = (0x10 ^ 0xB) << " ".length();
        ServerSync.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[20] = (0x68 ^ 0x43) << (" ".length() << " ".length()) ^ 34 + 102 - 67 + 92;
        ServerSync.constants[21] = (0x54 ^ 0x5) << " ".length() ^ 6 + 25 - -66 + 52;
        ServerSync.constants[22] = (0x87 ^ 0x80) << " ".length();
        ServerSync.constants[23] = 0xCF ^ 0xC0;
        ServerSync.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[25] = (0xED ^ 0xBA) << " ".length() ^ 117 + 79 - 79 + 74;
        ServerSync.constants[26] = ((0x23 ^ 0x26) << " ".length() ^ "   ".length()) << " ".length();
        ServerSync.constants[27] = 0x21 ^ 0x32;
        ServerSync.constants[28] = (0x69 ^ 0x6E) << "   ".length();
        ServerSync.constants[29] = (0x32 ^ 0x1F ^ (0x35 ^ 0x30) << "   ".length()) << (" ".length() << " ".length());
        ServerSync.constants[30] = (0x82 ^ 0x9D) << (" ".length() << " ".length()) ^ (0x5B ^ 0x32);
        ServerSync.constants[31] = 0x42 ^ 0x7B;
        ServerSync.constants[32] = ("   ".length() << (" ".length() << " ".length()) ^ (0xB6 ^ 0xB1)) << " ".length();
        ServerSync.constants[33] = 0x3E ^ 0x29;
        ServerSync.constants[34] = "   ".length() << "   ".length();
        ServerSync.constants[35] = 0x97 ^ 0x8E;
        ServerSync.constants[36] = (82 + 148 - 73 + 2 ^ (0x15 ^ 0x5C) << " ".length()) << " ".length();
        ServerSync.constants[37] = 0xA8 ^ 0x83 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[38] = (0x1C ^ 0x1B) << (" ".length() << " ".length());
        ServerSync.constants[39] = 0x3B ^ 0x26;
        ServerSync.constants[40] = 2937 + 2620 - 4147 + 1923 << " ".length();
        ServerSync.constants[41] = (" ".length() << (" ".length() << " ".length()) ^ (0xB1 ^ 0xBE)) << (" ".length() << " ".length());
        ServerSync.constants[42] = (14 + 81 - 7 + 87 ^ (0x1C ^ 0x45) << " ".length()) << " ".length();
        ServerSync.constants[43] = (0xA ^ 0x61 ^ (0x51 ^ 0x5E) << "   ".length()) << (" ".length() << " ".length());
        // Negative entries such as this one become negative bytes when poll casts them for
        // StringCipher.
        ServerSync.constants[44] = -(0x57 ^ 0x7E);
        ServerSync.constants[45] = 0xA8 ^ 0xC1;
        ServerSync.constants[46] = " ".length() << (0x1E ^ 0x1B);
        ServerSync.constants[47] = ((0x81 ^ 0x84) << (0x9E ^ 0x9B) ^ 170 + 63 - 60 + 14) << (" ".length() << " ".length());
        ServerSync.constants[48] = 0x2A ^ 0x45;
        ServerSync.constants[49] = 0x65 ^ 0x54 ^ (0x67 ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[50] = ((0xA9 ^ 0x84) << " ".length() ^ (0x7E ^ 0x3D)) << (" ".length() << " ".length());
        ServerSync.constants[51] = ((0xC2 ^ 0xC7) << " ".length() ^ (0x85 ^ 0xB8)) << " ".length();
        ServerSync.constants[52] = (1 + 13 - -114 + 55 ^ (0x18 ^ 0x45) << " ".length()) << "   ".length();
        ServerSync.constants[53] = 0x2C ^ 0x5F;
        ServerSync.constants[54] = 0x3D ^ 0x22;
        ServerSync.constants[55] = -(0x12 ^ 0xD);
        ServerSync.constants[56] = 0x43 ^ 0x62;
        ServerSync.constants[57] = 0xFB ^ 0x98;
        ServerSync.constants[58] = (" ".length() << "   ".length() ^ (0x4F ^ 0x56)) << " ".length();
        ServerSync.constants[59] = (0x6A ^ 0x33) << " ".length() ^ 54 + 15 - 25 + 101;
        ServerSync.constants[60] = (0x61 ^ 0x68) << (" ".length() << " ".length());
        ServerSync.constants[61] = (0x84 ^ 0x81) << " ".length() ^ (0x8E ^ 0xA1);
        ServerSync.constants[62] = (0x2 ^ 0x11) << " ".length();
        ServerSync.constants[63] = 0xAC ^ 0x8B;
        ServerSync.constants[64] = ((0xB1 ^ 0xA0) << "   ".length() ^ 119 + 85 - 168 + 105) << "   ".length();
        ServerSync.constants[65] = (0x5D ^ 0x52) << "   ".length() ^ (0x79 ^ 0x28);
        ServerSync.constants[66] = 85 + 141 - 134 + 75 ^ (0xFE ^ 0x9F) << " ".length();
        ServerSync.constants[67] = (0xF0 ^ 0x83 ^ (0x8F ^ 0xBC) << " ".length()) << " ".length();
        ServerSync.constants[68] = 17 + 15 - -38 + 91 ^ (0x55 ^ 0x10) << " ".length();
        ServerSync.constants[69] = (152 + 158 - 293 + 156 ^ (0xA9 ^ 0x8C) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[70] = 0xAC ^ 0x81;
        ServerSync.constants[71] = (0x43 ^ 0x78) << " ".length();
        ServerSync.constants[72] = (0x92 ^ 0x99) << (" ".length() << " ".length()) ^ "   ".length();
        ServerSync.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[74] = 0x5F ^ 0x42 ^ (0x5F ^ 0x74) << " ".length();
        ServerSync.constants[75] = -((0xFA ^ 0xA9) << " ".length() ^ (0xCA ^ 0x9F) << " ".length());
        ServerSync.constants[76] = 0xE0 ^ 0x87;
        ServerSync.constants[77] = ((0x75 ^ 0x62) << " ".length() ^ (0x6F ^ 0x5C)) << (" ".length() << " ".length());
        ServerSync.constants[78] = -(0x67 ^ 0x5A);
        ServerSync.constants[79] = (0xBA ^ 0x93) << " ".length() ^ (0xAD ^ 0x94);
        ServerSync.constants[80] = -(0x65 ^ 0x24);
        ServerSync.constants[81] = -((0x5B ^ 0x5C) << (" ".length() << " ".length()) ^ (0x8F ^ 0xBC));
        ServerSync.constants[82] = -((0x27 ^ 0x54) << " ".length() ^ 163 + 87 - 58 + 3);
        ServerSync.constants[83] = (0x3 ^ 0xE) << (" ".length() << " ".length());
    }
    
    /**
     * Exit test for poll's counters: each loop keeps running while the first argument is below the
     * second.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Reference comparison used by the close logic to avoid adding an exception to itself.
     */
    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * poll passes booleans here as 1 or 0, so this tests for true and isZero tests for false.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets every static field; constants becomes null, so cinitclone has to run again before
     * poll reads the table.
     */
    public static void clears() {
        ServerSync.loaded = false;
        ServerSync.connected = false;
        ServerSync.entries = null;
        ServerSync.requested = false;
        ServerSync.constants = null;
    }
    
    static {
        // Calls Static.regClass first, then cinitclone, so the table and entries exist before any
        // static method such as poll runs.
        Static.regClass(142);
        cinitclone();
    }
    
    /**
     * Rebuilds constants and puts a new SyncClient13 in entries, which drops the reference to any
     * items collected earlier; this restores what poll needs after clears.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.entries = new SyncClient13();
    }
}
