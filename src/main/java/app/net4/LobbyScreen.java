/*
 * Draws and drives a lobby menu with two layouts: three rows when logged out, and four rows once a
 * stored or pending user exists. Row choices become numeric commands that notify handles. Most
 * state is static: session and pending credentials are loaded from Storage at class load, and a
 * pending user is promoted into the session and saved when a login command runs. The chosen game
 * index is persisted as a byte. activate must run before render, onUpdate or processButtons,
 * because it builds menuItems and buttonGroups; pollServer is a separate blocking loop that
 * fetches header text, messages and a game table, then rebuilds the screens.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

// Screen that shows the login/logout menu and handles interactions
public final class LobbyScreen extends BaseScreen implements CommandListener {
    /**
     * Menu box size and top-left corner in screen pixels, set by activate and read by render and
     * by the pointer hit test.
     */
    private int menuWidth;
    private int menuHeight;
    private int menuX;
    private int menuY;
    /**
     * Row under the cursor; it indexes both menuItems and the matching row of buttonGroups, so the
     * two must keep the same length and order.
     */
    private int selectedIndex = LobbyScreen.constants[0];
    private static String[] menuItems;
    /**
     * Credentials restored from Storage at class load and written back when a pending user is
     * promoted; a non-empty sessionUser or pendingUser selects the four-row menu.
     */
    public static String sessionUser;
    public static String sessionToken;
    /**
     * Credentials waiting to replace the session; commands 10001 and 1003 copy them into
     * sessionUser and sessionToken, persist them and reset these to empty.
     */
    public static String pendingUser;
    public static String pendingToken;
    private static SoftButton firstButton;
    private static SoftButton secondButton;
    private static SoftButton thirdButton;
    private static SoftButton fourthButton;
    private static SoftButton extraButton;
    /**
     * Row-to-button tables: group 0 serves the logged-out menu (commands 1000, 1001, 1002) and
     * group 1 the logged-in menu (1003, 1000, 1001, 1002), so a row index picks its command
     * directly.
     */
    private static SoftButton[][] buttonGroups;
    private static int gameIndex;
    /**
     * While active with countdownEnd above zero, onUpdate shows the seconds left until 31 s after
     * countdownEnd and resets the socket factory when that reaches zero; secondsLeft stays -1
     * while nothing is shown.
     */
    public boolean countdownActive = LobbyScreen.constants[1] != 0;
    public long countdownEnd = 0L;
    private long secondsLeft = -1L;
    /**
     * dataLoaded ends pollServer; connected records whether the last status line matched and
     * suppresses the hello line; greetingSent stops the pause call at the start of each polling
     * round.
     */
    public static boolean dataLoaded;
    public static boolean connected;
    public static ItemList serverMessages;
    public static boolean greetingSent;
    /**
     * Shared numeric table filled by initConstants; it is null after clears, so every method that
     * reads it fails until cinitclone runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(140);
        // Runs at class load, so constants exists before any instance field initializer such as
        // selectedIndex reads it.
        cinitclone();
    }

    /**
     * Constants are rebuilt first because the rest of the class indexes them, and buttons are
     * dropped so the next activate rebuilds them. Stored credentials are loaded with null turned
     * into an empty string, so later equals and startsWith calls never see null.
     */
    public static void cinitclone() {
        initConstants();
        pendingUser = "";
        pendingToken = "";
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        extraButton = null;
        buttonGroups = null;
        sessionUser = Storage.loadString(StringCodec.decode(""));
        sessionToken = Storage.loadString(StringCodec.decode(""));
        if (sessionUser == null) {
            sessionUser = "";
        }

        if (sessionToken == null) {
            sessionToken = "";
        }

        serverMessages = new ItemList();
    }

    /**
     * Falls back to index 0 when the stored byte lies outside 0 to keys.length - 1; for example,
     * with four keys a stored 7 becomes 0.
     */
    public static void pickRandomFn() {
        gameIndex = Storage.loadByte(StringCodec.decode(""));
        if (gameIndex < 0 || gameIndex > MainMidlet.keys.length - constants[2]) {
            fnForValue(constants[1]);
            return;
        }

        fnForValue(gameIndex);
    }

    /**
     * Closes any open network session, persists idx, and copies the per-game text, weight, kind
     * and dialog index from the MainMidlet tables. idx must lie within those tables, as nothing
     * here checks it.
     */
    public static void fnForValue(final int idx) {
        if (NetSession.getInstance().isConnected()) {
            NetSession.getInstance().close();
        }

        gameIndex = idx;
        Storage.saveByte(StringCodec.decode(""), idx);
        MainMidlet.text = MainMidlet.values[gameIndex];
        MainMidlet.count = MainMidlet.weights[gameIndex];
        MainMidlet.mode = MainMidlet.kinds[gameIndex];
        Labels.setIndex(constants[1]);
        MainCanvas.dialogBox.selection = MainMidlet.indexes[gameIndex];
    }

    @Override
    public final void activate() {
        // Level images use the seed left by the previous activation, since the seed is rerolled
        // only after this call.
        World.viewHeight = MainCanvas.screenHeight;
        if (MainCanvas.levelId == constants[3]) {
            MainCanvas.loadLevelImages(constants[1]);
        } else {
            MainCanvas.loadLevelImages(Settings.seed);
        }

        super.activate();
        if (World.cachedImage != null) {
            World.cachedImage = null;
        }

        // millis % 9 gives 0 to 8, and 5 or 6 is replaced by 4, so the seed ends as 0, 1, 2, 3, 4,
        // 7 or 8.
        Settings.seed = (byte)(System.currentTimeMillis() % 9L);
        if (Settings.seed == constants[4] || Settings.seed == constants[5]) {
            Settings.seed = (byte) constants[6];
        }

        World.setPaused(constants[2] != 0);
        World.scrollX = constants[7];
        // The default box is 170 by 175; a screen 128 pixels wide, or one at most 208 high, gets
        // 126 by 160 instead.
        menuWidth = constants[8];
        menuHeight = constants[9];
        if (MainCanvas.screenWidth == constants[10] || MainCanvas.screenHeight <= constants[11]) {
            menuWidth = constants[12];
            menuHeight = constants[13];
        }

        // Centres the box from halved terms: a 240 by 320 screen with the default box gives menuX
        // 120 - 85 = 35 and menuY 160 - 87 = 73. Screens at most 250 high then lift it by 10.
        menuX = (MainCanvas.screenWidth / constants[3]) - (menuWidth / constants[3]);
        menuY = (MainCanvas.screenHeight / constants[3]) - (menuHeight / constants[3]);
        if (MainCanvas.screenHeight <= constants[14]) {
            menuY -= constants[15];
        }

        sideTile = new SoftButton(StringCodec.decode(""), MainCanvas.instance, constants[16], null);
        upTile = null;
        // Without a pointer the cursor starts on row 0; with a pointer it stays at -1, so no row
        // is highlighted until the pointer selects one.
        selectedIndex = constants[0];
        if (constants[1] == (MainCanvas.pointerEnabled ? 1 : 0)) {
            selectedIndex = constants[1];
        }

        // On pointer screens at least 320 wide the side tile moves right of centre; for example,
        // width 360 gives x = 180 + 88 = 268.
        if (MainCanvas.pointerEnabled && MainCanvas.screenWidth >= constants[17]) {
            sideTile.x = MainCanvas.screenWidth / constants[3] + constants[18];
        }

        // Buttons are static and built once per class state; their labels are empty on pointer
        // devices and use the OK label otherwise.
        if (firstButton == null) {
            final String confirmLabel = MainCanvas.pointerEnabled ? "" : Labels.okLabel;
            firstButton = new SoftButton(confirmLabel, this, constants[19], null);
            final String secondLabel = MainCanvas.pointerEnabled ? "" : Labels.okLabel;
            secondButton = new SoftButton(secondLabel, this, constants[20], null);
            final String dismissLabel = MainCanvas.pointerEnabled ? "" : Labels.okLabel;
            fourthButton = new SoftButton(dismissLabel, this, constants[21], null);
            final String thirdLabel = MainCanvas.pointerEnabled ? "" : Labels.okLabel;
            thirdButton = new SoftButton(thirdLabel, this, constants[22], null);
            final SoftButton[][] groups = new SoftButton[constants[3]][];
            final int firstGroup = constants[1];
            final SoftButton[] shortGroup = new SoftButton[constants[23]];
            shortGroup[constants[1]] = firstButton;
            shortGroup[constants[2]] = secondButton;
            shortGroup[constants[3]] = fourthButton;
            groups[firstGroup] = shortGroup;
            final int secondGroup = constants[2];
            final SoftButton[] longGroup = new SoftButton[constants[6]];
            longGroup[constants[1]] = thirdButton;
            longGroup[constants[2]] = firstButton;
            longGroup[constants[3]] = secondButton;
            longGroup[constants[23]] = fourthButton;
            groups[secondGroup] = longGroup;
            buttonGroups = groups;
        }

        // A stored or pending user gives four rows with optionOne first; otherwise the three rows
        // start at optionTwo, which keeps each row aligned with its button group.
        if (sessionUser != null && !sessionUser.equals("") || !pendingUser.equals("")) {
            menuItems = new String[constants[6]];
            menuItems[constants[1]] = Labels.optionOne;
            menuItems[constants[2]] = Labels.optionTwo;
            menuItems[constants[3]] = Labels.optionThree;
            menuItems[constants[23]] = Labels.optionFour;
        } else {
            menuItems = new String[constants[23]];
            menuItems[constants[1]] = Labels.optionTwo;
            menuItems[constants[2]] = Labels.optionThree;
            menuItems[constants[3]] = Labels.optionFour;
        }

        // The dialog defaults to game 0 and switches to the stored game index only when that byte
        // lies between 0 and values.length - 1.
        MainCanvas.dialogBox.selection = constants[1];
        MainMidlet.text = MainMidlet.values[constants[1]];
        if (Storage.loadByte(StringCodec.decode("")) > constants[0] && Storage.loadByte(StringCodec.decode("")) < MainMidlet.values.length) {
            MainCanvas.dialogBox.selection = Storage.loadByte(StringCodec.decode(""));
            MainMidlet.text = MainMidlet.values[Storage.loadByte(StringCodec.decode(""))];
        }

        // A generated code is stored the first time this screen activates and is kept afterwards.
        if (Storage.loadString(StringCodec.decode("")) == null) {
            Storage.saveString(StringCodec.decode(""), generateCode());
        }
    }

    @Override
    public final void render(final GraphicsContext g) {
        // Clears the screen and draws the background, then the splash image centred horizontally
        // on halfWidth and vertically about menuY + 10.
        g.setColor(constants[1]);
        g.fillRect(constants[1], constants[1], MainCanvas.screenWidth, MainCanvas.screenHeight);
        MainCanvas.drawBackground(g);
        g.drawImage(LoginScreen2.splashImage, MainCanvas.halfWidth - (LoginScreen2.splashImage.getWidth() / constants[3]),
            menuY + constants[15] - (LoginScreen2.splashImage.getHeight() / constants[3]), constants[1]);
        // Without a pointer, a missing dialog selection (-1) is reset to 0 so the dialog has a
        // current entry.
        if (constants[1] == (MainCanvas.pointerEnabled ? 1 : 0)
            && MainCanvas.dialogBox.selection == constants[0]
        ) {
            MainCanvas.dialogBox.selection = constants[1];
        }

        // Rows start 50 pixels below the box top and are 35 apart; each is a 28-high bar inset 10
        // pixels with width menuWidth - 20. For example, row 2 of a box at menuY 73 starts at y
        // 193.
        final int menuStartY = menuY + constants[24];

        for (int idx = constants[1]; idx < menuItems.length; idx++) {
            g.setColor(ServerLink4.cursorSize);
            g.fillRect(menuX + constants[15], menuStartY + idx * constants[25], menuWidth - constants[26], constants[27]);
            ServerLink4.drawFrame(menuX + constants[15], menuStartY + idx * constants[25], menuWidth - constants[26], constants[27], g);
            // The selected row is filled twice, first in the normal colour and then in the
            // highlight colour drawn over it.
            if (idx == selectedIndex) {
                g.setColor(ServerLink4.fillColor);
                g.fillRect(menuX + constants[15], menuStartY + idx * constants[25], menuWidth - constants[26], constants[27]);
                ServerLink4.drawFrame(menuX + constants[15], menuStartY + idx * constants[25], menuWidth - constants[26], constants[27], g);
            }

            if (idx < menuItems.length) {
                // In the three-row menu, row 2 carries the stored game's key label; in the
                // four-row menu, row 0 adds user text and row 3 adds the key label.
                if (sessionUser.equals("") && pendingUser.equals("")) {
                    if (idx == constants[3]) {
                        // The stored game byte indexes keys directly, so it must lie within keys
                        // at this point.
                        final String keyLabel = MainMidlet.keys[Storage.loadByte(StringCodec.decode(""))];
                        BitmapFont.thirdFont.drawString(
                            g,
                            "" + (menuItems[idx] + keyLabel),
                            menuX + menuWidth / constants[3],
                            menuStartY + idx * constants[25] + constants[28],
                            constants[3]
                        );
                    } else {
                        BitmapFont.thirdFont.drawString(
                            g,
                            menuItems[idx],
                            menuX + menuWidth / constants[3],
                            menuStartY + idx * constants[25] + constants[28],
                            constants[3]
                        );
                    }
                } else if (idx == constants[1]) {
                    // A pending user is shown in preference to the session user; a session user
                    // starting with the decoded prefix adds nothing to the row.
                    BitmapFont.thirdFont.drawString(
                        g,
                        "" + (menuItems[idx] + (!pendingUser.equals("") ? StringCodec.decode("") + pendingUser : sessionUser.startsWith(StringCodec.decode("")) ? "" : StringCodec.decode("") + sessionUser)),
                        menuX + menuWidth / constants[3],
                        menuStartY + idx * constants[25] + constants[28],
                        constants[3]
                    );
                } else if (idx == constants[23]) {
                    final String keyLabel = MainMidlet.keys[Storage.loadByte(StringCodec.decode(""))];
                    BitmapFont.thirdFont.drawString(
                        g,
                        "" + (menuItems[idx] + keyLabel),
                        menuX + menuWidth / constants[3],
                        menuStartY + idx * constants[25] + constants[28],
                        constants[3]
                    );
                } else {
                    BitmapFont.thirdFont.drawString(
                        g,
                        menuItems[idx],
                        menuX + menuWidth / constants[3],
                        menuStartY + idx * constants[25] + constants[28],
                        constants[3]
                    );
                }
            }
        }

        // Countdown text appears at 5,5 only while onUpdate has set a positive number of seconds.
        if (secondsLeft > 0L) {
            BitmapFont.smallFont.drawStyled(
                g,
                "" + (new StringBuilder(StringCodec.decode("")).append(secondsLeft).append(StringCodec.decode("")).toString()),
                constants[4],
                constants[4],
                constants[1],
                BitmapFont.smallFontStyle
            );
        }

        if (MainCanvas.activeForm == null) {
            ServerLink4.drawSoftkeys(g, upTile, selectedButton, sideTile);
        }

        super.render(g);
    }

    /**
     * Builds a string of totalLength copies of paddingChar; a zero or negative length gives an
     * empty string.
     */
    public static String repeatChar(final char paddingChar, final int totalLength) {
        final StringBuilder sb = new StringBuilder();

        for (int idx = constants[1]; idx < totalLength; idx++) {
            sb.append(paddingChar);
        }

        return "" + sb;
    }

    // Replaces the first targetLength characters with the mask character
    public static String padLeft(String value, final int targetLength) {
        // padLeft("abcdef", 2) gives "**cdef", and a targetLength of 6 or more gives "******"; a
        // null value throws NullPointerException.
        if (targetLength >= value.length()) {
            return repeatChar((char) constants[29], value.length());
        } else {
            return "" + (repeatChar((char) constants[29], targetLength) + value.substring(targetLength));
        }
    }

    @Override
    public final void onUpdate() {
        // Keeps selectedButton in step with the highlighted row, using group 0 for the three-row
        // menu and group 1 for the four-row menu; a row of -1 or past the group leaves the
        // previous button.
        if (sessionUser.equals("") && pendingUser.equals("")) {
            if (selectedIndex > constants[0] && selectedIndex < buttonGroups[constants[1]].length) {
                selectedButton = buttonGroups[constants[1]][selectedIndex];
            }
        } else if (selectedIndex > constants[0] && selectedIndex < buttonGroups[constants[2]].length) {
            selectedButton = buttonGroups[constants[2]][selectedIndex];
        }

        // Advances the scroll by one per update and wraps back to 100 once it passes three screen
        // widths plus 100, for example 820 on a 240-wide screen.
        if ((World.scrollX += constants[2]) > MainCanvas.screenWidth * constants[23] + constants[7]) {
            World.scrollX = constants[7];
        }

        if (countdownActive && countdownEnd > 0L) {
            // Counts to 31 s after countdownEnd, so a countdownEnd one second in the past gives
            // 30. Reaching zero clears all three fields and resets the socket factory.
            secondsLeft = (countdownEnd + 31000L - System.currentTimeMillis()) / 1000L;
            if (secondsLeft <= 0L) {
                countdownActive = false;
                countdownEnd = 0L;
                secondsLeft = -1L;
                SocketFactory.reset();
            }
        }

        // Truncating to the minute lets a scheduled time match for that whole minute; setting
        // ready makes later updates skip the reset while ready stays true.
        LocalTime time = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
        if (TextUtil.scheduledTimes.contains(time) && !DailyTask.ready && DailyTask.pending) {
            SocketFactory.reset();
            DailyTask.ready = constants[2] != 0;
        }

        super.onUpdate();
    }

    @Override
    public final void processButtons() {
        // Key slots 2 or 4 move the cursor up and 8 or 6 move it down, wrapping at both ends. From
        // -1, an up move wraps to the last row and a down move lands on row 0.
        if (MainCanvas.keyHeld[constants[3]] || MainCanvas.keyHeld[constants[6]]) {
            selectedIndex -= constants[2];
            if (selectedIndex < 0) {
                selectedIndex = menuItems.length - constants[2];
            }
        } else if (MainCanvas.keyHeld[constants[28]] || MainCanvas.keyHeld[constants[5]]) {
            selectedIndex += constants[2];
            if (selectedIndex > menuItems.length - constants[2]) {
                selectedIndex = constants[1];
            }
        }

        // When pointerGone is set inside the area that starts 45 below the box top, the row under
        // the pointer runs its button at once. For example, a pointer 80 pixels into the area
        // gives row 80 / 35 = 2.
        if (MainCanvas.pointerGone && MainCanvas.isInsideWorldRect(menuX + constants[15], menuY + constants[30], menuWidth - constants[15], constants[8])) {
            if (MainCanvas.moved) {
                // The row is recomputed only when the pointer moved; a row past the menu end is
                // rejected by the group length checks below.
                selectedIndex = (MainCanvas.pointerY - (menuY + constants[30])) / constants[25];
            }

            if (sessionUser.equals("") && pendingUser.equals("")) {
                if (selectedIndex > constants[0] && selectedIndex < buttonGroups[constants[1]].length) {
                    buttonGroups[constants[1]][selectedIndex].activate();
                }
            } else if (selectedIndex > constants[0] && selectedIndex < buttonGroups[constants[2]].length) {
                buttonGroups[constants[2]][selectedIndex].activate();
            }
        }

        super.processButtons();
        MainCanvas.resetHeld();
    }

    /**
     * Sends chat message 5 only when the network session is not connected, then returns to the
     * main menu.
     */
    private void closeSession() {
        if (!NetSession.getInstance().connected) {
            MainCanvas.sendChatMessage(constants[4]);
        }

        MainCanvas.showMainMenu();
    }

    /**
     * True for a non-null user that is empty or starts with the decoded prefix, so an empty user
     * also counts; the command handlers add their own non-empty check.
     */
    public static boolean isLoggedIn() {
        return sessionUser != null && (sessionUser.startsWith(StringCodec.decode("")) || sessionUser.equals(""));
    }

    /**
     * Appends twelve values from randomInRange(0, 9) as decimal text; activate stores the result.
     */
    public static String generateCode() {
        String code = "";

        for (int idx = constants[1]; idx < constants[32]; idx++) {
            String digit = Integer.toString(TrigUtil.randomInRange(constants[1], constants[31]));
            code = code + digit;
        }

        return code;
    }

    @Override
    public final void notify(final int value, final Object src) {
        // Ids from 20000 up are game choices built by command 1002, so 20003 selects game 3. The
        // connection is closed before the game tables are switched, and the index is persisted.
        if (value >= constants[33]) {
            if (NetSession.getInstance().isConnected()) {
                NetSession.getInstance().close();
            }

            final int idx = value - constants[33];
            MainCanvas.dialogBox.active = false;
            MainMidlet.text = MainMidlet.values[idx];
            MainMidlet.count = MainMidlet.weights[idx];
            MainMidlet.mode = MainMidlet.kinds[idx];
            Storage.saveByte(StringCodec.decode(""), idx);
            MainCanvas.dialogBox.selection = idx;
        } else {
            switch (value) {
                case 1000:
                    // A non-empty logged-in user gets a confirmation form whose option button
                    // sends 10001 back here; otherwise the session is closed and the login is sent
                    // at once.
                    if (isLoggedIn() && !sessionUser.equals("")) {
                        MainCanvas.showFormPair(
                            Labels.confirmTitle,
                            new SoftButton(Labels.optionOne, this, constants[34], null),
                            new SoftButton(Labels.closeLabel, MainCanvas.instance, constants[35], null)
                        );
                    } else {
                        closeSession();
                        EndOfMenu.getInstance().sendLogin(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
                    }
                    break;
                case 1001:
                    // The confirmation appears only for a logged-in user with nothing pending; its
                    // back button sends 10004, which reopens the menu scene like the direct path.
                    if (isLoggedIn() && !sessionUser.equals("") && pendingUser.equals("")) {
                        MainCanvas.showFormPair(
                            Labels.confirmTitle,
                            new SoftButton(Labels.backLabel, this, constants[36], null),
                            new SoftButton(Labels.closeLabel, MainCanvas.instance, constants[35], null)
                        );
                    } else {
                        MainCanvas.menuScene.activate();
                    }
                    break;
                case 10001: {
                    // Sends the fixed login first, then promotes and saves any pending
                    // credentials.
                    closeSession();
                    EndOfMenu.getInstance().sendLogin(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
                    if (!pendingUser.equals("")) {
                        sessionUser = pendingUser;
                        sessionToken = pendingToken;
                        pendingUser = "";
                        pendingToken = "";
                        Storage.saveString(StringCodec.decode(""), sessionUser);
                        Storage.saveString(StringCodec.decode(""), sessionToken);
                    }
                    break;
                }
                case 1003: {
                    closeSession();
                    // Pending credentials are promoted before sendLogin, so the login carries the
                    // new user and token.
                    if (!pendingUser.equals("")) {
                        sessionUser = pendingUser;
                        sessionToken = pendingToken;
                        pendingUser = "";
                        pendingToken = "";
                        Storage.saveString(StringCodec.decode(""), sessionUser);
                        Storage.saveString(StringCodec.decode(""), sessionToken);
                    }

                    EndOfMenu.getInstance().sendLogin(sessionUser, sessionToken, StringCodec.decode(""));
                    break;
                }
                case 1002: {
                    // Lists every game key as a button whose id is its index plus 20000, which the
                    // branch at the top of notify decodes.
                    final ItemList items = new ItemList();

                    for (int i = constants[1]; i < MainMidlet.keys.length; i++) {
                        items.addElement(new SoftButton(MainMidlet.keys[i], this, i + constants[33], null));
                    }

                    MainCanvas.dialogBox.setItems(items);
                    // Without a pointer, the dialog preselects the stored game when the stored
                    // byte is not -1.
                    if (Storage.loadByte(StringCodec.decode("")) != constants[0] && constants[1] == (MainCanvas.pointerEnabled ? 1 : 0)) {
                        MainCanvas.dialogBox.selection = MainMidlet.indexes[Storage.loadByte(StringCodec.decode(""))];
                    }
                    break;
                }
                case 10004:
                    // Clears the confirmation form before reopening the menu scene.
                    MainCanvas.activeForm = null;
                    MainCanvas.menuScene.activate();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Blocks the calling thread and retries every 3.12 s until dataLoaded is set; each round opens
     * a fresh socket that try-with-resources closes when the round ends.
     */
    public static void pollServer() {
        while (true) {
            if (dataLoaded) {
                return;
            }

            try {
                if (!greetingSent) {
                    // Until the hello line has been sent, each round starts with the pause call.
                    MainCanvas.paused();
                }

                Thread.sleep(3120L);
                final String serverAddr = StringCodec.decode("");
                final int port = constants[37];

                try (Socket socket = SocketFactory.openSocket(serverAddr, port)) {
                    final OutputStream out = socket.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream in = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // The hello line is sent only while the previous round did not get a matching
                    // status.
                    if (!connected) {
                        writer.println(LoginScreen2.clientHello);
                        greetingSent = constants[2] != 0;
                    }

                    // A null status line throws inside trim and reaches the connection alert; a
                    // non-matching line is followed by an error line that is shown as an alert.
                    String resp = reader.readLine();
                    connected = resp.trim().equals(StringCodec.decode(""));
                    if (connected) {
                        // After the status line the server sends a title, a line count, that many
                        // body lines joined with the decoded separator, and a footer. A games list
                        // and a messages list follow, each split on decoded separators.
                        final String title = reader.readLine();
                        int bodyLines = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int idx = constants[1]; idx < bodyLines; idx++) {
                            body.append(reader.readLine()).append(StringCodec.decode(""));
                        }

                        final String footer = reader.readLine();
                        LoadingScreen.headerLines.addElement(title);
                        LoadingScreen.headerLines.addElement(body.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        final String gamesCsv = reader.readLine();
                        final String messagesCsv = reader.readLine();
                        final String[] messages = TextUtil.splitString(messagesCsv, StringCodec.decode(""));

                        // Messages are appended to the list created by cinitclone without clearing
                        // it first.
                        for (int i = constants[1]; i < messages.length; i++) {
                            serverMessages.addElement(messages[i].trim());
                        }

                        MainCanvas.activeForm = null;

                        try {
                            final String[] entries = TextUtil.splitString(gamesCsv, StringCodec.decode(""));
                            // All five game tables are replaced before any entry is parsed, so a
                            // malformed entry leaves them holding the entries parsed so far and
                            // null or zero for the rest.
                            MainMidlet.keys = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.weights = new short[entries.length];
                            MainMidlet.kinds = new byte[entries.length];
                            MainMidlet.indexes = new int[entries.length];

                            for (int idx = constants[1]; idx < entries.length; idx++) {
                                // Each entry needs four parts: key, value, a short weight and a
                                // byte kind; fewer parts or bad numbers throw and end in the parse
                                // alert.
                                final String[] parts = TextUtil.splitString(entries[idx].trim(), StringCodec.decode(""));
                                MainMidlet.keys[idx] = parts[constants[1]];
                                MainMidlet.values[idx] = parts[constants[2]];
                                MainMidlet.weights[idx] = Short.parseShort(parts[constants[3]]);
                                MainMidlet.kinds[idx] = Byte.parseByte(parts[constants[23]]);
                                MainMidlet.indexes[idx] = idx;
                            }

                            // After a full parse the config is saved, all storage is cleared, the
                            // screens are rebuilt and the start scene is activated.
                            MainMidlet.saveConfig();
                            Storage.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.startScene.activate();
                            dataLoaded = constants[1] != 0;
                        } catch (Exception parseError) {
                            MainCanvas.showAlert(StringCodec.decode(""));
                        }
                    } else {
                        MainCanvas.showAlert(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Socket errors, read errors and a bad line count land here and show a fixed
                    // alert; the loop then tries again.
                    connectionError.printStackTrace();
                    MainCanvas.showAlert(StringCodec.decode(""));
                }
            } catch (Exception ignored) {
                // an interrupted wait or a failed status call is retried on the next round
            }
        }
    }

    private static void initConstants() {
        // Index 0 holds -1, and indices 1 to 3 hold 0, 1 and 2, which the class uses as small
        // literals for sizes, array slots and flags.
        constants = new int[38];
        constants[0] = -1; // No selection
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 5;
        constants[5] = 6;
        constants[6] = 4;
        constants[7] = 100;
        constants[8] = 170;
        constants[9] = 175;
        constants[10] = 128;
        constants[11] = 208;
        constants[12] = 126;
        constants[13] = 160;
        constants[14] = 250;
        constants[15] = 10;
        // Command ids: 8885 for the side tile, 1000 to 1003 for the menu buttons, 10001 and 10004
        // for confirmation answers, and 8882 for the close button.
        constants[16] = 8885;
        constants[17] = 320;
        constants[18] = 88;
        constants[19] = 1000;
        constants[20] = 1001;
        constants[21] = 1002;
        constants[22] = 1003;
        constants[23] = 3;
        constants[24] = 50;
        constants[25] = 35; // Menu row step
        constants[26] = 20;
        constants[27] = 28; // Menu row height
        constants[28] = 8;
        constants[29] = 42; // Mask character '*'
        constants[30] = 45;
        constants[31] = 9;
        constants[32] = 12; // Length of the generated code
        constants[33] = 20000; // Offset added to a game index to form its command id
        constants[34] = 10001;
        constants[35] = 8882;
        constants[36] = 10004;
        constants[37] = 6666; // Server port
    }

    /**
     * Drops all static state, including constants; cinitclone must run before this class is used
     * again.
     */
    public static void clears() {
        menuItems = null;
        sessionUser = null;
        sessionToken = null;
        pendingUser = null;
        pendingToken = null;
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        extraButton = null;
        buttonGroups = null;
        gameIndex = 0;
        dataLoaded = false;
        connected = false;
        serverMessages = null;
        greetingSent = false;
        constants = null;
    }

}
