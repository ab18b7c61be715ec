package app;

/**
 * The wait helper of the bot tasks: after a request they wait here for the server's answer. The
 * packet handler calls start() when an answer comes in. No copy of the program holds this class;
 * it is written from what the tasks call.
 */
public final class Checker {

    /** Set when the server answered since the last reset(). */
    private static volatile boolean answered;

    private Checker() {
    }

    /** Forgets an earlier answer: the next wait waits for a new one. */
    public static void reset() {
        answered = false;
    }

    /** Marks the answer as come. */
    public static void start() {
        answered = true;
    }

    /** Waits up to five seconds for the answer to the request just sent; true if it came. */
    public static boolean awaitResponse() {
        return waitFor(5000L);
    }

    /** Waits up to the given time for an answer to the request just sent (what came before the
     *  wait answered an earlier one); true if it came. */
    public static boolean waitFor(long millis) {
        answered = false;
        long end = System.currentTimeMillis() + millis;
        while (!answered && System.currentTimeMillis() < end) {
            SocketFactory.sleep(100L);
        }
        boolean got = answered;
        answered = false;
        return got;
    }
}
