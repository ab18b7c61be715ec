/*
 * Polls a server in a loop and loads the game data it sends into shared static state, and formats
 * one setting label with a cached result. While stopped is true, runPollLoop waits, opens a new
 * socket and sends a hello if not yet authenticated. It then checks the first reply line: on a
 * match it reads menu text, messages, a server list and item periods into GameScreen4,
 * messageQueue and GameMidlet's arrays; otherwise it shows the server's line as a notice. Every
 * text, index and the port come from the constants table, so cinitclone must have run (the static
 * block does this) before either method is used, and clears undoes it.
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

/**
 * Holds the interval and label settings for formatValue, plus the static flags and table shared
 * with runPollLoop.
 */
public final class PollClient
{

    /**
     * Milliseconds shown by formatValue, either as is or divided by 1000.
     */
    public int intervalMillis;

    /**
     * Supplies the value tested against three table entries and the text whose placeholder
     * formatValue replaces.
     */
    public SocketClient settings;

    /**
     * Filled on the first formatValue call and returned unchanged afterwards; nothing in this
     * class resets it.
     */
    private String	 cachedValue;
    /**
     * runPollLoop keeps looping while this is true; a fully successful load sets it to false, and
     * so does clears.
     */
    public static   boolean stopped;
    /**
     * Reassigned every round from the first reply line; while false, the next connection sends the
     * hello again.
     */
    public static   boolean authenticated;
    /**
     * Receives the trimmed server entries from each reply that passes the check; it is created in
     * cinitclone and set to null by clears.
     */
    public static   ServerResponses messageQueue;
    /**
     * Set true once the hello has been sent; until then, each round opens the wait screen before
     * sleeping.
     */
    public static   boolean requested;
    /**
     * Built by initConstants; it is null after clears until cinitclone runs again.
     */
    private static  int[]  constants;

    static
    {
        Static.regClass(110);
        // Runs once when the class initializes, after the regClass call, so the table and queue
        // exist before any method uses them.
        cinitclone();
    }

    /**
     * Builds the table before the queue and replaces any earlier queue with an empty one; calling
     * it after clears restores both.
     */
    public static void cinitclone()
    {
        initConstants();
        messageQueue = new ServerResponses();
    }

    /**
     * Returns the setting's label with the interval filled in.
     * If the setting's index is none of three fixed values, the raw
     * millisecond value is used; otherwise the interval is converted
     * to seconds. The result is cached after the first call.
     *
     * @return the formatted string to be shown to the user
     */
    public final String formatValue() {
        // Already cached? skip.
        if (isNull(cachedValue)) {
            // The raw branch is taken only when value differs from all three entries; matching any
            // one of them selects seconds. With intervalMillis 2500, the raw branch inserts "2500"
            // and the seconds branch inserts "2.5".
            if (isNotEqual(settings.value, constants[0])
                    && isNotEqual(settings.value, constants[1])
                    && isNotEqual(settings.value, constants[2])) {
                // Show raw interval in milliseconds.
                cachedValue = NetworkClient4.replaceAll(settings.text,
                        StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[6]}),
                        String.valueOf(intervalMillis));
            } else {
                // Convert ms to seconds.
                float seconds = intervalMillis / 1000f;
                // Float division keeps fractions, and String.valueOf always adds a decimal part:
                // 1500 gives "1.5" and 3000 gives "3.0".
                cachedValue = NetworkClient4.replaceAll(settings.text,
                        StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[6]}),
                        String.valueOf(seconds));
            }
        }
        // On the first call a null settings throws NullPointerException before anything is cached.
        return cachedValue;
    }

    /**
     * Blocks the calling thread until stopped turns false; if stopped is already false on entry,
     * it returns at once. Each round opens a fresh connection, since the socket is closed at the
     * end of its try block.
     */
    public static void runPollLoop()
    {
        while(stopped)
        {
            try
            {
                // Same as testing !requested; the boolean is turned into 0 or 1 for the helper.
                if(isZero(requested ? 1 : 0))
                {
                    GameScreen3.showWaitTimed();
                }

                // Every attempt, including the first, waits 3120 ms. An interruption here, or an
                // exception from reading the table, is swallowed by the outermost catch, and the
                // loop goes around again.
                Thread.sleep(3120L);

                // Each (byte) cast keeps only the low 8 bits of its int, so the packed bytes all
                // lie in -128..127.
                String connectionKey = StringCipher.packBytesToString(new byte[] {
                        (byte) constants[4], (byte) constants[8], (byte) constants[4], (byte) constants[10],
                        (byte) constants[4], (byte) constants[13], (byte) constants[4], (byte) constants[16],
                        (byte) constants[4], (byte) constants[19], (byte) constants[4], (byte) constants[22],
                        (byte) constants[4], (byte) constants[25], (byte) constants[4], (byte) constants[16],
                        (byte) constants[4], (byte) constants[25], (byte) constants[4], (byte) constants[32],
                        (byte) constants[4], (byte) constants[35], (byte) constants[4], (byte) constants[16],
                        (byte) constants[4], (byte) constants[10], (byte) constants[4], (byte) constants[13],
                        (byte) constants[4], (byte) constants[8]});
                int port = constants[44];

                // Connection failures and every I/O or parse error outside the inner try fall to
                // the connEx handler below.
                try (Socket socket = SocketFactory.open(connectionKey, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the hello at once, before the reply is
                    // read.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true
                    );

                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // The hello goes out only while authenticated is false, so a round after a
                    // matching reply skips it.
                    if(isZero(authenticated ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        requested = true;
                    }

                    // If the first reply line matches, read the rest of the data; otherwise show the next line.
                    authenticated = reader.readLine().trim().equals(StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[8]}));

                    // If the stream ends before the first line, readLine returns null and trim
                    // throws, which leads to the failure notice rather than this branch.
                    if (isNonZero(authenticated ? 1 : 0))
                    {
                        // After the status line the reply is read in this order: menu text, a
                        // message count, that many message lines, one extra line, the periods line
                        // and the servers line.
                        String menuText = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // connEx, not by parseEx.
                        int msgCount = Integer.parseInt(reader.readLine());

                        StringBuffer msgBuf = new StringBuffer();
                        // Reads msgCount minus the start index lines; if the count is at or below
                        // the start, none are read.
                        int lineIndex = constants[4];
                        while (!isAtLeast(lineIndex, msgCount))
                        {
                            // Each line is followed by a separator from the table; a null line is
                            // appended as the text "null" by StringBuffer.
                            msgBuf.append(reader.readLine()).append(StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[20]}));
                            lineIndex++;
                        }

                        String unusedField = reader.readLine();
                        // The three entries are appended in this fixed order on every round that
                        // passes the check.
                        GameScreen4.messages3.addElement(menuText);
                        GameScreen4.messages3.addElement(msgBuf.toString());
                        GameScreen4.messages3.addElement(unusedField);

                        String periodsRaw  = reader.readLine();
                        String serversRaw  = reader.readLine();

                        // The queue is not emptied first, so entries from earlier rounds remain in
                        // it.
                        String[] rawServers = NetworkClient4.split(serversRaw,
                                StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[45]}));

                        int serverIndex = constants[4];
                        while (!isAtLeast(serverIndex, rawServers.length))
                        {
                            messageQueue.addElement(rawServers[serverIndex].trim());
                            serverIndex++;
                        }

                        // Cleared before parsing, whether or not the periods load succeeds.
                        GameScreen3.activeDialog = null;

                        try
                        {
                            String[] rawPeriods = NetworkClient4.split(periodsRaw,
                                    StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[45]}));

                            // All five arrays are replaced before any period is parsed. If parsing
                            // fails partway, GameMidlet keeps partly filled arrays, saveItems is
                            // not reached and stopped stays true.
                            GameMidlet.itemNames    = new String[rawPeriods.length];
                            GameMidlet.itemValues   = new String[rawPeriods.length];
                            GameMidlet.itemCodes    = new short[rawPeriods.length];
                            GameMidlet.itemFlags    = new byte[rawPeriods.length];
                            GameMidlet.itemIds  = new int[rawPeriods.length];

                            int periodIndex = constants[4];
                            while (!isAtLeast(periodIndex, rawPeriods.length))
                            {
                                // Each period is trimmed, then split on a second separator; fields
                                // are taken at four table indexes. A short field list throws
                                // ArrayIndexOutOfBoundsException, which is caught by parseEx.
                                String[] fields = NetworkClient4.split(
                                        rawPeriods[periodIndex].trim(),
                                        StringCipher.packBytesToString(new byte[] {(byte) constants[4], (byte) constants[46]})
                                );

                                GameMidlet.itemNames[periodIndex]   = fields[constants[4]];
                                GameMidlet.itemValues[periodIndex]  = fields[constants[5]];
                                // Short.parseShort accepts only -32768..32767 and Byte.parseByte
                                // only -128..127, so a flag of "200" throws and the load stops at
                                // that period.
                                GameMidlet.itemCodes[periodIndex]   = Short.parseShort(fields[constants[3]]);
                                GameMidlet.itemFlags[periodIndex]   = Byte.parseByte(fields[constants[9]]);
                                // The id is simply the period's position in the reply.
                                GameMidlet.itemIds[periodIndex] = periodIndex;
                                periodIndex++;
                            }

                            // The data is saved, records are deleted, objects are set up and the
                            // menu is entered, in that order. Only after all four succeed does
                            // stopped become false and the loop end; an exception in any of them
                            // goes to parseEx.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            stopped = false;
                        }
                        catch (Exception parseEx)
                        {
                            // Builds a notice from the table; after it is shown the loop runs
                            // another round.
                            String errMsg = StringCipher.packBytesToString(new byte[] {
                                    (byte) constants[4], (byte) constants[47], (byte) constants[7], (byte) constants[48],
                                    (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50],
                                    (byte) constants[4], (byte) constants[51], (byte) constants[4], (byte) constants[52],
                                    (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[54],
                                    (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[54],
                                    (byte) constants[4], (byte) constants[53], (byte) constants[4], (byte) constants[55],
                                    (byte) constants[4], (byte) constants[56], (byte) constants[4], (byte) constants[50],
                                    (byte) constants[4], (byte) constants[57], (byte) constants[4], (byte) constants[59],
                                    (byte) constants[4], (byte) constants[61], (byte) constants[4], (byte) constants[56],
                                    (byte) constants[4], (byte) constants[50], (byte) constants[4], (byte) constants[57],
                                    (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72],
                                    (byte) constants[4], (byte) constants[74], (byte) constants[4], (byte) constants[69],
                                    (byte) constants[4], (byte) constants[72]}
                            );

                            GameScreen3.showTimedNotice(errMsg);
                        }
                    }
                    else
                    {
                        // Show the server's response.
                        String responseMsg = reader.readLine();

                        // Shows the line after a failed check; showTimedNotice gets null if the
                        // stream ended there.
                        GameScreen3.showTimedNotice(responseMsg);
                    }
                }
                catch (Exception connEx)
                {
                    // Prints the trace, then shows a fixed failure notice; the loop continues
                    // either way.
                    connEx.printStackTrace();

                    String failMsg = StringCipher.packBytesToString(new byte[] {
                            (byte) constants[4], (byte) constants[77], (byte) constants[4], (byte) constants[56],
                            (byte) constants[4], (byte) constants[78], (byte) constants[4], (byte) constants[55],
                            (byte) constants[4], (byte) constants[79], (byte) constants[4], (byte) constants[50],
                            (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[56],
                            (byte) constants[7], (byte) constants[81], (byte) constants[4], (byte) constants[50],
                            (byte) constants[4], (byte) constants[82], (byte) constants[7], (byte) constants[83],
                            (byte) constants[4], (byte) constants[80], (byte) constants[4], (byte) constants[50],
                            (byte) constants[4], (byte) constants[55], (byte) constants[7], (byte) constants[84],
                            (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50],
                            (byte) constants[4], (byte) constants[80], (byte) constants[7], (byte) constants[85],
                            (byte) constants[4], (byte) constants[49], (byte) constants[4], (byte) constants[50],
                            (byte) constants[4], (byte) constants[57], (byte) constants[4], (byte) constants[69],
                            (byte) constants[4], (byte) constants[72], (byte) constants[4], (byte) constants[74],
                            (byte) constants[4], (byte) constants[69], (byte) constants[4], (byte) constants[72]}
                    );

                    GameScreen3.showTimedNotice(failMsg);
                }
            }
            catch(Exception ignored)
            {
            }
        }
    }



    // Integer table used for array indices, lengths, encoded text and the port.
    private static void initConstants ()
    {
        // Each entry is a constant expression that relies on Java precedence: + and - bind tighter
        // than <<, << tighter than &, and & tighter than ^. So in `a << 1 ^ b + c` the sum is
        // formed first, then the shift, then the XOR.
        constants = new int[87];
        constants[0] = (0x1d ^ 2) << 1;
        constants[1] = 1 << (3 << 1);
        constants[2] = (0x4f ^ 0x6c) << 1;
        constants[3] = 1 << 1;
        constants[4] = (0x41 ^ 0x22) & ~(0xc6 ^ 0xa5);
        constants[5] = 1;
        constants[6] = (0xfc ^ 0xa1) << 1 ^ 94 + 65 - 83 + 77;
        constants[7] = (0x98 ^ 0x97) << 1;
        constants[8] = 107 + 62 - 126 + 144 ^ (0x84 ^ 0xc1) << 1;
        constants[9] = 3;
        constants[10] = ((0xf2 ^ 0xaf) << 1 ^ 27 + 135 - 46 + 47) << 1;
        constants[11] = 1 << (1 << 1);
        constants[12] = (0xe1 ^ 0xac) << 1 ^ 118 + 145 - 197 + 93;
        constants[13] = (0xec ^ 0xa1) << 1 ^ 109 + 37 - 27 + 50;
        constants[14] = 3 << 1;
        constants[15] = 0x8c ^ 0x8b;
        constants[16] = ((0x3b ^ 0x2e) << 1 ^ (0x38 ^ 5)) << 1;
        constants[17] = 1 << 3;
        constants[18] = (0x57 ^ 0x4e) << 3 ^ 143 + 161 - 290 + 179;
        constants[19] = (0x4f ^ 0x5e) << 3 ^ 141 + 136 - 206 + 118;
        constants[20] = (0x61 ^ 0x64) << 1;
        constants[21] = 0x3c ^ 0x37;
        constants[22] = (0x66 ^ 0x7d) << 1;
        constants[23] = 3 << (1 << 1);
        constants[24] = 0x9e ^ 0x93;
        constants[25] = 9 ^ 0x3e;
        constants[26] = (126 + 150 - 176 + 97 ^ (0x21 ^ 0x40) << 1) << 1;
        constants[27] = 0x21 ^ 0x2e;
        constants[28] = 1 << (1 << (1 << 1));
        constants[29] = 0xba ^ 0xab;
        constants[30] = ((0xa7 ^ 0x90) << 1 ^ (0x73 ^ 0x14)) << 1;
        constants[31] = 29 + 55 - -27 + 52 ^ (0x74 ^ 0x7f) << (1 << (1 << 1));
        constants[32] = ((0x7f ^ 0x50) << (1 << 1) ^ 161 + 84 - 191 + 133) << 3;
        constants[33] = (0x56 ^ 0x53) << (1 << 1);
        constants[34] = 8 + 171 - 117 + 129 ^ (0xdf ^ 0x8a) << 1;
        constants[35] = 0x9a ^ 0xa3;
        constants[36] = (1 ^ 0xa) << 1;
        constants[37] = 0x15 ^ 2;
        constants[38] = 3 << 3;
        constants[39] = (0xd5 ^ 0xc4) << (1 << 1) ^ (0x5d ^ 0);
        constants[40] = (0x6e ^ 0x63) << 1;
        constants[41] = 0xd8 ^ 0xc3;
        constants[42] = (0x3a ^ 0x3d) << (1 << 1);
        constants[43] = 0x5c ^ 0x41;
        constants[44] = 2205 + 2029 - 2662 + 1761 << 1;
        constants[45] = ((0x2c ^ 0x25) << (1 << 1) ^ (0x92 ^ 0xbd)) << (1 << 1);
        constants[46] = (0x5b ^ 0x46) << 1;
        constants[47] = (0x8a ^ 0x99) << (1 << 1);
        // Some entries are negative; they pass through the (byte) casts unchanged when they fit in
        // a byte.
        constants[48] = -((0x67 ^ 0x76) << 3 ^ 124 + 137 - 206 + 106);
        constants[49] = 0xb4 ^ 0x97 ^ (0x1c ^ 0x39) << 1;
        constants[50] = 1 << (0xb4 ^ 0xb1);
        constants[51] = (133 + 123 - 210 + 89 ^ (0x78 ^ 0x5f) << (1 << 1)) << (1 << 1);
        constants[52] = 0xa ^ 0x65;
        constants[53] = 66 + 1 - 64 + 158 ^ 3 << (3 << 1);
        constants[54] = (0x71 ^ 0x68) << (1 << 1);
        constants[55] = (0x30 ^ 7) << 1;
        constants[56] = ((0x86 ^ 0xb5) << 1 ^ (0xc3 ^ 0xa8)) << 3;
        constants[57] = 0x4d ^ 0x48 ^ (0x7d ^ 0x46) << 1;
        constants[58] = (0x90 ^ 0x9d) << 3 ^ (0x2e ^ 0x59);
        constants[59] = -(0x88 ^ 0x97);
        constants[60] = 1 << (0x61 ^ 0x64) ^ 1;
        constants[61] = 0x37 ^ 0x54;
        constants[62] = ((0x7f ^ 0x70) << 1 ^ (0x50 ^ 0x5f)) << 1;
        constants[63] = (0x3c ^ 0x35) << (1 << 1);
        constants[64] = 72 + 132 - 163 + 124 ^ 1 << (0x8d ^ 0x8a);
        constants[65] = (0x5d ^ 0x4e) << 1;
        constants[66] = 0x6a ^ 0x4d;
        constants[67] = (0x8e ^ 0x8b) << 3;
        constants[68] = 149 + 146 - 175 + 51 ^ (0xcd ^ 0x8c) << 1;
        constants[69] = 0x38 ^ 0x5d;
        constants[70] = (0x43 ^ 0x28 ^ (0x91 ^ 0xae) << 1) << 1;
        constants[71] = 0x6c ^ 0x47;
        constants[72] = (0xbb ^ 0x82) << 1;
        constants[73] = 1 + 1 - -92 + 65 ^ (0x2b ^ 0x72) << 1;
        constants[74] = (7 ^ 0x3c) << 1;
        constants[75] = 0x2c ^ 3;
        constants[76] = 3 << (1 << (1 << 1));
        constants[77] = 18 + 209 - 47 + 37 ^ (0x70 ^ 0x39) << 1;
        constants[78] = -(0x6f ^ 0x63);
        constants[79] = (0x4e ^ 0x4b) << 3 ^ (6 ^ 0x49);
        constants[80] = (0x31 ^ 0x1a ^ (0xdc ^ 0xc7) << 1) << (1 << 1);
        constants[81] = -(91 + 100 - 122 + 92 ^ (0x52 ^ 0x75) << (1 << 1));
        constants[82] = 0x9c ^ 0xbb ^ (0x97 ^ 0x84) << (1 << 1);
        constants[83] = -(0xce ^ 0x8f);
        constants[84] = -((0x9c ^ 0x8b) << 3 ^ 96 + 85 - 117 + 87);
        constants[85] = -(0x95 ^ 0xb0);
        constants[86] = ((0x21 ^ 0x76) << 1 ^ 13 + 136 - 9 + 23) << (1 << 1);
    }

    /**
     * Used as the loop guard `!isAtLeast(i, n)`, which means i < n.
     */
    private static boolean isAtLeast (int value, int limit)
    {
        return value >= limit;
    }

    /**
     * Decides whether formatValue must build its text.
     */
    private static boolean isNull (Object obj)
    {
        return obj == null;
    }

    /**
     * Takes booleans as 0 or 1; true gives a nonzero value.
     */
    private static boolean isNonZero (int value)
    {
        return value != 0;
    }

    /**
     * Returns true for a false flag, since the flags are passed as 0.
     */
    private static boolean isZero (int value)
    {
        return value == 0;
    }

    /**
     * All three checks in formatValue must be true for the raw branch to run.
     */
    private static boolean isNotEqual (int first, int second)
    {
        return first != second;
    }

    /**
     * Resets every static field. After this, runPollLoop returns at once because stopped is false,
     * and an uncached formatValue call throws NullPointerException on the null table until
     * cinitclone runs again.
     */
    public static void clears()
    {
        stopped = false;
        authenticated = false;
        messageQueue = null;
        requested = false;
        constants = null;
    }
}
