/*
 * Runs a polling loop that connects to a fixed host and port, sends a greeting once, and on
 * acceptance reads a title, a counted block of body lines, a footer, one comma-style separated
 * list of entries and one packed item list. The text goes into MessageBoard.items, the entries
 * into server_entries, and the items into the parallel ItemCatalog arrays. The four static flags
 * are shared state: connecting keeps the loop alive, accepted and requestSent decide whether the
 * greeting is sent. The loop ends only after the item list has been parsed and saved, or when
 * another thread clears connecting.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

public abstract class ServerScreen
{
    /**
     * Loop condition for connectAndLoad; it is set false only after a full successful load, or by
     * clears.
     */
    public static boolean connecting;
    /**
     * Result of the latest response check; once true, later passes skip sending the greeting.
     */
    public static boolean accepted;
    /**
     * Receives one trimmed element per separated entry from the server.
     */
    public static EntryList server_entries;
    public static boolean requestSent;
    
    static {
        Static.regClass(164);
        // Creates the entry list at class load, so connectAndLoad has a list to append to.
        cinitclone();
    }
    
    public static void cinitclone() {
        server_entries = new EntryList();
    }
    
    protected abstract void paint(final Graphics p0);
    
    protected abstract void keyPressed(final int p0);
    
    protected abstract void keyReleased(final int p0);
    
    protected abstract void pointerPressed(final int p0, final int p1);
    
    protected abstract void pointerReleased(final int p0, final int p1);
    
    protected abstract void pointerDragged(final int p0, final int p1);
    
    // Keeps contacting the server until it accepts the client and the item data has been loaded.
    public static void connectAndLoad() {
        // Each pass waits about 3.12 seconds, then makes one attempt on a new socket. Any failure
        // leaves connecting true, so the next pass retries.
        while (ServerScreen.connecting) {
            try {
                if (!ServerScreen.requestSent) {
                    MainApp.showFixedError();
                }
                Thread.sleep(3120L);
                final String host = ByteText.packBytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = 6666;
                // Try-with-resources closes the socket at the end of every pass, whatever the
                // outcome.
                try (Socket socket = Network.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the greeting at once, before the blocking
                    // readLine below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!ServerScreen.accepted) {
                        printWriter.println(ClientInfo.greeting);
                        ServerScreen.requestSent = true;
                    }
                    // Trimming stops trailing whitespace or a carriage return from failing the
                    // comparison.
                    final String response = bufferedReader.readLine().trim();
                    ServerScreen.accepted = response.equals(ByteText.packBytesToString(new byte[] { 0, 49 }));
                    if (ServerScreen.accepted) {
                        final String title = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = 0;
                        // Reads exactly lineCount lines and ends each with the same separator.
                        // With a count of 3, the body holds three lines, each followed by the
                        // separator.
                        while (!atLeast(i, lineCount)) {
                            sb.append(bufferedReader.readLine()).append(ByteText.packBytesToString(new byte[] { 0, 10 }));
                            ++i;
                        }
                        final String footer = bufferedReader.readLine();
                        MessageBoard.items.addElement(title);
                        MessageBoard.items.addElement(sb.toString());
                        MessageBoard.items.addElement(footer);
                        final String itemData = bufferedReader.readLine();
                        final String entryData = bufferedReader.readLine();
                        final String[] entries = TextUtil.split(entryData, ByteText.packBytesToString(new byte[] { 0, 44 }));
                        int j = 0;
                        while (!atLeast(j, entries.length)) {
                            ServerScreen.server_entries.addElement(entries[j].trim());
                            ++j;
                        }
                        // Clears the dialog once the text and entries are stored, before the item
                        // list is parsed.
                        MainApp.activeDialog = null;
                        try {
                            final String[] itemLines = TextUtil.split(itemData, ByteText.packBytesToString(new byte[] { 0, 44 }));
                            ItemCatalog.itemNames = new String[itemLines.length];
                            ItemCatalog.itemTitles = new String[itemLines.length];
                            ItemCatalog.itemSizes = new short[itemLines.length];
                            ItemCatalog.itemFlags = new byte[itemLines.length];
                            ItemCatalog.itemIds = new int[itemLines.length];
                            int k = 0;
                            while (!atLeast(k, itemLines.length)) {
                                final String itemLine = itemLines[k].trim();
                                final String[] fields = TextUtil.split(itemLine, ByteText.packBytesToString(new byte[] { 0, 58 }));
                                ItemCatalog.itemNames[k] = fields[0];
                                ItemCatalog.itemTitles[k] = fields[1];
                                ItemCatalog.itemSizes[k] = Short.parseShort(fields[2]);
                                ItemCatalog.itemFlags[k] = Byte.parseByte(fields[3]);
                                // Ids are just positions, so the third item line gets id 2.
                                ItemCatalog.itemIds[k] = k;
                                ++k;
                            }
                            // Items are saved before the stores are deleted and the objects
                            // rebuilt. Only after the menu refresh does connecting turn false.
                            ItemCatalog.saveItems();
                            SaveData.deleteAllStores();
                            MainApp.initObjects();
                            MainApp.mainMenu.refresh();
                            ServerScreen.connecting = false;
                        }
                        catch (Exception ex) {
                            MainApp.showNotice(ByteText.packBytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    }
                    else {
                        // On rejection, the server's next line is shown as the notice text.
                        MainApp.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    MainApp.showNotice(ByteText.packBytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {
                // Tried again on the next pass.
            }
        }
    }
    
    /**
     * The loops use !atLeast(i, n), that is i < n. For n = 2, i runs 0 and 1.
     */
    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    public static void clears() {
        ServerScreen.connecting = false;
        ServerScreen.accepted = false;
        // Sets the list to null, so cinitclone must run again before connectAndLoad appends
        // entries.
        ServerScreen.server_entries = null;
        ServerScreen.requestSent = false;
    }
}
