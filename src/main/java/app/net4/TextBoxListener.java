/*
 * Handles the result of a text-entry box and runs a polling loop that loads entry data from a
 * server over a socket. commandAction copies the box text into the owning TextInput only for the
 * OK label, then hands the display back to the shared canvas. connectAndFetch repeatedly sleeps,
 * connects, sends a hello while not authenticated and checks the status line. On success it fills
 * LoadingScreen.headerLines, the shared items list and the parallel MainMidlet arrays, then saves
 * and rebuilds the screens. The static flags loaded, authenticated and resetPending carry state
 * between passes, and the constants table must be built by cinitclone, which the static
 * initializer runs, before either path is used.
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

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

/**
 * Serves as the command listener of one TextBox, and its static members also hold the fetch state
 * that connectAndFetch shares across passes.
 */
public final class TextBoxListener
implements CommandListener {
    /**
     * Receives the box text, but only when the OK command fires.
     */
    private TextInput form;
    /**
     * Source of the text copied into form; it is read only at the moment a command arrives.
     */
    private final TextBox textBox;
    /**
     * The fetch loop keeps running only while this is true. A fully successful load sets it false,
     * which ends the loop at its next check; any failure leaves it true, so another pass follows.
     */
    public static boolean loaded;
    /**
     * Holds the result of the last status-line comparison. The hello line is sent only while this
     * is false, so after a good reply later passes skip it, and a bad reply makes the next pass
     * send it again.
     */
    public static boolean authenticated;
    /**
     * Each trimmed entry of the second data line is appended here. Nothing in this class empties
     * it before appending, so repeated successful fetches add the same entries again.
     */
    public static SocketClient items;
    /**
     * Set true once a hello has been sent. The loading screen is shown at the start of a pass only
     * while this is false, so it appears before the first hello and not on the passes after it.
     */
    public static boolean resetPending;
    /**
     * Index table read by every method that builds bytes, sizes or flags. It is null until
     * initConstants runs and becomes null again after clears().
     */
    private static int[] constants;

    /**
     * Builds the constant table first and then replaces items with a new SocketClient. The static
     * initializer calls it, and it can be called again after clears() to restore both fields
     * before the other methods are used.
     */
    public static void cinitclone() {
        TextBoxListener.initConstants();
        items = new SocketClient();
    }

    /**
     * Pairs the form that should receive the text with the box it is read from; neither is checked
     * for null here.
     */
    TextBoxListener(TextInput textInput, TextBox textBox) {
        this.form = textInput;
        this.textBox = textBox;
    }

    /**
     * Any command whose label is not Labels.ok leaves the form untouched, so only OK keeps the
     * edit. Every command then returns to the canvas.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // The label comparison is turned into 1 or 0 and tested through isNonZero, so an equal
        // label means copy.
        if (TextBoxListener.isNonZero(command.getLabel().equals(Labels.ok) ? 1 : 0)) {
            this.form.setText(this.textBox.getString());
        }
        // Switches back to the shared canvas whatever command fired, so cancelling also closes the
        // box.
        Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
        // constants[0] is the length of a one-space string, which is one, so this always requests
        // full-screen mode.
        TextInput.canvas.setFullScreenMode(TextBoxListener.constants[0] != 0);
        // Marks the form for redraw, also because constants[0] is non-zero, so the restored canvas
        // repaints any new text.
        this.form.pendingRedraw = TextBoxListener.constants[0] != 0;
    }

    /*
     * Keeps connecting to the server while the flag is set; on a positive reply
     * the header lines, the item list and the entry tables are loaded from the stream.
     */
    public static void connectAndFetch() {
        // Tests loaded through isZero, so the body runs while loaded is true. Since its default is
        // false, the loop does nothing unless loaded was set true before the call.
        while (!TextBoxListener.isZero(loaded ? 1 : 0)) {
            try {
                byte[] bArray;
                // The loading screen is drawn only on passes before a hello has gone out; see
                // resetPending.
                if (TextBoxListener.isZero(resetPending ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // Every pass, the first one included, waits about 3.1 seconds before connecting.
                // This also sets the retry pace after a failure.
                Thread.sleep(3120L);
                // Fills a byte array pair by pair from table entries. StringDecoder.pairsToString
                // turns it into the host name used for the connection below.
                byte[] byArray = new byte[constants[1]];
                bArray = byArray;
                byArray[constants[2]] = (byte)constants[2];
                bArray[constants[0]] = (byte)constants[3];
                bArray[constants[4]] = (byte)constants[2];
                bArray[constants[5]] = (byte)constants[6];
                bArray[constants[7]] = (byte)constants[2];
                bArray[constants[8]] = (byte)constants[9];
                bArray[constants[10]] = (byte)constants[2];
                bArray[constants[11]] = (byte)constants[12];
                bArray[constants[13]] = (byte)constants[2];
                bArray[constants[14]] = (byte)constants[15];
                bArray[constants[16]] = (byte)constants[2];
                bArray[constants[17]] = (byte)constants[18];
                bArray[constants[19]] = (byte)constants[2];
                bArray[constants[20]] = (byte)constants[21];
                bArray[constants[22]] = (byte)constants[2];
                bArray[constants[23]] = (byte)constants[12];
                bArray[constants[24]] = (byte)constants[2];
                bArray[constants[25]] = (byte)constants[21];
                bArray[constants[26]] = (byte)constants[2];
                bArray[constants[27]] = (byte)constants[28];
                bArray[constants[29]] = (byte)constants[2];
                bArray[constants[30]] = (byte)constants[31];
                bArray[constants[32]] = (byte)constants[2];
                bArray[constants[33]] = (byte)constants[12];
                bArray[constants[34]] = (byte)constants[2];
                bArray[constants[35]] = (byte)constants[6];
                bArray[constants[36]] = (byte)constants[2];
                bArray[constants[37]] = (byte)constants[9];
                bArray[constants[38]] = (byte)constants[2];
                bArray[constants[39]] = (byte)constants[3];
                String h = StringDecoder.pairsToString(byArray);
                // The port is read from the table and is used only for this connection.
                int p = constants[40];
                try {
                    // try-with-resources closes the socket at the end of each pass, on success and
                    // on any exception.
                    try (Socket socket = SocketFactory.connect(h, p)) {
                        OutputStream out = socket.getOutputStream();
                        // Auto-flush is on because constants[0] is one, so println pushes the
                        // hello out at once without an explicit flush.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream in = socket.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The hello goes out only while not authenticated, and resetPending then
                        // turns the loading screen off for later passes.
                        if (TextBoxListener.isZero(authenticated ? 1 : 0)) {
                            pw.println(LoginScreen2.clientHello);
                            resetPending = constants[0] != 0;
                        }
                        // The reply's first line is the status. If the stream ends first, readLine
                        // returns null and trim throws, which the catch further down reports as an
                        // alert.
                        String status = br.readLine().trim();
                        // Builds the expected status from two bytes. The comparison is exact and
                        // done after trimming, and its result is stored in authenticated for the
                        // next pass.
                        byte[] byArray2 = new byte[constants[4]];
                        byte[] byArray3 = byArray2;
                        byArray2[constants[2]] = (byte)constants[2];
                        byArray3[constants[0]] = (byte)constants[3];
                        authenticated = status.equals(StringDecoder.pairsToString(byArray2));
                        if (TextBoxListener.isNonZero(authenticated ? 1 : 0)) {
                            // After a good status, the server sends a title line, a count line,
                            // that many body lines, then a footer line.
                            String title = br.readLine();
                            // A count that is not a number throws NumberFormatException, which the
                            // outer per-pass catch turns into an alert and a retry.
                            int count = Integer.parseInt(br.readLine());
                            StringBuffer sb3 = new StringBuffer();
                            // constants[2] is a value ANDed with its own complement, which is
                            // zero, so the loop counts from 0 up to count minus 1. A count of zero
                            // or less reads no body lines.
                            int n = constants[2];
                            while (!TextBoxListener.isAtLeast(n, count)) {
                                sb3.append(br.readLine());
                                // After each body line a short separator string built from two
                                // bytes is appended, so a count of 3 gives line, separator, line,
                                // separator, line, separator.
                                byte[] byArray4 = new byte[constants[4]];
                                byte[] byArray5 = byArray4;
                                byArray4[constants[2]] = (byte)constants[2];
                                byArray5[constants[0]] = (byte)constants[16];
                                sb3.append(StringDecoder.pairsToString(byArray4));
                                ++n;
                            }
                            String footer = br.readLine();
                            // The title, the joined body and the footer are appended in that
                            // order, so each successful pass adds three elements to headerLines.
                            LoadingScreen.headerLines.addElement(title);
                            LoadingScreen.headerLines.addElement(sb3.toString());
                            LoadingScreen.headerLines.addElement(footer);
                            // Two more lines follow: the entry records, then the list of names for
                            // items.
                            String content = br.readLine();
                            String usernamesData = br.readLine();
                            byte[] byArray6 = new byte[constants[4]];
                            byte[] byArray7 = byArray6;
                            byArray6[constants[2]] = (byte)constants[2];
                            byArray7[constants[0]] = (byte)constants[41];
                            // Splits the names line on a two-byte separator. The same bytes are
                            // used for the record split below, so both lines share one delimiter.
                            String[] parts = CommandRunner.splitString(usernamesData, StringDecoder.pairsToString(byArray6));
                            int n2 = constants[2];
                            while (!TextBoxListener.isAtLeast(n2, parts.length)) {
                                items.addElement(parts[n2].trim());
                                ++n2;
                            }
                            // The active form is cleared before the entry arrays are rebuilt.
                            MainCanvas.activeForm = null;
                            try {
                                byte[] byArray8 = new byte[constants[4]];
                                byte[] byArray9 = byArray8;
                                byArray8[constants[2]] = (byte)constants[2];
                                byArray9[constants[0]] = (byte)constants[41];
                                // Any failure from here to the end of the load leaves loaded true,
                                // so the whole fetch is repeated on a later pass.
                                String[] lines = CommandRunner.splitString(content, StringDecoder.pairsToString(byArray8));
                                // All five arrays are replaced and sized to the record count
                                // before any record is parsed. A failure partway through leaves
                                // them new and only partly filled.
                                MainMidlet.keys = new String[lines.length];
                                MainMidlet.values = new String[lines.length];
                                MainMidlet.weights = new short[lines.length];
                                MainMidlet.kinds = new byte[lines.length];
                                MainMidlet.indexes = new int[lines.length];
                                int n3 = constants[2];
                                // Each record is trimmed and split into fields. Indexes 0 to 3
                                // come from constants[2], [0], [4] and [5], which evaluate to 0,
                                // 1, 2 and 3.
                                while (!TextBoxListener.isAtLeast(n3, lines.length)) {
                                    String line = lines[n3].trim();
                                    byte[] byArray10 = new byte[constants[4]];
                                    byte[] byArray11 = byArray10;
                                    byArray10[constants[2]] = (byte)constants[2];
                                    byArray11[constants[0]] = (byte)constants[42];
                                    // A record needs at least four fields; fewer make the index
                                    // reads below throw, and the catch that follows reports it.
                                    String[] f = CommandRunner.splitString(line, StringDecoder.pairsToString(byArray10));
                                    MainMidlet.keys[n3] = f[constants[2]];
                                    MainMidlet.values[n3] = f[constants[0]];
                                    // The weight must fit a short and the kind must fit a byte.
                                    // For example, a weight of 40000 throws NumberFormatException
                                    // and aborts this load.
                                    MainMidlet.weights[n3] = Short.parseShort(f[constants[4]]);
                                    MainMidlet.kinds[n3] = Byte.parseByte(f[constants[5]]);
                                    // indexes starts as the identity order 0, 1, 2, and so on,
                                    // matching the arrays' positions.
                                    MainMidlet.indexes[n3] = n3;
                                    ++n3;
                                }
                                // The new data is saved first, then the record store is cleared,
                                // the screens are rebuilt and the menu refreshed, all before
                                // loaded is dropped.
                                MainMidlet.saveConfig();
                                RecordStoreSync.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.refresh();
                                // constants[2] is zero, so this sets loaded to false and the loop
                                // ends at its next check.
                                loaded = constants[2] != 0;
                            }
                            catch (Exception e) {
                                // On a parse or rebuild failure, an alert text is built from a
                                // byte array and shown. loaded stays true, so the fetch runs again
                                // after the next sleep.
                                byte[] byArray12 = new byte[constants[6]];
                                byte[] byArray13 = byArray12;
                                byArray12[constants[2]] = (byte)constants[2];
                                byArray13[constants[0]] = (byte)constants[43];
                                byArray13[constants[4]] = (byte)constants[1];
                                byArray13[constants[5]] = (byte)constants[44];
                                byArray13[constants[7]] = (byte)constants[2];
                                byArray13[constants[8]] = (byte)constants[45];
                                byArray13[constants[10]] = (byte)constants[2];
                                byArray13[constants[11]] = (byte)constants[46];
                                byArray13[constants[13]] = (byte)constants[2];
                                byArray13[constants[14]] = (byte)constants[47];
                                byArray13[constants[16]] = (byte)constants[2];
                                byArray13[constants[17]] = (byte)constants[48];
                                byArray13[constants[19]] = (byte)constants[2];
                                byArray13[constants[20]] = (byte)constants[49];
                                byArray13[constants[22]] = (byte)constants[2];
                                byArray13[constants[23]] = (byte)constants[50];
                                byArray13[constants[24]] = (byte)constants[2];
                                byArray13[constants[25]] = (byte)constants[46];
                                byArray13[constants[26]] = (byte)constants[2];
                                byArray13[constants[27]] = (byte)constants[50];
                                byArray13[constants[29]] = (byte)constants[2];
                                byArray13[constants[30]] = (byte)constants[49];
                                byArray13[constants[32]] = (byte)constants[2];
                                byArray13[constants[33]] = (byte)constants[51];
                                byArray13[constants[34]] = (byte)constants[2];
                                byArray13[constants[35]] = (byte)constants[52];
                                byArray13[constants[36]] = (byte)constants[2];
                                byArray13[constants[37]] = (byte)constants[46];
                                byArray13[constants[38]] = (byte)constants[2];
                                byArray13[constants[39]] = (byte)constants[53];
                                byArray13[constants[1]] = (byte)constants[2];
                                byArray13[constants[54]] = (byte)constants[55];
                                byArray13[constants[46]] = (byte)constants[2];
                                byArray13[constants[56]] = (byte)constants[57];
                                byArray13[constants[58]] = (byte)constants[2];
                                byArray13[constants[59]] = (byte)constants[52];
                                byArray13[constants[60]] = (byte)constants[2];
                                byArray13[constants[61]] = (byte)constants[46];
                                byArray13[constants[62]] = (byte)constants[2];
                                byArray13[constants[63]] = (byte)constants[53];
                                byArray13[constants[64]] = (byte)constants[2];
                                byArray13[constants[65]] = (byte)constants[66];
                                byArray13[constants[67]] = (byte)constants[2];
                                byArray13[constants[68]] = (byte)constants[69];
                                byArray13[constants[41]] = (byte)constants[2];
                                byArray13[constants[70]] = (byte)constants[71];
                                byArray13[constants[12]] = (byte)constants[2];
                                byArray13[constants[72]] = (byte)constants[66];
                                byArray13[constants[73]] = (byte)constants[2];
                                byArray13[constants[3]] = (byte)constants[69];
                                MainCanvas.showAlert(StringDecoder.pairsToString(byArray12));
                            }
                        } else {
                            // If the status does not match, the next line from the server is shown
                            // as an alert. authenticated is now false, so the next pass sends the
                            // hello again.
                            MainCanvas.showAlert(br.readLine());
                        }
                    }
                    // Both outcomes of a completed exchange go on to the loop check; only a full
                    // load has cleared loaded by then.
                    continue;
                }
                catch (Exception e) {
                    // Connection, read and count-parse failures land here. The stack trace is
                    // printed, and an alert built from another byte array is shown before the loop
                    // retries.
                    e.printStackTrace();
                    byte[] byArray14 = new byte[constants[28]];
                    byte[] byArray15 = byArray14;
                    byArray14[constants[2]] = (byte)constants[2];
                    byArray15[constants[0]] = (byte)constants[74];
                    byArray15[constants[4]] = (byte)constants[2];
                    byArray15[constants[5]] = (byte)constants[52];
                    byArray15[constants[7]] = (byte)constants[2];
                    byArray15[constants[8]] = (byte)constants[75];
                    byArray15[constants[10]] = (byte)constants[2];
                    byArray15[constants[11]] = (byte)constants[51];
                    byArray15[constants[13]] = (byte)constants[2];
                    byArray15[constants[14]] = (byte)constants[76];
                    byArray15[constants[16]] = (byte)constants[2];
                    byArray15[constants[17]] = (byte)constants[46];
                    byArray15[constants[19]] = (byte)constants[2];
                    byArray15[constants[20]] = (byte)constants[77];
                    byArray15[constants[22]] = (byte)constants[2];
                    byArray15[constants[23]] = (byte)constants[52];
                    byArray15[constants[24]] = (byte)constants[1];
                    byArray15[constants[25]] = (byte)constants[78];
                    byArray15[constants[26]] = (byte)constants[2];
                    byArray15[constants[27]] = (byte)constants[46];
                    byArray15[constants[29]] = (byte)constants[2];
                    byArray15[constants[30]] = (byte)constants[79];
                    byArray15[constants[32]] = (byte)constants[1];
                    byArray15[constants[33]] = (byte)constants[80];
                    byArray15[constants[34]] = (byte)constants[2];
                    byArray15[constants[35]] = (byte)constants[77];
                    byArray15[constants[36]] = (byte)constants[2];
                    byArray15[constants[37]] = (byte)constants[46];
                    byArray15[constants[38]] = (byte)constants[2];
                    byArray15[constants[39]] = (byte)constants[51];
                    byArray15[constants[1]] = (byte)constants[1];
                    byArray15[constants[54]] = (byte)constants[81];
                    byArray15[constants[46]] = (byte)constants[2];
                    byArray15[constants[56]] = (byte)constants[45];
                    byArray15[constants[58]] = (byte)constants[2];
                    byArray15[constants[59]] = (byte)constants[46];
                    byArray15[constants[60]] = (byte)constants[2];
                    byArray15[constants[61]] = (byte)constants[77];
                    byArray15[constants[62]] = (byte)constants[1];
                    byArray15[constants[63]] = (byte)constants[82];
                    byArray15[constants[64]] = (byte)constants[2];
                    byArray15[constants[65]] = (byte)constants[45];
                    byArray15[constants[67]] = (byte)constants[2];
                    byArray15[constants[68]] = (byte)constants[46];
                    byArray15[constants[41]] = (byte)constants[2];
                    byArray15[constants[70]] = (byte)constants[53];
                    byArray15[constants[12]] = (byte)constants[2];
                    byArray15[constants[72]] = (byte)constants[66];
                    byArray15[constants[73]] = (byte)constants[2];
                    byArray15[constants[3]] = (byte)constants[69];
                    byArray15[constants[6]] = (byte)constants[2];
                    byArray15[constants[9]] = (byte)constants[71];
                    byArray15[constants[83]] = (byte)constants[2];
                    byArray15[constants[15]] = (byte)constants[66];
                    byArray15[constants[18]] = (byte)constants[2];
                    byArray15[constants[21]] = (byte)constants[69];
                    MainCanvas.showAlert(StringDecoder.pairsToString(byArray14));
                }
            }
            catch (Exception e) {
                // retried on the next pass
                continue;
            }
        }
    }

    /**
     * Fills the 84 table entries with integer expressions. It must run before any other method
     * reads constants, and cinitclone is the only caller in this class.
     */
    private static void initConstants() {
        TextBoxListener.constants = new int[84];
        // A one-space string has length one, so this entry is 1. Tests of the form constants[0] !=
        // 0 therefore always yield true.
        TextBoxListener.constants[0] = " ".length();
        TextBoxListener.constants[1] = (0x67 ^ 0x68) << " ".length();
        // The value is ANDed with the complement of the same value, so this entry is zero. It
        // serves as loop start index, first array index and the false flag value.
        TextBoxListener.constants[2] = (0xc1 ^ 0xc4) << (" ".length() << (" ".length() << " ".length()))
                & ~((0x5a ^ 0x5f) << (" ".length() << (" ".length() << " ".length())));
        TextBoxListener.constants[3] = 0x6d ^ 0x5c;
        // One shifted left by one, so this entry is 2. It is the size of every two-byte separator
        // array and the third field index.
        TextBoxListener.constants[4] = " ".length() << " ".length();
        // The length of a three-space string, so 3; it indexes the fourth record field, the kind.
        TextBoxListener.constants[5] = "   ".length();
        TextBoxListener.constants[6] = (0x51 ^ 0x48) << " ".length();
        TextBoxListener.constants[7] = " ".length() << (" ".length() << " ".length());
        TextBoxListener.constants[8] = (0x80 ^ 0xbf) << " ".length() ^ (8 ^ 0x73);
        TextBoxListener.constants[9] = 0x53 ^ 0x60;
        TextBoxListener.constants[10] = "   ".length() << " ".length();
        TextBoxListener.constants[11] = 0xad ^ 0xaa;
        TextBoxListener.constants[12] = (0x24 ^ 0x33) << " ".length();
        TextBoxListener.constants[13] = " ".length() << "   ".length();
        TextBoxListener.constants[14] = (0xb5 ^ 0xac) << "   ".length() ^ 89 + 91 - 61 + 74;
        TextBoxListener.constants[15] = 0x30 ^ 5;
        TextBoxListener.constants[16] = (0x7e ^ 0x7b) << " ".length();
        TextBoxListener.constants[17] = 0x4f ^ 0x44;
        TextBoxListener.constants[18] = ((0x1a ^ 0x31) << " ".length() ^ (0x16 ^ 0x5b)) << " ".length();
        TextBoxListener.constants[19] = "   ".length() << (" ".length() << " ".length());
        TextBoxListener.constants[20] = (0xb6 ^ 0xb9) << (" ".length() << " ".length()) ^ (0x9b ^ 0xaa);
        TextBoxListener.constants[21] = (0x68 ^ 0x29) << " ".length() ^ 10 + 88 - -36 + 47;
        TextBoxListener.constants[22] = (0xae ^ 0xa9) << " ".length();
        TextBoxListener.constants[23] = (0xee ^ 0xb3) << " ".length() ^ 96 + 19 - 83 + 149;
        TextBoxListener.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TextBoxListener.constants[25] = 0x48 ^ 0x59;
        TextBoxListener.constants[26] = ((0x10 ^ 0x1b) << (" ".length() << " ".length()) ^ (0x65 ^ 0x40)) << " ".length();
        TextBoxListener.constants[27] = "   ".length() << (0x44 ^ 0x41) ^ (0x3c ^ 0x4f);
        TextBoxListener.constants[28] = (0xf ^ 8) << "   ".length();
        TextBoxListener.constants[29] = (0xbf ^ 0xc6 ^ (0x5f ^ 0x40) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        TextBoxListener.constants[30] = 0x98 ^ 0xa9 ^ (0xaf ^ 0xa6) << (" ".length() << " ".length());
        TextBoxListener.constants[31] = (0x18 ^ 0x1d) << " ".length() ^ (0x4a ^ 0x79);
        TextBoxListener.constants[32] = (0x4c ^ 0x47) << " ".length();
        TextBoxListener.constants[33] = (0x3a ^ 0x3d) << " ".length() ^ (0x2f ^ 0x36);
        TextBoxListener.constants[34] = "   ".length() << "   ".length();
        TextBoxListener.constants[35] = (0x5a ^ 0x57) << (" ".length() << " ".length()) ^ (0x92 ^ 0xbf);
        TextBoxListener.constants[36] = (0x17 ^ 0x1a) << " ".length();
        TextBoxListener.constants[37] = (6 ^ 0x29) << (" ".length() << " ".length()) ^ 114 + 89 - 69 + 33;
        TextBoxListener.constants[38] = ((0xb1 ^ 0xbe) << "   ".length() ^ 89 + 20 - 64 + 82) << (" ".length() << " ".length());
        TextBoxListener.constants[39] = 0x8e ^ 0xab ^ (0xa2 ^ 0xa5) << "   ".length();
        // Read only as the socket port in connectAndFetch.
        TextBoxListener.constants[40] = 2112 + 1328 - 136 + 29 << " ".length();
        TextBoxListener.constants[41] = (0x2d ^ 0x26) << (" ".length() << " ".length());
        TextBoxListener.constants[42] = (88 + 178 - 165 + 80 ^ (0xd6 ^ 0xc3) << "   ".length()) << " ".length();
        TextBoxListener.constants[43] = (0x87 ^ 0x94) << (" ".length() << " ".length());
        TextBoxListener.constants[44] = -(0x39 ^ 0x10);
        TextBoxListener.constants[45] = 0x7d ^ 0x34 ^ " ".length() << (0x18 ^ 0x1d);
        TextBoxListener.constants[46] = " ".length() << ((0x30 ^ 0xd) << " ".length() ^ 121 + 60 - 144 + 90);
        TextBoxListener.constants[47] = (0x89 ^ 0x92) << (" ".length() << " ".length());
        TextBoxListener.constants[48] = 0x7d ^ 0x12;
        TextBoxListener.constants[49] = 0x7b ^ 0x30 ^ (0x31 ^ 0x24) << " ".length();
        TextBoxListener.constants[50] = ((0x8b ^ 0xac) << " ".length() ^ (0xc1 ^ 0x96)) << (" ".length() << " ".length());
        TextBoxListener.constants[51] = (0x5b ^ 0x6c ^ (1 ^ 0x2c) << " ".length() & ~((0x1c ^ 0x31) << " ".length())) << " ".length();
        TextBoxListener.constants[52] = ((0x65 ^ 0x3a) << " ".length() ^ 70 + 16 - 83 + 176) << "   ".length();
        TextBoxListener.constants[53] = 23 + 7 - -89 + 112 ^ (0x4c ^ 0x69) << (" ".length() << " ".length());
        TextBoxListener.constants[54] = (0 ^ 0x39) << " ".length() ^ (0xad ^ 0xc0);
        TextBoxListener.constants[55] = -(0x54 ^ 0x27 ^ (0x49 ^ 0x52) << (" ".length() << " ".length()));
        TextBoxListener.constants[56] = (0x38 ^ 7) << " ".length() ^ (0x59 ^ 6);
        TextBoxListener.constants[57] = (0x43 ^ 0x58) << (" ".length() << " ".length()) ^ (0xbd ^ 0xb2);
        TextBoxListener.constants[58] = (0xa2 ^ 0xb3) << " ".length();
        TextBoxListener.constants[59] = 0xd ^ 0x2e;
        TextBoxListener.constants[60] = (94 + 31 - -10 + 66 ^ "   ".length() << ("   ".length() << " ".length()))
                << (" ".length() << " ".length());
        TextBoxListener.constants[61] = 0x80 ^ 0xa5;
        TextBoxListener.constants[62] = (0x20 ^ 0x33) << " ".length();
        TextBoxListener.constants[63] = 0x27 ^ 0;
        TextBoxListener.constants[64] = (0x71 ^ 0x74) << "   ".length();
        TextBoxListener.constants[65] = 0x5c ^ 0x75;
        TextBoxListener.constants[66] = 0x7f ^ 0x54 ^ (0x77 ^ 0x50) << " ".length();
        TextBoxListener.constants[67] = (0x52 ^ 1 ^ (0xa6 ^ 0x85) << " ".length()) << " ".length();
        TextBoxListener.constants[68] = 0x98 ^ 0xb3;
        TextBoxListener.constants[69] = (0xc ^ 0x35) << " ".length();
        TextBoxListener.constants[70] = 0x89 ^ 0xa4;
        TextBoxListener.constants[71] = (162 + 107 - 189 + 109 ^ (0xea ^ 0xa9) << " ".length()) << " ".length();
        TextBoxListener.constants[72] = (0xbc ^ 0xb9) << "   ".length() ^ (0xb ^ 0xc);
        TextBoxListener.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        TextBoxListener.constants[74] = 0x7b ^ 0x30;
        TextBoxListener.constants[75] = -(0x10 ^ 0x1c);
        TextBoxListener.constants[76] = 0x17 ^ 0x70;
        TextBoxListener.constants[77] = ((0x4e ^ 0x79) << " ".length() ^ (0x5d ^ 0x2e)) << (" ".length() << " ".length());
        TextBoxListener.constants[78] = -(0x32 ^ 0xf);
        TextBoxListener.constants[79] = 0x73 ^ 0 ^ "   ".length() << "   ".length();
        TextBoxListener.constants[80] = -(0x29 ^ 0x44 ^ (0x8b ^ 0x80) << (" ".length() << " ".length()));
        TextBoxListener.constants[81] = -(0xec ^ 0xc3);
        TextBoxListener.constants[82] = -(0x96 ^ 0xb3);
        TextBoxListener.constants[83] = (68 + 123 - 178 + 150 ^ (0x3d ^ 0x6a) << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * Loop-exit test used by every counting loop here; it is true once n reaches the bound.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * Turns an int-encoded boolean back into a boolean; any non-zero value counts as true.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Opposite of isNonZero, and true only for exactly zero.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets all static state to defaults and drops the table and item list. cinitclone must run
     * again before commandAction or connectAndFetch, since both read constants and the fetch
     * appends to items.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        items = null;
        resetPending = false;
        constants = null;
    }

    static {
        // Registers the class with the number 3 before the state below is built.
        Static.regClass(3);
        // Building the table in the static initializer means constants and items are ready before
        // any instance or static method of this class runs.
        TextBoxListener.cinitclone();
    }
}
