/*
 * Runs a selection screen where the player types into a text panel and picks a column and a cell
 * from label lists, and shows the matching three sprites in a framed view. Key input
 * (processButtons) and touch tiles (notify with codes 8000 to 8003) change the same static
 * selectedIndex, subIndex and menuIndex, which render reads every frame to choose sprites and
 * labels. Submitting sends the panel text, the column and the indexTable value through
 * NetworkClient5. The static syncWithServer loop is separate from the screen: it polls a socket
 * server until it has read a configuration, stores it in MainMidlet, LoadingScreen and entries,
 * then activates the menu scene.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A single shared instance is served by pickRandomFn, but its selection state is static, so it
 * survives when a new instance is built and is reset only by clears.
 */
public final class GameScreen extends GameClient implements ResultListener {
    /**
     * Created lazily by pickRandomFn; clears sets it back to null, so the next call builds a fresh
     * screen.
     */
    private static GameScreen instance;
    /**
     * Static and replaced by every constructor call, so the newest GameScreen owns the panel that
     * all instances paint and tick.
     */
    private static TextInput panel;
    /**
     * Column choice: render uses it as the first index into indexTable, firstColumn, secondColumn
     * (two entries each) and Labels.cellLabels, and as the index into Labels.columnLabels.
     */
    private static int selectedIndex;
    /**
     * Cell choice: second index into indexTable (four entries per row) and into
     * Labels.cellLabels[selectedIndex].
     */
    private static int subIndex;
    /**
     * Focused row: 0 is the text panel, 1 the column selector (upperBar), 2 the cell selector
     * (lowerBar); up and down wrap it within Labels.rowLabels.length.
     */
    private static int menuIndex;
    /**
     * Maps column and cell to a World.sprites slot for the character sprite, and to the value sent
     * on submit; for example selectedIndex 1 with subIndex 2 gives 24.
     */
    private static int[][] indexTable;
    /**
     * Per-column sprite slot that render draws first (shieldSlot); column 0 uses slot 9, column 1
     * uses slot 0.
     */
    private static int[] firstColumn;
    /**
     * Per-column sprite slot that render draws second (swordSlot); column 0 uses slot 10, column 1
     * uses slot 1.
     */
    private static int[] secondColumn;
    /**
     * Touch tile that shows the column label; its taps arrive in notify as code 8002.
     */
    private UiElement upperBar;
    /**
     * Touch tile that shows the cell label; its taps arrive in notify as code 8003.
     */
    private UiElement lowerBar;
    /**
     * Written only by notify (1 for the column tile, 2 for the cell tile) and compared there with
     * menuIndex.
     */
    private int mode = 0;

    /**
     * syncWithServer keeps looping while this is true; the loop sets it false once a configuration
     * has been parsed, saved and the menu activated.
     */
    public static boolean loaded6;
    /**
     * Holds whether the last server reply matched the expected answer; while it is false, each
     * connection sends the hello line first.
     */
    public static boolean authenticated20;
    /**
     * Collects the trimmed items of the second configuration line; new items are appended on each
     * successful pass without clearing the old ones.
     */
    public static SocketClient entries;
    /**
     * Set once a hello line has been sent; until then each loop pass shows the loading screen.
     */
    public static boolean greeted;

    static {
        Static.regClass(116);
        // Runs cinitclone at class load, so the tables exist before the first instance renders or
        // handles input.
        cinitclone();
    }

    /**
     * Rebuilds the lookup tables and a fresh SocketClient; clears nulls all of these, so this must
     * run again before the screen or entries is used after clears.
     */
    public static void cinitclone() {
        indexTable = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
        firstColumn = new int[]{9, 0};
        secondColumn = new int[]{10, 1};
        entries = new SocketClient();
    }

    /**
     * Returns the one shared screen, building it on the first call and again after clears has
     * dropped it.
     */
    public static GameScreen pickRandomFn() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    /**
     * Sizes and centres the world view for the screen, then places the text panel, the two touch
     * tiles inherited from the parent class, and the two selector bars inside it.
     */
    public GameScreen() {
        // Initialize world view dimensions
        if (MainCanvas.screenWidth == 128) {
            // On a 128-pixel-wide screen the view fills the width, so originX works out to (128 -
            // 128) / 2 = 0 and originY is 0.
            World.setViewport(128, 120);
            int availableSpace = MainCanvas.screenWidth - 128;
            availableSpace = availableSpace / 2;
            World.originX = availableSpace;
            int offsetY = 0;
            World.originY = offsetY;
        } else {
            // On other screens the view is 170 by 190 and centred; a 240 by 320 screen gives
            // originX (240 - 170) / 2 = 35 and originY (320 - 220) / 2 = 50, with height padding
            // based on 220 rather than the view's 190.
            World.setViewport(170, 190);
            int remainingWidth = MainCanvas.screenWidth - 170;
            int leftPadding = remainingWidth / 2;
            World.originX = leftPadding;
            int remainingHeight = MainCanvas.screenHeight - 220;
            World.originY = remainingHeight / 2;
        }

        // Initialize panel
        selectedIndex = 1;
        panel = new TextInput();
        panel.title = Labels.title;
        panel.width = 100;
        panel.left = World.originX + 45;
        // Replaces the left value from the line above and centres the 100-wide panel; with originX
        // 35 and viewWidth 170 this is 35 + 85 - 50 = 70.
        panel.left = World.originX + World.viewWidth / 2 - panel.width / 2;
        int verticalOffset = 62;
        panel.top = World.originY + verticalOffset;

        if (MainCanvas.screenWidth == 128) {
            // Narrows the panel only after left was computed with width 100; render recomputes
            // left every frame with the current width, so on a 128 screen left moves from 64 - 50
            // = 14 here to 64 - 30 = 34 on the first frame.
            panel.width = 60;
        }

        panel.height = 26;
        // The expression 1 != 0 is simply true, so the panel starts with focus.
        panel.focused = 1 != 0;
        panel.setInputMode(0);
        // activate later overwrites both of these with values taken from the shake timer.
        selectedIndex = 1;
        subIndex = 0;

        // Initialize UI elements
        String downText = Labels.downLabel;
        // Code 8000 is the submit path in notify, which sends the panel text and the current
        // selection.
        downTile = new UiElement(downText, this, 8000, null);

        String upText = Labels.upLabel;
        // Code 8001 makes notify leave this screen for a menu screen.
        upTile = new UiElement(upText, this, 8001, null);

        // Initialize the two selector boxes
        int centerX = World.originX + World.viewWidth / 2;
        // Centres the bar horizontally by subtracting half a tile from the view centre; the upper
        // bar sits at originY + 100 and the lower bar at originY + 140.
        centerX = centerX - GameClient.tileSize / 2;
        int lettersBoxY = World.originY + 70;
        lettersBoxY = lettersBoxY + 30;
        upperBar = new UiElement("", this, 8002, null, centerX, lettersBoxY);

        int centerX2 = World.originX + World.viewWidth / 2;
        centerX2 = centerX2 - GameClient.tileSize / 2;
        int sortBoxY = World.originY + 70;
        sortBoxY = sortBoxY + 70;
        lowerBar = new UiElement("", this, 8003, null, centerX2, sortBoxY);

        // Synchronize side tile with panel ticker
        sideTile = panel.ticker;
    }

    @Override
    public final void activate() {
        // Picks a pseudo-random starting look from the shake timer: % 2 and % 4 match the 2 by 4
        // indexTable, so shakeTimer 7 gives column 1, cell 3 and table value 25; menuIndex keeps
        // its previous value.
        int colIndex = MainCanvas.shakeTimer % 2;
        selectedIndex = colIndex;
        int rowIndex = MainCanvas.shakeTimer % 4;
        subIndex = rowIndex;
        super.activate();
    }

    @Override
    public final void handleSelection(int resultCode) {
        // Passes the result code on to the text panel unchanged, so key results edit the typed
        // text.
        panel.handleKey(resultCode);
    }

    @Override
    public final void onUpdate() {
        // Advances the shared tick counter by one per update and wraps it back to 100 once it
        // passes 3 * screenWidth + 100; a 240-wide screen wraps after 820.
        int speed = 1;
        World.tickCounter = World.tickCounter + speed;
        int maxOffset = MainCanvas.screenWidth * 3 + 100;
        if (World.tickCounter > maxOffset) {
            World.tickCounter = 100;
        }

        boolean touchInput = MainCanvas.pointerEnabled;
        if (touchInput) {
            // On wide touch screens the three tiles are laid out on one row 26 pixels above the
            // bottom; at width 320 they land at x 0, 125 and 248.
            if (MainCanvas.screenWidth >= 320) {
                if (upTile != null) {
                    int xOffset = MainCanvas.screenWidth / 2 - 160;
                    upTile.posX = xOffset;
                    int yPos = MainCanvas.screenHeight - 26;
                    upTile.posY = yPos;
                }

                if (downTile != null) {
                    int xOffset = MainCanvas.screenWidth / 2 - 35;
                    downTile.posX = xOffset;
                    int yPos = MainCanvas.screenHeight - 26;
                    downTile.posY = yPos;
                }

                if (sideTile != null) {
                    int xOffset = MainCanvas.screenWidth / 2 + 88;
                    sideTile.posX = xOffset;
                    int yPos = MainCanvas.screenHeight - 26;
                    sideTile.posY = yPos;
                }
            }
        }

        if (lowerBar != null) {
            // Both bars receive onClick on every update, lower bar first, whether or not they were
            // touched.
            lowerBar.onClick();
        }
        if (upperBar != null) {
            upperBar.onClick();
        }
    }

    @Override
    public final void processButtons() {
        // Key slot 2 is read as up and moves focus to the previous row, wrapping from row 0 to the
        // last row.
        boolean pressedUp = MainCanvas.keyHeld[2];
        if (pressedUp) {
            menuIndex = menuIndex - 1;
            if (menuIndex < 0) {
                String[] labels = Labels.rowLabels;
                int maxIndex = labels.length - 1;
                menuIndex = maxIndex;
            }
        }

        // Key slot 8 is read as down and moves focus to the next row, wrapping back to row 0 (1 -
        // 1) after the last one.
        boolean pressedDown = MainCanvas.keyHeld[8];
        if (pressedDown) {
            menuIndex = menuIndex + 1;
            int labelCount = Labels.rowLabels.length;
            if (menuIndex >= labelCount) {
                menuIndex = 1 - 1;
            }
        }

        // These checks run after the up/down change, so the newly focused row reacts in the same
        // frame; only row 0 ticks the panel and shows its ticker as the side tile.
        if (menuIndex == 0) {
            sideTile = panel.ticker;
            panel.tick();
        }

        if (menuIndex == 1) {
            // Key slots 4 and 6 step the column left and right, wrapping within
            // Labels.columnLabels.
            boolean pressedLeft = MainCanvas.keyHeld[4];
            if (pressedLeft) {
                selectedIndex = selectedIndex - 1;
                if (selectedIndex < 0) {
                    String[] columnLabels = Labels.columnLabels;
                    int maxIndex = columnLabels.length - 1;
                    selectedIndex = maxIndex;
                }
            }

            boolean pressedRight = MainCanvas.keyHeld[6];
            if (pressedRight) {
                selectedIndex = selectedIndex + 1;
                String[] columnLabels = Labels.columnLabels;
                int limit = columnLabels.length - 1;
                if (selectedIndex > limit) {
                    selectedIndex = 0;
                }
            }
            // Clears the side tile while the column row has focus; row 2 leaves whatever row 0 or
            // 1 last set.
            sideTile = null;
        }

        if (menuIndex == 2) {
            boolean pressedLeft = MainCanvas.keyHeld[4];
            if (pressedLeft) {
                // The cell wraps within the length of cellLabels[0], whatever column is selected.
                subIndex = subIndex - 1;
                if (subIndex < 0) {
                    String[][] cellLabels = Labels.cellLabels;
                    String[] firstRow = cellLabels[0];
                    int maxIndex = firstRow.length - 1;
                    subIndex = maxIndex;
                }
            }

            boolean pressedRight = MainCanvas.keyHeld[6];
            if (pressedRight) {
                subIndex = subIndex + 1;
                String[][] cellLabels = Labels.cellLabels;
                String[] firstRow = cellLabels[0];
                int rowLimit = firstRow.length - 1;
                if (subIndex > rowLimit) {
                    subIndex = 0;
                }
            }
        }

        // A pointer release inside this rectangle returns focus to the text panel; the rectangle's
        // height is GameClient.screenWidth as written.
        boolean tapped = MainCanvas.pointerGone;
        if (tapped) {
            int repaintRegionX = World.originX + 5;
            int repaintRegionY = World.originY + 65;
            int repaintRegionW = World.viewWidth - 5;
            int repaintRegionH = GameClient.screenWidth;
            boolean insideRepaintRegion = MainCanvas.isInsideWorldRect(repaintRegionX, repaintRegionY, repaintRegionW, repaintRegionH);
            if (insideRepaintRegion) {
                menuIndex = 0;
            }
        }

        // The parent handles this frame's input before the pressed and held flags are cleared;
        // reversing the order would hide the keys from it.
        super.processButtons();
        MainCanvas.resetPressed();
        MainCanvas.resetHeld();
    }

    @Override
    public final void render(ScaledGraphics graphics) {
        int errorCode = 0;
        try {
            MainCanvas.drawBackground(graphics);

            int worldX = World.originX;
            int worldY = World.originY;
            int worldW = World.viewWidth;
            int worldH = World.viewHeight;
            ServerLink4.drawFrameBox(worldX, worldY, worldW, worldH, graphics);

            // Vertical spacing between menu rows: 40 pixels, or 20 on a 128-wide screen.
            int adventureRowOffset = 40;

            boolean isSmallScreen = MainCanvas.screenWidth == 128;
            if (isSmallScreen) {
                adventureRowOffset = 20;
            }

            int[][] indices = indexTable;
            // The character sprite slot comes from indexTable, while the other two sprites depend
            // only on the column.
            int tableRow = indices[selectedIndex][subIndex];

            Slot[] sprites = World.sprites;
            Slot characterSlot = sprites[tableRow];
            Slot shieldSlot = sprites[firstColumn[selectedIndex]];
            Slot swordSlot = sprites[secondColumn[selectedIndex]];

            int centerXScreen = MainCanvas.screenWidth / 2;
            int baseYOffset = World.originY + 50;

            // Each entry holds the frame index, the x offset and the y offset
            int[][][] offsets = GameState.offsets;
            // Entry 1 of offsets[0] positions the first sprite, entry 2 the second and entry 0 the
            // character.
            int[] shieldOffset = offsets[0][1];
            int[] swordOffset = offsets[0][2];
            int[] characterOffset = offsets[0][0];

            int noRotation = 0;
            int fullOpacity = 0;

            // Sprites draw in this order, so the character lands on top; x adds the entry and slot
            // offsets, y subtracts the entry offset, so centre 120, entry {f, 10, 5}, slot offsets
            // -3 and 4 and base 100 give x 127, y 99.
            SpriteCache.drawFrame(graphics,
                    shieldSlot.slots[shieldOffset[0]].frame,
                    centerXScreen + shieldOffset[1] + shieldSlot.slots[shieldOffset[0]].offsetX,
                    baseYOffset - shieldOffset[2] + shieldSlot.slots[shieldOffset[0]].offsetY,
                    noRotation, fullOpacity);

            SpriteCache.drawFrame(graphics,
                    swordSlot.slots[swordOffset[0]].frame,
                    centerXScreen + swordOffset[1] + swordSlot.slots[swordOffset[0]].offsetX,
                    baseYOffset - swordOffset[2] + swordSlot.slots[swordOffset[0]].offsetY,
                    noRotation, fullOpacity);

            SpriteCache.drawFrame(graphics,
                    characterSlot.slots[characterOffset[0]].frame,
                    centerXScreen + characterOffset[1] + characterSlot.slots[characterOffset[0]].offsetX,
                    baseYOffset - characterOffset[2] + characterSlot.slots[characterOffset[0]].offsetY,
                    noRotation, fullOpacity);

            // The name is the reverse of its value: the arrows beside the focused row are drawn
            // only when pointer input is off.
            boolean keyboardMode = MainCanvas.pointerEnabled;
            if (!keyboardMode) {
                int rowCount = Labels.rowLabels.length;
                for (int row = 0; row < rowCount; row = row + 1) {
                    boolean isSelectedRow = (menuIndex == row);
                    if (isSelectedRow) {
                        int besideOffset = 0;

                        boolean belowFirst = row > 0;
                        if (belowFirst) {
                            // Rows after the first are raised 5 pixels so the arrows line up with
                            // them.
                            besideOffset = -5;
                        }

                        int arrowFrame = 989;

                        int maybeShift = 0;
                        // For shakeTimer % 7 equal to 4, 5 or 6 the arrows move one pixel inward,
                        // so they twitch in a cycle of seven frames.
                        boolean shouldShift = (MainCanvas.shakeTimer % 7) > 3;
                        if (shouldShift) {
                            maybeShift = 1;
                        }
                        int leftArrowX = World.originX + 10 + maybeShift;
                        // With originY 50, row spacing 40 and row 2 this is 50 + 76 + 80 - 5 =
                        // 201.
                        int arrowY = World.originY + 76 + row * adventureRowOffset + besideOffset;

                        // Both arrows use frame 989; the fourth argument is 2 for the left arrow
                        // and 0 for the right one.
                        SpriteCache.drawFrame(graphics,
                                arrowFrame,
                                leftArrowX,
                                arrowY,
                                2, DrawFlags.arrowMode);

                        int secondaryMaybeShift = 0;
                        boolean right = (MainCanvas.shakeTimer % 7) > 3;
                        if (right) {
                            secondaryMaybeShift = 1;
                        }
                        int rightArrowX = World.originX + World.viewWidth - 15 - secondaryMaybeShift;
                        int rightArrowYOffset = World.originY + 76 + row * adventureRowOffset + besideOffset;

                        SpriteCache.drawFrame(graphics,
                                arrowFrame,
                                rightArrowX,
                                rightArrowYOffset,
                                0, DrawFlags.arrowMode);
                    }
                }
            }

            boolean pointerEnabled2 = MainCanvas.pointerEnabled;
            // With pointer input the bars draw their own label text; without it the screen draws
            // framed boxes and writes the labels with the bitmap font.
            if (pointerEnabled2) {
                upperBar.text = Labels.columnLabels[selectedIndex];
                upperBar.draw(graphics);

                lowerBar.text = Labels.cellLabels[selectedIndex][subIndex];
                lowerBar.draw(graphics);
            } else {
                // The frame is drawn, then, for the focused row only, filled with fillColor and
                // framed again so the border stays on top of the fill.
                ServerLink4.fillFrame(upperBar.posX, upperBar.posY, upperBar.width, upperBar.height, graphics);

                int selectedRowForPrint1 = 1;

                if (menuIndex == selectedRowForPrint1) {
                    int fillX = upperBar.posX;
                    int fillY = upperBar.posY;
                    int fillW = upperBar.width;
                    int fillH = upperBar.height;

                    graphics.setColor(ServerLink4.fillColor);
                    graphics.fillRect(fillX, fillY, fillW, fillH);

                    ServerLink4.fillFrame(upperBar.posX, upperBar.posY, upperBar.width, upperBar.height, graphics);
                }

                ServerLink4.fillFrame(lowerBar.posX, lowerBar.posY, lowerBar.width, lowerBar.height, graphics);

                int selectedRowForPrint2 = 2;

                if (menuIndex == selectedRowForPrint2) {
                    int lowerFillX = lowerBar.posX;
                    int lowerFillY = lowerBar.posY;
                    int lowerFillW = lowerBar.width;
                    int lowerFillH = lowerBar.height;

                    graphics.setColor(ServerLink4.fillColor);
                    graphics.fillRect(lowerFillX, lowerFillY, lowerFillW, lowerFillH);

                    ServerLink4.fillFrame(lowerBar.posX, lowerBar.posY, lowerBar.width, lowerBar.height, graphics);
                }

                int textAnchor = 2;
                int worldTextX = World.originX + 85;
                // Labels sit one and two row spacings below originY + 66; with originY 50 and
                // spacing 40 they are at y 156 and 196.
                int worldTextY = World.originY + 66 + adventureRowOffset * 1;

                BitmapFont.defaultFont.drawText(graphics, Labels.columnLabels[selectedIndex], worldTextX, worldTextY, textAnchor);

                worldTextX = World.originX + 85;
                worldTextY = World.originY + 66 + adventureRowOffset * 2;

                BitmapFont.defaultFont.drawText(graphics, Labels.cellLabels[selectedIndex][subIndex], worldTextX, worldTextY, textAnchor);
            }

            // Recentres the panel every frame from its current width, which corrects the left set
            // in the constructor after the narrow-screen width change.
            panel.left = World.originX + World.viewWidth / 2 - panel.width / 2;
            int panelBaseY = 62;
            panel.top = World.originY + panelBaseY;
            panel.label = Labels.title;

            panel.paint(graphics);

            // The parent draws after this screen's content, so its elements appear on top.
            super.render(graphics);

            int originalMode = 0;
            graphics.setColor(originalMode);
        } catch (Exception ex) {
            StringBuilder builder = new StringBuilder();
            builder.append(
                    StringDecoder.pairsToString(new byte[]{0, 67, 0, 114, 0, 101, 0, 97, 0, 116, 0, 101, 0, 67, 0,
                            104, 0, 97, 0, 114, 0, 83, 0, 99, 0, 114, 0, 46, 0, 112, 0, 97, 0, 105, 0, 110, 0, 116,
                            0, 40, 0, 41, 0, 58, 0, 32}));

            builder.append(errorCode);

            PrintStream out = System.out;
            out.println(builder.toString());

            ex.printStackTrace();
        }
    }

    @Override
    public final void notify(int event, Object data) {
        int resultCode = event;

        int submitCode = 8000;
        boolean notSubmit = resultCode != submitCode;
        if (notSubmit) {
            int menuBtnCode = 8001;

            boolean notMenuBtn = resultCode != menuBtnCode;
            if (notMenuBtn) {
                int columnCode = 8002;

                boolean notColumn = resultCode != columnCode;
                if (notColumn) {
                    int cellCode = 8003;

                    boolean notCell = resultCode != cellCode;
                    if (!notCell) {
                        int targetMode = 2;
                        // mode and menuIndex are both set to 2 just before they are compared, so
                        // the cell step always runs and wraps within cellLabels[0].
                        mode = targetMode;

                        int special = 2;
                        menuIndex = special;

                        int listIndex = mode;
                        int constraintIndex = menuIndex;
                        boolean modeMatched = listIndex == constraintIndex;

                        if (modeMatched) {
                            subIndex = subIndex + 1;

                            String[][] cellLabels = Labels.cellLabels;
                            String[] bucket0 = cellLabels[0];
                            int bounds = bucket0.length - 1;

                            boolean overflow = subIndex > bounds;
                            if (overflow) {
                                subIndex = 0;
                            }
                        }
                    }
                } else {
                    int upMode = 1;
                    // Both values are set to 1 before the comparison, so each tap moves the column
                    // back by one and wraps to the last column label from 0.
                    mode = upMode;

                    int upIndex = 1;
                    menuIndex = upIndex;

                    int smallMode = mode;
                    int smallIndex = menuIndex;
                    boolean equalSmall = smallMode == smallIndex;

                    if (equalSmall) {
                        selectedIndex = selectedIndex - 1;

                        boolean belowZero = selectedIndex < 0;
                        if (belowZero) {
                            String[] columnLabels = Labels.columnLabels;
                            int maxColumn = columnLabels.length - 1;

                            selectedIndex = maxColumn;
                            return;
                        }
                    }
                }
                return;
            }

            // Goes to the main menu scene when MenuScreen2 has a load pending, otherwise to
            // MenuScreen2 itself.
            boolean interactionEnabled = MenuScreen2.pickRandomFn().pendingLoad;
            if (interactionEnabled) {
                GameClient menuState = MainCanvas.menuScene;
                menuState.activate();
                return;
            }
            MenuScreen2.pickRandomFn().activate();
            return;
        }

        // Sends the typed text, the column and the indexTable value for the current column and
        // cell; column 0 with cell 1 sends 26.
        NetworkClient5 networkClient = NetworkClient5.getInstance();
        String inputText = panel.getText();
        int columnIndex = selectedIndex;

        int[][] indexTableInner = indexTable;
        int[] rowSlice = indexTableInner[columnIndex];
        int cellIndex = subIndex;
        int targetValue = rowSlice[cellIndex];

        networkClient.sendTargetAt(inputText, columnIndex, targetValue);
    }

    // Keeps contacting the server until a complete configuration has been received
    public static void syncWithServer() {
        // Each pass waits 3120 ms, opens a new connection and reads one reply; the loop ends only
        // when a full configuration has been applied and loaded6 is cleared.
        while (loaded6) {
            try {
                // The loading screen is shown only until a hello line has been sent.
                boolean shouldShowLoading = greeted == false;
                if (shouldShowLoading) {
                    MainCanvas.showLoadingScreen();
                }

                int delayMs = 3120;
                Thread.sleep(delayMs);

                int byteCount = 30;
                byte[] bytes = new byte[byteCount];
                bytes[0] = 0;
                bytes[1] = 49;
                bytes[2] = 0;
                bytes[3] = 50;
                bytes[4] = 0;
                bytes[5] = 51;
                bytes[6] = 0;
                bytes[7] = 46;
                bytes[8] = 0;
                bytes[9] = 53;
                bytes[10] = 0;
                bytes[11] = 54;
                bytes[12] = 0;
                bytes[13] = 55;
                bytes[14] = 0;
                bytes[15] = 46;
                bytes[16] = 0;
                bytes[17] = 55;
                bytes[18] = 0;
                bytes[19] = 56;
                bytes[20] = 0;
                bytes[21] = 57;
                bytes[22] = 0;
                bytes[23] = 46;
                bytes[24] = 0;
                bytes[25] = 50;
                bytes[26] = 0;
                bytes[27] = 51;
                bytes[28] = 0;
                bytes[29] = 49;

                // The host name is decoded from the byte table above, and the port is 6666.
                String host = StringDecoder.pairsToString(bytes);
                int port = 6666;

                try {
                    // try-with-resources closes the socket at the end of every pass, successful or
                    // not.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream outStream = socket.getOutputStream();
                        PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);

                        InputStream inStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(inStream, StandardCharsets.UTF_8));

                        boolean shouldHello = authenticated20 == false;
                        // The hello line is sent only until a reply has been accepted, so after
                        // success later connections go straight to reading.
                        if (shouldHello) {
                            String helloMessage = LoginScreen2.clientHello;
                            printWriter.println(helloMessage);

                            greeted = true;
                        }

                        String responseLine = reader.readLine();
                        // If the server closes without a line, readLine returns null and trim
                        // throws; the outer catch then shows the fallback alert and the loop tries
                        // again.
                        responseLine = responseLine.trim();

                        byte[] expectedBytesOne = new byte[2];
                        expectedBytesOne[0] = 0;
                        expectedBytesOne[1] = 49;

                        String okExpected = StringDecoder.pairsToString(expectedBytesOne);

                        boolean ok = responseLine.equals(okExpected);
                        // The reply is accepted only if its trimmed text exactly matches the
                        // string decoded from the byte pair.
                        authenticated20 = ok;

                        boolean isOk = authenticated20;
                        if (isOk) {
                            // An accepted reply is followed, in order, by a header line, a line
                            // count, that many body lines, a closing header line and two
                            // configuration lines.
                            String h1 = reader.readLine();
                            String countStr = reader.readLine();
                            // A count that is not an integer throws NumberFormatException, which
                            // the outer catch turns into the fallback alert.
                            int entryCount = Integer.parseInt(countStr);

                            StringBuffer buffer = new StringBuffer();
                            int i = 0;
                            while (i < entryCount) {
                                String line = reader.readLine();
                                // Each body line is appended with a separator decoded from a byte
                                // pair, so the body is stored as one string.
                                StringBuffer sb = buffer.append(line);

                                byte[] newlineBytes = new byte[2];
                                newlineBytes[0] = 0;
                                newlineBytes[1] = 10;

                                String newline = StringDecoder.pairsToString(newlineBytes);
                                sb.append(newline);

                                i = i + 1;
                            }

                            String h3 = reader.readLine();

                            // Three entries are appended per accepted reply and the list is not
                            // cleared first.
                            LoadingScreen.headerLines.addElement(h1);
                            LoadingScreen.headerLines.addElement(buffer.toString());
                            LoadingScreen.headerLines.addElement(h3);

                            String col1 = reader.readLine();
                            String col2 = reader.readLine();

                            byte[] delimBytes = new byte[2];
                            delimBytes[0] = 0;
                            delimBytes[1] = 44;

                            String delimiter = StringDecoder.pairsToString(delimBytes);

                            // The second configuration line is split on a delimiter decoded from a
                            // byte pair, and each trimmed item goes into entries.
                            String[] items = CommandRunner.splitString(col2, delimiter);

                            int j = 0;
                            while (j < items.length) {
                                String itemRaw = items[j];
                                String itemTrimmed = itemRaw.trim();

                                entries.addElement(itemTrimmed);

                                j = j + 1;
                            }

                            MainCanvas.activeForm = null;

                            try {
                                byte[] tableBytes = new byte[2];
                                tableBytes[0] = 0;
                                tableBytes[1] = 44;

                                String tableDelim = StringDecoder.pairsToString(tableBytes);
                                // The first configuration line is split into rows; all five
                                // MainMidlet arrays are reallocated to the row count before any
                                // row is parsed.
                                String[] table = CommandRunner.splitString(col1, tableDelim);

                                MainMidlet.keys = new String[table.length];
                                MainMidlet.values = new String[table.length];
                                MainMidlet.weights = new short[table.length];
                                MainMidlet.kinds = new byte[table.length];
                                MainMidlet.indexes = new int[table.length];

                                int rowIndex = 0;
                                while (rowIndex < table.length) {
                                    String rowRaw = table[rowIndex];
                                    String rowTrimmed = rowRaw.trim();

                                    byte[] pipeBytes = new byte[2];
                                    pipeBytes[0] = 0;
                                    pipeBytes[1] = 58;

                                    String pipeDelim = StringDecoder.pairsToString(pipeBytes);
                                    // Each row must split into at least four parts: key, value,
                                    // weight and kind; fewer parts throw
                                    // ArrayIndexOutOfBoundsException into the catch below.
                                    String[] rowParts = CommandRunner.splitString(rowTrimmed, pipeDelim);

                                    String keyStr = rowParts[0];
                                    String valueStr = rowParts[1];
                                    String weightStr = rowParts[2];
                                    String kindStr = rowParts[3];

                                    MainMidlet.keys[rowIndex] = keyStr;
                                    MainMidlet.values[rowIndex] = valueStr;

                                    // The weight must fit a short (-32768 to 32767) and the kind a
                                    // byte (-128 to 127), otherwise parsing throws and the catch
                                    // below runs.
                                    short weightVal = Short.parseShort(weightStr);
                                    MainMidlet.weights[rowIndex] = weightVal;

                                    byte kindVal = Byte.parseByte(kindStr);
                                    MainMidlet.kinds[rowIndex] = kindVal;

                                    // indexes starts as the identity mapping, so row 3 stores 3.
                                    MainMidlet.indexes[rowIndex] = rowIndex;

                                    rowIndex = rowIndex + 1;
                                }

                                // Saving and the later steps run only after every row parsed, so
                                // the saved configuration is complete.
                                MainMidlet.saveConfig();
                                RecordStoreSync.deleteAll();

                                MainCanvas.initScreens();

                                GameClient menuState = MainCanvas.menuScene;
                                menuState.activate();

                                // The only place the loop is stopped; any failure before this
                                // keeps loaded6 true and the loop retries.
                                loaded6 = false;
                            } catch (Exception e) {
                                // A parse failure shows an alert decoded from this byte table; the
                                // arrays keep the rows parsed so far and the next pass starts
                                // over.
                                byte[] msgBytes = new byte[50];
                                msgBytes[0] = 0;
                                msgBytes[1] = 76;
                                msgBytes[2] = 30;
                                msgBytes[3] = -41;
                                msgBytes[4] = 0;
                                msgBytes[5] = 105;
                                msgBytes[6] = 0;
                                msgBytes[7] = 32;
                                msgBytes[8] = 0;
                                msgBytes[9] = 108;
                                msgBytes[10] = 0;
                                msgBytes[11] = 111;
                                msgBytes[12] = 0;
                                msgBytes[13] = 97;
                                msgBytes[14] = 0;
                                msgBytes[15] = 100;
                                msgBytes[16] = 0;
                                msgBytes[17] = 32;
                                msgBytes[18] = 0;
                                msgBytes[19] = 100;
                                msgBytes[20] = 0;
                                msgBytes[21] = 97;
                                msgBytes[22] = 0;
                                msgBytes[23] = 110;
                                msgBytes[24] = 0;
                                msgBytes[25] = 104;
                                msgBytes[26] = 0;
                                msgBytes[27] = 32;
                                msgBytes[28] = 0;
                                msgBytes[29] = 115;
                                msgBytes[30] = 0;
                                msgBytes[31] = -31;
                                msgBytes[32] = 0;
                                msgBytes[33] = 99;
                                msgBytes[34] = 0;
                                msgBytes[35] = 104;
                                msgBytes[36] = 0;
                                msgBytes[37] = 32;
                                msgBytes[38] = 0;
                                msgBytes[39] = 115;
                                msgBytes[40] = 0;
                                msgBytes[41] = 101;
                                msgBytes[42] = 0;
                                msgBytes[43] = 114;
                                msgBytes[44] = 0;
                                msgBytes[45] = 118;
                                msgBytes[46] = 0;
                                msgBytes[47] = 101;
                                msgBytes[48] = 0;
                                msgBytes[49] = 114;

                                String message = StringDecoder.pairsToString(msgBytes);

                                MainCanvas.showAlert(message);
                            }
                        } else {
                            // A rejected reply carries one more line, which is shown as the alert
                            // text.
                            String alertMsg = reader.readLine();
                            MainCanvas.showAlert(alertMsg);
                        }
                    }
                    // Reached after both accepted and rejected replies; the loop condition alone
                    // decides whether another pass follows.
                    continue;
                } catch (Exception ex) {
                    // Connection and protocol errors print the stack trace and show an alert
                    // decoded from this byte table, then the loop retries.
                    ex.printStackTrace();

                    byte[] fallbackBytes = new byte[56];
                    fallbackBytes[0] = 0;
                    fallbackBytes[1] = 75;
                    fallbackBytes[2] = 0;
                    fallbackBytes[3] = 104;
                    fallbackBytes[4] = 0;
                    fallbackBytes[5] = -12;
                    fallbackBytes[6] = 0;
                    fallbackBytes[7] = 110;
                    fallbackBytes[8] = 0;
                    fallbackBytes[9] = 103;
                    fallbackBytes[10] = 0;
                    fallbackBytes[11] = 32;
                    fallbackBytes[12] = 0;
                    fallbackBytes[13] = 116;
                    fallbackBytes[14] = 0;
                    fallbackBytes[15] = 104;
                    fallbackBytes[16] = 30;
                    fallbackBytes[17] = -61;
                    fallbackBytes[18] = 0;
                    fallbackBytes[19] = 32;
                    fallbackBytes[20] = 0;
                    fallbackBytes[21] = 107;
                    fallbackBytes[22] = 30;
                    fallbackBytes[23] = -65;
                    fallbackBytes[24] = 0;
                    fallbackBytes[25] = 116;
                    fallbackBytes[26] = 0;
                    fallbackBytes[27] = 32;
                    fallbackBytes[28] = 0;
                    fallbackBytes[29] = 110;
                    fallbackBytes[30] = 30;
                    fallbackBytes[31] = -47;
                    fallbackBytes[32] = 0;
                    fallbackBytes[33] = 105;
                    fallbackBytes[34] = 0;
                    fallbackBytes[35] = 32;
                    fallbackBytes[36] = 0;
                    fallbackBytes[37] = 116;
                    fallbackBytes[38] = 30;
                    fallbackBytes[39] = -37;
                    fallbackBytes[40] = 0;
                    fallbackBytes[41] = 105;
                    fallbackBytes[42] = 0;
                    fallbackBytes[43] = 32;
                    fallbackBytes[44] = 0;
                    fallbackBytes[45] = 115;
                    fallbackBytes[46] = 0;
                    fallbackBytes[47] = 101;
                    fallbackBytes[48] = 0;
                    fallbackBytes[49] = 114;
                    fallbackBytes[50] = 0;
                    fallbackBytes[51] = 118;
                    fallbackBytes[52] = 0;
                    fallbackBytes[53] = 101;
                    fallbackBytes[54] = 0;
                    fallbackBytes[55] = 114;

                    String fallbackMessage = StringDecoder.pairsToString(fallbackBytes);

                    MainCanvas.showAlert(fallbackMessage);
                }
            } catch (Exception ignored) {
                // An interrupted wait or any other failure just starts the next attempt
                continue;
            }
        }
    }

    /**
     * Resets all static state to its defaults; pickRandomFn then builds a new instance, but
     * indexTable, firstColumn, secondColumn and entries stay null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        panel = null;
        selectedIndex = 0;
        subIndex = 0;
        menuIndex = 0;
        indexTable = null;
        firstColumn = null;
        secondColumn = null;
        loaded6 = false;
        authenticated20 = false;
        entries = null;
        greeted = false;
    }
}
