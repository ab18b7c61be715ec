package app;

/**
 * A player on the map; getInstance() is the local player. No copy of the program holds this
 * class; it is written from what its callers use.
 */
public final class GameState {

    private static GameState instance;

    /** Offsets added to y, in turn, to make some actors bob up and down. */
    public static final int[] bobTable = {0, -1, -2, -3, -2, -1};

    public int id;
    public String name;
    /** Position on the map in pixels, and in tiles. */
    public int x;
    public int y;
    public int tileX;
    public int tileY;
    public int height;
    public int radius;
    public int row;
    public int flags;
    public int state;
    public Status status;
    /** The actor the player has targeted, or null. */
    public Actor currentTarget;
    /** The last move an actor delivered to this player (applyMove). */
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

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /** Walks the local player to (x, y). */
    public static void moveTo(int x, int y) {
        GameState me = getInstance();
        me.x = x;
        me.y = y;
    }

    /** An actor's attack reaches this player. */
    public void applyMove(int power, int row, boolean flag, int code) {
        this.hitPower = power;
        this.hitRow = row;
        this.hitFlag = flag;
        this.hitCode = code;
    }
}
