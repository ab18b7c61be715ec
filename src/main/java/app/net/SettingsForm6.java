/*
 * A settings screen and the shared filter state it edits: one on/off switch, three option flags
 * and three integer limits, all held in static fields. When the class is initialised it fills a
 * lookup table of numbers, which every label, index and record name here is built from, and then
 * reloads the saved values from a record store. The form copies the static values into its
 * controls when it is built. On okCommand it parses the limits, writes all seven values back to
 * the statics and saves them in the same order loadSettings reads them; any other command just
 * returns to the main screen. matches then uses those statics to decide whether a Creature's
 * percentage of active2 over score is within the limit tied to its anchorX, and clears resets the
 * values and drops the table, so initStatics must run again before most members are used.
 */
package app.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Form for different settings in the application.
 */
public class SettingsForm6 extends Form implements CommandListener {

	/**
	 * Kept as a field so commandAction can recognise it by identity. The other command is only a
	 * local in the constructor, so every command that is not this one takes the plain return to
	 * MainScreen.
	 */
	private Command okCommand;

	/**
	 * Its three entries are read and set by index in the same order as firstOption, secondOption
	 * and thirdOption. The position of an entry therefore ties it to one flag and, through
	 * matches, to one limit.
	 */
	private ChoiceGroup flagGroup;
	/**
	 * Has two entries. The constructor selects the first when enabled is true, and commandAction
	 * sets enabled only when the first is selected, so entry order carries the meaning.
	 */
	private ChoiceGroup enabledGroup;
	/**
	 * Each text field is seeded from the limit with the same number and parsed back into it by
	 * commandAction. Text that Integer.parseInt rejects aborts the whole save.
	 */
	private TextField limitField1;
	private TextField limitField2;
	private TextField limitField3;

	/**
	 * Shared by every instance and by the static matches. A form changes them only when okCommand
	 * succeeds, and saveSettings and loadSettings move them to and from storage in one fixed
	 * order.
	 */
	static boolean firstOption;
	static boolean secondOption;
	static boolean thirdOption;
	static boolean enabled;
	/**
	 * Reset to the table's entry 0, which holds 0, by initStatics before loading. With no stored
	 * record, each limit starts at 0 and matches only accepts a percentage of 0 or less for it.
	 */
	static int limit1;
	static int limit2;
	static int limit3;

	/**
	 * Lookup table behind every index, array length, command argument and character value in this
	 * class. initConstantTable fills it, and it must be non-null before any method that indexes it
	 * runs.
	 */
	private static int[] constants;

	/**
	 * Fills every entry in one pass and builds a new array on each call, so calling it after
	 * clears restores exactly the same values.
	 */
	private static void initConstantTable() {
		constants = new int[102];
		constants[0] = 0;
		constants[1] = 14;
		constants[2] = 1;
		constants[3] = 67;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = -32;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 105;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 32;
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 17;
		constants[16] = 10;
		constants[17] = 30;
		constants[18] = 11;
		constants[19] = -73;
		constants[20] = 12;
		constants[21] = 13;
		constants[22] = 116;
		constants[23] = 16;
		constants[24] = 75;
		constants[25] = -19;
		constants[26] = 99;
		constants[27] = 104;
		constants[28] = 121;
		constants[29] = -22;
		constants[30] = 15;
		constants[31] = 110;
		constants[32] = 66;
		constants[33] = -83;
		constants[34] = 84;
		constants[35] = -81;
		constants[36] = 18;
		constants[37] = 76;
		constants[38] = 111;
		constants[39] = -95;
		constants[40] = 113;
		constants[41] = 117;
		constants[42] = -31;
		constants[43] = -80;
		constants[44] = -35;
		constants[45] = 103;
		constants[46] = 97;
		constants[47] = -25;
		constants[48] = 108;
		constants[49] = 41;
		constants[50] = 37;
		constants[51] = 72;
		constants[52] = 80;
		constants[53] = 81;
		constants[54] = 19;
		constants[55] = 20;
		constants[56] = 21;
		constants[57] = 22;
		constants[58] = 23;
		constants[59] = 24;
		constants[60] = 25;
		constants[61] = 26;
		constants[62] = 27;
		constants[63] = 28;
		constants[64] = 29;
		constants[65] = 31;
		constants[66] = 65;
		constants[67] = 83;
		constants[68] = 118;
		constants[69] = 101;
		constants[70] = 89;
		constants[71] = 44;
		constants[72] = 33;
		constants[73] = 34;
		constants[74] = 35;
		constants[75] = 36;
		constants[76] = 38;
		constants[77] = 39;
		constants[78] = -12;
		constants[79] = 40;
		constants[80] = 42;
		constants[81] = 43;
		constants[82] = 58;
		constants[83] = 77;
		constants[84] = 120;
		constants[85] = 109;
		constants[86] = 115;
		constants[87] = 98;
		constants[88] = 114;
		constants[89] = 45;
		constants[90] = 46;
		constants[91] = 47;
		constants[92] = 48;
		constants[93] = 49;
		constants[94] = 50;
		constants[95] = 51;
		constants[96] = 52;
		constants[97] = 53;
		constants[98] = 54;
		constants[99] = 55;
		constants[100] = 56;
		constants[101] = 57;
	}

	static {
		// Runs once, when the class is first initialised and before any static method or
		// constructor can run, so the table and the loaded settings are ready for title() in the
		// constructor's super call. Static.regClass is called with this class's number before the
		// state is set up.
		Static.regClass(62);
		initStatics();
	}

	/**
	 * Public so the state can be rebuilt after clears. The table must come first because
	 * loadSettings builds its record name from it.
	 */
	public static void initStatics() {
		initConstantTable();
		// The limits are reset here but the four flags are not. Without a stored record the flags
		// keep whatever they held before, which is false on the first class initialisation or
		// after clears.
		limit1 = constants[0];
		limit2 = constants[0];
		limit3 = constants[0];
		loadSettings();
	}

	/**
	 * Builds the controls in screen order: the enabled choice, the three-option group, then the
	 * three limit fields, all from the current static values. It adds the two commands and only
	 * then applies the stored selections, since setSelectedIndex needs the groups to exist.
	 */
	public SettingsForm6() {
		// title() has to be static because the instance is not built yet at this point; it relies
		// on the table the static initialiser already filled.
		super(title());

		// Each label is assembled into a byte array whose size and contents come from the table,
		// then turned into text by StringDecoder.packChars. The same pattern repeats for every
		// label, item, name and message below.
		byte[] field1Label = new byte[constants[23]];
		field1Label[constants[0]] = (byte) constants[0];
		field1Label[constants[2]] = (byte) constants[24];
		field1Label[constants[4]] = (byte) constants[0];
		field1Label[constants[5]] = (byte) constants[25];
		field1Label[constants[7]] = (byte) constants[0];
		field1Label[constants[8]] = (byte) constants[26];
		field1Label[constants[10]] = (byte) constants[0];
		field1Label[constants[11]] = (byte) constants[27];
		field1Label[constants[13]] = (byte) constants[0];
		field1Label[constants[14]] = (byte) constants[12];
		field1Label[constants[16]] = (byte) constants[0];
		field1Label[constants[18]] = (byte) constants[28];
		field1Label[constants[20]] = (byte) constants[0];
		field1Label[constants[21]] = (byte) constants[29];
		field1Label[constants[1]] = (byte) constants[0];
		field1Label[constants[30]] = (byte) constants[31];
		// The two item texts are built separately and passed in order, so the first one becomes
		// the entry that stands for enabled.
		byte[] enabledItem1 = new byte[constants[10]];
		enabledItem1[constants[0]] = (byte) constants[0];
		enabledItem1[constants[2]] = (byte) constants[32];
		enabledItem1[constants[4]] = (byte) constants[17];
		enabledItem1[constants[5]] = (byte) constants[33];
		enabledItem1[constants[7]] = (byte) constants[0];
		enabledItem1[constants[8]] = (byte) constants[22];
		byte[] enabledItem2 = new byte[constants[10]];
		enabledItem2[constants[0]] = (byte) constants[0];
		enabledItem2[constants[2]] = (byte) constants[34];
		enabledItem2[constants[4]] = (byte) constants[17];
		enabledItem2[constants[5]] = (byte) constants[35];
		enabledItem2[constants[7]] = (byte) constants[0];
		enabledItem2[constants[8]] = (byte) constants[22];
		// The second argument is the choice type, taken from the table. The items are passed in
		// the order the constructor and commandAction address them by index.
		enabledGroup = new ChoiceGroup(StringDecoder.packChars(field1Label), constants[2], new String[] {
				StringDecoder.packChars(enabledItem1), StringDecoder.packChars(enabledItem2) }, null);
		append(enabledGroup);

		byte[] field2Label = new byte[constants[36]];
		field2Label[constants[0]] = (byte) constants[0];
		field2Label[constants[2]] = (byte) constants[37];
		field2Label[constants[4]] = (byte) constants[0];
		field2Label[constants[5]] = (byte) constants[38];
		field2Label[constants[7]] = (byte) constants[17];
		field2Label[constants[8]] = (byte) constants[39];
		field2Label[constants[10]] = (byte) constants[0];
		field2Label[constants[11]] = (byte) constants[9];
		field2Label[constants[13]] = (byte) constants[0];
		field2Label[constants[14]] = (byte) constants[12];
		field2Label[constants[16]] = (byte) constants[0];
		field2Label[constants[18]] = (byte) constants[40];
		field2Label[constants[20]] = (byte) constants[0];
		field2Label[constants[21]] = (byte) constants[41];
		field2Label[constants[1]] = (byte) constants[0];
		field2Label[constants[30]] = (byte) constants[42];
		field2Label[constants[23]] = (byte) constants[0];
		field2Label[constants[15]] = (byte) constants[9];
		byte[] flagItem1 = new byte[constants[20]];
		flagItem1[constants[0]] = (byte) constants[0];
		flagItem1[constants[2]] = (byte) constants[34];
		flagItem1[constants[4]] = (byte) constants[0];
		flagItem1[constants[5]] = (byte) constants[27];
		flagItem1[constants[7]] = (byte) constants[2];
		flagItem1[constants[8]] = (byte) constants[43];
		flagItem1[constants[10]] = (byte) constants[17];
		flagItem1[constants[11]] = (byte) constants[44];
		flagItem1[constants[13]] = (byte) constants[0];
		flagItem1[constants[14]] = (byte) constants[31];
		flagItem1[constants[16]] = (byte) constants[0];
		flagItem1[constants[18]] = (byte) constants[45];
		byte[] flagItem2 = new byte[constants[23]];
		flagItem2[constants[0]] = (byte) constants[0];
		flagItem2[constants[2]] = (byte) constants[34];
		flagItem2[constants[4]] = (byte) constants[0];
		flagItem2[constants[5]] = (byte) constants[9];
		flagItem2[constants[7]] = (byte) constants[0];
		flagItem2[constants[8]] = (byte) constants[31];
		flagItem2[constants[10]] = (byte) constants[0];
		flagItem2[constants[11]] = (byte) constants[27];
		flagItem2[constants[13]] = (byte) constants[0];
		flagItem2[constants[14]] = (byte) constants[12];
		flagItem2[constants[16]] = (byte) constants[0];
		flagItem2[constants[18]] = (byte) constants[46];
		flagItem2[constants[20]] = (byte) constants[0];
		flagItem2[constants[21]] = (byte) constants[31];
		flagItem2[constants[1]] = (byte) constants[0];
		flagItem2[constants[30]] = (byte) constants[27];
		byte[] flagItem3 = new byte[constants[23]];
		flagItem3[constants[0]] = (byte) constants[0];
		flagItem3[constants[2]] = (byte) constants[34];
		flagItem3[constants[4]] = (byte) constants[0];
		flagItem3[constants[5]] = (byte) constants[27];
		flagItem3[constants[7]] = (byte) constants[17];
		flagItem3[constants[8]] = (byte) constants[47];
		flagItem3[constants[10]] = (byte) constants[0];
		flagItem3[constants[11]] = (byte) constants[12];
		flagItem3[constants[13]] = (byte) constants[0];
		flagItem3[constants[14]] = (byte) constants[48];
		flagItem3[constants[16]] = (byte) constants[2];
		flagItem3[constants[18]] = (byte) constants[49];
		flagItem3[constants[20]] = (byte) constants[0];
		flagItem3[constants[21]] = (byte) constants[31];
		flagItem3[constants[1]] = (byte) constants[0];
		flagItem3[constants[30]] = (byte) constants[27];
		// Appended second, after enabledGroup. The item order here fixes which flag each entry
		// maps to.
		append(flagGroup = new ChoiceGroup(StringDecoder.packChars(field2Label), constants[4], new String[] {
				StringDecoder.packChars(flagItem1),
				StringDecoder.packChars(flagItem2),
				StringDecoder.packChars(flagItem3), }, null));
		byte[] field3Label = new byte[constants[12]];
		field3Label[constants[0]] = (byte) constants[0];
		field3Label[constants[2]] = (byte) constants[50];
		field3Label[constants[4]] = (byte) constants[0];
		field3Label[constants[5]] = (byte) constants[12];
		field3Label[constants[7]] = (byte) constants[0];
		field3Label[constants[8]] = (byte) constants[51];
		field3Label[constants[10]] = (byte) constants[0];
		field3Label[constants[11]] = (byte) constants[52];
		field3Label[constants[13]] = (byte) constants[0];
		field3Label[constants[14]] = (byte) constants[12];
		field3Label[constants[16]] = (byte) constants[0];
		field3Label[constants[18]] = (byte) constants[53];
		field3Label[constants[20]] = (byte) constants[0];
		field3Label[constants[21]] = (byte) constants[41];
		field3Label[constants[1]] = (byte) constants[0];
		field3Label[constants[30]] = (byte) constants[42];
		field3Label[constants[23]] = (byte) constants[0];
		field3Label[constants[15]] = (byte) constants[9];
		field3Label[constants[36]] = (byte) constants[0];
		field3Label[constants[54]] = (byte) constants[12];
		field3Label[constants[55]] = (byte) constants[0];
		field3Label[constants[56]] = (byte) constants[34];
		field3Label[constants[57]] = (byte) constants[0];
		field3Label[constants[58]] = (byte) constants[27];
		field3Label[constants[59]] = (byte) constants[2];
		field3Label[constants[60]] = (byte) constants[43];
		field3Label[constants[61]] = (byte) constants[17];
		field3Label[constants[62]] = (byte) constants[44];
		field3Label[constants[63]] = (byte) constants[0];
		field3Label[constants[64]] = (byte) constants[31];
		field3Label[constants[17]] = (byte) constants[0];
		field3Label[constants[65]] = (byte) constants[45];
		// The initial text is the current limit. The maximum size and the input constraint both
		// come from the table, and all three limit fields use the same two values.
		append(limitField1 = new TextField(StringDecoder.packChars(field3Label), String.valueOf(limit1), constants[14],
				constants[4]));
		byte[] field4Label = new byte[constants[61]];
		field4Label[constants[0]] = (byte) constants[0];
		field4Label[constants[2]] = (byte) constants[50];
		field4Label[constants[4]] = (byte) constants[0];
		field4Label[constants[5]] = (byte) constants[12];
		field4Label[constants[7]] = (byte) constants[0];
		field4Label[constants[8]] = (byte) constants[51];
		field4Label[constants[10]] = (byte) constants[0];
		field4Label[constants[11]] = (byte) constants[52];
		field4Label[constants[13]] = (byte) constants[0];
		field4Label[constants[14]] = (byte) constants[12];
		field4Label[constants[16]] = (byte) constants[0];
		field4Label[constants[18]] = (byte) constants[34];
		field4Label[constants[20]] = (byte) constants[0];
		field4Label[constants[21]] = (byte) constants[9];
		field4Label[constants[1]] = (byte) constants[0];
		field4Label[constants[30]] = (byte) constants[31];
		field4Label[constants[23]] = (byte) constants[0];
		field4Label[constants[15]] = (byte) constants[27];
		field4Label[constants[36]] = (byte) constants[0];
		field4Label[constants[54]] = (byte) constants[12];
		field4Label[constants[55]] = (byte) constants[0];
		field4Label[constants[56]] = (byte) constants[66];
		field4Label[constants[57]] = (byte) constants[0];
		field4Label[constants[58]] = (byte) constants[31];
		field4Label[constants[59]] = (byte) constants[0];
		field4Label[constants[60]] = (byte) constants[27];
		append(limitField2 = new TextField(StringDecoder.packChars(field4Label), String.valueOf(limit2), constants[14],
				constants[4]));
		byte[] field5Label = new byte[constants[61]];
		field5Label[constants[0]] = (byte) constants[0];
		field5Label[constants[2]] = (byte) constants[50];
		field5Label[constants[4]] = (byte) constants[0];
		field5Label[constants[5]] = (byte) constants[12];
		field5Label[constants[7]] = (byte) constants[0];
		field5Label[constants[8]] = (byte) constants[51];
		field5Label[constants[10]] = (byte) constants[0];
		field5Label[constants[11]] = (byte) constants[52];
		field5Label[constants[13]] = (byte) constants[0];
		field5Label[constants[14]] = (byte) constants[12];
		field5Label[constants[16]] = (byte) constants[0];
		field5Label[constants[18]] = (byte) constants[34];
		field5Label[constants[20]] = (byte) constants[0];
		field5Label[constants[21]] = (byte) constants[27];
		field5Label[constants[1]] = (byte) constants[17];
		field5Label[constants[30]] = (byte) constants[47];
		field5Label[constants[23]] = (byte) constants[0];
		field5Label[constants[15]] = (byte) constants[12];
		field5Label[constants[36]] = (byte) constants[0];
		field5Label[constants[54]] = (byte) constants[37];
		field5Label[constants[55]] = (byte) constants[2];
		field5Label[constants[56]] = (byte) constants[49];
		field5Label[constants[57]] = (byte) constants[0];
		field5Label[constants[58]] = (byte) constants[31];
		field5Label[constants[59]] = (byte) constants[0];
		field5Label[constants[60]] = (byte) constants[27];
		append(limitField3 = new TextField(StringDecoder.packChars(field5Label), String.valueOf(limit3), constants[14],
				constants[4]));
		byte[] okText = new byte[constants[13]];
		okText[constants[0]] = (byte) constants[0];
		okText[constants[2]] = (byte) constants[67];
		okText[constants[4]] = (byte) constants[0];
		okText[constants[5]] = (byte) constants[46];
		okText[constants[7]] = (byte) constants[0];
		okText[constants[8]] = (byte) constants[68];
		okText[constants[10]] = (byte) constants[0];
		okText[constants[11]] = (byte) constants[69];
		// The label, type and priority all come from the table. commandAction only compares
		// against this reference, so the type does not change what happens when it is chosen.
		okCommand = new Command(StringDecoder.packChars(okText), constants[7], constants[0]);
		addCommand(okCommand);
		byte[] cancelText = new byte[constants[20]];
		cancelText[constants[0]] = (byte) constants[0];
		cancelText[constants[2]] = (byte) constants[3];
		cancelText[constants[4]] = (byte) constants[0];
		cancelText[constants[5]] = (byte) constants[46];
		cancelText[constants[7]] = (byte) constants[0];
		cancelText[constants[8]] = (byte) constants[31];
		cancelText[constants[10]] = (byte) constants[0];
		cancelText[constants[11]] = (byte) constants[26];
		cancelText[constants[13]] = (byte) constants[0];
		cancelText[constants[14]] = (byte) constants[69];
		cancelText[constants[16]] = (byte) constants[0];
		cancelText[constants[18]] = (byte) constants[48];
		// Not kept in a field: commandAction never compares against it, so choosing it falls
		// through to the return to MainScreen with nothing changed.
		Command cancelCommand = new Command(StringDecoder.packChars(cancelText), constants[11], constants[0]);
		addCommand(cancelCommand);
		// Registered after both commands are added, so every command on this form reaches
		// commandAction.
		setCommandListener(this);

		// Entry 0 of the table is 0, so an enabled state selects the first entry, matching
		// commandAction's test getSelectedIndex() == 0. The second argument always evaluates to
		// true.
		enabledGroup.setSelectedIndex(enabled ? constants[0] : constants[2], constants[2] != 0 ? true
				: false);
		// Indexes 0, 1 and 2 (table entries 0, 2 and 4) receive the three flags in the same order
		// commandAction reads them back with isSelected.
		flagGroup.setSelectedIndex(constants[0], firstOption);
		flagGroup.setSelectedIndex(constants[2], secondOption);
		flagGroup.setSelectedIndex(constants[4], thirdOption);
	}

	/**
	 * Static because it feeds the super call. It reads the table, so it throws a
	 * NullPointerException if clears ran and initStatics did not.
	 */
	private static String title() {
		byte[] titleLabel = new byte[constants[1]];
		titleLabel[constants[0]] = (byte) constants[0];
		titleLabel[constants[2]] = (byte) constants[3];
		titleLabel[constants[4]] = (byte) constants[0];
		titleLabel[constants[5]] = (byte) constants[6];
		titleLabel[constants[7]] = (byte) constants[0];
		titleLabel[constants[8]] = (byte) constants[9];
		titleLabel[constants[10]] = (byte) constants[0];
		titleLabel[constants[11]] = (byte) constants[12];
		titleLabel[constants[13]] = (byte) constants[2];
		titleLabel[constants[14]] = (byte) constants[15];
		titleLabel[constants[16]] = (byte) constants[17];
		titleLabel[constants[18]] = (byte) constants[19];
		titleLabel[constants[20]] = (byte) constants[0];
		titleLabel[constants[21]] = (byte) constants[22];
		String title = StringDecoder.packChars(titleLabel);
		return title;
	}

	/**
	 * Reads the record under the assembled name and, if one exists, overwrites the statics in the
	 * order saveSettings writes them. The order is four booleans then three ints: 16 bytes in all,
	 * since DataOutputStream uses one byte per boolean and four per int.
	 */
	static void loadSettings() {
		byte[] settingsName = new byte[constants[59]];
		settingsName[constants[0]] = (byte) constants[0];
		settingsName[constants[2]] = (byte) constants[52];
		settingsName[constants[4]] = (byte) constants[0];
		settingsName[constants[5]] = (byte) constants[27];
		settingsName[constants[7]] = (byte) constants[0];
		settingsName[constants[8]] = (byte) constants[38];
		settingsName[constants[10]] = (byte) constants[0];
		settingsName[constants[11]] = (byte) constants[31];
		settingsName[constants[13]] = (byte) constants[0];
		settingsName[constants[14]] = (byte) constants[45];
		settingsName[constants[16]] = (byte) constants[0];
		settingsName[constants[18]] = (byte) constants[24];
		settingsName[constants[20]] = (byte) constants[0];
		settingsName[constants[21]] = (byte) constants[9];
		settingsName[constants[1]] = (byte) constants[0];
		settingsName[constants[30]] = (byte) constants[26];
		settingsName[constants[23]] = (byte) constants[0];
		settingsName[constants[15]] = (byte) constants[27];
		settingsName[constants[36]] = (byte) constants[0];
		settingsName[constants[54]] = (byte) constants[70];
		settingsName[constants[55]] = (byte) constants[0];
		settingsName[constants[56]] = (byte) constants[69];
		settingsName[constants[57]] = (byte) constants[0];
		settingsName[constants[58]] = (byte) constants[31];
		byte[] b;
		// A null result leaves every static unchanged, so the values set before the call stay in
		// force.
		if ((b = RecordStoreManager.readRecord(StringDecoder.packChars(settingsName))) != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(b);
			DataInputStream input = new DataInputStream(bais);
			try {
				// A record shorter than 16 bytes makes a read throw EOFException, which the empty
				// catch swallows. Values read before the failure are kept and the rest stay as
				// they were, so a short record can yield a mix of old and new settings.
				enabled = input.readBoolean();
				firstOption = input.readBoolean();
				secondOption = input.readBoolean();
				thirdOption = input.readBoolean();
				// The ints are taken as stored, with no range check, so any value written by
				// saveSettings comes back unchanged.
				limit1 = input.readInt();
				limit2 = input.readInt();
				limit3 = input.readInt();
				input.close();
				bais.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Writes the seven statics to a byte buffer in the order loadSettings reads them, stores the
	 * buffer under the same assembled record name, and then shows a notice. Any exception along
	 * the way is swallowed, so the caller cannot tell whether anything was stored.
	 */
	public static void saveSettings() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(baos);
		try {
			// This write order is the storage format; reordering or inserting a field changes how
			// records already stored are read back by loadSettings.
			output.writeBoolean(enabled);
			output.writeBoolean(firstOption);
			output.writeBoolean(secondOption);
			output.writeBoolean(thirdOption);
			output.writeInt(limit1);
			output.writeInt(limit2);
			output.writeInt(limit3);
			// This name must stay identical to the one built in loadSettings, or saved values
			// would never be read back.
			byte[] settingsName = new byte[constants[59]];
			settingsName[constants[0]] = (byte) constants[0];
			settingsName[constants[2]] = (byte) constants[52];
			settingsName[constants[4]] = (byte) constants[0];
			settingsName[constants[5]] = (byte) constants[27];
			settingsName[constants[7]] = (byte) constants[0];
			settingsName[constants[8]] = (byte) constants[38];
			settingsName[constants[10]] = (byte) constants[0];
			settingsName[constants[11]] = (byte) constants[31];
			settingsName[constants[13]] = (byte) constants[0];
			settingsName[constants[14]] = (byte) constants[45];
			settingsName[constants[16]] = (byte) constants[0];
			settingsName[constants[18]] = (byte) constants[24];
			settingsName[constants[20]] = (byte) constants[0];
			settingsName[constants[21]] = (byte) constants[9];
			settingsName[constants[1]] = (byte) constants[0];
			settingsName[constants[30]] = (byte) constants[26];
			settingsName[constants[23]] = (byte) constants[0];
			settingsName[constants[15]] = (byte) constants[27];
			settingsName[constants[36]] = (byte) constants[0];
			settingsName[constants[54]] = (byte) constants[70];
			settingsName[constants[55]] = (byte) constants[0];
			settingsName[constants[56]] = (byte) constants[69];
			settingsName[constants[57]] = (byte) constants[0];
			settingsName[constants[58]] = (byte) constants[31];
			// DataOutputStream passes each write straight to the ByteArrayOutputStream, so
			// toByteArray already holds all 16 bytes here, and the flushes after it do not change
			// what was stored.
			RecordStoreManager.writeRecord(StringDecoder.packChars(settingsName), baos.toByteArray());
			output.flush();
			baos.flush();
			byte[] savedText = new byte[constants[71]];
			savedText[constants[0]] = (byte) constants[0];
			savedText[constants[2]] = (byte) constants[37];
			savedText[constants[4]] = (byte) constants[2];
			savedText[constants[5]] = (byte) constants[43];
			savedText[constants[7]] = (byte) constants[0];
			savedText[constants[8]] = (byte) constants[41];
			savedText[constants[10]] = (byte) constants[0];
			savedText[constants[11]] = (byte) constants[12];
			savedText[constants[13]] = (byte) constants[0];
			savedText[constants[14]] = (byte) constants[26];
			savedText[constants[16]] = (byte) constants[0];
			savedText[constants[18]] = (byte) constants[6];
			savedText[constants[20]] = (byte) constants[0];
			savedText[constants[21]] = (byte) constants[9];
			savedText[constants[1]] = (byte) constants[0];
			savedText[constants[30]] = (byte) constants[12];
			savedText[constants[23]] = (byte) constants[2];
			savedText[constants[15]] = (byte) constants[15];
			savedText[constants[36]] = (byte) constants[17];
			savedText[constants[54]] = (byte) constants[19];
			savedText[constants[55]] = (byte) constants[0];
			savedText[constants[56]] = (byte) constants[22];
			savedText[constants[57]] = (byte) constants[0];
			savedText[constants[58]] = (byte) constants[12];
			savedText[constants[59]] = (byte) constants[0];
			savedText[constants[60]] = (byte) constants[22];
			savedText[constants[61]] = (byte) constants[0];
			savedText[constants[62]] = (byte) constants[27];
			savedText[constants[63]] = (byte) constants[0];
			savedText[constants[64]] = (byte) constants[6];
			savedText[constants[17]] = (byte) constants[0];
			savedText[constants[65]] = (byte) constants[31];
			savedText[constants[12]] = (byte) constants[0];
			savedText[constants[72]] = (byte) constants[27];
			savedText[constants[73]] = (byte) constants[0];
			savedText[constants[74]] = (byte) constants[12];
			savedText[constants[75]] = (byte) constants[0];
			savedText[constants[50]] = (byte) constants[26];
			savedText[constants[76]] = (byte) constants[0];
			savedText[constants[77]] = (byte) constants[78];
			savedText[constants[79]] = (byte) constants[0];
			savedText[constants[49]] = (byte) constants[31];
			savedText[constants[80]] = (byte) constants[0];
			savedText[constants[81]] = (byte) constants[45];
			// Reached only if writeRecord and the flushes returned normally, so an exception from
			// the store skips the notice as well.
			Notifier.show(StringDecoder.packChars(savedText));
		} catch (Exception ignored) {
		}
	}

	/**
	 * For okCommand, parses all three limits before touching any static, then copies the controls
	 * into the statics and saves. A parse failure lands in the catch, any other command skips the
	 * block, and every path ends on MainScreen.
	 */
	@Override
	public void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) {
			try {
				// Empty or non-numeric text makes parseInt throw. The limits are parsed first, so
				// in that case nothing in memory is changed and nothing is saved.
				int newLimit1 = Integer.parseInt(limitField1.getString());
				int newLimit2 = Integer.parseInt(limitField2.getString());
				int newLimit3 = Integer.parseInt(limitField3.getString());
				// Only the first entry counts as enabled, mirroring how the constructor selects
				// it.
				enabled = enabledGroup.getSelectedIndex() == 0;
				firstOption = flagGroup.isSelected(constants[0]);
				secondOption = flagGroup.isSelected(constants[2]);
				thirdOption = flagGroup.isSelected(constants[4]);
				limit1 = newLimit1;
				limit2 = newLimit2;
				limit3 = newLimit3;
				// saveSettings catches its own exceptions, so a storage failure never reaches the
				// catch below, and the form still closes through the last line.
				saveSettings();
			} catch (Exception e) {
				// invalid input: leave the form without saving
				Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
				return;
			}
		}
		Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
	}

	/**
	 * Returns true only when enabled is set, the Creature is non-null, and its anchorX selects an
	 * option that is switched on with a percentage within that option's limit. Every other case
	 * returns false, including an anchorX outside the three handled values.
	 */
	public static boolean matches(Creature c) {
		// With enabled false the method returns before reading the table, so it still works after
		// clears has set the table to null.
		if((c != null) && enabled) {
			// anchorX is compared with table entries 0, 2 and 4, which hold 0, 1 and 2, pairing
			// those values with the first, second and third option and limit. Example: anchorX 1,
			// secondOption true, active2 30 and score 120 give a percent of 25, so a limit2 of 25
			// matches and 24 does not.
			if(c.anchorX == constants[0]) {
				// The flag is tested first, so percent and its check on score run only for an
				// option that is switched on. When they do run with a score of 0 or less, the
				// IllegalArgumentException from percent passes out of matches uncaught.
				if(firstOption && (percent(c.active2, c.score) <= limit1))
					return true;
			} else if(c.anchorX == constants[2]) {
				if(secondOption && (percent(c.active2, c.score) <= limit2))
					return true;
			} else if(c.anchorX == constants[4]) {
				if(thirdOption && (percent(c.active2, c.score) <= limit3))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the whole-number percentage that the first argument is of the second, rounded toward
	 * negative infinity. A total that is not positive is rejected before dividing.
	 */
	public static int percent(int percent, int full) {
		// A total of 0 or less throws IllegalArgumentException with a message assembled from the
		// table, so this branch needs the table even though the normal path does not.
		if(full <= 0) {
			byte[] message = new byte[constants[82]];
			message[constants[0]] = (byte) constants[0];
			message[constants[2]] = (byte) constants[83];
			message[constants[4]] = (byte) constants[0];
			message[constants[5]] = (byte) constants[46];
			message[constants[7]] = (byte) constants[0];
			message[constants[8]] = (byte) constants[84];
			message[constants[10]] = (byte) constants[0];
			message[constants[11]] = (byte) constants[12];
			message[constants[13]] = (byte) constants[0];
			message[constants[14]] = (byte) constants[51];
			message[constants[16]] = (byte) constants[0];
			message[constants[18]] = (byte) constants[52];
			message[constants[20]] = (byte) constants[0];
			message[constants[21]] = (byte) constants[12];
			message[constants[1]] = (byte) constants[0];
			message[constants[30]] = (byte) constants[85];
			message[constants[23]] = (byte) constants[0];
			message[constants[15]] = (byte) constants[41];
			message[constants[36]] = (byte) constants[0];
			message[constants[54]] = (byte) constants[86];
			message[constants[55]] = (byte) constants[0];
			message[constants[56]] = (byte) constants[22];
			message[constants[57]] = (byte) constants[0];
			message[constants[58]] = (byte) constants[12];
			message[constants[59]] = (byte) constants[0];
			message[constants[60]] = (byte) constants[87];
			message[constants[61]] = (byte) constants[0];
			message[constants[62]] = (byte) constants[69];
			message[constants[63]] = (byte) constants[0];
			message[constants[64]] = (byte) constants[12];
			message[constants[17]] = (byte) constants[0];
			message[constants[65]] = (byte) constants[45];
			message[constants[12]] = (byte) constants[0];
			message[constants[72]] = (byte) constants[88];
			message[constants[73]] = (byte) constants[0];
			message[constants[74]] = (byte) constants[69];
			message[constants[75]] = (byte) constants[0];
			message[constants[50]] = (byte) constants[46];
			message[constants[76]] = (byte) constants[0];
			message[constants[77]] = (byte) constants[22];
			message[constants[79]] = (byte) constants[0];
			message[constants[49]] = (byte) constants[69];
			message[constants[80]] = (byte) constants[0];
			message[constants[81]] = (byte) constants[88];
			message[constants[71]] = (byte) constants[0];
			message[constants[89]] = (byte) constants[12];
			message[constants[90]] = (byte) constants[0];
			message[constants[91]] = (byte) constants[22];
			message[constants[92]] = (byte) constants[0];
			message[constants[93]] = (byte) constants[27];
			message[constants[94]] = (byte) constants[0];
			message[constants[95]] = (byte) constants[46];
			message[constants[96]] = (byte) constants[0];
			message[constants[97]] = (byte) constants[31];
			message[constants[98]] = (byte) constants[0];
			message[constants[99]] = (byte) constants[12];
			message[constants[100]] = (byte) constants[0];
			message[constants[101]] = (byte) constants[92];
			throw new IllegalArgumentException(StringDecoder.packChars(message));
		}
		// Working in double keeps percent * 100 from overflowing int: percent(30000000, 60000000)
		// gives 50, where int arithmetic would wrap at 3,000,000,000. Math.floor rounds down, so
		// percent(-1, 3) is -34 rather than the -33 that int division gives. A result beyond int
		// range, such as percent(Integer.MAX_VALUE, 1), narrows to Integer.MAX_VALUE.
		return (int) Math.floor(((double)percent) * 100.0 / (double)full);
	}

	/**
	 * Resets every setting to false or 0 in memory only. Nothing is written to storage, so a later
	 * loadSettings brings the saved values back.
	 */
	public static void clears() {
		firstOption = false;
		secondOption = false;
		thirdOption = false;
		enabled = false;
		limit1 = 0;
		limit2 = 0;
		limit3 = 0;
		// After this, the constructor, title, loadSettings, saveSettings and percent with a
		// non-positive total throw NullPointerException until initStatics refills the table.
		// commandAction's okCommand path fails into its own catch instead, and matches with
		// enabled false never touches the table.
		constants = null;
	}
}
