/*
 * Resolves numeric sprite ids to images and draws them on a ScaledCanvas. An id whose spriteTable
 * row fits inside its sheet is cut from one of the loaded sheets. Any other id is backed by a
 * ServerSync5 entry in entries: it is filled from the record store, or else requested from the
 * server and re-requested after more than 60000 ms. The draw calls refresh an entry's createdAt,
 * and evictExpired drops entries idle for more than 180000 ms. A separate blocking loop,
 * syncWithServer, polls a socket server while done is set, stores the parsed item lists in
 * GameMidlet and the message lists, and then clears done. Nearly all state is static, built by
 * cinitclone and nulled by clears.
 */
package app;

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

import javax.microedition.lcdui.Image;

/**
 * Sprite lookup for the game. Ids that fall inside one of the bundled sheets are drawn from that
 * sheet. Any other id is served from a per-id ServerSync5 entry. That entry's icon comes from the
 * record store, or else from a server request made through PacketSender.
 */
public final class SpriteCache {
	
    // Rows of {sheet, x, y, width, height}; none until a table is loaded: every id is then fetched
    public static int[][] spriteTable = new int[0][];
    /**
     * Sheet images indexed by a table row's sheet column. The field is null before loadImages and
     * again after releaseImages or clears. The bounds test in isAvailable, drawFrame and
     * drawSpriteFrame reads it for any id below spriteTable.length, so the sheets must be loaded
     * before those calls reach a table row.
     */
    private static Image[] sheets;

    /**
     * Maps the decimal text of an id, String.valueOf(id), to its ServerSync5 entry. Only ids that
     * fail the sheet bounds test get an entry. Entries are added by isAvailable, drawFrame,
     * drawSpriteFrame and cacheData, and removed only by evictExpired, or all at once when clears
     * nulls the table.
     */
    public static Hashtable entries;
    
    /**
     * The four coordinates are set only by the five-argument constructor and narrowed to short, so
     * an argument outside -32768 to 32767 wraps. Nothing else in this class reads them.
     */
    public short x;
    public short y;
    public short width;
    public short height;
    /**
     * syncWithServer keeps polling while this is true. A reply whose item list parses fully sets
     * it to false, which ends the loop after that pass.
     */
    public static boolean done;
    /**
     * Recomputed from the status line of every reply. While it is false, each new connection first
     * sends LoginScreen2.clientHello.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed pieces of the list line from each successful reply. Pieces are only
     * appended here, so a reply handled twice adds its pieces twice.
     */
    public static ServerResponses messages;
    /**
     * Becomes true once a hello has been sent. From then on, the sync loop stops showing the wait
     * screen before each sleep.
     */
    public static boolean pendingSend;
    /**
     * Built by initConstants. Every array size, index and byte value used by the other methods is
     * read from it, so it must be filled before any of them runs. It is null after clears until
     * cinitclone runs again.
     */
    private static int[] constants;
    
    static {
        // The static block registers the class with Static and then builds the shared state, so
        // constants exists before any other static member is used.
        Static.regClass(161);
        cinitclone();
    }

    /**
     * Builds constants first, because entries, messages and every later method depend on it. It
     * then replaces entries and messages with empty objects, so calling it again discards all
     * cached remote icons and stored messages. spriteTable and sheets are left as they are.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Hashtable();
        messages = new ServerResponses();
    }

    /**
     * The sheet argument is accepted but not stored. Only the four dimensions are kept, each cast
     * to short.
     */
    public SpriteCache(int sheet, int x, int y, int width, final int height) {
        this.x = (short)x;
        this.y = (short)y;
        this.width = (short)width;
        this.height = (short)height;
    }

    /**
     * Walks every key and removes entries whose createdAt is more than 180000 ms in the past. A
     * removed id is rebuilt on its next lookup, from the record store or by a new server request.
     * Any exception, including a NullPointerException when entries was nulled by clears, ends the
     * pass quietly with no eviction reported.
     */
    public static void evictExpired() {
        try {
            final Enumeration<Object> keys = entries.keys();
            if (((0x91 ^ 0xAA ^ (0xB4 ^ 0xAB) << " ".length()) << " ".length() & ((0xC ^ 0x6F ^ (0xB ^ 0x38) << " ".length()) << " ".length() ^ -" ".length())) != ((" ".length() << (0x8B ^ 0x8C) ^ 93 + 19 - 45 + 66) & (0x4B ^ 0x3A ^ (0x95 ^ 0x88) << (" ".length() << " ".length()) ^ -" ".length()))) {
                return;
            }
            while (!isZero(keys.hasMoreElements() ? 1 : 0)) {
                final String key = (String)keys.nextElement();
                final ServerSync5 loader = (ServerSync5)entries.get(key);
                // The age must exceed the limit strictly. With createdAt 1000, a check at 181001
                // gives an age of 180001, the comparison returns 1 and the entry goes. At 181000
                // the age equals the limit, the comparison returns 0 and the entry stays.
                if (isPositive(compareTimestamp(System.currentTimeMillis() - loader.createdAt, 180000L))) {
                    entries.remove(key);
                }
            }
        }
        catch (Exception ex) {
            return;
        }
        if (null != null) {
            return;
        }
    }

    /**
     * Drops the sheet array and hints the collector. Until loadImages runs again, any lookup of an
     * id inside the table range fails in the bounds test, because that test reads sheets.
     */
    public static void releaseImages() {
        sheets = null;
        System.gc();
    }

    /**
     * Loads the five sheet images into slots 0 to 4. Their resource names are built byte by byte
     * and passed through StringCipher.
     */
    public static void loadImages() {
        // The old sheets are released and collection is requested before the new images are
        // allocated, so both sets never need to be held in memory at once.
        sheets = null;
        System.gc();
        // The array has constants[0] slots, which is five, matching the five blocks below.
        final Image[] images = new Image[constants[0]];

        // Each block fills a fresh byte array of length constants[2], turns it into a resource
        // name through StringCipher, and loads that image into its slot. The five arrays differ
        // only at index constants[23], so that single byte selects which sheet each slot gets.
        final int slot0 = constants[1];
        final byte[] b01 = new byte[constants[2]];
        b01[constants[1]] = (byte) constants[1];
        b01[constants[3]] = (byte) constants[4];
        b01[constants[5]] = (byte) constants[1];
        b01[constants[6]] = (byte) constants[7];
        b01[constants[8]] = (byte) constants[1];
        b01[constants[0]] = (byte) constants[9];
        b01[constants[10]] = (byte) constants[1];
        b01[constants[11]] = (byte) constants[12];
        b01[constants[13]] = (byte) constants[1];
        b01[constants[14]] = (byte) constants[4];
        b01[constants[15]] = (byte) constants[1];
        b01[constants[16]] = (byte) constants[17];
        b01[constants[18]] = (byte) constants[1];
        b01[constants[19]] = (byte) constants[7];
        b01[constants[20]] = (byte) constants[1];
        b01[constants[21]] = (byte) constants[12];
        b01[constants[22]] = (byte) constants[1];
        b01[constants[23]] = (byte) constants[24];
        b01[constants[25]] = (byte) constants[1];
        b01[constants[26]] = (byte) constants[27];
        b01[constants[28]] = (byte) constants[1];
        b01[constants[29]] = (byte) constants[30];
        b01[constants[31]] = (byte) constants[1];
        b01[constants[32]] = (byte) constants[33];
        b01[constants[34]] = (byte) constants[1];
        b01[constants[35]] = (byte) constants[12];
        // Slots are filled in order from 0 to 4. If any GameScreen3.loadImage call throws, the
        // method stops there and sheets keeps the null set above.
        images[slot0] = GameScreen3.loadImage(StringCipher.bytesToString(b01));

        final int slot1 = constants[3];
        final byte[] b02 = new byte[constants[2]];
        b02[constants[1]] = (byte) constants[1];
        b02[constants[3]] = (byte) constants[4];
        b02[constants[5]] = (byte) constants[1];
        b02[constants[6]] = (byte) constants[7];
        b02[constants[8]] = (byte) constants[1];
        b02[constants[0]] = (byte) constants[9];
        b02[constants[10]] = (byte) constants[1];
        b02[constants[11]] = (byte) constants[12];
        b02[constants[13]] = (byte) constants[1];
        b02[constants[14]] = (byte) constants[4];
        b02[constants[15]] = (byte) constants[1];
        b02[constants[16]] = (byte) constants[17];
        b02[constants[18]] = (byte) constants[1];
        b02[constants[19]] = (byte) constants[7];
        b02[constants[20]] = (byte) constants[1];
        b02[constants[21]] = (byte) constants[12];
        b02[constants[22]] = (byte) constants[1];
        b02[constants[23]] = (byte) constants[36];
        b02[constants[25]] = (byte) constants[1];
        b02[constants[26]] = (byte) constants[27];
        b02[constants[28]] = (byte) constants[1];
        b02[constants[29]] = (byte) constants[30];
        b02[constants[31]] = (byte) constants[1];
        b02[constants[32]] = (byte) constants[33];
        b02[constants[34]] = (byte) constants[1];
        b02[constants[35]] = (byte) constants[12];
        images[slot1] = GameScreen3.loadImage(StringCipher.bytesToString(b02));

        final int slot2 = constants[5];
        final byte[] b03 = new byte[constants[2]];
        b03[constants[1]] = (byte) constants[1];
        b03[constants[3]] = (byte) constants[4];
        b03[constants[5]] = (byte) constants[1];
        b03[constants[6]] = (byte) constants[7];
        b03[constants[8]] = (byte) constants[1];
        b03[constants[0]] = (byte) constants[9];
        b03[constants[10]] = (byte) constants[1];
        b03[constants[11]] = (byte) constants[12];
        b03[constants[13]] = (byte) constants[1];
        b03[constants[14]] = (byte) constants[4];
        b03[constants[15]] = (byte) constants[1];
        b03[constants[16]] = (byte) constants[17];
        b03[constants[18]] = (byte) constants[1];
        b03[constants[19]] = (byte) constants[7];
        b03[constants[20]] = (byte) constants[1];
        b03[constants[21]] = (byte) constants[12];
        b03[constants[22]] = (byte) constants[1];
        b03[constants[23]] = (byte) constants[37];
        b03[constants[25]] = (byte) constants[1];
        b03[constants[26]] = (byte) constants[27];
        b03[constants[28]] = (byte) constants[1];
        b03[constants[29]] = (byte) constants[30];
        b03[constants[31]] = (byte) constants[1];
        b03[constants[32]] = (byte) constants[33];
        b03[constants[34]] = (byte) constants[1];
        b03[constants[35]] = (byte) constants[12];
        images[slot2] = GameScreen3.loadImage(StringCipher.bytesToString(b03));

        final int slot3 = constants[6];
        final byte[] b04 = new byte[constants[2]];
        b04[constants[1]] = (byte) constants[1];
        b04[constants[3]] = (byte) constants[4];
        b04[constants[5]] = (byte) constants[1];
        b04[constants[6]] = (byte) constants[7];
        b04[constants[8]] = (byte) constants[1];
        b04[constants[0]] = (byte) constants[9];
        b04[constants[10]] = (byte) constants[1];
        b04[constants[11]] = (byte) constants[12];
        b04[constants[13]] = (byte) constants[1];
        b04[constants[14]] = (byte) constants[4];
        b04[constants[15]] = (byte) constants[1];
        b04[constants[16]] = (byte) constants[17];
        b04[constants[18]] = (byte) constants[1];
        b04[constants[19]] = (byte) constants[7];
        b04[constants[20]] = (byte) constants[1];
        b04[constants[21]] = (byte) constants[12];
        b04[constants[22]] = (byte) constants[1];
        b04[constants[23]] = (byte) constants[38];
        b04[constants[25]] = (byte) constants[1];
        b04[constants[26]] = (byte) constants[27];
        b04[constants[28]] = (byte) constants[1];
        b04[constants[29]] = (byte) constants[30];
        b04[constants[31]] = (byte) constants[1];
        b04[constants[32]] = (byte) constants[33];
        b04[constants[34]] = (byte) constants[1];
        b04[constants[35]] = (byte) constants[12];
        images[slot3] = GameScreen3.loadImage(StringCipher.bytesToString(b04));

        final int slot4 = constants[8];
        final byte[] b05 = new byte[constants[2]];
        b05[constants[1]] = (byte) constants[1];
        b05[constants[3]] = (byte) constants[4];
        b05[constants[5]] = (byte) constants[1];
        b05[constants[6]] = (byte) constants[7];
        b05[constants[8]] = (byte) constants[1];
        b05[constants[0]] = (byte) constants[9];
        b05[constants[10]] = (byte) constants[1];
        b05[constants[11]] = (byte) constants[12];
        b05[constants[13]] = (byte) constants[1];
        b05[constants[14]] = (byte) constants[4];
        b05[constants[15]] = (byte) constants[1];
        b05[constants[16]] = (byte) constants[17];
        b05[constants[18]] = (byte) constants[1];
        b05[constants[19]] = (byte) constants[7];
        b05[constants[20]] = (byte) constants[1];
        b05[constants[21]] = (byte) constants[12];
        b05[constants[22]] = (byte) constants[1];
        b05[constants[23]] = (byte) constants[39];
        b05[constants[25]] = (byte) constants[1];
        b05[constants[26]] = (byte) constants[27];
        b05[constants[28]] = (byte) constants[1];
        b05[constants[29]] = (byte) constants[30];
        b05[constants[31]] = (byte) constants[1];
        b05[constants[32]] = (byte) constants[33];
        b05[constants[34]] = (byte) constants[1];
        b05[constants[35]] = (byte) constants[12];
        images[slot4] = GameScreen3.loadImage(StringCipher.bytesToString(b05));

        // sheets is assigned only after all five loads have returned. Readers therefore see either
        // null or a fully filled array, never a partly built one.
        sheets = images;
        final int[] pixel = new int[constants[3]];
        pixel[constants[1]] = constants[40];
        Image.createRGBImage(pixel, constants[3], constants[3], constants[3] != 0);
    }

    /**
     * Loads spriteTable from the record store as a side effect. No instance fields are set.
     */
    public SpriteCache() {
        loadSpriteTable();
    }

    /**
     * Builds and discards an instance purely to run loadSpriteTable.
     */
    public static void initialize() {
        new SpriteCache();
    }

    /** The name of the record the sprite table is kept in. */
    private static String tableName() {
        final byte[] name = new byte[constants[22]];
        name[constants[1]] = (byte) constants[1];
        name[constants[3]] = (byte) constants[33];
        name[constants[5]] = (byte) constants[1];
        name[constants[6]] = (byte) constants[41];
        name[constants[8]] = (byte) constants[1];
        name[constants[0]] = (byte) constants[42];
        name[constants[10]] = (byte) constants[1];
        name[constants[11]] = (byte) constants[7];
        name[constants[13]] = (byte) constants[1];
        name[constants[14]] = (byte) constants[9];
        name[constants[15]] = (byte) constants[1];
        name[constants[16]] = (byte) constants[43];
        name[constants[18]] = (byte) constants[1];
        name[constants[19]] = (byte) constants[12];
        name[constants[20]] = (byte) constants[1];
        name[constants[21]] = (byte) constants[44];
        return StringCipher.bytesToString(name);
    }

    /**
     * Keeps the sprite table the server sends (laid out as loadSpriteTable reads it) in the record
     * store and loads it.
     */
    public static void storeSpriteTable(final byte[] data) {
        // Writes the raw bytes under the table's record name and reloads at once, so spriteTable
        // reflects the new data before the next draw. Malformed bytes are handled as
        // loadSpriteTable describes.
        RecordStoreSync.storeRecord(tableName(), data);
        loadSpriteTable();
    }

    /**
     * Reads a signed big-endian short row count. Each row then holds one unsigned byte for the
     * sheet and four signed shorts for x, y, width and height, in that order, so a table of n rows
     * takes 2 + 9n bytes. For example, two rows take 20 bytes. If the record can't be opened or
     * the count is negative, the exception is printed and the previous spriteTable stays.
     */
    private static void loadSpriteTable() {
        try {
            int count;
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(RecordStoreSync.loadRecord(tableName())));
            // The new table replaces the old one before any rows are read. If the stream ends
            // early, the EOFException is caught, and every row after the last complete one stays
            // all zeros.
            SpriteCache.spriteTable = new int[count = dataInputStream.readShort()][constants[0]];
            int row = constants[1];
            if (-"  ".length() >= 0) {
                return;
            }
            while (!isAtLeast(row, count)) {
                // The column order matches the layout noted on spriteTable: index constants[1]
                // holds the sheet, then constants[3], constants[5], constants[6] and constants[8]
                // hold x, y, width and height.
                SpriteCache.spriteTable[row][constants[1]] = dataInputStream.readUnsignedByte();
                SpriteCache.spriteTable[row][constants[3]] = dataInputStream.readShort();
                SpriteCache.spriteTable[row][constants[5]] = dataInputStream.readShort();
                SpriteCache.spriteTable[row][constants[6]] = dataInputStream.readShort();
                SpriteCache.spriteTable[row][constants[8]] = dataInputStream.readShort();
                ++row;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
        }
    }

    /**
     * Stores an icon pushed from the server. It creates the entry if the id has none and replaces
     * any existing image with one decoded by PacketHandler.createImage. The raw bytes, not the
     * decoded image, are then written under the decimal id, so a later isAvailable or draw call
     * can rebuild the icon from the record store. Neither lastSyncTime nor createdAt is touched
     * here.
     */
    public static void cacheData(final int id, final byte[] array) {
        ServerSync5 value;
        if (isNull(value = (ServerSync5)entries.get(String.valueOf(id)))) {
            value = new ServerSync5();
            entries.put(String.valueOf(id), value);
        }
        value.image = PacketHandler.createImage(array);
        // Persisting is skipped when GameMidlet.mode equals 1. In that mode the icon lives only in
        // memory and is lost on eviction.
        if (isNotEqual(GameMidlet.mode, constants[3])) {
            RecordStoreSync.storeRecord(String.valueOf(id), array);
        }
    }

    /**
     * Returns true when the id can be drawn right now, either from a sheet or from an entry that
     * already has an image. The first call for a remote id always returns false, even if the
     * record store supplied the image, so a caller polling this sees true only on the next call.
     * Unlike the draw methods, this never refreshes createdAt, so an id that is only queried still
     * ages out.
     */
    public static boolean isAvailable(final int id) {
        // The id test comes first, so an id past the end of the table goes to the remote path
        // without indexing spriteTable. x and y must lie below the sheet's width and height, and
        // x + width and y + height within them, for the sheet to be used.
        if (!isLessThan(id, SpriteCache.spriteTable.length) || !isLessThan(SpriteCache.spriteTable[id][constants[3]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || isGreaterThan(SpriteCache.spriteTable[id][constants[3]] + SpriteCache.spriteTable[id][constants[6]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || !isLessThan(SpriteCache.spriteTable[id][constants[5]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight()) || isGreaterThan(SpriteCache.spriteTable[id][constants[5]] + SpriteCache.spriteTable[id][constants[8]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight())) {
            ServerSync5 value;
            if (isNull(value = (ServerSync5)entries.get(String.valueOf(id)))) {
                value = new ServerSync5();
                entries.put(String.valueOf(id), value);
                value.image = PacketHandler.createImage(RecordStoreSync.loadRecord(String.valueOf(id)));
                if (isNull(value.image)) {
                    // The time is stamped before the request is sent, so the 60000 ms retry window
                    // counts from the request.
                    value.lastSyncTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendItemId(id);
                }
                return false;
            }
            if (isNotNull(value.image)) {
                return true;
            }
            // A retry needs an age strictly above 60000 ms. With lastSyncTime 5000, a check at
            // 65001 resends the request and restarts the window; a check at 65000 waits.
            if (isNull(value.image) && isPositive(compareRetryAge(System.currentTimeMillis() - value.lastSyncTime, 60000L))) {
                value.lastSyncTime = System.currentTimeMillis();
                PacketSender.getInstance().sendItemId(id);
                return false;
            }
            // A remote id whose request is under 60000 ms old and whose icon is still null.
            return false;
        }
        return true;
    }

    /**
     * Returns column constants[8], the row's height, with no bounds or sheet check. It only serves
     * ids that have a table row.
     */
    public static int getBottom(final int id) {
        return SpriteCache.spriteTable[id][constants[8]];
    }

    /**
     * Draws a remote id's whole image with the caller's transform and anchor, or draws nothing on
     * this call while the image is pending. It also stamps createdAt, which keeps the entry safe
     * from evictExpired. Unlike isAvailable, a new entry whose record load succeeds is drawn on
     * the same call.
     */
    public static void drawFrame(final ScaledCanvas step, final int id, final int x, final int y, final int transform, final int anchor) {
        if (!isLessThan(id, SpriteCache.spriteTable.length) || !isLessThan(SpriteCache.spriteTable[id][constants[3]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || isGreaterThan(SpriteCache.spriteTable[id][constants[3]] + SpriteCache.spriteTable[id][constants[6]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || !isLessThan(SpriteCache.spriteTable[id][constants[5]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight()) || isGreaterThan(SpriteCache.spriteTable[id][constants[5]] + SpriteCache.spriteTable[id][constants[8]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight())) {
            ServerSync5 value;
            if (isNull(value = (ServerSync5)entries.get(String.valueOf(id)))) {
                value = new ServerSync5();
                entries.put(String.valueOf(id), value);
                value.image = PacketHandler.createImage(RecordStoreSync.loadRecord(String.valueOf(id)));
                if (isNull(value.image)) {
                    value.lastSyncTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendItemId(id);
                    if (((165 + 165 - 107 + 32 ^ (0xB4 ^ 0x99) << (" ".length() << " ".length())) & ((0xA7 ^ 0x92) << (" ".length() << " ".length()) ^ 139 + 100 - 231 + 151 ^ -" ".length())) != 0x0) {
                        return;
                    }
                }
            }
            else if (isNull(value.image) && isPositive(compareDrawRetryAge(System.currentTimeMillis() - value.lastSyncTime, 60000L))) {
                value.lastSyncTime = System.currentTimeMillis();
                PacketSender.getInstance().sendItemId(id);
            }
            // value is non-null at this point, because the branch above creates it when missing.
            // The remote path therefore always returns here and never reaches the sheet draw
            // below.
            if (isNotNull(value)) {
                if (isNotNull(value.image)) {
                    step.drawRegion(value.image, constants[1], constants[1], value.image.getWidth(), value.image.getHeight(), transform, x, y, anchor);
                }
                value.createdAt = System.currentTimeMillis();
                return;
            }
        }
        // Reached only when the bounds test passes. It cuts the row's x, y, width and height
        // region from the sheet selected by the row's sheet column.
        step.drawRegion(SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]], SpriteCache.spriteTable[id][constants[3]], SpriteCache.spriteTable[id][constants[5]], SpriteCache.spriteTable[id][constants[6]], SpriteCache.spriteTable[id][constants[8]], transform, x, y, anchor);
    }

    /**
     * Like drawFrame, but remote icons may hold frames. The caller's transform and anchor are
     * ignored: both paths pass transform 0 and anchor 3.
     */
    public static void drawSpriteFrame(final ScaledCanvas scaledCanvas, final int id, final int x, final int y, final int transform, final int anchor, final int frame) {
        // The bounds test, the entry creation and the 60000 ms retry rule work as in drawFrame.
        // Only the drawing of a remote image differs.
        if (!isLessThan(id, SpriteCache.spriteTable.length) || !isLessThan(SpriteCache.spriteTable[id][constants[3]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || isGreaterThan(SpriteCache.spriteTable[id][constants[3]] + SpriteCache.spriteTable[id][constants[6]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getWidth()) || !isLessThan(SpriteCache.spriteTable[id][constants[5]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight()) || isGreaterThan(SpriteCache.spriteTable[id][constants[5]] + SpriteCache.spriteTable[id][constants[8]], SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]].getHeight())) {
            ServerSync5 value;
            if (isNull(value = (ServerSync5)entries.get(String.valueOf(id)))) {
                value = new ServerSync5();
                entries.put(String.valueOf(id), value);
                value.image = PacketHandler.createImage(RecordStoreSync.loadRecord(String.valueOf(id)));
                if (isNull(value.image)) {
                    value.lastSyncTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendItemId(id);
                    if ("   ".length() != "   ".length()) {
                        return;
                    }
                }
            }
            else if (isNull(value.image) && isPositive(compareFrameRetryAge(System.currentTimeMillis() - value.lastSyncTime, 60000L))) {
                value.lastSyncTime = System.currentTimeMillis();
                PacketSender.getInstance().sendItemId(id);
            }
            if (isNotNull(value)) {
                if (isNotNull(value.image)) {
                    // Tall images hold three stacked frames
                    if (isGreaterThan(value.image.getHeight(), constants[45])) {
                        final int frameWidth = value.image.getWidth();
                        // Integer division drops any leftover rows. A 90-pixel-tall image gives
                        // frames 30 tall, and frame 2 starts at y 60. A 100-pixel image gives 33,
                        // so the last row is never shown. Frame values 0, 1 and 2 select the three
                        // bands.
                        final int frameHeight = value.image.getHeight() / constants[6];
                        scaledCanvas.drawRegion(value.image, constants[1], frame * frameHeight, frameWidth, frameHeight, constants[1], x, y, constants[6]);
                        if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                    else {
                        // Images no taller than constants[45] are treated as a single frame and
                        // drawn whole, and the frame argument is ignored.
                        scaledCanvas.drawRegion(value.image, constants[1], constants[1], value.image.getWidth(), value.image.getHeight(), constants[1], x, y, constants[6]);
                    }
                }
                // Refreshed even when nothing was drawn, as in drawFrame.
                value.createdAt = System.currentTimeMillis();
                return;
            }
        }
        // The sheet path also passes transform constants[1] and anchor constants[6] in place of
        // the caller's values.
        scaledCanvas.drawRegion(SpriteCache.sheets[SpriteCache.spriteTable[id][constants[1]]], SpriteCache.spriteTable[id][constants[3]], SpriteCache.spriteTable[id][constants[5]], SpriteCache.spriteTable[id][constants[6]], SpriteCache.spriteTable[id][constants[8]], constants[1], x, y, constants[6]);
    }

    // Retries every 3120 ms while done is set; a completed sync clears it.
    public static void syncWithServer() {
        "".length();
        if (" ".length() >= " ".length() << " ".length()) {
            return;
        }
        // Each pass blocks the calling thread for the 3120 ms sleep plus a full socket exchange,
        // and repeats until done is false.
        while (!isZero(SpriteCache.done ? 1 : 0)) {
            try {
                // The wait screen is shown only until a hello has been sent on some connection.
                if (isZero(SpriteCache.pendingSend ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                Thread.sleep(3120L);
                // The host name is built from bytes through StringCipher on every pass, and the
                // port comes from constants[55].
                final byte[] hostBytes = new byte[constants[46]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[3]] = (byte) constants[36];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[6]] = (byte) constants[37];
                hostBytes[constants[8]] = (byte) constants[1];
                hostBytes[constants[0]] = (byte) constants[38];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[27];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[47];
                hostBytes[constants[15]] = (byte) constants[1];
                hostBytes[constants[16]] = (byte) constants[48];
                hostBytes[constants[18]] = (byte) constants[1];
                hostBytes[constants[19]] = (byte) constants[49];
                hostBytes[constants[20]] = (byte) constants[1];
                hostBytes[constants[21]] = (byte) constants[27];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[49];
                hostBytes[constants[25]] = (byte) constants[1];
                hostBytes[constants[26]] = (byte) constants[50];
                hostBytes[constants[28]] = (byte) constants[1];
                hostBytes[constants[29]] = (byte) constants[51];
                hostBytes[constants[31]] = (byte) constants[1];
                hostBytes[constants[32]] = (byte) constants[27];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[37];
                hostBytes[constants[2]] = (byte) constants[1];
                hostBytes[constants[52]] = (byte) constants[38];
                hostBytes[constants[53]] = (byte) constants[1];
                hostBytes[constants[54]] = (byte) constants[36];
                final String host = StringCipher.bytesToString(hostBytes);
                final int port = constants[55];
                try {
                    // try-with-resources closes the socket at the end of each pass, whatever the
                    // outcome, so every retry opens a fresh connection.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The second argument is true, because constants[3] is 1, so println
                        // flushes and the hello reaches the server before the status line is read.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello goes out only while handshakeDone is false. After a rejected
                        // status it is sent again on the next connection.
                        if (isZero(SpriteCache.handshakeDone ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            SpriteCache.pendingSend = constants[3] != 0;
                        }
                        // If the server closes before sending a line, readLine returns null and
                        // trim throws. The outer catch then shows its notice and the loop retries.
                        final String status = bufferedReader.readLine().trim();
                        final byte[] expected = new byte[constants[5]];
                        expected[constants[1]] = (byte) constants[1];
                        expected[constants[3]] = (byte) constants[36];
                        // The handshake counts as done only when the trimmed status equals the
                        // two-byte string built above. Any other status takes the else branch.
                        SpriteCache.handshakeDone = status.equals(StringCipher.bytesToString(expected));
                        if (isNonZero(SpriteCache.handshakeDone ? 1 : 0)) {
                            // A successful reply continues with a header line, a line holding a
                            // decimal count N, N body lines, a footer line, an item line and a
                            // list line, read in exactly that order.
                            final String line = bufferedReader.readLine();
                            // A count that is not a valid integer throws NumberFormatException.
                            // The outer catch handles it, and the pass is retried with nothing
                            // added.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int i = constants[1];
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                                return;
                            }
                            // Every body line gets the separator appended after it, including the
                            // last. Lines a and b give a, separator, b, separator. A count of zero
                            // or less gives an empty body.
                            for (; !isAtLeast(i, lineCount); i++) {
                                final StringBuffer appended = sb.append(bufferedReader.readLine());
                                final byte[] separator = new byte[constants[5]];
                                separator[constants[1]] = (byte) constants[1];
                                separator[constants[3]] = (byte) constants[15];
                                appended.append(StringCipher.bytesToString(separator));
                                "".length();
                            }
                            final String footer = bufferedReader.readLine();
                            // The header, the joined body and the footer are appended to
                            // GameScreen4.messages3 in that order. This happens before the item
                            // line is parsed, so a pass whose item parse fails still adds them,
                            // and the retry adds them again.
                            GameScreen4.messages3.addElement(line);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(footer);
                            final String itemLine = bufferedReader.readLine();
                            final String listLine = bufferedReader.readLine();
                            final byte[] listSeparator = new byte[constants[5]];
                            listSeparator[constants[1]] = (byte) constants[1];
                            listSeparator[constants[3]] = (byte) constants[56];
                            // The list line is split on the character at constants[56], and each
                            // trimmed piece is appended to messages in order.
                            final String[] split = NetworkClient4.split(listLine, StringCipher.bytesToString(listSeparator));
                            int j = constants[1];
                            "".length();
                            if ("   ".length() <= ((0x63 ^ 0x2E) & ~(0xD7 ^ 0x9A))) {
                                return;
                            }
                            for (; !isAtLeast(j, split.length); j++) {
                                SpriteCache.messages.addElement(split[j].trim());
                            }
                            GameScreen3.activeDialog = null;
                            try {
                                final byte[] itemSeparator = new byte[constants[5]];
                                itemSeparator[constants[1]] = (byte) constants[1];
                                itemSeparator[constants[3]] = (byte) constants[56];
                                // The item line is split on the same constants[56] separator as
                                // the list line. Each item is then split on the field separator
                                // into name, value, a short code and a byte flag.
                                final String[] split2 = NetworkClient4.split(itemLine, StringCipher.bytesToString(itemSeparator));
                                // The five GameMidlet arrays are replaced before any item is
                                // parsed. If an item fails, they stay partly filled, with later
                                // slots null or zero, until a retry succeeds.
                                GameMidlet.itemNames = new String[split2.length];
                                GameMidlet.itemValues = new String[split2.length];
                                GameMidlet.itemCodes = new short[split2.length];
                                GameMidlet.itemFlags = new byte[split2.length];
                                GameMidlet.itemIds = new int[split2.length];
                                int index = constants[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
                                    return;
                                }
                                for (; !isAtLeast(index, split2.length); index++) {
                                    final String item = split2[index].trim();
                                    final byte[] fieldSeparator = new byte[constants[5]];
                                    fieldSeparator[constants[1]] = (byte) constants[1];
                                    fieldSeparator[constants[3]] = (byte) constants[57];
                                    // An item with fewer than four fields, or a code or flag that
                                    // doesn't parse, for example a code of 70000, which is beyond
                                    // the short range, throws. The inner catch then shows its
                                    // notice and leaves done set, so the whole exchange is
                                    // retried.
                                    final String[] split3 = NetworkClient4.split(item, StringCipher.bytesToString(fieldSeparator));
                                    GameMidlet.itemNames[index] = split3[constants[1]];
                                    GameMidlet.itemValues[index] = split3[constants[3]];
                                    GameMidlet.itemCodes[index] = Short.parseShort(split3[constants[5]]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(split3[constants[6]]);
                                    // An item's id is simply its position in the item line,
                                    // starting at 0.
                                    GameMidlet.itemIds[index] = index;
                                }
                                // The items are saved first and RecordStoreSync.deleteAll runs
                                // before GameScreen3.initObjects. done is cleared last, so an
                                // exception in any of these steps leaves the loop running.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // constants[1] is 0, so this sets done to false and the while test
                                // ends the loop after this pass.
                                SpriteCache.done = constants[1] != 0;
                            }
                            catch (Exception ex) {
                                // A notice built from bytes is shown when the item data can't be
                                // parsed. The loop then retries on the next pass.
                                final byte[] warning = new byte[constants[37]];
                                warning[constants[1]] = (byte) constants[1];
                                warning[constants[3]] = (byte) constants[58];
                                warning[constants[5]] = (byte) constants[46];
                                warning[constants[6]] = (byte) constants[59];
                                warning[constants[8]] = (byte) constants[1];
                                warning[constants[0]] = (byte) constants[7];
                                warning[constants[10]] = (byte) constants[1];
                                warning[constants[11]] = (byte) constants[60];
                                warning[constants[13]] = (byte) constants[1];
                                warning[constants[14]] = (byte) constants[61];
                                warning[constants[15]] = (byte) constants[1];
                                warning[constants[16]] = (byte) constants[62];
                                warning[constants[18]] = (byte) constants[1];
                                warning[constants[19]] = (byte) constants[43];
                                warning[constants[20]] = (byte) constants[1];
                                warning[constants[21]] = (byte) constants[63];
                                warning[constants[22]] = (byte) constants[1];
                                warning[constants[23]] = (byte) constants[60];
                                warning[constants[25]] = (byte) constants[1];
                                warning[constants[26]] = (byte) constants[63];
                                warning[constants[28]] = (byte) constants[1];
                                warning[constants[29]] = (byte) constants[43];
                                warning[constants[31]] = (byte) constants[1];
                                warning[constants[32]] = (byte) constants[33];
                                warning[constants[34]] = (byte) constants[1];
                                warning[constants[35]] = (byte) constants[64];
                                warning[constants[2]] = (byte) constants[1];
                                warning[constants[52]] = (byte) constants[60];
                                warning[constants[53]] = (byte) constants[1];
                                warning[constants[54]] = (byte) constants[65];
                                warning[constants[46]] = (byte) constants[1];
                                warning[constants[66]] = (byte) constants[67];
                                warning[constants[60]] = (byte) constants[1];
                                warning[constants[68]] = (byte) constants[69];
                                warning[constants[70]] = (byte) constants[1];
                                warning[constants[45]] = (byte) constants[64];
                                warning[constants[71]] = (byte) constants[1];
                                warning[constants[72]] = (byte) constants[60];
                                warning[constants[73]] = (byte) constants[1];
                                warning[constants[74]] = (byte) constants[65];
                                warning[constants[75]] = (byte) constants[1];
                                warning[constants[76]] = (byte) constants[44];
                                warning[constants[77]] = (byte) constants[1];
                                warning[constants[78]] = (byte) constants[79];
                                warning[constants[56]] = (byte) constants[1];
                                warning[constants[80]] = (byte) constants[81];
                                warning[constants[27]] = (byte) constants[1];
                                warning[constants[4]] = (byte) constants[44];
                                warning[constants[24]] = (byte) constants[1];
                                warning[constants[36]] = (byte) constants[79];
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(warning));
                            }
                        }
                        else {
                            // On a status mismatch, the next line is shown as a notice.
                            // handshakeDone stays false, so the next connection sends the hello
                            // again.
                            GameScreen3.showTimedNotice(bufferedReader.readLine());
                        }
                    }
                    continue;
                }
                catch (Exception ex) {
                    // Socket, read and parse failures outside the item block are printed and
                    // reported with a second notice built from bytes. done is unchanged, so the
                    // loop retries after the next sleep.
                    ex.printStackTrace();
                    final byte[] warning = new byte[constants[50]];
                    warning[constants[1]] = (byte) constants[1];
                    warning[constants[3]] = (byte) constants[82];
                    warning[constants[5]] = (byte) constants[1];
                    warning[constants[6]] = (byte) constants[64];
                    warning[constants[8]] = (byte) constants[1];
                    warning[constants[0]] = (byte) constants[83];
                    warning[constants[10]] = (byte) constants[1];
                    warning[constants[11]] = (byte) constants[33];
                    warning[constants[13]] = (byte) constants[1];
                    warning[constants[14]] = (byte) constants[12];
                    warning[constants[15]] = (byte) constants[1];
                    warning[constants[16]] = (byte) constants[60];
                    warning[constants[18]] = (byte) constants[1];
                    warning[constants[19]] = (byte) constants[84];
                    warning[constants[20]] = (byte) constants[1];
                    warning[constants[21]] = (byte) constants[64];
                    warning[constants[22]] = (byte) constants[46];
                    warning[constants[23]] = (byte) constants[85];
                    warning[constants[25]] = (byte) constants[1];
                    warning[constants[26]] = (byte) constants[60];
                    warning[constants[28]] = (byte) constants[1];
                    warning[constants[29]] = (byte) constants[86];
                    warning[constants[31]] = (byte) constants[46];
                    warning[constants[32]] = (byte) constants[87];
                    warning[constants[34]] = (byte) constants[1];
                    warning[constants[35]] = (byte) constants[84];
                    warning[constants[2]] = (byte) constants[1];
                    warning[constants[52]] = (byte) constants[60];
                    warning[constants[53]] = (byte) constants[1];
                    warning[constants[54]] = (byte) constants[33];
                    warning[constants[46]] = (byte) constants[46];
                    warning[constants[66]] = (byte) constants[88];
                    warning[constants[60]] = (byte) constants[1];
                    warning[constants[68]] = (byte) constants[7];
                    warning[constants[70]] = (byte) constants[1];
                    warning[constants[45]] = (byte) constants[60];
                    warning[constants[71]] = (byte) constants[1];
                    warning[constants[72]] = (byte) constants[84];
                    warning[constants[73]] = (byte) constants[46];
                    warning[constants[74]] = (byte) constants[89];
                    warning[constants[75]] = (byte) constants[1];
                    warning[constants[76]] = (byte) constants[7];
                    warning[constants[77]] = (byte) constants[1];
                    warning[constants[78]] = (byte) constants[60];
                    warning[constants[56]] = (byte) constants[1];
                    warning[constants[80]] = (byte) constants[65];
                    warning[constants[27]] = (byte) constants[1];
                    warning[constants[4]] = (byte) constants[44];
                    warning[constants[24]] = (byte) constants[1];
                    warning[constants[36]] = (byte) constants[79];
                    warning[constants[37]] = (byte) constants[1];
                    warning[constants[38]] = (byte) constants[81];
                    warning[constants[39]] = (byte) constants[1];
                    warning[constants[47]] = (byte) constants[44];
                    warning[constants[48]] = (byte) constants[1];
                    warning[constants[49]] = (byte) constants[79];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(warning));
                }
            }
            catch (Exception ex) {
                // An exception outside the socket block, such as an interrupted sleep, skips to
                // the next pass without any notice.
                continue;
            }
            "".length();
            if (null != null) {
                return;
            }
        }
    }

    /**
     * Fills 90 entries, each a fixed integer expression evaluated once at class initialisation.
     * One entry can serve as an array size, an index and a byte value in several methods, so
     * changing it changes every place that reads that index.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = 0x63 ^ 0x66;
        constants[1] = (0x40 ^ 0x5) & ~(0xF7 ^ 0xB2);
        constants[2] = (0x8C ^ 0x81) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x21 ^ 0x72 ^ (0x61 ^ 0x7E) << (" ".length() << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 93 + 209 - 97 + 50 ^ (0xC4 ^ 0x8F) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xE6 ^ 0x8B;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x13 ^ 0x14;
        constants[12] = 0xAF ^ 0x9E ^ (0x8C ^ 0xA7) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 145 + 47 - 95 + 58 ^ (0xE6 ^ 0xAF) << " ".length();
        constants[15] = ((0xA5 ^ 0xAE) << (" ".length() << " ".length()) ^ (0x36 ^ 0x1F)) << " ".length();
        constants[16] = 0x3C ^ 0x37;
        constants[17] = ((1 ^ 0x28) << " ".length() ^ (0x54 ^ 0x27)) << " ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x3E ^ 0x33;
        constants[20] = (0x79 ^ 0x2C ^ (0x4F ^ 0x66) << " ".length()) << " ".length();
        constants[21] = 0x4A ^ 0x55 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = (0xD2 ^ 0xC1) << "   ".length() ^ 94 + 97 - 174 + 120;
        constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = ((0xC8 ^ 0xC5) << "   ".length() ^ (0xA3 ^ 0xC2)) << " ".length();
        constants[26] = 0x44 ^ 0x57;
        constants[27] = (0x97 ^ 0x80) << " ".length();
        constants[28] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[29] = 132 + 129 - 210 + 82 ^ (0x7D ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[30] = ((0x45 ^ 0x40) << "   ".length() ^ (0x9F ^ 0xB0)) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x37 ^ 0x3C) << " ".length();
        constants[32] = 0xD ^ 0x1E ^ " ".length() << (" ".length() << " ".length());
        constants[33] = (62 + 120 - 118 + 117 ^ (0xF9 ^ 0xB8) << " ".length()) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 56 + 124 - 147 + 136 ^ (0x36 ^ 0x3D) << (" ".length() << (" ".length() << " ".length()));
        constants[36] = 0x6A ^ 0x5B;
        constants[37] = (0x55 ^ 0x4C) << " ".length();
        constants[38] = 0xA6 ^ 0xAB ^ (0x80 ^ 0x9F) << " ".length();
        constants[39] = (0xB3 ^ 0xBE) << (" ".length() << " ".length());
        constants[40] = -(188006488 + 137255268 - 292148261 + 251844006
                + (90084455 + 32938679 - 100825228 + 69137703 << "   ".length())
                - -(27016473 + 140963292 - 53149677 + 76901506) + (144066853 + 437643923 - 407714292 + 631895469));
        constants[41] = ((0x2B ^ 0x26) << " ".length() ^ (0x72 ^ 0x5D)) << " ".length();
        constants[42] = 0x7B ^ 0x24;
        constants[43] = 0x18 ^ 0x79;
        constants[44] = (0x97 ^ 0x8E) << (" ".length() << " ".length()) ^ " ".length();
        constants[45] = 0x14 ^ 0x37;
        constants[46] = (76 + 35 - 67 + 99 ^ " ".length() << (0x3F ^ 0x38)) << " ".length();
        constants[47] = (0x7C ^ 0x7B) << "   ".length() ^ (0xC8 ^ 0xC5);
        constants[48] = (0x16 ^ 0x39 ^ (0xB9 ^ 0xB4) << (" ".length() << " ".length())) << " ".length();
        constants[49] = (0x4A ^ 0x6D) << " ".length() ^ (0xF1 ^ 0x88);
        constants[50] = (0x1E ^ 0x19) << "   ".length();
        constants[51] = 0x10 ^ 0x29;
        constants[52] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x70 ^ 0x7B);
        constants[53] = (0x6B ^ 0x6C) << (" ".length() << " ".length());
        constants[54] = (0xB4 ^ 0x8B) << " ".length() ^ (0x4D ^ 0x2E);
        constants[55] = 13 + 2486 - -781 + 53 << " ".length();
        constants[56] = (0xCC ^ 0xC7) << (" ".length() << " ".length());
        constants[57] = ((0xD1 ^ 0x94) << " ".length() ^ 129 + 136 - 186 + 72) << " ".length();
        constants[58] = (0x73 ^ 0x60) << (" ".length() << " ".length());
        constants[59] = -(11 + 35 - 11 + 132 ^ (0x7C ^ 0x3B) << " ".length());
        constants[60] = " ".length() << (73 + 31 - -1 + 26 ^ (0x48 ^ 0xB) << " ".length());
        constants[61] = (11 + 0 - -78 + 64 ^ (0x74 ^ 0x35) << " ".length()) << (" ".length() << " ".length());
        constants[62] = 4 ^ 0x6B;
        constants[63] = (0x2A ^ 0x33) << (" ".length() << " ".length());
        constants[64] = ((0x7D ^ 0x70) << (" ".length() << " ".length()) ^ (0x66 ^ 0x5F)) << "   ".length();
        constants[65] = 0x44 ^ 0x37;
        constants[66] = 0x3F ^ 0x20;
        constants[67] = -(0x42 ^ 0x5D);
        constants[68] = 0x1C ^ 0x3D;
        constants[69] = 0x62 ^ 0x37 ^ (0x20 ^ 0x3B) << " ".length();
        constants[70] = (0xD1 ^ 0x8C ^ (0xB1 ^ 0xA2) << (" ".length() << " ".length())) << " ".length();
        constants[71] = ((0x45 ^ 0x4A) << " ".length() ^ (0x9E ^ 0x89)) << (" ".length() << " ".length());
        constants[72] = 0x8A ^ 0xAF;
        constants[73] = (0xB1 ^ 0xA2) << " ".length();
        constants[74] = 0x3C ^ 0x1B;
        constants[75] = ((0xAE ^ 0xB9) << "   ".length() ^ 154 + 154 - 141 + 22) << "   ".length();
        constants[76] = 0x72 ^ 0x5B;
        constants[77] = (" ".length() << (0x81 ^ 0x84) ^ (0x75 ^ 0x40)) << " ".length();
        constants[78] = 0x49 ^ 0x62;
        constants[79] = ((0x16 ^ 0xD) << " ".length() ^ (0x8C ^ 0x83)) << " ".length();
        constants[80] = 0xD0 ^ 0xC3 ^ (0x37 ^ 0x28) << " ".length();
        constants[81] = (0x36 ^ 0xD) << " ".length();
        constants[82] = 0x1B ^ 0x50;
        constants[83] = -(0x1A ^ 0x16);
        constants[84] = (0x3F ^ 0x22) << (" ".length() << " ".length());
        constants[85] = -(0x90 ^ 0xAD);
        constants[86] = 0xD0 ^ 0xBB;
        constants[87] = -((0x4A ^ 0x33) << " ".length() ^ 38 + 132 - 168 + 177);
        constants[88] = -(0x78 ^ 0x25 ^ (0x15 ^ 0x2C) << " ".length());
        constants[89] = -(0xBE ^ 0x9B);
    }

    /**
     * The boolean helpers each wrap one operator. isAtLeast(row, count) is the loop exit, so the
     * loops run for indices 0 to count minus 1.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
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

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * All four compare helpers return -1, 0 or 1, as a long comparison does. Callers test only for
     * a positive result, so each age limit applies only when the age is strictly greater.
     */
    private static int compareTimestamp(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareRetryAge(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareDrawRetryAge(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    private static int compareFrameRetryAge(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Nulls the tables, sheets, entries, messages and constants, and resets the three flags to
     * false. Afterwards every method that reads constants or entries throws until cinitclone runs
     * again, except evictExpired, which catches the error. cinitclone does not restore spriteTable
     * or sheets.
     */
    public static void clears() {
        SpriteCache.spriteTable = null;
        SpriteCache.sheets = null;
        entries = null;
        SpriteCache.done = (boolean)(0 != 0);
        SpriteCache.handshakeDone = (boolean)(0 != 0);
        SpriteCache.messages = null;
        SpriteCache.pendingSend = (boolean)(0 != 0);
        SpriteCache.constants = null;
    }
}
