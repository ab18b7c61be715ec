package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state lives in static fields shared by every instance. The static initializer builds the
 * lists and the table before any static method can run.
 */
public abstract class ClientBase {
    public static ServerResponses sessionList;
    public static ServerResponses statusList;
    public static ServerResponses resultList;
    public static ServerResponses errorList;
    public static boolean done;
    public static boolean authenticated;
    public static ServerResponses itemList;
    public static boolean greeted;

    // Index and value table used to build the encoded strings below.
    private static int[] constants;

    static {
        Static.regClass(151);
        cinitclone();
    }

    /**
     * Must run before connectAndSync, because initConstants fills the table that every encoded
     * string and the port are read from. After clears() both the lists and the table are null
     * until this runs again.
     */
    public static void cinitclone() {
        initConstants();
        ClientBase.sessionList = new ServerResponses();
        ClientBase.statusList = new ServerResponses();
        ClientBase.resultList = new ServerResponses();
        ClientBase.errorList = new ServerResponses();
        ClientBase.itemList = new ServerResponses();
    }

    public abstract void update();

    public abstract void handle(final ScaledCanvas p0);

    /**
     * Each attempt sleeps 3120 ms before connecting, so attempts are at least about 3.1 s apart.
     * Only Exceptions are caught. An Error thrown anywhere in the body is rethrown by the handlers
     * and leaves this method. The loop ends only when the load step assigns done the value the
     * loop condition compares against, and no other line here sets done.
     */
    public static void connectAndSync() {
        // Polls the server while the flag is set; it is cleared once the data has been loaded.
        while (ClientBase.done != (constants[1] != 0)) {
            try {
                if (ClientBase.greeted == (constants[1] != 0)) {
                    GameScreen3.showWaitTimed();
                }
                Thread.sleep(3120L);
                // Rebuilt on every attempt from the table. The host and the port come only from
                // constants, so changing the table changes where the client connects.
                final byte[] addressBytes = new byte[constants[0]];
                addressBytes[constants[1]] = (byte)constants[1];
                addressBytes[constants[2]] = (byte)constants[3];
                addressBytes[constants[4]] = (byte)constants[1];
                addressBytes[constants[5]] = (byte)constants[6];
                addressBytes[constants[7]] = (byte)constants[1];
                addressBytes[constants[8]] = (byte)constants[9];
                addressBytes[constants[10]] = (byte)constants[1];
                addressBytes[constants[11]] = (byte)constants[12];
                addressBytes[constants[13]] = (byte)constants[1];
                addressBytes[constants[14]] = (byte)constants[15];
                addressBytes[constants[16]] = (byte)constants[1];
                addressBytes[constants[17]] = (byte)constants[18];
                addressBytes[constants[19]] = (byte)constants[1];
                addressBytes[constants[20]] = (byte)constants[21];
                addressBytes[constants[22]] = (byte)constants[1];
                addressBytes[constants[23]] = (byte)constants[12];
                addressBytes[constants[24]] = (byte)constants[1];
                addressBytes[constants[25]] = (byte)constants[21];
                addressBytes[constants[26]] = (byte)constants[1];
                addressBytes[constants[27]] = (byte)constants[28];
                addressBytes[constants[29]] = (byte)constants[1];
                addressBytes[constants[30]] = (byte)constants[31];
                addressBytes[constants[32]] = (byte)constants[1];
                addressBytes[constants[33]] = (byte)constants[12];
                addressBytes[constants[34]] = (byte)constants[1];
                addressBytes[constants[35]] = (byte)constants[6];
                addressBytes[constants[36]] = (byte)constants[1];
                addressBytes[constants[37]] = (byte)constants[9];
                addressBytes[constants[38]] = (byte)constants[1];
                addressBytes[constants[39]] = (byte)constants[3];
                final String host = StringCipher.bytesToString(addressBytes);
                final int port = constants[40];
                try {
                    final Socket socket = SocketFactory.open(host, port);
                    Throwable failure = null;
                    try {
                        // The reply is awaited right after println. The flush setting passed here
                        // decides whether the id leaves the buffer before readLine blocks.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        if (ClientBase.authenticated == (constants[1] != 0)) {
                            // The id is sent only while authenticated matches the constants[1]
                            // test. Setting greeted here decides whether showConnecting runs on
                            // later attempts.
                            printWriter.println(LoginScreen2.clientHello);
                            ClientBase.greeted = (constants[2] != 0);
                        }
                        // readLine returns null at end of stream. A server that closes without
                        // replying therefore makes trim throw a NullPointerException, which is
                        // handled as a connect failure, and the attempt repeats.
                        final String response = bufferedReader.readLine().trim();
                        final byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte)constants[1];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        // Whether the full reply is read depends only on this exact match against
                        // the trimmed first line.
                        ClientBase.authenticated = response.equals(StringCipher.bytesToString(expectedBytes));
                        if (ClientBase.authenticated != (constants[1] != 0)) {
                            // The reads follow the reply layout in a fixed order: header, count,
                            // that many body lines, footer, entry line, item line. Moving any read
                            // shifts every later field.
                            final String header = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException outside the inner
                            // try. It shows the connect-error message, not the load-error one. A
                            // count of zero or less gives an empty body.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // A suffix string follows every body line, including the last, so n
                            // lines give n suffixes.
                            for (int i = constants[1]; !reachedLimit(i, lineCount); ++i) {
                                sb.append(bufferedReader.readLine());
                                final byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte)constants[1];
                                suffixBytes[constants[2]] = (byte)constants[16];
                                sb.append(StringCipher.bytesToString(suffixBytes));
                            }
                            final String footer = bufferedReader.readLine();
                            GameScreen4.messages3.addElement(header);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(footer);
                            final String entryLine = bufferedReader.readLine();
                            final String itemLine = bufferedReader.readLine();
                            final byte[] itemSeparatorBytes = new byte[constants[4]];
                            itemSeparatorBytes[constants[1]] = (byte)constants[1];
                            itemSeparatorBytes[constants[2]] = (byte)constants[41];
                            // Items are split on the same separator string as the entry line
                            // below, and each item is trimmed before it is stored.
                            final String[] items = NetworkClient4.split(itemLine, StringCipher.bytesToString(itemSeparatorBytes));
                            for (int j = constants[1]; !reachedLimit(j, items.length); ++j) {
                                // itemList is only appended to here, so items kept from an earlier
                                // attempt stay, and a repeated attempt adds them again.
                                ClientBase.itemList.addElement(items[j].trim());
                            }
                            // Cleared before the entries are parsed, so it stays null even if
                            // parsing fails below.
                            GameScreen3.activeDialog = null;
                            try {
                                final byte[] entrySeparatorBytes = new byte[constants[4]];
                                entrySeparatorBytes[constants[1]] = (byte)constants[1];
                                entrySeparatorBytes[constants[2]] = (byte)constants[41];
                                final String[] entries = NetworkClient4.split(entryLine, StringCipher.bytesToString(entrySeparatorBytes));
                                // All five arrays are replaced before any entry is parsed. If an
                                // entry fails, they stay partly filled and saveData is never
                                // reached.
                                GameMidlet.itemNames = new String[entries.length];
                                GameMidlet.itemValues = new String[entries.length];
                                GameMidlet.itemCodes = new short[entries.length];
                                GameMidlet.itemFlags = new byte[entries.length];
                                GameMidlet.itemIds = new int[entries.length];
                                for (int k = constants[1]; !reachedLimit(k, entries.length); ++k) {
                                    final String entry = entries[k].trim();
                                    final byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    // An entry with too few fields throws
                                    // ArrayIndexOutOfBoundsException, handled below as a load
                                    // failure.
                                    final String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[k] = fields[constants[1]];
                                    GameMidlet.itemValues[k] = fields[constants[2]];
                                    // Short.parseShort accepts -32768..32767 and Byte.parseByte
                                    // accepts -128..127. A flag field of "200" throws
                                    // NumberFormatException and aborts the whole load.
                                    GameMidlet.itemCodes[k] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[k] = Byte.parseByte(fields[constants[5]]);
                                    // indices starts as the identity order. For three entries it
                                    // holds 0, 1, 2.
                                    GameMidlet.itemIds[k] = k;
                                }
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // done is assigned last, after saving and all refresh calls. If
                                // any of them throws, done keeps its old value and the server is
                                // polled again.
                                ClientBase.done = (constants[1] != 0);
                            }
                            catch (Exception e) {
                                // Any failure while parsing or applying the entries lands here.
                                // The message is shown, done stays unchanged, and the loop tries
                                // again.
                                final byte[] loadErrorBytes = new byte[constants[6]];
                                loadErrorBytes[constants[1]] = (byte)constants[1];
                                loadErrorBytes[constants[2]] = (byte)constants[43];
                                loadErrorBytes[constants[4]] = (byte)constants[0];
                                loadErrorBytes[constants[5]] = (byte)constants[44];
                                loadErrorBytes[constants[7]] = (byte)constants[1];
                                loadErrorBytes[constants[8]] = (byte)constants[45];
                                loadErrorBytes[constants[10]] = (byte)constants[1];
                                loadErrorBytes[constants[11]] = (byte)constants[46];
                                loadErrorBytes[constants[13]] = (byte)constants[1];
                                loadErrorBytes[constants[14]] = (byte)constants[47];
                                loadErrorBytes[constants[16]] = (byte)constants[1];
                                loadErrorBytes[constants[17]] = (byte)constants[48];
                                loadErrorBytes[constants[19]] = (byte)constants[1];
                                loadErrorBytes[constants[20]] = (byte)constants[49];
                                loadErrorBytes[constants[22]] = (byte)constants[1];
                                loadErrorBytes[constants[23]] = (byte)constants[50];
                                loadErrorBytes[constants[24]] = (byte)constants[1];
                                loadErrorBytes[constants[25]] = (byte)constants[46];
                                loadErrorBytes[constants[26]] = (byte)constants[1];
                                loadErrorBytes[constants[27]] = (byte)constants[50];
                                loadErrorBytes[constants[29]] = (byte)constants[1];
                                loadErrorBytes[constants[30]] = (byte)constants[49];
                                loadErrorBytes[constants[32]] = (byte)constants[1];
                                loadErrorBytes[constants[33]] = (byte)constants[51];
                                loadErrorBytes[constants[34]] = (byte)constants[1];
                                loadErrorBytes[constants[35]] = (byte)constants[52];
                                loadErrorBytes[constants[36]] = (byte)constants[1];
                                loadErrorBytes[constants[37]] = (byte)constants[46];
                                loadErrorBytes[constants[38]] = (byte)constants[1];
                                loadErrorBytes[constants[39]] = (byte)constants[53];
                                loadErrorBytes[constants[0]] = (byte)constants[1];
                                loadErrorBytes[constants[54]] = (byte)constants[55];
                                loadErrorBytes[constants[46]] = (byte)constants[1];
                                loadErrorBytes[constants[56]] = (byte)constants[57];
                                loadErrorBytes[constants[58]] = (byte)constants[1];
                                loadErrorBytes[constants[59]] = (byte)constants[52];
                                loadErrorBytes[constants[60]] = (byte)constants[1];
                                loadErrorBytes[constants[61]] = (byte)constants[46];
                                loadErrorBytes[constants[62]] = (byte)constants[1];
                                loadErrorBytes[constants[63]] = (byte)constants[53];
                                loadErrorBytes[constants[64]] = (byte)constants[1];
                                loadErrorBytes[constants[65]] = (byte)constants[66];
                                loadErrorBytes[constants[67]] = (byte)constants[1];
                                loadErrorBytes[constants[68]] = (byte)constants[69];
                                loadErrorBytes[constants[41]] = (byte)constants[1];
                                loadErrorBytes[constants[70]] = (byte)constants[71];
                                loadErrorBytes[constants[12]] = (byte)constants[1];
                                loadErrorBytes[constants[72]] = (byte)constants[66];
                                loadErrorBytes[constants[73]] = (byte)constants[1];
                                loadErrorBytes[constants[3]] = (byte)constants[69];
                                GameScreen3.showMessage(StringCipher.bytesToString(loadErrorBytes));
                            }
                        }
                        else {
                            // Without a match the next line is shown as the server's message, done
                            // stays unchanged, and the loop tries again after the next sleep.
                            GameScreen3.showMessage(bufferedReader.readLine());
                        }
                    }
                    catch (Throwable t) {
                        // Kept so the finally block can attach a close failure to it as
                        // suppressed, instead of letting the close error replace it.
                        failure = t;
                        throw t;
                    }
                    finally {
                        if (socket != null) {
                            if (failure != null) {
                                try {
                                    socket.close();
                                }
                                catch (Throwable closeError) {
                                    failure.addSuppressed(closeError);
                                }
                            }
                            else {
                                // With no earlier failure, a close error propagates and shows the
                                // connect-error message, even though done may already be set by
                                // then.
                                socket.close();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    // Reached on a failed connect, a missing reply, a bad count or item line, or a
                    // close error. The stack trace is printed before the message is shown.
                    e.printStackTrace();
                    final byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[1]] = (byte)constants[1];
                    connectErrorBytes[constants[2]] = (byte)constants[74];
                    connectErrorBytes[constants[4]] = (byte)constants[1];
                    connectErrorBytes[constants[5]] = (byte)constants[52];
                    connectErrorBytes[constants[7]] = (byte)constants[1];
                    connectErrorBytes[constants[8]] = (byte)constants[75];
                    connectErrorBytes[constants[10]] = (byte)constants[1];
                    connectErrorBytes[constants[11]] = (byte)constants[51];
                    connectErrorBytes[constants[13]] = (byte)constants[1];
                    connectErrorBytes[constants[14]] = (byte)constants[76];
                    connectErrorBytes[constants[16]] = (byte)constants[1];
                    connectErrorBytes[constants[17]] = (byte)constants[46];
                    connectErrorBytes[constants[19]] = (byte)constants[1];
                    connectErrorBytes[constants[20]] = (byte)constants[77];
                    connectErrorBytes[constants[22]] = (byte)constants[1];
                    connectErrorBytes[constants[23]] = (byte)constants[52];
                    connectErrorBytes[constants[24]] = (byte)constants[0];
                    connectErrorBytes[constants[25]] = (byte)constants[78];
                    connectErrorBytes[constants[26]] = (byte)constants[1];
                    connectErrorBytes[constants[27]] = (byte)constants[46];
                    connectErrorBytes[constants[29]] = (byte)constants[1];
                    connectErrorBytes[constants[30]] = (byte)constants[79];
                    connectErrorBytes[constants[32]] = (byte)constants[0];
                    connectErrorBytes[constants[33]] = (byte)constants[80];
                    connectErrorBytes[constants[34]] = (byte)constants[1];
                    connectErrorBytes[constants[35]] = (byte)constants[77];
                    connectErrorBytes[constants[36]] = (byte)constants[1];
                    connectErrorBytes[constants[37]] = (byte)constants[46];
                    connectErrorBytes[constants[38]] = (byte)constants[1];
                    connectErrorBytes[constants[39]] = (byte)constants[51];
                    connectErrorBytes[constants[0]] = (byte)constants[0];
                    connectErrorBytes[constants[54]] = (byte)constants[81];
                    connectErrorBytes[constants[46]] = (byte)constants[1];
                    connectErrorBytes[constants[56]] = (byte)constants[45];
                    connectErrorBytes[constants[58]] = (byte)constants[1];
                    connectErrorBytes[constants[59]] = (byte)constants[46];
                    connectErrorBytes[constants[60]] = (byte)constants[1];
                    connectErrorBytes[constants[61]] = (byte)constants[77];
                    connectErrorBytes[constants[62]] = (byte)constants[0];
                    connectErrorBytes[constants[63]] = (byte)constants[82];
                    connectErrorBytes[constants[64]] = (byte)constants[1];
                    connectErrorBytes[constants[65]] = (byte)constants[45];
                    connectErrorBytes[constants[67]] = (byte)constants[1];
                    connectErrorBytes[constants[68]] = (byte)constants[46];
                    connectErrorBytes[constants[41]] = (byte)constants[1];
                    connectErrorBytes[constants[70]] = (byte)constants[53];
                    connectErrorBytes[constants[12]] = (byte)constants[1];
                    connectErrorBytes[constants[72]] = (byte)constants[66];
                    connectErrorBytes[constants[73]] = (byte)constants[1];
                    connectErrorBytes[constants[3]] = (byte)constants[69];
                    connectErrorBytes[constants[6]] = (byte)constants[1];
                    connectErrorBytes[constants[9]] = (byte)constants[71];
                    connectErrorBytes[constants[83]] = (byte)constants[1];
                    connectErrorBytes[constants[15]] = (byte)constants[66];
                    connectErrorBytes[constants[18]] = (byte)constants[1];
                    connectErrorBytes[constants[21]] = (byte)constants[69];
                    GameScreen3.showMessage(StringCipher.bytesToString(connectErrorBytes));
                }
            }
            catch (Exception e) {
                // Thread.sleep clears the interrupt flag when it throws, so an interrupt only
                // brings the code here and starts the next attempt; it never ends the loop.
                // Exceptions thrown by showConnecting, or by showMessage in the handlers below,
                // also end up here.
                continue;
            }
        }
    }

    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x99 ^ 0x96) << " ".length();
        constants[1] = (0x7c ^ 0x73) << (" ".length() << " ".length())
                & ~((0x79 ^ 0x76) << (" ".length() << " ".length()));
        constants[2] = " ".length();
        constants[3] = 0xb1 ^ 0x80;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x5a ^ 0x43) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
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
     * True once n reaches n2. With n2 zero or negative, the loops that use it run no times.
     */
    private static boolean reachedLimit(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Resets every static field, including the table. A later connectAndSync needs cinitclone
     * first, or the first table read throws.
     */
    public static void clears() {
        ClientBase.sessionList = null;
        ClientBase.statusList = null;
        ClientBase.resultList = null;
        ClientBase.errorList = null;
        ClientBase.done = false;
        ClientBase.authenticated = false;
        ClientBase.itemList = null;
        ClientBase.greeted = false;
        ClientBase.constants = null;
    }
}
