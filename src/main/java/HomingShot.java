/*
 * Moves and draws a homing shot that steers toward a GameState target or a RemoteSyncClient, and
 * also holds runNetwork, a blocking loop that downloads list and item data from a server. spawn
 * and spawnFrom queue new shots in ServerSession2.pendingRequests. tick moves the shot, turning at
 * most constants[13] per steering step, and removes it once it is within 16 units on both axes or
 * too old, then calls arrive on the target or sets active on the source. handleMessage draws the
 * shot and the trail sprites. The trail list, direction tables, shotLevel and drawAngle belong to
 * the class and are shared by all shots; cinitclone builds them at class load and clears nulls
 * them.
 */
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
 * Each instance is one shot that lives in ServerSession2.pendingRequests until tick removes it.
 * The static members hold state shared by every shot and by the network loop.
 */
public final class HomingShot extends ServerSession2 {
    /**
     * Current direction in FixedMath angle units. tick keeps it in range through
     * FixedMath.wrapAngle after each step turn.
     */
    private int heading;
    /**
     * Per-tick velocity along x, set to speed times the cosine of heading shifted right by
     * constants[9]. It is recomputed only by setHeading, the second constructor and the homing
     * block of tick.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Starts at constants[40] (1 << 8). tick raises it by constants[52] per homing step while it
     * is below constants[51].
     */
    private short speed = (short) constants[40];
    private int posX;
    private int posY;
    /**
     * Count of ticks since spawn. Once it passes constants[48] the shot stops steering and is
     * removed on its next goal check.
     */
    private int age;
    private boolean wobble = constants[0] != 0;
    /**
     * Coordinates passed back through target.arrive when the shot reaches its target. They are not
     * used for movement.
     */
    private int homeX;
    private int homeY;
    /**
     * Selects the goal in tick. The source constructor sets it to constants[2] (1) to follow
     * source. The other constructor sets constants[0], and a zero mode takes the branch that
     * follows target.
     */
    private int mode;
    /**
     * Goal of target-mode shots. It stays null for shots made by spawnFrom, which is why tick
     * checks isPresent before homing.
     */
    private GameState target;
    private RemoteSyncClient source;
    /**
     * Picks how handleMessage draws the shot: animated frames chosen by kind when true, and sheet
     * regions tiered by shotLevel when false.
     */
    private boolean fromSource;
    private int kind;
    /**
     * Multiplier for the starting heading of fromSource shots. As an instance field it starts at
     * constants[2] (1) for each new shot.
     */
    private int spawnIndex = constants[2];
    /**
     * Static, so the level passed to the most recent spawn sets the trail sprite and draw tier for
     * every live shot.
     */
    private static int shotLevel;
    /**
     * Trail sprites shared by all shots. Every shot's tick appends one and updates the whole list,
     * so the trail advances once per live shot per game tick.
     */
    private static Vector projectiles;
    /**
     * Static draw rotation taken from angleTable. Whichever shot last ran its homing block sets it
     * for all shots.
     */
    private static int drawAngle;
    private int spriteIndex = constants[0];
    /**
     * Direction sector found in tick. It indexes both spriteTable and angleTable.
     */
    private int tableIndex;
    private static byte[] spriteTable;
    private static int[] angleTable;
    /**
     * Sector bounds. tick reads headingTable[j] and headingTable[j + 1] as the lower and upper
     * limits of sector j.
     */
    private static int[] headingTable;
    /**
     * The network loop runs only while this is true, and a fully parsed reply sets it to
     * constants[0] != 0.
     */
    public static boolean finished;
    /**
     * True after the server's first reply matched the expected token. While it stays false, each
     * pass sends the hello message again.
     */
    public static boolean connected;
    public static ServerDataBuffer names;
    /**
     * Set after the first hello is sent. While false, each loop pass shows GameView.showFixedError
     * before sleeping.
     */
    public static boolean sendPending;
    private static int[] constants;

    /**
     * Builds every static table in dependency order. initConstants must run first because all
     * later steps index constants. spriteTable maps each direction sector to a sheet row, with
     * values alternating between 1 and 2. angleTable gives the draw rotation for each of its 16
     * sectors. headingTable holds the ascending sector limits read by tick. names gets a fresh
     * buffer that runNetwork fills with handshake tokens.
     */
    public static void cinitclone() {
        initConstants();
        projectiles = new Vector();
        drawAngle = constants[0];
        byte[] spriteData = new byte[constants[1]];
        spriteData[constants[2]] = (byte) (constants[2]);
        spriteData[constants[3]] = (byte) (constants[3]);
        spriteData[constants[4]] = (byte) (constants[2]);
        spriteData[constants[5]] = (byte) (constants[2]);
        spriteData[constants[6]] = (byte) (constants[3]);
        spriteData[constants[7]] = (byte) (constants[2]);
        spriteData[constants[8]] = (byte) (constants[2]);
        spriteData[constants[9]] = (byte) (constants[3]);
        spriteData[constants[10]] = (byte) (constants[2]);
        spriteData[constants[11]] = (byte) (constants[2]);
        spriteData[constants[12]] = (byte) (constants[3]);
        spriteData[constants[13]] = (byte) (constants[2]);
        spriteData[constants[14]] = (byte) (constants[2]);
        spriteData[constants[15]] = (byte) (constants[3]);
        spriteData[constants[16]] = (byte) (constants[2]);
        spriteData[constants[17]] = (byte) (constants[2]);
        spriteData[constants[18]] = (byte) (constants[3]);
        spriteData[constants[19]] = (byte) (constants[2]);
        spriteTable = spriteData;
        int[] angles = new int[constants[20]];
        angles[constants[4]] = constants[7];
        angles[constants[21]] = constants[6];
        angles[constants[5]] = constants[6];
        angles[constants[6]] = constants[6];
        angles[constants[7]] = constants[3];
        angles[constants[22]] = constants[3];
        angles[constants[8]] = constants[4];
        angles[constants[9]] = constants[4];
        angles[constants[10]] = constants[21];
        angles[constants[23]] = constants[5];
        angles[constants[11]] = constants[5];
        angles[constants[12]] = constants[5];
        angles[constants[13]] = constants[2];
        angleTable = angles;
        int[] headings = new int[constants[15]];
        headings[constants[2]] = constants[13];
        headings[constants[3]] = constants[24];
        headings[constants[4]] = constants[25];
        headings[constants[21]] = constants[26];
        headings[constants[5]] = constants[27];
        headings[constants[6]] = constants[28];
        headings[constants[7]] = constants[29];
        headings[constants[22]] = constants[30];
        headings[constants[8]] = constants[31];
        headings[constants[9]] = constants[32];
        headings[constants[10]] = constants[33];
        headings[constants[23]] = constants[34];
        headings[constants[11]] = constants[35];
        headings[constants[12]] = constants[36];
        headings[constants[13]] = constants[37];
        headings[constants[20]] = constants[38];
        headings[constants[14]] = constants[39];
        headingTable = headings;
        names = new ServerDataBuffer();
    }

    /**
     * Stores the heading and derives the per-tick velocity from it. Both components scale the
     * FixedMath cosine and sine by speed and shift them right by constants[9], so speed must be
     * set before this is called.
     */
    private void setHeading(int heading) {
        this.heading = heading;
        offsetX = speed * FixedMath.cos(heading) >> constants[9];
        offsetY = speed * FixedMath.sin(heading) >> constants[9];
    }

    /**
     * The level is written to the static shotLevel before the shot is queued. As a result, the
     * newest spawn changes the trail and draw tier of shots already in flight.
     */
    public static void spawn(int posX, int posY, boolean fromSource, short shot, int kind, int homeX, int homeY, GameState target) {
        shotLevel = shot;
        (ServerSession2.pendingRequests).addElement(new HomingShot(posX, posY, fromSource, shot, kind, homeX, homeY, target));
    }

    /**
     * Queues a shot that homes on a RemoteSyncClient instead of a GameState. It is drawn with the
     * fromSource flag false.
     */
    public static void spawnFrom(int posX, int posY, RemoteSyncClient source) {
        (ServerSession2.pendingRequests).addElement(new HomingShot(posX, posY, source));
    }

    /**
     * Target-mode constructor. A fromSource shot starts at heading spawnIndex * constants[41] and
     * advances spawnIndex, wrapping past 3 back to 1. Other shots start at constants[42] or
     * constants[43], depending on whether they spawn right of the target's x.
     */
    private HomingShot(int posX, int posY, boolean fromSource, short shot, int kind, int homeX, int homeY, GameState target) {
        mode = constants[0];
        this.posX = posX;
        this.posY = posY;
        this.fromSource = fromSource;
        this.kind = kind;
        this.homeX = homeX;
        this.homeY = homeY;
        this.target = target;
        if (isNonZero(fromSource ? 1 : 0)) {
            setHeading(spawnIndex * constants[41]);
            // With spawnIndex starting at 1, the first heading is constants[41]. The increment
            // then leaves it at 2.
            spawnIndex += constants[2];
            if (spawnIndex > constants[4]) {
                spawnIndex = constants[2];
            }
            return;
        }
        // Shots spawned right of the target start with heading constants[42], and all others start
        // with constants[43].
        if (posX > target.targetX) {
            setHeading(constants[42]);
        } else {
            setHeading(constants[43]);
        }
    }

    /**
     * Source-mode constructor. source.pages serves as the goal x here and in tick, and
     * source.version as the goal y.
     */
    private HomingShot(int posX, int posY, RemoteSyncClient source) {
        mode = constants[2];
        this.posX = posX;
        this.posY = posY;
        this.source = source;
        if (posX > source.pages) {
            setHeading(constants[42]);
        } else {
            setHeading(constants[43]);
        }
        // Resets speed and fixes the heading at constants[44], then recomputes the offsets. This
        // overrides the heading chosen just above, so every source shot starts with the same
        // velocity.
        speed = (short) constants[40];
        heading = constants[44];
        offsetX = speed * FixedMath.cos(heading) >> constants[9];
        offsetY = speed * FixedMath.sin(heading) >> constants[9];
    }

    @Override
    public final void tick() {
        // Runs once per game tick. It first adds a trail sprite, then homes on target when one
        // exists. Next it checks arrival for the current mode, and finally moves again and updates
        // the trail list.
        Sprite projectile;
        int index;
        // Chooses the trail sprite type from the shared shotLevel, with tiers bounded by
        // constants[45], [46] and [47]. A level of zero or less adds no sprite.
        if (shotLevel > constants[45]) {
            projectile = new Sprite(posX, posY, constants[3]);
            projectiles.addElement(projectile);
        } else if (shotLevel > constants[46] && shotLevel <= constants[45]) {
            projectile = new Sprite(posX, posY, constants[5]);
            projectiles.addElement(projectile);
        } else if (shotLevel > constants[47] && shotLevel <= constants[46]) {
            projectile = new Sprite(posX, posY, constants[21]);
            projectiles.addElement(projectile);
        } else if (shotLevel > 0 && shotLevel <= constants[47]) {
            projectile = new Sprite(posX, posY, constants[4]);
            projectiles.addElement(projectile);
        }

        // Homing block. Only target-mode shots reach it, because target is null for source shots.
        if (isPresent(target)) {
            int dx = target.targetX - posX;
            // Aims at the vertical middle of the target: targetHeight >> 1 halves the height. For
            // example, a height of 40 aims 20 units above targetY.
            int dy = target.targetY - (target.targetHeight >> constants[2]) - posY;
            ++age;
            // Steering stops when the shot is within 16 units on both axes, or once age passes
            // constants[48].
            if (!(FixedMath.abs(dx) < constants[20] && FixedMath.abs(dy) < constants[20]) && age <= constants[48]) {
                int angle;
                // Turn toward the target when it is roughly ahead or still far away
                if (Math.abs((angle = FixedMath.angle(dx, dy)) - heading) < constants[41]
                        || dx * dx + dy * dy > constants[49]) {
                    // If the gap is under one turn step, the shot snaps onto the target angle.
                    // Otherwise it turns by constants[13] in the shorter direction. A gap in [0,
                    // constants[44]) or one below the negative constants[50] turns positive, and
                    // any other gap turns negative, which handles the wrap of the angle scale.
                    if (Math.abs(angle - heading) < constants[13]) {
                        heading = angle;
                    } else if (angle - heading >= 0 && angle - heading < constants[44]
                            || angle - heading < constants[50]) {
                        heading = FixedMath.wrapAngle(heading + constants[13]);
                    } else {
                        heading = FixedMath.wrapAngle(heading - constants[13]);
                    }
                }

                // Speed grows by constants[52] per tick up to constants[51]. The offsets below are
                // then recomputed so the new speed and heading apply in the same tick.
                if (speed < constants[51]) {
                    speed += constants[52];
                }

                offsetX = speed * FixedMath.cos(heading) >> constants[9];
                offsetY = speed * FixedMath.sin(heading) >> constants[9];
                // Moves by the remaining distance plus the velocity, shifted right by
                // constants[9]. The addition happens before the shift, so the step shrinks as the
                // shot closes in.
                int stepX = dx + offsetX >> constants[9];
                posX += stepX;
                int stepY = dy + offsetY >> constants[9];
                posY += stepY;
                // The y step is negated before taking the angle, so the facing is measured with y
                // pointing up, while the position itself uses the stored y axis.
                int facing = FixedMath.angle(stepX, -stepY);
                // Scans consecutive headingTable pairs for the sector holding the facing. If
                // nothing matches, sector 0 is used.
                int j = constants[0];

                // Find the heading sector that the movement direction falls into
                while (true) {
                    if (j >= headingTable.length - constants[2]) {
                        index = constants[0];
                        break;
                    }

                    if (facing >= headingTable[j] && facing <= headingTable[j + constants[2]]) {
                        // Sectors 16 and up fold back to 0 because angleTable has only 16 entries.
                        // Without this, the lookup below would run past its end.
                        if (j >= constants[20]) {
                            index = constants[0];
                        } else {
                            index = j;
                        }
                        break;
                    }

                    ++j;
                }

                tableIndex = index;
                // Updates this shot's sheet row and the shared draw rotation for the sector that
                // was found.
                spriteIndex = spriteTable[tableIndex];
                drawAngle = angleTable[tableIndex];
            }
        }

        // The goal offsets stay 0 when mode is neither 0 nor 1. In that case the steering and move
        // below act on the velocity alone.
        int dx = constants[0];
        int dy = constants[0];
        if (isNonZero(mode)) {
            if (mode == constants[2]) {
                // Source goal: x is source.pages, and y is source.version minus constants[9].
                dx = source.pages - posX;
                dy = source.version - constants[9] - posY;
                ++age;
                // On reaching the goal or timing out, the shot sets source.active to true (1 !=
                // 0), leaves the queue and returns, so no further movement happens.
                if (FixedMath.abs(dx) < constants[20] && FixedMath.abs(dy) < constants[20] || age > constants[48]) {
                    source.active = constants[2] != 0;
                    ServerSession2.pendingRequests.removeElement(this);
                    return;
                }
            }
        } else {
            dx = target.targetX - posX;
            dy = target.targetY - constants[9] - posY;
            // age is also increased in the homing block, so a shot with a target ages two steps
            // per tick and times out after about half as many ticks.
            ++age;
            // While targetState equals constants[5] or constants[12], the shot is pulled half the
            // remaining distance at once. For example, a gap of 30 moves it 15.
            if (target.targetState == constants[5] || target.targetState == constants[12]) {
                posX += (target.targetX - posX) / constants[3];
                posY += (target.targetY - posY) / constants[3];
            }

            // Arrival: the target receives homeX, homeY, fromSource and kind, and the shot removes
            // itself from the queue. The return skips the trail update for this tick.
            if (FixedMath.abs(dx) < constants[20] && FixedMath.abs(dy) < constants[20] || age > constants[48]) {
                target.arrive(homeX, homeY, fromSource, kind);
                ServerSession2.pendingRequests.removeElement(this);
                return;
            }
        }

        int angle;
        // This steering step reuses the same shortest-turn rules as the homing block. It does not
        // recompute the offsets, so the new heading changes movement only after the offsets are
        // next rebuilt.
        if (Math.abs((angle = FixedMath.angle(dx, dy)) - heading) < constants[41]
                || dx * dx + dy * dy > constants[49]) {
            if (Math.abs(angle - heading) < constants[13]) {
                heading = angle;
            } else if (angle - heading >= 0 && angle - heading < constants[44]
                    || angle - heading < constants[50]) {
                heading = FixedMath.wrapAngle(heading + constants[13]);
            } else {
                heading = FixedMath.wrapAngle(heading - constants[13]);
            }
        }

        // Applies the same fractional step as above. For a target-mode shot this is a second move
        // in the same tick.
        int stepX = dx + offsetX >> constants[9];
        posX += stepX;
        int stepY = dy + offsetY >> constants[9];
        posY += stepY;
        index = constants[0];

        // Advances every shared trail sprite and drops those whose frame exceeds 3. After a
        // removal the index still increments, so the sprite that shifts into the freed slot waits
        // until the next pass.
        for (; index < projectiles.size(); index++) {
            (projectile = (Sprite) projectiles.elementAt(index)).update();
            if (projectile.frame > constants[4]) {
                projectiles.removeElementAt(index);
            }
        }
    }

    @Override
    public final void handleMessage(ScaledGraphics g) {
        int index;
        if (!isNonZero(fromSource ? 1 : 0)) {
            if (shotLevel > constants[45]) {
                // In the top tier, spriteIndex picks the sheet row (row height constants[19]). The
                // region is drawn with the shared drawAngle rotation.
                g.drawImageRegion(World.sheetImage, constants[0], spriteIndex * constants[19],
                        constants[71], constants[19], drawAngle, posX, posY, constants[0]);
            } else if (shotLevel > constants[46] && shotLevel <= constants[45]) {
                // Lower tiers draw a fixed square from the sheet origin, sized constants[12] or 8
                // according to the tier.
                g.drawImageRegion(World.sheetImage, constants[0], constants[0], constants[12],
                        constants[12], drawAngle, posX, posY, constants[0]);
            } else if (shotLevel > constants[47] && shotLevel <= constants[46]) {
                g.drawImageRegion(World.sheetImage, constants[0], constants[0], constants[22],
                        constants[22], drawAngle, posX, posY, constants[0]);
            } else if (shotLevel > 0 && shotLevel <= constants[47]) {
                g.drawImageRegion(World.sheetImage, constants[0], constants[0], constants[22],
                        constants[22], drawAngle, posX, posY, constants[0]);
            }

            index = constants[0];

            // The index advances inside elementAt, so a null entry is skipped without stalling the
            // loop.
            while (index < projectiles.size()) {
                Sprite sprite;
                if (isPresent(sprite = (Sprite) projectiles.elementAt(index++)))
                    sprite.render(g);
            }
        } else {
            // fromSource shots animate from the global GameView.tick counter, so all shots of the
            // same kind show the same frame at the same time.
            int cycle = constants[7];
            int frame = GameView.tick % cycle;
            int variant;
            if (kind == constants[53]) {
                // Switches between two frames, with frame ids constants[54] and constants[55], at
                // a remainder of 4 in each cycle of constants[7] ticks.
                if (frame < constants[21]) {
                    SpriteCache.drawFrame(g, constants[54], posX, posY, constants[0],
                            constants[4]);
                } else {
                    SpriteCache.drawFrame(g, constants[55], posX, posY, constants[0],
                            constants[4]);
                }
            } else if (kind == constants[56]) {
                variant = constants[57];
                // Four frames, changing at remainders 4, 8, 12 and 16. For example, a remainder of
                // 6 shows constants[59]. Remainders of 16 or more draw nothing that tick.
                if ((variant = GameView.tick % variant) < constants[21]) {
                    SpriteCache.drawFrame(g, constants[58], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[22]) {
                    SpriteCache.drawFrame(g, constants[59], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[23]) {
                    SpriteCache.drawFrame(g, constants[58], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[20]) {
                    SpriteCache.drawFrame(g, constants[60], posX, posY, constants[0],
                            constants[4]);
                }
            } else if (kind == constants[61]) {
                // This kind uses constants[14] as the cycle length and has its own four frame ids,
                // with the same 4, 8, 12 and 16 limits.
                variant = constants[14];
                if ((variant = GameView.tick % variant) < constants[21]) {
                    SpriteCache.drawFrame(g, constants[62], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[22]) {
                    SpriteCache.drawFrame(g, constants[63], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[23]) {
                    SpriteCache.drawFrame(g, constants[64], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[20])
                    SpriteCache.drawFrame(g, constants[65], posX, posY, constants[0],
                            constants[4]);
            } else if (kind == constants[66]) {
                variant = constants[57];
                if ((variant = GameView.tick % variant) < constants[21]) {
                    SpriteCache.drawFrame(g, constants[67], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[22]) {
                    SpriteCache.drawFrame(g, constants[59], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[23]) {
                    SpriteCache.drawFrame(g, constants[68], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[20])
                    SpriteCache.drawFrame(g, constants[60], posX, posY, constants[0],
                            constants[4]);
            } else if (kind == constants[69] || kind == constants[70]) {
                variant = constants[57];
                if ((variant = GameView.tick % variant) < constants[21]) {
                    SpriteCache.drawFrame(g, constants[67], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[22]) {
                    SpriteCache.drawFrame(g, constants[59], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[23]) {
                    SpriteCache.drawFrame(g, constants[68], posX, posY, constants[0],
                            constants[4]);
                } else if (variant < constants[20])
                    SpriteCache.drawFrame(g, constants[60], posX, posY, constants[0],
                            constants[4]);
            }
        }

    }

    /**
     * Blocking loop, meant for a background thread. It returns at once unless finished is already
     * true on entry. Each pass waits 3120 ms, opens a socket, sends a hello if needed and parses
     * one reply. It repeats until a full parse changes finished.
     */
    public static void runNetwork() {
        // Polls the server until its data has been loaded successfully
        while (!isZero(finished ? 1 : 0)) {
            try {
                // The error is shown on every pass until a hello has been sent, because
                // sendPending is checked before the connection attempt.
                if (isZero(sendPending ? 1 : 0)) {
                    GameView.showFixedError();
                }

                Thread.sleep(3120L);
                String host = StringDecryptor.packBytesToString(new byte[] {
                        (byte) constants[0], (byte) constants[72], (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[73], (byte) constants[0], (byte) constants[74],
                        (byte) constants[0], (byte) constants[75], (byte) constants[0], (byte) constants[76],
                        (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[74],
                        (byte) constants[0], (byte) constants[77], (byte) constants[0], (byte) constants[78],
                        (byte) constants[0], (byte) constants[79], (byte) constants[0], (byte) constants[74],
                        (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[73],
                        (byte) constants[0], (byte) constants[72] });
                // The host comes from the packed byte array above and the port from constants[85].
                // Both are passed to AutoJoiner.open.
                int port = constants[85];

                // try-with-resources closes the socket after each pass, so every pass makes a new
                // connection.
                try (Socket socket = AutoJoiner.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[2] is 1), so println sends the hello at once.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[2] != 0);
                    InputStream reader = socket.getInputStream();
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(reader,
                            StandardCharsets.UTF_8));
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(MainScreen.helloMessage);
                        sendPending = constants[2] != 0;
                    }

                    // A null first line makes trim throw. The catch below then reports it as a
                    // connection failure.
                    String line = reader1.readLine().trim();
                    connected = line.equals(StringDecryptor.packBytesToString(
                            new byte[] {
                                    (byte) constants[0], (byte) constants[72],
                            }));
                    if (isNonZero(connected ? 1 : 0)) {
                        String tagLine = reader1.readLine();
                        // Reply layout: a tag line, a count, that many body lines, one more line,
                        // the item data line and the handshake line. A count that is not a number
                        // throws NumberFormatException into the outer catch.
                        int countLine = Integer.parseInt(reader1.readLine());
                        StringBuffer bodyBuffer = new StringBuffer();

                        int parsed = constants[0];

                        while (parsed < countLine) {
                            // Each body line gets a packed separator appended before the lines are
                            // joined, so a count of 3 yields three lines each followed by the
                            // separator.
                            bodyBuffer.append(reader1.readLine()).append(StringDecryptor
                                    .packBytesToString(
                                            new byte[] {
                                                    (byte) constants[0],
                                                    (byte) constants[9],
                                            }));
                            ++parsed;
                        }

                        String body = reader1.readLine();
                        // The three list entries are added in a fixed order: the tag, then the
                        // joined body, then the final line.
                        GameScreen3.listModel.addElement(tagLine);
                        GameScreen3.listModel.addElement(bodyBuffer.toString());
                        GameScreen3.listModel.addElement(body);
                        String itemData = reader1.readLine();
                        String handshake = reader1.readLine();
                        String[] handshakeTokens = TextSplitter.split(handshake,
                                StringDecryptor.packBytesToString(new byte[] {
                                        (byte) constants[0], (byte) constants[86],
                                }));
                        parsed = constants[0];

                        while (parsed < handshakeTokens.length) {
                            // Handshake tokens are appended to names without clearing it first, so
                            // entries from earlier successful passes stay.
                            names.addElement(handshakeTokens[parsed].trim());
                            ++parsed;
                        }

                        GameView.currentSession = null;

                        try {
                            String[] entries = TextSplitter.split(itemData,
                                    StringDecryptor.packBytesToString(new byte[] {
                                            (byte) constants[0], (byte) constants[86],
                                    }));
                            // All five MidletMain2 arrays are replaced before parsing. A failure
                            // partway leaves them at full length but only partly filled.
                            MidletMain2.names = new String[entries.length];
                            MidletMain2.labels = new String[entries.length];
                            MidletMain2.sizes = new short[entries.length];
                            MidletMain2.flags = new byte[entries.length];
                            MidletMain2.indexes = new int[entries.length];
                            parsed = constants[0];

                            while (parsed < entries.length) {
                                String entry = entries[parsed].trim();
                                // Each entry must have at least four fields: name at constants[0],
                                // label at 1, a short size at 2 and a byte flag at 3. A short
                                // entry or a bad number throws into parseError.
                                String[] fields = TextSplitter.split(entry,
                                        StringDecryptor.packBytesToString(
                                                new byte[] {
                                                        (byte) constants[0],
                                                        (byte) constants[87],
                                                }));
                                MidletMain2.names[parsed] = fields[constants[0]];
                                MidletMain2.labels[parsed] = fields[constants[2]];
                                MidletMain2.sizes[parsed] = Short
                                        .parseShort(fields[constants[3]]);
                                MidletMain2.flags[parsed] = Byte
                                        .parseByte(fields[constants[4]]);
                                // Each entry's index is its position in the received order.
                                MidletMain2.indexes[parsed] = parsed;
                                ++parsed;
                            }

                            // These steps run before finished changes. If any of them throws, the
                            // notice is shown, finished stays as it was and the loop tries again.
                            MidletMain2.saveItems();
                            RecordSync.deleteAllStores();
                            GameView.initObjects();
                            GameView.cacheStore.flush();
                            finished = constants[0] != 0;
                        } catch (Exception parseError) {
                            GameView.showNotice(StringDecryptor
                                    .packBytesToString(new byte[] {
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
                                            (byte) constants[0], (byte) constants[53] }));
                        }
                    } else {
                        // On an unexpected first line, the server's next line is shown as the
                        // notice text.
                        GameView.showNotice(reader1.readLine());
                    }
                } catch (Exception connectError) {
                    // Covers connect, read and parse failures outside the item parse. The notice
                    // is shown and the loop keeps running.
                    connectError.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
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
                            (byte) constants[0], (byte) constants[53] }));
                }
            } catch (Exception ignored) {
                // Failed attempt; try again on the next pass
                continue;
            }
        }

    }

    /**
     * Fills the 120-entry table that every other member indexes. It has to run before anything
     * reads constants, and clears sets it to null.
     */
    private static void initConstants() {
        constants = new int[120];
        constants[0] = (0xb4 ^ 0xa7) << (1 << 1) & ~((0x87 ^ 0x94) << (1 << 1));
        constants[1] = 0x54 ^ 0x4d;
        constants[2] = 1;
        constants[3] = 1 << 1;
        constants[4] = 3;
        constants[5] = 1 << (3 << 1) ^ (0xe3 ^ 0xa6);
        constants[6] = 3 << 1;
        constants[7] = (0xbb ^ 0xb2) << 1 ^ (0xd5 ^ 0xc0);
        constants[8] = 1 << 3 ^ 1;
        constants[9] = (0x2e ^ 0x5f ^ (0x5b ^ 0x46) << (1 << 1)) << 1;
        constants[10] = 8 ^ 0x5f ^ (0x61 ^ 0x76) << (1 << 1);
        constants[11] = 0x59 ^ 0x54;
        constants[12] = (0x2f ^ 0x3c ^ (0x7f ^ 0x7a) << (1 << 1)) << 1;
        constants[13] = 0x48 ^ 0x47;
        constants[14] = 0x56 ^ 0x47;
        constants[15] = (0x44 ^ 0x4d) << 1;
        constants[16] = 0x5b ^ 0x48;
        constants[17] = (1 ^ 0x2a) << (1 << 1) ^ 52 + 80 - 35 + 88;
        constants[18] = (19 + 1 - -91 + 28 ^ 1 << (0x11 ^ 0x16)) << 1;
        constants[19] = 0x4b ^ 0x5c;
        constants[20] = 1 << (1 << (1 << 1));
        constants[21] = 1 << (1 << 1);
        constants[22] = 1 << 3;
        constants[23] = 3 << (1 << 1);
        constants[24] = 0x48 ^ 0x6d;
        constants[25] = (0x75 ^ 0x78) << (1 << 1);
        constants[26] = 0xee ^ 0xa5;
        constants[27] = 1 << (3 << 1) ^ (0x1d ^ 0x34);
        constants[28] = 29 + 67 - 9 + 40;
        constants[29] = (217 + 91 - 120 + 31 ^ (5 ^ 0x22) << (1 << 1)) << 1;
        constants[30] = 120 + 7 - 90 + 128;
        constants[31] = 74 + 20 - 56 + 141 + (0x87 ^ 0xb4) - (67 + 101 - 142 + 123) + ((0xff ^ 0xc6) << 1);
        constants[32] = 99 + 113 - 122 + 41 + ((0x27 ^ 0xe) << (1 << 1))
                - ((0x4c ^ 0x7d) << (1 << 1)) + ((0xaa ^ 0x91) << 1);
        constants[33] = (0xb9 ^ 0xa4) << 3;
        constants[34] = 97 + 164 - 221 + 181 + ((0xa5 ^ 0x8e) << 1) - (0x5c ^ 5) + (0xbe ^ 0x9b);
        constants[35] = ((0xd4 ^ 0x87) << 1) + ((0x57 ^ 0x4a) << 3) - (50 + 274 - 215 + 262)
                + (104 + 81 - 83 + 27 << 1);
        constants[36] = 137 + 81 - 7 + 96;
        constants[37] = 36 + 17 - -54 + 54 << 1;
        constants[38] = 115 + 222 - 160 + 168;
        constants[39] = 117 + 177 - 222 + 113 << 1;
        constants[40] = 1 << (1 << 3);
        constants[41] = (0xa1 ^ 0x8c) << 1;
        constants[42] = (0x10 ^ 0x1f) << (1 << (1 << 1));
        constants[43] = (0x30 ^ 0x7b) << (1 << 1);
        constants[44] = (0x13 ^ 0x2e ^ 1 << (1 << (1 << 1))) << (1 << 1);
        constants[45] = (0x2f ^ 0x36) << (1 << 1);
        constants[46] = ((0x73 ^ 0x7e) << (1 << 1) ^ (0x23 ^ 0xe)) << 1;
        constants[47] = (0x24 ^ 0x2b) << 1;
        constants[48] = ((0xf ^ 0x12) << (1 << 1) ^ (0x61 ^ 0x1a)) << (1 << 1);
        constants[49] = 1 << (3 << (1 << 1));
        constants[50] = -(11 + 20 - -88 + 61);
        constants[51] = 1 << (0x22 ^ 0x2f);
        constants[52] = 1 << ((0x1c ^ 0x19) << 1);
        constants[53] = (1 ^ 0x38) << 1;
        constants[54] = ((0x4b ^ 0x58) << 3) + (407 + 433 - 613 + 460) - -(108 + 364 - 238 + 155)
                + (0xdc ^ 0x9b);
        constants[55] = 425 + 136 - 475 + 483 + (1 << 3) - -(45 + 46 - -112 + 146)
                + (190 + 122 - 309 + 378);
        constants[56] = 0x46 ^ 0x7f ^ (0x4e ^ 0x6b) << 1;
        constants[57] = (0xc4 ^ 0xc1) << (1 << 1);
        constants[58] = (0xef ^ 0xaa) + (688 + 609 - 674 + 312) - (0x3d ^ 0)
                + ((0x4a ^ 0x27) << (1 << 1));
        constants[59] = ((0x20 ^ 0x49) << 1) + ((0xaa ^ 0xa1) << 3) - (196 + 28 - 59 + 88)
                + ((0xc5 ^ 0x8e) << (1 << 1)) << (1 << 1);
        constants[60] = 34 + 141 - -13 + 105 + (106 + 267 - 247 + 311) - (471 + 35 - 342 + 461)
                + (88 + 36 - -108 + 61 << 1) << 1;
        constants[61] = (0x32 ^ 0x2f) << (1 << 1);
        constants[62] = 109 + 541 - -36 + 713;
        constants[63] = ((0xd3 ^ 0xc2) << 1) + (31 + 61 - -17 + 42) - (0x70 ^ 0x13) + (0x3b ^ 0x62)
                << 3;
        constants[64] = 813 + 1398 - 1753 + 943;
        constants[65] = (18 + 40 - -27 + 44 << (1 << 1)) + ((0xb7 ^ 0xb2) << (0x42 ^ 0x45))
                - (580 + 529 - 576 + 350) + ((0xe2 ^ 0x89) << (1 << 1)) << 1;
        constants[66] = ((0xba ^ 0x9f) << 1) + (0x59 ^ 0x24) - (0xe ^ 0x6b) + (0x6b ^ 0x42);
        constants[67] = 708 + 1348 - 949 + 352;
        constants[68] = 281 + 150 - 25 + 103 + (100 + 141 - 179 + 147 << 1) - -(125 + 118 - 71 + 16)
                + (155 + 15 - 33 + 36 << 1);
        constants[69] = ((0x42 ^ 0x6b) << 1 ^ (0x9f ^ 0xc4))
                << (1 << (1 << 1));
        constants[70] = 103 + 78 - 164 + 146;
        constants[71] = 15 + 140 - 145 + 179 ^ (0x11 ^ 0x40) << 1;
        constants[72] = 0xb ^ 0x3a;
        constants[73] = 0x90 ^ 0xbf ^ (0x25 ^ 0x22) << (1 << 1);
        constants[74] = ((0xb7 ^ 0x9c) << (1 << 1) ^ 132 + 171 - 296 + 180) << 1;
        constants[75] = 0x7a ^ 0x4f;
        constants[76] = (0x4c ^ 0x57) << 1;
        constants[77] = (0x52 ^ 1) << 1 ^ 107 + 87 - 84 + 35;
        constants[78] = (4 ^ 3) << 3;
        constants[79] = 103 + 88 - 181 + 121 ^ (0 ^ 0x5d) << 1;
        constants[80] = 3 << 3;
        constants[81] = ((0x99 ^ 0x8e) << (1 << 1) ^ (0x94 ^ 0xc5)) << 1;
        constants[82] = 0x9e ^ 0x85;
        constants[83] = (0x81 ^ 0x86) << (1 << 1);
        constants[84] = 5 ^ 0x18;
        constants[85] = (412 + 59 - 423 + 401 << 1) + (584 + 266 - 168 + 725 << 1)
                - (796 + 1892 - 1541 + 1640) + (173 + 283 - 347 + 192 << 3) << 1;
        constants[86] = (0x6a ^ 0x61) << (1 << 1);
        constants[87] = (0x4d ^ 0x3c ^ (0x75 ^ 0x6e) << (1 << 1)) << 1;
        constants[88] = (0x34 ^ 0x73 ^ (0x6e ^ 0x7b) << (1 << 1)) << (1 << 1);
        constants[89] = -(0x2c ^ 5);
        constants[90] = 1 << ((0x48 ^ 7) << 1 ^ 139 + 136 - 242 + 122);
        constants[91] = (0x26 ^ 9 ^ (0x7a ^ 0x77) << (1 << 1)) << (1 << 1);
        constants[92] = 0x25 ^ 0x4a;
        constants[93] = 131 + 72 - 177 + 197 ^ (0x6f ^ 0x30) << 1;
        constants[94] = ((0xa6 ^ 0xbb) << 1 ^ (0xb4 ^ 0xb9)) << 1;
        constants[95] = (0x7c ^ 0x71) << 3;
        constants[96] = -(0x8b ^ 0x94);
        constants[97] = (0xa3 ^ 0xac) << (1 << 1) ^ (0x8f ^ 0x92);
        constants[98] = 0x41 ^ 0x22;
        constants[99] = (0x2c ^ 0x3d) << 1;
        constants[100] = (0x76 ^ 0x63) << 1 ^ (0x7b ^ 0x72);
        constants[101] = (29 + 121 - 40 + 43 ^ (0x8b ^ 0x82) << (1 << (1 << 1)))
                << (1 << 1);
        constants[102] = (3 << (1 << 1) ^ (5 ^ 0x1a)) << 1;
        constants[103] = 0x20 ^ 0x6d ^ (0x1b ^ 0x2e) << 1;
        constants[104] = (0xab ^ 0xae) << 3;
        constants[105] = (0x1e ^ 0x15) << (1 << 1) ^ (0xaa ^ 0xaf);
        constants[106] = (0x38 ^ 0xd) << (1 << 1) ^ 62 + 134 - 151 + 132;
        constants[107] = ((0x78 ^ 0x75) << 1 ^ (0x38 ^ 0x37)) << 1;
        constants[108] = 0xeb ^ 0xc0;
        constants[109] = 0x85 ^ 0xa8;
        constants[110] = ((0x16 ^ 3) << 1 ^ (0x44 ^ 0x55)) << 1;
        constants[111] = 0x7b ^ 0x54;
        constants[112] = 3 << (1 << (1 << 1));
        constants[113] = -(1 << (0x6b ^ 0x6c) ^ (0x28 ^ 0xb) << (1 << 1));
        constants[114] = (0xb5 ^ 0xae) << 3 ^ 30 + 184 - 84 + 61;
        constants[115] = -(0x44 ^ 0x79);
        constants[116] = 0xa8 ^ 0xc3;
        constants[117] = -(0x51 ^ 0x10);
        constants[118] = -(0xbd ^ 0x92);
        constants[119] = -((0x19 ^ 0x10) << (1 << 1) ^ 1);
    }

    /**
     * Null check used wherever target or a trail sprite may be missing.
     */
    private static boolean isPresent(Object o) {
        return o != null;
    }

    /**
     * Used with booleans converted to 1 or 0, and with mode.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets every static field to its default or null. cinitclone must run again before any shot
     * ticks or draws, since tick and handleMessage dereference projectiles and the tables.
     */
    public static void clears() {
        shotLevel = 0;
        projectiles = null;
        drawAngle = 0;
        spriteTable = null;
        angleTable = null;
        headingTable = null;
        finished = false;
        connected = false;
        names = null;
        sendPending = false;
        constants = null;
    }

    static {
        // Registration comes before the tables are built. cinitclone then builds them during class
        // initialization, before any spawn can queue a shot.
        Static.regClass(122);
        cinitclone();
    }
}
