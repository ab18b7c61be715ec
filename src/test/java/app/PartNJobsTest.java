package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.midlet.MIDlet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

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

    private static GameServer server;
    private static GameMidlet midlet;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        init();
        SmsConnector.register();
        server = startBehindGate("darn");
        midlet = GameMidlet.instance;
        recordPlatform(requests, null);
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
        assertTrue(server.log().contains("client-info"));
        // a new account: its (empty) character choice shows, the creation screen first
        showing(GameScreen.class);
        pressSoftKey(8001); // back: the login menu
        showing(LoginScreen.class);
        login("alice", "wrong");
        assertTrue(eventually(() -> shown("Wrong password")));
    }

    @Test
    @Order(2)
    void job11ChatLinesGoOutAtMostOncePerSecondAndOthersChatShows() throws Exception {
        enterGame();
        NetworkClient chat = NetworkClient.getInstance();
        // a letter key opens the chat line; the send soft key sends it
        type("hello");
        assertTrue(chat.loggedIn);
        press(SOFT_LEFT);
        assertTrue(server.await("chat hello", 5000));
        // a second line within the second stays in the line
        type("again");
        press(SOFT_LEFT);
        assertEquals("again", chat.buffer.getText());
        Thread.sleep(1100);
        // then a tap on the send button sends it
        ScreenItem send = chat.primaryChannel;
        tap(send.posX + send.width / 2, send.posY + send.height / 2);
        assertTrue(server.await("chat again", 5000));
        assertEquals(List.of("chat hello", "chat again"), server.log().stream().filter(l -> l.startsWith("chat")).toList());
        // another player's chat shows over that player; a line with a filtered word does not
        int eve = server.addPlayer("eve", 130, 100);
        server.say(eve, "eve", "hi there");
        assertTrue(eventually(() -> World.findPlayer(eve) != null && World.findPlayer(eve).bubble != null));
        SpeechBubble bubble = World.findPlayer(eve).bubble;
        assertTrue(ClientBase.sessionList.contains(bubble));
        server.say(eve, "eve", "you darn thing");
        Thread.sleep(500);
        assertSame(bubble, World.findPlayer(eve).bubble);
    }

    @Test
    @Order(3)
    void job13ServerLinkOpensTheUrlThenQuits() throws Exception {
        enterGame();
        server.sendLink("Visit the site?", "http://127.0.0.1/page");
        answer(8881);
        assertTrue(eventually(() -> requests.contains("notifyDestroyed")));
        assertEquals(List.of("platformRequest http://127.0.0.1/page", "notifyDestroyed"), requests);
        assertTrue((Boolean) field(MIDlet.class, midlet, "destroyed"));
    }

    @Test
    @Order(4)
    void job14SmsPurchaseIsRefusedWhileUnpaid() throws Exception {
        enterGame();
        server.sendSms("Buy 100 gold?", 7777, "GOLD 100");
        answer(8883);
        assertTrue(eventually(() -> !SmsConnector.attempts.isEmpty()));
        assertTrue(SmsConnector.attempts.get(0).endsWith("7777|GOLD 100"), SmsConnector.attempts.get(0));
        // unpaid: the failure callback's message is shown, not the success one
        assertTrue(eventually(() -> shown(Labels.expiredText)));
    }

    @Test
    @Order(5)
    void job15DisconnectPromptThenAutoRelogin() throws Exception {
        enterGame();
        int logins = count(server.log(), "login alice");
        int selects = count(server.log(), "select alice");
        server.dropAll();
        answer(8880);
        assertTrue(eventually(() -> count(server.log(), "login alice") > logins
                && count(server.log(), "select alice") > selects, 30000));
        assertTrue(eventually(() -> !PacketHandler.active, 30000));
    }

    private static void enterGame() throws Exception {
        if (ConnectionManager.getInstance().isConnected() && GameScreen3.currentScreen == World.getInstance()) {
            return;
        }
        if (!(GameScreen3.currentScreen instanceof LoginScreen)) {
            GameScreen3.closeDialog();
            GameScreen3.mainMenu.enter(); // after a quit: the program starts over at the login menu
        }
        enterAs("alice");
    }

    // the dialog shows this text: its lines are what the same box lays out for the text
    private static boolean shown(String text) {
        MessageBox probe = new MessageBox();
        probe.layout(text, null, null, null);
        return GameScreen3.activeDialog == GameScreen3.dialogManager
                && Arrays.equals(lines(probe), lines(GameScreen3.dialogManager));
    }

    private static String[] lines(MessageBox box) {
        return (String[]) field(MessageBox.class, box, "lines");
    }
}
