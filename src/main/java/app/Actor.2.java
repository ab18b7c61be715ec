package app;

/**
 * Per-actor state machine advanced by step. The state field selects the behaviour each tick, and
 * syncState publishes it at the end.
 */
public final class Actor extends ServerLink12 {
	/**
	 * Shared table indexed by typeId. step reads sequence, pattern, tracks, flags and range from
	 * the entry.
	 */
	public static RemoteSession2[] sprites;
	public int anchorX;
	public int anchorY;
	public int posX;
	public int posY;
	private int frameIndex;
	/**
	 * facing is used as a signed factor in spawn offsets, so its value feeds straight into
	 * projectile positions.
	 */
	public int facing = Actor.constants79[4];
	private int defaultFacing = Actor.constants79[4];
	public int state;
	/**
	 * Reused per state: a tick counter while waiting, a vertical speed while falling, and the
	 * approach phase in state 3.
	 */
	private int idleCounter2;
	/**
	 * A horizontal drift in state 1, and an approach tick counter in state 3.
	 */
	private int baseHeight;
	private int cooldown;
	public int targetX;
	public int targetY;
	public int goalX;
	public int colliderX;
	private int lastFrame;
	public short jitter;
	public boolean facingLeft;
	public boolean alert;
	public boolean blocked2;
	public boolean active2;
	public boolean paused;
	private ServerResponses events = new ServerResponses();
	public int typeId;
	private GameState target;
	private SessionClient controller;
	public int speed;
	public int locY;
	private int moveMode;
	public short dirMask;
	public short altSpeed;
	public boolean active3;
	/**
	 * Compared against System.currentTimeMillis, so it holds milliseconds since the epoch.
	 */
	private long lastTime = 0L;
	private int animStep = Actor.constants79[1];
	/**
	 * When set, replaces GameState.getInstance() as the source of the boost level for every actor.
	 */
	public static GameState focus;
	/**
	 * Shared by all actors and added to each actor's own deadline.
	 */
	private static long delayMs;
	private boolean dirty2;
	/**
	 * Marks a move not yet delivered to target through applyMove.
	 */
	public boolean active = Actor.constants79[4] != 0;
	private long deadline;
	private Actor partner;
	private GameState ownerEntity;
	private short attackParam;
	private static byte[][] blocks;
	/**
	 * Int table read by index throughout step; every index used must be within its length.
	 */
	private static int[] constants79;

	/**
	 * Advances the actor by one tick. It checks the sprite and frame, delivers a pending move,
	 * runs the behaviour for the current state, then calls postUpdate, removes a finished actor
	 * and calls syncState.
	 */
	public final void step() {
		int canAct;
		gate: {
			// sprites is indexed by typeId without a bounds check, so typeId must be a valid
			// index. A null entry or a null sequence sets canAct to constants79[1]. So does, for
			// actors without active3, a frameIndex that does not name a non-null sequence entry.
			if (isNull94(sprites[this.typeId])) {
				canAct = constants79[1];
				"".length();
				if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
					return;
				}
			} else if (isNull94(sprites[this.typeId].sequence)) {
				canAct = constants79[1];
				"".length();
				if (" ".length() << (" ".length() << " ".length()) == 0) {
					return;
				}
			} else {
				// Actors with active3 skip the frameIndex check and may carry frame numbers that
				// are outside sequence.
				if (isZero88(this.active3 ? 1 : 0)) {
					if (isGreaterOrEqual(this.frameIndex, sprites[this.typeId].sequence.length)) {
						canAct = constants79[1];
						"".length();
						if (" ".length() > "   ".length()) {
							return;
						}
						break gate;
					}
					if (isNull94(sprites[this.typeId].sequence[this.frameIndex])) {
						canAct = constants79[1];
						"".length();
						if (" ".length() << " ".length() < 0) {
							return;
						}
						break gate;
					}
				}
				int next;
				// Once past the sprite checks, canAct follows the state: constants79[4] for any
				// non-zero state, constants79[1] for zero. The body below runs only when canAct is
				// non-zero.
				if (isNonZero(this.state)) {
					next = constants79[4];
					"".length();
					if ((((0xe ^ 0x1d) << "   ".length() ^ 47 + 86 - 31 + 37) << " ".length()
							& (((0xfd ^ 0xb6) << " ".length() ^ 98 + 129 - 163 + 69) << " ".length() ^ -" ".length()))
							!= (((0xc1 ^ 0x9a) << " ".length() ^ 126 + 119 - 75 + 5) << " ".length() & ((8 ^ 0x55
							^ (0xa6 ^ 0xb7) << (" ".length() << " ".length())) << " ".length() ^ -" ".length()))) {
						return;
					}
				} else {
					next = constants79[1];
				}
				canAct = next;
			}
		}
		if (isNonZero(canAct)) {
			// Types constants79[55], constants79[56] and constants79[57] are sent to state
			// constants79[8] as soon as they have no target.
			if (isNull94(this.target)
					&& (!isNotEqual(this.typeId, constants79[55]) || !isNotEqual(this.typeId, constants79[56])
							|| isEqual2(this.typeId, constants79[57]))) {
				this.state = constants79[8];
			}
			if (!isNull94(this.events) || isZero88(sprites[this.typeId].range)) {
				// active marks a move that has not yet been delivered. Once the state is no longer
				// constants79[3], that move is handed to the target once, the target is dropped
				// and the flag cleared, so it cannot be applied twice.
				if (isNotEqual(this.state, constants79[3]) && isNonZero(this.active ? 1 : 0)) {
					if (isNotNull(this.target)) {
						this.target.applyMove(this.speed, this.locY, this.active3, this.getCurrentLane().stateCode);
						this.target = null;
					}
					this.active = constants79[1] != 0;
				}
				// An actor whose anchorX has reached zero or below is forced to state
				// constants79[4], unless its jitter equals constants79[54].
				if (isNonPositive(this.anchorX) && isNotEqual(this.jitter, constants79[54])) {
					this.state = constants79[4];
				}
				// The comparisons below test states 1 to 9 in order. 1 clears the flags and falls
				// with drift; 2 waits; 3 follows a partner, casts a skill or closes in on an aim
				// point; 4 waits then lifts; 5 steps the animation; 6 falls to targetY; 7 runs
				// updateAi; 8 clears frameIndex; 9 takes a frame from lookupC. Any other value
				// does nothing this tick.
				int currentState = this.state;
				dispatch: {
					if (isNotEqual(currentState, " ".length())) {
						if (isNotEqual(currentState, " ".length() << " ".length())) {
							if (isNotEqual(currentState, "   ".length())) {
								if (isNotEqual(currentState, " ".length() << (" ".length() << " ".length()))) {
									if (isNotEqual(currentState, 0x34 ^ 0x31)) {
										if (isNotEqual(currentState, "   ".length() << " ".length())) {
											if (isNotEqual(currentState, 0x80 ^ 0x87)) {
												if (isNotEqual(currentState, " ".length() << "   ".length())) {
													if (isNotEqual(currentState, 0x64 ^ 0x6d)) {
														"".length();
														if ("   ".length() < 0) {
															return;
														}
													} else {
														// State 9 leaves once lookupC returns constants79[4]
														// for the current shakeTimer.
														this.frameIndex = lookupC(GameScreen3.shakeTimer);
														if (isEqual2(this.frameIndex, constants79[4])) {
															this.state = constants79[8];
														}
													}
												} else {
													this.frameIndex = constants79[1];
													"".length();
													if (null != null) {
														return;
													}
												}
											} else {
												this.updateAi();
												"".length();
												if (" ".length() << (" ".length() << " ".length()) <= 0) {
													return;
												}
											}
										} else {
											// State 6 treats idleCounter2 as downward speed: it
											// grows by constants79[4] each tick and is added to
											// posY. If that increment were 1, the per-tick drops
											// would be 1, 2, 3 and the total after three ticks 6.
											this.lastFrame = constants79[1];
											this.idleCounter2 += constants79[4];
											this.posY += this.idleCounter2;
											// posY is clamped to targetY so the fall never
											// overshoots. The speed is reset so the next state
											// starts from rest.
											if (isGreaterOrEqual(this.posY, this.targetY)) {
												this.posY = this.targetY;
												this.idleCounter2 = constants79[1];
												this.state = constants79[6];
												"".length();
												if ("   ".length() != "   ".length()) {
													return;
												}
											}
										}
									} else {
										advance: {
											try {
												// animStep advances only on every constants79[2]-th
												// value of GameScreen3.shakeTimer and only for
												// active3 actors. It wraps to constants79[1] once it
												// exceeds pattern.length - constants79[4].
												if (!isZero88(GameScreen3.shakeTimer % constants79[2])
														|| !isNonZero(this.active3 ? 1 : 0)) {
													break advance;
												}
												this.animStep += constants79[4];
												if (!isGreater(this.animStep,
														sprites[this.typeId].pattern.length - constants79[4])) {
													break advance;
												}
												this.animStep = constants79[1];
											} catch (Exception ignored) {
												break advance;
											}
											"".length();
											if (" ".length() << (" ".length() << " ".length())
													== " ".length() << " ".length()) {
												return;
											}
										}
										// lastFrame is reset before advanceAnimation on every tick
										// of this state, whether or not animStep moved.
										this.lastFrame = constants79[1];
										this.advanceAnimation();
										"".length();
										if (null != null) {
											return;
										}
									}
								} else {
									// State 4 pins frameIndex and lastFrame and counts ticks in
									// idleCounter2. After more than constants79[41] + jitter %
									// constants79[6] of them, it lifts posY by constants79[5] and
									// hands over to state constants79[6].
									this.lastFrame = constants79[1];
									this.frameIndex = constants79[1];
									this.idleCounter2 += constants79[4];
									if (isGreater(this.idleCounter2, constants79[41] + this.jitter % constants79[6])) {
										this.posY -= constants79[5];
										this.state = constants79[6];
										this.idleCounter2 = constants79[1];
										"".length();
										if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
											return;
										}
									}
								}
							} else if (isNull94(this.partner) && isNull94(this.ownerEntity)) {
								if (isNegative(this.attackParam)) {
									if (isNonZero(this.active3 ? 1 : 0) && isGreater(this.typeId, constants79[67])) {
										if (isNotNull(sprites[this.typeId].tracks)) {
											// idleCounter2 is the phase of this state. It is zero
											// while closing in on the aim point and constants79[4]
											// while gliding back to targetX and targetY.
											if (isZero88(this.idleCounter2)) {
												int aimX = constants79[1];
												int aimY = constants79[1];
												// moveMode zero aims at target, which must be
												// non-null here. moveMode constants79[4] aims at the
												// controller's major and minor. Any other mode
												// leaves the aim at constants79[1] on both axes.
												if (isZero88(this.moveMode)) {
													aimX = this.target.x;
													aimY = this.target.y;
													"".length();
													if (-" ".length() < -" ".length()) {
														return;
													}
												} else if (isEqual2(this.moveMode, constants79[4])) {
													aimX = this.controller.major;
													aimY = this.controller.minor;
												}
												// In this branch the track advances only on every
												// constants79[5]-th tick. The approach ends only
												// when the track wraps, because the wrap is what
												// switches idleCounter2.
												if (isZero88(GameScreen3.shakeTimer % constants79[5])) {
													this.animStep += constants79[4];
												}
												// Track constants79[4] plays when the aim is at
												// least constants79[49] away horizontally and
												// constants79[11] vertically. Otherwise track
												// constants79[1] plays.
												if (isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
														&& isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[11])) {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[4]].length)) {
														this.idleCounter2 = constants79[4];
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[4]][this.animStep];
													"".length();
													if (" ".length() <= 0) {
														return;
													}
												} else {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length)) {
														this.idleCounter2 = constants79[4];
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[1]][this.animStep];
													"".length();
													if ((((0xca ^ 0x91) << " ".length() ^ 43 + 122 - 57 + 25) & ((0x14
															^ 0x55) & ~(0x55 ^ 0x14) ^ (0x74 ^ 0x47) ^ -" ".length()))
															!= 0) {
														return;
													}
												}
											} else if (isEqual2(this.idleCounter2, constants79[4])) {
												// The glide back runs only for sprites with non-zero
												// flags while alert, active2 and paused are all
												// clear. Otherwise the actor stays put, and the
												// phase ends only if it is already within tolerance.
												if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
														&& isZero88(this.active2 ? 1 : 0) && isZero88(this.paused ? 1 : 0)) {
													// Integer division moves a share of the remaining
													// gap each tick and truncates toward zero. The step
													// therefore becomes zero once the gap is smaller
													// than constants79[2], and the tolerance test below
													// is what ends the glide.
													this.posX += (this.targetX - this.posX) / constants79[2];
													this.posY += (this.targetY - this.posY) / constants79[2];
												}
												// Within constants79[6] on both axes the actor moves
												// to state constants79[5]. animStep, idleCounter2
												// and baseHeight are cleared so the next state
												// starts fresh.
												if (isLess(GameUtil.abs(this.targetX - this.posX), constants79[6])
														&& isLess(GameUtil.abs(this.targetY - this.posY), constants79[6])) {
													this.state = constants79[5];
													this.animStep = constants79[1];
													this.idleCounter2 = constants79[1];
													this.baseHeight = constants79[1];
													"".length();
													if ((((2 ^ 0xf) << "   ".length() ^ (0x15 ^ 0x50)) << " ".length()
															& (((0xc1 ^ 0xc6)
															<< (" ".length() << (" ".length() << " ".length()))
															^ (0x44 ^ 0x19)) << " ".length() ^ -" ".length()))
															>= " ".length()) {
														return;
													}
												}
											}
										}
									} else {
										Actor displayPawn;
										int wantedState;
										// Every branch of this selection picks this actor; only
										// the fixed frame depends on typeId.
										if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
											if (isNotEqual(this.typeId, constants79[68]) && isNotEqual(this.typeId, constants79[58])
													&& isNotEqual(this.typeId, constants79[56])) {
												if (isEqual2(this.typeId, constants79[57])) {
													displayPawn = this;
													wantedState = constants79[9];
													"".length();
													if (null != null) {
														return;
													}
												} else if (isNotEqual(this.typeId, constants79[69])
														&& isNotEqual(this.typeId, constants79[72])
														&& isNotEqual(this.typeId, constants79[73])
														&& isNotEqual(this.typeId, constants79[79])
														&& isNotEqual(this.typeId, constants79[78])
														&& isNotEqual(this.typeId, constants79[75])
														&& isNotEqual(this.typeId, constants79[76])
														&& isNotEqual(this.typeId, constants79[77])
														&& isNotEqual(this.typeId, constants79[59])) {
													if (isEqual2(this.typeId, constants79[88])) {
														displayPawn = this;
														wantedState = constants79[2];
														"".length();
														if (" ".length() << (" ".length() << " ".length())
																<= -" ".length()) {
															return;
														}
													} else if (isNotEqual(this.typeId, constants79[87])
															&& isNotEqual(this.typeId, constants79[55])
															&& isNotEqual(this.typeId, constants79[57])
															&& isNotEqual(this.typeId, constants79[68])
															&& isNotEqual(this.typeId, constants79[56])
															&& isNotEqual(this.typeId, constants79[89])) {
														displayPawn = this;
														int phase;
														// For the remaining types the frame alternates with
														// shakeTimer. When the remainder modulo
														// constants79[2] is above constants79[4], sprites
														// with flags constants79[6] show constants79[3] and
														// the others constants79[1]; otherwise the frame is
														// constants79[4].
														if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
															if (isEqual2(sprites[this.typeId].flags, constants79[6])) {
																phase = constants79[3];
																"".length();
																if (null != null) {
																	return;
																}
															} else {
																phase = constants79[1];
																"".length();
																if (null != null) {
																	return;
																}
															}
														} else {
															phase = constants79[4];
														}
														wantedState = phase;
														"".length();
														if (" ".length() < 0) {
															return;
														}
													} else {
														displayPawn = this;
														// These types take their frame from quadrant of
														// shakeTimer, so it changes as shakeTimer advances.
														wantedState = quadrant(GameScreen3.shakeTimer);
														"".length();
														if (" ".length() << (" ".length() << " ".length())
																< " ".length() << " ".length()) {
															return;
														}
													}
												} else {
													displayPawn = this;
													wantedState = constants79[3];
													"".length();
													if (("   ".length() << (0xa1 ^ 0xa4)
															& ~("   ".length() << (0xaa ^ 0xaf)))
															>= " ".length() << " ".length()) {
														return;
													}
												}
											} else {
												displayPawn = this;
												wantedState = constants79[7];
												"".length();
												if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
													return;
												}
											}
										} else {
											displayPawn = this;
											wantedState = constants79[7];
										}
										displayPawn.frameIndex = wantedState;
										if (isZero88(this.idleCounter2)) {
											int aimX = constants79[1];
											int aimY = constants79[1];
											if (isZero88(this.moveMode)) {
												aimX = this.target.x;
												aimY = this.target.y;
												"".length();
												if ((" ".length() & (" ".length() ^ -" ".length())) > 0) {
													return;
												}
											} else if (isEqual2(this.moveMode, constants79[4])) {
												aimX = this.controller.major;
												aimY = this.controller.minor;
											}
											if (!isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[25])
													|| !isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[6])
													|| isZero88(sprites[this.typeId].flags)) {
												Actor pawn;
												int frame;
												choose: {
													if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[68])
															&& isNotEqual(this.typeId, constants79[58])
															&& isNotEqual(this.typeId, constants79[56])) {
														if (isEqual2(this.typeId, constants79[57])) {
															pawn = this;
															frame = constants79[9];
															"".length();
															if ((((0xbb ^ 0xb0) << " ".length() ^ (0x4b ^ 0x50))
																	<< " ".length() & ((70 + 153 - 95 + 49
																	^ (4 ^ 0x2b) << (" ".length() << " ".length()))
																	<< " ".length() ^ -" ".length())) != 0) {
																return;
															}
														} else {
															if (isNotEqual(this.typeId, constants79[69])
																	&& isNotEqual(this.typeId, constants79[72])
																	&& isNotEqual(this.typeId, constants79[73])
																	&& isNotEqual(this.typeId, constants79[79])
																	&& isNotEqual(this.typeId, constants79[78])
																	&& isNotEqual(this.typeId, constants79[59])) {
																if (!isNotEqual(this.typeId, constants79[87])
																		|| !isNotEqual(this.typeId, constants79[55])
																		|| !isNotEqual(this.typeId, constants79[56])
																		|| isEqual2(this.typeId, constants79[89])) {
																	pawn = this;
																	frame = quadrant(GameScreen3.shakeTimer);
																	"".length();
																	if ("   ".length() <= 0) {
																		return;
																	}
																	break choose;
																}
																pawn = this;
																// Types whose sequence has exactly constants79[3]
																// entries use frame constants79[1]. The rest fall
																// through to constants79[3].
																if (isEqual2(sprites[this.typeId].sequence.length, constants79[3])) {
																	frame = constants79[1];
																	"".length();
																	if (" ".length() < 0) {
																		return;
																	}
																	break choose;
																}
															} else {
																pawn = this;
															}
															frame = constants79[3];
															"".length();
															if (" ".length() << (" ".length() << " ".length()) < 0) {
																return;
															}
														}
													} else {
														pawn = this;
														frame = constants79[7];
													}
												}
												pawn.frameIndex = frame;
											}
											if (isNonZero(this.active3 ? 1 : 0)
													&& (!isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
													|| !isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[11])
													|| isZero88(sprites[this.typeId].flags))) {
												int frame;
												if (isEqual2(sprites[this.typeId].sequence.length, constants79[3])) {
													frame = constants79[1];
													"".length();
													if ("   ".length() <= 0) {
														return;
													}
												} else {
													frame = constants79[3];
												}
												this.frameIndex = frame;
											}
											// Unlike the track branch above, animStep advances on
											// every tick here, and wrapping does not end the
											// approach.
											if (isNonZero(this.active3 ? 1 : 0)) {
												this.animStep += constants79[4];
												if (isGreaterOrEqual(GameUtil.abs(aimX - this.posX), constants79[49])
														&& isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[11])) {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[4]].length)) {
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[4]][this.animStep];
													"".length();
													if (((0xc4 ^ 0xc3) << " ".length()
															& ~((0x6e ^ 0x69) << " ".length()))
															> " ".length() << (" ".length() << " ".length())) {
														return;
													}
												} else {
													if (isGreaterOrEqual(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length)) {
														this.animStep = constants79[1];
													}
													this.frameIndex = sprites[this.typeId].tracks[constants79[1]][this.animStep];
												}
											}
											// Reaching frame constants79[3], constants79[7] or
											// constants79[9] ends the approach phase.
											if (!isNotEqual(this.frameIndex, constants79[3]) || !isNotEqual(this.frameIndex, constants79[7])
													|| isEqual2(this.frameIndex, constants79[9])) {
												this.idleCounter2 = constants79[4];
											}
											// The horizontal pull toward the aim needs both
											// active2 and paused set with alert clear. That is the
											// reverse of the glide back, which needs all three
											// clear.
											if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
													&& isNonZero(this.active2 ? 1 : 0) && isNonZero(this.paused ? 1 : 0)) {
												this.posX += (aimX - this.posX) / constants79[3];
											}
											// Leaving targetX by more than the sprite's range in
											// either direction ends the approach. A range of zero
											// ends it as soon as posX differs from targetX.
											if (isGreater(this.posX, this.targetX + sprites[this.typeId].range)) {
												this.idleCounter2 = constants79[4];
											}
											if (isLess(this.posX, this.targetX - sprites[this.typeId].range)) {
												this.idleCounter2 = constants79[4];
											}
											// Only sprites with flags constants79[2] or
											// constants79[6] are pulled vertically, each tick by
											// the gap divided by constants79[21].
											if ((!isNotEqual(sprites[this.typeId].flags, constants79[2])
													|| isEqual2(sprites[this.typeId].flags, constants79[6]))
													&& isZero88(this.alert ? 1 : 0)) {
												this.posY += (aimY - this.posY) / constants79[21];
											}
											// baseHeight counts the ticks spent approaching. Past
											// constants79[13], the test below cuts the approach
											// off.
											this.baseHeight += constants79[4];
											// Java binds && tighter than ||, so this is an OR of
											// five tests. They are: an active3 actor close on X
											// and not far on Y; any actor close on both axes;
											// baseHeight past constants79[13]; an approach already
											// ended; or animStep at tracks[constants79[1]].length
											// - constants79[5] while the lane code is
											// constants79[92] or constants79[93].
											if (isNonZero(this.active3 ? 1 : 0) && isLess(GameUtil.abs(aimX - this.posX), constants79[49])
													&& !isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[16])
													|| isLess(GameUtil.abs(aimX - this.posX), constants79[13])
													&& !isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[13])
													|| !isLessOrEqual(this.baseHeight, constants79[13])
													|| !isNotEqual(this.idleCounter2, constants79[4])
													|| isNotNull(sprites) && isNotNull(sprites[this.typeId].tracks)
													&& isEqual2(this.animStep,
															sprites[this.typeId].tracks[constants79[1]].length - constants79[5])
													&& (!isNotEqual(this.getCurrentLane().stateCode, constants79[92])
															|| isEqual2(this.getCurrentLane().stateCode, constants79[93]))) {
												// The outcome depends on distance. An active3 actor
												// in reach delivers the move with effects; one far
												// enough away attacks from range; anything else
												// delivers the move with no effect.
												this.idleCounter2 = constants79[4];
												if (isZero88(this.moveMode)) {
													if (isNonZero(this.active3 ? 1 : 0)
															&& isLess(GameUtil.abs(aimX - this.posX), constants79[49])
															&& isLess(GameUtil.abs(aimY - this.posY), constants79[16])) {
														this.target.applyMove(this.speed, this.locY, this.active3,
																this.getCurrentLane().stateCode);
														// Clearing active right after applyMove stops the
														// pending-move check near the start of step from
														// delivering the same move again.
														this.active = constants79[1] != 0;
														// Each lane stateCode picks its own effects. The
														// plain spawn is used when the target is right of
														// posX, and spawnScaledEffect with constants79[54]
														// otherwise, including when both x values are equal.
														if (isEqual2(this.getCurrentLane().stateCode, constants79[67])) {
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[94], this.posX, this.posY,
																		constants79[4]);
																"".length();
																if ((((0xa0 ^ 0x91) << " ".length() ^ " ".length())
																		& ((0x76 ^ 0x6d) << "   ".length()
																		^ 171 + 80 - 154 + 90 ^ -" ".length())) > 0) {
																	return;
																}
															} else {
																// The cast to byte keeps only the low eight bits of
																// constants79[54].
																AnimatedEffect.spawnScaledEffect(constants79[94], this.posX, this.posY,
																		constants79[4], (byte) constants79[54]);
																"".length();
																if (((0x9c ^ 0xad) & ~(0x85 ^ 0xb4)) < 0) {
																	return;
																}
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[66])) {
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[95], this.posX, this.posY,
																		constants79[4]);
																"".length();
																if (-" ".length() == "   ".length()) {
																	return;
																}
															} else {
																AnimatedEffect.spawnScaledEffect(constants79[95], this.posX, this.posY,
																		constants79[4], (byte) constants79[54]);
																"".length();
																if (((135 + 41 - 97 + 94 ^ (0x92 ^ 0xc3) << " ".length())
																		& (0x87 ^ 0x88 ^ (0xbf ^ 0xb4) << "   ".length()
																		& ~((0x7c ^ 0x77) << "   ".length())
																		^ -" ".length())) > " ".length()) {
																	return;
																}
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[96])) {
															AnimatedEffect.spawnEffectOnActor(constants79[97], this.target, constants79[3]);
															"".length();
															if ("   ".length() <= 0) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[98])) {
															// World.flagA is raised only when the target is the
															// current GameState. In this case flagB is cleared
															// regardless, whereas the other cases clear it only
															// for the current GameState.
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
															}
															World.flagB = constants79[1];
															// The three spawns form a row at target.x and
															// constants79[41] to either side. All of them sit at
															// targetY plus Settings.offset rather than at the
															// target's own y.
															AnimatedEffect.spawnEffect(constants79[99], this.target.x,
																	this.targetY + Settings.offset, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[99], this.target.x - constants79[41],
																	this.targetY + Settings.offset, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[99], this.target.x + constants79[41],
																	this.targetY + Settings.offset, constants79[5]);
															"".length();
															if (" ".length() << (" ".length() << " ".length())
																	<= "   ".length()) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[100])) {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															if (isGreater(this.target.x, this.posX)) {
																AnimatedEffect.spawnEffect(constants79[101], this.posX,
																		this.posY - this.colliderX / constants79[5] + constants79[6],
																		constants79[4]);
																"".length();
																if (" ".length() << " ".length() <= " ".length()) {
																	return;
																}
															} else {
																AnimatedEffect.spawnEffect(constants79[102], this.posX,
																		this.posY - this.colliderX / constants79[5] + constants79[6],
																		constants79[4]);
															}
															// target.height / constants79[5] raises these
															// effects above the target's y.
															AnimatedEffect.spawnEffect(constants79[103], this.target.x,
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															AnimatedEffect.spawnEffect(constants79[103], this.target.x - constants79[41],
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															AnimatedEffect.spawnEffect(constants79[103], this.target.x + constants79[41],
																	this.target.y - this.target.height / constants79[5], constants79[5]);
															"".length();
															if (((0x33 ^ 0) & ~(0x9b ^ 0xa8))
																	>= " ".length() << (" ".length() << " ".length())) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[104])) {
															if (isGreater(this.target.x, this.posX)) {
																// goalX / constants79[5] moves the effect toward the
																// target's side: it is added when the target is to
																// the right and subtracted otherwise.
																AnimatedEffect.spawnEffect(constants79[105],
																		this.posX + this.goalX / constants79[5],
																		this.posY - this.colliderX / constants79[5] - constants79[6],
																		constants79[4]);
																"".length();
																if (null != null) {
																	return;
																}
															} else {
																AnimatedEffect.spawnScaledEffect(constants79[105],
																		this.posX - this.goalX / constants79[5],
																		this.posY - this.colliderX / constants79[5] - constants79[6],
																		constants79[4], (byte) constants79[54]);
															}
															AnimatedEffect.spawnEffectOnActor(constants79[106], this.target, constants79[5]);
															"".length();
															if (" ".length() <= 0) {
																return;
															}
														} else if (isEqual2(this.getCurrentLane().stateCode, constants79[107])) {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															AnimatedEffect.spawnEffectOnActor(constants79[108], this.target, constants79[5]);
															"".length();
															if (null != null) {
																return;
															}
														} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[109])
																&& isNotEqual(this.getCurrentLane().stateCode, constants79[110])) {
															if (isNotEqual(this.getCurrentLane().stateCode, constants79[111])
																	&& isNotEqual(this.getCurrentLane().stateCode, constants79[112])) {
																if (isNotEqual(this.getCurrentLane().stateCode, constants79[113])
																		&& isNotEqual(this.getCurrentLane().stateCode, constants79[114])) {
																	if (isEqual2(this.getCurrentLane().stateCode, constants79[115])) {
																		if (isGreater(this.target.x, this.posX)) {
																			AnimatedEffect.spawnEffect(constants79[116],
																					this.posX + this.goalX / constants79[5],
																					this.posY - constants79[6], constants79[4]);
																			"".length();
																			if (((" ".length() << (" ".length()
																					<< (" ".length() << " ".length()))
																					^ (0x3f ^ 0x3a)) << " ".length()
																					& (((0x9d ^ 0xb4) << " ".length()
																					^ (0xf ^ 0x48)) << " ".length()
																					^ -" ".length())) == " ".length()
																					<< (" ".length() << " ".length())) {
																				return;
																			}
																		} else {
																			AnimatedEffect.spawnScaledEffect(constants79[116],
																					this.posX - this.goalX / constants79[5],
																					this.posY - constants79[6], constants79[4],
																					(byte) constants79[54]);
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[108], this.target,
																				constants79[4]);
																		"".length();
																		if (null != null) {
																			return;
																		}
																	} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[117])
																			&& isNotEqual(this.getCurrentLane().stateCode, constants79[118])) {
																		if (isEqual2(this.getCurrentLane().stateCode, constants79[93])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[119],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if ((" ".length() << (" ".length()
																						<< (" ".length() << " ".length()))
																						& ~(" ".length() << (" ".length()
																						<< (" ".length() << " ".length()))))
																						!= 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[119],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if (-" ".length() >= 0) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[92])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[95],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if (" ".length() << " ".length() == 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[95],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if ("   ".length() < 0) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[120])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[121],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if (null != null) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[121],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if (null != null) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[122])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[113],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if (-" ".length() > "   ".length()) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[113],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if (" ".length() << " ".length() <= (" "
																						.length() << (0x2f ^ 0x2a)
																						& ~(" ".length() << (0x83 ^ 0x86)))) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[123])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[94],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if (" ".length() << " ".length() == 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[94],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if (" ".length()
																						<< (" ".length() << " ".length())
																						<= " ".length() << " ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[124])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[113],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				"".length();
																				if (((0x31 ^ 0x12) & ~(0xa9 ^ 0x8a)) > " "
																						.length()
																						<< (" ".length() << " ".length())) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[113],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				"".length();
																				if (-" ".length() >= "   ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[125])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[126],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				AnimatedEffect.spawnEffect(constants79[127], this.target.x,
																						this.target.y, constants79[4]);
																				"".length();
																				if ((0xdf ^ 0xb4 ^ (0x34 ^ 3) << " ".length())
																						== 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[126],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				AnimatedEffect.spawnEffect(constants79[127], this.target.x,
																						this.target.y, constants79[54]);
																				"".length();
																				if ("   ".length()
																						<= " ".length() << " ".length()) {
																					return;
																				}
																			}
																		} else if (isEqual2(this.getCurrentLane().stateCode, constants79[128])) {
																			if (isGreater(this.target.x, this.posX)) {
																				AnimatedEffect.spawnEffect(constants79[126],
																						this.posX + this.goalX / constants79[5], this.posY,
																						constants79[4]);
																				AnimatedEffect.spawnEffect(constants79[78], this.target.x,
																						this.target.y, constants79[4]);
																				"".length();
																				if (((0x88 ^ 0x97) << " ".length()
																						& ~((0xa2 ^ 0xbd) << " ".length())) != 0) {
																					return;
																				}
																			} else {
																				AnimatedEffect.spawnScaledEffect(constants79[126],
																						this.posX - this.goalX / constants79[5], this.posY,
																						constants79[4], (byte) constants79[54]);
																				AnimatedEffect.spawnEffect(constants79[78], this.target.x,
																						this.target.y, constants79[54]);
																				"".length();
																				if ("   ".length() < 0) {
																					return;
																				}
																			}
																		}
																	} else {
																		if (isGreater(this.target.x, this.posX)) {
																			AnimatedEffect.spawnEffect(constants79[119],
																					this.posX + this.goalX / constants79[5], this.posY,
																					constants79[4]);
																			"".length();
																			if (null != null) {
																				return;
																			}
																		} else {
																			AnimatedEffect.spawnScaledEffect(constants79[119],
																					this.posX - this.goalX / constants79[5], this.posY,
																					constants79[4], (byte) constants79[54]);
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[106], this.target,
																				constants79[4]);
																		"".length();
																		if (-" ".length() >= 0) {
																			return;
																		}
																	}
																} else {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[129], this.target, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[41],
																			this.target.y - constants79[41], constants79[4]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[41],
																			this.target.y - constants79[41], constants79[4]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[21],
																			this.target.y, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[21],
																			this.target.y, constants79[5]);
																	"".length();
																	if (" ".length() << (" ".length() << " ".length())
																			< "   ".length()) {
																		return;
																	}
																}
															} else {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[95],
																			this.posX + this.goalX / constants79[5], this.posY, constants79[4]);
																	"".length();
																	if (" ".length() << (" ".length() << " ".length())
																			== 0) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[95],
																			this.posX - this.goalX / constants79[5], this.posY, constants79[4],
																			(byte) constants79[54]);
																}
																// Casting facing to byte keeps only its low eight
																// bits, so facing must fit in -128..127 to arrive
																// unchanged.
																AnimatedEffect.spawnScaledEffect(constants79[131], this.posX, this.posY,
																		constants79[4], (byte) this.facing);
																AnimatedEffect.spawnEffectOnActor(constants79[108], this.target, constants79[4]);
																"".length();
																if ((((0xbb ^ 0x84) << " ".length() ^ (0x51 ^ 0x1c))
																		& (47 + 174 - 148 + 104
																		^ (0x36 ^ 0x77) << " ".length() ^ -" ".length()))
																		!= 0) {
																	return;
																}
															}
														} else {
															if (isSame(this.target, GameState.getInstance())) {
																World.flagA = constants79[4];
																World.flagB = constants79[1];
															}
															AnimatedEffect.spawnEffectOnActor(constants79[129], this.target, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[41],
																	this.target.y - constants79[41], constants79[4]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[41],
																	this.target.y - constants79[41], constants79[4]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x - constants79[21],
																	this.target.y, constants79[5]);
															AnimatedEffect.spawnEffect(constants79[130], this.target.x + constants79[21],
																	this.target.y, constants79[5]);
															"".length();
															if (" ".length() << " ".length() <= 0) {
																return;
															}
														}
													} else if (!isLess(GameUtil.abs(aimX - this.posX), constants79[25])
															|| isGreaterOrEqual(GameUtil.abs(aimY - this.posY), constants79[16])) {
														if (isNonZero(this.active3 ? 1 : 0)) {
															if (isEqual2(this.getCurrentLane().stateCode, constants79[67])) {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[71], this.target.x, this.target.y,
																			constants79[4]);
																	"".length();
																	if (-" ".length() > (((0x32 ^ 0x3b)
																			<< (" ".length() << " ".length())
																			^ (0x7c ^ 0x4d)) << " ".length() & (((0x9f
																			^ 0x8a) << " ".length() ^ (0x33 ^ 0xc))
																			<< " ".length() ^ -" ".length()))) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[71], this.target.x,
																			this.target.y, constants79[4], (byte) constants79[54]);
																	"".length();
																	if (" ".length() << " ".length() == " ".length()
																			<< (" ".length() << " ".length())) {
																		return;
																	}
																}
															} else if (isEqual2(this.getCurrentLane().stateCode, constants79[66])) {
																if (isGreater(this.target.x, this.posX)) {
																	AnimatedEffect.spawnEffect(constants79[56], this.target.x, this.target.y,
																			constants79[4]);
																	"".length();
																	if (((0xe0 ^ 0x91 ^ (0x10 ^ 0xd) << " ".length())
																			& (" ".length()
																			^ (0x80 ^ 0xa5) << " ".length()
																			^ -" ".length())) > 0) {
																		return;
																	}
																} else {
																	AnimatedEffect.spawnScaledEffect(constants79[56], this.target.x,
																			this.target.y, constants79[4], (byte) constants79[54]);
																	"".length();
																	if (-"  ".length() > 0) {
																		return;
																	}
																}
															} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[96])
																	&& isNotEqual(this.getCurrentLane().stateCode, constants79[98])) {
																if (isEqual2(this.getCurrentLane().stateCode, constants79[100])) {
																	AnimatedEffect.spawnEffectOnActor(constants79[132], this.target,
																			constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	"".length();
																	if (" ".length() << " ".length() < (" ".length()
																			<< " ".length() & (" ".length()
																			<< " ".length() ^ -" ".length()))) {
																		return;
																	}
																} else if (isEqual2(this.getCurrentLane().stateCode, constants79[104])) {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[133], this.target,
																			constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	"".length();
																	if ("   ".length() <= 0) {
																		return;
																	}
																} else if (isEqual2(this.getCurrentLane().stateCode, constants79[107])) {
																	// With facing equal to constants79[4] the horizontal
																	// offset is zero. Only the other facing value,
																	// constants79[54] as set below, shifts the spawn
																	// point sideways by a multiple of constants79[31].
																	Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[31],
																			this.posY - constants79[31], this.active3, this.dirMask,
																			this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																	"".length();
																	if (((0xb6 ^ 0x87) << " ".length()
																			& ~((0xb7 ^ 0x86) << " ".length())) != 0) {
																		return;
																	}
																} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[109])
																		&& isNotEqual(this.getCurrentLane().stateCode, constants79[110])) {
																	if (isNotEqual(this.getCurrentLane().stateCode, constants79[111])
																			&& isNotEqual(this.getCurrentLane().stateCode, constants79[112])) {
																		if (isNotEqual(this.getCurrentLane().stateCode, constants79[113])
																				&& isNotEqual(this.getCurrentLane().stateCode, constants79[114])) {
																			if (isEqual2(this.getCurrentLane().stateCode, constants79[115])) {
																				AnimatedEffect.spawnEffectOnActor(constants79[134], this.target,
																						constants79[5]);
																				this.active = constants79[1] != 0;
																				this.target.applyMove(this.speed, this.locY, this.active3,
																						this.getCurrentLane().stateCode);
																				"".length();
																				if (((0x13 ^ 0xe ^ " ".length() << (0x7a ^ 0x7f))
																						& ((0x58 ^ 0x73) << " ".length()
																						^ (0x2d ^ 0x46) ^ -" ".length())) != 0) {
																					return;
																				}
																			} else if (isNotEqual(this.getCurrentLane().stateCode, constants79[117])
																					&& isNotEqual(this.getCurrentLane().stateCode, constants79[118])) {
																				// Lane codes not matched by this chain spawn nothing
																				// and apply no move here.
																				if (isEqual2(this.getCurrentLane().stateCode, constants79[93])) {
																					// Each of these lane codes spawns one effect at
																					// target.x plus and minus constants79[6] and one on
																					// the target itself, then delivers the move.
																					AnimatedEffect.spawnEffect(constants79[129],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[129],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[129], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (" ".length() <= 0) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[92])) {
																					AnimatedEffect.spawnEffect(constants79[135],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[135],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[135], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (" ".length()
																							<< (" ".length() << " ".length()) < " "
																							.length()
																							<< (" ".length() << " ".length())) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[120])) {
																					AnimatedEffect.spawnEffect(constants79[94],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[94],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[94], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if ("   ".length() <= -" ".length()) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[122])) {
																					AnimatedEffect.spawnEffect(constants79[121],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[121],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[121], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (((0x3f ^ 0x7c
																							^ (0x2a ^ 0x19) << " ".length())
																							<< " ".length() & ((" ".length()
																							<< (0x94 ^ 0x93) ^ 60 + 45 - -7 + 53)
																							<< " ".length() ^ -" ".length()))
																							!= (" ".length()
																							& (" ".length() ^ -" ".length()))) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[123])) {
																					AnimatedEffect.spawnEffect(constants79[113],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[113],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[113], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if ("   ".length()
																							<= " ".length() << " ".length()) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[124])) {
																					AnimatedEffect.spawnEffect(constants79[95],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[95],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[95], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (null != null) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[125])) {
																					// Lanes constants79[125] and constants79[128] add a
																					// second effect on the target after the row.
																					AnimatedEffect.spawnEffect(constants79[136],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[136],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[136], this.target,
																							constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[127], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (-"   ".length() > 0) {
																						return;
																					}
																				} else if (isEqual2(this.getCurrentLane().stateCode, constants79[128])) {
																					AnimatedEffect.spawnEffect(constants79[137],
																							this.target.x + constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffect(constants79[137],
																							this.target.x - constants79[6], this.target.y, constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[137], this.target,
																							constants79[4]);
																					AnimatedEffect.spawnEffectOnActor(constants79[78], this.target,
																							constants79[4]);
																					this.active = constants79[1] != 0;
																					this.target.applyMove(this.speed, this.locY, this.active3,
																							this.getCurrentLane().stateCode);
																					"".length();
																					if (" ".length()
																							<< (" ".length() << " ".length())
																							<= " ".length() << " ".length()) {
																						return;
																					}
																				}
																			} else {
																				AnimatedEffect.spawnEffectOnActor(constants79[138], this.target,
																						constants79[4]);
																				this.active = constants79[1] != 0;
																				this.target.applyMove(this.speed, this.locY, this.active3,
																						this.getCurrentLane().stateCode);
																				"".length();
																				if (null != null) {
																					return;
																				}
																			}
																		} else {
																			// This projectile starts constants79[21] above posY
																			// with a sideways offset scaled by constants79[16].
																			// That is a different scale from the constants79[31]
																			// used for lane constants79[107].
																			Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[16],
																					this.posY - constants79[21], this.active3, this.dirMask,
																					this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																			"".length();
																			if ("   ".length() < -" ".length()) {
																				return;
																			}
																		}
																	} else {
																		if (isSame(this.target, GameState.getInstance())) {
																			World.flagA = constants79[4];
																			World.flagB = constants79[1];
																		}
																		AnimatedEffect.spawnEffectOnActor(constants79[139], this.target,
																				constants79[4]);
																		this.active = constants79[1] != 0;
																		this.target.applyMove(this.speed, this.locY, this.active3,
																				this.getCurrentLane().stateCode);
																		"".length();
																		if (" ".length()
																				<< (" ".length() << " ".length())
																				<= " ".length() << " ".length()) {
																			return;
																		}
																	}
																} else {
																	if (isSame(this.target, GameState.getInstance())) {
																		World.flagA = constants79[4];
																		World.flagB = constants79[1];
																	}
																	AnimatedEffect.spawnEffectOnActor(constants79[140], this.target, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[141], this.target.x - constants79[21],
																			this.target.y, constants79[5]);
																	AnimatedEffect.spawnEffect(constants79[141], this.target.x + constants79[21],
																			this.target.y, constants79[5]);
																	this.active = constants79[1] != 0;
																	this.target.applyMove(this.speed, this.locY, this.active3,
																			this.getCurrentLane().stateCode);
																	"".length();
																	if (" ".length() <= -" ".length()) {
																		return;
																	}
																}
															} else {
																Projectile.spawn(this.posX + (this.facing - constants79[4]) * constants79[16],
																		this.posY - constants79[21], this.active3, this.dirMask,
																		this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
																"".length();
																if (((0x44 ^ 0x65) << " ".length()
																		& ~((0x98 ^ 0xb9) << " ".length()))
																		>= "   ".length()) {
																	return;
																}
															}
														} else {
															// Actors without active3 fire with altSpeed in place
															// of dirMask. Here facing shifts the start
															// vertically instead of horizontally.
															Projectile.spawn(this.posX - constants79[6],
																	this.posY + this.facing * constants79[11], this.active3, this.altSpeed,
																	this.getCurrentLane().stateCode, this.speed, this.locY, this.target);
														}
														// Every far-range path ends here with active
														// cleared. That includes lane codes that matched no
														// case above, which spawned nothing and applied no
														// move.
														this.active = constants79[1] != 0;
														"".length();
														if ("   ".length()
																>= " ".length() << (" ".length() << " ".length())) {
															return;
														}
													} else {
														// The actor is neither in melee reach nor far enough
														// for range, so the move is delivered directly with
														// no effect.
														this.target.applyMove(this.speed, this.locY, this.active3,
																this.getCurrentLane().stateCode);
														"".length();
														if (null != null) {
															return;
														}
														this.active = constants79[1] != 0;
													}
												} else if (isNotEqual(this.moveMode, constants79[4])) {
													"".length();
													if (" ".length() >= "   ".length()) {
														return;
													}
												} else {
													// With the controller as aim, coming within
													// constants79[25] and constants79[16] sets
													// controller.enabled instead of firing. Further away
													// a projectile is fired at the controller, starting
													// constants79[21] higher for active3 actors.
													if (isLess(GameUtil.abs(aimX - this.posX), constants79[25])
															&& isLess(GameUtil.abs(aimY - this.posY), constants79[16])) {
														this.controller.enabled = constants79[4] != 0;
														"".length();
														if ((0x45 ^ 0x40) <= 0) {
															return;
														}
													} else if (isNonZero(this.active3 ? 1 : 0)) {
														Projectile.spawnAt(this.posX - constants79[6],
																this.posY + this.facing * constants79[11] - constants79[21], this.controller);
														"".length();
														if (-" ".length() == ((0x98 ^ 0xa5) & ~(1 ^ 0x3c))) {
															return;
														}
													} else {
														Projectile.spawnAt(this.posX - constants79[6],
																this.posY + this.facing * constants79[11], this.controller);
													}
													this.active = constants79[1] != 0;
												}
											}
											// Facing follows the side the aim point is on. When
											// posX equals aimX the actor takes constants79[54].
											int newFacing;
											if (isLess(this.posX, aimX)) {
												newFacing = constants79[4];
												"".length();
												if (-" ".length() >= 0) {
													return;
												}
											} else {
												newFacing = constants79[54];
											}
											this.facing = newFacing;
											"".length();
											if (" ".length() << (" ".length() << " ".length()) == (((0x56 ^ 0x51)
													<< (" ".length() << (" ".length() << " ".length())) ^ (0x69 ^ 0x10))
													& (0x5d ^ 2 ^ (0x19 ^ 0x32) << " ".length() ^ -" ".length()))) {
												return;
											}
										} else if (isEqual2(this.idleCounter2, constants79[4])) {
											if (isNonZero(sprites[this.typeId].flags) && isZero88(this.alert ? 1 : 0)
													&& isZero88(this.active2 ? 1 : 0) && isZero88(this.paused ? 1 : 0)) {
												this.posX += (this.targetX - this.posX) / constants79[2];
												this.posY += (this.targetY - this.posY) / constants79[2];
											}
											if (isLess(GameUtil.abs(this.targetX - this.posX), constants79[6])
													&& isLess(GameUtil.abs(this.targetY - this.posY), constants79[6])) {
												this.state = constants79[5];
												this.idleCounter2 = constants79[1];
												this.baseHeight = constants79[1];
												"".length();
												if (" ".length() << (" ".length() << " ".length()) < 0) {
													return;
												}
											}
										}
									}
								} else {
									this.castSkill();
									"".length();
									if (-(0x6d ^ 0x69) > 0) {
										return;
									}
								}
							} else {
								this.followPartner();
								"".length();
								if (null != null) {
									return;
								}
							}
						} else {
							// State 2 clears lastFrame on every tick. Active3 actors above type
							// constants79[67] cycle pattern one step every constants79[5]-th tick;
							// pattern must be non-empty, because an entry is read right after the
							// wrap.
							this.lastFrame = constants79[1];
							if (isNonZero(this.active3 ? 1 : 0) && isGreater(this.typeId, constants79[67])) {
								if (isNotNull(sprites[this.typeId].pattern)) {
									this.idleCounter2 += constants79[4];
									if (isZero88(GameScreen3.shakeTimer % constants79[5])) {
										this.animStep += constants79[4];
									}
									if (isGreaterOrEqual(this.animStep, sprites[this.typeId].pattern.length)) {
										this.animStep = constants79[1];
									}
									this.frameIndex = sprites[this.typeId].pattern[this.animStep];
									// Java's % keeps the sign of the dividend, so a negative
									// jitter shortens this wait and a positive one lengthens it,
									// by less than |constants79[11]| ticks either way. The
									// wall-clock check against deadline plus the shared delayMs
									// must also pass.
									if (isGreater(this.idleCounter2, constants79[11] + this.jitter % constants79[11])
											&& hasPassed(compareLongs(System.currentTimeMillis() - (this.deadline + delayMs), 0L))) {
										this.state = constants79[6];
										this.idleCounter2 = constants79[1];
										"".length();
										if (((0x55 ^ 4) & ~(0x37 ^ 0x66)) < 0) {
											return;
										}
									}
								}
							} else {
								byte spriteFlags = sprites[this.typeId].flags;
								// The first mask expression evaluates to 0, so this branch takes
								// sprite flags other than 0 to 3. Of those, only 4 and 5 change
								// anything here; flags 0 to 3 go to the else branch.
								if (isNotEqual(spriteFlags, (0xc4 ^ 0xc3) << " ".length() & ~((0x6a ^ 0x6d) << " ".length()))
										&& isNotEqual(spriteFlags, " ".length()) && isNotEqual(spriteFlags, " ".length() << " ".length())
										&& isNotEqual(spriteFlags, "   ".length())) {
									if (isNotEqual(spriteFlags, " ".length() << (" ".length() << " ".length()))
											&& isNotEqual(spriteFlags, 0x41 ^ 0x44)) {
										"".length();
										if (-"  ".length() > 0) {
											return;
										}
									} else {
										// Actors without active3 choose a frame from shakeTimer.
										// Below type constants79[55] it toggles between
										// constants79[1] and constants79[4]; otherwise
										// frameForTick decides.
										if (isZero88(this.active3 ? 1 : 0)) {
											if (isLess(this.typeId, constants79[55])) {
												int blink;
												if (isGreater(GameScreen3.shakeTimer % constants79[2], constants79[4])) {
													blink = constants79[1];
													"".length();
													if (null != null) {
														return;
													}
												} else {
													blink = constants79[4];
												}
												this.frameIndex = blink;
												"".length();
												if (null != null) {
													return;
												}
											} else {
												this.frameIndex = frameForTick(GameScreen3.shakeTimer);
												"".length();
												if (-(0x79 ^ 0x6a ^ (0x1e ^ 9)) > 0) {
													return;
												}
											}
										} else {
											// active3 actors read pattern at the current animStep,
											// which is not wrapped here and must already be in
											// range.
											this.frameIndex = sprites[this.typeId].pattern[this.animStep];
										}
										this.idleCounter2 += constants79[4];
										if (!isGreater(this.idleCounter2, this.jitter % constants79[3])) {
											// Leaving the labelled block skips the state change
											// but not postUpdate and syncState below. The actor
											// stays in this state until idleCounter2 exceeds
											// jitter % constants79[3].
											break dispatch;
										}
										this.state = constants79[6];
									}
									"".length();
									if (((0xe2 ^ 0xa5 ^ (0xae ^ 0xa5) << "   ".length()) << " ".length() & ((0x49 ^ 0x42
											^ (0x6a ^ 0x6f) << (" ".length() << " ".length())) << " ".length()
											^ -" ".length())) >= " ".length() << (" ".length() << " ".length())) {
										return;
									}
								} else {
									// For flags 0 to 3 the frame is fixed by type. idleCounter2
									// then counts toward the same tick and wall-clock test as
									// above.
									if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
										if (isNotEqual(this.typeId, constants79[78]) && isNotEqual(this.typeId, constants79[57])
												&& isNotEqual(this.typeId, constants79[68]) && isNotEqual(this.typeId, constants79[58])
												&& isNotEqual(this.typeId, constants79[56]) && isNotEqual(this.typeId, constants79[69])
												&& isNotEqual(this.typeId, constants79[72]) && isNotEqual(this.typeId, constants79[73])
												&& isNotEqual(this.typeId, constants79[79]) && isNotEqual(this.typeId, constants79[74])) {
											if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[56])) {
												if (isEqual2(this.typeId, constants79[89])) {
													this.frameIndex = constants79[2];
													"".length();
													if (" ".length() > " ".length() << " ".length()) {
														return;
													}
												} else {
													int type = this.typeId;
													int one = constants79[4];
													this.frameIndex = constants79[1];
													"".length();
													if (" ".length() <= 0) {
														return;
													}
												}
											} else {
												this.frameIndex = constants79[7];
												"".length();
												if (((0xce ^ 0x85 ^ (0x29 ^ 0x34) << (" ".length() << " ".length()))
														& (76 + 92 - 166 + 167 ^ (0x73 ^ 0x38) << " ".length()
														^ -" ".length())) != ((126 + 26 - 29 + 8
														^ (5 ^ 0xc) << (" ".length() << (" ".length() << " ".length())))
														& ((0x8d ^ 0x9e) << "   ".length() ^ 120 + 23 - 122 + 118
														^ -" ".length()))) {
													return;
												}
											}
										} else {
											this.frameIndex = constants79[4];
											"".length();
											if (-" ".length() > 0) {
												return;
											}
										}
									} else {
										this.frameIndex = constants79[4];
									}
									this.idleCounter2 += constants79[4];
									if (isGreater(this.idleCounter2, constants79[11] + this.jitter % constants79[11])
											&& hasPassed(compareLongs(System.currentTimeMillis() - (this.deadline + delayMs), 0L))) {
										this.state = constants79[6];
									}
									// active3 actors override the type frame with a blink on
									// shakeTimer modulo constants79[91].
									if (isNonZero(this.active3 ? 1 : 0)) {
										int blink;
										if (isGreater(GameScreen3.shakeTimer % constants79[91], constants79[4])) {
											blink = constants79[1];
											"".length();
											if (-"   ".length() > 0) {
												return;
											}
										} else {
											blink = constants79[4];
										}
										this.frameIndex = blink;
										"".length();
										if (" ".length() == 0) {
											return;
										}
									}
								}
							}
						}
					} else {
						// State 1 clears all five of these flags on every tick it runs, so a flag
						// set elsewhere lasts at most until the next tick in this state.
						this.facingLeft = constants79[1] != 0;
						this.alert = constants79[1] != 0;
						this.blocked2 = constants79[1] != 0;
						this.active2 = constants79[1] != 0;
						this.paused = constants79[1] != 0;
						// Types constants79[63] and constants79[64] do not fall. They return to
						// state constants79[1] only once more than 1200 ms of wall-clock time have
						// passed since lastTime.
						if (isNotEqual(this.typeId, constants79[63]) && isNotEqual(this.typeId, constants79[64])) {
							// idleCounter2 is the vertical speed here, as in state 6: it grows
							// each tick and is added to posY, and the bounce below reverses it.
							this.idleCounter2 += constants79[4];
							this.posY += this.idleCounter2;
							// When focus is set, its boost level decides the drift. A focus with a
							// null status does not fall back to GameState.getInstance(), which is used
							// only when focus is null.
							if (isNotNull(focus)) {
								if (isNotNull(focus.status)) {
									// Above boost level constants79[65] the drift changes by
									// constants79[6] every constants79[10]-th tick; otherwise it
									// changes by constants79[4], in the opposite sense, every
									// constants79[5]-th tick. Values from constants79[54] to
									// constants79[4] inclusive are left unchanged.
									if (isGreater(focus.status.boost.level, constants79[65])) {
										if (isZero88(GameScreen3.shakeTimer % constants79[10])) {
											if (isGreater(this.baseHeight, constants79[4])) {
												this.baseHeight += constants79[6];
												"".length();
												if (" ".length() << (" ".length() << " ".length())
														<= " ".length() << " ".length()) {
													return;
												}
											} else if (isLess(this.baseHeight, constants79[54])) {
												this.baseHeight -= constants79[6];
												"".length();
												if (" ".length() < 0) {
													return;
												}
											}
										}
									} else if (isZero88(GameScreen3.shakeTimer % constants79[5])) {
										if (isGreater(this.baseHeight, constants79[4])) {
											this.baseHeight -= constants79[4];
											"".length();
											if (((0x5b ^ 0x42 ^ " ".length() << "   ".length()) << " ".length()
													& (((0x91 ^ 0x88) << " ".length() ^ (0x57 ^ 0x74)) << " ".length()
													^ -" ".length())) > " ".length()) {
												return;
											}
										} else if (isLess(this.baseHeight, constants79[54])) {
											this.baseHeight += constants79[4];
											"".length();
											if (" ".length() << " ".length() <= 0) {
												return;
											}
										}
									}
								}
							} else if (isNotNull(GameState.getInstance()) && isNotNull(GameState.getInstance().status)) {
								if (isGreater(GameState.getInstance().status.boost.level, constants79[65])) {
									if (isZero88(GameScreen3.shakeTimer % constants79[10])) {
										if (isGreater(this.baseHeight, constants79[4])) {
											this.baseHeight += constants79[6];
											"".length();
											if (((0xac ^ 0xa9) & ~(0xbb ^ 0xbe))
													!= ((9 ^ 0x20) << " ".length() & ~((0x8e ^ 0xa7) << " ".length()))) {
												return;
											}
										} else if (isLess(this.baseHeight, constants79[54])) {
											this.baseHeight -= constants79[6];
											"".length();
											if (null != null) {
												return;
											}
										}
									}
								} else if (isZero88(GameScreen3.shakeTimer % constants79[5])) {
									if (isGreater(this.baseHeight, constants79[4])) {
										this.baseHeight -= constants79[4];
										"".length();
										if (-" ".length() >= "   ".length()) {
											return;
										}
									} else if (isLess(this.baseHeight, constants79[54])) {
										this.baseHeight += constants79[4];
									}
								}
							}
							// In this state baseHeight is a horizontal drift, added to posX after
							// the boost adjustment above.
							this.posX += this.baseHeight;
							Actor displayPawn;
							int wantedState;
							if (isNotEqual(this.typeId, constants79[66]) && isNotEqual(this.typeId, constants79[67])) {
								if (isNotEqual(this.typeId, constants79[55]) && isNotEqual(this.typeId, constants79[68])
										&& isNotEqual(this.typeId, constants79[58]) && isNotEqual(this.typeId, constants79[56])
										&& isNotEqual(this.typeId, constants79[69]) && isNotEqual(this.typeId, constants79[70])) {
									if (isNotEqual(this.typeId, constants79[71]) && isNotEqual(this.typeId, constants79[72])
											&& isNotEqual(this.typeId, constants79[73]) && isNotEqual(this.typeId, constants79[74])
											&& isNotEqual(this.typeId, constants79[75]) && isNotEqual(this.typeId, constants79[76])
											&& isNotEqual(this.typeId, constants79[77])) {
										if (isNotEqual(this.typeId, constants79[78]) && isNotEqual(this.typeId, constants79[79])) {
											if (isEqual2(this.typeId, constants79[57])) {
												displayPawn = this;
												wantedState = constants79[8];
												"".length();
												if (" ".length() == 0) {
													return;
												}
											} else if (isNotEqual(this.typeId, constants79[80]) && isNotEqual(this.typeId, constants79[81])
													&& isNotEqual(this.typeId, constants79[82]) && isNotEqual(this.typeId, constants79[83])
													&& isNotEqual(this.typeId, constants79[84]) && isNotEqual(this.typeId, constants79[85])
													&& isNotEqual(this.typeId, constants79[86])) {
												if (isEqual2(this.typeId, constants79[87])) {
													displayPawn = this;
													wantedState = constants79[10];
													"".length();
													if (((0xe5 ^ 0xc2) & ~(0xa3 ^ 0x84)) != 0) {
														return;
													}
												} else if (isEqual2(this.typeId, constants79[88])) {
													displayPawn = this;
													wantedState = constants79[6];
													"".length();
													if (" ".length() >= "   ".length()) {
														return;
													}
												} else if (isEqual2(this.typeId, constants79[89])) {
													displayPawn = this;
													wantedState = constants79[11];
													"".length();
													if ((((0x99 ^ 0xc4) << " ".length() ^ 87 + 92 - 116 + 108)
															<< (" ".length() << " ".length()) & ((12 + 142 - 104 + 97
															^ (0x4c ^ 0xd) << " ".length())
															<< (" ".length() << " ".length()) ^ -" ".length())) != 0) {
														return;
													}
												} else {
													displayPawn = this;
													int fallFrame;
													if (isNonZero(this.active3 ? 1 : 0)) {
														fallFrame = constants79[11];
														"".length();
														if (-"  ".length() > 0) {
															return;
														}
													} else {
														fallFrame = constants79[5];
													}
													wantedState = fallFrame;
													"".length();
													if ("   ".length() < 0) {
														return;
													}
												}
											} else {
												displayPawn = this;
												wantedState = constants79[3];
												"".length();
												if (" ".length() << (" ".length() << " ".length())
														> " ".length() << (" ".length() << " ".length())) {
													return;
												}
											}
										} else {
											displayPawn = this;
											wantedState = constants79[7];
											"".length();
											if (" ".length() << " ".length() > " ".length() << " ".length()) {
												return;
											}
										}
									} else {
										displayPawn = this;
										wantedState = constants79[2];
										"".length();
										if (((0x83 ^ 0xae) & ~(0x40 ^ 0x6d)) != 0) {
											return;
										}
									}
								} else {
									displayPawn = this;
									wantedState = constants79[9];
									"".length();
									if (-(0x66 ^ 0x25 ^ (0x74 ^ 0x57) << " ".length()) >= 0) {
										return;
									}
								}
							} else {
								displayPawn = this;
								wantedState = constants79[7];
							}
							displayPawn.frameIndex = wantedState;
							// Out of the level's bounds: reset and respawn
							if (!isLessOrEqual(this.posY, World.maxRow * constants79[25])
									|| !isGreaterOrEqual(this.posX, World.minCol * constants79[25])
									|| isGreater(this.posX, World.maxCol * constants79[25])) {
								this.idleCounter2 = constants79[1];
								this.baseHeight = constants79[1];
								// Position is set to constants79[1] on both axes and anchorX to
								// the lane's anchorStart before the state is reset.
								this.posX = this.posY = constants79[1];
								this.anchorX = this.getCurrentLane().anchorStart;
								this.state = constants79[1];
								// Types below constants79[55] restart on frame constants79[1]. The
								// others take spawnFrameForTick of the current shakeTimer.
								if (isLess(this.typeId, constants79[55])) {
									this.frameIndex = constants79[1];
									"".length();
									if (" ".length() << " ".length() > "   ".length()) {
										return;
									}
								} else {
									this.frameIndex = spawnFrameForTick(GameScreen3.shakeTimer);
								}
								this.lastFrame = constants79[1];
								// Returning here skips postUpdate, the removal check and syncState
								// for this tick. A respawned actor therefore publishes its reset
								// state only on the next call to step.
								return;
							}
							// A bounce needs all constants79[5] bits set in the tile flags and a
							// zero cooldown. Setting cooldown afterwards stops the actor being
							// reversed again on the following ticks while it is still over the
							// same tile.
							if (isZero88(this.cooldown)
									&& isEqual2(Settings.tileFlagsAt(this.posX, this.posY) & constants79[5], constants79[5])) {
								int bounce;
								// A fall speed above constants79[2] is replaced by the fixed
								// constants79[90] instead of being mirrored. Slower speeds are
								// simply negated.
								if (isGreater(this.idleCounter2, constants79[2])) {
									bounce = constants79[90];
									"".length();
									if (" ".length() <= 0) {
										return;
									}
								} else {
									bounce = -this.idleCounter2;
								}
								this.idleCounter2 = bounce;
								this.cooldown = constants79[17];
							}
							// cooldown is decremented only while positive, so a zero cooldown
							// stays at zero and the bounce test can fire again.
							if (isPositive(this.cooldown)) {
								this.cooldown -= constants79[4];
								"".length();
								if ("   ".length() != "   ".length()) {
									return;
								}
							}
						} else if (isPositive(compareLongs(System.currentTimeMillis() - this.lastTime, 1200L))) {
							this.state = constants79[1];
							"".length();
							if (null != null) {
								return;
							}
						}
					}
				}
				// postUpdate runs for every state and every path through the dispatch except the
				// respawn return. It comes before the removal check and syncState.
				this.postUpdate();
				// An actor is removed from World.actors only when dirty2 is set and anchorX has
				// dropped to zero or below. It returns to ActorPool only when dirMask is also
				// positive.
				if (isNonZero(this.dirty2 ? 1 : 0) && isNonPositive(this.anchorX)) {
					World.actors.removeElement(this);
					"".length();
					if (isPositive(this.dirMask)) {
						ActorPool.release(this);
					}
				}
				// syncState runs last so it reports the state as this tick left it, even for an
				// actor just removed from World.actors.
				this.syncState((byte) constants79[4], this.state);
			}
		}
	}
}
