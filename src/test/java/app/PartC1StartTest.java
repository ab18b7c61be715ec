package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import stub.LicenceServer;

/**
 * Part C1: the start (job 1), the activation check at start (job 2), behind the gate (job 3), quit
 * and idle exit (job 16), and the rules they rest on. The MIDlet is started once, as MicroEmulator
 * starts it; the tests run in order because each job begins where the one before it ended.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartC1StartTest {

    static GameMidlet midlet;
    static LicenceServer licence;
    static final List<String> destroyed = new CopyOnWriteArrayList<>();

    /** Starts the licence stand-in and the MIDlet (a headless device, every host pointed here). */
    static synchronized GameMidlet start() throws Exception {
        if (midlet == null) {
            System.setProperty("game.host", "127.0.0.1");
            Emulator.init();
            MicroEmulator host = MIDletBridge.getMicroEmulator();
            MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                    new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
                        if (method.getName().equals("notifyDestroyed")) {
                            destroyed.add("destroyed");
                            return null;
                        }
                        return method.invoke(host, args);
                    }));
            licence = listen(6666);
            new Thread(licence).start();
            midlet = new GameMidlet();
            MIDletBridge.getMIDletAccess(midlet).startApp();
        }
        return midlet;
    }

    /** The port is the code's own; a stand-in already listening there (another run) refuses alike. */
    static LicenceServer listen(int port) throws IOException {
        for (int attempt = 0;; attempt++) {
            try {
                return new LicenceServer(port);
            } catch (BindException e) {
                if (attempt == 50) {
                    throw e;
                }
                sleep(200);
            }
        }
    }

    static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
            sleep(50);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    @Order(1)
    void job1StartShowsTheCanvasRunsTheGameThreadAndTheBootstrapScreenOpensTheSplash() throws Exception {
        start();
        waitFor("the canvas", 5000, () -> Display.getDisplay(midlet).getCurrent() == GameCanvas.instance);
        assertSame(GameScreen3.instance, GameCanvas.instance.screen);
        waitFor("the splash", 10000, () -> GameScreen3.currentScreen instanceof GameScreen4);
        assertTrue(GameScreen3.stopped, "the game thread runs");
        // The banner row of the text resource decodes to the image both the splash and the
        // account form draw.
        Image banner = LoginScreen2.splashImage;
        assertNotNull(banner);
        assertEquals(120, banner.getWidth());
        assertEquals(40, banner.getHeight());
        // Painting a frame of the splash does not stop the game thread.
        GameCanvas.instance.repaint();
        sleep(300);
        assertTrue(GameScreen3.stopped);
    }

    @Test
    @Order(2)
    void job2TheSplashLoopIsRefusedShowsTheNoticeAndAsksAgain() throws Exception {
        start();
        int before = GameScreen4.messages3.size();
        int refused = licence.refused;
        waitFor("two refused requests", 15000, () -> licence.refused >= refused + 2);
        assertTrue(GameScreen4.helloSent, "the client token went out");
        assertFalse(GameScreen4.dataLoaded, "nothing passes the check");
        assertFalse(GameScreen4.handshakeDone);
        assertEquals(before, GameScreen4.messages3.size(), "no server reply was taken");
        assertSame(GameScreen4.class, GameScreen3.currentScreen.getClass(), "the login menu is not opened");
        assertSame(GameScreen3.dialogManager, GameScreen3.activeDialog, "the refusal is shown");
    }

    @Test
    @Order(3)
    void theLoopSurvivesAServerThatClosesWithoutAReply() throws Exception {
        start();
        // While the stand-in is away a silent server takes its port: each pass fails to read a
        // status, shows the connection notice and tries again.
        licence.close();
        ServerSocket bound = null;
        for (int attempt = 0; bound == null; attempt++) {
            try {
                bound = new ServerSocket(6666);
            } catch (BindException e) {
                assertTrue(attempt < 50, "port 6666 stays taken");
                sleep(200);
            }
        }
        try (ServerSocket silent = bound) {
            silent.setSoTimeout(15000);
            for (int i = 0; i < 2; i++) {
                try (Socket s = silent.accept()) {
                    s.getInputStream().read();
                }
            }
        } finally {
            licence = listen(6666);
            new Thread(licence).start();
        }
        assertFalse(GameScreen4.dataLoaded);
        assertSame(GameScreen3.dialogManager, GameScreen3.activeDialog);
    }

    @Test
    @Order(8)
    void theCanvasHandsPressDragAndReleaseToTheMatchingHandlers() throws Exception {
        start();
        GameCanvas canvas = GameCanvas.instance;
        canvas.pointerPressed(30, 40);
        assertTrue(GameScreen3.pointerDown);
        assertEquals(30, GameScreen3.pointerStartX);
        assertEquals(40, GameScreen3.pointerStartY);
        canvas.pointerDragged(70, 40);
        assertFalse(GameScreen3.dragged, "a drag further than a tap is no tap");
        assertEquals(30, GameScreen3.pointerStartX);
        canvas.pointerReleased(70, 40);
        assertFalse(GameScreen3.pointerDown);
        assertTrue(GameScreen3.released);
        GameScreen3.clearPressed();
    }

    @Test
    @Order(5)
    void job3BehindTheGateTheServerListIsSavedAndTheLoginMenuShown() throws Exception {
        start();
        // What the gate does on the reply "1": its loop ends ...
        GameScreen4.dataLoaded = true;
        sleep(4000);
        int refused = licence.refused;
        // ... the server list is put where the gate puts it ...
        GameMidlet.itemNames = new String[] {"Alpha", "Beta"};
        GameMidlet.itemValues = new String[] {"127.0.0.1", "127.0.0.1"};
        GameMidlet.itemCodes = new short[] {7001, 7002};
        GameMidlet.itemFlags = new byte[] {0, 1};
        GameMidlet.itemIds = new int[] {0, 1};
        GameScreen3.activeDialog = null;
        // ... and the gate's own steps run: save, wipe the caches, build the screens, show the menu.
        GameMidlet.saveItems();
        RecordStoreSync.deleteAll();
        GameScreen3.initObjects();
        GameScreen3.mainMenu.enter();
        assertSame(GameScreen3.mainMenu, GameScreen3.currentScreen);
        // Saving restored the first server as the chosen one.
        assertEquals("127.0.0.1", GameMidlet.header);
        assertEquals(7001, GameMidlet.limit);
        sleep(4000);
        assertEquals(refused, licence.refused, "the splash loop has ended");
    }

    @Test
    @Order(6)
    void theSavedServerListKeepsCountNamesValuesCodesAndFlags() throws Exception {
        start();
        DataInputStream in = null;
        for (String name : RecordStore.listRecordStores()) {
            RecordStore store = RecordStore.openRecordStore(name, false);
            byte[] record = store.getNumRecords() > 0 ? store.getRecord(1) : new byte[0];
            store.closeRecordStore();
            if (record.length > 20 && record[0] == 2) {
                in = new DataInputStream(new ByteArrayInputStream(record));
            }
        }
        assertNotNull(in, "a store holds the list");
        assertEquals(2, in.readByte());
        assertEquals("Alpha", in.readUTF());
        assertEquals("127.0.0.1", in.readUTF());
        assertEquals(7001, in.readShort());
        assertEquals(0, in.readByte());
        assertEquals(0, in.readInt());
        assertEquals("Beta", in.readUTF());
    }

    @Test
    @Order(7)
    void job16AnIdleAccountFormExitsAndTheRightSoftKeyOfTheLoginMenuQuits() throws Exception {
        start();
        destroyed.clear();
        GameScreen3.playScreen.enter();
        sleep(300);
        assertTrue(destroyed.isEmpty(), "no exit before the idle check");
        // No key was pressed since the start; the idle check runs once per 10000 frames: let the
        // frame counter reach it.
        GameScreen3.tick = 10000;
        waitFor("the idle exit", 5000, () -> !destroyed.isEmpty());

        GameScreen3.mainMenu.enter();
        destroyed.clear();
        GameCanvas.instance.keyPressed(-7);
        waitFor("quit", 5000, () -> !destroyed.isEmpty());
    }
}
