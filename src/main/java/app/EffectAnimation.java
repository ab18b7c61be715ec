package app;

/**
 * An effect animation (World.animations[index]): the frames AnimatedEffect plays, each a sprite
 * id drawn at an offset, and the kind of the effect. No copy of the program holds this class; it
 * is written from AnimatedEffect's use.
 */
public final class EffectAnimation {
    public Frame[] frames;
    public int kind;

    public static final class Frame {
        public int imageId;
        public int offsetX;
        public int offsetY;
    }
}
