/*
 * Plays frame-based sprite animations whose frame layout and image arrive from the server on
 * demand, and runs a background poll that fetches the item and message lists. addSprite queues a
 * task in ClientBase.tasks. Each update() first obtains the region's frame data, then its image
 * (from RecordStorage or the server), then advances the frame, and draw() paints the current
 * frame's parts. storeRegion and storeEntry receive the server's replies and fill the same static
 * caches, keyed by the region id as a decimal string. pruneEntries and pruneRegions evict by age,
 * and networkLoop runs until an item list has been applied.
 */
package f;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance is one queued animation, and the static members hold caches shared by every
 * instance that uses the same region id.
 */
public final class RegionLoader extends ClientBase
{
    /**
     * Index into regions and, as a decimal string, the key into both caches.
     */
    private short regionId;
    /**
     * Image holder shared through entryCache with every task of this region, so reloading it in
     * one task serves all of them.
     */
    private RemoteLoader2 cacheEntry;
    /**
     * Screen point that each part's offsets are added to or subtracted from in draw().
     */
    private int originX;
    private int originY;
    /**
     * Position in the region's codes array. It starts at 0 and update() advances it before any
     * bounds check.
     */
    private int frameIndex;
    /**
     * Positive keeps the x offsets as given. Zero or negative subtracts them and passes other
     * transform and anchor values to drawRegion.
     */
    private int mirrored;
    /**
     * Passes left before removal when the task neither repeats nor expires. It defaults to 0, so
     * addSprite always sets it.
     */
    private byte fadeSteps = (byte)RegionLoader.constants[1];
    /**
     * -1 means no expiry, and any other value is an absolute time in milliseconds. addSprite
     * always overwrites the initial 0.
     */
    private long expireTime = 0L;
    /**
     * Holds 20 slots (constants[0]), so a regionId outside 0..19 throws inside update() and is
     * only logged. update() refreshes each slot from regionCache on every tick.
     */
    private static UpdateClient2[] regions;
    /**
     * Maps region id strings to RemoteLoader2 image holders. pruneEntries evicts holders by
     * startTime.
     */
    private static Hashtable entryCache;
    /**
     * Maps region id strings to UpdateClient2 frame data. A placeholder with null codes marks a
     * request in flight until storeRegion replaces it.
     */
    private static Hashtable regionCache;
    private boolean repeat;
    /**
     * While true, networkLoop keeps reconnecting. It is cleared only after an item list has been
     * applied, or by clears().
     */
    public static boolean stopped;
    /**
     * Stays true after a matching status line, so later connections skip sending the handshake.
     */
    public static boolean accepted;
    public static ServerResponses messages;
    /**
     * Becomes true once the handshake line has been written. Until then, each loop pass shows the
     * quit prompt.
     */
    public static boolean handshakeSent;
    // numeric values and the bytes of encoded texts, filled by initConstants()
    private static int[] constants;
    
    /**
     * initConstants must run first, because the regions array size is read from constants[0].
     * Calling this again replaces both caches and the message list, dropping anything already
     * loaded.
     */
    public static void cinitclone() {
        initConstants();
        RegionLoader.regions = new UpdateClient2[RegionLoader.constants[0]];
        RegionLoader.entryCache = new Hashtable<>();
        RegionLoader.regionCache = new Hashtable<>();
        RegionLoader.messages = new ServerResponses();
    }
    
    // a negative count repeats forever; a positive duration in seconds sets an expiry time
    public static void addSprite(final short regionId, final int originX, final int originY, final byte fadeSteps, final short seconds, final int mirrored) {
        // The new task has frameIndex 0 and no cacheEntry, so draw() paints nothing until update()
        // has obtained both the frame data and the image.
        final RegionLoader sprite = new RegionLoader();
        sprite.regionId = regionId;
        sprite.originX = originX;
        sprite.originY = originY;
        sprite.fadeSteps = fadeSteps;
        if (sprite.fadeSteps < 0) {
            sprite.repeat = (RegionLoader.constants[2] != 0);
        }
        else {
            sprite.repeat = (RegionLoader.constants[1] != 0);
        }
        // Expiry takes precedence over repeat and fadeSteps in update(). For example, seconds = 5
        // gives an expiry of now + 5 * 1000 ms. Even the short maximum of 32767 times 1000 fits in
        // an int.
        if (seconds > 0) {
            sprite.expireTime = System.currentTimeMillis() + seconds * RegionLoader.constants[3];
        }
        else {
            sprite.expireTime = -1L;
        }
        sprite.mirrored = mirrored;
        // Queued in ClientBase.tasks, the same list that update() removes this task from when it
        // finishes.
        ClientBase.tasks.addElement(sprite);
    }
    
    /**
     * Reads the shared static array rather than a field, so it always reflects the slot update()
     * refreshed at the start of the current tick.
     */
    private UpdateClient2 currentRegion() {
        return RegionLoader.regions[this.regionId];
    }
    
    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        // All three must be present: the image, and frame codes that only a parsed region has.
        // Placeholders keep codes null.
        if (this.cacheEntry != null && this.cacheEntry.logo != null && this.currentRegion().codes != null) {
            // codes maps a frame position to an index in items. Each item is a list of parts, each
            // with x offset, y offset and an entries index.
            final ServerConnector5 serverConnector5 = this.currentRegion().items[this.currentRegion().codes[this.frameIndex]];
            for (int i = RegionLoader.constants[1]; i < serverConnector5.shortBuffer1.length; ++i) {
                // byteBuffer1 holds signed bytes, so entry indices above 127 read as negative.
                final ServerLink3 serverLink3 = this.currentRegion().entries[serverConnector5.byteBuffer1[i]];
                // The y position is the same in both branches: originY plus the part's y offset,
                // minus 1 (constants[2]). Only x, the transform and the anchor differ. For
                // example, originX 50 with offset 8 gives 58 here and 42 in the other branch.
                if (this.mirrored > 0) {
                    // The entry's four unsigned-byte fields select the area of the image to copy.
                    // The transform is 0 and the anchor is 20.
                    scaledGraphics.drawRegion(this.cacheEntry.logo, serverLink3.retryCount, serverLink3.attemptCount, serverLink3.lastStatus, serverLink3.pendingCount, RegionLoader.constants[1], this.originX + serverConnector5.shortBuffer1[i], this.originY + serverConnector5.shortBuffer2[i] - RegionLoader.constants[2], RegionLoader.constants[0]);
                }
                else {
                    // The transform is 2 (constants[4]) and the anchor is 24 (constants[5]), with
                    // x measured leftwards from the origin.
                    scaledGraphics.drawRegion(this.cacheEntry.logo, serverLink3.retryCount, serverLink3.attemptCount, serverLink3.lastStatus, serverLink3.pendingCount, RegionLoader.constants[4], this.originX - serverConnector5.shortBuffer1[i], this.originY + serverConnector5.shortBuffer2[i] - RegionLoader.constants[2], RegionLoader.constants[5]);
                }
            }
        }
    }
    
    @Override
    public final void update() {
        try {
            // Re-reading the cache every tick picks up a region that storeRegion has just parsed.
            // It also notices a region that pruneRegions evicted, which then gets a new
            // placeholder and a new request.
            RegionLoader.regions[this.regionId] = (UpdateClient2)RegionLoader.regionCache.get(String.valueOf(this.regionId));
            // A missing region gets an empty placeholder, then a request carrying byte 1
            // (constants[2]) and the id. lastUpdate times the retry below.
            if (RegionLoader.regions[this.regionId] == null) {
                RegionLoader.regions[this.regionId] = new UpdateClient2();
                RegionLoader.regionCache.put(String.valueOf(this.regionId), RegionLoader.regions[this.regionId]);
                this.currentRegion().lastUpdate = System.currentTimeMillis();
                PacketSender.getInstance().sendByteShort2((byte)RegionLoader.constants[2], this.regionId);
            }
            else if (this.currentRegion().codes == null && System.currentTimeMillis() - this.currentRegion().lastUpdate > 3000L) {
                this.currentRegion().lastUpdate = System.currentTimeMillis();
                PacketSender.getInstance().sendByteShort2((byte)RegionLoader.constants[2], this.regionId);
            }
            if (this.currentRegion().codes != null) {
                // Once frame data exists, the image comes from the shared holder, or from the
                // record store under a fixed prefix plus the id. That is the key storeEntry saves
                // under.
                this.cacheEntry = (RemoteLoader2)RegionLoader.entryCache.get(String.valueOf(this.regionId));
                if (this.cacheEntry == null) {
                    this.cacheEntry = new RemoteLoader2();
                    RegionLoader.entryCache.put(String.valueOf(this.regionId), this.cacheEntry);
                    this.cacheEntry.logo = ClientHandler.createImage(RecordStorage.loadRecord(String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[17], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[23], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26] })).append(this.regionId))));
                    // Not stored locally, so the image is requested with byte 0 (constants[1]).
                    // The tick ends here, without advancing the frame.
                    if (this.cacheEntry.logo == null) {
                        this.cacheEntry.lastUpdate = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShort2((byte)RegionLoader.constants[1], this.regionId);
                        return;
                    }
                }
                else if (this.cacheEntry.logo == null && System.currentTimeMillis() - this.cacheEntry.lastUpdate > 6000L) {
                    this.cacheEntry.lastUpdate = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteShort2((byte)RegionLoader.constants[1], this.regionId);
                }
            }
            // Nothing animates until both frame data and image are present, so frameIndex stays
            // put while loading.
            if (this.cacheEntry == null || this.cacheEntry.logo == null || this.currentRegion().codes == null) {
                return;
            }
            ++this.frameIndex;
            // End of a pass. An expiry is checked only here, so a task outlives its expiry until
            // its current pass ends. Wrapping resets the index to 0 (constants[1]).
            if (this.frameIndex >= this.currentRegion().codes.length) {
                if (this.expireTime != -1L) {
                    if (this.expireTime - System.currentTimeMillis() <= 0L) {
                        ClientBase.tasks.removeElement(this);
                    }
                    else {
                        this.frameIndex = RegionLoader.constants[1];
                    }
                }
                else if (this.repeat) {
                    this.frameIndex = RegionLoader.constants[1];
                }
                else {
                    // A non-repeating task with fadeSteps 3 wraps twice and is removed the third
                    // time it reaches the end. With fadeSteps 0, the decrement gives -1, so it is
                    // removed after a single pass.
                    --this.fadeSteps;
                    if (this.fadeSteps <= 0) {
                        ClientBase.tasks.removeElement(this);
                    }
                    else {
                        this.frameIndex = RegionLoader.constants[1];
                    }
                }
            }
            // Refreshing startTime on each animated tick keeps an image in use from being evicted
            // by pruneEntries' 60-second rule.
            this.cacheEntry.startTime = System.currentTimeMillis();
        }
        catch (Exception ex) {
            // Any failure in the tick, such as an out-of-range region id or frame index, is
            // printed with a fixed decoded prefix. The task stays queued.
            System.out.println(String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[28], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[17], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[30], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[31], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[17], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[23], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[50] })).append(ex.toString())));
        }
    }
    
    /**
     * A placeholder for this id must already be in regionCache, as update() puts one there before
     * requesting. Data for a region that already has codes is ignored.
     */
    public static void storeRegion(final short regionId, final byte[] data) {
        if (((UpdateClient2)RegionLoader.regionCache.get(String.valueOf(regionId))).codes == null) {
            new UpdateClient2();
            final UpdateClient2 region = parseRegion(regionId, data);
            // When parsing fails, the placeholder is kept, so update() re-requests after its
            // 3-second wait.
            if (region != null) {
                RegionLoader.regionCache.put(String.valueOf(regionId), region);
            }
        }
    }
    
    /**
     * Expected layout: entry count byte, then per entry one skipped byte and four unsigned bytes.
     * Next come an item count short, then per item a part count byte and per part short x, short
     * y, byte entry index. Last come a frame count short and that many item-index shorts. For
     * example, 1 entry, 1 item of 2 parts and 3 frames take 27 bytes.
     */
    private static UpdateClient2 parseRegion(final short regionId, final byte[] data) {
        try {
            final UpdateClient2 region = new UpdateClient2();
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The count is read as a signed byte, so a count above 127 becomes negative. The array
            // creation then throws, and the method returns null.
            region.entries = new ServerLink3[dataInputStream.readByte()];
            for (int i = RegionLoader.constants[1]; i < region.entries.length; ++i) {
                region.entries[i] = new ServerLink3();
                // This byte is read only to skip it. Its value is discarded.
                dataInputStream.readByte();
                region.entries[i].retryCount = dataInputStream.readUnsignedByte();
                region.entries[i].attemptCount = dataInputStream.readUnsignedByte();
                region.entries[i].lastStatus = dataInputStream.readUnsignedByte();
                region.entries[i].pendingCount = dataInputStream.readUnsignedByte();
            }
            region.items = new ServerConnector5[dataInputStream.readShort()];
            for (int j = RegionLoader.constants[1]; j < region.items.length; ++j) {
                region.items[j] = new ServerConnector5();
                // Signed here too, giving at most 127 parts per item.
                final byte partCount = dataInputStream.readByte();
                region.items[j].shortBuffer1 = new short[partCount];
                region.items[j].shortBuffer2 = new short[partCount];
                region.items[j].byteBuffer1 = new byte[partCount];
                for (int k = RegionLoader.constants[1]; k < partCount; ++k) {
                    region.items[j].shortBuffer1[k] = dataInputStream.readShort();
                    region.items[j].shortBuffer2[k] = dataInputStream.readShort();
                    region.items[j].byteBuffer1[k] = dataInputStream.readByte();
                }
            }
            final short frameCount = dataInputStream.readShort();
            region.codes = new short[frameCount];
            for (int l = RegionLoader.constants[1]; l < frameCount; ++l) {
                region.codes[l] = dataInputStream.readShort();
            }
            // Trailing bytes after the last frame are ignored.
            return region;
        }
        catch (Exception ex) {
            // Any short read or bad count yields null instead of a partial region.
            return null;
        }
    }
    
    /**
     * This may arrive before update() has made a holder, so one is created here. The updating task
     * finds it at its next lookup.
     */
    public static void storeEntry(final short regionId, final byte[] data) {
        RemoteLoader2 cacheEntry;
        if ((cacheEntry = (RemoteLoader2)RegionLoader.entryCache.get(String.valueOf(regionId))) == null) {
            cacheEntry = new RemoteLoader2();
            RegionLoader.entryCache.put(String.valueOf(regionId), cacheEntry);
        }
        // A failed decode leaves logo null, and update() re-requests after its 6-second wait.
        cacheEntry.logo = ClientHandler.createImage(data);
        // When GameMidlet.mode is not 1 (constants[2]), the raw bytes are saved under the same
        // prefix plus id that update() loads from, so later runs skip the request.
        if (GameMidlet.mode != RegionLoader.constants[2]) {
            RecordStorage.saveRecordVerbose(String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[9], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[17], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[23], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26] })).append(regionId)), data);
        }
    }
    
    /**
     * Removes image holders whose startTime is more than 60 000 ms old. Holders in active use are
     * refreshed every tick and survive.
     */
    public static void pruneEntries() {
        try {
            final Enumeration keys = RegionLoader.entryCache.keys();
            while (keys.hasMoreElements()) {
                final String s = (String)keys.nextElement();
                // Any exception, such as a holder missing its timing, ends the sweep early without
                // reporting.
                if (System.currentTimeMillis() - ((RemoteLoader2)RegionLoader.entryCache.get(s)).startTime > 60000L) {
                    RegionLoader.entryCache.remove(s);
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Evicts regions whose createdAt is more than 600 000 ms old, even regions still in use. The
     * owning tasks then re-request them through update().
     */
    public static void pruneRegions() {
        try {
            final Enumeration keys = RegionLoader.regionCache.keys();
            while (keys.hasMoreElements()) {
                final String s = (String)keys.nextElement();
                if (System.currentTimeMillis() - ((UpdateClient2)RegionLoader.regionCache.get(s)).createdAt > 600000L) {
                    RegionLoader.regionCache.remove(s);
                }
            }
        }
        catch (Exception ex) {}
    }
    
    // polls the server while the flag is set; it is cleared once the item list has been stored
    public static void networkLoop() {
        // Each pass sleeps about 3.1 seconds, opens a fresh socket, and either applies the reply
        // or shows an error. Success clears the flag and ends the loop.
        while (RegionLoader.stopped) {
            try {
                if (!RegionLoader.handshakeSent) {
                    // Runs on every pass until the first handshake has been written, including the
                    // pass before the first connection.
                    GameCanvas.showQuitPrompt();
                }
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[51], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[52], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[53], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[54], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[55], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[56], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[57], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[54], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[57], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[58], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[59], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[54], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[52], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[53], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[51] });
                // The port is 6666 (constants[60]). The host is built from the byte sequence
                // above.
                final int port = RegionLoader.constants[60];
                try {
                    // try-with-resources closes the socket after every pass, whatever its outcome.
                    try (final Socket socket = SocketFactory.createSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush (constants[2] is 1) makes println send the handshake at once.
                        // Without it, the read below could wait for a reply to a request the
                        // server never received.
                        final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), RegionLoader.constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (!RegionLoader.accepted) {
                            out.println(MainScreen.handshake);
                            RegionLoader.handshakeSent = (RegionLoader.constants[2] != 0);
                        }
                        // A closed stream makes readLine return null, and the trim throws. The
                        // outer handler reports that as a connection error.
                        final String status = bufferedReader.readLine().trim();
                        // The status must equal a fixed decoded token exactly. Anything else leads
                        // to the else branch, which shows the server's next line.
                        RegionLoader.accepted = status.equals(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[51] }));
                        if (RegionLoader.accepted) {
                            final String header = bufferedReader.readLine();
                            // A non-numeric count throws outside the inner try, so it is reported
                            // by the outer connection-error handler.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer body = new StringBuffer();
                            // The body lines are joined with a fixed decoded separator, so the
                            // body reaches the splash screen as one string.
                            for (int i = RegionLoader.constants[1]; i < lineCount; ++i) {
                                body.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[18] }));
                            }
                            final String footer = bufferedReader.readLine();
                            // Added in a fixed order, header, body and footer, so the splash
                            // screen receives three consecutive elements.
                            SplashScreen.responseLines.addElement(header);
                            SplashScreen.responseLines.addElement(body.toString());
                            SplashScreen.responseLines.addElement(footer);
                            final String itemList = bufferedReader.readLine();
                            final String messageList = bufferedReader.readLine();
                            // Messages are split on a fixed separator and trimmed, then appended
                            // after any already in messages.
                            final String[] messageParts = CommandDispatcher.splitString(messageList, StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[61] }));
                            for (int i = RegionLoader.constants[1]; i < messageParts.length; ++i) {
                                RegionLoader.messages.addElement(messageParts[i].trim());
                            }
                            GameCanvas.activeMenu = null;
                            try {
                                // Each item is one entry of the list, split again into fields.
                                // Field 0 is the name, field 1 the value, field 2 a short code and
                                // field 3 a byte flag. The item's id is its position.
                                final String[] items = CommandDispatcher.splitString(itemList, StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[61] }));
                                GameMidlet.itemNames = new String[items.length];
                                GameMidlet.itemValues = new String[items.length];
                                GameMidlet.itemCodes = new short[items.length];
                                GameMidlet.itemFlags = new byte[items.length];
                                GameMidlet.itemIds = new int[items.length];
                                for (int i = RegionLoader.constants[1]; i < items.length; ++i) {
                                    final String[] fields = CommandDispatcher.splitString(items[i].trim(), StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[50] }));
                                    GameMidlet.itemNames[i] = fields[RegionLoader.constants[1]];
                                    GameMidlet.itemValues[i] = fields[RegionLoader.constants[2]];
                                    // A non-numeric or out-of-range field throws. The partly
                                    // filled GameMidlet arrays are then left as they are, and the
                                    // catch shows an error.
                                    GameMidlet.itemCodes[i] = Short.parseShort(fields[RegionLoader.constants[4]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(fields[RegionLoader.constants[8]]);
                                    GameMidlet.itemIds[i] = i;
                                }
                                // Runs only after every item parsed. It saves the items, deletes
                                // all records, rebuilds screens, and only then clears stopped.
                                GameMidlet.saveItems();
                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.mainMenu.refresh();
                                // constants[1] is 0, so this sets stopped to false and ends the
                                // while loop after this pass.
                                RegionLoader.stopped = (RegionLoader.constants[1] != 0);
                            }
                            catch (Exception ex2) {
                                GameCanvas.showError(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[62], (byte)RegionLoader.constants[43], (byte)RegionLoader.constants[63], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[64], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[65], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[23], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[31], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[31], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[14], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[66], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[67], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[68], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[69], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[70], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[67], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[68], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[77], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29] }));
                            }
                        }
                        else {
                            // A rejected status is followed by one explanation line, which is
                            // shown as the error. The handshake is sent again next pass because
                            // accepted is now false.
                            GameCanvas.showError(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex) {
                    // Socket, stream and count-parsing failures all end up here. The loop
                    // continues and tries again after the next sleep.
                    ex.printStackTrace();
                    GameCanvas.showError(StringDecoder.bytesToString(new byte[] { (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[80], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[67], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[81], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[66], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[82], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[67], (byte)RegionLoader.constants[43], (byte)RegionLoader.constants[83], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[84], (byte)RegionLoader.constants[43], (byte)RegionLoader.constants[85], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[66], (byte)RegionLoader.constants[43], (byte)RegionLoader.constants[86], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[64], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[20], (byte)RegionLoader.constants[43], (byte)RegionLoader.constants[87], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[64], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[26], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[68], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[77], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[7], (byte)RegionLoader.constants[1], (byte)RegionLoader.constants[29] }));
                }
            }
            catch (Exception ex4) {}
        }
    }
    
    /**
     * Fills the shared value table before any other member can use it. The array holds 89 values,
     * read by index throughout the class.
     */
    private static void initConstants() {
        RegionLoader.constants = new int[89];
        RegionLoader.constants[0] = 20;
        RegionLoader.constants[1] = 0;
        RegionLoader.constants[2] = 1;
        RegionLoader.constants[3] = 1000;
        RegionLoader.constants[4] = 2;
        RegionLoader.constants[5] = 24;
        RegionLoader.constants[6] = 16;
        RegionLoader.constants[7] = 101;
        RegionLoader.constants[8] = 3;
        RegionLoader.constants[9] = 102;
        RegionLoader.constants[10] = 4;
        RegionLoader.constants[11] = 5;
        RegionLoader.constants[12] = 6;
        RegionLoader.constants[13] = 7;
        RegionLoader.constants[14] = 97;
        RegionLoader.constants[15] = 8;
        RegionLoader.constants[16] = 9;
        RegionLoader.constants[17] = 117;
        RegionLoader.constants[18] = 10;
        RegionLoader.constants[19] = 11;
        RegionLoader.constants[20] = 116;
        RegionLoader.constants[21] = 12;
        RegionLoader.constants[22] = 13;
        RegionLoader.constants[23] = 111;
        RegionLoader.constants[24] = 14;
        RegionLoader.constants[25] = 15;
        RegionLoader.constants[26] = 32;
        RegionLoader.constants[27] = 38;
        RegionLoader.constants[28] = 69;
        RegionLoader.constants[29] = 114;
        RegionLoader.constants[30] = 112;
        RegionLoader.constants[31] = 100;
        RegionLoader.constants[32] = 17;
        RegionLoader.constants[33] = 18;
        RegionLoader.constants[34] = 19;
        RegionLoader.constants[35] = 21;
        RegionLoader.constants[36] = 22;
        RegionLoader.constants[37] = 23;
        RegionLoader.constants[38] = 25;
        RegionLoader.constants[39] = 26;
        RegionLoader.constants[40] = 27;
        RegionLoader.constants[41] = 28;
        RegionLoader.constants[42] = 29;
        RegionLoader.constants[43] = 30;
        RegionLoader.constants[44] = 31;
        RegionLoader.constants[45] = 33;
        RegionLoader.constants[46] = 34;
        RegionLoader.constants[47] = 35;
        RegionLoader.constants[48] = 36;
        RegionLoader.constants[49] = 37;
        RegionLoader.constants[50] = 58;
        RegionLoader.constants[51] = 49;
        RegionLoader.constants[52] = 50;
        RegionLoader.constants[53] = 51;
        RegionLoader.constants[54] = 46;
        RegionLoader.constants[55] = 53;
        RegionLoader.constants[56] = 54;
        RegionLoader.constants[57] = 55;
        RegionLoader.constants[58] = 56;
        RegionLoader.constants[59] = 57;
        RegionLoader.constants[60] = 6666;
        RegionLoader.constants[61] = 44;
        RegionLoader.constants[62] = 76;
        RegionLoader.constants[63] = -41;
        RegionLoader.constants[64] = 105;
        RegionLoader.constants[65] = 108;
        RegionLoader.constants[66] = 110;
        RegionLoader.constants[67] = 104;
        RegionLoader.constants[68] = 115;
        RegionLoader.constants[69] = -31;
        RegionLoader.constants[70] = 99;
        RegionLoader.constants[71] = 39;
        RegionLoader.constants[72] = 40;
        RegionLoader.constants[73] = 41;
        RegionLoader.constants[74] = 42;
        RegionLoader.constants[75] = 43;
        RegionLoader.constants[76] = 45;
        RegionLoader.constants[77] = 118;
        RegionLoader.constants[78] = 47;
        RegionLoader.constants[79] = 48;
        RegionLoader.constants[80] = 75;
        RegionLoader.constants[81] = -12;
        RegionLoader.constants[82] = 103;
        RegionLoader.constants[83] = -61;
        RegionLoader.constants[84] = 107;
        RegionLoader.constants[85] = -65;
        RegionLoader.constants[86] = -47;
        RegionLoader.constants[87] = -37;
        RegionLoader.constants[88] = 52;
    }
    
    /**
     * Nulls every static, including constants, so any later call fails until cinitclone runs
     * again. Clearing stopped makes networkLoop exit at its next check.
     */
    public static void clears() {
        RegionLoader.regions = null;
        RegionLoader.entryCache = null;
        RegionLoader.regionCache = null;
        RegionLoader.stopped = false;
        RegionLoader.accepted = false;
        RegionLoader.messages = null;
        RegionLoader.handshakeSent = false;
        RegionLoader.constants = null;
    }
    
    static {
        Static.regClass(179);
        // Runs when the class is first used, so the constants, caches and message list exist
        // before any static method is called.
        cinitclone();
    }
}
