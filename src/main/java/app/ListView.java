/*
 * Shows a horizontal strip of fixed-width entries from a ServerResponses list, moved by keys or by
 * pointer drags and flings, and runs a static polling loop that fetches item data from a server.
 * setItems lays out the strip. update reads input each frame and sets the cursor, the target
 * scroll and a countdown. animate eases the drawn scroll towards that target and activates the
 * chosen entry when the countdown ends, and render draws the entries shifted by the drawn scroll.
 * Target scroll, drawn scroll and scroll limit are static, so every instance shares them, while
 * layout and drag state belong to each instance. Most numeric settings come from the constants
 * table, so cinitclone must run before any other member, and clears() undoes it.
 */
package app;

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
 * Also a MessageSink: deliver handles the delete request that the edit-mode popup raises with this
 * view as its owner.
 */
public final class ListView implements MessageSink {
    /**
     * While false, update ignores all input; setItems turns it on, and a finished selection, an
     * outside release or the dismiss key turns it off.
     */
    public boolean active;
    /**
     * Held by reference, so the rebuild in deliver empties and refills the very list passed to
     * setItems; each element is cast to ScreenItem.
     */
    private ServerResponses items;
    /**
     * Index of the highlighted entry, or -1 (constants[8]) when nothing is highlighted, which is
     * both the pointer-device start value and the value a drag sets.
     */
    public int cursor;
    /**
     * Left edge of the first entry, centred on screen but raised to 1 when the entries are wider
     * than the screen.
     */
    private int startX;
    /**
     * Resting top of the strip; animate slides scrollY towards it.
     */
    private int baseY;
    /**
     * Horizontal width given to each entry, 60 after setItems; entry i starts at startX + i *
     * rowHeight.
     */
    private int rowHeight;
    /**
     * Height of the strip, also 60; used for the pointer hit box and for centring label lines
     * vertically.
     */
    private int viewHeight;
    /**
     * Current drawn top of the strip, moved up to baseY by animate.
     */
    private int scrollY;
    /**
     * Target that key moves, taps and flings write, kept within 0..maxScroll; animate eases
     * lastScroll towards it.
     */
    private static int scrollOffset;  // current scroll pixel offset
    /**
     * This is the offset render applies, so it lags behind scrollOffset; during a drag it follows
     * the finger directly and may leave 0..maxScroll.
     */
    private static int lastScroll;    // last computed scroll position
    /**
     * Total entry width minus screen width, floored at 0 in setItems; 5 entries on a 240 px screen
     * give 300 - 240 = 60.
     */
    private static int maxScroll;     // maximum scroll limit
    /**
     * Trace of the halving in animate: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int scrollSpeed;   // scroll speed counter (starts at 50, halves each frame)
    /**
     * Back key target: a positive kind is delivered to this view, and any other kind starts the
     * pendingAction countdown.
     */
    private ScreenItem backItem = new ScreenItem(Labels.backLabel, ListView.constants[0]);
    /**
     * Null on pointer devices; otherwise a soft-key area near the bottom right, and
     * GameRunner.canPlace on it dismisses the view.
     */
    private ScreenItem headerItem;
    /**
     * Delete option that update builds in edit mode for the highlighted server entry; cleared and
     * rebuilt on every active frame.
     */
    private ScreenItem popupItem;
    private static Image arrowUpImage;
    private static Image arrowDownImage;
    /**
     * When true, update skips both the dismiss check and the outside-release check; setItems sets
     * it to false.
     */
    boolean touchEnabled;
    /**
     * When true, dismissing sends one marker packet and then clears this flag; setItems sets it to
     * false.
     */
    public boolean selectable;
    /**
     * Width of the pointer hit box: total entry width minus 1, capped at screen width minus 2 (5
     * entries on 240 px: 299 becomes 238).
     */
    private int scrollLimit;
    /**
     * Frames the pointer has been held during a drag; more than 5 counts as a long press.
     */
    private int dragFrames;
    /**
     * Pointer x at drag start; set to -1000 once a long press has picked an entry, so the release
     * is at least 20 px away and can't also count as a tap.
     */
    private int dragStart;
    /**
     * Last three pointer x values, newest at slot 0, used for per-frame drag deltas and the fling
     * estimate.
     */
    private int[] positionHistory;
    /**
     * True from a press inside the hit box until the release is handled.
     */
    private boolean dragging;
    /**
     * True when the press stopped a running fling; it blocks the tap, long-press pick and
     * new-fling branches for that press.
     */
    private boolean flinging;
    /**
     * Frames left before the cursor's entry is activated, 0 when idle: a tap sets 10, a long-press
     * release 1, the select and back keys 2.
     */
    private int pendingAction;
    /**
     * Fling speed in hundredths of a pixel per frame; animate adds flingVelocity / 100 to
     * scrollOffset.
     */
    private int flingVelocity;
    /**
     * Gap between the target and the drawn scroll, shifted left by 2 for the fixed-point easing.
     */
    private int scrollDelta;
    /**
     * Low 4 bits left over from the fixed-point easing, carried into the next frame.
     */
    private int scrollRemainder;
    /**
     * Frames, counted down by update, during which a release outside the hit box does not close
     * the view.
     */
    public byte repeatCount;
    /** Keeps {@link #runNetworkLoop()} polling while true. */
    public static boolean loaded;
    /** True if the server's last status line matched the expected reply. */
    public static boolean connected;

    /** Trimmed entries received from the server. */
    public static ServerResponses messages;
    /** Set once the client token has been sent. */
    public static boolean updating;
    /**
     * Numeric settings indexed throughout the class; initConstants fills them and clears nulls
     * them.
     */
    private static int[] constants;

    static {
        Static.regClass(39);
        // Runs at class load, so the constants table exists before the backItem initialiser reads
        // constants[0] on first construction.
        cinitclone();
    }

    /**
     * Can be called again after clears() to restore the static state; the constants are built
     * first because every other step and member depends on them.
     */
    public static void cinitclone() {
        initConstants();
        // render draws one of these two images for each entry, depending on whether it is the
        // cursor's.
        arrowUpImage = GameScreen3.loadImage(StringCipher.decrypt(""));
        arrowDownImage = GameScreen3.loadImage(StringCipher.decrypt(""));
        messages = new ServerResponses();
    }
    /**
     * Builds the optional soft-key header item and a three-slot pointer history; layout waits for
     * setItems.
     */
    public ListView() {
        ScreenItem item;
        if(isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
            item = null;
        } else {
            // Without pointer input the header item sits 71 px left of the right edge and 1 px
            // below the top of the soft-key band.
            item = new ScreenItem(Labels.headerLabel, ListView.constants[0], (
                        GameScreen3.screenWidth - ListView.constants[1]), ((
                            GameScreen3.screenHeight - GameRunner.softKeyHeight) + ListView.constants[2]));
        }

        this.headerItem = item;
        this.popupItem = null;
        positionHistory = new int[ListView.constants[3]];
    }
    public final void setItems(ServerResponses items) {
        // Both flags start false, so the dismiss and outside-release checks in update apply and no
        // marker packet is sent.
        touchEnabled = isNonZero(ListView.constants[0]) ? true : false;
        selectable = isNonZero(ListView.constants[0]) ? true : false;
        SpeechBubble.current = null;
        SyncClient9.reset();
        // An empty list leaves every layout field, the cursor and active unchanged.
        if(isNonZero(items.size())) {
            this.items = items;
            rowHeight = ListView.constants[4];
            viewHeight = ListView.constants[4];
            // Labels wider than 52 px (60 minus 8 of padding) get wrapped line arrays, which
            // render stacks vertically.
            for(int i = ListView.constants[0]; !intAtLeast(i, items.size()); ++i) {
                ScreenItem item = (ScreenItem)items.elementAt(i);
                if(intAbove(BitmapFont.fontJ.stringWidth(item.label), rowHeight - ListView.constants[5])) {
                    item.labels = BitmapFont.fontJ.wrapLines(item.label, rowHeight - ListView.constants[5]);
                }
            }

            // Example: 3 entries on a 240 px screen give (240 - 180) / 2 = 30; 5 entries give -30,
            // which the next test raises to 1.
            startX = (GameScreen3.screenWidth - items.size() * rowHeight) / ListView.constants[6];
            if(intBelow(startX, ListView.constants[2])) {
                startX = ListView.constants[2];
            }

            // The strip sits above the border plus 1 px, and pointer devices lift it 3 px more.
            baseY = ((GameScreen3.screenHeight - viewHeight) - (ServerLink4.borderWidth + ListView.constants[2]));
            if(isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
                baseY -= ListView.constants[3];
            }

            // Starting scrollY at baseY leaves the slide in animate idle for this layout.
            scrollY = baseY;
            active = isNonZero(ListView.constants[2]) ? true : false;
            cursor = ListView.constants[0];
            maxScroll = this.items.size() * rowHeight - GameScreen3.screenWidth;
            if(isNegative(maxScroll)) {
                maxScroll = ListView.constants[0];
            }

            // Both scroll values start at 0 and the speed counter at 50 for the new list.
            scrollOffset = ListView.constants[0];
            lastScroll = ListView.constants[0];
            scrollSpeed = ListView.constants[7];
            scrollLimit = items.size() * rowHeight - ListView.constants[2];
            if(intAbove(scrollLimit, GameScreen3.screenWidth - ListView.constants[6])) {
                scrollLimit = GameScreen3.screenWidth - ListView.constants[6];
            }

            // Pointer devices start with nothing highlighted, and key devices start on the first
            // entry.
            if(isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
                cursor = ListView.constants[8];
            }

        }
    }
    /**
     * Handles one frame of input while active: keys move the cursor, pick or dismiss, pointer
     * presses drag, and a release becomes a tap, a long press or a fling; key and press state is
     * cleared at the end except when an outside release closes the view.
     */
    public final void update() {
        if(isNonZero(active ? 1 : 0)) {
            if(isPositive(repeatCount)) {
                --repeatCount;
            }

            int moved = ListView.constants[0];
            // Key slots 2 and 4 move the cursor back and slots 8 and 6 move it forward, each
            // wrapping at the ends; only one direction is handled per frame.
            if(isZero(GameScreen3.keyPressed[ListView.constants[6]] ? 1 : 0)
                    && isZero(GameScreen3.keyPressed[ListView.constants[9]] ? 1 : 0)) {
                if(isZero(GameScreen3.keyPressed[ListView.constants[5]] ? 1 : 0)
                        && isZero(GameScreen3.keyPressed[ListView.constants[10]] ? 1 : 0)) {
                    // Slot 5 selects: a delete popup with a positive kind is delivered to its
                    // owner (World or this view), and with no popup the countdown starts at 2
                    // frames.
                    if(isNonZero(GameScreen3.keyPressed[ListView.constants[11]] ? 1 : 0)) {
                        if(isNotNull(popupItem)) {
                            if(isPositive(popupItem.kind)) {
                                if(isSame(popupItem.owner, World.getInstance())) {
                                    World.getInstance()
                                      .deliver(popupItem.kind, popupItem.payload);
                                } else {
                                    this.deliver(popupItem.kind, popupItem.payload);
                                }

                            }
                        } else {
                            pendingAction = ListView.constants[6];
                        }
                    } else if(isNonZero(GameScreen3.keyPressed[ListView.constants[12]] ? 1 : 0)) {
                        // Slot 12 is the back action, handled like a select of backItem.
                        if(isPositive(backItem.kind)) {
                            this.deliver(backItem.kind, backItem.payload);
                        } else {
                            pendingAction = ListView.constants[6];
                        }
                    } else if(isZero(touchEnabled ? 1 : 0)
                            && (!isZero(GameScreen3.keyPressed[ListView.constants[13]] ? 1 : 0)
                                    || isNonZero(GameRunner.canPlace(headerItem) ? 1 : 0))) {
                        active = isNonZero(ListView.constants[0]) ? true : false;
                        SyncClient9.reset();
                        if(isNonZero(selectable ? 1 : 0)) {
                            // Sends the selected unit's template id and the popup menu cursor,
                            // then clears selectable so a later dismiss sends nothing.
                            PacketSender.getInstance()
                              .sendMarker(((byte)ListView.constants[2]),
                                    (GameState.getInstance()).selectedUnit.template.id,
                                    GameScreen3.popupMenu.cursor,
                                    ListView.constants[0]);
                            selectable = isNonZero(ListView.constants[0]) ? true
                                                                          : false;
                        }
                    }
                } else {
                    moved = ListView.constants[2];
                    ++cursor;
                    // Example: with 4 entries, cursor 3 moves forward to 0, and cursor 0 moving
                    // back becomes 3.
                    if(intAbove(cursor, items.size() - ListView.constants[2])) {
                        cursor = ListView.constants[0];
                    }
                }
            } else {
                moved = ListView.constants[2];
                --cursor;
                if(isNegative(cursor)) {
                    cursor = (items.size() - ListView.constants[2]);
                }
            }

            // Rebuilt each frame, so the delete option exists only while edit mode, key input and
            // a highlighted entry all hold.
            popupItem = null;
            if(isNonZero(World.editMode ? 1 : 0)) {
                if(isZero(GameScreen3.pointerSupported ? 1 : 0)) {
                    if(intsDiffer(cursor, ListView.constants[8])) {
                        ScreenItem item = (ScreenItem)items.elementAt(cursor);
                        ServerClient player;
                        // Only a server entry whose port field equals 2 offers delete; the popup
                        // carries that ServerClient as its payload for deliver.
                        if(isNotNull(player = Navigator.getInstance()
                          .findItem(item.label)) && intsEqual(
                                        player.port, ListView.constants[6])) {
                            this.popupItem = new ScreenItem(Labels.deleteLabel, this,
                                    ListView.constants[14], player);
                        }
                    }
                }

            }

            if(isNonZero(moved)) {
                // Brings the cursor's right edge to mid-screen: cursor 3 with 60 px entries on a
                // 240 px screen gives 180 + 60 - 120 = 120, clamped to maxScroll.
                scrollOffset = (cursor * rowHeight + rowHeight - GameScreen3.screenWidth / ListView.constants[6]);
                if(intAbove(scrollOffset, maxScroll)) {
                    scrollOffset = maxScroll;
                }

                if(isNegative(scrollOffset)) {
                    scrollOffset = ListView.constants[0];
                }

                // At either end the drawn scroll jumps straight to the target instead of easing,
                // so a wrap across the whole strip is not animated.
                if(!intsDiffer(cursor,
                                items.size() - ListView.constants[2])
                        || isZero(cursor)) {
                    lastScroll = scrollOffset;
                }
            }

            // A release outside the hit box with no drag in progress closes the view and returns
            // before the key state is cleared below.
            if(isNonPositive(repeatCount) && isZero(touchEnabled ? 1 : 0)
                    && isNonZero(GameScreen3.released ? 1 : 0)
                    && isZero(GameScreen3.isPointerIn(startX, baseY, scrollLimit, viewHeight)
                                    ? 1
                                    : 0)
                    && isZero(dragging ? 1 : 0)) {
                dragFrames = (dragStart = ListView.constants[0]);
                dragging = isNonZero(ListView.constants[0]) ? true : false;
                active = isNonZero(ListView.constants[0]) ? true : false;
                GameScreen3.released = isNonZero(ListView.constants[0]) ? true : false;
                return;
            }

            if(isNonZero(GameScreen3.pointerDown ? 1 : 0)) {
                if(isZero(dragging ? 1 : 0)
                        && isNonZero(GameScreen3.isPointerIn(startX, baseY, scrollLimit,
                                        viewHeight) ? 1 : 0)) {
                    // A press inside the hit box fills all three history slots with the current x,
                    // so the first delta is zero.
                    for(int i = ListView.constants[0]; !intAtLeast(i,
                            (positionHistory.length)); ++i) {
                        positionHistory[i] = GameScreen3.pointerX;
                    }

                    dragStart = GameScreen3.pointerX;
                    dragging = ListView.constants[2] != 0;
                    // A press during a fling stops it and is flagged, so its release won't count
                    // as a tap or start a new fling.
                    flinging = (((isNonZero(flingVelocity)
                            ? ListView.constants[2]
                            : ListView.constants[0]) & 1) != 0);
                    flingVelocity = ListView.constants[0];
                } else if(isNonZero(dragging ? 1 : 0)) {
                    dragFrames += ListView.constants[2];
                    // Holding still for more than 5 frames picks the entry under the pointer;
                    // scrollOffset 60, pointer x 100 and startX 1 give (60 + 99) / 60 = 2.
                    if(intAbove(dragFrames, ListView.constants[11])
                            && intsEqual(dragStart, GameScreen3.pointerX)
                            && isZero(flinging ? 1 : 0)) {
                        dragStart = ListView.constants[15];
                        cursor = ((scrollOffset
                                + GameScreen3.pointerX - startX) / rowHeight);
                    }

                    int dragDelta;
                    // Any movement since the previous frame drops the highlight.
                    if(isNonZero(dragDelta = (GameScreen3.pointerX
                                    - positionHistory[ListView.constants[0]]))
                            && intsDiffer(cursor, ListView.constants[8])) {
                        cursor = ListView.constants[8];
                    }

                    // Shifts the history one slot older, dropping the oldest x, before the new x
                    // goes into slot 0.
                    for(int dragIdx = positionHistory.length
                                                        - ListView.constants[2];
                            !isNonPositive(dragIdx); --dragIdx) {
                        positionHistory[dragIdx] = positionHistory[(dragIdx
                                        - ListView.constants[2])];
                    }

                    positionHistory[ListView.constants[0]] = GameScreen3.pointerX;
                    // Moving the finger right lowers the target; the target stays clamped, while
                    // lastScroll below may overshoot.
                    scrollOffset -= dragDelta;
                    if(isNegative(scrollOffset)) {
                        scrollOffset = ListView.constants[0];
                    }

                    if(intAbove(scrollOffset, maxScroll)) {
                        scrollOffset = maxScroll;
                    }

                    // dragging past either end moves at half speed
                    if(!isNonNegative(lastScroll)
                            || intAbove(lastScroll, maxScroll)) {
                        dragDelta /= ListView.constants[6];
                    }

                    // lastScroll follows the finger, at half rate past an end; the release branch
                    // and animate later pull it back.
                    lastScroll -= dragDelta;
                }
            }

            // Release ends the drag and is consumed; the outcome is chosen in order: tap,
            // long-press pick, then fling or snap-back.
            if(isNonZero(GameScreen3.released ? 1 : 0) && isNonZero(dragging ? 1 : 0)) {
                int dragDelta;
                dragDelta = (GameScreen3.pointerX
                        - positionHistory[ListView.constants[0]]);
                GameScreen3.released = ListView.constants[0] != 0;
                // A tap moved under 20 px both in the last frame and since the press; the entry
                // under the pointer is picked and activated after 10 animate calls.
                if(intBelow(GameUtil.absValue(dragDelta), ListView.constants[16])
                        && intBelow(GameUtil.absValue(GameScreen3.pointerX - dragStart),
                                ListView.constants[16])
                        && isZero(flinging ? 1 : 0)) {
                    flingVelocity = ListView.constants[0];
                    // Stops the easing at the drawn position, so the pick is computed from what is
                    // on screen.
                    scrollOffset = lastScroll;
                    dragStart = ListView.constants[15];
                    cursor = ((scrollOffset
                            + GameScreen3.pointerX - startX) / rowHeight);
                    dragFrames = ListView.constants[0];
                    pendingAction = ListView.constants[17];
                } else if(intsDiffer(cursor, ListView.constants[8])
                        && intAbove(dragFrames, ListView.constants[11])) {
                    dragFrames = ListView.constants[0];
                    pendingAction = ListView.constants[2];
                } else if(intsEqual(cursor, ListView.constants[8])
                        && isZero(flinging ? 1 : 0)) {
                    // Past an end the target is set to that end and animate eases back; otherwise
                    // the movement over the last three frames, pointerX - history[2], decides the
                    // fling.
                    if(isNegative(lastScroll)) {
                        scrollOffset = ListView.constants[0];
                    } else if(intAbove(lastScroll, maxScroll)) {
                        scrollOffset = maxScroll;
                    } else {
                        dragDelta = (GameScreen3.pointerX
                                    - positionHistory[ListView.constants[0]]
                                + (positionHistory[ListView.constants[0]]
                                                - positionHistory[ListView.constants[2]])
                                + (positionHistory[ListView.constants[2]]
                                                - positionHistory[ListView.constants[6]]));
                        // Sums above 10 become 10, sums below -10 become -10, and anything from
                        // -10 to 10 gives 0, so a fling runs at full speed or not at all; -25 px
                        // becomes -10 and a velocity of 1000.
                        if(intAbove(dragDelta, ListView.constants[17])) {
                            dragDelta = ListView.constants[17];
                        } else if(intBelow(dragDelta, ListView.constants[18])) {
                            dragDelta = ListView.constants[18];
                        } else {
                            dragDelta = ListView.constants[0];
                        }

                        flingVelocity = (-dragDelta * ListView.constants[19]);
                    }
                }

                dragging = ListView.constants[0] != 0;
                dragFrames = ListView.constants[0];
                GameScreen3.released = ListView.constants[0]
                                 != 0;
            }

            // Clears this frame's input so the same press isn't handled again next frame.
            GameScreen3.clearKeyState();
            GameScreen3.clearPressed();
        }

    }
    /**
     * Draws every entry as an image plus centred label lines, shifted left by lastScroll; pointer
     * and key devices differ only in a 23 px upward offset for key devices. Any exception is
     * printed and the rest of the frame is skipped.
     */
    public final void render(ScaledCanvas g) {
        try {
            // Undoes any earlier translation before applying the scroll offset.
            g.translate(-g.getOriginX(), -g.getOriginY());
            g.translate(-lastScroll, ListView.constants[0]);
            if(isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
                for(int i = ListView.constants[0];
                    !intAtLeast(i, items.size()); ++i) {
                    // The cursor's entry gets arrowDownImage and every other entry arrowUpImage,
                    // each drawn 1 px inside its column.
                    if(intsEqual(i, cursor)) {
                        g.drawImage(arrowDownImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                scrollY + ListView.constants[2],
                                ListView.constants[0]);
                    } else {
                        g.drawImage(arrowUpImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                scrollY + ListView.constants[2],
                                ListView.constants[0]);
                    }

                    String[] displayText;
                    // A label that was not wrapped is drawn as a one-line array.
                    if(isNull(displayText =
                              (((ScreenItem)items.elementAt(i)).labels))) {
                        (displayText = new String[ListView.constants[2]])[ListView.constants[0]] =
                        (((ScreenItem)items.elementAt(i)).label);
                    }

                    // Centres the lines at 14 px each: two lines in a 60 px strip start (60 - 28)
                    // / 2 + 1 = 17 px below scrollY.
                    int varPos = scrollY + (viewHeight - displayText.length * ListView.constants[20])
                                  / ListView.constants[6] + ListView.constants[2];
                    for(int itemIdx = ListView.constants[0];
                        !intAtLeast(itemIdx, displayText.length);
                        ++itemIdx) {
                        // In edit mode, names known to Navigator blink: fontL on frames where tick
                        // % 10 is above 5, and fontJ otherwise.
                        if(isNonZero(World.editMode ? 1 : 0)) {
                            if(isNonZero(Navigator.getInstance()
                              .hasName(displayText[itemIdx]) ? 1 : 0)) {
                                if(intAbove(GameScreen3.tick
                                            % ListView.constants[17],
                                        ListView.constants[11])) {
                                    // Text anchor is 2 px left of the column centre, at startX + i
                                    // * 60 + 28.
                                    BitmapFont.fontL.drawString(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                } else {
                                    BitmapFont.fontJ.drawString(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                }
                            } else {
                                BitmapFont.fontJ.drawString(g,
                                        displayText[itemIdx],
                                        (((startX
                                                        + i * rowHeight)
                                                    + rowHeight / ListView.constants[6])
                                                - ListView.constants[6]),
                                        (varPos + itemIdx * ListView.constants[20]),
                                        ListView.constants[6]);
                            }
                        } else {
                            BitmapFont.fontJ.drawString(g, displayText[itemIdx],
                                    (((startX
                                                    + i * rowHeight)
                                                + rowHeight / ListView.constants[6])
                                            - ListView.constants[6]),
                                    (varPos + itemIdx * ListView.constants[20]),
                                    ListView.constants[6]);
                        }
                    }
                }

            } else {
                for(int i = ListView.constants[0];
                    !intAtLeast(i, items.size()); ++i) {
                    // Same layout as the pointer branch, raised 23 px.
                    if(intsEqual(i, cursor)) {
                        g.drawImage(arrowDownImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                (scrollY + ListView.constants[2])
                                - ListView.constants[21],
                                ListView.constants[0]);
                    } else {
                        g.drawImage(arrowUpImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                (scrollY + ListView.constants[2])
                                - ListView.constants[21],
                                ListView.constants[0]);
                    }

                    String[] displayText;
                    if(isNull(displayText =
                              (((ScreenItem)items.elementAt(i)).labels))) {
                        (displayText = new String[ListView.constants[2]])[ListView.constants[0]] =
                        (((ScreenItem)items.elementAt(i)).label);
                    }

                    int varPos = (scrollY + (viewHeight - displayText.length * ListView.constants[20])
                                  / ListView.constants[6])
                                  + ListView.constants[2] - ListView.constants[21];
                    for(int itemIdx = ListView.constants[0];
                        !intAtLeast(itemIdx, displayText.length);
                        ++itemIdx) {
                        if(isNonZero(World.editMode ? 1 : 0)) {
                            if(isNonZero(Navigator.getInstance()
                              .hasName(displayText[itemIdx]) ? 1 : 0)) {
                                if(intAbove(GameScreen3.tick
                                            % ListView.constants[17],
                                        ListView.constants[11])) {
                                    BitmapFont.fontL.drawString(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                } else {
                                    BitmapFont.fontJ.drawString(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                }
                            } else {
                                BitmapFont.fontJ.drawString(g,
                                        displayText[itemIdx],
                                        (((startX
                                                        + i * rowHeight)
                                                    + rowHeight / ListView.constants[6])
                                                - ListView.constants[6]),
                                        (varPos + itemIdx * ListView.constants[20]),
                                        ListView.constants[6]);
                            }
                        } else {
                            BitmapFont.fontJ.drawString(g, displayText[itemIdx],
                                    (((startX
                                                    + i * rowHeight)
                                                + rowHeight / ListView.constants[6])
                                            - ListView.constants[6]),
                                    (varPos + itemIdx * ListView.constants[20]),
                                    ListView.constants[6]);
                        }
                    }
                }

            }

            // Returns the translation to the origin so later drawing is not shifted.
            g.translate(-g.getOriginX(), -g.getOriginY());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Per-frame motion: runs the fling, eases lastScroll towards scrollOffset, slides the strip to
     * baseY, decays scrollSpeed and counts down pendingAction; none of it checks active.
     */
    public final void animate() {
        int step;
        if(isNonZero(flingVelocity) && isZero(dragging ? 1 : 0)) {
            // A velocity of 1000 moves 10 px; inside the range the drawn position jumps with the
            // fling instead of easing.
            scrollOffset += flingVelocity / ListView.constants[19];
            if(isNegative(scrollOffset)) {
                scrollOffset = ListView.constants[0];
            } else if(intAbove(scrollOffset, maxScroll)) {
                scrollOffset = maxScroll;
            } else {
                lastScroll = scrollOffset;
            }

            // Keeps 9/10 each frame, giving 1000, 900, 810 and so on, until the value lies between
            // -100 and 100 and is zeroed.
            flingVelocity = flingVelocity * ListView.constants[22]
                             / ListView.constants[17];
            if(intBelow(flingVelocity, ListView.constants[19])
                    && intAbove(flingVelocity, ListView.constants[23])) {
                flingVelocity = ListView.constants[0];
            }
        }

        // ease the drawn position towards the target in fixed point
        if(intsDiffer(lastScroll, scrollOffset) && isZero(dragging ? 1 : 0)) {
            // Example: a 60 px gap adds 240 to the remainder, lastScroll gains 240 >> 4 = 15 (a
            // quarter of the gap), and 0 is left over.
            scrollDelta = (scrollOffset
                                    - lastScroll) << ListView.constants[6];
            scrollRemainder += scrollDelta;
            lastScroll += scrollRemainder >> ListView.constants[9];
            scrollRemainder &= ListView.constants[24];
        }

        // Slides up by half the remaining gap, at least 1 px: a 9 px gap closes in steps of 4, 2,
        // 1, 1, 1.
        if(intAbove(scrollY, baseY)) {
            if(intBelow((step =
                                    ((scrollY - baseY) >> ListView.constants[2])),
                            ListView.constants[2])) {
                step = ListView.constants[2];
            }

            scrollY -= step;
        }

        // An arithmetic shift keeps a negative value negative, so a negative value is reset to 0.
        if(isNonZero(scrollSpeed)
                && isNegative(scrollSpeed >>= ListView.constants[2])) {
            scrollSpeed = ListView.constants[0];
        }

        // Each countdown frame clears World.editMode; at 0 the view closes and the entry under a
        // non-negative cursor is activated.
        if(isPositive(pendingAction)) {
            pendingAction -= ListView.constants[2];
            World.editMode = ListView.constants[0] != 0;
            if(isZero(pendingAction)) {
                active = ListView.constants[0] != 0;
                ScreenItem selected;
                if(isNonNegative(cursor)
                        && isNotNull(selected = (ScreenItem)items.elementAt(cursor))) {
                    selected.activate();
                }
            }
        }
    }
    /**
     * Only type 1000, the popup's delete request, is handled: it removes the ServerClient from
     * Navigator, rebuilds the whole list from the servers that remain, and fits the scroll around
     * the unchanged cursor index.
     */
    @Override
    public final void deliver(int type, Object arg) {
        if(intsEqual(type, ListView.constants[14])) {
            ServerClient removed = (ServerClient)arg;
            items.removeAllElements();
            Navigator.getInstance().removeName(removed.host);
            Navigator.getInstance().items.removeElement(removed);
            for(int idx = ListView.constants[0];
                !intAtLeast(idx,
                            (Navigator.getInstance()
                             .items.size())); ++idx) {
                ServerClient item = (ServerClient)Navigator.getInstance().items
                                 .elementAt(idx);
                // Each server entry carries kind 12001 and its index in Navigator's list as
                // payload.
                items.addElement(new ScreenItem(item.host, null,
                        ListView.constants[25],
                        new Integer(idx)));
            }

            // Two fixed entries follow the servers, with kinds 12006 and 12008.
            items.addElement(new ScreenItem(Labels.firstExtraLabel, null, ListView.constants[26], null));
            items.addElement(new ScreenItem(Labels.secondExtraLabel, null, ListView.constants[27], null));
            // Labels are re-wrapped with the same 52 px rule as in setItems.
            for(int idx = ListView.constants[0];
                !intAtLeast(idx, items.size()); ++idx) {
                ScreenItem item = (ScreenItem)items.elementAt(idx);
                if(intAbove(BitmapFont.fontJ.stringWidth(item.label), rowHeight - ListView.constants[5])) {
                    item.labels = BitmapFont.fontJ.wrapLines(item.label, rowHeight - ListView.constants[5]);
                }
            }

            // Recomputes the range and the target the same way a key move does.
            maxScroll = (items.size() * rowHeight - GameScreen3.screenWidth);
            scrollOffset = (cursor * rowHeight
                                        + rowHeight - GameScreen3.screenWidth / ListView.constants[6]);
            if(intAbove(scrollOffset, maxScroll)) {
                scrollOffset = maxScroll;
            }

            if(isNegative(scrollOffset)) {
                scrollOffset = ListView.constants[0];
            }

            // lastScroll snaps only when the cursor is at either end; otherwise animate eases to
            // the new target.
            if(intsDiffer(cursor,
                            items.size() - ListView.constants[2])
                    && !isZero(cursor)) {
                return;
            }

            lastScroll = scrollOffset;
        }
    }

    /** Polls the server until the item data has been loaded. */
    public static void runNetworkLoop() {
        // Each pass waits 3120 ms, opens a new socket and reads one reply; the loop ends once
        // loaded becomes false, which a fully parsed reply does.
        while(!isZero(loaded ? 1 : 0)) {
            try {
                // The wait screen shows only until the hello has been sent once.
                if(isZero(ListView.updating ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }

                Thread.sleep(3120L);
                String host = StringCipher.decrypt("");
                int port = ListView.constants[28];

                // Try-with-resources closes the socket after each pass, so every poll reconnects
                // to port 6666 (constants[28]).
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so println sends the hello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(
                                outputStream, StandardCharsets.UTF_8),
                            ListView.constants[2]
                            == 0 ? false : true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                    // The hello is sent only while not connected; after a matching status, later
                    // passes skip it.
                    if(isZero(connected ? 1 : 0)) {
                        writer.println(
                                LoginScreen2.clientHello);
                        ListView.updating = ListView.constants[2]
                                                            == 0 ? false
                                                                 : true;
                    }

                    // A missing line makes readLine return null and trim throw, which the catch
                    // below reports.
                    connected =
                        (reader.readLine()
                         .trim())
                            .equals(StringCipher.decrypt(""));
                    // On a mismatched status, the next line is shown as the server's message.
                    if(isZero(connected ? 1 : 0)) {
                        GameScreen3.showMessage(reader.readLine());
                    } else {
                        // Expected order after the status: header, a line count, that many body
                        // lines, footer, a record line and a list line.
                        String headerText = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer contentBuilder = new StringBuffer();

                        // Body lines are joined with a separator from StringCipher; the header,
                        // the joined body and the footer go to GameScreen4.messages3 as three
                        // elements.
                        for(int lineIdx = ListView.constants[0];
                            !intAtLeast(lineIdx, lineCount); ++lineIdx) {
                            contentBuilder
                                .append(reader.readLine())
                                .append(StringCipher.decrypt(""));
                        }

                        String footerText = reader.readLine();
                        GameScreen4.messages3.addElement(headerText);
                        GameScreen4.messages3.addElement(
                                contentBuilder.toString());
                        GameScreen4.messages3.addElement(
                                footerText);
                        String dataHeader = reader.readLine();
                        String dataContent = reader.readLine();
                        String[] listEntries =
                            NetworkClient4.split(dataContent,
                                    StringCipher.decrypt(""));
                        // Each list entry is trimmed and appended to messages.
                        for(int entryIdx = ListView.constants[0];
                            !intAtLeast(entryIdx, listEntries.length);
                            ++entryIdx) {
                            messages.addElement(
                                    listEntries[entryIdx].trim());
                        }

                        GameScreen3.activeDialog = null;
                        try {
                            String[] splitData;
                            // Records are split into fields read by position 0 to 3 (name, value,
                            // short code, byte flag), and each id is the record's index; fewer
                            // fields or bad numbers throw, the catch shows a message, and loaded
                            // stays set so the loop tries again.
                            splitData =
                                (NetworkClient4.split(dataHeader,
                                                StringCipher.decrypt("")));
                            GameMidlet.itemNames =
                                new String[splitData.length];
                            GameMidlet.itemValues =
                                new String[splitData.length];
                            GameMidlet.itemCodes =
                                new short[splitData.length];
                            GameMidlet.itemFlags =
                                new byte[splitData.length];
                            GameMidlet.itemIds = new int[splitData
                                                           .length];
                            for(int recordIdx = ListView.constants[0];
                                !intAtLeast(recordIdx,
                                            (splitData.length));
                                ++recordIdx) {
                                String[] parts =
                                    NetworkClient4.split(splitData[recordIdx].trim(),
                                            StringCipher.decrypt(""));
                                GameMidlet.itemNames[recordIdx] =
                                    (parts[ListView.constants[0]]);
                                GameMidlet.itemValues[recordIdx] =
                                    (parts[ListView.constants[2]]);
                                GameMidlet.itemCodes[recordIdx] =
                                    (Short.parseShort(parts[(ListView.constants[6])]));
                                GameMidlet.itemFlags[recordIdx] =
                                    (Byte.parseByte(parts[(ListView.constants[3])]));
                                GameMidlet.itemIds[recordIdx] =
                                    (recordIdx);
                            }

                            // Saves the new tables, empties RecordStoreSync, rebuilds the game
                            // objects and opens the main menu; clearing loaded then ends the loop.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            ListView.loaded =
                                (ListView.constants[0]
                                                           != 0);
                        } catch(Exception e) {
                            GameScreen3.showMessage(StringCipher.decrypt(""));
                        }

                    }
                } catch(Exception e) {
                    // Network or read errors are printed and reported; loaded stays true, so the
                    // next pass retries.
                    e.printStackTrace();
                    GameScreen3.showMessage(StringCipher.decrypt(""));
                }
            } catch(Exception e) {
                // Errors outside the socket block, such as an interrupted sleep, just start the
                // next pass.
                continue;
            }
        }

    }

    /**
     * Fills the table every other member indexes, for example [4] = 60 for entry width, [17] = 10
     * for the tap delay and the fling clamp, and [28] = 6666 for the server port.
     */
    private static void initConstants() {
        constants = new int[29];
        constants[0] = 0;
        constants[1] = 71;
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 60;
        constants[5] = 8;
        constants[6] = 2;
        constants[7] = 50;
        constants[8] = -1;
        constants[9] = 4;
        constants[10] = 6;
        constants[11] = 5;
        constants[12] = 12;
        constants[13] = 13;
        constants[14] = 1000;
        constants[15] = -1000;
        constants[16] = 20;
        constants[17] = 10;
        constants[18] = -10;
        constants[19] = 100;
        constants[20] = 14;
        constants[21] = 23;
        constants[22] = 9;
        constants[23] = -100;
        constants[24] = 15;
        constants[25] = 12001;
        constants[26] = 12006;
        constants[27] = 12008;
        constants[28] = 6666;
    }

    /**
     * Comparison helpers used in place of operators; boolean flags are passed to them as 1 or 0.
     */
    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    private static boolean intAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean intBelow(int a, int b) {
        return a < b;
    }

    private static boolean intAbove(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intsDiffer(int a, int b) {
        return a != b;
    }

    /**
     * Resets all static state; because constants becomes null, cinitclone must run again before
     * any instance is built, laid out or updated.
     */
    public static void clears() {
        scrollOffset = 0;
        lastScroll = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        arrowUpImage = null;
        arrowDownImage = null;
        loaded = false;
        connected = false;
        messages = null;
        updating = false;
        constants = null;
    }
}
