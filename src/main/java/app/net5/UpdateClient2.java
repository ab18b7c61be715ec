/*
 * Repeatedly connects to a fixed server, optionally sends a handshake line, and reads a status
 * line; on success it reads a header, a counted body, a footer, an item list and a line list. The
 * received text is stored in shared static tables in SplashScreen, GameMidlet and this class, the
 * screens are rebuilt, and the loop stops. The static flags running, authenticated and helloSent
 * carry progress between passes, and clears() resets them.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class UpdateClient2 {
    /**
     * No line here sets this true, so callers must set it before runSyncLoop or the loop exits at
     * once; it becomes false only after a full item table parses, or through clears().
     */
    public static boolean running;
    public static boolean authenticated;
    /**
     * clears() sets this to null, so cinitclone must run again before a later pass can add lines.
     */
    public static ServerResponses lines;
    /**
     * While this is false, each pass shows the quit prompt before connecting.
     */
    public static boolean helloSent;
    public ServerLink3[] entries;
    public short[] codes;
    public ServerConnector5[] items;
    public long lastUpdate = 0L;
    public long createdAt = System.currentTimeMillis();

    // Polls the server until the item table has been received.
    public static void runSyncLoop() {
        try {
            while (running) {
                try {
                    if (!helloSent) {
                        GameCanvas.showQuitPrompt();
                    }
                    // Every attempt, including the first, waits about 3.1 seconds, which paces the
                    // retries.
                    Thread.sleep(3120L);
                    String host = StringDecoder.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                    int port = 6666;
                    // A new socket is opened on each pass, and try-with-resources closes it even
                    // when reading fails.
                    try (Socket socket = SocketFactory.connect(host, port)) {
                        OutputStream out = socket.getOutputStream();
                        // Autoflush makes println send the handshake immediately.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if (!authenticated) {
                            writer.println(MainScreen.handshakeText);
                            // This stays true even if the server rejects the status that follows.
                            helloSent = true;
                        }

                        // At end of stream readLine returns null, so trim throws, and the outer
                        // catch reports a connection failure.
                        String status = reader.readLine().trim();
                        authenticated = status.equals(StringDecoder.bytesToString(new byte[]{0, 49}));
                        if (authenticated) {
                            String header = reader.readLine();
                            // A non-numeric count throws NumberFormatException; a count of 3 reads
                            // three lines, each followed by the separator.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            for (int index = 0; index < lineCount; ++index) {
                                body.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{0, 10}));
                            }

                            String footer = reader.readLine();
                            // Header, body and footer are appended in that order on every
                            // successful status, including passes whose item parsing later fails.
                            SplashScreen.responseLines.addElement(header);
                            SplashScreen.responseLines.addElement(body.toString());
                            SplashScreen.responseLines.addElement(footer);
                            // The item list comes before the line list in the reply.
                            String itemList = reader.readLine();
                            String lineList = reader.readLine();
                            String[] lineParts = CommandDispatcher.splitString(lineList, StringDecoder.bytesToString(new byte[]{0, 44}));

                            for (int index = 0; index < lineParts.length; ++index) {
                                // Each part is trimmed, so " x " is stored as "x".
                                lines.addElement(lineParts[index].trim());
                            }

                            GameCanvas.activeMenu = null;

                            try {
                                String[] itemParts = CommandDispatcher.splitString(itemList, StringDecoder.bytesToString(new byte[]{0, 44}));
                                // The five parallel arrays are replaced before parsing, so a
                                // failure partway leaves them partly filled.
                                GameMidlet.itemNames = new String[itemParts.length];
                                GameMidlet.itemValues = new String[itemParts.length];
                                GameMidlet.itemCodes = new short[itemParts.length];
                                GameMidlet.itemFlags = new byte[itemParts.length];
                                GameMidlet.itemIds = new int[itemParts.length];

                                for (int index = 0; index < itemParts.length; ++index) {
                                    String item = itemParts[index].trim();
                                    // Each item needs at least four fields: name, value, short
                                    // code and byte flag. Fewer fields, or a flag such as "200"
                                    // outside -128..127, throws and is reported by the catch
                                    // below.
                                    String[] fields = CommandDispatcher.splitString(item, StringDecoder.bytesToString(new byte[]{0, 58}));
                                    GameMidlet.itemNames[index] = fields[0];
                                    GameMidlet.itemValues[index] = fields[1];
                                    GameMidlet.itemCodes[index] = Short.parseShort(fields[2]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(fields[3]);
                                    // The id is the item's position in the list.
                                    GameMidlet.itemIds[index] = index;
                                }

                                // Items are saved, storage refreshed and screens rebuilt before
                                // the loop is stopped.
                                GameMidlet.saveItems();
                                RecordStorage.refresh();
                                GameCanvas.initScreens();
                                GameCanvas.mainMenu.reset();
                                running = false;
                            } catch (Exception parseError) {
                                GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // On a rejected status, the following line is shown as the error text.
                            String message = reader.readLine();
                            GameCanvas.showError(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                    }
                } catch (Exception e) {
                    // Retry on the next pass.
                }
            }

        } catch (Throwable t) {
            // Only non-Exception throwables reach here, and they leave the method unchanged.
            throw t;
        }
    }

    /**
     * Resets all four static fields, which leaves lines null.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        lines = null;
        helloSent = false;
    }

    static {
        // Registers the class and then creates lines, so lines is non-null once the class has
        // loaded.
        Static.regClass(80);
        cinitclone();
    }

    public static void cinitclone() {
        lines = new ServerResponses();
    }
}
