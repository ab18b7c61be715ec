/*
 * Runs a static retry loop that connects to a server, exchanges a handshake and loads a block of
 * line-based data into static state held by other classes. connect loops while loading is true.
 * Each pass waits, opens a fresh socket and sends cx.c until the handshake is accepted, then reads
 * a title, a counted run of description lines, a name, an entry line and a names line. Entries are
 * split into fields and stored in the parallel arrays of bw, then bw, ef, bu and bu.K are
 * refreshed and loading is cleared to end the loop. Failures are reported through bu.d and the
 * loop tries again. Strings, array sizes and the port are built at run time from the constants
 * table, which is filled when the class loads.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class ServerSession2 {
    /**
     * The four dr lists are created by cinitclone and nulled by clears; connect does not touch
     * them.
     */
    public static dr pendingRequests;
    public static dr receivedEvents;
    public static dr sentEvents;
    public static dr errorEvents;
    public static boolean loading;  // While set, connect() keeps retrying; cleared once the server data has been loaded
    public static boolean handshakeAccepted;  // Whether the server's reply matched the expected handshake
    public static dr itemList;  // Trimmed entries of the comma separated list sent by the server
    public static boolean helloSent;  // Set once cx.c has been sent to the server


    // This static initializer runs when the class is loaded
    static {
        // Static.regClass is called with 151 before cinitclone builds the table and lists.
        Static.regClass(151);
        cinitclone();
    }

    /**
     * Builds the constant table and five new empty lists; calling it again replaces every list and
     * rebuilds constants, which is needed after clears.
     */
    public static void cinitclone() {
        // Must come first: every byte array, array length and the port in connect are looked up in
        // constants, so a null table throws a NullPointerException there.
        initConstants();
        pendingRequests = new dr();
        receivedEvents = new dr();
        sentEvents = new dr();
        errorEvents = new dr();
        itemList = new dr();
    }

    // Abstract method that subclasses must implement
    public abstract void tick();
    public abstract void handleMessage(fo message);

    // Method to repeatedly connect to the server while loading is set
    public static void connect() {
        // Returns at once if loading is false on entry; otherwise each loop pass is one full
        // connection attempt, and only a fully successful parse clears loading.
        try {
            // Loop to keep trying to connect until the data has been loaded
            while (!isZero(loading ? 1 : 0)) {
                try {
                    // bu.n runs before each attempt until cx.c has been written once; after that
                    // helloSent stays true unless clears resets it.
                    if (isZero(helloSent ? 1 : 0)) {
                        bu.n();
                    }

                    // The sleep also comes before the first attempt, so even a reachable server is
                    // contacted about three seconds after the call; an interrupt is swallowed by
                    // the catch at the loop's end and the loop simply continues.
                    Thread.sleep(3120);  // Wait about 3 seconds between attempts

                    // Prepare the server address
                    byte[] addressBytes = new byte[constants[0]];
                    // Each pair of assignments fills two slots of the array, with indices and
                    // values both taken from constants; el.a then turns the finished array into
                    // the address string.
                    addressBytes[constants[1]] = (byte) constants[1];
                    addressBytes[constants[2]] = (byte) constants[3];
                    addressBytes[constants[4]] = (byte) constants[1];
                    addressBytes[constants[5]] = (byte) constants[6];
                    addressBytes[constants[7]] = (byte) constants[1];
                    addressBytes[constants[8]] = (byte) constants[9];
                    addressBytes[constants[10]] = (byte) constants[1];
                    addressBytes[constants[11]] = (byte) constants[12];
                    addressBytes[constants[13]] = (byte) constants[1];
                    addressBytes[constants[14]] = (byte) constants[15];
                    addressBytes[constants[16]] = (byte) constants[1];
                    addressBytes[constants[17]] = (byte) constants[18];
                    addressBytes[constants[19]] = (byte) constants[1];
                    addressBytes[constants[20]] = (byte) constants[21];
                    addressBytes[constants[22]] = (byte) constants[1];
                    addressBytes[constants[23]] = (byte) constants[12];
                    addressBytes[constants[24]] = (byte) constants[1];
                    addressBytes[constants[25]] = (byte) constants[21];
                    addressBytes[constants[26]] = (byte) constants[1];
                    addressBytes[constants[27]] = (byte) constants[28];
                    addressBytes[constants[29]] = (byte) constants[1];
                    addressBytes[constants[30]] = (byte) constants[31];
                    addressBytes[constants[32]] = (byte) constants[1];
                    addressBytes[constants[33]] = (byte) constants[12];
                    addressBytes[constants[34]] = (byte) constants[1];
                    addressBytes[constants[35]] = (byte) constants[6];
                    addressBytes[constants[36]] = (byte) constants[1];
                    addressBytes[constants[37]] = (byte) constants[9];
                    addressBytes[constants[38]] = (byte) constants[1];
                    addressBytes[constants[39]] = (byte) constants[3];
                    String addr = el.a(addressBytes);
                    int port = constants[40];
                    // Try connecting to the server
                    try {
                        // fu.a opens the socket, and try-with-resources closes it at the end of
                        // each attempt, so every pass of the loop uses a new connection.
                        try (Socket socket = fu.a(addr, port)) {  // Establish a socket connection to the server
                            OutputStream outputStream = socket.getOutputStream();  // Get output stream from the socket
                            // Autoflush is on, so println sends cx.c immediately; without it,
                            // readLine below would block waiting for a reply to a message still
                            // sitting in the buffer.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), 1 != 0);  // Create a PrintWriter to send data to server
                            InputStream inputStream = socket.getInputStream();  // Get input stream from the socket
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));  // Create a BufferedReader to read responses from server

                            // If the handshake hasn't been accepted yet, send cx.c first
                            if (isZero(handshakeAccepted ? 1 : 0)) {
                                // Once a handshake has been accepted, later attempts skip sending
                                // cx.c and read the server's first line directly.
                                writer.println(cx.c);
                                helloSent = true;
                            }

                            // Read the server's response
                            String serverResponse = reader.readLine().trim();
                            // Check if the handshake is accepted by comparing the server's response to the expected handshake
                            byte[] expectedReplyBytes = new byte[constants[4]];
                            expectedReplyBytes[constants[1]] = (byte) constants[1];
                            expectedReplyBytes[constants[2]] = (byte) constants[3];
                            // The expected reply is built the same way as the address; the first
                            // line is trimmed before the comparison, so surrounding whitespace
                            // does not affect acceptance.
                            handshakeAccepted = serverResponse.equals(el.a(expectedReplyBytes));

                            // If handshake is accepted, proceed to read more data
                            if (isNonZero(handshakeAccepted ? 1 : 0)) {
                                // The title, count and name are read outside the inner try, so a
                                // missing or malformed line here goes to the outer connection
                                // catch rather than the load-error path.
                                String title = reader.readLine();  // Read title
                                // parseInt throws NumberFormatException on a non-integer line; a
                                // count of zero or less reads no description lines at all.
                                int numDescriptionLines = Integer.parseInt(reader.readLine());  // Read number of description lines
                                StringBuffer description = new StringBuffer();  // Initialize description buffer

                                // Read description lines and append them to StringBuffer
                                for (int i = 0; !isAtLeast(i, numDescriptionLines); i++) {
                                    // The separator is appended after every line, including the
                                    // last, so three lines A, B and C become A, sep, B, sep, C,
                                    // sep.
                                    byte[] separatorBytes = new byte[constants[4]];
                                    separatorBytes[constants[1]] = (byte) constants[1];
                                    separatorBytes[constants[2]] = (byte) constants[16];
                                    description.append(reader.readLine()).append(el.a(separatorBytes));  // Append each line with separator
                                }

                                String name = reader.readLine();

                                // These three values are appended to dt.a before the entry data is
                                // parsed, so they stay there if parsing fails, and another
                                // accepted attempt appends them again.
                                dt.a.addElement(title);
                                dt.a.addElement(description.toString());
                                dt.a.addElement(name);
                                // Two more lines follow, the entry data first and then the item
                                // names; both are split on the same separator, built identically
                                // below.
                                String profitableItemsData = reader.readLine();
                                String itemNames = reader.readLine();
                                byte[] itemSeparatorBytes = new byte[constants[4]];
                                itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                itemSeparatorBytes[constants[2]] = (byte) constants[41];
                                // ax.a splits the names line on the separator, and each piece is
                                // trimmed before it is stored.
                                String[] itemNameArray = ax.a(itemNames, el.a(itemSeparatorBytes));  // Split item names into array using delimiter
                                // Add item names to list
                                for (int i = 0; !isAtLeast(i, itemNameArray.length); i++) {
                                    // itemList is not emptied here, so names from an earlier
                                    // accepted attempt remain and new ones are added after them.
                                    itemList.addElement(itemNameArray[i].trim());  // Add trimmed item name to list
                                }

                                // bu.N is set to null before the parse begins, so it stays null
                                // even when the parse below fails.
                                bu.N = null;
                                try {
                                    byte[] dataSeparatorBytes = new byte[constants[4]];
                                    dataSeparatorBytes[constants[1]] = (byte) constants[1];
                                    dataSeparatorBytes[constants[2]] = (byte) constants[41];
                                    String[] profitableItemsDataArray = ax.a(profitableItemsData, el.a(dataSeparatorBytes));  // Split profitable items data
                                    // Parse and assign data to respective arrays
                                    bw.f = new String[profitableItemsDataArray.length];
                                    bw.g = new String[profitableItemsDataArray.length];
                                    bw.h = new short[profitableItemsDataArray.length];
                                    bw.i = new byte[profitableItemsDataArray.length];
                                    bw.j = new int[profitableItemsDataArray.length];

                                    // Process each profitable item
                                    for (int i = 0; !isAtLeast(i, profitableItemsDataArray.length); i++) {
                                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                                        fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                        fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                        // Each entry is trimmed and split on a second separator
                                        // into at least four fields; fewer fields throw
                                        // ArrayIndexOutOfBoundsException, which the catch below
                                        // handles.
                                        String[] itemData = ax.a(profitableItemsDataArray[i].trim(), el.a(fieldSeparatorBytes));  // Split each item data
                                        // Assign data to respective arrays
                                        bw.f[i] = itemData[(1 >= 2) ? 1 : 0];
                                        bw.g[i] = itemData[1 + 1 - 1];
                                        // Fields 2 and 3 must fit a short and a byte. For example,
                                        // a fourth field of 200 exceeds the byte range of -128 to
                                        // 127, so Byte.parseByte throws and control moves to the
                                        // load-error catch.
                                        bw.h[i] = Short.parseShort(itemData[2 + 2 - 2]);
                                        bw.i[i] = Byte.parseByte(itemData[2 + 2 - (2 + 2 - 3)]);
                                        // bw.j keeps each entry's position in the received order,
                                        // so the first entry holds 0 and the third holds 2.
                                        bw.j[i] = i;
                                    }
                                    // These refresh calls run only after every array is filled,
                                    // and loading is cleared last, so if any of them throws,
                                    // loading stays true and the loop tries again.
                                    bw.b();
                                    ef.a();
                                    bu.c();
                                    bu.K.c();
                                    loading = false;  // Done, stop retrying
                                } catch (Exception e) {
                                    // If there is an error during processing, display an error message
                                    byte[] loadErrorBytes = new byte[constants[6]];
                                    // loading stays true on this path, so the loop sleeps and
                                    // retries; the message is built from constants like the other
                                    // strings and shown through bu.d.
                                    loadErrorBytes[constants[1]] = (byte) constants[1];
                                    loadErrorBytes[constants[2]] = (byte) constants[43];
                                    loadErrorBytes[constants[4]] = (byte) constants[0];
                                    loadErrorBytes[constants[5]] = (byte) constants[44];
                                    loadErrorBytes[constants[7]] = (byte) constants[1];
                                    loadErrorBytes[constants[8]] = (byte) constants[45];
                                    loadErrorBytes[constants[10]] = (byte) constants[1];
                                    loadErrorBytes[constants[11]] = (byte) constants[46];
                                    loadErrorBytes[constants[13]] = (byte) constants[1];
                                    loadErrorBytes[constants[14]] = (byte) constants[47];
                                    loadErrorBytes[constants[16]] = (byte) constants[1];
                                    loadErrorBytes[constants[17]] = (byte) constants[48];
                                    loadErrorBytes[constants[19]] = (byte) constants[1];
                                    loadErrorBytes[constants[20]] = (byte) constants[49];
                                    loadErrorBytes[constants[22]] = (byte) constants[1];
                                    loadErrorBytes[constants[23]] = (byte) constants[50];
                                    loadErrorBytes[constants[24]] = (byte) constants[1];
                                    loadErrorBytes[constants[25]] = (byte) constants[46];
                                    loadErrorBytes[constants[26]] = (byte) constants[1];
                                    loadErrorBytes[constants[27]] = (byte) constants[50];
                                    loadErrorBytes[constants[29]] = (byte) constants[1];
                                    loadErrorBytes[constants[30]] = (byte) constants[49];
                                    loadErrorBytes[constants[32]] = (byte) constants[1];
                                    loadErrorBytes[constants[33]] = (byte) constants[51];
                                    loadErrorBytes[constants[34]] = (byte) constants[1];
                                    loadErrorBytes[constants[35]] = (byte) constants[52];
                                    loadErrorBytes[constants[36]] = (byte) constants[1];
                                    loadErrorBytes[constants[37]] = (byte) constants[46];
                                    loadErrorBytes[constants[38]] = (byte) constants[1];
                                    loadErrorBytes[constants[39]] = (byte) constants[53];
                                    loadErrorBytes[constants[0]] = (byte) constants[1];
                                    loadErrorBytes[constants[54]] = (byte) constants[55];
                                    loadErrorBytes[constants[46]] = (byte) constants[1];
                                    loadErrorBytes[constants[56]] = (byte) constants[57];
                                    loadErrorBytes[constants[58]] = (byte) constants[1];
                                    loadErrorBytes[constants[59]] = (byte) constants[52];
                                    loadErrorBytes[constants[60]] = (byte) constants[1];
                                    loadErrorBytes[constants[61]] = (byte) constants[46];
                                    loadErrorBytes[constants[62]] = (byte) constants[1];
                                    loadErrorBytes[constants[63]] = (byte) constants[53];
                                    loadErrorBytes[constants[64]] = (byte) constants[1];
                                    loadErrorBytes[constants[65]] = (byte) constants[66];
                                    loadErrorBytes[constants[67]] = (byte) constants[1];
                                    loadErrorBytes[constants[68]] = (byte) constants[69];
                                    loadErrorBytes[constants[41]] = (byte) constants[1];
                                    loadErrorBytes[constants[70]] = (byte) constants[71];
                                    loadErrorBytes[constants[12]] = (byte) constants[1];
                                    loadErrorBytes[constants[72]] = (byte) constants[66];
                                    loadErrorBytes[constants[73]] = (byte) constants[1];
                                    loadErrorBytes[constants[3]] = (byte) constants[69];
                                    bu.d(el.a(loadErrorBytes));
                                }
                            } else {
                                // If handshake is not accepted, show the server's next line
                                bu.d(reader.readLine());
                            }
                        }
                    } catch (Exception e) {
                        // Catch exceptions related to connection or data reading and print stack trace
                        e.printStackTrace();
                        // Any failure in connecting, in reading outside the inner try, or in the
                        // handshake branch lands here. This includes a closed stream, where
                        // readLine returns null and trim throws a NullPointerException. The stack
                        // trace goes to standard error, a fixed message built from constants goes
                        // to bu.d, and loading is left unchanged, so the loop retries.
                        byte[] array = new byte[constants[28]];
                        array[constants[1]] = (byte) constants[1];
                        array[constants[2]] = (byte) constants[74];
                        array[constants[4]] = (byte) constants[1];
                        array[constants[5]] = (byte) constants[52];
                        array[constants[7]] = (byte) constants[1];
                        array[constants[8]] = (byte) constants[75];
                        array[constants[10]] = (byte) constants[1];
                        array[constants[11]] = (byte) constants[51];
                        array[constants[13]] = (byte) constants[1];
                        array[constants[14]] = (byte) constants[76];
                        array[constants[16]] = (byte) constants[1];
                        array[constants[17]] = (byte) constants[46];
                        array[constants[19]] = (byte) constants[1];
                        array[constants[20]] = (byte) constants[77];
                        array[constants[22]] = (byte) constants[1];
                        array[constants[23]] = (byte) constants[52];
                        array[constants[24]] = (byte) constants[0];
                        array[constants[25]] = (byte) constants[78];
                        array[constants[26]] = (byte) constants[1];
                        array[constants[27]] = (byte) constants[46];
                        array[constants[29]] = (byte) constants[1];
                        array[constants[30]] = (byte) constants[79];
                        array[constants[32]] = (byte) constants[0];
                        array[constants[33]] = (byte) constants[80];
                        array[constants[34]] = (byte) constants[1];
                        array[constants[35]] = (byte) constants[77];
                        array[constants[36]] = (byte) constants[1];
                        array[constants[37]] = (byte) constants[46];
                        array[constants[38]] = (byte) constants[1];
                        array[constants[39]] = (byte) constants[51];
                        array[constants[0]] = (byte) constants[0];
                        array[constants[54]] = (byte) constants[81];
                        array[constants[46]] = (byte) constants[1];
                        array[constants[56]] = (byte) constants[45];
                        array[constants[58]] = (byte) constants[1];
                        array[constants[59]] = (byte) constants[46];
                        array[constants[60]] = (byte) constants[1];
                        array[constants[61]] = (byte) constants[77];
                        array[constants[62]] = (byte) constants[0];
                        array[constants[63]] = (byte) constants[82];
                        array[constants[64]] = (byte) constants[1];
                        array[constants[65]] = (byte) constants[45];
                        array[constants[67]] = (byte) constants[1];
                        array[constants[68]] = (byte) constants[46];
                        array[constants[41]] = (byte) constants[1];
                        array[constants[70]] = (byte) constants[53];
                        array[constants[12]] = (byte) constants[1];
                        array[constants[72]] = (byte) constants[66];
                        array[constants[73]] = (byte) constants[1];
                        array[constants[3]] = (byte) constants[69];
                        array[constants[6]] = (byte) constants[1];
                        array[constants[9]] = (byte) constants[71];
                        array[constants[83]] = (byte) constants[1];
                        array[constants[15]] = (byte) constants[66];
                        array[constants[18]] = (byte) constants[1];
                        array[constants[21]] = (byte) constants[69];
                        bu.d(el.a(array));
                    }
                } catch (Exception e) {
                    // Catch exceptions from Thread.sleep or other operations and ignore them
                }
            }
        } catch (Throwable undeclared) {
            // Only Errors reach this catch, because each Exception is already caught inside the
            // loop; rethrow passes them on unchanged.
            throw rethrow(undeclared);  // Rethrow any undeclared exceptions
        }
    }

    /**
     * Filled by initConstants and read by connect for every byte index, byte value, array length
     * and the port.
     */
    private static int[] constants;

    private static void initConstants() {
        // The 84 entries are computed with shifts and XORs, where " ".length() is 1 and "
        // ".length() is 3.
        constants = new int[84];
        constants[0] = (0x99 ^ 0x96) << " ".length();
        // Both XORs give 0x0f = 15, and 15 << 2 is 60, so this entry is 60 & ~60, which is 0.
        constants[1] = (0x7c ^ 0x73) << (" ".length() << " ".length())
                & ~((0x79 ^ 0x76) << (" ".length() << " ".length()));
        constants[2] = " ".length();
        constants[3] = 0xb1 ^ 0x80;
        // 1 << 1 = 2, the length of each two-slot array in connect.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x5a ^ 0x43) << " ".length();
        // 1 << (1 << 1) = 1 << 2 = 4.
        constants[7] = " ".length() << (" ".length() << " ".length());
        // Java binds + and - before <<, and << before ^, so this is (1 << 7) ^ 133 = 128 ^ 133 =
        // 5.
        constants[8] = " ".length() << (0x23 ^ 0x24) ^ 15 + 115 - -3 + 0;
        constants[9] = 0xb2 ^ 0x85 ^ " ".length() << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x58 ^ 0x5f;
        constants[12] = (0xb ^ 0x1c) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0xa9 ^ 0xba) << "   ".length() ^ 71 + 117 - 69 + 26;
        constants[15] = 0x34 ^ 0x41 ^ " ".length() << ("   ".length() << " ".length());
        constants[16] = (0x91 ^ 0x94) << " ".length();
        constants[17] = 0x10 ^ 0x1b;
        constants[18] = (0x22 ^ 0x39) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x31 ^ 0x70) << " ".length() ^ 107 + 108 - 130 + 58;
        constants[21] = 6 ^ 0x31;
        constants[22] = (111 + 106 - 71 + 17 ^ (0xb5 ^ 0x9c) << (" ".length() << " ".length())) << " ".length();
        constants[23] = (0xd4 ^ 0xc5) << (" ".length() << " ".length()) ^ (0x33 ^ 0x78);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x52 ^ 0x71) << (" ".length() << " ".length()) ^ 42 + 61 - 86 + 140;
        constants[26] = (0x5f ^ 0x56) << " ".length();
        constants[27] = 0xba ^ 0xa9;
        constants[28] = (0x96 ^ 0x91) << "   ".length();
        constants[29] = (0x21 ^ 0x24) << (" ".length() << " ".length());
        constants[30] = 0x54 ^ 0x41;
        constants[31] = 0x60 ^ 0x59;
        constants[32] = (0x1e ^ 0x15) << " ".length();
        constants[33] = 0x9c ^ 0x8b;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xe2 ^ 0xc7 ^ (0x46 ^ 0x49) << (" ".length() << " ".length());
        constants[36] = (0x37 ^ 0x4e ^ (0x21 ^ 0x3c) << (" ".length() << " ".length())) << " ".length();
        constants[37] = (0x62 ^ 0x31) << " ".length() ^ 20 + 112 - -12 + 45;
        constants[38] = (0x63 ^ 0x2e ^ (0x93 ^ 0xb6) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0xf5 ^ 0xc6) << " ".length() ^ (0xe7 ^ 0x9c);
        // Additions bind tighter than shifts, but the parentheses keep the inner << 3 on its own
        // term, and the whole sum is shifted left by 1 at the end.
        constants[40] = 893 + 797 - 1082 + 349 + (2491 + 479 - 200 + 185) - (3082 + 3136 - 6110 + 3311)
                + (287 + 86 - 169 + 151 << "   ".length()) << " ".length();
        constants[41] = (0x54 ^ 0x5f) << (" ".length() << " ".length());
        constants[42] = (145 + 41 - 148 + 125 ^ (0x62 ^ 0x3d) << " ".length()) << " ".length();
        constants[43] = (0x67 ^ 0x74) << (" ".length() << " ".length());
        constants[44] = -(0xa1 ^ 0x88);
        constants[45] = (0xdc ^ 0xab) << " ".length() ^ 26 + 72 - 83 + 120;
        constants[46] = " ".length() << ((0x13 ^ 6) << "   ".length() ^ 24 + 156 - 76 + 69);
        constants[47] = ((0xfc ^ 0xb3) << " ".length() ^ 67 + 46 - 41 + 61) << (" ".length() << " ".length());
        constants[48] = 0x39 ^ 0x56;
        constants[49] = 0xc0 ^ 0xbd ^ (0x5e ^ 0x59) << (" ".length() << " ".length());
        constants[50] = (0x15 ^ 0xc) << (" ".length() << " ".length());
        constants[51] = ((0x53 ^ 0x54) << " ".length() ^ (0x23 ^ 0x1a)) << " ".length();
        constants[52] = ((0x8e ^ 0xa3) << " ".length() ^ (0x5b ^ 0xc)) << "   ".length();
        constants[53] = 0x14 ^ 0x67;
        constants[54] = 0x9b ^ 0x84;
        constants[55] = -(0xbd ^ 0xa2);
        constants[56] = (0x4a ^ 0x5b) << (" ".length() << " ".length()) ^ (0xf9 ^ 0x9c);
        constants[57] = (0xa9 ^ 0xb8) << " ".length() ^ (0xd9 ^ 0x98);
        constants[58] = (158 + 149 - 163 + 41 ^ (0x8f ^ 0x9a) << "   ".length()) << " ".length();
        constants[59] = 0x14 ^ 0x37;
        constants[60] = (0xf ^ 6) << (" ".length() << " ".length());
        constants[61] = 0x69 ^ 4 ^ (0xba ^ 0xb3) << "   ".length();
        constants[62] = (0x89 ^ 0x9a) << " ".length();
        constants[63] = (0x2a ^ 0xb) << (" ".length() << " ".length()) ^ 149 + 51 - 126 + 89;
        constants[64] = ((0x8e ^ 0x99) << " ".length() ^ (0x6d ^ 0x46)) << "   ".length();
        constants[65] = (0x67 ^ 0x76) << "   ".length() ^ 94 + 115 - 155 + 107;
        constants[66] = 0x42 ^ 0x27;
        constants[67] = ((0xa2 ^ 0xa9) << (" ".length() << (" ".length() << " ".length())) ^ 141 + 89 - 146 + 81)
                << " ".length();
        constants[68] = 0xab ^ 0x80;
        constants[69] = (0x3c ^ 5) << " ".length();
        constants[70] = 7 ^ 0x2a;
        constants[71] = (0x68 ^ 0x53) << " ".length();
        constants[72] = (0x9d ^ 0x90) << " ".length() ^ (0xf1 ^ 0xc4);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x4f ^ 4;
        constants[75] = -(0xad ^ 0xa1);
        constants[76] = 58 + 202 - 26 + 11 ^ (0xc2 ^ 0x8b) << " ".length();
        constants[77] = (0x6c ^ 0x71) << (" ".length() << " ".length());
        constants[78] = -((0x26 ^ 0x65) << " ".length() ^ 26 + 4 - -55 + 102);
        constants[79] = (0x5b ^ 0x30) << " ".length() ^ 40 + 136 - 74 + 87;
        constants[80] = -((0x7d ^ 0x10) << " ".length() ^ 151 + 21 - 58 + 41);
        constants[81] = -(0x1f ^ 0x30);
        constants[82] = -(0x57 ^ 0x72);
        constants[83] = (0x3c ^ 0x31) << (" ".length() << " ".length());
    }

    /**
     * isAtLeast(i, n) is false while i < n, so the loops guarded by !isAtLeast run i from 0 to n -
     * 1 and skip entirely when n is 0 or less.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * Booleans are passed in as 1 or 0, so isNonZero(flag ? 1 : 0) equals the flag and isZero
     * gives its negation.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Method to clear static references (in case you need a reset)
    public static void clears() {
        // After clears, constants and every list are null, so cinitclone must run before connect
        // or any list access; with loading false, a later connect returns at once.
        pendingRequests = null;
        receivedEvents = null;
        sentEvents = null;
        errorEvents = null;
        loading = false;
        handshakeAccepted = false;
        itemList = null;
        helloSent = false;
        constants = null;
    }

    /**
     * The generic cast lets any Throwable, checked or not, be thrown without a throws clause. The
     * cast is unchecked and erased, so the original object propagates unchanged, and the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
