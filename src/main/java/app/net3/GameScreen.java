/*
 * Runs a name-entry screen and a blocking server sync loop. The screen keeps one static text field
 * and two index selectors, row and column, which pick sheet indexes from layoutMap, rowOffsets and
 * columnOffsets. updateMenus moves focus and the selectors from key flags, render draws a
 * three-layer sprite preview with the chosen labels, and handle turns button ids into a selector
 * step, a back navigation or a PacketSender call carrying the typed text, the row and the chosen
 * sheet index. Many numbers, including the table sizes, come from the constants table, which
 * initConstants must fill before anything reads it. runConnectionLoop separately connects each
 * pass, sends GameScreen2.clientId until authenticated, reads a fixed line sequence into message
 * lists and the AppMidlet item arrays, then enters the menus and clears connecting.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Singleton screen built on GameScreen5; it implements Callback so the SpriteButtons built with
 * `this` in the constructor can report their action ids, which are the same table ids handle
 * compares against.
 */
public final class GameScreen extends GameScreen5 implements Callback
{

    /**
     * Lazily created by pickRandomFont and set back to null by clears, so the next pickRandomFont
     * builds a fresh screen.
     */
    private static GameScreen instance;
    /**
     * Static text field shared by every instance; each constructor replaces it, its text is what
     * handle sends on confirm, and its popup is attached as topEntity while the field has focus.
     */
    private static EditableField panel;
    /**
     * Index into layoutMap, rowOffsets, columnOffsets, Labels.labels and Labels.cells, so it must
     * stay below the shortest of those lengths.
     */
    private static int row;
    /**
     * Index into the inner arrays of layoutMap and into Labels.cells[row]; it wraps using the
     * length of a single Labels.cells row.
     */
    private static int column;
    /**
     * Focused line: 0 gives focus to the text field, constants()[4] to the row selector and
     * constants()[0] to the column selector; it wraps over the length of Labels.rowNames.
     */
    private static int selected;
    /**
     * Maps row and column to an index into World.sheets; the same value is also the third argument
     * sent by handle. initStatics fills two of its rows, each with four entries.
     */
    private static int[][] layoutMap;
    /**
     * Sheet index, per row, of the layer drawn first in render's preview.
     */
    private static int[] rowOffsets;
    /**
     * Indexed by row in render, not by column; it gives the sheet of the middle preview layer.
     */
    private static int[] columnOffsets;
    /**
     * Touch control that shows the current Labels.labels entry; its action id makes handle step
     * row backwards.
     */
    private SpriteButton upperButton;
    /**
     * Touch control that shows the current Labels.cells entry; its action id makes handle step
     * column forwards.
     */
    private SpriteButton lowerButton;
    /**
     * Written by the constructor and by handle before each selector step.
     */
    private int pendingState;
    /**
     * Loop condition for runConnectionLoop; the shown code clears it once the item list has been
     * stored, and in clears.
     */
    public static boolean connecting;
    /**
     * Result of comparing the latest status line; while false, each connection pass sends the
     * client id again, so a rejected status on a later pass resumes sending it.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries from the last line of an authenticated reply; a new store is
     * made in initStatics.
     */
    public static SessionStore messages;
    /**
     * Set once the client id has been written; until then every pass of runConnectionLoop first
     * calls GameCanvas.showServerError.
     */
    public static boolean greeted;

    /**
     * Shared int table read by index through constants(); it is null until initConstants runs and
     * again after clears.
     */
    private static int[] constants;

    static {
        // Runs once, when GameScreen is first used: the class registers itself, then the tables
        // are built so the constructor and every static method find them ready.
        Static.regClass(116);
        initStatics();
    }

    /**
     * initConstants has to come first because each later line reads the table; calling this again
     * after clears rebuilds every table and a new message store.
     */
    public static void initStatics() {
        initConstants();
        // The outer length, constants()[0], is also the length of rowOffsets, so any row that
        // indexes layoutMap also indexes rowOffsets.
        GameScreen.layoutMap = new int[constants()[0]][];
        GameScreen.layoutMap[constants()[1]] = new int[] { constants()[3], constants()[5], constants()[6], constants()[8] };
        GameScreen.layoutMap[constants()[4]] = new int[] { constants()[0], constants()[9], constants()[10], constants()[11] };
        GameScreen.rowOffsets = new int[constants()[0]];
        GameScreen.rowOffsets[constants()[1]] = constants()[12];
        // Two entries, read with the row index by render.
        GameScreen.columnOffsets = new int[] { constants()[13], constants()[4] };
        GameScreen.messages = new SessionStore();
    }

    /**
     * Returns the one shared screen, constructing it on first call; construction also rebuilds the
     * static panel and reconfigures World, so this is the call that prepares the screen before its
     * first enter.
     */
    public static GameScreen pickRandomFont() {
        if (GameScreen.instance == null) {
            GameScreen.instance = new GameScreen();
        }
        return GameScreen.instance;
    }

    /**
     * Picks one of two World layouts by an exact match on screen width; any other width takes the
     * second branch, which centres the area both horizontally and vertically, while the first
     * keeps originY at its table value.
     */
    public GameScreen() {
        this.pendingState = constants()[1];
        if (GameCanvas.screenWidth == constants()[14]) {
            World.configure(constants()[14], constants()[15]);
            // Splits the free width between the screen and the area by constants()[0] to get the
            // left edge of the play area.
            World.originX = (GameCanvas.screenWidth - constants()[14]) / constants()[0];
            World.originY = constants()[1];
        }
        else {
            World.configure(constants()[16], constants()[17]);
            World.originX = (GameCanvas.screenWidth - constants()[16]) / constants()[0];
            World.originY = (GameCanvas.screenHeight - constants()[18]) / constants()[0];
        }
        GameScreen.row = constants()[4];
        (GameScreen.panel = new EditableField()).title = Labels.hint;
        GameScreen.panel.width = constants()[19];
        GameScreen.panel.left = World.originX + constants()[20];
        // Offsets the panel from the area's midpoint by its own width over the same divisor; this
        // overrides the left edge assigned on the previous line.
        GameScreen.panel.left = World.originX + World.areaWidth / constants()[0] - GameScreen.panel.width / constants()[0];
        GameScreen.panel.top = World.originY + constants()[21];
        // Width changes after left has been computed from the earlier width; render recomputes
        // left from the current width every frame, so the panel lines up from the first paint.
        if (GameCanvas.screenWidth == constants()[14]) {
            GameScreen.panel.width = constants()[22];
        }
        GameScreen.panel.height = constants()[5];
        GameScreen.panel.cursorVisible = (constants()[4] != 0);
        GameScreen.panel.setInputMode(constants()[1]);
        GameScreen.row = constants()[4];
        GameScreen.column = constants()[1];
        // leftEntity, rightEntity and topEntity are inherited fields; the ids passed here,
        // constants()[23] and constants()[24], are the ones handle treats as confirm and back.
        leftEntity = new SpriteButton(Labels.okIcon, this, constants()[23], null);
        rightEntity = new SpriteButton(Labels.backIcon, this, constants()[24], null);
        // Both selector buttons sit at the area's horizontal centre, shifted left by
        // GameScreen5.tileWidth over the divisor, and differ only in their vertical offset.
        upperButton = new SpriteButton("", this, constants()[25], null, World.originX + World.areaWidth / constants()[0] - GameScreen5.tileWidth / constants()[0], World.originY + constants()[26] + constants()[27]);
        lowerButton = new SpriteButton("", this, constants()[28], null, World.originX + World.areaWidth / constants()[0] - GameScreen5.tileWidth / constants()[0], World.originY + constants()[26] + constants()[26]);
        // The text field has focus first, so its popup starts as the top control.
        topEntity = GameScreen.panel.popup;
    }

    @Override
    public final void enter() {
        // Derives a starting selection from the animation tick each time the screen is entered;
        // for a non-negative animTick the row is below constants()[0], the length of layoutMap and
        // rowOffsets, so render's first lookups stay in range.
        GameScreen.row = GameCanvas.animTick % constants()[0];
        GameScreen.column = GameCanvas.animTick % constants()[2];
        super.enter();
    }

    @Override
    public final void handleKey(final int key) {
        // Raw keys go only to the text field for editing; focus and selector movement instead read
        // GameCanvas.keyDownFlags in updateMenus.
        GameScreen.panel.handleKey(key);
    }

    @Override
    public final void update() {
        // Advances World.frameCounter by constants()[4] per update and sends it back to
        // constants()[19] once it passes a bound that grows with screen width, so wider screens
        // let it run longer before wrapping.
        if ((World.frameCounter += constants()[4]) > GameCanvas.screenWidth * constants()[7] + constants()[19]) {
            World.frameCounter = constants()[19];
        }
        // On touch screens at least constants()[29] wide, the three soft controls are re-anchored
        // every frame to the bottom edge around the horizontal centre, which follows any change in
        // screen size.
        if (GameCanvas.touchEnabled && GameCanvas.screenWidth >= constants()[29]) {
            if (rightEntity != null) {
                rightEntity.posX = GameCanvas.screenWidth / constants()[0] - constants()[30];
                rightEntity.posY = GameCanvas.screenHeight - constants()[5];
            }
            if (leftEntity != null) {
                leftEntity.posX = GameCanvas.screenWidth / constants()[0] - constants()[31];
                leftEntity.posY = GameCanvas.screenHeight - constants()[5];
            }
            if (topEntity != null) {
                topEntity.posX = GameCanvas.screenWidth / constants()[0] + constants()[32];
                topEntity.posY = GameCanvas.screenHeight - constants()[5];
            }
        }
        // Both selector buttons are polled once per update, whether or not the screen is in touch
        // mode.
        if (this.lowerButton != null) {
            this.lowerButton.handleClick();
        }
        if (this.upperButton != null) {
            this.upperButton.handleClick();
        }
    }

    @Override
    public final void updateMenus() {
        // Focus wraps in both directions; for example with three rowNames and focus 0, the
        // decrementing flag takes focus to -1, which is reset to 3 minus constants()[4].
        if (GameCanvas.keyDownFlags[constants()[0]] && --GameScreen.selected < 0) {
            GameScreen.selected = Labels.rowNames.length - constants()[4];
        }
        if (GameCanvas.keyDownFlags[constants()[33]] && ++GameScreen.selected >= Labels.rowNames.length) {
            GameScreen.selected = constants()[1];
        }
        // Only while the field has focus does it tick and own the top control.
        if (GameScreen.selected == 0) {
            topEntity = GameScreen.panel.popup;
            GameScreen.panel.tick();
        }
        if (GameScreen.selected == constants()[4]) {
            // Wraps row across Labels.labels; the row must also stay valid for layoutMap,
            // rowOffsets and columnOffsets, which render indexes with it.
            if (GameCanvas.keyDownFlags[constants()[2]] && --GameScreen.row < 0) {
                GameScreen.row = Labels.labels.length - constants()[4];
            }
            // The check happens after the increment, so a row that passes the bound resets to
            // constants()[1] within the same update.
            if (GameCanvas.keyDownFlags[constants()[34]] && (GameScreen.row += constants()[4]) > Labels.labels.length - constants()[4]) {
                GameScreen.row = constants()[1];
            }
            // The popup is removed while the row selector has focus and is not restored by the
            // column branch, so it stays absent until focus returns to 0.
            topEntity = null;
        }
        if (GameScreen.selected == constants()[0]) {
            if (GameCanvas.keyDownFlags[constants()[2]] && --GameScreen.column < 0) {
                // Bounds come from Labels.cells[constants()[1]] whatever row is shown, while
                // render reads Labels.cells[row][column], so each row of cells needs at least that
                // many entries.
                GameScreen.column = Labels.cells[constants()[1]].length - constants()[4];
            }
            if (GameCanvas.keyDownFlags[constants()[34]] && (GameScreen.column += constants()[4]) > Labels.cells[constants()[1]].length - constants()[4]) {
                GameScreen.column = constants()[1];
            }
        }
        // Releasing the pointer inside the strip at the top of the area sends focus back to the
        // text field.
        if (GameCanvas.pointerReleased && GameCanvas.hitTestAt(World.originX + constants()[35], World.originY + constants()[36], World.areaWidth - constants()[35], GameScreen5.baseX)) {
            GameScreen.selected = constants()[1];
        }
        // Flags are cleared only after the base class has handled them, so each press acts once
        // yet is still seen by the base class.
        super.updateMenus();
        GameCanvas.clearKeyFlags();
        GameCanvas.clearPointerFlags();
    }

    @Override
    public final void render(final ScaledCanvas canvas) {
        int stage = constants()[1];
        // Any exception in the frame is caught, printed with the stage value and stack trace, and
        // the rest of the frame is skipped instead of stopping the render loop.
        try {
            GameCanvas.drawBackground(canvas);
            final int backgroundStage = constants()[4];
            DialogPanel.drawPanelBackground(World.originX, World.originY, World.areaWidth, World.areaHeight, canvas);
            // Vertical step between the focusable lines; the exact-width layout uses a different
            // step, and the cursor and label positions below all scale by it.
            int rowSpacing = constants()[37];
            if (GameCanvas.screenWidth == constants()[14]) {
                rowSpacing = constants()[38];
            }
            final int spacingStage = constants()[4];
            // The three sheets of the preview come from the current row, and only the top layer
            // also depends on column.
            final int sheetIndex = GameScreen.layoutMap[GameScreen.row][GameScreen.column];
            final int rowSheetIndex = GameScreen.rowOffsets[GameScreen.row];
            final int columnSheetIndex = GameScreen.columnOffsets[GameScreen.row];
            final int indexStage = constants()[4];
            final Sprite sheet = World.sheets[sheetIndex];
            final Sprite rowSheet = World.sheets[rowSheetIndex];
            final Sprite columnSheet = World.sheets[columnSheetIndex];
            final int centerX = GameCanvas.screenWidth / constants()[0];
            final int previewY = World.originY + constants()[39];
            final int positionStage = constants()[4];
            // Layers are drawn in order rowSheet, columnSheet, sheet, so the later ones cover the
            // earlier. Each uses one triple from Player.offsets: entry [constants()[1]] picks the
            // slot, [constants()[4]] is added to the centre x and [constants()[0]] is subtracted
            // from previewY, then the slot's own offsets are added.
            SpriteCache.drawSprite(canvas, rowSheet.slots[Player.offsets[constants()[1]][constants()[4]][constants()[1]]].spriteId, centerX + Player.offsets[constants()[1]][constants()[4]][constants()[4]] + rowSheet.slots[Player.offsets[constants()[1]][constants()[4]][constants()[1]]].offsetX, previewY - Player.offsets[constants()[1]][constants()[4]][constants()[0]] + rowSheet.slots[Player.offsets[constants()[1]][constants()[4]][constants()[1]]].offsetY, constants()[1], constants()[1]);
            SpriteCache.drawSprite(canvas, columnSheet.slots[Player.offsets[constants()[1]][constants()[0]][constants()[1]]].spriteId, centerX + Player.offsets[constants()[1]][constants()[0]][constants()[4]] + columnSheet.slots[Player.offsets[constants()[1]][constants()[0]][constants()[1]]].offsetX, previewY - Player.offsets[constants()[1]][constants()[0]][constants()[0]] + columnSheet.slots[Player.offsets[constants()[1]][constants()[0]][constants()[1]]].offsetY, constants()[1], constants()[1]);
            SpriteCache.drawSprite(canvas, sheet.slots[Player.offsets[constants()[1]][constants()[1]][constants()[1]]].spriteId, centerX + Player.offsets[constants()[1]][constants()[1]][constants()[4]] + sheet.slots[Player.offsets[constants()[1]][constants()[1]][constants()[1]]].offsetX, previewY - Player.offsets[constants()[1]][constants()[1]][constants()[0]] + sheet.slots[Player.offsets[constants()[1]][constants()[1]][constants()[1]]].offsetY, constants()[1], constants()[1]);
            final int previewStage = constants()[4];
            // Without touch, a pair of cursors marks the focused line; lines after the first move
            // down by constants()[40] more.
            if (!GameCanvas.touchEnabled) {
                for (int tab = constants()[1]; tab < Labels.rowNames.length; ++tab) {
                    if (GameScreen.selected == tab) {
                        int shift;
                        if (tab > 0) {
                            shift = constants()[40];
                        }
                        else {
                            shift = constants()[1];
                        }
                        final int cursorOffset = shift;
                        final int leftCursor = constants()[41];
                        int leftBlink;
                        // During part of each constants()[42]-tick cycle the left cursor moves
                        // right by constants()[4] and the right cursor moves left by the same
                        // amount, so the pair pulses toward the text.
                        if (GameCanvas.animTick % constants()[42] > constants()[7]) {
                            leftBlink = constants()[4];
                        }
                        else {
                            leftBlink = constants()[1];
                        }
                        SpriteCache.drawSprite(canvas, leftCursor, World.originX + constants()[13] + leftBlink, World.originY + constants()[43] + tab * rowSpacing + cursorOffset, constants()[0], UpdateClient3.modeG);
                        final int rightCursor = constants()[41];
                        int rightBlink;
                        if (GameCanvas.animTick % constants()[42] > constants()[7]) {
                            rightBlink = constants()[4];
                        }
                        else {
                            rightBlink = constants()[1];
                        }
                        SpriteCache.drawSprite(canvas, rightCursor, World.originX + World.areaWidth - constants()[44] - rightBlink, World.originY + constants()[43] + tab * rowSpacing + cursorOffset, constants()[1], UpdateClient3.modeG);
                    }
                }
            }
            final int cursorStage = constants()[4];
            // Touch mode shows the current labels on the buttons; the else branch draws outlines
            // and plain text for key use instead.
            if (GameCanvas.touchEnabled) {
                this.upperButton.label = Labels.labels[GameScreen.row];
                this.upperButton.paint(canvas);
                this.lowerButton.label = Labels.cells[GameScreen.row][GameScreen.column];
                this.lowerButton.paint(canvas);
            }
            else {
                DialogPanel.drawPanelOutline(this.upperButton.posX, this.upperButton.posY, this.upperButton.width, this.upperButton.height, canvas);
                if (GameScreen.selected == constants()[4]) {
                    // The focused selector gets a highlight fill, and its outline is drawn again
                    // on top so the fill does not hide the border.
                    canvas.setColor(DialogPanel.highlightColor);
                    canvas.fillRect(this.upperButton.posX, this.upperButton.posY, this.upperButton.width, this.upperButton.height);
                    DialogPanel.drawPanelOutline(this.upperButton.posX, this.upperButton.posY, this.upperButton.width, this.upperButton.height, canvas);
                }
                DialogPanel.drawPanelOutline(this.lowerButton.posX, this.lowerButton.posY, this.lowerButton.width, this.lowerButton.height, canvas);
                if (GameScreen.selected == constants()[0]) {
                    canvas.setColor(DialogPanel.highlightColor);
                    canvas.fillRect(this.lowerButton.posX, this.lowerButton.posY, this.lowerButton.width, this.lowerButton.height);
                    DialogPanel.drawPanelOutline(this.lowerButton.posX, this.lowerButton.posY, this.lowerButton.width, this.lowerButton.height, canvas);
                }
                // Labels for row and column are drawn on the second and third lines, matching the
                // lines that the cursors mark by tab times rowSpacing.
                BitmapFont.fontE.drawString(canvas, Labels.labels[GameScreen.row], World.originX + constants()[45], World.originY + constants()[46] + rowSpacing * constants()[4], constants()[0]);
                BitmapFont.fontE.drawString(canvas, Labels.cells[GameScreen.row][GameScreen.column], World.originX + constants()[45], World.originY + constants()[46] + rowSpacing * constants()[0], constants()[0]);
            }
            // Recomputed every frame so changes to panel width or to World's origin take effect
            // without rebuilding the screen.
            GameScreen.panel.left = World.originX + World.areaWidth / constants()[0] - GameScreen.panel.width / constants()[0];
            GameScreen.panel.top = World.originY + constants()[21];
            GameScreen.panel.caption = Labels.hint;
            GameScreen.panel.paint(canvas);
            super.render(canvas);
            // The draw colour is reset after the base class has drawn.
            canvas.setColor(constants()[1]);
        }
        catch (Exception ex) {
            System.out.println(String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[48], (byte)constants()[1], (byte)constants()[49], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[51], (byte)constants()[1], (byte)constants()[52], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[48], (byte)constants()[1], (byte)constants()[56], (byte)constants()[1], (byte)constants()[51], (byte)constants()[1], (byte)constants()[49], (byte)constants()[1], (byte)constants()[62], (byte)constants()[1], (byte)constants()[64], (byte)constants()[1], (byte)constants()[49], (byte)constants()[1], (byte)constants()[47], (byte)constants()[1], (byte)constants()[66], (byte)constants()[1], (byte)constants()[51], (byte)constants()[1], (byte)constants()[70], (byte)constants()[1], (byte)constants()[72], (byte)constants()[1], (byte)constants()[52], (byte)constants()[1], (byte)constants()[37], (byte)constants()[1], (byte)constants()[77], (byte)constants()[1], (byte)constants()[80], (byte)constants()[1], (byte)constants()[68], })).append(stage)));
            ex.printStackTrace();
        }
    }

    @Override
    public final void handle(final int actionId, final Object data) {
        // Dispatches on the button id: constants()[23] sends the entry, constants()[24] goes back,
        // constants()[25] and constants()[28] move focus to a selector and step it; any other id
        // is ignored.
        if (actionId != constants()[23]) {
            if (actionId != constants()[24]) {
                if (actionId != constants()[25]) {
                    if (actionId != constants()[28]) {
                        return;
                    }
                    // The lower button steps column forward, wrapping to constants()[1] past the
                    // length of the first cells row, the same rule updateMenus uses.
                    this.pendingState = constants()[0];
                    GameScreen.selected = constants()[0];
                    if (this.pendingState == GameScreen.selected && ++GameScreen.column > Labels.cells[constants()[1]].length - constants()[4]) {
                        GameScreen.column = constants()[1];
                        return;
                    }
                }
                else {
                    // The upper button steps row backwards, wrapping to the last label below zero.
                    this.pendingState = constants()[4];
                    GameScreen.selected = constants()[4];
                    if (this.pendingState == GameScreen.selected && --GameScreen.row < 0) {
                        GameScreen.row = Labels.labels.length - constants()[4];
                        return;
                    }
                }
                return;
            }
            // Back goes to the main menus when LevelSelectScreen reports ready, and otherwise
            // re-enters LevelSelectScreen itself.
            if (LevelSelectScreen.pickRandomFont().ready) {
                GameCanvas.menus.enter();
                return;
            }
            LevelSelectScreen.pickRandomFont().enter();
            return;
        }
        else {
            // Sends the typed text, the row, and the sheet index that the current row and column
            // pick from layoutMap.
            PacketSender.getInstance().sendNameWithBytes(GameScreen.panel.getText(), GameScreen.row, GameScreen.layoutMap[GameScreen.row][GameScreen.column]);
        }
    }

    // Polls the server until the item list has been received.
    public static void runConnectionLoop() {
        // Blocks the calling thread for its whole run with sleeps and socket reads; it returns
        // only after connecting turns false.
        while (GameScreen.connecting) {
            try {
                if (!GameScreen.greeted) {
                    GameCanvas.showServerError();
                }
                // The wait comes before each attempt, including the first, so attempts start about
                // 3120 ms apart plus the time each connection takes.
                Thread.sleep(3120L);
                final String host = StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[82], (byte)constants()[1], (byte)constants()[39], (byte)constants()[1], (byte)constants()[83], (byte)constants()[1], (byte)constants()[47], (byte)constants()[1], (byte)constants()[84], (byte)constants()[1], (byte)constants()[85], (byte)constants()[1], (byte)constants()[86], (byte)constants()[1], (byte)constants()[47], (byte)constants()[1], (byte)constants()[86], (byte)constants()[1], (byte)constants()[87], (byte)constants()[1], (byte)constants()[88], (byte)constants()[1], (byte)constants()[47], (byte)constants()[1], (byte)constants()[39], (byte)constants()[1], (byte)constants()[83], (byte)constants()[1], (byte)constants()[82], });
                final int port = constants()[89];
                // try-with-resources closes the socket at the end of every pass, so each attempt
                // uses a fresh connection.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants()[4] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The id is only written while not authenticated, and greeted is set only
                    // after the write, which stops the error notice on later passes.
                    if (!GameScreen.authenticated) {
                        printWriter.println(GameScreen2.clientId);
                        GameScreen.greeted = (constants()[4] != 0);
                    }
                    // A closed stream makes readLine return null and trim throw, which lands in
                    // the handler below, shows its warning and lets the loop retry.
                    final String status = bufferedReader.readLine().trim();
                    // Authentication depends only on this first reply line matching a fixed short
                    // string.
                    GameScreen.authenticated = status.equals(StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[82], }));
                    if (GameScreen.authenticated) {
                        // Reply order must match exactly: title, a line count, that many body
                        // lines each followed by a separator, footer, item line, then entry line.
                        final String title = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException, handled
                        // like any other failure of the pass.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = constants()[1]; i < lineCount; ++i) {
                            body.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[13], }));
                        }
                        final String footer = bufferedReader.readLine();
                        // Title, body and footer are appended on every authenticated pass,
                        // including passes where item parsing later fails and the loop runs again.
                        LoadScreen.messages.addElement(title);
                        LoadScreen.messages.addElement(body.toString());
                        LoadScreen.messages.addElement(footer);
                        final String itemLine = bufferedReader.readLine();
                        // The entry line arrives after the item line but is split and stored
                        // first, before any item is parsed.
                        final String[] entries = CommandProcessor.split(bufferedReader.readLine(), StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[81], }));
                        for (int j = constants()[1]; j < entries.length; ++j) {
                            GameScreen.messages.addElement(entries[j].trim());
                        }
                        GameCanvas.currentMenu = null;
                        try {
                            // The item line is split into records, and each record into fields:
                            // name, value, a short size and a byte kind, with its position stored
                            // as its index; a missing field or an out-of-range number throws and
                            // falls to the catch below.
                            final String[] items = CommandProcessor.split(itemLine, StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[81], }));
                            // The five AppMidlet arrays are replaced before parsing starts, so if
                            // parsing fails partway they remain partly filled while connecting
                            // stays true.
                            AppMidlet.names = new String[items.length];
                            AppMidlet.values = new String[items.length];
                            AppMidlet.sizes = new short[items.length];
                            AppMidlet.kinds = new byte[items.length];
                            AppMidlet.indexes = new int[items.length];
                            for (int k = constants()[1]; k < items.length; ++k) {
                                final String item = items[k].trim();
                                final String[] itemFields = CommandProcessor.split(item, StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[80], }));
                                AppMidlet.names[k] = itemFields[constants()[1]];
                                AppMidlet.values[k] = itemFields[constants()[4]];
                                AppMidlet.sizes[k] = Short.parseShort(itemFields[constants()[0]]);
                                AppMidlet.kinds[k] = Byte.parseByte(itemFields[constants()[7]]);
                                AppMidlet.indexes[k] = k;
                            }
                            // Only once every item has parsed does this run: it writes the items,
                            // clears the record store, rebuilds the views, enters the menus and
                            // ends the loop.
                            AppMidlet.writeItems();
                            RecordSyncStore.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.enter();
                            GameScreen.connecting = (constants()[1] != 0);
                        }
                        catch (Exception ex) {
                            // An item parse failure shows a fixed warning and leaves connecting
                            // set, so the whole exchange repeats on the next pass.
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[43], (byte)constants()[27], (byte)constants()[90], (byte)constants()[1], (byte)constants()[70], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[91], (byte)constants()[1], (byte)constants()[92], (byte)constants()[1], (byte)constants()[51], (byte)constants()[1], (byte)constants()[19], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[19], (byte)constants()[1], (byte)constants()[51], (byte)constants()[1], (byte)constants()[72], (byte)constants()[1], (byte)constants()[56], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[93], (byte)constants()[1], (byte)constants()[94], (byte)constants()[1], (byte)constants()[64], (byte)constants()[1], (byte)constants()[56], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[93], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[49], (byte)constants()[1], (byte)constants()[95], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[49], }));
                        }
                    }
                    else {
                        // On a rejected status the next line from the server is shown as the
                        // warning.
                        GameCanvas.showWarning(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Connection and read failures print a stack trace and a fixed warning, and
                    // the loop keeps going.
                    ex2.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { (byte)constants()[1], (byte)constants()[98], (byte)constants()[1], (byte)constants()[56], (byte)constants()[1], (byte)constants()[99], (byte)constants()[1], (byte)constants()[72], (byte)constants()[1], (byte)constants()[100], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[52], (byte)constants()[1], (byte)constants()[56], (byte)constants()[27], (byte)constants()[101], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[102], (byte)constants()[27], (byte)constants()[103], (byte)constants()[1], (byte)constants()[52], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[72], (byte)constants()[27], (byte)constants()[104], (byte)constants()[1], (byte)constants()[70], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[52], (byte)constants()[27], (byte)constants()[105], (byte)constants()[1], (byte)constants()[70], (byte)constants()[1], (byte)constants()[68], (byte)constants()[1], (byte)constants()[93], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[49], (byte)constants()[1], (byte)constants()[95], (byte)constants()[1], (byte)constants()[50], (byte)constants()[1], (byte)constants()[49], }));
                }
            }
            catch (Exception ex3) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills all 107 entries with integer expressions of string lengths, shifts, XORs and sums; in
     * Java + and - bind before << and >>, which bind before & and ^, so a + b << c is (a + b) << c
     * and x << y ^ z is (x << y) ^ z. Entries are read only by position, so inserting or
     * reordering one changes every use after it.
     */
    private static void initConstants() {
        constants = new int[107];
        constants[0] = " ".length() << " ".length();
        constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length()))
                & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
        constants[2] = " ".length() << (" ".length() << " ".length());
        constants[3] = 0x12 ^ 0x19;
        constants[4] = " ".length();
        constants[5] = (0xa0 ^ 0x9d ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[6] = 0xb7 ^ 0xac;
        constants[7] = "   ".length();
        constants[8] = ((0x6f ^ 0x78) << " ".length() ^ (0x86 ^ 0xaf)) << (" ".length() << " ".length());
        constants[9] = 0x9d ^ 0x8a;
        constants[10] = "   ".length() << "   ".length();
        constants[11] = (0x6c ^ 0x79) << " ".length() ^ (0x13 ^ 0x20);
        constants[12] = 0xf ^ 6;
        constants[13] = (0x19 ^ 0x1c) << " ".length();
        constants[14] = " ".length() << (0x8a ^ 0x8d);
        constants[15] = ((0xa9 ^ 0xba) << " ".length() ^ (0x96 ^ 0xbf)) << "   ".length();
        constants[16] = (0x70 ^ 0x1b ^ (0x68 ^ 0x77) << " ".length()) << " ".length();
        constants[17] = ((0xd7 ^ 0xa2) << " ".length() ^ 62 + 45 - 98 + 172) << " ".length();
        constants[18] = ((0x1a ^ 3) << " ".length() ^ (0x96 ^ 0x93)) << (" ".length() << " ".length());
        constants[19] = (0xb9 ^ 0xa0) << (" ".length() << " ".length());
        constants[20] = 0xba ^ 0x97;
        constants[21] = (0xb ^ 0x14) << " ".length();
        constants[22] = (112 + 165 - 105 + 19 ^ (0x6c ^ 0x67) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[23] = (0xe1 ^ 0x9c) << ("   ".length() << " ".length());
        constants[24] = 921 + 6404 - 1785 + 2461;
        constants[25] = 3920 + 1996 - 2034 + 119 << " ".length();
        constants[26] = ((0x7c ^ 0x4f) << " ".length() ^ (0x64 ^ 0x21)) << " ".length();
        constants[27] = (0x2b ^ 0x24) << " ".length();
        constants[28] = 7216 + 1502 - 2700 + 1985;
        constants[29] = (0xa7 ^ 0xa2) << ("   ".length() << " ".length());
        constants[30] = ((0xb4 ^ 0xa9) << " ".length() ^ (0x83 ^ 0xbc))
                << (14 + 52 - -88 + 45 ^ (0x29 ^ 0x48) << " ".length());
        constants[31] = " ".length() << " ".length() ^ (0x5f ^ 0x7e);
        constants[32] = ((0x26 ^ 0x23) << " ".length() ^ " ".length()) << "   ".length();
        constants[33] = " ".length() << "   ".length();
        constants[34] = "   ".length() << " ".length();
        constants[35] = (0x14 ^ 0x4f) << " ".length() ^ 89 + 167 - 206 + 129;
        constants[36] = 0xdf ^ 0x9a ^ " ".length() << (" ".length() << " ".length());
        constants[37] = ((0x4e ^ 0x1d) << " ".length() ^ 52 + 123 - 121 + 109) << "   ".length();
        constants[38] = (38 + 28 - -8 + 85 ^ (3 ^ 0x4e) << " ".length()) << (" ".length() << " ".length());
        constants[39] = (0xa8 ^ 0x8f ^ (0x1c ^ 3) << " ".length()) << " ".length();
        constants[40] = -(0x3e ^ 0x6f ^ (0x3f ^ 0x2a) << (" ".length() << " ".length()));
        constants[41] = 22 + 255 - -595 + 117;
        constants[42] = 0x70 ^ 0x77;
        constants[43] = (0x4e ^ 0x5d) << (" ".length() << " ".length());
        constants[44] = (1 ^ 0x12) << " ".length() ^ (0x1e ^ 0x37);
        constants[45] = 179 + 176 - 152 + 0 ^ (0x1c ^ 0x53) << " ".length();
        constants[46] = (0x69 ^ 0x78 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[47] = (0xa6 ^ 0xb1) << " ".length();
        constants[48] = (0x58 ^ 0x4f) << (" ".length() << " ".length()) ^ (0x32 ^ 0x2d);
        constants[49] = (0xe3 ^ 0xb4 ^ (0x8f ^ 0xb8) << " ".length()) << " ".length();
        constants[50] = 0x4b ^ 0x2e;
        constants[51] = 0x66 ^ 7;
        constants[52] = (2 ^ 0x1f) << (" ".length() << " ".length());
        constants[53] = "   ".length() << (" ".length() << " ".length());
        constants[54] = 0x30 ^ 0x3d;
        constants[55] = (0xb8 ^ 0xbf) << " ".length();
        constants[56] = (0x92 ^ 0x9f) << "   ".length();
        constants[57] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[58] = (0xb7 ^ 0xa4) << " ".length() ^ (0x3a ^ 0xd);
        constants[59] = ((0x9f ^ 0xb2) << (" ".length() << " ".length()) ^ 180 + 33 - 148 + 124) << " ".length();
        constants[60] = " ".length() << (" ".length() << " ".length()) ^ (0x2b ^ 0x3c);
        constants[61] = 0x28 ^ 0x3d;
        constants[62] = 0x49 ^ 0x1a;
        constants[63] = (61 + 165 - 101 + 54 ^ (0x3e ^ 0x29) << "   ".length()) << " ".length();
        constants[64] = 0x54 ^ 0x37;
        constants[65] = 0x4d ^ 0x50;
        constants[66] = ((0x55 ^ 0x16) << " ".length() ^ 25 + 54 - 49 + 99)
                << (" ".length() << (" ".length() << " ".length()));
        constants[67] = 0xa8 ^ 0xb7;
        constants[68] = " ".length() << (0xaf ^ 0xaa);
        constants[69] = 4 ^ 0x7f ^ (0x67 ^ 0x4a) << " ".length();
        constants[70] = 0x76 ^ 0x1f;
        constants[71] = (0x1f ^ 0xe) << " ".length();
        constants[72] = (162 + 93 - 193 + 103 ^ (0x40 ^ 9) << " ".length()) << " ".length();
        constants[73] = (13 + 43 - 18 + 131 ^ (0xb0 ^ 0xb5) << (0x7d ^ 0x78)) << (" ".length() << " ".length());
        constants[74] = 0xa3 ^ 0x86;
        constants[75] = ((0xbc ^ 0x8b) << " ".length() ^ (0x2a ^ 0x57)) << " ".length();
        constants[76] = (0x44 ^ 3) << " ".length() ^ 131 + 143 - 256 + 151;
        constants[77] = (0xa9 ^ 0xb8) << "   ".length() ^ 111 + 16 - 96 + 130;
        constants[78] = (0x3c ^ 0x29) << " ".length();
        constants[79] = "   ".length() << "   ".length() ^ (0x85 ^ 0xb6);
        constants[80] = (0xa8 ^ 0xb5) << " ".length();
        constants[81] = (0x33 ^ 0x38) << (" ".length() << " ".length());
        constants[82] = 73 + 36 - 35 + 113 ^ (0x1f ^ 0x5a) << " ".length();
        constants[83] = 0x5e ^ 0x6d;
        constants[84] = 149 + 18 - 98 + 174 ^ (0x2d ^ 0x4e) << " ".length();
        constants[85] = (0x36 ^ 0x2d) << " ".length();
        constants[86] = 0x63 ^ 0x54;
        constants[87] = ((0x22 ^ 0x7f) << " ".length() ^ 175 + 154 - 250 + 110) << "   ".length();
        constants[88] = (0x8c ^ 0xc3) << " ".length() ^ 65 + 146 - 168 + 124;
        constants[89] = 3154 + 1522 - 3333 + 1990 << " ".length();
        constants[90] = -(0x3a ^ 0x13);
        constants[91] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        constants[92] = 0xfb ^ 0x94;
        constants[93] = (0x8a ^ 0x97) << "   ".length() ^ 149 + 47 - 86 + 45;
        constants[94] = -((0x3f ^ 0x74) << " ".length() ^ 131 + 95 - 211 + 122);
        constants[95] = (0x12 ^ 0x29) << " ".length();
        constants[96] = 0x72 ^ 0x5d;
        constants[97] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[98] = (0x9a ^ 0x8b) << " ".length() ^ (0x4a ^ 0x23);
        constants[99] = -(0xb2 ^ 0xbe);
        constants[100] = (0x8e ^ 0x83) << "   ".length() ^ (0xcf ^ 0xc0);
        constants[101] = -(0xe7 ^ 0x8e ^ (0x52 ^ 0x47) << (" ".length() << " ".length()));
        constants[102] = 180 + 219 - 224 + 64 ^ (0x65 ^ 0x44) << (" ".length() << " ".length());
        constants[103] = -(0x65 ^ 0x24);
        constants[104] = -(0x19 ^ 0x5e ^ (0x5e ^ 0x53) << "   ".length());
        constants[105] = -(5 ^ 0x20);
        constants[106] = (0x1c ^ 0x35 ^ (0x58 ^ 0x51) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Resets every static including the table; afterwards any code that reads constants() fails
     * with a NullPointerException until initStatics runs again, and pickRandomFont will build a
     * new instance.
     */
    public static void clears() {
        instance = null;
        panel = null;
        row = 0;
        column = 0;
        selected = 0;
        layoutMap = null;
        rowOffsets = null;
        columnOffsets = null;
        connecting = false;
        authenticated = false;
        messages = null;
        greeted = false;
        constants = null;
    }

    /**
     * Every table read goes through here; it returns the live shared array, which is null before
     * initConstants and after clears.
     */
    private static int[] constants() {
        return GameScreen.constants;
    }
}
