/*
 * Serves sprite frames to drawing code from two sources: atlas sheets described by a frame table
 * read from a record store, and per-id images fetched from a server and kept in a keyed cache. The
 * draw and availability methods first test whether the id falls inside the table and its rectangle
 * fits its sheet. If not, they look up or create a cache entry, try the record store, and ask the
 * server for the id, asking again when an entry stays empty for over a minute. A second loop
 * connects to a server, runs a line-based handshake and replaces item arrays held on SnakeMidlet.
 * Every method indexes a shared table of integer constants, so initConstants must run before
 * anything else.
 */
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

public final class SpriteCache {

    /**
     * One row of five ints per frame id. Column 0 indexes sheets. Columns 1 to 4 are passed to
     * drawRegion as source x, y, width and height. The atlas checks compare columns 1 and 3 with
     * the sheet width and columns 2 and 4 with its height.
     */
    public static int[][] frameTable;
    /**
     * Atlas images indexed by column 0 of frameTable. It is null until loadImages finishes and
     * again after releaseImages or clears.
     */
    private static Image[] sheets;
    /**
     * Cache of network sprites, keyed by String.valueOf(id), holding NetworkSyncLoader entries.
     * Each entry tracks its decoded image, the time it was last drawn (startTime) and the time it
     * was last requested (idleTime).
     */
    public static Hashtable entries;
    /**
     * These four fields are set only by the five-argument constructor, from x, y, w and h in that
     * order.
     */
    public short left;
    public short top;
    public short right;
    public short bottom;
    /**
     * The runSync loop runs only while this is true. The code here sets it to false after a
     * successful item sync and in clears().
     */
    public static boolean done;
    /**
     * Result of the latest status-line check in runSync. While it is true, later connections skip
     * sending the hello line.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed pieces of the extra line that runSync reads after a successful
     * handshake.
     */
    public static ServerDataBuffer pendingLines;
    /**
     * Becomes true once the hello line has been sent. After that, runSync stops calling
     * GameView.showFixedError at the top of each pass.
     */
    public static boolean pendingSend;

    /**
     * Lookup table that supplies the array sizes, indexes and byte values used throughout the
     * class. It is filled by initConstants and nulled by clears().
     */
    private static int[] constants;

    static {
        Static.regClass(161);
        // Runs at class load, so the constants, the entry table and pendingLines exist before any
        // static method is used.
        cinitclone();
    }

    /**
     * Also restores the shared state after clears() has nulled it. initConstants comes first
     * because every other method reads the constants.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Hashtable();
        pendingLines = new ServerDataBuffer();
    }

    /**
     * 构建帧索引表，从二进制数据中读取帧信息。
     * 数据包含精灵的纹理图索引、坐标和尺寸。
     */
    public SpriteCache() {
        // Loads frameTable into the static field. The instance itself keeps nothing from this
        // constructor.
        loadFrameTable();
    }


    /**
     * The id argument is not stored.
     */
    public SpriteCache(int id, int x, int y, int w, int h) {
        // The cast keeps only the low 16 bits, so x = 70000 is stored as 4464.
        left = (short) x;
        top = (short) y;
        // right receives the w argument and bottom receives h, not edge coordinates computed from
        // them.
        right = (short) w;
        bottom = (short) h;
    }

    /**
     * 创建精灵缓存的内部实例。
     */
    public static void initialize() {
        // The new instance is discarded; the call matters only for its frame-table load.
        // loadImages must also have run before any atlas lookup, since those lookups read sheets.
        new SpriteCache();
    }

    /**
     * 移除超过 180 秒未被绘制的网络精灵缓存项。
     */
    public static void evictStale() {
        // Any exception ends the sweep silently, so entries not yet visited stay in the cache
        // until the next call.
        try {
            Enumeration enumeration = entries.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                NetworkSyncLoader cached = (NetworkSyncLoader) entries.get(key);
                // startTime is refreshed by drawFrame and drawFrameScaled on every draw attempt.
                // An id last drawn at time t is therefore removed by the first sweep after t +
                // 180000 ms.
                if (System.currentTimeMillis() - cached.startTime > 180000L) {
                    entries.remove(key);
                }
            }
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * 保存从网络收到的精灵图像数据。
     *
     * @param id   精灵 ID
     * @param data 图像数据
     */
    public static void storeImage(int id, byte[] data) {
        // The key uses the same String.valueOf(id) form as every other lookup, so entries created
        // here and by the draw methods are shared.
        NetworkSyncLoader cached = (NetworkSyncLoader) entries.get(String.valueOf(id));
        if (cached == null) {
            cached = new NetworkSyncLoader();
            entries.put(String.valueOf(id), cached);
        }
        // This overwrites any earlier image in the entry. idleTime and startTime are left as they
        // were.
        cached.image = FilterConfig.decodeImage(data);
        // The raw bytes are persisted under the id unless storageMode is 1. Later cache misses
        // decode them again through RecordSync.loadRecord.
        if (SnakeMidlet.storageMode != 1) {
            RecordSync.saveRecord(String.valueOf(id), data);
        }
    }

    /**
     * 请求获取指定 ID 的精灵。
     * 先检查内部纹理图集，再检查内存缓存与 RMS 缓存，必要时发送网络请求。
     *
     * @param id 精灵 ID
     * @return 本次新建缓存项或重新发起网络请求时返回 false，其余情况返回 true
     */
    public static boolean isAvailable(final int id) {
        // 检查纹理图集中是否存在该精灵
        if (id < frameTable.length &&
                frameTable[id][1] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][3] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][2] < sheets[frameTable[id][0]].getHeight() &&
                frameTable[id][4] < sheets[frameTable[id][0]].getHeight()) {
            // This branch is taken when id is below the table length and each of x and width is
            // below the sheet width, and each of y and height is below the sheet height. Each
            // value is compared on its own. The test needs both frameTable and sheets to be
            // loaded.
            return true;
        }

        // 不是内部精灵，检查网络缓存
        NetworkSyncLoader cached = (NetworkSyncLoader) entries.get(String.valueOf(id));
        // The entry exists, either with an image or with a request still outstanding.
        if (cached != null) {
            if (cached.image != null) {
                // 已缓存, return true
                return true;
            }

            // 超时后重新请求网络数据
            if (cached.image == null && System.currentTimeMillis() - cached.idleTime > 60000L) {
                cached.idleTime = System.currentTimeMillis();
                ServerConnection3.getInstance().sendIntN(id);
                return false;
            }

            // A request made less than a minute ago is still pending. The id counts as available
            // even though no image exists yet.
            return true;
        }

        // First time this id is seen: the entry is stored before loading, so repeated calls do not
        // create duplicates.
        NetworkSyncLoader loader = new NetworkSyncLoader();
        entries.put(String.valueOf(id), loader);

        // A stored record, if present, fills the image at once without any network request.
        loader.image = FilterConfig.decodeImage(RecordSync.loadRecord(String.valueOf(id)));

        if (loader.image == null) {
            loader.idleTime = System.currentTimeMillis();
            // 请求网络数据
            ServerConnection3.getInstance().sendIntN(id);
        }

        // The first call for an id returns false even when the record store supplied the image.
        // The next call then returns true from the cached entry.
        return false;
    }

    /**
     * 绘制指定 ID 的精灵帧。
     * 首选从内部纹理图集绘制，若不存在则使用网络精灵。
     *
     * @param g         ScaledGraphics 对象
     * @param id        精灵 ID
     * @param x         绘制 x 坐标
     * @param y         绘制 y 坐标
     * @param transform 变换方式
     * @param anchor    锚点
     */
    public static void drawFrame(ScaledGraphics g, final int id, final int x, final int y, final int transform, final int anchor) {
        // 检查纹理图集中是否存在该精灵
        if (id < frameTable.length &&
                frameTable[id][1] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][3] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][2] < sheets[frameTable[id][0]].getHeight() &&
                frameTable[id][4] < sheets[frameTable[id][0]].getHeight()) {
            // Draws only the frame's rectangle of the sheet, with the caller's transform and
            // anchor at (x, y).
            g.drawRegion(sheets[frameTable[id][0]], frameTable[id][1], frameTable[id][2], frameTable[id][3], frameTable[id][4], transform, x, y, anchor);
            return;
        }

        // 不是内部精灵，检查网络缓存
        NetworkSyncLoader cached = (NetworkSyncLoader) entries.get(String.valueOf(id));
        // Same first-sight path as isAvailable: store the entry, try the record store, and request
        // from the server only when no record decodes.
        if (cached == null) {
            cached = new NetworkSyncLoader();
            entries.put(String.valueOf(id), cached);
            cached.image = FilterConfig.decodeImage(RecordSync.loadRecord(String.valueOf(id)));
            if (cached.image == null) {
                cached.idleTime = System.currentTimeMillis();
                ServerConnection3.getInstance().sendIntN(id);
            }
        } else if (cached.image == null && System.currentTimeMillis() - cached.idleTime > 60000L) {
            cached.idleTime = System.currentTimeMillis();
            ServerConnection3.getInstance().sendIntN(id);
        }

        // cached is never null at this point. The image may still be null while a request is
        // pending, in which case nothing is drawn.
        if (cached != null) {
            if (cached.image != null) {
                g.drawRegion(cached.image, 0, 0, cached.image.getWidth(), cached.image.getHeight(), transform, x, y, anchor);
            }
            // Refreshed even when nothing was drawn, so an id that is still being requested but is
            // drawn regularly is kept from evictStale.
            cached.startTime = System.currentTimeMillis();
        }
    }

    /**
     * 绘制精灵帧，以中心为锚点。
     * 网络精灵高度超过 35 时，按 direction 选取纵向三等分中的一帧。
     *
     * @param g         ScaledGraphics 对象
     * @param id        精灵 ID
     * @param x         绘制 x 坐标
     * @param y         绘制 y 坐标
     * @param width     未使用
     * @param height    未使用
     * @param direction 帧序号
     */
    public static void drawFrameScaled(ScaledGraphics g, final int id, int x, int y, int width, int height, final int direction) {
        // 检查纹理图集中是否存在该精灵
        if (id < frameTable.length &&
                frameTable[id][1] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][3] < sheets[frameTable[id][0]].getWidth() &&
                frameTable[id][2] < sheets[frameTable[id][0]].getHeight() &&
                frameTable[id][4] < sheets[frameTable[id][0]].getHeight()) {
            // Atlas frames are drawn with transform 0 and anchor 3 at (x, y). direction is not
            // used on this path.
            g.drawRegion(sheets[frameTable[id][0]], frameTable[id][1], frameTable[id][2], frameTable[id][3], frameTable[id][4], 0, x, y, 3);
            return;
        }

        // 不是内部精灵，检查网络缓存
        NetworkSyncLoader cached = (NetworkSyncLoader) entries.get(String.valueOf(id));
        // Cache miss handling matches drawFrame: create the entry, try the record store, and
        // request on a miss.
        if (cached == null) {
            cached = new NetworkSyncLoader();
            entries.put(String.valueOf(id), cached);

            cached.image = FilterConfig.decodeImage(RecordSync.loadRecord(String.valueOf(id)));

            if (cached.image == null) {
                cached.idleTime = System.currentTimeMillis();
                // 请求网络数据
                ServerConnection3.getInstance().sendIntN(id);
            }
        } else if (cached.image == null && System.currentTimeMillis() - cached.idleTime > 60000L) {
            // Resend only after more than 60000 ms without an image since the last request.
            cached.idleTime = System.currentTimeMillis();
            // 请求网络数据
            ServerConnection3.getInstance().sendIntN(id);
        }

        if (cached != null) {
            if (cached.image != null) {
                // An image taller than 35 pixels is treated as three frames stacked vertically.
                // Example: for a 24x90 image, frameHeight = 30, and direction 2 draws source rows
                // 60 to 89. Only direction values 0 to 2 select a region inside the image.
                if (cached.image.getHeight() > 35) {
                    int frameWidth = cached.image.getWidth();
                    // Integer division drops the remainder, so a 37-pixel-tall image gives frames
                    // of 12 pixels and its last row is never drawn.
                    int frameHeight = cached.image.getHeight() / 3;
                    g.drawRegion(cached.image, 0, direction * frameHeight, frameWidth, frameHeight, 0, x, y, 3);
                } else {
                    // Images 35 pixels tall or less are drawn whole, whatever the value of
                    // direction.
                    g.drawRegion(cached.image, 0, 0, cached.image.getWidth(), cached.image.getHeight(), 0, x, y, 3);
                }
            }
            // Marks the entry as recently drawn for evictStale, as in drawFrame.
            cached.startTime = System.currentTimeMillis();
        }
    }

    /**
     * 网络通信线程的主循环。
     * 处理与服务器的建立连接、认证、数据交换及物品列表同步。
     */
    public static void runSync() {
        // Each pass opens a fresh connection. The loop ends only when a full item sync succeeds or
        // another caller clears done.
        while (done) {
            try {
                // Until the hello line has gone out once, each pass first calls
                // GameView.showFixedError.
                if (!pendingSend) {
                    GameView.showFixedError();
                }

                // The 3120 ms wait comes before every attempt, including the first. An interrupt
                // here is swallowed by the outermost catch, and the loop carries on.
                Thread.sleep(3120L);

                // The host name is assembled byte by byte from the constants table and packed into
                // a String by StringDecryptor. The port is fixed at 6666.
                byte[] hostBytes = new byte[constants[46]];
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

                String host = StringDecryptor.packBytesToString(hostBytes);
                int port = 6666;

                // try-with-resources closes the socket at the end of every pass, whether it
                // succeeds or fails.
                try (Socket connection = SocketFactory.createSocket(host, port)) {
                    OutputStream outputStream = connection.getOutputStream();
                    // Auto-flush is on, so each println reaches the socket immediately without an
                    // explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The hello line is sent only while not authenticated. pendingSend then stays
                    // true for the rest of the run.
                    if (!authenticated) {
                        writer.println(MainScreen.helloMessage);
                        pendingSend = true;
                    }

                    // If the server closes before sending a line, readLine returns null and trim
                    // throws. Control then passes to the connection-failure catch below.
                    String statusLine = reader.readLine().trim();
                    byte[] statusBytes = new byte[constants[5]];
                    statusBytes[constants[1]] = (byte) constants[1];
                    statusBytes[constants[3]] = (byte) constants[36];

                    // authenticated is reassigned on every connection. It is true only when the
                    // trimmed status line equals the string packed from statusBytes.
                    authenticated = statusLine.equals(StringDecryptor.packBytesToString(statusBytes));

                    if (authenticated) {
                        // After a good status the server must send, in order: a greeting line, a
                        // line count N, N body lines, a version line, an item-list line and an
                        // extra line.
                        String greeting = reader.readLine();
                        // A non-numeric count throws here, outside the inner try, and is reported
                        // through the connection-failure message.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();

                        // Every body line is followed in the buffer by a suffix string packed from
                        // constants, so N lines become one string.
                        for (int i = 0; i < lineCount; ++i) {
                            buffer.append(reader.readLine());
                            byte[] lineSuffix = new byte[constants[5]];
                            lineSuffix[constants[1]] = (byte) constants[1];
                            lineSuffix[constants[3]] = (byte) constants[15];
                            buffer.append(StringDecryptor.packBytesToString(lineSuffix));
                        }

                        String serverVersion = reader.readLine();
                        // Three notices are appended in fixed order: greeting, joined body,
                        // version.
                        ServerNotices.items.addElement(greeting);
                        ServerNotices.items.addElement(buffer.toString());
                        ServerNotices.items.addElement(serverVersion);

                        String itemList = reader.readLine();
                        String extra = reader.readLine();

                        byte[] listSeparator = new byte[constants[5]];
                        listSeparator[constants[1]] = (byte) constants[1];
                        listSeparator[constants[3]] = (byte) constants[56];
                        // The extra line is cut at a separator packed from constants. The same
                        // separator is used for the item list below.
                        String[] extraItems = AutoJoiner.split(extra, StringDecryptor.packBytesToString(listSeparator));

                        for (int i = 0; i < extraItems.length; ++i) {
                            // Pieces are appended and pendingLines is not emptied here, so every
                            // authenticated pass adds its pieces again.
                            pendingLines.addElement(extraItems[i].trim());
                        }

                        // 清除对话框
                        GameView.activeDialog = null;

                        // Only the item parsing and the steps after it are covered by this
                        // handler. A failure here shows its own message and leaves done true, so
                        // the sync is retried on the next pass.
                        try {
                            // 解析物品
                            byte[] itemSeparator = new byte[constants[5]];
                            itemSeparator[constants[1]] = (byte) constants[1];
                            itemSeparator[constants[3]] = (byte) constants[56];
                            String[] itemArray = AutoJoiner.split(itemList, StringDecryptor.packBytesToString(itemSeparator));
                            // The five SnakeMidlet arrays are replaced before any item is parsed.
                            // A failure part way through leaves the new arrays partly filled.
                            SnakeMidlet.names = new String[itemArray.length];
                            SnakeMidlet.labels = new String[itemArray.length];
                            SnakeMidlet.sizes = new short[itemArray.length];
                            SnakeMidlet.flags = new byte[itemArray.length];
                            SnakeMidlet.indexes = new int[itemArray.length];

                            for (int i = 0; i < itemArray.length; ++i) {
                                String trimmedItem = itemArray[i].trim();

                                byte[] fieldSeparator = new byte[constants[5]];
                                fieldSeparator[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[3]] = (byte) constants[57];
                                // Each item must split into at least four fields: name, label, a
                                // short and a byte. Fewer fields throw an index exception, which
                                // is caught below.
                                String[] parts = AutoJoiner.split(trimmedItem, StringDecryptor.packBytesToString(fieldSeparator));

                                SnakeMidlet.names[i] = parts[0];
                                SnakeMidlet.labels[i] = parts[1];
                                // Values outside -32768..32767 make Short.parseShort throw
                                // NumberFormatException. Byte.parseByte below likewise accepts
                                // only -128..127.
                                SnakeMidlet.sizes[i] = Short.parseShort(parts[2]);
                                SnakeMidlet.flags[i] = Byte.parseByte(parts[3]);
                                // indexes starts as the identity order 0, 1, 2 and so on, matching
                                // the item positions.
                                SnakeMidlet.indexes[i] = i;
                            }

                            // Runs only after every item parsed. The items are saved, then the
                            // record stores are deleted, the game objects are rebuilt and the main
                            // menu is entered.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.enter();
                            // Clearing done makes the while condition fail, so this is the last
                            // pass.
                            done = false;

                        } catch (Exception ex) {
                            // Builds the parse-failure message from the constants table. The
                            // notice is shown and the loop continues.
                            byte[] errMsg = new byte[constants[37]];
                            errMsg[constants[1]] = (byte) constants[1];
                            errMsg[constants[3]] = (byte) constants[58];
                            errMsg[constants[5]] = (byte) constants[46];
                            errMsg[constants[6]] = (byte) constants[59];
                            errMsg[constants[8]] = (byte) constants[1];
                            errMsg[constants[0]] = (byte) constants[7];
                            errMsg[constants[10]] = (byte) constants[1];
                            errMsg[constants[11]] = (byte) constants[60];
                            errMsg[constants[13]] = (byte) constants[1];
                            errMsg[constants[14]] = (byte) constants[61];
                            errMsg[constants[15]] = (byte) constants[1];
                            errMsg[constants[16]] = (byte) constants[62];
                            errMsg[constants[18]] = (byte) constants[1];
                            errMsg[constants[19]] = (byte) constants[43];
                            errMsg[constants[20]] = (byte) constants[1];
                            errMsg[constants[21]] = (byte) constants[63];
                            errMsg[constants[22]] = (byte) constants[1];
                            errMsg[constants[23]] = (byte) constants[60];
                            errMsg[constants[25]] = (byte) constants[1];
                            errMsg[constants[26]] = (byte) constants[63];
                            errMsg[constants[28]] = (byte) constants[1];
                            errMsg[constants[29]] = (byte) constants[43];
                            errMsg[constants[31]] = (byte) constants[1];
                            errMsg[constants[32]] = (byte) constants[33];
                            errMsg[constants[34]] = (byte) constants[1];
                            errMsg[constants[35]] = (byte) constants[64];
                            errMsg[constants[2]] = (byte) constants[1];
                            errMsg[constants[52]] = (byte) constants[60];
                            errMsg[constants[53]] = (byte) constants[1];
                            errMsg[constants[54]] = (byte) constants[65];
                            errMsg[constants[46]] = (byte) constants[1];
                            errMsg[constants[66]] = (byte) constants[67];
                            errMsg[constants[60]] = (byte) constants[1];
                            errMsg[constants[68]] = (byte) constants[69];
                            errMsg[constants[70]] = (byte) constants[1];
                            errMsg[constants[45]] = (byte) constants[64];
                            errMsg[constants[71]] = (byte) constants[1];
                            errMsg[constants[72]] = (byte) constants[60];
                            errMsg[constants[73]] = (byte) constants[1];
                            errMsg[constants[74]] = (byte) constants[65];
                            errMsg[constants[75]] = (byte) constants[1];
                            errMsg[constants[76]] = (byte) constants[44];
                            errMsg[constants[77]] = (byte) constants[1];
                            errMsg[constants[78]] = (byte) constants[79];
                            errMsg[constants[56]] = (byte) constants[1];
                            errMsg[constants[80]] = (byte) constants[81];
                            errMsg[constants[27]] = (byte) constants[1];
                            errMsg[constants[4]] = (byte) constants[44];
                            errMsg[constants[24]] = (byte) constants[1];
                            errMsg[constants[36]] = (byte) constants[79];
                            GameView.showNotice(StringDecryptor.packBytesToString(errMsg));
                        }

                    } else {
                        // On a rejected status, the next line is shown as a notice. Because
                        // authenticated is now false, the hello line is sent again on the next
                        // pass.
                        GameView.showNotice(reader.readLine());
                    }

                } catch (Exception ex) {
                    // This handler covers socket errors, a missing status line and a bad line
                    // count. The trace is printed and a message packed from constants is shown,
                    // and the loop retries after the next sleep.
                    ex.printStackTrace();

                    byte[] connectMsg = new byte[constants[50]];
                    connectMsg[constants[1]] = (byte) constants[1];
                    connectMsg[constants[3]] = (byte) constants[82];
                    connectMsg[constants[5]] = (byte) constants[1];
                    connectMsg[constants[6]] = (byte) constants[64];
                    connectMsg[constants[8]] = (byte) constants[1];
                    connectMsg[constants[0]] = (byte) constants[83];
                    connectMsg[constants[10]] = (byte) constants[1];
                    connectMsg[constants[11]] = (byte) constants[33];
                    connectMsg[constants[13]] = (byte) constants[1];
                    connectMsg[constants[14]] = (byte) constants[12];
                    connectMsg[constants[15]] = (byte) constants[1];
                    connectMsg[constants[16]] = (byte) constants[60];
                    connectMsg[constants[18]] = (byte) constants[1];
                    connectMsg[constants[19]] = (byte) constants[84];
                    connectMsg[constants[20]] = (byte) constants[1];
                    connectMsg[constants[21]] = (byte) constants[64];
                    connectMsg[constants[22]] = (byte) constants[46];
                    connectMsg[constants[23]] = (byte) constants[85];
                    connectMsg[constants[25]] = (byte) constants[1];
                    connectMsg[constants[26]] = (byte) constants[60];
                    connectMsg[constants[28]] = (byte) constants[1];
                    connectMsg[constants[29]] = (byte) constants[86];
                    connectMsg[constants[31]] = (byte) constants[46];
                    connectMsg[constants[32]] = (byte) constants[87];
                    connectMsg[constants[34]] = (byte) constants[1];
                    connectMsg[constants[35]] = (byte) constants[84];
                    connectMsg[constants[2]] = (byte) constants[1];
                    connectMsg[constants[52]] = (byte) constants[60];
                    connectMsg[constants[53]] = (byte) constants[1];
                    connectMsg[constants[54]] = (byte) constants[33];
                    connectMsg[constants[46]] = (byte) constants[46];
                    connectMsg[constants[66]] = (byte) constants[88];
                    connectMsg[constants[60]] = (byte) constants[1];
                    connectMsg[constants[68]] = (byte) constants[7];
                    connectMsg[constants[70]] = (byte) constants[1];
                    connectMsg[constants[45]] = (byte) constants[60];
                    connectMsg[constants[71]] = (byte) constants[1];
                    connectMsg[constants[72]] = (byte) constants[84];
                    connectMsg[constants[73]] = (byte) constants[46];
                    connectMsg[constants[74]] = (byte) constants[89];
                    connectMsg[constants[75]] = (byte) constants[1];
                    connectMsg[constants[76]] = (byte) constants[7];
                    connectMsg[constants[77]] = (byte) constants[1];
                    connectMsg[constants[78]] = (byte) constants[60];
                    connectMsg[constants[56]] = (byte) constants[1];
                    connectMsg[constants[80]] = (byte) constants[65];
                    connectMsg[constants[27]] = (byte) constants[1];
                    connectMsg[constants[4]] = (byte) constants[44];
                    connectMsg[constants[24]] = (byte) constants[1];
                    connectMsg[constants[36]] = (byte) constants[79];
                    connectMsg[constants[37]] = (byte) constants[1];
                    connectMsg[constants[38]] = (byte) constants[81];
                    connectMsg[constants[39]] = (byte) constants[1];
                    connectMsg[constants[47]] = (byte) constants[44];
                    connectMsg[constants[48]] = (byte) constants[1];
                    connectMsg[constants[49]] = (byte) constants[79];
                    GameView.showNotice(StringDecryptor.packBytesToString(connectMsg));
                }

            } catch (Exception keepGoing) {
                // 主循环中保持活动状态
            }
        }
    }

    /**
     * 从 RMS 加载精灵帧表，构建内部使用的帧索引数组。
     * 每帧的信息包括源图索引与位置、尺寸（共5个值）。
     */

    private static void loadFrameTable() {
        try {
            byte[] spriteFrameData = new byte[constants[22]];
            spriteFrameData[constants[1]] = (byte) constants[1];
            spriteFrameData[constants[3]] = (byte) constants[33];
            spriteFrameData[constants[5]] = (byte) constants[1];
            spriteFrameData[constants[6]] = (byte) constants[41];
            spriteFrameData[constants[8]] = (byte) constants[1];
            spriteFrameData[constants[0]] = (byte) constants[42];
            spriteFrameData[constants[10]] = (byte) constants[1];
            spriteFrameData[constants[11]] = (byte) constants[7];
            spriteFrameData[constants[13]] = (byte) constants[1];
            spriteFrameData[constants[14]] = (byte) constants[9];
            spriteFrameData[constants[15]] = (byte) constants[1];
            spriteFrameData[constants[16]] = (byte) constants[43];
            spriteFrameData[constants[18]] = (byte) constants[1];
            spriteFrameData[constants[19]] = (byte) constants[12];
            spriteFrameData[constants[20]] = (byte) constants[1];
            spriteFrameData[constants[21]] = (byte) constants[44];
            // The record name is packed from the constants table. Its raw bytes are then read as a
            // big-endian stream.
            byte[] data = RecordSync.loadRecord(StringDecryptor.packBytesToString(spriteFrameData));
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

            // Layout: a 2-byte frame count, then 9 bytes per frame (one unsigned byte and four
            // shorts). Three frames therefore take 2 + 27 = 29 bytes.
            short frameCount = stream.readShort();
            // A negative count throws NegativeArraySizeException, which is caught, and frameTable
            // keeps its previous value. The table is assigned before the rows are read, so data
            // that ends early leaves the remaining rows all zero.
            frameTable = new int[frameCount][5];

            for (int i = 0; i < frameCount; ++i) {
                // The sheet index lies in 0..255 and must be below sheets.length for the atlas
                // checks to succeed.
                frameTable[i][0] = stream.readUnsignedByte();
                // The four coordinates are signed 16-bit values, widened to int.
                frameTable[i][1] = stream.readShort();
                frameTable[i][2] = stream.readShort();
                frameTable[i][3] = stream.readShort();
                frameTable[i][4] = stream.readShort();
            }

        } catch (Exception ex) {
            // Errors are only printed. If the record cannot be read, frameTable stays null and
            // every atlas check fails on its first access.
            ex.printStackTrace();
        }
    }

    /**
     * After this call, every method that touches constants, entries, pendingLines or frameTable
     * fails until cinitclone and a frame-table load run again.
     */
    public static void clears() {
        frameTable = null;
        sheets = null;
        entries = null;
        done = false;
        authenticated = false;
        pendingLines = null;
        pendingSend = false;
        constants = null;
    }

    /**
     * 释放所有缓存的精灵纹理图。
     * 执行垃圾回收。
     */
    public static void releaseImages() {
        // The atlas checks dereference sheets for ids inside the table, so loadImages must run
        // again before such an id is drawn or tested.
        sheets = null;
        System.gc();
    }

    /**
     * 加载五张精灵纹理图集。
     */
    public static void loadImages() {
        // The old sheets are dropped and collected before the new ones load, so both sets are not
        // held at the same time.
        sheets = null;
        System.gc();
        Image[] images = new Image[constants[0]];

        // The five image names are built the same way. They differ only in the byte stored at
        // index constants[23].
        byte[] spriteIndexData1 = new byte[constants[2]];
        spriteIndexData1[constants[1]] = (byte) constants[1];
        spriteIndexData1[constants[3]] = (byte) constants[4];
        spriteIndexData1[constants[5]] = (byte) constants[1];
        spriteIndexData1[constants[6]] = (byte) constants[7];
        spriteIndexData1[constants[8]] = (byte) constants[1];
        spriteIndexData1[constants[0]] = (byte) constants[9];
        spriteIndexData1[constants[10]] = (byte) constants[1];
        spriteIndexData1[constants[11]] = (byte) constants[12];
        spriteIndexData1[constants[13]] = (byte) constants[1];
        spriteIndexData1[constants[14]] = (byte) constants[4];
        spriteIndexData1[constants[15]] = (byte) constants[1];
        spriteIndexData1[constants[16]] = (byte) constants[17];
        spriteIndexData1[constants[18]] = (byte) constants[1];
        spriteIndexData1[constants[19]] = (byte) constants[7];
        spriteIndexData1[constants[20]] = (byte) constants[1];
        spriteIndexData1[constants[21]] = (byte) constants[12];
        spriteIndexData1[constants[22]] = (byte) constants[1];
        spriteIndexData1[constants[23]] = (byte) constants[24];
        spriteIndexData1[constants[25]] = (byte) constants[1];
        spriteIndexData1[constants[26]] = (byte) constants[27];
        spriteIndexData1[constants[28]] = (byte) constants[1];
        spriteIndexData1[constants[29]] = (byte) constants[30];
        spriteIndexData1[constants[31]] = (byte) constants[1];
        spriteIndexData1[constants[32]] = (byte) constants[33];
        spriteIndexData1[constants[34]] = (byte) constants[1];
        spriteIndexData1[constants[35]] = (byte) constants[12];
        // Each loaded image goes into its own slot. The five slots are indexes constants[1], [3],
        // [5], [6] and [8].
        images[constants[1]] = GameView.loadImage(StringDecryptor.packBytesToString(spriteIndexData1));

        byte[] spriteIndexData2 = new byte[constants[2]];
        spriteIndexData2[constants[1]] = (byte) constants[1];
        spriteIndexData2[constants[3]] = (byte) constants[4];
        spriteIndexData2[constants[5]] = (byte) constants[1];
        spriteIndexData2[constants[6]] = (byte) constants[7];
        spriteIndexData2[constants[8]] = (byte) constants[1];
        spriteIndexData2[constants[0]] = (byte) constants[9];
        spriteIndexData2[constants[10]] = (byte) constants[1];
        spriteIndexData2[constants[11]] = (byte) constants[12];
        spriteIndexData2[constants[13]] = (byte) constants[1];
        spriteIndexData2[constants[14]] = (byte) constants[4];
        spriteIndexData2[constants[15]] = (byte) constants[1];
        spriteIndexData2[constants[16]] = (byte) constants[17];
        spriteIndexData2[constants[18]] = (byte) constants[1];
        spriteIndexData2[constants[19]] = (byte) constants[7];
        spriteIndexData2[constants[20]] = (byte) constants[1];
        spriteIndexData2[constants[21]] = (byte) constants[12];
        spriteIndexData2[constants[22]] = (byte) constants[1];
        spriteIndexData2[constants[23]] = (byte) constants[36];
        spriteIndexData2[constants[25]] = (byte) constants[1];
        spriteIndexData2[constants[26]] = (byte) constants[27];
        spriteIndexData2[constants[28]] = (byte) constants[1];
        spriteIndexData2[constants[29]] = (byte) constants[30];
        spriteIndexData2[constants[31]] = (byte) constants[1];
        spriteIndexData2[constants[32]] = (byte) constants[33];
        spriteIndexData2[constants[34]] = (byte) constants[1];
        spriteIndexData2[constants[35]] = (byte) constants[12];
        images[constants[3]] = GameView.loadImage(StringDecryptor.packBytesToString(spriteIndexData2));

        byte[] spriteIndexData3 = new byte[constants[2]];
        spriteIndexData3[constants[1]] = (byte) constants[1];
        spriteIndexData3[constants[3]] = (byte) constants[4];
        spriteIndexData3[constants[5]] = (byte) constants[1];
        spriteIndexData3[constants[6]] = (byte) constants[7];
        spriteIndexData3[constants[8]] = (byte) constants[1];
        spriteIndexData3[constants[0]] = (byte) constants[9];
        spriteIndexData3[constants[10]] = (byte) constants[1];
        spriteIndexData3[constants[11]] = (byte) constants[12];
        spriteIndexData3[constants[13]] = (byte) constants[1];
        spriteIndexData3[constants[14]] = (byte) constants[4];
        spriteIndexData3[constants[15]] = (byte) constants[1];
        spriteIndexData3[constants[16]] = (byte) constants[17];
        spriteIndexData3[constants[18]] = (byte) constants[1];
        spriteIndexData3[constants[19]] = (byte) constants[7];
        spriteIndexData3[constants[20]] = (byte) constants[1];
        spriteIndexData3[constants[21]] = (byte) constants[12];
        spriteIndexData3[constants[22]] = (byte) constants[1];
        spriteIndexData3[constants[23]] = (byte) constants[37];
        spriteIndexData3[constants[25]] = (byte) constants[1];
        spriteIndexData3[constants[26]] = (byte) constants[27];
        spriteIndexData3[constants[28]] = (byte) constants[1];
        spriteIndexData3[constants[29]] = (byte) constants[30];
        spriteIndexData3[constants[31]] = (byte) constants[1];
        spriteIndexData3[constants[32]] = (byte) constants[33];
        spriteIndexData3[constants[34]] = (byte) constants[1];
        spriteIndexData3[constants[35]] = (byte) constants[12];
        images[constants[5]] = GameView.loadImage(StringDecryptor.packBytesToString(spriteIndexData3));

        byte[] spriteIndexData4 = new byte[constants[2]];
        spriteIndexData4[constants[1]] = (byte) constants[1];
        spriteIndexData4[constants[3]] = (byte) constants[4];
        spriteIndexData4[constants[5]] = (byte) constants[1];
        spriteIndexData4[constants[6]] = (byte) constants[7];
        spriteIndexData4[constants[8]] = (byte) constants[1];
        spriteIndexData4[constants[0]] = (byte) constants[9];
        spriteIndexData4[constants[10]] = (byte) constants[1];
        spriteIndexData4[constants[11]] = (byte) constants[12];
        spriteIndexData4[constants[13]] = (byte) constants[1];
        spriteIndexData4[constants[14]] = (byte) constants[4];
        spriteIndexData4[constants[15]] = (byte) constants[1];
        spriteIndexData4[constants[16]] = (byte) constants[17];
        spriteIndexData4[constants[18]] = (byte) constants[1];
        spriteIndexData4[constants[19]] = (byte) constants[7];
        spriteIndexData4[constants[20]] = (byte) constants[1];
        spriteIndexData4[constants[21]] = (byte) constants[12];
        spriteIndexData4[constants[22]] = (byte) constants[1];
        spriteIndexData4[constants[23]] = (byte) constants[38];
        spriteIndexData4[constants[25]] = (byte) constants[1];
        spriteIndexData4[constants[26]] = (byte) constants[27];
        spriteIndexData4[constants[28]] = (byte) constants[1];
        spriteIndexData4[constants[29]] = (byte) constants[30];
        spriteIndexData4[constants[31]] = (byte) constants[1];
        spriteIndexData4[constants[32]] = (byte) constants[33];
        spriteIndexData4[constants[34]] = (byte) constants[1];
        spriteIndexData4[constants[35]] = (byte) constants[12];
        images[constants[6]] = GameView.loadImage(StringDecryptor.packBytesToString(spriteIndexData4));

        byte[] spriteIndexData5 = new byte[constants[2]];
        spriteIndexData5[constants[1]] = (byte) constants[1];
        spriteIndexData5[constants[3]] = (byte) constants[4];
        spriteIndexData5[constants[5]] = (byte) constants[1];
        spriteIndexData5[constants[6]] = (byte) constants[7];
        spriteIndexData5[constants[8]] = (byte) constants[1];
        spriteIndexData5[constants[0]] = (byte) constants[9];
        spriteIndexData5[constants[10]] = (byte) constants[1];
        spriteIndexData5[constants[11]] = (byte) constants[12];
        spriteIndexData5[constants[13]] = (byte) constants[1];
        spriteIndexData5[constants[14]] = (byte) constants[4];
        spriteIndexData5[constants[15]] = (byte) constants[1];
        spriteIndexData5[constants[16]] = (byte) constants[17];
        spriteIndexData5[constants[18]] = (byte) constants[1];
        spriteIndexData5[constants[19]] = (byte) constants[7];
        spriteIndexData5[constants[20]] = (byte) constants[1];
        spriteIndexData5[constants[21]] = (byte) constants[12];
        spriteIndexData5[constants[22]] = (byte) constants[1];
        spriteIndexData5[constants[23]] = (byte) constants[39];
        spriteIndexData5[constants[25]] = (byte) constants[1];
        spriteIndexData5[constants[26]] = (byte) constants[27];
        spriteIndexData5[constants[28]] = (byte) constants[1];
        spriteIndexData5[constants[29]] = (byte) constants[30];
        spriteIndexData5[constants[31]] = (byte) constants[1];
        spriteIndexData5[constants[32]] = (byte) constants[33];
        spriteIndexData5[constants[34]] = (byte) constants[1];
        spriteIndexData5[constants[35]] = (byte) constants[12];
        images[constants[8]] = GameView.loadImage(StringDecryptor.packBytesToString(spriteIndexData5));

        // sheets is published only after all five loads complete. If a load throws, sheets stays
        // null, as set at the start.
        sheets = images;
        int[] pixels = new int[constants[3]];
        pixels[constants[1]] = constants[40];
        Image.createRGBImage(pixels, constants[3], constants[3], true);
    }

    public static int getBottom(final int frame) {
        // Returns the fifth column of the frame's row, the value the atlas checks compare with the
        // sheet height. The frame index is not range-checked.
        return frameTable[frame][4];
    }

    private static void initConstants() {
        // Holds 90 slots. Indexes up to 89 are read elsewhere in this class, so the size and the
        // order of assignments must stay in step with those reads.
        constants = new int[90];
        // Java gives + and - higher precedence than << and >>, which in turn bind tighter than ^.
        // So an expression like a ^ b << c means a ^ (b << c), and any edit must keep the existing
        // parentheses.
        constants[0] = 0x63 ^ 0x66;
        constants[1] = (0x40 ^ 5) & ~(0xf7 ^ 0xb2);
        constants[2] = (0x8c ^ 0x81) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x21 ^ 0x72 ^ (0x61 ^ 0x7e) << (" ".length() << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 93 + 209 - 97 + 50 ^ (0xc4 ^ 0x8f) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xe6 ^ 0x8b;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x13 ^ 0x14;
        constants[12] = 0xaf ^ 0x9e ^ (0x8c ^ 0xa7) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 145 + 47 - 95 + 58 ^ (0xe6 ^ 0xaf) << " ".length();
        constants[15] = ((0xa5 ^ 0xae) << (" ".length() << " ".length()) ^ (0x36 ^ 0x1f)) << " ".length();
        constants[16] = 0x3c ^ 0x37;
        constants[17] = ((1 ^ 0x28) << " ".length() ^ (0x54 ^ 0x27)) << " ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x3e ^ 0x33;
        constants[20] = (0x79 ^ 0x2c ^ (0x4f ^ 0x66) << " ".length()) << " ".length();
        constants[21] = 0x4a ^ 0x55 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = (0xd2 ^ 0xc1) << "   ".length() ^ 94 + 97 - 174 + 120;
        constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = ((0xc8 ^ 0xc5) << "   ".length() ^ (0xa3 ^ 0xc2)) << " ".length();
        constants[26] = 0x44 ^ 0x57;
        constants[27] = (0x97 ^ 0x80) << " ".length();
        constants[28] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[29] = 132 + 129 - 210 + 82 ^ (0x7d ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[30] = ((0x45 ^ 0x40) << "   ".length() ^ (0x9f ^ 0xb0)) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x37 ^ 0x3c) << " ".length();
        constants[32] = 0xd ^ 0x1e ^ " ".length() << (" ".length() << " ".length());
        constants[33] = (62 + 120 - 118 + 117 ^ (0xf9 ^ 0xb8) << " ".length()) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 56 + 124 - 147 + 136 ^ (0x36 ^ 0x3d) << (" ".length() << (" ".length() << " ".length()));
        constants[36] = 0x6a ^ 0x5b;
        constants[37] = (0x55 ^ 0x4c) << " ".length();
        constants[38] = 0xa6 ^ 0xab ^ (0x80 ^ 0x9f) << " ".length();
        constants[39] = (0xb3 ^ 0xbe) << (" ".length() << " ".length());
        // The whole expression is evaluated in int arithmetic and spans three source lines. The
        // leading minus applies to the entire sum.
        constants[40] = -(188006488 + 137255268 - 292148261 + 251844006
                + (90084455 + 32938679 - 100825228 + 69137703 << "   ".length())
                - -(27016473 + 140963292 - 53149677 + 76901506) + (144066853 + 437643923 - 407714292 + 631895469));
        constants[41] = ((0x2b ^ 0x26) << " ".length() ^ (0x72 ^ 0x5d)) << " ".length();
        constants[42] = 0x7b ^ 0x24;
        constants[43] = 0x18 ^ 0x79;
        constants[44] = (0x97 ^ 0x8e) << (" ".length() << " ".length()) ^ " ".length();
        constants[45] = 0x14 ^ 0x37;
        constants[46] = (76 + 35 - 67 + 99 ^ " ".length() << (0x3f ^ 0x38)) << " ".length();
        constants[47] = (0x7c ^ 0x7b) << "   ".length() ^ (0xc8 ^ 0xc5);
        constants[48] = (0x16 ^ 0x39 ^ (0xb9 ^ 0xb4) << (" ".length() << " ".length())) << " ".length();
        constants[49] = (0x4a ^ 0x6d) << " ".length() ^ (0xf1 ^ 0x88);
        constants[50] = (0x1e ^ 0x19) << "   ".length();
        constants[51] = 0x10 ^ 0x29;
        constants[52] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x70 ^ 0x7b);
        constants[53] = (0x6b ^ 0x6c) << (" ".length() << " ".length());
        constants[54] = (0xb4 ^ 0x8b) << " ".length() ^ (0x4d ^ 0x2e);
        constants[55] = 13 + 2486 - -781 + 53 << " ".length();
        constants[56] = (0xcc ^ 0xc7) << (" ".length() << " ".length());
        constants[57] = ((0xd1 ^ 0x94) << " ".length() ^ 129 + 136 - 186 + 72) << " ".length();
        constants[58] = (0x73 ^ 0x60) << (" ".length() << " ".length());
        constants[59] = -(11 + 35 - 11 + 132 ^ (0x7c ^ 0x3b) << " ".length());
        constants[60] = " ".length() << (73 + 31 - -1 + 26 ^ (0x48 ^ 0xb) << " ".length());
        constants[61] = (11 + 0 - -78 + 64 ^ (0x74 ^ 0x35) << " ".length()) << (" ".length() << " ".length());
        constants[62] = 4 ^ 0x6b;
        constants[63] = (0x2a ^ 0x33) << (" ".length() << " ".length());
        constants[64] = ((0x7d ^ 0x70) << (" ".length() << " ".length()) ^ (0x66 ^ 0x5f)) << "   ".length();
        constants[65] = 0x44 ^ 0x37;
        constants[66] = 0x3f ^ 0x20;
        constants[67] = -(0x42 ^ 0x5d);
        constants[68] = 0x1c ^ 0x3d;
        constants[69] = 0x62 ^ 0x37 ^ (0x20 ^ 0x3b) << " ".length();
        constants[70] = (0xd1 ^ 0x8c ^ (0xb1 ^ 0xa2) << (" ".length() << " ".length())) << " ".length();
        constants[71] = ((0x45 ^ 0x4a) << " ".length() ^ (0x9e ^ 0x89)) << (" ".length() << " ".length());
        constants[72] = 0x8a ^ 0xaf;
        constants[73] = (0xb1 ^ 0xa2) << " ".length();
        constants[74] = 0x3c ^ 0x1b;
        constants[75] = ((0xae ^ 0xb9) << "   ".length() ^ 154 + 154 - 141 + 22) << "   ".length();
        constants[76] = 0x72 ^ 0x5b;
        constants[77] = (" ".length() << (0x81 ^ 0x84) ^ (0x75 ^ 0x40)) << " ".length();
        constants[78] = 0x49 ^ 0x62;
        constants[79] = ((0x16 ^ 0xd) << " ".length() ^ (0x8c ^ 0x83)) << " ".length();
        constants[80] = 0xd0 ^ 0xc3 ^ (0x37 ^ 0x28) << " ".length();
        constants[81] = (0x36 ^ 0xd) << " ".length();
        constants[82] = 0x1b ^ 0x50;
        constants[83] = -(0x1a ^ 0x16);
        constants[84] = (0x3f ^ 0x22) << (" ".length() << " ".length());
        constants[85] = -(0x90 ^ 0xad);
        constants[86] = 0xd0 ^ 0xbb;
        constants[87] = -((0x4a ^ 0x33) << " ".length() ^ 38 + 132 - 168 + 177);
        constants[88] = -(0x78 ^ 0x25 ^ (0x15 ^ 0x2c) << " ".length());
        // This is the last slot written. It is read once, as a byte value, when the
        // connection-failure message is built.
        constants[89] = -(0xbe ^ 0x9b);
    }
}
