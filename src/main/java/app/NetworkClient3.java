/*
 * Runs a repeating login and download exchange with a remote server over a plain socket. Once the
 * server accepts, its reply becomes on-screen text, a message list and a set of item tables. A
 * static initializer fills an 85-entry integer table. The constructor and connect() read that
 * table for array sizes, indices, byte values, the port and boolean flags, so the static block has
 * to finish before either runs. connect() loops on the shared done, authenticated and retrying
 * flags and writes its results into static fields of GameScreen3, GameScreen4 and GameMidlet.
 * clears() drops all static state, and cinitclone() must run again before further use.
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

public final class NetworkClient3
{
    /**
     * Indexed by the constructor's byte argument. This class never assigns it except to null in
     * clears(), so it has to be set before any instance is built.
     */
    public static SyncClient5[] configs;
    public int index;
    /**
     * Holds the constructor's n2 divided by the table divisor, not the raw n2.
     */
    public int slot;
    public short flags;
    public SyncClient5 config;
    /**
     * connect() keeps starting new attempts while this is false.
     */
    public static boolean done;
    /**
     * Set from the status line of every attempt. While it is false, each attempt opens by sending
     * the hello line.
     */
    public static boolean authenticated;
    /**
     * Receives every trimmed part of the server's message line. It is created by cinitclone() and
     * nulled by clears(), so adding to it after clears() without cinitclone() throws
     * NullPointerException.
     */
    public static ServerResponses messages;
    /**
     * Stays false until the first hello line is sent. While it is false, each attempt first shows
     * the waiting screen.
     */
    public static boolean retrying;
    /**
     * Filled once by initConstants(). The constructor and connect() use its entries as sizes,
     * positions, byte values, the port and flags.
     */
    private static int[] constants;

    static {
        // regClass runs first and cinitclone second. After this block the constant table and
        // message list are ready for the constructor and connect().
        Static.regClass(11);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and a fresh empty message list, which restores the state
     * clears() removed except for configs.
     */
    public static void cinitclone() {
        initConstants();
        NetworkClient3.messages = new ServerResponses();
    }
    
    /**
     * The byte argument can be negative, and a negative b or one past the end of configs throws
     * ArrayIndexOutOfBoundsException. A null configs throws NullPointerException.
     */
    public NetworkClient3(final byte b, final int n, final int n2, final short n3) {
        this.config = NetworkClient3.configs[b];
        this.index = n;
        // Java int division truncates toward zero, so any remainder is dropped and a negative n2
        // rounds toward zero rather than down.
        this.slot = n2 / NetworkClient3.constants[0];
        this.flags = n3;
    }
    
    /**
     * Blocks the calling thread, repeating connect, read and parse attempts until done becomes
     * true. Each attempt opens a new socket, optionally sends the hello line, reads a status line
     * and then either parses the full reply or shows the server's rejection text. Exceptions
     * inside an attempt become on-screen messages instead of ending the loop.
     */
    public static void connect() {
        while (!NetworkClient3.done) {
            try {
                // The waiting screen appears only before the first hello line has been sent. Later
                // retries skip it.
                if (!NetworkClient3.retrying) {
                    GameScreen3.showWaitTimed();
                }
                // A fixed 3120 ms pause comes before every attempt, the first included, which also
                // spaces out retries after failures.
                Thread.sleep(3120L);
                // Builds the host name from table entries: the array length and each position and
                // byte value are read from the table, then StringCipher.decode turns the bytes
                // into text.
                byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[3]] = (byte) constants[4];
                hostBytes[constants[5]] = (byte) constants[2];
                hostBytes[constants[6]] = (byte) constants[7];
                hostBytes[constants[8]] = (byte) constants[2];
                hostBytes[constants[9]] = (byte) constants[10];
                hostBytes[constants[11]] = (byte) constants[2];
                hostBytes[constants[12]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[2];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[2];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[2];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[2];
                hostBytes[constants[24]] = (byte) constants[13];
                hostBytes[constants[25]] = (byte) constants[2];
                hostBytes[constants[26]] = (byte) constants[22];
                hostBytes[constants[27]] = (byte) constants[2];
                hostBytes[constants[28]] = (byte) constants[29];
                hostBytes[constants[30]] = (byte) constants[2];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[2];
                hostBytes[constants[34]] = (byte) constants[13];
                hostBytes[constants[35]] = (byte) constants[2];
                hostBytes[constants[36]] = (byte) constants[7];
                hostBytes[constants[37]] = (byte) constants[2];
                hostBytes[constants[38]] = (byte) constants[10];
                hostBytes[constants[39]] = (byte) constants[2];
                hostBytes[constants[40]] = (byte) constants[4];
                final String host = StringCipher.decode(hostBytes);
                // The port is a single table entry, built in initConstants() by a multi-term
                // expression.
                final int port = constants[41];
                // Try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or throws, so each retry connects afresh.
                try (Socket socket = SocketFactory.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The autoflush argument is true, because constants[3] is " ".length(), which
                    // is 1. println therefore flushes at once. Without that, the hello line could
                    // sit in the buffer while the code blocks on readLine waiting for a reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    final InputStream stream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                    // The hello line is sent only while not authenticated. After a rejection,
                    // authenticated is false again, so the next attempt resends it.
                    if (!NetworkClient3.authenticated) {
                        printWriter.println(LoginScreen2.clientHello);
                        // Set right after the first hello line, so later attempts skip the waiting
                        // screen.
                        NetworkClient3.retrying = (constants[3] != 0);
                    }
                    // If the stream ends before a line arrives, readLine returns null and trim()
                    // throws NullPointerException. The handler around this attempt catches it and
                    // shows the failure message.
                    final String status = bufferedReader.readLine().trim();
                    // A two-byte array decoded into the status text that counts as acceptance.
                    byte[] okBytes = new byte[constants[5]];
                    okBytes[constants[2]] = (byte) constants[2];
                    okBytes[constants[3]] = (byte) constants[4];
                    // An exact, case-sensitive comparison against the trimmed status line.
                    NetworkClient3.authenticated = status.equals(StringCipher.decode(okBytes));
                    if (NetworkClient3.authenticated) {
                        // After acceptance the reply must come in this order: title, body line
                        // count, that many body lines, footer, entries line, messages line.
                        // Reading them in any other order would assign each line to the wrong use.
                        final String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the attempt's
                        // outer handler. A zero or negative count yields an empty body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // Every body line is followed by the decoded separator, the last one
                        // included. For example, a count of 2 with lines "a" and "b" yields "a",
                        // separator, "b", separator.
                        for (int n = constants[2]; n < lineCount; n++) {
                            // If the stream ends early, readLine returns null and
                            // StringBuffer.append adds the four characters "null" instead of
                            // throwing.
                            final StringBuffer appended = body.append(bufferedReader.readLine());
                            byte[] separatorBytes = new byte[constants[5]];
                            separatorBytes[constants[2]] = (byte) constants[2];
                            separatorBytes[constants[3]] = (byte) constants[17];
                            appended.append(StringCipher.decode(separatorBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // Three entries are appended in order: title, then joined body, then
                        // footer.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        // The entries line arrives before the messages line, but it is parsed
                        // after the messages are stored.
                        final String entriesLine = bufferedReader.readLine();
                        final String messagesLine = bufferedReader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[5]];
                        listSeparatorBytes[constants[2]] = (byte) constants[2];
                        listSeparatorBytes[constants[3]] = (byte) constants[42];
                        // Each part is trimmed before being stored. Empty parts, if split yields
                        // any, are added as empty strings.
                        final String[] messageParts = NetworkClient4.split(messagesLine, StringCipher.decode(listSeparatorBytes));
                        for (int n = constants[2]; n < messageParts.length; n++) {
                            NetworkClient3.messages.addElement(messageParts[n].trim());
                        }
                        // The dialog is cleared before item parsing, so it stays cleared even when
                        // parsing below fails.
                        GameScreen3.activeDialog = null;
                        // An item-parsing failure is handled here, showing its own message rather
                        // than the connection-failure message, and the loop then continues.
                        try {
                            byte[] entrySeparatorBytes = new byte[constants[5]];
                            entrySeparatorBytes[constants[2]] = (byte) constants[2];
                            entrySeparatorBytes[constants[3]] = (byte) constants[42];
                            // Built from the same table entries as the message-line separator, so
                            // both lines use one separator.
                            final String[] array = NetworkClient4.split(entriesLine, StringCipher.decode(entrySeparatorBytes));
                            // All five arrays are replaced, sized to the entry count, before any
                            // entry is parsed. If parsing stops partway, later slots keep their
                            // default values and saveItems() is not reached.
                            GameMidlet.itemNames = new String[array.length];
                            GameMidlet.itemValues = new String[array.length];
                            GameMidlet.itemCodes = new short[array.length];
                            GameMidlet.itemFlags = new byte[array.length];
                            GameMidlet.itemIds = new int[array.length];
                            for (int i = constants[2]; i < array.length; ++i) {
                                final String trim2 = array[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                                // Fields inside an entry use a separator built from a different
                                // table entry than the one between entries.
                                final String[] splitString2 = NetworkClient4.split(trim2, StringCipher.decode(fieldSeparatorBytes));
                                // Fields are taken in table-index order as name, value, code and
                                // flag. Extra fields are ignored, and fewer fields throw
                                // ArrayIndexOutOfBoundsException into the catch below.
                                GameMidlet.itemNames[i] = splitString2[constants[2]];
                                GameMidlet.itemValues[i] = splitString2[constants[3]];
                                // Short.parseShort accepts only -32768 to 32767. Any other value
                                // throws NumberFormatException into the catch below.
                                GameMidlet.itemCodes[i] = Short.parseShort(splitString2[constants[5]]);
                                // Byte.parseByte accepts only -128 to 127.
                                GameMidlet.itemFlags[i] = Byte.parseByte(splitString2[constants[6]]);
                                // An item's id is its position in the entries line, counting from
                                // zero.
                                GameMidlet.itemIds[i] = i;
                            }
                            // The items are saved first, then the record store is cleared, then
                            // the screen objects and main menu are rebuilt. This runs only when
                            // every entry parsed.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            NetworkClient3.done = (constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // Decoded from table entries and shown as a timed message when any
                            // step of item parsing or menu setup throws.
                            byte[] errorBytes = new byte[constants[7]];
                            errorBytes[constants[2]] = (byte) constants[2];
                            errorBytes[constants[3]] = (byte) constants[44];
                            errorBytes[constants[5]] = (byte) constants[1];
                            errorBytes[constants[6]] = (byte) constants[45];
                            errorBytes[constants[8]] = (byte) constants[2];
                            errorBytes[constants[9]] = (byte) constants[46];
                            errorBytes[constants[11]] = (byte) constants[2];
                            errorBytes[constants[12]] = (byte) constants[47];
                            errorBytes[constants[14]] = (byte) constants[2];
                            errorBytes[constants[15]] = (byte) constants[48];
                            errorBytes[constants[17]] = (byte) constants[2];
                            errorBytes[constants[18]] = (byte) constants[49];
                            errorBytes[constants[20]] = (byte) constants[2];
                            errorBytes[constants[21]] = (byte) constants[50];
                            errorBytes[constants[23]] = (byte) constants[2];
                            errorBytes[constants[24]] = (byte) constants[51];
                            errorBytes[constants[25]] = (byte) constants[2];
                            errorBytes[constants[26]] = (byte) constants[47];
                            errorBytes[constants[27]] = (byte) constants[2];
                            errorBytes[constants[28]] = (byte) constants[51];
                            errorBytes[constants[30]] = (byte) constants[2];
                            errorBytes[constants[31]] = (byte) constants[50];
                            errorBytes[constants[33]] = (byte) constants[2];
                            errorBytes[constants[34]] = (byte) constants[52];
                            errorBytes[constants[35]] = (byte) constants[2];
                            errorBytes[constants[36]] = (byte) constants[53];
                            errorBytes[constants[37]] = (byte) constants[2];
                            errorBytes[constants[38]] = (byte) constants[47];
                            errorBytes[constants[39]] = (byte) constants[2];
                            errorBytes[constants[40]] = (byte) constants[54];
                            errorBytes[constants[1]] = (byte) constants[2];
                            errorBytes[constants[55]] = (byte) constants[56];
                            errorBytes[constants[47]] = (byte) constants[2];
                            errorBytes[constants[57]] = (byte) constants[58];
                            errorBytes[constants[59]] = (byte) constants[2];
                            errorBytes[constants[60]] = (byte) constants[53];
                            errorBytes[constants[61]] = (byte) constants[2];
                            errorBytes[constants[62]] = (byte) constants[47];
                            errorBytes[constants[63]] = (byte) constants[2];
                            errorBytes[constants[64]] = (byte) constants[54];
                            errorBytes[constants[65]] = (byte) constants[2];
                            errorBytes[constants[66]] = (byte) constants[67];
                            errorBytes[constants[68]] = (byte) constants[2];
                            errorBytes[constants[69]] = (byte) constants[70];
                            errorBytes[constants[42]] = (byte) constants[2];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[13]] = (byte) constants[2];
                            errorBytes[constants[73]] = (byte) constants[67];
                            errorBytes[constants[74]] = (byte) constants[2];
                            errorBytes[constants[4]] = (byte) constants[70];
                            GameScreen3.showTimedMessage(StringCipher.decode(errorBytes));
                        }
                    }
                    else {
                        // On rejection, the line after the status is shown as it is. authenticated
                        // is now false, so the next pass resends the hello line.
                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Catches connection failures, read errors, a bad line count and null reply
                    // lines. It prints the trace and shows a fixed decoded message, and the loop
                    // then starts a new attempt.
                    ex2.printStackTrace();
                    byte[] failureBytes = new byte[constants[29]];
                    failureBytes[constants[2]] = (byte) constants[2];
                    failureBytes[constants[3]] = (byte) constants[75];
                    failureBytes[constants[5]] = (byte) constants[2];
                    failureBytes[constants[6]] = (byte) constants[53];
                    failureBytes[constants[8]] = (byte) constants[2];
                    failureBytes[constants[9]] = (byte) constants[76];
                    failureBytes[constants[11]] = (byte) constants[2];
                    failureBytes[constants[12]] = (byte) constants[52];
                    failureBytes[constants[14]] = (byte) constants[2];
                    failureBytes[constants[15]] = (byte) constants[77];
                    failureBytes[constants[17]] = (byte) constants[2];
                    failureBytes[constants[18]] = (byte) constants[47];
                    failureBytes[constants[20]] = (byte) constants[2];
                    failureBytes[constants[21]] = (byte) constants[78];
                    failureBytes[constants[23]] = (byte) constants[2];
                    failureBytes[constants[24]] = (byte) constants[53];
                    failureBytes[constants[25]] = (byte) constants[1];
                    failureBytes[constants[26]] = (byte) constants[79];
                    failureBytes[constants[27]] = (byte) constants[2];
                    failureBytes[constants[28]] = (byte) constants[47];
                    failureBytes[constants[30]] = (byte) constants[2];
                    failureBytes[constants[31]] = (byte) constants[80];
                    failureBytes[constants[33]] = (byte) constants[1];
                    failureBytes[constants[34]] = (byte) constants[81];
                    failureBytes[constants[35]] = (byte) constants[2];
                    failureBytes[constants[36]] = (byte) constants[78];
                    failureBytes[constants[37]] = (byte) constants[2];
                    failureBytes[constants[38]] = (byte) constants[47];
                    failureBytes[constants[39]] = (byte) constants[2];
                    failureBytes[constants[40]] = (byte) constants[52];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[55]] = (byte) constants[82];
                    failureBytes[constants[47]] = (byte) constants[2];
                    failureBytes[constants[57]] = (byte) constants[46];
                    failureBytes[constants[59]] = (byte) constants[2];
                    failureBytes[constants[60]] = (byte) constants[47];
                    failureBytes[constants[61]] = (byte) constants[2];
                    failureBytes[constants[62]] = (byte) constants[78];
                    failureBytes[constants[63]] = (byte) constants[1];
                    failureBytes[constants[64]] = (byte) constants[83];
                    failureBytes[constants[65]] = (byte) constants[2];
                    failureBytes[constants[66]] = (byte) constants[46];
                    failureBytes[constants[68]] = (byte) constants[2];
                    failureBytes[constants[69]] = (byte) constants[47];
                    failureBytes[constants[42]] = (byte) constants[2];
                    failureBytes[constants[71]] = (byte) constants[54];
                    failureBytes[constants[13]] = (byte) constants[2];
                    failureBytes[constants[73]] = (byte) constants[67];
                    failureBytes[constants[74]] = (byte) constants[2];
                    failureBytes[constants[4]] = (byte) constants[70];
                    failureBytes[constants[7]] = (byte) constants[2];
                    failureBytes[constants[10]] = (byte) constants[72];
                    failureBytes[constants[84]] = (byte) constants[2];
                    failureBytes[constants[16]] = (byte) constants[67];
                    failureBytes[constants[19]] = (byte) constants[2];
                    failureBytes[constants[22]] = (byte) constants[70];
                    GameScreen3.showTimedMessage(StringCipher.decode(failureBytes));
                }
            }
            catch (Exception ex3) {
                // an interrupted wait or a failing screen call just starts the next attempt
                continue;
            }
        }
    }
    
    /**
     * Every index from 0 to 84 gets one value, built from XOR, shifts, sums and string lengths,
     * where " ".length() is 1 and "   ".length() is 3. In Java, + and - bind tighter than <<,
     * which binds tighter than ^ and &. So "a ^ b << c" shifts b before the XOR, and "x + y ^ z"
     * adds before the XOR.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = (0x46 ^ 0x3b) << "   ".length();
        constants[1] = (0x1a ^ 0x15) << " ".length();
        constants[2] = ((0x43 ^ 0x7c) << " ".length() ^ (0x39 ^ 0xc))
                & (2 ^ 0x21 ^ (0xa5 ^ 0xa8) << "   ".length() ^ -" ".length());
        constants[3] = " ".length();
        constants[4] = (0x52 ^ 0x49) << (" ".length() << " ".length()) ^ (0x57 ^ 0xa);
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x11 ^ 8) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xaf ^ 0xaa;
        constants[10] = 42 + 53 - 51 + 109 ^ (0x1c ^ 0x49) << " ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 125 + 100 - 100 + 50 ^ (0xa4 ^ 0xb1) << "   ".length();
        constants[13] = (0x48 ^ 0x5f) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x44 ^ 0x69 ^ (0x80 ^ 0x89) << (" ".length() << " ".length());
        constants[16] = 0x9d ^ 0xa8;
        constants[17] = (0x16 ^ 0x3f ^ (0x25 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        constants[18] = 0x60 ^ 0x6b;
        constants[19] = (" ".length() << (0xa7 ^ 0xa0) ^ 85 + 55 - 48 + 63) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = (0x41 ^ 0x54) << " ".length() ^ (0x49 ^ 0x6e);
        constants[22] = 0x52 ^ 0x5f ^ (0xad ^ 0xb0) << " ".length();
        constants[23] = (0x29 ^ 0x5e ^ (0xac ^ 0xab) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[24] = 0x5e ^ 0x51;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x8a ^ 0x9b;
        constants[27] = (0x71 ^ 0x78) << " ".length();
        constants[28] = (0xaf ^ 0x8c) << (" ".length() << " ".length()) ^ 36 + 36 - 70 + 157;
        constants[29] = (0xb ^ 0xc) << "   ".length();
        constants[30] = ((0xe6 ^ 0xbf) << " ".length() ^ 134 + 166 - 274 + 157) << (" ".length() << " ".length());
        constants[31] = 0xb1 ^ 0xa4;
        constants[32] = 0xa ^ 0x33;
        constants[33] = (0x4e ^ 0x57 ^ (0x70 ^ 0x79) << " ".length()) << " ".length();
        constants[34] = 6 + 160 - 5 + 20 ^ (9 ^ 0x58) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x5d ^ 4) << " ".length() ^ 149 + 167 - 172 + 27;
        constants[37] = (0x7f ^ 0x72) << " ".length();
        constants[38] = 0x6a ^ 0x71;
        constants[39] = ((0x4c ^ 0x49) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x2e))
                << (" ".length() << " ".length());
        constants[40] = 0xb1 ^ 0xac;
        // Because << has lower precedence than + and -, the final shift applies to the whole
        // four-term sum, not just its last term.
        constants[41] = (666 + 578 - 1028 + 533 << (" ".length() << " ".length())) + (1116 + 1315 - 1810 + 910 << " ".length())
                - (2178 + 3161 - 4169 + 2367) + (46 + 51 - -104 + 2 << (" ".length() << " ".length())) << " ".length();
        constants[42] = (" ".length() << (0x3e ^ 0x39) ^ 129 + 128 - 199 + 81) << (" ".length() << " ".length());
        constants[43] = (0x12 ^ 0x51 ^ (0x58 ^ 0x77) << " ".length()) << " ".length();
        constants[44] = (3 ^ 0x10) << (" ".length() << " ".length());
        // This is one of several negative entries. Like the others, it is only ever cast to a byte
        // value, never used as an index or length.
        constants[45] = -(0xae ^ 0x93 ^ (0x1b ^ 0x1e) << (" ".length() << " ".length()));
        constants[46] = (0x11 ^ 0x1c) << "   ".length() ^ " ".length();
        constants[47] = " ".length() << (0x81 ^ 0x84);
        constants[48] = (0x2f ^ 0x34) << (" ".length() << " ".length());
        constants[49] = (0x1c ^ 0x37) << " ".length() ^ (0x67 ^ 0x5e);
        constants[50] = 0x2c ^ 0x4d;
        constants[51] = (0x14 ^ 0xd) << (" ".length() << " ".length());
        constants[52] = ((0xeb ^ 0xb2) << " ".length() ^ 87 + 56 - 47 + 37) << " ".length();
        constants[53] = ((0x3e ^ 0x21) << " ".length() ^ (0xc ^ 0x3f)) << "   ".length();
        constants[54] = 0xdf ^ 0xac;
        constants[55] = (0x19 ^ 0x3e) << (" ".length() << " ".length()) ^ 118 + 122 - 164 + 55;
        constants[56] = -(0x44 ^ 0x5b);
        constants[57] = 0xaa ^ 0x8b;
        constants[58] = 0xe0 ^ 0x83;
        constants[59] = (" ".length() << (0x7b ^ 0x7e) ^ (0x46 ^ 0x77)) << " ".length();
        constants[60] = "   ".length() << " ".length() ^ (2 ^ 0x27);
        constants[61] = ((0xf1 ^ 0xb4) << " ".length() ^ 37 + 113 - 76 + 57) << (" ".length() << " ".length());
        constants[62] = 0xae ^ 0x8b;
        constants[63] = (7 ^ 0x14) << " ".length();
        constants[64] = 53 + 121 - 102 + 63 ^ (0x60 ^ 0x65) << (0x72 ^ 0x77);
        constants[65] = ((0x67 ^ 0x4c) << " ".length() ^ (0x40 ^ 0x13)) << "   ".length();
        constants[66] = (0x14 ^ 0x2f) << " ".length() ^ (7 ^ 0x58);
        constants[67] = 0x55 ^ 0x30;
        constants[68] = (160 + 137 - 173 + 43 ^ (0x67 ^ 0x3e) << " ".length()) << " ".length();
        constants[69] = 0x3e ^ 0x7b ^ (0x7c ^ 0x4b) << " ".length();
        constants[70] = (6 ^ 0x3f) << " ".length();
        constants[71] = 0x98 ^ 0xb5;
        constants[72] = (0x33 ^ 8) << " ".length();
        constants[73] = 0x7b ^ 0x64 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 85 + 96 - 169 + 225 ^ (0xfe ^ 0xad) << " ".length();
        constants[76] = -(52 + 172 - 202 + 153 ^ 104 + 107 - 145 + 97);
        constants[77] = (0x4b ^ 0x3c) << " ".length() ^ 82 + 100 - 107 + 62;
        constants[78] = ((0x64 ^ 0x29) << " ".length() ^ 4 + 97 - 82 + 116) << (" ".length() << " ".length());
        constants[79] = -(0x29 ^ 0x14);
        constants[80] = (0x3e ^ 0x39) << (" ".length() << " ".length()) ^ (0 ^ 0x77);
        constants[81] = -((0xba ^ 0xa9) << " ".length() ^ (0x7b ^ 0x1c));
        constants[82] = -(0x70 ^ 0x35 ^ (0x37 ^ 2) << " ".length());
        constants[83] = -((5 ^ 0x32) << " ".length() ^ (0x7d ^ 0x36));
        constants[84] = ((0x77 ^ 0x72) << (" ".length() << (" ".length() << " ".length())) ^ (0xc7 ^ 0x9a))
                << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static field. Afterwards the constructor fails on the null configs, and
     * cinitclone() must run to rebuild the constant table and message list, while configs has to
     * be assigned again separately.
     */
    public static void clears() {
        NetworkClient3.configs = null;
        NetworkClient3.done = false;
        NetworkClient3.authenticated = false;
        NetworkClient3.messages = null;
        NetworkClient3.retrying = false;
        NetworkClient3.constants = null;
    }
}
