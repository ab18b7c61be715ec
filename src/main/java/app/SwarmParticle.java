package app;

/**
 * One particle of a Swarm: position in tenths of a pixel (rowIndex across, colIndex down), its
 * parallax layer, its animation counter and length, and its sideways drift. No copy of the program
 * holds this class; it is written from Swarm's use.
 */
public final class SwarmParticle {
    public int rowIndex;
    public int colIndex;
    public int layer;
    public int retryCount;
    public int frameCount;
    public int drift;

    public SwarmParticle(int rowIndex, int colIndex) {
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }
}
