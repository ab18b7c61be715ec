/*
 * Polls a server in a loop to fetch startup data and load it into shared static tables. sync keeps
 * retrying while done is true; each round it sleeps, opens a socket, may send
 * OutgoingMessage.text, and reads a status line. A matching status leads to a fixed sequence of
 * reply lines being loaded into Inbox, entries and the ItemTable arrays, after which done is
 * cleared and the loop ends. State lives in static flags shared across calls, and clears resets
 * them.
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

public final class SyncClient11 {
    public boolean active;
    public int slot = -1;
    public boolean ready = false;
    /**
     * Keep-going flag for sync: the loop runs only while it is true and stops once a reply is
     * fully parsed.
     */
    public static boolean done = false;
    /**
     * Set from each status line, so a non-matching status makes the next round send the handshake
     * text again.
     */
    public static boolean handshaked = false;
    public static ServerResponses entries = null;
    /**
     * Once set, later rounds skip GameUi.tick.
     */
    public static boolean sendPending = false;

    static {
        // Runs once, when the class is first used, before cinitclone creates the entries
        // collection.
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        entries = new ServerResponses();
    }

    /**
     * Returns at once if done is false when called.
     */
    public static void sync() {
        while (done) {
            try {
                if (!sendPending) {
                    GameUi.tick();
                }
                // Every round waits 3120 ms before connecting, including the first.
                Thread.sleep(3120L);
                String host = ByteText.decode(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                // Try-with-resources closes the socket after each round whatever the outcome, so
                // every retry opens a new connection.
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the handshake immediately, before the blocking
                    // readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    if (!handshaked) {
                        writer.println(OutgoingMessage.text);
                        sendPending = true;
                    }
                    // If the stream closes, readLine returns null and the trim throws into the
                    // catch below.
                    String status = reader.readLine().trim();
                    handshaked = status.equals(ByteText.decode(new byte[]{0, 49}));
                    if (handshaked) {
                        // Reply layout: header, body line count, body lines, trailer, item list, entry list
                        String header = reader.readLine();
                        // The count line must parse as an integer; for 3, the next three lines are
                        // joined, each followed by the decoded separator.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int line = 0; line < lineCount; line++) {
                            body.append(reader.readLine()).append(ByteText.decode(new byte[]{0, 10}));
                        }
                        String trailer = reader.readLine();
                        Inbox.lines.addElement(header);
                        Inbox.lines.addElement(body.toString());
                        Inbox.lines.addElement(trailer);
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();
                        // Entries are appended to what entries already holds rather than replacing
                        // it.
                        String[] entryParts = TextSplitter.split(entryList, ByteText.decode(new byte[]{0, 44}));
                        for (int index = 0; index < entryParts.length; index++) {
                            entries.addElement(entryParts[index].trim());
                        }
                        GameUi.current = null;
                        try {
                            String[] items = TextSplitter.split(itemList, ByteText.decode(new byte[]{0, 44}));
                            // All five arrays are reallocated to the item count, so keys[i],
                            // labels[i], amounts[i], kinds[i] and order[i] describe the same item.
                            ItemTable.keys = new String[items.length];
                            ItemTable.labels = new String[items.length];
                            ItemTable.amounts = new short[items.length];
                            ItemTable.kinds = new byte[items.length];
                            ItemTable.order = new int[items.length];
                            for (int index = 0; index < items.length; index++) {
                                String item = items[index].trim();
                                // Each item needs at least four fields; fewer, or a number outside
                                // the short or byte range, throws into the message catch with done
                                // still true, so the loop retries.
                                String[] fields = TextSplitter.split(item, ByteText.decode(new byte[]{0, 58}));
                                ItemTable.keys[index] = fields[0];
                                ItemTable.labels[index] = fields[1];
                                ItemTable.amounts[index] = Short.parseShort(fields[2]);
                                ItemTable.kinds[index] = Byte.parseByte(fields[3]);
                                // order starts as the identity mapping, e.g. 0, 1, 2 for three
                                // items.
                                ItemTable.order[index] = index;
                            }
                            ItemTable.rebuild();
                            Catalog.reload();
                            GameUi.refresh();
                            GameUi.view.update();
                            // Reached only after every item parsed and the refresh calls returned;
                            // this is what ends the sync loop.
                            done = false;
                        } catch (Exception e) {
                            GameUi.showMessage(ByteText.decode(new byte[]{
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                    0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                    0, 114}));
                        }
                    } else {
                        // On a non-matching status the next line is shown to the user as-is.
                        GameUi.showMessage(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameUi.showMessage(ByteText.decode(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // Exceptions outside the socket block, such as an interrupted sleep, are ignored
                // and the loop continues.
                continue;
            }
        }
    }

    /**
     * Returns the shared flags to their initial state; with handshaked false, the next sync round
     * sends the handshake text again.
     */
    public static void clears() {
        done = false;
        handshaked = false;
        entries = null;
        sendPending = false;
    }
}
