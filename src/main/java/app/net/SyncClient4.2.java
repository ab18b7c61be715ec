/*
 * Connects to a fixed server in a retrying loop, authenticates with a hello line, and on
 * acceptance reads a message-board post, a name list and an item catalog into shared static state
 * before running the client's rebuild steps. Class initialization runs initConstants and then
 * initStatics, because every index, length and boolean here is read from the constants table.
 * runSyncLoop carries state between passes through static flags: authenticated suppresses a second
 * hello, helloSent stops repeated Client.prepare calls, and done keeps the loop alive until a
 * catalog loads. clears resets all of it, after which initStatics must run again before the loop
 * or a new instance is used.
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

public final class SyncClient4 {

    /**
     * Sized from the table, so it relies on class initialization having filled constants; after
     * clears has nulled the table, creating an instance throws NullPointerException until
     * initStatics runs again. constants[3] is "   ".length(), giving three slots.
     */
    public int[] tokens = new int[constants[3]];
    /**
     * Loop condition for runSyncLoop: the body runs only while this is true, and a successful
     * catalog load sets it false, ending the loop. It starts false, so it must be set true before
     * the loop is entered.
     */
    public static boolean done;
    /**
     * Result of the last reply check; while true, later connections skip sending the hello line.
     */
    public static boolean authenticated;
    /**
     * Receives trimmed names from each accepted reply; entries accumulate across passes, and
     * initStatics replaces it with a new empty list.
     */
    public static ElementList pending;
    /**
     * Set once the hello line has been written; until then each pass calls Client.prepare first.
     */
    public static boolean helloSent;
    /**
     * Read by nearly every statement in the class for indices, lengths, byte values and flags;
     * filled by initConstants and nulled by clears.
     */
    private static int[] constants;

    static {
        // Registration runs before the table exists; initStatics then fills constants before
        // anything else reads it.
        Static.regClass(0);
        initStatics();
    }

    /**
     * Rebuilds the constants table and gives pending a fresh empty list, discarding any queued
     * names; being public, it can re-prime the class after clears.
     */
    public static void initStatics() {
        // Must come first: every array length, index and value below is read from constants, so a
        // null table would throw NullPointerException here.
        initConstants();

        // Slot indices and stored values are both read from the table; constants[0] gives the
        // length, and every index below must stay under it or class initialization fails with
        // ArrayIndexOutOfBoundsException.
        byte[] flags = new byte[constants[0]];
        flags[constants[1]] = (byte) constants[1];
        flags[constants[2]] = (byte) constants[2];
        flags[constants[3]] = (byte) constants[1];
        flags[constants[4]] = (byte) constants[1];
        flags[constants[5]] = (byte) constants[2];
        flags[constants[6]] = (byte) constants[1];
        flags[constants[7]] = (byte) constants[1];
        flags[constants[8]] = (byte) constants[2];
        flags[constants[9]] = (byte) constants[1];
        flags[constants[10]] = (byte) constants[1];
        flags[constants[11]] = (byte) constants[2];
        flags[constants[12]] = (byte) constants[1];
        flags[constants[13]] = (byte) constants[1];
        flags[constants[14]] = (byte) constants[2];
        flags[constants[15]] = (byte) constants[1];
        flags[constants[16]] = (byte) constants[1];
        flags[constants[17]] = (byte) constants[2];
        flags[constants[18]] = (byte) constants[1];

        int[] offsets = new int[constants[14]];
        offsets[constants[1]] = constants[12];
        offsets[constants[2]] = constants[19];
        offsets[constants[3]] = constants[20];
        offsets[constants[21]] = constants[22];
        offsets[constants[4]] = constants[23];
        offsets[constants[5]] = constants[24];
        offsets[constants[6]] = constants[25];
        offsets[constants[26]] = constants[27];
        offsets[constants[7]] = constants[28];
        offsets[constants[8]] = constants[29];
        offsets[constants[9]] = constants[30];
        offsets[constants[31]] = constants[32];
        offsets[constants[10]] = constants[33];
        offsets[constants[11]] = constants[34];
        offsets[constants[12]] = constants[35];
        offsets[constants[36]] = constants[37];
        offsets[constants[13]] = constants[38];

        // Length is constants[36], which is 1 << (1 << (1 << 1)) = 1 << 4 = 16.
        int[] counts = new int[constants[36]];
        counts[constants[3]] = constants[6];
        counts[constants[21]] = constants[5];
        counts[constants[4]] = constants[5];
        counts[constants[5]] = constants[5];
        counts[constants[6]] = constants[2];
        counts[constants[26]] = constants[2];
        counts[constants[7]] = constants[3];
        counts[constants[8]] = constants[3];
        counts[constants[9]] = constants[21];
        counts[constants[31]] = constants[4];
        counts[constants[10]] = constants[4];
        counts[constants[11]] = constants[4];
        counts[constants[12]] = constants[1];

        pending = new ElementList();
    }

    /**
     * Repeats connect, authenticate and load until done turns false. Each pass sleeps, opens a
     * socket, and either loads the post, names and catalog or shows a message; no exception leaves
     * the method, each ends in a shown message or a silent retry.
     */
    public static void runSyncLoop() {
        while (done) {
            try {
                // Runs on every pass until the hello line has actually been written, so a pass
                // that fails before writing it prepares again.
                if (!helloSent) {
                    Client.prepare();
                }
                // Fixed pause of 3120 ms before every connection attempt, the first included; an
                // interrupt here falls to the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // encoded text, decoded by ByteText
                byte[] hostBytes = new byte[constants[39]];
                hostBytes[constants[40]] = (byte) constants[40];
                hostBytes[constants[1]] = (byte) constants[41];
                hostBytes[constants[2]] = (byte) constants[40];
                hostBytes[constants[3]] = (byte) constants[42];
                hostBytes[constants[21]] = (byte) constants[40];
                hostBytes[constants[4]] = (byte) constants[43];
                hostBytes[constants[5]] = (byte) constants[40];
                hostBytes[constants[6]] = (byte) constants[44];
                hostBytes[constants[26]] = (byte) constants[40];
                hostBytes[constants[7]] = (byte) constants[45];
                hostBytes[constants[8]] = (byte) constants[40];
                hostBytes[constants[9]] = (byte) constants[46];
                hostBytes[constants[31]] = (byte) constants[40];
                hostBytes[constants[10]] = (byte) constants[47];
                hostBytes[constants[11]] = (byte) constants[40];
                hostBytes[constants[12]] = (byte) constants[44];
                hostBytes[constants[36]] = (byte) constants[40];
                hostBytes[constants[13]] = (byte) constants[47];
                hostBytes[constants[14]] = (byte) constants[40];
                hostBytes[constants[15]] = (byte) constants[48];
                hostBytes[constants[49]] = (byte) constants[40];
                hostBytes[constants[16]] = (byte) constants[50];
                hostBytes[constants[17]] = (byte) constants[40];
                hostBytes[constants[18]] = (byte) constants[44];
                hostBytes[constants[51]] = (byte) constants[40];
                hostBytes[constants[0]] = (byte) constants[42];
                hostBytes[constants[52]] = (byte) constants[40];
                hostBytes[constants[53]] = (byte) constants[43];
                hostBytes[constants[54]] = (byte) constants[40];
                hostBytes[constants[55]] = (byte) constants[41];
                String host = ByteText.decode(hostBytes);
                // The port also comes from the table; the socket from Connections.open is closed
                // by try-with-resources when the pass ends, on success or failure.
                int port = constants[56];
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The hello is sent only while unauthenticated; after an accepted reply, later
                    // passes go straight to reading.
                    if (!authenticated) {
                        writer.println(Session.hello);
                        helloSent = constants[1] != 0;
                    }
                    // readLine returns null at end of stream, so a server that closes without
                    // replying makes trim throw NullPointerException, which the outer catch turns
                    // into the failure message.
                    String reply = reader.readLine().trim();
                    byte[] acceptBytes = new byte[constants[2]];
                    acceptBytes[constants[40]] = (byte) constants[40];
                    acceptBytes[constants[1]] = (byte) constants[41];
                    // The trimmed reply must equal the two-byte token decoded by ByteText exactly;
                    // any other line, an empty one included, leaves authenticated false and takes
                    // the else branch.
                    authenticated = reply.equals(ByteText.decode(acceptBytes));
                    if (authenticated) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException outside the inner try,
                        // so it is reported through the outer failure message; a count of zero or
                        // less reads no body lines.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // constants[40] is zero, so exactly lineCount lines are read; a count of 3
                        // reads three lines and appends the separator after each one, the last
                        // included.
                        for (int line = constants[40]; line < lineCount; line++) {
                            body.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[2]];
                            separatorBytes[constants[40]] = (byte) constants[40];
                            separatorBytes[constants[1]] = (byte) constants[8];
                            body.append(ByteText.decode(separatorBytes));
                        }
                        String footer = reader.readLine();
                        // Title, body and footer are appended in that order, three entries per
                        // accepted reply.
                        MessageBoard.entries.addElement(title);
                        MessageBoard.entries.addElement(body.toString());
                        MessageBoard.entries.addElement(footer);
                        // The catalog line comes before the name line on the wire but is parsed
                        // after it, so this read order fixes the stream position.
                        String catalogData = reader.readLine();
                        String nameList = reader.readLine();
                        byte[] listDelimiterBytes = new byte[constants[2]];
                        listDelimiterBytes[constants[40]] = (byte) constants[40];
                        listDelimiterBytes[constants[1]] = (byte) constants[57];
                        // The list delimiter and the catalog entry delimiter are built from the
                        // same two table values, so both lines are split on the same text.
                        String[] names = TextSplitter.split(nameList, ByteText.decode(listDelimiterBytes));
                        for (int nameIndex = constants[40]; nameIndex < names.length; nameIndex++) {
                            // Names are queued before the catalog is parsed, so if parsing fails
                            // and a later pass is accepted again, the same names are appended a
                            // second time.
                            pending.addElement(names[nameIndex].trim());
                        }
                        // Set before the catalog is replaced, and it stays null even if parsing
                        // below fails.
                        Client.cache = null;
                        try {
                            byte[] entryDelimiterBytes = new byte[constants[2]];
                            entryDelimiterBytes[constants[40]] = (byte) constants[40];
                            entryDelimiterBytes[constants[1]] = (byte) constants[57];
                            String[] entries = TextSplitter.split(catalogData, ByteText.decode(entryDelimiterBytes));
                            // All five arrays are replaced at the entry count before any entry is
                            // parsed, so a failure part-way leaves null names and zero sizes,
                            // flags and ids in the unparsed slots, and the rebuild calls are
                            // skipped.
                            Catalog.itemNames = new String[entries.length];
                            Catalog.itemTitles = new String[entries.length];
                            Catalog.itemSizes = new short[entries.length];
                            Catalog.itemFlags = new byte[entries.length];
                            Catalog.itemIds = new int[entries.length];
                            for (int index = constants[40]; index < entries.length; index++) {
                                String entry = entries[index].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[2]];
                                fieldDelimiterBytes[constants[40]] = (byte) constants[40];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[58];
                                // Each entry needs at least four fields: name, title, a size that
                                // fits a short and a flag that fits a byte; fewer fields or an
                                // out-of-range number throws into the catch below, and extra
                                // fields are ignored.
                                String[] fields = TextSplitter.split(entry, ByteText.decode(fieldDelimiterBytes));
                                Catalog.itemNames[index] = fields[constants[40]];
                                Catalog.itemTitles[index] = fields[constants[1]];
                                Catalog.itemSizes[index] = Short.parseShort(fields[constants[2]]);
                                Catalog.itemFlags[index] = Byte.parseByte(fields[constants[3]]);
                                // Ids are the entry's position in the received line, so the first
                                // entry gets 0, the second 1, and so on.
                                Catalog.itemIds[index] = index;
                            }
                            // These steps run in this order only after every entry has parsed; an
                            // exception from any of them also lands in the catch below, so later
                            // steps are skipped and done stays unchanged.
                            Catalog.rebuild();
                            Assets.reload();
                            Client.refresh();
                            Client.mainMenu.rebuild();
                            // constants[40] is zero, so this sets done to false and the loop ends
                            // after the current pass.
                            done = constants[40] != 0;
                        } catch (Exception loadError) {
                            // Reached for parse and rebuild failures only; the pass ends with this
                            // decoded message shown, done unchanged, and the loop tries again
                            // after the next pause.
                            byte[] loadFailureBytes = new byte[constants[42]];
                            loadFailureBytes[constants[40]] = (byte) constants[40];
                            loadFailureBytes[constants[1]] = (byte) constants[59];
                            loadFailureBytes[constants[2]] = (byte) constants[39];
                            loadFailureBytes[constants[3]] = (byte) constants[60];
                            loadFailureBytes[constants[21]] = (byte) constants[40];
                            loadFailureBytes[constants[4]] = (byte) constants[23];
                            loadFailureBytes[constants[5]] = (byte) constants[40];
                            loadFailureBytes[constants[6]] = (byte) constants[61];
                            loadFailureBytes[constants[26]] = (byte) constants[40];
                            loadFailureBytes[constants[7]] = (byte) constants[62];
                            loadFailureBytes[constants[8]] = (byte) constants[40];
                            loadFailureBytes[constants[9]] = (byte) constants[63];
                            loadFailureBytes[constants[31]] = (byte) constants[40];
                            loadFailureBytes[constants[10]] = (byte) constants[64];
                            loadFailureBytes[constants[11]] = (byte) constants[40];
                            loadFailureBytes[constants[12]] = (byte) constants[65];
                            loadFailureBytes[constants[36]] = (byte) constants[40];
                            loadFailureBytes[constants[13]] = (byte) constants[61];
                            loadFailureBytes[constants[14]] = (byte) constants[40];
                            loadFailureBytes[constants[15]] = (byte) constants[65];
                            loadFailureBytes[constants[49]] = (byte) constants[40];
                            loadFailureBytes[constants[16]] = (byte) constants[64];
                            loadFailureBytes[constants[17]] = (byte) constants[40];
                            loadFailureBytes[constants[18]] = (byte) constants[66];
                            loadFailureBytes[constants[51]] = (byte) constants[40];
                            loadFailureBytes[constants[0]] = (byte) constants[67];
                            loadFailureBytes[constants[52]] = (byte) constants[40];
                            loadFailureBytes[constants[53]] = (byte) constants[61];
                            loadFailureBytes[constants[54]] = (byte) constants[40];
                            loadFailureBytes[constants[55]] = (byte) constants[68];
                            loadFailureBytes[constants[39]] = (byte) constants[40];
                            loadFailureBytes[constants[69]] = (byte) constants[70];
                            loadFailureBytes[constants[61]] = (byte) constants[40];
                            loadFailureBytes[constants[71]] = (byte) constants[72];
                            loadFailureBytes[constants[73]] = (byte) constants[40];
                            loadFailureBytes[constants[74]] = (byte) constants[67];
                            loadFailureBytes[constants[75]] = (byte) constants[40];
                            loadFailureBytes[constants[19]] = (byte) constants[61];
                            loadFailureBytes[constants[76]] = (byte) constants[40];
                            loadFailureBytes[constants[77]] = (byte) constants[68];
                            loadFailureBytes[constants[78]] = (byte) constants[40];
                            loadFailureBytes[constants[79]] = (byte) constants[80];
                            loadFailureBytes[constants[81]] = (byte) constants[40];
                            loadFailureBytes[constants[82]] = (byte) constants[83];
                            loadFailureBytes[constants[57]] = (byte) constants[40];
                            loadFailureBytes[constants[84]] = (byte) constants[85];
                            loadFailureBytes[constants[44]] = (byte) constants[40];
                            loadFailureBytes[constants[86]] = (byte) constants[80];
                            loadFailureBytes[constants[87]] = (byte) constants[40];
                            loadFailureBytes[constants[41]] = (byte) constants[83];
                            Client.showMessage(ByteText.decode(loadFailureBytes));
                        }
                    } else {
                        // On a rejected reply the server's next line is shown as is; readLine
                        // gives null here if the stream has ended.
                        Client.showMessage(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any failure in connecting, in the reply check or in the header and body
                    // lines ends here: the stack trace is printed, a decoded failure message is
                    // shown and the loop retries.
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[48]];
                    failureBytes[constants[40]] = (byte) constants[40];
                    failureBytes[constants[1]] = (byte) constants[22];
                    failureBytes[constants[2]] = (byte) constants[40];
                    failureBytes[constants[3]] = (byte) constants[67];
                    failureBytes[constants[21]] = (byte) constants[40];
                    failureBytes[constants[4]] = (byte) constants[88];
                    failureBytes[constants[5]] = (byte) constants[40];
                    failureBytes[constants[6]] = (byte) constants[66];
                    failureBytes[constants[26]] = (byte) constants[40];
                    failureBytes[constants[7]] = (byte) constants[89];
                    failureBytes[constants[8]] = (byte) constants[40];
                    failureBytes[constants[9]] = (byte) constants[61];
                    failureBytes[constants[31]] = (byte) constants[40];
                    failureBytes[constants[10]] = (byte) constants[90];
                    failureBytes[constants[11]] = (byte) constants[40];
                    failureBytes[constants[12]] = (byte) constants[67];
                    failureBytes[constants[36]] = (byte) constants[39];
                    failureBytes[constants[13]] = (byte) constants[91];
                    failureBytes[constants[14]] = (byte) constants[40];
                    failureBytes[constants[15]] = (byte) constants[61];
                    failureBytes[constants[49]] = (byte) constants[40];
                    failureBytes[constants[16]] = (byte) constants[92];
                    failureBytes[constants[17]] = (byte) constants[39];
                    failureBytes[constants[18]] = (byte) constants[93];
                    failureBytes[constants[51]] = (byte) constants[40];
                    failureBytes[constants[0]] = (byte) constants[90];
                    failureBytes[constants[52]] = (byte) constants[40];
                    failureBytes[constants[53]] = (byte) constants[61];
                    failureBytes[constants[54]] = (byte) constants[40];
                    failureBytes[constants[55]] = (byte) constants[66];
                    failureBytes[constants[39]] = (byte) constants[39];
                    failureBytes[constants[69]] = (byte) constants[94];
                    failureBytes[constants[61]] = (byte) constants[40];
                    failureBytes[constants[71]] = (byte) constants[23];
                    failureBytes[constants[73]] = (byte) constants[40];
                    failureBytes[constants[74]] = (byte) constants[61];
                    failureBytes[constants[75]] = (byte) constants[40];
                    failureBytes[constants[19]] = (byte) constants[90];
                    failureBytes[constants[76]] = (byte) constants[39];
                    failureBytes[constants[77]] = (byte) constants[95];
                    failureBytes[constants[78]] = (byte) constants[40];
                    failureBytes[constants[79]] = (byte) constants[23];
                    failureBytes[constants[81]] = (byte) constants[40];
                    failureBytes[constants[82]] = (byte) constants[61];
                    failureBytes[constants[57]] = (byte) constants[40];
                    failureBytes[constants[84]] = (byte) constants[68];
                    failureBytes[constants[44]] = (byte) constants[40];
                    failureBytes[constants[86]] = (byte) constants[80];
                    failureBytes[constants[87]] = (byte) constants[40];
                    failureBytes[constants[41]] = (byte) constants[83];
                    failureBytes[constants[42]] = (byte) constants[40];
                    failureBytes[constants[43]] = (byte) constants[85];
                    failureBytes[constants[20]] = (byte) constants[40];
                    failureBytes[constants[45]] = (byte) constants[80];
                    failureBytes[constants[46]] = (byte) constants[40];
                    failureBytes[constants[47]] = (byte) constants[83];
                    Client.showMessage(ByteText.decode(failureBytes));
                }
            } catch (Exception e) {
                // Anything thrown outside the socket block, such as an interrupt during the sleep
                // or a failure in Client.prepare, is swallowed and the loop rechecks done.
                continue;
            }
        }
    }

    /**
     * Fills a 96-slot table from string lengths, XOR, shifts and arithmetic. Java precedence
     * governs every line: + and - bind tighter than <<, which binds tighter than &, which binds
     * tighter than ^, so a ^ b << c shifts b before the XOR.
     */
    private static void initConstants() {
        constants = new int[96];
        constants[0] = (0x80 ^ 0xa5) << (" ".length() << " ".length()) ^ 116 + 117 - 142 + 50;
        // " ".length() is 1 and "   ".length() is 3, the building blocks of most entries; this
        // slot is 1 and the next is 1 << 1 = 2.
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = (0x63 ^ 0x66) << (" ".length() << " ".length()) ^ (0x2a ^ 0x3b);
        constants[5] = "   ".length() << " ".length();
        constants[6] = (0xd6 ^ 0xc5) << (" ".length() << " ".length()) ^ (0xe9 ^ 0xa2);
        constants[7] = 0x13 ^ 0x1a;
        constants[8] = ((0x24 ^ 0x2b) << " ".length() ^ (2 ^ 0x19)) << " ".length();
        constants[9] = (0x85 ^ 0xba) << " ".length() ^ (0xc6 ^ 0xb3);
        constants[10] = 0x69 ^ 0xc ^ (0x29 ^ 0x24) << "   ".length();
        constants[11] = (0x3d ^ 0x3a) << " ".length();
        constants[12] = (0x33 ^ 0x1c) << " ".length() ^ (0xc1 ^ 0x90);
        constants[13] = 0xa5 ^ 0xb4;
        constants[14] = (0x40 ^ 0x49) << " ".length();
        constants[15] = (0xf4 ^ 0xaf) << " ".length() ^ 11 + 17 - -56 + 81;
        constants[16] = 208 + 122 - 259 + 142 ^ "   ".length() << ("   ".length() << " ".length());
        constants[17] = (8 ^ 3) << " ".length();
        constants[18] = (0x6d ^ 0x7a) << " ".length() ^ (0x4b ^ 0x72);
        constants[19] = 0xbe ^ 0x9b;
        constants[20] = (0x35 ^ 0x38) << (" ".length() << " ".length());
        constants[21] = " ".length() << (" ".length() << " ".length());
        constants[22] = (0xed ^ 0x94) << " ".length() ^ 69 + 112 - 41 + 45;
        constants[23] = 0x30 ^ 0x59;
        constants[24] = 120 + 42 - 156 + 121;
        constants[25] = (0xc9 ^ 0x9e ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[26] = " ".length() << "   ".length();
        constants[27] = " ".length() + (0x7f ^ 0x60) - -(0xce ^ 0xae) + (0x7a ^ 0x5f);
        constants[28] = ((0x5a ^ 0x55) << (" ".length() << " ".length())) + (0x9b ^ 0xa2) - -(0xd9 ^ 0xc3)
                + ((0x10 ^ 0x1d) << (" ".length() << " ".length()));
        constants[29] = ((0xdb ^ 0x96) << " ".length()) + (0x55 ^ 0x2c) - ((0x4e ^ 1) << " ".length())
                + ((9 ^ 0x10) << (" ".length() << " ".length()));
        constants[30] = (181 + 133 - 305 + 176 ^ (0x58 ^ 0x71) << (" ".length() << " ".length())) << "   ".length();
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = 210 + 37 - 17 + 25;
        constants[33] = 124 + 135 - 93 + 119;
        constants[34] = 254 + 139 - 124 + 38;
        constants[35] = 65 + 59 - 97 + 134 << " ".length();
        constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 56 + 49 - -49 + 9 + (87 + 123 - 71 + 44) - ((0xbe ^ 0xb5) << "   ".length()) + (0x59 ^ 0xe);
        constants[38] = ((0xd9 ^ 0xc4) << " ".length()) + (0xcb ^ 0xa0) - ((0x61 ^ 0x28) << " ".length())
                + ((0xff ^ 0xac) << " ".length()) << " ".length();
        constants[39] = (0xc ^ 3) << " ".length();
        // Worked example: 0x72 ^ 0x5b is 41, shifted once gives 82; the right side is also 41 << 1
        // = 82, and 82 & ~82 is 0, so this slot is zero, the start index and false value used
        // throughout runSyncLoop.
        constants[40] = (0x72 ^ 0x5b) << " ".length() & ~((0x19 ^ 0x30) << " ".length());
        constants[41] = 0x85 ^ 0xb4;
        constants[42] = (0xb2 ^ 0xab) << " ".length();
        constants[43] = (0xba ^ 0xa3) << " ".length() & ~((0x99 ^ 0x80) << " ".length()) ^ (0xa5 ^ 0x96);
        constants[44] = (0x3b ^ 0x10 ^ (0xa2 ^ 0xad) << (" ".length() << " ".length())) << " ".length();
        constants[45] = (0x84 ^ 0x83) << (" ".length() << " ".length()) ^ (0x91 ^ 0xb8);
        constants[46] = (0x79 ^ 0x62) << " ".length();
        constants[47] = 0x53 ^ 0x24 ^ " ".length() << ("   ".length() << " ".length());
        constants[48] = ((0x8c ^ 0xa1) << " ".length() ^ (0x37 ^ 0x6a)) << "   ".length();
        constants[49] = (145 + 22 - 4 + 10 ^ (0xd0 ^ 0xc5) << "   ".length()) << (" ".length() << " ".length());
        constants[50] = 0x20 ^ 3 ^ (0x20 ^ 0x2d) << " ".length();
        constants[51] = "   ".length() << "   ".length();
        constants[52] = (0xf9 ^ 0x90 ^ (0xbf ^ 0xa6) << (" ".length() << " ".length())) << " ".length();
        constants[53] = 0x66 ^ 0x7d;
        constants[54] = (0x15 ^ 0x12) << (" ".length() << " ".length());
        constants[55] = (0x78 ^ 0x6d) << " ".length() ^ (0x78 ^ 0x4f);
        constants[56] = 1535 + 1478 - 1172 + 1492 << " ".length();
        constants[57] = (0x44 ^ 0x5d ^ (0xa9 ^ 0xa0) << " ".length()) << (" ".length() << " ".length());
        constants[58] = ("   ".length() << " ".length() ^ (0xa1 ^ 0xba)) << " ".length();
        constants[59] = (0xa ^ 0x19) << (" ".length() << " ".length());
        constants[60] = -(0xb9 ^ 0x90);
        constants[61] = " ".length() << (0x6a ^ 0x6f);
        constants[62] = (0x5c ^ 0x47) << (" ".length() << " ".length());
        constants[63] = 0xf9 ^ 0x96;
        constants[64] = 91 + 160 - 50 + 38 ^ (0x60 ^ 0x27) << " ".length();
        constants[65] = (0xb3 ^ 0xaa) << (" ".length() << " ".length());
        constants[66] = (54 + 125 - 39 + 3 ^ (0x3c ^ 0x2b) << "   ".length()) << " ".length();
        constants[67] = (0x47 ^ 0x4a) << "   ".length();
        constants[68] = 0x74 ^ 7;
        constants[69] = (0xb8 ^ 0xb7) << " ".length() ^ " ".length();
        constants[70] = -(0x4e ^ 0x49 ^ "   ".length() << "   ".length());
        constants[71] = 31 + 14 - -85 + 47 ^ (0x24 ^ 0x2d) << (" ".length() << (" ".length() << " ".length()));
        constants[72] = 60 + 142 - 153 + 144 ^ (0x5c ^ 0xd) << " ".length();
        constants[73] = ((0xd8 ^ 0x95) << " ".length() ^ 103 + 128 - 128 + 36) << " ".length();
        constants[74] = 0xb2 ^ 0x91;
        constants[75] = (94 + 12 - 45 + 74 ^ (0x82 ^ 0xc5) << " ".length()) << (" ".length() << " ".length());
        constants[76] = (0x1c ^ 0xf) << " ".length();
        constants[77] = 0x44 ^ 0x63;
        constants[78] = (0xc6 ^ 0xc3) << "   ".length();
        constants[79] = 0x9f ^ 0xb6;
        constants[80] = 0x67 ^ 0x20 ^ (0x1d ^ 0xc) << " ".length();
        constants[81] = (0xa2 ^ 0xb7) << " ".length();
        constants[82] = "   ".length() << (" ".length() << " ".length()) ^ (0x8b ^ 0xac);
        constants[83] = (0x7a ^ 0x43) << " ".length();
        constants[84] = 0 + 100 - 52 + 107 ^ (0x11 ^ 0x4a) << " ".length();
        constants[85] = (0x21 ^ 0x1a) << " ".length();
        constants[86] = 0xcc ^ 0xc3 ^ " ".length() << (0x88 ^ 0x8d);
        constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[88] = -(0x9f ^ 0x93);
        constants[89] = 0xdf ^ 0xb8;
        constants[90] = (24 + 51 - -15 + 81 ^ (0xe1 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        constants[91] = -((0x51 ^ 0x46) << "   ".length() ^ 35 + 87 - -11 + 0);
        constants[92] = 0xc5 ^ 0xae;
        constants[93] = -((0xb3 ^ 0x9e) << " ".length() ^ (0xbc ^ 0xa7));
        constants[94] = -(0x49 ^ 0x66);
        constants[95] = -(0x74 ^ 0x51);
    }

    /**
     * Resets every static to its default and drops the table and the pending list; afterwards
     * initStatics must run before runSyncLoop or before an instance is created, or the first table
     * read throws NullPointerException. With done back to false, a later runSyncLoop call returns
     * at once.
     */
    public static void clears() {
        SyncClient4.done = false;
        SyncClient4.authenticated = false;
        SyncClient4.pending = null;
        SyncClient4.helloSent = false;
        SyncClient4.constants = null;
    }
}
