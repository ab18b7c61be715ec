/*
 * Runs the login and registration screen of the game client. The constructor lays out four text
 * editors in a column. show and showReturning pick the layout and the middle soft key. The
 * per-frame update, handleInput and render calls ease the scroll, move focus between fields and
 * draw either the form or, while a dialog is open, wrapped tips. Menu and dialog choices come back
 * through messageHandler as numeric codes that open follow-up dialogs, write records, send
 * registration or name packets, or exit; hasExtraFields, shared by all of these, switches between
 * the two-field and four-field forms. The static networkLoop polls a server while connecting is
 * true, stores its messages and server table, then opens the main menu.
 */
package app.net2;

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
 * Acts as a Session3 screen and as the ItemListener for the MenuItems it creates with itself as
 * listener. The most recently constructed object is kept in the static instance field.
 */
public final class GameMenu extends Session3 implements ItemListener {

    /**
     * Editor for selection row 0; its text becomes LobbyScreen.pendingHost on OK and is the login
     * sent on registration.
     */
    private TextEditor loginField;
    /**
     * Editor for selection row 1, in input mode 2 like the confirm field; its text is sent as the
     * password on registration.
     */
    private TextEditor passwordField;
    /**
     * Editor for row 2; it is updated, painted and given keys only while hasExtraFields is true,
     * and must match passwordField before registering.
     */
    private TextEditor confirmField;
    /**
     * Editor for row 3, also only active on the four-field form; an empty value sends registration
     * through the 4001 prompt instead of the 4000 dialog.
     */
    private TextEditor emailField;
    private static GameMenu instance;
    /**
     * Selected row 0..3; key moves wrap at both ends and touches set it directly.
     */
    private int selectedIndex;
    /**
     * Used as the width of every editor, clamped to 135..155 in the constructor.
     */
    private int itemHeight;
    /**
     * Eased toward targetScrollY by half the remaining distance each update, and reset to -50 by
     * show and showReturning.
     */
    private int scrollY;
    private int targetScrollY;
    /**
     * Flipped by command 2001 and by a touch below the form; update picks the on or off label of
     * the toggle command from it.
     */
    private boolean altMode = false;
    /**
     * True for the four-field registration form, false for the two-field login form.
     */
    private boolean hasExtraFields = false;
    private MenuItem okCommand;
    private MenuItem toggleCommand;
    private MenuItem submitCommand;
    private MenuItem modeCommand;
    public static Image logoImage;
    /**
     * Starts at the first editor's y and is advanced by 35 for each later editor, so after
     * construction it holds the email field's y.
     */
    private int buttonY;
    /**
     * Wrapped tip text drawn while a dialog is active; null until the first tip has been wrapped.
     */
    private String[] messageLines;
    /**
     * Tips only cycle while this is zero or more; -1 keeps messageLines unchanged.
     */
    private int tipIndex = -1;
    /**
     * Bounce animation state: accel is added to or taken from speed each frame, and pos starts 40
     * below zero.
     */
    private int bounceAccel = 2;
    private int bounceSpeed = 0;
    private int bouncePos = -40;
    private int bounceDir = 1;
    public static boolean enabled;
    private String enteredName = "";
    /**
     * Line written to the server in networkLoop until the server has accepted once.
     */
    public static String handshake;
    /**
     * Loop condition of networkLoop; cleared only after an accepted reply has been fully parsed.
     */
    public static boolean connecting;
    public static boolean accepted;
    /**
     * Receives each trimmed entry from the last line of an accepted server reply.
     */
    public static SyncClient13 serverEntries;
    /**
     * Set once the handshake has been written; from then on networkLoop stops calling
     * refreshNetwork.
     */
    public static boolean handshakeSent;

    static {
        // Registers class number 112 with Static before the static fields are filled.
        Static.regClass(112);
        cinitclone();
    }

    /**
     * Creates the handshake string and an empty serverEntries list; clears nulls both, so this
     * must run again before networkLoop is used after a clears call.
     */
    public static void cinitclone() {
        handshake = StringCipher.decrypt("");
        serverEntries = new SyncClient13();
    }

    @Override
    public final void show() {
        // On the first show a random code from LobbyScreen.randomCode is stored under a fixed
        // record name; later shows keep the stored code.
        if (RecordStore.readRecord(StringCipher.decrypt("")) == null) {
            RecordStore.writeRecord(StringCipher.decrypt(""), LobbyScreen.randomCode());
        }
        // Restarting at -50 makes update ease scrollY toward targetScrollY again.
        this.scrollY = -50;
        this.hasExtraFields = false;
        World.savedHeight = GameScreen3.screenHeight;
        // Layout mode 2 forces layout 0; otherwise the layout numbered by the seed chosen in the
        // constructor is loaded.
        if (GameScreen3.layoutMode == 2) {
            GameScreen3.loadLayout(0);
        } else {
            GameScreen3.loadLayout(Settings.randomSeed);
        }
        super.show();
        if (World.pendingPage != null) {
            World.pendingPage = null;
        }
        // An existing popup menu is replaced by a fresh ItemListCanvas, discarding the previous
        // screen's items; when none exists it stays null.
        if (GameScreen3.popupMenu != null) {
            GameScreen3.popupMenu = new ItemListCanvas();
        }
        GameScreen3.hasSoftKeys = false;
        // The middle key gets the 2005 command, which opens a prompt whose OK leads to a URL.
        this.middleCommand = this.modeCommand = new MenuItem(Labels.middleKeyLabel, this, 2005, null);
        // Discards any queued World items before the form is used.
        World.pending.removeAllElements();
    }

    /**
     * Does the same layout preparation as show, but opens the four-field registration form with a
     * middle command coded 20051, which shows the World screen. Unlike show, it neither checks the
     * stored code nor empties World.pending.
     */
    public final void showReturning(boolean z) {
        this.hasExtraFields = true;
        this.scrollY = -50;
        World.savedHeight = GameScreen3.screenHeight;
        if (GameScreen3.layoutMode == 2) {
            GameScreen3.loadLayout(0);
        } else {
            GameScreen3.loadLayout(Settings.randomSeed);
        }
        super.show();
        if (World.pendingPage != null) {
            World.pendingPage = null;
        }
        if (GameScreen3.popupMenu != null) {
            GameScreen3.popupMenu = new ItemListCanvas();
        }
        GameScreen3.hasSoftKeys = false;
        this.middleCommand = this.modeCommand = new MenuItem(StringCipher.decrypt(""), this, 20051, null);
    }

    public GameMenu() {
        instance = this;
        this.hasExtraFields = false;
        // Picks a seed 0..8 from the clock, and seeds 5 and 6 are folded into 4; a time whose
        // remainder mod 9 is 6 gives seed 4.
        Settings.randomSeed = (byte) (int) (System.currentTimeMillis() % 9L);
        if (Settings.randomSeed == 5 || Settings.randomSeed == 6) {
            Settings.randomSeed = (byte) 4;
        }
        World.configure(true);
        World.timer = 100;
        // Screens taller than 200 px put the target 80 above tileHeight, smaller ones 65 above it.
        if (GameScreen3.screenHeight > 200) {
            this.targetScrollY = GameScreen3.tileHeight - 80;
        } else {
            this.targetScrollY = GameScreen3.tileHeight - 65;
        }
        this.scrollY = -50;
        // Field width is screen width minus 30, clamped: a 240-wide screen gives 210, lowered to
        // 155, and a 128-wide screen gives 98, raised to 135.
        this.itemHeight = GameScreen3.screenWidth - 30;
        if (this.itemHeight < 135) {
            this.itemHeight = 135;
        }
        if (this.itemHeight > 155) {
            this.itemHeight = 155;
        }
        // The first field sits one font height plus 5 above tileHeight, or at y 20 on screens 160
        // px tall or less; each later field goes 35 lower.
        this.buttonY = GameScreen3.tileHeight - Session3.fontHeight - 5;
        if (GameScreen3.screenHeight <= 160) {
            this.buttonY = 20;
        }
        this.loginField = new TextEditor();
        this.loginField.label = Labels.loginLabel;
        // All editors share x = tileWidth - 77.
        this.loginField.x = GameScreen3.tileWidth - 20 - 57;
        this.loginField.y = this.buttonY;
        this.loginField.width = this.itemHeight;
        this.loginField.height = Session3.fontHeight + 2;
        this.loginField.focused = true;
        this.loginField.setInputMode(3);
        // Static hooks that every TextEditor uses for native input, set once here.
        TextEditor.midlet = AppMain.instance;
        TextEditor.handler = InputHandler.instance;
        this.passwordField = new TextEditor();
        this.passwordField.label = Labels.passwordLabel;
        this.passwordField.x = GameScreen3.tileWidth - 20 - 57;
        this.passwordField.y = this.buttonY += 35;
        this.passwordField.width = this.itemHeight;
        this.passwordField.height = Session3.fontHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        this.confirmField = new TextEditor();
        this.confirmField.label = Labels.confirmLabel;
        this.confirmField.x = GameScreen3.tileWidth - 20 - 57;
        this.confirmField.y = this.buttonY += 35;
        this.confirmField.width = this.itemHeight;
        this.confirmField.height = Session3.fontHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputMode(2);
        this.emailField = new TextEditor();
        this.emailField.label = StringCipher.decrypt("");
        this.emailField.x = GameScreen3.tileWidth - 20 - 57;
        this.emailField.y = this.buttonY += 35;
        this.emailField.width = this.itemHeight;
        this.emailField.height = Session3.fontHeight + 2;
        this.emailField.focused = false;
        this.emailField.setInputMode(3);
        this.altMode = true;
        // A stored host address prefills login and password with the address and name, unless the
        // address starts with a fixed prefix, in which case both fields are emptied.
        if (LobbyScreen.hostAddress != null) {
            if (LobbyScreen.hostAddress.startsWith(StringCipher.decrypt(""))) {
                this.loginField.setText("");
                this.passwordField.setText("");
            } else {
                this.loginField.setText(LobbyScreen.hostAddress);
                this.passwordField.setText(LobbyScreen.hostName);
            }
        }
        this.selectedIndex = 0;
        this.okCommand = new MenuItem(Labels.okLabel, this, 2000, null);
        this.toggleCommand = new MenuItem(Labels.optionOffLabel, this, 2001, null);
        this.submitCommand = new MenuItem(Labels.submitLabel, this, 2002, null);
        new MenuItem(Labels.middleKeyLabel, this, 2004, null);
        if (!this.hasExtraFields) {
            this.middleCommand = this.modeCommand = new MenuItem(Labels.middleKeyLabel, this, 2005, null);
        } else {
            this.middleCommand = this.modeCommand = new MenuItem(Labels.backLabel, this, 20051, null);
        }
        // Touch screens at least 320 px wide put OK on the right key and leave the left empty;
        // other devices put OK on the left and the login editor's own command on the right.
        if (GameScreen3.pointerSupported && GameScreen3.screenWidth >= 320) {
            this.leftCommand = null;
            this.rightCommand = this.okCommand;
        } else {
            this.leftCommand = this.okCommand;
            this.rightCommand = this.loginField.command;
        }
    }

    /**
     * Returns the last constructed menu, or null after clears.
     */
    public static GameMenu getInstance() {
        return instance;
    }

    // Stores the soft key preference: 1 when enabled, 2 when disabled.
    private static void setSoftKeys(boolean on) {
        GameScreen3.hasSoftKeys = on;
        String str = StringCipher.decrypt("");
        int value;
        if (on) {
            value = 1;
        } else {
            value = 2;
        }
        RecordStore.writeValue(str, value);
    }

    /**
     * Registers an account: the first server value becomes the client id, status text and progress
     * 3 are shown, and client info is sent before the login, password and email strings. The email
     * may be empty on the 4001 path.
     */
    private void register(String login) {
        AppMain.clientId = AppMain.values[0];
        GameScreen3.showError(Labels.connectingLabel);
        GameScreen3.setProgress(3);
        GameScreen3.showError(Labels.registeringLabel);
        PacketSender.getInstance().sendClientInfo();
        PacketSender.getInstance().sendThreeStrings(login, this.passwordField.getText(), this.emailField.getText());
    }

    @Override
    public final void update() {
        // World.timer counts from 100 up to 3 × screenWidth + 100 and then restarts at 100; on a
        // 240-wide screen it wraps once it passes 820.
        World.timer += 1;
        if (World.timer > GameScreen3.screenWidth * 3 + 100) {
            World.timer = 100;
        }
        // Only visible editors are updated, so confirm and email are skipped on the login form.
        this.loginField.update();
        this.passwordField.update();
        if (this.hasExtraFields) {
            this.confirmField.update();
            this.emailField.update();
        }
        // Moves half the remaining distance per frame with an arithmetic shift; from -50 toward a
        // target of 100 scrollY goes 25, 62, 81.
        if (this.targetScrollY != this.scrollY) {
            this.scrollY += this.targetScrollY - this.scrollY >> 1;
        }
        // Soft keys are reassigned every frame. On touch devices the right key is submit on the
        // registration form and OK otherwise. On key devices the left key is submit for
        // registration, the option toggle on row 2 of the login form, and OK elsewhere.
        if (GameScreen3.pointerSupported) {
            this.leftCommand = null;
            if (this.hasExtraFields) {
                this.rightCommand = this.submitCommand;
            } else {
                this.rightCommand = this.okCommand;
            }
        } else if (this.hasExtraFields) {
            this.leftCommand = this.submitCommand;
        } else if (this.selectedIndex == 2) {
            this.leftCommand = this.toggleCommand;
            if (this.altMode) {
                this.leftCommand.label = Labels.optionOnLabel;
            } else {
                this.leftCommand.label = Labels.optionOffLabel;
            }
        } else {
            this.leftCommand = this.okCommand;
        }
        // Bounces while speed is non-negative: position moves by dir × speed and speed grows by
        // dir × accel. Direction flips when speed drops to zero, and flips again with speed losing
        // twice accel once position passes 0. From -40 with accel 2, position runs -40, -38, -34,
        // -28, -20, -10, 2 and then turns back.
        if (this.bounceSpeed >= 0) {
            this.bouncePos += this.bounceDir * this.bounceSpeed;
            this.bounceSpeed += this.bounceDir * this.bounceAccel;
            if (this.bounceSpeed <= 0) {
                this.bounceDir = -this.bounceDir;
            }
            if (this.bouncePos > 0) {
                this.bounceDir = -this.bounceDir;
                this.bounceSpeed -= 2 * this.bounceAccel;
            }
        }
        // Cycles through the tips shown while a dialog is open.
        if (this.tipIndex >= 0 && GameScreen3.tick % 100 == 0) {
            // Advances only on every 100th tick, wraps to the first tip after the last one, and
            // re-wraps the text to screen width minus 40.
            this.tipIndex += 1;
            if (this.tipIndex >= Labels.tips.length) {
                this.tipIndex = 0;
            }
            this.messageLines = BitmapFont.fontLabel.wrapLines(Labels.tips[this.tipIndex], GameScreen3.screenWidth - 40);
        }
    }

    @Override
    public final void onKeyPressed(int keyCode) {
        // The key goes to the first focused editor in field order, skipping confirm and email on
        // the login form, and Session3 then handles it as well.
        if (this.loginField.focused) {
            this.loginField.handleKey(keyCode);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        } else if (this.hasExtraFields && this.confirmField.focused) {
            this.confirmField.handleKey(keyCode);
        } else if (this.hasExtraFields && this.emailField.focused) {
            this.emailField.handleKey(keyCode);
        }
        super.onKeyPressed(keyCode);
    }

    @Override
    public final void hide() {
        super.hide();
    }

    /**
     * Clears to black and draws the HUD. With no active dialog it draws the frame, logo, editors
     * and placeholders; with a dialog and wrapped tips it draws the tip lines instead. Session3
     * renders last, on top.
     */
    @Override
    public final void render(ScaledCanvas graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.drawHud(graphics);
        // The logo is centred 45 px above the login field, or 40 px above it on screens 220 px
        // tall or less.
        int logoY = this.loginField.y - 45;
        if (GameScreen3.screenHeight <= 220) {
            logoY += 5;
        }
        if (GameScreen3.activeDialog == null) {
            if (this.hasExtraFields) {
                // The frame is 170 wide, centred on tileWidth, and 150 tall for four fields or 90
                // for two.
                Dialogs.drawFrameBox(GameScreen3.tileWidth - 85, this.loginField.y - 15, 170, 150, graphics);
            } else {
                Dialogs.drawFrameBox(GameScreen3.tileWidth - 85, this.loginField.y - 15, 170, 90, graphics);
            }
            // The logo is skipped on screens 160 px tall or less and while no image is loaded.
            if (GameScreen3.screenHeight > 160 && logoImage != null) {
                graphics.drawImage(logoImage, GameScreen3.tileWidth, logoY - 2, 3);
            }
            this.loginField.paint(graphics);
            this.passwordField.paint(graphics);
            if (this.hasExtraFields) {
                this.confirmField.paint(graphics);
                this.emailField.paint(graphics);
            }
            // Restores a full-screen clip before placeholder text is drawn over the editors.
            graphics.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
            // Empty fields show their label as a placeholder.
            if (GameScreen3.screenWidth > 200) {
                // Wide screens (over 200 px) draw the label inside an empty field, in the menu
                // font when focused and italic otherwise; the confirm placeholder is two words
                // placed 45 px apart.
                if (this.loginField.getText().equals("")) {
                    if (!this.loginField.focused) {
                        BitmapFont.fontItalic.drawString(graphics, Labels.loginLabel, this.loginField.x + 5, this.loginField.y + 7, 0);
                    } else {
                        BitmapFont.fontMenu.drawString(graphics, Labels.loginLabel, this.loginField.x + 5, this.loginField.y + 7, 0);
                    }
                }
                if (this.passwordField.getText().equals("")) {
                    if (!this.passwordField.focused) {
                        BitmapFont.fontItalic.drawString(graphics, Labels.passwordLabel, this.passwordField.x + 5, this.passwordField.y + 7, 0);
                    } else {
                        BitmapFont.fontMenu.drawString(graphics, Labels.passwordLabel, this.passwordField.x + 5, this.passwordField.y + 7, 0);
                    }
                }
                if (this.hasExtraFields) {
                    if (this.confirmField.getText().equals("")) {
                        if (!this.confirmField.focused) {
                            BitmapFont.fontItalic.drawString(graphics, Labels.repeatLabel, this.confirmField.x + 5, this.confirmField.y + 7, 0);
                            BitmapFont.fontItalic.drawString(graphics, Labels.passwordLabel, this.confirmField.x + 50, this.confirmField.y + 7, 0);
                        } else {
                            BitmapFont.fontMenu.drawString(graphics, Labels.repeatLabel, this.confirmField.x + 5, this.confirmField.y + 7, 0);
                            BitmapFont.fontMenu.drawString(graphics, Labels.passwordLabel, this.confirmField.x + 50, this.confirmField.y + 7, 0);
                        }
                    }
                    if (this.emailField.getText().equals("")) {
                        if (!this.emailField.focused) {
                            BitmapFont.fontItalic.drawString(graphics, StringCipher.decrypt(""), this.emailField.x + 5, this.emailField.y + 5, 0);
                        } else {
                            BitmapFont.fontMenu.drawString(graphics, StringCipher.decrypt(""), this.emailField.x + 5, this.emailField.y + 5, 0);
                        }
                    }
                }
            } else {
                // Screens 200 px wide or less draw short labels 35 px left of the fields; on the
                // registration form the confirm and email labels are drawn whether or not those
                // fields hold text.
                if (this.loginField.getText().equals("")) {
                    BitmapFont.fontItalic.drawString(graphics, Labels.loginShortLabel, this.loginField.x - 35, this.loginField.y + 7, 0);
                }
                if (this.passwordField.getText().equals("")) {
                    BitmapFont.fontItalic.drawString(graphics, Labels.passwordShortLabel, this.passwordField.x - 35, this.passwordField.y + 7, 0);
                }
                if (this.hasExtraFields) {
                    BitmapFont.fontItalic.drawString(graphics, Labels.repeatShortLabel, this.confirmField.x - 35, this.confirmField.y - 1, 0);
                    BitmapFont.fontItalic.drawString(graphics, Labels.passwordShortLabel, this.confirmField.x - 35, this.confirmField.y + 13, 0);
                    BitmapFont.fontItalic.drawString(graphics, StringCipher.decrypt(""), this.emailField.x - 35, this.emailField.y + 5, 0);
                }
            }
        } else if (this.messageLines != null) {
            // Tip lines are centred on the screen and spaced 10 px apart, starting 15 above the
            // login field, with the menu font as outline.
            for (int line = 0; line < this.messageLines.length; line++) {
                BitmapFont.fontLabel.drawOutlined(graphics, this.messageLines[line], GameScreen3.screenWidth / 2, this.loginField.y - 15 + line * 10, 2, BitmapFont.fontMenu);
            }
        }
        super.render(graphics);
    }

    @Override
    public final void handleInput() {
        // keyPressed[2] moves the selection one row back and keyPressed[8] one row forward,
        // wrapping within 0..3, so going back from 0 gives 3.
        if (GameScreen3.keyPressed[2]) {
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 3;
            }
        } else if (GameScreen3.keyPressed[8]) {
            this.selectedIndex += 1;
            if (this.selectedIndex > 3) {
                this.selectedIndex = 0;
            }
        }
        // Flags are cleared so the press is not applied twice. Focus then follows the selection,
        // and the right key becomes the focused editor's command. On the login form, rows 2 and 3
        // unfocus both editors and leave the right key unchanged.
        if (GameScreen3.keyPressed[2] || GameScreen3.keyPressed[8]) {
            GameScreen3.clearKeyPressed();
            if (this.selectedIndex == 1) {
                this.loginField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.rightCommand = this.passwordField.command;
            } else if (this.selectedIndex == 0) {
                this.loginField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.rightCommand = this.loginField.command;
            } else {
                this.loginField.focused = false;
                this.passwordField.focused = false;
                if (this.hasExtraFields) {
                    if (this.selectedIndex == 2) {
                        this.confirmField.focused = true;
                        this.emailField.focused = false;
                        this.rightCommand = this.confirmField.command;
                    } else if (this.selectedIndex == 3) {
                        this.emailField.focused = true;
                        this.confirmField.focused = false;
                        this.rightCommand = this.emailField.command;
                    }
                }
            }
        }
        // A released touch picks the field under it. On the login form, a touch in the 80 × 20
        // strip at tileHeight + 40 toggles altMode. Touches set only the selection, not editor
        // focus.
        if (GameScreen3.released) {
            if (GameScreen3.isTouchInArea(this.loginField.x, this.loginField.y, this.loginField.width, this.loginField.height)) {
                this.selectedIndex = 0;
            } else if (GameScreen3.isTouchInArea(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
                this.selectedIndex = 1;
            } else {
                if (this.hasExtraFields) {
                    if (GameScreen3.isTouchInArea(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
                        this.selectedIndex = 2;
                    } else if (GameScreen3.isTouchInArea(this.emailField.x, this.emailField.y, this.emailField.width, this.emailField.height)) {
                        this.selectedIndex = 3;
                    }
                } else if (GameScreen3.isTouchInArea(this.loginField.x - 20, GameScreen3.tileHeight + 40, 80, 20)) {
                    this.altMode = !this.altMode;
                }
                // Any release outside the login and password fields leaves the selection at 2.
                this.selectedIndex = 2;
            }
        }
        // Session3 input runs before the key flags are cleared for this frame.
        super.handleInput();
        GameScreen3.clearKeyPressed();
    }

    /**
     * Handles the command codes of this screen's items and dialogs. A base code opens a dialog or
     * menu, and longer codes such as 1006 followed by 10061 carry its answer. Unknown codes are
     * ignored.
     */
    @Override
    public final void messageHandler(int message, Object data) {
        switch (message) {
            case 1002:
                // Switches to the registration form with focus on login, and puts a back command
                // coded 10021 on the middle key.
                this.hasExtraFields = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.passwordField.focused = false;
                this.loginField.focused = true;
                this.rightCommand = this.loginField.command;
                this.middleCommand = new MenuItem(Labels.backLabel, this, 10021, null);
                return;

            case 1003:
                try {
                    // Asks the platform to open a request; a failure is only logged.
                    AppMain.instance.platformRequest(StringCipher.decrypt(""));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            case 1004:
                // Builds the options popup. Key-only devices first get a toggle whose label
                // follows the stored value (1 offers disable, anything else offers enable), then
                // exit, then clear data only while this screen is current.
                SyncClient13 menu = new SyncClient13();
                int softKeyMode = RecordStore.readValue(StringCipher.decrypt(""));
                if (!GameScreen3.pointerSupported) {
                    if (softKeyMode == 1) {
                        menu.addElement(new MenuItem(Labels.disableOptionLabel, this, 10041, null));
                    } else {
                        menu.addElement(new MenuItem(Labels.enableOptionLabel, this, 10042, null));
                    }
                }
                menu.addElement(new MenuItem(Labels.exitLabel, this, 1006, null));
                if (GameScreen3.currentScreen == this) {
                    menu.addElement(new MenuItem(Labels.clearDataLabel, this, 1009, null));
                }
                GameScreen3.popupMenu.setItems(menu);
                return;

            case 1005:
                // Asks about soft keys; the two answers arrive as 3000 (off) and 3001 (on).
                GameScreen3.showTwoButtons(Labels.softKeysQuestion, new MenuItem(StringCipher.decrypt(""), this, 3000, null),
                        new MenuItem(StringCipher.decrypt(""), this, 3001, null));
                return;

            case 1006:
                // Exit confirmation: continue arrives as 10061, and cancel goes to GameScreen3 as
                // 8882.
                GameScreen3.showTwoButtons(Labels.exitConfirmLabel, new MenuItem(Labels.continueLabel, this, 10061, null),
                        new MenuItem(Labels.cancelLabel, GameScreen3.getInstance(), 8882, null));
                return;

            case 1009:
                RecordStore.clearAll();
                return;

            case 2000:
                // Host and name are saved for the lobby only when both fields are filled; the main
                // menu opens either way.
                if (!this.loginField.getText().equals("") && !this.passwordField.getText().equals("")) {
                    LobbyScreen.pendingHost = this.loginField.getText();
                    LobbyScreen.pendingName = this.passwordField.getText();
                }
                GameScreen3.mainMenu.show();
                return;

            case 2001:
                if (this.altMode) {
                    this.altMode = false;
                    return;
                }
                this.altMode = true;
                return;

            case 2002:
                // Validates registration in order: login not empty, every character passes
                // TextEditor.isValidChar, password not empty, confirmation not empty, login at
                // least 5 characters, then password equal to confirmation. The first failure shows
                // its message and stops, so a 4-letter login with matching passwords fails on
                // length.
                if (!this.loginField.getText().equals("")) {
                    char[] chars = this.loginField.getText().toCharArray();
                    for (int index = 0; index < chars.length; index++) {
                        if (!TextEditor.isValidChar(chars[index])) {
                            GameScreen3.showConfirm(Labels.invalidCharsError);
                            return;
                        }
                    }
                    if (this.passwordField.getText().equals("")) {
                        GameScreen3.showConfirm(Labels.emptyPasswordError);
                        return;
                    }
                    if (this.confirmField.getText().equals("")) {
                        GameScreen3.showConfirm(Labels.emptyConfirmError);
                        return;
                    }
                    this.confirmField.getText().equals("");
                    if (this.loginField.getText().length() < 5) {
                        GameScreen3.showConfirm(Labels.shortLoginError);
                        return;
                    }
                    if (!this.passwordField.getText().equals(this.confirmField.getText())) {
                        GameScreen3.showConfirm(Labels.passwordMismatchError);
                        return;
                    }
                    // With an email, a three-part dialog naming the login answers 4000; without
                    // one, a two-button prompt answers 4001. Both lead to register.
                    if (!this.emailField.getText().equals("")) {
                        GameScreen3.dialogManager.showDialog(Labels.registerConfirmParts[0] + StringCipher.decrypt("")
                                        + this.loginField.getText() + StringCipher.decrypt("") + Labels.registerConfirmParts[1],
                                new MenuItem(Labels.continueLabel, this, 4000, null), null,
                                new MenuItem(Labels.cancelLabel, GameScreen3.instance, 8882, null));
                        // Marking the dialog manager active makes render show tip lines instead of
                        // the form.
                        GameScreen3.activeDialog = GameScreen3.dialogManager;
                        return;
                    }
                    GameScreen3.showTwoButtons(StringCipher.decrypt(""), new MenuItem(Labels.proceedLabel, this, 4001, null),
                            new MenuItem(Labels.cancelLabel, GameScreen3.instance, 8882, null));
                    return;
                }
                GameScreen3.showConfirm(Labels.emptyFieldError);
                return;

            case 2003:
                AppMain.openUrl(StringCipher.decrypt(""));
                return;

            case 2004:
                // Opens the name form; its OK arrives as 20041.
                GameScreen3.nameForm.showForm(Labels.namePromptLabel, new MenuItem(Labels.okLabel, this, 20041, null), 0);
                return;

            case 2005:
                // Its OK arrives as 20052, which opens a URL; cancel goes to GameScreen3 as 8882.
                GameScreen3.showTwoButtons(StringCipher.decrypt(""), new MenuItem(Labels.okLabel, this, 20052, null),
                        new MenuItem(Labels.cancelLabel, GameScreen3.instance, 8882, null));
                return;

            case 3000:
                // Stores the soft key preference as off and closes input forms; 3001 stores it as
                // on.
                setSoftKeys(false);
                GameScreen3.clearInputForms();
                return;

            case 3001:
                setSoftKeys(true);
                GameScreen3.clearInputForms();
                return;

            case 4000:
            case 4001:
                // Both registration confirmations send the current login text.
                register(this.loginField.getText());
                return;

            case 10021:
                // Returns to the two-field login form with focus on login and restores the saved
                // modeCommand on the middle key.
                this.hasExtraFields = false;
                this.confirmField.focused = false;
                this.passwordField.focused = false;
                this.loginField.focused = true;
                this.rightCommand = this.loginField.command;
                this.middleCommand = this.modeCommand;
                return;

            case 10041:
                // Writing 0 here, or 1 under 10042, changes the value read in 1004, so the next
                // popup offers the opposite option; prompt 8885 confirms the save.
                RecordStore.writeValue(StringCipher.decrypt(""), 0);
                GameScreen3.showPrompt(Labels.settingSavedLabel, 8885, null);
                return;

            case 10042:
                RecordStore.writeValue(StringCipher.decrypt(""), 1);
                GameScreen3.showPrompt(Labels.settingSavedLabel, 8885, null);
                return;

            case 10061:
                // Closes input forms, calls styleForIndex with -1 and ends the MIDlet.
                GameScreen3.clearInputForms();
                ServerConnectScreen.styleForIndex(-1);
                AppMain.instance.notifyDestroyed();
                return;

            case 20041:
                // An empty name shows an error; otherwise a confirmation asks yes (200421) or
                // cancel (200422).
                this.enteredName = GameScreen3.nameForm.inputField.getText().toString();
                GameScreen3.clearInputForms();
                if (this.enteredName.equals("")) {
                    GameScreen3.showConfirm(Labels.emptyFieldError);
                    return;
                }
                GameScreen3.showTwoButtons(Labels.confirmNameLabel, new MenuItem(Labels.yesLabel, this, 200421, null),
                        new MenuItem(Labels.cancelLabel, this, 200422, null));
                return;

            case 20051:
                World.getInstance().show();
                return;

            case 20052:
                AppMain.openUrl(StringCipher.decrypt(""));
                return;

            case 200421:
                // Sends the confirmed name with progress 1, taking the client id from the first
                // server value as register does.
                GameScreen3.clearInputForms();
                String name = this.enteredName;
                AppMain.clientId = AppMain.values[0];
                GameScreen3.showError(Labels.connectingLabel);
                GameScreen3.setProgress(1);
                GameScreen3.showError(Labels.sendingLabel);
                PacketSender.getInstance().sendName(name);
                return;

            case 200422:
                // Cancel shows an info message with the entered name filled in.
                GameScreen3.showConfirm(Labels.format(Labels.nameInfoFormat, this.enteredName));
                return;

            default:
                return;
        }
    }

    // Polls the login server until it accepts the client and sends the configuration.
    public static void networkLoop() {
        // Runs on the caller's thread. Each pass sleeps 3.12 s and opens a fresh socket to port
        // 6666, which try-with-resources closes at the end of the pass.
        while (connecting) {
            try {
                // refreshNetwork is called only until the handshake has been written once.
                if (!handshakeSent) {
                    GameScreen3.refreshNetwork();
                }
                Thread.sleep(3120L);
                String host = StringCipher.decrypt("");
                int port = 6666;
                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is written on each connection until the server has accepted
                    // once; the writer flushes on println, so the line leaves at once.
                    if (!accepted) {
                        writer.println(handshake);
                        handshakeSent = true;
                    }
                    // The trimmed first reply line decides acceptance. If the stream ends,
                    // readLine returns null and the dereference throws; the inner catch then shows
                    // a notice and the loop retries.
                    accepted = reader.readLine().trim().equals(StringCipher.decrypt(""));
                    if (accepted) {
                        // An accepted reply is read in this order: title, a count n, n body lines
                        // joined by a separator, footer, server table line, then an entries line.
                        // A count of 2 reads two body lines before the footer.
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            stringBuffer.append(reader.readLine()).append(StringCipher.decrypt(""));
                        }
                        String footer = reader.readLine();
                        // Each accepted pass appends exactly three elements to messages3: title,
                        // joined body and footer.
                        MessageSink.messages3.addElement(title);
                        MessageSink.messages3.addElement(stringBuffer.toString());
                        MessageSink.messages3.addElement(footer);
                        String serverList = reader.readLine();
                        String[] split = CommandHandler.splitString(reader.readLine(), StringCipher.decrypt(""));
                        for (int i2 = 0; i2 < split.length; i2++) {
                            serverEntries.addElement(split[i2].trim());
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            // Each table entry splits into name, value, short priority and byte
                            // flag, and indices gets 0..n-1. A missing part or bad number throws
                            // and shows a notice, leaving connecting true so the loop retries.
                            String[] split2 = CommandHandler.splitString(serverList, StringCipher.decrypt(""));
                            AppMain.names = new String[split2.length];
                            AppMain.values = new String[split2.length];
                            AppMain.priorities = new short[split2.length];
                            AppMain.flags = new byte[split2.length];
                            AppMain.indices = new int[split2.length];
                            for (int i3 = 0; i3 < split2.length; i3++) {
                                String[] split3 = CommandHandler.splitString(split2[i3].trim(), StringCipher.decrypt(""));
                                AppMain.names[i3] = split3[0];
                                AppMain.values[i3] = split3[1];
                                AppMain.priorities[i3] = Short.parseShort(split3[2]);
                                AppMain.flags[i3] = Byte.parseByte(split3[3]);
                                AppMain.indices[i3] = i3;
                            }
                            // After saving the table, records are cleared and game objects rebuilt
                            // before the main menu opens; clearing connecting ends the loop.
                            AppMain.saveData();
                            RecordStore.clearAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.show();
                            connecting = false;
                        } catch (Exception e) {
                            GameScreen3.showNotice(StringCipher.decrypt(""));
                        }
                    } else {
                        // On a rejection the next line is shown as a notice and the loop tries
                        // again.
                        GameScreen3.showNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showNotice(StringCipher.decrypt(""));
                }
            } catch (Exception e) {
                // Failures in sleep or refreshNetwork go straight to the next pass.
                continue;
            }
        }
    }

    /**
     * Resets every static field to false or null; cinitclone recreates handshake and
     * serverEntries.
     */
    public static void clears() {
        instance = null;
        logoImage = null;
        enabled = false;
        handshake = null;
        connecting = false;
        accepted = false;
        serverEntries = null;
        handshakeSent = false;
    }
}
