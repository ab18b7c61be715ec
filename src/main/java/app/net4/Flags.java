/*
 * Flags holds nine int fields, each initialised from a static table when an instance is built.
 * cinitclone fills the table first and only then creates the shared instance, because the field
 * initializers read the table and would fail on null. createInstance swaps in a fresh object with
 * the same starting values. clears drops both, after which creating an instance throws
 * NullPointerException.
 */
package app.net4;

public class Flags
{
	public static Flags instance;
	/**
	 * These initializers run on each construction, so every new Flags starts from the table's
	 * current values.
	 */
	public int flag0 = Flags.constants[0];
	public int flag1 = Flags.constants[1];
	public int flag2 = Flags.constants[2];
	public int flag3 = Flags.constants[3];
	public int flag4 = Flags.constants[4];
	public int flag5 = Flags.constants[5];
	public int flag6 = Flags.constants[6];
	public int flag7 = Flags.constants[7];
	public int flag8 = Flags.constants[8];
	private static int[] constants;
	
	static {
		Static.regClass(108);
		cinitclone();
	}
	
	public static void cinitclone() {
		initConstants();
		Flags.instance = new Flags();
	}
	public static Flags createInstance() {
		// The new object replaces the shared one; references taken earlier keep the old object.
		return Flags.instance = new Flags();
	}
	
	private static void initConstants() {
		Flags.constants = new int[9];
		Flags.constants[0] = (0xab ^ 0x8e) << " ".length() & ~((0x4a ^ 0x6f) << " ".length());
		Flags.constants[1] = (0x15 ^ 0x72) << " ".length() ^ 84 + 104 - 20 + 27;
		Flags.constants[2] = "   ".length() << " ".length();
		Flags.constants[3] = " ".length() << (" ".length() << " ".length());
		Flags.constants[4] = 0x34 ^ 0x3f;
		Flags.constants[5] = " ".length() << " ".length();
		Flags.constants[6] = 0x4d ^ 0x2e ^ (0x8e ^ 0x97) << (" ".length() << " ".length());
		Flags.constants[7] = " ".length() << "   ".length();
		Flags.constants[8] = 0x16 ^ 0x19;
	}
	
	public static void clears() {
		Flags.instance = null;
		Flags.constants = null;
	}
}
