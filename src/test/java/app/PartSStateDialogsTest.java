package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Job 12 (beside the redeem code, PartC2JobsTest) and the state the other jobs read: the player's and the world's state come in
 * the stand-in server's packets, and each in-game dialog is opened by the server, filled in with
 * keys, changes the server's state and shows its answer. Behind the gate, in the game as carol,
 * with bob (a character the server plays) on the map.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartSStateDialogsTest {

    private static GameServer server;
    private static int bob;

    @BeforeAll
    static void start() throws Exception {
        server = startBehindGate();
        enterAs("carol");
        bob = server.addPlayer("bob", 140, 100);
        assertTrue(eventually(() -> World.findPlayer(bob) != null && World.findPlayer(bob).hp == 100));
        assertTrue(eventually(() -> GameScreen3.activeDialog == null));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void theServersStatePacketsFillWhatTheGameReads() throws Exception {
        GameState me = GameState.getInstance();
        assertTrue(eventually(() -> me.hp == 100 && me.items.length == 8 && BaseTask.currentSkill != null));
        assertEquals(100, me.money);
        assertEquals(me.money, me.gold);
        assertEquals(1, me.level);
        assertEquals(17, me.items[0].template.id);
        assertSame(me.items, me.reserves);
        assertEquals(5, me.inventory[0].count);
        assertNull(me.items[2]);
        // what the bot tasks index: the skill's text, the tables, the map's ground and walls
        assertSame(me.skills.elementAt(0), BaseTask.currentSkill);
        assertEquals("Strike", World.skillTexts[BaseTask.currentSkill.display.worldId]);
        assertTrue(World.weights[me.slot] > 0 && World.limits.length == 16 && World.stoneValues.length == 16);
        assertTrue(World.isObstacle(100, 5 * World.TILE, World.WALL));
        assertFalse(World.isObstacle(100, 100, World.WALL));
        assertTrue(Settings.isValidMap(2) && !Settings.isValidMap(1) && Settings.hasZones(3));
        assertEquals(2, Config.maxItems);
        // an actor's attack lowers the hp of the player, as the server counts it
        server.attack(1);
        assertTrue(eventually(() -> me.hp == 90));
    }

    @Test
    @Order(2)
    void goldGivenIsTakenFromThePlayersGold() throws Exception {
        int gold = GameState.getInstance().money;
        answerPrompt(0, "30");
        assertTrue(server.await("gold 30", 5000));
        assertTrue(eventually(() -> GameState.getInstance().money == gold - 30));
        assertTrue(eventually(() -> shown().equals("Gave 30 gold")));
        press(FIRE);
    }

    @Test
    @Order(3)
    void buyingSellingAndSplittingChangeTheBag() throws Exception {
        GameState me = GameState.getInstance();
        int gold = me.money;
        server.offerItem(17);
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager);
        assertTrue(server.await("buy 17 1", 5000));
        assertTrue(eventually(() -> me.inventory[0].count == 6 && me.money == gold - 30));
        assertTrue(eventually(() -> shown().startsWith("Bought 1 ")));
        press(FIRE);
        // a split as large as the stack is refused with its message, and nothing is sent
        server.askSplit(0);
        answer("6");
        assertTrue(eventually(() -> shown().equals(Labels.invalidQuantityText)));
        press(FIRE);
        // so is one sent with nothing typed
        server.askSplit(0);
        answer("");
        assertTrue(eventually(() -> shown().equals(Labels.invalidQuantityText)));
        press(FIRE);
        server.askSplit(0);
        answer("2");
        assertTrue(server.await("split 0 2", 5000));
        assertTrue(eventually(() -> me.inventory[0].count == 4 && me.inventory[2].count == 2 && me.items[2].template.id == 17));
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("split")).count());
        server.offerToBuy(2);
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager);
        assertTrue(server.await("sell 2", 5000));
        assertTrue(eventually(() -> me.items[2] == null && me.money == gold - 30 + 30));
        assertTrue(eventually(() -> shown().startsWith("Sold for ")));
        press(FIRE);
    }

    @Test
    @Order(4)
    void aFriendAddedIsListedAndOneRemovedIsNot() throws Exception {
        server.requestFriend("bob");
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager);
        assertTrue(server.await("friend+ bob", 5000));
        assertTrue(eventually(() -> shown().equals("Friends: bob")));
        press(FIRE);
        server.askRemoveFriend("bob");
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager && !shown().startsWith("Friends"));
        assertTrue(server.await("friend- bob", 5000));
        assertTrue(eventually(() -> shown().equals("Friends: none")));
        press(FIRE);
    }

    @Test
    @Order(5)
    void anInvitationDeclinedOrAcceptedMakesTheParty() throws Exception {
        server.invite("bob");
        key(SOFT_RIGHT, () -> GameScreen3.activeDialog == GameScreen3.dialogManager);
        assertTrue(server.await("decline " + bob, 5000));
        assertTrue(eventually(() -> shown().equals("Declined")));
        press(FIRE);
        assertTrue(World.partyMembers.isEmpty());
        server.invite("bob");
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager && !shown().equals("Declined"));
        assertTrue(server.await("accept " + bob, 5000));
        assertTrue(eventually(() -> World.partyMembers.size() == 2));
        assertSame(World.findPlayer(bob), ((PartyMember) World.partyMembers.elementAt(0)).owner);
        assertSame(GameState.getInstance(), ((PartyMember) World.partyMembers.elementAt(1)).owner);
        assertTrue(eventually(() -> shown().equals("You joined bob's party")));
        press(FIRE);
        // the player's own invitation goes to the server, which keeps it for bob
        server.askInvite("bob");
        key(FIRE, () -> GameScreen3.activeDialog == GameScreen3.dialogManager);
        assertTrue(server.await("invite bob", 5000));
        assertTrue(eventually(() -> shown().equals("Invited bob")));
        press(FIRE);
    }

    @Test
    @Order(6)
    void findPlayerAndRoomsAnswerWithTheServersState() throws Exception {
        answerPrompt(1, "bob");
        assertTrue(server.await("find bob", 5000));
        assertTrue(eventually(() -> shown().equals("bob: map 1 (140, 100)")));
        press(FIRE);
        server.showRooms();
        assertTrue(eventually(() -> GameScreen3.popupMenu.active));
        // the cursor starts on the first room, or on none (-1) where a pointer is used
        for (int i = 0; i < 6 && GameScreen3.popupMenu.cursor != 1; i++) {
            press(DOWN);
        }
        press(FIRE);
        assertTrue(server.await("room Room 2", 5000));
        assertTrue(eventually(() -> shown().equals("You are in Room 2")));
        press(FIRE);
    }

    @Test
    @Order(7)
    void theTwoFieldDialogChangesThePasswordAndRefusesShortNumbers() throws Exception {
        server.askTwoFields(0);
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.numberForm));
        type("secret");
        press(DOWN);
        type("better");
        press(FIRE);
        assertTrue(server.await("password", 5000));
        assertTrue(eventually(() -> shown().equals("Password changed")));
        press(FIRE);
        server.askTwoFields(2);
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.numberForm));
        type("12345");
        press(DOWN);
        type("123456");
        press(FIRE);
        assertTrue(eventually(() -> shown().equals(Labels.tooShortText)));
        press(FIRE);
        assertEquals(0, server.log().stream().filter(l -> l.startsWith("pair")).count());
    }

    @Test
    @Order(8)
    void renameChangesThePlayersName() throws Exception {
        answerPrompt(2, "carla");
        assertTrue(server.await("rename carla", 5000));
        assertTrue(eventually(() -> "carla".equals(GameState.getInstance().name)));
        assertTrue(eventually(() -> shown().equals("You are now carla")));
        press(FIRE);
    }

    @Test
    @Order(9)
    void theTwoFieldLogInOpensTheAccountItNames() throws Exception {
        server.askTwoFields(1);
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.numberForm));
        type("carol");
        press(DOWN);
        type("better");
        press(FIRE);
        assertTrue(server.await("credentials 0", 5000));
        // the account's characters are shown to choose from
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScene.pickRandomFont()));
    }

    // --- helpers

    private static void answerPrompt(int kind, String text) throws Exception {
        server.prompt(kind, "");
        answer(text);
    }

    private static void answer(String text) throws Exception {
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.nameForm));
        type(text);
        press(FIRE);
    }

    /** The text of the message box, while it is the dialog shown. */
    private static String shown() {
        return GameScreen3.activeDialog != GameScreen3.dialogManager ? ""
                : String.join(" ", (String[]) field(MessageBox.class, GameScreen3.dialogManager, "lines"));
    }

    /** The key, once the condition holds. */
    private static void key(int code, java.util.function.BooleanSupplier when) throws Exception {
        assertTrue(eventually(when));
        press(code);
    }
}
