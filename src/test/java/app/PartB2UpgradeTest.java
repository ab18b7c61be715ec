package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

import stub.GameServer;

/**
 * Job 18, the upgrade/story task (ServerClient5), through the bot menu against the stand-in game
 * server. The activation check stays in force: the run begins behind it (the server list is put
 * where its success path puts it) and logs in from the login menu.
 */
class PartB2UpgradeTest {

    private static final int PORT = 27871;

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("game.host", "127.0.0.1");
        Emulator.init();
        server = new GameServer(PORT);
        GameMidlet midlet = new GameMidlet();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        GameMidlet.itemNames = new String[] {"Local"};
        GameMidlet.itemValues = new String[] {"socket://127.0.0.1:"};
        GameMidlet.itemCodes = new short[] {PORT};
        GameMidlet.itemFlags = new byte[] {0};
        GameMidlet.itemIds = new int[] {0};
        GameMidlet.saveItems();
        RecordStoreSync.deleteAll();
        GameScreen3.initObjects();
        GameScreen3.mainMenu.enter();
        GameScreen3.mainMenu.deliver(20000, null);
        LoginScreen.primaryText = "bob";
        LoginScreen.secondaryText = "secret";
        GameScreen3.mainMenu.deliver(1003, null);
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScene.pickRandomFont(), 10000));
        GameScene.pickRandomFont().selected = 0;
        GameScene.pickRandomFont().deliver(1000, null);
        assertTrue(eventually(() -> "bob".equals(GameState.getInstance().name), 10000));
    }

    @AfterAll
    static void stop() throws Exception {
        BaseTask.stop();
        server.close();
    }

    @Test
    void upgradeStageSendsTheClassWeaponForUpgradeAndCancelEndsTheTask() throws Exception {
        GameState me = GameState.getInstance();
        me.state = 12;
        me.task = new GameState.Task();
        me.task.step = 1;
        me.profession = new GameState.Template();
        Post weapon = new Post();
        weapon.template = new GameState.Template();
        weapon.template.id = 194;
        weapon.stage = 3;
        me.items = new Post[] {weapon};
        me.slots = new Post[10];
        CurrentMap.mapId = 22;

        BotMenu menu = BotMenu.getInstance();
        menu.setSelectedIndex(indexOfUpgradeTask(menu), true);
        menu.commandAction(List.SELECT_COMMAND, menu);
        // the upgrade screen is opened, then Cancel: the task ends after the step it is in
        assertTrue(server.await("request -28/-88", 8000));
        menu.commandAction(menu.stopCommand, menu);
        assertNull(BaseTask.current);
        // two attempts while the weapon's stage stays, then the weapon is used
        assertTrue(server.await("request 11", 30000));
        assertEquals(2, server.log().stream().filter("request 21"::equals).count());
        assertFalse(eventually(() -> server.log().stream().filter("request -28/-88"::equals).count() > 1, 3000));
    }

    @Test
    void theTaskEndsItselfOnceThePlayerIsPastTheStory() throws Exception {
        GameState.getInstance().state = 17;
        int before = server.log().size();
        BotMenu menu = BotMenu.getInstance();
        BaseTask task = menu.taskAt(indexOfUpgradeTask(menu));
        BaseTask.start(task);
        assertTrue(eventually(() -> BaseTask.current == null, 3000));
        assertEquals(before, server.log().size());
    }

    private static int indexOfUpgradeTask(BotMenu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.taskAt(i) instanceof ServerClient5) {
                return i;
            }
        }
        throw new AssertionError("no upgrade task in the bot menu");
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
