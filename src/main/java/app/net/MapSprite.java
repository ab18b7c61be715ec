/*
 * Animated map overlays and a lobby and item download share one set of static state. addSprite
 * queues an overlay into NetworkClient.cacheA. update() fetches that overlay's frame page and
 * image by key, asking the server through ServerClient3 and asking again after a timeout.
 * storePage and storeInfo take the server's replies into the shared caches, and handle draws the
 * current frame from them. runNetworkLoop separately connects to a server, sends a token and loads
 * lobby text and item tables. All static state is built by cinitclone and nulled by clears, so
 * nothing here works after clears until cinitclone runs again.
 */
package app.net;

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
 * Each instance is one overlay placed at a map position. Its page and image are looked up by key
 * and shared with every other overlay that uses the same key.
 */
public final class MapSprite extends NetworkClient {

    /**
     * Used directly as an index into sectors, and as its decimal string for both caches. It must
     * lie within the length sectors gets from constants[0]. Otherwise update throws
     * ArrayIndexOutOfBoundsException, which its catch prints.
     */
    private short key;
    /**
     * Image holder shared through infoCache. It stays null until update resolves it, and handle
     * draws nothing while it or its image is null.
     */
    private ServerSync5 info;

    private int baseX;
    private int baseY;
    /**
     * Position in the page's codes array. Each code picks the slot (frame) that handle draws.
     */
    private int frameIndex;
    /**
     * Only its sign matters: a positive value draws offsets to the right of baseX, and zero or
     * negative draws them mirrored to the left.
     */
    private int layer;

    /**
     * Plays left for an overlay that neither loops nor has a deadline. update decrements it once
     * per full pass through codes.
     */
    private byte ticksLeft;
    /**
     * Absolute deadline in System.currentTimeMillis() terms, or -1 for no deadline. In that case
     * the looping flag and ticksLeft decide the lifetime.
     */
    private long expireTime;
    /**
     * Indexed by key and refreshed from pageCache on every update, so a page that storePage
     * replaces is seen on the next update.
     */
    private static SyncClient2[] sectors;
    private static Hashtable infoCache;
    private static Hashtable pageCache;
    /**
     * Chosen by addSprite from the sign of controlByte. It matters only when there is no deadline.
     */
    private boolean looping;

    /**
     * runNetworkLoop keeps iterating while this is true. The successful item load reassigns it
     * from constants[1], and clears sets it false.
     */
    public static boolean loaded3;
    /**
     * Reassigned from each server response, so a rejection clears it and the token is sent again
     * on the next connection.
     */
    public static boolean authenticated5;

    public static ServerSession4 messages;
    /**
     * While false, every pass of runNetworkLoop first shows the exit prompt.
     */
    public static boolean handshakeSent;
    /**
     * Every index, loop start, request tag and packed character in this class is read from this
     * table. It is null after clears.
     */
    private static int[] constants;

    static {
        // initConstants must run before the array allocations in cinitclone, because sectors is
        // sized from constants[0].
        Static.regClass(179);
        cinitclone();
    }

    /**
     * addSprite overwrites both fields. An overlay built only by this constructor keeps expireTime
     * 0, which is not -1, so update treats it as already past its deadline and removes it after
     * its first full pass.
     */
    public MapSprite() {
        ticksLeft = (byte) constants[1];
        expireTime = 0L;
    }

    /**
     * Reallocating the caches drops every cached page and image, so all overlays re-request their
     * data on their next update.
     */
    public static void cinitclone() {
        initConstants();
        sectors = new SyncClient2[constants[0]];
        infoCache = new Hashtable();
        pageCache = new Hashtable();
        messages = new ServerSession4();
    }

    /**
     * controlByte doubles as a loop flag and a play count: negative means loop, otherwise it is
     * the number of plays. Example: controlByte 3 with msDuration 0 plays the frame sequence three
     * times, then the overlay is removed.
     */
    public static void addSprite(short key, int x, int y, byte controlByte, short msDuration, int layer) {
        MapSprite overlay = new MapSprite();
        overlay.key = key;
        overlay.baseX = x;
        overlay.baseY = y;
        overlay.ticksLeft = controlByte;
        if (isNegative(overlay.ticksLeft)) {
            // constants[2] is " ".length(), so a negative controlByte always sets looping true.
            overlay.looping = constants[2] != 0;
        } else {
            overlay.looping = constants[1] != 0;
        }
        // A zero or negative msDuration stores -1, which switches update to count- or loop-based
        // lifetime. A positive msDuration is scaled by constants[3] before it is added to the
        // current time.
        if (isPositive(msDuration)) {
            overlay.expireTime = System.currentTimeMillis() + msDuration * constants[3];
        } else {
            overlay.expireTime = -1;
        }
        overlay.layer = layer;
        NetworkClient.cacheA.addElement(overlay);
    }

    /**
     * Reads sectors rather than pageCache, so it reflects whatever update last copied for this
     * key.
     */
    private SyncClient2 getPage() {
        return sectors[key];
    }

    @Override
    public final void handle(ScaledCanvas canvas) {
        // Nothing is drawn until both the image and the parsed frame codes exist. This lets
        // overlays sit in cacheA while their data is still being fetched.
        if (isNull(info) || isNull(info.image) || isNull(getPage().codes)) {
            return;
        }
        // Two-level lookup: codes[frameIndex] gives a slot index, and that slot is the frame.
        // Element i of the frame holds an x offset (shortData), a y offset (spareShorts) and a
        // cell id (payloadBytes).
        ServerSync3 frame = getPage().slots[getPage().codes[frameIndex]];
        // The three per-element arrays share one length, because parsePage allocates them together
        // from a single count.
        for (int i = constants[1]; !atLeast(i, frame.shortData.length); i++) {
            SyncClient2 page = getPage();
            byte cid = frame.payloadBytes[i];
            // The cell supplies the source-rectangle arguments that drawRegion takes from the
            // shared image.
            SessionClient4 cell = page.cacheEntries[cid];
            // Example with baseX 100 and an x offset of 12: a positive layer draws at 112,
            // otherwise at 88, each with its own transform and anchor argument. Both branches
            // subtract constants[2] from the y position.
            if (isPositive(layer)) {
                canvas.drawRegion(info.image, cell.retries, cell.maxLines, cell.lineCount, cell.errorCode, constants[1], baseX + frame.shortData[i], baseY + frame.spareShorts[i] - constants[2], constants[0]);
            } else {
                canvas.drawRegion(info.image, cell.retries, cell.maxLines, cell.lineCount, cell.errorCode, constants[4], baseX - frame.shortData[i], baseY + frame.spareShorts[i] - constants[2], constants[5]);
            }
        }
    }

    /**
     * Runs in three stages: make sure a page exists or is requested, then make sure an image
     * exists or is requested, then advance the animation. It returns early at any stage that is
     * not ready. All exceptions are caught and printed.
     */
    @Override
    public final void update() {
        try {
            sectors[key] = (SyncClient2) pageCache.get(String.valueOf(key));
            // The first overlay to see a key stores an empty placeholder (codes null) in
            // pageCache. Later overlays with that key then take the retry branch instead of
            // sending another request at once.
            if (isNull(sectors[key])) {
                sectors[key] = new SyncClient2();
                pageCache.put(String.valueOf(key), sectors[key]);
                getPage().lastUpdate = System.currentTimeMillis();
                ServerClient3.getInstance().sendByteShortB((byte) constants[2], key);
            } else if (isNull(getPage().codes) && isPositive(compareElapsed(System.currentTimeMillis() - getPage().lastUpdate, 3000))) {
                getPage().lastUpdate = System.currentTimeMillis();
                ServerClient3.getInstance().sendByteShortB((byte) constants[2], key);
            }
            // The image is looked up only after the page is known, so the two requests go out one
            // after the other, not together.
            if (isNotNull(getPage().codes)) {
                info = (ServerSync5) infoCache.get(String.valueOf(key));
                if (isNull(info)) {
                    info = new ServerSync5();
                    infoCache.put(String.valueOf(key), info);
                    // Tries the local record store first, under a name built from a packed prefix
                    // plus the key. This is the same name storeInfo saves under.
                    info.image = Codec.decode(RecordStoreManager.readRecord(String.valueOf(new StringBuilder(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26]})).append(key))));
                    // No stored image, so it is requested from the server with tag constants[1],
                    // and the timestamp starts the 6000 ms retry window.
                    if (isNull(info.image)) {
                        info.lastSyncTime = System.currentTimeMillis();
                        ServerClient3.getInstance().sendByteShortB((byte) constants[1], key);
                        return;
                    }
                } else if (isNull(info.image) && isPositive(compareElapsed(System.currentTimeMillis() - info.lastSyncTime, 6000))) {
                    info.lastSyncTime = System.currentTimeMillis();
                    ServerClient3.getInstance().sendByteShortB((byte) constants[1], key);
                }
            }
            if (isNull(info) || isNull(info.image) || isNull(getPage().codes)) {
                return;
            }
            frameIndex += constants[2];
            // Reaching the end of codes picks one of three lifetimes: deadline, counted plays or
            // endless looping. Each either removes the overlay from cacheA or rewinds frameIndex.
            if (atLeast(frameIndex, getPage().codes.length)) {
                if (isNonZero(compareElapsed(expireTime, -1))) {
                    // Removal happens once the remaining time is zero or negative. Example:
                    // expireTime 500 ms ahead rewinds and plays again; 0 ms or less removes it.
                    if (isNotPositive(compareElapsed(expireTime - System.currentTimeMillis(), 0))) {
                        NetworkClient.cacheA.removeElement(this);
                    } else {
                        frameIndex = constants[1];
                    }
                } else if (isZero(looping ? 1 : 0)) {
                    // Example: ticksLeft 2 becomes 1 after the first pass (rewind), then 0 after
                    // the second, and the overlay is removed.
                    ticksLeft -= constants[2];
                    if (isNotPositive(ticksLeft)) {
                        NetworkClient.cacheA.removeElement(this);
                    } else {
                        frameIndex = constants[1];
                    }
                } else {
                    frameIndex = constants[1];
                }
            }
            // Marks the shared image as in use so purgeStaleInfo keeps it. It is reached only when
            // the page and the image are both ready.
            info.createdAt = System.currentTimeMillis();
        } catch (Exception e) {
            System.out.println(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[50]}) + e.toString());
        }
    }

    /**
     * Expects update to have placed an entry for the key already, since the looked-up entry is
     * dereferenced without a null check. Only a page whose codes are still null is replaced, so
     * the first complete page wins and later replies for that key are ignored.
     */
    public static void storePage(short key, byte[] data) {
        if (isNull(((SyncClient2) pageCache.get(String.valueOf(key))).codes)) {
            SyncClient2 page = new SyncClient2();
            // parsePage returns null on malformed data. Hashtable rejects null values with
            // NullPointerException, so such data makes this method throw.
            page = parsePage(key, data);
            pageCache.put(String.valueOf(key), page);
        }
    }

    /**
     * Big-endian format read through DataInputStream. It has a byte cell count, with five bytes
     * per cell. Then comes a short slot count, and for each slot a byte element count followed by
     * (short x, short y, byte cell id) per element. Last is a short frame count followed by that
     * many short slot indices.
     */
    private static SyncClient2 parsePage(short key, byte[] data) {
        try {
            SyncClient2 page = new SyncClient2();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // The count is a signed byte, so a value above 127 is negative. The array allocation
            // then throws, and the catch turns that into a null result.
            page.cacheEntries = new SessionClient4[dis.readByte()];
            for (int i = constants[1]; !atLeast(i, page.cacheEntries.length); i++) {
                page.cacheEntries[i] = new SessionClient4();
                // The first byte of each cell is read and discarded; a cell's id is its position
                // in the array.
                dis.readByte();
                page.cacheEntries[i].retries = dis.readUnsignedByte();
                page.cacheEntries[i].maxLines = dis.readUnsignedByte();
                page.cacheEntries[i].lineCount = dis.readUnsignedByte();
                page.cacheEntries[i].errorCode = dis.readUnsignedByte();
            }
            page.slots = new ServerSync3[dis.readShort()];
            for (int i = constants[1]; !atLeast(i, page.slots.length); i++) {
                page.slots[i] = new ServerSync3();
                // Also a signed byte. The same negative-size path yields null, and a zero count
                // gives a frame with no elements that draws nothing.
                byte len = dis.readByte();
                page.slots[i].shortData = new short[len];
                page.slots[i].spareShorts = new short[len];
                page.slots[i].payloadBytes = new byte[len];
                for (int j = constants[1]; !atLeast(j, len); j++) {
                    page.slots[i].shortData[j] = dis.readShort();
                    page.slots[i].spareShorts[j] = dis.readShort();
                    page.slots[i].payloadBytes[j] = dis.readByte();
                }
            }
            short totalFrames = dis.readShort();
            page.codes = new short[totalFrames];
            for (int i = constants[1]; !atLeast(i, totalFrames); i++) {
                page.codes[i] = dis.readShort();
            }
            return page;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the cache entry if update has not made one, then decodes the image bytes. The raw
     * bytes are saved under the same record name update reads, except when MainMidlet.level equals
     * constants[2].
     */
    public static void storeInfo(short key, byte[] data) {
        ServerSync5 entry = (ServerSync5) infoCache.get(String.valueOf(key));
        if (isNull(entry)) {
            entry = new ServerSync5();
            infoCache.put(String.valueOf(key), entry);
        }
        entry.image = Codec.decode(data);
        if (differs(MainMidlet.level, constants[2])) {
            RecordStoreManager.saveRecord(String.valueOf(new StringBuilder(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[26]})).append(key)), data);
        }
    }

    /**
     * Drops images whose createdAt is strictly more than 60000 ms old. Any exception ends the
     * sweep silently, so a partly swept cache is possible.
     */
    public static void purgeStaleInfo() {
        try {
            Enumeration keys = infoCache.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                ServerSync5 entry = (ServerSync5) infoCache.get(key);
                // Example: an entry last drawn 60001 ms ago is removed, while one at exactly 60000
                // ms is kept, because only a result of 1 is positive.
                if (isPositive(compareDuration(System.currentTimeMillis() - entry.createdAt, 60000))) {
                    infoCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same sweep as purgeStaleInfo, for pages, with a 600000 ms limit on their createdAt.
     */
    public static void purgeStalePages() {
        try {
            Enumeration keys = pageCache.keys();
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                String key = (String) keys.nextElement();
                SyncClient2 s = (SyncClient2) pageCache.get(key);
                if (isPositive(compareAge(System.currentTimeMillis() - s.createdAt, 600000))) {
                    pageCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Blocks the calling thread until loaded3 becomes false. Each pass sleeps, opens one socket
     * and reads one line-based response. It also sends the token, unless an earlier pass was
     * accepted. Failures at any step show a notice and the loop tries again.
     */
    public static void runNetworkLoop() {
        while (!isZero(loaded3 ? 1 : 0)) {
            try {
                if (isZero(handshakeSent ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }
                // The pause comes before every attempt, including the first, so a connection
                // starts at least 3120 ms after the call.
                Thread.sleep(3120);
                String host = StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[51]});
                int clientPort = constants[60];
                // try-with-resources closes the socket at the end of every pass, whatever the
                // outcome.
                try (Socket socket = SocketFactory.open(host, clientPort)) {
                    OutputStream out = socket.getOutputStream();
                    // constants[2] is 1, so the writer auto-flushes and println sends the token
                    // immediately.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(authenticated5 ? 1 : 0)) {
                        writer.println(MainMenuScreen.clientToken);
                        handshakeSent = constants[2] != 0;
                    }
                    // A closed stream makes readLine return null, and trim then throws. The catch
                    // below reports it as a failed connection.
                    String response = reader.readLine().trim();
                    // Acceptance is decided by an exact match with a short packed string, after
                    // trimming.
                    authenticated5 = response.equals(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[51]}));
                    if (isNonZero(authenticated5 ? 1 : 0)) {
                        String title = reader.readLine();
                        // The body's line count comes as its own line. A non-numeric value throws
                        // NumberFormatException, which the connection-level catch reports.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer sb = new StringBuffer();
                        for (int i = constants[1]; !atLeast(i, lineCount); i++) {
                            // Each body line is followed by a packed separator, so the body keeps
                            // one entry per received line.
                            sb.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[18]}));
                        }
                        String creator = reader.readLine();
                        // These three are appended in this order (title, body, creator), so
                        // readers of LobbyScreen.messages depend on that order.
                        LobbyScreen.messages.addElement(title);
                        LobbyScreen.messages.addElement(sb.toString());
                        LobbyScreen.messages.addElement(creator);
                        // The items line comes before the names line on the wire, but it is parsed
                        // only after the names are stored.
                        String itemsLine = reader.readLine();
                        String namesLine = reader.readLine();
                        String[] names = Dispatcher.splitString(namesLine, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[61]}));
                        for (int i = constants[1]; !atLeast(i, names.length); i++) {
                            messages.addElement(names[i].trim());
                        }
                        GameScreen3.activeOverlay = null;
                        try {
                            // The five MainMidlet arrays are parallel and sized to the item count.
                            // ids simply records each item's position.
                            String[] items = Dispatcher.splitString(itemsLine, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[61]}));
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];
                            for (int i = constants[1]; !atLeast(i, items.length); i++) {
                                String line = items[i].trim();
                                // Fields are taken by the positions in constants[1], constants[2],
                                // constants[4] and constants[8]. Too few fields or a non-numeric
                                // weight or type throws, and the nested catch handles it.
                                String[] parts = Dispatcher.splitString(line, StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[50]}));
                                MainMidlet.names[i] = parts[constants[1]];
                                MainMidlet.descriptions[i] = parts[constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(parts[constants[4]]);
                                MainMidlet.types[i] = Byte.parseByte(parts[constants[8]]);
                                MainMidlet.ids[i] = i;
                            }
                            // Saving, clearing records and rebuilding the screen happen only after
                            // every item parsed, so a bad line leaves the old tables in
                            // MainMidlet.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.reload();
                            // This assignment decides whether the outer loop runs again.
                            loaded3 = constants[1] != 0;
                        } catch (Exception e) {
                            // The item parse failed: a notice is shown and loaded3 is left
                            // unchanged, so the loop connects again after the next sleep.
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[62], (byte) constants[43], (byte) constants[63], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[14], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[29]}));
                        }
                    } else {
                        // On rejection the server's next line is shown as the notice text.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[67], (byte) constants[43], (byte) constants[83], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[84], (byte) constants[43], (byte) constants[85], (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[66], (byte) constants[43], (byte) constants[86], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[20], (byte) constants[43], (byte) constants[87], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[29]}));
                }
            } catch (Exception e) {
                // ignore and retry
            }
        }
    }

    /**
     * Fills all 89 entries with values from fixed expressions. Each entry may be read in several
     * places (loop starts, request tags, draw arguments, packed character codes), so changing one
     * changes all of its uses.
     */
    private static void initConstants() {
        constants = new int[89];
        constants[0] = (0xb2 ^ 0xb7) << "  ".length();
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
        constants[20] = (0x21 ^ 0x3c) << " ".length() << " ".length();
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x6b ^ 0x66;
        constants[23] = 0x6b ^ 0x4a ^ (0x2a ^ 0xd) << " ".length();
        constants[24] = (0x95 ^ 0x92) << " ".length();
        constants[25] = 0x93 ^ 0x9c;
        constants[26] = " ".length() << (0x16 ^ 0x13);
        constants[27] = (0xb6 ^ 0xa5) << " ".length();
        constants[28] = (0x8d ^ 0x86) << " ".length() ^ (5 ^ 0x56);
        constants[29] = (64 + 72 - -35 + 6 ^ (0x76 ^ 0x67) << "   ".length()) << " ".length();
        constants[30] = (0x57 ^ 0x52 ^ " ".length() << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (6 ^ 0x1f) << (" ".length() << " ".length());
        constants[32] = (0x19 ^ 0x34) << (" ".length() << " ".length()) ^ 64 + 109 - 22 + 14;
        constants[33] = (0x58 ^ 0x51) << " ".length();
        constants[34] = 0x6c ^ 0x7f;
        constants[35] = 0x5e ^ 0x4b;
        constants[36] = (0x73 ^ 0x24 ^ (0xb3 ^ 0xa4) << " ".length() << " ".length()) << " ".length();
        constants[37] = 0xd2 ^ 0xc5;
        constants[38] = (0x40 ^ 0x11) << " ".length() ^ 26 + 44 - 1 + 118;
        constants[39] = (0xae ^ 0xbf ^ (0xaa ^ 0xad) << " ".length() << " ".length()) << " ".length();
        constants[40] = (0x62 ^ 0x2b) << " ".length() ^ 74 + 127 - 141 + 77;
        constants[41] = (0x5b ^ 0x5c) << " ".length() << " ".length();
        constants[42] = 0xaf ^ 0xb2;
        constants[43] = (0x2a ^ 0x25) << " ".length();
        constants[44] = " ".length() << (0x88 ^ 0x8f) ^ 142 + 53 - 43 + 7;
        constants[45] = 0x80 ^ 0x89 ^ (4 ^ 1) << "   ".length();
        constants[46] = (0x32 ^ 0x23) << " ".length();
        constants[47] = 0x96 ^ 0xb5;
        constants[48] = (0x1d ^ 0x30 ^ (0x64 ^ 0x6d) << " ".length() << " ".length()) << (" ".length() << " ".length());
        constants[49] = " ".length() << (" ".length() << " ".length()) ^ (0xe0 ^ 0xc1);
        constants[50] = (0x8b ^ 0x96) << " ".length();
        constants[51] = (0xf1 ^ 0xb6) << " ".length() ^ 6 + 51 - -94 + 40;
        constants[52] = (0x3b ^ 0x22) << " ".length();
        constants[53] = 91 + 26 - 87 + 129 ^ (0xed ^ 0xc6) << " ".length() << " ".length();
        constants[54] = (0x28 ^ 0x17 ^ (0x25 ^ 0x20) << "   ".length()) << " ".length();
        constants[55] = 80 + 96 - 128 + 87 ^ (0x43 ^ 0x1a) << " ".length();
        constants[56] = (0x3b ^ 0x24 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[57] = 0x68 ^ 0x13 ^ (2 ^ 0x11) << " ".length() << " ".length();
        constants[58] = (61 + 69 - 3 + 20 ^ (0x60 ^ 0x45) << " ".length() << " ".length()) << "   ".length();
        constants[59] = (1 ^ 8) << "   ".length() ^ (0xb4 ^ 0xc5);
        constants[60] = ((0x2e ^ 0x33) << " ".length()) + (194 + 349 - -82 + 938) - ((0x2d ^ 0x38) << (0x33 ^ 0x36)) + (35 + 9 - -15 + 90 << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[61] = (0x85 ^ 0x8e) << " ".length() << " ".length();
        constants[62] = (46 + 133 - 7 + 43 ^ (0x35 ^ 4) << " ".length() << " ".length()) << " ".length() << " ".length();
        constants[63] = -(0x7a ^ 0x1d ^ (0x61 ^ 0x46) << " ".length());
        constants[64] = 0x42 ^ 0x2b;
        constants[65] = (0xac ^ 0xb7) << " ".length() << " ".length();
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
        constants[76] = 98 + 150 - 241 + 154 ^ (0x61 ^ 0x42) << " ".length() << " ".length();
        constants[77] = ((0x56 ^ 0x53) << " ".length() << " ".length() ^ (0x1a ^ 0x35)) << " ".length();
        constants[78] = 0xbf ^ 0x90;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0x9f ^ 0xc0 ^ (0xac ^ 0xa9) << " ".length() << " ".length();
        constants[81] = -((0x4f ^ 0x7c) << " ".length() << " ".length() ^ "   ".length() << ("   ".length() << " ".length()));
        constants[82] = "   ".length() << (0xab ^ 0xae) ^ (0x91 ^ 0x96);
        constants[83] = -(0x8e ^ 0xb3);
        constants[84] = 0xe5 ^ 0x8e;
        constants[85] = -(138 + 45 - 66 + 124 ^ (0xa1 ^ 0xaa) << (" ".length() << (" ".length() << " ".length())));
        constants[86] = -(0x98 ^ 0x93 ^ (4 ^ 0xd) << " ".length() << " ".length());
        constants[87] = -((0x52 ^ 0x4b) << " ".length() ^ (0x3e ^ 0x29));
        constants[88] = ((0x64 ^ 0x53) << " ".length() ^ (0xce ^ 0xad)) << " ".length() << " ".length();
    }

    /**
     * Callers write !atLeast(i, n) as the loop condition, which is equivalent to i < n.
     */
    private static boolean atLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean differs(int n, int n2) {
        return n != n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    /**
     * Returns -1, 0 or 1 in the manner of Long.compare. Callers test isPositive, so each timeout
     * counts only once elapsed is strictly greater than the threshold.
     */
    private static int compareElapsed(long elapsed, long threshold) {
        return elapsed < threshold ? -1 : (elapsed == threshold ? 0 : 1);
    }

    /**
     * Same three-way result as compareElapsed; purgeStaleInfo uses it for the 60000 ms limit.
     */
    private static int compareDuration(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Same three-way result; purgeStalePages uses it for the 600000 ms limit.
     */
    private static int compareAge(long age, long limit) {
        return age < limit ? -1 : (age == limit ? 0 : 1);
    }

    /**
     * Setting loaded3 false stops runNetworkLoop at its next condition check. After this,
     * constructors, addSprite, update and the cache methods throw NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        sectors = null;
        infoCache = null;
        pageCache = null;
        loaded3 = false;
        authenticated5 = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
