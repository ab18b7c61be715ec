package app;

import javax.microedition.lcdui.Image;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// The static lookup tables, the fields and the constructor come first; then the state machine
// (step), the movement and animation steps, the drawing, the start-up loop and the helpers.
public final class Actor extends ServerLink12 {

    /**
     * Indexed directly by typeId in the constructor. The constructor also fills a null icons array
     * on the entry it reads.
     */
	/**
	 * Shared table indexed by typeId. step reads sequence, pattern, tracks, flags and range from
	 * the entry.
	 */
    /**
     * Shared per-type table indexed by typeId. Every actor reads its speed, range, movement type
     * and frames from it, so typeId must stay inside this array.
     */
    public static RemoteSession2[] sprites;

    public int anchorX;
    public int anchorY;
    public int posX;
    public int posY;
    private int frameIndex;
    /**
     * Field initializers read constants79. This works because the static block has finished before
     * any instance can be created.
     */
	/**
	 * facing is used as a signed factor in spawn offsets, so its value feeds straight into
	 * projectile positions.
	 */
    public int facing = Actor.constants79[4];
    private int defaultFacing = Actor.constants79[4];
    public int state;
	/**
	 * A horizontal drift in state 1, and an approach tick counter in state 3.
	 */
    private int baseHeight;
    private int cooldown;
    public int targetX;
    public int targetY;
    public int goalX;
    public int colliderX;
    private int lastFrame;
    /**
     * Added to speed as jitter % constants79[5]. Java's remainder keeps the sign of jitter, so a
     * negative jitter slows the actor instead of speeding it up.
     */
    public short jitter;
    public boolean facingLeft;
    public boolean alert;
    public boolean blocked2;
    public boolean active2;
    public boolean paused;
    /**
     * Each actor gets its own list; it is not shared like sharedList or globalList.
     */
    private ServerResponses events = new ServerResponses();
    public int typeId;
    private GameState target;
    private RemoteSyncClient controller;
    public int speed;
    public int locY;
    public int layer;
    /** Row of frames that animate steps through; setTarget and setSpawn reset it. */
    private int rowIndex;
    private int fallbackIndex;
    public short dirMask;
    public short altSpeed;
    public boolean active3;
    /**
     * Starts at zero.
     */
	/**
	 * Compared against System.currentTimeMillis, so it holds milliseconds since the epoch.
	 */
    private long lastTime = 0L;
    /**
     * Reads the shared table when each instance is created, so initConstants must have run first.
     * After clears() the table is null and constructing an Actor throws NullPointerException. With
     * the table filled, this starts at 0.
     */
    private int animStep = Actor.constants79[1];
    public static GameState defaultPose;
    /**
     * Recreated by each cinitclone call. The constructor appends UpdateClient3 entries to it.
     */
    public static ServerResponses sharedList;
    /**
     * Holds only the updater from the most recent actor of typeId constants79[59]. It stays null
     * until one is built.
     */
    private static UpdateClient3 cache;
    /**
     * Shared by all actors and overwritten by every constructor call with a new value from
     * GameUtil.randomRange.
     */
	/**
	 * Shared by all actors and added to each actor's own deadline.
	 */
    private static long delayMs;
    private boolean dirty2;
    /**
     * Holds constants79[4] != 0, the same constant that gives facing and defaultFacing their start
     * value.
     */
	/**
	 * Marks a move not yet delivered to target through applyMove.
	 */
    public boolean active = Actor.constants79[4] != 0;
    private long deadline;
    public GameState opponent;
    /**
     * hidden and blocked are only written while chasing an opponent. Between calls they keep their
     * last value, which goes on steering facing.
     */
    private boolean hidden;
    private boolean blocked;
    public GameState body;
    public boolean engaged;
    private Actor partner;
    private GameState ownerEntity;
    private short attackParam;
    private byte alpha;
    private byte animType;
    private byte bobOffset;
    private static byte[][] chunks;
    private static byte[][] blocks;
    private static byte[][] frameIndexTable;
    private int cycleIndex;
    public static boolean debugMode;
    public static boolean authenticated23;
    public static ServerResponses globalList;
    public static boolean dirty;

	/**
	 * Int table read by index throughout step; every index used must be within its length.
	 */
    private static int[] constants79;

    static {
        Static.regClass(31);
        // The table build runs inside class initialization. If it throws, the class fails with
        // ExceptionInInitializerError and every later use of Actor throws NoClassDefFoundError. A
        // static field with an initializer declared after this block would also run after
        // cinitclone and overwrite what it set.
        cinitclone();
    }

    // Builds the shared lists and the per-type lookup tables.
    public static void cinitclone() {
        // initConstants76 must run before anything else here. Every table size, every slot index
        // and every stored value below is read from constants79, so until it is filled the first
        // read throws a NullPointerException and class initialization fails.
        initConstants76();
        // Calling cinitclone again replaces sharedList with a new empty list. Any UpdateClient3
        // the constructor added to the old list is no longer reachable through it.
        Actor.sharedList = new ServerResponses();
        // The outer length comes from constants79[0], but slots are written at indices up to
        // constants79[53]. constants79[0] must therefore be greater than every index used below,
        // or the store throws ArrayIndexOutOfBoundsException during class initialization.
        final byte[][] chunks = new byte[Actor.constants79[0]][];
        // Each row's length must exceed every index written into it. This row is sized by
        // constants79[2] and written at constants79[1], [4], [5] and [3], so all four must be
        // below constants79[2].
        byte[] row = new byte[Actor.constants79[2]];
        // Stored values are cast to byte, so anything above 127 wraps to a negative number. For
        // example, (byte) 200 reads back as -56.
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[6];
        row[Actor.constants79[3]] = (byte) Actor.constants79[7];
        // Every row is a new array, even where two rows hold the same values. Writing into one row
        // never changes another.
        chunks[Actor.constants79[1]] = row;
        // Rows created without element writes are all zeros. Their length is constants79[4].
        chunks[Actor.constants79[4]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[5];
        row[Actor.constants79[4]] = (byte) Actor.constants79[5];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[3];
        row[Actor.constants79[6]] = (byte) Actor.constants79[3];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[5]] = row;
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[3]] = row;
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[2]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[6];
        chunks[Actor.constants79[6]] = row;
        chunks[Actor.constants79[7]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[7]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[3];
        row[Actor.constants79[5]] = (byte) Actor.constants79[2];
        row[Actor.constants79[3]] = (byte) Actor.constants79[2];
        row[Actor.constants79[2]] = (byte) Actor.constants79[6];
        row[Actor.constants79[6]] = (byte) Actor.constants79[6];
        chunks[Actor.constants79[9]] = row;
        chunks[Actor.constants79[8]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[6];
        chunks[Actor.constants79[10]] = row;
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        row[Actor.constants79[3]] = (byte) Actor.constants79[3];
        row[Actor.constants79[2]] = (byte) Actor.constants79[2];
        chunks[Actor.constants79[11]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[6];
        chunks[Actor.constants79[12]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[2];
        row[Actor.constants79[4]] = (byte) Actor.constants79[6];
        row[Actor.constants79[5]] = (byte) Actor.constants79[7];
        chunks[Actor.constants79[13]] = row;
        chunks[Actor.constants79[14]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[15]] = row;
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[16]] = row;
        row = new byte[Actor.constants79[7]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[3];
        row[Actor.constants79[5]] = (byte) Actor.constants79[2];
        row[Actor.constants79[3]] = (byte) Actor.constants79[2];
        row[Actor.constants79[2]] = (byte) Actor.constants79[6];
        row[Actor.constants79[6]] = (byte) Actor.constants79[6];
        chunks[Actor.constants79[17]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[18]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[19]] = row;
        row = new byte[Actor.constants79[2]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[7];
        row[Actor.constants79[5]] = (byte) Actor.constants79[9];
        row[Actor.constants79[3]] = (byte) Actor.constants79[8];
        chunks[Actor.constants79[20]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[21]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[22]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[23]] = row;
        row = new byte[Actor.constants79[2]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[3];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[6];
        row[Actor.constants79[3]] = (byte) Actor.constants79[7];
        chunks[Actor.constants79[24]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[25]] = row;
        row = new byte[Actor.constants79[2]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        row[Actor.constants79[3]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[26]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[27]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[28]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[29]] = row;
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[30]] = row;
        chunks[Actor.constants79[31]] = new byte[Actor.constants79[4]];
        chunks[Actor.constants79[32]] = new byte[Actor.constants79[4]];
        chunks[Actor.constants79[33]] = new byte[Actor.constants79[4]];
        chunks[Actor.constants79[34]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[3]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        row[Actor.constants79[5]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[35]] = row;
        chunks[Actor.constants79[36]] = new byte[Actor.constants79[4]];
        chunks[Actor.constants79[37]] = new byte[Actor.constants79[4]];
        row = new byte[Actor.constants79[7]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        chunks[Actor.constants79[38]] = row;
        row = new byte[Actor.constants79[11]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        row[Actor.constants79[8]] = (byte) Actor.constants79[2];
        row[Actor.constants79[10]] = (byte) Actor.constants79[2];
        chunks[Actor.constants79[39]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[40]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[41]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[42]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[43]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[44]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[45]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[46]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[47]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[48]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[49]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[50]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        chunks[Actor.constants79[51]] = row;
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[52]] = row;
        row = new byte[Actor.constants79[5]];
        row[Actor.constants79[4]] = (byte) Actor.constants79[4];
        chunks[Actor.constants79[53]] = row;
        // The table is built in a local variable and published only once it is complete. If an
        // index throws part way through, Actor.chunks keeps its previous value: null on the first
        // run, or the old table on a repeat call.
        Actor.chunks = chunks;
        // blocks is sized by constants79[53], and the highest slot written is constants79[52].
        // That value, and every other index used for this table, must stay below constants79[53].
        final byte[][] blocks = new byte[Actor.constants79[53]][];
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[1]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[4]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[5]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[3]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[2]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[6]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[7]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[9]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[8]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[10]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[11]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[12]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[13]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[14]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[15]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[16]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[17]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[18]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[19]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[20]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[21]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[22]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[23]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[24]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[25]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[26]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[27]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[28]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[29]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[30]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[31]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[32]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[33]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[34]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[35]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[36]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[37]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[38]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[39]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[40]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[41]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[42]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[43]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[44]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[45]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[46]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[47]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[48]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[49]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[50]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        blocks[Actor.constants79[51]] = row;
        // The last blocks slot is a zero-filled row of length constants79[4], unlike the six-value
        // rows before it.
        blocks[Actor.constants79[52]] = new byte[Actor.constants79[4]];
        // Published only after every slot has been written, like chunks above.
        Actor.blocks = blocks;
        // frameIndexTable has the same outer length as blocks, constants79[53], so the same bound
        // applies: no slot index used below may reach constants79[53].
        final byte[][] frameIndexTable = new byte[Actor.constants79[53]][];
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[3];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[4];
        frameIndexTable[Actor.constants79[1]] = row;
        // These rows are sized by constants79[1] and are left with their default zero content.
        frameIndexTable[Actor.constants79[4]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[5]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[3]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[2]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[6]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[7]] = new byte[Actor.constants79[1]];
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[3];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[4];
        frameIndexTable[Actor.constants79[9]] = row;
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[3];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[4];
        frameIndexTable[Actor.constants79[8]] = row;
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[3];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[4];
        frameIndexTable[Actor.constants79[10]] = row;
        frameIndexTable[Actor.constants79[11]] = new byte[Actor.constants79[1]];
        row = new byte[Actor.constants79[6]];
        row[Actor.constants79[1]] = (byte) Actor.constants79[6];
        row[Actor.constants79[4]] = (byte) Actor.constants79[2];
        row[Actor.constants79[5]] = (byte) Actor.constants79[3];
        row[Actor.constants79[3]] = (byte) Actor.constants79[5];
        row[Actor.constants79[2]] = (byte) Actor.constants79[4];
        frameIndexTable[Actor.constants79[12]] = row;
        frameIndexTable[Actor.constants79[13]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[14]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[15]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[16]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[17]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[18]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[19]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[20]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[21]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[22]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[23]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[24]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[25]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[26]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[27]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[28]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[29]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[30]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[31]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[32]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[33]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[34]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[35]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[36]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[37]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[38]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[39]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[40]] = new byte[Actor.constants79[1]];
        frameIndexTable[Actor.constants79[41]] = new byte[Actor.constants79[1]];
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[42]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[43]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[44]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[45]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[46]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[47]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[48]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[49]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[50]] = row;
        row = new byte[Actor.constants79[8]];
        row[Actor.constants79[5]] = (byte) Actor.constants79[4];
        row[Actor.constants79[3]] = (byte) Actor.constants79[4];
        row[Actor.constants79[2]] = (byte) Actor.constants79[5];
        row[Actor.constants79[6]] = (byte) Actor.constants79[5];
        row[Actor.constants79[7]] = (byte) Actor.constants79[3];
        row[Actor.constants79[9]] = (byte) Actor.constants79[3];
        frameIndexTable[Actor.constants79[51]] = row;
        // The last slot is a zero-filled row of length constants79[4], matching the last slot of
        // blocks.
        frameIndexTable[Actor.constants79[52]] = new byte[Actor.constants79[4]];
        // Published only after every slot has been written, like the other two tables.
        Actor.frameIndexTable = frameIndexTable;
        // globalList is recreated last, so a repeat call to cinitclone empties it as well.
        Actor.globalList = new ServerResponses();
    }

    /**
     * The constructor writes static state as well as its own fields: delayMs for every typeId, and
     * cache, sharedList and UpdateClient3.target for typeId constants79[59]. It also reads
     * sprites, which must be filled for typeId before it is called.
     */
    public Actor(short jitter, boolean facingLeft, boolean alert, boolean blocked2, boolean active2, boolean paused, int typeId, int layer, int anchorX, int altSpeed, int anchorY, short posX, short posY, byte state, byte dirMask, boolean active3, boolean dirty2) {
        byte[] pair = new byte[Actor.constants79[5]];
        pair[Actor.constants79[1]] = (byte) Actor.constants79[54];
        pair[Actor.constants79[4]] = (byte) Actor.constants79[4];
        // engaged starts as constants79[1] != 0, not as a constructor argument.
        this.engaged = (Actor.constants79[1] != 0);
        // bobOffset is cast to byte, so constants79[54] must fit in -128..127 to be stored
        // unchanged.
        this.bobOffset = (byte) Actor.constants79[54];
        this.cycleIndex = Actor.constants79[1];
        this.facingLeft = facingLeft;
        this.alert = alert;
        this.blocked2 = blocked2;
        this.active2 = active2;
        this.paused = paused;
        this.layer = layer;
        this.jitter = jitter;
        this.typeId = typeId;
        this.anchorX = anchorX;
        // altSpeed arrives as an int and is narrowed to short, so out-of-range values wrap. For
        // example, 40000 is stored as -25536.
        this.altSpeed = (short) altSpeed;
        // posX and posY are shorts, so positions lie in -32768..32767. The target starts equal to
        // the spawn position.
        this.posX = posX;
        this.targetX = posX;
        this.posY = posY;
        this.targetY = posY;
        // For five typeIds (constants79[55] to [59]) the state argument is ignored and
        // constants79[8] is used instead. All other typeIds keep the value passed in.
        if (isNotEqual(typeId, Actor.constants79[55]) && isNotEqual(typeId, Actor.constants79[56]) && isNotEqual(typeId, Actor.constants79[57]) && isNotEqual(typeId, Actor.constants79[58])
                && isNotEqual(typeId, Actor.constants79[59])) {
            // The byte argument is sign-extended when it is widened to int. A caller passing
            // (byte) 200 stores -56 here, not 200.
            this.state = state;
            if (((0x12 ^ 0x3d) & ~(0x36 ^ 0x19)) > 0) {
                throw null;
            }
        } else {
            this.state = Actor.constants79[8];
        }
        // anchorY is stored after state is chosen, but nothing above reads it, so this order does
        // not matter.
        this.anchorY = anchorY;
        this.dirMask = dirMask;
        this.active3 = active3;
        if (isEqual2(typeId, Actor.constants79[59])) {
            // This reads targetX and targetY, so it has to stay after they are copied from posX
            // and posY. Moving it earlier would place the updater at (0, 0 - constants79[60]).
            Actor.cache = new UpdateClient3(this.targetX, this.targetY - Actor.constants79[60]);
            // Nothing here removes an earlier updater. Each actor of this typeId adds one more
            // entry to sharedList, while cache keeps only the newest.
            Actor.sharedList.addElement(Actor.cache);
            // matchedEntry is static, so the most recently constructed actor of this typeId
            // replaces any earlier one.
            UpdateClient3.target = this;
        }
        // sprites must already hold a non-null entry at typeId before any Actor is built. A typeId
        // outside the array, or a null entry, throws here after the fields above have been set.
        // A type kept in the record store from an earlier answer is read from there instead.
        if (isNull94(Actor.sprites[typeId].images) && !RemoteSession2.restore(typeId)) {
            Actor.sprites[typeId].images = new Image[Actor.constants79[1]];
            // icons is set to a non-null array just before this call. Later actors of the same
            // typeId therefore skip the request unless something resets icons to null.
            PacketSender.getInstance().sendForm(typeId);
        }
        // delayMs is static, so every new actor replaces the shared value. The last actor
        // constructed decides it for all of them.
        Actor.delayMs = GameUtil.randomRange(Actor.constants79[61], Actor.constants79[62]);
        // dirty2 is the last field set. Anything the earlier calls read sees its default false.
        this.dirty2 = dirty2;
    }
	/**
	 * Reused per state: a tick counter while waiting, a vertical speed while falling, and the
	 * approach phase in state 3.
	 */
	private int idleCounter2;
	private int moveMode;
	/**
	 * When set, replaces GameState.getInstance() as the source of the boost level for every actor.
	 */
	public static GameState focus;

	/**
	 * Advances the actor by one tick. It checks the sprite and frame, delivers a pending move,
	 * runs the behaviour for the current state, then calls updateState, removes a finished actor
	 * and calls updateComponents.
	 */

/**
 * Per-actor state machine advanced by step. The state field selects the behaviour each tick, and
 * updateComponents publishes it at the end.
 */
	public final void step() {
		int canAct;
		gate: {
			// sprites is indexed by typeId without a bounds check, so typeId must be a valid
			// index. A null entry or a null sequence sets canAct to constants79[1]. So does, for
			// actors without active3, a frameIndex that does not name a non-null sequence entry.
			if (isNull94(sprites[this.typeId])) {
				canAct = constants79[1];
				if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
					return;
				}
			} else if (isNull94(sprites[this.typeId].frames)) {
				canAct = constants79[1];
				if (" ".length() << (" ".length() << " ".length()) == 0) {
					return;
				}
			} else {
				// Actors with active3 skip the frameIndex check and may carry frame numbers that
				// are outside sequence.
				if (isZero88(this.active3 ? 1 : 0)) {
					if (isGreaterOrEqual(this.frameIndex, sprites[this.typeId].frames.length)) {
						canAct = constants79[1];
						if (" ".length() > "   ".length()) {
							return;
						}
						break gate;
					}
					if (isNull94(sprites[this.typeId].frames[this.frameIndex])) {
						canAct = constants79[1];
						if (" ".length() << " ".length() < 0) {
							return;
						}
						break gate;
					}
				}
				int next;
				// Once past the sprite checks, canAct follows the state: constants79[4] for any
				// non-zero state, constants79[1] for zero. The body below runs only when canAct is
				// non-zero.
				if (isNonZero(this.state)) {
					next = constants79[4];
					if ((((0xe ^ 0x1d) << "   ".length() ^ 47 + 86 - 31 + 37) << " ".length()
							& (((0xfd ^ 0xb6) << " ".length() ^ 98 + 129 - 163 + 69) << " ".length() ^ -" ".length()))
							!= (((0xc1 ^ 0x9a) << " ".length() ^ 126 + 119 - 75 + 5) << " ".length() & ((8 ^ 0x55
							^ (0xa6 ^ 0xb7) << (" ".length() << " ".length())) << " ".length() ^ -" ".length()))) {
						return;
					}
				} else {
					next = constants79[1];
				}
				canAct = next;
			}
		}
		if (isNonZero(canAct)) {
			// Types constants79[55], constants79[56] and constants79[57] are sent to state
			// constants79[8] as soon as they have no target.
			if (isNull94(this.target)
					&& (!isNotEqual(this.typeId, constants79[55]) || !isNotEqual(this.typeId, constants79[56])
							|| isEqual2(this.typeId, constants79[57]))) {
				this.state = constants79[8];
			}
			if (!isNull94(this.events) || isZero88(sprites[this.typeId].range)) {
				// active marks a move that has not yet been delivered. Once the state is no longer
				// constants79[3], that move is handed to the target once, the target is dropped
				// and the flag cleared, so it cannot be applied twice.
				if (isNotEqual(this.state, constants79[3]) && isNonZero(this.active ? 1 : 0)) {
					if (isNotNull(this.target)) {
						this.target.applyMove(this.speed, this.locY, this.active3, this.getCurrentLane().stateCode);
						this.target = null;
					}
					this.active = constants79[1] != 0;
				}
				// An actor whose anchorX has reached zero or below is forced to state
				// constants79[4], unless its jitter equals constants79[54].
				if (isNonPositive(this.anchorX) && isNotEqual(this.jitter, constants79[54])) {
					this.state = constants79[4];
				}
				// The comparisons below test states 1 to 9 in order. 1 clears the flags and falls
				// with drift; 2 waits; 3 follows a partner, casts a skill or closes in on an aim
				// point; 4 waits then lifts; 5 steps the animation; 6 falls to targetY; 7 runs
				// updateAi; 8 clears frameIndex; 9 takes a frame from frameIndexAt. Any other value
				// does nothing this tick.
				int currentState = this.state;
				dispatch: {
					if (isNotEqual(currentState, " ".length())) {
						if (isNotEqual(currentState, " ".length() << " ".length())) {
							if (isNotEqual(currentState, "   ".length())) {
								if (isNotEqual(currentState, " ".length() << (" ".length() << " ".length()))) {
									if (isNotEqual(currentState, 0x34 ^ 0x31)) {
										if (isNotEqual(currentState, "   ".length() << " ".length())) {
											if (isNotEqual(currentState, 0x80 ^ 0x87)) {
												if (isNotEqual(currentState, " ".length() << "   ".length())) {
													if (isNotEqual(currentState, 0x64 ^ 0x6d)) {
														if ("   ".length() < 0) {
															return;
														}
													} else {
														// State 9 leaves once frameIndexAt returns constants79[4]
														// for the current tick.
														this.frameIndex = frameIndexAt(GameScreen3.tick);
														if (isEqual2(this.frameIndex, constants79[4])) {
															this.state = constants79[8];
														}
													}
												} else {
													this.frameIndex = constants79[1];
													if (null != null) {
														return;
													}
												}
											} else {
												this.updateAi();
												if (" ".length() << (" ".length() << " ".length()) <= 0) {
													return;
												}
											}
										} else {
											// State 6 treats idleCounter2 as downward speed: it
											// grows by constants79[4] each tick and is added to
											// posY. If that increment were 1, the per-tick drops
											// would be 1, 2, 3 and the total after three ticks 6.
											this.lastFrame = constants79[1];
											this.idleCounter2 += constants79[4];
											this.posY += this.idleCounter2;
											// posY is clamped to targetY so the fall never
											// overshoots. The speed is reset so the next state
											// starts from rest.
											if (isGreaterOrEqual(this.posY, this.targetY)) {
												this.posY = this.targetY;
												this.idleCounter2 = constants79[1];
												this.state = constants79[6];
												if ("   ".length() != "   ".length()) {
													return;
												}
											}
										}
									} else {
										advance: {
											try {
												// animStep advances only on every constants79[2]-th
												// value of GameScreen3.tick and only for
												// active3 actors. It wraps to constants79[1] once it
												// exceeds pattern.length - constants79[4].
												if (!isZero88(GameScreen3.tick % constants79[2])
														|| !isNonZero(this.active3 ? 1 : 0)) {
													break advance;
												}
												this.animStep += constants79[4];
												if (!isGreater(this.animStep,
														sprites[this.typeId].pattern.length - constants79[4])) {
													break advance;
												}
												this.animStep = constants79[1];
											} catch (Exception ignored) {
												break advance;
											}
											if (" ".length() << (" ".length() << " ".length())
													== " ".length() << " ".length()) {
												return;
											}
										}
										// lastFrame is reset before animate on every tick
										// of this state, whether or not animStep moved.
										this.lastFrame = constants79[1];
										this.animate();
										if (null != null) {
											return;
										}
									}
								} else {
									// State 4 pins frameIndex and lastFrame and counts ticks in
									// idleCounter2. After more than constants79[41] + jitter %
									// constants79[6] of them, it lifts posY by constants79[5] and
									// hands over to state constants79[6].
									this.lastFrame = constants79[1];
									this.frameIndex = constants79[1];
									this.idleCounter2 += constants79[4];
									if (isGreater(this.idleCounter2, constants79[41] + this.jitter % constants79[6])) {
										this.posY -= constants79[5];
										this.state = constants79[6];
										this.idleCounter2 = constants79[1];
										if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
											return;
										}
									}
								}
							} else if (isNull94(this.partner) && isNull94(this.ownerEntity)) {
								if (isNegative(this.attackParam)) {
									if (isNonZero(this.active3 ? 1 : 0) && isGreater(this.typeId, constants79[67])) {
										if (isNotNull(sprites[this.typeId].tracks)) {
											// idleCounter2 is the phase of this state. It is zero
											// while closing in on the aim point and constants79[4]
											// while gliding back to targetX and targetY.
											if (isZero88(this.idleCounter2)) {
												int aimX = constants79[1];
												int aimY = constants79[1];
												// moveMode zero aims at target, which must be
												// non-null here. moveMode constants79[4] aims at the
												// controller's major and minor. Any other mode
												// leaves the aim at constants79[1] on both axes.
												if (isZero88(this.moveMode)) {
													aimX = this.target.x;
													aimY = this.target.y;
													if (-" ".length() < -" ".length()) {
														return;
													}
												} else if (isEqual2(this.moveMode, constants79[4])) {
													aimX = this.controller.major;
													aimY = this.controller.minor;
												}
												// In this branch the track advances only on every
												// constants79[5]-th tick. The approach ends only
												// when the track wraps, because the wrap is what
												// switches idleCounter2.
												if (isZero88(GameScreen3.tick % constants79[5])) {
													this.animStep += constants79[4];
												}
												// Track constants79[4] plays when the aim is at
												// least constants79[49] away horizontally and
												// constants79[11] vertically. Otherwise track
												// constants79[1] plays.
												if (isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
														&& isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[11])) {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[4]].length)) {
														this.idleCounter2 = constants79[4];
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[4]][this.animStep];
													if (" ".length() <= 0) {
														return;
													}
												} else {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length)) {
														this.idleCounter2 = constants79[4];
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[1]][this.animStep];
													if ((((0xca ^ 0x91) << " ".length() ^ 43 + 122 - 57 + 25) & ((0x14
															^ 0x55) & ~(0x55 ^ 0x14) ^ (0x74 ^ 0x47) ^ -" ".length()))
															!= 0) {
														return;
													}
												}
											} else if (isEqual2(this.idleCounter2, constants79[4])) {
												// The glide back runs only for sprites with non-zero
												// flags while alert, active2 and paused are all
												// clear. Otherwise the actor stays put, and the
												// phase ends only if it is already within tolerance.
												if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
														&& isZero88(this.active2 ? 1 : 0) && isZero88(this.paused ? 1 : 0)) {
													// Integer division moves a share of the remaining
													// gap each tick and truncates toward zero. The step
													// therefore becomes zero once the gap is smaller
													// than constants79[2], and the tolerance test below
													// is what ends the glide.
													this.posX += (this.targetX - this.posX) / constants79[2];
													this.posY += (this.targetY - this.posY) / constants79[2];
												}
												// Within constants79[6] on both axes the actor moves
												// to state constants79[5]. animStep, idleCounter2
												// and baseHeight are cleared so the next state
												// starts fresh.
												if (isLess(GameUtil.abs(this.targetX - this.posX), constants79[6])
														&& isLess(GameUtil.abs(this.targetY - this.posY), constants79[6])) {
													this.state = constants79[5];
													this.animStep = constants79[1];
													this.idleCounter2 = constants79[1];
													this.baseHeight = constants79[1];
													if ((((2 ^ 0xf) << "   ".length() ^ (0x15 ^ 0x50)) << " ".length()
															& (((0xc1 ^ 0xc6)
															<< (" ".length() << (" ".length() << " ".length()))
															^ (0x44 ^ 0x19)) << " ".length() ^ -" ".length()))
															>= " ".length()) {
														return;
													}
												}
											}
										}
									} else {
										Actor displayPawn;
										int wantedState;
										// Every branch of this selection picks this actor; only
										// the fixed frame depends on typeId.
										if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
											if (isNotEqual(this.typeId, constants79[68]) && isNotEqual(this.typeId, constants79[58])
													&& isNotEqual(this.typeId, constants79[56])) {
												if (isEqual2(this.typeId, constants79[57])) {
													displayPawn = this;
													wantedState = constants79[9];
													if (null != null) {
														return;
													}
												} else if (isNotEqual(this.typeId, constants79[69])
														&& isNotEqual(this.typeId, constants79[72])
														&& isNotEqual(this.typeId, constants79[73])
														&& isNotEqual(this.typeId, constants79[79])
														&& isNotEqual(this.typeId, constants79[78])
														&& isNotEqual(this.typeId, constants79[75])
														&& isNotEqual(this.typeId, constants79[76])
														&& isNotEqual(this.typeId, constants79[77])
														&& isNotEqual(this.typeId, constants79[59])) {
													if (isEqual2(this.typeId, constants79[88])) {
														displayPawn = this;
														wantedState = constants79[2];
														if (" ".length() << (" ".length() << " ".length())
																<= -" ".length()) {
															return;
														}
													} else if (isNotEqual(this.typeId, constants79[87])
															&& isNotEqual(this.typeId, constants79[55])
															&& isNotEqual(this.typeId, constants79[57])
															&& isNotEqual(this.typeId, constants79[68])
															&& isNotEqual(this.typeId, constants79[56])
															&& isNotEqual(this.typeId, constants79[89])) {
														displayPawn = this;
														int phase;
														// For the remaining types the frame alternates with
														// tick. When the remainder modulo
														// constants79[2] is above constants79[4], sprites
														// with flags constants79[6] show constants79[3] and
														// the others constants79[1]; otherwise the frame is
														// constants79[4].
														if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
															if (isEqual2(sprites[this.typeId].flags, constants79[6])) {
																phase = constants79[3];
																if (null != null) {
																	return;
																}
															} else {
																phase = constants79[1];
																if (null != null) {
																	return;
																}
															}
														} else {
															phase = constants79[4];
														}
														wantedState = phase;
														if (" ".length() < 0) {
															return;
														}
													} else {
														displayPawn = this;
														// These types take their frame from quadrant of
														// tick, so it changes as tick advances.
														wantedState = quadrant(GameScreen3.tick);
														if (" ".length() << (" ".length() << " ".length())
																< " ".length() << " ".length()) {
															return;
														}
													}
												} else {
													displayPawn = this;
													wantedState = constants79[3];
													if (("   ".length() << (0xa1 ^ 0xa4)
															& ~("   ".length() << (0xaa ^ 0xaf)))
															>= " ".length() << " ".length()) {
														return;
													}
												}
											} else {
												displayPawn = this;
												wantedState = constants79[7];
												if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
													return;
												}
											}
										} else {
											displayPawn = this;
											wantedState = constants79[7];
										}
										displayPawn.frameIndex = wantedState;
										if (isZero88(this.idleCounter2)) {
											int aimX = constants79[1];
											int aimY = constants79[1];
											if (isZero88(this.moveMode)) {
												aimX = this.target.x;
												aimY = this.target.y;
												if ((" ".length() & (" ".length() ^ -" ".length())) > 0) {
													return;
												}
											} else if (isEqual2(this.moveMode, constants79[4])) {
												aimX = this.controller.major;
												aimY = this.controller.minor;
											}
											if (!isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[25])
													|| !isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[6])
													|| isZero88(sprites[this.typeId].flags)) {
												Actor pawn;
												int frame;
												choose: {
													if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[68])
															&& isNotEqual(this.typeId, constants79[58])
															&& isNotEqual(this.typeId, constants79[56])) {
														if (isEqual2(this.typeId, constants79[57])) {
															pawn = this;
															frame = constants79[9];
															if ((((0xbb ^ 0xb0) << " ".length() ^ (0x4b ^ 0x50))
																	<< " ".length() & ((70 + 153 - 95 + 49
																	^ (4 ^ 0x2b) << (" ".length() << " ".length()))
																	<< " ".length() ^ -" ".length())) != 0) {
																return;
															}
														} else {
															if (isNotEqual(this.typeId, constants79[69])
																	&& isNotEqual(this.typeId, constants79[72])
																	&& isNotEqual(this.typeId, constants79[73])
																	&& isNotEqual(this.typeId, constants79[79])
																	&& isNotEqual(this.typeId, constants79[78])
																	&& isNotEqual(this.typeId, constants79[59])) {
																if (!isNotEqual(this.typeId, constants79[87])
																		|| !isNotEqual(this.typeId, constants79[55])
																		|| !isNotEqual(this.typeId, constants79[56])
																		|| isEqual2(this.typeId, constants79[89])) {
																	pawn = this;
																	frame = quadrant(GameScreen3.tick);
																	if ("   ".length() <= 0) {
																		return;
																	}
																	break choose;
																}
																pawn = this;
																// Types whose sequence has exactly constants79[3]
																// entries use frame constants79[1]. The rest fall
																// through to constants79[3].
																if (isEqual2(sprites[this.typeId].frames.length, constants79[3])) {
																	frame = constants79[1];
																	if (" ".length() < 0) {
																		return;
																	}
																	break choose;
																}
															} else {
																pawn = this;
															}
															frame = constants79[3];
															if (" ".length() << (" ".length() << " ".length()) < 0) {
																return;
															}
														}
													} else {
														pawn = this;
														frame = constants79[7];
													}
												}
												pawn.frameIndex = frame;
											}
											if (isNonZero(this.active3 ? 1 : 0)
													&& (!isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
													|| !isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[11])
													|| isZero88(sprites[this.typeId].flags))) {
												int frame;
												if (isEqual2(sprites[this.typeId].frames.length, constants79[3])) {
													frame = constants79[1];
													if ("   ".length() <= 0) {
														return;
													}
												} else {
													frame = constants79[3];
												}
												this.frameIndex = frame;
											}
											// Unlike the track branch above, animStep advances on
											// every tick here, and wrapping does not end the
											// approach.
											if (isNonZero(this.active3 ? 1 : 0)) {
												this.animStep += constants79[4];
												if (isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
														&& isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[11])) {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[4]].length)) {
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[4]][this.animStep];
													if (((0xc4 ^ 0xc3) << " ".length()
															& ~((0x6e ^ 0x69) << " ".length()))
															> " ".length() << (" ".length() << " ".length())) {
														return;
													}
												} else {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length)) {
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[1]][this.animStep];
												}
											}
											// Reaching frame constants79[3], constants79[7] or
											// constants79[9] ends the approach phase.
											if (!isNotEqual(this.frameIndex, constants79[3]) || !isNotEqual(this.frameIndex, constants79[7])
													|| isEqual2(this.frameIndex, constants79[9])) {
												this.idleCounter2 = constants79[4];
											}
											// The horizontal pull toward the aim needs both
											// active2 and paused set with alert clear. That is the
											// reverse of the glide back, which needs all three
											// clear.
											if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
													&& isNonZero(this.active2 ? 1 : 0) && isNonZero(this.paused ? 1 : 0)) {
												this.posX += (aimX - this.posX) / constants79[3];
											}
											// Leaving targetX by more than the sprite's range in
											// either direction ends the approach. A range of zero
											// ends it as soon as posX differs from targetX.
											if (isGreater(this.posX, this.targetX + sprites[this.typeId].range)) {
												this.idleCounter2 = constants79[4];
											}
											if (isLess(this.posX, this.targetX - sprites[this.typeId].range)) {
												this.idleCounter2 = constants79[4];
											}
											// Only sprites with flags constants79[2] or
											// constants79[6] are pulled vertically, each tick by
											// the gap divided by constants79[21].
											if ((!isNotEqual(sprites[this.typeId].flags, constants79[2])
													|| isEqual2(sprites[this.typeId].flags, constants79[6]))
													&& isZero88(this.alert ? 1 : 0)) {
												this.posY += (aimY - this.posY) / constants79[21];
											}
											// baseHeight counts the ticks spent approaching. Past
											// constants79[13], the test below cuts the approach
											// off.
											this.baseHeight += constants79[4];
											// Java binds && tighter than ||, so this is an OR of
											// five tests. They are: an active3 actor close on X
											// and not far on Y; any actor close on both axes;
											// baseHeight past constants79[13]; an approach already
											// ended; or animStep at tracks[constants79[1]].length
											// - constants79[5] while the lane code is
											// constants79[92] or constants79[93].
											if (isNonZero(this.active3 ? 1 : 0) && isLess(GameUtil.abs(aimX - this.posX), constants79[49])
													&& !isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[16])
													|| isLess(GameUtil.abs(aimX - this.posX), constants79[13])
													&& !isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[13])
													|| !isLessOrEqual(this.baseHeight, constants79[13])
													|| !isNotEqual(this.idleCounter2, constants79[4])
													|| isNotNull(sprites) && isNotNull(sprites[this.typeId].tracks)
													&& isEqual2(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length - constants79[5])
													&& (!isNotEqual(this.getCurrentLane().stateCode, constants79[92])
															|| isEqual2(this.getCurrentLane().stateCode, constants79[93]))) {
												// The outcome depends on distance. An active3 actor
												// in reach delivers the move with effects; one far
												// enough away attacks from range; anything else
												// delivers the move with no effect.
												this.idleCounter2 = constants79[4];
												if (isZero88(this.moveMode)) {
													if (isNonZero(this.active3 ? 1 : 0)
															&& isLess(GameUtil.abs(aimX - this.posX), constants79[49])
															&& isLess(GameUtil.abs(aimY - this.posY), constants79[16])) {
														this.target.applyMove(this.speed, this.locY, this.active3,
																this.getCurrentLane().stateCode);
														// Clearing active right after applyMove stops the
														// pending-move check near the start of step from
														// delivering the same move again.
														this.active = constants79[1] != 0;
														// Each lane stateCode picks its own effects. The
														// plain spawn is used when the target is right of
														// posX, and spawnScaledEffect with constants79[54]
														// otherwise, including when both x values are equal.
														if (isEqual2(this.getCurrentLane().stateCode, constants79[67])) {
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[94], this.posX, this.posY,
																		constants79[4]);
																if ((((0xa0 ^ 0x91) << " ".length() ^ " ".length())
																		& ((0x76 ^ 0x6d) << "   ".length()
																		^ 171 + 80 - 154 + 90 ^ -" ".length())) > 0) {
																	return;
																}
															} else {
																// The cast to byte keeps only the low eight bits of
																// constants79[54].
																AnimatedEffect.spawnScaledEffect(constants79[94], this.posX, this.posY,
																		constants79[4], (byte) constants79[54]);
																if (((0x9c ^ 0xad) & ~(0x85 ^ 0xb4)) < 0) {
																	return;
																}
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[66])) {
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[95], this.posX, this.posY,
																		constants79[4]);
																if (-" ".length() == "   ".length()) {
																	return;
																}
															} else {
																AnimatedEffect.spawnScaledEffect(constants79[95], this.posX, this.posY,
																		constants79[4], (byte) constants79[54]);
																if (((135 + 41 - 97 + 94 ^ (0x92 ^ 0xc3) << " ".length())
																		& (0x87 ^ 0x88 ^ (0xbf ^ 0xb4) << "   ".length()
																		& ~((0x7c ^ 0x77) << "   ".length())
																		^ -" ".length())) > " ".length()) {
																	return;
																}
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[96])) {
															AnimatedEffect.spawnEffectOnActor(constants79[97], this.target, constants79[3]);
															if ("   ".length() <= 0) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[98])) {
															// World.flagA is raised only when the target is the
															// current GameState. In this case flagB is cleared
															// regardless, whereas the other cases clear it only
															// for the current GameState.
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
															}
															World.flagB = constants79[1];
															// The three spawns form a row at target.x and
															// constants79[41] to either side. All of them sit at
															// targetY plus World.offset rather than at the
															// target's own y.
															AnimatedEffect.spawnEffect(constants79[99], this.target.x,
																	this.targetY + World.offset, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[99], this.target.x - constants79[41],
																	this.targetY + World.offset, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[99], this.target.x + constants79[41],
																	this.targetY + World.offset, constants79[5]);
															if (" ".length() << (" ".length() << " ".length())
																	<= "   ".length()) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[100])) {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[101], this.posX,
																		this.posY - this.colliderX / constants79[5] + constants79[6],
																		constants79[4]);
																if (" ".length() << " ".length() <= " ".length()) {
																	return;
																}
															} else {
																AnimatedEffect.spawnEffect(constants79[102], this.posX,
																		this.posY - this.colliderX / constants79[5] + constants79[6],
																		constants79[4]);
															}
															// target.height / constants79[5] raises these
															// effects above the target's y.
															AnimatedEffect.spawnEffect(constants79[103], this.target.x,
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															AnimatedEffect.spawnEffect(constants79[103], this.target.x - constants79[41],
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															AnimatedEffect.spawnEffect(constants79[103], this.target.x + constants79[41],
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															if (((0x33 ^ 0) & ~(0x9b ^ 0xa8))
																	>= " ".length() << (" ".length() << " ".length())) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[104])) {
															if (isGreater(this.target.x, this.posX)) {
																// goalX / constants79[5] moves the effect toward the
																// target's side: it is added when the target is to
																// the right and subtracted otherwise.
																AnimatedEffect.spawnEffect(constants79[105],
																		this.posX + this.goalX / constants79[5],
																		this.posY - this.colliderX / constants79[5] - constants79[6],
																		constants79[4]);
																if (null != null) {
																	return;
																}
															} else {
																AnimatedEffect.spawnScaledEffect(constants79[105],
																		this.posX - this.goalX / constants79[5],
																		this.posY - this.colliderX / constants79[5] - constants79[6],
																		constants79[4], (byte) constants79[54]);
															}
															AnimatedEffect.spawnEffectOnActor(constants79[106], this.target, constants79[5]);
															if (" ".length() <= 0) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[107])) {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															AnimatedEffect.spawnEffectOnActor(constants79[108], this.target, constants79[5]);
															if (null != null) {
																return;
															}
														} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[109])
																&& isNotEqual(this.getCurrentLane().stateCode, constants79[110])) {
															if (isNotEqual(this.getCurrentLane().stateCode, constants79[111])
																	&& isNotEqual(this.getCurrentLane().stateCode, constants79[112])) {
																if (isNotEqual(this.getCurrentLane().stateCode, constants79[113])
																		&& isNotEqual(this.getCurrentLane().stateCode, constants79[114])) {
																	if (isEqual2(this.getCurrentLane().stateCode, constants79[115])) {
																		if (isGreater(this.target.x, this.posX)) {
																			AnimatedEffect.spawnEffect(constants79[116],
																					this.posX + this.goalX / constants79[5],
																					this.posY - constants79[6], constants79[4]);
																			if (((" ".length() << (" ".length()
																					<< (" ".length() << " ".length()))
																					^ (0x3f ^ 0x3a)) << " ".length()
																					& (((0x9d ^ 0xb4) << " ".length()
																					^ (0xf ^ 0x48)) << " ".length()
																					^ -" ".length())) == " ".length()
																					<< (" ".length() << " ".length())) {
																				return;
																			}
																		} else {
																			AnimatedEffect.spawnScaledEffect(constants79[116],
																					this.posX - this.goalX / constants79[5],
																					this.posY - constants79[6], constants79[4],
																					(byte) constants79[54]);
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[108], this.target,
																				constants79[4]);
																		if (null != null) {
																			return;
																		}
																	} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[117])
																			&& isNotEqual(this.getCurrentLane().stateCode, constants79[118])) {
																		if (isEqual2(this.getCurrentLane().stateCode, constants79[93])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[119],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if ((" ".length() << (" ".length()
																						<< (" ".length() << " ".length()))
																						& ~(" ".length() << (" ".length()
																						<< (" ".length() << " ".length()))))
																						!= 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[119],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if (-" ".length() >= 0) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[92])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[95],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if (" ".length() << " ".length() == 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[95],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if ("   ".length() < 0) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[120])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[121],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if (null != null) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[121],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if (null != null) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[122])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[113],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if (-" ".length() > "   ".length()) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[113],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if (" ".length() << " ".length() <= (" "
																						.length() << (0x2f ^ 0x2a)
																						& ~(" ".length() << (0x83 ^ 0x86)))) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[123])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[94],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if (" ".length() << " ".length() == 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[94],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if (" ".length()
																						<< (" ".length() << " ".length())
																						<= " ".length() << " ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[124])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[113],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				if (((0x31 ^ 0x12) & ~(0xa9 ^ 0x8a)) > " "
																						.length()
																						<< (" ".length() << " ".length())) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[113],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				if (-" ".length() >= "   ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[125])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[126],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				AnimatedEffect.spawnEffect(constants79[127], this.target.x,
																						this.target.y, constants79[4]);
																				if ((0xdf ^ 0xb4 ^ (0x34 ^ 3) << " ".length())
																						== 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[126],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				AnimatedEffect.spawnEffect(constants79[127], this.target.x,
																						this.target.y, constants79[54]);
																				if ("   ".length()
																						<= " ".length() << " ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[128])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[126],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				AnimatedEffect.spawnEffect(constants79[78], this.target.x,
																						this.target.y, constants79[4]);
																				if (((0x88 ^ 0x97) << " ".length()
																						& ~((0xa2 ^ 0xbd) << " ".length())) != 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[126],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				AnimatedEffect.spawnEffect(constants79[78], this.target.x,
																						this.target.y, constants79[54]);
																				if ("   ".length() < 0) {
																					return;
																				}
																			}
																		}
																	} else {
																		if (isGreater(this.target.x, this.posX)) {
																			AnimatedEffect.spawnEffect(constants79[119],
																					this.posX + this.goalX / constants79[5], this.posY,
																					constants79[4]);
																			if (null != null) {
																				return;
																			}
																		} else {
																			AnimatedEffect.spawnScaledEffect(constants79[119],
																					this.posX - this.goalX / constants79[5], this.posY,
																					constants79[4], (byte) constants79[54]);
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[106], this.target,
																				constants79[4]);
																		if (-" ".length() >= 0) {
																			return;
																		}
																	}
																} else {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[129], this.target, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[41],
																			this.target.y - constants79[41], constants79[4]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[41],
																			this.target.y - constants79[41], constants79[4]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[21],
																			this.target.y, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[21],
																			this.target.y, constants79[5]);
																	if (" ".length() << (" ".length() << " ".length())
																			< "   ".length()) {
																		return;
																	}
																}
															} else {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[95],
																			this.posX + this.goalX / constants79[5], this.posY, constants79[4]);
																	if (" ".length() << (" ".length() << " ".length())
																			== 0) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[95],
																			this.posX - this.goalX / constants79[5], this.posY, constants79[4],
																			(byte) constants79[54]);
																}
																// Casting facing to byte keeps only its low eight
																// bits, so facing must fit in -128..127 to arrive
																// unchanged.
																AnimatedEffect.spawnScaledEffect(constants79[131], this.posX, this.posY,
																		constants79[4], (byte) this.facing);
																AnimatedEffect.spawnEffectOnActor(constants79[108], this.target, constants79[4]);
																if ((((0xbb ^ 0x84) << " ".length() ^ (0x51 ^ 0x1c))
																		& (47 + 174 - 148 + 104
																		^ (0x36 ^ 0x77) << " ".length() ^ -" ".length()))
																		!= 0) {
																	return;
																}
															}
														} else {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															AnimatedEffect.spawnEffectOnActor(constants79[129], this.target, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[41],
																	this.target.y - constants79[41], constants79[4]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[41],
																	this.target.y - constants79[41], constants79[4]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[21],
																	this.target.y, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[21],
																	this.target.y, constants79[5]);
															if (" ".length() << " ".length() <= 0) {
																return;
															}
														}
													} else if (!isLess(GameUtil.abs(aimX - this.posX), constants79[25])
															|| isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[16])) {
														if (isNonZero(this.active3 ? 1 : 0)) {
															if (isEqual2(this.getCurrentLane().stateCode, constants79[67])) {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[71], this.target.x, this.target.y,
																			constants79[4]);
																	if (-" ".length() > (((0x32 ^ 0x3b)
																			<< (" ".length() << " ".length())
																			^ (0x7c ^ 0x4d)) << " ".length() & (((0x9f
																			^ 0x8a) << " ".length() ^ (0x33 ^ 0xc))
																			<< " ".length() ^ -" ".length()))) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[71], this.target.x,
																			this.target.y, constants79[4], (byte) constants79[54]);
																	if (" ".length() << " ".length() == " ".length()
																			<< (" ".length() << " ".length())) {
																		return;
																	}
																}
																this.active = constants79[1] != 0;
																this.target.applyMove(this.speed, this.locY, this.active3,
																		this.getCurrentLane().stateCode);
															} else if (isEqual2(this.getCurrentLane().stateCode, constants79[66])) {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[56], this.target.x, this.target.y,
																			constants79[4]);
																	if (((0xe0 ^ 0x91 ^ (0x10 ^ 0xd) << " ".length())
																			& (" ".length()
																			^ (0x80 ^ 0xa5) << " ".length()
																			^ -" ".length())) > 0) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[56], this.target.x,
																			this.target.y, constants79[4], (byte) constants79[54]);
																	if (-"  ".length() > 0) {
																		return;
																	}
																}
																this.active = constants79[1] != 0;
																this.target.applyMove(this.speed, this.locY, this.active3,
																		this.getCurrentLane().stateCode);
															} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[96])
																	&& isNotEqual(this.getCurrentLane().stateCode, constants79[98])) {
																if (isEqual2(this.getCurrentLane().stateCode, constants79[100])) {
																	AnimatedEffect.spawnEffectOnActor(constants79[132], this.target,
																			constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	if (" ".length() << " ".length() < (" ".length()
																			<< " ".length() & (" ".length()
																			<< " ".length() ^ -" ".length()))) {
																		return;
																	}
																} else if (isEqual2(this.getCurrentLane().stateCode, constants79[104])) {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[133], this.target,
																			constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	if ("   ".length() <= 0) {
																		return;
																	}
																} else if (isEqual2(this.getCurrentLane().stateCode, constants79[107])) {
																	// With facing equal to constants79[4] the horizontal
																	// offset is zero. Only the other facing value,
																	// constants79[54] as set below, shifts the spawn
																	// point sideways by a multiple of constants79[31].
																	Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[31],
																			this.posY - constants79[31], this.active3, this.dirMask,
																			this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																	if (((0xb6 ^ 0x87) << " ".length()
																			& ~((0xb7 ^ 0x86) << " ".length())) != 0) {
																		return;
																	}
																} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[109])
																		&& isNotEqual(this.getCurrentLane().stateCode, constants79[110])) {
																	if (isNotEqual(this.getCurrentLane().stateCode, constants79[111])
																			&& isNotEqual(this.getCurrentLane().stateCode, constants79[112])) {
																		if (isNotEqual(this.getCurrentLane().stateCode, constants79[113])
																				&& isNotEqual(this.getCurrentLane().stateCode, constants79[114])) {
																			if (isEqual2(this.getCurrentLane().stateCode, constants79[115])) {
																				AnimatedEffect.spawnEffectOnActor(constants79[134], this.target,
																						constants79[5]);
																				this.active = constants79[1] != 0;
																				this.target.applyMove(this.speed, this.locY, this.active3,
																						this.getCurrentLane().stateCode);
																				if (((0x13 ^ 0xe ^ " ".length() << (0x7a ^ 0x7f))
																						& ((0x58 ^ 0x73) << " ".length()
																						^ (0x2d ^ 0x46) ^ -" ".length())) != 0) {
																					return;
																				}
																			} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[117])
																					&& isNotEqual(this.getCurrentLane().stateCode, constants79[118])) {
																				// Lane codes not matched by this chain spawn nothing
																				// and apply no move here.
																				if (isEqual2(this.getCurrentLane().stateCode, constants79[93])) {
																					// Each of these lane codes spawns one effect at
																					// target.x plus and minus constants79[6] and one on
																					// the target itself, then delivers the move.
																					AnimatedEffect.spawnEffect(constants79[129],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[129],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[129], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (" ".length() <= 0) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[92])) {
																					AnimatedEffect.spawnEffect(constants79[135],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[135],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[135], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (" ".length()
																							<< (" ".length() << " ".length()) < " "
																							.length()
																							<< (" ".length() << " ".length())) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[120])) {
																					AnimatedEffect.spawnEffect(constants79[94],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[94],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[94], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if ("   ".length() <= -" ".length()) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[122])) {
																					AnimatedEffect.spawnEffect(constants79[121],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[121],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[121], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (((0x3f ^ 0x7c
																							^ (0x2a ^ 0x19) << " ".length())
																							<< " ".length() & ((" ".length()
																							<< (0x94 ^ 0x93) ^ 60 + 45 - -7 + 53)
																							<< " ".length() ^ -" ".length()))
																							!= (" ".length()
																							& (" ".length() ^ -" ".length()))) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[123])) {
																					AnimatedEffect.spawnEffect(constants79[113],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[113],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[113], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if ("   ".length()
																							<= " ".length() << " ".length()) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[124])) {
																					AnimatedEffect.spawnEffect(constants79[95],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[95],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[95], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (null != null) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[125])) {
																					// Lanes constants79[125] and constants79[128] add a
																					// second effect on the target after the row.
																					AnimatedEffect.spawnEffect(constants79[136],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[136],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[136], this.target,
																							constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[127], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (-"   ".length() > 0) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[128])) {
																					AnimatedEffect.spawnEffect(constants79[137],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[137],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[137], this.target,
																							constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[78], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					if (" ".length()
																							<< (" ".length() << " ".length())
																							<= " ".length() << " ".length()) {
																						return;
																					}
																				}
																			} else {
																				AnimatedEffect.spawnEffectOnActor(constants79[138], this.target,
																						constants79[4]);
																				this.active = constants79[1] != 0;
																				this.target.applyMove(this.speed, this.locY, this.active3,
																						this.getCurrentLane().stateCode);
																				if (null != null) {
																					return;
																				}
																			}
																		} else {
																			// This projectile starts constants79[21] above posY
																			// with a sideways offset scaled by constants79[16].
																			// That is a different scale from the constants79[31]
																			// used for lane constants79[107].
																			Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[16],
																					this.posY - constants79[21], this.active3, this.dirMask,
																					this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																			if ("   ".length() < -" ".length()) {
																				return;
																			}
																		}
																	} else {
																		if (isSame(this.target, GameState.getInstance())) {
																			World.flagA = constants79[4];
																			World.flagB = constants79[1];
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[139], this.target,
																				constants79[4]);
																		this.active = constants79[1] != 0;
																		this.target.applyMove(this.speed, this.locY, this.active3,
																				this.getCurrentLane().stateCode);
																		if (" ".length()
																				<< (" ".length() << " ".length())
																				<= " ".length() << " ".length()) {
																			return;
																		}
																	}
																} else {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[140], this.target, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[141], this.target.x - constants79[21],
																			this.target.y, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[141], this.target.x + constants79[21],
																			this.target.y, constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	if (" ".length() <= -" ".length()) {
																		return;
																	}
																}
															} else {
																Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[16],
																		this.posY - constants79[21], this.active3, this.dirMask,
																		this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																if (((0x44 ^ 0x65) << " ".length()
																		& ~((0x98 ^ 0xb9) << " ".length()))
																		>= "   ".length()) {
																	return;
																}
															}
														} else {
															// Actors without active3 fire with altSpeed in place
															// of dirMask. Here facing shifts the start
															// vertically instead of horizontally.
															Projectile.spawn(this.posX - constants79[6],
																	this.posY + this.facing * constants79[11], this.active3, this.altSpeed,
																	this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
														}
														// Every far-range path ends here with active
														// cleared. That includes lane codes that matched no
														// case above, which spawned nothing and applied no
														// move.
														this.active = constants79[1] != 0;
														if ("   ".length()
																>= " ".length() << (" ".length() << " ".length())) {
															return;
														}
													} else {
														// The actor is neither in melee reach nor far enough
														// for range, so the move is delivered directly with
														// no effect.
														this.target.applyMove(this.speed, this.locY, this.active3,
																this.getCurrentLane().stateCode);
														if (null != null) {
															return;
														}
														this.active = constants79[1] != 0;
													}
												} else if (isNotEqual(this.moveMode, constants79[4])) {
													if (" ".length() >= "   ".length()) {
														return;
													}
												} else {
													// With the controller as aim, coming within
													// constants79[25] and constants79[16] sets
													// controller.enabled instead of firing. Further away
													// a projectile is fired at the controller, starting
													// constants79[21] higher for active3 actors.
													if (isLess(GameUtil.abs(aimX - this.posX), constants79[25])
															&& isLess(GameUtil.abs(aimY - this.posY), constants79[16])) {
														this.controller.ready = constants79[4] != 0;
														if ((0x45 ^ 0x40) <= 0) {
															return;
														}
													} else if (isNonZero(this.active3 ? 1 : 0)) {
														Projectile.spawnAt(this.posX - constants79[6],
																this.posY + this.facing * constants79[11] - constants79[21], this.controller);
														if (-" ".length() == ((0x98 ^ 0xa5) & ~(1 ^ 0x3c))) {
															return;
														}
													} else {
														Projectile.spawnAt(this.posX - constants79[6],
																this.posY + this.facing * constants79[11], this.controller);
													}
													this.active = constants79[1] != 0;
												}
											}
											// Facing follows the side the aim point is on. When
											// posX equals aimX the actor takes constants79[54].
											int newFacing;
											if (isLess(this.posX, aimX)) {
												newFacing = constants79[4];
												if (-" ".length() >= 0) {
													return;
												}
											} else {
												newFacing = constants79[54];
											}
											this.facing = newFacing;
											if (" ".length() << (" ".length() << " ".length()) == (((0x56 ^ 0x51)
													<< (" ".length() << (" ".length() << " ".length())) ^ (0x69 ^ 0x10))
													& (0x5d ^ 2 ^ (0x19 ^ 0x32) << " ".length() ^ -" ".length()))) {
												return;
											}
										} else if (isEqual2(this.idleCounter2, constants79[4])) {
											if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
													&& isZero88(this.active2 ? 1 : 0) && isZero88(this.paused ? 1 : 0)) {
												this.posX += (this.targetX - this.posX) / constants79[2];
												this.posY += (this.targetY - this.posY) / constants79[2];
											}
											if (isLess(GameUtil.abs(this.targetX - this.posX), constants79[6])
													&& isLess(GameUtil.abs(this.targetY - this.posY), constants79[6])) {
												this.state = constants79[5];
												this.idleCounter2 = constants79[1];
												this.baseHeight = constants79[1];
												if (" ".length() << (" ".length() << " ".length()) < 0) {
													return;
												}
											}
										}
									}
								} else {
									this.stepAnimation();
									if (-(0x6d ^ 0x69) > 0) {
										return;
									}
								}
							} else {
								this.update();
								if (null != null) {
									return;
								}
							}
						} else {
							// State 2 clears lastFrame on every tick. Active3 actors above type
							// constants79[67] cycle pattern one step every constants79[5]-th tick;
							// pattern must be non-empty, because an entry is read right after the
							// wrap.
							this.lastFrame = constants79[1];
							if (isNonZero(this.active3 ? 1 : 0) && isGreater(this.typeId, constants79[67])) {
								if (isNotNull(sprites[this.typeId].pattern)) {
									this.idleCounter2 += constants79[4];
									if (isZero88(GameScreen3.tick % constants79[5])) {
										this.animStep += constants79[4];
									}
									if (isGreaterOrEqual(this.animStep, sprites[this.typeId].pattern.length)) {
										this.animStep = constants79[1];
									}
									this.frameIndex = sprites[this.typeId].pattern[this.animStep];
									// Java's % keeps the sign of the dividend, so a negative
									// jitter shortens this wait and a positive one lengthens it,
									// by less than |constants79[11]| ticks either way. The
									// wall-clock check against deadline plus the shared delayMs
									// must also pass.
									if (isGreater(this.idleCounter2, constants79[11] + this.jitter % constants79[11])
											&& isNonNegative(compareLongValues(System.currentTimeMillis() - (this.deadline + delayMs), 0L))) {
										this.state = constants79[6];
										this.idleCounter2 = constants79[1];
										if (((0x55 ^ 4) & ~(0x37 ^ 0x66)) < 0) {
											return;
										}
									}
								}
							} else {
								byte spriteFlags = sprites[this.typeId].flags;
								// The first mask expression evaluates to 0, so this branch takes
								// sprite flags other than 0 to 3. Of those, only 4 and 5 change
								// anything here; flags 0 to 3 go to the else branch.
								if (isNotEqual(spriteFlags, (0xc4 ^ 0xc3) << " ".length() & ~((0x6a ^ 0x6d) << " ".length()))
										&& isNotEqual(spriteFlags, " ".length()) && isNotEqual(spriteFlags, " ".length() << " ".length())
										&& isNotEqual(spriteFlags, "   ".length())) {
									if (isNotEqual(spriteFlags, " ".length() << (" ".length() << " ".length()))
											&& isNotEqual(spriteFlags, 0x41 ^ 0x44)) {
										if (-"  ".length() > 0) {
											return;
										}
									} else {
										// Actors without active3 choose a frame from tick.
										// Below type constants79[55] it toggles between
										// constants79[1] and constants79[4]; otherwise
										// chunkAt decides.
										if (isZero88(this.active3 ? 1 : 0)) {
											if (isLess(this.typeId, constants79[55])) {
												int blink;
												if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
													blink = constants79[1];
													if (null != null) {
														return;
													}
												} else {
													blink = constants79[4];
												}
												this.frameIndex = blink;
												if (null != null) {
													return;
												}
											} else {
												this.frameIndex = chunkAt(GameScreen3.tick);
												if (-(0x79 ^ 0x6a ^ (0x1e ^ 9)) > 0) {
													return;
												}
											}
										} else {
											// active3 actors read pattern at the current animStep,
											// which is not wrapped here and must already be in
											// range.
											this.frameIndex = sprites[this.typeId].pattern[this.animStep];
										}
										this.idleCounter2 += constants79[4];
										if (!isGreater(this.idleCounter2, this.jitter % constants79[3])) {
											// Leaving the labelled block skips the state change
											// but not updateState and updateComponents below. The actor
											// stays in this state until idleCounter2 exceeds
											// jitter % constants79[3].
											break dispatch;
										}
										this.state = constants79[6];
									}
									if (((0xe2 ^ 0xa5 ^ (0xae ^ 0xa5) << "   ".length()) << " ".length() & ((0x49 ^ 0x42
											^ (0x6a ^ 0x6f) << (" ".length() << " ".length())) << " ".length()
											^ -" ".length())) >= " ".length() << (" ".length() << " ".length())) {
										return;
									}
								} else {
									// For flags 0 to 3 the frame is fixed by type. idleCounter2
									// then counts toward the same tick and wall-clock test as
									// above.
									if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
										if (isNotEqual(this.typeId, constants79[78]) && isNotEqual(this.typeId, constants79[57])
												&& isNotEqual(this.typeId, constants79[68]) && isNotEqual(this.typeId, constants79[58])
												&& isNotEqual(this.typeId, constants79[56]) && isNotEqual(this.typeId, constants79[69])
												&& isNotEqual(this.typeId, constants79[72]) && isNotEqual(this.typeId, constants79[73])
												&& isNotEqual(this.typeId, constants79[79]) && isNotEqual(this.typeId, constants79[74])) {
											if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[56])) {
												if (isEqual2(this.typeId, constants79[89])) {
													this.frameIndex = constants79[2];
													if (" ".length() > " ".length() << " ".length()) {
														return;
													}
												} else {
													int type = this.typeId;
													int one = constants79[4];
													this.frameIndex = constants79[1];
													if (" ".length() <= 0) {
														return;
													}
												}
											} else {
												this.frameIndex = constants79[7];
												if (((0xce ^ 0x85 ^ (0x29 ^ 0x34) << (" ".length() << " ".length()))
														& (76 + 92 - 166 + 167 ^ (0x73 ^ 0x38) << " ".length()
														^ -" ".length())) != ((126 + 26 - 29 + 8
														^ (5 ^ 0xc) << (" ".length() << (" ".length() << " ".length())))
														& ((0x8d ^ 0x9e) << "   ".length() ^ 120 + 23 - 122 + 118
														^ -" ".length()))) {
													return;
												}
											}
										} else {
											this.frameIndex = constants79[4];
											if (-" ".length() > 0) {
												return;
											}
										}
									} else {
										this.frameIndex = constants79[4];
									}
									this.idleCounter2 += constants79[4];
									if (isGreater(this.idleCounter2, constants79[11] + this.jitter % constants79[11])
											&& isNonNegative(compareLongValues(System.currentTimeMillis() - (this.deadline + delayMs), 0L))) {
										this.state = constants79[6];
									}
									// active3 actors override the type frame with a blink on
									// tick modulo constants79[91].
									if (isNonZero(this.active3 ? 1 : 0)) {
										int blink;
										if (isGreater(GameScreen3.tick % constants79[91], constants79[4])) {
											blink = constants79[1];
											if (-"   ".length() > 0) {
												return;
											}
										} else {
											blink = constants79[4];
										}
										this.frameIndex = blink;
										if (" ".length() == 0) {
											return;
										}
									}
								}
							}
						}
					} else {
						// State 1 clears all five of these flags on every tick it runs, so a flag
						// set elsewhere lasts at most until the next tick in this state.
						this.facingLeft = constants79[1] != 0;
						this.alert = constants79[1] != 0;
						this.blocked2 = constants79[1] != 0;
						this.active2 = constants79[1] != 0;
						this.paused = constants79[1] != 0;
						// Types constants79[63] and constants79[64] do not fall. They return to
						// state constants79[1] only once more than 1200 ms of wall-clock time have
						// passed since lastTime.
						if (isNotEqual(this.typeId, constants79[63]) && isNotEqual(this.typeId, constants79[64])) {
							// idleCounter2 is the vertical speed here, as in state 6: it grows
							// each tick and is added to posY, and the bounce below reverses it.
							this.idleCounter2 += constants79[4];
							this.posY += this.idleCounter2;
							// When focus is set, its boost level decides the drift. A focus with a
							// null status does not fall back to GameState.getInstance(), which is used
							// only when focus is null.
							if (isNotNull(focus)) {
								if (isNotNull(focus.status)) {
									// Above boost level constants79[65] the drift changes by
									// constants79[6] every constants79[10]-th tick; otherwise it
									// changes by constants79[4], in the opposite sense, every
									// constants79[5]-th tick. Values from constants79[54] to
									// constants79[4] inclusive are left unchanged.
									if (isGreater(focus.status.boost.level, constants79[65])) {
										if (isZero88(GameScreen3.tick % constants79[10])) {
											if (isGreater(this.baseHeight, constants79[4])) {
												this.baseHeight += constants79[6];
												if (" ".length() << (" ".length() << " ".length())
														<= " ".length() << " ".length()) {
													return;
												}
											} else if (isLess(this.baseHeight, constants79[54])) {
												this.baseHeight -= constants79[6];
												if (" ".length() < 0) {
													return;
												}
											}
										}
									} else if (isZero88(GameScreen3.tick % constants79[5])) {
										if (isGreater(this.baseHeight, constants79[4])) {
											this.baseHeight -= constants79[4];
											if (((0x5b ^ 0x42 ^ " ".length() << "   ".length()) << " ".length()
													& (((0x91 ^ 0x88) << " ".length() ^ (0x57 ^ 0x74)) << " ".length()
													^ -" ".length())) > " ".length()) {
												return;
											}
										} else if (isLess(this.baseHeight, constants79[54])) {
											this.baseHeight += constants79[4];
											if (" ".length() << " ".length() <= 0) {
												return;
											}
										}
									}
								}
							} else if (isNotNull(GameState.getInstance()) && isNotNull(GameState.getInstance().status)) {
								if (isGreater(GameState.getInstance().status.boost.level, constants79[65])) {
									if (isZero88(GameScreen3.tick % constants79[10])) {
										if (isGreater(this.baseHeight, constants79[4])) {
											this.baseHeight += constants79[6];
											if (((0xac ^ 0xa9) & ~(0xbb ^ 0xbe))
													!= ((9 ^ 0x20) << " ".length() & ~((0x8e ^ 0xa7) << " ".length()))) {
												return;
											}
										} else if (isLess(this.baseHeight, constants79[54])) {
											this.baseHeight -= constants79[6];
											if (null != null) {
												return;
											}
										}
									}
								} else if (isZero88(GameScreen3.tick % constants79[5])) {
									if (isGreater(this.baseHeight, constants79[4])) {
										this.baseHeight -= constants79[4];
										if (-" ".length() >= "   ".length()) {
											return;
										}
									} else if (isLess(this.baseHeight, constants79[54])) {
										this.baseHeight += constants79[4];
									}
								}
							}
							// In this state baseHeight is a horizontal drift, added to posX after
							// the boost adjustment above.
							this.posX += this.baseHeight;
							Actor displayPawn;
							int wantedState;
							if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
								if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[68])
										&& isNotEqual(this.typeId, constants79[58]) && isNotEqual(this.typeId, constants79[56])
										&& isNotEqual(this.typeId, constants79[69]) && isNotEqual(this.typeId, constants79[70])) {
									if (isNotEqual(this.typeId, constants79[71]) && isNotEqual(this.typeId, constants79[72])
											&& isNotEqual(this.typeId, constants79[73]) && isNotEqual(this.typeId, constants79[74])
											&& isNotEqual(this.typeId, constants79[75]) && isNotEqual(this.typeId, constants79[76])
											&& isNotEqual(this.typeId, constants79[77])) {
										if (isNotEqual(this.typeId, constants79[78]) && isNotEqual(this.typeId, constants79[79])) {
											if (isEqual2(this.typeId, constants79[57])) {
												displayPawn = this;
												wantedState = constants79[8];
												if (" ".length() == 0) {
													return;
												}
											} else if (isNotEqual(this.typeId, constants79[80]) && isNotEqual(this.typeId, constants79[81])
													&& isNotEqual(this.typeId, constants79[82]) && isNotEqual(this.typeId, constants79[83])
													&& isNotEqual(this.typeId, constants79[84]) && isNotEqual(this.typeId, constants79[85])
													&& isNotEqual(this.typeId, constants79[86])) {
												if (isEqual2(this.typeId, constants79[87])) {
													displayPawn = this;
													wantedState = constants79[10];
													if (((0xe5 ^ 0xc2) & ~(0xa3 ^ 0x84)) != 0) {
														return;
													}
												} else if (isEqual2(this.typeId, constants79[88])) {
													displayPawn = this;
													wantedState = constants79[6];
													if (" ".length() >= "   ".length()) {
														return;
													}
												} else if (isEqual2(this.typeId, constants79[89])) {
													displayPawn = this;
													wantedState = constants79[11];
													if ((((0x99 ^ 0xc4) << " ".length() ^ 87 + 92 - 116 + 108)
															<< (" ".length() << " ".length()) & ((12 + 142 - 104 + 97
															^ (0x4c ^ 0xd) << " ".length())
															<< (" ".length() << " ".length()) ^ -" ".length())) != 0) {
														return;
													}
												} else {
													displayPawn = this;
													int fallFrame;
													if (isNonZero(this.active3 ? 1 : 0)) {
														fallFrame = constants79[11];
														if (-"  ".length() > 0) {
															return;
														}
													} else {
														fallFrame = constants79[5];
													}
													wantedState = fallFrame;
													if ("   ".length() < 0) {
														return;
													}
												}
											} else {
												displayPawn = this;
												wantedState = constants79[3];
												if (" ".length() << (" ".length() << " ".length())
														> " ".length() << (" ".length() << " ".length())) {
													return;
												}
											}
										} else {
											displayPawn = this;
											wantedState = constants79[7];
											if (" ".length() << " ".length() > " ".length() << " ".length()) {
												return;
											}
										}
									} else {
										displayPawn = this;
										wantedState = constants79[2];
										if (((0x83 ^ 0xae) & ~(0x40 ^ 0x6d)) != 0) {
											return;
										}
									}
								} else {
									displayPawn = this;
									wantedState = constants79[9];
									if (-(0x66 ^ 0x25 ^ (0x74 ^ 0x57) << " ".length()) >= 0) {
										return;
									}
								}
							} else {
								displayPawn = this;
								wantedState = constants79[7];
							}
							displayPawn.frameIndex = wantedState;
							// Out of the level's bounds: reset and respawn
							if (!isLessOrEqual(this.posY, World.maxRow * constants79[25])
									|| !isGreaterOrEqual(this.posX, World.minCol * constants79[25])
									|| isGreater(this.posX, World.maxCol * constants79[25])) {
								this.idleCounter2 = constants79[1];
								this.baseHeight = constants79[1];
								// Position is set to constants79[1] on both axes and anchorX to
								// the lane's anchorStart before the state is reset.
								this.posX = this.posY = constants79[1];
								this.anchorX = this.getCurrentLane().anchorStart;
								this.state = constants79[1];
								// Types below constants79[55] restart on frame constants79[1]. The
								// others take blockAt of the current tick.
								if (isLess(this.typeId, constants79[55])) {
									this.frameIndex = constants79[1];
									if (" ".length() << " ".length() > "   ".length()) {
										return;
									}
								} else {
									this.frameIndex = blockAt(GameScreen3.tick);
								}
								this.lastFrame = constants79[1];
								// Returning here skips updateState, the removal check and updateComponents
								// for this tick. A respawned actor therefore publishes its reset
								// state only on the next call to step.
								return;
							}
							// A bounce needs all constants79[5] bits set in the tile flags and a
							// zero cooldown. Setting cooldown afterwards stops the actor being
							// reversed again on the following ticks while it is still over the
							// same tile.
							if (isZero88(this.cooldown)
									&& isEqual2(World.tileFlagsAt(this.posX, this.posY) & constants79[5], constants79[5])) {
								int bounce;
								// A fall speed above constants79[2] is replaced by the fixed
								// constants79[90] instead of being mirrored. Slower speeds are
								// simply negated.
								if (isGreater(this.idleCounter2, constants79[2])) {
									bounce = constants79[90];
									if (" ".length() <= 0) {
										return;
									}
								} else {
									bounce = -this.idleCounter2;
								}
								this.idleCounter2 = bounce;
								this.cooldown = constants79[17];
							}
							// cooldown is decremented only while positive, so a zero cooldown
							// stays at zero and the bounce test can fire again.
							if (isPositive(this.cooldown)) {
								this.cooldown -= constants79[4];
								if ("   ".length() != "   ".length()) {
									return;
								}
							}
						} else if (isPositive(compareLongValues(System.currentTimeMillis() - this.lastTime, 1200L))) {
							this.state = constants79[1];
							if (null != null) {
								return;
							}
						}
					}
				}
				// updateState runs for every state and every path through the dispatch except the
				// respawn return. It comes before the removal check and updateComponents.
				this.updateState();
				// An actor is removed from World.actors only when dirty2 is set and anchorX has
				// dropped to zero or below. It returns to ActorPool only when dirMask is also
				// positive.
				if (isNonZero(this.dirty2 ? 1 : 0) && isNonPositive(this.anchorX)) {
					World.actors.removeElement(this);
					if (isPositive(this.dirMask)) {
						ActorPool.release(this);
					}
				}
				// updateComponents runs last so it reports the state as this tick left it, even for an
				// actor just removed from World.actors.
				this.updateComponents((byte) constants79[4], this.state);
			}
		}
	}

	final public void resetIdle() {
		if (isPositive(this.anchorX)) {
			this.lastFrame = Actor.constants[2];
			this.state = Actor.constants[9];
		}
	}

	/**
	 * Assigns a target entity and picks the starting animation step from the type id.
	 */
	public final void setTarget(GameState assignedTarget) {
		// target is read in animate() while idleCounter2 is zero, so it must be set before that
		// phase runs.
		this.active = Actor.constants[4] != 0;
		this.target = assignedTarget;

		this.idleCounter2 = Actor.constants[1];
		this.baseHeight = Actor.constants[1];
		this.state = Actor.constants[3];
		// The groups are tested in order and the first one that contains typeId decides animStep.
		// Any type not listed falls through to constants[1].
		if (isNotEqual(this.typeId, Actor.constants[66]) && isNotEqual(this.typeId, Actor.constants[67])) {
			if (isNotEqual(this.typeId, Actor.constants[55]) && isNotEqual(this.typeId, Actor.constants[68]) && isNotEqual(this.typeId, Actor.constants[58]) && isNotEqual(this.typeId, Actor.constants[56])) {
				if (isNotEqual(this.typeId, Actor.constants[142]) && isNotEqual(this.typeId, Actor.constants[143]) && isNotEqual(this.typeId, Actor.constants[144]) && isNotEqual(this.typeId, Actor.constants[145])) {
					if (isEqual2(this.typeId, Actor.constants[57])) {
						this.animStep = Actor.constants[9];
					} else if (isNotEqual(this.typeId, Actor.constants[72]) && isNotEqual(this.typeId, Actor.constants[74]) && isNotEqual(this.typeId, Actor.constants[75]) && isNotEqual(this.typeId, Actor.constants[77]) && isNotEqual(this.typeId, Actor.constants[76])) {
						if (isNotEqual(this.typeId, Actor.constants[73]) && isNotEqual(this.typeId, Actor.constants[80]) && isNotEqual(this.typeId, Actor.constants[88])) {
							if (isNotEqual(this.typeId, Actor.constants[87]) && isNotEqual(this.typeId, Actor.constants[55]) && isNotEqual(this.typeId, Actor.constants[57]) && isNotEqual(this.typeId, Actor.constants[68]) && isNotEqual(this.typeId, Actor.constants[56]) && isNotEqual(this.typeId, Actor.constants[89])) {
								this.animStep = Actor.constants[1];
							} else {
								this.animStep = quadrant(GameScreen3.tick);
							}
						} else {
							this.animStep = Actor.constants[2];
						}
					} else {
						this.animStep = Actor.constants[3];
					}
				} else {
					this.animStep = Actor.constants[5];
				}
			} else {
				this.animStep = Actor.constants[7];
			}
		} else {
			this.animStep = Actor.constants[1];
		}
		this.rowIndex = Actor.constants[1];
	}

	/**
	 * Assigns a spawn controller and resets the movement state.
	 */
	final public void setSpawn(RemoteSyncClient spawn) {
		this.controller = spawn;
		this.state = Actor.constants[3];
		this.idleCounter2 = Actor.constants[1];
		this.baseHeight = Actor.constants[1];
		// Unlike setTarget, this starts on row constants[4].
		this.rowIndex = Actor.constants[4];
	}

	private void updateAi() {
		// No AI update happens while the game is closing, so counters and state stay frozen.
		if (isNonZero(Dispatcher.closing ? 1 : 0)) {
			return;
		}
		int frame;
		if (isNonZero(this.active3 ? 1 : 0)) {
			if (isEqual2(this.getCurrentLane().posY, Actor.constants[128])) {
				frame = Actor.constants[10];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[125])) {
				frame = Actor.constants[10];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[107])) {
				frame = Actor.constants[2];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[115])) {
				frame = Actor.constants[13];
			} else {
				frame = Actor.constants[11];
			}
		} else {
			frame = Actor.constants[5];
		}
		this.frameIndex = frame;
		// Override the frame depending on the current lane's type
		if (isNotEqual(this.getCurrentLane().posY, Actor.constants[66]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[67])) {
			if (isEqual2(this.getCurrentLane().posY, Actor.constants[111])) {
				this.frameIndex = Actor.constants[14];
			} else if (isNotEqual(this.getCurrentLane().posY, Actor.constants[142]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[80]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[143]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[144]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[145])) {
				if (isNotEqual(this.getCurrentLane().posY, Actor.constants[55]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[68]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[58]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[56]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[69])) {
					if (isNotEqual(this.getCurrentLane().posY, Actor.constants[78]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[79])) {
						if (isNotEqual(this.getCurrentLane().posY, Actor.constants[72]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[71]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[74]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[59])) {
							if (isEqual2(this.getCurrentLane().posY, Actor.constants[89])) {
								this.frameIndex = Actor.constants[11];
							} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[73])) {
								this.frameIndex = Actor.constants[6];
							} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[57])) {
								this.frameIndex = Actor.constants[8];
							}
						} else {
							this.frameIndex = Actor.constants[2];
						}
					} else {
						this.frameIndex = Actor.constants[7];
					}
				} else {
					this.frameIndex = Actor.constants[9];
				}
			} else {
				this.frameIndex = Actor.constants[3];
			}
		} else {
			this.frameIndex = Actor.constants[3];
		}
		// lastFrame counts down once per tick; the lane and type logic below only decides what
		// happens when it runs out.
		this.lastFrame -= Actor.constants[4];
		if (isPositive(this.lastFrame)) {
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isGreater(this.posX, this.targetX - Actor.sprites[this.typeId].idleTimer)) {
				Actor.sprites[this.typeId].getClass();
			}
		} else {
			// && binds before ||, so this branch runs when engaged with a body present, or
			// whenever anchorX is zero.
			if (isNotNull(this.body) && !isZero(this.engaged ? 1 : 0) || !isNonZero(this.anchorX)) {
				this.state = Actor.constants[4];
				this.baseHeight = isNotNull(this.body) ? this.body.radius << Actor.constants[3] : Actor.constants[1];
				this.idleCounter2 = Actor.constants[146];
				this.cooldown = Actor.constants[1];
			} else {
				this.state = Actor.constants[6];
				if (isNotNull(this.body)) {
					this.facing = -this.body.radius;
					if (isLess(GameUtil.abs(this.posX - this.body.x), Actor.constants[25])) {
						this.state = Actor.constants[5];
					}
				}
				this.cooldown = this.baseHeight = this.idleCounter2 = this.lastFrame = Actor.constants[1];
			}
			// The body is dropped after either branch, so this timeout path handles a given body
			// only once.
			this.body = null;
		}
	}

	private void animate() {
		// idleCounter2 acts as the phase. Zero means acting on the target; constants[4] means
		// returning to targetX/targetY.
		if (isZero(this.idleCounter2)) {
			int targetPosX = this.target.x;
			int targetPosY = this.target.y;
			// rowIndex equals animType from here on, so the length checks on frames[rowIndex] also bound
			// the read of frames[animType] below.
			this.rowIndex = this.animType;

			if (isPositive(Actor.sprites[this.typeId].moving)) {
				this.facing = isGreaterOrEqual(this.posX, targetPosX) ? Actor.constants[1] : Actor.constants[4];
			}
			if (isNonZero(this.active3 ? 1 : 0)) {
				this.animStep += Actor.constants[4];
				// When the animation wraps, it ends the action: partner and owner are released and
				// the phase resets.
				if (isGreaterOrEqual(this.animStep, Actor.sprites[this.typeId].tracks[this.rowIndex].length)) {
					this.animStep = Actor.constants[1];
					this.state = Actor.constants[5];
					this.partner = null;
					this.ownerEntity = null;
					this.idleCounter2 = Actor.constants[1];
					this.baseHeight = Actor.constants[1];
				}
				// Spawn the effect on the last frame of the animation
				if (isEqual2(this.animStep, Actor.sprites[this.typeId].tracks[this.rowIndex].length - Actor.constants[4])) {
					if (isZero(this.alpha)) {
						AnimatedEffect.spawnScaledEffect(this.attackParam, targetPosX, targetPosY, Actor.constants[4], (byte) (isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]));
					} else if (isEqual2(this.alpha, Actor.constants[4]) && isGreater(this.attackParam, Actor.constants[54])) {
						RegionLoader.spawn(this.attackParam, targetPosX, targetPosY, (byte) Actor.constants[4], (short) Actor.constants[54], isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]);
					}
				}
				this.frameIndex = Actor.sprites[this.typeId].tracks[this.animType][this.animStep];
			} else {
				AnimatedEffect.spawnScaledEffect(this.attackParam, targetPosX, targetPosY, Actor.constants[4], (byte) (isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]));
			}
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isZero(this.alert ? 1 : 0) && isNonZero(this.active2 ? 1 : 0) && isNonZero(this.paused ? 1 : 0)) {
				// Each tick moves a fixed fraction of the remaining gap. Integer division stops
				// the movement once the gap is smaller than the divisor.
				this.posX += (targetPosX - this.posX) / Actor.constants[3];
			}
			// Drifting outside targetX plus or minus idleTimer switches to the return phase.
			if (isGreater(this.posX, this.targetX + Actor.sprites[this.typeId].idleTimer)) {
				this.idleCounter2 = Actor.constants[4];
			}
			if (isLess(this.posX, this.targetX - Actor.sprites[this.typeId].idleTimer)) {
				this.idleCounter2 = Actor.constants[4];
			}
		} else if (isEqual2(this.idleCounter2, Actor.constants[4])) {
			// The return movement only applies when alert, active2 and paused are all false, the
			// opposite of the tracking condition above.
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isZero(this.alert ? 1 : 0) && isZero(this.active2 ? 1 : 0) && isZero(this.paused ? 1 : 0)) {
				this.posX += (this.targetX - this.posX) / Actor.constants[2];
				this.posY += (this.targetY - this.posY) / Actor.constants[2];
			}
			// Within constants[6] on both axes counts as arrived, which returns to the acting
			// phase with the animation restarted.
			if (isLess(GameUtil.abs(this.targetX - this.posX), Actor.constants[6]) && isLess(GameUtil.abs(this.targetY - this.posY), Actor.constants[6])) {
				this.state = Actor.constants[5];
				this.animStep = this.idleCounter2 = this.baseHeight = Actor.constants[1];
			}
		}
	}

	/**
	 * Distance between two points, using an iterative integer square root.
	 */
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		final int dx = x1 - x2;
		final int dy = y1 - y2;
		final int d2 = dx * dx + dy * dy;
		if (isNonPositive(d2)) {
			return Actor.constants[1];
		}
		// The loop refines this starting guess until two successive guesses differ by at most
		// constants[4]. The result is the last guess, so it may sit that far from the exact root
		// rather than being rounded.
		int guess = (d2 + Actor.constants[4]) / Actor.constants[5];
		while (true) {
			final int prev = guess;
			guess = guess / Actor.constants[5] + d2 / (guess * Actor.constants[5]);
			if (isLessOrEqual(Math.abs(prev - guess), Actor.constants[4])) {
				return guess;
			}
		}
	}

	private static int[] constants;

    // Moves the actor according to its sprite's movement type and picks the frame to draw.

/**
 * An actor whose movement limits and frames come from the shared sprites entry at typeId;
 * updateState moves it and isBlocked tests it.
 */
    private void updateState() {
        // Any exception ends the update quietly, keeping whatever fields were already changed. An
        // example is a typeId or animStep outside its array.
        try {
            if (isNonZero(Dispatcher.closing ? 1 : 0)) {
                return;
            }
            // This runs before the active2, alert and paused checks, so an engaged actor is reset
            // even on ticks where it does not move.
            if (isNonZero(engaged ? 1 : 0)) {
                state = constants79[4];
                baseHeight = body.row << constants79[3];
                idleCounter2 = constants79[146];
                cooldown = constants79[1];
            }
            // Returns with frameIndex unchanged, unlike the alert or paused case below, which
            // resets it.
            if (isNonZero(active2 ? 1 : 0)) {
                return;
            }
            if (!isZero(alert ? 1 : 0) || isNonZero(paused ? 1 : 0)) {
                frameIndex = constants79[1];
                return;
            }
            byte moveType = sprites[typeId].moveType;
            // 0xf9 ^ 0xc2 and 0xb6 ^ 0x8d are both 0x3b, so this compares moveType with 0.
            // Movement type 0 never moves.
            if (!isNotEqual(moveType, (0xf9 ^ 0xc2) & ~(0xb6 ^ 0x8d))) {
                if (isEqual(typeId, constants79[68])) {
                    state = constants79[10];
                }
                frameIndex = constants79[1];
                return;
            }
            short speed;
            // Types 1, 2 and 3 (" ".length() is 1) patrol on the x axis only.
            if (!isNotEqual(moveType, " ".length()) || !isNotEqual(moveType, " ".length() << " ".length())
                    || !isNotEqual(moveType, "   ".length())) {
                // When the base speed equals constants79[4], every tick whose timer phase matches
                // is skipped. Faster types get jitter added. Slower nonzero types lose
                // constants79[4] on that same phase. The byte cast wraps sums beyond 127.
                if (isEqual(speed = sprites[typeId].baseSpeed, constants79[4])) {
                    if (isEqual(GameScreen3.tick % constants79[5], constants79[4])) {
                        return;
                    }
                } else if (isGreater(speed, constants79[5])) {
                    speed = (byte) (speed + jitter % constants79[5]);
                    if (null != null) {
                        return;
                    }
                } else if (isEqual(GameScreen3.tick % constants79[5], constants79[4]) && isNonZero(sprites[typeId].baseSpeed)) {
                    speed = (byte) (speed - constants79[4]);
                }
                posX += speed * facing;
                // On a random roll that lands on range / constants79[3], the state changes and
                // deadline is stamped with the wall-clock time.
                if (isEqual(GameUtil.randomRange(constants79[1], sprites[typeId].range), sprites[typeId].range / constants79[3])) {
                    state = constants79[5];
                    deadline = System.currentTimeMillis();
                }
                // range is a half-width. The actor turns only after leaving targetX - range ..
                // targetX + range, so it can overshoot by up to one step.
                if (isGreater(posX, targetX + sprites[typeId].range)) {
                    facing = constants79[54];
                    if (!isNotEqual(typeId, constants79[55]) || isEqual(typeId, constants79[58])) {
                        state = constants79[10];
                        idleCounter2 = constants79[1];
                        if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                } else if (isLess(posX, targetX - sprites[typeId].range)) {
                    facing = constants79[4];
                    if (!isNotEqual(typeId, constants79[55]) || isEqual(typeId, constants79[58])) {
                        state = constants79[10];
                        idleCounter2 = constants79[1];
                    }
                }
                // Types below constants79[55] alternate between two frames on the shake timer.
                // Other types get chunkAt, unless active3 selects the fixed frameSequence
                // entry.
                if (isZero(active3 ? 1 : 0)) {
                    if (isLess(typeId, constants79[55])) {
                        int frame;
                        if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
                            frame = constants79[1];
                            if ("   ".length() > "   ".length()) {
                                return;
                            }
                        } else {
                            frame = constants79[4];
                        }
                        frameIndex = frame;
                        return;
                    }
                    frameIndex = chunkAt(GameScreen3.tick);
                    return;
                }
                frameIndex = sprites[typeId].frameSequence[animStep];
                return;
            }
            // 1 << (1 << 1) is 4. Types below constants79[147] wander on both axes, and the rest
            // follow opponent.
            if (!isNotEqual(moveType, " ".length() << (" ".length() << " ".length()))) {
                if (isLess(typeId, constants79[147])) {
                    speed = (byte) (sprites[typeId].baseSpeed + jitter % constants79[5]);
                    posX += speed * facing;
                    // Vertical steps happen only on some timer phases, and never for the four
                    // listed types.
                    if (isGreater(GameScreen3.tick % constants79[11], constants79[5]) && isNotEqual(typeId, constants79[148]) && isNotEqual(typeId, constants79[149])
                            && isNotEqual(typeId, constants79[150]) && isNotEqual(typeId, constants79[151])) {
                        bobOffset = (byte) constants79[54];
                        posY += speed * defaultFacing;
                    }
                    if (isGreater(posX, targetX + sprites[typeId].range)) {
                        facing = constants79[54];
                        if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                            state = constants79[10];
                        }
                        idleCounter2 = constants79[1];
                        if ((((0x17 ^ 6) << " ".length() ^ (0x38 ^ 0x25))
                                & ((0x1b ^ 0x4e) << " ".length() ^ 12 + 46 - -23 + 68 ^ -" ".length()))
                                > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    } else if (isLess(posX, targetX - sprites[typeId].range)) {
                        facing = constants79[4];
                        if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                            state = constants79[10];
                        }
                        idleCounter2 = constants79[1];
                    }
                    // The lower bound subtracts tick % constants79[11], so the point where
                    // the actor turns back up shifts from tick to tick.
                    if (isGreater(posY, this.targetY + constants79[25])) {
                        defaultFacing = constants79[54];
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.tick % constants79[11]))) {
                        defaultFacing = constants79[4];
                    }
                    if (isNonZero(active3 ? 1 : 0)) {
                        frameIndex = sprites[typeId].frameSequence[animStep];
                        return;
                    }
                    if (isLess(typeId, constants79[55])) {
                        int frame;
                        if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
                            frame = constants79[1];
                            if (((0x98 ^ 0xb7) & ~(0x9d ^ 0xb2)) >= " ".length()) {
                                return;
                            }
                        } else {
                            frame = constants79[4];
                        }
                        frameIndex = frame;
                        if (-" ".length() >= "   ".length()) {
                            return;
                        }
                        return;
                    }
                    frameIndex = chunkAt(GameScreen3.tick);
                    if (-(0x49 ^ 0x4d) > 0) {
                        return;
                    }
                    return;
                }
                // With no opponent this type neither moves nor changes its frame.
                if (isNotNull(opponent)) {
                    speed = sprites[typeId].baseSpeed;
                    byte verticalBase = sprites[typeId].baseSpeed;
                    // Far from a normally flagged opponent, the actor speeds up by constants79[5].
                    // The vertical speed keeps the unboosted base.
                    if (isNotEqual(opponent.flags, constants79[4]) && isNotEqual(opponent.flags, constants79[7])
                            && isGreater(distance(posX, posY, opponent.tileX, opponent.tileY), sprites[typeId].range)) {
                        speed = (byte) (sprites[typeId].baseSpeed + constants79[5]);
                    }
                    speed = (byte) (speed + jitter % constants79[5]);
                    byte verticalSpeed = (byte) (verticalBase + jitter % constants79[5]);
                    // With a normally flagged opponent it patrols like the other types and clears
                    // both steering flags. Otherwise it turns only after drifting a full range
                    // from targetX.
                    if (isNotEqual(opponent.flags, constants79[4]) && isNotEqual(opponent.flags, constants79[7])) {
                        blocked = constants79[1] != 0;
                        hidden = constants79[1] != 0;
                        if (isLessOrEqual(posX, targetX + sprites[typeId].range)) {
                            if (isLess(posX, targetX - sprites[typeId].range)) {
                                facing = constants79[4];
                                if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                                    state = constants79[10];
                                }
                                idleCounter2 = constants79[1];
                                if ("   ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                        } else {
                            facing = constants79[54];
                            if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                                state = constants79[10];
                            }
                            idleCounter2 = constants79[1];
                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                return;
                            }
                        }
                    } else if (isGreaterOrEqual(posX - targetX, sprites[typeId].range)) {
                        hidden = constants79[4] != 0;
                        blocked = constants79[1] != 0;
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isGreaterOrEqual(targetX - posX, sprites[typeId].range)) {
                        blocked = constants79[4] != 0;
                        hidden = constants79[1] != 0;
                    }
                    if (isNonZero(hidden ? 1 : 0)) {
                        facing = constants79[54];
                    }
                    if (isNonZero(blocked ? 1 : 0)) {
                        facing = constants79[4];
                    }
                    posX += speed * facing;
                    if (isGreater(GameScreen3.tick % constants79[11], constants79[5]) && isNotEqual(typeId, constants79[148]) && isNotEqual(typeId, constants79[149])
                            && isNotEqual(typeId, constants79[150]) && isNotEqual(typeId, constants79[151])) {
                        bobOffset = (byte) constants79[54];
                        posY += verticalSpeed * defaultFacing;
                    }
                    if (isGreater(posY, this.targetY + constants79[25])) {
                        defaultFacing = constants79[54];
                        if (-(0x35 ^ 0x68 ^ (0x19 ^ 0x40)) >= 0) {
                            return;
                        }
                    } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.tick % constants79[11]))) {
                        defaultFacing = constants79[4];
                    }
                    if (isZero(active3 ? 1 : 0)) {
                        if (isLess(typeId, constants79[55])) {
                            int frame;
                            if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
                                frame = constants79[1];
                                if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                    return;
                                }
                            } else {
                                frame = constants79[4];
                            }
                            frameIndex = frame;
                            if ((8 ^ 0xd) <= 0) {
                                return;
                            }
                            return;
                        }
                        frameIndex = chunkAt(GameScreen3.tick);
                        return;
                    }
                }
                return;
            }
            // 0xc6 ^ 0xc3 is 5. Any movement type not handled above is left untouched.
            if (isNotEqual(moveType, 0xc6 ^ 0xc3)) {
                if ("   ".length() < " ".length() << " ".length()) {
                    return;
                }
                return;
            }
            speed = (byte) (sprites[typeId].baseSpeed + jitter % constants79[5]);
            posX += speed * facing;
            // The vertical step adds (tick + jitter) % constants79[5] to the horizontal
            // speed, so it varies per tick. Only posY uses it.
            speed = (byte) (speed + (GameScreen3.tick + jitter) % constants79[5]);
            if (isGreater(GameScreen3.tick % constants79[11], constants79[5])) {
                posY += speed * defaultFacing;
            }
            if (isGreater(posX, targetX + sprites[typeId].range)) {
                facing = constants79[54];
                // Most types of this movement flip to state constants79[5] at the edge. The two
                // listed types take constants79[10] as other types do.
                if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57])) {
                    state = constants79[5];
                    if ("   ".length() == ((0x3d ^ 0x66) & ~(0x1e ^ 0x45))) {
                        return;
                    }
                } else {
                    state = constants79[10];
                }
                idleCounter2 = constants79[1];
                if (-" ".length() > ((0x27 ^ 0x78) & ~(0xf5 ^ 0xaa))) {
                    return;
                }
            } else if (isLess(posX, targetX - sprites[typeId].range)) {
                facing = constants79[4];
                if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57])) {
                    state = constants79[5];
                    if (" ".length() == "   ".length()) {
                        return;
                    }
                } else {
                    state = constants79[10];
                }
                idleCounter2 = constants79[1];
            }
            if (isGreater(posY, this.targetY + constants79[25])) {
                defaultFacing = constants79[54];
                if (" ".length() == 0) {
                    return;
                }
            } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.tick % constants79[11]))) {
                defaultFacing = constants79[4];
            }
            // On an obstacle, vertical facing always switches. Only on some timer phases is posY
            // snapped and the state changed.
            if (isNonZero(World.isObstacle(posX, posY, constants79[5]) ? 1 : 0)) {
                if (isGreater(GameScreen3.tick % constants79[11], constants79[6])) {
                    posY = World.snapY(posY);
                    state = constants79[2];
                    idleCounter2 = constants79[1];
                }
                defaultFacing = constants79[54];
            }
            if (!isZero(active3 ? 1 : 0)) {
                frameIndex = sprites[typeId].frameSequence[animStep];
                return;
            }
            if (isLess(typeId, constants79[55])) {
                int frame;
                if (isGreater(GameScreen3.tick % constants79[2], constants79[4])) {
                    // Unlike the other movement types, the alternate frame here is constants79[3],
                    // not constants79[1].
                    frame = constants79[3];
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                } else {
                    frame = constants79[4];
                }
                frameIndex = frame;
                return;
            }
            frameIndex = chunkAt(GameScreen3.tick);
            return;
        } catch (Exception ex) {
            return;
        }
    }

    public final RemoteSession2 getCurrentLane() {
        return sprites[typeId];
    }

    /**
     * Returns false when the position is outside the world box, or when the current frame cannot
     * be drawn. Otherwise the result follows state.
     */
    public final boolean isBlocked() {
        if (isLess(posX, World.minX)) {
            return constants79[1] != 0;
        }
        if (isGreater(posX, World.minX + World.width)) {
            return constants79[1] != 0;
        }
        if (isLess(posY, World.minY)) {
            return constants79[1] != 0;
        }
        // The bottom edge allows an extra constants79[31] below minY + height.
        if (isGreater(posY, World.minY + World.height + constants79[31])) {
            return constants79[1] != 0;
        }
        // Only a null entry is checked. A typeId outside the array throws here, and this method
        // has no catch.
        if (isNull(sprites[typeId])) {
            return constants79[1] != 0;
        }
        if (isZero(active3 ? 1 : 0)) {
            if (isGreaterOrEqual(frameIndex, sprites[typeId].frames.length)) {
                return constants79[1] != 0;
            }
            if (isNull(sprites[typeId].frames[frameIndex])) {
                return constants79[1] != 0;
            }
            if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57]) && isNotEqual(typeId, constants79[59])) {
                // Matches frameIndex equal to constants79[4] or to 0.
                if (isEqual(typeId, constants79[68]) && (!isNotEqual(frameIndex, constants79[4]) || isZero(frameIndex))) {
                    return constants79[1] != 0;
                }
            } else if (isEqual(state, constants79[8])) {
                return constants79[1] != 0;
            }
        }
        // Once every check has passed, the result depends only on whether state is nonzero.
        if (isNonZero(state)) {
            return constants79[4] != 0;
        }
        return constants79[1] != 0;
    }


    public final void draw(ScaledCanvas graphics) {
        if (isNonZero(this.isBlocked() ? 1 : 0)) {
            int drawY = this.posY;

            // Some types bob up and down
            if (!isNotEqual(typeId, constants79[148]) ||
                !isNotEqual(typeId, constants79[149]) ||
                !isNotEqual(typeId, constants79[150]) ||
                isEqual2(typeId, constants79[151])) {
                bobOffset += constants79[4];
                if (isGreater(bobOffset, GameState.bobTable.length - constants79[4])) {
                    bobOffset = (byte)constants79[1];
                }
            }

            if (isGreater(bobOffset, constants79[54])) {
                drawY += GameState.bobTable[bobOffset];
            }

            RemoteSession2 result = Actor.sprites[typeId];

            if (!isZero88(active3 ? 1 : 0)) {
                this.goalX = constants79[41];
                colliderX = constants79[41];
            } else {
                if (isZero88(this.goalX))
                    this.goalX = ScaledCanvas.getImageWidth(result.images[constants79[1]]);
                if (isZero88(colliderX)) {
                    colliderX = ScaledCanvas.getImageHeight(result.images[constants79[1]]);
                }
            }

            paintOverlays(graphics, this.posX, drawY, constants79[1]);

            try {
                int flipMode = isPositive(facing) ? constants79[1] : constants79[5];

                if (isEqual2(typeId, constants79[152]))
                    flipMode = constants79[1];

                if ((isNotEqual(typeId, constants79[63]) && !isEqual2(typeId, constants79[64]))
                        || !isEqual2(state, constants79[4])) {

                    if (isNonZero(active3 ? 1 : 0)) {
                        if (isNotNull(getCurrentLane().frames)) {
                            if (isLess(typeId, constants79[147])) {
                                ServerSync3 sequence = getCurrentLane().frames[frameIndex];
                                int ai2 = constants79[1];
                                while (!isGreaterOrEqual(ai2, sequence.keyShorts.length)) {
                                    RemoteSession2 sprite2 = getCurrentLane();
                                    short partIdx2 = sequence.keyBytes[ai2];
                                    ServerConnector part2 = sprite2.regions[partIdx2];
                                    if (isPositive(facing)) {
                                        graphics.drawRegion(getCurrentLane().images[constants79[1]],
                                            part2.retryDelay, part2.ackCount, part2.lastStatus, part2.connectAttempts,
                                            constants79[1],
                                            this.posX + (int)sequence.keyShorts[ai2],
                                            drawY + sequence.tokenShorts[ai2] - constants79[4],
                                            constants79[21]);
                                    } else {
                                        graphics.drawRegion(getCurrentLane().images[constants79[1]],
                                            part2.retryDelay, part2.ackCount, part2.lastStatus, part2.connectAttempts,
                                            constants79[5],
                                            this.posX - (int)sequence.keyShorts[ai2],
                                            drawY + sequence.tokenShorts[ai2] - constants79[4],
                                            constants79[25]);
                                    }
                                    ai2++;
                                }
                            } else {
                                Actor result2 = this;
                                try {
                                    if (isZero88(GameScreen3.tick % constants79[5])
                                            && isNotEqual(result2.state, constants79[3])) {
                                        result2.cycleIndex += constants79[4];
                                        if (isGreater(result2.cycleIndex, result2.getCurrentLane().sequence.length - constants79[4])) {
                                            result2.cycleIndex = constants79[1];
                                        }
                                        result2.frameIndex = result2.getCurrentLane().sequence[result2.cycleIndex];
                                    }

                                    ServerSync3 seq = result2.getCurrentLane().frames[result2.frameIndex];
                                    int ai = constants79[1];
                                    while (!isGreaterOrEqual(ai, seq.keyShorts.length)) {
                                        if (isNonZero(seq.dataBytes[ai])) {
                                            RemoteSession2 sprite = result2.getCurrentLane();
                                            byte partIdx = seq.keyBytes[ai];
                                            ServerConnector part = sprite.regions[partIdx];
                                            int ax = part.retryDelay;
                                            int ay = part.ackCount;
                                            int aw = part.lastStatus;
                                            int ah = part.connectAttempts;
                                            int dx = seq.keyShorts[ai];
                                            short dy = seq.tokenShorts[ai];

                                            if (isGreater(ax, result2.getCurrentLane().images[constants79[1]].getWidth()))
                                                ax = constants79[1];
                                            if (isGreater(ay, result2.getCurrentLane().images[constants79[1]].getHeight()))
                                                ay = constants79[1];
                                            if (isGreater(ax + aw, result2.getCurrentLane().images[constants79[1]].getWidth()))
                                                aw = result2.getCurrentLane().images[constants79[1]].getWidth() - ax;
                                            if (isGreater(ay + ah, result2.getCurrentLane().images[constants79[1]].getHeight()))
                                                ah = result2.getCurrentLane().images[constants79[1]].getHeight() - ay;

                                            byte flipByte = seq.tokenBytes[ai];
                                            int dflip = isEqual2(flipByte, constants79[4]) ? constants79[5] : constants79[1];
                                            int figFlip = dflip;

                                            if (isEqual2(result2.facing, constants79[4])) {
                                                if (isEqual2(dflip, constants79[5])) {
                                                    figFlip = constants79[1];
                                                    dx = (int) dx + aw;
                                                } else {
                                                    figFlip = constants79[5];
                                                    dx = -((int)dx + aw);
                                                }
                                            }
                                            graphics.drawRegion(
                                                result2.getCurrentLane().images[constants79[1]],
                                                ax, ay, aw, ah, figFlip,
                                                result2.posX + (int)dx,
                                                result2.posY + (int)dy,
                                                constants79[1]);
                                        }
                                        ai++;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    System.err.println(String.valueOf(new StringBuilder(StringCipher.decode(""))
                                            .append(typeId)));
                                }
                                renderTilesFlipped(graphics);
                            }
                        }
                    } else if (isEqual2(typeId, constants79[55]) && isNotEqual(state, constants79[8])) {
                        graphics.drawRegion(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else {
                        graphics.drawRegion(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - lastTime;
                    if (isNegative(compareLongValues(elapsed, 400L))) {
                        graphics.drawRegion(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]),
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else if (isNegative(compareLongValues(elapsed, 800L))) {
                        graphics.drawRegion(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            constants79[3] * ScaledCanvas.getImageHeight(result.images[frameIndex]) / constants79[6],
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    } else if (isNegative(compareLongValues(elapsed, 1200L))) {
                        graphics.drawRegion(result.images[frameIndex], constants79[1], constants79[1],
                            ScaledCanvas.getImageWidth(result.images[frameIndex]),
                            ScaledCanvas.getImageHeight(result.images[frameIndex]) / constants79[3],
                            flipMode, this.posX, drawY, DrawAnchor.DEFAULT);
                    }

                    if (isLess(GameScreen3.tick % constants79[8], constants79[5])) {
                        SpriteCache.drawFrame(graphics, constants79[153], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    } else if (isLess(GameScreen3.tick % constants79[8], constants79[2])) {
                        SpriteCache.drawFrame(graphics, constants79[154], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    } else if (isLess(GameScreen3.tick % constants79[8], constants79[7])) {
                        SpriteCache.drawFrame(graphics, constants79[155], this.posX, drawY, constants79[1], DrawAnchor.DEFAULT);
                    }
                }

                paintComponents(graphics, this.posX, drawY, constants79[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            int barY = drawY;

            if (isNotNull(GameState.getInstance().currentTarget) && isNonZero(GameState.getInstance().currentTarget.equals(this) ? 1 : 0) && isNotEqual(state, constants79[4])) {
                // The actor selected on screen gets a health bar
                if (isNonZero(active3 ? 1 : 0)) {
                    int hpMax = this.anchorY;
                    if (isLess(this.anchorY, this.anchorX))
                        hpMax = this.anchorX;

                    long hpPct = (long) this.anchorX * 100L;
                    int pctInt = (int)(hpPct / hpMax);
                    int barWidth = this.goalX;
                    int barH = constants79[2];
                    if (!isNotEqual(this.dirMask, constants79[4])
                            || !isNotEqual(this.dirMask, constants79[5])
                            || !isNotEqual(this.dirMask, constants79[3])
                            || isNonZero(active3 ? 1 : 0)) {
                        barH = constants79[7];
                        barWidth += barWidth / constants79[5];
                    }

                    int barX = barWidth + 2;
                    int filledWidth = barX * pctInt / constants79[60];
                    if (isLess(filledWidth, constants79[5]))
                        filledWidth = constants79[5];

                    if (!isNotEqual(this.typeId, constants79[109]) || isEqual2(this.typeId, constants79[115])) {
                        barY = drawY - constants79[21];
                    }

                    if (!isNotEqual(this.typeId, constants79[94]) || !isNotEqual(this.typeId, constants79[121])) {
                        SpriteCache.drawFrame(graphics, constants79[157], this.posX, barY - colliderX, constants79[1], constants79[34]);
                    } else {
                        graphics.setColor(constants79[156]);
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                        graphics.setColor(this.getBadgeOffset());
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], filledWidth, barH);
                        graphics.setColor(constants79[1]);
                        graphics.drawRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                    }
                } else {
                    int hpMax = this.anchorY;
                    if (isLess(this.anchorY, this.anchorX))
                        hpMax = this.anchorX;

                    long hpPct = (long) this.anchorX * 100L;
                    int pctInt = (int)(hpPct / hpMax);
                    int barWidth = this.goalX;
                    if (isGreater(this.typeId, constants79[93])) {
                        barWidth = this.goalX / constants79[5];
                    }
                    int barH = constants79[2];
                    if (!isNotEqual(this.dirMask, constants79[4])
                            || !isNotEqual(this.dirMask, constants79[5])
                            || !isNotEqual(this.dirMask, constants79[3])
                            || isNonZero(active3 ? 1 : 0)) {
                        barH = constants79[7];
                        barWidth += barWidth / constants79[5];
                    }

                    int barX = barWidth + 2;
                    int filledWidth = barX * pctInt / constants79[60];
                    if (isLess(filledWidth, constants79[5]))
                        filledWidth = constants79[5];

                    if (!isNotEqual(this.typeId, constants79[109]) || isEqual2(this.typeId, constants79[115])) {
                        barY = drawY - constants79[21];
                    }

                    if (!isNotEqual(this.typeId, constants79[94]) || !isNotEqual(this.typeId, constants79[121])) {
                        SpriteCache.drawFrame(graphics, constants79[157], this.posX, barY - colliderX, constants79[1], constants79[34]);
                    } else {
                        graphics.setColor(constants79[156]);
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                        graphics.setColor(this.getBadgeOffset());
                        graphics.fillRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], filledWidth, barH);
                        graphics.setColor(constants79[1]);
                        graphics.drawRect(this.posX - barX / constants79[5] - constants79[4], barY - colliderX - constants79[13], barX, barH);
                    }
                }

                if (isPositive(dirMask)) {
                    if (isEqual2(dirMask, constants79[4])) {
                        BitmapFont.fontJ.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    } else if (isEqual2(dirMask, constants79[5])) {
                        BitmapFont.fontJ.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    } else if (isEqual2(dirMask, constants79[3])) {
                        BitmapFont.fontH.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, barY - colliderX - constants79[27], constants79[5], BitmapFont.fontK);
                    }
                    if (isNonZero(alert ? 1 : 0)) {
                        SpriteCache.drawFrame(graphics, constants79[158], this.posX, barY - colliderX - constants79[29], constants79[1], constants79[34]);
                    }
                } else if (isNonZero(alert ? 1 : 0)) {
                    SpriteCache.drawFrame(graphics, constants79[158], this.posX, barY - colliderX - constants79[16], constants79[1], constants79[34]);
                }
            } else if (isPositive(dirMask)) {
                if (isEqual2(dirMask, constants79[4])) {
                    BitmapFont.fontJ.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                } else if (isEqual2(dirMask, constants79[5])) {
                    BitmapFont.fontJ.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                } else if (isEqual2(dirMask, constants79[3])) {
                    BitmapFont.fontH.drawStringOutlined(graphics, Labels.texts[dirMask], this.posX, drawY - colliderX - constants79[21], constants79[5], BitmapFont.fontK);
                }
                if (isNonZero(alert ? 1 : 0)) {
                    SpriteCache.drawFrame(graphics, constants79[158], this.posX, drawY - colliderX - constants79[23], constants79[1], constants79[34]);
                }
            } else if (isNonZero(alert ? 1 : 0)) {
                SpriteCache.drawFrame(graphics, constants79[158], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[34]);
            }

            if (isNonZero(blocked2 ? 1 : 0)) {
                if (isZero88(GameScreen3.tick % constants79[5])) {
                    SpriteCache.drawFrame(graphics, constants79[159], this.posX, drawY - colliderX / constants79[5], constants79[1], constants79[3]);
                } else {
                    SpriteCache.drawFrame(graphics, constants79[160], this.posX, drawY - colliderX / constants79[5], constants79[1], constants79[3]);
                }
            }
            if (isNonZero(paused ? 1 : 0)) {
                SpriteCache.drawFrame(graphics, constants79[161], this.posX, drawY, constants79[1], constants79[34]);
            }
            if (isNonZero(active2 ? 1 : 0)) {
                int issy;
                if (isNonZero(issy = GameScreen3.tick % constants79[7]) && isNotEqual(issy, constants79[4])) {
                    if (isNotEqual(issy, constants79[5]) && isNotEqual(issy, constants79[3])) {
                        if (!isNotEqual(issy, constants79[2]) || isEqual2(issy, constants79[6])) {
                            SpriteCache.drawFrame(graphics, constants79[162], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                        }
                    } else {
                        SpriteCache.drawFrame(graphics, constants79[163], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                    }
                } else {
                    SpriteCache.drawFrame(graphics, constants79[164], this.posX, drawY - colliderX - constants79[6], constants79[1], constants79[3]);
                }
            }
            if (isNonZero(facingLeft ? 1 : 0)) {
                int issy = GameScreen3.tick % constants79[17];
                if (isZero88(issy)) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[4])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[5])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[3])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX - this.goalX / constants79[5], drawY - colliderX + colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[2])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[6])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[7])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[9])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX + this.goalX / constants79[5], drawY - colliderX, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[8])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[10])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[11])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[12])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX - this.goalX / constants79[5], drawY, constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[13])) {
                    SpriteCache.drawFrame(graphics, constants79[165], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[14])) {
                    SpriteCache.drawFrame(graphics, constants79[166], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[15])) {
                    SpriteCache.drawFrame(graphics, constants79[167], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                } else if (isEqual2(issy, constants79[16])) {
                    SpriteCache.drawFrame(graphics, constants79[168], this.posX + this.goalX / constants79[5], drawY - colliderX / constants79[2], constants79[1], constants79[3]);
                }
            }
        }
    }

    public final int getBadgeOffset() {
        if (isLessOrEqual(layer, constants79[4])) return constants79[169];
        else if (isEqual2(layer, constants79[5])) return constants79[170];
        else if (isEqual2(layer, constants79[3])) return constants79[171];
        else return constants79[169];
    }

	private int animIndex;

	/**
	 * Both branches set engaged the same way. Only a null body also resets the movement and idle
	 * fields.
	 */

	public final void restart() {
		anchorX = constants79[1];
		lastTime = System.currentTimeMillis();
		if (isNotNull(body)) {
			engaged = constants79[4] != 0;
		} else {
			engaged = constants79[4] != 0;

			anchorX = constants79[1];
			state = constants79[4];
			idleCounter2 = constants79[146];
			// baseHeight is derived from the current facing, so it must be computed before facing
			// is changed anywhere else.
			baseHeight = (-facing) << constants79[5];
			cooldown = constants79[1];

		}

	}

	public final void setMoveTarget(Actor other) {
		partner = other;
	}

	public final void setPursuit(GameState owner) {
		ownerEntity = owner;
	}

	/**
	 * Both approaches can run in the same tick. While active3 is set the owner branch returns
	 * early, after state has already been overwritten.
	 */
	private void update() {
		if (isNotNull(partner)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants79[3];
			} else {
				int dx = partner.posX - posX;
				int dy = partner.posY - posY;
				// Each tick closes a fraction of the remaining gap. Integer division truncates
				// toward zero, so a gap smaller than the divisor no longer shrinks. The closeness
				// test below is what ends the approach in that case.
				posX += dx / constants79[2];
				posY += dy / constants79[2];
				facing = isGreaterOrEqual(posX, partner.posX) ? constants79[1] : constants79[4];
				// the move ends when the partner's state allows it or the actor is close enough
				if (!isNotEqual(partner.state, constants79[4]) || !isNonZero(partner.state)
						|| isLess(GameUtil.abs(dx), constants79[21]) && isLess(GameUtil.abs(dy), constants79[21])) {
					if (isZero88(animType)) {
						// An attackParam equal to constants79[54] is replaced by constants79[172]
						// before spawning.
						int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
						AnimatedEffect.spawnEffect(effectId, partner.posX, partner.posY, isZero88(facing) ? constants79[54] : constants79[4]);
					} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
						RegionLoader.spawn(attackParam, partner.posX, partner.posY, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
					}
					// Clearing partner makes the effect fire once per approach.
					partner = null;
				}
			}
		}
		if (isNotNull(ownerEntity)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants79[3];
				return;
			}
			int dx = ownerEntity.x - posX;
			int dy = ownerEntity.y - posY;
			posX += dx / constants79[2];
			posY += dy / constants79[2];
			facing = isGreaterOrEqual(posX, ownerEntity.x) ? constants79[1] : constants79[4];
			if (!isNotEqual(ownerEntity.state, constants79[6]) || !isNotEqual(ownerEntity.state, constants79[15])
					|| isLess(GameUtil.abs(dx), constants79[21]) && isLess(GameUtil.abs(dy), constants79[21])) {
				if (isZero88(animType)) {
					int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
					AnimatedEffect.spawnEffect(effectId, ownerEntity.x, ownerEntity.y, isZero88(facing) ? constants79[54] : constants79[4]);
				} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
					RegionLoader.spawn(attackParam, ownerEntity.x, ownerEntity.y, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
				}
				// Clearing ownerEntity makes the effect fire once per pursuit.
				ownerEntity = null;
			}
		}
	}

	/**
	 * animType decides the spawn path. Zero spawns an AnimatedEffect, and constants79[4] spawns
	 * through RegionLoader, but only when attackParam exceeds constants79[54]. Any other value
	 * spawns nothing.
	 */
	public final void setKind(short kind, byte alphaValue, byte animTypeValue) {
		attackParam = kind;
		alpha = alphaValue;
		animType = animTypeValue;
	}

	public final void sendCommand() {
		if (isEqual2(typeId, constants79[100])) {
			AnimatedEffect.spawnEffectOnActor(constants79[132], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[98])) {
			AnimatedEffect.spawnEffectOnActor(constants79[99], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[104])) {
			AnimatedEffect.spawnEffectOnActor(constants79[106], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[107])) {
			AnimatedEffect.spawnEffectOnActor(constants79[108], GameState.getInstance(), constants79[4]);
		} else if (isNotEqual(typeId, constants79[109]) && isNotEqual(typeId, constants79[110])) {
			if (isNotEqual(typeId, constants79[111]) && isNotEqual(typeId, constants79[112])) {
				if (isNotEqual(typeId, constants79[113]) && isNotEqual(typeId, constants79[114])) {
					if (isEqual2(typeId, constants79[115])) {
						AnimatedEffect.spawnEffectOnActor(constants79[134], GameState.getInstance(), constants79[4]);
					} else if (isNotEqual(typeId, constants79[117]) && isNotEqual(typeId, constants79[118])) {
						if (isEqual2(typeId, constants79[92])) {
							AnimatedEffect.spawnEffectOnActor(constants79[173], target, constants79[4]);
						} else if (isEqual2(typeId, constants79[93])) {
							AnimatedEffect.spawnEffectOnActor(constants79[174], target, constants79[4]);
						}
					} else {
						AnimatedEffect.spawnEffectOnActor(constants79[138], target, constants79[4]);
					}
				} else {
					AnimatedEffect.spawnEffectOnActor(constants79[139], GameState.getInstance(), constants79[4]);
				}
			} else {
				AnimatedEffect.spawnEffectOnActor(constants79[139], GameState.getInstance(), constants79[4]);
			}
		} else {
			AnimatedEffect.spawnEffectOnActor(constants79[140], GameState.getInstance(), constants79[5]);
		}
	}

	/**
	 * Unlike blockAt, nothing is caught here. The row is read before the typeId exclusions are
	 * tested, so even excluded types need a non-empty row at typeId - constants79[55].
	 */
	private int chunkAt(int i) {
		int idx = i % chunks[typeId - constants79[55]].length;
		return (isNotEqual(typeId, constants79[120]) && isNotEqual(typeId, constants79[122]) && isNotEqual(typeId, constants79[123]) && isNotEqual(typeId, constants79[124]) && isNotEqual(typeId, constants79[125]) && isNotEqual(typeId, constants79[128])) ? chunks[typeId - constants79[55]][idx] : constants79[1];
	}

	/**
	 * Any failure falls back to constants79[1]. This covers a typeId with no row, an empty row
	 * (modulo by zero throws ArithmeticException) and a negative i, whose negative remainder
	 * indexes out of range.
	 */
	private int blockAt(int i) {
		try {
			int idx = i % blocks[typeId - constants79[55]].length;
			return blocks[typeId - constants79[55]][idx];
		} catch (Exception ex) {
			return constants79[1];
		}
	}

	/**
	 * A negative i gives a negative remainder, which matches no case and returns constants79[1].
	 * Types not listed also get constants79[1].
	 */
	private int quadrant(int i) {
		int idx = i % constants79[6];
		if (isEqual2(typeId, constants79[71])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[7];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[9];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[8];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[55])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[4];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[56])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[1];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[57])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[1];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[68])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[7];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[58])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[4];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[89])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[7];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[9];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[8];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[10];
			}
			return constants79[1];
		}
		return constants79[1];
	}

	/**
	 * Same fallback rule as blockAt: any lookup failure yields constants79[1].
	 */
	private int frameIndexAt(int i) {
		try {
			int idx = i % frameIndexTable[typeId - constants79[55]].length;
			return frameIndexTable[typeId - constants79[55]][idx];
		} catch (Exception ex) {
			return constants79[1];
		}
	}

	private void stepAnimation() {
		if (isZero88(idleCounter2)) {
			int targetPx = constants79[1];
			int targetPy = constants79[1];
			if (isNotNull(partner)) {
				targetPx = partner.posX;
				targetPy = partner.posY;
			}
			// When both are set, ownerEntity wins because it is assigned last. With neither set
			// the target stays at constants79[1] on both axes.
			if (isNotNull(ownerEntity)) {
				targetPx = ownerEntity.x;
				targetPy = ownerEntity.y;
			}
			// alpha is a byte and is used directly as a row index into sprites[typeId].rows, so it
			// must be a valid row there.
			animIndex = alpha;
			facing = isGreaterOrEqual(posX, targetPx) ? constants79[1] : constants79[4];
			if (isNonZero(active3 ? 1 : 0)) {
				animStep += constants79[4];
				// Reaching the row length resets animStep and drops both targets. That happens
				// before the frame read below, so the read always stays in bounds.
				if (isGreaterOrEqual(animStep, sprites[typeId].rows[animIndex].length)) {
					animStep = constants79[1];
					state = constants79[5];
					partner = null;
					ownerEntity = null;
					idleCounter2 = constants79[1];
					baseHeight = constants79[1];
				}
				// the effect is fired on the second-to-last frame of the animation
				if (isEqual2(animStep, sprites[typeId].rows[animIndex].length - constants79[5])) {
					if (isZero88(animType)) {
						int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
						AnimatedEffect.spawnScaledEffect(effectId, targetPx, targetPy, constants79[4], (byte) (isZero88(facing) ? constants79[54] : constants79[4]));
					} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
						RegionLoader.spawn(attackParam, targetPx, targetPy, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
					}
				}
				// sprites is indexed by typeId itself, while the byte tables use typeId -
				// constants79[55].
				frameIndex = sprites[typeId].rows[alpha][animStep];
			}
			if (isNonZero(sprites[typeId].command) && isZero88(paused ? 1 : 0)) {
				if (isNonZero(active2 ? 1 : 0) && isNonZero(alert ? 1 : 0)) {
					posX += (targetPx - posX) / constants79[3];
				}
			}
			// Leaving the band targetX ± mode moves the actor into the return phase (idleCounter2 =
			// constants79[4]).
			if (isGreater(posX, targetX + sprites[typeId].mode)) {
				idleCounter2 = constants79[4];
			}
			if (isLess(posX, targetX - sprites[typeId].mode)) {
				idleCounter2 = constants79[4];
			}
		} else if (isEqual2(idleCounter2, constants79[4])) {
			// The return phase moves the actor only when active2 and alert are both false. It is
			// the reverse of the drift condition in the first phase.
			if (isNonZero(sprites[typeId].command) && isZero88(paused ? 1 : 0)) {
				if (isZero88(active2 ? 1 : 0) && isZero88(alert ? 1 : 0)) {
					posX += (targetX - posX) / constants79[2];
					posY += (targetY - posY) / constants79[2];
				}
			}
			// Arrival within constants79[6] on both axes resets the animation and the idle
			// counter.
			if (isLess(GameUtil.abs(targetX - posX), constants79[6]) && isLess(GameUtil.abs(targetY - posY), constants79[6])) {
				state = constants79[5];
				animStep = constants79[1];
				idleCounter2 = constants79[1];
				baseHeight = constants79[1];
			}
		}
	}

	public static Actor findById(int id) {
		// Scans from the newest actor back to the oldest, so when several actors share the same
		// jitter value the most recently added one is returned. Null slots are skipped, and null
		// comes back when nothing matches.
		for (int i = World.actors.size() - constants79[4]; !isNegative(i); i--) {
			Actor candidate;
			if (isNotNull(candidate = (Actor) World.actors.elementAt(i)) && isEqual2(candidate.jitter, id)) {
				return candidate;
			}
		}
		return null;
	}


// An actor drawn part by part from the current frame of its sprite sheet. Also runs the loop
// that loads the start-up data from the server.
  public final void renderLayer(ScaledCanvas g, int x, int y)
   {
      try
      {
         if(isZero88(GameScreen3.tick % constants79[5]) && isNotEqual(this.state,constants79[3]))
         {
            this.cycleIndex = this.cycleIndex + constants79[4];
            if(isGreater(this.cycleIndex, this.getCurrentLane().sequence.length - constants79[4]))
            {
               this.cycleIndex = constants79[1];
            }

            this.frameIndex = this.getCurrentLane().sequence[this.cycleIndex];
         }

         ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];

         for(int part = constants79[1]; !isGreaterOrEqual(part, frame.keyShorts.length); ++part)
         {
            if(isNonZero(frame.dataBytes[part]))
            {
               int regionX = this.getCurrentLane().regions[frame.keyBytes[part]].retryDelay;
               int regionY = this.getCurrentLane().regions[frame.keyBytes[part]].ackCount;
               int regionWidth = this.getCurrentLane().regions[frame.keyBytes[part]].lastStatus;
               int regionHeight = this.getCurrentLane().regions[frame.keyBytes[part]].connectAttempts;
               int offsetX = frame.keyShorts[part];
               int offsetY = frame.tokenShorts[part];
               if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionX = constants79[1];
               }

               if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionY = constants79[1];
               }

               if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
               }

               if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
               }

               g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, constants79[5], x + -(offsetX + regionWidth), y + offsetY, constants79[1]);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

  public final void renderTiles(ScaledCanvas g, int x, int y)
   {
      try
      {
         ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];

         for(int part = constants79[1]; !isGreaterOrEqual(part, frame.keyShorts.length); ++part)
         {
            if(isZero88(frame.dataBytes[part]))
            {
               int regionX = this.getCurrentLane().regions[frame.keyBytes[part]].retryDelay;
               int regionY = this.getCurrentLane().regions[frame.keyBytes[part]].ackCount;
               int regionWidth = this.getCurrentLane().regions[frame.keyBytes[part]].lastStatus;
               int regionHeight = this.getCurrentLane().regions[frame.keyBytes[part]].connectAttempts;
               int offsetX = frame.keyShorts[part];
               int offsetY = frame.tokenShorts[part];
               if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionX = constants79[1];
               }

               if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionY = constants79[1];
               }

               if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
               }

               if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
               }

               g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, constants79[5], x + -(offsetX + regionWidth), y + offsetY, constants79[1]);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

   private void renderTilesFlipped(ScaledCanvas g)
   {
      try
      {
        ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];
        int part = constants79[1];

        while(!isGreaterOrEqual(part, frame.keyShorts.length))
        {
           if(isZero88(frame.dataBytes[part]))
           {
              int regionX = this.getCurrentLane().regions[frame.keyBytes[part]].retryDelay;
              int regionY = this.getCurrentLane().regions[frame.keyBytes[part]].ackCount;
              int regionWidth = this.getCurrentLane().regions[frame.keyBytes[part]].lastStatus;
              int regionHeight = this.getCurrentLane().regions[frame.keyBytes[part]].connectAttempts;
              int offsetX = frame.keyShorts[part];
              int offsetY = frame.tokenShorts[part];
              if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
              {
                 regionX = constants79[1];
              }

              if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
              {
                 regionY = constants79[1];
              }

              if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
              {
                 regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
              }

              if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
              {
                 regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
              }

              int partTransform = constants79[1];
              if(isEqual2(frame.tokenBytes[part],constants79[4]))
              {
                 partTransform = constants79[5];
              }

              int transform = partTransform;
              // when the actor faces the other way, each part is mirrored and moved to the other side
              if(isEqual2(this.facing, constants79[4]))
              {
                 if(isEqual2(transform,constants79[5]))
                 {
                    transform = constants79[1];
                    offsetX += regionWidth;
                 }
                 else
                 {
                    transform = constants79[5];
                    offsetX = -(offsetX + regionWidth);
                 }
              }

              g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, transform,  this.posX + offsetX, this.posY + offsetY, constants79[1]);
           }

           ++part;
        }
      }
      catch (Exception  e)
      {
        e.printStackTrace();
        System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

  public static Actor findByWorld(int id) {
      for(int index = World.actors.size() - constants79[4]; !isNegative(index); --index)
      {
         Actor  actor;
         if(isNotNull(actor = (Actor )World.actors.elementAt(index)) && isEqual2(actor.altSpeed, id) && isZero88(actor.active3 ? 1 : 0))
         {
            return actor;
         }
      }

      return null;
   }

  public static void connectAndSync() {
      try
      {
        while (!isZero88(debugMode ? 1 : 0))
        {
            try
            {
                    if(isZero88(dirty ? 1 : 0))
                    {
                       GameScreen3.showWaitTimed();
                    }

                    Thread.sleep(3120L);
                    String host = StringCipher.decode("");
                    int port = constants79[175];

                    try (Socket socket = SocketFactory.open(host, port))
                    {
                          OutputStream output = socket.getOutputStream();
                          PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants79[4] != 0);
                          InputStream input = socket.getInputStream();
                          BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                          if(isZero88(authenticated23 ? 1 : 0))
                          {
                             writer.println(LoginScreen2.clientHello);
                             dirty = constants79[4] != 0;
                          }

                          authenticated23 = reader.readLine().trim().equals(StringCipher.decode(""));
                          if(isNonZero(authenticated23 ? 1 : 0))
                          {
                             String title = reader.readLine();
                             int lineCount = Integer.parseInt(reader.readLine());
                             StringBuffer text = new StringBuffer();

                             for(int line = constants79[1]; !isGreaterOrEqual(line, lineCount); ++line)
                             {
                                text.append(reader.readLine()).append(StringCipher.decode(""));
                             }

                             String footer = reader.readLine();
                             GameScreen4.messages3.addElement(title);
                             GameScreen4.messages3.addElement(text.toString());
                             GameScreen4.messages3.addElement(footer);
                             String settings = reader.readLine();
                             String[] entries = NetworkClient4.split(reader.readLine(), StringCipher.decode(""));

                             for(int entry = constants79[1]; !isGreaterOrEqual(entry, entries.length); ++entry)
                             {
                                globalList.addElement(entries[entry].trim());
                             }

                             GameScreen3.activeDialog = null;

                             try
                             {
                                String[] records = NetworkClient4.split(settings, StringCipher.decode(""));
                                GameMidlet.itemNames = new String[records.length];
                                GameMidlet.itemValues = new String[records.length];
                                GameMidlet.itemCodes = new short[records.length];
                                GameMidlet.itemFlags = new byte[records.length];
                                GameMidlet.itemIds = new int[records.length];

                                for(int index = constants79[1]; !isGreaterOrEqual(index, records.length); ++index)
                                {
                                   String[] fields = NetworkClient4.split(records[index].trim(), StringCipher.decode(""));
                                   GameMidlet.itemNames[index] = fields[constants79[1]];
                                   GameMidlet.itemValues[index] = fields[constants79[4]];
                                   GameMidlet.itemCodes[index] = Short.parseShort(fields[constants79[5]]);
                                   GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants79[3]]);
                                   GameMidlet.itemIds[index] = index;
                                }

                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                debugMode = constants79[1] != 0;
                             }
                             catch (Exception parseError)
                             {
                                GameScreen3.showTimedMessage(StringCipher.decode(""));
                             }
                          }
                          else
                          {
                             GameScreen3.showTimedMessage(reader.readLine());
                          }
                    }
                    catch (Exception e)
                    {
                       e.printStackTrace();
                       GameScreen3.showTimedMessage(StringCipher.decode(""));
                    }
            }
            catch(Exception e) {}
        }
      }
      catch (Throwable t)
      {
         throw rethrow$(t);
      }
   }


    // Fills the shared table of integer constants

/**
 * Holds static state shared by every instance, plus the helpers used to read it. The class is
 * final, so that state cannot be extended by a subclass.
 */
    private static void initConstants() {
        // Allocates a new 176-entry array each call, so any values changed at run time are lost.
        // Valid indices are 0 to 175; anything outside throws ArrayIndexOutOfBoundsException.
        Actor.constants = new int[176];
        Actor.constants[0] = 53;
        Actor.constants[1] = 0;
        Actor.constants[2] = 4;
        Actor.constants[3] = 3;
        Actor.constants[4] = 1;
        Actor.constants[5] = 2;
        Actor.constants[6] = 5;
        Actor.constants[7] = 6;
        Actor.constants[8] = 8;
        Actor.constants[9] = 7;
        Actor.constants[10] = 9;
        Actor.constants[11] = 10;
        Actor.constants[12] = 11;
        Actor.constants[13] = 12;
        Actor.constants[14] = 13;
        Actor.constants[15] = 14;
        Actor.constants[16] = 15;
        Actor.constants[17] = 16;
        Actor.constants[18] = 17;
        Actor.constants[19] = 18;
        Actor.constants[20] = 19;
        Actor.constants[21] = 20;
        Actor.constants[22] = 21;
        Actor.constants[23] = 22;
        Actor.constants[24] = 23;
        Actor.constants[25] = 24;
        Actor.constants[26] = 25;
        Actor.constants[27] = 26;
        Actor.constants[28] = 27;
        Actor.constants[29] = 28;
        Actor.constants[30] = 29;
        Actor.constants[31] = 30;
        Actor.constants[32] = 31;
        Actor.constants[33] = 32;
        Actor.constants[34] = 33;
        Actor.constants[35] = 34;
        Actor.constants[36] = 35;
        Actor.constants[37] = 36;
        Actor.constants[38] = 37;
        Actor.constants[39] = 38;
        Actor.constants[40] = 39;
        Actor.constants[41] = 40;
        Actor.constants[42] = 41;
        Actor.constants[43] = 42;
        Actor.constants[44] = 43;
        Actor.constants[45] = 44;
        Actor.constants[46] = 45;
        Actor.constants[47] = 46;
        Actor.constants[48] = 47;
        Actor.constants[49] = 48;
        Actor.constants[50] = 49;
        Actor.constants[51] = 50;
        Actor.constants[52] = 51;
        Actor.constants[53] = 52;
        Actor.constants[54] = -1;
        Actor.constants[55] = 168;
        Actor.constants[56] = 179;
        Actor.constants[57] = 175;
        Actor.constants[58] = 177;
        Actor.constants[59] = 202;
        Actor.constants[60] = 100;
        Actor.constants[61] = 2000;
        Actor.constants[62] = 3500;
        Actor.constants[63] = 98;
        Actor.constants[64] = 99;
        Actor.constants[65] = 72;
        Actor.constants[66] = 209;
        Actor.constants[67] = 210;
        Actor.constants[68] = 176;
        Actor.constants[69] = 180;
        Actor.constants[70] = 191;
        Actor.constants[71] = 178;
        Actor.constants[72] = 181;
        Actor.constants[73] = 183;
        Actor.constants[74] = 185;
        Actor.constants[75] = 188;
        Actor.constants[76] = 192;
        Actor.constants[77] = 194;
        Actor.constants[78] = 173;
        Actor.constants[79] = 184;
        Actor.constants[80] = 170;
        Actor.constants[81] = 195;
        Actor.constants[82] = 196;
        Actor.constants[83] = 197;
        Actor.constants[84] = 186;
        Actor.constants[85] = 189;
        Actor.constants[86] = 190;
        Actor.constants[87] = 187;
        Actor.constants[88] = 193;
        Actor.constants[89] = 174;
        Actor.constants[90] = -4;
        Actor.constants[91] = 101;
        Actor.constants[92] = 166;
        Actor.constants[93] = 167;
        Actor.constants[94] = 142;
        Actor.constants[95] = 108;
        Actor.constants[96] = 114;
        Actor.constants[97] = 79;
        Actor.constants[98] = 115;
        Actor.constants[99] = 81;
        Actor.constants[100] = 116;
        Actor.constants[101] = 86;
        Actor.constants[102] = 88;
        Actor.constants[103] = 87;
        Actor.constants[104] = 138;
        Actor.constants[105] = 89;
        Actor.constants[106] = 90;
        Actor.constants[107] = 139;
        Actor.constants[108] = 91;
        Actor.constants[109] = 140;
        Actor.constants[110] = 161;
        Actor.constants[111] = 141;
        Actor.constants[112] = 162;
        Actor.constants[113] = 144;
        Actor.constants[114] = 163;
        Actor.constants[115] = 160;
        Actor.constants[116] = 123;
        Actor.constants[117] = 164;
        Actor.constants[118] = 165;
        Actor.constants[119] = 125;
        Actor.constants[120] = 198;
        Actor.constants[121] = 143;
        Actor.constants[122] = 199;
        Actor.constants[123] = 200;
        Actor.constants[124] = 201;
        Actor.constants[125] = 203;
        Actor.constants[126] = 159;
        Actor.constants[127] = 156;
        Actor.constants[128] = 204;
        Actor.constants[129] = 112;
        Actor.constants[130] = 109;
        Actor.constants[131] = 122;
        Actor.constants[132] = 84;
        Actor.constants[133] = 83;
        Actor.constants[134] = 124;
        Actor.constants[135] = 92;
        Actor.constants[136] = 149;
        Actor.constants[137] = 153;
        Actor.constants[138] = 126;
        Actor.constants[139] = 121;
        Actor.constants[140] = 110;
        Actor.constants[141] = 104;
        Actor.constants[142] = 169;
        Actor.constants[143] = 171;
        Actor.constants[144] = 172;
        Actor.constants[145] = 182;
        Actor.constants[146] = -5;
        Actor.constants[147] = 236;
        Actor.constants[148] = 205;
        Actor.constants[149] = 206;
        Actor.constants[150] = 207;
        Actor.constants[151] = 208;
        Actor.constants[152] = 219;
        Actor.constants[153] = 457;
        Actor.constants[154] = 458;
        Actor.constants[155] = 459;
        Actor.constants[156] = 16777215;
        Actor.constants[157] = 988;
        Actor.constants[158] = 494;
        Actor.constants[159] = 1082;
        Actor.constants[160] = 1084;
        Actor.constants[161] = 290;
        Actor.constants[162] = 1000;
        Actor.constants[163] = 999;
        Actor.constants[164] = 998;
        Actor.constants[165] = 1013;
        Actor.constants[166] = 1014;
        Actor.constants[167] = 1015;
        Actor.constants[168] = 1016;
        Actor.constants[169] = 16711680;
        Actor.constants[170] = 33023;
        Actor.constants[171] = 7443811;
        Actor.constants[172] = 59;
        Actor.constants[173] = 103;
        Actor.constants[174] = 105;
        Actor.constants[175] = 6666;
    }

    // The constructor, cinitclone, step and the drawing read the same table as constants79, and
    // call isEqual, isNull and isZero under the names isEqual2, isNull94 and isZero88.
    private static void initConstants76() {
        initConstants();
        constants79 = constants;
    }

    private static boolean isEqual2(int n, int n2) {
        return isEqual(n, n2);
    }

    private static boolean isNull94(Object object) {
        return isNull(object);
    }

    private static boolean isZero88(int n) {
        return isZero(n);
    }

    /**
     * These int helpers compare values exactly as the matching operator would; a null Integer
     * passed in would fail on unboxing before the call.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    /**
     * Compares references, not equals(), so two distinct but equal objects count as not the same.
     */
    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Reference identity only. Two null arguments count as the same.
     */
    private static boolean isSame(Object object, Object object2) {
        return object == object2;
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

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Returns -1, 0 or 1 by comparing directly instead of subtracting. This keeps extreme inputs
     * correct: compareLong(Long.MIN_VALUE, 1) gives -1, where MIN_VALUE - 1 would wrap to a large
     * positive value.
     */
    private static int compareLong(long l, long l2) {
        return l < l2 ? -1 : (l == l2 ? 0 : 1);
    }

    /**
     * Gives the same result as compareLong for every pair, e.g. (5, 5) gives 0 and (9, 2) gives 1.
     */
    private static int compareLongValues(long l, long l2) {
        return l < l2 ? -1 : (l == l2 ? 0 : 1);
    }

    /**
     * Resets every static field to its Java default: null, false or 0L. Instance fields such as
     * animStep are left alone. Afterwards the constants table is gone until initConstants runs
     * again.
     */
    public static void clears() {
        Actor.sprites = null;
        Actor.defaultPose = null;
        Actor.sharedList = null;
        cache = null;
        delayMs = 0L;
        chunks = null;
        blocks = null;
        frameIndexTable = null;
        debugMode = false;
        authenticated23 = false;
        Actor.globalList = null;
        dirty = false;
        // Must stay in step with initConstants. Once this is null, any read of the table and any
        // new Actor fails until the table is rebuilt.
        constants = null;
        constants79 = null;
    }

    /**
     * Throws the given Throwable unchanged, including checked exceptions, without the caller
     * having to declare them. Generics are erased, so the cast to T is never checked at run time.
     * It never returns normally. The RuntimeException return type only lets callers write "throw
     * rethrow$(e)" so the compiler sees the path end. Passing null makes the throw raise
     * NullPointerException instead.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
