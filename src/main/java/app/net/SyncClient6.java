/*
 * Polls a server in a blocking loop and copies what it sends into shared application state. Each
 * pass waits about 3.1 seconds, opens a socket, sends a login line until a login has been
 * accepted, and then reads a line-based reply: a status line, a message block, an item list and a
 * record list. Message lines go to LobbyScreen.messages, items are appended to pendingItems, and
 * records replace MainMidlet's parallel arrays before these are saved and the screens refreshed.
 * The static flags and the constants table are shared by every method. cinitclone must fill the
 * table before the constructor or runSyncLoop reads it, and clears empties it again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient6 {

    /**
     * Loop guard for runSyncLoop: passes keep running while this is false.
     */
    public static boolean synced;
    /**
     * True only when the last status line read matched the expected value; while false, each pass
     * sends the login line first.
     */
    public static boolean loggedIn;
    /**
     * Collects trimmed item entries from every successful pass; nothing in the loop removes
     * earlier entries.
     */
    public static ServerSession4 pendingItems;
    /**
     * Set once a login line has been written; while it is false, each pass calls Controller.update
     * before sleeping.
     */
    public static boolean greetingSent;
    /**
     * Filled by initConstants; index 1 holds 0 and index 3 holds 1, so comparisons with them act
     * as false and true checks.
     */
    private static int[] constants;
    public int sourceId;
    public boolean enabled;
    public int currentId;
    public int retryCount;
    public int targetId;


    static {
        Static.regClass(94);
        cinitclone();
    }

    public static void cinitclone() {
        SyncClient6.initConstants();
        pendingItems = new ServerSession4();
    }

    public SyncClient6(int sourceId, int targetId) {
        // constants[0] is 3, so each instance starts with a retry count of 3.
        this.retryCount = SyncClient6.constants[0];
        this.sourceId = sourceId;
        this.targetId = targetId;
        // currentId starts equal to targetId.
        this.currentId = targetId;
        // constants[1] is 0, so enabled starts false.
        this.enabled = constants[1] != 0;
    }

    public static void runSyncLoop() {
        // Equivalent to while (!synced).
        while (constants[1] == (synced ? 1 : 0)) {
            try {
                String hostName;
                int port;
                if (constants[1] == (greetingSent ? 1 : 0)) {
                    Controller.update();
                }
                // This runs before every connection attempt, including the first, so a rejected or
                // failed pass is retried after this delay.
                Thread.sleep(3120L);
                hostName = StringDecryptor.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                // The port is read from constants[40].
                port = constants[40];
                try (Socket socket = Network.openSocket(hostName, port)) {

                    OutputStream os = socket.getOutputStream();
                    // constants[3] is 1, so the writer uses automatic flushing and println sends
                    // the login line at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // Only sends the login line while not logged in. Once a status line has
                    // matched, later passes skip it and go straight to reading.
                    if (constants[1] == (loggedIn ? 1 : 0)) {
                        writer.println(ClientInfo.loginLine);
                        greetingSent = constants[3] != 0;
                    }

                    // If the server closes the stream, readLine returns null and trim throws. The
                    // outer handler then shows the connection message.
                    String serverGreeting = reader.readLine().trim();
                    loggedIn = serverGreeting.equals(StringDecryptor.packBytesToString(new byte[]{0, 49}));
                    // On a non-matching status the server's next line is shown and the loop starts
                    // a new pass, so nothing below is read.
                    if (constants[1] == (loggedIn ? 1 : 0)) {
                        // Rejected: the next line holds the server's message
                        Controller.showMessage(reader.readLine());
                        continue;
                    }
                    // Läs meddelanden
                    String messageTitle = reader.readLine();
                    // The count line tells how many body lines follow. A non-numeric value throws
                    // NumberFormatException, which is reported as a connection failure. A count of
                    // 0 or less leaves the body empty.
                    int messageCount = Integer.parseInt(reader.readLine());
                    StringBuffer messageBody = new StringBuffer();
                    // Each body line gets a separator appended, so three lines give three
                    // separators, one of them trailing.
                    for (int i = constants[1]; i < messageCount; ++i) {
                        messageBody.append(reader.readLine());
                        messageBody.append(StringDecryptor.packBytesToString(new byte[]{0, 10}));
                    }
                    String messageSignature = reader.readLine();
                    // The three entries are added in the fixed order title, body, signature, so
                    // readers of messages can rely on groups of three.
                    LobbyScreen.messages.addElement(messageTitle);
                    LobbyScreen.messages.addElement(messageBody.toString());
                    LobbyScreen.messages.addElement(messageSignature);
                    // The record list is read before the item list but is parsed only after the
                    // items have been stored.
                    String spelioner = reader.readLine();
                    String spelslagRad = reader.readLine();
                    String[] delning = Dispatcher.splitString(spelslagRad, StringDecryptor.packBytesToString(new byte[]{0, 44}));
                    for (int i = constants[1]; i < delning.length; ++i) {
                        pendingItems.addElement(delning[i].trim());
                    }
                    // Clears the current selection, since the item list has just changed.
                    Controller.selectedItem = null;
                    try {
                        String[] playersArray = Dispatcher.splitString(spelioner, StringDecryptor.packBytesToString(new byte[]{0, 44}));
                        // All five arrays are replaced before parsing. If an entry fails part way,
                        // they stay partly filled with default values for the rest.
                        MainMidlet.names = new String[playersArray.length];
                        MainMidlet.descriptions = new String[playersArray.length];
                        MainMidlet.weights = new short[playersArray.length];
                        MainMidlet.types = new byte[playersArray.length];
                        MainMidlet.ids = new int[playersArray.length];
                        for (int i = constants[1]; i < playersArray.length; ++i) {
                            String line = playersArray[i].trim();
                            // Each record needs at least four fields: name, description, a short
                            // weight and a byte type. Fewer fields, or numbers out of range, throw
                            // and reach the parse-error handler below.
                            String[] fields = Dispatcher.splitString(line, StringDecryptor.packBytesToString(new byte[]{0, 58}));
                            MainMidlet.names[i] = fields[0];
                            MainMidlet.descriptions[i] = fields[1];
                            MainMidlet.weights[i] = Short.parseShort(fields[2]);
                            MainMidlet.types[i] = Byte.parseByte(fields[3]);
                            // The id is the record's position in the list, not a value from the
                            // server.
                            MainMidlet.ids[i] = i;
                        }
                        // The arrays are saved first, then the stored records are cleared, and
                        // then the controller and view reload from the new data.
                        MainMidlet.saveData();
                        RecordStoreManager.clearRecords();
                        Controller.refresh();
                        Controller.view.reload();
                        // constants[1] is 0, so this assigns false.
                        synced = constants[1] != 0;
                        continue;
                    }
                    catch (Exception parseError) {
                        // Only a record parse failure reaches this point. Messages and items from
                        // the same reply have already been stored.
                        Controller.showMessage(StringDecryptor.packBytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                    }
                }
                catch (Exception connectionError) {
                    // Socket, I/O and number-format errors from the whole exchange end up here.
                    // The socket is closed by try-with-resources before this runs.
                    connectionError.printStackTrace();
                    Controller.showMessage(StringDecryptor.packBytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            }
            catch (Exception ignored) {}
        }
    }

    // Numeric constant table
    private static void initConstants() {
        // Has 84 slots. runSyncLoop and the constructor read indexes 0, 1, 3 and 40.
        constants = new int[84];
        SyncClient6.constants[0] = 3;
        SyncClient6.constants[1] = 0;
        SyncClient6.constants[2] = 30;
        SyncClient6.constants[3] = 1;
        SyncClient6.constants[4] = 49;
        SyncClient6.constants[5] = 2;
        SyncClient6.constants[6] = 50;
        SyncClient6.constants[7] = 4;
        SyncClient6.constants[8] = 5;
        SyncClient6.constants[9] = 51;
        SyncClient6.constants[10] = 6;
        SyncClient6.constants[11] = 7;
        SyncClient6.constants[12] = 46;
        SyncClient6.constants[13] = 8;
        SyncClient6.constants[14] = 9;
        SyncClient6.constants[15] = 53;
        SyncClient6.constants[16] = 10;
        SyncClient6.constants[17] = 11;
        SyncClient6.constants[18] = 54;
        SyncClient6.constants[19] = 12;
        SyncClient6.constants[20] = 13;
        SyncClient6.constants[21] = 55;
        SyncClient6.constants[22] = 14;
        SyncClient6.constants[23] = 15;
        SyncClient6.constants[24] = 16;
        SyncClient6.constants[25] = 17;
        SyncClient6.constants[26] = 18;
        SyncClient6.constants[27] = 19;
        SyncClient6.constants[28] = 56;
        SyncClient6.constants[29] = 20;
        SyncClient6.constants[30] = 21;
        SyncClient6.constants[31] = 57;
        SyncClient6.constants[32] = 22;
        SyncClient6.constants[33] = 23;
        SyncClient6.constants[34] = 24;
        SyncClient6.constants[35] = 25;
        SyncClient6.constants[36] = 26;
        SyncClient6.constants[37] = 27;
        SyncClient6.constants[38] = 28;
        SyncClient6.constants[39] = 29;
        SyncClient6.constants[40] = 6666;
        SyncClient6.constants[41] = 44;
        SyncClient6.constants[42] = 58;
        SyncClient6.constants[43] = 76;
        SyncClient6.constants[44] = -41;
        SyncClient6.constants[45] = 105;
        SyncClient6.constants[46] = 32;
        SyncClient6.constants[47] = 108;
        SyncClient6.constants[48] = 111;
        SyncClient6.constants[49] = 97;
        SyncClient6.constants[50] = 100;
        SyncClient6.constants[51] = 110;
        SyncClient6.constants[52] = 104;
        SyncClient6.constants[53] = 115;
        SyncClient6.constants[54] = 31;
        SyncClient6.constants[55] = -31;
        SyncClient6.constants[56] = 33;
        SyncClient6.constants[57] = 99;
        SyncClient6.constants[58] = 34;
        SyncClient6.constants[59] = 35;
        SyncClient6.constants[60] = 36;
        SyncClient6.constants[61] = 37;
        SyncClient6.constants[62] = 38;
        SyncClient6.constants[63] = 39;
        SyncClient6.constants[64] = 40;
        SyncClient6.constants[65] = 41;
        SyncClient6.constants[66] = 101;
        SyncClient6.constants[67] = 42;
        SyncClient6.constants[68] = 43;
        SyncClient6.constants[69] = 114;
        SyncClient6.constants[70] = 45;
        SyncClient6.constants[71] = 118;
        SyncClient6.constants[72] = 47;
        SyncClient6.constants[73] = 48;
        SyncClient6.constants[74] = 75;
        SyncClient6.constants[75] = -12;
        SyncClient6.constants[76] = 103;
        SyncClient6.constants[77] = 116;
        SyncClient6.constants[78] = -61;
        SyncClient6.constants[79] = 107;
        SyncClient6.constants[80] = -65;
        SyncClient6.constants[81] = -47;
        SyncClient6.constants[82] = -37;
        SyncClient6.constants[83] = 52;
    }

    /**
     * Resets every static to its default. Until cinitclone runs again, the constructor and
     * runSyncLoop throw NullPointerException on the null table, and pendingItems must also be
     * recreated.
     */
    public static void clears()  {
        synced = false;
        loggedIn = false;
        pendingItems = null;
        greetingSent = false;
        constants = null;
    }
}
