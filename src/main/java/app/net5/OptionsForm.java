/*
 * Keeps the game's settings in public static fields, restores them from one record in record
 * storage, and lets the player edit them on a single form. The static initializer sets defaults
 * through cinitclone, then load() overlays any stored record and builds the one OptionsForm
 * instance. Its constructor copies the statics into text fields and choice groups. On the save
 * command, commandAction parses every item back into the statics, checks a few ranges, and writes
 * them in the same field order that load() reads. Every label, size, index and record key comes
 * from the shared constants table, so initConstants must run before any other member touches it.
 */
package app.net5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * Acts as its own CommandListener and ItemStateListener, both registered near the end of the
 * constructor, so both callbacks work on the same widget fields the constructor created and on the
 * same static settings load() filled.
 */
public final class OptionsForm extends Form implements CommandListener, ItemStateListener {

	/**
	 * Mirrors the mode group. The constructor picks the group's selected index from it, and the
	 * save path sets it back from the selected index. Columns and rows are parsed and
	 * range-checked only when the flag chosen there is nonzero.
	 */
	public static boolean enabled;
	/**
	 * Empty by default so nameField starts blank on a first run. The save path stores the field's
	 * text with leading and trailing whitespace trimmed. It is the first item of the record,
	 * written with a two-byte length prefix.
	 */
	public static String playerName;
	/**
	 * Edited through levelCountField. On save it is checked with FormStatus.isValid before a zero
	 * value is replaced by a table default, so the zero replacement only applies to values isValid
	 * accepts.
	 */
	public static int levelCount;
	/**
	 * Edited through stageCountField and stored as a four-byte int. The save path applies no range
	 * check of its own, so any text Integer.parseInt accepts is kept.
	 */
	public static int stageCount;
	/**
	 * Edited through scoreLimitField and written as a four-byte int. Its default comes from the
	 * same table entry that cinitclone also uses for lives, columns, rows and volume.
	 */
	public static int scoreLimit;
	/**
	 * Edited through livesField, which shares the maximum size of the other count fields but uses
	 * a different constraints entry. It is saved as an int without further checks.
	 */
	public static int lives;
	/**
	 * Edited through speedField, whose maximum size comes from its own table entry, unlike the
	 * other numeric fields. It is parsed with Integer.parseInt on every save.
	 */
	public static int speed;
	/**
	 * Changed only when the mode flag is set and the parsed value passes its range check. A
	 * rejected entry therefore leaves the previous value in place, and so does a save with the
	 * flag cleared.
	 */
	public static int columns;
	/**
	 * Handled like columns but checked against its own upper bound. It is assigned together with
	 * columns only after both checks pass.
	 */
	public static int rows;
	/**
	 * Parsed with Short.parseShort, so text outside the short range fails the parse and ends in
	 * the outer error alert. A value rejected by both FormStatus checks is replaced by a table
	 * default before it is written.
	 */
	public static short volume;
	/**
	 * Selected index of difficultyGroup. Its value decides, at construction and on every change of
	 * that group, whether maxTriesField and timeLimitField appear on the form.
	 */
	public static byte difficulty;
	/**
	 * Parsed with Byte.parseByte from maxTriesField on every save, even while that field is not on
	 * the form. In that case its text is whatever the field last held.
	 */
	public static byte maxTries;
	/**
	 * Read from timeLimitField on every save, under the same rule as maxTries, and written as a
	 * four-byte int right after soundMode.
	 */
	public static int timeLimit;
	/**
	 * Index into skinGroup. A stored value must be a valid item index, because
	 * ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException otherwise, and that would
	 * happen inside the constructor.
	 */
	public static byte skin;
	/**
	 * Selected index of soundGroup, stored as a single byte. It is subject to the same valid-index
	 * rule as skin when the constructor preselects it.
	 */
	public static byte soundMode;
	/**
	 * Selected index of vibrationGroup, stored as one byte between timeLimit and showHints in the
	 * record.
	 */
	public static byte vibration;
	/**
	 * Read from one item of hintsGroup with isSelected. When it is true at save time, the save
	 * path also changes CommandDispatcher.current.enabled.
	 */
	public static boolean showHints;
	/**
	 * Parsed as a byte and capped at a table bound before it is written. The record therefore
	 * never receives a value above that bound from this form, though negative values pass through
	 * unchanged.
	 */
	public static byte brightness;
	/**
	 * Read from one item of optionsGroup. That item is matched by the same table index in the
	 * constructor's preselection and in commandAction.
	 */
	public static boolean hardMode;
	/**
	 * Second flag held by optionsGroup. Its default in cinitclone comes from a different table
	 * entry than the other boolean defaults.
	 */
	public static boolean musicOn;
	/**
	 * Third flag held by optionsGroup. It is read and written in the record after musicOn.
	 */
	public static boolean soundOn;
	/**
	 * Each widget field is created once in the constructor and read back only in commandAction.
	 * Because the form instance is reused, their edited text survives a cancel and is shown again
	 * on the next visit.
	 */
	private final TextField speedField;
	private final TextField columnsField;
	private final TextField rowsField;
	private final TextField volumeField;
	/**
	 * Created but not appended by the constructor. It is inserted only when the difficulty
	 * selection matches the table value, both in the constructor and in itemStateChanged.
	 */
	private final TextField maxTriesField;
	/**
	 * Shares the same show and hide rule as maxTriesField. It is always inserted at the position
	 * right after the one checked for maxTriesField.
	 */
	private final TextField timeLimitField;
	/**
	 * Its selected index stands for enabled. Index zero is what commandAction tests to pick the
	 * flag.
	 */
	private final ChoiceGroup modeGroup;
	private final ChoiceGroup difficultyGroup;
	private final ChoiceGroup skinGroup;
	private final ChoiceGroup soundGroup;
	private final ChoiceGroup vibrationGroup;
	private final ChoiceGroup hintsGroup;
	/**
	 * Built with the same type code as hintsGroup, unlike the other groups. It is read item by
	 * item with isSelected rather than with getSelectedIndex.
	 */
	private final ChoiceGroup optionsGroup;
	private final TextField brightnessField;
	private final TextField nameField;
	private final TextField levelCountField;
	private final TextField stageCountField;
	private final TextField scoreLimitField;
	private final TextField livesField;
	/**
	 * Compared by identity in commandAction. The local cancel command, or any other command, skips
	 * the whole save branch.
	 */
	private final Command saveCommand;
	/**
	 * Set only by load() and cleared by clears(). getInstance returns null before load has run.
	 */
	private static OptionsForm instance;
	
	static {
		// Passes this class's number to Static.regClass before any default is set. cinitclone then
		// fills the constants table and derives every default from it.
		Static.regClass(71);
		cinitclone();
	}
	
	/**
	 * Rebuilds the constants table and sets the defaults from it. It is public so the settings can
	 * be restored after clears() has wiped the table. initConstants has to come first, because
	 * each following line indexes the table.
	 */
	public static void cinitclone() {
		initConstants();
		// Booleans are derived by comparing a table entry with zero, so each boolean default
		// follows the table rather than a literal.
		enabled = constants[0] != 0;
		playerName = "";
		levelCount = constants[1];
		stageCount = constants[2];
		scoreLimit = constants[3];
		// lives, columns, rows and volume take the same table entry as scoreLimit, so changing
		// that entry moves all five defaults together.
		lives = constants[3];
		speed = constants[4];
		columns = constants[3];
		rows = constants[3];
		volume = (short) constants[3];
		difficulty = (byte) constants[0];
		maxTries = (byte) constants[5];
		timeLimit = constants[6];
		skin = (byte) constants[7];
		soundMode = (byte) constants[0];
		vibration = (byte) constants[0];
		showHints = constants[0] != 0;
		brightness = (byte) constants[0];
		hardMode = constants[0] != 0;
		musicOn = constants[8] != 0;
	}
	
	/**
	 * Restores the statics from the stored record over the defaults, then builds the form. Calling
	 * it triggers class initialization first, so the table and defaults are already in place. Must
	 * run before getInstance is used.
	 */
	public static void load() {
		// record store key
		byte[] enc = new byte[constants[9]];
		// Each slot is set by a table index with a table value. The same sequence appears
		// unchanged in the catch below and in commandAction, and all three must stay identical or
		// saving, loading and deleting would address different records.
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[10];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[14];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[16];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[19];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[22];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[25];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[28];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[31];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[34];
		// The key string is decoded from the array just built. A null result means no stored
		// record, and the defaults from cinitclone then stay in place.
		byte[] data = RecordStorage.loadRecord(StringDecoder.bytesToString(enc));
		if (isNotNull(data)) {
			ByteArrayInputStream bain = new ByteArrayInputStream(data);
			DataInputStream dais = new DataInputStream(bain);
			try {
				// Reads in exactly the order and with exactly the types that commandAction writes.
				// Any change to the field list must be made in both places, or every later field
				// would be read from shifted bytes.
				playerName = dais.readUTF();
				levelCount = dais.readInt();
				stageCount = dais.readInt();
				scoreLimit = dais.readInt();
				lives = dais.readInt();
				speed = dais.readInt();
				columns = dais.readInt();
				rows = dais.readInt();
				// A record shorter than this layout makes one of these reads throw EOFException.
				// Malformed UTF data makes readUTF throw UTFDataFormatException. The catch below
				// handles both.
				enabled = dais.readBoolean();
				volume = dais.readShort();
				skin = dais.readByte();
				difficulty = dais.readByte();
				maxTries = dais.readByte();
				soundMode = dais.readByte();
				timeLimit = dais.readInt();
				vibration = dais.readByte();
				showHints = dais.readBoolean();
				brightness = dais.readByte();
				hardMode = dais.readBoolean();
				musicOn = dais.readBoolean();
				soundOn = dais.readBoolean();
			} catch (Exception ex) {
				// unreadable record: drop it
				byte[] enc2 = new byte[constants[9]];
				// Builds the same key as above before deleting. Statics assigned before the
				// failing read keep the values they received, while the rest keep their defaults.
				enc2[constants[0]] = (byte) constants[0];
				enc2[constants[8]] = (byte) constants[10];
				enc2[constants[7]] = (byte) constants[0];
				enc2[constants[11]] = (byte) constants[12];
				enc2[constants[13]] = (byte) constants[0];
				enc2[constants[5]] = (byte) constants[14];
				enc2[constants[15]] = (byte) constants[0];
				enc2[constants[6]] = (byte) constants[16];
				enc2[constants[17]] = (byte) constants[0];
				enc2[constants[18]] = (byte) constants[19];
				enc2[constants[20]] = (byte) constants[0];
				enc2[constants[21]] = (byte) constants[22];
				enc2[constants[23]] = (byte) constants[0];
				enc2[constants[24]] = (byte) constants[25];
				enc2[constants[26]] = (byte) constants[0];
				enc2[constants[27]] = (byte) constants[28];
				enc2[constants[29]] = (byte) constants[0];
				enc2[constants[30]] = (byte) constants[31];
				enc2[constants[32]] = (byte) constants[0];
				enc2[constants[33]] = (byte) constants[34];
				// After the delete, the next load finds no record, and the next successful save
				// writes a fresh one.
				RecordStorage.deleteRecord(StringDecoder.bytesToString(enc2));
			} finally {
				// Closing happens in finally so it runs on both the success and the failure path.
				// Closing byte-array streams has no effect on the data, and any IOException is
				// ignored.
				try {
					dais.close();
					bain.close();
				} catch (IOException ioex) {
				}
			}
		}
		// Built after the read so the constructor copies the restored values into its widgets.
		// Each call to load() replaces any earlier instance and its edited text.
		instance = new OptionsForm();
	}

	/**
	 * Returns the form built by the last load(), or null if load has not run or clears() ran
	 * since.
	 */
	public static OptionsForm getInstance() {
		return instance;
	}

	/**
	 * Fills a table-sized array for the form title. StringDecoder turns it into the string passed
	 * to Form's constructor.
	 */
	private static byte[] titleBytes() {
		byte[] b = new byte[constants[26]];
		b[constants[0]] = (byte) constants[0];
		b[constants[8]] = (byte) constants[35];
		b[constants[7]] = (byte) constants[0];
		b[constants[11]] = (byte) constants[36];
		b[constants[13]] = (byte) constants[0];
		b[constants[5]] = (byte) constants[14];
		b[constants[15]] = (byte) constants[0];
		b[constants[6]] = (byte) constants[37];
		b[constants[17]] = (byte) constants[8];
		b[constants[18]] = (byte) constants[30];
		b[constants[20]] = (byte) constants[38];
		b[constants[21]] = (byte) constants[39];
		b[constants[23]] = (byte) constants[0];
		b[constants[24]] = (byte) constants[25];
		return b;
	}

	/**
	 * Builds every label from table-driven byte arrays and appends sixteen items in a fixed order.
	 * It then inserts the two difficulty-dependent fields when needed, adds two commands,
	 * registers both listeners, and finally preselects choice items from the statics. It is
	 * private, so load() is its only caller.
	 */
	private OptionsForm() {
		// A call to super must come first in a Java constructor, which is why the title is
		// produced by a static helper instead of the local array used below.
		super(StringDecoder.bytesToString(titleBytes()));
		// One local reference is reused for every label. Each block allocates a new array of
		// table-given length before filling it, so earlier labels, already decoded to strings, are
		// not affected.
		byte[] enc;
		enc = new byte[constants[40]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[41];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[42];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[43];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[44];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[10];
		enc[constants[23]] = (byte) constants[38];
		enc[constants[24]] = (byte) constants[45];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[16];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[46];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[48];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[50];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[53];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[37];
		// Created with the current maxTries as its text. The third and fourth arguments are the
		// TextField's maximum size and input constraints, both from the table. Initial text longer
		// than that size makes TextField throw IllegalArgumentException. It is not appended here.
		maxTriesField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(maxTries),
			constants[7], constants[7]);
		// Builds the label for timeLimitField in a longer array than most labels, filled with the
		// same index pattern.
		enc = new byte[constants[56]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[35];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[57];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[8];
		enc[constants[18]] = (byte) constants[30];
		enc[constants[20]] = (byte) constants[38];
		enc[constants[21]] = (byte) constants[58];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[16];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[8];
		enc[constants[30]] = (byte) constants[30];
		enc[constants[32]] = (byte) constants[38];
		enc[constants[33]] = (byte) constants[59];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[37];
		enc[constants[2]] = (byte) constants[8];
		enc[constants[49]] = (byte) constants[30];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[48];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[43];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[44];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[37];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[63];
		enc[constants[64]] = (byte) constants[0];
		enc[constants[65]] = (byte) constants[37];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[68];
		enc[constants[69]] = (byte) constants[0];
		enc[constants[70]] = (byte) constants[71];
		enc[constants[72]] = (byte) constants[0];
		enc[constants[73]] = (byte) constants[37];
		// Uses the same size and constraints entries as maxTriesField and is likewise held back
		// until the difficulty allows it.
		timeLimitField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(timeLimit),
			constants[7], constants[7]);
		// Builds the title of the mode group, the first item appended to the form.
		enc = new byte[constants[54]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[74];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[75];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[8];
		enc[constants[6]] = (byte) constants[30];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[14];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[37];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[76];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[36];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[46];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[77];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[78];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[79];
		String modeTitle = StringDecoder.bytesToString(enc);
		// Two slots are filled below, each from its own array. The length of this item array comes
		// from the table.
		String[] modeItems = new String[constants[7]];
		enc = new byte[constants[15]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[80];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[58];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[25];
		modeItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[15]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[74];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[81];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[25];
		modeItems[constants[8]] = StringDecoder.bytesToString(enc);
		// The second argument is the choice type code from the table, and the null means no images
		// for the items. The append that follows makes this group the form's first item.
		modeGroup = new ChoiceGroup(modeTitle, constants[8], modeItems, null);
		append(modeGroup);
		// Builds the label for the columns field.
		enc = new byte[constants[54]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[82];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[14];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[83];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[19];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[22];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[25];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[28];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[77];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[78];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[53];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[37];
		// The column count is shown as decimal text and later parsed with Integer.parseInt, so any
		// non-numeric entry ends in the outer catch of commandAction.
		columnsField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(columns),
			constants[7], constants[7]);
		append(columnsField);
		// Builds the label for the rows field, in an array of the same length as the maxTries
		// label.
		enc = new byte[constants[40]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[84];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[85];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[25];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[19];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[22];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[25];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[28];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[77];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[78];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[53];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[37];
		// Same size and constraints entries as columnsField. Its value is checked against its own
		// bound on save.
		rowsField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(rows),
			constants[7], constants[7]);
		append(rowsField);
		// Builds the label for speedField.
		enc = new byte[constants[64]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[86];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[10];
		enc[constants[17]] = (byte) constants[8];
		enc[constants[18]] = (byte) constants[87];
		enc[constants[20]] = (byte) constants[38];
		enc[constants[21]] = (byte) constants[88];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[10];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[76];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[89];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[14];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[8];
		enc[constants[52]] = (byte) constants[30];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[36];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[14];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[53];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[37];
		// Built with a maximum-size entry that no other field uses. The constraints entry is
		// shared with the other numeric fields.
		speedField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(speed),
			constants[20], constants[7]);
		append(speedField);
		// Builds the label for nameField.
		enc = new byte[constants[51]];
		enc[constants[0]] = (byte) constants[8];
		enc[constants[8]] = (byte) constants[29];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[90];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[14];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[25];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[38];
		enc[constants[24]] = (byte) constants[91];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[76];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[36];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[53];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		// The name field uses its own size and constraints entries. The stored playerName becomes
		// its initial text, so a saved name longer than that maximum would make this constructor
		// throw.
		nameField = new TextField(StringDecoder.bytesToString(enc), playerName, constants[37],
			constants[0]);
		append(nameField);
		// Builds the label for levelCountField.
		enc = new byte[constants[54]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[92];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[48];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[16];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[76];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[89];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[8];
		enc[constants[30]] = (byte) constants[30];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[36];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[14];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[53];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[37];
		// Level count, stage count, score limit and volume fields share one maximum-size entry and
		// one constraints entry.
		levelCountField = new TextField(StringDecoder.bytesToString(enc),
			String.valueOf(levelCount), constants[11], constants[7]);
		append(levelCountField);
		// Builds the label for stageCountField. It differs from the level count label in only a
		// few slots.
		enc = new byte[constants[54]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[93];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[22];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[76];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[89];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[8];
		enc[constants[30]] = (byte) constants[30];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[36];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[14];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[53];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[37];
		// Its initial text is the loaded or default stageCount in decimal. It is read back with
		// Integer.parseInt.
		stageCountField = new TextField(StringDecoder.bytesToString(enc),
			String.valueOf(stageCount), constants[11], constants[7]);
		append(stageCountField);
		// Builds the label for scoreLimitField.
		enc = new byte[constants[38]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[92];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[48];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[16];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[31];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[48];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[43];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[12];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[34];
		enc[constants[9]] = (byte) constants[38];
		enc[constants[47]] = (byte) constants[94];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[43];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[44];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[53];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[37];
		scoreLimitField = new TextField(StringDecoder.bytesToString(enc),
			String.valueOf(scoreLimit), constants[11], constants[7]);
		append(scoreLimitField);
		// Builds the label for livesField, using the same layout as the score limit label with
		// different bytes in a few slots.
		enc = new byte[constants[38]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[93];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[22];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[31];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[48];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[43];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[12];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[34];
		enc[constants[9]] = (byte) constants[38];
		enc[constants[47]] = (byte) constants[94];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[43];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[44];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[53];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[37];
		// Same maximum size as the other count fields but a different constraints entry.
		livesField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(lives),
			constants[11], constants[0]);
		append(livesField);
		// Builds the label for volumeField, the longest label array in the constructor.
		enc = new byte[constants[95]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[92];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[48];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[16];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[96];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[74];
		enc[constants[23]] = (byte) constants[8];
		enc[constants[24]] = (byte) constants[29];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[72];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[43];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[34];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[8];
		enc[constants[52]] = (byte) constants[30];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[97];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[43];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[12];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[37];
		enc[constants[64]] = (byte) constants[0];
		enc[constants[65]] = (byte) constants[98];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[22];
		enc[constants[69]] = (byte) constants[0];
		enc[constants[70]] = (byte) constants[97];
		enc[constants[72]] = (byte) constants[0];
		enc[constants[73]] = (byte) constants[14];
		enc[constants[56]] = (byte) constants[0];
		enc[constants[63]] = (byte) constants[73];
		enc[constants[99]] = (byte) constants[0];
		enc[constants[100]] = (byte) constants[53];
		enc[constants[101]] = (byte) constants[0];
		enc[constants[102]] = (byte) constants[37];
		// Its initial text is the short value in decimal. Saving parses it back with
		// Short.parseShort.
		volumeField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(volume),
			constants[11], constants[7]);
		append(volumeField);
		// Builds the title of the skin group.
		enc = new byte[constants[51]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[19];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[25];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[28];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[46];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[22];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[48];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[8];
		enc[constants[33]] = (byte) constants[30];
		enc[constants[9]] = (byte) constants[38];
		enc[constants[47]] = (byte) constants[59];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[79];
		String skinTitle = StringDecoder.bytesToString(enc);
		// Six slots are filled below, each from its own array. Four of those arrays differ only in
		// one byte, so their labels share every other character.
		String[] skinItems = new String[constants[15]];
		enc = new byte[constants[32]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[93];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[28];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[25];
		enc[constants[17]] = (byte) constants[38];
		enc[constants[18]] = (byte) constants[75];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[37];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[46];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[22];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[48];
		skinItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[26]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[8];
		enc[constants[11]] = (byte) constants[87];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[103];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[14];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[104];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[86];
		skinItems[constants[8]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[26]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[8];
		enc[constants[11]] = (byte) constants[87];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[103];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[14];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[105];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[86];
		skinItems[constants[7]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[26]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[8];
		enc[constants[11]] = (byte) constants[87];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[103];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[14];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[106];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[86];
		skinItems[constants[11]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[26]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[8];
		enc[constants[11]] = (byte) constants[87];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[103];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[14];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[107];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[86];
		skinItems[constants[13]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[9]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[92];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[48];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[25];
		enc[constants[20]] = (byte) constants[38];
		enc[constants[21]] = (byte) constants[45];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[25];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[10];
		enc[constants[32]] = (byte) constants[38];
		enc[constants[33]] = (byte) constants[108];
		skinItems[constants[5]] = StringDecoder.bytesToString(enc);
		// Preselected from skin at the end of the constructor, which requires skin to be a valid
		// index into these items.
		skinGroup = new ChoiceGroup(skinTitle, constants[8], skinItems, null);
		append(skinGroup);
		// Builds the title of the difficulty group.
		enc = new byte[constants[38]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[41];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[78];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[43];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[42];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[43];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[44];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[10];
		enc[constants[32]] = (byte) constants[38];
		enc[constants[33]] = (byte) constants[45];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[16];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[74];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[80];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[79];
		String difficultyTitle = StringDecoder.bytesToString(enc);
		// Three slots are filled. The first item's bytes match the sound group's second item and
		// the options group's title, and the second item's bytes match the sound group's first
		// item.
		String[] difficultyItems = new String[constants[11]];
		enc = new byte[constants[51]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[38];
		enc[constants[27]] = (byte) constants[110];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[46];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[34];
		enc[constants[2]] = (byte) constants[38];
		enc[constants[49]] = (byte) constants[111];
		difficultyItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[32]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[112];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[43];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[44];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[48];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[22];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[25];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[28];
		difficultyItems[constants[8]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[2]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[41];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[58];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[43];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[34];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[36];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[76];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[36];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[46];
		difficultyItems[constants[7]] = StringDecoder.bytesToString(enc);
		// Changes to this group's selection reach itemStateChanged, which adds or removes the two
		// extra fields.
		difficultyGroup = new ChoiceGroup(difficultyTitle, constants[8], difficultyItems, null);
		append(difficultyGroup);
		// Builds the title of the sound group.
		enc = new byte[constants[69]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[41];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[113];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[22];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[25];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[38];
		enc[constants[27]] = (byte) constants[113];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[22];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[14];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[25];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[114];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[46];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[37];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[25];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[12];
		enc[constants[64]] = (byte) constants[0];
		enc[constants[65]] = (byte) constants[115];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[79];
		String soundTitle = StringDecoder.bytesToString(enc);
		// Two slots, built from the same bytes as two of the difficulty items, so those labels
		// read alike in both groups.
		String[] soundItems = new String[constants[7]];
		enc = new byte[constants[32]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[77];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[112];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[43];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[44];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[48];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[22];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[25];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[28];
		soundItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[51]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[38];
		enc[constants[27]] = (byte) constants[110];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[46];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[34];
		enc[constants[2]] = (byte) constants[38];
		enc[constants[49]] = (byte) constants[111];
		soundItems[constants[8]] = StringDecoder.bytesToString(enc);
		// Preselected from soundMode. Its selected index is written back as a byte on save.
		soundGroup = new ChoiceGroup(soundTitle, constants[8], soundItems, null);
		append(soundGroup);
		// Built from the same bytes as the first difficulty item, so the options group shows that
		// same text as its title.
		enc = new byte[constants[51]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[14];
		enc[constants[26]] = (byte) constants[38];
		enc[constants[27]] = (byte) constants[110];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[46];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[34];
		enc[constants[2]] = (byte) constants[38];
		enc[constants[49]] = (byte) constants[111];
		String optionsTitle = StringDecoder.bytesToString(enc);
		// Three items, read back by table index in commandAction as hardMode, musicOn and soundOn.
		String[] optionsItems = new String[constants[11]];
		enc = new byte[constants[40]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[34];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[37];
		enc[constants[26]] = (byte) constants[8];
		enc[constants[27]] = (byte) constants[30];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[97];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[43];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[12];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[74];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[19];
		optionsItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[40]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[34];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[37];
		enc[constants[26]] = (byte) constants[8];
		enc[constants[27]] = (byte) constants[30];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[97];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[43];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[12];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[74];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[96];
		optionsItems[constants[8]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[40]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[1];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[38];
		enc[constants[5]] = (byte) constants[109];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[43];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[34];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[37];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[76];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[89];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[14];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[37];
		enc[constants[2]] = (byte) constants[8];
		enc[constants[49]] = (byte) constants[30];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[36];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[14];
		optionsItems[constants[7]] = StringDecoder.bytesToString(enc);
		// Uses the same type code as hintsGroup, which differs from the other groups. These two
		// groups are queried with isSelected instead of getSelectedIndex.
		optionsGroup = new ChoiceGroup(optionsTitle, constants[7], optionsItems, null);
		append(optionsGroup);
		// Builds the title of the vibration group.
		enc = new byte[constants[69]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[41];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[12];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[14];
		enc[constants[15]] = (byte) constants[38];
		enc[constants[6]] = (byte) constants[110];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[46];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[37];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[34];
		enc[constants[26]] = (byte) constants[38];
		enc[constants[27]] = (byte) constants[111];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[8];
		enc[constants[33]] = (byte) constants[30];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[97];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[43];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[12];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[37];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[98];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[22];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[97];
		enc[constants[64]] = (byte) constants[0];
		enc[constants[65]] = (byte) constants[14];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[79];
		String vibrationTitle = StringDecoder.bytesToString(enc);
		// Two slots are filled, each from its own array.
		String[] vibrationItems = new String[constants[7]];
		enc = new byte[constants[2]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[80];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[116];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[98];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[22];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[48];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[37];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[117];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[28];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[118];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[118];
		vibrationItems[constants[0]] = StringDecoder.bytesToString(enc);
		enc = new byte[constants[26]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[80];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[114];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[46];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[12];
		enc[constants[20]] = (byte) constants[38];
		enc[constants[21]] = (byte) constants[113];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[25];
		vibrationItems[constants[8]] = StringDecoder.bytesToString(enc);
		// Preselected from vibration. It follows the same valid-index rule as the other
		// single-index groups.
		vibrationGroup = new ChoiceGroup(vibrationTitle, constants[8], vibrationItems, null);
		append(vibrationGroup);
		// Builds the label for brightnessField.
		enc = new byte[constants[72]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[19];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[22];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[25];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[28];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[37];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[31];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[48];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[43];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[12];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[37];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[34];
		enc[constants[2]] = (byte) constants[38];
		enc[constants[49]] = (byte) constants[94];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[43];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[44];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[37];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[16];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[12];
		enc[constants[64]] = (byte) constants[0];
		enc[constants[65]] = (byte) constants[119];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[53];
		enc[constants[69]] = (byte) constants[0];
		enc[constants[70]] = (byte) constants[37];
		// Uses its own maximum-size entry. On save the text is parsed with Byte.parseByte and then
		// capped at a table bound.
		brightnessField = new TextField(StringDecoder.bytesToString(enc), String.valueOf(brightness),
			constants[8], constants[7]);
		append(brightnessField);
		// Builds the title of the hints group.
		enc = new byte[constants[38]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[19];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[10];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[10];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[37];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[16];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[12];
		enc[constants[23]] = (byte) constants[38];
		enc[constants[24]] = (byte) constants[111];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[37];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[25];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[12];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[22];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[48];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[37];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[96];
		enc[constants[40]] = (byte) constants[8];
		enc[constants[60]] = (byte) constants[29];
		String hintsTitle = StringDecoder.bytesToString(enc);
		// Only one slot is filled here, at the same table index that commandAction reads with
		// isSelected.
		String[] hintsItems = new String[constants[8]];
		enc = new byte[constants[69]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[74];
		enc[constants[7]] = (byte) constants[38];
		enc[constants[11]] = (byte) constants[75];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[37];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[25];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[12];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[28];
		enc[constants[23]] = (byte) constants[0];
		enc[constants[24]] = (byte) constants[97];
		enc[constants[26]] = (byte) constants[0];
		enc[constants[27]] = (byte) constants[25];
		enc[constants[29]] = (byte) constants[0];
		enc[constants[30]] = (byte) constants[37];
		enc[constants[32]] = (byte) constants[0];
		enc[constants[33]] = (byte) constants[120];
		enc[constants[9]] = (byte) constants[0];
		enc[constants[47]] = (byte) constants[48];
		enc[constants[2]] = (byte) constants[0];
		enc[constants[49]] = (byte) constants[37];
		enc[constants[51]] = (byte) constants[0];
		enc[constants[52]] = (byte) constants[34];
		enc[constants[54]] = (byte) constants[0];
		enc[constants[55]] = (byte) constants[36];
		enc[constants[40]] = (byte) constants[0];
		enc[constants[60]] = (byte) constants[28];
		enc[constants[38]] = (byte) constants[0];
		enc[constants[61]] = (byte) constants[37];
		enc[constants[37]] = (byte) constants[0];
		enc[constants[62]] = (byte) constants[76];
		enc[constants[64]] = (byte) constants[38];
		enc[constants[65]] = (byte) constants[121];
		enc[constants[66]] = (byte) constants[0];
		enc[constants[67]] = (byte) constants[14];
		hintsItems[constants[0]] = StringDecoder.bytesToString(enc);
		// This is the last appended item, so the form holds sixteen items before the optional
		// inserts.
		hintsGroup = new ChoiceGroup(hintsTitle, constants[7], hintsItems, null);
		append(hintsGroup);
		// the extra fields are shown only for the third difficulty choice
		if (isEqual(difficulty, constants[7])) {
			// insert places each field before the item currently at that position.
			// itemStateChanged checks and uses the same two table positions, so all three places
			// must agree.
			insert(constants[23], maxTriesField);
			insert(constants[24], timeLimitField);
		}
		// Builds the label for the save command.
		enc = new byte[constants[17]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[122];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[48];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[34];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[114];
		// Label, command type and priority come from the table. The reference is kept in
		// saveCommand because commandAction tells the commands apart by identity.
		saveCommand = new Command(StringDecoder.bytesToString(enc), constants[13], constants[8]);
		addCommand(saveCommand);
		enc = new byte[constants[23]];
		enc[constants[0]] = (byte) constants[0];
		enc[constants[8]] = (byte) constants[35];
		enc[constants[7]] = (byte) constants[0];
		enc[constants[11]] = (byte) constants[48];
		enc[constants[13]] = (byte) constants[0];
		enc[constants[5]] = (byte) constants[43];
		enc[constants[15]] = (byte) constants[0];
		enc[constants[6]] = (byte) constants[10];
		enc[constants[17]] = (byte) constants[0];
		enc[constants[18]] = (byte) constants[114];
		enc[constants[20]] = (byte) constants[0];
		enc[constants[21]] = (byte) constants[76];
		// The cancel command is kept only as a local. commandAction handles it like any command
		// other than save, by going straight to the game canvas.
		Command cancelCommand = new Command(StringDecoder.bytesToString(enc), constants[11],
			constants[8]);
		addCommand(cancelCommand);
		// Both listeners are registered only after every item has been created and added.
		setCommandListener(this);
		setItemStateListener(this);
		// The mode index is picked from enabled here and turned back into enabled by
		// commandAction. The two mappings must be kept in step, or an unchanged form would flip
		// the setting on save.
		modeGroup.setSelectedIndex(enabled ? constants[0] : constants[8],
			constants[8] != 0);
		// Loaded indices go straight into setSelectedIndex. MIDP throws IndexOutOfBoundsException
		// when an index is outside a group's item count.
		skinGroup.setSelectedIndex(skin, constants[8] != 0);
		difficultyGroup.setSelectedIndex(difficulty, constants[8] != 0);
		soundGroup.setSelectedIndex(soundMode, constants[8] != 0);
		vibrationGroup.setSelectedIndex(vibration, constants[8] != 0);
		// For hintsGroup and optionsGroup, the boolean argument selects or clears one item, which
		// sets each flag independently.
		hintsGroup.setSelectedIndex(constants[0], showHints);
		optionsGroup.setSelectedIndex(constants[0], hardMode);
		optionsGroup.setSelectedIndex(constants[8], musicOn);
		optionsGroup.setSelectedIndex(constants[7], soundOn);
	}

	/**
	 * Save parses and checks every widget, assigns the statics, and writes the record. Any failure
	 * shows an error alert and returns, leaving the form in place. Any other command, and a
	 * successful save, ends by showing the game canvas in full-screen mode.
	 */
	@Override
	public final void commandAction(Command c, Displayable d) {
		if (isSame(c, saveCommand)) {
			try {
				// Index zero of the mode group yields one table flag, and any other index yields
				// the other.
				int enabledFlag = isZero(modeGroup.getSelectedIndex()) ? constants[8] : constants[0];
				// Only the low bit of the flag becomes enabled, while the next test uses the whole
				// flag.
				enabled = (enabledFlag & 1) != 0;
				if (isNonZero(enabledFlag)) {
					// Both fields are parsed before either is checked, so bad text in either field
					// goes to the outer catch before any range alert.
					int parsedColumns = Integer.parseInt(columnsField.getString());
					int parsedRows = Integer.parseInt(rowsField.getString());
					// Accepts zero up to the table bound inclusive. A failure shows an error alert
					// and returns before any static is touched, so columns and rows stay
					// unchanged.
					if (!isNonNegative(parsedColumns) || !isAtMost(parsedColumns, constants[49])) {
						// The four error alerts in this method share the same title bytes. Only
						// the messages differ, with separate messages for columns, rows, level
						// count and general failure.
						Display.getDisplay(GameMidlet.instance).setCurrent(
								new Alert(StringDecoder.bytesToString(new byte[] {
									(byte) constants[0],
									(byte) constants[96],
									(byte) constants[38],
									(byte) constants[124],
									(byte) constants[0],
									(byte) constants[14]
								}),
								StringDecoder.bytesToString(new byte[] {
									(byte) constants[0],
									(byte) constants[82],
									(byte) constants[0],
									(byte) constants[14],
									(byte) constants[38],
									(byte) constants[83],
									(byte) constants[0],
									(byte) constants[37],
									(byte) constants[0],
									(byte) constants[16],
									(byte) constants[0],
									(byte) constants[12],
									(byte) constants[38],
									(byte) constants[108],
									(byte) constants[0],
									(byte) constants[14],
									(byte) constants[0],
									(byte) constants[37],
									(byte) constants[0],
									(byte) constants[25],
									(byte) constants[38],
									(byte) constants[112],
									(byte) constants[0],
									(byte) constants[37],
									(byte) constants[0],
									(byte) constants[95],
									(byte) constants[0],
									(byte) constants[37],
									(byte) constants[8],
									(byte) constants[30],
									(byte) constants[38],
									(byte) constants[113],
									(byte) constants[0],
									(byte) constants[43],
									(byte) constants[0],
									(byte) constants[37],
									(byte) constants[0],
									(byte) constants[126],
									(byte) constants[0],
									(byte) constants[127]
								}),
								null, AlertType.ERROR));
						return;
					}
					// Uses a different upper bound from the columns check but the same lower limit
					// of zero.
					if (!isNonNegative(parsedRows) || !isAtMost(parsedRows, constants[123])) {
						Display.getDisplay(GameMidlet.instance).setCurrent(
								new Alert(StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[96],
								(byte) constants[38],
								(byte) constants[124],
								(byte) constants[0],
								(byte) constants[14]
							}),
							StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[84],
								(byte) constants[0],
								(byte) constants[12],
								(byte) constants[0],
								(byte) constants[85],
								(byte) constants[0],
								(byte) constants[25],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[16],
								(byte) constants[0],
								(byte) constants[12],
								(byte) constants[38],
								(byte) constants[108],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[25],
								(byte) constants[38],
								(byte) constants[112],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[95],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[8],
								(byte) constants[30],
								(byte) constants[38],
								(byte) constants[113],
								(byte) constants[0],
								(byte) constants[43],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[105],
								(byte) constants[0],
								(byte) constants[125]
							}),
							null, AlertType.ERROR));
						return;
					}
					// Assigned only after both checks pass, so the two values are always updated
					// together.
					columns = parsedColumns;
					rows = parsedRows;
				}
				// From here each parse can throw NumberFormatException. The outer catch then shows
				// the error alert, but statics assigned before the failing line keep their new
				// values and nothing is saved.
				speed = Integer.parseInt(speedField.getString());
				volume = Short.parseShort(volumeField.getString());
				skin = (byte) skinGroup.getSelectedIndex();
				difficulty = (byte) difficultyGroup.getSelectedIndex();
				// maxTries and timeLimit are read even when their fields are off the form. Their
				// text is whatever the field held, which starts as the loaded value.
				maxTries = Byte.parseByte(maxTriesField.getString());
				timeLimit = Integer.parseInt(timeLimitField.getString());
				// trim removes leading and trailing whitespace, so a name typed as all spaces is
				// saved as an empty string.
				playerName = nameField.getString().trim();
				levelCount = Integer.parseInt(levelCountField.getString());
				stageCount = Integer.parseInt(stageCountField.getString());
				scoreLimit = Integer.parseInt(scoreLimitField.getString());
				lives = Integer.parseInt(livesField.getString());
				soundMode = (byte) soundGroup.getSelectedIndex();
				vibration = (byte) vibrationGroup.getSelectedIndex();
				showHints = hintsGroup.isSelected(constants[0]);
				brightness = Byte.parseByte(brightnessField.getString());
				hardMode = optionsGroup.isSelected(constants[0]);
				musicOn = optionsGroup.isSelected(constants[8]);
				soundOn = optionsGroup.isSelected(constants[7]);
				// Checked only after every static above has been assigned. A rejection returns
				// with the statics changed in memory but the stored record left as it was.
				if (isZero(FormStatus.isValid(levelCount) ? constants[8] : constants[0])) {
					Display.getDisplay(GameMidlet.instance).setCurrent(
							new Alert(StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[96],
								(byte) constants[38],
								(byte) constants[124],
								(byte) constants[0],
								(byte) constants[14]
							}),
							StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[92],
								(byte) constants[0],
								(byte) constants[48],
								(byte) constants[0],
								(byte) constants[16],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[76],
								(byte) constants[0],
								(byte) constants[89],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[8],
								(byte) constants[30],
								(byte) constants[0],
								(byte) constants[36],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[16],
								(byte) constants[0],
								(byte) constants[12],
								(byte) constants[38],
								(byte) constants[108],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[76],
								(byte) constants[0],
								(byte) constants[36],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[46],
								(byte) constants[0],
								(byte) constants[48],
								(byte) constants[0],
								(byte) constants[16],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[74],
								(byte) constants[0],
								(byte) constants[120],
								(byte) constants[8],
								(byte) constants[87],
								(byte) constants[38],
								(byte) constants[83],
								(byte) constants[0],
								(byte) constants[43],
								(byte) constants[0],
								(byte) constants[44],
								(byte) constants[0],
								(byte) constants[62]
							}),
							null, AlertType.ERROR));
						return;
				}
				// The cap is applied before writing, so the record and the static agree on the
				// capped value.
				if (isGreater(brightness, constants[15])) {
					brightness = (byte) constants[15];
				}
				// The dispatcher flag is changed only when hints are on. Turning hints off leaves
				// whatever value the flag had.
				if (isNonZero(showHints ? constants[8] : constants[0])) {
					CommandDispatcher.current.enabled = constants[0] != 0;
				}
				// Runs after the isValid check, so it only matters when isValid accepts zero.
				if (isZero(levelCount)) {
					levelCount = constants[3];
				}
				// Volume is reset only when both FormStatus checks reject it. If either check
				// accepts the value, the parsed value is kept.
				if (isZero(FormStatus.isValid(volume) ? constants[8] : constants[0])
						&& isZero(FormStatus.isAllowed(volume) ? constants[8] : constants[0])) {
					volume = (short) constants[3];
				}
				// The record is assembled in memory first, and RecordStorage receives the complete
				// byte array in one call.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream daos = new DataOutputStream(baos);
				try {
					// The layout is writeUTF's two-byte length plus the modified UTF-8 bytes, then
					// seven ints, a boolean, a short, four bytes, an int, a byte, a boolean, a
					// byte and three booleans. For the name "abc" that gives 5 + 28 + 1 + 2 + 4 +
					// 4 + 1 + 1 + 1 + 3 = 50 bytes, which is 47 plus the name's byte length.
					daos.writeUTF(playerName);
					daos.writeInt(levelCount);
					daos.writeInt(stageCount);
					daos.writeInt(scoreLimit);
					daos.writeInt(lives);
					daos.writeInt(speed);
					daos.writeInt(columns);
					daos.writeInt(rows);
					// enabled is written after the seven ints even though it is declared first.
					// The write order here, not the declaration order, is what load() depends on.
					daos.writeBoolean(enabled);
					daos.writeShort(volume);
					daos.writeByte(skin);
					daos.writeByte(difficulty);
					daos.writeByte(maxTries);
					daos.writeByte(soundMode);
					daos.writeInt(timeLimit);
					daos.writeByte(vibration);
					daos.writeBoolean(showHints);
					daos.writeByte(brightness);
					daos.writeBoolean(hardMode);
					daos.writeBoolean(musicOn);
					daos.writeBoolean(soundOn);
					// record store key
					byte[] keyBytes = new byte[constants[9]];
					// Identical to the key built in load(), so this save replaces the record that
					// load reads and deletes.
					keyBytes[constants[0]] = (byte) constants[0];
					keyBytes[constants[8]] = (byte) constants[10];
					keyBytes[constants[7]] = (byte) constants[0];
					keyBytes[constants[11]] = (byte) constants[12];
					keyBytes[constants[13]] = (byte) constants[0];
					keyBytes[constants[5]] = (byte) constants[14];
					keyBytes[constants[15]] = (byte) constants[0];
					keyBytes[constants[6]] = (byte) constants[16];
					keyBytes[constants[17]] = (byte) constants[0];
					keyBytes[constants[18]] = (byte) constants[19];
					keyBytes[constants[20]] = (byte) constants[0];
					keyBytes[constants[21]] = (byte) constants[22];
					keyBytes[constants[23]] = (byte) constants[0];
					keyBytes[constants[24]] = (byte) constants[25];
					keyBytes[constants[26]] = (byte) constants[0];
					keyBytes[constants[27]] = (byte) constants[28];
					keyBytes[constants[29]] = (byte) constants[0];
					keyBytes[constants[30]] = (byte) constants[31];
					keyBytes[constants[32]] = (byte) constants[0];
					keyBytes[constants[33]] = (byte) constants[34];
					// DataOutputStream adds no buffer of its own, so every written byte is already
					// in baos when toByteArray copies it out.
					RecordStorage.saveRecord(StringDecoder.bytesToString(keyBytes), baos.toByteArray());
					// Computed from the columns and rows now in the statics, which are the earlier
					// values when the mode flag was zero.
					CommandDispatcher.lastHour = CommandDispatcher.getDayOffset(columns, rows);
					// Shown only after saveRecord returns. If saving throws, the catch below shows
					// the error alert instead.
					CommandDispatcher.showMessage(StringDecoder.bytesToString(new byte[] {
						(byte) constants[0],
						(byte) constants[96],
						(byte) constants[8],
						(byte) constants[87],
						(byte) constants[0],
						(byte) constants[22],
						(byte) constants[0],
						(byte) constants[37],
						(byte) constants[0],
						(byte) constants[10],
						(byte) constants[0],
						(byte) constants[36],
						(byte) constants[0],
						(byte) constants[14],
						(byte) constants[0],
						(byte) constants[37],
						(byte) constants[8],
						(byte) constants[30],
						(byte) constants[38],
						(byte) constants[39],
						(byte) constants[0],
						(byte) constants[25],
						(byte) constants[0],
						(byte) constants[37],
						(byte) constants[0],
						(byte) constants[25],
						(byte) constants[0],
						(byte) constants[12],
						(byte) constants[0],
						(byte) constants[36],
						(byte) constants[0],
						(byte) constants[43],
						(byte) constants[0],
						(byte) constants[12],
						(byte) constants[0],
						(byte) constants[37],
						(byte) constants[0],
						(byte) constants[10],
						(byte) constants[0],
						(byte) constants[89],
						(byte) constants[0],
						(byte) constants[43],
						(byte) constants[0],
						(byte) constants[44]
					}));
					// These flushes come after the bytes were taken, so they do not change the
					// saved record.
					daos.flush();
					baos.flush();
				} catch (Exception ex) {
					// This alert's message bytes are the same as those in the outer catch, so
					// storage failures and parse failures look the same to the user.
					Display.getDisplay(GameMidlet.instance).setCurrent(
							new Alert(StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[96],
								(byte) constants[38],
								(byte) constants[124],
								(byte) constants[0],
								(byte) constants[14]
							}),
							StringDecoder.bytesToString(new byte[] {
								(byte) constants[0],
								(byte) constants[35],
								(byte) constants[0],
								(byte) constants[132],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[76],
								(byte) constants[38],
								(byte) constants[124],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[50],
								(byte) constants[38],
								(byte) constants[108],
								(byte) constants[0],
								(byte) constants[133],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[120],
								(byte) constants[0],
								(byte) constants[48],
								(byte) constants[0],
								(byte) constants[101],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[1],
								(byte) constants[0],
								(byte) constants[88],
								(byte) constants[0],
								(byte) constants[133],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[50],
								(byte) constants[0],
								(byte) constants[114],
								(byte) constants[0],
								(byte) constants[46],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[76],
								(byte) constants[38],
								(byte) constants[121],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[0],
								(byte) constants[10],
								(byte) constants[0],
								(byte) constants[36],
								(byte) constants[0],
								(byte) constants[14],
								(byte) constants[0],
								(byte) constants[37],
								(byte) constants[8],
								(byte) constants[30],
								(byte) constants[38],
								(byte) constants[39],
								(byte) constants[0],
								(byte) constants[25],
								(byte) constants[0],
								(byte) constants[62]
							}),
							null, AlertType.ERROR));
					// Returning here keeps the form on screen instead of switching to the game
					// canvas.
					return;
				} finally {
					// Closing byte-array streams releases nothing, and any IOException raised here
					// is ignored so it cannot replace the outcome of the try block.
					try {
						baos.close();
						daos.close();
					} catch (IOException ioex) {
					}
				}
			} catch (Exception ex) {
				// Catches failures from the parsing and checks above, including
				// NumberFormatException from any field and anything thrown by FormStatus or
				// CommandDispatcher.
				Display.getDisplay(GameMidlet.instance).setCurrent(
						new Alert(StringDecoder.bytesToString(new byte[] {
					(byte) constants[0],
					(byte) constants[96],
					(byte) constants[38],
					(byte) constants[124],
					(byte) constants[0],
					(byte) constants[14]
				}),
				StringDecoder.bytesToString(new byte[] {
					(byte) constants[0],
					(byte) constants[35],
					(byte) constants[0],
					(byte) constants[132],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[76],
					(byte) constants[38],
					(byte) constants[124],
					(byte) constants[0],
					(byte) constants[14],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[50],
					(byte) constants[38],
					(byte) constants[108],
					(byte) constants[0],
					(byte) constants[133],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[120],
					(byte) constants[0],
					(byte) constants[48],
					(byte) constants[0],
					(byte) constants[101],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[1],
					(byte) constants[0],
					(byte) constants[88],
					(byte) constants[0],
					(byte) constants[133],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[50],
					(byte) constants[0],
					(byte) constants[114],
					(byte) constants[0],
					(byte) constants[46],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[76],
					(byte) constants[38],
					(byte) constants[121],
					(byte) constants[0],
					(byte) constants[14],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[0],
					(byte) constants[10],
					(byte) constants[0],
					(byte) constants[36],
					(byte) constants[0],
					(byte) constants[14],
					(byte) constants[0],
					(byte) constants[37],
					(byte) constants[8],
					(byte) constants[30],
					(byte) constants[38],
					(byte) constants[39],
					(byte) constants[0],
					(byte) constants[25],
					(byte) constants[0],
					(byte) constants[62]
				}),
				null, AlertType.ERROR));
				return;
			}
		}
		// Reached by cancel or any other command and by a completed save. The statics keep their
		// values, and the form keeps its edited text for the next visit.
		Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
		// Full-screen mode is set again every time the canvas is shown from here, using a table
		// flag.
		GameCanvas2.instance.setFullScreenMode(constants[8] != 0);
	}

	/**
	 * Keeps maxTriesField and timeLimitField on the form only while difficultyGroup's selection
	 * equals the table value. Changes to any other item are ignored.
	 */
	public final void itemStateChanged(Item item) {
		if (isSame(item, difficultyGroup)) {
			if (isEqual(difficultyGroup.getSelectedIndex(), constants[7])) {
				// Checking the item at each target position first means a repeated notification
				// does not insert the same field a second time.
				if (isNotSame(get(constants[23]), maxTriesField)) {
					insert(constants[23], maxTriesField);
				}
				if (isNotSame(get(constants[24]), timeLimitField)) {
					insert(constants[24], timeLimitField);
				}
			} else {
				// The size check comes first so get stays in range. The two deletions run in the
				// reverse order of the two insertions above.
				if (isAtLeast(size(), constants[26]) &&
						isSame(get(constants[24]), timeLimitField)) {
					delete(constants[24]);
				}
				if (isAtLeast(size(), constants[24]) &&
						isSame(get(constants[23]), maxTriesField)) {
					delete(constants[23]);
				}
			}
		}
	}
	
	/**
	 * Shared by every member, filled by initConstants, and set to null by clears(). It has no
	 * initializer, because one here would run after the static block above and wipe the table that
	 * block built.
	 */
	private static int[] constants;
	
	// obfuscated table of indices, sizes and encoded string bytes
	private static void initConstants() {
		// Entries serve as array indices, array lengths, byte values and flags. Each label and key
		// above depends on particular entries, so editing or reordering one entry affects every
		// place that reads it.
		constants = new int[] {
			(0x25 ^ 0x14) << " ".length() & ~((0x29 ^ 0x18) << " ".length()), // 0
			(0x23 ^ 0x2a) << "   ".length(), // 1
			(49 + 90 - 58 + 126 ^ (0xa ^ 0x3b) << (" ".length() << " ".length())) << " ".length(), // 2
			-" ".length(), // 3
			(0xfa ^ 0x87) << "   ".length(), // 4
			0xe6 ^ 0x9d ^ (0x42 ^ 0x7d) << " ".length(), // 5
			0xbe ^ 0xb9, // 6
			" ".length() << " ".length(), // 7
			" ".length(), // 8
			(0xb4 ^ 0x9b ^ (0x3f ^ 0x2a) << " ".length()) << (" ".length() << " ".length()), // 9
			(0x8a ^ 0x9d) << (" ".length() << " ".length()) ^ (0x46 ^ 0x79), // 10
			"   ".length(), // 11
			(0x8a ^ 0x87) << "   ".length(), // 12
			" ".length() << (" ".length() << " ".length()), // 13
			(0x62 ^ 0x69) << "   ".length() ^ (9 ^ 0x38), // 14
			"   ".length() << " ".length(), // 15
			(13 + 46 - -21 + 53 ^ (0xc6 ^ 0x87) << " ".length())
				<< (" ".length() << (" ".length() << " ".length())), // 16
			" ".length() << "   ".length(), // 17
			(0x79 ^ 0x20) << " ".length() ^ 155 + 10 - -21 + 1, // 18
			189 + 40 - 186 + 200 ^ (0xa ^ 0x53) << " ".length(), // 19
			(0xae ^ 0xab) << " ".length(), // 20
			(0x76 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ 97 + 151 - 171 + 78, // 21
			0x26 ^ 0x53, // 22
			"   ".length() << (" ".length() << " ".length()), // 23
			0xcc ^ 0xc1, // 24
			(0x20 ^ 0x79 ^ (0x48 ^ 0x59) << (" ".length() << " ".length())) << (" ".length() << " ".length()), // 25
			((0xa0 ^ 0xab) << " ".length() ^ (0x76 ^ 0x67)) << " ".length(), // 26
			(9 ^ 0x54) << " ".length() ^ 84 + 24 - 54 + 127, // 27
			0xfc ^ 0x93, // 28
			" ".length() << (" ".length() << (" ".length() << " ".length())), // 29
			0xea ^ 0x9d ^ (0xa3 ^ 0x90) << " ".length(), // 30
			((0x61 ^ 0x52) << " ".length() ^ 28 + 64 - 0 + 35) << (" ".length() << " ".length()), // 31
			(" ".length() << ("   ".length() << " ".length()) ^ (0xe8 ^ 0xa1)) << " ".length(), // 32
			(0x44 ^ 0x2d) << " ".length() ^ 123 + 56 - 10 + 24, // 33
			((0x81 ^ 0xb2) << " ".length() ^ (0x2d ^ 0x70)) << " ".length(), // 34
			0xd1 ^ 0x92, // 35
			-((0x87 ^ 0xc0) << " ".length() ^ (0x26 ^ 0x71) << " ".length()), // 36
			" ".length() << (123 + 153 - 197 + 88 ^ (0x63 ^ 0x32) << " ".length()), // 37
			(0x67 ^ 0x68) << " ".length(), // 38
			-((3 ^ 6) << " ".length() ^ (0xcd ^ 0x8e)), // 39
			(155 + 19 - 103 + 126 ^ (0x39 ^ 0x58) << " ".length()) << (" ".length() << " ".length()), // 40
			(0x63 ^ 0x44) << " ".length(), // 41
			-(0x93 ^ 0x8d), // 42
			(0x26 ^ 0x11) << " ".length(), // 43
			0xd0 ^ 0xb7, // 44
			-(0x16 ^ 0x4d), // 45
			(0xed ^ 0x82) << " ".length() ^ 97 + 107 - 143 + 118, // 46
			0x19 ^ 0xc, // 47
			(0x3f ^ 0x36) << " ".length() ^ (0xdb ^ 0xa8), // 48
			0x8b ^ 0x9c, // 49
			(0x9f ^ 0x90) << "   ".length(), // 50
			"   ".length() << "   ".length(), // 51
			7 ^ 0x5c ^ (0xb2 ^ 0x93) << " ".length(), // 52
			(0x82 ^ 0x9f) << " ".length(), // 53
			((0x58 ^ 0x79) << " ".length() ^ (0x77 ^ 0x38)) << " ".length(), // 54
			0x29 ^ 0x32, // 55
			((0x38 ^ 0x3f) << "   ".length() ^ (0x97 ^ 0xba)) << " ".length(), // 56
			-(0xa ^ 0x3d ^ (0x43 ^ 0x20) & ~(0xca ^ 0xa9)), // 57
			-(0x37 ^ 0x64), // 58
			-(0x1f ^ 0x32), // 59
			0x24 ^ 0x39
				^ (0x71 ^ 0x74) << (" ".length() << " ".length()) & ~((0x62 ^ 0x67) << (" ".length() << " ".length())), // 60
			(0xd9 ^ 0x96) << " ".length() ^ 91 + 82 - 143 + 99, // 61
			0x63 ^ 0x42, // 62
			0x1b ^ 0x6a ^ (0x41 ^ 0x6c) << " ".length(), // 63
			(135 + 72 - 113 + 91 ^ (0x8e ^ 0x9b) << "   ".length()) << " ".length(), // 64
			(0x24 ^ 0x33) << "   ".length() ^ 89 + 111 - 57 + 12, // 65
			(0x19 ^ 0x10) << (" ".length() << " ".length()), // 66
			52 + 107 - 106 + 88 ^ (0x4e ^ 0x5b) << "   ".length(), // 67
			((0x13 ^ 0x16) << (" ".length() << " ".length()) ^ (0x82 ^ 0x99))
				<< (" ".length() << " ".length()), // 68
			(0x41 ^ 0x52) << " ".length(), // 69
			(0x2c ^ 0x25) << "   ".length() ^ (0xea ^ 0x85), // 70
			0x30 ^ 0xd, // 71
			(0x44 ^ 0x41) << "   ".length(), // 72
			0xb2 ^ 0x9b, // 73
			(0x4c ^ 0x7b ^ (0x33 ^ 0x22) << " ".length()) << (" ".length() << " ".length()), // 74
			-(7 ^ 8), // 75
			(0xe ^ 0x31 ^ (0xa3 ^ 0xaa) << (" ".length() << " ".length())) << (" ".length() << " ".length()), // 76
			((0x6c ^ 0x7f) << "   ".length() ^ 119 + 87 - 128 + 59) << (" ".length() << " ".length()), // 77
			(0x60 ^ 0x4b) << " ".length(), // 78
			(0x76 ^ 0x65) << " ".length() ^ (0x84 ^ 0x9d), // 79
			(167 + 116 - 218 + 164 ^ (0x36 ^ 7) << (" ".length() << " ".length())) << " ".length(), // 80
			-(72 + 165 - 55 + 19 ^ (0x83 ^ 0x90) << "   ".length()), // 81
			(0x42 ^ 0x4f) << " ".length() ^ (0xc6 ^ 0x9b), // 82
			-(0xc4 ^ 0xb9 ^ (0x66 ^ 0x49) << " ".length()), // 83
			(185 + 50 - 126 + 88 ^ "   ".length() << ("   ".length() << " ".length()))
				<< (" ".length() << (" ".length() << " ".length())), // 84
			-(7 ^ 1), // 85
			(0x17 ^ 0x1c) << "   ".length(), // 86
			-((0x28 ^ 0x55) << " ".length() ^ (0x4a ^ 0x1f) << " ".length()), // 87
			-(0x16 ^ 0x41 ^ (0x58 ^ 0x7d) << " ".length()), // 88
			-((0xb7 ^ 0x84) << " ".length() ^ (0xf ^ 0x3a) << " ".length()), // 89
			-(0x2a ^ 0x49 ^ (0x6d ^ 0x7e) << (" ".length() << " ".length())), // 90
			-(0x80 ^ 0x99), // 91
			(0x8b ^ 0x84) << "   ".length() ^ (0xac ^ 0x99), // 92
			0x2d ^ 0x66, // 93
			-(0x73 ^ 0x40), // 94
			"   ".length() << (" ".length() << (" ".length() << " ".length())), // 95
			(0x65 ^ 0x76) << (" ".length() << " ".length()), // 96
			-(0x5d ^ 0x42), // 97
			(0x53 ^ 0x44) << (" ".length() << " ".length())
				& ~((0xb9 ^ 0xae) << (" ".length() << " ".length())) ^ (0x27 ^ 0x56), // 98
			((0x1f ^ 0x3e) << (" ".length() << " ".length()) ^ 47 + 132 - 127 + 91)
				<< (" ".length() << " ".length()), // 99
			0xbf ^ 0x92, // 100
			((0x56 ^ 0x67) << " ".length() ^ (0x26 ^ 0x53)) << " ".length(), // 101
			0x55 ^ 0x7a, // 102
			-(0x75 ^ 0x50), // 103
			((0xaf ^ 0x80) << (" ".length() << " ".length()) ^ 35 + 58 - 63 + 147)
				<< (" ".length() << " ".length()), // 104
			(0x37 ^ 0x26) << " ".length() ^ (0xc ^ 0x1b), // 105
			(9 ^ 0x2e ^ (0x70 ^ 0x7f) << (" ".length() << " ".length())) << " ".length(), // 106
			0x8a ^ 0xbd, // 107
			-((0x55 ^ 0x5c) << "   ".length() ^ (0xbb ^ 0xae)), // 108
			-(0x79 ^ 0x74 ^ " ".length() << (" ".length() << " ".length())), // 109
			-(37 + 97 - 67 + 62 ^ (0x69 ^ 0x7e) << "   ".length()), // 110
			-((0x76 ^ 0x53) << (" ".length() << " ".length()) ^ 47 + 60 - 33 + 69), // 111
			-((0x23 ^ 0x24) << "   ".length() ^ (0xe8 ^ 0xc5)), // 112
			-((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 17 + 118 - 51 + 93), // 113
			82 + 228 - 215 + 140 ^ (0x2c ^ 0x6b) << " ".length(), // 114
			-(0xa8 ^ 0xbc), // 115
			-(0xb2 ^ 0x83), // 116
			(0x79 ^ 0x48) << " ".length(), // 117
			0x11 ^ 0x62, // 118
			-(0x3f ^ 0x38), // 119
			(0x45 ^ 0x7c) << " ".length(), // 120
			-(0x45 ^ 0x1a), // 121
			0xd5 ^ 0xb8 ^ (0x7d ^ 0x62) << " ".length(), // 122
			(0xa8 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xf6 ^ 0x81), // 123
			-(0x18 ^ 0x33 ^ " ".length() << " ".length()), // 124
			0x56 ^ 0x6f, // 125
			(0x8b ^ 0xc6 ^ (0x94 ^ 0x81) << (" ".length() << " ".length())) << " ".length(), // 126
			(0xc0 ^ 0x97) << " ".length() ^ 59 + 142 - 122 + 78, // 127
			(0xd8 ^ 0xbb ^ (0xa ^ 0x15) << (" ".length() << " ".length())) << " ".length(), // 128
			0x72 ^ 0x43, // 129
			((0x68 ^ 0xb) << " ".length() ^ 64 + 62 - 9 + 76) << "   ".length(), // 130
			(0x40 ^ 0x63) << " ".length(), // 131
			-(0xbe ^ 0xb3), // 132
			0xe1 ^ 0xc0 ^ (0x45 ^ 0x4e) << "   ".length(), // 133
			" ".length() << ("   ".length() << " ".length()), // 134
			0x74 ^ 0x31, // 135
		};
	}
	
	/**
	 * Thin comparison helpers used throughout the class. Each returns the plain Java comparison,
	 * and isSame and isNotSame compare references rather than contents.
	 */
	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean isSame(Object a, Object b) {
		return a == b;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNonNegative(int a) {
		return a >= 0;
	}

	/**
	 * Resets every static to its zero value and drops both the instance and the table. Afterwards
	 * any member that reads constants throws NullPointerException until cinitclone runs again, and
	 * getInstance returns null until load runs.
	 */
	public static void clears() {
		enabled = false;
		playerName = null;
		levelCount = 0;
		stageCount = 0;
		scoreLimit = 0;
		lives = 0;
		speed = 0;
		columns = 0;
		rows = 0;
		volume = 0;
		difficulty = 0;
		maxTries = 0;
		timeLimit = 0;
		skin = 0;
		soundMode = 0;
		vibration = 0;
		showHints = false;
		brightness = 0;
		hardMode = false;
		musicOn = false;
		soundOn = false;
		instance = null;
		constants = null;
	}
	
}
