package app;

/**
 * A message waiting in, or shown by, a ticker strip (Linker, NetworkTicker): its text, the font it
 * is drawn in and how many ticks it holds still before it scrolls away. No copy of the program
 * holds this class; it is written from its callers.
 */
public final class Notice {

    public String name;
    public BitmapFont kind;
    public int count;

    /** A plain notice: the normal ticker font and hold. */
    public Notice(String name) {
        this(name, BitmapFont.fontA, 20);
    }

    public Notice(String name, BitmapFont kind, int count) {
        this.name = name;
        this.kind = kind;
        this.count = count;
    }
}
