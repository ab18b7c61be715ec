/*
 * Shows short text bubbles above GameState objects and runs a background login loop that loads an
 * item table from a server. create builds a bubble, makes it its owner's bubble and appends it to
 * ClientBase.sessionList; update then follows the owner each tick and removes the bubble from both
 * client lists once it expires or is replaced, while handle paints it. show splits text with
 * separators into a dialog kept in the static current, and deliver steps that dialog forward, each
 * step creating a new bubble that replaces the last one as the owner's bubble. connectLoop repeats
 * a connect, hello, reply and parse round until the table is stored, sharing progress through the
 * static flags. Bubble creation, drawing and the loop all index constants8, so initConstants must
 * run before any of them.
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
 * A text bubble drawn above a GameState that follows it each tick. It lives in
 * ClientBase.sessionList until its lifetime reaches 0 or the owner gets another bubble. The
 * class also holds the static login and item-table loop.
 */
public final class SpeechBubble extends ClientBase implements MessageSink {
    /**
     * Starts at 100 from constants8[0]; create may change it, then uses it less 10 as the wrap
     * width and handle uses it for the box width.
     */
    private int width;
    /**
     * Ticks left; update lowers it by one per call while positive and drops the bubble in the same
     * call that brings it to zero.
     */
    private int lifetime;
    /**
     * Added to every drawn y; set to 7 by create and lowered by one per update until it reaches 1,
     * so the bubble moves 6 units toward smaller y over its first six ticks.
     */
    private int yShift;
    /**
     * Text after wrapping by BitmapFont.fontL; its length sets the box height and where the text
     * column starts.
     */
    private String[] lines;
    /**
     * Copied from the owner in create and refreshed on every update while the owner is non-null.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Owner height plus 10, set only in update, so it stays 0 until the first update runs.
     */
    private int heightOffset;
    /**
     * Followed each tick; create reads its position and bubble field, so it must be non-null
     * there.
     */
    private GameState owner;
    private boolean active;
    /**
     * Position of this bubble's text inside dialogLines; deliver adds one to pick the next line.
     */
    private int lineIndex;
    /**
     * All parts of a multi-part text, shared by every bubble of that dialog; null for single
     * bubbles.
     */
    private String[] dialogLines;
    /**
     * Created once per dialog with code 8000 and the first bubble as its target, then handed
     * unchanged to each later bubble.
     */
    public ScreenItem timer;
    /**
     * Bubble showing the dialog in progress; deliver reads this static field rather than the
     * receiving instance and sets it to null after the last part.
     */
    public static SpeechBubble current;
    /**
     * connectLoop runs while this is true; only a fully successful parse sets it to false.
     */
    public static boolean finished;
    /**
     * Holds whether the server's latest first reply line matched the expected token; while true a
     * round skips the hello, and a mismatch resets it so the next round sends the hello again.
     */
    public static boolean authenticated3;
    /**
     * Receives each trimmed entry of the last reply line; cinitclone makes a new instance and
     * clears sets it to null.
     */
    public static ServerResponses messages;
    /**
     * Set once the token has been sent; until then each round shows the wait notice.
     */
    public static boolean helloSent;
    /**
     * Filled by initConstants; its values serve as array positions, sizes, byte values and drawing
     * numbers alike, so one entry often drives several unrelated uses.
     */
    private static int[] constants8;

    static {
        // Runs at class load, so the constants table is built before any instance or static method
        // can use it.
        Static.regClass(68);
        cinitclone();
    }

    public SpeechBubble() {
        // Default width 100; this constructor reads constants8, so it fails if clears ran without
        // a later cinitclone.
        this.width = constants8[0];
        this.active = (constants8[1] != 0);
    }

    public static void cinitclone() {
        // Constants go first; calling this again after clears restores both the table and a fresh
        // response list.
        initConstants();
        SpeechBubble.messages = new ServerResponses();
    }

    public static void show(final String text, final int timeout, final GameState owner) {
        // Two-byte buffer whose packed form is the separator that splits text into dialog parts.
        final byte[] buf = new byte[constants8[2]];
        buf[constants8[1]] = (byte)constants8[1];
        buf[constants8[3]] = (byte)constants8[4];
        final String[] a;
        // Split limit is 0 (constants8[1]); a result of exactly one part means the text is shown
        // as one bubble. For example, text with two separators yields three parts: part 0 is shown
        // now and parts 1 and 2 come from deliver.
        if (intEquals((a = GameUtil.split(text, StringCipher.packChars(buf), constants8[1])).length, constants8[3])) {
            // Lifetime is 1000 (constants8[5]); this bubble is not stored in current, so an
            // existing dialog's current is left untouched.
            create(a[constants8[1]], constants8[5], owner);
        }
        else {
            (SpeechBubble.current = create(a[constants8[1]], constants8[5], owner)).lineIndex = constants8[1];
            SpeechBubble.current.dialogLines = a;
            // The timer gets current as its target and 8000, the same code deliver accepts.
            SpeechBubble.current.timer = new ScreenItem(Labels.font, SpeechBubble.current, constants8[6], null);
        }
    }

    public static SpeechBubble create(final String text, final int timeout, final GameState owner) {
        final SpeechBubble speechBubble = new SpeechBubble();
        // Text shorter than 10 characters gets width 64, for example a two-character text wraps at
        // 54.
        if (intLess(text.length(), constants8[4])) {
            speechBubble.width = constants8[7];
        }
        // Checked after the length test, so a screen width of exactly 128 sets width 128 whatever
        // the text length.
        if (intEquals(GameScreen3.screenWidth, constants8[8])) {
            speechBubble.width = constants8[8];
        }
        // Wraps at width less 10, for example 100 gives 90.
        speechBubble.lines = BitmapFont.fontL.wrapLines(text, speechBubble.width - constants8[4]);
        speechBubble.lifetime = timeout;
        speechBubble.owner = owner;
        speechBubble.anchorX = owner.x;
        speechBubble.anchorY = owner.y;
        // Replacing the owner's bubble makes any earlier bubble of this owner remove itself on its
        // next update.
        owner.bubble = speechBubble;
        speechBubble.yShift = constants8[9];
        // Added only to sessionList, though update removes it from resultList as well.
        ClientBase.sessionList.addElement(speechBubble);
        return speechBubble;
    }

    @Override
    public final void update() {
        // Anchor and height offset follow the owner only while it exists; with a null owner the
        // last values stay.
        if (isNotNull7(this.owner)) {
            this.anchorX = this.owner.x;
            this.anchorY = this.owner.y;
            this.heightOffset = this.owner.height + constants8[4];
        }
        // Decrements only while positive, so lifetime never drops below zero.
        if (isPositive(this.lifetime)) {
            --this.lifetime;
        }
        // Stops at 1 (constants8[3]), not at 0.
        if (intGreater(this.yShift, constants8[3])) {
            --this.yShift;
        }
        // Removal happens when the owner holds a different bubble, when the owner holds none, or
        // when lifetime is zero; with a null owner only lifetime can end it. A bubble made with
        // lifetime 1000 is removed on its 1000th update, when 1 becomes 0.
        if ((isNotNull7(this.owner) && isNotNull7(this.owner.bubble) && !refEquals(this.owner.bubble, this)) || (isNotNull7(this.owner) && !isNotNull7(this.owner.bubble)) || isZero7(this.lifetime)) {
            ClientBase.resultList.removeElement(this);
            ClientBase.sessionList.removeElement(this);
        }
    }

    @Override
    public final void handle(final ScaledCanvas graphics) {
        // Local copies keep every coordinate in this call on the same anchor.
        final int anchorX = this.anchorX;
        final int anchorY = this.anchorY;
        // Fill in 16777215, then the border in 0 on the same rectangle.
        graphics.setColor(constants8[10]);
        // Example: anchorX 60, anchorY 200, width 100, two lines, heightOffset 30, yShift 1 gives
        // x 60-50-1=9, y 200-30-15+1-24-10=122, width 102, height 3*12+1=37, corner arcs 12.
        graphics.fillRoundRect(anchorX - this.width / constants8[2] - constants8[3], anchorY - this.heightOffset - constants8[11] + this.yShift - this.lines.length * constants8[12] - constants8[4], this.width + constants8[2], (this.lines.length + constants8[3]) * constants8[12] + constants8[3], constants8[12], constants8[12]);
        graphics.setColor(constants8[1]);
        // Same x and y as the fill but width+1 and height (lines+1)*12, one unit smaller each way,
        // so the outline sits on the fill's edge.
        graphics.drawRoundRect(anchorX - this.width / constants8[2] - constants8[3], anchorY - this.heightOffset - constants8[11] + this.yShift - this.lines.length * constants8[12] - constants8[4], this.width + constants8[3], (this.lines.length + constants8[3]) * constants8[12], constants8[12], constants8[12]);
        // Frame 941 goes 3 left of the anchor and 2 below the line anchorY-heightOffset-15+yShift,
        // the box's lower reference.
        SpriteCache.drawFrame(graphics, constants8[13], anchorX - constants8[14], anchorY - this.heightOffset - constants8[11] + this.yShift + constants8[2], constants8[1], constants8[15]);
        int i = constants8[1];
        if (((0x34 ^ 0x2D) << " ".length() & ~((0xB8 ^ 0xA1) << " ".length())) != 0x0) {
            return;
        }
        while (!intAtLeast(i, this.lines.length)) {
            BitmapFont.fontG.drawString(graphics, this.lines[i], anchorX, anchorY - this.heightOffset - constants8[11] + this.yShift + i * constants8[12] - this.lines.length * constants8[12] - constants8[16], constants8[2]);
            ++i;
        }
    }

    // Called by the timer: moves the dialog on to its next line, or ends it after the last one.
    @Override
    public final void deliver(final int n, final Object o) {
        // Reacts only to code 8000, the one given to the dialog's timer; other codes are ignored.
        if (intEquals(n, constants8[6])) {
            final int n2;
            // Example: three parts; deliver moves from 0 to 1, then 1 to 2, and the third call
            // sees index 3 reach the length and ends the dialog.
            if (intAtLeast(n2 = SpeechBubble.current.lineIndex + 1, SpeechBubble.current.dialogLines.length)) {
                // Clearing the owner's bubble makes the last bubble remove itself on its next
                // update, since its owner now holds none.
                SpeechBubble.current.owner.bubble = null;
                SpeechBubble.current = null;
            }
            else {
                // The next bubble starts with whatever lifetime the current one has left, not
                // 1000; if 400 ticks remain, the next part gets 400.
                final SpeechBubble next;
                (next = create(SpeechBubble.current.dialogLines[n2], SpeechBubble.current.lifetime, SpeechBubble.current.owner)).lineIndex = n2;
                // The array and timer are shared, not rebuilt, so the same timer keeps driving the
                // whole dialog.
                next.dialogLines = SpeechBubble.current.dialogLines;
                next.timer = SpeechBubble.current.timer;
                // create already made next the owner's bubble, so the replaced bubble drops itself
                // on its next update.
                SpeechBubble.current = next;
            }
        }
    }

    // Polls the server while the flag is set; the flag is cleared once the item table has been loaded.
    public static void connectLoop() {
        // Runs only while finished is true; if it is false on entry, the method returns at once.
        while (!isZero7(SpeechBubble.finished ? 1 : 0)) {
            try {
                // Shows the wait notice every round until a hello has been written.
                if (isZero7(SpeechBubble.helloSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // The 3120 ms pause comes before every attempt, the first one included.
                Thread.sleep(3120L);
                // Thirty-byte buffer packed into the first argument of SocketFactory.open; the
                // second argument is 6666.
                final byte[] buf = new byte[constants8[17]];
                buf[constants8[1]] = (byte)constants8[1];
                buf[constants8[3]] = (byte)constants8[18];
                buf[constants8[2]] = (byte)constants8[1];
                buf[constants8[14]] = (byte)constants8[19];
                buf[constants8[16]] = (byte)constants8[1];
                buf[constants8[20]] = (byte)constants8[21];
                buf[constants8[22]] = (byte)constants8[1];
                buf[constants8[9]] = (byte)constants8[23];
                buf[constants8[24]] = (byte)constants8[1];
                buf[constants8[25]] = (byte)constants8[26];
                buf[constants8[4]] = (byte)constants8[1];
                buf[constants8[27]] = (byte)constants8[28];
                buf[constants8[12]] = (byte)constants8[1];
                buf[constants8[29]] = (byte)constants8[30];
                buf[constants8[31]] = (byte)constants8[1];
                buf[constants8[11]] = (byte)constants8[23];
                buf[constants8[32]] = (byte)constants8[1];
                buf[constants8[15]] = (byte)constants8[30];
                buf[constants8[33]] = (byte)constants8[1];
                buf[constants8[34]] = (byte)constants8[35];
                buf[constants8[36]] = (byte)constants8[1];
                buf[constants8[37]] = (byte)constants8[38];
                buf[constants8[39]] = (byte)constants8[1];
                buf[constants8[40]] = (byte)constants8[23];
                buf[constants8[41]] = (byte)constants8[1];
                buf[constants8[42]] = (byte)constants8[19];
                buf[constants8[43]] = (byte)constants8[1];
                buf[constants8[44]] = (byte)constants8[21];
                buf[constants8[45]] = (byte)constants8[1];
                buf[constants8[46]] = (byte)constants8[18];
                final String packChars = StringCipher.packChars(buf);
                final int n = constants8[47];
                // The socket is closed at the end of every round, whether the round succeeds or
                // throws.
                try (final Socket socket = SocketFactory.open(packChars, n)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (1 != 0), so println sends the hello immediately.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants8[3] != 0x0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello is sent only while not authenticated, so once the token matched,
                    // later rounds just read.
                    if (isZero7(SpeechBubble.authenticated3 ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        // Set the first time a hello is written and never reset here, which stops
                        // the wait notices.
                        SpeechBubble.helloSent = (constants8[3] != 0x0);
                    }
                    // A closed stream makes readLine return null, and the trim throws into the
                    // catch below.
                    final String s = bufferedReader.readLine().trim();
                    final byte[] buf2 = new byte[constants8[2]];
                    buf2[constants8[1]] = (byte)constants8[1];
                    buf2[constants8[3]] = (byte)constants8[18];
                    // Compared with a two-byte token; the result decides this round and whether
                    // the next round sends a hello.
                    SpeechBubble.authenticated3 = s.equals(StringCipher.packChars(buf2));
                    if (isNonZero7(SpeechBubble.authenticated3 ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // Count of lines that follow; a non-numeric value throws into the outer
                        // catch, not the parsing catch.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = constants8[1];
                        // Each line is appended followed by the same separator show splits on; a
                        // count of 2 with lines a and b gives a, separator, b, separator, and a
                        // count of 0 gives an empty string.
                        while (!intAtLeast(i, int1)) {
                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                            final byte[] buf3 = new byte[constants8[2]];
                            buf3[constants8[1]] = (byte)constants8[1];
                            buf3[constants8[3]] = (byte)constants8[4];
                            sb2.append(StringCipher.packChars(buf3));
                            ++i;
                        }
                        final String s2 = bufferedReader.readLine();
                        // messages3 receives header, joined block and trailer in that order,
                        // before the table is parsed, so a failed parse followed by a later
                        // success adds these entries again.
                        GameScreen4.messages3.addElement(line);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(s2);
                        final String line2 = bufferedReader.readLine();
                        final String line3 = bufferedReader.readLine();
                        final byte[] buf4 = new byte[constants8[2]];
                        buf4[constants8[1]] = (byte)constants8[1];
                        buf4[constants8[3]] = (byte)constants8[48];
                        // Entries are split on the separator packed from a single byte and trimmed
                        // before storage.
                        final String[] splitString = NetworkClient4.split(line3, StringCipher.packChars(buf4));
                        int j = constants8[1];
                        while (!intAtLeast(j, splitString.length)) {
                            SpeechBubble.messages.addElement(splitString[j].trim());
                            ++j;
                        }
                        // Cleared before parsing and not restored if the parse fails.
                        GameScreen3.activeDialog = null;
                        try {
                            final byte[] buf5 = new byte[constants8[2]];
                            buf5[constants8[1]] = (byte)constants8[1];
                            buf5[constants8[3]] = (byte)constants8[48];
                            final String[] splitString2 = NetworkClient4.split(line2, StringCipher.packChars(buf5));
                            // All five arrays are replaced with the record count before any record
                            // is read; a failure partway leaves later slots empty.
                            GameMidlet.itemNames = new String[splitString2.length];
                            GameMidlet.itemValues = new String[splitString2.length];
                            GameMidlet.itemCodes = new short[splitString2.length];
                            GameMidlet.itemFlags = new byte[splitString2.length];
                            GameMidlet.itemIds = new int[splitString2.length];
                            int k = constants8[1];
                            while (!intAtLeast(k, splitString2.length)) {
                                final String trim2 = splitString2[k].trim();
                                final byte[] buf6 = new byte[constants8[2]];
                                buf6[constants8[1]] = (byte)constants8[1];
                                buf6[constants8[3]] = (byte)constants8[49];
                                // Each trimmed record must yield at least four fields: name,
                                // value, a short and a byte. Fewer fields or non-numeric text
                                // throws into the catch below, and the loop retries.
                                final String[] splitString3 = NetworkClient4.split(trim2, StringCipher.packChars(buf6));
                                GameMidlet.itemNames[k] = splitString3[constants8[1]];
                                GameMidlet.itemValues[k] = splitString3[constants8[3]];
                                GameMidlet.itemCodes[k] = Short.parseShort(splitString3[constants8[2]]);
                                GameMidlet.itemFlags[k] = Byte.parseByte(splitString3[constants8[14]]);
                                // Id equals the record's position in the line, so the first record
                                // gets 0.
                                GameMidlet.itemIds[k] = k;
                                ++k;
                            }
                            // Items are saved, RecordStoreSync is emptied, objects are rebuilt and
                            // the main menu is entered, and only after all of these succeed does
                            // the loop end.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // 0 != 0 is false, which stops the while condition.
                            SpeechBubble.finished = (constants8[1] != 0x0);
                        }
                        catch (final Exception ex2) {
                            // The notice text is packed from a fifty-byte buffer and shown while
                            // finished stays true, so the loop tries again after the pause.
                            final byte[] buf7 = new byte[constants8[19]];
                            buf7[constants8[1]] = (byte)constants8[1];
                            buf7[constants8[3]] = (byte)constants8[50];
                            buf7[constants8[2]] = (byte)constants8[17];
                            buf7[constants8[14]] = (byte)constants8[51];
                            buf7[constants8[16]] = (byte)constants8[1];
                            buf7[constants8[20]] = (byte)constants8[52];
                            buf7[constants8[22]] = (byte)constants8[1];
                            buf7[constants8[9]] = (byte)constants8[53];
                            buf7[constants8[24]] = (byte)constants8[1];
                            buf7[constants8[25]] = (byte)constants8[54];
                            buf7[constants8[4]] = (byte)constants8[1];
                            buf7[constants8[27]] = (byte)constants8[55];
                            buf7[constants8[12]] = (byte)constants8[1];
                            buf7[constants8[29]] = (byte)constants8[56];
                            buf7[constants8[31]] = (byte)constants8[1];
                            buf7[constants8[11]] = (byte)constants8[0];
                            buf7[constants8[32]] = (byte)constants8[1];
                            buf7[constants8[15]] = (byte)constants8[53];
                            buf7[constants8[33]] = (byte)constants8[1];
                            buf7[constants8[34]] = (byte)constants8[0];
                            buf7[constants8[36]] = (byte)constants8[1];
                            buf7[constants8[37]] = (byte)constants8[56];
                            buf7[constants8[39]] = (byte)constants8[1];
                            buf7[constants8[40]] = (byte)constants8[57];
                            buf7[constants8[41]] = (byte)constants8[1];
                            buf7[constants8[42]] = (byte)constants8[58];
                            buf7[constants8[43]] = (byte)constants8[1];
                            buf7[constants8[44]] = (byte)constants8[53];
                            buf7[constants8[45]] = (byte)constants8[1];
                            buf7[constants8[46]] = (byte)constants8[59];
                            buf7[constants8[17]] = (byte)constants8[1];
                            buf7[constants8[60]] = (byte)constants8[61];
                            buf7[constants8[53]] = (byte)constants8[1];
                            buf7[constants8[62]] = (byte)constants8[63];
                            buf7[constants8[64]] = (byte)constants8[1];
                            buf7[constants8[65]] = (byte)constants8[58];
                            buf7[constants8[66]] = (byte)constants8[1];
                            buf7[constants8[67]] = (byte)constants8[53];
                            buf7[constants8[68]] = (byte)constants8[1];
                            buf7[constants8[69]] = (byte)constants8[59];
                            buf7[constants8[70]] = (byte)constants8[1];
                            buf7[constants8[71]] = (byte)constants8[72];
                            buf7[constants8[73]] = (byte)constants8[1];
                            buf7[constants8[74]] = (byte)constants8[75];
                            buf7[constants8[48]] = (byte)constants8[1];
                            buf7[constants8[76]] = (byte)constants8[77];
                            buf7[constants8[23]] = (byte)constants8[1];
                            buf7[constants8[78]] = (byte)constants8[72];
                            buf7[constants8[79]] = (byte)constants8[1];
                            buf7[constants8[18]] = (byte)constants8[75];
                            final String packChars2 = StringCipher.packChars(buf7);
                            GameScreen3.showTimedNotice(packChars2);
                        }
                    }
                    else {
                        // The line after a non-matching token is shown as it came; authenticated3
                        // is now false, so the next round sends the hello again.
                        final String line4 = bufferedReader.readLine();
                        GameScreen3.showTimedNotice(line4);
                    }
                }
                catch (final Exception ex) {
                    // Connection and early read failures land here; a notice packed from fifty-six
                    // bytes is shown and the loop continues.
                    ex.printStackTrace();
                    final byte[] buf8 = new byte[constants8[35]];
                    buf8[constants8[1]] = (byte)constants8[1];
                    buf8[constants8[3]] = (byte)constants8[80];
                    buf8[constants8[2]] = (byte)constants8[1];
                    buf8[constants8[14]] = (byte)constants8[58];
                    buf8[constants8[16]] = (byte)constants8[1];
                    buf8[constants8[20]] = (byte)constants8[81];
                    buf8[constants8[22]] = (byte)constants8[1];
                    buf8[constants8[9]] = (byte)constants8[57];
                    buf8[constants8[24]] = (byte)constants8[1];
                    buf8[constants8[25]] = (byte)constants8[82];
                    buf8[constants8[4]] = (byte)constants8[1];
                    buf8[constants8[27]] = (byte)constants8[53];
                    buf8[constants8[12]] = (byte)constants8[1];
                    buf8[constants8[29]] = (byte)constants8[83];
                    buf8[constants8[31]] = (byte)constants8[1];
                    buf8[constants8[11]] = (byte)constants8[58];
                    buf8[constants8[32]] = (byte)constants8[17];
                    buf8[constants8[15]] = (byte)constants8[84];
                    buf8[constants8[33]] = (byte)constants8[1];
                    buf8[constants8[34]] = (byte)constants8[53];
                    buf8[constants8[36]] = (byte)constants8[1];
                    buf8[constants8[37]] = (byte)constants8[85];
                    buf8[constants8[39]] = (byte)constants8[17];
                    buf8[constants8[40]] = (byte)constants8[86];
                    buf8[constants8[41]] = (byte)constants8[1];
                    buf8[constants8[42]] = (byte)constants8[83];
                    buf8[constants8[43]] = (byte)constants8[1];
                    buf8[constants8[44]] = (byte)constants8[53];
                    buf8[constants8[45]] = (byte)constants8[1];
                    buf8[constants8[46]] = (byte)constants8[57];
                    buf8[constants8[17]] = (byte)constants8[17];
                    buf8[constants8[60]] = (byte)constants8[87];
                    buf8[constants8[53]] = (byte)constants8[1];
                    buf8[constants8[62]] = (byte)constants8[52];
                    buf8[constants8[64]] = (byte)constants8[1];
                    buf8[constants8[65]] = (byte)constants8[53];
                    buf8[constants8[66]] = (byte)constants8[1];
                    buf8[constants8[67]] = (byte)constants8[83];
                    buf8[constants8[68]] = (byte)constants8[17];
                    buf8[constants8[69]] = (byte)constants8[88];
                    buf8[constants8[70]] = (byte)constants8[1];
                    buf8[constants8[71]] = (byte)constants8[52];
                    buf8[constants8[73]] = (byte)constants8[1];
                    buf8[constants8[74]] = (byte)constants8[53];
                    buf8[constants8[48]] = (byte)constants8[1];
                    buf8[constants8[76]] = (byte)constants8[59];
                    buf8[constants8[23]] = (byte)constants8[1];
                    buf8[constants8[78]] = (byte)constants8[72];
                    buf8[constants8[79]] = (byte)constants8[1];
                    buf8[constants8[18]] = (byte)constants8[75];
                    buf8[constants8[19]] = (byte)constants8[1];
                    buf8[constants8[21]] = (byte)constants8[77];
                    buf8[constants8[89]] = (byte)constants8[1];
                    buf8[constants8[26]] = (byte)constants8[72];
                    buf8[constants8[28]] = (byte)constants8[1];
                    buf8[constants8[30]] = (byte)constants8[75];
                    final String packChars3 = StringCipher.packChars(buf8);
                    GameScreen3.showTimedNotice(packChars3);
                }
            }
            catch (final Exception ignored) {
                // try again on the next round
            }
        }
    }

    // Numeric values used throughout this class.
    private static void initConstants() {
        (SpeechBubble.constants8 = new int[90])[0] = 100;
        // Index 1 holds 0 and index 3 holds 1; they serve as loop starts, first array slots,
        // boolean sources and increments, so changing either alters nearly every method.
        SpeechBubble.constants8[1] = 0;
        SpeechBubble.constants8[2] = 2;
        SpeechBubble.constants8[3] = 1;
        SpeechBubble.constants8[4] = 10;
        SpeechBubble.constants8[5] = 1000;
        // 8000 is both the timer's code in show and the only code deliver accepts; the two must
        // stay equal.
        SpeechBubble.constants8[6] = 8000;
        SpeechBubble.constants8[7] = 64;
        SpeechBubble.constants8[8] = 128;
        SpeechBubble.constants8[9] = 7;
        // Fill value for the bubble box in handle.
        SpeechBubble.constants8[10] = 16777215;
        SpeechBubble.constants8[11] = 15;
        SpeechBubble.constants8[12] = 12;
        SpeechBubble.constants8[13] = 941;
        SpeechBubble.constants8[14] = 3;
        SpeechBubble.constants8[15] = 17;
        SpeechBubble.constants8[16] = 4;
        SpeechBubble.constants8[17] = 30;
        SpeechBubble.constants8[18] = 49;
        SpeechBubble.constants8[19] = 50;
        SpeechBubble.constants8[20] = 5;
        SpeechBubble.constants8[21] = 51;
        SpeechBubble.constants8[22] = 6;
        SpeechBubble.constants8[23] = 46;
        SpeechBubble.constants8[24] = 8;
        SpeechBubble.constants8[25] = 9;
        SpeechBubble.constants8[26] = 53;
        SpeechBubble.constants8[27] = 11;
        SpeechBubble.constants8[28] = 54;
        SpeechBubble.constants8[29] = 13;
        SpeechBubble.constants8[30] = 55;
        SpeechBubble.constants8[31] = 14;
        SpeechBubble.constants8[32] = 16;
        SpeechBubble.constants8[33] = 18;
        SpeechBubble.constants8[34] = 19;
        SpeechBubble.constants8[35] = 56;
        SpeechBubble.constants8[36] = 20;
        SpeechBubble.constants8[37] = 21;
        SpeechBubble.constants8[38] = 57;
        SpeechBubble.constants8[39] = 22;
        SpeechBubble.constants8[40] = 23;
        SpeechBubble.constants8[41] = 24;
        SpeechBubble.constants8[42] = 25;
        SpeechBubble.constants8[43] = 26;
        SpeechBubble.constants8[44] = 27;
        SpeechBubble.constants8[45] = 28;
        SpeechBubble.constants8[46] = 29;
        // Second argument to SocketFactory.open in connectLoop.
        SpeechBubble.constants8[47] = 6666;
        SpeechBubble.constants8[48] = 44;
        SpeechBubble.constants8[49] = 58;
        SpeechBubble.constants8[50] = 76;
        SpeechBubble.constants8[51] = -41;
        SpeechBubble.constants8[52] = 105;
        SpeechBubble.constants8[53] = 32;
        SpeechBubble.constants8[54] = 108;
        SpeechBubble.constants8[55] = 111;
        SpeechBubble.constants8[56] = 97;
        SpeechBubble.constants8[57] = 110;
        SpeechBubble.constants8[58] = 104;
        SpeechBubble.constants8[59] = 115;
        SpeechBubble.constants8[60] = 31;
        SpeechBubble.constants8[61] = -31;
        SpeechBubble.constants8[62] = 33;
        SpeechBubble.constants8[63] = 99;
        SpeechBubble.constants8[64] = 34;
        SpeechBubble.constants8[65] = 35;
        SpeechBubble.constants8[66] = 36;
        SpeechBubble.constants8[67] = 37;
        SpeechBubble.constants8[68] = 38;
        SpeechBubble.constants8[69] = 39;
        SpeechBubble.constants8[70] = 40;
        SpeechBubble.constants8[71] = 41;
        SpeechBubble.constants8[72] = 101;
        SpeechBubble.constants8[73] = 42;
        SpeechBubble.constants8[74] = 43;
        SpeechBubble.constants8[75] = 114;
        SpeechBubble.constants8[76] = 45;
        SpeechBubble.constants8[77] = 118;
        SpeechBubble.constants8[78] = 47;
        SpeechBubble.constants8[79] = 48;
        SpeechBubble.constants8[80] = 75;
        SpeechBubble.constants8[81] = -12;
        SpeechBubble.constants8[82] = 103;
        SpeechBubble.constants8[83] = 116;
        SpeechBubble.constants8[84] = -61;
        SpeechBubble.constants8[85] = 107;
        SpeechBubble.constants8[86] = -65;
        SpeechBubble.constants8[87] = -47;
        SpeechBubble.constants8[88] = -37;
        SpeechBubble.constants8[89] = 52;
    }

    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    /**
     * Used negated as the loop guard, so !intAtLeast(i, n) reads as i < n.
     */
    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean intGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull7(final Object o) {
        return o != null;
    }

    private static boolean refEquals(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero7(final int n) {
        return n != 0;
    }

    /**
     * Booleans reach it as flag ? 1 : 0, so it is true exactly when the flag is false.
     */
    private static boolean isZero7(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    /**
     * Resets every static field; constants8 becomes null, so bubbles and connectLoop need
     * cinitclone again, and finished false makes connectLoop return immediately.
     */
    public static void clears() {
        SpeechBubble.current = null;
        SpeechBubble.finished = false;
        SpeechBubble.authenticated3 = false;
        SpeechBubble.messages = null;
        SpeechBubble.helloSent = false;
        SpeechBubble.constants8 = null;
    }
}
