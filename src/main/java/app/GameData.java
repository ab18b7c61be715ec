package app;

/**
 * Per-stage tables TileInfo reads: the primary and secondary sprite frame of an open, closed or
 * online item at each stage, and the tier of each stage. No copy of the program holds this class
 * or its data; this is its plainest working form: every stage shows frame 0 and has tier 0.
 */
public final class GameData {

    private static final int STAGES = 32;

    public static final int[] openPrimary = new int[STAGES];
    public static final int[] openSecondary = new int[STAGES];
    public static final int[] closedPrimary = new int[STAGES];
    public static final int[] closedSecondary = new int[STAGES];
    public static final int[] onlinePrimary = new int[STAGES];
    public static final int[] onlineSecondary = new int[STAGES];
    public static final int[] tiers = new int[STAGES];

    private GameData() {
    }
}
