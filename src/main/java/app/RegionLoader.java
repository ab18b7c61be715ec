/*
 * Keeps animated regions drawn while their layout and image arrive from the record store or the
 * server, and runs the login handshake that fetches the item list. spawn queues a loader in
 * ClientBase.sessionList. Each update() call fills the shared regionCache and imageCache, asking
 * the server through PacketSender when neither the cache nor the store has the data, and handle()
 * draws the current frame once both are present. Server data handed to storeRegion and
 * storeRegionData fills the same caches and may be persisted. pruneStates and pruneRegions evict
 * entries whose createdAt or stamReceivedAt stamp is more than 60000 ms or 600000 ms old.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One animated region drawn from two shared caches keyed by String.valueOf(regionId): the parsed
 * layout (SyncClient2) in regionCache and the decoded image (ServerSync5) in imageCache. A
 * loader stays in ClientBase.sessionList while it plays, and update() reads from the record
 * store, or else requests from the server, whatever is still missing.
 */
public final class RegionLoader extends ClientBase {
    /**
     * Serves both as the index into regions and, as decimal text from String.valueOf, as the key
     * in both caches: id 42 uses slot 42 and key "42".
     */
    private short regionId;
    /**
     * This loader's handle on the shared image entry for regionId; once the layout is parsed,
     * update() re-reads it from imageCache on every call, so an entry pruned from the cache is
     * replaced on the next tick.
     */
    private ServerSync5 imageEntry;
    private int x;
    private int y;
    /**
     * Position in the layout's remXp list; it starts at the int default 0 and is advanced by each
     * ready update(), which restarts it at constants[1] after a pass.
     */
    private int frame;
    /**
     * Only its sign matters: a positive value draws parts as stored, and zero or a negative value
     * draws them mirrored.
     */
    private int facing;
    /**
     * Remaining passes; spawn overwrites this default, and update() counts it down only when there
     * is no time limit and loopForever is false.
     */
    private byte loopsLeft = (byte) RegionLoader.constants[1];
    /**
     * Absolute deadline in System.currentTimeMillis() terms, or -1 for no time limit; spawn sets
     * one or the other.
     */
    private long expireAt = 0L;
    /**
     * Indexed directly by regionId, so ids must lie in 0..constants[0]-1. Any other id throws
     * inside update(), where the catch block logs it.
     */
    private static SyncClient2[] regions;
    /**
     * Decoded images (ServerSync5) shared by every loader of an id; pruneStates drops entries
     * whose createdAt is more than 60000 ms old.
     */
    private static Hashtable imageCache;
    /**
     * Parsed layouts or empty placeholders, keyed like imageCache; a placeholder is recognised by
     * its null remXp.
     */
    private static Hashtable regionCache;
    /**
     * Set by spawn from the sign of the loop count; when true, a pass end restarts the animation
     * instead of counting down loopsLeft.
     */
    private boolean loopForever;
    /**
     * connectLoop keeps making attempts while this is true; the one assignment to it in this class
     * happens after the item list is saved.
     */
    public static boolean connectPending;
    /**
     * Result of the latest status-line check in connectLoop; while it is false, each connection
     * first writes LoginScreen2.clientHello.
     */
    public static boolean loggedIn;
    /**
     * Receives the trimmed server names from each accepted handshake; cinitclone replaces it with
     * an empty list.
     */
    public static ServerResponses serverEntries;
    /**
     * Turned on once the hello has been written; from then on connectLoop skips
     * GameScreen3.showWaitTimed before each attempt.
     */
    public static boolean headerSent;
    /**
     * Lookup table filled by initConstants; array sizes, indexes, byte values and the port are all
     * read from it, so it must exist before any other member runs.
     */
    private static int[] constants;

    static {
        Static.regClass(179);
        // Running cinitclone at class load means spawn and update find the caches, the regions
        // array and the table in place, unless clears has run since.
        cinitclone();
    }

    /**
     * Rebuilds the shared state: initConstants runs first because the regions length is
     * constants[0], then both caches and serverEntries are replaced with empty ones. This drops
     * every cached layout and image, though loaders already in sessionList keep their own
     * imageEntry references.
     */
    public static void cinitclone() {
        initConstants();
        regions = new SyncClient2[constants[0]];
        imageCache = new Hashtable();
        regionCache = new Hashtable();
        serverEntries = new ServerResponses();
    }

    /**
     * Creates a loader and adds it to ClientBase.sessionList; nothing is loaded here, because the
     * first update() does that. loops < 0 plays until the time limit or without end, since
     * loopForever then comes from constants[2], which is " ".length() and so non-zero. duration >
     * 0 gives expireAt = now + duration * constants[3]; duration <= 0 gives -1, meaning no time
     * limit.
     */
    public static void spawn(short regionId, int x, int y, byte loops, short duration, int facing) {
        RegionLoader loader;
        (loader = new RegionLoader()).regionId = regionId;
        loader.x = x;
        loader.y = y;
        loader.loopsLeft = loops;
        if (isNegative(loader.loopsLeft)) {
            loader.loopForever = constants[2] != 0;
            if (null != null) {
                return;
            }
        } else {
            loader.loopForever = constants[1] != 0;
        }

        if (isPositive(duration)) {
            loader.expireAt = System.currentTimeMillis() + (long) (duration * constants[3]);
            if (" ".length() << " ".length() == 0) {
                return;
            }
        } else {
            loader.expireAt = -1L;
        }

        loader.facing = facing;
        // The loader is added only after every field is set, so the first update() that sees it
        // finds a complete object.
        ClientBase.sessionList.addElement(loader);
    }

    /**
     * Reads the static slot that update() refreshes from regionCache, so it is only meaningful after
     * tick has run for this regionId.
     */
    private SyncClient2 region() {
        return regions[this.regionId];
    }

    /**
     * Draws the current frame, or nothing until update() has both a parsed layout and an image;
     * this guard matches the one that ends update(). remXp[frame] is an index into sessions, and
     * that session lists the parts of the frame, each with an offset from (x, y) and, in keyBytes,
     * an index into slots.
     */
    @Override
    public final void handle(ScaledCanvas graphics) {
        if (nonNull(this.imageEntry) && nonNull(this.imageEntry.image) && nonNull(this.region().remXp)) {
            // Two-step lookup: with remXp = {3, 1}, frame 0 draws sessions[3]. A frame outside
            // remXp or a code outside sessions throws at this access, and nothing in this method
            // catches it.
            ServerSync3 record = this.region().sessions[this.region().remXp[this.frame]];

            int index = constants[1];
            if (" ".length() << " ".length() <= 0) {
                return;
            }

            // parseRegion gives keyShorts, tokenShorts and keyBytes the same length, so the
            // one bound covers all three.
            while (!atLeast(index, record.keyShorts.length)) {
                // parseRegion reads keyBytes as signed bytes, so usable slot indexes run from 0 to
                // 127 and must also be below slots.length.
                ServerConnector part = this.region().slots[record.keyBytes[index]];
                // A non-positive facing draws the parts mirrored.
                if (isPositive(this.facing)) {
                    // Unmirrored: the part's x offset is added to this.x. A part stored at (4, -2)
                    // with the loader at (100, 50) lands at x 104 and y 48 minus constants[2]. The
                    // slot's four unsigned-byte values follow the image in the argument list.
                    graphics.drawRegion(this.imageEntry.image, part.retryDelay, part.ackCount, part.lastStatus, part.connectAttempts, constants[1], this.x + record.keyShorts[index], this.y + record.tokenShorts[index] - constants[2], constants[0]);
                    if (" ".length() << " ".length() != " ".length() << " ".length()) {
                        return;
                    }
                } else {
                    // Mirrored: the x offset is subtracted instead, so the same part lands at x 96
                    // while y is unchanged. constants[4] and constants[5] take the argument
                    // positions where the unmirrored call passes constants[1] and constants[0].
                    graphics.drawRegion(this.imageEntry.image, part.retryDelay, part.ackCount, part.lastStatus, part.connectAttempts, constants[4], this.x - record.keyShorts[index], this.y + record.tokenShorts[index] - constants[2], constants[5]);
                }

                ++index;
            }

        }
    }

    /**
     * Advances one tick in three stages, each waiting on the one before. First it makes sure a
     * layout, or a placeholder, is cached for regionId; once the layout is parsed it does the same
     * for an image entry; once both exist it steps the frame and decides whether the loader leaves
     * sessionList. Until all three are ready it only sends requests, resending after more than
     * 3000 ms for layouts and 6000 ms for images. Any exception, including an id outside the
     * regions array, is printed and ends the tick.
     */
    @Override
    public final void update() {
        try {
            // The slot is reloaded from the cache on every tick, so a layout that storeRegion
            // swapped in, or that pruneRegions removed, takes effect here.
            regions[this.regionId] = (SyncClient2) regionCache.get(String.valueOf(this.regionId));
            if (isNull(regions[this.regionId])) {
                // The empty placeholder is cached before the request goes out. Other loaders of
                // the same id then find it and wait for the 3000 ms retry instead of sending
                // duplicate requests.
                // A layout kept in the record store (storeRegion) takes the placeholder's place, and
                // the server is asked only when there is none.
                SyncClient2 kept = parseRegion(this.regionId, RecordStoreSync.loadRecord(record(this.regionId)));
                // parseRegion returns null for null data as well, because the ByteArrayInputStream
                // constructor throws inside its try; in that case the empty placeholder is used.
                regions[this.regionId] = nonNull(kept) ? kept : new SyncClient2();
                regionCache.put(String.valueOf(this.regionId), regions[this.regionId]);
                // Stamped in both outcomes; for a placeholder it starts the 3000 ms wait before a
                // resend.
                this.region().remStam = System.currentTimeMillis();
                if (isNull(kept)) {
                    // Layout requests pass constants[2] as the first argument and image requests
                    // pass constants[1]; the id is the second argument in both.
                    PacketSender.getInstance().sendOrderDoor((byte) constants[2], this.regionId);
                }
                if (((0xca ^ 0x93) & ~(0x1d ^ 0x44)) != 0) {
                    return;
                }
            } else if (isNull(this.region().remXp) && isPositive(compareElapsed(System.currentTimeMillis() - this.region().remStam, 3000L))) {
                this.region().remStam = System.currentTimeMillis();
                PacketSender.getInstance().sendOrderDoor((byte) constants[2], this.regionId);
            }

            // Image work starts only once a real layout is present, since a placeholder still has
            // a null remXp.
            if (nonNull(this.region().remXp)) {
                // Loaders of the same id share one entry, so only the first to find it missing
                // reads the record store or asks the server.
                this.imageEntry = (ServerSync5) imageCache.get(String.valueOf(this.regionId));
                if (isNull(this.imageEntry)) {
                    // The entry is cached before its image is known, so it acts as the image-side
                    // placeholder that keeps other loaders from sending duplicate requests.
                    this.imageEntry = new ServerSync5();
                    imageCache.put(String.valueOf(this.regionId), this.imageEntry);
                    ServerSync5 entry = this.imageEntry;
                    byte[] keyBytes;
                    (keyBytes = new byte[constants[6]])[constants[1]] = (byte) constants[1];
                    keyBytes[constants[2]] = (byte) constants[7];
                    keyBytes[constants[4]] = (byte) constants[1];
                    keyBytes[constants[8]] = (byte) constants[9];
                    keyBytes[constants[10]] = (byte) constants[1];
                    keyBytes[constants[11]] = (byte) constants[9];
                    keyBytes[constants[12]] = (byte) constants[1];
                    keyBytes[constants[13]] = (byte) constants[14];
                    keyBytes[constants[15]] = (byte) constants[1];
                    keyBytes[constants[16]] = (byte) constants[17];
                    keyBytes[constants[18]] = (byte) constants[1];
                    keyBytes[constants[19]] = (byte) constants[20];
                    keyBytes[constants[21]] = (byte) constants[1];
                    keyBytes[constants[22]] = (byte) constants[23];
                    keyBytes[constants[24]] = (byte) constants[1];
                    keyBytes[constants[25]] = (byte) constants[26];
                    // The record name is the prefix followed by the decimal id; when this leaves
                    // image null, the request below is sent.
                    entry.image = PacketHandler.createImage(RecordStoreSync.loadRecord(String.valueOf((new StringBuilder((new StringBuilder()).append(StringCipher.bytesToString(keyBytes)))).append(this.regionId))));
                    if (isNull(this.imageEntry.image)) {
                        // lastSyncTime is set only when a request goes out, so an image read from
                        // the store never starts the 6000 ms timer.
                        this.imageEntry.lastSyncTime = System.currentTimeMillis();
                        PacketSender.getInstance().sendOrderDoor((byte) constants[1], this.regionId);
                        if (null != null) {
                            return;
                        }
                    }
                } else if (isNull(this.imageEntry.image) && isPositive(compareElapsed(System.currentTimeMillis() - this.imageEntry.lastSyncTime, 6000L))) {
                    this.imageEntry.lastSyncTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendOrderDoor((byte) constants[1], this.regionId);
                }
            }

            if (nonNull(this.imageEntry) && nonNull(this.imageEntry.image) && nonNull(this.region().remXp)) {
                // Steps one frame per ready tick, since constants[2] is " ".length(), which is
                // one.
                this.frame += constants[2];
                // A pass ends when frame reaches remXp.length: with three codes and frame starting
                // at 0, the ticks move it to 1, then 2, then 3, which ends the first pass.
                if (atLeast(this.frame, this.region().remXp.length)) {
                    // A time limit overrides the loop count: while expireAt is set, each pass end
                    // restarts the animation until the deadline has passed, and loopsLeft is
                    // ignored. Because the deadline is checked only at a pass end, the loader can
                    // stay up to one pass beyond expireAt.
                    if (nonZero(compareElapsed(this.expireAt, -1L))) {
                        // A remaining time of 0 counts as reached, as does any negative
                        // difference.
                        if (nonPositive(compareElapsed(this.expireAt - System.currentTimeMillis(), 0L))) {
                            ClientBase.sessionList.removeElement(this);
                            if (" ".length() <= 0) {
                                return;
                            }
                        } else {
                            this.frame = constants[1];
                            if (null != null) {
                                return;
                            }
                        }
                    } else if (isZero(this.loopForever ? 1 : 0)) {
                        this.loopsLeft -= (byte) constants[2];
                        if (nonPositive(this.loopsLeft)) {
                            ClientBase.sessionList.removeElement(this);
                            if (((0x3e ^ 0x35) << " ".length() & ~((0x12 ^ 0x19) << " ".length())) < (" ".length() & ~" ".length())) {
                                return;
                            }
                        } else {
                            this.frame = constants[1];
                        }
                    } else {
                        // loopForever with no time limit restarts every pass, so this path never
                        // removes the loader.
                        this.frame = constants[1];
                    }
                }

                // Refreshed on every ready tick, so an image drawn by a ticking loader stays
                // younger than pruneStates' 60000 ms limit; entries of loaders that are still
                // waiting get no refresh here.
                this.imageEntry.createdAt = System.currentTimeMillis();
                return;
            }

        } catch (Exception e) {
            // Prints a fixed prefix built from the byte table followed by e.toString(), for
            // example the ArrayIndexOutOfBoundsException of an id outside regions. The loader
            // stays in sessionList, and the next tick starts over.
            PrintStream out = System.out;
            byte[] message;
            (message = new byte[constants[27]])[constants[1]] = (byte) constants[1];
            message[constants[2]] = (byte) constants[28];
            message[constants[4]] = (byte) constants[1];
            message[constants[8]] = (byte) constants[29];
            message[constants[10]] = (byte) constants[1];
            message[constants[11]] = (byte) constants[29];
            message[constants[12]] = (byte) constants[1];
            message[constants[13]] = (byte) constants[26];
            message[constants[15]] = (byte) constants[1];
            message[constants[16]] = (byte) constants[17];
            message[constants[18]] = (byte) constants[1];
            message[constants[19]] = (byte) constants[30];
            message[constants[21]] = (byte) constants[1];
            message[constants[22]] = (byte) constants[31];
            message[constants[24]] = (byte) constants[1];
            message[constants[25]] = (byte) constants[14];
            message[constants[6]] = (byte) constants[1];
            message[constants[32]] = (byte) constants[20];
            message[constants[33]] = (byte) constants[1];
            message[constants[34]] = (byte) constants[7];
            message[constants[0]] = (byte) constants[1];
            message[constants[35]] = (byte) constants[26];
            message[constants[36]] = (byte) constants[1];
            message[constants[37]] = (byte) constants[7];
            message[constants[5]] = (byte) constants[1];
            message[constants[38]] = (byte) constants[9];
            message[constants[39]] = (byte) constants[1];
            message[constants[40]] = (byte) constants[9];
            message[constants[41]] = (byte) constants[1];
            message[constants[42]] = (byte) constants[14];
            message[constants[43]] = (byte) constants[1];
            message[constants[44]] = (byte) constants[17];
            message[constants[26]] = (byte) constants[1];
            message[constants[45]] = (byte) constants[20];
            message[constants[46]] = (byte) constants[1];
            message[constants[47]] = (byte) constants[23];
            message[constants[48]] = (byte) constants[1];
            message[constants[49]] = (byte) constants[50];
            out.println((new StringBuilder((new StringBuilder()).append(StringCipher.bytesToString(message)))).append(e.toString()));
        }
    }

    /** The record a layout is kept in (a plain name: the image's record is the hidden prefix and the id). */
    private static String record(short regionId) {
        // For example, id 42 gives region42; update() reads this name and storeRegion writes it.
        return "region" + regionId;
    }

    /**
     * Replaces the cached layout only while the cached one still has null codes, so a repeated
     * reply cannot overwrite a parsed layout. The entry is expected to exist already, because
     * update() caches a placeholder before requesting. regions[] is not touched here; the next
     * update() picks the new object up.
     */
    public static void storeRegion(short regionId, byte[] data) {
        // If no entry exists, the cast yields null and reading remXp throws a
        // NullPointerException, which this method does not catch.
        if (isNull(((SyncClient2) regionCache.get(String.valueOf(regionId))).remXp)) {
            new SyncClient2();
            SyncClient2 region = parseRegion(regionId, data);
            // A layout that does not parse leaves the placeholder; update() asks again.
            if (isNull(region)) {
                return;
            }
            regionCache.put(String.valueOf(regionId), region);
            // kept where update() looks first, as the region images are (storeRegionData)
            if (notEqual(GameMidlet.mode, constants[2])) {
                // Stores the raw bytes rather than the parsed object, so a later cache miss in
                // update() re-parses them with parseRegion. When GameMidlet.mode equals
                // constants[2], nothing is written and the layout lives only in regionCache.
                RecordStoreSync.storeRecord(record(regionId), data);
            }
        }

    }

    /**
     * Reads a big-endian layout with DataInputStream: a byte slot count, then per slot one skipped
     * byte and four unsigned bytes; a short session count, then per session a byte part count and
     * per part a short x, a short y and a byte slot index; finally a short code count and that
     * many shorts. Example: 01 | 00 10 20 08 08 | 00 01 | 01 00 04 FF FE 00 | 00 02 00 00 00 00
     * gives slot (16, 32, 8, 8), one session with a part at (4, -2) using slot 0, and remXp {0,
     * 0}.
     */
    private static SyncClient2 parseRegion(short regionId, byte[] data) {
        try {
            SyncClient2 region = new SyncClient2();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);
            // The slot count is a signed byte, so there can be at most 127 slots; a negative count
            // throws NegativeArraySizeException, which the catch turns into null.
            region.slots = new ServerConnector[input.readByte()];
            int index = constants[1];
            if (null != null) {
                return null;
            }

            while (!atLeast(index, region.slots.length)) {
                region.slots[index] = new ServerConnector();
                // The first byte of each slot record is read and discarded.
                input.readByte();
                // readUnsignedByte keeps these four values in the range 0 to 255.
                region.slots[index].retryDelay = input.readUnsignedByte();
                region.slots[index].ackCount = input.readUnsignedByte();
                region.slots[index].lastStatus = input.readUnsignedByte();
                region.slots[index].connectAttempts = input.readUnsignedByte();
                ++index;
            }

            // Counts read as signed shorts allow up to 32767 sessions here and the same number of
            // frame codes below.
            region.sessions = new ServerSync3[input.readShort()];
            index = constants[1];
            if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                return null;
            }

            while (!atLeast(index, region.sessions.length)) {
                region.sessions[index] = new ServerSync3();
                // A part count of 0 gives a session with no parts, which handle() draws as
                // nothing.
                byte partCount = input.readByte();
                region.sessions[index].keyShorts = new short[partCount];
                region.sessions[index].tokenShorts = new short[partCount];
                region.sessions[index].keyBytes = new byte[partCount];
                int part = constants[1];
                if (" ".length() << " ".length() <= -" ".length()) {
                    return null;
                }

                while (!atLeast(part, partCount)) {
                    region.sessions[index].keyShorts[part] = input.readShort();
                    region.sessions[index].tokenShorts[part] = input.readShort();
                    region.sessions[index].keyBytes[part] = input.readByte();
                    ++part;
                }

                ++index;
            }

            short codeCount = input.readShort();
            // A code count of 0 still gives a non-null, empty remXp, so update() treats the layout
            // as loaded.
            region.remXp = new short[codeCount];
            int codeIndex = constants[1];
            if (-" ".length() > " ".length() << " ".length()) {
                return null;
            }

            while (!atLeast(codeIndex, codeCount)) {
                region.remXp[codeIndex] = input.readShort();
                ++codeIndex;
            }

            // Bytes after the last code are ignored; data that ends early raises EOFException, so
            // the caller gets null rather than a partial layout.
            return region;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the image entry if no loader has done so yet, so a reply that arrives first is still
     * kept. When GameMidlet.mode differs from constants[2] the raw bytes are also persisted,
     * under the same record name update() loads from.
     */
    public static void storeRegionData(short regionId, byte[] data) {
        ServerSync5 entry;
        if (isNull(entry = (ServerSync5) imageCache.get(String.valueOf(regionId)))) {
            entry = new ServerSync5();
            imageCache.put(String.valueOf(regionId), entry);
        }

        // The new image replaces any earlier one in the shared entry, so every loader holding this
        // entry draws it from its next handle() call.
        entry.image = PacketHandler.createImage(data);
        // Persisted under the same prefix-plus-id name that update() loads from, so after the
        // entry is pruned, the image can come from the store without a request.
        if (notEqual(GameMidlet.mode, constants[2])) {
            byte[] keyBytes;
            (keyBytes = new byte[constants[6]])[constants[1]] = (byte) constants[1];
            keyBytes[constants[2]] = (byte) constants[7];
            keyBytes[constants[4]] = (byte) constants[1];
            keyBytes[constants[8]] = (byte) constants[9];
            keyBytes[constants[10]] = (byte) constants[1];
            keyBytes[constants[11]] = (byte) constants[9];
            keyBytes[constants[12]] = (byte) constants[1];
            keyBytes[constants[13]] = (byte) constants[14];
            keyBytes[constants[15]] = (byte) constants[1];
            keyBytes[constants[16]] = (byte) constants[17];
            keyBytes[constants[18]] = (byte) constants[1];
            keyBytes[constants[19]] = (byte) constants[20];
            keyBytes[constants[21]] = (byte) constants[1];
            keyBytes[constants[22]] = (byte) constants[23];
            keyBytes[constants[24]] = (byte) constants[1];
            keyBytes[constants[25]] = (byte) constants[26];
            RecordStoreSync.storeRecord(String.valueOf((new StringBuilder((new StringBuilder()).append(StringCipher.bytesToString(keyBytes)))).append(regionId)), data);
        }

    }

    /**
     * Drops image entries whose createdAt lies more than 60000 ms in the past; compareStale uses
     * the same strict test as update(), so an entry stamped exactly 60000 ms ago stays. A loader
     * whose entry is dropped gets a new, empty one on its next update(), so drawing pauses until
     * the store or the server supplies the image again.
     */
    public static void pruneStates() {
        try {
            Enumeration keys = imageCache.keys();
            if (((2 ^ 0xf) & ~(0x3b ^ 0x36)) == " ".length() << " ".length()) {
                return;
            }

            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ServerSync5 entry = (ServerSync5) imageCache.get(key);
                if (isPositive(compareStale(System.currentTimeMillis() - entry.createdAt, 60000L))) {
                    imageCache.remove(key);
                }
            }
        } catch (Exception e) {
            // Any exception ends the sweep early without a message; the remaining entries wait for
            // the next call.
            return;
        }

        if (-" ".length() >= "   ".length()) {
            return;
        }

    }

    /**
     * Evicts layouts whose startTime is more than 600000 ms old. A loader still using one gets a
     * fresh placeholder and a new request on its next update(), because the regions slot is reloaded
     * from the cache.
     */
    public static void pruneRegions() {
        // Same sweep as pruneStates, applied to layouts, using compareIdle on stamReceivedAt with
        // a 600000 ms limit. Placeholders are swept too, and an evicted one is recreated, with a
        // new request, by the next update() for that id.
        try {
            Enumeration keys = regionCache.keys();
            if ("   ".length() > "   ".length()) {
                return;
            }

            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                SyncClient2 region = (SyncClient2) regionCache.get(key);
                if (isPositive(compareIdle(System.currentTimeMillis() - region.stamReceivedAt, 600000L))) {
                    regionCache.remove(key);
                }
            }
        } catch (Exception e) {
            // Failures end the sweep quietly, as in pruneStates.
            return;
        }

        if (" ".length() == " ".length() << " ".length()) {
            return;
        }

    }

    // Retries the server handshake until the item list has been received and loaded.
    public static void connectLoop() {
        "".length();
        if (" ".length() >= " ".length() << " ".length()) {
            return;
        }

        // Each pass of this loop is one connection attempt: wait 3120 ms, connect to the host and
        // port built from the table, send the hello if not yet logged in, then read the reply line
        // by line. An accepted status is followed by a header, a line count, that many body lines,
        // a footer, one line of items and one line of servers; any other status is followed by one
        // line that is shown as a notice.
        while (!isZero(connectPending ? 1 : 0)) {
            try {
                if (isZero(headerSent ? 1 : 0)) {
                    // The wait screen is shown only until the first hello has been written.
                    GameScreen3.showWaitTimed();
                }

                // This fixed pause comes before every attempt, including the first, so attempts
                // are at least 3120 ms apart.
                Thread.sleep(3120L);
                byte[] hostBytes;
                (hostBytes = new byte[constants[43]])[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[51];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[52];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[53];
                hostBytes[constants[12]] = (byte) constants[1];
                hostBytes[constants[13]] = (byte) constants[54];
                hostBytes[constants[15]] = (byte) constants[1];
                hostBytes[constants[16]] = (byte) constants[55];
                hostBytes[constants[18]] = (byte) constants[1];
                hostBytes[constants[19]] = (byte) constants[56];
                hostBytes[constants[21]] = (byte) constants[1];
                hostBytes[constants[22]] = (byte) constants[57];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[54];
                hostBytes[constants[6]] = (byte) constants[1];
                hostBytes[constants[32]] = (byte) constants[57];
                hostBytes[constants[33]] = (byte) constants[1];
                hostBytes[constants[34]] = (byte) constants[58];
                hostBytes[constants[0]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[59];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[54];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[38]] = (byte) constants[52];
                hostBytes[constants[39]] = (byte) constants[1];
                hostBytes[constants[40]] = (byte) constants[53];
                hostBytes[constants[41]] = (byte) constants[1];
                hostBytes[constants[42]] = (byte) constants[51];
                // Host and port are rebuilt from the table on each attempt.
                String host = StringCipher.bytesToString(hostBytes);
                int port = constants[60];

                // try-with-resources closes the socket at the end of each attempt, whether it
                // succeeded or threw.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, because constants[2] is non-zero, so println sends the
                    // hello at once without an explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // After one accepted status, loggedIn stays true, so if item parsing then
                    // fails, the next attempt reads the status without sending the hello again.
                    if (isZero(loggedIn ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        headerSent = constants[2] != 0;
                    }

                    // readLine returns null when the server closes first; trim then throws
                    // NullPointerException, which is handled by the connection-error branch.
                    String status = reader.readLine().trim();
                    byte[] okBytes;
                    (okBytes = new byte[constants[4]])[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[51];
                    // loggedIn is recomputed from this comparison on every attempt that receives a
                    // status line.
                    loggedIn = status.equals(StringCipher.bytesToString(okBytes));
                    if (nonZero(loggedIn ? 1 : 0)) {
                        String header = reader.readLine();
                        // A non-numeric or missing count throws NumberFormatException and is
                        // reported as a connection error; a count of 0 gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int line = constants[1];
                        "".length();
                        if ("   ".length() == " ".length() << (" ".length() << " ".length())) {
                            return;
                        }

                        // Every body line gets the separator string appended, including the last
                        // one, so three lines produce three separators.
                        while (!atLeast(line, lineCount)) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreak;
                            (lineBreak = new byte[constants[4]])[constants[1]] = (byte) constants[1];
                            lineBreak[constants[2]] = (byte) constants[18];
                            appended.append(StringCipher.bytesToString(lineBreak));
                            "".length();
                            ++line;
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are queued as three separate entries, in that
                        // order.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        String itemLine = reader.readLine();
                        String serverLine = reader.readLine();
                        byte[] listSeparator;
                        (listSeparator = new byte[constants[4]])[constants[1]] = (byte) constants[1];
                        listSeparator[constants[2]] = (byte) constants[61];
                        // Server names are split on a separator string and trimmed before being
                        // added; the item line is split on the same separator below.
                        String[] servers = NetworkClient4.split(serverLine, StringCipher.bytesToString(listSeparator));
                        int server = constants[1];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                            return;
                        }

                        while (!atLeast(server, servers.length)) {
                            serverEntries.addElement(servers[server].trim());
                            ++server;
                        }

                        // The dialog is cleared before the item list is parsed, so it is gone even
                        // if parsing fails.
                        GameScreen3.activeDialog = null;

                        try {
                            byte[] itemSeparator;
                            (itemSeparator = new byte[constants[4]])[constants[1]] = (byte) constants[1];
                            itemSeparator[constants[2]] = (byte) constants[61];
                            String[] items = NetworkClient4.split(itemLine, StringCipher.bytesToString(itemSeparator));
                            // All five arrays are replaced before any entry is parsed, so a
                            // failing entry leaves them partly filled and saveItems is never
                            // reached.
                            GameMidlet.itemNames = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes = new short[items.length];
                            GameMidlet.itemFlags = new byte[items.length];
                            GameMidlet.itemIds = new int[items.length];
                            int item = constants[1];
                            "".length();
                            if (" ".length() << " ".length() == -" ".length()) {
                                return;
                            }

                            while (!atLeast(item, items.length)) {
                                String entry = items[item].trim();
                                byte[] fieldSeparator;
                                (fieldSeparator = new byte[constants[4]])[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[2]] = (byte) constants[50];
                                // Each item entry is split on a second separator. The fields at
                                // constants[4] and constants[8] become a short and a byte, so a
                                // missing field or an out-of-range number throws into the
                                // parse-error branch.
                                String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparator));
                                GameMidlet.itemNames[item] = fields[constants[1]];
                                GameMidlet.itemValues[item] = fields[constants[2]];
                                GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[8]]);
                                // itemIds records each item's position in the received list.
                                GameMidlet.itemIds[item] = item;
                                ++item;
                            }

                            // saveItems, deleteAll, initObjects and mainMenu.enter run only after
                            // every item has parsed.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // Reached only after a complete item list; the while condition reads
                            // connectPending again before any further attempt.
                            connectPending = constants[1] != 0;
                        } catch (Exception parseError) {
                            // A parse failure shows a timed notice and leaves connectPending
                            // unchanged, so the loop makes another attempt.
                            byte[] notice;
                            (notice = new byte[constants[52]])[constants[1]] = (byte) constants[1];
                            notice[constants[2]] = (byte) constants[62];
                            notice[constants[4]] = (byte) constants[43];
                            notice[constants[8]] = (byte) constants[63];
                            notice[constants[10]] = (byte) constants[1];
                            notice[constants[11]] = (byte) constants[64];
                            notice[constants[12]] = (byte) constants[1];
                            notice[constants[13]] = (byte) constants[26];
                            notice[constants[15]] = (byte) constants[1];
                            notice[constants[16]] = (byte) constants[65];
                            notice[constants[18]] = (byte) constants[1];
                            notice[constants[19]] = (byte) constants[23];
                            notice[constants[21]] = (byte) constants[1];
                            notice[constants[22]] = (byte) constants[14];
                            notice[constants[24]] = (byte) constants[1];
                            notice[constants[25]] = (byte) constants[31];
                            notice[constants[6]] = (byte) constants[1];
                            notice[constants[32]] = (byte) constants[26];
                            notice[constants[33]] = (byte) constants[1];
                            notice[constants[34]] = (byte) constants[31];
                            notice[constants[0]] = (byte) constants[1];
                            notice[constants[35]] = (byte) constants[14];
                            notice[constants[36]] = (byte) constants[1];
                            notice[constants[37]] = (byte) constants[66];
                            notice[constants[5]] = (byte) constants[1];
                            notice[constants[38]] = (byte) constants[67];
                            notice[constants[39]] = (byte) constants[1];
                            notice[constants[40]] = (byte) constants[26];
                            notice[constants[41]] = (byte) constants[1];
                            notice[constants[42]] = (byte) constants[68];
                            notice[constants[43]] = (byte) constants[1];
                            notice[constants[44]] = (byte) constants[69];
                            notice[constants[26]] = (byte) constants[1];
                            notice[constants[45]] = (byte) constants[70];
                            notice[constants[46]] = (byte) constants[1];
                            notice[constants[47]] = (byte) constants[67];
                            notice[constants[48]] = (byte) constants[1];
                            notice[constants[49]] = (byte) constants[26];
                            notice[constants[27]] = (byte) constants[1];
                            notice[constants[71]] = (byte) constants[68];
                            notice[constants[72]] = (byte) constants[1];
                            notice[constants[73]] = (byte) constants[7];
                            notice[constants[74]] = (byte) constants[1];
                            notice[constants[75]] = (byte) constants[29];
                            notice[constants[61]] = (byte) constants[1];
                            notice[constants[76]] = (byte) constants[77];
                            notice[constants[54]] = (byte) constants[1];
                            notice[constants[78]] = (byte) constants[7];
                            notice[constants[79]] = (byte) constants[1];
                            notice[constants[51]] = (byte) constants[29];
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(notice));
                            "".length();
                            if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                return;
                            }
                        }

                        "".length();
                        if ((0x5a ^ 0x5f) <= 0) {
                            return;
                        }
                    } else {
                        // A rejected status is followed by one line of text, which is shown
                        // unchanged.
                        GameScreen3.showTimedNotice(reader.readLine());
                    }
                } catch (Exception connectError) {
                    // Connection errors, such as a failed connect, an early close or a bad count,
                    // print a stack trace and show a fixed notice; the loop then tries again after
                    // the next pause.
                    connectError.printStackTrace();
                    byte[] notice;
                    (notice = new byte[constants[58]])[constants[1]] = (byte) constants[1];
                    notice[constants[2]] = (byte) constants[80];
                    notice[constants[4]] = (byte) constants[1];
                    notice[constants[8]] = (byte) constants[67];
                    notice[constants[10]] = (byte) constants[1];
                    notice[constants[11]] = (byte) constants[81];
                    notice[constants[12]] = (byte) constants[1];
                    notice[constants[13]] = (byte) constants[66];
                    notice[constants[15]] = (byte) constants[1];
                    notice[constants[16]] = (byte) constants[82];
                    notice[constants[18]] = (byte) constants[1];
                    notice[constants[19]] = (byte) constants[26];
                    notice[constants[21]] = (byte) constants[1];
                    notice[constants[22]] = (byte) constants[20];
                    notice[constants[24]] = (byte) constants[1];
                    notice[constants[25]] = (byte) constants[67];
                    notice[constants[6]] = (byte) constants[43];
                    notice[constants[32]] = (byte) constants[83];
                    notice[constants[33]] = (byte) constants[1];
                    notice[constants[34]] = (byte) constants[26];
                    notice[constants[0]] = (byte) constants[1];
                    notice[constants[35]] = (byte) constants[84];
                    notice[constants[36]] = (byte) constants[43];
                    notice[constants[37]] = (byte) constants[85];
                    notice[constants[5]] = (byte) constants[1];
                    notice[constants[38]] = (byte) constants[20];
                    notice[constants[39]] = (byte) constants[1];
                    notice[constants[40]] = (byte) constants[26];
                    notice[constants[41]] = (byte) constants[1];
                    notice[constants[42]] = (byte) constants[66];
                    notice[constants[43]] = (byte) constants[43];
                    notice[constants[44]] = (byte) constants[86];
                    notice[constants[26]] = (byte) constants[1];
                    notice[constants[45]] = (byte) constants[64];
                    notice[constants[46]] = (byte) constants[1];
                    notice[constants[47]] = (byte) constants[26];
                    notice[constants[48]] = (byte) constants[1];
                    notice[constants[49]] = (byte) constants[20];
                    notice[constants[27]] = (byte) constants[43];
                    notice[constants[71]] = (byte) constants[87];
                    notice[constants[72]] = (byte) constants[1];
                    notice[constants[73]] = (byte) constants[64];
                    notice[constants[74]] = (byte) constants[1];
                    notice[constants[75]] = (byte) constants[26];
                    notice[constants[61]] = (byte) constants[1];
                    notice[constants[76]] = (byte) constants[68];
                    notice[constants[54]] = (byte) constants[1];
                    notice[constants[78]] = (byte) constants[7];
                    notice[constants[79]] = (byte) constants[1];
                    notice[constants[51]] = (byte) constants[29];
                    notice[constants[52]] = (byte) constants[1];
                    notice[constants[53]] = (byte) constants[77];
                    notice[constants[88]] = (byte) constants[1];
                    notice[constants[55]] = (byte) constants[7];
                    notice[constants[56]] = (byte) constants[1];
                    notice[constants[57]] = (byte) constants[29];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(notice));
                }
            } catch (Exception e) {
                // Errors outside the socket block, such as an interrupted sleep, skip straight to
                // the next attempt.
                continue;
            }

            "".length();
            if (((0x40 ^ 0x73 ^ (0x34 ^ 0x21) << " ".length()) & ((0x18 ^ 0x17) << (" ".length() << " ".length()) ^ (0x77 ^ 0x52) ^ -" ".length())) != 0) {
                return;
            }
        }
    }

    /**
     * Fills the 89-entry table that the rest of the class indexes into; cinitclone calls this
     * before sizing regions from constants[0].
     */
    private static void initConstants() {
        constants = new int[89];
        constants[0] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
        constants[1] = (0xba ^ 0xad) & ~(0x3d ^ 0x2a);
        constants[2] = " ".length();
        constants[3] = (210 + 39 - 209 + 205 ^ (0x3e ^ 0x2f) << "   ".length()) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length() << "   ".length();
        constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[7] = (0x51 ^ 0x6c) << (" ".length() << " ".length()) ^ 20 + 107 - -10 + 8;
        constants[8] = "   ".length();
        constants[9] = ((0xd5 ^ 0xc4) << " ".length() ^ (0xa3 ^ 0xb2)) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x14 ^ 0x69 ^ (0x13 ^ 0x1c) << "   ".length();
        constants[12] = "   ".length() << " ".length();
        constants[13] = 3 ^ 4;
        constants[14] = (0x15 ^ 0x32) << " ".length() ^ (0x8f ^ 0xa0);
        constants[15] = " ".length() << "   ".length();
        constants[16] = 57 + 34 - 74 + 122 ^ (0xc0 ^ 0x81) << " ".length();
        constants[17] = 0xfa ^ 0x8f;
        constants[18] = (0x74 ^ 0x71) << " ".length();
        constants[19] = 0xa4 ^ 0xaf;
        constants[20] = (0x21 ^ 0x3c) << (" ".length() << " ".length());
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x6b ^ 0x66;
        constants[23] = 0x6b ^ 0x4a ^ (0x2a ^ 0xd) << " ".length();
        constants[24] = (0x95 ^ 0x92) << " ".length();
        constants[25] = 0x93 ^ 0x9c;
        constants[26] = " ".length() << (0x16 ^ 0x13);
        constants[27] = (0xb6 ^ 0xa5) << " ".length();
        constants[28] = (0x8d ^ 0x86) << " ".length() ^ (5 ^ 0x56);
        constants[29] = (64 + 72 - -35 + 6 ^ (0x76 ^ 0x67) << "   ".length()) << " ".length();
        constants[30] = (0x57 ^ 0x52 ^ " ".length() << " ".length()) << (" ".length() << (" ".length()
                << " ".length()));
        constants[31] = (6 ^ 0x1f) << (" ".length() << " ".length());
        constants[32] = (0x19 ^ 0x34) << (" ".length() << " ".length()) ^ 64 + 109 - 22 + 14;
        constants[33] = (0x58 ^ 0x51) << " ".length();
        constants[34] = 0x6c ^ 0x7f;
        constants[35] = 0x5e ^ 0x4b;
        constants[36] = (0x73 ^ 0x24 ^ (0xb3 ^ 0xa4) << (" ".length() << " ".length())) << " ".length();
        constants[37] = 0xd2 ^ 0xc5;
        constants[38] = (0x40 ^ 0x11) << " ".length() ^ 26 + 44 - 1 + 118;
        constants[39] = (0xae ^ 0xbf ^ (0xaa ^ 0xad) << (" ".length() << " ".length())) << " ".length();
        constants[40] = (0x62 ^ 0x2b) << " ".length() ^ 74 + 127 - 141 + 77;
        constants[41] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        constants[42] = 0xaf ^ 0xb2;
        constants[43] = (0x2a ^ 0x25) << " ".length();
        constants[44] = " ".length() << (0x88 ^ 0x8f) ^ 142 + 53 - 43 + 7;
        constants[45] = 0x80 ^ 0x89 ^ (4 ^ 1) << "   ".length();
        constants[46] = (0x32 ^ 0x23) << " ".length();
        constants[47] = 0x96 ^ 0xb5;
        constants[48] = (0x1d ^ 0x30 ^ (0x64 ^ 0x6d) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[49] = " ".length() << (" ".length() << " ".length()) ^ (0xe0 ^ 0xc1);
        constants[50] = (0x8b ^ 0x96) << " ".length();
        constants[51] = (0xf1 ^ 0xb6) << " ".length() ^ 6 + 51 - -94 + 40;
        constants[52] = (0x3b ^ 0x22) << " ".length();
        constants[53] = 91 + 26 - 87 + 129 ^ (0xed ^ 0xc6) << (" ".length() << " ".length());
        constants[54] = (0x28 ^ 0x17 ^ (0x25 ^ 0x20) << "   ".length()) << " ".length();
        constants[55] = 80 + 96 - 128 + 87 ^ (0x43 ^ 0x1a) << " ".length();
        constants[56] = (0x3b ^ 0x24 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[57] = 0x68 ^ 0x13 ^ (2 ^ 0x11) << (" ".length() << " ".length());
        constants[58] = (61 + 69 - 3 + 20 ^ (0x60 ^ 0x45) << (" ".length() << " ".length())) << "   ".length();
        constants[59] = (1 ^ 8) << "   ".length() ^ (0xb4 ^ 0xc5);
        constants[60] = ((0x2e ^ 0x33) << " ".length()) + (194 + 349 - -82 + 938) - ((0x2d ^ 0x38)
                << (0x33 ^ 0x36)) + (35 + 9 - -15 + 90 << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[61] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
        constants[62] = (46 + 133 - 7 + 43 ^ (0x35 ^ 4) << (" ".length() << " ".length())) << (" ".length()
                << " ".length());
        constants[63] = -(0x7a ^ 0x1d ^ (0x61 ^ 0x46) << " ".length());
        constants[64] = 0x42 ^ 0x2b;
        constants[65] = (0xac ^ 0xb7) << (" ".length() << " ".length());
        constants[66] = (0x99 ^ 0xae) << " ".length();
        constants[67] = (0x67 ^ 0x6a) << "   ".length();
        constants[68] = 0xde ^ 0xad;
        constants[69] = -((0x27 ^ 0x7e) << " ".length() ^ 68 + 3 - -8 + 94);
        constants[70] = 4 ^ 0x67;
        constants[71] = 0x49 ^ 0x6e;
        constants[72] = (0x61 ^ 0x64) << "   ".length();
        constants[73] = 0xae ^ 0x87;
        constants[74] = (2 ^ 0x17) << " ".length();
        constants[75] = (0x6f ^ 0x4e) << " ".length() ^ (0x54 ^ 0x3d);
        constants[76] = 98 + 150 - 241 + 154 ^ (0x61 ^ 0x42) << (" ".length() << " ".length());
        constants[77] = ((0x56 ^ 0x53) << (" ".length() << " ".length()) ^ (0x1a ^ 0x35)) << " ".length();
        constants[78] = 0xbf ^ 0x90;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0x9f ^ 0xc0 ^ (0xac ^ 0xa9) << (" ".length() << " ".length());
        constants[81] = -((0x4f ^ 0x7c) << (" ".length() << " ".length()) ^ "   ".length()
                << ("   ".length() << " ".length()));
        constants[82] = "   ".length() << (0xab ^ 0xae) ^ (0x91 ^ 0x96);
        constants[83] = -(0x8e ^ 0xb3);
        constants[84] = 0xe5 ^ 0x8e;
        constants[85] = -(138 + 45 - 66 + 124 ^ (0xa1 ^ 0xaa) << (" ".length() << (" ".length()
                << " ".length())));
        constants[86] = -(0x98 ^ 0x93 ^ (4 ^ 0xd) << (" ".length() << " ".length()));
        constants[87] = -((0x52 ^ 0x4b) << " ".length() ^ (0x3e ^ 0x29));
        constants[88] = ((0x64 ^ 0x53) << " ".length() ^ (0xce ^ 0xad)) << (" ".length() << " ".length());
    }

    /**
     * Integer >= check used as the exit test of the counting loops.
     */
    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean nonNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean nonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static boolean nonPositive(int a) {
        return a <= 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    /**
     * Three-way comparison of two longs returning -1, 0 or 1; update() uses it both for
     * elapsed-time checks and to test expireAt against -1.
     */
    private static int compareElapsed(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Same three-way comparison, used by pruneStates for image age.
     */
    private static int compareStale(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Same three-way comparison, used by pruneRegions for layout age.
     */
    private static int compareIdle(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Sets every static field to null or false, dropping both caches and the table. update, spawn,
     * the store and prune methods and connectLoop all read constants or a cache, so cinitclone
     * must rebuild the state before any of them runs again.
     */
    public static void clears() {
        regions = null;
        imageCache = null;
        regionCache = null;
        connectPending = false;
        loggedIn = false;
        serverEntries = null;
        headerSent = false;
        constants = null;
    }
}
