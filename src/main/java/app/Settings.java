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

    /** The tables of the features each server offers are not in the program: all are on. */
    public static boolean isSupported(int feature) {
        return true;
    }

    public static boolean isAllowed(int feature) {
        return true;
    }

    public static boolean isEnabled(int feature) {
        return true;
    }

    /** No feature is forced on. */
    public static boolean isForced(int feature) {
        return false;
    }

    /** The per-map tables are not in the program either: every map and value is valid, none is split into zones. */
    public static boolean isValid(int value) {
        return true;
    }

    public static boolean isValidMap(int mapId) {
        return true;
    }

    public static boolean hasZones(int mapId) {
        return false;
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
