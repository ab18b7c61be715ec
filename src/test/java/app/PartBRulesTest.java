package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules the bot tasks rest on: which monster a hunt picks and when it attacks it, which lying
 * item the event task goes for, the scheduled stop time, and when a task stops.
 */
class PartBRulesTest {

    @BeforeAll
    static void init() throws Exception {
        if (GameMidlet.instance == null) {
            startMidlet();
        }
        serverList(27862);
        GameScreen3.initObjects();
    }

    @AfterEach
    void clear() {
        BaseTask.stop();
        BaseTask.currentSkill = null;
        World.actors.removeAllElements();
        World.connections.removeAllElements();
    }

    @Test
    void huntPicksTheNearestLivingMonsterOfItsTypeWithinRange() {
        GameState me = GameState.getInstance();
        me.x = 100;
        me.y = 100;
        Actor wrongType = actor(1, 4, 105, 100);
        Actor far = actor(2, 9, 100, 180);
        Actor near = actor(3, 9, 130, 110);
        Actor dead = actor(4, 9, 110, 100);
        dead.state = 0;
        Actor dying = actor(5, 9, 112, 100);
        dying.state = 1;
        World.actors.addElement(wrongType);
        World.actors.addElement(far);
        World.actors.addElement(near);
        World.actors.addElement(dead);
        World.actors.addElement(dying);
        BaseTask task = new RemoteShell();
        assertSame(near, task.pointOf(9, 0, 0));
        assertSame(wrongType, task.pointOf(-1, 0, 0));
        assertSame(near, task.pointOf(9, 0, 50));
        assertNull(task.pointOf(9, 0, 20));
        assertNull(task.pointOf(7, 0, 0));
    }

    @Test
    void huntWalksUpToItsTargetAndAttacksItOnlyWithinReachOncePerCooldown() throws Exception {
        GameState me = GameState.getInstance();
        me.x = 100;
        me.y = 100;
        Skill skill = new Skill();
        skill.display = new GameState.Template();
        skill.display.worldId = 7;
        skill.defaultWidth = 48;
        skill.defaultHeight = 24;
        skill.duration = 60000;
        BaseTask.currentSkill = skill;
        BaseTask task = new RemoteShell();
        // without a skill it only walks
        BaseTask.currentSkill = null;
        task.navigate(-1, actor(11, 9, 400, 100), false);
        assertEquals(1, lastQueued().messageId);
        // out of reach: it walks up to the target, then attacks (the skill, then the monster list)
        BaseTask.currentSkill = skill;
        Actor monster = actor(12, 9, 300, 100);
        int queued = queue().size();
        task.navigate(-1, monster, false);
        assertEquals(300, me.x);
        assertEquals(java.util.List.of(1, 41, 60), sent(queued));
        assertSame(monster, me.currentTarget);
        // within reach, but the skill is cooling down: nothing more goes out
        queued = queue().size();
        task.navigate(-1, monster, false);
        assertEquals(java.util.List.of(), sent(queued));
    }

    @Test
    void eventTaskGoesForTheNearestItemItPicksUpWithinReach() throws Exception {
        GameState me = GameState.getInstance();
        me.x = 0;
        me.y = 0;
        Dispatcher.pickKinds.removeAllElements();
        Dispatcher.pickKinds.addElement(Integer.valueOf(19));
        World.connections.addElement(item(11, 19, 60, 80));
        World.connections.addElement(item(12, 19, 300, 400));
        World.connections.addElement(item(13, 19, 30, 40));
        World.connections.addElement(item(14, 1, 20, 0));
        assertFalse(Dispatcher.isListed(item(15, 1, 0, 0).client));
        ConnectionManager2.selectNearest();
        java.io.DataInputStream sent = new java.io.DataInputStream(new java.io.ByteArrayInputStream(lastQueued().toBytes()));
        assertEquals(13, sent.readShort());
        Dispatcher.pickKinds.removeAllElements();
    }

    @Test
    void scheduledStopFiresOnlyAtTheSetHourAndMinute() throws Exception {
        SyncClient20 task = new SyncClient20();
        task.setup(0, CurrentMap.mapId + 1, CurrentMap.zoneId);
        GameState.getInstance().hp = 100;
        SettingsForm2.secondOption = true;
        SettingsForm2.thirdOption = false;
        SettingsForm2.fifthOption = false;
        int hour = ConnectionManager2.getCalendarField(Calendar.HOUR_OF_DAY);
        int minute = ConnectionManager2.getCalendarField(Calendar.MINUTE);
        SettingsForm2.secondValue = hour;
        SettingsForm2.firstValue = (minute + 30) % 60;
        GameScreen3.currentScreen = null;
        task.update();
        assertFalse(GameScreen3.currentScreen == GameScreen3.mainMenu);
        SettingsForm2.firstValue = minute;
        task.update();
        if (ConnectionManager2.getCalendarField(Calendar.MINUTE) == minute) {
            assertSame(GameScreen3.mainMenu, GameScreen3.currentScreen);
        }
        SettingsForm2.secondOption = false;
    }

    @Test
    void aTaskStopsWhenCancelledOrReplacedAndActsOnlyForALivingPlayer() throws Exception {
        GameState dead = new GameState();
        dead.hp = 0;
        assertTrue(BaseTask.shouldStop(null));
        assertTrue(BaseTask.shouldStop(dead));
        dead.hp = 1;
        assertFalse(BaseTask.shouldStop(dead));

        BaseTask first = new SessionWorker();
        BaseTask second = new SessionWorker();
        BaseTask.start(first);
        assertSame(first, BaseTask.current);
        BaseTask.start(second);
        assertSame(second, BaseTask.current);
        BaseTask.stop();
        assertNull(BaseTask.current);
    }

    @Test
    void dailyQuestsStopAfterTheTwentiethQuest() throws Exception {
        SyncClient17 quests = new SyncClient17();
        BaseTask.start(quests);
        set(SyncClient17.class, null, "count", 21);
        quests.update();
        assertNull(BaseTask.current);
    }

    private static ServerConnector6 item(int id, int kind, int x, int y) {
        ServerConnector6 item = new ServerConnector6((short) id, (short) 0, x, y);
        item.client = new ServerConnection4((short) id, (byte) 0, (byte) kind, "", "", (byte) 0, (short) 0, (short) 0, false);
        return item;
    }

    private static java.util.Vector<?> queue() throws Exception {
        Object q = field(ConnectionManager.class, ConnectionManager.getInstance(), "queue");
        Object s = field(q.getClass(), q, "session");
        return (java.util.Vector<?>) field(s.getClass(), s, "pending");
    }

    private static Packet lastQueued() throws Exception {
        return (Packet) queue().lastElement();
    }

    /** The types of the packets queued since the queue held that many. */
    private static java.util.List<Integer> sent(int from) throws Exception {
        java.util.List<Integer> types = new java.util.ArrayList<>();
        java.util.Vector<?> queue = queue();
        for (int i = from; i < queue.size(); i++) {
            types.add((int) ((Packet) queue.elementAt(i)).messageId);
        }
        return types;
    }
}
