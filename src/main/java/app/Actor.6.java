package app;

public final class Actor extends ServerLink12 {
	public int targetX;
	public int targetY;

	public static RemoteSession2[] sprites;

	
	public int colliderX;
	public short jitter;

	public int typeId;
	public int facing = constants79[4];
	
	private int idleCounter;
	private int baseHeight;
	private int cooldown;
	public boolean alert;

	public int anchorX;
	public int anchorY;

	public int state;
	public int posX;
	public int posY;
	private int animStep = constants79[1];
	public boolean active2;
	public boolean paused;
	public boolean facingLeft;

	 public boolean active3;
	public boolean engaged;
	private int animIndex;
	public int goalX;

	private int frameIndex;

	
	
	private short attackParam;
	private byte alpha;
	private byte animType;
	private GameState target;
	public GameState body;
	private GameState ownerEntity;
 private Actor partner;
	private long lastTime = 0L;

	private static byte[][] chunks;
	private static byte[][] blocks;
	private static byte[][] frameIndexTable;

	private static  int[] constants79;

	private int defaultFacing = constants79[4];

	/**
	 * Both branches set engaged the same way. Only a null body also resets the movement and idle
	 * fields.
	 */
	public final void restart() {
		anchorX = constants79[1];
		lastTime = System.currentTimeMillis();
		if (isNotNull(body)) {
			engaged = constants79[4] != 0;
		} else {
			engaged = constants79[4] != 0;

			anchorX = constants79[1];
			state = constants79[4];
			idleCounter = constants79[146];
			// baseHeight is derived from the current facing, so it must be computed before facing
			// is changed anywhere else.
			baseHeight = (-facing) << constants79[5];
			cooldown = constants79[1];

		}

	}

	public final void setMoveTarget(Actor other) {
		partner = other;
	}

	public final void setPursuit(GameState owner) {
		ownerEntity = owner;
	}

	/**
	 * Both approaches can run in the same tick. While active3 is set the owner branch returns
	 * early, after state has already been overwritten.
	 */
	private void update() {
		if (isNotNull(partner)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants79[3];
			} else {
				int dx = partner.posX - posX;
				int dy = partner.posY - posY;
				// Each tick closes a fraction of the remaining gap. Integer division truncates
				// toward zero, so a gap smaller than the divisor no longer shrinks. The closeness
				// test below is what ends the approach in that case.
				posX += dx / constants79[2];
				posY += dy / constants79[2];
				facing = isGreaterOrEqual(posX, partner.posX) ? constants79[1] : constants79[4];
				// the move ends when the partner's state allows it or the actor is close enough
				if (!isNotEqual(partner.state, constants79[4]) || !isNonZero(partner.state)
						|| isLess(GameUtil.abs(dx), constants79[21]) && isLess(GameUtil.abs(dy), constants79[21])) {
					if (isZero88(animType)) {
						// An attackParam equal to constants79[54] is replaced by constants79[172]
						// before spawning.
						int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
						AnimatedEffect.spawnEffect(effectId, partner.posX, partner.posY, isZero88(facing) ? constants79[54] : constants79[4]);
					} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
						RegionLoader.spawn(attackParam, partner.posX, partner.posY, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
					}
					// Clearing partner makes the effect fire once per approach.
					partner = null;
				}
			}
		}
		if (isNotNull(ownerEntity)) {
			if (isNonZero(active3 ? 1 : 0)) {
				state = constants79[3];
				return;
			}
			int dx = ownerEntity.posX - posX;
			int dy = ownerEntity.posY - posY;
			posX += dx / constants79[2];
			posY += dy / constants79[2];
			facing = isGreaterOrEqual(posX, ownerEntity.posX) ? constants79[1] : constants79[4];
			if (!isNotEqual(ownerEntity.state, constants79[6]) || !isNotEqual(ownerEntity.state, constants79[15])
					|| isLess(GameUtil.abs(dx), constants79[21]) && isLess(GameUtil.abs(dy), constants79[21])) {
				if (isZero88(animType)) {
					int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
					AnimatedEffect.spawnEffect(effectId, ownerEntity.posX, ownerEntity.posY, isZero88(facing) ? constants79[54] : constants79[4]);
				} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
					RegionLoader.spawn(attackParam, ownerEntity.posX, ownerEntity.posY, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
				}
				// Clearing ownerEntity makes the effect fire once per pursuit.
				ownerEntity = null;
			}
		}
	}

	/**
	 * animType decides the spawn path. Zero spawns an AnimatedEffect, and constants79[4] spawns
	 * through RegionLoader, but only when attackParam exceeds constants79[54]. Any other value
	 * spawns nothing.
	 */
	public final void setKind(short kind, byte alphaValue, byte animTypeValue) {
		attackParam = kind;
		alpha = alphaValue;
		animType = animTypeValue;
	}

	public final void sendCommand() {
		if (isEqual2(typeId, constants79[100])) {
			AnimatedEffect.spawnEffectOnActor(constants79[132], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[98])) {
			AnimatedEffect.spawnEffectOnActor(constants79[99], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[104])) {
			AnimatedEffect.spawnEffectOnActor(constants79[106], GameState.getInstance(), constants79[4]);
		} else if (isEqual2(typeId, constants79[107])) {
			AnimatedEffect.spawnEffectOnActor(constants79[108], GameState.getInstance(), constants79[4]);
		} else if (isNotEqual(typeId, constants79[109]) && isNotEqual(typeId, constants79[110])) {
			if (isNotEqual(typeId, constants79[111]) && isNotEqual(typeId, constants79[112])) {
				if (isNotEqual(typeId, constants79[113]) && isNotEqual(typeId, constants79[114])) {
					if (isEqual2(typeId, constants79[115])) {
						AnimatedEffect.spawnEffectOnActor(constants79[134], GameState.getInstance(), constants79[4]);
					} else if (isNotEqual(typeId, constants79[117]) && isNotEqual(typeId, constants79[118])) {
						if (isEqual2(typeId, constants79[92])) {
							AnimatedEffect.spawnEffectOnActor(constants79[173], target, constants79[4]);
						} else if (isEqual2(typeId, constants79[92])) {
							AnimatedEffect.spawnEffectOnActor(constants79[174], target, constants79[4]);
						}
					} else {
						AnimatedEffect.spawnEffectOnActor(constants79[138], target, constants79[4]);
					}
				} else {
					AnimatedEffect.spawnEffectOnActor(constants79[139], GameState.getInstance(), constants79[4]);
				}
			} else {
				AnimatedEffect.spawnEffectOnActor(constants79[139], GameState.getInstance(), constants79[4]);
			}
		} else {
			AnimatedEffect.spawnEffectOnActor(constants79[140], GameState.getInstance(), constants79[5]);
		}
	}

	/**
	 * Unlike blockAt, nothing is caught here. The row is read before the typeId exclusions are
	 * tested, so even excluded types need a non-empty row at typeId - constants79[55].
	 */
	private int chunkAt(int i) {
		int idx = i % chunks[typeId - constants79[55]].length;
		return (isNotEqual(typeId, constants79[120]) && isNotEqual(typeId, constants79[122]) && isNotEqual(typeId, constants79[123]) && isNotEqual(typeId, constants79[124]) && isNotEqual(typeId, constants79[125]) && isNotEqual(typeId, constants79[128])) ? chunks[typeId - constants79[55]][idx] : constants79[1];
	}

	/**
	 * Any failure falls back to constants79[1]. This covers a typeId with no row, an empty row
	 * (modulo by zero throws ArithmeticException) and a negative i, whose negative remainder
	 * indexes out of range.
	 */
	private int blockAt(int i) {
		try {
			int idx = i % blocks[typeId - constants79[55]].length;
			return blocks[typeId - constants79[55]][idx];
		} catch (Exception ex) {
			return constants79[1];
		}
	}

	/**
	 * A negative i gives a negative remainder, which matches no case and returns constants79[1].
	 * Types not listed also get constants79[1].
	 */
	private int quadrant(int i) {
		int idx = i % constants79[6];
		if (isEqual2(typeId, constants79[71])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[7];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[9];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[8];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[55])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[4];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[56])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[1];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[57])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[1];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[68])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[7];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[58])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[4];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[5];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[3];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[2];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[6];
			}
			return constants79[1];
		}
		if (isEqual2(typeId, constants79[89])) {
			int q = idx;
			if (!isNotEqual(q, 0)) {
				return constants79[6];
			}
			if (!isNotEqual(q, 1)) {
				return constants79[7];
			}
			if (!isNotEqual(q, 2)) {
				return constants79[9];
			}
			if (!isNotEqual(q, 3)) {
				return constants79[8];
			}
			if (!isNotEqual(q, 4)) {
				return constants79[10];
			}
			return constants79[1];
		}
		return constants79[1];
	}

	/**
	 * Same fallback rule as blockAt: any lookup failure yields constants79[1].
	 */
	private int frameIndexAt(int i) {
		try {
			int idx = i % frameIndexTable[typeId - constants79[55]].length;
			return frameIndexTable[typeId - constants79[55]][idx];
		} catch (Exception ex) {
			return constants79[1];
		}
	}

	private void stepAnimation() {
		if (isZero88(idleCounter)) {
			int targetPx = constants79[1];
			int targetPy = constants79[1];
			if (isNotNull(partner)) {
				targetPx = partner.posX;
				targetPy = partner.posY;
			}
			// When both are set, ownerEntity wins because it is assigned last. With neither set
			// the target stays at constants79[1] on both axes.
			if (isNotNull(ownerEntity)) {
				targetPx = ownerEntity.posX;
				targetPy = ownerEntity.posY;
			}
			// alpha is a byte and is used directly as a row index into sprites[typeId].rows, so it
			// must be a valid row there.
			animIndex = alpha;
			facing = isGreaterOrEqual(posX, targetPx) ? constants79[1] : constants79[4];
			if (isNonZero(active3 ? 1 : 0)) {
				animStep += constants79[4];
				// Reaching the row length resets animStep and drops both targets. That happens
				// before the frame read below, so the read always stays in bounds.
				if (isGreaterOrEqual(animStep, sprites[typeId].rows[animIndex].length)) {
					animStep = constants79[1];
					state = constants79[5];
					partner = null;
					ownerEntity = null;
					idleCounter = constants79[1];
					baseHeight = constants79[1];
				}
				// the effect is fired on the second-to-last frame of the animation
				if (isEqual2(animStep, sprites[typeId].rows[animIndex].length - constants79[5])) {
					if (isZero88(animType)) {
						int effectId = isEqual2(attackParam, constants79[54]) ? constants79[172] : attackParam;
						AnimatedEffect.spawnScaledEffect(effectId, targetPx, targetPy, constants79[4], (byte) (isZero88(facing) ? constants79[54] : constants79[4]));
					} else if (isEqual2(animType, constants79[4]) && isGreater(attackParam, constants79[54])) {
						RegionLoader.spawn(attackParam, targetPx, targetPy, (byte) constants79[4], (short) constants79[54], isZero88(facing) ? constants79[54] : constants79[4]);
					}
				}
				// sprites is indexed by typeId itself, while the byte tables use typeId -
				// constants79[55].
				frameIndex = sprites[typeId].rows[alpha][animStep];
			}
			if (isNonZero(sprites[typeId].command) && isZero88(paused ? 1 : 0)) {
				if (isNonZero(active2 ? 1 : 0) && isNonZero(alert ? 1 : 0)) {
					posX += (targetPx - posX) / constants79[3];
				}
			}
			// Leaving the band targetX ± mode moves the actor into the return phase (idleCounter =
			// constants79[4]).
			if (isGreater(posX, targetX + sprites[typeId].mode)) {
				idleCounter = constants79[4];
			}
			if (isLess(posX, targetX - sprites[typeId].mode)) {
				idleCounter = constants79[4];
			}
		} else if (isEqual2(idleCounter, constants79[4])) {
			// The return phase moves the actor only when active2 and alert are both false. It is
			// the reverse of the drift condition in the first phase.
			if (isNonZero(sprites[typeId].command) && isZero88(paused ? 1 : 0)) {
				if (isZero88(active2 ? 1 : 0) && isZero88(alert ? 1 : 0)) {
					posX += (targetX - posX) / constants79[2];
					posY += (targetY - posY) / constants79[2];
				}
			}
			// Arrival within constants79[6] on both axes resets the animation and the idle
			// counter.
			if (isLess(GameUtil.abs(targetX - posX), constants79[6]) && isLess(GameUtil.abs(targetY - posY), constants79[6])) {
				state = constants79[5];
				animStep = constants79[1];
				idleCounter = constants79[1];
				baseHeight = constants79[1];
			}
		}
	}

	public static Actor findById(int id) {
		// Scans from the newest actor back to the oldest, so when several actors share the same
		// jitter value the most recently added one is returned. Null slots are skipped, and null
		// comes back when nothing matches.
		for (int i = World.actors.size() - constants79[4]; !isNegative(i); i--) {
			Actor candidate;
			if (isNotNull(candidate = (Actor) World.actors.elementAt(i)) && isEqual2(candidate.jitter, id)) {
				return candidate;
			}
		}
		return null;
	}
}
