package app;

import javax.microedition.lcdui.Graphics;

/**
 * The anchor an actor's whole-image frames are drawn with: the actor's position is the bottom
 * centre of the image. No copy of the program holds this class; it is written from its callers.
 */
public final class DrawAnchor {
    public static final int DEFAULT = Graphics.BOTTOM | Graphics.HCENTER;
}
