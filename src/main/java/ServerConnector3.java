/*
 * Provides static helpers for a MIDlet: length-prefixed byte reads, string replacing, splitting
 * and digit grouping, a unit-splitting number formatter, random values, and a loop that fetches an
 * item list from a server. A static initializer registers the class and then calls cinitclone,
 * which fills the constants table that almost every method indexes and creates the random
 * generator and the entries buffer. clears nulls that state, so cinitclone must run again before
 * further use. runConnectionLoop connects repeatedly while ready is true, sending a client id and
 * storing the reply lines in DataTable.items, entries and the SnakeMidlet item arrays, and clears
 * ready once those arrays are built and saved.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class ServerConnector3
{
    /**
     * Created in cinitclone and shared by randomBelow and randomValue; null after clears.
     */
    private static Random random;
    /**
     * runConnectionLoop keeps polling only while this is true, and sets it to false once the item
     * arrays are saved and the menu refreshed.
     */
    public static boolean ready;
    /**
     * Set from the first line of each server reply; while it is true the client id is not sent on
     * the next connection.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed fields of the last reply line read in runConnectionLoop; replaced by a
     * new empty buffer in cinitclone and null after clears.
     */
    public static ServerDataBuffer entries;
    /**
     * Set once the client id has been written; while it is false each loop pass first calls
     * GameView.showFixedError.
     */
    public static boolean greeted;
    /**
     * Lookup table of 90 ints filled by initConstants; index 2 holds 0, index 6 holds 1 and index
     * 3 holds -1, and most counts, indexes and byte values below are read from it.
     */
    private static int[] constants;

    static {
        // Registration runs first, then cinitclone builds the state every static method reads.
        Static.regClass(25);
        cinitclone();
    }

    /**
     * Rebuilds the shared state; initConstants must come first because the other methods index
     * constants as soon as they run. Calling it after clears restores usable state with an empty
     * entries buffer, while ready, authenticated and greeted stay false.
     */
    public static void cinitclone() {
        initConstants();
        random = new Random();
        entries = new ServerDataBuffer();
    }

    /**
     * Returns 0 to n-1 from the shared generator; Random.nextInt throws IllegalArgumentException
     * when n is zero or negative.
     */
    public static int randomBelow( final int n)
    {
        return random.nextInt(n);
    }

    /**
     * Adds constants[0], which is -7, to nextInt(constants[1]), which gives 0 to 13, so the result
     * lies in -7 to 6.
     */
    public static int randomValue( final int n,  final int n2)
    {
        return constants[0] + random.nextInt(constants[1]);
    }

    /**
     * Reads an int length from the packet's input, then exactly that many bytes; any failure,
     * including a negative length or an early end of stream, prints the stack trace and returns
     * null, so callers must check for null.
     */
    public static byte[] readFrame( final Packet packet)
    {
        try {
            final int length = packet.getInput().readInt();
            return readBytes(packet.getInput(), length);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as readFrame: an int length, then that many bytes, or null after printing the
     * trace on any failure.
     */
    public static byte[] readFrameCopy(final Packet packet) {
        try {
            final int length = packet.getInput().readInt();
            return readBytes(packet.getInput(), length);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }

    /**
     * DataInputStream.readInt takes four big-endian bytes as the length; a declared length of 0
     * yields an empty array, not null.
     */
    public static byte[] readPrefixedBytes(final DataInputStream dataInputStream) {
        try {
            final int length = dataInputStream.readInt();
            return readBytes(dataInputStream, length);
        }
        catch (Exception obj) {
            obj.printStackTrace();
            return null;
        }
    }

    /**
     * Throws instead of returning a short array, so a successful result always has exactly length
     * bytes.
     */
    private static byte[] readBytes(final InputStream in, final int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        final byte[] chunk = new byte[8192];
        // Initial capacity is capped at one chunk, so a large declared length grows the buffer
        // only as bytes arrive; for example length 20000 reads 8192, 8192 and 3616 bytes if each
        // read fills its request.
        final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so remaining is reduced by the actual count
            // rather than by the request.
            final int count = in.read(chunk, 0, Math.min(chunk.length, remaining));
            // -1 means the stream ended before length bytes arrived.
            if (count < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Replaces each non-overlapping occurrence of str, left to right, by working on the shrinking
     * remainder; for example ("a-b-c", "-", "+") gives "a+b+c". str must be non-empty, because the
     * remainder only advances by str.length().
     */
    public static String replaceAll( String s,  final String str,  final String str2) {
        final StringBuffer sb = new StringBuffer();
        final int n = constants[2];
        while (true) {
            final int index = s.indexOf(str);
            // constants[3] is -1, the indexOf result once no occurrence remains.
            if (isEqual(index , constants[3])) {
                break;
            }
            sb.append(String.valueOf(new StringBuilder(String.valueOf(s.substring(n, index))).append(str2)));
            s = s.substring(index + str.length());
        }
        // The tail after the last match, or the whole input when nothing matched, is kept
        // unchanged.
        sb.append(s);
        return sb.toString();
    }

    // Inserts a separator after every third character counted from the right; a marked leading character stays in front.
    public static String unmaskString( String string) {
        // Empty input returns this empty string at once.
        String string2 = "";
        String packBytesToString = "";
        if (isNonZero(string.equals("") ? 1 : 0)) {
            return string2;
        }
        // If the first character has code 45 it is removed from the text to group and a
        // one-character prefix built by packBytesToString is kept aside, so that character is not
        // counted when grouping.
        if (isEqual(string.charAt(constants[2]) , constants[4])) {
            final byte[] a = new byte[constants[5]];
            a[constants[2]] = ((byte)constants[2]);
            a[constants[6]] = ((byte)constants[4]);
            packBytesToString = StringDecryptor.packBytesToString(a);
            string = string.substring(constants[6]);
        }
        // Walks from the last character to the first and builds string2 right to left; a
        // character's distance from the right end is length-1-i.
        for (int i = string.length() - constants[6]; !isNegative(i); --i) {
            // A separator follows each character whose distance from the right is a positive
            // multiple of 3; for example "1234567" gets separators after index 3 (distance 3) and
            // index 0 (distance 6), giving 1, separator, 234, separator, 567.
            if (isZero((string.length() - constants[6] - i) % constants[7]) && isPositive(string.length() - constants[6] - i)) {
                final StringBuilder sb = new StringBuilder(String.valueOf(string.charAt(i)));
                final byte[] a2 = new byte[constants[5]];
                a2[constants[2]] = ((byte)constants[2]);
                a2[constants[6]] = ((byte)constants[8]);
                final String packBytesToString2 = StringDecryptor.packBytesToString(a2);
                string2 = String.valueOf(sb.append(packBytesToString2).append(string2));
            }
            else {
                string2 = String.valueOf(new StringBuilder(String.valueOf(string.charAt(i))).append(string2));
            }
        }
        // The prefix kept aside, or an empty string when there was none, goes back in front of the
        // grouped text.
        return String.valueOf(new StringBuilder(String.valueOf(packBytesToString)).append(string2));
    }

    /**
     * Builds a fixed text from a 12-byte table through packBytesToString, appends n in decimal,
     * and passes str and that text to SessionClient.startSession with two Buttons on GameView's
     * instance that carry ids 88827 and 88828.
     */
    public static void sendMessage(final String str,  final short n) {
        final byte[] a = new byte[constants[9]];
        a[constants[2]] = ((byte)constants[2]);
        a[constants[6]] = ((byte)constants[10]);
        a[constants[5]] = ((byte)constants[2]);
        a[constants[7]] = ((byte)constants[11]);
        a[constants[12]] = ((byte)constants[2]);
        a[constants[13]] = ((byte)constants[10]);
        a[constants[14]] = ((byte)constants[2]);
        a[constants[15]] = ((byte)constants[16]);
        a[constants[17]] = ((byte)constants[2]);
        a[constants[18]] = ((byte)constants[19]);
        a[constants[20]] = ((byte)constants[2]);
        a[constants[21]] = ((byte)constants[19]);
        SessionClient.startSession(str, String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(a)).append(n)), new Button("", GameView.getInstance(), constants[22], null), new Button("", GameView.getInstance(), constants[23], null));
    }

    /**
     * Asks the platform to handle s, printing any exception from that request, and ends the MIDlet
     * afterwards.
     */
    public static void openLinkAndQuit(final String s) {
        try {
            try {
                SnakeMidlet.midlet.platformRequest(s);
            }
            catch (Exception obj) {
                obj.printStackTrace();
            }
        }
        finally {
            // In finally, so notifyDestroyed runs whether platformRequest returns, throws an
            // Exception or throws an Error.
            SnakeMidlet.midlet.notifyDestroyed();
        }
    }

    /**
     * Splits n by 60, then the quotient by 60, then that by 24, and prints only the two largest
     * nonzero units with packed suffixes. For example 3725 gives n=5 and n2=62, then n3=1 and
     * n2=2, with n4=0, so the middle branch prints 1, a suffix, 2 and another suffix. Negative n
     * skips every split and reaches the last branch.
     */
    public static String formatNumber( int n) {
        int n2 = constants[2];
        // Each carry step runs only when the lower unit has reached 60, leaving the remainder in
        // place.
        if (isGreaterOrEqual(n , constants[24])) {
            n2 = n / constants[24];
            n %= constants[24];
        }
        int n3 = constants[2];
        if (isGreaterOrEqual(n2 , constants[24])) {
            n3 = n2 / constants[24];
            n2 %= constants[24];
        }
        int n4 = constants[2];
        // The top unit carries at 24 instead of 60.
        if (isGreaterOrEqual(n3 , constants[25])) {
            n4 = n3 / constants[25];
            n3 %= constants[25];
        }
        final String str = "";
        String string;
        // With the largest unit present, n4 and n3 are printed, each with its own suffix, and n2
        // and n are left out.
        if (isPositive(n4)) {
            final String str2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n4));
            final StringBuilder sb = new StringBuilder(String.valueOf(str2));
            final byte[] a = new byte[constants[5]];
            a[constants[2]] = ((byte)constants[2]);
            a[constants[6]] = ((byte)constants[26]);
            final String str3 = String.valueOf(sb.append(StringDecryptor.packBytesToString(a)));
            final StringBuilder sb2 = new StringBuilder(String.valueOf(str3)).append(n3);
            final byte[] a2 = new byte[constants[5]];
            a2[constants[2]] = ((byte)constants[2]);
            a2[constants[6]] = ((byte)constants[27]);
            string = String.valueOf(sb2.append(StringDecryptor.packBytesToString(a2)));
        }
        else if (isPositive(n3)) {
            final String str2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n3));
            final StringBuilder sb3 = new StringBuilder(String.valueOf(str2));
            final byte[] a3 = new byte[constants[5]];
            a3[constants[2]] = ((byte)constants[2]);
            a3[constants[6]] = ((byte)constants[27]);
            final String str3 = String.valueOf(sb3.append(StringDecryptor.packBytesToString(a3)));
            final StringBuilder sb4 = new StringBuilder(String.valueOf(str3)).append(n2);
            final byte[] a4 = new byte[constants[5]];
            a4[constants[2]] = ((byte)constants[2]);
            a4[constants[6]] = ((byte)constants[28]);
            string = String.valueOf(sb4.append(StringDecryptor.packBytesToString(a4)));
        }
        else {
            // With neither large unit present, n2 and n are printed with a separator between them,
            // each preceded by a packed prefix when it is 9 or less; for example n2=3 and n=45
            // give prefix, 3, separator, 45.
            String string2;
            if (isGreaterThan(n2 , constants[18])) {
                string2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n2));
            }
            else {
                final StringBuilder sb5 = new StringBuilder(String.valueOf(str));
                final byte[] a5 = new byte[constants[5]];
                a5[constants[2]] = ((byte)constants[2]);
                a5[constants[6]] = ((byte)constants[29]);
                string2 = String.valueOf(sb5.append(StringDecryptor.packBytesToString(a5)).append(n2));
            }
            final StringBuilder sb6 = new StringBuilder(String.valueOf(string2));
            final byte[] a6 = new byte[constants[5]];
            a6[constants[2]] = ((byte)constants[2]);
            a6[constants[6]] = ((byte)constants[16]);
            final String string3 = String.valueOf(sb6.append(StringDecryptor.packBytesToString(a6)));
            if (isGreaterThan(n , constants[18])) {
                string = String.valueOf(new StringBuilder(String.valueOf(string3)).append(n));
            }
            else {
                final StringBuilder sb7 = new StringBuilder(String.valueOf(string3));
                final byte[] a7 = new byte[constants[5]];
                a7[constants[2]] = ((byte)constants[2]);
                a7[constants[6]] = ((byte)constants[29]);
                string = String.valueOf(sb7.append(StringDecryptor.packBytesToString(a7)).append(n));
            }
        }
        return string;
    }

    /**
     * Splits on every occurrence of str, collecting pieces in a ServerDataBuffer and then copying
     * them into an array; adjacent or trailing separators yield empty pieces, for example
     * ("a,,b,", ",") gives a, empty, b, empty. str must be non-empty, since each step skips
     * str.length() characters.
     */
    public static String[] split( String substring,  final String str) {
        final ServerDataBuffer loader = new ServerDataBuffer();
        // Each pass stores the text before the match, then cuts the remainder to just after it.
        for (int index = substring.indexOf(str); !isNegative(index ); index = (substring = substring.substring(index + str.length())).indexOf(str)) {
            loader.addElement(substring.substring(constants[2], index));
        }
        // The piece after the final separator is added even when it is empty, or the whole input
        // when no separator occurs.
        loader.addElement(substring);
        final String[] array = new String[loader.size()];
        if (isPositive(loader.size())) {
            for (int i = constants[2]; !isGreaterOrEqual(i, loader.size()); ++i) {
                array[i] = (String)loader.elementAt(i);
            }
        }
        return array;
    }

    // Polls the server until the item list has been received and applied.
    public static void runConnectionLoop() {
        // Loops while ready is true, so it returns at once unless ready was set beforehand; a pass
        // that builds the item arrays sets ready to false and ends it, while each failure leaves
        // ready unchanged and retries after the next pause.
        while (!isZero(ready ? 1 : 0)) {
            try {
                // Until the client id has been sent once, each pass starts by showing the fixed
                // error.
                if (isZero(greeted ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // Pause of 3120 ms before every attempt, the first included, which sets the retry
                // interval; an interrupt here is swallowed by the outermost empty catch and the
                // loop goes on.
                Thread.sleep(3120L);
                final byte[] a = new byte[constants[30]];
                a[constants[2]] = ((byte)constants[2]);
                a[constants[6]] = ((byte)constants[31]);
                a[constants[5]] = ((byte)constants[2]);
                a[constants[7]] = ((byte)constants[32]);
                a[constants[12]] = ((byte)constants[2]);
                a[constants[13]] = ((byte)constants[33]);
                a[constants[14]] = ((byte)constants[2]);
                a[constants[15]] = ((byte)constants[8]);
                a[constants[17]] = ((byte)constants[2]);
                a[constants[18]] = ((byte)constants[34]);
                a[constants[20]] = ((byte)constants[2]);
                a[constants[21]] = ((byte)constants[35]);
                a[constants[9]] = ((byte)constants[2]);
                a[constants[36]] = ((byte)constants[37]);
                a[constants[1]] = ((byte)constants[2]);
                a[constants[38]] = ((byte)constants[8]);
                a[constants[39]] = ((byte)constants[2]);
                a[constants[40]] = ((byte)constants[37]);
                a[constants[41]] = ((byte)constants[2]);
                a[constants[42]] = ((byte)constants[43]);
                a[constants[44]] = ((byte)constants[2]);
                a[constants[45]] = ((byte)constants[46]);
                a[constants[47]] = ((byte)constants[2]);
                a[constants[48]] = ((byte)constants[8]);
                a[constants[25]] = ((byte)constants[2]);
                a[constants[49]] = ((byte)constants[32]);
                a[constants[50]] = ((byte)constants[2]);
                a[constants[51]] = ((byte)constants[33]);
                a[constants[52]] = ((byte)constants[2]);
                a[constants[53]] = ((byte)constants[31]);
                // Host text is built from the byte table above by packBytesToString; the port is
                // constants[54], 6666.
                final String packBytesToString = StringDecryptor.packBytesToString(a);
                final int n = constants[54];
                // try-with-resources closes the socket at the end of each pass, so every attempt
                // opens a new connection.
                try (Socket socket = SocketFactory.connect(packBytesToString, n)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[6] is 1, so autoflush is on and println sends the client id at
                    // once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The client id is sent only while not authenticated; a pass after a
                    // successful check reads the reply without sending it.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(MainScreen.clientId);
                        greeted = (constants[6] != 0);
                    }
                    // readLine returns null when the server closes early; trim then throws
                    // NullPointerException, which the outer catch turns into a notice.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] a2 = new byte[constants[5]];
                    a2[constants[2]] = ((byte)constants[2]);
                    a2[constants[6]] = ((byte)constants[31]);
                    // The first line decides the rest: matching the packed token sets
                    // authenticated and reads the item payload, any other text makes the next line
                    // a notice.
                    authenticated = trim.equals(StringDecryptor.packBytesToString(a2));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // Reply order: one line, a count, that many lines, one more line, then the
                        // item-record line and the entry line. A non-numeric count throws
                        // NumberFormatException, handled by the outer catch.
                        final int parseInt = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants[2]; !isGreaterOrEqual(i, parseInt); ++i) {
                            // Each counted line is followed by a packed separator, so the joined
                            // text ends with a separator when the count is positive and is empty
                            // when it is 0 or less.
                            sb.append(bufferedReader.readLine()).append(StringDecryptor.packBytesToString(new byte[] { (byte)constants[2], (byte)constants[20] }));
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three values are appended in order to DataTable.items; nothing here
                        // clears that list or entries first, so each pass that reaches this point
                        // adds to what earlier passes left.
                        DataTable.items.addElement(line);
                        DataTable.items.addElement(sb.toString());
                        DataTable.items.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] a3 = new byte[constants[5]];
                        a3[constants[2]] = ((byte)constants[2]);
                        a3[constants[6]] = ((byte)constants[55]);
                        // line4 is split on a packed separator and each trimmed field is appended
                        // to entries.
                        final String[] split = AutoJoiner.split(line4, StringDecryptor.packBytesToString(a3));
                        for (int j = constants[2]; !isGreaterOrEqual(j, split.length); ++j) {
                            entries.addElement(split[j].trim());
                        }
                        GameView.activeDialog = null;
                        try {
                            final byte[] a4 = new byte[constants[5]];
                            a4[constants[2]] = ((byte)constants[2]);
                            a4[constants[6]] = ((byte)constants[55]);
                            // line3 is split on the same separator into one record per item; the
                            // five SnakeMidlet arrays get that length so index k refers to one
                            // item in each.
                            final String[] split2 = AutoJoiner.split(line3, StringDecryptor.packBytesToString(a4));
                            SnakeMidlet.itemNames = new String[split2.length];
                            SnakeMidlet.itemTitles = new String[split2.length];
                            SnakeMidlet.itemSizes = new short[split2.length];
                            SnakeMidlet.itemFlags = new byte[split2.length];
                            SnakeMidlet.itemIds = new int[split2.length];
                            for (int k = constants[2]; !isGreaterOrEqual(k, split2.length); ++k) {
                                // Each record is split on a second packed separator and needs at
                                // least four fields: name, title, a short size and a byte flag.
                                // Fewer fields throw ArrayIndexOutOfBoundsException and a bad
                                // number throws NumberFormatException, both caught below.
                                final String[] split3 = AutoJoiner.split(split2[k].trim(), StringDecryptor.packBytesToString(new byte[] { (byte)constants[2], (byte)constants[16] }));
                                SnakeMidlet.itemNames[k] = split3[constants[2]];
                                SnakeMidlet.itemTitles[k] = split3[constants[6]];
                                SnakeMidlet.itemSizes[k] = Short.parseShort(split3[constants[5]]);
                                SnakeMidlet.itemFlags[k] = Byte.parseByte(split3[constants[7]]);
                                // The id is the record's position in line3, counting from 0.
                                SnakeMidlet.itemIds[k] = k;
                            }
                            // Saving, store deletion, object setup and the menu refresh run only
                            // after every record has parsed; ready is cleared last, so an
                            // exception in any of these steps keeps the loop running.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // constants[2] is 0, so this sets ready to false and the while
                            // condition ends the loop.
                            ready = (constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // A parse or setup failure shows a fixed notice built from a byte
                            // table; the socket still closes and the loop tries again.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                                    (byte)constants[2], (byte)constants[56], (byte)constants[30], (byte)constants[57],
                                    (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[59],
                                    (byte)constants[2], (byte)constants[60], (byte)constants[2], (byte)constants[61],
                                    (byte)constants[2], (byte)constants[62], (byte)constants[2], (byte)constants[26],
                                    (byte)constants[2], (byte)constants[59], (byte)constants[2], (byte)constants[26],
                                    (byte)constants[2], (byte)constants[62], (byte)constants[2], (byte)constants[63],
                                    (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[59],
                                    (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[65],
                                    (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[27],
                                    (byte)constants[2], (byte)constants[59], (byte)constants[2], (byte)constants[10],
                                    (byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[78],
                                    (byte)constants[2], (byte)constants[79], (byte)constants[2], (byte)constants[75],
                                    (byte)constants[2], (byte)constants[78]
                            }));
                        }
                    } else {
                        // On a failed check the server's next line becomes the notice text;
                        // readLine gives null there if the stream has ended.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                } catch (Exception ex2) {
                    // Connection failures, read failures and a bad count land here: the trace is
                    // printed, a fixed notice is shown, and ready stays true for the next attempt.
                    ex2.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                            (byte)constants[2], (byte)constants[80], (byte)constants[2], (byte)constants[27],
                            (byte)constants[2], (byte)constants[81], (byte)constants[2], (byte)constants[63],
                            (byte)constants[2], (byte)constants[82], (byte)constants[2], (byte)constants[59],
                            (byte)constants[2], (byte)constants[83], (byte)constants[2], (byte)constants[27],
                            (byte)constants[30], (byte)constants[84], (byte)constants[2], (byte)constants[59],
                            (byte)constants[2], (byte)constants[85], (byte)constants[30], (byte)constants[86],
                            (byte)constants[2], (byte)constants[83], (byte)constants[2], (byte)constants[59],
                            (byte)constants[2], (byte)constants[63], (byte)constants[30], (byte)constants[87],
                            (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[59],
                            (byte)constants[2], (byte)constants[83], (byte)constants[30], (byte)constants[88],
                            (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[59],
                            (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[75],
                            (byte)constants[2], (byte)constants[78], (byte)constants[2], (byte)constants[79],
                            (byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[78]
                    }));
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Fills the table read by nearly every method; cinitclone calls it before creating anything
     * else, so no method meets a null table while the class is initialized.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = -7;
        constants[1] = 14;
        constants[2] = 0;
        constants[3] = -1;
        constants[4] = 45;
        constants[5] = 2;
        constants[6] = 1;
        constants[7] = 3;
        constants[8] = 46;
        constants[9] = 12;
        constants[10] = 115;
        constants[11] = 109;
        constants[12] = 4;
        constants[13] = 5;
        constants[14] = 6;
        constants[15] = 7;
        constants[16] = 58;
        constants[17] = 8;
        constants[18] = 9;
        constants[19] = 47;
        constants[20] = 10;
        constants[21] = 11;
        constants[22] = 88827;
        constants[23] = 88828;
        constants[24] = 60;
        constants[25] = 24;
        constants[26] = 100;
        constants[27] = 104;
        constants[28] = 39;
        constants[29] = 48;
        constants[30] = 30;
        constants[31] = 49;
        constants[32] = 50;
        constants[33] = 51;
        constants[34] = 53;
        constants[35] = 54;
        constants[36] = 13;
        constants[37] = 55;
        constants[38] = 15;
        constants[39] = 16;
        constants[40] = 17;
        constants[41] = 18;
        constants[42] = 19;
        constants[43] = 56;
        constants[44] = 20;
        constants[45] = 21;
        constants[46] = 57;
        constants[47] = 22;
        constants[48] = 23;
        constants[49] = 25;
        constants[50] = 26;
        constants[51] = 27;
        constants[52] = 28;
        constants[53] = 29;
        constants[54] = 6666;
        constants[55] = 44;
        constants[56] = 76;
        constants[57] = -41;
        constants[58] = 105;
        constants[59] = 32;
        constants[60] = 108;
        constants[61] = 111;
        constants[62] = 97;
        constants[63] = 110;
        constants[64] = 31;
        constants[65] = -31;
        constants[66] = 33;
        constants[67] = 99;
        constants[68] = 34;
        constants[69] = 35;
        constants[70] = 36;
        constants[71] = 37;
        constants[72] = 38;
        constants[73] = 40;
        constants[74] = 41;
        constants[75] = 101;
        constants[76] = 42;
        constants[77] = 43;
        constants[78] = 114;
        constants[79] = 118;
        constants[80] = 75;
        constants[81] = -12;
        constants[82] = 103;
        constants[83] = 116;
        constants[84] = -61;
        constants[85] = 107;
        constants[86] = -65;
        constants[87] = -47;
        constants[88] = -37;
        constants[89] = 52;
    }

    /**
     * Comparison helpers used in place of direct operators; each returns the plain Java comparison
     * of its arguments.
     */
    private static boolean isEqual( final int n,  final int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual( final int n,  final int n2) {
        return n >= n2;
    }

    private static boolean isGreaterThan( final int n,  final int n2) {
        return n > n2;
    }

    private static boolean isNonZero( final int n) {
        return n != 0;
    }

    private static boolean isZero( final int n) {
        return n == 0;
    }

    private static boolean isNegative( final int n) {
        return n < 0;
    }

    private static boolean isPositive( final int n) {
        return n > 0;
    }

    /**
     * Drops all static state: random, entries and constants become null and the three flags false,
     * so methods that read them throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        ServerConnector3.random = null;
        ServerConnector3.ready = false;
        ServerConnector3.authenticated = false;
        ServerConnector3.entries = null;
        ServerConnector3.greeted = false;
        ServerConnector3.constants = null;
    }
}
