package app;

/**
 * A BaseTask that fights on maps 157 to 159. Each update() call either travels toward targetMap,
 * or, once there, runs attackTarget (tier below 100) or searchTarget (tier exactly 100). The
 * static lists, the state fields and lastActionTime carry progress between calls, so the order
 * reset(), then repeated update() calls is expected.
 */
public class CombatBot extends BaseTask {
	/**
	 * Time of the last reminder logged in update's party branch; it spaces those reminders at
	 * least 10000 ms apart.
	 */
	private long lastSendTime;
	/**
	 * One list shared by attackTarget and searchTarget. It is emptied and rebuilt before each
	 * sendTargets call, with the main target always first.
	 */
	private static ServerResponses selection;
	/**
	 * Set to 199 by reset(). searchTarget compares it with each actor's typeId and cycles it
	 * through 198, 199, 200. It also indexes flags as state - 198, so it must stay within 198 to
	 * 200.
	 */
	private int state;
	/**
	 * Compared with each actor's dirMask in searchTarget. reset() sets it to 0, and it becomes 4
	 * on the first step from state 198.
	 */
	private int subState;
	// cleared areas, indexed by state - 198
	private boolean[] flags;
	/**
	 * Indexed by CurrentMap.mapId, so every status code used must stay within 0 to 999.
	 */
	public static ServerResponses[] buckets;
	/**
	 * Static, so every instance shares one 15 s waiting window.
	 */
	private static long phaseStartTime;

	static {
		// The static lists are built when the class loads; clears() undoes this, and only
		// cinitclone() rebuilds them.
		Static.regClass(37);
		cinitclone();
	}

	/**
	 * Allocates selection and 1000 empty buckets. Code that reads buckets fails after clears()
	 * until this runs again.
	 */
	public static void cinitclone() {
		selection = new ServerResponses();
		buckets = new ServerResponses[1000];
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new ServerResponses();
		}
	}

	/**
	 * Targets the current map if Settings accepts it, otherwise the map and zone from
	 * SettingsForm2. All buckets are replaced, so containsSpot matches nothing until entries are
	 * added.
	 */
	public void reset() {
		super.reset();
		if (Settings.isValidMap(CurrentMap.mapId)) {
			this.targetMap = CurrentMap.mapId;
			this.anyZone = Settings.isValidMap(this.targetMap);
		} else {
			this.targetMap = SettingsForm2.fifthValue;
			this.targetZone = SettingsForm2.sixthValue;
		}
		this.state = 199;
		this.subState = 0;
		this.flags = new boolean[3];
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new ServerResponses();
		}
		// Starts the 15 s window during which update() only logs a line.
		phaseStartTime = System.currentTimeMillis();
	}

	/**
	 * Gives the tier threshold for the current map: 157 gives 35, 158 gives 71, 159 gives 100, and
	 * any other map gives 0. update() re-picks targetMap only when the tier reaches this
	 * threshold. For example, on map 158 at tier 50, the value is 71, so targetMap is kept.
	 */
	private int classifyMode() {
		switch (CurrentMap.mapId) {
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
	 * Maps tier 35 to 70 to map 158, tier 71 to 99 to map 159, and tier 100 to map 157. Any other
	 * tier gives 0. For example, tier 80 gives 159.
	 */
	private int selectMode() {
		if (GameState.tier >= 35 && GameState.tier < 71) {
			return 158;
		}
		if (GameState.tier >= 71 && GameState.tier < 100) {
			return 159;
		}
		if (GameState.tier == 100) {
			return 157;
		}
		return 0;
	}

	/**
	 * Matches on equal targetX and targetY, not identity, within the current map's bucket. This
	 * needs buckets to be non-null and CurrentMap.mapId to be within 0 to 999.
	 */
	boolean containsSpot(Actor actor) {
		boolean found = false;
		if (buckets[CurrentMap.mapId].size() <= 0) {
			return false;
		}
		for (int j = 0; j < buckets[CurrentMap.mapId].size(); j++) {
			Actor spot = (Actor) buckets[CurrentMap.mapId].elementAt(j);
			if (actor.targetX == spot.targetX
					&& actor.targetY == spot.targetY) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * True when worldId is within 67 to 72 inclusive. Callers skip type-2 skills in that range.
	 */
	boolean isInRange(Skill connection) {
		return connection.display.worldId < 67
				|| connection.display.worldId > 72
						? false
						: true;
	}

	void attackTarget() {
		GameState me = GameState.getInstance();
		Actor currentTarget = GameState.getInstance().currentTarget;
		// The existing target is kept unless it is missing, has state 0, is active2, stands on a
		// listed spot, or more than 5000 ms have passed since the last action.
		if (currentTarget == null || currentTarget.state == 0
				|| currentTarget.active2 || containsSpot(currentTarget)
				|| System.currentTimeMillis()
						- this.lastActionTime > 5000L) {
			// Takes the first actor in World.actors order that passes every filter. If none
			// passes, the old, possibly rejected target is left in place.
			for (int k = 0; k < World.actors.size(); k++) {
				Actor t = (Actor) World.actors.elementAt(k);
				if (t == null || t.state == 0 || t.state == 1
						|| t.active2 || t.typeId == 199
						|| t.typeId == 200
						|| t.typeId == 198
						|| containsSpot(t)) {
					continue;
				}
				currentTarget = t;
				break;
			}
		}
		if (currentSkill != null) {
			Skill connection = BaseTask.currentSkill;
			if (currentTarget != null) {
				// This check catches an old target that the scan could not replace. It clears the
				// game's target and ends the call.
				if (currentTarget.active2
						|| containsSpot(currentTarget)) {
					GameState.getInstance().currentTarget = null;
					return;
				}
				// Moves when the target is outside the skill's width or height. The skill is still
				// tried in the same call.
				if (Math.abs(GameState.getInstance().x
						- currentTarget.targetX) > connection.defaultWidth
						|| Math.abs(
								GameState.getInstance().y
										- currentTarget.targetY) > connection.defaultHeight) {
					moveToTarget(currentTarget);
				}
			}
			// Type-2 skills are sent with the player state instead of a target list, and only once
			// the cooldown (duration since startTime) has passed.
			if (connection.display.type == 2) {
				if (!isInRange(connection)) {
					if (System.currentTimeMillis()
							- connection.startTime >= connection.duration) {
						connection.startTime = System.currentTimeMillis();
						PacketSender.getInstance()
								.sendAction(connection.display.worldId);
						PacketSender.getInstance().sendPlayerState();
						if (!Dispatcher.quiet) {
							me.showText(
									World.skillTexts[connection.display.worldId],
									0);
						}
					} else {
						connection.visible = true;
					}
				}
			} else if (currentTarget != null) {
				// selection is never empty below, because the main target is always added.
				selection.removeAllElements();
				selection.addElement(currentTarget);
				// The cap connection.offset counts the main target too. For example, an offset of 3
				// allows the target plus two neighbours within ±100 x and ±50 y.
				for (int i = 0; i < World.actors.size()
						&& selection.size() < connection.offset; i++) {
					Actor b = (Actor) World.actors.elementAt(i);
					if (b.state == 0 || b.state == 1
							|| b.equals(currentTarget)
							|| b.targetX < currentTarget.targetX - 100
							|| b.targetX > currentTarget.targetX + 100
							|| b.targetY < currentTarget.targetY - 50
							|| b.targetY > currentTarget.targetY + 50
							|| b.active2
							|| b.typeId == 199
							|| b.typeId == 200
							|| b.typeId == 198
							|| containsSpot(b)) {
						continue;
					}
					selection.addElement(b);
				}
				if (selection.size() > 0) {
					if (System.currentTimeMillis()
							- connection.startTime >= connection.duration) {
						connection.startTime = System.currentTimeMillis();
						PacketSender.getInstance()
								.sendAction(connection.display.worldId);
						PacketSender.getInstance().sendTargets(selection,
								new ServerResponses(),
								1);
						if (!Dispatcher.quiet) {
							me.showText(
									World.skillTexts[connection.display.worldId],
									0);
						}
					} else {
						connection.visible = true;
					}
				}
				// This is updated whenever a target exists, even during cooldown, so the 5000 ms
				// re-scan only fires after a long gap.
				this.lastActionTime = System.currentTimeMillis();
			}
		}
	}

	void searchTarget() {
		Actor currentTarget = GameState.getInstance().currentTarget;
		// Unlike attackTarget, this wants active2 targets and drops targets without it.
		if (currentTarget == null || currentTarget.state == 0
				|| !currentTarget.active2 || System.currentTimeMillis()
						- this.lastActionTime > 5000L) {
			currentTarget = null;
			// A match needs anchorY above 0, a state other than 0 or 1, typeId equal to state, and
			// dirMask equal to subState.
			for (int j = 0; j < World.actors.size(); j++) {
				Actor t = (Actor) World.actors.elementAt(j);
				if (t == null || t.anchorY <= 0
						|| t.state == 0 || t.state == 1
						|| t.typeId != this.state
						|| t.dirMask != this.subState) {
					continue;
				}
				currentTarget = t;
				break;
			}
			// The area is checked only when nothing matched, more than 1000 ms have passed since
			// the last action, and canAct() is false.
			if (currentTarget == null
					&& System.currentTimeMillis() - this.lastActionTime > 1000L
					&& !canAct()) {
				// The area counts as cleared when no actor with anchorY above 0 and a state other
				// than 0 or 1 remains.
				boolean areaCleared = true;
				for (int k = 0; k < World.actors.size(); k++) {
					Actor t2 = (Actor) World.actors.elementAt(k);
					if (t2 == null || t2.anchorY <= 0
							|| t2.state == 0
							|| t2.state == 1) {
						continue;
					}
					areaCleared = false;
					break;
				}
				if (areaCleared) {
					// Once all three flags are set, the call logs a line and returns without
					// advancing state.
					this.flags[this.state - 198] = true;
					if (this.flags[0]
							&& this.flags[1]
							&& this.flags[2]) {
						byte[] bytes = new byte[12];
						bytes[0] = (byte) 0;
						bytes[1] = (byte) 65;
						bytes[2] = (byte) 0;
						bytes[3] = (byte) 98;
						bytes[4] = (byte) 0;
						bytes[5] = (byte) 99;
						bytes[6] = (byte) 0;
						bytes[7] = (byte) 100;
						bytes[8] = (byte) 0;
						bytes[9] = (byte) 101;
						bytes[10] = (byte) 0;
						bytes[11] = (byte) 102;
						CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
						return;
					}
				}
				// move on to the next area
				switch (this.state) {
				case 198:
					this.state = 199;
					this.targetMap = 157;
					if (this.subState == 0) {
						this.subState = 4;
					}
					break;
				case 199:
					this.state = 200;
					this.targetMap = 158;
					break;
				case 200:
					this.state = 198;
					this.targetMap = 159;
					break;
				default:
					break;
				}
				return;
			}
		}

		// Acts only on a target that still matches state and subState. If the search found
		// nothing, currentTarget is null here and the call does nothing.
		if (currentSkill != null && currentTarget != null
				&& currentTarget.active2 && currentTarget.typeId == this.state
				&& currentTarget.dirMask == this.subState) {
			Skill connection = BaseTask.currentSkill;
			if ((connection.display.type == 1
					|| connection.display.type == 3)
					&& (Math.abs(
							GameState.getInstance().x
									- currentTarget.targetX) > connection.defaultWidth
							|| Math.abs(
									GameState.getInstance().y
											- currentTarget.targetY) > connection.defaultHeight)) {
				moveToTarget(currentTarget);
			}
			selection.removeAllElements();
			if (currentTarget != null) {
				selection.addElement(currentTarget);
				// This neighbour filter omits the active2, typeId and spot checks that
				// attackTarget applies.
				for (int l = 0; l < World.actors.size()
						&& selection.size() < connection.offset; l++) {
					Actor t3 = (Actor) World.actors.elementAt(l);
					if (t3.state == 0 || t3.state == 1
							|| t3.equals(currentTarget)
							|| t3.targetX < currentTarget.targetX - 100
							|| t3.targetX > currentTarget.targetX + 100
							|| t3.targetY < currentTarget.targetY - 50
							|| t3.targetY > currentTarget.targetY + 50) {
						continue;
					}
					selection.addElement(t3);
				}
			}
			// Types 1 and 3 send the target list once the cooldown has passed, then restart
			// startTime and set visible.
			if (connection.display.type == 1
					|| connection.display.type == 3) {
				if (System.currentTimeMillis()
						- connection.startTime >= connection.duration) {
					PacketSender.getInstance()
							.sendAction(connection.display.worldId);
					PacketSender.getInstance().sendTargets(selection,
							new ServerResponses(),
							1);
					connection.startTime = System
							.currentTimeMillis();
					connection.visible = true;
					if (!Dispatcher.quiet) {
						GameState.getInstance().showText(
								World.skillTexts[connection.display.worldId],
								0);
					}
				}
			} else if (connection.display.type == 2) {
				if (!isInRange(connection)) {
					if (System.currentTimeMillis()
							- connection.startTime >= connection.duration) {
						connection.startTime = System
								.currentTimeMillis();
						PacketSender.getInstance()
								.sendAction(connection.display.worldId);
						PacketSender.getInstance().sendPlayerState();
						if (!Dispatcher.quiet) {
							GameState.getInstance().showText(
									World.skillTexts[connection.display.worldId],
									0);
						}
					} else {
						connection.visible = true;
					}
				}
			}
			this.lastActionTime = System.currentTimeMillis();
		}
	}

	public static boolean isListedPlayer() {
		boolean match = true;
		int i = 0;
		// Returns true when the party has zero or one members. Otherwise every member must be the
		// player or a name on the user-name list.
		boolean[] visited = new boolean[World.partyMembers.size()];
		if (World.partyMembers.size() <= 1) {
			return true;
		}
		for (i = 0; i < World.partyMembers.size(); i++) {
			// A member passes if the member is the player or the name is found by
			// ItemListScreen.containsItem.
			String name = ((PartyMember) World.partyMembers.elementAt(i)).owner.name;
			if (name.equals(GameState.getInstance().name)) {
				visited[i] = true;
			} else if (ItemListScreen.containsItem(name)) {
				visited[i] = true;
			}
		}
		for (i = 0; i < visited.length; i++) {
			if (!visited[i]) {
				match = false;
			}
		}
		return match;
	}

	@Override
	protected void update() {
		// When a stop is requested, finish(true) runs only while GameState.active holds.
		if (BaseTask.shouldStop(GameState.getInstance())) {
			if (GameState.active) {
				BaseTask.finish(true);
			}
		} else if (Settings.isValidMap(CurrentMap.mapId)) {
			// For 15 s after phaseStartTime, only a line is logged and no action is taken.
			if (System.currentTimeMillis() - phaseStartTime <= 15000L) {
				byte[] bytes = new byte[28];
				bytes[0] = (byte) 0;
				bytes[1] = (byte) 67;
				bytes[2] = (byte) 0;
				bytes[3] = (byte) 104;
				bytes[4] = (byte) 30;
				bytes[5] = (byte) -35;
				bytes[6] = (byte) 0;
				bytes[7] = (byte) 32;
				bytes[8] = (byte) 0;
				bytes[9] = (byte) 116;
				bytes[10] = (byte) 0;
				bytes[11] = (byte) 104;
				bytes[12] = (byte) 0;
				bytes[13] = (byte) -32;
				bytes[14] = (byte) 0;
				bytes[15] = (byte) 110;
				bytes[16] = (byte) 0;
				bytes[17] = (byte) 104;
				bytes[18] = (byte) 0;
				bytes[19] = (byte) 32;
				bytes[20] = (byte) 0;
				bytes[21] = (byte) 118;
				bytes[22] = (byte) 0;
				bytes[23] = (byte) 105;
				bytes[24] = (byte) 0;
				bytes[25] = (byte) -22;
				bytes[26] = (byte) 0;
				bytes[27] = (byte) 110;
				CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
			} else {
				// For example, on map 157 (threshold 35) at tier 80, targetMap becomes 159.
				if (GameState.tier >= this.classifyMode() && GameState.tier <= 100) {
					this.targetMap = this.selectMode();
				}
				// setStep(-1) follows every fight call; off the target map, travelTo is given -2
				// for the zone.
				if (CurrentMap.mapId == this.targetMap) {
					if (GameState.tier < 100) {
						this.attackTarget();
					} else {
						this.searchTarget();
					}
					this.setStep(-1);
				} else {
					this.travelTo(this.targetMap, -2,
							-1, -1);
				}
			}
		} else if (CurrentMap.mapId == this.targetMap
				&& (CurrentMap.zoneId == this.targetZone || this.anyZone)) {
			if (SettingsForm2.thirdOption) {
				this.refresh();
			}
			// Without fourthOption, the task sends command 83, waits 100 ms and heads for map 157.
			if (!SettingsForm2.fourthOption) {
				PacketSender.getInstance().sendCommand83();
				SocketFactory.sleep(100L);
				this.targetMap = 157;
				this.anyZone = Settings.isValidMap(this.targetMap);
			} else if (CombatBot.isListedPlayer()) {
				SocketFactory.sleep(100L);
				this.targetMap = 157;
				this.anyZone = Settings.isValidMap(this.targetMap);
				// Restarts the 15 s wait for the next phase.
				phaseStartTime = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - this.lastSendTime >= 10000L) {
				byte[] bytes = new byte[34];
				bytes[0] = (byte) 0;
				bytes[1] = (byte) 67;
				bytes[2] = (byte) 0;
				bytes[3] = (byte) 104;
				bytes[4] = (byte) 30;
				bytes[5] = (byte) -35;
				bytes[6] = (byte) 0;
				bytes[7] = (byte) 32;
				bytes[8] = (byte) 1;
				bytes[9] = (byte) 17;
				bytes[10] = (byte) 30;
				bytes[11] = (byte) -25;
				bytes[12] = (byte) 0;
				bytes[13] = (byte) 32;
				bytes[14] = (byte) 0;
				bytes[15] = (byte) 116;
				bytes[16] = (byte) 0;
				bytes[17] = (byte) 104;
				bytes[18] = (byte) 0;
				bytes[19] = (byte) -32;
				bytes[20] = (byte) 0;
				bytes[21] = (byte) 110;
				bytes[22] = (byte) 0;
				bytes[23] = (byte) 104;
				bytes[24] = (byte) 0;
				bytes[25] = (byte) 32;
				bytes[26] = (byte) 0;
				bytes[27] = (byte) 118;
				bytes[28] = (byte) 0;
				bytes[29] = (byte) 105;
				bytes[30] = (byte) 0;
				bytes[31] = (byte) -22;
				bytes[32] = (byte) 0;
				bytes[33] = (byte) 110;
				CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
				this.lastSendTime = System.currentTimeMillis();
			}
		} else {
			// Outside a valid map, this travels to the stored map and zone.
			this.travelTo(this.targetMap, this.targetZone,
					-1, -1);
		}
	}

	@Override
	public String toString() {
		byte[] bytes = new byte[20];
		bytes[0] = (byte) 0;
		bytes[1] = (byte) 65;
		bytes[2] = (byte) 0;
		bytes[3] = (byte) 117;
		bytes[4] = (byte) 0;
		bytes[5] = (byte) 116;
		bytes[6] = (byte) 0;
		bytes[7] = (byte) 111;
		bytes[8] = (byte) 0;
		bytes[9] = (byte) 32;
		bytes[10] = (byte) 0;
		bytes[11] = (byte) 72;
		bytes[12] = (byte) 0;
		bytes[13] = (byte) 68;
		bytes[14] = (byte) 0;
		bytes[15] = (byte) 32;
		bytes[16] = (byte) 0;
		bytes[17] = (byte) 57;
		bytes[18] = (byte) 0;
		bytes[19] = (byte) 120;
		return StringCipher.bytesToString(bytes);
	}

	/**
	 * Nulls the shared lists. Until cinitclone() runs again, containsSpot, reset and the target
	 * builders fail with NullPointerException.
	 */
	public static void clears() {
		selection = null;
		buckets = null;
		phaseStartTime = 0L;
	}
	
}
