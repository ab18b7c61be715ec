/*
 * Runs a blocking poll loop that repeatedly connects to a server, sends the client ID until a
 * reply accepts it, and then reads a fixed sequence of text lines holding messages, queued values
 * and item records. State is shared through static fields: finished controls the loop,
 * authenticated and greeted carry progress across attempts, and queue gathers values across calls.
 * Every string, delimiter and index is built at run time from intConstants, so cinitclone, run by
 * the static initializer, must finish before syncLoop, and clears drops that state. Parsed results
 * are pushed into LoadScreen, AppMidlet and GameCanvas statics.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient10
{
    public byte startTag;
    public byte endTag;
    public int retryCount;

    public static boolean finished;
    public static boolean authenticated;
    public static SessionStore queue;
    public static boolean greeted;

    static {
        // Runs once when the class is first loaded, before cinitclone builds the constant table
        // and the queue.
        Static.regClass(137);
        cinitclone();
    }

    /**
     * Builds the constant table before the queue; because clears nulls both, calling this again
     * restores what syncLoop needs.
     */
    public static void cinitclone()
    {
        initConstants();
        queue = new SessionStore();
    }

    // Polls the server while the flag is set; a successful load clears it.
    public static void syncLoop()
    {
        // The loop runs only while finished is true, so a caller must set it first; with finished
        // false, syncLoop returns at once without connecting.
        while (!isZero(finished ? 1 : 0))
        {
            // This outer try swallows everything, including an interrupted sleep and exceptions
            // thrown while showing warnings, so the loop stops only when finished changes.
            try {
                // Until some connection has sent the client ID and set greeted, each attempt first
                // shows the server error screen.
                if (isZero(greeted ? 1 : 0))
                    GameCanvas.showServerError();
                // The delay comes before every connection, including the first, so each attempt
                // waits 3120 ms.
                Thread.sleep(3120);

                // The host name is assembled from pairs of table entries and turned into a string
                // by StringDecoder; host2 is passed as the second argument to
                // SocketFactory.connect.
                String host1 = StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[3], (byte) intConstants[1], (byte) intConstants[6], (byte) intConstants[1], (byte) intConstants[9], (byte) intConstants[1], (byte) intConstants[12], (byte) intConstants[1], (byte) intConstants[15], (byte) intConstants[1], (byte) intConstants[18], (byte) intConstants[1], (byte) intConstants[21], (byte) intConstants[1], (byte) intConstants[12], (byte) intConstants[1], (byte) intConstants[21], (byte) intConstants[1], (byte) intConstants[28], (byte) intConstants[1], (byte) intConstants[31], (byte) intConstants[1], (byte) intConstants[12], (byte) intConstants[1], (byte) intConstants[6], (byte) intConstants[1], (byte) intConstants[9], (byte) intConstants[1], (byte) intConstants[3]});
                int host2 = intConstants[40];
                // try-with-resources closes the socket at the end of every attempt, whether the
                // exchange succeeds or throws, so each pass opens a fresh connection.
                try (Socket socket = SocketFactory.connect(host1, host2);)
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument comes from intConstants[2], which is 1, so autoflush is
                    // on and println sends the client ID at once instead of leaving it in the
                    // buffer.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            intConstants[2] != 0
                    );

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                    );
                    // The ID is sent only while not authenticated; after an accepted reply, later
                    // connections go straight to reading.
                    if (isZero(authenticated ? 1 : 0))
                    {
                        writer.println(GameScreen2.clientId);
                        // intConstants[2] is 1, so greeted becomes true and the error screen at
                        // the top of the loop is not shown again.
                        greeted = intConstants[2] != 0;
                    }

                    // If the stream closes first, readLine returns null and trim throws; the catch
                    // below turns that into a warning and the loop retries.
                    String response = reader.readLine().trim();
                    // authenticated is overwritten on every attempt with whether the trimmed first
                    // line matches a fixed short string, and it persists to decide whether the ID
                    // is sent next time.
                    authenticated = response.equals(StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[3]}));

                    if (isNonZero(authenticated ? 1 : 0))
                    {
                        // After acceptance the lines are read in a fixed order: title, a count,
                        // that many content lines, a closing line, then two delimited lines.
                        String title = reader.readLine();
                        String rawCount = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which the handler
                        // below reports like a connection failure; a zero or negative count reads
                        // no content lines.
                        int contentLines = Integer.parseInt(rawCount);
                        StringBuffer buffer = new StringBuffer();

                        for (int i = 0; !isAtLeast(i, contentLines); ++i) {
                            String contentLine = reader.readLine();
                            // Stops early if the stream closes, keeping only the content lines
                            // that arrived.
                            if (contentLine == null)
                                break;
                            // Each content line is followed by the same fixed separator string,
                            // the last one included.
                            buffer.append(contentLine).append(StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[16]}));
                        }

                        String bottom = reader.readLine();
                        // The three messages are added as consecutive entries in the order title,
                        // body, closing line.
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(buffer.toString());
                        LoadScreen.messages.addElement(bottom);

                        String line4 = reader.readLine();
                        String line5 = reader.readLine();
                        String delimiter5 = StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[41]});
                        // line5 is split first although it was read after line4, so its pieces
                        // reach the queue before the item records are parsed.
                        String[] split5 = CommandProcessor.split(line5, delimiter5);

                        // Each piece is trimmed so surrounding spaces do not reach the queue;
                        // values append to any already queued by earlier attempts, since the queue
                        // is not emptied here.
                        for (int i = intConstants[1]; !isAtLeast(i, split5.length); ++i) {
                            String sanitizedValue = split5[i].trim();
                            queue.addElement(sanitizedValue);
                        }
                        // The current menu is cleared before record parsing and stays cleared even
                        // if parsing fails below.
                        GameCanvas.currentMenu = null;
                        try {
                            String delimiter4 = StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[41]});
                            String[] split4 = CommandProcessor.split(line4, delimiter4);
                            // All five AppMidlet arrays are replaced with new ones of the record
                            // count, keeping them index-aligned: entry j of each describes the
                            // same record.
                            AppMidlet.names = new String[split4.length];
                            AppMidlet.values = new String[split4.length];
                            AppMidlet.sizes = new short[split4.length];
                            AppMidlet.kinds = new byte[split4.length];
                            AppMidlet.indexes = new int[split4.length];

                            for (int j = intConstants[1]; !isAtLeast(j, split4.length); ++j) {
                                String detailed = split4[j].trim();
                                String delimiter3 = StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[42]});
                                // Each record is split again by a second delimiter; the field at
                                // intConstants[1] becomes the name and fields 1, 2 and 3 become
                                // value, size and kind. Too few fields, or a size or kind outside
                                // short or byte range, throws and abandons the remaining records.
                                String[] split3 = CommandProcessor.split(detailed, delimiter3);
                                AppMidlet.names[j] = split3[(int)intConstants[1]];
                                AppMidlet.values[j] = split3[(int)intConstants[2]];
                                AppMidlet.sizes[j] = Short.parseShort(split3[(int)intConstants[4]]);
                                AppMidlet.kinds[j] = Byte.parseByte(split3[(int)intConstants[5]]);
                                // indexes[j] holds j itself, the record's own position in the
                                // parallel arrays.
                                AppMidlet.indexes[j] = j;
                            }

                            // These four calls run in this order only once every record has
                            // parsed; finished is assigned after them, so an exception anywhere
                            // earlier leaves the loop running to retry.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // The loop condition reads this value on its next pass.
                            finished = intConstants[1] != 0;
                        } catch (Exception ex) {
                            // A parse failure shows a fixed warning and leaves finished unchanged,
                            // so polling resumes after the delay.
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[43], (byte) intConstants[0], (byte) intConstants[44], (byte) intConstants[1], (byte) intConstants[45], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[47], (byte) intConstants[1], (byte) intConstants[48], (byte) intConstants[1], (byte) intConstants[49], (byte) intConstants[1], (byte) intConstants[50], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[50], (byte) intConstants[1], (byte) intConstants[49], (byte) intConstants[1], (byte) intConstants[51], (byte) intConstants[1], (byte) intConstants[52], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[53], (byte) intConstants[1], (byte) intConstants[55], (byte) intConstants[1], (byte) intConstants[57], (byte) intConstants[1], (byte) intConstants[52], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[53], (byte) intConstants[1], (byte) intConstants[66], (byte) intConstants[1], (byte) intConstants[69], (byte) intConstants[1], (byte) intConstants[71], (byte) intConstants[1], (byte) intConstants[66], (byte) intConstants[1], (byte) intConstants[69]}));
                        }
                    } else {
                        // When the first line does not match, the line after it is shown as the
                        // warning text.
                        GameCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any failure while connecting or reading is printed and reported with a fixed
                    // warning, after which the loop tries again.
                    e.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte) intConstants[1], (byte) intConstants[74], (byte) intConstants[1], (byte) intConstants[52], (byte) intConstants[1], (byte) intConstants[75], (byte) intConstants[1], (byte) intConstants[51], (byte) intConstants[1], (byte) intConstants[76], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[77], (byte) intConstants[1], (byte) intConstants[52], (byte) intConstants[0], (byte) intConstants[78], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[79], (byte) intConstants[0], (byte) intConstants[80], (byte) intConstants[1], (byte) intConstants[77], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[51], (byte) intConstants[0], (byte) intConstants[81], (byte) intConstants[1], (byte) intConstants[45], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[77], (byte) intConstants[0], (byte) intConstants[82], (byte) intConstants[1], (byte) intConstants[45], (byte) intConstants[1], (byte) intConstants[46], (byte) intConstants[1], (byte) intConstants[53], (byte) intConstants[1], (byte) intConstants[66], (byte) intConstants[1], (byte) intConstants[69], (byte) intConstants[1], (byte) intConstants[71], (byte) intConstants[1], (byte) intConstants[66], (byte) intConstants[1], (byte) intConstants[69]}));
                }
            } catch (Exception ignored) {}
        }
    }
    /**
     * Filled by initConstants and set to null by clears.
     */
    private static  int[] intConstants;

    // Table of numbers used for the encoded byte arrays, the port and array indexes.
    private static void initConstants()
    {
        // Each of the 84 entries is set once from a constant expression; some are negative, and
        // the (byte) casts in syncLoop keep only their low eight bits, so they act as signed byte
        // values.
        intConstants = new int[84];
        intConstants[0] = ((0x47 ^ 0x22) ^ (0x26 ^ 0x13) << 1) << 1;
        intConstants[1] = (0x32 ^ 0x65) & ~(0xe8 ^ 0xbf);
        intConstants[2] = 1;
        intConstants[3] = (0xa4 ^ 0x83) ^ (0x2 ^ 0x9) << 1;
        intConstants[4] = 1 << 1;
        intConstants[5] = 3;
        intConstants[6] = ((1 << (1 << (1 << 1))) ^ (0x84 ^ 0x8d)) << 1;
        intConstants[7] = 1 << (1 << 1);
        intConstants[8] = ((50 + 15) - -28 + 86) ^ (0x3f ^ 0x64) << 1;
        intConstants[9] = 0x23 ^ 0x10;
        intConstants[10] = 3 << 1;
        intConstants[11] = (0x9e ^ 0xb5) ^ (0x28 ^ 0x23) << (1 << 1);
        intConstants[12] = (0x27 ^ 0x30) << 1;
        intConstants[13] = 1 << 3;
        intConstants[14] = 0x61 ^ 0x68;
        intConstants[15] = (0x60 ^ 0x6f) ^ (0x52 ^ 0x4f) << 1;
        intConstants[16] = (((0x59 ^ 0x4a) << (1 << 1)) ^ (0x10 ^ 0x59)) << 1;
        intConstants[17] = ((((0 + 68) - -64) + 75) ^ (0x6a ^ 0x5b) << (1 << 1));
        intConstants[18] = (((0x48 ^ 0x51) << 1) ^ (0x36 ^ 0x1f)) << 1;
        intConstants[19] = 3 << (1 << 1);
        intConstants[20] = 0xc ^ 0x1;
        intConstants[21] = 0x7a ^ 0x4d;
        intConstants[22] = (((0x4c ^ 0x69) << (1 << 1)) ^ (((115 + 35) - 5) + 2)) << 1;
        intConstants[23] = 0x5 ^ 0xa;
        intConstants[24] = 1 << (1 << (1 << 1));
        intConstants[25] = ((0x27 ^ 0x12) << 1) ^ (0x14 ^ 0x6f);
        intConstants[26] = (((0x27 ^ +0xe) << (1 << 1)) ^ (((86 + 125) - 73) + 35)) << 1;
        intConstants[27] = 0xb8 ^ 0xab;
        intConstants[28] = (0x85 ^ 0x82) << 3;
        intConstants[29] = ((0x26 ^ 0x63) ^ (1 << (3 << 1))) << (1 << 1);
        intConstants[30] = (1 ^ 0x56) ^ (0x43 ^ 0x62) << 1;
        intConstants[31] = 0x52 ^ 0x6b;
        intConstants[32] = (((0x71 ^ 0x6c) << 1) ^ (0x99 ^ 0xa8)) << 1;
        intConstants[33] = (((69 + 43) - -46) + 19) ^ (0xd9 ^ 0x8a) << 1;
        intConstants[34] = 3 << 3;
        intConstants[35] = ((0x3f ^ 0x24) << (1 << 1)) ^ (0x78 ^ 0xd);
        intConstants[36] = (0x56 ^ 0x5b) << 1;
        intConstants[37] = ((0x47 ^ 0x40) << (1 << (1 << 1))) ^ (0x3b ^ 0x50);
        intConstants[38] = (0x89 ^ 0x8e) << (1 << 1);
        intConstants[39] = (1 << (1 << (1 << 1))) ^ (0x3e ^ 0x33);
        intConstants[40] = (((1263 + 350) - 535) + 2255) << 1;
        intConstants[41] = (0x1f ^ 0x14) << (1 << 1);
        intConstants[42] = (0xdf ^ 0xc2) << 1;
        intConstants[43] = (((0x61 ^ 0x22) << 1) ^ (((141 + 14) - 7) + 1)) << (1 << 1);
        intConstants[44] = -((1 << (1 << (1 << 1))) ^ (0x73 ^ 0x4a));
        intConstants[45] = 0x44 ^ 0x2d;
        intConstants[46] = 1 << (2 ^ 0x7);
        intConstants[47] = (0x25 ^ 0x3e) << (1 << 1);
        intConstants[48] = 0xc3 ^ 0xac;
        intConstants[49] = 9 ^ 0x68;
        intConstants[50] = (((0x2d ^ 0x34) << (1 << 1)) ^ (0x7b ^ 0x6)) << (1 << 1);
        intConstants[51] = (0xb3 ^ 0x84) << 1;
        intConstants[52] = (0x43 ^ 0x4e) << 3;
        intConstants[53] = ((0x6 ^ 0x5d) << 1) ^ (((14 + 132) - 79) + 130);
        intConstants[54] = ((0x11 ^ 0x14) << 1) ^ (0x75 ^ 0x60);
        intConstants[55] = -(0x38 ^ 0x27);
        intConstants[56] = ((2 ^ 43) ^ 1 << 3);
        intConstants[57] = ((0x30 ^ 0x75) ^ (0x1a ^ 0x9) << 1);
        intConstants[58] = (0xa7 ^ 0xb6) << 1;
        intConstants[59] = 0xa9 ^ 0x8a;
        intConstants[60] = (((77 + 82) - 34) + 52 ^ (0x40 ^ 0x57) << 3) << (1 << 1);
        intConstants[61] = 0x2f ^ 0xa;
        intConstants[62] = (((0x59 ^ 0x50) << 1) ^ 1) << 1;
        intConstants[63] = (0x89 ^ 0xbe) ^ (1 << (1 << (1 << 1)));
        intConstants[64] = (((0xc9 ^ 0x88) << 1) ^ (((33 + 12) - -6) + 84)) << 3;
        intConstants[65] = 0xb8 ^ 0x91;
        intConstants[66] = 0xc4 ^ 0xa1;
        intConstants[67] = (0x36 ^ 0x23) << 1;
        intConstants[68] = 0x82 ^ 0xa9;
        intConstants[69] = (((0x8c ^ 0xbf) << 1) ^ (0xc7 ^ 0x98)) << 1;
        intConstants[70] = 0x51 ^ 0x7c;
        intConstants[71] = (0x12 ^ 0x29) << 1;
        intConstants[72] = 0x34 ^ 0x1b;
        intConstants[73] = 3 << (1 << (1 << 1));
        intConstants[74] = ((0x58 ^ 0x5f) << 1) ^ (0xd0 ^ 0x95);
        intConstants[75] = -(0x69 ^ 0x65);
        intConstants[76] = 0x22 ^ 0x45;
        intConstants[77] = (((94 + 45) - 36) + 30 ^ (0x73 ^ 0x60) << 3) << (1 << 1);
        intConstants[78] = -(0x1b ^ 0x26);
        intConstants[79] = (1 << (0x71 ^ 0x74)) ^ 0x42 ^ 0x9;
        intConstants[80] = -((0x40 ^ 0x37) ^ (0x2e ^ 0x35) << 1);
        intConstants[81] = -(((94 + 10) - 14) + 53 ^ (0x81 ^ 0x84) << (0xc5 ^ 0xc0));
        intConstants[82] = -(((149 + 98) - 87) + 7 ^ (0x7b ^ 0x3a) << 1);
        intConstants[83] = (0x11 ^ 0x1c) << (1 << 1);
    }

    /**
     * isAtLeast(i, n) false means i < n, so the loops using it run while the index is below the
     * bound.
     */
    static private boolean isAtLeast(int a, int b) {
        return a >= b;
    }
    static private boolean isNonZero(int a) {
        return a != 0;
    }
    /**
     * isNonZero and isZero receive booleans that the callers have already turned into 1 or 0.
     */
    static private boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Resets every static field, dropping the queue and the constant table, while instance fields
     * are untouched; cinitclone must run again before syncLoop is used.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        queue = null;
        greeted = false;
        intConstants = null;
    }

}
