package app;

import javax.microedition.lcdui.Image;

/**
 * The map the player is on and the world map around it: map and zone ids, the background layout,
 * the locations of the world map (names, areas, the current and previous one), the world map
 * image and the map's event state. No copy of the program holds this class; it is written from
 * what its callers use.
 */
public final class CurrentMap {
    public static int mapId;
    public static int zoneId;
    public static int mapLayout;

    /** Locations of the world map: names, clickable areas (SyncClient14), the hint line. */
    public static String[] locationNames = new String[0];
    public static ServerResponses areas = new ServerResponses();
    public static String hintText = "";
    public static int currentLocation = -1;
    public static int previousLocation = -1;
    public static Image mapImage;

    /** Kind of each map, and the maps where nothing may be skipped, by map id. */
    public static int[] kinds = new int[0];
    public static boolean[] blocked = new boolean[0];

    /** The map's event: up or not, its entries and its request state. */
    public static boolean online;
    public static Post[] posts = new Post[0];
    private static State state = new State();

    public static final class State {
        public int selected;
        public int requestPhase;
        public int replyPhase;
    }

    /** Starts with no map and no world-map locations. */
    public static void load() {
        mapId = zoneId = mapLayout = 0;
        locationNames = new String[0];
        areas.removeAllElements();
        currentLocation = previousLocation = -1;
        online = false;
        state = new State();
    }

    /** Switches to the map of the given world-map location. */
    public static void load(int index) {
        previousLocation = currentLocation;
        currentLocation = index;
        mapId = index;
        state = new State();
    }

    public static State state() {
        return state;
    }

    public static int kindOf(int map) {
        return map >= 0 && map < kinds.length ? kinds[map] : 0;
    }

    public static boolean isBlocked(int map) {
        return map >= 0 && map < blocked.length && blocked[map];
    }

    /** The world map has no art of its own here: a blank image of the screen's size stands in. */
    public static void loadMapImage() {
        if (mapImage == null) {
            mapImage = Image.createImage(Math.max(GameScreen3.screenWidth, 1), Math.max(GameScreen3.screenHeight, 1));
        }
    }

    public static void releaseMapImage() {
        mapImage = null;
    }
}
