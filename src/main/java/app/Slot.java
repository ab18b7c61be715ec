package app;

/**
 * The element type of ServerConnection2.slots. No code reads a member of it.
 */
public final class Slot {
}
