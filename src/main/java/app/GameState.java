package app;

/**
 * A player on the map, and the base of what stands on the map like one (Building);
 * getInstance() is the local player. No copy of the program holds this class; it is written
 * from what its callers use.
 */
public class GameState {

    private static GameState instance;

    /** Offsets added to y, in turn, to make some actors bob up and down. */
    public static final int[] bobTable = {0, -1, -2, -3, -2, -1};
    /** Per pose and body part (the character list draws four: rows 0..3): sprite part, x and y offset. */
    public static int[][][] offsetTable = new int[8][4][3];
    /** The player the map shows highlighted, or null. */
    public static GameState highlighted;
    /** Auto-hunt settings: on, and the monster type, mode and range to hunt. */
    public static boolean active;
    /** Combat tier (0..100) of the local player; idle: send the player back when off its map. */
    public static int tier;
    /** The server's count, for the local player, of the event's objects (kind 19) it has picked up
     *  (packet 85); the cave task (ConnectionManager2.applyPhase) reads it. */
    public static int busyTicks;
    public static boolean idle;
    /** The monster type to hunt (-1: any type, as BaseTask.pointOf takes it), its mode and range. */
    public static int targetX = -1;
    public static int targetY;
    public static int targetZ;

    public int id;
    public String name;
    public int type;
    /** Position on the map in pixels, and in tiles. */
    public int x;
    public int y;
    public int tileX;
    public int tileY;
    public int height;
    public int halfWidth;
    public int halfHeight;
    public int radius;
    public int row;
    public int flags;
    public int state;
    public int level;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    /** The player's gold: the HUD and the gold dialog read it as money, the upgrade tasks as gold
     *  (the other copies name both gold); the server's player packet sets both. */
    public int money;
    public int gold;
    /** Energy, reserve and action count of the spot the player keeps (SessionWorker); slot, the
     *  index of its experience table: the level (the other copies of it read the level there; the
     *  player packet sets both). */
    public long energy;
    public long reserve;
    public int action;
    public int slot;
    /** Which of the two upgrade items (124 when 1, else 125) the upgrade task works on. */
    public int turn;
    /** Open window of the player (upgrade), or null. */
    public Object activeWindow;
    public boolean busy;
    public int actionTimer;
    /** What the player is doing (Building compares it with a range), the item in hand, the task
     *  of its story stage (state) that the story task plays (the server's packet 84). */
    public int actionState;
    public Post heldItem;
    public Task task;
    /** Menu group and item of the player's action (configure). */
    public int actionGroup;
    public int actionItem;
    /** Drawing state: depth, pose, facing, the effect being played and its frame. */
    public int depth;
    public int pose;
    public int facing;
    public int drawMode;
    public EffectAnimation effect;
    public int effectFrame = -1;
    public Status status;
    public Template template;
    public Template profession;
    /** The player's input state; mode is the input mode. */
    public Input input = new Input();
    /** The actor the player has targeted, the map object (player, building) it has targeted,
     *  the player it follows, the selected unit. */
    public Actor currentTarget;
    public GameState target;
    public GameState followTarget;
    public GameState selectedUnit;
    public Cell selectedItem;
    public Point targetPoint;
    public Rect primaryTarget;
    public Rect secondaryTarget;
    public ConnectionHandler activeCursor;
    public boolean pendingCommand;
    public SpeechBubble bubble;
    public Stack[] inventory = new Stack[0];
    public Post[] items = new Post[0];
    public Post[] slots = new Post[0];
    public Post[] reserves = new Post[0];
    /** Equipped items (upgrade targets) and materials. */
    public Post[] posts = new Post[0];
    public Post[] units = new Post[0];
    /** Waypoints, quests, running effects and skills of the player. */
    public ServerResponses sessions = new ServerResponses();
    public ServerResponses quests = new ServerResponses();
    public ServerResponses effects = new ServerResponses();
    public ServerResponses skills = new ServerResponses();
    /** The moves actors and projectiles delivered to this player (applyMove), and the last one. */
    public int moves;
    public int hitPower;
    public int hitRow;
    public boolean hitFlag;
    public int hitCode;

    /** Effects on the player; boost is the active boost, or null. */
    public static final class Status {
        public Boost boost;
    }

    public static final class Boost {
        public int level;
    }

    /** What a unit, an item, a skill or a profession is an instance of. */
    public static final class Template {
        public int id;
        public boolean stackable;
        /** For a skill: its type (1 close, 2 ranged, ...), its world id and its icon sprite. */
        public int type;
        public int worldId;
        public int size;
    }

    /** A running effect on the player (effects): what it is, its length and start in seconds. */
    public static final class Effect {
        public Template effect;
        public int duration;
        public int startTime;
    }

    public static final class Input {
        public int mode;
    }

    /** A task of several steps; step is the one being done. */
    public static final class Task {
        public int step;
        public int[] steps = new int[0];
    }

    public static final class Cell {
        public int col;
        public int row;
    }

    public static final class Point {
        public int x;
        public int y;
    }

    public static final class Rect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static final class Stack {
        public int count;
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /** Forgets what the local player had selected and targeted on the old map. */
    public static void reset() {
        GameState me = getInstance();
        me.currentTarget = null;
        me.followTarget = null;
        me.selectedUnit = null;
        me.selectedItem = null;
        me.targetPoint = null;
        highlighted = null;
    }

    /** Whether the player can walk up to another player: its spot is on the map and no wall. */
    public static boolean canReach(GameState target) {
        return !World.isObstacle(target.x, target.y, World.WALL);
    }

    /** Moves the local player to (x, y) in map pixels and tells the server. */
    public static void moveTo(int x, int y) {
        GameState me = getInstance();
        me.x = x;
        me.y = y;
        me.tileX = x / World.TILE;
        me.tileY = y / World.TILE;
        PacketSender.getInstance().sendPosition(x, y);
    }

    /** Moves the local player to the middle of a tile. */
    public static void walkTo(int tileX, int tileY) {
        moveTo(tileX * World.TILE + World.TILE / 2, tileY * World.TILE + World.TILE / 2);
    }

    public static void configure(int group, int item) {
        getInstance().actionGroup = group;
        getInstance().actionItem = item;
    }

    /** The local player's quest of the given type (its priority; its kind is the monster it
     *  hunts), or null. */
    public static ConnectionManager4 findConnection(int type) {
        ServerResponses quests = getInstance().quests;
        for (int i = 0; i < quests.size(); i++) {
            ConnectionManager4 quest = (ConnectionManager4) quests.elementAt(i);
            if (quest.priority == type) {
                return quest;
            }
        }
        return null;
    }

    /** Gives every model an (empty) sprite set until the server sends the real ones. */
    public static void refresh() {
        if (World.sprites.length < offsetTable.length) {
            SpriteSet[] sets = new SpriteSet[offsetTable.length];
            for (int i = 0; i < sets.length; i++) {
                sets[i] = i < World.sprites.length && World.sprites[i] != null ? World.sprites[i] : new SpriteSet();
            }
            World.sprites = sets;
        }
    }

    public static SpriteSet pickSlot(byte kind) {
        return kind >= 0 && kind < World.sprites.length ? World.sprites[kind] : null;
    }

    /** An actor's attack or a projectile reaches this player. */
    public void applyMove(int power, int row, boolean flag, int code) {
        this.moves++;
        this.hitPower = power;
        this.hitRow = row;
        this.hitFlag = flag;
        this.hitCode = code;
    }

    public void showText(String text, int time) {
        SpeechBubble.show(text, time, this);
    }

    /** Uses the first carried item of the given template id. */
    public void useItem(int itemId) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].template != null && items[i].template.id == itemId) {
                PacketSender.getInstance().useItem(i);
                return;
            }
        }
    }

    public void onCursorDone() {
        activeCursor = null;
        if (pendingCommand) {
            runPendingCommand();
        }
    }

    public void runPendingCommand() {
        pendingCommand = false;
    }

    public boolean isVisible() {
        return x >= World.cameraX - World.TILE && x <= World.cameraX + World.viewWidth + World.TILE
                && y >= World.cameraY - World.TILE && y <= World.cameraY + World.viewHeight + height + World.TILE;
    }

    /** Advances the effect being played; it ends after its last frame. */
    public void update() {
        if (effect != null && effectFrame >= 0 && ++effectFrame >= effect.frames.length) {
            effect = null;
            effectFrame = -1;
        }
    }

    public void draw(ScaledCanvas g) {
        if (effect != null && effectFrame >= 0 && effectFrame < effect.frames.length) {
            EffectAnimation.Frame frame = effect.frames[effectFrame];
            SpriteCache.drawFrame(g, frame.imageId, x + frame.offsetX, y + frame.offsetY, 0, 0);
        }
    }
}
