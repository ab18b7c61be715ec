package app;

/**
 * The item ids that SettingsForm7.handleMessage deposits when it meets them. No copy of the program
 * holds this class and nothing in the program fills the list, so it starts empty.
 */
public final class ChatLog {

    public static int[] blockedIds = new int[0];

    private ChatLog() {
    }
}
