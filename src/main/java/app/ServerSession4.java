/*
 * Builds text entries whose description and prefix are wrapped into line arrays at one shared
 * width, and runs a blocking sync loop with a server over a line-based socket protocol. The static
 * block registers the class and calls cinitclone, which fills the constant table and the response
 * list. Both must exist before any constructor or sync call, because each of those reads the
 * constant table. syncWithServer repeats while loaded is true: it waits, connects, sends the
 * client hello when needed and reads a status line. When the status is accepted, it reads message,
 * response and item lines into GameScreen4.messages3, items and the GameMidlet item arrays. clears
 * resets all static state, and cinitclone must run again before the class is used after that.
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
 * Holds one wrapped text entry per instance, plus static state for a looping server sync whose
 * parsed results go into GameMidlet, GameScreen4 and items.
 */
public final class ServerSession4 {
    public int kind;
    /**
     * titles holds the wrapped lines of the constructor's prefix; labels holds the images array
     * exactly as it was passed in.
     */
    public String[] titles, labels;
    /**
     * Set from the constructor's buffImages argument.
     */
    public short[] codes;
    /**
     * Set from the constructor's mapId argument.
     */
    public short flags;
    /**
     * Wrapped lines of the constructor's desc text, made with fontE.
     */
    public String[] names;
    /**
     * syncWithServer reads this only at the top of each pass, so setting it false elsewhere stops
     * the loop once the current attempt has finished.
     */
    public static boolean loaded;
    /**
     * Result of the most recent status check. It persists across passes, so while it is true the
     * next pass does not resend the client hello.
     */
    public static boolean fav;
    /**
     * Trimmed response strings that each accepted sync appends to; clears sets it to null.
     */
    public static ServerResponses items;
    /**
     * Set once a hello has been written. While it is true, later passes skip the timed wait
     * dialog.
     */
    public static boolean sendPending;
    /**
     * Filled by initConstants. It supplies loop starts, field indices, the wrap width, the port
     * and the bytes for every string that StringCipher builds.
     */
    private static int[] constants;

    static{
        Static.regClass(55);
        // Runs once when the class loads, so the constructor can read constants[0] at once.
        cinitclone();
    }

    /**
     * Builds a fresh constant table and an empty response list. This is the only way to restore
     * that state after clears, because the static block does not run again.
     */
    public static void cinitclone(){
        initConstants();
        items=new ServerResponses();
    }
    /**
     * Both texts are wrapped to the same width, constants[0], but with different fonts, so one
     * text can give line arrays of different lengths. The images and buffImages arrays are stored
     * by reference, so later changes by the caller show through.
     */
    public ServerSession4(short hero, byte k, String desc, String prefix, String[] images, short[] buffImages, short mapId){
        kind=k;
        names=BitmapFont.fontE.wrapLines(desc,constants[0]);
        titles=BitmapFont.fontG.wrapLines(prefix,constants[0]);
        labels=images;
        codes=buffImages;
        flags=mapId;
    }

    /**
     * Blocks the calling thread: each pass sleeps 3120 ms before it connects, and the loop ends
     * only when loaded is false. Any exception outside the socket block, including an interrupt
     * during the sleep, is swallowed by the outer catch, and the loop goes on.
     */
    public static void syncWithServer(){
        // Retries while the flag is set; a completed sync clears it.
        while (loaded) {
            try {
                // The wait dialog appears only while no hello has been sent yet.
                if (!sendPending) {
                    GameScreen3.showWaitTimed();
                }
                Thread.sleep(3120L);
                // The host name bytes come from the constant table, and StringCipher turns them
                // into a string.
                String host = StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[4], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[16], (byte)constants[2], (byte)constants[19], (byte)constants[2], (byte)constants[22], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[22], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[4]});
                int port = constants[41];
                // Try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeded or threw.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is " ".length(), which is 1, so auto-flush is on and println
                    // sends the hello at once.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello goes out on the first pass and after any rejected status, because
                    // fav keeps its value between passes.
                    if (!fav) {
                        printWriter.println(LoginScreen2.clientHello);
                        // constants[3] is 1, so this always sets sendPending to true.
                        sendPending=constants[3] != 0;
                    }
                    // If the stream is closed, readLine returns null and trim throws
                    // NullPointerException, which is handled by the inner catch below.
                    String status = bufferedReader.readLine().trim();
                    fav = status.equals(StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[4]}));
                    if (fav) {
                        String header = bufferedReader.readLine();
                        String countLine = bufferedReader.readLine();
                        // A missing or non-numeric count throws into the inner catch. A count of
                        // zero or less gives an empty body.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer stringBuffer = new StringBuffer();
                        // Each body line is followed by the separator, the last line included, so
                        // three lines a, b and c become a, sep, b, sep, c, sep.
                        for (int line = constants[2]; line < lineCount; ++line) {
                            StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                            String separator = StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[17]});
                            appended.append(separator);
                        }
                        String footer = bufferedReader.readLine();
                        // messages3 gets three elements in fixed order: the header, the joined
                        // body and the footer.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(stringBuffer.toString());
                        GameScreen4.messages3.addElement(footer);
                        // In the stream the item line comes before the response line, but the item
                        // line is parsed later.
                        String itemLine = bufferedReader.readLine();
                        String responseLine = bufferedReader.readLine();
                        String delimiter = StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[42]});
                        // Each response is trimmed and appended to the existing list rather than
                        // replacing it.
                        String[] responses = NetworkClient4.split(responseLine, delimiter);
                        for (int index = constants[2]; index < responses.length; ++index) {
                            ServerSession4.items.addElement(responses[index].trim());
                        }
                        // Clearing activeDialog removes the current dialog before item parsing
                        // starts.
                        GameScreen3.activeDialog=null;
                        try {
                            String[] entries = NetworkClient4.split(itemLine, StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[42]}));
                            // All five arrays are replaced by new ones sized to the entry count
                            // before any entry is parsed. A failure partway through leaves them
                            // partly filled.
                            GameMidlet.itemNames =new String[entries.length];
                            GameMidlet.itemValues =new String[entries.length];
                            GameMidlet.itemCodes =new short[entries.length];
                            GameMidlet.itemFlags =new byte[entries.length];
                            GameMidlet.itemIds =new int[entries.length];
                            for (int i = constants[2]; i < entries.length; ++i) {
                                String entry = entries[i].trim();
                                // Each entry needs at least four fields. Value, code and flag come
                                // from positions 1, 2 and 3 (constants[3], [5] and [6]). Short and
                                // byte parsing throw for numbers outside -32768..32767 and
                                // -128..127, and the catch below handles that.
                                String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[43]}));
                                GameMidlet.itemNames[i] = fields[constants[2]];
                                GameMidlet.itemValues[i] = fields[constants[3]];
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[5]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[6]]);
                                // The id is the entry's position in the item line, not a value
                                // sent by the server.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Items are saved, then the record store is cleared, then objects are
                            // rebuilt and the main menu is entered. loaded is assigned only after
                            // all of these succeed, so an exception from any of them leads to
                            // another pass.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            loaded = constants[2] != 0;
                        }
                        catch (Exception exception) {
                            // Failures in item parsing or in the steps after it show a fixed
                            // message and leave loaded unchanged, so the loop tries again after
                            // its next sleep.
                            GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[48], (byte)constants[2], (byte)constants[49], (byte)constants[2], (byte)constants[50], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[50], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[58], (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[72], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70]}));
                        }
                    } else {
                        // When the status is rejected, the server's next line is shown as the
                        // message.
                        GameScreen3.showTimedMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Connection and read failures print the stack trace and show a fixed message.
                    // loaded is untouched, so the loop retries.
                    exception.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[]{(byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[76], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[78], (byte)constants[2], (byte)constants[53], (byte)constants[1], (byte)constants[79], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[80], (byte)constants[1], (byte)constants[81], (byte)constants[2], (byte)constants[78], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[52], (byte)constants[1], (byte)constants[82], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[78], (byte)constants[1], (byte)constants[83], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[72], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70]}));
                }
            }
            catch (Exception ignored) {
            }
        }
    }
    /**
     * Fills the 85-entry table. In these expressions + binds tighter than <<, and << binds tighter
     * than & and ^. " ".length() is 1 and "   ".length() is 3, so constants[8] is 1 << (1 << 1) =
     * 4 and constants[11] is 3 << 1 = 6.
     */
    private static void initConstants(){
        constants = new int[85];
        constants[0] = 143 + 45 - 80 + 47;
        constants[1] = ((4 ^ 0x21) << (" ".length() << " ".length()) ^ 87 + 24 - 38 + 82) << " ".length();
        constants[2] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5d ^ 0xc)) << " ".length() & ((15 + 103 - 20 + 37 ^ (0xcf ^ 0x84) << " ".length()) << " ".length() ^ -" ".length());
        constants[3] = " ".length();
        constants[4] = 0xf3 ^ 0xc2;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (81 + 92 - 148 + 108 ^ (9 ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xbb ^ 0xbe;
        constants[10] = 0x27 ^ 0x2c ^ (0x3e ^ 0x39) << "   ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = (0x1e ^ 0x19) << (" ".length() << " ".length()) ^ (0x6f ^ 0x74);
        constants[13] = (0x20 ^ 0x37) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x9b ^ 0x92;
        constants[16] = (0x11 ^ 0x32) << " ".length() ^ (0xd3 ^ 0xa0);
        constants[17] = (0xa5 ^ 0xa0) << " ".length();
        constants[18] = (0xf9 ^ 0xb6) << " ".length() ^ 27 + 148 - 155 + 129;
        constants[19] = (0x65 ^ 0x7e) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x37 ^ 0x3a;
        constants[22] = 0x34 ^ 3;
        constants[23] = (0x26 ^ 0x55 ^ (0x8c ^ 0x91) << (" ".length() << " ".length())) << " ".length();
        constants[24] = 0x1b ^ 0 ^ (0x2b ^ 0x2e) << (" ".length() << " ".length());
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xd3 ^ 0xc2;
        constants[27] = ((0x7e ^ 0x5d) << " ".length() & ~((0x27 ^ 4) << " ".length()) ^ (0x21 ^ 0x28)) << " ".length();
        constants[28] = 0x16 ^ 5;
        constants[29] = ((0x95 ^ 0x8c) << (" ".length() << " ".length()) ^ (0xf8 ^ 0x9b)) << "   ".length();
        constants[30] = (0x46 ^ 0x19 ^ (0x49 ^ 0x64) << " ".length()) << (" ".length() << " ".length());
        constants[31] = 0xb3 ^ 0xc4 ^ (0x85 ^ 0xb4) << " ".length();
        constants[32] = 0x6b ^ 0x70 ^ (0x8d ^ 0x9c) << " ".length();
        constants[33] = (72 + 138 - 105 + 76 ^ (0x50 ^ 0xf) << " ".length()) << " ".length();
        constants[34] = 0x3c ^ 0x33 ^ "   ".length() << "   ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = "   ".length() << (" ".length() << " ".length()) ^ (0x6f ^ 0x7a);
        constants[37] = (0x58 ^ 0x55) << " ".length();
        constants[38] = 0x9b ^ 0x80;
        constants[39] = (0xd9 ^ 0xc2 ^ (0x21 ^ 0x26) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[40] = 0x34 ^ 0x29;
        // The addition is done before the shift, so the whole sum is doubled to give the port.
        constants[41] = 2643 + 208 - 575 + 1057 << " ".length();
        constants[42] = ((0xf ^ 0x3c) << " ".length() ^ (0x63 ^ 0xe)) << (" ".length() << " ".length());
        constants[43] = ((0xb8 ^ 0xb7) << " ".length() ^ "   ".length()) << " ".length();
        constants[44] = ((0x8b ^ 0x8c) << " ".length() ^ (0x9d ^ 0x80)) << (" ".length() << " ".length());
        constants[45] = -(0x5f ^ 0x76);
        constants[46] = (0x15 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x20 ^ 0x6d);
        constants[47] = " ".length() << ((0xb3 ^ 0xa2) << "   ".length() ^ 118 + 90 - 71 + 4);
        constants[48] = (101 + 25 - 94 + 97 ^ (0x4c ^ 1) << " ".length()) << (" ".length() << " ".length());
        constants[49] = 0x5f ^ 0x30;
        constants[50] = 0x47 ^ 0x30 ^ (0x6e ^ 0x65) << " ".length();
        constants[51] = (0x5e ^ 0x3b ^ (0x33 ^ 0x2c) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[52] = (0x1b ^ 0x2c) << " ".length();
        constants[53] = ((0x30 ^ 0x21) << (" ".length() << " ".length()) ^ (0x89 ^ 0xc0)) << "   ".length();
        constants[54] = 0xd8 ^ 0xab;
        constants[55] = (0xad ^ 0xbc) << (" ".length() << " ".length()) ^ (0xf1 ^ 0xaa);
        constants[56] = -(0x4b ^ 0x54);
        constants[57] = (0x84 ^ 0xaf) << " ".length() ^ (0x7e ^ 9);
        constants[58] = 0xd8 ^ 0xbb;
        constants[59] = (0x4e ^ 0x5f) << " ".length();
        constants[60] = (0x92 ^ 0x97) << " ".length() ^ (0x61 ^ 0x48);
        constants[61] = (0xae ^ 0xa7) << (" ".length() << " ".length());
        constants[62] = 0xb ^ 0x2e;
        constants[63] = ((0x67 ^ 0x4a) << (" ".length() << " ".length()) ^ 79 + 148 - 135 + 75) << " ".length();
        constants[64] = 0x24 ^ 3;
        constants[65] = ((0x97 ^ 0x9a) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x99)) << "   ".length();
        constants[66] = 0x7e ^ 0x73 ^ (0x5f ^ 0x56) << (" ".length() << " ".length());
        constants[67] = 0x52 ^ 0x37;
        constants[68] = ((0x93 ^ 0x80) << (" ".length() << " ".length()) ^ (7 ^ 0x5e)) << " ".length();
        constants[69] = 0x53 ^ 0x78;
        constants[70] = (0x35 ^ 0xc) << " ".length();
        constants[71] = 69 + 21 - -38 + 1 ^ (0x20 ^ 0xb) << (" ".length() << " ".length());
        constants[72] = (0x3a ^ 0x17 ^ (0x65 ^ 0x6e) << " ".length()) << " ".length();
        constants[73] = 0xf3 ^ 0xc4 ^ "   ".length() << "   ".length();
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 8 + 121 - -15 + 65 ^ (0x7b ^ 0x36) << " ".length();
        constants[76] = -(0xa3 ^ 0xaf);
        constants[77] = 171 + 175 - 232 + 137 ^ (0xb4 ^ 0x93) << (" ".length() << " ".length());
        constants[78] = (0x12 ^ 0xf) << (" ".length() << " ".length());
        constants[79] = -(0xf8 ^ 0xc5);
        constants[80] = 0xe3 ^ 0x88;
        constants[81] = -(40 + 146 - 146 + 173 ^ (0x27 ^ 2) << (" ".length() << " ".length()));
        constants[82] = -(0x16 ^ 0x39);
        constants[83] = -((0x59 ^ 0x6c) << " ".length() ^ (0xf4 ^ 0xbb));
        constants[84] = (0x61 ^ 0x50 ^ (0x25 ^ 0x2a) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }
    /**
     * Resets all static state. constants and items become null, so cinitclone must be called
     * before any new ServerSession4 or syncWithServer call; otherwise the table reads throw
     * NullPointerException. Setting loaded false also ends a running sync loop at its next check.
     */
    public static void clears(){
        loaded =false;
        fav =false;
        items=null;
        sendPending=false;
        constants=null;
    }
}
