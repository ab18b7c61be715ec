package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Jobs 4, 11 and 12 (part C2: the popup of names, speech bubbles, in-game dialogs) through the
 * program's own code against the stand-in game server. The activation check stays in force, so
 * the tests begin behind it: they put the server list where its success path puts it and take its
 * steps, then use the keys the canvas receives.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartC2JobsTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = gameServer();
        startMidlet();
        serverList(server.port(), new String[] {"North", "South"}, "socket://127.0.0.1:", "socket://127.0.0.1:");
        behindGate();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job4ServerChosenInThePopupIsSavedAndRestored() throws Exception {
        GameScreen3.mainMenu.deliver(1002, null);
        assertTrue(eventually(() -> GameScreen3.popupMenu.active));
        // the cursor starts on the first name, or on none (-1) where a pointer is used
        for (int i = 0; i < 6 && GameScreen3.popupMenu.cursor != 1; i++) {
            press(DOWN);
        }
        assertEquals(1, GameScreen3.popupMenu.cursor);
        press(FIRE);
        assertTrue(eventually(() -> !GameScreen3.popupMenu.active));
        assertEquals("South", name(GameScreen3.popupMenu.cursor));
        assertEquals(GameMidlet.itemValues[1], GameMidlet.header);
        // the next start reads the choice back from the record store
        GameScreen3.popupMenu.cursor = 0;
        GameMidlet.header = null;
        GameScreen3.mainMenu.enter();
        assertEquals(1, GameScreen3.popupMenu.cursor);
        assertEquals(GameMidlet.itemValues[1], GameMidlet.header);
    }

    @Test
    @Order(2)
    void job11ChatShowsABubbleOverTheSpeakerUntilTheNextOne() throws Exception {
        enterGame();
        GameState me = GameState.getInstance();
        say("hello");
        assertTrue(eventually(() -> me.bubble != null && ClientBase.sessionList.contains(me.bubble)));
        SpeechBubble first = me.bubble;
        Thread.sleep(1100);
        say("again");
        assertTrue(eventually(() -> me.bubble != first && me.bubble != null));
        // the game loop updates the bubbles: the replaced one leaves the list
        assertTrue(eventually(() -> !ClientBase.sessionList.contains(first)));
        assertTrue(ClientBase.sessionList.contains(me.bubble));
    }

    @Test
    @Order(3)
    void job12RedeemCodeDialogOpenedByTheServerValidatesThenSends() throws Exception {
        enterGame();
        int gold = GameState.getInstance().money;
        server.prompt(5, "Enter the code");
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.nameForm));
        type("12345");
        press(FIRE);
        // five digits are refused with a message and nothing goes out
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.dialogManager));
        press(FIRE);
        assertEquals(0, count(server.log(), "redeem 12345"));

        server.prompt(5, "Enter the code");
        assertTrue(eventually(() -> GameScreen3.activeDialog == GameScreen3.nameForm));
        type("123456");
        assertEquals("123456", GameScreen3.nameForm.panel.getText());
        press(FIRE);
        // the server takes the code once and the gold it gives shows
        assertTrue(server.await("redeem 123456", 5000));
        assertTrue(eventually(() -> GameState.getInstance().money == gold + 100));
    }

    private static String name(int index) {
        return GameMidlet.itemNames[index];
    }

    private static void say(String text) {
        NetworkClient chat = NetworkClient.getInstance();
        GameScreen3.activeDialog = null;
        chat.connect('h', GameScreen3.getInstance(), "");
        chat.buffer.setText(text);
        chat.deliver(8000, null);
    }

    private static void enterGame() throws Exception {
        if (ConnectionManager.getInstance().isConnected() && GameState.getInstance().name != null) {
            return;
        }
        enterAs("carol");
    }
}
