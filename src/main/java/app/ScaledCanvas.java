/*
 * Wraps a MIDP Graphics so callers draw in logical units that are multiplied by a shared static
 * scale. It also runs a polling loop that fetches startup data from a server. The drawing methods
 * multiply positions and sizes by scale before passing them on, and the origin and image-size
 * getters divide by it, so values that only ever pass through this class come back unchanged.
 * runUpdateLoop sleeps, opens a socket and sends LoginScreen2.clientHello while no handshake has
 * succeeded. It then checks the reply and reads message lines into GameScreen4.messages3, names
 * into items and a row table into the GameMidlet arrays. All of this static state is built by
 * initStatics from the class initializer and wiped by clears, so initStatics must run again after
 * clears before any scaled call or loop pass.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledCanvas {
    /**
     * Target of every drawing call. The no-argument constructor leaves it null, so any drawing
     * method throws NullPointerException until a Graphics is assigned here.
     */
    public Graphics graphics;

    /**
     * Filled by initConstants and read by index everywhere else: it supplies scale, array sizes,
     * byte positions and values, the port and the values of several flags. clears sets it to null.
     */
    private static int[] constants;

    /**
     * Multiplier from logical units to device pixels, copied from constants in initStatics. It is
     * zero after clears, and the dividing getters then throw ArithmeticException.
     */
    public static int scale;
    /** Folder of the images, in front of every name GameScreen3.loadImage is given. */
    public static String imageDir = "/";
    /**
     * Exit condition of runUpdateLoop. In this class it is only assigned at the end of a fully
     * successful table parse and reset in clears.
     */
    public static boolean pagesLoaded;
    /**
     * Holds the result of the latest reply check and keeps it across passes. While it is false,
     * each new connection writes the hello line before reading.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed names from the item list line. runUpdateLoop only appends to it, so a
     * pass that gets past the handshake but fails the table parse leaves its names here, and the
     * retry adds them again.
     */
    public static ServerResponses items;
    /**
     * Set once the hello line has been written. While it is false, every loop pass opens the timed
     * wait screen before sleeping.
     */
    public static boolean headerSent;

    public ScaledCanvas(final Graphics graphics) {
        super();
        this.graphics = graphics;
    }

    public ScaledCanvas() {
    }

    static {
        // The registration with Static happens before any static is built. The initializer runs
        // only once per class load, so later reinitialising after clears depends on an explicit
        // initStatics call.
        Static.regClass(118);
        initStatics();
    }

    public static void initStatics() {
        // The constants table must exist before scale is read from it on the next line, so this
        // call comes first.
        initConstants();
        ScaledCanvas.scale = ScaledCanvas.constants[0];
        // A fresh ServerResponses replaces any earlier one, which drops the names collected by
        // previous loop passes.
        ScaledCanvas.items = new ServerResponses();
    }

    /**
     * Returns all static state to defaults. Until initStatics runs again, drawing multiplies every
     * coordinate by zero, and the origin and image-size getters divide by zero and throw.
     * runUpdateLoop also throws inside each pass after its sleep, and the outer catch swallows
     * that.
     */
    public static void clears() {
        ScaledCanvas.scale = 0;
        ScaledCanvas.pagesLoaded = false;
        ScaledCanvas.handshakeDone = false;
        ScaledCanvas.items = null;
        ScaledCanvas.headerSent = false;
        ScaledCanvas.constants = null;
    }

    /**
     * Only the anchor point is scaled, and the image is drawn at its stored pixel size. This
     * matches getImageWidth and getImageHeight dividing image sizes by scale. With scale 2, a
     * logical (10, 5) lands at device (20, 10).
     */
    public final void drawImage(final Image image, final int x, final int y, final int anchor) {
        this.graphics.drawImage(image, x * ScaledCanvas.scale, y * ScaledCanvas.scale, anchor);
    }

    /**
     * Converts the Graphics' cumulative translation back to logical units with integer division,
     * which truncates toward zero. A device translation of 7 at scale 2 reports 3. Translations
     * made only through translate here are multiples of scale and come back exactly.
     */
    public final int getOriginX() {
        return this.graphics.getTranslateX() / ScaledCanvas.scale;
    }

    /**
     * Same conversion as getOriginX for the vertical axis, with the same truncation when the
     * device offset is not a multiple of scale.
     */
    public final int getOriginY() {
        return this.graphics.getTranslateY() / ScaledCanvas.scale;
    }

    /**
     * Graphics.setClip replaces the clip rather than intersecting it, and width and height are
     * scaled along with the origin. A 10 by 4 logical clip at scale 3 covers 30 by 12 device
     * pixels.
     */
    public final void setClip(final int x, final int y, final int width, final int height) {
        this.graphics.setClip(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale);
    }

    /**
     * Position and bounding size are scaled, but startAngle and arcAngle are degrees and pass
     * through unchanged.
     */
    public final void drawArc(final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
        this.graphics.drawArc(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale, startAngle, arcAngle);
    }

    /**
     * A colour is not a coordinate, so it is passed to Graphics without scaling.
     */
    public final void setColor(final int colour) {
        this.graphics.setColor(colour);
    }

    /**
     * The scaled offset adds to the Graphics' cumulative translation. It therefore shifts every
     * later scaled call and changes what getOriginX and getOriginY report.
     */
    public final void translate(final int x, final int y) {
        this.graphics.translate(x * ScaledCanvas.scale, y * ScaledCanvas.scale);
    }

    /**
     * Both endpoints are scaled: at scale 2, the segment (1, 2) to (3, 4) becomes (2, 4) to (6,
     * 8).
     */
    public final void drawLine(final int x1, final int y1, final int x2, final int y2) {
        this.graphics.drawLine(x1 * ScaledCanvas.scale, y1 * ScaledCanvas.scale, x2 * ScaledCanvas.scale, y2 * ScaledCanvas.scale);
    }

    /**
     * MIDP drawRect outlines a box covering width + 1 by height + 1 pixels, and the scaling is
     * applied before that. A logical width w therefore spans w * scale + 1 device pixels, not (w +
     * 1) * scale.
     */
    public final void drawRect(final int x, final int y, final int width, final int height) {
        this.graphics.drawRect(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale);
    }

    /**
     * The source rectangle is scaled as well as the destination, so source coordinates are logical
     * units inside an image stored at device resolution. The transform and anchor flags pass
     * through unchanged. A source of (4, 0, 8, 8) at scale 2 reads device columns 8 to 23.
     */
    public final void drawRegion(final Image image, final int x_src, final int y_src, final int width, final int height, final int transform, final int x_dest, final int y_dest, final int anchor) {
        this.graphics.drawRegion(image, x_src * ScaledCanvas.scale, y_src * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale, transform, x_dest * ScaledCanvas.scale, y_dest * ScaledCanvas.scale, anchor);
    }

    /**
     * Arc width and height are scaled together with the box, so the rounded corners keep their
     * logical proportions at any scale.
     */
    public final void drawRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        this.graphics.drawRoundRect(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale, arcWidth * ScaledCanvas.scale, arcHeight * ScaledCanvas.scale);
    }

    /**
     * Unlike drawRect, the filled area is exactly width * scale by height * scale device pixels.
     */
    public final void fillRect(final int x, final int y, final int width, final int height) {
        this.graphics.fillRect(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale);
    }

    /**
     * Same scaling as drawRoundRect, including the arc diameters, applied to the filled shape.
     */
    public final void fillRoundRect(final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
        this.graphics.fillRoundRect(x * ScaledCanvas.scale, y * ScaledCanvas.scale, width * ScaledCanvas.scale, height * ScaledCanvas.scale, arcWidth * ScaledCanvas.scale, arcHeight * ScaledCanvas.scale);
    }

    /**
     * Gives an image's width in logical units. Integer division drops any remainder, so a
     * 25-pixel-wide image at scale 2 reports 12.
     */
    public static int getImageWidth(final Image image) {
        return image.getWidth() / ScaledCanvas.scale;
    }

    /**
     * Same conversion as getImageWidth for the height, with the same truncation.
     */
    public static int getImageHeight(final Image image) {
        return image.getHeight() / ScaledCanvas.scale;
    }

    // Polls the server every few seconds until the message and item tables have been received.
    public static void runUpdateLoop() {
        // Each boolean flag is turned into 0 or 1 before going through isZero. A pass that fails
        // at any step ends either after a notice or silently, and control comes back here, so the
        // loop ends only after a pass sets pagesLoaded.
        while (!isZero(ScaledCanvas.pagesLoaded ? 1 : 0)) {
            try {
                // The wait screen is opened on every pass until the hello line has been written
                // once, because headerSent is only set right after that write.
                if (isZero(ScaledCanvas.headerSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // The sleep also comes before the very first connection, so even the first attempt
                // starts after the delay. An interruption throws into the outer catch, which moves
                // on to the next pass.
                Thread.sleep(3120L);
                // Each statement writes one byte at a position taken from constants. The finished
                // array is turned into text by StringCipher.bytesToString and used as the host
                // argument for the socket.
                final byte[] hostBytes = new byte[ScaledCanvas.constants[3]];
                hostBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[4];
                hostBytes[ScaledCanvas.constants[5]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[6]] = (byte) ScaledCanvas.constants[7];
                hostBytes[ScaledCanvas.constants[8]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[9]] = (byte) ScaledCanvas.constants[10];
                hostBytes[ScaledCanvas.constants[11]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[12]] = (byte) ScaledCanvas.constants[13];
                hostBytes[ScaledCanvas.constants[14]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[15]] = (byte) ScaledCanvas.constants[16];
                hostBytes[ScaledCanvas.constants[17]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[18]] = (byte) ScaledCanvas.constants[19];
                hostBytes[ScaledCanvas.constants[20]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[21]] = (byte) ScaledCanvas.constants[22];
                hostBytes[ScaledCanvas.constants[23]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[24]] = (byte) ScaledCanvas.constants[13];
                hostBytes[ScaledCanvas.constants[25]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[26]] = (byte) ScaledCanvas.constants[22];
                hostBytes[ScaledCanvas.constants[27]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[28]] = (byte) ScaledCanvas.constants[29];
                hostBytes[ScaledCanvas.constants[30]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[31]] = (byte) ScaledCanvas.constants[32];
                hostBytes[ScaledCanvas.constants[33]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[34]] = (byte) ScaledCanvas.constants[13];
                hostBytes[ScaledCanvas.constants[35]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[36]] = (byte) ScaledCanvas.constants[7];
                hostBytes[ScaledCanvas.constants[37]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[38]] = (byte) ScaledCanvas.constants[10];
                hostBytes[ScaledCanvas.constants[39]] = (byte) ScaledCanvas.constants[1];
                hostBytes[ScaledCanvas.constants[40]] = (byte) ScaledCanvas.constants[4];
                final String host = StringCipher.bytesToString(hostBytes);
                // The port is also taken from the table, so both parts of the endpoint come only
                // from initConstants.
                final int port = ScaledCanvas.constants[41];
                try {
                    // try-with-resources closes the socket at the end of every pass, so each pass
                    // uses a new connection. Any exception from opening the socket or exchanging
                    // lines goes to the catch that prints the trace and shows the error notice.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The second argument is PrintWriter's auto-flush flag. With no explicit
                        // flush, the hello written by println reaches the socket before the
                        // blocking readLine only if that flag is true.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), ScaledCanvas.constants[0] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                        // The hello is written only while no reply check has succeeded, so a
                        // reconnect after a good handshake goes straight to reading the reply.
                        if (isZero(ScaledCanvas.handshakeDone ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            ScaledCanvas.headerSent = ScaledCanvas.constants[0] != 0;
                        }
                        // Blocks until the server sends its first line. If the stream ends first,
                        // readLine returns null and trim throws NullPointerException, which the
                        // socket-level catch handles.
                        final String reply = bufferedReader.readLine().trim();
                        // The expected reply text is built from constants in the same way as the
                        // host. It is compared for exact, case-sensitive equality with the trimmed
                        // line that was received.
                        final byte[] acceptBytes = new byte[ScaledCanvas.constants[5]];
                        acceptBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                        acceptBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[4];
                        ScaledCanvas.handshakeDone = reply.equals(StringCipher.bytesToString(acceptBytes));
                        // After an accepted reply the server is read in a fixed order: first
                        // message line, count line, that many body lines, last message line, item
                        // table line and item list line.
                        if (isNonZero(ScaledCanvas.handshakeDone ? 1 : 0)) {
                            final String firstLine = bufferedReader.readLine();
                            final String countLine = bufferedReader.readLine();
                            // A count that is not a number throws NumberFormatException into the
                            // socket-level catch, and then nothing from this pass is stored. A
                            // count of zero or below skips the loop and stores an empty body.
                            final int lineCount = Integer.parseInt(countLine);
                            final StringBuffer sb = new StringBuffer();
                            // A separator is appended after every body line, including the last:
                            // lines a, b and c give a + sep + b + sep + c + sep. A null line from
                            // a closed stream is appended by StringBuffer as the text null.
                            for (int i = ScaledCanvas.constants[1]; !isAtLeast(i, lineCount); i++) {
                                final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                // The separator is rebuilt on each iteration from the same
                                // constants, so every line gets the identical separator.
                                final byte[] lineBreakBytes = new byte[ScaledCanvas.constants[5]];
                                lineBreakBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                                lineBreakBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[17];
                                sb2.append(StringCipher.bytesToString(lineBreakBytes));
                            }
                            final String lastLine = bufferedReader.readLine();
                            // The three messages are appended in reply order: first line, joined
                            // body, last line. They are added before the item data is parsed, so a
                            // later parse failure still leaves them in GameScreen4.messages, and
                            // each retry appends another three.
                            GameScreen4.messages3.addElement(firstLine);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(lastLine);
                            // The table line comes before the list line in the reply, but the list
                            // is split and stored first.
                            final String itemTable = bufferedReader.readLine();
                            final String itemList = bufferedReader.readLine();
                            // The list separator uses constants[42], and the row separator below
                            // is built from the same entry, so both lines are split on the same
                            // text.
                            final byte[] listSeparatorBytes = new byte[ScaledCanvas.constants[5]];
                            listSeparatorBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                            listSeparatorBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[42];
                            final String[] split = NetworkClient4.split(itemList, StringCipher.bytesToString(listSeparatorBytes));
                            for (int i = ScaledCanvas.constants[1]; !isAtLeast(i, split.length); i++) {
                                // Names are appended here before the table parse. Names stored by
                                // an earlier pass whose parse failed are not removed, so a retry
                                // adds another copy.
                                ScaledCanvas.items.addElement(split[i].trim());
                            }
                            // The active dialog is dropped before the new table is parsed. It is not
                            // restored if parsing fails.
                            GameScreen3.activeDialog = null;
                            // From here on, failures are caught locally: a warning notice is
                            // shown, pagesLoaded stays false and the loop tries again. The
                            // messages and names added above are kept.
                            try {
                                final byte[] rowSeparatorBytes = new byte[ScaledCanvas.constants[5]];
                                rowSeparatorBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                                rowSeparatorBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[42];
                                final String[] rows = NetworkClient4.split(itemTable, StringCipher.bytesToString(rowSeparatorBytes));
                                // The five GameMidlet arrays are replaced before any row is parsed.
                                // If a row fails, they stay in place partly filled, with nulls and
                                // zeros after the failing row, until a later pass succeeds.
                                GameMidlet.itemNames = new String[rows.length];
                                GameMidlet.itemValues = new String[rows.length];
                                GameMidlet.itemCodes = new short[rows.length];
                                GameMidlet.itemFlags = new byte[rows.length];
                                GameMidlet.itemIds = new int[rows.length];
                                for (int i = ScaledCanvas.constants[1]; !isAtLeast(i, rows.length); i++) {
                                    // Rows are trimmed before they are split, so surrounding
                                    // whitespace does not reach the first or last field.
                                    final String row = rows[i].trim();
                                    final byte[] fieldSeparatorBytes = new byte[ScaledCanvas.constants[5]];
                                    fieldSeparatorBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                                    fieldSeparatorBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[43];
                                    // Each row must yield a field at every position read below, or
                                    // ArrayIndexOutOfBoundsException is thrown. The fields stored
                                    // in itemCodes and itemFlags must parse as short and byte, so
                                    // 200 in the byte field throws NumberFormatException.
                                    final String[] fields = NetworkClient4.split(row, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[i] = fields[ScaledCanvas.constants[1]];
                                    GameMidlet.itemValues[i] = fields[ScaledCanvas.constants[0]];
                                    GameMidlet.itemCodes[i] = Short.parseShort(fields[ScaledCanvas.constants[5]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(fields[ScaledCanvas.constants[6]]);
                                    // Each id is simply the row's own index i, so ids follow the
                                    // row order of the table.
                                    GameMidlet.itemIds[i] = i;
                                }
                                // Saving, RecordStoreSync.deleteAll, object setup and entering the
                                // main menu run only after every row has parsed. If any of these
                                // calls throws, the warning is shown and the whole fetch repeats
                                // on the next pass.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // Set last, so the loop ends only when every step above finished
                                // without an exception.
                                ScaledCanvas.pagesLoaded = ScaledCanvas.constants[1] != 0;
                            } catch (Exception parseError) {
                                // The warning text is built from constants and turned into text by
                                // StringCipher.bytesToString like the host. It is shown in place
                                // of the main menu.
                                final byte[] warningBytes = new byte[ScaledCanvas.constants[7]];
                                warningBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[44];
                                warningBytes[ScaledCanvas.constants[5]] = (byte) ScaledCanvas.constants[3];
                                warningBytes[ScaledCanvas.constants[6]] = (byte) ScaledCanvas.constants[45];
                                warningBytes[ScaledCanvas.constants[8]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[9]] = (byte) ScaledCanvas.constants[46];
                                warningBytes[ScaledCanvas.constants[11]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[12]] = (byte) ScaledCanvas.constants[47];
                                warningBytes[ScaledCanvas.constants[14]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[15]] = (byte) ScaledCanvas.constants[48];
                                warningBytes[ScaledCanvas.constants[17]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[18]] = (byte) ScaledCanvas.constants[49];
                                warningBytes[ScaledCanvas.constants[20]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[21]] = (byte) ScaledCanvas.constants[50];
                                warningBytes[ScaledCanvas.constants[23]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[24]] = (byte) ScaledCanvas.constants[51];
                                warningBytes[ScaledCanvas.constants[25]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[26]] = (byte) ScaledCanvas.constants[47];
                                warningBytes[ScaledCanvas.constants[27]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[28]] = (byte) ScaledCanvas.constants[51];
                                warningBytes[ScaledCanvas.constants[30]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[31]] = (byte) ScaledCanvas.constants[50];
                                warningBytes[ScaledCanvas.constants[33]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[34]] = (byte) ScaledCanvas.constants[52];
                                warningBytes[ScaledCanvas.constants[35]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[36]] = (byte) ScaledCanvas.constants[53];
                                warningBytes[ScaledCanvas.constants[37]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[38]] = (byte) ScaledCanvas.constants[47];
                                warningBytes[ScaledCanvas.constants[39]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[40]] = (byte) ScaledCanvas.constants[54];
                                warningBytes[ScaledCanvas.constants[3]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[55]] = (byte) ScaledCanvas.constants[56];
                                warningBytes[ScaledCanvas.constants[47]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[57]] = (byte) ScaledCanvas.constants[58];
                                warningBytes[ScaledCanvas.constants[59]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[60]] = (byte) ScaledCanvas.constants[53];
                                warningBytes[ScaledCanvas.constants[61]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[62]] = (byte) ScaledCanvas.constants[47];
                                warningBytes[ScaledCanvas.constants[63]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[64]] = (byte) ScaledCanvas.constants[54];
                                warningBytes[ScaledCanvas.constants[65]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[66]] = (byte) ScaledCanvas.constants[67];
                                warningBytes[ScaledCanvas.constants[68]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[69]] = (byte) ScaledCanvas.constants[70];
                                warningBytes[ScaledCanvas.constants[42]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[71]] = (byte) ScaledCanvas.constants[72];
                                warningBytes[ScaledCanvas.constants[13]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[73]] = (byte) ScaledCanvas.constants[67];
                                warningBytes[ScaledCanvas.constants[74]] = (byte) ScaledCanvas.constants[1];
                                warningBytes[ScaledCanvas.constants[4]] = (byte) ScaledCanvas.constants[70];
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(warningBytes));
                            }
                        } else {
                            // The reply did not match, so the next line is shown as a notice.
                            // handshakeDone is now false, so the next pass sends the hello again
                            // after the sleep.
                            GameScreen3.showTimedNotice(bufferedReader.readLine());
                        }
                    }
                } catch (Exception ex) {
                    // Reached when connecting, reading the reply, parsing the count or any other
                    // step outside the table parse throws. The stack trace goes to standard error,
                    // a notice built from constants is shown, and the loop continues.
                    ex.printStackTrace();
                    final byte[] errorBytes = new byte[ScaledCanvas.constants[29]];
                    errorBytes[ScaledCanvas.constants[1]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[0]] = (byte) ScaledCanvas.constants[75];
                    errorBytes[ScaledCanvas.constants[5]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[6]] = (byte) ScaledCanvas.constants[53];
                    errorBytes[ScaledCanvas.constants[8]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[9]] = (byte) ScaledCanvas.constants[76];
                    errorBytes[ScaledCanvas.constants[11]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[12]] = (byte) ScaledCanvas.constants[52];
                    errorBytes[ScaledCanvas.constants[14]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[15]] = (byte) ScaledCanvas.constants[77];
                    errorBytes[ScaledCanvas.constants[17]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[18]] = (byte) ScaledCanvas.constants[47];
                    errorBytes[ScaledCanvas.constants[20]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[21]] = (byte) ScaledCanvas.constants[78];
                    errorBytes[ScaledCanvas.constants[23]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[24]] = (byte) ScaledCanvas.constants[53];
                    errorBytes[ScaledCanvas.constants[25]] = (byte) ScaledCanvas.constants[3];
                    errorBytes[ScaledCanvas.constants[26]] = (byte) ScaledCanvas.constants[79];
                    errorBytes[ScaledCanvas.constants[27]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[28]] = (byte) ScaledCanvas.constants[47];
                    errorBytes[ScaledCanvas.constants[30]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[31]] = (byte) ScaledCanvas.constants[80];
                    errorBytes[ScaledCanvas.constants[33]] = (byte) ScaledCanvas.constants[3];
                    errorBytes[ScaledCanvas.constants[34]] = (byte) ScaledCanvas.constants[81];
                    errorBytes[ScaledCanvas.constants[35]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[36]] = (byte) ScaledCanvas.constants[78];
                    errorBytes[ScaledCanvas.constants[37]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[38]] = (byte) ScaledCanvas.constants[47];
                    errorBytes[ScaledCanvas.constants[39]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[40]] = (byte) ScaledCanvas.constants[52];
                    errorBytes[ScaledCanvas.constants[3]] = (byte) ScaledCanvas.constants[3];
                    errorBytes[ScaledCanvas.constants[55]] = (byte) ScaledCanvas.constants[82];
                    errorBytes[ScaledCanvas.constants[47]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[57]] = (byte) ScaledCanvas.constants[46];
                    errorBytes[ScaledCanvas.constants[59]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[60]] = (byte) ScaledCanvas.constants[47];
                    errorBytes[ScaledCanvas.constants[61]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[62]] = (byte) ScaledCanvas.constants[78];
                    errorBytes[ScaledCanvas.constants[63]] = (byte) ScaledCanvas.constants[3];
                    errorBytes[ScaledCanvas.constants[64]] = (byte) ScaledCanvas.constants[83];
                    errorBytes[ScaledCanvas.constants[65]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[66]] = (byte) ScaledCanvas.constants[46];
                    errorBytes[ScaledCanvas.constants[68]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[69]] = (byte) ScaledCanvas.constants[47];
                    errorBytes[ScaledCanvas.constants[42]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[71]] = (byte) ScaledCanvas.constants[54];
                    errorBytes[ScaledCanvas.constants[13]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[73]] = (byte) ScaledCanvas.constants[67];
                    errorBytes[ScaledCanvas.constants[74]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[4]] = (byte) ScaledCanvas.constants[70];
                    errorBytes[ScaledCanvas.constants[7]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[10]] = (byte) ScaledCanvas.constants[72];
                    errorBytes[ScaledCanvas.constants[84]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[16]] = (byte) ScaledCanvas.constants[67];
                    errorBytes[ScaledCanvas.constants[19]] = (byte) ScaledCanvas.constants[1];
                    errorBytes[ScaledCanvas.constants[22]] = (byte) ScaledCanvas.constants[70];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                }
            } catch (Exception ex) {
                // Catches errors from the sleep, from building the host bytes and from showing the
                // error notice itself. The loop then starts its next pass without showing
                // anything.
                continue;
            }
        }
    }

    // Numbers used to build the encoded strings and other values of this class.
    private static void initConstants() {
        // The array is sized to hold every index used in this class, the highest being 84. The
        // entries are fixed integer expressions and are recomputed on each initStatics call.
        ScaledCanvas.constants = new int[85];
        ScaledCanvas.constants[0] = " ".length();
        ScaledCanvas.constants[1] = (0x2a ^ 0x15) & ~(0x8c ^ 0xb3);
        ScaledCanvas.constants[2] = (137 + 91 - 163 + 104 ^ (0xab ^ 0x8a) << (" ".length() << " ".length())) << "   ".length();
        ScaledCanvas.constants[3] = (162 + 135 - 206 + 114 ^ (0x2f ^ 0x4e) << " ".length()) << " ".length();
        ScaledCanvas.constants[4] = (0x80 ^ 0xc1) << " ".length() ^ 100 + 58 - 16 + 37;
        ScaledCanvas.constants[5] = " ".length() << " ".length();
        ScaledCanvas.constants[6] = "   ".length();
        ScaledCanvas.constants[7] = (0x34 ^ 0x2d) << " ".length();
        ScaledCanvas.constants[8] = " ".length() << (" ".length() << " ".length());
        ScaledCanvas.constants[9] = 8 + 68 - -5 + 112 ^ (0xf1 ^ 0xc0) << (" ".length() << " ".length());
        ScaledCanvas.constants[10] = (0x54 ^ 0x1d) << " ".length() ^ 106 + 72 - 114 + 97;
        ScaledCanvas.constants[11] = "   ".length() << " ".length();
        ScaledCanvas.constants[12] = 0xe ^ 0x27 ^ (0x85 ^ 0x92) << " ".length();
        ScaledCanvas.constants[13] = (0xcc ^ 0xa9 ^ (0xfb ^ 0xc2) << " ".length()) << " ".length();
        ScaledCanvas.constants[14] = " ".length() << "   ".length();
        ScaledCanvas.constants[15] = 0x72 ^ 0x33 ^ (0x53 ^ 0x5a) << "   ".length();
        ScaledCanvas.constants[16] = 0x93 ^ 0xa6;
        ScaledCanvas.constants[17] = (0x95 ^ 0x90) << " ".length();
        ScaledCanvas.constants[18] = 0x72 ^ 0x79;
        ScaledCanvas.constants[19] = ((0x94 ^ 0x9f) << " ".length() ^ (0x16 ^ 0x1b)) << " ".length();
        ScaledCanvas.constants[20] = "   ".length() << (" ".length() << " ".length());
        ScaledCanvas.constants[21] = 0x9c ^ 0x8b ^ (0xac ^ 0xa1) << " ".length();
        ScaledCanvas.constants[22] = (0x52 ^ 0x29) << " ".length() ^ 10 + 79 - 81 + 185;
        ScaledCanvas.constants[23] = (0x6d ^ 0x6a) << " ".length();
        ScaledCanvas.constants[24] = 0x5b ^ 0x54;
        ScaledCanvas.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ScaledCanvas.constants[26] = (0x97 ^ 0x9c) << " ".length() ^ (0x21 ^ 0x26);
        ScaledCanvas.constants[27] = (138 + 45 - 136 + 138 ^ (0x93 ^ 0x98) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        ScaledCanvas.constants[28] = 0xe2 ^ 0x9b ^ (0x56 ^ 0x63) << " ".length();
        ScaledCanvas.constants[29] = (0xa3 ^ 0x9c ^ (0xb5 ^ 0xb2) << "   ".length()) << "   ".length();
        ScaledCanvas.constants[30] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
        ScaledCanvas.constants[31] = 8 ^ 0x1d;
        ScaledCanvas.constants[32] = 0xb7 ^ 0x8e;
        ScaledCanvas.constants[33] = (0x1f ^ 0x3c ^ (0x8d ^ 0x88) << "   ".length()) << " ".length();
        ScaledCanvas.constants[34] = 0x33 ^ 0x24;
        ScaledCanvas.constants[35] = "   ".length() << "   ".length();
        ScaledCanvas.constants[36] = 105 + 78 - 136 + 102 ^ (0x59 ^ 0x7a) << (" ".length() << " ".length());
        ScaledCanvas.constants[37] = (0xaa ^ 0xa7) << " ".length();
        ScaledCanvas.constants[38] = 8 + 111 - 2 + 38 ^ " ".length() << (0x8a ^ 0x8d);
        ScaledCanvas.constants[39] = ((0xbc ^ 0xb3) << "   ".length() ^ 75 + 72 - 71 + 51) << (" ".length() << " ".length());
        ScaledCanvas.constants[40] = 0x80 ^ 0x9d;
        ScaledCanvas.constants[41] = 1216 + 1111 - -850 + 156 << " ".length();
        ScaledCanvas.constants[42] = ((0x57 ^ 0x42) << (" ".length() << " ".length()) ^ (0x74 ^ 0x2b))
                << (" ".length() << " ".length());
        ScaledCanvas.constants[43] = (0x5d ^ 0x40) << " ".length();
        ScaledCanvas.constants[44] = (0x31 ^ 0x22) << (" ".length() << " ".length());
        ScaledCanvas.constants[45] = -(0x68 ^ 0x41);
        ScaledCanvas.constants[46] = (0xcf ^ 0xc6) << (" ".length() << " ".length()) ^ (5 ^ 0x48);
        ScaledCanvas.constants[47] = " ".length() << (0x27 ^ 0x22);
        ScaledCanvas.constants[48] = (0x12 ^ 9) << (" ".length() << " ".length());
        ScaledCanvas.constants[49] = 0xc7 ^ 0xa8;
        ScaledCanvas.constants[50] = 0x3b ^ 0x5a;
        ScaledCanvas.constants[51] = (0x14 ^ 0xd) << (" ".length() << " ".length());
        ScaledCanvas.constants[52] = ((0xa6 ^ 0xb5) << (" ".length() << " ".length()) ^ (0x5e ^ 0x25)) << " ".length();
        ScaledCanvas.constants[53] = (0x6a ^ 0x67) << "   ".length();
        ScaledCanvas.constants[54] = 0x33 ^ 0x40;
        ScaledCanvas.constants[55] = 82 + 186 - 259 + 210 ^ (0xba ^ 0x8b) << (" ".length() << " ".length());
        ScaledCanvas.constants[56] = -((0x1e ^ 0x55) << " ".length() ^ 99 + 53 - 66 + 51);
        ScaledCanvas.constants[57] = 0xbb ^ 0x9a;
        ScaledCanvas.constants[58] = 0x30 ^ 0x53;
        ScaledCanvas.constants[59] = (0xff ^ 0x90 ^ (0x58 ^ 0x67) << " ".length()) << " ".length();
        ScaledCanvas.constants[60] = " ".length() << (0xf ^ 0xa) ^ "   ".length();
        ScaledCanvas.constants[61] = ((0x62 ^ 0x5d) << " ".length() ^ (0x50 ^ 0x27)) << (" ".length() << " ".length());
        ScaledCanvas.constants[62] = 0xb4 ^ 0x91;
        ScaledCanvas.constants[63] = (0x5e ^ 0x4d) << " ".length();
        ScaledCanvas.constants[64] = 0xe ^ 0x29;
        ScaledCanvas.constants[65] = (0x2c ^ 0x29) << "   ".length();
        ScaledCanvas.constants[66] = 4 ^ 0x2d;
        ScaledCanvas.constants[67] = (0x80 ^ 0xa5) & ~(0x1e ^ 0x3b) ^ (0x7c ^ 0x19);
        ScaledCanvas.constants[68] = ((0x41 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x5c ^ 0x25)) << " ".length();
        ScaledCanvas.constants[69] = (9 ^ 0x3c) << " ".length() ^ (0x2c ^ 0x6d);
        ScaledCanvas.constants[70] = (0xa ^ 0x33) << " ".length();
        ScaledCanvas.constants[71] = " ".length() << "   ".length() ^ (0x6f ^ 0x4a);
        ScaledCanvas.constants[72] = (0x86 ^ 0xbd) << " ".length();
        ScaledCanvas.constants[73] = (0x66 ^ 0x7f) << " ".length() ^ (0xb0 ^ 0xad);
        ScaledCanvas.constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ScaledCanvas.constants[75] = 0x8d ^ 0xc4 ^ " ".length() << " ".length();
        ScaledCanvas.constants[76] = -(0x96 ^ 0x9a);
        ScaledCanvas.constants[77] = 0xef ^ 0x88;
        ScaledCanvas.constants[78] = (0x9f ^ 0x82) << (" ".length() << " ".length());
        ScaledCanvas.constants[79] = -((1 ^ 0xc) << (" ".length() << " ".length()) ^ (0xb3 ^ 0xba));
        ScaledCanvas.constants[80] = 0x67 ^ 0x30 ^ (0x59 ^ 0x56) << (" ".length() << " ".length());
        ScaledCanvas.constants[81] = -(0x4c ^ 0xd);
        ScaledCanvas.constants[82] = -((0x21 ^ 0x1a) << (" ".length() << " ".length()) ^ 184 + 71 - 121 + 61);
        ScaledCanvas.constants[83] = -(0xd ^ 0x66 ^ (0x42 ^ 0x65) << " ".length());
        ScaledCanvas.constants[84] = ((0x6e ^ 0x43) << " ".length() ^ (0x7b ^ 0x2c)) << (" ".length() << " ".length());
    }

    /**
     * Loops in runUpdateLoop use !isAtLeast(i, n) as their bound test, so they run while i is
     * below n.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Takes a flag that the caller has already turned into 0 or 1, so it is true exactly when the
     * flag was true.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * The opposite of isNonZero. It is used for the loop condition and the wait-screen and hello
     * checks on the 0 or 1 flag values.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
}
