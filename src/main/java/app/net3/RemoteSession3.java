/*
 * Holds session records that tie a kind code, label and player slot to a Player object, and runs a
 * background loop that syncs client data with a server over a socket. Both constructors turn a
 * kind code into a short taken from the static int table that initConstantTable fills. cinitclone
 * must therefore run before any instance is built or any static method is called, and clears
 * empties that table along with the other static state. refreshOwners and clearOwner walk
 * GameWorld.sessions and rewrite the owner of matching records. runConnectionLoop repeats while
 * running is true: it sleeps, connects, and sends the client id until a reply is accepted. It then
 * reads a header, body, footer, message list and item records, pushes them into LoadScreen,
 * messageList and AppMidlet, and rebuilds the canvas views and menus.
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
 * Instances are plain records with public mutable fields, while the static fields are shared by
 * every instance and by the connection loop, so they act as process-wide state.
 */
public final class RemoteSession3 {
    /**
     * Holds the table entry chosen by a constructor, narrowed to short so only its low 16 bits
     * survive; it stays 0 when no code matches.
     */
    public short kind;
    public String label;
    /**
     * Player id, set only by the second constructor and compared against player ids in
     * refreshOwners and clearOwner.
     */
    public int slot;
    /**
     * Either the current Player object itself, when slot equals its id, or whatever
     * GameWorld.findPlayer returned for slot; clearOwner sets it to null.
     */
    public Player owner;
    /**
     * count and size are set only by the first constructor; the second leaves both at 0.
     */
    public int count;
    public int size;
    /**
     * Set only by the second constructor; the first leaves it false.
     */
    public boolean visible;
    /**
     * Loop condition of runConnectionLoop, read before each pass, so the loop returns at once if
     * it is false on entry.
     */
    public static boolean running = false;
    /**
     * Becomes true once a server reply matched the expected string; while it is false, each
     * connection sends GameScreen2.clientId before reading.
     */
    public static boolean authorized = false;
    /**
     * Receives the trimmed entries of the server's list line; cinitclone creates it and clears
     * sets it to null.
     */
    public static SessionStore messageList;
    /**
     * Set once the client id has been sent; while it is false, each pass of the loop begins by
     * showing the server error screen.
     */
    public static boolean greeted = false;
    /**
     * Filled by initConstantTable with 91 entries that the constructors and methods read by fixed
     * position; it is null after clears.
     */
    private static int[] constantTable;

    static {
        // Registers the class with Static before the table and the message list are built.
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
        // The table must exist before anything reads it, so it is filled first. Calling this again
        // rebuilds both the table and messageList, and the new SessionStore replaces the old one
        // with every entry it held.
        initConstantTable();
        messageList = new SessionStore();
    }

    // Kind codes 0..6 select the matching table entry; any other code leaves kind unset.
    public RemoteSession3(byte kindCode, int amount, String text, int sizeValue) {
        // Compares kindCode with seven codes in turn and copies the matching table entry, from
        // entries 0 through 6, into kind. After the chain, label, count and size are assigned
        // whatever the code was, while slot, owner and visible keep their defaults of 0, null and
        // false.
        if (kindCode == ((0x25 ^ 0xa) & ~(0x14 ^ 0x3b))) {
            kind = (short) constantTable[0];
            if (1 << (1 << 1) < 1 << 1) {
                throw null;
            }
        } else if (kindCode == 1) {
            kind = (short) constantTable[1];
            if ((1 << 1 | 1) <= ((0x3b ^ 0x16 ^ (0xdd ^ 0xc2) << (1 << 1))
                    & (65 + 92 - -31 + 41 ^ (0x15 ^ 0x38) << (1 << 1) ^ -1))) {
                throw null;
            }
        } else if (kindCode == (1 << 1)) {
            kind = (short) constantTable[2];
            if (((0x26 ^ 0x1b ^ (0x42 ^ 0x4d) << 1)
                    & ((1 << 1 | 1) << (1 << 1 | 1) ^ (0x2a ^ 0x11) ^ -1)) >= 1 << 1) {
                throw null;
            }
        } else if (kindCode == (1 << 1 | 1)) {
            kind = (short) constantTable[3];
            if ((1 << 1 | 1) >= 1 << (1 << 1)) {
                throw null;
            }
        } else if (kindCode == (1 << (1 << 1))) {
            kind = (short) constantTable[4];
            if (((0x2b ^ 0x24) << 1 & ~((0x4d ^ 0x42) << 1)) >= 1 << (1 << 1)) {
                throw null;
            }
        } else if (kindCode == (0xa6 ^ 0xa3)) {
            kind = (short) constantTable[5];
            if (((0xa5 ^ 0xa0 ^ (0x37 ^ 0x3e) << 1) << 1 & ((163 + 170 - 271
                    + 129 ^ (0xa1 ^ 0xb4) << (1 << 1 | 1)) << 1 ^ -1)) > 1 << 1) {
                throw null;
            }
        } else if (kindCode == ((1 << 1 | 1) << 1)) {
            kind = (short) constantTable[6];
        } else {
            if (1 << (1 << 1) <= (1 << 1 | 1)) {
                throw null;
            }
        }
        // The text is stored as passed, null included, and the amount and size are stored
        // unchecked.
        label = text;
        count = amount;
        size = sizeValue;
    }

    /**
     * Builds a session for one player. slot and visible are stored first, kind is chosen by the
     * same seven-way comparison as in the other constructor, and owner is resolved last from
     * playerId. count and size stay 0.
     */
    public RemoteSession3(int playerId, byte kindCode, String text, boolean show) {
        slot = playerId;
        visible = show;
        if (kindCode == ((0x35 ^ 0x6a) & ~(0x73 ^ 0x2c))) {
            kind = (short) constantTable[0];
            if ((1 << 1 | 1) != (1 << 1 | 1)) {
                throw null;
            }
        } else if (kindCode == 1) {
            kind = (short) constantTable[1];
            if ((((0x47 ^ 0x68) << (1 << 1) ^ 29 + 10 - -50 + 42)
                    & ((0x72 ^ 0x35) << 1 ^ 50 + 17 - -36 + 74 ^ -1)) < 0) {
                throw null;
            }
        } else if (kindCode == (1 << 1)) {
            kind = (short) constantTable[2];
            if ((1 << 1 | 1) < 0) {
                throw null;
            }
        } else if (kindCode == (1 << 1 | 1)) {
            kind = (short) constantTable[3];
            if ((((0x84 ^ 0xb3) << 1 ^ (0xcc ^ 0x8d))
                    & ((0x87 ^ 0x90) << (1 << 1 | 1) ^ 92 + 15 - 105 + 149 ^ -1)) > (1 << 1 | 1)) {
                throw null;
            }
        } else if (kindCode == (1 << (1 << 1))) {
            kind = (short) constantTable[4];
            if (1 << (1 << 1) == 0) {
                throw null;
            }
        } else if (kindCode == (0x55 ^ 0x50)) {
            kind = (short) constantTable[5];
            if (1 << (1 << 1) < 1 << (1 << 1)) {
                throw null;
            }
        } else if (kindCode == ((1 << 1 | 1) << 1)) {
            kind = (short) constantTable[6];
        } else {
            if (((0x60 ^ 0x31 ^ (0xc ^ 0x17) << (1 << 1))
                    & ((0x4f ^ 0x7e) << 1 ^ (0x13 ^ 0x4c) ^ -1)) != 0) {
                throw null;
            }
        }
        // label is assigned after the kind chain, exactly as in the first constructor.
        label = text;
        // Player.getCurrent() is dereferenced for its id, so it must return a player here. When
        // the id matches, owner is that same object rather than a GameWorld lookup; otherwise
        // whatever findPlayer yields for the id is stored unchecked.
        if (playerId == Player.getCurrent().id) {
            owner = Player.getCurrent();
            if (1 << 1 == 0) {
                throw null;
            }
        } else {
            owner = GameWorld.findPlayer(playerId);
        }
    }

    // Re-resolves the owner of every session that does not belong to the current player.
    public static void refreshOwners() {
        // Walks GameWorld.sessions by index, starting at table entry 7, and re-reads size() on
        // each pass. Every element is cast to RemoteSession3, so an element of any other type
        // throws ClassCastException and stops the walk part way.
        int i = constantTable[7];
        if (1 << 1 >= 1 << (1 << 1)) {
            return;
        }
        while (i < GameWorld.sessions.size()) {
            RemoteSession3 session;
            // Sessions of the current player are skipped and keep the owner set at construction.
            // Each other session is looked up again by its slot, e.g. a session with slot 5 gets
            // GameWorld.findPlayer(5), which picks up players that appeared or changed since the
            // session was built.
            if ((session = (RemoteSession3) GameWorld.sessions.elementAt(i)).slot != Player.getCurrent().id) {
                session.owner = GameWorld.findPlayer(session.slot);
            }
            i++;
        }
    }

    // Drops the owner of the first session that belongs to the given player.
    public static void clearOwner(int playerId) {
        // Uses the same index walk and cast as refreshOwners but returns at the first match. If
        // two sessions share playerId, only the earlier one loses its owner, and with no match
        // nothing changes.
        int index = constantTable[7];
        if (((0x2c ^ 9) << 1 & ~((0x99 ^ 0xbc) << 1)) != 0) {
            return;
        }
        while (index < GameWorld.sessions.size()) {
            RemoteSession3 session;
            if ((session = (RemoteSession3) GameWorld.sessions.elementAt(index)).slot == playerId) {
                session.owner = null;
                return;
            }
            index++;
        }
    }

    // Polls the server until its data has been received and applied.
    public static void runConnectionLoop() {
        // The whole loop sits inside one try whose catch passes any escaping Throwable through
        // rethrowUnchecked. Only throwables that are not Exceptions reach it, because every pass
        // catches Exception itself.
        try {
            if (-1 >= 0) {
                return;
            }
            // running is checked before every pass, and each pass opens at most one connection.
            while (running) {
                try {
                    // Until the client id has been sent once, every pass starts with the server
                    // error screen, including passes that retry after a failure.
                    if (greeted == false) {
                        GameCanvas.showServerError();
                    }
                    // Waits 3120 ms before every attempt, the first included, so attempts are
                    // never closer than that. An interrupt during the sleep lands in the outermost
                    // per-pass catch, which goes straight back to the running check.
                    Thread.sleep(3120L);
                    // The host name is built from table entries into a byte array and converted by
                    // StringDecoder.bytesToString; the port below is another table entry.
                    byte[] hostBytes = new byte[constantTable[8]];
                    hostBytes[constantTable[7]] = (byte) constantTable[7];
                    hostBytes[constantTable[9]] = (byte) constantTable[10];
                    hostBytes[constantTable[11]] = (byte) constantTable[7];
                    hostBytes[constantTable[12]] = (byte) constantTable[13];
                    hostBytes[constantTable[14]] = (byte) constantTable[7];
                    hostBytes[constantTable[15]] = (byte) constantTable[16];
                    hostBytes[constantTable[17]] = (byte) constantTable[7];
                    hostBytes[constantTable[18]] = (byte) constantTable[19];
                    hostBytes[constantTable[20]] = (byte) constantTable[7];
                    hostBytes[constantTable[21]] = (byte) constantTable[22];
                    hostBytes[constantTable[23]] = (byte) constantTable[7];
                    hostBytes[constantTable[24]] = (byte) constantTable[25];
                    hostBytes[constantTable[26]] = (byte) constantTable[7];
                    hostBytes[constantTable[27]] = (byte) constantTable[28];
                    hostBytes[constantTable[29]] = (byte) constantTable[7];
                    hostBytes[constantTable[30]] = (byte) constantTable[19];
                    hostBytes[constantTable[31]] = (byte) constantTable[7];
                    hostBytes[constantTable[32]] = (byte) constantTable[28];
                    hostBytes[constantTable[33]] = (byte) constantTable[7];
                    hostBytes[constantTable[34]] = (byte) constantTable[35];
                    hostBytes[constantTable[36]] = (byte) constantTable[7];
                    hostBytes[constantTable[37]] = (byte) constantTable[38];
                    hostBytes[constantTable[39]] = (byte) constantTable[7];
                    hostBytes[constantTable[40]] = (byte) constantTable[19];
                    hostBytes[constantTable[41]] = (byte) constantTable[7];
                    hostBytes[constantTable[42]] = (byte) constantTable[13];
                    hostBytes[constantTable[43]] = (byte) constantTable[7];
                    hostBytes[constantTable[44]] = (byte) constantTable[16];
                    hostBytes[constantTable[45]] = (byte) constantTable[7];
                    hostBytes[constantTable[46]] = (byte) constantTable[10];
                    String host = StringDecoder.bytesToString(hostBytes);
                    int port = constantTable[47];
                    try {
                        Throwable primary = null;
                        Object ignored = null;
                        try {
                            // The socket is closed on both the normal and the failing path below.
                            // primary keeps the first throwable, so a later one is attached to it
                            // with addSuppressed instead of replacing it.
                            Socket socket = SocketFactory.open(host, port);
                            try {
                                OutputStream outputstream = socket.getOutputStream();
                                // Entry 9 is 1, so the writer flushes on each println and the
                                // client id is on the wire before the reply is awaited. Both
                                // streams use UTF-8.
                                PrintWriter printwriter = (new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constantTable[9] != 0));
                                InputStream inputstream = socket.getInputStream();
                                BufferedReader bufferedreader = (new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8)));
                                // The id is sent only while the client is not authorized, so once
                                // a reply has been accepted, later connections go straight to
                                // reading. greeted becomes true here because entry 9 is 1.
                                if (authorized == false) {
                                    printwriter.println(GameScreen2.clientId);
                                    greeted = constantTable[9] != 0;
                                }
                                // readLine returns null when the server closes without sending a
                                // line, and calling trim on null throws NullPointerException,
                                // which ends in the connection-failure warning.
                                String response = bufferedreader.readLine().trim();
                                byte[] expectedBytes = new byte[constantTable[11]];
                                expectedBytes[constantTable[7]] = (byte) constantTable[7];
                                expectedBytes[constantTable[9]] = (byte) constantTable[10];
                                // authorized is overwritten by every reply, so a rejected reply
                                // after an accepted one makes the next connection send the id
                                // again.
                                boolean accepted = response.equals(StringDecoder.bytesToString(expectedBytes));
                                authorized = accepted;
                                if (accepted) {
                                    // An accepted reply is followed by a fixed run of lines:
                                    // header, a decimal line count, that many body lines, footer,
                                    // item data and list data. A count line that is not an integer
                                    // throws NumberFormatException, and a count of 0 or less
                                    // leaves the body empty.
                                    String header = bufferedreader.readLine();
                                    int lineCount = Integer.parseInt(bufferedreader.readLine());
                                    StringBuffer stringbuffer = new StringBuffer();
                                    int index = constantTable[7];
                                    if (1 << (1 << 1) == 0) {
                                        return;
                                    }
                                    while (index < lineCount) {
                                        byte[] suffixBytes = new byte[constantTable[11]];
                                        suffixBytes[constantTable[7]] = (byte) constantTable[7];
                                        suffixBytes[constantTable[9]] = (byte) constantTable[23];
                                        // Each body line gets the same decoded suffix s appended
                                        // before it joins the buffer, e.g. a count of 3 with lines
                                        // a, b, c yields a+s+b+s+c+s as one string.
                                        stringbuffer.append(bufferedreader.readLine() + StringDecoder.bytesToString(suffixBytes));
                                        index++;
                                    }
                                    String footer = bufferedreader.readLine();
                                    // The three LoadScreen entries are added in the order header,
                                    // body, footer, and only after every body line and the footer
                                    // have been read.
                                    LoadScreen.messages.addElement(header);
                                    LoadScreen.messages.addElement(stringbuffer.toString());
                                    LoadScreen.messages.addElement(footer);
                                    String itemData = bufferedreader.readLine();
                                    String listData = bufferedreader.readLine();
                                    byte[] listDelimiterBytes = new byte[constantTable[11]];
                                    listDelimiterBytes[constantTable[7]] = (byte) constantTable[7];
                                    listDelimiterBytes[constantTable[9]] = (byte) constantTable[48];
                                    String listDelimiter = StringDecoder.bytesToString(listDelimiterBytes);
                                    // The list line is split by a decoded delimiter, and each
                                    // trimmed piece is appended to messageList. Nothing here
                                    // empties the list first, so entries from earlier passes
                                    // remain. A messageList nulled by clears throws
                                    // NullPointerException here.
                                    String[] entries = CommandProcessor.split(listData, listDelimiter);
                                    index = constantTable[7];
                                    if (1 == 1 << (1 << 1)) {
                                        return;
                                    }
                                    while (index < entries.length) {
                                        messageList.addElement(entries[index].trim());
                                        index++;
                                    }
                                    // The current menu is dropped before items are parsed, so it
                                    // is null even when parsing then fails.
                                    GameCanvas.currentMenu = null;
                                    try {
                                        byte[] itemDelimiterBytes = new byte[constantTable[11]];
                                        itemDelimiterBytes[constantTable[7]] = (byte) constantTable[7];
                                        itemDelimiterBytes[constantTable[9]] = (byte) constantTable[48];
                                        String itemDelimiter = StringDecoder.bytesToString(itemDelimiterBytes);
                                        // All five AppMidlet arrays are replaced with new ones
                                        // sized to the item count before any item is parsed. If an
                                        // item fails, positions from that item onward keep null or
                                        // 0.
                                        String[] items = CommandProcessor.split(itemData, itemDelimiter);
                                        AppMidlet.names = new String[items.length];
                                        AppMidlet.values = new String[items.length];
                                        AppMidlet.sizes = new short[items.length];
                                        AppMidlet.kinds = new byte[items.length];
                                        AppMidlet.indexes = new int[items.length];
                                        index = constantTable[7];
                                        if ((1 << 1 | 1) == ((0x49 ^ 0x76) & ~(8 ^ 0x37))) {
                                            return;
                                        }
                                        while (index < items.length) {
                                            // Each item is trimmed and split by a field delimiter,
                                            // and the four fields picked by table entries 7, 9, 11
                                            // and 12 become name, value, a short and a byte. Too
                                            // few fields throws ArrayIndexOutOfBoundsException,
                                            // and a non-numeric size or kind field throws
                                            // NumberFormatException; both are caught below.
                                            // indexes gets the item's own position, e.g. the item
                                            // at position 2 gets 2.
                                            String item = items[index].trim();
                                            byte[] fieldDelimiterBytes = new byte[constantTable[11]];
                                            fieldDelimiterBytes[constantTable[7]] = (byte) constantTable[7];
                                            fieldDelimiterBytes[constantTable[9]] = (byte) constantTable[49];
                                            String fieldDelimiter = StringDecoder.bytesToString(fieldDelimiterBytes);
                                            String[] fields = CommandProcessor.split(item, fieldDelimiter);
                                            AppMidlet.names[index] = fields[constantTable[7]];
                                            AppMidlet.values[index] = fields[constantTable[9]];
                                            AppMidlet.sizes[index] = Short.parseShort(fields[constantTable[11]]);
                                            AppMidlet.kinds[index] = Byte.parseByte(fields[constantTable[12]]);
                                            AppMidlet.indexes[index] = index;
                                            index++;
                                        }
                                        // Only after every item has parsed are the items written,
                                        // all records deleted through RecordStoreSync, and the
                                        // views and menus rebuilt, in that order.
                                        AppMidlet.writeItems();
                                        RecordStoreSync.deleteAllRecords();
                                        GameCanvas.initViews();
                                        GameCanvas.menus.refresh();
                                        // running is rewritten only on this fully successful path,
                                        // after the views and menus are rebuilt, and the while
                                        // condition reads it before the next sleep.
                                        running = constantTable[7] != 0;
                                    } catch (Exception exception) {
                                        // A failure in the item block shows a decoded warning and
                                        // leaves running unchanged, so the loop connects again
                                        // after the next sleep. The LoadScreen entries and list
                                        // entries added earlier in this pass stay, and the next
                                        // successful pass appends its own as well.
                                        byte[] parseErrorBytes = new byte[constantTable[13]];
                                        parseErrorBytes[constantTable[7]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[9]] = (byte) constantTable[50];
                                        parseErrorBytes[constantTable[11]] = (byte) constantTable[8];
                                        parseErrorBytes[constantTable[12]] = (byte) constantTable[51];
                                        parseErrorBytes[constantTable[14]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[15]] = (byte) constantTable[52];
                                        parseErrorBytes[constantTable[17]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[18]] = (byte) constantTable[53];
                                        parseErrorBytes[constantTable[20]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[21]] = (byte) constantTable[54];
                                        parseErrorBytes[constantTable[23]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[24]] = (byte) constantTable[55];
                                        parseErrorBytes[constantTable[26]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[27]] = (byte) constantTable[56];
                                        parseErrorBytes[constantTable[29]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[30]] = (byte) constantTable[57];
                                        parseErrorBytes[constantTable[31]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[32]] = (byte) constantTable[53];
                                        parseErrorBytes[constantTable[33]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[34]] = (byte) constantTable[57];
                                        parseErrorBytes[constantTable[36]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[37]] = (byte) constantTable[56];
                                        parseErrorBytes[constantTable[39]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[40]] = (byte) constantTable[58];
                                        parseErrorBytes[constantTable[41]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[42]] = (byte) constantTable[59];
                                        parseErrorBytes[constantTable[43]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[44]] = (byte) constantTable[53];
                                        parseErrorBytes[constantTable[45]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[46]] = (byte) constantTable[60];
                                        parseErrorBytes[constantTable[8]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[61]] = (byte) constantTable[62];
                                        parseErrorBytes[constantTable[53]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[63]] = (byte) constantTable[64];
                                        parseErrorBytes[constantTable[65]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[66]] = (byte) constantTable[59];
                                        parseErrorBytes[constantTable[67]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[68]] = (byte) constantTable[53];
                                        parseErrorBytes[constantTable[69]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[70]] = (byte) constantTable[60];
                                        parseErrorBytes[constantTable[71]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[72]] = (byte) constantTable[73];
                                        parseErrorBytes[constantTable[74]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[75]] = (byte) constantTable[76];
                                        parseErrorBytes[constantTable[48]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[77]] = (byte) constantTable[78];
                                        parseErrorBytes[constantTable[19]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[79]] = (byte) constantTable[73];
                                        parseErrorBytes[constantTable[80]] = (byte) constantTable[7];
                                        parseErrorBytes[constantTable[10]] = (byte) constantTable[76];
                                        GameCanvas.showWarning(StringDecoder.bytesToString(parseErrorBytes));
                                        if (1 << (1 << 1) < (1 << 1 | 1)) {
                                            return;
                                        }
                                    }
                                    if (1 > 1 << (1 << 1)) {
                                        return;
                                    }
                                } else {
                                    // On a rejected reply, the next line from the server is shown
                                    // as the warning text, and no data is read or applied.
                                    GameCanvas.showWarning(bufferedreader.readLine());
                                }
                            } catch (Throwable inner) {
                                // Closes the socket before rethrowing so that a failure during
                                // reading does not leave it open; the throwable then reaches the
                                // catch below.
                                primary = inner;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (socket != null) {
                                socket.close();
                                if (1 <= 0) {
                                    return;
                                }
                            }
                            // After a normal close, the pass ends here and control returns to the
                            // running check.
                            continue;
                        } catch (Throwable outer) {
                            // primary is still null when the failure came from SocketFactory.open
                            // itself. Otherwise a different throwable, such as one from close, is
                            // added as suppressed to the original, which is then rethrown.
                            if (primary == null) {
                                primary = outer;
                                if (-(0x66 ^ 0x45 ^ (0x8 ^ 0x1b) << 1) >= 0) {
                                    return;
                                }
                            } else if (primary != outer) {
                                primary.addSuppressed(outer);
                            }
                            throw primary;
                        }
                    } catch (Exception exception) {
                        // Connection, I/O and reply-format failures outside the item block end
                        // here. The stack trace is printed, a decoded warning is shown, and
                        // running keeps its value, so the loop tries again after the next sleep.
                        exception.printStackTrace();
                        byte[] failureBytes = new byte[constantTable[35]];
                        failureBytes[constantTable[7]] = (byte) constantTable[7];
                        failureBytes[constantTable[9]] = (byte) constantTable[81];
                        failureBytes[constantTable[11]] = (byte) constantTable[7];
                        failureBytes[constantTable[12]] = (byte) constantTable[59];
                        failureBytes[constantTable[14]] = (byte) constantTable[7];
                        failureBytes[constantTable[15]] = (byte) constantTable[82];
                        failureBytes[constantTable[17]] = (byte) constantTable[7];
                        failureBytes[constantTable[18]] = (byte) constantTable[58];
                        failureBytes[constantTable[20]] = (byte) constantTable[7];
                        failureBytes[constantTable[21]] = (byte) constantTable[83];
                        failureBytes[constantTable[23]] = (byte) constantTable[7];
                        failureBytes[constantTable[24]] = (byte) constantTable[53];
                        failureBytes[constantTable[26]] = (byte) constantTable[7];
                        failureBytes[constantTable[27]] = (byte) constantTable[84];
                        failureBytes[constantTable[29]] = (byte) constantTable[7];
                        failureBytes[constantTable[30]] = (byte) constantTable[59];
                        failureBytes[constantTable[31]] = (byte) constantTable[8];
                        failureBytes[constantTable[32]] = (byte) constantTable[85];
                        failureBytes[constantTable[33]] = (byte) constantTable[7];
                        failureBytes[constantTable[34]] = (byte) constantTable[53];
                        failureBytes[constantTable[36]] = (byte) constantTable[7];
                        failureBytes[constantTable[37]] = (byte) constantTable[86];
                        failureBytes[constantTable[39]] = (byte) constantTable[8];
                        failureBytes[constantTable[40]] = (byte) constantTable[87];
                        failureBytes[constantTable[41]] = (byte) constantTable[7];
                        failureBytes[constantTable[42]] = (byte) constantTable[84];
                        failureBytes[constantTable[43]] = (byte) constantTable[7];
                        failureBytes[constantTable[44]] = (byte) constantTable[53];
                        failureBytes[constantTable[45]] = (byte) constantTable[7];
                        failureBytes[constantTable[46]] = (byte) constantTable[58];
                        failureBytes[constantTable[8]] = (byte) constantTable[8];
                        failureBytes[constantTable[61]] = (byte) constantTable[88];
                        failureBytes[constantTable[53]] = (byte) constantTable[7];
                        failureBytes[constantTable[63]] = (byte) constantTable[52];
                        failureBytes[constantTable[65]] = (byte) constantTable[7];
                        failureBytes[constantTable[66]] = (byte) constantTable[53];
                        failureBytes[constantTable[67]] = (byte) constantTable[7];
                        failureBytes[constantTable[68]] = (byte) constantTable[84];
                        failureBytes[constantTable[69]] = (byte) constantTable[8];
                        failureBytes[constantTable[70]] = (byte) constantTable[89];
                        failureBytes[constantTable[71]] = (byte) constantTable[7];
                        failureBytes[constantTable[72]] = (byte) constantTable[52];
                        failureBytes[constantTable[74]] = (byte) constantTable[7];
                        failureBytes[constantTable[75]] = (byte) constantTable[53];
                        failureBytes[constantTable[48]] = (byte) constantTable[7];
                        failureBytes[constantTable[77]] = (byte) constantTable[60];
                        failureBytes[constantTable[19]] = (byte) constantTable[7];
                        failureBytes[constantTable[79]] = (byte) constantTable[73];
                        failureBytes[constantTable[80]] = (byte) constantTable[7];
                        failureBytes[constantTable[10]] = (byte) constantTable[76];
                        failureBytes[constantTable[13]] = (byte) constantTable[7];
                        failureBytes[constantTable[16]] = (byte) constantTable[78];
                        failureBytes[constantTable[90]] = (byte) constantTable[7];
                        failureBytes[constantTable[22]] = (byte) constantTable[73];
                        failureBytes[constantTable[25]] = (byte) constantTable[7];
                        failureBytes[constantTable[28]] = (byte) constantTable[76];
                        GameCanvas.showWarning(StringDecoder.bytesToString(failureBytes));
                    }
                } catch (Exception exception) {
                    // Exceptions from the error screen, the warning path or an interrupted sleep
                    // are dropped, and the loop continues with the running check.
                    continue;
                }
                if (-(1 << 1) > 0) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Errors and other non-Exception throwables end the loop here and reach the caller
            // unchanged, without a throws clause on this method.
            throw rethrowUnchecked(throwable);
        }
    }

    private static void initConstantTable() {
        // Every entry is computed from integer constant expressions, so each call produces the
        // same table. Entries are read only by fixed index, and the highest index used elsewhere
        // is 90, which the size of 91 covers.
        constantTable = new int[91];
        constantTable[0] = 262 + 171 - 267 + 267 + ((0x7f ^ 0x20) << (1 << 1))
                - (211 + 91 - 143 + 86 << 1) + ((0x3c ^ 0x6d) << (1 << 1));
        constantTable[1] = ((0x60 ^ 0x33) << 1) + (294 + 300 - 301 + 126) - -(0x91 ^ 0x97)
                + ((0xce ^ 0x8d) & ~(0x35 ^ 0x76)) << 1;
        constantTable[2] = ((0xf3 ^ 0xb4) << (1 << 1)) + (393 + 421 - 796 + 461 << 1)
                - (1 + 43 - -24 + 103 << 1) + (37 + 99 - -82 + 63);
        constantTable[3] = ((0xc9 ^ 0x80) << 1) + ((0xac ^ 0x8f) << (1 << 1))
                - -(0x16 ^ 0x3a) + (128 + 290 - 399 + 294);
        constantTable[4] = (269 + 283 - 364 + 111 << 1) + ((0x81 ^ 0x90) << 1) - (56 + 33 - -113 + 43)
                + (105 + 99 - 135 + 60 << 1);
        constantTable[5] = ((0x7b ^ 0x6a) << (1 << 1)) + (0x84 ^ 0xc1) - (3 ^ 0x5c)
                + (69 + 122 - 96 + 32) << (1 << 1);
        constantTable[6] = 227 + 97 - 155 + 98 + (131 + 277 - 88 + 147) - ((8 ^ 0x45) << (1 << 1 | 1))
                + (477 + 22 - -20 + 482);
        constantTable[7] = ((0x42 ^ 0xb) << 1 ^ 47 + 145 - 157 + 150)
                & ((0xa4 ^ 0x9d) << 1 ^ (0x6c ^ 0x35) ^ -1);
        constantTable[8] = ((0xc4 ^ 0xc3) << (1 << (1 << 1)) ^ 13 + 21 - -24 + 69)
                << 1;
        // Entry 9 is used both as an index and, through != 0, as the value true for greeted and
        // for the writer's auto-flush.
        constantTable[9] = 1;
        constantTable[10] = 1 << (0x48 ^ 0x4d) ^ (3 ^ 0x12);
        constantTable[11] = 1 << 1;
        constantTable[12] = (1 << 1 | 1);
        constantTable[13] = (0xa6 ^ 0xbf) << 1;
        constantTable[14] = 1 << (1 << 1);
        constantTable[15] = 0xc4 ^ 0x8b ^ (0x93 ^ 0xb6) << 1;
        constantTable[16] = 0x56 ^ 0x65;
        constantTable[17] = (1 << 1 | 1) << 1;
        constantTable[18] = 0x82 ^ 0x85;
        constantTable[19] = (0x18 ^ 0xf) << 1;
        constantTable[20] = 1 << (1 << 1 | 1);
        constantTable[21] = 0x4c ^ 0x45;
        constantTable[22] = 0xd9 ^ 0x8c ^ (1 << 1 | 1) << (0x98 ^ 0x9d);
        constantTable[23] = ((0x8b ^ 0x8c) << (1 << (1 << 1)) ^ (0xe2 ^ 0x97))
                << 1;
        constantTable[24] = 0xce ^ 0xc5;
        constantTable[25] = (0x13 ^ 8) << 1;
        constantTable[26] = (1 << 1 | 1) << (1 << 1);
        constantTable[27] = 0x64 ^ 0x17 ^ (0xb0 ^ 0x8f) << 1;
        constantTable[28] = 0x6b ^ 0x5c;
        constantTable[29] = (107 + 113 - 96 + 13 ^ (0xdd ^ 0x9a) << 1) << 1;
        constantTable[30] = 0x8c ^ 0x83;
        constantTable[31] = 1 << (1 << (1 << 1));
        constantTable[32] = 0x3c ^ 0x2d;
        constantTable[33] = ((0x58 ^ 0x49) << (1 << 1) ^ (0x62 ^ 0x2f)) << 1;
        constantTable[34] = 0xbc ^ 0xaf;
        constantTable[35] = (28 + 110 - 129 + 152 ^ (0x92 ^ 0xc1) << 1) << (1 << 1 | 1);
        constantTable[36] = (0x8c ^ 0x89) << (1 << 1);
        constantTable[37] = 0x4d ^ 0xa ^ (0x2c ^ 5) << 1;
        constantTable[38] = 0x85 ^ 0xbc;
        constantTable[39] = (0x64 ^ 0x6f) << 1;
        constantTable[40] = (0xbf ^ 0x94) << (1 << 1) ^ 10 + 1 - -52 + 124;
        constantTable[41] = (1 << 1 | 1) << (1 << 1 | 1);
        constantTable[42] = 0x46 ^ 0x5f;
        constantTable[43] = (0x39 ^ 0x34) << 1;
        constantTable[44] = 0xde ^ 0xc5;
        constantTable[45] = (0xd ^ 0xa) << (1 << 1);
        constantTable[46] = 0x13 ^ 0x5c ^ (0x94 ^ 0xbd) << 1;
        // This entry is the port passed to SocketFactory.open.
        constantTable[47] = 10 + 139 - 138 + 358 + (1828 + 271 - 1298 + 1334) - (183 + 466 - 264 + 132 << 1)
                + (1808 + 1797 - 3273 + 1531) << 1;
        constantTable[48] = (8 ^ 3) << (1 << 1);
        constantTable[49] = (0x64 ^ 0x79) << 1;
        constantTable[50] = ((0x65 ^ 0x6c) << 1 ^ 1) << (1 << 1);
        constantTable[51] = -(0x8d ^ 0xa4);
        constantTable[52] = 0x2b ^ 0x7e ^ (0xaf ^ 0xa0) << (1 << 1);
        constantTable[53] = 1 << ((0x1d ^ 0x5e) << 1 ^ 85 + 1 - 76 + 121);
        constantTable[54] = (0x66 ^ 0x3d ^ 1 << ((1 << 1 | 1) << 1)) << (1 << 1);
        constantTable[55] = 0xf5 ^ 0xb4 ^ (0x74 ^ 0x63) << 1;
        constantTable[56] = (0x63 ^ 0x7e) << 1 ^ (0xe1 ^ 0xba);
        constantTable[57] = (0x80 ^ 0x99) << (1 << 1);
        constantTable[58] = ((7 ^ 0x46) << 1 ^ 46 + 37 - -36 + 62) << 1;
        constantTable[59] = (0xad ^ 0xa0) << (1 << 1 | 1);
        constantTable[60] = 0xe2 ^ 0x91;
        constantTable[61] = (0x76 ^ 0x79) << (1 << 1 | 1) ^ (0x24 ^ 0x43);
        constantTable[62] = -(0xb2 ^ 0xad);
        constantTable[63] = 0x82 ^ 0xa3;
        constantTable[64] = 0 ^ 0x6d ^ (0x75 ^ 0x72) << 1;
        constantTable[65] = (0x95 ^ 0x84) << 1;
        constantTable[66] = 0x73 ^ 4 ^ (0x42 ^ 0x57) << (1 << 1);
        constantTable[67] = ((0x83 ^ 0xae) << (1 << 1) ^ 105 + 123 - 104 + 65)
                << (1 << 1);
        constantTable[68] = 0x91 ^ 0xb4;
        constantTable[69] = (9 + 17 - -131 + 56 ^ (0xe4 ^ 0x87) << 1) << 1;
        constantTable[70] = (0x1c ^ 0x45) << 1 ^ 63 + 88 - 8 + 6;
        constantTable[71] = (0x1e ^ 0x25 ^ (0x98 ^ 0x87) << 1) << (1 << 1 | 1);
        constantTable[72] = 0x1c ^ 0x35;
        constantTable[73] = 0x66 ^ 3;
        constantTable[74] = (0x44 ^ 0x51) << 1;
        constantTable[75] = (0x7f ^ 0x46) << 1 ^ (0xc5 ^ 0x9c);
        constantTable[76] = (0x18 ^ 0x21) << 1;
        constantTable[77] = 142 + 68 - 165 + 116 ^ (0x97 ^ 0xb4) << (1 << 1);
        constantTable[78] = ((0x5a ^ 0x13) << 1 ^ 72 + 51 - -11 + 35) << 1;
        constantTable[79] = 0xec ^ 0xc3;
        constantTable[80] = (1 << 1 | 1) << (1 << (1 << 1));
        constantTable[81] = 0x26 ^ 0x6d;
        constantTable[82] = -(0xf9 ^ 0x88 ^ (0xec ^ 0x91));
        constantTable[83] = 0x61 ^ 6;
        constantTable[84] = ((0xaf ^ 0xa6) << 1 ^ (0x90 ^ 0x9f)) << (1 << 1);
        constantTable[85] = -(0x55 ^ 0x68);
        constantTable[86] = 35 + 49 - 72 + 225 ^ (9 ^ 0x4a) << 1;
        constantTable[87] = -(0xf5 ^ 0xb4);
        constantTable[88] = -(0xe8 ^ 0xc7);
        constantTable[89] = -(0xb9 ^ 0x9c);
        constantTable[90] = (0x3a ^ 0x51 ^ (0x6d ^ 0x5e) << 1) << (1 << 1);
    }

    /**
     * Resets every static flag to false and drops the table and the message list. cinitclone must
     * run again before a constructor, refreshOwners, clearOwner or the loop is used, since each of
     * them reads the table.
     */
    public static void clears() {
        running = false;
        authorized = false;
        messageList = null;
        greeted = false;
        constantTable = null;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves exactly as it came in.
        // The RuntimeException return type lets callers write throw rethrowUnchecked(t), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
