/*
 * Automates raising worn equipment toward the target level buildId. Each update call picks the
 * first item in equipment slots 0 to 9 that can still rise. It then works out which stone ids and
 * how many stone points that item's level accepts. If the bag's stones fall short of the rate cap
 * while bag space remains, or gold is short, it gathers: it re-wears the item, combines low stones
 * through moveUnits, or travels. Otherwise it takes the item off, reaches the upgrade map and
 * submits up to 18 stones. buildId and selectedIndex are static, so every instance shares them.
 */
package app.net2;

public class BotController extends BaseTask {
	
	/**
	 * Target level: items qualify only while their level is below it and their max level reaches
	 * it; cinitclone starts it at 4.
	 */
	public static int buildId;
	/**
	 * Bag slot of the item taken off for upgrading, or -1 while the item is still worn.
	 */
	public static int selectedIndex;

	/**
	 * Lowest accepted stone template id for the current level; moveUnits also combines only ids
	 * below it.
	 */
	private int targetX;
	/**
	 * Highest accepted stone template id, inclusive.
	 */
	private int targetY;

	static {
		Static.regClass(100);
		cinitclone();
	}

	/**
	 * Sets the shared defaults of 4 and -1 when the class loads; clears sets both to 0 instead.
	 */
	public static void cinitclone() {
		buildId = 4;
		selectedIndex = -1;
	}

	/**
	 * items and game start as the upgrade map and zone; in the gather branch, update compares them
	 * with those settings to choose between the saved position and moveTo.
	 */
	public BotController() {
		initTask();
		this.items = Settings.upgradeMapId;
		this.game = Settings.upgradeZoneId;

		this.targetX = 0;
		this.targetY = 0;
		this.selectedIndex = -1;
	}

	@Override
	public String toString() {
		byte[] label = new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 1, 17, 30, -83, 0, 112,
								  0, 32, 1, 17, 30, -45, 0, 58, 0, 32, 0, 43
		};
		// Decoded label followed by the current target level.
		return TextCodec.decode(label) + this.buildId;
	}

	/**
	 * For buildId 4, a level-3 item of type 0 to 9 with max level 8 passes, while a level-4 item
	 * or one capped at 3 fails.
	 */
	private boolean canAttack(Post item) {
		return item.template.type >= 0 && item.template.type <= 9 && item.level < buildId && item.getMaxLevel() >= buildId
				&& item.level < item.getMaxLevel();
	}

	@Override
	protected void update() {
		if (isDone(GameState.getInstance())) {
			this.setRunning(false);
		} else {
			Post item = null;

			// Only the first eligible slot is worked on per call.
			for (int slot = 0; slot < 10; ++slot) {
				Post equipped = GameState.getInstance().equipment[slot];
				if (equipped != null && this.canAttack(equipped)) {
					item = equipped;
					break;
				}
			}

			if (item != null) {
				int amount;
				if (item.level >= buildId) {
					byte[] message = new byte[]{1, 16, 0, -29, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32,
												0, 99, 30, -91, 0, 112, 0, 32, 0, 120, 0, 111, 0, 110, 0, 103
					};
					GameUtil.showMessage(TextCodec.decode(message));

					Service.getInstance().equipItem(item.index);

					selectedIndex = -1;
					return;
				}

				GameState state = GameState.getInstance();
				int divisor0 = 0;
				int divisor1 = 0;
				int level = item.level;
				// Stone id range accepted for the item's current level
				if (level == 2) {
					this.targetX = (item.isThirdTier() ? 1 : 0);
					this.targetY = 4;
				} else if (level == 3) {
					this.targetX = 2;
					this.targetY = 4;
				} else if (level == 4) {
					this.targetX = 3;
					this.targetY = 4;
				} else if (level == 5) {
					this.targetX = 4;
					this.targetY = (item.isThirdTier() ? 5 : 4);
				} else if (level == 6) {
					this.targetX = 4;
					this.targetY = 5;
				} else if (level == 7) {
					this.targetX = 5;
					this.targetY = (item.isThirdTier() ? 6 : 5);
				} else if (level == 8) {
					if (item.isThirdTier()) {
						this.targetX = 6;
						this.targetY = 7;
					} else {
						this.targetX = 5;
						this.targetY = 6;
					}
				} else if (level == 9 || level == 10) {
					this.targetX = 6;
					this.targetY = 6;
				} else if (level == 11 || level == 12 || level == 13 || level == 14) {
					this.targetX = 7;
					this.targetY = 7;
				} else if (level == 15) {
					// At level 15, a third-tier item uses id 8 only, and a first- or second-tier
					// item uses id 7. An item in none of the three tiers leaves the range from the
					// previous call.
					if (!item.isFirstTier() && !item.isSecondTier() || item.isThirdTier()) {
						if (item.isThirdTier()) {
							this.targetX = 8;
							this.targetY = 8;
						}
					} else {
						this.targetX = 7;
						this.targetY = 7;
					}
				} else {
					this.targetX = 0;
					this.targetY = 4;
				}

				// divisor0 is the stone points that make 100 percent at this level and divisor1
				// the gold cost; an item in no tier leaves both at zero.
				if (item.isFirstTier()) {
					divisor0 = GameScreen.firstTierStones[item.level];
					divisor1 = GameScreen.firstTierGold[item.level];
				} else if (item.isSecondTier()) {
					divisor0 = GameScreen.secondTierStones[item.level];
					divisor1 = GameScreen.secondTierGold[item.level];
				} else if (item.isThirdTier()) {
					divisor0 = GameScreen.thirdTierStones[item.level];
					divisor1 = GameScreen.thirdTierGold[item.level];
				}

				// amount caps the rate the stones may add.
				amount = GameScreen.maxRates[item.level];

				// The product and quotient are integer before the float conversion: 150 points in
				// range with divisor0 300 give 15000/300 = 50.
				float capacity = GameUtil.countStones(this.targetX, this.targetY) * 100 / divisor0;
				// Gathers when stones fall short of the cap and either more than two slots are
				// free or no stones count, or when gold is below the cost. With two or fewer free
				// slots and some stones, it upgrades at the lower rate.
				if (capacity < amount && (GameUtil.getFreeSlots() > 2
						|| !(capacity > 0.0F)) || divisor1 > state.gold) {
					// An item left in the bag by an earlier pass is worn again before gathering,
					// with a 2 second pause.
					if (this.selectedIndex != -1) {
						Service.getInstance().equipItem(this.selectedIndex);
						byte[] message = new byte[]{0, 73, 0, 116, 0, 101, 0, 109, 0, 66, 0, 97, 0, 103,
													0, 116, 0, 111, 0, 66, 0, 111, 0, 100, 0, 121, 0, 32
						};

						GameUtil.showMessage(new StringBuilder(TextCodec.decode(message)).append(this.selectedIndex).toString());

						ThreadUtil.sleep(2000L);
						this.selectedIndex = -1;
					}

					// Combining happens only with targetX above 0, hasStonesToCombine true and at
					// most 5 free slots; otherwise the bot heads to its saved point or the
					// items/game map.
					if (this.targetX > 0 && GameUtil.hasStonesToCombine(this.targetX)
							&& GameUtil.getFreeSlots() <= 5) {
						if (GameState.canTeleport && !Settings.isInMap(Settings.upgradeMapId)
								&& !Settings.isChangingMap(Settings.upgradeMapId)) {
							BaseTask.teleport();
							ThreadUtil.sleep(500L);
						} else if (Settings.isInMap(Settings.upgradeMapId)) {
							this.moveUnits(this.targetX);
						} else {
							this.moveTo(22, -2, -1, -1);
						}
					} else if (this.items == Settings.upgradeMapId && this.game == Settings.upgradeZoneId) {
						this.setState(-1);
						this.moveToPoint(-1, this.findPoint(GameState.savedMapId, GameState.savedZoneId, GameState.savedX), false);
					} else {
						this.moveTo(this.items, this.game, -1, -1);
					}

				} else {
					// Takes the item off only once, then waits 2 seconds before reading
					// bag[selectedIndex].
					if (this.selectedIndex == -1) {
						Service.getInstance().unequipItem(item.index);
						byte[] message = new byte[]{0, 73, 0, 116, 0, 101, 0, 109, 0, 66, 0, 111, 0, 100,
													0, 121, 0, 116, 0, 111, 0, 66, 0, 97, 0, 103, 0, 32
						};

						GameUtil.showMessage(new StringBuilder(TextCodec.decode(message)).append(item.index).toString());

						ThreadUtil.sleep(2000L);
					}

					Post target = GameState.getInstance().bag[this.selectedIndex];
					if (GameState.canTeleport && !Settings.isInMap(Settings.upgradeMapId)
							&& !Settings.isChangingMap(Settings.upgradeMapId)) {
						BaseTask.teleport();
						ThreadUtil.sleep(500L);
					} else if (!Settings.isInMap(Settings.upgradeMapId)) {
						this.moveTo(22, -2, -1, -1);
					} else {
						// The upgrade menu must be open before upgradeTarget and upgradeStones are
						// filled.
						GameScreen.openMenu(6, 0, 0);
						MenuWaiter.waitForMenu();
						GameScreen.upgradeTarget = target;
						GameScreen.upgradeStones = new Post[18];
						int count = 0;
						int total = 0;
						float rate = 0.0F;

						// Take stones of the accepted range from the bag until the rate cap or the slot limit is reached
						for (int slot = 0; slot < state.bag.length; ++slot) {
							Post stone;
							if ((stone = state.bag[slot]) != null
									&& stone.template.type == 26
									&& stone.template.id >= this.targetX
									&& stone.template.id <= this.targetY) {
								GameScreen.lastStoneSlot = slot;
								GameScreen.upgradeStones[count] = stone;
								// Clearing the bag slot keeps a picked stone from being counted
								// twice.
								state.bag[slot] = null;
								total += GameScreen.stoneValues[stone.template.id];
								// Stone values summing to 90 with divisor0 300 give rate 30;
								// selection stops once rate reaches amount.
								rate = (total * 100) / divisor0;
								if (!(rate < amount)) {
									break;
								}

								// count stops at 17, so at most 18 stones fill the array of that
								// size; the stone that reaches the cap is stored before the break.
								if (count >= 17) {
									break;
								}

								++count;
							}
						}

						// Nothing is sent when no stone matched.
						if (rate > 0.0F) {
							ThreadUtil.sleep(1000L);
							Service.getInstance().upgradeItem(GameScreen.upgradeTarget, GameScreen.upgradeStones, false);
							if (MenuWaiter.waitForMenu()) {
								ThreadUtil.sleep(1000L);
							}
						}

						GameScreen.upgradeTarget = null;
					}
				}
			}
		}
	}

	/**
	 * Combines stones of ids 0 through targetX - 1, lowest id first, in batches of 4 or 16 of one
	 * id.
	 */
	private void moveUnits(int targetX) {
		GameScreen.openMenu(6, 1, 1);
		MenuWaiter.waitForMenu();
		SyncClient13 stones = new SyncClient13();

		combine:
		for (int id = 0; id < targetX; ++id) {
			stones.removeAllElements();

			for (int slot = 0; slot < GameState.getInstance().bag.length; ++slot) {
				Post stone;
				if ((stone = GameState.getInstance().bag[slot]) != null && stone.template.id == id) {
					stones.addElement(stone);
				}
			}

			while (stones.size() >= 4) {
				int batch = 1;

				// Quadruple the batch while the next combine is affordable and enough stones are left
				for (int next = id; next < targetX
						&& GameScreen.combineGold[next] <= GameState.getInstance().gold
						&& batch << 2 <= stones.size() && batch < 16; batch <<= 2, ++next) {
				}

				// With 20 stones and enough gold for ids id and id+1, both below targetX, batch
				// grows 1 to 4 to 16 and then stops at the 16 limit. A batch of 1 means gold or
				// stones fell short, and it ends combining for every id, not just this one.
				if (batch == 1) {
					break combine;
				}

				GameScreen.combineSet = new Post[24];

				for (int i = 0; i < batch; ++i) {
					Post stone = (Post) stones.elementAt(0);
					GameScreen.combineSet[i] = stone;
					// Each stone leaves the bag before the request so the next batch cannot reuse
					// it.
					GameState.getInstance().bag[stone.index] = null;
					stones.removeElementAt(0);
				}

				Service.getInstance().combineStones(GameScreen.combineSet);
				MenuWaiter.waitForResult();
				// A non-null first entry after the result is written back to the bag at its own
				// index.
				if (GameScreen.combineSet[0] != null) {
					GameState.getInstance().bag[GameScreen.combineSet[0].index] = GameScreen.combineSet[0];
				}
			}
		}

		// The menu and dialog are closed with 1 second pauses before the menu update and
		// Inventory.refresh; a pending dialog gets one more update and a 1.5 second wait.
		GameScreen.getMenu().close();
		ThreadUtil.sleep(1000L);
		Service.getInstance().closeDialog();

		ThreadUtil.sleep(1000L);

		GameScreen.getMenu().update();

		Inventory.refresh();

		if (GameScreen.hasPendingDialog()) {
			GameScreen.getMenu().update();

			ThreadUtil.sleep(1500L);
		}
	}

	/**
	 * Zeroes both shared fields, unlike the 4 and -1 set by cinitclone.
	 */
	public static void clears() {
		buildId = 0;
		selectedIndex = 0;
	}

}
