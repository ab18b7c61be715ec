package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.microedition.lcdui.Alert;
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
 * The rules the bot tasks rest on, in the game against the stand-in server (the player, its skill,
 * the monsters and the items lying on the map come in its packets): which monster a hunt picks,
 * that it attacks one within reach where it stands and once per cooldown, which lying item the
 * event task goes for, when a task stops, the end of the daily quests, the place Options 2 takes
 * and the scheduled stop time.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartBRulesTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        patience = 20000;
        server = startBehindGate();
        enterAs("rules");
        assertTrue(eventually(() -> BaseTask.currentSkill != null));
    }

    @AfterAll
    static void stop() throws Exception {
        BaseTask.stop();
        server.close();
    }

    @Test
    @Order(0)
    void combatSendsNoAttackWhenNoMonsterMayBeTargeted() throws Exception {
        GameState me = GameState.getInstance();
        spawn(120, 199, me.x + 600, me.y); // a cave stage's own monster: the combat task leaves it alone
        int heard = quiet(server);
        new CombatBot().attackTarget();
        Thread.sleep(500);
        assertNull(me.currentTarget);
        assertEquals(heard, server.log().size());
    }

    @Test
    @Order(1)
    void huntPicksTheNearestMonsterOfItsTypeWithinRange() throws Exception {
        GameState me = GameState.getInstance();
        Actor wrongType = spawn(121, 4, me.x + 5, me.y);
        spawn(122, 9, me.x, me.y + 80);
        Actor near = spawn(123, 9, me.x + 30, me.y + 10);
        BaseTask task = new RemoteShell();
        assertSame(near, task.pointOf(9, 0, 0));
        assertSame(wrongType, task.pointOf(-1, 0, 0));
        assertSame(near, task.pointOf(9, 0, 50));
        assertNull(task.pointOf(9, 0, 20));
        assertNull(task.pointOf(7, 0, 0));
    }

    @Test
    @Order(2)
    void huntAttacksAMonsterWithinReachWhereItStandsOncePerCooldown() throws Exception {
        GameState me = GameState.getInstance();
        int x = me.x;
        Actor monster = spawn(124, 11, x + BaseTask.currentSkill.defaultWidth / 2, me.y);
        int heard = server.log().size();
        BaseTask task = new RemoteShell();
        task.navigate(-1, monster, false);
        task.navigate(-1, monster, false); // within the skill's cooldown: nothing more goes out
        assertTrue(server.await("attack 124", 5000));
        Thread.sleep(500);
        List<String> log = server.log().subList(heard, server.log().size());
        assertEquals(1, count(log, "attack 124"));
        assertTrue(log.stream().noneMatch(l -> l.startsWith("move ")));
        assertEquals(x, me.x);
        assertSame(monster, me.currentTarget);
    }

    @Test
    @Order(3)
    void eventTaskGoesForTheNearestItemItPicksUpWithinReach() throws Exception {
        GameState me = GameState.getInstance();
        Dispatcher.pickKinds.removeAllElements();
        Dispatcher.pickKinds.addElement(Integer.valueOf(19)); // the kind of the server's object type 3
        int lying = World.connections.size();
        server.object(11, 3, me.x + 60, me.y + 80);
        server.object(12, 3, me.x + 300, me.y + 400);
        server.object(13, 3, me.x + 30, me.y + 40);
        server.object(14, 1, me.x + 20, me.y);
        assertTrue(eventually(() -> World.connections.size() == lying + 4));
        assertFalse(Dispatcher.isListed(((ServerConnector6) World.connections.lastElement()).client));
        ConnectionManager2.selectNearest();
        assertTrue(server.await("pick 13", 5000));
        Dispatcher.pickKinds.removeAllElements();
    }

    @Test
    @Order(4)
    void aTaskStopsWhenCancelledOrReplacedAndActsOnlyForALivingPlayer() throws Exception {
        GameState dead = new GameState();
        dead.hp = 0;
        assertTrue(BaseTask.shouldStop(null));
        assertTrue(BaseTask.shouldStop(dead));
        dead.hp = 1;
        assertFalse(BaseTask.shouldStop(dead));

        BaseTask first = new ServerConnector10();
        BaseTask second = new ServerConnector10();
        BaseTask.start(first);
        assertSame(first, BaseTask.current);
        BaseTask.start(second);
        assertSame(second, BaseTask.current);
        BaseTask.stop();
        assertNull(BaseTask.current);
    }

    @Test
    @Order(5)
    void dailyQuestsEndOnTheGiversLineThatTheDaysQuestsAreDone() throws Exception {
        BaseTask.start(new SyncClient17());
        SyncClient17.handleLine(((String[]) field(SyncClient17.class, null, "strings"))[0]);
        assertTrue(eventually(() -> BaseTask.current == null));
    }

    @Test
    @Order(6)
    void options2RefusesATownBeyondTheServersTableAndKeepsTheOldOne() throws Exception {
        int town = SettingsForm.startValue;
        assertTrue(Settings.flags.length > 0 && Settings.flags.length < 900); // the server's table came
        SettingsForm form = (SettingsForm) options(botMenu(), 2);
        ((TextField) form.get(5)).setString("900");
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> current() instanceof Alert));
        assertEquals(town, SettingsForm.startValue);
        form.commandAction(command(form, Command.CANCEL), form);
    }

    @Test
    @Order(7)
    void scheduledStopFiresOnlyAtTheSetHourAndMinute() throws Exception {
        SyncClient20 task = new SyncClient20();
        task.setup(0, CurrentMap.mapId, CurrentMap.zoneId);
        SettingsForm2.secondOption = true;
        SettingsForm2.thirdOption = false;
        SettingsForm2.fifthOption = false;
        int hour = ConnectionManager2.getCalendarField(Calendar.HOUR_OF_DAY);
        int minute = ConnectionManager2.getCalendarField(Calendar.MINUTE);
        SettingsForm2.secondValue = hour;
        SettingsForm2.firstValue = (minute + 30) % 60;
        task.update();
        assertSame(World.getInstance(), GameScreen3.currentScreen);
        SettingsForm2.firstValue = minute;
        task.update();
        if (ConnectionManager2.getCalendarField(Calendar.MINUTE) == minute) {
            assertSame(GameScreen3.mainMenu, GameScreen3.currentScreen);
        }
        SettingsForm2.secondOption = false;
    }

    @Test
    @Order(8)
    void aCreatureOfClip167SpawnsTheSecondEffectOfItsPair() throws Exception {
        GameState me = GameState.getInstance();
        Actor creature = spawn(125, 167, me.x + 300, me.y); // clips 166 and 167 spawn effects 103 and 105
        creature.sendCommand();
        assertTrue(Arrays.stream(ClientBase.sessionList.toArray()).anyMatch(e -> e instanceof AnimatedEffect
                && field(AnimatedEffect.class, e, "animation") == World.animations[105]));
    }

    /** A monster the server puts on the map, once the client has it. */
    private static Actor spawn(int id, int type, int x, int y) throws Exception {
        server.spawnActor(id, type, x, y);
        assertTrue(eventually(() -> Actor.findById((short) id) != null));
        return Actor.findById((short) id);
    }
}
