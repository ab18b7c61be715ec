package app;

/**
 * One pointer position of GameScreen3's touch history. No copy of the program holds this class;
 * it is written from its caller.
 */
public final class TouchPoint {

    public final int x;
    public final int y;

    public TouchPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
