/*
 * Holds the per-instance state of a game entity and moves it toward a leader creature or a goal
 * player, spawning an effect at that target once it is reached. moveTowardTargets and
 * updateMovement3 each close part of the gap to the parent or goal on every call and set
 * direction2 from the side the target is on. After firing they drop the target. setLeader, setGoal
 * and setAttackParams must run first, because they supply the targets and the effect id, animation
 * row and fire mode these methods read. updateMovement3 also steps a frame through the static
 * frames table indexed by clipIndex. It switches mode between an attack phase and a walk toward
 * the targetX/targetY fields. findByLayer searches the shared World.creatures list.
 */
package app.net;

/**
 * The comparison helpers used throughout, such as isEqual, isNotNull and isNonZero, are not
 * declared here and come from ServerLink12.
 */
public final class Creature extends ServerLink12 {
    public int posX;
    public int posY;
    public int height;
    public int score;
    /**
     * The initializers on direction2, dirY and frameIndex index the static constants table, so
     * constants must be filled before any Creature is constructed.
     */
    public int direction2 = constants[4];
    public int kills;
    public int mode2;
    public int targetX;
    public int targetY;
    public int active2;
    public boolean active3;
    /**
     * Indexes frames directly, but collisionMasks, hitMasks and keysC only after subtracting
     * constants[55], so those tables start at that clip.
     */
    public int clipIndex;
    public short kind;
    public boolean stunned;
    public boolean blocked2;
    public boolean blocked;
    public boolean airborne;
    /**
     * Read only by chooseAnimation, as the entity an effect follows for a few clip indices.
     */
    private Player target;
    public Player follower;
    /**
     * moveTowardTargets and updateMovement3 move toward this player and set it back to null once
     * the effect fires.
     */
    private Player goal;
    private Creature parent;
    public boolean active5;
    public static AnimationSet[] frames;
    /**
     * Effect or sprite id used when firing. A value equal to constants[54] is replaced by
     * constants[172] in the spawn paths.
     */
    private short offsetX;
    private int dirY = constants[4];
    private byte animRow;
    private int jumpCounter;
    private byte fireMode;
    private int cooldown;
    /**
     * Stamped with the wall-clock time on every reset2 call.
     */
    private long lastTime = 0L;
    private int row;
    /**
     * Phase selector for updateMovement3: zero means attack at the parent or goal, and
     * constants[4] means walk to targetX/targetY.
     */
    private int mode;
    private int animFrame;
    /**
     * Position within frames[clipIndex].rows[row]. It wraps back to constants[1] when it reaches
     * the row length.
     */
    private int frameIndex = constants[1];
    private static byte[][] collisionMasks;
    private static byte[][] hitMasks;
    private static byte[][] keysC;
    // Table of integer constants used throughout the class.
    private static int[] constants;

    /**
     * Clears active2 and stamps lastTime on every call. A creature with a follower gets only its
     * airborne flag reset, and the rest of the movement state is left as is.
     */
    public final void reset2() {
        this.active2 = constants[1];
        this.lastTime = System.currentTimeMillis();
        // The early return keeps mode, mode2, jumpCounter and cooldown unchanged while a follower
        // is attached.
        if (isNotNull(this.follower)) {
            this.airborne = constants[4] != 0;
            return;
        }
        this.airborne = constants[4] != 0;
        this.active2 = constants[1];
        this.mode2 = constants[4];
        this.mode = constants[146];
        // Negates direction2 and shifts it left by constants[5]. With direction d and shift s this
        // gives -d times 2 to the power s, so the sign follows the facing.
        this.jumpCounter = -this.direction2 << constants[5];
        this.cooldown = constants[1];
    }

    public final void setLeader(Creature parent) {
        // moveTowardTargets and updateMovement3 clear this again after their effect fires.
        this.parent = parent;
    }

    public final void setGoal(Player goal) {
        this.goal = goal;
    }

    /**
     * Runs the parent branch and then the goal branch in the same call, so both targets can be
     * approached in one tick. Each branch moves one step, faces the target and fires at most once.
     */
    private void moveTowardTargets() {
        if (isNotNull(this.parent)) {
            // While active5 is set, mode2 is set and the method returns before the goal branch, so
            // the goal is not approached in that call either.
            if (isNonZero((this.active5) ? 1 : 0)) {
                this.mode2 = constants[3];
                return;
            }
            // dx and dy are taken before the move. The closeness test below therefore measures the
            // gap as it stood at the start of the step.
            int dx = this.parent.posX - this.posX;
            int dy = this.parent.posY - this.posY;
            // Integer division truncates toward zero. A gap smaller than constants[2] in magnitude
            // moves nothing, and only the closeness test can then end the approach.
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];

            int heading;
            // Faces constants[1] when at or to the right of the leader, otherwise constants[4].
            if (isAtLeast(this.posX, this.parent.posX)) {
                heading = constants[1];
            } else {
                heading = constants[4];
            }
            this.direction2 = heading;
            // Fire once the leader is in the right mode or close enough.
            if (!isNotEqual(this.parent.mode2, constants[4]) || !isNonZero(this.parent.mode2)
                    || isLess(ServerLink15.absolute(dx), constants[21]) && isLess(ServerLink15.absolute(dy), constants[21])) {
                if (isZero(this.fireMode)) {
                    // fireMode zero spawns a SpriteEffect. fireMode constants[4] adds a MapSprite
                    // only when offsetX is greater than constants[54]. Any other fireMode fires
                    // nothing, but the leader is still dropped.
                    int effect = isEqual(this.offsetX, constants[54]) ? constants[172] : this.offsetX;
                    int dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                    SpriteEffect.spawn(effect, this.parent.posX, this.parent.posY, dirFlag);
                } else if (isEqual(this.fireMode, constants[4]) && isGreater(this.offsetX, constants[54])) {
                    int dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                    MapSprite.addSprite(this.offsetX, this.parent.posX, this.parent.posY, (byte) constants[4], (short) constants[54], dirFlag);
                }

                // Dropping the leader here makes the effect fire once per setLeader call.
                this.parent = null;
            }
        }

        if (isNotNull(this.goal)) {
            if (isNonZero((this.active5) ? 1 : 0)) {
                this.mode2 = constants[3];
                return;
            }
            // Same step as the leader branch, but the trigger tests the goal player's flags
            // instead of a mode.
            int dx = this.goal.posX - this.posX;
            int dy = this.goal.posY - this.posY;
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];

            int heading;
            if (isAtLeast(this.posX, this.goal.posX)) {
                heading = constants[1];
            } else {
                heading = constants[4];
            }
            this.direction2 = heading;
            // Fire once the goal has one of the matching flags or is close enough.
            if (!isNotEqual(this.goal.flags, constants[6]) || !isNotEqual(this.goal.flags, constants[15])
                    || isLess(ServerLink15.absolute(dx), constants[21]) && isLess(ServerLink15.absolute(dy), constants[21])) {
                if (isZero(this.fireMode)) {
                    int effect = isEqual(this.offsetX, constants[54]) ? constants[172] : this.offsetX;
                    int dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                    SpriteEffect.spawn(effect, this.goal.posX, this.goal.posY, dirFlag);
                } else if (isEqual(this.fireMode, constants[4]) && isGreater(this.offsetX, constants[54])) {
                    int dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                    MapSprite.addSprite(this.offsetX, this.goal.posX, this.goal.posY, (byte) constants[4], (short) constants[54], dirFlag);
                }

                // Cleared so the goal fires only once until setGoal is called again.
                this.goal = null;
            }
        }
    }

    /**
     * Stores the effect id, animation row and fire mode that the firing code in moveTowardTargets
     * and updateMovement3 reads later.
     */
    public final void setAttackParams(short offsetX, byte animRow, byte fireMode) {
        this.offsetX = offsetX;
        this.animRow = animRow;
        this.fireMode = fireMode;
    }

    /**
     * Maps clipIndex to a follow effect. Most matches attach it to Player.getCurrent(), and a few
     * attach it to target. A clipIndex matching no listed constant spawns nothing.
     */
    public final void chooseAnimation() {
        if (isEqual(this.clipIndex, constants[100])) {
            SpriteEffect.spawnFollowing(constants[132], Player.getCurrent(), constants[4]);
        } else if (isEqual(this.clipIndex, constants[98])) {
            SpriteEffect.spawnFollowing(constants[99], Player.getCurrent(), constants[4]);
        } else if (isEqual(this.clipIndex, constants[104])) {
            SpriteEffect.spawnFollowing(constants[106], Player.getCurrent(), constants[4]);
        } else if (isEqual(this.clipIndex, constants[107])) {
            SpriteEffect.spawnFollowing(constants[108], Player.getCurrent(), constants[4]);
        } else if (isNotEqual(this.clipIndex, constants[109]) && isNotEqual(this.clipIndex, constants[110])) {
            if (isNotEqual(this.clipIndex, constants[111]) && isNotEqual(this.clipIndex, constants[112])) {
                if (isNotEqual(this.clipIndex, constants[113]) && isNotEqual(this.clipIndex, constants[114])) {
                    if (isEqual(this.clipIndex, constants[115])) {
                        SpriteEffect.spawnFollowing(constants[134], Player.getCurrent(), constants[4]);
                    } else if (isNotEqual(this.clipIndex, constants[117]) && isNotEqual(this.clipIndex, constants[118])) {
                        if (isEqual(this.clipIndex, constants[92])) {
                            SpriteEffect.spawnFollowing(constants[173], this.target, constants[4]);
                        } else if (isEqual(this.clipIndex, constants[93])) {
                            SpriteEffect.spawnFollowing(constants[174], this.target, constants[4]);
                        }
                    } else {
                        SpriteEffect.spawnFollowing(constants[138], this.target, constants[4]);
                    }
                } else {
                    SpriteEffect.spawnFollowing(constants[139], Player.getCurrent(), constants[4]);
                }
            } else {
                SpriteEffect.spawnFollowing(constants[139], Player.getCurrent(), constants[4]);
            }
        } else {
            SpriteEffect.spawnFollowing(constants[140], Player.getCurrent(), constants[5]);
        }
    }

    /**
     * The index must not be negative, because Java's % keeps the sign and this lookup catches no
     * exception. The modulo runs before the clip check, so the clip's row must exist even when
     * constants[1] is returned.
     */
    private int lookupTableA(int index) {
        index %= collisionMasks[this.clipIndex - constants[55]].length;
        return isNotEqual(this.clipIndex, constants[120]) && isNotEqual(this.clipIndex, constants[122]) && isNotEqual(this.clipIndex, constants[123]) && isNotEqual(this.clipIndex, constants[124]) && isNotEqual(this.clipIndex, constants[125]) && isNotEqual(this.clipIndex, constants[128])
                ? collisionMasks[this.clipIndex - constants[55]][index]
                : constants[1];
    }

    /**
     * Any exception, such as a missing row, an empty row (modulo by zero) or a negative index,
     * yields constants[1] instead of propagating.
     */
    private int lookupTableB(int index) {
        try {
            index %= hitMasks[this.clipIndex - constants[55]].length;
            return hitMasks[this.clipIndex - constants[55]][index];
        } catch (Exception ex) {
            return constants[1];
        }
    }

    /**
     * Reduces step modulo constants[6] and then picks a value from a short per-clip sequence. A
     * negative step gives a negative remainder, which matches no case and yields constants[1].
     * Clips 56 and 57 return the same sequence, and so do clips 55 and 58.
     */
    private int directionFor(int step) {
        step %= constants[6];
        int index;
        if (isEqual(this.clipIndex, constants[71])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[6]
                    : (!isNotEqual(index, 1)
                    ? constants[7]
                    : (!isNotEqual(index, 2) ? constants[9] : (!isNotEqual(index, 3) ? constants[8] : constants[1])));
        } else if (isEqual(this.clipIndex, constants[55])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[4]
                    : (!isNotEqual(index, 1)
                    ? constants[5]
                    : (!isNotEqual(index, 2)
                    ? constants[3]
                    : (!isNotEqual(index, 3) ? constants[2] : (!isNotEqual(index, 4) ? constants[6] : constants[1]))));
        } else if (isEqual(this.clipIndex, constants[56])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[1]
                    : (!isNotEqual(index, 1)
                    ? constants[5]
                    : (!isNotEqual(index, 2)
                    ? constants[3]
                    : (!isNotEqual(index, 3) ? constants[2] : (!isNotEqual(index, 4) ? constants[6] : constants[1]))));
        } else if (isEqual(this.clipIndex, constants[57])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[1]
                    : (!isNotEqual(index, 1)
                    ? constants[5]
                    : (!isNotEqual(index, 2)
                    ? constants[3]
                    : (!isNotEqual(index, 3) ? constants[2] : (!isNotEqual(index, 4) ? constants[6] : constants[1]))));
        } else if (isEqual(this.clipIndex, constants[68])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[5]
                    : (!isNotEqual(index, 1)
                    ? constants[3]
                    : (!isNotEqual(index, 2)
                    ? constants[2]
                    : (!isNotEqual(index, 3) ? constants[6] : (!isNotEqual(index, 4) ? constants[7] : constants[1]))));
        } else if (isEqual(this.clipIndex, constants[58])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[4]
                    : (!isNotEqual(index, 1)
                    ? constants[5]
                    : (!isNotEqual(index, 2)
                    ? constants[3]
                    : (!isNotEqual(index, 3) ? constants[2] : (!isNotEqual(index, 4) ? constants[6] : constants[1]))));
        } else if (isEqual(this.clipIndex, constants[89])) {
            index = step;
            return !isNotEqual(index, 0)
                    ? constants[6]
                    : (!isNotEqual(index, 1)
                    ? constants[7]
                    : (!isNotEqual(index, 2)
                    ? constants[9]
                    : (!isNotEqual(index, 3) ? constants[8] : (!isNotEqual(index, 4) ? constants[10] : constants[1]))));
        }
        // Reached for any clipIndex not listed above.
        return constants[1];
    }

    /**
     * Same wrap-and-catch pattern as lookupTableB, over keysC.
     */
    private int lookupTableC(int index) {
        try {
            index %= keysC[this.clipIndex - constants[55]].length;
            return keysC[this.clipIndex - constants[55]][index];
        } catch (Exception ex) {
            return constants[1];
        }
    }

    /**
     * The local targetX/targetY shadow the fields. The attack phase aims at the parent or goal,
     * while its exit checks and the walk phase use the fields.
     */
    private void updateMovement3() {
        int targetX;
        int targetY;
        if (isZero(this.mode)) {
            // With neither a parent nor a goal, the aim defaults to constants[1] on both axes.
            targetX = constants[1];
            targetY = constants[1];
            if (isNotNull(this.parent)) {
                targetX = this.parent.posX;
                targetY = this.parent.posY;
            }

            // The goal is checked after the parent, so it wins when both are set.
            if (isNotNull(this.goal)) {
                targetX = this.goal.posX;
                targetY = this.goal.posY;
            }

            this.row = this.animRow;
            int heading;
            if (isAtLeast(this.posX, targetX)) {
                heading = constants[1];
            } else {
                heading = constants[4];
            }
            this.direction2 = heading;
            if (isNonZero((this.active5) ? 1 : 0)) {
                // When the frame passes the row end, the attack finishes: targets are cleared,
                // mode2 is set and mode and jumpCounter return to constants[1].
                this.frameIndex += constants[4];
                if (isAtLeast(this.frameIndex, frames[this.clipIndex].rows[this.row].length)) {
                    this.frameIndex = constants[1];
                    this.mode2 = constants[5];
                    this.parent = null;
                    this.goal = null;
                    this.mode = constants[1];
                    this.jumpCounter = constants[1];
                }

                int dirFlag;
                // Spawn the attack effect on the second-to-last frame of the row.
                if (isEqual(this.frameIndex, frames[this.clipIndex].rows[this.row].length - constants[5])) {
                    if (isZero(this.fireMode)) {
                        // The heading local is reused here to hold the effect id. constants[172]
                        // is used when offsetX equals constants[54].
                        heading = isEqual(this.offsetX, constants[54]) ? constants[172] : this.offsetX;
                        dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                        SpriteEffect.spawnWithDir(heading, targetX, targetY, constants[4], (byte) dirFlag);
                    } else if (isEqual(this.fireMode, constants[4]) && isGreater(this.offsetX, constants[54])) {
                        dirFlag = isZero(this.direction2) ? constants[54] : constants[4];
                        MapSprite.addSprite(this.offsetX, targetX, targetY, (byte) constants[4], (short) constants[54], dirFlag);
                    }
                }

                // row was just copied from animRow, so this reads the same row whose length was
                // checked above.
                this.animFrame = frames[this.clipIndex].rows[this.animRow][this.frameIndex];
            }

            // This drift moves x only, by a third-style fraction with divisor constants[3]. It
            // needs the clip's versionByte set, active3 clear, and both blocked2 and stunned set.
            if (isNonZero(frames[this.clipIndex].versionByte)
                    && isZero((this.active3) ? 1 : 0)
                    && isNonZero((this.blocked2) ? 1 : 0)
                    && isNonZero((this.stunned) ? 1 : 0)) {
                this.posX += (targetX - this.posX) / constants[3];
            }

            // Drifting more than statusByte away from the field targetX on either side switches to
            // the walk phase.
            if (isGreater(this.posX, this.targetX + frames[this.clipIndex].statusByte)) {
                this.mode = constants[4];
            }

            if (isLess(this.posX, this.targetX - frames[this.clipIndex].statusByte)) {
                this.mode = constants[4];
            }
        } else if (isEqual(this.mode, constants[4])) {
            // Walking needs the clip's versionByte set and active3, blocked2 and stunned all
            // clear. It closes the gap by a constants[2] fraction on both axes.
            if (isNonZero(frames[this.clipIndex].versionByte)
                    && isZero((this.active3) ? 1 : 0)
                    && isZero((this.blocked2) ? 1 : 0)
                    && isZero((this.stunned) ? 1 : 0)) {
                this.posX += (this.targetX - this.posX) / constants[2];
                this.posY += (this.targetY - this.posY) / constants[2];
            }

            // Arrival requires both axis gaps below constants[6]. It then resets the frame, sets
            // mode2 and returns to the attack phase.
            if (isLess(ServerLink15.absolute(this.targetX - this.posX), constants[6])
                    && isLess(ServerLink15.absolute(this.targetY - this.posY), constants[6])) {
                this.mode2 = constants[5];
                this.frameIndex = constants[1];
                this.mode = constants[1];
                this.jumpCounter = constants[1];
            }
        }
    }

    /**
     * Scans World.creatures from the last element down, so the most recently added match is
     * returned. Null entries are skipped, and null comes back when nothing matches.
     */
    public static Creature findByLayer(int kind) {
        for (int i = World.creatures.size() - constants[4]; !isNegative(i); --i) {
            Creature creature;
            if (isNotNull(creature = (Creature) World.creatures.elementAt(i)) && isEqual(creature.kind, kind)) {
                return creature;
            }
        }

        return null;
    }
}
