/*
 * Keeps one shared Settings2 instance whose nine public int fields are copied from a static table;
 * the static block fills that table before it builds the first instance.
 */
package app;

public class Settings2
{
	public static Settings2 createInstance()
    {
		// This replaces the shared instance, and callers that kept the earlier object keep its
		// values.
		instance = new Settings2();
		return instance;
	}
	
	public static Settings2 instance = null;
	
	private static int[] constants;
	/**
	 * This must run before any Settings2 is constructed, because the field initializers below
	 * index into this array.
	 */
	private static void initConstants(){
		constants = new int[9];
		constants[0] = ((0xAB ^ 0x8E) << " ".length()) & ~((0x4A ^ 0x6F) << " ".length());
		constants[1] = ((0x15 ^ 0x72) << " ".length()) ^ 84 + 104 - 20 + 27;
		constants[2] = "   ".length() << " ".length();
		constants[3] = ((" ".length() << " ".length()) << " ".length());
		constants[4] = 0x34 ^ 0x3F;
		constants[5] = " ".length() << " ".length();
		constants[6] = 0x4D ^ 0x2E ^ ((0x8E ^ 0x97) << (" ".length() << " ".length()));
		constants[7] = " ".length() << "   ".length();
		constants[8] = 0x16 ^ 0x19;
	}
	
	/**
	 * If clears() has nulled the table, these initializers throw NullPointerException, so
	 * createInstance fails until cinitclone() runs again.
	 */
	public int alpha = constants[0];
	public int beta = constants[1];
	public int gamma = constants[2];
	public int delta = constants[3];
	public int epsilon = constants[4];
	public int zeta = constants[5];
	public int eta = constants[6];
	public int theta = constants[7];
	public int iota = constants[8];
	
	static{
		Static.regClass(108);
		cinitclone();
	}
	
	public static void cinitclone(){
		Settings2.initConstants();
		instance = new Settings2();
	}

	public static void clears(){
		// Nulling both fields resets the class to an unusable state until cinitclone() rebuilds
		// it.
		Settings2.instance = null;
		Settings2.constants = null;
	}
	
}
