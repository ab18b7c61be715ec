/*
 * Runs a connection screen over a scrolling, animated level backdrop. The player enters a name and
 * host, plus two more fields when the extended layout is on. The constructor builds four stacked
 * text fields and the soft keys. enter or restartGame resets the view and picks the compact or
 * extended layout. Each frame, onTick, updateMenus, onEvent and render drive animation, focus, key
 * input and drawing, and button commands arrive in handle. The static runNetwork loop shares the
 * stopped, pendingSend, authenticated31 and serverItems statics with cinitclone and clears, and
 * reads a fixed-order line reply into splash lines, a server list and GameMidlet's item tables.
 */
package net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Receives button presses through handle: the ScreenItems built here with this as target carry the
 * command number that handle switches on, while Cancel items built with GameCanvas as target send
 * 8882 there instead.
 */
public final class MainScreen extends GameRunner implements Callback {

    /**
     * All four fields share one left edge and width, but only username and host are ticked,
     * painted and given keys in the compact layout.
     */
    private TextInputField usernameField;
    private TextInputField hostField;
    private TextInputField portField;
    private TextInputField modeField;
    private static MainScreen instance;

    /**
     * updateMenus wraps this through 0..3 in both layouts, so in the compact layout the values 2
     * and 3 leave no field active.
     */
    private int selected; // 0=name, 1=host, 2=port, 3=mode
    /**
     * Clamped in the constructor to 135..155, e.g. a 240-wide screen gives 210 and is cut to 155,
     * while a 128-wide screen gives 98 and is raised to 135.
     */
    private int itemWidth; // width of input fields

    private int currentScroll; // current scroll position
    private int targetScroll; // target scroll position
    /**
     * Toggled by command 2001 and by a tap in the options area. onTick reads it to choose between
     * the two Options labels.
     */
    private boolean blinkOn = false;
    /**
     * restartGame and command 1002 set this true; enter and command 10021 set it false.
     */
    private boolean extendedLayout = false; // false = compact (2 fields), true = full (4 fields)

    private ScreenItem startPanel; // "Start" button
    private ScreenItem optionsPanel; // "Options" button
    private ScreenItem infoPanel;
    private ScreenItem defaultPanel; // default button (Back/Continue)

    public static Image logo; // game logo image
    private int rowY; // Y position for input rows
    private String[] lines; // hint text lines

    /**
     * Starting at -1 keeps the hint rotation in onTick switched off. Once it is zero or more,
     * every hundredth frame advances it and wraps it to 0 past the last tip.
     */
    private int frameIndex = -1; // hint text scroll index
    /**
     * animPos acts as a velocity added to animX, and animStep as an acceleration; animSpeed flips
     * sign at each bounce.
     */
    private int animStep = 2; // animation step
    private int animPos = 0; // animation position
    private int animX = -40; // animation X offset
    private int animSpeed = 1; // animation speed

    public static boolean connected;

    /**
     * Holds the input dialog text between command 20041 and the follow-up commands 200421 and
     * 200422.
     */
    private String input = ""; // temp input buffer

    /**
     * Written as the first line on each connection made while authenticated31 is false.
     */
    public static String handshakeText;

    /**
     * runNetwork keeps looping while this is false, and a successful parse sets it false again.
     */
    public static boolean stopped; // network thread stopped
    public static boolean authenticated31; // authenticated with server

    /**
     * Trimmed server entries accumulate here across successful rounds. clears sets it to null, so
     * cinitclone must run again before runNetwork appends to it.
     */
    public static ServerResponses serverItems; // server items list
    /**
     * Set once the handshake is written. While true, runNetwork skips GameCanvas.networkLoop;
     * clears resets it.
     */
    public static boolean pendingSend; // packet send pending

    static {
        // Runs once when the class loads: registers under 112 with Static and then builds the
        // static defaults through cinitclone.
        Static.regClass(112);
        cinitclone();
    }

    /** initialize static settings */
    public static void cinitclone() {
        // Rebuilds the two statics that clears nulls; serverItems becomes a fresh empty list.
        handshakeText = StringDecoder.decode("");
        serverItems = new ServerResponses();
    }

    /** enter this screen */
    @Override
    public final void enter() {
        // init player name if first run
        if (RecordStorage.loadString(StringDecoder.decode("")) == null) {
            // A random-digits value is saved only when nothing is stored under this key yet, so
            // later visits keep the first value.
            RecordStorage
                    .saveRecord(StringDecoder.decode(""), MainMenu.randomDigits());
        }
        currentScroll = -50;
        extendedLayout = false;
        World.viewHeight = GameCanvas.screenHeight;
        // Level id 2 swaps to level 0; any other id reloads the level index chosen at random in
        // the constructor.
        if (GameCanvas.levelId == 2) {
            GameCanvas.loadLevel(0);
        } else {
            GameCanvas.loadLevel(Status.levelIndex);
        }
        super.enter();
        if (null != World.current) {
            World.current = null;
        }
        if (null != GameCanvas.menuPanel) {
            GameCanvas.menuPanel = new Popup();
        }
        GameCanvas.paused = false;
        // In the compact layout the left soft key sends 2005, which asks for confirmation before
        // opening a link.
        softKeyLeft = defaultPanel = new ScreenItem(Labels.labelBack, this, 2005, null);
        // Unlike restartGame, enter also empties the world's object list.
        World.objects.removeAllElements();
    }

    /** enter this screen with the full layout */
    public final void restartGame(final boolean flag) {
        // Same reset as enter but with the extended layout, no player-name record check and no
        // clearing of World.objects.
        extendedLayout = true;
        currentScroll = -50;
        World.viewHeight = GameCanvas.screenHeight;
        if (GameCanvas.levelId == 2) {
            GameCanvas.loadLevel(0);
        } else {
            GameCanvas.loadLevel(Status.levelIndex);
        }
        super.enter();
        if (null != World.current) {
            World.current = null;
        }
        if (null != GameCanvas.menuPanel) {
            GameCanvas.menuPanel = new Popup();
        }
        GameCanvas.paused = false;
        // This left soft key sends 20051, which enters the World instance.
        softKeyLeft = defaultPanel = new ScreenItem(StringDecoder.decode(""), this, 20051,
                null);
    }

    /** constructor - sets up input fields */
    public MainScreen() {
        // The most recently constructed screen is what pickRandomFont returns until clears drops
        // it.
        instance = this;
        extendedLayout = false;

        // pick a random level
        Status.levelIndex = (byte) (System.currentTimeMillis() % 9L);
        if (Status.levelIndex == 5 || Status.levelIndex == 6) {
            Status.levelIndex = (byte) 4;
        }

        World.init(true);
        World.scrollX = 100;
        // Taller screens ease the view to 15 pixels less than shorter ones, e.g. cellHeight 160
        // gives 80 above 200 pixels of height and 95 otherwise.
        if (GameCanvas.screenHeight > 200) {
            targetScroll = GameCanvas.cellHeight - 80;
        } else {
            targetScroll = GameCanvas.cellHeight - 65;
        }
        currentScroll = -50;

        itemWidth = GameCanvas.screenWidth - 30;
        if (itemWidth < 135) {
            itemWidth = 135;
        }
        if (itemWidth > 155) {
            itemWidth = 155;
        }

        // The first row sits one font height plus 5 above cellHeight, and each later field 35
        // lower. E.g. cellHeight 160 and fontHeight 12 give rows at 143, 178, 213 and 248; screens
        // 160 high or less start at 20 instead.
        rowY = GameCanvas.cellHeight - GameRunner.fontHeight - 5;
        if (GameCanvas.screenHeight <= 160) {
            rowY = 20;
        }

        // setup username field
        usernameField = new TextInputField();
        usernameField.label = Labels.labelName;
        // All fields share left = cellWidth - 77, e.g. 43 when cellWidth is 120.
        usernameField.left = GameCanvas.cellWidth - 20 - 57;
        usernameField.top = rowY;
        usernameField.width = itemWidth;
        usernameField.height = GameRunner.fontHeight + 2;
        usernameField.active = true;
        usernameField.setInputMode(3);
        // These statics are shared by every TextInputField, so setting them once here serves all
        // four fields.
        TextInputField.midlet = GameMidlet.instance;
        TextInputField.canvas = GameCanvas2.instance;

        rowY += 35;
        hostField = new TextInputField();
        hostField.label = Labels.labelHost;
        hostField.left = GameCanvas.cellWidth - 20 - 57;
        hostField.top = rowY;
        hostField.width = itemWidth;
        hostField.height = GameRunner.fontHeight + 2;
        hostField.active = false;
        hostField.setInputMode(2);

        rowY += 35;
        portField = new TextInputField();
        portField.label = Labels.labelPort;
        portField.left = GameCanvas.cellWidth - 20 - 57;
        portField.top = rowY;
        portField.width = itemWidth;
        portField.height = GameRunner.fontHeight + 2;
        portField.active = false;
        portField.setInputMode(2);

        rowY += 35;
        modeField = new TextInputField();
        modeField.label = StringDecoder.decode("");
        modeField.left = GameCanvas.cellWidth - 20 - 57;
        modeField.top = rowY;
        modeField.width = itemWidth;
        modeField.height = GameRunner.fontHeight + 2;
        modeField.active = false;
        modeField.setInputMode(3);

        // Overrides the false initializer, so the non-touch Options key first shows the
        // labelOptionsOn text.
        blinkOn = true;

        // restore previous username from MainMenu
        if (null != MainMenu.playerName) {
            if (MainMenu.playerName.startsWith(StringDecoder.decode(""))) {
                usernameField.setText("");
                hostField.setText("");
            } else {
                usernameField.setText(MainMenu.playerName);
                hostField.setText(MainMenu.previousName);
            }
        }

        selected = 0;
        startPanel = new ScreenItem(Labels.labelStart, this, 2000, null);
        optionsPanel = new ScreenItem(Labels.labelOptions, this, 2001, null);
        infoPanel = new ScreenItem(Labels.labelHelp, this, 2002, null);

        new ScreenItem(Labels.labelBack, this, 2004, null);
        if (!extendedLayout) {
            softKeyLeft = defaultPanel = new ScreenItem(Labels.labelBack, this, 2005, null);
        } else {
            softKeyLeft = defaultPanel = new ScreenItem(Labels.labelContinue, this, 20051, null);
        }

        // soft keys depend on touch input and screen width
        if (GameCanvas.touchEnabled && (GameCanvas.screenWidth >= 320)) {
            softKeyCenter = null;
            softKeyRight = startPanel;
        } else {
            softKeyCenter = startPanel;
            softKeyRight = usernameField.menu;
        }
    }

    /** get main screen instance */
    public static MainScreen pickRandomFont() {
        // Returns the screen set by the last constructor, or null after clears.
        return instance;
    }

    /** store the paused flag */
    private static void saveSound(final boolean paused) {
        // Stores 1 when paused is true and 2 otherwise; command 3001 calls it with true and 3000
        // with false.
        GameCanvas.paused = paused;
        String keyName = StringDecoder.decode("");
        int v = 2;
        if (paused) {
            v = 1;
        }
        RecordStorage.saveByte(keyName, v);
    }

    /** send the account details to the server */
    private void connect(final String s) {
        // Needs GameMidlet.itemValues to hold at least one entry, as runNetwork fills it. Client
        // info is sent before the account details, which carry the given name, the host text and
        // the mode text.
        GameMidlet.header = GameMidlet.itemValues[0];
        GameCanvas.showConfirm(Labels.labelPleaseWait);
        GameCanvas.showStatus(3);
        GameCanvas.showConfirm(Labels.labelWait);
        PacketSender.getInstance().sendClientInfo();
        PacketSender.getInstance().sendAccountDetails(s, hostField.getText(), modeField.getText());
    }

    /** tick - runs each frame */
    @Override
    public final void onTick() {
        // The backdrop scroll wraps from 100 + 3 * screenWidth back to 100, e.g. after 820 on a
        // 240-wide screen.
        World.scrollX += 1;
        if (World.scrollX > 100 + GameCanvas.screenWidth * 3) {
            World.scrollX = 100;
        }

        // Port and mode tick only in the extended layout, matching what render paints and onEvent
        // feeds.
        usernameField.tick();
        hostField.tick();
        if (extendedLayout) {
            portField.tick();
            modeField.tick();
        }

        if (targetScroll != currentScroll) {
            // Closes half the remaining gap each frame, e.g. from -50 toward 40: -50, -5, 17, 28.
            currentScroll += targetScroll - currentScroll >> 1;
        }

        // The soft keys are reassigned every frame, overriding what the constructor set. On
        // non-touch compact screens, focus index 2 puts the Options key in the centre with a label
        // that follows blinkOn.
        if (GameCanvas.touchEnabled) {
            softKeyCenter = null;
            if (extendedLayout) {
                softKeyRight = infoPanel;
            } else {
                softKeyRight = startPanel;
            }
        } else if (!extendedLayout) {
            if (selected == 2) {
                softKeyCenter = optionsPanel;
                if (!blinkOn) {
                    softKeyCenter.label = Labels.labelOptions;
                } else {
                    softKeyCenter.label = Labels.labelOptionsOn;
                }
            } else {
                softKeyCenter = startPanel;
            }
        } else {
            softKeyCenter = infoPanel;
        }

        // Trace from the initial values: animX goes -40, -40, -38, -34, -28, -20, -10, 2. At 2 the
        // speed turns negative and animPos drops from 14 to 10, so animX falls back until animPos
        // reaches 0 and the speed flips again.
        if (animPos >= 0) {
            animX += animSpeed * animPos;
            animPos += animSpeed * animStep;
            if (animPos <= 0) {
                animSpeed = -animSpeed;
            }
            if (animX > 0) {
                animSpeed = -animSpeed;
                animPos -= 2 * animStep;
            }
        }

        // advance hint text scroll
        if (frameIndex >= 0 && GameCanvas.frameCounter % 100 == 0) {
            frameIndex += 1;
            if (frameIndex >= Labels.labelTips.length) {
                frameIndex = 0;
            }
            lines = BitmapFont.font09.wrapText(Labels.labelTips[frameIndex],
                    GameCanvas.screenWidth - 40);
        }
    }

    /** handle key events - forward to focused input field */
    @Override
    public final void onEvent(final int event) {
        // The key goes to the first active field in this order, and the base class still handles
        // it afterwards in every case.
        if (usernameField.active) {
            usernameField.handleKey(event);
        } else if (hostField.active) {
            hostField.handleKey(event);
        } else if (extendedLayout && portField.active) {
            portField.handleKey(event);
        } else if (extendedLayout && modeField.active) {
            modeField.handleKey(event);
        }
        super.onEvent(event);
    }

    /** exit screen */
    @Override
    public final void exit() {
        super.exit();
    }

    /** render screen */
    @Override
    public final void render(final ScaledGraphics graphics) {
        // Clears to black and draws the overlay. Then it draws either the form, when no menu is
        // active, or the wrapped tip lines.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        GameCanvas.drawOverlay(graphics);

        // The logo is placed 45 above the name row, or 40 on screens 220 high or less, e.g. 98 or
        // 103 for a row at 143.
        int logoY = usernameField.top - 45; // logo Y position
        if (GameCanvas.screenHeight <= 220) {
            logoY += 5;
        }

        // The panel is 170 wide around cellWidth, and 150 tall for four fields or 90 for two.
        if (null == GameCanvas.activeMenu) {
            if (extendedLayout) {
                PanelPainter.drawPanel(GameCanvas.cellWidth - 85, usernameField.top - 15,
                        170, 150, graphics);
            } else {
                PanelPainter.drawPanel(GameCanvas.cellWidth - 85, usernameField.top - 15,
                        170, 90, graphics);
            }
            if (GameCanvas.screenHeight > 160 && null != logo) {
                graphics.drawImage(logo, GameCanvas.cellWidth, logoY - 2, 3);
            }

            usernameField.paint(graphics);
            hostField.paint(graphics);
            if (extendedLayout) {
                portField.paint(graphics);
                modeField.paint(graphics);
            }
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

            // placeholder labels inside empty fields
            if (GameCanvas.screenWidth > 200) {
                if (usernameField.getText().equals("")) {
                    if (!usernameField.active) {
                        BitmapFont.font05.drawText(graphics, Labels.labelName,
                                usernameField.left + 5, usernameField.top + 7, 0);
                    } else {
                        BitmapFont.font11.drawText(graphics, Labels.labelName,
                                usernameField.left + 5, usernameField.top + 7, 0);
                    }
                }
                if (hostField.getText().equals("")) {
                    if (!hostField.active) {
                        BitmapFont.font05.drawText(graphics, Labels.labelHost, hostField.left + 5,
                                hostField.top + 7, 0);
                    } else {
                        BitmapFont.font11.drawText(graphics, Labels.labelHost, hostField.left + 5,
                                hostField.top + 7, 0);
                    }
                }
                if (extendedLayout) {
                    if (portField.getText().equals("")) {
                        if (!portField.active) {
                            BitmapFont.font05.drawText(graphics, Labels.labelMode,
                                    portField.left + 5, portField.top + 7, 0);
                            BitmapFont.font05.drawText(graphics, Labels.labelHost,
                                    portField.left + 50, portField.top + 7, 0);
                        } else {
                            BitmapFont.font11.drawText(graphics, Labels.labelMode,
                                    portField.left + 5, portField.top + 7, 0);
                            BitmapFont.font11.drawText(graphics, Labels.labelHost,
                                    portField.left + 50, portField.top + 7, 0);
                        }
                    }
                    if (modeField.getText().equals("")) {
                        if (!modeField.active) {
                            BitmapFont.font05.drawText(graphics, StringDecoder.decode(""),
                                    modeField.left + 5, modeField.top + 5, 0);
                        } else {
                            BitmapFont.font11.drawText(graphics, StringDecoder.decode(""),
                                    modeField.left + 5, modeField.top + 5, 0);
                        }
                    }
                }
            } else {
                if (usernameField.getText().equals("")) {
                    BitmapFont.font05.drawText(graphics, Labels.labelNameHint,
                            usernameField.left - 35, usernameField.top + 7, 0); // draw hint
                }
                if (hostField.getText().equals("")) {
                    BitmapFont.font05.drawText(graphics, Labels.labelHostHint,
                            hostField.left - 35, hostField.top + 7, 0); // draw hint
                }
                // On narrow screens the port and mode hints are drawn whether or not those fields
                // hold text.
                if (extendedLayout) {
                    BitmapFont.font05.drawText(graphics, Labels.labelPortHint,
                            portField.left - 35, portField.top - 1, 0);
                    BitmapFont.font05.drawText(graphics, Labels.labelHostHint,
                            portField.left - 35, portField.top + 13, 0);
                    BitmapFont.font05.drawText(graphics, StringDecoder.decode(""),
                            modeField.left - 35, modeField.top + 5, 0);
                }
            }
        } else if (null != lines) {
            // Tip lines are centred at half the screen width and stacked 10 pixels apart, starting
            // 15 above the name row.
            for (int default_method = 0; default_method < lines.length; default_method++) {
                BitmapFont.font09.drawTextShadowed(graphics, lines[default_method],
                        GameCanvas.screenWidth / 2,
                        usernameField.top - 15 + default_method * 10, 2, BitmapFont.font11);
            }
        }

        // The base class draws last, so its output lies over the form.
        super.render(graphics);
    }

    /** update menus - handle selection + input */
    @Override
    public final void updateMenus() {
        // Up (index 2) and down (index 8) step the focus with wraparound, e.g. up from 0 gives 3
        // and down from 3 gives 0.
        if (GameCanvas.keyDown[2]) {
            selected -= 1;
            if (selected < 0) {
                selected = 3;
            }
        } else if (GameCanvas.keyDown[8]) { // key down
            selected += 1;
            if (selected > 3) { // bound check
                selected = 0;
            }
        }
        if (GameCanvas.keyDown[2] || GameCanvas.keyDown[8]) {
            // Keys are cleared first so the same press is not handled again. In the compact
            // layout, indices 2 and 3 only turn off the name and host fields and leave the right
            // soft key as it was.
            GameCanvas.clearKeys();
            if (selected == 1) {
                usernameField.active = false;
                hostField.active = true;
                portField.active = false;
                modeField.active = false;
                softKeyRight = hostField.menu;
            } else if (selected == 0) {
                usernameField.active = true;
                hostField.active = false;
                portField.active = false;
                modeField.active = false;
                softKeyRight = usernameField.menu;
            } else {
                usernameField.active = false;
                hostField.active = false;
                if (extendedLayout) {
                    if (selected == 2) {
                        portField.active = true;
                        modeField.active = false;
                        softKeyRight = portField.menu;
                    } else if (selected == 3) {
                        modeField.active = true;
                        portField.active = false;
                        softKeyRight = modeField.menu;
                    }
                }
            }
        }

        // handle pointer click
        if (GameCanvas.pointerReleased) {
            // Taps change only the focus index; the active flags are switched just by the key
            // branch above.
            if (GameCanvas.isPointInArea(usernameField.left, usernameField.top, usernameField.width,
                    usernameField.height)) {
                selected = 0;
            } else if (GameCanvas.isPointInArea(hostField.left, hostField.top, hostField.width,
                    hostField.height)) {
                selected = 1;
            } else {
                if (extendedLayout) {
                    if (GameCanvas.isPointInArea(portField.left, portField.top, portField.width,
                            portField.height)) {
                        selected = 2;
                    } else if (GameCanvas.isPointInArea(modeField.left, modeField.top, modeField.width,
                            modeField.height)) {
                        selected = 3;
                    }
                } else if (GameCanvas.isPointInArea(usernameField.left - 20, GameCanvas.cellHeight + 40,
                        80, 20)) {
                    blinkOn = !blinkOn;
                }
                selected = 2;
            }
        }

        // Keys are cleared again after the base class has read them, so no press carries into the
        // next frame.
        super.updateMenus();
        GameCanvas.clearKeys();
    }

    /** handle menu actions */
    @Override
    public final void handle(final int cmd, final Object data) {
        switch (cmd) {
            case 1002:
                // Switches to four fields with the name focused. The left soft key now sends
                // 10021, which returns to the compact layout.
                extendedLayout = true;
                portField.active = false;
                modeField.active = false;
                hostField.active = false;
                usernameField.active = true;
                softKeyRight = usernameField.menu;
                softKeyLeft = new ScreenItem(Labels.labelContinue, this, 10021, null);
                break;
            case 1003:
                try {
                    // Any exception from the platform request is printed and swallowed.
                    GameMidlet.instance.platformRequest(StringDecoder.decode(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1004:
                // On non-touch devices a stored byte of 1 offers the item whose command stores 0,
                // and any other value offers the one that stores 1. Resume is added only while
                // this screen is current.
                final ServerResponses dr1 = new ServerResponses();
                final int save = RecordStorage.loadByte(StringDecoder.decode(""));
                if (!GameCanvas.touchEnabled) {
                    if (save == 1) {
                        dr1.addElement(new ScreenItem(Labels.labelOnline, this, 10041, null));
                    } else {
                        dr1.addElement(new ScreenItem(Labels.labelOffline, this, 10042, null));
                    }
                }
                dr1.addElement(new ScreenItem(Labels.labelNewGame, this, 1006, null));
                if (GameCanvas.currentScreen == this) {
                    dr1.addElement(new ScreenItem(Labels.labelResume, this, 1009, null));
                }
                GameCanvas.menuPanel.setItems(dr1);
                break;
            case 1005:
                // Yes sends 3000, which stores the unpaused value 2; No sends 3001, which stores
                // 1.
                GameCanvas.showCustom(
                    Labels.labelSound,
                    new ScreenItem(StringDecoder.decode(""), this, 3000, null),
                    new ScreenItem(StringDecoder.decode(""), this, 3001, null)
                );
                break;
            case 1006:
                // OK sends 10061, which closes the menu and ends the midlet; Cancel goes to
                // GameCanvas as 8882.
                GameCanvas.showCustom(
                    Labels.labelQuitConfirm,
                    new ScreenItem(Labels.labelOk, this, 10061, null),
                    new ScreenItem(Labels.labelCancel, GameCanvas.getInstance(), 8882, null)
                );
                break;
            case 1009:
                RecordStorage.deleteAllRecords();
                break;
            case 2000:
                // The name and host are passed to MainMenu only when both are non-empty, but the
                // home screen is entered either way.
                if (!usernameField.getText().equals("") && !hostField.getText().equals("")) {
                    MainMenu.pendingName = usernameField.getText();
                    MainMenu.pendingPrevName = hostField.getText();
                }
                GameCanvas.homeScreen.enter();
                break;
            case 2001:
                blinkOn = !blinkOn;
                break;
            case 2002:
                // Checks run in order, and the first failure shows its dialog and returns: empty
                // name, a character isInputChar rejects, empty host, empty port, a name shorter
                // than five characters, then host text that differs from port text.
                if (usernameField.getText().equals("")) {
                    GameCanvas.showDialog(Labels.labelEnterName);
                    return;
                }
                final char[] chars = usernameField.getText().toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    if (!TextInputField.isInputChar(chars[index])) {
                        GameCanvas.showDialog(Labels.labelInvalidName);
                        return;
                    }
                }
                if (hostField.getText().equals("")) {
                    GameCanvas.showDialog(Labels.labelHostEmpty);
                    return;
                }
                if (portField.getText().equals("")) {
                    GameCanvas.showDialog(Labels.labelPortEmpty);
                    return;
                }
                portField.getText().equals("");
                if (usernameField.getText().length() < 5) {
                    GameCanvas.showDialog(Labels.labelNameTooLong);
                    return;
                }
                if (!hostField.getText().equals(portField.getText())) {
                    GameCanvas.showDialog(Labels.labelHostPortSame);
                    return;
                }
                // A non-empty mode shows a message box built from the two confirm parts around the
                // name, with OK as 4000. An empty mode shows a dialog with Done as 4001. Both lead
                // to connect.
                if (!modeField.getText().equals("")) {
                    GameCanvas.messageBox.show(String.valueOf(
                                    new StringBuilder(String.valueOf(Labels.labelConfirmParts[0]))
                                            .append(StringDecoder.decode("")).append(usernameField.getText())
                                            .append(StringDecoder.decode(""))
                                            .append(Labels.labelConfirmParts[1])), new ScreenItem(
                            Labels.labelOk, this, 4000, null), null,
                            new ScreenItem(Labels.labelCancel, GameCanvas.instance, 8882, null));
                    GameCanvas.activeMenu = GameCanvas.messageBox;
                    return;
                }
                GameCanvas.showCustom(StringDecoder.decode(""), new ScreenItem(
                        Labels.labelDone, this, 4001, null), new ScreenItem(Labels.labelCancel,
                        GameCanvas.instance, 8882, null));
                break;
            case 2003:
                GameMidlet.openLink(StringDecoder.decode(""));
                break;
            case 2004:
                // The input dialog's Start button sends 20041 back here.
                GameCanvas.inputDialog.show(Labels.labelInputTitle, new ScreenItem(
                        Labels.labelStart, this, 20041, null), 0);
                break;
            case 2005:
                GameCanvas.showCustom(
                    StringDecoder.decode(""),
                    new ScreenItem(Labels.labelStart, this, 20052, null),
                    new ScreenItem(Labels.labelCancel, GameCanvas.instance, 8882, null)
                );
                break;
            case 3000:
                saveSound(false);
                GameCanvas.closeMenu();
                break;
            case 3001:
                saveSound(true);
                GameCanvas.closeMenu();
                break;
            case 4000:
            case 4001:
                connect(usernameField.getText());
                break;
            case 10021:
                // Returns to the compact layout with the name focused, and restores defaultPanel
                // as the left soft key.
                extendedLayout = false;
                portField.active = false;
                hostField.active = false;
                usernameField.active = true;
                softKeyRight = usernameField.menu;
                softKeyLeft = defaultPanel;
                break;
            case 10041:
                // 10041 and 10042 store opposite values under the same key, so the menu built in
                // 1004 offers a switch to the other value.
                RecordStorage.saveByte(StringDecoder.decode(""), 0);
                GameCanvas.showMenu(Labels.labelRecordMsg, 8885, null);
                break;
            case 10042:
                RecordStorage.saveByte(StringDecoder.decode(""), 1);
                GameCanvas.showMenu(Labels.labelRecordMsg, 8885, null);
                break;
            case 10061:
                GameCanvas.closeMenu();
                // Runs before notifyDestroyed, so it happens while the midlet is still alive.
                ServerConnection2.fontForFrame(-1);
                GameMidlet.instance.notifyDestroyed();
                break;
            case 20041:
                // The text is copied before closeMenu, so the later commands 200421 and 200422 can
                // still use it.
                input = GameCanvas.inputDialog.field.getText().toString();
                GameCanvas.closeMenu();
                if (!input.equals("")) {
                    GameCanvas.showCustom(
                        Labels.labelConfirm,
                        new ScreenItem(Labels.labelYes, this, 200421, null),
                        new ScreenItem(Labels.labelCancel, this, 200422, null)
                    );
                } else {
                    GameCanvas.showDialog(Labels.labelEnterName);
                }
                break;
            case 20051:
                World.getInstance().enter();
                break;
            case 20052:
                GameMidlet.openLink(StringDecoder.decode(""));
                break;
            case 200421:
                GameCanvas.closeMenu();
                // Follows the same header and status sequence as connect, but with status 1 and a
                // query made of the stored input.
                final String query = input;
                GameMidlet.header = GameMidlet.itemValues[0];
                GameCanvas.showConfirm(Labels.labelPleaseWait);
                GameCanvas.showStatus(1);
                GameCanvas.showConfirm(Labels.labelLoading);
                PacketSender.getInstance().sendQuery(query);
                break;
            case 200422:
                // Cancelling the query still shows a dialog formatted with the entered text.
                GameCanvas.showDialog(Labels.format(Labels.labelQueryResult, input));
                break;
        }
    }

    /** network loop */
    public static void runNetwork() {
        // Each pass runs GameCanvas.networkLoop unless pendingSend is set, sleeps 3120 ms, then
        // opens a new socket and reads one reply. Connection errors are printed and shown without
        // ending the loop.
        while (!stopped) {
            try {
                if (!pendingSend) {
                    GameCanvas.networkLoop();
                }
                Thread.sleep(3120L); // wait

                // connect to server
                final String host = StringDecoder.decode("");
                final int port = 6666; // server port
                try {
                    final Socket socket = SocketFactory.open(host, port);
                    try {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush pushes the handshake out at println, before the blocking
                        // readLine waits for a reply.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), true);

                        // get input stream for reading server response
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(
                                inputStream, StandardCharsets.UTF_8));
                        // The handshake goes out only while not authenticated, and pendingSend
                        // then stops later passes from calling networkLoop.
                        if (!authenticated31) {
                            writer.println(handshakeText);
                            pendingSend = true;
                        }

                        // read auth response from server
                        authenticated31 = reader.readLine().trim().equals(StringDecoder.decode(""));

                        // The reply must arrive in this order: title, line count, that many text
                        // lines, footer, item data line, server list line. E.g. a count of 2 reads
                        // two lines, each followed by the decoded separator.
                        if (authenticated31) {
                            // lines for the splash screen
                            final String title = reader.readLine();
                            // A count that is not a number throws NumberFormatException, which the
                            // outer catch shows as an error.
                            final int lineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer text = new StringBuffer();
                            for (int index = 0; index < lineCount; index++) {
                                text.append(reader.readLine()).append(
                                        StringDecoder.decode(""));
                            }

                            final String footer = reader.readLine();
                            // The splash screen receives three entries per successful reply:
                            // title, joined text and footer.
                            SplashScreen.responseLines.addElement(title);
                            SplashScreen.responseLines.addElement(text.toString());
                            SplashScreen.responseLines.addElement(footer);

                            // item definitions and server list
                            final String itemData = reader.readLine();
                            // The item line is read before the server line, and the servers are
                            // split off it and appended one by one.
                            final String[] servers = CommandDispatcher
                                    .split(reader.readLine(), StringDecoder.decode(""));

                            // add items to server item list
                            for (int index = 0; index < servers.length; index++) {
                                serverItems.addElement(servers[index].trim());
                            }

                            GameCanvas.activeMenu = null;
                            try {
                                // Each item needs at least four fields: name, value, a short code
                                // and a byte flag, and its id is its position. E.g. fields x, y,
                                // 12, 3 at index 0 give code 12, flag 3 and id 0; a bad number or
                                // a short item jumps to the error below.
                                final String[] items = CommandDispatcher.split(itemData,
                                        StringDecoder.decode(""));
                                GameMidlet.itemNames = new String[items.length];
                                GameMidlet.itemValues = new String[items.length];
                                GameMidlet.itemCodes = new short[items.length];
                                GameMidlet.itemFlags = new byte[items.length];
                                GameMidlet.itemIds = new int[items.length];

                                // parse each item
                                for (int index = 0; index < items.length; index++) {
                                    final String[] fields =
                                            CommandDispatcher.split(items[index].trim(),
                                                    StringDecoder.decode(""));
                                    GameMidlet.itemNames[index] = fields[0];
                                    GameMidlet.itemValues[index] = fields[1];
                                    GameMidlet.itemCodes[index] = Short.parseShort(fields[2]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(fields[3]);
                                    GameMidlet.itemIds[index] = index;
                                }
                                // After the items are saved, every record is deleted, the screens
                                // are rebuilt and the home screen is entered.
                                GameMidlet.saveItems();

                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.homeScreen.enter();
                                stopped = false;
                            } catch (Exception e) {
                                GameCanvas.showError(StringDecoder.decode(""));
                            }
                        } else {
                            // authentication failed - show error
                            GameCanvas.showError(reader.readLine());
                        }
                    } finally {
                        // The socket is closed in finally whether the reply parsed or threw.
                        if (null != socket) {
                            socket.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showError(StringDecoder.decode(""));
                }
            } catch (Exception e) {
                // An interrupted sleep or any error outside the connection block just starts the
                // next pass.
                continue;
            }
        }
    }

    public static void clears() {
        // Resets every static to null or false; cinitclone must run before handshakeText or
        // serverItems are used again.
        instance = null;
        logo = null;
        connected = false;
        handshakeText = null;
        stopped = false;
        authenticated31 = false;
        serverItems = null;
        pendingSend = false;
    }
}
