/*
 * Moves and draws a projectile that steers toward either an AuthorizedTarget or a
 * RemoteSyncClient. It also runs a polling socket client that downloads a data table and installs
 * it into AppMain. The launch methods build an instance and append it to the inherited
 * sessionList. Each tick then turns the heading, moves the position and removes the instance once
 * it is within 16 units of its target on both axes or its age passes 60. handleMessage draws
 * either an image region sized by weaponType or, for guided missiles, a sprite cycled by
 * GameView.tick. weaponType, explosions and drawAngle are static, so every live missile shares
 * them, and the latest launch or homing tick decides them for all.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Subclass of ServerConnector3; it takes sessionList from the parent and overrides tick and
 * handleMessage.
 */
public final class Missile extends ServerConnector3 {


    /**
     * Travel direction in the degree units that ServerLink3.atan2, cos and sin use; steering tests
     * the difference from the target angle against 15, 90 and 180.
     */
    private int heading;
    /**
     * Per-tick velocity component, speed times the cosine (dy: sine) of heading, shifted right by
     * 10; setHeading and every homing step recompute it.
     */
    private int dx;
    private int dy;

    /**
     * Starts at 256. Homing adds 1024 per tick while speed is below 8192, so it runs 256, 1280,
     * ..., 7424, 8448 and stops at 8448, well inside short range.
     */
    private short speed = 256;

    /**
     * Current position, advanced by velocity plus the offset to the target, shifted right by 10.
     */
    private int posX;
    private int posY;

    /**
     * Ticks toward the limit of 60. A turret missile with a non-null target adds 1 twice per tick,
     * so its age reaches 62 and it is removed on its 31st tick.
     */
    private int age;
    private boolean homing = false;
    /**
     * Holds homeX/homeY, not the launch point; the only use is to pass them back through
     * onMissileDone on arrival.
     */
    private int startX;
    private int startY;

    /**
     * 0 chases turretTarget and 1 chases enemyTarget; any other non-zero value leaves the tick's
     * target offset at zero.
     */
    private int mode = 0;

    private AuthorizedTarget turretTarget;
    private RemoteSyncClient enemyTarget;

    /**
     * Selects the animated sprite path in handleMessage and the fixed starting heading in the
     * turret constructor.
     */
    private boolean guided;
    /**
     * Passed back through onMissileDone, and picks the sprite set when guided.
     */
    private int kind;

    /**
     * Per-instance counter starting at 1, so a new guided missile gets heading 1 * 90 and leaves
     * frame at 2.
     */
    private int frame = 1;
    /**
     * Static, and overwritten by every launchFromTurret, so the flash type and body image of every
     * missile follow the most recent turret launch.
     */
    private static int weaponType;
    /**
     * Shared Vector of Sprite flashes; each tick of any missile adds at most one flash and
     * advances all of them.
     */
    private static Vector explosions;
    /**
     * Static rotation value passed to drawRegion; the last homing tick of any missile sets it for
     * every unguided missile.
     */
    private static int drawAngle;

    /**
     * Value 0, 1 or 2 from imageIndexTable; for weapon types above 100 it is multiplied by 23 to
     * pick the source offset.
     */
    private int imageIndex = 0;

    /**
     * Sector number 0..15 found by the rangeTable scan; it indexes imageIndexTable and angleTable.
     */
    private int frameIndex;

    /**
     * For frameIndex 0..15, slots 0, 4, 8 and 12 hold 0, slots 2, 6, 10 and 14 hold 2, and the
     * rest hold 1. Slots above 15 are filled but never read, because frameIndex stays below 16.
     */
    private static byte[] imageIndexTable;
    /**
     * Sixteen rotation values, one per sector; slots 0 to 2 are left at 0.
     */
    private static int[] angleTable;
    /**
     * Eighteen ascending bounds 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285,
     * 307, 322, 345 and 370. Sector i spans rangeTable[i] to rangeTable[i + 1] inclusive, so an
     * angle that sits on a bound matches the lower sector first.
     */
    private static int[] rangeTable;
    /**
     * runClient loops only while this is true; it is cleared once a downloaded table is fully
     * applied.
     */
    public static boolean loaded;
    /**
     * Carries across passes; while it is false, each connection first sends GameMenu.clientId.
     */
    public static boolean handshaked;
    /**
     * Collects the trimmed entries of each downloaded samples line; passes append to it and never
     * replace it.
     */
    public static SyncClient13 messages;
    /**
     * Set after clientId is first sent; until then every pass of runClient starts with
     * showFixedError.
     */
    public static boolean sentHello;
    /**
     * Numeric table that almost every expression in the class indexes; initConstants fills it.
     */
    private static int[] constants;
    static {
        // Runs once when the class loads: it calls Static.regClass and then builds the tables.
        Static.regClass(122);
        initStatics();
    }
    /**
     * Builds the tables from constants, so initConstants must run first. It also replaces
     * explosions and messages with empty ones, so calling it again drops live flashes and received
     * entries.
     */
    public static void initStatics() {
        initConstants();

        explosions = new Vector();
        drawAngle = 0;
        // Length 25 with 18 slots assigned; the other slots stay 0.
        imageIndexTable = new byte[constants[1]];
        imageIndexTable[constants[2]] = (byte)constants[2];
        imageIndexTable[constants[3]] = (byte)constants[3];
        imageIndexTable[constants[4]] = (byte)constants[2];
        imageIndexTable[constants[5]] = (byte)constants[2];
        imageIndexTable[constants[6]] = (byte)constants[3];
        imageIndexTable[constants[7]] = (byte)constants[2];
        imageIndexTable[constants[8]] = (byte)constants[2];
        imageIndexTable[constants[9]] = (byte)constants[3];
        imageIndexTable[constants[10]] = (byte)constants[2];
        imageIndexTable[constants[11]] = (byte)constants[2];
        imageIndexTable[constants[12]] = (byte)constants[3];
        imageIndexTable[constants[13]] = (byte)constants[2];
        imageIndexTable[constants[14]] = (byte)constants[2];
        imageIndexTable[constants[15]] = (byte)constants[3];
        imageIndexTable[constants[16]] = (byte)constants[2];
        imageIndexTable[constants[17]] = (byte)constants[2];
        imageIndexTable[constants[18]] = (byte)constants[3];
        imageIndexTable[constants[19]] = (byte)constants[2];
        // Length 16, one entry per sector that the frameIndex scan can produce.
        angleTable = new int[constants[20]];
        angleTable[constants[4]] = constants[7];
        angleTable[constants[21]] = constants[6];
        angleTable[constants[5]] = constants[6];
        angleTable[constants[6]] = constants[6];
        angleTable[constants[7]] = constants[3];
        angleTable[constants[22]] = constants[3];
        angleTable[constants[8]] = constants[4];
        angleTable[constants[9]] = constants[4];
        angleTable[constants[10]] = constants[21];
        angleTable[constants[23]] = constants[5];
        angleTable[constants[11]] = constants[5];
        angleTable[constants[12]] = constants[5];
        angleTable[constants[13]] = constants[2];
        // Length 18: 17 sector bounds plus the closing bound 370.
        rangeTable = new int[constants[15]];
        rangeTable[constants[2]] = constants[13];
        rangeTable[constants[3]] = constants[24];
        rangeTable[constants[4]] = constants[25];
        rangeTable[constants[21]] = constants[26];
        rangeTable[constants[5]] = constants[27];
        rangeTable[constants[6]] = constants[28];
        rangeTable[constants[7]] = constants[29];
        rangeTable[constants[22]] = constants[30];
        rangeTable[constants[8]] = constants[31];
        rangeTable[constants[9]] = constants[32];
        rangeTable[constants[10]] = constants[33];
        rangeTable[constants[23]] = constants[34];
        rangeTable[constants[11]] = constants[35];
        rangeTable[constants[12]] = constants[36];
        rangeTable[constants[13]] = constants[37];
        rangeTable[constants[20]] = constants[38];
        rangeTable[constants[14]] = constants[39];
        // Fresh container; runClient appends to it.
        messages = new SyncClient13();
    }

    /**
     * Stores angle and derives dx and dy from the current speed, so speed must already be set. At
     * speed 256 the right shift by 10 scales the trig value by a quarter.
     */
    private void setHeading(int angle) {
        heading = angle;
        dx = speed * ServerLink3.cos(angle) >> constants[9];
        dy = speed * ServerLink3.sin(angle) >> constants[9];
    }


    /**
     * Writes the shared weaponType before adding the missile, so missiles already flying also
     * switch to the new flash and body image.
     */
    public static void launchFromTurret(int startX, int startY, boolean guided, short weapon, int kind,
                                        int homeX, int homeY, AuthorizedTarget target) {
        weaponType = weapon;
        sessionList.addElement(new Missile(startX, startY, guided, weapon, kind, homeX, homeY, target));
    }

    /**
     * Leaves weaponType untouched, so this missile's flash and body follow whatever the last
     * turret launch set.
     */
    public static void launchAtTarget(int startX, int startY, RemoteSyncClient enemy) {
        sessionList.addElement(new Missile(startX, startY, enemy));
    }

    /**
     * posX/posY take the launch point, while the fields startX/startY take homeX/homeY for
     * onMissileDone.
     */
    private Missile(int startX, int startY, boolean guided, short type, int kind, int homeX,
                    int homeY, AuthorizedTarget target) {
        mode = 0;
        this.posX = startX;
        this.posY = startY;
        this.guided = guided;
        this.kind = kind;
        this.startX = homeX;
        this.startY = homeY;
        turretTarget = target;
        // Guided missiles ignore the target for their first heading and start at frame * 90, which
        // is 90 because frame starts at 1.
        if (isNonZero(guided ? 1 : 0)) {
            setHeading(frame * constants[41]);
            frame += constants[2];
            // frame resets only above 3, which the value 2 reached here does not.
            if (isGreater(frame, constants[4])) {
                frame = constants[2];
                return;
            }
            return;
        }
        // Unguided missiles head 240 when launched to the right of targetX and 300 otherwise,
        // including when equal. target must be non-null here.
        if (isGreater(startX, target.targetX)) {
            setHeading(constants[42]);
            return;
        }
        setHeading(constants[43]);
    }

    /**
     * Mode 1: the missile chases a RemoteSyncClient, using its version and pages fields as the x
     * and y of the aim point.
     */
    private Missile(int startX, int startY, RemoteSyncClient enemy) {
        mode = constants[2];
        this.posX = startX;
        this.posY = startY;
        this.enemyTarget = enemy;
        // The heading chosen here does not last, because the lines below set heading to 180 and
        // recompute dx and dy at speed 256.
        if (isGreater(startX, enemy.version)) {
            setHeading(constants[42]);
        } else {
            setHeading(constants[43]);
        }
        // Reset explicitly, so dx and dy below use 256 whatever setHeading saw.
        speed = (short)constants[40];
        heading = constants[44];
        dx = speed * ServerLink3.cos(heading) >> constants[9];
        dy = speed * ServerLink3.sin(heading) >> constants[9];
    }

    /**
     * Runs once per frame in three stages. It spawns a flash, runs the optional homing block when
     * turretTarget is set, then runs the mode-specific arrival check and steer-and-move stage, and
     * finally ages the shared flashes. An arrival or timeout returns early, so flashes are not
     * advanced on that call.
     */
    @Override
    public final void tick() {
        int dx2;
        int dy2;
        int desiredAngle;
        // Picks the flash type from the shared weaponType: above 100 gives 2, 51..100 gives 5,
        // 31..50 gives 4 and 1..30 gives 3; zero or negative spawns nothing. For example,
        // weaponType 75 adds a flash of type 5.
        if (isGreater(weaponType, constants[45])) {
            Sprite flash = new Sprite(posX, posY, constants[3]);
            explosions.addElement(flash);
        } else if (isGreater(weaponType, constants[46]) &&
                isAtMost(weaponType, constants[45])) {
            Sprite flash = new Sprite(posX, posY, constants[5]);
            explosions.addElement(flash);
        } else if (isGreater(weaponType, constants[47]) &&
                isAtMost(weaponType, constants[46])) {
            Sprite flash = new Sprite(posX, posY, constants[21]);
            explosions.addElement(flash);
        } else if (isPositive(weaponType) && isAtMost(weaponType,
                constants[47])) {
            Sprite flash2 = new Sprite(posX, posY, constants[4]);
            explosions.addElement(flash2);
        }
        // Homing block, entered whenever turretTarget is set, which holds for every turret
        // missile; enemy missiles skip it.
        if (isNotNull(turretTarget)) {
            int dx3 = turretTarget.targetX - posX;
            // Aims above targetY by half of heightOffset; for example, heightOffset 40 shifts the
            // aim point up by 20.
            int dy3 = (turretTarget.targetY - (turretTarget.heightOffset >> constants[2])) - posY;
            age += constants[2];
            // Homes only while the missile is 16 or more away on at least one axis and age is at
            // most 60.
            if ((!isLess(ServerLink3.abs(dx3), constants[20]) || atLeast(
                    ServerLink3.abs(dy3), constants[20])) && isAtMost(age,
                    constants[48])) {
                int desiredAngle2 = ServerLink3.atan2(dx3, dy3);
                int diff = Math.abs(desiredAngle2 - heading);
                // Turns only when the target is less than 90 off the heading or more than 64 units
                // away (64 squared is 4096); a near target behind the missile leaves the heading
                // unchanged.
                if (!atLeast(diff, constants[41]) || isGreater(
                        (dx3 * dx3) + (dy3 * dy3), constants[49])) {
                    // Turn toward the target by at most 15 degrees per tick.
                    if (isLess(Math.abs(desiredAngle2 - heading),
                            constants[13])) {
                        // A difference under 15 snaps straight onto the target angle.
                        heading = desiredAngle2;
                    } else if ((isNonNegative(desiredAngle2 - heading) &&
                            !atLeast(desiredAngle2 - heading, constants[44])) ||
                            !atLeast(desiredAngle2 - heading, constants[50])) {
                        // Turns +15 when the difference is 0..179 or below -180, which takes the
                        // short way across 0. For example, heading 350 and target 10 give -340, so
                        // the heading becomes 365 before ServerLink3.normalizeAngle.
                        heading = ServerLink3.normalizeAngle(
                                heading +
                                        constants[13]);
                    } else {
                        // Otherwise turns -15. For example, heading 10 and target 350 give 340, so
                        // the heading becomes -5 before normalizing.
                        heading = ServerLink3.normalizeAngle(
                                heading -
                                        constants[13]);
                    }
                }
                // Accelerates by 1024 per homing tick until speed reaches 8192 or more.
                if (isLess(speed, constants[51])) {
                    speed += constants[52];
                }
                // Velocity follows the turned heading and the new speed.
                dx = speed * ServerLink3.cos(heading) >> constants[9];
                dy = speed * ServerLink3.sin(heading) >> constants[9];
                // Moves by the target offset plus velocity, shifted right by 10. For example, dx3
                // 2048 with dx 0 moves posX by 2.
                posX += (dx3 + dx) >> constants[9];
                posY += (dy3 + dy) >> constants[9];
                // Direction of this step's displacement with the y component negated; it feeds the
                // sector scan below.
                int angle = ServerLink3.atan2((dx3 + dx) >>
                                constants[9],
                        -((dy3 + dy) >> constants[9]));
                // Pick the sprite frame for the sector containing the travel direction.
                int i = constants[0];
                // Linear scan for the sector holding angle. For example, angle 100 falls in
                // 75..105, so i = 4, giving imageIndex 0 and drawAngle 6. Angle 350 lands in
                // 345..370 (i = 16) and maps back to 0. An angle outside 0..370 runs i up to 17
                // and also yields 0.
                while (true) {
                    if (atLeast(i, rangeTable.length - constants[2])) {
                        frameIndex = constants[0];
                        break;

                    }
                    if (atLeast(angle, rangeTable[i]) &&
                            isAtMost(angle, rangeTable[i + constants[2]])) {
                        if (atLeast(i, constants[20])) {
                            frameIndex = constants[0];
                        } else {
                            frameIndex = i;
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                // Entries come from the tables built in initStatics.
                imageIndex =
                        imageIndexTable[frameIndex];
                // Written to the static field, so this missile's last homing step sets the
                // rotation that all unguided missiles draw with.
                drawAngle =
                        angleTable[frameIndex];
            }
        }
        // Mode stage; it sets dx2/dy2, the offset used by the shared steering below.
        if (isNonZero(mode)) {
            if (isEqual(mode, constants[2])) {
                // The aim point is 10 above pages.
                int dx4 = enemyTarget.version - posX;
                int dy4 = (enemyTarget.pages -
                        constants[9]) - posY;
                age += constants[2];
                // Arrives when within 16 on both axes, or gives up once age exceeds 60.
                if ((isLess(ServerLink3.abs(dx4), constants[20]) && !atLeast(ServerLink3.abs(dy4), constants[20])) || isGreater(age, constants[48])) {
                    // Marks the enemy active, then leaves the session list; the return skips
                    // moving and flash ageing for this call.
                    enemyTarget.active = constants[2] != 0;
                    sessionList.removeElement(this);
                    return;
                }
                dx2 = dx4;
                dy2 = dy4;
            } else {
                // Modes other than 0 and 1 steer toward a zero offset, so the heading turns toward
                // atan2(0, 0).
                dx2 = constants[0];
                dy2 = constants[0];
            }
        } else {
            // Mode 0 dereferences turretTarget unconditionally; the homing block above has already
            // moved the missile once this tick.
            int dx5 = turretTarget.targetX - posX;
            int dy5 = (turretTarget.targetY -
                    constants[9]) - posY;
            // Second increment this tick for turret missiles, which halves their lifetime in
            // ticks.
            age += constants[2];
            int turretX = turretTarget.targetX;
            // In state 5 or 14 the missile jumps halfway toward the target, with integer division
            // truncating toward zero. For example, posX 100 and targetX 40 give 100 + (-60) / 2 =
            // 70. dx5 was taken before this jump, so the arrival test below uses the old offset.
            if (!notEqual(turretTarget.state,
                    constants[5]) ||
                    isEqual(turretTarget.state,
                            constants[12])) {
                posX += (turretX - posX) / constants[3];
                posY += (turretTarget.targetY - posY) / constants[3];
            }
            // Same test as mode 1: within 16 on both axes, or age above 60.
            if ((isLess(ServerLink3.abs(dx5), constants[20]) &&
                    !atLeast(ServerLink3.abs(dy5),
                            constants[20])) ||
                    isGreater(age, constants[48])) {
                // Reports the stored home coordinates, guided and kind back to the target before
                // the missile removes itself.
                turretTarget.onMissileDone(startX, startY, guided, kind);
                sessionList.removeElement(this);
                return;
            }
            dx2 = dx5;
            dy2 = dy5;
        }
        // Shared steering for all non-returning modes, with the same rules as the homing block:
        // snap under 15, else ±15 by the short way.
        desiredAngle =
                ServerLink3.atan2(dx2, dy2);
        int diff2 = Math.abs(desiredAngle - heading);
        if (!atLeast(diff2, constants[41]) || isGreater(
                (dx2 * dx2) + (dy2 * dy2), constants[49])) {
            if (isLess(Math.abs(desiredAngle - heading),
                    constants[13])) {
                heading = desiredAngle;
            } else if ((isNonNegative(desiredAngle - heading) &&
                    !atLeast(desiredAngle - heading, constants[44])) ||
                    !atLeast(desiredAngle - heading, constants[50])) {
                heading = ServerLink3.normalizeAngle(heading +
                        constants[13]);
            } else {
                heading = ServerLink3.normalizeAngle(heading -
                        constants[13]);
            }
        }
        // Moves again without recomputing dx and dy, so a turret missile moves in both stages of
        // one tick.
        posX += (dx2 + dx) >> constants[9];
        posY += (dy2 + dy) >> constants[9];
        // The list is shared, so each live missile's tick advances every flash once.
        for (int i2 = constants[0];
             !atLeast(i2, explosions.size()); i2++) {
            Sprite flash3 = (Sprite)explosions.elementAt(i2);
            flash3.advance();
            // A flash whose frame passes 3 is taken out of the shared list.
            if (isGreater(flash3.frame, constants[4])) {
                explosions.removeElementAt(i2);
            }
        }
    }

    /**
     * Draws the body and the shared flashes for an unguided missile, or only an animated sprite
     * for a guided one.
     */
    @Override
    public final void handleMessage(ScaledCanvas g) {
        // Unguided: the body image is chosen by the same weaponType bands as the flash in tick.
        if (!isNonZero(guided ? 1 : 0)) {
            if (isGreater(weaponType, constants[45])) {
                // Above 100, the source offset is imageIndex * 23 (0, 23 or 46) with a 31 by 23
                // region, rotated by drawAngle.
                g.drawRegion(World.missileImage,
                        constants[0],
                        imageIndex * constants[19],
                        constants[71],
                        constants[19],
                        drawAngle, posX, posY,
                        constants[0]);
            } else if (isGreater(weaponType, constants[46]) &&
                    isAtMost(weaponType,
                            constants[45])) {
                // 51..100 draws a fixed 14 by 14 region from the origin.
                g.drawRegion(World.missileImage,
                        constants[0],
                        constants[0],
                        constants[12],
                        constants[12],
                        drawAngle, posX, posY,
                        constants[0]);
            } else if (isGreater(weaponType, constants[47]) &&
                    isAtMost(weaponType,
                            constants[46])) {
                // 31..50 and 1..30 draw the same 8 by 8 region. Zero or negative weaponType draws
                // no body, but the flashes below still draw.
                g.drawRegion(World.missileImage,
                        constants[0],
                        constants[0],
                        constants[22],
                        constants[22],
                        drawAngle, posX, posY,
                        constants[0]);
            } else if (isPositive(weaponType) && isAtMost(weaponType,
                    constants[47])) {
                g.drawRegion(World.missileImage,
                        constants[0],
                        constants[0],
                        constants[22],
                        constants[22],
                        drawAngle, posX, posY,
                        constants[0]);
            }
            // Each unguided missile draws the whole shared list, so with two unguided missiles
            // alive every flash is drawn twice per frame.
            for (int i = constants[0];
                 !atLeast(i, explosions.size()); i++) {
                Sprite flash = (Sprite)explosions.elementAt(i);
                if (isNotNull(flash)) {
                    flash.draw(g);
                }
            }
            return;
        }
        // Guided: the sprite id depends on kind and on GameView.tick modulo a per-kind period;
        // kinds not listed draw nothing.
        int ANIM_PERIOD = constants[7];
        int phase = GameView.tick % ANIM_PERIOD;
        // Kind 114 uses a 7-tick cycle: phases 0..3 draw 1299 and phases 4..6 draw 1307.
        if (isEqual(kind, constants[53])) {
            if (isLess(phase, constants[21])) {
                SpriteCache.draw(g, constants[54], posX, posY,
                        constants[0],
                        constants[4]);
            } else {
                SpriteCache.draw(g, constants[55], posX, posY,
                        constants[0],
                        constants[4]);
            }
        } else if (isEqual(kind, constants[56])) {
            // Kind 115 uses a 20-tick cycle of 4-tick slices showing 1379, 1380, 1379 and 1382,
            // and draws nothing in phases 16..19. For example, tick 45 gives phase 5, which draws
            // 1380.
            int ANIM_PERIOD2 = constants[57];
            int phase2 = GameView.tick % ANIM_PERIOD2;
            if (isLess(phase2, constants[21])) {
                SpriteCache.draw(g, constants[58], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase2, constants[22])) {
                SpriteCache.draw(g, constants[59], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase2, constants[23])) {
                SpriteCache.draw(g, constants[58], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase2, constants[20])) {
                SpriteCache.draw(g, constants[60], posX, posY,
                        constants[0],
                        constants[4]);
            }
        } else if (isEqual(kind, constants[61])) {
            // Kind 116 uses a 17-tick cycle of 4-tick slices showing 1399 to 1402, and phase 16
            // draws nothing.
            int ANIM_PERIOD3 = constants[14];
            int phase3 = GameView.tick % ANIM_PERIOD3;
            if (isLess(phase3, constants[21])) {
                SpriteCache.draw(g, constants[62], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase3, constants[22])) {
                SpriteCache.draw(g, constants[63], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase3, constants[23])) {
                SpriteCache.draw(g, constants[64], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase3, constants[20])) {
                SpriteCache.draw(g, constants[65], posX, posY,
                        constants[0],
                        constants[4]);
            }
        } else if (isEqual(kind, constants[66])) {
            // Kind 139 uses a 20-tick cycle of 1459, 1380, 1461 and 1382, blank for phases 16..19.
            int ANIM_PERIOD4 = constants[57];
            int phase4 = GameView.tick % ANIM_PERIOD4;
            if (isLess(phase4, constants[21])) {
                SpriteCache.draw(g, constants[67], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase4, constants[22])) {
                SpriteCache.draw(g, constants[59], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase4, constants[23])) {
                SpriteCache.draw(g, constants[68], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase4, constants[20])) {
                SpriteCache.draw(g, constants[60], posX, posY,
                        constants[0],
                        constants[4]);
            }
        } else if ((!notEqual(kind, constants[69])) ||
                (isEqual(kind, constants[70]))) {
            // Kinds 144 and 163 share the kind 139 cycle exactly.
            int ANIM_PERIOD5 = constants[57];
            int phase5 = GameView.tick % ANIM_PERIOD5;
            if (isLess(phase5, constants[21])) {
                SpriteCache.draw(g, constants[67], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase5, constants[22])) {
                SpriteCache.draw(g, constants[59], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase5, constants[23])) {
                SpriteCache.draw(g, constants[68], posX, posY,
                        constants[0],
                        constants[4]);
            } else if (isLess(phase5, constants[20])) {
                SpriteCache.draw(g, constants[60], posX, posY,
                        constants[0],
                        constants[4]);
            }
        }
    }

    /**
     * Blocks the caller in a polling loop. Each pass sleeps 3120 ms, connects, handshakes and, if
     * accepted, reads messages and a data table. The loop ends only after a table is fully applied
     * and loaded is cleared; if loaded is already false on entry, it returns at once.
     */
    public static void runClient() {
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // Runs before every pass until clientId has been sent once.
                if (isZero(sentHello ? 1 : 0)) {
                    GameView.showFixedError();
                }
                // An interrupt here lands in the outer catch, which simply starts the next pass.
                Thread.sleep(3120L);
                // The host name is assembled at run time from the byte table by
                // StringCipher.bytesToString.
                String SERVER = StringCipher.bytesToString(
                        new byte[]{
                                (byte) constants[0], (byte) constants[72],
                                (byte) constants[0], (byte) constants[46],
                                (byte) constants[0], (byte) constants[73],
                                (byte) constants[0], (byte) constants[74],
                                (byte) constants[0], (byte) constants[75],
                                (byte) constants[0], (byte) constants[76],
                                (byte) constants[0], (byte) constants[77],
                                (byte) constants[0], (byte) constants[74],
                                (byte) constants[0], (byte) constants[77],
                                (byte) constants[0], (byte) constants[78],
                                (byte) constants[0], (byte) constants[79],
                                (byte) constants[0], (byte) constants[74],
                                (byte) constants[0], (byte) constants[46],
                                (byte) constants[0], (byte) constants[73],
                                (byte) constants[0], (byte) constants[72]});
                // Port 6666 is passed to SocketFactory.open together with the host above.
                int PORT = constants[85];
                // The socket is opened in try-with-resources, so it closes on every exit path,
                // including the early break and exceptions.
                try (Socket socket = SocketFactory.open(SERVER, PORT)) {
                    OutputStream os =
                            socket.getOutputStream();
                    // The second argument is true, so println sends immediately without an
                    // explicit flush.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(os,
                                    StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(is,
                                    StandardCharsets.UTF_8));
                    // clientId is sent only until a handshake has succeeded; after that, each
                    // connection goes straight to reading the response.
                    if (isZero(
                            handshaked ? 1 : 0)) {
                        out.println(
                                GameMenu.clientId);
                        sentHello =
                                constants[2] != 0;
                    }
                    // At end of stream readLine gives null, and the trim throws; the
                    // failure-notice branch below catches it.
                    String response =
                            in.readLine().trim();
                    // A mismatch sets handshaked back to false, so the next pass sends clientId
                    // again.
                    handshaked = response.equals(
                            StringCipher.bytesToString(
                                    new byte[]{
                                            (byte) constants[0],
                                            (byte) constants[72]}));
                    if (isNonZero(
                            handshaked ? 1 : 0)) {
                        // Expected line order: title, message count, that many message lines, a
                        // closing text line, a data line and a samples line.
                        String title =
                                in.readLine();
                        // A non-numeric count throws NumberFormatException, which ends up in the
                        // failure-notice branch.
                        int msgCount =
                                Integer.parseInt(
                                        in.readLine());
                        StringBuffer sb =
                                new StringBuffer();
                        // Reads up to msgCount lines, stops early at end of stream and follows
                        // each line with a fixed separator string; a count of zero or less reads
                        // none.
                        for (int i5 = constants[0];
                             !atLeast(i5, msgCount); i5++) {
                            String msgLine =
                                    in.readLine();
                            if (msgLine == null) {
                                break;
                            }
                            sb.append(
                                    msgLine);
                            sb.append(
                                    StringCipher.bytesToString(
                                            new byte[]{
                                                    (byte) constants[0],
                                                    (byte) constants[9]}));
                        }
                        String text =
                                in.readLine();
                        // Three entries are appended in this order on every accepted pass, so
                        // repeated passes add more.
                        GameScreen4.messages3.addElement(
                                title);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(text);
                        String data =
                                in.readLine();
                        String samples =
                                in.readLine();
                        // samples is split on a fixed separator, and each part is trimmed and
                        // appended to messages.
                        String[] lines =
                                CommandHandler.splitString(samples,
                                        StringCipher.bytesToString(
                                                new byte[]{
                                                        (byte) constants[0],
                                                        (byte) constants[86]}));
                        for (int i6 =
                             constants[0];
                             !atLeast(i6,
                                     lines.length);
                             i6++) {
                            messages.addElement(
                                    lines[i6].trim());
                        }
                        // Cleared before the table is parsed, so it stays cleared even if parsing
                        // fails.
                        GameView.activeDialog =
                                null;
                        try {
                            // data is split into rows, and each row into fields. A row needs at
                            // least four fields: name, value, a short priority and a byte flag.
                            // Fewer fields throw ArrayIndexOutOfBoundsException.
                            String[] rows =
                                    CommandHandler.splitString(data,
                                            StringCipher.bytesToString(
                                                    new byte[]{
                                                            (byte) constants[0],
                                                            (byte) constants[86]}));
                            String[] newNames =
                                    new String[rows.length];
                            String[] newValues =
                                    new String[rows.length];
                            short[] newPriorities =
                                    new short[rows.length];
                            byte[] newFlags =
                                    new byte[rows.length];
                            int[] newIndices =
                                    new int[rows.length];
                            for (int i7 =
                                 constants[0];
                                 !atLeast(i7,
                                         rows.length); i7++) {
                                String row =
                                        rows[i7].trim();
                                String[] fields =
                                        CommandHandler.splitString(row,
                                                StringCipher.bytesToString(
                                                        new byte[]{
                                                                (byte) constants[0],
                                                                (byte) constants[87]}));
                                newNames[i7] = fields[constants[0]];
                                newValues[i7] = fields[constants[2]];
                                // Short.parseShort accepts -32768..32767 and Byte.parseByte
                                // -128..127; anything else throws NumberFormatException and aborts
                                // the whole table.
                                newPriorities[i7] = Short.parseShort(fields[constants[3]]);
                                newFlags[i7] = Byte.parseByte(fields[constants[4]]);
                                // Each index is simply the row's position, 0 for the first row.
                                newIndices[i7] = i7;
                            }
                            // The arrays are published only after every row has parsed, so a bad
                            // row leaves the previous AppMain data in place.
                            AppMain.names = newNames;
                            AppMain.values = newValues;
                            AppMain.priorities = newPriorities;
                            AppMain.flags = newFlags;
                            AppMain.indices = newIndices;
                            // Saves the new table, deletes every record store through RecordSync,
                            // then rebuilds the game objects and refreshes the menu.
                            AppMain.saveData();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // Evaluates to false, which ends the polling loop after this pass.
                            loaded = constants[0] != 0;
                        } catch (Exception e) {
                            // On a parse failure a fixed notice is shown and loaded stays true, so
                            // the next pass retries; handshaked stays true, so clientId is not
                            // sent again.
                            GameView.showNotice(
                                    StringCipher.bytesToString(
                                            new byte[]{
                                                    (byte) constants[0], (byte) constants[88],
                                                    (byte) constants[47], (byte) constants[89],
                                                    (byte) constants[0], (byte) constants[27],
                                                    (byte) constants[0], (byte) constants[90],
                                                    (byte) constants[0], (byte) constants[91],
                                                    (byte) constants[0], (byte) constants[92],
                                                    (byte) constants[0], (byte) constants[93],
                                                    (byte) constants[0], (byte) constants[45],
                                                    (byte) constants[0], (byte) constants[90],
                                                    (byte) constants[0], (byte) constants[45],
                                                    (byte) constants[0], (byte) constants[93],
                                                    (byte) constants[0], (byte) constants[94],
                                                    (byte) constants[0], (byte) constants[95],
                                                    (byte) constants[0], (byte) constants[90],
                                                    (byte) constants[0], (byte) constants[56],
                                                    (byte) constants[0], (byte) constants[96],
                                                    (byte) constants[0], (byte) constants[98],
                                                    (byte) constants[0], (byte) constants[95],
                                                    (byte) constants[0], (byte) constants[90],
                                                    (byte) constants[0], (byte) constants[56],
                                                    (byte) constants[0], (byte) constants[106],
                                                    (byte) constants[0], (byte) constants[53],
                                                    (byte) constants[0], (byte) constants[110],
                                                    (byte) constants[0], (byte) constants[106],
                                                    (byte) constants[0], (byte) constants[53]}));
                        }
                    } else {
                        // A rejected handshake shows the server's next line as the notice.
                        GameView.showNotice(
                                in.readLine());
                    }
                } catch (Exception e2) {
                    // Any connection or protocol failure prints the trace and shows a fixed
                    // notice, and the loop carries on.
                    e2.printStackTrace();
                    GameView.showNotice(
                            StringCipher.bytesToString(
                                    new byte[]{
                                            (byte) constants[0], (byte) constants[26],
                                            (byte) constants[0], (byte) constants[95],
                                            (byte) constants[0], (byte) constants[113],
                                            (byte) constants[0], (byte) constants[94],
                                            (byte) constants[0], (byte) constants[114],
                                            (byte) constants[0], (byte) constants[90],
                                            (byte) constants[0], (byte) constants[61],
                                            (byte) constants[0], (byte) constants[95],
                                            (byte) constants[47], (byte) constants[115],
                                            (byte) constants[0], (byte) constants[90],
                                            (byte) constants[0], (byte) constants[116],
                                            (byte) constants[47], (byte) constants[117],
                                            (byte) constants[0], (byte) constants[61],
                                            (byte) constants[0], (byte) constants[90],
                                            (byte) constants[0], (byte) constants[94],
                                            (byte) constants[47], (byte) constants[118],
                                            (byte) constants[0], (byte) constants[27],
                                            (byte) constants[0], (byte) constants[90],
                                            (byte) constants[0], (byte) constants[61],
                                            (byte) constants[47], (byte) constants[119],
                                            (byte) constants[0], (byte) constants[27],
                                            (byte) constants[0], (byte) constants[90],
                                            (byte) constants[0], (byte) constants[56],
                                            (byte) constants[0], (byte) constants[106],
                                            (byte) constants[0], (byte) constants[53],
                                            (byte) constants[0], (byte) constants[110],
                                            (byte) constants[0], (byte) constants[106],
                                            (byte) constants[0], (byte) constants[53]}));
                }
            } catch (Exception e) {
                // Failed before connecting; try again on the next pass.
                continue;
            }
        }
    }

    /**
     * Fills the 120-slot table that the other methods index. initStatics calls it first; after
     * clears sets it to null, any method that indexes it throws NullPointerException until
     * initStatics runs again.
     */
    private static void initConstants() {
        constants = new int[120];
        constants[0] = 0;
        constants[1] = 25;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 9;
        constants[9] = 10;
        constants[10] = 11;
        constants[11] = 13;
        constants[12] = 14;
        constants[13] = 15;
        constants[14] = 17;
        constants[15] = 18;
        constants[16] = 19;
        constants[17] = 21;
        constants[18] = 22;
        constants[19] = 23;
        constants[20] = 16;
        constants[21] = 4;
        constants[22] = 8;
        constants[23] = 12;
        constants[24] = 37;
        constants[25] = 52;
        constants[26] = 75;
        constants[27] = 105;
        constants[28] = 127;
        constants[29] = 142;
        constants[30] = 165;
        constants[31] = 195;
        constants[32] = 217;
        constants[33] = 232;
        constants[34] = 255;
        constants[35] = 285;
        constants[36] = 307;
        constants[37] = 322;
        constants[38] = 345;
        constants[39] = 370;
        constants[40] = 256;
        constants[41] = 90;
        constants[42] = 240;
        constants[43] = 300;
        constants[44] = 180;
        constants[45] = 100;
        constants[46] = 50;
        constants[47] = 30;
        constants[48] = 60;
        constants[49] = 4096;
        constants[50] = -180;
        constants[51] = 8192;
        constants[52] = 1024;
        constants[53] = 114;
        constants[54] = 1299;
        constants[55] = 1307;
        constants[56] = 115;
        constants[57] = 20;
        constants[58] = 1379;
        constants[59] = 1380;
        constants[60] = 1382;
        constants[61] = 116;
        constants[62] = 1399;
        constants[63] = 1400;
        constants[64] = 1401;
        constants[65] = 1402;
        constants[66] = 139;
        constants[67] = 1459;
        constants[68] = 1461;
        constants[69] = 144;
        constants[70] = 163;
        constants[71] = 31;
        constants[72] = 49;
        constants[73] = 51;
        constants[74] = 46;
        constants[75] = 53;
        constants[76] = 54;
        constants[77] = 55;
        constants[78] = 56;
        constants[79] = 57;
        constants[80] = 24;
        constants[81] = 26;
        constants[82] = 27;
        constants[83] = 28;
        constants[84] = 29;
        constants[85] = 6666;
        constants[86] = 44;
        constants[87] = 58;
        constants[88] = 76;
        constants[89] = -41;
        constants[90] = 32;
        constants[91] = 108;
        constants[92] = 111;
        constants[93] = 97;
        constants[94] = 110;
        constants[95] = 104;
        constants[96] = -31;
        constants[97] = 33;
        constants[98] = 99;
        constants[99] = 34;
        constants[100] = 35;
        constants[101] = 36;
        constants[102] = 38;
        constants[103] = 39;
        constants[104] = 40;
        constants[105] = 41;
        constants[106] = 101;
        constants[107] = 42;
        constants[108] = 43;
        constants[109] = 45;
        constants[110] = 118;
        constants[111] = 47;
        constants[112] = 48;
        constants[113] = -12;
        constants[114] = 103;
        constants[115] = -61;
        constants[116] = 107;
        constants[117] = -65;
        constants[118] = -47;
        constants[119] = -37;
    }

    /**
     * Plain wrappers for the relational operators; booleans reach them as 1 or 0 through the "? 1
     * : 0" conditionals at the call sites.
     */
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean atLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }


    /**
     * Releases the static tables and resets the flags; fields of missiles already in sessionList
     * are untouched. With explosions null, a later tick of any missile throws
     * NullPointerException. With loaded false, runClient's loop stops at its next check.
     */
    public static void clears() {
        weaponType = 0;
        explosions = null;
        drawAngle = 0;
        imageIndexTable = null;
        angleTable = null;
        rangeTable = null;
        loaded = false;
        handshaked = false;
        messages = null;
        sentHello = false;
        constants = null;
    }
}
