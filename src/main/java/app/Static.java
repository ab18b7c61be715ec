package app;

import java.util.BitSet;

/**
 * Registry of the program's classes: the static initializer of every class reports its id here
 * when the class is loaded.
 */
public final class Static {

    private static final BitSet registered = new BitSet();

    private Static() {
    }

    public static synchronized void regClass(int id) {
        registered.set(id);
    }
}
