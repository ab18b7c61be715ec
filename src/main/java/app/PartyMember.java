package app;

/**
 * A member of the player's party (World.partyMembers): the member's player id and the member
 * on the map, or null. No copy of the program holds this class; it is written from its callers.
 */
public final class PartyMember {
    public int slot;
    public GameState owner;
}
