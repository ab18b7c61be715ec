package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Settings screen with one choice group, a hint text, an apply command and an exit command. The
 * chosen index is kept in the static selectedIndex, so the static helpers and every instance share
 * one value. It is persisted as text under a single record key.
 */
public class SettingsForm7 extends Form implements CommandListener {
	private ChoiceGroup choiceGroup;
	private Command applyCommand;
	/**
	 * Starts at 0 and is overwritten by loadSelection or by applying the form. The constructor
	 * passes it to setSelectedIndex, so by then it must be a valid index into the choice list.
	 */
	public static int selectedIndex;
	/**
	 * Filled once by the static initializer and read by every method that builds text or picks an
	 * index. After clears() sets it to null, those methods throw NullPointerException until
	 * cinitclone() fills it again.
	 */
	private static int[] decodeTable;

	static {
		Static.regClass(154);
		// The table must be filled here because static methods such as loadSelection and
		// getSelectionLabel can be called before any instance exists. The first use of the class
		// runs this block.
		cinitclone();
	}

	// Reads the stored selection; an unparsable value falls back to index 2.
	public static void loadSelection() {
		// These key bytes are repeated in commandAction. The key read here matches the key written
		// there only while both byte sequences stay identical.
		byte[] keyBytes = new byte[decodeTable[0]];
		keyBytes[decodeTable[1]] = (byte) decodeTable[1];
		keyBytes[decodeTable[2]] = (byte) decodeTable[3];
		keyBytes[decodeTable[4]] = (byte) decodeTable[1];
		keyBytes[decodeTable[5]] = (byte) decodeTable[6];
		keyBytes[decodeTable[7]] = (byte) decodeTable[1];
		keyBytes[decodeTable[8]] = (byte) decodeTable[9];
		keyBytes[decodeTable[10]] = (byte) decodeTable[1];
		keyBytes[decodeTable[11]] = (byte) decodeTable[12];
		keyBytes[decodeTable[13]] = (byte) decodeTable[1];
		keyBytes[decodeTable[14]] = (byte) decodeTable[15];
		keyBytes[decodeTable[16]] = (byte) decodeTable[1];
		keyBytes[decodeTable[17]] = (byte) decodeTable[18];
		keyBytes[decodeTable[19]] = (byte) decodeTable[1];
		keyBytes[decodeTable[20]] = (byte) decodeTable[21];
		keyBytes[decodeTable[22]] = (byte) decodeTable[1];
		keyBytes[decodeTable[23]] = (byte) decodeTable[24];
		keyBytes[decodeTable[25]] = (byte) decodeTable[1];
		keyBytes[decodeTable[26]] = (byte) decodeTable[18];
		// A null result means nothing is stored, and selectedIndex keeps whatever it held. When a
		// value exists, the key is decoded and the record is read a second time inside the try.
		if (isNotNull(RecordStoreSync.loadString(StringCipher.decode(keyBytes)))) {
			try {
				byte[] readKeyBytes = new byte[decodeTable[0]];
				readKeyBytes[decodeTable[1]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[2]] = (byte) decodeTable[3];
				readKeyBytes[decodeTable[4]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[5]] = (byte) decodeTable[6];
				readKeyBytes[decodeTable[7]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[8]] = (byte) decodeTable[9];
				readKeyBytes[decodeTable[10]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[11]] = (byte) decodeTable[12];
				readKeyBytes[decodeTable[13]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[14]] = (byte) decodeTable[15];
				readKeyBytes[decodeTable[16]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[17]] = (byte) decodeTable[18];
				readKeyBytes[decodeTable[19]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[20]] = (byte) decodeTable[21];
				readKeyBytes[decodeTable[22]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[23]] = (byte) decodeTable[24];
				readKeyBytes[decodeTable[25]] = (byte) decodeTable[1];
				readKeyBytes[decodeTable[26]] = (byte) decodeTable[18];
				// Any parsable integer is accepted, including negative or out-of-range ones. The
				// constructor later hands it to setSelectedIndex, which throws
				// IndexOutOfBoundsException for an index outside the choice list.
				selectedIndex = Integer.parseInt(RecordStoreSync.loadString(StringCipher.decode(readKeyBytes)));
			} catch (Exception exception) {
				// The fallback is decodeTable[4], the same entry the constructor uses as the slot
				// index of the third choice. An unreadable record therefore selects that choice.
				selectedIndex = decodeTable[4];
				return;
			}
			if ((((0xb0 ^ 0x95) << (" ".length() << " ".length()) ^ 53 + 77 - 67 + 70)
					& (15 + 70 - -41 + 51 ^ (0x33 ^ 0x36) << (0x3c ^ 0x39) ^ -" ".length())) >= "   ".length()) {
				return;
			}
		}
	}

	// Builds the title before the superclass constructor runs.
	private static String headerText() {
		// The length decodeTable[27] must stay above every index written below, or the array store
		// throws. The same rule holds for every byte array in this class.
		byte[] titleBytes = new byte[decodeTable[27]];
		titleBytes[decodeTable[1]] = (byte) decodeTable[1];
		titleBytes[decodeTable[2]] = (byte) decodeTable[28];
		titleBytes[decodeTable[4]] = (byte) decodeTable[1];
		titleBytes[decodeTable[5]] = (byte) decodeTable[29];
		titleBytes[decodeTable[7]] = (byte) decodeTable[1];
		titleBytes[decodeTable[8]] = (byte) decodeTable[30];
		titleBytes[decodeTable[10]] = (byte) decodeTable[1];
		titleBytes[decodeTable[11]] = (byte) decodeTable[31];
		titleBytes[decodeTable[13]] = (byte) decodeTable[2];
		titleBytes[decodeTable[14]] = (byte) decodeTable[26];
		titleBytes[decodeTable[16]] = (byte) decodeTable[32];
		titleBytes[decodeTable[17]] = (byte) decodeTable[33];
		titleBytes[decodeTable[19]] = (byte) decodeTable[1];
		titleBytes[decodeTable[20]] = (byte) decodeTable[3];
		titleBytes[decodeTable[22]] = (byte) decodeTable[1];
		titleBytes[decodeTable[23]] = (byte) decodeTable[31];
		titleBytes[decodeTable[25]] = (byte) decodeTable[1];
		titleBytes[decodeTable[26]] = (byte) decodeTable[15];
		titleBytes[decodeTable[0]] = (byte) decodeTable[32];
		titleBytes[decodeTable[34]] = (byte) decodeTable[35];
		titleBytes[decodeTable[36]] = (byte) decodeTable[1];
		titleBytes[decodeTable[37]] = (byte) decodeTable[21];
		titleBytes[decodeTable[38]] = (byte) decodeTable[1];
		titleBytes[decodeTable[39]] = (byte) decodeTable[31];
		titleBytes[decodeTable[40]] = (byte) decodeTable[2];
		titleBytes[decodeTable[41]] = (byte) decodeTable[26];
		titleBytes[decodeTable[42]] = (byte) decodeTable[32];
		titleBytes[decodeTable[43]] = (byte) decodeTable[44];
		String title = StringCipher.decode(titleBytes);
		return title;
	}

	/**
	 * Builds the form in a fixed order: choice group, hint text, commands, listener, and finally
	 * the initial selection. The selection must come last because it needs the populated choice
	 * group.
	 */
	public SettingsForm7() {
		super(headerText());
		byte[] labelBytes = new byte[decodeTable[19]];
		labelBytes[decodeTable[1]] = (byte) decodeTable[1];
		labelBytes[decodeTable[2]] = (byte) decodeTable[45];
		labelBytes[decodeTable[4]] = (byte) decodeTable[32];
		labelBytes[decodeTable[5]] = (byte) decodeTable[35];
		labelBytes[decodeTable[7]] = (byte) decodeTable[1];
		labelBytes[decodeTable[8]] = (byte) decodeTable[21];
		labelBytes[decodeTable[10]] = (byte) decodeTable[1];
		labelBytes[decodeTable[11]] = (byte) decodeTable[31];
		labelBytes[decodeTable[13]] = (byte) decodeTable[2];
		labelBytes[decodeTable[14]] = (byte) decodeTable[26];
		labelBytes[decodeTable[16]] = (byte) decodeTable[32];
		labelBytes[decodeTable[17]] = (byte) decodeTable[44];
		String label = StringCipher.decode(labelBytes);
		int choiceType = decodeTable[2];
		// Each slot of this array must receive a string before the ChoiceGroup is created, because
		// a null element makes its constructor throw NullPointerException. Slots are filled at
		// decodeTable[1], [2], [4] and [5].
		String[] choices = new String[decodeTable[7]];
		int firstIndex = decodeTable[1];
		// These are the same bytes that getSelectionLabel builds when selectedIndex is zero. The
		// first choice and the label reported for it stay in step only if both are edited
		// together.
		byte[] firstChoiceBytes = new byte[decodeTable[38]];
		firstChoiceBytes[decodeTable[1]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[2]] = (byte) decodeTable[46];
		firstChoiceBytes[decodeTable[4]] = (byte) decodeTable[32];
		firstChoiceBytes[decodeTable[5]] = (byte) decodeTable[47];
		firstChoiceBytes[decodeTable[7]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[8]] = (byte) decodeTable[3];
		firstChoiceBytes[decodeTable[10]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[11]] = (byte) decodeTable[31];
		firstChoiceBytes[decodeTable[13]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[14]] = (byte) decodeTable[3];
		firstChoiceBytes[decodeTable[16]] = (byte) decodeTable[32];
		firstChoiceBytes[decodeTable[17]] = (byte) decodeTable[48];
		firstChoiceBytes[decodeTable[19]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[20]] = (byte) decodeTable[30];
		firstChoiceBytes[decodeTable[22]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[23]] = (byte) decodeTable[31];
		firstChoiceBytes[decodeTable[25]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[26]] = (byte) decodeTable[21];
		firstChoiceBytes[decodeTable[0]] = (byte) decodeTable[1];
		firstChoiceBytes[decodeTable[34]] = (byte) decodeTable[49];
		firstChoiceBytes[decodeTable[36]] = (byte) decodeTable[32];
		firstChoiceBytes[decodeTable[37]] = (byte) decodeTable[50];
		choices[firstIndex] = StringCipher.decode(firstChoiceBytes);
		int secondIndex = decodeTable[2];
		// These are the same bytes as the decodeTable[2] branch of getSelectionLabel, so the two
		// places must be edited together.
		byte[] secondChoiceBytes = new byte[decodeTable[51]];
		secondChoiceBytes[decodeTable[1]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[2]] = (byte) decodeTable[52];
		secondChoiceBytes[decodeTable[4]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[5]] = (byte) decodeTable[53];
		secondChoiceBytes[decodeTable[7]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[8]] = (byte) decodeTable[54];
		secondChoiceBytes[decodeTable[10]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[11]] = (byte) decodeTable[31];
		secondChoiceBytes[decodeTable[13]] = (byte) decodeTable[32];
		secondChoiceBytes[decodeTable[14]] = (byte) decodeTable[55];
		secondChoiceBytes[decodeTable[16]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[17]] = (byte) decodeTable[31];
		secondChoiceBytes[decodeTable[19]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[20]] = (byte) decodeTable[3];
		secondChoiceBytes[decodeTable[22]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[23]] = (byte) decodeTable[56];
		secondChoiceBytes[decodeTable[25]] = (byte) decodeTable[2];
		secondChoiceBytes[decodeTable[26]] = (byte) decodeTable[57];
		secondChoiceBytes[decodeTable[0]] = (byte) decodeTable[32];
		secondChoiceBytes[decodeTable[34]] = (byte) decodeTable[58];
		secondChoiceBytes[decodeTable[36]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[37]] = (byte) decodeTable[54];
		secondChoiceBytes[decodeTable[38]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[39]] = (byte) decodeTable[59];
		secondChoiceBytes[decodeTable[40]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[41]] = (byte) decodeTable[60];
		secondChoiceBytes[decodeTable[42]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[43]] = (byte) decodeTable[15];
		secondChoiceBytes[decodeTable[27]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[61]] = (byte) decodeTable[29];
		secondChoiceBytes[decodeTable[32]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[62]] = (byte) decodeTable[54];
		secondChoiceBytes[decodeTable[31]] = (byte) decodeTable[1];
		secondChoiceBytes[decodeTable[63]] = (byte) decodeTable[59];
		choices[secondIndex] = StringCipher.decode(secondChoiceBytes);
		int thirdIndex = decodeTable[4];
		// getSelectionLabel has no branch for this slot's index. Its fallback builds a shorter
		// text whose leading bytes are the same as this one's.
		byte[] thirdChoiceBytes = new byte[decodeTable[36]];
		thirdChoiceBytes[decodeTable[1]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[2]] = (byte) decodeTable[64];
		thirdChoiceBytes[decodeTable[4]] = (byte) decodeTable[32];
		thirdChoiceBytes[decodeTable[5]] = (byte) decodeTable[65];
		thirdChoiceBytes[decodeTable[7]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[8]] = (byte) decodeTable[3];
		thirdChoiceBytes[decodeTable[10]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[11]] = (byte) decodeTable[31];
		thirdChoiceBytes[decodeTable[13]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[14]] = (byte) decodeTable[15];
		thirdChoiceBytes[decodeTable[16]] = (byte) decodeTable[32];
		thirdChoiceBytes[decodeTable[17]] = (byte) decodeTable[35];
		thirdChoiceBytes[decodeTable[19]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[20]] = (byte) decodeTable[21];
		thirdChoiceBytes[decodeTable[22]] = (byte) decodeTable[1];
		thirdChoiceBytes[decodeTable[23]] = (byte) decodeTable[31];
		thirdChoiceBytes[decodeTable[25]] = (byte) decodeTable[2];
		thirdChoiceBytes[decodeTable[26]] = (byte) decodeTable[26];
		thirdChoiceBytes[decodeTable[0]] = (byte) decodeTable[32];
		thirdChoiceBytes[decodeTable[34]] = (byte) decodeTable[44];
		choices[thirdIndex] = StringCipher.decode(thirdChoiceBytes);
		int fourthIndex = decodeTable[5];
		// This choice is not the text getSelectionLabel returns for decodeTable[5]. That branch
		// builds a separate, shorter byte sequence.
		byte[] fourthChoiceBytes = new byte[decodeTable[66]];
		fourthChoiceBytes[decodeTable[1]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[2]] = (byte) decodeTable[46];
		fourthChoiceBytes[decodeTable[4]] = (byte) decodeTable[32];
		fourthChoiceBytes[decodeTable[5]] = (byte) decodeTable[47];
		fourthChoiceBytes[decodeTable[7]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[8]] = (byte) decodeTable[3];
		fourthChoiceBytes[decodeTable[10]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[11]] = (byte) decodeTable[31];
		fourthChoiceBytes[decodeTable[13]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[14]] = (byte) decodeTable[67];
		fourthChoiceBytes[decodeTable[16]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[17]] = (byte) decodeTable[31];
		fourthChoiceBytes[decodeTable[19]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[20]] = (byte) decodeTable[6];
		fourthChoiceBytes[decodeTable[22]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[23]] = (byte) decodeTable[68];
		fourthChoiceBytes[decodeTable[25]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[26]] = (byte) decodeTable[54];
		fourthChoiceBytes[decodeTable[0]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[34]] = (byte) decodeTable[60];
		fourthChoiceBytes[decodeTable[36]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[37]] = (byte) decodeTable[52];
		fourthChoiceBytes[decodeTable[38]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[39]] = (byte) decodeTable[53];
		fourthChoiceBytes[decodeTable[40]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[41]] = (byte) decodeTable[54];
		fourthChoiceBytes[decodeTable[42]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[43]] = (byte) decodeTable[31];
		fourthChoiceBytes[decodeTable[27]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[61]] = (byte) decodeTable[54];
		fourthChoiceBytes[decodeTable[32]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[62]] = (byte) decodeTable[49];
		fourthChoiceBytes[decodeTable[31]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[63]] = (byte) decodeTable[30];
		fourthChoiceBytes[decodeTable[51]] = (byte) decodeTable[32];
		fourthChoiceBytes[decodeTable[69]] = (byte) decodeTable[70];
		fourthChoiceBytes[decodeTable[71]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[72]] = (byte) decodeTable[73];
		fourthChoiceBytes[decodeTable[74]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[75]] = (byte) decodeTable[31];
		fourthChoiceBytes[decodeTable[76]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[77]] = (byte) decodeTable[6];
		fourthChoiceBytes[decodeTable[78]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[79]] = (byte) decodeTable[68];
		fourthChoiceBytes[decodeTable[80]] = (byte) decodeTable[1];
		fourthChoiceBytes[decodeTable[81]] = (byte) decodeTable[54];
		choices[fourthIndex] = StringCipher.decode(fourthChoiceBytes);
		// No images are used, so null is passed for the image array. The group is kept in a field
		// because commandAction reads its selection.
		this.choiceGroup = new ChoiceGroup(label, choiceType, choices, null);
		append(this.choiceGroup);
		// Appended after the choice group, so this text appears below it on the form.
		byte[] hintBytes = new byte[decodeTable[82]];
		hintBytes[decodeTable[1]] = (byte) decodeTable[1];
		hintBytes[decodeTable[2]] = (byte) decodeTable[64];
		hintBytes[decodeTable[4]] = (byte) decodeTable[1];
		hintBytes[decodeTable[5]] = (byte) decodeTable[49];
		hintBytes[decodeTable[7]] = (byte) decodeTable[1];
		hintBytes[decodeTable[8]] = (byte) decodeTable[68];
		hintBytes[decodeTable[10]] = (byte) decodeTable[1];
		hintBytes[decodeTable[11]] = (byte) decodeTable[83];
		hintBytes[decodeTable[13]] = (byte) decodeTable[1];
		hintBytes[decodeTable[14]] = (byte) decodeTable[31];
		hintBytes[decodeTable[16]] = (byte) decodeTable[1];
		hintBytes[decodeTable[17]] = (byte) decodeTable[24];
		hintBytes[decodeTable[19]] = (byte) decodeTable[1];
		hintBytes[decodeTable[20]] = (byte) decodeTable[84];
		hintBytes[decodeTable[22]] = (byte) decodeTable[1];
		hintBytes[decodeTable[23]] = (byte) decodeTable[31];
		hintBytes[decodeTable[25]] = (byte) decodeTable[1];
		hintBytes[decodeTable[26]] = (byte) decodeTable[30];
		hintBytes[decodeTable[0]] = (byte) decodeTable[1];
		hintBytes[decodeTable[34]] = (byte) decodeTable[3];
		hintBytes[decodeTable[36]] = (byte) decodeTable[1];
		hintBytes[decodeTable[37]] = (byte) decodeTable[12];
		hintBytes[decodeTable[38]] = (byte) decodeTable[1];
		hintBytes[decodeTable[39]] = (byte) decodeTable[83];
		hintBytes[decodeTable[40]] = (byte) decodeTable[1];
		hintBytes[decodeTable[41]] = (byte) decodeTable[31];
		hintBytes[decodeTable[42]] = (byte) decodeTable[1];
		hintBytes[decodeTable[43]] = (byte) decodeTable[24];
		hintBytes[decodeTable[27]] = (byte) decodeTable[1];
		hintBytes[decodeTable[61]] = (byte) decodeTable[12];
		hintBytes[decodeTable[32]] = (byte) decodeTable[1];
		hintBytes[decodeTable[62]] = (byte) decodeTable[15];
		hintBytes[decodeTable[31]] = (byte) decodeTable[1];
		hintBytes[decodeTable[63]] = (byte) decodeTable[31];
		hintBytes[decodeTable[51]] = (byte) decodeTable[1];
		hintBytes[decodeTable[69]] = (byte) decodeTable[85];
		hintBytes[decodeTable[71]] = (byte) decodeTable[1];
		hintBytes[decodeTable[72]] = (byte) decodeTable[49];
		hintBytes[decodeTable[74]] = (byte) decodeTable[1];
		hintBytes[decodeTable[75]] = (byte) decodeTable[30];
		hintBytes[decodeTable[76]] = (byte) decodeTable[1];
		hintBytes[decodeTable[77]] = (byte) decodeTable[31];
		hintBytes[decodeTable[78]] = (byte) decodeTable[1];
		hintBytes[decodeTable[79]] = (byte) decodeTable[21];
		hintBytes[decodeTable[80]] = (byte) decodeTable[1];
		hintBytes[decodeTable[81]] = (byte) decodeTable[49];
		hintBytes[decodeTable[66]] = (byte) decodeTable[32];
		hintBytes[decodeTable[60]] = (byte) decodeTable[35];
		hintBytes[decodeTable[86]] = (byte) decodeTable[1];
		hintBytes[decodeTable[87]] = (byte) decodeTable[54];
		hintBytes[decodeTable[88]] = (byte) decodeTable[1];
		hintBytes[decodeTable[89]] = (byte) decodeTable[31];
		hintBytes[decodeTable[90]] = (byte) decodeTable[1];
		hintBytes[decodeTable[67]] = (byte) decodeTable[91];
		hintBytes[decodeTable[92]] = (byte) decodeTable[32];
		hintBytes[decodeTable[93]] = (byte) decodeTable[47];
		hintBytes[decodeTable[94]] = (byte) decodeTable[1];
		hintBytes[decodeTable[95]] = (byte) decodeTable[3];
		hintBytes[decodeTable[96]] = (byte) decodeTable[1];
		hintBytes[decodeTable[97]] = (byte) decodeTable[31];
		hintBytes[decodeTable[98]] = (byte) decodeTable[1];
		hintBytes[decodeTable[99]] = (byte) decodeTable[3];
		hintBytes[decodeTable[100]] = (byte) decodeTable[32];
		hintBytes[decodeTable[101]] = (byte) decodeTable[48];
		hintBytes[decodeTable[102]] = (byte) decodeTable[1];
		hintBytes[decodeTable[103]] = (byte) decodeTable[30];
		hintBytes[decodeTable[52]] = (byte) decodeTable[1];
		hintBytes[decodeTable[28]] = (byte) decodeTable[31];
		hintBytes[decodeTable[104]] = (byte) decodeTable[1];
		hintBytes[decodeTable[105]] = (byte) decodeTable[21];
		hintBytes[decodeTable[106]] = (byte) decodeTable[1];
		hintBytes[decodeTable[107]] = (byte) decodeTable[49];
		hintBytes[decodeTable[108]] = (byte) decodeTable[32];
		hintBytes[decodeTable[109]] = (byte) decodeTable[50];
		hintBytes[decodeTable[110]] = (byte) decodeTable[1];
		hintBytes[decodeTable[111]] = (byte) decodeTable[31];
		hintBytes[decodeTable[45]] = (byte) decodeTable[1];
		hintBytes[decodeTable[112]] = (byte) decodeTable[49];
		hintBytes[decodeTable[113]] = (byte) decodeTable[1];
		hintBytes[decodeTable[114]] = (byte) decodeTable[18];
		hintBytes[decodeTable[115]] = (byte) decodeTable[32];
		hintBytes[decodeTable[116]] = (byte) decodeTable[33];
		hintBytes[decodeTable[117]] = (byte) decodeTable[1];
		hintBytes[decodeTable[118]] = (byte) decodeTable[21];
		hintBytes[decodeTable[64]] = (byte) decodeTable[1];
		hintBytes[decodeTable[119]] = (byte) decodeTable[31];
		hintBytes[decodeTable[46]] = (byte) decodeTable[1];
		hintBytes[decodeTable[120]] = (byte) decodeTable[121];
		hintBytes[decodeTable[122]] = (byte) decodeTable[1];
		hintBytes[decodeTable[123]] = (byte) decodeTable[53];
		hintBytes[decodeTable[124]] = (byte) decodeTable[1];
		hintBytes[decodeTable[125]] = (byte) decodeTable[54];
		hintBytes[decodeTable[126]] = (byte) decodeTable[1];
		hintBytes[decodeTable[127]] = (byte) decodeTable[31];
		hintBytes[decodeTable[128]] = (byte) decodeTable[32];
		hintBytes[decodeTable[129]] = (byte) decodeTable[55];
		hintBytes[decodeTable[130]] = (byte) decodeTable[1];
		hintBytes[decodeTable[131]] = (byte) decodeTable[31];
		hintBytes[decodeTable[121]] = (byte) decodeTable[1];
		hintBytes[decodeTable[21]] = (byte) decodeTable[3];
		hintBytes[decodeTable[24]] = (byte) decodeTable[1];
		hintBytes[decodeTable[12]] = (byte) decodeTable[56];
		hintBytes[decodeTable[132]] = (byte) decodeTable[2];
		hintBytes[decodeTable[59]] = (byte) decodeTable[57];
		hintBytes[decodeTable[49]] = (byte) decodeTable[32];
		hintBytes[decodeTable[30]] = (byte) decodeTable[58];
		hintBytes[decodeTable[133]] = (byte) decodeTable[1];
		hintBytes[decodeTable[85]] = (byte) decodeTable[54];
		hintBytes[decodeTable[15]] = (byte) decodeTable[1];
		hintBytes[decodeTable[83]] = (byte) decodeTable[59];
		hintBytes[decodeTable[54]] = (byte) decodeTable[1];
		hintBytes[decodeTable[18]] = (byte) decodeTable[60];
		hintBytes[decodeTable[9]] = (byte) decodeTable[1];
		hintBytes[decodeTable[134]] = (byte) decodeTable[15];
		hintBytes[decodeTable[56]] = (byte) decodeTable[1];
		hintBytes[decodeTable[84]] = (byte) decodeTable[29];
		hintBytes[decodeTable[3]] = (byte) decodeTable[1];
		hintBytes[decodeTable[73]] = (byte) decodeTable[54];
		hintBytes[decodeTable[91]] = (byte) decodeTable[1];
		hintBytes[decodeTable[135]] = (byte) decodeTable[59];
		append(StringCipher.decode(hintBytes));
		byte[] applyBytes = new byte[decodeTable[10]];
		applyBytes[decodeTable[1]] = (byte) decodeTable[1];
		applyBytes[decodeTable[2]] = (byte) decodeTable[45];
		applyBytes[decodeTable[4]] = (byte) decodeTable[2];
		applyBytes[decodeTable[5]] = (byte) decodeTable[57];
		applyBytes[decodeTable[7]] = (byte) decodeTable[1];
		applyBytes[decodeTable[8]] = (byte) decodeTable[73];
		// Kept in a field because commandAction identifies the apply action by reference, not by
		// label.
		this.applyCommand = new Command(StringCipher.decode(applyBytes), decodeTable[7], decodeTable[1]);
		addCommand(this.applyCommand);
		byte[] exitBytes = new byte[decodeTable[16]];
		exitBytes[decodeTable[1]] = (byte) decodeTable[1];
		exitBytes[decodeTable[2]] = (byte) decodeTable[64];
		exitBytes[decodeTable[4]] = (byte) decodeTable[1];
		exitBytes[decodeTable[5]] = (byte) decodeTable[49];
		exitBytes[decodeTable[7]] = (byte) decodeTable[1];
		exitBytes[decodeTable[8]] = (byte) decodeTable[18];
		exitBytes[decodeTable[10]] = (byte) decodeTable[1];
		exitBytes[decodeTable[11]] = (byte) decodeTable[53];
		exitBytes[decodeTable[13]] = (byte) decodeTable[1];
		exitBytes[decodeTable[14]] = (byte) decodeTable[3];
		// The exit command is not stored. commandAction treats every command other than
		// applyCommand as a return to the main menu.
		addCommand(new Command(StringCipher.decode(exitBytes), decodeTable[11], decodeTable[1]));
		setCommandListener(this);
		// This runs last because it needs the populated choice group. It throws
		// IndexOutOfBoundsException when selectedIndex is outside the choice list.
		this.choiceGroup.setSelectedIndex(selectedIndex, decodeTable[2] != 0);
	}

	/**
	 * Returns the text for the current selectedIndex without needing an instance. Zero and
	 * decodeTable[2] give the same text as the first and second choices, and decodeTable[5] gives
	 * its own text. Every other value, including negatives and the third slot's index, falls
	 * through to the last text.
	 */
	public static String getSelectionLabel() {
		if (isZero(selectedIndex)) {
			byte[] labelBytes = new byte[decodeTable[38]];
			labelBytes[decodeTable[1]] = (byte) decodeTable[1];
			labelBytes[decodeTable[2]] = (byte) decodeTable[46];
			labelBytes[decodeTable[4]] = (byte) decodeTable[32];
			labelBytes[decodeTable[5]] = (byte) decodeTable[47];
			labelBytes[decodeTable[7]] = (byte) decodeTable[1];
			labelBytes[decodeTable[8]] = (byte) decodeTable[3];
			labelBytes[decodeTable[10]] = (byte) decodeTable[1];
			labelBytes[decodeTable[11]] = (byte) decodeTable[31];
			labelBytes[decodeTable[13]] = (byte) decodeTable[1];
			labelBytes[decodeTable[14]] = (byte) decodeTable[3];
			labelBytes[decodeTable[16]] = (byte) decodeTable[32];
			labelBytes[decodeTable[17]] = (byte) decodeTable[48];
			labelBytes[decodeTable[19]] = (byte) decodeTable[1];
			labelBytes[decodeTable[20]] = (byte) decodeTable[30];
			labelBytes[decodeTable[22]] = (byte) decodeTable[1];
			labelBytes[decodeTable[23]] = (byte) decodeTable[31];
			labelBytes[decodeTable[25]] = (byte) decodeTable[1];
			labelBytes[decodeTable[26]] = (byte) decodeTable[21];
			labelBytes[decodeTable[0]] = (byte) decodeTable[1];
			labelBytes[decodeTable[34]] = (byte) decodeTable[49];
			labelBytes[decodeTable[36]] = (byte) decodeTable[32];
			labelBytes[decodeTable[37]] = (byte) decodeTable[50];
			return StringCipher.decode(labelBytes);
		}
		if (isEqual(selectedIndex, decodeTable[2])) {
			byte[] labelBytes = new byte[decodeTable[51]];
			labelBytes[decodeTable[1]] = (byte) decodeTable[1];
			labelBytes[decodeTable[2]] = (byte) decodeTable[52];
			labelBytes[decodeTable[4]] = (byte) decodeTable[1];
			labelBytes[decodeTable[5]] = (byte) decodeTable[53];
			labelBytes[decodeTable[7]] = (byte) decodeTable[1];
			labelBytes[decodeTable[8]] = (byte) decodeTable[54];
			labelBytes[decodeTable[10]] = (byte) decodeTable[1];
			labelBytes[decodeTable[11]] = (byte) decodeTable[31];
			labelBytes[decodeTable[13]] = (byte) decodeTable[32];
			labelBytes[decodeTable[14]] = (byte) decodeTable[55];
			labelBytes[decodeTable[16]] = (byte) decodeTable[1];
			labelBytes[decodeTable[17]] = (byte) decodeTable[31];
			labelBytes[decodeTable[19]] = (byte) decodeTable[1];
			labelBytes[decodeTable[20]] = (byte) decodeTable[3];
			labelBytes[decodeTable[22]] = (byte) decodeTable[1];
			labelBytes[decodeTable[23]] = (byte) decodeTable[56];
			labelBytes[decodeTable[25]] = (byte) decodeTable[2];
			labelBytes[decodeTable[26]] = (byte) decodeTable[57];
			labelBytes[decodeTable[0]] = (byte) decodeTable[32];
			labelBytes[decodeTable[34]] = (byte) decodeTable[58];
			labelBytes[decodeTable[36]] = (byte) decodeTable[1];
			labelBytes[decodeTable[37]] = (byte) decodeTable[54];
			labelBytes[decodeTable[38]] = (byte) decodeTable[1];
			labelBytes[decodeTable[39]] = (byte) decodeTable[59];
			labelBytes[decodeTable[40]] = (byte) decodeTable[1];
			labelBytes[decodeTable[41]] = (byte) decodeTable[60];
			labelBytes[decodeTable[42]] = (byte) decodeTable[1];
			labelBytes[decodeTable[43]] = (byte) decodeTable[15];
			labelBytes[decodeTable[27]] = (byte) decodeTable[1];
			labelBytes[decodeTable[61]] = (byte) decodeTable[29];
			labelBytes[decodeTable[32]] = (byte) decodeTable[1];
			labelBytes[decodeTable[62]] = (byte) decodeTable[54];
			labelBytes[decodeTable[31]] = (byte) decodeTable[1];
			labelBytes[decodeTable[63]] = (byte) decodeTable[59];
			return StringCipher.decode(labelBytes);
		}
		if (isEqual(selectedIndex, decodeTable[5])) {
			byte[] labelBytes = new byte[decodeTable[22]];
			labelBytes[decodeTable[1]] = (byte) decodeTable[1];
			labelBytes[decodeTable[2]] = (byte) decodeTable[45];
			labelBytes[decodeTable[4]] = (byte) decodeTable[32];
			labelBytes[decodeTable[5]] = (byte) decodeTable[35];
			labelBytes[decodeTable[7]] = (byte) decodeTable[1];
			labelBytes[decodeTable[8]] = (byte) decodeTable[21];
			labelBytes[decodeTable[10]] = (byte) decodeTable[1];
			labelBytes[decodeTable[11]] = (byte) decodeTable[31];
			labelBytes[decodeTable[13]] = (byte) decodeTable[1];
			labelBytes[decodeTable[14]] = (byte) decodeTable[91];
			labelBytes[decodeTable[16]] = (byte) decodeTable[1];
			labelBytes[decodeTable[17]] = (byte) decodeTable[30];
			labelBytes[decodeTable[19]] = (byte) decodeTable[1];
			labelBytes[decodeTable[20]] = (byte) decodeTable[9];
			return StringCipher.decode(labelBytes);
		}
		byte[] labelBytes = new byte[decodeTable[10]];
		labelBytes[decodeTable[1]] = (byte) decodeTable[1];
		labelBytes[decodeTable[2]] = (byte) decodeTable[64];
		labelBytes[decodeTable[4]] = (byte) decodeTable[32];
		labelBytes[decodeTable[5]] = (byte) decodeTable[65];
		labelBytes[decodeTable[7]] = (byte) decodeTable[1];
		labelBytes[decodeTable[8]] = (byte) decodeTable[3];
		return StringCipher.decode(labelBytes);
	}

	/**
	 * Reacts to one incoming message. Null messages and messages with a positive score are
	 * ignored.
	 */
	public static void handleMessage(Post message) {
		if (isNull(message)) {
			return;
		}
		if (isPositive(message.score)) {
			return;
		}
		int index = decodeTable[1];
		if ((0x7a ^ 0x7f) <= 0) {
			return;
		}
		// Walks every entry of ChatLog.blockedIds without stopping at the first match, so an id
		// listed twice sends two deposits. Entries of zero or below never match. An empty array
		// skips the loop, and message.info is only read once a positive entry is found.
		for (; !isGreaterOrEqual(index, ChatLog.blockedIds.length); index++) {
			// The conditional-to-int wrappers reduce to Settings.isEnabled(Settings.current) ||
			// Settings.isForced(Settings.current).
			if (isPositive(ChatLog.blockedIds[index]) && isEqual(message.info.typeId, ChatLog.blockedIds[index])
					&& ((!isZero(Settings.isEnabled(Settings.current) ? " ".length() : 0))
							|| (isNonZero(Settings.isForced(Settings.current) ? " ".length() : 0)))) {
				PacketSender.getInstance().sendMeasurement(message.index, decodeTable[2]);
			}
		}
		// The auto-mode branch runs after the loop. A message whose id is blocked can therefore
		// get one deposit from the loop and another from the last branch below in the same call.
		if (isNonZero(SettingsForm6.advancedMode ? " ".length() : 0)) {
			// kind must lie in 0..decodeTable[14], both ends inclusive.
			if ((isNonNegative(message.info.kindId)) && (isLessOrEqual(message.info.kindId, decodeTable[14]))) {
				// Acts only when at least 5000 ms have passed since message.deadline. For example,
				// with deadline 10000, a time of 14999 gives -1 and nothing happens, while 15000
				// gives 0 and the branch runs. A deadline of 0 passes on the first call.
				if (isNonNegative(compareLong(System.currentTimeMillis() - message.deadline, 5000L))) {
					// The branches below are ordered. A message that is not dirty always takes the
					// slot action, whatever its level.
					if (isZero(message.dirty ? " ".length() : 0)) {
						PacketSender.getInstance().sendPostAction(message.status, message.index);
						Feedback.signal();
						// Only this path resets deadline. The sendByteF and deposit paths leave it
						// unchanged, so they can fire again on every later call.
						message.deadline = System.currentTimeMillis();
						return;
					}
					// Levels up to and including decodeTable[8] get sendByteF. Only higher levels
					// reach the deposit check.
					if (!isGreaterThan(message.level, decodeTable[8])) {
						PacketSender.getInstance().sendActionByte(message.index);
						return;
					}
					if ((!isZero(Settings.isEnabled(Settings.current) ? " ".length() : 0))
							|| (isNonZero(Settings.isForced(Settings.current) ? " ".length() : 0))) {
						PacketSender.getInstance().sendMeasurement(message.index, decodeTable[2]);
						if (" ".length() << " ".length() == " ".length()) {
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public void commandAction(Command command, Displayable displayable) {
		// A reference comparison is enough because applyCommand is the single instance added by
		// the constructor.
		if (isSameRef(this.applyCommand, command)) {
			try {
				// The value is assigned before saving. If saveText throws, the in-memory selection
				// has already changed but the stored value has not.
				selectedIndex = this.choiceGroup.getSelectedIndex();
				// Must match the key built in loadSelection byte for byte, or the saved value is
				// never read back.
				byte[] keyBytes = new byte[decodeTable[0]];
				keyBytes[decodeTable[1]] = (byte) decodeTable[1];
				keyBytes[decodeTable[2]] = (byte) decodeTable[3];
				keyBytes[decodeTable[4]] = (byte) decodeTable[1];
				keyBytes[decodeTable[5]] = (byte) decodeTable[6];
				keyBytes[decodeTable[7]] = (byte) decodeTable[1];
				keyBytes[decodeTable[8]] = (byte) decodeTable[9];
				keyBytes[decodeTable[10]] = (byte) decodeTable[1];
				keyBytes[decodeTable[11]] = (byte) decodeTable[12];
				keyBytes[decodeTable[13]] = (byte) decodeTable[1];
				keyBytes[decodeTable[14]] = (byte) decodeTable[15];
				keyBytes[decodeTable[16]] = (byte) decodeTable[1];
				keyBytes[decodeTable[17]] = (byte) decodeTable[18];
				keyBytes[decodeTable[19]] = (byte) decodeTable[1];
				keyBytes[decodeTable[20]] = (byte) decodeTable[21];
				keyBytes[decodeTable[22]] = (byte) decodeTable[1];
				keyBytes[decodeTable[23]] = (byte) decodeTable[24];
				keyBytes[decodeTable[25]] = (byte) decodeTable[1];
				keyBytes[decodeTable[26]] = (byte) decodeTable[18];
				String key = StringCipher.decode(keyBytes);
				String value = String.valueOf(selectedIndex);
				RecordStoreSync.saveString(key, value);
				// The notice is logged only after saveText returns. A failure anywhere in the try
				// skips it and goes straight to the main menu.
				byte[] noticeBytes = new byte[decodeTable[80]];
				noticeBytes[decodeTable[1]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[2]] = (byte) decodeTable[45];
				noticeBytes[decodeTable[4]] = (byte) decodeTable[2];
				noticeBytes[decodeTable[5]] = (byte) decodeTable[57];
				noticeBytes[decodeTable[7]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[8]] = (byte) decodeTable[73];
				noticeBytes[decodeTable[10]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[11]] = (byte) decodeTable[31];
				noticeBytes[decodeTable[13]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[14]] = (byte) decodeTable[21];
				noticeBytes[decodeTable[16]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[17]] = (byte) decodeTable[29];
				noticeBytes[decodeTable[19]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[20]] = (byte) decodeTable[30];
				noticeBytes[decodeTable[22]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[23]] = (byte) decodeTable[31];
				noticeBytes[decodeTable[25]] = (byte) decodeTable[2];
				noticeBytes[decodeTable[26]] = (byte) decodeTable[26];
				noticeBytes[decodeTable[0]] = (byte) decodeTable[32];
				noticeBytes[decodeTable[34]] = (byte) decodeTable[33];
				noticeBytes[decodeTable[36]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[37]] = (byte) decodeTable[3];
				noticeBytes[decodeTable[38]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[39]] = (byte) decodeTable[31];
				noticeBytes[decodeTable[40]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[41]] = (byte) decodeTable[3];
				noticeBytes[decodeTable[42]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[43]] = (byte) decodeTable[49];
				noticeBytes[decodeTable[27]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[61]] = (byte) decodeTable[29];
				noticeBytes[decodeTable[32]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[62]] = (byte) decodeTable[54];
				noticeBytes[decodeTable[31]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[63]] = (byte) decodeTable[49];
				noticeBytes[decodeTable[51]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[69]] = (byte) decodeTable[31];
				noticeBytes[decodeTable[71]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[72]] = (byte) decodeTable[21];
				noticeBytes[decodeTable[74]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[75]] = (byte) decodeTable[136];
				noticeBytes[decodeTable[76]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[77]] = (byte) decodeTable[54];
				noticeBytes[decodeTable[78]] = (byte) decodeTable[1];
				noticeBytes[decodeTable[79]] = (byte) decodeTable[59];
				CommandDispatcher.logMessage(StringCipher.decode(noticeBytes));
			} catch (Exception exception) {
				Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
				return;
			}
			if (-(0x14 ^ 0x11) >= 0) {
				return;
			}
		}
		// Reached for the exit command and after a successful apply. Both leave this form for
		// GameCanvas.instance.
		Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
	}

	/**
	 * A separate entry point, so the table can be filled again after clears().
	 */
	public static void cinitclone() {
		fillDecodeTable();
	}

	// Constants used for array sizes, indices and encoded byte values.
	private static void fillDecodeTable() {
		// Sized for indices 0..136. Every entry is read by position, so reordering or removing one
		// changes every array length, index and byte value that uses it. Entries used as indices
		// must be non-negative and below the length of the array they index.
		decodeTable = new int[137];
		decodeTable[0] = (0x62 ^ 0x6b) << " ".length();
		decodeTable[1] = (0x8d ^ 0x82) << (" ".length() << " ".length())
				& ~((0x58 ^ 0x57) << (" ".length() << " ".length()));
		decodeTable[2] = " ".length();
		decodeTable[3] = (0xc ^ 0x11) << (" ".length() << " ".length());
		decodeTable[4] = " ".length() << " ".length();
		decodeTable[5] = "   ".length();
		decodeTable[6] = (0xb5 ^ 0x9c) << " ".length() ^ (0x7a ^ 0x51);
		decodeTable[7] = " ".length() << (" ".length() << " ".length());
		decodeTable[8] = 0xb4 ^ 0xb1;
		decodeTable[9] = (0x97 ^ 0x90) << (" ".length() << (" ".length() << " ".length()));
		decodeTable[10] = "   ".length() << " ".length();
		decodeTable[11] = (0x8c ^ 0xc7) << " ".length() ^ 89 + 32 - 45 + 69;
		decodeTable[12] = 0x62 ^ 0x7b ^ (0x41 ^ 0x5e) << (" ".length() << " ".length());
		decodeTable[13] = " ".length() << "   ".length();
		decodeTable[14] = 0xbe ^ 0xb7;
		decodeTable[15] = (0x52 ^ 0x49) << (" ".length() << " ".length());
		decodeTable[16] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x4c))
				<< " ".length();
		decodeTable[17] = (0x5d ^ 0x54) << (" ".length() << " ".length()) ^ (0x49 ^ 0x66);
		decodeTable[18] = 0x66 ^ 0x47 ^ (9 ^ 0x2e) << " ".length();
		decodeTable[19] = "   ".length() << (" ".length() << " ".length());
		decodeTable[20] = 111 + 107 - 77 + 0 ^ " ".length() << (0x5d ^ 0x5a);
		decodeTable[21] = 0x6a ^ 9;
		decodeTable[22] = (0xab ^ 0xac) << " ".length();
		decodeTable[23] = 0x1b ^ 0x10 ^ " ".length() << (" ".length() << " ".length());
		decodeTable[24] = (0x96 ^ 0x9d ^ (0x59 ^ 0x50) << " ".length()) << (" ".length() << " ".length());
		decodeTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		decodeTable[26] = 0x4d ^ 0x5c;
		decodeTable[27] = (0x12 ^ 0x15) << (" ".length() << " ".length());
		decodeTable[28] = (0x6e ^ 0x47) << " ".length() ^ (0x70 ^ 0x61);
		decodeTable[29] = -(0xa0 ^ 0x80);
		decodeTable[30] = 0xfa ^ 0xb3 ^ " ".length() << (0x7d ^ 0x78);
		decodeTable[31] = " ".length() << ((0x61 ^ 0x74) << " ".length() ^ (0xaf ^ 0x80));
		decodeTable[32] = (0x33 ^ 0x3c) << " ".length();
		decodeTable[33] = -(0x65 ^ 0x12 ^ (0x11 ^ 0xe) << " ".length());
		decodeTable[34] = 0x3d ^ 0x2e;
		decodeTable[35] = -(0x53 ^ 0x60);
		decodeTable[36] = ((0x3d ^ 0x3a) << " ".length() ^ (0x92 ^ 0x99)) << (" ".length() << " ".length());
		decodeTable[37] = (0x16 ^ 0x1b) << " ".length() & ~((0x52 ^ 0x5f) << " ".length()) ^ (0xb2 ^ 0xa7);
		decodeTable[38] = ("   ".length() << " ".length() ^ (0xc9 ^ 0xc4)) << " ".length();
		decodeTable[39] = "   ".length() ^ (0xd ^ 8) << (" ".length() << " ".length());
		decodeTable[40] = "   ".length() << "   ".length();
		decodeTable[41] = 0x41 ^ 0x58;
		decodeTable[42] = (0x69 ^ 0x64) << " ".length();
		decodeTable[43] = (0x54 ^ 0x53) << " ".length() ^ (0x7e ^ 0x6b);
		decodeTable[44] = -(0x63 ^ 0x4e);
		decodeTable[45] = (0x36 ^ 7 ^ (0x37 ^ 0x26) << " ".length()) << (" ".length() << " ".length());
		decodeTable[46] = ((0x59 ^ 0x64) << " ".length() ^ (0x1c ^ 0x4d)) << " ".length();
		decodeTable[47] = -((0x94 ^ 0x83) << " ".length() ^ (0x2a ^ 0x13));
		decodeTable[48] = -(0x40 ^ 0x1f);
		decodeTable[49] = ((0x5f ^ 0x1e) << " ".length() ^ 81 + 16 - 45 + 91) << "   ".length();
		decodeTable[50] = -(0x61 ^ 0x48);
		decodeTable[51] = (0x41 ^ 0x1e ^ (0xbf ^ 0x98) << " ".length()) << " ".length();
		decodeTable[52] = (0x49 ^ 0x66 ^ (0xc3 ^ 0xc4) << " ".length()) << " ".length();
		decodeTable[53] = -(0xb2 ^ 0xad);
		decodeTable[54] = (0x6e ^ 0x59) << " ".length();
		decodeTable[55] = -((0xcb ^ 0x9e) << " ".length() ^ 23 + 132 - 66 + 50);
		decodeTable[56] = ((0x25 ^ 0x28) << " ".length() ^ (0x75 ^ 0x56)) << " ".length();
		decodeTable[57] = -((0xfe ^ 0x99) << " ".length() ^ (0x23 ^ 0x6c) << " ".length());
		decodeTable[58] = -(0x79 ^ 0x50 ^ (0x9c ^ 0x99) << " ".length());
		decodeTable[59] = 0x5f ^ 0x38;
		decodeTable[60] = 0xa6 ^ 0x95 ^ (0xae ^ 0xa9) << (" ".length() << " ".length());
		decodeTable[61] = "   ".length() << (" ".length() << " ".length()) ^ (0x17 ^ 6);
		decodeTable[62] = 0x2a ^ 0x63 ^ (4 ^ 0x2f) << " ".length();
		decodeTable[63] = 3 ^ 0x22;
		decodeTable[64] = (0x2d ^ 0x38) << (" ".length() << " ".length());
		decodeTable[65] = -(0x74 ^ 0x25);
		decodeTable[66] = (0x33 ^ 0x24) << " ".length();
		decodeTable[67] = 119 + 2 - -98 + 24 ^ (0xc3 ^ 0xa0) << " ".length();
		decodeTable[68] = -(0x8a ^ 0x9c);
		decodeTable[69] = 0x65 ^ 0x46;
		decodeTable[70] = -((0x88 ^ 0x83) << (" ".length() << " ".length()) ^ (0x47 ^ 0x54));
		decodeTable[71] = (114 + 200 - 162 + 53 ^ (0xf5 ^ 0xc4) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		decodeTable[72] = 0xbd ^ 0x98;
		decodeTable[73] = 0xe4 ^ 0x91;
		decodeTable[74] = (0x46 ^ 0x55) << " ".length();
		decodeTable[75] = 0xe ^ 0x59 ^ (0x23 ^ 0x24) << (" ".length() << (" ".length() << " ".length()));
		decodeTable[76] = ((0x4a ^ 0x79) << " ".length() ^ (6 ^ 0x65)) << "   ".length();
		decodeTable[77] = 0xc5 ^ 0xae ^ (0xa4 ^ 0x85) << " ".length();
		decodeTable[78] = (0x2f ^ 0x3a) << " ".length();
		decodeTable[79] = 0x62 ^ 0x3f ^ (0x18 ^ 0x23) << " ".length();
		decodeTable[80] = ((0x9a ^ 0x83) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xac))
				<< (" ".length() << " ".length());
		decodeTable[81] = 0x6b ^ 0x46;
		decodeTable[82] = (0x9e ^ 0x91) << "   ".length();
		decodeTable[83] = 0xd4 ^ 0xb9;
		decodeTable[84] = 27 + 118 - 30 + 84 ^ (0x77 ^ 0x5a) << (" ".length() << " ".length());
		decodeTable[85] = 0x22 ^ 0x7d ^ (0x61 ^ 0x6c) << (" ".length() << " ".length());
		decodeTable[86] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		decodeTable[87] = 0x96 ^ 0xa7;
		decodeTable[88] = (0x56 ^ 0x4f) << " ".length();
		decodeTable[89] = 0x51 ^ 0x62;
		decodeTable[90] = ((0x72 ^ 0x6d) << (" ".length() << " ".length()) ^ (0x42 ^ 0x33))
				<< (" ".length() << " ".length());
		decodeTable[91] = (0x99 ^ 0xa2) << " ".length();
		decodeTable[92] = ((0x5c ^ 0x77) << (" ".length() << " ".length()) ^ 31 + 127 - 23 + 48) << " ".length();
		decodeTable[93] = 0x81 ^ 0xb6;
		decodeTable[94] = (0x32 ^ 0x35) << "   ".length();
		decodeTable[95] = 0xfe ^ 0xc7;
		decodeTable[96] = (0x66 ^ 0x7b) << " ".length();
		decodeTable[97] = 0x55 ^ 0x6e;
		decodeTable[98] = (0xe4 ^ 0xbb ^ (0x79 ^ 0x7c) << (" ".length() << (" ".length() << " ".length())))
				<< (" ".length() << " ".length());
		decodeTable[99] = 0x72 ^ 0x4f;
		decodeTable[100] = (0x19 ^ 0x78 ^ (0x69 ^ 0x56) << " ".length()) << " ".length();
		decodeTable[101] = 0xc ^ 0x33;
		decodeTable[102] = " ".length() << ("   ".length() << " ".length());
		decodeTable[103] = 0xbc ^ 0x97 ^ (0xbc ^ 0x89) << " ".length();
		decodeTable[104] = (0x8a ^ 0x9b) << (" ".length() << " ".length());
		decodeTable[105] = (0x3c ^ 0x53) << " ".length() ^ 108 + 39 - 120 + 128;
		decodeTable[106] = (0x3d ^ 0x1e) << " ".length();
		decodeTable[107] = (0xc5 ^ 0xc0) << (" ".length() << (" ".length() << " ".length())) ^ (0x96 ^ 0x81);
		decodeTable[108] = (54 + 152 - 135 + 120 ^ (0xef ^ 0xb4) << " ".length()) << "   ".length();
		decodeTable[109] = 0x37 ^ 0x2a ^ (0x6b ^ 0x7e) << (" ".length() << " ".length());
		decodeTable[110] = (0xb2 ^ 0x97) << " ".length();
		decodeTable[111] = (0x32 ^ 1) << " ".length() ^ (0x64 ^ 0x49);
		decodeTable[112] = 0x6d ^ 0x20;
		decodeTable[113] = ((0x28 ^ 0xd) << (" ".length() << " ".length()) ^ 158 + 32 - 69 + 58) << " ".length();
		decodeTable[114] = (0xa2 ^ 0x9f) << (" ".length() << " ".length()) ^ 18 + 177 - 159 + 151;
		decodeTable[115] = (0xa2 ^ 0xa7) << (" ".length() << (" ".length() << " ".length()));
		decodeTable[116] = 0x61 ^ 0x30;
		decodeTable[117] = ((0x78 ^ 0x35) << " ".length() ^ 68 + 95 - 30 + 46) << " ".length();
		decodeTable[118] = 0x71 ^ 0x22;
		decodeTable[119] = 160 + 210 - 169 + 14 ^ (0x3e ^ 0x7f) << " ".length();
		decodeTable[120] = "   ".length() << ("   ".length() << " ".length()) ^ 100 + 128 - 205 + 128;
		decodeTable[121] = (0x6e ^ 0x5f) << " ".length();
		decodeTable[122] = (0x6d ^ 0x66) << "   ".length();
		decodeTable[123] = "   ".length() << "   ".length() ^ (0x45 ^ 4);
		decodeTable[124] = (0x1e ^ 0x33) << " ".length();
		decodeTable[125] = 7 ^ 0x5c;
		decodeTable[126] = ((0x93 ^ 0x8a) << (" ".length() << " ".length()) ^ (0x4f ^ 0x3c))
				<< (" ".length() << " ".length());
		decodeTable[127] = 13 + 97 - -80 + 21 ^ (0 ^ 0x47) << " ".length();
		decodeTable[128] = (0x25 ^ 0xa) << " ".length();
		decodeTable[129] = 0xeb ^ 0xb4;
		decodeTable[130] = "   ".length() << (0x1b ^ 0x1e);
		decodeTable[131] = 0x68 ^ 9;
		decodeTable[132] = (0x2b ^ 0x40 ^ (0x60 ^ 0x6b) << "   ".length()) << " ".length();
		decodeTable[133] = (0x81 ^ 0xb4) << " ".length();
		decodeTable[134] = (0x8e ^ 0x8b) << (" ".length() << " ".length()) ^ (0x3d ^ 0x58);
		decodeTable[135] = 0xd3 ^ 0xa4;
		decodeTable[136] = -(0x15 ^ 0x42 ^ (0xc2 ^ 0x99));
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isGreaterOrEqual(int a, int b) {
		return a >= b;
	}

	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean isSameRef(Object a, Object b) {
		return a == b;
	}

	private static boolean isNull(Object a) {
		return a == null;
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

	private static boolean isPositive(int a) {
		return a > 0;
	}

	/**
	 * Three-way comparison returning -1, 0 or 1. For example, compareLong(4999, 5000) is -1 and
	 * compareLong(5000, 5000) is 0.
	 */
	private static int compareLong(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	/**
	 * Resets the shared selection to 0 and drops the table. The static initializer does not run
	 * again, so cinitclone() must be called before any other method here is used.
	 */
	public static void clears() {
		selectedIndex = 0;
		decodeTable = null;
	}
}
