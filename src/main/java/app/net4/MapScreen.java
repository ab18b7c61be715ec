/*
 * Runs a two-mode map screen with a movable cursor that selects map positions, plus a static
 * network loop that logs in and installs server-sent tables. In compact mode render draws a panel
 * image with coloured squares for actors, world entries, objects, markers and the player;
 * otherwise it draws a background image with labels and markers at positions read from the
 * parallel tileX/tileY tables. activate loads images and frees fonts and sprites, then runs
 * updateLayout and then selectNearest; deactivate reverses the resource swap. Each frame
 * processButtons eases the camera toward its target, moves the cursor from keys, handles drag and
 * tap, and render draws through the camera offset. notify handles button events, and most numeric
 * values come from the constants table built at class load.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class MapScreen extends GameClient implements ResultListener {
    /**
     * Single shared screen, created on first call to pickRandomFn and dropped by clears; all
     * static fields below are shared with it regardless of which instance runs.
     */
    private static MapScreen instance = null;

    /**
     * Selects the layout: set means the panel mini-map with dots, clear means the background image
     * with labelled positions. Event 1001 flips it and relayouts.
     */
    private boolean compact;

    /**
     * Background image for the non-compact mode. activate loads all three images only while this
     * is null, so nulling it here, in deactivate or in clears forces a fresh load on the next
     * activation.
     */
    private static Image backImage = null;

    /**
     * Icon drawn on top of object dots, on the nearby position, at each entity's position and
     * beside the hint text.
     */
    private static Image markerImage = null;

    /**
     * Cursor image drawn at posX less constants[4] and at posY in both modes; it is reloaded
     * together with backImage.
     */
    private static Image overlayImage = null;

    /**
     * Size of backImage, measured once after loading; activate compares it with the screen to
     * decide whether to offset the map by originX/originY, and render uses it to pick the
     * background anchor.
     */
    private static int imageWidth = 0;

    private static int imageHeight = 0;

    /**
     * Cursor position in map coordinates, the same space as tileX plus originX; keys, taps and
     * updateLayout move it, and selectNearest tests it against every position.
     */
    private static int posX = 0;
    private static int posY = 0;

    /**
     * Index of the position under the cursor, or the constants[245] value when none is within
     * range; selectNearest writes it and notify passes it to the network worker.
     */
    private static int selectedIndex = 0;

    /**
     * Frame counter advanced by processButtons and wrapped back to constants[0] once it passes
     * constants[255].
     */
    private static int frameTick = 0;

    /**
     * Camera destination: the cursor position less half the screen, so reaching it centres the
     * cursor. Dragging moves it directly and clamps it to the scroll limits.
     */
    private static int targetX = 0;
    private static int targetY = 0;

    /**
     * Per-frame scaled distance from camera to target, recomputed on every frame that the camera
     * is not yet at the target.
     */
    private static int stepX = 0;
    private static int stepY = 0;

    /**
     * Fixed-point accumulators: the high bits are added to the camera each frame and the low bits
     * are kept so that small fractional steps are not lost.
     */
    private static int velX = 0;
    private static int velY = 0;

    /**
     * Current scroll offset; render translates by its negation so map content scrolls with it.
     */
    private static int camX = 0;
    private static int camY = 0;

    /**
     * Largest allowed camera offset in each axis, set by updateLayout from content size minus
     * screen size and never left negative.
     */
    private static int limitX = 0;
    private static int limitY = 0;

    /**
     * Result of World.refreshScreen().findNearbyIndex() for the current frame; render treats a
     * negative value as no nearby position and then labels the player's position instead.
     */
    private static int nearbyIndex = 0;

    /**
     * Offset added to every tile coordinate; activate sets it so a background smaller than the
     * screen is centred, otherwise it keeps its previous value.
     */
    private static int originX = 0;
    private static int originY = 0;

    /**
     * Parallel tables of position coordinates, indexed by unit index (Settings.playerIndex, an
     * entity's limit, selectedIndex); both are filled by cinitclone with constants[1] slots.
     */
    private static int[] tileX = null;
    private static int[] tileY = null;

    /**
     * Upper bounds for the cursor, computed by updateLayout; the lower bounds are originX and
     * originY less constants[19], checked in processButtons.
     */
    private int maxX;
    private int maxY;

    /**
     * Top-left corner of the panel image in compact mode; every dot in that mode is placed
     * relative to it.
     */
    private int baseX;
    private int baseY;

    /**
     * True between a pointer press that starts inside the map area and its release; only while it
     * is set do drag events scroll the map.
     */
    private boolean touchActive = constants[0] != 0;

    /**
     * Pointer position at the last processed drag step; each step scrolls by the difference from
     * this point and then stores the new one.
     */
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Selection before the latest selectNearest call; two consecutive calls landing on the same
     * position use it to trigger a send.
     */
    private static int previousIndex = 0;

    /**
     * Keeps runNetwork looping while set; the loop clears it only after a complete option table
     * has been parsed and installed.
     */
    public static boolean stopped = false;

    /**
     * Whether the server's first reply line matched the expected token; while clear, each
     * connection attempt begins by sending the client hello.
     */
    public static boolean loggedIn = false;

    /**
     * Receives the trimmed items from the server's item line; created in cinitclone and appended
     * to by runNetwork.
     */
    public static SocketClient entries = null;

    /**
     * Set after the first hello is sent; from then on runNetwork no longer shows the loading
     * screen before each retry.
     */
    public static boolean reconnecting = false;
    /**
     * Value table built by initConstants; any index read elsewhere must be below its length of
     * 258, and it is null after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // The class registers itself with Static before any table is built, then builds all static
        // state, so the tables exist before the first instance is created.
        Static.regClass(129);
        cinitclone();
    }

    // Builds the constant table, the tile coordinate tables and the entry list.
    public static void cinitclone() {
        // Must run first: every array index and value below reads the constants table.
        initConstants();

        // Nulling the background image makes the next activate reload all three images and
        // remeasure them.
        backImage = null;
        // Origins start at the constants[0] value; activate overrides an axis only when the screen
        // exceeds the image in that axis.
        originX = constants[0];
        originY = constants[0];
        // Slots are written in the order of their constant indexes, not in ascending order; any
        // slot not named keeps Java's default int value of 0.
        tileX = new int[constants[1]];
        tileX[constants[0]] = constants[2];
        tileX[constants[2]] = constants[3];
        tileX[constants[4]] = constants[5];
        tileX[constants[6]] = constants[7];
        tileX[constants[8]] = constants[9];
        tileX[constants[10]] = constants[11];
        tileX[constants[12]] = constants[13];
        tileX[constants[14]] = constants[15];
        tileX[constants[16]] = constants[3];
        tileX[constants[17]] = constants[18];
        tileX[constants[19]] = constants[20];
        tileX[constants[21]] = constants[22];
        tileX[constants[23]] = constants[24];
        tileX[constants[25]] = constants[26];
        tileX[constants[27]] = constants[28];
        tileX[constants[29]] = constants[30];
        tileX[constants[31]] = constants[32];
        tileX[constants[33]] = constants[34];
        tileX[constants[35]] = constants[36];
        tileX[constants[37]] = constants[38];
        tileX[constants[39]] = constants[40];
        tileX[constants[41]] = constants[42];
        tileX[constants[43]] = constants[44];
        tileX[constants[45]] = constants[46];
        tileX[constants[47]] = constants[48];
        tileX[constants[49]] = constants[50];
        tileX[constants[51]] = constants[52];
        tileX[constants[53]] = constants[54];
        tileX[constants[55]] = constants[15];
        tileX[constants[56]] = constants[57];
        tileX[constants[58]] = constants[59];
        tileX[constants[46]] = constants[60];
        tileX[constants[61]] = constants[62];
        tileX[constants[63]] = constants[64];
        tileX[constants[65]] = constants[36];
        tileX[constants[66]] = constants[67];
        tileX[constants[68]] = constants[69];
        tileX[constants[70]] = constants[71];
        tileX[constants[72]] = constants[73];
        tileX[constants[74]] = constants[75];
        tileX[constants[76]] = constants[77];
        tileX[constants[78]] = constants[79];
        tileX[constants[80]] = constants[81];
        tileX[constants[82]] = constants[83];
        tileX[constants[84]] = constants[85];
        tileX[constants[86]] = constants[87];
        tileX[constants[88]] = constants[65];
        tileX[constants[89]] = constants[90];
        tileX[constants[91]] = constants[76];
        tileX[constants[92]] = constants[93];
        tileX[constants[94]] = constants[44];
        tileX[constants[95]] = constants[96];
        tileX[constants[90]] = constants[97];
        tileX[constants[98]] = constants[99];
        tileX[constants[100]] = constants[101];
        tileX[constants[50]] = constants[102];
        tileX[constants[103]] = constants[2];
        tileX[constants[104]] = constants[105];
        tileX[constants[106]] = constants[107];
        tileX[constants[44]] = constants[108];
        tileX[constants[109]] = constants[110];
        tileX[constants[111]] = constants[112];
        tileX[constants[75]] = constants[113];
        tileX[constants[114]] = constants[45];
        tileX[constants[115]] = constants[40];
        tileX[constants[116]] = constants[117];
        tileX[constants[118]] = constants[119];
        tileX[constants[120]] = constants[121];
        tileX[constants[122]] = constants[26];
        tileX[constants[123]] = constants[39];
        tileX[constants[124]] = constants[88];
        tileX[constants[113]] = constants[124];
        tileX[constants[125]] = constants[93];
        tileX[constants[126]] = constants[4];
        // From here to the end of the table every named slot gets the constants[2] value; the
        // tileY table repeats the same slots, and render skips the banner and player label for a
        // slot whose X and Y both hold that value.
        tileX[constants[127]] = constants[2];
        tileX[constants[128]] = constants[2];
        tileX[constants[129]] = constants[2];
        tileX[constants[130]] = constants[2];
        tileX[constants[93]] = constants[2];
        tileX[constants[131]] = constants[2];
        tileX[constants[132]] = constants[2];
        tileX[constants[52]] = constants[2];
        tileX[constants[96]] = constants[2];
        tileX[constants[133]] = constants[2];
        tileX[constants[134]] = constants[2];
        tileX[constants[135]] = constants[2];
        tileX[constants[136]] = constants[2];
        tileX[constants[137]] = constants[2];
        tileX[constants[138]] = constants[2];
        tileX[constants[139]] = constants[2];
        tileX[constants[42]] = constants[2];
        tileX[constants[140]] = constants[2];
        tileX[constants[77]] = constants[2];
        tileX[constants[141]] = constants[2];
        tileX[constants[142]] = constants[2];
        tileX[constants[143]] = constants[2];
        tileX[constants[144]] = constants[2];
        tileX[constants[145]] = constants[2];
        tileX[constants[146]] = constants[2];
        tileX[constants[81]] = constants[2];
        tileX[constants[147]] = constants[2];
        tileX[constants[148]] = constants[2];
        tileX[constants[149]] = constants[2];
        tileX[constants[150]] = constants[2];
        tileX[constants[151]] = constants[2];
        tileX[constants[152]] = constants[2];
        tileX[constants[153]] = constants[2];
        tileX[constants[154]] = constants[2];
        tileX[constants[155]] = constants[2];
        tileX[constants[156]] = constants[2];
        tileX[constants[157]] = constants[2];
        tileX[constants[54]] = constants[2];
        tileX[constants[158]] = constants[2];
        tileX[constants[159]] = constants[2];
        tileX[constants[97]] = constants[2];
        tileX[constants[160]] = constants[2];
        tileX[constants[40]] = constants[2];
        tileX[constants[79]] = constants[2];
        tileX[constants[161]] = constants[2];
        tileX[constants[162]] = constants[2];
        tileX[constants[163]] = constants[2];
        tileX[constants[164]] = constants[2];
        tileX[constants[165]] = constants[2];
        tileX[constants[166]] = constants[2];
        tileX[constants[167]] = constants[2];
        tileX[constants[13]] = constants[2];
        tileX[constants[117]] = constants[2];
        tileX[constants[168]] = constants[2];
        tileX[constants[169]] = constants[2];
        tileX[constants[170]] = constants[2];
        tileX[constants[171]] = constants[2];
        tileX[constants[172]] = constants[2];
        tileX[constants[173]] = constants[2];
        tileX[constants[174]] = constants[2];
        tileX[constants[83]] = constants[2];
        tileX[constants[175]] = constants[2];
        tileX[constants[176]] = constants[2];
        tileX[constants[177]] = constants[2];
        tileX[constants[178]] = constants[2];
        tileX[constants[179]] = constants[2];
        tileX[constants[5]] = constants[2];
        tileX[constants[180]] = constants[2];
        tileX[constants[102]] = constants[2];
        tileX[constants[181]] = constants[2];
        tileX[constants[182]] = constants[2];
        tileX[constants[183]] = constants[2];
        tileX[constants[184]] = constants[2];
        tileX[constants[110]] = constants[2];
        tileX[constants[15]] = constants[2];
        tileX[constants[185]] = constants[2];
        tileX[constants[186]] = constants[2];
        tileX[constants[187]] = constants[2];
        tileX[constants[188]] = constants[2];
        tileX[constants[189]] = constants[2];
        tileX[constants[85]] = constants[2];
        tileX[constants[190]] = constants[2];
        tileX[constants[3]] = constants[2];
        tileX[constants[191]] = constants[2];
        tileX[constants[101]] = constants[2];
        tileX[constants[192]] = constants[2];
        tileX[constants[193]] = constants[2];
        tileX[constants[194]] = constants[2];
        tileX[constants[195]] = constants[2];
        tileX[constants[196]] = constants[2];
        tileX[constants[197]] = constants[2];
        tileX[constants[198]] = constants[2];
        tileX[constants[199]] = constants[2];
        tileX[constants[200]] = constants[2];
        tileX[constants[201]] = constants[2];
        tileX[constants[202]] = constants[2];
        tileX[constants[203]] = constants[2];
        tileX[constants[204]] = constants[2];
        tileX[constants[205]] = constants[2];
        tileX[constants[18]] = constants[2];
        tileX[constants[7]] = constants[2];
        tileX[constants[87]] = constants[2];
        tileX[constants[206]] = constants[2];
        tileX[constants[207]] = constants[2];
        tileX[constants[208]] = constants[2];
        tileX[constants[99]] = constants[2];
        tileX[constants[209]] = constants[2];
        tileX[constants[210]] = constants[2];
        tileX[constants[211]] = constants[2];
        tileX[constants[212]] = constants[2];
        tileX[constants[213]] = constants[2];
        tileX[constants[214]] = constants[2];
        tileX[constants[215]] = constants[2];
        tileX[constants[57]] = constants[2];
        tileX[constants[216]] = constants[2];
        tileX[constants[217]] = constants[2];
        tileX[constants[218]] = constants[2];
        tileX[constants[219]] = constants[2];
        tileX[constants[220]] = constants[2];
        // tileY uses the same length and slot indexes as tileX, so one index always reads one
        // coordinate pair.
        tileY = new int[constants[1]];
        tileY[constants[0]] = constants[2];
        tileY[constants[2]] = constants[122];
        tileY[constants[4]] = constants[128];
        tileY[constants[6]] = constants[138];
        tileY[constants[8]] = constants[132];
        tileY[constants[10]] = constants[154];
        tileY[constants[12]] = constants[137];
        tileY[constants[14]] = constants[97];
        tileY[constants[16]] = constants[176];
        tileY[constants[17]] = constants[193];
        tileY[constants[19]] = constants[201];
        tileY[constants[21]] = constants[9];
        tileY[constants[23]] = constants[221];
        tileY[constants[25]] = constants[59];
        tileY[constants[27]] = constants[222];
        tileY[constants[29]] = constants[223];
        tileY[constants[31]] = constants[224];
        tileY[constants[33]] = constants[225];
        tileY[constants[35]] = constants[226];
        tileY[constants[37]] = constants[227];
        tileY[constants[39]] = constants[54];
        tileY[constants[41]] = constants[96];
        tileY[constants[43]] = constants[131];
        tileY[constants[45]] = constants[44];
        tileY[constants[47]] = constants[201];
        tileY[constants[49]] = constants[63];
        tileY[constants[51]] = constants[55];
        tileY[constants[53]] = constants[65];
        tileY[constants[55]] = constants[86];
        tileY[constants[56]] = constants[39];
        tileY[constants[58]] = constants[100];
        tileY[constants[46]] = constants[84];
        tileY[constants[61]] = constants[37];
        tileY[constants[63]] = constants[76];
        tileY[constants[65]] = constants[109];
        tileY[constants[66]] = constants[147];
        tileY[constants[68]] = constants[87];
        tileY[constants[70]] = constants[198];
        tileY[constants[72]] = constants[83];
        tileY[constants[74]] = constants[210];
        tileY[constants[76]] = constants[20];
        tileY[constants[78]] = constants[228];
        tileY[constants[80]] = constants[229];
        tileY[constants[82]] = constants[230];
        tileY[constants[84]] = constants[59];
        tileY[constants[86]] = constants[229];
        tileY[constants[88]] = constants[11];
        tileY[constants[89]] = constants[231];
        tileY[constants[91]] = constants[232];
        tileY[constants[92]] = constants[233];
        tileY[constants[94]] = constants[234];
        tileY[constants[95]] = constants[235];
        tileY[constants[90]] = constants[236];
        tileY[constants[98]] = constants[237];
        tileY[constants[100]] = constants[48];
        tileY[constants[50]] = constants[233];
        tileY[constants[103]] = constants[4];
        tileY[constants[104]] = constants[238];
        tileY[constants[106]] = constants[239];
        tileY[constants[44]] = constants[179];
        tileY[constants[109]] = constants[31];
        tileY[constants[111]] = constants[35];
        tileY[constants[75]] = constants[228];
        tileY[constants[114]] = constants[240];
        tileY[constants[115]] = constants[241];
        tileY[constants[116]] = constants[215];
        tileY[constants[118]] = constants[163];
        tileY[constants[120]] = constants[162];
        tileY[constants[122]] = constants[175];
        tileY[constants[123]] = constants[154];
        tileY[constants[124]] = constants[13];
        tileY[constants[113]] = constants[117];
        tileY[constants[125]] = constants[15];
        tileY[constants[126]] = constants[6];
        tileY[constants[127]] = constants[2];
        tileY[constants[128]] = constants[2];
        tileY[constants[129]] = constants[2];
        tileY[constants[130]] = constants[2];
        tileY[constants[93]] = constants[2];
        tileY[constants[131]] = constants[2];
        tileY[constants[132]] = constants[2];
        tileY[constants[52]] = constants[2];
        tileY[constants[96]] = constants[2];
        tileY[constants[133]] = constants[2];
        tileY[constants[134]] = constants[2];
        tileY[constants[135]] = constants[2];
        tileY[constants[136]] = constants[2];
        tileY[constants[137]] = constants[2];
        tileY[constants[138]] = constants[2];
        tileY[constants[139]] = constants[2];
        tileY[constants[42]] = constants[2];
        tileY[constants[140]] = constants[2];
        tileY[constants[77]] = constants[2];
        tileY[constants[141]] = constants[2];
        tileY[constants[142]] = constants[2];
        tileY[constants[143]] = constants[2];
        tileY[constants[144]] = constants[2];
        tileY[constants[145]] = constants[2];
        tileY[constants[146]] = constants[2];
        tileY[constants[81]] = constants[2];
        tileY[constants[147]] = constants[2];
        tileY[constants[148]] = constants[2];
        tileY[constants[149]] = constants[2];
        tileY[constants[150]] = constants[2];
        tileY[constants[151]] = constants[2];
        tileY[constants[152]] = constants[2];
        tileY[constants[153]] = constants[2];
        tileY[constants[154]] = constants[2];
        tileY[constants[155]] = constants[2];
        tileY[constants[156]] = constants[2];
        tileY[constants[157]] = constants[2];
        tileY[constants[54]] = constants[2];
        tileY[constants[158]] = constants[2];
        tileY[constants[159]] = constants[2];
        tileY[constants[97]] = constants[2];
        tileY[constants[160]] = constants[2];
        tileY[constants[40]] = constants[2];
        tileY[constants[79]] = constants[2];
        tileY[constants[161]] = constants[2];
        tileY[constants[162]] = constants[2];
        tileY[constants[163]] = constants[2];
        tileY[constants[164]] = constants[2];
        tileY[constants[165]] = constants[2];
        tileY[constants[166]] = constants[2];
        tileY[constants[167]] = constants[2];
        tileY[constants[13]] = constants[2];
        tileY[constants[117]] = constants[2];
        tileY[constants[168]] = constants[2];
        tileY[constants[169]] = constants[2];
        tileY[constants[170]] = constants[2];
        tileY[constants[171]] = constants[2];
        tileY[constants[172]] = constants[2];
        tileY[constants[173]] = constants[2];
        tileY[constants[174]] = constants[2];
        tileY[constants[83]] = constants[2];
        tileY[constants[175]] = constants[2];
        tileY[constants[176]] = constants[2];
        tileY[constants[177]] = constants[2];
        tileY[constants[178]] = constants[2];
        tileY[constants[179]] = constants[2];
        tileY[constants[5]] = constants[2];
        tileY[constants[180]] = constants[2];
        tileY[constants[102]] = constants[2];
        tileY[constants[181]] = constants[2];
        tileY[constants[182]] = constants[2];
        tileY[constants[183]] = constants[2];
        tileY[constants[184]] = constants[2];
        tileY[constants[110]] = constants[2];
        tileY[constants[15]] = constants[2];
        tileY[constants[185]] = constants[2];
        tileY[constants[186]] = constants[2];
        tileY[constants[187]] = constants[2];
        tileY[constants[188]] = constants[2];
        tileY[constants[189]] = constants[2];
        tileY[constants[85]] = constants[2];
        tileY[constants[190]] = constants[2];
        tileY[constants[3]] = constants[2];
        tileY[constants[191]] = constants[2];
        tileY[constants[101]] = constants[2];
        tileY[constants[192]] = constants[2];
        tileY[constants[193]] = constants[2];
        tileY[constants[194]] = constants[2];
        tileY[constants[195]] = constants[2];
        tileY[constants[196]] = constants[2];
        tileY[constants[197]] = constants[2];
        tileY[constants[198]] = constants[2];
        tileY[constants[199]] = constants[2];
        tileY[constants[200]] = constants[2];
        tileY[constants[201]] = constants[2];
        tileY[constants[202]] = constants[2];
        tileY[constants[203]] = constants[2];
        tileY[constants[204]] = constants[2];
        tileY[constants[205]] = constants[2];
        tileY[constants[18]] = constants[2];
        tileY[constants[7]] = constants[2];
        tileY[constants[87]] = constants[2];
        tileY[constants[206]] = constants[2];
        tileY[constants[207]] = constants[2];
        tileY[constants[208]] = constants[2];
        tileY[constants[99]] = constants[2];
        tileY[constants[209]] = constants[2];
        tileY[constants[210]] = constants[2];
        tileY[constants[211]] = constants[2];
        tileY[constants[212]] = constants[2];
        tileY[constants[213]] = constants[2];
        tileY[constants[214]] = constants[2];
        tileY[constants[215]] = constants[2];
        tileY[constants[57]] = constants[2];
        tileY[constants[216]] = constants[2];
        tileY[constants[217]] = constants[2];
        tileY[constants[218]] = constants[2];
        tileY[constants[219]] = constants[2];
        tileY[constants[220]] = constants[2];

        // A fresh list each time the tables are rebuilt, so items from an earlier login are not
        // kept after cinitclone runs.
        entries = new SocketClient();
    }

    /**
     * Creates the three buttons with this screen as their second argument, which implements
     * ResultListener, and resets previousIndex to the no-selection value.
     */
    public MapScreen() {
        super();

        sideTile = new UiElement(Labels.sideLabel, this, constants[242], null);
        downTile = new UiElement(Labels.downLabel, this, constants[243], null);
        upTile = new UiElement(StringDecoder.decode(""), this, constants[244], null);
        // Starting from the no-selection value means the first selectNearest hit cannot be counted
        // as a repeated pick.
        previousIndex = constants[245];
    }

    /**
     * Recomputes scroll limits, cursor bounds and the starting cursor position for the current
     * mode, then resets the camera so processButtons eases it from the corner toward the cursor.
     */
    private void updateLayout() {
        // Compact mode has no up button; the other mode rebuilds it, so toggling back restores it.
        if (isSet(compact ? 1 : 0)) {
            upTile = null;
        } else {
            upTile = new UiElement(StringDecoder.decode(""), this, constants[244], null);
        }

        int panelWidth = ScaledGraphics.getImageWidth(Settings.panelImage);

        // The panel origin splits the space left over by the panel by constants[4] in each axis;
        // vertically constants[39] is also taken from the screen height first.
        baseX = (MainCanvas.screenWidth - panelWidth) / constants[4];
        baseY = (MainCanvas.screenHeight - constants[39] - ScaledGraphics.getImageHeight(Settings.panelImage)) / constants[4];

        // When the panel is larger than the screen the leftover is negative, so the origin is
        // pinned to constants[0] instead.
        if (isNegative(baseX)) {
            baseX = constants[0];
        }

        if (isNegative(baseY)) {
            baseY = constants[0];
        }

        // Compact mode: content extent is the panel size plus a margin (constants[39] across,
        // constants[76] down), and scrolling covers whatever of it exceeds the screen.
        if (isSet(compact ? 1 : 0)) {
            limitX = panelWidth + constants[39] - MainCanvas.screenWidth;
            limitY = ScaledGraphics.getImageHeight(Settings.panelImage) + constants[76] - MainCanvas.screenHeight;

            maxX = panelWidth + constants[39];
            maxY = ScaledGraphics.getImageHeight(Settings.panelImage) + constants[76];

            // Cursor bounds are raised so the cursor can still reach the screen edges, less
            // constants[51] vertically, when the panel is smaller than the screen.
            if (isBelow(maxY, MainCanvas.screenHeight - constants[51])) {
                maxY = MainCanvas.screenHeight - constants[51];
            }

            if (isBelow(maxX, MainCanvas.screenWidth)) {
                maxX = MainCanvas.screenWidth;
            }

            // The cursor starts on the player, scaled down by constants[23], the same divisor
            // render uses to place every dot, so the cursor lands on the player's square.
            posX = baseX + GameState.getPlayer().playerX / constants[23];
            posY = baseY + GameState.getPlayer().playerY / constants[23];
        } else {
            // Background mode uses a fixed content size of constants[246] for both axes, and the
            // cursor starts on the player's position from the tile tables.
            limitX = constants[246] - MainCanvas.screenWidth;
            limitY = constants[246] - MainCanvas.screenHeight;

            // Settings.playerIndex is used as an index without a range check here, so it must lie
            // inside the tile tables or the array access throws.
            posX = tileX[Settings.playerIndex] + originX;
            posY = tileY[Settings.playerIndex] + originY;

            // Cursor bounds come from a fixed map width (constants[247]) and height
            // (constants[67]) shifted by the current origin.
            maxX = constants[247] + originX;
            maxY = constants[67] + originY;
        }

        // Both modes then pull the bounds in by constants[19], the same margin used for the lower
        // bounds.
        maxX = maxX - constants[19];
        maxY = maxY - constants[19];

        // A negative limit means the content fits on screen; pinning it to constants[0] stops the
        // camera from scrolling at all in that axis.
        if (isNegative(limitX)) {
            limitX = constants[0];
        }

        if (isNegative(limitY)) {
            limitY = constants[0];
        }

        // The camera restarts from the corner on every layout change, so toggling modes or
        // activating the screen shows a scroll toward the cursor.
        camX = constants[0];
        camY = constants[0];

        targetX = constants[0];
        targetY = constants[0];

        // The target itself is not clamped here; processButtons clamps the camera as it moves, so
        // a target past the limit just leaves the camera resting at the limit.
        targetX = posX - MainCanvas.halfWidth;
        targetY = posY - MainCanvas.halfHeight;
    }

    /**
     * Returns the shared screen, building it on the first call or after clears has dropped it.
     */
    public static MapScreen pickRandomFn() {
        if (isNull(instance)) {
            instance = new MapScreen();
        }

        return instance;
    }

    @Override
    public final void activate() {
        // The inherited activation runs before any state here changes.
        super.activate();

        // Sprite images are released and settings loaded before the buttons and layout are built;
        // deactivate saves the settings and reloads the sprites.
        SpriteCache.unloadImages();
        Settings.loadSettings();

        // Buttons are rebuilt on every activation, which also replaces any down button swapped in
        // by event 1000.
        sideTile = new UiElement(Labels.sideLabel, this, constants[242], null);
        downTile = new UiElement(Labels.downLabel, this, constants[243], null);
        upTile = new UiElement(StringDecoder.decode(""), this, constants[244], null);

        // Images load only when none are held, on the first activation or after deactivate or
        // clears, and the size is remeasured only then.
        if (isNull(backImage)) {
            backImage = MainCanvas.loadImage(StringDecoder.decode(""));
            markerImage = MainCanvas.loadImage(StringDecoder.decode(""));
            overlayImage = MainCanvas.loadImage(StringDecoder.decode(""));
            imageWidth = ScaledGraphics.getImageWidth(backImage);
            imageHeight = ScaledGraphics.getImageHeight(backImage);
        }

        // If the screen is wider than the image, the map is offset so the image sits near the
        // screen centre, less a further constants[23]; otherwise the previous originX stays.
        if (isAbove(MainCanvas.screenWidth, imageWidth)) {
            originX = MainCanvas.halfWidth - imageWidth / constants[4] - constants[23];
        }

        if (isAbove(MainCanvas.screenHeight, imageHeight)) {
            originY = MainCanvas.halfHeight - imageHeight / constants[4];
        }

        // Order matters: updateLayout reads the origins set just above and sets posX/posY, which
        // selectNearest then tests.
        updateLayout();
        selectNearest();

        // Font images are released while the map is shown and reloaded in the same order by
        // deactivate; System.gc then asks the VM to collect the freed images.
        BitmapFont.fontR.unloadImage();
        BitmapFont.fontT.unloadImage();
        BitmapFont.fontQ.unloadImage();
        BitmapFont.fontS.unloadImage();
        BitmapFont.fontS.unloadImage();
        BitmapFont.fontP.unloadImage();
        BitmapFont.fontG.unloadImage();
        BitmapFont.fontM.unloadImage();
        BitmapFont.fontH.unloadImage();
        BitmapFont.fontN.unloadImage();
        BitmapFont.fontL.unloadImage();
        BitmapFont.fontB.unloadImage();
        BitmapFont.fontC.unloadImage();
        BitmapFont.fontA.unloadImage();
        BitmapFont.fontE3.unloadImage();
        System.gc();

        // Clearing previousIndex again after selectNearest means the selection found just above
        // cannot be counted as a repeated pick; the player's index is recorded in
        // Settings.lastIndex.
        previousIndex = constants[245];
        Settings.lastIndex = Settings.playerIndex;
    }

    @Override
    public final void deactivate() {
        // Reverses activate: the background and marker images are dropped, settings are saved, and
        // sprite and font images are loaded back.
        super.deactivate();

        // With backImage null, the next activate reloads all three images and recomputes their
        // size.
        backImage = null;
        markerImage = null;

        System.gc();
        Settings.saveSettings();
        SpriteCache.loadImages();

        BitmapFont.fontR.loadImage();
        BitmapFont.fontT.loadImage();
        BitmapFont.fontQ.loadImage();
        BitmapFont.fontS.loadImage();
        BitmapFont.fontS.loadImage();
        BitmapFont.fontP.loadImage();
        BitmapFont.fontG.loadImage();
        BitmapFont.fontM.loadImage();
        BitmapFont.fontH.loadImage();
        BitmapFont.fontN.loadImage();
        BitmapFont.fontL.loadImage();
        BitmapFont.fontB.loadImage();
        BitmapFont.fontC.loadImage();
        BitmapFont.fontA.loadImage();
        BitmapFont.fontE3.loadImage();
    }

    @Override
    public final void render(ScaledGraphics g) {
        // shouldSave starts from the constants[0] value and is switched to the constants[2] value
        // whenever an object or the nearby position gets a marker; at the end it picks the row for
        // the index text and whether the hint is drawn.
        boolean shouldSave = constants[0] != 0;
        // The clear happens before any translation so it covers the whole screen.
        g.setColor(constants[0]);
        g.fillRect(constants[0], constants[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
        // The translations add up: a fixed margin of constants[19], then the negated camera
        // offset, so map coordinates can be drawn directly.
        g.translate(constants[19], constants[19]);
        g.translate(-camX, -camY);

        // Compact mode: panel image first, then actor, entry, object, marker and player squares on
        // top, each at world position divided by constants[23] from the panel origin.
        if (isSet(compact ? 1 : 0)) {
            g.drawImage(Settings.panelImage, baseX, baseY, constants[0]);

            // Each actor's colour shows how its altSpeed compares with the player's playerCenterX:
            // below the band of width constants[4] on either side, above it, or inside it.
            for (int i = constants[0]; !isAtLeast(i, World.actors.size()); i++) {
                Actor actor = (Actor) World.actors.elementAt(i);
                int sx = actor.posX / constants[23];
                int sy = actor.posY / constants[23];

                if (isBelow(actor.altSpeed, GameState.getPlayer().playerCenterX - constants[4])) {
                    g.setColor(constants[248]);
                } else if (isAbove(actor.altSpeed, GameState.getPlayer().playerCenterX + constants[4])) {
                    g.setColor(constants[249]);
                } else {
                    g.setColor(constants[250]);
                }

                g.fillRect(baseX + sx - constants[2], baseY + sy - constants[2], constants[6], constants[6]);
            }

            // Entries whose region is set and is not the player get a two-square blip; the blip
            // shows only while shakeTimer modulo constants[19] is below constants[16], so it
            // blinks.
            for (int i = constants[0]; !isAtLeast(i, World.entries.size()); i++) {
                WorldEntry entry = (WorldEntry) World.entries.elementAt(i);

                if (isNotNull(entry.region) && isNotSame(entry.region, GameState.getPlayer())) {
                    int sx = entry.region.worldX / constants[23];
                    int sy = entry.region.worldY / constants[23];
                    boolean flash = isBelow(MainCanvas.shakeTimer % constants[19], constants[16]);

                    if (flash) {
                        g.setColor(constants[251]);
                        g.fillRect(baseX + sx - constants[4], baseY + sy - constants[4], constants[10], constants[10]);
                        g.setColor(constants[252]);
                        g.fillRect(baseX + sx - constants[2], baseY + sy - constants[2], constants[6], constants[6]);
                    }
                }
            }

            // refreshEntities is called before the objects are read, so the loop below sees
            // World.objects as it stands after that call.
            World.refreshScreen().refreshEntities();

            // Every object gets a two-square blip plus the marker icon and switches shouldSave, so
            // the status text below is shown only when there are no objects.
            for (int i = constants[0]; !isAtLeast(i, World.objects.size()); i++) {
                MapObject2 mapObject = (MapObject2) World.objects.elementAt(i);
                int sx = mapObject.worldX / constants[23];
                int sy = mapObject.worldY / constants[23];

                g.setColor(constants[251]);
                g.fillRect(baseX + sx - constants[4], baseY + sy - constants[4], constants[10], constants[10]);
                g.setColor(constants[252]);
                g.fillRect(baseX + sx - constants[2], baseY + sy - constants[2], constants[6], constants[6]);
                g.drawImage(markerImage, baseX + sx, baseY + sy, constants[6]);

                shouldSave = constants[2] != 0;
            }

            // A marker's dot is placed from the sum of its start and extent in each axis divided
            // by constants[4], then scaled by constants[23] like the other dots.
            for (int i = constants[0]; !isAtLeast(i, Settings.markers.size()); i = (byte) (i + constants[2])) {
                ServerSession4 marker = (ServerSession4) Settings.markers.elementAt(i);
                int sx = (marker.connectLoop + marker.extentX) / constants[4] / constants[23];
                int sy = (marker.posY + marker.extentY) / constants[4] / constants[23];
                boolean flash = isBelow(MainCanvas.shakeTimer % constants[19], constants[16]);

                if (flash) {
                    g.setColor(constants[0]);
                    g.fillRect(baseX + sx - constants[4], baseY + sy - constants[4], constants[10], constants[10]);
                    g.setColor(constants[251]);
                    g.fillRect(baseX + sx - constants[2], baseY + sy - constants[2], constants[6], constants[6]);
                }
            }

            // The player's outer square is always drawn; its inner square uses the opposite blink
            // test (shakeTimer modulo constants[19] above constants[10]).
            int sx = GameState.getPlayer().playerX / constants[23];
            int sy = GameState.getPlayer().playerY / constants[23];

            g.setColor(constants[251]);
            g.fillRect(baseX + sx - constants[4], baseY + sy - constants[4], constants[10], constants[10]);

            boolean flash = isAbove(MainCanvas.shakeTimer % constants[19], constants[10]);

            if (flash) {
                g.setColor(constants[253]);
                g.fillRect(baseX + sx - constants[2], baseY + sy - constants[2], constants[6], constants[6]);
            }

            // The cursor is drawn last over the map so no dot hides it; super.render then draws
            // the inherited screen parts.
            g.drawImage(MapScreen.overlayImage, posX - constants[4], posY, constants[0]);

            super.render(g);

            // The status line goes at the bottom-left only when no object was marked this frame.
            if (isClear(shouldSave ? 1 : 0)) {
                BitmapFont.fontI.drawText(g, Settings.statusText, constants[19], MainCanvas.screenHeight - constants[33], constants[0]);
            }
        } else {
            // The anchor depends on which dimensions fit: centred in both, centred across only,
            // centred down only, or pinned top-left when the image is larger than the screen both
            // ways.
            if (isAbove(MainCanvas.screenWidth, imageWidth) && isAbove(MainCanvas.screenHeight, imageHeight)) {
                g.drawImage(backImage, MainCanvas.halfWidth, MainCanvas.halfHeight, SyncClient18.limitCount);
            } else if (isAbove(MainCanvas.screenWidth, imageWidth)) {
                g.drawImage(backImage, MainCanvas.halfWidth, constants[0], SyncClient18.rowCount);
            } else if (isAbove(MainCanvas.screenHeight, imageHeight)) {
                g.drawImage(backImage, constants[0], MainCanvas.halfHeight, SyncClient18.kindCount);
            } else {
                g.drawImage(backImage, constants[0], constants[0], constants[0]);
            }

            // Labels are drawn only when the player's index lies within the name table; the same
            // index then reads the tile tables.
            if (isBelow(Settings.playerIndex, Settings.unitNames.length) && isNotNegative(Settings.playerIndex)) {
                int labelX = constants[0];

                // A position whose X and Y both hold the constants[2] value has no placed
                // location, so no banner or player name is drawn for it.
                if (!isEqual(tileX[Settings.playerIndex], constants[2]) || isNotEqual(tileY[Settings.playerIndex], constants[2])) {
                    // The text anchor is picked from the X position: one value for X below
                    // constants[147], another for X above constants[254], a third in between.
                    labelX = isBelow(tileX[Settings.playerIndex], constants[147]) ? constants[0] : (isAbove(tileX[Settings.playerIndex], constants[254]) ? constants[2] : constants[4]);
                    MainCanvas.drawBanner(tileX[Settings.playerIndex] + originX, tileY[Settings.playerIndex] + originY, g, constants[0] != 0);
                }

                int nearbyLabelY = constants[0];

                // The nearby position's name wins over the player's; nearbyLabelY remembers the
                // row of whichever label was drawn so the selected label can avoid it.
                if (isNotNegative(nearbyIndex)) {
                    int nearbyLabelX = isBelow(tileX[nearbyIndex], constants[147]) ? constants[0] : (isAbove(tileX[nearbyIndex], constants[254]) ? constants[2] : constants[4]);
                    BitmapFont.fontI.drawTextShadowed(g, Settings.unitNames[nearbyIndex], tileX[nearbyIndex] + originX, tileY[nearbyIndex] + originY - constants[39], nearbyLabelX, BitmapFont.fontK);
                    g.drawImage(markerImage, tileX[nearbyIndex] + originX, tileY[nearbyIndex] + originY, constants[6]);
                    shouldSave = constants[2] != 0;
                    nearbyLabelY = tileY[nearbyIndex] - constants[39];
                } else if (!isEqual(tileX[Settings.playerIndex], constants[2]) || isNotEqual(tileY[Settings.playerIndex], constants[2])) {
                    nearbyLabelY = tileY[Settings.playerIndex] - constants[39];
                    BitmapFont.fontJ.drawTextShadowed(g, Settings.unitNames[Settings.playerIndex], tileX[Settings.playerIndex] + originX, tileY[Settings.playerIndex] + originY - constants[39], labelX, BitmapFont.fontK);
                }

                // Each entity in the player's list gets a marker at its position; its limit is
                // range-checked against the tile table first, and negative or oversized values are
                // skipped.
                for (int i = constants[0]; !isAtLeast(i, GameState.getPlayer().entityList.size()); i++) {
                    RemoteSession5 entity = (RemoteSession5) GameState.getPlayer().entityList.elementAt(i);

                    if (isNotNegative(entity.limit) && isBelow(entity.limit, tileX.length)) {
                        g.drawImage(markerImage, tileX[entity.limit] + originX, tileY[entity.limit] + originY, constants[6]);
                    }
                }

                // The selected name is drawn only if a selection exists and it differs from the
                // name already shown: the nearby one when present, otherwise the player's.
                if (isNotNegative(selectedIndex) && (isNegative(nearbyIndex) && !isEqual(Settings.playerIndex, selectedIndex) || isNotNegative(nearbyIndex) && isNotEqual(selectedIndex, nearbyIndex))) {
                    int selectedLabelX = isBelow(tileX[selectedIndex], constants[147]) ? constants[0] : (isAbove(tileX[selectedIndex], constants[254]) ? constants[2] : constants[4]);
                    int textX = tileX[selectedIndex];
                    int textY = tileY[selectedIndex] - constants[39];

                    // Overlap avoidance: a selected label just below the other label (closer than
                    // constants[58]) moves down by 40, and one just above it (closer than
                    // constants[39]) moves up by 5.
                    if (isAbove(textY, nearbyLabelY) && isBelow(textY - nearbyLabelY, constants[58])) {
                        textY += 40;
                    }

                    if (isBelow(textY, nearbyLabelY) && isBelow(nearbyLabelY - textY, constants[39])) {
                        textY -= 5;
                    }

                    BitmapFont.fontJ.drawTextShadowed(g, Settings.unitNames[selectedIndex], textX + originX, textY + originY, selectedLabelX, BitmapFont.fontK);
                }
            }

            g.drawImage(MapScreen.overlayImage, posX - constants[4], posY, constants[0]);

            // Undoing the current origin returns to screen coordinates, so the inherited UI drawn
            // next is not scrolled.
            g.translate(-g.getOriginX(), -g.getOriginY());

            super.render(g);
        }

        // Only a positive selection shows its index at the top-left; both the no-selection value
        // and index zero are excluded. The row moves down when the hint is also shown.
        if (isPositive(selectedIndex)) {
            int y = shouldSave ? constants[35] : constants[10];

            BitmapFont.fontJ.drawTextShadowed(g, String.valueOf(new StringBuilder(StringDecoder.decode("")).append(selectedIndex)), constants[10], y, constants[0], BitmapFont.fontK);
        }

        // The hint with its marker icon appears whenever shouldSave was switched this frame, in
        // either mode.
        if (isSet(shouldSave ? 1 : 0)) {
            g.drawImage(markerImage, constants[19], constants[19], constants[6]);
            BitmapFont.fontI.drawText(g, Labels.hintLabel, constants[39], constants[10], constants[0]);
        }
    }

    @Override
    public final void processButtons() {
        super.processButtons();

        // frameTick counts frames and wraps to constants[0] once it passes constants[255].
        if (isAbove(frameTick += constants[2], constants[255])) {
            frameTick = constants[0];
        }

        // The camera eases: the distance to the target is scaled up by a shift of constants[2],
        // added to the velocity, and the whole part after a shift by constants[8] moves the
        // camera, so each frame covers a fixed share of the remaining distance.
        if (!isEqual(camX, targetX) || isNotEqual(camY, targetY)) {
            stepX = targetX - camX << constants[2];
            stepY = targetY - camY << constants[2];

            velX += stepX;
            camX = camX + (velX >> constants[8]);
            // Masking with constants[29] keeps only the fractional low bits, so the leftover
            // carries into the next frame instead of accumulating.
            velX &= constants[29];

            velY += stepY;
            camY = camY + (velY >> constants[8]);
            velY &= constants[29];

            // After each step the camera is held within constants[0] and the scroll limits in both
            // axes.
            if (isNegative(camX)) {
                camX = constants[0];
            }

            if (isAbove(camX, limitX)) {
                camX = limitX;
            }

            if (isNegative(camY)) {
                camY = constants[0];
            }

            if (isAbove(camY, limitY)) {
                camY = limitY;
            }
        }

        // moved records whether any cursor key acted this frame, so the target and selection
        // update once per frame rather than once per key.
        boolean moved = constants[0] != 0;

        // The four key slots move the cursor by constants[8] per frame: slot constants[4]
        // decreases Y, constants[16] increases Y, constants[8] decreases X, and constants[12]
        // increases X, each clamped to its bound.
        if (isSet(MainCanvas.keyReleased[constants[4]] ? 1 : 0)) {
            posY -= constants[8];

            if (isBelow(posY, originY - constants[19])) {
                posY = originY - constants[19];
            }

            moved = constants[2] != 0;
        }

        if (isSet(MainCanvas.keyReleased[constants[16]] ? 1 : 0)) {
            posY += constants[8];

            if (isAbove(posY, maxY)) {
                posY = maxY;
            }

            moved = constants[2] != 0;
        }

        if (isSet(MainCanvas.keyReleased[constants[8]] ? 1 : 0)) {
            posX -= constants[8];

            if (isBelow(posX, originX - constants[19])) {
                posX = originX - constants[19];
            }

            moved = constants[2] != 0;
        }

        if (isSet(MainCanvas.keyReleased[constants[12]] ? 1 : 0)) {
            posX += constants[8];

            if (isAbove(posX, maxX)) {
                posX = maxX;
            }

            moved = constants[2] != 0;
        }

        // After key movement the camera target recentres on the cursor and the selection is
        // recomputed, which can also trigger the repeat-pick send in selectNearest.
        if (isSet(moved ? 1 : 0)) {
            targetX = posX - MainCanvas.halfWidth;
            targetY = posY - MainCanvas.halfHeight;
            selectNearest();
        }

        // The nearby index is refreshed every frame, whether or not anything moved.
        nearbyIndex = World.refreshScreen().findNearbyIndex();

        // A pointer event flagged by MainCanvas.moved above the bottom strip of height
        // GameClient.offsetY starts a drag; the flag is consumed so the same event is not handled
        // twice.
        if (isSet(MainCanvas.moved ? 1 : 0) && isBelow(MainCanvas.pointerY, MainCanvas.screenHeight - GameClient.offsetY)) {
            MainCanvas.moved = constants[0] != 0;
            touchActive = constants[2] != 0;
            lastTouchX = MainCanvas.pointerX;
            lastTouchY = MainCanvas.pointerY;
        } else if (isSet(MainCanvas.dragging ? 1 : 0) && isSet(touchActive ? 1 : 0)) {
            targetX = targetX - (MainCanvas.pointerX - lastTouchX);
            targetY = targetY - (MainCanvas.pointerY - lastTouchY);

            if (isNegative(targetX)) {
                targetX = constants[0];
            }

            if (isNegative(targetY)) {
                targetY = constants[0];
            }

            if (isAbove(targetX, limitX)) {
                targetX = limitX;
            }

            if (isAbove(targetY, limitY)) {
                targetY = limitY;
            }

            camX = targetX;
            camY = targetY;
            lastTouchX = MainCanvas.pointerX;
            lastTouchY = MainCanvas.pointerY;
        }

        // On pointer release a movement smaller than constants[19] in both axes counts as a tap; a
        // larger one ends the drag without moving the cursor.
        if (isSet(MainCanvas.pointerGone ? 1 : 0)) {
            int dx = Geometry.abs(MainCanvas.lastPointerX - MainCanvas.pointerX);
            int dy = Geometry.abs(MainCanvas.lastPointerY - MainCanvas.pointerY);

            // A tap puts the cursor at the tapped point in map coordinates (camera offset plus
            // pointer, less constants[16]) and reselects; the camera target is not changed.
            if (isBelow(dx, constants[19]) && isBelow(dy, constants[19])) {
                posX = camX + MainCanvas.lastPointerX - constants[16];
                posY = camY + MainCanvas.lastPointerY - constants[16];

                selectNearest();
            }

            touchActive = constants[0] != 0;
            MainCanvas.pointerGone = constants[0] != 0;
        }

        // On pointer screens at least constants[256] wide the buttons are placed around the
        // horizontal centre: up and down to the left, side to the right, all on one row
        // constants[51] above the bottom.
        if (isSet(MainCanvas.pointerEnabled ? 1 : 0) && isAtLeast(MainCanvas.screenWidth, constants[256])) {
            // In compact mode updateLayout leaves no up button.
            if (isNotNull(upTile)) {
                upTile.posX = MainCanvas.screenWidth / constants[4] - constants[193];
            }
            downTile.posX = MainCanvas.screenWidth / constants[4] - constants[66];
            sideTile.posX = MainCanvas.screenWidth / constants[4] + constants[138];
            downTile.posY = sideTile.posY = MainCanvas.screenHeight - constants[51];
            if (isNotNull(upTile)) {
                upTile.posY = downTile.posY;
            }
        }
    }

    /**
     * Finds the first position within constants[19] of the cursor in both axes, scanning by
     * ascending index. If the same position is found on two consecutive calls, its index is sent
     * through NetworkClient5 and both indexes reset to the no-selection value. Worked trace for a
     * cursor staying on position 7: the first call selects 7, the second sends 7 and clears the
     * selection, the third selects 7 again, and the fourth sends again.
     */
    private static void selectNearest() {
        // The old selection is kept before the search so a repeat can be detected.
        previousIndex = selectedIndex;
        selectedIndex = constants[245];

        // If no position is close enough the loop ends with the no-selection value left in
        // selectedIndex.
        for (int i = constants[0]; !isAtLeast(i, tileX.length); i++) {
            if (isBelow(Geometry.abs(posX - (tileX[i] + originX)), constants[19]) &&
                    isBelow(Geometry.abs(posY - (tileY[i] + originY)), constants[19])) {
                selectedIndex = i;

                if (isNotEqual(previousIndex, constants[245]) && isEqual(previousIndex, selectedIndex)) {
                    NetworkClient5.getInstance().sendByteOpN(selectedIndex);

                    previousIndex = constants[245];
                    selectedIndex = constants[245];
                }

                // Only the first match is used; later positions within range are never checked.
                break;
            }
        }
    }

    @Override
    public final void notify(int eventId, Object data) {
        // Button events handled here; any other id is ignored.
        switch (eventId) {
            case 1000:
                // The down button becomes the server menu, and the cooldown is zeroed, only when
                // the player has no positive cooldown or its state code equals constants[27]; the
                // load from the server runs in every case.
                if (!isPositive(GameState.getPlayer().cooldown) || isEqual(GameState.getPlayer().stateCode, constants[27])) {
                    downTile = World.refreshScreen().serverMenu;
                    GameState.getPlayer().cooldown = constants[0];
                }

                World.refreshScreen().loadFromServer();

                break;
            case 1001:
                // Flips the mode flag and rebuilds the layout, which also restarts the camera
                // scroll from the corner.
                boolean shouldReload = isSet(compact ? 1 : 0) ? constants[0] != 0 : constants[2] != 0;
                compact = shouldReload;
                updateLayout();

                break;
            case 14004:
                // The worker is given the selection as it stands when the event arrives; this may
                // be the no-selection value if nothing is under the cursor.
                new Thread(new SocketWorker(selectedIndex)).start();

                break;
        }
    }

    public static void runNetwork() {
        // Keeps connecting while stopped is set; if stopped is clear when this is called, no
        // attempt is made. Each failed attempt leads to another pass after the pause.
        while (!isClear(stopped ? 1 : 0)) {
            try {
                // The loading screen is shown only until the first hello has been sent.
                if (isClear(reconnecting ? 1 : 0)) {
                    MainCanvas.showLoadingScreen();
                }

                // Every attempt, including the first, waits 3120 ms, so retries are spaced out; an
                // interrupt here is caught by the outer handler and the loop continues.
                Thread.sleep(3120L);

                String host = StringDecoder.decode("");
                int port = constants[257];

                // try-with-resources closes the socket at the end of each attempt, whether it
                // succeeds or throws.
                try (Socket socket = SocketFactory.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The writer's second argument, the autoflush flag, comes from constants[2];
                    // with it on, println sends the hello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The hello is sent only while not logged in, and reconnecting is set so later
                    // retries skip the loading screen.
                    if (isClear(loggedIn ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        reconnecting = constants[2] != 0;
                    }

                    // The first reply line decides the login; if the stream ends, readLine returns
                    // null and trim throws, which the handler below turns into an alert.
                    loggedIn = reader.readLine().trim().equals(StringDecoder.decode(""));

                    // After a successful login the reply must follow this order: a header line, a
                    // line count, that many lines, another header line, an option line, then an
                    // item line.
                    if (isSet(loggedIn ? 1 : 0)) {
                        String headerLine1 = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which fails
                        // the whole attempt and leads to a retry.
                        final int headerCount = Integer.parseInt(reader.readLine());
                        final StringBuffer headerLines = new StringBuffer();

                        // The counted lines are joined into one string, each followed by a decoded
                        // separator, and the result is stored as one header entry.
                        for (int i = constants[0]; !isAtLeast(i, headerCount); i++) {
                            final String line = reader.readLine();
                            headerLines.append(line).append(StringDecoder.decode(""));
                        }

                        final String headerLine3 = reader.readLine();

                        // The three header parts are added to LoadingScreen.headerLines as
                        // separate elements, in reading order.
                        LoadingScreen.headerLines.addElement(headerLine1);
                        LoadingScreen.headerLines.addElement(headerLines.toString());
                        LoadingScreen.headerLines.addElement(headerLine3);

                        final String optionLine = reader.readLine();
                        final String itemLine = reader.readLine();

                        // Items are split by a decoded separator and stored trimmed in the shared
                        // entries list.
                        final String[] items = CommandRunner.splitString(itemLine, StringDecoder.decode(""));

                        for (int i = constants[0]; !isAtLeast(i, items.length); i++) {
                            entries.addElement(items[i].trim());
                        }

                        MainCanvas.activeForm = null;

                        try {
                            // Each option is split into at least four fields: key, value, a short
                            // weight and a byte kind. Too few fields or a bad number throws, shows
                            // the decoded alert, and leaves stopped set so the loop tries again.
                            final String[] opts = CommandRunner.splitString(optionLine, StringDecoder.decode(""));

                            // Five parallel arrays are sized to the option count, and the same
                            // index links the fields of one option.
                            MainMidlet.keys = new String[opts.length];
                            MainMidlet.values = new String[opts.length];
                            MainMidlet.weights = new short[opts.length];
                            MainMidlet.kinds = new byte[opts.length];
                            MainMidlet.indexes = new int[opts.length];

                            for (int i = constants[0]; !isAtLeast(i, opts.length); i++) {
                                final String[] parts = CommandRunner.splitString(opts[i].trim(), StringDecoder.decode(""));

                                MainMidlet.keys[i] = parts[constants[0]];
                                MainMidlet.values[i] = parts[constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(parts[constants[4]]);
                                MainMidlet.kinds[i] = Byte.parseByte(parts[constants[6]]);
                                MainMidlet.indexes[i] = i;
                            }

                            // Only after every option has parsed are the config saved, the record
                            // stores cleared, the screens built and the menu activated; clearing
                            // stopped then ends the loop.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.activate();
                            stopped = constants[0] != 0;
                        } catch (Exception e) {
                            MainCanvas.showAlert(StringDecoder.decode(""));
                        }
                    } else {
                        // On a failed login the next line carries the message shown to the user.
                        final String errorLine = reader.readLine();
                        MainCanvas.showAlert(errorLine);
                    }
                } catch (Exception e) {
                    // Connection and protocol errors show a decoded alert; the loop then waits and
                    // retries while stopped stays set.
                    e.printStackTrace();
                    MainCanvas.showAlert(StringDecoder.decode(""));
                }
            } catch (Exception e) {
                // Exceptions from the sleep or the loading screen skip straight to the next pass.
                continue;
            }
        }
    }

    /**
     * Fills the 258-entry table that the rest of the class indexes; every entry is a constant
     * expression, so the table is identical on every build, and cinitclone must call this before
     * reading any entry.
     */
    private static void initConstants() {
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
        constants[20] = 13 + 12 - -138 + 26 + (" ".length() << ("   ".length() << " ".length())) - ((0xb5 ^ 0xa8) << " ".length()) + (" ".length() << (" ".length() << " ".length()));
        constants[21] = 0xb2 ^ 0xb9;
        constants[22] = 158 + 109 - 86 + 22;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = ((0xb2 ^ 0xb5) << (0x9c ^ 0x99) ^ 107 + 29 - 51 + 58) << " ".length();
        constants[25] = (0x4c ^ 0x41) << " ".length() ^ (0x66 ^ 0x71);
        constants[26] = (0x88 ^ 0xa9) << "   ".length();
        constants[27] = (0x2c ^ 0x35 ^ (0x8c ^ 0x83) << " ".length()) << " ".length();
        constants[28] = ((0x6a ^ 0x71) << " ".length()) + ((0x8f ^ 0x80) << "   ".length()) - ((0x55 ^ 0x5a) << (" ".length() << " ".length())) + (111 + 8 - 81 + 131);
        constants[29] = 0x3b ^ 0x70 ^ (0x49 ^ 0x58) << (" ".length() << " ".length());
        constants[30] = 121 + 60 - -80 + 16;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 89 + 143 - 123 + 40 << " ".length();
        constants[33] = 0xd3 ^ 0xc2;
        constants[34] = ((0x48 ^ 0x45) << "   ".length()) + (86 + 53 - 11 + 93) - (31 + 116 - -28 + 78) + (215 + 153 - 146 + 13);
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
        constants[59] = ((7 ^ 0) << "   ".length()) + ((0x8d ^ 0x86) << (" ".length() << " ".length())) - ((0x14 ^ 0x13) << " ".length()) + (1 + 8 - -100 + 24);
        constants[60] = 17 + 214 - 130 + 152;
        constants[61] = " ".length() << (0xab ^ 0xb8 ^ (0x36 ^ 0x3d) << " ".length());
        constants[62] = 24 + 22 - -50 + 43 << " ".length();
        constants[63] = (0x44 ^ 0x51) << (" ".length() << " ".length()) ^ (0x22 ^ 0x57);
        constants[64] = (" ".length() << ("   ".length() << " ".length()) ^ (0x1e ^ 0x4d)) << (" ".length() << (" ".length() << " ".length()));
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
        constants[87] = ((0x3c ^ 0x39) << (" ".length() << " ".length())) + (0x58 ^ 0xd) - ((0x47 ^ 0x5a) << " ".length()) + (" ".length() << (0x66 ^ 0x61));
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
        constants[105] = (0x6e ^ 0x5b) + ("   ".length() << ("   ".length() << " ".length())) - (0x39 ^ 0x40) + (0xef ^ 0xb4);
        constants[106] = (" ".length() << (" ".length() << " ".length()) ^ (0x24 ^ 0x3d)) << " ".length();
        constants[107] = 133 + 108 - 140 + 190;
        constants[108] = ((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 6 - 26 + 103) << " ".length();
        constants[109] = (0xb7 ^ 0xb8) << (" ".length() << " ".length());
        constants[110] = ((0x29 ^ 0x3a) << " ".length()) + ((0x4c ^ 0x6b) << " ".length()) - -(0x72 ^ 0x63) + ((8 ^ 0xf) << " ".length());
        constants[111] = 0xa5 ^ 0x98;
        constants[112] = (0xc3 ^ 0xc4) + (0x2b ^ 0x78) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (101 + 78 - -32 + 48);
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
        constants[129] = ((0xab ^ 0x82) << (" ".length() << " ".length()) ^ 111 + 106 - 163 + 129) << (" ".length() << " ".length());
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
        constants[155] = (206 + 89 - 260 + 188 ^ (0x96 ^ 0xa7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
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
        constants[168] = (0x99 ^ 0x8c) + (0xef ^ 0xbc) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x5c ^ 0x1b);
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
        constants[189] = 131 + 117 - 140 + 35 + (0x2b ^ 0xc) - (42 + 109 - 111 + 97) + ((0x49 ^ 0x52) << (" ".length() << " ".length()));
        constants[190] = 97 + 49 - 35 + 44;
        constants[191] = 130 + 123 - 173 + 77;
        constants[192] = 131 + 39 - 145 + 134;
        constants[193] = (0x5a ^ 0x5f) << (0xb ^ 0xe);
        constants[194] = ((0x76 ^ 0x7f) << (" ".length() << " ".length())) + (0xaa ^ 0x91) - -(0x48 ^ 0x6d) + (0xba ^ 0xa7);
        constants[195] = (0xe5 ^ 0x90 ^ (0x87 ^ 0x8e) << (" ".length() << " ".length())) << " ".length();
        constants[196] = (0xfb ^ 0x82) + (0 ^ 0x6f) - (0x62 ^ 0x29) + ("   ".length() << " ".length());
        constants[197] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xac ^ 0xb5)) << (" ".length() << " ".length());
        constants[198] = 156 + 21 - 64 + 52;
        constants[199] = (0x74 ^ 0x27) << " ".length();
        constants[200] = 159 + 147 - 167 + 28;
        constants[201] = ((6 ^ 0x15) << "   ".length() ^ 10 + 135 - 107 + 103) << "   ".length();
        constants[202] = 61 + 138 - 120 + 90;
        constants[203] = ("   ".length() << (0xa ^ 0xf) ^ (0xb8 ^ 0x8d)) << " ".length();
        constants[204] = ((0x25 ^ 0x34) << (" ".length() << " ".length())) + (134 + 81 - 186 + 122) - (179 + 76 - 221 + 153) + (59 + 138 - 141 + 83);
        constants[205] = (0x2c ^ 7) << (" ".length() << " ".length());
        constants[206] = (0x62 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
        constants[207] = 131 + 0 - 61 + 107;
        constants[208] = ((0x8d ^ 0xb0) << (" ".length() << " ".length()) ^ 39 + 142 - 129 + 121) << " ".length();
        constants[209] = (0x32 ^ 0x1f) << (" ".length() << " ".length());
        constants[210] = ((0x3c ^ 0x31) << " ".length()) + (0x81 ^ 0xbc) - ((0x4e ^ 0x49) << "   ".length()) + ((0x8a ^ 0xc1) << " ".length());
        constants[211] = (0x81 ^ 0x9e ^ (0x3f ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
        constants[212] = 7 + 71 - 36 + 115 + (0x2b ^ 0x46) - ((0x94 ^ 0xad) << " ".length()) + (0x54 ^ 0x4b);
        constants[213] = (0x3f ^ 0x6c ^ (0x58 ^ 0x49) << (" ".length() << " ".length())) << "   ".length();
        constants[214] = 101 + 67 - -15 + 2;
        constants[215] = (0x1c ^ 0x41) << " ".length();
        constants[216] = (0xb ^ 0x24) << (" ".length() << " ".length());
        constants[217] = 141 + 113 - 200 + 135;
        constants[218] = (0x27 ^ 0x78) << " ".length();
        constants[219] = ((0xd3 ^ 0xc0) << "   ".length()) + ((0x6e ^ 0x69) << (" ".length() << (" ".length() << " ".length()))) - (143 + 68 - 98 + 144) + ((0xb2 ^ 0xa5) << "   ".length());
        constants[220] = "   ".length() << ("   ".length() << " ".length());
        constants[221] = ((0x1e ^ 0x23) << " ".length() ^ (0xd9 ^ 0xb8)) << "   ".length();
        constants[222] = ((0xed ^ 0xc0) << (" ".length() << " ".length()) ^ 85 + 48 - -28 + 10) << "   ".length();
        constants[223] = 8 + 197 - -24 + 36;
        constants[224] = (62 + 74 - 19 + 14 ^ (0xf3 ^ 0x90) << " ".length()) << (" ".length() << " ".length());
        constants[225] = (0x1f ^ 0x5e) << (" ".length() << " ".length());
        constants[226] = (0xb0 ^ 0x85 ^ (0x76 ^ 0x73) << "   ".length()) << "   ".length();
        constants[227] = (106 + 17 - -12 + 12 ^ (0x88 ^ 0x8d) << (0x3f ^ 0x3a)) << (" ".length() << " ".length());
        constants[228] = (" ".length() << ("   ".length() << " ".length()) ^ (0xdc ^ 0x91)) << (" ".length() << (" ".length() << " ".length()));
        constants[229] = 73 + 77 - -29 + 42;
        constants[230] = (0x1a ^ 0x6d ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
        constants[231] = 187 + 40 - 151 + 141;
        constants[232] = (0x6a ^ 0x11) << " ".length();
        constants[233] = (0xa7 ^ 0x9a) << (" ".length() << " ".length());
        constants[234] = (0x45 ^ 0x28 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[235] = 32 + 114 - 81 + 114 + ((0x13 ^ 0x62) << " ".length()) - (44 + 218 - 76 + 75) + (0x36 ^ 0x41);
        constants[236] = ((0x5d ^ 0x62) << " ".length()) + ((0x39 ^ 0x36) << (" ".length() << " ".length())) - ((0x79 ^ 0x60) << (" ".length() << " ".length())) + (0xba ^ 0x97) << " ".length();
        constants[237] = ((0x7e ^ 0x5d) << (" ".length() << " ".length())) + (149 + 30 - -12 + 30) - (127 + 206 - 280 + 154) + (0x27 ^ 0x70);
        constants[238] = ((0xb7 ^ 0x98) << (" ".length() << " ".length()) ^ 41 + 136 - 9 + 11) << (" ".length() << (" ".length() << " ".length()));
        constants[239] = 168 + 124 - 287 + 192;
        constants[240] = 61 + 85 - 113 + 98 + ((0xa ^ 0x67) << " ".length()) - ((0x55 ^ 0x20) << " ".length()) + ((0x86 ^ 0x9d) << (" ".length() << " ".length()));
        constants[241] = (0x2c ^ 0x23) + (" ".length() << ("   ".length() << " ".length())) - -(0x2f ^ 0x24) + (76 + 93 - 45 + 25);
        constants[242] = (22 + 113 - 10 + 2 << " ".length() ^ 73 + 39 - 46 + 65) << "   ".length();
        constants[243] = ((0xe2 ^ 0x95) << " ".length()) + (114 + 80 - -25 + 18 << (" ".length() << " ".length())) - (179 + 89 - 209 + 126 << " ".length()) + (108 + 53 - 116 + 140);
        constants[244] = ((0x35 ^ 0x7a) << "   ".length()) + (423 + 169 - 463 + 306) - (453 + 165 - 350 + 189) + (2662 + 2716 - 4647 + 2160) << (" ".length() << " ".length());
        // constants[245] is the no-selection value compared with previousIndex and selectedIndex;
        // it must not equal any index that selectNearest can store.
        constants[245] = -" ".length();
        constants[246] = (0x7e ^ 0x2b) << (" ".length() << " ".length());
        constants[247] = ((0x74 ^ 0x5b) << " ".length()) + (0xe7 ^ 0x82) - ((0xa3 ^ 0xb2) << "   ".length()) + ((0xac ^ 0x99) << " ".length()) << " ".length();
        constants[248] = (347724 + 137856 - 423747 + 581242 << "   ".length()) + (502832 + 732479 - -513776 + 508520 << " ".length()) - (1162803 + 7212727 - 2314353 + 1581462) + (982969 + 945288 - 1799942 + 1659300 << " ".length()) << " ".length();
        constants[249] = ((0xc8 ^ 0xaf) << " ".length()) + (30 + 184 - 142 + 157) - ((0xf9 ^ 0xa4) << (" ".length() << " ".length())) + ("   ".length() << ("   ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[250] = 8626 + 14059 - -13745 + 29105 << (" ".length() << "   ".length());
        constants[251] = 10807411 + 11938051 - 18869197 + 12689914 + (1539457 + 3715560 - 1978918 + 1063532 << " ".length()) - (686332 + 1140825 - 387273 + 592631 << "   ".length()) + (3165222 + 806134 - 1621297 + 1545888 << " ".length());
        constants[252] = ((0xf1 ^ 0xb4) << " ".length()) + (149 + 217 - 156 + 15) - ((0x91 ^ 0xba) << "   ".length()) + ((0xb0 ^ 0x8b) << (" ".length() << " ".length())) << (" ".length() << "   ".length());
        constants[253] = 124 + 188 - 167 + 110;
        constants[254] = (0x38 ^ 0x21) << "   ".length();
        constants[255] = 132 + 344 - 370 + 519 << (" ".length() << (" ".length() << " ".length()));
        constants[256] = (0x59 ^ 0x28 ^ (0x62 ^ 0x7f) << (" ".length() << " ".length())) << ("   ".length() << " ".length());
        constants[257] = 1711 + 1866 - 452 + 208 << " ".length();
    }

    /**
     * The helpers below each wrap one comparison; booleans reach isSet and isClear as 1 or 0
     * through a conditional expression.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isBelow(int left, int right) {
        return left < right;
    }

    private static boolean isAbove(int left, int right) {
        return left > right;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * isSet and isClear test an int flag, so a flag passed as 1 counts as set and 0 as clear.
     */
    private static boolean isSet(int value) {
        return value != 0;
    }

    private static boolean isClear(int value) {
        return value == 0;
    }

    /**
     * Sign tests used for clamping, range checks and the negative no-nearby value.
     */
    private static boolean isNotNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    // Drops all static state.
    public static void clears() {
        // Resetting instance makes the next pickRandomFn call build a new screen.
        instance = null;
        backImage = null;
        markerImage = null;
        overlayImage = null;
        imageWidth = 0;
        imageHeight = 0;
        posX = 0;
        posY = 0;
        selectedIndex = 0;
        frameTick = 0;
        targetX = 0;
        targetY = 0;
        stepX = 0;
        stepY = 0;
        velX = 0;
        velY = 0;
        camX = 0;
        camY = 0;
        limitX = 0;
        limitY = 0;
        nearbyIndex = 0;
        originX = 0;
        originY = 0;
        // With the tile tables null, render, selectNearest and updateLayout cannot run until
        // cinitclone rebuilds them.
        tileX = null;
        tileY = null;
        previousIndex = 0;
        stopped = false;
        loggedIn = false;
        // runNetwork appends to this list, so it needs a new list from cinitclone before it can
        // store items again.
        entries = null;
        reconnecting = false;
        // With the table null, every method that reads constants, including the constructor, fails
        // until cinitclone runs again.
        constants = null;
    }
}
