package app;

/**
 * The places and the action of the unit-move task (UnitMoveAction): the map it travels to, the
 * zone of each of its two variants and the action group and item it sets there. No copy of the
 * program holds this class and none of its values: the server sends them (PacketHandler, packet
 * 49); they are 0 until it does.
 */
public final class Config {

    /** The map the task travels to. */
    public static int maxItems;

    /** The zone of variant 0 and of the other variants. */
    public static int minLevel;
    public static int pageSize;

    /** The action group and item set with GameState.configure. */
    public static int batchSize;
    public static int retryLimit;

    private Config() {
    }
}
