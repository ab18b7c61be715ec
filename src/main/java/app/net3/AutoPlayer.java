package app.net3;

/**
 * Drives a three-phase loop with the static flags: both false is phase one, active only is phase
 * two, and both true is phase three. Since constants[0] is 0 and constants[2] is 1, "constants[0]
 * != 0" means false and "constants[2] != 0" means true.
 */
public class AutoPlayer extends BaseTask {

    private static boolean active;
    private static boolean ready;

    private long phaseStart;
    private long idleSince;
    private long lastAttack;
    private long lastSpeak = 0;
    private long lastClick;

    /**
     * Returns to phase one after the base reset.
     */
    public final void restart() {
        super.reset();
        active = constants[0] != 0;
        ready = constants[0] != 0;
    }

    private static int[] constants;
    @Override
    protected void tick() {
        // Outside map constants[1] (111), recovery takes over and the tick ends. On map 111, a
        // tick that needs recovery does nothing at all.
        if ((needsRecovery(Player.getMyPlayer()) ? 1 : 0) != 0) {
            if (Options.mapId != constants[1]) {
                recover(constants[2] != 0);
                return;
            }
        } else if (active == (constants[0] != 0) && ready == (constants[0] != 0)) {
            // Reaching map constants[3] (110) moves to phase two and starts the 30 s timeout that
            // phase two checks.
            if (Options.mapId == constants[3]) {
                active = constants[2] != 0;
                ready = constants[0] != 0;
                phaseStart = System.currentTimeMillis();
            } else if (Options.mapId == SettingsForm.depth && Options.zoneId == SettingsForm.rows) {
                SceneObject scene = World.getSceneObject(constants[0]);
                if (Player.getMyPlayer().x == scene.x && Player.getMyPlayer().y == scene.y) {
                    int index = constants[0];
                    for (; index < World.players.size(); index++) {
                        Player player = (Player) World.players.elementAt(index);
                        // Sends at most once every 5000 ms, and stops at the first matching name.
                        if ((SettingsForm.name.equals(player.name) ? 1 : 0) != 0 && System.currentTimeMillis() - lastAttack >= 5000) {
                            PacketSender.getInstance().sendShortAndText((short) constants[4], SettingsForm.name);
                            GameCanvas.disposeScene();
                            lastAttack = System.currentTimeMillis();
                            return;
                        }
                    }
                } else {
                    Player.moveTo(scene.x, scene.y);
                    SocketFactory.sleep(1000L);
                }
            } else if (Options.mapId != constants[1] &&
                    Options.mapId != constants[5] &&
                    Options.mapId != constants[6]) {
                // Only travels from maps other than 111, 129 and 149. Those three maps lead to
                // leaveMap instead.
                travelTo(SettingsForm.depth, SettingsForm.rows, constants[7], constants[7]);
            } else {
                SocketFactory.sleep(1000L);
                leaveMap();
            }

        } else if ((active ? 1 : 0) != 0 && ready == (constants[0] != 0)) {
            // Reaching map 111 moves to phase three, and the 59 s wait starts here.
            if (Options.mapId == constants[1]) {
                active = constants[2] != 0;
                ready = constants[2] != 0;
                idleSince = System.currentTimeMillis();
            } else if (Options.mapId == constants[3]) {
                SceneObject scene = World.getSceneObject(constants[0]);
                if (Player.getMyPlayer().x == scene.x && Player.getMyPlayer().y == scene.y) {
                    if (System.currentTimeMillis() - lastSpeak >= 3000) {
                        PacketSender.getInstance().sendShortAndText((short) constants[8], String.valueOf(SettingsForm.margin));
                        GameCanvas.disposeScene();
                        SocketFactory.sleep(3000L);
                        lastSpeak = System.currentTimeMillis();
                    }
                } else {
                    // Resetting lastSpeak on every step means the first send happens only 3000 ms
                    // after arrival.
                    Player.moveTo(scene.x, scene.y);
                    SocketFactory.sleep(1000L);
                    lastSpeak = System.currentTimeMillis();
                }
            } else if (System.currentTimeMillis() - phaseStart > 30000) {
                active = constants[0] != 0;
                ready = constants[0] != 0;
            }
        } else if ((active ? 1 : 0) != 0 && (ready ? 1 : 0) != 0) {
            // Leaving map 111 during phase three always restarts at phase one.
            if (Options.mapId != constants[1]) {
                active = constants[0] != 0;
                ready = constants[0] != 0;
                idleSince = System.currentTimeMillis();
                SocketFactory.sleep(2000L);
            } else if (System.currentTimeMillis() - idleSince >= 59000) {
                Player target = null;
                int i = constants[0];
                while (i < World.players.size()) {
                    Player p = (Player) World.players.elementAt(i);
                    if ((p.name.equals(SettingsForm.name) ? 1 : 0) != 0) {
                        target = p;
                        break;
                    }
                    i++;
                }
                if (target == null) {
                    int tick = (int) (System.currentTimeMillis() / 1000L);
                    // Remaining seconds are duration minus elapsed seconds. For example, with
                    // duration 300, startSeconds 1000 and now 1300 the result is 0, so the loop
                    // resets.
                    if (World.getState().duration - (tick - World.getState().startSeconds) <= 0) {
                        active = constants[0] != 0;
                        ready = constants[0] != 0;
                        idleSince = System.currentTimeMillis();
                        SocketFactory.sleep(2000L);
                    }
                } else if (BaseTask.currentScreen != null && target.hp > 0) {
                    GameScreen4 gs = BaseTask.currentScreen;
                    Player p = Player.getMyPlayer();

                    if (gs.session.type == constants[4]) {
                        PacketSender.getInstance().sendAnnounce(gs.session.id);
                        PacketSender.getInstance().sendRefreshAll();
                    } else {
                        if (gs.session.type == constants[2]
                                || gs.session.type == constants[8]) {
                            // Approaches only when the target is more than the default width or
                            // height plus 30 away on an axis, with at least 1500 ms between
                            // clicks.
                            if ((Math.abs(p.x - target.x) > gs.defaultWidth + constants[9]
                                    || Math.abs(p.y - target.y) > gs.defaultHeight + constants[9])
                                    && System.currentTimeMillis() - lastClick > 1500) {
                                BaseTask.approach(target, 50L);
                                lastClick = System.currentTimeMillis();
                            }
                        }

                        // The lists are cleared first so that the update names only this target.
                        targetMobs.removeAllElements();
                        targetPlayers.removeAllElements();
                        targetPlayers.addElement(target);

                        PacketSender.getInstance().sendAnnounce(gs.session.id);
                        PacketSender.getInstance().sendInventoryUpdate(targetMobs, targetPlayers, constants[4]);
                    }

                    // Each skill waits its duration plus 50 ms. A skill is used only while
                    // CommandProcessor.dirty is false.
                    if (System.currentTimeMillis() - gs.startTime >= gs.duration + 50L) {
                        gs.startTime = System.currentTimeMillis();
                        gs.visible = constants[2] != 0;

                        if ((CommandProcessor.dirty ? 1 : 0) == 0) {
                            Player.getMyPlayer().useSkill(World.skills[gs.session.id], constants[0]);
                        }
                    }
                    lastActionTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public String toString() {
        // The array has constants[10] (32) slots, and every index written below is at most 31.
        byte[] b = new byte[constants[10]];
        b[constants[0]] = (byte) constants[0];
        b[constants[2]] = (byte) constants[11];
        b[constants[4]] = (byte) constants[0];
        b[constants[8]] = (byte) constants[12];
        b[constants[13]] = (byte) constants[0];
        b[constants[14]] = (byte) constants[15];
        b[constants[16]] = (byte) constants[0];
        b[constants[17]] = (byte) constants[1];
        b[constants[18]] = (byte) constants[0];
        b[constants[19]] = (byte) constants[10];
        b[constants[20]] = (byte) constants[0];
        b[constants[21]] = (byte) constants[22];
        b[constants[23]] = (byte) constants[0];
        b[constants[24]] = (byte) constants[25];
        b[constants[26]] = (byte) constants[0];
        b[constants[27]] = (byte) constants[3];
        b[constants[28]] = (byte) constants[0];
        b[constants[29]] = (byte) constants[10];
        b[constants[30]] = (byte) constants[0];
        b[constants[31]] = (byte) constants[32];
        b[constants[33]] = (byte) constants[0];
        b[constants[34]] = (byte) constants[35];
        b[constants[36]] = (byte) constants[0];
        b[constants[37]] = (byte) constants[25];
        b[constants[38]] = (byte) constants[0];
        b[constants[39]] = (byte) constants[10];
        b[constants[40]] = (byte) constants[2];
        b[constants[41]] = (byte) constants[29];
        b[constants[42]] = (byte) constants[0];
        b[constants[43]] = (byte) constants[44];
        b[constants[9]] = (byte) constants[0];
        b[constants[45]] = (byte) constants[25];
        return StringDecoder.bytesToString(b);
    }

    private static void initConstants() {
        constants = new int[46];
        constants[0] = 0; constants[1] = 111; constants[2] = 1; constants[3] = 110;
        constants[4] = 2; constants[5] = 129; constants[6] = 149; constants[7] = -1;
        constants[8] = 3; constants[9] = 30; constants[10] = 32; constants[11] = 65;
        constants[12] = 117; constants[13] = 4; constants[14] = 5; constants[15] = 116;
        constants[16] = 6; constants[17] = 7; constants[18] = 8; constants[19] = 9;
        constants[20] = 10; constants[21] = 11; constants[22] = 119; constants[23] = 12;
        constants[24] = 13; constants[25] = 105; constants[26] = 14; constants[27] = 15;
        constants[28] = 16; constants[29] = 17; constants[30] = 18; constants[31] = 19;
        constants[32] = 108; constants[33] = 20; constants[34] = 21; constants[35] = -12;
        constants[36] = 22; constants[37] = 23; constants[38] = 24; constants[39] = 25;
        constants[40] = 26; constants[41] = 27; constants[42] = 28; constants[43] = 29;
        constants[44] = -32; constants[45] = 31;
    }

    static {
        // The constants must be filled here before restart or tick read them.
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        active = constants[0] != 0;
        ready = constants[0] != 0;
    }

    /**
     * After this call constants is null, so cinitclone must run before the task is used again, or
     * any read of constants throws NullPointerException.
     */
    public static void clears() {
        active = false;
        ready = false;
        constants = null;
    }
}
