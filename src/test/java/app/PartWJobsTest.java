package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stub.GameServer;

/**
 * Jobs 9, 10 and 20 as a player takes them: behind the activation gate, logged in and in the game
 * by keys, the map and what stands on it come from the stand-in server's own packets, and the
 * player acts with keys through the canvas.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PartWJobsTest {

    private static GameServer server;

    @BeforeAll
    static void start() throws Exception {
        server = startBehindGate();
        enterAs("walker");
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    @Order(1)
    void job9TheMapIsDrawnThePlayerWalksTargetsAndAttacksACreatureStandingOnIt() throws Exception {
        GameState me = GameState.getInstance();
        assertSame(World.getInstance(), GameScreen3.currentScreen);
        assertEquals(100, me.y);
        // the map is drawn: the canvas shows the ground and the player
        Image screen = Image.createImage(GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameCanvas.instance.paint(screen.getGraphics());
        assertTrue(hasColor(screen, 0x204020) && hasColor(screen, 0xffffff), "the map and the player are drawn");
        // a creature appears; it stands where it is
        server.spawnActor(1, 10, 160, 100, 60);
        assertTrue(eventually(() -> Actor.findById(1) != null));
        Actor creature = Actor.findById(1);
        Thread.sleep(1000);
        assertEquals(160, creature.posX);
        assertEquals(100, creature.posY);
        // the player walks towards it: each step goes to the server
        hold(RIGHT, 5);
        assertTrue(me.x > 100);
        assertTrue(server.await("move " + me.x + " 100", 5000));
        // fire targets it, a second fire attacks it
        press(FIRE);
        assertSame(creature, me.currentTarget);
        int requests = server.log().size();
        press(FIRE);
        assertTrue(eventually(() -> server.log().subList(requests, server.log().size()).contains("request 94")));
        // it shoots back: the shot leaves a trail and reaches the player
        Set<String> seen = watch(() -> server.attack(1), 2500);
        assertTrue(seen.contains("Projectile") && seen.contains("Particle"), seen.toString());
        assertTrue(me.moves > 0);
    }

    @Test
    @Order(2)
    void job9TheEffectsTheServerSendsPlayOnTheMap() throws Exception {
        server.spawnActor(2, 11, 150, 100);
        server.spawnActor(3, 11, 150, 120);
        assertTrue(eventually(() -> Actor.findById(2) != null && Actor.findById(3) != null));
        // close attacks: an effect animation, or a region, plays where the creature reaches the player
        assertTrue(watch(() -> server.attack(2, 7, 0, 0), 2500).contains("AnimatedEffect"));
        assertTrue(watch(() -> server.attack(3, 5, 0, 1), 2500).contains("RegionLoader"));
        assertTrue(watch(() -> server.lightning(100, 100, 0xffff00, 130, 110, 150, 90), 1000).contains("ArcEffect"));
        // heavy rain: more drops than a rain shows, and the game goes on
        assertTrue(watch(() -> server.weather(1, 30), 1000).contains("Swarm"));
        int tick = GameScreen3.tick;
        Thread.sleep(500);
        assertTrue(GameScreen3.tick - tick >= 5, "the game loop runs on");
        // a building of one of the types the server sent on entering
        server.building(120, 140, 0);
        assertTrue(eventually(() -> World.buildings.size() == 1));
        assertEquals(Building.tileTypes[0], World.getBuilding(0).tileType);
    }

    @Test
    @Order(3)
    void job10NineOpensTheWorldMapAndItsCursorTravelsToALocation() throws Exception {
        assertEquals(1, CurrentMap.currentLocation); // the server's map of the start location
        press('9');
        showing(MapScreen.class);
        // the cursor keys move from location 1 to location 2, left of it: staying on it asks to travel
        hold(LEFT, 5);
        assertTrue(server.await("travel 2", 5000));
        assertTrue(eventually(() -> CurrentMap.currentLocation == 2));
        assertEquals(2, CurrentMap.mapId);
        // back to the game, on the new map
        press(SOFT_RIGHT);
        showing(World.class);
        assertTrue(World.isPlaying());
    }

    @Test
    @Order(4)
    void job20TheDataPlayNeedsIsFetchedOnceKeptInTheRecordStoreAndReadBackAfterARestart() throws Exception {
        String[] asked = {"actor-type 20", "icon 6", "region 1 9", "region 0 9", "animation 77", "image 77"};
        play(21);
        for (String request : asked) {
            assertTrue(server.await(request, 5000), request);
        }
        Thread.sleep(1000); // more frames: nothing is asked twice
        for (String request : asked) {
            assertEquals(1, count(server.log(), request), request);
        }
        // a restart: the program quits and starts again, its memory empty, and the gate's steps
        // (which wipe their records) lead to the login menu
        recordPlatform(new Vector<>(), null);
        ConnectionManager.getInstance().disconnect();
        GameMidlet.instance.quit();
        assertTrue(eventually(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(GameScreen3.class.getName()) && frame.getMethodName().equals("run"))));
        SpriteCache.cinitclone();
        RegionLoader.cinitclone();
        SyncService.cinitclone();
        Actor.sprites = null;
        startMidlet();
        behindGate();
        enterAs("walker");
        play(22);
        Vector<?> overActor = Actor.findById(22).components;
        assertTrue(eventually(() -> !overActor.isEmpty() && ((SpriteAnimation) overActor.firstElement()).loaded), "the animation is read back");
        Thread.sleep(1000);
        for (String request : asked) {
            assertEquals(1, count(server.log(), request), request + " is read from the record store");
        }
    }

    /** A creature of a new type, a building, a close attack with a region and an animation over the creature. */
    private static void play(int id) throws Exception {
        server.spawnActor(id, 20, 140, 110);
        assertTrue(eventually(() -> Actor.findById(id) != null));
        server.building(90, 130, 1);
        server.attack(id, 9, 0, 1);
        server.actorAnimation(id, 77, 5000);
    }

    interface Step {
        void run() throws Exception;
    }

    /** Takes the step, then notes the kinds of what plays on the map (and the shots' trails) for that long. */
    private static Set<String> watch(Step step, long millis) throws Exception {
        Set<String> seen = ConcurrentHashMap.newKeySet();
        step.run();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Object effect : ClientBase.sessionList.toArray()) {
                seen.add(effect.getClass().getSimpleName());
            }
            for (Object trail : ((Vector<?>) field(Projectile.class, null, "bullets")).toArray()) {
                seen.add(trail.getClass().getSimpleName());
            }
            Thread.sleep(5);
        }
        return seen;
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
