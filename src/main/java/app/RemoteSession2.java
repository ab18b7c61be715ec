package app;

import javax.microedition.lcdui.Image;

/**
 * The sprite and behaviour definition shared by every actor of one type (Actor.sprites[typeId]):
 * the sheet image, its source rectangles (regions), the frames built from them, the frame orders
 * and the movement parameters. No copy of the program holds this class; it is written from what
 * Actor reads.
 */
public final class RemoteSession2 {
    /** The sprite sheet; frames are cut from images[0]. Null until the type's data has come. */
    public Image[] images;
    /** Source rectangles in images[0]. */
    public ServerConnector[] regions;
    /** Frames; each lists parts (x/y offsets, region index, mirror flag, visible flag). */
    public ServerSync3[] frames;
    /** Frame order of the walk cycle. */
    public byte[] sequence;
    /** Frame order of the idle cycle (step) and of the movement cycle (updateState). */
    public byte[] pattern;
    public byte[] frameSequence;
    /** Frame rows of the act and attack animations. */
    public byte[][] tracks;
    public byte[][] rows;
    /** Kind of the type: selects the attack effects and the projectile. */
    public int stateCode;
    public int posY;
    public int command;
    public int mode;
    public byte flags;
    public byte moveType;
    public byte baseSpeed;
    public int range;
    public int idleTimer;
    public int tracking;
    public int moving;
    public int anchorStart;
}
