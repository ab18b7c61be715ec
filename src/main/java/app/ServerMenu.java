/*
 * Runs a server-connection menu screen: it lays out and draws a centered framed list with a title
 * and soft keys, moves the selection by keys or pointer, and hands a confirm action to deliver.
 * The static runConnection loop polls a server, sends a hello line until logged in, and on success
 * reads messages, chat lines and an item catalog into shared static stores before resetting and
 * re-entering the main menu. Almost every number comes from the static constants table, so the
 * static initializer must build it before any instance field initializer or method reads it. The
 * connecting, loggedIn and helloSent flags and chatLog are static and shared between the UI code
 * and the polling loop. clears() empties these statics and the table, so cinitclone must run again
 * before the class is used.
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
 * A menu screen built on GameRunner's enter/render/onTick/updateMenus cycle; it also acts as a
 * MessageSink, and it passes itself as the target of its center soft key.
 */
public final class ServerMenu extends GameRunner implements MessageSink {

    // Keeps the polling loop in runConnection alive while set.
    public static boolean connecting;
    /**
     * Set after each connection from the comparison of the server's first reply line; while false,
     * runConnection sends the hello line again on every attempt, and once true it stops sending
     * it.
     */
    public static boolean loggedIn;
    /**
     * Receives one trimmed entry per chat line split out of a successful reply; cinitclone creates
     * it and clears sets it to null.
     */
    public static ServerResponses chatLog;
    /**
     * Becomes true once the hello line has gone out and never resets here except in clears; while
     * false, each poll first shows the timed wait notice.
     */
    public static boolean helloSent;

    /**
     * Frame box size; enter picks one of two size pairs depending on the screen, and render and
     * updateMenus lay out the list from it.
     */
    private int width;
    private int height;
    /**
     * Top-left corner of the frame box, recomputed in enter from the screen size and the box size.
     */
    private int left;
    private int top;
    /**
     * Row of the list drawn highlighted; the initializer reads the constants table, which the
     * static block has already built by the time any instance exists.
     */
    private int selectedIndex = ServerMenu.constants[0];

    // Integer table filled by initConstants.
    private static int[] constants;
    static {
        // Registers the class with Static before the table is built; the argument is passed as it
        // stands.
        Static.regClass(21);
        // Builds the table and the chat log first, since the field initializer of selectedIndex
        // and every method rely on them.
        cinitclone();
    }
    /**
     * Public so the table and chatLog can be rebuilt after clears has set them to null.
     */
    public static void cinitclone() {
        initConstants();
        chatLog = new ServerResponses();
    }

    /**
     * Sets up the screen on each visit: picks the layout, resets the world's cached image, rolls a
     * new seed, sizes and centers the frame box, and creates the soft keys whose placement depends
     * on pointer support.
     */
    @Override
    public final void enter() {
        // The level is loaded using the previous value of Settings.seed. The value rolled further
        // down only takes effect on the next visit.
        World.viewHeight = GameScreen3.screenHeight;
        // A layout mode equal to constants[1] forces the layout given by constants[2]; any other
        // mode uses the current Settings.seed as the layout.
        if (intEquals(GameScreen3.layoutMode, ServerMenu.constants[1])) {
            GameScreen3.setLayout(ServerMenu.constants[2]);
        } else {
            GameScreen3.setLayout(Settings.seed);
        }
        // Runs the base enter after the layout is chosen, so the base class sees the new layout.
        super.enter();
        // Drops the world's cached image so it is not reused on this screen.
        if (isNotNull(World.cachedImage)) {
            World.cachedImage = null;
        }
        // The clock is non-negative, so the remainder lies in 0..8; for example a time ending in
        // ...1234 gives 1234 % 9 = 1.
        Settings.seed = (byte)(System.currentTimeMillis() % 9L);
        // The first test is a double negative for equality; a roll equal to constants[3] or
        // constants[4] is replaced by constants[5], so those two values never stay in the seed.
        if (!intNotEquals(Settings.seed, ServerMenu.constants[3]) || intEquals(Settings.seed, ServerMenu.constants[4])) {
            Settings.seed = (byte)ServerMenu.constants[5];
        }
        // Turns the table entry into a boolean: any nonzero value activates the world.
        World.setActive(ServerMenu.constants[6] != 0);
        // Starts the counter at the same value onTick wraps back to.
        World.tickCounter = ServerMenu.constants[7];
        // Default box size, replaced below on screens whose width equals constants[10] or whose
        // height is at most constants[11].
        this.width = ServerMenu.constants[8];
        this.height = ServerMenu.constants[9];
        if (!intNotEquals(GameScreen3.screenWidth, ServerMenu.constants[10]) || intAtMost(GameScreen3.screenHeight, ServerMenu.constants[11])) {
            this.width = ServerMenu.constants[12];
            this.height = ServerMenu.constants[13];
        }
        // Both the screen size and the box size are divided by the same constants[1], the divisor
        // render also uses to place the title and labels, so the box sits around the screen's
        // scaled midpoint.
        this.left = GameScreen3.screenWidth / ServerMenu.constants[1] - this.width / ServerMenu.constants[1];
        this.top = GameScreen3.screenHeight / ServerMenu.constants[1] - this.height / ServerMenu.constants[1];
        // On screens no taller than constants[14] the box is raised by constants[15] pixels, the
        // same amount used for the list's inner margin in render.
        if (intAtMost(GameScreen3.screenHeight, ServerMenu.constants[14])) {
            this.top -= ServerMenu.constants[15];
        }
        // With a pointer the center soft key gets an empty label, because taps are handled in
        // updateMenus; without one it shows the connect label.
        String s = isNonZero(GameScreen3.pointerSupported ? 1 : 0) ? "" : Labels.connectLabel;
        // The center key targets this screen with action constants[16], the same action
        // updateMenus delivers on a tap; the right key goes back through GameScreen3.instance.
        this.softKeyCenter = new ScreenItem(s, this, ServerMenu.constants[16], null);
        this.softKeyRight = new ScreenItem(Labels.backLabel, GameScreen3.instance, ServerMenu.constants[17], null);
        // Resets the highlight on every visit; without a pointer it starts on row constants[2],
        // the first row render's loop draws.
        this.selectedIndex = ServerMenu.constants[0];
        if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
            this.selectedIndex = ServerMenu.constants[2];
        }
        // Only pointer screens at least constants[18] wide move the two keys to the bottom edge,
        // offset left and right of the scaled midpoint, with both at the same height.
        if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && intAtLeast(GameScreen3.screenWidth, ServerMenu.constants[18])) {
            this.softKeyCenter.posX = GameScreen3.screenWidth / ServerMenu.constants[1] - ServerMenu.constants[19];
            this.softKeyRight.posX = GameScreen3.screenWidth / ServerMenu.constants[1] + ServerMenu.constants[20];
            this.softKeyRight.posY = GameScreen3.screenHeight - ServerMenu.constants[21];
            this.softKeyCenter.posY = GameScreen3.screenHeight - ServerMenu.constants[21];
        }
    }

    /**
     * Clears the screen, draws the background, frame box and title plate, then one framed row per
     * label with the selected row overdrawn, and finally the base content and soft key icons on
     * top.
     */
    @Override
    public final void render(final ScaledCanvas canvas) {
        // Fills the whole screen first so nothing from the last frame shows around the frame box.
        canvas.setColor(ServerMenu.constants[2]);
        canvas.fillRect(ServerMenu.constants[2], ServerMenu.constants[2], GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.paintBackground(canvas);
        ServerLink4.drawFrameBox(this.left, this.top, this.width, this.height, canvas);
        // The title plate is outlined and then filled with the same rectangle and corner radii;
        // its width is the title's text width plus constants[24], and it is placed from
        // GameScreen3.tileWidth minus the scaled text width.
        canvas.setColor(ServerLink4.fillColor);
        canvas.drawRoundRect(GameScreen3.tileWidth - BitmapFont.fontO.stringWidth(Labels.titleText) / ServerMenu.constants[1] - ServerMenu.constants[22], this.top + ServerMenu.constants[23], BitmapFont.fontO.stringWidth(Labels.titleText) + ServerMenu.constants[24], ServerMenu.constants[25], ServerMenu.constants[4], ServerMenu.constants[4]);
        canvas.setColor(ServerLink4.highlightColor);
        canvas.fillRoundRect(GameScreen3.tileWidth - BitmapFont.fontO.stringWidth(Labels.titleText) / ServerMenu.constants[1] - ServerMenu.constants[22], this.top + ServerMenu.constants[23], BitmapFont.fontO.stringWidth(Labels.titleText) + ServerMenu.constants[24], ServerMenu.constants[25], ServerMenu.constants[4], ServerMenu.constants[4]);
        // Draws the title at GameScreen3.tileWidth with anchor constants[1], the same x the plate
        // above was built around.
        BitmapFont.fontO.drawString(canvas, Labels.titleText, GameScreen3.tileWidth, this.top + ServerMenu.constants[22], ServerMenu.constants[1]);
        final String[] menuItems = Labels.menuItems;
        // List rows start constants[26] pixels below the box top; row i has its top at listTop + i
        // * constants[19], so row 2 sits two row pitches below row 0.
        final int listTop = this.top + ServerMenu.constants[26];
        // One row for each entry in Labels.menuItems; an empty array draws no rows.
        for (int i = ServerMenu.constants[2]; !intAtLeast(i, menuItems.length); ++i) {
            canvas.setColor(ServerLink4.fillColor);
            // Each row is inset by constants[15] on the left and is narrower than the box by
            // constants[27]; its height is constants[28].
            canvas.fillRect(this.left + ServerMenu.constants[15], listTop + i * ServerMenu.constants[19], this.width - ServerMenu.constants[27], ServerMenu.constants[28]);
            canvas.setColor(ServerMenu.constants[29]);
            canvas.drawRect(this.left + ServerMenu.constants[15], listTop + i * ServerMenu.constants[19], this.width - ServerMenu.constants[27], ServerMenu.constants[28]);
            // The selected row is drawn again over the normal fill, with the highlight fill and a
            // separate outline color; a selectedIndex outside the list highlights nothing.
            if (intEquals(i, this.selectedIndex)) {
                canvas.setColor(ServerLink4.highlightColor);
                canvas.fillRect(this.left + ServerMenu.constants[15], listTop + i * ServerMenu.constants[19], this.width - ServerMenu.constants[27], ServerMenu.constants[28]);
                canvas.setColor(ServerMenu.constants[30]);
                canvas.drawRect(this.left + ServerMenu.constants[15], listTop + i * ServerMenu.constants[19], this.width - ServerMenu.constants[27], ServerMenu.constants[28]);
            }
            // Each label is drawn at the box's scaled horizontal middle and constants[31] pixels
            // below the row top.
            BitmapFont.fontE.drawString(canvas, menuItems[i], this.left + this.width / ServerMenu.constants[1], listTop + i * ServerMenu.constants[19] + ServerMenu.constants[31], ServerMenu.constants[1]);
        }
        // The base render runs after the list, so whatever it draws lies over the rows, and the
        // soft key icons are drawn last of all.
        super.render(canvas);
        ServerLink4.drawSlotIcons(canvas, this.softKeyLeft, this.softKeyCenter, this.softKeyRight);
    }

    /**
     * Builds a key string from a fixed byte table and stores idx under it through
     * RecordStoreSync.saveByte; pickRandomFont builds the same key byte for byte, so it reads back
     * this value.
     */
    public static void fontForIndex(int idx) {
        byte[] b = new byte[constants[24]];
        b[constants[2]] = (byte)constants[2];
        b[constants[6]] = (byte)constants[32];
        b[constants[1]] = (byte)constants[2];
        b[constants[33]] = (byte)constants[34];
        b[constants[5]] = (byte)constants[2];
        b[constants[3]] = (byte)constants[7];
        b[constants[4]] = (byte)constants[2];
        b[constants[23]] = (byte)constants[35];
        b[constants[31]] = (byte)constants[2];
        b[constants[36]] = (byte)constants[37];
        b[constants[15]] = (byte)constants[2];
        b[constants[38]] = (byte)constants[34];
        b[constants[22]] = (byte)constants[2];
        b[constants[39]] = (byte)constants[40];
        b[constants[41]] = (byte)constants[2];
        b[constants[42]] = (byte)constants[43];
        b[constants[44]] = (byte)constants[2];
        b[constants[45]] = (byte)constants[37];
        b[constants[46]] = (byte)constants[2];
        b[constants[47]] = (byte)constants[40];
        b[constants[27]] = (byte)constants[2];
        b[constants[48]] = (byte)constants[49];
        // The key text comes from StringCipher.bytesToString, so the two methods only match while
        // both byte tables stay identical.
        RecordStoreSync.saveByte(StringCipher.bytesToString(b), idx);
    }

    /**
     * Despite its name, nothing here is random: it rebuilds the same key as fontForIndex and
     * returns whatever RecordStoreSync.loadByte gives for it.
     */
    public static int pickRandomFont() {
        int selected = ServerMenu.constants[2];
        byte[] b = new byte[ServerMenu.constants[24]];
        b[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[6]] = (byte)ServerMenu.constants[32];
        b[ServerMenu.constants[1]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[33]] = (byte)ServerMenu.constants[34];
        b[ServerMenu.constants[5]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[3]] = (byte)ServerMenu.constants[7];
        b[ServerMenu.constants[4]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[23]] = (byte)ServerMenu.constants[35];
        b[ServerMenu.constants[31]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[36]] = (byte)ServerMenu.constants[37];
        b[ServerMenu.constants[15]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[38]] = (byte)ServerMenu.constants[34];
        b[ServerMenu.constants[22]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[39]] = (byte)ServerMenu.constants[40];
        b[ServerMenu.constants[41]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[42]] = (byte)ServerMenu.constants[43];
        b[ServerMenu.constants[44]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[45]] = (byte)ServerMenu.constants[37];
        b[ServerMenu.constants[46]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[47]] = (byte)ServerMenu.constants[40];
        b[ServerMenu.constants[27]] = (byte)ServerMenu.constants[2];
        b[ServerMenu.constants[48]] = (byte)ServerMenu.constants[49];
        selected = RecordStoreSync.loadByte(StringCipher.bytesToString(b));
        return selected;
    }

    /**
     * Advances the shared World.tickCounter once per tick and wraps it so it never runs far past
     * the screen width.
     */
    @Override
    public final void onTick() {
        // Adds constants[6] and compares against screenWidth * constants[33] + constants[7]; once
        // past that bound it goes back to constants[7], the same start value enter sets.
        if (intGreater(World.tickCounter += ServerMenu.constants[6], GameScreen3.screenWidth * ServerMenu.constants[33] + ServerMenu.constants[7])) {
            World.tickCounter = ServerMenu.constants[7];
        }
        // The counter is updated before the base tick, so the base class sees the new value in
        // this tick.
        super.onTick();
    }

    /**
     * Handles key and pointer input for the list, then lets the base class handle its own menus
     * before the pressed keys are cleared.
     */
    @Override
    public final void updateMenus() {
        // Any of the four key slots flips the selection: an index of 0 becomes constants[6], and
        // any other index, including the start value, becomes constants[2].
        if (!isZero(GameScreen3.keyPressed[ServerMenu.constants[1]] ? 1 : 0) || !isZero(GameScreen3.keyPressed[ServerMenu.constants[5]] ? 1 : 0) || !isZero(GameScreen3.keyPressed[ServerMenu.constants[4]] ? 1 : 0) || isNonZero(GameScreen3.keyPressed[ServerMenu.constants[31]] ? 1 : 0)) {
            this.selectedIndex = (isZero(this.selectedIndex) ? ServerMenu.constants[6] : ServerMenu.constants[2]);
        }
        // Acts only on a pointer release inside the list area, which begins constants[50] below
        // the box top and is constants[51] pixels high.
        if (isNonZero(GameScreen3.released ? 1 : 0) && isNonZero(GameScreen3.isPointerIn(this.left + ServerMenu.constants[15], this.top + ServerMenu.constants[50], this.width - ServerMenu.constants[15], ServerMenu.constants[51]) ? 1 : 0)) {
            if (isNonZero(GameScreen3.dragged ? 1 : 0)) {
                // Integer division maps the y offset within the area to a row; for example an
                // offset of 1.5 row pitches gives row 1. Without a drag the earlier selection
                // stays.
                this.selectedIndex = (GameScreen3.pointerY - (this.top + ServerMenu.constants[50])) / ServerMenu.constants[19];
            }
            // Every release in the area confirms, whether or not the row changed.
            this.deliver(ServerMenu.constants[16], null);
        }
        // The base class sees the same key state before GameScreen3.clearPressed runs, so the
        // order keeps both handlers working on one frame's input.
        super.updateMenus();
        GameScreen3.clearPressed();
    }

    /**
     * Handles one action code, written inline here; any other action is ignored.
     */
    @Override
    public final void deliver(final int action, final Object param) {
        if (intEquals(action, (0x2D ^ 0x50) << 3)) {
            // Closes any dialog, deletes all records, rebuilds the game objects, stores a font
            // index through LoginScreen.fontForIndex and enters the main menu; the delete comes
            // first so the value written just after it remains stored.
            GameScreen3.activeDialog = null;
            RecordStoreSync.deleteAll();
            GameScreen3.initObjects();
            LoginScreen.fontForIndex(ServerMenu.constants[2]);
            GameScreen3.mainMenu.enter();
        }
    }

    /**
     * Blocks the calling thread in a poll loop: each pass waits, opens a new socket, and either
     * loads the server's data and stops, or shows a notice and tries again.
     */
    public static void runConnection() {
        // Reads the shared flag at the top of each pass, so clearing it elsewhere ends the loop
        // only after the current attempt finishes.
        while (!isZero(ServerMenu.connecting ? 1 : 0)) {
            try {
                // The wait notice appears only until the first hello has been sent.
                if (isZero(ServerMenu.helloSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Every attempt, the first included, starts with this pause of 3120 ms; an
                // interrupt lands in the outer catch and the loop goes on.
                Thread.sleep(3120L);
                byte[] b = new byte[ServerMenu.constants[52]];
                b[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[6]] = (byte)ServerMenu.constants[53];
                b[ServerMenu.constants[1]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[33]] = (byte)ServerMenu.constants[26];
                b[ServerMenu.constants[5]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[3]] = (byte)ServerMenu.constants[54];
                b[ServerMenu.constants[4]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[23]] = (byte)ServerMenu.constants[55];
                b[ServerMenu.constants[31]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[36]] = (byte)ServerMenu.constants[56];
                b[ServerMenu.constants[15]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[38]] = (byte)ServerMenu.constants[57];
                b[ServerMenu.constants[22]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[39]] = (byte)ServerMenu.constants[58];
                b[ServerMenu.constants[41]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[42]] = (byte)ServerMenu.constants[55];
                b[ServerMenu.constants[44]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[45]] = (byte)ServerMenu.constants[58];
                b[ServerMenu.constants[46]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[47]] = (byte)ServerMenu.constants[59];
                b[ServerMenu.constants[27]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[48]] = (byte)ServerMenu.constants[60];
                b[ServerMenu.constants[24]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[61]] = (byte)ServerMenu.constants[55];
                b[ServerMenu.constants[25]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[62]] = (byte)ServerMenu.constants[26];
                b[ServerMenu.constants[21]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[63]] = (byte)ServerMenu.constants[54];
                b[ServerMenu.constants[28]] = (byte)ServerMenu.constants[2];
                b[ServerMenu.constants[64]] = (byte)ServerMenu.constants[53];
                // The host text comes from StringCipher.bytesToString over the byte table above;
                // the port is the table entry on the next line.
                final String s = StringCipher.bytesToString(b);
                int n = ServerMenu.constants[65];
                // The try-with-resources closes the socket after each attempt, whatever the
                // outcome, so each poll uses a fresh connection.
                try (final Socket connection = SocketFactory.open(s, n)) {
                    final OutputStream os = connection.getOutputStream();
                    // The second argument is the PrintWriter autoflush flag; println only flushes
                    // on its own when it is true.
                    final PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), ServerMenu.constants[6] != 0);
                    final InputStream is = connection.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The hello line goes out only while not logged in, and helloSent stays set
                    // once it has been sent.
                    if (isZero(ServerMenu.loggedIn ? 1 : 0)) {
                        pw.println(LoginScreen2.clientHello);
                        ServerMenu.helloSent = ServerMenu.constants[6] != 0;
                    }
                    // The first reply line is the status; at end of stream readLine returns null
                    // and trim throws, which the catch below turns into the failure notice.
                    final String trim = bufferedReader.readLine().trim();
                    byte[] b2 = new byte[ServerMenu.constants[1]];
                    b2[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                    b2[ServerMenu.constants[6]] = (byte)ServerMenu.constants[53];
                    // Logged in only when the trimmed status equals a short fixed string; any
                    // other reply leads to the else branch.
                    ServerMenu.loggedIn = trim.equals(StringCipher.bytesToString(b2));
                    if (isNonZero(ServerMenu.loggedIn ? 1 : 0)) {
                        // After a good status the server sends a heading line, then a line count,
                        // then that many body lines, then a footer line.
                        final String heading = bufferedReader.readLine();
                        // A count that is not a number throws NumberFormatException into the catch
                        // below; a count of zero or less gives an empty body.
                        final int answer = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each body line is followed by the separator from b3, so a count of 2
                        // with lines "a" and "b" gives "a", separator, "b", separator.
                        for (int i = ServerMenu.constants[2]; !intAtLeast(i, answer); ++i) {
                            sb.append(bufferedReader.readLine());
                            byte[] b3 = new byte[ServerMenu.constants[1]];
                            b3[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                            b3[ServerMenu.constants[6]] = (byte)ServerMenu.constants[15];
                            sb.append(StringCipher.bytesToString(b3));
                        }
                        final String footer = bufferedReader.readLine();
                        // The heading, body and footer go into messages3 as three separate
                        // entries, in that order.
                        GameScreen4.messages3.addElement(heading);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(footer);
                        // Two more lines follow: the first holds the item catalog and the second
                        // the chat lines; both are read before either is parsed.
                        final String line = bufferedReader.readLine();
                        final String line2 = bufferedReader.readLine();
                        byte[] b4 = new byte[ServerMenu.constants[1]];
                        b4[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                        b4[ServerMenu.constants[6]] = (byte)ServerMenu.constants[66];
                        // Chat lines are split on the separator from b4, and each piece is trimmed
                        // before going into chatLog.
                        final String[] chatLines = NetworkClient4.split(line2, StringCipher.bytesToString(b4));
                        for (int k = ServerMenu.constants[2]; !intAtLeast(k, chatLines.length); ++k) {
                            ServerMenu.chatLog.addElement(chatLines[k].trim());
                        }
                        // The dialog is closed before the catalog is parsed, so a parse failure
                        // shows its notice without it.
                        GameScreen3.activeDialog = null;
                        // Catalog errors are handled here apart from network errors; since
                        // connecting is not cleared on this path, the loop connects again and, on
                        // another good reply, appends the messages and chat lines again.
                        try {
                            byte[] b5 = new byte[ServerMenu.constants[1]];
                            b5[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                            b5[ServerMenu.constants[6]] = (byte)ServerMenu.constants[66];
                            // Catalog entries use the same separator as the chat lines; each entry
                            // is then split into fields on the separator from b6.
                            final String[] split = NetworkClient4.split(line, StringCipher.bytesToString(b5));
                            // All five global arrays are replaced before any entry is parsed, so a
                            // failure partway leaves them sized for the new catalog but only
                            // partly filled.
                            GameMidlet.itemNames = new String[split.length];
                            GameMidlet.itemValues = new String[split.length];
                            GameMidlet.itemCodes = new short[split.length];
                            GameMidlet.itemFlags = new byte[split.length];
                            GameMidlet.itemIds = new int[split.length];
                            for (int j = ServerMenu.constants[2]; !intAtLeast(j, split.length); ++j) {
                                final String entry = split[j].trim();
                                byte[] b6 = new byte[ServerMenu.constants[1]];
                                b6[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                                b6[ServerMenu.constants[6]] = (byte)ServerMenu.constants[67];
                                // Each entry needs at least four fields at the positions given by
                                // the table; a short entry throws ArrayIndexOutOfBoundsException,
                                // and a code or flag that is not a number throws
                                // NumberFormatException, both landing in the catch below.
                                final String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(b6));
                                GameMidlet.itemNames[j] = fields[ServerMenu.constants[2]];
                                GameMidlet.itemValues[j] = fields[ServerMenu.constants[6]];
                                GameMidlet.itemCodes[j] = Short.parseShort(fields[ServerMenu.constants[1]]);
                                GameMidlet.itemFlags[j] = Byte.parseByte(fields[ServerMenu.constants[33]]);
                                // The id of each item is just its position in the catalog line.
                                GameMidlet.itemIds[j] = j;
                            }
                            // On a fully parsed catalog the items are saved, the records are
                            // deleted, the objects are rebuilt and the main menu is entered before
                            // the flag is set.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // The flag takes its value from constants[2]; the while check reads it
                            // before any further attempt.
                            ServerMenu.connecting = ServerMenu.constants[2] != 0;
                        }
                        catch (Exception parseError) {
                            byte[] b7 = new byte[ServerMenu.constants[26]];
                            b7[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[6]] = (byte)ServerMenu.constants[35];
                            b7[ServerMenu.constants[1]] = (byte)ServerMenu.constants[52];
                            b7[ServerMenu.constants[33]] = (byte)ServerMenu.constants[68];
                            b7[ServerMenu.constants[5]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[3]] = (byte)ServerMenu.constants[32];
                            b7[ServerMenu.constants[4]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[23]] = (byte)ServerMenu.constants[69];
                            b7[ServerMenu.constants[31]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[36]] = (byte)ServerMenu.constants[70];
                            b7[ServerMenu.constants[15]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[38]] = (byte)ServerMenu.constants[71];
                            b7[ServerMenu.constants[22]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[39]] = (byte)ServerMenu.constants[37];
                            b7[ServerMenu.constants[41]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[42]] = (byte)ServerMenu.constants[7];
                            b7[ServerMenu.constants[44]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[45]] = (byte)ServerMenu.constants[69];
                            b7[ServerMenu.constants[46]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[47]] = (byte)ServerMenu.constants[7];
                            b7[ServerMenu.constants[27]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[48]] = (byte)ServerMenu.constants[37];
                            b7[ServerMenu.constants[24]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[61]] = (byte)ServerMenu.constants[34];
                            b7[ServerMenu.constants[25]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[62]] = (byte)ServerMenu.constants[72];
                            b7[ServerMenu.constants[21]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[63]] = (byte)ServerMenu.constants[69];
                            b7[ServerMenu.constants[28]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[64]] = (byte)ServerMenu.constants[73];
                            b7[ServerMenu.constants[52]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[74]] = (byte)ServerMenu.constants[75];
                            b7[ServerMenu.constants[69]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[76]] = (byte)ServerMenu.constants[77];
                            b7[ServerMenu.constants[78]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[19]] = (byte)ServerMenu.constants[72];
                            b7[ServerMenu.constants[79]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[80]] = (byte)ServerMenu.constants[69];
                            b7[ServerMenu.constants[81]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[82]] = (byte)ServerMenu.constants[73];
                            b7[ServerMenu.constants[83]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[84]] = (byte)ServerMenu.constants[49];
                            b7[ServerMenu.constants[85]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[86]] = (byte)ServerMenu.constants[87];
                            b7[ServerMenu.constants[66]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[50]] = (byte)ServerMenu.constants[88];
                            b7[ServerMenu.constants[55]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[89]] = (byte)ServerMenu.constants[49];
                            b7[ServerMenu.constants[90]] = (byte)ServerMenu.constants[2];
                            b7[ServerMenu.constants[53]] = (byte)ServerMenu.constants[87];
                            // Shows a fixed notice built from the byte table above, then the loop
                            // goes on to the next attempt.
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(b7));
                        }
                    }
                    else {
                        // When the status does not match, the next reply line is shown as a
                        // notice; loggedIn stays false, so the hello is sent again on the next
                        // attempt.
                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    final byte[] b8 = new byte[ServerMenu.constants[59]];
                    b8[ServerMenu.constants[2]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[6]] = (byte)ServerMenu.constants[91];
                    b8[ServerMenu.constants[1]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[33]] = (byte)ServerMenu.constants[72];
                    b8[ServerMenu.constants[5]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[3]] = (byte)ServerMenu.constants[92];
                    b8[ServerMenu.constants[4]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[23]] = (byte)ServerMenu.constants[34];
                    b8[ServerMenu.constants[31]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[36]] = (byte)ServerMenu.constants[40];
                    b8[ServerMenu.constants[15]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[38]] = (byte)ServerMenu.constants[69];
                    b8[ServerMenu.constants[22]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[39]] = (byte)ServerMenu.constants[93];
                    b8[ServerMenu.constants[41]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[42]] = (byte)ServerMenu.constants[72];
                    b8[ServerMenu.constants[44]] = (byte)ServerMenu.constants[52];
                    b8[ServerMenu.constants[45]] = (byte)ServerMenu.constants[94];
                    b8[ServerMenu.constants[46]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[47]] = (byte)ServerMenu.constants[69];
                    b8[ServerMenu.constants[27]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[48]] = (byte)ServerMenu.constants[95];
                    b8[ServerMenu.constants[24]] = (byte)ServerMenu.constants[52];
                    b8[ServerMenu.constants[61]] = (byte)ServerMenu.constants[96];
                    b8[ServerMenu.constants[25]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[62]] = (byte)ServerMenu.constants[93];
                    b8[ServerMenu.constants[21]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[63]] = (byte)ServerMenu.constants[69];
                    b8[ServerMenu.constants[28]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[64]] = (byte)ServerMenu.constants[34];
                    b8[ServerMenu.constants[52]] = (byte)ServerMenu.constants[52];
                    b8[ServerMenu.constants[74]] = (byte)ServerMenu.constants[97];
                    b8[ServerMenu.constants[69]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[76]] = (byte)ServerMenu.constants[32];
                    b8[ServerMenu.constants[78]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[19]] = (byte)ServerMenu.constants[69];
                    b8[ServerMenu.constants[79]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[80]] = (byte)ServerMenu.constants[93];
                    b8[ServerMenu.constants[81]] = (byte)ServerMenu.constants[52];
                    b8[ServerMenu.constants[82]] = (byte)ServerMenu.constants[98];
                    b8[ServerMenu.constants[83]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[84]] = (byte)ServerMenu.constants[32];
                    b8[ServerMenu.constants[85]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[86]] = (byte)ServerMenu.constants[69];
                    b8[ServerMenu.constants[66]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[50]] = (byte)ServerMenu.constants[73];
                    b8[ServerMenu.constants[55]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[89]] = (byte)ServerMenu.constants[49];
                    b8[ServerMenu.constants[90]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[53]] = (byte)ServerMenu.constants[87];
                    b8[ServerMenu.constants[26]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[54]] = (byte)ServerMenu.constants[88];
                    b8[ServerMenu.constants[99]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[56]] = (byte)ServerMenu.constants[49];
                    b8[ServerMenu.constants[57]] = (byte)ServerMenu.constants[2];
                    b8[ServerMenu.constants[58]] = (byte)ServerMenu.constants[87];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(b8));
                }
            }
            catch (Exception ex2) {
                continue;
            }
        }
    }

    /**
     * Fills all 100 slots from fixed integer expressions of string lengths, XORs, shifts and sums,
     * so the table holds the same values on every run; the highest index any method reads is 99.
     */
    private static void initConstants() {
        constants = new int[100];
        constants[0] = -" ".length();
        constants[1] = " ".length() << " ".length();
        constants[2] = (6 ^ 0x17) & ~(0x4b ^ 0x5a);
        constants[3] = (0x44 ^ 0x51) << "   ".length() ^ 65 + 50 - -1 + 57;
        constants[4] = "   ".length() << " ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length();
        constants[7] = (0x85 ^ 0x9c) << (" ".length() << " ".length());
        constants[8] = (0x26 ^ 0x73) << " ".length();
        constants[9] = 8 + 84 - 10 + 51 + (0x4e ^ 0x69) - ((0xb5 ^ 0xa4) << " ".length()) + (0x21 ^ 4);
        constants[10] = " ".length() << (0xb ^ 0xc);
        constants[11] = (0x7e ^ 0x73) << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xb0 ^ 0x8f) << " ".length();
        constants[13] = (0x3b ^ 0x3e) << (0x82 ^ 0x87);
        constants[14] = ((0x75 ^ 0xc) << " ".length() ^ 54 + 31 - 76 + 134) << " ".length();
        constants[15] = ((0xb2 ^ 0xa7) << (" ".length() << " ".length()) ^ (0xe2 ^ 0xb3)) << " ".length();
        constants[16] = ((0xa2 ^ 0x9f) << (" ".length() << " ".length()) ^ 124 + 94 - 157 + 76) << "   ".length();
        constants[17] = (1573 + 1890 - 2907 + 2043 << " ".length()) + (3344 + 2413 - 2439 + 1069 << " ".length()) - (2116 + 2584 - 3176 + 1495 << " ".length()) + (511 + 301 - 207 + 346);
        constants[18] = ((0xb0 ^ 0xa9) << (" ".length() << " ".length()) ^ (0x1d ^ 0x7c)) << ("   ".length() << " ".length());
        constants[19] = 7 ^ 0x24;
        constants[20] = ((0x88 ^ 0xa7) << " ".length() ^ (0x74 ^ 0x21)) << "   ".length();
        constants[21] = (0x97 ^ 0x9a) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x58 ^ 0x5f;
        constants[24] = (0x1f ^ 0x18 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[25] = "   ".length() << "   ".length();
        constants[26] = (5 ^ 0x1c) << " ".length();
        constants[27] = ((0xbd ^ 0xa6) << " ".length() ^ (0xa8 ^ 0x9b)) << (" ".length() << " ".length());
        constants[28] = (0x87 ^ 0x80) << (" ".length() << " ".length());
        constants[29] = (583248 + 1207062 - 696870 + 361791 << " ".length()) + (14803 + 91047 - -202158 + 1574521 << " ".length()) - (25163 + 24977 - 28959 + 6858 << (8 ^ 0xf)) + (2215018 + 249624 - 2255145 + 2424368);
        constants[30] = (712 + 264 - -4313 + 848 << "   ".length()) + (114852 + 114652 - 144649 + 105824) - (25540 + 40961 - -950 + 97528) + (619659 + 691661 - 472943 + 468480) << "   ".length();
        constants[31] = " ".length() << "   ".length();
        constants[32] = (0x1d ^ 6) << (" ".length() << " ".length()) ^ (0x8b ^ 0x8e);
        constants[33] = "   ".length();
        constants[34] = (3 ^ 0x1c ^ (0x7f ^ 0x7a) << "   ".length()) << " ".length();
        constants[35] = (0x73 ^ 0x60) << (" ".length() << " ".length());
        constants[36] = (0x93 ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ 60 + 20 - 65 + 138;
        constants[37] = 1 ^ 0x60;
        constants[38] = (0xf4 ^ 0x93) << " ".length() ^ 177 + 21 - 104 + 103;
        constants[39] = 0x69 ^ 0x64;
        constants[40] = (0x5c ^ 0x37) << " ".length() ^ 23 + 64 - -31 + 59;
        constants[41] = (0x3e ^ 0x39) << " ".length();
        constants[42] = (0x8e ^ 0xb7) << " ".length() ^ (0xcf ^ 0xb2);
        constants[43] = (0x2c ^ 0x59) << " ".length() ^ 120 + 19 - 48 + 68;
        constants[44] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[45] = 0x59 ^ 0x48;
        constants[46] = (" ".length() << (" ".length() << " ".length()) ^ (0x25 ^ 0x28)) << " ".length();
        constants[47] = (0xb ^ 0) << " ".length() ^ (0xb4 ^ 0xb1);
        constants[48] = " ".length() << (0xaa ^ 0xaf) ^ (0x9f ^ 0xaa);
        constants[49] = 0x35 ^ 0x50;
        constants[50] = 0x65 ^ 0x48;
        constants[51] = (0x22 ^ 1) << " ".length();
        constants[52] = (0x6f ^ 0x48 ^ (0x9e ^ 0x9b) << "   ".length()) << " ".length();
        constants[53] = 0x67 ^ 0x56;
        constants[54] = 0xaa ^ 0x99;
        constants[55] = (60 + 14 - 21 + 76 ^ (0xc8 ^ 0x83) << " ".length()) << " ".length();
        constants[56] = 0x33 ^ 6;
        constants[57] = (0x89 ^ 0x92) << " ".length();
        constants[58] = 0x8f ^ 0xb8;
        constants[59] = (0x35 ^ 0x32) << "   ".length();
        constants[60] = 0x43 ^ 0x7a;
        constants[61] = 80 + 90 - 120 + 99 ^ (0x1f ^ 0x5e) << " ".length();
        constants[62] = (0xe2 ^ 0xb3) << " ".length() ^ 25 + 175 - 146 + 133;
        constants[63] = 0x64 ^ 0x7f;
        constants[64] = 0x60 ^ 0x15 ^ (2 ^ 0xf) << "   ".length();
        constants[65] = 2462 + 834 - 2929 + 2966 << " ".length();
        constants[66] = (0x3b ^ 0x30) << (" ".length() << " ".length());
        constants[67] = (0xd1 ^ 0xb8 ^ (0x24 ^ 0x39) << (" ".length() << " ".length())) << " ".length();
        constants[68] = -(0x55 ^ 0x7c);
        constants[69] = " ".length() << (0x6a ^ 0x23 ^ (0xb ^ 0x18) << (" ".length() << " ".length()));
        constants[70] = (0x86 ^ 0xc3 ^ (0x48 ^ 0x67) << " ".length()) << (" ".length() << " ".length());
        constants[71] = (0xa ^ 0x13) << "   ".length() ^ 40 + 53 - -61 + 13;
        constants[72] = (0xa8 ^ 0xa5) << "   ".length();
        constants[73] = 35 + 66 - -66 + 48 ^ (0x84 ^ 0xad) << (" ".length() << " ".length());
        constants[74] = 0x6b ^ 0x32 ^ (0xa6 ^ 0x85) << " ".length();
        constants[75] = -(6 ^ 0x19);
        constants[76] = 0x88 ^ 0xa9;
        constants[77] = (0xb6 ^ 0x95) << " ".length() ^ (0xb5 ^ 0x90);
        constants[78] = (0x53 ^ 0x42) << " ".length();
        constants[79] = (0x59 ^ 0x50) << (" ".length() << " ".length());
        constants[80] = (0x82 ^ 0x8d) << (" ".length() << " ".length()) ^ (0xbe ^ 0xa7);
        constants[81] = ((0x37 ^ 0x62) << " ".length() ^ 51 + 60 - -69 + 5) << " ".length();
        constants[82] = 49 + 188 - 158 + 152 ^ "   ".length() << ("   ".length() << " ".length());
        constants[83] = (0x6f ^ 0x70 ^ (0x50 ^ 0x5d) << " ".length()) << "   ".length();
        constants[84] = 0x23 ^ 0xa ^ (0x2b ^ 0x2c) & ~(0x29 ^ 0x2e);
        constants[85] = (0x59 ^ 0x4c) << " ".length();
        constants[86] = 0x4c ^ 0x65 ^ " ".length() << " ".length();
        constants[87] = (0x35 ^ 0xc) << " ".length();
        constants[88] = (0x5f ^ 0x64) << " ".length();
        constants[89] = 0x5f ^ 0x70;
        constants[90] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[91] = (0x6f ^ 0x48) << " ".length() ^ (0x17 ^ 0x12);
        constants[92] = -(2 ^ 0xe);
        constants[93] = (73 + 187 - 96 + 59 ^ (0xed ^ 0x8c) << " ".length()) << (" ".length() << " ".length());
        constants[94] = -(0x51 ^ 0x6c);
        constants[95] = 62 + 57 - 6 + 14 ^ (0x37 ^ 0x32) << (" ".length() << " ".length());
        constants[96] = -(0x75 ^ 0x34);
        constants[97] = -(0x8d ^ 0xa2);
        constants[98] = -(0x93 ^ 0x86 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[99] = (0x10 ^ 0x1d) << (" ".length() << " ".length());
    }

    /**
     * Small comparison helpers; the code often uses a negated one, so !intNotEquals means equal
     * and !intAtLeast means less than.
     */
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean intAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean intAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean intGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean intNotEquals(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Resets the shared flags and sets chatLog and the table to null; after this any method that
     * reads the table, and any new instance, fails with NullPointerException until cinitclone runs
     * again.
     */
    public static void clears() {
        ServerMenu.connecting = false;
        ServerMenu.loggedIn = false;
        ServerMenu.chatLog = null;
        ServerMenu.helloSent = false;
        ServerMenu.constants = null;
    }
}
