package app;

/**
 * The bot controller the tasks share: the screen a task opened at an NPC, the counts of what the
 * player carries, and the bot's switches. No copy of the program holds this class; it is written
 * from what the tasks call (their log lines go to CommandDispatcher).
 */
public final class Dispatcher {

    /** The NPC screen a task opened, or null once the task is done with it. */
    public static Object session;

    /** While set, the tasks show no skill texts over the player. */
    public static boolean quiet;

    /** Auto mode: the hunt picks its key from keyLists of the current map. */
    public static boolean autoMode;
    public static ServerResponses[] keyLists;

    /** Auto skip: a task gives up a spot it cannot use (BaseTask.skip). */
    public static boolean autoSkip;

    /** Set when the player broke off the task's attack; the task then leaves the target. */
    public static boolean aborted;

    /** Shown in a task's name while the bot is connected to the game server. */
    public static boolean connected2;

    /** Percent of the maximum below which a task drinks an hp / mp potion. */
    public static int hpThreshold;
    public static int mpThreshold;

    /** Bot settings of the auto-upgrade form (SettingsForm4): auto upgrade on (the upgrade task
     *  then runs PathPlanner's pass), the highest level it upgrades to (4..16) and the chunk size
     *  (5 or 6). */
    public static boolean fastMode;
    public static int attempts = 4;
    public static int chunk = 5;

    /** The time-limited event the event hunter waits for. */
    public static final class Event {
        /** Length in seconds, and its start in seconds since the epoch. */
        public int duration;
        public int startTime;
    }

    private static final Event event = new Event();

    public static Event getEvent() {
        return event;
    }

    /** The index in the player's items of the item the server answered with, or -1. */
    public static int batch = -1;

    /** Auto merge: the upgrade merges what is left at the end of a turn, up to mergeLimit. */
    public static boolean autoMerge;
    public static int mergeLimit;

    /** While connected / customHeight is set, a skill's icon is delay wide / version high instead
     *  of its own size (Skill). */
    public static boolean connected;
    public static int delay;
    public static boolean customHeight;
    public static int version;

    /** While set (the game is closing), the actors on the map neither move nor count down. */
    public static boolean closing;

    private Dispatcher() {
    }

    /** When throttledSync last sent. */
    private static long lastSync;

    /** Keeps the bot's connection alive: sends the ping at most once every 30 s. */
    public static void throttledSync() {
        if (System.currentTimeMillis() - lastSync >= 30000L) {
            lastSync = System.currentTimeMillis();
            PacketSender.getInstance().sendCommand239();
        }
    }

    /** Number of occupied entries of the local player's slots. */
    public static int countOccupiedSlots() {
        return count(GameState.getInstance().slots);
    }

    /** Number of occupied entries of the local player's reserves. */
    public static int countOccupiedReserves() {
        return count(GameState.getInstance().reserves);
    }

    /** Number of free entries of the local player's items (0: the bag is full). */
    public static int countUnits() {
        Post[] items = GameState.getInstance().items;
        return items.length - count(items);
    }

    /** True when the local player has an item of that template. */
    public static boolean hasItem(int id) {
        return item(id) != null;
    }

    /** The local player's first item of that template, or null. */
    public static Post item(int id) {
        Post[] items = GameState.getInstance().items;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].template.id == id) {
                return items[i];
            }
        }
        return null;
    }

    /** True while no dialog is open over the map: a task may act. */
    public static boolean isReady() {
        return GameScreen3.activeDialog == null;
    }

    /** The local player's level. */
    public static int level() {
        return GameState.getInstance().level;
    }

    /** True when the local player carries at least that many items. */
    public static boolean isBusyUntil(int count) {
        return count(GameState.getInstance().items) >= count;
    }

    /** Number of the local player's items of that kind. */
    public static int countKind(int kind) {
        Post[] items = GameState.getInstance().items;
        int n = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].info.kindId == kind) {
                n++;
            }
        }
        return n;
    }

    /** Number of the local player's items whose kind lies in [low, high]. */
    public static int countInRange(int low, int high) {
        Post[] items = GameState.getInstance().items;
        int n = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].info.kindId >= low && items[i].info.kindId <= high) {
                n++;
            }
        }
        return n;
    }

    /** Kinds of ground items the bot picks up; empty: every kind. */
    public static ServerResponses pickKinds = new ServerResponses();

    /** True when the bot picks up a ground item of that entry's kind. */
    public static boolean isListed(ServerConnection4 entry) {
        return pickKinds.isEmpty() || pickKinds.contains(Integer.valueOf(entry.kind));
    }

    /** The local player's first item of that template, or null: the item a task uses, upgrades
     *  or buys when it has none (its score is its place in the bag). */
    public static Post findEntity(int id) {
        return item(id);
    }

    /** The running task is done: it stops. */
    public static void popScreen() {
        BaseTask.stop();
    }

    private static int count(Post[] posts) {
        int n = 0;
        for (int i = 0; i < posts.length; i++) {
            if (posts[i] != null) {
                n++;
            }
        }
        return n;
    }
}
