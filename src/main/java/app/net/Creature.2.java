/*
 * Per-creature animation and movement state, with each creature's sequences read from the static
 * frames table at clipIndex. setTarget or setRoute prepares mode, state and the starting frame.
 * advanceFrame then either steps through a row of frames and spawns an effect near the target (the
 * mode constants[1] branch), or moves posX/posY toward targetX/targetY (the mode constants[4]
 * branch). updateMovement counts down pauseTimer, which reset arms, and once it runs out applies
 * and clears the follower. distance is a standalone integer square-root distance helper.
 */
package app.net;

public final class Creature extends Entity {
    /**
     * Shared table indexed by clipIndex; each entry supplies rows of frame numbers and the
     * extraByte, versionByte and statusByte settings read below.
     */
    public static CreatureType[] frames;
    public int clipIndex;
    public int health;
    private int rowIndex;

    /**
     * Selects the advanceFrame branch: the frame-stepping branch when it passes isZero, the
     * approach branch when it equals constants[4], and no work for any other value.
     */
    private int mode;
    public int facing = Creature.constants[4];
    private int jumpCounter;
    private int cooldown;
    public int state;
    public int targetX;
    public int targetY;
    private int animFrame;
    public boolean stunned;
    public boolean blocked;
    public boolean frozen;
    public boolean visible = Creature.constants[4] != 0;
    public int posX;
    public int posY;
    public int height;
    /**
     * Armed by reset and decremented by constants[4] in each updateMovement call, which returns
     * early while it stays positive.
     */
    private int pauseTimer;
    private int frameIndex = Creature.constants[1];
    private byte animRow;
    private byte fireMode;
    private short offsetX;
    public boolean airborne;
    /**
     * Read without a null check in the frame-stepping branch of advanceFrame, so setTarget must
     * run before that branch is reached.
     */
    private Player target;
    /**
     * Consumed by the next updateMovement that gets past the pause check, which then sets it back
     * to null.
     */
    public Player follower;
    private Player goal;
    private ServerLink cursor;
    public boolean animating;
    public int score;
    public int kills;
    private Creature parent;
    /**
     * Holds the values read throughout the class in place of literals; the indices used here must
     * lie inside its bounds.
     */
    private static int[] constants;


    /**
     * Does nothing unless health passes the isPositive check; otherwise it arms the pause that
     * updateMovement counts down.
     */
    public final void reset() {
        if (!isPositive(this.health)) {
            return;
        }
        this.pauseTimer = constants[2];
        this.state = constants[9];
    }

    /**
     * Shares the mode, jumpCounter and state reset with setRoute but also picks a clip-dependent
     * starting frameIndex. It sets rowIndex to constants[1], whereas setRoute sets constants[4].
     */
    public final void setTarget(Player newTarget) {
        this.visible = constants[4] != 0;
        this.target = newTarget;
        this.mode = constants[1];
        this.jumpCounter = constants[1];
        this.state = constants[3];

        // The starting frame depends on the creature's clip
        if (isNotEqual(this.clipIndex, constants[66]) && isNotEqual(this.clipIndex, constants[67])) {
            // Each nested test narrows the clip set, and a clip falls through to the innermost
            // branch only when it matched no group above. For example, a clip equal to
            // constants[57] gets frameIndex constants[9].
            if (isNotEqual(this.clipIndex, constants[55]) && isNotEqual(this.clipIndex, constants[68]) && isNotEqual(this.clipIndex, constants[58]) && isNotEqual(this.clipIndex, constants[56])) {
                if (isNotEqual(this.clipIndex, constants[142]) && isNotEqual(this.clipIndex, constants[143]) && isNotEqual(this.clipIndex, constants[144]) && isNotEqual(this.clipIndex, constants[145])) {
                    if (isEqual(this.clipIndex, constants[57])) {
                        this.frameIndex = constants[9];
                    } else if (isNotEqual(this.clipIndex, constants[72]) && isNotEqual(this.clipIndex, constants[74]) && isNotEqual(this.clipIndex, constants[75]) && isNotEqual(this.clipIndex, constants[77]) && isNotEqual(this.clipIndex, constants[76])) {
                        if (isNotEqual(this.clipIndex, constants[73]) && isNotEqual(this.clipIndex, constants[80]) && isNotEqual(this.clipIndex, constants[88])) {
                            if (isNotEqual(this.clipIndex, constants[87]) && isNotEqual(this.clipIndex, constants[55]) && isNotEqual(this.clipIndex, constants[57]) && isNotEqual(this.clipIndex, constants[68]) && isNotEqual(this.clipIndex, constants[56]) && isNotEqual(this.clipIndex, constants[89])) {
                                this.frameIndex = constants[1];
                            } else {
                                // Clips that match constants[87] or constants[89] take a starting
                                // frame computed from the global frame tick rather than a fixed
                                // value.
                                this.frameIndex = this.directionFor(GameScreen.frameTick);
                            }
                        } else {
                            this.frameIndex = constants[2];
                        }
                    } else {
                        this.frameIndex = constants[3];
                    }
                } else {
                    this.frameIndex = constants[5];
                }
            } else {
                this.frameIndex = constants[7];
            }
        } else {
            this.frameIndex = constants[1];
        }
        // Setting this after the frame choice keeps every path above on the same row.
        this.rowIndex = constants[1];
    }


    /**
     * Prepares route-based movement. It stores the link without reading it and, unlike setTarget,
     * leaves frameIndex and target unchanged.
     */
    public final void setRoute(ServerLink route) {
        this.cursor = route;
        this.mode = constants[1];
        this.jumpCounter = constants[1];
        this.state = constants[3];
        this.rowIndex = constants[4];
    }

    /**
     * The result of the first chain survives only when the second chain below matches none of its
     * cases. The innermost test has no else, so an unmatched shortCounter keeps n.
     */
    private void updateMovement() {
        int n;
        // While the dispatcher is hidden, no animation or timer state changes at all.
        if (isNonZero(Dispatcher.hidden ? 1 : 0)) {
            return;
        }
        if (isNonZero(this.animating ? 1 : 0)) {
            if (isEqual(this.currentNode().shortCounter, constants[128])) {
                n = constants[10];
            } else if (isEqual(this.currentNode().shortCounter, constants[125])) {
                n = constants[10];
            } else if (isEqual(this.currentNode().shortCounter, constants[107])) {
                n = constants[2];
            } else if (isEqual(this.currentNode().shortCounter, constants[115])) {
                n = constants[13];
            } else {
                n = constants[11];
            }
        } else {
            n = constants[5];
        }
        this.animFrame = n;
        // A shortCounter equal to constants[66] or constants[67] skips every later test and uses
        // constants[3].
        if (isNotEqual(this.currentNode().shortCounter, constants[66]) && isNotEqual(this.currentNode().shortCounter, constants[67])) {
            if (isEqual(this.currentNode().shortCounter, constants[111])) {
                this.animFrame = constants[14];
            } else if (isNotEqual(this.currentNode().shortCounter, constants[142]) && isNotEqual(this.currentNode().shortCounter, constants[80]) && isNotEqual(this.currentNode().shortCounter, constants[143]) && isNotEqual(this.currentNode().shortCounter, constants[144]) && isNotEqual(this.currentNode().shortCounter, constants[145])) {
                if (isNotEqual(this.currentNode().shortCounter, constants[55]) && isNotEqual(this.currentNode().shortCounter, constants[68]) && isNotEqual(this.currentNode().shortCounter, constants[58]) && isNotEqual(this.currentNode().shortCounter, constants[56]) && isNotEqual(this.currentNode().shortCounter, constants[69])) {
                    if (isNotEqual(this.currentNode().shortCounter, constants[78]) && isNotEqual(this.currentNode().shortCounter, constants[79])) {
                        if (isNotEqual(this.currentNode().shortCounter, constants[72]) && isNotEqual(this.currentNode().shortCounter, constants[71]) && isNotEqual(this.currentNode().shortCounter, constants[74]) && isNotEqual(this.currentNode().shortCounter, constants[59])) {
                            if (isEqual(this.currentNode().shortCounter, constants[89])) {
                                this.animFrame = constants[11];
                            } else if (isEqual(this.currentNode().shortCounter, constants[73])) {
                                this.animFrame = constants[6];
                            } else if (isEqual(this.currentNode().shortCounter, constants[57])) {
                                this.animFrame = constants[8];
                            }
                        } else {
                            this.animFrame = constants[2];
                        }
                    } else {
                        this.animFrame = constants[7];
                    }
                } else {
                    this.animFrame = constants[9];
                }
            } else {
                this.animFrame = constants[3];
            }
        } else {
            this.animFrame = constants[3];
        }
        // The timer is decremented before the test. A value of constants[4] above zero therefore
        // returns on this call, and the follower logic runs once it is no longer positive.
        this.pauseTimer -= constants[4];
        if (isPositive(this.pauseTimer)) {
            if (isNonZero(frames[this.clipIndex].versionByte) && isGreater(this.posX, this.targetX - frames[this.clipIndex].statusByte)) {
                frames[this.clipIndex].getClass();
            }
            return;
        }

        // The && binds tighter than ||, so this branch is taken either when an airborne follower
        // exists or, on its own, when health fails isNonZero.
        if (isNotNull(this.follower) && !isZero(this.airborne ? 1 : 0) || !isNonZero(this.health)) {
            this.state = constants[4];
            // The follower's facing, shifted left by constants[3], becomes jumpCounter. Without a
            // follower (the health-only case), the counter gets constants[1].
            this.jumpCounter = isNotNull(this.follower) ? this.follower.facing << constants[3] : constants[1];
            this.mode = constants[146];
            this.cooldown = constants[1];
        } else {
            this.state = constants[6];
            if (isNotNull(this.follower)) {
                this.facing = -this.follower.facing;
                if (isLess(MathUtil.absolute(this.posX - this.follower.x), constants[25])) {
                    this.state = constants[5];
                }
            }
            int zero = constants[1];
            this.cooldown = zero;
            this.jumpCounter = zero;
            this.mode = zero;
            this.pauseTimer = constants[1];
        }
        // Cleared on both branches, so a follower influences only one post-pause update.
        this.follower = null;
    }

    /**
     * Callers must set mode first. Values other than the two handled here make the call a no-op.
     */
    private void advanceFrame() {
        if (isZero(this.mode)) {
            int counterA = constants[1];
            int counterB = constants[1];
            int px = this.target.x;
            int py = this.target.y;
            // Syncing rowIndex to animRow makes the length checks below and the read at the end of
            // the branch use the same row.
            this.rowIndex = this.animRow;

            // A positive extraByte makes the creature face the target: dir is constants[1] when
            // posX is at or right of the target's x, otherwise constants[4].
            if (isPositive(frames[this.clipIndex].extraByte)) {
                int dir;
                if (isAtLeast(this.posX, px)) {
                    dir = constants[1];
                } else {
                    dir = constants[4];
                }
                this.facing = dir;
            }

            if (isNonZero(this.animating ? 1 : 0)) {
                this.frameIndex += constants[4];

                // Running past the row wraps frameIndex back to constants[1] and drops parent and
                // goal before the effect check. This keeps the later array read in bounds.
                if (isAtLeast(this.frameIndex, frames[this.clipIndex].rows[this.rowIndex].length)) {
                    this.frameIndex = constants[1];
                    this.state = constants[5];
                    this.parent = null;
                    this.goal = null;
                    this.mode = constants[1];
                    this.jumpCounter = constants[1];
                }

                // On the last frame of the row the effect is spawned
                if (isEqual(this.frameIndex, frames[this.clipIndex].rows[this.rowIndex].length - constants[4])) {
                    if (isZero(this.fireMode)) {
                        short offset = this.offsetX;
                        int slot = constants[4];
                        int flag;
                        if (isZero(this.facing)) {
                            flag = constants[54];
                        } else {
                            flag = constants[4];
                        }
                        SpriteEffect.spawnWithDir(offset, px, py, slot, (byte) flag);
                    } else if (isEqual(this.fireMode, constants[4]) && isGreater(this.offsetX, constants[54])) {
                        short offset = this.offsetX;
                        int slot = constants[4];
                        int flag = constants[54];
                        int flag2;
                        if (isZero(this.facing)) {
                            flag2 = constants[54];
                        } else {
                            flag2 = constants[4];
                        }
                        MapSprite.addSprite(offset, px, py, (byte) slot, (short) flag, flag2);
                    }
                }
                // animRow was copied into rowIndex above, so this index was already bounds-checked
                // against the same row.
                this.animFrame = frames[this.clipIndex].rows[this.animRow][this.frameIndex];
            } else {
                short offset = this.offsetX;
                int slot = constants[4];
                int flag;
                if (isZero(this.facing)) {
                    flag = constants[54];
                } else {
                    flag = constants[4];
                }
                SpriteEffect.spawnWithDir(offset, px, py, slot, (byte) flag);
            }

            if (isNonZero(frames[this.clipIndex].versionByte) && isZero(this.frozen ? 1 : 0) && isNonZero(this.blocked ? 1 : 0) && isNonZero(this.stunned ? 1 : 0)) {
                this.posX += (px - this.posX) / constants[3];
            }

            // Drifting further than statusByte from targetX on either side switches mode to
            // constants[4], so the next advanceFrame runs the approach branch instead of stepping
            // frames.
            if (isGreater(this.posX, this.targetX + frames[this.clipIndex].statusByte)) {
                this.mode = constants[4];
            }
            if (isLess(this.posX, this.targetX - frames[this.clipIndex].statusByte)) {
                this.mode = constants[4];
            }
            return;
        }

        if (!isEqual(this.mode, constants[4])) return;
        if (isNonZero(frames[this.clipIndex].versionByte) && isZero(this.frozen ? 1 : 0) && isZero(this.blocked ? 1 : 0) && isZero(this.stunned ? 1 : 0)) {
            // Each call closes the gap by the integer quotient of the remaining distance and
            // constants[2]. The division truncates toward zero, so small gaps produce no movement;
            // the arrival test below ends the approach before that point.
            this.posX += (this.targetX - this.posX) / constants[2];
            this.posY += (this.targetY - this.posY) / constants[2];
        }
        // Arrival needs both axes within constants[6]. It returns mode to the frame-stepping
        // branch and restarts the frame sequence.
        if (isLess(MathUtil.absolute(this.targetX - this.posX), constants[6]) && isLess(MathUtil.absolute(this.targetY - this.posY), constants[6])) {
            this.state = constants[5];
            this.frameIndex = constants[1];
            this.mode = constants[1];
            this.jumpCounter = constants[1];
        }
    }

    // Integer distance between two points, found by refining a square-root estimate
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int diffX = x1 - x2;
        final int diffY = y1 - y2;
        final int n;
        // Coincident points, and sums that overflow int to a non-positive value, return
        // constants[1] before the loop.
        if (isNotPositive(n = diffX * diffX + diffY * diffY)) {
            return constants[1];
        }
        int n2 = (n + constants[4]) / constants[5];
        int n3;
        do {
            n3 = n2;
            // Each pass builds the next estimate from the previous one and n. The loop stops once
            // two successive estimates differ by no more than constants[4], and the later estimate
            // is returned.
            n2 = n2 / constants[5] + n / (n2 * constants[5]);
        } while (!isAtMost(Math.abs(n3 - n2), constants[4]));
        return n2;
    }

}
