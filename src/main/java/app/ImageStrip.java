/*
 * Cuts a vertical strip image into equal-height frames and draws one frame by index. The same
 * class also runs a static polling loop that pulls message text and an item table from a server.
 * Each pass of sync sleeps, opens a socket and sends a hello line until the server accepts it,
 * then reads a fixed sequence of lines. The results go into shared static state:
 * GameScreen4.messages3, serverMessages and the GameMidlet item arrays, which are saved before the
 * game objects and main menu are set up. initStatics must run before sync, because every byte and
 * index the loop uses comes from the constants table, and clears empties that table again.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Instances hold one strip image and its frame layout, while the static members belong to the
 * server sync and are shared by every caller.
 */
public final class ImageStrip {
    /**
     * Loop condition for sync, which keeps polling while this is false. It is checked only at the
     * top of each pass, so setting it takes effect only after the current attempt finishes.
     */
    public static boolean stopSync;
    /**
     * Holds whether the last reply's first line matched the expected acceptance string. It is
     * overwritten on each reply that is read, and while it is false the next attempt sends the
     * client hello again.
     */
    public static boolean accepted;
    /**
     * Receives the trimmed entries of one server line for each accepted reply. initStatics
     * recreates it and clears sets it to null.
     */
    public static ServerResponses serverMessages;
    /**
     * Set once the hello line has been written. While it is false, each pass shows the timed wait
     * screen before sleeping.
     */
    public static boolean handshakeSent;
    /**
     * Horizontal extent passed to drawRegion next to the frame height. Every frame starts at x
     * zero.
     */
    private int length;
    private int frameHeight;
    private int frameCount;
    private Image image;
    /**
     * Top y offset of each frame inside the image, indexed by frame number.
     */
    private int[] frameOffsets;
    private int imageHeight;
    /**
     * Lookup table that sync reads both as array positions and as byte values. It is null until
     * initStatics runs, and null again after clears.
     */
    private static int[] constants;

    static {
        // Class loading runs the registration call first and then builds the table, so sync can be
        // used as soon as the class is loaded.
        Static.regClass(63);
        initStatics();
    }

    /**
     * Rebuilds the constants table and creates a new serverMessages object, so calling it again
     * discards any messages gathered so far.
     */
    public static void initStatics() {
        // Entries hold two kinds of value. Some are small numbers that sync uses as indices into
        // its byte arrays and field arrays, and others are copied into those arrays as bytes.
        // Entry 40 is read as the port.
        ImageStrip.constants = new int[84];
        ImageStrip.constants[0] = 0;
        ImageStrip.constants[1] = 30;
        ImageStrip.constants[2] = 1;
        ImageStrip.constants[3] = 49;
        ImageStrip.constants[4] = 2;
        ImageStrip.constants[5] = 3;
        ImageStrip.constants[6] = 50;
        ImageStrip.constants[7] = 4;
        ImageStrip.constants[8] = 5;
        ImageStrip.constants[9] = 51;
        ImageStrip.constants[10] = 6;
        ImageStrip.constants[11] = 7;
        ImageStrip.constants[12] = 46;
        ImageStrip.constants[13] = 8;
        ImageStrip.constants[14] = 9;
        ImageStrip.constants[15] = 53;
        ImageStrip.constants[16] = 10;
        ImageStrip.constants[17] = 11;
        ImageStrip.constants[18] = 54;
        ImageStrip.constants[19] = 12;
        ImageStrip.constants[20] = 13;
        ImageStrip.constants[21] = 55;
        ImageStrip.constants[22] = 14;
        ImageStrip.constants[23] = 15;
        ImageStrip.constants[24] = 16;
        ImageStrip.constants[25] = 17;
        ImageStrip.constants[26] = 18;
        ImageStrip.constants[27] = 19;
        ImageStrip.constants[28] = 56;
        ImageStrip.constants[29] = 20;
        ImageStrip.constants[30] = 21;
        ImageStrip.constants[31] = 57;
        ImageStrip.constants[32] = 22;
        ImageStrip.constants[33] = 23;
        ImageStrip.constants[34] = 24;
        ImageStrip.constants[35] = 25;
        ImageStrip.constants[36] = 26;
        ImageStrip.constants[37] = 27;
        ImageStrip.constants[38] = 28;
        ImageStrip.constants[39] = 29;
        ImageStrip.constants[40] = 6666;
        ImageStrip.constants[41] = 44;
        ImageStrip.constants[42] = 58;
        ImageStrip.constants[43] = 76;
        ImageStrip.constants[44] = -41;
        ImageStrip.constants[45] = 105;
        ImageStrip.constants[46] = 32;
        ImageStrip.constants[47] = 108;
        ImageStrip.constants[48] = 111;
        ImageStrip.constants[49] = 97;
        ImageStrip.constants[50] = 100;
        ImageStrip.constants[51] = 110;
        ImageStrip.constants[52] = 104;
        ImageStrip.constants[53] = 115;
        ImageStrip.constants[54] = 31;
        ImageStrip.constants[55] = -31;
        ImageStrip.constants[56] = 33;
        ImageStrip.constants[57] = 99;
        ImageStrip.constants[58] = 34;
        ImageStrip.constants[59] = 35;
        ImageStrip.constants[60] = 36;
        ImageStrip.constants[61] = 37;
        ImageStrip.constants[62] = 38;
        ImageStrip.constants[63] = 39;
        ImageStrip.constants[64] = 40;
        ImageStrip.constants[65] = 41;
        ImageStrip.constants[66] = 101;
        ImageStrip.constants[67] = 42;
        ImageStrip.constants[68] = 43;
        ImageStrip.constants[69] = 114;
        ImageStrip.constants[70] = 45;
        ImageStrip.constants[71] = 118;
        ImageStrip.constants[72] = 47;
        ImageStrip.constants[73] = 48;
        ImageStrip.constants[74] = 75;
        ImageStrip.constants[75] = -12;
        ImageStrip.constants[76] = 103;
        ImageStrip.constants[77] = 116;
        ImageStrip.constants[78] = -61;
        ImageStrip.constants[79] = 107;
        ImageStrip.constants[80] = -65;
        ImageStrip.constants[81] = -47;
        ImageStrip.constants[82] = -37;
        ImageStrip.constants[83] = 52;
        // Created here so that sync can append to it without a null check. clears sets it back to
        // null.
        ImageStrip.serverMessages = new ServerResponses();
    }

    /**
     * Splits the image height into whole frames of frameHeight rows. For example, a 100-pixel-high
     * image with frameHeight 32 gives 100 / 32 = 3 frames at offsets 0, 32 and 64, and the last 4
     * rows are never drawn. A frameHeight of zero throws ArithmeticException, and an image shorter
     * than one frame yields zero frames, so paint then draws nothing.
     */
    public ImageStrip(final Image image, final int length, final int frameHeight) {
        this.image = image;
        this.length = length;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        this.frameCount = this.imageHeight / frameHeight;
        this.frameOffsets = new int[this.frameCount];
        // frames are stacked vertically; store each frame's top offset
        for (int n = 0; n < this.frameCount; n++) {
            this.frameOffsets[n] = n * frameHeight;
        }
    }

    /**
     * Draws frame n by copying the region that starts at x 0 and y frameOffsets[n], length wide
     * and frameHeight tall. The other four arguments go to drawRegion in the order n4, n2, n3, n5.
     * An index below 0, or at or above frameCount, is ignored silently rather than throwing.
     */
    public final void paint(final int n, final int n2, final int n3, final int n4, final int n5, final ScaledCanvas scaledGraphics) {
        if (n >= 0) {
            if (n < this.frameCount) {
                final int n6 = 0;
                final int n7 = this.frameOffsets[n];
                scaledGraphics.drawRegion(this.image, n6, n7, this.length, this.frameHeight, n4, n2, n3, n5);
            }
        }
    }

    // Polls the server until stopSync is set, loading messages and item tables on success.
    public static void sync() {
        // Each pass is one complete attempt: wait, connect, exchange lines, close. A failed pass
        // leaves accepted and handshakeSent as they were, so the next pass resumes from the same
        // state.
        while (!ImageStrip.stopSync) {
            try {
                if (!ImageStrip.handshakeSent) {
                    // The wait screen is shown only until the hello has been written once.
                    GameScreen3.showWaitTimed();
                }
                // Fixed delay of 3120 ms before every attempt, including the first, so the loop
                // polls at most about once every three seconds plus connection time.
                Thread.sleep(3120L);
                // The host string is rebuilt from the table on each pass. Index entries give array
                // positions 0 to 29, value entries give the bytes, and StringCipher.decode turns
                // the result into the string passed to SocketFactory.open.
                final byte[] array = new byte[30];
                array[0] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[2]] = (byte) ImageStrip.constants[3];
                array[ImageStrip.constants[4]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[5]] = (byte) ImageStrip.constants[6];
                array[ImageStrip.constants[7]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[8]] = (byte) ImageStrip.constants[9];
                array[ImageStrip.constants[10]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[11]] = (byte) ImageStrip.constants[12];
                array[ImageStrip.constants[13]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[14]] = (byte) ImageStrip.constants[15];
                array[ImageStrip.constants[16]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[17]] = (byte) ImageStrip.constants[18];
                array[ImageStrip.constants[19]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[20]] = (byte) ImageStrip.constants[21];
                array[ImageStrip.constants[22]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[23]] = (byte) ImageStrip.constants[12];
                array[ImageStrip.constants[24]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[25]] = (byte) ImageStrip.constants[21];
                array[ImageStrip.constants[26]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[27]] = (byte) ImageStrip.constants[28];
                array[ImageStrip.constants[29]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[30]] = (byte) ImageStrip.constants[31];
                array[ImageStrip.constants[32]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[33]] = (byte) ImageStrip.constants[12];
                array[ImageStrip.constants[34]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[35]] = (byte) ImageStrip.constants[6];
                array[ImageStrip.constants[36]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[37]] = (byte) ImageStrip.constants[9];
                array[ImageStrip.constants[38]] = (byte) ImageStrip.constants[0];
                array[ImageStrip.constants[39]] = (byte) ImageStrip.constants[3];
                final String bytesToString = StringCipher.decode(array);
                // The port is read from table entry 40.
                final int port = ImageStrip.constants[40];
                // try-with-resources closes the socket when the exchange ends, whether it succeeds
                // or throws. Any exception from opening the socket or from the exchange goes to
                // the catch below, which shows an error message.
                try (final Socket openSocket = SocketFactory.open(bytesToString, port)) {
                    // Auto-flush is on because entry 2 is 1, so the flag expression is true and
                    // println sends the hello immediately without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(openSocket.getOutputStream(), StandardCharsets.UTF_8), ImageStrip.constants[2] != 0);
                    final InputStream inputStream = openSocket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello goes out only while not accepted, so after an accepted reply later
                    // passes just read.
                    if (!ImageStrip.accepted) {
                        printWriter.println(LoginScreen2.clientHello);
                        ImageStrip.handshakeSent = (ImageStrip.constants[2] != 0);
                    }
                    // The first reply line decides acceptance. If the server closes without
                    // sending a line, readLine returns null and trim throws NullPointerException,
                    // which lands in the error-message handler.
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] array2 = new byte[2];
                    array2[0] = (byte) ImageStrip.constants[0];
                    array2[ImageStrip.constants[2]] = (byte) ImageStrip.constants[3];
                    // The comparison is exact after trimming. Spaces around the reply are
                    // tolerated, but any other difference counts as rejection.
                    ImageStrip.accepted = trim.equals(StringCipher.decode(array2));
                    if (ImageStrip.accepted) {
                        // An accepted reply must arrive in this order: one line, a count line,
                        // that many lines, one more line, the item-table line and the message-list
                        // line. Reading out of this order would misassign every field after it.
                        final String line = bufferedReader.readLine();
                        // A count that is not a decimal integer throws NumberFormatException and
                        // abandons the pass through the outer handler. A count of zero or below
                        // reads no lines.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int n = 0; n < int1; n++) {
                            // Each counted line is followed by a decoded separator, so the joined
                            // text also ends with one. For example, a count of 2 with lines A and
                            // B gives A, separator, B, separator.
                            sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[2];
                            array3[0] = (byte) ImageStrip.constants[0];
                            array3[ImageStrip.constants[2]] = (byte) ImageStrip.constants[16];
                            sb.append(StringCipher.decode(array3));
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three text pieces are appended in order to GameScreen4.messages3.
                        // They are added before the item table is parsed, so they remain even if
                        // parsing fails.
                        GameScreen4.messages3.addElement(line);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(line2);
                        // line3 carries the item table and line4 the message list, and line4 is
                        // handled first.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array4 = new byte[2];
                        array4[0] = (byte) ImageStrip.constants[0];
                        array4[ImageStrip.constants[2]] = (byte) ImageStrip.constants[41];
                        // Each piece of the message list is trimmed before it is stored in
                        // serverMessages.
                        final String[] splitString = NetworkClient4.split(line4, StringCipher.decode(array4));
                        for (int n2 = 0; n2 < splitString.length; n2++) {
                            ImageStrip.serverMessages.addElement(splitString[n2].trim());
                        }
                        // Clears GameScreen3.activeDialog before the item table is parsed, so it
                        // is cleared whether parsing succeeds or fails.
                        GameScreen3.activeDialog = null;
                        try {
                            final byte[] array5 = new byte[2];
                            array5[0] = (byte) ImageStrip.constants[0];
                            array5[ImageStrip.constants[2]] = (byte) ImageStrip.constants[41];
                            // Table entries are split by the same delimiter as the message list.
                            // Each entry is then split into fields by a second delimiter.
                            final String[] splitString2 = NetworkClient4.split(line3, StringCipher.decode(array5));
                            // All five arrays are replaced with new ones sized to the entry count
                            // before filling. A failure partway through therefore leaves
                            // GameMidlet holding partly filled arrays rather than the previous
                            // table.
                            GameMidlet.itemNames = new String[splitString2.length];
                            GameMidlet.itemValues = new String[splitString2.length];
                            GameMidlet.itemCodes = new short[splitString2.length];
                            GameMidlet.itemFlags = new byte[splitString2.length];
                            GameMidlet.itemIds = new int[splitString2.length];
                            for (int n3 = 0; n3 < splitString2.length; n3++) {
                                final String trim2 = splitString2[n3].trim();
                                final byte[] array6 = new byte[2];
                                array6[0] = (byte) ImageStrip.constants[0];
                                array6[ImageStrip.constants[2]] = (byte) ImageStrip.constants[42];
                                final String[] splitString3 = NetworkClient4.split(trim2, StringCipher.decode(array6));
                                // Fields 0 to 3 fill name, value, code and flags. A record with
                                // fewer than four fields throws ArrayIndexOutOfBoundsException. A
                                // code outside -32768 to 32767, or flags outside -128 to 127,
                                // throw NumberFormatException. All of these are caught below.
                                GameMidlet.itemNames[n3] = splitString3[ImageStrip.constants[0]];
                                GameMidlet.itemValues[n3] = splitString3[ImageStrip.constants[2]];
                                GameMidlet.itemCodes[n3] = Short.parseShort(splitString3[ImageStrip.constants[4]]);
                                GameMidlet.itemFlags[n3] = Byte.parseByte(splitString3[ImageStrip.constants[5]]);
                                // Ids are just each entry's position in the received order.
                                GameMidlet.itemIds[n3] = n3;
                            }
                            // The order matters: items are saved, the record store is cleared,
                            // initObjects runs, and only then is the main menu entered.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            ImageStrip.stopSync = (ImageStrip.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // Item-table parsing failures show a fixed message decoded from a
                            // 50-byte table, built the same way as the host string, and the pass
                            // then ends normally.
                            final byte[] array7 = new byte[50];
                            array7[0] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[2]] = (byte) ImageStrip.constants[43];
                            array7[ImageStrip.constants[4]] = (byte) ImageStrip.constants[1];
                            array7[ImageStrip.constants[5]] = (byte) ImageStrip.constants[44];
                            array7[ImageStrip.constants[7]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[8]] = (byte) ImageStrip.constants[45];
                            array7[ImageStrip.constants[10]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[11]] = (byte) ImageStrip.constants[46];
                            array7[ImageStrip.constants[13]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[14]] = (byte) ImageStrip.constants[47];
                            array7[ImageStrip.constants[16]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[17]] = (byte) ImageStrip.constants[48];
                            array7[ImageStrip.constants[19]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[20]] = (byte) ImageStrip.constants[49];
                            array7[ImageStrip.constants[22]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[23]] = (byte) ImageStrip.constants[50];
                            array7[ImageStrip.constants[24]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[25]] = (byte) ImageStrip.constants[46];
                            array7[ImageStrip.constants[26]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[27]] = (byte) ImageStrip.constants[50];
                            array7[ImageStrip.constants[29]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[30]] = (byte) ImageStrip.constants[49];
                            array7[ImageStrip.constants[32]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[33]] = (byte) ImageStrip.constants[51];
                            array7[ImageStrip.constants[34]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[35]] = (byte) ImageStrip.constants[52];
                            array7[ImageStrip.constants[36]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[37]] = (byte) ImageStrip.constants[46];
                            array7[ImageStrip.constants[38]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[39]] = (byte) ImageStrip.constants[53];
                            array7[ImageStrip.constants[1]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[54]] = (byte) ImageStrip.constants[55];
                            array7[ImageStrip.constants[46]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[56]] = (byte) ImageStrip.constants[57];
                            array7[ImageStrip.constants[58]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[59]] = (byte) ImageStrip.constants[52];
                            array7[ImageStrip.constants[60]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[61]] = (byte) ImageStrip.constants[46];
                            array7[ImageStrip.constants[62]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[63]] = (byte) ImageStrip.constants[53];
                            array7[ImageStrip.constants[64]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[65]] = (byte) ImageStrip.constants[66];
                            array7[ImageStrip.constants[67]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[68]] = (byte) ImageStrip.constants[69];
                            array7[ImageStrip.constants[41]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[70]] = (byte) ImageStrip.constants[71];
                            array7[ImageStrip.constants[12]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[72]] = (byte) ImageStrip.constants[66];
                            array7[ImageStrip.constants[73]] = (byte) ImageStrip.constants[0];
                            array7[ImageStrip.constants[3]] = (byte) ImageStrip.constants[69];
                            GameScreen3.showTimedMessage(StringCipher.decode(array7));
                        }
                    }
                    else {
                        // On rejection the server's next line is shown as received, and a null
                        // line is passed straight to showTimedMessage.
                        final String line5 = bufferedReader.readLine();
                        GameScreen3.showTimedMessage(line5);
                    }
                }
                catch (Exception ex2) {
                    // Connection or protocol failures print the stack trace and show a fixed
                    // message decoded from a 56-byte table. The loop then starts the next pass.
                    ex2.printStackTrace();
                    final byte[] array8 = new byte[56];
                    array8[0] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[2]] = (byte) ImageStrip.constants[74];
                    array8[ImageStrip.constants[4]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[5]] = (byte) ImageStrip.constants[52];
                    array8[ImageStrip.constants[7]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[8]] = (byte) ImageStrip.constants[75];
                    array8[ImageStrip.constants[10]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[11]] = (byte) ImageStrip.constants[51];
                    array8[ImageStrip.constants[13]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[14]] = (byte) ImageStrip.constants[76];
                    array8[ImageStrip.constants[16]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[17]] = (byte) ImageStrip.constants[46];
                    array8[ImageStrip.constants[19]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[20]] = (byte) ImageStrip.constants[77];
                    array8[ImageStrip.constants[22]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[23]] = (byte) ImageStrip.constants[52];
                    array8[ImageStrip.constants[24]] = (byte) ImageStrip.constants[1];
                    array8[ImageStrip.constants[25]] = (byte) ImageStrip.constants[78];
                    array8[ImageStrip.constants[26]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[27]] = (byte) ImageStrip.constants[46];
                    array8[ImageStrip.constants[29]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[30]] = (byte) ImageStrip.constants[79];
                    array8[ImageStrip.constants[32]] = (byte) ImageStrip.constants[1];
                    array8[ImageStrip.constants[33]] = (byte) ImageStrip.constants[80];
                    array8[ImageStrip.constants[34]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[35]] = (byte) ImageStrip.constants[77];
                    array8[ImageStrip.constants[36]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[37]] = (byte) ImageStrip.constants[46];
                    array8[ImageStrip.constants[38]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[39]] = (byte) ImageStrip.constants[51];
                    array8[ImageStrip.constants[1]] = (byte) ImageStrip.constants[1];
                    array8[ImageStrip.constants[54]] = (byte) ImageStrip.constants[81];
                    array8[ImageStrip.constants[46]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[56]] = (byte) ImageStrip.constants[45];
                    array8[ImageStrip.constants[58]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[59]] = (byte) ImageStrip.constants[46];
                    array8[ImageStrip.constants[60]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[61]] = (byte) ImageStrip.constants[77];
                    array8[ImageStrip.constants[62]] = (byte) ImageStrip.constants[1];
                    array8[ImageStrip.constants[63]] = (byte) ImageStrip.constants[82];
                    array8[ImageStrip.constants[64]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[65]] = (byte) ImageStrip.constants[45];
                    array8[ImageStrip.constants[67]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[68]] = (byte) ImageStrip.constants[46];
                    array8[ImageStrip.constants[41]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[70]] = (byte) ImageStrip.constants[53];
                    array8[ImageStrip.constants[12]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[72]] = (byte) ImageStrip.constants[66];
                    array8[ImageStrip.constants[73]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[3]] = (byte) ImageStrip.constants[69];
                    array8[ImageStrip.constants[6]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[9]] = (byte) ImageStrip.constants[71];
                    array8[ImageStrip.constants[83]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[15]] = (byte) ImageStrip.constants[66];
                    array8[ImageStrip.constants[18]] = (byte) ImageStrip.constants[0];
                    array8[ImageStrip.constants[21]] = (byte) ImageStrip.constants[69];
                    GameScreen3.showTimedMessage(StringCipher.decode(array8));
                }
            }
            catch (Exception ex3) {
                // any other failure just waits for the next poll
            }
        }
    }

    /**
     * Resets the sync flags and drops both the message list and the constants table. initStatics
     * must run again before sync is used, because sync reads the table on every pass.
     */
    public static void clears() {
        ImageStrip.stopSync = false;
        ImageStrip.accepted = false;
        ImageStrip.serverMessages = null;
        ImageStrip.handshakeSent = false;
        ImageStrip.constants = null;
    }
}
