package app;

/**
 * How long the rank-request task (ServerSyncTask2) waits between two requests, in milliseconds.
 */
public final class FrameState {

    public static long owner = 1000L;

    private FrameState() {
    }
}
