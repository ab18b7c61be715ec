/*
 * Runs a per-tick state machine for an automated routine. Each update() call reads the current map
 * and zone from CurrentMap and the two static flags active and paused, then takes one step:
 * travelling, interacting, walking to a building, sending a status packet or resetting the flags.
 * A stop check on GameState is tested first and either disconnects or finishes the task. Map ids,
 * flag values, array sizes and indices come from the static constants table built in the static
 * initializer, so it must be filled before reset, update or toString run. Timing uses three
 * millisecond stamps plus blocking sleeps inside the tick.
 */
package app;

/**
 * Bot task that travels to the configured map, runs its routine there and
 * steps through the active/paused states depending on the current map.
 */
public final class AutomationTask extends BaseTask
{
    /**
     * Static, so every instance shares it and it outlives any single instance; together with
     * paused it forms the three phases that update tests: both clear, only active set, both set.
     */
    private static boolean active;
    private static boolean paused;
    /**
     * Pending action id; update sends it through PacketSender only while it is positive and then
     * sets it back to constants[1].
     */
    private int state;
    /**
     * Read in the stop branch together with SettingsForm.soundOn to decide whether the task
     * disconnects.
     */
    public boolean enabled;
    /**
     * Once update sets it because Dispatcher was not ready after interact, later ticks skip
     * interact until reset assigns it again.
     */
    public boolean waiting;

    /**
     * Starts at zero so that, if the player already stands on the building when that phase begins,
     * the first 2000 ms gap check passes at once.
     */
    private long lastRetryTime = 0L;
    /**
     * Stamped when the routine moves from the both-clear phase into the active phase; after more
     * than 30000 ms without leaving that phase, update clears both flags.
     */
    private long lastCheckTime;
    /**
     * Limits the periodic log line in update to one every 30000 ms; reset stamps it, so the first
     * line appears no sooner than 30 seconds after a reset.
     */
    private long lastTickTime;

    static
    {
        // Registers the class with Static, then fills the table, so constants exists before any
        // instance method indexes into it.
        Static.regClass(141);
        initConstants();
    }

    public final void reset()
    {
        // The base reset runs first, and the fields of this task are then written over it.
        super.reset();
        active = constants[0] != 0;
        paused = constants[0] != 0;
        // constants[1] is a value that is not positive, so no action is sent until something
        // assigns state a positive id.
        this.state = constants[1];
        this.enabled = constants[0] != 0;
        this.waiting = constants[0] != 0;
        this.lastTickTime = System.currentTimeMillis();
    }

    @Override
    public final void update()
    {
        // The stop check on GameState wins over all routine logic; when it holds, nothing below
        // the else runs on this tick.
        if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0))
        {
            // On map constants[2] with sound on and enabled set, the task tears down the
            // connection and resets SocketFactory. On that map with either condition false, the
            // tick does nothing. On any other map, finish ends the task.
            if (equalInts(CurrentMap.mapId, constants[2]))
            {
                if (isNonZero(SettingsForm.soundOn ? 1 : 0) && isNonZero(enabled ? 1 : 0))
                {
                    enabled = constants[0] != 0;
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    // Disconnect comes before SocketFactory.reset and the repaint, so the canvas
                    // is redrawn after the connection state has changed.
                    ConnectionManager.getInstance().disconnect();
                    SocketFactory.reset();
                    GameCanvas.instance.repaint();
                    return;
                }
            }
            else
            {
                finish(constants[3] != 0);
                return;
            }
        }
        else
        {
            // compareLongs returns 0 or 1 once the elapsed time reaches the threshold, so
            // isNonNegative fires at exactly 30000 ms. For example, lastTickTime 1000 and now
            // 31000 gives 30000 and the log is sent.
            if (isNonNegative(compareLongs(System.currentTimeMillis() - lastTickTime, 30000L)))
            {
                // Encoded message, decoded at runtime
                byte[] bs = new byte[constants[4]];
                // The array length comes from constants[4] and each index from another entry, so
                // changing any of those entries changes the logged text or can index past the
                // array.
                bs[constants[0]] = (byte)constants[0];
                bs[constants[3]] = (byte)constants[5];
                bs[constants[6]] = (byte)constants[0];
                bs[constants[7]] = (byte)constants[8];
                bs[constants[9]] = (byte)constants[0];
                bs[constants[10]] = (byte)constants[11];
                bs[constants[12]] = (byte)constants[0];
                bs[constants[13]] = (byte)constants[2];
                bs[constants[14]] = (byte)constants[0];
                bs[constants[15]] = (byte)constants[16];
                bs[constants[17]] = (byte)constants[0];
                bs[constants[18]] = (byte)constants[19];
                bs[constants[20]] = (byte)constants[0];
                bs[constants[21]] = (byte)constants[22];
                bs[constants[23]] = (byte)constants[0];
                bs[constants[24]] = (byte)constants[16];
                bs[constants[25]] = (byte)constants[0];
                bs[constants[26]] = (byte)constants[11];
                bs[constants[27]] = (byte)constants[0];
                bs[constants[28]] = (byte)constants[16];
                bs[constants[29]] = (byte)constants[0];
                bs[constants[30]] = (byte)constants[31];
                bs[constants[32]] = (byte)constants[0];
                bs[constants[33]] = (byte)constants[34];
                bs[constants[35]] = (byte)constants[0];
                bs[constants[36]] = (byte)constants[37];
                bs[constants[38]] = (byte)constants[0];
                bs[constants[39]] = (byte)constants[40];
                bs[constants[41]] = (byte)constants[0];
                bs[constants[42]] = (byte)constants[16];
                bs[constants[43]] = (byte)constants[0];
                bs[constants[44]] = (byte)constants[31];
                bs[constants[16]] = (byte)constants[0];
                bs[constants[45]] = (byte)constants[11];
                bs[constants[46]] = (byte)constants[0];
                bs[constants[47]] = (byte)constants[48];
                bs[constants[49]] = (byte)constants[0];
                bs[constants[50]] = (byte)constants[16];
                bs[constants[51]] = (byte)constants[0];
                bs[constants[52]] = (byte)constants[53];
                bs[constants[54]] = (byte)constants[0];
                bs[constants[55]] = (byte)constants[34];
                bs[constants[56]] = (byte)constants[0];
                bs[constants[57]] = (byte)constants[16];
                bs[constants[58]] = (byte)constants[0];
                bs[constants[59]] = (byte)constants[5];
                bs[constants[22]] = (byte)constants[0];
                bs[constants[60]] = (byte)constants[8];
                bs[constants[61]] = (byte)constants[0];
                bs[constants[62]] = (byte)constants[63];
                bs[constants[64]] = (byte)constants[0];
                bs[constants[65]] = (byte)constants[19];
                bs[constants[66]] = (byte)constants[0];
                bs[constants[67]] = (byte)constants[34];
                CommandDispatcher.logMessage(StringCipher.bytesToString(bs));
                // Stamped after logging, so the next log line is measured from this send and not
                // from the previous threshold.
                lastTickTime = System.currentTimeMillis();
            }
            // Called on every non-stopping tick, before the phase logic and whether or not a log
            // line was sent.
            Dispatcher.throttledSync();
            if (isZero(active ? 1 : 0) && isZero(paused ? 1 : 0))
            {
                // Entering map constants[37] while both flags are clear starts the active phase
                // and records lastCheckTime for its 30 second timeout.
                if (equalInts(CurrentMap.mapId, constants[37]))
                {
                    active = constants[3] != 0;
                    paused = constants[0] != 0;
                    lastCheckTime = System.currentTimeMillis();
                    return;
                }
                else if (equalInts(CurrentMap.mapId, SettingsForm.startValue) && equalInts(CurrentMap.zoneId, SettingsForm.endValue))
                {
                    if (isZero(waiting ? 1 : 0))
                    {
                        interact(constants[10], constants[3], constants[0] != 0);
                        // If Dispatcher is still not ready after interacting, waiting is set and
                        // the tick blocks for one second, so the interact call is not repeated on
                        // later ticks.
                        if (isZero(Dispatcher.isReady() ? 1 : 0))
                        {
                            waiting = constants[3] != 0;
                            SocketFactory.sleep(1000L);
                        }
                    }
                    if (isPositive(this.state))
                    {
                        // Sends the pending action once and clears it back to constants[1] right
                        // away, which stops it from being sent again on the next tick.
                        PacketSender.getInstance().sendAction(this.state);
                        this.state = constants[1];
                        return;
                    }
                }
                else if (notEqualInts(CurrentMap.mapId, constants[2]) && notEqualInts(CurrentMap.mapId, constants[68]) && notEqualInts(CurrentMap.mapId, constants[69]))
                {
                    travelTo(SettingsForm.startValue, SettingsForm.endValue, constants[1], constants[1]);
                    return;
                }
                else
                {
                    SocketFactory.sleep(1000L);
                    proceed();
                    return;
                }
            }
            else if (isNonZero(active ? 1 : 0) && isZero(paused ? 1 : 0))
            {
                if (equalInts(CurrentMap.mapId, constants[2]))
                {
                    // Reaching map constants[2] in the active phase moves the routine into the
                    // phase where both flags are set.
                    active = constants[3] != 0;
                    paused = constants[3] != 0;
                    return;
                }
                else if (equalInts(CurrentMap.mapId, constants[37]))
                {
                    // Building index constants[0] is the target; the player's x and y must match
                    // its coordinates exactly before anything is sent.
                    Building dw1 = World.getBuilding(constants[0]);
                    if (equalInts(GameState.getInstance().x, dw1.x) && equalInts(GameState.getInstance().y, dw1.y))
                    {
                        // Limits status sends to one per 2000 ms. The 3000 ms sleep runs before
                        // lastRetryTime is stamped, so the gap is measured from the end of that
                        // sleep.
                        if (isNonNegative(compareLongs(System.currentTimeMillis() - lastRetryTime, 2000L)))
                        {
                            // Sends SettingsForm.difficulty as text with status code constants[7],
                            // then closes the dialog that the send may have opened.
                            PacketSender.getInstance().sendStatus((short)constants[7], String.valueOf(SettingsForm.difficulty));
                            GameScreen3.closeDialog();
                            SocketFactory.sleep(3000L);
                            lastRetryTime = System.currentTimeMillis();
                        }
                        return;
                    }
                    else
                    {
                        // Walking resets lastRetryTime, so after arriving the first status send
                        // waits at least 2000 ms from this move.
                        GameState.moveTo(dw1.x, dw1.y);
                        SocketFactory.sleep(1000L);
                        lastRetryTime = System.currentTimeMillis();
                        return;
                    }
                }
                else if (isPositive(compareLongs(System.currentTimeMillis() - lastCheckTime, 30000L)))
                {
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    return;
                }
            }
            else if (isNonZero(active ? 1 : 0) && isNonZero(paused ? 1 : 0))
            {
                // While both flags are set, the task only waits until the player leaves map
                // constants[2]. It then reassigns both flags and sleeps a second, and the next
                // tick re-enters the first phase.
                if (notEqualInts(CurrentMap.mapId, constants[2]))
                {
                    active = constants[0] != 0;
                    paused = constants[0] != 0;
                    SocketFactory.sleep(1000L);
                    return;
                }
            }
        }
    }

    @Override
    public final String toString()
    {
        // Builds the task's display text the same way as the log line: a constants[46]-long array
        // whose indices and byte values all come from constants, turned into a String by
        // StringCipher.
        byte[] bs = new byte[constants[46]];
        bs[constants[0]] = (byte)constants[0];
        bs[constants[3]] = (byte)constants[70];
        bs[constants[6]] = (byte)constants[0];
        bs[constants[7]] = (byte)constants[34];
        bs[constants[9]] = (byte)constants[0];
        bs[constants[10]] = (byte)constants[53];
        bs[constants[12]] = (byte)constants[0];
        bs[constants[13]] = (byte)constants[2];
        bs[constants[14]] = (byte)constants[0];
        bs[constants[15]] = (byte)constants[16];
        bs[constants[17]] = (byte)constants[0];
        bs[constants[18]] = (byte)constants[71];
        bs[constants[20]] = (byte)constants[0];
        bs[constants[21]] = (byte)constants[2];
        bs[constants[23]] = (byte)constants[0];
        bs[constants[24]] = (byte)constants[72];
        bs[constants[25]] = (byte)constants[0];
        bs[constants[26]] = (byte)constants[19];
        bs[constants[27]] = (byte)constants[0];
        bs[constants[28]] = (byte)constants[16];
        bs[constants[29]] = (byte)constants[0];
        bs[constants[30]] = (byte)constants[71];
        bs[constants[32]] = (byte)constants[0];
        bs[constants[33]] = (byte)constants[73];
        bs[constants[35]] = (byte)constants[0];
        bs[constants[36]] = (byte)constants[63];
        bs[constants[38]] = (byte)constants[0];
        bs[constants[39]] = (byte)constants[16];
        bs[constants[41]] = (byte)constants[3];
        bs[constants[42]] = (byte)constants[26];
        bs[constants[43]] = (byte)constants[0];
        bs[constants[44]] = (byte)constants[74];
        bs[constants[16]] = (byte)constants[0];
        bs[constants[45]] = (byte)constants[63];
        return StringCipher.bytesToString(bs);
    }

    // ==================== CONSTANTS ====================

    private static int[] constants;

    /**
     * Public entry that rebuilds the table; it must be called again after clears(), because clears
     * leaves constants null.
     */
    public static void initConstants()
    {
        buildConstants();
    }

    private static void buildConstants()
    {
        // All 75 slots are assigned below from integer and string-length arithmetic; any index
        // read by reset, update or toString must fall within this size.
        constants = new int[75];
        constants[0] = (0x22 ^ 0x47 ^ (0x97 ^ 0xbe) << " ".length()) & (0x28 ^ 0x1f ^ (0x70 ^ 0x79) << "   ".length() & ~((0xc ^ 5) << "   ".length()) ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = 0xe1 ^ 0x8e;
        constants[3] = " ".length();
        constants[4] = (69 + 44 - 6 + 22 ^ (0x26 ^ 0x6b) << " ".length()) << " ".length();
        constants[5] = 0x1b ^ 0x7c ^ " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = ((0xbf ^ 0xa8) << " ".length() ^ (0x59 ^ 0x7a)) << "   ".length();
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = (0x4c ^ 0x63) << (" ".length() << " ".length()) ^ 123 + 64 - 43 + 41;
        constants[11] = 0xcb ^ 0xaa;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 5 ^ 2;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 1 ^ 0x5a ^ (0x1b ^ 0x32) << " ".length();
        constants[16] = " ".length() << (0x22 ^ 0x27);
        constants[17] = (0x20 ^ 0x25) << " ".length();
        constants[18] = 0x6a ^ 0x61;
        constants[19] = 54 + 89 - 10 + 60 ^ (0x26 ^ 0xf) << (" ".length() << " ".length());
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0xa2 ^ 0xbb ^ (0x3d ^ 0x38) << (" ".length() << " ".length());
        constants[22] = (0xc ^ 0x1b) << " ".length();
        constants[23] = (0x5c ^ 0x3b ^ "   ".length() << (0x69 ^ 0x6c)) << " ".length();
        constants[24] = (0x17 ^ 0x1c) << (" ".length() << (" ".length() << " ".length())) ^ 172 + 153 - 175 + 41;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xa6 ^ 0xb7;
        constants[27] = (0x9b ^ 0x92) << " ".length();
        constants[28] = 0xa6 ^ 0xb5;
        constants[29] = (0x9a ^ 0x9f) << (" ".length() << " ".length());
        constants[30] = 2 + 52 - -126 + 7 ^ (0x1f ^ 0x48) << " ".length();
        constants[31] = ((0xb0 ^ 0x8f) << " ".length() ^ (0x44 ^ 0x23)) << (" ".length() << " ".length());
        constants[32] = (0x63 ^ 0x68) << " ".length();
        constants[33] = 0xb9 ^ 0x9a ^ (0x90 ^ 0x9d) << (" ".length() << " ".length());
        constants[34] = 0xc6 ^ 0xb3;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x78 ^ 0x61;
        constants[37] = (0xf3 ^ 0xc4) << " ".length();
        constants[38] = (0x7a ^ 0x47 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[39] = (0x4e ^ 0x11) << " ".length() ^ 76 + 40 - 12 + 61;
        constants[40] = (0xcc ^ 0xad) << " ".length() ^ 160 + 119 - 248 + 134;
        constants[41] = (175 + 39 - 46 + 25 ^ (0xe8 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0xde ^ 0x91) << " ".length() ^ 65 + 124 - 124 + 66;
        constants[43] = (150 + 111 - 120 + 16 ^ (0x6e ^ 0x27) << " ".length()) << " ".length();
        constants[44] = (0xe6 ^ 0xb5) << " ".length() ^ 75 + 145 - 167 + 132;
        constants[45] = 0xa1 ^ 0x80;
        constants[46] = ((0x2f ^ 0x2a) << "   ".length() ^ (0xb3 ^ 0x8a)) << " ".length();
        constants[47] = 0xa9 ^ 0x8a;
        constants[48] = (0xb9 ^ 0x8e) << " ".length() ^ (0x42 ^ 0x55);
        constants[49] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
        constants[50] = 0x13 ^ 0x36;
        constants[51] = (0x51 ^ 0x42) << " ".length();
        constants[52] = 0x4d ^ 0x6a;
        constants[53] = (0x29 ^ 0x64 ^ (0x53 ^ 0x56) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[54] = (" ".length() << " ".length() ^ (0x5c ^ 0x5b)) << "   ".length();
        constants[55] = 0x4c ^ 0x65;
        constants[56] = (0xc6 ^ 0x85 ^ (0x5a ^ 0x71) << " ".length()) << " ".length();
        constants[57] = (0x3e ^ 0x29) << "   ".length() ^ 117 + 16 - 42 + 56;
        constants[58] = (0x1f ^ 0x4c ^ (0x7b ^ 0x70) << "   ".length()) << (" ".length() << " ".length());
        constants[59] = 0xd9 ^ 0x80 ^ (0x20 ^ 0x3d) << (" ".length() << " ".length());
        constants[60] = (4 ^ 0x3f) << " ".length() ^ (0x44 ^ 0x1d);
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = 0x4a ^ 0x7b;
        constants[63] = 0x36 ^ 0x5f;
        constants[64] = (0xa4 ^ 0xbd) << " ".length();
        constants[65] = 0xf6 ^ 0xc5;
        constants[66] = (164 + 86 - 175 + 98 ^ (0x20 ^ 0x25) << (0x84 ^ 0x81)) << (" ".length() << " ".length());
        constants[67] = 9 ^ 0x3c;
        constants[68] = 2 + 82 - 18 + 63;
        constants[69] = ((0x10 ^ 0x1d) << " ".length()) + ((0x21 ^ 0x2e) << "   ".length()) - ((0x11 ^ 0x32) << " ".length()) + (0x62 ^ 0x2b);
        constants[70] = (0x8d ^ 0x86) << "   ".length() ^ (0x57 ^ 0x4e);
        constants[71] = ((0x40 ^ 0x53) << (" ".length() << " ".length()) ^ (0xcb ^ 0x9c)) << (" ".length() << " ".length());
        constants[72] = 0x77 ^ 0x20 ^ (0x41 ^ 0x48) << (" ".length() << " ".length());
        constants[73] = -(37 + 153 - 122 + 111 ^ 36 + 54 - -80 + 21);
        constants[74] = -((0x49 ^ 0x40) << "   ".length() ^ (0x54 ^ 0x59) << "   ".length());
    }

    // Helper methods for if conditions
    private static boolean equalInts(int a, int b)
    {
        return a == b;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean notEqualInts(int a, int b)
    {
        return a != b;
    }

    private static int compareLongs(long a, long b)
    {
        // Three-way compare of two longs returning -1, 0 or 1. For example, compareLongs(2000,
        // 2000) is 0, which isNonNegative accepts and isPositive rejects; that difference sets the
        // at-least or more-than cut-off in update.
        return a < b ? -1 : ((a == b) ? 0 : 1);
    }

    public static void clears()
    {
        // Resets the shared flags and drops the table. Any call to reset, update or toString after
        // this needs initConstants first, or the constants lookups have no array to read.
        active = false;
        paused = false;
        constants = null;
    }
}
