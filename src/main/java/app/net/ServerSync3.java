/*
 * Runs a background loop that, every few seconds, connects to a server and sends a client token if
 * not yet authenticated. After a successful handshake it reads a block of text lines into the
 * shared message list, header entries and the MainMidlet item arrays, then saves and refreshes the
 * screen. Failures show a notice and the loop tries again. All state is static: the constants
 * table from init167 gives array sizes, byte positions, byte values and the port. The done,
 * authenticated and greeted flags carry over between passes, and clears resets them.
 */
package app.net;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Handles server synchronization.
 */
public final class ServerSync3 {

    static {
        Static.regClass(167);
        // The table must be filled before anything reads it, so cinitclone runs once when the
        // class loads.
        cinitclone();
    }

    /**
     * Built by init167 and read on every pass of runSyncLoop for array sizes, positions, byte
     * values, the port and some flags; clears sets it to null, so cinitclone has to run again
     * before the loop is restarted.
     */
    private static int[] constants;
    public short[] payloadBytes;
    public byte[] headerBytes;
    public byte[] shortData;
    public short[] spareShorts;
    public byte[] trailerBytes;
    /**
     * Exit condition of runSyncLoop, checked before each pass; clears resets it to false.
     */
    public static boolean done;
    /**
     * Set on each connection from the first reply line; while it is true, later passes skip
     * sending the client token.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed header items from each successful reply; it is appended to and never
     * emptied here, so repeated successful passes add the items again.
     */
    public static ServerSession4 entries;
    /**
     * While false, every pass first calls GameScreen3.showExitPrompt; it is set right after the
     * token is written.
     */
    public static boolean greeted;

    /**
     * Restores the static table and a fresh entries collection; called from the static initializer
     * and usable again after clears.
     */
    public static void cinitclone() {
        init167();
        entries = new ServerSession4();
    }

    /**
     * Returns every static field to its default, including null for entries and the table, so
     * cinitclone must follow before runSyncLoop or anything that reads entries.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }

    /**
     * Blocks the calling thread until done becomes true, making one connection attempt per pass.
     * Exceptions inside a pass are reported or swallowed so the loop continues, while Errors and
     * other non-Exception throwables reach the outer handler and leave the method through rethrow.
     */
    public static void runSyncLoop() {
        try {
            while (!done) {
                try {
                    // The prompt repeats on each pass until a token has been sent at least once.
                    if (!greeted) {
                        GameScreen3.showExitPrompt();
                    }
                    // The sleep comes before the attempt, so the first connection and each retry
                    // wait about 3.12 seconds; an interruption here is caught by the pass handler
                    // and the loop simply goes on.
                    Thread.sleep(3120L);
                    // The host name is assembled byte by byte from table entries and turned into a
                    // String by StringDecryptor.packBytesToString; the port also comes from the
                    // table.
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String serverHost = StringDecryptor.packBytesToString(hostBytes);
                    int serverPort = constants[40];
                    // The nested try with the saved Throwable works like try-with-resources: the
                    // first failure is kept, any later one is attached to it as suppressed, and
                    // the socket is closed on every path.
                    try {
                        {
                            Throwable t = null;
                            try {
                                Socket socket = SocketFactory.open(serverHost, serverPort);
                                {
                                    try {
                                        OutputStream outputStream = socket.getOutputStream();
                                        // The autoflush flag comes from a table entry; the token
                                        // printed by println has to reach the server before
                                        // readLine blocks waiting for the reply.
                                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                        InputStream inputStream = socket.getInputStream();
                                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                        // The token is sent only while not authenticated, so a
                                        // server that already accepted it gets no token on later
                                        // passes.
                                        if (!authenticated) {
                                            writer.println(MainMenuScreen.clientToken);
                                            ServerSync3.greeted = constants[2] != 0;
                                        }
                                        // readLine returns null when the server closes the stream;
                                        // the trim that follows then throws NullPointerException,
                                        // which the outer Exception handler turns into a notice.
                                        String line = reader.readLine();
                                        line = line.trim();
                                        byte[] matchBytes = new byte[constants[4]];
                                        matchBytes[constants[1]] = (byte) constants[1];
                                        matchBytes[constants[2]] = (byte) constants[3];
                                        String matchString = StringDecryptor.packBytesToString(matchBytes);
                                        // Authentication is an exact match of the trimmed first
                                        // line against a two-byte string built from the table; any
                                        // other reply, even one differing only in case, counts as
                                        // a rejection.
                                        ServerSync3.authenticated = line.equals(matchString);
                                        if (authenticated) {
                                            // After acceptance the reply is read in a fixed order:
                                            // title, line count, that many message lines,
                                            // announcement, item line, then header data. An extra
                                            // or missing line shifts every later field.
                                            String title = reader.readLine();
                                            String messageCount = reader.readLine();
                                            // A non-numeric count throws NumberFormatException,
                                            // which goes to the outer handler; a count of zero or
                                            // below leaves the message empty.
                                            int count = Integer.parseInt(messageCount);
                                            StringBuffer messageBuffer = new StringBuffer();
                                            int i = constants[1];
                                            // Each line gets a separator appended, including the
                                            // last; with a count of 2 and lines "a" and "b" the
                                            // message is "a", separator, "b", separator.
                                            for (; i < count; i++) {
                                                String messageLine = reader.readLine();
                                                // Running out of lines before count is reached
                                                // throws EOFException, which is reported like any
                                                // other connection failure.
                                                if (messageLine == null) {
                                                    throw new EOFException();
                                                }
                                                byte[] separatorBytes = new byte[constants[4]];
                                                separatorBytes[constants[1]] = (byte) constants[1];
                                                separatorBytes[constants[2]] = (byte) constants[16];
                                                messageBuffer.append(messageLine).append(StringDecryptor.packBytesToString(separatorBytes));
                                            }
                                            String message = messageBuffer.toString();
                                            String announcement = reader.readLine();
                                            // The title, message and announcement are added in
                                            // that order and before the item parsing, so they
                                            // remain in DataSink.messages even if that parsing
                                            // fails later.
                                            DataSink.messages.addElement(title);
                                            DataSink.messages.addElement(message);
                                            DataSink.messages.addElement(announcement);
                                            String headerLine = reader.readLine();
                                            String headerData = reader.readLine();
                                            byte[] delimBytes = new byte[constants[4]];
                                            delimBytes[constants[1]] = (byte) constants[1];
                                            delimBytes[constants[2]] = (byte) constants[41];
                                            String delim = StringDecryptor.packBytesToString(delimBytes);
                                            // The header data is split on a one-character
                                            // delimiter, and each piece is trimmed before it is
                                            // stored; a null line from the server fails inside
                                            // splitString or on the loop, and the outer handler
                                            // reports it.
                                            String[] headerEntries = Dispatcher.splitString(headerData, delim);
                                            for (int j = constants[1]; j < headerEntries.length; j++) {
                                                entries.addElement(headerEntries[j].trim());
                                            }
                                            // Clears any overlay shown on the game screen before
                                            // the new data is applied.
                                            GameScreen3.activeOverlay = null;
                                            // Item parsing has its own handler, so a malformed
                                            // item line shows a specific notice instead of the
                                            // general connection notice, and done is left
                                            // unchanged.
                                            try {
                                                byte[] delim2Bytes = new byte[constants[4]];
                                                delim2Bytes[constants[1]] = (byte) constants[1];
                                                delim2Bytes[constants[2]] = (byte) constants[41];
                                                String delim2 = StringDecryptor.packBytesToString(delim2Bytes);
                                                // The item line is split into records and each
                                                // record into fields, with different delimiters; the
                                                // results go into local arrays of the record count
                                                // first.
                                                String[] bodyEntries = Dispatcher.splitString(headerLine, delim2);
                                                String[] parsedNames = new String[bodyEntries.length];
                                                String[] parsedDescriptions = new String[bodyEntries.length];
                                                short[] parsedWeights = new short[bodyEntries.length];
                                                byte[] parsedTypes = new byte[bodyEntries.length];
                                                int[] parsedIds = new int[bodyEntries.length];
                                                for (int k = constants[1]; k < bodyEntries.length; k++) {
                                                    String entry = bodyEntries[k].trim();
                                                    byte[] delim3Bytes = new byte[constants[4]];
                                                    delim3Bytes[constants[1]] = (byte) constants[1];
                                                    delim3Bytes[constants[2]] = (byte) constants[42];
                                                    String delim3 = StringDecryptor.packBytesToString(delim3Bytes);
                                                    String[] lineFields = Dispatcher.splitString(entry, delim3);
                                                    // A record is rejected when the split fails or gives
                                                    // too few fields for the highest field index read
                                                    // below; this throws into the parse-error handler.
                                                    if (lineFields == null || lineFields.length <= constants[5]) {
                                                        throw new IllegalArgumentException();
                                                    }
                                                    parsedNames[k] = lineFields[constants[1]];
                                                    parsedDescriptions[k] = lineFields[constants[2]];
                                                    // Weight and type must fit their Java types: a
                                                    // weight above 32767 or a type such as 200, above
                                                    // the byte limit of 127, throws
                                                    // NumberFormatException and sends the whole update
                                                    // to the parse-error path.
                                                    parsedWeights[k] = Short.parseShort(lineFields[constants[4]]);
                                                    parsedTypes[k] = Byte.parseByte(lineFields[constants[5]]);
                                                    // The id is just the record's position k in the item
                                                    // line, not a value sent by the server.
                                                    parsedIds[k] = k;
                                                }
                                                // The five arrays are published only after every
                                                // record has parsed, so a failure part way through
                                                // leaves the previous MainMidlet data in place.
                                                MainMidlet.names = parsedNames;
                                                MainMidlet.descriptions = parsedDescriptions;
                                                MainMidlet.weights = parsedWeights;
                                                MainMidlet.types = parsedTypes;
                                                MainMidlet.ids = parsedIds;
                                                // The steps after publishing run in this order:
                                                // persist the new data, clear the record store,
                                                // rebuild the layout, reset the map view.
                                                MainMidlet.saveData();
                                                RecordStoreManager.clearRecords();
                                                GameScreen3.reinitLayout();
                                                GameScreen3.mapView.reset();
                                                // The exit flag is taken from a table entry here,
                                                // which decides whether the loop stops after a
                                                // successful update.
                                                done = constants[1] != 0;
                                            } catch (Exception parseErr) {
                                                // The parse-error notice is built from table bytes
                                                // in the same way as the host name, then shown
                                                // through GameScreen3.showNotice.
                                                byte[] errBytes = new byte[constants[6]];
                                                errBytes[constants[1]] = (byte) constants[1];
                                                errBytes[constants[2]] = (byte) constants[43];
                                                errBytes[constants[4]] = (byte) constants[0];
                                                errBytes[constants[5]] = (byte) constants[44];
                                                errBytes[constants[7]] = (byte) constants[1];
                                                errBytes[constants[8]] = (byte) constants[45];
                                                errBytes[constants[10]] = (byte) constants[1];
                                                errBytes[constants[11]] = (byte) constants[46];
                                                errBytes[constants[13]] = (byte) constants[1];
                                                errBytes[constants[14]] = (byte) constants[47];
                                                errBytes[constants[16]] = (byte) constants[1];
                                                errBytes[constants[17]] = (byte) constants[48];
                                                errBytes[constants[19]] = (byte) constants[1];
                                                errBytes[constants[20]] = (byte) constants[49];
                                                errBytes[constants[22]] = (byte) constants[1];
                                                errBytes[constants[23]] = (byte) constants[50];
                                                errBytes[constants[24]] = (byte) constants[1];
                                                errBytes[constants[25]] = (byte) constants[46];
                                                errBytes[constants[26]] = (byte) constants[1];
                                                errBytes[constants[27]] = (byte) constants[50];
                                                errBytes[constants[29]] = (byte) constants[1];
                                                errBytes[constants[30]] = (byte) constants[49];
                                                errBytes[constants[32]] = (byte) constants[1];
                                                errBytes[constants[33]] = (byte) constants[51];
                                                errBytes[constants[34]] = (byte) constants[1];
                                                errBytes[constants[35]] = (byte) constants[52];
                                                errBytes[constants[36]] = (byte) constants[1];
                                                errBytes[constants[37]] = (byte) constants[46];
                                                errBytes[constants[38]] = (byte) constants[1];
                                                errBytes[constants[39]] = (byte) constants[53];
                                                errBytes[constants[0]] = (byte) constants[1];
                                                errBytes[constants[54]] = (byte) constants[55];
                                                errBytes[constants[46]] = (byte) constants[1];
                                                errBytes[constants[56]] = (byte) constants[57];
                                                errBytes[constants[58]] = (byte) constants[1];
                                                errBytes[constants[59]] = (byte) constants[52];
                                                errBytes[constants[60]] = (byte) constants[1];
                                                errBytes[constants[61]] = (byte) constants[46];
                                                errBytes[constants[62]] = (byte) constants[1];
                                                errBytes[constants[63]] = (byte) constants[53];
                                                errBytes[constants[64]] = (byte) constants[1];
                                                errBytes[constants[65]] = (byte) constants[66];
                                                errBytes[constants[67]] = (byte) constants[1];
                                                errBytes[constants[68]] = (byte) constants[69];
                                                errBytes[constants[41]] = (byte) constants[1];
                                                errBytes[constants[70]] = (byte) constants[71];
                                                errBytes[constants[12]] = (byte) constants[1];
                                                errBytes[constants[72]] = (byte) constants[66];
                                                errBytes[constants[73]] = (byte) constants[1];
                                                errBytes[constants[3]] = (byte) constants[69];
                                                String errMsg = StringDecryptor.packBytesToString(errBytes);
                                                GameScreen3.showNotice(errMsg);
                                            }
                                        } else {
                                            // On rejection the next line is shown as the server's
                                            // message; authenticated stays false, so the next pass
                                            // sends the token again.
                                            String errorMsg = reader.readLine();
                                            GameScreen3.showNotice(errorMsg);
                                        }
                                    } catch (Throwable exc) {
                                        // The failure is saved before it is rethrown so the outer
                                        // handler can tell it apart from one raised while closing.
                                        t = exc;
                                        throw t;
                                    } finally {
                                        // The socket is closed on success and on failure; an
                                        // exception from close reaches the outer handler below.
                                        if (socket != null) {
                                            socket.close();
                                        }
                                    }
                                }
                            } catch (Throwable exc) {
                                // If the body succeeded, the close failure becomes the one thrown;
                                // otherwise it is added as suppressed and the body's failure is
                                // thrown.
                                if (t == null) {
                                    t = exc;
                                } else if (t != exc) {
                                    t.addSuppressed(exc);
                                }
                                throw t;
                            }
                        }
                    } catch (Exception exc) {
                        // Any Exception from connecting, I/O, reading the count or a missing line
                        // lands here: the stack trace is printed, a notice built from table bytes
                        // is shown, and the loop continues.
                        exc.printStackTrace();
                        byte[] err2Bytes = new byte[constants[28]];
                        err2Bytes[constants[1]] = (byte) constants[1];
                        err2Bytes[constants[2]] = (byte) constants[74];
                        err2Bytes[constants[4]] = (byte) constants[1];
                        err2Bytes[constants[5]] = (byte) constants[52];
                        err2Bytes[constants[7]] = (byte) constants[1];
                        err2Bytes[constants[8]] = (byte) constants[75];
                        err2Bytes[constants[10]] = (byte) constants[1];
                        err2Bytes[constants[11]] = (byte) constants[51];
                        err2Bytes[constants[13]] = (byte) constants[1];
                        err2Bytes[constants[14]] = (byte) constants[76];
                        err2Bytes[constants[16]] = (byte) constants[1];
                        err2Bytes[constants[17]] = (byte) constants[46];
                        err2Bytes[constants[19]] = (byte) constants[1];
                        err2Bytes[constants[20]] = (byte) constants[77];
                        err2Bytes[constants[22]] = (byte) constants[1];
                        err2Bytes[constants[23]] = (byte) constants[52];
                        err2Bytes[constants[24]] = (byte) constants[0];
                        err2Bytes[constants[25]] = (byte) constants[78];
                        err2Bytes[constants[26]] = (byte) constants[1];
                        err2Bytes[constants[27]] = (byte) constants[46];
                        err2Bytes[constants[29]] = (byte) constants[1];
                        err2Bytes[constants[30]] = (byte) constants[79];
                        err2Bytes[constants[32]] = (byte) constants[0];
                        err2Bytes[constants[33]] = (byte) constants[80];
                        err2Bytes[constants[34]] = (byte) constants[1];
                        err2Bytes[constants[35]] = (byte) constants[77];
                        err2Bytes[constants[36]] = (byte) constants[1];
                        err2Bytes[constants[37]] = (byte) constants[46];
                        err2Bytes[constants[38]] = (byte) constants[1];
                        err2Bytes[constants[39]] = (byte) constants[51];
                        err2Bytes[constants[0]] = (byte) constants[0];
                        err2Bytes[constants[54]] = (byte) constants[81];
                        err2Bytes[constants[46]] = (byte) constants[1];
                        err2Bytes[constants[56]] = (byte) constants[45];
                        err2Bytes[constants[58]] = (byte) constants[1];
                        err2Bytes[constants[59]] = (byte) constants[46];
                        err2Bytes[constants[60]] = (byte) constants[1];
                        err2Bytes[constants[61]] = (byte) constants[77];
                        err2Bytes[constants[62]] = (byte) constants[0];
                        err2Bytes[constants[63]] = (byte) constants[82];
                        err2Bytes[constants[64]] = (byte) constants[1];
                        err2Bytes[constants[65]] = (byte) constants[45];
                        err2Bytes[constants[67]] = (byte) constants[1];
                        err2Bytes[constants[68]] = (byte) constants[46];
                        err2Bytes[constants[41]] = (byte) constants[1];
                        err2Bytes[constants[70]] = (byte) constants[53];
                        err2Bytes[constants[12]] = (byte) constants[1];
                        err2Bytes[constants[72]] = (byte) constants[66];
                        err2Bytes[constants[73]] = (byte) constants[1];
                        err2Bytes[constants[3]] = (byte) constants[69];
                        err2Bytes[constants[6]] = (byte) constants[1];
                        err2Bytes[constants[9]] = (byte) constants[71];
                        err2Bytes[constants[83]] = (byte) constants[1];
                        err2Bytes[constants[15]] = (byte) constants[66];
                        err2Bytes[constants[18]] = (byte) constants[1];
                        err2Bytes[constants[21]] = (byte) constants[69];
                        String errMsg2 = StringDecryptor.packBytesToString(err2Bytes);
                        GameScreen3.showNotice(errMsg2);
                    }
                } catch (Exception withinLoop) {
                    // retried on the next pass
                }
            }
        } catch (Throwable undeclared) {
            // Throwables that are not Exceptions, such as Errors, leave the loop and are thrown
            // unchanged through rethrow, so the method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the 84 table entries from constant expressions of literals and string lengths, so each
     * call gives the same values; cinitclone runs it before entries is created.
     */
    private static void init167() {
        constants = new int[84];
        constants[0] = (31 + 67 - -17 + 40 ^ (0x43 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
        constants[1] = " ".length() & ~" ".length();
        constants[2] = " ".length();
        constants[3] = 0x6b ^ 0x5a;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x28 ^ 0x2f) << (" ".length() << (" ".length() << " ".length())) ^ (2 ^ 0x6b)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = "   ".length() << (0x75 ^ 0x70) ^ (0x38 ^ 0x5d);
        constants[9] = 27 + 68 - -47 + 21 ^ (0xab ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x72 ^ 0x75;
        constants[12] = (6 ^ 0x11) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x99 ^ 0x90;
        constants[15] = 0x71 ^ 0x44;
        constants[16] = ((0x10 ^ 3) << "   ".length() ^ 28 + 91 - 57 + 95) << " ".length();
        constants[17] = 0xb5 ^ 0xbe;
        constants[18] = ((0x2c ^ 5) << " ".length() ^ (0x4e ^ 7)) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x1b ^ 0x70 ^ (0x5c ^ 0x6f) << " ".length();
        constants[21] = 0xdc ^ 0x95 ^ (0x85 ^ 0xba) << " ".length();
        constants[22] = (0xae ^ 0xa9) << " ".length();
        constants[23] = 0x9c ^ 0x93;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x47 ^ 0x56;
        constants[26] = ((0x21 ^ 0xc) << " ".length() ^ (0x94 ^ 0xc7)) << " ".length();
        constants[27] = (0x1d ^ 0x46) << " ".length() ^ 45 + 132 - 43 + 31;
        constants[28] = (3 ^ 4) << "   ".length();
        constants[29] = (0x78 ^ 0x7d) << (" ".length() << " ".length());
        constants[30] = 63 + 149 - 188 + 135 ^ (0xf9 ^ 0xbc) << " ".length();
        constants[31] = 0xe5 ^ 0xa8 ^ (0x81 ^ 0x9c) << (" ".length() << " ".length());
        constants[32] = (0x43 ^ 0x48) << " ".length();
        constants[33] = 13 + 12 - -60 + 80 ^ (0xdf ^ 0x86) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x3c ^ 0x25;
        constants[36] = (0x77 ^ 0x7a) << " ".length();
        constants[37] = (0x29 ^ 0x24) << " ".length() ^ " ".length();
        constants[38] = (0x51 ^ 0x54 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
        constants[39] = 0x76 ^ 0x6b;
        constants[40] = 359 + 2017 - 889 + 1846 << " ".length();
        constants[41] = (0xe7 ^ 0x8e ^ (0x8a ^ 0xbb) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x68 ^ 0x75) << " ".length();
        constants[43] = (0x5f ^ 0x34 ^ (0x3e ^ 0x31) << "   ".length()) << (" ".length() << " ".length());
        constants[44] = -(0xaa ^ 0x83);
        constants[45] = 0x77 ^ 0x1e;
        constants[46] = " ".length() << (0x1c ^ 0x5f ^ (0x78 ^ 0x5b) << " ".length());
        constants[47] = ((0x76 ^ 0x7b) << "   ".length() ^ (0x5a ^ 0x29)) << (" ".length() << " ".length());
        constants[48] = (0x38 ^ 5) << " ".length() ^ (9 ^ 0x1c);
        constants[49] = (0xad ^ 0xaa) << " ".length() ^ (0x1e ^ 0x71);
        constants[50] = ((0x9a ^ 0xaf) << " ".length() ^ (0x28 ^ 0x5b)) << (" ".length() << " ".length());
        constants[51] = (0x4d ^ 0x7a) << " ".length();
        constants[52] = (0xb5 ^ 0xb8) << "   ".length();
        constants[53] = 0xd1 ^ 0xa2;
        constants[54] = 0xbe ^ 0xa1;
        constants[55] = -((0xbb ^ 0xbe) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x36));
        constants[56] = 0x71 ^ 0x50;
        constants[57] = (0x42 ^ 0x77) << (" ".length() << " ".length()) ^ 77 + 30 - -4 + 72;
        constants[58] = (51 + 57 - 100 + 179 ^ (0x3e ^ 0x6b) << " ".length()) << " ".length();
        constants[59] = 111 + 8 - 9 + 59 ^ (0x20 ^ 0x65) << " ".length();
        constants[60] = (117 + 177 - 214 + 123 ^ (0x63 ^ 2) << " ".length()) << (" ".length() << " ".length());
        constants[61] = (0x7a ^ 0x2d) << " ".length() ^ 14 + 71 - 23 + 77;
        constants[62] = ((0xe1 ^ 0xae) << " ".length() ^ 68 + 8 - -43 + 22) << " ".length();
        constants[63] = 0x47 ^ 0x60;
        constants[64] = (0xb5 ^ 0xb0) << "   ".length();
        constants[65] = 0xa7 ^ 0xb2 ^ (0x35 ^ 0x3a) << (" ".length() << " ".length());
        constants[66] = 0xc9 ^ 0xac;
        constants[67] = (1 + 14 - -54 + 70 ^ (0xda ^ 0x95) << " ".length()) << " ".length();
        constants[68] = 9 ^ 0x22;
        constants[69] = (0x84 ^ 0xbd) << " ".length();
        constants[70] = 64 + 11 - -44 + 40 ^ (0x1c ^ 0x45) << " ".length();
        constants[71] = (0x21 ^ 0x1a) << " ".length();
        constants[72] = (0x4b ^ 0x46) << " ".length() ^ (0x69 ^ 0x5c);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x76 ^ 0x3d;
        constants[75] = -(0x39 ^ 0x1e ^ (0xa7 ^ 0x8c));
        constants[76] = 0x7c ^ 0x1b;
        constants[77] = (0x7f ^ 0x62) << (" ".length() << " ".length());
        constants[78] = -(0x81 ^ 0xbc);
        constants[79] = 82 + 149 - 121 + 137 ^ (0x3b ^ 0x1c) << (" ".length() << " ".length());
        constants[80] = -(0x33 ^ 0x72);
        constants[81] = -(0xd5 ^ 0x90 ^ (0x5a ^ 0x6f) << " ".length());
        constants[82] = -((0xa0 ^ 0xa9) << " ".length() ^ (0xf4 ^ 0xc3));
        constants[83] = (0x6f ^ 0x62) << (" ".length() << " ".length());
    }

    /**
     * Throws any Throwable, checked or not, without a cast check: T is inferred as
     * RuntimeException at the call site and the cast is erased, so the original object passes out
     * unchanged. The RuntimeException return type lets callers write throw rethrow(x), but the
     * method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
