/*
 * Drives a connection screen and its background server exchange. enter() sizes and centres a panel
 * and builds two buttons, render() draws that panel with one row per help line and the selected
 * row highlighted, and processInput() moves the selection by key or touch and then calls accept().
 * The static runConnection() loop repeatedly opens a text socket to a server, fills
 * ServerNotices.items and messages, rebuilds the SnakeMidlet item arrays and re-enters the main
 * menu. Most numbers come from the constants table that the static initializer fills before any
 * instance exists, and clears() nulls that table together with the shared static flags.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Both a screen, through the GameClient overrides, and a command target: the bottom button sends
 * command 1000 back to accept().
 */
public final class ConnectScreen extends GameClient implements MessageHandler {
    /**
     * Panel geometry is computed in enter() and read by render() and processInput(), so it stays
     * zero until enter() has run.
     */
    private int panelW;
    private int panelH;
    private int panelX;
    private int panelY;
    /**
     * Index of the highlighted row, counted from 0; -1 highlights nothing because no row index is
     * negative.
     */
    private int selectedServer;
    /**
     * Loop guard for runConnection(): while true it keeps polling, and it is set false only after
     * the item list has been parsed and stored.
     */
    public static boolean finished;
    /**
     * Recomputed from the server's first reply on every pass; while false, the next pass sends the
     * hello line again.
     */
    public static boolean connected;
    /**
     * Collects trimmed message parts from the server; initStatics() creates it and clears() nulls
     * it.
     */
    public static ServerDataBuffer messages;
    /**
     * Set true once the hello line is sent; until then each pass of runConnection() first shows
     * the fixed error.
     */
    public static boolean requested;
    static {
        // initStatics() runs here, so the constants table exists before any constructor or static
        // method below reads it.
        Static.regClass(21);
        initStatics();
    }
    
    /**
     * Must be run again after clears(), or every method that indexes constants or uses messages
     * fails.
     */
    public static void initStatics() {
        initConstants();
        messages = new ServerDataBuffer();
    }
    
    /**
     * Positional table of numbers; every use depends on its index, so moving an entry changes each
     * place that reads that slot.
     */
    private static int[] constants;
    
    /**
     * Starts with no row selected (-1); enter() sets the selection again anyway.
     */
    public ConnectScreen() {
        selectedServer = ConnectScreen.constants[0];
    }
    
    @Override
    public final void enter() {
        // World.viewHeight takes the full screen height before the layout is loaded.
        World.viewHeight = GameView.screenHeight;
        // Layout mode 2 loads layout 0; any other mode loads the layout indexed by the current
        // Settings.seed, which is the value left from before this call, because the seed is
        // re-rolled only below.
        if (isEqual(GameView.layoutMode, ConnectScreen.constants[1])) {
            GameView.loadLayout(ConnectScreen.constants[2]);
        }
        else {
            GameView.loadLayout(Settings.seed);
        }
        // The inherited enter() runs after the layout is loaded and before World.screen is cleared
        // and the panel is sized.
        super.enter();
        if (isNotNull(World.screen)) {
            World.screen = null;
        }
        // Re-rolls the seed from the clock: millis % 9 gives 0..8, and 5 or 6 is replaced by 4, so
        // the seed ends in 0–4, 7 or 8. Example: millis ending in …15 gives 15 % 9 = 6, so the
        // seed becomes 4.
        if (!isNotEqual(Settings.seed = (byte)(int)(System.currentTimeMillis() % 9L), ConnectScreen.constants[3]) || isEqual(Settings.seed, ConnectScreen.constants[4])) {
            Settings.seed = (byte)ConnectScreen.constants[5];
        }
        World.setFlag(ConnectScreen.constants[6] != 0);
        // tick restarts at 100, the same value update() wraps back to.
        World.tick = ConnectScreen.constants[7];
        this.panelW = ConnectScreen.constants[8];
        this.panelH = ConnectScreen.constants[9];
        // The default panel is 170×175; a screen exactly 128 wide or at most 208 high uses the
        // compact 126×160 panel.
        if (!isNotEqual(GameView.screenWidth, ConnectScreen.constants[10]) || isAtMost(GameView.screenHeight, ConnectScreen.constants[11])) {
            this.panelW = ConnectScreen.constants[12];
            this.panelH = ConnectScreen.constants[13];
        }
        // Centres the panel with integer halves. Example: a 240×320 screen with a 170×175 panel
        // gives panelX = 120 − 85 = 35 and panelY = 160 − 87 = 73.
        this.panelX = GameView.screenWidth / ConnectScreen.constants[1] - this.panelW / ConnectScreen.constants[1];
        this.panelY = GameView.screenHeight / ConnectScreen.constants[1] - this.panelH / ConnectScreen.constants[1];
        // Screens at most 250 high lift the panel 10 px. Example: a 176×208 screen gets the
        // compact panel, panelY = 104 − 80 = 24, then 14 after the lift.
        if (isAtMost(GameView.screenHeight, ConnectScreen.constants[14])) {
            this.panelY -= ConnectScreen.constants[15];
        }
        String label;
        // Pointer devices get an empty label on the bottom button, because rows are tapped instead
        // (see processInput()); key devices show the connect label.
        if (isNonZero(GameView.pointerSupported ? 1 : 0)) {
            label = "";
        }
        else {
            label = Labels.connectLabel;
        }
        // The bottom button routes command 1000 to this screen's accept(); the right button routes
        // 8885 to GameView.instance, so cancel is not handled in this class.
        this.bottomWidget = new Button(label, this, ConnectScreen.constants[16], null);
        this.rightWidget = new Button(Labels.cancelLabel, GameView.instance, ConnectScreen.constants[17], null);
        this.selectedServer = ConnectScreen.constants[0];
        // Without a pointer the first row starts highlighted so keys have something to move from;
        // with a pointer nothing is highlighted until a tap.
        if (isZero(GameView.pointerSupported ? 1 : 0)) {
            this.selectedServer = ConnectScreen.constants[2];
        }
        // Wide pointer screens (at least 320) place both buttons side by side near the bottom.
        // Example: a 320×480 screen puts the bottom button at x 125 and the right button at x 248,
        // both at y 454.
        if (isNonZero(GameView.pointerSupported ? 1 : 0) && isAtLeast(GameView.screenWidth, ConnectScreen.constants[18])) {
            this.bottomWidget.x = GameView.screenWidth / ConnectScreen.constants[1] - ConnectScreen.constants[19];
            this.rightWidget.x = GameView.screenWidth / ConnectScreen.constants[1] + ConnectScreen.constants[20];
            this.bottomWidget.y = (this.rightWidget.y = GameView.screenHeight - ConnectScreen.constants[21]);
        }
    }
    
    @Override
    public final void render(final ScaledGraphics scaledGraphics) {
        // Clears the whole screen with colour 0 first; everything after draws over it in order, so
        // the panel, rows and buttons end up on top.
        scaledGraphics.setColor(ConnectScreen.constants[2]);
        scaledGraphics.fillRect(ConnectScreen.constants[2], ConnectScreen.constants[2], GameView.screenWidth, GameView.screenHeight);
        GameView.drawHud(scaledGraphics);
        Drawing.drawPanel(this.panelX, this.panelY, this.panelW, this.panelH, scaledGraphics);
        scaledGraphics.setColor(Drawing.borderColor);
        // Title box geometry: x = tileWidth − titleWidth/2 − 12, width titleWidth + 22, height 24,
        // 7 px below the panel top, corner arcs 6. Example: titleWidth 80 and tileWidth 120 give x
        // 68 and width 102. The fill below reuses the same geometry.
        scaledGraphics.drawRoundRect(GameView.tileWidth - BitmapFont.fontScore.measureWidth(Labels.titleText) / ConnectScreen.constants[1] - ConnectScreen.constants[22], this.panelY + ConnectScreen.constants[23], BitmapFont.fontScore.measureWidth(Labels.titleText) + ConnectScreen.constants[24], ConnectScreen.constants[25], ConnectScreen.constants[4], ConnectScreen.constants[4]);
        scaledGraphics.setColor(Drawing.fillColor);
        scaledGraphics.fillRoundRect(GameView.tileWidth - BitmapFont.fontScore.measureWidth(Labels.titleText) / ConnectScreen.constants[1] - ConnectScreen.constants[22], this.panelY + ConnectScreen.constants[23], BitmapFont.fontScore.measureWidth(Labels.titleText) + ConnectScreen.constants[24], ConnectScreen.constants[25], ConnectScreen.constants[4], ConnectScreen.constants[4]);
        BitmapFont.fontScore.drawString(scaledGraphics, Labels.titleText, GameView.tileWidth, this.panelY + ConnectScreen.constants[22], ConnectScreen.constants[1]);
        final String[] helpLines = Labels.helpLines;
        // Rows start 50 px below the panel top and repeat every 35 px; each is 28 px high and
        // panelW − 20 wide from panelX + 10, leaving a 10 px margin on both sides.
        final int top = this.panelY + ConnectScreen.constants[26];
        // Draws one row per help line; a selection of -1 or past the last line highlights none.
        for (int row = ConnectScreen.constants[2]; !isAtLeast(row, helpLines.length); ++row) {
            scaledGraphics.setColor(Drawing.borderColor);
            scaledGraphics.fillRect(this.panelX + ConnectScreen.constants[15], top + row * ConnectScreen.constants[19], this.panelW - ConnectScreen.constants[27], ConnectScreen.constants[28]);
            scaledGraphics.setColor(ConnectScreen.constants[29]);
            scaledGraphics.drawRect(this.panelX + ConnectScreen.constants[15], top + row * ConnectScreen.constants[19], this.panelW - ConnectScreen.constants[27], ConnectScreen.constants[28]);
            // The selected row is repainted over the normal row with the fill colour and an
            // 0xA8A8A8 outline.
            if (isEqual(row, this.selectedServer)) {
                scaledGraphics.setColor(Drawing.fillColor);
                scaledGraphics.fillRect(this.panelX + ConnectScreen.constants[15], top + row * ConnectScreen.constants[19], this.panelW - ConnectScreen.constants[27], ConnectScreen.constants[28]);
                scaledGraphics.setColor(ConnectScreen.constants[30]);
                scaledGraphics.drawRect(this.panelX + ConnectScreen.constants[15], top + row * ConnectScreen.constants[19], this.panelW - ConnectScreen.constants[27], ConnectScreen.constants[28]);
            }
            // Text is placed at the panel's horizontal centre, 8 px below the row top; for row 2
            // that is top + 78.
            BitmapFont.fontNumber.drawString(scaledGraphics, helpLines[row], this.panelX + this.panelW / ConnectScreen.constants[1], top + row * ConnectScreen.constants[19] + ConnectScreen.constants[31], ConnectScreen.constants[1]);
        }
        // Inherited drawing comes after the panel, and the buttons are drawn last so they stay
        // visible.
        super.render(scaledGraphics);
        Drawing.drawButtons(scaledGraphics, this.leftWidget, this.bottomWidget, this.rightWidget);
    }
    
    /**
     * Stores value as a single byte under a key built from constant bytes; pickRandomFn() builds
     * the identical array, so the two arrays must stay equal or the saved value is not found.
     */
    public static void typeForIndex(final int value) {
        RecordSync.saveByte(StringDecryptor.packBytesToString(new byte[] {
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[32], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[7], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[35],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[40], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[43],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[40],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49] }), value);
    }
    
    /**
     * Reads back the byte written by typeForIndex(), using the same key bytes.
     */
    public static int pickRandomFn() {
        return RecordSync.loadByte(StringDecryptor.packBytesToString(new byte[] {
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[32], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[7], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[35],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[40], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[43],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[40],
                (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49] }));
    }
    
    @Override
    public final void update() {
        // tick rises by 1 per update and returns to 100 once it exceeds screenWidth × 3 + 100.
        // Example: a width of 240 gives a limit of 820, so tick cycles through 100..820.
        if (isGreater(World.tick += ConnectScreen.constants[6], GameView.screenWidth * ConnectScreen.constants[33] + ConnectScreen.constants[7])) {
            World.tick = ConnectScreen.constants[7];
        }
        super.update();
    }
    
    @Override
    public final void processInput() {
        // Key slots 2, 4, 6 and 8 all do the same thing, which is toggling between rows 0 and 1. A
        // selection of 0 becomes 1 and anything else, including -1, becomes 0, so keys reach only
        // the first two rows.
        if (!isZero(GameView.keyPressed[ConnectScreen.constants[1]] ? 1 : 0) || !isZero(GameView.keyPressed[ConnectScreen.constants[5]] ? 1 : 0) || !isZero(GameView.keyPressed[ConnectScreen.constants[4]] ? 1 : 0) || isNonZero(GameView.keyPressed[ConnectScreen.constants[31]] ? 1 : 0)) {
            this.selectedServer = (isZero(this.selectedServer) ? ConnectScreen.constants[6] : ConnectScreen.constants[2]);
        }
        // A release inside the area starting 45 px below the panel top, 70 px high and panelW − 10
        // wide confirms the selection.
        if (isNonZero(GameView.released ? 1 : 0) && isNonZero(GameView.isTouchInArea(this.panelX + ConnectScreen.constants[15], this.panelY + ConnectScreen.constants[50], this.panelW - ConnectScreen.constants[15], ConnectScreen.constants[51]) ? 1 : 0)) {
            if (isNonZero(GameView.dragged ? 1 : 0)) {
                // Only a drag recomputes the row as offset / 35: offsets 0–34 give row 0 and 35–69
                // give row 1. Example: pointerY = panelY + 80 gives 35 / 35 = 1.
                this.selectedServer = (GameView.pointerY - (this.panelY + ConnectScreen.constants[50])) / ConnectScreen.constants[19];
            }
            // Goes through the same path as pressing the bottom button.
            this.accept(ConnectScreen.constants[16], null);
        }
        super.processInput();
        // Keys are cleared after the inherited handler, so both see the same presses and each
        // press acts once.
        GameView.clearKeyPressed();
    }
    
    @Override
    public final void accept(final int command, final Object source) {
        // Only command 1000 is handled; any other command returns without side effects.
        if (isNotEqual(command, ConnectScreen.constants[16])) {
            return;
        }
        GameView.activeDialog = null;
        // Wipes all record stores and reinitialises game objects, then writes 0 via
        // LobbyMenu.typeForIndex before entering the main menu.
        RecordSync.deleteAllStores();
        GameView.initObjects();
        LobbyMenu.typeForIndex(ConnectScreen.constants[2]);
        GameView.mainMenu.enter();
    }
    
    // Polls the server until the item list has been received.
    public static void runConnection() {
        // The loop runs only while finished is true, so it returns at once unless finished was set
        // true before the call; a successful item load sets it false.
        while (!isZero(ConnectScreen.finished ? 1 : 0)) {
            try {
                // Until the hello has been sent once, each pass starts by showing the fixed error.
                if (isZero(ConnectScreen.requested ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // Waits 3120 ms before every attempt, including the first; an interrupt lands in
                // the outermost catch and the loop carries on.
                Thread.sleep(3120L);
                // The host name and port come from constant table bytes; the same host and port
                // are used on every pass.
                final String host = StringDecryptor.packBytesToString(new byte[] {
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[53], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[26],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[54], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[55],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[56], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[57],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[58], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[55],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[58], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[59],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[60], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[55],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[26], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[54],
                        (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[53] });
                final int port = ConnectScreen.constants[65];
                // try-with-resources closes the socket at the end of each pass, so every attempt
                // is a new connection.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[6] is 1), so println sends the hello line
                    // immediately.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ConnectScreen.constants[6] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello is sent only while connected is false; after a pass that was
                    // acknowledged, the next pass only reads.
                    if (isZero(ConnectScreen.connected ? 1 : 0)) {
                        printWriter.println(MainScreen.helloMessage);
                        ConnectScreen.requested = (ConnectScreen.constants[6] != 0);
                    }
                    // If the stream ends before a line arrives, readLine() returns null and trim()
                    // throws, which the catch below turns into the generic notice.
                    final String reply = bufferedReader.readLine().trim();
                    // Success depends on the trimmed first line exactly equalling a fixed token;
                    // any other reply clears connected.
                    ConnectScreen.connected = reply.equals(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[53] }));
                    if (isNonZero(ConnectScreen.connected ? 1 : 0)) {
                        final String title = bufferedReader.readLine();
                        // A non-numeric or missing count throws NumberFormatException, which the
                        // socket-level catch handles; a count of 0 or less leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int line = ConnectScreen.constants[2]; !isAtLeast(line, lineCount); ++line) {
                            // Each body line is followed by the same separator string, so the body
                            // ends with one separator too.
                            body.append(bufferedReader.readLine()).append(StringDecryptor.packBytesToString(new byte[] { (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[15] }));
                        }
                        final String footer = bufferedReader.readLine();
                        // Notices are appended in a fixed order (title, body, footer), three
                        // entries per successful reply.
                        ServerNotices.items.addElement(title);
                        ServerNotices.items.addElement(body.toString());
                        ServerNotices.items.addElement(footer);
                        // After the notice block, the protocol carries the item list and then the
                        // message list, one line each.
                        final String itemList = bufferedReader.readLine();
                        final String messageList = bufferedReader.readLine();
                        // Messages are split on the same separator as the item list, and each part
                        // is trimmed before it is stored.
                        final String[] messageParts = AutoJoiner.split(messageList, StringDecryptor.packBytesToString(new byte[] { (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[66] }));
                        for (int index = ConnectScreen.constants[2]; !isAtLeast(index, messageParts.length); ++index) {
                            ConnectScreen.messages.addElement(messageParts[index].trim());
                        }
                        // Closes any open dialog before the items are parsed.
                        GameView.activeDialog = null;
                        try {
                            final String[] entries = AutoJoiner.split(itemList, StringDecryptor.packBytesToString(new byte[] { (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[66] }));
                            // All five arrays are replaced with new ones sized to the entry count
                            // before any field is parsed; if parsing fails part way, they keep
                            // only the entries parsed before the failure.
                            SnakeMidlet.itemNames = new String[entries.length];
                            SnakeMidlet.itemTitles = new String[entries.length];
                            SnakeMidlet.itemSizes = new short[entries.length];
                            SnakeMidlet.itemFlags = new byte[entries.length];
                            SnakeMidlet.itemIds = new int[entries.length];
                            for (int index = ConnectScreen.constants[2]; !isAtLeast(index, entries.length); ++index) {
                                final String entry = entries[index].trim();
                                // Each entry needs at least four fields (name, title, size,
                                // flags). Fewer fields, a size outside −32768..32767, or flags
                                // outside −128..127 throw and lead to the notice below.
                                final String[] fields = AutoJoiner.split(entry, StringDecryptor.packBytesToString(new byte[] { (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[67] }));
                                SnakeMidlet.itemNames[index] = fields[ConnectScreen.constants[2]];
                                SnakeMidlet.itemTitles[index] = fields[ConnectScreen.constants[6]];
                                SnakeMidlet.itemSizes[index] = Short.parseShort(fields[ConnectScreen.constants[1]]);
                                SnakeMidlet.itemFlags[index] = Byte.parseByte(fields[ConnectScreen.constants[33]]);
                                // The id is simply the entry's position in the server list: 0, 1,
                                // 2 and so on.
                                SnakeMidlet.itemIds[index] = index;
                            }
                            // Follows the same reset path as accept() (wipe stores, reinit
                            // objects, enter the main menu), but first saves the items and skips
                            // LobbyMenu.typeForIndex.
                            SnakeMidlet.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.enter();
                            // Assigns false (0 != 0), which ends the polling loop.
                            ConnectScreen.finished = (ConnectScreen.constants[2] != 0);
                        }
                        catch (Exception parseError) {
                            // A parse failure shows a fixed notice; finished stays true, so the
                            // loop retries after the next sleep without resending the hello, since
                            // connected is now true.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[35], (byte)ConnectScreen.constants[52], (byte)ConnectScreen.constants[68],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[32], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[70], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[71],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[7],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[7],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[37], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[72], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[73], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[75],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[77], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[72],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[73],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[87],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[88], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49],
                                    (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[87] }));
                        }
                    }
                    else {
                        // When the first reply is not the expected token, the next line from the
                        // server is shown as the notice.
                        GameView.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Socket, read and count errors end up here: the stack trace is printed, a
                    // fixed notice is shown, and the loop retries on its next pass.
                    ex.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[91], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[72],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[92], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[40], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[93], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[72],
                            (byte)ConnectScreen.constants[52], (byte)ConnectScreen.constants[94], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[95], (byte)ConnectScreen.constants[52], (byte)ConnectScreen.constants[96],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[93], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[34], (byte)ConnectScreen.constants[52], (byte)ConnectScreen.constants[97],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[32], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[93], (byte)ConnectScreen.constants[52], (byte)ConnectScreen.constants[98],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[32], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[69],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[73], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[87], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[88],
                            (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[49], (byte)ConnectScreen.constants[2], (byte)ConnectScreen.constants[87] }));
                }
            }
            catch (Exception ignored) {}
        }
    }
    
    /**
     * Fills all 100 slots; slot 0 (−1) means no selection, slot 2 (0) serves as zero, and slot 1
     * (2) is the halving divisor used for centring.
     */
    private static void initConstants() {
        (ConnectScreen.constants = new int[100])[0] = -1;
        ConnectScreen.constants[1] = 2;
        ConnectScreen.constants[2] = 0;
        ConnectScreen.constants[3] = 5;
        ConnectScreen.constants[4] = 6;
        ConnectScreen.constants[5] = 4;
        ConnectScreen.constants[6] = 1;
        ConnectScreen.constants[7] = 100;
        ConnectScreen.constants[8] = 170;
        ConnectScreen.constants[9] = 175;
        ConnectScreen.constants[10] = 128;
        ConnectScreen.constants[11] = 208;
        ConnectScreen.constants[12] = 126;
        ConnectScreen.constants[13] = 160;
        ConnectScreen.constants[14] = 250;
        ConnectScreen.constants[15] = 10;
        ConnectScreen.constants[16] = 1000;
        ConnectScreen.constants[17] = 8885;
        ConnectScreen.constants[18] = 320;
        ConnectScreen.constants[19] = 35;
        ConnectScreen.constants[20] = 88;
        ConnectScreen.constants[21] = 26;
        ConnectScreen.constants[22] = 12;
        ConnectScreen.constants[23] = 7;
        ConnectScreen.constants[24] = 22;
        ConnectScreen.constants[25] = 24;
        ConnectScreen.constants[26] = 50;
        ConnectScreen.constants[27] = 20;
        ConnectScreen.constants[28] = 28;
        ConnectScreen.constants[29] = 0x574949;
        ConnectScreen.constants[30] = 0xA8A8A8;
        ConnectScreen.constants[31] = 8;
        ConnectScreen.constants[32] = 105;
        ConnectScreen.constants[33] = 3;
        ConnectScreen.constants[34] = 110;
        ConnectScreen.constants[35] = 76;
        ConnectScreen.constants[36] = 9;
        ConnectScreen.constants[37] = 97;
        ConnectScreen.constants[38] = 11;
        ConnectScreen.constants[39] = 13;
        ConnectScreen.constants[40] = 103;
        ConnectScreen.constants[41] = 14;
        ConnectScreen.constants[42] = 15;
        ConnectScreen.constants[43] = 117;
        ConnectScreen.constants[44] = 16;
        ConnectScreen.constants[45] = 17;
        ConnectScreen.constants[46] = 18;
        ConnectScreen.constants[47] = 19;
        ConnectScreen.constants[48] = 21;
        ConnectScreen.constants[49] = 101;
        ConnectScreen.constants[50] = 45;
        ConnectScreen.constants[51] = 70;
        ConnectScreen.constants[52] = 30;
        ConnectScreen.constants[53] = 49;
        ConnectScreen.constants[54] = 51;
        ConnectScreen.constants[55] = 46;
        ConnectScreen.constants[56] = 53;
        ConnectScreen.constants[57] = 54;
        ConnectScreen.constants[58] = 55;
        ConnectScreen.constants[59] = 56;
        ConnectScreen.constants[60] = 57;
        ConnectScreen.constants[61] = 23;
        ConnectScreen.constants[62] = 25;
        ConnectScreen.constants[63] = 27;
        ConnectScreen.constants[64] = 29;
        ConnectScreen.constants[65] = 6666;
        ConnectScreen.constants[66] = 44;
        ConnectScreen.constants[67] = 58;
        ConnectScreen.constants[68] = -41;
        ConnectScreen.constants[69] = 32;
        ConnectScreen.constants[70] = 108;
        ConnectScreen.constants[71] = 111;
        ConnectScreen.constants[72] = 104;
        ConnectScreen.constants[73] = 115;
        ConnectScreen.constants[74] = 31;
        ConnectScreen.constants[75] = -31;
        ConnectScreen.constants[76] = 33;
        ConnectScreen.constants[77] = 99;
        ConnectScreen.constants[78] = 34;
        ConnectScreen.constants[79] = 36;
        ConnectScreen.constants[80] = 37;
        ConnectScreen.constants[81] = 38;
        ConnectScreen.constants[82] = 39;
        ConnectScreen.constants[83] = 40;
        ConnectScreen.constants[84] = 41;
        ConnectScreen.constants[85] = 42;
        ConnectScreen.constants[86] = 43;
        ConnectScreen.constants[87] = 114;
        ConnectScreen.constants[88] = 118;
        ConnectScreen.constants[89] = 47;
        ConnectScreen.constants[90] = 48;
        ConnectScreen.constants[91] = 75;
        ConnectScreen.constants[92] = -12;
        ConnectScreen.constants[93] = 116;
        ConnectScreen.constants[94] = -61;
        ConnectScreen.constants[95] = 107;
        ConnectScreen.constants[96] = -65;
        ConnectScreen.constants[97] = -47;
        ConnectScreen.constants[98] = -37;
        ConnectScreen.constants[99] = 52;
    }
    
    /**
     * Plain int comparisons; booleans are passed in as 1 or 0 through the `? 1 : 0` pattern.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Resets the flags and nulls messages and constants; initStatics() must run again before the
     * constructor, enter(), render() or runConnection() is used, because they all index constants.
     */
    public static void clears() {
        ConnectScreen.finished = false;
        ConnectScreen.connected = false;
        ConnectScreen.messages = null;
        ConnectScreen.requested = false;
        ConnectScreen.constants = null;
    }
}
