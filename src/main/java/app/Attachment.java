package app;

/**
 * The type of NetworkClient2.attachment. No code reads a member of it.
 */
public final class Attachment {
}
