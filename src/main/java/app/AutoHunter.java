package app;

public class AutoHunter extends BaseTask
{
    private long lastSeenTime;
    private long lastAlertTime;
    private long lastWarnTime;
    private long lastMoveTime;
    private long idleSince;
    private static boolean busy;
    private static boolean resting;
    private static int[] var;

    public AutoHunter() {
        this.lastWarnTime = 0L;
    }

    public final void reset() {
        super.reset();
        busy = (var[0] != 0);
        resting = (var[0] != 0);
    }

    @Override
    protected void update() {
        if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
            if (isNotEqual(CurrentMap.mapId, var[1])) {
                finish(var[2] != 0);
            }
        } else if (isZero(busy ? 1 : 0) && isZero(resting ? 1 : 0)) {
            if (isEqual(CurrentMap.mapId, var[3])) {
                busy = (var[2] != 0);
                resting = (var[0] != 0);
                idleSince = System.currentTimeMillis();
            } else if (isEqual(CurrentMap.mapId, SettingsForm.startValue) && isEqual(CurrentMap.zoneId, SettingsForm.endValue)) {
                final Building building = World.getBuilding(var[0]);
                if (isEqual(GameState.getInstance().x, building.x) && isEqual(GameState.getInstance().y, building.y)) {
                    for (int i = var[0]; !isAtLeast(i, World.players.size()); i++) {
                        GameState player = (GameState) World.players.elementAt(i);
                        if (isNonZero(SettingsForm.label.equals(player.name) ? 1 : 0)
                                && isNonNegative(compareLong(System.currentTimeMillis() - lastAlertTime, 5000L))) {
                            PacketSender.getInstance().sendStatus((short) var[4], SettingsForm.label);
                            GameScreen3.closeDialog();
                            lastAlertTime = System.currentTimeMillis();
                            return;
                        }
                    }
                    return;
                }
                GameState.moveTo(building.x, building.y);
                SocketFactory.sleep(1000L);
            } else if (isNotEqual(CurrentMap.mapId, var[1]) && isNotEqual(CurrentMap.mapId, var[5]) && isNotEqual(CurrentMap.mapId, var[6])) {
                travelTo(SettingsForm.startValue, SettingsForm.endValue, var[7], var[7]);
            } else {
                SocketFactory.sleep(1000L);
                proceed();
            }
        } else if (isNonZero(busy ? 1 : 0) && isZero(resting ? 1 : 0)) {
            if (isEqual(CurrentMap.mapId, var[1])) {
                busy = (var[2] != 0);
                resting = (var[2] != 0);
                lastSeenTime = System.currentTimeMillis();
                return;
            }
            if (isEqual(CurrentMap.mapId, var[3])) {
                final Building building = World.getBuilding(var[0]);
                if (isEqual(GameState.getInstance().x, building.x) && isEqual(GameState.getInstance().y, building.y)) {
                    if (isNonNegative(compareLong(System.currentTimeMillis() - lastWarnTime, 3000L))) {
                        PacketSender.getInstance().sendStatus((short) var[8], String.valueOf(SettingsForm.difficulty));
                        GameScreen3.closeDialog();
                        SocketFactory.sleep(3000L);
                        lastWarnTime = System.currentTimeMillis();
                    }
                    return;
                }
                GameState.moveTo(building.x, building.y);
                SocketFactory.sleep(1000L);
                lastWarnTime = System.currentTimeMillis();
                return;
            }
            // give up waiting after 30 seconds
            if (isPositive(compareLong(System.currentTimeMillis() - idleSince, 30000L))) {
                busy = (var[0] != 0);
                resting = (var[0] != 0);
                return;
            }
        } else if (isNonZero(busy ? 1 : 0) && isNonZero(resting ? 1 : 0)) {
            if (isNotEqual(CurrentMap.mapId, var[1])) {
                busy = (var[0] != 0);
                resting = (var[0] != 0);
                lastSeenTime = System.currentTimeMillis();
                SocketFactory.sleep(2000L);
                return;
            }
            if (isNonNegative(compareLong(System.currentTimeMillis() - lastSeenTime, 59000L))) {
                GameState player = null;
                int i = var[0];
                while (!isAtLeast(i, World.players.size())) {
                    GameState p = (GameState) World.players.elementAt(i);
                    if (!isNonZero(p.name.equals(SettingsForm.label) ? 1 : 0)) {
                        i++;
                        continue;
                    }
                    player = p;
                    break;
                }
                if (isNull(player)) {
                    final int seconds = (int) (System.currentTimeMillis() / 1000L);
                    // leave once the event time has run out
                    if (isNonPositive(Dispatcher.getEvent().duration - (seconds - Dispatcher.getEvent().startTime))) {
                        busy = (var[0] != 0);
                        resting = (var[0] != 0);
                        lastSeenTime = System.currentTimeMillis();
                        SocketFactory.sleep(2000L);
                    }
                    return;
                }
                if (isNotNull(BaseTask.currentSkill) && isPositive(player.hp)) {
                    Skill skill = BaseTask.currentSkill;
                    GameState self = GameState.getInstance();
                    if (isEqual(skill.display.type, var[4])) {
                        PacketSender.getInstance().sendAction(skill.display.worldId);
                        PacketSender.getInstance().sendPlayerState();
                    } else {
                        // move closer when the target is out of range
                        if ((!isNotEqual(skill.display.type, var[2]) || isEqual(skill.display.type, var[8]))
                                && (!isAtMost(Math.abs(self.x - player.x), skill.defaultWidth + var[9])
                                || isGreater(Math.abs(self.y - player.y), skill.defaultHeight + var[9]))
                                && isPositive(compareLong(System.currentTimeMillis() - lastMoveTime, 1500L))) {
                            BaseTask.approach(player, 50L);
                            lastMoveTime = System.currentTimeMillis();
                        }
                        mobTargets.removeAllElements();
                        playerTargets.removeAllElements();
                        playerTargets.addElement(player);
                        PacketSender.getInstance().sendAction(skill.display.worldId);
                        PacketSender.getInstance().sendTargets(mobTargets, playerTargets, var[4]);
                    }
                    if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration + 50L))) {
                        skill.startTime = System.currentTimeMillis();
                        skill.visible = (var[2] != 0);
                        if (isZero(Dispatcher.quiet ? 1 : 0)) {
                            GameState.getInstance().showText(World.skillTexts[skill.display.worldId], var[0]);
                        }
                    }
                    lastActionTime = System.currentTimeMillis();
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        final byte[] buffer = new byte[var[10]];
        buffer[var[0]] = (byte)var[0];
        buffer[var[2]] = (byte)var[11];
        buffer[var[4]] = (byte)var[0];
        buffer[var[8]] = (byte)var[12];
        buffer[var[13]] = (byte)var[0];
        buffer[var[14]] = (byte)var[15];
        buffer[var[16]] = (byte)var[0];
        buffer[var[17]] = (byte)var[1];
        buffer[var[18]] = (byte)var[0];
        buffer[var[19]] = (byte)var[10];
        buffer[var[20]] = (byte)var[0];
        buffer[var[21]] = (byte)var[22];
        buffer[var[23]] = (byte)var[0];
        buffer[var[24]] = (byte)var[25];
        buffer[var[26]] = (byte)var[0];
        buffer[var[27]] = (byte)var[3];
        buffer[var[28]] = (byte)var[0];
        buffer[var[29]] = (byte)var[10];
        buffer[var[30]] = (byte)var[0];
        buffer[var[31]] = (byte)var[32];
        buffer[var[33]] = (byte)var[0];
        buffer[var[34]] = (byte)var[35];
        buffer[var[36]] = (byte)var[0];
        buffer[var[37]] = (byte)var[25];
        buffer[var[38]] = (byte)var[0];
        buffer[var[39]] = (byte)var[10];
        buffer[var[40]] = (byte)var[2];
        buffer[var[41]] = (byte)var[29];
        buffer[var[42]] = (byte)var[0];
        buffer[var[43]] = (byte)var[44];
        buffer[var[9]] = (byte)var[0];
        buffer[var[45]] = (byte)var[25];
        return StringCipher.decode(buffer);
    }
    
    private static void initConstants() {
        AutoHunter.var = new int[46];
        AutoHunter.var[0] = (1 << (1 << 1) ^ (0x7C ^ 0x29)) & (120 + 164 - 190 + 145 ^ (0xF9 ^ 0xA6) << 1 ^ -1);
        AutoHunter.var[1] = 0x51 ^ 0x20 ^ (0x23 ^ 0x2C) << 1;
        AutoHunter.var[2] = 1;
        AutoHunter.var[3] = (0x9B ^ 0xAC) << 1;
        AutoHunter.var[4] = 1 << 1;
        AutoHunter.var[5] = (0x61 ^ 0x38) + ((0x6F ^ 0x4C) << 1) - (1 << (0x16 ^ 0x11)) + ((0x46 ^ 0x77) << 1);
        AutoHunter.var[6] = 136 + 76 - 91 + 28;
        AutoHunter.var[7] = -1;
        AutoHunter.var[8] = 3;
        AutoHunter.var[9] = ((0x78 ^ 0x5F) << 1 ^ (0x63 ^ 0x22)) << 1;
        AutoHunter.var[10] = 1 << (1 << (1 << (1 << 1)) ^ (0xAC ^ 0xB9));
        AutoHunter.var[11] = 0xD ^ 0x4C;
        AutoHunter.var[12] = (0x3F ^ 0x5E) << 1 ^ 76 + 180 - 241 + 168;
        AutoHunter.var[13] = 1 << (1 << 1);
        AutoHunter.var[14] = 0x7F ^ 0x60 ^ (0xB0 ^ 0xBD) << 1;
        AutoHunter.var[15] = ((0x92 ^ 0x81) << 3 ^ 14 + 113 - 41 + 47) << (1 << 1);
        AutoHunter.var[16] = 3 << 1;
        AutoHunter.var[17] = 0x3E ^ 0x39;
        AutoHunter.var[18] = 1 << 3;
        AutoHunter.var[19] = 0x4F ^ 0x46;
        AutoHunter.var[20] = ((0x37 ^ 0x24) << 1 ^ 0x2A ^ 0x9) << 1;
        AutoHunter.var[21] = 0x66 ^ 0x6D;
        AutoHunter.var[22] = 0x60 ^ 0x17;
        AutoHunter.var[23] = 3 << (1 << 1);
        AutoHunter.var[24] = 0x1D ^ 0x10;
        AutoHunter.var[25] = (0x57 ^ 0x74) << 1 ^ 0xBC ^ 0x93;
        AutoHunter.var[26] = (3 << (3 << 1) ^ 78 + 34 - -74 + 13) << 1;
        AutoHunter.var[27] = 0xB6 ^ 0xB9;
        AutoHunter.var[28] = 1 << (1 << (1 << 1));
        AutoHunter.var[29] = 38 + 13 - 22 + 116 ^ 1 << (0x43 ^ 0x44);
        AutoHunter.var[30] = (0x5B ^ 0x52) << 1;
        AutoHunter.var[31] = 0xCE ^ 0xA5 ^ (0x69 ^ 0x66) << 3;
        AutoHunter.var[32] = ((0 ^ 7) << 1 ^ 0x84 ^ 0x91) << (1 << 1);
        AutoHunter.var[33] = ((0x41 ^ 0x54) << (1 << 1) ^ 0xFE ^ 0xAF) << (1 << 1);
        AutoHunter.var[34] = (0x99 ^ 0x92) << 1 ^ 3;
        AutoHunter.var[35] = -(((0xBB ^ 0xBE) << (1 << 1)) ^ 3 << 3);
        AutoHunter.var[36] = (53 + 127 - 156 + 119 ^ (0x8E ^ 0xAF) << (1 << 1)) << 1;
        AutoHunter.var[37] = (0xD ^ 6) << (1 << (1 << 1)) ^ 165 + 21 - 172 + 153;
        AutoHunter.var[38] = 3 << 3;
        AutoHunter.var[39] = 0xBD ^ 0xA4;
        AutoHunter.var[40] = (78 + 15 - -2 + 46 ^ 1 << (0x77 ^ 0x70)) << 1;
        AutoHunter.var[41] = (0x3B ^ 0x14) << (1 << 1) ^ 79 + 144 - 102 + 46;
        AutoHunter.var[42] = ((0x4D ^ 0x5E) << (1 << 1) ^ 0xED ^ 0xA6) << (1 << 1);
        AutoHunter.var[43] = (0x14 ^ 0x19) << 3 ^ (0x5F ^ 0x2A);
        AutoHunter.var[44] = -(0x1E ^ 0x23 ^ (0xB2 ^ 0xAF));
        AutoHunter.var[45] = 0xB3 ^ 0xAC;
    }

    private static boolean isEqual(final int n, final int n8) {
        return n == n8;
    }
    
    private static boolean isAtLeast(final int n, final int n3) {
        return n >= n3;
    }
    
    private static boolean isAtMost(final int n, final int p) {
        return n <= p;
    }
    
    private static boolean isGreater(final int nE, final int n) {
        return nE > n;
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
    
    private static boolean isNotEqual(final int n11, final int n12) {
        return n11 != n12;
    }
    
    private static int compareLong(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    
    public static void clears() {
        AutoHunter.busy = false;
        AutoHunter.resting = false;
        AutoHunter.var = null;
    }
    
    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        busy = (AutoHunter.var[0] != 0);
        resting = (AutoHunter.var[0] != 0);
    }
}
