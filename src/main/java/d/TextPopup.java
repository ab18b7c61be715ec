/*
 * Manages rounded text boxes drawn above a Player, and also polls a remote server for an item list
 * that it installs into the game's shared tables. create builds a box, wraps its text, ties it to
 * its owner through owner.popup and adds it to NetSession.primaryList; tick then tracks the owner
 * and removes the box when its countdown ends or the owner points at another box. showFromServer
 * splits a message into segments, and handle, fired by a timer button, steps the static current
 * box through them one by one. pollServer is a blocking loop that reconnects every few seconds and
 * reads a line-based reply. Every number and decoded string is read from the constants table,
 * which the static initializer fills before anything else runs.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Lives in NetSession's lists, which drive its tick and dispatch, and serves as the Callback for
 * its own timer button so the button's action reaches handle.
 */
public final class TextPopup extends NetSession implements Callback {

    /**
     * Filled by initConstants and nulled by clears; layout sizes, colours, action ids and the
     * bytes of every decoded string are all read from here.
     */
    private static int[] constants;
    public SpriteButton timer;
    private Player owner;
    /**
     * Copied from the owner on every tick; anchorHeight stays zero until the first tick, so a box
     * drawn before that sits lower by the owner's height.
     */
    private int anchorX, anchorY, anchorHeight;
    private String[] lines;
    private int ticks;
    /**
     * Vertical offset added to every drawn part; tick shrinks it by one per frame, so the box
     * slides into place.
     */
    private int slide;
    /**
     * These initializers read constants when each instance is constructed, so a box can only be
     * built while the table is set.
     */
    private int width = constants[0];
    private boolean dismissed = constants[1] != 0;
    /**
     * Position within segments; only the box held in current uses index, segments and timer.
     */
    private int index;
    private String[] segments;
    /**
     * The box showing a multi-segment message; handle advances it and clears it after the last
     * segment.
     */
    public static TextPopup current;
    /**
     * Progress flags for pollServer; they are static, so they carry over between loop passes and
     * are reset by clears.
     */
    public static boolean loaded, authenticated;
    public static SessionStore messages;
    /**
     * Turns true once the client id has been sent; until then each pass of pollServer first shows
     * a server error.
     */
    public static boolean requested;

    static {
        // The table must exist before any instance is built, because the field initializers of
        // width and dismissed index into it.
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        // Collects the trimmed option strings that pollServer reads.
        messages = new SessionStore();
    }

    /**
     * The ticks argument is not used; each box gets constants[5] as its countdown.
     */
    public static void showFromServer(String msg, int ticks, Player attached) {
        // The separator is decoded from the table; parts then holds the segments in order.
        String[] parts = GameUtil.split(msg,
                StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[4]}), constants[1]);
        // A message with one part (constants[3] is " ".length(), so one) gets a plain box that is
        // not tracked in current and has no timer.
        if (intEquals(parts.length, constants[3])) {
            create(parts[constants[1]], constants[5], attached);
        } else {
            // For several parts, the first box is kept in current along with the full parts array,
            // so handle can create the later ones.
            current = create(parts[constants[1]], constants[5], attached);
            current.index = constants[1];
            current.segments = parts;
            // The button reports action constants[6] to current, which is the action handle reacts
            // to.
            current.timer = new SpriteButton(Labels.nextText, current, constants[6], null);
        }
    }

    /**
     * The owner must not be null, since its position is read right away and its popup field is
     * overwritten.
     */
    public static TextPopup create(String text, int ticks, Player owner) {
        TextPopup tp = new TextPopup();
        // Short texts get the narrower width constants[7]; the screen-width check runs after it
        // and can override it.
        if (isLess(text.length(), constants[4])) {
            tp.width = constants[7];
        }
        if (intEquals(GameCanvas.screenWidth, constants[8])) {
            tp.width = constants[8];
        }
        // The wrap width leaves a margin of constants[4] inside the box, so lines.length sets the
        // box height in dispatch.
        tp.lines = BitmapFont.fontL.wrapLines(text, tp.width - constants[4]);
        tp.ticks = ticks;
        tp.owner = owner;
        // The anchor is copied here as well as in tick, so a box drawn before its first tick still
        // has a position.
        tp.anchorX = owner.x;
        tp.anchorY = owner.y;
        // Writing owner.popup makes any earlier box of the same owner fail its ownership check on
        // its next tick and remove itself.
        owner.popup = tp;
        // slide starts at constants[9] and counts down in tick.
        tp.slide = constants[9];
        // The box is added only to primaryList; tick also removes it from tertiaryList.
        NetSession.primaryList.addElement(tp);
        return tp;
    }

    @Override
    public final void tick() {
        if (isNotNull(owner)) {
            anchorX = owner.x;
            anchorY = owner.y;
            // The box is lifted above the owner by its height plus a margin of constants[4].
            anchorHeight = owner.height + constants[4];
        }
        // The countdown stops at zero; a box that starts at zero or below never counts down and
        // lives until its owner drops it.
        if (isPositive(ticks)) {
            ticks = ticks - constants[3];
        }
        // slide stops at one, not zero, so the settled box keeps a one-pixel offset.
        if (isGreater(slide, constants[3])) {
            slide = slide - constants[3];
        }
        // Removal has three triggers: the owner now points at another box, the owner's popup was
        // cleared (as handle does after the last segment), or the countdown reached zero.
        if ((isNotNull(owner) && isNotNull(owner.popup) && !isSame(owner.popup,
                this)) || (isNotNull(owner) && !isNotNull(owner.popup)) || isZero(ticks)) {
            NetSession.tertiaryList.removeElement(this);
            NetSession.primaryList.removeElement(this);
        }
    }

    @Override
    public final void dispatch(GfxContext g) {
        final int cx = anchorX;
        final int top = anchorY;
        g.setColor(constants[10]);
        // The left edge, cx - width/2 - 1, centres the box on anchorX; its height is one row of
        // constants[12] more than the number of lines, and the rows are stacked upward from the
        // owner.
        g.fillRoundRect(cx - width / constants[2] - constants[3],
                top - anchorHeight - constants[11] + slide - lines.length * constants[12] - constants[4],
                width + constants[2], (lines.length + constants[3]) * constants[12] + constants[3],
                constants[12], constants[12]);
        g.setColor(constants[1]);
        // The outline is one pixel narrower and one pixel shorter than the fill, so it sits inside
        // the filled area.
        g.drawRoundRect(cx - width / constants[2] - constants[3],
                top - anchorHeight - constants[11] + slide - lines.length * constants[12] - constants[4],
                width + constants[3], (lines.length + constants[3]) * constants[12], constants[12], constants[12]);
        // This sprite sits below the box, just above the owner, offset left by constants[14] from
        // the centre.
        SpriteCache.drawSprite(g, constants[13], cx - constants[14],
                top - anchorHeight - constants[11] + slide + constants[2], constants[1], constants[15]);
        for (int i = constants[1]; !isAtLeast(i, lines.length); i++) {
            BitmapFont.fontG.drawString(g, lines[i], cx,
                    top - anchorHeight - constants[11] + slide + i * constants[12] - lines.length * constants[12] - constants[16],
                    constants[2]);
        }
    }

    // Moves on to the next text segment when the timer fires.
    @Override
    public final void handle(int action, Object message) {
        // The method works on the static current box, not on this; the check keeps other actions
        // from advancing it.
        if (intEquals(action, constants[6])) {
            int next = current.index;
            next++;
            // Example: with 3 segments and index 1, next is 2, which is below 3, so segment 2 gets
            // a new box; on the next firing, next is 3, which is not below 3, so the sequence
            // ends.
            if (isAtLeast(next, current.segments.length)) {
                // Clearing owner.popup makes the last box remove itself on its next tick.
                current.owner.popup = null;
                current = null;
            } else {
                // create points owner.popup at the new box, so the previous box removes itself on
                // its next tick; the timer and segments move to the new box.
                TextPopup tp = create(current.segments[next], current.ticks, current.owner);
                tp.index = next;
                tp.segments = current.segments;
                tp.timer = current.timer;
                current = tp;
            }
        }
    }

    // Keeps contacting the server until its item list has been applied.
    public static void pollServer() {
        // The loop runs while loaded is true; a successful pass assigns constants[1] != 0 to
        // loaded, and constants[1] evaluates to zero, which stops the loop.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // Until the client id has been sent once, each pass opens with a server error.
                if (isZero(requested ? 1 : 0)) {
                    GameCanvas.showServerError();
                }
                // The pause comes before each connection, including the first, so each attempt
                // starts at least 3.12 seconds after the last.
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(
                        new byte[]{(byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[19],
                            (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[23],
                            (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[28],
                            (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[23],
                            (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[35],
                            (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[23],
                            (byte) constants[1], (byte) constants[19], (byte) constants[1], (byte) constants[21],
                            (byte) constants[1], (byte) constants[18]});
                final int port = constants[47];
                // try-with-resources closes the socket after every pass, whether it succeeded or
                // failed.
                try (Socket socket = SocketUtil.open(host, port)) {
                    // The second argument is true, so each println is flushed at once and the
                    // server gets the id before this side blocks in readLine.
                    final PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            constants[3] != 0);
                    final BufferedReader in = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The id is sent only while the client is not yet authenticated.
                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(GameScreen2.clientId);
                        requested = constants[3] != 0;
                    }
                    // If the server closes without a line, readLine returns null and trim throws;
                    // the catch below shows a warning and the loop tries again.
                    final String handshake = in.readLine().trim();
                    authenticated = handshake.equals(
                            StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[18]}));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        final String description = in.readLine();
                        // A count line that is not an integer throws into the outer catch, which
                        // abandons the pass.
                        final int lineCount = Integer.parseInt(in.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // The count gives the number of body lines; each is appended with a
                        // decoded separator before being stored as one string.
                        for (int i = constants[1]; !isAtLeast(i, lineCount); i++) {
                            sb.append(in.readLine()).append(
                                StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[4]}));
                        }
                        final String complete = in.readLine();
                        // These three strings go into DataListHolder.messages in a fixed order:
                        // description, joined body, completion line.
                        DataListHolder.messages.addElement(description);
                        DataListHolder.messages.addElement(sb.toString());
                        DataListHolder.messages.addElement(complete);
                        final String namesCsv = in.readLine();
                        final String optionsCsv = in.readLine();
                        // Options are appended, so a failed later step followed by a retry appends
                        // the same options a second time.
                        final String[] options = CommandProcessor
                                .split(optionsCsv, StringDecoder
                                        .bytesToString(new byte[]{(byte) constants[1], (byte) constants[48]}));
                        for (int i = constants[1]; !isAtLeast(i, options.length); i++) {
                            messages.addElement(options[i].trim());
                        }
                        GameCanvas.currentMenu = null;
                        try {
                            final String[] entries = CommandProcessor
                                    .split(namesCsv, StringDecoder
                                            .bytesToString(new byte[]{(byte) constants[1], (byte) constants[48]}));
                            // All five arrays get the new length before any entry is parsed, so a
                            // parse failure leaves them partly filled.
                            AppMidlet.names = new String[entries.length];
                            AppMidlet.values = new String[entries.length];
                            AppMidlet.sizes = new short[entries.length];
                            AppMidlet.kinds = new byte[entries.length];
                            AppMidlet.indexes = new int[entries.length];
                            for (int i = constants[1]; !isAtLeast(i, entries.length); i++) {
                                String entry = entries[i].trim();
                                final String[] fields = CommandProcessor
                                        .split(entry,
                                                StringDecoder.bytesToString(
                                                    new byte[]{(byte) constants[1], (byte) constants[49]}));
                                // Each entry must have at least four fields: name, value, a short
                                // size and a byte kind; a short entry or a bad number throws into
                                // the inner catch.
                                AppMidlet.names[i] = fields[constants[1]];
                                AppMidlet.values[i] = fields[constants[3]];
                                AppMidlet.sizes[i] = Short.parseShort(fields[constants[2]]);
                                AppMidlet.kinds[i] = Byte.parseByte(fields[constants[14]]);
                                AppMidlet.indexes[i] = i;
                            }
                            // Persisting the items, clearing records and rebuilding views and
                            // menus all happen before loaded changes, so an exception in any of
                            // them gives a warning and a retry.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            loaded = constants[1] != 0;
                        } catch (Exception ext) {
                            // Covers failures while parsing or installing items; loaded stays
                            // unchanged, so the loop tries again.
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[51],
                                (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53],
                                (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[55],
                                (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[0],
                                (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[0],
                                (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[57],
                                (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[53],
                                (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[61],
                                (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[58],
                                (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[59],
                                (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[75],
                                (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[72],
                                (byte) constants[1], (byte) constants[75]}));
                        }
                    } else {
                        // When the handshake does not match, the server's next line is shown to
                        // the user as the warning text.
                        GameCanvas.showWarning(in.readLine());
                    }
                } catch (Exception ex) {
                    // Covers connection and read failures; after the warning, the loop goes on to
                    // the next pass.
                    ex.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[58],
                        (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[57],
                        (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[53],
                        (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[58],
                        (byte) constants[17], (byte) constants[84], (byte) constants[1], (byte) constants[53],
                        (byte) constants[1], (byte) constants[85], (byte) constants[17], (byte) constants[86],
                        (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[53],
                        (byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[87],
                        (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53],
                        (byte) constants[1], (byte) constants[83], (byte) constants[17], (byte) constants[88],
                        (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53],
                        (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[72],
                        (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[77],
                        (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[75]}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each slot is computed from literal arithmetic; the table holds 90 slots and is rebuilt
     * whenever cinitclone runs.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = ((0xa0 ^ 0x8f) << (" ".length() << " ".length()) ^ 53 + 82 - 3 + 33) << (" ".length() << " ".length());
        constants[1] = (0x9f ^ 0x8e) << (" ".length() << " ".length()) & ~((0xbe ^ 0xaf) << (" ".length() << " ".length()));
        constants[2] = " ".length() << " ".length();
        constants[3] = " ".length();
        constants[4] = (0x48 ^ 0x79 ^ (0x79 ^ 0x74) << (" ".length() << " ".length())) << " ".length();
        constants[5] = (0xc2 ^ 0xbf) << "   ".length();
        constants[6] = (0xd8 ^ 0xa5) << ("   ".length() << " ".length());
        constants[7] = " ".length() << ("   ".length() << " ".length());
        constants[8] = " ".length() << (0x1c ^ 0x1b);
        constants[9] = 0x96 ^ 0x91;
        constants[10] = 13565514 + 1664239 - 7112051 + 8659513;
        constants[11] = 94 + 106 - 108 + 77 ^ (0x6e ^ 0x3d) << " ".length();
        constants[12] = "   ".length() << (" ".length() << " ".length());
        constants[13] = 81 + 89 - 144 + 141 + (234 + 135 - 290 + 384 << " ".length())
                - (113 + 163 - 113 + 160) + (99 + 122 - 131 + 81);
        constants[14] = "   ".length();
        constants[15] = 0x8a ^ 0xaf ^ (0xa1 ^ 0xac) << (" ".length() << " ".length());
        constants[16] = " ".length() << (" ".length() << " ".length());
        constants[17] = (0xcc ^ 0xc3) << " ".length();
        constants[18] = 0x30 ^ 1;
        constants[19] = (59 + 14 - 0 + 106 ^ (0xcf ^ 0x9a) << " ".length()) << " ".length();
        constants[20] = 0x76 ^ 0x73;
        constants[21] = 0x82 ^ 0xb1;
        constants[22] = "   ".length() << " ".length();
        constants[23] = ((0xfe ^ 0xb3) << " ".length() ^ 140 + 92 - 203 + 112) << " ".length();
        constants[24] = " ".length() << "   ".length();
        constants[25] = 0x8b ^ 0x82;
        constants[26] = 0x33 ^ 0x52 ^ (0x1f ^ 0xa) << (" ".length() << " ".length());
        constants[27] = 0x4b ^ 0x20 ^ "   ".length() << (0xc7 ^ 0xc2);
        constants[28] = ("   ".length() << (" ".length() << " ".length()) ^ (0xbb ^ 0xac)) << " ".length();
        constants[29] = 0x35 ^ 0x38;
        constants[30] = 0x74 ^ 0x43;
        constants[31] = (0x8a ^ 0x8d) << " ".length();
        constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[33] = (19 + 127 - 18 + 37 ^ (0x9d ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        constants[34] = 0x28 ^ 0x3b;
        constants[35] = (0x7f ^ 0x78) << "   ".length();
        constants[36] = (0x37 ^ 0x44 ^ (0x3c ^ 7) << " ".length()) << (" ".length() << " ".length());
        constants[37] = 59 + 184 - 52 + 22 ^ "   ".length() << ("   ".length() << " ".length());
        constants[38] = 0x4e ^ 0x65 ^ (0x27 ^ 0x2e) << " ".length();
        constants[39] = (0x96 ^ 0x9d) << " ".length();
        constants[40] = (0x91 ^ 0x96) << (" ".length() << " ".length()) ^ (0x14 ^ 0x1f);
        constants[41] = "   ".length() << "   ".length();
        constants[42] = (0x24 ^ 0x19) << " ".length() ^ (0x12 ^ 0x71);
        constants[43] = (0x5c ^ 0x51) << " ".length();
        constants[44] = " ".length() << " ".length() ^ (0xd ^ 0x14);
        constants[45] = (6 ^ 1) << (" ".length() << " ".length());
        constants[46] = 0xf8 ^ 0x91 ^ (0x80 ^ 0x9d) << (" ".length() << " ".length());
        constants[47] = 914 + 2009 - 2710 + 2316 + (2308 + 2005 - 1727 + 601) - (1766 + 3571 - 4116 + 4344)
                + (10 + 1065 - 7 + 523 << " ".length()) << " ".length();
        constants[48] = (0x5c ^ 0x57) << (" ".length() << " ".length());
        constants[49] = (0x97 ^ 0xc4 ^ (0xe6 ^ 0xc1) << " ".length()) << " ".length();
        constants[50] = (0x13 ^ 0) << (" ".length() << " ".length());
        constants[51] = -(0 ^ 0x29);
        constants[52] = 0xc4 ^ 0xad;
        constants[53] = " ".length() << ((0x65 ^ 0x2c) << " ".length() ^ 110 + 144 - 231 + 128);
        constants[54] = (0x27 ^ 0x70 ^ (0xb2 ^ 0xa1) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[55] = 0xd2 ^ 0xbd;
        constants[56] = 0x3f ^ 0x38 ^ (0x71 ^ 0x42) << " ".length();
        constants[57] = (0x1e ^ 7 ^ (0x41 ^ 0x56) << " ".length()) << " ".length();
        constants[58] = ((0x47 ^ 0x42) << "   ".length() ^ (0x70 ^ 0x55)) << "   ".length();
        constants[59] = 0x1e ^ 0x11 ^ (0x51 ^ 0x4e) << (" ".length() << " ".length());
        constants[60] = 0xa6 ^ 0xb9;
        constants[61] = -((0x43 ^ 0x4e) << "   ".length() ^ (0x39 ^ 0x4e));
        constants[62] = (0x1b ^ 0x5a) << " ".length() ^ 4 + 129 - 6 + 36;
        constants[63] = 0x30 ^ 0xb ^ (5 ^ 0xe) << "   ".length();
        constants[64] = (0x9a ^ 0x9d ^ (0xa5 ^ 0xae) << " ".length()) << " ".length();
        constants[65] = 21 + 68 - -34 + 26 ^ (0x28 ^ 0x73) << " ".length();
        constants[66] = (0x31 ^ 0x38) << (" ".length() << " ".length());
        constants[67] = 0xbf ^ 0x9a;
        constants[68] = (0x7c ^ 0x47 ^ (0x28 ^ 0x2d) << "   ".length()) << " ".length();
        constants[69] = 21 + 174 - 152 + 138 ^ (0x68 ^ 0x21) << " ".length();
        constants[70] = ((0x74 ^ 0x2f) << " ".length() ^ 82 + 178 - 84 + 3) << "   ".length();
        constants[71] = (0x8c ^ 0xa7) << (" ".length() << " ".length()) ^ 26 + 24 - -63 + 20;
        constants[72] = (0x7b ^ 0x44) << (" ".length() << " ".length()) ^ 102 + 58 - 119 + 112;
        constants[73] = ((0x69 ^ 0x58) & ~(0xb ^ 0x3a) ^ (0xb4 ^ 0xa1)) << " ".length();
        constants[74] = 151 + 52 - 178 + 134 ^ (0xb4 ^ 0x99) << (" ".length() << " ".length());
        constants[75] = (0xd ^ 0x34) << " ".length();
        constants[76] = 0xb1 ^ 0x9c;
        constants[77] = (0x3b ^ 0) << " ".length();
        constants[78] = 0x5f ^ 0x70;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0x1a ^ 0x51;
        constants[81] = -(0x40 ^ 0x4c);
        constants[82] = 0x5c ^ 0x3b;
        constants[83] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
        constants[84] = -(164 + 145 - 75 + 19 ^ "   ".length() << ("   ".length() << " ".length()));
        constants[85] = 2 ^ 0x69;
        constants[86] = -(0x64 ^ 0x7b ^ (0x37 ^ 0x18) << " ".length());
        constants[87] = -(0x5f ^ 0x70);
        constants[88] = -(0x27 ^ 0x2e ^ (0xcd ^ 0xc6) << (" ".length() << " ".length()));
        constants[89] = (0x55 ^ 0x58) << (" ".length() << " ".length());
    }

    /**
     * These helpers only wrap single comparisons so the conditions above read as calls.
     */
    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * After this the constants table is null, so showFromServer, create or constructing a box
     * throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        TextPopup.current = null;
        TextPopup.loaded = false;
        TextPopup.authenticated = false;
        TextPopup.messages = null;
        TextPopup.requested = false;
        TextPopup.constants = null;
    }
}
