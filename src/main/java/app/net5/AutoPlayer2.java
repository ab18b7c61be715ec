/*
 * Runs a periodic automation task whose update() steps the current player through phases kept in
 * two static flags, busy and paused. With neither flag set, it heads for the level and stage
 * chosen in OptionsForm, walks to world cell constants[0] and sends a short-text packet naming
 * OptionsForm.playerName. With busy set, it repeats a speed request at that cell until the level
 * matches constants[1]. With both set, it repeatedly selects and sends the current action aimed at
 * the player whose name matches OptionsForm.playerName. Timestamps throttle every packet and move,
 * and because the flags are static every instance shares them until reset(), initStatics() or
 * clears() runs.
 */
package app.net5;

public class AutoPlayer2 extends ScheduledTask {

    /**
     * Together with paused this encodes the phase; update() handles only three combinations
     * (neither set, busy alone, both set), and paused without busy falls through every branch.
     */
    private static boolean busy;
    private static boolean paused;
    /**
     * Marks entry to or exit from the action phase; that phase waits 59000 ms past it before
     * looking for a target.
     */
    private long lastWaitTime;
    /**
     * Throttles the name packet of the approach phase to at most one send per 5000 ms.
     */
    private long lastAttackTime;
    /**
     * Starts at 0 so the first request at the cell passes the 3000 ms check on the first tick.
     */
    private long lastRetryTime = 0;
    /**
     * Limits moveToward calls to one per more than 1500 ms.
     */
    private long lastMoveTime;
    /**
     * Set on entering the busy phase; after more than 30000 ms in that phase away from both known
     * levels, the flags go back to the approach phase.
     */
    private long lastScanTime;
    /**
     * Lookup table for indexes, packet codes, levels and offsets; it must be filled before any
     * read, and after clears() every read throws NullPointerException until initStatics() runs
     * again.
     */
    private static int[] constants;
    static {
        // The flags are assigned from the table, so initStatics() must follow registration here
        // rather than precede table creation.
        Static.regClass(40);
        initStatics();
    };

    /**
     * Builds the table before touching the flags, because both flag values are read from
     * constants[0].
     */
    public static void initStatics() {
        initConstants();
        busy = constants[0] != 0;
        paused = constants[0] != 0;
    }

    /**
     * Restores both flags to the same start values as initStatics() without rebuilding the table.
     */
    public final void reset() {
        super.clearState();
        busy = constants[0] != 0;
        paused = constants[0] != 0;
    }

    @Override
    protected void update() {
        // While the current player is blocked, the task finishes only when the level differs from
        // constants[1]; at that level the tick does nothing.
        if (isNonZero(isBlocked(Player.getCurrent())   ? 1 : 0)) {
            if (isNotEqual(Status.level, constants[1])) {
                finish(constants[2] != 0);
                return;
            }
        } else if (isZero(busy ? 1 : 0) && isZero(paused ? 1 : 0)) {
            // Reaching level constants[3] in the approach phase switches to the busy phase and
            // starts the 30000 ms timeout.
            if (isEqual(Status.level, constants[3])) {
                busy = constants[2] != 0;
                paused = constants[0] != 0;
                lastScanTime = System.currentTimeMillis();
                return;
            } else if (isEqual(Status.level, OptionsForm.levelCount) && isEqual(Status.stage, OptionsForm.stageCount)) {
                WorldCell cell = World.getCell(constants[0]);
                if (isEqual(Player.getCurrent().x, cell.x) && isEqual(Player.getCurrent().y, cell.y)) {
                    // Sends only after a name match and once 5000 ms have passed; if no player
                    // carries the configured name, the tick ends without sending.
                    for (int i = constants[0]; !isAtLeast(i, World.players.size()); i++) {
                        Player player = (Player) World.players.elementAt(i);
                        if (isNonZero(OptionsForm.playerName.equals(player.name) ? 1 : 0)) {
                            if (isNonNegative(compareLong(System.currentTimeMillis() - lastAttackTime, 5000L))) {
                                PacketSender.getInstance().sendShortText((short)constants[4], OptionsForm.playerName);
                                GameCanvas.closeMenu();
                                lastAttackTime = System.currentTimeMillis();
                                return;
                            }
                        }
                    }
                } else {
                    // The 1000 ms sleep gives the move time to take effect before the next tick
                    // checks the position again.
                    Player.moveTo(cell.x, cell.y);
                    SocketFactory.sleep(1000L);
                    return;
                }
            } else if (isNotEqual(Status.level, constants[1]) && isNotEqual(Status.level, constants[5]) && isNotEqual(Status.level, constants[6])) {
                travelTo(OptionsForm.levelCount, OptionsForm.stageCount, constants[7], constants[7]);
            } else {
                SocketFactory.sleep(1000L);
                idle();
            }
        } else if (isNonZero(busy ? 1 : 0) && isZero(paused ? 1 : 0)) {
            // Level constants[1] ends the busy phase: both flags take constants[2] and
            // lastWaitTime starts the action phase's 59000 ms wait.
            if (isEqual(Status.level, constants[1])) {
                busy = constants[2] != 0;
                paused = constants[2] != 0;
                lastWaitTime = System.currentTimeMillis();
                return;
            } else if (isEqual(Status.level, constants[3])) {
                WorldCell cell = World.getCell(constants[0]);
                if (isEqual(Player.getCurrent().x, cell.x) && isEqual(Player.getCurrent().y, cell.y)) {
                    // The request carries OptionsForm.speed as text and repeats at most every 3000
                    // ms; the 3000 ms sleep blocks this thread for the whole wait.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - lastRetryTime, 3000L))) {
                        PacketSender.getInstance().sendShortText((short)constants[8], String.valueOf(OptionsForm.speed));
                        GameCanvas.closeMenu();
                        SocketFactory.sleep(3000L);
                        lastRetryTime = System.currentTimeMillis();
                    }
                } else {
                    // Stamping lastRetryTime after a move delays the first request at the cell by
                    // 3000 ms.
                    Player.moveTo(cell.x, cell.y);
                    SocketFactory.sleep(1000L);
                    lastRetryTime = System.currentTimeMillis();
                }
            } else if (isPositive(compareLong(System.currentTimeMillis() - lastScanTime, 30000L))) {
                busy = constants[0] != 0;
                paused = constants[0] != 0;
            }
        } else if (isNonZero(busy ? 1 : 0) && isNonZero(paused ? 1 : 0)) {
            // Leaving level constants[1] drops back to the approach phase and pauses 2000 ms so
            // the change settles before the next tick.
            if (isNotEqual(Status.level, constants[1])) {
                busy = constants[0] != 0;
                paused = constants[0] != 0;
                lastWaitTime = System.currentTimeMillis();
                SocketFactory.sleep(2000L);
                return;
            } else if (isNonNegative(compareLong(System.currentTimeMillis() - lastWaitTime, 59000L))) {
                Player target = null;
                // Takes the first player whose name matches; later players with the same name are
                // ignored.
                for (int i = constants[0]; !isAtLeast(i, World.players.size()); i++) {
                    Player candidate = (Player)World.players.elementAt(i);
                    if (isNonZero(candidate.name.equals(OptionsForm.playerName) ? 1 : 0)) {
                        target = candidate;
                        break;
                    }
                }
                if (isNull(target)) {
                    // Remaining time is timeLimit minus seconds elapsed since timeStart; with
                    // timeLimit 300, timeStart 1000 and nowSeconds 1300 it is 0, so the flags
                    // reset, while at nowSeconds 1250 it is 50 and the tick just returns.
                    final int nowSeconds = (int)(System.currentTimeMillis() / 1000L);
                    // Time limit (in seconds) has run out since the recorded start
                    if (isNonPositive(World.getState().timeLimit - (nowSeconds - World.getState().timeStart))) {
                        busy = constants[0] != 0;
                        paused = constants[0] != 0;
                        lastWaitTime = System.currentTimeMillis();
                        SocketFactory.sleep(2000L);
                    }
                    return;
                }
                // Acts only when an action is loaded and the target still has hp above zero.
                if (isNotNull(ScheduledTask.currentAction) && isPositive(target.hp)) {
                    ServerConnection3 action = ScheduledTask.currentAction;
                    Player self = Player.getCurrent();
                    // Actions of type constants[4] are sent through sendPlayerByte without an
                    // explicit target list.
                    if (isEqual(action.template.type, constants[4])) {
                        PacketSender.getInstance().selectAction(action.template.id);
                        PacketSender.getInstance().sendPlayerByte();
                    } else {
                        // Move closer when the target is out of range for this action type
                        if ((!isNotEqual(action.template.type, constants[2]) || isEqual(action.template.type, constants[8])) && (!isAtMost(Math.abs(self.x - target.x), action.defaultWidth + constants[9]) || isGreater(Math.abs(self.y - target.y), action.defaultHeight + constants[9])) && isPositive(compareLong(System.currentTimeMillis() - lastMoveTime, 1500L))) {
                            ScheduledTask.moveToward(target, 50L);
                            lastMoveTime = System.currentTimeMillis();
                        }

                        // Both target lists are shared with ScheduledTask, so they are emptied
                        // first so that the packet names exactly this one player.
                        mobTargets.removeAllElements();
                        playerTargets.removeAllElements();
                        playerTargets.addElement(target);
                        PacketSender.getInstance().selectAction(action.template.id);
                        PacketSender.getInstance().sendInventoryUpdate(mobTargets, playerTargets, constants[4]);
                    }
                    // Restarts the action timer once its duration plus 50 ms has passed; the local
                    // startAction call is skipped while CommandDispatcher.active2 is set.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - action.startTime, action.duration + 50L))) {
                        action.startTime = System.currentTimeMillis();
                        action.visible = constants[2] != 0;
                        if (isZero(CommandDispatcher.active2 ? 1 : 0)) {
                            Player.getCurrent().startAction(World.templates[action.template.id], constants[0]);
                        }
                        
                    }
                    // Updated on every tick that sends an action, whether or not the action timer
                    // restarted.
                    lastActionTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Assembles the display text byte by byte from table entries and converts it with
     * StringDecoder.bytesToString; each index used must stay below the array length constants[10]
     * or an ArrayIndexOutOfBoundsException results.
     */
    @Override
    public String toString() {
        final byte[] array = new byte[constants[10]];
        array[constants[0]] = (byte)constants[0];
        array[constants[2]] = (byte)constants[11];
        array[constants[4]] = (byte)constants[0];
        array[constants[8]] = (byte)constants[12];
        array[constants[13]] = (byte)constants[0];
        array[constants[14]] = (byte)constants[15];
        array[constants[16]] = (byte)constants[0];
        array[constants[17]] = (byte)constants[1];
        array[constants[18]] = (byte)constants[0];
        array[constants[19]] = (byte)constants[10];
        array[constants[20]] = (byte)constants[0];
        array[constants[21]] = (byte)constants[22];
        array[constants[23]] = (byte)constants[0];
        array[constants[24]] = (byte)constants[25];
        array[constants[26]] = (byte)constants[0];
        array[constants[27]] = (byte)constants[3];
        array[constants[28]] = (byte)constants[0];
        array[constants[29]] = (byte)constants[10];
        array[constants[30]] = (byte)constants[0];
        array[constants[31]] = (byte)constants[32];
        array[constants[33]] = (byte)constants[0];
        array[constants[34]] = (byte)constants[35];
        array[constants[36]] = (byte)constants[0];
        array[constants[37]] = (byte)constants[25];
        array[constants[38]] = (byte)constants[0];
        array[constants[39]] = (byte)constants[10];
        array[constants[40]] = (byte)constants[2];
        array[constants[41]] = (byte)constants[29];
        array[constants[42]] = (byte)constants[0];
        array[constants[43]] = (byte)constants[44];
        array[constants[9]] = (byte)constants[0];
        array[constants[45]] = (byte)constants[25];
        return StringDecoder.bytesToString(array);
    }

    /**
     * Allocates a fresh 46-entry table each call, so the indexes read elsewhere must stay within 0
     * to 45.
     */
    private static void initConstants() {
        AutoPlayer2.constants = new int[46];
        AutoPlayer2.constants[0] = (1 << (1 << 1) ^ (0x7C ^ 0x29)) & (120 + 164 - 190 + 145 ^ (0xF9 ^ 0xA6) << 1 ^ -1);
        AutoPlayer2.constants[1] = (0x51 ^ 0x20 ^ (0x23 ^ 0x2C) << 1);
        AutoPlayer2.constants[2] = 1;
        AutoPlayer2.constants[3] = (0x9B ^ 0xAC) << 1;
        AutoPlayer2.constants[4] = 1 << 1;
        AutoPlayer2.constants[5] = (0x61 ^ 0x38) + ((0x6F ^ 0x4C) << 1) - (1 << (0x16 ^ 0x11)) + ((0x46 ^ 0x77) << 1);
        AutoPlayer2.constants[6] = 136 + 76 - 91 + 28;
        AutoPlayer2.constants[7] = -1;
        AutoPlayer2.constants[8] = 1 | 1 << 1;
        AutoPlayer2.constants[9] = ((0x78 ^ 0x5F) << 1 ^ (0x63 ^ 0x22)) << 1;
        AutoPlayer2.constants[10] = 1 << (1 << (1 << (1 << 1)) ^ (0xAC ^ 0xB9));
        AutoPlayer2.constants[11] = 0xD ^ 0x4C;
        AutoPlayer2.constants[12] = (0x3F ^ 0x5E) << 1 ^ 76 + 180 - 241 + 168;
        AutoPlayer2.constants[13] = 1 << (1 << 1);
        AutoPlayer2.constants[14] = 0x7F ^ 0x60 ^ (0xB0 ^ 0xBD) << 1;
        AutoPlayer2.constants[15] = ((0x92 ^ 0x81) << (1 | 1 << 1) ^ 14 + 113 - 41 + 47) << (1 << 1);
        AutoPlayer2.constants[16] = (1 | 1 << 1) << 1;
        AutoPlayer2.constants[17] = 0x3E ^ 0x39;
        AutoPlayer2.constants[18] = 1 << (1 | 1 << 1);
        AutoPlayer2.constants[19] = 0x4F ^ 0x46;
        AutoPlayer2.constants[20] = ((0x37 ^ 0x24) << 1 ^ (0x2A ^ 0x9)) << 1;
        AutoPlayer2.constants[21] = 0x66 ^ 0x6D;
        AutoPlayer2.constants[22] = 0x60 ^ 0x17;
        AutoPlayer2.constants[23] = (1 | 1 << 1) << (1 << 1);
        AutoPlayer2.constants[24] = 0x1D ^ 0x10;
        AutoPlayer2.constants[25] = (0x57 ^ 0x74) << 1 ^ (0xBC ^ 0x93);
        AutoPlayer2.constants[26] = ((1 | 1 << 1) << ((1 | 1 << 1) << 1) ^ 78 + 34 - -74 + 13) << 1;
        AutoPlayer2.constants[27] = 0xB6 ^ 0xB9;
        AutoPlayer2.constants[28] = 1 << (1 << (1 << 1));
        AutoPlayer2.constants[29] = 38 + 13 - 22 + 116 ^ 1 << (0x43 ^ 0x44);
        AutoPlayer2.constants[30] = (0x5B ^ 0x52) << 1;
        AutoPlayer2.constants[31] = 0xCE ^ 0xA5 ^ (0x69 ^ 0x66) << (1 | 1 << 1);
        AutoPlayer2.constants[32] = ((0 ^ 7) << 1 ^ (0x84 ^ 0x91)) << (1 << 1);
        AutoPlayer2.constants[33] = ((0x41 ^ 0x54) << (1 << 1) ^ (0xFE ^ 0xAF)) << (1 << 1);
        AutoPlayer2.constants[34] = (0x99 ^ 0x92) << 1 ^ (1 | 1 << 1);
        AutoPlayer2.constants[35] = -((0xBB ^ 0xBE) << (1 << 1) ^ (1 | 1 << 1) << (1 | 1 << 1));
        AutoPlayer2.constants[36] = (53 + 127 - 156 + 119 ^ (0x8E ^ 0xAF) << (1 << 1)) << 1;
        AutoPlayer2.constants[37] = (0xD ^ 0x6) << (1 << (1 << 1)) ^ 165 + 21 - 172 + 153;
        AutoPlayer2.constants[38] = (1 | 1 << 1) << (1 | 1 << 1);
        AutoPlayer2.constants[39] = 0xBD ^ 0xA4;
        AutoPlayer2.constants[40] = (78 + 15 - -2 + 46 ^ 1 << (0x77 ^ 0x70)) << 1;
        AutoPlayer2.constants[41] = (0x3B ^ 0x14) << (1 << 1) ^ 79 + 144 - 102 + 46;
        AutoPlayer2.constants[42] = ((0x4D ^ 0x5E) << (1 << 1) ^ (0xED ^ 0xA6)) << (1 << 1);
        AutoPlayer2.constants[43] = (0x14 ^ 0x19) << (1 | 1 << 1) ^ (0x5F ^ 0x2A);
        AutoPlayer2.constants[44] = -(0x1E ^ 0x23 ^ (0xB2 ^ 0xAF));
        AutoPlayer2.constants[45] = 0xB3 ^ 0xAC;
    }

    /**
     * Comparison helpers wrap the plain operators so the conditions in update() read as calls;
     * they behave exactly like the operators.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Gives -1, 0 or 1, so isNonNegative(compareLong(a, b)) means a >= b and
     * isPositive(compareLong(a, b)) means a > b.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    /**
     * Sets both flags to false directly rather than from the table, then drops the table;
     * initStatics() must run again before any other method reads constants.
     */
    public static void clears() {
        AutoPlayer2.busy = false;
        AutoPlayer2.paused = false;
        AutoPlayer2.constants = null;
    }
}
