/*
 * Floating text bubbles drawn above a game object, plus a background loop that fetches startup
 * data from a server. show splits text into segments, and create builds one bubble per segment: it
 * sizes and wraps the text, binds the bubble to its target through target.chatBubble and adds it
 * to ServerSync.entries. Each frame, update follows the target and handle draws the box, a sprite
 * frame and the lines. For multi-segment text the static current bubble holds the segment array,
 * and notify swaps in a bubble for the next segment. runConnection polls a socket, sends a hello
 * until the server answers, and fills header lines, messages and the MainMidlet key tables from
 * the reply.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChatBubble extends ServerSync implements ResultListener
{
    /**
     * Wrapped text rows for this bubble; handle sizes the box from their count, at 12 units per
     * row.
     */
    private String lines[];
    /**
     * Shared numeric table filled by initConstants; once clears sets it to null, the constructor
     * fails until initStatics runs again.
     */
    private static int[] constants;
    private GameState target;
    /**
     * Frames left before removal; update counts it down to zero, and a bubble created with 0 is
     * removed on its first update.
     */
    private int lifetime;
    private int anchorX;
    private int anchorY;
    /**
     * Target height plus 10, refreshed by update; it stays 0 until the first update runs.
     */
    private int anchorHeight;
    /**
     * Starts at 7 and update lowers it by one per call down to 1, so the bubble rises 6 units over
     * its first six updates.
     */
    private int yOffset;
    /**
     * Position of this bubble's text within segments; segments is the full split text shared by
     * every bubble of one sequence.
     */
    private int segmentIndex;
    private int width;
    private String segments[];
    public UiElement sprite;
    /**
     * Result of the last server status check; while false, each poll resends the hello.
     */
    public static boolean connected;
    /**
     * Bubble of the active multi-segment sequence; notify reads and replaces it, and it is null
     * when no sequence runs.
     */
    public static ChatBubble current;
    /**
     * Set once the hello has been sent; while false, each poll shows the loading screen first.
     */
    public static boolean pending;
    /**
     * runConnection keeps looping while this is false.
     */
    public static boolean finished;
    /**
     * Collects the trimmed entries from the server's message list line.
     */
    public static SocketClient messages;
    private boolean visible;
    
    /**
     * Default width is 100; constants[1] is 0, so visible starts false.
     */
    public ChatBubble() {
        this.width = ChatBubble.constants[0];
        this.visible = (ChatBubble.constants[1] != 0);
    }
    
    static {
        // Runs at class load, so constants and messages exist before any bubble is built.
        Static.regClass(68);
        initStatics();
    }
    
    public static void initStatics() {
        initConstants();
        ChatBubble.messages = new SocketClient();
    }
    
    // Shows the text above the target; multi-line text is shown one segment at a time.
    public static void show(final String s, final int n, final GameState gameState) {
        final String[] splitString;
        // Text is split on a fixed separator. A single segment (length 1) just makes a bubble with
        // lifetime 1000 and leaves current untouched, while longer text starts a sequence at
        // segment 0.
        if (intEquals((splitString = Geometry.splitString(s, StringDecoder.pairsToString(new byte[] { 0, 10 }), ChatBubble.constants[1])).length, ChatBubble.constants[3])) {
            create(splitString[ChatBubble.constants[1]], ChatBubble.constants[5], gameState);
        }
        else {
            (ChatBubble.current = create(splitString[ChatBubble.constants[1]], ChatBubble.constants[5], gameState)).segmentIndex = ChatBubble.constants[1];
            ChatBubble.current.segments = splitString;
            // The UiElement gets this bubble as listener and the code 8000, the only code notify
            // acts on; the same UiElement object is handed on to each later bubble.
            ChatBubble.current.sprite = new UiElement(Labels.next, ChatBubble.current, ChatBubble.constants[6], null);
        }
    }
    
    /**
     * Width rules apply in order: 100 by default, 64 for text shorter than 10 chars, and exactly
     * 128 whenever the screen is 128 wide, which overrides the short-text case. Text is wrapped to
     * width minus 10, so a 100-wide bubble wraps at 90.
     */
    public static ChatBubble create(final String s, final int lifetime, final GameState target) {
        final ChatBubble chatBubble = new ChatBubble();
        if (intLess(s.length(), ChatBubble.constants[4])) {
            chatBubble.width = ChatBubble.constants[7];
        }
        if (intEquals(MainCanvas.screenWidth, ChatBubble.constants[8])) {
            chatBubble.width = ChatBubble.constants[8];
        }
        chatBubble.lines = BitmapFont.fontL.wrapLines(s, chatBubble.width - ChatBubble.constants[4]);
        chatBubble.lifetime = lifetime;
        chatBubble.target = target;
        chatBubble.anchorX = target.posX;
        chatBubble.anchorY = target.posY;
        // Pointing target.chatBubble here makes any earlier bubble on the same target fail its
        // check in update and remove itself.
        target.chatBubble = chatBubble;
        chatBubble.yOffset = ChatBubble.constants[9];
        // Registered in ServerSync.entries, from which update later removes it.
        ServerSync.entries.addElement(chatBubble);
        return chatBubble;
    }
    
    @Override
    public final void update() {
        if (nonNull(this.target)) {
            this.anchorX = this.target.posX;
            this.anchorY = this.target.posY;
            // Re-read on every update so the box follows the target's position and height, with a
            // 10 unit gap.
            this.anchorHeight = this.target.height + ChatBubble.constants[4];
        }
        if (isPositive(this.lifetime)) {
            --this.lifetime;
        }
        if (intGreater(this.yOffset, ChatBubble.constants[3])) {
            --this.yOffset;
        }
        // Removed once the target shows another bubble, drops this one, or the lifetime runs out.
        if ((nonNull(this.target) && nonNull(this.target.chatBubble) && !isSame(this.target.chatBubble, this)) || (nonNull(this.target) && !nonNull(this.target.chatBubble)) || isZero(this.lifetime)) {
            // A bubble with a null target is removed only when its lifetime reaches 0.
            ServerSync.scores.removeElement(this);
            ServerSync.entries.removeElement(this);
        }
    }
    
    @Override
    public final void handle(final ScaledGraphics scaledGraphics) {
        // Box geometry: the left edge at anchorX - width/2 - 1 centres the box on the anchor. The
        // fill is width+2 by (rows+1)*12+1 and the outline is one unit smaller each way, so width
        // 100 with 2 rows gives a 102 by 37 fill and a 101 by 36 outline.
        final int anchorX = this.anchorX;
        final int anchorY = this.anchorY;
        // Fill colour is 0xFFFFFF, and the outline that follows uses colour 0.
        scaledGraphics.setColor(ChatBubble.constants[10]);
        scaledGraphics.fillRoundRect(anchorX - this.width / ChatBubble.constants[2] - ChatBubble.constants[3], anchorY - this.anchorHeight - ChatBubble.constants[11] + this.yOffset - this.lines.length * ChatBubble.constants[12] - ChatBubble.constants[4], this.width + ChatBubble.constants[2], (this.lines.length + ChatBubble.constants[3]) * ChatBubble.constants[12] + ChatBubble.constants[3], ChatBubble.constants[12], ChatBubble.constants[12]);
        scaledGraphics.setColor(ChatBubble.constants[1]);
        scaledGraphics.drawRoundRect(anchorX - this.width / ChatBubble.constants[2] - ChatBubble.constants[3], anchorY - this.anchorHeight - ChatBubble.constants[11] + this.yOffset - this.lines.length * ChatBubble.constants[12] - ChatBubble.constants[4], this.width + ChatBubble.constants[3], (this.lines.length + ChatBubble.constants[3]) * ChatBubble.constants[12], ChatBubble.constants[12], ChatBubble.constants[12]);
        // Sprite frame 941 is drawn 3 units left of the anchor and 2 below the bubble's base line,
        // where the base is anchorY - anchorHeight - 15 + yOffset.
        SpriteCache.drawFrame(scaledGraphics, ChatBubble.constants[13], anchorX - ChatBubble.constants[14], anchorY - this.anchorHeight - ChatBubble.constants[11] + this.yOffset + ChatBubble.constants[2], ChatBubble.constants[1], ChatBubble.constants[15]);
        // Row i is drawn at base + i*12 - rows*12 - 4, so rows stack upward and the last row sits
        // 16 above the base.
        for (int i = ChatBubble.constants[1]; !intAtLeast(i, this.lines.length); ++i) {
            BitmapFont.fontG.drawText(scaledGraphics, this.lines[i], anchorX, anchorY - this.anchorHeight - ChatBubble.constants[11] + this.yOffset + i * ChatBubble.constants[12] - this.lines.length * ChatBubble.constants[12] - ChatBubble.constants[16], ChatBubble.constants[2]);
        }
    }
    
    // Called when the segment timer fires: advances to the next segment or ends the sequence.
    @Override
    public final void notify(final int n, final Object o) {
        // Acts only on code 8000 and works on the static current, not on this. The next bubble
        // inherits current's remaining lifetime, so a segment shown after current has run 300 of
        // its 1000 frames gets 700.
        if (intEquals(n, ChatBubble.constants[6])) {
            int segmentIndex = ChatBubble.current.segmentIndex;
            ++segmentIndex;
            if (intAtLeast(segmentIndex, ChatBubble.current.segments.length)) {
                // Clearing target.chatBubble makes the last bubble remove itself on its next
                // update.
                ChatBubble.current.target.chatBubble = null;
                ChatBubble.current = null;
            }
            else {
                // create points target.chatBubble at the new bubble, so the previous one removes
                // itself on its next update.
                final ChatBubble next = create(ChatBubble.current.segments[segmentIndex], ChatBubble.current.lifetime, ChatBubble.current.target);
                next.segmentIndex = segmentIndex;
                next.segments = ChatBubble.current.segments;
                next.sprite = ChatBubble.current.sprite;
                ChatBubble.current = next;
            }
        }
    }
    
    // Polls the server, sends the client hello once, and loads the messages and configuration it returns.
    public static void runConnection() {
        // Each pass waits 3120 ms, then opens a fresh socket to a fixed host on port 6666; an
        // InterruptedException from the sleep is swallowed by the outer catch and the loop
        // repeats.
        while (isZero(ChatBubble.finished ? 1 : 0)) {
            try {
                if (isZero(ChatBubble.pending ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                Thread.sleep(3120L);
                final String pairsToString = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int n = ChatBubble.constants[47];
                try {
                    Throwable t = null;
                    final Socket open = SocketFactory.open(pairsToString, n);
                    try {
                        final OutputStream outputStream = open.getOutputStream();
                        // Autoflush is on because constants[3] is 1, so println sends the hello at
                        // once.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ChatBubble.constants[3] != 0);
                        final InputStream inputStream = open.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The hello is resent on every pass until a reply sets connected.
                        if (isZero(ChatBubble.connected ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            ChatBubble.pending = (ChatBubble.constants[3] != 0);
                        }
                        // The first reply line, trimmed, is compared with a fixed status string
                        // and the result is kept in connected; a null line throws here and ends in
                        // the connection alert.
                        if (isNonZero((ChatBubble.connected = bufferedReader.readLine().trim().equals(StringDecoder.pairsToString(new byte[] { 0, 49 }))) ? 1 : 0)) {
                            // On success the reply is laid out as: a header line, a count n, n
                            // body lines joined with a separator after each, a trailing line, a
                            // key table line and a message list line.
                            final String line = bufferedReader.readLine();
                            final int n2 = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            for (int n3 = ChatBubble.constants[1]; !intAtLeast(n3, n2); ++n3) {
                                sb.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            }
                            final String line2 = bufferedReader.readLine();
                            // The three header entries are added in reply order.
                            LoadingScreen.headerLines.addElement(line);
                            LoadingScreen.headerLines.addElement(sb.toString());
                            LoadingScreen.headerLines.addElement(line2);
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            // Each trimmed element of the message list line goes into messages.
                            final String[] splitString = CommandRunner.splitString(line4, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                            for (int n4 = ChatBubble.constants[1]; !intAtLeast(n4, splitString.length); ++n4) {
                                ChatBubble.messages.addElement(splitString[n4].trim());
                            }
                            MainCanvas.activeForm = null;
                            try {
                                final String[] splitString2 = CommandRunner.splitString(line3, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                                // The arrays are sized before parsing, so a bad entry leaves them
                                // partly filled when the alert appears.
                                MainMidlet.keys = new String[splitString2.length];
                                MainMidlet.values = new String[splitString2.length];
                                MainMidlet.weights = new short[splitString2.length];
                                MainMidlet.kinds = new byte[splitString2.length];
                                MainMidlet.indexes = new int[splitString2.length];
                                for (int n5 = ChatBubble.constants[1]; !intAtLeast(n5, splitString2.length); ++n5) {
                                    // Each entry needs at least four fields: key, value, a short
                                    // weight and a byte kind; indexes records the entry's
                                    // position.
                                    final String[] splitString3 = CommandRunner.splitString(splitString2[n5].trim(), StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                    MainMidlet.keys[n5] = splitString3[ChatBubble.constants[1]];
                                    MainMidlet.values[n5] = splitString3[ChatBubble.constants[3]];
                                    MainMidlet.weights[n5] = Short.parseShort(splitString3[ChatBubble.constants[2]]);
                                    MainMidlet.kinds[n5] = Byte.parseByte(splitString3[ChatBubble.constants[14]]);
                                    MainMidlet.indexes[n5] = n5;
                                }
                                // After parsing, the config is saved, the record store cleared,
                                // and the screens rebuilt and reloaded, in that order.
                                MainMidlet.saveConfig();
                                RecordStoreSync.deleteAll();
                                MainCanvas.initScreens();
                                MainCanvas.menuScene.reload();
                                ChatBubble.finished = (ChatBubble.constants[1] != 0);
                            }
                            catch (Exception ex) {
                                MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                            }
                        }
                        else {
                            // After a failed status check, the server's next line becomes the
                            // alert text.
                            MainCanvas.showAlert(bufferedReader.readLine());
                        }
                    }
                    catch (Throwable t2) {
                        t = t2;
                        throw t2;
                    }
                    finally {
                        // The socket is closed as try-with-resources would: a close failure is
                        // added as suppressed to a body failure, and otherwise it propagates.
                        if (nonNull(open)) {
                            if (t != null) {
                                try {
                                    open.close();
                                }
                                catch (Throwable t3) {
                                    t.addSuppressed(t3);
                                }
                            }
                            else {
                                open.close();
                            }
                        }
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Fills 90 entries, and this class reads only indices 0 to 16 and 47. Derived values include
     * [1]=0, [3]=1, [5]=1000, [6]=8000, [7]=64 and [14]=3.
     */
    private static void initConstants() {
        ChatBubble.constants = new int[90];
        ChatBubble.constants[0] = 100;
        ChatBubble.constants[1] = ((0x9F ^ 0x8E) << (" ".length() << "  ".length()) & ~((0xFD ^ 0x84) << (" ".length() << "  ".length())));
        ChatBubble.constants[2] = 2;
        ChatBubble.constants[3] = " ".length();
        ChatBubble.constants[4] = 10;
        ChatBubble.constants[5] = (0xC2 ^ 0xBF) << "   ".length();
        ChatBubble.constants[6] = (0xD8 ^ 0xA5) << ("   ".length() << " ".length());
        ChatBubble.constants[7] = " ".length() << ("   ".length() << " ".length());
        ChatBubble.constants[8] = 128;
        ChatBubble.constants[9] = 7;
        ChatBubble.constants[10] = 0xFFFFFF;
        ChatBubble.constants[11] = 15;
        ChatBubble.constants[12] = 12;
        ChatBubble.constants[13] = 941;
        ChatBubble.constants[14] = "   ".length();
        ChatBubble.constants[15] = 17;
        ChatBubble.constants[16] = 4;
        ChatBubble.constants[17] = 30;
        ChatBubble.constants[18] = 0x37 ^ 0x6;
        ChatBubble.constants[19] = 50;
        ChatBubble.constants[20] = 0x76 ^ 0x73;
        ChatBubble.constants[21] = 51;
        ChatBubble.constants[22] = "   ".length() << " ".length();
        ChatBubble.constants[23] = ((0xFE ^ 0xB3) << " ".length() ^ 140 + 92 - 203 + 112) << " ".length();
        ChatBubble.constants[24] = " ".length() << "   ".length();
        ChatBubble.constants[25] = 0x8F ^ 0x86;
        ChatBubble.constants[26] = 53;
        ChatBubble.constants[27] = 11;
        ChatBubble.constants[28] = 54;
        ChatBubble.constants[29] = 13;
        ChatBubble.constants[30] = 55;
        ChatBubble.constants[31] = 14;
        ChatBubble.constants[32] = 16;
        ChatBubble.constants[33] = 18;
        ChatBubble.constants[34] = 19;
        ChatBubble.constants[35] = 56;
        ChatBubble.constants[36] = 20;
        ChatBubble.constants[37] = 21;
        ChatBubble.constants[38] = 57;
        ChatBubble.constants[39] = 22;
        ChatBubble.constants[40] = 23;
        ChatBubble.constants[41] = 24;
        ChatBubble.constants[42] = 25;
        ChatBubble.constants[43] = 26;
        ChatBubble.constants[44] = 27;
        ChatBubble.constants[45] = 28;
        ChatBubble.constants[46] = 29;
        ChatBubble.constants[47] = 6666;
        ChatBubble.constants[48] = 44;
        ChatBubble.constants[49] = 58;
        ChatBubble.constants[50] = 76;
        ChatBubble.constants[51] = -41;
        ChatBubble.constants[52] = 105;
        ChatBubble.constants[53] = 32;
        ChatBubble.constants[54] = 108;
        ChatBubble.constants[55] = 111;
        ChatBubble.constants[56] = 97;
        ChatBubble.constants[57] = 110;
        ChatBubble.constants[58] = 104;
        ChatBubble.constants[59] = 115;
        ChatBubble.constants[60] = 31;
        ChatBubble.constants[61] = -31;
        ChatBubble.constants[62] = 33;
        ChatBubble.constants[63] = 99;
        ChatBubble.constants[64] = 34;
        ChatBubble.constants[65] = 35;
        ChatBubble.constants[66] = 36;
        ChatBubble.constants[67] = 37;
        ChatBubble.constants[68] = 38;
        ChatBubble.constants[69] = 39;
        ChatBubble.constants[70] = 40;
        ChatBubble.constants[71] = 41;
        ChatBubble.constants[72] = 101;
        ChatBubble.constants[73] = 42;
        ChatBubble.constants[74] = 43;
        ChatBubble.constants[75] = 114;
        ChatBubble.constants[76] = 45;
        ChatBubble.constants[77] = (0x8B ^ 0xB0) << " ".length();
        ChatBubble.constants[78] = 47;
        ChatBubble.constants[79] = 48;
        ChatBubble.constants[80] = 75;
        ChatBubble.constants[81] = -12;
        ChatBubble.constants[82] = 103;
        ChatBubble.constants[83] = 116;
        ChatBubble.constants[84] = -61;
        ChatBubble.constants[85] = 107;
        ChatBubble.constants[86] = -65;
        ChatBubble.constants[87] = -47;
        ChatBubble.constants[88] = -37;
        ChatBubble.constants[89] = 52;
    }
    
    /**
     * Plain comparison helpers used in place of the operators throughout the class.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean intGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean nonNull(final Object o) {
        return o != null;
    }
    
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Resets all shared state; messages and constants become null, so initStatics must run again
     * before show, create or runConnection.
     */
    public static void clears() {
        current = null;
        finished = false;
        connected = false;
        messages = null;
        pending = false;
        constants = null;
    }
}
