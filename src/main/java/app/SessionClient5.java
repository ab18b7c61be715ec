package app;

/**
 * A building's tile type (Building.tileTypes): its kind, its label and the sprite sets of its
 * three layers. No copy of the program holds this class; it is written from Building's use.
 */
public final class SessionClient5 {
    public int kind;
    public String sessionKey;
    public int topSpriteIndex;
    public int midSpriteIndex;
    public int bottomSpriteIndex;
}
