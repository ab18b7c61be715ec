package app;

import javax.microedition.lcdui.Image;

/**
 * The in-game map screen and the static state of the map view: the view size, the camera, the
 * lists of what stands on the map (actors, other players, units, effects), the selection, the
 * chat channel and the delayed action. No copy of the program holds this class; it is written
 * from what its callers use.
 */
public final class World extends GameRunner implements MessageSink {

    /** Size of the map view in pixels, and where it is laid out on the screen. */
    public static int viewWidth;
    public static int viewHeight;
    public static int originX;
    public static int originY;
    /** Screen row the HUD lines are laid out from. */
    public static int baseY;

    /** Top-left corner of the view in map pixels. */
    public static int cameraX;
    public static int cameraY;

    /** Map bounds in pixels (Actor.isBlocked tests against them), and in tiles. */
    public static int minX;
    public static int minY;
    public static int width;
    public static int height;
    public static int minCol;
    public static int maxCol;
    public static int maxRow;

    /** Models (looks) there are sprite sets for. */
    public static final int MODELS = 29;
    /** Size of a map tile in pixels. */
    public static final int TILE = 24;
    /** Tile flags of the current map by row and column (WALL marks a wall). */
    public static byte[][] tileFlags;
    /** Added to a target's y where ground effects are spawned. */
    public static int offset;

    /** flagA is raised when the local player is hit; flagB counts the hit flash down. */
    public static int flagA;
    public static int flagB;

    /** Actors (monsters, NPCs), other players, units, objects, links and buildings on the map. */
    public static ServerResponses actors = new ServerResponses();
    public static ServerResponses players = new ServerResponses();
    public static ServerResponses units = new ServerResponses();
    public static ServerResponses objects = new ServerResponses();
    public static ServerResponses links = new ServerResponses();
    public static ServerResponses buildings = new ServerResponses();
    public static ServerResponses entries = new ServerResponses();
    /** Markers the world map shows (Actors: posX, posY). */
    public static ServerResponses cells = new ServerResponses();
    public static ServerResponses connections = new ServerResponses();
    public static ServerResponses partyMembers = new ServerResponses();
    /** Effects, missiles, drops and floating texts that a map reset empties. */
    public static ServerResponses effects = new ServerResponses();
    public static ServerResponses missiles = new ServerResponses();
    public static ServerResponses drops = new ServerResponses();
    public static ServerResponses floatingTexts = new ServerResponses();
    public static ServerResponses chasers = new ServerResponses();
    /** Menu-background messages (LoginScreen2 empties them). */
    public static ServerResponses messages = new ServerResponses();

    /**
     * Effect animations by index (AnimatedEffect) and sprite sets by model id: one set for each
     * look the creation screen offers (GameScreen's looks go up to 28) and the character list
     * shows.
     */
    public static EffectAnimation[] animations = new EffectAnimation[0];
    public static SpriteSet[] sprites = new SpriteSet[MODELS];
    static {
        for (int model = 0; model < MODELS; model++) {
            sprites[model] = SpriteSet.of(model);
        }
    }
    public static ServerConnection3[] registry;
    /** Text shown over a player per skill template id, and monster names by type. */
    public static String[] skillTexts = new String[0];
    public static String[] monsterNames = new String[0];

    /**
     * Images the map, the effects and the panels draw. No file of the program names them, so a
     * blank image stands in for each.
     */
    public static Image worldImage;
    public static Image spriteA;
    public static Image spriteB;
    public static Image spriteC;
    public static Image spriteD;
    public static Image spriteE;
    public static Image spriteF;
    public static Image hitImage;
    public static Image normalImage;
    public static Image tileSheet;
    public static Image cachedImage;

    /** The upgrade panel: the item to upgrade, the stones and the batch to merge, their costs. */
    public static Post upgradeTarget;
    public static Post[] upgradeStones = new Post[0];
    public static int selectedIndex;
    public static Post[] mergeBatch = new Post[0];
    public static int[] mergeCosts = new int[0];
    public static int[] stoneValues = new int[0];
    /** Per-slot divisors of the spot the player keeps (SessionWorker). */
    public static int[] weights = new int[0];
    /** The fuse panel's per-tier tables (RouteBot). */
    public static int[] digitImages = new int[0];
    public static int[] lastScores = new int[0];
    public static int[] titleImages = new int[0];
    public static int[] lastLevels = new int[0];
    public static int[] tileImages = new int[0];
    public static int[] lastFlags = new int[0];
    public static int[] limits = new int[0];
    private static boolean panelLoading;

    /** The selected tab, and the world-map location under the cursor (-1: none). */
    public static byte selectedTab;
    public static int hoverIndex = -1;

    /** Channel the chat line sends to; the chat log's state. */
    public static byte chatChannel;
    public static boolean showingLog;
    public static int scrollLine;

    /** Action run once its time has come (see GameScreen3.run). */
    public static boolean actionPending;
    public static long actionDue;
    public static int actionId;

    /** While set the keys do not walk the player. */
    public static boolean moveLocked;
    public static boolean overlayHidden;
    public static boolean editMode;
    /** Menu background scroll counter. */
    public static int tickCounter;
    /** The tile flag of walls: the player does not walk into such a tile. */
    public static final int WALL = 2;
    /** Upgrade level the upgrade panel shows (upgrade task). */
    public static int upgradeLevel;
    /** Pixels the local player walks per tick while a direction key is held. */
    public static final int STEP = 4;

    static {
        try {
            Image blank = Image.createRGBImage(new int[256 * 256], 256, 256, true);
            worldImage = spriteA = spriteB = spriteC = spriteD = spriteE = spriteF = blank;
            hitImage = normalImage = tileSheet = blank;
        } catch (RuntimeException noDisplay) {
            // no device yet: the images stay null
        }
    }

    private static boolean active;
    private static byte nearby;

    public static World instance;

    /** The soft key that brings this screen back (MapScreen's back command). */
    public ScreenItem centerKey;

    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    public static void setActive(boolean on) {
        active = on;
    }

    public static boolean isPlaying() {
        return active;
    }

    public static void setViewport(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    /** Forgets the map: its lists, its bounds and the camera. */
    public static void reset() {
        actors.removeAllElements();
        players.removeAllElements();
        units.removeAllElements();
        links.removeAllElements();
        buildings.removeAllElements();
        connections.removeAllElements();
        tileFlags = null;
        cameraX = cameraY = 0;
        flagA = flagB = 0;
    }

    /** Removes the objects and effects lying on the map. */
    public static void clearObjects() {
        objects.removeAllElements();
        effects.removeAllElements();
        chasers.removeAllElements();
        ClientBase.sessionList.removeAllElements();
    }

    /** Centres the camera on the local player, kept inside the map. */
    public static void refresh() {
        GameState me = GameState.getInstance();
        cameraX = me.x - viewWidth / 2;
        cameraY = me.y - viewHeight / 2;
        if (cameraX > minX + width - viewWidth) {
            cameraX = minX + width - viewWidth;
        }
        if (cameraY > minY + height - viewHeight) {
            cameraY = minY + height - viewHeight;
        }
        if (cameraX < minX) {
            cameraX = minX;
        }
        if (cameraY < minY) {
            cameraY = minY;
        }
    }

    public void update() {
        refresh();
    }

    public void scrollToEnd() {
        scrollLine = Navigator.getInstance().current().outputLines.size() - 1;
    }

    /** Draws the hit flash over the whole screen while it lasts. */
    public static void paintOverlay(ScaledCanvas g) {
        if (flagA != 0 && isPlaying()) {
            g.setColor(0xff0000);
            g.drawRect(0, 0, viewWidth - 1, viewHeight - 1);
        }
    }

    public static int tileFlagsAt(int x, int y) {
        if (tileFlags == null || x < 0 || y < 0 || y / TILE >= tileFlags.length
                || x / TILE >= tileFlags[y / TILE].length) {
            return 0;
        }
        return tileFlags[y / TILE][x / TILE];
    }

    /** Fills the marker list of the world map (cells) with the actors on the map. */
    public static void updateMarkers() {
        cells.removeAllElements();
        for (int i = 0; i < actors.size(); i++) {
            cells.addElement(actors.elementAt(i));
        }
    }

    /** The world-map location under the cursor, or -1. */
    public static int getHoverIndex() {
        return hoverIndex;
    }

    /** Looks at the tile in front of the local player; nearbyKind() then gives its kind. */
    public static void scanNearby() {
        GameState me = GameState.getInstance();
        nearby = (byte) tileFlagsAt(me.x, me.y + TILE);
    }

    public static byte nearbyKind() {
        return nearby;
    }

    public static boolean isObstacle(int x, int y, int mask) {
        return (tileFlagsAt(x, y) & mask) != 0;
    }

    /** The top of the tile row that y lies in. */
    public static int snapY(int y) {
        return y - y % TILE;
    }

    public static GameState findPlayer(int id) {
        for (int i = players.size() - 1; i >= 0; i--) {
            GameState player = (GameState) players.elementAt(i);
            if (player.id == id) {
                return player;
            }
        }
        return null;
    }

    public static GameState findPlayer(String name) {
        for (int i = players.size() - 1; i >= 0; i--) {
            GameState player = (GameState) players.elementAt(i);
            if (name.equals(player.name)) {
                return player;
            }
        }
        return null;
    }

    /** The actor (NPC or monster) with the given id on the map, or null. */
    public static Actor findEntity(int id) {
        return Actor.findById(id);
    }

    /** The upgrade panel's canvas: the game canvas, which flush()/redraw() close and repaint. */
    public static World getCanvas() {
        return getInstance();
    }

    /** Closes the upgrade panel (the map is shown again). */
    public void flush() {
        panelLoading = false;
        enter();
    }

    public void redraw() {
        GameCanvas.instance.repaint();
    }

    /** Whether the upgrade panel is still loading its data. */
    public static boolean isMoving() {
        return panelLoading;
    }

    public static Building getBuilding(int index) {
        return index < buildings.size() ? (Building) buildings.elementAt(index) : null;
    }

    /** The nearest actor within range of the local player, or null. */
    public static Actor nearestActor(int range) {
        GameState me = GameState.getInstance();
        Actor best = null;
        int bestDistance = range;
        for (int i = actors.size() - 1; i >= 0; i--) {
            Actor actor = (Actor) actors.elementAt(i);
            int d = GameUtil.distance(me.x, me.y, actor.posX, actor.posY);
            if (d <= bestDistance) {
                best = actor;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * The map fills the screen; the HUD and the soft keys are drawn over it. The map's bounds in
     * tiles follow its bounds in pixels (actors leaving them start over).
     */
    public void enter() {
        originX = originY = 0;
        setViewport(GameScreen3.screenWidth, GameScreen3.screenHeight);
        minCol = minX / TILE;
        maxCol = (minX + width) / TILE;
        maxRow = (minY + height) / TILE;
        super.enter();
    }

    public void onTick() {
        // The OFF half of the auto on/off schedule (SettingsForm5); the login menu's tick reads the
        // ON half. At an OFF time the game goes off: the connection closes and the login menu
        // shows, where the next ON time logs in again.
        java.time.LocalTime time = java.time.LocalTime.now().withSecond(0).withNano(0);
        if (SettingsForm5.secondOption && CommandDispatcher.doneList.contains(time)) {
            SettingsForm5.extraFlag = false;
            ConnectionManager.getInstance().disconnect();
            GameScreen3.mainMenu.enter();
            return;
        }
        if (!active) {
            return;
        }
        GameState me = GameState.getInstance();
        int dx = 0;
        int dy = 0;
        if (GameScreen3.keyState[4]) {
            dx = -STEP;
        } else if (GameScreen3.keyState[6]) {
            dx = STEP;
        }
        if (GameScreen3.keyState[2]) {
            dy = -STEP;
        } else if (GameScreen3.keyState[8]) {
            dy = STEP;
        }
        if ((dx != 0 || dy != 0) && !moveLocked && !isObstacle(me.x + dx, me.y + dy, WALL)) {
            GameState.moveTo(me.x + dx, me.y + dy);
        }
        for (int i = actors.size() - 1; i >= 0; i--) {
            if (i < actors.size()) {
                ((Actor) actors.elementAt(i)).step();
            }
        }
        for (int i = ClientBase.sessionList.size() - 1; i >= 0; i--) {
            if (i < ClientBase.sessionList.size()) {
                ((ClientBase) ClientBase.sessionList.elementAt(i)).update();
            }
        }
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (i < objects.size()) {
                ((Creature2) objects.elementAt(i)).tick();
            }
        }
        for (int i = 0; i < buildings.size(); i++) {
            ((Building) buildings.elementAt(i)).update();
        }
        if (flagA != 0 && ++flagB > 6) {
            flagA = flagB = 0;
        }
        refresh();
    }

    /**
     * The keys of the map, read before the soft keys (the map has no centre soft key, so fire is
     * its own): fire targets the nearest actor and, on the actor already targeted, attacks it; '0'
     * opens the bot menu, '9' the world map. While the chat line is open the keys are its own, and
     * its send and close items stand in the left and right soft keys' places (a tap on one of
     * them is a tap on that soft key).
     */
    public void updateMenus() {
        NetworkClient chat = NetworkClient.getInstance();
        softKeyLeft = chat.loggedIn ? chat.primaryChannel : null;
        softKeyRight = chat.loggedIn ? chat.secondaryChannel : null;
        if (active && !chat.loggedIn) {
            if (GameScreen3.keyPressed[5]) {
                GameScreen3.keyPressed[5] = false;
                GameState me = GameState.getInstance();
                Actor target = nearestActor(TILE * 4);
                if (target != null && target == me.currentTarget) {
                    PacketSender.getInstance().sendTargetAction(target.jitter, 0);
                }
                me.currentTarget = target;
            }
            if (GameScreen3.keyPressed[0]) {
                GameScreen3.keyPressed[0] = false;
                BotMenu.open();
            }
            if (GameScreen3.keyPressed[9]) {
                GameScreen3.keyPressed[9] = false;
                MapScreen.getInstance().enter();
            }
        }
        super.updateMenus();
    }

    /** A letter key opens the chat line; while it is open every key goes to it. */
    public void onEvent(int key) {
        NetworkClient chat = NetworkClient.getInstance();
        if (chat.loggedIn || key >= 'A' && key <= 'Z' || key >= 'a' && key <= 'z') {
            chat.connect(key, GameScreen3.getInstance(), "");
        }
    }

    public void render(ScaledCanvas g) {
        g.setClip(originX, originY, viewWidth, viewHeight);
        g.setColor(0x204020);
        g.fillRect(originX, originY, viewWidth, viewHeight);
        toMap(g);
        for (int i = 0; i < buildings.size(); i++) {
            ((Building) buildings.elementAt(i)).draw(g);
        }
        for (int i = 0; i < actors.size(); i++) {
            ((Actor) actors.elementAt(i)).draw(g);
        }
        for (int i = 0; i < players.size(); i++) {
            drawPlayer(g, (GameState) players.elementAt(i), 0x8080ff);
        }
        drawPlayer(g, GameState.getInstance(), 0xffffff);
        GameState.getInstance().draw(g);
        for (int i = 0; i < objects.size(); i++) {
            ((Creature2) objects.elementAt(i)).render(g);
        }
        for (int i = 0; i < ClientBase.sessionList.size(); i++) {
            toMap(g); // an effect may move the origin (Swarm draws in screen pixels)
            ((ClientBase) ClientBase.sessionList.elementAt(i)).handle(g);
        }
        g.translate(-g.getOriginX(), -g.getOriginY());
        paintOverlay(g);
        NetworkClient.getInstance().send(g);
        super.render(g);
    }

    /** Puts the origin at the map's (0, 0): map pixels are drawn where they show on screen. */
    private static void toMap(ScaledCanvas g) {
        g.translate(originX - cameraX - g.getOriginX(), originY - cameraY - g.getOriginY());
    }

    /** A player has no sprite data of its own here: a plain box stands in for it. */
    private static void drawPlayer(ScaledCanvas g, GameState player, int color) {
        g.setColor(color);
        g.drawRect(player.x - 6, player.y - 20, 12, 20);
    }

    /** Runs a popup entry or the delayed action that belongs to the map. */
    public void deliver(int action, Object payload) {
        PacketSender.getInstance().sendAction(action);
    }
}
