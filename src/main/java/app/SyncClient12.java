/*
 * Keeps retrying a line-based socket exchange with one server until a sync completes, then hands
 * the received data to the rest of the program. connectAndSync reads and writes the shared static
 * flags (syncPending, loggedIn, helloSent) and fills messageList, PlayerInfo.values and the
 * ItemTable arrays before ItemTable.build, Loader.load and the screen refresh run in that order.
 * Every number, port and text byte comes from the constants table, so initConstants must run
 * before any other member is used, and clears empties that table again.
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

import javax.microedition.lcdui.Image;

public final class SyncClient12 {

    public byte type;
    public byte subtype;
    public byte variant;
    /**
     * Instance fields read the constants table while the object is built: modeByte becomes
     * constants[0], which is 0, and slots and slotFlags get constants[1], which is 4, entries, so
     * constructing an instance after clears throws a NullPointerException.
     */
    public byte modeByte = (byte)SyncClient12.constants[0];
    public short id;
    public int value;
    public String name;
    public Image[] images;
    public TileInfo[] tiles;
    public FrameInfo[] frames;
    public byte[] data;
    public byte[][] table;
    public byte[][] slots = new byte[SyncClient12.constants[1]][];
    public byte[] extra;
    public byte[] slotFlags = new byte[SyncClient12.constants[1]];

    // flags
    public static boolean syncPending; //the polling loop runs while this is set
    public static boolean loggedIn; //set when the server accepts the login line
    public static TextList messageList; //lines received from the server
    public static boolean helloSent; //set once the login line has been written
    /**
     * Filled by initConstants; indices into it stand for all numbers in the class, for example
     * constants[0] is 0, constants[3] is 1 and constants[40] is 6666.
     */
    private static int[] constants;

    static {
        // cinitclone must follow the registration call so the constants table exists before any
        // instance field initializer or connectAndSync reads it.
        Static.regClass(4); cinitclone();
    }

    public static void cinitclone() {
        // Must run first; messageList and every later method depend on the table.
        initConstants();
        messageList = new TextList();
    }


    // polls the server until a sync succeeds or syncPending is cleared
    public static void connectAndSync() {
        // Each pass opens a new connection; the loop stops only when a pass sets syncPending to
        // false, and it never returns while the flag stays true.
        while (SyncClient12.syncPending) {
            try {
                // The connecting screen is shown only until the first login line has been written
                // on some pass.
                if (isZero(SyncClient12.helloSent ? 1 : 0)) {
                    MainScreen.showConnecting();
                }
                // The delay also comes before the first attempt, so a sync never starts sooner
                // than 3120 ms after the call.
                Thread.sleep(3120L); //wait before each attempt
                // The host name is assembled from table entries through TextCodec.bytesToString,
                // so changing the table changes the host.
                final String host = TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[4], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[7], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[9], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[12], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[15], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[18], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[21], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[12], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[21], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[28], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[31], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[12], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[7], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[9], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[4] });
                final int port = SyncClient12.constants[40];
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream oStream = socket.getOutputStream();
                    // constants[3] is 1, so auto-flush is on and println sends the login line
                    // before the blocking readLine below.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(oStream, StandardCharsets.UTF_8), SyncClient12.constants[3] != 0);
                    final InputStream iStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(iStream, StandardCharsets.UTF_8));
                    // The login line goes out only while loggedIn is false, so a retry after an
                    // item-parsing failure, when loggedIn is already true, reads the response
                    // without sending it again.
                    if (isZero(SyncClient12.loggedIn ? 1 : 0)) {
                        writer.println(Session.loginLine);
                        // Evaluates to true because constants[3] is 1.
                        SyncClient12.helloSent = (SyncClient12.constants[3] != 0);
                    }
                    final String response = reader.readLine().trim();
                    // loggedIn is recomputed on every pass from the first trimmed response line,
                    // compared with a short text built from the table.
                    SyncClient12.loggedIn = response.equals(TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[4] }));
                    if (isNonZero(SyncClient12.loggedIn ? 1 : 0)) {
                        final String name = reader.readLine();
                        // The count line tells how many following lines form one text block; with
                        // a count of 0 the block is empty and the next line is read as the level.
                        final int msgCount = Integer.parseInt(reader.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        int index = SyncClient12.constants[0];
                        while (!isAtLeast(index, msgCount)) {
                            // Each of the count lines gets the same table-built separator
                            // appended, including the last one.
                            buffer.append(reader.readLine()).append(TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[16] }));
                            ++index;
                        }
                        final String level = reader.readLine();
                        // Adds three elements in fixed order, name then the joined block then
                        // level, and adds them again on each successful login.
                        PlayerInfo.values.addElement(name);
                        PlayerInfo.values.addElement(buffer.toString());
                        PlayerInfo.values.addElement(level);
                        final String itemData = reader.readLine();
                        final String messages = reader.readLine();
                        // The messages line is split on a table-built separator and each trimmed
                        // piece is appended to messageList.
                        final String[] messageArray = StringUtil.splitString(messages, TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[41] }));
                        int j = SyncClient12.constants[0];
                        while (!isAtLeast(j, messageArray.length)) {
                            SyncClient12.messageList.addElement(messageArray[j].trim());
                            ++j;
                        }
                        // Cleared before the item data is parsed, so it stays null even if parsing
                        // then fails.
                        MainScreen.pending = null;
                        try {
                            final String[] entries = StringUtil.splitString(itemData, TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[41] }));
                            // All five ItemTable arrays are resized to the entry count, so index k
                            // refers to the same item in each.
                            ItemTable.keys = new String[entries.length];
                            ItemTable.names = new String[entries.length];
                            ItemTable.values = new short[entries.length];
                            ItemTable.types = new byte[entries.length];
                            ItemTable.order = new int[entries.length];
                            int k = SyncClient12.constants[0];
                            while (!isAtLeast(k, entries.length)) {
                                final String entry = entries[k].trim();
                                // Each entry must yield at least four fields; fewer throws
                                // ArrayIndexOutOfBoundsException, which the catch below handles.
                                final String[] fields = StringUtil.splitString(entry, TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[42] }));
                                // constants 0, 3, 5 and 6 are 0, 1, 2 and 3, so fields 0 to 3 go
                                // to key, name, value and type; for example a fourth field of 7
                                // makes types[k] 7.
                                ItemTable.keys[k] = fields[SyncClient12.constants[0]];
                                ItemTable.names[k] = fields[SyncClient12.constants[3]];
                                ItemTable.values[k] = Short.parseShort(fields[SyncClient12.constants[5]]);
                                ItemTable.types[k] = Byte.parseByte(fields[SyncClient12.constants[6]]);
                                // order starts as the identity mapping 0, 1, 2 and so on, before
                                // build runs.
                                ItemTable.order[k] = k;
                                ++k;
                            }
                            // build, load, reload and refresh run only after every entry parsed,
                            // and in this order.
                            ItemTable.build();
                            Loader.load();
                            MainScreen.reload();
                            MainScreen.view.refresh();
                            // constants[0] is 0, so this sets syncPending to false and ends the
                            // polling loop; only this line stops it.
                            SyncClient12.syncPending = (SyncClient12.constants[0] != 0);
                        }
                        catch (Exception e1) {
                            // On any parsing failure a fixed message is shown and syncPending
                            // stays true, so the next pass retries, with the ItemTable arrays left
                            // partly filled.
                            MainScreen.showMessage(TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[43], (byte)SyncClient12.constants[2], (byte)SyncClient12.constants[44], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[45], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[47], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[48], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[49], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[50], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[50], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[49], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[51], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[52], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[53], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[55], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[57], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[52], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[53], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[66], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[69], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[71], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[66], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[69] }));
                        }
                    }
                    else {
                        // When the response does not match, the server's next line is shown as is
                        // and the loop retries.
                        final String errorMsg = reader.readLine();
                        MainScreen.showMessage(errorMsg);
                    }
                }
                catch (Exception e) {
                    // Connection, read or number-format failures, including a missing line, land
                    // here; the socket is closed by the try-with-resources block and the loop
                    // continues.
                    e.printStackTrace();
                    MainScreen.showMessage(TextCodec.bytesToString(new byte[] { (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[74], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[52], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[75], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[51], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[76], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[77], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[52], (byte)SyncClient12.constants[2], (byte)SyncClient12.constants[78], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[79], (byte)SyncClient12.constants[2], (byte)SyncClient12.constants[80], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[77], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[51], (byte)SyncClient12.constants[2], (byte)SyncClient12.constants[81], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[45], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[77], (byte)SyncClient12.constants[2], (byte)SyncClient12.constants[82], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[45], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[46], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[53], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[66], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[69], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[71], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[66], (byte)SyncClient12.constants[0], (byte)SyncClient12.constants[69] }));
                }
            }
            catch (Exception ex) {
                // ignored; the next pass retries
            }
        }
    }


    // table of the numbers used for ports, flags, indices and text bytes
    private static void initConstants() {
        // The order of values is load-bearing: every index used above, such as 40 for the port,
        // points into this exact sequence.
        SyncClient12.constants = new int[] {
            0, 4, 30, 1, 49, 2, 3, 50, 5, 51,
            6, 7, 46, 8, 9, 53, 10, 11, 54, 12,
            13, 55, 14, 15, 16, 17, 18, 19, 56, 20,
            21, 57, 22, 23, 24, 25, 26, 27, 28, 29,
            6666, 44, 58, 76, -41, 105, 32, 108, 111, 97,
            100, 110, 104, 115, 31, -31, 33, 99, 34, 35,
            36, 37, 38, 39, 40, 41, 101, 42, 43, 114,
            45, 118, 47, 48, 75, -12, 103, 116, -61, 107,
            -65, -47, -37, 52
        };
    }


    /**
     * True once n reaches n2, so loops written as while not isAtLeast run for n from 0 up to n2
     * minus 1.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }



    private static boolean isNonZero(final int n) {
        return n != 0;
    }



    private static boolean isZero(final int n) {
        return n == 0;
    }



    /**
     * Clears every static field, including constants, so cinitclone must run again before
     * connectAndSync or any construction; with the table null, a running connectAndSync loop sees
     * syncPending false on its next check and exits.
     */
    public static void clears() {
        SyncClient12.syncPending = false;
        SyncClient12.loggedIn = false;
        SyncClient12.messageList = null;
        SyncClient12.helloSent = false;
        SyncClient12.constants = null;
    }


}
