/*
 * Shows the main menu as three or four bordered rows over a scrolling background, and moves a
 * highlight with the keys or the pointer. The highlighted row is mapped through buttonGrid to a
 * command whose code is handled in deliver. The static stored account (serverAddress/serverName)
 * and pending account (pendingAddress/pendingName) decide the layout: if either address is
 * non-empty, a fourth row, Continue, is added at the top. render, onUpdate and updateMovement all
 * repeat that same test. pollServer is a separate blocking loop that fetches news, messages and
 * the server list until awaitingData is cleared. clears nulls the statics, so initStatics has to
 * run again before the screen's equals checks are reached.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

public final class ServerListScreen extends Screen implements CommandListener {

    /**
     * List box size and top-left corner, recomputed in activate from the screen size. render and
     * the pointer hit test both use them.
     */
    private int listWidth;
    private int listHeight;
    private int listX;
    private int listY;
    /**
     * Highlighted row; -1 means none, which activate uses on touchscreens so that nothing is
     * highlighted until a tap.
     */
    private int selectedIndex = -1;
    private static String[] entryLabels;
    public static String serverAddress;
    public static String serverName;
    /**
     * Account chosen but not yet confirmed. deliver codes 1003 and 10001 promote it into
     * serverAddress/serverName and persist it.
     */
    public static String pendingAddress;
    public static String pendingName;
    private static Command joinButton;
    private static Command editButton;
    private static Command deleteButton;
    private static Command backButton;
    private static Command extraButton;
    /**
     * Row 0 serves the three-entry layout (play, account, server list → codes 1000, 1001, 1002).
     * Row 1 serves the four-entry layout and puts code 1003 first, for Continue. The row index
     * equals the menu row.
     */
    private static Command[][] buttonGrid;
    private static int lastSelection;
    /**
     * countdownStart is a millisecond timestamp set from outside; onUpdate turns it into whole
     * seconds left of a 31-second window.
     */
    public boolean countdownActive = false;
    public long countdownStart = 0L;
    private long countdownRemaining = -1L;
    /**
     * awaitingData keeps pollServer looping; handshakeDone stops clientInfo from being resent;
     * pendingSend suppresses the connecting dialog after the first send.
     */
    public static boolean awaitingData;
    public static boolean handshakeDone;
    public static ItemList messages;
    public static boolean pendingSend;

    static {
        Static.regClass(140);
        // Runs once on class load, so the stored account is read before any instance exists.
        initStatics();
    }

    /**
     * Nulls the buttons so the next activate rebuilds them with this instance as listener. Missing
     * prefs become "" because every later check calls equals on these strings.
     */
    public static void initStatics() {
        ServerListScreen.pendingAddress = "";
        ServerListScreen.pendingName = "";
        ServerListScreen.joinButton = null;
        ServerListScreen.editButton = null;
        ServerListScreen.deleteButton = null;
        ServerListScreen.backButton = null;
        ServerListScreen.extraButton = null;
        ServerListScreen.buttonGrid = null;
        ServerListScreen.serverAddress = Prefs.getString(StringCipher.decode(""));
        ServerListScreen.serverName = Prefs.getString(StringCipher.decode(""));
        if (ServerListScreen.serverAddress == null) {
            ServerListScreen.serverAddress = "";
        }
        if (ServerListScreen.serverName == null) {
            ServerListScreen.serverName = "";
        }
        ServerListScreen.messages = new ItemList();
    }

    /**
     * Restores the saved server index and falls back to index 0 when it is outside Servers.names.
     * For example, a stored 5 with three names gives terrainFor(0).
     */
    public static void changeRealm() {
        ServerListScreen.lastSelection = Prefs.getInt(StringCipher.decode(""));
        if (ServerListScreen.lastSelection >= 0 && ServerListScreen.lastSelection <= Servers.names.length - 1) {
            terrainFor(ServerListScreen.lastSelection);
        } else {
            terrainFor(0);
        }
    }

    /**
     * Copies host, port and type from the parallel Servers arrays at index and persists the index.
     * There is no bounds check here, so callers must pass a valid index.
     */
    public static void terrainFor(final int index) {
        if (SoundManager.getInstance().isPlaying()) {
            SoundManager.getInstance().stop();
        }
        ServerListScreen.lastSelection = index;
        Prefs.setInt(StringCipher.decode(""), index);
        Servers.host = Servers.hosts[ServerListScreen.lastSelection];
        Servers.port = Servers.ports[ServerListScreen.lastSelection];
        Servers.type = Servers.types[ServerListScreen.lastSelection];
        Texts.load(0);
        // Servers.indices maps the list position to the popup position.
        App.popup.selection = Servers.indices[ServerListScreen.lastSelection];
    }

    @Override
    public final void activate() {
        Background.height = App.screenHeight;
        if (App.platform == 2) {
            App.applyTheme(0);
        } else {
            App.applyTheme(Scenery.index);
        }
        super.activate();
        if (Background.image != null) {
            Background.image = null;
        }
        // Picks a pseudo-random scenery from the clock, 0 to 8, with 5 and 6 replaced by 4. For
        // example, a millisecond count ≡ 6 mod 9 yields 4.
        if ((Scenery.index = (byte) (System.currentTimeMillis() % 9L)) == 5 || Scenery.index == 6) {
            Scenery.index = 4;
        }
        Background.setScrolling(true);
        Background.offset = 100;
        this.listWidth = 170;
        this.listHeight = 175;
        // Small screens get a 126×160 box. Centering then gives, at width 128, listX = 64 − 63 =
        // 1.
        if (App.screenWidth == 128 || App.screenHeight <= 208) {
            this.listWidth = 126;
            this.listHeight = 160;
        }
        this.listX = App.screenWidth / 2 - this.listWidth / 2;
        this.listY = App.screenHeight / 2 - this.listHeight / 2;
        if (App.screenHeight <= 250) {
            this.listY -= 10;
        }
        this.rightCommand = new Command(StringCipher.decode(""), App.commandHandler, 8885, null);
        this.leftCommand = null;
        this.selectedIndex = -1;
        if (!App.touchscreen) {
            this.selectedIndex = 0;
        }
        if (App.touchscreen && App.screenWidth >= 320) {
            this.rightCommand.x = App.screenWidth / 2 + 88;
        }
        // The commands are static, so they are built only on the first activation after
        // initStatics or clears. Touch builds get empty labels.
        if (ServerListScreen.joinButton == null) {
            ServerListScreen.joinButton = new Command(App.touchscreen ? "" : Texts.selectLabel, this, 1000, null);
            ServerListScreen.editButton = new Command(App.touchscreen ? "" : Texts.selectLabel, this, 1001, null);
            ServerListScreen.backButton = new Command(App.touchscreen ? "" : Texts.selectLabel, this, 1002, null);
            ServerListScreen.deleteButton = new Command(App.touchscreen ? "" : Texts.selectLabel, this, 1003, null);
            ServerListScreen.buttonGrid = new Command[][] { { ServerListScreen.joinButton, ServerListScreen.editButton, ServerListScreen.backButton }, { ServerListScreen.deleteButton, ServerListScreen.joinButton, ServerListScreen.editButton, ServerListScreen.backButton } };
        }
        // Four rows, with Continue first, when a stored or pending account exists; otherwise
        // three. Row indices here must match the rows of buttonGrid.
        if (ServerListScreen.serverAddress != null && !ServerListScreen.serverAddress.equals("") || !ServerListScreen.pendingAddress.equals("")) {
            ServerListScreen.entryLabels = new String[] { Texts.menuContinue, Texts.menuPlay, Texts.menuAccount, Texts.menuServer };
        } else {
            ServerListScreen.entryLabels = new String[] { Texts.menuPlay, Texts.menuAccount, Texts.menuServer };
        }
        App.popup.selection = 0;
        Servers.host = Servers.hosts[0];
        // The stored index is trusted only when it falls inside Servers.hosts; otherwise the
        // selection stays on host 0.
        if (Prefs.getInt(StringCipher.decode("")) > -1 && Prefs.getInt(StringCipher.decode("")) < Servers.hosts.length) {
            App.popup.selection = Prefs.getInt(StringCipher.decode(""));
            Servers.host = Servers.hosts[Prefs.getInt(StringCipher.decode(""))];
        }
        // Creates the random token once; later activations keep the stored one.
        if (Prefs.getString(StringCipher.decode("")) == null) {
            Prefs.setString(StringCipher.decode(""), randomToken());
        }
    }

    @Override
    public final void render(final Painter graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, App.screenWidth, App.screenHeight);
        App.drawBackground(graphics);
        // The logo is centered horizontally and vertically around listY + 10, above the rows.
        graphics.drawImage(Resources.logo, App.centerX - Resources.logo.getWidth() / 2, this.listY + 10 - Resources.logo.getHeight() / 2, 0);
        if (!App.touchscreen && App.popup.selection == -1) {
            App.popup.selection = 0;
        }
        // Rows start 50 px below the box top and are 35 px apart and 28 px tall. Row 2, for
        // example, spans top + 70 to top + 98.
        final int top = this.listY + 50;
        for (int i = 0; i < ServerListScreen.entryLabels.length; i++) {
            graphics.setColor(Widgets.buttonColor);
            graphics.fillRect(this.listX + 10, top + i * 35, this.listWidth - 20, 28);
            Widgets.drawBorder(this.listX + 10, top + i * 35, this.listWidth - 20, 28, graphics);
            // The highlighted row is filled again in the highlight color over the normal fill.
            if (i == this.selectedIndex) {
                graphics.setColor(Widgets.highlightColor);
                graphics.fillRect(this.listX + 10, top + i * 35, this.listWidth - 20, 28);
                Widgets.drawBorder(this.listX + 10, top + i * 35, this.listWidth - 20, 28, graphics);
            }
            if (i < ServerListScreen.entryLabels.length) {
                // In the three-row layout, row 2 (server list) gets the saved server name
                // appended. In the four-row layout, row 3 gets it and row 0 gets the account. The
                // name is looked up with the stored pref index directly.
                if (ServerListScreen.serverAddress.equals("") && ServerListScreen.pendingAddress.equals("")) {
                    if (i == 2) {
                        final String realm = Servers.names[Prefs.getInt(StringCipher.decode(""))];
                        TextRenderer.regular.drawText(graphics, String.valueOf(new StringBuilder(String.valueOf(ServerListScreen.entryLabels[i])).append(realm)), this.listX + this.listWidth / 2, top + i * 35 + 8, 2);
                    } else {
                        TextRenderer.regular.drawText(graphics, ServerListScreen.entryLabels[i], this.listX + this.listWidth / 2, top + i * 35 + 8, 2);
                    }
                } else if (i == 0) {
                    // the first entry shows the account that will be used
                    final String account;
                    // A pending account is preferred over the stored one. A stored address
                    // starting with the decoded prefix shows no suffix.
                    if (!ServerListScreen.pendingAddress.equals("")) {
                        account = String.valueOf(new StringBuilder(StringCipher.decode("")).append(ServerListScreen.pendingAddress));
                    } else if (ServerListScreen.serverAddress.startsWith(StringCipher.decode(""))) {
                        account = "";
                    } else {
                        account = String.valueOf(new StringBuilder(StringCipher.decode("")).append(ServerListScreen.serverAddress));
                    }
                    TextRenderer.regular.drawText(graphics, String.valueOf(new StringBuilder(String.valueOf(ServerListScreen.entryLabels[i])).append(account)), this.listX + this.listWidth / 2, top + i * 35 + 8, 2);
                } else if (i == 3) {
                    final String realm = Servers.names[Prefs.getInt(StringCipher.decode(""))];
                    TextRenderer.regular.drawText(graphics, String.valueOf(new StringBuilder(String.valueOf(ServerListScreen.entryLabels[i])).append(realm)), this.listX + this.listWidth / 2, top + i * 35 + 8, 2);
                } else {
                    TextRenderer.regular.drawText(graphics, ServerListScreen.entryLabels[i], this.listX + this.listWidth / 2, top + i * 35 + 8, 2);
                }
            }
        }
        // Shows the seconds left from onUpdate only while positive; -1 means no countdown.
        if (this.countdownRemaining > 0L) {
            TextRenderer.small.drawTextOutlined(graphics, String.valueOf(new StringBuilder(StringCipher.decode("")).append(this.countdownRemaining).append(StringCipher.decode(""))), 5, 5, 0, TextRenderer.outlineColor);
        }
        // Soft keys are hidden while a dialog is open.
        if (App.dialog == null) {
            Widgets.drawSoftKeys(graphics, this.leftCommand, this.centerCommand, this.rightCommand);
        }
        super.render(graphics);
    }

    /**
     * Returns n copies of c; zero or negative n gives an empty string.
     */
    public static String repeatChar(final char c, final int n) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return String.valueOf(sb);
    }

    // hides the first n characters of s behind '*'
    public static String padLeft(final String s, final int n) {
        // When n covers the whole string, every character is masked: ("ab", 5) → "**", while
        // ("abcd", 2) → "**cd".
        if (n >= s.length()) {
            return repeatChar('*', s.length());
        }
        return String.valueOf(new StringBuilder(String.valueOf(repeatChar('*', n))).append(s.substring(n)));
    }

    @Override
    public final void onUpdate() {
        // Ties the center soft key to the highlighted row using the same layout test as render. An
        // out-of-range or -1 selection leaves the previous command in place.
        if (ServerListScreen.serverAddress.equals("") && ServerListScreen.pendingAddress.equals("")) {
            if (this.selectedIndex > -1 && this.selectedIndex < ServerListScreen.buttonGrid[0].length) {
                this.centerCommand = ServerListScreen.buttonGrid[0][this.selectedIndex];
            }
        } else if (this.selectedIndex > -1 && this.selectedIndex < ServerListScreen.buttonGrid[1].length) {
            this.centerCommand = ServerListScreen.buttonGrid[1][this.selectedIndex];
        }
        Background.offset += 1;
        // The background scroll wraps back to 100 once it passes three screen widths plus 100. At
        // width 240 it wraps after 820.
        if (Background.offset > App.screenWidth * 3 + 100) {
            Background.offset = 100;
        }
        if (this.countdownActive && this.countdownStart > 0L) {
            // Integer division truncates. 500 ms after start gives 30500/1000 = 30, and the value
            // reaches 0 once fewer than 1000 ms remain, which triggers the reset.
            this.countdownRemaining = (this.countdownStart + 31000L - System.currentTimeMillis()) / 1000L;
            if (this.countdownRemaining <= 0L) {
                this.countdownActive = false;
                this.countdownStart = 0L;
                this.countdownRemaining = -1L;
                Network.reset();
            }
        }
        // Truncating to the minute lets the time match an entry of resetTimes. DailyReset.done
        // stops a second reset within the same matching minute.
        final LocalTime time = LocalTime.now().withSecond(0).withNano(0);
        if (TextUtil.resetTimes.contains(time) && !DailyReset.done && DailyReset.enabled) {
            Network.reset();
            DailyReset.done = true;
        }
        super.onUpdate();
    }

    @Override
    public final void updateMovement() {
        // Up keys (2, 4) take precedence over down keys (8, 6). Both wrap: down past the last row
        // returns to 0, up past 0 goes to the last row.
        if (!App.keys[2] && !App.keys[4]) {
            if (App.keys[8] || App.keys[6]) {
                ++this.selectedIndex;
                if (this.selectedIndex > ServerListScreen.entryLabels.length - 1) {
                    this.selectedIndex = 0;
                }
            }
        } else {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = ServerListScreen.entryLabels.length - 1;
            }
        }
        // The tap area starts 45 px below the box top. While pressed, the row is (pointerY −
        // (listY + 45)) / 35; a tap 80 px into the area selects row 2.
        if (App.pointerClicked && App.isPointerIn(this.listX + 10, this.listY + 45, this.listWidth - 10, 170)) {
            if (App.pointerDown) {
                this.selectedIndex = (App.pointerY - (this.listY + 45)) / 35;
            }
            // A tap runs the row's command at once, unlike keys, which only set the center
            // command.
            if (ServerListScreen.serverAddress.equals("") && ServerListScreen.pendingAddress.equals("")) {
                if (this.selectedIndex > -1 && this.selectedIndex < ServerListScreen.buttonGrid[0].length) {
                    ServerListScreen.buttonGrid[0][this.selectedIndex].activate();
                }
            } else if (this.selectedIndex > -1 && this.selectedIndex < ServerListScreen.buttonGrid[1].length) {
                ServerListScreen.buttonGrid[1][this.selectedIndex].activate();
            }
        }
        super.updateMovement();
        // Called after super so that the key presses of this frame are consumed only once.
        App.resetKeys();
    }

    /**
     * Plays the sound unless muted and shows the loading screen; it precedes each login.
     */
    private void reloadMenu() {
        if (!SoundManager.getInstance().muted) {
            App.playSound(5);
        }
        App.showLoading();
    }

    public static boolean isLocalOnly() {
        // True when the stored address is empty or starts with the decoded prefix. A null address
        // gives false.
        return ServerListScreen.serverAddress != null && (ServerListScreen.serverAddress.startsWith(StringCipher.decode("")) || ServerListScreen.serverAddress.equals(""));
    }

    public static String randomToken() {
        String s = "";
        for (int i = 0; i < 12; i++) {
            // Concatenates twelve values from RandomUtil.nextInt(0, 9) as decimal text.
            s = String.valueOf(new StringBuilder(String.valueOf(s)).append(Integer.toString(RandomUtil.nextInt(0, 9))));
        }
        return s;
    }

    @Override
    public final void deliver(final int n, final Object o) {
        // Codes from 20000 up come from the server popup built in case 1002. The index is n −
        // 20000, so 20002 selects server 2.
        if (n >= 20000) {
            // a server was picked from the list popup
            if (SoundManager.getInstance().isPlaying()) {
                SoundManager.getInstance().stop();
            }
            final int n2 = n - 20000;
            App.popup.open = false;
            Servers.host = Servers.hosts[n2];
            Servers.port = Servers.ports[n2];
            Servers.type = Servers.types[n2];
            Prefs.setInt(StringCipher.decode(""), n2);
            App.popup.selection = n2;
            return;
        }
        switch (n) {
            case 1000: {
                // A stored account of the kind isLocalOnly matches asks for confirmation first;
                // Continue leads to 10001.
                if (isLocalOnly() && !ServerListScreen.serverAddress.equals("")) {
                    App.showDialog(Texts.confirmTitle, new Command(Texts.menuContinue, this, 10001, null), new Command(Texts.cancel, App.commandHandler, 8882, null));
                    return;
                }
                this.reloadMenu();
                Session.getInstance().login(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""));
                return;
            }
            case 1001: {
                // Only asks before a new account when a stored one of that kind exists and nothing
                // is pending. Confirming leads to 10004.
                if (isLocalOnly() && !ServerListScreen.serverAddress.equals("") && ServerListScreen.pendingAddress.equals("")) {
                    App.showDialog(Texts.confirmTitle, new Command(Texts.confirmNewAccount, this, 10004, null), new Command(Texts.cancel, App.commandHandler, 8882, null));
                    return;
                }
                App.accountScreen.show();
                return;
            }
            case 1002: {
                // One popup command per server, coded 20000 + i, so deliver can recover the index.
                // Non-touch builds preselect the saved server.
                final ItemList list = new ItemList();
                for (int i = 0; i < Servers.names.length; i++) {
                    list.addElement(new Command(Servers.names[i], this, i + 20000, null));
                }
                App.popup.setItems(list);
                if (Prefs.getInt(StringCipher.decode("")) != -1 && !App.touchscreen) {
                    App.popup.selection = Servers.indices[Prefs.getInt(StringCipher.decode(""))];
                }
                return;
            }
            case 1003: {
                this.reloadMenu();
                // Promotes the pending account to the stored one and writes both prefs before
                // logging in with it.
                if (!ServerListScreen.pendingAddress.equals("")) {
                    ServerListScreen.serverAddress = ServerListScreen.pendingAddress;
                    ServerListScreen.serverName = ServerListScreen.pendingName;
                    ServerListScreen.pendingAddress = "";
                    ServerListScreen.pendingName = "";
                    Prefs.setString(StringCipher.decode(""), ServerListScreen.serverAddress);
                    Prefs.setString(StringCipher.decode(""), ServerListScreen.serverName);
                }
                Session.getInstance().login(ServerListScreen.serverAddress, ServerListScreen.serverName, StringCipher.decode(""));
                return;
            }
            case 10001: {
                this.reloadMenu();
                // The login call here comes before the pending account is promoted.
                Session.getInstance().login(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""));
                if (!ServerListScreen.pendingAddress.equals("")) {
                    ServerListScreen.serverAddress = ServerListScreen.pendingAddress;
                    ServerListScreen.serverName = ServerListScreen.pendingName;
                    ServerListScreen.pendingAddress = "";
                    ServerListScreen.pendingName = "";
                    Prefs.setString(StringCipher.decode(""), ServerListScreen.serverAddress);
                    Prefs.setString(StringCipher.decode(""), ServerListScreen.serverName);
                }
                return;
            }
            case 10004: {
                // Closes the confirm dialog before showing the account screen.
                App.dialog = null;
                App.accountScreen.show();
                return;
            }
            default:
                return;
        }
    }

    // polls the server until the news and the server list have been received
    public static void pollServer() {
        // Blocks the calling thread. Each round waits 3120 ms, opens a new socket and repeats
        // until a full reply clears awaitingData.
        while (ServerListScreen.awaitingData) {
            try {
                if (!ServerListScreen.pendingSend) {
                    // The connecting dialog is shown only until clientInfo has been sent once.
                    App.showConnecting();
                }
                Thread.sleep(3120L);
                final String host = StringCipher.decode("");
                final int port = 6666;
                try (Socket socket = Network.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // clientInfo goes out only while no handshake has succeeded. The first reply
                    // line, trimmed, must equal the decoded marker.
                    if (!ServerListScreen.handshakeDone) {
                        out.println(Resources.clientInfo);
                        ServerListScreen.pendingSend = true;
                    }
                    ServerListScreen.handshakeDone = reader.readLine().trim().equals(StringCipher.decode(""));
                    if (ServerListScreen.handshakeDone) {
                        final String title = reader.readLine();
                        // Read order is title, a line count, that many body lines each followed by
                        // the decoded separator, and then one more line. With a count of 3, three
                        // body lines are read.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            sb.append(reader.readLine()).append(StringCipher.decode(""));
                        }
                        final String line = reader.readLine();
                        // Each successful handshake appends three entries to NewsFeed, so a round
                        // that later fails in parsing adds them again on retry.
                        NewsFeed.entries.addElement(title);
                        NewsFeed.entries.addElement(sb.toString());
                        NewsFeed.entries.addElement(line);
                        final String serverList = reader.readLine();
                        final String messageLine = reader.readLine();
                        // The message line is split and each trimmed part is appended to messages.
                        final String[] parts = TextUtil.split(messageLine, StringCipher.decode(""));
                        for (int j = 0; j < parts.length; j++) {
                            ServerListScreen.messages.addElement(parts[j].trim());
                        }
                        App.dialog = null;
                        try {
                            // Each entry has the fields name, host, port and type. They fill
                            // parallel arrays, with indices as the identity mapping. A short entry
                            // or an unparsable number lands in the catch, shows a message and
                            // leaves the loop running.
                            final String[] entries = TextUtil.split(serverList, StringCipher.decode(""));
                            Servers.names = new String[entries.length];
                            Servers.hosts = new String[entries.length];
                            Servers.ports = new short[entries.length];
                            Servers.types = new byte[entries.length];
                            Servers.indices = new int[entries.length];
                            for (int k = 0; k < entries.length; k++) {
                                final String[] fields = TextUtil.split(entries[k].trim(), StringCipher.decode(""));
                                Servers.names[k] = fields[0];
                                Servers.hosts[k] = fields[1];
                                Servers.ports[k] = Short.parseShort(fields[2]);
                                Servers.types[k] = Byte.parseByte(fields[3]);
                                Servers.indices[k] = k;
                            }
                            Servers.refresh();
                            Prefs.save();
                            App.applyServer();
                            App.mainScreen.show();
                            // Cleared only after the list is applied and the main screen is shown;
                            // this is the loop's only normal exit.
                            ServerListScreen.awaitingData = false;
                        } catch (Exception ex) {
                            App.showMessage(StringCipher.decode(""));
                        }
                    } else {
                        // On a failed handshake, the server's next line is shown as the message.
                        App.showMessage(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Socket and read errors, including the NullPointerException from a closed
                    // stream, show a message and fall through to the next round.
                    ex.printStackTrace();
                    App.showMessage(StringCipher.decode(""));
                }
            } catch (Exception ex) {
                // try again on the next round
            }
        }
    }

    /**
     * Drops all static state. Afterwards serverAddress and pendingAddress are null, so initStatics
     * must run before activate or render.
     */
    public static void clears() {
        ServerListScreen.entryLabels = null;
        ServerListScreen.serverAddress = null;
        ServerListScreen.serverName = null;
        ServerListScreen.pendingAddress = null;
        ServerListScreen.pendingName = null;
        ServerListScreen.joinButton = null;
        ServerListScreen.editButton = null;
        ServerListScreen.deleteButton = null;
        ServerListScreen.backButton = null;
        ServerListScreen.extraButton = null;
        ServerListScreen.buttonGrid = null;
        ServerListScreen.lastSelection = 0;
        ServerListScreen.awaitingData = false;
        ServerListScreen.handshakeDone = false;
        ServerListScreen.messages = null;
        ServerListScreen.pendingSend = false;
    }
}
