/*
 * Runs a background polling loop that keeps contacting a server until a complete item catalog has
 * been received and applied, and also wraps a Hashtable for key/value access on instances. On each
 * pass, poll sleeps, opens a socket, optionally sends ClientInfo.requestLine, and reads a status
 * line. On a matching status it reads a fixed sequence of lines. These fill MessageQueue.items,
 * the static entries list and the parallel arrays in ItemCatalog. Progress is carried between
 * passes in the static flags loaded, authenticated and requested. Every array size, index, byte
 * value, port and separator comes from the constants table, so cinitclone must have filled it
 * before poll runs, and poll must not run after clears until cinitclone runs again.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Mixes two unrelated roles: instances only forward to their own Hashtable, while the static
 * members hold the polling state shared by every caller of poll.
 */
public final class NetworkPoller {
    /**
     * Raw, public Hashtable that get, put and equals forward to; Hashtable rejects null keys and
     * values with a NullPointerException, so both helpers inherit that rule.
     */
    public Hashtable cache = new Hashtable<>();
    /**
     * Changed only by poll after a full catalog update has been applied, and reset by clears; the
     * loop condition in poll compares it against table entry 1 on every pass.
     */
    public static boolean loaded;
    /**
     * Holds the result of comparing the server's status line on the most recent pass, so a
     * mismatch or failed read leaves the previous value only if the exception fires before that
     * comparison.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed string per field of the fifth response line; poll only appends, so each
     * successful response adds to whatever earlier passes left here.
     */
    public static EntryList entries;
    /**
     * Set once the request line has been written and checked at the top of each later pass to
     * decide whether MainCanvas.showFixedError runs before the sleep.
     */
    public static boolean requested;
    /**
     * Lookup table of 84 ints that every index, length, byte value and the port in poll are read
     * from; clears sets it to null.
     */
    private static int[] constants;
    
    static {
        // Runs before cinitclone in the class initializer, so the registration happens even if
        // building the table were to throw.
        Static.regClass(142);
        // Fills the table and creates entries once when the class is loaded, which is what allows
        // poll to be called without any explicit setup.
        cinitclone();
    }
    
    // Fills the lookup table that the rest of the class indexes into.
    private static void initConstants() {
        (NetworkPoller.constants = new int[84])[0] = (0x1C ^ 0x13) << " ".length();
        // Each entry is a constant expression of XORs, shifts and lengths of literal strings; only
        // the stored result counts, but poll reads the entries by fixed position, so inserting,
        // removing or reordering an entry shifts every lookup that follows.
        NetworkPoller.constants[1] = ((0xB0 ^ 0xAB) << (" ".length() << " ".length()) ^ (0x49 ^ 0x30)) << (" ".length() << " ".length()) & (((0x7F ^ 0x5E) << (" ".length() << " ".length()) ^ 52 + 104 - 134 + 123) << (" ".length() << " ".length()) ^ -" ".length());
        NetworkPoller.constants[2] = " ".length();
        NetworkPoller.constants[3] = 0x34 ^ 0x5;
        NetworkPoller.constants[4] = " ".length() << " ".length();
        NetworkPoller.constants[5] = "   ".length();
        NetworkPoller.constants[6] = (0x27 ^ 0x7C ^ (0xAB ^ 0x8A) << " ".length()) << " ".length();
        NetworkPoller.constants[7] = " ".length() << (" ".length() << " ".length());
        NetworkPoller.constants[8] = 0xAA ^ 0xAF;
        NetworkPoller.constants[9] = (0x89 ^ 0x9C) << (" ".length() << " ".length()) ^ (0x4 ^ 0x63);
        NetworkPoller.constants[10] = "   ".length() << " ".length();
        NetworkPoller.constants[11] = (0x13 ^ 0x2C) << " ".length() ^ (0x5F ^ 0x26);
        NetworkPoller.constants[12] = ((0x6 ^ 0x25) << " ".length() ^ (0xC7 ^ 0x96)) << " ".length();
        NetworkPoller.constants[13] = " ".length() << "   ".length();
        NetworkPoller.constants[14] = 0x6D ^ 0x64;
        NetworkPoller.constants[15] = 0x8D ^ 0xB8;
        NetworkPoller.constants[16] = ((0xC0 ^ 0x9F) << " ".length() ^ 147 + 117 - 167 + 90) << " ".length();
        NetworkPoller.constants[17] = 79 + 17 - -43 + 30 ^ (0x1C ^ 0x4D) << " ".length();
        NetworkPoller.constants[18] = (0x10 ^ 0xB) << " ".length();
        NetworkPoller.constants[19] = "   ".length() << (" ".length() << " ".length());
        NetworkPoller.constants[20] = (0x68 ^ 0x43) << (" ".length() << " ".length()) ^ 34 + 102 - 67 + 92;
        NetworkPoller.constants[21] = (0x54 ^ 0x5) << " ".length() ^ 6 + 25 - -66 + 52;
        NetworkPoller.constants[22] = (0x87 ^ 0x80) << " ".length();
        NetworkPoller.constants[23] = 0xCF ^ 0xC0;
        NetworkPoller.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.constants[25] = (0xED ^ 0xBA) << " ".length() ^ 117 + 79 - 79 + 74;
        NetworkPoller.constants[26] = ((0x23 ^ 0x26) << " ".length() ^ "   ".length()) << " ".length();
        NetworkPoller.constants[27] = 0x32 ^ 0x21;
        NetworkPoller.constants[28] = (0x69 ^ 0x6E) << "   ".length();
        NetworkPoller.constants[29] = (0x32 ^ 0x1F ^ (0x35 ^ 0x30) << "   ".length()) << (" ".length() << " ".length());
        NetworkPoller.constants[30] = (0x82 ^ 0x9D) << (" ".length() << " ".length()) ^ (0x5B ^ 0x32);
        NetworkPoller.constants[31] = 0x42 ^ 0x7B;
        NetworkPoller.constants[32] = ("   ".length() << (" ".length() << " ".length()) ^ (0xB6 ^ 0xB1)) << " ".length();
        NetworkPoller.constants[33] = 0x3E ^ 0x29;
        NetworkPoller.constants[34] = "   ".length() << "   ".length();
        NetworkPoller.constants[35] = 0x97 ^ 0x8E;
        NetworkPoller.constants[36] = (82 + 148 - 73 + 2 ^ (0x15 ^ 0x5C) << " ".length()) << " ".length();
        NetworkPoller.constants[37] = 0xA8 ^ 0x83 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.constants[38] = (0x1C ^ 0x1B) << (" ".length() << " ".length());
        NetworkPoller.constants[39] = 0x26 ^ 0x3B;
        NetworkPoller.constants[40] = 2937 + 2620 - 4147 + 1923 << " ".length();
        NetworkPoller.constants[41] = (" ".length() << (" ".length() << " ".length()) ^ (0xB1 ^ 0xBE)) << (" ".length() << " ".length());
        NetworkPoller.constants[42] = (14 + 81 - 7 + 87 ^ (0x1C ^ 0x45) << " ".length()) << " ".length();
        NetworkPoller.constants[43] = (0xA ^ 0x61 ^ (0x51 ^ 0x5E) << "   ".length()) << (" ".length() << " ".length());
        NetworkPoller.constants[44] = -(0x57 ^ 0x7E);
        NetworkPoller.constants[45] = 0xA8 ^ 0xC1;
        NetworkPoller.constants[46] = " ".length() << (0x1E ^ 0x1B);
        NetworkPoller.constants[47] = ((0x81 ^ 0x84) << (0x9E ^ 0x9B) ^ 170 + 63 - 60 + 14) << (" ".length() << " ".length());
        NetworkPoller.constants[48] = 0x45 ^ 0x2A;
        NetworkPoller.constants[49] = 0x54 ^ 0x65 ^ (0x67 ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.constants[50] = ((0xA9 ^ 0x84) << " ".length() ^ (0x7E ^ 0x3D)) << (" ".length() << " ".length());
        NetworkPoller.constants[51] = ((0xC2 ^ 0xC7) << " ".length() ^ (0x85 ^ 0xB8)) << " ".length();
        NetworkPoller.constants[52] = (1 + 13 - -114 + 55 ^ (0x18 ^ 0x45) << " ".length()) << "   ".length();
        NetworkPoller.constants[53] = 0x5F ^ 0x2C;
        NetworkPoller.constants[54] = 0x3D ^ 0x22;
        NetworkPoller.constants[55] = -(0x12 ^ 0xD);
        NetworkPoller.constants[56] = 0x43 ^ 0x62;
        NetworkPoller.constants[57] = 0xFB ^ 0x98;
        NetworkPoller.constants[58] = (" ".length() << "   ".length() ^ (0x4F ^ 0x56)) << " ".length();
        NetworkPoller.constants[59] = (0x6A ^ 0x33) << " ".length() ^ 54 + 15 - 25 + 101;
        NetworkPoller.constants[60] = (0x61 ^ 0x68) << (" ".length() << " ".length());
        NetworkPoller.constants[61] = (0x84 ^ 0x81) << " ".length() ^ (0x8E ^ 0xA1);
        NetworkPoller.constants[62] = (0x2 ^ 0x11) << " ".length();
        NetworkPoller.constants[63] = 0x8B ^ 0xAC;
        NetworkPoller.constants[64] = ((0xB1 ^ 0xA0) << "   ".length() ^ 119 + 85 - 168 + 105) << "   ".length();
        NetworkPoller.constants[65] = (0x5D ^ 0x52) << "   ".length() ^ (0x79 ^ 0x28);
        NetworkPoller.constants[66] = 85 + 141 - 134 + 75 ^ (0xFE ^ 0x9F) << " ".length();
        NetworkPoller.constants[67] = (0xF0 ^ 0x83 ^ (0x8F ^ 0xBC) << " ".length()) << " ".length();
        NetworkPoller.constants[68] = 17 + 15 - -38 + 91 ^ (0x55 ^ 0x10) << " ".length();
        NetworkPoller.constants[69] = (152 + 158 - 293 + 156 ^ (0xA9 ^ 0x8C) << (" ".length() << " ".length())) << " ".length();
        NetworkPoller.constants[70] = 0x81 ^ 0xAC;
        NetworkPoller.constants[71] = (0x43 ^ 0x78) << " ".length();
        NetworkPoller.constants[72] = (0x92 ^ 0x99) << (" ".length() << " ".length()) ^ "   ".length();
        NetworkPoller.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkPoller.constants[74] = 0x5F ^ 0x42 ^ (0x5F ^ 0x74) << " ".length();
        NetworkPoller.constants[75] = -((0xFA ^ 0xA9) << " ".length() ^ (0xCA ^ 0x9F) << " ".length());
        NetworkPoller.constants[76] = 0xE0 ^ 0x87;
        NetworkPoller.constants[77] = ((0x75 ^ 0x62) << " ".length() ^ (0x6F ^ 0x5C)) << (" ".length() << " ".length());
        NetworkPoller.constants[78] = -(0x67 ^ 0x5A);
        NetworkPoller.constants[79] = (0xBA ^ 0x93) << " ".length() ^ (0xAD ^ 0x94);
        NetworkPoller.constants[80] = -(0x65 ^ 0x24);
        NetworkPoller.constants[81] = -((0x5B ^ 0x5C) << (" ".length() << " ".length()) ^ (0x8F ^ 0xBC));
        NetworkPoller.constants[82] = -((0x27 ^ 0x54) << " ".length() ^ 163 + 87 - 58 + 3);
        NetworkPoller.constants[83] = (0x3 ^ 0xE) << (" ".length() << " ".length());
    }
    
    /**
     * Returns the value stored under o in cache, or null when o has no mapping; a null key throws
     * because Hashtable does not accept one.
     */
    public final Object get(final Object o) {
        return this.cache.get(o);
    }
    
    /**
     * Delegates to Hashtable.equals, which returns true only when o is a Map holding the same
     * mappings as cache; a NetworkPoller is not a Map, so passing one here never yields true.
     */
    @Override
    public final boolean equals(final Object o) {
        return this.cache.equals(o);
    }
    
    /**
     * Stores or replaces the mapping in cache; a null key or value makes Hashtable throw a
     * NullPointerException.
     */
    public final void put(final Object o, final Object o2) {
        this.cache.put(o, o2);
    }
    
    /**
     * Public, so it can be called again after clears: it rebuilds the table and replaces entries
     * with a new EntryList, restoring the two references poll needs.
     */
    public static void cinitclone() {
        NetworkPoller.initConstants();
        // Assigned after initConstants, so a failure while building the table leaves entries unset
        // as well.
        NetworkPoller.entries = new EntryList();
    }
    
    // Polls the server while the loaded flag is set; a successful item update clears it.
    public static void poll() {
        // Booleans are turned into 0 or 1 and compared with table entry 1, the same reference
        // value used for the requested and authenticated checks; this condition sits outside every
        // try, so a null table after clears throws straight out of poll.
        while (NetworkPoller.constants[1] != (NetworkPoller.loaded ? 1 : 0)) {
            try {
                // Runs at the start of each pass once a request line has been sent on an earlier
                // pass, before the delay and before any new connection.
                if (NetworkPoller.constants[1] == (NetworkPoller.requested ? 1 : 0)) {
                    MainCanvas.showFixedError();
                }
                // Waits 3120 ms before every attempt, the first included; an InterruptedException
                // here lands in the outer catch, which swallows it, so interrupting the thread
                // does not end the loop.
                Thread.sleep(3120L);
                // The host name is not stored as text: a byte array whose length, positions and
                // values all come from the table is turned into a string by
                // StringCodec.packBytesToString.
                final byte[] array = new byte[NetworkPoller.constants[0]];
                array[NetworkPoller.constants[1]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[2]] = (byte)NetworkPoller.constants[3];
                array[NetworkPoller.constants[4]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[5]] = (byte)NetworkPoller.constants[6];
                array[NetworkPoller.constants[7]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[8]] = (byte)NetworkPoller.constants[9];
                array[NetworkPoller.constants[10]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[11]] = (byte)NetworkPoller.constants[12];
                array[NetworkPoller.constants[13]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[14]] = (byte)NetworkPoller.constants[15];
                array[NetworkPoller.constants[16]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[17]] = (byte)NetworkPoller.constants[18];
                array[NetworkPoller.constants[19]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[20]] = (byte)NetworkPoller.constants[21];
                array[NetworkPoller.constants[22]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[23]] = (byte)NetworkPoller.constants[12];
                array[NetworkPoller.constants[24]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[25]] = (byte)NetworkPoller.constants[21];
                array[NetworkPoller.constants[26]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[27]] = (byte)NetworkPoller.constants[28];
                array[NetworkPoller.constants[29]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[30]] = (byte)NetworkPoller.constants[31];
                array[NetworkPoller.constants[32]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[33]] = (byte)NetworkPoller.constants[12];
                array[NetworkPoller.constants[34]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[35]] = (byte)NetworkPoller.constants[6];
                array[NetworkPoller.constants[36]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[37]] = (byte)NetworkPoller.constants[9];
                array[NetworkPoller.constants[38]] = (byte)NetworkPoller.constants[1];
                array[NetworkPoller.constants[39]] = (byte)NetworkPoller.constants[3];
                // Rebuilt on every pass, so changes to the table between passes change the address
                // used on the next attempt.
                final String host = StringCodec.packBytesToString(array);
                final int port = NetworkPoller.constants[40];
                // try-with-resources closes the socket on every path, including when reading or
                // parsing throws, and it does so before the catch below runs.
                try (final Socket socket = SocketOpener.open(host, port)) {
                    final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                    // PrintWriter flushes on println only when autoFlush is true; otherwise the
                    // request line would stay in the writer's buffer while readLine waits for a
                    // reply.
                    final boolean autoFlush = NetworkPoller.constants[2] != 0;
                    final PrintWriter printWriter = new PrintWriter(outputStreamWriter, autoFlush);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The request line is written only when authenticated compares equal to table
                    // entry 1, so once a status line has matched, later passes just read without
                    // sending.
                    if (NetworkPoller.constants[1] == (NetworkPoller.authenticated ? 1 : 0)) {
                        printWriter.println(ClientInfo.requestLine);
                        // Recorded only after println returns, so a write that throws leaves
                        // requested unchanged for the next pass.
                        NetworkPoller.requested = (NetworkPoller.constants[2] != 0);
                    }
                    // readLine returns null at end of stream, so a connection closed before any
                    // line arrives throws a NullPointerException here, which the catch at the end
                    // of the socket block handles.
                    final String trim = bufferedReader.readLine().trim();
                    // Builds the expected status string the same way as the host name; trimming
                    // the received line first means surrounding whitespace does not affect the
                    // comparison.
                    final byte[] array2 = new byte[NetworkPoller.constants[4]];
                    array2[NetworkPoller.constants[1]] = (byte)NetworkPoller.constants[1];
                    array2[NetworkPoller.constants[2]] = (byte)NetworkPoller.constants[3];
                    // Assignment and test in one step: authenticated takes the comparison result,
                    // so a mismatched status sets it false and the next pass sends the request
                    // line again.
                    if (NetworkPoller.authenticated = trim.equals(StringCodec.packBytesToString(array2))) {
                        // This line is stored unchanged as the first of three strings that the
                        // branch adds to MessageQueue.items.
                        final String line = bufferedReader.readLine();
                        final String line2 = bufferedReader.readLine();
                        // Gives the number of lines that follow; a missing or non-numeric line
                        // throws NumberFormatException before anything is added to the queue, and
                        // zero or a negative count skips the loop.
                        final int n = Integer.parseInt(line2);
                        final StringBuffer sb = new StringBuffer();
                        // Concatenates the next n lines, appending a separator from table entry 16
                        // after each one, trailing position included; for n = 2 with lines a and b
                        // the result is a, separator, b, separator.
                        for (int i = NetworkPoller.constants[1]; i < n; ++i) {
                            final StringBuffer append = sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[NetworkPoller.constants[4]];
                            array3[NetworkPoller.constants[1]] = (byte)NetworkPoller.constants[1];
                            array3[NetworkPoller.constants[2]] = (byte)NetworkPoller.constants[16];
                            append.append(StringCodec.packBytesToString(array3));
                        }
                        // Read only after the counted block, so a short count shifts every later
                        // line by one and breaks the catalog parse that follows.
                        final String line3 = bufferedReader.readLine();
                        // The three strings are added in the order header, joined block, trailing
                        // line, and only after all of them have been read, so a read failure
                        // before this point adds nothing.
                        MessageQueue.items.addElement(line);
                        MessageQueue.items.addElement(sb.toString());
                        MessageQueue.items.addElement(line3);
                        // Two more lines follow: the first is parsed into the item catalog and the
                        // second into entries, even though the second is processed first.
                        final String line4 = bufferedReader.readLine();
                        final String line5 = bufferedReader.readLine();
                        // The same separator, taken from table entry 41, splits both the entry
                        // list and the catalog records.
                        final String packBytesToString2 = StringCodec.packBytesToString(new byte[] { (byte)NetworkPoller.constants[1], (byte)NetworkPoller.constants[41] });
                        // Each field is trimmed before being stored; nothing is removed from
                        // entries beforehand, so repeated successful responses keep adding to it.
                        final String[] split = TextUtil.split(line5, packBytesToString2);
                        for (int j = NetworkPoller.constants[1]; j < split.length; ++j) {
                            NetworkPoller.entries.addElement(split[j].trim());
                        }
                        // Cleared once the messages and entries have been taken in, before the
                        // catalog is parsed, so a catalog failure below still leaves it null.
                        MainCanvas.activeDialog = null;
                        try {
                            // Parse failures from here to the end of the block are handled by the
                            // inner catch, which shows a message without passing through the
                            // socket-level catch.
                            final String[] split2 = TextUtil.split(line4, StringCodec.packBytesToString(new byte[] { (byte)NetworkPoller.constants[1], (byte)NetworkPoller.constants[41] }));
                            // All five arrays are replaced with the record count before any record
                            // is parsed; if a record fails, they keep the new length with the
                            // later slots still null or zero, and saveItems is not reached.
                            ItemCatalog.itemNames = new String[split2.length];
                            ItemCatalog.itemTitles = new String[split2.length];
                            ItemCatalog.itemSizes = new short[split2.length];
                            ItemCatalog.itemFlags = new byte[split2.length];
                            ItemCatalog.itemIds = new int[split2.length];
                            // Each record is split on the separator from table entry 42 and read
                            // by the field positions in table entries 1, 2, 4 and 5; a record with
                            // too few fields throws ArrayIndexOutOfBoundsException.
                            for (int k = NetworkPoller.constants[1]; k < split2.length; ++k) {
                                final String[] split3 = TextUtil.split(split2[k].trim(), StringCodec.packBytesToString(new byte[] { (byte)NetworkPoller.constants[1], (byte)NetworkPoller.constants[42] }));
                                ItemCatalog.itemNames[k] = split3[NetworkPoller.constants[1]];
                                ItemCatalog.itemTitles[k] = split3[NetworkPoller.constants[2]];
                                // Short.parseShort and Byte.parseByte accept only -32768 to 32767
                                // and -128 to 127, so an out-of-range size or flag throws
                                // NumberFormatException and sends control to the inner catch.
                                ItemCatalog.itemSizes[k] = Short.parseShort(split3[NetworkPoller.constants[4]]);
                                ItemCatalog.itemFlags[k] = Byte.parseByte(split3[NetworkPoller.constants[5]]);
                                // The id is simply the record's position in the response: three
                                // records give ids 0, 1 and 2.
                                ItemCatalog.itemIds[k] = k;
                            }
                            // The order is save, delete stores, rebuild objects, refresh the menu,
                            // and only then set loaded, so loaded changes only if every earlier
                            // step returns without throwing.
                            ItemCatalog.saveItems();
                            StorageManager.deleteAllStores();
                            MainCanvas.initObjects();
                            MainCanvas.mainMenu.refresh();
                            // Takes its value from table entry 1, the same entry the loop
                            // condition compares against, so this assignment is what decides
                            // whether the next loop check ends polling.
                            NetworkPoller.loaded = (NetworkPoller.constants[1] != 0);
                        }
                        catch (Exception ex2) {
                            // Reached when parsing or applying the catalog fails; the message
                            // bytes are assembled from the table and shown, while loaded stays as
                            // it was, so the loop tries again.
                            final byte[] array4 = new byte[NetworkPoller.constants[6]];
                            array4[NetworkPoller.constants[1]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[2]] = (byte)NetworkPoller.constants[43];
                            array4[NetworkPoller.constants[4]] = (byte)NetworkPoller.constants[0];
                            array4[NetworkPoller.constants[5]] = (byte)NetworkPoller.constants[44];
                            array4[NetworkPoller.constants[7]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[8]] = (byte)NetworkPoller.constants[45];
                            array4[NetworkPoller.constants[10]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[11]] = (byte)NetworkPoller.constants[46];
                            array4[NetworkPoller.constants[13]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[14]] = (byte)NetworkPoller.constants[47];
                            array4[NetworkPoller.constants[16]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[17]] = (byte)NetworkPoller.constants[48];
                            array4[NetworkPoller.constants[19]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[20]] = (byte)NetworkPoller.constants[49];
                            array4[NetworkPoller.constants[22]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[23]] = (byte)NetworkPoller.constants[50];
                            array4[NetworkPoller.constants[24]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[25]] = (byte)NetworkPoller.constants[46];
                            array4[NetworkPoller.constants[26]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[27]] = (byte)NetworkPoller.constants[50];
                            array4[NetworkPoller.constants[29]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[30]] = (byte)NetworkPoller.constants[49];
                            array4[NetworkPoller.constants[32]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[33]] = (byte)NetworkPoller.constants[51];
                            array4[NetworkPoller.constants[34]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[35]] = (byte)NetworkPoller.constants[52];
                            array4[NetworkPoller.constants[36]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[37]] = (byte)NetworkPoller.constants[46];
                            array4[NetworkPoller.constants[38]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[39]] = (byte)NetworkPoller.constants[53];
                            array4[NetworkPoller.constants[0]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[54]] = (byte)NetworkPoller.constants[55];
                            array4[NetworkPoller.constants[46]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[56]] = (byte)NetworkPoller.constants[57];
                            array4[NetworkPoller.constants[58]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[59]] = (byte)NetworkPoller.constants[52];
                            array4[NetworkPoller.constants[60]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[61]] = (byte)NetworkPoller.constants[46];
                            array4[NetworkPoller.constants[62]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[63]] = (byte)NetworkPoller.constants[53];
                            array4[NetworkPoller.constants[64]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[65]] = (byte)NetworkPoller.constants[66];
                            array4[NetworkPoller.constants[67]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[68]] = (byte)NetworkPoller.constants[69];
                            array4[NetworkPoller.constants[41]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[70]] = (byte)NetworkPoller.constants[71];
                            array4[NetworkPoller.constants[12]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[72]] = (byte)NetworkPoller.constants[66];
                            array4[NetworkPoller.constants[73]] = (byte)NetworkPoller.constants[1];
                            array4[NetworkPoller.constants[3]] = (byte)NetworkPoller.constants[69];
                            // After this message the pass ends normally and the socket is closed
                            // by the try-with-resources.
                            MainCanvas.showMessage(StringCodec.packBytesToString(array4));
                        }
                    }
                    else {
                        // On a status mismatch, the line that follows is shown as-is;
                        // authenticated is already false here, so the next pass sends the request
                        // line again.
                        MainCanvas.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Covers failures in opening the socket, writing, reading, the status and
                    // count parsing, closing the socket, and anything the inner catch itself
                    // throws.
                    ex.printStackTrace();
                    // Builds a different table-driven message from the one in the inner catch, so
                    // the two failure paths can be told apart on screen.
                    final byte[] array5 = new byte[NetworkPoller.constants[28]];
                    array5[NetworkPoller.constants[1]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[2]] = (byte)NetworkPoller.constants[74];
                    array5[NetworkPoller.constants[4]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[5]] = (byte)NetworkPoller.constants[52];
                    array5[NetworkPoller.constants[7]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[8]] = (byte)NetworkPoller.constants[75];
                    array5[NetworkPoller.constants[10]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[11]] = (byte)NetworkPoller.constants[51];
                    array5[NetworkPoller.constants[13]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[14]] = (byte)NetworkPoller.constants[76];
                    array5[NetworkPoller.constants[16]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[17]] = (byte)NetworkPoller.constants[46];
                    array5[NetworkPoller.constants[19]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[20]] = (byte)NetworkPoller.constants[77];
                    array5[NetworkPoller.constants[22]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[23]] = (byte)NetworkPoller.constants[52];
                    array5[NetworkPoller.constants[24]] = (byte)NetworkPoller.constants[0];
                    array5[NetworkPoller.constants[25]] = (byte)NetworkPoller.constants[78];
                    array5[NetworkPoller.constants[26]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[27]] = (byte)NetworkPoller.constants[46];
                    array5[NetworkPoller.constants[29]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[30]] = (byte)NetworkPoller.constants[79];
                    array5[NetworkPoller.constants[32]] = (byte)NetworkPoller.constants[0];
                    array5[NetworkPoller.constants[33]] = (byte)NetworkPoller.constants[80];
                    array5[NetworkPoller.constants[34]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[35]] = (byte)NetworkPoller.constants[77];
                    array5[NetworkPoller.constants[36]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[37]] = (byte)NetworkPoller.constants[46];
                    array5[NetworkPoller.constants[38]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[39]] = (byte)NetworkPoller.constants[51];
                    array5[NetworkPoller.constants[0]] = (byte)NetworkPoller.constants[0];
                    array5[NetworkPoller.constants[54]] = (byte)NetworkPoller.constants[81];
                    array5[NetworkPoller.constants[46]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[56]] = (byte)NetworkPoller.constants[45];
                    array5[NetworkPoller.constants[58]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[59]] = (byte)NetworkPoller.constants[46];
                    array5[NetworkPoller.constants[60]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[61]] = (byte)NetworkPoller.constants[77];
                    array5[NetworkPoller.constants[62]] = (byte)NetworkPoller.constants[0];
                    array5[NetworkPoller.constants[63]] = (byte)NetworkPoller.constants[82];
                    array5[NetworkPoller.constants[64]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[65]] = (byte)NetworkPoller.constants[45];
                    array5[NetworkPoller.constants[67]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[68]] = (byte)NetworkPoller.constants[46];
                    array5[NetworkPoller.constants[41]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[70]] = (byte)NetworkPoller.constants[53];
                    array5[NetworkPoller.constants[12]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[72]] = (byte)NetworkPoller.constants[66];
                    array5[NetworkPoller.constants[73]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[3]] = (byte)NetworkPoller.constants[69];
                    array5[NetworkPoller.constants[6]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[9]] = (byte)NetworkPoller.constants[71];
                    array5[NetworkPoller.constants[83]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[15]] = (byte)NetworkPoller.constants[66];
                    array5[NetworkPoller.constants[18]] = (byte)NetworkPoller.constants[1];
                    array5[NetworkPoller.constants[21]] = (byte)NetworkPoller.constants[69];
                    // If showing the message throws, the outer catch swallows it and the loop
                    // continues with the next pass.
                    MainCanvas.showMessage(StringCodec.packBytesToString(array5));
                }
            }
            catch (Exception ex3) {}
        }
    }
    
    /**
     * Resets all three flags and drops both table and list references; afterwards poll throws at
     * its loop condition until cinitclone has rebuilt them, and any poll already running will hit
     * the null table on its next check.
     */
    public static void clears() {
        NetworkPoller.loaded = false;
        NetworkPoller.authenticated = false;
        NetworkPoller.entries = null;
        NetworkPoller.requested = false;
        // Nulling the table also disables the lookups inside any poll pass still in progress,
        // which then fail inside the try blocks and are caught, until the loop condition itself
        // throws.
        NetworkPoller.constants = null;
    }
}
