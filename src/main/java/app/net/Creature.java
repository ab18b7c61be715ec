/*
 * Runs one tick of a creature's behaviour as a state machine selected by mode2. It reads per-pose
 * data from the static frames table at index clipIndex (images, payload, rows, versionByte,
 * statusByte), and every state code, threshold and tuning number from the static constants table.
 * update() first checks that frame data exists for the current pose. It then delivers any pending
 * hit, forces the death state when health runs out and runs the branch for the current state:
 * falling, waiting, attacking, rising, dropping and others. Finally it calls postUpdate, removes
 * dead ready creatures from Scene.entities and reports the resulting state through applyState. The
 * private counters mode, jumpCounter, frameIndex and cooldown carry per-state progress between
 * ticks, so a branch that changes mode2 usually resets some of them.
 */
package app.net;

/**
 * Holds per-creature position, home point, state counters and attack target. The statics frames,
 * focus, nextSpawnTime and constants are shared by every instance, so changing one of them affects
 * every creature at once.
 */
public final class Creature extends Entity {
    /**
     * Table indexed by clipIndex; update reads images, payload, rows, versionByte and statusByte
     * from the entry. A null entry at the current clipIndex stops the whole update at the first
     * guard.
     */
    public static CreatureType[] frames;
    /**
     * Once update gets past its guards, health at or below zero switches to state constants[4]
     * unless kind equals constants[54]. When the falling state's off-map reset runs, health is
     * refilled from the type's maxHealth.
     */
    public int health;
    public int direction2;
    /**
     * Horizontal position. It is compared with Scene's left and right map bounds scaled by
     * constants[25], moved by drift in the falling state and eased toward targetX when returning
     * home.
     */
    public int posX;
    /**
     * Vertical position. The falling and dropping states add the speed held in mode to it. It is
     * compared with the scaled bottom map bound.
     */
    public int posY;
    /**
     * Pose index into frames[clipIndex].images. The guard checks its bounds only for creatures
     * without active5, so values written by the active5 paths are not range-checked here.
     */
    private int animFrame;
    /**
     * Facing. It starts at constants[4], and the attack approach sets it to constants[4] when the
     * aim lies to the right and to constants[54] otherwise. Projectile spawn points and a mirrored
     * effect use it as an offset factor or argument.
     */
    public int direction = Creature.constants[4];
    private int dirY = Creature.constants[4];
    /**
     * State code dispatched by the switch in update. Assignments use constants entries, while the
     * case labels are literal numbers.
     */
    public int mode2;
    /**
     * Per-state counter whose meaning depends on the state. It is the vertical speed in the
     * falling and dropping states and a tick count in the waiting and rising states. In the attack
     * state it is the phase: 0 means approach, and constants[4] means return home.
     */
    private int mode;
    /**
     * In the falling state this is the horizontal drift added to posX each tick. In the attack
     * approach it counts ticks, and past constants[13] the strike is forced. Arriving home resets
     * it.
     */
    private int jumpCounter;
    /**
     * Debounce for ground bounces in the falling state. No new bounce is allowed until it has
     * counted down to zero.
     */
    private int cooldown;
    /**
     * Home x: the return phase eases toward it, and statusByte leashes the approach around it.
     */
    public int targetX;
    /**
     * Home y: the return phase eases toward it, and the dropping state stops and clamps at it. The
     * ground-level effects of one attack type are placed relative to it.
     */
    public int targetY;
    /**
     * Horizontal spawn offset: effect and muzzle points are shifted by active2 divided by
     * constants[5] toward the target's side.
     */
    public int active2;
    /**
     * Used as height divided by constants[5] to raise effect spawn points above posY.
     */
    public int height;
    /**
     * Reset to constants[1] by most states and by the off-map reset; no shown branch reads it.
     */
    private int pauseTimer;
    /**
     * Staggers timings: the waiting and rising states add kind modulo a constant to their
     * durations. Kind constants[54] is exempt from the forced death state.
     */
    public short kind;
    /**
     * Cleared in the falling state; no shown branch reads it.
     */
    public boolean blocked;
    /**
     * Cleared in the falling state. While it is set, easing home and the vertical chase in the
     * attack approach are skipped.
     */
    public boolean active3;
    /**
     * Cleared in the falling state; no shown branch reads it.
     */
    public boolean active4;
    /**
     * Cleared in the falling state. It blocks easing home in the return phase.
     */
    public boolean blocked2;
    /**
     * Cleared in the falling state. It blocks easing home in the return phase.
     */
    public boolean stunned;
    /**
     * Checked before the state step: the step runs when inventory is non-null or the pose's
     * statusByte is zero.
     */
    private Inventory inventory = new Inventory();
    /**
     * Index into frames. It also selects fixed pose numbers through long comparison chains against
     * constants entries, where the first matching test wins.
     */
    public int clipIndex;
    /**
     * Player receiving this creature's hits. It is also the aim point when targetKind is 0, and it
     * is cleared after a pending hit is delivered at the top of update.
     */
    private Player target;
    /**
     * Aim point when targetKind equals constants[4]: x and y are read, and reached is set when the
     * creature gets close.
     */
    private ServerLink cursor;
    /**
     * Passed unchanged to takeHit and Projectile.spawn with every hit this creature deals.
     */
    public int delay;
    /**
     * Passed unchanged to takeHit and Projectile.spawn together with delay.
     */
    public int mouseY;
    /**
     * Selects the aim source: 0 means the target player, constants[4] means the cursor. Any other
     * value leaves the aim at constants[1] on both axes and deals no hit.
     */
    private int targetKind;
    /**
     * Passed to projectiles fired by active5 creatures. At removal, a positive value also triggers
     * Spawner.release.
     */
    public short anchorX;
    /**
     * Passed to projectiles fired by creatures without active5.
     */
    public short anchorY;
    /**
     * Switches many branches to their variant: payload and rows animations, melee hits, per-type
     * ranged effects and skipped image bounds checks.
     */
    public boolean active5;
    /**
     * Start time for the timeout of the two clip indexes that skip falling physics. More than 1200
     * ms after it, they leave the falling state.
     */
    private long lastTime = 0L;
    /**
     * Position inside a payload array or a row of rows. Each advance is followed by a wrap back to
     * constants[1] before it is used as an index.
     */
    private int frameIndex = Creature.constants[1];
    /**
     * When set, this player's level chooses the drift rule in the falling state. When null, the
     * local player's level is used.
     */
    public static Player focus;
    /**
     * Shared offset added to deadline: the waiting state is left only once the current time
     * reaches deadline plus this value.
     */
    private static long nextSpawnTime;
    /**
     * With health at or below zero, this lets update remove the creature from the scene.
     */
    private boolean ready;
    /**
     * Marks a pending hit. Starts as constants[4] != 0; when set and the state is not
     * constants[3], the top of update delivers the hit and resets it from constants[1].
     */
    public boolean visible = Creature.constants[4] != 0;
    /**
     * Per-creature time that, together with nextSpawnTime, gates leaving the waiting state.
     */
    private long deadline;
    /**
     * When non-null, the attack state calls followLeader instead of running its own logic.
     */
    private Creature parent;
    /**
     * When non-null, the attack state calls followLeader, just as for parent.
     */
    private Player goal;
    /**
     * A negative value runs the attack state's own approach and return logic; otherwise
     * updateOffset handles the tick.
     */
    private short offsetX;
    private static byte[][] hitMasks;
    /**
     * Source of every state code, threshold, offset and effect id used in update. Indexes are
     * referenced directly, so reordering entries changes behaviour across all states.
     */
    private static int[] constants;

    /**
     * Advances this creature by one tick in a fixed order: guard on frame data, pending-hit
     * delivery, forced death state, state branch, postUpdate, removal and applyState. The falling
     * state's off-map reset returns early and skips the last three steps.
     */
    public final void update() {
        int canUpdate;
        // canUpdate takes constants[4] only when the frames entry and its images array exist, the
        // pose is within that array and non-null (these two checks apply only without active5),
        // and mode2 is nonzero. Every other case takes constants[1], and the body runs only if the
        // chosen value is nonzero. The tests are ordered so each one dereferences only what the
        // previous one proved non-null.
        if (frames[clipIndex] == null) {
            canUpdate = constants[1];
        } else if (frames[clipIndex].images == null) {
            canUpdate = constants[1];
        } else if (!active5 && animFrame >= frames[clipIndex].images.length) {
            canUpdate = constants[1];
        } else if (!active5 && frames[clipIndex].images[animFrame] == null) {
            canUpdate = constants[1];
        } else if (mode2 != 0) {
            canUpdate = constants[4];
        } else {
            canUpdate = constants[1];
        }
        if (canUpdate != 0) {
            // Without a target, clip indexes constants[55], [56] and [57] are moved to state
            // constants[8] before dispatch, so the switch on this same tick already sees the new
            // state.
            if (target == null
                    && (clipIndex == constants[55] || clipIndex == constants[56] || clipIndex == constants[57])) {
                mode2 = constants[8];
            }
            // Gate for the whole state step. When inventory is null and statusByte is nonzero,
            // nothing below runs, including postUpdate and applyState.
            if (inventory != null || frames[clipIndex].statusByte == 0) {
                // A hit marked pending by visible is delivered once the creature is in any state
                // other than constants[3]. The creature's delay, mouseY, active5 and its type's
                // attackType are passed along.
                if (mode2 != constants[3] && visible) {
                    if (target != null) {
                        target.takeHit(delay, mouseY, active5, getType().attackType);
                        // Clearing target after delivery stops the same hit from being applied
                        // again; visible is reset even when no target existed.
                        target = null;
                    }
                    visible = constants[1] != 0;
                }
                // Checked on every pass, so as long as health stays at or below zero the switch
                // always dispatches state constants[4], whatever state was set before.
                if (health <= 0 && kind != constants[54]) {
                    mode2 = constants[4];
                }
                // Assignments elsewhere use constants entries, so a state code reaches a branch
                // only if its value equals one of these literal labels. Any other value runs the
                // default, which does nothing before the post-switch steps.
                switch (mode2) {
                    case 1:
                        // Every tick of the fall resets blocked, active3, active4, blocked2 and
                        // stunned from constants[1], so these flags cannot stay set while falling.
                        blocked = constants[1] != 0;
                        active3 = constants[1] != 0;
                        active4 = constants[1] != 0;
                        blocked2 = constants[1] != 0;
                        stunned = constants[1] != 0;
                        // Clip indexes constants[63] and [64] skip the fall physics. They only
                        // wait until more than 1200 ms have passed since lastTime and then return
                        // to state constants[1].
                        if (clipIndex != constants[63] && clipIndex != constants[64]) {
                            // fall with growing speed while drifting sideways
                            mode += constants[4];
                            // mode is the vertical speed: it grows by constants[4] before being
                            // added, so each tick falls further than the last until a bounce
                            // replaces the speed.
                            posY += mode;
                            // The level of the focus player, or of the local player when no focus
                            // is set, chooses how drift changes. Above level constants[65], every
                            // constants[10] ticks, drift above constants[4] gains constants[6] and
                            // drift below constants[54] loses constants[6]. Otherwise, every
                            // constants[5] ticks, drift above constants[4] loses constants[4] and
                            // drift below constants[54] gains constants[4].
                            if (focus != null) {
                                if (focus.profile != null) {
                                    if (focus.profile.stats.level > constants[65]) {
                                        if (Game.tick % constants[10] == 0) {
                                            if (jumpCounter > constants[4]) {
                                                jumpCounter += constants[6];
                                            } else if (jumpCounter < constants[54]) {
                                                jumpCounter -= constants[6];
                                            }
                                        }
                                    } else if (Game.tick % constants[5] == 0) {
                                        if (jumpCounter > constants[4]) {
                                            jumpCounter -= constants[4];
                                        } else if (jumpCounter < constants[54]) {
                                            jumpCounter += constants[4];
                                        }
                                    }
                                }
                            } else if (Player.getLocal() != null && Player.getLocal().profile != null) {
                                if (Player.getLocal().profile.stats.level > constants[65]) {
                                    if (Game.tick % constants[10] == 0) {
                                        if (jumpCounter > constants[4]) {
                                            jumpCounter += constants[6];
                                        } else if (jumpCounter < constants[54]) {
                                            jumpCounter -= constants[6];
                                        }
                                    }
                                } else if (Game.tick % constants[5] == 0) {
                                    if (jumpCounter > constants[4]) {
                                        jumpCounter -= constants[4];
                                    } else if (jumpCounter < constants[54]) {
                                        jumpCounter += constants[4];
                                    }
                                }
                            }
                            // Drift is applied after adjustment, so a new value moves the creature
                            // on this same tick.
                            posX += jumpCounter;
                            int frame;
                            // The falling pose comes from fixed groups of clip indexes. The first
                            // group that contains the clip wins, so an index listed in several
                            // groups takes the earliest. Clips in no group use constants[11] with
                            // active5 and constants[5] without.
                            if (clipIndex != constants[66] && clipIndex != constants[67]) {
                                if (clipIndex != constants[55] && clipIndex != constants[68]
                                        && clipIndex != constants[58] && clipIndex != constants[56]
                                        && clipIndex != constants[69] && clipIndex != constants[70]) {
                                    if (clipIndex != constants[71] && clipIndex != constants[72]
                                            && clipIndex != constants[73] && clipIndex != constants[74]
                                            && clipIndex != constants[75] && clipIndex != constants[76]
                                            && clipIndex != constants[77]) {
                                        if (clipIndex != constants[78] && clipIndex != constants[79]) {
                                            if (clipIndex == constants[57]) {
                                                frame = constants[8];
                                            } else if (clipIndex != constants[80] && clipIndex != constants[81]
                                                    && clipIndex != constants[82] && clipIndex != constants[83]
                                                    && clipIndex != constants[84] && clipIndex != constants[85]
                                                    && clipIndex != constants[86]) {
                                                if (clipIndex == constants[87]) {
                                                    frame = constants[10];
                                                } else if (clipIndex == constants[88]) {
                                                    frame = constants[6];
                                                } else if (clipIndex == constants[89]) {
                                                    frame = constants[11];
                                                } else if (active5) {
                                                    frame = constants[11];
                                                } else {
                                                    frame = constants[5];
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[2];
                                    }
                                } else {
                                    frame = constants[9];
                                }
                            } else {
                                frame = constants[7];
                            }
                            // Overwritten on every tick of the fall, so any pose set by a previous
                            // state does not survive.
                            animFrame = frame;
                            // Map bounds are scaled by constants[25] before comparison. Only the
                            // bottom, left and right edges are tested, so a creature above the top
                            // edge is not reset.
                            if (posY > Scene.mapBottom * constants[25] || posX < Scene.mapLeft * constants[25]
                                    || posX > Scene.mapRight * constants[25]) {
                                // left the map: reset for respawn
                                mode = constants[1];
                                jumpCounter = constants[1];
                                posX = posY = constants[1];
                                // Reset refills health from the type's maxHealth and returns to
                                // state constants[1], with both speed and drift zeroed. The return
                                // skips postUpdate, the removal check and applyState for this
                                // tick.
                                health = getType().maxHealth;
                                mode2 = constants[1];
                                // Clip indexes below constants[55] rest on pose constants[1];
                                // higher ones take restFrame of the current tick.
                                if (clipIndex < constants[55]) {
                                    animFrame = constants[1];
                                } else {
                                    animFrame = restFrame(Game.tick);
                                }
                                pauseTimer = constants[1];
                                return;
                            }
                            // A bounce needs a zero cooldown and tile flags that contain every bit
                            // of constants[5]. The cooldown of constants[17] ticks keeps the
                            // creature from bouncing again on following ticks while it is still
                            // inside the same solid tile.
                            if (cooldown == 0 && (TileMap.flagsAt(posX, posY) & constants[5]) == constants[5]) {
                                // bounce off the ground
                                int bounce;
                                // Speeds above constants[2] are replaced by the fixed value
                                // constants[90]; smaller speeds are mirrored. For example,
                                // mirroring turns a speed of 3 into -3, and the next tick first
                                // adds constants[4] to it and then moves posY by the sum.
                                if (mode > constants[2]) {
                                    bounce = constants[90];
                                } else {
                                    bounce = -mode;
                                }
                                mode = bounce;
                                cooldown = constants[17];
                            }
                            // The countdown runs after the bounce test, so a cooldown set on this
                            // tick already drops once before the next tick.
                            if (cooldown > 0) {
                                cooldown -= constants[4];
                            }
                        } else if (System.currentTimeMillis() - lastTime > 1200L) {
                            mode2 = constants[1];
                        }
                        break;
                    // Waiting state: mode counts ticks. The state is left for constants[6] once
                    // the kind-dependent wait is over and the shared deadline has passed.
                    case 2:
                        pauseTimer = constants[1];
                        // active5 creatures with clip above constants[67] loop their payload
                        // sequence. With a null payload nothing happens, so mode stops counting
                        // and this branch never leaves the state.
                        if (active5 && clipIndex > constants[67]) {
                            if (frames[clipIndex].payload != null) {
                                mode += constants[4];
                                if (Game.tick % constants[5] == 0) {
                                    // frameIndex advances every constants[5] ticks and is wrapped
                                    // before the read below, so the payload index stays within the
                                    // array.
                                    frameIndex += constants[4];
                                }
                                if (frameIndex >= frames[clipIndex].payload.length) {
                                    frameIndex = constants[1];
                                }
                                animFrame = frames[clipIndex].payload[frameIndex];
                                // The wait must exceed constants[11] plus kind modulo
                                // constants[11]. For example, if kind modulo constants[11] is 3,
                                // mode has to pass constants[11] + 3. Java's % keeps the sign of
                                // kind, so a negative kind shortens the wait. The current time
                                // must also be at least deadline plus nextSpawnTime.
                                if (mode > constants[11] + kind % constants[11]
                                        && System.currentTimeMillis() - (deadline + nextSpawnTime) >= 0L) {
                                    mode2 = constants[6];
                                    mode = constants[1];
                                }
                            }
                        } else {
                            // versionByte picks the movement type. Values 0 to 3 use the fixed
                            // pose table below, and 4 and 5 use a two-frame cycle, walkFrame or
                            // payload. Any other value changes neither animFrame nor mode, so
                            // nothing in this branch leaves the state.
                            byte moveType = frames[clipIndex].versionByte;
                            if (moveType != 0 && moveType != 1 && moveType != 2 && moveType != 3) {
                                if (moveType == 4 || moveType == 5) {
                                    if (!active5) {
                                        if (clipIndex < constants[55]) {
                                            int frame;
                                            // When tick modulo constants[2] exceeds constants[4]
                                            // the pose is constants[1], otherwise constants[4],
                                            // which gives a tick-driven two-pose cycle.
                                            if (Game.tick % constants[2] > constants[4]) {
                                                frame = constants[1];
                                            } else {
                                                frame = constants[4];
                                            }
                                            animFrame = frame;
                                        } else {
                                            animFrame = walkFrame(Game.tick);
                                        }
                                    } else {
                                        // active5 creatures of types 4 and 5 show the current
                                        // payload entry without advancing frameIndex.
                                        animFrame = frames[clipIndex].payload[frameIndex];
                                    }
                                    // Types 4 and 5 leave after more than kind modulo constants[3]
                                    // ticks, with no deadline check, unlike the other movement
                                    // types.
                                    mode += constants[4];
                                    if (mode > kind % constants[3]) {
                                        mode2 = constants[6];
                                    }
                                }
                            } else {
                                // Fixed poses by clip index for movement types 0 to 3; clips in no
                                // listed group take constants[1], except clip constants[89], which
                                // takes constants[2].
                                if (clipIndex != constants[66] && clipIndex != constants[67]) {
                                    if (clipIndex != constants[78] && clipIndex != constants[57]
                                            && clipIndex != constants[68] && clipIndex != constants[58]
                                            && clipIndex != constants[56] && clipIndex != constants[69]
                                            && clipIndex != constants[72] && clipIndex != constants[73]
                                            && clipIndex != constants[79] && clipIndex != constants[74]) {
                                        if (clipIndex != constants[55] && clipIndex != constants[56]) {
                                            if (clipIndex == constants[89]) {
                                                animFrame = constants[2];
                                            } else {
                                                int kindIndex = clipIndex;
                                                int frameStep = constants[4];
                                                animFrame = constants[1];
                                            }
                                        } else {
                                            animFrame = constants[7];
                                        }
                                    } else {
                                        animFrame = constants[4];
                                    }
                                } else {
                                    animFrame = constants[4];
                                }
                                // Same wait-and-deadline rule as the payload branch, but mode is
                                // not reset when leaving here, so the next state starts with the
                                // count this state reached.
                                mode += constants[4];
                                if (mode > constants[11] + kind % constants[11]
                                        && System.currentTimeMillis() - (deadline + nextSpawnTime) >= 0L) {
                                    mode2 = constants[6];
                                }
                                // For active5 creatures the pose chosen above is replaced by a
                                // cycle between constants[1] and constants[4] based on tick modulo
                                // constants[91].
                                if (active5) {
                                    int frame;
                                    if (Game.tick % constants[91] > constants[4]) {
                                        frame = constants[1];
                                    } else {
                                        frame = constants[4];
                                    }
                                    animFrame = frame;
                                }
                            }
                        }
                        break;
                    // Attack state with two phases held in mode: 0 approaches and strikes, and
                    // constants[4] eases back to targetX/targetY. With a parent or goal,
                    // followLeader handles the tick instead; with a non-negative offsetX,
                    // updateOffset does.
                    case 3:
                        if (parent == null && goal == null) {
                            if (offsetX < 0) {
                                // active5 creatures with clip above constants[67] and a rows table
                                // only animate here and call no takeHit. They play row
                                // constants[4] while the aim is far on both axes and row
                                // constants[1] otherwise, and they switch to the return phase when
                                // the row runs out.
                                if (active5 && clipIndex > constants[67]) {
                                    if (frames[clipIndex].rows != null) {
                                        if (mode == 0) {
                                            int aimX = constants[1];
                                            int aimY = constants[1];
                                            // targetKind 0 aims at the target player and
                                            // constants[4] at the cursor. Other values keep the
                                            // aim at constants[1], measured against the creature's
                                            // own position.
                                            if (targetKind == 0) {
                                                aimX = target.posX;
                                                aimY = target.posY;
                                            } else if (targetKind == constants[4]) {
                                                aimX = cursor.x;
                                                aimY = cursor.y;
                                            }
                                            if (Game.tick % constants[5] == 0) {
                                                frameIndex += constants[4];
                                            }
                                            // Far means at least constants[49] horizontally and at
                                            // least constants[11] vertically; being near on either
                                            // axis selects the other row.
                                            if (MathUtil.abs(aimX - posX) >= constants[49]
                                                    && MathUtil.abs(aimY - posY) >= constants[11]) {
                                                // Running past the row's end ends the approach: the
                                                // phase flips to return and frameIndex rewinds
                                                // before the read, so the index stays in range.
                                                if (frameIndex >= frames[clipIndex].rows[constants[4]].length) {
                                                    mode = constants[4];
                                                    frameIndex = constants[1];
                                                }
                                                animFrame = frames[clipIndex].rows[constants[4]][frameIndex];
                                            } else {
                                                if (frameIndex >= frames[clipIndex].rows[constants[1]].length) {
                                                    mode = constants[4];
                                                    frameIndex = constants[1];
                                                }
                                                animFrame = frames[clipIndex].rows[constants[1]][frameIndex];
                                            }
                                        } else if (mode == constants[4]) {
                                            // ease back to the home position
                                            if (frames[clipIndex].versionByte != 0 && !active3 && !blocked2 && !stunned) {
                                                // Each tick moves the gap divided by constants[2],
                                                // and Java integer division truncates toward zero.
                                                // For example, a gap of 10 divided by 4 steps 2,
                                                // while a gap of 3 divided by 4 steps 0. Arrival is
                                                // therefore tested against a tolerance rather than
                                                // exact equality. Movement is skipped for
                                                // versionByte 0 and while active3, blocked2 or
                                                // stunned is set.
                                                posX += (targetX - posX) / constants[2];
                                                posY += (targetY - posY) / constants[2];
                                            }
                                            // Within constants[6] of home on both axes, the
                                            // creature enters state constants[5], and frameIndex,
                                            // mode and jumpCounter are reset for the next attack.
                                            if (MathUtil.abs(targetX - posX) < constants[6]
                                                    && MathUtil.abs(targetY - posY) < constants[6]) {
                                                mode2 = constants[5];
                                                frameIndex = constants[1];
                                                mode = constants[1];
                                                jumpCounter = constants[1];
                                            }
                                        }
                                    }
                                } else {
                                    // Base approach pose from fixed groups of clip indexes; the
                                    // first matching group wins. This pose may be replaced below
                                    // by an attack pose or by a rows frame.
                                    int frame;
                                    if (clipIndex != constants[66] && clipIndex != constants[67]) {
                                        if (clipIndex != constants[68] && clipIndex != constants[58]
                                                && clipIndex != constants[56]) {
                                            if (clipIndex == constants[57]) {
                                                frame = constants[9];
                                            } else if (clipIndex != constants[69] && clipIndex != constants[72]
                                                    && clipIndex != constants[73] && clipIndex != constants[79]
                                                    && clipIndex != constants[78] && clipIndex != constants[75]
                                                    && clipIndex != constants[76] && clipIndex != constants[77]
                                                    && clipIndex != constants[59]) {
                                                if (clipIndex == constants[88]) {
                                                    frame = constants[2];
                                                } else if (clipIndex != constants[87] && clipIndex != constants[55]
                                                        && clipIndex != constants[57] && clipIndex != constants[68]
                                                        && clipIndex != constants[56] && clipIndex != constants[89]) {
                                                    // Clips in no group get a tick-driven cycle. When
                                                    // tick modulo constants[2] exceeds constants[4], the
                                                    // pose is constants[3] for versionByte constants[6]
                                                    // and constants[1] otherwise; the other ticks take
                                                    // constants[4].
                                                    int blink;
                                                    if (Game.tick % constants[2] > constants[4]) {
                                                        if (frames[clipIndex].versionByte == constants[6]) {
                                                            blink = constants[3];
                                                        } else {
                                                            blink = constants[1];
                                                        }
                                                    } else {
                                                        blink = constants[4];
                                                    }
                                                    frame = blink;
                                                } else {
                                                    frame = attackFrame(Game.tick);
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[7];
                                    }
                                    animFrame = frame;
                                    // Approach phase: the aim point is recomputed every tick, so
                                    // the creature follows a target that moves.
                                    if (mode == 0) {
                                        int aimX = constants[1];
                                        int aimY = constants[1];
                                        if (targetKind == 0) {
                                            aimX = target.posX;
                                            aimY = target.posY;
                                        } else if (targetKind == constants[4]) {
                                            aimX = cursor.x;
                                            aimY = cursor.y;
                                        }
                                        // Being close horizontally, or having a pose with
                                        // versionByte 0, switches to an attack pose chosen by clip
                                        // index. Poses constants[3], [7] and [9] then count as the
                                        // strike in the check further down.
                                        if (MathUtil.abs(aimX - posX) < constants[25]
                                                || MathUtil.abs(aimX - posX) < constants[6]
                                                || frames[clipIndex].versionByte == 0) {
                                            int attackPose;
                                            if (clipIndex != constants[55] && clipIndex != constants[68]
                                                    && clipIndex != constants[58] && clipIndex != constants[56]) {
                                                if (clipIndex == constants[57]) {
                                                    attackPose = constants[9];
                                                } else if (clipIndex != constants[69] && clipIndex != constants[72]
                                                        && clipIndex != constants[73] && clipIndex != constants[79]
                                                        && clipIndex != constants[78] && clipIndex != constants[59]) {
                                                    if (clipIndex == constants[87] || clipIndex == constants[55]
                                                            || clipIndex == constants[56] || clipIndex == constants[89]) {
                                                        attackPose = attackFrame(Game.tick);
                                                    } else if (frames[clipIndex].images.length == constants[3]) {
                                                        attackPose = constants[1];
                                                    } else {
                                                        attackPose = constants[3];
                                                    }
                                                } else {
                                                    attackPose = constants[3];
                                                }
                                            } else {
                                                attackPose = constants[7];
                                            }
                                            animFrame = attackPose;
                                        }
                                        // active5 creatures within constants[49] or constants[11]
                                        // horizontally, or with versionByte 0, get the same
                                        // image-count pose choice, overriding the clip-based
                                        // attack pose.
                                        if (active5 && (MathUtil.abs(aimX - posX) < constants[49]
                                                || MathUtil.abs(aimX - posX) < constants[11]
                                                || frames[clipIndex].versionByte == 0)) {
                                            int attackPose;
                                            if (frames[clipIndex].images.length == constants[3]) {
                                                attackPose = constants[1];
                                            } else {
                                                attackPose = constants[3];
                                            }
                                            animFrame = attackPose;
                                        }
                                        // active5 creatures then advance frameIndex every tick and
                                        // take the pose from row constants[4] or constants[1] by
                                        // the far-on-both-axes test. This replaces both poses
                                        // chosen above and wraps the index before reading.
                                        if (active5) {
                                            frameIndex += constants[4];
                                            if (MathUtil.abs(aimX - posX) >= constants[49]
                                                    && MathUtil.abs(aimY - posY) >= constants[11]) {
                                                if (frameIndex >= frames[clipIndex].rows[constants[4]].length) {
                                                    frameIndex = constants[1];
                                                }
                                                animFrame = frames[clipIndex].rows[constants[4]][frameIndex];
                                            } else {
                                                if (frameIndex >= frames[clipIndex].rows[constants[1]].length) {
                                                    frameIndex = constants[1];
                                                }
                                                animFrame = frames[clipIndex].rows[constants[1]][frameIndex];
                                            }
                                        }
                                        // Reaching one of these strike poses sets the phase to
                                        // return. That both fires the hit check below on this tick
                                        // and sends the next tick into the return branch.
                                        if (animFrame == constants[3] || animFrame == constants[7]
                                                || animFrame == constants[9]) {
                                            mode = constants[4];
                                        }
                                        if (frames[clipIndex].versionByte != 0 && !active3 && blocked2 && stunned) {
                                            posX += (aimX - posX) / constants[3];
                                        }
                                        // statusByte leashes the approach: once posX is more than
                                        // statusByte away from targetX on either side, the strike
                                        // is forced instead of chasing further.
                                        if (posX > targetX + frames[clipIndex].statusByte) {
                                            mode = constants[4];
                                        }
                                        if (posX < targetX - frames[clipIndex].statusByte) {
                                            mode = constants[4];
                                        }
                                        // Types with versionByte constants[2] or constants[6] also
                                        // close the vertical gap by the gap divided by
                                        // constants[21] each tick, unless active3 is set.
                                        if ((frames[clipIndex].versionByte == constants[2]
                                                || frames[clipIndex].versionByte == constants[6]) && !active3) {
                                            posY += (aimY - posY) / constants[21];
                                        }
                                        // Counts approach ticks. Past constants[13] the strike
                                        // condition below holds, so an unreachable aim still ends
                                        // the approach.
                                        jumpCounter += constants[4];
                                        // Since && binds tighter than ||, the strike fires when
                                        // any one of these holds. For active5, within
                                        // constants[49] horizontally and constants[16] vertically.
                                        // Otherwise, within constants[13] on both axes. It also
                                        // fires on timeout, when mode is already in the return
                                        // phase, or for attack types constants[92] and [93] when
                                        // frameIndex sits constants[5] before the end of row
                                        // constants[1].
                                        if (active5 && MathUtil.abs(aimX - posX) < constants[49]
                                                && MathUtil.abs(aimY - posY) < constants[16]
                                                || MathUtil.abs(aimX - posX) < constants[13]
                                                && MathUtil.abs(aimY - posY) < constants[13]
                                                || jumpCounter > constants[13]
                                                || mode == constants[4]
                                                || frames != null && frames[clipIndex].rows != null
                                                && frameIndex == frames[clipIndex].rows[constants[1]].length - constants[5]
                                                && (getType().attackType == constants[92]
                                                || getType().attackType == constants[93])) {
                                            // the attack lands
                                            mode = constants[4];
                                            // For a player target, distance decides the outcome.
                                            // active5 creatures within the melee box hit at once
                                            // and spawn a melee effect. Otherwise, an aim far on
                                            // either axis gets a ranged effect or projectile. In
                                            // between, the hit is applied with no effect.
                                            if (targetKind == 0) {
                                                if (active5 && MathUtil.abs(aimX - posX) < constants[49]
                                                        && MathUtil.abs(aimY - posY) < constants[16]) {
                                                    target.takeHit(delay, mouseY, active5, getType().attackType);
                                                    // Set from constants[1], the same value the
                                                    // pending-hit check stores after it delivers, so the
                                                    // top of update will not deliver this hit again.
                                                    visible = constants[1] != 0;
                                                    // Melee effects by attackType. Effects spawned at
                                                    // the creature are mirrored by the extra byte
                                                    // constants[54] when the target is not to the right.
                                                    // Types with no matching branch have already been
                                                    // hit above and spawn nothing.
                                                    if (getType().attackType == constants[67]) {
                                                        if (target.posX > posX) {
                                                            Effects.spawn(constants[94], posX, posY, constants[4]);
                                                        } else {
                                                            Effects.spawn(constants[94], posX, posY, constants[4],
                                                                    (byte) constants[54]);
                                                        }
                                                    } else if (getType().attackType == constants[66]) {
                                                        if (target.posX > posX) {
                                                            Effects.spawn(constants[95], posX, posY, constants[4]);
                                                        } else {
                                                            Effects.spawn(constants[95], posX, posY, constants[4],
                                                                    (byte) constants[54]);
                                                        }
                                                    } else if (getType().attackType == constants[96]) {
                                                        Effects.spawn(constants[97], target, constants[3]);
                                                    } else if (getType().attackType == constants[98]) {
                                                        // Screen feedback through Scene.playerHit is given
                                                        // only when the local player is the one hit.
                                                        if (target == Player.getLocal()) {
                                                            Scene.playerHit = constants[4];
                                                        }
                                                        Scene.hitTimer = constants[1];
                                                        // Three effects: at target.posX and constants[41] to
                                                        // each side, at the creature's home height targetY
                                                        // plus the map's groundOffset rather than at the
                                                        // target's position.
                                                        Effects.spawn(constants[99], target.posX,
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                        Effects.spawn(constants[99], target.posX - constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                        Effects.spawn(constants[99], target.posX + constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                    } else if (getType().attackType == constants[100]) {
                                                        if (target == Player.getLocal()) {
                                                            Scene.playerHit = constants[4];
                                                            Scene.hitTimer = constants[1];
                                                        }
                                                        if (target.posX > posX) {
                                                            Effects.spawn(constants[101], posX,
                                                                    posY - height / constants[5] + constants[6],
                                                                    constants[4]);
                                                        } else {
                                                            Effects.spawn(constants[102], posX,
                                                                    posY - height / constants[5] + constants[6],
                                                                    constants[4]);
                                                        }
                                                        Effects.spawn(constants[103], target.posX,
                                                                target.posY - target.height / constants[5], constants[5]);
                                                        Effects.spawn(constants[103], target.posX - constants[41],
                                                                target.posY - target.height / constants[5], constants[5]);
                                                        Effects.spawn(constants[103], target.posX + constants[41],
                                                                target.posY - target.height / constants[5], constants[5]);
                                                    } else if (getType().attackType == constants[104]) {
                                                        if (target.posX > posX) {
                                                            // The effect starts at active2 divided by
                                                            // constants[5] to the target's side of the creature,
                                                            // raised by height divided by constants[5] plus
                                                            // constants[6].
                                                            Effects.spawn(constants[105], posX + active2 / constants[5],
                                                                    posY - height / constants[5] - constants[6],
                                                                    constants[4]);
                                                        } else {
                                                            Effects.spawn(constants[105], posX - active2 / constants[5],
                                                                    posY - height / constants[5] - constants[6],
                                                                    constants[4], (byte) constants[54]);
                                                        }
                                                        Effects.spawn(constants[106], target, constants[5]);
                                                    } else if (getType().attackType == constants[107]) {
                                                        if (target == Player.getLocal()) {
                                                            Scene.playerHit = constants[4];
                                                            Scene.hitTimer = constants[1];
                                                        }
                                                        Effects.spawn(constants[108], target, constants[5]);
                                                    } else if (getType().attackType != constants[109]
                                                            && getType().attackType != constants[110]) {
                                                        if (getType().attackType != constants[111]
                                                                && getType().attackType != constants[112]) {
                                                            if (getType().attackType != constants[113]
                                                                    && getType().attackType != constants[114]) {
                                                                if (getType().attackType == constants[115]) {
                                                                    if (target.posX > posX) {
                                                                        Effects.spawn(constants[116],
                                                                                posX + active2 / constants[5],
                                                                                posY - constants[6], constants[4]);
                                                                    } else {
                                                                        Effects.spawn(constants[116],
                                                                                posX - active2 / constants[5],
                                                                                posY - constants[6], constants[4],
                                                                                (byte) constants[54]);
                                                                    }
                                                                    Effects.spawn(constants[108], target, constants[4]);
                                                                } else if (getType().attackType != constants[117]
                                                                        && getType().attackType != constants[118]) {
                                                                    if (getType().attackType == constants[93]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[119],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[119],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[92]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[95],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[95],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[120]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[121],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[121],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[122]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[113],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[113],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[123]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[94],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[94],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[124]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[113],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[113],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[125]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[126],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                            // Type constants[125] adds a second effect on the
                                                                            // target, passing constants[4] or constants[54] as
                                                                            // the last argument by side instead of a mirror
                                                                            // byte.
                                                                            Effects.spawn(constants[127], target.posX,
                                                                                    target.posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[126],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                            Effects.spawn(constants[127], target.posX,
                                                                                    target.posY, constants[54]);
                                                                        }
                                                                    } else if (getType().attackType == constants[128]) {
                                                                        if (target.posX > posX) {
                                                                            Effects.spawn(constants[126],
                                                                                    posX + active2 / constants[5], posY,
                                                                                    constants[4]);
                                                                            Effects.spawn(constants[78], target.posX,
                                                                                    target.posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawn(constants[126],
                                                                                    posX - active2 / constants[5], posY,
                                                                                    constants[4], (byte) constants[54]);
                                                                            Effects.spawn(constants[78], target.posX,
                                                                                    target.posY, constants[54]);
                                                                        }
                                                                    }
                                                                } else {
                                                                    if (target.posX > posX) {
                                                                        Effects.spawn(constants[119],
                                                                                posX + active2 / constants[5], posY,
                                                                                constants[4]);
                                                                    } else {
                                                                        Effects.spawn(constants[119],
                                                                                posX - active2 / constants[5], posY,
                                                                                constants[4], (byte) constants[54]);
                                                                    }
                                                                    Effects.spawn(constants[106], target, constants[4]);
                                                                }
                                                            } else {
                                                                if (target == Player.getLocal()) {
                                                                    Scene.playerHit = constants[4];
                                                                    Scene.hitTimer = constants[1];
                                                                }
                                                                Effects.spawn(constants[129], target, constants[5]);
                                                                Effects.spawn(constants[130], target.posX - constants[41],
                                                                        target.posY - constants[41], constants[4]);
                                                                Effects.spawn(constants[130], target.posX + constants[41],
                                                                        target.posY - constants[41], constants[4]);
                                                                Effects.spawn(constants[130], target.posX - constants[21],
                                                                        target.posY, constants[5]);
                                                                Effects.spawn(constants[130], target.posX + constants[21],
                                                                        target.posY, constants[5]);
                                                            }
                                                        } else {
                                                            if (target.posX > posX) {
                                                                Effects.spawn(constants[95], posX + active2 / constants[5],
                                                                        posY, constants[4]);
                                                            } else {
                                                                Effects.spawn(constants[95], posX - active2 / constants[5],
                                                                        posY, constants[4], (byte) constants[54]);
                                                            }
                                                            // Narrows the int facing to a byte for the mirror
                                                            // argument of this effect.
                                                            Effects.spawn(constants[131], posX, posY, constants[4],
                                                                    (byte) direction);
                                                            Effects.spawn(constants[108], target, constants[4]);
                                                        }
                                                    } else {
                                                        if (target == Player.getLocal()) {
                                                            Scene.playerHit = constants[4];
                                                            Scene.hitTimer = constants[1];
                                                        }
                                                        Effects.spawn(constants[129], target, constants[5]);
                                                        Effects.spawn(constants[130], target.posX - constants[41],
                                                                target.posY - constants[41], constants[4]);
                                                        Effects.spawn(constants[130], target.posX + constants[41],
                                                                target.posY - constants[41], constants[4]);
                                                        Effects.spawn(constants[130], target.posX - constants[21],
                                                                target.posY, constants[5]);
                                                        Effects.spawn(constants[130], target.posX + constants[21],
                                                                target.posY, constants[5]);
                                                    }
                                                } else if (MathUtil.abs(aimX - posX) >= constants[25]
                                                        || MathUtil.abs(aimY - posY) >= constants[16]) {
                                                    // target out of reach: ranged attack
                                                    if (active5) {
                                                        // Most ranged types apply the hit at once with
                                                        // effects on the target. Types constants[107],
                                                        // [113]/[114] and [96]/[98] instead spawn a
                                                        // Projectile that receives delay, mouseY, attackType
                                                        // and the target, and no takeHit is called here for
                                                        // them.
                                                        if (getType().attackType == constants[67]) {
                                                            if (target.posX > posX) {
                                                                Effects.spawn(constants[71], target.posX, target.posY,
                                                                        constants[4]);
                                                            } else {
                                                                Effects.spawn(constants[71], target.posX, target.posY,
                                                                        constants[4], (byte) constants[54]);
                                                            }
                                                            visible = constants[1] != 0;
                                                            target.takeHit(delay, mouseY, active5,
                                                                    getType().attackType);
                                                        } else if (getType().attackType == constants[66]) {
                                                            if (target.posX > posX) {
                                                                Effects.spawn(constants[56], target.posX, target.posY,
                                                                        constants[4]);
                                                            } else {
                                                                Effects.spawn(constants[56], target.posX, target.posY,
                                                                        constants[4], (byte) constants[54]);
                                                            }
                                                            visible = constants[1] != 0;
                                                            target.takeHit(delay, mouseY, active5,
                                                                    getType().attackType);
                                                        } else if (getType().attackType != constants[96]
                                                                && getType().attackType != constants[98]) {
                                                            if (getType().attackType == constants[100]) {
                                                                Effects.spawn(constants[132], target, constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.takeHit(delay, mouseY, active5,
                                                                        getType().attackType);
                                                            } else if (getType().attackType == constants[104]) {
                                                                if (target == Player.getLocal()) {
                                                                    Scene.playerHit = constants[4];
                                                                    Scene.hitTimer = constants[1];
                                                                }
                                                                Effects.spawn(constants[133], target, constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.takeHit(delay, mouseY, active5,
                                                                        getType().attackType);
                                                            } else if (getType().attackType == constants[107]) {
                                                                // The spawn x is shifted by (direction -
                                                                // constants[4]) times constants[31], so with
                                                                // direction equal to constants[4] the shift is zero,
                                                                // and with direction constants[54] it is
                                                                // (constants[54] - constants[4]) times
                                                                // constants[31].
                                                                Projectile.spawn(
                                                                        posX + (direction - constants[4]) * constants[31],
                                                                        posY - constants[31], active5, anchorX,
                                                                        getType().attackType, delay, mouseY, target);
                                                            } else if (getType().attackType != constants[109]
                                                                    && getType().attackType != constants[110]) {
                                                                if (getType().attackType != constants[111]
                                                                        && getType().attackType != constants[112]) {
                                                                    if (getType().attackType != constants[113]
                                                                            && getType().attackType != constants[114]) {
                                                                        if (getType().attackType == constants[115]) {
                                                                            Effects.spawn(constants[134], target,
                                                                                    constants[5]);
                                                                            visible = constants[1] != 0;
                                                                            target.takeHit(delay, mouseY, active5,
                                                                                    getType().attackType);
                                                                        } else if (getType().attackType != constants[117]
                                                                                && getType().attackType != constants[118]) {
                                                                            // Ranged types from here on spawn three copies of an
                                                                            // effect: at constants[6] to each side of the target
                                                                            // and on the target itself.
                                                                            if (getType().attackType == constants[93]) {
                                                                                Effects.spawn(constants[129],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[129],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[129], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[92]) {
                                                                                Effects.spawn(constants[135],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[135],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[135], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[120]) {
                                                                                Effects.spawn(constants[94],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[94],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[94], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[122]) {
                                                                                Effects.spawn(constants[121],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[121],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[121], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[123]) {
                                                                                Effects.spawn(constants[113],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[113],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[113], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[124]) {
                                                                                Effects.spawn(constants[95],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[95],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[95], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[125]) {
                                                                                Effects.spawn(constants[136],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[136],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[136], target,
                                                                                        constants[4]);
                                                                                Effects.spawn(constants[127], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            } else if (getType().attackType
                                                                                    == constants[128]) {
                                                                                Effects.spawn(constants[137],
                                                                                        target.posX + constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[137],
                                                                                        target.posX - constants[6],
                                                                                        target.posY, constants[4]);
                                                                                Effects.spawn(constants[137], target,
                                                                                        constants[4]);
                                                                                Effects.spawn(constants[78], target,
                                                                                        constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.takeHit(delay, mouseY, active5,
                                                                                        getType().attackType);
                                                                            }
                                                                        } else {
                                                                            Effects.spawn(constants[138], target,
                                                                                    constants[4]);
                                                                            visible = constants[1] != 0;
                                                                            target.takeHit(delay, mouseY, active5,
                                                                                    getType().attackType);
                                                                        }
                                                                    } else {
                                                                        Projectile.spawn(
                                                                                posX + (direction - constants[4])
                                                                                        * constants[16],
                                                                                posY - constants[21], active5, anchorX,
                                                                                getType().attackType, delay, mouseY,
                                                                                target);
                                                                    }
                                                                } else {
                                                                    if (target == Player.getLocal()) {
                                                                        Scene.playerHit = constants[4];
                                                                        Scene.hitTimer = constants[1];
                                                                    }
                                                                    Effects.spawn(constants[139], target, constants[4]);
                                                                    visible = constants[1] != 0;
                                                                    target.takeHit(delay, mouseY, active5,
                                                                            getType().attackType);
                                                                }
                                                            } else {
                                                                if (target == Player.getLocal()) {
                                                                    Scene.playerHit = constants[4];
                                                                    Scene.hitTimer = constants[1];
                                                                }
                                                                Effects.spawn(constants[140], target, constants[5]);
                                                                Effects.spawn(constants[141], target.posX - constants[21],
                                                                        target.posY, constants[5]);
                                                                Effects.spawn(constants[141], target.posX + constants[21],
                                                                        target.posY, constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.takeHit(delay, mouseY, active5,
                                                                        getType().attackType);
                                                            }
                                                        } else {
                                                            Projectile.spawn(
                                                                    posX + (direction - constants[4]) * constants[16],
                                                                    posY - constants[21], active5, anchorX,
                                                                    getType().attackType, delay, mouseY, target);
                                                        }
                                                    } else {
                                                        Projectile.spawn(posX - constants[6],
                                                                posY + direction * constants[11], active5, anchorY,
                                                                getType().attackType, delay, mouseY, target);
                                                    }
                                                    // visible is reset after every ranged branch,
                                                    // including the projectile ones that called no
                                                    // takeHit.
                                                    visible = constants[1] != 0;
                                                } else {
                                                    // Between melee and ranged distance, the hit lands
                                                    // directly with no effect.
                                                    target.takeHit(delay, mouseY, active5, getType().attackType);
                                                    visible = constants[1] != 0;
                                                }
                                            } else if (targetKind != constants[4]) {
                                                // no usable target
                                            } else {
                                                // A cursor aim within constants[25] horizontally and
                                                // constants[16] vertically is marked reached.
                                                // Otherwise a projectile is sent to the cursor,
                                                // raised by constants[21] for active5 creatures.
                                                if (MathUtil.abs(aimX - posX) < constants[25]
                                                        && MathUtil.abs(aimY - posY) < constants[16]) {
                                                    cursor.reached = constants[4] != 0;
                                                } else if (active5) {
                                                    Projectile.spawn(posX - constants[6],
                                                            posY + direction * constants[11] - constants[21], cursor);
                                                } else {
                                                    Projectile.spawn(posX - constants[6],
                                                            posY + direction * constants[11], cursor);
                                                }
                                                visible = constants[1] != 0;
                                            }
                                        }
                                        // Facing follows the aim on every approach tick:
                                        // constants[4] when the aim is to the right, constants[54]
                                        // otherwise, including equal x. The spawn offsets above
                                        // read direction before this update, so they use the
                                        // previous tick's facing.
                                        int facing;
                                        if (posX < aimX) {
                                            facing = constants[4];
                                        } else {
                                            facing = constants[54];
                                        }
                                        direction = facing;
                                    } else if (mode == constants[4]) {
                                        // ease back to the home position
                                        if (frames[clipIndex].versionByte != 0 && !active3 && !blocked2 && !stunned) {
                                            posX += (targetX - posX) / constants[2];
                                            posY += (targetY - posY) / constants[2];
                                        }
                                        if (MathUtil.abs(targetX - posX) < constants[6]
                                                && MathUtil.abs(targetY - posY) < constants[6]) {
                                            mode2 = constants[5];
                                            mode = constants[1];
                                            jumpCounter = constants[1];
                                        }
                                    }
                                }
                            } else {
                                // A non-negative offsetX hands this tick's attack-state work to
                                // updateOffset.
                                updateOffset();
                            }
                        } else {
                            followLeader();
                        }
                        break;
                    // Rising state: the pose is pinned to constants[1] and mode counts ticks.
                    // After more than constants[41] plus kind modulo constants[6] ticks, posY
                    // moves up by constants[5] once and the state becomes constants[6] with the
                    // counter reset.
                    case 4:
                        pauseTimer = constants[1];
                        animFrame = constants[1];
                        mode += constants[4];
                        if (mode > constants[41] + kind % constants[6]) {
                            posY -= constants[5];
                            mode2 = constants[6];
                            mode = constants[1];
                        }
                        break;
                    case 5:
                        try {
                            // For active5 creatures, frameIndex advances every constants[2] ticks
                            // and returns to constants[1] once it exceeds payload.length minus
                            // constants[4]. A null entry or payload throws here and is caught.
                            if (Game.tick % constants[2] == 0 && active5) {
                                frameIndex += constants[4];
                                if (frameIndex > frames[clipIndex].payload.length - constants[4]) {
                                    frameIndex = constants[1];
                                }
                            }
                        } catch (Exception ignored) {
                            // missing frame data leaves the index unchanged
                        }
                        // advanceFrame runs on every tick of this state, whether or not the index
                        // moved or the lookup threw.
                        pauseTimer = constants[1];
                        advanceFrame();
                        break;
                    case 6:
                        // drop until the home height is reached
                        pauseTimer = constants[1];
                        // Uses the same gravity as the fall, clamped so the creature never ends
                        // below home. For example, posY 95 with a new speed of 7 reaches 102 and
                        // is pulled back to 100 when targetY is 100. Reaching home resets the
                        // speed and switches to state constants[6].
                        mode += constants[4];
                        posY += mode;
                        if (posY >= targetY) {
                            posY = targetY;
                            mode = constants[1];
                            mode2 = constants[6];
                        }
                        break;
                    case 7:
                        // This state's tick is handled entirely by updateMovement.
                        updateMovement();
                        break;
                    case 8:
                        // Holds pose constants[1]; this branch never changes mode2.
                        animFrame = constants[1];
                        break;
                    case 9:
                        // The pose comes from fadeFrame of the current tick; once it returns
                        // constants[4], the state switches to constants[8].
                        animFrame = fadeFrame(Game.tick);
                        if (animFrame == constants[4]) {
                            mode2 = constants[8];
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every branch that completes, but not after the falling state's
                // off-map reset, which returns early.
                postUpdate();
                // A dead creature is removed from Scene.entities only when ready is set; otherwise
                // it stays in the scene in the forced death state. A positive anchorX also passes
                // it to Spawner.release.
                if (ready && health <= 0) {
                    Scene.entities.removeElement(this);
                    if (anchorX > 0) {
                        Spawner.release(this);
                    }
                }
                // Reports the state left by this tick's transitions, so callers see any change
                // made by the branch above together with the byte constants[4].
                applyState((byte) constants[4], mode2);
            }
        }
    }
}
