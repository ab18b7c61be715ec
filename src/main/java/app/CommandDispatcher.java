package app;

/**
 * The log and message helper the bot scripts, forms and connection code call (its split lives in
 * NetworkClient4.split). No copy of the program holds this class; it is written from its callers.
 */
public final class CommandDispatcher {

    /** The dispatcher the connection stops on disconnect. */
    public static CommandDispatcher instance = new CommandDispatcher();

    /**
     * The two time lists of the auto on/off schedule (SettingsForm5): the login menu logs in at the
     * first, the game goes off (back to the login menu) at the second.
     */
    public static java.util.List<java.time.LocalTime> itemsA = new java.util.ArrayList<>();
    public static java.util.List<java.time.LocalTime> doneList = new java.util.ArrayList<>();

    /** The dispatcher the settings forms switch (sound on: not enabled). */
    public static CommandDispatcher current = instance;

    /** The day of the schedule the settings form computed last. */
    public static int currentDay;

    /** False once stop() ran. */
    public boolean running = true;

    public boolean enabled = true;

    /** The day a value falls on in a period of the given number of days. */
    public static int computeDay(int value, int days) {
        return days > 0 ? value % days : 0;
    }

    /** Writes a line to the log (the emulator's console). */
    public static void logMessage(String text) {
        System.out.println(text);
    }

    /** Shows the text to the user in the controller's message box. */
    public static void showMessage(String text) {
        GameScreen3.showMessage(text);
    }

    /** Logs each packet received: its type and body length. */
    public static void recordMessage(byte type, byte[] data) {
        logMessage("packet " + type + " (" + (data == null ? 0 : data.length) + " bytes)");
    }

    /** Stops what the dispatcher runs against the connection. */
    public void stop() {
        running = false;
    }
}
