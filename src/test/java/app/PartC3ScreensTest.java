package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalTime;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Part C3: the screens draw and the keys act as on a phone. The fonts' data has hidden names, so
 * they stand as blank placeholders and every screen still draws its frames (jobs 1, 2, 4); the
 * server popup takes a normal key press (job 4); the OFF half of the auto on/off schedule takes
 * the game off (job 17); the cave settings form keeps its values over a restart (job 19).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartC3ScreensTest {

    private static final int DOWN = -2;
    private static final int FIRE = -5;

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = gameServer();
        startMidlet();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job1TheSplashAndItsMessageBoxDrawWithTheBlankFont() throws Exception {
        // the activation loop shows its notice over the splash
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof GameScreen4
                && GameScreen3.activeDialog == GameScreen3.dialogManager));
        Image shot = Image.createImage(GameScreen3.screenWidth, GameScreen3.screenHeight);
        ScaledCanvas g = new ScaledCanvas(shot.getGraphics());
        GameScreen3.currentScreen.render(g);
        g.setColor(0x123456);
        g.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.activeDialog.draw(g);
        // the box's fill stands at the bottom of the screen
        int[] column = new int[GameScreen3.screenHeight];
        shot.getRGB(column, 0, 1, GameScreen3.screenWidth / 2, 0, 1, GameScreen3.screenHeight);
        int box = 0;
        for (int rgb : column) {
            box += (rgb & 0xFFFFFF) == ServerLink4.borderColor ? 1 : 0;
        }
        assertTrue(box >= 40, "the message box is drawn: " + box + " px");
    }

    @Test
    @Order(2)
    void job4ThePopupStaysOpenUnderANormalPressAndTakesTheChoice() throws Exception {
        // behind the gate: the loop has ended, the list is where its success path puts it
        GameScreen4.dataLoaded = true;
        Thread.sleep(3500);
        serverList(server.port(), new String[] {"North", "South"}, "socket://127.0.0.1:", "socket://127.0.0.1:");
        GameScreen3.activeDialog = null;
        behindGate();
        Image shot = Image.createImage(GameScreen3.screenWidth, GameScreen3.screenHeight);
        ScaledCanvas g = new ScaledCanvas(shot.getGraphics());
        GameScreen3.mainMenu.render(g);
        // down to the server row, then fire, held as a thumb holds it
        for (int i = 0; i < 6 && !isServerRow(); i++) {
            key(DOWN);
        }
        assertTrue(isServerRow());
        key(FIRE);
        Thread.sleep(300);
        assertTrue(GameScreen3.popupMenu.active, "the press that opened the popup does not close it");
        GameScreen3.mainMenu.render(g);
        // the popup draws its rows (blank placeholders) and prints what it cannot draw
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            GameScreen3.popupMenu.render(g);
        } finally {
            System.setErr(err);
        }
        assertEquals("", printed.toString());
        // one press moves the cursor one row
        int from = GameScreen3.popupMenu.cursor;
        key(DOWN);
        assertEquals(from < 0 ? 0 : from + 1, GameScreen3.popupMenu.cursor);
        for (int i = 0; i < 2 && GameScreen3.popupMenu.cursor != 1; i++) {
            key(DOWN);
        }
        key(FIRE);
        assertTrue(eventually(() -> !GameScreen3.popupMenu.active));
        assertEquals(1, GameScreen3.popupMenu.cursor);
        assertEquals(GameMidlet.itemValues[1], GameMidlet.header);
    }

    @Test
    @Order(3)
    void job17AnOffTimeTakesTheGameOffAtThatTime() throws Exception {
        enterAs("olga");
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        String times = now + ", " + now.plusMinutes(1);
        // saved with the OFF switch off, the time leaves the game running
        SettingsForm5 form = openForm(5, SettingsForm5.class);
        ((TextField) form.get(2)).setString(times);
        form.commandAction(command(form, Command.OK), form);
        Thread.sleep(500);
        assertSame(World.getInstance(), GameScreen3.currentScreen);
        // with the switch on, the game's tick takes it off: connection closed, the login menu shown
        form = openForm(5, SettingsForm5.class);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
        form.commandAction(command(form, Command.OK), form);
        assertTrue(eventually(() -> GameScreen3.currentScreen == GameScreen3.mainMenu));
        assertFalse(ConnectionManager.getInstance().isConnected());
        assertFalse(SettingsForm5.extraFlag, "the next ON time logs in again");
    }

    @Test
    @Order(4)
    void job19CaveSettingsSurviveARestart() throws Exception {
        SettingsForm2 form = openForm(2, SettingsForm2.class);
        String[] values = {"21", "30", "5", "6", "7", "8"};
        for (int i = 0; i < values.length; i++) {
            ((TextField) form.get(1 + i)).setString(values[i]);
        }
        ChoiceGroup options = (ChoiceGroup) form.get(0);
        for (int i = 0; i < options.size(); i++) {
            options.setSelectedIndex(i, i % 2 == 0);
        }
        form.commandAction(command(form, Command.OK), form);
        // a restart: the statics start anew and the class reads the record stores
        SettingsForm2.clears();
        SettingsForm2.cinitclone();
        assertEquals(21, SettingsForm2.firstValue);
        assertEquals(8, SettingsForm2.sixthValue);
        form = openForm(2, SettingsForm2.class);
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((TextField) form.get(1 + i)).getString());
        }
        options = (ChoiceGroup) form.get(0);
        for (int i = 0; i < options.size(); i++) {
            assertEquals(i % 2 == 0, options.isSelected(i), "option " + i);
        }
    }

    // --- helpers

    private static boolean isServerRow() {
        ScreenItem center = GameScreen3.mainMenu.softKeyCenter;
        return center != null && center.kind == 1002;
    }

    /** A key pressed and released as a thumb does, the game loop running meanwhile. */
    private static void key(int code) throws Exception {
        GameCanvas.instance.keyPressed(code);
        Thread.sleep(150);
        GameCanvas.instance.keyReleased(code);
        Thread.sleep(100);
    }

    /** The bot menu's settings command of that number (the bot menu is part B's entry). */
    private static <T> T openForm(int number, Class<T> type) throws Exception {
        BotMenu menu = BotMenu.getInstance();
        menu.commandAction(menu.formCommands[number], menu);
        assertTrue(eventually(() -> type.isInstance(current())));
        return type.cast(current());
    }
}
