package app;

import javax.microedition.lcdui.Image;

/**
 * The static state of the map view: the view size, the camera, the lists of what stands on the
 * map (actors, other players, units, effects), the selection, the chat channel and the delayed
 * action. No copy of the program holds this class; it is written from what its callers use.
 */
public final class World {

    /** Size of the map view in pixels. */
    public static int viewWidth;
    public static int viewHeight;

    /** Top-left corner of the view in map pixels. */
    public static int cameraX;
    public static int cameraY;

    /** Map bounds in pixels (Actor.isBlocked tests against them), and in tiles. */
    public static int minX;
    public static int minY;
    public static int width;
    public static int height;
    public static int minCol;
    public static int maxCol;
    public static int maxRow;

    /** Size of a map tile in pixels. */
    public static final int TILE = 24;
    /** Tile flags of the current map by row and column; bit 2 marks a wall. */
    public static byte[][] tileFlags;
    /** Added to a target's y where ground effects are spawned. */
    public static int offset;

    /** flagA is raised when the local player is hit; flagB counts the hit flash down. */
    public static int flagA;
    public static int flagB;

    /** Actors (monsters, NPCs), other players, units, effects and links on the map. */
    public static ServerResponses actors = new ServerResponses();
    public static ServerResponses players = new ServerResponses();
    public static ServerResponses units = new ServerResponses();
    public static ServerResponses objects = new ServerResponses();
    public static ServerResponses links = new ServerResponses();

    /** Id of the selected map object, or -1. */
    public static int selectedId = -1;

    /** Channel the chat line sends to. */
    public static byte chatChannel;

    /** Action run once its time has come (see GameScreen3.run). */
    public static boolean actionPending;
    public static long actionDue;
    public static int actionId;

    public static World instance;

    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    public static int tileFlagsAt(int x, int y) {
        if (tileFlags == null || x < 0 || y < 0 || y / TILE >= tileFlags.length
                || x / TILE >= tileFlags[y / TILE].length) {
            return 0;
        }
        return tileFlags[y / TILE][x / TILE];
    }

    public static boolean isObstacle(int x, int y, int mask) {
        return (tileFlagsAt(x, y) & mask) != 0;
    }

    /** The top of the tile row that y lies in. */
    public static int snapY(int y) {
        return y - y % TILE;
    }

    public static GameState findPlayer(int id) {
        for (int i = players.size() - 1; i >= 0; i--) {
            GameState player = (GameState) players.elementAt(i);
            if (player.id == id) {
                return player;
            }
        }
        return null;
    }
}
