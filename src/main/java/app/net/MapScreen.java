/*
 * Shows a scrollable map screen in two modes, switched by command 1001: a world map whose labelled
 * points come from pointXs and pointYs, and a compact board view that plots creatures, slot
 * owners, buildings, regions and the player as small coloured squares. Keys and pointer drags move
 * a cursor (viewX, viewY) and a scroll target, updateMovement eases the scroll toward that target
 * each frame, and selectNearest sends a point to ServerClient when the same point is picked twice
 * in a row. Nearly all state is static and shared, so getInstance keeps a single screen, and
 * cinitclone must build the constants table before any other member runs. activate loads the map
 * images that render draws and frees font images, and deactivate reverses both. runNetworkLoop is
 * a separate blocking loop that logs in over a socket and fills the lobby messages, buffer and the
 * item arrays on MainMidlet.
 */
package app.net;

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
 * Screen object that BaseScreen drives through activate, render, updateMovement and deactivate,
 * and that its three buttons call back through MessageSink.deliver.
 */
public final class MapScreen extends BaseScreen implements MessageSink {
    /**
     * Lazily created by getInstance and dropped by clears, so the next getInstance call builds a
     * fresh screen.
     */
    private static MapScreen instance;
    /**
     * Selects the mode: true draws the board view, false draws the world map. It is flipped only
     * by command 1001 in deliver, which then reruns updateLayout.
     */
    private boolean compact;
    /**
     * World map image. activate loads it while it is null, and deactivate nulls it, so every
     * activation reloads the map images.
     */
    private static Image background;
    /**
     * Marker image. It is drawn at buildings, at the hovered point, at server item points and in
     * the header whenever any marker was drawn.
     */
    private static Image marker;
    private static Image icon;
    /**
     * Background size, cached when the image loads so that activate and render can compare it with
     * the screen size without querying the image again.
     */
    private static int backgroundWidth;
    private static int backgroundHeight;
    /**
     * Cursor position in scrolled content coordinates. It is moved by keys or taps, clamped by
     * originX, originY, limitX and limitY, and compared with each point in selectNearest.
     */
    private static int viewX;
    private static int viewY;
    /**
     * Index of the point under the cursor, or constants[245] (minus one) when the cursor is on no
     * point.
     */
    private static int selectedIndex;
    /**
     * Counts up once per updateMovement call and wraps back to constants[0] after passing
     * constants[255].
     */
    private static int frameCounter;
    /**
     * Scroll position that the easing in updateMovement moves toward. It is normally the cursor
     * minus the screen centre, so the cursor ends up in the middle of the screen.
     */
    private static int targetX;
    private static int targetY;
    /**
     * Per-frame step toward the target: twice the remaining distance on that axis, recomputed
     * every frame.
     */
    private static int velocityX;
    private static int velocityY;
    /**
     * Fixed-point accumulator. Its high bits become whole pixels of scroll, and the mask
     * constants[29] keeps the remainder for the next frame.
     */
    private static int accumX;
    private static int accumY;
    /**
     * Current scroll offset. render translates the canvas by its negation, and it is always
     * clamped to the range 0 to maxScroll.
     */
    private static int scrollX;
    private static int scrollY;
    /**
     * Upper bounds for scrolling, set in updateLayout and raised to constants[0] when the content
     * is smaller than the screen.
     */
    private static int maxScrollX;
    private static int maxScrollY;
    /**
     * Point index returned each frame by World.findTarget. render treats a negative value as no
     * hover.
     */
    private static int hoverIndex;
    /**
     * Offset added to every table coordinate so that the points line up with the background when
     * activate centres a map smaller than the screen.
     */
    private static int originX;
    private static int originY;
    /**
     * Parallel coordinate tables indexed by point number. Both are sized constants[1] and filled
     * in cinitclone.
     */
    private static int[] pointXs;
    private static int[] pointYs;
    /**
     * Largest cursor coordinates that updateMovement allows when moving right or down, computed
     * per mode in updateLayout.
     */
    private int limitX;
    private int limitY;
    /**
     * Top-left position of the board image in compact mode, centring the image on screen or
     * clamped to constants[0].
     */
    private int screenX;
    private int screenY;
    /**
     * True between a press above the button strip and the matching release; while it is set,
     * pointer movement drags the map.
     */
    private boolean touchedPrev;
    /**
     * Pointer position from the previous drag frame. Only the change since then moves the scroll.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Selection from the previous selectNearest call. A match against it is what sends a point to
     * the server.
     */
    private static int previousSelected;
    /**
     * Keeps runNetworkLoop running. A completed login sets it false, which ends the loop after
     * that pass.
     */
    public static boolean running;
    /**
     * Result of the last server handshake check. While it is false, each connection sends the
     * client token first.
     */
    public static boolean connected;
    /**
     * Trimmed entries that runNetworkLoop appends after each accepted login. cinitclone replaces
     * it with a new list.
     */
    public static StringList buffer;
    /**
     * Set after the token is first sent, so the exit prompt at the top of runNetworkLoop is
     * skipped on later retries.
     */
    public static boolean reconnect;
    /**
     * Numeric table filled by initConstants. Every member except clears reads from it, so it must
     * exist before any of them runs.
     */
    private static int[] constants;

    static {
        Static.regClass(129);
        // Runs the same reset that code elsewhere can call again after clears has wiped the
        // statics.
        cinitclone();
    }

    /**
     * Rebuilds the static state: the constants table first, then the origin, both point tables and
     * an empty buffer. Fields that are not listed here, such as selectedIndex and hoverIndex, keep
     * whatever value they had, for example the zeros left by clears.
     */
    public static void cinitclone() {
        // Must come first, because every following assignment reads indices and values from
        // constants.
        initConstants();
        // A null background makes the next activate load the map images again.
        background = null;
        // The origin starts at constants[0] and is changed only by activate when the screen is
        // larger than the background.
        originX = constants[0];
        originY = constants[0];
        // Map point coordinates; an entry of 1 in both tables marks an unused point.
        int[] xTable = new int[constants[1]];
        // Each assignment uses constants for both the index and the value, so a point's position
        // is whatever those entries hold. Some value entries are reused for several points.
        xTable[constants[0]] = constants[2];
        xTable[constants[2]] = constants[3];
        xTable[constants[4]] = constants[5];
        xTable[constants[6]] = constants[7];
        xTable[constants[8]] = constants[9];
        xTable[constants[10]] = constants[11];
        xTable[constants[12]] = constants[13];
        xTable[constants[14]] = constants[15];
        xTable[constants[16]] = constants[3];
        xTable[constants[17]] = constants[18];
        xTable[constants[19]] = constants[20];
        xTable[constants[21]] = constants[22];
        xTable[constants[23]] = constants[24];
        xTable[constants[25]] = constants[26];
        xTable[constants[27]] = constants[28];
        xTable[constants[29]] = constants[30];
        xTable[constants[31]] = constants[32];
        xTable[constants[33]] = constants[34];
        xTable[constants[35]] = constants[36];
        xTable[constants[37]] = constants[38];
        xTable[constants[39]] = constants[40];
        xTable[constants[41]] = constants[42];
        xTable[constants[43]] = constants[44];
        xTable[constants[45]] = constants[46];
        xTable[constants[47]] = constants[48];
        xTable[constants[49]] = constants[50];
        xTable[constants[51]] = constants[52];
        xTable[constants[53]] = constants[54];
        xTable[constants[55]] = constants[15];
        xTable[constants[56]] = constants[57];
        xTable[constants[58]] = constants[59];
        xTable[constants[46]] = constants[60];
        xTable[constants[61]] = constants[62];
        xTable[constants[63]] = constants[64];
        xTable[constants[65]] = constants[36];
        xTable[constants[66]] = constants[67];
        xTable[constants[68]] = constants[69];
        xTable[constants[70]] = constants[71];
        xTable[constants[72]] = constants[73];
        xTable[constants[74]] = constants[75];
        xTable[constants[76]] = constants[77];
        xTable[constants[78]] = constants[79];
        xTable[constants[80]] = constants[81];
        xTable[constants[82]] = constants[83];
        xTable[constants[84]] = constants[85];
        xTable[constants[86]] = constants[87];
        xTable[constants[88]] = constants[65];
        xTable[constants[89]] = constants[90];
        xTable[constants[91]] = constants[76];
        xTable[constants[92]] = constants[93];
        xTable[constants[94]] = constants[44];
        xTable[constants[95]] = constants[96];
        xTable[constants[90]] = constants[97];
        xTable[constants[98]] = constants[99];
        xTable[constants[100]] = constants[101];
        xTable[constants[50]] = constants[102];
        xTable[constants[103]] = constants[2];
        xTable[constants[104]] = constants[105];
        // Points up to here carry real coordinates. Every index set after this gets constants[2]
        // (one), marking it unused, and the y table repeats the same indices.
        xTable[constants[106]] = constants[107];
        xTable[constants[44]] = constants[108];
        xTable[constants[109]] = constants[110];
        xTable[constants[111]] = constants[112];
        xTable[constants[75]] = constants[113];
        xTable[constants[114]] = constants[45];
        xTable[constants[115]] = constants[40];
        xTable[constants[116]] = constants[117];
        xTable[constants[118]] = constants[119];
        xTable[constants[120]] = constants[121];
        xTable[constants[122]] = constants[26];
        xTable[constants[123]] = constants[39];
        xTable[constants[124]] = constants[88];
        xTable[constants[113]] = constants[124];
        xTable[constants[125]] = constants[93];
        xTable[constants[126]] = constants[4];
        xTable[constants[127]] = constants[2];
        xTable[constants[128]] = constants[2];
        xTable[constants[129]] = constants[2];
        xTable[constants[130]] = constants[2];
        xTable[constants[93]] = constants[2];
        xTable[constants[131]] = constants[2];
        xTable[constants[132]] = constants[2];
        xTable[constants[52]] = constants[2];
        xTable[constants[96]] = constants[2];
        xTable[constants[133]] = constants[2];
        xTable[constants[134]] = constants[2];
        xTable[constants[135]] = constants[2];
        xTable[constants[136]] = constants[2];
        xTable[constants[137]] = constants[2];
        xTable[constants[138]] = constants[2];
        xTable[constants[139]] = constants[2];
        xTable[constants[42]] = constants[2];
        xTable[constants[140]] = constants[2];
        xTable[constants[77]] = constants[2];
        xTable[constants[141]] = constants[2];
        xTable[constants[142]] = constants[2];
        xTable[constants[143]] = constants[2];
        xTable[constants[144]] = constants[2];
        xTable[constants[145]] = constants[2];
        xTable[constants[146]] = constants[2];
        xTable[constants[81]] = constants[2];
        xTable[constants[147]] = constants[2];
        xTable[constants[148]] = constants[2];
        xTable[constants[149]] = constants[2];
        xTable[constants[150]] = constants[2];
        xTable[constants[151]] = constants[2];
        xTable[constants[152]] = constants[2];
        xTable[constants[153]] = constants[2];
        xTable[constants[154]] = constants[2];
        xTable[constants[155]] = constants[2];
        xTable[constants[156]] = constants[2];
        xTable[constants[157]] = constants[2];
        xTable[constants[54]] = constants[2];
        xTable[constants[158]] = constants[2];
        xTable[constants[159]] = constants[2];
        xTable[constants[97]] = constants[2];
        xTable[constants[160]] = constants[2];
        xTable[constants[40]] = constants[2];
        xTable[constants[79]] = constants[2];
        xTable[constants[161]] = constants[2];
        xTable[constants[162]] = constants[2];
        xTable[constants[163]] = constants[2];
        xTable[constants[164]] = constants[2];
        xTable[constants[165]] = constants[2];
        xTable[constants[166]] = constants[2];
        xTable[constants[167]] = constants[2];
        xTable[constants[13]] = constants[2];
        xTable[constants[117]] = constants[2];
        xTable[constants[168]] = constants[2];
        xTable[constants[169]] = constants[2];
        xTable[constants[170]] = constants[2];
        xTable[constants[171]] = constants[2];
        xTable[constants[172]] = constants[2];
        xTable[constants[173]] = constants[2];
        xTable[constants[174]] = constants[2];
        xTable[constants[83]] = constants[2];
        xTable[constants[175]] = constants[2];
        xTable[constants[176]] = constants[2];
        xTable[constants[177]] = constants[2];
        xTable[constants[178]] = constants[2];
        xTable[constants[179]] = constants[2];
        xTable[constants[5]] = constants[2];
        xTable[constants[180]] = constants[2];
        xTable[constants[102]] = constants[2];
        xTable[constants[181]] = constants[2];
        xTable[constants[182]] = constants[2];
        xTable[constants[183]] = constants[2];
        xTable[constants[184]] = constants[2];
        xTable[constants[110]] = constants[2];
        xTable[constants[15]] = constants[2];
        xTable[constants[185]] = constants[2];
        xTable[constants[186]] = constants[2];
        xTable[constants[187]] = constants[2];
        xTable[constants[188]] = constants[2];
        xTable[constants[189]] = constants[2];
        xTable[constants[85]] = constants[2];
        xTable[constants[190]] = constants[2];
        xTable[constants[3]] = constants[2];
        xTable[constants[191]] = constants[2];
        xTable[constants[101]] = constants[2];
        xTable[constants[192]] = constants[2];
        xTable[constants[193]] = constants[2];
        xTable[constants[194]] = constants[2];
        xTable[constants[195]] = constants[2];
        xTable[constants[196]] = constants[2];
        xTable[constants[197]] = constants[2];
        xTable[constants[198]] = constants[2];
        xTable[constants[199]] = constants[2];
        xTable[constants[200]] = constants[2];
        xTable[constants[201]] = constants[2];
        xTable[constants[202]] = constants[2];
        xTable[constants[203]] = constants[2];
        xTable[constants[204]] = constants[2];
        xTable[constants[205]] = constants[2];
        xTable[constants[18]] = constants[2];
        xTable[constants[7]] = constants[2];
        xTable[constants[87]] = constants[2];
        xTable[constants[206]] = constants[2];
        xTable[constants[207]] = constants[2];
        xTable[constants[208]] = constants[2];
        xTable[constants[99]] = constants[2];
        xTable[constants[209]] = constants[2];
        xTable[constants[210]] = constants[2];
        xTable[constants[211]] = constants[2];
        xTable[constants[212]] = constants[2];
        xTable[constants[213]] = constants[2];
        xTable[constants[214]] = constants[2];
        xTable[constants[215]] = constants[2];
        xTable[constants[57]] = constants[2];
        xTable[constants[216]] = constants[2];
        xTable[constants[217]] = constants[2];
        xTable[constants[218]] = constants[2];
        xTable[constants[219]] = constants[2];
        xTable[constants[220]] = constants[2];
        // The table is stored only after it is filled, so a reader never sees it half built.
        pointXs = xTable;
        // Same length and index set as the x table, so a point's number addresses both of its
        // coordinates.
        int[] yTable = new int[constants[1]];
        yTable[constants[0]] = constants[2];
        yTable[constants[2]] = constants[122];
        yTable[constants[4]] = constants[128];
        yTable[constants[6]] = constants[138];
        yTable[constants[8]] = constants[132];
        yTable[constants[10]] = constants[154];
        yTable[constants[12]] = constants[137];
        yTable[constants[14]] = constants[97];
        yTable[constants[16]] = constants[176];
        yTable[constants[17]] = constants[193];
        yTable[constants[19]] = constants[201];
        yTable[constants[21]] = constants[9];
        yTable[constants[23]] = constants[221];
        yTable[constants[25]] = constants[59];
        yTable[constants[27]] = constants[222];
        yTable[constants[29]] = constants[223];
        yTable[constants[31]] = constants[224];
        yTable[constants[33]] = constants[225];
        yTable[constants[35]] = constants[226];
        yTable[constants[37]] = constants[227];
        yTable[constants[39]] = constants[54];
        yTable[constants[41]] = constants[96];
        yTable[constants[43]] = constants[131];
        yTable[constants[45]] = constants[44];
        yTable[constants[47]] = constants[201];
        yTable[constants[49]] = constants[63];
        yTable[constants[51]] = constants[55];
        yTable[constants[53]] = constants[65];
        yTable[constants[55]] = constants[86];
        yTable[constants[56]] = constants[39];
        yTable[constants[58]] = constants[100];
        yTable[constants[46]] = constants[84];
        yTable[constants[61]] = constants[37];
        yTable[constants[63]] = constants[76];
        yTable[constants[65]] = constants[109];
        yTable[constants[66]] = constants[147];
        yTable[constants[68]] = constants[87];
        yTable[constants[70]] = constants[198];
        yTable[constants[72]] = constants[83];
        yTable[constants[74]] = constants[210];
        yTable[constants[76]] = constants[20];
        yTable[constants[78]] = constants[228];
        yTable[constants[80]] = constants[229];
        yTable[constants[82]] = constants[230];
        yTable[constants[84]] = constants[59];
        yTable[constants[86]] = constants[229];
        yTable[constants[88]] = constants[11];
        yTable[constants[89]] = constants[231];
        yTable[constants[91]] = constants[232];
        yTable[constants[92]] = constants[233];
        yTable[constants[94]] = constants[234];
        yTable[constants[95]] = constants[235];
        yTable[constants[90]] = constants[236];
        yTable[constants[98]] = constants[237];
        yTable[constants[100]] = constants[48];
        yTable[constants[50]] = constants[233];
        yTable[constants[103]] = constants[4];
        yTable[constants[104]] = constants[238];
        yTable[constants[106]] = constants[239];
        yTable[constants[44]] = constants[179];
        yTable[constants[109]] = constants[31];
        yTable[constants[111]] = constants[35];
        yTable[constants[75]] = constants[228];
        yTable[constants[114]] = constants[240];
        yTable[constants[115]] = constants[241];
        yTable[constants[116]] = constants[215];
        yTable[constants[118]] = constants[163];
        yTable[constants[120]] = constants[162];
        yTable[constants[122]] = constants[175];
        yTable[constants[123]] = constants[154];
        yTable[constants[124]] = constants[13];
        yTable[constants[113]] = constants[117];
        yTable[constants[125]] = constants[15];
        yTable[constants[126]] = constants[6];
        // Unused indices again get constants[2] here, so both coordinates are one and the checks
        // in render skip these points.
        yTable[constants[127]] = constants[2];
        yTable[constants[128]] = constants[2];
        yTable[constants[129]] = constants[2];
        yTable[constants[130]] = constants[2];
        yTable[constants[93]] = constants[2];
        yTable[constants[131]] = constants[2];
        yTable[constants[132]] = constants[2];
        yTable[constants[52]] = constants[2];
        yTable[constants[96]] = constants[2];
        yTable[constants[133]] = constants[2];
        yTable[constants[134]] = constants[2];
        yTable[constants[135]] = constants[2];
        yTable[constants[136]] = constants[2];
        yTable[constants[137]] = constants[2];
        yTable[constants[138]] = constants[2];
        yTable[constants[139]] = constants[2];
        yTable[constants[42]] = constants[2];
        yTable[constants[140]] = constants[2];
        yTable[constants[77]] = constants[2];
        yTable[constants[141]] = constants[2];
        yTable[constants[142]] = constants[2];
        yTable[constants[143]] = constants[2];
        yTable[constants[144]] = constants[2];
        yTable[constants[145]] = constants[2];
        yTable[constants[146]] = constants[2];
        yTable[constants[81]] = constants[2];
        yTable[constants[147]] = constants[2];
        yTable[constants[148]] = constants[2];
        yTable[constants[149]] = constants[2];
        yTable[constants[150]] = constants[2];
        yTable[constants[151]] = constants[2];
        yTable[constants[152]] = constants[2];
        yTable[constants[153]] = constants[2];
        yTable[constants[154]] = constants[2];
        yTable[constants[155]] = constants[2];
        yTable[constants[156]] = constants[2];
        yTable[constants[157]] = constants[2];
        yTable[constants[54]] = constants[2];
        yTable[constants[158]] = constants[2];
        yTable[constants[159]] = constants[2];
        yTable[constants[97]] = constants[2];
        yTable[constants[160]] = constants[2];
        yTable[constants[40]] = constants[2];
        yTable[constants[79]] = constants[2];
        yTable[constants[161]] = constants[2];
        yTable[constants[162]] = constants[2];
        yTable[constants[163]] = constants[2];
        yTable[constants[164]] = constants[2];
        yTable[constants[165]] = constants[2];
        yTable[constants[166]] = constants[2];
        yTable[constants[167]] = constants[2];
        yTable[constants[13]] = constants[2];
        yTable[constants[117]] = constants[2];
        yTable[constants[168]] = constants[2];
        yTable[constants[169]] = constants[2];
        yTable[constants[170]] = constants[2];
        yTable[constants[171]] = constants[2];
        yTable[constants[172]] = constants[2];
        yTable[constants[173]] = constants[2];
        yTable[constants[174]] = constants[2];
        yTable[constants[83]] = constants[2];
        yTable[constants[175]] = constants[2];
        yTable[constants[176]] = constants[2];
        yTable[constants[177]] = constants[2];
        yTable[constants[178]] = constants[2];
        yTable[constants[179]] = constants[2];
        yTable[constants[5]] = constants[2];
        yTable[constants[180]] = constants[2];
        yTable[constants[102]] = constants[2];
        yTable[constants[181]] = constants[2];
        yTable[constants[182]] = constants[2];
        yTable[constants[183]] = constants[2];
        yTable[constants[184]] = constants[2];
        yTable[constants[110]] = constants[2];
        yTable[constants[15]] = constants[2];
        yTable[constants[185]] = constants[2];
        yTable[constants[186]] = constants[2];
        yTable[constants[187]] = constants[2];
        yTable[constants[188]] = constants[2];
        yTable[constants[189]] = constants[2];
        yTable[constants[85]] = constants[2];
        yTable[constants[190]] = constants[2];
        yTable[constants[3]] = constants[2];
        yTable[constants[191]] = constants[2];
        yTable[constants[101]] = constants[2];
        yTable[constants[192]] = constants[2];
        yTable[constants[193]] = constants[2];
        yTable[constants[194]] = constants[2];
        yTable[constants[195]] = constants[2];
        yTable[constants[196]] = constants[2];
        yTable[constants[197]] = constants[2];
        yTable[constants[198]] = constants[2];
        yTable[constants[199]] = constants[2];
        yTable[constants[200]] = constants[2];
        yTable[constants[201]] = constants[2];
        yTable[constants[202]] = constants[2];
        yTable[constants[203]] = constants[2];
        yTable[constants[204]] = constants[2];
        yTable[constants[205]] = constants[2];
        yTable[constants[18]] = constants[2];
        yTable[constants[7]] = constants[2];
        yTable[constants[87]] = constants[2];
        yTable[constants[206]] = constants[2];
        yTable[constants[207]] = constants[2];
        yTable[constants[208]] = constants[2];
        yTable[constants[99]] = constants[2];
        yTable[constants[209]] = constants[2];
        yTable[constants[210]] = constants[2];
        yTable[constants[211]] = constants[2];
        yTable[constants[212]] = constants[2];
        yTable[constants[213]] = constants[2];
        yTable[constants[214]] = constants[2];
        yTable[constants[215]] = constants[2];
        yTable[constants[57]] = constants[2];
        yTable[constants[216]] = constants[2];
        yTable[constants[217]] = constants[2];
        yTable[constants[218]] = constants[2];
        yTable[constants[219]] = constants[2];
        yTable[constants[220]] = constants[2];
        pointYs = yTable;
        // A fresh list each time, so entries that runNetworkLoop appended before a reset are
        // discarded.
        buffer = new StringList();
    }

    /**
     * Builds the three buttons with their command ids and starts with no drag in progress and no
     * earlier pick.
     */
    public MapScreen() {
        // Uses the flag form of constants[0], which is also how drags are ended in updateMovement.
        touchedPrev = (constants[0] != 0);
        // Each button reports its command id (constants[242] to constants[244]) back to this
        // screen through deliver.
        rightNeighbor = new ButtonWidget(Labels.menuLabel, this, constants[242], null);
        bottomNeighbor = new ButtonWidget(Labels.helpLabel, this, constants[243], null);
        leftNeighbor = new ButtonWidget(StringDecoder.decodeString(""), this, constants[244], null);
        // Minus one means no earlier pick, so the first selectNearest call cannot count as a
        // repeat.
        previousSelected = constants[245];
    }
    
    /**
     * Recomputes the layout for the current mode: the board offset, the scroll ranges, the cursor
     * limits, the starting cursor and the scroll target. Both activate and the mode toggle in
     * deliver call it, and it resets the scroll to constants[0] so the view eases in toward the
     * cursor again.
     */
    private void updateLayout() {
        // Compact mode has no left button. The layout code in updateMovement checks for that null
        // before placing the button.
        if (isNonZero(this.compact ? 1 : 0)) {
            this.leftNeighbor = null;
        }
        else {
            this.leftNeighbor = new ButtonWidget(StringDecoder.decodeString(""), this, constants[244], null);
        }
        final int imageWidth = ScaledCanvas.imageWidth(Settings.boardImage);
        // Centres the board horizontally. For example, a screen 240 wide and a board 200 wide give
        // (240 - 200) / 2 = 20.
        this.screenX = (GameCanvas.screenWidth - imageWidth) / constants[4];
        // Vertical centring keeps constants[39] rows free at the bottom of the screen for the
        // buttons.
        this.screenY = (GameCanvas.screenHeight - constants[39] - ScaledCanvas.imageHeight(Settings.boardImage)) / constants[4];
        // A board wider than the screen gives a negative offset, so it is pinned to the left edge
        // and the rest is reached by scrolling.
        if (isNegative(this.screenX)) {
            this.screenX = constants[0];
        }
        if (isNegative(this.screenY)) {
            this.screenY = constants[0];
        }
        if (isNonZero(this.compact ? 1 : 0)) {
            // The scroll range is the board size plus a margin, minus the screen size. It is
            // raised to constants[0] below when the board fits on screen.
            MapScreen.maxScrollX = imageWidth + constants[39] - GameCanvas.screenWidth;
            MapScreen.maxScrollY = ScaledCanvas.imageHeight(Settings.boardImage) + constants[76] - GameCanvas.screenHeight;
            // The cursor may travel across the board plus the same margin.
            this.limitX = imageWidth + constants[39];
            this.limitY = ScaledCanvas.imageHeight(Settings.boardImage) + constants[76];
            // Ensures the cursor can still reach down to just above the button strip when the
            // board is short.
            if (isLess(this.limitY, GameCanvas.screenHeight - constants[51])) {
                this.limitY = GameCanvas.screenHeight - constants[51];
            }
            // A narrow board still lets the cursor cross the whole screen width.
            if (isLess(this.limitX, GameCanvas.screenWidth)) {
                this.limitX = GameCanvas.screenWidth;
            }
            // Starts the cursor on the player. The position is divided by constants[23], the same
            // scale render uses to plot squares, so the cursor lands on the player's square.
            MapScreen.viewX = this.screenX + Player.getCurrent().posX / constants[23];
            MapScreen.viewY = this.screenY + Player.getCurrent().posY / constants[23];
        }
        else {
            // The world map has a fixed content size of constants[246] on both axes.
            MapScreen.maxScrollX = constants[246] - GameCanvas.screenWidth;
            MapScreen.maxScrollY = constants[246] - GameCanvas.screenHeight;
            // Starts the cursor on the stored current point. Settings.currentIndex must be a valid
            // index into the point tables at this step.
            MapScreen.viewX = MapScreen.pointXs[Settings.currentIndex] + MapScreen.originX;
            MapScreen.viewY = MapScreen.pointYs[Settings.currentIndex] + MapScreen.originY;
            // Limits are fixed map extents moved by the same origin as the points.
            this.limitX = constants[247] + MapScreen.originX;
            this.limitY = constants[67] + MapScreen.originY;
        }
        // Both modes pull the right and bottom limits in by constants[19].
        this.limitX -= constants[19];
        this.limitY -= constants[19];
        // Content smaller than the screen would give a negative range, so scrolling is pinned at
        // the top-left instead.
        if (isNegative(MapScreen.maxScrollX)) {
            MapScreen.maxScrollX = constants[0];
        }
        if (isNegative(MapScreen.maxScrollY)) {
            MapScreen.maxScrollY = constants[0];
        }
        // Resets the scroll, so the easing in updateMovement glides from the corner toward the new
        // target.
        MapScreen.scrollY = constants[0];
        MapScreen.scrollX = constants[0];
        MapScreen.targetY = constants[0];
        MapScreen.targetX = constants[0];
        // cellWidth and cellHeight are used as the screen centre in render, so subtracting them
        // centres the cursor once the easing arrives.
        MapScreen.targetX = MapScreen.viewX - GameCanvas.cellWidth;
        MapScreen.targetY = MapScreen.viewY - GameCanvas.cellHeight;
    }
    
    /**
     * Creates the shared screen on first use. It depends on constants already existing, because
     * the constructor reads them.
     */
    public static MapScreen getInstance() {
        if (isNull(MapScreen.instance)) {
            MapScreen.instance = new MapScreen();
        }
        return MapScreen.instance;
    }
    
    @Override
    public final void activate() {
        // The base screen is activated before the buttons are replaced and the images are loaded.
        super.activate();
        // Releases page images first, so that memory is free for the map images loaded below.
        PageCache.releaseImages();
        // Must run before updateLayout, which reads Settings.currentIndex and Settings.boardImage.
        Settings.loadSettings();
        // Buttons are rebuilt on every activation. In compact mode updateLayout removes the left
        // one again.
        this.rightNeighbor = new ButtonWidget(Labels.menuLabel, this, constants[242], null);
        this.bottomNeighbor = new ButtonWidget(Labels.helpLabel, this, constants[243], null);
        this.leftNeighbor = new ButtonWidget(StringDecoder.decodeString(""), this, constants[244], null);
        // Images are loaded only when the background is missing, which is the case after
        // cinitclone, clears or deactivate.
        if (isNull(MapScreen.background)) {
            MapScreen.background = GameCanvas.loadImage(StringDecoder.decodeString(""));
            MapScreen.marker = GameCanvas.loadImage(StringDecoder.decodeString(""));
            MapScreen.icon = GameCanvas.loadImage(StringDecoder.decodeString(""));
            // The cached sizes drive the centring in render and the origin below.
            MapScreen.backgroundWidth = ScaledCanvas.imageWidth(MapScreen.background);
            MapScreen.backgroundHeight = ScaledCanvas.imageHeight(MapScreen.background);
        }
        // When the screen is wider than the map, the map is drawn centred at cellWidth, so the
        // point origin shifts by the same amount: cellWidth - width / 2 - constants[23]. With
        // cellWidth 120 and width 200 that is 20 minus constants[23]. Otherwise originX keeps its
        // earlier value.
        if (isGreater(GameCanvas.screenWidth, MapScreen.backgroundWidth)) {
            MapScreen.originX = GameCanvas.cellWidth - MapScreen.backgroundWidth / constants[4] - constants[23];
        }
        if (isGreater(GameCanvas.screenHeight, MapScreen.backgroundHeight)) {
            // The same vertical shift, without the extra constants[23] adjustment.
            MapScreen.originY = GameCanvas.cellHeight - MapScreen.backgroundHeight / constants[4];
        }
        // Runs after the origin is set, because the world map mode places the cursor and the
        // limits using originX and originY.
        this.updateLayout();
        // selectedIndex from an earlier visit becomes previousSelected inside this call, so a
        // cursor that starts on that same point sends it straight away.
        selectNearest();
        // Drops every font image while the map is shown. deactivate reloads the same list in the
        // same order.
        BitmapFont.iconFont.releaseImage();
        BitmapFont.footerFont.releaseImage();
        BitmapFont.symbolFont.releaseImage();
        BitmapFont.captionFont.releaseImage();
        BitmapFont.captionFont.releaseImage();
        BitmapFont.digitFont.releaseImage();
        BitmapFont.buttonFont.releaseImage();
        BitmapFont.chatFont.releaseImage();
        BitmapFont.hintFont.releaseImage();
        BitmapFont.scoreFont.releaseImage();
        BitmapFont.statusFont.releaseImage();
        BitmapFont.boldFont.releaseImage();
        BitmapFont.titleFont.releaseImage();
        BitmapFont.smallFont.releaseImage();
        BitmapFont.labelFont.releaseImage();
        // Asks the VM to collect now, so the memory freed from fonts and pages is reclaimed before
        // drawing starts.
        System.gc();
        // Reset after selectNearest, so the next pick by the player is never treated as a repeat
        // of the activation pick.
        MapScreen.previousSelected = constants[245];
        // Records the point that was current on entry, before the player moves the cursor.
        Settings.previousIndex = Settings.currentIndex;
    }

    /**
     * Undoes activate: it drops the map images, saves settings, and reloads the page cache and the
     * font images that activate released.
     */
    @Override
    public final void deactivate() {
        super.deactivate();
        // A null background forces activate to reload all three images next time.
        MapScreen.background = null;
        MapScreen.marker = null;
        System.gc();
        // Saved while this screen is being left, after the map has had its last chance to change
        // settings.
        Settings.saveSettings();
        PageCache.loadImages();
        BitmapFont.iconFont.loadImage();
        BitmapFont.footerFont.loadImage();
        BitmapFont.symbolFont.loadImage();
        BitmapFont.captionFont.loadImage();
        BitmapFont.captionFont.loadImage();
        BitmapFont.digitFont.loadImage();
        BitmapFont.buttonFont.loadImage();
        BitmapFont.chatFont.loadImage();
        BitmapFont.hintFont.loadImage();
        BitmapFont.scoreFont.loadImage();
        BitmapFont.statusFont.loadImage();
        BitmapFont.boldFont.loadImage();
        BitmapFont.titleFont.loadImage();
        BitmapFont.smallFont.loadImage();
        BitmapFont.labelFont.loadImage();
    }
    
    @Override
    public final void render(final ScaledCanvas scaledCanvas) {
        // Becomes constants[2] when a building marker or the hover marker is drawn.
        int markerDrawn = constants[0];
        scaledCanvas.setColor(constants[0]);
        scaledCanvas.fillRect(constants[0], constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Translations add up: first the margin, then the negated scroll. The world map branch
        // later translates back by the canvas origin before the buttons are drawn.
        scaledCanvas.translate(constants[19], constants[19]);
        scaledCanvas.translate(-MapScreen.scrollX, -MapScreen.scrollY);
        if (isNonZero(this.compact ? 1 : 0)) {
            scaledCanvas.drawImage(Settings.boardImage, this.screenX, this.screenY, constants[0]);
            // Plots each creature as a small square at its position divided by constants[23].
            for (int i = constants[0]; !isAtLeast(i, World.creatures.size()); ++i) {
                final Creature creature = (Creature)World.creatures.elementAt(i);
                final int px = creature.posX / constants[23];
                final int py = creature.posY / constants[23];
                // The colour is picked by comparing the creature's anchorY with the player's
                // centerX plus or minus 2: one colour below that band, another above it, a third
                // inside it.
                if (isLess(creature.anchorY, Player.getCurrent().centerX - constants[4])) {
                    scaledCanvas.setColor(constants[248]);
                }
                else if (isGreater(creature.anchorY, Player.getCurrent().centerX + constants[4])) {
                    scaledCanvas.setColor(constants[249]);
                }
                else {
                    scaledCanvas.setColor(constants[250]);
                }
                // Draws a 3 by 3 square centred on the point: offset by constants[2] (one) and
                // sized constants[6] (three).
                scaledCanvas.fillRect(this.screenX + px - constants[2], this.screenY + py - constants[2], constants[6], constants[6]);
            }
            // Slots owned by someone other than the current player blink. They are drawn only
            // while frameTick modulo constants[19] is below constants[16].
            for (int j = constants[0]; !isAtLeast(j, World.slots.size()); ++j) {
                final Slot slot = (Slot)World.slots.elementAt(j);
                if (isNotNull(slot.owner) && isNotSame(slot.owner, Player.getCurrent())) {
                    final int ownerX = slot.owner.posX / constants[23];
                    final int ownerY = slot.owner.posY / constants[23];
                    if (isLess(GameCanvas.frameTick % constants[19], constants[16])) {
                        scaledCanvas.setColor(constants[251]);
                        // A larger square drawn first, then a 3 by 3 square in another colour on
                        // top, gives each owner an outlined dot.
                        scaledCanvas.fillRect(this.screenX + ownerX - constants[4], this.screenY + ownerY - constants[4], constants[10], constants[10]);
                        scaledCanvas.setColor(constants[252]);
                        scaledCanvas.fillRect(this.screenX + ownerX - constants[2], this.screenY + ownerY - constants[2], constants[6], constants[6]);
                    }
                }
            }
            World.menu();
            World.refresh();
            // Each building is drawn every frame with an outlined dot and the marker image, and it
            // sets markerDrawn so the header is shown.
            for (int k = constants[0]; !isAtLeast(k, World.mapSprites.size()); ++k) {
                final Building building = (Building)World.mapSprites.elementAt(k);
                final int buildingX = building.posX / constants[23];
                final int buildingY = building.posY / constants[23];
                scaledCanvas.setColor(constants[251]);
                scaledCanvas.fillRect(this.screenX + buildingX - constants[4], this.screenY + buildingY - constants[4], constants[10], constants[10]);
                scaledCanvas.setColor(constants[252]);
                scaledCanvas.fillRect(this.screenX + buildingX - constants[2], this.screenY + buildingY - constants[2], constants[6], constants[6]);
                scaledCanvas.drawImage(MapScreen.marker, this.screenX + buildingX, this.screenY + buildingY, constants[6]);
                markerDrawn = constants[2];
            }
            // Each session region is plotted at its centre. For example, startX 100 and endX 300
            // give 200, which is then divided by constants[23].
            for (int l = constants[0]; !isAtLeast(l, Settings.sessions.size()); l = (byte)(l + constants[2])) {
                final Region region = (Region)Settings.sessions.elementAt(l);
                final int centerX = (region.startX + region.endX) / constants[4] / constants[23];
                final int centerY = (region.startY + region.endY) / constants[4] / constants[23];
                // Regions blink on the same frameTick phase as slot owners.
                if (isLess(GameCanvas.frameTick % constants[19], constants[16])) {
                    scaledCanvas.setColor(constants[0]);
                    scaledCanvas.fillRect(this.screenX + centerX - constants[4], this.screenY + centerY - constants[4], constants[10], constants[10]);
                    scaledCanvas.setColor(constants[251]);
                    scaledCanvas.fillRect(this.screenX + centerX - constants[2], this.screenY + centerY - constants[2], constants[6], constants[6]);
                }
            }
            final int playerX = Player.getCurrent().posX / constants[23];
            final int playerY = Player.getCurrent().posY / constants[23];
            // The player's outer square is always drawn. The inner square appears only while
            // frameTick modulo constants[19] is above constants[10], so it flashes.
            scaledCanvas.setColor(constants[251]);
            scaledCanvas.fillRect(this.screenX + playerX - constants[4], this.screenY + playerY - constants[4], constants[10], constants[10]);
            if (isGreater(GameCanvas.frameTick % constants[19], constants[10])) {
                scaledCanvas.setColor(constants[253]);
                scaledCanvas.fillRect(this.screenX + playerX - constants[2], this.screenY + playerY - constants[2], constants[6], constants[6]);
            }
            // Draws the cursor icon two pixels left of the cursor position.
            scaledCanvas.drawImage(MapScreen.icon, MapScreen.viewX - constants[4], MapScreen.viewY, constants[0]);
            super.render(scaledCanvas);
            // The status text appears only when no building marker was drawn, because otherwise
            // the title header at the end of render is shown.
            if (isZero(markerDrawn)) {
                BitmapFont.infoFont.drawText(scaledCanvas, Settings.statusText, constants[19], GameCanvas.screenHeight - constants[33], constants[0]);
            }
        }
        else {
            // Picks the anchor for the background: centred on both axes when the screen exceeds
            // the map both ways, centred on one axis when it exceeds the map one way, otherwise
            // drawn at the top-left with anchor constants[0].
            if (isGreater(GameCanvas.screenWidth, MapScreen.backgroundWidth) && isGreater(GameCanvas.screenHeight, MapScreen.backgroundHeight)) {
                scaledCanvas.drawImage(MapScreen.background, GameCanvas.cellWidth, GameCanvas.cellHeight, Anchor.center);
            }
            else if (isGreater(GameCanvas.screenWidth, MapScreen.backgroundWidth)) {
                scaledCanvas.drawImage(MapScreen.background, GameCanvas.cellWidth, constants[0], Anchor.topCenter);
            }
            else if (isGreater(GameCanvas.screenHeight, MapScreen.backgroundHeight)) {
                scaledCanvas.drawImage(MapScreen.background, constants[0], GameCanvas.cellHeight, Anchor.leftCenter);
            }
            else {
                scaledCanvas.drawImage(MapScreen.background, constants[0], constants[0], constants[0]);
            }
            // The bounds check uses labelTexts.length, and the same index also reads the point
            // tables.
            if (isLess(Settings.currentIndex, Settings.labelTexts.length) && isNotNegative(Settings.currentIndex)) {
                int currentAlignment = constants[0];
                // Skips the current point when both of its coordinates are one, the unused marker.
                if (!isEqual(MapScreen.pointXs[Settings.currentIndex], constants[2]) || isNotEqual(MapScreen.pointYs[Settings.currentIndex], constants[2])) {
                    int alignment;
                    // The label alignment depends on the point's x: below constants[147] it gets
                    // constants[0], above constants[254] it gets constants[2], and otherwise
                    // constants[4].
                    if (isLess(MapScreen.pointXs[Settings.currentIndex], constants[147])) {
                        alignment = constants[0];
                    }
                    else if (isGreater(MapScreen.pointXs[Settings.currentIndex], constants[254])) {
                        alignment = constants[2];
                    }
                    else {
                        alignment = constants[4];
                    }
                    currentAlignment = alignment;
                    // Draws the status bar at the current point, offset by the origin like every
                    // other point.
                    GameCanvas.drawStatusBar(MapScreen.pointXs[Settings.currentIndex] + MapScreen.originX, MapScreen.pointYs[Settings.currentIndex] + MapScreen.originY, scaledCanvas, constants[0] != 0);
                }
                // The y of the label drawn in this block, kept so that the selected label below
                // can move clear of it.
                int labelY = constants[0];
                // A hovered point takes the place of the current point's label and also draws the
                // marker, which sets markerDrawn.
                if (isNotNegative(MapScreen.hoverIndex)) {
                    int alignment;
                    if (isLess(MapScreen.pointXs[MapScreen.hoverIndex], constants[147])) {
                        alignment = constants[0];
                    }
                    else if (isGreater(MapScreen.pointXs[MapScreen.hoverIndex], constants[254])) {
                        alignment = constants[2];
                    }
                    else {
                        alignment = constants[4];
                    }
                    final int hoverAlignment = alignment;
                    BitmapFont.infoFont.drawTextOutlined(scaledCanvas, Settings.labelTexts[MapScreen.hoverIndex], MapScreen.pointXs[MapScreen.hoverIndex] + MapScreen.originX, MapScreen.pointYs[MapScreen.hoverIndex] + MapScreen.originY - constants[39], hoverAlignment, BitmapFont.tipFont);
                    scaledCanvas.drawImage(MapScreen.marker, MapScreen.pointXs[MapScreen.hoverIndex] + MapScreen.originX, MapScreen.pointYs[MapScreen.hoverIndex] + MapScreen.originY, constants[6]);
                    markerDrawn = constants[2];
                    labelY = MapScreen.pointYs[MapScreen.hoverIndex] - constants[39];
                }
                else if (!isEqual(MapScreen.pointXs[Settings.currentIndex], constants[2]) || isNotEqual(MapScreen.pointYs[Settings.currentIndex], constants[2])) {
                    labelY = MapScreen.pointYs[Settings.currentIndex] - constants[39];
                    BitmapFont.dialogFont.drawTextOutlined(scaledCanvas, Settings.labelTexts[Settings.currentIndex], MapScreen.pointXs[Settings.currentIndex] + MapScreen.originX, MapScreen.pointYs[Settings.currentIndex] + MapScreen.originY - constants[39], currentAlignment, BitmapFont.tipFont);
                }
                // Each server item's limit is treated as a point index and marks that point, but
                // only when it falls inside the table.
                for (int k = constants[0]; !isAtLeast(k, Player.getCurrent().serverItems.size()); ++k) {
                    final ServerItem item = (ServerItem)Player.getCurrent().serverItems.elementAt(k);
                    if (isNotNegative(item.limit) && isLess(item.limit, MapScreen.pointXs.length)) {
                        scaledCanvas.drawImage(MapScreen.marker, MapScreen.pointXs[item.limit] + MapScreen.originX, MapScreen.pointYs[item.limit] + MapScreen.originY, constants[6]);
                    }
                }
                // The selected label is drawn only when it would not repeat a label already shown:
                // with no hover it must differ from the current point, and with a hover it must
                // differ from the hovered point.
                if (isNotNegative(MapScreen.selectedIndex) && (isNegative(MapScreen.hoverIndex) && !isEqual(Settings.currentIndex, MapScreen.selectedIndex) || isNotNegative(MapScreen.hoverIndex) && isNotEqual(MapScreen.selectedIndex, MapScreen.hoverIndex))) {
                    int alignment;
                    if (isLess(MapScreen.pointXs[MapScreen.selectedIndex], constants[147])) {
                        alignment = constants[0];
                    }
                    else if (isGreater(MapScreen.pointXs[MapScreen.selectedIndex], constants[254])) {
                        alignment = constants[2];
                    }
                    else {
                        alignment = constants[4];
                    }
                    final int selectedAlignment = alignment;
                    final int labelX = MapScreen.pointXs[MapScreen.selectedIndex];
                    int selectedLabelY = MapScreen.pointYs[MapScreen.selectedIndex] - constants[39];
                    // Keep the selected label from overlapping the one drawn above.
                    if (isGreater(selectedLabelY, labelY) && isLess(selectedLabelY - labelY, constants[58])) {
                        // For example, with labelY 100 and a selected label at 110, the gap of 10
                        // is compared with constants[58], and when it is smaller the label moves
                        // to 150.
                        selectedLabelY += 40;
                    }
                    // A selected label just above the other one, by less than constants[39], moves
                    // up a further 5.
                    if (isLess(selectedLabelY, labelY) && isLess(labelY - selectedLabelY, constants[39])) {
                        selectedLabelY -= 5;
                    }
                    BitmapFont.dialogFont.drawTextOutlined(scaledCanvas, Settings.labelTexts[MapScreen.selectedIndex], labelX + MapScreen.originX, selectedLabelY + MapScreen.originY, selectedAlignment, BitmapFont.tipFont);
                }
            }
            scaledCanvas.drawImage(MapScreen.icon, MapScreen.viewX - constants[4], MapScreen.viewY, constants[0]);
            // Translates back by the canvas's current origin, so the buttons drawn by super.render
            // use screen coordinates.
            scaledCanvas.translate(-scaledCanvas.getOriginX(), -scaledCanvas.getOriginY());
            super.render(scaledCanvas);
        }
        // Index text is shown only for indices above zero. It is placed lower when the marker
        // header occupies the top.
        if (isPositive(MapScreen.selectedIndex)) {
            int textY;
            if (isNonZero(markerDrawn)) {
                textY = constants[35];
            }
            else {
                textY = constants[10];
            }
            final int indexY = textY;
            BitmapFont.dialogFont.drawTextOutlined(scaledCanvas, String.valueOf(new StringBuilder(StringDecoder.decodeString("")).append(MapScreen.selectedIndex)), constants[10], indexY, constants[0], BitmapFont.tipFont);
        }
        // The header shows the marker and the title whenever a marker was drawn anywhere this
        // frame.
        if (isNonZero(markerDrawn)) {
            scaledCanvas.drawImage(MapScreen.marker, constants[19], constants[19], constants[6]);
            BitmapFont.infoFont.drawText(scaledCanvas, Labels.titleLabel, constants[39], constants[10], constants[0]);
        }
    }
    
    @Override
    public final void updateMovement() {
        super.updateMovement();
        // The counter wraps back to constants[0] once it passes constants[255].
        MapScreen.frameCounter += constants[2];
        if (isGreater(MapScreen.frameCounter, constants[255])) {
            MapScreen.frameCounter = constants[0];
        }
        // Ease the scroll position towards the target in fixed point.
        if (!isEqual(MapScreen.scrollX, MapScreen.targetX) || isNotEqual(MapScreen.scrollY, MapScreen.targetY)) {
            // Subtraction binds tighter than the shift, so this is the distance doubled. A gap of
            // 40 gives 80, the accumulator becomes 80, and the scroll gains 80 >> 4 = 5, with the
            // masked remainder kept for the next frame. Each step is a fraction of the remaining
            // gap, so the motion slows near the target, and small gaps still build up in the
            // accumulator until a whole pixel moves.
            MapScreen.velocityX = MapScreen.targetX - MapScreen.scrollX << constants[2];
            MapScreen.velocityY = MapScreen.targetY - MapScreen.scrollY << constants[2];
            MapScreen.accumX += MapScreen.velocityX;
            MapScreen.scrollX += MapScreen.accumX >> constants[8];
            MapScreen.accumX &= constants[29];
            MapScreen.accumY += MapScreen.velocityY;
            MapScreen.scrollY += MapScreen.accumY >> constants[8];
            MapScreen.accumY &= constants[29];
            // The scroll is clamped to its range after each step, because the target may lie
            // outside it.
            if (isNegative(MapScreen.scrollX)) {
                MapScreen.scrollX = constants[0];
            }
            if (isGreater(MapScreen.scrollX, MapScreen.maxScrollX)) {
                MapScreen.scrollX = MapScreen.maxScrollX;
            }
            if (isNegative(MapScreen.scrollY)) {
                MapScreen.scrollY = constants[0];
            }
            if (isGreater(MapScreen.scrollY, MapScreen.maxScrollY)) {
                MapScreen.scrollY = MapScreen.maxScrollY;
            }
        }
        int moved = constants[0];
        // Key slot 2 moves the cursor up by constants[8] (four), but not past originY minus
        // constants[19].
        if (isNonZero(GameCanvas.keyDown[constants[4]] ? 1 : 0)) {
            MapScreen.viewY -= constants[8];
            if (isLess(MapScreen.viewY, MapScreen.originY - constants[19])) {
                MapScreen.viewY = MapScreen.originY - constants[19];
            }
            moved = constants[2];
        }
        // Key slot 8 moves the cursor down, up to limitY.
        if (isNonZero(GameCanvas.keyDown[constants[16]] ? 1 : 0)) {
            MapScreen.viewY += constants[8];
            if (isGreater(MapScreen.viewY, this.limitY)) {
                MapScreen.viewY = this.limitY;
            }
            moved = constants[2];
        }
        // Key slot 4 moves the cursor left, but not past originX minus constants[19].
        if (isNonZero(GameCanvas.keyDown[constants[8]] ? 1 : 0)) {
            MapScreen.viewX -= constants[8];
            if (isLess(MapScreen.viewX, MapScreen.originX - constants[19])) {
                MapScreen.viewX = MapScreen.originX - constants[19];
            }
            moved = constants[2];
        }
        // Key slot 6 moves the cursor right, up to limitX.
        if (isNonZero(GameCanvas.keyDown[constants[12]] ? 1 : 0)) {
            MapScreen.viewX += constants[8];
            if (isGreater(MapScreen.viewX, this.limitX)) {
                MapScreen.viewX = this.limitX;
            }
            moved = constants[2];
        }
        // After any key move the scroll target is re-centred on the cursor and the point under it
        // is selected again.
        if (isNonZero(moved)) {
            MapScreen.targetX = MapScreen.viewX - GameCanvas.cellWidth;
            MapScreen.targetY = MapScreen.viewY - GameCanvas.cellHeight;
            selectNearest();
        }
        World.menu();
        // Read every frame, so the hover label follows World.findTarget without delay.
        MapScreen.hoverIndex = World.findTarget();
        // A press above the button strip starts a drag. Clearing pointerPressed consumes the
        // press, so it is handled only once.
        if (isNonZero(GameCanvas.pointerPressed ? 1 : 0) && isLess(GameCanvas.pointerY, GameCanvas.screenHeight - BaseScreen.tileOffset)) {
            GameCanvas.pointerPressed = (constants[0] != 0);
            this.touchedPrev = (constants[2] != 0);
            this.lastTouchX = GameCanvas.pointerX;
            this.lastTouchY = GameCanvas.pointerY;
        }
        else if (isNonZero(GameCanvas.pointerActive ? 1 : 0) && isNonZero(this.touchedPrev ? 1 : 0)) {
            MapScreen.targetX -= GameCanvas.pointerX - this.lastTouchX;
            MapScreen.targetY -= GameCanvas.pointerY - this.lastTouchY;
            if (isNegative(MapScreen.targetX)) {
                MapScreen.targetX = constants[0];
            }
            if (isNegative(MapScreen.targetY)) {
                MapScreen.targetY = constants[0];
            }
            if (isGreater(MapScreen.targetX, MapScreen.maxScrollX)) {
                MapScreen.targetX = MapScreen.maxScrollX;
            }
            if (isGreater(MapScreen.targetY, MapScreen.maxScrollY)) {
                MapScreen.targetY = MapScreen.maxScrollY;
            }
            MapScreen.scrollX = MapScreen.targetX;
            MapScreen.scrollY = MapScreen.targetY;
            this.lastTouchX = GameCanvas.pointerX;
            this.lastTouchY = GameCanvas.pointerY;
        }
        if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
            // The distance from the press point to the release point tells a tap from a drag.
            final int dx = MathUtil.absolute(GameCanvas.pointerStartX - GameCanvas.pointerX);
            final int dy = MathUtil.absolute(GameCanvas.pointerStartY - GameCanvas.pointerY);
            // A short tap moves the cursor to the tapped point.
            if (isLess(dx, constants[19]) && isLess(dy, constants[19])) {
                // A tap sets the cursor to the tapped point in content coordinates, shifted up and
                // left by constants[16] (eight).
                MapScreen.viewX = MapScreen.scrollX + GameCanvas.pointerStartX - constants[16];
                MapScreen.viewY = MapScreen.scrollY + GameCanvas.pointerStartY - constants[16];
                selectNearest();
            }
            // Ends the drag and consumes the release, so the next frame does not handle it again.
            this.touchedPrev = (constants[0] != 0);
            GameCanvas.pointerReleased = (constants[0] != 0);
        }
        // Only pointer devices at least constants[256] wide get the buttons spread around the
        // screen centre, all on one row at screenHeight minus constants[51].
        if (isNonZero(GameCanvas.pointerEnabled ? 1 : 0) && isAtLeast(GameCanvas.screenWidth, constants[256])) {
            // In compact mode updateLayout leaves no left button.
            if (isNotNull(this.leftNeighbor)) {
                this.leftNeighbor.posX = GameCanvas.screenWidth / constants[4] - constants[193];
            }
            this.bottomNeighbor.posX = GameCanvas.screenWidth / constants[4] - constants[66];
            this.rightNeighbor.posX = GameCanvas.screenWidth / constants[4] + constants[138];
            final ButtonWidget leftNeighbor = this.leftNeighbor;
            final ButtonWidget bottomNeighbor = this.bottomNeighbor;
            final ButtonWidget rightNeighbor = this.rightNeighbor;
            final int buttonY = GameCanvas.screenHeight - constants[51];
            rightNeighbor.posY = buttonY;
            bottomNeighbor.posY = buttonY;
            if (isNotNull(leftNeighbor)) {
                leftNeighbor.posY = buttonY;
            }
        }
    }
    
    // Selects the map point under the cursor; picking the same point twice sends it to the server.
    private static void selectNearest() {
        // Saved before the reset, so the loop below can check for a repeated pick.
        MapScreen.previousSelected = MapScreen.selectedIndex;
        // Stays minus one when no point lies close enough to the cursor.
        MapScreen.selectedIndex = constants[245];
        // Scans the points in table order and stops at the first one within constants[19] of the
        // cursor on both axes. Unused points sit at one plus the origin, so a cursor placed there
        // can match them.
        for (int i = constants[0]; !isAtLeast(i, MapScreen.pointXs.length); ++i) {
            if (isLess(MathUtil.absolute(MapScreen.viewX - (MapScreen.pointXs[i] + MapScreen.originX)), constants[19]) && isLess(MathUtil.absolute(MapScreen.viewY - (MapScreen.pointYs[i] + MapScreen.originY)), constants[19])) {
                MapScreen.selectedIndex = i;
                // A repeated pick sends the index and then clears both values to minus one, so a
                // third pick on the same point starts over instead of sending again.
                if (isNotEqual(MapScreen.previousSelected, constants[245]) && isEqual(MapScreen.previousSelected, MapScreen.selectedIndex)) {
                    ServerClient.getInstance().sendMapSelection(MapScreen.selectedIndex);
                    MapScreen.previousSelected = constants[245];
                    MapScreen.selectedIndex = constants[245];
                    break;
                }
                break;
            }
        }
    }
    
    // Commands come from the three buttons created with constants[242] to constants[244].
    @Override
    public final void deliver(final int command, final Object o) {
        // Dispatches button commands: 1000 opens the server menu, 1001 toggles compact mode, 14004
        // starts a network sync for the selected point, and any other value is ignored.
        if (isNotEqual(command, 1000)) {
            if (isNotEqual(command, 1001)) {
                if (isNotEqual(command, 14004)) {
                    return;
                }
                // The task receives selectedIndex as it is at this moment and runs on its own
                // thread, so deliver returns without waiting.
                new Thread(new NetworkSyncTask(MapScreen.selectedIndex)).start();
            }
            else {
                // Computes the opposite of the current mode, and only the lowest bit becomes the
                // new flag.
                int compact;
                if (isNonZero(this.compact ? 1 : 0)) {
                    compact = constants[0];
                }
                else {
                    compact = constants[2];
                }
                this.compact = ((compact & constants[2]) != 0x0);
                // Needed because each mode has its own offsets, scroll range, limits and starting
                // cursor.
                this.updateLayout();
            }
        }
        else {
            // When the player is not busy, or is in phase constants[27], the bottom button becomes
            // the server menu and busy is cleared. The view is refreshed in every case.
            if (!isPositive(Player.getCurrent().busy) || isEqual(Player.getCurrent().phase, constants[27])) {
                this.bottomNeighbor = World.menu().serverMenu;
                Player.getCurrent().busy = constants[0];
            }
            World.menu().refreshView();
        }
    }
    
    /**
     * Blocks the calling thread until a login completes. Each pass waits, opens a new socket,
     * optionally sends the client token, checks the first reply line, and on acceptance reads
     * lobby text, list entries and the item table. Any failure shows a notice, and the loop tries
     * again while running is still true.
     */
    public static void runNetworkLoop() {
        while (!isZero(MapScreen.running ? 1 : 0)) {
            try {
                // The exit prompt appears only until the token has been sent once.
                if (isZero(MapScreen.reconnect ? 1 : 0)) {
                    GameCanvas.showExitPrompt();
                }
                // Waits 3120 milliseconds before every attempt, including the first. An interrupt
                // here is caught by the outer handler and the loop continues.
                Thread.sleep(3120L);
                final String host = StringDecoder.decodeString("");
                final int port = constants[257];
                // The socket is closed at the end of every pass, so each retry uses a new
                // connection.
                try (Socket socket = SocketFactory.createSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the token right away.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The token is sent only while not yet connected. Setting reconnect suppresses
                    // the exit prompt on later passes.
                    if (isZero(MapScreen.connected ? 1 : 0)) {
                        printWriter.println(MainMenuScreen.clientToken);
                        MapScreen.reconnect = (constants[2] != 0);
                    }
                    // A null first line makes trim throw. The handler below catches that and shows
                    // a notice.
                    MapScreen.connected = bufferedReader.readLine().trim().equals(StringDecoder.decodeString(""));
                    if (isNonZero(MapScreen.connected ? 1 : 0)) {
                        // After acceptance the reply is read in order: a header line, a count,
                        // that many text lines joined together, and a closing line. All three
                        // pieces go to the lobby messages.
                        final String line = bufferedReader.readLine();
                        final int count = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer text = new StringBuffer();
                        for (int i = constants[0]; !isAtLeast(i, count); ++i) {
                            text.append(bufferedReader.readLine()).append(StringDecoder.decodeString(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        LobbyScreen.messages.addElement(line);
                        LobbyScreen.messages.addElement(text.toString());
                        LobbyScreen.messages.addElement(line2);
                        // Two more lines follow: the item table, and a list of entries that are
                        // trimmed and appended to buffer.
                        final String itemLine = bufferedReader.readLine();
                        final String[] entries = Dispatcher.splitString(bufferedReader.readLine(), StringDecoder.decodeString(""));
                        for (int j = constants[0]; !isAtLeast(j, entries.length); ++j) {
                            MapScreen.buffer.addElement(entries[j].trim());
                        }
                        GameCanvas.activeOverlay = null;
                        try {
                            // Each item splits into fields 0 to 3: name, description, a short
                            // weight and a byte type. Its id is its position in the list.
                            final String[] items = Dispatcher.splitString(itemLine, StringDecoder.decodeString(""));
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];
                            for (int k = constants[0]; !isAtLeast(k, items.length); ++k) {
                                final String[] fields = Dispatcher.splitString(items[k].trim(), StringDecoder.decodeString(""));
                                MainMidlet.names[k] = fields[constants[0]];
                                MainMidlet.descriptions[k] = fields[constants[2]];
                                // A bad number or a missing field throws here and leads to the
                                // notice below. The lobby messages and buffer entries added above
                                // stay in place.
                                MainMidlet.weights[k] = Short.parseShort(fields[constants[4]]);
                                MainMidlet.types[k] = Byte.parseByte(fields[constants[6]]);
                                MainMidlet.ids[k] = k;
                            }
                            // Saves the new data, clears the stored records, rebuilds the layout
                            // and opens the map, in that order, before the loop is told to stop.
                            MainMidlet.saveData();
                            RecordStoreManager.clearRecords();
                            GameCanvas.reinitLayout();
                            GameCanvas.mapView.activate();
                            MapScreen.running = (constants[0] != 0);
                        }
                        catch (Exception ex) {
                            GameCanvas.showNotice(StringDecoder.decodeString(""));
                            // Goes back to the loop test. running is still true, so the whole
                            // login is tried again.
                            continue;
                        }
                    }
                    else {
                        // A rejected handshake shows the next reply line as the notice.
                        GameCanvas.showNotice(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Any socket or read failure prints the trace and shows a notice. The loop
                    // then retries while running stays true.
                    ex2.printStackTrace();
                    GameCanvas.showNotice(StringDecoder.decodeString(""));
                }
            }
            catch (Exception ex3) {
                // Retried on the next pass.
            }
        }
    }
    
    // Builds the constant table used throughout this class.
    private static void initConstants() {
        // Holds 258 entries, indices 0 to 257. cinitclone fills them once before anything else
        // reads them, and clears sets the table to null until cinitclone runs again.
        constants = new int[258];
        constants[0] = (0x3a ^ 0x2d) << " ".length() & ~((0x1e ^ 9) << " ".length());
        constants[1] = 35 + 13 - 22 + 167;
        // constants[2] is one. It serves as the unit step, the true flag, and the coordinate that
        // marks unused points.
        constants[2] = " ".length();
        constants[3] = (0x24 ^ 3) << (" ".length() << " ".length());
        // constants[4] is two. It is the divisor for centring and the inner offset of the outlined
        // squares.
        constants[4] = " ".length() << " ".length();
        constants[5] = (0xb0 ^ 0x93) << (" ".length() << " ".length());
        constants[6] = "   ".length();
        constants[7] = (0x2c ^ 0x7b) << " ".length();
        // constants[8] is four. It is the cursor step per key frame and the shift that turns the
        // scroll accumulator into pixels.
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = ("   ".length() ^ (0x43 ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
        constants[10] = 187 + 191 - 236 + 53 ^ (0x35 ^ 0x56) << " ".length();
        constants[11] = 17 + 34 - -28 + 56 + (49 + 7 - -32 + 85) - ((0xbf ^ 0x84) << " ".length()) + (0x6e ^ 0x6b);
        constants[12] = "   ".length() << " ".length();
        constants[13] = 36 + 140 - 91 + 106 ^ (0x68 ^ 9) << " ".length();
        constants[14] = 0x64 ^ 0x63;
        constants[15] = (76 + 3 - 3 + 83 ^ (0x9c ^ 0xc1) << " ".length()) << (" ".length() << " ".length());
        // constants[16] is eight. It is used for the blink threshold, the tap offset and the down
        // key slot.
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
        constants[242] = (22 + 113 - 10 + 2 << " ".length() ^ 73 + 39 - 46 + 65) << "   ".length();
        constants[243] = ((0xe2 ^ 0x95) << " ".length()) + (114 + 80 - -25 + 18 << (" ".length() << " ".length()))
                - (179 + 89 - 209 + 126 << " ".length()) + (108 + 53 - 116 + 140);
        constants[244] = ((0x35 ^ 0x7a) << "   ".length()) + (423 + 169 - 463 + 306) - (453 + 165 - 350 + 189)
                + (2662 + 2716 - 4647 + 2160) << (" ".length() << " ".length());
        // Minus one, the "no point" value for selectedIndex and previousSelected.
        constants[245] = -" ".length();
        constants[246] = (0x7e ^ 0x2b) << (" ".length() << " ".length());
        constants[247] = ((0x74 ^ 0x5b) << " ".length()) + (0xe7 ^ 0x82) - ((0xa3 ^ 0xb2) << "   ".length())
                + ((0xac ^ 0x99) << " ".length()) << " ".length();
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
        constants[257] = 1711 + 1866 - 452 + 208 << " ".length();
    }
    
    /**
     * Comparison helpers that return the result of the plain operator. Every test in this class
     * goes through them.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNotNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Resets every static field to its Java default and drops the shared screen. Afterwards
     * constants is null, so cinitclone must run again before getInstance or any other member.
     * selectedIndex and hoverIndex become zero, not minus one, until selectNearest and
     * updateMovement set them.
     */
    public static void clears() {
        instance = null;
        background = null;
        marker = null;
        icon = null;
        backgroundWidth = 0;
        backgroundHeight = 0;
        viewX = 0;
        viewY = 0;
        selectedIndex = 0;
        frameCounter = 0;
        targetX = 0;
        targetY = 0;
        velocityX = 0;
        velocityY = 0;
        accumX = 0;
        accumY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        hoverIndex = 0;
        originX = 0;
        originY = 0;
        pointXs = null;
        pointYs = null;
        previousSelected = 0;
        running = false;
        connected = false;
        buffer = null;
        reconnect = false;
        constants = null;
    }
}
