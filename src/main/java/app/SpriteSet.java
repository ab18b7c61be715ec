package app;

/**
 * A set of sprite parts drawn together for one model (World.sprites[model]): each slot is a
 * sprite id drawn at an offset. No copy of the program holds this class; it is written from its
 * callers (character preview, character creation).
 */
public final class SpriteSet {
    public Slot[] slots = new Slot[0];

    public static final class Slot {
        public int frame;
        public int offsetX;
        public int offsetY;
    }
}
