package app;

/**
 * Picks the first usable post and sends units from a slot range chosen by its tier, or clears rows
 * or moves home when not ready. pendingSlot holds -1 when no slot is pending.
 */
public class RouteBot extends BaseTask {
	public static int rank;
	private int targetX;
	private int targetY;
	public static int pendingSlot;

	private static int[] constants;

	static {
		// The table has to be built before cinitclone reads entries 0 and 1, which start rank at 4
		// and pendingSlot at -1.
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
		buildConstantTable();
		rank = constants[0];
		pendingSlot = constants[1];
	}

	public RouteBot() {
		reset();
		// the upgrade level the bot-type form (OptionsForm) saved; none saved yet keeps the level
		try {
			rank = Integer.parseInt(RecordStoreSync.loadString(OptionsForm.levelKey()));
		} catch (NumberFormatException none) {
		}
		targetMap = Settings.upgradeMapId;
		targetZone = Settings.upgradeZoneId;
		targetX = constants[2];
		targetY = constants[2];
		// pendingSlot is static, so constructing a task also drops a slot pending from another
		// instance.
		pendingSlot = constants[1];
	}

	/**
	 * A post qualifies when info.type is 0 to 9 and tier < rank <= priority(). tier < priority()
	 * then already follows, and the ternary only maps the chain onto true or false.
	 */
	private boolean isUsable(Post post) {
		return isNonNegative(post.info.typeId)
				&& isAtMost(post.info.typeId, constants[3])
				&& isBelow(post.stage, rank)
				&& isAtLeast(post.computeTier(), rank)
				&& isBelow(post.stage, post.computeTier()) ? constants[4] != 0
				: constants[2] != 0;
	}

	@Override
	protected void update() {
		GameState world;
		if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
			finish(constants[2] != 0);
			return;
		}
		// With the auto upgrade of its settings form on (SettingsForm4), the pass over every
		// equipped item (PathPlanner) runs instead, at the upgrade map.
		if (isNonZero(Dispatcher.fastMode ? 1 : 0)) {
			if (isZero(Settings.isOpen(Settings.upgradeMapId) ? 1 : 0)) {
				travelTo(constants[32], constants[51], constants[1], constants[1]);
				return;
			}
			PathPlanner.runTurn();
			return;
		}
		Post found = null;
		// Only posts 0 to 9 are scanned, and the first usable one wins, so order in posts decides
		// the target.
		for (int i = constants[2]; !isAtLeast(i, constants[5]); i++) {
			Post entry = GameState.getInstance().posts[i];
			if (isNotNull(entry) && isNonZero(isUsable(entry) ? 1 : 0)) {
				found = entry;
				break;
			}
		}
		Post target = found;
		if (isNull(target)) {
			return;
		}
		if (isAtLeast(target.stage, rank)) {
			// This byte array only becomes log text; nothing from it reaches PacketSender.
			byte[] packet = new byte[constants[6]];
			packet[constants[2]] = (byte) constants[4];
			packet[constants[4]] = (byte) constants[7];
			packet[constants[8]] = (byte) constants[2];
			packet[constants[9]] = (byte) constants[10];
			packet[constants[0]] = (byte) constants[2];
			packet[constants[11]] = (byte) constants[6];
			packet[constants[12]] = (byte) constants[2];
			packet[constants[13]] = (byte) constants[14];
			packet[constants[15]] = (byte) constants[2];
			packet[constants[3]] = (byte) constants[16];
			packet[constants[5]] = (byte) constants[2];
			packet[constants[17]] = (byte) constants[14];
			packet[constants[18]] = (byte) constants[2];
			packet[constants[19]] = (byte) constants[20];
			packet[constants[21]] = (byte) constants[2];
			packet[constants[22]] = (byte) constants[6];
			packet[constants[7]] = (byte) constants[2];
			packet[constants[23]] = (byte) constants[24];
			packet[constants[25]] = (byte) constants[26];
			packet[constants[27]] = (byte) constants[28];
			packet[constants[29]] = (byte) constants[2];
			packet[constants[30]] = (byte) constants[31];
			packet[constants[32]] = (byte) constants[2];
			packet[constants[33]] = (byte) constants[6];
			packet[constants[34]] = (byte) constants[2];
			packet[constants[35]] = (byte) constants[36];
			packet[constants[37]] = (byte) constants[2];
			packet[constants[38]] = (byte) constants[39];
			packet[constants[40]] = (byte) constants[2];
			packet[constants[41]] = (byte) constants[14];
			packet[constants[26]] = (byte) constants[2];
			packet[constants[42]] = (byte) constants[20];
			CommandDispatcher.logMessage(StringCipher.bytesToString(packet));
			PacketSender.getInstance().useItem(target.score);
			// The item is used by target.score, so any pending slot is dropped to -1.
			pendingSlot = constants[1];
			return;
		}
		world = GameState.getInstance();
		int size = constants[2];
		int extra = constants[2];
		int rawValue = target.stage;
		// choose the range of unit slots to collect for this tier
		if (isNotEqual(rawValue, " ".length() << " ".length())) {
			if (isNotEqual(rawValue, "   ".length())) {
				if (isNotEqual(rawValue,
						" ".length() << (" ".length() << " ".length()))) {
					if (isNotEqual(rawValue,
							0x3a ^ 0x3f)) {
						if (isNotEqual(
								rawValue,
								"   ".length() << " ".length())) {
							if (isNotEqual(rawValue,
									0x5f ^ 0x58)) {
								if (isNotEqual(
										rawValue,
										" ".length() << "   ".length())) {
									if (isNotEqual(rawValue,
											0xb2 ^ 0xbb)
											&& isNotEqual(
													rawValue,
													(0x3d ^ 0x38)
															<< " ".length())) {
										if (isNotEqual(rawValue,
												0x86 ^ 0x8d)
												&& isNotEqual(
														rawValue,
														"   ".length()
																<< (" ".length() << " ".length()))
												&& isNotEqual(rawValue,
														0x75 ^ 0x78)
												&& isNotEqual(
														rawValue,
														(0xd ^ 0xa)
																<< " ".length())) {
											if (isNotEqual(rawValue, 0x93 ^ 0x9c)) {
												targetX = constants[2];
												targetY = constants[0];

											} else {
												// Tier 15 only. A minimal target takes 8 to 8, and a
												// special or alias one that is not minimal takes 7
												// to 7. One that is none of the three sets nothing,
												// so it keeps the range from an earlier update,
												// since targetX and targetY live on the instance.
												if (isZero(target.isOpen() ? 1
														: 0) && !isNonZero(target.isClosed() ? 1 : 0) || !isZero(target.isOnline() ? 1 : 0)) {
													if (isNonZero(target
															.isOnline() ? 1
															: 0)) {
														targetX = constants[15];
														targetY = constants[15];

													}
												} else {
													targetX = constants[13];
													targetY = constants[13];

												}
											}
										} else {
											targetX = constants[13];
											targetY = constants[13];

										}
									} else {
										targetX = constants[12];
										targetY = constants[12];

									}
								} else if (isNonZero(target.isOnline() ? 1 : 0)) {
									targetX = constants[12];
									targetY = constants[13];

								} else {
									targetX = constants[11];
									targetY = constants[12];

								}
							} else if (isNonZero(target.isOnline() ? 1 : 0)) {
								targetX = constants[11];
								targetY = constants[12];

							} else {
								targetX = constants[11];
								targetY = constants[11];

							}
						} else {
							targetX = constants[0];
							targetY = constants[11];

						}
					} else {
						targetX = constants[0];
						int ySlot;
						if (isNonZero(target.isOnline() ? 1
								: 0)) {
							ySlot = constants[11];

						} else {
							ySlot = constants[0];
						}
						targetY = ySlot;

					}
				} else {
					targetX = constants[9];
					targetY = constants[0];

				}
			} else {
				targetX = constants[8];
				targetY = constants[0];

			}
		} else {
			int ySlot;
			if (isNonZero(target.isOnline() ? 1
					: 0)) {
				ySlot = constants[4];

			} else {
				ySlot = constants[2];
			}
			targetX = ySlot;
			targetY = constants[0];

		}
		// Kinds are checked special first, then alias, then minimal. For a target that is none of
		// them, size and extra stay 0, and the branch below prepares without dividing.
		if (isNonZero(target
				.isOpen() ? 1
				: 0)) {
			size = World.digitImages[target.stage];
			extra = World.lastScores[target.stage];

		} else if (isNonZero(target.isClosed() ? 1
				: 0)) {
			size = World.titleImages[target.stage];
			extra = World.lastLevels[target.stage];

		} else if (isNonZero(target.isOnline() ? 1
				: 0)) {
			size = World.tileImages[target.stage];
			extra = World.lastFlags[target.stage];
		}
		int limit = World.limits[target.stage];
		float ratio;
		// The percentage is units in range times 100 over size: 3 units and a size of 12 give 300
		// / 12 = 25. This branch prepares instead of sending when that stays under the tier limit
		// and either more than two are active or nothing is in range yet, or when extra exceeds
		// the gold the player has (the cost of the upgrade).
		if (isZero(size) || isNegative(compareFloats(ratio = Dispatcher.countInRange(targetX, targetY)
				* constants[43] / size, limit))
				&& (!isAtMost(Dispatcher.countUnits(), constants[8]) || !isPositive(compareFloats(
						ratio, 0.0F))) || !isAtMost(extra, world.gold)) {
			// A pending slot is used and logged once, then reset to -1 so a later update does not
			// send it again.
			if (isNotEqual(pendingSlot, constants[1])) {
				PacketSender.getInstance().useItem(pendingSlot);
				byte[] packet = new byte[constants[40]];
				packet[constants[2]] = (byte) constants[2];
				packet[constants[4]] = (byte) constants[44];
				packet[constants[8]] = (byte) constants[2];
				packet[constants[9]] = (byte) constants[45];
				packet[constants[0]] = (byte) constants[2];
				packet[constants[11]] = (byte) constants[46];
				packet[constants[12]] = (byte) constants[2];
				packet[constants[13]] = (byte) constants[47];
				packet[constants[15]] = (byte) constants[2];
				packet[constants[3]] = (byte) constants[48];
				packet[constants[5]] = (byte) constants[2];
				packet[constants[17]] = (byte) constants[50];
				packet[constants[18]] = (byte) constants[2];
				packet[constants[19]] = (byte) constants[20];
				packet[constants[21]] = (byte) constants[2];
				packet[constants[22]] = (byte) constants[45];
				packet[constants[7]] = (byte) constants[2];
				packet[constants[23]] = (byte) constants[39];
				packet[constants[25]] = (byte) constants[2];
				packet[constants[27]] = (byte) constants[48];
				packet[constants[29]] = (byte) constants[2];
				packet[constants[30]] = (byte) constants[39];
				packet[constants[32]] = (byte) constants[2];
				packet[constants[33]] = (byte) constants[43];
				packet[constants[34]] = (byte) constants[2];
				packet[constants[35]] = (byte) constants[49];
				packet[constants[37]] = (byte) constants[2];
				packet[constants[38]] = (byte) constants[6];
				CommandDispatcher.logMessage(String
						.valueOf(new StringBuilder(StringCipher
								.bytesToString(packet)).append(pendingSlot)));
				SocketFactory.sleep(2000L);
				pendingSlot = constants[1];
			}
			// Clearing rows needs a positive targetX, busy-until holding for it, and at most five
			// active. Otherwise the task heads for the home target or its saved screen and menu.
			if (isPositive(targetX)
					&& isNonZero(Dispatcher.isBusyUntil(targetX) ? 1 : 0)
					&& isAtMost(Dispatcher.countUnits(),
							constants[11])) {
				// When idle with the main view neither open nor locked, every task is cleared and
				// this update only waits 500 ms.
				if (isNonZero(GameState.idle ? 1 : 0)
						&& isZero(Settings.isOpen(Settings.upgradeMapId) ? 1 : 0)
						&& isZero(Settings.isLocked(Settings.upgradeMapId) ? 1 : 0)) {
					BaseTask.clearAll();
					SocketFactory.sleep(500L);
					return;
				}
				if (isNonZero(Settings.isOpen(Settings.upgradeMapId) ? 1 : 0)) {
					clearRows(targetX);
					return;
				}
				travelTo(constants[32], constants[51], constants[1],
						constants[1]);
				return;
			}
			if (isEqual(targetMap, Settings.upgradeMapId)
					&& isEqual(targetZone, Settings.upgradeZoneId)) {
				setStep(constants[1]);
				navigate(
						constants[1],
						pointOf(GameState.targetX, GameState.targetY,
								GameState.targetZ),
						constants[2] != 0);
				return;
			}
			travelTo(targetMap, targetZone, constants[1], constants[1]);
			return;
		}
		// With no slot pending, the target's score is flagged and logged, followed by a 2-second
		// pause.
		if (isEqual(pendingSlot, constants[1])) {
			PacketSender.getInstance().sendChoice(target.score);
			byte[] packet = new byte[constants[40]];
			packet[constants[2]] = (byte) constants[2];
			packet[constants[4]] = (byte) constants[44];
			packet[constants[8]] = (byte) constants[2];
			packet[constants[9]] = (byte) constants[45];
			packet[constants[0]] = (byte) constants[2];
			packet[constants[11]] = (byte) constants[46];
			packet[constants[12]] = (byte) constants[2];
			packet[constants[13]] = (byte) constants[47];
			packet[constants[15]] = (byte) constants[2];
			packet[constants[3]] = (byte) constants[48];
			packet[constants[5]] = (byte) constants[2];
			packet[constants[17]] = (byte) constants[39];
			packet[constants[18]] = (byte) constants[2];
			packet[constants[19]] = (byte) constants[43];
			packet[constants[21]] = (byte) constants[2];
			packet[constants[22]] = (byte) constants[49];
			packet[constants[7]] = (byte) constants[2];
			packet[constants[23]] = (byte) constants[45];
			packet[constants[25]] = (byte) constants[2];
			packet[constants[27]] = (byte) constants[39];
			packet[constants[29]] = (byte) constants[2];
			packet[constants[30]] = (byte) constants[48];
			packet[constants[32]] = (byte) constants[2];
			packet[constants[33]] = (byte) constants[50];
			packet[constants[34]] = (byte) constants[2];
			packet[constants[35]] = (byte) constants[20];
			packet[constants[37]] = (byte) constants[2];
			packet[constants[38]] = (byte) constants[6];
			CommandDispatcher.logMessage(String
					.valueOf(new StringBuilder(StringCipher
							.bytesToString(packet)).append(target.score)));
			SocketFactory.sleep(2000L);
		}
		Post pending = GameState.getInstance().items[pendingSlot];
		if (isNonZero(GameState.idle ? 1
				: 0)
				&& isZero(Settings.isOpen(Settings.upgradeMapId) ? 1 : 0)
				&& isZero(Settings.isLocked(Settings.upgradeMapId) ? 1
						: 0)) {
			BaseTask.clearAll();
			SocketFactory.sleep(500L);
			return;
		}
		// A closed main view is opened with the same navigate call as in the preparation branch
		// before any unit is queued.
		if (isZero(Settings.isOpen(Settings.upgradeMapId) ? 1 : 0)) {
			travelTo(constants[32], constants[51], constants[1],
					constants[1]);
			return;
		}
		PacketSender.getInstance().sendTarget(constants[12], constants[2], constants[2]);
		Checker.awaitResponse();
		World.upgradeTarget = pending;
		World.upgradeStones = new Post[constants[25]];
		int queuedCount = constants[2];
		int weightSum = constants[2];
		float progress = 0.0F;
		// take matching units out of the slot range until the tier limit is reached
		for (int i = constants[2]; !isAtLeast(i, world.items.length); i++) {
			Post localPost;
			if (isNotNull(localPost = world.items[i])
					&& isEqual(localPost.info.typeId, constants[37])
					&& isAtLeast(localPost.info.kindId, targetX)
					&& isAtMost(localPost.info.kindId, targetY)) {
				World.selectedIndex = i;
				World.upgradeStones[queuedCount] = localPost;
				world.items[i] = null;
				// The unit is nulled in world.items and stored in queued before this check, so the
				// unit that reaches the limit is still sent. Progress uses the same percentage as
				// the ratio check, with the weight summed from sizes by info.x.
				if (!isNegative(compareFloats(
						progress = (weightSum += World.stoneValues[localPost.info.kindId])
								* constants[43] / size, limit))) {
					break;
				}
				// Stopping at 17 keeps the last write inside the 18-slot queued array.
				if (isAtLeast(queuedCount, constants[23])) {
					break;
				}
				queuedCount++;
			}
		}
		// Nothing is sent when no weight was added. Units taken out in the loop stay removed from
		// world.items either way.
		if (isPositive(compareFloats(progress, 0.0F))) {
			SocketFactory.sleep(1000L);
			PacketSender.getInstance().sendScoresWithBonus(World.upgradeTarget, World.upgradeStones, constants[2] != 0);
			if (isNonZero(Checker.awaitResponse() ? 1 : 0)) {
				SocketFactory.sleep(1000L);
			}
		}
		World.upgradeTarget = null;
	}

	/**
	 * Walks rows 0 to limit-1 and groups the type-26 units whose info.x equals the row. A row with
	 * at least four units is sent in batches. Here world.items is indexed by each unit's score.
	 */
	private void clearRows(int limit) {
		PacketSender.getInstance().sendTarget(constants[12], constants[4], constants[4]);
		Checker.awaitResponse();
		ServerResponses group = new ServerResponses();
		int i = constants[2];
		do {
			if (isAtLeast(i, limit)) {
				break;
			}
			group.removeAllElements();
			int j = constants[2];
			while (!isAtLeast(j, GameState.getInstance().items.length)) {
				Post post;
				if (isNotNull(post = GameState.getInstance().items[j])
						&& isEqual(post.info.typeId, constants[37])
						&& isEqual(post.info.kindId, i)) {
					group.addElement(post);
				}
				j++;
			}
			while (!isBelow(group.size(), constants[0])) {
				int k;
				// double the batch while the following rows allow it
				int batch = constants[4];
				// The batch grows by a factor of four: 1, 4, 16. It grows while the group holds
				// four times the current batch, row k is under limit and pendingRedraw[k] is not
				// above maxLevel. k starts at i and moves one row per step. A group of 20 sends
				// 16, then 4.
				for (k = i; isBelow(k, limit)
						&& isAtMost(World.mergeCosts[k],
								GameState.getInstance().level)
						&& isAtMost(batch << constants[8], group.size())
						&& !isAtLeast(batch, constants[7]); k++) {
					batch <<= constants[8];
				}
				// A group that cannot grow past 1 ends the whole scan by setting i to limit, not
				// just this row.
				if (isEqual(batch, constants[4])) {
					i = limit;
					break;
				}
				// 24 slots leave room for the largest batch of 16; unused entries stay null.
				World.mergeBatch = new Post[constants[34]];
				for (k = constants[2]; !isAtLeast(k, batch); k++) {
					Post post = (Post) group.elementAt(constants[2]);
					World.mergeBatch[k] = post;
					GameState.getInstance().items[post.score] = null;
					group.removeElementAt(constants[2]);
				}
				PacketSender.getInstance().sendScoreSelection(World.mergeBatch);
				Checker.reset();
				// The first unit of each batch is put back at its score, so every batch leaves one
				// unit in world.items.
				if (isNotNull(World.mergeBatch[constants[2]])) {
					GameState.getInstance().items[World.mergeBatch[constants[2]].score] =
							World.mergeBatch[constants[2]];
				}
			}
			i += " ".length();
		} while ("   ".length() >= 0);
		World.getCanvas().flush();
		SocketFactory.sleep(1000L);
		PacketSender.getInstance().sendCommand149();
		SocketFactory.sleep(1000L);
		World.getCanvas().redraw();
		GameScreen3.closeDialog();
		if (isNonZero(World.isMoving() ? 1
				: 0)) {
			World.getCanvas().redraw();
			SocketFactory.sleep(1500L);
		}
	}

	/**
	 * A label built from a byte array, followed by the current rank.
	 */
	@Override
	public String toString() {
		byte[] packet = new byte[constants[40]];
		packet[constants[2]] = (byte) constants[2];
		packet[constants[4]] = (byte) constants[52];
		packet[constants[8]] = (byte) constants[2];
		packet[constants[9]] = (byte) constants[53];
		packet[constants[0]] = (byte) constants[2];
		packet[constants[11]] = (byte) constants[45];
		packet[constants[12]] = (byte) constants[2];
		packet[constants[13]] = (byte) constants[39];
		packet[constants[15]] = (byte) constants[2];
		packet[constants[3]] = (byte) constants[6];
		packet[constants[5]] = (byte) constants[4];
		packet[constants[17]] = (byte) constants[23];
		packet[constants[18]] = (byte) constants[26];
		packet[constants[19]] = (byte) constants[54];
		packet[constants[21]] = (byte) constants[2];
		packet[constants[22]] = (byte) constants[31];
		packet[constants[7]] = (byte) constants[2];
		packet[constants[23]] = (byte) constants[6];
		packet[constants[25]] = (byte) constants[4];
		packet[constants[27]] = (byte) constants[23];
		packet[constants[29]] = (byte) constants[26];
		packet[constants[30]] = (byte) constants[55];
		packet[constants[32]] = (byte) constants[2];
		packet[constants[33]] = (byte) constants[56];
		packet[constants[34]] = (byte) constants[2];
		packet[constants[35]] = (byte) constants[6];
		packet[constants[37]] = (byte) constants[2];
		packet[constants[38]] = (byte) constants[57];
		return String.valueOf(new StringBuilder(StringCipher
				.bytesToString(packet)).append(rank));
	}

	private static void buildConstantTable() {
		constants = new int[58];
		constants[0] = " ".length() << (" ".length() << " ".length());
		constants[1] = -" ".length();
		constants[2] = ((0x34 ^ 0x2b) << (" ".length() << " ".length())
				^ (0x6a ^ 0x37))
				&
				(0x4a ^ 0xd ^ (0x5f ^ 0x6c) << " ".length()
						^ -" ".length());
		constants[3] = (0xa7 ^ 0xb8) << " ".length()
				^ (0xbb ^ 0x8c);
		constants[4] = " ".length();
		constants[5] = (0xa8 ^ 0xad) << " ".length();
		constants[6] = " ".length() << (0xc2 ^ 0xc7);
		constants[7] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[8] = " ".length() << " ".length();
		constants[9] = "   ".length();
		constants[10] = -((0x33 ^ 0x16) << " ".length() ^ (0x2d ^ 0x7a));
		constants[11] = 0x14 ^ 0x49
				^ (0x39 ^ 0x32) << "   ".length();
		constants[12] = "   ".length() << " ".length();
		constants[13] = 0x97 ^ 0x90;
		constants[14] = (0x7b ^ 0x4c) << " ".length();
		constants[15] = " ".length() << "   ".length();
		constants[16] = -(0xaa ^ 0xbd ^ (0x86 ^ 0x8f));
		constants[17] = 0xa9 ^ 0xa2;
		constants[18] = "   ".length() << (" ".length() << " ".length());
		constants[19] = 0x95 ^ 0x98;
		constants[20] = 194 + 142 - 145 + 48
				^ (0x27 ^ 0x36) << "   ".length();
		constants[21] = (0x63 ^ 0x5a ^ (0x62 ^ 0x7d) << " ".length())
				<< " ".length();
		constants[22] = 91 + 99 - 133 + 74
				^ (0x77 ^ 0x54) << (" ".length() << " ".length());
		constants[23] = (0xb5 ^ 0x9a) << (" ".length() << " ".length())
				^ 167 + 98 - 233 + 141;
		constants[24] = 0x25 ^ 0x46;
		constants[25] = (0x38 ^ 0x31) << " ".length();
		constants[26] = (0x61 ^ 0x6e) << " ".length();
		constants[27] = (0x48 ^ 9) << " ".length()
				^ 123 + 127 - 154 + 49;
		constants[28] = -((0x2a ^ 9) << " ".length() ^ (0x1f ^ 2));
		constants[29] = (" ".length() ^ " ".length() << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[30] = 0x5c ^ 0x49;
		constants[31] = (0x5b ^ 0
				^ (0xac ^ 0xbb) << (" ".length() << " ".length()))
				<< (" ".length() << (" ".length() << " ".length()));
		constants[32] = (0x47 ^ 0x4c) << " ".length();
		constants[33] = 0x54 ^ 0x43;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0x53 ^ 0x4a;
		constants[36] = ((0x6c ^ 0x47) << (" ".length() << " ".length())
				^ 64 + 19 - -57 + 23) << "   ".length();
		constants[37] = (0xa1 ^ 0xac) << " ".length();
		constants[38] = 150 + 49 - 72 + 64
				^ (0x47 ^ 0x6e) << (" ".length() << " ".length());
		constants[39] = (0x36 ^ 0x4f) << " ".length()
				^ 138 + 19 - 31 + 31;
		constants[40] = (158 + 146 - 245 + 140
				^ "   ".length() << ("   ".length() << " ".length()))
				<< (" ".length() << " ".length());
		constants[41] = 0x17 ^ 0x36
				^ (0x28 ^ 0x27) << (" ".length() << " ".length());
		constants[42] = " ".length()
				<< (" ".length() << (" ".length() << " ".length()))
				^ (0xb0 ^ 0xbf);
		constants[43] = ((0x43 ^ 0x4e) << (" ".length() << " ".length()) ^ (0x7a ^ 0x57))
				<< (" ".length() << " ".length());
		constants[44] = (0x53 ^ 0x70) << " ".length() ^ (0x7e ^ 0x71);
		constants[45] = ((0x3e ^ 0x79) << " ".length()
				^ 26 + 90 - -13 + 18)
				<< (" ".length() << " ".length());
		constants[46] = 0x9b ^ 0xc2
				^ (0xa ^ 5) << (" ".length() << " ".length());
		constants[47] = 0x2e ^ 0x43;
		constants[48] = ((0x10 ^ 0x1b)
				<< (" ".length() << (" ".length() << " ".length()))
				^ 20 + 140 - 112 + 97)
				<< " ".length();
		constants[49] = 0xc0 ^ 0xb9;
		constants[50] = 0x6b ^ 0xa;
		constants[51] = -"  ".length();
		constants[52] = 0x75 ^ 0x34;
		constants[53] = 176 + 185 - 312 + 162
				^ (0x31 ^ 0x62) << " ".length();
		constants[54] = -(0xc9 ^ 0x9a);
		constants[55] = -(0x91 ^ 0xbc);
		constants[56] = (0x83 ^ 0x9e) << " ".length();
		constants[57] = "   ".length() << " ".length()
				^ (0x9d ^ 0xb0);
	}

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean isBelow(int n, int n2) {
		return n < n2;
	}

	private static boolean isAtMost(int n, int n2) {
		return n <= n2;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNonNegative(int n) {
		return n >= 0;
	}

	private static boolean isNegative(int n) {
		return n < 0;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	private static boolean isNotEqual(int n, int n2) {
		return n != n2;
	}

	/**
	 * Returns 1, 0 or -1. A NaN on either side gives -1, so it reads as below.
	 */
	private static int compareFloats(float f1, float f2) {
		return f1 > f2 ? 1 : f1 == f2 ? 0 : -1;
	}

	/**
	 * After this, pendingSlot is 0, not the -1 marker for none. Any read of constants throws
	 * NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		rank = 0;
		pendingSlot = 0;
		constants = null;
	}
}
