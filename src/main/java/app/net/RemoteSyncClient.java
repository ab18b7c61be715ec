package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds the state of one remote item sync. All fields are static, so the class keeps a single
 * shared sync state. cinitclone must have run, which the static block ensures, before pollServer
 * reads constants or entries.
 */
public final class RemoteSyncClient {
    // Numeric table used for array sizes, indices and encoded byte values
    private static int[] constants;
    public static boolean syncPending;
    public static boolean accepted;
    public static EntryList entries;
    public static boolean requestSent;
    
    static {
        Static.regClass(44);
        cinitclone();
    }
    
    /**
     * Sets up the constants table and a fresh entry list. Calling it again after clears restores
     * the state that clears nulled out.
     */
    public static void cinitclone() {
        initConstants();
        entries = new EntryList();
    }
    
    // Polls the server until the item data has been loaded
    public static void pollServer() {
        // The loop ends only when a reply is fully parsed and all the item, record and view
        // updates after it succeed. Any other outcome leaves syncPending true and starts another
        // attempt after the next sleep. The outermost catch swallows everything, including an
        // InterruptedException from sleep, so an interrupt does not stop the loop.
        while (RemoteSyncClient.syncPending) {
            try {
                // requestSent stays false until a request line has actually been written. Until
                // then, every pass shows the fixed error before waiting.
                if (!RemoteSyncClient.requestSent) {
                    GameView.showFixedError();
                }
                // This waits about 3.1 seconds before every attempt, including the first one.
                Thread.sleep(3120L);
                // The array length is constants[0], which is (0x8a ^ 0x85) << 1 = 15 << 1 = 30.
                // Every index written below must stay under 30. Otherwise the
                // ArrayIndexOutOfBoundsException escapes to the outermost catch, and the attempt
                // is dropped without any notice.
                final byte[] valueBytes = new byte[constants[0]];
                valueBytes[constants[1]] = (byte) constants[1];
                valueBytes[constants[2]] = (byte) constants[3];
                valueBytes[constants[4]] = (byte) constants[1];
                valueBytes[constants[5]] = (byte) constants[6];
                valueBytes[constants[7]] = (byte) constants[1];
                valueBytes[constants[8]] = (byte) constants[9];
                valueBytes[constants[10]] = (byte) constants[1];
                valueBytes[constants[11]] = (byte) constants[12];
                valueBytes[constants[13]] = (byte) constants[1];
                valueBytes[constants[14]] = (byte) constants[15];
                valueBytes[constants[16]] = (byte) constants[1];
                valueBytes[constants[17]] = (byte) constants[18];
                valueBytes[constants[19]] = (byte) constants[1];
                valueBytes[constants[20]] = (byte) constants[21];
                valueBytes[constants[22]] = (byte) constants[1];
                valueBytes[constants[23]] = (byte) constants[12];
                valueBytes[constants[24]] = (byte) constants[1];
                valueBytes[constants[25]] = (byte) constants[21];
                valueBytes[constants[26]] = (byte) constants[1];
                valueBytes[constants[27]] = (byte) constants[28];
                valueBytes[constants[29]] = (byte) constants[1];
                valueBytes[constants[30]] = (byte) constants[31];
                valueBytes[constants[32]] = (byte) constants[1];
                valueBytes[constants[33]] = (byte) constants[12];
                valueBytes[constants[34]] = (byte) constants[1];
                valueBytes[constants[35]] = (byte) constants[6];
                valueBytes[constants[36]] = (byte) constants[1];
                valueBytes[constants[37]] = (byte) constants[9];
                valueBytes[constants[38]] = (byte) constants[1];
                valueBytes[constants[39]] = (byte) constants[3];
                final String values = BytePacker.packBytesToString(valueBytes);
                
                // constants[40] is (1736 + 53 + 302 + 1242) << 1 = 3333 << 1 = 6666. Addition
                // binds tighter than the shift.
                final int port = constants[40];
                // try-with-resources closes the socket on every path, including the notice paths
                // and exceptions.
                try (Socket socket = SocketConnector.connect(values, port)) {
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    
                    // Once a reply has been accepted, later connections send no request line. If
                    // parsing then fails, the retry reconnects and reads without sending one.
                    if (!RemoteSyncClient.accepted) {
                        out.println(MainScreen.requestLine);
                        RemoteSyncClient.requestSent = true;
                    }
                    // readLine returns null at end of stream, and trim on null throws a
                    // NullPointerException. That exception is handled by the catch around the
                    // connection, which shows the connection notice.
                    final String position = in.readLine().trim(); 
                    final String expectedReply = BytePacker.packBytesToString(new byte[] {(byte) constants[1], (byte) constants[3]});
                    // accepted is recomputed on every connection from the first reply line alone.
                    RemoteSyncClient.accepted = position.equals(expectedReply);
                    if (RemoteSyncClient.accepted) {
                        // The reply lines must arrive in this order: status, remote transactions,
                        // line count, that many lines, remote levels, local transactions, local
                        // levels. Reading them in any other order misassigns every field after the
                        // change.
                        final StringBuffer response = new StringBuffer();
                        final String remoteTransactions = in.readLine();
                        // A non-numeric or missing count throws NumberFormatException. That shows
                        // the connection notice, not the parse notice. A count of zero or less
                        // reads no lines, and the response stays empty.
                        final int numberOfLines = Integer.parseInt(in.readLine());
                        
                        for (int i = constants[1]; i < numberOfLines; ++i) {
                            // Each line is followed by the packed separator, so the result ends
                            // with a separator whenever at least one line was read.
                            response.append(in.readLine()).append(BytePacker.packBytesToString(new byte[] {(byte) constants[1], (byte) constants[16]}));
                        }        
                        
                        final String remoteLevels = in.readLine();
                        GameScreen3.pendingTexts.addElement(remoteTransactions);
                        GameScreen3.pendingTexts.addElement(response.toString());
                        GameScreen3.pendingTexts.addElement(remoteLevels);
                        final String localTransactions = in.readLine();
                        final String localLevels = in.readLine();
                        final String[] localLines = AutoJoiner.split(localLevels, BytePacker.packBytesToString(new byte[] {(byte) constants[1], (byte) constants[41]}));
                        
                        // entries is only appended to and is never cleared here. If a later step
                        // fails and the attempt is retried, the same lines are added again.
                        for (int j = constants[1]; j < localLines.length; ++j) {
                            entries.addElement(localLines[j].trim());
                        }
                        
                        GameView.cache = null;
                        
                        try {
                            // The five item arrays are replaced before any line is parsed. If a
                            // line fails, they stay at the new length, filled only up to that
                            // line.
                            final String[] lines = AutoJoiner.split(localTransactions, BytePacker.packBytesToString(new byte[] {(byte) constants[1], (byte) constants[41]}));
                            
                            SnakeMidlet.itemKeys = new String[lines.length];
                            SnakeMidlet.itemLabels = new String[lines.length];
                            SnakeMidlet.itemValues = new short[lines.length];
                            SnakeMidlet.itemKinds = new byte[lines.length];
                            SnakeMidlet.itemIndices = new int[lines.length];
                            for (int j = constants[1]; j < lines.length; ++j) {
                                final String next = lines[j].trim();
                                // Each line needs at least four fields after splitting. Indices
                                // constants[1], [2], [4] and [5] evaluate to 0, 1, 2 and 3. A
                                // shorter line throws ArrayIndexOutOfBoundsException, which leads
                                // to the parse notice.
                                final String[] properties = AutoJoiner.split(next, BytePacker.packBytesToString(new byte[] {(byte) constants[1], (byte) constants[42]}));
                                SnakeMidlet.itemKeys[j] = properties[constants[1]];
                                SnakeMidlet.itemLabels[j] = properties[constants[2]];
                                // The value must fit in a short (-32768 to 32767) and the kind in
                                // a byte (-128 to 127). Anything outside those ranges, or anything
                                // non-numeric, throws NumberFormatException and leads to the parse
                                // notice.
                                SnakeMidlet.itemValues[j] = Short.parseShort(properties[constants[4]]);
                                SnakeMidlet.itemKinds[j] = Byte.parseByte(properties[constants[5]]);
                                // itemIndices starts as the identity mapping 0, 1, 2, and so on,
                                // in reply order.
                                SnakeMidlet.itemIndices[j] = j;
                            }
                            
                            // These calls run in this order, and syncPending is cleared only after
                            // all of them return. An exception from any of them shows the parse
                            // notice and keeps polling.
                            SnakeMidlet.ItemsSaver();
                            RecordSync.update();
                            GameView.refresh();
                            GameView.mainMenu.reload();
                            RemoteSyncClient.syncPending = false;
                        }
                        catch (Exception e) {
                            // constants[6] is (0x89 ^ 0x90) << 1 = 25 << 1 = 50. The highest index
                            // written below, constants[3], is 0xc ^ 0x3d = 49, so it fits.
                            final byte[] noticeBytes = new byte[constants[6]];
                            noticeBytes[constants[1]] = (byte) constants[1];
                            noticeBytes[constants[2]] = (byte) constants[43];
                            noticeBytes[constants[4]] = (byte) constants[0];
                            noticeBytes[constants[5]] = (byte) constants[44];
                            noticeBytes[constants[7]] = (byte) constants[1];
                            noticeBytes[constants[8]] = (byte) constants[45];
                            noticeBytes[constants[10]] = (byte) constants[1];
                            noticeBytes[constants[11]] = (byte) constants[46];
                            noticeBytes[constants[13]] = (byte) constants[1];
                            noticeBytes[constants[14]] = (byte) constants[47];
                            noticeBytes[constants[16]] = (byte) constants[1];
                            noticeBytes[constants[17]] = (byte) constants[48];
                            noticeBytes[constants[19]] = (byte) constants[1];
                            noticeBytes[constants[20]] = (byte) constants[49];
                            noticeBytes[constants[22]] = (byte) constants[1];
                            noticeBytes[constants[23]] = (byte) constants[50];
                            noticeBytes[constants[24]] = (byte) constants[1];
                            noticeBytes[constants[25]] = (byte) constants[46];
                            noticeBytes[constants[26]] = (byte) constants[1];
                            noticeBytes[constants[27]] = (byte) constants[50];
                            noticeBytes[constants[29]] = (byte) constants[1];
                            noticeBytes[constants[30]] = (byte) constants[49];
                            noticeBytes[constants[32]] = (byte) constants[1];
                            noticeBytes[constants[33]] = (byte) constants[51];
                            noticeBytes[constants[34]] = (byte) constants[1];
                            noticeBytes[constants[35]] = (byte) constants[52];
                            noticeBytes[constants[36]] = (byte) constants[1];
                            noticeBytes[constants[37]] = (byte) constants[46];
                            noticeBytes[constants[38]] = (byte) constants[1];
                            noticeBytes[constants[39]] = (byte) constants[53];
                            noticeBytes[constants[0]] = (byte) constants[1];
                            noticeBytes[constants[54]] = (byte) constants[55];
                            noticeBytes[constants[46]] = (byte) constants[1];
                            noticeBytes[constants[56]] = (byte) constants[57];
                            noticeBytes[constants[58]] = (byte) constants[1];
                            noticeBytes[constants[59]] = (byte) constants[52];
                            noticeBytes[constants[60]] = (byte) constants[1];
                            noticeBytes[constants[61]] = (byte) constants[46];
                            noticeBytes[constants[62]] = (byte) constants[1];
                            noticeBytes[constants[63]] = (byte) constants[53];
                            noticeBytes[constants[64]] = (byte) constants[1];
                            noticeBytes[constants[65]] = (byte) constants[66];
                            noticeBytes[constants[67]] = (byte) constants[1];
                            noticeBytes[constants[68]] = (byte) constants[69];
                            noticeBytes[constants[41]] = (byte) constants[1];
                            noticeBytes[constants[70]] = (byte) constants[71];
                            noticeBytes[constants[12]] = (byte) constants[1];
                            noticeBytes[constants[72]] = (byte) constants[66];
                            noticeBytes[constants[73]] = (byte) constants[1];
                            noticeBytes[constants[3]] = (byte) constants[69];
                            final String str = BytePacker.packBytesToString(noticeBytes);
                            GameView.showNotice(str);
                        }
                    } else {
                        // When the reply is refused, the next line is shown as the notice as it
                        // is, with no trim.
                        GameView.showNotice(in.readLine());
                    }
                }
                catch (Exception e2) {
                    // Reached for connection failures, read failures, a bad line count, and any
                    // exception thrown before the item parse. polling continues afterwards.
                    e2.printStackTrace();
                    // constants[28] is (0x48 ^ 0x4f) << 3 = 7 << 3 = 56. The highest index
                    // written, constants[21], is 0x37 = 55.
                    final byte[] noticeBytes = new byte[constants[28]];
                    noticeBytes[constants[1]] = (byte) constants[1];
                    noticeBytes[constants[2]] = (byte) constants[74];
                    noticeBytes[constants[4]] = (byte) constants[1];
                    noticeBytes[constants[5]] = (byte) constants[52];
                    noticeBytes[constants[7]] = (byte) constants[1];
                    noticeBytes[constants[8]] = (byte) constants[75];
                    noticeBytes[constants[10]] = (byte) constants[1];
                    noticeBytes[constants[11]] = (byte) constants[51];
                    noticeBytes[constants[13]] = (byte) constants[1];
                    noticeBytes[constants[14]] = (byte) constants[76];
                    noticeBytes[constants[16]] = (byte) constants[1];
                    noticeBytes[constants[17]] = (byte) constants[46];
                    noticeBytes[constants[19]] = (byte) constants[1];
                    noticeBytes[constants[20]] = (byte) constants[77];
                    noticeBytes[constants[22]] = (byte) constants[1];
                    noticeBytes[constants[23]] = (byte) constants[52];
                    noticeBytes[constants[24]] = (byte) constants[0];
                    noticeBytes[constants[25]] = (byte) constants[78];
                    noticeBytes[constants[26]] = (byte) constants[1];
                    noticeBytes[constants[27]] = (byte) constants[46];
                    noticeBytes[constants[29]] = (byte) constants[1];
                    noticeBytes[constants[30]] = (byte) constants[79];
                    noticeBytes[constants[32]] = (byte) constants[0];
                    noticeBytes[constants[33]] = (byte) constants[80];
                    noticeBytes[constants[34]] = (byte) constants[1];
                    noticeBytes[constants[35]] = (byte) constants[77];
                    noticeBytes[constants[36]] = (byte) constants[1];
                    noticeBytes[constants[37]] = (byte) constants[46];
                    noticeBytes[constants[38]] = (byte) constants[1];
                    noticeBytes[constants[39]] = (byte) constants[51];
                    noticeBytes[constants[0]] = (byte) constants[0];
                    noticeBytes[constants[54]] = (byte) constants[81];
                    noticeBytes[constants[46]] = (byte) constants[1];
                    noticeBytes[constants[56]] = (byte) constants[45];
                    noticeBytes[constants[58]] = (byte) constants[1];
                    noticeBytes[constants[59]] = (byte) constants[46];
                    noticeBytes[constants[60]] = (byte) constants[1];
                    noticeBytes[constants[61]] = (byte) constants[77];
                    noticeBytes[constants[62]] = (byte) constants[0];
                    noticeBytes[constants[63]] = (byte) constants[82];
                    noticeBytes[constants[64]] = (byte) constants[1];
                    noticeBytes[constants[65]] = (byte) constants[45];
                    noticeBytes[constants[67]] = (byte) constants[1];
                    noticeBytes[constants[68]] = (byte) constants[46];
                    noticeBytes[constants[41]] = (byte) constants[1];
                    noticeBytes[constants[70]] = (byte) constants[53];
                    noticeBytes[constants[12]] = (byte) constants[1];
                    noticeBytes[constants[72]] = (byte) constants[66];
                    noticeBytes[constants[73]] = (byte) constants[1];
                    noticeBytes[constants[3]] = (byte) constants[69];
                    noticeBytes[constants[6]] = (byte) constants[1];
                    noticeBytes[constants[9]] = (byte) constants[71];
                    noticeBytes[constants[83]] = (byte) constants[1];
                    noticeBytes[constants[15]] = (byte) constants[66];
                    noticeBytes[constants[18]] = (byte) constants[1];
                    noticeBytes[constants[21]] = (byte) constants[69];
                    final String str2 = BytePacker.packBytesToString(noticeBytes);
                    GameView.showNotice(str2);
                }
                
            }catch (Exception ex) {}
        }
    }    
    
    /**
     * Fills all 84 slots, indices 0 through 83. " ".length() is 1 and "   ".length() is 3. In
     * these expressions, + and - bind tighter than <<, which binds tighter than ^, which binds
     * tighter than &. Any change to a value moves every array size, index and byte that uses it.
     */
    private static void initConstants() {
        RemoteSyncClient.constants = new int[84];
        RemoteSyncClient.constants[0] = (0x8a ^ 0x85) << " ".length();
        // This evaluates to 0. Both sides of & come to 50, and 50 & (50 ^ -1) is 50 & ~50, which
        // is 0. Every loop start and first field index depends on this slot.
        RemoteSyncClient.constants[1] = ((0x3e ^ 0x51) << " ".length() ^ 92 + 68 - 53 + 92) << " ".length()
                & (((0xab ^ 0xb6) << " ".length() ^ (0xa1 ^ 0x82)) << " ".length() ^ -" ".length());
        RemoteSyncClient.constants[2] = " ".length();
        RemoteSyncClient.constants[3] = 0xc ^ 0x3d;
        RemoteSyncClient.constants[4] = " ".length() << " ".length();
        RemoteSyncClient.constants[5] = "   ".length();
        RemoteSyncClient.constants[6] = (0x89 ^ 0x90) << " ".length();
        RemoteSyncClient.constants[7] = " ".length() << (" ".length() << " ".length());
        RemoteSyncClient.constants[8] = 0x69 ^ 0x6c;
        RemoteSyncClient.constants[9] = (0x38 ^ 5) << (" ".length() << " ".length()) ^ 173 + 145 - 163 + 44;
        RemoteSyncClient.constants[10] = "   ".length() << " ".length();
        RemoteSyncClient.constants[11] = 0x48 ^ 0x4f;
        RemoteSyncClient.constants[12] = (0x5f ^ 0x48) << " ".length();
        RemoteSyncClient.constants[13] = " ".length() << "   ".length();
        RemoteSyncClient.constants[14] = 0x8a ^ 0x83;
        RemoteSyncClient.constants[15] = 0x52 ^ 0x45 ^ (0x78 ^ 0x69) << " ".length();
        RemoteSyncClient.constants[16] = (0xb4 ^ 0xb1) << " ".length();
        RemoteSyncClient.constants[17] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xd ^ 0x36);
        RemoteSyncClient.constants[18] = (0x2a ^ 0x31) << " ".length();
        RemoteSyncClient.constants[19] = "   ".length() << (" ".length() << " ".length());
        RemoteSyncClient.constants[20] = 0x99 ^ 0x94;
        RemoteSyncClient.constants[21] = 0 ^ 0x37;
        RemoteSyncClient.constants[22] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x6d)) << " ".length();
        RemoteSyncClient.constants[23] = 0x4e ^ 0x41;
        RemoteSyncClient.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        RemoteSyncClient.constants[25] = (0x90 ^ 0x9d) << "   ".length() ^ (0x63 ^ 0x1a);
        RemoteSyncClient.constants[26] = ((0x12 ^ 0x37) << " ".length() ^ (0xce ^ 0x8d)) << " ".length();
        RemoteSyncClient.constants[27] = 0x1e ^ 0x25 ^ (0x74 ^ 0x71) << "   ".length();
        RemoteSyncClient.constants[28] = (0x48 ^ 0x4f) << "   ".length();
        RemoteSyncClient.constants[29] = (0x71 ^ 0x74) << (" ".length() << " ".length());
        RemoteSyncClient.constants[30] = 0xb7 ^ 0xa2;
        RemoteSyncClient.constants[31] = 0x2a ^ 0x13;
        RemoteSyncClient.constants[32] = ((0x3f ^ 0x5a) << " ".length() ^ 20 + 26 - -107 + 40) << " ".length();
        RemoteSyncClient.constants[33] = 0xac ^ 0xbb;
        RemoteSyncClient.constants[34] = "   ".length() << "   ".length();
        RemoteSyncClient.constants[35] = 0x84 ^ 0xb5 ^ (0xa0 ^ 0xa5) << "   ".length();
        RemoteSyncClient.constants[36] = (0x18 ^ 0x15) << " ".length();
        RemoteSyncClient.constants[37] = 0x1b ^ 0;
        RemoteSyncClient.constants[38] = (132 + 68 - 49 + 24 ^ (0x66 ^ 0x73) << "   ".length()) << (" ".length() << " ".length());
        RemoteSyncClient.constants[39] = 122 + 71 - 8 + 0 ^ (0x5b ^ 0x72) << (" ".length() << " ".length());
        // The shift applies to the whole sum, because addition binds tighter than <<.
        RemoteSyncClient.constants[40] = 1736 + 53 - -302 + 1242 << " ".length();
        RemoteSyncClient.constants[41] = (127 + 4 - 117 + 139 ^ (0x63 ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        RemoteSyncClient.constants[42] = (0x5f ^ 0x4c ^ (0x4f ^ 0x48) << " ".length()) << " ".length();
        RemoteSyncClient.constants[43] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x39 ^ 0x4c)) << (" ".length() << " ".length());
        RemoteSyncClient.constants[44] = -(0x1e ^ 0x37);
        RemoteSyncClient.constants[45] = 0xd ^ 0x64;
        RemoteSyncClient.constants[46] = " ".length() << (0xa1 ^ 0xa4);
        RemoteSyncClient.constants[47] = (0x25 ^ 0x3e) << (" ".length() << " ".length());
        RemoteSyncClient.constants[48] = (0x30 ^ 0x2d) << " ".length() ^ (0x5b ^ 0xe);
        RemoteSyncClient.constants[49] = 4 ^ 0x3b ^ (0x5d ^ 0x72) << " ".length();
        RemoteSyncClient.constants[50] = ((0x49 ^ 0x62) << (" ".length() << " ".length()) ^ 140 + 121 - 92 + 12)
                << (" ".length() << " ".length());
        RemoteSyncClient.constants[51] = ((0x1b ^ 0x1e) << (" ".length() << " ".length()) ^ (0x94 ^ 0xb7)) << " ".length();
        RemoteSyncClient.constants[52] = ((0xc ^ 0x4d) << " ".length() ^ 36 + 110 - 63 + 60) << "   ".length();
        RemoteSyncClient.constants[53] = 0x18 ^ 0x6b;
        RemoteSyncClient.constants[54] = 0xbe ^ 0x8d ^ (0x43 ^ 0x48) << (" ".length() << " ".length());
        RemoteSyncClient.constants[55] = -((8 ^ 0xd) << "   ".length() ^ (0x9b ^ 0xac));
        RemoteSyncClient.constants[56] = " ".length() << (0x80 ^ 0x85) ^ " ".length();
        RemoteSyncClient.constants[57] = 0xc1 ^ 0xa2;
        RemoteSyncClient.constants[58] = (0x98 ^ 0x89) << " ".length();
        RemoteSyncClient.constants[59] = 0x5c ^ 0x7f;
        RemoteSyncClient.constants[60] = (0x5f ^ 0x56) << (" ".length() << " ".length());
        RemoteSyncClient.constants[61] = 0x64 ^ 0x41;
        RemoteSyncClient.constants[62] = (0x4b ^ 0x58) << " ".length();
        RemoteSyncClient.constants[63] = 110 + 60 - 114 + 123 ^ (0x28 ^ 0xd) << (" ".length() << " ".length());
        RemoteSyncClient.constants[64] = (0x38 ^ 0x6d ^ (0x5a ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        RemoteSyncClient.constants[65] = 0xa3 ^ 0x8a;
        RemoteSyncClient.constants[66] = (0x90 ^ 0x9d) << (" ".length() << " ".length()) ^ (0xe9 ^ 0xb8);
        RemoteSyncClient.constants[67] = (0x9c ^ 0x89) << " ".length();
        RemoteSyncClient.constants[68] = (3 ^ 6) << (" ".length() << " ".length()) ^ (0x4d ^ 0x72);
        RemoteSyncClient.constants[69] = (0x2c ^ 0x15) << " ".length();
        RemoteSyncClient.constants[70] = (0x5c ^ 0x7d) << (" ".length() << " ".length()) ^ 73 + 166 - 132 + 62;
        RemoteSyncClient.constants[71] = ((0x8c ^ 0x85) << " ".length() ^ (4 ^ 0x2d)) << " ".length();
        RemoteSyncClient.constants[72] = 0xa9 ^ 0x86;
        RemoteSyncClient.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        RemoteSyncClient.constants[74] = 193 + 75 - 171 + 116 ^ (0x43 ^ 0xc) << " ".length();
        RemoteSyncClient.constants[75] = -(0x2f ^ 0x76 ^ (0x36 ^ 0x63));
        RemoteSyncClient.constants[76] = 0x51 ^ 0x60 ^ (0x65 ^ 0x4e) << " ".length();
        RemoteSyncClient.constants[77] = (0x5a ^ 0x47) << (" ".length() << " ".length());
        RemoteSyncClient.constants[78] = -(0x84 ^ 0xb9);
        RemoteSyncClient.constants[79] = 0x20 ^ 0x4b;
        RemoteSyncClient.constants[80] = -((0xbd ^ 0xc0) << " ".length() ^ 9 + 51 - -19 + 108);
        RemoteSyncClient.constants[81] = -(0x63 ^ 0x4c);
        RemoteSyncClient.constants[82] = -(123 + 57 - 96 + 103 ^ (0xfd ^ 0xb2) << " ".length());
        RemoteSyncClient.constants[83] = ((0x7a ^ 0x6b) << (" ".length() << " ".length()) ^ (0xea ^ 0xa3)) << (" ".length() << " ".length());
    }
    
    /**
     * This resets the flags and nulls constants and entries. Because syncPending becomes false, a
     * running pollServer exits at its next check. Any other use of constants or entries needs
     * cinitclone first.
     */
    public static void clears() {
        syncPending = false;
        accepted = false;
        entries = null;
        requestSent = false;
        constants = null;
    }
}
