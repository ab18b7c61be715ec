/*
 * Drives a world-map screen with two modes: a picker that draws a background picture with named
 * locations at fixed coordinates, and a player map that draws the world image with dots for
 * creatures, other players, scene objects, zones and the player. enter loads the images and
 * unloads the font images, and exit undoes both; layout sets the map origin, scroll limits and
 * cursor position for the current mode. Each frame, updateMenus eases the scroll toward a target,
 * moves the cursor by keys or pointer, and calls updateHoveredLocation, which sends a location to
 * the server when it is found twice in a row. Almost all state is static and every number comes
 * from the constants table, so cinitclone must fill that table first. A separate loop,
 * loadRemoteData, polls a server over a socket until it has stored an item list.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * The one screen object is shared through the static instance field, while nearly all map and
 * scroll state is kept in static fields. Those fields outlive the object and are reset only by
 * cinitclone or clears.
 */
public final class GameScreen3 extends GameScreen5 implements Callback {
    /**
     * Created lazily by pickRandomFont and set back to null by clears, so the next call builds a
     * fresh screen.
     */
    private static GameScreen3 instance;
    /**
     * Chooses between the player map (true) and the location picker (false). handle flips it for
     * action 1001, and layout and render branch on it.
     */
    private boolean playerMapMode;
    /**
     * Loaded in enter only while it is null. exit sets it back to null, so every enter after an
     * exit reloads background, marker and cursor together.
     */
    private static Image background;
    /**
     * Drawn at scene objects, selected and task locations, and beside the legend. exit clears it
     * along with background.
     */
    private static Image marker;
    /**
     * Drawn at the cursor position in both modes. exit leaves it loaded; only clears resets it.
     */
    private static Image cursor;
    /**
     * Cached from the background image when it is loaded. enter compares it with the screen size
     * to decide whether to set offsetX.
     */
    private static int backgroundWidth;
    private static int backgroundHeight;
    /**
     * Cursor position in map content coordinates, before scrolling. render draws the cursor there
     * after translating by the negative scroll, and updateHoveredLocation compares it with tile
     * positions plus the offsets.
     */
    private static int cursorX;
    private static int cursorY;
    /**
     * Index of the tile within constants[19] of the cursor on both axes, or the constants[245]
     * sentinel when there is none. render and handle read it, and it is sent to the server on a
     * repeated pick.
     */
    private static int hoveredLocation;
    /**
     * Incremented once per updateMenus call and wrapped back to constants[0] after it passes
     * constants[255]. In the code shown it is only ever written.
     */
    private static int frameCounter;
    /**
     * The scroll position updateMenus eases toward. It is set from the cursor minus the screen
     * centre, or moved directly by pointer drags.
     */
    private static int targetScrollX;
    private static int targetScrollY;
    /**
     * Per-frame difference between target and current scroll, shifted left by constants[2] before
     * it is added to the accumulator.
     */
    private static int scrollStepX;
    private static int scrollStepY;
    /**
     * Fixed-point accumulator. After the whole pixels are moved into scrollX, only the bits kept
     * by the constants[29] mask remain, so a sub-pixel remainder carries over to the next frame.
     */
    private static int scrollAccumX;
    private static int scrollAccumY;
    /**
     * Scroll offset applied in render. updateMenus keeps it between zero and maxScrollX.
     */
    private static int scrollX;
    private static int scrollY;
    /**
     * Largest scroll allowed on this axis. layout computes it per mode and clamps it at zero, so
     * content smaller than the screen does not scroll.
     */
    private static int maxScrollX;
    private static int maxScrollY;
    /**
     * Location chosen elsewhere in the game, copied from World.getSelectedLocation on every
     * updateMenus call. A negative value means nothing is selected.
     */
    private static int selectedLocation;
    /**
     * Added to every tile coordinate so the picker picture and its locations shift together. enter
     * sets it only when the screen is larger than the background on that axis.
     */
    private static int offsetX;
    private static int offsetY;
    /**
     * Parallel x and y tables, both sized constants[1] and indexed by location number. A location
     * whose x and y both equal constants[2] has no drawable position, and render skips its icon
     * and label.
     */
    private static int[] tileXs;
    private static int[] tileYs;
    /**
     * Largest cursor coordinate allowed, set by layout and reduced by constants[19] there. The
     * smallest allowed value is the offset minus constants[19].
     */
    private int cursorMaxX;
    private int cursorMaxY;
    /**
     * Top-left corner of the world image in player map mode. It centres the image on the screen
     * but is never negative.
     */
    private int mapX;
    private int mapY;
    /**
     * True between a pointer press above the button bar and the next release. While it is set,
     * drag events scroll the view.
     */
    private boolean dragging;
    /**
     * Pointer position at the previous press or drag event. The next drag scrolls by the
     * difference from it.
     */
    private int lastPointerX;
    private int lastPointerY;
    /**
     * Value of hoveredLocation before the latest updateHoveredLocation call. When it matches the
     * new result, that location is sent.
     */
    private static int lastHoveredLocation;
    /**
     * Keeps loadRemoteData looping. It is cleared only after a full item list has been parsed and
     * stored.
     */
    public static boolean running;
    /**
     * Result of the last status-line check in loadRemoteData. While it is true, the client id is
     * not written again on later connections.
     */
    public static boolean authorized;
    /**
     * Trimmed entries from each authorized server reply. Every authorized pass appends to it, even
     * when the item list that follows fails to parse.
     */
    public static SessionStore serverEntries;
    /**
     * Set once the client id has been written. While it is still false, each loadRemoteData pass
     * starts by showing the server error.
     */
    public static boolean clientIdSent;
    /**
     * Shared table of integers read by every method here. It is built by initConstants and set to
     * null by clears.
     */
    private static int[] constants;

    static {
        // Static.regClass runs before any state is built, then cinitclone fills the defaults.
        Static.regClass(129);
        // Also public, so the same defaults can be rebuilt after clears has nulled the arrays and
        // the table.
        cinitclone();
    }

    /**
     * Rebuilds the static defaults. initConstants must run first, because every later line,
     * including the array indexes themselves, reads the table. Background is set to null so the
     * next enter reloads the images, and both offsets start at constants[0].
     */
    public static void cinitclone() {
        initConstants();
        background = null;
        offsetX = constants[0];
        offsetY = constants[0];
        // Each assignment picks both the slot and the value from the table, so several slots can
        // share the same x value. Slots that are never assigned keep Java's default of zero.
        tileXs = new int[constants[1]];
        tileXs[constants[0]] = constants[2];
        tileXs[constants[2]] = constants[3];
        tileXs[constants[4]] = constants[5];
        tileXs[constants[6]] = constants[7];
        tileXs[constants[8]] = constants[9];
        tileXs[constants[10]] = constants[11];
        tileXs[constants[12]] = constants[13];
        tileXs[constants[14]] = constants[15];
        tileXs[constants[16]] = constants[3];
        tileXs[constants[17]] = constants[18];
        tileXs[constants[19]] = constants[20];
        tileXs[constants[21]] = constants[22];
        tileXs[constants[23]] = constants[24];
        tileXs[constants[25]] = constants[26];
        tileXs[constants[27]] = constants[28];
        tileXs[constants[29]] = constants[30];
        tileXs[constants[31]] = constants[32];
        tileXs[constants[33]] = constants[34];
        tileXs[constants[35]] = constants[36];
        tileXs[constants[37]] = constants[38];
        tileXs[constants[39]] = constants[40];
        tileXs[constants[41]] = constants[42];
        tileXs[constants[43]] = constants[44];
        tileXs[constants[45]] = constants[46];
        tileXs[constants[47]] = constants[48];
        tileXs[constants[49]] = constants[50];
        tileXs[constants[51]] = constants[52];
        tileXs[constants[53]] = constants[54];
        tileXs[constants[55]] = constants[15];
        tileXs[constants[56]] = constants[57];
        tileXs[constants[58]] = constants[59];
        tileXs[constants[46]] = constants[60];
        tileXs[constants[61]] = constants[62];
        tileXs[constants[63]] = constants[64];
        tileXs[constants[65]] = constants[36];
        tileXs[constants[66]] = constants[67];
        tileXs[constants[68]] = constants[69];
        tileXs[constants[70]] = constants[71];
        tileXs[constants[72]] = constants[73];
        tileXs[constants[74]] = constants[75];
        tileXs[constants[76]] = constants[77];
        tileXs[constants[78]] = constants[79];
        tileXs[constants[80]] = constants[81];
        tileXs[constants[82]] = constants[83];
        tileXs[constants[84]] = constants[85];
        tileXs[constants[86]] = constants[87];
        tileXs[constants[88]] = constants[65];
        tileXs[constants[89]] = constants[90];
        tileXs[constants[91]] = constants[76];
        tileXs[constants[92]] = constants[93];
        tileXs[constants[94]] = constants[44];
        tileXs[constants[95]] = constants[96];
        tileXs[constants[90]] = constants[97];
        tileXs[constants[98]] = constants[99];
        tileXs[constants[100]] = constants[101];
        tileXs[constants[50]] = constants[102];
        tileXs[constants[103]] = constants[2];
        tileXs[constants[104]] = constants[105];
        tileXs[constants[106]] = constants[107];
        tileXs[constants[44]] = constants[108];
        tileXs[constants[109]] = constants[110];
        tileXs[constants[111]] = constants[112];
        tileXs[constants[75]] = constants[113];
        tileXs[constants[114]] = constants[45];
        tileXs[constants[115]] = constants[40];
        tileXs[constants[116]] = constants[117];
        tileXs[constants[118]] = constants[119];
        tileXs[constants[120]] = constants[121];
        tileXs[constants[122]] = constants[26];
        tileXs[constants[123]] = constants[39];
        tileXs[constants[124]] = constants[88];
        tileXs[constants[113]] = constants[124];
        tileXs[constants[125]] = constants[93];
        tileXs[constants[126]] = constants[4];
        // From here down, every remaining slot gets constants[2]. Together with the matching
        // entries in tileYs, this marks those locations as having no map position.
        tileXs[constants[127]] = constants[2];
        tileXs[constants[128]] = constants[2];
        tileXs[constants[129]] = constants[2];
        tileXs[constants[130]] = constants[2];
        tileXs[constants[93]] = constants[2];
        tileXs[constants[131]] = constants[2];
        tileXs[constants[132]] = constants[2];
        tileXs[constants[52]] = constants[2];
        tileXs[constants[96]] = constants[2];
        tileXs[constants[133]] = constants[2];
        tileXs[constants[134]] = constants[2];
        tileXs[constants[135]] = constants[2];
        tileXs[constants[136]] = constants[2];
        tileXs[constants[137]] = constants[2];
        tileXs[constants[138]] = constants[2];
        tileXs[constants[139]] = constants[2];
        tileXs[constants[42]] = constants[2];
        tileXs[constants[140]] = constants[2];
        tileXs[constants[77]] = constants[2];
        tileXs[constants[141]] = constants[2];
        tileXs[constants[142]] = constants[2];
        tileXs[constants[143]] = constants[2];
        tileXs[constants[144]] = constants[2];
        tileXs[constants[145]] = constants[2];
        tileXs[constants[146]] = constants[2];
        tileXs[constants[81]] = constants[2];
        tileXs[constants[147]] = constants[2];
        tileXs[constants[148]] = constants[2];
        tileXs[constants[149]] = constants[2];
        tileXs[constants[150]] = constants[2];
        tileXs[constants[151]] = constants[2];
        tileXs[constants[152]] = constants[2];
        tileXs[constants[153]] = constants[2];
        tileXs[constants[154]] = constants[2];
        tileXs[constants[155]] = constants[2];
        tileXs[constants[156]] = constants[2];
        tileXs[constants[157]] = constants[2];
        tileXs[constants[54]] = constants[2];
        tileXs[constants[158]] = constants[2];
        tileXs[constants[159]] = constants[2];
        tileXs[constants[97]] = constants[2];
        tileXs[constants[160]] = constants[2];
        tileXs[constants[40]] = constants[2];
        tileXs[constants[79]] = constants[2];
        tileXs[constants[161]] = constants[2];
        tileXs[constants[162]] = constants[2];
        tileXs[constants[163]] = constants[2];
        tileXs[constants[164]] = constants[2];
        tileXs[constants[165]] = constants[2];
        tileXs[constants[166]] = constants[2];
        tileXs[constants[167]] = constants[2];
        tileXs[constants[13]] = constants[2];
        tileXs[constants[117]] = constants[2];
        tileXs[constants[168]] = constants[2];
        tileXs[constants[169]] = constants[2];
        tileXs[constants[170]] = constants[2];
        tileXs[constants[171]] = constants[2];
        tileXs[constants[172]] = constants[2];
        tileXs[constants[173]] = constants[2];
        tileXs[constants[174]] = constants[2];
        tileXs[constants[83]] = constants[2];
        tileXs[constants[175]] = constants[2];
        tileXs[constants[176]] = constants[2];
        tileXs[constants[177]] = constants[2];
        tileXs[constants[178]] = constants[2];
        tileXs[constants[179]] = constants[2];
        tileXs[constants[5]] = constants[2];
        tileXs[constants[180]] = constants[2];
        tileXs[constants[102]] = constants[2];
        tileXs[constants[181]] = constants[2];
        tileXs[constants[182]] = constants[2];
        tileXs[constants[183]] = constants[2];
        tileXs[constants[184]] = constants[2];
        tileXs[constants[110]] = constants[2];
        tileXs[constants[15]] = constants[2];
        tileXs[constants[185]] = constants[2];
        tileXs[constants[186]] = constants[2];
        tileXs[constants[187]] = constants[2];
        tileXs[constants[188]] = constants[2];
        tileXs[constants[189]] = constants[2];
        tileXs[constants[85]] = constants[2];
        tileXs[constants[190]] = constants[2];
        tileXs[constants[3]] = constants[2];
        tileXs[constants[191]] = constants[2];
        tileXs[constants[101]] = constants[2];
        tileXs[constants[192]] = constants[2];
        tileXs[constants[193]] = constants[2];
        tileXs[constants[194]] = constants[2];
        tileXs[constants[195]] = constants[2];
        tileXs[constants[196]] = constants[2];
        tileXs[constants[197]] = constants[2];
        tileXs[constants[198]] = constants[2];
        tileXs[constants[199]] = constants[2];
        tileXs[constants[200]] = constants[2];
        tileXs[constants[201]] = constants[2];
        tileXs[constants[202]] = constants[2];
        tileXs[constants[203]] = constants[2];
        tileXs[constants[204]] = constants[2];
        tileXs[constants[205]] = constants[2];
        tileXs[constants[18]] = constants[2];
        tileXs[constants[7]] = constants[2];
        tileXs[constants[87]] = constants[2];
        tileXs[constants[206]] = constants[2];
        tileXs[constants[207]] = constants[2];
        tileXs[constants[208]] = constants[2];
        tileXs[constants[99]] = constants[2];
        tileXs[constants[209]] = constants[2];
        tileXs[constants[210]] = constants[2];
        tileXs[constants[211]] = constants[2];
        tileXs[constants[212]] = constants[2];
        tileXs[constants[213]] = constants[2];
        tileXs[constants[214]] = constants[2];
        tileXs[constants[215]] = constants[2];
        tileXs[constants[57]] = constants[2];
        tileXs[constants[216]] = constants[2];
        tileXs[constants[217]] = constants[2];
        tileXs[constants[218]] = constants[2];
        tileXs[constants[219]] = constants[2];
        tileXs[constants[220]] = constants[2];
        // Uses the same slot indexes in the same order as tileXs, so each pair of assignments
        // gives one location's coordinates.
        tileYs = new int[constants[1]];
        tileYs[constants[0]] = constants[2];
        tileYs[constants[2]] = constants[122];
        tileYs[constants[4]] = constants[128];
        tileYs[constants[6]] = constants[138];
        tileYs[constants[8]] = constants[132];
        tileYs[constants[10]] = constants[154];
        tileYs[constants[12]] = constants[137];
        tileYs[constants[14]] = constants[97];
        tileYs[constants[16]] = constants[176];
        tileYs[constants[17]] = constants[193];
        tileYs[constants[19]] = constants[201];
        tileYs[constants[21]] = constants[9];
        tileYs[constants[23]] = constants[221];
        tileYs[constants[25]] = constants[59];
        tileYs[constants[27]] = constants[222];
        tileYs[constants[29]] = constants[223];
        tileYs[constants[31]] = constants[224];
        tileYs[constants[33]] = constants[225];
        tileYs[constants[35]] = constants[226];
        tileYs[constants[37]] = constants[227];
        tileYs[constants[39]] = constants[54];
        tileYs[constants[41]] = constants[96];
        tileYs[constants[43]] = constants[131];
        tileYs[constants[45]] = constants[44];
        tileYs[constants[47]] = constants[201];
        tileYs[constants[49]] = constants[63];
        tileYs[constants[51]] = constants[55];
        tileYs[constants[53]] = constants[65];
        tileYs[constants[55]] = constants[86];
        tileYs[constants[56]] = constants[39];
        tileYs[constants[58]] = constants[100];
        tileYs[constants[46]] = constants[84];
        tileYs[constants[61]] = constants[37];
        tileYs[constants[63]] = constants[76];
        tileYs[constants[65]] = constants[109];
        tileYs[constants[66]] = constants[147];
        tileYs[constants[68]] = constants[87];
        tileYs[constants[70]] = constants[198];
        tileYs[constants[72]] = constants[83];
        tileYs[constants[74]] = constants[210];
        tileYs[constants[76]] = constants[20];
        tileYs[constants[78]] = constants[228];
        tileYs[constants[80]] = constants[229];
        tileYs[constants[82]] = constants[230];
        tileYs[constants[84]] = constants[59];
        tileYs[constants[86]] = constants[229];
        tileYs[constants[88]] = constants[11];
        tileYs[constants[89]] = constants[231];
        tileYs[constants[91]] = constants[232];
        tileYs[constants[92]] = constants[233];
        tileYs[constants[94]] = constants[234];
        tileYs[constants[95]] = constants[235];
        tileYs[constants[90]] = constants[236];
        tileYs[constants[98]] = constants[237];
        tileYs[constants[100]] = constants[48];
        tileYs[constants[50]] = constants[233];
        tileYs[constants[103]] = constants[4];
        tileYs[constants[104]] = constants[238];
        tileYs[constants[106]] = constants[239];
        tileYs[constants[44]] = constants[179];
        tileYs[constants[109]] = constants[31];
        tileYs[constants[111]] = constants[35];
        tileYs[constants[75]] = constants[228];
        tileYs[constants[114]] = constants[240];
        tileYs[constants[115]] = constants[241];
        tileYs[constants[116]] = constants[215];
        tileYs[constants[118]] = constants[163];
        tileYs[constants[120]] = constants[162];
        tileYs[constants[122]] = constants[175];
        tileYs[constants[123]] = constants[154];
        tileYs[constants[124]] = constants[13];
        tileYs[constants[113]] = constants[117];
        tileYs[constants[125]] = constants[15];
        tileYs[constants[126]] = constants[6];
        // The mirror of the constants[2] run in tileXs. A location has no position only when both
        // tables hold constants[2] at its index.
        tileYs[constants[127]] = constants[2];
        tileYs[constants[128]] = constants[2];
        tileYs[constants[129]] = constants[2];
        tileYs[constants[130]] = constants[2];
        tileYs[constants[93]] = constants[2];
        tileYs[constants[131]] = constants[2];
        tileYs[constants[132]] = constants[2];
        tileYs[constants[52]] = constants[2];
        tileYs[constants[96]] = constants[2];
        tileYs[constants[133]] = constants[2];
        tileYs[constants[134]] = constants[2];
        tileYs[constants[135]] = constants[2];
        tileYs[constants[136]] = constants[2];
        tileYs[constants[137]] = constants[2];
        tileYs[constants[138]] = constants[2];
        tileYs[constants[139]] = constants[2];
        tileYs[constants[42]] = constants[2];
        tileYs[constants[140]] = constants[2];
        tileYs[constants[77]] = constants[2];
        tileYs[constants[141]] = constants[2];
        tileYs[constants[142]] = constants[2];
        tileYs[constants[143]] = constants[2];
        tileYs[constants[144]] = constants[2];
        tileYs[constants[145]] = constants[2];
        tileYs[constants[146]] = constants[2];
        tileYs[constants[81]] = constants[2];
        tileYs[constants[147]] = constants[2];
        tileYs[constants[148]] = constants[2];
        tileYs[constants[149]] = constants[2];
        tileYs[constants[150]] = constants[2];
        tileYs[constants[151]] = constants[2];
        tileYs[constants[152]] = constants[2];
        tileYs[constants[153]] = constants[2];
        tileYs[constants[154]] = constants[2];
        tileYs[constants[155]] = constants[2];
        tileYs[constants[156]] = constants[2];
        tileYs[constants[157]] = constants[2];
        tileYs[constants[54]] = constants[2];
        tileYs[constants[158]] = constants[2];
        tileYs[constants[159]] = constants[2];
        tileYs[constants[97]] = constants[2];
        tileYs[constants[160]] = constants[2];
        tileYs[constants[40]] = constants[2];
        tileYs[constants[79]] = constants[2];
        tileYs[constants[161]] = constants[2];
        tileYs[constants[162]] = constants[2];
        tileYs[constants[163]] = constants[2];
        tileYs[constants[164]] = constants[2];
        tileYs[constants[165]] = constants[2];
        tileYs[constants[166]] = constants[2];
        tileYs[constants[167]] = constants[2];
        tileYs[constants[13]] = constants[2];
        tileYs[constants[117]] = constants[2];
        tileYs[constants[168]] = constants[2];
        tileYs[constants[169]] = constants[2];
        tileYs[constants[170]] = constants[2];
        tileYs[constants[171]] = constants[2];
        tileYs[constants[172]] = constants[2];
        tileYs[constants[173]] = constants[2];
        tileYs[constants[174]] = constants[2];
        tileYs[constants[83]] = constants[2];
        tileYs[constants[175]] = constants[2];
        tileYs[constants[176]] = constants[2];
        tileYs[constants[177]] = constants[2];
        tileYs[constants[178]] = constants[2];
        tileYs[constants[179]] = constants[2];
        tileYs[constants[5]] = constants[2];
        tileYs[constants[180]] = constants[2];
        tileYs[constants[102]] = constants[2];
        tileYs[constants[181]] = constants[2];
        tileYs[constants[182]] = constants[2];
        tileYs[constants[183]] = constants[2];
        tileYs[constants[184]] = constants[2];
        tileYs[constants[110]] = constants[2];
        tileYs[constants[15]] = constants[2];
        tileYs[constants[185]] = constants[2];
        tileYs[constants[186]] = constants[2];
        tileYs[constants[187]] = constants[2];
        tileYs[constants[188]] = constants[2];
        tileYs[constants[189]] = constants[2];
        tileYs[constants[85]] = constants[2];
        tileYs[constants[190]] = constants[2];
        tileYs[constants[3]] = constants[2];
        tileYs[constants[191]] = constants[2];
        tileYs[constants[101]] = constants[2];
        tileYs[constants[192]] = constants[2];
        tileYs[constants[193]] = constants[2];
        tileYs[constants[194]] = constants[2];
        tileYs[constants[195]] = constants[2];
        tileYs[constants[196]] = constants[2];
        tileYs[constants[197]] = constants[2];
        tileYs[constants[198]] = constants[2];
        tileYs[constants[199]] = constants[2];
        tileYs[constants[200]] = constants[2];
        tileYs[constants[201]] = constants[2];
        tileYs[constants[202]] = constants[2];
        tileYs[constants[203]] = constants[2];
        tileYs[constants[204]] = constants[2];
        tileYs[constants[205]] = constants[2];
        tileYs[constants[18]] = constants[2];
        tileYs[constants[7]] = constants[2];
        tileYs[constants[87]] = constants[2];
        tileYs[constants[206]] = constants[2];
        tileYs[constants[207]] = constants[2];
        tileYs[constants[208]] = constants[2];
        tileYs[constants[99]] = constants[2];
        tileYs[constants[209]] = constants[2];
        tileYs[constants[210]] = constants[2];
        tileYs[constants[211]] = constants[2];
        tileYs[constants[212]] = constants[2];
        tileYs[constants[213]] = constants[2];
        tileYs[constants[214]] = constants[2];
        tileYs[constants[215]] = constants[2];
        tileYs[constants[57]] = constants[2];
        tileYs[constants[216]] = constants[2];
        tileYs[constants[217]] = constants[2];
        tileYs[constants[218]] = constants[2];
        tileYs[constants[219]] = constants[2];
        tileYs[constants[220]] = constants[2];
        // Created once here. loadRemoteData only appends to it, and clears sets it to null.
        serverEntries = new SessionStore();
    }

    /**
     * Builds the three buttons with this screen as the callback, so a press reaches handle with
     * the action number the button carries. enter builds them again, because handle can swap
     * topEntity for the world menu button.
     */
    public GameScreen3() {
        // A new screen starts with no drag in progress.
        this.dragging = constants[0] != 0;
        this.rightEntity = new SpriteButton(Texts.backLabel, this, constants[242], null);
        this.topEntity = new SpriteButton(Texts.toggleLabel, this, constants[243], null);
        this.leftEntity = new SpriteButton(TextDecoder.decodeText(""), this, constants[244], null);
        // Starts at the sentinel so the first updateHoveredLocation call cannot match a previous
        // hover and send a location.
        lastHoveredLocation = constants[245];
    }

    // Lays out either the map around the player or the location picker.
    private void layout() {
        // The player map has no left button. updateMenus checks for null before placing it, and
        // the picker builds it again here.
        if (this.playerMapMode) {
            this.leftEntity = null;
        } else {
            this.leftEntity = new SpriteButton(TextDecoder.decodeText(""), this, constants[244], null);
        }
        int mapWidth = ScaledCanvas.getImageWidth(WorldMap.mapImage);
        // Centres the world image horizontally. Vertically it is centred in the screen height
        // minus constants[39], leaving a strip at the bottom. When the image is larger than the
        // screen the difference is negative, and the clamp below pins the origin at constants[0].
        this.mapX = (MainCanvas.screenWidth - mapWidth) / constants[4];
        this.mapY = (MainCanvas.screenHeight - constants[39] - ScaledCanvas.getImageHeight(WorldMap.mapImage)) / constants[4];
        if (this.mapX < 0) {
            this.mapX = constants[0];
        }
        if (this.mapY < 0) {
            this.mapY = constants[0];
        }
        if (this.playerMapMode) {
            // Scrolling covers the image plus a margin, minus the screen size. For example, an
            // image as tall as the screen can scroll by exactly the constants[76] margin.
            maxScrollX = mapWidth + constants[39] - MainCanvas.screenWidth;
            maxScrollY = ScaledCanvas.getImageHeight(WorldMap.mapImage) + constants[76] - MainCanvas.screenHeight;
            // The cursor may reach the image edge plus the margin, but never less than the screen
            // size (height minus constants[51]). This lets it reach the screen edges even when the
            // image is small.
            this.cursorMaxX = mapWidth + constants[39];
            this.cursorMaxY = ScaledCanvas.getImageHeight(WorldMap.mapImage) + constants[76];
            if (this.cursorMaxY < MainCanvas.screenHeight - constants[51]) {
                this.cursorMaxY = MainCanvas.screenHeight - constants[51];
            }
            if (this.cursorMaxX < MainCanvas.screenWidth) {
                this.cursorMaxX = MainCanvas.screenWidth;
            }
            // Places the cursor on the player by dividing world coordinates by constants[23].
            // render uses the same scale for every dot, so the cursor starts on the player's own
            // dot.
            cursorX = this.mapX + Player.getCurrent().worldX / constants[23];
            cursorY = this.mapY + Player.getCurrent().worldY / constants[23];
        } else {
            // The picker has a fixed content size of constants[246] on both axes, so its scroll
            // limits depend only on the screen. The cursor starts on the current location, and its
            // limits are fixed sizes moved by the offsets.
            maxScrollX = constants[246] - MainCanvas.screenWidth;
            maxScrollY = constants[246] - MainCanvas.screenHeight;
            cursorX = tileXs[WorldMap.currentLocation] + offsetX;
            cursorY = tileYs[WorldMap.currentLocation] + offsetY;
            this.cursorMaxX = constants[247] + offsetX;
            this.cursorMaxY = constants[67] + offsetY;
        }
        // Both modes pull the limit in by constants[19], so the cursor image stays inside the
        // scrollable area.
        this.cursorMaxX -= constants[19];
        this.cursorMaxY -= constants[19];
        // Clamped at zero, so content smaller than the screen stays still instead of scrolling by
        // a negative amount.
        if (maxScrollX < 0) {
            maxScrollX = constants[0];
        }
        if (maxScrollY < 0) {
            maxScrollY = constants[0];
        }
        // The view jumps back to the origin and then targets the cursor minus the screen centre.
        // updateMenus then glides the view until the cursor is centred, within the scroll limits.
        scrollY = constants[0];
        scrollX = constants[0];
        targetScrollY = constants[0];
        targetScrollX = constants[0];
        targetScrollX = cursorX - MainCanvas.centerX;
        targetScrollY = cursorY - MainCanvas.centerY;
    }

    /**
     * Returns the shared screen, creating it on first use and again after clears has set instance
     * to null.
     */
    public static GameScreen3 pickRandomFont() {
        if (instance == null) {
            instance = new GameScreen3();
        }
        return instance;
    }

    @Override
    public final void enter() {
        super.enter();
        SharedAssets.load();
        WorldMap.loadAssets();
        this.rightEntity = new SpriteButton(Texts.backLabel, this, constants[242], null);
        this.topEntity = new SpriteButton(Texts.toggleLabel, this, constants[243], null);
        this.leftEntity = new SpriteButton(TextDecoder.decodeText(""), this, constants[244], null);
        // The three images are loaded together, and their size is read from the background,
        // whenever the background is missing. This happens on first entry and after every exit.
        if (background == null) {
            background = MainCanvas.loadImage(TextDecoder.decodeText(""));
            marker = MainCanvas.loadImage(TextDecoder.decodeText(""));
            cursor = MainCanvas.loadImage(TextDecoder.decodeText(""));
            backgroundWidth = ScaledCanvas.getImageWidth(background);
            backgroundHeight = ScaledCanvas.getImageHeight(background);
        }
        // Centres the picture on an axis only when the screen is larger on that axis; horizontally
        // it is shifted left by a further constants[23]. Otherwise the offset keeps its previous
        // value, which is constants[0] after cinitclone.
        if (MainCanvas.screenWidth > backgroundWidth) {
            offsetX = MainCanvas.centerX - backgroundWidth / constants[4] - constants[23];
        }
        if (MainCanvas.screenHeight > backgroundHeight) {
            offsetY = MainCanvas.centerY - backgroundHeight / constants[4];
        }
        // layout reads the offsets, so it must run after they are set. updateHoveredLocation must
        // run after layout has placed the cursor.
        this.layout();
        updateHoveredLocation();
        // Frees the font images for as long as the map is shown. exit reloads them, so calls made
        // here and in exit must stay paired. System.gc asks the runtime to reclaim the memory.
        Fonts.fontR.unloadImage();
        Fonts.fontT.unloadImage();
        Fonts.fontQ.unloadImage();
        Fonts.fontS.unloadImage();
        Fonts.fontS.unloadImage();
        Fonts.fontP.unloadImage();
        Fonts.fontG.unloadImage();
        Fonts.fontM.unloadImage();
        Fonts.fontH.unloadImage();
        Fonts.fontN.unloadImage();
        Fonts.fontL.unloadImage();
        Fonts.fontB.unloadImage();
        Fonts.fontC.unloadImage();
        Fonts.fontA.unloadImage();
        Fonts.fontE.unloadImage();
        System.gc();
        // Set back to the sentinel after the hover update above, so the location under the
        // starting cursor cannot count as a repeat on the next move. The current location is then
        // stored as the last one.
        lastHoveredLocation = constants[245];
        WorldMap.lastLocation = WorldMap.currentLocation;
    }

    @Override
    public final void exit() {
        super.exit();
        background = null;
        marker = null;
        System.gc();
        WorldMap.releaseAssets();
        SharedAssets.release();
        Fonts.fontR.loadImage();
        Fonts.fontT.loadImage();
        Fonts.fontQ.loadImage();
        Fonts.fontS.loadImage();
        Fonts.fontS.loadImage();
        Fonts.fontP.loadImage();
        Fonts.fontG.loadImage();
        Fonts.fontM.loadImage();
        Fonts.fontH.loadImage();
        Fonts.fontN.loadImage();
        Fonts.fontL.loadImage();
        Fonts.fontB.loadImage();
        Fonts.fontC.loadImage();
        Fonts.fontA.loadImage();
        Fonts.fontE.loadImage();
    }

    @Override
    public final void render(ScaledCanvas canvas) {
        int legendShown = constants[0];
        canvas.setColor(constants[0]);
        canvas.fillRect(constants[0], constants[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
        canvas.translate(constants[19], constants[19]);
        canvas.translate(-scrollX, -scrollY);
        if (this.playerMapMode) {
            canvas.drawImage(WorldMap.mapImage, this.mapX, this.mapY, constants[0]);

            // Each creature becomes a small square at its world position divided by constants[23].
            // Its colour depends on altDamage: below the player's level minus constants[4] it gets
            // constants[248], above the level plus constants[4] constants[249], and otherwise
            // constants[250]. For example, with level L, an altDamage inside that band around L
            // gets the middle colour.
            for (int creatureIndex = constants[0]; creatureIndex < World.creatures.size(); ++creatureIndex) {
                Creature creature = (Creature) World.creatures.elementAt(creatureIndex);
                int dotX = creature.posX / constants[23];
                int dotY = creature.posY / constants[23];
                if (creature.altDamage < Player.getCurrent().level - constants[4]) {
                    canvas.setColor(constants[248]);
                } else if (creature.altDamage > Player.getCurrent().level + constants[4]) {
                    canvas.setColor(constants[249]);
                } else {
                    canvas.setColor(constants[250]);
                }

                canvas.fillRect(this.mapX + dotX - constants[2], this.mapY + dotY - constants[2], constants[6], constants[6]);
            }

            // Draws every session with a player other than the local one. The dot is drawn only
            // while animTick modulo constants[19] is below constants[16], so other players blink.
            for (int sessionIndex = constants[0]; sessionIndex < World.sessions.size(); ++sessionIndex) {
                RemoteSession3 session = (RemoteSession3) World.sessions.elementAt(sessionIndex);
                if (session.player != null && session.player != Player.getCurrent()) {
                    int dotX = session.player.worldX / constants[23];
                    int dotY = session.player.worldY / constants[23];
                    if (MainCanvas.animTick % constants[19] < constants[16]) {
                        canvas.setColor(constants[251]);
                        canvas.fillRect(this.mapX + dotX - constants[4], this.mapY + dotY - constants[4], constants[10], constants[10]);
                        canvas.setColor(constants[252]);
                        canvas.fillRect(this.mapX + dotX - constants[2], this.mapY + dotY - constants[2], constants[6], constants[6]);
                    }
                }
            }

            // Refreshes World's object list before it is read below.
            World.getInstance();
            World.refreshObjects();

            // Scene objects always get a framed dot and a marker, and each one sets legendShown.
            // That later hides the status text and draws the legend.
            for (int objectIndex = constants[0]; objectIndex < World.sceneObjects.size(); ++objectIndex) {
                SceneObject sceneObject = (SceneObject) World.sceneObjects.elementAt(objectIndex);
                int dotX = sceneObject.worldX / constants[23];
                int dotY = sceneObject.worldY / constants[23];
                canvas.setColor(constants[251]);
                canvas.fillRect(this.mapX + dotX - constants[4], this.mapY + dotY - constants[4], constants[10], constants[10]);
                canvas.setColor(constants[252]);
                canvas.fillRect(this.mapX + dotX - constants[2], this.mapY + dotY - constants[2], constants[6], constants[6]);
                canvas.drawImage(marker, this.mapX + dotX, this.mapY + dotY, constants[6]);
                legendShown = constants[2];
            }

            // A zone's dot sits at the midpoint of its bounds, divided by the same scale as the
            // other dots. Zones blink in the same phase as other players.
            for (int zoneIndex = constants[0]; zoneIndex < WorldMap.zones.size(); zoneIndex = (byte) (zoneIndex + constants[2])) {
                ServerLink7 zone = (ServerLink7) WorldMap.zones.elementAt(zoneIndex);
                int zoneX = (zone.left + zone.right) / constants[4] / constants[23];
                int zoneY = (zone.top + zone.bottom) / constants[4] / constants[23];
                if (MainCanvas.animTick % constants[19] < constants[16]) {
                    canvas.setColor(constants[0]);
                    canvas.fillRect(this.mapX + zoneX - constants[4], this.mapY + zoneY - constants[4], constants[10], constants[10]);
                    canvas.setColor(constants[251]);
                    canvas.fillRect(this.mapX + zoneX - constants[2], this.mapY + zoneY - constants[2], constants[6], constants[6]);
                }
            }

            // The player's outer square is always drawn. The inner square appears only while
            // animTick modulo constants[19] is above constants[10], the opposite part of the cycle
            // from the other blinking dots.
            int playerX = Player.getCurrent().worldX / constants[23];
            int playerY = Player.getCurrent().worldY / constants[23];
            canvas.setColor(constants[251]);
            canvas.fillRect(this.mapX + playerX - constants[4], this.mapY + playerY - constants[4], constants[10], constants[10]);
            if (MainCanvas.animTick % constants[19] > constants[10]) {
                canvas.setColor(constants[253]);
                canvas.fillRect(this.mapX + playerX - constants[2], this.mapY + playerY - constants[2], constants[6], constants[6]);
            }

            // The cursor image is drawn shifted left by constants[4], with its top edge at the
            // cursor y.
            canvas.drawImage(cursor, cursorX - constants[4], cursorY, constants[0]);
            super.render(canvas);
            // The status text at the bottom is shown only when no scene object was marked, so it
            // does not compete with the legend.
            if (legendShown == 0) {
                Fonts.fontI.drawString(canvas, WorldMap.statusText, constants[19], MainCanvas.screenHeight - constants[33], constants[0]);
            }
        } else {
            // Places the background by which sides the screen is larger on: centred on both axes,
            // centred only horizontally, only vertically, or drawn at the top-left corner.
            if (MainCanvas.screenWidth > backgroundWidth && MainCanvas.screenHeight > backgroundHeight) {
                canvas.drawImage(background, MainCanvas.centerX, MainCanvas.centerY, Anchors.modeG);
            } else if (MainCanvas.screenWidth > backgroundWidth) {
                canvas.drawImage(background, MainCanvas.centerX, constants[0], Anchors.tableSize);
            } else if (MainCanvas.screenHeight > backgroundHeight) {
                canvas.drawImage(background, constants[0], MainCanvas.centerY, Anchors.modeH);
            } else {
                canvas.drawImage(background, constants[0], constants[0], constants[0]);
            }

            // Location labels and icons are drawn only when the current location is a valid index
            // into the names.
            if (WorldMap.currentLocation < WorldMap.locationNames.length && WorldMap.currentLocation >= 0) {
                int current = WorldMap.currentLocation;
                int currentAnchor = constants[0];
                // Locations with no position skip the icon. For the rest, the label alignment is
                // chosen by x: below constants[147] uses constants[0], above constants[254] uses
                // constants[2], and anything between uses constants[4].
                if (tileXs[current] != constants[2] || tileYs[current] != constants[2]) {
                    currentAnchor = tileXs[current] < constants[147] ? constants[0] : (tileXs[current] > constants[254] ? constants[2] : constants[4]);
                    MainCanvas.drawIcon(tileXs[current] + offsetX, tileYs[current] + offsetY, canvas, constants[0] != 0);
                }

                // Records the y of the label already drawn, so the hovered label below can move
                // away from it. It stays at constants[0] when no label is drawn.
                int labelY = constants[0];
                // A selected location takes over from the current location's label. It also gets a
                // marker, turns on the legend and sets labelY.
                if (selectedLocation >= 0) {
                    int selectedAnchor = tileXs[selectedLocation] < constants[147] ? constants[0] : (tileXs[selectedLocation] > constants[254] ? constants[2] : constants[4]);
                    Fonts.fontI.drawStringOutlined(canvas, WorldMap.locationNames[selectedLocation], tileXs[selectedLocation] + offsetX, tileYs[selectedLocation] + offsetY - constants[39], selectedAnchor, Fonts.fontK);
                    canvas.drawImage(marker, tileXs[selectedLocation] + offsetX, tileYs[selectedLocation] + offsetY, constants[6]);
                    legendShown = constants[2];
                    labelY = tileYs[selectedLocation] - constants[39];
                } else if (tileXs[current] != constants[2] || tileYs[current] != constants[2]) {
                    labelY = tileYs[current] - constants[39];
                    Fonts.fontJ.drawStringOutlined(canvas, WorldMap.locationNames[current], tileXs[current] + offsetX, tileYs[current] + offsetY - constants[39], currentAnchor, Fonts.fontK);
                }

                // Each task's limit is used as a location index, and a marker is drawn only when
                // it is within the table bounds.
                for (int taskIndex = constants[0]; taskIndex < Player.getCurrent().tasks.size(); ++taskIndex) {
                    RemoteSession5 task = (RemoteSession5) Player.getCurrent().tasks.elementAt(taskIndex);
                    if (task.limit >= 0 && task.limit < tileXs.length) {
                        canvas.drawImage(marker, tileXs[task.limit] + offsetX, tileYs[task.limit] + offsetY, constants[6]);
                    }
                }

                // The hovered label is drawn only when it differs from the label already shown:
                // the current location when nothing is selected, otherwise the selected one.
                if (hoveredLocation >= 0 && (selectedLocation < 0 && current != hoveredLocation || selectedLocation >= 0 && hoveredLocation != selectedLocation)) {
                    int hoveredAnchor = tileXs[hoveredLocation] < constants[147] ? constants[0] : (tileXs[hoveredLocation] > constants[254] ? constants[2] : constants[4]);
                    int hoveredX = tileXs[hoveredLocation];
                    int hoveredY = tileYs[hoveredLocation] - constants[39];
                    // Keep the hovered label from overlapping the other label.
                    if (hoveredY > labelY && hoveredY - labelY < constants[58]) {
                        hoveredY += 40;
                    }

                    // A hovered label just above the other label, within constants[39], moves up
                    // by 5.
                    if (hoveredY < labelY && labelY - hoveredY < constants[39]) {
                        hoveredY -= 5;
                    }

                    Fonts.fontJ.drawStringOutlined(canvas, WorldMap.locationNames[hoveredLocation], hoveredX + offsetX, hoveredY + offsetY, hoveredAnchor, Fonts.fontK);
                }
            }

            // Resets the translation to zero after the cursor is drawn, so super.render draws the
            // buttons in screen coordinates.
            canvas.drawImage(cursor, cursorX - constants[4], cursorY, constants[0]);
            canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
            super.render(canvas);
        }

        // Prints the hovered index after a decoded prefix. Its y moves down to constants[35] when
        // the legend occupies the top row. Index zero is not printed, because the test is greater
        // than zero.
        if (hoveredLocation > 0) {
            int textY = legendShown != 0 ? constants[35] : constants[10];
            Fonts.fontJ.drawStringOutlined(canvas, String.valueOf(new StringBuilder(TextDecoder.decodeText("")).append(hoveredLocation)), constants[10], textY, constants[0], Fonts.fontK);
        }

        // The legend is a marker plus the legend label in the top-left corner. It is drawn only
        // when some marker was drawn this frame.
        if (legendShown != 0) {
            canvas.drawImage(marker, constants[19], constants[19], constants[6]);
            Fonts.fontI.drawString(canvas, Texts.legendLabel, constants[39], constants[10], constants[0]);
        }
    }

    @Override
    public final void updateMenus() {
        super.updateMenus();
        frameCounter += constants[2];
        if (frameCounter > constants[255]) {
            frameCounter = constants[0];
        }

        // Eases the view towards the target, keeping the fraction in the accumulators.
        if (scrollX != targetScrollX || scrollY != targetScrollY) {
            scrollStepX = targetScrollX - scrollX << constants[2];
            scrollStepY = targetScrollY - scrollY << constants[2];
            scrollAccumX += scrollStepX;
            scrollX += scrollAccumX >> constants[8];
            scrollAccumX &= constants[29];
            scrollAccumY += scrollStepY;
            scrollY += scrollAccumY >> constants[8];
            scrollAccumY &= constants[29];
            if (scrollX < 0) {
                scrollX = constants[0];
            }

            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }

            if (scrollY < 0) {
                scrollY = constants[0];
            }

            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Each held direction key moves the cursor by constants[8] per frame, clamped to the
        // offset minus constants[19] and to the limits from layout. Several keys can apply in the
        // same frame.
        int moved = constants[0];
        if (MainCanvas.keyPressedFlags[constants[4]]) {
            cursorY -= constants[8];
            if (cursorY < offsetY - constants[19]) {
                cursorY = offsetY - constants[19];
            }

            moved = constants[2];
        }

        if (MainCanvas.keyPressedFlags[constants[16]]) {
            cursorY += constants[8];
            if (cursorY > this.cursorMaxY) {
                cursorY = this.cursorMaxY;
            }

            moved = constants[2];
        }

        if (MainCanvas.keyPressedFlags[constants[8]]) {
            cursorX -= constants[8];
            if (cursorX < offsetX - constants[19]) {
                cursorX = offsetX - constants[19];
            }

            moved = constants[2];
        }

        if (MainCanvas.keyPressedFlags[constants[12]]) {
            cursorX += constants[8];
            if (cursorX > this.cursorMaxX) {
                cursorX = this.cursorMaxX;
            }

            moved = constants[2];
        }

        // After any move, the scroll target is set to centre the cursor and the hover is found
        // again. While a key is held, updateHoveredLocation runs every frame.
        if (moved != 0) {
            targetScrollX = cursorX - MainCanvas.centerX;
            targetScrollY = cursorY - MainCanvas.centerY;
            updateHoveredLocation();
        }

        World.getInstance();
        // Refreshed every frame, so a selection made elsewhere shows on the next render.
        selectedLocation = World.getSelectedLocation();
        // A press above the bottom bar of height tileHeight starts a drag and records the pointer.
        // Clearing pointerPressed stops a later reader from seeing the same press. Presses on the
        // bar are left for the buttons.
        if (MainCanvas.pointerPressed && MainCanvas.pointerY < MainCanvas.screenHeight - GameScreen5.tileHeight) {
            MainCanvas.pointerPressed = constants[0] != 0;
            this.dragging = constants[2] != 0;
            this.lastPointerX = MainCanvas.pointerX;
            this.lastPointerY = MainCanvas.pointerY;
        } else if (MainCanvas.pointerDragged && this.dragging) {
            targetScrollX -= MainCanvas.pointerX - this.lastPointerX;
            targetScrollY -= MainCanvas.pointerY - this.lastPointerY;
            if (targetScrollX < 0) {
                targetScrollX = constants[0];
            }

            if (targetScrollY < 0) {
                targetScrollY = constants[0];
            }

            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }

            if (targetScrollY > maxScrollY) {
                targetScrollY = maxScrollY;
            }

            scrollX = targetScrollX;
            scrollY = targetScrollY;
            this.lastPointerX = MainCanvas.pointerX;
            this.lastPointerY = MainCanvas.pointerY;
        }

        // A release within constants[19] of the press point on both axes counts as a tap. It moves
        // the cursor to the press point in content coordinates (scroll plus press minus
        // constants[16]) and finds the hover again. Any release ends the drag and clears the
        // release flag.
        if (MainCanvas.pointerReleased) {
            int deltaX = MathUtil.abs(MainCanvas.pressX - MainCanvas.pointerX);
            int deltaY = MathUtil.abs(MainCanvas.pressY - MainCanvas.pointerY);
            if (deltaX < constants[19] && deltaY < constants[19]) {
                cursorX = scrollX + MainCanvas.pressX - constants[16];
                cursorY = scrollY + MainCanvas.pressY - constants[16];
                updateHoveredLocation();
            }

            this.dragging = constants[0] != 0;
            MainCanvas.pointerReleased = constants[0] != 0;
        }

        // On touch screens at least constants[256] wide, the buttons are spread around the
        // horizontal centre of the bottom edge. The left button is skipped when player map mode
        // has removed it.
        if (MainCanvas.touchEnabled && MainCanvas.screenWidth >= constants[256]) {
            // In player map mode layout leaves no left button.
            if (this.leftEntity != null) {
                this.leftEntity.posX = MainCanvas.screenWidth / constants[4] - constants[193];
            }
            this.topEntity.posX = MainCanvas.screenWidth / constants[4] - constants[66];
            this.rightEntity.posX = MainCanvas.screenWidth / constants[4] + constants[138];
            this.topEntity.posY = this.rightEntity.posY = MainCanvas.screenHeight - constants[51];
            if (this.leftEntity != null) {
                this.leftEntity.posY = this.topEntity.posY;
            }
        }
    }

    // Picking the same location twice in a row sends it to the server.
    private static void updateHoveredLocation() {
        // Finds the first tile within constants[19] of the cursor on both axes, remembering the
        // previous result. If two calls in a row find the same location, it is sent with
        // sendByteD, and both fields go back to the sentinel, so a third call only hovers again.
        // For example, a tap on location 7 followed by a second tap on 7 sends 7.
        lastHoveredLocation = hoveredLocation;
        hoveredLocation = constants[245];

        for (int index = constants[0]; index < tileXs.length; ++index) {
            if (MathUtil.abs(cursorX - (tileXs[index] + offsetX)) < constants[19] && MathUtil.abs(cursorY - (tileYs[index] + offsetY)) < constants[19]) {
                hoveredLocation = index;
                if (lastHoveredLocation != constants[245] && lastHoveredLocation == hoveredLocation) {
                    PacketSender.getInstance().sendByteD(hoveredLocation);
                    lastHoveredLocation = constants[245];
                    hoveredLocation = constants[245];
                }
                // Stops at the first match, so when tiles overlap, the lower index wins.
                break;
            }
        }

    }

    @Override
    public final void handle(int action, Object source) {
        switch (action) {
            case 1000:
                // pendingAction is cleared only together with the button swap. In every case
                // World.enter is then called.
                if (Player.getCurrent().pendingAction <= 0 || Player.getCurrent().state == constants[27]) {
                    this.topEntity = World.getInstance().menuButton;
                    Player.getCurrent().pendingAction = constants[0];
                }

                World.getInstance().enter();
                break;
            case 1001:
                if (this.playerMapMode) {
                    this.playerMapMode = false;
                } else {
                    this.playerMapMode = true;
                }

                // layout must run after the toggle, because scroll limits, cursor limits and the
                // left button all depend on the mode.
                this.layout();
                break;
            case 14004:
                new Thread(new NetworkLoader(hoveredLocation)).start();
                break;
        }

    }

    // Polls the server until the item list has been loaded.
    public static void loadRemoteData() {
        while (running) {
            try {
                // Checked before the first connection, so the error is shown on every pass until a
                // client id has actually been written.
                if (!clientIdSent) {
                    MainCanvas.showServerError();
                }

                Thread.sleep(3120L);
                String host = TextDecoder.decodeText("");
                int port = constants[257];

                // The socket is opened on each pass and closed when the block ends, so no
                // connection is kept between polls.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // The second constructor argument is the auto-flush flag, taken from the
                    // table, which controls whether println sends the id at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    if (!authorized) {
                        writer.println(ClientInfo.clientId);
                        clientIdSent = constants[2] != 0;
                    }

                    // The first reply line, trimmed, must equal the decoded token. If readLine
                    // returns null at end of stream, trim throws, and the catch below shows a
                    // warning.
                    authorized = reader.readLine().trim().equals(TextDecoder.decodeText(""));
                    if (authorized) {
                        // The reply continues with a title line, a count, that many body lines
                        // each followed by a separator, and a footer. Title, body and footer are
                        // added to MessageLog as three separate messages. A count that is not a
                        // number aborts the pass through the outer catch.
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer text = new StringBuffer();

                        for (int line = constants[0]; line < lineCount; ++line) {
                            text.append(reader.readLine()).append(TextDecoder.decodeText(""));
                        }

                        String footer = reader.readLine();
                        MessageLog.messages.addElement(title);
                        MessageLog.messages.addElement(text.toString());
                        MessageLog.messages.addElement(footer);
                        // The item list line is kept for parsing below. The next line is split
                        // into entries, which are trimmed and appended to serverEntries.
                        String itemList = reader.readLine();
                        String[] entries = TextUtil.split(reader.readLine(), TextDecoder.decodeText(""));

                        for (int entryIndex = constants[0]; entryIndex < entries.length; ++entryIndex) {
                            serverEntries.addElement(entries[entryIndex].trim());
                        }

                        // Clears the current menu before the items are applied.
                        MainCanvas.currentMenu = null;

                        try {
                            // Each item is split into name, value, size, kind and its own
                            // position. The AppMidlet arrays are replaced before parsing, so an
                            // item with too few fields or a bad number leaves them partly filled,
                            // skips the store, and shows a warning while the loop keeps running.
                            String[] items = TextUtil.split(itemList, TextDecoder.decodeText(""));
                            AppMidlet.names = new String[items.length];
                            AppMidlet.values = new String[items.length];
                            AppMidlet.sizes = new short[items.length];
                            AppMidlet.kinds = new byte[items.length];
                            AppMidlet.indexes = new int[items.length];

                            for (int itemIndex = constants[0]; itemIndex < items.length; ++itemIndex) {
                                String[] fields = TextUtil.split(items[itemIndex].trim(), TextDecoder.decodeText(""));
                                AppMidlet.names[itemIndex] = fields[constants[0]];
                                AppMidlet.values[itemIndex] = fields[constants[2]];
                                AppMidlet.sizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                AppMidlet.kinds[itemIndex] = Byte.parseByte(fields[constants[6]]);
                                AppMidlet.indexes[itemIndex] = itemIndex;
                            }

                            // Only after every item has parsed are the items written, all records
                            // deleted, the views rebuilt and refreshed, and running cleared to
                            // stop the loop.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            MainCanvas.initViews();
                            MainCanvas.viewController.refresh();
                            running = constants[0] != 0;
                        } catch (Exception parseError) {
                            MainCanvas.showWarning(TextDecoder.decodeText(""));
                        }
                    } else {
                        // When the status check fails, the next line is shown as the warning and
                        // the loop tries again after the next wait.
                        MainCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception e) {
                    // Socket and read errors end only this pass. The stack trace is printed and a
                    // warning shown.
                    e.printStackTrace();
                    MainCanvas.showWarning(TextDecoder.decodeText(""));
                }
            } catch (Exception retry) {
                // tried again on the next pass
            }
        }

    }

    /**
     * Builds the table from fixed integer expressions; it takes no input and gives the same table
     * on every call. cinitclone calls it first, because the tile tables and every later method
     * index into it.
     */
    private static void initConstants() {
        // Sized for the highest index used, constants[257], which loadRemoteData reads as the
        // server port.
        constants = new int[258];
        constants[0] = (0x3a ^ 0x2d) << " ".length() & ~((0x1e ^ 9) << " ".length());
        constants[1] = 35 + 13 - 22 + 167;
        constants[2] = " ".length();
        constants[3] = (0x24 ^ 3) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = (0xb0 ^ 0x93) << (" ".length() << " ".length());
        constants[6] = "   ".length();
        constants[7] = (0x2c ^ 0x7b) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = ("   ".length() ^ (0x43 ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
        constants[10] = 187 + 191 - 236 + 53 ^ (0x35 ^ 0x56) << " ".length();
        constants[11] = 17 + 34 - -28 + 56 + (49 + 7 - -32 + 85) - ((0xbf ^ 0x84) << " ".length()) + (0x6e ^ 0x6b);
        constants[12] = "   ".length() << " ".length();
        constants[13] = 36 + 140 - 91 + 106 ^ (0x68 ^ 9) << " ".length();
        constants[14] = 0x64 ^ 0x63;
        constants[15] = (76 + 3 - 3 + 83 ^ (0x9c ^ 0xc1) << " ".length()) << (" ".length() << " ".length());
        constants[16] = " ".length() << "   ".length();
        constants[17] = (0x8a ^ 0xb1) << " ".length() ^ 86 + 51 - 62 + 52;
        constants[18] = 118 + 78 - 108 + 85;
        constants[19] = (0xa2 ^ 0xa7) << " ".length();
        constants[20] = 13 + 12 - -138 + 26 + (" ".length() << ("   ".length() << " ".length()))
                - ((0xb5 ^ 0xa8) << " ".length()) + (" ".length() << (" ".length() << " ".length()));
        constants[21] = 0xb2 ^ 0xb9;
        constants[22] = 158 + 109 - 86 + 22;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = ((0xb2 ^ 0xb5) << (0x9c ^ 0x99) ^ 107 + 29 - 51 + 58) << " ".length();
        constants[25] = (0x4c ^ 0x41) << " ".length() ^ (0x66 ^ 0x71);
        constants[26] = (0x88 ^ 0xa9) << "   ".length();
        constants[27] = (0x2c ^ 0x35 ^ (0x8c ^ 0x83) << " ".length()) << " ".length();
        constants[28] = ((0x6a ^ 0x71) << " ".length()) + ((0x8f ^ 0x80) << "   ".length())
                - ((0x55 ^ 0x5a) << (" ".length() << " ".length())) + (111 + 8 - 81 + 131);
        constants[29] = 0x3b ^ 0x70 ^ (0x49 ^ 0x58) << (" ".length() << " ".length());
        constants[30] = 121 + 60 - -80 + 16;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 89 + 143 - 123 + 40 << " ".length();
        constants[33] = 0xd3 ^ 0xc2;
        constants[34] = ((0x48 ^ 0x45) << "   ".length()) + (86 + 53 - 11 + 93) - (31 + 116 - -28 + 78)
                + (215 + 153 - 146 + 13);
        constants[35] = (0x26 ^ 0x2f) << " ".length();
        constants[36] = 275 + 195 - 447 + 288;
        constants[37] = 0x36 ^ 0x25;
        constants[38] = 140 + 275 - 220 + 120;
        constants[39] = (5 ^ 0) << (" ".length() << " ".length());
        constants[40] = (0x17 ^ 0xa) << (" ".length() << " ".length());
        constants[41] = 0x35 ^ 0x20;
        constants[42] = (0x48 ^ 0x65) << " ".length();
        constants[43] = ((0xaf ^ 0xa8) << (" ".length() << " ".length()) ^ (0x25 ^ 0x32)) << " ".length();
        constants[44] = 0x50 ^ 0x7f ^ (8 ^ 0xd) << (" ".length() << " ".length());
        constants[45] = (0x71 ^ 0x48) << " ".length() ^ (0xf6 ^ 0x93);
        constants[46] = (0x3c ^ 0x31) << "   ".length() ^ (7 ^ 0x70);
        constants[47] = "   ".length() << "   ".length();
        constants[48] = (120 + 18 - 95 + 124 ^ (0xd3 ^ 0xc0) << "   ".length()) << (" ".length() << " ".length());
        constants[49] = 0x60 ^ 0x79;
        constants[50] = 0xe0 ^ 0xa9 ^ (0x25 ^ 0x1a) << " ".length();
        constants[51] = (0x3e ^ 0x33) << " ".length();
        constants[52] = 0x5d ^ 0xc;
        constants[53] = (0x50 ^ 3) << " ".length() ^ 41 + 96 - 41 + 93;
        constants[54] = 0x63 ^ 0xc;
        constants[55] = (0xaa ^ 0xad) << (" ".length() << " ".length());
        constants[56] = 0x3a ^ 0x19 ^ (0x94 ^ 0x8b) << " ".length();
        constants[57] = 146 + 21 - -17 + 3;
        constants[58] = (0x10 ^ 0x1f) << " ".length();
        constants[59] = ((7 ^ 0) << "   ".length()) + ((0x8d ^ 0x86) << (" ".length() << " ".length()))
                - ((0x14 ^ 0x13) << " ".length()) + (1 + 8 - -100 + 24);
        constants[60] = 17 + 214 - 130 + 152;
        constants[61] = " ".length() << (0xab ^ 0xb8 ^ (0x36 ^ 0x3d) << " ".length());
        constants[62] = 24 + 22 - -50 + 43 << " ".length();
        constants[63] = (0x44 ^ 0x51) << (" ".length() << " ".length()) ^ (0x22 ^ 0x57);
        constants[64] = (" ".length() << ("   ".length() << " ".length()) ^ (0x1e ^ 0x4d))
                << (" ".length() << (" ".length() << " ".length()));
        constants[65] = (0xb4 ^ 0xa5) << " ".length();
        constants[66] = 0xba ^ 0x99;
        constants[67] = ((0x74 ^ 0x65) << " ".length()) + (0x3b ^ 6) - (0x14 ^ 0x39) + (0x1d ^ 0x74) << " ".length();
        constants[68] = (182 + 182 - 277 + 96 ^ (0x54 ^ 0xb) << " ".length()) << (" ".length() << " ".length());
        constants[69] = (0x52 ^ 0x15) << (" ".length() << " ".length());
        constants[70] = (0x41 ^ 0x46) << "   ".length() ^ (0x8c ^ 0x91);
        constants[71] = 55 + 107 - 65 + 212;
        constants[72] = (0x76 ^ 0x65) << " ".length();
        constants[73] = 134 + 70 - 82 + 25 << " ".length();
        constants[74] = " ".length() << "   ".length() ^ (0xb ^ 0x24);
        constants[75] = ((0x33 ^ 0x38) << "   ".length() ^ (0x6f ^ 0x28)) << " ".length();
        constants[76] = (0x13 ^ 0x1c ^ (0x25 ^ 0x20) << " ".length()) << "   ".length();
        constants[77] = (0xa7 ^ 0xb0) << (" ".length() << " ".length());
        constants[78] = 0x4f ^ 0x66;
        constants[79] = 0x1f ^ 0x72 ^ "   ".length() << "   ".length();
        constants[80] = (0x1a ^ 0xf) << " ".length();
        constants[81] = "   ".length() << (0xaa ^ 0xaf) ^ "   ".length();
        constants[82] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0x41);
        constants[83] = ((0x3c ^ 0x21) << " ".length() ^ (0xe ^ 0x77)) << " ".length();
        constants[84] = (0x40 ^ 0x4b) << (" ".length() << " ".length());
        constants[85] = (133 + 155 - 86 + 37 ^ (0x6a ^ 0x3b) << " ".length()) << " ".length();
        constants[86] = 0xa3 ^ 0x8e;
        constants[87] = ((0x3c ^ 0x39) << (" ".length() << " ".length())) + (0x58 ^ 0xd)
                - ((0x47 ^ 0x5a) << " ".length()) + (" ".length() << (0x66 ^ 0x61));
        constants[88] = ((0xa0 ^ 0xad) << "   ".length() ^ 20 + 60 - 45 + 92) << " ".length();
        constants[89] = (0x90 ^ 0x85) << "   ".length() ^ 112 + 91 - 84 + 16;
        constants[90] = (0x69 ^ 0x46 ^ (0x87 ^ 0x96) << " ".length()) << (" ".length() << " ".length());
        constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[92] = 0x53 ^ 0x62;
        constants[93] = ((0x9f ^ 0xa8) << " ".length() ^ (0x48 ^ 1)) << " ".length();
        constants[94] = ((0x29 ^ 0x26) << " ".length() ^ (0x62 ^ 0x65)) << " ".length();
        constants[95] = (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 1);
        constants[96] = (0x16 ^ 0x3f) << " ".length();
        constants[97] = (0x9b ^ 0xc4 ^ (0x2e ^ 0x1d) << " ".length()) << " ".length();
        constants[98] = (0xe6 ^ 0xa9) << " ".length() ^ 70 + 98 - 151 + 154;
        constants[99] = 17 + 98 - 67 + 95 + (102 + 51 - 94 + 68) - ((0x8b ^ 0xc0) << " ".length()) + (0x2b ^ 0x10);
        constants[100] = ((0xaa ^ 0xb5) << " ".length() ^ (0x4b ^ 0x6e)) << " ".length();
        constants[101] = (0x53 ^ 0x1c) << " ".length();
        constants[102] = ((0x4a ^ 0x29) << " ".length() ^ 42 + 73 - 25 + 39) << " ".length();
        constants[103] = (0x8c ^ 0xa1 ^ (0x1d ^ 8) << " ".length()) << "   ".length();
        constants[104] = 0x33 ^ 0xa;
        constants[105] = (0x6e ^ 0x5b) + ("   ".length() << ("   ".length() << " ".length())) - (0x39 ^ 0x40)
                + (0xef ^ 0xb4);
        constants[106] = (" ".length() << (" ".length() << " ".length()) ^ (0x24 ^ 0x3d)) << " ".length();
        constants[107] = 133 + 108 - 140 + 190;
        constants[108] = ((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 6 - 26 + 103)
                << " ".length();
        constants[109] = (0xb7 ^ 0xb8) << (" ".length() << " ".length());
        constants[110] = ((0x29 ^ 0x3a) << " ".length()) + ((0x4c ^ 0x6b) << " ".length()) - -(0x72 ^ 0x63)
                + ((8 ^ 0xf) << " ".length());
        constants[111] = 0xa5 ^ 0x98;
        constants[112] = (0xc3 ^ 0xc4) + (0x2b ^ 0x78)
                - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (101 + 78 - -32 + 48);
        constants[113] = 0xf0 ^ 0xb7;
        constants[114] = (0xb7 ^ 0xbc) << (" ".length() << (" ".length() << " ".length())) ^ 30 + 100 - 25 + 38;
        constants[115] = " ".length() << ("   ".length() << " ".length());
        constants[116] = 0x28 ^ 0x69;
        constants[117] = ((0xb5 ^ 0x82) << " ".length() ^ (0x74 ^ 0x25)) << " ".length();
        constants[118] = (0x6b ^ 0x4a) << " ".length();
        constants[119] = ((0x4e ^ 0x15) << " ".length()) + (14 + 254 - 17 + 22) - (37 + 13 - 27 + 192) + (0x2f ^ 0x6e);
        constants[120] = 0xdd ^ 0x9e;
        constants[121] = 60 + 79 - 106 + 110 << " ".length();
        constants[122] = (0x8f ^ 0x9e) << (" ".length() << " ".length());
        constants[123] = 0xee ^ 0xab;
        constants[124] = (0xe2 ^ 0xc1) << " ".length();
        constants[125] = (0x3f ^ 0x64 ^ (0x7e ^ 0x57) << " ".length()) << "   ".length();
        constants[126] = 0xcb ^ 0x82;
        constants[127] = (157 + 49 - 77 + 36 ^ " ".length() << (0x58 ^ 0x5f)) << " ".length();
        constants[128] = (0xb6 ^ 0x93) << " ".length() ^ " ".length();
        constants[129] = ((0xab ^ 0x82) << (" ".length() << " ".length()) ^ 111 + 106 - 163 + 129)
                << (" ".length() << " ".length());
        constants[130] = 88 + 50 - 0 + 67 ^ " ".length() << (0xd ^ 0xa);
        constants[131] = 36 + 104 - 121 + 120 ^ (0xb6 ^ 0x87) << (" ".length() << " ".length());
        constants[132] = (0x52 ^ 0x57) << (" ".length() << (" ".length() << " ".length()));
        constants[133] = 0x5d ^ 0xe;
        constants[134] = (0x6a ^ 0x7f) << (" ".length() << " ".length());
        constants[135] = 0x3e ^ 0x6b;
        constants[136] = (0xe ^ 0x3d ^ "   ".length() << "   ".length()) << " ".length();
        constants[137] = 0xfb ^ 0xac;
        constants[138] = (0xb8 ^ 0xb3) << "   ".length();
        constants[139] = 0x64 ^ 0x31 ^ "   ".length() << (" ".length() << " ".length());
        constants[140] = 0xcb ^ 0x90;
        constants[141] = (0xad ^ 0xbe) << (" ".length() << " ".length()) ^ (0xae ^ 0xbf);
        constants[142] = (0x19 ^ 0x36) << " ".length();
        constants[143] = 0xf5 ^ 0xaa;
        constants[144] = "   ".length() << (0xab ^ 0xae);
        constants[145] = 44 + 74 - 45 + 54 ^ (0x79 ^ 0x76) << " ".length();
        constants[146] = ((0xb2 ^ 0xaf) << " ".length() ^ (0x79 ^ 0x72)) << " ".length();
        constants[147] = (0x54 ^ 0x4d) << (" ".length() << " ".length());
        constants[148] = 0x52 ^ 0x37;
        constants[149] = (0x13 ^ 0x26 ^ "   ".length() << " ".length()) << " ".length();
        constants[150] = (0x51 ^ 0x64) << " ".length() ^ (0x98 ^ 0x95);
        constants[151] = (0x1a ^ 0x17) << "   ".length();
        constants[152] = 0xf3 ^ 0x9a;
        constants[153] = (143 + 57 - 175 + 126 ^ (0xe6 ^ 0xb7) << " ".length()) << " ".length();
        constants[154] = 0x16 ^ 0x7d;
        constants[155] = (206 + 89 - 260 + 188 ^ (0x96 ^ 0xa7) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[156] = 0x4b ^ 0x26;
        constants[157] = (0x48 ^ 0x7f) << " ".length();
        constants[158] = (0xc2 ^ 0xc5) << (" ".length() << (" ".length() << " ".length()));
        constants[159] = (0x69 ^ 0x5c) << (" ".length() << " ".length()) ^ 55 + 125 - 15 + 0;
        constants[160] = 0xdb ^ 0xa8;
        constants[161] = ((0x7f ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd8 ^ 0xb7)) << " ".length();
        constants[162] = 0xe3 ^ 0x94;
        constants[163] = ((0x5c ^ 0x73) << (" ".length() << " ".length()) ^ 104 + 28 - 88 + 135) << "   ".length();
        constants[164] = 2 ^ 0x7b;
        constants[165] = (0x43 ^ 0x7e) << " ".length();
        constants[166] = 0x21 ^ 0x5a;
        constants[167] = (0x9f ^ 0x80) << (" ".length() << " ".length());
        constants[168] = (0x99 ^ 0x8c) + (0xef ^ 0xbc)
                - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x5c ^ 0x1b);
        constants[169] = " ".length() << (0x42 ^ 0x45);
        constants[170] = 89 + 45 - 5 + 0;
        constants[171] = (44 + 158 - 84 + 113 ^ (0x58 ^ 0xb) << " ".length()) << " ".length();
        constants[172] = 97 + 87 - 58 + 5;
        constants[173] = (0x9d ^ 0xbc) << (" ".length() << " ".length());
        constants[174] = 42 + 46 - 4 + 49;
        constants[175] = 117 + 105 - 154 + 67;
        constants[176] = (0xcc ^ 0xab ^ (5 ^ 0x3e) << " ".length()) << "   ".length();
        constants[177] = (0xc7 ^ 0x86) + ((0x5c ^ 0x69) << " ".length()) - (0x4c ^ 0x67) + (0x21 ^ 0x28);
        constants[178] = (0x81 ^ 0xc4) << " ".length();
        constants[179] = 106 + 65 - 98 + 66;
        constants[180] = 20 + 47 - 60 + 134;
        constants[181] = (0x6e ^ 0x2b) + (0x79 ^ 0x18) - ((0xd ^ 0) << " ".length()) + "   ".length();
        constants[182] = (0x33 ^ 0x3a) << (" ".length() << (" ".length() << " ".length()));
        constants[183] = 84 + 41 - 120 + 140;
        constants[184] = ((0xa3 ^ 0xb8) << " ".length() ^ 43 + 34 - -4 + 46) << " ".length();
        constants[185] = 118 + 79 - 160 + 112;
        constants[186] = (0x68 ^ 0x23) << " ".length();
        constants[187] = 87 + 133 - 122 + 53;
        constants[188] = (0xe ^ 0x69 ^ (0x55 ^ 0x48) << (" ".length() << " ".length())) << "   ".length();
        constants[189] = 131 + 117 - 140 + 35 + (0x2b ^ 0xc) - (42 + 109 - 111 + 97)
                + ((0x49 ^ 0x52) << (" ".length() << " ".length()));
        constants[190] = 97 + 49 - 35 + 44;
        constants[191] = 130 + 123 - 173 + 77;
        constants[192] = 131 + 39 - 145 + 134;
        constants[193] = (0x5a ^ 0x5f) << (0xb ^ 0xe);
        constants[194] = ((0x76 ^ 0x7f) << (" ".length() << " ".length())) + (0xaa ^ 0x91) - -(0x48 ^ 0x6d)
                + (0xba ^ 0xa7);
        constants[195] = (0xe5 ^ 0x90 ^ (0x87 ^ 0x8e) << (" ".length() << " ".length())) << " ".length();
        constants[196] = (0xfb ^ 0x82) + (0 ^ 0x6f) - (0x62 ^ 0x29) + ("   ".length() << " ".length());
        constants[197] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xac ^ 0xb5))
                << (" ".length() << " ".length());
        constants[198] = 156 + 21 - 64 + 52;
        constants[199] = (0x74 ^ 0x27) << " ".length();
        constants[200] = 159 + 147 - 167 + 28;
        constants[201] = ((6 ^ 0x15) << "   ".length() ^ 10 + 135 - 107 + 103) << "   ".length();
        constants[202] = 61 + 138 - 120 + 90;
        constants[203] = ("   ".length() << (0xa ^ 0xf) ^ (0xb8 ^ 0x8d)) << " ".length();
        constants[204] = ((0x25 ^ 0x34) << (" ".length() << " ".length())) + (134 + 81 - 186 + 122)
                - (179 + 76 - 221 + 153) + (59 + 138 - 141 + 83);
        constants[205] = (0x2c ^ 7) << (" ".length() << " ".length());
        constants[206] = (0x62 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
        constants[207] = 131 + 0 - 61 + 107;
        constants[208] = ((0x8d ^ 0xb0) << (" ".length() << " ".length()) ^ 39 + 142 - 129 + 121) << " ".length();
        constants[209] = (0x32 ^ 0x1f) << (" ".length() << " ".length());
        constants[210] = ((0x3c ^ 0x31) << " ".length()) + (0x81 ^ 0xbc) - ((0x4e ^ 0x49) << "   ".length())
                + ((0x8a ^ 0xc1) << " ".length());
        constants[211] = (0x81 ^ 0x9e ^ (0x3f ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        constants[212] = 7 + 71 - 36 + 115 + (0x2b ^ 0x46) - ((0x94 ^ 0xad) << " ".length()) + (0x54 ^ 0x4b);
        constants[213] = (0x3f ^ 0x6c ^ (0x58 ^ 0x49) << (" ".length() << " ".length())) << "   ".length();
        constants[214] = 101 + 67 - -15 + 2;
        constants[215] = (0x1c ^ 0x41) << " ".length();
        constants[216] = (0xb ^ 0x24) << (" ".length() << " ".length());
        constants[217] = 141 + 113 - 200 + 135;
        constants[218] = (0x27 ^ 0x78) << " ".length();
        constants[219] = ((0xd3 ^ 0xc0) << "   ".length())
                + ((0x6e ^ 0x69) << (" ".length() << (" ".length() << " ".length()))) - (143 + 68 - 98 + 144)
                + ((0xb2 ^ 0xa5) << "   ".length());
        constants[220] = "   ".length() << ("   ".length() << " ".length());
        constants[221] = ((0x1e ^ 0x23) << " ".length() ^ (0xd9 ^ 0xb8)) << "   ".length();
        constants[222] = ((0xed ^ 0xc0) << (" ".length() << " ".length()) ^ 85 + 48 - -28 + 10) << "   ".length();
        constants[223] = 8 + 197 - -24 + 36;
        constants[224] = (62 + 74 - 19 + 14 ^ (0xf3 ^ 0x90) << " ".length()) << (" ".length() << " ".length());
        constants[225] = (0x1f ^ 0x5e) << (" ".length() << " ".length());
        constants[226] = (0xb0 ^ 0x85 ^ (0x76 ^ 0x73) << "   ".length()) << "   ".length();
        constants[227] = (106 + 17 - -12 + 12 ^ (0x88 ^ 0x8d) << (0x3f ^ 0x3a)) << (" ".length() << " ".length());
        constants[228] = (" ".length() << ("   ".length() << " ".length()) ^ (0xdc ^ 0x91))
                << (" ".length() << (" ".length() << " ".length()));
        constants[229] = 73 + 77 - -29 + 42;
        constants[230] = (0x1a ^ 0x6d ^ " ".length() << ("   ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[231] = 187 + 40 - 151 + 141;
        constants[232] = (0x6a ^ 0x11) << " ".length();
        constants[233] = (0xa7 ^ 0x9a) << (" ".length() << " ".length());
        constants[234] = (0x45 ^ 0x28 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[235] = 32 + 114 - 81 + 114 + ((0x13 ^ 0x62) << " ".length()) - (44 + 218 - 76 + 75) + (0x36 ^ 0x41);
        constants[236] = ((0x5d ^ 0x62) << " ".length()) + ((0x39 ^ 0x36) << (" ".length() << " ".length()))
                - ((0x79 ^ 0x60) << (" ".length() << " ".length())) + (0xba ^ 0x97) << " ".length();
        constants[237] = ((0x7e ^ 0x5d) << (" ".length() << " ".length())) + (149 + 30 - -12 + 30)
                - (127 + 206 - 280 + 154) + (0x27 ^ 0x70);
        constants[238] = ((0xb7 ^ 0x98) << (" ".length() << " ".length()) ^ 41 + 136 - 9 + 11)
                << (" ".length() << (" ".length() << " ".length()));
        constants[239] = 168 + 124 - 287 + 192;
        constants[240] = 61 + 85 - 113 + 98 + ((0xa ^ 0x67) << " ".length()) - ((0x55 ^ 0x20) << " ".length())
                + ((0x86 ^ 0x9d) << (" ".length() << " ".length()));
        constants[241] = (0x2c ^ 0x23) + (" ".length() << ("   ".length() << " ".length())) - -(0x2f ^ 0x24)
                + (76 + 93 - 45 + 25);
        // Entries 242 to 244 are the action numbers given to the right, top and left buttons, and
        // handle receives them when a button is pressed.
        constants[242] = (22 + 113 - 10 + 2 << " ".length() ^ 73 + 39 - 46 + 65) << "   ".length();
        constants[243] = ((0xe2 ^ 0x95) << " ".length()) + (114 + 80 - -25 + 18 << (" ".length() << " ".length()))
                - (179 + 89 - 209 + 126 << " ".length()) + (108 + 53 - 116 + 140);
        constants[244] = ((0x35 ^ 0x7a) << "   ".length()) + (423 + 169 - 463 + 306) - (453 + 165 - 350 + 189)
                + (2662 + 2716 - 4647 + 2160) << (" ".length() << " ".length());
        // Entry 245 is the no-location value used for hoveredLocation and lastHoveredLocation.
        constants[245] = -" ".length();
        constants[246] = (0x7e ^ 0x2b) << (" ".length() << " ".length());
        constants[247] = ((0x74 ^ 0x5b) << " ".length()) + (0xe7 ^ 0x82) - ((0xa3 ^ 0xb2) << "   ".length())
                + ((0xac ^ 0x99) << " ".length()) << " ".length();
        // Entries 248 to 253 are passed to setColor in render for the creature bands, the dot
        // frames and fills, and the player's blinking square.
        constants[248] = (347724 + 137856 - 423747 + 581242 << "   ".length())
                + (502832 + 732479 - -513776 + 508520 << " ".length()) - (1162803 + 7212727 - 2314353 + 1581462)
                + (982969 + 945288 - 1799942 + 1659300 << " ".length()) << " ".length();
        constants[249] = ((0xc8 ^ 0xaf) << " ".length()) + (30 + 184 - 142 + 157)
                - ((0xf9 ^ 0xa4) << (" ".length() << " ".length()))
                + ("   ".length() << ("   ".length() << " ".length()))
                << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[250] = 8626 + 14059 - -13745 + 29105 << (" ".length() << "   ".length());
        constants[251] = 10807411 + 11938051 - 18869197 + 12689914
                + (1539457 + 3715560 - 1978918 + 1063532 << " ".length())
                - (686332 + 1140825 - 387273 + 592631 << "   ".length())
                + (3165222 + 806134 - 1621297 + 1545888 << " ".length());
        constants[252] = ((0xf1 ^ 0xb4) << " ".length()) + (149 + 217 - 156 + 15) - ((0x91 ^ 0xba) << "   ".length())
                + ((0xb0 ^ 0x8b) << (" ".length() << " ".length())) << (" ".length() << "   ".length());
        constants[253] = 124 + 188 - 167 + 110;
        constants[254] = (0x38 ^ 0x21) << "   ".length();
        constants[255] = 132 + 344 - 370 + 519 << (" ".length() << (" ".length() << " ".length()));
        constants[256] = (0x59 ^ 0x28 ^ (0x62 ^ 0x7f) << (" ".length() << " ".length()))
                << ("   ".length() << " ".length());
        // The last entry is the port number passed to Connections.open.
        constants[257] = 1711 + 1866 - 452 + 208 << " ".length();
    }

    /**
     * Resets every static field to its Java default and drops the shared instance. constants,
     * tileXs, tileYs and serverEntries become null, so the screen cannot be used again until
     * cinitclone runs. The hover fields go to zero, not the sentinel; enter puts
     * lastHoveredLocation back to the sentinel.
     */
    public static void clears() {
        GameScreen3.instance = null;
        GameScreen3.background = null;
        GameScreen3.marker = null;
        GameScreen3.cursor = null;
        GameScreen3.backgroundWidth = 0;
        GameScreen3.backgroundHeight = 0;
        GameScreen3.cursorX = 0;
        GameScreen3.cursorY = 0;
        GameScreen3.hoveredLocation = 0;
        GameScreen3.frameCounter = 0;
        GameScreen3.targetScrollX = 0;
        GameScreen3.targetScrollY = 0;
        GameScreen3.scrollStepX = 0;
        GameScreen3.scrollStepY = 0;
        GameScreen3.scrollAccumX = 0;
        GameScreen3.scrollAccumY = 0;
        GameScreen3.scrollX = 0;
        GameScreen3.scrollY = 0;
        GameScreen3.maxScrollX = 0;
        GameScreen3.maxScrollY = 0;
        GameScreen3.selectedLocation = 0;
        GameScreen3.offsetX = 0;
        GameScreen3.offsetY = 0;
        GameScreen3.tileXs = null;
        GameScreen3.tileYs = null;
        GameScreen3.lastHoveredLocation = 0;
        // Clearing running also ends any loadRemoteData loop at the start of its next pass.
        GameScreen3.running = false;
        GameScreen3.authorized = false;
        GameScreen3.serverEntries = null;
        GameScreen3.clientIdSent = false;
        GameScreen3.constants = null;
    }
}
