/*
 * Static helpers for a MIDlet client, sharing state through static fields. They cover bounded
 * random numbers, length-prefixed byte reads, string replace and split, digit grouping, duration
 * text, opening a platform URL, sending a short record through ConnectionManager, and a polling
 * loop. That loop fetches configuration from a server and installs it into MIDlet1's arrays,
 * InfoStore and the canvas screens. The static initializer calls cinitclone, which builds the
 * constants table every other method indexes. clears resets all the fields, so cinitclone must run
 * again before any helper is used after it.
 */
package game;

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

public final class GameUtil {

    /**
     * Shared generator used by both random helpers; null after clears until cinitclone runs again.
     */
    private static Random rng;
    /**
     * Keep-trying flag for connectLoop: the loop runs only while it is true and sets it false once
     * a reply has been fully applied.
     */
    public static boolean connected;
    /**
     * Set from each server status line; while false, connectLoop sends the client hello on every
     * pass.
     */
    public static boolean authenticated;
    /**
     * Accumulates the trimmed names from the server's name line; entries are appended on each
     * successful pass, never cleared here.
     */
    public static ElementList pending;
    /**
     * Becomes true after the first hello is written, which stops connectLoop from showing the
     * loading screen again.
     */
    public static boolean helloSent;
    /**
     * Lookup table filled by initConstants; index values used throughout are read from it, e.g.
     * constants[2] is 0, constants[6] is 1, constants[5] is 2, constants[3] is -1.
     */
    private static int[] constants;

    static {
        // Registration with Static happens before the fields are initialized.
        Static.regClass(25);
        cinitclone();
    }

    /**
     * Fills the constants table first because nothing else here can run without it, then creates a
     * fresh generator and an empty pending list.
     */
    public static void cinitclone() {
        initConstants();
        rng = new Random();
        pending = new ElementList();
    }

    public static int randomBelow(int bound) {
        // Returns 0 up to bound minus 1; Random.nextInt throws IllegalArgumentException when bound
        // is zero or negative.
        return rng.nextInt(bound);
    }

    // The parameters are ignored; the range comes from the constant table.
    public static int randomInRange(int min, int max) {
        // Result lies from constants[0] up to constants[0] + constants[1] - 1, whatever arguments
        // are passed.
        return constants[0] + rng.nextInt(constants[1]);
    }

    /**
     * Reads a four-byte big-endian length and then that many bytes; it relies on getInput
     * returning the same stream on both calls. Any failure, including a short stream, is printed
     * and turns into null.
     */
    public static byte[] readPacket(Packet source) {
        try {
            return readBytes(source.getInput(), source.getInput().readInt());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same behavior as readPacket: length prefix, then body, null on any exception.
     */
    public static byte[] readBlock(Packet source) {
        try {
            return readBytes(source.getInput(), source.getInput().readInt());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stream variant of the length-prefixed read; callers must check for null, which marks a
     * negative length, early end of stream or I/O error.
     */
    public static byte[] readPrefixed(DataInputStream stream) {
        try {
            return readBytes(stream, stream.readInt());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reads exactly length bytes in pieces, because a single read may return fewer bytes than
     * asked for.
     */
    private static byte[] readBytes(DataInputStream stream, int length) throws IOException {
        // A negative prefix is rejected here; the public callers turn the exception into null.
        if (length < 0) {
            throw new IOException("Negative length: " + length);
        }
        // The scratch buffer is capped at 8192 so a large claimed length is not allocated up
        // front; for length 10000 it reads 8192 and then 1808 bytes, or smaller pieces if the
        // stream delivers less. A length of 0 skips the loop and returns an empty array.
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int n = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            // The stream ended before the promised count arrived.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Replaces every non-overlapping occurrence left to right; replaceAll("a-b-c", "-", "+") gives
     * "a+b+c". The target must be non-empty, since indexOf("") returns 0 every pass and the loop
     * would never finish.
     */
    public static String replaceAll(String s, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        int i = constants[2];
        // Each pass finds the next match, appends the text before it plus the replacement, then
        // drops everything through the match; the loop stops when indexOf returns constants[3]
        // (-1).
        for (; !intsEqual(i = s.indexOf(target), constants[3]); s = s.substring(i + target.length())) {
            buffer.append(String.valueOf(new StringBuilder(String.valueOf(s.substring(constants[2], i))).append(replacement)));
        }
        // The remainder after the last match, or the whole string when there was none, is appended
        // unchanged.
        buffer.append(s);
        return buffer.toString();
    }

    // Inserts a separator every three characters from the right, keeping an optional leading marker in front.
    public static String decodeText(String s) {
        String result = "";
        String prefix = "";
        // Empty input returns the empty result at once, which also keeps charAt below from
        // failing.
        if (nonZero(s.equals("") ? 1 : 0)) {
            return result;
        }
        // When the first character equals constants[4], it is swapped for a prefix decoded from a
        // two-byte buffer and kept out of the grouping.
        if (intsEqual(s.charAt(constants[2]), constants[4])) {
            byte[] buf = new byte[constants[5]];
            buf[constants[2]] = (byte) constants[2];
            buf[constants[6]] = (byte) constants[4];
            prefix = ByteText.decode(buf);
            s = s.substring(constants[6]);
        }
        // The walk runs from the last character back to index 0, prepending each one, so the
        // output is built right to left.
        int index = s.length() - constants[6];
        for (; !isNegative(index); index--) {
            // The distance from the end, s.length() - 1 - index, is tested. At distances 3, 6, …
            // the character is written with the separator after it. For "1234567" that happens at
            // '4' and at '1', producing 1, separator, 234, separator, 567.
            if (isZero((s.length() - constants[6] - index) % constants[7]) && isPositive(s.length() - constants[6] - index)) {
                StringBuilder builder = new StringBuilder(String.valueOf(s.charAt(index)));
                byte[] buf = new byte[constants[5]];
                buf[constants[2]] = (byte) constants[2];
                buf[constants[6]] = (byte) constants[8];
                result = String.valueOf(builder.append(ByteText.decode(buf)).append(result));
            } else {
                result = String.valueOf(new StringBuilder(String.valueOf(s.charAt(index))).append(result));
            }
        }
        return String.valueOf(new StringBuilder(String.valueOf(prefix)).append(result));
    }

    /**
     * Builds a message text from a decoded twelve-byte buffer followed by the decimal value, and
     * starts a connection to name with it. The two CanvasAction objects target the main canvas and
     * differ only in their numeric codes, constants[22] and constants[23].
     */
    public static void sendRecord(String name, short value) {
        byte[] buf = new byte[constants[9]];
        buf[constants[2]] = (byte) constants[2];
        buf[constants[6]] = (byte) constants[10];
        buf[constants[5]] = (byte) constants[2];
        buf[constants[7]] = (byte) constants[11];
        buf[constants[12]] = (byte) constants[2];
        buf[constants[13]] = (byte) constants[10];
        buf[constants[14]] = (byte) constants[2];
        buf[constants[15]] = (byte) constants[16];
        buf[constants[17]] = (byte) constants[2];
        buf[constants[18]] = (byte) constants[19];
        buf[constants[20]] = (byte) constants[2];
        buf[constants[21]] = (byte) constants[19];
        ConnectionManager.startConnection(name, String.valueOf(new StringBuilder(ByteText.decode(buf)).append(value)), new CanvasAction("", MainCanvas.getInstance(), constants[22], null), new CanvasAction("", MainCanvas.getInstance(), constants[23], null));
    }

    /**
     * The nested try lets a failed platformRequest be printed while the finally still calls
     * notifyDestroyed, so the MIDlet always signals its own end after any request attempt.
     */
    public static void openUrl(String url) {
        try {
            try {
                MIDlet1.instance.platformRequest(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            MIDlet1.instance.notifyDestroyed();
        }
    }

    // Splits the value into units of 60, 60 and 24 and joins the parts with separators.
    public static String encodeNumber(int number) {
        // Each unit is split off only when the amount reaches the divisor, so smaller inputs leave
        // the higher parts at zero.
        int part1 = constants[2];
        if (intAtLeast(number, constants[24])) {
            part1 = number / constants[24];
            number %= constants[24];
        }
        int part2 = constants[2];
        if (intAtLeast(part1, constants[24])) {
            part2 = part1 / constants[24];
            part1 %= constants[24];
        }
        int part3 = constants[2];
        if (intAtLeast(part2, constants[25])) {
            part3 = part2 / constants[25];
            part2 %= constants[25];
        }
        String text = "";
        String out;
        // Only the two largest non-zero units are printed. 90061 gives part3 1, part2 1, part1 1
        // and number 1, and produces just the part3 and part2 values, each followed by its
        // separator.
        if (isPositive(part3)) {
            String head = String.valueOf(new StringBuilder(String.valueOf(text)).append(part3));
            StringBuilder sb = new StringBuilder(String.valueOf(head));
            byte[] buf = new byte[constants[5]];
            buf[constants[2]] = (byte) constants[2];
            buf[constants[6]] = (byte) constants[26];
            String tail = String.valueOf(sb.append(ByteText.decode(buf)));
            StringBuilder sb1 = new StringBuilder(String.valueOf(tail)).append(part2);
            byte[] buf1 = new byte[constants[5]];
            buf1[constants[2]] = (byte) constants[2];
            buf1[constants[6]] = (byte) constants[27];
            out = String.valueOf(sb1.append(ByteText.decode(buf1)));
        } else if (isPositive(part2)) {
            String head = String.valueOf(new StringBuilder(String.valueOf(text)).append(part2));
            StringBuilder sb = new StringBuilder(String.valueOf(head));
            byte[] buf = new byte[constants[5]];
            buf[constants[2]] = (byte) constants[2];
            buf[constants[6]] = (byte) constants[27];
            String tail = String.valueOf(sb.append(ByteText.decode(buf)));
            StringBuilder sb1 = new StringBuilder(String.valueOf(tail)).append(part1);
            byte[] buf1 = new byte[constants[5]];
            buf1[constants[2]] = (byte) constants[2];
            buf1[constants[6]] = (byte) constants[28];
            out = String.valueOf(sb1.append(ByteText.decode(buf1)));
        } else {
            String head;
            // Below one part2 unit, both part1 and number are shown. A value at or below
            // constants[18] (9) gets a decoded prefix first, so 125 shows part1 2 and number 5,
            // each with that prefix.
            if (intGreater(part1, constants[18])) {
                head = String.valueOf(new StringBuilder(String.valueOf(text)).append(part1));
            } else {
                StringBuilder sb = new StringBuilder(String.valueOf(text));
                byte[] buf = new byte[constants[5]];
                buf[constants[2]] = (byte) constants[2];
                buf[constants[6]] = (byte) constants[29];
                head = String.valueOf(sb.append(ByteText.decode(buf)).append(part1));
            }
            StringBuilder sb = new StringBuilder(String.valueOf(head));
            byte[] buf = new byte[constants[5]];
            buf[constants[2]] = (byte) constants[2];
            buf[constants[6]] = (byte) constants[16];
            String tail = String.valueOf(sb.append(ByteText.decode(buf)));
            // Negative inputs reach this branch with every part zero and get the same prefix
            // before the negative number.
            if (intGreater(number, constants[18])) {
                out = String.valueOf(new StringBuilder(String.valueOf(tail)).append(number));
            } else {
                StringBuilder sb1 = new StringBuilder(String.valueOf(tail));
                byte[] buf1 = new byte[constants[5]];
                buf1[constants[2]] = (byte) constants[2];
                buf1[constants[6]] = (byte) constants[29];
                out = String.valueOf(sb1.append(ByteText.decode(buf1)).append(number));
            }
        }
        return out;
    }

    /**
     * Splits on every occurrence of delimiter, so adjacent or trailing delimiters give empty
     * strings: splitString("a;b;", ";") returns {"a", "b", ""}. Input without the delimiter
     * returns a one-element array holding s. The delimiter must be non-empty, or indexOf keeps
     * returning 0 and the loop never ends.
     */
    public static String[] splitString(String s, String delimiter) {
        ElementList parts = new ElementList();
        int indexOf = s.indexOf(delimiter);
        // After each piece is stored, s is cut past the delimiter and the next position is
        // searched in what remains.
        for (; !isNegative(indexOf); indexOf = (s = s.substring(indexOf + delimiter.length())).indexOf(delimiter)) {
            parts.addElement(s.substring(constants[2], indexOf));
        }
        parts.addElement(s);
        String[] pieces = new String[parts.size()];
        // The list always holds at least the final remainder, so the copy loop runs for every
        // input.
        if (isPositive(parts.size())) {
            int index = constants[2];
            for (; !intAtLeast(index, parts.size()); index++) {
                pieces[index] = (String) parts.elementAt(index);
            }
            return pieces;
        }
        return pieces;
    }

    // Retries the server every few seconds until a complete reply has been applied.
    public static void connectLoop() {
        // Callers must set connected to true first; a pass ends the loop only by applying a full
        // reply, which clears the flag.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // The loading screen is shown on each pass until a hello has been sent once.
                if (isZero(helloSent ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // Every attempt, including the first, waits 3120 ms; an interrupted sleep lands in
                // the outer catch and the loop simply tries again.
                Thread.sleep(3120L);
                // The host name is decoded from a fixed byte buffer, and the port comes from
                // constants[54].
                byte[] buf = new byte[constants[30]];
                buf[constants[2]] = (byte) constants[2];
                buf[constants[6]] = (byte) constants[31];
                buf[constants[5]] = (byte) constants[2];
                buf[constants[7]] = (byte) constants[32];
                buf[constants[12]] = (byte) constants[2];
                buf[constants[13]] = (byte) constants[33];
                buf[constants[14]] = (byte) constants[2];
                buf[constants[15]] = (byte) constants[8];
                buf[constants[17]] = (byte) constants[2];
                buf[constants[18]] = (byte) constants[34];
                buf[constants[20]] = (byte) constants[2];
                buf[constants[21]] = (byte) constants[35];
                buf[constants[9]] = (byte) constants[2];
                buf[constants[36]] = (byte) constants[37];
                buf[constants[1]] = (byte) constants[2];
                buf[constants[38]] = (byte) constants[8];
                buf[constants[39]] = (byte) constants[2];
                buf[constants[40]] = (byte) constants[37];
                buf[constants[41]] = (byte) constants[2];
                buf[constants[42]] = (byte) constants[43];
                buf[constants[44]] = (byte) constants[2];
                buf[constants[45]] = (byte) constants[46];
                buf[constants[47]] = (byte) constants[2];
                buf[constants[48]] = (byte) constants[8];
                buf[constants[25]] = (byte) constants[2];
                buf[constants[49]] = (byte) constants[32];
                buf[constants[50]] = (byte) constants[2];
                buf[constants[51]] = (byte) constants[33];
                buf[constants[52]] = (byte) constants[2];
                buf[constants[53]] = (byte) constants[31];
                String host = ByteText.decode(buf);
                int port = constants[54];
                try {
                    // try-with-resources closes the socket at the end of every pass, whether the
                    // reply was applied or not.
                    try (Socket socket = SocketOpener.open(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // constants[6] is 1, so auto-flush is on and println sends the hello
                        // immediately instead of leaving it buffered.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello is only sent while unauthenticated; after a successful status
                        // the next pass reads without sending it.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(ClientInfo.clientHello);
                            helloSent = constants[6] != 0;
                        }
                        // A closed connection makes readLine return null, and the trim call then
                        // throws, which is handled by the inner catch with a printed trace and an
                        // alert.
                        String line = reader.readLine().trim();
                        byte[] buf1 = new byte[constants[5]];
                        buf1[constants[2]] = (byte) constants[2];
                        buf1[constants[6]] = (byte) constants[31];
                        // The trimmed status line must equal a fixed decoded token; any other line
                        // counts as a rejection.
                        authenticated = line.equals(ByteText.decode(buf1));
                        // An accepted reply is read in this fixed order: title, a line count, that
                        // many text lines, a body line, an item-row line, and a name line.
                        if (nonZero(authenticated ? 1 : 0)) {
                            String title = reader.readLine();
                            // A non-numeric count throws NumberFormatException, which is caught
                            // like a network error.
                            int count = Integer.parseInt(reader.readLine());
                            StringBuffer sb = new StringBuffer();
                            int lineIndex = constants[2];
                            // The count lines are concatenated with a decoded one-character
                            // separator after each, including the last. With count 0 the stored
                            // text is empty.
                            for (; !intAtLeast(lineIndex, count); lineIndex++) {
                                StringBuffer sb1 = sb.append(reader.readLine());
                                byte[] buf2 = new byte[constants[5]];
                                buf2[constants[2]] = (byte) constants[2];
                                buf2[constants[6]] = (byte) constants[20];
                                sb1.append(ByteText.decode(buf2));
                            }
                            String body = reader.readLine();
                            // Three entries are appended per accepted reply, before the item rows
                            // are parsed, so they stay even if parsing below fails.
                            InfoStore.items.addElement(title);
                            InfoStore.items.addElement(sb.toString());
                            InfoStore.items.addElement(body);
                            String levelsLine = reader.readLine();
                            String namesLine = reader.readLine();
                            byte[] buf2 = new byte[constants[5]];
                            buf2[constants[2]] = (byte) constants[2];
                            buf2[constants[6]] = (byte) constants[55];
                            // Names are split with the same decoded separator as the item rows and
                            // trimmed before being queued in pending.
                            String[] nameParts = StringTools.splitString(namesLine, ByteText.decode(buf2));
                            int k = constants[2];
                            for (; !intAtLeast(k, nameParts.length); k++) {
                                pending.addElement(nameParts[k].trim());
                            }
                            MainCanvas.activeForm = null;
                            try {
                                byte[] buf3 = new byte[constants[5]];
                                buf3[constants[2]] = (byte) constants[2];
                                buf3[constants[6]] = (byte) constants[55];
                                String[] itemRows = StringTools.splitString(levelsLine, ByteText.decode(buf3));
                                // All five parallel arrays are replaced and sized to the row
                                // count. Position i in each describes row i, and indexes starts as
                                // the identity order.
                                MIDlet1.keys = new String[itemRows.length];
                                MIDlet1.values = new String[itemRows.length];
                                MIDlet1.weights = new short[itemRows.length];
                                MIDlet1.kinds = new byte[itemRows.length];
                                MIDlet1.indexes = new int[itemRows.length];
                                int index = constants[2];
                                for (; !intAtLeast(index, itemRows.length); index++) {
                                    String row = itemRows[index].trim();
                                    byte[] buf4 = new byte[constants[5]];
                                    buf4[constants[2]] = (byte) constants[2];
                                    buf4[constants[6]] = (byte) constants[16];
                                    // Each row must yield at least four fields: key, value, a
                                    // short weight and a byte kind. Fewer fields or unparsable
                                    // numbers throw into the catch below, after earlier rows were
                                    // already written.
                                    String[] fields = StringTools.splitString(row, ByteText.decode(buf4));
                                    MIDlet1.keys[index] = fields[constants[2]];
                                    MIDlet1.values[index] = fields[constants[6]];
                                    MIDlet1.weights[index] = Short.parseShort(fields[constants[5]]);
                                    MIDlet1.kinds[index] = Byte.parseByte(fields[constants[7]]);
                                    MIDlet1.indexes[index] = index;
                                }
                                // Saving the config, wiping SaveData and rebuilding the screens
                                // happen only after every row parsed, and the menu is refreshed
                                // last so it reads the rebuilt state.
                                MIDlet1.saveConfig();
                                SaveData.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.refresh();
                                // constants[2] is 0, so this sets connected to false and ends the
                                // loop after this pass.
                                connected = constants[2] != 0;
                            } catch (Exception ex) {
                                byte[] buf3 = new byte[constants[32]];
                                buf3[constants[2]] = (byte) constants[2];
                                buf3[constants[6]] = (byte) constants[56];
                                buf3[constants[5]] = (byte) constants[30];
                                buf3[constants[7]] = (byte) constants[57];
                                buf3[constants[12]] = (byte) constants[2];
                                buf3[constants[13]] = (byte) constants[58];
                                buf3[constants[14]] = (byte) constants[2];
                                buf3[constants[15]] = (byte) constants[59];
                                buf3[constants[17]] = (byte) constants[2];
                                buf3[constants[18]] = (byte) constants[60];
                                buf3[constants[20]] = (byte) constants[2];
                                buf3[constants[21]] = (byte) constants[61];
                                buf3[constants[9]] = (byte) constants[2];
                                buf3[constants[36]] = (byte) constants[62];
                                buf3[constants[1]] = (byte) constants[2];
                                buf3[constants[38]] = (byte) constants[26];
                                buf3[constants[39]] = (byte) constants[2];
                                buf3[constants[40]] = (byte) constants[59];
                                buf3[constants[41]] = (byte) constants[2];
                                buf3[constants[42]] = (byte) constants[26];
                                buf3[constants[44]] = (byte) constants[2];
                                buf3[constants[45]] = (byte) constants[62];
                                buf3[constants[47]] = (byte) constants[2];
                                buf3[constants[48]] = (byte) constants[63];
                                buf3[constants[25]] = (byte) constants[2];
                                buf3[constants[49]] = (byte) constants[27];
                                buf3[constants[50]] = (byte) constants[2];
                                buf3[constants[51]] = (byte) constants[59];
                                buf3[constants[52]] = (byte) constants[2];
                                buf3[constants[53]] = (byte) constants[10];
                                buf3[constants[30]] = (byte) constants[2];
                                buf3[constants[64]] = (byte) constants[65];
                                buf3[constants[59]] = (byte) constants[2];
                                buf3[constants[66]] = (byte) constants[67];
                                buf3[constants[68]] = (byte) constants[2];
                                buf3[constants[69]] = (byte) constants[27];
                                buf3[constants[70]] = (byte) constants[2];
                                buf3[constants[71]] = (byte) constants[59];
                                buf3[constants[72]] = (byte) constants[2];
                                buf3[constants[28]] = (byte) constants[10];
                                buf3[constants[73]] = (byte) constants[2];
                                buf3[constants[74]] = (byte) constants[75];
                                buf3[constants[76]] = (byte) constants[2];
                                buf3[constants[77]] = (byte) constants[78];
                                buf3[constants[55]] = (byte) constants[2];
                                buf3[constants[4]] = (byte) constants[79];
                                buf3[constants[8]] = (byte) constants[2];
                                buf3[constants[19]] = (byte) constants[75];
                                buf3[constants[29]] = (byte) constants[2];
                                buf3[constants[31]] = (byte) constants[78];
                                MainCanvas.showAlert(ByteText.decode(buf3));
                            }
                        } else {
                            // On rejection the line after the status is shown as the alert text,
                            // and the loop keeps polling.
                            MainCanvas.showAlert(reader.readLine());
                        }
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    byte[] buf1 = new byte[constants[43]];
                    buf1[constants[2]] = (byte) constants[2];
                    buf1[constants[6]] = (byte) constants[80];
                    buf1[constants[5]] = (byte) constants[2];
                    buf1[constants[7]] = (byte) constants[27];
                    buf1[constants[12]] = (byte) constants[2];
                    buf1[constants[13]] = (byte) constants[81];
                    buf1[constants[14]] = (byte) constants[2];
                    buf1[constants[15]] = (byte) constants[63];
                    buf1[constants[17]] = (byte) constants[2];
                    buf1[constants[18]] = (byte) constants[82];
                    buf1[constants[20]] = (byte) constants[2];
                    buf1[constants[21]] = (byte) constants[59];
                    buf1[constants[9]] = (byte) constants[2];
                    buf1[constants[36]] = (byte) constants[83];
                    buf1[constants[1]] = (byte) constants[2];
                    buf1[constants[38]] = (byte) constants[27];
                    buf1[constants[39]] = (byte) constants[30];
                    buf1[constants[40]] = (byte) constants[84];
                    buf1[constants[41]] = (byte) constants[2];
                    buf1[constants[42]] = (byte) constants[59];
                    buf1[constants[44]] = (byte) constants[2];
                    buf1[constants[45]] = (byte) constants[85];
                    buf1[constants[47]] = (byte) constants[30];
                    buf1[constants[48]] = (byte) constants[86];
                    buf1[constants[25]] = (byte) constants[2];
                    buf1[constants[49]] = (byte) constants[83];
                    buf1[constants[50]] = (byte) constants[2];
                    buf1[constants[51]] = (byte) constants[59];
                    buf1[constants[52]] = (byte) constants[2];
                    buf1[constants[53]] = (byte) constants[63];
                    buf1[constants[30]] = (byte) constants[30];
                    buf1[constants[64]] = (byte) constants[87];
                    buf1[constants[59]] = (byte) constants[2];
                    buf1[constants[66]] = (byte) constants[58];
                    buf1[constants[68]] = (byte) constants[2];
                    buf1[constants[69]] = (byte) constants[59];
                    buf1[constants[70]] = (byte) constants[2];
                    buf1[constants[71]] = (byte) constants[83];
                    buf1[constants[72]] = (byte) constants[30];
                    buf1[constants[28]] = (byte) constants[88];
                    buf1[constants[73]] = (byte) constants[2];
                    buf1[constants[74]] = (byte) constants[58];
                    buf1[constants[76]] = (byte) constants[2];
                    buf1[constants[77]] = (byte) constants[59];
                    buf1[constants[55]] = (byte) constants[2];
                    buf1[constants[4]] = (byte) constants[10];
                    buf1[constants[8]] = (byte) constants[2];
                    buf1[constants[19]] = (byte) constants[75];
                    buf1[constants[29]] = (byte) constants[2];
                    buf1[constants[31]] = (byte) constants[78];
                    buf1[constants[32]] = (byte) constants[2];
                    buf1[constants[33]] = (byte) constants[79];
                    buf1[constants[89]] = (byte) constants[2];
                    buf1[constants[34]] = (byte) constants[75];
                    buf1[constants[35]] = (byte) constants[2];
                    buf1[constants[37]] = (byte) constants[78];
                    MainCanvas.showAlert(ByteText.decode(buf1));
                }
            } catch (Exception ex) {
                // Anything escaping the pass, such as an interrupted sleep, is ignored and the
                // loop continues while connected is still true.
                continue;
            }
        }
    }

    /**
     * Allocates and fills all 90 entries. Every other method reads this table, so it must run
     * before them, which is why cinitclone calls it first.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = -((0x9f ^ 0x84) << (" ".length() << " ".length()) ^ (0x45 ^ 0x2e));
        constants[1] = (58 + 115 - 165 + 139 ^ (0xaf ^ 0x8a) << (" ".length() << " ".length())) << " ".length();
        constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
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
        constants[23] = (375 + 239 - 273 + 88 << (" ".length() << " ".length())) + (3604 + 2400 - 4363 + 2412 << (" ".length() << " ".length())) - (134 + 374 - 498 + 555 << " ".length()) + (3519 + 2195 - 4450 + 4145) << (" ".length() << " ".length());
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
        constants[44] = ((0xbe ^ 0x93) << (" ".length() << " ".length()) ^ 81 + 37 - 50 + 109) << (" ".length() << " ".length());
        constants[45] = 0xba ^ 0xaf;
        constants[46] = 0x96 ^ 0xaf;
        constants[47] = (0x1e ^ 0x15) << " ".length();
        constants[48] = (0x72 ^ 0x4d) << " ".length() ^ (0x75 ^ 0x1c);
        constants[49] = (0x54 ^ 0xb) << " ".length() ^ 89 + 10 - 67 + 135;
        constants[50] = ((0x91 ^ 0x98) << "   ".length() ^ (0x1c ^ 0x59)) << " ".length();
        constants[51] = 0x73 ^ 0x68;
        constants[52] = ((0x97 ^ 0xb4) << " ".length() ^ (0xdc ^ 0x9d)) << (" ".length() << " ".length());
        constants[53] = "   ".length() << " ".length() ^ (0x80 ^ 0x9b);
        constants[54] = (943 + 305 - 911 + 992 << " ".length()) + " ".length() - (701 + 628 - 1142 + 708) + (347 + 265 - 72 + 1029) << " ".length();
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
     * Plain comparison wrappers used by the branch conditions above; each returns exactly the Java
     * operator it contains.
     */
    private static boolean intsEqual(int x, int y) {
        return x == y;
    }

    private static boolean intAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean intGreater(int x, int y) {
        return x > y;
    }

    private static boolean notSame(Object x, Object y) {
        return x != y;
    }

    private static boolean notNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean nonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * Drops every shared reference and flag. Afterward the helpers that use rng, pending or
     * constants throw NullPointerException until cinitclone runs again, and connectLoop returns at
     * once because connected is false.
     */
    public static void clears() {
        rng = null;
        connected = false;
        authenticated = false;
        pending = null;
        helloSent = false;
        constants = null;
    }
}
