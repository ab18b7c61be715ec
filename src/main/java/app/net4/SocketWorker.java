/*
 * Fetches data from a remote server and applies it to shared static state in the app. pollServer
 * loops while finished is true. Each round it waits, opens a socket, sends the client hello while
 * not yet authenticated, and compares the first reply line with an expected token. On a match it
 * reads header lines for LoadingScreen, entries for list and a record table for the MainMidlet
 * arrays, saves them and shows the menu; on a mismatch it alerts with the server's next line. run
 * applies settings for its port and resets the scene; cinitclone must have filled constants before
 * either runs, and clears undoes it.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances hold only the port; every other field is static and so shared by all instances and by
 * the static pollServer loop.
 */
public class SocketWorker implements Runnable {

    /**
     * Read only by run, which hands it to Settings.apply.
     */
    private final int port;
    /**
     * finished is the loop condition of pollServer and starts false by default, so pollServer
     * returns at once unless it is set true first. authenticated holds the result of the latest
     * token comparison and decides whether the hello is sent.
     */
    public static boolean finished, authenticated;
    /**
     * Receives the trimmed entries of the server's entry line; created by cinitclone and set to
     * null by clears.
     */
    public static SocketClient list;
    /**
     * Set once the hello has been written; while it is false each round shows the loading screen.
     */
    public static boolean sent;
    /**
     * 84 values used as array sizes, array indexes and byte values throughout the class; null
     * until initConstants runs and again after clears.
     */
    private static int[] constants;

    static {
        // The class registers itself before cinitclone, so constants and list exist before any
        // static method of the class can run.
        Static.regClass(76);
        cinitclone();
    }

    public static void cinitclone() {
        // Calling this again after clears restores both constants and list, which run and
        // pollServer need.
        initConstants();
        list = new SocketClient();
    }

    /**
     * Package-private, so instances are created only from within app.net4.
     */
    SocketWorker(int port) {
        this.port = port;
    }

    @Override
    public final void run() {
        // A failure in Settings.apply is printed and swallowed, so the garbage-collection hint and
        // scene reset below still run.
        try {
            Settings.apply(this.port);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();

        // The world is reset only when the NetworkConnection singleton reports an open connection.
        if(isNonZero(NetworkConnection.getInstance().connected ? 1 : 0)) {
            World.getInstance().reset();
        }

        MainCanvas.clearScene();
        // constants[0] evaluates to 112 & ~112, which is 0, so overlayShown always ends up false
        // here.
        MainCanvas.overlayShown = (constants[0] != 0);
    }

    // Keeps polling the server while the flag is set; it is cleared once the server data has been applied.
    public static void pollServer() {
        // The test is true exactly while finished is true.
        while (!isZero(finished ? 1 : 0)) {
            // This outer try catches what escapes the socket block, such as an interrupted sleep,
            // and moves to the next round without an alert.
            try {
                // The loading screen is shown only until the hello has been sent once.
                if (isZero(sent ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // Every attempt, the first included, waits a fixed 3120 ms, which spaces out
                // retries after failures.
                Thread.sleep(3120L);

                // The host name is rebuilt from this byte table through pairsToString on every
                // round.
                byte[]  bArray = new byte[constants[1]];
                bArray[constants[0]] = (byte)constants[0];
                bArray[constants[2]] = (byte)constants[3];
                bArray[constants[4]] = (byte)constants[0];
                bArray[constants[5]] = (byte)constants[6];
                bArray[constants[7]] = (byte)constants[0];
                bArray[constants[8]] = (byte)constants[9];
                bArray[constants[10]] = (byte)constants[0];
                bArray[constants[11]] = (byte)constants[12];
                bArray[constants[13]] = (byte)constants[0];
                bArray[constants[14]] = (byte)constants[15];
                bArray[constants[16]] = (byte)constants[0];
                bArray[constants[17]] = (byte)constants[18];
                bArray[constants[19]] = (byte)constants[0];
                bArray[constants[20]] = (byte)constants[21];
                bArray[constants[22]] = (byte)constants[0];
                bArray[constants[23]] = (byte)constants[12];
                bArray[constants[24]] = (byte)constants[0];
                bArray[constants[25]] = (byte)constants[21];
                bArray[constants[26]] = (byte)constants[0];
                bArray[constants[27]] = (byte)constants[28];
                bArray[constants[29]] = (byte)constants[0];
                bArray[constants[30]] = (byte)constants[31];
                bArray[constants[32]] = (byte)constants[0];
                bArray[constants[33]] = (byte)constants[12];
                bArray[constants[34]] = (byte)constants[0];
                bArray[constants[35]] = (byte)constants[6];
                bArray[constants[36]] = (byte)constants[0];
                bArray[constants[37]] = (byte)constants[9];
                bArray[constants[38]] = (byte)constants[0];
                bArray[constants[39]] = (byte)constants[3];
                String string = StringDecoder.pairsToString(bArray);
                int n = constants[40];
                // try-with-resources closes the socket at the end of each round, on the continue
                // below as well as before the catch at the end runs.
                try (Socket socket = SocketFactory.connect(string, n)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), 1, so autoflush is on and println sends the
                    // hello at once; both directions use UTF-8.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2] != 0));
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    String string2;
                    // Once a round has matched the token, the following rounds send no hello and
                    // only read the server's reply.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                       // constants[2] is 1, so sent becomes true.
                       sent = (constants[2] != 0);
                    }
                    // If the server closes the stream, readLine returns null and trim throws
                    // NullPointerException, which lands in the catch that shows the fixed alert.
                    String string3 = bufferedReader.readLine();
                    String string4 = string3.trim();

                    // A two-byte table gives the expected token, and the comparison overwrites
                    // authenticated on every round, whatever its earlier value.
                    byte[] byArray = new byte[constants[4]];
                    byArray[constants[0]] = (byte)constants[0];
                    byArray[constants[2]] = (byte)constants[3];

                    authenticated = string4.equals(string = StringDecoder.pairsToString(byArray));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        // After the token the reply must keep this order: one header line, one
                        // count line, that many body lines, then a trailing line.
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException and ends the
                        // round in the outer alert catch.
                        int n2 = Integer.parseInt(string6);
                        StringBuffer stringBuffer = new StringBuffer();
                        // Runs n2 times and is skipped when n2 is zero or negative. With a count
                        // of 3, three lines are read and a separator decoded from byArray2 is
                        // appended after each, so the buffer ends with a separator.
                        for (int i = constants[0]; !isAtLeast(i, n2); ++i) {

                            stringBuffer.append(bufferedReader.readLine());
                            byte[] byArray2 = new byte[constants[4]];
                            byArray2[constants[0]] = (byte)constants[0];
                            byArray2[constants[2]] = (byte)constants[16];
                            stringBuffer.append(StringDecoder.pairsToString(byArray2));
                        }
                        String string7 = bufferedReader.readLine();
                        // Exactly three elements are added, in this order; headerLines is not
                        // cleared here, so a repeated successful round adds three more.
                        LoadingScreen.headerLines.addElement(string5);
                        LoadingScreen.headerLines.addElement(stringBuffer.toString());
                        LoadingScreen.headerLines.addElement(string7);

                        // Two more lines follow: string8 holds the record table and string9 the
                        // entry list.
                        String string8 = bufferedReader.readLine();
                        String string9 = bufferedReader.readLine();
                        byte[] byArray3 = new byte[constants[4]];
                        byArray3[constants[0]] = (byte)constants[0];
                        byArray3[constants[2]] = (byte)constants[41];
                        // Each piece is trimmed before it is added; list is not cleared here, so
                        // entries from an earlier round stay ahead of the new ones.
                        String[] arrstring = CommandRunner.splitString(string9, string = StringDecoder.pairsToString(byArray3));
                        for (int j = constants[0]; !isAtLeast(j, arrstring.length); ++j) {

                            list.addElement(arrstring[j].trim());
                        }

                        // The active form is dropped before the records are parsed, and this holds
                        // even when parsing then fails.
                        MainCanvas.activeForm = null;
                        try {

                            byte[] byArray4 = new byte[constants[4]];
                            byArray4[constants[0]] = (byte)constants[0];
                            byArray4[constants[2]] = (byte)constants[41];
                            // byArray4 is built with the same values as byArray3, so records are
                            // split by the same separator as entries.
                            arrstring = CommandRunner.splitString(string8, string = StringDecoder.pairsToString(byArray4));
                            // The five arrays are parallel: slot j of each belongs to record j.
                            // They replace the old arrays before parsing starts, so a failure
                            // part-way leaves them only partly filled.
                            MainMidlet.keys = new String[arrstring.length];
                            MainMidlet.values = new String[arrstring.length];
                            MainMidlet.weights = new short[arrstring.length];
                            MainMidlet.kinds = new byte[arrstring.length];
                            MainMidlet.indexes = new int[arrstring.length];
                            for (int j = constants[0]; !isAtLeast(j, arrstring.length); ++j) {

                                string2 = arrstring[j].trim();
                                byte[] byArray5 = new byte[constants[4]];
                                byArray5[constants[0]] = (byte)constants[0];
                                byArray5[constants[2]] = (byte)constants[42];
                                // Each record needs at least four fields, in this order: key,
                                // value, a short weight and a byte kind. Fewer fields or a
                                // non-numeric weight or kind throws and goes to the catch below.
                                String[] arrstring2 = CommandRunner.splitString(string2, string = StringDecoder.pairsToString(byArray5));
                                MainMidlet.keys[j] = arrstring2[constants[0]];
                                MainMidlet.values[j] = arrstring2[constants[2]];
                                MainMidlet.weights[j] = Short.parseShort(arrstring2[constants[4]]);
                                MainMidlet.kinds[j] = Byte.parseByte(arrstring2[constants[5]]);
                                // indexes starts as the identity order 0, 1, 2 and so on, matching
                                // the order of the records.
                                MainMidlet.indexes[j] = j;
                            }
                            // The config is saved before the record stores are deleted and the
                            // screens are rebuilt, and the menu is shown only after all of that
                            // succeeds.
                            MainMidlet.saveConfig();

                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.show();
                            // constants[0] is 0, so finished becomes false and the loop ends only
                            // when the save and every step before it succeed.
                            finished = (constants[0] != 0);
                        }
                        catch (Exception exception) {

                            // The alert text is decoded from this table; finished stays true, so
                            // the loop tries again on the next round.
                            byte[] byArray6 = new byte[constants[6]];
                            byArray6[constants[0]] = (byte)constants[0];
                            byArray6[constants[2]] = (byte)constants[43];
                            byArray6[constants[4]] = (byte)constants[1];
                            byArray6[constants[5]] = (byte)constants[44];
                            byArray6[constants[7]] = (byte)constants[0];
                            byArray6[constants[8]] = (byte)constants[45];
                            byArray6[constants[10]] = (byte)constants[0];
                            byArray6[constants[11]] = (byte)constants[46];
                            byArray6[constants[13]] = (byte)constants[0];
                            byArray6[constants[14]] = (byte)constants[47];
                            byArray6[constants[16]] = (byte)constants[0];
                            byArray6[constants[17]] = (byte)constants[48];
                            byArray6[constants[19]] = (byte)constants[0];
                            byArray6[constants[20]] = (byte)constants[49];
                            byArray6[constants[22]] = (byte)constants[0];
                            byArray6[constants[23]] = (byte)constants[50];
                            byArray6[constants[24]] = (byte)constants[0];
                            byArray6[constants[25]] = (byte)constants[46];
                            byArray6[constants[26]] = (byte)constants[0];
                            byArray6[constants[27]] = (byte)constants[50];
                            byArray6[constants[29]] = (byte)constants[0];
                            byArray6[constants[30]] = (byte)constants[49];
                            byArray6[constants[32]] = (byte)constants[0];
                            byArray6[constants[33]] = (byte)constants[51];
                            byArray6[constants[34]] = (byte)constants[0];
                            byArray6[constants[35]] = (byte)constants[52];
                            byArray6[constants[36]] = (byte)constants[0];
                            byArray6[constants[37]] = (byte)constants[46];
                            byArray6[constants[38]] = (byte)constants[0];
                            byArray6[constants[39]] = (byte)constants[53];
                            byArray6[constants[1]] = (byte)constants[0];
                            byArray6[constants[54]] = (byte)constants[55];
                            byArray6[constants[46]] = (byte)constants[0];
                            byArray6[constants[56]] = (byte)constants[57];
                            byArray6[constants[58]] = (byte)constants[0];
                            byArray6[constants[59]] = (byte)constants[52];
                            byArray6[constants[60]] = (byte)constants[0];
                            byArray6[constants[61]] = (byte)constants[46];
                            byArray6[constants[62]] = (byte)constants[0];
                            byArray6[constants[63]] = (byte)constants[53];
                            byArray6[constants[64]] = (byte)constants[0];
                            byArray6[constants[65]] = (byte)constants[66];
                            byArray6[constants[67]] = (byte)constants[0];
                            byArray6[constants[68]] = (byte)constants[69];
                            byArray6[constants[41]] = (byte)constants[0];
                            byArray6[constants[70]] = (byte)constants[71];
                            byArray6[constants[12]] = (byte)constants[0];
                            byArray6[constants[72]] = (byte)constants[66];
                            byArray6[constants[73]] = (byte)constants[0];
                            byArray6[constants[3]] = (byte)constants[69];
                            MainCanvas.showAlert(StringDecoder.pairsToString(byArray6));
                        }
                        // Skips the mismatch handling below and goes on to the next round; leaving
                        // the try-with-resources block closes the socket first.
                        continue;
                    }
                    // On a token mismatch the server is expected to send one explanatory line,
                    // which is shown as the alert; finished is unchanged, so polling continues.
                    string2 = bufferedReader.readLine();
                    MainCanvas.showAlert(string2);
                }
                catch (Exception exception) {

                    // Any failure from connecting through reading the header and entries ends up
                    // here. The trace is printed and a fixed alert built from byArray7 is shown
                    // before the loop retries.
                    exception.printStackTrace();
                    byte[] byArray7 = new byte[constants[28]];
                    byArray7[constants[0]] = (byte)constants[0];
                    byArray7[constants[2]] = (byte)constants[74];
                    byArray7[constants[4]] = (byte)constants[0];
                    byArray7[constants[5]] = (byte)constants[52];
                    byArray7[constants[7]] = (byte)constants[0];
                    byArray7[constants[8]] = (byte)constants[75];
                    byArray7[constants[10]] = (byte)constants[0];
                    byArray7[constants[11]] = (byte)constants[51];
                    byArray7[constants[13]] = (byte)constants[0];
                    byArray7[constants[14]] = (byte)constants[76];
                    byArray7[constants[16]] = (byte)constants[0];
                    byArray7[constants[17]] = (byte)constants[46];
                    byArray7[constants[19]] = (byte)constants[0];
                    byArray7[constants[20]] = (byte)constants[77];
                    byArray7[constants[22]] = (byte)constants[0];
                    byArray7[constants[23]] = (byte)constants[52];
                    byArray7[constants[24]] = (byte)constants[1];
                    byArray7[constants[25]] = (byte)constants[78];
                    byArray7[constants[26]] = (byte)constants[0];
                    byArray7[constants[27]] = (byte)constants[46];
                    byArray7[constants[29]] = (byte)constants[0];
                    byArray7[constants[30]] = (byte)constants[79];
                    byArray7[constants[32]] = (byte)constants[1];
                    byArray7[constants[33]] = (byte)constants[80];
                    byArray7[constants[34]] = (byte)constants[0];
                    byArray7[constants[35]] = (byte)constants[77];
                    byArray7[constants[36]] = (byte)constants[0];
                    byArray7[constants[37]] = (byte)constants[46];
                    byArray7[constants[38]] = (byte)constants[0];
                    byArray7[constants[39]] = (byte)constants[51];
                    byArray7[constants[1]] = (byte)constants[1];
                    byArray7[constants[54]] = (byte)constants[81];
                    byArray7[constants[46]] = (byte)constants[0];
                    byArray7[constants[56]] = (byte)constants[45];
                    byArray7[constants[58]] = (byte)constants[0];
                    byArray7[constants[59]] = (byte)constants[46];
                    byArray7[constants[60]] = (byte)constants[0];
                    byArray7[constants[61]] = (byte)constants[77];
                    byArray7[constants[62]] = (byte)constants[1];
                    byArray7[constants[63]] = (byte)constants[82];
                    byArray7[constants[64]] = (byte)constants[0];
                    byArray7[constants[65]] = (byte)constants[45];
                    byArray7[constants[67]] = (byte)constants[0];
                    byArray7[constants[68]] = (byte)constants[46];
                    byArray7[constants[41]] = (byte)constants[0];
                    byArray7[constants[70]] = (byte)constants[53];
                    byArray7[constants[12]] = (byte)constants[0];
                    byArray7[constants[72]] = (byte)constants[66];
                    byArray7[constants[73]] = (byte)constants[0];
                    byArray7[constants[3]] = (byte)constants[69];
                    byArray7[constants[6]] = (byte)constants[0];
                    byArray7[constants[9]] = (byte)constants[71];
                    byArray7[constants[83]] = (byte)constants[0];
                    byArray7[constants[15]] = (byte)constants[66];
                    byArray7[constants[18]] = (byte)constants[0];
                    byArray7[constants[21]] = (byte)constants[69];
                    MainCanvas.showAlert(StringDecoder.pairsToString(byArray7));
                }
            }
            catch (Exception exception) {
                // Goes straight to the next round of the loop without an alert.
                continue;
            }
        }
    }

    private static void initConstants() {
        // Every entry is built from string lengths, shifts and XORs. " ".length() is 1 and "
        // ".length() is 3, so for example constants[2] is 1, constants[4] is 1 << 1 = 2,
        // constants[5] is 3 and constants[7] is 1 << 2 = 4.
        constants = new int[84];
        constants[0] = ((0xA7 ^ 0xA0) << (" ".length() << " ".length()) &~ ((0x46 ^ 0x41) << (" ".length() << " ".length())));
        constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x52 ^ 0x63;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (116 + 148 - 172 + 73 ^ (0x3F ^ 0x10) << (" ".length() << " ".length())) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x56 ^ 0x53;
        constants[9] = 0xAD ^ 0x9E;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 34 + 27 - -1 + 123 ^ (0x6C ^ 0x33) << " ".length();
        constants[12] = ((0x9D ^ 0xC4) << " ".length() ^ 46 + 135 - 131 + 115) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x28 ^ 0x21;
        constants[15] = 0x27 ^ 0x12;
        constants[16] = (0x3A ^ 0x3F) << " ".length();
        constants[17] = 0x2B ^ 0x20;
        constants[18] = (0xE9 ^ 0x9E ^ (0x96 ^ 0x8D) << (" ".length() << " ".length())) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0 ^ 0xD;
        constants[21] = 0x27 ^ 0x10;
        constants[22] = (0x73 ^ 0x74) << " ".length();
        constants[23] = 0x25 ^ 0x2A;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x14 ^ 5;
        constants[26] = (0x18 ^ 0x11) << " ".length();
        constants[27] = 0xCF ^ 0x94 ^ (0x7B ^ 0x72) << "   ".length();
        constants[28] = (0x60 ^ 0x67) << "   ".length();
        constants[29] = (24 + 126 - 141 + 180 ^ (0x39 ^ 0x2E) << "   ".length()) << (" ".length() << " ".length());
        constants[30] = (0x9E ^ 0x89) << " ".length() ^ (0x61 ^ 0x5A);
        constants[31] = (0xBF ^ 0xA8) << " ".length() ^ (0x95 ^ 0x82);
        constants[32] = (0xA6 ^ 0xAD) << " ".length();
        constants[33] = 0x53 ^ 0x44;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x54 ^ 0x65) << " ".length() ^ (0x53 ^ 0x28);
        constants[36] = (0x16 ^ 0x1B) << " ".length();
        constants[37] = 68 + 149 - 89 + 25 ^ (0x85 ^ 0xC4) << " ".length();
        constants[38] = (0x23 ^ 0x24) << (" ".length() << " ".length());
        constants[39] = 0xDB ^ 0xC6;
        constants[40] = 520 + 116 - -756 + 1941 << " ".length();
        constants[41] = (50 + 92 - -5 + 34 ^ (0x36 ^ 0x69) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x37 ^ 0x2A) << " ".length();
        constants[43] = (0x59 ^ 0x4A) << (" ".length() << " ".length());
        constants[44] = -(0x81 ^ 0xA8);
        constants[45] = 0x77 ^ 0x1E;
        constants[46] = " ".length() << (0x30 ^ 0x35);
        constants[47] = ((3 ^ 0x4A) << " ".length() ^ 135 + 122 - 132 + 12) << (" ".length() << " ".length());
        constants[48] = 117 + 101 - 62 + 65 ^ (0x4E ^ 0x17) << " ".length();
        constants[49] = (0x10 ^ 0x7F) << " ".length() ^ 19 + 104 - 58 + 126;
        constants[50] = ((0x68 ^ 0x61) << "   ".length() ^ (0x48 ^ 0x19)) << (" ".length() << " ".length());
        constants[51] = (0x75 ^ 0x42) << " ".length();
        constants[52] = (0x44 ^ 0x49) << "   ".length();
        constants[53] = 0x5E ^ 0x2D;
        constants[54] = 132 + 119 - 66 + 0 ^ (0x92 ^ 0xC1) << " ".length();
        constants[55] = -(0xBF ^ 0xA0);
        constants[56] = 0x7E ^ 0x6D ^ (0xB7 ^ 0xAE) << " ".length();
        constants[57] = 6 ^ 0x65;
        constants[58] = (0xE7 ^ 0xBA ^ (0x65 ^ 0x76) << (" ".length() << " ".length())) << " ".length();
        constants[59] = 0x42 ^ 0x61;
        constants[60] = (0xBC ^ 0xB5) << (" ".length() << " ".length());
        constants[61] = 0x18 ^ 0x3D;
        constants[62] = ((0xA5 ^ 0xAA) << " ".length() ^ (0x7A ^ 0x77)) << " ".length();
        constants[63] = 0x58 ^ 0x29 ^ (0x62 ^ 0x49) << " ".length();
        constants[64] = (0x97 ^ 0x80 ^ (0x54 ^ 0x5D) << " ".length()) << "   ".length();
        constants[65] = (0x8F ^ 0xB4) << (" ".length() << " ".length()) ^ 89 + 75 - 115 + 148;
        constants[66] = 0 ^ 0x65;
        constants[67] = ((0x96 ^ 0xB9) << (" ".length() << " ".length()) ^ 74 + 98 - 87 + 84) << " ".length();
        constants[68] = 0x5D ^ 0x76;
        constants[69] = (0x53 ^ 0x6A) << " ".length();
        constants[70] = (0 ^ 0x1F) << " ".length() ^ (0x17 ^ 4);
        constants[71] = (0x32 ^ 9) << " ".length();
        constants[72] = 0x15 ^ 0x3A;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xC9 ^ 0x82;
        constants[75] = -(0x29 ^ 0x25);
        constants[76] = 0x7E ^ 0x19;
        constants[77] = (0x98 ^ 0x85) << (" ".length() << " ".length());
        constants[78] = -((0x71 ^ 0x40) << " ".length() ^ (0x47 ^ 0x18));
        constants[79] = " ".length() << (" ".length() << " ".length()) ^ (0xD0 ^ 0xBF);
        constants[80] = -((0 ^ 0x3B) << (" ".length() << " ".length()) ^ 142 + 38 - 39 + 32);
        constants[81] = -(41 + 63 - 75 + 132 ^ (0xDB ^ 0x9C) << " ".length());
        constants[82] = -(0xE7 ^ 0xC2);
        constants[83] = ((0x7D ^ 0x52) << (" ".length() << " ".length()) ^ 174 + 26 - 92 + 69) << (" ".length() << " ".length());
    }

    /**
     * The loops call it as !isAtLeast(i, n), which amounts to i < n.
     */
    private static boolean isAtLeast(int comparedFrom, int comparedTo) {
        return comparedFrom >= comparedTo;
    }
    
    /**
     * Takes the flags as 1 or 0, so it is true exactly when the flag was true.
     */
    private static boolean isNonZero(int comparedFrom) {
        return comparedFrom != 0;
    }
    
    /**
     * Same convention as isNonZero: true exactly when the flag passed in as 1 or 0 was false.
     */
    private static boolean isZero(int comparedTo) {
        return comparedTo == 0;
    }
    
    /**
     * Resets every flag to false and drops list and constants. After this, run and any pollServer
     * round that indexes constants throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        list = null;
        sent = false;
        SocketWorker.constants = null;
    }
}
