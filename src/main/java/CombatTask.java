/**
 * Runs an automated combat loop on each tick. It recovers when needed, waits out a 15-second start
 * window, picks a combat map slot from GameState.stateCode, travels there and attacks through
 * handleTarget (stateCode below 100) or handleIdle (stateCode 100 or more). On a non-combat map it
 * sends a request and heads back to slot 157. The static slots buffers hold per-map positions that
 * hasUnitAt treats as excluded, and both handlers reuse the static scratchList. Call init before
 * tick, because init sets the targets and the phase and refills slots.
 */
public class CombatTask extends BaseTask {

	/**
	 * One buffer per map slot, indexed by Settings.currentSlot; 1000 entries are allocated, and
	 * init replaces every buffer, so contents never survive init.
	 */
	public static ServerDataBuffer[] slots;
	/**
	 * Rebuilt from empty by each handler call before sending, so its contents are valid only until
	 * the next handler call.
	 */
	private static ServerDataBuffer scratchList;
	/**
	 * Holds 198, 199 or 200 and is matched against unit.frame in handleIdle; phase minus 198
	 * indexes flags.
	 */
	private int phase;
	private int subPhase;
	/**
	 * One flag per phase, set when a phase found no live unit at all; once all three are set,
	 * handleIdle logs and returns.
	 */
	private boolean[] flags;
	/**
	 * Limits the hasMatchingEntry message in tick to once per 10 seconds.
	 */
	private long lastBlockMillis;
	private static long startMillis;

	/**
	 * Targets the current slot if it is a combat map, otherwise the configured home slot and
	 * subslot; the idle phase cycle starts at 199.
	 */
	public void init() {
		super.reset();
		if (Settings.isCombatMap(Settings.currentSlot)) {
			this.targetSlot = Settings.currentSlot;
			this.combatMap = Settings.isCombatMap(this.targetSlot);
		} else {
			this.targetSlot = ConfigForm.homeSlot;
			this.targetSubSlot = ConfigForm.homeSubSlot;
		}
		this.phase = 199;
		this.subPhase = 0;
		this.flags = new boolean[3];
		for (int i = 0; i < slots.length; i++)
			slots[i] = new ServerDataBuffer();
		startMillis = System.currentTimeMillis();
	}

	/**
	 * Gives the lowest stateCode at which tick may switch away from the current map, for example
	 * 71 on slot 158. Any other slot gives 0, so every stateCode from 0 to 100 allows a switch.
	 */
	private int resolveStatusCode() {
		switch (Settings.currentSlot) {
		case 157:
			return 35;
		case 158:
			return 71;
		case 159:
			return 100;
		default:
			return 0;
		}
	}

	/**
	 * Maps stateCode ranges to a slot: 35–70 gives 158, 71–99 gives 159, exactly 100 gives 157,
	 * anything else gives 0. Trace: on slot 157 with stateCode 40, 40 ≥ 35, so tick sets
	 * targetSlot to 158 and travels there.
	 */
	private int pickMode() {
		if (GameState.stateCode >= 35 && GameState.stateCode < 71)
			return 158;
		if (GameState.stateCode >= 71 && GameState.stateCode < 100)
			return 159;
		if (GameState.stateCode == 100)
			return 157;
		return 0;
	}

	/**
	 * Matches by position (targetX and frameCount), not by identity; an empty buffer for the
	 * current slot yields false.
	 */
	boolean hasUnitAt(AnimatedSprite unit) {
		if (slots[Settings.currentSlot].size() > 0)
			for (int i = 0; i < slots[Settings.currentSlot].size(); i++) {
				AnimatedSprite peer = (AnimatedSprite) slots[Settings.currentSlot]
						.elementAt(i);
				if (unit.targetX == peer.targetX)
					if (unit.frameCount == peer.frameCount)
						return true;
			}
		return false;
	}

	/**
	 * True when entry.info.frames lies in 67..72 inclusive; both handlers then skip sending for
	 * posX 2 entries.
	 */
	boolean isTargetValid(ServerLink4 entry) {
		if (entry.info.frames >= 67 && entry.info.frames <= 72)
			return true;
		return false;
	}

	void handleTarget() {
		GameState gs = GameState.getInstance();
		AnimatedSprite target = GameState.getInstance().selectedTarget;

		// Keeps the selected target unless it is null, in mode 0, active2, excluded, or the last
		// action was over 5 s ago; in that case it takes the first unit that passes the same
		// filters and is not in frame 198–200.
		if (target == null || target.mode == 0 || target.active2
				|| hasUnitAt(target)
				|| System.currentTimeMillis() - this.lastActionTime > 5000L)
			for (int i = 0; i < World.units.size(); i++) {
				AnimatedSprite u = (AnimatedSprite) World.units.elementAt(i);
				if (((u != null) && (u.mode != 0) && (u.mode != 1)
						&& (!u.active2) && (u.frame != 199) && (u.frame != 200) && (u.frame != 198))
						&& !hasUnitAt(u)) {
					target = u;
					break;
				}
			}
		// Without a current entry nothing is moved or sent.
		if (currentEntry != null) {
			ServerLink4 entry = currentEntry;
			if (target != null)
				if ((!target.active2) && (!hasUnitAt(target))) {
					int rx = Math.abs(GameState.getInstance().playerX - target.targetX);
					int ry = Math.abs(GameState.getInstance().playerY - target.frameCount);
					// Moving toward the target does not stop the send below in the same call.
					if ((rx > currentEntry.rangeX) || (ry > currentEntry.rangeY))
						moveTowards(target);
				} else {
					GameState.getInstance().selectedTarget = null;
					return;
				}
			// posX 2 entries send sendPlayerIndex without a unit list; the other kinds need a
			// target and send scratchList. Both wait until startTime plus duration has elapsed,
			// and until then they only set visible.
			if (entry.info.posX == 2) {
				if (isTargetValid(entry)) {
					return;
				}
				if (System.currentTimeMillis() - entry.startTime >= entry.duration) {
					entry.startTime = System.currentTimeMillis();
					ServerConnection3 ic3 = ServerConnection3.getInstance();
					ic3.sendShortB(entry.info.frames);
					ServerConnection3 ic32 = ServerConnection3.getInstance();
					ic32.sendPlayerIndex();
					if ((!AutoJoiner.loggedIn))
						gs.showEffect(World.tiles[entry.info.frames], 0);
				} else
					entry.visible = true;
			} else if (target != null) {
				// Collects the target plus nearby units within ±100 in x and ±50 in frameCount, up
				// to entry.offset in total. Example: offset 3 gives the target and the first two
				// nearby units; offset 1 or less gives only the target.
				scratchList.removeAllElements();
				scratchList.addElement(target);
				for (int i = 0; (i < World.units.size())
						&& (scratchList.size() < entry.offset); i++) {
					AnimatedSprite u;
					if (((u = (AnimatedSprite) World.units.elementAt(i)).mode != 0)
							&& (u.mode != 1) && (!u.equals(target))
							&& (target.targetX - 100 <= u.targetX)
							&& (u.targetX <= target.targetX + 100)
							&& (target.frameCount - 50 <= u.frameCount)
							&& (u.frameCount <= target.frameCount + 50)) {
						if ((!u.active2)) {
							if (u.frame != 199 && u.frame != 200 && u.frame != 198)
								if (!hasUnitAt(u))
									scratchList.addElement(u);
						}
					}
				}

				if (scratchList.size() > 0)
					if (System.currentTimeMillis() - entry.startTime >= entry.duration) {
						entry.startTime = System.currentTimeMillis();
						ServerConnection3 ic3 = ServerConnection3.getInstance();
						ic3.sendShortB(entry.info.frames);
						ServerConnection3 ic32 = ServerConnection3.getInstance();
						ic32.sendInventoryUpdate(scratchList,
								new ServerDataBuffer(), 1);
						if ((!AutoJoiner.loggedIn))
							gs.showEffect(World.tiles[entry.info.frames], 0);
					} else
						entry.visible = true;
				// Updated on every call that has a target, sent or not, so the 5-second re-pick
				// timer counts from the last attempt.
				this.lastActionTime = System.currentTimeMillis();
			}
		}
	}

	void handleIdle() {
		AnimatedSprite target = GameState.getInstance().selectedTarget;
		// Looks for the first living unit whose frame equals phase and whose effect equals
		// subPhase, and re-picks under the same conditions as handleTarget, except that it
		// requires active2.
		if (target == null || target.mode == 0 || !target.active2 || System
				.currentTimeMillis() - this.lastActionTime > 5000L) {
			AnimatedSprite found = null;
			for (int i = 0; i < World.units.size(); i++) {
				AnimatedSprite unit = (AnimatedSprite) World.units
						.elementAt(i);
				if (unit != null && unit.health > 0 && unit.mode != 0
						&& unit.mode != 1 && unit.frame == this.phase
						&& unit.effect == this.subPhase) {
					found = unit;
					break;
				}
			}
			target = found;
			// The phase only advances after more than 1 s without action and while isReadyToAct is
			// false.
			if (found == null && System.currentTimeMillis() - lastActionTime > 1000L
					&& !isReadyToAct()) {
				boolean hasLeader = false;
				for (int i = 0; i < World.units.size(); i++) {
					AnimatedSprite unit = (AnimatedSprite) World.units
							.elementAt(i);
					if (unit != null && unit.health > 0 && unit.mode != 0
							&& unit.mode != 1) {
						hasLeader = true;
						break;
					}
				}

				if (!hasLeader) {
					// Phase 198, 199 or 200 maps to index 0, 1 or 2.
					this.flags[(this.phase - 198)] = true;
					if (flags[0] && flags[1] && flags[2]) {
						byte[] data = new byte[12];
						data[0] = 0;
						data[1] = 65;
						data[2] = 0;
						data[3] = 98;
						data[4] = 0;
						data[5] = 99;
						data[6] = 0;
						data[7] = 100;
						data[8] = 0;
						data[9] = 101;
						data[10] = 0;
						data[11] = 102;
						AutoJoiner.logMessage(StringDecryptor
								.packBytesToString(data));
						return;
					}
				}
				// no unit left in this phase: move on to the next phase and its map
				switch (this.phase) {
				// Starting from 199, the cycle runs 200 on slot 158, then 198 on slot 159, then
				// 199 on slot 157. subPhase becomes 4 on that last step if it is still 0.
				case 198:
					this.phase = 199;
					targetSlot = 157;
					if (subPhase == 0)
						subPhase = 4;
					break;
				case 199:
					this.phase = 200;
					targetSlot = 158;
					break;
				case 200:
					this.phase = 198;
					targetSlot = 159;
					break;
				}
				return;
			}
		}
		if (BaseTask.currentEntry == null)
			return;
		// Unlike handleTarget, this needs active2 to be true and the frame and effect to match the
		// current phase.
		if (target == null || !target.active2 || target.frame != this.phase
				|| target.effect != this.subPhase)
			return;
		ServerLink4 entry = currentEntry;

		if ((entry.info.posX == 1) || (entry.info.posX == 3)) {
			int rx = Math.abs(GameState.getInstance().playerX - target.targetX);
			int ry = Math.abs(GameState.getInstance().playerY - target.frameCount);
			if ((rx > entry.rangeX) || (ry > entry.rangeY))
				moveTowards(target);
		}
		// Neighbours here are not filtered by active2, frame or hasUnitAt, unlike in handleTarget.
		this.scratchList.removeAllElements();
		if (target != null) {
			this.scratchList.addElement(target);
			for (int i = 0; (i < World.units.size())
					&& (this.scratchList.size() < entry.offset); i++) {
				AnimatedSprite u;
				if (((u = (AnimatedSprite) World.units.elementAt(i)).mode != 0)
						&& (u.mode != 1) && (!u.equals(target))
						&& (target.targetX - 100 <= u.targetX)
						&& (u.targetX <= target.targetX + 100)
						&& (target.frameCount - 50 <= u.frameCount)
						&& (u.frameCount <= target.frameCount + 50)) {
					this.scratchList.addElement(u);
				}
			}
		}
		// posX 2 sends sendPlayerIndex, posX 1 or 3 sends scratchList, and any other posX sends
		// nothing. For 1 and 3, visible is set right after sending rather than while waiting.
		if ((entry.info.posX != 1) && (entry.info.posX != 3)) {
			if (entry.info.posX == 2 && !isTargetValid(entry)) {
				if (System.currentTimeMillis() - entry.startTime >= entry.duration) {
					entry.startTime = System.currentTimeMillis();
					ServerConnection3 ic3 = ServerConnection3.getInstance();
					ic3.sendShortB(entry.info.frames);
					ServerConnection3 ic32 = ServerConnection3.getInstance();
					ic32.sendPlayerIndex();
					if ((!AutoJoiner.loggedIn))
						GameState.getInstance().showEffect(World.tiles[entry.info.frames], 0);
				} else {
					entry.visible = true;
				}
			}
		} else if (System.currentTimeMillis() - entry.startTime >= entry.duration) {
			ServerConnection3 ic3 = ServerConnection3.getInstance();
			ic3.sendShortB(entry.info.frames);
			ServerConnection3 ic32 = ServerConnection3.getInstance();
			ic32.sendInventoryUpdate(this.scratchList, new ServerDataBuffer(),
					1);
			entry.startTime = System.currentTimeMillis();

			entry.visible = true;
			if ((!AutoJoiner.loggedIn)) {
				GameState.getInstance().showEffect(World.tiles[entry.info.frames], 0);
			}
		}
		this.lastActionTime = System.currentTimeMillis();
	}

	public static boolean hasMatchingEntry() {
		// Every server slot text must equal the player's name or be found by SocketFactory.lookup.
		// With zero or one slot it returns true; with three slots and one unmatched it returns
		// false.
		boolean[] flags = new boolean[World.serverSlots.size()];

		if (World.serverSlots.size() > 1) {
			for (int i = 0; i < World.serverSlots.size(); i++) {
				ServerSlot s = (ServerSlot) World.serverSlots.elementAt(i);
				String text = s.text;
				if (text.equals(GameState.getInstance().playerName)) {
					flags[i] = true;
				} else if ((SocketFactory.lookup(text) != null) && (!flags[i])) {
					flags[i] = true;
				}
			}
			boolean allMatched = true;
			for (int i = 0; i < flags.length; i++) {
				if (!flags[i]) {
					allMatched = false;
				}
			}
			return allMatched;
		}
		return true;
	}

	@Override
	protected void tick() {
		// Checked in priority order: recovery, then combat map, then home slot, otherwise travel.
		if (BaseTask.needsRecovery(GameState.getInstance())) {
			if (GameState.recoveryEnabled) {
				BaseTask.recover(true);
			}
		} else if (Settings.isCombatMap(Settings.currentSlot)) {
			// During the first 15 s after startMillis, each tick only logs and returns.
			if (System.currentTimeMillis() - startMillis <= 15000L) {
				byte[] data = new byte[28];
				data[0] = 0;
				data[1] = 67;
				data[2] = 0;
				data[3] = 104;
				data[4] = 30;
				data[5] = -35;
				data[6] = 0;
				data[7] = 32;
				data[8] = 0;
				data[9] = 116;
				data[10] = 0;
				data[11] = 104;
				data[12] = 0;
				data[13] = -32;
				data[14] = 0;
				data[15] = 110;
				data[16] = 0;
				data[17] = 104;
				data[18] = 0;
				data[19] = 32;
				data[20] = 0;
				data[21] = 118;
				data[22] = 0;
				data[23] = 105;
				data[24] = 0;
				data[25] = -22;
				data[26] = 0;
				data[27] = 110;
				AutoJoiner.logMessage(StringDecryptor.packBytesToString(data));
				return;
			}
			if (GameState.stateCode >= resolveStatusCode() && GameState.stateCode <= 100)
				this.targetSlot = pickMode();
			if (Settings.currentSlot == this.targetSlot) {
				if (GameState.stateCode < 100)
					handleTarget();
				else
					handleIdle();
				// finishTick runs only after a handler ran on the target slot.
				finishTick(-1);
			} else {
				travelTo(this.targetSlot, -2, -1, -1);
			}
		} else if (Settings.currentSlot == this.targetSlot
				&& (Settings.lastSlot == this.targetSubSlot || this.combatMap)) {
			// On the home slot, optionD decides whether to wait: without it, opcode T is sent and
			// the task heads to 157 at once. With it, the task waits until hasMatchingEntry
			// succeeds, then heads to 157 and restarts the 15-second window.
			if (ConfigForm.optionA)
				runAction();
			if (!ConfigForm.optionD) {
				ServerConnection3 ic3 = ServerConnection3.getInstance();
				ic3.sendOpcodeT();
				SocketFactory.sleep(100L);
				this.targetSlot = 157;
				this.combatMap = Settings.isCombatMap(this.targetSlot);
			} else {
				if (!hasMatchingEntry()) {
					if (System.currentTimeMillis() - lastBlockMillis >= 10000L) {
						byte[] data = new byte[34];
						data[0] = 0;
						data[1] = 67;
						data[2] = 0;
						data[3] = 104;
						data[4] = 30;
						data[5] = -35;
						data[6] = 0;
						data[7] = 32;
						data[8] = 1;
						data[9] = 17;
						data[10] = 30;
						data[11] = -25;
						data[12] = 0;
						data[13] = 32;
						data[14] = 0;
						data[15] = 116;
						data[16] = 0;
						data[17] = 104;
						data[18] = 0;
						data[19] = -32;
						data[20] = 0;
						data[21] = 110;
						data[22] = 0;
						data[23] = 104;
						data[24] = 0;
						data[25] = 32;
						data[26] = 0;
						data[27] = 118;
						data[28] = 0;
						data[29] = 105;
						data[30] = 0;
						data[31] = -22;
						data[32] = 0;
						data[33] = 110;
						AutoJoiner.logMessage(StringDecryptor.packBytesToString(data));
						lastBlockMillis = System.currentTimeMillis();
					}
				}else {
					SocketFactory.sleep(100L);
					targetSlot = 157;
					combatMap = Settings.isCombatMap(targetSlot);
					startMillis = System.currentTimeMillis();
				}
			}
		} else {
			travelTo(this.targetSlot, this.targetSubSlot, -1, -1);
		}
	}

	@Override
	public String toString() {
		byte[] data = new byte[20];
		data[0] = 0;
		data[1] = 65;
		data[2] = 0;
		data[3] = 117;
		data[4] = 0;
		data[5] = 116;
		data[6] = 0;
		data[7] = 111;
		data[8] = 0;
		data[9] = 32;
		data[10] = 0;
		data[11] = 72;
		data[12] = 0;
		data[13] = 68;
		data[14] = 0;
		data[15] = 32;
		data[16] = 0;
		data[17] = 57;
		data[18] = 0;
		data[19] = 120;
		return StringDecryptor.packBytesToString(data);
	}

	public static void cinitclone() {
		// Allocates the shared buffers; this also runs from the static initializer at class load.
		scratchList = new ServerDataBuffer();
		slots = new ServerDataBuffer[1000];
		for (int i = 0; i < slots.length; i++)
			slots[i] = new ServerDataBuffer();
	}

	public static void clears() {
		// After this, init fails on slots.length until cinitclone runs again.
		scratchList = null;
		slots = null;
		startMillis = 0;
	}

	static {
		// Runs once at class load, so slots exists before any instance calls init.
		Static.regClass(37);
		cinitclone();
	}
}
