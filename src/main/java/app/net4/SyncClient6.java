/*
 * Keeps a static cache of image entries keyed by id and runs a blocking sync loop against a fixed
 * server address on port 6666. loadEntry resolves an image in order: the cache, then the record
 * store, then a bundled resource, then a network request, throttled per entry to one attempt every
 * ten seconds. storeImage fills entries when data arrives. runSyncLoop reconnects until a reply
 * marks the client connected, then reads a fixed sequence of lines (header block, config list,
 * server list), rebuilds the config arrays and stops. clears nulls the collections, so cinitclone
 * must run again before the cache is used.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class SyncClient6 {

    public static int state;

    /** image cache entries */
    public static RemoteLink entries;

    public static RemoteLink pending;

    /** the sync loop runs while this is set */
    public static boolean running;

    /** login ok flag */
    public static boolean connected;

    /** server list */
    public static SocketClient serverList;

    /** hello sent flag */
    public static boolean flushPending;

    //  sync client
    static {
        Static.regClass(27);
        // Initial values come from cinitclone, so the same reset can be rerun after clears.
        cinitclone();
    }

    public static void cinitclone() {
        state = 0;
        entries = new RemoteLink();
        pending = new RemoteLink();
        serverList = new SocketClient();
    }

    //  load entry
    public static SyncClient8 loadEntry(short id) {
        try {
            SyncClient8 entry = (SyncClient8) entries.get(String.valueOf(id));
            // An entry that already holds an image is returned at once; otherwise loading starts
            // with the record store.
            if (entry == null || (entry != null && entry.image == null)) {
                if (entry == null) {
                    entry = new SyncClient8();
                    // The new entry is cached before any loading, so later calls see its
                    // lastUpdate and respect the ten-second throttle.
                    entries.put(String.valueOf(id), entry);
                }
                // The record key is a decoded prefix followed by the decimal id; for example, id
                // 12 gives the prefix then "12".
                String cacheKey = new StringBuilder(StringCodec.decode(new byte[]{0, 101, 0, 102, 0, 102, 0, 101, 0, 99, 0, 116, 0, 32})).append(id).toString();
                entry.image = NetworkClient9.decodeImage(RecordStoreSync.loadRecord(cacheKey));
                long curTime = System.currentTimeMillis() / 1000;
                // Fallbacks run only when the record had no image and more than ten seconds have
                // passed; with lastUpdate 100, a call at second 105 skips them and one at 111 runs
                // them.
                if (entry.image == null && curTime - entry.lastUpdate > 10) {
                    entry.lastUpdate = (int) (System.currentTimeMillis() / 1000);
                    // Negative ids skip the bundled resource lookup, whose path is a decoded
                    // directory plus the id plus a decoded suffix.
                    if (id >= 0) {
                        String key = new StringBuilder(StringCodec.decode(new byte[]{0, 47, 0, 101, 0, 102, 0, 102, 0, 95, 0, 97, 0, 117, 0, 116, 0, 111, 0, 47})).append(id).toString();
                        entry.image = MainCanvas.loadImage(new StringBuilder(key).append(StringCodec.decode(new byte[]{0, 46, 0, 112, 0, 110, 0, 103})).toString());
                    }
                    // A network request goes out only while no image was found and the connection
                    // is up, and the throttle restarts from the send time.
                    if (entry.image == null && NetworkConnection.getInstance().isConnected()) {
                        NetworkClient5.getInstance().sendStringOpA(id);
                        entry.lastUpdate = (int) (System.currentTimeMillis() / 1000);
                    }
                }
            }
            return entry;
        } catch (Exception e) {
            // Any failure yields null, including the null cache left by clears.
            return null;
        }
    }

    //  store image
    public static void storeImage(short key, byte[] data) {
        try {
            SyncClient8 entry = (SyncClient8) entries.get(String.valueOf(key));
            if (entry == null) {
                entry = new SyncClient8();
            }
            // The entry is stored even when data is empty, so the key stays known.
            entries.put(String.valueOf(key), entry);
            // Empty data records the attempt time instead of an image, so loadEntry waits ten
            // seconds before asking again.
            if (data.length > 0) {
                entry.image = Image.createImage(data, 0, data.length);
            } else {
                entry.lastUpdate = (int) (System.currentTimeMillis() / 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Blocks the calling thread; running is cleared here only after a successful config load.
     */
    public static void runSyncLoop() {
        while (running) {
            try {
                // The loading screen appears only until the first hello has been sent.
                if (!flushPending) {
                    MainCanvas.showLoadingScreen();
                }
                // A fixed delay of about three seconds precedes every connection attempt,
                // including the first.
                Thread.sleep(3120L);
                try {
                    try (Socket socket = SocketFactory.connect(StringCodec.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46,
                            0, 50, 0, 51, 0, 49}), 6666)) {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello is sent only while not connected; flushPending then suppresses
                        // the loading screen on later passes.
                        if (!connected) {
                            printWriter.println(LoginScreen2.clientHello);
                            flushPending = true;
                        }
                        // Connection succeeds only when the first reply line, trimmed, equals a
                        // decoded one-character value; a closed stream makes readLine return null
                        // and the outer handler shows an alert.
                        String reply = bufferedReader.readLine().trim();
                        connected = reply.equals(StringCodec.decode(new byte[]{0, 49}));
                        if (connected) {
                            String title = bufferedReader.readLine();
                            // This count says how many body lines follow, each rejoined with a
                            // decoded separator.
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int i = 0; i < lineCount; ++i) {
                                body.append(bufferedReader.readLine()).append(StringCodec.decode(new byte[]{0, 10}));
                            }
                            String footer = bufferedReader.readLine();
                            // Title, body and footer are appended in that order to headerLines.
                            LoadingScreen.headerLines.addElement(title);
                            LoadingScreen.headerLines.addElement(body.toString());
                            LoadingScreen.headerLines.addElement(footer);
                            String configLine = bufferedReader.readLine();
                            String serverLine = bufferedReader.readLine();
                            // Each server name is trimmed and appended to serverList.
                            String[] servers = CommandRunner.splitString(serverLine, StringCodec.decode(new byte[]{0, 44}));
                            for (int i = 0; i < servers.length; ++i) {
                                serverList.addElement(servers[i].trim());
                            }
                            MainCanvas.activeForm = null;
                            try {
                                // Each config item splits into four fields: key, value, a short
                                // weight and a byte kind, with indexes holding the original
                                // position; a missing field or bad number jumps to the alert below
                                // and leaves running set, so the loop retries.
                                String[] items = CommandRunner.splitString(configLine, StringCodec.decode(new byte[]{0, 44}));
                                MainMidlet.keys = new String[items.length];
                                MainMidlet.values = new String[items.length];
                                MainMidlet.weights = new short[items.length];
                                MainMidlet.kinds = new byte[items.length];
                                MainMidlet.indexes = new int[items.length];
                                for (int i = 0; i < items.length; ++i) {
                                    String item = items[i].trim();
                                    String[] parts = CommandRunner.splitString(item, StringCodec.decode(new byte[]{0, 58}));
                                    MainMidlet.keys[i] = parts[0];
                                    MainMidlet.values[i] = parts[1];
                                    MainMidlet.weights[i] = Short.parseShort(parts[2]);
                                    MainMidlet.kinds[i] = Byte.parseByte(parts[3]);
                                    MainMidlet.indexes[i] = i;
                                }
                                // Saving the config, wiping the record store and rebuilding the
                                // screens happen only after every item parsed.
                                MainMidlet.saveConfig();
                                RecordStoreSync.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.refresh();
                                running = false;
                            } catch (Exception e) {
                                MainCanvas.showAlert(StringCodec.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110,
                                        0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // On rejection the next server line is shown as the alert text.
                            MainCanvas.showAlert(bufferedReader.readLine());
                        }
                        // Leaving through continue closes the socket before the next pass.
                        continue;
                    }
                } catch (Exception e) {
                    // Connection or read failures only show an alert; the loop tries again after
                    // the next delay.
                    e.printStackTrace();
                    MainCanvas.showAlert(StringCodec.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65,
                            0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Resets every static; the collections become null, not empty.
     */
    public static void clears(){
        state = 0;
        entries = null;
        pending = null;
        running = false;
        connected = false;
        serverList = null;
        flushPending = false;
    }

}
