/*
 * Decodes a binary packet into shared tables of layered definitions and small int tables, and runs
 * a polling loop that logs in to a server and loads messages, names and an item catalogue.
 * loadDefinitions clears the static NetworkPoller tables and refills them in a fixed read order,
 * so the packet layout must match that order exactly. Each LayerDefinition holds a height, x/y
 * offsets and a children map of child definitions keyed by child id string. runConnectionLoop
 * repeatedly opens a socket, sends a hello while not authenticated, and on an accepted reply fills
 * GameScreen4.messages3, names and the GameMidlet item arrays. All static state, including the
 * constants table that supplies loop bounds, field indices and string bytes, is built by
 * cinitclone and released by clears.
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

public final class LayerDefinition {
    /**
     * Shared tables keyed by the decimal id string. loadDefinitions fills floors, objects and npcs
     * from one count, and items, sounds and spells from a second count.
     */
    public static NetworkPoller floors;
    public static NetworkPoller objects;
    public static NetworkPoller npcs;
    public static NetworkPoller items;
    public static NetworkPoller sounds;
    public static NetworkPoller spells;
    /**
     * Holds height-only definitions. loadDefinitions does not clear it, so entries from an earlier
     * packet stay unless the same id string is read again.
     */
    private static NetworkPoller misc;
    /**
     * Child definitions of this one, keyed by child id string; each child carries only offsetX and
     * offsetY.
     */
    public NetworkPoller children = new NetworkPoller();
    /**
     * Maps an id string to an int[6][] whose row lengths are read from the packet.
     */
    public static NetworkPoller tables;
    /**
     * constants[0] evaluates to 0, so offsets default to zero; constants must already be built by
     * cinitclone before any instance is created.
     */
    public int offsetX = constants[0];
    public int offsetY = constants[0];
    public int height;
    /**
     * Loop guard for runConnectionLoop, which keeps polling while this is false.
     */
    public static boolean loaded;
    /**
     * Result of the last reply check; while it is false, each pass sends the client hello again.
     */
    public static boolean authenticated;
    public static ServerResponses names;
    /**
     * Set once the hello has been sent; while it is true, passes skip the wait screen.
     */
    public static boolean awaitingReply;
    /**
     * Table of computed ints used as loop starts, field indices, a table row count, the port and
     * the byte values that StringCipher turns into strings.
     */
    private static int[] constants;

    static {
        // Runs when the class loads, so the tables and constants exist before any static method or
        // constructor uses them.
        Static.regClass(149);
        cinitclone();
    }

    /**
     * Replaces every table with an empty one and rebuilds constants; it can be called again after
     * clears to restore usable state.
     */
    public static void cinitclone() {
        // Must come first: the field initialisers of every LayerDefinition created later read
        // constants.
        initConstants();
        floors = new NetworkPoller();
        objects = new NetworkPoller();
        npcs = new NetworkPoller();
        items = new NetworkPoller();
        sounds = new NetworkPoller();
        spells = new NetworkPoller();
        misc = new NetworkPoller();
        tables = new NetworkPoller();
        names = new ServerResponses();
    }

    /**
     * Reads one packet in a fixed order: floors, objects, npcs, misc, items, sounds, spells, then
     * int tables. Any read or format failure ends the load silently, leaving the tables that were
     * cleared partly filled.
     */
    public static void loadDefinitions(Packet packet) {
        try {
            // misc is not in this list, unlike the other seven tables.
            npcs.table.clear();
            floors.table.clear();
            objects.table.clear();
            spells.table.clear();
            items.table.clear();
            sounds.table.clear();
            tables.table.clear();
            // One unsigned count (0 to 255) is shared by the floors, objects and npcs sections.
            int count = packet.getInput().readUnsignedByte();

            LayerDefinition definition;
            // Counts from constants[0], which is 0, up to count - 1; !isAtLeast(i, count) is
            // simply i < count.
            for(int i = constants[0]; !isAtLeast(i, count); ++i) {
                // A signed byte, so a value above 127 reads negative and the child loop below
                // reads no children.
                int partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                short height = packet.getInput().readShort();
                (definition = new LayerDefinition()).height = height;

                // Reads (childId, x, y) triples while j < partCount - 2, stepping by 3. For
                // example, partCount 8 runs j = 0 and 3, giving 2 children, while partCount 2 or
                // less gives none.
                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    definition.children.put(String.valueOf(childId), child);
                }

                // The key is the signed short id as text, so an id with the high bit set is stored
                // under a negative key such as "-32768".
                floors.put(String.valueOf(id), definition);
            }

            // Objects reuse count from above; the packet carries no separate count for this
            // section.
            for(int i = constants[0]; !isAtLeast(i, count); ++i) {
                int partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                short height = packet.getInput().readShort();
                (definition = new LayerDefinition()).height = height;

                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    definition.children.put(String.valueOf(childId), child);
                }

                objects.put(String.valueOf(id), definition);
            }

            // Npcs also reuse the first count.
            for(int i = constants[0]; !isAtLeast(i, count); ++i) {
                int partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                short height = packet.getInput().readShort();
                (definition = new LayerDefinition()).height = height;

                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    definition.children.put(String.valueOf(childId), child);
                }

                npcs.put(String.valueOf(id), definition);
            }

            // The misc section has its own unsigned count, read after the three layered sections.
            int miscCount = packet.getInput().readUnsignedByte();

            int height;
            // Steps by 2, so miscCount 6 runs i = 0, 2 and 4 and reads 3 (id, height) pairs; an
            // odd miscCount such as 5 also reads 3.
            for(int i = constants[0]; !isAtLeast(i, miscCount); i += 2) {
                int id = packet.getInput().readShort();
                height = packet.getInput().readShort();
                (definition = new LayerDefinition()).height = height;
                misc.put(String.valueOf(id), definition);
            }

            // Second shared unsigned count, used by the items, sounds and spells sections.
            int layerCount = packet.getInput().readUnsignedByte();

            LayerDefinition layer;
            for(int i = constants[0]; !isAtLeast(i, layerCount); ++i) {
                byte partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                height = packet.getInput().readShort();
                (layer = new LayerDefinition()).height = height;

                // Same triple layout and partCount - 2 bound as the earlier child loops.
                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    layer.children.put(String.valueOf(childId), child);
                }

                items.put(String.valueOf(id), layer);
            }

            // Sounds reuse layerCount.
            for(int i = constants[0]; !isAtLeast(i, layerCount); ++i) {
                byte partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                height = packet.getInput().readShort();
                (layer = new LayerDefinition()).height = height;

                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    layer.children.put(String.valueOf(childId), child);
                }

                sounds.put(String.valueOf(id), layer);
            }

            // Spells reuse layerCount.
            for(int i = constants[0]; !isAtLeast(i, layerCount); ++i) {
                byte partCount = packet.getInput().readByte();
                short id = packet.getInput().readShort();
                height = packet.getInput().readShort();
                (layer = new LayerDefinition()).height = height;

                for(int j = constants[0]; !isAtLeast(j, partCount - constants[1]); j += 3) {
                    short childId = packet.getInput().readShort();
                    short x = packet.getInput().readShort();
                    short y = packet.getInput().readShort();
                    LayerDefinition child;
                    (child = new LayerDefinition()).offsetX = x;
                    child.offsetY = y;
                    layer.children.put(String.valueOf(childId), child);
                }

                spells.put(String.valueOf(id), layer);
            }

            // Read as a signed byte, so a value above 127 is negative and no tables are read.
            short tableCount = packet.getInput().readByte();

            for(int i = constants[0]; !isAtLeast(i, tableCount); ++i) {
                short id = packet.getInput().readShort();
                // constants[2] evaluates to 6, so each table always has 6 rows.
                int[][] rows = new int[constants[2]][];

                for(int row = constants[0]; !isAtLeast(row, constants[2]); ++row) {
                    // A negative length makes new int[length] throw, which the catch below
                    // absorbs, ending the load at this table.
                    byte length = packet.getInput().readByte();
                    rows[row] = new int[length];

                    for(int column = constants[0]; !isAtLeast(column, length); ++column) {
                        rows[row][column] = packet.getInput().readShort();
                    }
                }

                // The whole int[][] is stored as the value, so callers get a jagged array with 6
                // rows.
                tables.put(String.valueOf(id), rows);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Polls the server every 3120 ms until loaded becomes true. Each pass opens a fresh socket,
     * optionally sends the hello, then reads a fixed sequence of reply lines. Failures show a
     * notice and the loop retries on the next pass.
     */
    public static void runConnectionLoop() {
        // authenticated, awaitingReply and loaded are booleans turned into 1 or 0 for the isZero
        // and isNonZero checks.
        while(isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(awaitingReply ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }

                // The sleep comes before the connection attempt, so even the first attempt waits
                // 3120 ms. An interrupt lands in the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // The host name is built from constants by StringCipher on every pass.
                String host = StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[5], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[10], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[10], (byte) constants[0], (byte) constants[5]});
                int port = constants[40];

                try {
                    Socket socket = SocketFactory.open(host, port);

                    try {
                        OutputStream output = socket.getOutputStream();
                        // constants[4] evaluates to 1, so autoflush is on and println sends the
                        // hello at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[4] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        // The hello is sent only while not authenticated; awaitingReply then
                        // suppresses the wait screen on later passes.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            awaitingReply = constants[4] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws,
                        // which the catch at the end of this try turns into the connection notice.
                        String reply = reader.readLine().trim();
                        // Only an exact match with the accept token, compared after trimming,
                        // authenticates; any other first line leads to the else branch.
                        authenticated = reply.equals(StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[5]}));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String header = reader.readLine();
                            // The third line gives the number of body lines; a non-numeric value
                            // throws and is reported like a connection failure.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // Each body line is followed by a separator string, so lineCount 2
                            // gives "a" + sep + "b" + sep.
                            for (int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                                body.append(reader.readLine()).append(StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[16]}));
                            }

                            String footer = reader.readLine();
                            // Header, joined body and footer are appended in that order, three
                            // elements per accepted reply.
                            GameScreen4.messages3.addElement(header);
                            GameScreen4.messages3.addElement(body.toString());
                            GameScreen4.messages3.addElement(footer);
                            String itemList = reader.readLine();
                            String nameList = reader.readLine();
                            // The names line is split on a separator string and each part is
                            // trimmed; names is not cleared first, so a later accepted reply adds
                            // to the same list.
                            String[] nameParts = NetworkClient4.split(nameList, StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));

                            for (int i = constants[0]; !isAtLeast(i, nameParts.length); ++i) {
                                names.addElement(nameParts[i].trim());
                            }

                            // Clears the open dialog before the item catalogue is parsed.
                            GameScreen3.activeDialog = null;

                            try {
                                String[] fields;
                                String[] entries = NetworkClient4.split(itemList, StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[41]}));
                                // All five arrays are replaced before parsing, so a parse failure
                                // leaves them sized to the entry count but only partly filled.
                                GameMidlet.itemNames = new String[entries.length];
                                GameMidlet.itemValues = new String[entries.length];
                                GameMidlet.itemCodes = new short[entries.length];
                                GameMidlet.itemFlags = new byte[entries.length];
                                GameMidlet.itemIds = new int[entries.length];

                                for (int i = constants[0]; !isAtLeast(i, entries.length); ++i) {
                                    String entry = entries[i].trim();
                                    // Each entry is split on a second separator. Its fields are
                                    // used as name at index 0, value at constants[4] = 1, code at
                                    // constants[1] = 2 and flag at constants[6] = 3. An entry with
                                    // fewer than 4 fields throws into the catch below.
                                    fields = NetworkClient4.split(entry, StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[42]}));
                                    GameMidlet.itemNames[i] = fields[constants[0]];
                                    GameMidlet.itemValues[i] = fields[constants[4]];
                                    // parseShort and parseByte throw on out-of-range text, for
                                    // example a flag of "200", which also ends in the notice
                                    // below.
                                    GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[1]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[6]]);
                                    // Ids are simply the position in the received list.
                                    GameMidlet.itemIds[i] = i;
                                }

                                // After a full parse the items are saved,
                                // RecordStoreSync.deleteAll runs, the objects are initialised and
                                // the main menu is entered, in that order.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                loaded = (constants[0]) != 0;
                                // continue still runs the finally block, so the socket is closed
                                // before the next loop test.
                                continue;
                            } catch (Exception e) {
                                // Shown when the item list fails to parse; the socket is still
                                // closed by the finally block.
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[43], (byte) constants[3], (byte) constants[44], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                            }
                        } else {
                            // On rejection the next line is shown to the user as sent by the
                            // server.
                            String message = reader.readLine();
                            GameScreen3.showTimedNotice(message);
                        }
                    } finally {
                        // The socket is closed on every path out of the inner try, including
                        // continue and exceptions.
                        if (isNotNull(socket)) {
                            socket.close();
                        }
                    }
                } catch (Exception e) {
                    // Covers failures to open the socket, read errors and bad reply lines; a fixed
                    // notice is shown and the next pass retries.
                    e.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[]{(byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52], (byte) constants[3], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[3], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[3], (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[3], (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69]}));
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Fills the 84-entry table with values computed from constant bit expressions. For example,
     * constants[0]: 0x38 ^ 0x27 and 0xe ^ 0x11 are both 0x1F, so 0x1F & ~0x1F gives 0.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x38 ^ 0x27) & ~(0xe ^ 0x11);
        // 1 << 1 = 2, the constant used in the child loop bound and as the item code field index.
        constants[1] = (1 ^ 0x0) << (1 ^ 0x0);
        // 3 << 1 = 6, the table row count.
        constants[2] = (3 ^ 0x0) << (1 ^ 0x0);
        constants[3] = (0xa9 ^ 0xa6) << (1 ^ 0x0);
        // 1, used for autoflush, awaitingReply and the item value field index.
        constants[4] = (1 ^ 0x0);
        constants[5] = 0x8f ^ 0xbe;
        // 0xe ^ 0xd = 3, the item flag field index.
        constants[6] = 0xe ^ 0xd;
        constants[7] = (0x3e ^ 0x27) << (1 ^ 0x0);
        constants[8] = (1 ^ 0x0) << (1 ^ 0x0) << (1 ^ 0x0);
        constants[9] = (1 ^ 0x0) << (0x93 ^ 0x96) ^ (0x56 ^ 0x73);
        constants[10] = (0xbc ^ 0xb7) << (1 ^ 0x0) ^ (0xbe ^ 0x9b);
        constants[11] = 0x3c ^ 0x3b;
        constants[12] = (0xf ^ 0x18) << (1 ^ 0x0);
        constants[13] = (1 ^ 0x0) << (3 ^ 0x0);
        constants[14] = 0xb3 ^ 0xba;
        constants[15] = 0x6a ^ 0x49 ^ (0x55 ^ 0x5e) << (1 ^ 0x0);
        constants[16] = ((0x54 ^ 0x5f) << ((1 ^ 0x0) << (1 ^ 0x0)) ^ (0xea ^ 0xc3)) << (1 ^ 0x0);
        constants[17] = 0x46 ^ 0x4d;
        constants[18] = (0x3a ^ 0x19 ^ (0x4d ^ 0x4a) << (3 ^ 0x0)) << (1 ^ 0x0);
        constants[19] = (3 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[20] = 0x72 ^ 0x1f ^ (3 ^ 0x0) << (0x7e ^ 0x7b);
        constants[21] = 9 ^ 0x3e;
        constants[22] = (104 + 70 - 165 + 124 ^ (0xeb ^ 0xaa) << (1 ^ 0x0)) << (1 ^ 0x0);
        constants[23] = 0x99 ^ 0x96;
        constants[24] = (1 ^ 0x0) << ((1 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0)));
        constants[25] = 3 ^ 0x48 ^ (0xb2 ^ 0x9f) << (1 ^ 0x0);
        constants[26] = (0x27 ^ 0x64 ^ (0x89 ^ 0xac) << (1 ^ 0x0)) << (1 ^ 0x0);
        constants[27] = 136 + 100 - 167 + 116 ^ (0x4b ^ 0x1e) << (1 ^ 0x0);
        constants[28] = (19 + 111 - 29 + 48 ^ (0x7d ^ 0x34) << (1 ^ 0x0)) << (3 ^ 0x0);
        constants[29] = (0x80 ^ 0x85) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[30] = (0x72 ^ 0x21) << (1 ^ 0x0) ^ 128 + 24 - 0 + 27;
        constants[31] = 0xa6 ^ 0x9f;
        constants[32] = (0x8b ^ 0x80) << (1 ^ 0x0);
        constants[33] = (1 ^ 0x0) << (0x74 ^ 0x73) ^ 69 + 143 - 197 + 136;
        constants[34] = (3 ^ 0x0) << (3 ^ 0x0);
        constants[35] = 0x8f ^ 0x96;
        constants[36] = (0xe8 ^ 0xc1 ^ (0x65 ^ 0x6c) << ((1 ^ 0x0) << (1 ^ 0x0))) << (1 ^ 0x0);
        constants[37] = 0x6e ^ 0x4d ^ (0xb2 ^ 0xb5) << (3 ^ 0x0);
        constants[38] = ((0x38 ^ 0x2b) << (3 ^ 0x0) ^ 141 + 62 - 71 + 27) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[39] = 0xaf ^ 0xb2;
        constants[40] = (1027 + 349 - 1330 + 1267 << (1 ^ 0x0)) + (675 + 281 - 909 + 752) - (139 + 1645 - 1110 + 1303)
                + (445 + 1693 - 953 + 700) << (1 ^ 0x0);
        constants[41] = (0x2d ^ 0x26) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[42] = (0x88 ^ 0x95) << (1 ^ 0x0);
        constants[43] = (7 ^ 0x28 ^ (0x4b ^ 0x44) << ((1 ^ 0x0) << (1 ^ 0x0))) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[44] = -((0x70 ^ 0x21) << (1 ^ 0x0) ^ 117 + 119 - 135 + 38);
        constants[45] = 0x4c ^ 0x25;
        constants[46] = (1 ^ 0x0) << (0x7a ^ 0x7f);
        constants[47] = (75 + 47 - -39 + 24 ^ (0xf3 ^ 0xa2) << (1 ^ 0x0)) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[48] = 0xdb ^ 0xb4;
        constants[49] = 0xcd ^ 0xac;
        constants[50] = (0x3a ^ 0x23) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[51] = (5 + 132 - 67 + 85 ^ (0x4b ^ 0x60) << ((1 ^ 0x0) << (1 ^ 0x0))) << (1 ^ 0x0);
        constants[52] = ((0x6a ^ 0x7b) << (3 ^ 0x0) ^ 57 + 32 - 1 + 45) << (3 ^ 0x0);
        constants[53] = (0x14 ^ 0x2f) << (1 ^ 0x0) ^ (0xc2 ^ 0xc7);
        constants[54] = 0xe1 ^ 0x92 ^ (0x74 ^ 0x6f) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[55] = -(0x1d ^ 0x34 ^ (0xaa ^ 0xb1) << (1 ^ 0x0));
        constants[56] = 10 + 54 - -31 + 32 ^ (0x22 ^ 0xd) << (1 ^ 0x0);
        constants[57] = 96 + 67 - 149 + 197 ^ (7 ^ 0xc) << ((1 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0)));
        constants[58] = (0xa1 ^ 0xb0) << (1 ^ 0x0);
        constants[59] = 8 ^ 0x5d ^ (0x4f ^ 0x74) << (1 ^ 0x0);
        constants[60] = (0x21 ^ 0x28) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[61] = (0x1a ^ 0x39) << ((1 ^ 0x0) << (1 ^ 0x0)) ^ 98 + 88 - 104 + 87;
        constants[62] = (0x50 ^ 0x43) << (1 ^ 0x0);
        constants[63] = (0x95 ^ 0xa4) << (1 ^ 0x0) ^ (0x5c ^ 0x19);
        constants[64] = ((0xcd ^ 0xc2) << (1 ^ 0x0) ^ (0 ^ 0x1b)) << (3 ^ 0x0);
        constants[65] = 0x28 ^ 1;
        constants[66] = 177 + 95 - 222 + 169 ^ (0x73 ^ 0x2c) << (1 ^ 0x0);
        constants[67] = ((0x58 ^ 0x53) << ((1 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0))) ^ 82 + 141 - 108 + 50)
                << (1 ^ 0x0);
        constants[68] = (0xfc ^ 0xa7) << (1 ^ 0x0) ^ 71 + 79 - 116 + 123;
        constants[69] = ((0x81 ^ 0x8a) << (3 ^ 0x0) ^ (3 ^ 0x62)) << (1 ^ 0x0);
        constants[70] = (0x4a ^ 0x5d) << (1 ^ 0x0) ^ (3 ^ 0x0);
        constants[71] = (77 + 45 - 33 + 40 ^ (0x2e ^ 0x73) << (1 ^ 0x0)) << (1 ^ 0x0);
        constants[72] = 0x28 ^ 7;
        constants[73] = (3 ^ 0x0) << ((1 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0)));
        constants[74] = (0xb7 ^ 0xb0) << (0x5c ^ 0x59) ^ 116 + 36 - 52 + 71;
        constants[75] = -((0x36 ^ 9) << (1 ^ 0x0) ^ (0x21 ^ 0x18) << (1 ^ 0x0));
        constants[76] = 0xdf ^ 0xb8;
        constants[77] = (0x5e ^ 0x43) << ((1 ^ 0x0) << (1 ^ 0x0));
        constants[78] = -(0xb4 ^ 0x89);
        constants[79] = 0x8d ^ 0x84 ^ (0x2e ^ 0x1f) << (1 ^ 0x0);
        constants[80] = -((0x81 ^ 0x8e) << ((1 ^ 0x0) << ((1 ^ 0x0) << (1 ^ 0x0))) ^ 42 + 2 - -42 + 91);
        constants[81] = -(0x72 ^ 0x5d);
        constants[82] = -(0x3d ^ 0x18);
        constants[83] = (9 ^ 4) << ((1 ^ 0x0) << (1 ^ 0x0));
    }

    /**
     * Loops test !isAtLeast(i, n), which is the same as i < n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Takes a boolean turned into 1 or 0 by the callers, so it is a plain truth test.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Drops every static reference, including constants. After this, loadDefinitions and
     * runConnectionLoop cannot do useful work and no instance can be built until cinitclone runs
     * again.
     */
    public static void clears() {
        floors = null;
        objects = null;
        npcs = null;
        items = null;
        sounds = null;
        spells = null;
        misc = null;
        tables = null;
        loaded = false;
        authenticated = false;
        names = null;
        awaitingReply = false;
        constants = null;
    }
}
