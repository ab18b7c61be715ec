/*
 * Automates one turn by repeatedly picking the movable unit with the lowest stage from the current
 * game state and spending reserves on it. A unit either goes to moveStack for a fixed
 * stage-to-position transition, or gets a band of reserve positions whose summed unitCosts must
 * reach its tier before the unit and a batch of reserves are sent over the network. When no unit
 * qualifies or a check fails, endTurn merges reserves by position into batches of four or sixteen
 * and can finish the turn. All methods share static state in GameState.current(), World and
 * CommandRunner.maxRetries, and read the constants table, which must be built before any call.
 */
package app.net4;

public class MoveController {

	/**
	 * Lookup table filled by initTable and indexed by literal slot, e.g. constants[0] is 0,
	 * constants[1] is 1 and constants[10] is -1, which is written into CommandRunner.maxRetries to
	 * mean no pending reply.
	 */
	private static int[] constants;

	static {
		Static.regClass(36);
		// Every method reads constants, so the table has to exist before any of them runs.
		cinitclone();
	}

	/**
	 * Each pass of the outer loop handles one unit; it returns on most outcomes and leaves through
	 * the break at the end only when the display is not ready after the target is resent.
	 */
	static void processUnits() {
		while (true) {
			// First finds the lowest-index movable unit, then scans the rest for a strictly lower
			// stage, so ties keep the earliest; with stages 5, 3, 3 at indices 1 to 3 the unit at
			// index 2 is chosen.
			int index = constants[0];
			SessionState unit;
			while (true) {
				if (isAtLeast(index, GameState.current().units.length)) {
					unit = null;
					break;
				}
				if (isNotNull(GameState.current().units[index]) && isNonZero(canMove(GameState.current().units[index]) ? 1 : 0)) {
					// pick the movable unit with the lowest stage
					SessionState lowest = GameState.current().units[index];
					int other = index + constants[1];
					while (isLess(other, GameState.current().units.length)) {
						if (isNotNull(GameState.current().units[other]) && isNonZero(canMove(GameState.current().units[other]) ? 1 : 0)
								&& isLess(GameState.current().units[other].stage, lowest.stage)) {
							lowest = GameState.current().units[other];
						}
						++other;
					}
					unit = lowest;
					break;
				}
				++index;
			}
			// With no movable unit left the pass ends, and only when autoFinish is set it merges
			// reserves up to positionCount - 1 and finishes the turn.
			if (isNull(unit)) {
				if (isNonZero(GameState.autoFinish ? 1 : 0)) {
					endTurn(GameState.positionCount - constants[1], constants[1] != 0);
				}
				return;
			}
			// Stage 15 sends open or closed units that are not online toward position 7 and online
			// units toward position 8; the two tests exclude each other on isOnline, and the pass
			// keeps going afterwards.
			if (isEqual(unit.stage, constants[2])) {
				if ((!isZero(unit.isOpen() ? 1 : 0) || isNonZero(unit.isClosed() ? 1 : 0)) && isZero(unit.isOnline() ? 1 : 0)) {
					moveStack(unit.stage, constants[3]);
				}
				if (isNonZero(unit.isOnline() ? 1 : 0)) {
					moveStack(unit.stage, constants[4]);
				}
			}
			// Stages 11 to 14 inclusive also try position 7 without ending the pass, so later
			// checks still run for them.
			if (isAtLeast(unit.stage, constants[5]) && isAtMost(unit.stage, constants[6])) {
				moveStack(unit.stage, constants[3]);
			}
			// These three stages have a single fixed destination and end the pass once moveStack
			// returns.
			if (isEqual(unit.stage, Flags.instance().topLevel - constants[1])) {
				moveStack(unit.stage, Flags.instance().middleLevel);
				return;
			}
			if (isEqual(unit.stage, Flags.instance().nearTopLevel + constants[1])) {
				moveStack(unit.stage, Flags.instance().middleLevel);
				return;
			}
			if (isEqual(unit.stage, Flags.instance().highLevel)) {
				moveStack(unit.stage, CommandRunner.defaultTarget);
				return;
			}
			// range of reserve positions that may be used for this stage
			int minPosition;
			int maxPosition;
			if (isEqual(unit.stage, Flags.instance().nearTopLevel)) {
				if (isNonZero(unit.isOnline() ? 1 : 0)) {
					minPosition = Flags.instance().middleLevel;
					maxPosition = Flags.instance().highLevel;
				} else {
					minPosition = Flags.instance().capLevel - constants[7];
					maxPosition = Flags.instance().middleLevel;
				}
			} else if (isEqual(unit.stage, Flags.instance().middleLevel)) {
				minPosition = Flags.instance().flag3;
				maxPosition = Flags.instance().capLevel - constants[7];
			} else if (isEqual(unit.stage, Flags.instance().flag3 + constants[1])) {
				minPosition = Flags.instance().flag3;
				if (isNonZero(unit.isOnline() ? 1 : 0)) {
					maxPosition = Flags.instance().capLevel - constants[7];
				} else {
					maxPosition = Flags.instance().flag3;
				}
			} else if (isEqual(unit.stage, Flags.instance().flag3)) {
				minPosition = Flags.instance().upperLevel - constants[7];
				maxPosition = Flags.instance().flag3;
			} else if (isEqual(unit.stage, Flags.instance().upperLevel - constants[7])) {
				minPosition = Flags.instance().lowerLevel;
				maxPosition = Flags.instance().flag3;
			} else if (isEqual(unit.stage, Flags.instance().lowerLevel)) {
				if (isNonZero(unit.isOnline() ? 1 : 0)) {
					minPosition = Flags.instance().minLevel + constants[1];
				} else {
					minPosition = Flags.instance().minLevel;
				}
				maxPosition = Flags.instance().flag3;
			} else {
				minPosition = Flags.instance().minLevel;
				maxPosition = Flags.instance().flag3;
			}
			// TileInfo supplies the divisor (primary), the size checked against capacity
			// (secondary) and the target percentage (tier).
			TileInfo tileInfo = new TileInfo(unit);
			int primary = tileInfo.primary;
			int secondary = tileInfo.secondary;
			int tier = tileInfo.tier;
			// total adds unitCosts for every type 26 reserve whose position lies inside the band,
			// both ends included.
			int total = constants[0];
			int slot = constants[0];
			while (isLess(slot, GameState.current().reserves.length)) {
				SessionState reserve;
				if (isNotNull(reserve = GameState.current().reserves[slot]) && isEqual(reserve.settings.type, constants[8])
						&& isAtLeast(reserve.settings.position, minPosition) && isAtMost(reserve.settings.position, maxPosition)) {
					total += World.unitCosts[reserve.settings.position];
				}
				++slot;
			}
			// total * 100 / primary is integer division before the float compare, so a remainder
			// is dropped: total 37 and primary 10 give 370, which passes a tier of 370 but not
			// 371; a primary of zero throws ArithmeticException.
			if (!isNonNegative(compareFloats(total * constants[9] / primary, tier))
					|| !isAtMost(secondary, GameState.current().capacity)) {
				// On failure reserves are merged below minPosition, but only when minPosition is
				// positive, and the turn is not finished.
				if (isPositive(minPosition)) {
					endTurn(minPosition, constants[0] != 0);
				}
				return;
			}
			// After selecting the unit the code expects CommandRunner.maxRetries to hold the
			// reserve index of the reply, with a negative value meaning none.
			World.selectedId = unit.rank;
			NetworkClient5.instance().sendByteOp(unit.rank);
			SessionState target;
			if (!isNonZero(Display2.isReady() ? 1 : 0) || !isNonNegative(CommandRunner.maxRetries)
					|| !isNotNull(target = GameState.current().reserves[CommandRunner.maxRetries])) {
				// The index is reset to -1 before returning, and the pending reserve gets op E
				// only when it sits at the same position as the unit.
				if (isNonNegative(CommandRunner.maxRetries)) {
					SessionState pending = GameState.current().reserves[CommandRunner.maxRetries];
					CommandRunner.maxRetries = constants[10];
					if (isNotNull(pending) && isEqual(pending.settings.position, unit.settings.position)) {
						NetworkClient5.instance().sendByteOpE(pending.rank);
						Display2.isReady();
						return;
					}
				}
				return;
			}
			// The index is consumed here so a later pass does not reuse it.
			CommandRunner.maxRetries = constants[10];
			// Optional item step, repeated in moveStack and endTurn: try item 37, then 35; if both
			// are missing, issue order 4, send bytes 9, 6, 1, wait two seconds and look for 35
			// again, then use whichever was found and mark it used.
			if (isNonZero(Settings.isEnabled(Settings.option) ? 1 : 0)) {
				SessionState item;
				if (isNull(item = CommandRunner.getUnit(constants[11])) && isNull(item = CommandRunner.getUnit(constants[12]))) {
					World.issueOrder(constants[13], constants[0], constants[0]);
					SocketFactory.sleep(100L);
					NetworkClient5.instance().sendThreeBytes(constants[14], constants[15], constants[1]);
					Display2.pause(2000L);
					item = CommandRunner.getUnit(constants[12]);
				}
				if (isNotNull(item)) {
					NetworkClient5.instance().sendByteIntPair(item.rank, constants[16]);
					Settings.markUsed();
				}
			}
			// When the option is not active the pass stops after the selection, without building a
			// batch.
			if (!isNonZero(Settings.isActive(Settings.option) ? 1 : 0)) {
				return;
			}
			World.issueOrder(Flags.instance().middleLevel, Flags.instance().minLevel, Flags.instance().minLevel);
			Display2.isReady();
			World.targetUnit = target;
			// The target is removed from the local reserves, using its rank as the slot index, so
			// the batch loop below cannot pick it.
			GameState.current().reserves[target.rank] = null;
			// The batch holds up to 18 reserves: after storing at batchIndex the loop stops once
			// batchIndex reaches 17, so indices 0 to 17 are filled at most.
			World.selectedUnits = new SessionState[constants[17]];
			int batchIndex = constants[0];
			int costSum = constants[0];
			float ratio = 0.0F;
			int reserveIndex = constants[0];
			while (isLess(reserveIndex, GameState.current().reserves.length)) {
				SessionState reserve;
				if (isNotNull(reserve = GameState.current().reserves[reserveIndex]) && isEqual(reserve.settings.type, constants[8])
						&& isAtLeast(reserve.settings.position, minPosition) && isAtMost(reserve.settings.position, maxPosition)) {
					World.selectedId = reserve.rank;
					World.selectedUnits[batchIndex] = reserve;
					GameState.current().reserves[reserveIndex] = null;
					// Cost is added before the compare, so the reserve that reaches the tier is
					// already in the batch; with primary 50 and tier 120, costs 30 then 40 give 60
					// and then 140, stopping after two.
					if (!isNegative(compareFloats(ratio = (costSum += World.unitCosts[reserve.settings.position])
							* constants[9] / primary, tier))) {
						break;
					}
					if (isAtLeast(batchIndex, constants[18])) {
						break;
					}
					++batchIndex;
				}
				++reserveIndex;
			}
			// The batch is sent only when the ratio is positive, which needs at least one chosen
			// reserve with a positive cost.
			if (isPositive(compareFloats(ratio, 0.0F))) {
				SocketFactory.sleep(1000L);
				NetworkClient5.instance().sendByteOpA(World.targetUnit, World.selectedUnits, constants[0] != 0);
				if (isNonZero(Display2.isReady() ? 1 : 0)) {
					SocketFactory.sleep(1000L);
				}
			}
			if (isNonZero(World.isBusy() ? 1 : 0)) {
				World.menu().refresh();
			}
			// If the target slot is filled again after the send, it is reselected and sent with op
			// E and, if the display is ready, another pass starts after a second.
			if (!isNotNull(GameState.current().reserves[target.rank])) {
				return;
			}
			World.selectedId = target.rank;
			NetworkClient5.instance().sendByteOpE(target.rank);
			if (!isNonZero(Display2.isReady() ? 1 : 0)) {
				break;
			}
			SocketFactory.sleep(1000L);
		}
	}

	/**
	 * Collects every movable unit at the given stage, adds up their secondary sizes and computes
	 * how many reserves they need from per-stage and per-kind counts, then compares that with the
	 * count of type 26 reserves already at targetPosition.
	 */
	private static void moveStack(int stage, int targetPosition) {
		SocketClient candidates = new SocketClient();
		int needed = constants[0];
		int capacitySum = constants[0];
		int index = constants[0];
		while (isLess(index, GameState.current().units.length)) {
			SessionState unit;
			if (isNotNull(unit = GameState.current().units[index]) && isEqual(unit.stage, stage) && isNonZero(canMove(unit) ? 1 : 0)) {
				candidates.addElement(unit);
				capacitySum += new TileInfo(unit).secondary;
				// At stage 15 a unit counts only when its kind matches the target: open to 7 needs
				// 4, closed to 7 needs 5, online to 8 needs 4, so two open units bound for 7 need
				// 8.
				if (isEqual(stage, constants[2])) {
					if (isNonZero(unit.isOpen() ? 1 : 0) && isEqual(targetPosition, constants[3])) {
						needed += 4;
					} else if (isNonZero(unit.isClosed() ? 1 : 0) && isEqual(targetPosition, constants[3])) {
						needed += 5;
					} else if (isNonZero(unit.isOnline() ? 1 : 0) && isEqual(targetPosition, constants[4])) {
						needed += 4;
					}
				}
				// Stages 14, 13, 12 and 11 use fixed counts per kind, e.g. an online unit at stage
				// 14 needs 7.
				if (isEqual(stage, constants[6])) {
					if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += 2;
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += 3;
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += 7;
					}
				}
				if (isEqual(stage, constants[19])) {
					if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += 1;
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += 2;
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += 5;
					}
				}
				if (isEqual(stage, constants[20])) {
					if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += 1;
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += 2;
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += 4;
					}
				}
				if (isEqual(stage, constants[5])) {
					if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += 1;
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += 2;
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += 5;
					}
				}
				// For these level stages the Flags values themselves are added as counts, in an
				// else-if chain so only one of them applies.
				if (isEqual(stage, Flags.instance().topLevel - constants[1])) {
					if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += Flags.instance().minLevel + constants[1];
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += Flags.instance().lowerLevel;
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += Flags.instance().flag3;
					}
				} else if (isEqual(stage, Flags.instance().nearTopLevel + constants[1])) {
					if (isZero(unit.isOpen() ? 1 : 0) && isZero(unit.isClosed() ? 1 : 0)) {
						if (isNonZero(unit.isOnline() ? 1 : 0)) {
							needed += Flags.instance().upperLevel - constants[7];
						}
					} else {
						needed += Flags.instance().lowerLevel - constants[1];
					}
				} else if (isEqual(stage, Flags.instance().highLevel)) {
					// At highLevel the counts depend on whether the target is middleLevel.
					if (isEqual(targetPosition, Flags.instance().middleLevel)) {
						if (isZero(unit.isOpen() ? 1 : 0) && isZero(unit.isClosed() ? 1 : 0)) {
							if (isNonZero(unit.isOnline() ? 1 : 0)) {
								needed += Flags.instance().lowerLevel;
							}
						} else {
							needed += Flags.instance().minLevel + constants[1];
						}
					} else if (isNonZero(unit.isOpen() ? 1 : 0)) {
						needed += Flags.instance().lowerLevel;
					} else if (isNonZero(unit.isClosed() ? 1 : 0)) {
						needed += Flags.instance().upperLevel - constants[7];
					} else if (isNonZero(unit.isOnline() ? 1 : 0)) {
						needed += Flags.instance().highLevel;
					}
				}
			}
			++index;
		}
		// available counts matching reserves one by one, not their costs.
		int available = constants[0];
		int slot = constants[0];
		while (isLess(slot, GameState.current().reserves.length)) {
			SessionState reserve;
			if (isNotNull(reserve = GameState.current().reserves[slot]) && isEqual(reserve.settings.type, constants[8]) && isEqual(reserve.settings.position, targetPosition)) {
				++available;
			}
			++slot;
		}
		// Proceeds only when something is needed, enough reserves are in place and the summed
		// sizes fit capacity; otherwise, including when needed is zero, reserves below
		// targetPosition are merged without finishing.
		if (isPositive(needed) && isAtLeast(available, needed) && isAtMost(capacitySum, GameState.current().capacity)) {
			if (isNonZero(Settings.isEnabled(Settings.option) ? 1 : 0)) {
				SessionState item;
				if (isNull(item = CommandRunner.getUnit(constants[11])) && isNull(item = CommandRunner.getUnit(constants[12]))) {
					World.issueOrder(constants[13], constants[0], constants[0]);
					SocketFactory.sleep(100L);
					NetworkClient5.instance().sendThreeBytes(constants[14], constants[15], constants[1]);
					Display2.pause(2000L);
					item = CommandRunner.getUnit(constants[12]);
				}
				if (isNotNull(item)) {
					NetworkClient5.instance().sendByteIntPair(item.rank, constants[16]);
					Settings.markUsed();
				}
			}
			if (isNonZero(Settings.isActive(Settings.option) ? 1 : 0)) {
				int candidateIndex = constants[0];
				while (isLess(candidateIndex, candidates.size())) {
					SessionState candidate = (SessionState) candidates.elementAt(candidateIndex);
					TileInfo tileInfo = new TileInfo(candidate);
					int primary = tileInfo.primary;
					int secondary = tileInfo.secondary;
					// needed is reused here to hold the candidate's tier.
					needed = tileInfo.tier;
					int total = constants[0];
					int reserveIndex = constants[0];
					while (isLess(reserveIndex, GameState.current().reserves.length)) {
						SessionState reserve;
						if (isNotNull(reserve = GameState.current().reserves[reserveIndex]) && isEqual(reserve.settings.type, constants[8]) && isEqual(reserve.settings.position, targetPosition)) {
							total += World.unitCosts[reserve.settings.position];
						}
						++reserveIndex;
					}
					// A candidate failing the cost ratio or capacity check is skipped without any
					// send.
					if (isNonNegative(compareFloatPair(total * constants[9] / primary, needed))
							&& isAtMost(secondary, GameState.current().capacity)) {
						World.selectedId = candidate.rank;
						NetworkClient5.instance().sendByteOp(candidate.rank);
						SessionState target;
						// A confirmed selection runs the same batch steps as processUnits,
						// restricted to reserves exactly at targetPosition, and then moves on to
						// the next candidate.
						if (isNonZero(Display2.isReady() ? 1 : 0) && isNonNegative(CommandRunner.maxRetries) && !isNull(
								target = GameState.current().reserves[CommandRunner.maxRetries])) {
							CommandRunner.maxRetries = constants[10];
							World.issueOrder(Flags.instance().middleLevel, Flags.instance().minLevel, Flags.instance().minLevel);
							Display2.isReady();
							World.targetUnit = target;
							GameState.current().reserves[target.rank] = null;
							World.selectedUnits = new SessionState[constants[17]];
							int batchIndex = constants[0];
							int costSum = constants[0];
							float ratio = 0.0F;
							reserveIndex = constants[0];
							while (isLess(reserveIndex, GameState.current().reserves.length)) {
								SessionState reserve;
								if (isNotNull(reserve = GameState.current().reserves[reserveIndex]) && isEqual(reserve.settings.type, constants[8]) && isEqual(reserve.settings.position, targetPosition)) {
									World.selectedId = reserve.rank;
									World.selectedUnits[batchIndex] = reserve;
									GameState.current().reserves[reserveIndex] = null;
									if (!isNegative(compareFloatPair(ratio = (costSum += World.unitCosts[reserve.settings.position])
											* constants[9] / primary, needed))) {
										break;
									}
									if (isAtLeast(batchIndex, constants[18])) {
										break;
									}
									++batchIndex;
								}
								++reserveIndex;
							}
							if (isPositive(compareFloatPair(ratio, 0.0F))) {
								SocketFactory.sleep(1000L);
								NetworkClient5.instance().sendByteOpA(World.targetUnit, World.selectedUnits, constants[0] != 0);
								if (isNonZero(Display2.isReady() ? 1 : 0)) {
									SocketFactory.sleep(1000L);
								}
							}
							if (isNonZero(World.isBusy() ? 1 : 0)) {
								World.menu().refresh();
							}
							if (isNotNull(GameState.current().reserves[target.rank])) {
								World.selectedId = target.rank;
								NetworkClient5.instance().sendByteOpE(target.rank);
								if (isNonZero(Display2.isReady() ? 1 : 0)) {
									SocketFactory.sleep(1000L);
								}
							}
							++candidateIndex;
							continue;
						}
						// A missing reply ends the whole method after resetting the index and
						// sending op E for a pending reserve at the candidate's position.
						if (isNonNegative(CommandRunner.maxRetries)) {
							SessionState pending = GameState.current().reserves[CommandRunner.maxRetries];
							CommandRunner.maxRetries = constants[10];
							if (isNotNull(pending) && isEqual(pending.settings.position, candidate.settings.position)) {
								NetworkClient5.instance().sendByteOpE(pending.rank);
								Display2.isReady();
							}
						}
						return;
					}
					++candidateIndex;
				}
				return;
			}
		} else {
			endTurn(targetPosition, constants[0] != 0);
		}
	}

	/**
	 * Acts only when some slot is occupied and the phase is above 9, and only when some position
	 * below limit holds at least four units.
	 */
	static void endTurn(int limit, boolean finish) {
		int occupied = CommandRunner.countOccupiedSlots();
		// Read before the item step, so BaseTask.execute at the end depends on the setting at
		// entry, not after markUsed.
		boolean itemEnabled = Settings.isEnabled(Settings.option);
		GameState state = GameState.current();
		if (isPositive(occupied) && isGreater(state.phase, constants[14])) {
			boolean found;
			int searched = constants[0];
			while (true) {
				if (isAtLeast(searched, limit)) {
					found = constants[0] != 0;
					break;
				}
				if (!isAtLeast(CommandRunner.countUnits(searched), constants[13])) {
					++searched;
					continue;
				}
				found = constants[1] != 0;
				break;
			}
			if (isNonZero(found ? 1 : 0)) {
				if (isNonZero(itemEnabled ? 1 : 0)) {
					SessionState item;
					if (isNull(item = CommandRunner.getUnit(constants[11])) && isNull(item = CommandRunner.getUnit(constants[12]))) {
						World.issueOrder(constants[13], constants[0], constants[0]);
						SocketFactory.sleep(100L);
						NetworkClient5.instance().sendThreeBytes(constants[14], constants[15], constants[1]);
						Display2.pause(2000L);
						item = CommandRunner.getUnit(constants[12]);
					}
					if (isNotNull(item)) {
						NetworkClient5.instance().sendByteIntPair(item.rank, constants[16]);
						Settings.markUsed();
					}
				}
				if (isNonZero(Settings.isActive(Settings.option) ? 1 : 0)) {
					// Merging scans each position from 0 up to limit - 1, collecting the reserves
					// at that position into group.
					World.issueOrder(constants[15], constants[1], constants[1]);
					Display2.isReady();
					SocketClient group = new SocketClient();
					int position = constants[0];
					merge:
					while (isLess(position, limit)) {
						group.removeAllElements();
						int slot = constants[0];
						while (isLess(slot, state.reserves.length)) {
							SessionState reserve;
							if (isNotNull(reserve = state.reserves[slot]) && isEqual(reserve.settings.position, position)) {
								group.addElement(reserve);
							}
							++slot;
						}
						// While at least four reserves remain, batchSize starts at 1 and is
						// multiplied by four while the next position is below limit, its
						// slotCounts fits capacity, the group holds four times the size, and the
						// size is below 16; a group of 10 gives 4 and a group of 20 with room
						// gives 16.
						while (!isLess(group.size(), constants[13])) {
							// grow the batch by a factor of four while the following positions still fit
							int batchSize = constants[1];
							int next = position;
							while (isLess(next, limit) && isAtMost(World.slotCounts[next], state.capacity)
									&& isAtMost(batchSize << constants[21], group.size()) && !isAtLeast(batchSize, constants[22])) {
								batchSize <<= constants[21];
								++next;
							}
							// A size that never grew means no merge fits at this position, and all
							// merging stops.
							if (isEqual(batchSize, constants[1])) {
								break merge;
							}
							// Members are taken from the front of the group and removed from the
							// local reserves by rank; after the send and a two-second wait the
							// first member is put back at its rank, and the inner loop continues
							// with what is left of the group.
							World.batch = new SessionState[constants[23]];
							int batchIndex = constants[0];
							while (isLess(batchIndex, batchSize)) {
								SessionState member = (SessionState) group.elementAt(constants[0]);
								World.batch[batchIndex] = member;
								state.reserves[member.rank] = null;
								group.removeElementAt(constants[0]);
								++batchIndex;
							}
							NetworkClient5.instance().sendUnitListB(World.batch);
							Display2.pause(2000L);
							if (isNotNull(World.batch[constants[0]])) {
								state.reserves[World.batch[constants[0]].rank] = World.batch[constants[0]];
							}
						}
						++position;
					}
					if (isNonZero(World.isBusy() ? 1 : 0)) {
						World.menu().refresh();
						SocketFactory.sleep(1000L);
					}
					// Finishing sends op F 4 and waits seven seconds when no group is pending,
					// moves toward unit 5 when it is more than 22 away on either axis, selects
					// menu 4, then sends op J for reserves at exactly position limit, at most
					// countOccupiedReserves of them.
					if (isNonZero(finish ? 1 : 0)) {
						if (isNull(GameState.current().pendingGroup)) {
							NetworkClient5.instance().sendByteOpF(constants[13]);
							Display2.pause(7000L);
						}
						if (isNotNull(World.findUnit(constants[16])) && (!isAtMost(Math.abs(World.findUnit(constants[16]).stage - GameState.current().posX),
								constants[24]) || isGreater(Math.abs(World.findUnit(constants[16]).count - GameState.current().posY), constants[24]))) {
							GameState.move(World.findUnit(constants[16]).stage, World.findUnit(constants[16]).count);
						}
						World.menu().select(constants[13]);
						int slot = constants[0];
						int remaining = CommandRunner.countOccupiedReserves();
						while (isLess(slot, GameState.current().reserves.length)) {
							SessionState reserve;
							if (isNotNull(reserve = GameState.current().reserves[slot]) && isEqual(reserve.settings.position, limit) && isPositive(remaining)) {
								NetworkClient5.instance().sendByteOpJ(reserve.rank);
								--remaining;
							}
							++slot;
						}
					}
					// Op C is sent whenever merging ran, whether or not the turn was finished.
					NetworkClient5.instance().sendEmptyOpC();
					Display2.isReady();
					if (isNonZero(itemEnabled ? 1 : 0)) {
						BaseTask.execute();
					}
					return;
				}
			}
			return;
		}
	}

	/**
	 * A unit can move only when its type is 0 to 9, its position is at most 780, its stage is
	 * below retryDelay, and its computed tier is at least retryDelay and above the stage.
	 */
	private static boolean canMove(SessionState unit) {
		if (isNonNegative(unit.settings.type) && isAtMost(unit.settings.type, constants[14]) && isAtMost(unit.settings.position,
				constants[25])) {
			if (isLess(unit.stage, CommandRunner.retryDelay) && isAtLeast(unit.computeTier(), CommandRunner.retryDelay) && isLess(unit.stage,
					unit.computeTier())) {
				return constants[1] != 0;
			}
			return constants[0] != 0;
		}
		return constants[0] != 0;
	}

	/**
	 * Public so the table can be rebuilt after clears has dropped it.
	 */
	public static void cinitclone() {
		initTable();
	}

	private static void initTable() {
		constants = new int[26];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 15;
		constants[3] = 7;
		constants[4] = 8;
		constants[5] = 11;
		constants[6] = 14;
		constants[7] = 10;
		constants[8] = 26;
		constants[9] = 100;
		constants[10] = -1;
		constants[11] = 37;
		constants[12] = 35;
		constants[13] = 4;
		constants[14] = 9;
		constants[15] = 6;
		constants[16] = 5;
		constants[17] = 18;
		constants[18] = 17;
		constants[19] = 13;
		constants[20] = 12;
		constants[21] = 2;
		constants[22] = 16;
		constants[23] = 24;
		constants[24] = 22;
		constants[25] = 780;
	}

	private static boolean isEqual(int o1, int o2) {
		return o1 == o2;
	}

	private static boolean isAtLeast(int o1, int o2) {
		return o1 >= o2;
	}

	private static boolean isLess(int o1, int o2) {
		return o1 < o2;
	}

	private static boolean isAtMost(int o1, int o2) {
		return o1 <= o2;
	}

	private static boolean isGreater(int o1, int o2) {
		return o1 > o2;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	/**
	 * Returns 1, 0 or -1 like a comparator; a NaN on either side fails both tests and gives -1.
	 */
	private static int compareFloats(float first, float second) {
		if (first > second) return 1;
		if (first == second) return 0;
		return 0 - 1;
	}

	/**
	 * Gives the same results as compareFloats; moveStack uses this one.
	 */
	private static int compareFloatPair(float first, float second) {
		if (first > second) return 1;
		if (first == second) return 0;
		return -1;
	}

	/**
	 * After this every method throws NullPointerException until cinitclone builds the table again.
	 */
	public static void clears() {
		constants = null;
	}
}
