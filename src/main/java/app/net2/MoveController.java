/*
 * Runs a per-tick state machine that takes the player to a configured map and zone, deals with a
 * unit named SettingsForm.label there, waits on one map and then fights that unit on another with
 * the selected skill. Two static flags hold the phase. Both false means travelling, retreating
 * alone means waiting on map constants[3] (110), and both true means fighting on map constants[1]
 * (111). Each tick reads the current map id and changes the flags. The constants table must be
 * filled before tick, reset or toString run. Instance timestamps limit how often packets are sent
 * and moves are made.
 */
package app.net2;

public class MoveController extends BaseTask {
    /**
     * The flags are static, so every instance shares one phase. Code in this class sets attacking
     * true only while retreating is also set true.
     */
    private static boolean retreating;
    private static boolean attacking;
    /**
     * Stamped on entering the fight map; attacks start only 59 seconds later.
     */
    private long phaseStartTime;
    private long lastActionTime;
    /**
     * Limits the waiting-map packet to one per 3 seconds. It is also re-stamped after each step of
     * walking.
     */
    private long lastRetryTime = 0L;
    private long lastMoveTime;
    /**
     * Stamped on reaching the waiting map; the wait phase gives up 30 seconds after this.
     */
    private long lastSearchTime;
    private static int[] constants;

    /**
     * originalInit has to run first, because both flags are read from constants[0], which is 0, so
     * they start false.
     */
    public static void cinitclone() {
        originalInit();
        retreating = (constants[0] != 0);
        attacking = (constants[0] != 0);
    }

    /**
     * Because the flags are static, resetting one instance also sends every other instance back to
     * the travel phase.
     */
    public final void reset() {
        super.clearState();
        retreating = (constants[0] != 0);
        attacking = (constants[0] != 0);
    }

    @Override
    protected void tick() {
        // Once checkPlayer passes, this tick does nothing else. Off map 111 the task is also
        // stopped, since constants[2] is 1.
        if (checkPlayer(GameState.getPlayer())){
            if (Settings.mapId != constants[1]){
                this.setStopped(constants[2] != 0);
                return;
            } else {
                return;
            }
        }

        // Travel phase. Entering map 110 here starts the wait phase.
        if (!retreating && !attacking) {
            if (Settings.mapId == constants[3]){
                retreating = (constants[2] != 0);
                attacking = (constants[0] != 0);
                this.lastSearchTime = System.currentTimeMillis();
                return;
            } else if (Settings.mapId == SettingsForm.targetMapId && Settings.zoneId == SettingsForm.targetZoneId){
                // The player has to stand exactly on waypoint 0 before the unit scan runs. Until
                // then each tick takes one move and a 1 second pause.
                MapObject target = World.getWaypoint(constants[0]);
                if (GameState.getPlayer().x == target.x && GameState.getPlayer().y == target.y) {
                    for (int i = constants[0]; i < World.units.size(); i++) {
                        GameState unit = (GameState) World.units.elementAt(i);
                        // Several units may match, but the 5 second check stops more than one
                        // packet going out per 5 seconds.
                        if (SettingsForm.label.equals(unit.name)) {
                            if (System.currentTimeMillis() - this.lastActionTime >= 5000L) {
                                PacketSender.getInstance().sendShortString((short) constants[4], SettingsForm.label);
                                GameScreen3.refresh();
                                this.lastActionTime = System.currentTimeMillis();
                                return;
                            }
                        }
                    }
                } else {
                    GameState.moveTo(target.x, target.y);
                    SocketFactory.sleep(1000L);
                }
                return;
            } else if (Settings.mapId != constants[1] && Settings.mapId != constants[5] && Settings.mapId != constants[6]){
                travelTo(SettingsForm.targetMapId, SettingsForm.targetZoneId, constants[7], constants[7]);
                return;
            } else {
                SocketFactory.sleep(1000L);
                onIdle();
                return;
            }
        }

        // Wait phase. Reaching map 111 sets both flags and starts the 59 second countdown.
        if (retreating && !attacking){
            if (Settings.mapId == constants[1]) {
                retreating = (constants[2] != 0);
                attacking = (constants[2] != 0);
                this.phaseStartTime = System.currentTimeMillis();
                return;
            } else if (Settings.mapId == constants[3]){
                MapObject target = World.getWaypoint(constants[0]);
                if (GameState.getPlayer().x == target.x && GameState.getPlayer().y == target.y) {
                    // The sleep comes before the stamp, so sends are at least 6 seconds apart. A
                    // send at T sleeps until T+3 and stamps T+3, so the next can go at T+6.
                    if (System.currentTimeMillis() - this.lastRetryTime >= 3000L) {
                        PacketSender.getInstance().sendShortString((short) constants[8], String.valueOf(SettingsForm.selectedValue));
                        GameScreen3.refresh();
                        SocketFactory.sleep(3000L);
                        this.lastRetryTime = System.currentTimeMillis();
                    }
                } else {
                    GameState.moveTo(target.x, target.y);
                    SocketFactory.sleep(1000L);
                    this.lastRetryTime = System.currentTimeMillis();
                }
                return;
            } else if (System.currentTimeMillis() - this.lastSearchTime > 30000L) {
                retreating = (constants[0] != 0);
                attacking = (constants[0] != 0);
                return;
            }
        } else if (retreating && attacking) {
            // Fight phase. Leaving map 111 for any reason returns the task to travel after a 2
            // second pause.
            if (Settings.mapId != constants[1]){
                retreating = (constants[0] != 0);
                attacking = (constants[0] != 0);
                this.phaseStartTime = System.currentTimeMillis();
                SocketFactory.sleep(2000L);
                return;
            } else if (System.currentTimeMillis() - this.phaseStartTime >= 59000L) {
                GameState monster = null;
                for (int i = constants[0]; i < World.units.size(); i++) {
                    GameState u = (GameState) World.units.elementAt(i);
                    if (u.name.equals(SettingsForm.label)) {
                        monster = u;
                        break;
                    }
                }
                if (monster == null) {
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    // Remaining wait in seconds has run out
                    if (World.getCharacter().waitDuration - (now - World.getCharacter().waitStart) <= 0) {
                        retreating = (constants[0] != 0);
                        attacking = (constants[0] != 0);
                        this.phaseStartTime = System.currentTimeMillis();
                        SocketFactory.sleep(2000L);
                    }
                    return;
                }
                if (selectedSkill != null && monster.hp > 0) {
                    ConnectionPanel cp = selectedSkill;
                    GameState u = GameState.getPlayer();

                    // A skill of type 2 is used on the player itself. Types 1 and 3 may first
                    // close the distance, and every type other than 2 ends in an attack on the
                    // monster.
                    if (cp.template.type == constants[4]) {
                        PacketSender.getInstance().sendShortCode2(cp.template.id);
                        PacketSender.getInstance().sendUseSelf();
                    } else {
                        if ((cp.template.type == constants[2] || cp.template.type == constants[8])) {
                            // Move closer when the target is out of the skill's range
                            if ((Math.abs(u.x - monster.x) > cp.rangeX + constants[9] || Math.abs(u.y - monster.y) > cp.rangeY + constants[9])) {
                                // Moves are limited to one per 1.5 seconds, while the attack below
                                // is still sent on every tick.
                                if ((System.currentTimeMillis() - this.lastMoveTime > 1500)) {
                                    approach(monster, 50L);
                                    this.lastMoveTime = System.currentTimeMillis();
                                }
                            }
                        }
                        // Both target lists are cleared so that the attack packet names only this
                        // monster.
                        playerTargets.removeAllElements();
                        mobTargets.removeAllElements();
                        mobTargets.addElement(monster);
                        PacketSender.getInstance().sendShortCode2(cp.template.id);
                        PacketSender.getInstance().sendAttack(playerTargets, mobTargets, constants[4]);
                    }

                    // The attack is sent on every tick, but the skill is marked used and selected
                    // again only once its cooldown plus 50 ms has passed.
                    if (System.currentTimeMillis() - cp.lastUseTime >= cp.cooldown + 50L){
                        cp.lastUseTime = System.currentTimeMillis();
                        cp.used = (constants[2] != 0);
                        if (!CommandHandler.dirty){
                            GameState.getPlayer().selectSkill(World.skills[cp.template.id], constants[0]);
                        }
                    }
                    this.lastTickTime = System.currentTimeMillis();
                }
                return;
            }
        }
        return;
    }

    /**
     * Table entries are shared between tick and toString, so changing one value such as
     * constants[1] or constants[10] alters both the game logic and the label.
     */
    private static void originalInit(){
        constants = new int[46];
        constants[0] = 0;
        constants[1] = 111;
        constants[2] = 1;
        constants[3] = 110;
        constants[4] = 2;
        constants[5] = 129;
        constants[6] = 149;
        constants[7] = -1;
        constants[8] = 3;
        constants[9] = 30;
        constants[10] = 32;
        constants[11] = 65;
        constants[12] = 117;
        constants[13] = 4;
        constants[14] = 5;
        constants[15] = 116;
        constants[16] = 6;
        constants[17] = 7;
        constants[18] = 8;
        constants[19] = 9;
        constants[20] = 10;
        constants[21] = 11;
        constants[22] = 119;
        constants[23] = 12;
        constants[24] = 13;
        constants[25] = 105;
        constants[26] = 14;
        constants[27] = 15;
        constants[28] = 16;
        constants[29] = 17;
        constants[30] = 18;
        constants[31] = 19;
        constants[32] = 108;
        constants[33] = 20;
        constants[34] = 21;
        constants[35] = -12;
        constants[36] = 22;
        constants[37] = 23;
        constants[38] = 24;
        constants[39] = 25;
        constants[40] = 26;
        constants[41] = 27;
        constants[42] = 28;
        constants[43] = 29;
        constants[44] = -32;
        constants[45] = 31;
    }

    // Label is built from encoded bytes
    @Override
    public String toString() {
        // The array is 32 long, and the index entries used below cover each position from 0 to 31
        // once.
        byte[] bytes = new byte[constants[10]];
        bytes[constants[0]] = ((byte) constants[0]);
        bytes[constants[2]] = ((byte) constants[11]);
        bytes[constants[4]] = ((byte) constants[0]);
        bytes[constants[8]] = ((byte) constants[12]);
        bytes[constants[13]] = ((byte) constants[0]);
        bytes[constants[14]] = ((byte) constants[15]);
        bytes[constants[16]] = ((byte) constants[0]);
        bytes[constants[17]] = ((byte) constants[1]);
        bytes[constants[18]] = ((byte) constants[0]);
        bytes[constants[19]] = ((byte) constants[10]);
        bytes[constants[20]] = ((byte) constants[0]);
        bytes[constants[21]] = ((byte) constants[22]);
        bytes[constants[23]] = ((byte) constants[0]);
        bytes[constants[24]] = ((byte) constants[25]);
        bytes[constants[26]] = ((byte) constants[0]);
        bytes[constants[27]] = ((byte) constants[3]);
        bytes[constants[28]] = ((byte) constants[0]);
        bytes[constants[29]] = ((byte) constants[10]);
        bytes[constants[30]] = ((byte) constants[0]);
        bytes[constants[31]] = ((byte) constants[32]);
        bytes[constants[33]] = ((byte) constants[0]);
        bytes[constants[34]] = ((byte) constants[35]);
        bytes[constants[36]] = ((byte) constants[0]);
        bytes[constants[37]] = ((byte) constants[25]);
        bytes[constants[38]] = ((byte) constants[0]);
        bytes[constants[39]] = ((byte) constants[10]);
        bytes[constants[40]] = ((byte) constants[2]);
        bytes[constants[41]] = ((byte) constants[29]);
        bytes[constants[42]] = ((byte) constants[0]);
        bytes[constants[43]] = ((byte) constants[44]);
        bytes[constants[9]] = ((byte) constants[0]);
        bytes[constants[45]] = ((byte) constants[25]);
        return StringCipher.bytesToString(bytes);
    }

    /**
     * After this, constants is null, so tick, reset and toString throw NullPointerException until
     * cinitclone runs again.
     */
    public static void clears(){
        retreating = false;
        attacking = false;
        constants = null;
    }

    static {
        Static.regClass(40);
        // Runs at class load, so the table is filled before any instance is used.
        cinitclone();
    }
}
