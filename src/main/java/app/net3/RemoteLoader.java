/*
 * Runs a polling loop that connects to a server over a socket, identifies the client, and loads a
 * notice and an item catalogue from a line-based reply. Static flags carry state between attempts.
 * handshakeOk and helloSent persist across connections, and the loop retries every 3120 ms until a
 * full reply has been applied and loaded is cleared. Parsed data goes to LoadScreen, AppMidlet,
 * the pending SessionStore and GameCanvas, and clears resets the flags and drops the store.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class RemoteLoader {

    public Image icon = null;
    public long lastAccess = (long) 0;
    public long createdAt = System.currentTimeMillis();

    /**
     * Starts false, so fetchData returns at once unless this is set before the call; the loop
     * clears it after a successful load.
     */
    public static boolean loaded = !true;
    public static boolean handshakeOk = !true;
    /**
     * Created in the static initializer and filled with trimmed entries from each matched reply.
     */
    public static SessionStore pending = null;
    public static boolean helloSent = !true;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {
        pending = new SessionStore();
    }

    public static void fetchData() {
        // Polls the server while the flag is set; it is cleared once the received data has been applied.
        while (loaded) {
            try {
                // Until the client id has been written once, each pass shows the server error
                // before waiting.
                if (!helloSent) {
                    GameCanvas.showServerError();
                }
                Thread.sleep((long) 3120L);
                byte[] host0 = new byte[]{
                    0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
                String host = StringDecoder.bytesToString(host0);
                int port = 6666;
                try (Socket socket = SocketFactory.connect(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    InputStream is = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The id is sent only while no greeting has matched; once handshakeOk is true,
                    // later connections skip it.
                    if (!handshakeOk) {
                        out.println(GameScreen2.clientId);
                        helloSent = true;
                    }
                    // A null line here throws, and the outer catch reports it as a connection
                    // warning. The trimmed greeting must equal the decoded ok0 string.
                    String greeting = in.readLine().trim();
                    byte[] ok0 = new byte[]{0, 49};
                    handshakeOk = greeting.equals(StringDecoder.bytesToString(ok0));
                    if (handshakeOk) {
                        String title = in.readLine();
                        // The count line says how many body lines follow. For example, 3 reads
                        // three lines, each followed by the decoded separator. A non-numeric count
                        // throws to the outer catch.
                        int lines = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = 0; i < lines; i++) {
                            body.append(in.readLine()).append(StringDecoder.bytesToString(new byte[]{0, 10}));
                        }
                        String footer = in.readLine();
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(body.toString());
                        LoadScreen.messages.addElement(footer);
                        String itemsLine = in.readLine();
                        String adLine = in.readLine();
                        byte[] delim0 = new byte[]{0, 44};
                        String[] entries = CommandProcessor.split(adLine, StringDecoder.bytesToString(delim0));
                        for (int i = 0; i < entries.length; i++) {
                            pending.addElement(entries[i].trim());
                        }
                        GameCanvas.currentMenu = null;
                        try {
                            String descr = itemsLine;
                            byte[] delim1 = new byte[]{0, 44};
                            adLine = StringDecoder.bytesToString(delim1);
                            String[] parts = CommandProcessor.split(descr, adLine);
                            // The five arrays are sized to the item count. With two parts, each
                            // has length 2 and indexes becomes 0, 1.
                            AppMidlet.names = new String[parts.length];
                            AppMidlet.values = new String[parts.length];
                            AppMidlet.sizes = new short[parts.length];
                            AppMidlet.kinds = new byte[parts.length];
                            AppMidlet.indexes = new int[parts.length];
                            // Each item holds name, value, size and kind.
                            for (int j = 0; j < parts.length; j++) {
                                String p = parts[j].trim();
                                itemsLine = p;
                                delim1 = new byte[]{0, 58};
                                adLine = StringDecoder.bytesToString(delim1);
                                String[] fields = CommandProcessor.split(itemsLine, adLine);
                                AppMidlet.names[j] = fields[0];
                                AppMidlet.values[j] = fields[1];
                                // A value that does not fit, such as 40000 for a short, throws
                                // into the catch below. So does a part with fewer than four
                                // fields.
                                AppMidlet.sizes[j] = Short.parseShort(fields[2]);
                                AppMidlet.kinds[j] = Byte.parseByte(fields[3]);
                                AppMidlet.indexes[j] = j;
                            }
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // The loop ends here only after every item has parsed and the stores
                            // and views have been refreshed.
                            loaded = false;
                        } catch (Exception ex) {
                            // A parse failure leaves loaded set, so the connection is retried
                            // after the next wait. The messages and pending entries above are then
                            // appended again.
                            byte[] warn = new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                            GameCanvas.showWarning(StringDecoder.bytesToString(warn));
                        }
                    } else {
                        // When the greeting does not match, the next line from the server is shown
                        // as the warning.
                        GameCanvas.showWarning(in.readLine());
                    }
                } catch (Exception ce) {
                    ce.printStackTrace();
                    byte[] msg = new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                    GameCanvas.showWarning(StringDecoder.bytesToString(msg));
                }
            } catch (Exception ex) {
            }
        }
    }

    public static void clears() {
        loaded = !true;
        handshakeOk = !true;
        // With pending null, cinitclone must run again before fetchData can add entries.
        pending = null;
        helloSent = !true;
    }

}
