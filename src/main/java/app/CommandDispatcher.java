package app;

/**
 * The log and message helper the bot scripts, forms and connection code call (its split lives in
 * NetworkClient4.split). No copy of the program holds this class; it is written from its callers.
 */
public final class CommandDispatcher {

    /** The dispatcher the connection stops on disconnect. */
    public static CommandDispatcher instance = new CommandDispatcher();

    /** False once stop() ran. */
    public boolean running = true;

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
