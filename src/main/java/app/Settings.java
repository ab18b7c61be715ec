package app;

/**
 * Static game settings and the current selection. No copy of the program holds this class; it is
 * written from what its callers use.
 */
public final class Settings {

    /** Background scene of the menu screens, picked at random each time one is shown (0-8). */
    public static byte seed;

    /** Shortest time of one frame of the game thread, in milliseconds. */
    public static int frameMillis = 50;

    /** When set, drawn instead of the chosen server's name (SyncClient9.draw). */
    public static String serverNameOverride;

    /** The feature a send checks before it goes out (PacketSender.sendMeasurement). */
    public static int current;

    /**
     * The server's table of features and maps (PacketHandler, packet 48): per id, a feature key
     * such as current or a map id, the bits below. Ids the table does not cover keep the answers
     * the program gave before the server spoke: every feature and map valid, none forced, none
     * split into zones. Once the table has come, an id beyond it is no valid place (isValid).
     */
    public static byte[] flags = new byte[0];
    public static final int VALID = 1;
    public static final int ALLOWED = 2;
    public static final int SUPPORTED = 4;
    public static final int ENABLED = 8;
    public static final int FORCED = 16;
    /** A map where the combat tasks fight in any zone. */
    public static final int COMBAT_MAP = 32;
    /** A map where the party task goes to any zone. */
    public static final int ZONES = 64;

    private static boolean flag(int id, int bit, boolean otherwise) {
        return id >= 0 && id < flags.length ? (flags[id] & bit) != 0 : otherwise;
    }

    public static boolean isSupported(int feature) {
        return flag(feature, SUPPORTED, true);
    }

    public static boolean isAllowed(int feature) {
        return flag(feature, ALLOWED, true);
    }

    public static boolean isEnabled(int feature) {
        return flag(feature, ENABLED, true);
    }

    public static boolean isForced(int feature) {
        return flag(feature, FORCED, false);
    }

    public static boolean isValid(int value) {
        return flag(value, VALID, flags.length == 0);
    }

    public static boolean isValidMap(int mapId) {
        return flag(mapId, COMBAT_MAP, true);
    }

    public static boolean hasZones(int mapId) {
        return flag(mapId, ZONES, false);
    }

    /** The bot mode shown in the PK task's name. */
    public static int mode;

    /** The selected target of the bot tasks, dropped before they leave for a quest. */
    public static Object selection;

    public static void clearSelection() {
        selection = null;
    }

    /** The number drawn over the buildings of one kind (Building.draw). */
    public static int badgeValue;

    /** Where the upgrade helper stands. */
    public static int upgradeMapId;
    public static int upgradeZoneId;

    /** True while the player is on the given map. */
    public static boolean isOpen(int mapId) {
        return CurrentMap.mapId == mapId;
    }

    /** The storage the upgrade routine opens through its helper, and whether it is open now. */
    public static int storage;
    private static boolean unlocked;

    public static boolean isLocked(int place) {
        return !unlocked;
    }

    public static boolean isUnlocked(int place) {
        return unlocked;
    }

    public static void markUnlocked() {
        unlocked = true;
    }

    public static void markLocked() {
        unlocked = false;
    }

    private Settings() {
    }
}
