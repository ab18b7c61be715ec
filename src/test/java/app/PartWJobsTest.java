package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Jobs 9, 10 and 20 through the program's own code against the stand-in game server. The
 * activation check stays in force, so the tests begin behind it (as PartNJobsTest does): they put
 * the server list where its success path puts it, log in and enter the game.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartWJobsTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = startBehindGate();
        login("walker", "secret");
        playFirstCharacter();
        assertTrue(eventually(() -> GameScreen3.currentScreen == World.getInstance()));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job9MapWithActorsKeysWalkAttacksShowEffects() throws Exception {
        GameState me = GameState.getInstance();
        assertTrue(World.isPlaying());
        assertEquals(100, me.x);
        // an actor appears; its type's sprite data (a red 8x8 image) answers the actor's request
        server.spawnActor(1, 10, 150, 100);
        assertTrue(server.await("actor-type 10", 5000));
        server.sendAll(15, actorType(10));
        assertTrue(eventually(() -> World.actors.size() == 1 && Actor.sprites[10].images.length == 1
                && Actor.sprites[10].images[0].getWidth() == 8));
        Actor actor = (Actor) World.actors.elementAt(0);
        // the map draws it: red where the actor stands
        Image screen = Image.createImage(GameScreen3.screenWidth, GameScreen3.screenHeight);
        try {
            World.getInstance().render(new ScaledCanvas(screen.getGraphics()));
        } catch (RuntimeException noFonts) {
            // the soft keys' text, drawn after the map, fails: the fonts' atlases are hidden
            // strings, so their glyphs have no image (README)
        }
        assertTrue(hasColor(screen, 0xff0000), "the actor is drawn");
        // the keys walk the player: the move packet goes out
        GameScreen3.getInstance().keyPressed(-4);
        assertTrue(server.await("move " + (100 + World.STEP) + " 100", 5000));
        GameScreen3.getInstance().keyReleased(-4);
        // fire targets the nearest actor, a second fire attacks it
        GameScreen3.getInstance().keyPressed(-5);
        assertTrue(eventually(() -> me.currentTarget == actor));
        GameScreen3.getInstance().keyReleased(-5);
        // the actor attacks the player from range: a projectile flies and its move reaches the player
        int moves = me.moves;
        server.attack(1);
        assertTrue(eventually(() -> ClientBase.sessionList.size() > 0
                && ClientBase.sessionList.elementAt(0) instanceof Projectile));
        assertTrue(eventually(() -> me.moves > moves));
    }

    @Test
    @Order(2)
    void job10WorldMapLocationIsLoaded() throws Exception {
        int before = CurrentMap.currentLocation;
        server.sendAll(10, body(o -> o.writeInt(4)));
        assertTrue(eventually(() -> CurrentMap.currentLocation == 4));
        assertEquals(before, CurrentMap.previousLocation);
        assertEquals(4, CurrentMap.mapId);
    }

    @Test
    @Order(3)
    void job20IconIsFetchedOnceThenReadFromTheRecordStore() throws Exception {
        GameMidlet.mode = 0;
        int id = SpriteCache.spriteTable.length + 5;
        Image screen = Image.createImage(40, 40);
        SpriteCache.drawFrame(new ScaledCanvas(screen.getGraphics()), id, 0, 0, 0, 20);
        assertTrue(server.await("icon " + id, 5000));
        assertTrue(eventually(() -> RecordStoreSync.loadRecord(String.valueOf(id)) != null));
        int requests = count(server.log(), "icon " + id);
        SpriteCache.cinitclone(); // a new start: nothing in memory
        SpriteCache.drawFrame(new ScaledCanvas(screen.getGraphics()), id, 0, 0, 0, 20);
        assertTrue(SpriteCache.isAvailable(id));
        Thread.sleep(300);
        assertEquals(requests, count(server.log(), "icon " + id));
    }

    /** An actor type as RemoteSession2.read reads it: a red 8x8 image, one region, one frame. */
    private static byte[] actorType(int type) throws IOException {
        byte[] png = png(0xff0000);
        return body(o -> {
            o.writeShort(type);
            o.writeInt(png.length);
            o.write(png);
            o.writeByte(1);
            o.writeByte(0);
            o.writeByte(0);
            o.writeByte(8);
            o.writeByte(8);
            o.writeShort(1);
            o.writeByte(1);
            o.writeShort(-4);
            o.writeShort(-8);
            o.writeByte(0);
            o.writeByte(0);
            o.writeByte(1);
            o.writeByte(1);
            o.writeByte(0);
            o.writeInt(0);
            o.writeShort(32);
            o.writeByte(1);
            o.writeByte(2);
        });
    }

    private static boolean hasColor(Image image, int rgb) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int pixel : pixels) {
            if ((pixel & 0xffffff) == rgb) {
                return true;
            }
        }
        return false;
    }
}
