/*
 * Runs a background polling loop that fetches item data from a server, fills the static item
 * tables in MainMidlet, saves them and refreshes the game screen, plus a Runnable that reloads
 * settings and resets that screen. pollServer repeats while syncPending is set: it sleeps, opens a
 * socket, sends the client token until a handshake succeeds, then reads a fixed sequence of lines
 * covering lobby messages, a listing and the item records. The static flags and the shared
 * constants table hold the state between polls. The constants table must be built before run or
 * pollServer executes, and clears() drops it again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The static initializer registers the class and builds the constants table and the entries
 * container before any other static member is used.
 */
public class NetworkSyncTask implements Runnable {
    /**
     * Index handed to Settings.load when the task runs; fixed at construction.
     */
    private final int taskIndex;
    /**
     * Loop condition for pollServer; it is cleared from the constants table only after the item
     * tables have been parsed, saved and the screen reloaded.
     */
    public static boolean syncPending;
    /**
     * Set from the most recent status line; while true, later polls skip resending the client
     * token.
     */
    public static boolean handshakeOk;
    /**
     * Collects trimmed listing lines across polls; it is appended to and never emptied here, so
     * each successful poll adds its listing again.
     */
    public static ServerSession4 entries;
    /**
     * Set once the client token has been written; until then every poll first calls
     * GameScreen3.showExitPrompt.
     */
    public static boolean greetingSent;
    /**
     * Table of ints read by index throughout the class, for array sizes, positions, byte values,
     * the port and boolean flags; null after clears().
     */
    private static int[] constants;
    static {
        // Registration happens before cinitclone, so the constants table and entries container
        // exist before any other static member runs.
        Static.regClass(76);
        NetworkSyncTask.cinitclone();
    }
    /**
     * initConstants must run first, because every other member reads the table it builds; calling
     * this again after clears() restores a usable state.
     */
    public static void cinitclone() {
        NetworkSyncTask.initConstants();
        NetworkSyncTask.entries = new ServerSession4();
    }

    /**
     * Package-private, so only code in app.net can create the task.
     */
    NetworkSyncTask(final int index) {
        this.taskIndex = index;
    }

    @Override
    public final void run() {
        // Settings failures are printed and swallowed, so garbage collection, the session refresh
        // and the screen reset still run.
        try {
            Settings.load(this.taskIndex);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Requests a collection after loading settings, before the session and screen are touched.
        System.gc();
        // The session is refreshed only when a game connection is live; otherwise that step is
        // skipped.
        if (GameConnection.getInstance().connected) {
            SessionManager.getInstance().refresh();
        }
        // The overlay flag below is assigned after resetState, so the reset cannot overwrite it.
        GameScreen3.resetState();
        // Overlay visibility comes from a nonzero test on the first table entry.
        GameScreen3.overlayVisible = (NetworkSyncTask.constants[0] != 0);
    }

    // Polls the server until the item data has been received and applied.
    public static void pollServer() {
        // The flag is re-read at the top of each pass, so another thread calling clears() or
        // changing syncPending ends the loop after the current pass.
        while (NetworkSyncTask.syncPending) {
            try {
                // Until the token has been sent, the exit prompt is shown on every pass before the
                // pause.
                if (!NetworkSyncTask.greetingSent) {
                    GameScreen3.showExitPrompt();
                }
                // Pauses about 3.1 seconds before each connection attempt, including the first
                // one; an interrupt here jumps to the outer catch and the loop retries.
                Thread.sleep(3120L);
                // Text is kept as encoded byte arrays and decoded at runtime.
                final byte[] bytes = new byte[constants[1]];
                bytes[constants[0]] = (byte) constants[0];
                bytes[constants[2]] = (byte) constants[3];
                bytes[constants[4]] = (byte) constants[0];
                bytes[constants[5]] = (byte) constants[6];
                bytes[constants[7]] = (byte) constants[0];
                bytes[constants[8]] = (byte) constants[9];
                bytes[constants[10]] = (byte) constants[0];
                bytes[constants[11]] = (byte) constants[12];
                bytes[constants[13]] = (byte) constants[0];
                bytes[constants[14]] = (byte) constants[15];
                bytes[constants[16]] = (byte) constants[0];
                bytes[constants[17]] = (byte) constants[18];
                bytes[constants[19]] = (byte) constants[0];
                bytes[constants[20]] = (byte) constants[21];
                bytes[constants[22]] = (byte) constants[0];
                bytes[constants[23]] = (byte) constants[12];
                bytes[constants[24]] = (byte) constants[0];
                bytes[constants[25]] = (byte) constants[21];
                bytes[constants[26]] = (byte) constants[0];
                bytes[constants[27]] = (byte) constants[28];
                bytes[constants[29]] = (byte) constants[0];
                bytes[constants[30]] = (byte) constants[31];
                bytes[constants[32]] = (byte) constants[0];
                bytes[constants[33]] = (byte) constants[12];
                bytes[constants[34]] = (byte) constants[0];
                bytes[constants[35]] = (byte) constants[6];
                bytes[constants[36]] = (byte) constants[0];
                bytes[constants[37]] = (byte) constants[9];
                bytes[constants[38]] = (byte) constants[0];
                bytes[constants[39]] = (byte) constants[3];
                // The bytes are turned into the host string, which then goes with the port from
                // the table to SocketProvider.open.
                final String host = TextCodec.packChars(bytes);
                final int port = constants[40];
                try {
                    // try-with-resources closes the socket whether the exchange succeeds or
                    // throws, so a failed poll does not leave a connection open.
                    try (final Socket s = SocketProvider.open(host, port)) {
                        final OutputStream out = s.getOutputStream();
                        // The autoflush flag comes from the table; when it is set, println pushes
                        // the token out before the blocking readLine below waits for a reply.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), NetworkSyncTask.constants[2] != 0);
                        final InputStream in = s.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The token is sent only until a handshake succeeds; a later poll after
                        // success goes straight to reading the server's reply.
                        if (!NetworkSyncTask.handshakeOk) {
                            writer.println(MainMenuScreen.clientToken);
                            NetworkSyncTask.greetingSent = (NetworkSyncTask.constants[2] != 0);
                        }
                        // If the server closes the stream, readLine returns null and trim throws;
                        // the inner catch then shows the fallback notice and the loop retries.
                        final String responseCode = reader.readLine().trim();
                        final byte[] codeBytes = new byte[constants[4]];
                        codeBytes[constants[0]] = (byte) constants[0];
                        codeBytes[constants[2]] = (byte) constants[3];
                        // The trimmed first line is compared with a short string built from the
                        // table; on a match, the rest of the reply is read as data, otherwise one
                        // line is read as an error message.
                        NetworkSyncTask.handshakeOk = responseCode.equals(TextCodec.packChars(codeBytes));
                        // A successful reply is read strictly in this order: one message line, a
                        // line count, that many data lines, a payload line, the item field, then
                        // the listing field.
                        if (NetworkSyncTask.handshakeOk) {
                            final String responseLine = reader.readLine();
                            // A count that is not a number throws NumberFormatException, which
                            // lands in the inner catch and shows the fallback notice.
                            final int dataLength = Integer.parseInt(reader.readLine());
                            final StringBuffer dataBuilder = new StringBuffer();
                            // Reads exactly dataLength lines: isAtLeast(2, 3) is false, so the
                            // loop goes on, while isAtLeast(3, 3) is true, so it stops after index
                            // 2.
                            for (int chunkIdx = NetworkSyncTask.constants[0]; !isAtLeast(chunkIdx, dataLength); ++chunkIdx) {
                                // Each data line is appended and then followed by a short
                                // separator string from the table, so the joined text keeps its
                                // line breaks between chunks.
                                final StringBuffer append = dataBuilder.append(reader.readLine());
                                final byte[] array = new byte[constants[4]];
                                array[constants[0]] = (byte) constants[0];
                                array[constants[2]] = (byte) constants[16];
                                append.append(TextCodec.packChars(array));
                            }
                            final String encodedPayload = reader.readLine();
                            // Three messages are queued in order: the first reply line, the joined
                            // data and the payload line.
                            LobbyScreen.messages.addElement(responseLine);
                            LobbyScreen.messages.addElement(dataBuilder.toString());
                            LobbyScreen.messages.addElement(encodedPayload);
                            // The item field is read before the listing field, although the
                            // listing is processed first below.
                            final String typeField = reader.readLine();
                            final String rawListing = reader.readLine();
                            final byte[] fieldBytes = new byte[constants[4]];
                            fieldBytes[constants[0]] = (byte) constants[0];
                            fieldBytes[constants[2]] = (byte) constants[41];
                            // The listing is split on a separator from the table, and each piece
                            // is trimmed before it goes into entries.
                            final String[] listingLines = Dispatcher.splitString(rawListing, TextCodec.packChars(fieldBytes));
                            for (int lineIdx = NetworkSyncTask.constants[0]; !isAtLeast(lineIdx, listingLines.length); ++lineIdx) {
                                NetworkSyncTask.entries.addElement(listingLines[lineIdx].trim());
                            }
                            // The active overlay is cleared before parsing, so it stays cleared
                            // even when parsing fails.
                            GameScreen3.activeOverlay = null;
                            try {
                                final byte[] altFieldBytes = new byte[constants[4]];
                                altFieldBytes[constants[0]] = (byte) constants[0];
                                altFieldBytes[constants[2]] = (byte) constants[41];
                                final String[] itemLines = Dispatcher.splitString(typeField, TextCodec.packChars(altFieldBytes));
                                // All five tables are replaced with new arrays sized to the item
                                // count before any item is parsed; if parsing fails partway, they
                                // remain at that size with the later slots unfilled.
                                MainMidlet.names = new String[itemLines.length];
                                MainMidlet.descriptions = new String[itemLines.length];
                                MainMidlet.weights = new short[itemLines.length];
                                MainMidlet.types = new byte[itemLines.length];
                                MainMidlet.ids = new int[itemLines.length];
                                int itemIdx = NetworkSyncTask.constants[0];
                                // One pass per item line, using the same bound check as the loops
                                // above.
                                while (!isAtLeast(itemIdx, itemLines.length)) {
                                    final byte[] sepBytes = new byte[constants[4]];
                                    sepBytes[constants[0]] = (byte) constants[0];
                                    sepBytes[constants[2]] = (byte) constants[42];
                                    // Each trimmed item line is split on its own separator, and
                                    // fields are then taken by position.
                                    final String[] array2 = Dispatcher.splitString(itemLines[itemIdx].trim(), TextCodec.packChars(sepBytes));
                                    // A line with too few fields throws
                                    // ArrayIndexOutOfBoundsException, and the catch below shows
                                    // its notice instead of the success path.
                                    MainMidlet.names[itemIdx] = array2[NetworkSyncTask.constants[0]];
                                    MainMidlet.descriptions[itemIdx] = array2[NetworkSyncTask.constants[2]];
                                    // The weight must fit a short and the type must fit a byte;
                                    // anything else, such as 40000 for a weight or 200 for a type,
                                    // throws NumberFormatException.
                                    MainMidlet.weights[itemIdx] = Short.parseShort(array2[NetworkSyncTask.constants[4]]);
                                    MainMidlet.types[itemIdx] = Byte.parseByte(array2[NetworkSyncTask.constants[5]]);
                                    // An id is simply the item's position, so the third parsed
                                    // item gets id 2.
                                    MainMidlet.ids[itemIdx] = itemIdx;
                                    ++itemIdx;
                                }
                                // Saving, clearing the record store and reloading the layout and
                                // map happen only after every item line has parsed.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.reload();
                                // Reached only on full success, so this is the only place the loop
                                // is told to stop; any earlier failure leaves syncPending set and
                                // the next pass retries.
                                NetworkSyncTask.syncPending = (NetworkSyncTask.constants[0] != 0);
                            }
                            catch (Exception itemEx) {
                                // Item parsing failed: a notice text is built and shown, and
                                // syncPending is left unchanged so polling continues.
                                final byte[] noticeBytes = new byte[constants[6]];
                                noticeBytes[constants[0]] = (byte) constants[0];
                                noticeBytes[constants[2]] = (byte) constants[43];
                                noticeBytes[constants[4]] = (byte) constants[1];
                                noticeBytes[constants[5]] = (byte) constants[44];
                                noticeBytes[constants[7]] = (byte) constants[0];
                                noticeBytes[constants[8]] = (byte) constants[45];
                                noticeBytes[constants[10]] = (byte) constants[0];
                                noticeBytes[constants[11]] = (byte) constants[46];
                                noticeBytes[constants[13]] = (byte) constants[0];
                                noticeBytes[constants[14]] = (byte) constants[47];
                                noticeBytes[constants[16]] = (byte) constants[0];
                                noticeBytes[constants[17]] = (byte) constants[48];
                                noticeBytes[constants[19]] = (byte) constants[0];
                                noticeBytes[constants[20]] = (byte) constants[49];
                                noticeBytes[constants[22]] = (byte) constants[0];
                                noticeBytes[constants[23]] = (byte) constants[50];
                                noticeBytes[constants[24]] = (byte) constants[0];
                                noticeBytes[constants[25]] = (byte) constants[46];
                                noticeBytes[constants[26]] = (byte) constants[0];
                                noticeBytes[constants[27]] = (byte) constants[50];
                                noticeBytes[constants[29]] = (byte) constants[0];
                                noticeBytes[constants[30]] = (byte) constants[49];
                                noticeBytes[constants[32]] = (byte) constants[0];
                                noticeBytes[constants[33]] = (byte) constants[51];
                                noticeBytes[constants[34]] = (byte) constants[0];
                                noticeBytes[constants[35]] = (byte) constants[52];
                                noticeBytes[constants[36]] = (byte) constants[0];
                                noticeBytes[constants[37]] = (byte) constants[46];
                                noticeBytes[constants[38]] = (byte) constants[0];
                                noticeBytes[constants[39]] = (byte) constants[53];
                                noticeBytes[constants[1]] = (byte) constants[0];
                                noticeBytes[constants[54]] = (byte) constants[55];
                                noticeBytes[constants[46]] = (byte) constants[0];
                                noticeBytes[constants[56]] = (byte) constants[57];
                                noticeBytes[constants[58]] = (byte) constants[0];
                                noticeBytes[constants[59]] = (byte) constants[52];
                                noticeBytes[constants[60]] = (byte) constants[0];
                                noticeBytes[constants[61]] = (byte) constants[46];
                                noticeBytes[constants[62]] = (byte) constants[0];
                                noticeBytes[constants[63]] = (byte) constants[53];
                                noticeBytes[constants[64]] = (byte) constants[0];
                                noticeBytes[constants[65]] = (byte) constants[66];
                                noticeBytes[constants[67]] = (byte) constants[0];
                                noticeBytes[constants[68]] = (byte) constants[69];
                                noticeBytes[constants[41]] = (byte) constants[0];
                                noticeBytes[constants[70]] = (byte) constants[71];
                                noticeBytes[constants[12]] = (byte) constants[0];
                                noticeBytes[constants[72]] = (byte) constants[66];
                                noticeBytes[constants[73]] = (byte) constants[0];
                                noticeBytes[constants[3]] = (byte) constants[69];
                                // Shows the notice built above, after an item parsing failure.
                                GameScreen3.showNotice(TextCodec.packChars(noticeBytes));
                            }
                        }
                        else {
                            // On a rejected handshake, the server's next line is shown unchanged
                            // as the notice, and handshakeOk stays false so the token is sent
                            // again next time.
                            final String errorDetail = reader.readLine();
                            GameScreen3.showNotice(errorDetail);
                        }
                    }
                }
                catch (Exception ex2) {
                    // Any failure to connect, read or parse outside the item block is printed, and
                    // a fixed fallback notice is built and shown.
                    ex2.printStackTrace();
                    final byte[] fallbackBytes = new byte[constants[28]];
                    fallbackBytes[constants[0]] = (byte) constants[0];
                    fallbackBytes[constants[2]] = (byte) constants[74];
                    fallbackBytes[constants[4]] = (byte) constants[0];
                    fallbackBytes[constants[5]] = (byte) constants[52];
                    fallbackBytes[constants[7]] = (byte) constants[0];
                    fallbackBytes[constants[8]] = (byte) constants[75];
                    fallbackBytes[constants[10]] = (byte) constants[0];
                    fallbackBytes[constants[11]] = (byte) constants[51];
                    fallbackBytes[constants[13]] = (byte) constants[0];
                    fallbackBytes[constants[14]] = (byte) constants[76];
                    fallbackBytes[constants[16]] = (byte) constants[0];
                    fallbackBytes[constants[17]] = (byte) constants[46];
                    fallbackBytes[constants[19]] = (byte) constants[0];
                    fallbackBytes[constants[20]] = (byte) constants[77];
                    fallbackBytes[constants[22]] = (byte) constants[0];
                    fallbackBytes[constants[23]] = (byte) constants[52];
                    fallbackBytes[constants[24]] = (byte) constants[1];
                    fallbackBytes[constants[25]] = (byte) constants[78];
                    fallbackBytes[constants[26]] = (byte) constants[0];
                    fallbackBytes[constants[27]] = (byte) constants[46];
                    fallbackBytes[constants[29]] = (byte) constants[0];
                    fallbackBytes[constants[30]] = (byte) constants[79];
                    fallbackBytes[constants[32]] = (byte) constants[1];
                    fallbackBytes[constants[33]] = (byte) constants[80];
                    fallbackBytes[constants[34]] = (byte) constants[0];
                    fallbackBytes[constants[35]] = (byte) constants[77];
                    fallbackBytes[constants[36]] = (byte) constants[0];
                    fallbackBytes[constants[37]] = (byte) constants[46];
                    fallbackBytes[constants[38]] = (byte) constants[0];
                    fallbackBytes[constants[39]] = (byte) constants[51];
                    fallbackBytes[constants[1]] = (byte) constants[1];
                    fallbackBytes[constants[54]] = (byte) constants[81];
                    fallbackBytes[constants[46]] = (byte) constants[0];
                    fallbackBytes[constants[56]] = (byte) constants[45];
                    fallbackBytes[constants[58]] = (byte) constants[0];
                    fallbackBytes[constants[59]] = (byte) constants[46];
                    fallbackBytes[constants[60]] = (byte) constants[0];
                    fallbackBytes[constants[61]] = (byte) constants[77];
                    fallbackBytes[constants[62]] = (byte) constants[1];
                    fallbackBytes[constants[63]] = (byte) constants[82];
                    fallbackBytes[constants[64]] = (byte) constants[0];
                    fallbackBytes[constants[65]] = (byte) constants[45];
                    fallbackBytes[constants[67]] = (byte) constants[0];
                    fallbackBytes[constants[68]] = (byte) constants[46];
                    fallbackBytes[constants[41]] = (byte) constants[0];
                    fallbackBytes[constants[70]] = (byte) constants[53];
                    fallbackBytes[constants[12]] = (byte) constants[0];
                    fallbackBytes[constants[72]] = (byte) constants[66];
                    fallbackBytes[constants[73]] = (byte) constants[0];
                    fallbackBytes[constants[3]] = (byte) constants[69];
                    fallbackBytes[constants[6]] = (byte) constants[0];
                    fallbackBytes[constants[9]] = (byte) constants[71];
                    fallbackBytes[constants[83]] = (byte) constants[0];
                    fallbackBytes[constants[15]] = (byte) constants[66];
                    fallbackBytes[constants[18]] = (byte) constants[0];
                    fallbackBytes[constants[21]] = (byte) constants[69];
                    // After the notice, control returns to the while check, so the poll repeats
                    // after the next pause.
                    GameScreen3.showNotice(TextCodec.packChars(fallbackBytes));
                }
            }
            catch (Exception pollEx) {
                // Any exception not handled inside, such as an interrupt during sleep, is dropped
                // and the next pass starts.
                continue;
            }
        }
    }

    /**
     * Fills the 84-entry table from integer expressions; in Java, + and - bind tighter than << and
     * << binds tighter than & and ^, so for example a sum followed by << 1 shifts the whole sum.
     */
    private static void initConstants() {
        // Every index read by this class falls between 0 and 83, which matches this size.
        NetworkSyncTask.constants = new int[84];
        NetworkSyncTask.constants[0] = (0xa7 ^ 0xa0) << (" ".length() << " ".length())
                & ~((0x46 ^ 0x41) << (" ".length() << " ".length()));
        NetworkSyncTask.constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        NetworkSyncTask.constants[2] = " ".length();
        NetworkSyncTask.constants[3] = 0x52 ^ 0x63;
        NetworkSyncTask.constants[4] = " ".length() << " ".length();
        NetworkSyncTask.constants[5] = "   ".length();
        NetworkSyncTask.constants[6] = (116 + 148 - 172 + 73 ^ (0x3f ^ 0x10) << (" ".length() << " ".length())) << " ".length();
        NetworkSyncTask.constants[7] = " ".length() << (" ".length() << " ".length());
        NetworkSyncTask.constants[8] = 0x56 ^ 0x53;
        NetworkSyncTask.constants[9] = 0xad ^ 0x9e;
        NetworkSyncTask.constants[10] = "   ".length() << " ".length();
        NetworkSyncTask.constants[11] = 34 + 27 - -1 + 123 ^ (0x6c ^ 0x33) << " ".length();
        NetworkSyncTask.constants[12] = ((0x9d ^ 0xc4) << " ".length() ^ 46 + 135 - 131 + 115) << " ".length();
        NetworkSyncTask.constants[13] = " ".length() << "   ".length();
        NetworkSyncTask.constants[14] = 0x28 ^ 0x21;
        NetworkSyncTask.constants[15] = 0x27 ^ 0x12;
        NetworkSyncTask.constants[16] = (0x3a ^ 0x3f) << " ".length();
        NetworkSyncTask.constants[17] = 0x2b ^ 0x20;
        NetworkSyncTask.constants[18] = (0xe9 ^ 0x9e ^ (0x96 ^ 0x8d) << (" ".length() << " ".length())) << " ".length();
        NetworkSyncTask.constants[19] = "   ".length() << (" ".length() << " ".length());
        NetworkSyncTask.constants[20] = 0 ^ 0xd;
        NetworkSyncTask.constants[21] = 0x27 ^ 0x10;
        NetworkSyncTask.constants[22] = (0x73 ^ 0x74) << " ".length();
        NetworkSyncTask.constants[23] = 0x25 ^ 0x2a;
        NetworkSyncTask.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkSyncTask.constants[25] = 0x14 ^ 5;
        NetworkSyncTask.constants[26] = (0x18 ^ 0x11) << " ".length();
        NetworkSyncTask.constants[27] = 0xcf ^ 0x94 ^ (0x7b ^ 0x72) << "   ".length();
        NetworkSyncTask.constants[28] = (0x60 ^ 0x67) << "   ".length();
        NetworkSyncTask.constants[29] = (24 + 126 - 141 + 180 ^ (0x39 ^ 0x2e) << "   ".length()) << (" ".length() << " ".length());
        NetworkSyncTask.constants[30] = (0x9e ^ 0x89) << " ".length() ^ (0x61 ^ 0x5a);
        NetworkSyncTask.constants[31] = (0xbf ^ 0xa8) << " ".length() ^ (0x95 ^ 0x82);
        NetworkSyncTask.constants[32] = (0xa6 ^ 0xad) << " ".length();
        NetworkSyncTask.constants[33] = 0x53 ^ 0x44;
        NetworkSyncTask.constants[34] = "   ".length() << "   ".length();
        NetworkSyncTask.constants[35] = (0x54 ^ 0x65) << " ".length() ^ (0x53 ^ 0x28);
        NetworkSyncTask.constants[36] = (0x16 ^ 0x1b) << " ".length();
        NetworkSyncTask.constants[37] = 68 + 149 - 89 + 25 ^ (0x85 ^ 0xc4) << " ".length();
        NetworkSyncTask.constants[38] = (0x23 ^ 0x24) << (" ".length() << " ".length());
        NetworkSyncTask.constants[39] = 0xdb ^ 0xc6;
        // The whole sum is shifted left by one bit before it is stored, and this entry is then
        // used unchanged as the port.
        NetworkSyncTask.constants[40] = 520 + 116 - -756 + 1941 << " ".length();
        NetworkSyncTask.constants[41] = (50 + 92 - -5 + 34 ^ (0x36 ^ 0x69) << " ".length()) << (" ".length() << " ".length());
        NetworkSyncTask.constants[42] = (0x37 ^ 0x2a) << " ".length();
        NetworkSyncTask.constants[43] = (0x59 ^ 0x4a) << (" ".length() << " ".length());
        NetworkSyncTask.constants[44] = -(0x81 ^ 0xa8);
        NetworkSyncTask.constants[45] = 0x77 ^ 0x1e;
        NetworkSyncTask.constants[46] = " ".length() << (0x30 ^ 0x35);
        NetworkSyncTask.constants[47] = ((3 ^ 0x4a) << " ".length() ^ 135 + 122 - 132 + 12) << (" ".length() << " ".length());
        NetworkSyncTask.constants[48] = 117 + 101 - 62 + 65 ^ (0x4e ^ 0x17) << " ".length();
        NetworkSyncTask.constants[49] = (0x10 ^ 0x7f) << " ".length() ^ 19 + 104 - 58 + 126;
        NetworkSyncTask.constants[50] = ((0x68 ^ 0x61) << "   ".length() ^ (0x48 ^ 0x19)) << (" ".length() << " ".length());
        NetworkSyncTask.constants[51] = (0x75 ^ 0x42) << " ".length();
        NetworkSyncTask.constants[52] = (0x44 ^ 0x49) << "   ".length();
        NetworkSyncTask.constants[53] = 0x5e ^ 0x2d;
        NetworkSyncTask.constants[54] = 132 + 119 - 66 + 0 ^ (0x92 ^ 0xc1) << " ".length();
        NetworkSyncTask.constants[55] = -(0xbf ^ 0xa0);
        NetworkSyncTask.constants[56] = 0x7e ^ 0x6d ^ (0xb7 ^ 0xae) << " ".length();
        NetworkSyncTask.constants[57] = 6 ^ 0x65;
        NetworkSyncTask.constants[58] = (0xe7 ^ 0xba ^ (0x65 ^ 0x76) << (" ".length() << " ".length())) << " ".length();
        NetworkSyncTask.constants[59] = 0x42 ^ 0x61;
        NetworkSyncTask.constants[60] = (0xbc ^ 0xb5) << (" ".length() << " ".length());
        NetworkSyncTask.constants[61] = 0x18 ^ 0x3d;
        NetworkSyncTask.constants[62] = ((0xa5 ^ 0xaa) << " ".length() ^ (0x7a ^ 0x77)) << " ".length();
        NetworkSyncTask.constants[63] = 0x58 ^ 0x29 ^ (0x62 ^ 0x49) << " ".length();
        NetworkSyncTask.constants[64] = (0x97 ^ 0x80 ^ (0x54 ^ 0x5d) << " ".length()) << "   ".length();
        NetworkSyncTask.constants[65] = (0x8f ^ 0xb4) << (" ".length() << " ".length()) ^ 89 + 75 - 115 + 148;
        NetworkSyncTask.constants[66] = 0 ^ 0x65;
        NetworkSyncTask.constants[67] = ((0x96 ^ 0xb9) << (" ".length() << " ".length()) ^ 74 + 98 - 87 + 84) << " ".length();
        NetworkSyncTask.constants[68] = 0x5d ^ 0x76;
        NetworkSyncTask.constants[69] = (0x53 ^ 0x6a) << " ".length();
        NetworkSyncTask.constants[70] = (0 ^ 0x1f) << " ".length() ^ (0x17 ^ 4);
        NetworkSyncTask.constants[71] = (0x32 ^ 9) << " ".length();
        NetworkSyncTask.constants[72] = 0x15 ^ 0x3a;
        NetworkSyncTask.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkSyncTask.constants[74] = 0xc9 ^ 0x82;
        NetworkSyncTask.constants[75] = -(0x29 ^ 0x25);
        NetworkSyncTask.constants[76] = 0x7e ^ 0x19;
        NetworkSyncTask.constants[77] = (0x98 ^ 0x85) << (" ".length() << " ".length());
        NetworkSyncTask.constants[78] = -((0x71 ^ 0x40) << " ".length() ^ (0x47 ^ 0x18));
        NetworkSyncTask.constants[79] = " ".length() << (" ".length() << " ".length()) ^ (0xd0 ^ 0xbf);
        NetworkSyncTask.constants[80] = -((0 ^ 0x3b) << (" ".length() << " ".length()) ^ 142 + 38 - 39 + 32);
        NetworkSyncTask.constants[81] = -(41 + 63 - 75 + 132 ^ (0xdb ^ 0x9c) << " ".length());
        NetworkSyncTask.constants[82] = -(0xe7 ^ 0xc2);
        NetworkSyncTask.constants[83] = ((0x7d ^ 0x52) << (" ".length() << " ".length()) ^ 174 + 26 - 92 + 69)
                << (" ".length() << " ".length());
    }

    /**
     * Every loop here keeps going while this returns false, meaning the index is still below the
     * bound.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Resets all shared state; entries and constants become null, so run or pollServer will fail
     * until cinitclone is called again.
     */
    public static void clears() {
        NetworkSyncTask.syncPending = false;
        NetworkSyncTask.handshakeOk = false;
        NetworkSyncTask.entries = null;
        NetworkSyncTask.greetingSent = false;
        // Dropping the table means even the byte-array sizes in pollServer cannot be computed
        // after this point.
        NetworkSyncTask.constants = null;
    }
}
