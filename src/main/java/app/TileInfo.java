/*
 * TileInfo builds three numbers for a tile from a Post. primary and secondary come from one pair
 * of World arrays, chosen by whether the Post is open, closed or online, checked in that order. If
 * none holds, both fall back to defaults[0]. tier is always read from World.limits.
 */
package app;

public final class TileInfo
{
	int primary;
	int secondary;
	int tier;
	private static int[] defaults;
	
	static {
		Static.regClass(51);
		cinitclone();
	}
	
	/**
	 * info must not be null. When several states are true, isOpen wins over isClosed, and isClosed
	 * wins over isOnline.
	 */
	public TileInfo(final Post info) {
		if (!isNonZero(info.isOpen() ? 1 : 0)) {
			if (!isNonZero(info.isClosed() ? 1 : 0)) {
				if (!isNonZero(info.isOnline() ? 1 : 0)) {
					this.primary = TileInfo.defaults[0];
					this.secondary = TileInfo.defaults[0];
				}
				else {
					this.primary = World.tileImages[info.stage];
					this.secondary = World.lastFlags[info.stage];
					if ((((0x3c ^ 3) << (" ".length() << " ".length()) ^ 50 + 3 - 31 + 149) & ((0x61 ^ 0x76) << " ".length() ^ (0x12 ^ 0x6b) ^ -" ".length())) == " ".length() << " ".length()) {
						throw null;
					}
				}
			}
			else {
				this.primary = World.titleImages[info.stage];
				this.secondary = World.lastLevels[info.stage];
				if (" ".length() < ((0xe3 ^ 0xc0 ^ (0x5c ^ 0x53) << " ".length()) & ((0x3b ^ 0x3e) << (0x97 ^ 0x92) ^ 124 + 34 - 136 + 135 ^ -" ".length()))) {
					throw null;
				}
			}
		}
		else {
			this.primary = World.digitImages[info.stage];
			this.secondary = World.lastScores[info.stage];
			if ("   ".length() == -" ".length()) {
				throw null;
			}
		}
		// The tier is read for every state, including the default case, so info.stage must always
		// be a valid index into World.limits.
		this.tier = World.limits[info.stage];
	}
	
	public static void cinitclone() {
		initDefaults();
	}
	
	private static void initDefaults() {
		// Only one default exists, and it is shared by both primary and secondary.
		TileInfo.defaults = new int[1];
		TileInfo.defaults[0] = ((0x65 ^ 0x6c) << (" ".length() << (" ".length() << " ".length())) ^ 18 + 90 - 76 + 119) << "   ".length() & (((0x69 ^ 0x60) << "   ".length() ^ (0xd2 ^ 0x9d)) << "   ".length() ^ -" ".length());
	}
	
	private static boolean isNonZero(final int value) {
		return value != 0;
	}
	
	public static void clears() {
		// After this, constructing a TileInfo whose Post is neither open, closed nor online throws
		// NullPointerException.
		TileInfo.defaults = null;
	}
}
