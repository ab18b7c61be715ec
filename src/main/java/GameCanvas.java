/*
 * Connects a full-screen canvas to the current ServerScreen and runs a blocking network loop that
 * pulls game data from a server. Paint, key and pointer callbacks go straight to the scene, and
 * pointer coordinates are divided by the scale first. runConnection repeatedly sleeps and
 * connects, sends the client id while not yet authenticated, and checks a status line. On a match
 * it reads text blocks, messages and an item table, storing them in DataStore, messages and the
 * SnakeMidlet arrays. All shared state is static and depends on the constants table, which the
 * static initializer fills before any instance or loop uses it and which clears sets back to null.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

/**
 * Instances pass all input and drawing to scene, so setScene must be called before the canvas is
 * shown or any event arrives; a null scene makes every callback throw NullPointerException.
 */
public final class GameCanvas
extends Canvas {
    /**
     * Static slot for a shared canvas; clears resets it to null.
     */
    public static GameCanvas instance = null;
    /**
     * Receives every paint, key and pointer event, and no callback checks it for null.
     */
    public ServerScreen scene;
    /**
     * Read from the constants table while the instance is created, which works because the static
     * initializer has already filled it; constants[0] is 1, so the divisor starts at 1.
     */
    private int scale = constants[0];
    /**
     * Returned by getScreenWidth only when scale differs from constants[0]; otherwise the live
     * canvas width is used.
     */
    private int width;
    private int height;
    /**
     * Set true by cinitclone from constants[0] and false by clears.
     */
    private static boolean flag;
    /**
     * Loop condition for runConnection: the loop keeps running while this is false, and no branch
     * of that method assigns true.
     */
    public static boolean stopped = false;
    /**
     * Result of the last status-line comparison; while it is false, each connection first sends
     * the client id.
     */
    public static boolean authenticated = false;
    /**
     * Collects trimmed message parts from every successful response; entries pile up across loop
     * passes because nothing here empties the buffer.
     */
    public static ServerDataBuffer messages;
    /**
     * Becomes true once the client id has been sent; while it is false, every loop pass calls
     * GameController.showFixedError before sleeping.
     */
    public static boolean pending = false;
    /**
     * Table of small integers used by index as array sizes, indices, byte values, flags and the
     * port; only initConstants fills it.
     */
    private static int[] constants;

    static {
        // Calls Static.regClass and then cinitclone, so constants, flag and messages exist before
        // any instance or loop uses the class.
        Static.regClass(170);
        GameCanvas.cinitclone();
    }

    /**
     * Builds the static state in order: the constants table first, because flag reads
     * constants[0], then a fresh empty message buffer. Calling it after clears restores the table,
     * flag and buffer; instance, stopped, authenticated and pending keep the null and false values
     * clears gave them.
     */
    public static void cinitclone() {
        GameCanvas.initConstants();
        flag = constants[0] != 0;
        messages = new ServerDataBuffer();
    }

    /**
     * constants[0] is 1, so full-screen mode is requested and the shared ScaledGraphics.scale is
     * set to 1; each new canvas overwrites that shared value.
     */
    public GameCanvas() {
        this.setFullScreenMode(constants[0] != 0);
        ScaledGraphics.scale = constants[0];
    }

    public final void setScene(ServerScreen scene) {
        this.scene = scene;
    }

    /**
     * Painting is handed entirely to the scene; the canvas draws nothing of its own.
     */
    @Override
    protected final void PAINT(Graphics graphics) {
        this.scene.paint(graphics);
    }

    /**
     * Key codes reach the scene unchanged, unlike pointer positions, which are scaled.
     */
    @Override
    protected final void leyPressed(int n) {
        this.scene.keyPressed(n);
    }

    @Override
    protected final void leyReleased(int n) {
        this.scene.keyReleased(n);
    }

    /**
     * Integer division truncates: with a scale of 2, a drag at (241, 99) reaches the scene as
     * (120, 49); with the current scale of 1 the values pass through unchanged.
     */
    protected final void pointerDragged(int n, int n2) {
        int n3 = n / this.scale;
        int n4 = n2 / this.scale;
        this.scene.pointerDragged(n3, n4);
    }

    /**
     * Uses the same conversion as pointerDragged, so presses, drags and releases all arrive in one
     * coordinate space.
     */
    protected final void pointerPressed(int n, int n2) {
        int n3 = n / this.scale;
        int n4 = n2 / this.scale;
        this.scene.pointerPressed(n3, n4);
    }

    protected final void pointerReleased(int n, int n2) {
        int n3 = n / this.scale;
        int n4 = n2 / this.scale;
        this.scene.pointerReleased(n3, n4);
    }

    public final int getScreenHeight() {
        // While scale still equals constants[0] the live Canvas height is returned; only a
        // different scale switches to the stored height field.
        int n = GameCanvas.isEqual(this.scale, constants[0]) ? this.getHeight() : this.height;
        return n;
    }

    public final int getScreenWidth() {
        // Same rule as getScreenHeight, applied to width.
        int n = GameCanvas.isEqual(this.scale, constants[0]) ? this.getWidth() : this.width;
        return n;
    }

    /**
     * Blocking loop that needs its own thread. Each pass waits 3120 ms, opens a socket to the host
     * built below on the port in constants[40], and handles one response. Failures inside a pass
     * are shown as notices and the loop tries again; exceptions from sleeping or from the display
     * calls are swallowed by the outermost catch.
     */
    public static void runConnection() {
        // Retries every few seconds until a full server response has been applied
        while (!GameCanvas.isZero(stopped ? 1 : 0)) {
            // Nothing in this method sets stopped to true, so the loop ends only if another caller
            // changes it.
            try {
                // Until the client id has been sent once, each pass shows the fixed error; after
                // the first send, pending stays true here.
                if (GameCanvas.isZero(pending ? 1 : 0)) {
                    GameController.showFixedError();
                }
                // The pause comes before the connection, so even the first attempt starts only
                // after 3120 ms.
                Thread.sleep(3120L);
                // Builds the host name byte by byte into an array sized by constants[1] and
                // converts it with StringDecryptor.packBytesToString; every even slot gets 0 and
                // every odd slot a value from the table.
                byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[0]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[2];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[2];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[2];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[2];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[2];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[2];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[2];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[2];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[2];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[2];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[2];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[2];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[2];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[2];
                hostBytes[constants[39]] = (byte) constants[3];
                String host = StringDecryptor.packBytesToString(hostBytes);
                int port = constants[40];
                // try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeded or threw.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[0] is nonzero, so the writer flushes on println and the client id
                    // is sent immediately.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Only unauthenticated passes send the client id; once a pass has matched the
                    // status, later passes read the reply without writing anything first.
                    if (GameCanvas.isZero(authenticated ? 1 : 0)) {
                        writer.println(ClientConfig.clientId);
                        pending = constants[0] != 0;
                    }
                    // If the server closes the stream first, readLine returns null and trim throws
                    // NullPointerException, which lands in the catch that shows the connection
                    // notice.
                    String statusLine = reader.readLine();
                    String status = statusLine.trim();
                    // The status must equal a two-character string built from the table; any other
                    // reply sets authenticated to false and takes the else branch.
                    byte[] expectedStatusBytes = new byte[constants[4]];
                    expectedStatusBytes[constants[2]] = (byte) constants[2];
                    expectedStatusBytes[constants[0]] = (byte) constants[3];
                    authenticated = status.equals(StringDecryptor.packBytesToString(expectedStatusBytes));
                    if (GameCanvas.isNonZero(authenticated ? 1 : 0)) {
                        // After a match the reply is read in this exact order: a header line, a
                        // count n, n body lines, a trailer line, one item line and one message
                        // line.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // handles, not the item-parsing one.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        // Runs lineCount times from 0, and a count of 0 or less leaves the body
                        // empty. Each line is followed by the separator string, so a count of 2
                        // gives line1, separator, line2, separator.
                        for (int i = constants[2]; !GameCanvas.isAtLeast(i, lineCount); ++i) {
                            StringBuffer appended = stringBuffer.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[2]] = (byte) constants[2];
                            separatorBytes[constants[0]] = (byte) constants[16];
                            appended.append(StringDecryptor.packBytesToString(separatorBytes));
                        }
                        String trailer = reader.readLine();
                        // Each successful pass appends three entries, so repeated passes keep
                        // adding to DataStore.items.
                        DataStore.items.addElement(header);
                        DataStore.items.addElement(stringBuffer.toString());
                        DataStore.items.addElement(trailer);
                        String itemData = reader.readLine();
                        String messageData = reader.readLine();
                        // Messages are split on a delimiter built from constants[41], and each
                        // part is trimmed before it is buffered.
                        byte[] messageDelimiterBytes = new byte[constants[4]];
                        messageDelimiterBytes[constants[2]] = (byte) constants[2];
                        messageDelimiterBytes[constants[0]] = (byte) constants[41];
                        String[] messageParts = TextUtil.split(messageData, StringDecryptor.packBytesToString(messageDelimiterBytes));
                        for (int i = constants[2]; !GameCanvas.isAtLeast(i, messageParts.length); ++i) {
                            messages.addElement(messageParts[i].trim());
                        }
                        // Cleared before item parsing, so the dialog is dropped even if parsing
                        // then fails.
                        GameController.activeDialog = null;
                        try {
                            // The item line uses the same delimiter as the message line.
                            byte[] itemDelimiterBytes = new byte[constants[4]];
                            itemDelimiterBytes[constants[2]] = (byte) constants[2];
                            itemDelimiterBytes[constants[0]] = (byte) constants[41];
                            String[] itemEntries = TextUtil.split(itemData, StringDecryptor.packBytesToString(itemDelimiterBytes));
                            // All five arrays are replaced before any entry is parsed, so a
                            // failure partway through leaves them sized for every entry but only
                            // partly filled.
                            SnakeMidlet.itemCodes = new String[itemEntries.length];
                            SnakeMidlet.itemNames = new String[itemEntries.length];
                            SnakeMidlet.itemValues = new short[itemEntries.length];
                            SnakeMidlet.itemTypes = new byte[itemEntries.length];
                            SnakeMidlet.itemIndices = new int[itemEntries.length];
                            // Each entry holds four delimited fields
                            for (int i = constants[2]; !GameCanvas.isAtLeast(i, itemEntries.length); ++i) {
                                // Fields are taken by position: 0 is the code, 1 the name, 2 a
                                // short and 3 a byte. For fields A, B, 12, 3 the item gets value
                                // 12 and type 3. Fewer than four fields throws
                                // ArrayIndexOutOfBoundsException; a value above 32767 or a type
                                // above 127 throws NumberFormatException; both go to the parse
                                // catch.
                                String entry = itemEntries[i].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[2];
                                fieldDelimiterBytes[constants[0]] = (byte) constants[42];
                                String[] fields = TextUtil.split(entry, StringDecryptor.packBytesToString(fieldDelimiterBytes));
                                SnakeMidlet.itemCodes[i] = fields[constants[2]];
                                SnakeMidlet.itemNames[i] = fields[constants[0]];
                                SnakeMidlet.itemValues[i] = Short.parseShort(fields[constants[4]]);
                                SnakeMidlet.itemTypes[i] = Byte.parseByte(fields[constants[5]]);
                                // Records each item's position in the received list, so index i
                                // starts out mapped to itself.
                                SnakeMidlet.itemIndices[i] = i;
                            }
                            // Saving, clearing the stores, rebuilding objects and refreshing the
                            // menu run only after every entry has parsed.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameController.initObjects();
                            GameController.mainMenu.refresh();
                            // constants[2] is 0, so this assigns false and the loop goes on to its
                            // next pass.
                            stopped = constants[2] != 0;
                        }
                        catch (Exception parseException) {
                            // Any exception from parsing items, saving or refreshing shows a fixed
                            // notice built from the table; authenticated stays true, so the next
                            // pass skips sending the client id.
                            byte[] failureBytes = new byte[constants[6]];
                            failureBytes[constants[2]] = (byte) constants[2];
                            failureBytes[constants[0]] = (byte) constants[43];
                            failureBytes[constants[4]] = (byte) constants[1];
                            failureBytes[constants[5]] = (byte) constants[44];
                            failureBytes[constants[7]] = (byte) constants[2];
                            failureBytes[constants[8]] = (byte) constants[45];
                            failureBytes[constants[10]] = (byte) constants[2];
                            failureBytes[constants[11]] = (byte) constants[46];
                            failureBytes[constants[13]] = (byte) constants[2];
                            failureBytes[constants[14]] = (byte) constants[47];
                            failureBytes[constants[16]] = (byte) constants[2];
                            failureBytes[constants[17]] = (byte) constants[48];
                            failureBytes[constants[19]] = (byte) constants[2];
                            failureBytes[constants[20]] = (byte) constants[49];
                            failureBytes[constants[22]] = (byte) constants[2];
                            failureBytes[constants[23]] = (byte) constants[50];
                            failureBytes[constants[24]] = (byte) constants[2];
                            failureBytes[constants[25]] = (byte) constants[46];
                            failureBytes[constants[26]] = (byte) constants[2];
                            failureBytes[constants[27]] = (byte) constants[50];
                            failureBytes[constants[29]] = (byte) constants[2];
                            failureBytes[constants[30]] = (byte) constants[49];
                            failureBytes[constants[32]] = (byte) constants[2];
                            failureBytes[constants[33]] = (byte) constants[51];
                            failureBytes[constants[34]] = (byte) constants[2];
                            failureBytes[constants[35]] = (byte) constants[52];
                            failureBytes[constants[36]] = (byte) constants[2];
                            failureBytes[constants[37]] = (byte) constants[46];
                            failureBytes[constants[38]] = (byte) constants[2];
                            failureBytes[constants[39]] = (byte) constants[53];
                            failureBytes[constants[1]] = (byte) constants[2];
                            failureBytes[constants[54]] = (byte) constants[55];
                            failureBytes[constants[46]] = (byte) constants[2];
                            failureBytes[constants[56]] = (byte) constants[57];
                            failureBytes[constants[58]] = (byte) constants[2];
                            failureBytes[constants[59]] = (byte) constants[52];
                            failureBytes[constants[60]] = (byte) constants[2];
                            failureBytes[constants[61]] = (byte) constants[46];
                            failureBytes[constants[62]] = (byte) constants[2];
                            failureBytes[constants[63]] = (byte) constants[53];
                            failureBytes[constants[64]] = (byte) constants[2];
                            failureBytes[constants[65]] = (byte) constants[66];
                            failureBytes[constants[67]] = (byte) constants[2];
                            failureBytes[constants[68]] = (byte) constants[69];
                            failureBytes[constants[41]] = (byte) constants[2];
                            failureBytes[constants[70]] = (byte) constants[71];
                            failureBytes[constants[12]] = (byte) constants[2];
                            failureBytes[constants[72]] = (byte) constants[66];
                            failureBytes[constants[73]] = (byte) constants[2];
                            failureBytes[constants[3]] = (byte) constants[69];
                            GameController.showNotice(StringDecryptor.packBytesToString(failureBytes));
                        }
                    } else {
                        // On a status mismatch the server's next line becomes the notice text;
                        // readLine may return null, which is passed on as is.
                        GameController.showNotice(reader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Connection, read and count-parsing failures end here: the stack trace is
                    // printed, a fixed notice built from the table is shown, and the loop retries
                    // on its next pass.
                    exception.printStackTrace();
                    byte[] n5 = new byte[constants[28]];
                    n5[constants[2]] = (byte) constants[2];
                    n5[constants[0]] = (byte) constants[74];
                    n5[constants[4]] = (byte) constants[2];
                    n5[constants[5]] = (byte) constants[52];
                    n5[constants[7]] = (byte) constants[2];
                    n5[constants[8]] = (byte) constants[75];
                    n5[constants[10]] = (byte) constants[2];
                    n5[constants[11]] = (byte) constants[51];
                    n5[constants[13]] = (byte) constants[2];
                    n5[constants[14]] = (byte) constants[76];
                    n5[constants[16]] = (byte) constants[2];
                    n5[constants[17]] = (byte) constants[46];
                    n5[constants[19]] = (byte) constants[2];
                    n5[constants[20]] = (byte) constants[77];
                    n5[constants[22]] = (byte) constants[2];
                    n5[constants[23]] = (byte) constants[52];
                    n5[constants[24]] = (byte) constants[1];
                    n5[constants[25]] = (byte) constants[78];
                    n5[constants[26]] = (byte) constants[2];
                    n5[constants[27]] = (byte) constants[46];
                    n5[constants[29]] = (byte) constants[2];
                    n5[constants[30]] = (byte) constants[79];
                    n5[constants[32]] = (byte) constants[1];
                    n5[constants[33]] = (byte) constants[80];
                    n5[constants[34]] = (byte) constants[2];
                    n5[constants[35]] = (byte) constants[77];
                    n5[constants[36]] = (byte) constants[2];
                    n5[constants[37]] = (byte) constants[46];
                    n5[constants[38]] = (byte) constants[2];
                    n5[constants[39]] = (byte) constants[51];
                    n5[constants[1]] = (byte) constants[1];
                    n5[constants[54]] = (byte) constants[81];
                    n5[constants[46]] = (byte) constants[2];
                    n5[constants[56]] = (byte) constants[45];
                    n5[constants[58]] = (byte) constants[2];
                    n5[constants[59]] = (byte) constants[46];
                    n5[constants[60]] = (byte) constants[2];
                    n5[constants[61]] = (byte) constants[77];
                    n5[constants[62]] = (byte) constants[1];
                    n5[constants[63]] = (byte) constants[82];
                    n5[constants[64]] = (byte) constants[2];
                    n5[constants[65]] = (byte) constants[45];
                    n5[constants[67]] = (byte) constants[2];
                    n5[constants[68]] = (byte) constants[46];
                    n5[constants[41]] = (byte) constants[2];
                    n5[constants[70]] = (byte) constants[53];
                    n5[constants[12]] = (byte) constants[2];
                    n5[constants[72]] = (byte) constants[66];
                    n5[constants[73]] = (byte) constants[2];
                    n5[constants[3]] = (byte) constants[69];
                    n5[constants[6]] = (byte) constants[2];
                    n5[constants[9]] = (byte) constants[71];
                    n5[constants[83]] = (byte) constants[2];
                    n5[constants[15]] = (byte) constants[66];
                    n5[constants[18]] = (byte) constants[2];
                    n5[constants[21]] = (byte) constants[69];
                    GameController.showNotice(StringDecryptor.packBytesToString(n5));
                }
            }
            catch (Exception exception) {
                // Swallows interrupts during the sleep and anything thrown by the error or notice
                // displays, which keeps the loop alive.
                continue;
            }
        }
    }

    /**
     * Allocates 84 slots and fills every index from 0 to 83; every read of constants in this class
     * relies on this, and after clears it must run again through cinitclone.
     */
    private static void initConstants() {
        GameCanvas.constants = new int[84];
        GameCanvas.constants[0] = 1;
        GameCanvas.constants[1] = 30;
        GameCanvas.constants[2] = 0;
        GameCanvas.constants[3] = 49;
        GameCanvas.constants[4] = 2;
        GameCanvas.constants[5] = 3;
        GameCanvas.constants[6] = 50;
        GameCanvas.constants[7] = 4;
        GameCanvas.constants[8] = 5;
        GameCanvas.constants[9] = 51;
        GameCanvas.constants[10] = 6;
        GameCanvas.constants[11] = 7;
        GameCanvas.constants[12] = 46;
        GameCanvas.constants[13] = 8;
        GameCanvas.constants[14] = 9;
        GameCanvas.constants[15] = 53;
        GameCanvas.constants[16] = 10;
        GameCanvas.constants[17] = 11;
        GameCanvas.constants[18] = 54;
        GameCanvas.constants[19] = 12;
        GameCanvas.constants[20] = 13;
        GameCanvas.constants[21] = 55;
        GameCanvas.constants[22] = 14;
        GameCanvas.constants[23] = 15;
        GameCanvas.constants[24] = 16;
        GameCanvas.constants[25] = 17;
        GameCanvas.constants[26] = 18;
        GameCanvas.constants[27] = 19;
        GameCanvas.constants[28] = 56;
        GameCanvas.constants[29] = 20;
        GameCanvas.constants[30] = 21;
        GameCanvas.constants[31] = 57;
        GameCanvas.constants[32] = 22;
        GameCanvas.constants[33] = 23;
        GameCanvas.constants[34] = 24;
        GameCanvas.constants[35] = 25;
        GameCanvas.constants[36] = 26;
        GameCanvas.constants[37] = 27;
        GameCanvas.constants[38] = 28;
        GameCanvas.constants[39] = 29;
        GameCanvas.constants[40] = 6666;
        GameCanvas.constants[41] = 44;
        GameCanvas.constants[42] = 58;
        GameCanvas.constants[43] = 76;
        GameCanvas.constants[44] = -41;
        GameCanvas.constants[45] = 105;
        GameCanvas.constants[46] = 32;
        GameCanvas.constants[47] = 108;
        GameCanvas.constants[48] = 111;
        GameCanvas.constants[49] = 97;
        GameCanvas.constants[50] = 100;
        GameCanvas.constants[51] = 110;
        GameCanvas.constants[52] = 104;
        GameCanvas.constants[53] = 115;
        GameCanvas.constants[54] = 31;
        GameCanvas.constants[55] = -31;
        GameCanvas.constants[56] = 33;
        GameCanvas.constants[57] = 99;
        GameCanvas.constants[58] = 34;
        GameCanvas.constants[59] = 35;
        GameCanvas.constants[60] = 36;
        GameCanvas.constants[61] = 37;
        GameCanvas.constants[62] = 38;
        GameCanvas.constants[63] = 39;
        GameCanvas.constants[64] = 40;
        GameCanvas.constants[65] = 41;
        GameCanvas.constants[66] = 101;
        GameCanvas.constants[67] = 42;
        GameCanvas.constants[68] = 43;
        GameCanvas.constants[69] = 114;
        GameCanvas.constants[70] = 45;
        GameCanvas.constants[71] = 118;
        GameCanvas.constants[72] = 47;
        GameCanvas.constants[73] = 48;
        GameCanvas.constants[74] = 75;
        GameCanvas.constants[75] = -12;
        GameCanvas.constants[76] = 103;
        GameCanvas.constants[77] = 116;
        GameCanvas.constants[78] = -61;
        GameCanvas.constants[79] = 107;
        GameCanvas.constants[80] = -65;
        GameCanvas.constants[81] = -47;
        GameCanvas.constants[82] = -37;
        GameCanvas.constants[83] = 52;
    }

    /**
     * Comparison helpers used by the loop and screen-size checks; each one returns the result of a
     * single operator.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Loop bounds are written as !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
    

    /**
     * Resets all static state. constants becomes null, so creating a canvas or calling
     * runConnection afterwards throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        flag = false;
        stopped = false;
        authenticated = false;
        messages = null;
        pending = false;
        constants = null;
    }
}
