/*
 * Keeps a cache of images keyed by short ids and runs a polling loop that pulls a message and a
 * table of named entries from a server. loadEntry and storeImage share imageCache, keyed by the
 * decimal string of the id. loadEntry tries local data, then a bundled resource, then a server
 * request. storeImage fills in the image or records an empty reply. runSync repeats while running
 * is true: it sleeps, connects, sends the client id until the handshake succeeds, then parses a
 * fixed sequence of lines into GameScreen4.messages3, pending and the AppMain arrays. After clears
 * nulls the fields, cinitclone must run again before the caches work.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ContentSync {
    public static int version;
    /**
     * Holds SyncClient8 entries, each with an image and a timestamp in seconds used to throttle
     * retries.
     */
    public static RemoteClient3 imageCache; //cache
    public static RemoteClient3 textCache;
    /**
     * The loop condition of runSync; it is set false only after every item of a sync is parsed and
     * applied.
     */
    public static boolean running;
    /**
     * Becomes true once the server's status line matches the expected value. While it is false,
     * each connection first sends GameMenu.clientId.
     */
    public static boolean handshakeDone;
    public static SyncClient13 pending;
    /**
     * Set once the client id has been sent. While it is false, each loop pass calls
     * GameScreen3.showFixedError before sleeping.
     */
    public static boolean flushPending;
    static {
        Static.regClass(27);
        cinitclone();
    }
    public static void cinitclone() {
        version = 0;
        imageCache = new RemoteClient3(); //cache
        textCache = new RemoteClient3();
        pending = new SyncClient13();
    }
    /**
     * Returns the cached entry if it already has an image. Otherwise it makes sure an entry exists
     * and loads it again from stored data. Any exception returns null, and the returned entry's
     * image may still be null.
     */
    public static SyncClient8 loadEntry(short reqId) {
        try {
            SyncClient8 entry = (SyncClient8)imageCache.get(String.valueOf(reqId));
            // This reduces to entry != null && entry.image != null.
            if (isNotNull(entry) && (!isNotNull(entry) || !isNull(entry.image))) {
                System.currentTimeMillis();
            }
            else {
                if (isNull(entry)) {
                    entry = new SyncClient8();
                    imageCache.put(String.valueOf(reqId), entry);
                }
                String cacheKey = StringCipher.bytesToString(new byte[] { 0, 101, 0, 102, 0, 102, 0, 101, 0, 99, 0, 116, 0, 32 });
                entry.image = ByteCodec.decodeImage(Refresher.readData(String.valueOf(cacheKey) + reqId));
                // retry a missing image at most once every 10 seconds
                if (isNull(entry.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - entry.timestamp, 10L))) {
                    // The timestamp is set before trying, so a failed resource load is throttled
                    // too.
                    entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    // Negative ids skip the bundled resource and can only fall through to the
                    // server request.
                    if (isNonNegative(reqId)) {
                        String imageUrl = StringCipher.bytesToString(new byte[] { 0, 47, 0, 101, 0, 102, 0, 102, 0, 95, 0, 97, 0, 117, 0, 116, 0, 111, 0, 47 });
                        String dir = StringCipher.bytesToString(new byte[] { 0, 46, 0, 112, 0, 110, 0, 103 });
                        entry.image = GameScreen3.loadImage(String.valueOf(imageUrl) + reqId + dir);
                    }
                    // The request is not awaited, so this call returns with the image still null.
                    if (isNull(entry.image) && isNonZero(NetworkState.getInstance().isConnected() ? 1 : 0)) {
                        PacketSender.getInstance().sendShortC(reqId);
                        entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    }
                    System.currentTimeMillis();
                }
            }
            return entry;
        }
        catch (Exception e) {
            return null;
        }
    }
    /**
     * Always leaves an entry in the cache. An empty payload stamps the timestamp, so loadEntry
     * waits over 10 seconds before retrying. A null array or an undecodable image is swallowed,
     * and the entry stays without an image.
     */
    public static void storeImage(short reqId, byte[] imgBytes) {
        try {
        	SyncClient8 entry = (SyncClient8)imageCache.get(String.valueOf(reqId));
            if (isNull(entry)) {
                entry = new SyncClient8();
            }
            imageCache.put(String.valueOf(reqId), entry);
            if (isPositive(imgBytes.length)) {
                entry.image = Image.createImage(imgBytes, 0, imgBytes.length);
            }
            else {
                entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) {}
    }
    /**
     * Blocks the calling thread until running turns false. Each pass opens one connection and
     * closes it in the finally block.
     */
    public static void runSync() {
        while (!isZero(running ? 1 : 0)) {
            try {
                if (isZero(flushPending ? 1 : 0)) {
                	GameScreen3.showFixedError();
                }
                // The sleep comes before every attempt, including the first.
                Thread.sleep(3120L);
                String hostname = StringCipher.bytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                try {
                    Socket socket = SocketFactory.openSocket(hostname, port);
                    try {
                        OutputStream dataOut = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(dataOut, StandardCharsets.UTF_8), true);
                        InputStream dataIn = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(dataIn, StandardCharsets.UTF_8));
                        // Once the handshake is done, later connections just read the status line
                        // without sending the id.
                        if (isZero(handshakeDone ? 1 : 0)) {
                            writer.println(GameMenu.clientId);
                            flushPending = true;
                        }
                        // At end of stream readLine returns null, and the trim throws. The outer
                        // handler then shows a notice and the loop retries.
                        String status = reader.readLine().trim();
                        // Any other status resets this to false, so the next connection sends the
                        // id again.
                        handshakeDone = status.equals(StringCipher.bytesToString(new byte[] { 0, 49 }));
                        if (isNonZero(handshakeDone ? 1 : 0)) {
                            // The expected order is topic, line count, that many body lines,
                            // footer, items line, values line. Example: a count of 2 reads two
                            // lines, each followed by a newline separator.
                            String topic = reader.readLine();
                            // A non-numeric count throws and is caught by the outer handler.
                            int totalLines = Integer.parseInt(reader.readLine());
                            StringBuffer sbBody = new StringBuffer();
                            for (int i = 0; !isAtLeast(i, totalLines); ++i) {
                                sbBody.append(reader.readLine()).append(StringCipher.bytesToString(new byte[] { 0, 10 }));
                            }
                            String footer = reader.readLine();
                            GameScreen4.messages3.addElement(topic);
                            GameScreen4.messages3.addElement(sbBody.toString());
                            GameScreen4.messages3.addElement(footer);
                            String items = reader.readLine();
                            String values = reader.readLine();
                            // Trimmed values go into pending before the items are parsed, so a
                            // later parse failure still leaves them and the messages added.
                            // Duplicates are kept.
                            String[] chunk = CommandHandler.splitString(values, StringCipher.bytesToString(new byte[] { 0, 44 }));
                            for (int idx = 0; idx < chunk.length; ++idx) {
                                pending.addElement(chunk[idx].trim());
                            }
                            GameScreen3.activeDialog = null;
                            try {
                                // Each item needs at least four colon-separated columns: name,
                                // value, short priority and byte flag. Example: "a:b:3:1" stores
                                // a, b, 3 and 1, with index j. Too few columns or a bad number
                                // jumps to the catch, and running stays true.
                                String[] blocks = CommandHandler.splitString(items, StringCipher.bytesToString(new byte[] { 0, 44 }));
                                // The arrays are replaced before parsing, so a failure partway
                                // leaves them only partly filled.
                                AppMain.names = new String[blocks.length];
                                AppMain.values = new String[blocks.length];
                                AppMain.priorities = new short[blocks.length];
                                AppMain.flags = new byte[blocks.length];
                                AppMain.indices = new int[blocks.length];
                                for (int j = 0; j < blocks.length; ++j) {
                                    String line2 = blocks[j].trim();
                                    String[] columns = CommandHandler.splitString(line2, StringCipher.bytesToString(new byte[] { 0, 58 }));
                                    AppMain.names[j] = columns[0];
                                    AppMain.values[j] = columns[1];
                                    AppMain.priorities[j] = Short.parseShort(columns[2]);
                                    AppMain.flags[j] = Byte.parseByte(columns[3]);
                                    AppMain.indices[j] = j;
                                }
                                // Saving and refreshing happen only after every item has parsed.
                                AppMain.saveData();
                                Refresher.refresh();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.reload();
                                running = false;
                            }
                            catch (Exception ex) {
                            	GameScreen3.showNotice(StringCipher.bytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                            }
                        }
                        else {
                        	// When the handshake fails, the server's next line is shown as the
                        	// notice.
                        	GameScreen3.showNotice(reader.readLine());
                        }
                    }
                    finally {
                        if (isNotNull(socket)) {
                            socket.close();
                        }
                    }
                }
                catch (Exception ex2) {
                    // Any connection or protocol error outside the item block ends up here. The
                    // loop then retries after the next sleep.
                    ex2.printStackTrace();
                    GameScreen3.showNotice(StringCipher.bytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {}
        }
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
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    /**
     * Returns -1, 0 or 1 depending on whether n is less than, equal to or greater than n2.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    /**
     * Nulls the caches and pending. Until cinitclone runs again, loadEntry returns null through
     * its catch and storeImage does nothing.
     */
    public static void clears() {
    	version = 0;
    	imageCache = null;
    	textCache = null;
    	running = false;
    	handshakeDone = false;
    	pending = null;
    	flushPending = false;
    }
}
