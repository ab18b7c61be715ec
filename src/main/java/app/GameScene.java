/*
 * Shows a horizontal row of selectable tiles and, separately, polls a server for the item list.
 * The constructor sizes and positions the row from the screen size. updateMenus moves the
 * selection with keys or the pointer, and a pointer release starts a countdown. onTick runs that
 * countdown and then calls openSelected, which sends the chosen name through PacketSender. render
 * draws each tile with four layered sprite sets and its text, and deliver maps soft-key ids to
 * actions. The static runNetworkLoop reads a line-based reply from a socket into GameMidlet's item
 * arrays, GameScreen4.messages3 and messages, using the shared static flags loaded, authorized and
 * pending.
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

public final class GameScene extends GameRunner implements MessageSink {
    /**
     * The one scene, created lazily by pickRandomFont and dropped again by clears.
     */
    private static GameScene instance;
    /**
     * Tile geometry shared by updateMenus and render: tile i starts at originX + i * (tileWidth +
     * spacing) and every tile's top is originY. Changing one formula without the other makes
     * pointer hits land on the wrong tile.
     */
    private int tileWidth;
    private int tileHeight;
    private int spacing;
    private int originX;
    private int originY;
    /**
     * Column index of the highlighted tile. A release outside the row sets it to constants[23].
     * onTick opens only non-negative values, so that value means nothing will be opened.
     */
    public int selected;
    /**
     * Parallel per-column arrays, all filled from outside this class. Each tile has four
     * sprite-set ids into World.sprites, an amount, a name, a label and a kind. A null name marks
     * an empty tile that render draws as a bare box. render reads indices constants[21] up to
     * constants[7] - 1, so every array must be at least that long.
     */
    public int[] modelIdsA;
    public int[] modelIdsB;
    public int[] modelIdsC;
    public int[] modelIdsD;
    public int[] amounts;
    public String[] names;
    public String[] labels;
    public byte[] kinds;
    /**
     * The left soft-key item, kept in a field so the constructor can make it softKeyLeft after the
     * other items exist. Pointer devices then drop it from the soft keys.
     */
    private ScreenItem panel;
    /**
     * Ticks left between a pointer release inside the row and the call to openSelected. Zero means
     * no open is pending.
     */
    private int cooldown;
    /**
     * Starts from constants[0]. enter() may overwrite it and then uses it to decide whether to
     * leave for GameScreen at once.
     */
    public boolean hasOptions = GameScene.constants[0] != 0;
    /**
     * Both margins are half the screen height, less or plus constants[1]. Field initializers run
     * on every construction and read constants, so class initialization must have filled constants
     * before the first instance exists.
     */
    private int marginLeft = GameScreen3.screenHeight / GameScene.constants[1] - GameScene.constants[1];
    private int marginRight = GameScreen3.screenHeight / GameScene.constants[1] + GameScene.constants[1];
    /**
     * Name of the tile last opened, recorded by openSelected just before the packet is sent.
     */
    public static String selectedName;
    /**
     * runNetworkLoop keeps running only while this is true. Only a fully successful item load sets
     * it to false.
     */
    public static boolean loaded;
    /**
     * Result of comparing the latest status line. While it is false, each new connection sends the
     * client hello first.
     */
    public static boolean authorized;
    /**
     * Receives every trimmed entry of the message line, appended after whatever it already holds.
     */
    public static ServerResponses messages;
    /**
     * Set once the hello has been sent. While it is false, each pass of the network loop first
     * shows the timed wait screen.
     */
    public static boolean pending;
    /**
     * Every number this class uses is read from this table by index. It is null after clears until
     * cinitclone rebuilds it.
     */
    private static int[] constants;

    static {
        // Registers the class with Static, then builds the static state. Instance field
        // initializers need constants, so this must finish before any GameScene is constructed.
        Static.regClass(178);
        cinitclone();
    }

    /**
     * Rebuilds the statics that clears empties. constants comes first so that anything run
     * afterwards during class loading can already read it.
     */
    public static void cinitclone() {
        initConstants();
        selectedName = "";
        messages = new ServerResponses();
    }

    /**
     * Returns the shared scene, creating it on the first call and again after clears has set
     * instance to null.
     */
    public static GameScene pickRandomFont() {
        if (isNull(instance)) {
            instance = new GameScene();
        }
        return instance;
    }

    /**
     * Starts from the default tile size. A screen narrower than constants[4] gets the narrower
     * width constants[5].
     */
    public GameScene() {
        tileWidth = constants[2];
        tileHeight = constants[3];
        if (isBelow(GameScreen3.screenWidth, constants[4])) {
            tileWidth = constants[5];
        }
        spacing = constants[6];
        // Subtraction binds tighter than >>, so the width of all tiles (gaps excluded) is taken
        // from the screen width before shifting right by constants[0]; constants[8] is then
        // subtracted. For example, with a screen width of 240, tiles totalling 180 and a shift of
        // one, the result is 30 before that adjustment.
        originX = (GameScreen3.screenWidth - constants[7] * tileWidth >> constants[0]) - constants[8];
        // Places the tile's vertical middle at GameScreen3.tileHeight, then moves it down by
        // constants[9].
        originY = GameScreen3.tileHeight - (tileHeight >> constants[0]) + constants[9];
        // Pointer devices wider than constants[10] get their own tile size, spacing and position,
        // with no vertical nudge. Within that case, screens narrower than constants[15] use the
        // tighter spacing constants[16] and are re-centred with the same value.
        if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && isAbove(GameScreen3.screenWidth, constants[10])) {
            tileWidth = constants[11];
            spacing = constants[12];
            tileHeight = constants[13];
            originX = (GameScreen3.screenWidth - constants[7] * tileWidth >> constants[0]) - constants[14];
            originY = GameScreen3.tileHeight - (tileHeight >> constants[0]);
            if (isBelow(GameScreen3.screenWidth, constants[15])) {
                spacing = constants[16];
                originX = (GameScreen3.screenWidth - constants[7] * tileWidth >> constants[0]) - constants[16];
            }
        }
        // panel and the centre item both carry id constants[17], so either one reaches the same
        // deliver case; the right item carries constants[18].
        softKeyLeft = null;
        panel = new ScreenItem(Labels.labelBack, this, constants[17], null);
        softKeyCenter = new ScreenItem("", this, constants[17], null);
        softKeyRight = new ScreenItem(Labels.labelHelp, this, constants[18], null);
        softKeyLeft = panel;
        // On pointer devices only the right item stays, and tiles are opened through updateMenus
        // and onTick instead of the soft keys.
        if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
            softKeyCenter = null;
            softKeyLeft = null;
        }
        // On pointer screens at least constants[15] wide, the right item moves to screenWidth /
        // constants[1] + constants[19] and sits constants[20] above the bottom edge.
        if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && isAtLeast(GameScreen3.screenWidth, constants[15])) {
            softKeyRight.posX = GameScreen3.screenWidth / constants[1] + constants[19];
            softKeyRight.posY = GameScreen3.screenHeight - constants[20];
        }
    }

    /**
     * Needs selected to be a valid index into names. onTick calls it only with a non-negative
     * selection, while deliver calls it with whatever selected holds. A filled tile records its
     * name, sends it, shows the confirm text and sets overlayVisible from constants[0]. An empty
     * tile enters GameScreen instead.
     */
    private void openSelected() {
        if (isNotNull(names[selected])) {
            selectedName = names[selected];
            PacketSender.getInstance().sendItem(names[selected]);
            GameScreen3.showModalMessage(Labels.confirmText);
            GameScreen3.overlayVisible = constants[0] != 0;
        } else {
            GameScreen.getInstance().enter();
        }
    }

    @Override
    public final void updateMenus() {
        // The base class handles input first, because the key and pointer state is cleared at the
        // end of this method.
        super.updateMenus();
        // Key constants[16] moves right and wraps from constants[7] back to constants[21]. Key
        // constants[22] moves left and wraps from below zero to constants[1].
        if (isNonZero(GameScreen3.keyPressed[constants[16]] ? 1 : 0)) {
            selected += constants[0];
            if (isAtLeast(selected, constants[7])) {
                selected = constants[21];
            }
        }
        if (isNonZero(GameScreen3.keyPressed[constants[22]] ? 1 : 0)) {
            selected -= constants[0];
            if (isNegative(selected)) {
                selected = constants[1];
            }
        }
        // While the pointer is held inside the row, the column is the x distance from originX
        // divided by the tile pitch. For example, with a 40-pixel tile and a 10-pixel gap, a
        // pointer 120 pixels in gives 120 / 50 = 2. Integer division makes the gap to the right of
        // a tile count as that tile. The hit rectangle also includes the gap after the last tile.
        if (isNonZero(GameScreen3.pointerDown ? 1 : 0) && isNonZero(GameScreen3.isPointerIn(originX, originY, constants[7] * (tileWidth + spacing), tileHeight) ? 1 : 0)) {
            int i;
            // Clamps the column to constants[1] on the right and to constants[21] for negative
            // results, so render and openSelected never index outside the arrays.
            if (isAbove(i = (GameScreen3.pointerX - originX) / (tileWidth + spacing), constants[1])) {
                i = constants[1];
            }
            if (isNegative(i)) {
                i = constants[21];
            }
            selected = i;
        }
        // A release inside the row arms the countdown with constants[8], so the tile opens a few
        // ticks later from onTick. A release outside cancels by setting selected to constants[23].
        if (isNonZero(GameScreen3.released ? 1 : 0)) {
            if (isNonZero(GameScreen3.isPointerIn(originX, originY, constants[7] * (tileWidth + spacing), tileHeight) ? 1 : 0)) {
                cooldown = constants[8];
            } else {
                selected = constants[23];
            }
        }
        // Clearing here makes each key press and release act in one frame only.
        GameScreen3.clearKeyState();
        GameScreen3.clearPressed();
    }

    @Override
    public final void onTick() {
        // World.tickCounter is shared. It is advanced inside the comparison and wraps back to
        // constants[24] once it exceeds screenWidth * constants[7] + constants[24].
        if (isAbove(World.tickCounter += constants[0], GameScreen3.screenWidth * constants[7] + constants[24])) {
            World.tickCounter = constants[24];
        }
        // If the countdown is armed with N at release, the Nth following tick opens the tile. The
        // non-negative check means a later release outside the row, which sets selected to
        // constants[23], cancels the open.
        if (isPositive(cooldown)) {
            cooldown -= constants[0];
            if (isZero(cooldown) && isNonNegative(selected)) {
                this.openSelected();
            }
        }
    }

    @Override
    public final void enter() {
        // Frees the map image and asks for garbage collection before the base class enters, so
        // that memory is available to this screen.
        CurrentMap.releaseMapImage();
        System.gc();
        super.enter();
        // names must already be assigned, because the scan reads names.length. At the first
        // non-null name, hasOptions takes the value of constants[21] and the scan stops. With no
        // names, hasOptions keeps its earlier value.
        int i = constants[21];
        while (!isAtLeast(i, names.length)) {
            if (!isNotNull(names[i])) {
                ++i;
                continue;
            }
            hasOptions = constants[21] != 0;
            break;
        }
        // When the flag is set, control passes straight on to GameScreen and this scene is left at
        // once.
        if (isNonZero(hasOptions ? 1 : 0)) {
            GameScreen.getInstance().enter();
        }
    }

    @Override
    public final void render(ScaledCanvas scaledGraphics) {
        // Draws in layers: background, tile boxes, then sprites and text, with the base class last
        // so its soft keys are painted on top.
        GameScreen3.paintBackground(scaledGraphics);
        int i = constants[21];
        // The first pass draws every tile box, empty or not. The selected column gets the border
        // box and the others the fill box, and each gets an outline.
        while (!isAtLeast(i, constants[7])) {
            if (isEqual(selected, i)) {
                ServerLink4.fillBorderBox(originX + i * (tileWidth + spacing), originY, tileWidth, tileHeight, scaledGraphics);
            } else {
                ServerLink4.fillFillBox(originX + i * (tileWidth + spacing), originY, tileWidth, tileHeight, scaledGraphics);
            }
            ServerLink4.drawFrameOutline(originX + i * (tileWidth + spacing), originY, tileWidth, tileHeight, scaledGraphics);
            ++i;
        }
        i = constants[21];
        // The second pass draws contents only for columns whose name is set.
        while (!isAtLeast(i, constants[7])) {
            if (isNotNull(names[i])) {
                int baseY;
                // Each model id must be a valid index into World.sprites. Only set A is validated
                // below, so sets B, C and D must already have every slot that offsetTable names.
                SpriteSet setA = World.sprites[modelIdsA[i]];
                SpriteSet setB = World.sprites[modelIdsB[i]];
                SpriteSet setC = World.sprites[modelIdsC[i]];
                SpriteSet setD = World.sprites[modelIdsD[i]];
                // Only set A is checked. If it has fewer than 8 slots, a null slot, or a frame
                // that SpriteCache reports as not ready, it is swapped for
                // GameState.pickSlot(kinds[i]) after GameState.refresh(). Sets B, C and D are drawn as
                // stored.
                if (!isNotNull(setA.slots) || isBelow(setA.slots.length, constants[25])) {
                    GameState.refresh();
                    setA = GameState.pickSlot(kinds[i]);
                } else {
                    // fall back to a fresh set as soon as a slot is missing or its frame is not ready
                    boolean allReady = true;
                    int slot = constants[21];
                    while (!isAtLeast(slot, setA.slots.length)) {
                        if (!isNotNull(setA.slots[slot]) || isZero(SpriteCache.isAvailable(setA.slots[slot].frame) ? 1 : 0)) {
                            allReady = false;
                            break;
                        }
                        ++slot;
                    }
                    if (!allReady) {
                        GameState.refresh();
                        setA = GameState.pickSlot(kinds[i]);
                    }
                }
                // Horizontal centre of the tile: its left edge plus tileWidth / constants[1].
                int centerX = originX + i * (tileWidth + spacing) + tileWidth / constants[1];
                // Without a pointer, the sprite baseline sits constants[26] below the tile's
                // middle. The layers are drawn D, B, C, A, so A is painted last and appears in
                // front. For a layer, offsetTable[constants[21]][layer] supplies the slot index at
                // [constants[21]], an x shift added at [constants[0]] and a y shift subtracted at
                // [constants[1]]. The chosen slot's own offsetX and offsetY are then added.
                if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
                    baseY = originY + tileHeight / constants[1] + constants[26];
                    SpriteCache.drawFrame(scaledGraphics, setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[7]][constants[0]]) + setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[7]][constants[1]]) + setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[0]][constants[0]]) + setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[0]][constants[1]]) + setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[1]][constants[0]]) + setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[1]][constants[1]]) + setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[21]][constants[0]]) + setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[21]][constants[1]]) + setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    // Only the selected tile's text is shown here. Its name, amount and label are
                    // centred at x = GameScreen3.tileWidth above the row, at originY less
                    // constants[28], constants[29] and constants[26]. The amount and label use the
                    // outlined style with fontB.
                    if (isEqual(selected, i)) {
                        // The separator is rebuilt from constants as bytes and turned into text by
                        // StringCipher.bytesToString. It sits between the Labels.prefixes entry
                        // and the value. The same bytes are built again for the amount line.
                        byte[] nameSeparator = new byte[constants[22]];
                        nameSeparator[constants[21]] = (byte) constants[21];
                        nameSeparator[constants[0]] = (byte) constants[27];
                        nameSeparator[constants[1]] = (byte) constants[21];
                        nameSeparator[constants[7]] = (byte) constants[5];
                        BitmapFont.fontO.drawString(scaledGraphics, Labels.prefixes[constants[21]] + StringCipher.bytesToString(nameSeparator) + names[i], GameScreen3.tileWidth, originY - constants[28], constants[1]);
                        byte[] amountSeparator = new byte[constants[22]];
                        amountSeparator[constants[21]] = (byte) constants[21];
                        amountSeparator[constants[0]] = (byte) constants[27];
                        amountSeparator[constants[1]] = (byte) constants[21];
                        amountSeparator[constants[7]] = (byte) constants[5];
                        BitmapFont.fontE.drawStringOutlined(scaledGraphics, Labels.prefixes[constants[0]] + StringCipher.bytesToString(amountSeparator) + amounts[i], GameScreen3.tileWidth, originY - constants[29], constants[1], BitmapFont.fontB);
                        BitmapFont.fontE.drawStringOutlined(scaledGraphics, labels[i], GameScreen3.tileWidth, originY - constants[26], constants[1], BitmapFont.fontB);
                    }
                } else {
                    // With a pointer, the baseline is constants[8] above the tile's middle, and
                    // text is drawn under every filled tile at its own centerX rather than only
                    // for the selection.
                    baseY = originY + tileHeight / constants[1] - constants[8];
                    SpriteCache.drawFrame(scaledGraphics, setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[7]][constants[0]]) + setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[7]][constants[1]]) + setD.slots[GameState.offsetTable[constants[21]][constants[7]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[0]][constants[0]]) + setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[0]][constants[1]]) + setB.slots[GameState.offsetTable[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[1]][constants[0]]) + setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[1]][constants[1]]) + setC.slots[GameState.offsetTable[constants[21]][constants[1]][constants[21]]].offsetY, constants[21], constants[21]);
                    SpriteCache.drawFrame(scaledGraphics, setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].frame, (centerX + GameState.offsetTable[constants[21]][constants[21]][constants[0]]) + setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].offsetX, (baseY - GameState.offsetTable[constants[21]][constants[21]][constants[1]]) + setA.slots[GameState.offsetTable[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
                    BitmapFont.fontO.drawString(scaledGraphics, names[i], centerX, originY + tileHeight / constants[1] + constants[8], constants[1]);
                    byte[] amountSeparator = new byte[constants[22]];
                    amountSeparator[constants[21]] = (byte) constants[21];
                    amountSeparator[constants[0]] = (byte) constants[27];
                    amountSeparator[constants[1]] = (byte) constants[21];
                    amountSeparator[constants[7]] = (byte) constants[5];
                    BitmapFont.fontE.drawString(scaledGraphics, Labels.prefixes[constants[0]] + StringCipher.bytesToString(amountSeparator) + amounts[i], centerX, originY + tileHeight / constants[1] + constants[30], constants[1]);
                    // The label line appears only on screens wider than constants[10], the same
                    // width test the constructor uses for the larger pointer layout.
                    if (isAbove(GameScreen3.screenWidth, constants[10])) {
                        BitmapFont.fontE.drawString(scaledGraphics, labels[i], centerX, originY + tileHeight / constants[1] + constants[31], constants[1]);
                    }
                }
            }
            ++i;
        }
        // Last, so the base class's items overlay the tiles.
        super.render(scaledGraphics);
    }

    /**
     * The ids match the command items built in the constructor: 1000 opens the selection, and 1001
     * disconnects ConnectionManager and resets the canvas flags. Any other id is ignored.
     */
    @Override
    public final void deliver(int id, Object data) {
        switch (id) {
            case 1000: {
                this.openSelected();
                break;
            }
            case 1001: {
                // The connection is closed before the main menu takes over.
                ConnectionManager.getInstance().disconnect();
                GameScreen3.mainMenu.enter();
                break;
            }
        }
    }

    // Polls the server until the item list has been received and stored.
    public static void runNetworkLoop() {
        // Runs while loaded is true. Only a complete item load clears it, so any failure leads to
        // another attempt after the next sleep.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The wait screen is shown only until the hello has gone out. After pending is
                // set, later passes poll without it.
                if (isZero(pending ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // A fixed 3120 ms pause comes before every attempt, including the first, so a
                // reply takes at least that long.
                Thread.sleep(3120L);
                // The host name is rebuilt byte by byte on every pass and turned into text by
                // StringCipher; the port is constants[56].
                byte[] hostBytes = new byte[constants[32]];
                hostBytes[constants[21]] = (byte) constants[21];
                hostBytes[constants[0]] = (byte) constants[33];
                hostBytes[constants[1]] = (byte) constants[21];
                hostBytes[constants[7]] = (byte) constants[34];
                hostBytes[constants[22]] = (byte) constants[21];
                hostBytes[constants[8]] = (byte) constants[35];
                hostBytes[constants[16]] = (byte) constants[21];
                hostBytes[constants[6]] = (byte) constants[36];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[37]] = (byte) constants[38];
                hostBytes[constants[9]] = (byte) constants[21];
                hostBytes[constants[39]] = (byte) constants[40];
                hostBytes[constants[41]] = (byte) constants[21];
                hostBytes[constants[42]] = (byte) constants[43];
                hostBytes[constants[44]] = (byte) constants[21];
                hostBytes[constants[45]] = (byte) constants[36];
                hostBytes[constants[26]] = (byte) constants[21];
                hostBytes[constants[46]] = (byte) constants[43];
                hostBytes[constants[47]] = (byte) constants[21];
                hostBytes[constants[48]] = (byte) constants[49];
                hostBytes[constants[14]] = (byte) constants[21];
                hostBytes[constants[50]] = (byte) constants[51];
                hostBytes[constants[30]] = (byte) constants[21];
                hostBytes[constants[52]] = (byte) constants[36];
                hostBytes[constants[53]] = (byte) constants[21];
                hostBytes[constants[12]] = (byte) constants[34];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[54]] = (byte) constants[35];
                hostBytes[constants[29]] = (byte) constants[21];
                hostBytes[constants[55]] = (byte) constants[33];
                String host = StringCipher.bytesToString(hostBytes);
                int port = constants[56];
                // Stays null until open succeeds, so the cleanup below closes only a socket that
                // exists.
                Socket socket = null;
                try {
                    try {
                        socket = SocketFactory.open(host, port);
                        OutputStream outputStream = socket.getOutputStream();
                        // With autoflush on, println sends the hello at once. Without it, the
                        // blocking readLine below could wait for a reply to a request never sent.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), GameScene.constants[0] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // Once a status has matched, authorized stays true, so later connections
                        // skip the hello and go straight to reading.
                        if (isZero(authorized ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            pending = GameScene.constants[0] != 0;
                        }
                        // The first line is the status. If the server closes first, readLine
                        // returns null and trim throws a NullPointerException. That passes through
                        // the cleanup catch and ends in the connection-error handler.
                        String status = bufferedReader.readLine().trim();
                        byte[] acceptedBytes = new byte[constants[1]];
                        acceptedBytes[constants[21]] = (byte) constants[21];
                        acceptedBytes[constants[0]] = (byte) constants[33];
                        // Recomputed from every status line, so a rejection clears it and the next
                        // pass sends the hello again.
                        authorized = status.equals(StringCipher.bytesToString(acceptedBytes));
                        if (isNonZero(authorized ? 1 : 0)) {
                            // An accepted reply is read in this order: title, line count, that
                            // many body lines, footer, item line, message line. A count that is
                            // not a number throws NumberFormatException and takes the
                            // connection-error path.
                            String title = bufferedReader.readLine();
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer body = new StringBuffer();
                            int line = constants[21];
                            while (!isAtLeast(line, lineCount)) {
                                // Each body line is followed by a separator built from bytes. For
                                // example, a count of 2 with lines "a" and "b" gives "a",
                                // separator, "b", separator.
                                StringBuffer appended = body.append(bufferedReader.readLine());
                                byte[] lineBreakBytes = new byte[constants[1]];
                                lineBreakBytes[constants[21]] = (byte) constants[21];
                                lineBreakBytes[constants[0]] = (byte) constants[9];
                                appended.append(StringCipher.bytesToString(lineBreakBytes));
                                ++line;
                            }
                            String footer = bufferedReader.readLine();
                            // The three entries go in as consecutive elements, in the order title,
                            // body, footer.
                            GameScreen4.messages3.addElement(title);
                            GameScreen4.messages3.addElement(body.toString());
                            GameScreen4.messages3.addElement(footer);
                            String itemData = bufferedReader.readLine();
                            String messageData = bufferedReader.readLine();
                            byte[] listSeparator = new byte[constants[1]];
                            listSeparator[constants[21]] = (byte) constants[21];
                            listSeparator[constants[0]] = (byte) constants[57];
                            // The message line is split on a separator string. Each piece is
                            // trimmed and appended to messages.
                            String[] messageList = NetworkClient4.split(messageData, StringCipher.bytesToString(listSeparator));
                            int index = constants[21];
                            while (!isAtLeast(index, messageList.length)) {
                                messages.addElement(messageList[index].trim());
                                ++index;
                            }
                            GameScreen3.activeDialog = null;
                            try {
                                byte[] itemSeparator = new byte[constants[1]];
                                itemSeparator[constants[21]] = (byte) constants[21];
                                itemSeparator[constants[0]] = (byte) constants[57];
                                String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(itemSeparator));
                                // All five arrays are replaced and sized to the item count before
                                // any entry is parsed. If an entry fails, earlier entries stay
                                // filled and later ones keep their null or zero defaults. loaded
                                // stays true, so the whole list is fetched again.
                                GameMidlet.itemNames = new String[items.length];
                                GameMidlet.itemValues = new String[items.length];
                                GameMidlet.itemCodes = new short[items.length];
                                GameMidlet.itemFlags = new byte[items.length];
                                GameMidlet.itemIds = new int[items.length];
                                int item = constants[21];
                                while (!isAtLeast(item, items.length)) {
                                    String entry = items[item].trim();
                                    byte[] fieldSeparator = new byte[constants[1]];
                                    fieldSeparator[constants[21]] = (byte) constants[21];
                                    fieldSeparator[constants[0]] = (byte) constants[27];
                                    // Each entry needs four fields: name, value, a short code and
                                    // a byte flag. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException. A value out of range throws
                                    // NumberFormatException; for example, a code of 40000 is above
                                    // the short limit of 32767. Both are handled by the catch
                                    // below.
                                    String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparator));
                                    GameMidlet.itemNames[item] = fields[constants[21]];
                                    GameMidlet.itemValues[item] = fields[constants[0]];
                                    GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[1]]);
                                    GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[7]]);
                                    // The id is the entry's position in the received list.
                                    GameMidlet.itemIds[item] = item;
                                    ++item;
                                }
                                // Saves the items, clears RecordStoreSync, rebuilds objects and
                                // enters the main menu. Only then is loaded cleared, which ends
                                // the loop. If any of these steps throws, loaded stays true and
                                // the parse-error message is shown instead.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                loaded = constants[21] != 0;
                            }
                            catch (Exception exception) {
                                // Parse-error text, assembled from bytes and shown as a timed
                                // message. The loop then tries again on the next pass.
                                byte[] parseErrorBytes = new byte[constants[34]];
                                parseErrorBytes[constants[21]] = (byte) constants[21];
                                parseErrorBytes[constants[0]] = (byte) constants[58];
                                parseErrorBytes[constants[1]] = (byte) constants[32];
                                parseErrorBytes[constants[7]] = (byte) constants[59];
                                parseErrorBytes[constants[22]] = (byte) constants[21];
                                parseErrorBytes[constants[8]] = (byte) constants[60];
                                parseErrorBytes[constants[16]] = (byte) constants[21];
                                parseErrorBytes[constants[6]] = (byte) constants[5];
                                parseErrorBytes[constants[25]] = (byte) constants[21];
                                parseErrorBytes[constants[37]] = (byte) constants[61];
                                parseErrorBytes[constants[9]] = (byte) constants[21];
                                parseErrorBytes[constants[39]] = (byte) constants[62];
                                parseErrorBytes[constants[41]] = (byte) constants[21];
                                parseErrorBytes[constants[42]] = (byte) constants[63];
                                parseErrorBytes[constants[44]] = (byte) constants[21];
                                parseErrorBytes[constants[45]] = (byte) constants[24];
                                parseErrorBytes[constants[26]] = (byte) constants[21];
                                parseErrorBytes[constants[46]] = (byte) constants[5];
                                parseErrorBytes[constants[47]] = (byte) constants[21];
                                parseErrorBytes[constants[48]] = (byte) constants[24];
                                parseErrorBytes[constants[14]] = (byte) constants[21];
                                parseErrorBytes[constants[50]] = (byte) constants[63];
                                parseErrorBytes[constants[30]] = (byte) constants[21];
                                parseErrorBytes[constants[52]] = (byte) constants[13];
                                parseErrorBytes[constants[53]] = (byte) constants[21];
                                parseErrorBytes[constants[12]] = (byte) constants[64];
                                parseErrorBytes[constants[20]] = (byte) constants[21];
                                parseErrorBytes[constants[54]] = (byte) constants[5];
                                parseErrorBytes[constants[29]] = (byte) constants[21];
                                parseErrorBytes[constants[55]] = (byte) constants[65];
                                parseErrorBytes[constants[32]] = (byte) constants[21];
                                parseErrorBytes[constants[66]] = (byte) constants[67];
                                parseErrorBytes[constants[5]] = (byte) constants[21];
                                parseErrorBytes[constants[68]] = (byte) constants[69];
                                parseErrorBytes[constants[31]] = (byte) constants[21];
                                parseErrorBytes[constants[70]] = (byte) constants[64];
                                parseErrorBytes[constants[71]] = (byte) constants[21];
                                parseErrorBytes[constants[72]] = (byte) constants[5];
                                parseErrorBytes[constants[73]] = (byte) constants[21];
                                parseErrorBytes[constants[74]] = (byte) constants[65];
                                parseErrorBytes[constants[75]] = (byte) constants[21];
                                parseErrorBytes[constants[76]] = (byte) constants[77];
                                parseErrorBytes[constants[78]] = (byte) constants[21];
                                parseErrorBytes[constants[79]] = (byte) constants[80];
                                parseErrorBytes[constants[57]] = (byte) constants[21];
                                parseErrorBytes[constants[28]] = (byte) constants[81];
                                parseErrorBytes[constants[36]] = (byte) constants[21];
                                parseErrorBytes[constants[82]] = (byte) constants[77];
                                parseErrorBytes[constants[2]] = (byte) constants[21];
                                parseErrorBytes[constants[33]] = (byte) constants[80];
                                GameScreen3.showTimedMessage(StringCipher.bytesToString(parseErrorBytes));
                            }
                        } else {
                            // On a rejected status, the next line from the server is shown as a
                            // timed message. authorized is now false, so the next pass starts with
                            // the hello again.
                            GameScreen3.showTimedMessage(bufferedReader.readLine());
                        }
                    }
                    catch (Throwable throwable) {
                        if (isNotNull(socket)) {
                            try {
                                socket.close();
                            }
                            catch (Throwable closeError) {
                                throwable.addSuppressed(closeError);
                            }
                        }
                        throw throwable;
                    }
                    // On the normal path the socket is closed here, and both branches go on to the
                    // next pass.
                    if (!isNotNull(socket)) continue;
                    socket.close();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[49]];
                    connectErrorBytes[constants[21]] = (byte) constants[21];
                    connectErrorBytes[constants[0]] = (byte) constants[83];
                    connectErrorBytes[constants[1]] = (byte) constants[21];
                    connectErrorBytes[constants[7]] = (byte) constants[64];
                    connectErrorBytes[constants[22]] = (byte) constants[21];
                    connectErrorBytes[constants[8]] = (byte) constants[84];
                    connectErrorBytes[constants[16]] = (byte) constants[21];
                    connectErrorBytes[constants[6]] = (byte) constants[13];
                    connectErrorBytes[constants[25]] = (byte) constants[21];
                    connectErrorBytes[constants[37]] = (byte) constants[85];
                    connectErrorBytes[constants[9]] = (byte) constants[21];
                    connectErrorBytes[constants[39]] = (byte) constants[5];
                    connectErrorBytes[constants[41]] = (byte) constants[21];
                    connectErrorBytes[constants[42]] = (byte) constants[86];
                    connectErrorBytes[constants[44]] = (byte) constants[21];
                    connectErrorBytes[constants[45]] = (byte) constants[64];
                    connectErrorBytes[constants[26]] = (byte) constants[32];
                    connectErrorBytes[constants[46]] = (byte) constants[87];
                    connectErrorBytes[constants[47]] = (byte) constants[21];
                    connectErrorBytes[constants[48]] = (byte) constants[5];
                    connectErrorBytes[constants[14]] = (byte) constants[21];
                    connectErrorBytes[constants[50]] = (byte) constants[88];
                    connectErrorBytes[constants[30]] = (byte) constants[32];
                    connectErrorBytes[constants[52]] = (byte) constants[89];
                    connectErrorBytes[constants[53]] = (byte) constants[21];
                    connectErrorBytes[constants[12]] = (byte) constants[86];
                    connectErrorBytes[constants[20]] = (byte) constants[21];
                    connectErrorBytes[constants[54]] = (byte) constants[5];
                    connectErrorBytes[constants[29]] = (byte) constants[21];
                    connectErrorBytes[constants[55]] = (byte) constants[13];
                    connectErrorBytes[constants[32]] = (byte) constants[32];
                    connectErrorBytes[constants[66]] = (byte) constants[90];
                    connectErrorBytes[constants[5]] = (byte) constants[21];
                    connectErrorBytes[constants[68]] = (byte) constants[60];
                    connectErrorBytes[constants[31]] = (byte) constants[21];
                    connectErrorBytes[constants[70]] = (byte) constants[5];
                    connectErrorBytes[constants[71]] = (byte) constants[21];
                    connectErrorBytes[constants[72]] = (byte) constants[86];
                    connectErrorBytes[constants[73]] = (byte) constants[32];
                    connectErrorBytes[constants[74]] = (byte) constants[91];
                    connectErrorBytes[constants[75]] = (byte) constants[21];
                    connectErrorBytes[constants[76]] = (byte) constants[60];
                    connectErrorBytes[constants[78]] = (byte) constants[21];
                    connectErrorBytes[constants[79]] = (byte) constants[5];
                    connectErrorBytes[constants[57]] = (byte) constants[21];
                    connectErrorBytes[constants[28]] = (byte) constants[65];
                    connectErrorBytes[constants[36]] = (byte) constants[21];
                    connectErrorBytes[constants[82]] = (byte) constants[77];
                    connectErrorBytes[constants[2]] = (byte) constants[21];
                    connectErrorBytes[constants[33]] = (byte) constants[80];
                    connectErrorBytes[constants[34]] = (byte) constants[21];
                    connectErrorBytes[constants[35]] = (byte) constants[81];
                    connectErrorBytes[constants[92]] = (byte) constants[21];
                    connectErrorBytes[constants[38]] = (byte) constants[77];
                    connectErrorBytes[constants[40]] = (byte) constants[21];
                    connectErrorBytes[constants[43]] = (byte) constants[80];
                    GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
                }
                continue;
            }
            catch (Exception exception) {
                // any other failure is retried on the next pass
            }
        }
    }

    /**
     * Fills a 93-entry table from string lengths, shifts, XORs and sums. Every other method reads
     * its numbers by index, so this must run before any instance is built; cinitclone runs it
     * during class initialization.
     */
    private static void initConstants() {
        GameScene.constants = new int[93];
        GameScene.constants[0] = " ".length();
        GameScene.constants[1] = " ".length() << " ".length();
        GameScene.constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        GameScene.constants[3] = 2 ^ 0x57;
        GameScene.constants[4] = ("   ".length() << ("   ".length() << " ".length()) ^ 25 + 28 - -67 + 77)
                << (" ".length() << (" ".length() << " ".length()) ^ " ".length());
        GameScene.constants[5] = " ".length() << (0x78 ^ 0x7d);
        GameScene.constants[6] = (0x43 ^ 0x6e) << " ".length() ^ (0x4b ^ 0x16);
        GameScene.constants[7] = "   ".length();
        GameScene.constants[8] = 0x72 ^ 0x77;
        GameScene.constants[9] = (0x56 ^ 0x53) << " ".length();
        GameScene.constants[10] = ((0x3a ^ 0x17) << (" ".length() << " ".length()) ^ 166 + 24 - 169 + 152) << "   ".length();
        GameScene.constants[11] = (0xd ^ 0x28) << " ".length();
        GameScene.constants[12] = 0xb6 ^ 0xaf;
        GameScene.constants[13] = (0xa6 ^ 0x91 ^ (0xce ^ 0x8b) & ~(0x64 ^ 0x21)) << " ".length();
        GameScene.constants[14] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
        GameScene.constants[15] = (0x1a ^ 0x1f) << ("   ".length() << " ".length());
        GameScene.constants[16] = "   ".length() << " ".length();
        GameScene.constants[17] = ((0x6f ^ 0x6a) << "   ".length() ^ (2 ^ 0x57)) << "   ".length();
        GameScene.constants[18] = 573 + 349 - 38 + 117;
        GameScene.constants[19] = (0x2c ^ 0x27) << "   ".length();
        GameScene.constants[20] = ((0xc ^ 0x1d) << (" ".length() << " ".length()) ^ (0x16 ^ 0x5f)) << " ".length();
        GameScene.constants[21] = (0x33 ^ 0x24) & ~(8 ^ 0x1f);
        GameScene.constants[22] = " ".length() << (" ".length() << " ".length());
        GameScene.constants[23] = -" ".length();
        GameScene.constants[24] = (0xbe ^ 0xa7) << (" ".length() << " ".length());
        GameScene.constants[25] = " ".length() << "   ".length();
        GameScene.constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        GameScene.constants[27] = (0x14 ^ 9) << " ".length();
        GameScene.constants[28] = 0xc1 ^ 0xb4 ^ (0x69 ^ 0x62) << "   ".length();
        GameScene.constants[29] = (0x72 ^ 0x75) << (" ".length() << " ".length());
        GameScene.constants[30] = (0x31 ^ 0x3a) << " ".length();
        GameScene.constants[31] = (0x3e ^ 0x2f) << " ".length();
        GameScene.constants[32] = (0x62 ^ 0x23 ^ (0xb9 ^ 0x9e) << " ".length()) << " ".length();
        GameScene.constants[33] = 0x81 ^ 0xb0;
        GameScene.constants[34] = ((9 ^ 0x58) << " ".length() ^ 29 + 167 - 87 + 78) << " ".length();
        GameScene.constants[35] = 104 + 66 - 11 + 20 ^ " ".length() << (0x2b ^ 0x2c);
        GameScene.constants[36] = (0x36 ^ 0x21) << " ".length();
        GameScene.constants[37] = 0x1f ^ 0x16;
        GameScene.constants[38] = 0x4f ^ 0x7a;
        GameScene.constants[39] = (0x5a ^ 0x77) << (" ".length() << " ".length()) ^ 86 + 173 - 97 + 29;
        GameScene.constants[40] = (139 + 132 - 171 + 87 ^ (0x8c ^ 0x89) << (0x7b ^ 0x7e)) << " ".length();
        GameScene.constants[41] = "   ".length() << (" ".length() << " ".length());
        GameScene.constants[42] = 18 + 104 - -2 + 65 ^ (0x35 ^ 0x3e) << (" ".length() << (" ".length() << " ".length()));
        GameScene.constants[43] = 110 + 18 - 104 + 109 ^ (0xfa ^ 0xa3) << " ".length();
        GameScene.constants[44] = (0x29 ^ 0x2e) << " ".length();
        GameScene.constants[45] = 0x10 ^ 0x1f;
        GameScene.constants[46] = 0x5a ^ 0x67 ^ (0xa2 ^ 0xa9) << (" ".length() << " ".length());
        GameScene.constants[47] = (0x4e ^ 0x25 ^ (0x55 ^ 0x64) << " ".length()) << " ".length();
        GameScene.constants[48] = 0x5d ^ 0x4e;
        GameScene.constants[49] = (" ".length() << ("   ".length() << " ".length()) ^ (0x63 ^ 0x24)) << "   ".length();
        GameScene.constants[50] = 0xd4 ^ 0xc1;
        GameScene.constants[51] = " ".length() << " ".length() ^ (0x2c ^ 0x17);
        GameScene.constants[52] = 0x5b ^ 0x28 ^ (9 ^ 0x10) << (" ".length() << " ".length());
        GameScene.constants[53] = "   ".length() << "   ".length();
        GameScene.constants[54] = 0x19 ^ 2;
        GameScene.constants[55] = (0xb8 ^ 0xbd) << (" ".length() << " ".length()) ^ (0xc8 ^ 0xc1);
        GameScene.constants[56] = 44 + 344 - -71 + 44 + (283 + 56 - 152 + 118 << (" ".length() << " ".length()))
                - (247 + 319 - 281 + 116 << " ".length()) + (96 + 348 - 187 + 346 << (" ".length() << " ".length()))
                << " ".length();
        GameScene.constants[57] = ((0xec ^ 0x89) << " ".length() ^ 28 + 59 - 8 + 114) << (" ".length() << " ".length());
        GameScene.constants[58] = (0x2c ^ 0x3f) << (" ".length() << " ".length());
        GameScene.constants[59] = -(0x71 ^ 0x58);
        GameScene.constants[60] = 0x3b ^ 0x52;
        GameScene.constants[61] = ((0x14 ^ 0x33) << " ".length() ^ (0xd1 ^ 0x84)) << (" ".length() << " ".length());
        GameScene.constants[62] = 0x2b ^ 0x44;
        GameScene.constants[63] = 0xa ^ 0x65 ^ (0x5b ^ 0x5c) << " ".length();
        GameScene.constants[64] = (0x4d ^ 0x40) << "   ".length();
        GameScene.constants[65] = 9 ^ 0x7a;
        GameScene.constants[66] = 0xb7 ^ 0xa8;
        GameScene.constants[67] = -(0xb4 ^ 0xab);
        GameScene.constants[68] = 0x1e ^ 0x3f;
        GameScene.constants[69] = 8 ^ 0x6b;
        GameScene.constants[70] = 0xa3 ^ 0x80;
        GameScene.constants[71] = ((0xa2 ^ 0x8f) << (" ".length() << " ".length()) ^ 129 + 79 - 164 + 145)
                << (" ".length() << " ".length());
        GameScene.constants[72] = (0x6f ^ 0x62) << (" ".length() << " ".length()) ^ (0xbb ^ 0xaa);
        GameScene.constants[73] = (0x67 ^ 0x74) << " ".length();
        GameScene.constants[74] = 6 + 71 - 67 + 163 ^ (0x34 ^ 0x71) << " ".length();
        GameScene.constants[75] = (0x27 ^ 0x22) << "   ".length();
        GameScene.constants[76] = 0x36 ^ 5 ^ (0x4b ^ 0x46) << " ".length();
        GameScene.constants[77] = 0x7b ^ 0x5e ^ " ".length() << ("   ".length() << " ".length());
        GameScene.constants[78] = ((0xe4 ^ 0xa1) << " ".length() ^ 158 + 71 - 149 + 79) << " ".length();
        GameScene.constants[79] = (0xb4 ^ 0xb9) << " ".length() ^ (0x78 ^ 0x49);
        GameScene.constants[80] = ((0x85 ^ 0xc2) << " ".length() ^ 93 + 24 - 54 + 120) << " ".length();
        GameScene.constants[81] = (0x83 ^ 0xb8) << " ".length();
        GameScene.constants[82] = (0xc ^ 5) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 110 - 87 + 117;
        GameScene.constants[83] = "   ".length() << (0x6b ^ 0x6e) ^ (0xbb ^ 0x90);
        GameScene.constants[84] = -(0x5d ^ 0x51);
        GameScene.constants[85] = 0x10 ^ 0x77;
        GameScene.constants[86] = ("   ".length() << " ".length() ^ (0x32 ^ 0x29)) << (" ".length() << " ".length());
        GameScene.constants[87] = -((0x30 ^ 0x67) << " ".length() ^ 47 + 59 - 64 + 105);
        GameScene.constants[88] = 0x57 ^ 0x3c;
        GameScene.constants[89] = -(0x60 ^ 0x21);
        GameScene.constants[90] = -(79 + 23 - -56 + 3 ^ (0x31 ^ 0x76) << " ".length());
        GameScene.constants[91] = -((0xb ^ 6) << " ".length() ^ (0xb ^ 0x34));
        GameScene.constants[92] = (0xb0 ^ 0xbd) << (" ".length() << " ".length());
    }

    /**
     * Comparison wrappers used in place of inline operators. Booleans reach the int checks as 1 or
     * 0, so isNonZero(flag ? 1 : 0) is simply the flag.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isBelow(int n, int n2) {
        return n < n2;
    }

    private static boolean isAbove(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * Resets all statics to their defaults and drops the shared scene. Until cinitclone runs
     * again, constants and messages are null, so constructing a scene, calling updateMenus or
     * render, or running the network loop would throw NullPointerException.
     */
    public static void clears() {
        instance = null;
        selectedName = null;
        loaded = false;
        authorized = false;
        messages = null;
        pending = false;
        constants = null;
    }
}
