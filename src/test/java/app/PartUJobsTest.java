package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;

import stub.GameServer;

/**
 * Jobs 4, 5, 7, 8, 10, 17 and 19 through the program's own code. The activation check stays in
 * force, so the tests begin behind it: they put the server list where its success path puts it and
 * take the steps it takes, then work from the login menu (and the forms it reaches) against the
 * stand-in game server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartUJobsTest {

    private static final String[] HOSTS = {"socket://localhost:", "socket://127.0.0.1:"};

    private static GameServer server;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        patience = 15000;
        server = gameServer();
        startMidlet();
        serverList(server.port(), new String[] {"Local", "Other"}, HOSTS.clone());
        behindGate();
        // record what the platform and the record stores are asked to do
        RecordStoreManager stores = MIDletBridge.getMicroEmulator().getRecordStoreManager();
        recordPlatform(requests, (RecordStoreManager) Proxy.newProxyInstance(
                RecordStoreManager.class.getClassLoader(), new Class<?>[] {RecordStoreManager.class},
                (p, m, a) -> {
                    if (m.getName().equals("deleteRecordStore")) {
                        requests.add("delete " + a[0]);
                    }
                    return m.invoke(stores, a);
                }));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job4ServerChoiceIsSavedAndRestoredAtStart() throws Exception {
        GameScreen3.mainMenu.deliver(1002, null); // the login menu's server row
        List<ScreenItem> items = popupItems();
        assertEquals(2, items.size());
        assertEquals("Other", items.get(1).label);
        items.get(1).activate();
        assertFalse(GameScreen3.popupMenu.active);
        assertEquals(HOSTS[1], GameMidlet.header);
        GameMidlet.header = null;
        LoginScreen.pickRandomFont(); // what the start does
        assertEquals(HOSTS[1], GameMidlet.header);
        assertEquals(1, GameScreen3.popupMenu.cursor);
    }

    @Test
    @Order(2)
    void job5RegisterSendsClientInfoAndRegistration() throws Exception {
        GameScreen3.pointerSupported = false;
        GameScreen3.mainMenu.enter();
        GameScreen3.mainMenu.softKeyLeft.activate(); // Options
        item(popupItems(), 1002).activate(); // Register: the form with its four fields
        LoginScreen2 form = GameScreen3.playScreen;
        assertSame(form, GameScreen3.currentScreen);
        fill(form, "bobby", "pw", "pw", "");
        form.onTick();
        form.softKeyLeft.activate(); // the register key: the checks pass, the last question comes
        awaitButton(4001).activate();
        assertTrue(server.await("register bobby", 15000));
        assertTrue(server.log().contains("client-info"));
    }

    @Test
    @Order(3)
    void job7FormOptions() throws Exception {
        GameScreen3.pointerSupported = false;
        GameScreen3.mainMenu.enter();
        // graphics mode: the item offered flips with the saved choice
        GameScreen3.mainMenu.softKeyLeft.activate();
        ScreenItem graphics = popupItems().get(0);
        int other = graphics.kind == 10041 ? 10042 : 10041;
        graphics.activate();
        GameScreen3.closeDialog();
        GameScreen3.mainMenu.softKeyLeft.activate();
        assertEquals(other, popupItems().get(0).kind);
        // sound on / off
        item(popupItems(), 1005).activate();
        awaitButton(3001).activate();
        assertTrue(GameScreen3.hasSoftKeys);
        GameScreen3.mainMenu.softKeyLeft.activate();
        item(popupItems(), 1005).activate();
        awaitButton(3000).activate();
        assertFalse(GameScreen3.hasSoftKeys);
        // wiping the caches is offered on the form itself (its left soft key on a touch screen)
        GameScreen3.pointerSupported = true;
        LoginScreen2 form = GameScreen3.playScreen;
        form.enter();
        form.onTick();
        form.softKeyLeft.activate();
        int deleted = asked("delete");
        item(popupItems(), 1009).activate();
        assertTrue(asked("delete") > deleted);
        // the web link: the form's centre key asks before opening it (its address is hidden)
        form.softKeyCenter.activate();
        awaitButton(20052);
    }

    @Test
    @Order(4)
    void job8CreateCharactersThenPlayOne() throws Exception {
        // what the earlier tests left open (they call the forms' items) is closed; the login menu shows
        GameScreen3.popupMenu.active = false;
        GameScreen3.closeDialog();
        GameScreen3.mainMenu.enter();
        login("carol", "pw");
        assertTrue(server.await("login carol", 15000));
        // a new account has no characters: the creation screen comes first
        create("dave");
        assertTrue(server.await("create dave", 15000));
        GameScene list = showing(GameScene.class);
        assertTrue(eventually(() -> "dave".equals(list.names[0])));
        // an empty slot opens the creation screen again; on a touch screen a tap on the name field
        // opens the phone's text box, and its OK puts the name typed there in; the server keeps both
        play(1);
        showing(GameScreen.class);
        assertTrue(eventually(() -> GameScreen3.activeDialog == null && !GameScreen3.overlayVisible));
        TextInputField name = (TextInputField) field(GameScreen.class, null, "page");
        tap(name.left + name.width / 2, name.top + 10); // inside the field, below its top edge
        assertTrue(eventually(() -> current() instanceof TextBox));
        TextBox box = (TextBox) current();
        box.setString("erin");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(box)).commandAction(command(box, Command.OK), box);
        assertTrue(eventually(() -> current() == GameCanvas.instance));
        press(FIRE);
        assertTrue(server.await("create erin", 15000));
        assertTrue(eventually(() -> "erin".equals(list.names[1]) && "dave".equals(list.names[0])));
        assertTrue(GameScreen3.currentScreen == list);
        // choosing a character plays that one
        play(1);
        assertTrue(server.await("select erin", 15000));
        assertTrue(eventually(() -> GameScreen3.currentScreen == World.getInstance()
                && "erin".equals(GameState.getInstance().name) && !GameScreen3.overlayVisible));
    }

    @Test
    @Order(5)
    void job10TappingALocationTwiceTravelsThere() throws Exception {
        press('9'); // the 9 key on the map opens the world map
        showing(MapScreen.class);
        int[] xs = (int[]) field(MapScreen.class, null, "nodeX");
        int[] ys = (int[]) field(MapScreen.class, null, "nodeY");
        int node = 3;
        for (int tap = 0; tap < 2; tap++) {
            // once the map has stopped scrolling, tap the location where it is drawn
            int sx;
            int sy;
            do {
                sx = (Integer) field(MapScreen.class, null, "scrollX");
                sy = (Integer) field(MapScreen.class, null, "scrollY");
                frames(2);
            } while (sx != (Integer) field(MapScreen.class, null, "scrollX") || sy != (Integer) field(MapScreen.class, null, "scrollY"));
            tap(xs[node] + MapScreen.originX - sx + 10, ys[node] + MapScreen.originY - sy + 10);
        }
        assertTrue(server.await("travel " + node, 5000));
        assertTrue(eventually(() -> CurrentMap.currentLocation == node));
        press(SOFT_RIGHT); // back to the game
        showing(World.class);
    }

    @Test
    @Order(6)
    void job17ScheduleFormArmsTheAutoLogin() throws Exception {
        SettingsForm5 form = openFromBotMenu(5, SettingsForm5.class); // the schedule form
        String now = LocalTime.now().withSecond(0).withNano(0).toString();
        ((TextField) form.get(1)).setString(now + ", 23:59");
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        form.commandAction(command(form, Command.OK), form);
        assertTrue(CommandDispatcher.itemsA.contains(LocalTime.parse(now)));
        assertTrue(SettingsForm5.firstOption);
        // at that minute the login menu starts the auto login once
        SettingsForm5.extraFlag = false;
        int logins = count(server.log(), "login carol");
        GameScreen3.mainMenu.onTick();
        assertTrue(SettingsForm5.extraFlag);
        assertTrue(eventually(() -> count(server.log(), "login carol") > logins, 30000));
    }

    @Test
    @Order(7)
    void job19BotSettingsAndUserNames() throws Exception {
        // a bot settings form: the chosen values are saved and read back on the next open
        SettingsForm7 form = openFromBotMenu(7, SettingsForm7.class);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(3, true);
        form.commandAction(command(form, Command.OK), form);
        SettingsForm7.selectedIndex = 0;
        SettingsForm7.loadSelection();
        assertEquals(3, SettingsForm7.selectedIndex);
        // the user-name list: a name added and uploaded is kept in its record and found by the bots
        ItemListScreen names = ItemListScreen.getInstance();
        Displayable empty = openFromBotMenu(8, Form.class);
        names.commandAction((Command) field(ItemListScreen.class, names, "addCommand"), empty);
        Form add = (Form) field(ItemListScreen.class, names, "addForm");
        ((TextField) add.get(0)).setString("eve");
        names.commandAction((Command) field(ItemListScreen.class, names, "confirmCommand"), add);
        Displayable list = (Displayable) field(ItemListScreen.class, names, "itemList");
        names.commandAction((Command) field(ItemListScreen.class, names, "uploadCommand"), list);
        assertTrue(ItemListScreen.containsItem(" Eve "));
        ItemListScreen.initStatics(); // as after a restart: the list comes back from its record
        assertTrue(ItemListScreen.containsItem("eve"));
    }

    @Test
    @Order(8)
    void job7ExitFromTheOptionsQuits() throws Exception {
        GameScreen3.closeDialog();
        GameScreen3.mainMenu.enter();
        GameScreen3.mainMenu.softKeyLeft.activate();
        item(popupItems(), 1006).activate();
        awaitButton(10061).activate();
        assertEquals(1, asked("notifyDestroyed"));
    }

    // --- helpers

    /** Picks the bot menu's settings command of that number (the bot menu is part B's entry). */
    private static <T extends Displayable> T openFromBotMenu(int form, Class<T> type) throws Exception {
        BotMenu menu = BotMenu.getInstance();
        menu.commandAction(menu.formCommands[form], menu);
        return type.cast(shown(type));
    }

    /** The displayable of that type once the display has made it current. */
    private static Displayable shown(Class<?> type) throws Exception {
        assertTrue(eventually(() -> type.isInstance(current())));
        return current();
    }

    private static int asked(String prefix) {
        return (int) requests.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @SuppressWarnings("unchecked")
    private static List<ScreenItem> popupItems() throws Exception {
        ServerResponses items = (ServerResponses) field(ListView.class, GameScreen3.popupMenu, "items");
        List<ScreenItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add((ScreenItem) items.elementAt(i));
        }
        return list;
    }

    private static ScreenItem item(List<ScreenItem> items, int kind) {
        return items.stream().filter(i -> i.kind == kind).findFirst().orElseThrow();
    }
}
