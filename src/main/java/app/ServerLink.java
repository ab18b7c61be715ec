/*
 * Polls a server in a loop until it delivers session data, then installs that data into shared
 * game state. Each pass waits, opens a socket, sends the client hello if not yet authenticated,
 * then reads a status line. On a match it reads a title, counted body lines, a footer, an item
 * list and a line list. Items are parsed into parallel arrays on GameMidlet and saved, and the
 * main menu is entered. All state lives in static fields, and clears leaves lines null, so
 * cinitclone must run again before another session appends to it.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {

    public int port;

    public String host;

    public String token;

    /**
     * runSession loops only while this is true, so a caller must set it before starting; a
     * successful item install or clears sets it false.
     */
    public static boolean finished;

    /**
     * Recomputed from every status line; while true, later connections skip sending the hello.
     */
    public static boolean authenticated;

    /**
     * Gets the trimmed parts of the line-data response appended on each successful read; it is
     * never emptied here.
     */
    public static ServerResponses lines;

    public static boolean greeted;

    static {
        Static.regClass(20);

        // Creates lines at class load so runSession can append to it without a null check.
        cinitclone();
    }

    public static void cinitclone() {
        lines = new ServerResponses();
    }

    public static void runSession() {
        while (finished) {
            try {
                if (!greeted) {
                    // The wait screen shows only on passes before the hello has been sent.
                    GameScreen3.showWaitTimed();
                }
                // Every attempt, including the first, waits 3120 ms, so failures retry at that
                // pace.
                Thread.sleep(3120L);
                String address = StringCipher.packBytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54,
                        0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int portNumber = 6666;
                try (Socket socket = SocketFactory.open(address, portNumber)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the hello at once, before the blocking readLine
                    // below.
                    final PrintWriter printWriter = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        printWriter.println(LoginScreen2.clientHello);
                        greeted = true;
                    }
                    // At end of stream readLine returns null and trim throws, which the outer
                    // catch turns into a notice and a retry.
                    final String status = bufferedReader.readLine().trim();
                    authenticated = status.equals(StringCipher.packBytesToString(new byte[] { 0, 49 }));
                    if (authenticated) {
                        final String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, handled by the catch
                        // that prints the stack trace.
                        final int count = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = 0; i < count; i++) {
                            // Each body line gets a fixed separator appended, so a count of 2 with
                            // lines a and b yields a, separator, b, separator.
                            body.append(bufferedReader.readLine())
                                    .append(StringCipher.packBytesToString(new byte[] { 0, 10 }));
                        }
                        final String footer = bufferedReader.readLine();
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        // The reads must follow this order: title, count, body lines, footer, item
                        // data, line data.
                        final String libraryData = bufferedReader.readLine();
                        final String lineData = bufferedReader.readLine();
                        final String[] lineParts = NetworkClient4.split(lineData,
                                StringCipher.packBytesToString(new byte[] { 0, 44 }));
                        for (int i = 0; i < lineParts.length; i++) {
                            lines.addElement(lineParts[i].trim());
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            final String[] entries = NetworkClient4.split(libraryData,
                                    StringCipher.packBytesToString(new byte[] { 0, 44 }));
                            // All five arrays share entries.length, so index i describes one item
                            // across them.
                            GameMidlet.itemNames = new String[entries.length];
                            GameMidlet.itemValues = new String[entries.length];
                            GameMidlet.itemCodes = new short[entries.length];
                            GameMidlet.itemFlags = new byte[entries.length];
                            GameMidlet.itemIds = new int[entries.length];
                            // Each entry holds a name, a label, a size and a flag.
                            for (int i = 0; i < entries.length; i++) {
                                final String entry = entries[i].trim();
                                final String[] fields = NetworkClient4.split(entry,
                                        StringCipher.packBytesToString(new byte[] { 0, 58 }));
                                GameMidlet.itemNames[i] = fields[0];
                                GameMidlet.itemValues[i] = fields[1];
                                // An entry with fewer than four fields, or non-numeric ones,
                                // throws into the catch below, leaving finished true so the loop
                                // polls again.
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[3]);
                                GameMidlet.itemIds[i] = i;
                            }
                            // Only after all entries parse are items saved, the record store
                            // cleared, objects built and the menu entered; finished becomes false
                            // only then.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            finished = false;
                        } catch (final Exception ex) {
                            GameScreen3.showTimedNotice(StringCipher.packBytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32,
                                    0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                    0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    } else {
                        // On a status mismatch the server's next line is shown as the notice.
                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.packBytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
                            0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0,
                            105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0,
                            114 }));
                }
            } catch (final Exception e) {
                // Keep polling after any failure.
            }
        }
    }

    /**
     * Resets every session flag; lines becomes null, so cinitclone is needed before reuse.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        lines = null;
        greeted = false;
    }

}
