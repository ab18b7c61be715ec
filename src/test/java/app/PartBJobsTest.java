package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.GameServer;

/**
 * Job 18 through the program's own code against the stand-in game server: the bot menu starts the
 * chosen task on the map and Cancel stops it; then one step of each other task kind. The
 * activation check stays in force, so the run begins behind it (the server list is put where its
 * success path puts it) and logs in from the login menu.
 */
class PartBJobsTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = startBehindGate();
        enterAs("bob");
        GameState.getInstance().hp = 100;
    }

    @AfterAll
    static void stop() throws Exception {
        BaseTask.stop();
        server.close();
    }

    @AfterEach
    void stopTask() throws Exception {
        BaseTask.stop();
        quiet();
    }

    @Test
    void botMenuRunsTheChosenTaskOnTheMapAndCancelStopsIt() throws Exception {
        GameState me = GameState.getInstance();
        Post offered = new Post();
        offered.rank = 7;
        me.slots = new Post[] {null, offered};
        Actor npc = actor(5, 0, me.x + 200, me.y);
        World.actors.addElement(npc);
        // the '0' key on the map opens the bot menu (a message box over the map would take the key)
        GameScreen3.activeDialog = null;
        GameScreen3.keyPressed[0] = true;
        assertTrue(eventually(() -> current() instanceof BotMenu));
        BotMenu menu = (BotMenu) current();
        menu.setSelectedIndex(indexOf(menu, SurfBot.class), true);
        menu.commandAction(List.SELECT_COMMAND, menu);

        assertTrue(server.await("move " + npc.posX + " " + npc.posY, 8000));
        assertTrue(server.await("request 94", 8000));
        assertTrue(server.await("request 16", 8000));
        assertSame(GameCanvas.instance, current());

        menu.commandAction(menu.stopCommand, menu);
        assertNull(BaseTask.current);
        int sent = quiet();
        Thread.sleep(1500);
        assertEquals(sent, server.log().size());
        World.actors.removeElement(npc);
    }

    @Test
    void huntWalksToTheNearestMonsterOfItsType() throws Exception {
        GameState me = GameState.getInstance();
        RemoteShell hunt = new RemoteShell();
        hunt.reset();
        GameState.targetX = 9;
        Actor far = actor(1, 9, me.x + 150, me.y);
        Actor near = actor(2, 9, me.x + 40, me.y);
        Actor other = actor(3, 4, me.x + 10, me.y);
        World.actors.addElement(far);
        World.actors.addElement(near);
        World.actors.addElement(other);
        hunt.update();
        assertTrue(server.await("move " + near.posX + " " + near.posY, 5000));
        assertSame(near, hunt.target());
        World.actors.removeElement(far);
        World.actors.removeElement(near);
        World.actors.removeElement(other);
    }

    @Test
    void travelAsksForTheTaskMapWhenThePlayerIsElsewhere() throws Exception {
        UnitMoveAction travel = new UnitMoveAction(0);
        travel.targetMap = CurrentMap.mapId + 1;
        int before = server.log().size();
        travel.update();
        assertTrue(eventually(() -> server.log().subList(before, server.log().size()).stream().anyMatch(l -> l.startsWith("travel "))));
        assertTrue(server.log().subList(before, server.log().size()).stream().noneMatch(l -> l.startsWith("move")));
    }

    @Test
    void pvpAttacksTheNearestPlayerWithTheCurrentSkill() throws Exception {
        GameState me = GameState.getInstance();
        GameState enemy = new GameState();
        enemy.hp = 50;
        enemy.x = me.x + 30;
        enemy.y = me.y;
        World.players.addElement(enemy);
        BaseTask.currentSkill = skill(12);
        ServerConnector10 pk = new ServerConnector10();
        pk.reset();
        pk.update();
        assertTrue(server.await("request 41", 5000));
        assertTrue(server.await("request 61", 5000));
        World.players.removeElement(enemy);
        BaseTask.currentSkill = null;
    }

    @Test
    void sellWalksUpToTheBuyerAndAsksForTheTrade() throws Exception {
        GameState me = GameState.getInstance();
        GameState buyer = new GameState();
        buyer.name = "carol";
        buyer.id = 77;
        buyer.x = me.x + 20;
        buyer.y = me.y;
        World.players.addElement(buyer);
        Post item = new Post();
        item.template = new GameState.Template();
        item.template.id = 3;
        me.items = new Post[] {item};
        ServerConnection5 sell = new ServerConnection5("carol", 3);
        sell.update();
        assertTrue(server.await("request 43", 5000));
        World.players.removeElement(buyer);
    }

    @Test
    void rankRequestFromTheMenuUsesTheFirstOccupiedSlot() throws Exception {
        Post owner = new Post();
        owner.rank = 1;
        owner.level = 1;
        GameState.getInstance().slots = new Post[] {null, owner};
        FrameState.owner = 100L;
        BotMenu menu = BotMenu.getInstance();
        menu.commandAction(menu.rankCommand, menu);
        assertTrue(server.await("request 11", 5000));
    }

    static Skill skill(int id) {
        Skill skill = new Skill();
        skill.display = new GameState.Template();
        skill.display.worldId = id;
        skill.display.type = 1;
        skill.defaultWidth = 60;
        skill.defaultHeight = 60;
        return skill;
    }

    /** Waits until the server has heard nothing new for a second; returns the log's size. */
    private static int quiet() throws InterruptedException {
        int size = -1;
        for (int i = 0; i < 60 && size != server.log().size(); i++) {
            size = server.log().size();
            Thread.sleep(1000);
        }
        return server.log().size();
    }
}
