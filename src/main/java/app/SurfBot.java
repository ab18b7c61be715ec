/*
 * SurfBot is a task driven through BaseTask's update hook. Each update either finishes the task
 * once shouldStop accepts the current GameState, or does one full round. In a round it walks
 * toward the entity with id constants[1] when that entity is too far away on either axis, sends a
 * target action for it, and then sends one packet for each non-null entry in GameState's slots. It
 * then pauses and clears Dispatcher.session. The static initializer builds the shared constants
 * table once, and both update and toString read it.
 */
package app;

public class SurfBot extends BaseTask
{
	/**
	 * Shared by every instance and filled by initConstants. After clears it is null, and update
	 * and toString then throw NullPointerException until cinitclone runs again.
	 */
	private static int[] constants;
	
	static {
		Static.regClass(163);
		cinitclone();
	}

	public SurfBot() {
		reset();
	}
	
	@Override
	protected void update() {
		// The stop check comes first, so no move or packet is sent once shouldStop returns true.
		if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
			finish(SurfBot.constants[0] != 0);
			if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
				return;
			}
		}
		else {
			// walk to the entity first when it is out of range
			if (isNotNull(World.findEntity(SurfBot.constants[1])) && (!isAtMost(Math.abs(World.findEntity(SurfBot.constants[1]).posX - GameState.getInstance().x), SurfBot.constants[2]) || isGreater(Math.abs(World.findEntity(SurfBot.constants[1]).posY - GameState.getInstance().y), SurfBot.constants[2]))) {
				GameState.moveTo(World.findEntity(SurfBot.constants[1]).posX, World.findEntity(SurfBot.constants[1]).posY);
				SocketFactory.sleep(1000L);
			}
			// The action is sent in every round, whether or not a move was made and even when
			// findEntity returned null.
			PacketSender.getInstance().sendTargetAction(SurfBot.constants[1], SurfBot.constants[3]);
			SocketFactory.sleep(1000L);
			// The count only decides whether to scan. The loop then walks the whole slots array
			// and skips null entries instead of stopping after the counted ones.
			if (isPositive(Dispatcher.countOccupiedSlots())) {
				int index = SurfBot.constants[0];
				if (" ".length() << " ".length() <= ((0x46 ^ 0x5f) & ~(0x73 ^ 0x6a))) {
					return;
				}
				while (!isAtLeast(index, GameState.getInstance().slots.length)) {
					final Post state = GameState.getInstance().slots[index];
					if (isNotNull(state)) {
						// Each occupied slot sends its rank, with 100 ms between sends.
						PacketSender.getInstance().sendSlotIndex(state.rank);
						SocketFactory.sleep(100L);
					}
					++index;
				}
			}
			SocketFactory.sleep(2000L);
			// The session is a static field, so clearing it at the end of each round affects every
			// other reader of Dispatcher.
			Dispatcher.session = null;
		}
	}
	
	@Override
	public String toString() {
		// Twelve positions of a byte array of length constants[4] are set, and the array is handed
		// to StringCipher.pairsToString. Positions not assigned stay zero.
		final byte[] bytes = new byte[SurfBot.constants[4]];
		bytes[SurfBot.constants[0]] = (byte)SurfBot.constants[0];
		bytes[SurfBot.constants[5]] = (byte)SurfBot.constants[6];
		bytes[SurfBot.constants[7]] = (byte)SurfBot.constants[8];
		bytes[SurfBot.constants[9]] = (byte)SurfBot.constants[10];
		bytes[SurfBot.constants[3]] = (byte)SurfBot.constants[0];
		bytes[SurfBot.constants[1]] = (byte)SurfBot.constants[11];
		bytes[SurfBot.constants[12]] = (byte)SurfBot.constants[0];
		bytes[SurfBot.constants[13]] = (byte)SurfBot.constants[14];
		bytes[SurfBot.constants[15]] = (byte)SurfBot.constants[5];
		bytes[SurfBot.constants[16]] = (byte)SurfBot.constants[17];
		bytes[SurfBot.constants[18]] = (byte)SurfBot.constants[8];
		bytes[SurfBot.constants[19]] = (byte)SurfBot.constants[20];
		return StringCipher.pairsToString(bytes);
	}
	
	/**
	 * It is public, so it can rebuild the table after clears has nulled it.
	 */
	public static void cinitclone() {
		initConstants();
	}

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }
	
	private static void initConstants() {
		// There are 21 entries because toString reads indices up to constants[20], and update uses
		// only the first four.
		SurfBot.constants = new int[21];
		SurfBot.constants[0] = (0x59 ^ 0x5c) << "   ".length() & ~((0x6d ^ 0x68) << "   ".length());
		SurfBot.constants[1] = 61 ^ 16 ^ (117 ^ 112) << "   ".length();
		SurfBot.constants[2] = (49 + 98 - 58 + 60 ^ (7 ^ 0x48) << " ".length()) << " ".length();
		SurfBot.constants[3] = " ".length() << (" ".length() << " ".length());
		SurfBot.constants[4] = "   ".length() << (" ".length() << " ".length());
		SurfBot.constants[5] = " ".length();
		SurfBot.constants[6] = (0x62 ^ 0x71) << (" ".length() << " ".length());
		SurfBot.constants[7] = " ".length() << " ".length();
		SurfBot.constants[8] = (0xb8 ^ 0xb7) << " ".length();
		SurfBot.constants[9] = "   ".length();
		SurfBot.constants[10] = -((0x6b ^ 0x52) << " ".length() ^ (0xb ^ 0x22));
		SurfBot.constants[11] = (0xa5 ^ 0xa2) << "   ".length() ^ (0x3f ^ 0x7e);
		SurfBot.constants[12] = "   ".length() << " ".length();
		SurfBot.constants[13] = 0xc6 ^ 0xa9 ^ (0xbe ^ 0xb3) << "   ".length();
		SurfBot.constants[14] = " ".length() << (0x7e ^ 0x41 ^ (0x1d ^ 0) << " ".length());
		SurfBot.constants[15] = " ".length() << "   ".length();
		SurfBot.constants[16] = 0x4a ^ 0x43;
		SurfBot.constants[17] = 0x3a ^ 0x2b;
		SurfBot.constants[18] = ((0xfe ^ 0xad) << " ".length() ^ 32 + 30 - 11 + 112) << " ".length();
		SurfBot.constants[19] = 0x55 ^ 0x5e;
		SurfBot.constants[20] = -((0xa9 ^ 0x82) << " ".length() ^ (0xd5 ^ 0xae));
	}

	public static void clears() {
		SurfBot.constants = null;
	}
}
