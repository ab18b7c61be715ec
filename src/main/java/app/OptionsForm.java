/*
 * Builds an options screen that lets the player pick RouteBot.rank from a list of thirteen
 * choices, saves the pick and returns to the game canvas. Every label, command and numeric
 * parameter comes from the static intTable, which the class initializer fills before any form
 * exists. The constructor maps the current rank to a list index by subtracting intTable[7].
 * commandAction reverses that mapping by adding intTable[7], stores the result through
 * RecordStoreSync under levelKey(), and switches the display back to GameCanvas.instance. After
 * clears() runs, intTable is null, so nothing here works again until cinitclone() rebuilds the
 * table.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Options screen with one exclusive list of thirteen entries, each mapping to an RouteBot.rank
 * value; choosing save stores the chosen value and returns to the game canvas.
 */
public class OptionsForm extends Form implements CommandListener {
	/**
	 * Kept so commandAction can tell the save command apart by reference; the other command added
	 * below is not stored and only leads back to the canvas.
	 */
	private Command saveCommand;
	/**
	 * Kept so commandAction can read the selected index when saving.
	 */
	private ChoiceGroup choiceGroup;

	/**
	 * The parameter is passed unchanged to Form as the screen title.
	 */
	public OptionsForm(String l) {
		super(l);
		// Every string is decoded at runtime from bytes taken out of intTable, and many strings
		// share the same indices. Changing one table entry therefore changes every string that
		// uses it.
		String label = StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[3],
				(byte) intTable[1], (byte) intTable[6], (byte) intTable[1], (byte) intTable[9],
				(byte) intTable[1], (byte) intTable[12], (byte) intTable[1], (byte) intTable[15],
				(byte) intTable[1], (byte) intTable[18], (byte) intTable[20], (byte) intTable[22],
				(byte) intTable[1], (byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
				(byte) intTable[1], (byte) intTable[30], (byte) intTable[1], (byte) intTable[33],
				(byte) intTable[1], (byte) intTable[36], });
		// An entry's position in this array is its selection index, and saving turns it into a
		// rank by adding intTable[7]. Reordering or inserting labels shifts the rank values that
		// get stored.
		String[] items = new String[] {
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[38], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[39], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[40], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[41], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[42], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[43], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[45], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[44], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[46], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[47], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[38], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[39], }),
				StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[37],
						(byte) intTable[20], (byte) intTable[22], (byte) intTable[1],
						(byte) intTable[25], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[1], (byte) intTable[44], (byte) intTable[1],
						(byte) intTable[40], }), };
		// The choice type comes from intTable[2], and the null image array gives text-only
		// entries. The group is the form's only item.
		append(choiceGroup = new ChoiceGroup(label, intTable[2], items, null));
		// The command type comes from intTable[7] and the priority from intTable[1]. The reference
		// is kept for the identity check in commandAction.
		addCommand(saveCommand = new Command(StringCipher.decode(new byte[] { (byte) intTable[1],
				(byte) intTable[48], (byte) intTable[1], (byte) intTable[33], (byte) intTable[1],
				(byte) intTable[49], (byte) intTable[1], (byte) intTable[50], }), intTable[7], intTable[1]));
		// This command is not stored, so commandAction treats it like any command other than save:
		// the display returns to the canvas without saving.
		addCommand(new Command(StringCipher.decode(new byte[] { (byte) intTable[1],
				(byte) intTable[37], (byte) intTable[1], (byte) intTable[33], (byte) intTable[1],
				(byte) intTable[9], (byte) intTable[1], (byte) intTable[18], (byte) intTable[1],
				(byte) intTable[50], (byte) intTable[1], (byte) intTable[51], }), intTable[11], intTable[1]));
		// Without this registration, neither command would reach commandAction.
		setCommandListener(this);
		// The index is rank minus intTable[7], so rank must lie in intTable[7] to intTable[7] +
		// 12. Outside that range, ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException
		// and construction fails.
		choiceGroup.setSelectedIndex(RouteBot.rank - intTable[7], intTable[2] != 0);
	}

	/** The record the chosen kind is saved under (RouteBot reads it back when it is made). */
	static String levelKey() {
		// The key is decoded again on every call and returns the same text each time while
		// intTable is unchanged, so saving and later reading meet at one record name.
		return StringCipher.decode(new byte[] { (byte) intTable[1], (byte) intTable[51],
				(byte) intTable[1], (byte) intTable[50], (byte) intTable[1],
				(byte) intTable[49], (byte) intTable[1], (byte) intTable[50],
				(byte) intTable[1], (byte) intTable[51], (byte) intTable[1],
				(byte) intTable[52], (byte) intTable[1], (byte) intTable[33],
				(byte) intTable[1], (byte) intTable[36], });
	}

	/**
	 * Runs for both commands because the constructor registered this form as their listener.
	 */
	@Override
	public void commandAction(Command pc, Displayable pd) {
		// The check is by reference, so only the exact Command built in the constructor counts as
		// save.
		if (isSameObject(pc, saveCommand)) {
			try {
				// This is the inverse of the constructor mapping: index 0 becomes kind 4.
				// RouteBot.rank changes before the store write, so the in-memory value is
				// already updated even if the save then fails.
				RouteBot.rank = choiceGroup.getSelectedIndex() + intTable[7];
				// The rank is stored as its decimal text under levelKey(), so whatever reads it
				// back must parse a decimal integer.
				RecordStoreSync.saveString(levelKey(), String.valueOf(RouteBot.rank));
				// The log line is written only after saveString returns without throwing.
				CommandDispatcher.logMessage(StringCipher.decode(new byte[] { (byte) intTable[1],
						(byte) intTable[54], (byte) intTable[2], (byte) intTable[55],
						(byte) intTable[1], (byte) intTable[56], (byte) intTable[1],
						(byte) intTable[15], (byte) intTable[1], (byte) intTable[18],
						(byte) intTable[1], (byte) intTable[57], (byte) intTable[1],
						(byte) intTable[58], (byte) intTable[1], (byte) intTable[15],
						(byte) intTable[2], (byte) intTable[27], (byte) intTable[20],
						(byte) intTable[59], (byte) intTable[1], (byte) intTable[60],
						(byte) intTable[1], (byte) intTable[15], (byte) intTable[1],
						(byte) intTable[60], (byte) intTable[1], (byte) intTable[64],
						(byte) intTable[1], (byte) intTable[57], (byte) intTable[1],
						(byte) intTable[9], (byte) intTable[1], (byte) intTable[64],
						(byte) intTable[1], (byte) intTable[15], (byte) intTable[1],
						(byte) intTable[18], (byte) intTable[1], (byte) intTable[75],
						(byte) intTable[1], (byte) intTable[9], (byte) intTable[1],
						(byte) intTable[12], }));
			} catch (NumberFormatException nfe) {
				// If a NumberFormatException escapes the save or the log, the screen still returns
				// to the canvas and the log line is skipped. Any other exception propagates,
				// leaving the form on screen.
				Display.getDisplay(GameMidlet.instance).setCurrent(
						GameCanvas.instance);
				// Returning here stops the switch below from running a second time.
				return;
			}
		}
		// Both the normal end of a save and any non-save command finish here, so every path that
		// does not throw leaves the options form.
		Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
	}

	// Constant table for the encoded strings and command parameters
	private static int[] intTable;

	static {
		// Class initialization first calls Static.regClass with this class's number and then
		// builds the table, so the table exists before the first constructor or levelKey call.
		Static.regClass(90);
		cinitclone();
	}

	/**
	 * Public so that code elsewhere can rebuild the table after clears(); each call replaces the
	 * array with a new one.
	 */
	public static void cinitclone()
	{
		OptionsForm.fillIntTable();
	}

	/**
	 * Allocates a new eighty-entry array and assigns every index from zero to seventy-nine from a
	 * fixed constant expression. Here the entries serve as string bytes, as command and choice
	 * parameters, and as the rank offset.
	 */
	private static void fillIntTable()
	{
		intTable = new int[80];
		intTable[0] = "   ".length() << "   ".length();
		intTable[1] = (0x48 ^ 0x61) & ~(0x83 ^ 0xAA);
		intTable[2] = " ".length();
		intTable[3] = (0xD3 ^ 0xAE ^ (0x1A ^ 0x37) << " ".length()) << " ".length();
		intTable[4] = " ".length() << " ".length();
		intTable[5] = "   ".length();
		intTable[6] = -(76 + 101 - 99 + 85 ^ 109 + 168 - 195 + 107);
		intTable[7] = " ".length() << (" ".length() << " ".length());
		intTable[8] = 0x2A ^ 0x2F;
		intTable[9] = (52 + 15 - 7 + 95 ^ (0xC ^ 0x27) << (" ".length() << " ".length())) << " ".length();
		intTable[10] = "   ".length() << " ".length();
		intTable[11] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xAA ^ 0x9D);
		intTable[12] = 0x1A ^ 0x7D;
		intTable[13] = " ".length() << "   ".length();
		intTable[14] = 0x51 ^ 0x58;
		intTable[15] = " ".length() << (0xA0 ^ 0xA5);
		intTable[16] = ((0x73 ^ 0x30) << " ".length() ^ 102 + 92 - 168 + 105) << " ".length();
		intTable[17] = 0x97 ^ 0x9C;
		intTable[18] = 91 + 31 - 5 + 86 ^ (0xD2 ^ 0xC7) << "   ".length();
		intTable[19] = "   ".length() << (" ".length() << " ".length());
		intTable[20] = ((0x5B ^ 0x6) << " ".length() ^ 81 + 108 - 77 + 69) << " ".length();
		intTable[21] = 0x75 ^ 0x68 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		intTable[22] = -(130 + 7 - 95 + 115 ^ (0xA0 ^ 0xC3) << " ".length());
		intTable[23] = (0x52 ^ 0x4D ^ "   ".length() << "   ".length()) << " ".length();
		intTable[24] = 0x18 ^ 0x7D ^ (0x67 ^ 0x52) << " ".length();
		intTable[25] = (0x67 ^ 0x60) << (" ".length() << (" ".length() << " ".length()));
		intTable[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		intTable[27] = 0x2 ^ 0x13;
		intTable[28] = (0x50 ^ 0x59) << " ".length();
		intTable[29] = (0xCC ^ 0x9B) << " ".length() ^ 125 + 65 - 67 + 66;
		intTable[30] = 0xCD ^ 0xA0;
		intTable[31] = ((0xD ^ 0x36) << " ".length() ^ (0x5E ^ 0x2D)) << (" ".length() << " ".length());
		intTable[32] = 0x4F ^ 0x5A;
		intTable[33] = " ".length() << (0xB0 ^ 0xB5) ^ (0xDD ^ 0x9C);
		intTable[34] = (0x7C ^ 0x77) << " ".length();
		intTable[35] = 0x71 ^ 0x6C ^ (0xBD ^ 0xB8) << " ".length();
		intTable[36] = (0xB0 ^ 0xBF) << "   ".length();
		intTable[37] = 0x75 ^ 0x36;
		intTable[38] = (0x1C ^ 0x11) << (" ".length() << " ".length());
		intTable[39] = 0x21 ^ 0x14;
		intTable[40] = (0x79 ^ 0x62) << " ".length();
		intTable[41] = 0x66 ^ 0x51;
		intTable[42] = ((0x9D ^ 0xC6) << " ".length() ^ 32 + 77 - 39 + 107) << "   ".length();
		intTable[43] = (0x6C ^ 0x3B) << " ".length() ^ 49 + 70 - 106 + 138;
		intTable[44] = (0x12 ^ 0x55) << " ".length() ^ 35 + 122 - 137 + 171;
		intTable[45] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		intTable[46] = (0x2 ^ 0x1B) << " ".length();
		intTable[47] = 0xEE ^ 0xA5 ^ (0x11 ^ 0x1E) << "   ".length();
		intTable[48] = 0x62 ^ 0x57 ^ (0xAA ^ 0x99) << " ".length();
		intTable[49] = (0x39 ^ 0x2) << " ".length();
		intTable[50] = (0x3 ^ 0xA) << (" ".length() << " ".length()) ^ (0xF1 ^ 0xB0);
		intTable[51] = (0x27 ^ 0x3C) << (" ".length() << " ".length());
		intTable[52] = (0x7A ^ 0x6D) << (" ".length() << " ".length()) ^ (0x1 ^ 0x10);
		intTable[53] = ((0x1B ^ 0x2) << " ".length() ^ (0x97 ^ 0xAE)) << (" ".length() << " ".length());
		intTable[54] = ((0x77 ^ 0x5C) << " ".length() ^ (0xDE ^ 0x9B)) << (" ".length() << " ".length());
		intTable[55] = -(166 + 162 - 123 + 18 ^ 35 + 100 - 25 + 33);
		intTable[56] = 0x2B ^ 0x5E;
		intTable[57] = -(0x6D ^ 0x4D);
		intTable[58] = (0xC0 ^ 0xBB) << " ".length() ^ 93 + 109 - 157 + 114;
		intTable[59] = -(47 + 54 - 4 + 128 ^ (0x9D ^ 0x88) << "   ".length());
		intTable[60] = (0x98 ^ 0x85) << (" ".length() << " ".length());
		intTable[61] = (0x56 ^ 0x75) << " ".length() ^ (0x65 ^ 0x3A);
		intTable[62] = (0x16 ^ 0x1B) << " ".length();
		intTable[63] = 0x85 ^ 0x9E;
		intTable[64] = (0x43 ^ 0x4E) << "   ".length();
		intTable[65] = ((0x44 ^ 0x49) << (" ".length() << " ".length()) ^ (0x6B ^ 0x58)) << (" ".length() << " ".length());
		intTable[66] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x36 ^ 0x3B);
		intTable[67] = 0x8E ^ 0x91;
		intTable[68] = 0x82 ^ 0xA3;
		intTable[69] = ((0x6D ^ 0x54) << " ".length() ^ (0xF8 ^ 0x9B)) << " ".length();
		intTable[70] = 0x44 ^ 0x73 ^ (0xAB ^ 0xAE) << (" ".length() << " ".length());
		intTable[71] = (0x3 ^ 0xA) << (" ".length() << " ".length());
		intTable[72] = (0xA7 ^ 0xB4) << " ".length() ^ "   ".length();
		intTable[73] = (0xD0 ^ 0x89 ^ (0x9B ^ 0xBE) << " ".length()) << " ".length();
		intTable[74] = 0x5B ^ 0x7C;
		intTable[75] = -(2 ^ 0x71 ^ 58 + 17 - 16 + 68);
		intTable[76] = (0x21 ^ 0x24) << "   ".length();
		intTable[77] = 0xAE ^ 0x87;
		intTable[78] = (0x3C ^ 0x29) << " ".length();
		intTable[79] = (0xDC ^ 0x9F) & ~(0x67 ^ 0x24) ^ (0x8F ^ 0xA4);
	}

	/**
	 * Compares identity rather than equals, matching how saveCommand is recognized.
	 */
	private static boolean isSameObject(final Object a, final Object b) {
		return a == b;
	}

	/**
	 * Drops the table. After this call, constructing the form, calling levelKey() or handling a
	 * command throws NullPointerException until cinitclone() runs again.
	 */
	public static void clears() {
		OptionsForm.intTable = null;
	}
}
