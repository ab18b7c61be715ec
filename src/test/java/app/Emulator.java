package app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import stub.GameServer;

/**
 * Test helper: gives MicroEmulator a headless device once per JVM, so lcdui and RMS work; starts
 * the MIDlet behind the activation gate; takes the user's path with keys and taps through the
 * canvas (press, hold, type, tap, the soft keys, the login menu, the character screens); and holds
 * the waits, reflection and small builders the tests share.
 */
final class Emulator {

    private static Common common;

    private Emulator() {
    }

    static synchronized void init() {
        if (common != null) {
            return;
        }
        EmulatorContext ctx = new EmulatorContext() {
            final DisplayComponent dc = new NoUiDisplayComponent();
            final InputMethod im = new J2SEInputMethod();
            final DeviceDisplay dd = new J2SEDeviceDisplay(this);
            final FontManager fm = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return dc;
            }

            public InputMethod getDeviceInputMethod() {
                return im;
            }

            public DeviceDisplay getDeviceDisplay() {
                return dd;
            }

            public FontManager getDeviceFontManager() {
                return fm;
            }

            public InputStream getResourceAsStream(String name) {
                return Emulator.class.getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        common = new Common(ctx);
        common.initParams(new ArrayList<>(List.of("--rms", "memory")),
                new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
    }

    /** How long {@link #eventually(BooleanSupplier)} waits; a test class may allow more. */
    static long patience = 10000;

    /** Starts the MIDlet on the headless device, every host pointed at this machine. */
    static void startMidlet() throws Exception {
        System.setProperty("game.host", "127.0.0.1");
        init();
        MIDletBridge.getMIDletAccess(new GameMidlet()).startApp();
    }

    /** A stand-in game server (with these filtered words) on a free port below 32768: the server list keeps the port in a short. */
    static GameServer gameServer(String... filters) throws IOException {
        while (true) {
            try {
                return new GameServer(20000 + new Random().nextInt(12000), filters);
            } catch (BindException taken) {
                // try another
            }
        }
    }

    /**
     * The activation check stays in force, so runs begin behind it: this server list, every entry
     * at the port, is put where the check's success path puts it. It points at this machine (the
     * connect URL's prefix and separator are hidden strings, so the entries carry them).
     */
    static void serverList(int port, String[] names, String... values) {
        short[] codes = new short[names.length];
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            codes[i] = (short) port;
            ids[i] = i;
        }
        GameMidlet.itemNames = names;
        GameMidlet.itemValues = values;
        GameMidlet.itemCodes = codes;
        GameMidlet.itemFlags = new byte[names.length];
        GameMidlet.itemIds = ids;
    }

    /** The list of one entry, "Local". */
    static void serverList(int port) {
        serverList(port, new String[] {"Local"}, "socket://127.0.0.1:");
    }

    /**
     * The check's success path's own steps: its loop is done (dataLoaded; the pass under way is woken
     * from its pause and ends), the reply accepted, its box closed, the list saved, the caches wiped,
     * the screens built and the login menu shown.
     */
    static void behindGate() throws InterruptedException {
        // the start-up screen's first frame shows the splash: the gate is behind it
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof GameScreen4), "the splash shows");
        GameScreen4.dataLoaded = true;
        for (Thread loop : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : loop.getStackTrace()) {
                if (frame.getClassName().equals(GameScreen4.class.getName()) && frame.getMethodName().equals("connectLoop")) {
                    loop.interrupt();
                    loop.join(10000);
                    break;
                }
            }
        }
        GameScreen4.handshakeDone = true;
        GameScreen3.activeDialog = null;
        GameMidlet.saveItems();
        RecordStoreSync.deleteAll();
        GameScreen3.initObjects();
        GameScreen3.mainMenu.enter();
    }

    /** A stand-in game server (with these filtered words), and the MIDlet started behind the gate with the "Local" list pointing at it. */
    static GameServer startBehindGate(String... filters) throws Exception {
        GameServer server = gameServer(filters);
        startMidlet();
        serverList(server.port());
        behindGate();
        return server;
    }

    // --- the user's keys and taps, through the canvas (MIDP key codes that GameScreen3.keyPressed maps)

    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int CLEAR = -8;

    /** Waits until the game loop has run n more frames (it reads the keys and taps once a frame). */
    static void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            int tick = GameScreen3.tick;
            long end = System.currentTimeMillis() + 2000;
            while (GameScreen3.tick == tick && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        }
    }

    /** Presses a key (a key code, or a character such as '9') and releases it once the game loop has read it. */
    static void press(int key) throws InterruptedException {
        GameCanvas.instance.keyPressed(key);
        frames(2);
        GameCanvas.instance.keyReleased(key);
        frames(1);
    }

    /** Holds a key down for that many frames of the game loop (walking, scrolling the world map), then releases it. */
    static void hold(int key, int count) throws InterruptedException {
        GameCanvas.instance.keyPressed(key);
        frames(count);
        GameCanvas.instance.keyReleased(key);
        frames(1);
    }

    /** Presses the key of each character of the text in turn (a letter key types on a QWERTY keypad). */
    static void type(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    /** Taps the screen at x, y (canvas pixels) and lifts the finger once the game loop has read it. */
    static void tap(int x, int y) throws InterruptedException {
        GameCanvas.instance.pointerPressed(x, y);
        frames(2);
        GameCanvas.instance.pointerReleased(x, y);
        frames(2);
    }

    /** Presses the soft key (left, centre or right) that the current screen shows for that action. */
    static void pressSoftKey(int action) throws InterruptedException {
        GameRunner screen = GameScreen3.currentScreen;
        ScreenItem[] keys = {screen.softKeyLeft, screen.softKeyCenter, screen.softKeyRight};
        int[] codes = {SOFT_LEFT, FIRE, SOFT_RIGHT};
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && keys[i].kind == action) {
                press(codes[i]);
                return;
            }
        }
        throw new AssertionError("no soft key for " + action + " on " + screen);
    }

    /** Presses the soft key (left, centre or right) of the open dialog's button for that action. */
    static void answer(int action) throws InterruptedException {
        ScreenItem button = awaitButton(action);
        ActiveDialog dialog = GameScreen3.activeDialog;
        press(button == dialog.firstChild ? SOFT_LEFT : button == dialog.secondChild ? FIRE : SOFT_RIGHT);
    }

    /** Closes the boxes that show, as a user does: each by its right button, else its centre one. */
    static void dismissDialogs() throws InterruptedException {
        for (int i = 0; i < 5 && GameScreen3.activeDialog != null; i++) {
            ActiveDialog dialog = GameScreen3.activeDialog;
            press(dialog.thirdChild != null ? SOFT_RIGHT : dialog.secondChild != null ? FIRE : SOFT_LEFT);
        }
        assertTrue(GameScreen3.activeDialog == null, "no box left open");
    }

    /** The screen the game shows now (GameScreen3.currentScreen), once it is of that type. */
    static <T> T showing(Class<T> type) throws InterruptedException {
        Object[] seen = new Object[1];
        assertTrue(eventually(() -> type.isInstance(seen[0] = GameScreen3.currentScreen)), "showing " + type.getSimpleName());
        return type.cast(seen[0]);
    }

    /**
     * Logs in from the login menu by keys: the account row opens the login form, the name and the
     * password go in as typed (the password field's mask is a hidden string: its text is set), the
     * form's OK returns to the menu with the account, whose first row logs in.
     */
    static void login(String user, String password) throws Exception {
        showing(LoginScreen.class);
        chooseRow(1001);
        press(FIRE);
        frames(2);
        if (GameScreen3.activeDialog != null) {
            answer(10004); // a saved account: the menu asks before it opens the form
        }
        LoginScreen2 form = showing(LoginScreen2.class);
        fill(form, user, password);
        pressSoftKey(2000); // the form's confirm key: back to the menu with the account
        showing(LoginScreen.class);
        chooseRow(1003);
        press(FIRE);
    }

    /** On the login menu, moves down the rows until the centre soft key does that action (a box that shows is closed first). */
    static void chooseRow(int action) throws InterruptedException {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            frames(2);
            dismissDialogs();
            ScreenItem centre = GameScreen3.currentScreen.softKeyCenter;
            if (centre != null && centre.kind == action) {
                return;
            }
            rows.append(centre == null ? null : centre.kind).append(' ');
            press(DOWN);
        }
        throw new AssertionError("no row for " + action + " in " + rows);
    }

    /** Once the character list is shown, plays the character in that slot: a tap on its tile. */
    static void play(int slot) throws InterruptedException {
        GameScene list = showing(GameScene.class);
        int left = (Integer) field(GameScene.class, list, "originX");
        int top = (Integer) field(GameScene.class, list, "originY");
        int width = (Integer) field(GameScene.class, list, "tileWidth");
        int step = width + (Integer) field(GameScene.class, list, "spacing");
        int height = (Integer) field(GameScene.class, list, "tileHeight");
        tap(left + slot * step + width / 2, top + height / 2);
    }

    /**
     * On the creation screen (an empty slot, or an account with no characters), makes a character
     * by keys: the name field cleared, the name typed in, OK.
     */
    static void create(String name) throws InterruptedException {
        showing(GameScreen.class);
        assertTrue(eventually(() -> GameScreen3.activeDialog == null && !GameScreen3.overlayVisible), "the creation screen takes keys");
        frames(2);
        TextInputField field = (TextInputField) field(GameScreen.class, null, "page");
        for (int i = field.getText().length(); i > 0; i--) {
            press(CLEAR); // what an earlier visit left in the name field
        }
        type(name);
        press(FIRE);
        // the loop clears its keys after each frame's read, so a press that lands in between is
        // missed: a user who sees no answer presses OK again
        if (!eventually(() -> !(GameScreen3.currentScreen instanceof GameScreen) || GameScreen3.activeDialog != null, 5000)) {
            press(FIRE);
        }
    }

    /**
     * The same as a class the creation screen offers in its third line (0 Warrior, 1 Mage,
     * 2 Archer, 3 Healer): the down key goes to that line, the right key cycles it, the up key
     * goes back to the name.
     */
    static void create(String name, int row) throws InterruptedException {
        showing(GameScreen.class);
        assertTrue(eventually(() -> GameScreen3.activeDialog == null && !GameScreen3.overlayVisible), "the creation screen takes keys");
        frames(2);
        press(DOWN);
        press(DOWN);
        while ((Integer) field(GameScreen.class, null, "row") != row) {
            press(RIGHT);
        }
        press(UP);
        press(UP);
        create(name);
    }

    /** Once logged in, plays the first character: on an account with none, one named as the account is created first. */
    static void playFirstCharacter() throws Exception {
        playFirstCharacter(-1);
    }

    /** The same; a character created is of the class of that row of the creation screen (-1: as it stands). */
    static void playFirstCharacter(int row) throws Exception {
        String user = LoginScreen.primaryText;
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof GameScene || GameScreen3.currentScreen instanceof GameScreen));
        if (GameScreen3.currentScreen instanceof GameScreen || GameScene.pickRandomFont().names[0] == null) {
            if (GameScreen3.currentScreen instanceof GameScene) {
                play(0); // the empty slot opens the creation screen
            }
            if (row < 0) {
                create(user);
            } else {
                create(user, row);
            }
        }
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof GameScene && GameScene.pickRandomFont().names[0] != null),
                () -> "a character on the list; showing " + GameScreen3.currentScreen + ", box " + GameScreen3.activeDialog);
        String name = GameScene.pickRandomFont().names[0];
        play(0);
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof World && name.equals(GameState.getInstance().name)
                && !GameScreen3.overlayVisible), () -> "in the game; showing " + GameScreen3.currentScreen);
        // the player's state follows the game's start (packet 40 after 3)
        assertTrue(eventually(() -> GameState.getInstance().maxHp > 0), "the player's state came");
    }

    /** Logs in with the password "secret" and plays the first character (named as the account when new). */
    static void enterAs(String user) throws Exception {
        enterAs(user, -1);
    }

    /** The same, a new character made as the class of that row of the creation screen. */
    static void enterAs(String user, int row) throws Exception {
        login(user, "secret");
        playFirstCharacter(row);
    }

    /**
     * Records in requests what the platform is asked to do ("platformRequest url", "notifyDestroyed")
     * instead of doing it; the record stores are answered by stores, where given.
     */
    static void recordPlatform(List<String> requests, RecordStoreManager stores) {
        MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
                MicroEmulator.class.getClassLoader(), new Class<?>[] {MicroEmulator.class}, (p, m, a) -> {
                    if (stores != null && m.getName().equals("getRecordStoreManager")) {
                        return stores;
                    }
                    if (m.getName().equals("platformRequest") || m.getName().equals("notifyDestroyed")) {
                        requests.add(m.getName() + (m.getName().equals("platformRequest") ? " " + a[0] : ""));
                        return m.getReturnType() == boolean.class ? false : null;
                    }
                    return m.invoke(emulator, a);
                }));
    }

    static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        return eventually(condition, patience);
    }

    static boolean eventually(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static int count(List<String> log, String line) {
        return (int) log.stream().filter(line::equals).count();
    }

    /** The dialog's button of that kind, once the message box shows it. */
    static ScreenItem awaitButton(int kind) throws InterruptedException {
        ScreenItem[] found = new ScreenItem[1];
        assertTrue(eventually(() -> {
            if (GameScreen3.activeDialog != GameScreen3.dialogManager) {
                return false;
            }
            for (ScreenItem item : new ScreenItem[] {GameScreen3.dialogManager.firstChild,
                    GameScreen3.dialogManager.secondChild, GameScreen3.dialogManager.thirdChild}) {
                if (item != null && item.kind == kind) {
                    found[0] = item;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    static Displayable current() {
        return Display.getDisplay(GameMidlet.instance).getCurrent();
    }

    /** The map's '0' key opens the bot menu, its tasks built anew (a box the server shows over the
     *  map takes the keys: it is closed first). */
    static BotMenu botMenu() throws InterruptedException {
        for (int i = 0; i < 5 && !(current() instanceof BotMenu); i++) {
            dismissDialogs();
            press('0');
            eventually(() -> current() instanceof BotMenu, 2000);
        }
        assertTrue(current() instanceof BotMenu, "the bot menu shows");
        return (BotMenu) current();
    }

    /** Picks that entry of the bot menu (the list's select command): its task starts on the map. */
    static BaseTask pick(BotMenu menu, int index) throws InterruptedException {
        menu.setSelectedIndex(index, true);
        menu.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, menu);
        assertTrue(eventually(() -> current() == GameCanvas.instance), "back on the map");
        return menu.taskAt(index);
    }

    /** Opens that Options form of the bot menu (its form command), once it shows. */
    static Displayable options(BotMenu menu, int number) throws InterruptedException {
        menu.commandAction(menu.formCommands[number - 1], menu);
        assertTrue(eventually(() -> current() != menu), "the form shows");
        return current();
    }

    /** The bot menu's Cancel: the running task stops, the map shows again. */
    static void cancelTask() throws InterruptedException {
        BotMenu menu = botMenu();
        menu.commandAction(menu.stopCommand, menu);
        assertTrue(eventually(() -> current() == GameCanvas.instance), "back on the map");
    }

    /** Waits until the server has heard nothing new for a second; the size of its log then. */
    static int quiet(GameServer server) throws InterruptedException {
        int size = -1;
        for (int i = 0; i < 60 && size != server.log().size(); i++) {
            size = server.log().size();
            Thread.sleep(1000);
        }
        return server.log().size();
    }

    static int indexOf(BotMenu menu, Class<?> kind) {
        for (int i = 0; i < menu.size(); i++) {
            if (kind.isInstance(menu.taskAt(i))) {
                return i;
            }
        }
        throw new AssertionError(kind);
    }

    static Actor actor(int id, int type, int x, int y) {
        // what the map data leaves: a sprite entry for every monster type on the map
        if (Actor.sprites == null) {
            Actor.sprites = new RemoteSession2[256];
        }
        if (Actor.sprites[type] == null) {
            Actor.sprites[type] = new RemoteSession2();
        }
        return new Actor((short) id, false, false, false, false, false, type, 0, 0, 0, 0, (short) x, (short) y,
                (byte) 3, (byte) 0, false, false);
    }

    /** A declared field's value, private or not (owner null for a static field). */
    static Object field(Class<?> type, Object owner, String name) {
        try {
            return declared(type, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        declared(type, name).set(owner, value);
    }

    private static Field declared(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Fills the account form's fields as typed (setText throws on a password field while its mask is hidden). */
    static void fill(LoginScreen2 form, String... texts) throws ReflectiveOperationException {
        String[] names = {"nameField", "passwordField", "serverField", "hostField"};
        for (int i = 0; i < texts.length; i++) {
            set(TextInputField.class, field(LoginScreen2.class, form, names[i]), "text", texts[i]);
        }
    }

    /** The form's command of this type. */
    static Command command(Displayable form, int type) throws ReflectiveOperationException {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(form)) {
            if (((Command) c).getCommandType() == type) {
                return (Command) c;
            }
        }
        throw new AssertionError("no command of type " + type);
    }

    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    static byte[] body(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writer.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    /** An 8x8 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
