/*
 * Keeps a per-instance list of AnimatedSprite entries that it draws and ages each frame, and runs
 * a static polling loop that fetches messages, tags and an item table from a server over a socket.
 * The render methods walk the entries in order and shift active sprites down by offset plus 4. The
 * expire methods advance each sprite's frame, drop the ones that wrap, and clear the whole list
 * for two type/value pairs. runLoop shares the static flags finished, authenticated and greeted
 * and the tags store with the rest of the program, and it repeats until an item load succeeds.
 * Loop starts, array indices and the bytes behind each string come from the constants table, which
 * the static initializer fills before anything reads it.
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

public class ConnectionLoop {
    /**
     * Per-instance list that the render and expire methods walk; each element is cast to
     * AnimatedSprite, so any other type stored here throws ClassCastException when those methods
     * run.
     */
    public SessionStore entries;
    /**
     * runLoop repeats only while this is true. It starts false, so it must be set before runLoop
     * is called, and a successful item load sets it back to false.
     */
    public static boolean finished;
    /**
     * Set on each pass from whether the server's first reply line matches the expected string;
     * while it is false, each connection first sends GameScreen2.clientId.
     */
    public static boolean authenticated;
    /**
     * Shared store of trimmed tag names; each authenticated pass appends the parsed tags, and
     * nothing in this class removes earlier ones.
     */
    public static SessionStore tags;
    /**
     * Becomes true once a pass has sent the client id; until then, each pass starts by calling
     * GameCanvas.showServerError.
     */
    public static boolean greeted;
    // Lookup table for array sizes, indices and encoded characters
    private static int[] constants;

    /**
     * Each instance gets its own empty entries store, while tags is one static store shared by all
     * instances.
     */
    public ConnectionLoop() {
        this.entries = new SessionStore();
    }

    /**
     * Runs once when the class loads: it calls Static.regClass(9), then cinitclone fills constants
     * and creates tags before any method can read them.
     */
    static
    {
        Static.regClass(9);
        cinitclone();
    }

    /**
     * Fills constants before it creates tags; clears nulls both, so calling this again is what
     * makes the class usable after clears.
     */
    public static void cinitclone()
    {
        initConstants();
        ConnectionLoop.tags = new SessionStore();
    }

    /**
     * Draws each non-null entry in index order with AnimatedSprite.paint at x. An active sprite is
     * drawn at y + offset + 4 (constants[1]) and any other at y; for example, y = 10 and offset =
     * 3 give 17 for active sprites and 10 for inactive ones.
     */
    public final void renderFront(ScaledCanvas canvas, int x, int y, int offset) {
        // constants[0] is 0, and !intAtLeast(index, size) means index < size; the size is read
        // again on every pass.
        for(int index = ConnectionLoop.constants[0]; !intAtLeast(index, this.entries.size()); ++index) {
            AnimatedSprite sprite;
            if (isNotNull(sprite = (AnimatedSprite)this.entries.elementAt(index))) {
                int drawY = y;
                if (isNonZero(sprite.active ? 1 : 0)) {
                    drawY = y + offset + ConnectionLoop.constants[1];
                }
                sprite.paint(canvas, x, drawY);
            }
        }

    }

    /**
     * Uses the same walk and the same y shift for active sprites as renderFront, but calls
     * paintCurrent instead of paint.
     */
    public final void renderBack(ScaledCanvas canvas, int x, int y, int offset) {
        for(int index = ConnectionLoop.constants[0]; !intAtLeast(index, this.entries.size()); ++index) {
            AnimatedSprite sprite;
            if (isNotNull(sprite = (AnimatedSprite)this.entries.elementAt(index))) {
                int drawY = y;
                if (isNonZero(sprite.active ? 1 : 0)) {
                    drawY = y + offset + ConnectionLoop.constants[1];
                }
                sprite.paintCurrent(canvas, x, drawY);
            }
        }

    }

    /**
     * Advances each non-null entry by one frame and removes those whose wrapped flag is set.
     * Afterwards it empties the list when type is 0 and value is 14 (constants[2]), or when type
     * is 1 (constants[3]) and value is 0. For example, expire((byte)0, 14) and expire((byte)1, 0)
     * both leave entries empty, while expire((byte)1, 14) removes only wrapped sprites.
     */
    public final void expire(byte type, int value) {
        for(int index = ConnectionLoop.constants[0]; !intAtLeast(index, this.entries.size()); ++index) {
            AnimatedSprite sprite;
            if (isNotNull(sprite = (AnimatedSprite)this.entries.elementAt(index))) {
                // wrapped is read after advanceFrame, so removal reflects the sprite's state after
                // this call's advance.
                sprite.advanceFrame();
                if (isNonZero(sprite.wrapped ? 1 : 0)) {
                    this.entries.removeElement(sprite);
                }
            }
        }

        if (isZero(type) && intEquals(value, ConnectionLoop.constants[2])) {
            this.entries.removeAllElements();
        }

        if (intEquals(type, ConnectionLoop.constants[3]) && isZero(value)) {
            this.entries.removeAllElements();
        }

    }

    /**
     * Runs the same steps as expire, with the same two cases that clear the list, so callers get
     * the same result from either method.
     */
    public final void expireAll(byte type, int value) {
        for(int index = ConnectionLoop.constants[0]; !intAtLeast(index, this.entries.size()); ++index) {
            AnimatedSprite sprite;
            if (isNotNull(sprite = (AnimatedSprite)this.entries.elementAt(index))) {
                sprite.advanceFrame();
                if (isNonZero(sprite.wrapped ? 1 : 0)) {
                    this.entries.removeElement(sprite);
                }
            }
        }

        if (isZero(type) && intEquals(value, ConnectionLoop.constants[2])) {
            this.entries.removeAllElements();
        }

        if (intEquals(type, ConnectionLoop.constants[3]) && isZero(value)) {
            this.entries.removeAllElements();
        }

    }

    // Keeps contacting the server while the flag is set; a fully loaded item list clears it.
    public static void runLoop()
    {
        // finished is passed to isZero as 1 or 0, so the body runs while finished is true. Every
        // Exception inside a pass is caught, so only the successful item load below ends the loop.
        while (!isZero(finished ? 1 : 0)) {
            try {
                // Until a pass has sent the client id, each pass first shows the server error
                // screen.
                if (isZero(greeted ? 1 : 0)) {
                    GameCanvas.showServerError();
                }

                // Waits 3120 ms before every attempt, including the first. An InterruptedException
                // here is caught by the outer catch, and the loop goes on.
                Thread.sleep(3120L);
                // The host name is built on every pass as 30 bytes (constants[4]), filled through
                // index and value constants, and turned into a String by
                // StringDecoder.bytesToString.
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[0]] = (byte)constants[0];
                hostBytes[constants[3]] = (byte)constants[5];
                hostBytes[constants[6]] = (byte)constants[0];
                hostBytes[constants[7]] = (byte)constants[8];
                hostBytes[constants[1]] = (byte)constants[0];
                hostBytes[constants[9]] = (byte)constants[10];
                hostBytes[constants[11]] = (byte)constants[0];
                hostBytes[constants[12]] = (byte)constants[13];
                hostBytes[constants[14]] = (byte)constants[0];
                hostBytes[constants[15]] = (byte)constants[16];
                hostBytes[constants[17]] = (byte)constants[0];
                hostBytes[constants[18]] = (byte)constants[19];
                hostBytes[constants[20]] = (byte)constants[0];
                hostBytes[constants[21]] = (byte)constants[22];
                hostBytes[constants[2]] = (byte)constants[0];
                hostBytes[constants[23]] = (byte)constants[13];
                hostBytes[constants[24]] = (byte)constants[0];
                hostBytes[constants[25]] = (byte)constants[22];
                hostBytes[constants[26]] = (byte)constants[0];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[0];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[0];
                hostBytes[constants[33]] = (byte)constants[13];
                hostBytes[constants[34]] = (byte)constants[0];
                hostBytes[constants[35]] = (byte)constants[8];
                hostBytes[constants[36]] = (byte)constants[0];
                hostBytes[constants[37]] = (byte)constants[10];
                hostBytes[constants[38]] = (byte)constants[0];
                hostBytes[constants[39]] = (byte)constants[5];
                String host = StringDecoder.bytesToString(hostBytes);
                // The port is constants[40], which holds 6666.
                int port = constants[40];

                // try-with-resources closes the socket at the end of each pass, whether the pass
                // succeeds or throws, so every pass opens a new connection.
                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // constants[3] is 1, so the writer flushes automatically and println sends the
                    // client id at once; both directions use UTF-8.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The client id is sent only while authenticated is false; after a pass has
                    // authenticated, later passes go straight to reading the reply.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(GameScreen2.clientId);
                        greeted = constants[3] != 0;
                    }

                    // If the server closes the stream first, readLine returns null and trim throws
                    // NullPointerException, which the connection catch below handles.
                    String reply = reader.readLine().trim();
                    // The expected reply is a two-byte table (length constants[6] = 2), decoded
                    // the same way. A match sets authenticated for this pass and later ones; a
                    // mismatch clears it.
                    byte[] expectedReply = new byte[constants[6]];
                    expectedReply[constants[0]] = (byte)constants[0];
                    expectedReply[constants[3]] = (byte)constants[5];
                    authenticated = reply.equals(StringDecoder.bytesToString(expectedReply));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // After a match, the reply is read in this fixed order: a header line, a
                        // line count, that many body lines, a footer line, the item list line and
                        // the tag list line.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException outside the parse try,
                        // so it shows the connection warning rather than the parse warning. A
                        // count of 0 or less gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());

                        StringBuffer body = new StringBuffer();
                        // Each body line is appended and followed by a separator decoded from two
                        // bytes, so the body ends with a separator after its last line too.
                        for(int line = constants[0]; !intAtLeast(line, lineCount); ++line) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[6]];
                            suffixBytes[constants[0]] = (byte)constants[0];
                            suffixBytes[constants[3]] = (byte)constants[17];
                            appended.append(StringDecoder.bytesToString(suffixBytes));
                        }

                        String footer = reader.readLine();
                        // The header, body and footer are added in that order before items are
                        // parsed, so they stay in LoadScreen.messages even if parsing fails.
                        LoadScreen.messages.addElement(header);
                        LoadScreen.messages.addElement(body.toString());
                        LoadScreen.messages.addElement(footer);
                        String itemList = reader.readLine();
                        String tagList = reader.readLine();
                        byte[] listDelimiter = new byte[constants[6]];
                        listDelimiter[constants[0]] = (byte)constants[0];
                        listDelimiter[constants[3]] = (byte)constants[41];
                        // Tags are split on the delimiter decoded from constants[41], the same
                        // value later used to split items, and each part is trimmed before it is
                        // stored.
                        String[] tagParts = CommandProcessor.split(tagList, StringDecoder.bytesToString(listDelimiter));

                        for(int index = constants[0]; !intAtLeast(index, tagParts.length); ++index) {
                            tags.addElement(tagParts[index].trim());
                        }

                        // The current menu is cleared before items load and stays null if parsing
                        // then fails.
                        GameCanvas.currentMenu = null;

                        try {
                            byte[] itemDelimiter = new byte[constants[6]];
                            itemDelimiter[constants[0]] = (byte)constants[0];
                            itemDelimiter[constants[3]] = (byte)constants[41];
                            String[] items = CommandProcessor.split(itemList, StringDecoder.bytesToString(itemDelimiter));
                            // All five AppMidlet arrays are replaced with arrays sized to the item
                            // count before any item is parsed, so a failure part-way leaves them
                            // partly filled.
                            AppMidlet.names = new String[items.length];
                            AppMidlet.values = new String[items.length];
                            AppMidlet.sizes = new short[items.length];
                            AppMidlet.kinds = new byte[items.length];
                            AppMidlet.indexes = new int[items.length];

                            for(int index = constants[0]; !intAtLeast(index, items.length); ++index) {
                                String item = items[index].trim();
                                byte[] fieldDelimiter = new byte[constants[6]];
                                fieldDelimiter[constants[0]] = (byte)constants[0];
                                fieldDelimiter[constants[3]] = (byte)constants[42];
                                // Each item is split on the delimiter from constants[42] and needs
                                // at least four fields: name, value, a short size and a byte kind.
                                // Fewer fields throw ArrayIndexOutOfBoundsException, and a bad or
                                // out-of-range number throws NumberFormatException; the parse
                                // catch handles both.
                                String[] fields = CommandProcessor.split(item, StringDecoder.bytesToString(fieldDelimiter));
                                AppMidlet.names[index] = fields[constants[0]];
                                AppMidlet.values[index] = fields[constants[3]];
                                AppMidlet.sizes[index] = Short.parseShort(fields[constants[6]]);
                                AppMidlet.kinds[index] = Byte.parseByte(fields[constants[7]]);
                                // indexes starts in identity order: the item at position 2 records
                                // 2.
                                AppMidlet.indexes[index] = index;
                            }

                            // The order matters: items are written, the stored records deleted,
                            // views rebuilt and menus refreshed before finished is cleared. A
                            // failure in any of these steps also leads to the parse warning and
                            // another pass.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            // constants[0] is 0, so this sets finished to false, and the while
                            // test stops after this pass.
                            finished = constants[0] != 0;
                        } catch (Exception parseError) {
                            byte[] parseWarning = new byte[constants[8]];
                            parseWarning[constants[0]] = (byte)constants[0];
                            parseWarning[constants[3]] = (byte)constants[43];
                            parseWarning[constants[6]] = (byte)constants[4];
                            parseWarning[constants[7]] = (byte)constants[44];
                            parseWarning[constants[1]] = (byte)constants[0];
                            parseWarning[constants[9]] = (byte)constants[45];
                            parseWarning[constants[11]] = (byte)constants[0];
                            parseWarning[constants[12]] = (byte)constants[46];
                            parseWarning[constants[14]] = (byte)constants[0];
                            parseWarning[constants[15]] = (byte)constants[47];
                            parseWarning[constants[17]] = (byte)constants[0];
                            parseWarning[constants[18]] = (byte)constants[48];
                            parseWarning[constants[20]] = (byte)constants[0];
                            parseWarning[constants[21]] = (byte)constants[49];
                            parseWarning[constants[2]] = (byte)constants[0];
                            parseWarning[constants[23]] = (byte)constants[50];
                            parseWarning[constants[24]] = (byte)constants[0];
                            parseWarning[constants[25]] = (byte)constants[46];
                            parseWarning[constants[26]] = (byte)constants[0];
                            parseWarning[constants[27]] = (byte)constants[50];
                            parseWarning[constants[29]] = (byte)constants[0];
                            parseWarning[constants[30]] = (byte)constants[49];
                            parseWarning[constants[32]] = (byte)constants[0];
                            parseWarning[constants[33]] = (byte)constants[51];
                            parseWarning[constants[34]] = (byte)constants[0];
                            parseWarning[constants[35]] = (byte)constants[52];
                            parseWarning[constants[36]] = (byte)constants[0];
                            parseWarning[constants[37]] = (byte)constants[46];
                            parseWarning[constants[38]] = (byte)constants[0];
                            parseWarning[constants[39]] = (byte)constants[53];
                            parseWarning[constants[4]] = (byte)constants[0];
                            parseWarning[constants[54]] = (byte)constants[55];
                            parseWarning[constants[46]] = (byte)constants[0];
                            parseWarning[constants[56]] = (byte)constants[57];
                            parseWarning[constants[58]] = (byte)constants[0];
                            parseWarning[constants[59]] = (byte)constants[52];
                            parseWarning[constants[60]] = (byte)constants[0];
                            parseWarning[constants[61]] = (byte)constants[46];
                            parseWarning[constants[62]] = (byte)constants[0];
                            parseWarning[constants[63]] = (byte)constants[53];
                            parseWarning[constants[64]] = (byte)constants[0];
                            parseWarning[constants[65]] = (byte)constants[66];
                            parseWarning[constants[67]] = (byte)constants[0];
                            parseWarning[constants[68]] = (byte)constants[69];
                            parseWarning[constants[41]] = (byte)constants[0];
                            parseWarning[constants[70]] = (byte)constants[71];
                            parseWarning[constants[13]] = (byte)constants[0];
                            parseWarning[constants[72]] = (byte)constants[66];
                            parseWarning[constants[73]] = (byte)constants[0];
                            parseWarning[constants[5]] = (byte)constants[69];
                            GameCanvas.showWarning(StringDecoder.bytesToString(parseWarning));
                        }
                    } else {
                        // On a mismatched reply, the next line from the server is shown as the
                        // warning. authenticated is now false, so the next pass sends the client
                        // id again.
                        GameCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception connectError) {
                    connectError.printStackTrace();
                    byte[] connectWarning = new byte[constants[28]];
                    connectWarning[constants[0]] = (byte)constants[0];
                    connectWarning[constants[3]] = (byte)constants[74];
                    connectWarning[constants[6]] = (byte)constants[0];
                    connectWarning[constants[7]] = (byte)constants[52];
                    connectWarning[constants[1]] = (byte)constants[0];
                    connectWarning[constants[9]] = (byte)constants[75];
                    connectWarning[constants[11]] = (byte)constants[0];
                    connectWarning[constants[12]] = (byte)constants[51];
                    connectWarning[constants[14]] = (byte)constants[0];
                    connectWarning[constants[15]] = (byte)constants[76];
                    connectWarning[constants[17]] = (byte)constants[0];
                    connectWarning[constants[18]] = (byte)constants[46];
                    connectWarning[constants[20]] = (byte)constants[0];
                    connectWarning[constants[21]] = (byte)constants[77];
                    connectWarning[constants[2]] = (byte)constants[0];
                    connectWarning[constants[23]] = (byte)constants[52];
                    connectWarning[constants[24]] = (byte)constants[4];
                    connectWarning[constants[25]] = (byte)constants[78];
                    connectWarning[constants[26]] = (byte)constants[0];
                    connectWarning[constants[27]] = (byte)constants[46];
                    connectWarning[constants[29]] = (byte)constants[0];
                    connectWarning[constants[30]] = (byte)constants[79];
                    connectWarning[constants[32]] = (byte)constants[4];
                    connectWarning[constants[33]] = (byte)constants[80];
                    connectWarning[constants[34]] = (byte)constants[0];
                    connectWarning[constants[35]] = (byte)constants[77];
                    connectWarning[constants[36]] = (byte)constants[0];
                    connectWarning[constants[37]] = (byte)constants[46];
                    connectWarning[constants[38]] = (byte)constants[0];
                    connectWarning[constants[39]] = (byte)constants[51];
                    connectWarning[constants[4]] = (byte)constants[4];
                    connectWarning[constants[54]] = (byte)constants[81];
                    connectWarning[constants[46]] = (byte)constants[0];
                    connectWarning[constants[56]] = (byte)constants[45];
                    connectWarning[constants[58]] = (byte)constants[0];
                    connectWarning[constants[59]] = (byte)constants[46];
                    connectWarning[constants[60]] = (byte)constants[0];
                    connectWarning[constants[61]] = (byte)constants[77];
                    connectWarning[constants[62]] = (byte)constants[4];
                    connectWarning[constants[63]] = (byte)constants[82];
                    connectWarning[constants[64]] = (byte)constants[0];
                    connectWarning[constants[65]] = (byte)constants[45];
                    connectWarning[constants[67]] = (byte)constants[0];
                    connectWarning[constants[68]] = (byte)constants[46];
                    connectWarning[constants[41]] = (byte)constants[0];
                    connectWarning[constants[70]] = (byte)constants[53];
                    connectWarning[constants[13]] = (byte)constants[0];
                    connectWarning[constants[72]] = (byte)constants[66];
                    connectWarning[constants[73]] = (byte)constants[0];
                    connectWarning[constants[5]] = (byte)constants[69];
                    connectWarning[constants[8]] = (byte)constants[0];
                    connectWarning[constants[10]] = (byte)constants[71];
                    connectWarning[constants[83]] = (byte)constants[0];
                    connectWarning[constants[16]] = (byte)constants[66];
                    connectWarning[constants[19]] = (byte)constants[0];
                    connectWarning[constants[22]] = (byte)constants[69];
                    GameCanvas.showWarning(StringDecoder.bytesToString(connectWarning));
                }
            } catch (Exception ignored) {
                // the next pass of the loop tries again
            }
        }

    }

    /**
     * Creates the 84-entry table that every loop start, byte-array size and index in this class
     * reads. It must run before any other method here, and the static initializer makes sure it
     * does.
     */
    private static void initConstants()
    {
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 4;
        constants[2] = 14;
        constants[3] = 1;
        constants[4] = 30;
        constants[5] = 49;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 50;
        constants[9] = 5;
        constants[10] = 51;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 46;
        constants[14] = 8;
        constants[15] = 9;
        constants[16] = 53;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 54;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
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

    private static boolean intEquals(int left, int right)
    {
        return left == right;
    }

    /**
     * The loops use it negated as their bound test: !intAtLeast(i, n) is i < n.
     */
    private static boolean intAtLeast(int left, int right)
    {
        return left >= right;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    /**
     * Boolean fields are passed in as 1 or 0, so a true field gives true here.
     */
    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    /**
     * Applied to flags passed as 1 or 0, this is true only for a false field.
     */
    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Resets every static field to its default and drops both the constants table and tags. After
     * this, any method that indexes constants throws NullPointerException until cinitclone runs
     * again; runLoop returns at once because finished is false.
     */
    public static void clears()
    {
        finished = false;
        authenticated = false;
        tags = null;
        greeted = false;
        constants = null;
    }
}
