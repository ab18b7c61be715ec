package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules part W's jobs rest on: how the keys step the player over the map, how region layouts
 * are parsed, that a region image comes back from the record store, the view geometry, and that
 * the map's objects leave it when the server says so and on a new map.
 */
class PartWRulesTest {

    @BeforeAll
    static void start() throws Exception {
        // behind the gate: no box of the activation loop takes the keys while the rules are tried
        startMidlet();
        assertTrue(eventually(() -> GameScreen3.currentScreen instanceof GameScreen4));
        serverList(20000);
        behindGate();
    }

    @Test
    void keysStepThePlayerAndWallsStopIt() {
        World.reset();
        World.minX = World.minY = 0;
        World.width = World.height = 480;
        World.setActive(true);
        GameState me = GameState.getInstance();
        me.x = 100;
        me.y = 100;
        GameScreen3.keyState[6] = true;
        World.getInstance().onTick();
        World.getInstance().onTick();
        assertEquals(100 + 2 * World.STEP, me.x);
        assertEquals(100, me.y);
        assertEquals(me.x / World.TILE, me.tileX);
        // a wall in the next tile to the right (x 120..143): the player stops before it
        World.tileFlags = new byte[20][20];
        World.tileFlags[100 / World.TILE][120 / World.TILE] = World.WALL;
        World.getInstance().onTick();
        World.getInstance().onTick();
        World.getInstance().onTick();
        assertEquals(116, me.x);
        GameScreen3.keyState[6] = false;
        GameScreen3.keyState[2] = true;
        World.getInstance().onTick();
        assertEquals(100 - World.STEP, me.y);
        GameScreen3.keyState[2] = false;
        // no walking while the map screen is not in play
        World.setActive(false);
        GameScreen3.keyState[8] = true;
        World.getInstance().onTick();
        assertEquals(100 - World.STEP, me.y);
        GameScreen3.keyState[8] = false;
        World.tileFlags = null;
    }

    @Test
    void walkToGoesToTheMiddleOfTheTile() {
        GameState.walkTo(3, 5);
        assertEquals(3 * World.TILE + World.TILE / 2, GameState.getInstance().x);
        assertEquals(5 * World.TILE + World.TILE / 2, GameState.getInstance().y);
    }

    @Test
    void regionLayoutIsParsed() throws IOException {
        RegionLoader.cinitclone();
        RegionLoader.spawn((short) 5, 0, 0, (byte) 1, (short) 0, 1);
        RegionLoader loader = (RegionLoader) ClientBase.sessionList.lastElement();
        loader.update(); // leaves the placeholder the answer is stored into
        RegionLoader.storeRegion((short) 5, layout(2, 3, 4, 5));
        loader.update();
        SyncClient2 region = region(loader);
        assertEquals(1, region.slots.length);
        assertEquals(2, region.slots[0].retryDelay);
        assertEquals(3, region.slots[0].ackCount);
        assertEquals(4, region.slots[0].lastStatus);
        assertEquals(5, region.slots[0].connectAttempts);
        assertEquals(1, region.sessions.length);
        assertEquals(-7, region.sessions[0].keyShorts[0]);
        assertEquals(9, region.sessions[0].tokenShorts[0]);
        assertEquals(0, region.sessions[0].keyBytes[0]);
        assertEquals(2, region.remXp.length);
        ClientBase.sessionList.removeAllElements();
    }

    @Test
    void regionImageComesBackFromTheRecordStore() throws IOException {
        RegionLoader.cinitclone();
        GameMidlet.mode = 0;
        RegionLoader.storeRegionData((short) 7, png(0xff0000));
        RegionLoader.cinitclone(); // the caches in memory are gone, the record store is not
        RegionLoader.spawn((short) 7, 20, 20, (byte) -1, (short) 0, 1);
        RegionLoader loader = (RegionLoader) ClientBase.sessionList.lastElement();
        loader.update();
        RegionLoader.storeRegion((short) 7, layout(0, 0, 4, 4));
        loader.update();
        Image target = Image.createImage(40, 40);
        loader.handle(new ScaledCanvas(target.getGraphics()));
        int[] pixel = new int[1];
        target.getRGB(pixel, 0, 1, 20 - 7, 20 + 9 - 1, 1, 1);
        assertEquals(0xff0000, pixel[0] & 0xffffff);
        ClientBase.sessionList.removeAllElements();
    }

    @Test
    void cameraFollowsThePlayerInsideTheMap() {
        World.minX = World.minY = 0;
        World.width = 1000;
        World.height = 600;
        World.setViewport(200, 100);
        GameState me = GameState.getInstance();
        me.x = 500;
        me.y = 300;
        World.refresh();
        assertEquals(400, World.cameraX);
        assertEquals(250, World.cameraY);
        me.x = 10;
        me.y = 590;
        World.refresh();
        assertEquals(0, World.cameraX);
        assertEquals(500, World.cameraY);
        // outside the map or beyond the tile table a tile has no flags
        World.tileFlags = new byte[][] {{World.WALL}};
        assertEquals(World.WALL, World.tileFlagsAt(5, 5));
        assertEquals(0, World.tileFlagsAt(-1, 5));
        assertEquals(0, World.tileFlagsAt(30, 5));
        assertTrue(World.isObstacle(0, 0, World.WALL));
        assertFalse(World.isObstacle(0, 30, World.WALL));
        assertEquals(48, World.snapY(50));
        World.tileFlags = null;
    }

    @Test
    void rainKeepsItsTenDropsWhateverCountTheWeatherAsksFor() {
        Swarm rain = new Swarm((byte) 1, false, 30);
        Image screen = Image.createImage(GameScreen3.screenWidth, GameScreen3.screenHeight);
        for (int tick = 0; tick < 3; tick++) {
            rain.update();
            rain.handle(new ScaledCanvas(screen.getGraphics()));
        }
        assertEquals(10, ((ServerResponses) field(Swarm.class, rain, "items")).size());
        assertEquals(10, field(Swarm.class, rain, "count"));
    }

    @Test
    void everyLookTheCreationScreenOffersHasASetOfEightParts() {
        int[][] looks = (int[][]) field(GameScreen.class, null, "slotIndices");
        int[][] more = {(int[]) field(GameScreen.class, null, "slotBIndices"), (int[]) field(GameScreen.class, null, "slotCIndices")};
        for (int[][] table : new int[][][] {looks, more}) {
            for (int[] row : table) {
                for (int look : row) {
                    assertTrue(World.sprites[look].slots.length >= 8, "look " + look);
                }
            }
        }
    }

    @Test
    void objectsLeaveTheMapOnTheServersAnswerAndOnANewMap() throws IOException {
        World.connections.removeAllElements();
        handle(31, out -> { out.writeShort(1); out.writeShort(3); out.writeShort(40); out.writeShort(40); });
        handle(31, out -> { out.writeShort(2); out.writeShort(3); out.writeShort(60); out.writeShort(60); });
        handle(32, out -> out.writeShort(1));
        assertEquals(1, World.connections.size());
        assertEquals(2, ((ServerConnector6) World.connections.elementAt(0)).type);
        handle(10, out -> { out.writeInt(157); out.writeByte(0); });
        assertEquals(0, World.connections.size());
    }

    @Test
    void aSpriteThatOverhangsItsSheetIsAskedForAndNotReadyUntilItComes() throws IOException {
        // one row: on sheet 0, two pixels short of its right edge, 4 wide
        int x = ((Image[]) field(SpriteCache.class, null, "sheets"))[0].getWidth() - 2;
        SpriteCache.storeSpriteTable(body(out -> { out.writeShort(1); out.writeByte(0); out.writeShort(x); out.writeShort(0); out.writeShort(4); out.writeShort(4); }));
        SpriteCache.drawFrame(new ScaledCanvas(Image.createImage(40, 40).getGraphics()), 0, 20, 20, 0, 20);
        assertFalse(SpriteCache.isAvailable(0));
        SpriteCache.storeSpriteTable(body(out -> out.writeShort(0)));
    }

    @Test
    void theWorldMapsLocationsLineUpWithAWideBackground() throws Exception {
        String dir = ScaledCanvas.imageDir;
        ScaledCanvas.imageDir = "/0"; // the map's art (its name is hidden) is this 72 x 24 image
        CurrentMap.load(1);
        try {
            MapScreen.getInstance().enter();
            press(SOFT_RIGHT);
            showing(World.class);
            // the background was drawn centred: the locations are placed from its left edge, less 12
            assertEquals(GameScreen3.tileWidth - 72 / 2 - 12, MapScreen.originX);
        } finally {
            ScaledCanvas.imageDir = dir;
            CurrentMap.load();
        }
    }

    @Test
    void onAWideTouchScreenTheMapRunsOnAfterSwitchingView() throws Exception {
        int width = GameScreen3.screenWidth;
        boolean pointer = GameScreen3.pointerSupported;
        GameScreen3.screenWidth = 320;
        GameScreen3.pointerSupported = true;
        CurrentMap.load(1); // the location the player stands on
        try {
            MapScreen.getInstance().enter();
            press(FIRE); // switch view: the compact view has no left key
            int tick = GameScreen3.tick;
            Thread.sleep(500);
            int ticks = GameScreen3.tick - tick;
            press(SOFT_RIGHT); // back
            showing(World.class);
            assertTrue(ticks >= 5, "the map screen ran on");
        } finally {
            GameScreen3.screenWidth = width;
            GameScreen3.pointerSupported = pointer;
            CurrentMap.load();
        }
    }

    @Test
    void theLocalMapsCursorGoesDownToTheMapsFoot() throws Exception {
        CurrentMap.load(1);
        try {
            MapScreen.getInstance().enter();
            press(FIRE); // switch view: the local map, a blank of the screen's size here
            hold(DOWN, GameScreen3.screenHeight / 4 + 20);
            Object foot = field(MapScreen.class, null, "viewY");
            press(SOFT_RIGHT);
            showing(World.class);
            // the map stands at the top: the cursor stops 30 px below its foot
            assertEquals(GameScreen3.screenHeight + 30, foot);
        } finally {
            CurrentMap.load();
        }
    }

    @Test
    void draggingTheWorldMapLeavesItsCursorWhereItWas() throws Exception {
        CurrentMap.load(1); // the cursor starts on the location the player stands on
        try {
            MapScreen.getInstance().enter();
            Object x = field(MapScreen.class, null, "viewX");
            Object y = field(MapScreen.class, null, "viewY");
            // the map is dragged to the right and down, and let go
            int middleX = GameScreen3.screenWidth / 2;
            int middleY = GameScreen3.screenHeight / 2;
            GameCanvas.instance.pointerPressed(middleX - 40, middleY - 30);
            frames(2);
            GameCanvas.instance.pointerDragged(middleX + 40, middleY + 30);
            frames(2);
            GameCanvas.instance.pointerReleased(middleX + 40, middleY + 30);
            frames(2);
            Object[] cursor = {field(MapScreen.class, null, "viewX"), field(MapScreen.class, null, "viewY")};
            press(SOFT_RIGHT);
            showing(World.class);
            assertEquals(x, cursor[0]);
            assertEquals(y, cursor[1]);
        } finally {
            CurrentMap.load();
        }
    }

    private static void handle(int type, Writer writer) throws IOException {
        PacketHandler.getInstance().handlePacket(new Packet((byte) type, body(writer)));
    }

    private static SyncClient2 region(RegionLoader loader) {
        try {
            java.lang.reflect.Method m = RegionLoader.class.getDeclaredMethod("region");
            m.setAccessible(true);
            SyncClient2 region = (SyncClient2) m.invoke(loader);
            assertNotNull(region);
            return region;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One item (x, y, w, h), one record with one part at (-7, 9) on item 0, two codes. */
    private static byte[] layout(int x, int y, int w, int h) throws IOException {
        return body(out -> {
            out.writeByte(1);
            out.writeByte(0);
            out.writeByte(x);
            out.writeByte(y);
            out.writeByte(w);
            out.writeByte(h);
            out.writeShort(1);
            out.writeByte(1);
            out.writeShort(-7);
            out.writeShort(9);
            out.writeByte(0);
            out.writeShort(2);
            out.writeShort(0);
            out.writeShort(0);
        });
    }
}
