package app;

import javax.microedition.lcdui.Image;

// Part 1 of 8 of the class Actor. This part holds the static lookup tables, the fields
// and the constructor. The other parts hold the remaining members, which are declared there.
// Used here, declared in other parts:
//   private static void initConstants76()
//   private static boolean isEqual2(int i, int i1)
//   private static boolean isNull94(Object o)
//   private static boolean isNotEqual(int i, int i1)
public final class Actor extends ServerLink12 {

    /**
     * Indexed directly by typeId in the constructor. The constructor also fills a null icons array
     * on the entry it reads.
     */
    public static SpriteSheet[] sprites;

    public int anchorX;
    public int anchorY;
    public int posX;
    public int posY;
    private int frameIndex;
    /**
     * Field initializers read constants79. This works because the static block has finished before
     * any instance can be created.
     */
    public int facing = Actor.constants79[4];
    private int defaultFacing = Actor.constants79[4];
    public int state;
    private int idleCounter;
    private int baseHeight;
    private int cooldown;
    public int targetX;
    public int targetY;
    public int goalX;
    public int colliderX;
    private int lastFrame;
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
    private Entity target;
    private Controller controller;
    public int speed;
    public int locY;
    public int layer;
    private int fallbackIndex;
    public short dirMask;
    public short altSpeed;
    public boolean active3;
    /**
     * Starts at zero.
     */
    private long lastTime = 0L;
    private int animStep = Actor.constants79[1];
    public static Entity defaultPose;
    /**
     * Recreated by each cinitclone call. The constructor appends SocketUpdater entries to it.
     */
    public static ServerResponses sharedList;
    /**
     * Holds only the updater from the most recent actor of typeId constants79[59]. It stays null
     * until one is built.
     */
    private static SocketUpdater cache;
    /**
     * Shared by all actors and overwritten by every constructor call with a new value from
     * GameUtil.randomRange.
     */
    private static long delayMs;
    private boolean dirty2;
    /**
     * Holds constants79[4] != 0, the same constant that gives facing and defaultFacing their start
     * value.
     */
    public boolean active = Actor.constants79[4] != 0;
    private long deadline;
    public Entity opponent;
    private boolean hidden;
    private boolean blocked;
    public Entity body;
    public boolean engaged;
    private Actor partner;
    private Entity ownerEntity;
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
        // Calling cinitclone again replaces sharedList with a new empty list. Any SocketUpdater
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
     * cache, sharedList and SocketUpdater.matchedEntry for typeId constants79[59]. It also reads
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
            "".length();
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
            Actor.cache = new SocketUpdater(this.targetX, this.targetY - Actor.constants79[60]);
            // Nothing here removes an earlier updater. Each actor of this typeId adds one more
            // entry to sharedList, while cache keeps only the newest.
            Actor.sharedList.addElement(Actor.cache);
            // matchedEntry is static, so the most recently constructed actor of this typeId
            // replaces any earlier one.
            SocketUpdater.matchedEntry = this;
        }
        // sprites must already hold a non-null entry at typeId before any Actor is built. A typeId
        // outside the array, or a null entry, throws here after the fields above have been set.
        if (isNull94(Actor.sprites[typeId].icons)) {
            Actor.sprites[typeId].icons = new Image[Actor.constants79[1]];
            // icons is set to a non-null array just before this call. Later actors of the same
            // typeId therefore skip the request unless something resets icons to null.
            RequestManager.getInstance().sendSelect(typeId);
        }
        // delayMs is static, so every new actor replaces the shared value. The last actor
        // constructed decides it for all of them.
        Actor.delayMs = GameUtil.randomRange(Actor.constants79[61], Actor.constants79[62]);
        // dirty2 is the last field set. Anything the earlier calls read sees its default false.
        this.dirty2 = dirty2;
    }

}
