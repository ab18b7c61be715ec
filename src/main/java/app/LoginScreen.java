/*
 * Drives the pre-game login menu. It lays out a centred panel of three or four rows, draws them
 * with the stored account text and the chosen world, and moves the selection by keys or pointer.
 * The selected row is turned into a command code that deliver handles. The world choice is kept in
 * the record store and in the GameMidlet per-world arrays, which fontForIndex and deliver copy
 * into header, limit and mode. Static state (saved texts, pending texts, button groups, handshake
 * flags) is shared between instances and with networkLoop2, which fills those arrays from the
 * server and then enters the main menu. initStatics, run by the static initializer, must fill
 * constants67 before any instance is built, and clears empties all of it.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

/**
 * Buttons built with this as their second argument carry command codes 1000 to 1003, 10001 and
 * 10004, which deliver handles; each lifecycle override here calls its superclass version.
 */
public final class LoginScreen extends GameRunner implements MessageSink {
    /**
     * Panel size and top-left corner are set in enter from the screen size, and read by render and
     * by the pointer hit test in updateMenus.
     */
    private int panelWidth;
    private int panelHeight;
    private int offsetX;
    private int offsetY;
    /**
     * Row index of the highlighted menu entry; -1 (constants67[0]) means no row is selected. This
     * initializer reads constants67, so the static initializer must have filled the table first.
     */
    private int selectedIndex = constants67[0];
    /**
     * Row labels built in enter: four rows when there is stored or pending account text, otherwise
     * three. The row count decides which group of buttonGroups matches the rows.
     */
    private static String[] menuItems;
    /**
     * Saved text pair loaded from the record store in initStatics and rewritten when pending text
     * is promoted; a null from storage becomes an empty string, so equals calls elsewhere do not
     * fail.
     */
    public static String primaryText;
    public static String secondaryText;
    /**
     * Text waiting to replace primaryText and secondaryText; commands 1003 and 10001 promote it,
     * persist it and reset both pending values to empty.
     */
    public static String pendingText;
    public static String pendingSecondaryText;
    private static ScreenItem primaryButton;
    private static ScreenItem secondaryButton;
    private static ScreenItem backButton;
    private static ScreenItem cancelButton;
    private static ScreenItem extraButton;
    /**
     * Two rows of buttons indexed like the menu rows: group 0 holds three buttons for the
     * three-row menu, and group 1 holds four for the four-row menu, with its extra button first.
     */
    private static ScreenItem[][] buttonGroups;
    public static int selectedWorld;
    /**
     * While autoLogin is true and timeoutDeadline is positive, onTick derives countdownSeconds
     * from the deadline; -1 hides the counter in render.
     */
    public boolean autoLogin = constants67[1] != 0;
    public long timeoutDeadline = 0L;
    private long countdownSeconds = -1L;
    /**
     * Flags shared with networkLoop2: running keeps it looping, handshakeDone records whether the
     * server accepted the last reply, and helloSent stops the wait screen from being re-shown once
     * the greeting has gone out.
     */
    public static boolean running;
    public static boolean handshakeDone;
    /**
     * Trimmed level names appended by networkLoop2 after a successful handshake.
     */
    public static ServerResponses messages;
    public static boolean helloSent;
    private static int[] constants67;

    static {
        // initStatics runs when the class is first initialized, so constants67 and the saved texts
        // exist before any instance field initializer or method reads them.
        Static.regClass(140);
        initStatics();
    }

    public static void initStatics() {
        // Must come first, because every later step and every other method indexes constants67.
        initConstants60();
        pendingText = "";
        pendingSecondaryText = "";
        // Clearing the buttons makes the next enter call build them and buttonGroups afresh.
        primaryButton = null;
        secondaryButton = null;
        backButton = null;
        cancelButton = null;
        extraButton = null;
        buttonGroups = null;
        primaryText = RecordStoreSync.loadString(StringCipher.decodeText(""));
        secondaryText = RecordStoreSync.loadString(StringCipher.decodeText(""));
        // Missing stored values become empty strings, so render, onTick and deliver can call
        // equals and startsWith without a null check.
        if (isNull76(primaryText)) {
            primaryText = "";
        }

        if (isNull76(secondaryText)) {
            secondaryText = "";
        }

        messages = new ServerResponses();
        SettingsForm5.load();
    }

    public static void pickRandomFont() {
        // Reads the stored world index and applies it when it lies between 0 and itemNames.length
        // - 1; otherwise index 0 is applied. Example: with four names, a stored 3 is used, while 4
        // or -1 falls back to 0.
        if (isNonNegative(selectedWorld = RecordStoreSync.loadByte(StringCipher.decodeText("")))
                && intAtMost(selectedWorld, GameMidlet.itemNames.length - constants67[2])) {
            fontForIndex(selectedWorld);
        } else {
            fontForIndex(constants67[1]);
        }

    }

    public static void fontForIndex(int index) {
        // Any open connection is dropped first, so no connection stays open across the world
        // change.
        if (isNonZero66(ConnectionManager.getInstance().isConnected() ? 1 : 0)) {
            ConnectionManager.getInstance().disconnect();
        }

        // index must be valid for itemValues, itemCodes, itemFlags and itemIds, or the array reads
        // below throw. The world's entry in each array is copied into GameMidlet's current header,
        // limit and mode, and the popup cursor is set from itemIds.
        selectedWorld = index;
        RecordStoreSync.saveByte(StringCipher.decodeText(""), index);
        GameMidlet.header = GameMidlet.itemValues[selectedWorld];
        GameMidlet.limit = GameMidlet.itemCodes[selectedWorld];
        GameMidlet.mode = GameMidlet.itemFlags[selectedWorld];
        Labels.setLabelSet(constants67[1]);
        GameScreen3.popupMenu.cursor = GameMidlet.itemIds[selectedWorld];
    }

    @Override
    public final void enter() {
        World.viewHeight = GameScreen3.screenHeight;
        // The layout is chosen before super.enter: layoutMode 2 forces layout 0, and any other
        // mode uses the Settings.seed left from the previous entry, since the seed is recomputed
        // only further down.
        if (intEquals(GameScreen3.layoutMode, constants67[3])) {
            GameScreen3.setLayout(constants67[1]);
        } else {
            GameScreen3.setLayout(Settings.seed);
        }

        super.enter();
        if (isNotNull60(World.cachedImage)) {
            World.cachedImage = null;
        }

        // The new seed is the current time in milliseconds modulo 9, giving 0 to 8. Values 5 and 6
        // are replaced by 4, so the seed ends in {0,1,2,3,4,7,8}. Example: a clock of 1000004 ms
        // gives 5, which is stored as 4.
        if (!intNotEqual(Settings.seed = (byte)(int)(System.currentTimeMillis() % 9L),
                constants67[4]) || intEquals(Settings.seed, constants67[5])) {
            Settings.seed = (byte)constants67[6];
        }

        // Activates the world and restarts tickCounter at 100, the value onTick wraps back to.
        World.setActive(constants67[2] != 0);
        World.tickCounter = constants67[7];
        // The default panel is 170 by 175; a screen 128 pixels wide, or one at most 208 high, gets
        // 126 by 160.
        this.panelWidth = constants67[8];
        this.panelHeight = constants67[9];
        if (!intNotEqual(GameScreen3.screenWidth, constants67[10])
                || intAtMost(GameScreen3.screenHeight, constants67[11])) {
            this.panelWidth = constants67[12];
            this.panelHeight = constants67[13];
        }

        // Centres the panel using integer halves. For a 240 by 320 screen, offsetX = 120 - 85 = 35
        // and offsetY = 160 - 87 = 73. Screens at most 250 high lift the panel another 10 pixels.
        this.offsetX = GameScreen3.screenWidth / constants67[3] - this.panelWidth / constants67[3];
        this.offsetY = GameScreen3.screenHeight / constants67[3] - this.panelHeight / constants67[3];
        if (intAtMost(GameScreen3.screenHeight, constants67[14])) {
            this.offsetY -= constants67[15];
        }

        // Both soft keys are built with another screen, not this one, as their target: the right
        // one with command 8885 and the left one with 1004.
        softKeyRight = new ScreenItem(StringCipher.decodeText(""), GameScreen3.instance, constants67[16],
                null);
        softKeyLeft = new ScreenItem(Labels.headerLabel, GameScreen3.playScreen, 1004, null);
        // Key-driven devices start on row 0; pointer devices keep -1, so nothing is highlighted
        // until a key press or a drag.
        this.selectedIndex = constants67[0];
        if (isZero70(GameScreen3.pointerSupported ? 1 : 0)) {
            this.selectedIndex = constants67[1];
        }

        // On pointer screens at least 320 wide, the right soft key moves 88 pixels right of
        // centre, e.g. to x = 248 on a 320-wide screen.
        if (isNonZero66(GameScreen3.pointerSupported ? 1 : 0)
                && intAtLeast(GameScreen3.screenWidth, constants67[17])) {
            softKeyRight.posX = GameScreen3.screenWidth / constants67[3] + constants67[18];
        }

        // Buttons are built only while primaryButton is null, that is, on the first entry after
        // initStatics. They show Labels.buttonLabel only when there is no pointer support,
        // otherwise an empty label.
        if (isNull76(primaryButton)) {
            String label;
            if (isNonZero66(GameScreen3.pointerSupported ? 1 : 0)) {
                label = "";
            } else {
                label = Labels.buttonLabel;
            }

            primaryButton = new ScreenItem(label, this, constants67[19], null);
            String label1;
            if (isNonZero66(GameScreen3.pointerSupported ? 1 : 0)) {
                label1 = "";
            } else {
                label1 = Labels.buttonLabel;
            }

            secondaryButton = new ScreenItem(label1, this, constants67[20], null);
            String label2;
            if (isNonZero66(GameScreen3.pointerSupported ? 1 : 0)) {
                label2 = "";
            } else {
                label2 = Labels.buttonLabel;
            }

            cancelButton = new ScreenItem(label2, this, constants67[21], null);
            String label3;
            if (isNonZero66(GameScreen3.pointerSupported ? 1 : 0)) {
                label3 = "";
            } else {
                label3 = Labels.buttonLabel;
            }

            backButton = new ScreenItem(label3, this, constants67[22], null);
            // Group 0 maps rows 0 to 2 of the three-row menu to commands 1000, 1001 and 1002.
            // Group 1 maps rows 0 to 3 of the four-row menu to 1003, 1000, 1001 and 1002. In both
            // layouts labels B, C and D keep the same commands, and label A gets 1003.
            ScreenItem[][] groups = new ScreenItem[constants67[3]][];
            int groupIndex = constants67[1];
            ScreenItem[] group = new ScreenItem[constants67[23]];
            group[constants67[1]] = primaryButton;
            group[constants67[2]] = secondaryButton;
            group[constants67[3]] = cancelButton;
            groups[groupIndex] = group;
            groupIndex = constants67[2];
            group = new ScreenItem[constants67[6]];
            group[constants67[1]] = backButton;
            group[constants67[2]] = primaryButton;
            group[constants67[3]] = secondaryButton;
            group[constants67[23]] = cancelButton;
            groups[groupIndex] = group;
            buttonGroups = groups;
        }

        String[] items;
        // Four rows starting with menuItemA are built when primaryText is non-empty or pendingText
        // is non-empty; otherwise three rows are built without it. pendingText must not be null
        // here.
        if (isNotNull60(primaryText) && !isNonZero66(primaryText.equals("") ? 1 : 0)
                || !isNonZero66(pendingText.equals("") ? 1 : 0)) {
            items = new String[constants67[6]];
            items[constants67[1]] = Labels.menuItemA;
            items[constants67[2]] = Labels.menuItemB;
            items[constants67[3]] = Labels.menuItemC;
            items[constants67[23]] = Labels.menuItemD;
            menuItems = items;
        } else {
            items = new String[constants67[23]];
            items[constants67[1]] = Labels.menuItemB;
            items[constants67[2]] = Labels.menuItemC;
            items[constants67[3]] = Labels.menuItemD;
            menuItems = items;
        }

        // The popup cursor and header default to world 0, then take the stored index when it lies
        // from 0 up to itemValues.length - 1; the stored byte is read again for each use.
        GameScreen3.popupMenu.cursor = constants67[1];
        GameMidlet.header = GameMidlet.itemValues[constants67[1]];
        if (intGreaterThan(RecordStoreSync.loadByte(StringCipher.decodeText("")), constants67[0])
                && intLessThan(RecordStoreSync.loadByte(StringCipher.decodeText("")), GameMidlet.itemValues.length)) {
            GameScreen3.popupMenu.cursor = RecordStoreSync.loadByte(StringCipher.decodeText(""));
            GameMidlet.header = GameMidlet.itemValues[RecordStoreSync.loadByte(StringCipher.decodeText(""))];
        }

        // A missing stored string is seeded once with randomDigits, so later entries keep the same
        // value.
        if (isNull76(RecordStoreSync.loadString(StringCipher.decodeText("")))) {
            RecordStoreSync.saveString(StringCipher.decodeText(""), randomDigits());
        }

    }

    @Override
    public final void render(ScaledCanvas canvas) {
        // Clears the whole screen with colour 0 before the background and the splash image, which
        // is centred on x = tileWidth and on y = offsetY + 10.
        canvas.setColor(constants67[1]);
        canvas.fillRect(constants67[1], constants67[1], GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.paintBackground(canvas);
        canvas.drawImage(LoginScreen2.splashImage,
                GameScreen3.tileWidth - LoginScreen2.splashImage.getWidth() / constants67[3],
                this.offsetY + constants67[15] - LoginScreen2.splashImage.getHeight() / constants67[3],
                constants67[1]);
        String worldName;
        // On key devices the popup must have a row, so a cursor of -1 is moved to 0.
        if (isZero70(GameScreen3.pointerSupported ? 1 : 0)
                && intEquals(GameScreen3.popupMenu.cursor, constants67[0])) {
            GameScreen3.popupMenu.cursor = constants67[1];
        }

        // Rows start 50 pixels below the panel top and repeat every 35 pixels with a height of 28,
        // inset 10 pixels on each side (width panelWidth - 20). Example: offsetY 73 puts row 2 at
        // y = 123 + 70 = 193.
        int entriesOffsetY = this.offsetY + constants67[24];

        for (int i = constants67[1]; !intAtLeast(i, menuItems.length); ++i) {
            canvas.setColor(ServerLink4.fillColor);
            canvas.fillRect(this.offsetX + constants67[15],
                    entriesOffsetY + i * constants67[25],
                    this.panelWidth - constants67[26],
                    constants67[27]);
            ServerLink4.drawFrameOutline(this.offsetX + constants67[15],
                    entriesOffsetY + i * constants67[25],
                    this.panelWidth - constants67[26],
                    constants67[27], canvas);
            // The selected row is filled again with the highlight colour over the normal fill,
            // then outlined again.
            if (intEquals(i, this.selectedIndex)) {
                canvas.setColor(ServerLink4.highlightColor);
                canvas.fillRect(this.offsetX + constants67[15],
                        entriesOffsetY + i * constants67[25],
                        this.panelWidth - constants67[26],
                        constants67[27]);
                ServerLink4.drawFrameOutline(this.offsetX + constants67[15],
                        entriesOffsetY + i * constants67[25],
                        this.panelWidth - constants67[26],
                        constants67[27], canvas);
            }

            if (intLessThan(i, menuItems.length)) {
                // Both texts empty means the three-row layout, where row 2 (menuItemD) is followed
                // by the stored world's name. In the four-row layout, row 0 gets a suffix and row
                // 3, again menuItemD, gets the world name. The stored index must be valid for
                // itemNames.
                if (isNonZero66(primaryText.equals("") ? 1 : 0) && isNonZero66(pendingText.equals("") ? 1 : 0)) {
                    if (intEquals(i, constants67[3])) {
                        worldName = GameMidlet.itemNames[RecordStoreSync.loadByte(StringCipher.decodeText(""))];
                        BitmapFont.fontE.drawString(
                                canvas,
                                menuItems[i] + worldName,
                                this.offsetX + this.panelWidth / constants67[3],
                                entriesOffsetY + i * constants67[25] + constants67[28],
                                constants67[3]);
                    } else {
                        BitmapFont.fontE.drawString(
                                canvas,
                                menuItems[i],
                                this.offsetX + this.panelWidth / constants67[3],
                                entriesOffsetY + i * constants67[25] + constants67[28],
                                constants67[3]);
                    }
                } else if (isZero70(i)) {
                    // The suffix for row 0 is the pending text behind a fixed prefix when there is
                    // pending text. Otherwise it is primaryText behind a prefix, unless
                    // primaryText already starts with another fixed string, in which case it is
                    // nothing.
                    String suffix = isZero70(pendingText.equals("") ? 1 : 0)
                            ? StringCipher.decodeText("") + pendingText
                            : (!isNonZero66(primaryText.startsWith(StringCipher.decodeText("")) ? 1 : 0)
                            ? StringCipher.decodeText("") + primaryText
                            : "");
                    BitmapFont.fontE.drawString(
                            canvas,
                            menuItems[i] + suffix,
                            this.offsetX + this.panelWidth / constants67[3],
                            entriesOffsetY + i * constants67[25] + constants67[28],
                            constants67[3]);
                } else if (intEquals(i, constants67[23])) {
                    worldName = GameMidlet.itemNames[RecordStoreSync.loadByte(StringCipher.decodeText(""))];
                    BitmapFont.fontE.drawString(
                            canvas,
                            menuItems[i] + worldName,
                            this.offsetX + this.panelWidth / constants67[3],
                            entriesOffsetY + i * constants67[25] + constants67[28],
                            constants67[3]);
                } else {
                    BitmapFont.fontE.drawString(
                            canvas,
                            menuItems[i],
                            this.offsetX + this.panelWidth / constants67[3],
                            entriesOffsetY + i * constants67[25] + constants67[28],
                            constants67[3]);
                }
            }
        }

        // The counter shows only while countdownSeconds is above zero, so -1 and 0 hide it. It is
        // drawn at (5, 5) between two fixed strings.
        if (isPositive(compareLongs(this.countdownSeconds, 0L))) {
            BitmapFont.fontJ.drawStringOutlined(
                    canvas,
                    StringCipher.decodeText("") + this.countdownSeconds + StringCipher.decodeText(""),
                    constants67[4], constants67[4], constants67[1], BitmapFont.fontK);
        }

        // Soft key icons are hidden while a dialog is open.
        if (isNull76(GameScreen3.activeDialog)) {
            ServerLink4.drawSlotIcons(canvas, softKeyLeft, softKeyCenter, softKeyRight);
        }

        // The superclass draws last, so its output lands over the menu.
        super.render(canvas);
    }

    /**
     * Builds count copies of c; a count of zero or less yields an empty string.
     */
    public static String repeatChar(char c, int count) {
        StringBuilder builder = new StringBuilder();

        for (int i = constants67[1]; !intAtLeast(i, count); ++i) {
            builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Masks the first width characters with the character whose code is 42 and keeps the rest, so
     * for width 0 or more the length never changes. Example: "abcdef" with width 2 gives two masks
     * then "cdef"; with width 6 or more every character is masked. A negative width makes
     * substring throw.
     */
    public static String padLeft(String text, int width) {
        if (intAtLeast(width, text.length())) {
            return repeatChar((char)constants67[29], text.length());
        } else {
            return repeatChar((char)constants67[29], width) + text.substring(width);
        }
    }

    @Override
    public final void onTick() {
        // The centre soft key follows the highlighted row, from group 0 for the three-row layout
        // and from group 1 for the four-row one. An index of -1 or one past the group leaves the
        // previous centre key in place.
        if (isNonZero66(primaryText.equals("") ? 1 : 0)
                && isNonZero66(pendingText.equals("") ? 1 : 0)) {
            if (intGreaterThan(this.selectedIndex, constants67[0])
                    && intLessThan(this.selectedIndex, buttonGroups[constants67[1]].length)) {
                softKeyCenter = buttonGroups[constants67[1]][this.selectedIndex];
            }
        } else if (intGreaterThan(this.selectedIndex, constants67[0])
                && intLessThan(this.selectedIndex, buttonGroups[constants67[2]].length)) {
            softKeyCenter = buttonGroups[constants67[2]][this.selectedIndex];
        }

        // tickCounter counts up from 100 on each tick and goes back to 100 once it exceeds three
        // screen widths plus 100, e.g. past 820 on a 240-wide screen.
        if (intGreaterThan(World.tickCounter += constants67[2],
                GameScreen3.screenWidth * constants67[23] + constants67[7])) {
            World.tickCounter = constants67[7];
        }

        // The countdown runs 31 seconds from timeoutDeadline: with the deadline set 1500 ms ago,
        // (31000 - 1500) / 1000 = 29. At 0 or less, auto-login is switched off, the counter is
        // hidden and SocketFactory is reset.
        if (isNonZero66(this.autoLogin ? 1 : 0)
                && isPositive(compareLongsCopy(this.timeoutDeadline, 0L))) {
            this.countdownSeconds = (this.timeoutDeadline + 31000L - System.currentTimeMillis()) / 1000L;
            if (isNonPositive(compareLongsCopy(this.countdownSeconds, 0L))) {
                this.autoLogin = constants67[1] != 0;
                this.timeoutDeadline = 0L;
                this.countdownSeconds = -1L;
                SocketFactory.reset();
            }
        }

        // The current time, cut to whole minutes, is looked up in CommandDispatcher.itemsA. On a
        // match, with firstOption set and extraFlag clear, SocketFactory is reset and extraFlag is
        // set, so later ticks in that minute do nothing more while the flag stays set.
        LocalTime time = LocalTime.now().withSecond(constants67[1]).withNano(constants67[1]);
        if (isNonZero66(CommandDispatcher.itemsA.contains(time) ? 1 : 0)
                && isZero70(SettingsForm5.extraFlag ? 1 : 0)
                && isNonZero66(SettingsForm5.firstOption ? 1 : 0)) {
            SocketFactory.reset();
            SettingsForm5.extraFlag = constants67[2] != 0;
        }

        super.onTick();
    }

    @Override
    public final void updateMenus() {
        // Keys 2 and 4 move the selection up and take priority over keys 8 and 6, which move it
        // down; both directions wrap. Example with four rows: down from 3 goes to 0, down from -1
        // goes to 0, and up from 0 or -1 goes to 3.
        if (isZero70(GameScreen3.keyPressed[constants67[3]] ? 1 : 0)
                && isZero70(GameScreen3.keyPressed[constants67[6]] ? 1 : 0)) {
            if (!isZero70(GameScreen3.keyPressed[constants67[28]] ? 1 : 0)
                    || isNonZero66(GameScreen3.keyPressed[constants67[5]] ? 1 : 0)) {
                ++this.selectedIndex;
                if (intGreaterThan(this.selectedIndex, menuItems.length - constants67[2])) {
                    this.selectedIndex = constants67[1];
                }
            }
        } else {
            --this.selectedIndex;
            if (isNegative(this.selectedIndex)) {
                this.selectedIndex = menuItems.length - constants67[2];
            }
        }

        // A release inside the hit area (x from offsetX + 10, width panelWidth - 10, y from
        // offsetY + 45, height 170) activates the selected row's button. Only a drag recomputes
        // the row from the pointer: with offsetY 73, pointerY 200 gives (200 - 118) / 35 = 2.
        if (isNonZero66(GameScreen3.released ? 1 : 0) && isNonZero66(
                GameScreen3.isPointerIn(
                        this.offsetX + constants67[15],
                        this.offsetY + constants67[30],
                        this.panelWidth - constants67[15],
                        constants67[8])
                        ? 1
                        : 0)) {
            if (isNonZero66(GameScreen3.dragged ? 1 : 0)) {
                this.selectedIndex =
                        (GameScreen3.pointerY - (this.offsetY + constants67[30])) / constants67[25];
            }

            // The group choice mirrors onTick, and out-of-range indices activate nothing.
            if (isNonZero66(primaryText.equals("") ? 1 : 0)
                    && isNonZero66(pendingText.equals("") ? 1 : 0)) {
                if (intGreaterThan(this.selectedIndex, constants67[0])
                        && intLessThan(this.selectedIndex,
                        buttonGroups[constants67[1]].length)) {
                    buttonGroups[constants67[1]][this.selectedIndex].activate();
                }
            } else if (intGreaterThan(this.selectedIndex, constants67[0])
                    && intLessThan(this.selectedIndex,
                    buttonGroups[constants67[2]].length)) {
                buttonGroups[constants67[2]][this.selectedIndex].activate();
            }
        }

        super.updateMenus();
        // Pressed keys are cleared after the superclass has seen them, so one press moves the
        // selection once.
        GameScreen3.clearPressed();
    }

    private void leaveGame() {
        // Message 5 is logged only when not connected; the timed wait screen shows in every case.
        if (isZero70(ConnectionManager.getInstance().connected ? 1 : 0)) {
            GameScreen3.logMessage(constants67[4]);
        }

        GameScreen3.showWaitTimed();
    }

    /**
     * True when primaryText is non-null and either starts with a fixed string or is empty; false
     * for null. Commands 1000 and 1001 ask for confirmation only when this is true and primaryText
     * is non-empty, so there the starts-with test decides.
     */
    public static boolean isAutoLoginAllowed() {
        if (isNotNull60(primaryText)
                && (!isZero70(primaryText.startsWith(StringCipher.decodeText("")) ? 1 : 0)
                || isNonZero66(primaryText.equals("") ? 1 : 0))) {
            return constants67[2] != 0;
        } else {
            return constants67[1] != 0;
        }
    }

    /**
     * Concatenates the text of 12 calls to GameUtil.randomRange(0, 9); enter stores the result
     * once.
     */
    public static String randomDigits() {
        String result = "";
        int i = constants67[1];

        while (!intAtLeast(i, constants67[32])) {
            String digit = Integer.toString(GameUtil.randomRange(constants67[1], constants67[31]));
            result = result + digit;
            ++i;
        }

        return result;
    }

    @Override
    public final void deliver(int cmd, Object context) {
        if (intAtLeast(cmd, constants67[33])) {
            // Commands from the world list carry the world index above this offset.
            if (isNonZero66(ConnectionManager.getInstance().isConnected() ? 1 : 0)) {
                ConnectionManager.getInstance().disconnect();
            }

            // Example: command 20003 selects world 3. This branch sets the popup cursor to the raw
            // index, closes the popup and persists the index, but leaves selectedWorld and the
            // label set unchanged.
            int worldIndex = cmd - constants67[33];
            GameScreen3.popupMenu.active = constants67[1] != 0;
            GameScreen3.popupMenu.cursor = worldIndex;
            GameMidlet.header = GameMidlet.itemValues[worldIndex];
            GameMidlet.limit = GameMidlet.itemCodes[worldIndex];
            GameMidlet.mode = GameMidlet.itemFlags[worldIndex];
            RecordStoreSync.saveByte(StringCipher.decodeText(""), worldIndex);
        } else {
            switch (cmd) {
                case 1000:
                    // Confirmation dialog: its first button sends 10001 back here, and its second
                    // sends 8882 to GameScreen3.instance. Returning skips the login below until
                    // the user confirms.
                    if (isNonZero66(isAutoLoginAllowed() ? 1 : 0)
                            && isZero70(primaryText.equals("") ? 1 : 0)) {
                        GameScreen3.showDialog(Labels.dialogTitle,
                                new ScreenItem(Labels.menuItemA, this, constants67[34], null),
                                new ScreenItem(Labels.cancelText, GameScreen3.instance, constants67[35],
                                        null));
                        return;
                    }

                    // Without the dialog, the wait screen is shown and a login is sent with three
                    // fixed strings.
                    this.leaveGame();
                    PacketSender.getInstance().sendLogin(StringCipher.decodeText(""),
                            StringCipher.decodeText(""), StringCipher.decodeText(""));
                    break;
                case 1001:
                    // Same test as command 1000, but only while there is no pending text.
                    // Confirming sends 10004; otherwise the play screen is entered at once.
                    if (isNonZero66(isAutoLoginAllowed() ? 1 : 0) && isZero70(primaryText.equals("") ? 1 : 0)
                            && isNonZero66(pendingText.equals("") ? 1 : 0)) {
                        GameScreen3.showDialog(Labels.dialogTitle,
                                new ScreenItem(Labels.promptText, this, constants67[36], null),
                                new ScreenItem(Labels.cancelText, GameScreen3.instance, constants67[35],
                                        null));
                        return;
                    }

                    GameScreen3.playScreen.enter();
                    break;
                case 1002:
                    // World popup: item i carries command 20000 + i, which the branch above turns
                    // back into i.
                    ServerResponses items = new ServerResponses();

                    for (int i = constants67[1]; !intAtLeast(i, GameMidlet.itemNames.length); ++i) {
                        items.addElement(
                                new ScreenItem(GameMidlet.itemNames[i], this, i + constants67[33], null));
                    }

                    GameScreen3.popupMenu.setItems(items);
                    // On key devices, when the stored index is not -1, the popup cursor starts at
                    // that world's itemIds entry.
                    if (intNotEqual(RecordStoreSync.loadByte(StringCipher.decodeText("")),
                            constants67[0]) && isZero70(GameScreen3.pointerSupported ? 1 : 0)) {
                        GameScreen3.popupMenu.cursor = GameMidlet.itemIds[RecordStoreSync
                                .loadByte(StringCipher.decodeText(""))];
                    }
                    break;
                case 1003:
                    this.leaveGame();
                    // Any pending text replaces and persists the saved pair before the login is
                    // sent, so the login uses the new values.
                    if (isZero70(pendingText.equals("") ? 1 : 0)) {
                        primaryText = pendingText;
                        secondaryText = pendingSecondaryText;
                        pendingText = "";
                        pendingSecondaryText = "";
                        RecordStoreSync.saveString(StringCipher.decodeText(""), primaryText);
                        RecordStoreSync.saveString(StringCipher.decodeText(""), secondaryText);
                    }

                    PacketSender.getInstance().sendLogin(primaryText, secondaryText,
                            StringCipher.decodeText(""));
                    break;
                case 10001:
                    this.leaveGame();
                    PacketSender.getInstance().sendLogin(StringCipher.decodeText(""),
                            StringCipher.decodeText(""), StringCipher.decodeText(""));
                    // Here the login with fixed strings goes out before pending text is promoted,
                    // so the promotion affects only later logins.
                    if (isZero70(pendingText.equals("") ? 1 : 0)) {
                        primaryText = pendingText;
                        secondaryText = pendingSecondaryText;
                        pendingText = "";
                        pendingSecondaryText = "";
                        RecordStoreSync.saveString(StringCipher.decodeText(""), primaryText);
                        RecordStoreSync.saveString(StringCipher.decodeText(""), secondaryText);
                    }
                    break;
                case 10004:
                    // Closes the confirmation dialog opened by command 1001 before entering the
                    // play screen.
                    GameScreen3.activeDialog = null;
                    GameScreen3.playScreen.enter();
                    break;
                default:
                    break;
            }

        }
    }

    // Polls the server until it accepts the client and sends the world list.
    public static void networkLoop2() {
        // Loops while running is true, and only a fully parsed world list clears it. An Error is
        // not caught by the Exception handlers below and leaves the method.
        while (!isZero70(running ? 1 : 0)) {
            try {
                // The wait screen shows on each pass until the greeting has been sent once.
                if (isZero70(helloSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }

                // Each attempt waits 3120 ms first, so failed attempts retry at that pace. An
                // interrupt here falls to the outer handler, and the loop goes on.
                Thread.sleep(3120L);
                String serverHost = StringCipher.decodeText("");
                int port = constants67[37];

                try {
                    Socket socket = SocketFactory.open(serverHost, port);

                    try {
                        // Auto-flush is on (second argument true), so println sends the greeting
                        // at once.
                        PrintWriter writer =
                                new PrintWriter(
                                        new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                                        constants67[2] != 0);
                        BufferedReader reader =
                                new BufferedReader(
                                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The greeting is sent only while no handshake has succeeded. After a
                        // parse failure, later passes reconnect without it.
                        if (isZero70(handshakeDone ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            helloSent = constants67[2] != 0;
                        }

                        // The first reply line, trimmed, must equal a fixed token. A closed stream
                        // gives null, and the trim then throws into the handlers.
                        handshakeDone = reader.readLine().trim()
                                .equals(StringCipher.decodeText(""));
                        if (isNonZero66(handshakeDone ? 1 : 0)) {
                            // Accepted reply layout: session id, a line count N, N lines joined
                            // with a fixed separator, a line of dialog buttons, the world list and
                            // the level list. The first three values go to GameScreen4.messages3
                            // in that order.
                            String sessionId = reader.readLine();
                            int length = Integer.parseInt(reader.readLine());
                            StringBuffer sb = new StringBuffer();

                            for (int i = constants67[1]; !intAtLeast(i, length); ++i) {
                                sb.append(reader.readLine()).append(StringCipher.decodeText(""));
                            }

                            String dialogButtons = reader.readLine();
                            GameScreen4.messages3.addElement(sessionId);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(dialogButtons);
                            String worldList = reader.readLine();
                            String levelList = reader.readLine();
                            String[] levels =
                                    NetworkClient4.split(levelList,
                                            StringCipher.decodeText(""));

                            // Level names are appended to messages and do not replace earlier
                            // ones.
                            for (int i = constants67[1]; !intAtLeast(i, levels.length); ++i) {
                                messages.addElement(levels[i].trim());
                            }

                            GameScreen3.activeDialog = null;

                            try {
                                // Each world entry is split into name, value, short code and byte
                                // flag. A missing field or a bad number throws, shows a notice and
                                // keeps the loop running; itemIds[i] is simply i.
                                String[] stages =
                                        NetworkClient4.split(worldList,
                                                StringCipher.decodeText(""));
                                GameMidlet.itemNames = new String[stages.length];
                                GameMidlet.itemValues = new String[stages.length];
                                GameMidlet.itemCodes = new short[stages.length];
                                GameMidlet.itemFlags = new byte[stages.length];
                                GameMidlet.itemIds = new int[stages.length];
                                int i = constants67[1];

                                while (!intAtLeast(i, stages.length)) {
                                    String[] item =
                                            NetworkClient4.split(stages[i].trim(),
                                                    StringCipher.decodeText(""));
                                    GameMidlet.itemNames[i] = item[constants67[1]];
                                    GameMidlet.itemValues[i] = item[constants67[2]];
                                    GameMidlet.itemCodes[i] = Short.parseShort(item[constants67[3]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(item[constants67[23]]);
                                    GameMidlet.itemIds[i] = i;
                                    ++i;
                                }

                                // After parsing, the items are saved, the record store is cleared,
                                // objects are rebuilt and the main menu is entered; running =
                                // false then ends the loop.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                running = constants67[1] != 0;
                            } catch (Exception parseError) {
                                GameScreen3.showTimedNotice(
                                        StringCipher.decodeText(""));
                            }
                        } else {
                            // On rejection, the next line is shown as the notice and the loop
                            // tries again.
                            String errorMsg = reader.readLine();
                            GameScreen3.showTimedNotice(errorMsg);
                        }
                    } catch (Throwable failure) {
                        // The socket is closed on any failure before the failure is rethrown to
                        // the connection handler below.
                        if (isNotNull60(socket)) {
                            socket.close();
                        }

                        throw failure;
                    }

                    // The normal path closes the socket and starts the next pass; after success
                    // running is already false, so the loop exits.
                    if (isNotNull60(socket)) {
                        socket.close();
                        continue;
                    }
                } catch (Exception connectionError) {
                    // Connection and protocol failures print the stack trace, show a fixed notice
                    // and retry.
                    connectionError.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.decodeText(""));
                    continue;
                }
            } catch (Exception ignored) {
                // Try again on the next pass.
            }
        }

    }

    private static void initConstants60() {
        // Values read by index elsewhere: index 0 is -1 (no selection), indices 19 to 22 are the
        // button commands 1000 to 1003, index 33 is the 20000 offset for world commands, and index
        // 37 is the server port.
        constants67 = new int[38];
        constants67[0] = -1;
        constants67[1] = 0;
        constants67[2] = 1;
        constants67[3] = 2;
        constants67[4] = 5;
        constants67[5] = 6;
        constants67[6] = 4;
        constants67[7] = 100;
        constants67[8] = 170;
        constants67[9] = 175;
        constants67[10] = 128;
        constants67[11] = 208;
        constants67[12] = 126;
        constants67[13] = 160;
        constants67[14] = 250;
        constants67[15] = 10;
        constants67[16] = 8885;
        constants67[17] = 320;
        constants67[18] = 88;
        constants67[19] = 1000;
        constants67[20] = 1001;
        constants67[21] = 1002;
        constants67[22] = 1003;
        constants67[23] = 3;
        constants67[24] = 50;
        constants67[25] = 35;
        constants67[26] = 20;
        constants67[27] = 28;
        constants67[28] = 8;
        constants67[29] = 42;
        constants67[30] = 45;
        constants67[31] = 9;
        constants67[32] = 12;
        constants67[33] = 20000;
        constants67[34] = 10001;
        constants67[35] = 8882;
        constants67[36] = 10004;
        constants67[37] = 6666;
    }

    /**
     * Small comparison helpers used in place of inline operators; each returns exactly its
     * comparison.
     */
    private static boolean intEquals(int i, int i1) {
        return i == i1;
    }

    private static boolean intAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean intLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean intAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean intGreaterThan(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull60(Object o) {
        return o != null;
    }

    private static boolean isNull76(Object o) {
        return o == null;
    }

    /**
     * Used with booleans converted to 1 or 0.
     */
    private static boolean isNonZero66(int i) {
        return i != 0;
    }

    private static boolean isZero70(int i) {
        return i == 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNonPositive(int i) {
        return i <= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean intNotEqual(int i, int i1) {
        return i != i1;
    }

    /**
     * Both return -1, 0 or 1 for less, equal or greater; render and onTick use them on
     * countdownSeconds and timeoutDeadline.
     */
    private static int compareLongs(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    private static int compareLongsCopy(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    public static void clears() {
        // Empties every static, including constants67. initStatics must run again before enter,
        // render or a new instance's field initializers read the table, or they throw
        // NullPointerException.
        menuItems = null;
        primaryText = null;
        secondaryText = null;
        pendingText = null;
        pendingSecondaryText = null;
        primaryButton = null;
        secondaryButton = null;
        backButton = null;
        cancelButton = null;
        extraButton = null;
        buttonGroups = null;
        selectedWorld = 0;
        running = false;
        handshakeDone = false;
        messages = null;
        helloSent = false;
        constants67 = null;
    }
}
