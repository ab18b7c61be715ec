package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Job 18, the bot tasks, as a player runs them: behind the activation gate, in the game as a
 * healer made with keys, every task is started from the bot menu that the map's '0' key opens and
 * stopped with its Cancel; all it reads comes in the stand-in server's packets, and the server
 * answers its requests by changing its own state. One test per family of tasks: party, trade and
 * storage, travel and quests, hunt, combat and caves, the story, PK (the upgrade: PartB2UpgradeTest);
 * then the cave's three stages at level 99, the arena round the lose task plays, and the trade
 * another character opens.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartBJobsTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        patience = 20000;
        server = startBehindGate();
        enterAs("bob", 3); // the healer row: the class whose party revives and buffs the party task does
        GameState me = GameState.getInstance();
        assertTrue(eventually(() -> BaseTask.currentSkill != null && me.items.length > 0 && GameState.tier > 0));
    }

    @AfterAll
    static void stop() throws Exception {
        BaseTask.stop();
        server.close();
    }

    @Test
    @Order(1)
    void partyTaskRevivesTheDeadMemberAndBuffsTheLeaderUntilCancelled() throws Exception {
        int dave = server.addPlayer("dave", 160, 100);
        server.invite("dave");
        assertTrue(eventually(() -> GameScreen3.activeDialog != null));
        press(FIRE);
        assertTrue(eventually(() -> World.partyMembers.size() == 2));
        dismissDialogs();
        server.wound("dave", 100);
        assertTrue(eventually(() -> World.findPlayer(dave).hp == 0));

        BotMenu menu = botMenu();
        pick(menu, menu.size() - 1); // the party task that revives and buffs
        assertTrue(server.await("revive dave", 10000));
        assertTrue(eventually(() -> World.findPlayer(dave).hp == 100));
        assertTrue(server.await("buff ", 10000));
        cancelAndHearNothing();
    }

    @Test
    @Order(2)
    void storageTasksStoreAndTakeTheBagAndTheTradeSellsItToTheBuyerNamedInOptions2() throws Exception {
        GameState me = GameState.getInstance();
        int stacks = occupied(me.items);
        assertTrue(stacks > 0);
        // Options 2: an hour of 27 is refused with its alert; corrected, the buyer's name is kept
        SettingsForm form = (SettingsForm) options(botMenu(), 2);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        ((TextField) form.get(1)).setString("27");
        ((TextField) form.get(2)).setString("30");
        ((TextField) form.get(4)).setString("carol");
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() instanceof Alert));
        ((TextField) form.get(1)).setString("5");
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() == GameCanvas.instance));

        // 'Cất đồ' puts the bag in the box, 'Lấy đồ' takes it back
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, WalkBot.class));
        assertTrue(server.await("store ", 10000));
        assertTrue(eventually(() -> occupied(me.items) == 0 && occupied(me.slots) == stacks));
        cancelTask();
        menu = botMenu();
        pick(menu, indexOf(menu, SurfBot.class));
        assertTrue(eventually(() -> occupied(me.items) == stacks && occupied(me.slots) == 0));
        cancelTask();

        // 'Auto giao dịch' names the buyer typed in Options 2, walks up to her and trades her the bag
        server.addPlayer("carol", me.x + 40, me.y);
        menu = botMenu();
        int sell = indexOf(menu, ServerConnection5.class);
        assertTrue(menu.getString(sell).endsWith("/carol"));
        pick(menu, sell);
        assertTrue(server.await("trade carol", 10000));
        assertTrue(server.await("trade done carol " + stacks, 20000));
        assertTrue(eventually(() -> occupied(me.items) == 0 && !CurrentMap.online));
        cancelTask();
    }

    @Test
    @Order(3)
    void travelGoesToTheServersPlaceAndTheQuestsAreAskedForHuntedAndHandedIn() throws Exception {
        // 'Chờ pk' goes to the map and zone the server names (Config); the game goes on on the new map
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, UnitMoveAction.class));
        assertTrue(server.await("travel " + Config.maxItems, 10000));
        assertTrue(server.await("zone " + Config.minLevel, 10000));
        assertTrue(eventually(() -> CurrentMap.mapId == Config.maxItems && CurrentMap.zoneId == Config.minLevel));
        assertSame(World.getInstance(), GameScreen3.currentScreen);
        cancelTask();

        // 'Auto Tà Thú' with no quest asks the quest giver for one, hunts its monsters and stops
        // once the kills are done
        assertTrue(GameState.getInstance().quests.isEmpty());
        menu = botMenu();
        pick(menu, indexOf(menu, SyncWorker5.class));
        assertTrue(server.await("quest 1 ", 10000));
        assertTrue(eventually(() -> BaseTask.current == null, 60000));
        ConnectionManager4 quest = GameState.findConnection(1);
        assertEquals(quest.index, quest.slot);
        assertTrue(count(server.log(), "kill " + quest.kind) >= quest.index);

        // 'Auto Nhiệm vụ hằng ngày' on the giver's map: the giver's line numbers the quest of the
        // day (the entry's count), the task hunts its monsters where it may (not on a combat map),
        // comes back, hands it in and takes the next
        assertTrue(Settings.isValidMap(CurrentMap.mapId));
        menu = botMenu();
        pick(menu, indexOf(menu, SyncClient17.class));
        assertTrue(server.await("quest 0 ", 10000));
        assertTrue(eventually(() -> dailyCount() == 1 && GameState.findConnection(0) != null));
        int map = GameState.findConnection(0).ordinal;
        assertFalse(Settings.isValidMap(map));
        assertTrue(server.await("travel " + map, 10000));
        assertTrue(server.await("quest done 0", 40000));
        assertTrue(eventually(() -> dailyCount() == 2));
        cancelTask();
    }

    @Test
    @Order(4)
    void massacreAttacksTheMonstersOfTheMapUntilCancelled() throws Exception {
        int before = server.log().size();
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, SyncClient20.class));
        assertTrue(eventually(() -> since(before).stream().anyMatch(l -> l.startsWith("kill ")), 30000));
        assertTrue(since(before).contains("skill " + BaseTask.currentSkill.display.worldId));
        cancelAndHearNothing();
    }

    @Test
    @Order(5)
    void caveTaskWaitsWithoutABoxThenFightsOnTheMapOfItsTier() throws Exception {
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, CombatBot.class));
        // its first 15 s it only logs: no box comes over the map, so Cancel stays in reach
        long end = System.currentTimeMillis() + 14000;
        while (System.currentTimeMillis() < end) {
            assertNull(GameScreen3.activeDialog);
            Thread.sleep(200);
        }
        // then it goes to the map of the tier the server gave (158), and fights there with the target
        // list: one attack names the target and its neighbours, up to the skill's most targets
        assertTrue(server.await("travel 158", 15000));
        assertTrue(eventually(() -> CurrentMap.mapId == 158));
        int arrived = server.log().indexOf("travel 158");
        assertTrue(eventually(() -> since(arrived).stream().anyMatch(l -> l.startsWith("attack ") && l.split(" ").length == 3), 20000));
        assertTrue(eventually(() -> since(arrived).stream().anyMatch(l -> l.startsWith("kill ")), 20000));
        assertSame(World.getInstance(), GameScreen3.currentScreen);
        cancelTask();
        assertNull(BaseTask.current);

        // the kills raised the level the server keeps: 'Auto hang động' goes to the cave of its band
        assertTrue(eventually(() -> ConnectionManager2.getLevel() > 0));
        menu = botMenu();
        pick(menu, indexOf(menu, ConnectionManager2.class));
        assertTrue(server.await("travel " + ConnectionManager2.getLevel(), 10000));
        cancelTask();
    }

    @Test
    @Order(6)
    void storyTaskPlaysEachStepOfTheStageTheServerGivesAndGoesOnToTheNext() throws Exception {
        GameState me = GameState.getInstance();
        int stage = me.state;
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, ServerClient5.class));
        // the next stage's task (the server's packet 84) has several steps, each on its own map
        assertTrue(eventually(() -> me.state == stage + 1, 30000));
        int[] steps = me.task.steps;
        assertTrue(steps.length > 1);
        int begun = server.log().size();
        assertTrue(eventually(() -> me.state == stage + 2, 60000));
        cancelTask();
        // it stood on the first step's map; it went to the others in turn
        List<String> travels = since(begun).stream().filter(l -> l.startsWith("travel ")).toList();
        int last = -1;
        for (int step = 1; step < steps.length; step++) {
            int at = travels.indexOf("travel " + steps[step]);
            assertTrue(at > last);
            last = at;
        }
    }

    @Test
    @Order(7)
    void negativePkTaskFlagsThePlayerAtItsPlaceAndFightsThoseStandingThere() throws Exception {
        GameState me = GameState.getInstance();
        // a character the server plays stands on the task's map, next to where the player will be
        int eve = server.addPlayer("eve", Coords.idleState, me.x + 20, me.y);
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, SessionWorker.class));
        assertTrue(server.await("travel " + Coords.idleState, 10000));
        assertTrue(server.await("pk ", 10000));
        assertTrue(eventually(() -> me.state == 3)); // the flag the server answered (the PK tasks' target state)
        assertTrue(eventually(() -> World.findPlayer(eve) != null && World.findPlayer(eve).hp == 0));
        cancelTask();
    }

    @Test
    @Order(8)
    void caveTaskAtLevel99HuntsAndPicksUpStageByStageAndStopsAt61InItsHourWindow() throws Exception {
        server.level("bob", 99); // the server's packet 40 brings the level
        assertTrue(eventually(() -> GameState.getInstance().level == 99));
        // Options 3: stage three's hour window opens at the present hour (and lasts until :59 of the next)
        SettingsForm2 form = (SettingsForm2) options(botMenu(), 3);
        ((TextField) form.get(1)).setString(String.valueOf(ConnectionManager2.getCalendarField(Calendar.HOUR_OF_DAY)));
        ((TextField) form.get(2)).setString("59");
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() == GameCanvas.instance));
        int before = server.log().size();
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, ConnectionManager2.class));
        // each stage hunts its monster on its map and picks up the object it leaves (the server
        // counts it: packet 85); below 61 stage three hunts in the window too
        assertTrue(eventually(() -> inOrder(before, "travel 157", "kill 199", "pick ", "travel 158", "kill 200", "pick ",
                "travel 159", "kill 198", "pick "), 90000));
        assertFalse(since(before).stream().anyMatch(l -> l.startsWith("kill ") && !l.matches("kill (199|200|198)")));
        // the count back at 0 on a stage map: it starts again from 157; at 59, the objects of 157
        // and 158 bring it to 61, and on 159 in the window it hunts no more
        int done = server.log().size();
        server.pickups("bob", 0);
        assertTrue(eventually(() -> since(done).contains("travel 157")));
        server.pickups("bob", 59);
        assertTrue(eventually(() -> inOrder(done, "travel 157", "pick ", "travel 158", "pick ", "travel 159")
                && CurrentMap.mapId == 159, 60000));
        int arrived = server.log().lastIndexOf("travel 159");
        Thread.sleep(5000);
        assertTrue(since(arrived).stream().noneMatch(l -> l.startsWith("hit ") || l.startsWith("attack ")), "no hunt at 61");
        cancelAndHearNothing();
    }

    @Test
    @Order(9)
    void loseArenaTaskSignsUpBetsStandsInTheArenaAndOnceBeatenSignsUpAgain() throws Exception {
        // a character the server plays stands in the town of Options 2: the sign-up pairs the player with him
        server.addPlayer("gus", SettingsForm.startValue, 300, 100);
        int before = server.log().size();
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, AutomationTask.class));
        // it goes to the town and zone of Options 2 (72, 22), walks up to the keeper (npc 5) there
        // and signs up; the answer takes both to the waiting room, where it walks to the gate and
        // bets, which takes both into the arena
        assertTrue(eventually(() -> inOrder(before, "travel " + SettingsForm.startValue, "zone " + SettingsForm.endValue,
                "arena sign-up", "bet " + SettingsForm.difficulty), 30000));
        assertTrue(eventually(() -> CurrentMap.mapId == 111));
        // there it stands and loses: no attack
        int entered = server.log().size();
        Thread.sleep(4000);
        assertTrue(since(entered).stream().noneMatch(l -> l.startsWith("hit ") || l.startsWith("attack ")), "no attack in the arena");
        // beaten, it is back in the town, asks to come back and signs up again
        server.wound("bob", 100000);
        assertTrue(eventually(() -> CurrentMap.mapId != 111));
        assertTrue(eventually(() -> inOrder(entered, "arena over gus", "revive bob", "arena sign-up"), 20000));
        cancelAndHearNothing();
    }

    @Test
    @Order(10)
    void receiveTaskAnswersTheTradeACharacterOpensAndTakesHerStacksUntilCancelled() throws Exception {
        GameState me = GameState.getInstance();
        int stacks = occupied(me.items);
        server.addPlayer("fay", CurrentMap.mapId, me.x + 20, me.y);
        // 'Auto nhận đồ' waits on its map; fay opens a trade to the player offering her two stacks
        BotMenu menu = botMenu();
        pick(menu, indexOf(menu, ServerLink8.class));
        int begun = server.log().size();
        server.openTrade("fay", 0, 1);
        // the task answers with its own (empty) offer and confirms once she has offered
        assertTrue(server.await("trade done fay 2", 20000));
        assertTrue(since(begun).contains("offer 0"));
        assertTrue(eventually(() -> occupied(me.items) == stacks + 2 && !CurrentMap.online));
        cancelTask();
        assertNull(BaseTask.current);
        // cancelled, it leaves the next trade unanswered
        int heard = server.log().size();
        server.openTrade("fay");
        assertTrue(eventually(() -> CurrentMap.online));
        Thread.sleep(3000);
        assertTrue(since(heard).stream().noneMatch(l -> l.startsWith("offer ")), "no offer once cancelled");
    }

    /** The bot menu's Cancel: no task is left, and the server hears nothing more from it. */
    private static void cancelAndHearNothing() throws InterruptedException {
        cancelTask();
        assertNull(BaseTask.current);
        int heard = quiet(server);
        Thread.sleep(1500);
        assertEquals(heard, server.log().size(), "nothing is sent once cancelled");
    }

    private static int dailyCount() {
        return (Integer) field(SyncClient17.class, null, "count");
    }

    /** True once the server's log from that index on holds lines starting so, in this order. */
    private static boolean inOrder(int from, String... starts) {
        int found = 0;
        for (String line : since(from)) {
            if (found < starts.length && line.startsWith(starts[found])) {
                found++;
            }
        }
        return found == starts.length;
    }

    private static List<String> since(int index) {
        List<String> log = server.log();
        return log.subList(index, log.size());
    }

    private static int occupied(Post[] posts) {
        int n = 0;
        for (Post post : posts) {
            n += post == null ? 0 : 1;
        }
        return n;
    }
}
