/*
 * Plays short animations at map positions, and loads, caches and evicts the per-sector frame data
 * and images they draw from; it also runs the login loop that fetches configuration from the
 * server. spawn adds an instance to ServerSync.entries. On each tick, update requests the sector
 * description and image through NetworkClient5 until storeSector and storeSession deliver them,
 * then advances the frame and removes the instance when its cycles or time run out, while handle
 * draws the current frame's parts. Instances of a sector share its data and image through two
 * static Hashtables keyed by the decimal sectorId, which the two evict methods trim. The static
 * block fills the constants table first; clears nulls it, so cinitclone must run again before
 * further use.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance is one animation placed at (x, y) in one sector; the static members hold the
 * caches and login state shared by every instance.
 */
public final class MapObject extends ServerSync {
    /**
     * Keeps networkLoop running; only a fully parsed configuration sets it back to false.
     */
    public static boolean loading;
    /**
     * Set from the status line of each connection; while it is false, every new connection first
     * sends the client hello.
     */
    public static boolean authenticated;
    /**
     * Index into sectors, so it must lie in 0..19 because sectors has constants[0] = 20 slots; in
     * decimal form it is also the key into both caches.
     */
    private short sectorId;
    private int x;
    private int y;
    /**
     * Index into the sector's codes array, advanced once per update.
     */
    private int frame;
    /**
     * Remaining play-throughs for a non-looping animation; update decrements it at the end of each
     * cycle.
     */
    private byte stage;
    /**
     * Absolute time in milliseconds after which the animation is removed at the next cycle end, or
     * -1 when there is no time limit.
     */
    private long expireAt;
    /**
     * Its sign picks the draw direction in handle: positive places offsets to the right of x, zero
     * or negative mirrors them to the left.
     */
    private int layer;
    /**
     * Holds the sector's image, shared through sessionCache with every instance of the same
     * sectorId.
     */
    private SocketClient session;
    /**
     * Per-sectorId slot reloaded from sectorCache on every update, so a parsed sector that
     * replaces the placeholder is picked up on the next tick.
     */
    private static NetworkClient2[] sectors;
    /**
     * Image holders keyed by String.valueOf(sectorId), stamped on use and dropped by
     * evictStaleSessions after 60 s without a stamp.
     */
    private static Hashtable sessionCache;
    /**
     * Sector data keyed the same way; it holds a placeholder without codes until storeSector
     * replaces it.
     */
    private static Hashtable sectorCache;
    /**
     * Filled by networkLoop with the trimmed parts of the server's message line.
     */
    public static StringList messages;
    /**
     * Set once the client hello has been written; until then networkLoop shows the loading screen
     * before each attempt.
     */
    public static boolean helloSent;
    // a negative stage count repeats the animation without limit
    private boolean looping;
    // numeric constants, also used as the characters of the encoded strings
    private static int[] constants;

    /**
     * stage starts at constants[1] = 0 and expireAt at 0, which is not -1; an instance built only
     * through the constructor therefore counts as already expired and is removed at the end of its
     * first cycle.
     */
    public MapObject() {
        this.stage = (byte)MapObject.constants[1];
        this.expireAt = 0L;
    }

    /**
     * Creates a new animation, registers it in ServerSync.entries, and chooses its end rule: a
     * negative stage makes it loop, and a positive duration sets a deadline.
     */
    public static void spawn(final short sectorId, final int x, final int y, final byte stage, final short duration, final int layer) {
        final MapObject entry = new MapObject();
        entry.sectorId = sectorId;
        entry.x = x;
        entry.y = y;
        entry.stage = stage;
        if (isNegative(entry.stage)) {
            entry.looping = (MapObject.constants[2] != 0);
        }
        else {
            entry.looping = (MapObject.constants[1] != 0);
        }
        // A deadline takes precedence over stage, because update checks it first; duration 5 gives
        // expireAt = now + 5 * 1000 ms.
        if (isPositive(duration)) {
            entry.expireAt = System.currentTimeMillis() + duration * MapObject.constants[3];
        }
        else {
            // -1 marks no deadline, so removal falls to the stage count, or never comes from
            // update for a looping entry.
            entry.expireAt = -1L;
        }
        entry.layer = layer;
        ServerSync.entries.addElement(entry);
    }

    /**
     * Valid only after update has filled this sector's slot; the result may be a placeholder whose
     * codes are still null.
     */
    private NetworkClient2 currentSector() {
        return MapObject.sectors[this.sectorId];
    }

    /**
     * Draws only when the image and frame data are both present. codes[frame] picks a ShortTable
     * whose parallel arrays give each part an x offset, a y offset and the index of a slot, and
     * that slot's four fields are passed to drawRegion.
     */
    @Override
    public final void handle(final app.net4.ScaledGraphics graphics) {
        if (isNotNull(this.session) && isNotNull(this.session.image) && isNotNull(this.currentSector().codes)) {
            final ShortTable table = this.currentSector().records[this.currentSector().codes[this.frame]];
            // Each i is one part; the three arrays have the same length because parseSector builds
            // them together.
            for (int i = MapObject.constants[1]; !isAtLeast(i, table.shortTableA.length); ++i) {
                final NetworkClient2 currentSector = this.currentSector();
                final byte slotIndex = table.byteTableC[i];
                final ConnectionWorker3 slot = currentSector.slots[slotIndex];
                // A positive layer adds the x offset and passes constants 0 and 20. Otherwise the
                // offset is subtracted and constants 2 and 24 are passed, so with x = 50 and
                // offset 10 the part sits at 60 or 40. Both paths lower y by 1.
                if (isPositive(this.layer)) {
                    graphics.drawRegion(this.session.image, slot.tickCount, slot.pendingCount, slot.lastIndex, slot.flags, MapObject.constants[1], this.x + table.shortTableA[i], this.y + table.shortTableB[i] - MapObject.constants[2], MapObject.constants[0]);
                }
                else {
                    graphics.drawRegion(this.session.image, slot.tickCount, slot.pendingCount, slot.lastIndex, slot.flags, MapObject.constants[4], this.x - table.shortTableA[i], this.y + table.shortTableB[i] - MapObject.constants[2], MapObject.constants[5]);
                }
            }
        }
    }

    /**
     * Runs one tick in three stages. It makes sure the sector data is requested and, once present,
     * the image; it returns early while either is missing; then it steps the frame and, at the end
     * of the codes, restarts or removes itself. Any exception, including a sectorId outside the 20
     * sectors slots, is caught and printed.
     */
    @Override
    public final void update() {
        try {
            // Reloading from the cache first lets storeSector's replacement be seen here. A miss
            // creates an empty placeholder, caches it and sends request byte 1 for this sector.
            MapObject.sectors[this.sectorId] = (NetworkClient2)MapObject.sectorCache.get(String.valueOf(this.sectorId));
            if (isNull(MapObject.sectors[this.sectorId])) {
                MapObject.sectors[this.sectorId] = new NetworkClient2();
                MapObject.sectorCache.put(String.valueOf(this.sectorId), MapObject.sectors[this.sectorId]);
                this.currentSector().startedAt = System.currentTimeMillis();
                NetworkClient5.getInstance().sendByteShortPair((byte)MapObject.constants[2], this.sectorId);
            }
            else if (isNull(this.currentSector().codes) && isPositive(compareStamps(System.currentTimeMillis() - this.currentSector().startedAt, 3000L))) {
                this.currentSector().startedAt = System.currentTimeMillis();
                NetworkClient5.getInstance().sendByteShortPair((byte)MapObject.constants[2], this.sectorId);
            }
            if (isNotNull(this.currentSector().codes)) {
                // Image holder shared per sector. A new holder first tries the record store under
                // the key storeSession writes, and only if that yields no image does it request
                // byte 0 from the server.
                this.session = (SocketClient)MapObject.sessionCache.get(String.valueOf(this.sectorId));
                if (isNull(this.session)) {
                    this.session = new SocketClient();
                    MapObject.sessionCache.put(String.valueOf(this.sectorId), this.session);
                    final SocketClient session = this.session;
                    // Builds the 16-byte key prefix from the same constant indices storeSession
                    // uses; sectorId is appended in decimal.
                    final byte[] array = new byte[MapObject.constants[6]];
                    array[MapObject.constants[1]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[2]] = (byte)MapObject.constants[7];
                    array[MapObject.constants[4]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[8]] = (byte)MapObject.constants[9];
                    array[MapObject.constants[10]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[11]] = (byte)MapObject.constants[9];
                    array[MapObject.constants[12]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[13]] = (byte)MapObject.constants[14];
                    array[MapObject.constants[15]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[16]] = (byte)MapObject.constants[17];
                    array[MapObject.constants[18]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[19]] = (byte)MapObject.constants[20];
                    array[MapObject.constants[21]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[22]] = (byte)MapObject.constants[23];
                    array[MapObject.constants[24]] = (byte)MapObject.constants[1];
                    array[MapObject.constants[25]] = (byte)MapObject.constants[26];
                    session.image = FilterConfig.createImage(RecordStoreSync.loadRecord(String.valueOf(new StringBuilder(StringDecoder.pairsToString(array)).append(this.sectorId).toString())));
                    if (isNull(this.session.image)) {
                        this.session.lastUpdate = System.currentTimeMillis();
                        NetworkClient5.getInstance().sendByteShortPair((byte)MapObject.constants[1], this.sectorId);
                    }
                }
                else if (isNull(this.session.image) && isPositive(compareStamps(System.currentTimeMillis() - this.session.lastUpdate, 6000L))) {
                    this.session.lastUpdate = System.currentTimeMillis();
                    NetworkClient5.getInstance().sendByteShortPair((byte)MapObject.constants[1], this.sectorId);
                }
            }
            // Frames advance only when drawing could happen, so a waiting instance neither expires
            // nor loses stage until its data and image arrive.
            if (!isNotNull(this.session) || !isNotNull(this.session.image) || !isNotNull(this.currentSector().codes)) {
                return;
            }
            ++this.frame;
            // End of the frame list: with 4 codes, the update that raises frame to 4 ends the
            // cycle.
            if (isAtLeast(this.frame, this.currentSector().codes.length)) {
                // Deadline set: removal happens only at a cycle boundary after the deadline has
                // passed, and before that the cycle restarts, so a timed animation can run past
                // its deadline by up to one cycle.
                if (isNonZero(compareStamps(this.expireAt, -1L))) {
                    if (isNotPositive(compareStamps(this.expireAt - System.currentTimeMillis(), 0L))) {
                        ServerSync.entries.removeElement(this);
                    }
                    else {
                        this.frame = MapObject.constants[1];
                    }
                }
                else if (isZero(this.looping ? 1 : 0)) {
                    this.stage -= (byte)MapObject.constants[2];
                    if (isNotPositive(this.stage)) {
                        ServerSync.entries.removeElement(this);
                    }
                    else {
                        this.frame = MapObject.constants[1];
                    }
                }
                else {
                    // Looping with no deadline: it restarts forever, and update never removes it.
                    this.frame = MapObject.constants[1];
                }
            }
            // Marks the image holder as in use, so evictStaleSessions keeps it for another 60 s.
            this.session.startTime = System.currentTimeMillis();
        }
        catch (Exception ex) {
            // Prints a fixed prefix and then the exception text; the instance stays in entries and
            // tries again on the next tick.
            System.out.println(String.valueOf(new StringBuilder(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[28], (byte)MapObject.constants[1], (byte)MapObject.constants[29], (byte)MapObject.constants[1], (byte)MapObject.constants[29], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[17], (byte)MapObject.constants[1], (byte)MapObject.constants[30], (byte)MapObject.constants[1], (byte)MapObject.constants[31], (byte)MapObject.constants[1], (byte)MapObject.constants[14], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[9], (byte)MapObject.constants[1], (byte)MapObject.constants[9], (byte)MapObject.constants[1], (byte)MapObject.constants[14], (byte)MapObject.constants[1], (byte)MapObject.constants[17], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[1], (byte)MapObject.constants[23], (byte)MapObject.constants[1], (byte)MapObject.constants[50] })).append(ex.toString()).toString()));
        }
    }

    /**
     * Accepts sector data only while the cached entry's codes are still null, so a later duplicate
     * reply is ignored. It relies on update having cached a placeholder under this key. A parse
     * failure leaves the placeholder in place, and update keeps re-requesting every 3 s.
     */
    public static void storeSector(final short sectorId, final byte[] array) {
        if (isNull(((NetworkClient2)MapObject.sectorCache.get(String.valueOf(sectorId))).codes)) {
            new NetworkClient2();
            final NetworkClient2 parsed = parseSector(sectorId, array);
            if (isNotNull(parsed)) {
                MapObject.sectorCache.put(String.valueOf(sectorId), parsed);
            }
        }
    }

    /**
     * Reads with DataInputStream, big-endian. The layout is: a signed byte slot count; per slot,
     * one ignored byte and four unsigned bytes; a short record count; per record, a signed byte
     * part count and that many (short x, short y, byte slot) triples; finally a short code count
     * and that many shorts. A truncated buffer, or a count byte of 0x80 or more that reads as
     * negative, throws, and the method returns null.
     */
    private static NetworkClient2 parseSector(final short sectorId, final byte[] buf) {
        try {
            final NetworkClient2 sector = new NetworkClient2();
            final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(buf));
            sector.slots = new ConnectionWorker3[stream.readByte()];
            for (int i = MapObject.constants[1]; !isAtLeast(i, sector.slots.length); ++i) {
                sector.slots[i] = new ConnectionWorker3();
                // the first byte of each slot is skipped
                stream.readByte();
                sector.slots[i].tickCount = stream.readUnsignedByte();
                sector.slots[i].pendingCount = stream.readUnsignedByte();
                sector.slots[i].lastIndex = stream.readUnsignedByte();
                sector.slots[i].flags = stream.readUnsignedByte();
            }
            sector.records = new ShortTable[stream.readShort()];
            for (int j = MapObject.constants[1]; !isAtLeast(j, sector.records.length); ++j) {
                sector.records[j] = new ShortTable();
                final byte count = stream.readByte();
                // shortTableA and shortTableB take the x and y offsets, and byteTableC the slot
                // index, as handle reads them.
                sector.records[j].shortTableA = new short[count];
                sector.records[j].shortTableB = new short[count];
                sector.records[j].byteTableC = new byte[count];
                for (int k = MapObject.constants[1]; !isAtLeast(k, count); ++k) {
                    sector.records[j].shortTableA[k] = stream.readShort();
                    sector.records[j].shortTableB[k] = stream.readShort();
                    sector.records[j].byteTableC[k] = stream.readByte();
                }
            }
            // Each code is a record index, one per frame, used as records[codes[frame]] in handle.
            final short codeCount = stream.readShort();
            sector.codes = new short[codeCount];
            for (int l = MapObject.constants[1]; !isAtLeast(l, codeCount); ++l) {
                sector.codes[l] = stream.readShort();
            }
            return sector;
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Creates or reuses the sector's image holder and sets its image from the bytes. Unless
     * MainMidlet.level equals 1, it also persists the bytes under the key prefix plus the decimal
     * sectorId, so the next new holder for that sector can load the image in update without a
     * request.
     */
    public static void storeSession(final short sectorId, final byte[] array) {
        SocketClient session;
        if (isNull(session = (SocketClient)MapObject.sessionCache.get(String.valueOf(sectorId)))) {
            session = new SocketClient();
            MapObject.sessionCache.put(String.valueOf(sectorId), session);
        }
        session.image = FilterConfig.createImage(array);
        if (notEqual(MainMidlet.level, MapObject.constants[2])) {
            RecordStoreSync.storeRecord(String.valueOf(new StringBuilder(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[9], (byte)MapObject.constants[1], (byte)MapObject.constants[9], (byte)MapObject.constants[1], (byte)MapObject.constants[14], (byte)MapObject.constants[1], (byte)MapObject.constants[17], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[1], (byte)MapObject.constants[23], (byte)MapObject.constants[1], (byte)MapObject.constants[26] })).append(sectorId).toString()), array);
        }
    }

    /**
     * Removes image holders whose startTime is more than 60000 ms old. update refreshes startTime
     * on every tick of a fully loaded instance, so only holders that no animation has advanced for
     * a minute are dropped. Any exception ends the pass without output.
     */
    public static void evictStaleSessions() {
        try {
            final Enumeration<String> keys = (Enumeration<String>)MapObject.sessionCache.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                final String key = keys.nextElement();
                final SocketClient session = (SocketClient)MapObject.sessionCache.get(key);
                if (isPositive(compareTicks(System.currentTimeMillis() - session.startTime, 60000L))) {
                    MapObject.sessionCache.remove(key);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Makes the same pass over sectorCache, with a 600000 ms (ten-minute) limit measured from each
     * sector's lastAccess.
     */
    public static void evictStaleSectors() {
        try {
            final Enumeration<String> keys = (Enumeration<String>)MapObject.sectorCache.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                final String key = keys.nextElement();
                final NetworkClient2 sector = (NetworkClient2)MapObject.sectorCache.get(key);
                if (isPositive(compareMillis(System.currentTimeMillis() - sector.lastAccess, 600000L))) {
                    MapObject.sectorCache.remove(key);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Repeats connection attempts until loading turns false, which only a fully parsed
     * configuration does. Each pass waits 3120 ms, connects to a fixed host on port constants[60]
     * = 6666, sends the client hello if not yet authenticated, and reads a line-based reply. Each
     * failure shows an alert or is swallowed, and the loop tries again.
     */
    public static void networkLoop() {
        while (!isZero(MapObject.loading ? 1 : 0)) {
            try {
                if (isZero(MapObject.helloSent ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[51], (byte)MapObject.constants[1], (byte)MapObject.constants[52], (byte)MapObject.constants[1], (byte)MapObject.constants[53], (byte)MapObject.constants[1], (byte)MapObject.constants[54], (byte)MapObject.constants[1], (byte)MapObject.constants[55], (byte)MapObject.constants[1], (byte)MapObject.constants[56], (byte)MapObject.constants[1], (byte)MapObject.constants[57], (byte)MapObject.constants[1], (byte)MapObject.constants[54], (byte)MapObject.constants[1], (byte)MapObject.constants[57], (byte)MapObject.constants[1], (byte)MapObject.constants[58], (byte)MapObject.constants[1], (byte)MapObject.constants[59], (byte)MapObject.constants[1], (byte)MapObject.constants[54], (byte)MapObject.constants[1], (byte)MapObject.constants[52], (byte)MapObject.constants[1], (byte)MapObject.constants[53], (byte)MapObject.constants[1], (byte)MapObject.constants[51] });
                final int port = MapObject.constants[60];
                try (final Socket socket = SocketFactory.open(host, port)) {
                    // Autoflush is on because constants[2] = 1, so println sends the hello at
                    // once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), MapObject.constants[2] != 0);
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(MapObject.authenticated ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        MapObject.helloSent = (MapObject.constants[2] != 0);
                    }
                    // A missing line makes readLine return null and trim throw, which lands in the
                    // connection catch and its alert.
                    final String status = reader.readLine().trim();
                    // The connection is accepted when the status line equals a fixed one-character
                    // string. The flag stays true for later passes, so a retry after a config
                    // failure sends no hello.
                    MapObject.authenticated = status.equals(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[51] }));
                    if (isNonZero(MapObject.authenticated ? 1 : 0)) {
                        // After acceptance the reply comes in this order: header line, a line
                        // count, that many lines, footer, config line, message line.
                        final String header = reader.readLine();
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each line is followed by a fixed separator, so lineCount 2 yields two
                        // lines, each with the separator after it. headerLines gains three entries
                        // on every accepted pass, retries included.
                        for (int i = MapObject.constants[1]; !isAtLeast(i, lineCount); ++i) {
                            sb.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[18] }));
                        }
                        final String footer = reader.readLine();
                        LoadingScreen.headerLines.addElement(header);
                        LoadingScreen.headerLines.addElement(sb.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        final String configLine = reader.readLine();
                        final String messageLine = reader.readLine();
                        // Messages and config entries are split on the same separator,
                        // constants[61], and each part is trimmed.
                        final String[] messageParts = CommandRunner.splitString(messageLine, StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[61] }));
                        for (int j = MapObject.constants[1]; !isAtLeast(j, messageParts.length); ++j) {
                            MapObject.messages.addElement(messageParts[j].trim());
                        }
                        MainCanvas.activeForm = null;
                        try {
                            // Fills five parallel arrays, one slot per config entry. Each entry
                            // splits on constants[50] into key, value, a short weight and a byte
                            // kind, and indexes[k] starts as k. A missing field or bad number
                            // throws into the catch below, which leaves loading true for another
                            // pass.
                            final String[] configEntries = CommandRunner.splitString(configLine, StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[61] }));
                            MainMidlet.keys = new String[configEntries.length];
                            MainMidlet.values = new String[configEntries.length];
                            MainMidlet.weights = new short[configEntries.length];
                            MainMidlet.kinds = new byte[configEntries.length];
                            MainMidlet.indexes = new int[configEntries.length];
                            for (int k = MapObject.constants[1]; !isAtLeast(k, configEntries.length); ++k) {
                                final String[] fields = CommandRunner.splitString(configEntries[k].trim(), StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[50] }));
                                MainMidlet.keys[k] = fields[MapObject.constants[1]];
                                MainMidlet.values[k] = fields[MapObject.constants[2]];
                                MainMidlet.weights[k] = Short.parseShort(fields[MapObject.constants[4]]);
                                MainMidlet.kinds[k] = Byte.parseByte(fields[MapObject.constants[8]]);
                                MainMidlet.indexes[k] = k;
                            }
                            // Reached only after all entries parse; setting loading to false at
                            // the end stops the loop.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.reset();
                            MapObject.loading = (MapObject.constants[1] != 0);
                        }
                        catch (Exception configError) {
                            MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[62], (byte)MapObject.constants[43], (byte)MapObject.constants[63], (byte)MapObject.constants[1], (byte)MapObject.constants[64], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[65], (byte)MapObject.constants[1], (byte)MapObject.constants[23], (byte)MapObject.constants[1], (byte)MapObject.constants[14], (byte)MapObject.constants[1], (byte)MapObject.constants[31], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[31], (byte)MapObject.constants[1], (byte)MapObject.constants[14], (byte)MapObject.constants[1], (byte)MapObject.constants[66], (byte)MapObject.constants[1], (byte)MapObject.constants[67], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[68], (byte)MapObject.constants[1], (byte)MapObject.constants[69], (byte)MapObject.constants[1], (byte)MapObject.constants[70], (byte)MapObject.constants[1], (byte)MapObject.constants[67], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[68], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[29], (byte)MapObject.constants[1], (byte)MapObject.constants[77], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[29] }));
                        }
                    }
                    else {
                        // On rejection the next line becomes the alert text and the loop retries.
                        MainCanvas.showAlert(reader.readLine());
                    }
                }
                catch (Exception connectError) {
                    // Covers socket and read failures as well as an unparsable line count; the
                    // stack trace is printed and a fixed alert shown.
                    connectError.printStackTrace();
                    MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { (byte)MapObject.constants[1], (byte)MapObject.constants[80], (byte)MapObject.constants[1], (byte)MapObject.constants[67], (byte)MapObject.constants[1], (byte)MapObject.constants[81], (byte)MapObject.constants[1], (byte)MapObject.constants[66], (byte)MapObject.constants[1], (byte)MapObject.constants[82], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[1], (byte)MapObject.constants[67], (byte)MapObject.constants[43], (byte)MapObject.constants[83], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[84], (byte)MapObject.constants[43], (byte)MapObject.constants[85], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[66], (byte)MapObject.constants[43], (byte)MapObject.constants[86], (byte)MapObject.constants[1], (byte)MapObject.constants[64], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[20], (byte)MapObject.constants[43], (byte)MapObject.constants[87], (byte)MapObject.constants[1], (byte)MapObject.constants[64], (byte)MapObject.constants[1], (byte)MapObject.constants[26], (byte)MapObject.constants[1], (byte)MapObject.constants[68], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[29], (byte)MapObject.constants[1], (byte)MapObject.constants[77], (byte)MapObject.constants[1], (byte)MapObject.constants[7], (byte)MapObject.constants[1], (byte)MapObject.constants[29] }));
                }
            }
            catch (Exception ex) {
                // tried again on the next pass
            }
        }
    }

    /**
     * Fills the 89-entry table that the rest of this class reads. Some entries serve as numbers (0
     * and 1, 20 sector slots, 1000 per duration unit, key length 16, port 6666); the rest serve as
     * character codes. It must run before anything else touches constants.
     */
    private static void initConstants() {
        MapObject.constants = new int[89];
        MapObject.constants[0] = 20;
        MapObject.constants[1] = 0;
        MapObject.constants[2] = 1;
        MapObject.constants[3] = 1000;
        MapObject.constants[4] = 2;
        MapObject.constants[5] = 24;
        MapObject.constants[6] = 16;
        MapObject.constants[7] = 101;
        MapObject.constants[8] = 3;
        MapObject.constants[9] = 102;
        MapObject.constants[10] = 4;
        MapObject.constants[11] = 5;
        MapObject.constants[12] = 6;
        MapObject.constants[13] = 7;
        MapObject.constants[14] = 97;
        MapObject.constants[15] = 8;
        MapObject.constants[16] = 9;
        MapObject.constants[17] = 117;
        MapObject.constants[18] = 10;
        MapObject.constants[19] = 11;
        MapObject.constants[20] = 116;
        MapObject.constants[21] = 12;
        MapObject.constants[22] = 13;
        MapObject.constants[23] = 111;
        MapObject.constants[24] = 14;
        MapObject.constants[25] = 15;
        MapObject.constants[26] = 32;
        MapObject.constants[27] = 38;
        MapObject.constants[28] = 69;
        MapObject.constants[29] = 114;
        MapObject.constants[30] = 112;
        MapObject.constants[31] = 100;
        MapObject.constants[32] = 17;
        MapObject.constants[33] = 18;
        MapObject.constants[34] = 19;
        MapObject.constants[35] = 21;
        MapObject.constants[36] = 22;
        MapObject.constants[37] = 23;
        MapObject.constants[38] = 25;
        MapObject.constants[39] = 26;
        MapObject.constants[40] = 27;
        MapObject.constants[41] = 28;
        MapObject.constants[42] = 29;
        MapObject.constants[43] = 30;
        MapObject.constants[44] = 31;
        MapObject.constants[45] = 33;
        MapObject.constants[46] = 34;
        MapObject.constants[47] = 35;
        MapObject.constants[48] = 36;
        MapObject.constants[49] = 37;
        MapObject.constants[50] = 58;
        MapObject.constants[51] = 49;
        MapObject.constants[52] = 50;
        MapObject.constants[53] = 51;
        MapObject.constants[54] = 46;
        MapObject.constants[55] = 53;
        MapObject.constants[56] = 54;
        MapObject.constants[57] = 55;
        MapObject.constants[58] = 56;
        MapObject.constants[59] = 57;
        MapObject.constants[60] = 6666;
        MapObject.constants[61] = 44;
        MapObject.constants[62] = 76;
        MapObject.constants[63] = -41;
        MapObject.constants[64] = 105;
        MapObject.constants[65] = 108;
        MapObject.constants[66] = 110;
        MapObject.constants[67] = 104;
        MapObject.constants[68] = 115;
        MapObject.constants[69] = -31;
        MapObject.constants[70] = 99;
        MapObject.constants[71] = 39;
        MapObject.constants[72] = 40;
        MapObject.constants[73] = 41;
        MapObject.constants[74] = 42;
        MapObject.constants[75] = 43;
        MapObject.constants[76] = 45;
        MapObject.constants[77] = 118;
        MapObject.constants[78] = 47;
        MapObject.constants[79] = 48;
        MapObject.constants[80] = 75;
        MapObject.constants[81] = -12;
        MapObject.constants[82] = 103;
        MapObject.constants[83] = -61;
        MapObject.constants[84] = 107;
        MapObject.constants[85] = -65;
        MapObject.constants[86] = -47;
        MapObject.constants[87] = -37;
        MapObject.constants[88] = 52;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * compareStamps, compareTicks and compareMillis each return -1, 0 or 1 for less, equal or
     * greater, so isPositive(compareStamps(a, b)) means a > b.
     */
    private static int compareStamps(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareTicks(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareMillis(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    static {
        // Runs when the class loads, so the constants and caches exist before spawn or any
        // instance method runs.
        Static.regClass(179);
        cinitclone();
    }

    /**
     * Resets all static state to null or false. After this, any use of constants or the caches
     * throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        MapObject.sectors = null;
        MapObject.sessionCache = null;
        MapObject.sectorCache = null;
        MapObject.loading = false;
        MapObject.authenticated = false;
        MapObject.messages = null;
        MapObject.helloSent = false;
        MapObject.constants = null;
    }

    /**
     * initConstants must come first because the length of sectors is read from it; both caches and
     * messages start empty.
     */
    public static void cinitclone() {
        initConstants();
        MapObject.sectors = new NetworkClient2[MapObject.constants[0]];
        MapObject.sessionCache = new Hashtable();
        MapObject.sectorCache = new Hashtable();
        MapObject.messages = new StringList();
    }
}
