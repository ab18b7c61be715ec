/*
 * Runs a background retry loop that repeatedly opens a socket to a host and port built from an
 * internal integer table, sends the client identifier while not yet authenticated, and reads a
 * line-based reply. When the first reply line matches an expected token, it reads a title, a
 * counted block of content lines, an info line, an item list and a message list. It appends these
 * to shared collections in other classes, rebuilds the item store and shows the main menu. Static
 * fields carry state between passes: stopRequested ends the loop, authenticated decides whether
 * the identifier is sent, and headerSent suppresses the connecting screen. The static initializer
 * fills the table and message list before any method runs, and clears() drops both, so
 * initFields() must run again before the loop is used.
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

public final class ServerConnector9 {
    public static int pendingCount;
    public static long lastTime;
    public static boolean enabled;
    /**
     * Loop exit flag, checked at the top of each connectLoop pass; inside the loop it is written
     * only after a full item load succeeds, and then from a table entry, so a pass already in
     * progress always finishes first.
     */
    public static boolean stopRequested;
    /**
     * Result of comparing the first reply line with the expected token; it is overwritten on every
     * pass that gets a reply, so a mismatch after an earlier success sets it back to false and the
     * identifier is sent again on the next connection.
     */
    public static boolean authenticated;
    /**
     * Receives every trimmed entry of the delimited message line; it is never emptied here, so
     * each successful pass adds to what earlier passes stored, until initFields() replaces it or
     * clears() nulls it.
     */
    public static ServerResponses messageList;
    /**
     * While false, each pass first shows the connecting screen; it is assigned when the identifier
     * is written to the socket.
     */
    public static boolean headerSent;

    /**
     * Table from which connectLoop reads every byte-array length, index and byte value, the port
     * and two boolean flags; any edit to an entry changes the host, tokens, delimiters or messages
     * built from it.
     */
    private static int[] constants;

    static {
        // Runs once on class loading, so the table and message list exist before any static method
        // of this class can be called.
        Static.regClass(180);
        initFields();
    }

    /**
     * Rebuilds the table and swaps in a new message list, which discards the messages already
     * collected; calling it after clears() makes connectLoop usable again.
     */
    public static void initFields() {
        initConstants();
        messageList = new ServerResponses();
    }

    /**
     * Blocks the calling thread until stopRequested is true at the loop check; every failure
     * inside a pass is caught, so the only way out is that flag.
     */
    public static void connectLoop() {
        while (!isZero(stopRequested ? 1 : 0)) {
            try {
                if (isZero(headerSent ? 1 : 0)) {
                    MainController.showConnecting();
                }
                // The sleep precedes every attempt, including the first, so connections start
                // about 3.12 seconds apart; an interrupt throws InterruptedException, which the
                // outer catch swallows before the loop tries again.
                Thread.sleep(3120L);

                // The host name is assembled byte by byte from table entries and turned into a
                // string by StringDecoder, and the port comes from a further entry.
                byte[] bytes = new byte[constants[0]];
                bytes[constants[1]] = (byte)constants[1];
                bytes[constants[2]] = (byte)constants[3];
                bytes[constants[4]] = (byte)constants[1];
                bytes[constants[5]] = (byte)constants[6];
                bytes[constants[7]] = (byte)constants[1];
                bytes[constants[8]] = (byte)constants[9];
                bytes[constants[10]] = (byte)constants[1];
                bytes[constants[11]] = (byte)constants[12];
                bytes[constants[13]] = (byte)constants[1];
                bytes[constants[14]] = (byte)constants[15];
                bytes[constants[16]] = (byte)constants[1];
                bytes[constants[17]] = (byte)constants[18];
                bytes[constants[19]] = (byte)constants[1];
                bytes[constants[20]] = (byte)constants[21];
                bytes[constants[22]] = (byte)constants[1];
                bytes[constants[23]] = (byte)constants[12];
                bytes[constants[24]] = (byte)constants[1];
                bytes[constants[25]] = (byte)constants[21];
                bytes[constants[26]] = (byte)constants[1];
                bytes[constants[27]] = (byte)constants[28];
                bytes[constants[29]] = (byte)constants[1];
                bytes[constants[30]] = (byte)constants[31];
                bytes[constants[32]] = (byte)constants[1];
                bytes[constants[33]] = (byte)constants[12];
                bytes[constants[34]] = (byte)constants[1];
                bytes[constants[35]] = (byte)constants[6];
                bytes[constants[36]] = (byte)constants[1];
                bytes[constants[37]] = (byte)constants[9];
                bytes[constants[38]] = (byte)constants[1];
                bytes[constants[39]] = (byte)constants[3];

                String host = StringDecoder.bytesToString(bytes);
                int port = constants[40];

                try {
                    // The try-with-resources closes the socket at the end of every pass, on
                    // success or on an exception, so no connection is reused between passes.
                    try (Socket socket = SocketFactory.createSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument is the autoflush flag, taken from whether a table
                        // entry is non-zero; with it set, println pushes the identifier out at
                        // once, before the blocking read below.
                        PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                        // The identifier goes out only while not authenticated; after a match,
                        // later connections skip it and read the reply at once.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(MainScreen.clientId);
                            headerSent = constants[2] != 0;
                        }

                        // readLine returns null when the server closes the stream, and trim then
                        // throws NullPointerException, which the outer catch reports as a
                        // connection error.
                        String response = reader.readLine().trim();
                        // The expected token is decoded from two table bytes and compared exactly
                        // with the trimmed reply.
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte)constants[1];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        authenticated = response.equals(StringDecoder.bytesToString(expectedBytes));

                        // The reply must follow this order: title, line count, that many content
                        // lines, info line, items line, messages line; reading out of order would
                        // shift every later field.
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String title = reader.readLine();
                            // A non-numeric count throws NumberFormatException, which escapes to
                            // the outer catch rather than the item-parse catch.
                            int length = Integer.parseInt(reader.readLine());
                            StringBuffer content = new StringBuffer();

                            // Reads exactly length lines and appends a decoded suffix after each;
                            // for length 2 with lines "a" and "b" the content is "a", suffix, "b",
                            // suffix, and a length of zero or less gives an empty string.
                            for (int i = constants[1]; !isAtLeast(i, length); i++) {
                                content.append(reader.readLine());
                                byte[] lineSuffixBytes = new byte[constants[4]];
                                lineSuffixBytes[constants[1]] = (byte)constants[1];
                                lineSuffixBytes[constants[2]] = (byte)constants[16];
                                content.append(StringDecoder.bytesToString(lineSuffixBytes));
                            }

                            String info = reader.readLine();
                            // The three entries are appended one after another in the order title,
                            // content, info; nothing is removed here, so each successful pass adds
                            // another triple.
                            GameScreen3.items.addElement(title);
                            GameScreen3.items.addElement(content.toString());
                            GameScreen3.items.addElement(info);

                            // The items line is read before the messages line even though messages
                            // are processed first; swapping these reads would swap the two lists.
                            String itemsData = reader.readLine();
                            String messagesData = reader.readLine();

                            byte[] delimiterBytes = new byte[constants[4]];
                            delimiterBytes[constants[1]] = (byte)constants[1];
                            delimiterBytes[constants[2]] = (byte)constants[41];
                            // Both lists are split on the same decoded delimiter; each message is
                            // trimmed before it is stored.
                            String[] messages = CommandDispatcher.splitString(
                                messagesData, StringDecoder.bytesToString(delimiterBytes));

                            for (int j = constants[1]; !isAtLeast(j, messages.length); j++) {
                                messageList.addElement(messages[j].trim());
                            }

                            // Cleared before item parsing, so it is null even when the item data
                            // below fails to parse.
                            MainController.pendingData = null;

                            // Errors from here on show a fixed parse message instead of the
                            // connection message, and the socket is still closed by the outer try.
                            try {
                                byte[] delimiterBytes2 = new byte[constants[4]];
                                delimiterBytes2[constants[1]] = (byte)constants[1];
                                delimiterBytes2[constants[2]] = (byte)constants[41];
                                String[] itemArray = CommandDispatcher.splitString(
                                    itemsData, StringDecoder.bytesToString(delimiterBytes2));

                                // All five parallel arrays are replaced at once with the item
                                // count as their length; if an entry fails partway, they stay
                                // partly filled and saveItems is not reached.
                                ItemStore.itemNames = new String[itemArray.length];
                                ItemStore.itemValues = new String[itemArray.length];
                                ItemStore.itemCodes = new short[itemArray.length];
                                ItemStore.itemFlags = new byte[itemArray.length];
                                ItemStore.itemIds = new int[itemArray.length];

                                for (int k = constants[1]; !isAtLeast(k, itemArray.length); k++) {
                                    String item = itemArray[k].trim();
                                    byte[] delimiterBytes3 = new byte[constants[4]];
                                    delimiterBytes3[constants[1]] = (byte)constants[1];
                                    delimiterBytes3[constants[2]] = (byte)constants[42];
                                    // Each item is split on a second delimiter, and four fields
                                    // are taken at table-given positions; an item with too few
                                    // fields throws ArrayIndexOutOfBoundsException, which lands in
                                    // the parse catch.
                                    String[] nameAndCost = CommandDispatcher.splitString(
                                        item, StringDecoder.bytesToString(delimiterBytes3));

                                    ItemStore.itemNames[k] = nameAndCost[constants[1]];
                                    ItemStore.itemValues[k] = nameAndCost[constants[2]];
                                    // Short.parseShort rejects text outside -32768 to 32767 and
                                    // Byte.parseByte rejects text outside -128 to 127, both with
                                    // NumberFormatException, which the parse catch handles.
                                    ItemStore.itemCodes[k] = Short.parseShort(nameAndCost[constants[4]]);
                                    ItemStore.itemFlags[k] = Byte.parseByte(nameAndCost[constants[5]]);
                                    // Each id is the item's position in the received list, so the
                                    // first item gets 0 and the third gets 2.
                                    ItemStore.itemIds[k] = k;
                                }

                                // These steps run only after every item has parsed, in this order:
                                // save, delete records, rebuild screens, show the menu; an
                                // exception from any of them is also reported as a parse error.
                                ItemStore.saveItems();
                                RecordStorage.deleteAllRecords();
                                MainController.initScreens();
                                MainController.mainMenu.show();
                                // The only write to the exit flag inside the loop; the loop ends
                                // on the next check only if the table entry is non-zero.
                                stopRequested = constants[1] != 0;

                            } catch (Exception e) {
                                // The parse error text is decoded from table bytes; stopRequested
                                // is left as it was, so the loop connects again after the next
                                // sleep.
                                byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[1]] = (byte)constants[1];
                                errorBytes[constants[2]] = (byte)constants[43];
                                errorBytes[constants[4]] = (byte)constants[0];
                                errorBytes[constants[5]] = (byte)constants[44];
                                errorBytes[constants[7]] = (byte)constants[1];
                                errorBytes[constants[8]] = (byte)constants[45];
                                errorBytes[constants[10]] = (byte)constants[1];
                                errorBytes[constants[11]] = (byte)constants[46];
                                errorBytes[constants[13]] = (byte)constants[1];
                                errorBytes[constants[14]] = (byte)constants[47];
                                errorBytes[constants[16]] = (byte)constants[1];
                                errorBytes[constants[17]] = (byte)constants[48];
                                errorBytes[constants[19]] = (byte)constants[1];
                                errorBytes[constants[20]] = (byte)constants[49];
                                errorBytes[constants[22]] = (byte)constants[1];
                                errorBytes[constants[23]] = (byte)constants[50];
                                errorBytes[constants[24]] = (byte)constants[1];
                                errorBytes[constants[25]] = (byte)constants[46];
                                errorBytes[constants[26]] = (byte)constants[1];
                                errorBytes[constants[27]] = (byte)constants[50];
                                errorBytes[constants[29]] = (byte)constants[1];
                                errorBytes[constants[30]] = (byte)constants[49];
                                errorBytes[constants[32]] = (byte)constants[1];
                                errorBytes[constants[33]] = (byte)constants[51];
                                errorBytes[constants[34]] = (byte)constants[1];
                                errorBytes[constants[35]] = (byte)constants[52];
                                errorBytes[constants[36]] = (byte)constants[1];
                                errorBytes[constants[37]] = (byte)constants[46];
                                errorBytes[constants[38]] = (byte)constants[1];
                                errorBytes[constants[39]] = (byte)constants[53];
                                errorBytes[constants[0]] = (byte)constants[1];
                                errorBytes[constants[54]] = (byte)constants[55];
                                errorBytes[constants[46]] = (byte)constants[1];
                                errorBytes[constants[56]] = (byte)constants[57];
                                errorBytes[constants[58]] = (byte)constants[1];
                                errorBytes[constants[59]] = (byte)constants[52];
                                errorBytes[constants[60]] = (byte)constants[1];
                                errorBytes[constants[61]] = (byte)constants[46];
                                errorBytes[constants[62]] = (byte)constants[1];
                                errorBytes[constants[63]] = (byte)constants[53];
                                errorBytes[constants[64]] = (byte)constants[1];
                                errorBytes[constants[65]] = (byte)constants[66];
                                errorBytes[constants[67]] = (byte)constants[1];
                                errorBytes[constants[68]] = (byte)constants[69];
                                errorBytes[constants[41]] = (byte)constants[1];
                                errorBytes[constants[70]] = (byte)constants[71];
                                errorBytes[constants[12]] = (byte)constants[1];
                                errorBytes[constants[72]] = (byte)constants[66];
                                errorBytes[constants[73]] = (byte)constants[1];
                                errorBytes[constants[3]] = (byte)constants[69];
                                MainController.showError(StringDecoder.bytesToString(errorBytes));
                            }
                        } else {
                            // On a token mismatch the next reply line is shown as the error text,
                            // which is null if the server closed the stream.
                            MainController.showError(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Covers connection failures, a closed stream and a bad line count; the stack
                    // trace is printed, a fixed message decoded from table bytes is shown, and the
                    // next pass retries.
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[28]];
                    errorBytes[constants[1]] = (byte)constants[1];
                    errorBytes[constants[2]] = (byte)constants[74];
                    errorBytes[constants[4]] = (byte)constants[1];
                    errorBytes[constants[5]] = (byte)constants[52];
                    errorBytes[constants[7]] = (byte)constants[1];
                    errorBytes[constants[8]] = (byte)constants[75];
                    errorBytes[constants[10]] = (byte)constants[1];
                    errorBytes[constants[11]] = (byte)constants[51];
                    errorBytes[constants[13]] = (byte)constants[1];
                    errorBytes[constants[14]] = (byte)constants[76];
                    errorBytes[constants[16]] = (byte)constants[1];
                    errorBytes[constants[17]] = (byte)constants[46];
                    errorBytes[constants[19]] = (byte)constants[1];
                    errorBytes[constants[20]] = (byte)constants[77];
                    errorBytes[constants[22]] = (byte)constants[1];
                    errorBytes[constants[23]] = (byte)constants[52];
                    errorBytes[constants[24]] = (byte)constants[0];
                    errorBytes[constants[25]] = (byte)constants[78];
                    errorBytes[constants[26]] = (byte)constants[1];
                    errorBytes[constants[27]] = (byte)constants[46];
                    errorBytes[constants[29]] = (byte)constants[1];
                    errorBytes[constants[30]] = (byte)constants[79];
                    errorBytes[constants[32]] = (byte)constants[0];
                    errorBytes[constants[33]] = (byte)constants[80];
                    errorBytes[constants[34]] = (byte)constants[1];
                    errorBytes[constants[35]] = (byte)constants[77];
                    errorBytes[constants[36]] = (byte)constants[1];
                    errorBytes[constants[37]] = (byte)constants[46];
                    errorBytes[constants[38]] = (byte)constants[1];
                    errorBytes[constants[39]] = (byte)constants[51];
                    errorBytes[constants[0]] = (byte)constants[0];
                    errorBytes[constants[54]] = (byte)constants[81];
                    errorBytes[constants[46]] = (byte)constants[1];
                    errorBytes[constants[56]] = (byte)constants[45];
                    errorBytes[constants[58]] = (byte)constants[1];
                    errorBytes[constants[59]] = (byte)constants[46];
                    errorBytes[constants[60]] = (byte)constants[1];
                    errorBytes[constants[61]] = (byte)constants[77];
                    errorBytes[constants[62]] = (byte)constants[0];
                    errorBytes[constants[63]] = (byte)constants[82];
                    errorBytes[constants[64]] = (byte)constants[1];
                    errorBytes[constants[65]] = (byte)constants[45];
                    errorBytes[constants[67]] = (byte)constants[1];
                    errorBytes[constants[68]] = (byte)constants[46];
                    errorBytes[constants[41]] = (byte)constants[1];
                    errorBytes[constants[70]] = (byte)constants[53];
                    errorBytes[constants[12]] = (byte)constants[1];
                    errorBytes[constants[72]] = (byte)constants[66];
                    errorBytes[constants[73]] = (byte)constants[1];
                    errorBytes[constants[3]] = (byte)constants[69];
                    errorBytes[constants[6]] = (byte)constants[1];
                    errorBytes[constants[9]] = (byte)constants[71];
                    errorBytes[constants[83]] = (byte)constants[1];
                    errorBytes[constants[15]] = (byte)constants[66];
                    errorBytes[constants[18]] = (byte)constants[1];
                    errorBytes[constants[21]] = (byte)constants[69];
                    MainController.showError(StringDecoder.bytesToString(errorBytes));
                }
            } catch (Exception e) {
                // any other failure is ignored and the loop tries again
                continue;
            }
        }
    }

    /**
     * Fills all 84 entries from constant expressions with no input, so every call yields the same
     * table; the highest index connectLoop reads is 83, which matches the length.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x46 ^ 0x79 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[1] = (0x24 ^ 0x2b) & ~(0x84 ^ 0x8b);
        constants[2] = " ".length();
        constants[3] = 0x89 ^ 0xb8;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x4d ^ 0x54) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xb7 ^ 0xb2;
        constants[9] = (0xb4 ^ 0xa7) << "   ".length() ^ 15 + 136 - -8 + 12;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x58 ^ 0x5f;
        constants[12] = ((0x5b ^ 0x56) << " ".length() ^ (0x7d ^ 0x70)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = "   ".length() << "   ".length() ^ (0xd3 ^ 0xc2);
        constants[15] = 0x9a ^ 0xaf;
        constants[16] = (0x97 ^ 0x92) << " ".length();
        constants[17] = 0x21 ^ 0x2a;
        constants[18] = (0x18 ^ 3) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xaf ^ 0xc6 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
        constants[21] = 0x5e ^ 0x69;
        constants[22] = ((0x1c ^ 0x19)
                << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x18)) << " ".length();
        constants[23] = 0x57 ^ 0x58;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 62 + 23 - 44 + 110 ^ (0x68 ^ 0x2b) << " ".length();
        constants[26] = ((0x15 ^ 0x48) << " ".length() ^ 39 + 108 - 81 + 113) << " ".length();
        constants[27] = 0x72 ^ 0x61;
        constants[28] = (0x78 ^ 0x7f) << "   ".length();
        constants[29] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3f ^ 0x2a))
                << (" ".length() << " ".length());
        constants[30] = 0x5a ^ 0x4f;
        constants[31] = 0x65 ^ 0x5c;
        constants[32] = (40 + 30 - -20 + 65 ^ (0x99 ^ 0x90)
                << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[33] = 0x10 ^ 7;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xa7 ^ 0xbe ^ (0xfe ^ 0xad) & ~(0xfc ^ 0xaf);
        constants[36] = (0xae ^ 0xa3) << " ".length();
        constants[37] = 0x4a ^ 0x51;
        constants[38] = (0x32 ^ 0x35) << (" ".length() << " ".length());
        constants[39] = 0x61 ^ 0x2a ^ (0x6e ^ 0x45) << " ".length();
        constants[40] = 540 + 106 - 483 + 756 + (270 + 17 - 5 + 67 << (" ".length() << " ".length()))
                - (94 + 217 - -90 + 20 << " ".length()) + (316 + 237 - 512 + 424 << (" ".length() << " ".length())) << " ".length();
        constants[41] = (0x74 ^ 7 ^ (0x1e ^ 0x11) << "   ".length()) << (" ".length() << " ".length());
        constants[42] = (0x42 ^ 0x5f) << " ".length();
        constants[43] = (0xb1 ^ 0xa2) << (" ".length() << " ".length());
        constants[44] = -((0x3a ^ 0x65) << " ".length() ^ 15 + 39 - -44 + 53);
        constants[45] = 0x27 ^ 0x4e;
        constants[46] = " ".length() << (0xac ^ 0xa9);
        constants[47] = ((0x7f ^ 0x42) << " ".length() ^ (0x34 ^ 0x55)) << (" ".length() << " ".length());
        constants[48] = 0xf ^ 0x60;
        constants[49] = 0x45 ^ 0x24;
        constants[50] = (0xb6 ^ 0xaf) << (" ".length() << " ".length());
        constants[51] = (0x53 ^ 0x64) << " ".length();
        constants[52] = (0xb8 ^ 0xb5) << "   ".length();
        constants[53] = (0x86 ^ 0x97) << " ".length() ^ (0x22 ^ 0x73);
        constants[54] = 114 + 109 - 58 + 58 ^ "   ".length() << ("   ".length() << " ".length());
        constants[55] = -(5 ^ 0x1a);
        constants[56] = 0x18 ^ 0x29 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[57] = 0x2d ^ 0x4e;
        constants[58] = (0x72 ^ 0x63) << " ".length();
        constants[59] = (0x79 ^ 0x72) << "   ".length() ^ (0x59 ^ 0x22);
        constants[60] = (0xbf ^ 0xb6) << (" ".length() << " ".length());
        constants[61] = 0 + 15 - -143 + 19 ^ (0x1b ^ 0x3e) << (" ".length() << " ".length());
        constants[62] = (0x82 ^ 0x91) << " ".length();
        constants[63] = (0x28 ^ 0xb) << " ".length() ^ (9 ^ 0x68);
        constants[64] = ((0x4d ^ 0x5e) << "   ".length() ^ 23 + 91 - -7 + 36) << "   ".length();
        constants[65] = 0xe9 ^ 0x80 ^ " ".length() << ("   ".length() << " ".length());
        constants[66] = 0x50 ^ 0x35;
        constants[67] = (0x14 ^ 1) << " ".length();
        constants[68] = 0x47 ^ 0x7a ^ (0x93 ^ 0x98) << " ".length();
        constants[69] = (0x62 ^ 0x5b) << " ".length();
        constants[70] = 0x62 ^ 0x59 ^ (0xcb ^ 0xc0) << " ".length();
        constants[71] = ((0x41 ^ 0x3c) << " ".length() ^ 59 + 49 - -15 + 70) << " ".length();
        constants[72] = 0x6f ^ 0x40;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xb5 ^ 0x8c ^ (0x59 ^ 0x60) << " ".length();
        constants[75] = -(0x70 ^ 0x7c);
        constants[76] = 0x11 ^ 0x76;
        constants[77] = ((0x5e ^ 0x71) << (" ".length() << " ".length()) ^ 153 + 155 - 204 + 57)
                << (" ".length() << " ".length());
        constants[78] = -(9 ^ 0x34);
        constants[79] = 0xe2 ^ 0x89;
        constants[80] = -((0x54 ^ 0x7f) & ~(0x5b ^ 0x70) ^ (0x4f ^ 0xe));
        constants[81] = -(209 + 180 - 259 + 109 ^ "   ".length() << ("   ".length() << " ".length()));
        constants[82] = -(0x52 ^ 0x77);
        constants[83] = (0xcd ^ 0xc0) << (" ".length() << " ".length());
    }

    /**
     * Used negated as a loop condition, so a call with i and n, negated, continues while i is less
     * than n.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Applied to booleans mapped to 1 or 0, so it is true exactly when the flag is false.
     */
    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Applied to a boolean mapped to 1 or 0, so it is true exactly when the flag is true.
     */
    private static boolean isNonZero(int a) {
        return a != 0;
    }

    /**
     * Resets every static field to its default and drops the table and message list; stopRequested
     * becomes false again, so initFields() must run before connectLoop is entered afterwards.
     */
    public static void clears() {
        pendingCount = 0;
        lastTime = 0L;
        enabled = false;
        stopRequested = false;
        authenticated = false;
        messageList = null;
        headerSent = false;
        constants = null;
    }
}
