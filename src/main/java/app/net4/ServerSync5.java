/*
 * Runs a blocking poll loop that, while the static finished flag is set, waits about three
 * seconds, opens a socket to a host and port taken from the constants table, may send the client
 * hello, and checks the server's first reply line. On a matching reply it reads a header block, a
 * settings line and an items line. It stores the header lines in LoadingScreen, appends the items
 * to the shared items collection, rebuilds and saves the MainMidlet settings arrays, reinitialises
 * the screens and then clears finished. Every built string comes from byte arrays sized, indexed
 * and filled from the constants table, so cinitclone must run before a sync; the static
 * initializer does this, and clears nulls the table again.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync5 {
    public int status;
    public String serverName;
    public String banner;
    /**
     * Loop condition for syncWithServer. A static boolean starts false and nothing shown here sets
     * it true, so a caller must set it before syncing or the loop returns at once; a successful
     * settings load and clears both reset it to false.
     */
    public static boolean finished;
    /**
     * Result of the latest reply check, kept across passes; once a pass has matched, the next
     * connection skips sending the client hello.
     */
    public static boolean authenticated;
    /**
     * Collection that receives the trimmed item strings from each successful sync; cinitclone
     * creates it and clears sets it to null, so it must be recreated before another sync reaches
     * the append.
     */
    public static SocketClient items;
    /**
     * Becomes true once the client hello has been printed; while it is false, each pass shows the
     * loading screen first.
     */
    public static boolean greetingSent;
    /**
     * Table of 84 ints filled by initConstants, used for array lengths, array indexes, byte
     * values, the port and boolean flags throughout the sync.
     */
    private static int[] constants;
    
    public ServerSync5() {
    }
    
    /**
     * Blocks the calling thread until a sync succeeds, so it belongs on a background thread; each
     * pass opens and closes its own socket, and a failed pass leaves finished set, so the loop
     * retries after the next delay.
     */
    public static void syncWithServer() {
        // Keeps polling the server until a successful sync clears the flag
        while (finished) {
            try {
                // Shows the loading screen on every pass until some connection has sent the hello.
                if (greetingSent ? false : true) {
                    app.net4.MainCanvas.showLoadingScreen();
                }
                // Fixed delay before every attempt, the first one included; an
                // InterruptedException here goes to the outermost catch and the loop goes round
                // again.
                Thread.sleep(3120L);
                // Builds the host name as a byte array that StringDecoder.pairsToString turns into
                // the string handed to the socket factory.
                final byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                final String host = StringDecoder.pairsToString(hostBytes);
                final int port = constants[40];
                // The try-with-resources closes the socket at the end of each pass, whether the
                // exchange succeeded or threw; the readers and writers wrapped around its streams
                // are not closed separately.
                try (final Socket socket = app.net4.SocketFactory.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), which is 1, so autoflush is on; println then
                    // pushes the hello out at once, before the code blocks waiting on readLine for
                    // the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Only a client that has not matched a reply sends the hello; after a match,
                    // the next connection goes straight to reading.
                    if (authenticated ? false : true) {
                        printWriter.println(LoginScreen2.clientHello);
                        greetingSent = (constants[2] != 0);
                    }
                    // A stream that ends before any line makes readLine return null, and trim then
                    // throws a NullPointerException that the connection catch turns into the
                    // connection alert.
                    final String reply = bufferedReader.readLine().trim();
                    // The expected reply is built from a two-byte array, and the comparison is an
                    // exact equals against the trimmed reply.
                    final byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte)constants[1];
                    expectedBytes[constants[2]] = (byte)constants[3];
                    // Overwritten on every pass, so a later non-matching reply clears an earlier
                    // match.
                    authenticated = reply.equals(StringDecoder.pairsToString(expectedBytes));
                    if (authenticated) {
                        // After a match the reply continues with a first line, a count line, that
                        // many body lines, a last line, a settings line and an items line, read in
                        // exactly that order.
                        final String firstLine = bufferedReader.readLine();
                        // A count line that is not an integer throws NumberFormatException outside
                        // the settings try, so it ends up in the connection catch.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // constants[1] evaluates to zero, so the loop runs while i < lineCount; a
                        // count of 3 reads three body lines, and a count of zero or below reads
                        // none.
                        for (int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                            final String bodyLine = bufferedReader.readLine();
                            // A stream that ends before the promised count of lines is reached
                            // raises EOFException, which the connection catch handles.
                            if (bodyLine == null) {
                                throw new EOFException();
                            }
                            // Every body line, the last one included, is followed by the separator
                            // string, so lines "a" and "b" give a, separator, b, separator.
                            final StringBuffer appended = body.append(bodyLine);
                            final byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[1]] = (byte)constants[1];
                            separatorBytes[constants[2]] = (byte)constants[16];
                            appended.append(StringDecoder.pairsToString(separatorBytes));
                        }
                        // Read without a null check and stored as it is.
                        final String lastLine = bufferedReader.readLine();
                        // Appends the first line, the joined body and the last line, in that
                        // order; the list is not cleared first, so each successful pass adds three
                        // more entries.
                        app.net4.LoadingScreen.headerLines.addElement(firstLine);
                        app.net4.LoadingScreen.headerLines.addElement(body.toString());
                        app.net4.LoadingScreen.headerLines.addElement(lastLine);
                        // The settings line is read before the items line but parsed only after
                        // the items have been stored.
                        final String settingsLine = bufferedReader.readLine();
                        final String itemsLine = bufferedReader.readLine();
                        final byte[] itemSeparatorBytes = new byte[constants[4]];
                        itemSeparatorBytes[constants[1]] = (byte)constants[1];
                        itemSeparatorBytes[constants[2]] = (byte)constants[41];
                        // Splits the items line on a separator string built from a two-byte array;
                        // each part is trimmed before it is appended.
                        final String[] itemParts = app.net4.CommandRunner.splitString(itemsLine, StringDecoder.pairsToString(itemSeparatorBytes));
                        for (int j = constants[1]; !isAtLeast(j, itemParts.length); ++j) {
                            app.net4.ServerSync5.items.addElement(itemParts[j].trim());
                        }
                        // Drops the active form before the screens are rebuilt below.
                        app.net4.MainCanvas.activeForm = null;
                        // Covers only the settings parse and the steps that follow it; a failure
                        // here shows the settings alert and leaves finished set, so the whole
                        // exchange is repeated on a later pass.
                        try {
                            final byte[] settingSeparatorBytes = new byte[constants[4]];
                            settingSeparatorBytes[constants[1]] = (byte)constants[1];
                            settingSeparatorBytes[constants[2]] = (byte)constants[41];
                            final String[] settingEntries = app.net4.CommandRunner.splitString(settingsLine, StringDecoder.pairsToString(settingSeparatorBytes));
                            // The five parallel arrays are replaced with new ones sized to the
                            // entry count before any entry is parsed, so an entry that fails part
                            // way leaves them partly filled with nulls and zeros.
                            app.net4.MainMidlet.keys = new String[settingEntries.length];
                            app.net4.MainMidlet.values = new String[settingEntries.length];
                            app.net4.MainMidlet.weights = new short[settingEntries.length];
                            app.net4.MainMidlet.kinds = new byte[settingEntries.length];
                            app.net4.MainMidlet.indexes = new int[settingEntries.length];
                            // Each entry holds key, value, weight and kind
                            for (int k = constants[1]; !isAtLeast(k, settingEntries.length); ++k) {
                                // Fields inside one entry use their own separator, distinct from
                                // the separator between entries.
                                final byte[] fieldSeparatorBytes = new byte[constants[4]];
                                fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                // With field separator S, the entry "a S b S 7 S 3" gives keys[k]
                                // "a", values[k] "b", weights[k] 7 and kinds[k] 3; fewer than four
                                // fields, or a weight outside the short range, throws into the
                                // settings catch.
                                final String[] fields = app.net4.CommandRunner.splitString(settingEntries[k].trim(), StringDecoder.pairsToString(fieldSeparatorBytes));
                                app.net4.MainMidlet.keys[k] = fields[constants[1]];
                                app.net4.MainMidlet.values[k] = fields[constants[2]];
                                app.net4.MainMidlet.weights[k] = Short.parseShort(fields[constants[4]]);
                                app.net4.MainMidlet.kinds[k] = Byte.parseByte(fields[constants[5]]);
                                // indexes starts as the identity order 0, 1, 2 and so on, matching
                                // the order the server sent.
                                app.net4.MainMidlet.indexes[k] = k;
                            }
                            // Saves the config first, then deletes the stored records, rebuilds
                            // the screens and activates the menu; finished is cleared only after
                            // all of these complete, so a throw from any of them triggers a retry.
                            app.net4.MainMidlet.saveConfig();
                            app.net4.RecordStoreSync.deleteAll();
                            app.net4.MainCanvas.initScreens();
                            app.net4.MainCanvas.menuScene.activate();
                            // constants[1] is zero, so this stores false and the while loop ends
                            // after this pass.
                            ServerSync5.finished = (constants[1] != 0);
                        }
                        catch (Exception settingsError) {
                            // Builds the text of the alert shown when the settings line cannot be
                            // parsed or applied.
                            final byte[] alertBytes = new byte[constants[6]];
                            alertBytes[constants[1]] = (byte)constants[1];
                            alertBytes[constants[2]] = (byte)constants[43];
                            alertBytes[constants[4]] = (byte)constants[0];
                            alertBytes[constants[5]] = (byte)constants[44];
                            alertBytes[constants[7]] = (byte)constants[1];
                            alertBytes[constants[8]] = (byte)constants[45];
                            alertBytes[constants[10]] = (byte)constants[1];
                            alertBytes[constants[11]] = (byte)constants[46];
                            alertBytes[constants[13]] = (byte)constants[1];
                            alertBytes[constants[14]] = (byte)constants[47];
                            alertBytes[constants[16]] = (byte)constants[1];
                            alertBytes[constants[17]] = (byte)constants[48];
                            alertBytes[constants[19]] = (byte)constants[1];
                            alertBytes[constants[20]] = (byte)constants[49];
                            alertBytes[constants[22]] = (byte)constants[1];
                            alertBytes[constants[23]] = (byte)constants[50];
                            alertBytes[constants[24]] = (byte)constants[1];
                            alertBytes[constants[25]] = (byte)constants[46];
                            alertBytes[constants[26]] = (byte)constants[1];
                            alertBytes[constants[27]] = (byte)constants[50];
                            alertBytes[constants[29]] = (byte)constants[1];
                            alertBytes[constants[30]] = (byte)constants[49];
                            alertBytes[constants[32]] = (byte)constants[1];
                            alertBytes[constants[33]] = (byte)constants[51];
                            alertBytes[constants[34]] = (byte)constants[1];
                            alertBytes[constants[35]] = (byte)constants[52];
                            alertBytes[constants[36]] = (byte)constants[1];
                            alertBytes[constants[37]] = (byte)constants[46];
                            alertBytes[constants[38]] = (byte)constants[1];
                            alertBytes[constants[39]] = (byte)constants[53];
                            alertBytes[constants[0]] = (byte)constants[1];
                            alertBytes[constants[54]] = (byte)constants[55];
                            alertBytes[constants[46]] = (byte)constants[1];
                            alertBytes[constants[56]] = (byte)constants[57];
                            alertBytes[constants[58]] = (byte)constants[1];
                            alertBytes[constants[59]] = (byte)constants[52];
                            alertBytes[constants[60]] = (byte)constants[1];
                            alertBytes[constants[61]] = (byte)constants[46];
                            alertBytes[constants[62]] = (byte)constants[1];
                            alertBytes[constants[63]] = (byte)constants[53];
                            alertBytes[constants[64]] = (byte)constants[1];
                            alertBytes[constants[65]] = (byte)constants[66];
                            alertBytes[constants[67]] = (byte)constants[1];
                            alertBytes[constants[68]] = (byte)constants[69];
                            alertBytes[constants[41]] = (byte)constants[1];
                            alertBytes[constants[70]] = (byte)constants[71];
                            alertBytes[constants[12]] = (byte)constants[1];
                            alertBytes[constants[72]] = (byte)constants[66];
                            alertBytes[constants[73]] = (byte)constants[1];
                            alertBytes[constants[3]] = (byte)constants[69];
                            app.net4.MainCanvas.showAlert(StringDecoder.pairsToString(alertBytes));
                        }
                    }
                    else {
                        // On a non-matching reply, the next line from the server becomes the alert
                        // text, and finished stays set so the loop tries again.
                        app.net4.MainCanvas.showAlert(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Any connect, read or count-parse failure lands here; the stack trace is
                    // printed, the connection alert is built and shown, and the loop continues.
                    ex.printStackTrace();
                    // Builds the text of the alert shown for connection and read failures.
                    final byte[] alertBytes = new byte[constants[28]];
                    alertBytes[constants[1]] = (byte)constants[1];
                    alertBytes[constants[2]] = (byte)constants[74];
                    alertBytes[constants[4]] = (byte)constants[1];
                    alertBytes[constants[5]] = (byte)constants[52];
                    alertBytes[constants[7]] = (byte)constants[1];
                    alertBytes[constants[8]] = (byte)constants[75];
                    alertBytes[constants[10]] = (byte)constants[1];
                    alertBytes[constants[11]] = (byte)constants[51];
                    alertBytes[constants[13]] = (byte)constants[1];
                    alertBytes[constants[14]] = (byte)constants[76];
                    alertBytes[constants[16]] = (byte)constants[1];
                    alertBytes[constants[17]] = (byte)constants[46];
                    alertBytes[constants[19]] = (byte)constants[1];
                    alertBytes[constants[20]] = (byte)constants[77];
                    alertBytes[constants[22]] = (byte)constants[1];
                    alertBytes[constants[23]] = (byte)constants[52];
                    alertBytes[constants[24]] = (byte)constants[0];
                    alertBytes[constants[25]] = (byte)constants[78];
                    alertBytes[constants[26]] = (byte)constants[1];
                    alertBytes[constants[27]] = (byte)constants[46];
                    alertBytes[constants[29]] = (byte)constants[1];
                    alertBytes[constants[30]] = (byte)constants[79];
                    alertBytes[constants[32]] = (byte)constants[0];
                    alertBytes[constants[33]] = (byte)constants[80];
                    alertBytes[constants[34]] = (byte)constants[1];
                    alertBytes[constants[35]] = (byte)constants[77];
                    alertBytes[constants[36]] = (byte)constants[1];
                    alertBytes[constants[37]] = (byte)constants[46];
                    alertBytes[constants[38]] = (byte)constants[1];
                    alertBytes[constants[39]] = (byte)constants[51];
                    alertBytes[constants[0]] = (byte)constants[0];
                    alertBytes[constants[54]] = (byte)constants[81];
                    alertBytes[constants[46]] = (byte)constants[1];
                    alertBytes[constants[56]] = (byte)constants[45];
                    alertBytes[constants[58]] = (byte)constants[1];
                    alertBytes[constants[59]] = (byte)constants[46];
                    alertBytes[constants[60]] = (byte)constants[1];
                    alertBytes[constants[61]] = (byte)constants[77];
                    alertBytes[constants[62]] = (byte)constants[0];
                    alertBytes[constants[63]] = (byte)constants[82];
                    alertBytes[constants[64]] = (byte)constants[1];
                    alertBytes[constants[65]] = (byte)constants[45];
                    alertBytes[constants[67]] = (byte)constants[1];
                    alertBytes[constants[68]] = (byte)constants[46];
                    alertBytes[constants[41]] = (byte)constants[1];
                    alertBytes[constants[70]] = (byte)constants[53];
                    alertBytes[constants[12]] = (byte)constants[1];
                    alertBytes[constants[72]] = (byte)constants[66];
                    alertBytes[constants[73]] = (byte)constants[1];
                    alertBytes[constants[3]] = (byte)constants[69];
                    alertBytes[constants[6]] = (byte)constants[1];
                    alertBytes[constants[9]] = (byte)constants[71];
                    alertBytes[constants[83]] = (byte)constants[1];
                    alertBytes[constants[15]] = (byte)constants[66];
                    alertBytes[constants[18]] = (byte)constants[1];
                    alertBytes[constants[21]] = (byte)constants[69];
                    app.net4.MainCanvas.showAlert(StringDecoder.pairsToString(alertBytes));
                }
            }
            catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }
    
    /**
     * Fills the table by integer arithmetic in which " ".length() is 1 and "   ".length() is 3.
     * Java binds + and - tighter than shifts, shifts tighter than &, and & tighter than ^, so
     * constants[4] is 1 << 1 = 2. For constants[1], (0x2D ^ 0x6) << 1 is 86 and ~((0xA ^ 0x21) <<
     * 1) is ~86, so the & gives 0.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (51 + 54 - 80 + 120 ^ (4 ^ 0x4B) << " ".length()) << " ".length();
        constants[1] = (0x2D ^ 0x6) << " ".length() & ~((0xA ^ 0x21) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0x5A ^ 0x6B;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x18 ^ 0x75) << " ".length() ^ 179 + 76 - 163 + 103) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x91 ^ 0x94;
        constants[9] = (0xCE ^ 0x8B) ^ (0x43 ^ 0x78) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xBB ^ 0xBC;
        constants[12] = (0xB9 ^ 0xAE) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x91 ^ 0x98;
        constants[15] = (0x52 ^ 0xD) ^ (0x98 ^ 0xAD) << " ".length();
        constants[16] = (0x4A ^ 0x4F) << " ".length();
        constants[17] = 0x2B ^ 0x20;
        constants[18] = (0x28 ^ 0x33) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x16 ^ 0x21) ^ (0xDD ^ 0xC0) << " ".length();
        constants[21] = 8 ^ 0x3F;
        constants[22] = (135 + 32 - 61 + 39 ^ (0x7D ^ 0x36) << " ".length()) << " ".length();
        constants[23] = 19 + 12 - -13 + 99 ^ " ".length() << (0x40 ^ 0x47);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x3A ^ 0x2B;
        constants[26] = (0xA4 ^ 0xAD) << " ".length();
        constants[27] = " ".length() << ("   ".length() << " ".length()) ^ (0x35 ^ 0x66);
        constants[28] = (113 + 188 - 144 + 32 ^ (0x68 ^ 0x35) << " ".length()) << "   ".length();
        constants[29] = (0x17 ^ 0x12) << (" ".length() << " ".length());
        constants[30] = 94 + 130 - 138 + 55 ^ (0x15 ^ 0x6) << "   ".length();
        constants[31] = (0x83 ^ 0x86) << "   ".length() ^ 0x92 ^ 0x83;
        constants[32] = ((0x53 ^ 0x7A) << " ".length() ^ 0x6E ^ 0x37) << " ".length();
        constants[33] = 0x86 ^ 0xAB ^ (0x18 ^ 0x5) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x75 ^ 0x6C;
        constants[36] = (" ".length() << (" ".length() << " ".length()) ^ (0x9D ^ 0x94)) << " ".length();
        constants[37] = 38 + 44 - 52 + 101 ^ (0x9E ^ 0x8D) << "   ".length();
        constants[38] = (0xF1 ^ 0x9A ^ (0x4A ^ 0x51) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[39] = 0x25 ^ 0x38;
        constants[40] = 56 + 282 - 197 + 312 + (1329 + 1959 - 2834 + 2459) - (1587 + 1014 - 1914 + 2288)
                + (62 + 532 - 575 + 1452 << " ".length()) << " ".length();
        constants[41] = (0x96 ^ 0xC3 ^ (0x70 ^ 0x5F) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x96 ^ 0x8B) << " ".length();
        constants[43] = ((6 ^ 0x43) << " ".length() ^ 148 + 31 - 160 + 134) << (" ".length() << " ".length());
        constants[44] = -(0x38 ^ 0x11);
        constants[45] = 0xFE ^ 0x97;
        constants[46] = " ".length() << (0x67 ^ 0x62);
        constants[47] = (0x56 ^ 0x6F ^ (0xAC ^ 0xBD) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x78 ^ 0x17;
        constants[49] = (0xC9 ^ 0xB2) << " ".length() ^ 88 + 44 - 127 + 146;
        constants[50] = (0x9A ^ 0x83) << (" ".length() << " ".length());
        constants[51] = ((0x1A ^ 0x1F) << (" ".length() << " ".length()) ^ (5 ^ 0x26)) << " ".length();
        constants[52] = (0xB3 ^ 0xBE) << "   ".length();
        constants[53] = (0xAF ^ 0xA0) << " ".length() ^ 0xAC ^ 0xC1;
        constants[54] = 0xA2 ^ 0xBD;
        constants[55] = -((0x2B ^ 0x3C) << " ".length() ^ (0xBA ^ 0x8B));
        constants[56] = (0x11 ^ 4) << " ".length() ^ (0xBE ^ 0xB5);
        constants[57] = 0x2D ^ 0x4E;
        constants[58] = (0x7B ^ 0x6A) << " ".length();
        constants[59] = 0xAE ^ 0x8D;
        constants[60] = ((0xBD ^ 0x82) << " ".length() ^ 0xB0 ^ 0xC7) << (" ".length() << " ".length());
        constants[61] = 0xE6 ^ 0xC3;
        constants[62] = (0x52 ^ 0x41) << " ".length();
        constants[63] = 145 + 9 - 72 + 65 ^ (0x24 ^ 9) << (" ".length() << " ".length());
        constants[64] = ((0xBA ^ 0x9F) << " ".length() ^ 0x38 ^ 0x77) << "   ".length();
        constants[65] = 0x6F ^ 0x46;
        constants[66] = 0x6E ^ 0xF ^ " ".length() << (" ".length() << " ".length());
        constants[67] = (0xB7 ^ 0xA2) << " ".length();
        constants[68] = 0x38 ^ 0x13;
        constants[69] = (88 + 11 - -24 + 38 ^ (0x4C ^ 0x5F) << "   ".length()) << " ".length();
        constants[70] = (0x16 ^ 0x5B) ^ "   ".length() << (0xA ^ 0xF);
        constants[71] = (0xAB ^ 0x90) << " ".length();
        constants[72] = 0x79 ^ 0x56;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x2D ^ 0x66;
        constants[75] = -(0xB3 ^ 0xBF);
        constants[76] = (0x60 ^ 0x6D) << "   ".length() ^ 0x5B ^ 0x54;
        constants[77] = (0x2B ^ 0x36) << (" ".length() << " ".length());
        constants[78] = -((0x56 ^ 0x39) ^ (0x79 ^ 0x50) << " ".length());
        constants[79] = (0x59 ^ 0x7C) ^ (0xA8 ^ 0x8F) << " ".length();
        constants[80] = -(0xC3 ^ 0x82);
        constants[81] = -(0x62 ^ 0x4D);
        constants[82] = -(8 ^ 0x2D);
        constants[83] = (0xBE ^ 0xB3) << (" ".length() << " ".length());
    }
    
    /**
     * Loop conditions use the negation, !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Resets every static field to its default; afterwards syncWithServer returns at once because
     * finished is false, and items and constants stay null until cinitclone runs again.
     */
    public static void clears() {
        ServerSync5.finished = false;
        ServerSync5.authenticated = false;
        ServerSync5.items = null;
        ServerSync5.greetingSent = false;
        ServerSync5.constants = null;
    }
    
    static {
        // Registers the class with Static and then builds the constants and the items collection
        // when the class is first initialised.
        Static.regClass(130);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and replaces items with a new empty collection, discarding
     * whatever earlier syncs appended; it is the call that undoes clears.
     */
    public static void cinitclone() {
        initConstants();
        items = new SocketClient();
    }
}
