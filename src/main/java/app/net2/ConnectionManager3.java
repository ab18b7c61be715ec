/*
 * Keeps a list of sprite animations to draw, flip-draw and advance, and runs a blocking loop that
 * fetches data from a server over a socket. In runConnection, while the loaded flag is true, each
 * pass waits, connects, sends GameMenu.clientId until accepted, and reads a status line. On
 * acceptance it reads a text block into GameScreen4.messages3, a label list into the shared
 * labels, and a table into the parallel AppMain arrays, then triggers saving and screen rebuilds.
 * The static initializer must run initConstants before anything else, because every index, bound
 * and byte in the class comes from that table. clears resets all static state, including the
 * table.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Only the items list belongs to an instance. The flags, labels and constants are static, so every
 * instance and the connection loop share one copy of them.
 */
public class ConnectionManager3 {
    /**
     * Holds the animations that the draw and update methods walk. Each non-null element is cast to
     * SpriteAnimation, so putting any other type in here makes those methods throw
     * ClassCastException.
     */
    public SyncClient13 items = new SyncClient13();
    /**
     * runConnection keeps looping while this is true and sets it to false after a table has been
     * parsed and applied. It is not set to true anywhere in the code shown, so it must already be
     * true before runConnection is called, or the loop body never runs.
     */
    public static boolean loaded;
    /**
     * Holds the result of the latest status comparison. While it stays true, later passes skip
     * sending the client id.
     */
    public static boolean authenticated;
    /**
     * Receives trimmed label strings from each accepted response. cinitclone creates it, and
     * clears sets it to null, after which adding labels throws NullPointerException until
     * cinitclone runs again.
     */
    public static SyncClient13 labels;
    /**
     * Set to true once the client id has been written. While it is false, each loop pass calls
     * GameScreen3.reportFailure before sleeping.
     */
    public static boolean helloSent;
    /**
     * Lookup table of 84 ints that supplies loop starts, offsets, array sizes, indices and the
     * byte values of every built string. It is null until initConstants runs and again after
     * clears.
     */
    private static int[] constants;

    static {
        // Static.regClass runs first, then cinitclone. The table therefore exists before any
        // static or instance method can read it.
        Static.regClass(9);
        ConnectionManager3.cinitclone();
    }

    /**
     * Rebuilds the constants and then gives labels a fresh, empty list. A call after clears
     * restores a usable state.
     */
    public static void cinitclone() {
        ConnectionManager3.initConstants();
        labels = new SyncClient13();
    }

    /**
     * Draws every animation in items at offsetX, using offsetY as the row top. Enabled animations
     * are pushed down below the row. Nulls are skipped.
     */
    public final void drawItems(ScaledCanvas canvas, int offsetX, int offsetY, int rowHeight) {
        // constants[0] evaluates to zero (a value ANDed with its own complement), so the walk
        // starts at the first element.
        int index = constants[0];
        "".length();
        if (((0xa5 ^ 0xb2) << " ".length() & ~((0x8e ^ 0x99) << " ".length())) > ((0x60 ^ 0x65) << "   ".length() & ~((0xbe ^ 0xbb) << "   ".length()))) {
            return;
        }
        // The size is read again on every pass, so elements added or removed during drawing change
        // how far the loop goes.
        for (; !ConnectionManager3.isAtLeast(index, this.items.size()); ++index) {
            SpriteAnimation animation;
            // Null slots are skipped rather than drawn. Any non-null element must be a
            // SpriteAnimation.
            if (!ConnectionManager3.isNotNull(animation = (SpriteAnimation)this.items.elementAt(index))) continue;
            int drawY = offsetY;
            // constants[1] is 1 shifted left by 2, which is 4. With offsetY 100 and rowHeight 20,
            // an enabled animation is drawn at y 124, while a disabled one stays at 100.
            if (ConnectionManager3.isNonZero(animation.enabled ? 1 : 0)) {
                drawY += rowHeight + constants[1];
            }
            animation.drawCurrent(canvas, offsetX, drawY);
        }
    }

    /**
     * Same walk and vertical offset as drawItems, but each animation is drawn through
     * drawCurrentFlipped instead of drawCurrent.
     */
    public final void drawOverlayItems(ScaledCanvas canvas, int offsetX, int offsetY, int rowHeight) {
        int index = constants[0];
        "".length();
        if (-"  ".length() > 0) {
            return;
        }
        for (; !ConnectionManager3.isAtLeast(index, this.items.size()); ++index) {
            SpriteAnimation animation;
            if (!ConnectionManager3.isNotNull(animation = (SpriteAnimation)this.items.elementAt(index))) continue;
            int drawY = offsetY;
            if (ConnectionManager3.isNonZero(animation.enabled ? 1 : 0)) {
                // Uses the same rowHeight plus 4 shift as drawItems, so flipped and normal
                // drawings of one list line up row for row.
                drawY += rowHeight + constants[1];
            }
            animation.drawCurrentFlipped(canvas, offsetX, drawY);
        }
    }

    /**
     * Advances each animation by one step and drops those whose wrapped flag is set after that
     * step. It then empties the whole list if the mode and code pair matches one of two fixed
     * combinations.
     */
    public final void updateItems(byte mode, int code) {
        int index = constants[0];
        "".length();
        if ((" ".length() << (" ".length() << (" ".length() << " ".length())) & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) >= " ".length()) {
            return;
        }
        for (; !ConnectionManager3.isAtLeast(index, this.items.size()); ++index) {
            SpriteAnimation animation;
            if (!ConnectionManager3.isNotNull(animation = (SpriteAnimation)this.items.elementAt(index))) continue;
            // Advancing happens before the wrapped check, so an animation is removed on the step
            // that made it wrap and is never drawn in its wrapped state.
            animation.advance();
            if (!ConnectionManager3.isNonZero(animation.wrapped ? 1 : 0)) continue;
            // Removal is by object identity through removeElement while the index keeps counting
            // up.
            this.items.removeElement(animation);
            "".length();
        }
        // The first clearing case: mode 0 with code equal to constants[2]. Clearing happens after
        // the advance loop, so the animations are still advanced on this call.
        if (ConnectionManager3.isZero(mode) && ConnectionManager3.isEqual(code, constants[2])) {
            this.items.removeAllElements();
        }
        // The second clearing case: constants[3] is 1 (the length of a one-space string). For
        // example, mode 1 with code 0 empties the list, while mode 1 with code 5 leaves it alone.
        if (ConnectionManager3.isEqual(mode, constants[3]) && ConnectionManager3.isZero(code)) {
            this.items.removeAllElements();
        }
    }

    /**
     * Does exactly what updateItems does, step for step: advance, drop wrapped animations, then
     * clear on the same two mode and code pairs.
     */
    public final void refreshItems(byte mode, int code) {
        int index = constants[0];
        "".length();
        if (-" ".length() > 0) {
            return;
        }
        for (; !ConnectionManager3.isAtLeast(index, this.items.size()); ++index) {
            SpriteAnimation animation;
            if (!ConnectionManager3.isNotNull(animation = (SpriteAnimation)this.items.elementAt(index))) continue;
            animation.advance();
            if (!ConnectionManager3.isNonZero(animation.wrapped ? 1 : 0)) continue;
            this.items.removeElement(animation);
            "".length();
        }
        if (ConnectionManager3.isZero(mode) && ConnectionManager3.isEqual(code, constants[2])) {
            this.items.removeAllElements();
        }
        if (ConnectionManager3.isEqual(mode, constants[3]) && ConnectionManager3.isZero(code)) {
            this.items.removeAllElements();
        }
    }

    /**
     * Blocking loop meant for a background thread. Each pass sleeps about 3.1 seconds, then opens
     * one socket and runs one request. Failures show a message and lead to another pass. The loop
     * ends only after a table has been parsed and applied. Any Throwable that escapes the inner
     * handlers is rethrown unchecked through sneakyThrow.
     */
    public static void runConnection() {
        try {
            "".length();
            if ("   ".length() < 0) {
                return;
            }
            // Continues while loaded is true. It is re-checked after each pass, including passes
            // that failed or were rejected by the server.
            while (!ConnectionManager3.isZero(loaded ? 1 : 0)) {
                try {
                    // Runs before the sleep on each pass where no id has been written yet,
                    // including the very first pass.
                    if (ConnectionManager3.isZero(helloSent ? 1 : 0)) {
                        GameScreen3.reportFailure();
                    }
                    // Fixed delay between attempts. Because it comes before the connect, the first
                    // request also waits 3120 ms.
                    Thread.sleep(3120L);
                    // The host name is assembled from constants into a byte array and turned into
                    // a String by StringCipher.bytesToString. The same pattern builds every other
                    // text in this method.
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
                    String host = StringCipher.bytesToString(hostBytes);
                    // The port is a computed entry of the constants table.
                    int port = constants[40];
                    try {
                        // primaryError carries the first failure from the request or from closing
                        // the socket, so a later close failure can be attached to it instead of
                        // replacing it.
                        Throwable primaryError = null;
                        Exception pendingError = null;
                        try {
                            // Opens a new socket on every pass; no connection is reused between
                            // attempts.
                            Socket socket = SocketFactory.open(host, port);
                            l2: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants[3] is 1, so autoflush is on. Each println is
                                    // pushed out at once, and the server has the id before this
                                    // side blocks in readLine.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    // Both directions use UTF-8, so non-ASCII ids and server text
                                    // are encoded the same way on both ends.
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // Send the client id until the server has accepted it.
                                    if (ConnectionManager3.isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(GameMenu.clientId);
                                        // Marks the id as written. From the next pass on, the
                                        // reportFailure call is skipped.
                                        helloSent = constants[3] != 0;
                                    }
                                    // Reads the status line and trims it, so trailing whitespace
                                    // or a carriage return does not spoil the comparison. If the
                                    // server closes first, readLine returns null, the trim throws
                                    // NullPointerException, and the failure path shows the
                                    // connection error message.
                                    String status = bufferedReader.readLine().trim();
                                    byte[] okBytes = new byte[constants[6]];
                                    okBytes[constants[0]] = (byte)constants[0];
                                    okBytes[constants[3]] = (byte)constants[5];
                                    // Acceptance is an exact match against a short fixed text. Any
                                    // other line sets authenticated to false, so the id is sent
                                    // again on the next pass.
                                    authenticated = status.equals(StringCipher.bytesToString(okBytes));
                                    if (ConnectionManager3.isNonZero(authenticated ? 1 : 0)) {
                                        // An accepted response is read line by line in a fixed
                                        // order: header, line count, that many body lines, footer,
                                        // table line and label line.
                                        String header = bufferedReader.readLine();
                                        // A count that is not an integer throws
                                        // NumberFormatException, which reaches the connection
                                        // error handler. A count of zero or less leaves the body
                                        // empty.
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int i = constants[0];
                                        "".length();
                                        if (" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines. If the server sends
                                        // fewer, readLine returns null and append adds the text
                                        // "null".
                                        for (; !ConnectionManager3.isAtLeast(i, lineCount); ++i) {
                                            StringBuffer appended = body.append(bufferedReader.readLine());
                                            byte[] separatorBytes = new byte[constants[6]];
                                            separatorBytes[constants[0]] = (byte)constants[0];
                                            separatorBytes[constants[3]] = (byte)constants[17];
                                            // A separator follows every body line, including the
                                            // last. With three lines a, b and c, the body is a,
                                            // separator, b, separator, c, separator.
                                            appended.append(StringCipher.bytesToString(separatorBytes));
                                            "".length();
                                        }
                                        String footer = bufferedReader.readLine();
                                        // Each accepted response adds three elements in order:
                                        // header, joined body, footer. Earlier elements are kept,
                                        // so repeated passes keep growing messages3.
                                        GameScreen4.messages3.addElement(header);
                                        GameScreen4.messages3.addElement(body.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        // The table line comes before the label line on the wire,
                                        // but labels are processed first, below.
                                        String tableData = bufferedReader.readLine();
                                        String labelData = bufferedReader.readLine();
                                        byte[] delimiterBytes = new byte[constants[6]];
                                        delimiterBytes[constants[0]] = (byte)constants[0];
                                        delimiterBytes[constants[3]] = (byte)constants[41];
                                        // Splits the label line on a one-character delimiter built
                                        // from constants[41]. The table entries are split on the
                                        // same delimiter.
                                        String[] labelParts = CommandHandler.splitString(labelData, StringCipher.bytesToString(delimiterBytes));
                                        int labelIndex = constants[0];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Appends each trimmed label to the shared list without
                                        // clearing it first. If a later pass is accepted again,
                                        // the same labels are added a second time.
                                        while (!ConnectionManager3.isAtLeast(labelIndex, labelParts.length)) {
                                            labels.addElement(labelParts[labelIndex].trim());
                                            ++labelIndex;
                                        }
                                        // Cleared before parsing, so it stays null whether or not
                                        // the table parse succeeds.
                                        GameScreen3.currentDialog = null;
                                        try {
                                            byte[] entryDelimiterBytes = new byte[constants[6]];
                                            entryDelimiterBytes[constants[0]] = (byte)constants[0];
                                            entryDelimiterBytes[constants[3]] = (byte)constants[41];
                                            // Table parsing is wrapped on its own, so a malformed
                                            // table shows a message and the loop tries again,
                                            // rather than being treated as a connection failure.
                                            String[] entries = CommandHandler.splitString(tableData, StringCipher.bytesToString(entryDelimiterBytes));
                                            // All five AppMain arrays are replaced with new ones
                                            // sized to the entry count before any entry is parsed.
                                            // If parsing fails partway, they hold the entries
                                            // filled so far, and the rest stay null or zero.
                                            AppMain.names = new String[entries.length];
                                            AppMain.values = new String[entries.length];
                                            AppMain.priorities = new short[entries.length];
                                            AppMain.flags = new byte[entries.length];
                                            AppMain.indices = new int[entries.length];
                                            int entryIndex = constants[0];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                                return;
                                            }
                                            // Each entry holds four fields: name, value, priority and flag.
                                            while (!ConnectionManager3.isAtLeast(entryIndex, entries.length)) {
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[6]];
                                                fieldDelimiterBytes[constants[0]] = (byte)constants[0];
                                                fieldDelimiterBytes[constants[3]] = (byte)constants[42];
                                                // Fields are split on a different one-character
                                                // delimiter, from constants[42]. An entry with fewer
                                                // than four fields throws
                                                // ArrayIndexOutOfBoundsException at the index that
                                                // is missing, and the parse error handler below
                                                // catches it.
                                                String[] fields = CommandHandler.splitString(entry, StringCipher.bytesToString(fieldDelimiterBytes));
                                                AppMain.names[entryIndex] = fields[constants[0]];
                                                AppMain.values[entryIndex] = fields[constants[3]];
                                                // The priority must fit a short (from -32768 to
                                                // 32767) and the flag must fit a byte (from -128 to
                                                // 127). A value out of range, or one that is not
                                                // numeric, throws NumberFormatException and takes
                                                // the parse error path.
                                                AppMain.priorities[entryIndex] = Short.parseShort(fields[constants[6]]);
                                                AppMain.flags[entryIndex] = Byte.parseByte(fields[constants[7]]);
                                                // Each entry's index is its position in the line, so
                                                // the indices array starts as 0, 1, 2, and so on.
                                                AppMain.indices[entryIndex] = entryIndex;
                                                ++entryIndex;
                                            }
                                            // These four calls run only after every entry has
                                            // parsed, so they always see fully filled arrays.
                                            AppMain.saveData();
                                            Refresher.refresh();
                                            GameScreen3.reload();
                                            GameScreen3.mainMenu.rebuild();
                                            // constants[0] is zero, so this sets loaded to false,
                                            // and the outer loop stops after this pass closes the
                                            // socket.
                                            loaded = constants[0] != 0;
                                        }
                                        catch (Exception parseError) {
                                            // Reached on any Exception while splitting or parsing
                                            // the table. loaded is left true, so the loop fetches
                                            // again after the next sleep.
                                            byte[] parseErrorBytes = new byte[constants[8]];
                                            parseErrorBytes[constants[0]] = (byte)constants[0];
                                            parseErrorBytes[constants[3]] = (byte)constants[43];
                                            parseErrorBytes[constants[6]] = (byte)constants[4];
                                            parseErrorBytes[constants[7]] = (byte)constants[44];
                                            parseErrorBytes[constants[1]] = (byte)constants[0];
                                            parseErrorBytes[constants[9]] = (byte)constants[45];
                                            parseErrorBytes[constants[11]] = (byte)constants[0];
                                            parseErrorBytes[constants[12]] = (byte)constants[46];
                                            parseErrorBytes[constants[14]] = (byte)constants[0];
                                            parseErrorBytes[constants[15]] = (byte)constants[47];
                                            parseErrorBytes[constants[17]] = (byte)constants[0];
                                            parseErrorBytes[constants[18]] = (byte)constants[48];
                                            parseErrorBytes[constants[20]] = (byte)constants[0];
                                            parseErrorBytes[constants[21]] = (byte)constants[49];
                                            parseErrorBytes[constants[2]] = (byte)constants[0];
                                            parseErrorBytes[constants[23]] = (byte)constants[50];
                                            parseErrorBytes[constants[24]] = (byte)constants[0];
                                            parseErrorBytes[constants[25]] = (byte)constants[46];
                                            parseErrorBytes[constants[26]] = (byte)constants[0];
                                            parseErrorBytes[constants[27]] = (byte)constants[50];
                                            parseErrorBytes[constants[29]] = (byte)constants[0];
                                            parseErrorBytes[constants[30]] = (byte)constants[49];
                                            parseErrorBytes[constants[32]] = (byte)constants[0];
                                            parseErrorBytes[constants[33]] = (byte)constants[51];
                                            parseErrorBytes[constants[34]] = (byte)constants[0];
                                            parseErrorBytes[constants[35]] = (byte)constants[52];
                                            parseErrorBytes[constants[36]] = (byte)constants[0];
                                            parseErrorBytes[constants[37]] = (byte)constants[46];
                                            parseErrorBytes[constants[38]] = (byte)constants[0];
                                            parseErrorBytes[constants[39]] = (byte)constants[53];
                                            parseErrorBytes[constants[4]] = (byte)constants[0];
                                            parseErrorBytes[constants[54]] = (byte)constants[55];
                                            parseErrorBytes[constants[46]] = (byte)constants[0];
                                            parseErrorBytes[constants[56]] = (byte)constants[57];
                                            parseErrorBytes[constants[58]] = (byte)constants[0];
                                            parseErrorBytes[constants[59]] = (byte)constants[52];
                                            parseErrorBytes[constants[60]] = (byte)constants[0];
                                            parseErrorBytes[constants[61]] = (byte)constants[46];
                                            parseErrorBytes[constants[62]] = (byte)constants[0];
                                            parseErrorBytes[constants[63]] = (byte)constants[53];
                                            parseErrorBytes[constants[64]] = (byte)constants[0];
                                            parseErrorBytes[constants[65]] = (byte)constants[66];
                                            parseErrorBytes[constants[67]] = (byte)constants[0];
                                            parseErrorBytes[constants[68]] = (byte)constants[69];
                                            parseErrorBytes[constants[41]] = (byte)constants[0];
                                            parseErrorBytes[constants[70]] = (byte)constants[71];
                                            parseErrorBytes[constants[13]] = (byte)constants[0];
                                            parseErrorBytes[constants[72]] = (byte)constants[66];
                                            parseErrorBytes[constants[73]] = (byte)constants[0];
                                            parseErrorBytes[constants[5]] = (byte)constants[69];
                                            // Shows the fixed parse error text through
                                            // GameScreen3.showMessage.
                                            GameScreen3.showMessage(StringCipher.bytesToString(parseErrorBytes));
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                                                return;
                                            }
                                            // Jumps to the socket close after the labeled block.
                                            // The pass then ends through the continue like any
                                            // other pass.
                                            break l2;
                                        }
                                        "".length();
                                        if (" ".length() < 0) {
                                            return;
                                        }
                                    } else {
                                        // A rejected status is followed by one line of server
                                        // text, which is shown as is. The socket is then closed
                                        // and the loop tries again.
                                        String serverMessage = bufferedReader.readLine();
                                        GameScreen3.showMessage(serverMessage);
                                    }
                                }
                                catch (Throwable error) {
                                    // Any failure inside the exchange closes the socket right away
                                    // and is rethrown to the handler that merges errors.
                                    primaryError = error;
                                    if (ConnectionManager3.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primaryError;
                                }
                            }
                            // Normal exit from the exchange, including after a table parse error:
                            // the socket is closed before the next pass starts.
                            if (ConnectionManager3.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-"   ".length() >= 0) {
                                    return;
                                }
                            }
                            // Skips the error handling and goes straight to the loop condition.
                            continue;
                        }
                        catch (Throwable closeError) {
                            // If there was no earlier failure, the close failure itself becomes
                            // the error to report.
                            if (ConnectionManager3.isNull(primaryError)) {
                                primaryError = closeError;
                                "".length();
                                if (-" ".length() != -" ".length()) {
                                    return;
                                }
                            } else if (ConnectionManager3.isNotSame(primaryError, closeError)) {
                                // When the exchange failed and the close then failed with a
                                // different Throwable, the close failure is attached as
                                // suppressed, so the original cause stays the reported one.
                                primaryError.addSuppressed(closeError);
                            }
                            // This Throwable reaches the Exception handler below unless it is an
                            // Error, which goes on to the outermost handler.
                            throw primaryError;
                        }
                    }
                    catch (Exception connectError) {
                        // Covers failures to connect, I/O errors, null lines and bad counts. It
                        // prints the stack trace and shows a fixed message. The loop then goes on,
                        // since loaded is unchanged.
                        connectError.printStackTrace();
                        byte[] connectErrorBytes = new byte[constants[28]];
                        connectErrorBytes[constants[0]] = (byte)constants[0];
                        connectErrorBytes[constants[3]] = (byte)constants[74];
                        connectErrorBytes[constants[6]] = (byte)constants[0];
                        connectErrorBytes[constants[7]] = (byte)constants[52];
                        connectErrorBytes[constants[1]] = (byte)constants[0];
                        connectErrorBytes[constants[9]] = (byte)constants[75];
                        connectErrorBytes[constants[11]] = (byte)constants[0];
                        connectErrorBytes[constants[12]] = (byte)constants[51];
                        connectErrorBytes[constants[14]] = (byte)constants[0];
                        connectErrorBytes[constants[15]] = (byte)constants[76];
                        connectErrorBytes[constants[17]] = (byte)constants[0];
                        connectErrorBytes[constants[18]] = (byte)constants[46];
                        connectErrorBytes[constants[20]] = (byte)constants[0];
                        connectErrorBytes[constants[21]] = (byte)constants[77];
                        connectErrorBytes[constants[2]] = (byte)constants[0];
                        connectErrorBytes[constants[23]] = (byte)constants[52];
                        connectErrorBytes[constants[24]] = (byte)constants[4];
                        connectErrorBytes[constants[25]] = (byte)constants[78];
                        connectErrorBytes[constants[26]] = (byte)constants[0];
                        connectErrorBytes[constants[27]] = (byte)constants[46];
                        connectErrorBytes[constants[29]] = (byte)constants[0];
                        connectErrorBytes[constants[30]] = (byte)constants[79];
                        connectErrorBytes[constants[32]] = (byte)constants[4];
                        connectErrorBytes[constants[33]] = (byte)constants[80];
                        connectErrorBytes[constants[34]] = (byte)constants[0];
                        connectErrorBytes[constants[35]] = (byte)constants[77];
                        connectErrorBytes[constants[36]] = (byte)constants[0];
                        connectErrorBytes[constants[37]] = (byte)constants[46];
                        connectErrorBytes[constants[38]] = (byte)constants[0];
                        connectErrorBytes[constants[39]] = (byte)constants[51];
                        connectErrorBytes[constants[4]] = (byte)constants[4];
                        connectErrorBytes[constants[54]] = (byte)constants[81];
                        connectErrorBytes[constants[46]] = (byte)constants[0];
                        connectErrorBytes[constants[56]] = (byte)constants[45];
                        connectErrorBytes[constants[58]] = (byte)constants[0];
                        connectErrorBytes[constants[59]] = (byte)constants[46];
                        connectErrorBytes[constants[60]] = (byte)constants[0];
                        connectErrorBytes[constants[61]] = (byte)constants[77];
                        connectErrorBytes[constants[62]] = (byte)constants[4];
                        connectErrorBytes[constants[63]] = (byte)constants[82];
                        connectErrorBytes[constants[64]] = (byte)constants[0];
                        connectErrorBytes[constants[65]] = (byte)constants[45];
                        connectErrorBytes[constants[67]] = (byte)constants[0];
                        connectErrorBytes[constants[68]] = (byte)constants[46];
                        connectErrorBytes[constants[41]] = (byte)constants[0];
                        connectErrorBytes[constants[70]] = (byte)constants[53];
                        connectErrorBytes[constants[13]] = (byte)constants[0];
                        connectErrorBytes[constants[72]] = (byte)constants[66];
                        connectErrorBytes[constants[73]] = (byte)constants[0];
                        connectErrorBytes[constants[5]] = (byte)constants[69];
                        connectErrorBytes[constants[8]] = (byte)constants[0];
                        connectErrorBytes[constants[10]] = (byte)constants[71];
                        connectErrorBytes[constants[83]] = (byte)constants[0];
                        connectErrorBytes[constants[16]] = (byte)constants[66];
                        connectErrorBytes[constants[19]] = (byte)constants[0];
                        connectErrorBytes[constants[22]] = (byte)constants[69];
                        // Shows the fixed connection error text through GameScreen3.showMessage.
                        GameScreen3.showMessage(StringCipher.bytesToString(connectErrorBytes));
                    }
                }
                catch (Exception ignored) {
                    // An Exception thrown while building or showing these messages, or while
                    // sleeping (for example an interrupt), is ignored, and the loop tries again.
                    continue;
                }
                "".length();
                if (-" ".length() > " ".length() << " ".length()) {
                    return;
                }
            }
        }
        catch (Throwable unexpected) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends, and the original Throwable leaves the method unwrapped.
            throw ConnectionManager3.sneakyThrow(unexpected);
        }
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstants() {
        // Recreates the table every time it is called. Every entry is computed from fixed
        // arithmetic, so the values are the same on each call.
        constants = new int[84];
        // The left and right sides come out equal, and masking a value with its own complement
        // gives 0. This zero is the loop start everywhere in the class and the value that ends the
        // connection loop.
        ConnectionManager3.constants[0] = (0x40 ^ 0x79 ^ (0x3b ^ 0x22) << " ".length()) << "   ".length() & ((0x23 ^ 0x68 ^ " ".length() << ("   ".length() << " ".length())) << "   ".length() ^ -" ".length());
        // 1 shifted left by (1 shifted left by 1), which is 1 shifted left by 2, giving 4: the
        // extra downward offset used when drawing enabled animations.
        ConnectionManager3.constants[1] = " ".length() << (" ".length() << " ".length());
        ConnectionManager3.constants[2] = ((0x46 ^ 0x59) << (" ".length() << " ".length()) ^ (0x5e ^ 0x25)) << " ".length();
        // Equals 1. It serves as true for the autoflush and helloSent flags, as the second byte
        // index in the built strings, and as a mode value in the update methods.
        ConnectionManager3.constants[3] = " ".length();
        ConnectionManager3.constants[4] = (0xa2 ^ 0xad) << " ".length();
        ConnectionManager3.constants[5] = (3 ^ 4) << (" ".length() << (" ".length() << " ".length())) ^ (4 ^ 0x45);
        // Equals 2. It is the size of the one-character delimiter arrays and the index of the
        // priority field.
        ConnectionManager3.constants[6] = " ".length() << " ".length();
        // Equals 3: the index of the flag field in each table entry.
        ConnectionManager3.constants[7] = "   ".length();
        ConnectionManager3.constants[8] = ((0x30 ^ 5) << " ".length() ^ (0x30 ^ 0x43)) << " ".length();
        ConnectionManager3.constants[9] = 0x18 ^ 0x1d;
        ConnectionManager3.constants[10] = 0x22 ^ 0x67 ^ (8 ^ 0x33) << " ".length();
        ConnectionManager3.constants[11] = "   ".length() << " ".length();
        ConnectionManager3.constants[12] = 0x24 ^ 0x23;
        ConnectionManager3.constants[13] = (0xd4 ^ 0xc3) << " ".length();
        ConnectionManager3.constants[14] = " ".length() << "   ".length();
        ConnectionManager3.constants[15] = 113 + 114 - 177 + 77 ^ (0x71 ^ 0x4a) << " ".length();
        ConnectionManager3.constants[16] = 158 + 86 - 149 + 82 ^ (0x82 ^ 0xa3) << (" ".length() << " ".length());
        ConnectionManager3.constants[17] = (0x38 ^ 0x3d) << " ".length();
        ConnectionManager3.constants[18] = 110 + 32 - 54 + 57 ^ (0x28 ^ 0x65) << " ".length();
        ConnectionManager3.constants[19] = (34 + 119 - 98 + 76 ^ (0x2e ^ 0x3d) << "   ".length()) << " ".length();
        ConnectionManager3.constants[20] = "   ".length() << (" ".length() << " ".length());
        ConnectionManager3.constants[21] = 0xb6 ^ 0xbb;
        ConnectionManager3.constants[22] = 0x37 ^ 0x0;
        ConnectionManager3.constants[23] = 0x7a ^ 0x75;
        ConnectionManager3.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionManager3.constants[25] = "   ".length() << " ".length() ^ (0xb ^ 0x1c);
        ConnectionManager3.constants[26] = ((0x30 ^ 0x29) << (" ".length() << " ".length()) ^ (0x5c ^ 0x31)) << " ".length();
        ConnectionManager3.constants[27] = 0xb9 ^ 0x80 ^ (0x74 ^ 0x61) << " ".length();
        ConnectionManager3.constants[28] = (0xb ^ 0xc) << "   ".length();
        ConnectionManager3.constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
        ConnectionManager3.constants[30] = (0xa4 ^ 0xbb) << (" ".length() << " ".length()) ^ (0x54 ^ 0x3d);
        ConnectionManager3.constants[31] = ((0x47 ^ 0x48) << "   ".length() ^ (0x6e ^ 0x2f));
        ConnectionManager3.constants[32] = (0x16 ^ 0x1d) << " ".length();
        ConnectionManager3.constants[33] = 95 + 49 - 57 + 40 ^ (0x89 ^ 0x84) << "   ".length();
        ConnectionManager3.constants[34] = "   ".length() << "   ".length();
        ConnectionManager3.constants[35] = 0x14 ^ 0xd;
        ConnectionManager3.constants[36] = (8 ^ 0x2d ^ (0x21 ^ 0x24) << "   ".length()) << " ".length();
        ConnectionManager3.constants[37] = (0x81 ^ 0x94) << "   ".length() ^ 158 + 8 - 96 + 109;
        ConnectionManager3.constants[38] = ((0x2f ^ 0x28) << "   ".length() ^ (0x76 ^ 0x49)) << (" ".length() << " ".length());
        ConnectionManager3.constants[39] = ((0x53 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x28 ^ 0x11));
        ConnectionManager3.constants[40] = (77 + 491 - 269 + 1636 + (699 + 590 - -457 + 397) - (258 + 63 - 204 + 412 << " ".length()) + (297 + 301 - 543 + 258)) << " ".length();
        ConnectionManager3.constants[41] = (0x29 ^ 0x10 ^ (0x7f ^ 0x66) << " ".length()) << (" ".length() << " ".length());
        ConnectionManager3.constants[42] = (0x19 ^ 4) << " ".length();
        ConnectionManager3.constants[43] = (0x60 ^ 0x73) << (" ".length() << " ".length());
        ConnectionManager3.constants[44] = -(0xa4 ^ 0x8d);
        ConnectionManager3.constants[45] = ((0x90 ^ 0xb9) << " ".length() ^ (0x68 ^ 0x53));
        ConnectionManager3.constants[46] = " ".length() << (136 + 75 - 151 + 127 ^ (0xd5 ^ 0x8a) << " ".length());
        ConnectionManager3.constants[47] = (0x5e ^ 0x45) << (" ".length() << " ".length());
        ConnectionManager3.constants[48] = (0xc5 ^ 0xc0) << " ".length() ^ (0xdd ^ 0xb8);
        ConnectionManager3.constants[49] = ((0x31 ^ 0xe) << (" ".length() << " ".length()) ^ 105 + 53 - 14 + 13);
        ConnectionManager3.constants[50] = (109 + 109 - 138 + 55 ^ (0xe4 ^ 0xab) << " ".length()) << (" ".length() << " ".length());
        ConnectionManager3.constants[51] = (96 + 114 - 74 + 43 ^ (0x42 ^ 0x63) << (" ".length() << " ".length())) << " ".length();
        ConnectionManager3.constants[52] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8a ^ 0x97)) << "   ".length();
        ConnectionManager3.constants[53] = 0x72 ^ 1;
        ConnectionManager3.constants[54] = 0xb8 ^ 0xa7;
        ConnectionManager3.constants[55] = -(0x19 ^ 0x64 ^ (0x39 ^ 8) << " ".length());
        ConnectionManager3.constants[56] = 0xab ^ 0x8a ^ " ".length() << (2 ^ 7) & ~(" ".length() << (0x6b ^ 0x6e));
        ConnectionManager3.constants[57] = 96 + 68 - 145 + 208 ^ " ".length() << (0xb9 ^ 0xbe);
        ConnectionManager3.constants[58] = (0x33 ^ 0x22) << " ".length();
        ConnectionManager3.constants[59] = (0x31 ^ 0x2c) << " ".length() ^ (0xba ^ 0xa3);
        ConnectionManager3.constants[60] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
        ConnectionManager3.constants[61] = 0x23 ^ 6;
        ConnectionManager3.constants[62] = (0x25 ^ 0x36) << " ".length();
        ConnectionManager3.constants[63] = 0xc ^ 0x6b ^ " ".length() << ("   ".length() << " ".length());
        ConnectionManager3.constants[64] = (0x7d ^ 0x78) << "   ".length();
        ConnectionManager3.constants[65] = 0x48 ^ 0x61;
        ConnectionManager3.constants[66] = 0xd8 ^ 0xbd;
        ConnectionManager3.constants[67] = (0xae ^ 0xbb) << " ".length();
        ConnectionManager3.constants[68] = (0x20 ^ 0x37) << " ".length() ^ (0xa3 ^ 0xa6);
        ConnectionManager3.constants[69] = (100 + 103 - 73 + 11 ^ (0x34 ^ 0x19) << (" ".length() << " ".length())) << " ".length();
        ConnectionManager3.constants[70] = (0x2d ^ 0x24) << "   ".length() ^ (0xfb ^ 0x9e);
        ConnectionManager3.constants[71] = (0x8f ^ 0xb4) << " ".length();
        ConnectionManager3.constants[72] = (0xdc ^ 0x97) << " ".length() ^ 118 + 80 - 41 + 28;
        ConnectionManager3.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ConnectionManager3.constants[74] = 0x75 ^ 0x3e;
        ConnectionManager3.constants[75] = -((0x6b ^ 0x7e) << " ".length() ^ (0xbe ^ 0xad) << " ".length());
        ConnectionManager3.constants[76] = 108 + 125 - 179 + 73 ^ "   ".length() << "   ".length();
        ConnectionManager3.constants[77] = (0x73 ^ 0x6e) << (" ".length() << " ".length());
        ConnectionManager3.constants[78] = -(0x3d ^ 0x26 ^ (0x79 ^ 0x6a) << " ".length());
        ConnectionManager3.constants[79] = 0xf0 ^ 0x9b;
        ConnectionManager3.constants[80] = -((0x38 ^ 0x33) << "   ".length() ^ (0x37 ^ 0x2e));
        ConnectionManager3.constants[81] = -(0x43 ^ 0x34 ^ (0x4c ^ 0x47) << "   ".length());
        ConnectionManager3.constants[82] = -((0x70 ^ 0x2b) << " ".length() ^ 2 + 47 - -90 + 8);
        ConnectionManager3.constants[83] = (0xb0 ^ 0xbd) << (" ".length() << " ".length());
    }

    /**
     * Helper used for equality tests on mode and code values.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Loop guard helper: the loops run while the index is still below the bound, so a bound of 0
     * or less means no passes.
     */
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Identity test, not equals: it decides whether a close failure differs from the primary
     * failure before being added as suppressed.
     */
    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Resets every static field to its default. Until cinitclone runs again, constants is null, so
     * any draw or update method and runConnection throw NullPointerException on their first
     * lookup. The items lists held by existing instances are not touched.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        labels = null;
        helloSent = false;
        constants = null;
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it. The unchecked cast to T is
     * erased at runtime, so the object is thrown exactly as given. The RuntimeException return
     * type exists only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
