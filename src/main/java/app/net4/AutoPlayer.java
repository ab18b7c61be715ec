/*
 * Runs an automatic card upgrade loop that is called again and again. Each execute call takes the
 * first card among the first ten deck entries whose stage is below the target stage kind while its
 * computed tier reaches kind. It then works out a material grade range from that card's stage and
 * online flag, and checks it against the experience percentage and player level that the stage
 * needs. If the check fails, the task either fuses lower grades in flushSlots or goes back to its
 * saved scene or home; if it passes, it gathers materials and feeds them into a target card. The
 * static fields kind and pendingSlot are shared by every instance.
 */
package app.net4;

public class AutoPlayer extends BaseTask {

	/** 卡片要升到的目标阶段 */
	public static int kind;
	/** 已选中卡片的位置，-1 表示没有 */
	public static int pendingSlot;
	/** 可用素材的等级范围 */
	private int targetX, targetY;
	
	/**
	 * The scene and page are saved here so execute can return to them when materials run short,
	 * and pendingSlot starts at -1 so the first feeding pass selects a card.
	 */
	public AutoPlayer() {
		init();
		savedScene = Settings.currentScene;
		savedPage = Settings.currentPage;
		targetX = 0;
		targetY = 0;
		pendingSlot = -1;
	}
	
	/**
	 * Accepts only category 0..9 and a stage below both kind and the computed tier, with that tier
	 * reaching kind; e.g. kind 4, stage 2, tier 5 passes, but tier 3 fails.
	 */
	private boolean isCandidate(Card card) {
		if (card.settings.category < 0 || 
			card.settings.category > 9) return false;
		if (card.stage < kind &&
			card.computeTier() >= kind &&
			card.stage < card.computeTier()) {
			return true;
		}
		return false;
		
	}

	@Override
	protected void execute() {
		// The stop check comes first, so a stopped task finishes before it reads the deck or sends
		// any action.
		if (shouldStop(GameState.getInstance())) {
			finish(false);
			return;
		}
		
		// 在前 10 个位置里找第一张可升阶的卡
		Card card = null;
		for (int i = 0; i < 10; ++i) {
			Card entry = GameState.getInstance().deck[i];
			if (entry != null && isCandidate(entry)) {
				card = entry;
				break;
			}
		}
		// Without a candidate this tick does nothing, and the next call scans again.
		if (card == null) return;
		if (card.stage >= kind) {
			byte[] ba = new byte[32];
			ba[0] = (byte)1;
			ba[1] = (byte)16;
			ba[2] = (byte)0;
			ba[3] = (byte)-29;
			ba[4] = (byte)0;
			ba[5] = (byte)32;
			ba[6] = (byte)0;
			ba[7] = (byte)110;
			ba[8] = (byte)0;
			ba[9] = (byte)-30;
			ba[10] = (byte)0;
			ba[11] = (byte)110;
			ba[12] = (byte)0;
			ba[13] = (byte)103;
			ba[14] = (byte)0;
			ba[15] = (byte)32;
			ba[16] = (byte)0;
			ba[17] = (byte)99;
			ba[18] = (byte)30;
			ba[19] = (byte)-91;
			ba[20] = (byte)0;
			ba[21] = (byte)112;
			ba[22] = (byte)0;
			ba[23] = (byte)32;
			ba[24] = (byte)0;
			ba[25] = (byte)120;
			ba[26] = (byte)0;
			ba[27] = (byte)111;
			ba[28] = (byte)0;
			ba[29] = (byte)110;
			ba[30] = (byte)0;
			ba[31] = (byte)103;
			Utils.log(Codec.decode(ba));
			Actions.get().release(card.rank);
			pendingSlot = -1;
			return;
		}
		
		GameState state = GameState.getInstance();
		int maxExp = 0;
		int needLevel = 0;
		// 按阶段确定可用素材的等级范围
		switch (card.stage) {
		case 2:
			targetX = card.isOnline() ? 1 : 0;
			targetY = 4;
			break;
		case 3:
			targetX = 2;
			targetY = 4;
			break;
		case 4:
			targetX = 3;
			targetY = 4;
			break;
		case 5:
			targetX = 4;
			targetY = card.isOnline() ? 5 : 4;
			break;
		case 6:
			targetX = 4;
			targetY = 5;
			break;
		case 7:
			if (card.isOnline()) {
				targetX = 5;
				targetY = 6;
			} else {
				targetX = 5;
				targetY = 5;
			}
			break;
		case 8:
			if (card.isOnline()) {
				targetX = 6;
				targetY = 7;
			} else {
				targetX = 5;
				targetY = 6;
			}
			break;
		case 9:
		case 10:
			targetX = 6;
			targetY = 6;
			break;
		case 11:
		case 12:
		case 13:
		case 14:
			targetX = 7;
			targetY = 7;
			break;
		case 15:
			if (!card.isOpen() && !card.isClosed() || card.isOnline()) {
				if (card.isOnline()) {
					targetX = 8;
					targetY = 8;
				}
			} else {
				targetX = 7;
				targetY = 7;
			}
			break;
		default:
			targetX = 0;
			targetY = 4;
			break;
		}
		// The open, closed and online flags pick which experience and level tables set this
		// stage's requirements.
		if (card.isOpen()) {
			maxExp = Game.openExpTable[card.stage];
			needLevel = Game.openLevelTable[card.stage];
		} else if (card.isClosed()) {
			maxExp = Game.closedExpTable[card.stage];
			needLevel = Game.closedLevelTable[card.stage];
		} else if (card.isOnline()) {
			maxExp = Game.onlineExpTable[card.stage];
			needLevel = Game.onlineLevelTable[card.stage];
		}
		int percentLimit = Game.expPercentTable[card.stage];
		
		// percent is the share of maxExp that materials in the grade range would supply; e.g. 300
		// exp against maxExp 1000 gives 300*100/1000 = 30.
		float percent = Utils.materialExp(targetX, targetY) * 100 / maxExp;
		// 素材经验不够或等级不足
		if (!(percent >= percentLimit) && 
			(Utils.freeSpace() > 2 || !(percent > 0)) || 
			needLevel > state.playerLevel) {
			// A card chosen earlier is released, with a pause, and pendingSlot is cleared so the
			// next feeding pass selects again.
			if (pendingSlot != -1) {
				Actions.get().release(pendingSlot);
				byte[] ba = new byte[28];
				ba[0] = (byte)0;
				ba[1] = (byte)73;
				ba[2] = (byte)0;
				ba[3] = (byte)116;
				ba[4] = (byte)0;
				ba[5] = (byte)101;
				ba[6] = (byte)0;
				ba[7] = (byte)109;
				ba[8] = (byte)0;
				ba[9] = (byte)66;
				ba[10] = (byte)0;
				ba[11] = (byte)97;
				ba[12] = (byte)0;
				ba[13] = (byte)103;
				ba[14] = (byte)0;
				ba[15] = (byte)116;
				ba[16] = (byte)0;
				ba[17] = (byte)111;
				ba[18] = (byte)0;
				ba[19] = (byte)66;
				ba[20] = (byte)0;
				ba[21] = (byte)111;
				ba[22] = (byte)0;
				ba[23] = (byte)100;
				ba[24] = (byte)0;
				ba[25] = (byte)121;
				ba[26] = (byte)0;
				ba[27] = (byte)32;
				Utils.log(Codec.decode(ba) + pendingSlot);
				Delay.sleep(2000L);
				pendingSlot = -1;
			}
			// 先把低等级素材合成上来
			if (targetX > 0 && 
				Utils.canFuse(targetX) && 
				Utils.freeSpace() <= 5) {
				// A pending reset is handled only while the scene is neither ready nor busy;
				// execute returns after a short wait and retries on the next tick.
				if (GameState.needsReset && !Settings.isSceneReady(Settings.currentScene) && !Settings.isSceneBusy(Settings.currentScene)) {
					BaseTask.resetScene();
					Delay.sleep(500L);
					return;
				}
				if (Settings.isSceneReady(Settings.currentScene)) {
					flushSlots(targetX);
					return;
				}
				// Fusing happens on a later tick, once scene 22 reports ready.
				switchScene(22, -2, -1, -1);
				return;
			}
			// The task heads home when it is still in the scene and page it started in; otherwise
			// it switches back to them first.
			if (savedScene == Settings.currentScene && savedPage == Settings.currentPage) {
				setTarget(-1);
				travel(-1, locate(GameState.homeMap, GameState.homeX, GameState.homeY), false);
				return;
			}
			switchScene(savedScene, savedPage, -1, -1);
			return;
		}
		
		// Selection and its 2 s pause happen only while no card is pending.
		if (pendingSlot == -1) {
			Actions.get().select(card.rank);
			byte[] ba = new byte[28];
			ba[0] = (byte)0;
			ba[1] = (byte)73;
			ba[2] = (byte)0;
			ba[3] = (byte)116;
			ba[4] = (byte)0;
			ba[5] = (byte)101;
			ba[6] = (byte)0;
			ba[7] = (byte)109;
			ba[8] = (byte)0;
			ba[9] = (byte)66;
			ba[10] = (byte)0;
			ba[11] = (byte)111;
			ba[12] = (byte)0;
			ba[13] = (byte)100;
			ba[14] = (byte)0;
			ba[15] = (byte)121;
			ba[16] = (byte)0;
			ba[17] = (byte)116;
			ba[18] = (byte)0;
			ba[19] = (byte)111;
			ba[20] = (byte)0;
			ba[21] = (byte)66;
			ba[22] = (byte)0;
			ba[23] = (byte)97;
			ba[24] = (byte)0;
			ba[25] = (byte)103;
			ba[26] = (byte)0;
			ba[27] = (byte)32;
			Utils.log(Codec.decode(ba) + card.rank);
			Delay.sleep(2000L);
		}
		Card target = GameState.getInstance().cards[pendingSlot];
		
		if (GameState.needsReset && !Settings.isSceneReady(Settings.currentScene) && !Settings.isSceneBusy(Settings.currentScene)) {
			BaseTask.resetScene();
			Delay.sleep(500L);
			return;
		}
		// Feeding needs the ready scene; otherwise the task moves to scene 22 and retries next
		// tick.
		if (!Settings.isSceneReady(Settings.currentScene)) {
			switchScene(22, -2, -1, -1);
			return;
		}
		
		// 挑选素材喂给目标卡，直到经验达到要求
		Game.openPanel(6, 0, 0);
		Sync.waitResult();
		Game.feedTarget = target;
		Game.feedMaterials = new Card[18];
		int lastRank = 0;
		int power = 0;
		float oneLimitLevel = 0.0F;
		// Only category-26 cards graded targetX..targetY are taken, and each one is removed from
		// state.cards so it is not picked twice.
		for (int i = 0; i < state.cards.length; ++i) {
			Card entry = state.cards[i];
			if (entry == null || entry.settings.category != 26 ||
				entry.settings.grade < targetX || 
				entry.settings.grade > targetY) continue;
			Game.lastIndex = i;
			Game.feedMaterials[lastRank] = entry;
			state.cards[i] = null;
			
			power += Game.gradeExpTable[entry.settings.grade];
			// Integer arithmetic: with maxExp 1000, limit 50 and 200 exp per material, three
			// materials give 600*100/1000 = 60, which is at least 50, so the loop stops.
			oneLimitLevel = power * 100 / maxExp;
			if (oneLimitLevel >= percentLimit) {
				break;
			}
			// lastRank runs 0..17, which caps the batch at the 18 slots of feedMaterials.
			if (lastRank >= 17) {
				break;
			}
			lastRank++;
		}
		// The feed is sent only when at least one material counted; feedTarget is cleared
		// afterwards in every case.
		if (oneLimitLevel > 0) {
			Delay.sleep(1000L);
			Actions.get().feed(Game.feedTarget, Game.feedMaterials, false);
			boolean over = Sync.waitResult();
			if (over) Delay.sleep(1000L);
		}
		Game.feedTarget = null;
	}
	
	/** 把低于 limit 等级的素材逐级合成
	 * @param limit
	 */
	private void flushSlots(int limit) {
		Game.openPanel(6, 1, 1);
		Sync.waitResult();
		CardList livingSlots = new CardList();
	outer:
		for (int i = 0; i < limit; ++i) {
			livingSlots.removeAllElements();
			for (int j = 0; j < GameState.getInstance().cards.length; ++j) {
				Card entry = GameState.getInstance().cards[j];
				if (entry != null && entry.settings.grade == i) {
					livingSlots.addElement(entry);
				}
			}
			while (livingSlots.size() >= 4) {
				// 一次合成 4 或 16 张
				int start = 1;
				// start grows by four per step while the fuse level is unlocked, the next size
				// fits the pile and start is below 16; e.g. 10 cards give 4, 20 give 16; if start
				// stays 1, all grades stop.
				for (int level = i; level < limit && 
					Game.fuseLevelTable[level] <= GameState.getInstance().playerLevel && 
					(start << 2) <= livingSlots.size() && 
					start < 16; start <<= 2, level++) {
				}
				if (start == 1) break outer;
				
				Game.fuseCards = new Card[24];
				for (int ad = 0; ad < start; ad++) {
					Card entry = (Card) livingSlots.elementAt(0);
					Game.fuseCards[ad] = entry;
					// Fused cards leave state.cards at their rank; after the fuse, a non-null
					// first entry is put back at its rank as the result.
					GameState.getInstance().cards[entry.rank] = null;
					livingSlots.removeElementAt(0);
				}
				
				Actions.get().fuse(Game.fuseCards);
				Sync.waitIdle();
				if (Game.fuseCards[0] != null) {
					GameState.getInstance().cards[Game.fuseCards[0].rank] = Game.fuseCards[0];
				}
			}
		}
		
		// After fusing, panels are closed, the view is refreshed and confirmed, and a popup gets
		// one more confirm.
		Game.current().closeAll();
		Delay.sleep(1000L);
		Actions.get().refresh();
		Delay.sleep(1000L);
		Game.current().confirm();
		Screen.clear();
		if (Game.hasPopup()) {
			Game.current().confirm();
			Delay.sleep(1500L);
		}
	}

	@Override
	public String toString() {
		byte[] ba = new byte[28];
		ba[0] = (byte)0;
		ba[1] = (byte)65;
		ba[2] = (byte)0;
		ba[3] = (byte)117;
		ba[4] = (byte)0;
		ba[5] = (byte)116;
		ba[6] = (byte)0;
		ba[7] = (byte)111;
		ba[8] = (byte)0;
		ba[9] = (byte)32;
		ba[10] = (byte)1;
		ba[11] = (byte)17;
		ba[12] = (byte)30;
		ba[13] = (byte)-83;
		ba[14] = (byte)0;
		ba[15] = (byte)112;
		ba[16] = (byte)0;
		ba[17] = (byte)32;
		ba[18] = (byte)1;
		ba[19] = (byte)17;
		ba[20] = (byte)30;
		ba[21] = (byte)-45;
		ba[22] = (byte)0;
		ba[23] = (byte)58;
		ba[24] = (byte)0;
		ba[25] = (byte)32;
		ba[26] = (byte)0;
		ba[27] = (byte)43;
		
		// The label from Codec is followed by the current target stage.
		return Codec.decode(ba) + kind;
	}
	
	/**
	 * Resets the shared fields and drops the table; cinitclone rebuilds it.
	 */
	public static void clears() {
		kind = 0;
		pendingSlot = 0;
		
		constants = null;
	}
	private static int[] constants;

	private static void initConstants() {
		constants = new int[] {
			4, -1, 0, 9, 1, 10, 32, 16, 2, 3,
			-29, 5, 6, 7, 110, 8, -30, 11, 12, 13,
			103, 14, 15, 17, 99, 18, 30, 19, -91, 20,
			21, 112, 22, 23, 24, 25, 120, 26, 27, 111,
			28, 29, 31, 100, 73, 116, 101, 109, 66, 121,
			97, -2, 65, 117, -83, -45, 58, 43
		};
	}

	public static void cinitclone() {
		initConstants();
		// From the table, kind becomes 4 and pendingSlot -1.
		kind = constants[0];
		pendingSlot = constants[1];
	}

	static {
		// The class is registered and the defaults applied when the class loads.
		Static.regClass(100);
		cinitclone();
	}
}
