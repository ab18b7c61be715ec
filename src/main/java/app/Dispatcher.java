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

    /** While set (the game is closing), the actors on the map neither move nor count down. */
    public static boolean closing;

    private Dispatcher() {
    }

    /** Number of occupied entries of the local player's slots. */
    public static int countOccupiedSlots() {
        return count(GameState.getInstance().slots);
    }

    /** Number of occupied entries of the local player's reserves. */
    public static int countOccupiedReserves() {
        return count(GameState.getInstance().reserves);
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
