package app;

/**
 * The static UI string table. No copy in the tree holds this class or its texts, so this is the
 * missing table in its plainest working form: one label set (set 0, English), its texts read from
 * the names and the uses of its callers. The copies of a caller name the same label in their own
 * words, so one text may stand under several names here.
 */
public final class Labels {
    /** The label set in use; only set 0 exists. */
    public static int labelSet;
    /** The language code the client-info packet sends: that of set 0. */
    public static byte language = 0;

    // Commands and soft keys.
    public static String okText = "OK", okLabel = okText, labelOk = okText, ok = okText, commandLabel = okText;
    public static String cancelText = "Cancel", cancelLabel = cancelText, labelCancel = cancelText;
    public static String backText = "Back", backLabel = backText, labelBack = backText, back = backText;
    public static String confirmText = "Confirm", labelConfirm = confirmText, labelAccept = "Accept";
    public static String labelYes = "Yes", labelNo = "No", dismissText = "Close", close = dismissText;
    public static String sendText = "Send", send = sendText, erase = "Clear", deleteLabel = "Delete";
    public static String labelExit = "Exit", labelLogin = "Log in", labelRetry = "Retry", labelPrimary = "Menu";
    public static String labelHelp = "Help", HELP = labelHelp, connectLabel = "Connect", switchView = "Switch";
    public static String leaveText = "Leave", buttonLabel = "Select", promptText = "Enter";
    public static String font = "Next", next = font, nextText = font, label = "Select";
    public static String headerLabel = "Options", firstExtraLabel = "Info", secondExtraLabel = "Invite";

    // Titles and prompts.
    public static String titleText = "Menu", dialogTitle = "Choose", inputTitle = "Enter text";
    public static String fontTitle = "Message", title = fontTitle, markerLegend = "You are here";
    public static String leavePrompt = "Leave the game?", confirmNumberText = "Send to this number?";
    public static String enterCodeText = "Enter the code", labelEnterName = "Enter a name";
    public static String labelPrompt = "Choose an option", labelAlert = "Notice", labelConfirmName = "Use this name?";
    public static String labelName = "Name", labelPassword = "Password", labelRepeat = "Repeat", labelServer = "Server";
    public static String labelNameHint = "*", labelPasswordHint = "*", labelServerHint = "*";
    // The login form's options menu.
    public static String labelItemA = "Graphics: simple", labelItemB = "Graphics: full", labelItemC = "Exit", labelItemD = "Wipe caches";
    public static String labelSound = "Sound on?", labelRegister = "New account";
    // The login menu; the chosen server's name is drawn after menuItemD.
    public static String menuItemA = "Log in", menuItemB = "Quick play", menuItemC = "Account", menuItemD = "Server: ";
    public static String serverName = "Server";

    // Status and error messages.
    public static String waitText = "Please wait...", labelConnecting = "Connecting...", labelStatus = waitText;
    public static String connectionMessage = labelConnecting, startMessage = "Loading...";
    public static String labelConnectFailed = "Connection failed", labelSaveFailed = "Could not save";
    public static String unavailableText = "Not available", lockedText = "Locked", fullText = "Full";
    public static String deniedText = "Refused", busyText = "Busy", expiredText = "Expired";
    public static String invalidAmountText = "Invalid amount", invalidQuantityText = "Invalid quantity";
    public static String invalidNumberText = "Invalid number", notNumberText = "Digits only";
    public static String tooShortText = "Too short", numberRequiredText = "Enter a number", emptyInputText = "Enter a value";
    public static String errorBadChar = "Use letters and digits only", errorNoPassword = "Enter a password";
    public static String errorNoServer = "Repeat the password", errorNameTooShort = "Name too short";
    public static String errorPasswordMismatch = "Passwords differ", labelNameEmpty = "Enter a name";
    public static String formatPattern = "%s created", tooFewItems = "Not enough items";

    // Lists.
    public static String[] labelTips = { "Keys 2 4 6 8 move", "Key 5 acts", "Soft keys open menus" };
    public static String[] labelBrackets = { "[", "]" };
    public static String[] menuItems = { "Continue", "Leave" };
    public static String[] prefixes = { "Gold", "Item" };
    public static String[] texts = { "", "Elite", "Boss", "Leader" };
    /** labels[0] closes every entry; labels[1..6] name the six kinds of a news entry. */
    public static String[] labels = { ".", " joined", " left", " won", " lost", " found", " sent" };
    public static String[] rowLabels = { "Name", "Look", "Colour" };
    public static String[] optionNames = { "Male", "Female" };
    /** The four fixed chat tabs (types 0, 1, 3, 4): name, then the lines of its help text. */
    public static String[] firstEntryTexts = { "All", "Messages from everyone near you" };
    public static String[] secondEntryTexts = { "Party", "Messages to your party" };
    public static String[] thirdEntryTexts = { "Guild", "Messages to your guild", "Only members read them", "Leave it with the back key" };
    public static String[] fourthEntryTexts = { "System", "Notices from the server" };
    public static String addedEntryText = "Private talk";
    public static String[][] subOptionNames = { { "Warrior", "Mage", "Archer", "Healer" }, { "Warrior", "Mage", "Archer", "Healer" } };

    public static void init(int set) {
        setLabelSet(set);
    }

    /** Selects the label set; the texts above are set 0, the only one. */
    public static void setLabelSet(int set) {
        labelSet = set;
    }

    /** The pattern with its "%s" replaced by value. */
    public static String format(String pattern, String value) {
        return NetworkClient4.replaceAll(pattern, "%s", value);
    }
}
