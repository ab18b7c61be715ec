package app;

/**
 * An actor whose movement limits and frames come from the shared sprites entry at typeId;
 * updateState moves it and isBlocked tests it.
 */
public final class Actor extends ServerLink12 {
    /**
     * Shared per-type table indexed by typeId. Every actor reads its speed, range, movement type
     * and frames from it, so typeId must stay inside this array.
     */
    public static RemoteSession2[] sprites;
    public int anchorX;
    public int anchorY;
    public int posX;
    public int posY;
    private int frameIndex;
    public int facing = Actor.constants79[4];
    private int defaultFacing = Actor.constants79[4];
    public int state;
    private int idleCounter;
    private int baseHeight;
    private int cooldown;
    public int targetX;
    public int targetY;
    public int colliderX;
    /**
     * Added to speed as jitter % constants79[5]. Java's remainder keeps the sign of jitter, so a
     * negative jitter slows the actor instead of speeding it up.
     */
    public short jitter;
    public boolean alert;
    public boolean active2;
    public boolean paused;
    public int typeId;
    public boolean active3;
    private int animStep = Actor.constants79[1];
    private long deadline;
    public GameState opponent;
    /**
     * hidden and blocked are only written while chasing an opponent. Between calls they keep their
     * last value, which goes on steering facing.
     */
    private boolean hidden;
    private boolean blocked;
    public GameState body;
    public boolean engaged;
    private byte bobOffset;
    private static int[] constants79;

    // Moves the actor according to its sprite's movement type and picks the frame to draw.
    private void updateState() {
        // Any exception ends the update quietly, keeping whatever fields were already changed. An
        // example is a typeId or animStep outside its array.
        try {
            if (isNonZero(CommandRunner.closing ? 1 : 0)) {
                return;
            }
            // This runs before the active2, alert and paused checks, so an engaged actor is reset
            // even on ticks where it does not move.
            if (isNonZero(engaged ? 1 : 0)) {
                state = constants79[4];
                baseHeight = body.row << constants79[3];
                idleCounter = constants79[146];
                cooldown = constants79[1];
            }
            // Returns with frameIndex unchanged, unlike the alert or paused case below, which
            // resets it.
            if (isNonZero(active2 ? 1 : 0)) {
                return;
            }
            if (!isZero(alert ? 1 : 0) || isNonZero(paused ? 1 : 0)) {
                frameIndex = constants79[1];
                return;
            }
            byte moveType = sprites[typeId].moveType;
            // 0xf9 ^ 0xc2 and 0xb6 ^ 0x8d are both 0x3b, so this compares moveType with 0.
            // Movement type 0 never moves.
            if (!isNotEqual(moveType, (0xf9 ^ 0xc2) & ~(0xb6 ^ 0x8d))) {
                if (isEqual(typeId, constants79[68])) {
                    state = constants79[10];
                }
                frameIndex = constants79[1];
                return;
            }
            short speed;
            // Types 1, 2 and 3 (" ".length() is 1) patrol on the x axis only.
            if (!isNotEqual(moveType, " ".length()) || !isNotEqual(moveType, " ".length() << " ".length())
                    || !isNotEqual(moveType, "   ".length())) {
                // When the base speed equals constants79[4], every tick whose timer phase matches
                // is skipped. Faster types get jitter added. Slower nonzero types lose
                // constants79[4] on that same phase. The byte cast wraps sums beyond 127.
                if (isEqual(speed = sprites[typeId].baseSpeed, constants79[4])) {
                    if (isEqual(GameScreen3.shakeTimer % constants79[5], constants79[4])) {
                        return;
                    }
                } else if (isGreater(speed, constants79[5])) {
                    speed = (byte) (speed + jitter % constants79[5]);
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isEqual(GameScreen3.shakeTimer % constants79[5], constants79[4]) && isNonZero(sprites[typeId].baseSpeed)) {
                    speed = (byte) (speed - constants79[4]);
                }
                posX += speed * facing;
                // On a random roll that lands on range / constants79[3], the state changes and
                // deadline is stamped with the wall-clock time.
                if (isEqual(GameUtil.randomInRange(constants79[1], sprites[typeId].range), sprites[typeId].range / constants79[3])) {
                    state = constants79[5];
                    deadline = System.currentTimeMillis();
                }
                // range is a half-width. The actor turns only after leaving targetX - range ..
                // targetX + range, so it can overshoot by up to one step.
                if (isGreater(posX, targetX + sprites[typeId].range)) {
                    facing = constants79[54];
                    if (!isNotEqual(typeId, constants79[55]) || isEqual(typeId, constants79[58])) {
                        state = constants79[10];
                        idleCounter = constants79[1];
                        "".length();
                        if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                } else if (isLess(posX, targetX - sprites[typeId].range)) {
                    facing = constants79[4];
                    if (!isNotEqual(typeId, constants79[55]) || isEqual(typeId, constants79[58])) {
                        state = constants79[10];
                        idleCounter = constants79[1];
                    }
                }
                // Types below constants79[55] alternate between two frames on the shake timer.
                // Other types get animationFrame, unless active3 selects the fixed frameSequence
                // entry.
                if (isZero(active3 ? 1 : 0)) {
                    if (isLess(typeId, constants79[55])) {
                        int frame;
                        if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
                            frame = constants79[1];
                            "".length();
                            if ("   ".length() > "   ".length()) {
                                return;
                            }
                        } else {
                            frame = constants79[4];
                        }
                        frameIndex = frame;
                        return;
                    }
                    frameIndex = animationFrame(GameScreen3.shakeTimer);
                    return;
                }
                frameIndex = sprites[typeId].frameSequence[animStep];
                return;
            }
            // 1 << (1 << 1) is 4. Types below constants79[147] wander on both axes, and the rest
            // follow opponent.
            if (!isNotEqual(moveType, " ".length() << (" ".length() << " ".length()))) {
                if (isLess(typeId, constants79[147])) {
                    speed = (byte) (sprites[typeId].baseSpeed + jitter % constants79[5]);
                    posX += speed * facing;
                    // Vertical steps happen only on some timer phases, and never for the four
                    // listed types.
                    if (isGreater(GameScreen3.shakeTimer % constants79[11], constants79[5]) && isNotEqual(typeId, constants79[148]) && isNotEqual(typeId, constants79[149])
                            && isNotEqual(typeId, constants79[150]) && isNotEqual(typeId, constants79[151])) {
                        bobOffset = (byte) constants79[54];
                        posY += speed * defaultFacing;
                    }
                    if (isGreater(posX, targetX + sprites[typeId].range)) {
                        facing = constants79[54];
                        if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                            state = constants79[10];
                        }
                        idleCounter = constants79[1];
                        "".length();
                        if ((((0x17 ^ 6) << " ".length() ^ (0x38 ^ 0x25))
                                & ((0x1b ^ 0x4e) << " ".length() ^ 12 + 46 - -23 + 68 ^ -" ".length()))
                                > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    } else if (isLess(posX, targetX - sprites[typeId].range)) {
                        facing = constants79[4];
                        if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                            state = constants79[10];
                        }
                        idleCounter = constants79[1];
                    }
                    // The lower bound subtracts shakeTimer % constants79[11], so the point where
                    // the actor turns back up shifts from tick to tick.
                    if (isGreater(posY, this.targetY + constants79[25])) {
                        defaultFacing = constants79[54];
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.shakeTimer % constants79[11]))) {
                        defaultFacing = constants79[4];
                    }
                    if (isNonZero(active3 ? 1 : 0)) {
                        frameIndex = sprites[typeId].frameSequence[animStep];
                        return;
                    }
                    if (isLess(typeId, constants79[55])) {
                        int frame;
                        if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
                            frame = constants79[1];
                            "".length();
                            if (((0x98 ^ 0xb7) & ~(0x9d ^ 0xb2)) >= " ".length()) {
                                return;
                            }
                        } else {
                            frame = constants79[4];
                        }
                        frameIndex = frame;
                        "".length();
                        if (-" ".length() >= "   ".length()) {
                            return;
                        }
                        return;
                    }
                    frameIndex = animationFrame(GameScreen3.shakeTimer);
                    "".length();
                    if (-(0x49 ^ 0x4d) > 0) {
                        return;
                    }
                    return;
                }
                // With no opponent this type neither moves nor changes its frame.
                if (isNotNull(opponent)) {
                    speed = sprites[typeId].baseSpeed;
                    byte verticalBase = sprites[typeId].baseSpeed;
                    // Far from a normally flagged opponent, the actor speeds up by constants79[5].
                    // The vertical speed keeps the unboosted base.
                    if (isNotEqual(opponent.flags, constants79[4]) && isNotEqual(opponent.flags, constants79[7])
                            && isGreater(distance(posX, posY, opponent.tileX, opponent.tileY), sprites[typeId].range)) {
                        speed = (byte) (sprites[typeId].baseSpeed + constants79[5]);
                    }
                    speed = (byte) (speed + jitter % constants79[5]);
                    byte verticalSpeed = (byte) (verticalBase + jitter % constants79[5]);
                    // With a normally flagged opponent it patrols like the other types and clears
                    // both steering flags. Otherwise it turns only after drifting a full range
                    // from targetX.
                    if (isNotEqual(opponent.flags, constants79[4]) && isNotEqual(opponent.flags, constants79[7])) {
                        blocked = constants79[1] != 0;
                        hidden = constants79[1] != 0;
                        if (isAtMost(posX, targetX + sprites[typeId].range)) {
                            if (isLess(posX, targetX - sprites[typeId].range)) {
                                facing = constants79[4];
                                if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                                    state = constants79[10];
                                }
                                idleCounter = constants79[1];
                                "".length();
                                if ("   ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                        } else {
                            facing = constants79[54];
                            if (!isNotEqual(typeId, constants79[56]) || isEqual(typeId, constants79[57])) {
                                state = constants79[10];
                            }
                            idleCounter = constants79[1];
                            "".length();
                            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                return;
                            }
                        }
                    } else if (isAtLeast(posX - targetX, sprites[typeId].range)) {
                        hidden = constants79[4] != 0;
                        blocked = constants79[1] != 0;
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isAtLeast(targetX - posX, sprites[typeId].range)) {
                        blocked = constants79[4] != 0;
                        hidden = constants79[1] != 0;
                    }
                    if (isNonZero(hidden ? 1 : 0)) {
                        facing = constants79[54];
                    }
                    if (isNonZero(blocked ? 1 : 0)) {
                        facing = constants79[4];
                    }
                    posX += speed * facing;
                    if (isGreater(GameScreen3.shakeTimer % constants79[11], constants79[5]) && isNotEqual(typeId, constants79[148]) && isNotEqual(typeId, constants79[149])
                            && isNotEqual(typeId, constants79[150]) && isNotEqual(typeId, constants79[151])) {
                        bobOffset = (byte) constants79[54];
                        posY += verticalSpeed * defaultFacing;
                    }
                    if (isGreater(posY, this.targetY + constants79[25])) {
                        defaultFacing = constants79[54];
                        "".length();
                        if (-(0x35 ^ 0x68 ^ (0x19 ^ 0x40)) >= 0) {
                            return;
                        }
                    } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.shakeTimer % constants79[11]))) {
                        defaultFacing = constants79[4];
                    }
                    if (isZero(active3 ? 1 : 0)) {
                        if (isLess(typeId, constants79[55])) {
                            int frame;
                            if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
                                frame = constants79[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                    return;
                                }
                            } else {
                                frame = constants79[4];
                            }
                            frameIndex = frame;
                            "".length();
                            if ((8 ^ 0xd) <= 0) {
                                return;
                            }
                            return;
                        }
                        frameIndex = animationFrame(GameScreen3.shakeTimer);
                        return;
                    }
                }
                return;
            }
            // 0xc6 ^ 0xc3 is 5. Any movement type not handled above is left untouched.
            if (isNotEqual(moveType, 0xc6 ^ 0xc3)) {
                "".length();
                if ("   ".length() < " ".length() << " ".length()) {
                    return;
                }
                return;
            }
            speed = (byte) (sprites[typeId].baseSpeed + jitter % constants79[5]);
            posX += speed * facing;
            // The vertical step adds (shakeTimer + jitter) % constants79[5] to the horizontal
            // speed, so it varies per tick. Only posY uses it.
            speed = (byte) (speed + (GameScreen3.shakeTimer + jitter) % constants79[5]);
            if (isGreater(GameScreen3.shakeTimer % constants79[11], constants79[5])) {
                posY += speed * defaultFacing;
            }
            if (isGreater(posX, targetX + sprites[typeId].range)) {
                facing = constants79[54];
                // Most types of this movement flip to state constants79[5] at the edge. The two
                // listed types take constants79[10] as other types do.
                if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57])) {
                    state = constants79[5];
                    "".length();
                    if ("   ".length() == ((0x3d ^ 0x66) & ~(0x1e ^ 0x45))) {
                        return;
                    }
                } else {
                    state = constants79[10];
                }
                idleCounter = constants79[1];
                "".length();
                if (-" ".length() > ((0x27 ^ 0x78) & ~(0xf5 ^ 0xaa))) {
                    return;
                }
            } else if (isLess(posX, targetX - sprites[typeId].range)) {
                facing = constants79[4];
                if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57])) {
                    state = constants79[5];
                    "".length();
                    if (" ".length() == "   ".length()) {
                        return;
                    }
                } else {
                    state = constants79[10];
                }
                idleCounter = constants79[1];
            }
            if (isGreater(posY, this.targetY + constants79[25])) {
                defaultFacing = constants79[54];
                "".length();
                if (" ".length() == 0) {
                    return;
                }
            } else if (isLess(posY, this.targetY - (constants79[21] + GameScreen3.shakeTimer % constants79[11]))) {
                defaultFacing = constants79[4];
            }
            // On an obstacle, vertical facing always switches. Only on some timer phases is posY
            // snapped and the state changed.
            if (isNonZero(Settings.isObstacle(posX, posY, constants79[5]) ? 1 : 0)) {
                if (isGreater(GameScreen3.shakeTimer % constants79[11], constants79[6])) {
                    posY = Settings.snapY(posY);
                    state = constants79[2];
                    idleCounter = constants79[1];
                }
                defaultFacing = constants79[54];
            }
            if (!isZero(active3 ? 1 : 0)) {
                frameIndex = sprites[typeId].frameSequence[animStep];
                return;
            }
            if (isLess(typeId, constants79[55])) {
                int frame;
                if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
                    // Unlike the other movement types, the alternate frame here is constants79[3],
                    // not constants79[1].
                    frame = constants79[3];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                } else {
                    frame = constants79[4];
                }
                frameIndex = frame;
                return;
            }
            frameIndex = animationFrame(GameScreen3.shakeTimer);
            return;
        } catch (Exception ex) {
            return;
        }
    }

    public final RemoteSession2 getCurrentLane() {
        return sprites[typeId];
    }

    /**
     * Returns false when the position is outside the world box, or when the current frame cannot
     * be drawn. Otherwise the result follows state.
     */
    public final boolean isBlocked() {
        if (isLess(posX, World.minX)) {
            return constants79[1] != 0;
        }
        if (isGreater(posX, World.minX + World.width)) {
            return constants79[1] != 0;
        }
        if (isLess(posY, World.minY)) {
            return constants79[1] != 0;
        }
        // The bottom edge allows an extra constants79[31] below minY + height.
        if (isGreater(posY, World.minY + World.height + constants79[31])) {
            return constants79[1] != 0;
        }
        // Only a null entry is checked. A typeId outside the array throws here, and this method
        // has no catch.
        if (isNull(sprites[typeId])) {
            return constants79[1] != 0;
        }
        if (isZero(active3 ? 1 : 0)) {
            if (isAtLeast(frameIndex, sprites[typeId].frames.length)) {
                return constants79[1] != 0;
            }
            if (isNull(sprites[typeId].frames[frameIndex])) {
                return constants79[1] != 0;
            }
            if (isNotEqual(typeId, constants79[56]) && isNotEqual(typeId, constants79[57]) && isNotEqual(typeId, constants79[59])) {
                // Matches frameIndex equal to constants79[4] or to 0.
                if (isEqual(typeId, constants79[68]) && (!isNotEqual(frameIndex, constants79[4]) || isZero(frameIndex))) {
                    return constants79[1] != 0;
                }
            } else if (isEqual(state, constants79[8])) {
                return constants79[1] != 0;
            }
        }
        // Once every check has passed, the result depends only on whether state is nonzero.
        if (isNonZero(state)) {
            return constants79[4] != 0;
        }
        return constants79[1] != 0;
    }
}
