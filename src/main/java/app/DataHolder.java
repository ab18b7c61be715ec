package app;

/**
 * The type of NetworkClient2.holder. No code reads a member of it.
 */
public final class DataHolder {
}
