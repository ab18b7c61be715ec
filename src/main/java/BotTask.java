/**
 * Per-tick bot state machine driven by the static active and ready flags. Because those two are
 * static, every instance shares them, and start() or clears() on one instance resets them for all.
 */
public final class BotTask extends BaseTask {

    public boolean enabled;
    public int mode;
    public boolean pending;
    private static boolean active;
    private static boolean ready;
    private long lastActionTime = 0L;
    private long startTime;
    private long lastCheckTime;

    /**
     * Registers the class and fills the constants table before any method can run. Every method
     * indexes into constants, so after clears() they throw NullPointerException until cinitclone()
     * is called again.
     */
    static
    {
        Static.regClass(141);
        cinitclone();
    }

    /**
     * Sets all four flags from the same constants[0] value and mode to constants[1], which is -1.
     * That keeps the positive-mode send in tick() idle until mode is set elsewhere. Restarting
     * startTime also restarts the 30-second log timer.
     */
    public final void start() {
        super.resetState();
        active = constants[0] != 0;
        ready = constants[0] != 0;
        mode = constants[1];
        enabled = constants[0] != 0;
        pending = constants[0] != 0;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void tick() {
        // While shouldStop is true for the player, none of the normal states run. The task either
        // reconnects or finishes.
        if (isNonZero(shouldStop(GameState.getPlayer()) ? 1 : 0)) {
            if (intsEqual(Settings.mapId, constants[2])) {
                // Reconnects only on map constants[2], and only with sound on and enabled set. The
                // flags are reset before the disconnect so the state machine starts over once the
                // connection returns. requestTime records when the reconnect was asked for.
                if (isNonZero(SettingsForm.soundOn ? 1 : 0) && isNonZero(enabled ? 1 : 0)) {
                    enabled = (constants[0] != 0);
                    active = (constants[0] != 0);
                    ready = (constants[0] != 0);
                    GameView.reconnect.requested = (constants[3] != 0);
                    GameView.reconnect.requestTime = System.currentTimeMillis();
                    ServerConnection4.getInstance().disconnect();
                    GameView.instance.resetFlags();
                }
            } else {
                setFinished(constants[3] != 0);
            }
        } else {
            long now = System.currentTimeMillis();

            // Logs a status line once at least 30000 ms have passed since startTime, then restarts
            // the timer. For example, starting at 1000 and now at 31000 gives exactly 30000, and
            // compareLong returns 0, so it logs.
            if (isNonNegative(compareLong(now - this.startTime, 30000L))) {
                // The array length comes from constants[4], so every index written below must be
                // smaller than that or an ArrayIndexOutOfBoundsException is thrown. Some indices
                // are written twice, so the order of these assignments matters.
                byte[] data = new byte[constants[4]];
                data[constants[0]] = (byte) constants[0];
                data[constants[3]] = (byte) constants[5];
                data[constants[6]] = (byte) constants[0];
                data[constants[7]] = (byte) constants[8];
                data[constants[9]] = (byte) constants[0];
                data[constants[10]] = (byte) constants[11];
                data[constants[12]] = (byte) constants[0];
                data[constants[13]] = (byte) constants[2];
                data[constants[14]] = (byte) constants[0];
                data[constants[15]] = (byte) constants[16];
                data[constants[17]] = (byte) constants[0];
                data[constants[18]] = (byte) constants[19];
                data[constants[20]] = (byte) constants[0];
                data[constants[21]] = (byte) constants[22];
                data[constants[23]] = (byte) constants[0];
                data[constants[24]] = (byte) constants[16];
                data[constants[25]] = (byte) constants[0];
                data[constants[26]] = (byte) constants[11];
                data[constants[27]] = (byte) constants[0];
                data[constants[28]] = (byte) constants[16];
                data[constants[29]] = (byte) constants[0];
                data[constants[30]] = (byte) constants[31];
                data[constants[32]] = (byte) constants[0];
                data[constants[33]] = (byte) constants[34];
                data[constants[35]] = (byte) constants[0];
                data[constants[36]] = (byte) constants[37];
                data[constants[38]] = (byte) constants[0];
                data[constants[39]] = (byte) constants[40];
                data[constants[41]] = (byte) constants[0];
                data[constants[42]] = (byte) constants[16];
                data[constants[43]] = (byte) constants[0];
                data[constants[44]] = (byte) constants[31];
                data[constants[16]] = (byte) constants[0];
                data[constants[45]] = (byte) constants[11];
                data[constants[46]] = (byte) constants[0];
                data[constants[47]] = (byte) constants[48];
                data[constants[49]] = (byte) constants[0];
                data[constants[50]] = (byte) constants[16];
                data[constants[51]] = (byte) constants[0];
                data[constants[52]] = (byte) constants[53];
                data[constants[54]] = (byte) constants[0];
                data[constants[55]] = (byte) constants[34];
                data[constants[56]] = (byte) constants[0];
                data[constants[57]] = (byte) constants[16];
                data[constants[58]] = (byte) constants[0];
                data[constants[59]] = (byte) constants[5];
                data[constants[22]] = (byte) constants[0];
                data[constants[60]] = (byte) constants[8];
                data[constants[61]] = (byte) constants[0];
                data[constants[62]] = (byte) constants[63];
                data[constants[64]] = (byte) constants[0];
                data[constants[65]] = (byte) constants[19];
                data[constants[66]] = (byte) constants[0];
                data[constants[67]] = (byte) constants[34];

                AutoJoiner.logMessage(StringDecryptor.packBytesToString(data));
                this.startTime = System.currentTimeMillis();
            }

            // Runs on every tick that is not stopping, whatever state the flags are in.
            AutoJoiner.throttledSync();

            // State one, with neither flag set. Map constants[37] moves on to state two and stamps
            // lastCheckTime. The configured start map and zone perform the action. Any map other
            // than three excluded ones travels toward the start. On an excluded map the task waits
            // a second and finishes.
            if (isZero(active ? 1 : 0) && isZero(ready ? 1 : 0)) {
                if (intsEqual(Settings.mapId, constants[37])) {
                    active = (constants[3] != 0);
                    ready = (constants[0] != 0);
                    this.lastCheckTime = System.currentTimeMillis();
                } else if (intsEqual(Settings.mapId, SettingsForm.startValue) && intsEqual(Settings.zoneId, SettingsForm.endValue)) {
                    // pending changes only when Effects.isActive() returns true, so the action is
                    // repeated on every tick until the effect shows up.
                    if (isZero(pending ? 1 : 0)) {
                        World.performAction(constants[10], constants[3], constants[0]);
                        if (isNonZero(Effects.isActive() ? 1 : 0)) {
                            pending = (constants[3] != 0);
                            SocketFactory.sleep(1000L);
                        }
                    }
                    // mode is sent only when positive and is then reset to constants[1], so each
                    // value set from outside goes out once.
                    if (isPositive(mode)) {
                        ServerConnection3.getInstance().sendIntE(mode);
                        mode = constants[1];
                    }
                } else if (intsDiffer(Settings.mapId, constants[2]) && intsDiffer(Settings.mapId, constants[68]) && intsDiffer(Settings.mapId, constants[69])) {
                    travelTo(SettingsForm.startValue, SettingsForm.endValue, constants[1], constants[1]);
                } else {
                    SocketFactory.sleep(1000L);
                    finish();
                }
            } else if (isNonZero(active ? 1 : 0) && isZero(ready ? 1 : 0)) {
                // Reaching map constants[2] sets both flags, which moves to state three.
                if (intsEqual(Settings.mapId, constants[2])) {
                    active = (constants[3] != 0);
                    ready = (constants[3] != 0);
                } else if (intsEqual(Settings.mapId, constants[37])) {
                    MapSprite cell = World.getSprite(constants[0]);
                    // Only act once the player stands on the target cell
                    if (intsEqual(GameState.getPlayer().x, cell.x) && intsEqual(GameState.getPlayer().y, cell.y)) {
                        // At most one send per 2000 ms since lastActionTime. Walking also stamps
                        // lastActionTime, so after arriving on the cell there is a 2-second wait
                        // before the first send. The 3000 ms sleep comes before the stamp, so
                        // sends end up at least about 5 s apart.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastActionTime, 2000L))) {
                            ServerConnection3.getInstance().sendShortText((short) constants[7], String.valueOf(SettingsForm.level));
                            GameView.refresh();
                            SocketFactory.sleep(3000L);
                            this.lastActionTime = System.currentTimeMillis();
                        }
                    } else {
                        GameState.walkTo(cell.x, cell.y);
                        SocketFactory.sleep(1000L);
                        this.lastActionTime = System.currentTimeMillis();
                    }
                } else if (isPositive(compareLong(System.currentTimeMillis() - this.lastCheckTime, 30000L))) {
                    active = (constants[0] != 0);
                    ready = (constants[0] != 0);
                }
            } else if (isNonZero(active ? 1 : 0) && isNonZero(ready ? 1 : 0) && intsDiffer(Settings.mapId, constants[2])) {
                active = (constants[0] != 0);
                ready = (constants[0] != 0);
                SocketFactory.sleep(1000L);
            }
        }
    }

    @Override
    public final String toString() {
        // Built the same way as the log line, with an array length of constants[46]. Every index
        // used must stay below that length.
        byte[] data = new byte[constants[46]];
        data[constants[0]] = (byte) constants[0];
        data[constants[3]] = (byte) constants[70];
        data[constants[6]] = (byte) constants[0];
        data[constants[7]] = (byte) constants[34];
        data[constants[9]] = (byte) constants[0];
        data[constants[10]] = (byte) constants[53];
        data[constants[12]] = (byte) constants[0];
        data[constants[13]] = (byte) constants[2];
        data[constants[14]] = (byte) constants[0];
        data[constants[15]] = (byte) constants[16];
        data[constants[17]] = (byte) constants[0];
        data[constants[18]] = (byte) constants[71];
        data[constants[20]] = (byte) constants[0];
        data[constants[21]] = (byte) constants[2];
        data[constants[23]] = (byte) constants[0];
        data[constants[24]] = (byte) constants[72];
        data[constants[25]] = (byte) constants[0];
        data[constants[26]] = (byte) constants[19];
        data[constants[27]] = (byte) constants[0];
        data[constants[28]] = (byte) constants[16];
        data[constants[29]] = (byte) constants[0];
        data[constants[30]] = (byte) constants[71];
        data[constants[32]] = (byte) constants[0];
        data[constants[33]] = (byte) constants[73];
        data[constants[35]] = (byte) constants[0];
        data[constants[36]] = (byte) constants[63];
        data[constants[38]] = (byte) constants[0];
        data[constants[39]] = (byte) constants[16];
        data[constants[41]] = (byte) constants[3];
        data[constants[42]] = (byte) constants[26];
        data[constants[43]] = (byte) constants[0];
        data[constants[44]] = (byte) constants[74];
        data[constants[16]] = (byte) constants[0];
        data[constants[45]] = (byte) constants[63];

        return StringDecryptor.packBytesToString(data);
    }

    public static void cinitclone() {
        initConstants();
    }

    private static boolean intsEqual(int x, int y) {
        return x == y;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNonNegative(int x) {
        return x >= 0;
    }

    private static boolean isPositive(int x) {
        return x > 0;
    }

    private static boolean intsDiffer(int x, int y) {
        return x != y;
    }

    /**
     * Three-way long comparison in the manner of Long.compare. Elapsed times stay as long
     * throughout, so they are never truncated to int.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Nulls the table, so every method other than cinitclone() fails until the table is rebuilt.
     */
    public static void clears() {
        active = false;
        ready = false;
        constants = null;
    }

    private static int[] constants;

    private static void initConstants()
    {
        // Indices 0 through 74 are read elsewhere, so the size must cover all of them. The table
        // must be filled before the class is used, which the static initializer guarantees.
        constants = new int[75];
        constants[0] = (0x22 ^ 0x47 ^ (0x97 ^ 0xBE) << " ".length()) & (0x28 ^ 0x1F ^ (0x70 ^ 0x79) << "   ".length() & (0xFFFFFFFF ^ (0xC ^ 0x5) << "   ".length()) ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = 0xE1 ^ 0x8E;
        constants[3] = " ".length();
        constants[4] = (69 + 44 - 6 + 22 ^ (0x26 ^ 0x6B) << " ".length()) << " ".length();
        constants[5] = 0x1B ^ 0x7C ^ " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = ((0xBF ^ 0xA8) << " ".length() ^ (0x59 ^ 0x7A)) << "   ".length();
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = (0x4C ^ 0x63) << (" ".length() << " ".length()) ^ 123 + 64 - 43 + 41;
        constants[11] = 0xCB ^ 0xAA;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x5 ^ 0x2;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x1 ^ 0x5A ^ (0x1B ^ 0x32) << " ".length();
        constants[16] = " ".length() << (0x22 ^ 0x27);
        constants[17] = (0x20 ^ 0x25) << " ".length();
        constants[18] = 0x6A ^ 0x61;
        constants[19] = 54 + 89 - 10 + 60 ^ (0x26 ^ 0xF) << (" ".length() << " ".length());
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0xA2 ^ 0xBB ^ (0x3D ^ 0x38) << (" ".length() << " ".length());
        constants[22] = (0xC ^ 0x1B) << " ".length();
        constants[23] = (0x5C ^ 0x3B ^ "   ".length() << (0x69 ^ 0x6C)) << " ".length();
        constants[24] = (0x17 ^ 0x1C) << (" ".length() << (" ".length() << " ".length())) ^ 172 + 153 - 175 + 41;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xA6 ^ 0xB7;
        constants[27] = (0x9B ^ 0x92) << " ".length();
        constants[28] = 0xA6 ^ 0xB5;
        constants[29] = (0x9A ^ 0x9F) << (" ".length() << " ".length());
        constants[30] = 2 + 52 - -126 + 7 ^ (0x1F ^ 0x48) << " ".length();
        constants[31] = ((0xB0 ^ 0x8F) << " ".length() ^ (0x44 ^ 0x23)) << (" ".length() << " ".length());
        constants[32] = (0x63 ^ 0x68) << " ".length();
        constants[33] = 0xB9 ^ 0x9A ^ (0x90 ^ 0x9D) << (" ".length() << " ".length());
        constants[34] = 0xC6 ^ 0xB3;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x78 ^ 0x61;
        constants[37] = (0xF3 ^ 0xC4) << " ".length();
        constants[38] = (0x7A ^ 0x47 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[39] = (0x4E ^ 0x11) << " ".length() ^ 76 + 40 - 12 + 61;
        constants[40] = (0xCC ^ 0xAD) << " ".length() ^ 160 + 119 - 248 + 134;
        constants[41] = (175 + 39 - 46 + 25 ^ (0xE8 ^ 0x8B) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0xDE ^ 0x91) << " ".length() ^ 65 + 124 - 124 + 66;
        constants[43] = (150 + 111 - 120 + 16 ^ (0x6E ^ 0x27) << " ".length()) << " ".length();
        constants[44] = (0xE6 ^ 0xB5) << " ".length() ^ 75 + 145 - 167 + 132;
        constants[45] = 0xA1 ^ 0x80;
        constants[46] = ((0x2F ^ 0x2A) << "   ".length() ^ (0xB3 ^ 0x8A)) << " ".length();
        constants[47] = 0xA9 ^ 0x8A;
        constants[48] = (0xB9 ^ 0x8E) << " ".length() ^ (0x42 ^ 0x55);
        constants[49] = (0xAA ^ 0xA3) << (" ".length() << " ".length());
        constants[50] = 0x13 ^ 0x36;
        constants[51] = (0x51 ^ 0x42) << " ".length();
        constants[52] = 0x4D ^ 0x6A;
        constants[53] = (0x29 ^ 0x64 ^ (0x53 ^ 0x56) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[54] = (" ".length() << " ".length() ^ (0x5C ^ 0x5B)) << "   ".length();
        constants[55] = 0x4C ^ 0x65;
        constants[56] = (0xC6 ^ 0x85 ^ (0x5A ^ 0x71) << " ".length()) << " ".length();
        constants[57] = (0x3E ^ 0x29) << "   ".length() ^ 117 + 16 - 42 + 56;
        constants[58] = (0x1F ^ 0x4C ^ (0x7B ^ 0x70) << "   ".length()) << (" ".length() << " ".length());
        constants[59] = 0xD9 ^ 0x80 ^ (0x20 ^ 0x3D) << (" ".length() << " ".length());
        constants[60] = (0x4 ^ 0x3F) << " ".length() ^ (0x44 ^ 0x1D);
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = 0x4A ^ 0x7B;
        constants[63] = 0x36 ^ 0x5F;
        constants[64] = (0xA4 ^ 0xBD) << " ".length();
        constants[65] = 0xF6 ^ 0xC5;
        constants[66] = (164 + 86 - 175 + 98 ^ (0x20 ^ 0x25) << (0x84 ^ 0x81)) << (" ".length() << " ".length());
        constants[67] = 0x9 ^ 0x3C;
        constants[68] = 2 + 82 - 18 + 63;
        constants[69] = ((0x10 ^ 0x1D) << " ".length()) + ((0x21 ^ 0x2E) << "   ".length()) - ((0x11 ^ 0x32) << " ".length()) + (0x62 ^ 0x2B);
        constants[70] = (0x8D ^ 0x86) << "   ".length() ^ (0x57 ^ 0x4E);
        constants[71] = ((0x40 ^ 0x53) << (" ".length() << " ".length()) ^ (0xCB ^ 0x9C)) << (" ".length() << " ".length());
        constants[72] = 0x77 ^ 0x20 ^ (0x41 ^ 0x48) << (" ".length() << " ".length());
        constants[73] = -(37 + 153 - 122 + 111 ^ 36 + 54 - -80 + 21);
        constants[74] = -((0x49 ^ 0x40) << "   ".length() ^ (0x54 ^ 0x59) << "   ".length());
    }
}
