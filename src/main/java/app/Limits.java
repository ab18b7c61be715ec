package app;

/**
 * Limits of the bot tasks. No copy of the program holds this class; it is written from what the
 * tasks read.
 */
public final class Limits {

    /** Most players the spot-keeping task gathers for one send (the list can hold one more). */
    public static int Dashboard = 5;

    private Limits() {
    }
}
