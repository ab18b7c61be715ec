package app;

/**
 * The controller's resource holder: GameScreen3 creates it at start and nothing reads it. No copy
 * of the program holds this class; it is written from its caller.
 */
public final class Resources {
}
