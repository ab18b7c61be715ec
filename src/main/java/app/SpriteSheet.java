package app;

import javax.microedition.lcdui.Image;

/**
 * An image cut into equal cells laid out in rows; drawRow draws one cell. No copy of the program
 * holds this class; it is written from Swarm's use.
 */
public final class SpriteSheet {
    private final Image image;
    private final int cellWidth;
    private final int cellHeight;

    public SpriteSheet(Image image, int cellWidth, int cellHeight) {
        this.image = image;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    /** Draws cell index (counted along the rows) at (x, y). */
    public void drawRow(int index, int x, int y, int transform, int anchor, ScaledCanvas g) {
        if (image == null) {
            return;
        }
        int columns = Math.max(1, image.getWidth() / cellWidth);
        int srcX = index % columns * cellWidth;
        int srcY = index / columns * cellHeight;
        if (srcX + cellWidth <= image.getWidth() && srcY + cellHeight <= image.getHeight()) {
            g.drawRegion(image, srcX, srcY, cellWidth, cellHeight, transform, x, y, anchor);
        }
    }
}
