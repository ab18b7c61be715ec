public class AutoHunter extends BaseTask {
    private static boolean paused = false, resting = false;

    private long lastSeenTime, lastAlertTime;

    private long lastWarnTime = 0L;

    private long lastMoveTime;

    private long idleSince;

    private static int[] constants;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        paused = false;
        resting = false;
    }

    public final void reset() {
        super.resetTask();
        paused = false;
        resting = false;
    }

    @Override
    protected void tick() {
        if (isBlocked(GameState.getPlayer())) {
            if (Settings.mapId != 111) {
                handleBlocked(true);
            }
        } else if (!paused && !resting) {
            if (Settings.mapId == 110) {
                paused = true;
                resting = false;
                this.idleSince = System.currentTimeMillis();
            } else if (Settings.mapId == SettingsForm.mapId && Settings.zoneId == SettingsForm.zoneId) {
                MapSprite m = World.getWaypoint(0);
                if (GameState.getPlayer().x == m.x && GameState.getPlayer().y == m.y) {
                    for (int i = 0; i < World.characters.size(); i++) {
                        GameState chr = (GameState) World.characters.elementAt(i);
                        if (SettingsForm.targetName.equals(chr.name) && System.currentTimeMillis() - this.lastAlertTime >= 5000L) {
                            ServerConnection3.getInstance().sendShortText((short) 2, SettingsForm.targetName);
                            GameView.clearInputForms();
                            this.lastAlertTime = System.currentTimeMillis();
                            return;
                        }
                    }
                    return;
                }
                // Walk to the waypoint first
                GameState.moveTo(m.x, m.y);
                SocketFactory.sleep(1000L);
            } else if (Settings.mapId != 111 && Settings.mapId != 129 && Settings.mapId != 149) {
                goToMap(SettingsForm.mapId, SettingsForm.zoneId, -1, -1);
            } else {
                SocketFactory.sleep(1000L);
                standBy();
            }
        } else if (paused && !resting) {
            if (Settings.mapId == 111) {
                paused = true;
                resting = true;
                this.lastSeenTime = System.currentTimeMillis();
                return;
            }
            if (Settings.mapId == 110) {
                MapSprite m = World.getWaypoint(0);
                if (GameState.getPlayer().x == m.x && GameState.getPlayer().y == m.y) {
                    if (System.currentTimeMillis() - this.lastWarnTime >= 3000L) {
                        ServerConnection3.getInstance().sendShortText((short) 3, String.valueOf(SettingsForm.amount));
                        GameView.clearInputForms();
                        SocketFactory.sleep(3000L);
                        this.lastWarnTime = System.currentTimeMillis();
                    }
                    return;
                }
                GameState.moveTo(m.x, m.y);
                SocketFactory.sleep(1000L);
                this.lastWarnTime = System.currentTimeMillis();
                return;
            }
            // Give up waiting after 30 seconds away from the expected maps
            if (System.currentTimeMillis() - this.idleSince > 30000L) {
                paused = false;
                resting = false;
                return;
            }
        } else if (paused && resting) {
            if (Settings.mapId != 111) {
                paused = false;
                resting = false;
                this.lastSeenTime = System.currentTimeMillis();
                SocketFactory.sleep(2000L);
                return;
            }
            if (System.currentTimeMillis() - this.lastSeenTime >= 59000L) {
                GameState chr = null;

                for (int i = 0; i < World.characters.size(); i++) {
                    GameState t = (GameState) World.characters.elementAt(i);
                    if (t.name.equals(SettingsForm.targetName)) {
                        chr = t;
                        break;
                    }
                }

                if (chr == null) {
                    int currentMapTime = (int) (System.currentTimeMillis() / 1000L);
                    int timeRemaining = World.getTimer().duration - (currentMapTime - World.getTimer().startSeconds);
                    if (timeRemaining <= 0) {
                        paused = false;
                        resting = false;
                        this.lastSeenTime = System.currentTimeMillis();
                        SocketFactory.sleep(2000L);
                    }

                    return;
                }

                if (BaseTask.currentSkill != null && chr.hp > 0) {
                    ServerLink4 n = BaseTask.currentSkill;
                    GameState c = GameState.getPlayer();
                    if (n.template.type == 2) {
                        ServerConnection3.getInstance().selectSkill(n.template.id);
                        ServerConnection3.getInstance().useSelfSkill();
                    } else {
                        // Close in when the target is out of the skill's range
                        if ((n.template.type == 1 || n.template.type == 3) && (Math.abs(c.x - chr.x) > n.rangeX + 30 || Math.abs(c.y - chr.y) > n.rangeY + 30) && System.currentTimeMillis() - this.lastMoveTime > 1500L) {
                            BaseTask.approach(chr, 50L);
                            this.lastMoveTime = System.currentTimeMillis();
                        }

                        monsterTargets.removeAllElements();
                        playerTargets.removeAllElements();
                        playerTargets.addElement(chr);
                        ServerConnection3.getInstance().selectSkill(n.template.id);
                        ServerConnection3.getInstance().sendSkillTargets(monsterTargets, playerTargets, 2);
                    }

                    if (System.currentTimeMillis() - n.lastUseTime >= n.cooldown + 50L) {
                        n.lastUseTime = System.currentTimeMillis();
                        n.inUse = true;
                        if (!AutoJoiner.loggedIn) {
                            GameState.getPlayer().playSkill(World.skillTemplates[n.template.id], 0);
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
        byte[] bytes = new byte[constants[10]];
        bytes[constants[0]] = (byte) constants[0];
        bytes[constants[2]] = (byte) constants[11];
        bytes[constants[4]] = (byte) constants[0];
        bytes[constants[8]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[0];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[0];
        bytes[constants[17]] = (byte) constants[1];
        bytes[constants[18]] = (byte) constants[0];
        bytes[constants[19]] = (byte) constants[10];
        bytes[constants[20]] = (byte) constants[0];
        bytes[constants[21]] = (byte) constants[22];
        bytes[constants[23]] = (byte) constants[0];
        bytes[constants[24]] = (byte) constants[25];
        bytes[constants[26]] = (byte) constants[0];
        bytes[constants[27]] = (byte) constants[3];
        bytes[constants[28]] = (byte) constants[0];
        bytes[constants[29]] = (byte) constants[10];
        bytes[constants[30]] = (byte) constants[0];
        bytes[constants[31]] = (byte) constants[32];
        bytes[constants[33]] = (byte) constants[0];
        bytes[constants[34]] = (byte) constants[35];
        bytes[constants[36]] = (byte) constants[0];
        bytes[constants[37]] = (byte) constants[25];
        bytes[constants[38]] = (byte) constants[0];
        bytes[constants[39]] = (byte) constants[10];
        bytes[constants[40]] = (byte) constants[2];
        bytes[constants[41]] = (byte) constants[29];
        bytes[constants[42]] = (byte) constants[0];
        bytes[constants[43]] = (byte) constants[44];
        bytes[constants[9]] = (byte) constants[0];
        bytes[constants[45]] = (byte) constants[25];
        return StringDecryptor.decode(bytes);
    }

    private static void initConstants() {
        constants = new int[46];
        constants[0] = (1 << (1 << 1) ^ (0x7c ^ 0x29)) & (120 + 164 - 190 + 145 ^ (0xf9 ^ 0xa6) << 1 ^ -1);
        constants[1] = 0x51 ^ 0x20 ^ (0x23 ^ 0x2c) << 1;
        constants[2] = 1;
        constants[3] = (0x9b ^ 0xac) << 1;
        constants[4] = 1 << 1;
        constants[5] = (0x61 ^ 0x38) + ((0x6f ^ 0x4c) << 1) - (1 << (0x16 ^ 0x11)) + ((0x46 ^ 0x77) << 1);
        constants[6] = 136 + 76 - 91 + 28;
        constants[7] = -1;
        constants[8] = 3;
        constants[9] = ((0x78 ^ 0x5f) << 1 ^ (0x63 ^ 0x22)) << 1;
        constants[10] = 1 << (1 << (1 << (1 << 1)) ^ (0xac ^ 0xb9));
        constants[11] = 0xd ^ 0x4c;
        constants[12] = (0x3f ^ 0x5e) << 1 ^ 76 + 180 - 241 + 168;
        constants[13] = 1 << (1 << 1);
        constants[14] = 0x7f ^ 0x60 ^ (0xb0 ^ 0xbd) << 1;
        constants[15] = ((0x92 ^ 0x81) << 3 ^ 14 + 113 - 41 + 47) << (1 << 1);
        constants[16] = 3 << 1;
        constants[17] = 0x3e ^ 0x39;
        constants[18] = 1 << 3;
        constants[19] = 0x4f ^ 0x46;
        constants[20] = ((0x37 ^ 0x24) << 1 ^ (0x2a ^ 9)) << 1;
        constants[21] = 0x66 ^ 0x6d;
        constants[22] = 0x60 ^ 0x17;
        constants[23] = 3 << (1 << 1);
        constants[24] = 0x1d ^ 0x10;
        constants[25] = (0x57 ^ 0x74) << 1 ^ (0xbc ^ 0x93);
        constants[26] = (3 << (3 << 1) ^ 78 + 34 - -74 + 13) << 1;
        constants[27] = 0xb6 ^ 0xb9;
        constants[28] = 1 << (1 << (1 << 1));
        constants[29] = 38 + 13 - 22 + 116 ^ 1 << (0x43 ^ 0x44);
        constants[30] = (0x5b ^ 0x52) << 1;
        constants[31] = 0xce ^ 0xa5 ^ (0x69 ^ 0x66) << 3;
        constants[32] = ((0 ^ 7) << 1 ^ (0x84 ^ 0x91)) << (1 << 1);
        constants[33] = ((0x41 ^ 0x54) << (1 << 1) ^ (0xfe ^ 0xaf)) << (1 << 1);
        constants[34] = (0x99 ^ 0x92) << 1 ^ 3;
        constants[35] = -((0xbb ^ 0xbe) << (1 << 1) ^ 3 << 3);
        constants[36] = (53 + 127 - 156 + 119 ^ (0x8e ^ 0xaf) << (1 << 1)) << 1;
        constants[37] = (0xd ^ 6) << (1 << (1 << 1)) ^ 165 + 21 - 172 + 153;
        constants[38] = 3 << 3;
        constants[39] = 0xbd ^ 0xa4;
        constants[40] = (78 + 15 - -2 + 46 ^ 1 << (0x77 ^ 0x70)) << 1;
        constants[41] = (0x3b ^ 0x14) << (1 << 1) ^ 79 + 144 - 102 + 46;
        constants[42] = ((0x4d ^ 0x5e) << (1 << 1) ^ (0xed ^ 0xa6)) << (1 << 1);
        constants[43] = (0x14 ^ 0x19) << 3 ^ (0x5f ^ 0x2a);
        constants[44] = -(0x1e ^ 0x23 ^ (0xb2 ^ 0xaf));
        constants[45] = 0xb3 ^ 0xac;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static int compareLong(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static void clears() {
        paused = false;
        resting = false;
        constants = null;
    }
}
