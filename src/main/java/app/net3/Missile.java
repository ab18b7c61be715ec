/*
 * Moves and draws projectiles held in NetSession.primaryList, and also holds a blocking loop that
 * pulls menu and item data from a server. spawnHoming and spawnTargeted build a missile aimed at a
 * Player (state 0) or at a NetClient point (state 1) and queue it. Each tick steers the heading,
 * moves a floored fraction of the remaining gap plus a speed-based drift, and leaves trail
 * sprites; on arrival or timeout it either calls Player.onHit or sets the point's ready flag, then
 * removes the missile. dispatch draws it. currentKind, the trail list, sharedAngle and the
 * direction tables are static, so the latest spawn and the latest steer affect every missile; the
 * static initializer builds them through cinitclone, and clears nulls them until cinitclone runs
 * again. run loops while finished is true, reconnecting on every pass until a reply has been fully
 * applied.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Missile extends NetSession {
    /**
     * Current position, set from the spawn arguments; tick moves it each call by a floored
     * fraction of the remaining distance plus the drift.
     */
    private int posX;
    private int posY;
    /**
     * Per-tick drift: speed times the GameUtil cosine or sine, shifted right by 10, which is floor
     * division by 1024. It is added to the remaining distance before each move is scaled down.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Starts at constants[40] (256). The Player-homing branch of tick adds 1024 while it is below
     * 8192, giving 256, 1280, and so on up to 7424, then 8448, where it stays after eight
     * increases.
     */
    private short speed = (short) constants[40];
    /**
     * Compared with GameUtil.atan2 bearings when steering. It turns by 15 per step, or snaps to
     * the bearing once within 15 of it.
     */
    private int heading;
    /**
     * Passed unchanged to Player.onHit when a Player-targeted missile hits or times out.
     */
    private int originX;
    private int originY;
    private boolean visible = isNonZero(constants[0]);
    /**
     * The first constructor sets target and state 0, the second sets targetPoint and state 1; tick
     * dereferences whichever one matches state.
     */
    private Player target;
    private NetClient targetPoint;
    /**
     * Selects the drawing path in dispatch: aimed missiles use animated SpriteCache sprites picked
     * by kind, and others draw a region of World.missileImage sized by currentKind. It is also
     * forwarded to onHit.
     */
    private boolean aimed;
    /**
     * Compared in dispatch against fixed values to pick an animation, and forwarded to onHit.
     */
    private int kind;
    private int state;
    /**
     * Counts toward the 60 limit that ends the flight. For a Player target it is incremented twice
     * per tick, in the homing block and in the state-0 block, giving 2n after tick n, so the
     * missile is removed on tick 31 at the latest.
     */
    private int moveCount;
    /**
     * Each instance starts this at 1, so the first aimed heading from the constructor is 1 * 90 =
     * 90.
     */
    private int frame = constants[2];
    /**
     * Row of the large missile image drawn in dispatch. tick sets it from frameTable to 0, 1 or 2,
     * so the source y is 0, 23 or 46.
     */
    private int bodyFrame = constants[0];
    /**
     * Result of the direction lookup in tick, always within 0..15 because a match at i = 16 maps
     * to 0.
     */
    private int tableIndex;
    /**
     * Shared by every missile: spawnHoming overwrites it, and tick and dispatch of all live
     * missiles use the latest value to choose the trail sprite and the body size.
     */
    private static int currentKind;
    /**
     * Indexed by tableIndex; the chosen entry becomes sharedAngle, which is passed to drawRegion.
     */
    private static int[] angleTable;
    /**
     * Ascending bounds from 0 to 370; tick matches the step bearing against consecutive pairs.
     */
    private static int[] rangeTable;
    /**
     * Body row for each direction index, repeating 0, 1, 2, 1 from index 0.
     */
    private static byte[] frameTable;
    /**
     * One static list holding the trail sprites of all missiles; each tick adds to it when
     * currentKind is positive and drops sprites whose frame passes 3.
     */
    private static Vector shots;
    /**
     * Static, so the last steer toward a Player sets the value that every non-aimed missile draws
     * with.
     */
    private static int sharedAngle;

    /**
     * Stores the heading and recomputes both offsets from the current speed; with speed 256 and a
     * GameUtil cosine c, offsetX is (256 * c) >> 10.
     */
    private void setHeading(int heading) {
        this.heading = heading;

        offsetX = speed * GameUtil.cos(heading) >> constants[9];
        offsetY = speed * GameUtil.sin(heading) >> constants[9];
    }

    /**
     * Sets the shared currentKind before constructing, then queues the missile on
     * NetSession.primaryList, where it stays until tick removes it. The short kind goes into the
     * constructor's speedValue slot, and effectKind becomes the missile's own kind.
     */
    public static void spawnHoming(int posX, int posY, boolean aimed, short kind,
                                   int effectKind, int originX, int originY, Player target) {
        currentKind = kind;
        NetSession.primaryList.addElement(new Missile(posX, posY, aimed, kind, effectKind, originX, originY, target));
    }

    /**
     * Queues a missile that flies to a NetClient's major and minor point and sets ready on
     * arrival. currentKind is left unchanged, so the trail and body follow the last homing spawn.
     */
    public static void spawnTargeted(int posX, int posY, NetClient target) {
        NetSession.primaryList.addElement(new Missile(posX, posY, target));
    }

    /**
     * Builds a state-0 missile for a Player. A non-aimed missile reads target here, so it needs a
     * non-null target even before its first tick.
     */
    private Missile(int posX, int posY, boolean aimed, short speedValue,
                    int kind, int originX, int originY, Player target) {
        state = constants[0];
        this.posX = posX;
        this.posY = posY;
        this.aimed = aimed;
        this.kind = kind;
        this.originX = originX;
        this.originY = originY;
        this.target = target;

        if (isNonZero(aimed ? 1 : 0)) {
            // Aimed missiles take heading frame * 90; with frame starting at 1 this gives 90, and
            // frame advances to 2.
            setHeading(frame * constants[41]);
            frame += constants[2];
            // frame wraps from 4 back to 1.
            if (isGreater(frame, constants[4])) {
                frame = constants[2];
            }
        } else if (isGreater(posX, target.targetX)) {
            setHeading(constants[42]);
        } else {
            setHeading(constants[43]);
        }
    }

    /**
     * Builds a state-1 missile whose goal is target.major and target.minor minus 10.
     */
    private Missile(int posX, int posY, NetClient target) {
        state = constants[2];
        this.posX = posX;
        this.posY = posY;
        targetPoint = target;
        if (isGreater(posX, target.major)) {
            setHeading(constants[42]);
        } else {
            setHeading(constants[43]);
        }

        // Speed, heading and offsets are then reset to 256 and 180, so the offsets this missile
        // keeps are those for heading 180 whichever side was chosen above. tick only recomputes
        // offsets when a Player target is set.
        speed = (short) constants[40];
        heading = constants[44];
        offsetX = speed * GameUtil.cos(heading) >> constants[9];
        offsetY = speed * GameUtil.sin(heading) >> constants[9];
    }

    /**
     * Advances one frame: adds a trail sprite, steers and moves toward a Player or a point,
     * removes itself on arrival or timeout, and then ticks the trail list. Removal returns early,
     * so the trail list is not advanced on that call.
     */
    @Override
    public final void tick() {
        AnimatedSprite2 trail;
        // Trail sprite by currentKind: above 100 uses 2, 51..100 uses 5, 31..50 uses 4 and 1..30
        // uses 3; zero or negative adds no trail. For example, currentKind 75 adds an
        // AnimatedSprite2 built with 5.
        if (isGreater(currentKind, constants[45])) {
            trail = new AnimatedSprite2(posX, posY, constants[3]);
            shots.addElement(trail);
        } else if (isGreater(currentKind, constants[46]) && isAtMost(currentKind, constants[45])) {
            trail = new AnimatedSprite2(posX, posY, constants[5]);
            shots.addElement(trail);
        } else if (isGreater(currentKind, constants[47]) && isAtMost(currentKind, constants[46])) {
            trail = new AnimatedSprite2(posX, posY, constants[21]);
            shots.addElement(trail);
        } else if (isPositive(currentKind) && isAtMost(currentKind, constants[47])) {
            trail = new AnimatedSprite2(posX, posY, constants[4]);
            shots.addElement(trail);
        }

        // Homing block, which runs only for Player targets; it aims at targetY minus half of
        // targetHeight rather than at targetY itself.
        if (isNotNull(target)) {
            int deltaX = target.targetX - posX;
            int deltaY = target.targetY - (target.targetHeight >> constants[2]) - posY;
            moveCount += constants[2];
            // Steering runs only while the missile is at least 16 away on some axis and moveCount
            // is at most 60. Inside 16 on both axes, the arrival check further down ends the
            // flight instead.
            if ((!isLess(GameUtil.absValue(deltaX), constants[20]) ||
                    !isLess(GameUtil.absValue(deltaY), constants[20])) &&
                    isAtMost(moveCount, constants[48])) {
                int angleTarget;
                // Turns only when the bearing is within 90 of the heading or the squared distance
                // exceeds 4096, a distance over 64. A target that is near and behind therefore
                // leaves the heading unchanged.
                if (isLess(Math.abs((angleTarget = GameUtil.atan2(deltaX, deltaY)) - heading),
                        constants[41]) ||
                        isGreater(deltaX * deltaX + deltaY * deltaY, constants[49])) {
                    // Within 15 the heading snaps to the bearing; otherwise it turns 15 toward the
                    // shorter side. A difference of 0..179, or below -180, turns positive: heading
                    // 300 with bearing 10 gives -290, so 315 goes to normalizeAngle. A difference
                    // of exactly 180 or -180 turns negative.
                    if (isLess(Math.abs(angleTarget - heading), constants[13])) {
                        heading = angleTarget;
                    } else if (isNonNegative(angleTarget - heading) && !isAtLeast(angleTarget - heading, constants[44]) ||
                            !isAtLeast(angleTarget - heading, constants[50])) {
                        heading = GameUtil.normalizeAngle(heading + constants[13]);
                    } else {
                        heading = GameUtil.normalizeAngle(heading - constants[13]);
                    }
                }

                // Speed only grows while steering is allowed, that is, before the 16-pixel and
                // 60-count limits are reached.
                if (isLess(speed, constants[51])) {
                    speed += constants[52];
                }

                // The full remaining distance is added to the drift before the shift right by 10,
                // so each step covers about 1/1024 of the gap plus the drift, floored. For
                // example, deltaX 2048 with offsetX 0 moves 2, and deltaX -1 moves -1.
                offsetX = speed * GameUtil.cos(heading) >> constants[9];
                offsetY = speed * GameUtil.sin(heading) >> constants[9];
                int posXDelta = deltaX + offsetX >> constants[9];
                posX += posXDelta;
                int posYDelta = deltaY + offsetY >> constants[9];
                posY += posYDelta;
                // Bearing of the step just taken, with the y component negated; it drives the
                // sprite lookup below.
                int atan2 = GameUtil.atan2(posXDelta, -posYDelta);

                // picks the sprite frame whose angle range holds the flight direction, the first one if none does
                int frameIndex = constants[0];
                for (int i = constants[0]; !isAtLeast(i, rangeTable.length - constants[2]); ++i) {
                    if (isAtLeast(atan2, rangeTable[i]) && isAtMost(atan2, rangeTable[i + constants[2]])) {
                        frameIndex = isAtLeast(i, constants[20]) ? constants[0] : i;
                        break;
                    }
                }
                // For example, a step bearing of 120 falls in 105..127 at i = 5, which gives
                // tableIndex 5, bodyFrame 1 and sharedAngle 6. A bearing of 350 matches i = 16 and
                // maps to index 0.
                tableIndex = frameIndex;
                bodyFrame = frameTable[tableIndex];
                sharedAngle = angleTable[tableIndex];
            }
        }

        // Second chase step for both states. These vectors aim 10 above the goal y rather than at
        // the Player's middle.
        int moveTargetX = constants[0];
        int moveTargetY = constants[0];
        if (isNonZero(state)) {
            if (isEqual(state, constants[2])) {
                moveTargetX = targetPoint.major - posX;
                moveTargetY = targetPoint.minor - constants[9] - posY;
                // A point missile ends when it is within 16 on both axes or after 60 increments.
                // moveCount grows once per tick here, so this happens on tick 61 at the latest,
                // and the NetClient's ready flag is set before removal.
                moveCount += constants[2];
                if (isLess(GameUtil.absValue(moveTargetX), constants[20]) &&
                        isLess(GameUtil.absValue(moveTargetY), constants[20]) ||
                        isGreater(moveCount, constants[48])) {
                    targetPoint.ready = isNonZero(constants[2]);
                    NetSession.primaryList.removeElement(this);
                    return;
                }
            }
        } else {
            moveTargetX = target.targetX - posX;
            moveTargetY = target.targetY - constants[9] - posY;
            moveCount += constants[2];
            // When the Player's targetState is 5 or 14, the missile first closes half the
            // remaining gap by integer division by 2. The hit check below still uses the distances
            // measured before that jump.
            if (!isNotEqual(target.targetState, constants[5]) ||
                    isEqual(target.targetState, constants[12])) {
                posX += (target.targetX - posX) / constants[3];
                posY += (target.targetY - posY) / constants[3];
            }

            // A hit is within 16 on both axes or moveCount over 60; onHit receives the origin, the
            // aimed flag and kind, and the call returns before the trail list is ticked.
            if (isLess(GameUtil.absValue(moveTargetX), constants[20]) &&
                    isLess(GameUtil.absValue(moveTargetY), constants[20]) ||
                    isGreater(moveCount, constants[48])) {
                target.onHit(originX, originY, aimed, kind);
                NetSession.primaryList.removeElement(this);
                return;
            }
        }

        int atan2Target;
        // Same steering rule as in the homing block. offsetX and offsetY are not refreshed here,
        // so the new heading only matters the next time the offsets are recomputed.
        if (isLess(Math.abs((atan2Target = GameUtil.atan2(moveTargetX, moveTargetY)) - heading),
                constants[41]) ||
                isGreater(moveTargetX * moveTargetX + moveTargetY * moveTargetY, constants[49])) {
            if (isLess(Math.abs(atan2Target - heading), constants[13])) {
                heading = atan2Target;
            } else if (isNonNegative(atan2Target - heading) && !isAtLeast(atan2Target - heading, constants[44]) ||
                    !isAtLeast(atan2Target - heading, constants[50])) {
                heading = GameUtil.normalizeAngle(heading + constants[13]);
            } else {
                heading = GameUtil.normalizeAngle(heading - constants[13]);
            }
        }

        // Again (distance + drift) >> 10; for a Player target this follows the first move, so a
        // homing missile steps twice per tick.
        int finalX = moveTargetX + offsetX >> constants[9];
        posX += finalX;
        int finalY = moveTargetY + offsetY >> constants[9];
        posY += finalY;

        // Ticks the sprites in the shared trail list and drops those whose frame has passed 3.
        for (int i = constants[0]; !isAtLeast(i, shots.size()); ++i) {
            AnimatedSprite2 sprite = (AnimatedSprite2) shots.elementAt(i);
            sprite.tick();
            if (isGreater(sprite.frame, constants[4])) {
                shots.removeElementAt(i);
            }
        }
    }

    /**
     * Draws at posX, posY. Non-aimed missiles draw a still region of World.missileImage plus the
     * shared trail sprites; aimed missiles draw an animated SpriteCache sprite chosen by kind.
     */
    @Override
    public final void dispatch(ScaledCanvas canvas) {
        if (!isNonZero(aimed ? 1 : 0)) {
            // currentKind above 100 takes a 31-by-23 region at y = bodyFrame * 23, so bodyFrame 2
            // reads from y 46. 51..100 draws a 14-by-14 region and 1..50 an 8-by-8 region at the
            // image origin, all with sharedAngle; zero or negative draws no body.
            if (isGreater(currentKind, constants[45])) {
                canvas.drawRegion(World.missileImage,
                        constants[0], bodyFrame * constants[19],
                        constants[71], constants[19],
                        sharedAngle, posX, posY,
                        constants[0]);
            } else if (isGreater(currentKind, constants[46]) && isAtMost(currentKind, constants[45])) {
                canvas.drawRegion(World.missileImage,
                        constants[0], constants[0],
                        constants[12], constants[12],
                        sharedAngle, posX, posY,
                        constants[0]);
            } else if (isGreater(currentKind, constants[47]) && isAtMost(currentKind, constants[46])) {
                canvas.drawRegion(World.missileImage,
                        constants[0], constants[0],
                        constants[22], constants[22],
                        sharedAngle, posX, posY,
                        constants[0]);
            } else if (isPositive(currentKind) && isAtMost(currentKind, constants[47])) {
                canvas.drawRegion(World.missileImage,
                        constants[0], constants[0],
                        constants[22], constants[22],
                        sharedAngle, posX, posY,
                        constants[0]);
            }

            // Trail sprites are drawn only on this path, so aimed missiles show none.
            for (int i = constants[0]; !isAtLeast(i, shots.size()); ++i) {
                AnimatedSprite2 sprite = (AnimatedSprite2) shots.elementAt(i);
                if (isNotNull(sprite)) {
                    sprite.draw(canvas);
                }
            }
        } else {
            // Aimed missiles animate from GameCanvas.animTick. Kind 114 repeats every 7 ticks,
            // showing constants[54] for the first 4 and constants[55] for the other 3.
            int tick = constants[7];
            int tickValue = GameCanvas.animTick % tick;
            if (isEqual(kind, constants[53])) {
                if (isLess(tickValue, constants[21])) {
                    SpriteCache.drawSprite(canvas, constants[54], posX, posY,
                            constants[0], constants[4]);
                } else {
                    SpriteCache.drawSprite(canvas, constants[55], posX, posY,
                            constants[0], constants[4]);
                }
            } else {
                int phase;
                // Kinds 115, 139, 144 and 163 repeat every 20 ticks and kind 116 every 17, each in
                // four 4-tick steps, and the leftover ticks draw nothing. For example, animTick 45
                // with kind 115 gives 45 % 20 = 5, which is the second step.
                if (isEqual(kind, constants[56])) {
                    phase = constants[57];
                    if (isLess(tickValue = GameCanvas.animTick % phase, constants[21])) {
                        SpriteCache.drawSprite(canvas, constants[58], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[22])) {
                        SpriteCache.drawSprite(canvas, constants[59], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[23])) {
                        SpriteCache.drawSprite(canvas, constants[58], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[20])) {
                        SpriteCache.drawSprite(canvas, constants[60], posX, posY,
                                constants[0], constants[4]);
                    }
                } else if (isEqual(kind, constants[61])) {
                    phase = constants[14];
                    if (isLess(tickValue = GameCanvas.animTick % phase, constants[21])) {
                        SpriteCache.drawSprite(canvas, constants[62], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[22])) {
                        SpriteCache.drawSprite(canvas, constants[63], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[23])) {
                        SpriteCache.drawSprite(canvas, constants[64], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[20])) {
                        SpriteCache.drawSprite(canvas, constants[65], posX, posY,
                                constants[0], constants[4]);
                    }
                } else if (isEqual(kind, constants[66])) {
                    phase = constants[57];
                    if (isLess(tickValue = GameCanvas.animTick % phase, constants[21])) {
                        SpriteCache.drawSprite(canvas, constants[67], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[22])) {
                        SpriteCache.drawSprite(canvas, constants[59], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[23])) {
                        SpriteCache.drawSprite(canvas, constants[68], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[20])) {
                        SpriteCache.drawSprite(canvas, constants[60], posX, posY,
                                constants[0], constants[4]);
                    }
                } else if (!isNotEqual(kind, constants[69]) || isEqual(kind, constants[70])) {
                    phase = constants[57];
                    if (isLess(tickValue = GameCanvas.animTick % phase, constants[21])) {
                        SpriteCache.drawSprite(canvas, constants[67], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[22])) {
                        SpriteCache.drawSprite(canvas, constants[59], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[23])) {
                        SpriteCache.drawSprite(canvas, constants[68], posX, posY,
                                constants[0], constants[4]);
                    } else if (isLess(tickValue, constants[20])) {
                        SpriteCache.drawSprite(canvas, constants[60], posX, posY,
                                constants[0], constants[4]);
                    }
                }
            }
        }

    }

    /**
     * Filled by run with the trimmed menu entries from the server; created in cinitclone and
     * nulled by clears.
     */
    public static SessionStore messages;
    /**
     * Set once the client id has been sent; until then each pass of run first calls
     * showServerError.
     */
    public static boolean greeted;
    /**
     * Loop flag of run. It must be true for run to do anything, and run sets it to false only
     * after the item data has been fully applied.
     */
    public static boolean finished;
    /**
     * Result of the most recent status comparison; while it is true, later passes skip sending the
     * client id.
     */
    public static boolean connected;

    /**
     * Blocks the calling thread. Each pass sleeps, opens a new connection, sends the client id if
     * needed, reads the reply and applies it, and any failure leaves finished true so the loop
     * tries again.
     */
    public static void run() {
        int i;
        // polls while finished is set; a fully applied server reply clears it
        while (!isZero(finished ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    GameCanvas.showServerError();
                }

                // The sleep comes before the connect, so even the first attempt waits 3120 ms; an
                // InterruptedException lands in the outer catch, and the loop continues.
                Thread.sleep(3120L);
                // The host name is built by StringDecoder.bytesToString from constant bytes, and
                // the port is constants[85].
                String host = StringDecoder.bytesToString(new byte[]{
                        (byte) constants[0],
                        (byte) constants[72],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[73],
                        (byte) constants[0],
                        (byte) constants[74],
                        (byte) constants[0],
                        (byte) constants[75],
                        (byte) constants[0],
                        (byte) constants[76],
                        (byte) constants[0],
                        (byte) constants[77],
                        (byte) constants[0],
                        (byte) constants[74],
                        (byte) constants[0],
                        (byte) constants[77],
                        (byte) constants[0],
                        (byte) constants[78],
                        (byte) constants[0],
                        (byte) constants[79],
                        (byte) constants[0],
                        (byte) constants[74],
                        (byte) constants[0],
                        (byte) constants[46],
                        (byte) constants[0],
                        (byte) constants[73],
                        (byte) constants[0],
                        (byte) constants[72]});
                int socketPort = constants[85];
                // try-with-resources closes the socket at the end of each pass, so every pass uses
                // a separate connection.
                try (Socket socket = SocketFactory.open(host, socketPort)) {
                    OutputStream serverInfo = socket.getOutputStream();
                    // Autoflush is on because constants[2] is 1, so println sends the id
                    // immediately.
                    PrintWriter br = new PrintWriter(new OutputStreamWriter(serverInfo, StandardCharsets.UTF_8), isNonZero(constants[2]));
                    InputStream strings = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(strings, StandardCharsets.UTF_8));
                    // The id goes out only while connected is false; after a matching status it is
                    // not sent again.
                    if (isZero(connected ? 1 : 0)) {
                        br.println(GameScreen2.clientId);
                        greeted = isNonZero(constants[2]);
                    }

                    // A null line from a closed stream makes trim throw, and the connectError
                    // catch then reports a warning.
                    String status = reader.readLine().trim();
                    // connected is reassigned on every pass from comparing the status line with a
                    // fixed string built from constant bytes.
                    if (isNonZero((connected = status.equals(StringDecoder.bytesToString(new byte[]{
                            (byte) constants[0],
                            (byte) constants[72]}))) ? 1 : 0)) {
                        // After a matching status the reply is a version line, a count n, n lines,
                        // a footer line, an items line and a menus line. A bad count throws
                        // NumberFormatException into the connectError catch, and a count of zero
                        // or less reads no lines.
                        String serverVersion = reader.readLine();
                        i = Integer.parseInt(reader.readLine());
                        StringBuffer menuData = new StringBuffer();

                        for (int menuIndex = constants[0]; !isAtLeast(menuIndex, i); ++menuIndex) {
                            // Each of the n lines is followed by a fixed separator string built
                            // from constant bytes.
                            menuData.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{
                                    (byte) constants[0],
                                    (byte) constants[9]}));
                        }

                        String footerLine = reader.readLine();
                        // These three entries are queued before the items are parsed, so they stay
                        // queued even if parsing fails later.
                        LoadScreen.messages.addElement(serverVersion);
                        LoadScreen.messages.addElement(menuData.toString());
                        LoadScreen.messages.addElement(footerLine);
                        String itemsLine = reader.readLine();
                        String menusLine = reader.readLine();
                        // Menu entries are split on a separator and appended trimmed before the
                        // items are parsed, so a failed parse still leaves them added.
                        String[] menuEntries = CommandProcessor.split(menusLine, StringDecoder.bytesToString(new byte[]
                                {(byte) constants[0], (byte) constants[86]}));

                        for (int entryIndex = constants[0]; !isAtLeast(entryIndex, menuEntries.length); ++entryIndex) {
                            String line = menuEntries[entryIndex].trim();
                            messages.addElement(line);
                        }

                        GameCanvas.currentMenu = null;

                        try {
                            String[] itemLines = CommandProcessor.split(itemsLine, StringDecoder.bytesToString(new byte[]
                                    {(byte) constants[0], (byte) constants[86]}));

                            // All five AppMidlet arrays are replaced before any item is parsed; a
                            // failure partway leaves them partly filled and skips writeItems.
                            AppMidlet.names = new String[itemLines.length];
                            AppMidlet.values = new String[itemLines.length];
                            AppMidlet.sizes = new short[itemLines.length];
                            AppMidlet.kinds = new byte[itemLines.length];
                            AppMidlet.indexes = new int[itemLines.length];

                            for (int itemIndex = constants[0]; !isAtLeast(itemIndex, itemLines.length); ++itemIndex) {
                                String versionParts = itemLines[itemIndex].trim();
                                // Each item needs at least four fields: name, value, a short size
                                // and a byte kind. Fewer fields or an unparsable number throws
                                // into the catch below; an item whose fields are n, v, 12 and 3
                                // stores size 12 and kind 3, and its index is its position.
                                String[] declStrings = CommandProcessor.split(versionParts, StringDecoder.bytesToString(new byte[]
                                        {(byte) constants[0], (byte) constants[87]}));

                                AppMidlet.names[itemIndex] = declStrings[constants[0]];
                                AppMidlet.values[itemIndex] = declStrings[constants[2]];
                                AppMidlet.sizes[itemIndex] = Short.parseShort(declStrings[constants[3]]);
                                AppMidlet.kinds[itemIndex] = Byte.parseByte(declStrings[constants[4]]);
                                AppMidlet.indexes[itemIndex] = itemIndex;
                            }

                            // Runs only after every item has parsed: the items are written, all
                            // records cleared, the views rebuilt and the menus refreshed, and then
                            // clearing finished ends the loop.
                            AppMidlet.writeItems();
                            RecordStoreSync.deleteAllRecords();
                            GameCanvas.initViews();
                            GameCanvas.menus.refresh();
                            finished = isNonZero(constants[0]);
                        } catch (Exception error) {
                            // On a parse failure a fixed warning is shown and finished stays true,
                            // so the next pass fetches again.
                            GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                                    (byte) constants[0],
                                    (byte) constants[88],
                                    (byte) constants[47],
                                    (byte) constants[89],
                                    (byte) constants[0],
                                    (byte) constants[27],
                                    (byte) constants[0],
                                    (byte) constants[90],
                                    (byte) constants[0],
                                    (byte) constants[91],
                                    (byte) constants[0],
                                    (byte) constants[92],
                                    (byte) constants[0],
                                    (byte) constants[93],
                                    (byte) constants[0],
                                    (byte) constants[45],
                                    (byte) constants[0],
                                    (byte) constants[90],
                                    (byte) constants[0],
                                    (byte) constants[45],
                                    (byte) constants[0],
                                    (byte) constants[93],
                                    (byte) constants[0],
                                    (byte) constants[94],
                                    (byte) constants[0],
                                    (byte) constants[95],
                                    (byte) constants[0],
                                    (byte) constants[90],
                                    (byte) constants[0],
                                    (byte) constants[56],
                                    (byte) constants[0],
                                    (byte) constants[96],
                                    (byte) constants[0],
                                    (byte) constants[98],
                                    (byte) constants[0],
                                    (byte) constants[95],
                                    (byte) constants[0],
                                    (byte) constants[90],
                                    (byte) constants[0],
                                    (byte) constants[56],
                                    (byte) constants[0],
                                    (byte) constants[106],
                                    (byte) constants[0],
                                    (byte) constants[53],
                                    (byte) constants[0],
                                    (byte) constants[110],
                                    (byte) constants[0],
                                    (byte) constants[106],
                                    (byte) constants[0],
                                    (byte) constants[53]}));
                        }
                    } else {
                        // A status that does not match means the next line is shown as the warning
                        // text.
                        GameCanvas.showWarning(reader.readLine());
                    }
                } catch (Exception connectError) {
                    // Socket, read and count errors land here: the stack trace is printed, a fixed
                    // warning is shown, and the loop retries.
                    connectError.printStackTrace();
                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                            (byte) constants[0],
                            (byte) constants[26],
                            (byte) constants[0],
                            (byte) constants[95],
                            (byte) constants[0],
                            (byte) constants[113],
                            (byte) constants[0],
                            (byte) constants[94],
                            (byte) constants[0],
                            (byte) constants[114],
                            (byte) constants[0],
                            (byte) constants[90],
                            (byte) constants[0],
                            (byte) constants[61],
                            (byte) constants[0],
                            (byte) constants[95],
                            (byte) constants[47],
                            (byte) constants[115],
                            (byte) constants[0],
                            (byte) constants[90],
                            (byte) constants[0],
                            (byte) constants[116],
                            (byte) constants[47],
                            (byte) constants[117],
                            (byte) constants[0],
                            (byte) constants[61],
                            (byte) constants[0],
                            (byte) constants[90],
                            (byte) constants[0],
                            (byte) constants[94],
                            (byte) constants[47],
                            (byte) constants[118],
                            (byte) constants[0],
                            (byte) constants[27],
                            (byte) constants[0],
                            (byte) constants[90],
                            (byte) constants[0],
                            (byte) constants[61],
                            (byte) constants[47],
                            (byte) constants[119],
                            (byte) constants[0],
                            (byte) constants[27],
                            (byte) constants[0],
                            (byte) constants[90],
                            (byte) constants[0],
                            (byte) constants[56],
                            (byte) constants[0],
                            (byte) constants[106],
                            (byte) constants[0],
                            (byte) constants[53],
                            (byte) constants[0],
                            (byte) constants[110],
                            (byte) constants[0],
                            (byte) constants[106],
                            (byte) constants[0],
                            (byte) constants[53]}));
                }
            } catch (Exception ignored) {
                // the next pass retries
            }
        }

    }

    /**
     * Resets all static state, including constants. Until cinitclone runs again, creating a
     * Missile or calling tick or dispatch throws NullPointerException, because the field
     * initializers and those methods read constants.
     */
    public static void clears() {
        currentKind = 0;
        shots = null;
        sharedAngle = 0;
        frameTable = null;
        angleTable = null;
        rangeTable = null;
        finished = false;
        connected = false;
        messages = null;
        greeted = false;
        constants = null;
    }

    // numeric constants used throughout this class
    private static int[] constants;

    static {

        // Registers the class with Static, then cinitclone builds constants and the tables; this
        // must finish before any instance is created, since field initializers read constants.
        Static.regClass(122);
        cinitclone();
    }

    /**
     * Fills the 120-entry table that every other member reads. Key entries: 9 is the shift of 10,
     * 20 is the arrival radius of 16, 48 is the limit of 60, 40 to 44 hold the speed and headings,
     * and entries 72 onward feed the byte strings in run.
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
     * Each predicate below is a plain comparison; for example !isAtLeast(i, n) means i < n.
     */
    private static boolean isEqual(int a, int b) {

        return a == b;
    }

    private static boolean isAtLeast(int a, int b) {

        return a >= b;
    }

    private static boolean isLess(int a, int b) {

        return a < b;
    }

    private static boolean isAtMost(int a, int b) {

        return a <= b;
    }

    private static boolean isGreater(int a, int b) {

        return a > b;
    }

    private static boolean isNotNull(Object a) {

        return a != null;
    }

    private static boolean isNonZero(int a) {

        return a != 0;
    }

    private static boolean isZero(int a) {

        return a == 0;
    }

    private static boolean isNonNegative(int a) {

        return a >= 0;
    }

    private static boolean isPositive(int a) {

        return a > 0;
    }

    private static boolean isNotEqual(int a, int b) {

        return a != b;
    }

    /**
     * Rebuilds the static state, starting with constants because every table size and entry below
     * is read from it, then the trail list, the three direction tables and messages. Entries left
     * unset keep Java's default 0.
     */
    public static void cinitclone() {
        initConstants();
        shots = new Vector<>();
        sharedAngle = constants[0];
        // 25 entries, with indexes 1..23 set; indexes 0, 4, 8 and so on stay 0, which gives the 0,
        // 1, 2, 1 pattern.
        frameTable = new byte[constants[1]];
        frameTable[constants[2]] = (byte) constants[2];
        frameTable[constants[3]] = (byte) constants[3];
        frameTable[constants[4]] = (byte) constants[2];
        frameTable[constants[5]] = (byte) constants[2];
        frameTable[constants[6]] = (byte) constants[3];
        frameTable[constants[7]] = (byte) constants[2];
        frameTable[constants[8]] = (byte) constants[2];
        frameTable[constants[9]] = (byte) constants[3];
        frameTable[constants[10]] = (byte) constants[2];
        frameTable[constants[11]] = (byte) constants[2];
        frameTable[constants[12]] = (byte) constants[3];
        frameTable[constants[13]] = (byte) constants[2];
        frameTable[constants[14]] = (byte) constants[2];
        frameTable[constants[15]] = (byte) constants[3];
        frameTable[constants[16]] = (byte) constants[2];
        frameTable[constants[17]] = (byte) constants[2];
        frameTable[constants[18]] = (byte) constants[3];
        frameTable[constants[19]] = (byte) constants[2];
        // By direction index 0..15 the values are 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1.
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
        // Becomes 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345,
        // 370, whose consecutive pairs give the 17 ranges scanned in tick.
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
        // A fresh store, so entries added by earlier runs are dropped on each rebuild.
        messages = new SessionStore();
    }
}
