package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Image cache and background synchronization with the server.
 */
public final class SyncWorker2 {
    public static int status;
    public static SyncClient11 imageCache;
    public static SyncClient11 cache;

    // Connection state
    public static boolean stopped;
    public static boolean connected;
    public static ServerSession4 lines;
    public static boolean pending;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        status = 0;
        imageCache = new SyncClient11();
        cache = new SyncClient11();
        lines = new ServerSession4();
    }

    public static SyncClient5 getImage(short id) {
        try {
            SyncClient5 cached = (SyncClient5) imageCache.get(String.valueOf((int) id));
            // Check if we need to (re)load
            if (isNull(cached) || (isNotNull(cached) && isNull(cached.image))) {
                // The entry is cached before any source is tried so its timestamp carries over to
                // later calls; a miss still returns this entry, with a null image.
                if (isNull(cached)) {
                    cached = new SyncClient5();
                    imageCache.put(String.valueOf((int) id), cached);
                }

                String rmsKey = new StringBuilder(StringDecoder.packChars(new byte[]{0, 101, 0, 102, 0, 102, 0, 101, 0, 99, 0, 116, 0, 32})).append(id).toString();
                byte[] rmsBytes = RecordStoreManager.readRecord(rmsKey);
                cached.image = Codec.decodeImage(rmsBytes);

                // Retry the other sources at most every 10 seconds
                if (isNull(cached.image) && isPositive(compareLong(System.currentTimeMillis() / 1000L - cached.timestamp, 10L))) {
                    cached.timestamp = (int) (System.currentTimeMillis() / 1000L);

                    // Negative ids skip the jar resource and go straight to the server request.
                    if (isNonNegative(id)) {
                        String jarPath = new StringBuilder(StringDecoder.packChars(new byte[]{0, 47, 0, 101, 0, 102, 0, 102, 0, 95, 0, 97, 0, 117, 0, 116, 0, 111, 0, 47})).append(id).toString();
                        cached.image = GameScreen3.loadImage(jarPath + StringDecoder.packChars(new byte[]{0, 46, 0, 112, 0, 110, 0, 103}));
                    }

                    // If still null and connected, request from server
                    if (isNull(cached.image) && isNonZero(GameConnection.getInstance().isConnected() ? 1 : 0)) {
                        ServerClient3.getInstance().sendShortOnlyC(id);
                        // Restamped after the request, so the next retry waits another 10 seconds.
                        cached.timestamp = (int) (System.currentTimeMillis() / 1000L);
                    }
                }
            }

            return cached;
        } catch (Exception e) {
            // Also reached after clears(), when imageCache is null.
            return null;
        }
    }

    public static void putImage(short id, byte[] data) {
        try {
            SyncClient5 cached = (SyncClient5) imageCache.get(String.valueOf((int) id));
            if (isNull(cached)) {
                cached = new SyncClient5();
            }
            // The entry is stored before decoding, so it stays cached even if data is null or
            // createImage throws.
            imageCache.put(String.valueOf((int) id), cached);

            // An empty payload leaves the image unset but restarts the 10-second retry wait in
            // getImage.
            if (isPositive(data.length)) {
                cached.image = Image.createImage(data, 0, data.length);
            } else {
                cached.timestamp = (int) (System.currentTimeMillis() / 1000L);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Background thread
    public static void runSyncLoop() {
        while (isZero(stopped ? 1 : 0)) {
            try {
                // The exit prompt shows only until a token has been sent once.
                if (isZero(pending ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }

                // Each pass waits about 3 seconds before reconnecting.
                Thread.sleep(3120L);

                String host = StringDecoder.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try {
                    try (Socket socket = SocketConnector.open(host, port)) {
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                        // Send token if not connected
                        if (isZero(connected ? 1 : 0)) {
                            out.println(MainMenuScreen.clientToken);
                            pending = true;
                        }

                        // This local shadows the status field. A closed stream gives null here,
                        // and the outer catch shows a notice.
                        String status = in.readLine().trim();
                        connected = status.equals(StringDecoder.packChars(new byte[]{0, 49}));

                        if (isNonZero(connected ? 1 : 0)) {
                            String title = in.readLine();
                            // Reply layout: title, line count N, N body lines, footer, events
                            // line, warp list line.
                            int numLines = Integer.parseInt(in.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int i = 0; !isAtLeast(i, numLines); i++) {
                                body.append(in.readLine()).append(StringDecoder.packChars(new byte[]{0, 10}));
                            }
                            String footer = in.readLine();

                            LobbyScreen.messages.addElement(title);
                            LobbyScreen.messages.addElement(body.toString());
                            LobbyScreen.messages.addElement(footer);

                            String eventsData = in.readLine();
                            String warpListData = in.readLine();

                            String[] warpLines = Dispatcher.splitString(warpListData, StringDecoder.packChars(new byte[]{0, 44}));
                            for (int i = 0; !isAtLeast(i, warpLines.length); i++) {
                                // Warp entries are appended to lines without clearing it first, so
                                // each successful pass adds its list again.
                                lines.addElement(warpLines[i].trim());
                            }

                            GameScreen3.activeOverlay = null;

                            try {
                                String[] entries = Dispatcher.splitString(eventsData, StringDecoder.packChars(new byte[]{0, 44}));
                                // The arrays are replaced before parsing. A malformed entry leaves
                                // them partly filled, and saveData and the refresh steps are
                                // skipped.
                                MainMidlet.names = new String[entries.length];
                                MainMidlet.descriptions = new String[entries.length];
                                MainMidlet.weights = new short[entries.length];
                                MainMidlet.types = new byte[entries.length];
                                MainMidlet.ids = new int[entries.length];

                                for (int i = 0; !isAtLeast(i, entries.length); i++) {
                                    String entry = entries[i].trim();
                                    String[] parts = Dispatcher.splitString(entry, StringDecoder.packChars(new byte[]{0, 58}));

                                    MainMidlet.names[i] = parts[0];
                                    MainMidlet.descriptions[i] = parts[1];
                                    // Each entry needs at least four fields. The weight must fit a
                                    // short and the type a byte.
                                    MainMidlet.weights[i] = Short.parseShort(parts[2]);
                                    MainMidlet.types[i] = Byte.parseByte(parts[3]);
                                    // Ids are positions in the server list, not values sent by the
                                    // server.
                                    MainMidlet.ids[i] = i;
                                }

                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();

                                stopped = false;
                            } catch (Exception e) {
                                GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // Not connected, read error message
                            String errorMsg = in.readLine();
                            GameScreen3.showNotice(errorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }

    public static void clears() {
        status = 0;
        // After this, getImage returns null and putImage does nothing until cinitclone runs again.
        imageCache = null;
        cache = null;
        stopped = false;
        connected = false;
        lines = null;
        pending = false;
    }

    private static boolean isAtLeast(int value, int min) {
        return value >= min;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Returns only -1, 0 or 1.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }}
