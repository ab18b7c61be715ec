package app;

/**
 * The type of NetworkClient2.itemTable: a table of entries, each with a value, that
 * NetworkClient2.getEntryValue reads by index.
 */
public final class ItemTable {
    public Entry[] itemArray;

    public static final class Entry {
        public int value;
    }
}
