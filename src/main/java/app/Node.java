package app;

/**
 * A point of an ArcEffect: its position, the index of the point it hangs from, its state and its
 * flicker phase. No copy of the program holds this class; it is written from ArcEffect's use.
 */
public final class Node {
    public int x;
    public int y;
    public byte parent;
    public short state;
    public byte phase;

    public Node(int x, int y, int parent) {
        this.x = x;
        this.y = y;
        this.parent = (byte) parent;
    }
}
