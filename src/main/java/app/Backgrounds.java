package app;

/**
 * Per-layout background tables read by GameScreen3.setLayout: the fill colour of each layout and,
 * per layer, the number of its strip image (-1: none). No copy of the program holds this class or
 * its data; this is its plainest working form: every layout has a black fill and a ground strip
 * (image 9 of layer 0), the other layers are empty.
 */
public final class Backgrounds {

    public static final int[] backgroundColors = new int[17];

    public static final int[][] layerImages = new int[17][];

    static {
        for (int i = 0; i < layerImages.length; i++) {
            layerImages[i] = new int[] { 9, -1, -1, -1 };
        }
    }

    private Backgrounds() {
    }
}
