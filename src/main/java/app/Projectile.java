/*
 * Moves homing projectiles and their particle trail each game update, and holds a blocking routine
 * that fetches startup data from a server. A spawn adds an instance to ClientBase.sessionList.
 * Each update turns the heading towards the target in 15-unit steps and moves by a floored
 * fraction of the remaining gap plus the velocity. A mode 0 or mode 1 projectile removes itself
 * when it arrives or when its step limit runs out. The weapon tier, trail list and draw argument
 * are static, so all live projectiles share them. Every threshold and table comes from the
 * constants array, which must be filled before any instance is built and is released again by
 * clears.
 */
package app;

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
 * Moving entity kept in ClientBase.sessionList. Mode 0 flies to a GameState player and calls applyMove
 * when it gets there. Mode 1 flies to a RemoteSyncClient and sets its enabled flag. The class also
 * holds the static polling loop that loads announcements, messages and the key/value configuration
 * from the server.
 */
public final class Projectile
        extends ClientBase {
    /**
     * Current direction, passed to GameUtil.cos/sin and compared with GameUtil.atan2 results to
     * choose each turn; after a 15-unit turn it goes through GameUtil.normalizeAngle.
     */
    private int heading;
    /**
     * Velocity components, each speed times cos/sin shifted right by 10 bits. They are recomputed
     * by setAngle and by the homing branch of update, but not after the second steering pass, so
     * that pass changes motion only when one of those runs next.
     */
    private int dx;
    private int dy;
    /**
     * Starts at 256. Each homing step adds 1024 while it is below 8192, so it goes 256, 1280, 2304
     * up to 7424, then 8448, and stops after eight increments.
     */
    private short speed = (short) Projectile.constants[40];
    private int x;
    private int y;
    /**
     * Step counter checked against the limit of 60. In mode 0 with a player, both blocks of update
     * increment it, so forced arrival comes on the 31st update (timer 62); in mode 1 it comes on
     * the 61st.
     */
    private int timer;
    private boolean visible = Projectile.constants[0] != 0;
    /**
     * Captured at spawn and given back unchanged to GameState.applyMove on arrival; nothing else
     * reads sourceX or sourceY.
     */
    private int sourceX;
    private int sourceY;
    /**
     * Mode 0 homes on player and calls applyMove on arrival; mode 1 homes on target and sets its
     * ready flag. The two constructors set no other value.
     */
    private int mode;
    /**
     * Set only by the mode 0 constructor; a mode 1 projectile leaves it null, which skips the
     * homing block in update.
     */
    private GameState player;
    /**
     * Set only by the mode 1 constructor; its major and minor give the aim point, and it receives
     * ready = true on arrival.
     */
    private RemoteSyncClient target;
    /**
     * Chooses the drawing path in handle and the starting heading in the constructor, and is
     * passed on to applyMove.
     */
    private boolean timed;
    /**
     * Picks the animation of a timed projectile in handle: kinds 114, 115, 116, 139, 144 and 163
     * have frames, and any other kind draws nothing.
     */
    private int kind;
    /**
     * Starts at 1 in every new instance, so a timed projectile's constructor calls setAngle(90)
     * and leaves frame at 2.
     */
    private int frame = Projectile.constants[2];
    /**
     * Tier from the most recent spawn, shared by every live projectile. The thresholds 30, 50 and
     * 100 pick the particle type in update and the body size in handle; a tier of zero or below
     * picks neither.
     */
    private static int currentWeapon;
    /**
     * Trail particles shared by all projectiles: every update that gets past the arrival checks
     * adds one and ticks the list, and handle of an untimed projectile draws the whole list.
     */
    private static Vector bullets;
    /**
     * Taken from frameCounts by the latest homing step of any projectile, and passed to drawRegion
     * for every untimed body.
     */
    private static int frameIndex;
    /**
     * Row picked from dataBytes by the sector index; for the largest tier, handle multiplies it by
     * 23 to get the source y.
     */
    private int spriteId = Projectile.constants[0];
    /**
     * Direction sector, from 0 to 15, found by the angleTable search; it indexes both dataBytes
     * and frameCounts.
     */
    private int index;
    /**
     * Per-sector lookups filled in cinitclone: dataBytes has 25 entries and frameCounts has 16,
     * both read only at indexes 0 to 15.
     */
    private static byte[] dataBytes;
    private static int[] frameCounts;
    /**
     * Eighteen ascending sector bounds, from angleTable[0] = 0 to angleTable[17] = 370, searched
     * in update.
     */
    private static int[] angleTable;
    /**
     * networkLoop repeats while this is true and sets it false only after the item data has been
     * applied. Its default and its value after clears are false, so a caller must set it true
     * before networkLoop runs any round.
     */
    public static boolean stopped;
    /**
     * Result of the last handshake comparison; while it is false, each round sends
     * LoginScreen2.clientHello before reading.
     */
    public static boolean connected;
    /**
     * Receives the trimmed entries of the message line on each successful round; cinitclone
     * creates it and clears nulls it.
     */
    public static ServerResponses messageList;
    /**
     * Becomes true once a hello has been sent; while it is false, each round first shows the wait
     * notice.
     */
    public static boolean requestPending;
    /**
     * Every number used by this class, 120 entries in all, filled by initConstants.
     */
    private static int[] constants;

    /**
     * Fills constants first, because every index and value below is read from it. Then it creates
     * an empty trail, resets frameIndex to 0, fills the three lookup tables and gives messageList
     * a fresh ServerResponses. The static initializer calls it, and calling it again after clears
     * makes the class usable again.
     */
    public static void cinitclone() {
        Projectile.initConstants();
        bullets = new Vector();
        frameIndex = Projectile.constants[0];
        byte[] byArray = new byte[Projectile.constants[1]];
        byArray[Projectile.constants[2]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[3]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[4]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[5]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[6]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[7]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[8]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[9]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[10]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[11]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[12]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[13]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[14]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[15]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[16]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[17]] = (byte) Projectile.constants[2];
        byArray[Projectile.constants[18]] = (byte) Projectile.constants[3];
        byArray[Projectile.constants[19]] = (byte) Projectile.constants[2];
        Projectile.dataBytes = byArray;
        // frameCounts: 16 entries, with indexes 0 to 2 left at their default 0.
        int[] nArray = new int[Projectile.constants[20]];
        nArray[Projectile.constants[4]] = Projectile.constants[7];
        nArray[Projectile.constants[21]] = Projectile.constants[6];
        nArray[Projectile.constants[5]] = Projectile.constants[6];
        nArray[Projectile.constants[6]] = Projectile.constants[6];
        nArray[Projectile.constants[7]] = Projectile.constants[3];
        nArray[Projectile.constants[22]] = Projectile.constants[3];
        nArray[Projectile.constants[8]] = Projectile.constants[4];
        nArray[Projectile.constants[9]] = Projectile.constants[4];
        nArray[Projectile.constants[10]] = Projectile.constants[21];
        nArray[Projectile.constants[23]] = Projectile.constants[5];
        nArray[Projectile.constants[11]] = Projectile.constants[5];
        nArray[Projectile.constants[12]] = Projectile.constants[5];
        nArray[Projectile.constants[13]] = Projectile.constants[2];
        Projectile.frameCounts = nArray;
        // angleTable: 18 entries set in ascending order, so adjacent pairs form the sectors that
        // update searches.
        int[] nArray2 = new int[Projectile.constants[15]];
        nArray2[Projectile.constants[2]] = Projectile.constants[13];
        nArray2[Projectile.constants[3]] = Projectile.constants[24];
        nArray2[Projectile.constants[4]] = Projectile.constants[25];
        nArray2[Projectile.constants[21]] = Projectile.constants[26];
        nArray2[Projectile.constants[5]] = Projectile.constants[27];
        nArray2[Projectile.constants[6]] = Projectile.constants[28];
        nArray2[Projectile.constants[7]] = Projectile.constants[29];
        nArray2[Projectile.constants[22]] = Projectile.constants[30];
        nArray2[Projectile.constants[8]] = Projectile.constants[31];
        nArray2[Projectile.constants[9]] = Projectile.constants[32];
        nArray2[Projectile.constants[10]] = Projectile.constants[33];
        nArray2[Projectile.constants[23]] = Projectile.constants[34];
        nArray2[Projectile.constants[11]] = Projectile.constants[35];
        nArray2[Projectile.constants[12]] = Projectile.constants[36];
        nArray2[Projectile.constants[13]] = Projectile.constants[37];
        nArray2[Projectile.constants[20]] = Projectile.constants[38];
        nArray2[Projectile.constants[14]] = Projectile.constants[39];
        Projectile.angleTable = nArray2;
        Projectile.messageList = new ServerResponses();
    }

    /**
     * Sets heading and velocity together. Shifting right by 10 divides by 1024 and floors, so at
     * speed 256 each component is the floor of a quarter of the GameUtil.cos or sin result.
     */
    private void setAngle(int n) {
        this.heading = n;
        this.dx = this.speed * GameUtil.cos(this.heading) >> Projectile.constants[9];
        this.dy = this.speed * GameUtil.sin(this.heading) >> Projectile.constants[9];
    }

    /**
     * Stores s only in the static currentWeapon, so the newest spawn sets the tier for every
     * projectile already flying. The instance goes into ClientBase.sessionList, which update
     * removes it from on arrival.
     */
    public static void spawn(
            int n,
            int n2,
            boolean bl,
            short s,
            int n3,
            int n4,
            int n5,
            GameState gameState) {
        currentWeapon = s;
        ClientBase.sessionList.addElement(new Projectile(n, n2, bl, s, n3, n4, n5, gameState));
    }

    /**
     * Mode 1 spawn aimed at a RemoteSyncClient; currentWeapon keeps its last value.
     */
    public static void spawnAt(
            int n,
            int n2,
            RemoteSyncClient sessionClient) {
        ClientBase.sessionList.addElement(new Projectile(n, n2, sessionClient));
    }

    /**
     * Mode 0 constructor: n and n2 give the start position, n3 the kind, and n4 and n5 the source
     * coordinates kept for applyMove. The short is not stored here; spawn has already put it in
     * currentWeapon.
     */
    private Projectile(
            int n,
            int n2,
            boolean bl,
            short s,
            int n3,
            int n4,
            int n5,
            GameState gameState) {
        this.mode = Projectile.constants[0];
        this.x = n;
        this.y = n2;
        this.timed = bl;
        this.kind = n3;
        this.sourceX = n4;
        this.sourceY = n5;
        this.player = gameState;
        // A timed projectile starts at heading frame * 90, which is 90 for a fresh instance.
        if (Projectile.isNonZero(bl ? 1 : 0)) {
            this.setAngle(this.frame * Projectile.constants[41]);
            this.frame += Projectile.constants[2];
            if (Projectile.intGreater(this.frame, Projectile.constants[4])) {
                this.frame = Projectile.constants[2];
            }
        } else if (Projectile.intGreater(n, gameState.x)) {
            this.setAngle(Projectile.constants[42]);
        } else {
            this.setAngle(Projectile.constants[43]);
        }
    }

    /**
     * Mode 1 constructor; sets the position and target, then fixes the starting speed and heading
     * below.
     */
    private Projectile(
            int n,
            int n2,
            RemoteSyncClient sessionClient) {
        this.mode = Projectile.constants[2];
        this.x = n;
        this.y = n2;
        this.target = sessionClient;
        // The heading chosen here is replaced a few lines down: speed is reset to 256, heading is
        // forced to 180, and dx and dy are recomputed, so every mode 1 projectile starts at
        // heading 180.
        if (Projectile.intGreater(n, sessionClient.major)) {
            this.setAngle(Projectile.constants[42]);
        } else {
            this.setAngle(Projectile.constants[43]);
        }
        this.speed = (short) Projectile.constants[40];
        this.heading = Projectile.constants[44];
        this.dx = this.speed * GameUtil.cos(this.heading) >> Projectile.constants[9];
        this.dy = this.speed * GameUtil.sin(this.heading) >> Projectile.constants[9];
    }

    @Override
    public final void update() {
        Particle sprite;
        // Trail particle type by tier: above 100 gives type 2, 51 to 100 gives 5, 31 to 50 gives
        // 4, and 1 to 30 gives 3. For example, tier 40 adds a type 4 particle at the current x and
        // y.
        if (Projectile.intGreater(currentWeapon, Projectile.constants[45])) {
            sprite = new Particle(this.x, this.y, Projectile.constants[3]);
            bullets.addElement(sprite);
        } else if (Projectile.intGreater(currentWeapon, Projectile.constants[46]) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[45])) {
            sprite = new Particle(this.x, this.y, Projectile.constants[5]);
            bullets.addElement(sprite);
        } else if (Projectile.intGreater(currentWeapon, Projectile.constants[47]) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[46])) {
            sprite = new Particle(this.x, this.y, Projectile.constants[21]);
            bullets.addElement(sprite);
        } else if (Projectile.isPositive(currentWeapon) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[47])) {
            sprite = new Particle(this.x, this.y, Projectile.constants[4]);
            bullets.addElement(sprite);
        }
        // Homing step towards the player; the flight direction picks the sprite frame.
        if (Projectile.notNull(this.player)) {
            // Gap to the player; the aim point is half the player's height above player.y, found
            // with height >> 1.
            int n = this.player.x - this.x;
            int n2 = this.player.y - (this.player.height >> Projectile.constants[2]) - this.y;
            ++this.timer;
            // Homing runs while the gap is at least 16 on either axis and timer is still at most
            // 60. Inside the 16 box this step is skipped, and the mode block below finishes the
            // approach.
            if ((!Projectile.intLess(GameUtil.abs(n), Projectile.constants[20]) || Projectile.intGreaterOrEqual(GameUtil.abs(n2), Projectile.constants[20]))
                    && Projectile.intLessOrEqual(this.timer, Projectile.constants[48])) {
                int n3 = GameUtil.atan2(n, n2);
                // Turns only when the target angle is within 90 of the heading, or when the
                // squared distance is above 4096, that is, farther than 64.
                if (!Projectile.intGreaterOrEqual(Math.abs(n3 - this.heading), Projectile.constants[41]) || Projectile.intGreater(n * n + n2 * n2, Projectile.constants[49])) {
                    // Under 15 apart, the heading snaps to the target angle; otherwise it turns 15
                    // towards it. The increasing branch covers differences 0 to 179 and any below
                    // -180. For example, heading 350 and target 10 give -340, so the heading
                    // becomes 365 before normalizeAngle.
                    if (Projectile.intLess(Math.abs(n3 - this.heading), Projectile.constants[13])) {
                        this.heading = n3;
                    } else if (Projectile.isNonNegative(n3 - this.heading) && !Projectile.intGreaterOrEqual(n3 - this.heading, Projectile.constants[44]) || !Projectile.intGreaterOrEqual(n3 - this.heading, Projectile.constants[50])) {
                        this.heading = GameUtil.normalizeAngle(this.heading + Projectile.constants[13]);
                    } else {
                        this.heading = GameUtil.normalizeAngle(this.heading - Projectile.constants[13]);
                    }
                }
                // Acceleration happens only on homing steps, so a projectile inside the 16 box or
                // past its step limit stops speeding up.
                if (Projectile.intLess(this.speed, Projectile.constants[51])) {
                    this.speed = (short) (this.speed + Projectile.constants[52]);
                }
                this.dx = this.speed * GameUtil.cos(this.heading) >> Projectile.constants[9];
                this.dy = this.speed * GameUtil.sin(this.heading) >> Projectile.constants[9];
                // Evaluated as (n + dx) >> 10: the gap plus the velocity, divided by 1024 and
                // floored. For example, a gap of 2048 with dx 0 moves 2, and a gap of -100 moves
                // -1.
                int n4 = n + this.dx >> Projectile.constants[9];
                this.x += n4;
                int n5 = n2 + this.dy >> Projectile.constants[9];
                this.y += n5;
                // The direction of the step just taken, with y negated, chooses the sprite sector.
                int n6 = GameUtil.atan2(n4, -n5);
                int n7 = Projectile.constants[0];
                int n8;
                // Linear search for the first i from 0 to 16 with angleTable[i] <= n6 <=
                // angleTable[i + 1]. For example, n6 = 100 lies between 75 and 105 and gives 4.
                // Sector 16 (345 to 370) and a value with no match both map to 0, which keeps the
                // index within frameCounts.
                while (true) {
                    if (Projectile.intGreaterOrEqual(n7, angleTable.length - Projectile.constants[2])) {
                        n8 = Projectile.constants[0];
                        break;
                    }
                    if (!Projectile.intGreaterOrEqual(n6, angleTable[n7]) || !Projectile.intLessOrEqual(n6, angleTable[n7 + Projectile.constants[2]])) {
                        ++n7;
                        continue;
                    }
                    if (Projectile.intGreaterOrEqual(n7, Projectile.constants[20])) {
                        n8 = Projectile.constants[0];
                    } else {
                        n8 = n7;
                    }
                    break;
                }
                this.index = n8;
                // spriteId belongs to this instance, but frameIndex is shared, so the last
                // projectile to home sets the draw argument for all of them.
                this.spriteId = dataBytes[this.index];
                frameIndex = frameCounts[this.index];
            }
        }
        // Gap for the second steering pass; it stays 0 when neither mode branch assigns it,
        // leaving only the velocity term in the move.
        int n = Projectile.constants[0];
        int n2 = Projectile.constants[0];
        if (Projectile.isNonZero(this.mode)) {
            if (Projectile.intEquals(this.mode, Projectile.constants[2])) {
                // Mode 1 aims 10 above target.minor and arrives inside a 16 box on both axes, or
                // once timer passes 60.
                n = this.target.major - this.x;
                n2 = this.target.minor - Projectile.constants[9] - this.y;
                ++this.timer;
                if (Projectile.intLess(GameUtil.abs(n), Projectile.constants[20]) && !Projectile.intGreaterOrEqual(GameUtil.abs(n2), Projectile.constants[20]) || Projectile.intGreater(this.timer, Projectile.constants[48])) {
                    // Sets the target's ready flag, then removes itself and returns before moving
                    // or ticking the trail.
                    this.target.ready = Projectile.constants[2] != 0;
                    ClientBase.sessionList.removeElement(this);
                    return;
                }
            }
        } else {
            // Mode 0 reads player directly, so spawn must be given a non-null GameState. It aims
            // 10 above player.y, unlike the half-height aim of the homing block.
            n = this.player.x - this.x;
            n2 = this.player.y - Projectile.constants[9] - this.y;
            ++this.timer;
            // When player.state is 5 or 14, the projectile also jumps half the remaining gap,
            // using integer division towards zero; for example, a gap of 33 moves 16. The arrival
            // test below still uses the gap measured before this jump.
            if (!Projectile.intNotEquals(this.player.state, Projectile.constants[5]) || Projectile.intEquals(this.player.state, Projectile.constants[12])) {
                this.x += (this.player.x - this.x) / Projectile.constants[3];
                this.y += (this.player.y - this.y) / Projectile.constants[3];
            }
            // applyMove gets the source coordinates, timed flag and kind captured at spawn. Removal
            // follows, so each projectile arrives only once.
            if (Projectile.intLess(GameUtil.abs(n), Projectile.constants[20]) && !Projectile.intGreaterOrEqual(GameUtil.abs(n2), Projectile.constants[20]) || Projectile.intGreater(this.timer, Projectile.constants[48])) {
                this.player.applyMove(this.sourceX, this.sourceY, this.timed, this.kind);
                ClientBase.sessionList.removeElement(this);
                return;
            }
        }
        // Second steering pass, with the same rule as the homing branch. dx and dy are not
        // recomputed after it, so in mode 1 the velocity keeps its constructor value and only the
        // gap term bends the path.
        int n3 = GameUtil.atan2(n, n2);
        if (!Projectile.intGreaterOrEqual(Math.abs(n3 - this.heading), Projectile.constants[41]) || Projectile.intGreater(n * n + n2 * n2, Projectile.constants[49])) {
            if (Projectile.intLess(Math.abs(n3 - this.heading), Projectile.constants[13])) {
                this.heading = n3;
            } else if (Projectile.isNonNegative(n3 - this.heading) && !Projectile.intGreaterOrEqual(n3 - this.heading, Projectile.constants[44]) || !Projectile.intGreaterOrEqual(n3 - this.heading, Projectile.constants[50])) {
                this.heading = GameUtil.normalizeAngle(this.heading + Projectile.constants[13]);
            } else {
                this.heading = GameUtil.normalizeAngle(this.heading - Projectile.constants[13]);
            }
        }
        // The same floored (gap + velocity) >> 10 move as above; in mode 0 with a player, this is
        // a second move within one update.
        int n4 = n + this.dx >> Projectile.constants[9];
        this.x += n4;
        int n5 = n2 + this.dy >> Projectile.constants[9];
        this.y += n5;
        int n7 = Projectile.constants[0];
        // Ticks the shared trail and drops particles whose frame has passed 3.
        while (!Projectile.intGreaterOrEqual(n7, bullets.size())) {
            Particle sprite2 = (Particle) bullets.elementAt(n7);
            sprite2.tick();
            if (Projectile.intGreater(sprite2.frame, Projectile.constants[4])) {
                bullets.removeElementAt(n7);
            }
            ++n7;
        }
    }

    /**
     * Untimed projectiles draw a body from worldImage, chosen by the shared weapon tier, and then
     * the shared trail. Timed ones draw an animation chosen by kind and GameScreen3.tick.
     */
    @Override
    public final void handle(ScaledCanvas g) {
        int n;
        int n2;
        // Body size by tier, always from the left edge of World.worldImage: above 100 draws a 31
        // by 23 region at row spriteId * 23, 51 to 100 a 14 by 14 region, and 1 to 50 an 8 by 8
        // region. Tier 0 or below draws no body but still draws the trail.
        if (!Projectile.isNonZero(this.timed ? 1 : 0)) {
            if (Projectile.intGreater(currentWeapon, Projectile.constants[45])) {
                g.drawRegion(World.worldImage, Projectile.constants[0], this.spriteId * Projectile.constants[19], Projectile.constants[71], Projectile.constants[19], frameIndex, this.x, this.y, Projectile.constants[0]);
            } else if (Projectile.intGreater(currentWeapon, Projectile.constants[46]) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[45])) {
                g.drawRegion(World.worldImage, Projectile.constants[0], Projectile.constants[0], Projectile.constants[12], Projectile.constants[12], frameIndex, this.x, this.y, Projectile.constants[0]);
            } else if (Projectile.intGreater(currentWeapon, Projectile.constants[47]) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[46])) {
                g.drawRegion(World.worldImage, Projectile.constants[0], Projectile.constants[0], Projectile.constants[22], Projectile.constants[22], frameIndex, this.x, this.y, Projectile.constants[0]);
            } else if (Projectile.isPositive(currentWeapon) && Projectile.intLessOrEqual(currentWeapon, Projectile.constants[47])) {
                g.drawRegion(World.worldImage, Projectile.constants[0], Projectile.constants[0], Projectile.constants[22], Projectile.constants[22], frameIndex, this.x, this.y, Projectile.constants[0]);
            }
            // Draws the whole shared trail, skipping null entries, then returns without reaching
            // the timed animations.
            int n5 = Projectile.constants[0];
            while (!Projectile.intGreaterOrEqual(n5, bullets.size())) {
                Particle sprite = (Particle) bullets.elementAt(n5);
                if (Projectile.notNull(sprite)) {
                    sprite.render(g);
                }
                ++n5;
            }
            return;
        }
        // Timed animations are keyed on GameScreen3.tick. Kind 114 alternates on a 7-tick cycle:
        // remainders 0 to 3 show frame 1299 and 4 to 6 show 1307.
        int n6 = Projectile.constants[7];
        int n7 = GameScreen3.tick % n6;
        if (Projectile.intEquals(this.kind, Projectile.constants[53])) {
            if (Projectile.intLess(n7, Projectile.constants[21])) {
                SpriteCache.drawFrame(g, Projectile.constants[54], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            SpriteCache.drawFrame(g, Projectile.constants[55], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
            return;
        }
        // Kind 115 uses a 20-tick cycle in four 4-tick steps, showing 1379, 1380, 1379 and 1382.
        // Remainders 16 to 19 fall through and draw nothing; for example, tick 37 gives 17 and no
        // frame.
        if (Projectile.intEquals(this.kind, Projectile.constants[56])) {
            n = Projectile.constants[57];
            n2 = GameScreen3.tick % n;
            if (Projectile.intLess(n2, Projectile.constants[21])) {
                SpriteCache.drawFrame(g, Projectile.constants[58], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[22])) {
                SpriteCache.drawFrame(g, Projectile.constants[59], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[23])) {
                SpriteCache.drawFrame(g, Projectile.constants[58], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[20])) {
                SpriteCache.drawFrame(g, Projectile.constants[60], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
        } else if (Projectile.intEquals(this.kind, Projectile.constants[61])) {
            n = Projectile.constants[14];
            n2 = GameScreen3.tick % n;
            if (Projectile.intLess(n2, Projectile.constants[21])) {
                SpriteCache.drawFrame(g, Projectile.constants[62], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[22])) {
                SpriteCache.drawFrame(g, Projectile.constants[63], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[23])) {
                SpriteCache.drawFrame(g, Projectile.constants[64], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[20])) {
                SpriteCache.drawFrame(g, Projectile.constants[65], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
        } else if (Projectile.intEquals(this.kind, Projectile.constants[66])) {
            n = Projectile.constants[57];
            n2 = GameScreen3.tick % n;
            if (Projectile.intLess(n2, Projectile.constants[21])) {
                SpriteCache.drawFrame(g, Projectile.constants[67], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[22])) {
                SpriteCache.drawFrame(g, Projectile.constants[59], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[23])) {
                SpriteCache.drawFrame(g, Projectile.constants[68], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[20])) {
                SpriteCache.drawFrame(g, Projectile.constants[60], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
        } else if (Projectile.intEquals(this.kind, Projectile.constants[69]) || Projectile.intEquals(this.kind, Projectile.constants[70])) {
            n = Projectile.constants[57];
            n2 = GameScreen3.tick % n;
            if (Projectile.intLess(n2, Projectile.constants[21])) {
                SpriteCache.drawFrame(g, Projectile.constants[67], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[22])) {
                SpriteCache.drawFrame(g, Projectile.constants[59], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[23])) {
                SpriteCache.drawFrame(g, Projectile.constants[68], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
            if (Projectile.intLess(n2, Projectile.constants[20])) {
                SpriteCache.drawFrame(g, Projectile.constants[60], this.x, this.y, Projectile.constants[0], Projectile.constants[4]);
                return;
            }
        }
    }

    // Polls the server until the data set has been received and applied.
    public static void networkLoop() {
        // Repeats while stopped is true, and only a fully parsed reply sets it false. A round that
        // fails at the handshake, the parse or the I/O tries again after the next 3120 ms sleep.
        while (!Projectile.isZero(stopped ? 1 : 0)) {
            try {
                // The wait notice appears only until the first hello is sent, because
                // requestPending then stays true for later rounds.
                if (Projectile.isZero(requestPending ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Sleeps before every attempt, including the first; an interrupt lands in the
                // outermost catch, and the loop carries on.
                Thread.sleep(3120L);
                // The host text comes from this byte table through StringCipher.bytesToString, and
                // the port number from a constant; both are passed to SocketFactory.open.
                byte[] byArray = new byte[Projectile.constants[47]];
                byArray[Projectile.constants[0]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[2]] = (byte) Projectile.constants[72];
                byArray[Projectile.constants[3]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[4]] = (byte) Projectile.constants[46];
                byArray[Projectile.constants[21]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[5]] = (byte) Projectile.constants[73];
                byArray[Projectile.constants[6]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[7]] = (byte) Projectile.constants[74];
                byArray[Projectile.constants[22]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[8]] = (byte) Projectile.constants[75];
                byArray[Projectile.constants[9]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[10]] = (byte) Projectile.constants[76];
                byArray[Projectile.constants[23]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[11]] = (byte) Projectile.constants[77];
                byArray[Projectile.constants[12]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[13]] = (byte) Projectile.constants[74];
                byArray[Projectile.constants[20]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[14]] = (byte) Projectile.constants[77];
                byArray[Projectile.constants[15]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[16]] = (byte) Projectile.constants[78];
                byArray[Projectile.constants[57]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[17]] = (byte) Projectile.constants[79];
                byArray[Projectile.constants[18]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[19]] = (byte) Projectile.constants[74];
                byArray[Projectile.constants[80]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[1]] = (byte) Projectile.constants[46];
                byArray[Projectile.constants[81]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[82]] = (byte) Projectile.constants[73];
                byArray[Projectile.constants[83]] = (byte) Projectile.constants[0];
                byArray[Projectile.constants[84]] = (byte) Projectile.constants[72];
                String string = StringCipher.bytesToString(byArray);
                int n2 = Projectile.constants[85];
                // try-with-resources closes the socket at the end of each round, so every round
                // opens a fresh connection.
                try (Socket socket = SocketFactory.open(string, n2)) {
                    OutputStream outputStream = socket.getOutputStream();
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                    // Autoflush is on, so println sends the hello at once.
                    PrintWriter printWriter = new PrintWriter(outputStreamWriter, Projectile.constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    // The hello goes out only while connected is false; every handshake comparison
                    // below overwrites connected.
                    if (Projectile.isZero(connected ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        requestPending = Projectile.constants[2] != 0;
                    }
                    // A null first line makes trim throw, and the outer catch reports it as a
                    // connection failure.
                    String string2 = bufferedReader.readLine().trim();
                    byte[] byArray2 = new byte[Projectile.constants[3]];
                    byArray2[Projectile.constants[0]] = (byte) Projectile.constants[0];
                    byArray2[Projectile.constants[2]] = (byte) Projectile.constants[72];
                    // The handshake succeeds only when the trimmed first line equals the string
                    // built from this two-byte table.
                    connected = string2.equals(StringCipher.bytesToString(byArray2));
                    if (Projectile.isNonZero(connected ? 1 : 0)) {
                        // After a good handshake the reply is read in this order: a title line, a
                        // count line, that many body lines, a closing line, the item line and the
                        // message line.
                        String string3 = bufferedReader.readLine();
                        // The body lines are joined, each followed by the separator built from a
                        // two-byte table; a count of 3 gives line1, sep, line2, sep, line3, sep. A
                        // count that is not a number throws into the outer catch.
                        int n3 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n5 = Projectile.constants[0];
                        while (!Projectile.intGreaterOrEqual(n5, n3)) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] byArray3 = new byte[Projectile.constants[3]];
                            byArray3[Projectile.constants[0]] = (byte) Projectile.constants[0];
                            byArray3[Projectile.constants[2]] = (byte) Projectile.constants[9];
                            stringBuffer.append(StringCipher.bytesToString(byArray3));
                            ++n5;
                        }
                        String string4 = bufferedReader.readLine();
                        // Adds three entries, in title, body and closing order; nothing here
                        // clears messages3 first, so a round that is tried again adds them again.
                        GameScreen4.messages3.addElement(string3);
                        GameScreen4.messages3.addElement(stringBuffer.toString());
                        GameScreen4.messages3.addElement(string4);
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        byte[] byArray4 = new byte[Projectile.constants[3]];
                        byArray4[Projectile.constants[0]] = (byte) Projectile.constants[0];
                        byArray4[Projectile.constants[2]] = (byte) Projectile.constants[86];
                        // The message line is split on a separator, and each trimmed piece is
                        // appended to messageList.
                        String[] stringArray = NetworkClient4.split(string6, StringCipher.bytesToString(byArray4));
                        int n = Projectile.constants[0];
                        while (!Projectile.intGreaterOrEqual(n, stringArray.length)) {
                            Projectile.messageList.addElement(stringArray[n].trim());
                            ++n;
                        }
                        // Clears the active dialog before the items are parsed, so it is cleared
                        // even if parsing then fails.
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] byArray5 = new byte[Projectile.constants[3]];
                            byArray5[Projectile.constants[0]] = (byte) Projectile.constants[0];
                            byArray5[Projectile.constants[2]] = (byte) Projectile.constants[86];
                            // The item line is split on the same separator as the message line.
                            // All five GameMidlet arrays are replaced at that length before any
                            // entry is parsed, so a failure partway through leaves them partly
                            // filled.
                            stringArray = NetworkClient4.split(string5, StringCipher.bytesToString(byArray5));
                            GameMidlet.itemNames = new String[stringArray.length];
                            GameMidlet.itemValues = new String[stringArray.length];
                            GameMidlet.itemCodes = new short[stringArray.length];
                            GameMidlet.itemFlags = new byte[stringArray.length];
                            GameMidlet.itemIds = new int[stringArray.length];
                            int n4 = Projectile.constants[0];
                            while (!Projectile.intGreaterOrEqual(n4, stringArray.length)) {
                                String string9 = stringArray[n4].trim();
                                byte[] byArray6 = new byte[Projectile.constants[3]];
                                byArray6[Projectile.constants[0]] = (byte) Projectile.constants[0];
                                byArray6[Projectile.constants[2]] = (byte) Projectile.constants[87];
                                // Each entry is split into name, value, a short code and a byte
                                // flag, and its position becomes its id. Fewer than four fields,
                                // or a number that does not fit its type, throws into the catch
                                // below.
                                String[] stringArray2 = NetworkClient4.split(string9, StringCipher.bytesToString(byArray6));
                                GameMidlet.itemNames[n4] = stringArray2[Projectile.constants[0]];
                                GameMidlet.itemValues[n4] = stringArray2[Projectile.constants[2]];
                                GameMidlet.itemCodes[n4] = Short.parseShort(stringArray2[Projectile.constants[3]]);
                                GameMidlet.itemFlags[n4] = Byte.parseByte(stringArray2[Projectile.constants[4]]);
                                GameMidlet.itemIds[n4] = n4;
                                ++n4;
                            }
                            // Once every entry has parsed: save the items, call
                            // RecordStoreSync.deleteAll, rebuild the objects, enter the main menu,
                            // and end the loop by clearing stopped.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            stopped = Projectile.constants[0] != 0;
                        } catch (Exception exception) {
                            // A parse failure shows a fixed notice built from this byte table and
                            // leaves stopped true, so the loop tries again.
                            byte[] byArray7 = new byte[Projectile.constants[46]];
                            byArray7[Projectile.constants[0]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[2]] = (byte) Projectile.constants[88];
                            byArray7[Projectile.constants[3]] = (byte) Projectile.constants[47];
                            byArray7[Projectile.constants[4]] = (byte) Projectile.constants[89];
                            byArray7[Projectile.constants[21]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[5]] = (byte) Projectile.constants[27];
                            byArray7[Projectile.constants[6]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[7]] = (byte) Projectile.constants[90];
                            byArray7[Projectile.constants[22]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[8]] = (byte) Projectile.constants[91];
                            byArray7[Projectile.constants[9]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[10]] = (byte) Projectile.constants[92];
                            byArray7[Projectile.constants[23]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[11]] = (byte) Projectile.constants[93];
                            byArray7[Projectile.constants[12]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[13]] = (byte) Projectile.constants[45];
                            byArray7[Projectile.constants[20]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[14]] = (byte) Projectile.constants[90];
                            byArray7[Projectile.constants[15]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[16]] = (byte) Projectile.constants[45];
                            byArray7[Projectile.constants[57]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[17]] = (byte) Projectile.constants[93];
                            byArray7[Projectile.constants[18]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[19]] = (byte) Projectile.constants[94];
                            byArray7[Projectile.constants[80]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[1]] = (byte) Projectile.constants[95];
                            byArray7[Projectile.constants[81]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[82]] = (byte) Projectile.constants[90];
                            byArray7[Projectile.constants[83]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[84]] = (byte) Projectile.constants[56];
                            byArray7[Projectile.constants[47]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[71]] = (byte) Projectile.constants[96];
                            byArray7[Projectile.constants[90]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[97]] = (byte) Projectile.constants[98];
                            byArray7[Projectile.constants[99]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[100]] = (byte) Projectile.constants[95];
                            byArray7[Projectile.constants[101]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[24]] = (byte) Projectile.constants[90];
                            byArray7[Projectile.constants[102]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[103]] = (byte) Projectile.constants[56];
                            byArray7[Projectile.constants[104]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[105]] = (byte) Projectile.constants[106];
                            byArray7[Projectile.constants[107]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[108]] = (byte) Projectile.constants[53];
                            byArray7[Projectile.constants[86]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[109]] = (byte) Projectile.constants[110];
                            byArray7[Projectile.constants[74]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[111]] = (byte) Projectile.constants[106];
                            byArray7[Projectile.constants[112]] = (byte) Projectile.constants[0];
                            byArray7[Projectile.constants[72]] = (byte) Projectile.constants[53];
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(byArray7));
                        }
                    } else {
                        // On a failed handshake, the server's next line is shown as the notice.
                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                    }
                } catch (Exception exception) {
                    // On a connection or read failure, prints the stack trace and shows a fixed
                    // notice built from this byte table; the loop continues.
                    exception.printStackTrace();
                    byte[] byArray9 = new byte[Projectile.constants[78]];
                    byArray9[Projectile.constants[0]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[2]] = (byte) Projectile.constants[26];
                    byArray9[Projectile.constants[3]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[4]] = (byte) Projectile.constants[95];
                    byArray9[Projectile.constants[21]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[5]] = (byte) Projectile.constants[113];
                    byArray9[Projectile.constants[6]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[7]] = (byte) Projectile.constants[94];
                    byArray9[Projectile.constants[22]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[8]] = (byte) Projectile.constants[114];
                    byArray9[Projectile.constants[9]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[10]] = (byte) Projectile.constants[90];
                    byArray9[Projectile.constants[23]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[11]] = (byte) Projectile.constants[61];
                    byArray9[Projectile.constants[12]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[13]] = (byte) Projectile.constants[95];
                    byArray9[Projectile.constants[20]] = (byte) Projectile.constants[47];
                    byArray9[Projectile.constants[14]] = (byte) Projectile.constants[115];
                    byArray9[Projectile.constants[15]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[16]] = (byte) Projectile.constants[90];
                    byArray9[Projectile.constants[57]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[17]] = (byte) Projectile.constants[116];
                    byArray9[Projectile.constants[18]] = (byte) Projectile.constants[47];
                    byArray9[Projectile.constants[19]] = (byte) Projectile.constants[117];
                    byArray9[Projectile.constants[80]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[1]] = (byte) Projectile.constants[61];
                    byArray9[Projectile.constants[81]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[82]] = (byte) Projectile.constants[90];
                    byArray9[Projectile.constants[83]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[84]] = (byte) Projectile.constants[94];
                    byArray9[Projectile.constants[47]] = (byte) Projectile.constants[47];
                    byArray9[Projectile.constants[71]] = (byte) Projectile.constants[118];
                    byArray9[Projectile.constants[90]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[97]] = (byte) Projectile.constants[27];
                    byArray9[Projectile.constants[99]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[100]] = (byte) Projectile.constants[90];
                    byArray9[Projectile.constants[101]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[24]] = (byte) Projectile.constants[61];
                    byArray9[Projectile.constants[102]] = (byte) Projectile.constants[47];
                    byArray9[Projectile.constants[103]] = (byte) Projectile.constants[119];
                    byArray9[Projectile.constants[104]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[105]] = (byte) Projectile.constants[27];
                    byArray9[Projectile.constants[107]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[108]] = (byte) Projectile.constants[90];
                    byArray9[Projectile.constants[86]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[109]] = (byte) Projectile.constants[56];
                    byArray9[Projectile.constants[74]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[111]] = (byte) Projectile.constants[106];
                    byArray9[Projectile.constants[112]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[72]] = (byte) Projectile.constants[53];
                    byArray9[Projectile.constants[46]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[73]] = (byte) Projectile.constants[110];
                    byArray9[Projectile.constants[25]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[75]] = (byte) Projectile.constants[106];
                    byArray9[Projectile.constants[76]] = (byte) Projectile.constants[0];
                    byArray9[Projectile.constants[77]] = (byte) Projectile.constants[53];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(byArray9));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 120 entries; some are written as XOR and shift expressions that give ordinary
     * small ints. For example, entry 7 is (9 << 1) ^ 21 = 7, entry 8 is (1 << 3) ^ 1 = 9, and
     * entry 45 is 25 << 2 = 100.
     */
    private static void initConstants() {
        constants = new int[120];
        // Evaluates to x & ~x with x = 0x13 << 3, which is 0, so constants[0] is zero wherever it
        // is used as an index or a value.
        Projectile.constants[0] = (0xB4 ^ 0xA7) << (0x1 ^ 0x2) & ~((0x87 ^ 0x94) << (0x1 ^ 0x2));
        Projectile.constants[1] = 0x54 ^ 0x4D;
        Projectile.constants[2] = 0x1;
        Projectile.constants[3] = 0x1 << 0x1;
        Projectile.constants[4] = 0x3;
        Projectile.constants[5] = 0x5;
        Projectile.constants[6] = 0x6;
        Projectile.constants[7] = (0xBB ^ 0xB2) << (0x1 ^ 0x0) ^ (0xD5 ^ 0xC0);
        Projectile.constants[8] = 0x1 << (0x0 ^ 0x3) ^ (0x1 ^ 0x0);
        Projectile.constants[9] = 0xA;
        Projectile.constants[10] = 0xB;
        Projectile.constants[11] = 0x59 ^ 0x54;
        Projectile.constants[12] = 0xE;
        Projectile.constants[13] = 0x48 ^ 0x47;
        Projectile.constants[14] = 0x56 ^ 0x47;
        Projectile.constants[15] = (0x44 ^ 0x4D) << (0x1 ^ 0x0);
        Projectile.constants[16] = 0x5B ^ 0x48;
        Projectile.constants[17] = 0x15;
        Projectile.constants[18] = 0x16;
        Projectile.constants[19] = 0x4B ^ 0x5C;
        Projectile.constants[20] = 0x10;
        Projectile.constants[21] = 0x4;
        Projectile.constants[22] = 0x8;
        Projectile.constants[23] = 0xC;
        Projectile.constants[24] = 0x48 ^ 0x6D;
        Projectile.constants[25] = 0x34;
        Projectile.constants[26] = 0xEE ^ 0xA5;
        Projectile.constants[27] = 0x69;
        Projectile.constants[28] = 0x7F;
        Projectile.constants[29] = 0x8E;
        Projectile.constants[30] = 0xA5;
        Projectile.constants[31] = 0xC3;
        Projectile.constants[32] = 0xD9;
        Projectile.constants[33] = 0xE8;
        Projectile.constants[34] = 0xFF;
        Projectile.constants[35] = 0x11D;
        Projectile.constants[36] = 0x133;
        Projectile.constants[37] = 0x142;
        Projectile.constants[38] = 0x159;
        Projectile.constants[39] = 0x172;
        Projectile.constants[40] = 0x100;
        Projectile.constants[41] = 0x5A;
        Projectile.constants[42] = 0xF0;
        Projectile.constants[43] = 0x12C;
        Projectile.constants[44] = 0xB4;
        Projectile.constants[45] = (0x2F ^ 0x36) << (0x2D ^ 0x2F);
        Projectile.constants[46] = 0x32;
        Projectile.constants[47] = 0x1E;
        Projectile.constants[48] = 0x3C;
        Projectile.constants[49] = 0x1000;
        Projectile.constants[50] = -0xB4;
        Projectile.constants[51] = 0x2000;
        Projectile.constants[52] = 0x400;
        Projectile.constants[53] = 0x72;
        Projectile.constants[54] = 0x513;
        Projectile.constants[55] = 0x51B;
        Projectile.constants[56] = 0x73;
        Projectile.constants[57] = 0x14;
        Projectile.constants[58] = 0x563;
        Projectile.constants[59] = 0x564;
        Projectile.constants[60] = 0x566;
        Projectile.constants[61] = 0x74;
        Projectile.constants[62] = 0x577;
        Projectile.constants[63] = 0x578;
        Projectile.constants[64] = 0x579;
        Projectile.constants[65] = 0x57A;
        Projectile.constants[66] = 0x8B;
        Projectile.constants[67] = 0x5B3;
        Projectile.constants[68] = 0x5B5;
        Projectile.constants[69] = 0x90;
        Projectile.constants[70] = 0xA3;
        Projectile.constants[71] = 0x1F;
        Projectile.constants[72] = 0xB ^ 0x3A;
        Projectile.constants[73] = 0x33;
        Projectile.constants[74] = 0x2E;
        Projectile.constants[75] = 0x35;
        Projectile.constants[76] = 0x36;
        Projectile.constants[77] = 0x37;
        Projectile.constants[78] = 0x38;
        Projectile.constants[79] = 0x39;
        Projectile.constants[80] = 0x18;
        Projectile.constants[81] = 0x1A;
        Projectile.constants[82] = 0x1B;
        Projectile.constants[83] = 0x1C;
        Projectile.constants[84] = 0x1D;
        Projectile.constants[85] = 0x1A0A;
        Projectile.constants[86] = 0x2C;
        Projectile.constants[87] = 0x3A;
        Projectile.constants[88] = 0x4C;
        Projectile.constants[89] = -0x29;
        Projectile.constants[90] = 0x20;
        Projectile.constants[91] = 0x6C;
        Projectile.constants[92] = 0x6F;
        Projectile.constants[93] = 0x61;
        Projectile.constants[94] = 0x6E;
        Projectile.constants[95] = 0x68;
        Projectile.constants[96] = -0x1F;
        Projectile.constants[97] = 0x21;
        Projectile.constants[98] = 0x63;
        Projectile.constants[99] = 0x22;
        Projectile.constants[100] = 0x23;
        Projectile.constants[101] = 0x24;
        Projectile.constants[102] = 0x26;
        Projectile.constants[103] = 0x27;
        Projectile.constants[104] = 0x28;
        Projectile.constants[105] = 0x29;
        Projectile.constants[106] = 0x65;
        Projectile.constants[107] = 0x2A;
        Projectile.constants[108] = 0x2B;
        Projectile.constants[109] = 0x2D;
        Projectile.constants[110] = 0x76;
        Projectile.constants[111] = 0x2F;
        Projectile.constants[112] = 0x30;
        Projectile.constants[113] = -0xC;
        Projectile.constants[114] = 0x67;
        Projectile.constants[115] = -0x3D;
        Projectile.constants[116] = 0x6B;
        Projectile.constants[117] = -0x41;
        Projectile.constants[118] = -0x2F;
        Projectile.constants[119] = -0x25;
    }

    /**
     * Comparison wrappers used in place of operators throughout the class; each returns exactly
     * the result of the Java operator in its body.
     */
    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean intGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean intLess(int n, int n2) {
        return n < n2;
    }

    private static boolean intLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean intGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean notNull(Object object) {
        return object != null;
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

    private static boolean intNotEquals(int n, int n2) {
        return n != n2;
    }

    /**
     * Resets every static to its default and nulls the tables and constants. Until cinitclone runs
     * again, the constructors (whose field initializers read constants), update, handle and
     * networkLoop would throw NullPointerException.
     */
    public static void clears() {
        currentWeapon = 0;
        bullets = null;
        frameIndex = 0;
        dataBytes = null;
        frameCounts = null;
        angleTable = null;
        stopped = false;
        connected = false;
        messageList = null;
        requestPending = false;
        constants = null;
    }

    static {
        // Calls Static.regClass(122), then cinitclone, so the constants and tables exist before
        // the first spawn.
        Static.regClass(122);
        Projectile.cinitclone();
    }
}
