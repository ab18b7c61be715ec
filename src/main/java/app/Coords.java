package app;

/**
 * The settings of the spot-keeping task (SessionWorker): the map and the two zones it works in
 * and the spot it keeps to. No copy of the program holds this class; it is written from what the
 * task reads.
 */
public final class Coords {

    /** The map of the task and its main and alternate zone. */
    public static int idleState;
    public static int targetState;
    public static int altState;

    /** The remembered spot; -1 until the task records one. */
    public static int lastX = -1;
    public static int lastY = -1;

    private Coords() {
    }
}
