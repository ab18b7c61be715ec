package app;

import javax.microedition.lcdui.Graphics;

/**
 * The anchors sprites are drawn with: an actor's whole-image frames hang from the actor's
 * position at the bottom centre of the image. No copy of the program holds this class; it is written from its callers.
 */
public final class DrawAnchor {
    public static final int DEFAULT = Graphics.BOTTOM | Graphics.HCENTER;
    /** The anchor of icons drawn from their top-left corner (Skill). */
    public static final int PLAIN = Graphics.TOP | Graphics.LEFT;
}
