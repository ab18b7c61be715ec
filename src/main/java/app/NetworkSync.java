/*
 * Runs a blocking retry loop that connects to a game server over a TCP socket. When not yet
 * authorized, it sends a hello line first. When the server accepts, it reads a news entry, a list
 * of locale strings and a list of item tags into static tables used elsewhere in the game. Host,
 * port, separators and messages all come from the constants table built by initConstants, so that
 * table must exist before syncLoop runs or an instance is created. The static flags loaded,
 * authorized and greeted carry state between loop passes. clears resets them and drops the table
 * and message list, and cinitclone rebuilds both.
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

import javax.microedition.lcdui.Image;

/**
 * Instance fields only get initial values here, and some of their sizes are read from constants,
 * so class initialization must finish first.
 */
public final class NetworkSync {
    /**
     * constants[0] is 1 XOR 1, so this starts as 0.
     */
    public byte defaultMode = (byte) NetworkSync.constants[0];

    public byte codeA;
    public byte codeB;
    public byte codeC;
    public int count;
    public String serverName;
    public short flags;
    public Image[] images;
    public ServerConnector[] spriteData;
    public ServerSync3[] mapData;
    public byte[] rawBytes;
    public byte[][] rawTable;
    /**
     * constants[1] is 1 << (1 << 1) = 4, so this starts as four null rows.
     */
    public byte[][] byteBuffers = new byte[NetworkSync.constants[1]][];

    public byte[] payload;

    /**
     * Four bytes long, from the same constants[1] = 4.
     */
    public byte[] buffer = new byte[NetworkSync.constants[1]];

    /**
     * The loop in syncLoop runs only while this is true; a fully successful sync assigns false,
     * which ends it.
     */
    public static boolean loaded = false;
    /**
     * Set from the server's first reply on each pass; while false, each new connection sends the
     * client hello before reading.
     */
    public static boolean authorized = false;
    /**
     * Each accepted sync appends one trimmed entry per locale without clearing, so repeated
     * accepted syncs add the entries again.
     */
    public static ServerResponses messages;
    /**
     * Becomes true once a hello is sent; until then every pass shows the timed wait screen before
     * sleeping.
     */
    public static boolean greeted = false;
    private static int[] constants;

    static {
        Static.regClass(4);
        // The table must be filled before messages is created or any instance initializer reads
        // constants.
        cinitclone();
    }

    /**
     * Builds the constants table and a fresh message list, which also restores both after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerResponses();
    }

    /**
     * Blocks the calling thread: each pass sleeps 3120 ms, opens one connection and handles one
     * exchange, and an exception ends only that pass.
     */
    public static void syncLoop() {
        // Keeps polling the server until a successful load clears the flag
        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(NetworkSync.greeted ? 1 : 0)) GameScreen3.showWaitTimed();
                Thread.sleep(3120L);
                // The host name is assembled from table bytes by StringCipher.bytesToString, so
                // changing any referenced index changes the host.
                String url = StringCipher.bytesToString(new byte[] {
                        (byte) constants[0], (byte) constants[4], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[15],
                        (byte) constants[0], (byte) constants[18], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[28],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[7], (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[4] });

                int port = constants[40];
                // try-with-resources closes the socket at the end of each pass, so every pass
                // reconnects.
                try (Socket socket = SocketFactory.open(url, port)) {
                    OutputStream out = socket.getOutputStream();
                    // constants[3] is 1, so autoflush is on and println sends the hello at once.
                    PrintWriter msgOut = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), (constants[3] != 0));
                    InputStream in = socket.getInputStream();
                    BufferedReader msgIn = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(authorized ? 1 : 0)) {
                        msgOut.println(LoginScreen2.clientHello);
                        greeted = (constants[3] != 0);
                    }

                    // A null first line, from a closed stream, throws on trim and lands in the
                    // connection-failure catch; any reply other than the two-byte token sets
                    // authorized to false.
                    authorized = msgIn.readLine().trim().equals(StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[4] }));
                    if (isNonZero(authorized ? 1 : 0)) {
                        String titleData = msgIn.readLine();
                        // A missing or non-numeric line throws NumberFormatException into the
                        // connection-failure catch, and a count of zero or less reads no body
                        // lines.
                        int linesCount = Integer.parseInt(msgIn.readLine());
                        StringBuffer contentBuilder = new StringBuffer();
                        for (int i = constants[0]; !isAtLeast(i, linesCount); i++) {
                            // Every body line gets the separator appended, so a count of 3 gives
                            // three lines, each followed by it, the last one included.
                            contentBuilder.append(msgIn.readLine()).append(StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[16] }));
                        }
                        String datetimeData = msgIn.readLine();
                        // Title, body and date are appended in that order, three entries per
                        // accepted sync.
                        GameScreen4.messages3.addElement(titleData);
                        GameScreen4.messages3.addElement(contentBuilder.toString());
                        GameScreen4.messages3.addElement(datetimeData);

                        String tagsData = msgIn.readLine();
                        String localesData = msgIn.readLine();
                        // The locales line is split on a one-character separator from the table,
                        // and each piece is trimmed before it is stored.
                        String[] locales = NetworkClient4.split(localesData, StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[41] }));
                        int j;
                        for (j = constants[0]; !isAtLeast(j, locales.length); j++) {
                            messages.addElement(locales[j].trim());
                        }
                        // The dialog is cleared before item parsing, so it stays cleared even if
                        // parsing then fails.
                        GameScreen3.activeDialog = null;

                        // Failures from here on only show a warning, but the three GameScreen4
                        // entries and the locales above have already been appended.
                        try {
                            String[] tags = NetworkClient4.split(tagsData, StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[41] }));
                            // All five item arrays are replaced at tags.length before any tag is
                            // parsed, so a bad tag later leaves them partly filled.
                            GameMidlet.itemNames = new String[tags.length];
                            GameMidlet.itemValues = new String[tags.length];
                            GameMidlet.itemCodes = new short[tags.length];
                            GameMidlet.itemFlags = new byte[tags.length];
                            GameMidlet.itemIds = new int[tags.length];

                            for (j = constants[0]; !isAtLeast(j, tags.length); j++) {
                                // Fields are read at constants[0], [3], [5] and [6], which are 0,
                                // 1, 2 and 3, so a tag with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException into the catch below.
                                String[] tag = NetworkClient4.split(tags[j].trim(), StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[42] }));
                                GameMidlet.itemNames[j] = tag[constants[0]];
                                GameMidlet.itemValues[j] = tag[constants[3]];
                                // Field 2 must fit a short and field 3 a byte (-128..127),
                                // otherwise parsing throws and the warning is shown.
                                GameMidlet.itemCodes[j] = Short.parseShort(tag[constants[5]]);
                                GameMidlet.itemFlags[j] = Byte.parseByte(tag[constants[6]]);
                                // Ids are positions: tag 0 gets id 0, tag 1 gets id 1.
                                GameMidlet.itemIds[j] = j;
                            }
                            // Items are saved, RecordStoreSync.deleteAll runs, objects are rebuilt
                            // and the menu is entered; loaded is assigned only if every step
                            // returns normally.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[0] is 0, so this assigns false and the while condition
                            // stops after this pass.
                            loaded = (constants[0] != 0);
                        } catch (Exception e) {
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[43], (byte) constants[2], (byte) constants[44],
                                    (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47],
                                    (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49], (byte) constants[0], (byte) constants[50],
                                    (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49],
                                    (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46],
                                    (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57],
                                    (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53],
                                    (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71],
                                    (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] }));
                        }
                    } else {
                        // On rejection, the server's next line is passed to the message as is.
                        GameScreen3.showTimedMessage(msgIn.readLine());
                    }
                } catch (Exception e) {
                    // Reached for connect, I/O or parse failures and null lines before item
                    // parsing; the loop retries after the next sleep.
                    e.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[] { (byte) constants[0], (byte) constants[74],
                            (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[76],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[52],
                            (byte) constants[2], (byte) constants[78], (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[79],
                            (byte) constants[2], (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[46],
                            (byte) constants[0], (byte) constants[51], (byte) constants[2], (byte) constants[81], (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[2], (byte) constants[82], (byte) constants[0], (byte) constants[45],
                            (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69],
                            (byte) constants[0], (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] }));
                }
            } catch (Exception exception) {
                // Catches what escapes the connection block, such as an interrupted sleep, and
                // moves on to the next pass.
                continue;
            }
        }
    }

    /**
     * Fills 84 slots; some are computed with string lengths, shifts and XOR, e.g. [11] = 0xBF ^
     * 0xB8 = 7 and [22] = (0xBE ^ 0xB9) << 1 = 14.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length() ^ " ".length();
        constants[1] = " ".length() << (" ".length() << " ".length());
        constants[2] = 30;
        constants[3] = " ".length();
        constants[4] = 49;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 50;
        constants[8] = 5;
        constants[9] = 51;
        // 3 << 1 = 6.
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xBF ^ 0xB8;
        constants[12] = 46;
        // 1 << 3 = 8.
        constants[13] = " ".length() << "   ".length();
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = (0xBE ^ 0xB9) << " ".length();
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        // 0x6F ^ 0x64 = 11, shifted left once gives 22.
        constants[32] = (0x6F ^ 0x64) << " ".length();
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        // 0x6B ^ 0x66 = 13, so this is 26.
        constants[36] = (0x6B ^ 0x66) << " ".length();
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        // Read by syncLoop as the socket port.
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        // Negative entries are kept as ints and become bytes only where they are cast.
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    /**
     * After this the table is null, so syncLoop or a new instance would throw on it until
     * cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        messages = null;
        greeted = false;
        constants = null;
    }

    /**
     * The loops use this as their stop test: i = 3 with a count of 3 returns true and ends the
     * loop.
     */
    private static boolean isAtLeast(int paramInt1, int paramInt2) {
        return (paramInt1 >= paramInt2);
    }

    private static boolean isNonZero(int paramInt) {
        return (paramInt != 0);
    }

    /**
     * isZero and isNonZero take flags converted to 1 or 0 by the callers.
     */
    private static boolean isZero(int paramInt) {
        return (paramInt == 0);
    }
}
