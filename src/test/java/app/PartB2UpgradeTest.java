package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.GameServer;

/**
 * Job 18, the upgrade/story task (ServerClient5), through the bot menu against the stand-in game
 * server. The activation check stays in force: the run begins behind it (the server list is put
 * where its success path puts it) and logs in from the login menu.
 */
class PartB2UpgradeTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = startBehindGate();
        enterAs("bob");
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
        menu.setSelectedIndex(indexOf(menu, ServerClient5.class), true);
        menu.commandAction(List.SELECT_COMMAND, menu);
        // the upgrade screen is opened, then Cancel: the task ends after the step it is in
        assertTrue(server.await("request -28/-88", 8000));
        menu.commandAction(menu.stopCommand, menu);
        assertNull(BaseTask.current);
        // two attempts while the weapon's stage stays, then the weapon is used
        assertTrue(server.await("request 11", 30000));
        assertEquals(2, count(server.log(), "request 21"));
        assertFalse(eventually(() -> count(server.log(), "request -28/-88") > 1, 3000));
    }

    @Test
    void theTaskEndsItselfOnceThePlayerIsPastTheStory() throws Exception {
        GameState.getInstance().state = 17;
        int before = server.log().size();
        BotMenu menu = BotMenu.getInstance();
        BaseTask task = menu.taskAt(indexOf(menu, ServerClient5.class));
        BaseTask.start(task);
        assertTrue(eventually(() -> BaseTask.current == null, 3000));
        assertEquals(before, server.log().size());
    }
}
