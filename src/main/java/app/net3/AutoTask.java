/*
 * Drives an automated task for a player character: moving it between maps, acting in a configured
 * map and zone, and acting at a scene object on map constants[37]. start resets the base task and
 * seeds the flags and timers. Each update call then either handles recovery or advances one step
 * of a small state machine kept in the static active and pending flags. Every flag value, index
 * and packet argument comes from the constants table, which the static initializer fills before
 * any instance method runs. Every 30 seconds update logs a message decoded from a byte buffer, and
 * toString builds its text the same way.
 */
package app.net3;

public final class AutoTask extends BaseTask {

    // ==================== 静态字段 ====================
    private static boolean active;
    /**
     * Static, so shared by every instance, and together with active it picks the branch of update
     * that runs. Both clear is the idle branch, only active is the travel-and-act branch, and both
     * set is the branch that resets itself once the character is off map constants[2].
     */
    private static boolean pending;
    /**
     * Every flag value, index, byte and id in this class is read from this table, so it must be
     * non-null before start, update or toString runs.
     */
    private static int[] constants;

    // ==================== 实例字段 ====================
    public boolean enabled;
    /**
     * Once set, stops update from repeating the World.performAction call while in the configured
     * map and zone; only start assigns it otherwise.
     */
    public boolean waiting;
    /**
     * Sent through PacketSender when positive, then put back to constants[1], which initConstants
     * makes negative, so each value set from outside is sent once.
     */
    public int pendingCode;
    /**
     * Taken when the idle branch reaches map constants[37]; the active branch gives up when more
     * than 30000 ms pass since then while on neither constants[2] nor constants[37].
     */
    private long lastCheckTime;
    /**
     * start sets this to the current time, so the first periodic log message comes 30 seconds
     * after start, not at once.
     */
    private long lastSendTime;
    /**
     * Starting at 0 lets the 2000 ms gap test in update pass on the first arrival; with the clock
     * at 1,000,000 ms the difference is 1,000,000, well over 2000.
     */
    private long lastActionTime = 0L;

    // ==================== 静态初始化 ====================
    static {
        // Runs once when the class loads, and fills the table before any instance can call start
        // or update.
        Static.regClass(141);
        initStatics();
    }

    // ==================== 公开方法 ====================
    public final void start() {
        // Resets the base task first, then seeds both the static flags and this instance's fields,
        // so start on one instance also changes the state that every other instance sees.
        super.reset();
        active = constants[0] != 0;
        pending = constants[0] != 0;
        pendingCode = constants[1];
        enabled = constants[0] != 0;
        waiting = constants[0] != 0;
        lastSendTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        // Recovery takes priority: when needsRecovery is true for the current character, none of
        // the logging or state-machine steps below run on this call.
        if (needsRecovery(Player.getCharacter())) {
            // On map constants[2] the task acts only when SettingsForm.vibrate and enabled are
            // both set, and otherwise does nothing this call. On any other map it calls recover
            // with constants[3] != 0, which is true because constants[3] is the length of a
            // one-character string.
            if (Options.mapId == constants[2]) {
                if (SettingsForm.vibrate && enabled) {
                    // enabled, active and pending are reset from constants[0] before the
                    // connection is dropped, so the state machine starts from these values after
                    // the canvas restarts.
                    enabled = constants[0] != 0;
                    active = constants[0] != 0;
                    pending = constants[0] != 0;
                    // Records the menu state and the time it changed, then disconnects and
                    // restarts. The return ends this call, so nothing below runs after the
                    // restart.
                    GameCanvas.menus.shown = constants[3] != 0;
                    GameCanvas.menus.shownTime = System.currentTimeMillis();
                    ConnectionManager.getInstance().disconnect();
                    GameCanvas.instance.restart();
                    return;
                }
            } else {
                recover(constants[3] != 0);
                return;
            }
        } else {
            // Logs at most once per 30000 ms. With lastSendTime at 10,000 and the clock at 39,999,
            // the difference is 29,999 and nothing is logged; at 40,000 it is.
            if (System.currentTimeMillis() - lastSendTime >= 30000L) {
                // The buffer size, each index and each byte value come from the table. The pairs
                // are written in a fixed order, and StringDecoder.bytesToString turns the whole
                // buffer into the logged text.
                byte[] buffer = new byte[constants[4]];
                buffer[constants[0]] = (byte) constants[0];
                buffer[constants[3]] = (byte) constants[5];
                buffer[constants[6]] = (byte) constants[0];
                buffer[constants[7]] = (byte) constants[8];
                buffer[constants[9]] = (byte) constants[0];
                buffer[constants[10]] = (byte) constants[11];
                buffer[constants[12]] = (byte) constants[0];
                buffer[constants[13]] = (byte) constants[2];
                buffer[constants[14]] = (byte) constants[0];
                buffer[constants[15]] = (byte) constants[16];
                buffer[constants[17]] = (byte) constants[0];
                buffer[constants[18]] = (byte) constants[19];
                buffer[constants[20]] = (byte) constants[0];
                buffer[constants[21]] = (byte) constants[22];
                buffer[constants[23]] = (byte) constants[0];
                buffer[constants[24]] = (byte) constants[16];
                buffer[constants[25]] = (byte) constants[0];
                buffer[constants[26]] = (byte) constants[11];
                buffer[constants[27]] = (byte) constants[0];
                buffer[constants[28]] = (byte) constants[16];
                buffer[constants[29]] = (byte) constants[0];
                buffer[constants[30]] = (byte) constants[31];
                buffer[constants[32]] = (byte) constants[0];
                buffer[constants[33]] = (byte) constants[34];
                buffer[constants[35]] = (byte) constants[0];
                buffer[constants[36]] = (byte) constants[37];
                buffer[constants[38]] = (byte) constants[0];
                buffer[constants[39]] = (byte) constants[40];
                buffer[constants[41]] = (byte) constants[0];
                buffer[constants[42]] = (byte) constants[16];
                buffer[constants[43]] = (byte) constants[0];
                buffer[constants[44]] = (byte) constants[31];
                buffer[constants[16]] = (byte) constants[0];
                buffer[constants[45]] = (byte) constants[11];
                buffer[constants[46]] = (byte) constants[0];
                buffer[constants[47]] = (byte) constants[48];
                buffer[constants[49]] = (byte) constants[0];
                buffer[constants[50]] = (byte) constants[16];
                buffer[constants[51]] = (byte) constants[0];
                buffer[constants[52]] = (byte) constants[53];
                buffer[constants[54]] = (byte) constants[0];
                buffer[constants[55]] = (byte) constants[34];
                buffer[constants[56]] = (byte) constants[0];
                buffer[constants[57]] = (byte) constants[16];
                buffer[constants[58]] = (byte) constants[0];
                buffer[constants[59]] = (byte) constants[5];
                buffer[constants[22]] = (byte) constants[0];
                buffer[constants[60]] = (byte) constants[8];
                buffer[constants[61]] = (byte) constants[0];
                buffer[constants[62]] = (byte) constants[63];
                buffer[constants[64]] = (byte) constants[0];
                buffer[constants[65]] = (byte) constants[19];
                buffer[constants[66]] = (byte) constants[0];
                buffer[constants[67]] = (byte) constants[34];
                CommandProcessor.logMessage(StringDecoder.bytesToString(buffer));
                // The timer is reset only after logging, so if logMessage throws, the timer stays
                // unchanged and the next call tries again.
                lastSendTime = System.currentTimeMillis();
            }

            // Runs on every call that skips recovery, regardless of the 30-second timer above.
            CommandProcessor.reportPeriodically();

            // idle state: walk to the configured map and zone, then work there
            if (!active && !pending) {
                // Idle branch: reaching map constants[37] switches to the active branch and starts
                // the 30-second timeout clock.
                if (Options.mapId == constants[37]) {
                    active = constants[3] != 0;
                    pending = constants[0] != 0;
                    lastCheckTime = System.currentTimeMillis();
                } else if (Options.mapId == SettingsForm.depth && Options.zoneId == SettingsForm.rows) {
                    if (!waiting) {
                        World.performAction(constants[10], constants[3], constants[0]);
                        if (Checker.isDone()) {
                            waiting = constants[3] != 0;
                            SocketFactory.sleep(1000L);
                        }
                    }

                    // Sends only a positive count and resets it at once, so the same count is not
                    // sent again on the next call.
                    if (pendingCode > 0) {
                        PacketSender.getInstance().sendCount(pendingCode);
                        pendingCode = constants[1];
                    }
                } else if (Options.mapId == constants[2] ||
                           Options.mapId == constants[68] ||
                           Options.mapId == constants[69]) {
                    // On maps constants[2], constants[68] or constants[69] it pauses one second
                    // and calls proceed. Any other map starts travel toward map SettingsForm.depth
                    // and zone SettingsForm.rows.
                    SocketFactory.sleep(1000L);
                    proceed();
                } else {
                    travelTo(SettingsForm.depth, SettingsForm.rows, constants[1], constants[1]);
                }
            } else if (active && !pending) {
                // Active branch: back on map constants[2], both flags become true (constants[3] is
                // nonzero), which moves the task to the last branch.
                if (Options.mapId == constants[2]) {
                    active = constants[3] != 0;
                    pending = constants[3] != 0;
                } else if (Options.mapId == constants[37]) {
                    // Scene object constants[0] is the target spot. The character takes one moveTo
                    // per call with a one-second pause, and only acts once its x and y both match.
                    SceneObject scene = World.getObject(constants[0]);
                    if (Player.getCharacter().x == scene.x && Player.getCharacter().y == scene.y) {
                        // Acts at most once per 2000 ms. After sending constants[7] with
                        // SettingsForm.margin as text, it disposes the scene and sleeps 3000 ms.
                        // The action time is taken after the sleep, so the next gap counts from
                        // the end of that pause.
                        if (System.currentTimeMillis() - lastActionTime >= 2000L) {
                            PacketSender.getInstance().sendShortAndText((short) constants[7], String.valueOf(SettingsForm.margin));
                            GameCanvas.disposeScene();
                            SocketFactory.sleep(3000L);
                            lastActionTime = System.currentTimeMillis();
                        }
                    } else {
                        // Setting lastActionTime after each step means the first action after
                        // arriving waits at least 2000 ms from the last step.
                        Player.moveTo(scene.x, scene.y);
                        SocketFactory.sleep(1000L);
                        lastActionTime = System.currentTimeMillis();
                    }
                } else if (System.currentTimeMillis() - lastCheckTime > 30000L) {
                    // give up after 30 seconds without progress
                    active = constants[0] != 0;
                    pending = constants[0] != 0;
                }
            } else if (active && pending && Options.mapId != constants[2]) {
                // Both-set branch: any map other than constants[2] resets both flags from
                // constants[0] and pauses one second; on map constants[2] nothing happens. Pending
                // set without active matches no branch, so such a call leaves the flags as they
                // are.
                active = constants[0] != 0;
                pending = constants[0] != 0;
                SocketFactory.sleep(1000L);
            }
        }
    }

    @Override
    public final String toString() {
        // Builds its text the same way as the periodic log message: a buffer sized from
        // constants[46], filled by index and value pairs from the table, then passed to
        // StringDecoder.bytesToString. It therefore needs the table filled.
        byte[] buf = new byte[constants[46]];
        buf[constants[0]] = (byte) constants[0];
        buf[constants[3]] = (byte) constants[70];
        buf[constants[6]] = (byte) constants[0];
        buf[constants[7]] = (byte) constants[34];
        buf[constants[9]] = (byte) constants[0];
        buf[constants[10]] = (byte) constants[53];
        buf[constants[12]] = (byte) constants[0];
        buf[constants[13]] = (byte) constants[2];
        buf[constants[14]] = (byte) constants[0];
        buf[constants[15]] = (byte) constants[16];
        buf[constants[17]] = (byte) constants[0];
        buf[constants[18]] = (byte) constants[71];
        buf[constants[20]] = (byte) constants[0];
        buf[constants[21]] = (byte) constants[2];
        buf[constants[23]] = (byte) constants[0];
        buf[constants[24]] = (byte) constants[72];
        buf[constants[25]] = (byte) constants[0];
        buf[constants[26]] = (byte) constants[19];
        buf[constants[27]] = (byte) constants[0];
        buf[constants[28]] = (byte) constants[16];
        buf[constants[29]] = (byte) constants[0];
        buf[constants[30]] = (byte) constants[71];
        buf[constants[32]] = (byte) constants[0];
        buf[constants[33]] = (byte) constants[73];
        buf[constants[35]] = (byte) constants[0];
        buf[constants[36]] = (byte) constants[63];
        buf[constants[38]] = (byte) constants[0];
        buf[constants[39]] = (byte) constants[16];
        buf[constants[41]] = (byte) constants[3];
        buf[constants[42]] = (byte) constants[26];
        buf[constants[43]] = (byte) constants[0];
        buf[constants[44]] = (byte) constants[74];
        buf[constants[16]] = (byte) constants[0];
        buf[constants[45]] = (byte) constants[63];
        return StringDecoder.bytesToString(buf);
    }

    // ==================== 静态初始化器 ====================
    public static void initStatics() {
        // Also called from the static initializer. Calling it again replaces the table with a new
        // array built from the same expressions.
        initConstants();
    }

    private static void initConstants() {
        // Every entry is a constant expression of literals, XOR, shifts and string lengths, so the
        // table holds the same values on every run. The 75 slots cover the highest index read,
        // constants[74] in toString.
        constants = new int[75];
        constants[0] = (0x22 ^ 0x47 ^ (0x97 ^ 0xBE) << " ".length())
                & (0x28 ^ 0x1F ^ (0x70 ^ 0x79) << "   ".length()
                & ~((0xC ^ 0x5) << "   ".length()) ^ -" ".length());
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
        constants[13] = 5 ^ 2;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 1 ^ 0x5A ^ (0x1B ^ 0x32) << " ".length();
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
        constants[38] = (0x7A ^ 0x47 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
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
        constants[53] = (0x29 ^ 0x64 ^ (0x53 ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[54] = (" ".length() << " ".length() ^ (0x5C ^ 0x5B)) << "   ".length();
        constants[55] = 0x4C ^ 0x65;
        constants[56] = (0xC6 ^ 0x85 ^ (0x5A ^ 0x71) << " ".length()) << " ".length();
        constants[57] = (0x3E ^ 0x29) << "   ".length() ^ 117 + 16 - 42 + 56;
        constants[58] = (0x1F ^ 0x4C ^ (0x7B ^ 0x70) << "   ".length()) << (" ".length() << " ".length());
        constants[59] = 0xD9 ^ 0x80 ^ (0x20 ^ 0x3D) << (" ".length() << " ".length());
        constants[60] = (4 ^ 0x3F) << " ".length() ^ (0x44 ^ 0x1D);
        constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = 0x4A ^ 0x7B;
        constants[63] = 0x36 ^ 0x5F;
        constants[64] = (0xA4 ^ 0xBD) << " ".length();
        constants[65] = 0xF6 ^ 0xC5;
        constants[66] = (164 + 86 - 175 + 98 ^ (0x20 ^ 0x25) << (0x84 ^ 0x81)) << (" ".length() << " ".length());
        constants[67] = 9 ^ 0x3C;
        constants[68] = 2 + 82 - 18 + 63;
        constants[69] = ((0x10 ^ 0x1D) << " ".length()) + ((0x21 ^ 0x2E) << "   ".length())
                - ((0x11 ^ 0x32) << " ".length()) + (0x62 ^ 0x2B);
        constants[70] = (0x8D ^ 0x86) << "   ".length() ^ (0x57 ^ 0x4E);
        constants[71] = ((0x40 ^ 0x53) << (" ".length() << " ".length()) ^ (0xCB ^ 0x9C))
                << (" ".length() << " ".length());
        constants[72] = 0x77 ^ 0x20 ^ (0x41 ^ 0x48) << (" ".length() << " ".length());
        constants[73] = -(37 + 153 - 122 + 111 ^ 36 + 54 - -80 + 21);
        constants[74] = -((0x49 ^ 0x40) << "   ".length() ^ (0x54 ^ 0x59) << "   ".length());
    }

    // ==================== 清理方法 ====================
    public static void clears() {
        // Resets the shared flags and drops the table. After this, start, update and toString
        // throw NullPointerException on the table until initStatics runs again.
        active = false;
        pending = false;
        constants = null;
    }
}
