/*
 * Runs a three-slot selection screen together with a blocking network poll. The constructor lays
 * out three equal boxes from the screen size and pointer support. processButtons and onUpdate move
 * the selected index and count down a short delay before a pointer release opens a slot. render
 * draws each filled slot's layered sprites and labels from parallel per-slot arrays that are
 * filled from outside. Opening a slot sends its title through ChatSession, or activates GameScreen
 * for an empty slot, while runNetworkLoop polls a server until an accepted reply lets it store
 * text, config entries and messages in shared static state. Most numbers come from the constants
 * table, so initConstants must run before any instance exists or any method runs.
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

/**
 * Acts both as the screen and as the ResultListener of its own soft-key tiles, so commands from
 * those tiles come back to this object through notify.
 */
public final class MenuScreen2 extends GameClient implements ResultListener {
    /**
     * Lazily created singleton returned by pickRandomFn; clears() drops it, so the next call
     * builds a fresh screen.
     */
    private static MenuScreen2 instance;
    /**
     * Layout in pixels, set once in the constructor: buttons sit side by side from startX with a
     * stride of buttonWidth + gap, all at the same startY.
     */
    private int buttonWidth;
    private int buttonHeight;
    private int gap;
    private int startX;
    private int startY;
    /**
     * Highlighted slot, 0 to 2 while valid; a pointer released outside the buttons sets it to -1,
     * which stops onUpdate from opening anything.
     */
    public int selected;
    /**
     * Per-slot indexes into World.spriteSets for the four layers that render draws; entry i here
     * and in titles, subtitles, hints and variants all describe the same slot.
     */
    public int[] leftSpriteIds;
    public int[] midSpriteIds;
    public int[] rightSpriteIds;
    public int[] topSpriteIds;
    /**
     * Per-slot numbers that render appends as text after a prefix, under or above the slot's
     * title.
     */
    public int[] subtitles;
    public String[] titles;
    public String[] hints;
    /**
     * Per-slot argument to GameState.defaultSpriteSet, used only when the left layer's frames are
     * missing or not ready.
     */
    public byte[] variants;
    /**
     * Select tile kept in a field so the constructor can install it as upTile after the other
     * tiles are built.
     */
    private UiElement firstButtonRef;
    /**
     * Update ticks left before a pointer release opens the selected slot; zero means nothing is
     * pending.
     */
    private int pressDelay;
    /**
     * Starts true because constants[0] is 1; activate sets it false once it finds any filled
     * title.
     */
    public boolean pendingLoad = (MenuScreen2.constants[0] != 0);
    private int leftMargin;
    private int rightMargin;
    /**
     * Title of the slot last opened by openSelected; starts empty, and clears() sets it to null.
     */
    public static String currentName;
    /**
     * Keeps runNetworkLoop running. It starts false, so a caller must set it true before starting
     * the loop, and the loop sets it false after applying a received config.
     */
    public static boolean polling;
    /**
     * True once the server's status line matched the expected reply; while it is true, later
     * passes skip sending the hello line.
     */
    public static boolean connected;
    /**
     * Collects the trimmed message parts from accepted server replies; created in initStatics and
     * set to null by clears.
     */
    public static SocketClient messages;
    /**
     * Set once the hello line has been sent; after that the loop stops calling showLoadingScreen
     * on each pass.
     */
    public static boolean requested;
    /**
     * Number table filled by initConstants; entries 0, 1, 7, 21 and 23 hold 1, 2, 3, 0 and -1 and
     * serve as small indexes and counts throughout the class.
     */
    private static int[] constants;

    static {
        // Runs when the class loads, so the constants table and messages exist before the
        // pendingLoad initializer or any constructor reads them.
        Static.regClass(178);
        initStatics();
    }
    
    public static void initStatics() {
        // The table is filled first; the two assignments after it do not read it.
        initConstants();
        MenuScreen2.currentName = "";
        MenuScreen2.messages = new SocketClient();
    }
    
    /**
     * Returns the single shared screen, creating it on the first call and on the first call after
     * clears().
     */
    public static MenuScreen2 pickRandomFn() {
        if (isNull(MenuScreen2.instance)) {
            MenuScreen2.instance = new MenuScreen2();
        }
        return MenuScreen2.instance;
    }
    
    public MenuScreen2() {
        // Margins two pixels either side of mid-height: a 320-pixel-high screen gives 158 and 162.
        this.leftMargin = MainCanvas.screenHeight / MenuScreen2.constants[1] - MenuScreen2.constants[1];
        this.rightMargin = MainCanvas.screenHeight / MenuScreen2.constants[1] + MenuScreen2.constants[1];
        // The default button is 48 by 85 pixels (constants[2] is 3 << 4); screens narrower than
        // 160 shrink the width to 32.
        this.buttonWidth = MenuScreen2.constants[2];
        this.buttonHeight = MenuScreen2.constants[3];
        if (isLessThan(MainCanvas.screenWidth, MenuScreen2.constants[4])) {
            this.buttonWidth = MenuScreen2.constants[5];
        }
        this.gap = MenuScreen2.constants[6];
        // Shift binds more loosely than minus, so this is ((screenWidth - 3 * buttonWidth) >> 1) -
        // 5: a 240-wide screen gives (240 - 144) / 2 - 5 = 43. The gaps are not part of this
        // centering sum.
        this.startX = (MainCanvas.screenWidth - MenuScreen2.constants[7] * this.buttonWidth >> MenuScreen2.constants[0]) - MenuScreen2.constants[8];
        // Centers the button height on halfHeight and then moves down 10 pixels; halfHeight 160
        // gives 160 - 42 + 10 = 128.
        this.startY = MainCanvas.halfHeight - (this.buttonHeight >> MenuScreen2.constants[0]) + MenuScreen2.constants[9];
        // Touch layout on screens wider than 200: 74 by 110 buttons with 25-pixel gaps, centered
        // vertically with no extra offset and shifted 20 pixels left.
        if (isNonZero(MainCanvas.pointerEnabled ? 1 : 0) && isGreaterThan(MainCanvas.screenWidth, MenuScreen2.constants[10])) {
            this.buttonWidth = MenuScreen2.constants[11];
            this.gap = MenuScreen2.constants[12];
            this.buttonHeight = MenuScreen2.constants[13];
            this.startX = (MainCanvas.screenWidth - MenuScreen2.constants[7] * this.buttonWidth >> MenuScreen2.constants[0]) - MenuScreen2.constants[14];
            this.startY = MainCanvas.halfHeight - (this.buttonHeight >> MenuScreen2.constants[0]);
            // Between 201 and 319 pixels wide the gap narrows to 6 and the left shift to 6; a
            // 240-wide screen gives startX (240 - 222) / 2 - 6 = 3 and a stride of 80.
            if (isLessThan(MainCanvas.screenWidth, MenuScreen2.constants[15])) {
                this.gap = MenuScreen2.constants[16];
                this.startX = (MainCanvas.screenWidth - MenuScreen2.constants[7] * this.buttonWidth >> MenuScreen2.constants[0]) - MenuScreen2.constants[16];
            }
        }
        this.upTile = null;
        // The select tile and the blank tile both send command 1000, and the back tile sends 1001;
        // notify dispatches on these values.
        this.firstButtonRef = new UiElement(Labels.select, this, MenuScreen2.constants[17], null);
        this.downTile = new UiElement("", this, MenuScreen2.constants[17], null);
        this.sideTile = new UiElement(Labels.back, this, MenuScreen2.constants[18], null);
        this.upTile = firstButtonRef;
        // With pointer input upTile and downTile are dropped and only sideTile remains; selection
        // then comes from the taps handled in processButtons.
        if (isNonZero(MainCanvas.pointerEnabled ? 1 : 0)) {
            this.downTile = null;
            this.upTile = null;
        }
        // On touch screens at least 320 wide the back tile moves to 88 pixels right of centre and
        // 26 pixels above the bottom edge.
        if (isNonZero(MainCanvas.pointerEnabled ? 1 : 0) && isAtLeast(MainCanvas.screenWidth, MenuScreen2.constants[15])) {
            this.sideTile.posX = MainCanvas.screenWidth / MenuScreen2.constants[1] + MenuScreen2.constants[19];
            this.sideTile.posY = MainCanvas.screenHeight - MenuScreen2.constants[20];
        }
    }
    
    /**
     * Requires selected to be a valid index into titles. A filled slot stores its title in
     * currentName, sends it through the chat session and shows the loading message with the
     * overlay flag set; an empty slot goes straight to the game screen.
     */
    private void openSelected() {
        if (isNotNull(this.titles[this.selected])) {
            MenuScreen2.currentName = this.titles[this.selected];
            ChatSession.getInstance().sendChat(this.titles[this.selected]);
            MainCanvas.showError(Labels.loading);
            MainCanvas.overlayShown = (MenuScreen2.constants[0] != 0);
        }
        else {
            GameScreen.pickRandomFn().activate();
        }
    }
    
    @Override
    public final void processButtons() {
        // Parent handling runs first; this screen's own navigation then reads the shared key and
        // pointer state.
        super.processButtons();
        // Key index 6 steps right and wraps from 3 back to 0; key index 4 below steps left and
        // wraps from -1 to 2, so repeated presses cycle through the three slots.
        if (isNonZero(MainCanvas.keyHeld[MenuScreen2.constants[16]] ? 1 : 0)) {
            ++this.selected;
            if (isAtLeast(this.selected, MenuScreen2.constants[7])) {
                this.selected = MenuScreen2.constants[21];
            }
        }
        if (isNonZero(MainCanvas.keyHeld[MenuScreen2.constants[22]] ? 1 : 0)) {
            --this.selected;
            if (isNegative(this.selected)) {
                this.selected = MenuScreen2.constants[1];
            }
        }
        // While dragging inside the row, the slot is the pointer's offset divided by the stride:
        // with startX 3 and stride 80, pointerX 170 gives 167 / 80 = 2. The clamp keeps the result
        // within 0..2 whatever pointerX is.
        if (isNonZero(MainCanvas.dragging ? 1 : 0) && isNonZero(MainCanvas.isInsideWorldRect(this.startX, this.startY, MenuScreen2.constants[7] * (this.buttonWidth + this.gap), this.buttonHeight) ?1 : 0)) {
            int n = (MainCanvas.pointerX - this.startX) / (this.buttonWidth + this.gap);
            if (isGreaterThan(n, MenuScreen2.constants[1])) {
                n = MenuScreen2.constants[1];
            }
            if (isNegative(n)) {
                n = MenuScreen2.constants[21];
            }
            this.selected = n;
        }
        // On pointer release, a release inside the row schedules the open five updates later
        // through pressDelay, and a release outside sets the selection to -1.
        if (isNonZero(MainCanvas.pointerGone ? 1 : 0)) {
            if (isNonZero(MainCanvas.isInsideWorldRect(this.startX, this.startY, MenuScreen2.constants[7] * (this.buttonWidth + this.gap), this.buttonHeight) ?1 : 0)) {
                this.pressDelay = MenuScreen2.constants[8];
            }
            else {
                this.selected = MenuScreen2.constants[23];
            }
        }
        MainCanvas.resetPressed();
        MainCanvas.resetHeld();
    }
    
    @Override
    public final void onUpdate() {
        // World.screenHeight advances by one per update and resets to 100 once it passes 3 *
        // screenWidth + 100; on a 240-wide screen it runs from 100 through 820 and then starts
        // again.
        World.screenHeight += MenuScreen2.constants[0];
        if (isGreaterThan(World.screenHeight, MainCanvas.screenWidth * MenuScreen2.constants[7] + MenuScreen2.constants[24])) {
            World.screenHeight = MenuScreen2.constants[24];
        }
        // Counts pressDelay down by one per update. When it reaches exactly zero the selected slot
        // opens, unless selected has become negative in the meantime; starting from 5, the open
        // happens on the fifth update after the release.
        if (isPositive(this.pressDelay)) {
            this.pressDelay -= MenuScreen2.constants[0];
            if (isZero(this.pressDelay)) {
                if (isNotNegative(this.selected)) {
                    this.openSelected();
                }
            }
        }
    }
    
    @Override
    public final void activate() {
        Settings.clearCache();
        System.gc();
        // titles must be assigned before activation, because the scan below reads titles.length.
        super.activate();
        // with no filled slot at all, go straight to the game screen
        for (int i = MenuScreen2.constants[21]; !isAtLeast(i, this.titles.length); ++i) {
            if (isNotNull(this.titles[i])) {
                this.pendingLoad = (MenuScreen2.constants[21] != 0);
                break;
            }
        }
        if (isNonZero(this.pendingLoad ? 1 : 0)) {
            GameScreen.pickRandomFn().activate();
        }
    }
    
    @Override
    public final void render(ScaledGraphics graphics) {
        // Order of drawing: background, the three boxes, the slot contents, and finally the
        // parent's layer, which therefore sits on top of the slots.
        MainCanvas.drawBackground(graphics);
        // There are always three slots because the loops run up to constants[7], which is 3, so
        // every per-slot array needs at least three entries.
        for (int i = MenuScreen2.constants[21]; !isAtLeast(i, MenuScreen2.constants[7]); ++i) {
            // The selected slot gets the highlighted box, and every box then gets the same border.
            if (isEqual(this.selected, i)) {
                BoxPainter.drawSelectedBox(this.startX + i * (this.buttonWidth + this.gap), this.startY, this.buttonWidth, this.buttonHeight, graphics);
            }
            else {
                BoxPainter.drawBox(this.startX + i * (this.buttonWidth + this.gap), this.startY, this.buttonWidth, this.buttonHeight, graphics);
            }
            BoxPainter.drawBorder(this.startX + i * (this.buttonWidth + this.gap), this.startY, this.buttonWidth, this.buttonHeight, graphics);
        }
        for (int i = MenuScreen2.constants[21]; !isAtLeast(i, MenuScreen2.constants[7]); ++i) {
            // Only filled slots (non-null title) draw sprites and text; empty slots show only
            // their box.
            if (isNotNull(this.titles[i])) {
                // Sprite ids must be valid indexes into World.spriteSets. The mid, right and top
                // sets have no fallback, so they must hold frames at the poseOffsets frame
                // indexes.
                ProtocolClient2 leftSet = World.spriteSets[this.leftSpriteIds[i]];
                ProtocolClient2 midSet = World.spriteSets[this.midSpriteIds[i]];
                ProtocolClient2 rightSet = World.spriteSets[this.rightSpriteIds[i]];
                ProtocolClient2 topSet = World.spriteSets[this.topSpriteIds[i]];
                // The left layer needs a frame array of at least eight entries; a shorter or null
                // array switches it to the default set for this slot's variant.
                if (isNotNull(leftSet.frames) && isAtLeast(leftSet.frames.length, MenuScreen2.constants[25])) {
                    // any missing or not yet loaded frame falls back to the default set
                    for (int j = MenuScreen2.constants[21]; !isAtLeast(j, leftSet.frames.length); ++j) {
                        if (!isNotNull(leftSet.frames[j]) || isZero(SpriteCache.isReady(leftSet.frames[j].spriteId) ? 1 : 0)) {
                            GameState.loadDefaultSprites();
                            leftSet = GameState.defaultSpriteSet(this.variants[i]);
                            break;
                        }
                    }
                }
                else {
                    GameState.loadDefaultSprites();
                    leftSet = GameState.defaultSpriteSet(this.variants[i]);
                }
                // n is the horizontal centre of slot i, startX + i * (buttonWidth + gap) +
                // buttonWidth / 2; slot 1 with startX 43, width 48 and gap 7 gives 43 + 55 + 24 =
                // 122.
                int n = this.startX + i * (this.buttonWidth + this.gap) + this.buttonWidth / MenuScreen2.constants[1];
                // idx picks column 0 of each poseOffsets row, which serves as the frame index;
                // column 1 is added to x and column 2 is subtracted from y.
                int idx = MenuScreen2.constants[21];
                if (isZero(MainCanvas.pointerEnabled ? 1 : 0)) {
                    // In key mode the sprites are anchored 16 pixels below the box's vertical
                    // middle.
                    int n2 = this.startY + this.buttonHeight / MenuScreen2.constants[1] + MenuScreen2.constants[26];
                    // Layers draw in the order top, mid, right, left using poseOffsets rows 3, 1,
                    // 2 and 0, so the left layer lands over the others; each position also adds
                    // the frame's own offsetX and offsetY.
                    SpriteCache.drawFrame(graphics, topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][MenuScreen2.constants[0]] + topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].offsetX, n2 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][MenuScreen2.constants[1]] + topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][MenuScreen2.constants[0]] + midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].offsetX, n2 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][MenuScreen2.constants[1]] + midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][MenuScreen2.constants[0]] + rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].offsetX, n2 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][MenuScreen2.constants[1]] + rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][MenuScreen2.constants[0]] + leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].offsetX, n2 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][MenuScreen2.constants[1]] + leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    // In key mode only the selected slot's text is drawn, centred across the
                    // screen above the row: the title 45 pixels above startY, the subtitle 28
                    // above and the hint 16 above.
                    if (isEqual(this.selected, i)) {
                        final BitmapFont titleFont = BitmapFont.titleFont;
                        // Each label joins a prefix from Labels.slotInfoPrefixes, a short string
                        // that StringDecoder.pairsToString builds from a four-byte array, and the
                        // slot's own value. The array is rebuilt on every frame.
                        final StringBuilder sb = new StringBuilder(String.valueOf(Labels.slotInfoPrefixes[MenuScreen2.constants[21]]));
                        final byte[] value = new byte[MenuScreen2.constants[22]];
                        value[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                        value[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[27];
                        value[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[21];
                        value[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[5];
                        titleFont.drawText(graphics, String.valueOf(sb.append(StringDecoder.pairsToString(value)).append(this.titles[i])), MainCanvas.halfWidth, this.startY - MenuScreen2.constants[28], MenuScreen2.constants[1]);
                        final BitmapFont smallFont = BitmapFont.smallFont;
                        final StringBuilder sb2 = new StringBuilder(String.valueOf(Labels.slotInfoPrefixes[MenuScreen2.constants[0]]));
                        final byte[] value2 = new byte[MenuScreen2.constants[22]];
                        value2[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                        value2[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[27];
                        value2[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[21];
                        value2[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[5];
                        smallFont.drawTextShadowed(graphics, String.valueOf(sb2.append(StringDecoder.pairsToString(value2)).append(this.subtitles[i])), MainCanvas.halfWidth, this.startY - MenuScreen2.constants[29], MenuScreen2.constants[1], BitmapFont.shadowFont);
                        BitmapFont.smallFont.drawTextShadowed(graphics, this.hints[i], MainCanvas.halfWidth, this.startY - MenuScreen2.constants[26], MenuScreen2.constants[1], BitmapFont.shadowFont);
                    }
                }
                else {
                    // In pointer mode the sprites are anchored 5 pixels above the box's vertical
                    // middle, and every filled slot's text goes under its own centre n instead of
                    // across the screen.
                    final int n3 = this.startY + this.buttonHeight / MenuScreen2.constants[1] - MenuScreen2.constants[8];
                    SpriteCache.drawFrame(graphics, topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][MenuScreen2.constants[0]] + topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].offsetX, n3 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][MenuScreen2.constants[1]] + topSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[7]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][MenuScreen2.constants[0]] + midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].offsetX, n3 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][MenuScreen2.constants[1]] + midSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[0]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][MenuScreen2.constants[0]] + rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].offsetX, n3 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][MenuScreen2.constants[1]] + rightSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[1]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    SpriteCache.drawFrame(graphics, leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].spriteId, n + GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][MenuScreen2.constants[0]] + leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].offsetX, n3 - GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][MenuScreen2.constants[1]] + leftSet.frames[GameState.poseOffsets[MenuScreen2.constants[21]][MenuScreen2.constants[21]][idx]].offsetY, MenuScreen2.constants[21], MenuScreen2.constants[21]);
                    // The title sits 5 pixels below the box's middle and the subtitle 22 below;
                    // the hint goes 34 below, and only on screens wider than 200.
                    BitmapFont.titleFont.drawText(graphics, this.titles[i], n, this.startY + this.buttonHeight / MenuScreen2.constants[1] + MenuScreen2.constants[8], MenuScreen2.constants[1]);
                    final BitmapFont smallFont = BitmapFont.smallFont;
                    final StringBuilder sb3 = new StringBuilder(String.valueOf(Labels.slotInfoPrefixes[MenuScreen2.constants[0]]));
                    final byte[] value3 = new byte[MenuScreen2.constants[22]];
                    value3[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                    value3[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[27];
                    value3[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[21];
                    value3[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[5];
                    smallFont.drawText(graphics, String.valueOf(sb3.append(StringDecoder.pairsToString(value3)).append(this.subtitles[i])), n, this.startY + this.buttonHeight / MenuScreen2.constants[1] + MenuScreen2.constants[30], MenuScreen2.constants[1]);
                    if (isGreaterThan(MainCanvas.screenWidth, MenuScreen2.constants[10])) {
                        BitmapFont.smallFont.drawText(graphics, this.hints[i], n, this.startY + this.buttonHeight / MenuScreen2.constants[1] + MenuScreen2.constants[31], MenuScreen2.constants[1]);
                    }
                }
            }
        }
        super.render(graphics);
    }
    
    @Override
    public final void notify(final int n, final Object o) {
        // 1000 is the select command, 1001 the back command
        if (notEquals(n, 1000)) {
            if (notEquals(n, 1001)) {
                return;
            }
            // Back closes the ConnectionManager connection before calling setStarted on the
            // canvas; the Object argument is not read for either command.
            ConnectionManager.getInstance().close();
            MainCanvas.instance.setStarted();
        }
        else {
            this.openSelected();
        }
    }
    
    /**
     * Blocks the calling thread. Each pass sleeps 3120 ms and then makes one socket round trip,
     * repeating while polling is true; if polling is false on entry, the loop returns at once.
     */
    public static void runNetworkLoop() {
        while (!isZero(MenuScreen2.polling ? 1 : 0)) {
            try {
                // The loading screen is shown on each pass until the hello line has been sent
                // once.
                if (isZero(MenuScreen2.requested ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }
                // The wait also comes before the first connection, so the first attempt starts
                // about 3.1 seconds after the call.
                Thread.sleep(3120L);
                // The host string is built from a 30-byte array by StringDecoder.pairsToString on
                // every pass, and the port comes from constants[56].
                final byte[] value = new byte[MenuScreen2.constants[32]];
                value[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[33];
                value[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[34];
                value[MenuScreen2.constants[22]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[8]] = (byte)MenuScreen2.constants[35];
                value[MenuScreen2.constants[16]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[6]] = (byte)MenuScreen2.constants[36];
                value[MenuScreen2.constants[25]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[37]] = (byte)MenuScreen2.constants[38];
                value[MenuScreen2.constants[9]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[39]] = (byte)MenuScreen2.constants[40];
                value[MenuScreen2.constants[41]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[42]] = (byte)MenuScreen2.constants[43];
                value[MenuScreen2.constants[44]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[45]] = (byte)MenuScreen2.constants[36];
                value[MenuScreen2.constants[26]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[46]] = (byte)MenuScreen2.constants[43];
                value[MenuScreen2.constants[47]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[48]] = (byte)MenuScreen2.constants[49];
                value[MenuScreen2.constants[14]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[50]] = (byte)MenuScreen2.constants[51];
                value[MenuScreen2.constants[30]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[52]] = (byte)MenuScreen2.constants[36];
                value[MenuScreen2.constants[53]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[12]] = (byte)MenuScreen2.constants[34];
                value[MenuScreen2.constants[20]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[54]] = (byte)MenuScreen2.constants[35];
                value[MenuScreen2.constants[29]] = (byte)MenuScreen2.constants[21];
                value[MenuScreen2.constants[55]] = (byte)MenuScreen2.constants[33];
                final String host = StringDecoder.pairsToString(value);
                final int port = MenuScreen2.constants[56];
                // try-with-resources closes the socket at the end of every pass, whether the pass
                // succeeded or threw, so each pass opens a new connection.
                try (Socket socket = SocketFactory.connect(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on because constants[0] is 1, so println sends the hello line
                    // before the reply is read.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), MenuScreen2.constants[0] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello line goes out only while not yet connected; after an accepted
                    // status it is skipped on later passes, which happen only if config parsing
                    // failed.
                    if (isZero(MenuScreen2.connected ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        MenuScreen2.requested = (MenuScreen2.constants[0] != 0);
                    }
                    // If the server closes the stream, readLine returns null and trim throws; the
                    // catch below then shows the connection alert.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] value2 = new byte[MenuScreen2.constants[1]];
                    value2[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                    value2[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[33];
                    // connected is recomputed from every status line against a string built from a
                    // two-byte array, so a rejected status clears it and the next pass sends the
                    // hello again.
                    MenuScreen2.connected = status.equals(StringDecoder.pairsToString(value2));
                    if (isNonZero(MenuScreen2.connected ? 1 : 0)) {
                        // An accepted reply is read in this order: header line, line count, that
                        // many body lines, footer, config line, message line. A count that is not
                        // a number throws into the connection catch.
                        final String header = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // Each body line is followed by a separator built from a two-byte array; a
                        // count of 3 yields three line-plus-separator pairs in one string, and a
                        // count of 0 or less yields an empty body.
                        for (int i = MenuScreen2.constants[21]; !isAtLeast(i, lineCount); ++i) {
                            final StringBuffer appended = body.append(bufferedReader.readLine());
                            final byte[] value3 = new byte[MenuScreen2.constants[1]];
                            value3[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                            value3[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[9];
                            appended.append(StringDecoder.pairsToString(value3));
                        }
                        final String footer = bufferedReader.readLine();
                        // Each accepted reply adds three elements to LoadingScreen.headerLines:
                        // the header, the joined body and the footer.
                        LoadingScreen.headerLines.addElement(header);
                        LoadingScreen.headerLines.addElement(body.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        final String configLine = bufferedReader.readLine();
                        final String messageLine = bufferedReader.readLine();
                        final byte[] value4 = new byte[MenuScreen2.constants[1]];
                        value4[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                        value4[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[57];
                        // The message line is split on a separator built from a two-byte array,
                        // and each trimmed part is appended to messages; nothing is cleared first,
                        // so parts from repeated accepted replies accumulate.
                        final String[] messageParts = CommandRunner.splitString(messageLine, StringDecoder.pairsToString(value4));
                        for (int j = MenuScreen2.constants[21]; !isAtLeast(j, messageParts.length); ++j) {
                            MenuScreen2.messages.addElement(messageParts[j].trim());
                        }
                        // activeForm is cleared before config parsing, whether the parsing then
                        // succeeds or fails.
                        MainCanvas.activeForm = null;
                        try {
                            final byte[] value5 = new byte[MenuScreen2.constants[1]];
                            value5[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                            value5[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[57];
                            // All five MainMidlet arrays are replaced by new arrays of the entry
                            // count before any entry is parsed, so an entry that fails leaves the
                            // later positions null or zero.
                            final String[] entries = CommandRunner.splitString(configLine, StringDecoder.pairsToString(value5));
                            MainMidlet.keys = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.weights = new short[entries.length];
                            MainMidlet.kinds = new byte[entries.length];
                            MainMidlet.indexes = new int[entries.length];
                            for (int k = MenuScreen2.constants[21]; !isAtLeast(k, entries.length); ++k) {
                                // Each entry is split on a two-byte separator into at least four
                                // fields: key, value, a short weight and a byte kind. Fewer
                                // fields, or a number outside the short or byte range, throws; for
                                // example a weight of 40000 fails Short.parseShort. indexes simply
                                // records each entry's position.
                                final String[] fields = CommandRunner.splitString(entries[k].trim(), StringDecoder.pairsToString(new byte[] { (byte)MenuScreen2.constants[21], (byte)MenuScreen2.constants[27] }));
                                MainMidlet.keys[k] = fields[MenuScreen2.constants[21]];
                                MainMidlet.values[k] = fields[MenuScreen2.constants[0]];
                                MainMidlet.weights[k] = Short.parseShort(fields[MenuScreen2.constants[1]]);
                                MainMidlet.kinds[k] = Byte.parseByte(fields[MenuScreen2.constants[7]]);
                                MainMidlet.indexes[k] = k;
                            }
                            // Reached only after every entry has parsed: save the config, delete
                            // the record-store data, rebuild the screens, activate the menu scene,
                            // and clear polling so this pass is the last one.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.activate();
                            MenuScreen2.polling = (MenuScreen2.constants[21] != 0);
                        }
                        catch (Exception configError) {
                            final byte[] value6 = new byte[MenuScreen2.constants[34]];
                            value6[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[58];
                            value6[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[32];
                            value6[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[59];
                            value6[MenuScreen2.constants[22]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[8]] = (byte)MenuScreen2.constants[60];
                            value6[MenuScreen2.constants[16]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[6]] = (byte)MenuScreen2.constants[5];
                            value6[MenuScreen2.constants[25]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[37]] = (byte)MenuScreen2.constants[61];
                            value6[MenuScreen2.constants[9]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[39]] = (byte)MenuScreen2.constants[62];
                            value6[MenuScreen2.constants[41]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[42]] = (byte)MenuScreen2.constants[63];
                            value6[MenuScreen2.constants[44]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[45]] = (byte)MenuScreen2.constants[24];
                            value6[MenuScreen2.constants[26]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[46]] = (byte)MenuScreen2.constants[5];
                            value6[MenuScreen2.constants[47]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[48]] = (byte)MenuScreen2.constants[24];
                            value6[MenuScreen2.constants[14]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[50]] = (byte)MenuScreen2.constants[63];
                            value6[MenuScreen2.constants[30]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[52]] = (byte)MenuScreen2.constants[13];
                            value6[MenuScreen2.constants[53]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[12]] = (byte)MenuScreen2.constants[64];
                            value6[MenuScreen2.constants[20]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[54]] = (byte)MenuScreen2.constants[5];
                            value6[MenuScreen2.constants[29]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[55]] = (byte)MenuScreen2.constants[65];
                            value6[MenuScreen2.constants[32]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[66]] = (byte)MenuScreen2.constants[67];
                            value6[MenuScreen2.constants[5]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[68]] = (byte)MenuScreen2.constants[69];
                            value6[MenuScreen2.constants[31]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[70]] = (byte)MenuScreen2.constants[64];
                            value6[MenuScreen2.constants[71]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[72]] = (byte)MenuScreen2.constants[5];
                            value6[MenuScreen2.constants[73]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[74]] = (byte)MenuScreen2.constants[65];
                            value6[MenuScreen2.constants[75]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[76]] = (byte)MenuScreen2.constants[77];
                            value6[MenuScreen2.constants[78]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[79]] = (byte)MenuScreen2.constants[80];
                            value6[MenuScreen2.constants[57]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[28]] = (byte)MenuScreen2.constants[81];
                            value6[MenuScreen2.constants[36]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[82]] = (byte)MenuScreen2.constants[77];
                            value6[MenuScreen2.constants[2]] = (byte)MenuScreen2.constants[21];
                            value6[MenuScreen2.constants[33]] = (byte)MenuScreen2.constants[80];
                            MainCanvas.showAlert(StringDecoder.pairsToString(value6));
                        }
                    }
                    else {
                        // After a rejected status the server's next line is shown as the alert
                        // text.
                        MainCanvas.showAlert(bufferedReader.readLine());
                    }
                }
                catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    final byte[] value7 = new byte[MenuScreen2.constants[49]];
                    value7[MenuScreen2.constants[21]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[0]] = (byte)MenuScreen2.constants[83];
                    value7[MenuScreen2.constants[1]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[7]] = (byte)MenuScreen2.constants[64];
                    value7[MenuScreen2.constants[22]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[8]] = (byte)MenuScreen2.constants[84];
                    value7[MenuScreen2.constants[16]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[6]] = (byte)MenuScreen2.constants[13];
                    value7[MenuScreen2.constants[25]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[37]] = (byte)MenuScreen2.constants[85];
                    value7[MenuScreen2.constants[9]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[39]] = (byte)MenuScreen2.constants[5];
                    value7[MenuScreen2.constants[41]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[42]] = (byte)MenuScreen2.constants[86];
                    value7[MenuScreen2.constants[44]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[45]] = (byte)MenuScreen2.constants[64];
                    value7[MenuScreen2.constants[26]] = (byte)MenuScreen2.constants[32];
                    value7[MenuScreen2.constants[46]] = (byte)MenuScreen2.constants[87];
                    value7[MenuScreen2.constants[47]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[48]] = (byte)MenuScreen2.constants[5];
                    value7[MenuScreen2.constants[14]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[50]] = (byte)MenuScreen2.constants[88];
                    value7[MenuScreen2.constants[30]] = (byte)MenuScreen2.constants[32];
                    value7[MenuScreen2.constants[52]] = (byte)MenuScreen2.constants[89];
                    value7[MenuScreen2.constants[53]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[12]] = (byte)MenuScreen2.constants[86];
                    value7[MenuScreen2.constants[20]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[54]] = (byte)MenuScreen2.constants[5];
                    value7[MenuScreen2.constants[29]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[55]] = (byte)MenuScreen2.constants[13];
                    value7[MenuScreen2.constants[32]] = (byte)MenuScreen2.constants[32];
                    value7[MenuScreen2.constants[66]] = (byte)MenuScreen2.constants[90];
                    value7[MenuScreen2.constants[5]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[68]] = (byte)MenuScreen2.constants[60];
                    value7[MenuScreen2.constants[31]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[70]] = (byte)MenuScreen2.constants[5];
                    value7[MenuScreen2.constants[71]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[72]] = (byte)MenuScreen2.constants[86];
                    value7[MenuScreen2.constants[73]] = (byte)MenuScreen2.constants[32];
                    value7[MenuScreen2.constants[74]] = (byte)MenuScreen2.constants[91];
                    value7[MenuScreen2.constants[75]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[76]] = (byte)MenuScreen2.constants[60];
                    value7[MenuScreen2.constants[78]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[79]] = (byte)MenuScreen2.constants[5];
                    value7[MenuScreen2.constants[57]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[28]] = (byte)MenuScreen2.constants[65];
                    value7[MenuScreen2.constants[36]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[82]] = (byte)MenuScreen2.constants[77];
                    value7[MenuScreen2.constants[2]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[33]] = (byte)MenuScreen2.constants[80];
                    value7[MenuScreen2.constants[34]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[35]] = (byte)MenuScreen2.constants[81];
                    value7[MenuScreen2.constants[92]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[38]] = (byte)MenuScreen2.constants[77];
                    value7[MenuScreen2.constants[40]] = (byte)MenuScreen2.constants[21];
                    value7[MenuScreen2.constants[43]] = (byte)MenuScreen2.constants[80];
                    MainCanvas.showAlert(StringDecoder.pairsToString(value7));
                }
            }
            catch (Exception ignored) {
                // keep polling on any failure
            }
        }
    }

    /**
     * Fills the 93-entry table used throughout the class. Most entries are plain literals, a few
     * are computed: entry 0 is 1, entry 1 is 1 << 1 = 2, entry 7 is 3 and entry 23 is -1.
     */
    private static void initConstants() {
        MenuScreen2.constants = new int[93];
        MenuScreen2.constants[0] = " ".length();
        MenuScreen2.constants[1] = " ".length() << " ".length();
        // 3 << (1 << (1 << 1)) is 3 << 4, which is 48, the default button width.
        MenuScreen2.constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        MenuScreen2.constants[3] = 85;
        MenuScreen2.constants[4] = 160;
        MenuScreen2.constants[5] = 32;
        MenuScreen2.constants[6] = 7;
        MenuScreen2.constants[7] = "   ".length();
        MenuScreen2.constants[8] = 5;
        MenuScreen2.constants[9] = 10;
        MenuScreen2.constants[10] = 200;
        MenuScreen2.constants[11] = 74;
        MenuScreen2.constants[12] = 25;
        MenuScreen2.constants[13] = 110;
        MenuScreen2.constants[14] = 20;
        MenuScreen2.constants[15] = 320;
        MenuScreen2.constants[16] = 6;
        MenuScreen2.constants[17] = 1000;
        MenuScreen2.constants[18] = 1001;
        MenuScreen2.constants[19] = 88;
        MenuScreen2.constants[20] = 26;
        // (0x6B ^ 0x78) is 0x13 and (0x75 ^ 0x6A) is 0x1F, so 0x13 & ~0x1F gives 0; this entry is
        // the zero used as a start index and first array slot.
        MenuScreen2.constants[21] = (0x6B ^ 0x78) & ~(0x75 ^ 0x6A);
        MenuScreen2.constants[22] = 4;
        MenuScreen2.constants[23] = -" ".length();
        MenuScreen2.constants[24] = 100;
        MenuScreen2.constants[25] = 8;
        MenuScreen2.constants[26] = 16;
        MenuScreen2.constants[27] = 58;
        MenuScreen2.constants[28] = 45;
        MenuScreen2.constants[29] = 28;
        MenuScreen2.constants[30] = 22;
        MenuScreen2.constants[31] = 34;
        MenuScreen2.constants[32] = 30;
        MenuScreen2.constants[33] = 49;
        MenuScreen2.constants[34] = 50;
        MenuScreen2.constants[35] = 51;
        MenuScreen2.constants[36] = 46;
        MenuScreen2.constants[37] = 9;
        MenuScreen2.constants[38] = 53;
        MenuScreen2.constants[39] = 11;
        MenuScreen2.constants[40] = 54;
        MenuScreen2.constants[41] = 12;
        MenuScreen2.constants[42] = 13;
        MenuScreen2.constants[43] = 55;
        MenuScreen2.constants[44] = 14;
        MenuScreen2.constants[45] = 15;
        MenuScreen2.constants[46] = 17;
        MenuScreen2.constants[47] = 18;
        MenuScreen2.constants[48] = 19;
        MenuScreen2.constants[49] = 56;
        MenuScreen2.constants[50] = 21;
        MenuScreen2.constants[51] = 57;
        MenuScreen2.constants[52] = 23;
        MenuScreen2.constants[53] = 24;
        MenuScreen2.constants[54] = 27;
        MenuScreen2.constants[55] = 29;
        MenuScreen2.constants[56] = 6666;
        MenuScreen2.constants[57] = 44;
        MenuScreen2.constants[58] = 76;
        MenuScreen2.constants[59] = -41;
        MenuScreen2.constants[60] = 105;
        MenuScreen2.constants[61] = 108;
        MenuScreen2.constants[62] = 111;
        MenuScreen2.constants[63] = 97;
        MenuScreen2.constants[64] = 104;
        MenuScreen2.constants[65] = 115;
        MenuScreen2.constants[66] = 31;
        MenuScreen2.constants[67] = -31;
        MenuScreen2.constants[68] = 33;
        MenuScreen2.constants[69] = 99;
        MenuScreen2.constants[70] = 35;
        MenuScreen2.constants[71] = 36;
        MenuScreen2.constants[72] = 37;
        MenuScreen2.constants[73] = 38;
        MenuScreen2.constants[74] = 39;
        MenuScreen2.constants[75] = 40;
        MenuScreen2.constants[76] = 41;
        MenuScreen2.constants[77] = 101;
        MenuScreen2.constants[78] = 42;
        MenuScreen2.constants[79] = 43;
        MenuScreen2.constants[80] = 114;
        MenuScreen2.constants[81] = 118;
        MenuScreen2.constants[82] = 47;
        MenuScreen2.constants[83] = 75;
        MenuScreen2.constants[84] = -12;
        MenuScreen2.constants[85] = 103;
        MenuScreen2.constants[86] = 116;
        MenuScreen2.constants[87] = -61;
        MenuScreen2.constants[88] = 107;
        MenuScreen2.constants[89] = -65;
        MenuScreen2.constants[90] = -47;
        MenuScreen2.constants[91] = -37;
        MenuScreen2.constants[92] = 52;
    }

    /**
     * Each of these helpers returns the plain Java comparison of its arguments, with no extra
     * logic, so every condition reads exactly like its operator.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    /**
     * Sets every static back to its default or to null, including constants. Until initStatics
     * runs again, any constructor or method that reads the table throws NullPointerException, and
     * pickRandomFn builds a new instance on its next call.
     */
    public static void clears() {
        MenuScreen2.instance = null;
        MenuScreen2.currentName = null;
        MenuScreen2.polling = false;
        MenuScreen2.connected = false;
        MenuScreen2.messages = null;
        MenuScreen2.requested = false;
        MenuScreen2.constants = null;
    }
}
