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
 * the MIDlet behind the activation gate and logs in to the stand-in game server; and holds the
 * waits, reflection and small builders the tests share.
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

    /** A stand-in game server on a free port below 32768: the server list keeps the port in a short. */
    static GameServer gameServer() throws IOException {
        while (true) {
            try {
                return new GameServer(20000 + new Random().nextInt(12000));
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

    /** The check's success path's own steps: save the list, wipe the caches, build the screens, show the login menu. */
    static void behindGate() {
        GameMidlet.saveItems();
        RecordStoreSync.deleteAll();
        GameScreen3.initObjects();
        GameScreen3.mainMenu.enter();
    }

    /** A stand-in game server, and the MIDlet started behind the gate with the "Local" list pointing at it. */
    static GameServer startBehindGate() throws Exception {
        GameServer server = gameServer();
        startMidlet();
        serverList(server.port());
        behindGate();
        return server;
    }

    /** Logs in from the login menu. */
    static void login(String user, String password) {
        GameScreen3.mainMenu.deliver(20000, null);
        LoginScreen.primaryText = user;
        LoginScreen.secondaryText = password;
        GameScreen3.mainMenu.deliver(1003, null);
    }

    /** Once the character list is shown, plays the first character. */
    static void playFirstCharacter() throws InterruptedException {
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScene.pickRandomFont()));
        GameScene.pickRandomFont().selected = 0;
        GameScene.pickRandomFont().deliver(1000, null);
    }

    /** Logs in with the password "secret" and plays the first character, until the game has it. */
    static void enterAs(String user) throws InterruptedException {
        login(user, "secret");
        playFirstCharacter();
        assertTrue(eventually(() -> user.equals(GameState.getInstance().name)));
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
