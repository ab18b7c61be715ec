package app;

final public class Actor extends ServerLink12 {
	final public void resetIdle() {
		if (isPositive(this.anchorX)) {
			this.lastFrame = Actor.constants[2];
			this.state = Actor.constants[9];
		}
	}

	private int baseHeight;
	private int cooldown;
	public int targetX;
	public int targetY;
	public int anchorX;
	public int anchorY;
	public int posX;
	public int posY;
	public int goalX;
	public int colliderX;
	private GameState target;
	public int state;
	private int frameIndex;
	private int idleCounter;
	private int lastFrame;
	private int layer;
	private int animStep = Actor.constants[1];
	private byte animType;
	private byte alpha;
	public GameState body;
	public boolean alert;
	public boolean active2;
	public boolean active3;
	public boolean active = Actor.constants[4] != 0;
	public boolean engaged;
	public boolean paused;
	public int facing = Actor.constants[4];
	public int typeId;
	private Actor partner;
	private GameState ownerEntity;
	private MessageBox controller;
	private short attackParam;

	public static RemoteSession2[] sprites;

	/**
	 * Assigns a target entity and picks the starting animation step from the type id.
	 */
	public final void setTarget(GameState assignedTarget) {
		// target is read in animate() while idleCounter is zero, so it must be set before that
		// phase runs.
		this.active = Actor.constants[4] != 0;
		this.target = assignedTarget;

		this.idleCounter = Actor.constants[1];
		this.baseHeight = Actor.constants[1];
		this.state = Actor.constants[3];
		// The groups are tested in order and the first one that contains typeId decides animStep.
		// Any type not listed falls through to constants[1].
		if (isNotEqual(this.typeId, Actor.constants[66]) && isNotEqual(this.typeId, Actor.constants[67])) {
			if (isNotEqual(this.typeId, Actor.constants[55]) && isNotEqual(this.typeId, Actor.constants[68]) && isNotEqual(this.typeId, Actor.constants[58]) && isNotEqual(this.typeId, Actor.constants[56])) {
				if (isNotEqual(this.typeId, Actor.constants[142]) && isNotEqual(this.typeId, Actor.constants[143]) && isNotEqual(this.typeId, Actor.constants[144]) && isNotEqual(this.typeId, Actor.constants[145])) {
					if (isEqual2(this.typeId, Actor.constants[57])) {
						this.animStep = Actor.constants[9];
					} else if (isNotEqual(this.typeId, Actor.constants[72]) && isNotEqual(this.typeId, Actor.constants[74]) && isNotEqual(this.typeId, Actor.constants[75]) && isNotEqual(this.typeId, Actor.constants[77]) && isNotEqual(this.typeId, Actor.constants[76])) {
						if (isNotEqual(this.typeId, Actor.constants[73]) && isNotEqual(this.typeId, Actor.constants[80]) && isNotEqual(this.typeId, Actor.constants[88])) {
							if (isNotEqual(this.typeId, Actor.constants[87]) && isNotEqual(this.typeId, Actor.constants[55]) && isNotEqual(this.typeId, Actor.constants[57]) && isNotEqual(this.typeId, Actor.constants[68]) && isNotEqual(this.typeId, Actor.constants[56]) && isNotEqual(this.typeId, Actor.constants[89])) {
								this.animStep = Actor.constants[1];
							} else {
								this.animStep = quadrant(GameScreen3.shakeTimer);
							}
						} else {
							this.animStep = Actor.constants[2];
						}
					} else {
						this.animStep = Actor.constants[3];
					}
				} else {
					this.animStep = Actor.constants[5];
				}
			} else {
				this.animStep = Actor.constants[7];
			}
		} else {
			this.animStep = Actor.constants[1];
		}
		this.layer = Actor.constants[1];
	}

	/**
	 * Assigns a spawn controller and resets the movement state.
	 */
	final public void setSpawn(MessageBox spawn) {
		this.controller = spawn;
		this.state = Actor.constants[3];
		this.idleCounter = Actor.constants[1];
		this.baseHeight = Actor.constants[1];
		// Unlike setTarget, this starts on layer constants[4].
		this.layer = Actor.constants[4];
	}

	private void updateAi() {
		// No AI update happens while the game is closing, so counters and state stay frozen.
		if (isNonZero(Game.closing ? 1 : 0)) {
			return;
		}
		int frame;
		if (isNonZero(this.active3 ? 1 : 0)) {
			if (isEqual2(this.getCurrentLane().posY, Actor.constants[128])) {
				frame = Actor.constants[10];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[125])) {
				frame = Actor.constants[10];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[107])) {
				frame = Actor.constants[2];
			} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[115])) {
				frame = Actor.constants[13];
			} else {
				frame = Actor.constants[11];
			}
		} else {
			frame = Actor.constants[5];
		}
		this.frameIndex = frame;
		// Override the frame depending on the current lane's type
		if (isNotEqual(this.getCurrentLane().posY, Actor.constants[66]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[67])) {
			if (isEqual2(this.getCurrentLane().posY, Actor.constants[111])) {
				this.frameIndex = Actor.constants[14];
			} else if (isNotEqual(this.getCurrentLane().posY, Actor.constants[142]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[80]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[143]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[144]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[145])) {
				if (isNotEqual(this.getCurrentLane().posY, Actor.constants[55]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[68]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[58]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[56]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[69])) {
					if (isNotEqual(this.getCurrentLane().posY, Actor.constants[78]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[79])) {
						if (isNotEqual(this.getCurrentLane().posY, Actor.constants[72]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[71]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[74]) && isNotEqual(this.getCurrentLane().posY, Actor.constants[59])) {
							if (isEqual2(this.getCurrentLane().posY, Actor.constants[89])) {
								this.frameIndex = Actor.constants[11];
							} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[73])) {
								this.frameIndex = Actor.constants[6];
							} else if (isEqual2(this.getCurrentLane().posY, Actor.constants[57])) {
								this.frameIndex = Actor.constants[8];
							}
						} else {
							this.frameIndex = Actor.constants[2];
						}
					} else {
						this.frameIndex = Actor.constants[7];
					}
				} else {
					this.frameIndex = Actor.constants[9];
				}
			} else {
				this.frameIndex = Actor.constants[3];
			}
		} else {
			this.frameIndex = Actor.constants[3];
		}
		// lastFrame counts down once per tick; the lane and type logic below only decides what
		// happens when it runs out.
		this.lastFrame -= Actor.constants[4];
		if (isPositive(this.lastFrame)) {
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isGreater(this.posX, this.targetX - Actor.sprites[this.typeId].idleTimer)) {
				Actor.sprites[this.typeId].getClass();
			}
		} else {
			// && binds before ||, so this branch runs when engaged with a body present, or
			// whenever anchorX is zero.
			if (isNotNull(this.body) && !isZero(this.engaged ? 1 : 0) || !isNonZero(this.anchorX)) {
				this.state = Actor.constants[4];
				this.baseHeight = this.body.radius << Actor.constants[3];
				this.idleCounter = Actor.constants[146];
				this.cooldown = Actor.constants[1];
			} else {
				this.state = Actor.constants[6];
				if (isNotNull(this.body)) {
					this.facing = -this.body.radius;
					if (isLess(GameUtil.abs(this.posX - this.body.x), Actor.constants[25])) {
						this.state = Actor.constants[5];
					}
				}
				this.cooldown = this.baseHeight = this.idleCounter = this.lastFrame = Actor.constants[1];
			}
			// The body is dropped after either branch, so this timeout path handles a given body
			// only once.
			this.body = null;
		}
	}

	private void animate() {
		// idleCounter acts as the phase. Zero means acting on the target; constants[4] means
		// returning to targetX/targetY.
		if (isZero(this.idleCounter)) {
			int targetPosX = this.target.x;
			int targetPosY = this.target.y;
			// layer equals animType from here on, so the length checks on frames[layer] also bound
			// the read of frames[animType] below.
			this.layer = this.animType;

			if (isPositive(Actor.sprites[this.typeId].moving)) {
				this.facing = isGreaterOrEqual(this.posX, targetPosX) ? Actor.constants[1] : Actor.constants[4];
			}
			if (isNonZero(this.active3 ? 1 : 0)) {
				this.animStep += Actor.constants[4];
				// When the animation wraps, it ends the action: partner and owner are released and
				// the phase resets.
				if (isGreaterOrEqual(this.animStep, Actor.sprites[this.typeId].frames[this.layer].length)) {
					this.animStep = Actor.constants[1];
					this.state = Actor.constants[5];
					this.partner = null;
					this.ownerEntity = null;
					this.idleCounter = Actor.constants[1];
					this.baseHeight = Actor.constants[1];
				}
				// Spawn the effect on the last frame of the animation
				if (isEqual2(this.animStep, Actor.sprites[this.typeId].frames[this.layer].length - Actor.constants[4])) {
					if (isZero(this.alpha)) {
						AnimatedEffect.spawnScaledEffect(this.attackParam, targetPosX, targetPosY, Actor.constants[4], (byte) (isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]));
					} else if (isEqual2(this.alpha, Actor.constants[4]) && isGreater(this.attackParam, Actor.constants[54])) {
						RegionLoader.spawn(this.attackParam, targetPosX, targetPosY, (byte) Actor.constants[4], (short) Actor.constants[54], isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]);
					}
				}
				this.frameIndex = Actor.sprites[this.typeId].frames[this.animType][this.animStep];
			} else {
				AnimatedEffect.spawnScaledEffect(this.attackParam, targetPosX, targetPosY, Actor.constants[4], (byte) (isZero(this.facing) ? Actor.constants[54] : Actor.constants[4]));
			}
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isZero(this.alert ? 1 : 0) && isNonZero(this.active2 ? 1 : 0) && isNonZero(this.paused ? 1 : 0)) {
				// Each tick moves a fixed fraction of the remaining gap. Integer division stops
				// the movement once the gap is smaller than the divisor.
				this.posX += (targetPosX - this.posX) / Actor.constants[3];
			}
			// Drifting outside targetX plus or minus idleTimer switches to the return phase.
			if (isGreater(this.posX, this.targetX + Actor.sprites[this.typeId].idleTimer)) {
				this.idleCounter = Actor.constants[4];
			}
			if (isLess(this.posX, this.targetX - Actor.sprites[this.typeId].idleTimer)) {
				this.idleCounter = Actor.constants[4];
			}
		} else if (isEqual2(this.idleCounter, Actor.constants[4])) {
			// The return movement only applies when alert, active2 and paused are all false, the
			// opposite of the tracking condition above.
			if (isNonZero(Actor.sprites[this.typeId].tracking) && isZero(this.alert ? 1 : 0) && isZero(this.active2 ? 1 : 0) && isZero(this.paused ? 1 : 0)) {
				this.posX += (this.targetX - this.posX) / Actor.constants[2];
				this.posY += (this.targetY - this.posY) / Actor.constants[2];
			}
			// Within constants[6] on both axes counts as arrived, which returns to the acting
			// phase with the animation restarted.
			if (isLess(GameUtil.abs(this.targetX - this.posX), Actor.constants[6]) && isLess(GameUtil.abs(this.targetY - this.posY), Actor.constants[6])) {
				this.state = Actor.constants[5];
				this.animStep = this.idleCounter = this.baseHeight = Actor.constants[1];
			}
		}
	}

	/**
	 * Distance between two points, using an iterative integer square root.
	 */
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		final int dx = x1 - x2;
		final int dy = y1 - y2;
		final int d2 = dx * dx + dy * dy;
		if (isNonPositive(d2)) {
			return Actor.constants[1];
		}
		// The loop refines this starting guess until two successive guesses differ by at most
		// constants[4]. The result is the last guess, so it may sit that far from the exact root
		// rather than being rounded.
		int guess = (d2 + Actor.constants[4]) / Actor.constants[5];
		while (true) {
			final int prev = guess;
			guess = guess / Actor.constants[5] + d2 / (guess * Actor.constants[5]);
			if (isLessOrEqual(Math.abs(prev - guess), Actor.constants[4])) {
				return guess;
			}
		}
	}

	private static int[] constants;
}
