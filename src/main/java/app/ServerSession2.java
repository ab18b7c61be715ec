/*
 * Runs a background session with one game server. A static loop connects, does a line-based
 * handshake, and on success loads a message of the day, a server list and an item catalogue into
 * static state held by other classes. The static block fills the constants table before anything
 * else runs, because both the constructor and connectLoop index into it; clears() drops that table
 * again. connectLoop keeps going while loaded is true. The static flags authorized and pending
 * carry over between rounds and decide whether a hello line is sent and whether the wait screen
 * appears. Instances only hold per-server settings given to the constructor.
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
 * Instances are plain holders of one server entry's settings. All networking and loading state is
 * static and is shared by every instance and by the single loop in connectLoop.
 */
public final class ServerSession2 {

    /**
     * Holds the value taken from constants for the mode id passed to the constructor, not the id
     * itself, so compare it against the table entries and not against small ids.
     */
    public int mode;

    /**
     * Port number stored as given, with no range check; connectLoop does not read it and uses its
     * own port from constants.
     */
    public int port;

    /**
     * Limit value copied as given by the constructor; nothing in this class reads it back.
     */
    public int limit;

    /**
     * Display label copied as given; it may be null, since the constructor does no check.
     */
    public String label;

    /**
     * Enabled flag copied from the last constructor argument.
     */
    public boolean enabled;

    /**
     * Slot number copied as given by the constructor.
     */
    public int slot;
    public int index;

    /**
     * Loop guard for connectLoop: while it is true the loop keeps sleeping and reconnecting. After
     * a fully successful item load it is set from constants[8], and clears() sets it false, which
     * ends the loop at its next check.
     */
    public static boolean loaded;

    /**
     * True once the server's first reply matched the expected challenge. It survives between loop
     * rounds, so after one match later rounds skip sending the hello line. It is reset by the next
     * mismatch or by clears().
     */
    public static boolean authorized;

    /**
     * Collects the trimmed server-list parts from each successful round. The loop appends to it
     * and never empties it, so repeated successful rounds add duplicates. It is null after
     * clears() until cinitclone runs again.
     */
    public static ServerResponses entries;

    /**
     * Set true as soon as a hello line has been sent. From then on, each round skips the wait
     * screen that is otherwise shown before the sleep.
     */
    public static boolean pending;

    /**
     * Lookup table of 91 ints built by initConstants. It supplies mode values, array sizes,
     * indices, byte values and the port, so every index used elsewhere must stay below 91.
     */
    private static int[] constants;

    static {
        // Runs once when the class is first initialised. The registration call comes first, then
        // cinitclone fills constants and entries so that later constructors and connectLoop find
        // them non-null.
        Static.regClass(106);
        cinitclone();
    }

    /**
     * Rebuilds the static tables: it refills constants from scratch and replaces entries with a
     * new empty container. Calling it after clears() restores the state that the constructor and
     * connectLoop need; calling it while a loop is running discards the server parts collected so
     * far.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    /**
     * Copies its arguments into the instance fields. It reads constants for the mode, so it throws
     * NullPointerException if clears() ran and cinitclone has not run again. The port, limit,
     * label, slot and enabled values are not validated.
     */
    public ServerSession2(int mode, int port, int limit, String label, int slot, boolean enabled) {
        // mode ids 0..6 map onto their stored values; any other id leaves mode at 0
        if (mode == 0) {
            this.mode = constants[0];
        } else if (mode == 1) {
            this.mode = constants[1];
        } else if (mode == 2) {
            this.mode = constants[2];
        } else if (mode == 3) {
            this.mode = constants[3];
        } else if (mode == 4) {
            this.mode = constants[4];
        } else if (mode == 5) {
            this.mode = constants[5];
        } else if (mode == 6) {
            this.mode = constants[6];
        }
        // These plain copies happen whatever branch the mode chain took, so an unknown mode still
        // yields a fully set object with mode 0.
        this.port = port;
        this.limit = limit;
        this.label = label;
        this.slot = slot;
        this.enabled = enabled;
    }

    /**
     * Blocking loop meant for its own thread. Each round waits 3120 ms, opens a socket to a fixed
     * host and port, and runs one exchange. A successful exchange reads, in this order: challenge,
     * message of the day, a line count, that many lines, a footer, an item blob and a server blob.
     * Failures are shown as timed messages, and the loop carries on with the next round, so only
     * loaded going false or a non-Exception Throwable ends it.
     */
    public static void connectLoop() {
        try {
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= ((0x50 ^ 0x4f) & ~(0x47 ^ 0x58))) {
                return;
            }
            // Checked before every round, so setting loaded false from another thread stops the
            // loop only after the current round finishes.
            while (loaded) {
                try {
                    // The wait screen is shown only until a hello has been sent once; after that,
                    // rounds run without it.
                    if (!pending) {
                        GameScreen3.showWaitTimed();
                    }
                    // The sleep comes before the connect, so even the first attempt is delayed
                    // about three seconds. An interrupt lands in the outer catch for this round
                    // and simply starts the next one.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from a byte table and decoded by StringCipher on
                    // every round; the table's size and contents both come from constants.
                    byte[] decoded = new byte[constants[7]];
                    decoded[constants[8]] = (byte) constants[8];
                    decoded[constants[9]] = (byte) constants[10];
                    decoded[constants[11]] = (byte) constants[8];
                    decoded[constants[12]] = (byte) constants[13];
                    decoded[constants[14]] = (byte) constants[8];
                    decoded[constants[15]] = (byte) constants[16];
                    decoded[constants[17]] = (byte) constants[8];
                    decoded[constants[18]] = (byte) constants[19];
                    decoded[constants[20]] = (byte) constants[8];
                    decoded[constants[21]] = (byte) constants[22];
                    decoded[constants[23]] = (byte) constants[8];
                    decoded[constants[24]] = (byte) constants[25];
                    decoded[constants[26]] = (byte) constants[8];
                    decoded[constants[27]] = (byte) constants[28];
                    decoded[constants[29]] = (byte) constants[8];
                    decoded[constants[30]] = (byte) constants[19];
                    decoded[constants[31]] = (byte) constants[8];
                    decoded[constants[32]] = (byte) constants[28];
                    decoded[constants[33]] = (byte) constants[8];
                    decoded[constants[34]] = (byte) constants[35];
                    decoded[constants[36]] = (byte) constants[8];
                    decoded[constants[37]] = (byte) constants[38];
                    decoded[constants[39]] = (byte) constants[8];
                    decoded[constants[40]] = (byte) constants[19];
                    decoded[constants[41]] = (byte) constants[8];
                    decoded[constants[42]] = (byte) constants[13];
                    decoded[constants[43]] = (byte) constants[8];
                    decoded[constants[44]] = (byte) constants[16];
                    decoded[constants[45]] = (byte) constants[8];
                    decoded[constants[46]] = (byte) constants[10];
                    String gameHost = StringCipher.bytesToString(decoded);
                    // The game port comes from constants[47], not from any instance's port field.
                    int gamePort = constants[47];
                    try {
                        Throwable throwable = null;
                        Object object = null;
                        try {
                            // A failure to connect throws out of this block and lands in the
                            // connection-error handler below, which reports it and lets the loop
                            // retry after the next sleep.
                            Socket socket = SocketFactory.open(gameHost, gamePort);
                            l2:
                            {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is constants[9] != 0, and constants[9]
                                    // is " ".length(), i.e. 1, so autoflush is on and each println
                                    // is pushed to the socket at once.
                                    PrintWriter writer = new PrintWriter(
                                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                            constants[9] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The hello goes out only while not yet authorized. A round
                                    // that starts authorized goes straight to reading, so the
                                    // server must speak first in that case.
                                    if (!authorized) {
                                        writer.println(LoginScreen2.clientHello);
                                        pending = (constants[9] != 0);
                                    }

                                    // If the server closes the stream, readLine returns null and
                                    // trim throws NullPointerException. That is handled like any
                                    // other connection failure: the socket is closed and the
                                    // connection-error message is shown.
                                    String challenge = reader.readLine().trim();
                                    // The expected challenge is a two-byte table (constants[11] is
                                    // 2) decoded the same way as the host name. Only an exact,
                                    // whitespace-trimmed match sets authorized.
                                    byte[] expectedBytes = new byte[constants[11]];
                                    expectedBytes[constants[8]] = (byte) constants[8];
                                    expectedBytes[constants[9]] = (byte) constants[10];
                                    String expectedChallenge = StringCipher.bytesToString(expectedBytes);

                                    authorized = challenge.equals(expectedChallenge);
                                    if (authorized) {
                                        // The reads from here on must follow the server's line
                                        // order exactly; reading one line too few or too many
                                        // shifts every later field.
                                        String motd = reader.readLine();
                                        // A non-numeric count throws NumberFormatException, which
                                        // closes the socket and shows the connection-error
                                        // message. A count of zero or less reads no body lines.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int lineIndex = constants[8];

                                        "".length();
                                        if (-" ".length() >= " ".length() << " ".length()) {
                                            return;
                                        }

                                        // Builds the body by appending each line followed by a
                                        // two-byte suffix. For example, a count of 2 with lines
                                        // "a" and "b" gives "a", suffix, "b", suffix, so the body
                                        // also ends with the suffix. A null line is appended as
                                        // the text "null".
                                        while (true) {
                                            if (!(lineIndex < lineCount)) {
                                                break;
                                            }
                                            buffer.append(reader.readLine());
                                            byte[] lineSuffixBytes = new byte[constants[11]];
                                            lineSuffixBytes[constants[8]] = (byte) constants[8];
                                            lineSuffixBytes[constants[9]] = (byte) constants[23];
                                            String lineSuffix = StringCipher.bytesToString(lineSuffixBytes);
                                            buffer.append(lineSuffix);
                                            lineIndex++;
                                        }

                                        String footer = reader.readLine();
                                        // The three entries are added in order: message of the
                                        // day, joined body, footer. A reader of messages3 can rely
                                        // on that order.
                                        GameScreen4.messages3.addElement(motd);
                                        GameScreen4.messages3.addElement(buffer.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        // Both blobs are read before any parsing, so a parse
                                        // failure later does not leave unread lines that matter;
                                        // the socket is closed afterwards anyway.
                                        String itemBlob = reader.readLine();
                                        String serverBlob = reader.readLine();
                                        byte[] serverBlobMarkerBytes = new byte[constants[11]];
                                        serverBlobMarkerBytes[constants[8]] = (byte) constants[8];
                                        serverBlobMarkerBytes[constants[9]] = (byte) constants[48];
                                        String serverBlobMarker = StringCipher.bytesToString(serverBlobMarkerBytes);
                                        // The server blob is split on a two-byte marker, and each
                                        // part is trimmed before being appended to entries. Empty
                                        // parts are kept if NetworkClient4.split returns them.
                                        String[] serverParts = NetworkClient4.split(serverBlob, serverBlobMarker);
                                        int partIndex = constants[8];

                                        "".length();
                                        if (((51 + 164 - 85 + 41 ^ (0x40 ^ 0x13) << " ".length())
                                                & ((0x37 ^ 0x24) << " ".length() ^ (0xb8 ^ 0x93) ^ -" ".length()))
                                                > ((134 + 3 - 69 + 83 ^ " ".length() << (0x90 ^ 0x97))
                                                & ((0x95 ^ 0xc4) << " ".length() ^ 107 + 113 - 119 + 80 ^ -" ".length()))) {
                                            return;
                                        }

                                        while (true) {
                                            if (!(partIndex < serverParts.length)) {
                                                break;
                                            }
                                            String part = serverParts[partIndex].trim();
                                            entries.addElement(part);
                                            partIndex++;
                                        }

                                        // The active dialog is dropped after the messages and
                                        // server list are stored, but before the item catalogue is
                                        // parsed. An item failure below therefore still leaves the
                                        // dialog cleared.
                                        GameScreen3.activeDialog = null;

                                        // Item parsing has its own handler, so bad item data shows
                                        // a separate message instead of the connection error, and
                                        // it does not undo the messages or server parts already
                                        // stored.
                                        try {
                                            byte[] itemRecordBytes = new byte[constants[11]];
                                            itemRecordBytes[constants[8]] = (byte) constants[8];
                                            itemRecordBytes[constants[9]] = (byte) constants[48];
                                            String itemRecordDelimiter = StringCipher.bytesToString(itemRecordBytes);
                                            // The item blob is split with the same marker as the
                                            // server blob. Records are then split again, on a
                                            // different marker, into fields.
                                            String[] itemRecords = NetworkClient4.split(itemBlob, itemRecordDelimiter);
                                            // All five GameMidlet arrays are replaced, sized to
                                            // the record count, before any record is parsed. If
                                            // parsing fails partway, they keep the new, partly
                                            // filled arrays, and later slots stay null or zero.
                                            GameMidlet.itemNames = new String[itemRecords.length];
                                            GameMidlet.itemValues = new String[itemRecords.length];
                                            GameMidlet.itemCodes = new short[itemRecords.length];
                                            GameMidlet.itemFlags = new byte[itemRecords.length];
                                            GameMidlet.itemIds = new int[itemRecords.length];
                                            int itemIndex = constants[8];

                                            "".length();
                                            if ("   ".length() < " ".length()) {
                                                return;
                                            }

                                            while (true) {
                                                if (!(itemIndex < itemRecords.length)) {
                                                    break;
                                                }
                                                // Each record is trimmed, then split into fields.
                                                // Fields are read by position from the entries at
                                                // constants[8], [9], [11] and [12]; the last three
                                                // are 1, 2 and 3. A record with fewer fields throws
                                                // ArrayIndexOutOfBoundsException, which lands in the
                                                // item-error handler.
                                                String itemRecord = itemRecords[itemIndex].trim();
                                                byte[] itemFieldBytes = new byte[constants[11]];
                                                itemFieldBytes[constants[8]] = (byte) constants[8];
                                                itemFieldBytes[constants[9]] = (byte) constants[49];
                                                String itemFieldDelimiter = StringCipher.bytesToString(itemFieldBytes);
                                                String[] itemFields = NetworkClient4.split(itemRecord,
                                                        itemFieldDelimiter);
                                                GameMidlet.itemNames[itemIndex] = itemFields[constants[8]];
                                                GameMidlet.itemValues[itemIndex] = itemFields[constants[9]];
                                                // The code must fit a short (-32768 to 32767) and
                                                // the flag must fit a byte (-128 to 127). For
                                                // example, a flag of "200" throws
                                                // NumberFormatException and goes to the item-error
                                                // path.
                                                GameMidlet.itemCodes[itemIndex] = Short.parseShort(itemFields[constants[11]]);
                                                GameMidlet.itemFlags[itemIndex] = Byte.parseByte(itemFields[constants[12]]);
                                                // The id is just the record's position in the blob,
                                                // so ids run 0, 1, 2 and so on in blob order.
                                                GameMidlet.itemIds[itemIndex] = itemIndex;
                                                itemIndex++;
                                            }

                                            // These calls run only after every record has parsed.
                                            // The items are saved first, then the record store is
                                            // cleared, then game objects are built and the main
                                            // menu is entered; a failure in any of them is also
                                            // reported as an item error.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // loaded is taken from constants[8]. If that entry is
                                            // zero, the while condition fails after this round and
                                            // the loop ends once the socket is closed.
                                            loaded = constants[8] != 0;
                                        } catch (Exception updateError) {
                                            // Builds the item-error text from another byte table,
                                            // shows it, then leaves the labelled block so the
                                            // socket is closed and the loop continues with its
                                            // next round.
                                            byte[] errorMessageBytes = new byte[constants[13]];
                                            errorMessageBytes[constants[8]] = (byte) constants[8];
                                            errorMessageBytes[constants[9]] = (byte) constants[50];
                                            errorMessageBytes[constants[11]] = (byte) constants[7];
                                            errorMessageBytes[constants[12]] = (byte) constants[51];
                                            errorMessageBytes[constants[14]] = (byte) constants[8];
                                            errorMessageBytes[constants[15]] = (byte) constants[52];
                                            errorMessageBytes[constants[17]] = (byte) constants[8];
                                            errorMessageBytes[constants[18]] = (byte) constants[53];
                                            errorMessageBytes[constants[20]] = (byte) constants[8];
                                            errorMessageBytes[constants[21]] = (byte) constants[54];
                                            errorMessageBytes[constants[23]] = (byte) constants[8];
                                            errorMessageBytes[constants[24]] = (byte) constants[55];
                                            errorMessageBytes[constants[26]] = (byte) constants[8];
                                            errorMessageBytes[constants[27]] = (byte) constants[56];
                                            errorMessageBytes[constants[29]] = (byte) constants[8];
                                            errorMessageBytes[constants[30]] = (byte) constants[57];
                                            errorMessageBytes[constants[31]] = (byte) constants[8];
                                            errorMessageBytes[constants[32]] = (byte) constants[53];
                                            errorMessageBytes[constants[33]] = (byte) constants[8];
                                            errorMessageBytes[constants[34]] = (byte) constants[57];
                                            errorMessageBytes[constants[36]] = (byte) constants[8];
                                            errorMessageBytes[constants[37]] = (byte) constants[56];
                                            errorMessageBytes[constants[39]] = (byte) constants[8];
                                            errorMessageBytes[constants[40]] = (byte) constants[58];
                                            errorMessageBytes[constants[41]] = (byte) constants[8];
                                            errorMessageBytes[constants[42]] = (byte) constants[59];
                                            errorMessageBytes[constants[43]] = (byte) constants[8];
                                            errorMessageBytes[constants[44]] = (byte) constants[53];
                                            errorMessageBytes[constants[45]] = (byte) constants[8];
                                            errorMessageBytes[constants[46]] = (byte) constants[60];
                                            errorMessageBytes[constants[7]] = (byte) constants[8];
                                            errorMessageBytes[constants[61]] = (byte) constants[62];
                                            errorMessageBytes[constants[53]] = (byte) constants[8];
                                            errorMessageBytes[constants[63]] = (byte) constants[64];
                                            errorMessageBytes[constants[65]] = (byte) constants[8];
                                            errorMessageBytes[constants[66]] = (byte) constants[59];
                                            errorMessageBytes[constants[67]] = (byte) constants[8];
                                            errorMessageBytes[constants[68]] = (byte) constants[53];
                                            errorMessageBytes[constants[69]] = (byte) constants[8];
                                            errorMessageBytes[constants[70]] = (byte) constants[60];
                                            errorMessageBytes[constants[71]] = (byte) constants[8];
                                            errorMessageBytes[constants[72]] = (byte) constants[73];
                                            errorMessageBytes[constants[74]] = (byte) constants[8];
                                            errorMessageBytes[constants[75]] = (byte) constants[76];
                                            errorMessageBytes[constants[48]] = (byte) constants[8];
                                            errorMessageBytes[constants[77]] = (byte) constants[78];
                                            errorMessageBytes[constants[19]] = (byte) constants[8];
                                            errorMessageBytes[constants[79]] = (byte) constants[73];
                                            errorMessageBytes[constants[80]] = (byte) constants[8];
                                            errorMessageBytes[constants[10]] = (byte) constants[76];
                                            GameScreen3.showTimedMessage(StringCipher.bytesToString(errorMessageBytes));
                                            "".length();
                                            if (-(0x1e ^ 0x1a) > 0) {
                                                return;
                                            }
                                            // Jumping out of the labelled block skips nothing that
                                            // needs to run, because the normal close and continue
                                            // follow right after the block.
                                            break l2;
                                        }

                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                                            return;
                                        }
                                    } else {
                                        // Without a match, the server's next line is shown as the
                                        // reason. authorized is now false, so the next round sends
                                        // the hello again.
                                        GameScreen3.showTimedMessage(reader.readLine());
                                    }
                                } catch (Throwable throwable2) {
                                    throwable = throwable2;
                                    if (null != socket) {
                                        socket.close();
                                    }
                                    throw throwable;
                                }
                            }

                            // Normal exit from the exchange, including the item-error path: the
                            // socket is closed, and the loop goes back to its guard check and
                            // sleep.
                            if (socket != null) {
                                socket.close();

                                "".length();
                                if (" ".length() < " ".length()) {
                                    return;
                                }
                            }
                            continue;

                        } catch (Throwable throwable2) {
                            if (throwable == null) {
                                throwable = throwable2;

                                "".length();
                                if (" ".length() << " ".length()
                                        <= ("   ".length() << (0x7f ^ 0x7a) & ~("   ".length() << (0x5c ^ 0x59)))) {
                                    return;
                                }
                            } else if (throwable != throwable2) {
                                throwable.addSuppressed(throwable2);
                            }

                            throw throwable;
                        }
                    } catch (Exception connectionError) {
                        connectionError.printStackTrace();
                        byte[] connectErrorBytes = new byte[constants[35]];
                        connectErrorBytes[constants[8]] = (byte) constants[8];
                        connectErrorBytes[constants[9]] = (byte) constants[81];
                        connectErrorBytes[constants[11]] = (byte) constants[8];
                        connectErrorBytes[constants[12]] = (byte) constants[59];
                        connectErrorBytes[constants[14]] = (byte) constants[8];
                        connectErrorBytes[constants[15]] = (byte) constants[82];
                        connectErrorBytes[constants[17]] = (byte) constants[8];
                        connectErrorBytes[constants[18]] = (byte) constants[58];
                        connectErrorBytes[constants[20]] = (byte) constants[8];
                        connectErrorBytes[constants[21]] = (byte) constants[83];
                        connectErrorBytes[constants[23]] = (byte) constants[8];
                        connectErrorBytes[constants[24]] = (byte) constants[53];
                        connectErrorBytes[constants[26]] = (byte) constants[8];
                        connectErrorBytes[constants[27]] = (byte) constants[84];
                        connectErrorBytes[constants[29]] = (byte) constants[8];
                        connectErrorBytes[constants[30]] = (byte) constants[59];
                        connectErrorBytes[constants[31]] = (byte) constants[7];
                        connectErrorBytes[constants[32]] = (byte) constants[85];
                        connectErrorBytes[constants[33]] = (byte) constants[8];
                        connectErrorBytes[constants[34]] = (byte) constants[53];
                        connectErrorBytes[constants[36]] = (byte) constants[8];
                        connectErrorBytes[constants[37]] = (byte) constants[86];
                        connectErrorBytes[constants[39]] = (byte) constants[7];
                        connectErrorBytes[constants[40]] = (byte) constants[87];
                        connectErrorBytes[constants[41]] = (byte) constants[8];
                        connectErrorBytes[constants[42]] = (byte) constants[84];
                        connectErrorBytes[constants[43]] = (byte) constants[8];
                        connectErrorBytes[constants[44]] = (byte) constants[53];
                        connectErrorBytes[constants[45]] = (byte) constants[8];
                        connectErrorBytes[constants[46]] = (byte) constants[58];
                        connectErrorBytes[constants[7]] = (byte) constants[7];
                        connectErrorBytes[constants[61]] = (byte) constants[88];
                        connectErrorBytes[constants[53]] = (byte) constants[8];
                        connectErrorBytes[constants[63]] = (byte) constants[52];
                        connectErrorBytes[constants[65]] = (byte) constants[8];
                        connectErrorBytes[constants[66]] = (byte) constants[53];
                        connectErrorBytes[constants[67]] = (byte) constants[8];
                        connectErrorBytes[constants[68]] = (byte) constants[84];
                        connectErrorBytes[constants[69]] = (byte) constants[7];
                        connectErrorBytes[constants[70]] = (byte) constants[89];
                        connectErrorBytes[constants[71]] = (byte) constants[8];
                        connectErrorBytes[constants[72]] = (byte) constants[52];
                        connectErrorBytes[constants[74]] = (byte) constants[8];
                        connectErrorBytes[constants[75]] = (byte) constants[53];
                        connectErrorBytes[constants[48]] = (byte) constants[8];
                        connectErrorBytes[constants[77]] = (byte) constants[60];
                        connectErrorBytes[constants[19]] = (byte) constants[8];
                        connectErrorBytes[constants[79]] = (byte) constants[73];
                        connectErrorBytes[constants[80]] = (byte) constants[8];
                        connectErrorBytes[constants[10]] = (byte) constants[76];
                        connectErrorBytes[constants[13]] = (byte) constants[8];
                        connectErrorBytes[constants[16]] = (byte) constants[78];
                        connectErrorBytes[constants[90]] = (byte) constants[8];
                        connectErrorBytes[constants[22]] = (byte) constants[73];
                        connectErrorBytes[constants[25]] = (byte) constants[8];
                        connectErrorBytes[constants[28]] = (byte) constants[76];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
                    }
                } catch (Exception ignore) {
                    continue;
                }

                "".length();
                if (" ".length() << (" ".length() << " ".length()) < 0) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Only Throwables that are not Exceptions get this far, since every Exception inside a
            // round is caught. They leave the method unchanged through rethrowUnchecked, which
            // ends the loop.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Fills all 91 entries from constant arithmetic on every call. Entries 0 to 6 are the stored
     * mode values, entry 47 is the game port, and the rest are sizes, indices and byte values for
     * connectLoop's tables.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = ((0x66 ^ 0x1f) << " ".length()) + ((0x19 ^ 4) << "   ".length()) - -(0xfc ^ 0x89)
                + ((0xd ^ 0xa) << "   ".length());
        constants[1] = 25 + 203 - -154 + 209 << " ".length();
        constants[2] = 656 + 745 - 703 + 329 + (76 + 209 - -212 + 426)
                - (260 + 59 - 94 + 38 << (" ".length() << " ".length())) + (235 + 196 - 425 + 277);
        constants[3] = 56 + 612 - 638 + 613;
        constants[4] = 483 + 296 - 144 + 10;
        constants[5] = 120 + 43 - 111 + 117 << (" ".length() << " ".length());
        constants[6] = 725 + 29 - 364 + 729;
        constants[7] = (53 + 9 - -13 + 52 ^ (0x76 ^ 0x71) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[8] = ((0x54 ^ 0x41) << (" ".length() << " ".length())
                & ~((0xa9 ^ 0xbc) << (" ".length() << " ".length())) ^ (0x5f ^ 0x54)) << (" ".length() << " ".length())
                & (((0xf ^ 0xa) << "   ".length() ^ (0x36 ^ 0x15)) << (" ".length() << " ".length()) ^ -" ".length())
                & (("   ".length() ^ (0x20 ^ 0x25) << " ".length()) << "   ".length()
                & (((0x5d ^ 0x78) << " ".length() ^ (0x44 ^ 7)) << "   ".length() ^ -" ".length()) ^ -" ".length());
        // Equals 1; it is used as the second array index, as the autoflush switch and as the value
        // assigned to pending.
        constants[9] = " ".length();
        constants[10] = 0xa ^ 0x15 ^ (0x1b ^ 0xc) << " ".length();
        // Equals 2; it is the length of every two-byte marker array and the third field index of
        // an item record.
        constants[11] = " ".length() << " ".length();
        // Equals 3, the fourth field index of an item record.
        constants[12] = "   ".length();
        constants[13] = (0x6a ^ 0x21 ^ (8 ^ 0x21) << " ".length()) << " ".length();
        constants[14] = " ".length() << (" ".length() << " ".length());
        constants[15] = 0x97 ^ 0x92;
        constants[16] = 0x2e ^ 0x1d;
        constants[17] = "   ".length() << " ".length();
        constants[18] = 0x40 ^ 0x47;
        constants[19] = (8 ^ 0x1f) << " ".length();
        constants[20] = " ".length() << "   ".length();
        constants[21] = " ".length() << ("   ".length() << " ".length()) ^ (0xda ^ 0x93);
        constants[22] = 7 ^ 0x4e ^ (0xb9 ^ 0xa6) << (" ".length() << " ".length());
        constants[23] = ((0xa2 ^ 0x85) << " ".length() ^ (0x72 ^ 0x39)) << " ".length();
        constants[24] = 0x15 ^ 0x1e;
        constants[25] = (0x7e ^ 0x65) << " ".length();
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 0x16 ^ 0x1b;
        constants[28] = 0xb7 ^ 0x80;
        constants[29] = (6 + 128 - 86 + 101 ^ (0x27 ^ 0x6e) << " ".length()) << " ".length();
        constants[30] = 0x3b ^ 0x34;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 0x41 ^ 0x6c ^ (0x2a ^ 0x25) << (" ".length() << " ".length());
        constants[33] = (0xb2 ^ 0xbb) << " ".length();
        constants[34] = 0x11 ^ 0x3c ^ (0x49 ^ 0x56) << " ".length();
        constants[35] = (0x49 ^ 0x4e) << "   ".length();
        constants[36] = ((3 ^ 0x3a) << " ".length() ^ (0xd6 ^ 0xa1)) << (" ".length() << " ".length());
        constants[37] = 0x92 ^ 0x87;
        constants[38] = (0x62 ^ 0x7d) << "   ".length() ^ 13 + 132 - 117 + 165;
        constants[39] = ("   ".length() << (" ".length() << " ".length()) ^ (0x78 ^ 0x7f)) << " ".length();
        constants[40] = 3 ^ 0x14;
        constants[41] = "   ".length() << "   ".length();
        constants[42] = 0x2d ^ 0x7a ^ (0x1b ^ 0x3c) << " ".length();
        constants[43] = (0x5f ^ 0x7a ^ (0xaa ^ 0xaf) << "   ".length()) << " ".length();
        constants[44] = 0x8d ^ 0x96;
        constants[45] = (0x5c ^ 0x41 ^ (0x41 ^ 0x4c) << " ".length()) << (" ".length() << " ".length());
        constants[46] = 0x13 ^ 0xe;
        constants[47] = ((0xa3 ^ 0xc2) << (" ".length() << (" ".length() << " ".length())))
                + (1359 + 151 - 123 + 16 << " ".length()) - (303 + 210 - 51 + 63 << " ".length()) + (0x77 ^ 0x6e)
                << " ".length();
        constants[48] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        constants[49] = (147 + 72 - 98 + 36 ^ " ".length() << (0xb6 ^ 0xb1)) << " ".length();
        constants[50] = ((1 ^ 0x3a) << " ".length() ^ (0x1f ^ 0x7a)) << (" ".length() << " ".length());
        constants[51] = -(0x8a ^ 0xa3);
        constants[52] = 0xa ^ 0x63;
        constants[53] = " ".length() << (0x92 ^ 0x97);
        constants[54] = (0x1a ^ 1) << (" ".length() << " ".length());
        constants[55] = (0x13 ^ 0x7c) << " ".length() ^ 128 + 35 - 90 + 104;
        constants[56] = 0x10 ^ 0x71;
        constants[57] = (0x86 ^ 0x9f) << (" ".length() << " ".length());
        constants[58] = ((0x53 ^ 0x40) << " ".length() ^ (0x7c ^ 0x6d)) << " ".length();
        constants[59] = ((0xb6 ^ 0xbd) << (" ".length() << (" ".length() << " ".length())) ^ 129 + 108 - 177 + 129)
                << "   ".length();
        constants[60] = (0x7d ^ 0x70) << " ".length() ^ (0x2f ^ 0x46);
        constants[61] = 0x2b ^ 0x34;
        constants[62] = -("   ".length() << " ".length() ^ (0xa6 ^ 0xbf));
        constants[63] = 0xf ^ 0x2e;
        constants[64] = 0x52 ^ 0xf ^ (0x63 ^ 0x7c) << " ".length();
        constants[65] = (25 + 29 - -88 + 13 ^ (0x1d ^ 0x58) << " ".length()) << " ".length();
        constants[66] = (0xef ^ 0xbc) << " ".length() ^ 9 + 122 - 11 + 13;
        constants[67] = (0x1c ^ 0x5f ^ (0x13 ^ 0x36) << " ".length()) << (" ".length() << " ".length());
        constants[68] = 0x73 ^ 0x56;
        constants[69] = (0xd9 ^ 0xc2 ^ " ".length() << "   ".length()) << " ".length();
        constants[70] = 0x72 ^ 0x55;
        constants[71] = (0x67 ^ 0x62) << "   ".length();
        constants[72] = 0x3c ^ 0x15;
        constants[73] = 0x70 ^ 0x15;
        constants[74] = (131 + 122 - 211 + 97 ^ (0xeb ^ 0xa4) << " ".length()) << " ".length();
        constants[75] = 0x7f ^ 0xe ^ (0x41 ^ 0x6c) << " ".length();
        constants[76] = ((0x92 ^ 0x95) << (" ".length() << " ".length()) ^ (0x2b ^ 0xe)) << " ".length();
        constants[77] = 0xb6 ^ 0x9b;
        constants[78] = (" ".length() << " ".length() ^ (7 ^ 0x3e)) << " ".length();
        constants[79] = 0x85 ^ 0xaa;
        constants[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[81] = 219 + 84 - 169 + 111 ^ (0xc2 ^ 0x9d) << " ".length();
        constants[82] = -(" ".length() ^ (0xa0 ^ 0xad));
        constants[83] = 0x7b ^ 0x1c;
        constants[84] = (0x59 ^ 0x44) << (" ".length() << " ".length());
        constants[85] = -(0xb8 ^ 0x85);
        constants[86] = (0x72 ^ 0x1b) << " ".length() ^ 149 + 166 - 201 + 71;
        constants[87] = -((0x13 ^ 0x70) << " ".length() ^ 2 + 21 - 9 + 121);
        constants[88] = -(0x5f ^ 0x70);
        constants[89] = -(0x32 ^ 0x17);
        constants[90] = (70 + 132 - 158 + 97 ^ " ".length() << (5 ^ 2)) << (" ".length() << " ".length());
    }

    /**
     * Resets every static flag and drops entries and constants. Setting loaded false lets a
     * running connectLoop finish after its current round. The constructor and connectLoop need
     * cinitclone to run again before use, because both index constants.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        entries = null;
        pending = false;
        constants = null;
    }

    /**
     * Throws the given Throwable without wrapping it. The unchecked cast to T is erased at run
     * time, so checked exceptions pass the compiler untouched. It never returns; the
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
