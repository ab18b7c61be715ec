package app;

/**
 * A rectangle read from server data: a frame of a SpriteAnimation, an area of the world map
 * (CurrentMap.areas). No copy of the program holds this class; it is written from its callers.
 */
public final class SyncClient14 {
    public int sheet;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public SyncClient14(int sheet, int left, int top, int right, int bottom) {
        this.sheet = sheet;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
