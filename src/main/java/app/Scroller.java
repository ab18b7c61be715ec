package app;

/**
 * Vertical scroller of the rows of ServerListScreen. No copy of the program holds this class; it is
 * written from what ServerListScreen and TextInputField call. The rows are scale pixels apart and
 * are drawn scrollTop pixels higher than their place in the list.
 */
public final class Scroller {
    /** Row height in pixels. */
    public int scale;
    /** Pixels the rows are scrolled up by. */
    public int scrollTop;
    /** True on the frame a row was tapped. */
    public boolean active;
    /** True while the pointer is down on a row. */
    public boolean verbose;
    /** The row tapped or pressed. */
    public int pendingIndex;
    private int target;
    private int count;
    private int top;
    private int left;
    private int width;
    private int height;
    private int lastY;

    public final void configure(int rows, int rowHeight, int x, int y, int w, int h, boolean touch, int first) {
        count = rows;
        scale = rowHeight;
        left = x;
        top = y;
        width = w;
        height = h;
    }

    /** Clips to the view and moves the drawing origin up by the scroll offset. */
    public final void drawAt(ScaledCanvas g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
        g.translate(0, -scrollTop);
    }

    /** Scrolls so that the given list position comes into the middle of the view. */
    public final void scrollTo(int position) {
        target = Math.max(0, Math.min(position - height / 2, (count + 1) * scale - height));
    }

    /** Reads the pointer: a drag scrolls, a press or a tap picks the row under it. */
    public final Scroller step() {
        active = false;
        verbose = false;
        if (GameScreen3.isPointerIn(left, top, width, height)) {
            pendingIndex = (GameScreen3.pointerY + scrollTop) / scale - 1;
            if (GameScreen3.pointerDown && !GameScreen3.dragged) {
                target = Math.max(0, Math.min(target + lastY - GameScreen3.pointerY, (count + 1) * scale - height));
                scrollTop = target;
            } else {
                verbose = GameScreen3.pointerDown;
                active = GameScreen3.released && GameScreen3.dragged;
            }
        }
        lastY = GameScreen3.pointerY;
        return this;
    }

    /** Moves half way to the target offset each frame. */
    public final void tick() {
        scrollTop += (target - scrollTop) / 2;
    }

    public final void resetState() {
        target = 0;
        scrollTop = 0;
        active = false;
        verbose = false;
    }
}
