package app;

/**
 * An entry of a list the server sends: an inventory item, a slot, a score or a map-event entry.
 * No copy of the program holds this class; it is written from what its callers use.
 */
public final class Post {
    public int score;
    public int rank;
    public int level;
    public int stage;
    public int index;
    /** For an item: its item type (Building matches it against tile kinds). */
    public int itemType;
    public boolean read;
    public Info info = new Info();
    public GameState.Template template;
    /** When the entry was last acted on, and whether it changed since it was sent. */
    public long deadline;
    public boolean dirty;
    /** State of a map-event entry: 1 open, 2 closed, 3 online. */
    public int status;

    public static final class Info {
        public int typeId;
        public int kindId;
    }

    /** The highest stage the item can reach: its level. */
    public int computeTier() {
        return level;
    }

    public boolean isOpen() {
        return status == 1;
    }

    public boolean isClosed() {
        return status == 2;
    }

    public boolean isOnline() {
        return status == 3;
    }
}
