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

    private Settings() {
    }
}
