/*
 * Static helpers for a networked client: random numbers, length-prefixed frame reads, string
 * replace and split, digit grouping, time formatting, and a polling loop that loads server data
 * into shared static arrays. All state lives in static fields. running and authenticated steer
 * runConnectionLoop, session gathers the items the server lists, and constants holds the int table
 * that nearly every method indexes. The static initializer runs cinitclone, which must fill
 * constants before any other method reads it. clears nulls the table, the generator and session,
 * so callers that use them need cinitclone to run again first.
 */
package app.net2;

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

/**
 * Has no instance state; every member is static and shared by all callers, including the polling
 * loop running on whatever thread calls it.
 */
public final class NetworkClient4 {
    /**
     * Shared generator behind nextRandom and nextInRange; it is null until cinitclone runs and
     * again after clears.
     */
    private static Random random;
    /**
     * Loop condition of runConnectionLoop, checked once per pass. It is reassigned after a server
     * reply loads fully, and it is public so other code can stop the loop between passes.
     */
    public static boolean running;
    /**
     * Result of the last status check. While it is false, each new connection first sends the
     * client id before reading the reply.
     */
    public static boolean authenticated;
    /**
     * Holds the trimmed items from each reply's session list. Items are appended on every
     * successful reply and are not removed here, so repeated loads add duplicates.
     */
    public static SyncClient13 session;
    /**
     * While false, the loop refreshes the screen before each sleep. It is set when the client id
     * is sent, so later passes skip that refresh.
     */
    public static boolean needsRefresh;
    /**
     * Table of ints used as array sizes, indexes, byte values, menu ids and the port. It is filled
     * by initConstants and is only valid between cinitclone and clears.
     */
    private static int[] constants;

    static {
        // Runs once, when the class loads, before cinitclone builds the table the rest of the
        // class depends on.
        Static.regClass(25);
        cinitclone();
    }

    /**
     * Fills the table first, because the other setup and every later method read it. It also
     * replaces random and session with new objects, so calling it again drops any session items
     * already gathered.
     */
    public static void cinitclone() {
        initConstants();
        random = new Random();
        session = new SyncClient13();
    }

    /**
     * Returns a value from 0 up to bound minus one. bound must be positive, or Random.nextInt
     * throws IllegalArgumentException.
     */
    public static int nextRandom(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Inclusive at both ends. For example, min 3 and max 5 give nextInt(3), which returns 0 to 2,
     * so the result is 3 to 5. If max is below min, the bound is zero or negative and nextInt
     * throws. For min Integer.MIN_VALUE and max Integer.MAX_VALUE, the bound overflows to zero and
     * nextInt throws as well.
     */
    public static int nextInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Reads one frame from the client's input stream. Any failure, including a negative length or
     * an early end of stream, is printed and turned into null, so callers must check for null.
     */
    public static byte[] readFrame(SessionClient3 client) {
        try {
            byte[] frame = readLengthPrefixed(client.getInput());
            "".length();
            return frame;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same path as readFrame. Each call returns a newly built array from the stream.
     */
    public static byte[] readFrameCopy(SessionClient3 client) {
        try {
            byte[] frame = readLengthPrefixed(client.getInput());
            "".length();
            return frame;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same contract as readFrame, but for a stream the caller already holds. It returns null on
     * any exception.
     */
    public static byte[] readFrameFrom(DataInputStream stream) {
        try {
            byte[] frame = readLengthPrefixed(stream);
            "".length();
            return frame;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Frame layout: a four-byte big-endian signed length read by readInt, then exactly that many
     * bytes. A length of zero skips the loop and yields an empty array.
     */
    private static byte[] readLengthPrefixed(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        // A negative length cannot be a byte count, so it is rejected before any buffer is sized
        // from it.
        if (length < 0) {
            throw new IOException("Negative frame length: " + length);
        }
        // The scratch buffer is capped at 8192 bytes, so a huge declared length does not allocate
        // that much memory before the data arrives. For example, a length of 20000 reads at most
        // 8192, 8192 and 3616 bytes.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked for, so the loop keeps going until remaining
            // reaches zero instead of assuming one call fills the frame.
            int count = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            // A return of -1 means the stream ended before the declared length arrived.
            // EOFException reports this so the caller gets null instead of a short frame.
            if (count < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Scans left to right. Each match appends the text before it plus the replacement, then
     * continues after the match, so inserted replacement text is not scanned again and matches do
     * not overlap.
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        int start = constants[2];
        "".length();

        while (true) {
            if (-" ".length() == -" ".length()) {
                int index;
                // The loop stops when indexOf returns the value held in constants[3]. The
                // unmatched tail left in text is appended after the loop.
                for (; !isEqual(index = text.indexOf(target), constants[3]); text = text.substring(index + target.length())) {
                    buffer.append(String.valueOf(new StringBuilder(String.valueOf(text.substring(constants[2], index))).append(replacement)));
                    "".length();
                }

                buffer.append(text);
                "".length();
                return buffer.toString();
            }
            return null;
        }
    }

    /**
     * Rebuilds the string from right to left, adding a separator inside digit groups. An optional
     * leading marker character is kept in front of the grouped part, and an empty input returns an
     * empty string at once.
     */
    public static String decodeValue(String value) {
        String result = "";
        String prefix = "";
        if (isNonZero(value.equals("") ? 1 : 0)) {
            return result;
        } else {
            // When the first character equals constants[4], it is split off into prefix, built
            // from a two-byte table. It is then dropped from value, so the marker takes no part in
            // the grouping count.
            if (isEqual(value.charAt(constants[2]), constants[4])) {
                byte[] prefixBytes = new byte[constants[5]];
                prefixBytes[constants[2]] = (byte) constants[2];
                prefixBytes[constants[6]] = (byte) constants[4];
                prefix = StringCipher.bytesToString(prefixBytes);
                value = value.substring(constants[6]);
            }

            // Starts at the last character. index walks down to zero, so each character is visited
            // once.
            int index = value.length() - constants[6];
            "".length();
            if ((0x12 ^ 0x17) == 0) {
                return null;
            } else {
                // Walks from the last character and inserts a separator after every third one.
                while (!isNegative(index)) {
                    // value.length() - constants[6] - index counts characters already passed on
                    // the right. A separator goes after the current character when that count is a
                    // positive multiple of constants[7]. The positivity check keeps a separator
                    // from being added after the last character.
                    if (isZero((value.length() - constants[6] - index) % constants[7])
                            && isPositive(value.length() - constants[6] - index)) {
                        StringBuilder builder = new StringBuilder(String.valueOf(value.charAt(index)));
                        byte[] separatorBytes = new byte[constants[5]];
                        separatorBytes[constants[2]] = (byte) constants[2];
                        separatorBytes[constants[6]] = (byte) constants[8];
                        // Prepends the character, then the separator, onto the result built so
                        // far, so the result grows from the right.
                        result = String.valueOf(builder.append(StringCipher.bytesToString(separatorBytes)).append(result));
                        "".length();
                        if (-" ".length() != -" ".length()) {
                            return null;
                        }
                    } else {
                        // Characters that do not close a group are just prepended.
                        result = String.valueOf(new StringBuilder(String.valueOf(value.charAt(index))).append(result));
                    }
                    index--;
                }
                // The prefix, if any, goes back in front only after grouping, so it never gets a
                // separator next to it.
                return String.valueOf(new StringBuilder(String.valueOf(prefix)).append(result));
            }
        }
    }

    /**
     * Builds a fixed text from a byte table, appends the decimal digits of code, and passes target
     * and that text to SessionClient.startWorker. Two MenuItems go with them; they are bound to
     * the same GameScreen3 instance and differ only in their ids, constants[22] and constants[23].
     */
    public static void sendReport(String target, short code) {
        byte[] textBytes = new byte[constants[9]];
        textBytes[constants[2]] = (byte) constants[2];
        textBytes[constants[6]] = (byte) constants[10];
        textBytes[constants[5]] = (byte) constants[2];
        textBytes[constants[7]] = (byte) constants[11];
        textBytes[constants[12]] = (byte) constants[2];
        textBytes[constants[13]] = (byte) constants[10];
        textBytes[constants[14]] = (byte) constants[2];
        textBytes[constants[15]] = (byte) constants[16];
        textBytes[constants[17]] = (byte) constants[2];
        textBytes[constants[18]] = (byte) constants[19];
        textBytes[constants[20]] = (byte) constants[2];
        textBytes[constants[21]] = (byte) constants[19];
        // The short is appended as a signed decimal number, so a negative code adds a leading
        // minus sign to the text.
        SessionClient.startWorker(target, String.valueOf(new StringBuilder(StringCipher.bytesToString(textBytes)).append(code)),
                new MenuItem("", GameScreen3.getInstance(), constants[22], null),
                new MenuItem("", GameScreen3.getInstance(), constants[23], null));
    }

    /**
     * Asks the platform to handle url and then ends the application. The finally block calls
     * notifyDestroyed whether platformRequest returns or throws.
     */
    public static void openUrl(String url) {
        try {
            try {
                MainMidlet.instance.platformRequest(url);
                "".length();
                if (-" ".length() != -" ".length()) {
                    return;
                }
            } catch (Exception e) {
                // A failed request is printed and swallowed, so the caller never sees the
                // exception; the finally block still closes the app.
                e.printStackTrace();
                return;
            }
        } finally {
            MainMidlet.instance.notifyDestroyed();
        }
    }

    /**
     * Cascades from seconds to larger units, and each unit is carried only when it reaches its
     * divisor. A negative input fails every isAtLeast check, so it stays in seconds and falls to
     * the last branch.
     */
    public static String formatCode(int seconds) {
        // Splits the value into days, hours, minutes and seconds.
        int minutes = constants[2];
        if (isAtLeast(seconds, constants[24])) {
            minutes = seconds / constants[24];
            seconds %= constants[24];
        }

        int hours = constants[2];
        if (isAtLeast(minutes, constants[24])) {
            hours = minutes / constants[24];
            minutes %= constants[24];
        }

        int days = constants[2];
        if (isAtLeast(hours, constants[25])) {
            days = hours / constants[25];
            hours %= constants[25];
        }

        String text = "";
        String result;
        // When any days are present, the output is days, separator, hours, suffix; minutes and
        // seconds are dropped.
        if (isPositive(days)) {
            text = String.valueOf(new StringBuilder(String.valueOf(text)).append(days));
            StringBuilder builder = new StringBuilder(String.valueOf(text));
            byte[] daySeparator = new byte[constants[5]];
            daySeparator[constants[2]] = (byte) constants[2];
            daySeparator[constants[6]] = (byte) constants[26];
            result = String.valueOf(builder.append(StringCipher.bytesToString(daySeparator)).append(hours));
            StringBuilder suffixBuilder = new StringBuilder(String.valueOf(result));
            byte[] hourSuffix = new byte[constants[5]];
            hourSuffix[constants[2]] = (byte) constants[2];
            hourSuffix[constants[6]] = (byte) constants[27];
            result = String.valueOf(suffixBuilder.append(StringCipher.bytesToString(hourSuffix)));
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                return null;
            }
        } else if (isPositive(hours)) {
            text = String.valueOf(new StringBuilder(String.valueOf(text)).append(hours));
            StringBuilder builder = new StringBuilder(String.valueOf(text));
            byte[] hourSeparator = new byte[constants[5]];
            hourSeparator[constants[2]] = (byte) constants[2];
            hourSeparator[constants[6]] = (byte) constants[27];
            result = String.valueOf(builder.append(StringCipher.bytesToString(hourSeparator)).append(minutes));
            StringBuilder suffixBuilder = new StringBuilder(String.valueOf(result));
            byte[] minuteSuffix = new byte[constants[5]];
            minuteSuffix[constants[2]] = (byte) constants[2];
            minuteSuffix[constants[6]] = (byte) constants[28];
            result = String.valueOf(suffixBuilder.append(StringCipher.bytesToString(minuteSuffix)));
            "".length();
            if (((0xd8 ^ 0x95) & ~(0xf2 ^ 0xbf)) >= " ".length() << (" ".length() << " ".length())) {
                return null;
            }
        } else {
            // Below an hour, minutes and seconds are both shown. Each gets an extra leading
            // character when it is not greater than constants[18], which keeps short values at a
            // fixed width.
            if (isGreater(minutes, constants[18])) {
                text = String.valueOf(new StringBuilder(String.valueOf(text)).append(minutes));
                "".length();
                if (((9 ^ 0x24) << (" ".length() << " ".length()) ^ 128 + 120 - 236 + 165) <= 0) {
                    return null;
                }
            } else {
                text = String
                        .valueOf(new StringBuilder(String.valueOf(text))
                                .append(StringCipher.bytesToString(new byte[]
                                        {(byte) constants[2], (byte) constants[29]}))
                                .append(minutes));
            }

            // Joins the minutes and seconds fields with the separator built from constants[16].
            text = String.valueOf(new StringBuilder(String.valueOf(text))
                    .append(StringCipher.bytesToString(new byte[]
                            {(byte) constants[2], (byte) constants[16]})));
            if (isGreater(seconds, constants[18])) {
                result = String.valueOf(new StringBuilder(String.valueOf(text)).append(seconds));
                "".length();
                if (-" ".length() != -" ".length()) {
                    return null;
                }
            } else {
                result = String
                        .valueOf(
                                new StringBuilder(String.valueOf(text))
                                        .append(StringCipher.bytesToString(new byte[]
                                                {(byte) constants[2], (byte) constants[29]}))
                                        .append(seconds));
            }
        }

        return result;
    }

    /**
     * Cuts text at every occurrence of separator into a SyncClient13 list, then copies it into an
     * array. Text without the separator yields one element holding the whole text. A trailing
     * separator yields a trailing empty string.
     */
    public static String[] split(String text, String separator) {
        SyncClient13 parts = new SyncClient13();
        int index = text.indexOf(separator);
        "".length();
        if (" ".length() < (((0x48 ^ 0xb) << " ".length() ^ 36 + 25 - 47 + 157)
                & ((0x5f ^ 0x4c) << " ".length() ^ (0x7f ^ 0x74) ^ -" ".length()))) {
            return null;
        } else {
            // Each match stores the piece before it and drops through the end of the separator.
            // The final unmatched rest is added after the loop, so the list gets at least one
            // element.
            while (!isNegative(index)) {
                parts.addElement(text.substring(constants[2], index));
                text = text.substring(index + separator.length());
                index = text.indexOf(separator);
            }

            parts.addElement(text);
            String[] result = new String[parts.size()];
            if (isPositive(parts.size())) {
                int i = constants[2];
                "".length();
                if (" ".length() << " ".length() < 0) {
                    return null;
                } else {
                    // Copies the elements in order, casting each back to String, because the list
                    // stores them as plain objects.
                    while (!isAtLeast(i, parts.size())) {
                        result[i] = (String) parts.elementAt(i);
                        i++;
                    }

                    return result;
                }
            } else {
                return result;
            }
        }
    }

    /**
     * Each pass may refresh the screen, sleeps, opens a socket to a host and port built from the
     * table, and reads a line-based reply. Any failure shows a notice and moves on to the next
     * pass. The loop blocks the calling thread until running is cleared.
     */
    public static void runConnectionLoop() {
        "".length();
        if ((" ".length() << ("   ".length() << " ".length())
                & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != 0) {
            return;
        }

        // Polls the server until it delivers data that loads without errors.
        while (!isZero(running ? 1 : 0)) {
            try {
                if (isZero(needsRefresh ? 1 : 0)) {
                    GameScreen3.refreshScreen();
                }

                // The pause of 3120 ms sets the polling rate. It comes before the connection, so
                // even the first attempt waits.
                Thread.sleep(3120L);
                String host = StringCipher.bytesToString(new byte[]
                        {(byte) constants[2], (byte) constants[31], (byte) constants[2], (byte) constants[32],
                                (byte) constants[2], (byte) constants[33], (byte) constants[2], (byte) constants[8],
                                (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[35],
                                (byte) constants[2], (byte) constants[37], (byte) constants[2], (byte) constants[8],
                                (byte) constants[2], (byte) constants[37], (byte) constants[2], (byte) constants[43],
                                (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[8],
                                (byte) constants[2], (byte) constants[32], (byte) constants[2], (byte) constants[33],
                                (byte) constants[2], (byte) constants[31]});
                int port = constants[54];

                // try-with-resources closes the socket at the end of every pass, even on error, so
                // no connection stays open between polls.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The writer is created with autoflush tied to constants[6], so println can
                    // send the client id without a separate flush.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[6] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Sends the client id only while not authenticated. It also sets needsRefresh,
                    // so later passes stop calling refreshScreen.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(GameMenu.clientId);
                        needsRefresh = constants[6] != 0;
                    }

                    // The first reply line is the status. If the server closes the connection
                    // first, readLine returns null, and trim throws NullPointerException; the
                    // catch below turns that into a notice.
                    String status = reader.readLine().trim();
                    // Recomputed on every reply, so a later non-matching status makes the next
                    // connection send the client id again.
                    authenticated = status.equals(StringCipher.bytesToString(
                            new byte[] {(byte) constants[2], (byte) constants[31]}));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        // After a matching status, the reply is: title, a line count, that many
                        // body lines, footer, entry list, session list.
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which goes to
                        // the outer catch and is shown as the connection failure notice.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int line = constants[2];
                        "".length();
                        if (-"   ".length() > 0) {
                            return;
                        }

                        // Adds a line break after each body line, including the last one, so the
                        // body ends with a break.
                        while (!isAtLeast(line, lineCount)) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreak = new byte[constants[5]];
                            lineBreak[constants[2]] = (byte) constants[2];
                            lineBreak[constants[6]] = (byte) constants[20];
                            appended.append(StringCipher.bytesToString(lineBreak));
                            "".length();
                            ++line;
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are queued before the entry list is parsed, so
                        // they stay queued even if that parse fails.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        String entryList = reader.readLine();
                        String sessionList = reader.readLine();
                        String[] sessionItems = CommandHandler.splitString(sessionList,
                                StringCipher.bytesToString(new byte[]
                                        {(byte) constants[2], (byte) constants[55]}));

                        int item;
                        String sessionItem;
                        // Appends every trimmed session item to the shared list without checking
                        // what is already there.
                        for (item = constants[2]; !isAtLeast(item, sessionItems.length); ++item) {
                            sessionItem = sessionItems[item].trim();
                            session.addElement(sessionItem);
                        }

                        GameScreen3.activeDialog = null;

                        try {
                            // Replaces all five parallel arrays with new arrays sized to the entry
                            // count. Each entry splits into four fields: name, value, a short
                            // priority and a byte flag.
                            String[] entries = CommandHandler.splitString(entryList, StringCipher.bytesToString(
                                    new byte[] {(byte) constants[2], (byte) constants[55]}));
                            MainMidlet.names = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.priorities = new short[entries.length];
                            MainMidlet.flags = new byte[entries.length];
                            MainMidlet.indices = new int[entries.length];

                            for (int index = constants[2]; !isAtLeast(index, entries.length); ++index) {
                                String entry = entries[index].trim();
                                String[] fields = CommandHandler.splitString(entry,
                                        StringCipher.bytesToString(new byte[]
                                                {(byte) constants[2], (byte) constants[16]}));
                                MainMidlet.names[index] = fields[constants[2]];
                                MainMidlet.values[index] = fields[constants[6]];
                                // A field that does not fit a short, or a byte on the next line,
                                // throws NumberFormatException. That leaves the arrays partly
                                // filled and skips the save and reload.
                                MainMidlet.priorities[index] = Short.parseShort(fields[constants[5]]);
                                MainMidlet.flags[index] = Byte.parseByte(fields[constants[7]]);
                                // Records each entry's position in the received order, so it can
                                // still be found after the other arrays change.
                                MainMidlet.indices[index] = index;
                            }

                            // Saves first, then refreshes, rebuilds the objects and reloads the
                            // menu. Only after all of these succeed is running reassigned; any
                            // failure before that keeps the loop going.
                            MainMidlet.saveData();
                            Refresher.refresh();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.reload();
                            running = constants[2] != 0;
                        } catch (Exception e) {
                            // A failed entry parse shows a fixed notice, and the loop retries on
                            // its next pass.
                            GameScreen3.showNotice(StringCipher.bytesToString(new byte[]
                                    {(byte) constants[2], (byte) constants[56], (byte) constants[30],
                                            (byte) constants[57], (byte) constants[2], (byte) constants[58],
                                            (byte) constants[2], (byte) constants[59], (byte) constants[2],
                                            (byte) constants[60], (byte) constants[2], (byte) constants[61],
                                            (byte) constants[2], (byte) constants[62], (byte) constants[2],
                                            (byte) constants[26], (byte) constants[2], (byte) constants[59],
                                            (byte) constants[2], (byte) constants[26], (byte) constants[2],
                                            (byte) constants[62], (byte) constants[2], (byte) constants[63],
                                            (byte) constants[2], (byte) constants[27], (byte) constants[2],
                                            (byte) constants[59], (byte) constants[2], (byte) constants[10],
                                            (byte) constants[2], (byte) constants[65], (byte) constants[2],
                                            (byte) constants[67], (byte) constants[2], (byte) constants[27],
                                            (byte) constants[2], (byte) constants[59], (byte) constants[2],
                                            (byte) constants[10], (byte) constants[2], (byte) constants[75],
                                            (byte) constants[2], (byte) constants[78], (byte) constants[2],
                                            (byte) constants[79], (byte) constants[2], (byte) constants[75],
                                            (byte) constants[2], (byte) constants[78]}));
                            "".length();
                            if (-"  ".length() > 0) {
                                return;
                            }
                        }

                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        // When the status does not match, the server's next line is shown as the
                        // notice.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection, read and count-parse failures land here. The stack trace is
                    // printed and a fixed notice is shown, then the loop continues.
                    e.printStackTrace();
                    GameScreen3.showNotice(StringCipher.bytesToString(new byte[]
                            {(byte) constants[2], (byte) constants[80], (byte) constants[2], (byte) constants[27],
                                    (byte) constants[2], (byte) constants[81], (byte) constants[2], (byte) constants[63],
                                    (byte) constants[2], (byte) constants[82], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[83], (byte) constants[2], (byte) constants[27],
                                    (byte) constants[30], (byte) constants[84], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[85], (byte) constants[30], (byte) constants[86],
                                    (byte) constants[2], (byte) constants[83], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[63], (byte) constants[30], (byte) constants[87],
                                    (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[83], (byte) constants[30], (byte) constants[88],
                                    (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[75],
                                    (byte) constants[2], (byte) constants[78], (byte) constants[2], (byte) constants[79],
                                    (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[78]}));
                }
            } catch (Exception e) {
                // Catches anything the inner code lets through, including an interrupted sleep,
                // and starts the next pass. Interrupting the thread therefore does not stop the
                // loop; only running does.
                continue;
            }

            "".length();
            if (((0xa ^ 0x11 ^ (0xb2 ^ 0xb7) << (" ".length() << " ".length())) << (" ".length() << " ".length())
                    & ((0xe9 ^ 0x90 ^ (0x5c ^ 0x67) << " ".length()) << (" ".length() << " ".length())
                            ^ -" ".length())) > ((0x24 ^ 0x57 ^ (0x32 ^ 0xf) << " ".length())
                                    << " ".length()
                                    & (((0x16 ^ 0x1b) << "   ".length() ^ (0x2c ^ 0x4d)) << " ".length()
                                            ^ -" ".length()))) {
                return;
            }
        }
    }

    /**
     * Allocates a new 90-slot table and fills each slot from a fixed integer expression. Every
     * method above indexes into this table, so it must run before any of them.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = -((0x9f ^ 0x84) << (" ".length() << " ".length()) ^ (0x45 ^ 0x2e));
        constants[1] = (58 + 115 - 165 + 139 ^ (0xaf ^ 0x8a) << (" ".length() << " ".length())) << " ".length();
        constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()))
                & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
        constants[3] = -" ".length();
        constants[4] = 0xac ^ 0x9d ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = " ".length();
        constants[7] = "   ".length();
        constants[8] = (0x50 ^ 0x47) << " ".length();
        constants[9] = "   ".length() << (" ".length() << " ".length());
        constants[10] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x69 ^ 0xa);
        constants[11] = (0x6d ^ 0x58) << " ".length() ^ (0xb5 ^ 0xb2);
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = (0xc9 ^ 0xc4) << (" ".length() << " ".length()) ^ (0x8f ^ 0xbe);
        constants[14] = "   ".length() << " ".length();
        constants[15] = 0xd ^ 0xa;
        constants[16] = (137 + 93 - 130 + 55 ^ (0x4e ^ 0xd) << " ".length()) << " ".length();
        constants[17] = " ".length() << "   ".length();
        constants[18] = 72 + 94 - 50 + 65 ^ (0x1a ^ 0x35) << (" ".length() << " ".length());
        constants[19] = 0x9f ^ 0xb0;
        constants[20] = (0x81 ^ 0x84) << " ".length();
        constants[21] = 0x46 ^ 0x4d;
        constants[22] = 43251 + 4072 - -1597 + 39907;
        constants[23] = (375 + 239 - 273 + 88 << (" ".length() << " ".length()))
                + (3604 + 2400 - 4363 + 2412 << (" ".length() << " ".length()))
                - (134 + 374 - 498 + 555 << " ".length()) + (3519 + 2195 - 4450 + 4145)
                << (" ".length() << " ".length());
        constants[24] = (0x42 ^ 0x4d) << (" ".length() << " ".length());
        constants[25] = "   ".length() << "   ".length();
        constants[26] = ((0x53 ^ 0x68) << " ".length() ^ (2 ^ 0x6d)) << (" ".length() << " ".length());
        constants[27] = ((0x80 ^ 0x99) << "   ".length() ^ 35 + 170 - 186 + 178) << "   ".length();
        constants[28] = 139 + 119 - 147 + 38 ^ (0x65 ^ 0x3c) << " ".length();
        constants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = ((0x6d ^ 0x78) << (" ".length() << " ".length()) ^ (8 ^ 0x53)) << " ".length();
        constants[31] = 0x85 ^ 0xb4;
        constants[32] = (0x10 ^ 9) << " ".length();
        constants[33] = 0x1e ^ 0x59 ^ (0xa1 ^ 0xbc) << (" ".length() << " ".length());
        constants[34] = (0x99 ^ 0x96) << (" ".length() << (" ".length() << " ".length())) ^ 142 + 70 - 68 + 53;
        constants[35] = ((0x58 ^ 0x53) << (" ".length() << " ".length()) ^ (0x7c ^ 0x4b)) << " ".length();
        constants[36] = 0x77 ^ 0x68 ^ (0x54 ^ 0x5d) << " ".length();
        constants[37] = 0x9d ^ 0xaa;
        constants[38] = (0x25 ^ 0x32) << (" ".length() << " ".length()) ^ (0x55 ^ 6);
        constants[39] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[40] = 0x43 ^ 0x52;
        constants[41] = (0x24 ^ 0x71 ^ (0xba ^ 0xad) << (" ".length() << " ".length())) << " ".length();
        constants[42] = 0x88 ^ 0xbf ^ (0x69 ^ 0x60) << (" ".length() << " ".length());
        constants[43] = (0x6b ^ 0x6c) << "   ".length();
        constants[44] = ((0xbe ^ 0x93) << (" ".length() << " ".length()) ^ 81 + 37 - 50 + 109)
                << (" ".length() << " ".length());
        constants[45] = 0xba ^ 0xaf;
        constants[46] = 0x96 ^ 0xaf;
        constants[47] = (0x1e ^ 0x15) << " ".length();
        constants[48] = (0x72 ^ 0x4d) << " ".length() ^ (0x75 ^ 0x1c);
        constants[49] = (0x54 ^ 0xb) << " ".length() ^ 89 + 10 - 67 + 135;
        constants[50] = ((0x91 ^ 0x98) << "   ".length() ^ (0x1c ^ 0x59)) << " ".length();
        constants[51] = 0x73 ^ 0x68;
        constants[52] = ((0x97 ^ 0xb4) << " ".length() ^ (0xdc ^ 0x9d)) << (" ".length() << " ".length());
        constants[53] = "   ".length() << " ".length() ^ (0x80 ^ 0x9b);
        constants[54] = (943 + 305 - 911 + 992 << " ".length()) + " ".length() - (701 + 628 - 1142 + 708)
                + (347 + 265 - 72 + 1029) << " ".length();
        constants[55] = (0x17 ^ 0x1c) << (" ".length() << " ".length());
        constants[56] = (0x73 ^ 0x60) << (" ".length() << " ".length());
        constants[57] = -((0xfb ^ 0xa2) << " ".length() ^ 18 + 97 - 30 + 70);
        constants[58] = 0xd2 ^ 0xbb;
        constants[59] = " ".length() << (0x75 ^ 0x70);
        constants[60] = (0x92 ^ 0x89) << (" ".length() << " ".length());
        constants[61] = 0x20 ^ 0x4f;
        constants[62] = 0xcd ^ 0xac;
        constants[63] = (0x86 ^ 0xb1) << " ".length();
        constants[64] = 42 + 129 - 34 + 2 ^ (0x3f ^ 0x1a) << (" ".length() << " ".length());
        constants[65] = -(0x98 ^ 0x87);
        constants[66] = 0x24 ^ 0x71 ^ (0x4f ^ 0x52) << (" ".length() << " ".length());
        constants[67] = 0x5c ^ 0x3f;
        constants[68] = (0xd4 ^ 0xc5) << " ".length();
        constants[69] = (0xc ^ 0x23) << (" ".length() << " ".length()) ^ 36 + 102 - 99 + 120;
        constants[70] = (2 ^ 0xb) << (" ".length() << " ".length());
        constants[71] = 0x6c ^ 0xd ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
        constants[72] = (0xb3 ^ 0xa0) << " ".length();
        constants[73] = ((0x2e ^ 0x63) << " ".length() ^ 157 + 30 - 117 + 89) << "   ".length();
        constants[74] = (0xb1 ^ 0xa2) << " ".length() ^ (0x82 ^ 0x8d);
        constants[75] = (0x7a ^ 0x71) << " ".length() ^ (0xe7 ^ 0x94);
        constants[76] = ((0x85 ^ 0xa6) << " ".length() ^ (0xef ^ 0xbc)) << " ".length();
        constants[77] = 0x9b ^ 0xb0;
        constants[78] = ((0x51 ^ 2) & ~(0x41 ^ 0x12) ^ (0x69 ^ 0x50)) << " ".length();
        constants[79] = ((0xab ^ 0xa2) << (" ".length() << " ".length()) ^ (0xbb ^ 0xa4)) << " ".length();
        constants[80] = 0xee ^ 0xa5;
        constants[81] = -(0x5c ^ 0x50);
        constants[82] = 0xa5 ^ 0xc2;
        constants[83] = (0xb9 ^ 0xa4) << (" ".length() << " ".length());
        constants[84] = -((0xa2 ^ 0x83) << " ".length() ^ 116 + 109 - 170 + 72);
        constants[85] = 0xe9 ^ 0x82;
        constants[86] = -(0x39 ^ 0x78);
        constants[87] = -(0x6c ^ 0x43);
        constants[88] = -(0x31 ^ 0x38 ^ (0xc ^ 7) << (" ".length() << " ".length()));
        constants[89] = (0xa4 ^ 0xa9) << (" ".length() << " ".length());
    }

    /**
     * These helpers each wrap a single int comparison. Boolean fields are passed to isZero and
     * isNonZero as 1 or 0.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Resets every static field to its default. After this, methods that read constants, random or
     * session throw NullPointerException until cinitclone runs again; the static initializer does
     * not run a second time.
     */
    public static void clears() {
        random = null;
        running = false;
        authenticated = false;
        session = null;
        needsRefresh = false;
        constants = null;
    }
}
