/*
 * WalkBot repeats SurfBot's round but works on GameState's reserves instead of its slots. Each
 * update finishes the task once shouldStop accepts the current GameState. Otherwise it moves
 * toward the entity with id constants[1] when that entity lies outside constants[2] on either
 * axis. It then sends a target action and one slot-choice packet per non-null reserve, sleeps, and
 * clears Dispatcher.session. Its constants table is separate from SurfBot's, is built in the
 * static initializer and is read by update and toString.
 */
package app;

public class WalkBot extends BaseTask
{
	/**
	 * Filled once per class load through cinitclone. After clears, update and toString throw
	 * NullPointerException.
	 */
	private static int[] constants;
	
	static {
		Static.regClass(175);
		cinitclone();
	}
	
	public WalkBot() {
		reset();
	}
	
	@Override
	protected void update() {
		if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
			// finish receives true only when constants[0] is nonzero.
			finish(WalkBot.constants[0] != 0);
			if (((0x10 ^ 0x15) << " ".length() ^ (4 ^ 0xb)) == 0x0) {
				return;
			}
		}
		else {
			// walk to the entity first when it is out of range
			if (isNotNull(World.findEntity(WalkBot.constants[1])) && (!isAtMost(Math.abs(World.findEntity(WalkBot.constants[1]).posX - GameState.getInstance().x), WalkBot.constants[2]) || isGreater(Math.abs(World.findEntity(WalkBot.constants[1]).posY - GameState.getInstance().y), WalkBot.constants[2]))) {
				GameState.moveTo(World.findEntity(WalkBot.constants[1]).posX, World.findEntity(WalkBot.constants[1]).posY);
				SocketFactory.sleep(1000L);
			}
			// The target action is sent even when no entity was found, because only the move
			// depends on the null check.
			PacketSender.getInstance().sendTargetAction(WalkBot.constants[1], WalkBot.constants[3]);
			SocketFactory.sleep(1000L);
			// A positive reserve count starts a scan over the entire reserves array, and null
			// entries are skipped.
			if (isPositive(Dispatcher.countOccupiedReserves())) {
				int index = WalkBot.constants[0];
				if (" ".length() << (" ".length() << " ".length()) < 0) {
					return;
				}
				while (!isAtLeast(index, GameState.getInstance().reserves.length)) {
					final Post state = GameState.getInstance().reserves[index];
					if (isNotNull(state)) {
						// Sends each reserve's rank through sendSlotChoice, with 100 ms between
						// sends.
						PacketSender.getInstance().sendSlotChoice(state.rank);
						SocketFactory.sleep(100L);
					}
					++index;
				}
			}
			SocketFactory.sleep(2000L);
			// The session is a shared static field, so clearing it here is visible to all code
			// that reads Dispatcher.
			Dispatcher.session = null;
		}
	}
	
	@Override
	public String toString() {
		// Fills twelve positions of a byte array sized by constants[4] and decodes it through
		// StringCipher.pairsToString. Any position not written stays zero.
		final byte[] bytes = new byte[WalkBot.constants[4]];
		bytes[WalkBot.constants[0]] = (byte)WalkBot.constants[0];
		bytes[WalkBot.constants[5]] = (byte)WalkBot.constants[6];
		bytes[WalkBot.constants[7]] = (byte)WalkBot.constants[8];
		bytes[WalkBot.constants[9]] = (byte)WalkBot.constants[10];
		bytes[WalkBot.constants[3]] = (byte)WalkBot.constants[0];
		bytes[WalkBot.constants[1]] = (byte)WalkBot.constants[11];
		bytes[WalkBot.constants[12]] = (byte)WalkBot.constants[0];
		bytes[WalkBot.constants[13]] = (byte)WalkBot.constants[14];
		bytes[WalkBot.constants[15]] = (byte)WalkBot.constants[5];
		bytes[WalkBot.constants[16]] = (byte)WalkBot.constants[17];
		bytes[WalkBot.constants[18]] = (byte)WalkBot.constants[8];
		bytes[WalkBot.constants[19]] = (byte)WalkBot.constants[20];
		return StringCipher.pairsToString(bytes);
	}
	
	/**
	 * Being public lets callers rebuild the table after clears.
	 */
	public static void cinitclone() {
		initConstants();
	}

    private static boolean isAtLeast(final int number, final int expected) {
        return number >= expected;
    }

    private static boolean isAtMost(final int number, final int expected) {
        return number <= expected;
    }

    private static boolean isGreater(final int number, final int expected) {
        return number > expected;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNonZero(final int number) {
        return number != 0;
    }

    private static boolean isPositive(final int number) {
        return number > 0;
    }
	
	private static void initConstants() {
		// Twenty-one entries are allocated because the highest index read, in toString, is 20.
		WalkBot.constants = new int[21];
		WalkBot.constants[0] = ((0x52 ^ 0x77) << (" ".length() << " ".length()) ^ 92 + 105 - 185 + 119) << (" ".length() << " ".length()) & ((0x26 ^ 3 ^ (0x3b ^ 0x22) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
		WalkBot.constants[1] = 0x63 ^ 0x66;
		WalkBot.constants[2] = (49 ^ 58) << " ".length();
		WalkBot.constants[3] = " ".length() << (" ".length() << " ".length());
		WalkBot.constants[4] = "   ".length() << (" ".length() << " ".length());
		WalkBot.constants[5] = " ".length();
		WalkBot.constants[6] = (0xa4 ^ 0x8f) << " ".length() ^ (0x2c ^ 0x39);
		WalkBot.constants[7] = " ".length() << " ".length();
		WalkBot.constants[8] = (0xbd ^ 0xa6 ^ (0x79 ^ 0x7c) << (" ".length() << " ".length())) << " ".length();
		WalkBot.constants[9] = "   ".length();
		WalkBot.constants[10] = -(175 + 194 - 358 + 220 ^ (0x80 ^ 0xaf) << (" ".length() << " ".length()));
		WalkBot.constants[11] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
		WalkBot.constants[12] = "   ".length() << " ".length();
		WalkBot.constants[13] = 0x4f ^ 0x48;
		WalkBot.constants[14] = " ".length() << ((0x92 ^ 0x83) << "   ".length() ^ 81 + 130 - 77 + 7);
		WalkBot.constants[15] = " ".length() << "   ".length();
		WalkBot.constants[16] = 0x34 ^ 0x7f ^ (0x1e ^ 0x3f) << " ".length();
		WalkBot.constants[17] = 0x83 ^ 0x92;
		WalkBot.constants[18] = (0x15 ^ 0x10) << " ".length();
		WalkBot.constants[19] = 0x3b ^ 0x4e ^ (0x47 ^ 0x78) << " ".length();
		WalkBot.constants[20] = -(78 + 85 - 56 + 68 ^ (0xe9 ^ 0xa8) << " ".length());
	}
	
	public static void clears() {
		WalkBot.constants = null;
	}
}
