/*
 * Keeps one creature's position, target point, step directions and animation state, and advances
 * them one step at a time. updateMovement2 reads the shared frames entry chosen by clipIndex. Its
 * versionByte picks a movement pattern, extraByte gives the step speed and statusByte gives how
 * far posX may drift from targetX. The method then sets animFrame. isBlocked checks World bounds,
 * the same entry and animFrame, and returns one flag for every rejection; it returns the
 * constants19[4] flag only when all checks pass and mode2 is non-zero. Fields are public and are
 * read and written by unshown callers between steps.
 */
package app.net;

public final class Creature extends ServerLink12 {
    /**
     * Shared table of movement and animation entries for all creatures, indexed by each creature's
     * clipIndex; every lookup in this class goes through frames[clipIndex].
     */
    public static SyncClient7[] frames;
    public int active2;
    public int score;
    /**
     * posX and posY are changed only by adding speed times a direction multiplier, or by
     * Terrain.clampY after a collision.
     */
    public int posX;
    public int posY;
    /**
     * Index into frames[clipIndex].images. isBlocked checks it against that array's length before
     * using it, so a value past the end is rejected rather than thrown.
     */
    private int animFrame;
    /**
     * Horizontal step multiplier: each move adds speed * direction2 to posX, and the range checks
     * flip it between constants19[54] and constants19[4].
     */
    public int direction2 = constants19[4];
    /**
     * Vertical step multiplier used the same way for posY. Only the patterns that move on both
     * axes read or change it.
     */
    private int dirY = constants19[4];
    public int mode2;
    private int mode;
    /**
     * Set only from follower.level when the airborne test passes. If follower is null there, the
     * exception is caught and the whole step is dropped.
     */
    private int jumpCounter;
    private int cooldown;
    /**
     * Centre of the patrol band. posX is turned back once it passes targetX plus or minus the
     * entry's statusByte.
     */
    public int targetX;
    public int targetY;
    public int height;
    public short kind;
    public boolean active3;
    public boolean blocked2;
    public boolean stunned;
    public int clipIndex;
    public boolean active5;
    /**
     * Position in frames[clipIndex].payload, used as the animation frame whenever active5 passes
     * its test.
     */
    private int frameIndex = constants19[1];
    /**
     * Stamped with System.currentTimeMillis() only when the random roll in the horizontal pattern
     * changes mode2.
     */
    private long deadline;
    /**
     * When non-null, the creature's speed and turning depend on this player's phase and its
     * distance to tileX and tileY.
     */
    public Player leader;
    /**
     * bumpedLeft and bumpedRight are reset only when the leader's phase is outside the two listed
     * values. Otherwise they keep the values from earlier calls, so a creature inside the band
     * keeps its last forced direction.
     */
    private boolean bumpedRight;
    private boolean bumpedLeft;
    public Player follower;
    public boolean airborne;
    /**
     * Written in the vertical-step branches, but never read in this class.
     */
    private byte direction;
    private static int[] constants19;

    // Moves the creature by the movement pattern of its type and picks its animation frame.
    private void updateMovement2() {
        // Any exception, such as a null follower, leader or frames entry, or an index out of
        // range, ends the step quietly. Fields already changed earlier in the same call keep their
        // new values.
        try {
            // A set Dispatcher.hidden2 freezes every creature: no movement and no animation
            // change.
            if (isNonZero16(Dispatcher.hidden2 ? 1 : 0)) {
                return;
            }
            // The airborne reset runs before the blocked2 and stunned checks, so it applies even
            // on steps that then stop early.
            if (isNonZero16(airborne ? 1 : 0)) {
                mode2 = constants19[4];
                jumpCounter = follower.level << constants19[3];
                mode = constants19[146];
                cooldown = constants19[1];
            }
            if (isNonZero16(blocked2 ? 1 : 0)) {
                return;
            }
            // With active3 or stunned set, the frame goes back to constants19[1] and the creature
            // does not move.
            if (!isZero18(active3 ? 1 : 0) || isNonZero16(stunned ? 1 : 0)) {
                animFrame = constants19[1];
                return;
            }
            // The entry's versionByte chooses one of the movement patterns below. A value matching
            // none of them reaches the return near the end and leaves the creature unchanged.
            byte moveType = frames[clipIndex].versionByte;
            // This pattern stands still. Only clip constants19[68] also changes mode2.
            if (!isNotEqual(moveType, (0xf9 ^ 0xc2) & ~(0xb6 ^ 0x8d))) {
                if (isEqual(clipIndex, constants19[68])) {
                    mode2 = constants19[10];
                }
                animFrame = constants19[1];
                return;
            }
            short speed;
            // These three types move on posX only, at a speed taken from the entry's extraByte.
            if (!isNotEqual(moveType, " ".length()) || !isNotEqual(moveType, " ".length() << " ".length())
                    || !isNotEqual(moveType, "   ".length())) {
                // A speed equal to constants19[4] skips the whole step on ticks where frameTick %
                // constants19[5] equals constants19[4]. Larger speeds get kind % constants19[5]
                // added, so creatures of different kind spread apart. Smaller non-zero speeds lose
                // constants19[4] on those ticks.
                if (isEqual(speed = frames[clipIndex].extraByte, constants19[4])) {
                    if (isEqual(GameScreen3.frameTick % constants19[5], constants19[4])) {
                        return;
                    }
                } else if (isGreater(speed, constants19[5])) {
                    speed = (byte) (speed + kind % constants19[5]);
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isEqual(GameScreen3.frameTick % constants19[5], constants19[4])
                        && isNonZero16(frames[clipIndex].extraByte)) {
                    speed = (byte) (speed - constants19[4]);
                }
                // Example: with speed 4 and direction2 holding -1, posX drops by 4 this step.
                posX += speed * direction2;
                // A random roll over 0..statusByte that lands on statusByte / constants19[3]
                // switches mode2 and stamps deadline, so wider bands change mode on a different
                // value.
                if (isEqual(ServerLink15.randomRange(constants19[1], frames[clipIndex].statusByte),
                        frames[clipIndex].statusByte / constants19[3])) {
                    mode2 = constants19[5];
                    deadline = System.currentTimeMillis();
                }
                // Example: with targetX 100 and statusByte 30, posX 131 turns the creature to
                // constants19[54] and posX 69 turns it to constants19[4]. Anything from 70 to 130
                // keeps its direction.
                if (isGreater(posX, targetX + frames[clipIndex].statusByte)) {
                    direction2 = constants19[54];
                    if (!isNotEqual(clipIndex, constants19[55]) || isEqual(clipIndex, constants19[58])) {
                        mode2 = constants19[10];
                        mode = constants19[1];
                        "".length();
                        if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                } else if (isLess(posX, targetX - frames[clipIndex].statusByte)) {
                    direction2 = constants19[4];
                    if (!isNotEqual(clipIndex, constants19[55]) || isEqual(clipIndex, constants19[58])) {
                        mode2 = constants19[10];
                        mode = constants19[1];
                    }
                }
                // If active5 does not pass its test, clips below constants19[55] swap between two
                // fixed frames by frameTick % constants19[2], and other clips ask frameForTick.
                // Otherwise the payload entry at frameIndex is used.
                if (isZero18(active5 ? 1 : 0)) {
                    if (isLess(clipIndex, constants19[55])) {
                        int frame;
                        if (isGreater(GameScreen3.frameTick % constants19[2], constants19[4])) {
                            frame = constants19[1];
                            "".length();
                            if ("   ".length() > "   ".length()) {
                                return;
                            }
                        } else {
                            frame = constants19[4];
                        }
                        animFrame = frame;
                        return;
                    }
                    animFrame = frameForTick(GameScreen3.frameTick);
                    return;
                }
                animFrame = frames[clipIndex].payload[frameIndex];
                return;
            }
            // This type moves on both axes. Clips below constants19[147] wander on their own, and
            // higher clips follow leader.
            if (!isNotEqual(moveType, " ".length() << (" ".length() << " ".length()))) {
                if (isLess(clipIndex, constants19[147])) {
                    speed = (byte) (frames[clipIndex].extraByte + kind % constants19[5]);
                    posX += speed * direction2;
                    // Vertical steps happen only on ticks where frameTick % constants19[11]
                    // exceeds constants19[5], and never for the four excluded clips.
                    if (isGreater(GameScreen3.frameTick % constants19[11], constants19[5])
                            && isNotEqual(clipIndex, constants19[148]) && isNotEqual(clipIndex, constants19[149])
                            && isNotEqual(clipIndex, constants19[150]) && isNotEqual(clipIndex, constants19[151])) {
                        direction = (byte) constants19[54];
                        posY += speed * dirY;
                    }
                    if (isGreater(posX, targetX + frames[clipIndex].statusByte)) {
                        direction2 = constants19[54];
                        if (!isNotEqual(clipIndex, constants19[56]) || isEqual(clipIndex, constants19[57])) {
                            mode2 = constants19[10];
                        }
                        mode = constants19[1];
                        "".length();
                        if ((((0x17 ^ 6) << " ".length() ^ (0x38 ^ 0x25))
                                & ((0x1b ^ 0x4e) << " ".length() ^ 12 + 46 - -23 + 68 ^ -" ".length()))
                                > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    } else if (isLess(posX, targetX - frames[clipIndex].statusByte)) {
                        direction2 = constants19[4];
                        if (!isNotEqual(clipIndex, constants19[56]) || isEqual(clipIndex, constants19[57])) {
                            mode2 = constants19[10];
                        }
                        mode = constants19[1];
                    }
                    // The upper vertical limit is fixed at targetY + constants19[25]. The lower
                    // limit moves with frameTick % constants19[11], so the turning point shifts
                    // from tick to tick.
                    if (isGreater(posY, targetY + constants19[25])) {
                        dirY = constants19[54];
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isLess(posY, targetY - (constants19[21] + GameScreen3.frameTick % constants19[11]))) {
                        dirY = constants19[4];
                    }
                    // Here a passing active5 test returns straight after the payload lookup,
                    // without the frame swapping below.
                    if (isNonZero16(active5 ? 1 : 0)) {
                        animFrame = frames[clipIndex].payload[frameIndex];
                        return;
                    }
                    if (isLess(clipIndex, constants19[55])) {
                        int frame;
                        if (isGreater(GameScreen3.frameTick % constants19[2], constants19[4])) {
                            frame = constants19[1];
                            "".length();
                            if (((0x98 ^ 0xb7) & ~(0x9d ^ 0xb2)) >= " ".length()) {
                                return;
                            }
                        } else {
                            frame = constants19[4];
                        }
                        animFrame = frame;
                        "".length();
                        if (-" ".length() >= "   ".length()) {
                            return;
                        }
                        return;
                    }
                    animFrame = frameForTick(GameScreen3.frameTick);
                    "".length();
                    if (-(0x49 ^ 0x4d) > 0) {
                        return;
                    }
                    return;
                }
                // With no leader, higher clips of this type skip the step entirely.
                if (isNotNull12(leader)) {
                    speed = frames[clipIndex].extraByte;
                    // baseSpeed keeps the unboosted speed, so only horizontal motion gets the
                    // catch-up boost added below.
                    byte baseSpeed = frames[clipIndex].extraByte;
                    // While the leader's phase is outside the two listed values and it is farther
                    // than statusByte, the creature moves constants19[5] faster to catch up.
                    if (isNotEqual(leader.phase, constants19[4]) && isNotEqual(leader.phase, constants19[7])
                            && isGreater(distance(posX, posY, leader.tileX, leader.tileY),
                                    frames[clipIndex].statusByte)) {
                        speed = (byte) (frames[clipIndex].extraByte + constants19[5]);
                    }
                    speed = (byte) (speed + kind % constants19[5]);
                    byte verticalSpeed = (byte) (baseSpeed + kind % constants19[5]);
                    if (isNotEqual(leader.phase, constants19[4]) && isNotEqual(leader.phase, constants19[7])) {
                        bumpedLeft = constants19[1] != 0;
                        bumpedRight = constants19[1] != 0;
                        if (isAtMost(posX, targetX + frames[clipIndex].statusByte)) {
                            if (isLess(posX, targetX - frames[clipIndex].statusByte)) {
                                direction2 = constants19[4];
                                if (!isNotEqual(clipIndex, constants19[56]) || isEqual(clipIndex, constants19[57])) {
                                    mode2 = constants19[10];
                                }
                                mode = constants19[1];
                                "".length();
                                if ("   ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                        } else {
                            direction2 = constants19[54];
                            if (!isNotEqual(clipIndex, constants19[56]) || isEqual(clipIndex, constants19[57])) {
                                mode2 = constants19[10];
                            }
                            mode = constants19[1];
                            "".length();
                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                return;
                            }
                        }
                    } else if (isAtLeast(posX - targetX, frames[clipIndex].statusByte)) {
                        bumpedRight = constants19[4] != 0;
                        bumpedLeft = constants19[1] != 0;
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isAtLeast(targetX - posX, frames[clipIndex].statusByte)) {
                        bumpedLeft = constants19[4] != 0;
                        bumpedRight = constants19[1] != 0;
                    }
                    // The flags are applied after the band checks, so a set flag overrides the
                    // direction chosen above.
                    if (isNonZero16(bumpedRight ? 1 : 0)) {
                        direction2 = constants19[54];
                    }
                    if (isNonZero16(bumpedLeft ? 1 : 0)) {
                        direction2 = constants19[4];
                    }
                    posX += speed * direction2;
                    if (isGreater(GameScreen3.frameTick % constants19[11], constants19[5])
                            && isNotEqual(clipIndex, constants19[148]) && isNotEqual(clipIndex, constants19[149])
                            && isNotEqual(clipIndex, constants19[150]) && isNotEqual(clipIndex, constants19[151])) {
                        direction = (byte) constants19[54];
                        posY += verticalSpeed * dirY;
                    }
                    if (isGreater(posY, targetY + constants19[25])) {
                        dirY = constants19[54];
                        "".length();
                        if (-(0x35 ^ 0x68 ^ (0x19 ^ 0x40)) >= 0) {
                            return;
                        }
                    } else if (isLess(posY, targetY - (constants19[21] + GameScreen3.frameTick % constants19[11]))) {
                        dirY = constants19[4];
                    }
                    // In this branch a set active5 leaves animFrame unchanged, because the code
                    // falls through to the return below.
                    if (isZero18(active5 ? 1 : 0)) {
                        if (isLess(clipIndex, constants19[55])) {
                            int frame;
                            if (isGreater(GameScreen3.frameTick % constants19[2], constants19[4])) {
                                frame = constants19[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                    return;
                                }
                            } else {
                                frame = constants19[4];
                            }
                            animFrame = frame;
                            "".length();
                            if ((8 ^ 0xd) <= 0) {
                                return;
                            }
                            return;
                        }
                        animFrame = frameForTick(GameScreen3.frameTick);
                        return;
                    }
                }
                return;
            }
            // Every remaining versionByte except one ends here with no movement.
            if (isNotEqual(moveType, 0xc6 ^ 0xc3)) {
                "".length();
                if ("   ".length() < " ".length() << " ".length()) {
                    return;
                }
                return;
            }
            // The last pattern adds a tick-based extra to the speed after the horizontal step, so
            // only the vertical step varies with frameTick.
            speed = (byte) (frames[clipIndex].extraByte + kind % constants19[5]);
            posX += speed * direction2;
            speed = (byte) (speed + (GameScreen3.frameTick + kind) % constants19[5]);
            if (isGreater(GameScreen3.frameTick % constants19[11], constants19[5])) {
                posY += speed * dirY;
            }
            if (isGreater(posX, targetX + frames[clipIndex].statusByte)) {
                direction2 = constants19[54];
                // Clips other than constants19[56] and constants19[57] switch to mode2
                // constants19[5] on turning. Those two use constants19[10].
                if (isNotEqual(clipIndex, constants19[56]) && isNotEqual(clipIndex, constants19[57])) {
                    mode2 = constants19[5];
                    "".length();
                    if ("   ".length() == ((0x3d ^ 0x66) & ~(0x1e ^ 0x45))) {
                        return;
                    }
                } else {
                    mode2 = constants19[10];
                }
                mode = constants19[1];
                "".length();
                if (-" ".length() > ((0x27 ^ 0x78) & ~(0xf5 ^ 0xaa))) {
                    return;
                }
            } else if (isLess(posX, targetX - frames[clipIndex].statusByte)) {
                direction2 = constants19[4];
                if (isNotEqual(clipIndex, constants19[56]) && isNotEqual(clipIndex, constants19[57])) {
                    mode2 = constants19[5];
                    "".length();
                    if (" ".length() == "   ".length()) {
                        return;
                    }
                } else {
                    mode2 = constants19[10];
                }
                mode = constants19[1];
            }
            if (isGreater(posY, targetY + constants19[25])) {
                dirY = constants19[54];
                "".length();
                if (" ".length() == 0) {
                    return;
                }
            } else if (isLess(posY, targetY - (constants19[21] + GameScreen3.frameTick % constants19[11]))) {
                dirY = constants19[4];
            }
            // On a terrain hit, dirY always flips to constants19[54]. Only on some ticks is posY
            // also clamped by Terrain.clampY and mode2 and mode changed.
            if (isNonZero16(Terrain.collides(posX, posY, constants19[5]) ? 1 : 0)) {
                if (isGreater(GameScreen3.frameTick % constants19[11], constants19[6])) {
                    posY = Terrain.clampY(posY);
                    mode2 = constants19[2];
                    mode = constants19[1];
                }
                dirY = constants19[54];
            }
            if (!isZero18(active5 ? 1 : 0)) {
                animFrame = frames[clipIndex].payload[frameIndex];
                return;
            }
            // Same frame swap as the other patterns, except the first frame is constants19[3]
            // instead of constants19[1].
            if (isLess(clipIndex, constants19[55])) {
                int frame;
                if (isGreater(GameScreen3.frameTick % constants19[2], constants19[4])) {
                    frame = constants19[3];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                } else {
                    frame = constants19[4];
                }
                animFrame = frame;
                return;
            }
            animFrame = frameForTick(GameScreen3.frameTick);
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Returns the shared table entry for clipIndex, the same lookup the movement and check code
     * index directly.
     */
    public final SyncClient7 currentNode() {
        return frames[clipIndex];
    }

    public final boolean isBlocked() {
        // The bounds are tested before any table access. The bottom edge allows an extra
        // constants19[31] beyond World.top + World.height.
        if (isLess(posX, World.left)) {
            return constants19[1] != 0;
        }
        if (isGreater(posX, World.left + World.width)) {
            return constants19[1] != 0;
        }
        if (isLess(posY, World.top)) {
            return constants19[1] != 0;
        }
        if (isGreater(posY, World.top + World.height + constants19[31])) {
            return constants19[1] != 0;
        }
        // Nothing here catches exceptions, so clipIndex must already be a valid index into frames.
        if (isNull19(frames[clipIndex])) {
            return constants19[1] != 0;
        }
        if (isZero18(active5 ? 1 : 0)) {
            // The length check must come before images[animFrame], or an out-of-range frame would
            // throw instead of returning the rejection flag.
            if (isAtLeast(animFrame, frames[clipIndex].images.length)) {
                return constants19[1] != 0;
            }
            if (isNull19(frames[clipIndex].images[animFrame])) {
                return constants19[1] != 0;
            }
            // Clip constants19[68] is rejected on frames zero and constants19[4]. The three listed
            // clips are rejected while mode2 equals constants19[8].
            if (isNotEqual(clipIndex, constants19[56]) && isNotEqual(clipIndex, constants19[57])
                    && isNotEqual(clipIndex, constants19[59])) {
                if (isEqual(clipIndex, constants19[68])
                        && (!isNotEqual(animFrame, constants19[4]) || isZero18(animFrame))) {
                    return constants19[1] != 0;
                }
            } else if (isEqual(mode2, constants19[8])) {
                return constants19[1] != 0;
            }
        }
        // After all checks pass, the result depends only on whether mode2 is non-zero.
        if (isNonZero16(mode2)) {
            return constants19[4] != 0;
        }
        return constants19[1] != 0;
    }
}
