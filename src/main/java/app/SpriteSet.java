package app;

/**
 * A set of sprite parts drawn together for one model (World.sprites[model]): each slot is a
 * sprite id drawn at an offset. No copy of the program holds this class; it is written from its
 * callers (character preview, character creation).
 */
public final class SpriteSet {
    /** Parts a set holds: the character list and the creation screen want at least eight. */
    static final int PARTS = 8;

    public Slot[] slots = new Slot[0];

    /**
     * The set of a model with no sprite data of its own: each part shows the sprite of the model's
     * id (the sprite cache draws it from the sprite table, or fetches it from the server).
     */
    static SpriteSet of(int model) {
        SpriteSet set = new SpriteSet();
        set.slots = new Slot[PARTS];
        for (int i = 0; i < PARTS; i++) {
            set.slots[i] = new Slot();
            set.slots[i].frame = model;
        }
        return set;
    }

    public static final class Slot {
        public int frame;
        public int offsetX;
        public int offsetY;
    }
}
