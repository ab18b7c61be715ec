package app;

/**
 * The horizontal scroll position the background layers follow (Swarm's parallax). No copy of the
 * program holds this class; it is written from Swarm's use.
 */
public final class ScrollView {
    public static ScrollView current;
    public int scrollX;
}
