/*
 * Shows a horizontal row of selectable items along the bottom of the screen, driven by keys or by
 * touch drags, taps and swipes, and also runs a loop that fetches an item table from a server.
 * setItems loads and lays out a list, update reads input once per frame, scrollStep advances the
 * fling, the easing and the activation countdown, and paint draws the row shifted by the shared
 * scroll offset. The scroll offsets, limits and constant table are static, so all instances share
 * them. handle rebuilds the row after a delete, and pollServer repeats socket exchanges until the
 * downloaded table is parsed and stored.
 */
package app.net5;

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
 * Implements Callback so that a preview entry whose owner is not the World instance has its action
 * and data passed to handle on this popup.
 */
public final class Popup implements app.net5.Callback {
    /**
     * While false, update does nothing; it is cleared on close, on a release outside the row and
     * when the activation countdown ends.
     */
    public boolean active;
    private ServerResponses items;
    /**
     * Index into items; intConstants[8], which is minus one, means nothing is selected, the start
     * state on touch screens.
     */
    public int selected;
    /**
     * Left edge of the first item in row coordinates, centred by setItems and never below one.
     */
    private int originX;
    private int baseY;
    /**
     * The row runs along x, so this value is the horizontal step between items and the width that
     * labels are wrapped to.
     */
    private int itemHeight;
    /**
     * Vertical size of a cell, used to centre label lines and as the height of the pointer hit
     * box.
     */
    private int cellHeight;
    /**
     * Current top y of the row; scrollStep moves it down toward baseY whenever it lies below it on
     * screen.
     */
    private int scrollY;
    /**
     * Scroll position the row is heading to, clamped to 0..maxScroll except when a tap copies
     * displayPos into it.
     */
    private static int targetPos;
    /**
     * Scroll position actually drawn; a drag may carry it past either end, and scrollStep eases it
     * back toward targetPos.
     */
    private static int displayPos;
    /**
     * Largest scroll position, zero when the whole row fits on screen.
     */
    private static int maxScroll;
    private static int flingSpeed;
    private ScreenItem cursorItem = new ScreenItem(Texts.cursorLabel, intConstants[0]);
    private ScreenItem toolbar;
    /**
     * Delete entry for the selected label, rebuilt on every update in hint mode; the select key
     * acts on the one built by the previous update.
     */
    private ScreenItem preview;
    private static Image itemIcon;
    private static Image selectedIcon;
    /**
     * While true, the close key, the toolbar and outside releases do not close the popup.
     */
    boolean ready;
    /**
     * When set, closing the popup first sends a packet to the server and then clears it.
     */
    public boolean pendingAction;
    /**
     * Width of the pointer hit box, capped at the screen width less two.
     */
    private int contentHeight;
    /**
     * Frames the pointer has been held during the current drag; past intConstants[11] a still
     * pointer selects the item beneath it.
     */
    private int animFrame;
    /**
     * Pointer x at press; replaced by intConstants[15] once a hold has selected, so the hold check
     * stops matching the pointer.
     */
    private int touchAnchor;
    /**
     * Recent pointer x values, newest at index 0, shifted by one slot on each dragged frame.
     */
    private int[] positionHistory;
    private boolean dragging;
    /**
     * True when a press interrupted a moving fling; such a drag neither selects on hold nor starts
     * a new fling on release.
     */
    private boolean flinging;
    /**
     * Countdown run by scrollStep; when it reaches zero the popup closes and the selected item is
     * activated.
     */
    private int bounceCount;
    /**
     * Fling speed scaled by intConstants[19]; scrollStep moves targetPos by velocity /
     * intConstants[19] per call.
     */
    private int velocity;
    /**
     * Frames left during which a release outside the row does not close the popup; counted down by
     * update.
     */
    public byte cooldown;
    private int delta;
    /**
     * Fractional remainder of the easing step, carried between scrollStep calls.
     */
    private int subPixel;
    /**
     * pollServer loops while this is true and clears it after storing a fully parsed item table.
     */
    public static boolean dataLoaded;
    /**
     * Result of testing the server's first reply line; while false, each connection sends the
     * handshake text first.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed names from each successful server reply, appended after any already
     * present.
     */
    public static ServerResponses messageList;
    /**
     * Set once a handshake has been sent; until then each polling pass shows the quit prompt
     * first.
     */
    public static boolean sessionOpen;
    /**
     * Shared numeric table filled by initConstants; nearly every threshold, key index and offset
     * in this class is read from it.
     */
    private static int[] intConstants;

    
    static {
        // The static setup must finish before any instance exists, because the cursorItem field
        // initialiser already indexes intConstants.
        Static.regClass(39);
        cinitclone();
    }

    
    public static void cinitclone()
    {
        // The table is built first since the icon loading and every later method depend on it;
        // cinitclone can run again after clears to restore the statics.
        initConstants();
        itemIcon = GameCanvas.loadImage(StringDecoder.decode(""));
        selectedIcon = GameCanvas.loadImage(StringDecoder.decode(""));
        messageList = new ServerResponses();
    }

    
    public Popup() {
        ScreenItem toolbarItem;
        // Touch screens get no toolbar; otherwise it is placed near the bottom-right corner,
        // shifted by GameRunner.yOffset.
        if (nonZero(GameCanvas.touchEnabled ? 1 : 0)) {
            toolbarItem = null;
            "".length(); 
            if (null != null) throw null;
        } else {
            toolbarItem = new ScreenItem(Texts.toolbarLabel, intConstants[0], GameCanvas.screenWidth - intConstants[1], GameCanvas.screenHeight - GameRunner.yOffset + intConstants[2]);
        }
        toolbar = toolbarItem;
        preview = null;
        // Three slots, because the fling on release sums differences over indices 0 to 2, so a
        // shorter array would index past its end.
        positionHistory = new int[intConstants[3]];
    }

    public final void setItems(ServerResponses items) {
        // Both flags, any open dialog and the server connection are reset even when the new list
        // is empty.
        ready = intConstants[0] != 0;
        pendingAction = intConstants[0] != 0;
        Dialog.current = null;
        ServerConnection.reset();
        // An empty list returns here, leaving the previous items, selection and active flag as
        // they were.
        if (nonZero(items.size())) {
            this.items = items;
            itemHeight = intConstants[4];
            cellHeight = intConstants[4];
            int i = intConstants[0];
            "".length();
            if (-((0x52 ^ 0x55) << (" ".length() << " ".length()) ^ "   ".length() << "   ".length()) > 0) return;
            while (!isAtLeast(i, items.size())) {
                ScreenItem item = (ScreenItem) items.elementAt(i);
                // Labels wider than an item less an intConstants[5] margin are wrapped into lines;
                // narrower ones leave lines as it was, and paint then draws the label itself.
                if (isGreater(BitmapFont.font10.measureWidth(item.label), this.itemHeight - intConstants[5])) {
                    item.lines = BitmapFont.font10.wrapLines(item.label, this.itemHeight - intConstants[5]);
                }
                i++;
            }
            // Centres the row: a 240-pixel screen with three items 60 wide gives (240-180)/2 = 30;
            // a row wider than the screen gives a negative value, raised to one on the next line.
            this.originX = (GameCanvas.screenWidth - items.size() * this.itemHeight) / intConstants[6];
            if (isLess(this.originX, intConstants[2])) this.originX = intConstants[2];
            // The row rests above the bottom baseline; touch screens lift it a few pixels more.
            this.baseY = GameCanvas.screenHeight - this.cellHeight - (Drawing.baseline + intConstants[2]);
            if (nonZero(GameCanvas.touchEnabled ? 1 : 0)) this.baseY -= intConstants[3];
            this.scrollY = this.baseY;
            this.active = intConstants[2] != 0;
            this.selected = intConstants[0];
            // Five items 60 wide on a 240-pixel screen give 300-240 = 60; a row that fits gives a
            // negative value, which is clamped to zero.
            if (isNegative(maxScroll = this.items.size() * this.itemHeight - GameCanvas.screenWidth)) maxScroll = intConstants[0];
            targetPos = intConstants[0];
            displayPos = intConstants[0];
            flingSpeed = intConstants[7];
            // Hit width is the row width less one, capped so the box never extends past the screen
            // width less two.
            this.contentHeight = items.size() * this.itemHeight - intConstants[2];
            if (isGreater(this.contentHeight, GameCanvas.screenWidth - intConstants[6])) this.contentHeight = GameCanvas.screenWidth - intConstants[6];
            // On touch screens nothing starts selected, so a hold or tap has to pick an item.
            if (nonZero(GameCanvas.touchEnabled ? 1 : 0)) this.selected = intConstants[8];
        }
    }

    public final void update() {
        // The key branches are tested in a fixed order, back keys, forward keys, select, cursor
        // key, then close, and only the first pressed one acts in a frame.
        if (nonZero(this.active ? 1 : 0)) {
            if (isPositive(this.cooldown)) this.cooldown -= intConstants[2];
            int moved = intConstants[0];
            // keyDown indices intConstants[6] and intConstants[9] move back and intConstants[5]
            // and intConstants[10] move forward; their handlers are at the end of this chain.
            if (isZero(GameCanvas.keyDown[intConstants[6]] ? 1 : 0) && isZero(GameCanvas.keyDown[intConstants[9]] ? 1 : 0)) {
                if (isZero(GameCanvas.keyDown[intConstants[5]] ? 1 : 0) && isZero(GameCanvas.keyDown[intConstants[10]] ? 1 : 0)) {
                    // Select acts on the preview delete entry when one exists; otherwise it sets
                    // the countdown to two, so the second scrollStep after this activates the
                    // selected item.
                    if (nonZero(GameCanvas.keyDown[intConstants[11]] ? 1 : 0)) {
                        if (isNotNull(this.preview)) {
                            if (isPositive(this.preview.action)) {
                                // A preview owned by the World instance goes to World.onAction;
                                // any other owner goes to handle here.
                                if (isSame(this.preview.owner, World.getInstance())) {
                                    World.getInstance().onAction(this.preview.action, this.preview.data);
                                    "".length();
                                    if (" ".length() << " ".length() <= " ".length()) return;
                                } else {
                                    this.handle(this.preview.action, this.preview.data);
                                    "".length();
                                    if (-(126 + 61 - 61 + 1 ^ (0x59 ^ 0x22)) > 0) return;
                                }
                            }
                        } else {
                            this.bounceCount = intConstants[6];
                            "".length();
                            if (-(0x4f ^ 0x4b) > 0) return;
                        }
                    } else if (nonZero(GameCanvas.keyDown[intConstants[12]] ? 1 : 0)) {
                        // The cursor key runs cursorItem's action when it is positive; otherwise
                        // it too starts the activation countdown.
                        if (isPositive(this.cursorItem.action)) {
                            this.handle(this.cursorItem.action, this.cursorItem.data);
                            "".length();
                            if (" ".length() << " ".length() > "   ".length()) return;
                        } else {
                            this.bounceCount = intConstants[6];
                            "".length();
                            if ("   ".length() <= 0) return;
                        }
                    } else if (isZero(this.ready ? 1 : 0) && (!isZero(GameCanvas.keyDown[intConstants[13]] ? 1 : 0) || nonZero(GameRunner.isInteractable(this.toolbar) ? 1 : 0))) {
                        this.active = intConstants[0] != 0;
                        ServerConnection.reset();
                        if (nonZero(this.pendingAction ? 1 : 0)) {
                            PacketSender.getInstance().sendQuad((byte) intConstants[2], Player.getInstance().character.profile.id, GameCanvas.currentZone.id, intConstants[0]);
                            this.pendingAction = intConstants[0] != 0;
                            "".length();
                            if (" ".length() << (" ".length() << " ".length()) <= 0) return;
                        }
                    }
                } else {
                    moved = intConstants[2];
                    // Forward wraps past the last item to index 0.
                    this.selected += intConstants[2];
                    if (isGreater(this.selected, this.items.size() - intConstants[2])) {
                        this.selected = intConstants[0];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) return;
                    }
                }
            } else {
                moved = intConstants[2];
                // Back wraps from index 0 to the last item.
                this.selected -= intConstants[2];
                if (isNegative(this.selected)) this.selected = this.items.size() - intConstants[2];
            }
            // The preview is dropped every frame and rebuilt only in non-touch hint mode, when the
            // selected label matches a Menu link of type intConstants[6]; the delete entry carries
            // that link to handle.
            this.preview = null;
            if (nonZero(World.hintMode ? 1 : 0) && isZero(GameCanvas.touchEnabled ? 1 : 0)) {
                Exception errorA = null;
                Exception errorB = null;
                if (notEquals(this.selected, intConstants[8])) {
                    ScreenItem item = (ScreenItem) this.items.elementAt(this.selected);
                    ServerLink link;
                    if (isNotNull(link = Menu.getInstance().findItem(item.label)) && intEquals(link.type, intConstants[6])) {
                        this.preview = new ScreenItem(Texts.deleteLabel, this, intConstants[14], link);
                    }
                }
            }
            if (nonZero(moved)) {
                // Puts the selection near the centre: index 3 with items 60 wide on a 240-pixel
                // screen gives 180+60-120 = 120, cut to maxScroll, and a negative result is then
                // raised to zero.
                if (isGreater(targetPos = this.selected * this.itemHeight + this.itemHeight - GameCanvas.screenWidth / intConstants[6], maxScroll)) targetPos = maxScroll;
                if (isNegative(targetPos)) targetPos = intConstants[0];
                // Wrapping to the first or last item jumps the drawn position at once instead of
                // easing across the whole row.
                if (!notEquals(this.selected, this.items.size() - intConstants[2]) || isZero(this.selected)) displayPos = targetPos;
            }
            // A release outside the row closes the popup when no drag is active, ready is clear
            // and the cooldown has run out; the release is consumed, but key states are not
            // cleared on this path.
            if (isNonPositive(this.cooldown) && isZero(this.ready ? 1 : 0) && nonZero(GameCanvas.pointerReleased ? 1 : 0) && isZero(GameCanvas.isHit(this.originX, this.baseY, this.contentHeight, this.cellHeight) ? 1 : 0) && isZero(this.dragging ? 1 : 0)) {
                this.animFrame = this.touchAnchor = intConstants[0];
                this.dragging = intConstants[0] != 0;
                this.active = intConstants[0] != 0;
                GameCanvas.pointerReleased = intConstants[0] != 0;
                "".length();
                if (-" ".length() >= " ".length()) return;
            } else {
                int nextIdx;
                int flag;
                if (nonZero(GameCanvas.pointerPressed ? 1 : 0)) {
                    // A press on the row starts a drag; history is filled so the first step is
                    // zero, and a press during a fling is recorded and stops the fling.
                    if (isZero(this.dragging ? 1 : 0) && nonZero(GameCanvas.isHit(this.originX, this.baseY, this.contentHeight, this.cellHeight) ? 1 : 0)) {
                        nextIdx = intConstants[0];
                        "".length();
                        if (-" ".length() >= " ".length()) return;
                        // Start of a drag: every history slot holds the current pointer position
                        while (!isAtLeast(nextIdx, this.positionHistory.length)) {
                            this.positionHistory[nextIdx] = GameCanvas.pointerX;
                            nextIdx++;
                        }
                        this.touchAnchor = GameCanvas.pointerX;
                        this.dragging = intConstants[2] != 0;
                        if (nonZero(this.velocity)) {
                            flag = intConstants[2];
                            "".length();
                            if (" ".length() << " ".length() < 0) return;
                        } else {
                            flag = intConstants[0];
                        }
                        this.flinging = (flag & 1) != 0;
                        this.velocity = intConstants[0];
                        "".length();
                        if (-" ".length() >= 0) return;
                    } else if (nonZero(this.dragging ? 1 : 0)) {
                        this.animFrame += intConstants[2];
                        // Holding still past intConstants[11] frames selects the item under the
                        // pointer: with targetPos 60, pointer x 100, originX 1 and items 60 wide,
                        // (60+100-1)/60 = 2.
                        if (isGreater(this.animFrame, intConstants[11]) && intEquals(this.touchAnchor, GameCanvas.pointerX) && isZero(this.flinging ? 1 : 0)) {
                            this.touchAnchor = intConstants[15];
                            this.selected = (targetPos + GameCanvas.pointerX - this.originX) / this.itemHeight;
                        }
                        int step;
                        // Any movement since the previous frame clears the selection, so a moving
                        // drag never activates an item.
                        if (nonZero(step = GameCanvas.pointerX - this.positionHistory[intConstants[0]]) && notEquals(this.selected, intConstants[8])) this.selected = intConstants[8];
                        int nextIdx2 = this.positionHistory.length - intConstants[2];
                        "".length();
                        if (-" ".length() != -" ".length()) return;
                        // Shifts the history one slot toward the end, dropping the oldest value,
                        // before the current x is stored at index 0.
                        while (!isNonPositive(nextIdx2)) {
                            this.positionHistory[nextIdx2] = this.positionHistory[nextIdx2 - intConstants[2]];
                            nextIdx2--;
                        }
                        this.positionHistory[intConstants[0]] = GameCanvas.pointerX;
                        // targetPos follows the finger but stays in range, while displayPos may
                        // overshoot; scrollStep eases it back after release.
                        if (isNegative(targetPos -= step)) targetPos = intConstants[0];
                        if (isGreater(targetPos, maxScroll)) targetPos = maxScroll;
                        // Dragging past either end moves at half speed
                        if (!isNonNegative(displayPos) || isGreater(displayPos, maxScroll)) step /= intConstants[6];
                        displayPos -= step;
                    }
                }
                // A release ends the drag in one of three ways: a short tap selects and starts a
                // longer countdown, a finished hold activates on the next step, otherwise the row
                // snaps back from overshoot or starts a fling.
                if (nonZero(GameCanvas.pointerReleased ? 1 : 0) && nonZero(this.dragging ? 1 : 0)) {
                    int step = GameCanvas.pointerX - this.positionHistory[intConstants[0]];
                    GameCanvas.pointerReleased = intConstants[0] != 0;
                    // A tap moved less than intConstants[16] both in the last frame and since the
                    // press; targetPos takes the drawn position so the chosen index matches what
                    // is on screen.
                    if (isLess(Geometry.abs(step), intConstants[16]) && isLess(Geometry.abs(GameCanvas.pointerX - this.touchAnchor), intConstants[16]) && isZero(this.flinging ? 1 : 0)) {
                        this.velocity = intConstants[0];
                        targetPos = displayPos;
                        this.touchAnchor = intConstants[15];
                        this.selected = (targetPos + GameCanvas.pointerX - this.originX) / this.itemHeight;
                        this.animFrame = intConstants[0];
                        this.bounceCount = intConstants[17];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) return;
                    } else if (notEquals(this.selected, intConstants[8]) && isGreater(this.animFrame, intConstants[11])) {
                        this.animFrame = intConstants[0];
                        this.bounceCount = intConstants[2];
                        "".length();
                        if (null != null) return;
                    } else if (intEquals(this.selected, intConstants[8]) && isZero(this.flinging ? 1 : 0)) {
                        // Overshoot past either end only moves targetPos to that end; the easing
                        // then brings displayPos back.
                        if (isNegative(displayPos)) {
                            targetPos = intConstants[0];
                            "".length();
                            if (((0xa6 ^ 0xb3) << " ".length() & ~((0x91 ^ 0x84) << " ".length())) <= -" ".length()) return;
                        } else if (isGreater(displayPos, maxScroll)) {
                            targetPos = maxScroll;
                            "".length();
                            if (" ".length() << " ".length() < " ".length() << " ".length()) return;
                        } else {
                            int sum;
                            // The three differences telescope to pointerX minus
                            // positionHistory[2]. Travel beyond either threshold gives a fixed
                            // velocity of magnitude intConstants[17] times intConstants[19],
                            // opposite in sign, so a rightward swipe lowers targetPos and the
                            // content follows the finger; smaller travel gives no fling.
                            if (isGreater(sum = GameCanvas.pointerX - this.positionHistory[intConstants[0]] + (this.positionHistory[intConstants[0]] - this.positionHistory[intConstants[2]]) + (this.positionHistory[intConstants[2]] - this.positionHistory[intConstants[6]]), intConstants[17])) {
                                nextIdx = intConstants[17];
                                "".length();
                                if (((0xdd ^ 0xac ^ (0x8b ^ 0x9c) << (" ".length() << " ".length())) << " ".length() & (((0xe2 ^ 0xa5 ^ (0x4d ^ 0x78) << " ".length()) << " ".length() ^ -" ".length()))) != 0) return;
                            } else if (isLess(sum, intConstants[18])) {
                                nextIdx = intConstants[18];
                                "".length();
                                if ("   ".length() <= " ".length() << " ".length()) return;
                            } else {
                                nextIdx = intConstants[0];
                            }
                            this.velocity = (-nextIdx) * intConstants[19];
                        }
                    }
                    // Whatever the outcome, the drag ends and the release is consumed.
                    this.dragging = intConstants[0] != 0;
                    this.animFrame = intConstants[0];
                    GameCanvas.pointerReleased = intConstants[0] != 0;
                }
                // Key buffers are cleared after every frame that reaches here, so each press is
                // acted on only once.
                GameCanvas.clearKeys();
                GameCanvas.clearKeyStates();
            }
        }
    }

    public final void paint(Graphics graphics) {
        try {
            // Undoes any existing translation, then shifts by -displayPos so item positions can be
            // written in row coordinates.
            graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
            graphics.translate(-displayPos, intConstants[0]);
            // Touch and key layouts differ only in the key layout drawing icons and text
            // intConstants[21] pixels higher.
            if (nonZero(GameCanvas.touchEnabled ? 1 : 0)) {
                int idx = intConstants[0];
                "".length();
                if (" ".length() << " ".length() <= " ".length()) return;
                for (; !isAtLeast(idx, this.items.size()); ++idx) {
                    if (intEquals(idx, this.selected)) {
                        // Only the selected index uses selectedIcon; with selected at minus one on
                        // touch screens, every item uses itemIcon.
                        graphics.drawImage(selectedIcon, this.originX + idx * this.itemHeight + intConstants[2], this.scrollY + intConstants[2], intConstants[0]);
                        "".length();
                        if (" ".length() << " ".length() <= 0) return;
                    } else {
                        graphics.drawImage(itemIcon, this.originX + idx * this.itemHeight + intConstants[2], this.scrollY + intConstants[2], intConstants[0]);
                    }
                    String[] labels;
                    // Uses the wrapped lines when setItems or handle produced them, otherwise the
                    // label as a single line.
                    if (isNull(labels = ((ScreenItem) this.items.elementAt(idx)).lines)) labels = new String[]{((ScreenItem) this.items.elementAt(idx)).label};
                    int offset = this.scrollY + (this.cellHeight - labels.length * intConstants[20]) / intConstants[6] + intConstants[2];
                    int row = intConstants[0];
                    "".length();
                    if (null != null) return;
                    while (!isAtLeast(row, labels.length)) {
                        if (nonZero(World.hintMode ? 1 : 0)) {
                            if (nonZero(Menu.getInstance().hasLabel(labels[row]) ? 1 : 0)) {
                                // In hint mode, labels known to Menu blink by switching to font12
                                // for part of each intConstants[17]-tick cycle of
                                // GameCanvas.idleTicks.
                                if (isGreater(GameCanvas.idleTicks % intConstants[17], intConstants[11])) {
                                    BitmapFont.font12.drawText(graphics, labels[row], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], offset + row * intConstants[20], intConstants[6]);
                                    "".length();
                                    if ("   ".length() < " ".length() << " ".length()) return;
                                } else {
                                    BitmapFont.font10.drawText(graphics, labels[row], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], offset + row * intConstants[20], intConstants[6]);
                                    "".length();
                                    if (null != null) return;
                                }
                            } else {
                                BitmapFont.font10.drawText(graphics, labels[row], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], offset + row * intConstants[20], intConstants[6]);
                                "".length();
                                if (" ".length() << " ".length() <= 0) return;
                            }
                        } else {
                            BitmapFont.font10.drawText(graphics, labels[row], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], offset + row * intConstants[20], intConstants[6]);
                        }
                        ++row;
                    }
                }
                "".length();
                if (null != null) return;
            } else {
                int idx = intConstants[0];
                "".length();
                if ((6 ^ 0x45 ^ (0x98 ^ 0xbb) << " ".length()) <= 0) return;
                for (; !isAtLeast(idx, this.items.size()); ++idx) {
                    if (intEquals(idx, this.selected)) {
                        graphics.drawImage(selectedIcon, this.originX + idx * this.itemHeight + intConstants[2], this.scrollY + intConstants[2] - intConstants[21], intConstants[0]);
                        "".length();
                        if (-" ".length() >= ((2 ^ 0x2f) & ~(0x83 ^ 0xae))) return;
                    } else {
                        graphics.drawImage(itemIcon, this.originX + idx * this.itemHeight + intConstants[2], this.scrollY + intConstants[2] - intConstants[21], intConstants[0]);
                    }
                    String[] labels;
                    if (isNull(labels = ((ScreenItem) this.items.elementAt(idx)).lines)) labels = new String[]{((ScreenItem) this.items.elementAt(idx)).label};
                    int nextIdx = this.scrollY + (this.cellHeight - labels.length * intConstants[20]) / intConstants[6] + intConstants[2] - intConstants[21];
                    int nextIdx2 = intConstants[0];
                    "".length();
                    if (-" ".length() >= 0) return;
                    while (!isAtLeast(nextIdx2, labels.length)) {
                        if (nonZero(World.hintMode ? 1 : 0)) {
                            if (nonZero(Menu.getInstance().hasLabel(labels[nextIdx2]) ? 1 : 0)) {
                                if (isGreater(GameCanvas.idleTicks % intConstants[17], intConstants[11])) {
                                    BitmapFont.font12.drawText(graphics, labels[nextIdx2], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], nextIdx + nextIdx2 * intConstants[20], intConstants[6]);
                                    "".length();
                                    if (((0xaa ^ 0x8f) << " ".length() & ~((0x47 ^ 0x62) << " ".length())) != 0) return;
                                } else {
                                    BitmapFont.font10.drawText(graphics, labels[nextIdx2], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], nextIdx + nextIdx2 * intConstants[20], intConstants[6]);
                                    "".length();
                                    if (" ".length() < (" ".length() & ~" ".length())) return;
                                }
                            } else {
                                BitmapFont.font10.drawText(graphics, labels[nextIdx2], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], nextIdx + nextIdx2 * intConstants[20], intConstants[6]);
                                "".length();
                                if (((73 + 110 - 116 + 76 ^ (0x18 ^ 0x31) << (" ".length() << " ".length())) << " ".length() & (((0xc6 ^ 0xc3) << "   ".length() ^ "   ".length()) << " ".length() ^ -" ".length())) < 0) return;
                            }
                        } else {
                            BitmapFont.font10.drawText(graphics, labels[nextIdx2], this.originX + idx * this.itemHeight + this.itemHeight / intConstants[6] - intConstants[6], nextIdx + nextIdx2 * intConstants[20], intConstants[6]);
                        }
                        ++nextIdx2;
                    }
                }
            }
            // Resets the translation so later drawing on the same Graphics starts from the screen
            // origin.
            graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        "".length();
        if (" ".length() >= " ".length() << " ".length()) return;
    }

    public final void scrollStep() {
        // A fling moves targetPos by velocity / intConstants[19] per call, so a swipe's first step
        // moves intConstants[17] pixels; within range the drawn position follows exactly, while at
        // an end targetPos stops and the easing below takes over.
        if (nonZero(this.velocity) && isZero(this.dragging ? 1 : 0)) {
            if (isNegative(targetPos += this.velocity / intConstants[19])) {
                targetPos = intConstants[0];
                "".length();
                if ("   ".length() <= " ".length()) return;
            } else if (isGreater(targetPos, maxScroll)) {
                targetPos = maxScroll;
                "".length();
                if (" ".length() < " ".length()) return;
            } else {
                displayPos = targetPos;
            }
            // Velocity keeps intConstants[22]/intConstants[17] of itself each call and is zeroed
            // once it lies strictly between intConstants[23] and intConstants[19], which ends the
            // fling.
            this.velocity = this.velocity * intConstants[22] / intConstants[17];
            if (isLess(this.velocity, intConstants[19]) && isGreater(this.velocity, intConstants[23])) this.velocity = intConstants[0];
        }
        // Ease the displayed position towards the target using a fixed-point remainder
        if (notEquals(displayPos, targetPos) && isZero(this.dragging ? 1 : 0)) {
            // Subtraction binds before the shift, so the gap is multiplied by four; adding it to
            // subPixel and shifting right by four moves displayPos a quarter of the gap. A gap of
            // 40 gives 160 and a move of 10, and the bits below the shift stay in subPixel.
            this.delta = targetPos - displayPos << intConstants[6];
            this.subPixel += this.delta;
            displayPos += this.subPixel >> intConstants[9];
            this.subPixel &= intConstants[24];
        }
        // scrollY moves toward baseY by half the gap, at least one pixel per call: a gap of 20
        // moves 10, 5, 2, 1, 1, 1.
        if (isGreater(this.scrollY, this.baseY)) {
            int step;
            if (isLess(step = this.scrollY - this.baseY >> intConstants[2], intConstants[2])) step = intConstants[2];
            this.scrollY -= step;
        }
        // flingSpeed halves each call; a negative value would settle at minus one under the
        // arithmetic shift, so it is set to zero instead.
        if (nonZero(flingSpeed) && isNegative(flingSpeed >>= intConstants[2])) flingSpeed = intConstants[0];
        // While the countdown runs, hint mode is switched off each call; at zero the popup closes
        // and the selected item is activated when an index is selected.
        if (isPositive(this.bounceCount)) {
            this.bounceCount -= intConstants[2];
            World.hintMode = intConstants[0] != 0;
            if (isZero(this.bounceCount)) {
                this.active = intConstants[0] != 0;
                ScreenItem item;
                if (isNonNegative(this.selected) && isNotNull(item = (ScreenItem) this.items.elementAt(this.selected))) item.activate();
            }
        }
    }

    
    @Override
    public final void handle(int event, Object data) {
        // Only the delete event carried by the preview entry is handled; any other event is
        // ignored.
        if (intEquals(event, intConstants[14])) {
            ServerLink link = (ServerLink) data;
            // Rebuilds the row from Menu after removing the link: one entry per remaining link
            // with its index as data, then the add and back entries, so the list always has at
            // least two items.
            this.items.removeAllElements();
            Menu.getInstance().removeLabel(link.name);
            Menu.getInstance().items.removeElement(link);
            "".length();
            int i2 = intConstants[0];
            "".length();
            if ("   ".length() != "   ".length()) return;
            while (!isAtLeast(i2, Menu.getInstance().items.size())) {
                ServerLink other = (ServerLink) Menu.getInstance().items.elementAt(i2);
                this.items.addElement(new ScreenItem(other.name, null, intConstants[25], new Integer(i2)));
                ++i2;
            }
            this.items.addElement(new ScreenItem(Texts.addLabel, null, intConstants[26], null));
            this.items.addElement(new ScreenItem(Texts.backLabel, null, intConstants[27], null));
            i2 = intConstants[0];
            "".length();
            if (-" ".length() == " ".length()) return;
            while (!isAtLeast(i2, this.items.size())) {
                ScreenItem item = (ScreenItem) this.items.elementAt(i2);
                if (isGreater(BitmapFont.font10.measureWidth(item.label), itemHeight - intConstants[5])) item.lines = BitmapFont.font10.wrapLines(item.label, itemHeight - intConstants[5]);
                ++i2;
            }
            // Scroll limit and centring are redone for the new length; originX and the hit width
            // keep the values from setItems.
            maxScroll = items.size() * itemHeight - GameCanvas.screenWidth;
            if (isGreater(targetPos = selected * itemHeight + itemHeight - GameCanvas.screenWidth / intConstants[6], maxScroll)) targetPos = maxScroll;
            if (isNegative(targetPos)) targetPos = intConstants[0];
            // As in update, only a selection at the first or last index snaps displayPos;
            // otherwise the easing moves it.
            if (notEquals(this.selected, this.items.size() - intConstants[2]) && !isZero(this.selected)) return;
            displayPos = targetPos;
        }
    }

    // Polls the server until the item data has been received and applied.
    public static void pollServer() {
        // Each pass shows the quit prompt while no handshake has been sent, waits 3120 ms and
        // opens a fresh socket; because the loop runs while dataLoaded is true, a failed pass
        // simply retries.
        try {
            "".length();
            if ("   ".length() != "   ".length()) return;
            while (!isZero(dataLoaded ? 1 : 0)) {
                try {
                    if (isZero(Popup.sessionOpen ? 1 : 0)) GameCanvas.showQuitPrompt();
                    Thread.sleep(3120L);
                    String address = StringDecoder.decode("");
                    int port = intConstants[28];
                    try {
                        Throwable e = null;
                        Object t = null;
                        try {
                            Socket socket = SocketFactory.open(address, port);
                            l2: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on, so the handshake line is sent as soon as
                                    // println returns.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intConstants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake text is sent only until a reply has matched,
                                    // but every connection reads the first reply line and tests it
                                    // again.
                                    if (isZero(Popup.handshakeOk ? 1 : 0)) {
                                        writer.println(MainScreen.handshakeText);
                                        Popup.sessionOpen = intConstants[2] != 0;
                                    }
                                    // If the server closes the stream first, readLine returns null
                                    // and trim throws; the catch further down prints that and
                                    // shows an error before the next pass.
                                    Popup.handshakeOk = reader.readLine().trim().equals(StringDecoder.decode(""));
                                    if (nonZero(Popup.handshakeOk ? 1 : 0)) {
                                        // A matched reply continues with a title line, a line
                                        // count, that many body lines joined with a separator,
                                        // then a footer; the three strings go to
                                        // SplashScreen.responseLines in that order.
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException,
                                        // handled like any other failure of the pass.
                                        int count = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int i = intConstants[0];
                                        "".length();
                                        if (((0x25 ^ 0xa) & ~(0x9f ^ 0xb0)) > 0) return;
                                        while (!isAtLeast(i, count)) {
                                            buffer.append(reader.readLine()).append(StringDecoder.decode(""));
                                            "".length();
                                            ++i;
                                        }
                                        String footer = reader.readLine();
                                        SplashScreen.responseLines.addElement(title);
                                        SplashScreen.responseLines.addElement(buffer.toString());
                                        SplashScreen.responseLines.addElement(footer);
                                        // Next come the record line and a line of names; each name
                                        // is trimmed and appended to messageList.
                                        String data = reader.readLine();
                                        String[] names = CommandDispatcher.splitString(reader.readLine(), StringDecoder.decode(""));
                                        int i2 = intConstants[0];
                                        "".length();
                                        if (null != null) return;
                                        while (!isAtLeast(i2, names.length)) {
                                            messageList.addElement(names[i2].trim());
                                            ++i2;
                                        }
                                        GameCanvas.activeMenu = null;
                                        try {
                                            // Each record splits into fields: index 0 is the name,
                                            // 1 the value, 2 a short code and 3 a byte flag, and a
                                            // record's id is its position. The arrays are replaced
                                            // before parsing, so a bad record leaves them partly
                                            // filled while the error is shown and the pass ends.
                                            String[] records = CommandDispatcher.splitString(data, StringDecoder.decode(""));
                                            GameMidlet.itemNames = new String[records.length];
                                            GameMidlet.itemValues = new String[records.length];
                                            GameMidlet.itemCodes = new short[records.length];
                                            GameMidlet.itemFlags = new byte[records.length];
                                            GameMidlet.itemIds = new int[records.length];
                                            int i3 = intConstants[0];
                                            "".length();
                                            if (((" ".length() << ("   ".length() << " ".length()) ^ (0xe0 ^ 0xa9)) << (" ".length() << " ".length()) & ((" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1e ^ 7)) << (" ".length() << " ".length()) ^ -" ".length())) > "   ".length()) return;
                                            while (!isAtLeast(i3, records.length)) {
                                                String[] fields = CommandDispatcher.splitString(records[i3].trim(), StringDecoder.decode(""));
                                                GameMidlet.itemNames[i3] = fields[intConstants[0]];
                                                GameMidlet.itemValues[i3] = fields[intConstants[2]];
                                                GameMidlet.itemCodes[i3] = Short.parseShort(fields[intConstants[6]]);
                                                GameMidlet.itemFlags[i3] = Byte.parseByte(fields[intConstants[3]]);
                                                GameMidlet.itemIds[i3] = i3;
                                                ++i3;
                                            }
                                            // Only after every record parses is the table saved,
                                            // the record store emptied, the screens rebuilt and
                                            // dataLoaded cleared, which ends the loop once the
                                            // socket is closed.
                                            GameMidlet.saveItems();
                                            RecordStorage.deleteAllRecords();
                                            GameCanvas.initScreens();
                                            GameCanvas.mainMenu.refresh();
                                            Popup.dataLoaded = intConstants[0] != 0;
                                        } catch (Exception e1) {
                                            GameCanvas.showError(StringDecoder.decode(""));
                                            "".length();
                                            if ("   ".length() <= 0) return;
                                            break l2;
                                        }
                                        "".length();
                                        if ("   ".length() == 0) return;
                                    } else {
                                        // On a failed handshake the next line is shown as the
                                        // error text and polling continues.
                                        GameCanvas.showError(reader.readLine());
                                    }
                                } catch (Throwable t3) {
                                    // On any throwable the socket is closed before rethrowing; a
                                    // throwable raised by that close is added as suppressed to the
                                    // first one.
                                    e = t3;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw e;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() > "   ".length()) return;
                            }
                            // After a normal exchange the socket is closed and the loop goes back
                            // to its condition check.
                            continue;
                        } catch (Throwable t4) {
                            if (isNull(e)) {
                                e = t4;
                                "".length();
                                if (" ".length() != " ".length()) return;
                            } else if (notSame(e, t4)) {
                                e.addSuppressed(t4);
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        // Exceptions from an exchange are printed and reported with an error
                        // message, then the loop tries again.
                        e.printStackTrace();
                        GameCanvas.showError(StringDecoder.decode(""));
                    }
                } catch (Exception ex) {
                    // Failures outside the exchange, such as an interrupted sleep, go straight to
                    // the next pass.
                    continue;
                }
                "".length();
                if (" ".length() < -" ".length()) return;
            }
        } catch (Throwable thrown) {
            // Throwables that are not exceptions leave the loop and are rethrown unchecked.
            throw rethrow(thrown);
        }
    }

    private static void initConstants() {
        // Every index read elsewhere in this class, 0 through 28, is assigned here, and the table
        // is rebuilt on each cinitclone call.
        intConstants = new int[29];
        intConstants[0] = ((0x9c ^ 0x99) << "   ".length() ^ (0x31 ^ 8)) << (" ".length() << " ".length()) & (("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7d ^ 0x5c)) << (" ".length() << " ".length()) ^ -" ".length());
        intConstants[1] = 0xde ^ 0x99;
        intConstants[2] = " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = (0x30 ^ 0x3f) << (" ".length() << " ".length());
        intConstants[5] = " ".length() << "   ".length();
        intConstants[6] = " ".length() << " ".length();
        intConstants[7] = (31 + 21 - 26 + 143 ^ (0x57 ^ 0x5c) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        intConstants[8] = -" ".length();
        intConstants[9] = " ".length() << (" ".length() << " ".length());
        intConstants[10] = "   ".length() << " ".length();
        intConstants[11] = 0x58 ^ 0x5d;
        intConstants[12] = "   ".length() << (" ".length() << " ".length());
        intConstants[13] = 0x69 ^ 0x64;
        intConstants[14] = (0x5d ^ 0x20) << "   ".length();
        intConstants[15] = -(995 + 398 - 1021 + 628);
        intConstants[16] = (0x60 ^ 0x41 ^ (0xae ^ 0xa7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        intConstants[17] = (" ".length() << (0xc6 ^ 0xc1) ^ 35 + 111 - 19 + 6) << " ".length();
        intConstants[18] = -(41 + 108 - 81 + 91 ^ 6 + 21 - -26 + 96);
        intConstants[19] = ((0x4f ^ 4) << " ".length() ^ 125 + 51 - 97 + 64) << (" ".length() << " ".length());
        intConstants[20] = (0xbf ^ 0xa6 ^ (0x88 ^ 0x87) << " ".length()) << " ".length();
        intConstants[21] = 0xaa ^ 0xbd;
        intConstants[22] = 0x50 ^ 0x3f ^ (0xb0 ^ 0x83) << " ".length();
        intConstants[23] = -((0x77 ^ 0x70) << (0x6a ^ 0x6f) ^ (0x9e ^ 0xbf) << (" ".length() << " ".length()));
        intConstants[24] = 0x2b ^ 0x24;
        intConstants[25] = 271 + 13 - 263 + 516 + (2002 + 834 - 1353 + 1196 << (" ".length() << " ".length())) - (5872 + 1884 - 6525 + 7154) + (7741 + 6368 - 10046 + 5070);
        intConstants[26] = 362 + 1568 - 1263 + 1212 + (1876 + 2898 - 3545 + 3298) - (173 + 29 - 115 + 1222 << " ".length()) + (1791 + 475 - 589 + 538) << " ".length();
        intConstants[27] = 541 + 350 - 24 + 634 << "   ".length();
        intConstants[28] = 1969 + 1425 - 2544 + 1649 + (554 + 506 - 114 + 425 << " ".length()) - (4398 + 4672 - 4375 + 180) + (1 + 1486 - -19 + 1461) << " ".length();
    }

    /**
     * Comparison helpers used throughout; each wraps a single operator and has no side effects.
     */
    private static boolean intEquals(int x, int y) {
        return x == y;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static boolean isGreater(int x, int y) {
        return x > y;
    }

    private static boolean notSame(Object x, Object y) {
        return x!= y;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isSame(Object x, Object y) {
        return x == y;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean nonZero(int x) {
        return x!= 0;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNonNegative(int x) {
        return x >= 0;
    }

    private static boolean isNegative(int x) {
        return x < 0;
    }

    private static boolean isNonPositive(int x) {
        return x <= 0;
    }

    private static boolean isPositive(int x) {
        return x > 0;
    }

    private static boolean notEquals(int x, int y) {
        return x !=y;
    }

    
    public static void clears()
    {
        // Drops every static, including the constant table, so cinitclone must run again before
        // any Popup is built or used, since nearly every method indexes intConstants.
        targetPos = 0;
        displayPos = 0;
        maxScroll = 0;
        flingSpeed = 0;
        itemIcon = null;
        selectedIcon = null;
        dataLoaded = false;
        handshakeOk = false;
        messageList = null;
        sessionOpen = false;
        intConstants = null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(thrown).
        throw (T) thrown;
    }
}
