package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import stub.GameServer;
import stub.SmsConnector;

/**
 * Jobs 6, 11, 13, 14 and 15 through the program's own code against the stand-in game server and
 * the SMS stand-in. The program starts as usual; the activation check stays in force (nothing
 * answers it here), so the tests begin behind it: they put the server list where its success path
 * puts it and take the same steps it takes, then use the login menu.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartNJobsTest {

    private static int port;

    private static GameServer server;
    private static GameMidlet midlet;
    private static final List<String> requests = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("game.host", "127.0.0.1");
        Emulator.init();
        // a free port below 32768: the server list keeps the port in a short
        while (server == null) {
            port = 20000 + new Random().nextInt(12000);
            try {
                server = new GameServer(port);
            } catch (BindException taken) {
                // try another
            }
        }
        SmsConnector.register();
        midlet = new GameMidlet();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        // what the activation check's success path leaves: the server list, saved; caches wiped;
        // screens built; the login menu shown. The list points at this machine (the connect URL's
        // prefix and separator are hidden strings, so the entry carries them).
        GameMidlet.itemNames = new String[] {"Local"};
        GameMidlet.itemValues = new String[] {"socket://127.0.0.1:"};
        GameMidlet.itemCodes = new short[] {(short) port};
        GameMidlet.itemFlags = new byte[] {0};
        GameMidlet.itemIds = new int[] {0};
        GameMidlet.saveItems();
        RecordStoreSync.deleteAll();
        GameScreen3.initObjects();
        GameScreen3.mainMenu.enter();
        // record what the platform is asked to do instead of doing it
        MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
                MicroEmulator.class.getClassLoader(), new Class<?>[] {MicroEmulator.class}, (p, m, a) -> {
                    if (m.getName().equals("platformRequest") || m.getName().equals("notifyDestroyed")) {
                        synchronized (requests) {
                            requests.add(m.getName() + (m.getName().equals("platformRequest") ? " " + a[0] : ""));
                        }
                        return m.getReturnType() == boolean.class ? false : null;
                    }
                    return m.invoke(emulator, a);
                }));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job6LoginFromTheLoginMenu() throws Exception {
        login("alice", "secret");
        assertTrue(server.await("login alice", 15000));
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScene.pickRandomFont()));
        assertEquals("alice", GameScene.pickRandomFont().names[0]);
        assertTrue(server.log().contains("client-info"));

        disconnect();
        login("alice", "wrong");
        assertTrue(eventually(() -> shown("Wrong password")));
    }

    @Test
    @Order(2)
    void job11ChatSendsAtMostOncePerSecond() throws Exception {
        enterGame();
        NetworkClient chat = NetworkClient.getInstance();
        GameScreen3.activeDialog = null;
        chat.connect('h', GameScreen3.getInstance(), "");
        chat.buffer.setText("hello");
        chat.deliver(8000, null);
        chat.buffer.setText("again");
        chat.deliver(8000, null);
        Thread.sleep(1100);
        chat.buffer.setText("later");
        chat.deliver(8000, null);
        assertTrue(server.await("chat later", 5000));
        assertEquals(List.of("chat hello", "chat later"), server.log().stream().filter(l -> l.startsWith("chat")).toList());
    }

    @Test
    @Order(3)
    void job13ServerLinkOpensTheUrlThenQuits() throws Exception {
        enterGame();
        server.sendLink("Visit the site?", "http://127.0.0.1/page");
        ScreenItem ok = awaitButton(8881);
        ok.activate();
        assertTrue(eventually(() -> requests.contains("notifyDestroyed")));
        assertEquals(List.of("platformRequest http://127.0.0.1/page", "notifyDestroyed"), requests);
        assertTrue(isDestroyed());
    }

    @Test
    @Order(4)
    void job14SmsPurchaseIsRefusedWhileUnpaid() throws Exception {
        enterGame();
        server.sendSms("Buy 100 gold?", 7777, "GOLD 100");
        awaitButton(8883).activate();
        assertTrue(eventually(() -> !SmsConnector.attempts.isEmpty()));
        assertTrue(SmsConnector.attempts.get(0).endsWith("7777|GOLD 100"), SmsConnector.attempts.get(0));
        // unpaid: the failure callback's message is shown, not the success one
        assertTrue(eventually(() -> shown(Labels.expiredText)));
    }

    @Test
    @Order(5)
    void job15DisconnectPromptThenAutoRelogin() throws Exception {
        enterGame();
        int logins = count("login alice");
        int selects = count("select alice");
        server.dropAll();
        ScreenItem reconnect = awaitButton(8880);
        reconnect.activate();
        assertTrue(eventually(() -> count("login alice") > logins && count("select alice") > selects, 30000));
        assertTrue(eventually(() -> !PacketHandler.active, 30000));
    }

    private static void login(String user, String password) {
        GameScreen3.mainMenu.deliver(20000, null);
        LoginScreen.primaryText = user;
        LoginScreen.secondaryText = password;
        GameScreen3.mainMenu.deliver(1003, null);
    }

    private static void enterGame() throws Exception {
        if (ConnectionManager.getInstance().isConnected() && GameState.getInstance().name != null) {
            return;
        }
        disconnect();
        login("alice", "secret");
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScene.pickRandomFont()));
        GameScene.pickRandomFont().selected = 0;
        GameScene.pickRandomFont().deliver(1000, null);
        assertTrue(eventually(() -> "alice".equals(GameState.getInstance().name)));
    }

    // the old reader must see its session closed before a new one opens on the shared connection
    private static void disconnect() throws InterruptedException {
        ConnectionManager.getInstance().disconnect();
        Thread.sleep(500);
    }

    private static int count(String line) {
        return (int) server.log().stream().filter(line::equals).count();
    }

    private static ScreenItem awaitButton(int kind) throws Exception {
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

    // the dialog shows this text: its lines are what the same box lays out for the text
    private static boolean shown(String text) {
        MessageBox probe = new MessageBox();
        probe.layout(text, null, null, null);
        return GameScreen3.activeDialog == GameScreen3.dialogManager
                && Arrays.equals(lines(probe), lines(GameScreen3.dialogManager));
    }

    private static String[] lines(MessageBox box) {
        try {
            Field lines = MessageBox.class.getDeclaredField("lines");
            lines.setAccessible(true);
            return (String[]) lines.get(box);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean isDestroyed() throws ReflectiveOperationException {
        Field destroyed = MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        return destroyed.getBoolean(midlet);
    }

    private static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        return eventually(condition, 10000);
    }

    private static boolean eventually(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
