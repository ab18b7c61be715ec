package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Job 18, the upgrade task ('Auto đập đồ: +N'), as a player runs it: the level it upgrades to is
 * chosen in Options 1, named in its entry of the bot menu and read back when the menu is made
 * again; started from the map's '0' key, it goes to the smith's map and upgrades the sword the
 * server says the player wears with the stones of the bag the server sent, and is stopped with
 * Cancel. With the auto upgrade of Options 5 on, the same entry runs the pass over every worn item
 * instead.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartB2UpgradeTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        patience = 20000;
        server = startBehindGate();
        enterAs("smith");
    }

    @AfterAll
    static void stop() throws Exception {
        BaseTask.stop();
        server.close();
    }

    @Test
    @Order(1)
    void upgradeTaskTakesTheLevelOfOptions1AndUpgradesTheWornSwordWhileStonesLast() throws Exception {
        GameState me = GameState.getInstance();
        assertTrue(eventually(() -> me.posts.length == 10 && me.posts[3] != null && me.posts[3].stage == 0));
        BotMenu menu = botMenu();
        int upgrade = indexOf(menu, RouteBot.class);
        assertTrue(menu.getString(upgrade).endsWith("+4"));
        // Options 1: the highest level becomes 5, and the entry says so
        OptionsForm form = (OptionsForm) options(menu, 1);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() == GameCanvas.instance));
        menu = botMenu();
        assertTrue(menu.getString(upgrade).endsWith("+5"));

        // it goes to the smith's map; each stone of the bag takes the sword up a stage there; the
        // grade-1 stones it has carry it to +3, where it waits for better ones
        pick(menu, upgrade);
        assertTrue(server.await("travel " + Settings.upgradeMapId, 10000));
        assertTrue(server.await("npc 6 0 0", 10000));
        assertTrue(eventually(() -> me.posts[3] != null && me.posts[3].stage == 3, 30000));
        assertEquals(3, count(server.log(), "choose 3"));
        assertTrue(eventually(() -> GameScreen3.activeDialog != null)); // the last answer shows
        dismissDialogs();
        cancelTask();
        assertTrue(eventually(() -> BaseTask.current == null));
    }

    @Test
    @Order(2)
    void theChosenLevelIsReadBackWhenTheMenuIsMadeAfterARestart() throws Exception {
        RouteBot.cinitclone(); // what a restart leaves: the level it starts with
        BotMenu menu = botMenu();
        assertTrue(menu.getString(indexOf(menu, RouteBot.class)).endsWith("+5"));
        cancelTask();
    }

    @Test
    @Order(3)
    void withAutoUpgradeOnThePassRaisesTheWornItemItMayStillRaise() throws Exception {
        GameState me = GameState.getInstance();
        int[] before = new int[me.posts.length];
        for (int i = 0; i < before.length; i++) {
            before[i] = me.posts[i] == null ? -1 : me.posts[i].stage;
        }
        // Options 5: auto upgrade on, items up to +6 (the sword, made for +5 at most, is left)
        SettingsForm4 form = (SettingsForm4) options(botMenu(), 5);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(2, true);
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() == GameCanvas.instance));
        int begun = server.log().size();
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, RouteBot.class));
        // the pass buys the key its storage needs from the smith's helper, then upgrades the worn
        // item of the lowest stage below +6 with the stones left, and puts it back on
        assertTrue(eventually(() -> raised(before, me.posts) == 1 && me.posts[3].stage == before[3], 30000));
        assertTrue(server.log().subList(begun, server.log().size()).stream().anyMatch(l -> l.startsWith("shop ")));
        dismissDialogs();
        cancelTask();
    }

    private static int raised(int[] before, Post[] posts) {
        int n = 0;
        for (int i = 0; i < before.length; i++) {
            n += posts[i] != null && posts[i].stage == before[i] + 1 ? 1 : 0;
        }
        return n;
    }
}
