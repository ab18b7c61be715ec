/*
 * Shows a scrollable map screen in two modes. One mode is a local area map drawn from
 * Settings.mapImage with sprites, slots, regions and the player marked as small squares. The other
 * is a world view of numbered tiles whose positions come from the static tileXs/tileYs tables.
 * enter loads images and lays out the view, processInput moves the cursor and eases the scroll
 * offsets every frame, and paint draws from that shared static state. updateSelection finds the
 * tile under the cursor and sends it to the server when it is chosen twice in a row.
 * runNetworkLoop separately retries a socket exchange that fills the server list and the item
 * catalog.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Map browser with tile artwork and camera panning.
 */
public final class RenderView extends GameClient implements MessageHandler {
    /**
     * Single shared instance, created lazily by pickRandomFn and dropped by clears.
     */
    private static RenderView instance;
    /**
     * When true the screen shows the local area map; when false it shows the world tile map.
     * accept flips it, and updateLayout and paint branch on it.
     */
    private boolean localMapMode;
    /**
     * Background artwork for the world view, loaded in enter only while it is null and released in
     * exit.
     */
    private static Image bgImage;
    /**
     * Marker image drawn at map sprites, the hovered tile, waypoints and the legend; released in
     * exit together with bgImage.
     */
    private static Image markerImage;
    /**
     * Cursor artwork drawn at cursorX/cursorY in both modes; exit keeps it, but enter reloads it
     * whenever bgImage was released.
     */
    private static Image cursorImage;
    /**
     * Background width and height, read once after loading. They decide whether the background is
     * centred on each axis and how far tile coordinates are shifted.
     */
    private static int bgWidth;
    private static int bgHeight;
    /**
     * Cursor position in content coordinates, the same space the scroll offsets are subtracted
     * from. Keys, taps and updateLayout move it, and updateSelection compares it with tile
     * positions.
     */
    private static int cursorX;
    private static int cursorY;
    /**
     * Index into tileXs/tileYs of the tile under the cursor, or the no-selection value in
     * constants[245] after updateSelection finds nothing or has just sent a tile.
     */
    private static int selectedTile;
    /**
     * Frame counter raised by processInput and wrapped back to constants[0] once it passes
     * constants[255].
     */
    private static int tickCounter;
    /**
     * Scroll position the view eases towards. Cursor moves set it so the cursor lands at
     * (GameView.TW, GameView.TH) on screen; dragging moves it directly.
     */
    private static int targetScrollX;
    private static int targetScrollY;
    /**
     * Per-frame step, the remaining distance shifted left by constants[2]. It is stored only so
     * the easing can add it into the fraction accumulators.
     */
    private static int scrollDeltaX;
    private static int scrollDeltaY;
    /**
     * Fixed-point carry for the easing. Each frame adds the step, moves the scroll by the high
     * part and keeps only the masked low bits, so small remaining distances still build up into
     * whole-pixel moves over later frames.
     */
    private static int scrollFracX;
    private static int scrollFracY;
    /**
     * Current scroll offset applied in paint as a negative translation; processInput clamps it to
     * [0, maxScroll].
     */
    private static int scrollX;
    private static int scrollY;
    /**
     * Largest allowed scroll offsets, set by updateLayout from the content size minus the screen
     * size and floored at constants[0].
     */
    private static int maxScrollX;
    private static int maxScrollY;
    /**
     * Tile reported by World.getHighlightedTile each frame; paint treats a negative value as
     * "nothing hovered".
     */
    private static int highlightedTile;
    /**
     * Offset added to every tileXs entry when drawing and hit-testing. enter sets it to shift
     * tiles with the background when the screen is wider than the artwork.
     */
    private static int tileOffsetX;
    /**
     * Vertical counterpart of tileOffsetX, added to every tileYs entry. enter sets it only when
     * the screen is taller than the background.
     */
    private static int min;
    /**
     * Per-tile x and y positions, indexed by tile number, with one slot per entry of the
     * constants[1]-sized arrays built in cinitclone. Slots that cinitclone never assigns keep
     * Java's default of zero.
     */
    private static int[] tileXs;
    private static int[] tileYs;
    /**
     * Right and bottom limits for the keyboard cursor, computed in updateLayout for the active
     * mode.
     */
    private int span;
    private int spanY;
    /**
     * Top-left corner at which the local map image is drawn, centring it on the screen when it
     * fits and zero otherwise.
     */
    private int mapX;
    private int mapY;
    /**
     * True between a pointer drag starting above the button bar and the pointer release; only then
     * do pointer moves pan the view.
     */
    private boolean dragging;
    /**
     * Pointer position from the previous drag frame, so each frame pans by the movement since the
     * last one, not since the press.
     */
    private int dragX;
    private int dragY;
    /**
     * Selection from before the latest updateSelection call, used to detect the same tile being
     * chosen twice in a row.
     */
    private static int previousTile;
    /**
     * Keeps runNetworkLoop running while true; the loop clears it after a complete, successfully
     * parsed exchange.
     */
    public static boolean isConnected;
    /**
     * Set from the first reply line of each exchange. Once true, later retries skip sending the
     * hello message.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed names from the server-list line of the network exchange; cinitclone
     * creates it anew.
     */
    public static ServerDataBuffer serverList;
    /**
     * Becomes true after the hello message is written; until then every loop pass calls
     * GameView.showFixedError.
     */
    public static boolean helloSent;
    /**
     * Shared integer table filled by initConstants and read throughout the class for sizes,
     * offsets, colours, key indices and widget ids.
     */
    private static int[] constants;

    static {
        // Static initialisation builds the constant table and tile tables before any instance
        // exists, because the constructor already reads constants.
        Static.regClass(129);
        cinitclone();
    }

    /**
     * Rebuilds all static tables. initConstants must run first, since every index and value below
     * is read from constants. cinitclone is public, so it can rebuild state after clears has set
     * constants and the tile tables to null.
     */
    public static void cinitclone() {
        initConstants();
        // Clearing bgImage forces the next enter to load the artwork again.
        bgImage = null;
        // Both tile offsets start at constants[0]; enter may replace them later depending on the
        // screen and background sizes.
        tileOffsetX = constants[0];
        min = constants[0];
        // Fills the x table. Index and value both come from the constant table, and some slots are
        // written twice, so the later write wins.
        int[] xs = new int[constants[1]];
        xs[constants[0]] = constants[2];
        xs[constants[2]] = constants[3];
        xs[constants[4]] = constants[5];
        xs[constants[6]] = constants[7];
        xs[constants[8]] = constants[9];
        xs[constants[10]] = constants[11];
        xs[constants[12]] = constants[13];
        xs[constants[14]] = constants[15];
        // From here on most x entries get constants[2]; entries whose x and y both equal
        // constants[2] are treated by paint as unplaced and get no selection marker or
        // current-tile label.
        xs[constants[16]] = constants[3];
        xs[constants[17]] = constants[18];
        xs[constants[19]] = constants[20];
        xs[constants[21]] = constants[22];
        xs[constants[23]] = constants[24];
        xs[constants[25]] = constants[26];
        xs[constants[27]] = constants[28];
        xs[constants[29]] = constants[30];
        xs[constants[31]] = constants[32];
        xs[constants[33]] = constants[34];
        xs[constants[35]] = constants[36];
        xs[constants[37]] = constants[38];
        xs[constants[39]] = constants[40];
        xs[constants[41]] = constants[42];
        xs[constants[43]] = constants[44];
        xs[constants[45]] = constants[46];
        xs[constants[47]] = constants[48];
        xs[constants[49]] = constants[50];
        xs[constants[51]] = constants[52];
        xs[constants[53]] = constants[54];
        xs[constants[55]] = constants[15];
        xs[constants[56]] = constants[57];
        xs[constants[58]] = constants[59];
        xs[constants[46]] = constants[60];
        xs[constants[61]] = constants[62];
        xs[constants[63]] = constants[64];
        xs[constants[65]] = constants[36];
        xs[constants[66]] = constants[67];
        xs[constants[68]] = constants[69];
        xs[constants[70]] = constants[71];
        xs[constants[72]] = constants[73];
        xs[constants[74]] = constants[75];
        xs[constants[76]] = constants[77];
        xs[constants[78]] = constants[79];
        xs[constants[80]] = constants[81];
        xs[constants[82]] = constants[83];
        xs[constants[84]] = constants[85];
        xs[constants[86]] = constants[87];
        xs[constants[88]] = constants[65];
        xs[constants[89]] = constants[90];
        xs[constants[91]] = constants[76];
        xs[constants[92]] = constants[93];
        xs[constants[94]] = constants[44];
        xs[constants[95]] = constants[96];
        xs[constants[90]] = constants[97];
        xs[constants[98]] = constants[99];
        xs[constants[100]] = constants[101];
        xs[constants[50]] = constants[102];
        xs[constants[103]] = constants[2];
        xs[constants[104]] = constants[105];
        xs[constants[106]] = constants[107];
        xs[constants[44]] = constants[108];
        xs[constants[109]] = constants[110];
        xs[constants[111]] = constants[112];
        xs[constants[75]] = constants[113];
        xs[constants[114]] = constants[45];
        xs[constants[115]] = constants[40];
        xs[constants[116]] = constants[117];
        xs[constants[118]] = constants[119];
        xs[constants[120]] = constants[121];
        xs[constants[122]] = constants[26];
        xs[constants[123]] = constants[39];
        xs[constants[124]] = constants[88];
        xs[constants[113]] = constants[124];
        xs[constants[125]] = constants[93];
        xs[constants[126]] = constants[4];
        xs[constants[127]] = constants[2];
        xs[constants[128]] = constants[2];
        xs[constants[129]] = constants[2];
        xs[constants[130]] = constants[2];
        xs[constants[93]] = constants[2];
        xs[constants[131]] = constants[2];
        xs[constants[132]] = constants[2];
        xs[constants[52]] = constants[2];
        xs[constants[96]] = constants[2];
        xs[constants[133]] = constants[2];
        xs[constants[134]] = constants[2];
        xs[constants[135]] = constants[2];
        xs[constants[136]] = constants[2];
        xs[constants[137]] = constants[2];
        xs[constants[138]] = constants[2];
        xs[constants[139]] = constants[2];
        xs[constants[42]] = constants[2];
        xs[constants[140]] = constants[2];
        xs[constants[77]] = constants[2];
        xs[constants[141]] = constants[2];
        xs[constants[142]] = constants[2];
        xs[constants[143]] = constants[2];
        xs[constants[144]] = constants[2];
        xs[constants[145]] = constants[2];
        xs[constants[146]] = constants[2];
        xs[constants[81]] = constants[2];
        xs[constants[147]] = constants[2];
        xs[constants[148]] = constants[2];
        xs[constants[149]] = constants[2];
        xs[constants[150]] = constants[2];
        xs[constants[151]] = constants[2];
        xs[constants[152]] = constants[2];
        xs[constants[153]] = constants[2];
        xs[constants[154]] = constants[2];
        xs[constants[155]] = constants[2];
        xs[constants[156]] = constants[2];
        xs[constants[157]] = constants[2];
        xs[constants[54]] = constants[2];
        xs[constants[158]] = constants[2];
        xs[constants[159]] = constants[2];
        xs[constants[97]] = constants[2];
        xs[constants[160]] = constants[2];
        xs[constants[40]] = constants[2];
        xs[constants[79]] = constants[2];
        xs[constants[161]] = constants[2];
        xs[constants[162]] = constants[2];
        xs[constants[163]] = constants[2];
        xs[constants[164]] = constants[2];
        xs[constants[165]] = constants[2];
        xs[constants[166]] = constants[2];
        xs[constants[167]] = constants[2];
        xs[constants[13]] = constants[2];
        xs[constants[117]] = constants[2];
        xs[constants[168]] = constants[2];
        xs[constants[169]] = constants[2];
        xs[constants[170]] = constants[2];
        xs[constants[171]] = constants[2];
        xs[constants[172]] = constants[2];
        xs[constants[173]] = constants[2];
        xs[constants[174]] = constants[2];
        xs[constants[83]] = constants[2];
        xs[constants[175]] = constants[2];
        xs[constants[176]] = constants[2];
        xs[constants[177]] = constants[2];
        xs[constants[178]] = constants[2];
        xs[constants[179]] = constants[2];
        xs[constants[5]] = constants[2];
        xs[constants[180]] = constants[2];
        xs[constants[102]] = constants[2];
        xs[constants[181]] = constants[2];
        xs[constants[182]] = constants[2];
        xs[constants[183]] = constants[2];
        xs[constants[184]] = constants[2];
        xs[constants[110]] = constants[2];
        xs[constants[15]] = constants[2];
        xs[constants[185]] = constants[2];
        xs[constants[186]] = constants[2];
        xs[constants[187]] = constants[2];
        xs[constants[188]] = constants[2];
        xs[constants[189]] = constants[2];
        xs[constants[85]] = constants[2];
        xs[constants[190]] = constants[2];
        xs[constants[3]] = constants[2];
        xs[constants[191]] = constants[2];
        xs[constants[101]] = constants[2];
        xs[constants[192]] = constants[2];
        xs[constants[193]] = constants[2];
        xs[constants[194]] = constants[2];
        xs[constants[195]] = constants[2];
        xs[constants[196]] = constants[2];
        xs[constants[197]] = constants[2];
        xs[constants[198]] = constants[2];
        xs[constants[199]] = constants[2];
        xs[constants[200]] = constants[2];
        xs[constants[201]] = constants[2];
        xs[constants[202]] = constants[2];
        xs[constants[203]] = constants[2];
        xs[constants[204]] = constants[2];
        xs[constants[205]] = constants[2];
        xs[constants[18]] = constants[2];
        xs[constants[7]] = constants[2];
        xs[constants[87]] = constants[2];
        xs[constants[206]] = constants[2];
        xs[constants[207]] = constants[2];
        xs[constants[208]] = constants[2];
        xs[constants[99]] = constants[2];
        xs[constants[209]] = constants[2];
        xs[constants[210]] = constants[2];
        xs[constants[211]] = constants[2];
        xs[constants[212]] = constants[2];
        xs[constants[213]] = constants[2];
        xs[constants[214]] = constants[2];
        xs[constants[215]] = constants[2];
        xs[constants[57]] = constants[2];
        xs[constants[216]] = constants[2];
        xs[constants[217]] = constants[2];
        xs[constants[218]] = constants[2];
        xs[constants[219]] = constants[2];
        xs[constants[220]] = constants[2];
        tileXs = xs;
        // Fills the y table with the same index order as the x table, so each tile's x and y share
        // one index.
        int[] ys = new int[constants[1]];
        ys[constants[0]] = constants[2];
        ys[constants[2]] = constants[122];
        ys[constants[4]] = constants[128];
        ys[constants[6]] = constants[138];
        ys[constants[8]] = constants[132];
        ys[constants[10]] = constants[154];
        ys[constants[12]] = constants[137];
        ys[constants[14]] = constants[97];
        ys[constants[16]] = constants[176];
        ys[constants[17]] = constants[193];
        ys[constants[19]] = constants[201];
        ys[constants[21]] = constants[9];
        ys[constants[23]] = constants[221];
        ys[constants[25]] = constants[59];
        ys[constants[27]] = constants[222];
        ys[constants[29]] = constants[223];
        ys[constants[31]] = constants[224];
        ys[constants[33]] = constants[225];
        ys[constants[35]] = constants[226];
        ys[constants[37]] = constants[227];
        ys[constants[39]] = constants[54];
        ys[constants[41]] = constants[96];
        ys[constants[43]] = constants[131];
        ys[constants[45]] = constants[44];
        ys[constants[47]] = constants[201];
        ys[constants[49]] = constants[63];
        ys[constants[51]] = constants[55];
        ys[constants[53]] = constants[65];
        ys[constants[55]] = constants[86];
        ys[constants[56]] = constants[39];
        ys[constants[58]] = constants[100];
        ys[constants[46]] = constants[84];
        ys[constants[61]] = constants[37];
        ys[constants[63]] = constants[76];
        ys[constants[65]] = constants[109];
        ys[constants[66]] = constants[147];
        ys[constants[68]] = constants[87];
        ys[constants[70]] = constants[198];
        ys[constants[72]] = constants[83];
        ys[constants[74]] = constants[210];
        ys[constants[76]] = constants[20];
        ys[constants[78]] = constants[228];
        ys[constants[80]] = constants[229];
        ys[constants[82]] = constants[230];
        ys[constants[84]] = constants[59];
        ys[constants[86]] = constants[229];
        ys[constants[88]] = constants[11];
        ys[constants[89]] = constants[231];
        ys[constants[91]] = constants[232];
        ys[constants[92]] = constants[233];
        ys[constants[94]] = constants[234];
        ys[constants[95]] = constants[235];
        ys[constants[90]] = constants[236];
        ys[constants[98]] = constants[237];
        ys[constants[100]] = constants[48];
        ys[constants[50]] = constants[233];
        ys[constants[103]] = constants[4];
        ys[constants[104]] = constants[238];
        ys[constants[106]] = constants[239];
        ys[constants[44]] = constants[179];
        ys[constants[109]] = constants[31];
        ys[constants[111]] = constants[35];
        ys[constants[75]] = constants[228];
        ys[constants[114]] = constants[240];
        ys[constants[115]] = constants[241];
        ys[constants[116]] = constants[215];
        ys[constants[118]] = constants[163];
        ys[constants[120]] = constants[162];
        ys[constants[122]] = constants[175];
        ys[constants[123]] = constants[154];
        ys[constants[124]] = constants[13];
        ys[constants[113]] = constants[117];
        ys[constants[125]] = constants[15];
        ys[constants[126]] = constants[6];
        ys[constants[127]] = constants[2];
        ys[constants[128]] = constants[2];
        ys[constants[129]] = constants[2];
        ys[constants[130]] = constants[2];
        ys[constants[93]] = constants[2];
        ys[constants[131]] = constants[2];
        ys[constants[132]] = constants[2];
        ys[constants[52]] = constants[2];
        ys[constants[96]] = constants[2];
        ys[constants[133]] = constants[2];
        ys[constants[134]] = constants[2];
        ys[constants[135]] = constants[2];
        ys[constants[136]] = constants[2];
        ys[constants[137]] = constants[2];
        ys[constants[138]] = constants[2];
        ys[constants[139]] = constants[2];
        ys[constants[42]] = constants[2];
        ys[constants[140]] = constants[2];
        ys[constants[77]] = constants[2];
        ys[constants[141]] = constants[2];
        ys[constants[142]] = constants[2];
        ys[constants[143]] = constants[2];
        ys[constants[144]] = constants[2];
        ys[constants[145]] = constants[2];
        ys[constants[146]] = constants[2];
        ys[constants[81]] = constants[2];
        ys[constants[147]] = constants[2];
        ys[constants[148]] = constants[2];
        ys[constants[149]] = constants[2];
        ys[constants[150]] = constants[2];
        ys[constants[151]] = constants[2];
        ys[constants[152]] = constants[2];
        ys[constants[153]] = constants[2];
        ys[constants[154]] = constants[2];
        ys[constants[155]] = constants[2];
        ys[constants[156]] = constants[2];
        ys[constants[157]] = constants[2];
        ys[constants[54]] = constants[2];
        ys[constants[158]] = constants[2];
        ys[constants[159]] = constants[2];
        ys[constants[97]] = constants[2];
        ys[constants[160]] = constants[2];
        ys[constants[40]] = constants[2];
        ys[constants[79]] = constants[2];
        ys[constants[161]] = constants[2];
        ys[constants[162]] = constants[2];
        ys[constants[163]] = constants[2];
        ys[constants[164]] = constants[2];
        ys[constants[165]] = constants[2];
        ys[constants[166]] = constants[2];
        ys[constants[167]] = constants[2];
        ys[constants[13]] = constants[2];
        ys[constants[117]] = constants[2];
        ys[constants[168]] = constants[2];
        ys[constants[169]] = constants[2];
        ys[constants[170]] = constants[2];
        ys[constants[171]] = constants[2];
        ys[constants[172]] = constants[2];
        ys[constants[173]] = constants[2];
        ys[constants[174]] = constants[2];
        ys[constants[83]] = constants[2];
        ys[constants[175]] = constants[2];
        ys[constants[176]] = constants[2];
        ys[constants[177]] = constants[2];
        ys[constants[178]] = constants[2];
        ys[constants[179]] = constants[2];
        ys[constants[5]] = constants[2];
        ys[constants[180]] = constants[2];
        ys[constants[102]] = constants[2];
        ys[constants[181]] = constants[2];
        ys[constants[182]] = constants[2];
        ys[constants[183]] = constants[2];
        ys[constants[184]] = constants[2];
        ys[constants[110]] = constants[2];
        ys[constants[15]] = constants[2];
        ys[constants[185]] = constants[2];
        ys[constants[186]] = constants[2];
        ys[constants[187]] = constants[2];
        ys[constants[188]] = constants[2];
        ys[constants[189]] = constants[2];
        ys[constants[85]] = constants[2];
        ys[constants[190]] = constants[2];
        ys[constants[3]] = constants[2];
        ys[constants[191]] = constants[2];
        ys[constants[101]] = constants[2];
        ys[constants[192]] = constants[2];
        ys[constants[193]] = constants[2];
        ys[constants[194]] = constants[2];
        ys[constants[195]] = constants[2];
        ys[constants[196]] = constants[2];
        ys[constants[197]] = constants[2];
        ys[constants[198]] = constants[2];
        ys[constants[199]] = constants[2];
        ys[constants[200]] = constants[2];
        ys[constants[201]] = constants[2];
        ys[constants[202]] = constants[2];
        ys[constants[203]] = constants[2];
        ys[constants[204]] = constants[2];
        ys[constants[205]] = constants[2];
        ys[constants[18]] = constants[2];
        ys[constants[7]] = constants[2];
        ys[constants[87]] = constants[2];
        ys[constants[206]] = constants[2];
        ys[constants[207]] = constants[2];
        ys[constants[208]] = constants[2];
        ys[constants[99]] = constants[2];
        ys[constants[209]] = constants[2];
        ys[constants[210]] = constants[2];
        ys[constants[211]] = constants[2];
        ys[constants[212]] = constants[2];
        ys[constants[213]] = constants[2];
        ys[constants[214]] = constants[2];
        ys[constants[215]] = constants[2];
        ys[constants[57]] = constants[2];
        ys[constants[216]] = constants[2];
        ys[constants[217]] = constants[2];
        ys[constants[218]] = constants[2];
        ys[constants[219]] = constants[2];
        ys[constants[220]] = constants[2];
        tileYs = ys;
        // A fresh list is created on every rebuild, so earlier server names are discarded.
        serverList = new ServerDataBuffer();
    }

    /**
     * Starts with no drag in progress and creates the three soft buttons, each reporting its id
     * from constants[242..244] to accept through this handler.
     */
    public RenderView() {
        this.dragging = constants[0] != 0;
        this.rightWidget = new Button(Labels.back, this, constants[242], null);
        this.bottomWidget = new Button(Labels.switchMap, this, constants[243], null);
        this.leftWidget = new Button(StringDecryptor.decryptString(""), this, constants[244], null);
        previousTile = constants[245];
    }

    /**
     * Recomputes map placement, cursor limits, scroll limits and the starting cursor for the
     * current mode. It must run after Settings.loadMap and after enter has set tileOffsetX/min,
     * since it reads both.
     */
    private void updateLayout() {
        // The local map has no left button, so it is removed there and recreated on returning to
        // the tile map.
        if (isNonZero(this.localMapMode ? 1 : 0)) {
            this.leftWidget = null;
        } else {
            this.leftWidget = new Button(StringDecryptor.decryptString(""), this, constants[244], null);
        }
        int w = ScaledGraphics.getImageWidth(Settings.mapImage);
        // Centres the local map horizontally. If the image is wider than the screen the result is
        // negative and is clamped to constants[0] below.
        this.mapX = (GameView.screenWidth - w) / constants[4];
        // Vertical centring leaves out a margin of constants[39] pixels below the map.
        this.mapY = (GameView.screenHeight - constants[39] - ScaledGraphics.getImageHeight(Settings.mapImage)) / constants[4];
        if (isNegative(this.mapX)) {
            this.mapX = constants[0];
        }
        if (isNegative(this.mapY)) {
            this.mapY = constants[0];
        }
        if (isNonZero(this.localMapMode ? 1 : 0)) {
            // Local mode scrolls over the map image plus a margin, so the maximum scroll is that
            // extent minus the screen size.
            maxScrollX = (w + constants[39]) - GameView.screenWidth;
            maxScrollY = (ScaledGraphics.getImageHeight(Settings.mapImage) + constants[76]) - GameView.screenHeight;
            // Cursor limits cover the map plus margin, but never less than the screen (height
            // minus constants[51]), so the cursor can reach the whole visible area of a small map.
            this.span = w + constants[39];
            this.spanY = ScaledGraphics.getImageHeight(Settings.mapImage) + constants[76];
            if (isLess(this.spanY, GameView.screenHeight - constants[51])) {
                this.spanY = GameView.screenHeight - constants[51];
            }
            if (isLess(this.span, GameView.screenWidth)) {
                this.span = GameView.screenWidth;
            }
            // Starts the cursor on the player, converting world units to map pixels by dividing by
            // constants[23] and adding the map origin.
            cursorX = this.mapX + (GameState.getPlayer().worldX / constants[23]);
            cursorY = this.mapY + (GameState.getPlayer().worldY / constants[23]);
        } else {
            // The tile map has a fixed content size of constants[246] on both axes.
            maxScrollX = constants[246] - GameView.screenWidth;
            maxScrollY = constants[246] - GameView.screenHeight;
            // Starts the cursor on the current tile. Settings.currentTile must be a valid index
            // here, because nothing checks it before the table lookup.
            cursorX = tileXs[Settings.currentTile] + tileOffsetX;
            cursorY = tileYs[Settings.currentTile] + min;
            this.span = constants[247] + tileOffsetX;
            this.spanY = constants[67] + min;
        }
        // Both modes pull the cursor limits in by constants[19] from the content edge.
        this.span -= constants[19];
        this.spanY -= constants[19];
        // Content smaller than the screen gives a negative maximum, which is floored so the view
        // never scrolls.
        if (isNegative(maxScrollX)) {
            maxScrollX = constants[0];
        }
        if (isNegative(maxScrollY)) {
            maxScrollY = constants[0];
        }
        // Scroll restarts at the origin and the target is then set to centre the cursor, so the
        // view eases in from the top-left in processInput. The target is not clamped here; the
        // easing clamps the scroll position itself.
        scrollY = constants[0];
        scrollX = constants[0];
        targetScrollY = constants[0];
        targetScrollX = constants[0];
        targetScrollX = cursorX - GameView.TW;
        targetScrollY = cursorY - GameView.TH;
    }

    /**
     * Lazy singleton accessor; every call after the first returns the same instance until clears
     * drops it.
     */
    public static RenderView pickRandomFn() {
        if (isNull(instance)) {
            instance = new RenderView();
        }
        return instance;
    }

    /**
     * Prepares the screen each time it is shown. It frees font and cache images to make room for
     * the map artwork, loads the map data and images, positions tiles and cursor, and then
     * releases the font images until exit reloads them.
     */
    @Override
    public final void enter() {
        super.enter();
        FontCacheHolder.releaseImages();
        Settings.loadMap();
        // Buttons are recreated because updateLayout and accept may have replaced or removed the
        // left and bottom buttons on the previous visit.
        this.rightWidget = new Button(Labels.back, this, constants[242], null);
        this.bottomWidget = new Button(Labels.switchMap, this, constants[243], null);
        this.leftWidget = new Button(StringDecryptor.decryptString(""), this, constants[244], null);
        // The three images are loaded together whenever the background is missing, and their sizes
        // are read straight after, so bgWidth/bgHeight always match the loaded artwork.
        if (isNull(bgImage)) {
            bgImage = GameView.loadImage(StringDecryptor.decryptString(""));
            markerImage = GameView.loadImage(StringDecryptor.decryptString(""));
            cursorImage = GameView.loadImage(StringDecryptor.decryptString(""));
            bgWidth = ScaledGraphics.getImageWidth(bgImage);
            bgHeight = ScaledGraphics.getImageHeight(bgImage);
        }
        // When the screen is wider than the background, paint centres the artwork on GameView.TW.
        // The same shift is applied to tile x positions here, less constants[23], so tiles stay
        // aligned with the artwork.
        if (isGreater(GameView.screenWidth, bgWidth)) {
            tileOffsetX = (GameView.TW - (bgWidth / constants[4])) - constants[23];
        }
        // Vertical shift for a background shorter than the screen, matching how paint centres it
        // on GameView.TH.
        if (isGreater(GameView.screenHeight, bgHeight)) {
            min = GameView.TH - (bgHeight / constants[4]);
        }
        // Layout runs before the selection, because updateSelection compares tiles with the cursor
        // position that updateLayout sets.
        updateLayout();
        updateSelection();
        Fonts.fontError.unloadImage();
        Fonts.fontInfo.unloadImage();
        Fonts.fontHint.unloadImage();
        Fonts.fontWarning.unloadImage();
        Fonts.fontWarning.unloadImage();
        Fonts.fontTooltip.unloadImage();
        Fonts.fontLarge.unloadImage();
        Fonts.fontDialog.unloadImage();
        Fonts.fontBold.unloadImage();
        Fonts.fontStatus.unloadImage();
        Fonts.fontButton.unloadImage();
        Fonts.fontBody.unloadImage();
        Fonts.fontLabel.unloadImage();
        Fonts.fontTitle.unloadImage();
        Fonts.fontNumber.unloadImage();
        // Requests garbage collection after dropping the font images so the memory can be
        // reclaimed before the map is used.
        System.gc();
        previousTile = constants[245];
        // Records the tile that was current on entry.
        Settings.lastTile = Settings.currentTile;
    }

    /**
     * Undoes enter: it drops the large images and map data, asks for garbage collection, and then
     * restores the font and cache images that enter released.
     */
    @Override
    public final void exit() {
        super.exit();
        bgImage = null;
        markerImage = null;
        System.gc();
        Settings.unloadMap();
        FontCacheHolder.loadImages();
        Fonts.fontError.loadImage();
        Fonts.fontInfo.loadImage();
        Fonts.fontHint.loadImage();
        Fonts.fontWarning.loadImage();
        Fonts.fontWarning.loadImage();
        Fonts.fontTooltip.loadImage();
        Fonts.fontLarge.loadImage();
        Fonts.fontDialog.loadImage();
        Fonts.fontBold.loadImage();
        Fonts.fontStatus.loadImage();
        Fonts.fontButton.loadImage();
        Fonts.fontBody.loadImage();
        Fonts.fontLabel.loadImage();
        Fonts.fontTitle.loadImage();
        Fonts.fontNumber.loadImage();
    }

    /**
     * Draws one frame. Everything is offset by constants[19] and then by minus the scroll, so
     * content coordinates (cursor, tiles, map origin) are drawn directly. flag records whether any
     * marker image was drawn, and that decides the legend and the position of the tile-number
     * text.
     */
    @Override
    public final void paint(ScaledGraphics graphics) {
        // No markers drawn yet; set to true below when a marker image is drawn.
        boolean flag = constants[0] != 0;
        graphics.setColor(constants[0]);
        graphics.fillRect(constants[0], constants[0], GameView.screenWidth, GameView.screenHeight);
        graphics.translate(constants[19], constants[19]);
        graphics.translate(-scrollX, -scrollY);
        // Local map branch: each world position is divided by constants[23] to get map pixels and
        // offset by mapX/mapY.
        if (isNonZero(this.localMapMode ? 1 : 0)) {
            graphics.drawImage(Settings.mapImage, this.mapX, this.mapY, constants[0]);
            for (int i = constants[0]; !isAtLeast(i, World.sprites.size()); i++) {
                AnimatedSprite pl = (AnimatedSprite) World.sprites.elementAt(i);
                int tilex = pl.posX / constants[23];
                int tiley = pl.posY / constants[23];
                // Sprite colour depends on its gridY against the player's layer: more than
                // constants[4] below, more than constants[4] above, or within that band.
                if (isLess(pl.gridY, GameState.getPlayer().layer - constants[4])) {
                    graphics.setColor(constants[248]);
                } else if (isGreater(pl.gridY, GameState.getPlayer().layer + constants[4])) {
                    graphics.setColor(constants[249]);
                } else {
                    graphics.setColor(constants[250]);
                }
                graphics.fillRect((this.mapX + tilex) - constants[2], (this.mapY + tiley) - constants[2], constants[6], constants[6]);
            }
            for (int i = constants[0]; !isAtLeast(i, World.slots.size()); i++) {
                ServerSlot s = (ServerSlot) World.slots.elementAt(i);
                // Slots owned by someone other than the player blink, drawn only while
                // GameView.tick modulo constants[19] is below constants[16], as an inner square
                // over a larger outer one.
                if (isNotNull(s.owner) && isNotSame(s.owner, GameState.getPlayer())) {
                    int tilex2 = s.owner.worldX / constants[23];
                    int tiley2 = s.owner.worldY / constants[23];
                    if (isLess(GameView.tick % constants[19], constants[16])) {
                        graphics.setColor(constants[251]);
                        graphics.fillRect((this.mapX + tilex2) - constants[4], (this.mapY + tiley2) - constants[4], constants[10], constants[10]);
                        graphics.setColor(constants[252]);
                        graphics.fillRect((this.mapX + tilex2) - constants[2], (this.mapY + tiley2) - constants[2], constants[6], constants[6]);
                    }
                }
            }
            // World state is brought up to date before its map sprites are drawn, so the markers
            // reflect this frame.
            World.getInstance();
            World.update();
            for (int i = constants[0]; !isAtLeast(i, World.mapSprites.size()); i++) {
                MapSprite m = (MapSprite) World.mapSprites.elementAt(i);
                int tilex3 = m.worldX / constants[23];
                int tiley3 = m.worldY / constants[23];
                graphics.setColor(constants[251]);
                graphics.fillRect((this.mapX + tilex3) - constants[4], (this.mapY + tiley3) - constants[4], constants[10], constants[10]);
                graphics.setColor(constants[252]);
                graphics.fillRect((this.mapX + tilex3) - constants[2], (this.mapY + tiley3) - constants[2], constants[6], constants[6]);
                graphics.drawImage(markerImage, this.mapX + tilex3, this.mapY + tiley3, constants[6]);
                // A drawn map-sprite marker switches on the marker legend and hides the map hint
                // below.
                flag = constants[2] != 0;
            }
            // Each region is marked at the centre of its bounding box, converted from world units
            // to map pixels. The loop index is cast to byte, so it only counts correctly while it
            // stays within byte range.
            for (int i = constants[0]; !isAtLeast(i, Settings.regions.size()); i = (byte) (i + constants[2])) {
                SessionClient3 s2 = (SessionClient3) Settings.regions.elementAt(i);
                int x = (((s2.left + s2.right) / constants[4]) / constants[23]);
                int y = (((s2.top + s2.bottom) / constants[4]) / constants[23]);
                if (isLess(GameView.tick % constants[19], constants[16])) {
                    graphics.setColor(constants[0]);
                    graphics.fillRect((this.mapX + x) - constants[4], (this.mapY + y) - constants[4], constants[10], constants[10]);
                    graphics.setColor(constants[251]);
                    graphics.fillRect((this.mapX + x) - constants[2], (this.mapY + y) - constants[2], constants[6], constants[6]);
                }
            }
            // The player's outer square is always drawn, and the inner square only on part of the
            // tick cycle, so the player marker pulses instead of vanishing.
            int playerX = GameState.getPlayer().worldX / constants[23];
            int playerY = GameState.getPlayer().worldY / constants[23];
            graphics.setColor(constants[251]);
            graphics.fillRect((this.mapX + playerX) - constants[4], (this.mapY + playerY) - constants[4], constants[10], constants[10]);
            if (isGreater(GameView.tick % constants[19], constants[10])) {
                graphics.setColor(constants[253]);
                graphics.fillRect((this.mapX + playerX) - constants[2], (this.mapY + playerY) - constants[2], constants[6], constants[6]);
            }
            graphics.drawImage(cursorImage, cursorX - constants[4], cursorY, constants[0]);
            super.paint(graphics);
            // The map hint is shown only when no map-sprite marker was drawn, so it does not sit
            // under the legend.
            if (isZero(flag ? 1 : 0)) {
                Fonts.fontItalic.drawString(graphics, Settings.mapHint, constants[19], GameView.screenHeight - constants[33], constants[0]);
            }
        } else {
            // Tile-map branch: the background is centred on each axis where the screen is larger
            // than the artwork. These are the same four cases enter used to set tileOffsetX and
            // min.
            if ((isGreater(GameView.screenWidth, bgWidth)) && (isGreater(GameView.screenHeight, bgHeight))) {
                graphics.drawImage(bgImage, GameView.TW, GameView.TH, Anchor.center);
            } else if (isGreater(GameView.screenWidth, bgWidth)) {
                graphics.drawImage(bgImage, GameView.TW, constants[0], Anchor.topCenter);
            } else if (isGreater(GameView.screenHeight, bgHeight)) {
                graphics.drawImage(bgImage, constants[0], GameView.TH, Anchor.leftCenter);
            } else {
                graphics.drawImage(bgImage, constants[0], constants[0], constants[0]);
            }
            // Tile labels are drawn only when the current tile is a valid index into tileNames.
            if ((isLess(Settings.currentTile, Settings.tileNames.length)) && (isNonNegative(Settings.currentTile))) {
                int currentAlign = constants[0];
                // A current tile placed at (constants[2], constants[2]) counts as unplaced, so it
                // gets no selection marker or label.
                if (!isEqual(tileXs[Settings.currentTile], constants[2]) || isNotEqual(tileYs[Settings.currentTile], constants[2])) {
                    int align;
                    // Picks one of three text alignment codes by comparing the tile's x with the
                    // thresholds constants[147] and constants[254]; the same rule is repeated
                    // below for the hovered and selected labels.
                    if (isLess(tileXs[Settings.currentTile], constants[147])) {
                        align = constants[0];
                    } else if (isGreater(tileXs[Settings.currentTile], constants[254])) {
                        align = constants[2];
                    } else {
                        align = constants[4];
                    }
                    currentAlign = align;
                    GameView.drawSelection(tileXs[Settings.currentTile] + tileOffsetX, tileYs[Settings.currentTile] + min, graphics, constants[0] != 0);
                }
                // top of the label already drawn, used to keep the selection label apart from it
                int labelTop = constants[0];
                // A hovered tile takes the main label in the italic font plus a marker. Otherwise
                // the current tile's name is shown, so at most one of the two is drawn.
                if (isNonNegative(highlightedTile)) {
                    int hoverAlign;
                    if (isLess(tileXs[highlightedTile], constants[147])) {
                        hoverAlign = constants[0];
                    } else if (isGreater(tileXs[highlightedTile], constants[254])) {
                        hoverAlign = constants[2];
                    } else {
                        hoverAlign = constants[4];
                    }
                    Fonts.fontItalic.drawStringOutlined(graphics, Settings.tileNames[highlightedTile], tileXs[highlightedTile] + tileOffsetX, (tileYs[highlightedTile] + min) - constants[39], hoverAlign, Fonts.fontCaption);
                    graphics.drawImage(markerImage, tileXs[highlightedTile] + tileOffsetX, tileYs[highlightedTile] + min, constants[6]);
                    flag = constants[2] != 0;
                    // labelTop is kept without the min offset, in the same space as the selected
                    // label's labelY computed below, so the two can be compared directly.
                    labelTop = tileYs[highlightedTile] - constants[39];
                } else if (!isEqual(tileXs[Settings.currentTile], constants[2]) || isNotEqual(tileYs[Settings.currentTile], constants[2])) {
                    labelTop = tileYs[Settings.currentTile] - constants[39];
                    Fonts.fontMono.drawStringOutlined(graphics, Settings.tileNames[Settings.currentTile], tileXs[Settings.currentTile] + tileOffsetX, (tileYs[Settings.currentTile] + min) - constants[39], currentAlign, Fonts.fontCaption);
                }
                // Each waypoint's height field is used as a tile index. Out-of-range values are
                // skipped, so a bad waypoint draws nothing instead of throwing.
                for (int i = constants[0]; !isAtLeast(i, GameState.getPlayer().waypoints.size()); i++) {
                    ServerSyncClient2 sg = (ServerSyncClient2) GameState.getPlayer().waypoints.elementAt(i);
                    if (isNonNegative(sg.height) && isLess(sg.height, tileXs.length)) {
                        graphics.drawImage(markerImage, tileXs[sg.height] + tileOffsetX, tileYs[sg.height] + min, constants[6]);
                    }
                }
                // The selected tile gets its own label only when it differs from the tile already
                // labelled: the current tile if nothing is hovered, otherwise the hovered tile.
                if (isNonNegative(selectedTile) && ((isNegative(highlightedTile) && !isEqual(Settings.currentTile, selectedTile)) || (isNonNegative(highlightedTile) && isNotEqual(selectedTile, highlightedTile)))) {
                    int selectedAlign;
                    if (isLess(tileXs[selectedTile], constants[147])) {
                        selectedAlign = constants[0];
                    } else if (isGreater(tileXs[selectedTile], constants[254])) {
                        selectedAlign = constants[2];
                    } else {
                        selectedAlign = constants[4];
                    }
                    int labelX = tileXs[selectedTile];
                    int labelY = tileYs[selectedTile] - constants[39];
                    // Keeps the two labels apart. For example, with labelTop 100 and labelY 110
                    // the gap is 10; if that is under constants[58], labelY jumps to 150. A label
                    // within constants[39] above labelTop is raised by 5 instead.
                    if ((isGreater(labelY, labelTop)) && (isLess(labelY - labelTop, constants[58]))) {
                        labelY = labelY + 40;
                    }
                    if ((isLess(labelY, labelTop)) && (isLess(labelTop - labelY, constants[39]))) {
                        labelY = labelY - 5;
                    }
                    Fonts.fontMono.drawStringOutlined(graphics, Settings.tileNames[selectedTile], labelX + tileOffsetX, labelY + min, selectedAlign, Fonts.fontCaption);
                }
            }
            graphics.drawImage(cursorImage, cursorX - constants[4], cursorY, constants[0]);
            // The origin is reset to screen coordinates before the inherited paint and the
            // overlays below are drawn.
            graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
            super.paint(graphics);
        }
        // Shows the selected tile's number after a decrypted prefix. It is placed lower
        // (constants[35]) when the legend occupies the top line.
        if (isPositive(selectedTile)) {
            int textY = isNonZero(flag ? 1 : 0) ? constants[35] : constants[10];
            Fonts.fontMono.drawStringOutlined(graphics, new StringBuilder(StringDecryptor.decryptString("")).append(selectedTile).toString(), constants[10], textY, constants[0], Fonts.fontCaption);
        }
        // The legend appears only if some marker image was drawn in this frame.
        if (isNonZero(flag ? 1 : 0)) {
            graphics.drawImage(markerImage, constants[19], constants[19], constants[6]);
            Fonts.fontItalic.drawString(graphics, Labels.markerLegend, constants[39], constants[10], constants[0]);
        }
    }

    /**
     * Runs once per frame: it eases the scroll, moves the cursor from keys, reads the hovered
     * tile, handles drag panning and taps, and places the buttons on wide touch screens.
     */
    @Override
    public final void processInput() {
        super.processInput();
        tickCounter += constants[2];
        if (isGreater(tickCounter, constants[255])) {
            tickCounter = constants[0];
        }
        // ease the view towards the target scroll position
        if (!isEqual(scrollX, targetScrollX) || isNotEqual(scrollY, targetScrollY)) {
            // The remaining distance, scaled by the left shift, is added to the accumulator. The
            // part above the right shift becomes whole pixels of movement and the masked remainder
            // carries over, so each frame covers a fraction of the remaining gap and the motion
            // slows as it nears the target.
            scrollDeltaX = targetScrollX - scrollX << constants[2];
            scrollDeltaY = targetScrollY - scrollY << constants[2];
            scrollFracX += scrollDeltaX;
            scrollX += scrollFracX >> constants[8];
            scrollFracX &= constants[29];
            scrollFracY += scrollDeltaY;
            scrollY += scrollFracY >> constants[8];
            scrollFracY &= constants[29];
            // The scroll is clamped after each step. A target outside [0, maxScroll] therefore
            // holds the view at the edge.
            if (isNegative(scrollX)) {
                scrollX = constants[0];
            }
            if (isGreater(scrollX, maxScrollX)) {
                scrollX = maxScrollX;
            }
            if (isNegative(scrollY)) {
                scrollY = constants[0];
            }
            if (isGreater(scrollY, maxScrollY)) {
                scrollY = maxScrollY;
            }
        }
        boolean flag = constants[0] != 0;
        // Key indices constants[4], constants[16], constants[8] and constants[12] move the cursor
        // by constants[8] pixels up, down, left and right. Each move is clamped to the offset
        // origin less constants[19] or to span/spanY.
        if (isNonZero(GameView.keyState[constants[4]] ? 1 : 0)) {
            cursorY -= constants[8];
            if (isLess(cursorY, min - constants[19])) {
                cursorY = min - constants[19];
            }
            flag = constants[2] != 0;
        }
        if (isNonZero(GameView.keyState[constants[16]] ? 1 : 0)) {
            cursorY += constants[8];
            if (isGreater(cursorY, this.spanY)) {
                cursorY = this.spanY;
            }
            flag = constants[2] != 0;
        }
        if (isNonZero(GameView.keyState[constants[8]] ? 1 : 0)) {
            cursorX -= constants[8];
            if (isLess(cursorX, tileOffsetX - constants[19])) {
                cursorX = tileOffsetX - constants[19];
            }
            flag = constants[2] != 0;
        }
        if (isNonZero(GameView.keyState[constants[12]] ? 1 : 0)) {
            cursorX += constants[8];
            if (isGreater(cursorX, this.span)) {
                cursorX = this.span;
            }
            flag = constants[2] != 0;
        }
        // Any key move re-centres the target on the cursor and hit-tests again. Holding a key
        // therefore runs updateSelection every frame.
        if (isNonZero(flag ? 1 : 0)) {
            targetScrollX = cursorX - GameView.TW;
            targetScrollY = cursorY - GameView.TH;
            updateSelection();
        }
        World.getInstance();
        highlightedTile = World.getHighlightedTile();
        // A drag starts only above the button bar (screen height minus GameClient.offsetY).
        // GameView.dragged is consumed here so the start is handled once.
        if ((isNonZero(GameView.dragged ? 1 : 0)) && (isLess(GameView.pointerY, GameView.screenHeight - GameClient.offsetY))) {
            GameView.dragged = constants[0] != 0;
            this.dragging = constants[2] != 0;
            this.dragX = GameView.pointerX;
            this.dragY = GameView.pointerY;
        } else if ((isNonZero(GameView.pointerDown ? 1 : 0)) && (isNonZero(this.dragging ? 1 : 0))) {
            // Panning moves the target opposite to the pointer motion, clamps it, and copies it
            // into the scroll directly, so drags skip the easing.
            targetScrollX -= (GameView.pointerX - this.dragX);
            targetScrollY -= (GameView.pointerY - this.dragY);
            if (isNegative(targetScrollX)) {
                targetScrollX = constants[0];
            }
            if (isNegative(targetScrollY)) {
                targetScrollY = constants[0];
            }
            if (isGreater(targetScrollX, maxScrollX)) {
                targetScrollX = maxScrollX;
            }
            if (isGreater(targetScrollY, maxScrollY)) {
                targetScrollY = maxScrollY;
            }
            scrollX = targetScrollX;
            scrollY = targetScrollY;
            this.dragX = GameView.pointerX;
            this.dragY = GameView.pointerY;
        }
        // On release, a press that moved less than constants[19] on both axes counts as a tap. It
        // places the cursor at the tapped content point, less constants[16], and selects there.
        if (isNonZero(GameView.released ? 1 : 0)) {
            int pl = TrigUtil.absValue(GameView.pointerStartX - GameView.pointerX);
            int pl2 = TrigUtil.absValue(GameView.pointerStartY - GameView.pointerY);
            if ((isLess(pl, constants[19])) && (isLess(pl2, constants[19]))) {
                cursorX = (scrollX + GameView.pointerStartX) - constants[16];
                cursorY = (scrollY + GameView.pointerStartY) - constants[16];
                updateSelection();
            }
            this.dragging = constants[0] != 0;
            GameView.released = constants[0] != 0;
        }
        // On touch screens at least constants[256] wide, the three buttons are arranged around the
        // horizontal centre on one row constants[51] above the bottom edge.
        if ((isNonZero(GameView.pointerSupported ? 1 : 0)) && (isAtLeast(GameView.screenWidth, constants[256]))) {
            if (this.leftWidget != null) {
                this.leftWidget.x = (GameView.screenWidth / constants[4]) - constants[193];
            }
            this.bottomWidget.x = (GameView.screenWidth / constants[4]) - constants[66];
            this.rightWidget.x = (GameView.screenWidth / constants[4]) + constants[138];
            this.bottomWidget.y = (this.rightWidget.y = GameView.screenHeight - constants[51]);
            if (this.leftWidget != null) {
                this.leftWidget.y = this.bottomWidget.y;
            }
        }
    }

    /**
     * Hit-tests the cursor against every tile in index order. The first tile within constants[19]
     * of the cursor on both axes, after adding tileOffsetX/min, is selected; if none is,
     * selectedTile stays at the no-selection value.
     */
    private static void updateSelection() {
        // The old selection is saved before the search, so the check below compares against the
        // result of the previous call.
        previousTile = selectedTile;
        selectedTile = constants[245];
        for (int i = constants[0]; !isAtLeast(i, tileXs.length); i++) {
            if ((isLess(TrigUtil.absValue(cursorX - (tileXs[i] + tileOffsetX)), constants[19])) && (isLess(TrigUtil.absValue(cursorY - (tileYs[i] + min)), constants[19]))) {
                selectedTile = i;
                // choosing the same tile a second time sends it to the server
                if ((isNotEqual(previousTile, constants[245])) && (isEqual(previousTile, selectedTile))) {
                    // The chosen tile index is sent, and then both selection fields are cleared.
                    // The next hit on the same tile then counts as a first choice instead of
                    // sending again.
                    ServerConnection3.getInstance().sendByteL(selectedTile);
                    previousTile = constants[245];
                    selectedTile = constants[245];
                    return;
                }
                return;
            }
        }
    }

    /**
     * Handles button ids. One toggles the map mode and lays out again. One hands control to the
     * world screen, swapping in its menu button only when no menu is pending or the player state
     * equals constants[27]. One fetches data for the selected tile on a new thread. Unknown ids
     * are ignored.
     */
    @Override
    public final void accept(int i, Object obj) {
        switch (i) {
            case 369 + 982 - 715 + 365:
                // Flips localMapMode. updateLayout must follow, because cursor limits, scroll
                // limits and the left button all depend on the mode.
                this.localMapMode = (this.localMapMode ? (constants[0] != 0) : (constants[2] != 0));
                updateLayout();
                return;
            case (0x24 ^ 0x59) << 3:
                // A pending menu keeps the current bottom button. Both paths still leave the
                // switch by break and enter the world screen below.
                if ((isPositive(GameState.getPlayer().pendingMenu)) && !(isEqual(GameState.getPlayer().state, constants[27]))) {
                    break;
                }
                this.bottomWidget = World.getInstance().menuButton;
                GameState.getPlayer().pendingMenu = constants[0];
                break;
            case 2668 + 1050 - 3250 + 3033 << 2:
                // The fetch runs on its own thread so the network wait does not block input. It
                // receives the selectedTile value current at the time of the press.
                new Thread(new RemoteFetcher(selectedTile)).start();
                return;
            default:
                return;
        }
        World.getInstance().enter();
    }

    /**
     * Retries a line-based socket exchange until one attempt parses completely. It waits 3120 ms
     * before each attempt. The reply is expected in this order: status line, title, line count,
     * that many body lines, button line, item line, server-list line. Any exception in an attempt
     * shows a notice and the loop tries again.
     */
    public static void runNetworkLoop() {
        while (!(isZero(isConnected ? 1 : 0))) {
            try {
                if ((isZero(helloSent ? 1 : 0))) {
                    GameView.showFixedError();
                }
                Thread.sleep(3120L);
                String host = StringDecryptor.decryptString("");
                int port = constants[257];
                // The socket is opened with try-with-resources, so it is closed at the end of each
                // attempt, whether it succeeds or fails.
                try (Socket socket = SocketHelper.open(host, port)) {
                    // The writer is created with auto-flush on, so println sends the hello line
                    // immediately.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if ((isZero(handshakeOk ? 1 : 0))) {
                        out.println(Midlet.helloMessage);
                        helloSent = constants[2] != 0;
                    }
                    // The first line decides the handshake. If the stream ends, readLine returns
                    // null and trim throws, which falls through to the notice in the outer catch.
                    handshakeOk = in.readLine().trim().equals(StringDecryptor.decryptString(""));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String title = in.readLine();
                        // A non-numeric count throws NumberFormatException and is handled like any
                        // other failed attempt.
                        int lines = Integer.parseInt(in.readLine());
                        StringBuffer linesBuf = new StringBuffer();
                        for (int i = constants[0]; !isAtLeast(i, lines); i++) {
                            // Body lines are joined with a decrypted separator appended after each
                            // line.
                            linesBuf.append(in.readLine()).append(StringDecryptor.decryptString(""));
                        }
                        String buttons = in.readLine();
                        GameScreen3.listModel.addElement(title);
                        GameScreen3.listModel.addElement(linesBuf.toString());
                        GameScreen3.listModel.addElement(buttons);
                        // The item line is read before the server-list line but parsed after the
                        // server names are stored. This matches the order in which the server
                        // sends them.
                        String itemLine = in.readLine();
                        String[] array = AutoJoiner.split(in.readLine(), StringDecryptor.decryptString(""));
                        for (int i = constants[0]; !isAtLeast(i, array.length); i++) {
                            serverList.addElement(array[i].trim());
                        }
                        // Clears the active dialog once the server list has arrived.
                        GameView.activeDialog = null;
                        try {
                            // Each item entry is split into name, label, size and flag. Missing
                            // fields or bad numbers throw, and this block's catch shows a notice
                            // without clearing isConnected, so the loop retries.
                            String[] array2 = AutoJoiner.split(itemLine, StringDecryptor.decryptString(""));
                            ItemCatalog.names = new String[array2.length];
                            ItemCatalog.labels = new String[array2.length];
                            ItemCatalog.sizes = new short[array2.length];
                            ItemCatalog.flags = new byte[array2.length];
                            ItemCatalog.indexes = new int[array2.length];
                            for (int i = constants[0]; !isAtLeast(i, array2.length); i++) {
                                String[] array3 = AutoJoiner.split(array2[i].trim(), StringDecryptor.decryptString(""));
                                ItemCatalog.names[i] = array3[constants[0]];
                                ItemCatalog.labels[i] = array3[constants[2]];
                                ItemCatalog.sizes[i] = Short.parseShort(array3[constants[4]]);
                                ItemCatalog.flags[i] = Byte.parseByte(array3[constants[6]]);
                                // Items keep their position in the server's list as their index.
                                ItemCatalog.indexes[i] = i;
                            }
                            // Once every item has parsed, the catalog is saved, all record stores
                            // are deleted, the game objects are rebuilt and the main screen is
                            // entered. Clearing isConnected then ends the loop.
                            ItemCatalog.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainScreen.enter();
                            isConnected = constants[0] != 0;
                        } catch (Exception parseError) {
                            GameView.showNotice(StringDecryptor.decryptString(""));
                        }
                    } else {
                        // A failed handshake shows the server's next line as the notice.
                        GameView.showNotice(in.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameView.showNotice(StringDecryptor.decryptString(""));
                }
            } catch (Exception localException) {
                continue;
            }
        }
    }

    /**
     * Builds the shared integer table from constant expressions. It must run before anything else
     * in the class reads constants, which is why cinitclone calls it first.
     */
    private static void initConstants() {
        constants = new int[258];
        constants[0] = ((0x3a ^ 0x2d) << " ".length() & ~((0x1e ^ 9) << " ".length()));
        constants[1] = (35 + 13 - 22 + 167);
        constants[2] = " ".length();
        constants[3] = ((0x24 ^ 3) << (" ".length() << " ".length()));
        constants[4] = (" ".length() << " ".length());
        constants[5] = ((0xb0 ^ 0x93) << (" ".length() << " ".length()));
        constants[6] = "   ".length();
        constants[7] = ((0x2c ^ 0x7b) << " ".length());
        constants[8] = (" ".length() << (" ".length() << " ".length()));
        constants[9] = (("   ".length() ^ (0x43 ^ 0x5a) << " ".length()) << (" ".length() << " ".length()));
        constants[10] = ((187 + 191 - 236 + 53) ^ (0x35 ^ 0x56) << " ".length());
        constants[11] = (17 + 34 - (-28) + 56 + (49 + 7 - (-32) + 85) - ((0xbf ^ 0x84) << " ".length()) + (0x6e ^ 0x6b));
        constants[12] = ("   ".length() << " ".length());
        constants[13] = ((36 + 140 - 91 + 106) ^ (0x68 ^ 9) << " ".length());
        constants[14] = (0x64 ^ 0x63);
        constants[15] = ((76 + 3 - 3 + 83) ^ (0x9c ^ 0xc1) << " ".length()) << (" ".length() << " ".length());
        constants[16] = (" ".length() << "   ".length());
        constants[17] = ((0x8a ^ 0xb1) << " ".length() ^ 86 + 51 - 62 + 52);
        constants[18] = (118 + 78 - 108 + 85);
        constants[19] = ((0xa2 ^ 0xa7) << " ".length());
        constants[20] = (13 + 12 - (-138) + 26 + (" ".length() << ("   ".length() << " ".length())) - ((0xb5 ^ 0xa8) << " ".length()) + (" ".length() << (" ".length() << " ".length())));
        constants[21] = (0xb2 ^ 0xb9);
        constants[22] = (158 + 109 - 86 + 22);
        constants[23] = ("   ".length() << (" ".length() << " ".length()));
        constants[24] = (((0xb2 ^ 0xb5) << (0x9c ^ 0x99) ^ 107 + 29 - 51 + 58) << " ".length());
        constants[25] = ((0x4c ^ 0x41) << " ".length() ^ (0x66 ^ 0x71));
        constants[26] = ((0x88 ^ 0xa9) << "   ".length());
        constants[27] = ((0x2c ^ 0x35 ^ (0x8c ^ 0x83) << " ".length()) << " ".length());
        constants[28] = (((0x6a ^ 0x71) << " ".length()) + ((0x8f ^ 0x80) << "   ".length()) - ((0x55 ^ 0x5a) << (" ".length() << " ".length())) + (111 + 8 - 81 + 131));
        constants[29] = (0x3b ^ 0x70 ^ (0x49 ^ 0x58) << (" ".length() << " ".length()));
        constants[30] = (121 + 60 - (-80) + 16);
        constants[31] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[32] = (89 + 143 - 123 + 40 << " ".length());
        constants[33] = (0xd3 ^ 0xc2);
        constants[34] = (((0x48 ^ 0x45) << "   ".length()) + (86 + 53 - 11 + 93) - (31 + 116 - (-28) + 78) + (215 + 153 - 146 + 13));
        constants[35] = ((0x26 ^ 0x2f) << " ".length());
        constants[36] = (275 + 195 - 447 + 288);
        constants[37] = (0x36 ^ 0x25);
        constants[38] = (140 + 275 - 220 + 120);
        constants[39] = ((5 ^ 0) << (" ".length() << " ".length()));
        constants[40] = ((0x17 ^ 0xa) << (" ".length() << " ".length()));
        constants[41] = (0x35 ^ 0x20);
        constants[42] = ((0x48 ^ 0x65) << " ".length());
        constants[43] = (((0xaf ^ 0xa8) << (" ".length() << " ".length()) ^ (0x25 ^ 0x32)) << " ".length());
        constants[44] = (0x50 ^ 0x7f ^ (8 ^ 0xd) << (" ".length() << " ".length()));
        constants[45] = ((0x71 ^ 0x48) << " ".length() ^ (0xf6 ^ 0x93));
        constants[46] = ((0x3c ^ 0x31) << "   ".length() ^ (7 ^ 0x70));
        constants[47] = ("   ".length() << "   ".length());
        constants[48] = ((120 + 18 - 95 + 124) ^ (0xd3 ^ 0xc0) << "   ".length()) << (" ".length() << " ".length());
        constants[49] = (0x60 ^ 0x79);
        constants[50] = (0xe0 ^ 0xa9 ^ (0x25 ^ 0x1a) << " ".length());
        constants[51] = ((0x3e ^ 0x33) << " ".length());
        constants[52] = (0x5d ^ 0xc);
        constants[53] = (((0x50 ^ 3) << " ".length()) ^ 41 + 96 - 41 + 93);
        constants[54] = (0x63 ^ 0xc);
        constants[55] = ((0xaa ^ 0xad) << (" ".length() << " ".length()));
        constants[56] = (0x3a ^ 0x19 ^ (0x94 ^ 0x8b) << " ".length());
        constants[57] = (146 + 21 - (-17) + 3);
        constants[58] = ((0x10 ^ 0x1f) << " ".length());
        constants[59] = (((7 ^ 0) << "   ".length()) + ((0x8d ^ 0x86) << (" ".length() << " ".length())) - ((0x14 ^ 0x13) << " ".length()) + (1 + 8 - (-100) + 24));
        constants[60] = (17 + 214 - 130 + 152);
        constants[61] = (" ".length() << (0xab ^ 0xb8 ^ (0x36 ^ 0x3d) << " ".length()));
        constants[62] = (24 + 22 - (-50) + 43 << " ".length());
        constants[63] = (((0x44 ^ 0x51) << (" ".length() << " ".length())) ^ (0x22 ^ 0x57));
        constants[64] = (((" ".length() << ("   ".length() << " ".length())) ^ (0x1e ^ 0x4d)) << (" ".length() << (" ".length() << " ".length())));
        constants[65] = ((0xb4 ^ 0xa5) << " ".length());
        constants[66] = (0xba ^ 0x99);
        constants[67] = ((((0x74 ^ 0x65) << " ".length()) + (0x3b ^ 6)) - (0x14 ^ 0x39) + (0x1d ^ 0x74) << " ".length());
        constants[68] = (((182 + 182 - 277 + 96) ^ (0x54 ^ 0xb) << " ".length()) << (" ".length() << " ".length()));
        constants[69] = ((0x52 ^ 0x15) << (" ".length() << " ".length()));
        constants[70] = (((0x41 ^ 0x46) << "   ".length()) ^ (0x8c ^ 0x91));
        constants[71] = (55 + 107 - 65 + 212);
        constants[72] = ((0x76 ^ 0x65) << " ".length());
        constants[73] = (134 + 70 - 82 + 25 << " ".length());
        constants[74] = (" ".length() << "   ".length() ^ (0xb ^ 0x24));
        constants[75] = ((((0x33 ^ 0x38) << "   ".length()) ^ (0x6f ^ 0x28)) << " ".length());
        constants[76] = (((0x13 ^ 0x1c) ^ (0x25 ^ 0x20) << " ".length()) << "   ".length());
        constants[77] = ((0xa7 ^ 0xb0) << (" ".length() << " ".length()));
        constants[78] = ((0x4f ^ 0x66));
        constants[79] = ((0x1f ^ 0x72) ^ "   ".length() << "   ".length());
        constants[80] = ((0x1a ^ 0xf) << " ".length());
        constants[81] = ("   ".length() << (0xaa ^ 0xaf) ^ "   ".length());
        constants[82] = ("   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0x41));
        constants[83] = ((((0x3c ^ 0x21) << " ".length()) ^ (0xe ^ 0x77)) << " ".length());
        constants[84] = ((0x40 ^ 0x4b) << (" ".length() << " ".length()));
        constants[85] = (((133 + 155 - 86 + 37) ^ (0x6a ^ 0x3b) << " ".length()) << " ".length());
        constants[86] = (0xa3 ^ 0x8e);
        constants[87] = (((0x3c ^ 0x39) << (" ".length() << " ".length())) + (0x58 ^ 0xd) - ((0x47 ^ 0x5a) << " ".length()) + (" ".length() << (0x66 ^ 0x61)));
        constants[88] = ((((0xa0 ^ 0xad) << "   ".length()) ^ 20 + 60 - 45 + 92) << " ".length());
        constants[89] = (((0x90 ^ 0x85) << "   ".length()) ^ 112 + 91 - 84 + 16);
        constants[90] = (((0x69 ^ 0x46) ^ (0x87 ^ 0x96) << " ".length()) << (" ".length() << " ".length()));
        constants[91] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[92] = ((0x53 ^ 0x62));
        constants[93] = (((0x9f ^ 0xa8) << " ".length() ^ (0x48 ^ 1)) << " ".length());
        constants[94] = (((0x29 ^ 0x26) << " ".length() ^ (0x62 ^ 0x65)) << " ".length());
        constants[95] = ((0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 1));
        constants[96] = ((0x16 ^ 0x3f) << " ".length());
        constants[97] = (((0x9b ^ 0xc4) ^ (0x2e ^ 0x1d) << " ".length()) << " ".length());
        constants[98] = (((0xe6 ^ 0xa9) << " ".length()) ^ 70 + 98 - 151 + 154);
        constants[99] = (17 + 98 - 67 + 95 + (102 + 51 - 94 + 68) - ((0x8b ^ 0xc0) << " ".length()) + (0x2b ^ 0x10));
        constants[100] = (((0xaa ^ 0xb5) << " ".length() ^ (0x4b ^ 0x6e)) << " ".length());
        constants[101] = ((0x53 ^ 0x1c) << " ".length());
        constants[102] = (((0x4a ^ 0x29) << " ".length()) ^ 42 + 73 - 25 + 39) << " ".length();
        constants[103] = (((0x8c ^ 0xa1) ^ (0x1d ^ 8) << " ".length()) << "   ".length());
        constants[104] = ((0x33 ^ 0xa));
        constants[105] = (((0x6e ^ 0x5b) + ("   ".length() << ("   ".length() << " ".length())) - (0x39 ^ 0x40) + (0xef ^ 0xb4)));
        constants[106] = (((" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x3d)) << " ".length());
        constants[107] = (133 + 108 - 140 + 190);
        constants[108] = (((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 6 - 26 + 103) << " ".length());
        constants[109] = ((0xb7 ^ 0xb8) << (" ".length() << " ".length()));
        constants[110] = ((0x29 ^ 0x3a) << " ".length()) + ((0x4c ^ 0x6b) << " ".length()) - -(0x72 ^ 0x63) + ((8 ^ 0xf) << " ".length());
        constants[111] = ((0xa5 ^ 0x98));
        constants[112] = (((0xc3 ^ 0xc4) + (0x2b ^ 0x78) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (101 + 78 - -32 + 48)));
        constants[113] = ((0xf0 ^ 0xb7));
        constants[114] = (((0xb7 ^ 0xbc) << (" ".length() << (" ".length() << " ".length())) ^ (30 + 100 - 25 + 38)));
        constants[115] = (" ".length() << ("   ".length() << " ".length()));
        constants[116] = ((0x28 ^ 0x69));
        constants[117] = (((0xb5 ^ 0x82) << " ".length() ^ (0x74 ^ 0x25)) << " ".length());
        constants[118] = ((0x6b ^ 0x4a) << " ".length());
        constants[119] = ((0x4e ^ 0x15) << " ".length()) + (14 + 254 - 17 + 22) - (37 + 13 - 27 + 192) + (0x2f ^ 0x6e);
        constants[120] = ((0xdd ^ 0x9e));
        constants[121] = ((60 + 79 - 106 + 110) << " ".length());
        constants[122] = ((0x8f ^ 0x9e) << (" ".length() << " ".length()));
        constants[123] = (0xee ^ 0xab);
        constants[124] = ((0xe2 ^ 0xc1) << " ".length());
        constants[125] = (((0x3f ^ 0x64) ^ (0x7e ^ 0x57) << " ".length()) << "   ".length());
        constants[126] = (0xcb ^ 0x82);
        constants[127] = (((157 + 49 - 77 + 36) ^ " ".length() << (0x58 ^ 0x5f)) << " ".length());
        constants[128] = (((0xb6 ^ 0x93) << " ".length()) ^ " ".length());
        constants[129] = (((0xab ^ 0x82) << (" ".length() << " ".length()) ^ 111 + 106 - 163 + 129) << (" ".length() << " ".length()));
        constants[130] = ((88 + 50 - 0 + 67) ^ " ".length() << (0xd ^ 0xa));
        constants[131] = ((36 + 104 - 121 + 120) ^ (0xb6 ^ 0x87) << (" ".length() << " ".length()));
        constants[132] = ((0x52 ^ 0x57) << (" ".length() << (" ".length() << " ".length())));
        constants[133] = ((0x5d ^ 0xe));
        constants[134] = (((0x6a ^ 0x7f) << (" ".length() << " ".length())));
        constants[135] = ((0x3e ^ 0x6b));
        constants[136] = (((0xe ^ 0x3d) ^ "   ".length() << "   ".length()) << " ".length());
        constants[137] = ((0xfb ^ 0xac));
        constants[138] = ((0xb8 ^ 0xb3) << "   ".length());
        constants[139] = (((0x64 ^ 0x31) ^ "   ".length() << (" ".length() << " ".length())));
        constants[140] = ((0xcb ^ 0x90));
        constants[141] = ((0xad ^ 0xbe) << (" ".length() << " ".length()) ^ (0xae ^ 0xbf));
        constants[142] = ((0x19 ^ 0x36) << " ".length());
        constants[143] = ((0xf5 ^ 0xaa));
        constants[144] = ("   ".length() << (0xab ^ 0xae));
        constants[145] = ((44 + 74 - 45 + 54) ^ (0x79 ^ 0x76) << " ".length());
        constants[146] = (((0xb2 ^ 0xaf) << " ".length() ^ (0x79 ^ 0x72)) << " ".length());
        constants[147] = ((0x54 ^ 0x4d) << (" ".length() << " ".length()));
        constants[148] = ((0x52 ^ 0x37));
        constants[149] = (((0x13 ^ 0x26) ^ "   ".length() << " ".length()) << " ".length());
        constants[150] = (((0x51 ^ 0x64) << " ".length()) ^ (0x98 ^ 0x95));
        constants[151] = ((0x1a ^ 0x17) << "   ".length());
        constants[152] = ((0xf3 ^ 0x9a));
        constants[153] = (((143 + 57 - 175 + 126) ^ (0xe6 ^ 0xb7) << " ".length()) << " ".length());
        constants[154] = ((0x16 ^ 0x7d));
        constants[155] = (((206 + 89 - 260 + 188) ^ (0x96 ^ 0xa7) << (" ".length() << " ".length())) << (" ".length() << " ".length()));
        constants[156] = ((0x4b ^ 0x26));
        constants[157] = ((0x48 ^ 0x7f) << " ".length());
        constants[158] = ((0xc2 ^ 0xc5) << (" ".length() << (" ".length() << " ".length())));
        constants[159] = (((0x69 ^ 0x5c) << (" ".length() << " ".length()) ^ 55 + 125 - 15 + 0));
        constants[160] = ((0xdb ^ 0xa8));
        constants[161] = (((0x7f ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd8 ^ 0xb7)) << " ".length());
        constants[162] = ((0xe3 ^ 0x94));
        constants[163] = ((((0x5c ^ 0x73) << (" ".length() << " ".length())) ^ 104 + 28 - 88 + 135) << "   ".length());
        constants[164] = (2 ^ 0x7b);
        constants[165] = ((0x43 ^ 0x7e) << " ".length());
        constants[166] = ((0x21 ^ 0x5a));
        constants[167] = ((0x9f ^ 0x80) << (" ".length() << " ".length()));
        constants[168] = ((0x99 ^ 0x8c) + (0xef ^ 0xbc) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x5c ^ 0x1b));
        constants[169] = (" ".length() << (0x42 ^ 0x45));
        constants[170] = (89 + 45 - 5 + 0);
        constants[171] = ((44 + 158 - 84 + 113) ^ (0x58 ^ 0xb) << " ".length()) << " ".length();
        constants[172] = (97 + 87 - 58 + 5);
        constants[173] = ((0x9d ^ 0xbc) << (" ".length() << " ".length()));
        constants[174] = (42 + 46 - 4 + 49);
        constants[175] = (117 + 105 - 154 + 67);
        constants[176] = (((0xcc ^ 0xab) ^ (5 ^ 0x3e) << " ".length()) << "   ".length());
        constants[177] = ((0xc7 ^ 0x86) + ((0x5c ^ 0x69) << " ".length()) - (0x4c ^ 0x67) + (0x21 ^ 0x28));
        constants[178] = ((0x81 ^ 0xc4) << " ".length());
        constants[179] = (106 + 65 - 98 + 66);
        constants[180] = (20 + 47 - 60 + 134);
        constants[181] = ((0x6e ^ 0x2b) + (0x79 ^ 0x18) - ((0xd ^ 0) << " ".length()) + "   ".length());
        constants[182] = ((0x33 ^ 0x3a) << (" ".length() << (" ".length() << " ".length())));
        constants[183] = (84 + 41 - 120 + 140);
        constants[184] = (((0xa3 ^ 0xb8) << " ".length() ^ 43 + 34 - -4 + 46) << " ".length());
        constants[185] = (118 + 79 - 160 + 112);
        constants[186] = ((0x68 ^ 0x23) << " ".length());
        constants[187] = (87 + 133 - 122 + 53);
        constants[188] = ((((0xe ^ 0x69) ^ (0x55 ^ 0x48) << (" ".length() << " ".length())) << "   ".length()));
        constants[189] = (131 + 117 - 140 + 35 + (0x2b ^ 0xc) - (42 + 109 - 111 + 97) + ((0x49 ^ 0x52) << (" ".length() << " ".length())));
        constants[190] = (97 + 49 - 35 + 44);
        constants[191] = (130 + 123 - 173 + 77);
        constants[192] = (131 + 39 - 145 + 134);
        constants[193] = ((0x5a ^ 0x5f) << (0xb ^ 0xe));
        constants[194] = ((0x76 ^ 0x7f) << (" ".length() << " ".length())) + (0xaa ^ 0x91) - -(0x48 ^ 0x6d) + (0xba ^ 0xa7);
        constants[195] = (((0xe5 ^ 0x90) ^ (0x87 ^ 0x8e) << (" ".length() << " ".length())) << " ".length());
        constants[196] = (((0xfb ^ 0x82) + (0 ^ 0x6f) - (0x62 ^ 0x29) + ("   ".length() << " ".length())));
        constants[197] = ((("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xac ^ 0xb5))) << (" ".length() << " ".length()));
        constants[198] = (156 + 21 - 64 + 52);
        constants[199] = ((0x74 ^ 0x27) << " ".length());
        constants[200] = (159 + 147 - 167 + 28);
        constants[201] = (((6 ^ 0x15) << "   ".length()) ^ 10 + 135 - 107 + 103) << "   ".length();
        constants[202] = (61 + 138 - 120 + 90);
        constants[203] = (("   ".length() << (0xa ^ 0xf) ^ (0xb8 ^ 0x8d)) << " ".length());
        constants[204] = (((0x25 ^ 0x34) << (" ".length() << " ".length())) + (134 + 81 - 186 + 122) - (179 + 76 - 221 + 153) + (59 + 138 - 141 + 83));
        constants[205] = ((0x2c ^ 7) << (" ".length() << " ".length()));
        constants[206] = ((0x62 ^ 0x69) << (" ".length() << (" ".length() << " ".length())));
        constants[207] = (131 + 0 - 61 + 107);
        constants[208] = (((0x8d ^ 0xb0) << (" ".length() << " ".length()) ^ 39 + 142 - 129 + 121) << " ".length());
        constants[209] = ((0x32 ^ 0x1f) << (" ".length() << " ".length()));
        constants[210] = ((0x3c ^ 0x31) << " ".length()) + (0x81 ^ 0xbc) - ((0x4e ^ 0x49) << "   ".length()) + ((0x8a ^ 0xc1) << " ".length());
        constants[211] = ((((0x81 ^ 0x9e) ^ (0x3f ^ 0x2e) << (" ".length() << " ".length())) << " ".length()));
        constants[212] = (7 + 71 - 36 + 115 + (0x2b ^ 0x46) - ((0x94 ^ 0xad) << " ".length()) + (0x54 ^ 0x4b));
        constants[213] = ((((0x3f ^ 0x6c) ^ (0x58 ^ 0x49) << (" ".length() << " ".length())) << "   ".length()));
        constants[214] = (101 + 67 - (-15) + 2);
        constants[215] = ((0x1c ^ 0x41) << " ".length());
        constants[216] = ((0xb ^ 0x24) << (" ".length() << " ".length()));
        constants[217] = (141 + 113 - 200 + 135);
        constants[218] = ((0x27 ^ 0x78) << " ".length());
        constants[219] = (((0xd3 ^ 0xc0) << "   ".length()) + ((0x6e ^ 0x69) << (" ".length() << (" ".length() << " ".length()))) - (143 + 68 - 98 + 144) + ((0xb2 ^ 0xa5) << "   ".length()));
        constants[220] = ("   ".length() << ("   ".length() << " ".length()));
        constants[221] = (((0x1e ^ 0x23) << " ".length() ^ (0xd9 ^ 0xb8)) << "   ".length());
        constants[222] = (((0xed ^ 0xc0) << (" ".length() << " ".length()) ^ 85 + 48 - (-28) + 10) << "   ".length());
        constants[223] = (8 + 197 - (-24) + 36);
        constants[224] = (((62 + 74 - 19 + 14) ^ (0xf3 ^ 0x90) << " ".length()) << (" ".length() << " ".length()));
        constants[225] = ((0x1f ^ 0x5e) << (" ".length() << " ".length()));
        constants[226] = (((0xb0 ^ 0x85) ^ (0x76 ^ 0x73) << "   ".length()) << "   ".length());
        constants[227] = ((((106 + 17 - (-12) + 12) ^ (0x88 ^ 0x8d) << (0x3f ^ 0x3a)) << (" ".length() << " ".length())));
        constants[228] = (((" ".length() << ("   ".length() << " ".length()) ^ (0xdc ^ 0x91)) << (" ".length() << (" ".length() << " ".length()))));
        constants[229] = (73 + 77 - (-29) + 42);
        constants[230] = (((0x1a ^ 0x6d) ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length()));
        constants[231] = (187 + 40 - 151 + 141);
        constants[232] = ((0x6a ^ 0x11) << " ".length());
        constants[233] = ((0xa7 ^ 0x9a) << (" ".length() << " ".length()));
        constants[234] = (((0x45 ^ 0x28) ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length());
        constants[235] = 32 + 114 - 81 + 114 + ((0x13 ^ 0x62) << " ".length()) - (44 + 218 - 76 + 75) + (0x36 ^ 0x41);
        constants[236] = (((0x5d ^ 0x62) << " ".length()) + ((0x39 ^ 0x36) << (" ".length() << " ".length())) - ((0x79 ^ 0x60) << (" ".length() << " ".length())) + (0xba ^ 0x97) << " ".length());
        constants[237] = ((((0x7e ^ 0x5d) << (" ".length() << " ".length())) + (149 + 30 - (-12) + 30) - (127 + 206 - 280 + 154) + (0x27 ^ 0x70)));
        constants[238] = (((0xb7 ^ 0x98) << (" ".length() << " ".length()) ^ 41 + 136 - 9 + 11) << (" ".length() << (" ".length() << " ".length())));
        constants[239] = (168 + 124 - 287 + 192);
        constants[240] = 61 + 85 - 113 + 98 + ((0xa ^ 0x67) << " ".length()) - ((0x55 ^ 0x20) << " ".length()) + ((0x86 ^ 0x9d) << (" ".length() << " ".length()));
        constants[241] = (((0x2c ^ 0x23) + (" ".length() << ("   ".length() << " ".length())) - (-(0x2f ^ 0x24)) + (76 + 93 - 45 + 25)));
        constants[242] = (((((22 + 113 - 10 + 2) << " ".length()) ^ 73 + 39 - 46 + 65) << "   ".length()));
        constants[243] = (((0xe2 ^ 0x95) << " ".length()) + ((114 + 80 - (-25) + 18) << (" ".length() << " ".length())) - ((179 + 89 - 209 + 126) << " ".length()) + (108 + 53 - 116 + 140));
        constants[244] = (((0x35 ^ 0x7a) << "   ".length()) + (423 + 169 - 463 + 306) - (453 + 165 - 350 + 189) + (2662 + 2716 - 4647 + 2160) << (" ".length() << " ".length()));
        constants[245] = (-" ".length());
        constants[246] = ((0x7e ^ 0x2b) << (" ".length() << " ".length()));
        constants[247] = (((0x74 ^ 0x5b) << " ".length()) + (0xe7 ^ 0x82) - ((0xa3 ^ 0xb2) << "   ".length()) + ((0xac ^ 0x99) << " ".length()) << " ".length());
        constants[248] = (((347724 + 137856 - 423747 + 581242) << "   ".length()) + ((502832 + 732479 - (-513776) + 508520) << " ".length()) - (1162803 + 7212727 - 2314353 + 1581462) + ((982969 + 945288 - 1799942 + 1659300) << " ".length()) << " ".length());
        constants[249] = (((0xc8 ^ 0xaf) << " ".length()) + (30 + 184 - 142 + 157) - ((0xf9 ^ 0xa4) << (" ".length() << " ".length())) + (("   ".length() << ("   ".length() << " ".length()))) << (" ".length() << (" ".length() << (" ".length() << " ".length()))));
        constants[250] = ((8626 + 14059 - (-13745) + 29105) << (" ".length() << "   ".length()));
        constants[251] = (10807411 + 11938051 - 18869197 + 12689914 + (1539457 + 3715560 - 1978918 + 1063532 << " ".length()) - (686332 + 1140825 - 387273 + 592631 << "   ".length()) + (3165222 + 806134 - 1621297 + 1545888 << " ".length()));
        constants[252] = ((((0xf1 ^ 0xb4) << " ".length()) + (149 + 217 - 156 + 15) - ((0x91 ^ 0xba) << "   ".length()) + ((0xb0 ^ 0x8b) << (" ".length() << " ".length())) << (" ".length() << "   ".length())));
        constants[253] = (124 + 188 - 167 + 110);
        constants[254] = ((0x38 ^ 0x21) << "   ".length());
        constants[255] = ((132 + 344 - 370 + 519) << (" ".length() << (" ".length() << " ".length())));
        constants[256] = (((0x59 ^ 0x28) ^ (0x62 ^ 0x7f) << (" ".length() << " ".length())) << ("   ".length() << " ".length()));
        constants[257] = ((1711 + 1866 - 452 + 208) << " ".length());
    }

    /**
     * Each comparison helper below wraps a single operator or null check, so calls read as the
     * plain comparison.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object object) {
        return (object != null);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return (n != 0);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNegative(int n) {
        return (n < 0);
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Resets every static field to its Java default and drops the singleton. After this,
     * constants, tileXs, tileYs and serverList are null, so cinitclone must run again before
     * pickRandomFn, paint, or any method that reads the tables.
     */
    public static void clears() {
        instance = null;
        bgImage = null;
        markerImage = null;
        cursorImage = null;
        bgWidth = 0;
        bgHeight = 0;
        cursorX = 0;
        cursorY = 0;
        selectedTile = 0;
        tickCounter = 0;
        targetScrollX = 0;
        targetScrollY = 0;
        scrollDeltaX = 0;
        scrollDeltaY = 0;
        scrollFracX = 0;
        scrollFracY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        highlightedTile = 0;
        tileOffsetX = 0;
        min = 0;
        tileXs = null;
        tileYs = null;
        previousTile = 0;
        isConnected = false;
        handshakeOk = false;
        serverList = null;
        helloSent = false;
        constants = null;
    }
}
