/*
 * Shows and saves a settings screen, and runs a background polling loop that pulls messages and
 * item definitions from a server. The constructor builds seven form items from byte arrays that
 * TextDecoder.bytesToString turns into text, then preselects each item from the static setting
 * fields. commandAction copies the user's choices back into those statics and into a Storage
 * record, under a key that loadSettings rebuilds byte for byte. runConnectionLoop keeps the static
 * flags authenticated, handshakeSent and stopped across passes, and fills MainMidlet's parallel
 * arrays, MessageBoard.messages and itemList from each reply. Every method reads the constants
 * table, so initStatics, called from the static initializer, must run first.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * A MIDP Form that is also its own CommandListener. An instance holds only the widgets and the
 * save command. Every setting value lives in a static field, so the connection loop and other
 * screens can read the settings without a reference to a form instance.
 */
public class SettingsForm3 extends Form implements CommandListener {
	/**
	 * Set to true once the client id has been written to the server. While it is false, each pass
	 * of runConnectionLoop first calls GameScreen.showServerError. Within this class, only clears
	 * sets it back to false.
	 */
	public static boolean handshakeSent;
	/**
	 * Text field whose content commandAction parses into limitValue. It is built with
	 * TextField.NUMERIC constraints, but an empty entry or a lone minus sign still makes
	 * Integer.parseInt throw.
	 */
	private TextField limitField;

	/**
	 * The save command. commandAction compares against it by reference, so every other command,
	 * including the exit command that is never stored, takes the path back to the main screen.
	 */
	private Command saveCommand;

	/**
	 * Checked state of the second entry of the option group. It is written and read as the last
	 * boolean of the settings record.
	 */
	public static boolean optionFlagB;

	/**
	 * Selected position in the two-entry speed group, stored as the second int of the settings
	 * record.
	 */
	public static int speedIndex;

	/**
	 * Selected position in the two-entry color group. It sits after the two sound booleans in the
	 * record, not with the other ints, so a change to the record layout must keep that position.
	 */
	public static int colorIndex;

	/**
	 * Exclusive group with four entries. Its selection becomes modeIndex when the user saves.
	 */
	private ChoiceGroup modeChoice;

	/**
	 * Exclusive group with two entries, mirrored by levelIndex.
	 */
	private ChoiceGroup levelChoice;

	/**
	 * Checked state of the sound entry at slot constants[1]. It is the first sound boolean in the
	 * record, ahead of soundFlagA.
	 */
	public static boolean soundFlagB;

	/**
	 * Selected position in the level group, stored as the third int of the settings record.
	 */
	public static int levelIndex;

	/**
	 * First int of the settings record. The constructor passes it to setSelectedIndex, so a stored
	 * value outside the group's four positions makes the constructor throw.
	 */
	public static int modeIndex;

	/**
	 * Group of two independent checkboxes, backing soundFlagB (slot constants[1]) and soundFlagA
	 * (slot constants[3]).
	 */
	private ChoiceGroup soundChoice;

	/**
	 * Checked state of the option entry at slot constants[1], written as the second-to-last
	 * boolean of the record.
	 */
	public static boolean optionFlagA;

	/**
	 * Group of two independent checkboxes, backing optionFlagA and optionFlagB.
	 */
	private ChoiceGroup optionChoice;

	/**
	 * Exclusive group with two entries, backing speedIndex.
	 */
	private ChoiceGroup speedChoice;

	/**
	 * Fourth int of the settings record. initStatics seeds it from constants[0], a saved value
	 * replaces it only through loadSettings, and the constructor shows it as the text field's
	 * starting text.
	 */
	public static int limitValue;

	/**
	 * Exclusive group with two entries, backing colorIndex. It is appended as the form's first
	 * item.
	 */
	private ChoiceGroup colorChoice;

	/**
	 * Checked state of the sound entry at slot constants[3], written right after soundFlagB.
	 */
	public static boolean soundFlagA;

	/**
	 * runConnectionLoop keeps polling only while this is true, because its loop condition negates
	 * isZero of the flag. A complete item load stores constants[1] != 0 here, and clears sets it
	 * to false.
	 */
	public static boolean stopped;
	/**
	 * Holds whether the server's first reply line matched the fixed status string. While it is
	 * false, each connection starts by sending ClientInfo.clientId. Once it is true, later
	 * connections send nothing before reading the reply.
	 */
	public static boolean authenticated;
	/**
	 * Created by initStatics. runConnectionLoop appends each trimmed entry of the list line to it
	 * and this class never empties it, so entries from successive successful passes accumulate.
	 */
	public static SessionStore itemList;

	// Table of small integers used as indexes, lengths and byte values below.
	private static int[] constants;

	/**
	 * Resets every static to its default, the constants table included. After this call, any
	 * method that indexes constants throws NullPointerException until initStatics runs again.
	 * Because stopped becomes false, a running runConnectionLoop leaves its loop at the next
	 * check.
	 */
	public static void clears() {
		modeIndex = 0;
		speedIndex = 0;
		levelIndex = 0;
		colorIndex = 0;
		limitValue = 0;
		soundFlagA = false;
		soundFlagB = false;
		optionFlagA = false;
		optionFlagB = false;
		stopped = false;
		authenticated = false;
		itemList = null;
		handshakeSent = false;
		constants = null;
	}

	/**
	 * Allocates the table and fills each index from 0 to 164 with an integer built from constant
	 * expressions. In these expressions, " ".length() contributes 1 and "   ".length() contributes
	 * 3. The values serve as array lengths, array indexes, byte values, ChoiceGroup, TextField and
	 * Command type codes, and the server port.
	 */
	private static void initConstants() {
		// Sized to one more than the highest index written, 164.
		constants = new int[165];
		// constants[0] seeds limitValue in initStatics and also serves as a byte position in every
		// array assembly.
		constants[0] = 0x47 ^ 0x42;
		// constants[1] is the first slot index of every multi-entry array and the priority of both
		// commands. initStatics gives all four checkbox flags the value constants[1] != 0.
		constants[1] = (7 + 134 - 4 + 8 ^ (0xe1 ^ 0x82) << " ".length())
				& ((0x4c ^ 0x2d) << " ".length() ^ 97 + 139 - 232 + 145 ^ -" ".length());
		// constants[2] is the length of the title, host and second option-entry arrays, and also a
		// byte value in several texts.
		constants[2] = (0x32 ^ 0x3d) << " ".length();
		// Evaluates to 1. The class uses constants[3] != 0 as true, constants[3] as the second
		// slot of two-entry arrays, and constants[3] as ChoiceGroup.EXCLUSIVE.
		constants[3] = " ".length();
		constants[4] = (0xb5 ^ 0x8c) << " ".length() ^ (0x88 ^ 0xb9);
		// Evaluates to 1 << 1 = 2. It is the length of the two-entry arrays and separator arrays,
		// and the code for ChoiceGroup.MULTIPLE and TextField.NUMERIC.
		constants[5] = " ".length() << " ".length();
		// Evaluates to 3. It is the fourth slot of the mode array and the position of the fourth
		// field in each item line.
		constants[6] = "   ".length();
		constants[7] = -(0x98 ^ 0xb8);
		// Evaluates to 1 << (1 << 1) = 4. It is the length of the mode entry array and the type of
		// the save command, Command.OK.
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x17 ^ 0 ^ (0x31 ^ 0xe) << " ".length();
		// Evaluates to 3 << 1 = 6. It is the length of the save label array and a byte position
		// elsewhere.
		constants[10] = "   ".length() << " ".length();
		// Evaluates to 7, the Command.EXIT type given to the second command.
		constants[11] = 0 ^ 7;
		constants[12] = " ".length() << (0x27 ^ 0x22);
		// Evaluates to 1 << 3 = 8. It is used only as a byte position.
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x99 ^ 0x94 ^ " ".length() << (" ".length() << " ".length());
		constants[15] = 0xae ^ 0xbf;
		constants[16] = ((1 ^ 0x44) << " ".length() ^ 127 + 66 - 176 + 126) << " ".length();
		constants[17] = 4 ^ 0xf;
		constants[18] = -((0x56 ^ 0x6b) << " ".length() ^ (0x3b ^ 8));
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xba ^ 0xb7;
		constants[21] = (6 ^ 0x23 ^ (0x30 ^ 0x37) << "   ".length()) << (" ".length() << " ".length());
		constants[22] = (0x6e ^ 0x69) << " ".length();
		constants[23] = 0x1f ^ 0x10;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 0x6d ^ 0xc;
		constants[26] = (0x90 ^ 0x99) << " ".length();
		constants[27] = 0x7b ^ 0x68;
		constants[28] = 0xb6 ^ 0x85 ^ (0x88 ^ 0xab) << " ".length();
		constants[29] = ((0x1e ^ 0x7d) << " ".length() ^ 114 + 9 - 58 + 130) << (" ".length() << " ".length());
		constants[30] = 0xc2 ^ 0xad ^ (0x59 ^ 0x64) << " ".length();
		constants[31] = (0x4f ^ 0x44) << " ".length();
		constants[32] = (1 ^ 0xe) << "   ".length() ^ (0xf1 ^ 0x9e);
		constants[33] = 0x44 ^ 0x2b;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 0x9e ^ 0x87;
		constants[36] = (63 + 122 - 86 + 48 ^ (4 ^ 0x4b) << " ".length()) << " ".length();
		constants[37] = 0xf ^ 0x40 ^ (0x23 ^ 0x36) << (" ".length() << " ".length());
		constants[38] = (149 + 26 - 107 + 85 ^ (8 ^ 0x47) << " ".length())
				<< (" ".length() << (" ".length() << " ".length()));
		constants[39] = ((0xc5 ^ 0x9c) << " ".length() ^ 98 + 135 - 202 + 150) << (" ".length() << " ".length());
		constants[40] = 0x33 ^ 0x2e;
		constants[41] = 0xf8 ^ 0x93;
		constants[42] = (0x63 ^ 0x76) << (" ".length() << " ".length());
		constants[43] = ((0x4a ^ 0x51) << " ".length() ^ " ".length()) << " ".length();
		constants[44] = 0x4b ^ 0x6e ^ (0x58 ^ 0x73) << " ".length();
		constants[45] = -(0x89 ^ 0x96);
		constants[46] = (0x3c ^ 0x5d ^ (0xcc ^ 0xc1) << "   ".length()) << "   ".length();
		constants[47] = (0xca ^ 0xc7) << "   ".length();
		constants[48] = 0x14 ^ 0x77;
		constants[49] = -((0x30 ^ 0x59) << " ".length() ^ 25 + 116 - 48 + 50);
		constants[50] = 0x3f ^ 0x4e;
		constants[51] = (" ".length() << " ".length() ^ (0xfe ^ 0xc7)) << " ".length();
		constants[52] = 0x5d ^ 0x26 ^ (0xdd ^ 0xc4) << (" ".length() << " ".length());
		constants[53] = 0x9f ^ 0xbe;
		constants[54] = (0x5f ^ 0x18 ^ (0xab ^ 0x80) << " ".length()) << " ".length();
		constants[55] = 0x72 ^ 0x6f ^ (0x52 ^ 0x4d) << " ".length();
		constants[56] = (0x8e ^ 0x81) << "   ".length() ^ (0xa ^ 0x15);
		constants[57] = ((0xad ^ 0xa4) << " ".length() ^ (0x25 ^ 0x3e)) << (" ".length() << " ".length());
		constants[58] = 0xd ^ 0x28;
		constants[59] = -(0xea ^ 0xba);
		constants[60] = (100 + 64 - 92 + 97 ^ (0x5d ^ 0) << " ".length()) << " ".length();
		constants[61] = 0xbf ^ 0x98;
		constants[62] = -("   ".length() << (" ".length() << " ".length()) ^ (0x5d ^ 0x72));
		constants[63] = ((0xa2 ^ 0xaf) << " ".length() ^ (0x38 ^ 0x27)) << "   ".length();
		constants[64] = 0xef ^ 0xc6;
		constants[65] = (0x26 ^ 0x7d ^ (0xe2 ^ 0xc5) << " ".length()) << " ".length();
		constants[66] = 0x49 ^ 0x62;
		constants[67] = (0x33 ^ 0x38) << (" ".length() << " ".length());
		constants[68] = 0x18 ^ 0x7d ^ (0x5a ^ 0x53) << "   ".length();
		constants[69] = (0x35 ^ 0x3c ^ (4 ^ 0xb) << " ".length()) << " ".length();
		constants[70] = (0x1d ^ 8) & ~(0xd2 ^ 0xc7) ^ (0x9e ^ 0xb1);
		constants[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[72] = 0x57 ^ 0x66;
		constants[73] = (0x9a ^ 0x83) << " ".length();
		constants[74] = 3 ^ 0x30;
		constants[75] = (0xaf ^ 0xa2) << (" ".length() << " ".length());
		constants[76] = 7 ^ 0x32;
		constants[77] = (0xe0 ^ 0x93 ^ (0x75 ^ 0x78) << "   ".length()) << " ".length();
		constants[78] = 0x6a ^ 0x5d;
		constants[79] = -(0x36 ^ 0x20);
		constants[80] = (0x93 ^ 0x94) << "   ".length();
		constants[81] = 0xb2 ^ 0x8b;
		constants[82] = (177 + 79 - 82 + 15 ^ (0x2d ^ 0x28) << (0xad ^ 0xa8)) << " ".length();
		constants[83] = (0x45 ^ 0x5a) << "   ".length() ^ 134 + 172 - 152 + 41;
		constants[84] = (0x1f ^ 0x10) << (" ".length() << " ".length());
		constants[85] = 0x83 ^ 0xbe;
		constants[86] = ((0x34 ^ 0x77) << " ".length() ^ 126 + 84 - 151 + 94) << " ".length();
		constants[87] = (0xb8 ^ 0xaf) << "   ".length() ^ 54 + 106 - 139 + 114;
		constants[88] = " ".length() << ("   ".length() << " ".length());
		constants[89] = 187 + 7 - 57 + 102 ^ (0xdf ^ 0x88) << " ".length();
		constants[90] = (0x9d ^ 0xbc) << " ".length();
		constants[91] = (17 + 9 - 8 + 121 ^ (0x16 ^ 0x5b) << " ".length()) << (" ".length() << " ".length());
		constants[92] = 0x10 ^ 0x55;
		constants[93] = (0x2b ^ 8) << " ".length();
		constants[94] = 0xf0 ^ 0xb7;
		constants[95] = -((0x2f ^ 0x38) << " ".length() ^ (8 ^ 0x11));
		constants[96] = -(0x58 ^ 0x23 ^ (0x8d ^ 0xba) << " ".length());
		constants[97] = -(163 + 117 - 224 + 119 ^ (0xdc ^ 0x9d) << " ".length());
		constants[98] = (0x81 ^ 0xbc ^ "   ".length() << "   ".length()) << " ".length();
		constants[99] = (7 ^ 0x36) << " ".length();
		constants[100] = -(8 ^ 0x5b);
		constants[101] = 0x13 ^ 0x5a;
		constants[102] = ((0x17 ^ 0x48) << " ".length() ^ 122 + 79 - 47 + 11) << (" ".length() << " ".length());
		constants[103] = -(82 + 97 - 120 + 86 ^ 94 + 43 - 24 + 44);
		constants[104] = -((0x7b ^ 0x5a) << " ".length() ^ (0xc9 ^ 0xbe));
		constants[105] = (0xf7 ^ 0xc2) & ~(0x70 ^ 0x45) ^ (0xf7 ^ 0x8e);
		constants[106] = -((0x79 ^ 0x70) << " ".length() ^ (0x37 ^ 0x18));
		constants[107] = 0xc ^ 0x69;
		constants[108] = -(9 + 17 - -117 + 38 ^ (0x27 ^ 2) << (" ".length() << " ".length()));
		constants[109] = (0x53 ^ 0x6a) << " ".length();
		constants[110] = -(0xc9 ^ 0x90);
		constants[111] = (0x3d ^ 0x46) << " ".length() ^ 121 + 40 - 64 + 58;
		constants[112] = 0x6d ^ 0x52 ^ (0x75 ^ 0x6e) << (" ".length() << " ".length());
		constants[113] = -(0x61 ^ 0x2c ^ (0x21 ^ 0x26) << " ".length());
		constants[114] = -(235 + 96 - 324 + 234 ^ (0xd ^ 0x58) << " ".length());
		constants[115] = ((0x1d ^ 0xc) << " ".length() ^ (0x41 ^ 0x70)) << (" ".length() << " ".length());
		constants[116] = (0x9a ^ 0x9f) << (" ".length() << (" ".length() << " ".length()));
		constants[117] = 0x6b ^ 0x20;
		constants[118] = -(0x3e ^ 0x25 ^ "   ".length() << " ".length());
		constants[119] = -(8 ^ 0x57);
		constants[120] = -("   ".length() << "   ".length() ^ (0x62 ^ 0x3b));
		constants[121] = -(0x27 ^ 0x33);
		constants[122] = ((0x80 ^ 0xad) << " ".length() ^ (0x3a ^ 0x79)) << (" ".length() << " ".length());
		constants[123] = -(0x36 ^ 0x31);
		constants[124] = (0xc1 ^ 0x82) << " ".length();
		constants[125] = -((0xb1 ^ 0xb6) << "   ".length() ^ (0x6e ^ 1));
		constants[126] = -(0x10 ^ 0x51 ^ (0xf3 ^ 0xac));
		constants[127] = -(0xc8 ^ 0x99 ^ (0x11 ^ 6) << (" ".length() << " ".length()));
		constants[128] = 8 ^ 0x45;
		constants[129] = (24 + 141 - 99 + 79 ^ (0xd8 ^ 0x83) << " ".length()) << " ".length();
		constants[130] = 0x56 ^ 0x2f ^ (0x5d ^ 0x46) << " ".length();
		constants[131] = 70 + 144 - 46 + 51 ^ (0xde ^ 0x9b) << " ".length();
		constants[132] = ((0xaf ^ 0x88) << " ".length() ^ (0x69 ^ 0xe)) << " ".length();
		constants[133] = (0x10 ^ 0x3b) << " ".length() ^ "   ".length();
		constants[134] = (5 + 112 - 9 + 29 ^ (0x59 ^ 8) << " ".length()) << " ".length();
		constants[135] = 0xfa ^ 0x99 ^ (0xad ^ 0xa0) << (" ".length() << " ".length());
		constants[136] = (0x79 ^ 2 ^ (0x51 ^ 0x56) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
		constants[137] = 139 + 207 - 157 + 22 ^ (0xd8 ^ 0x9d) << " ".length();
		constants[138] = (0x74 ^ 0x59) << " ".length();
		constants[139] = 0xc3 ^ 0xac ^ (0xb5 ^ 0xb8) << (" ".length() << " ".length());
		constants[140] = ((0xb5 ^ 0x86) << " ".length() ^ (0x32 ^ 0x43)) << (" ".length() << " ".length());
		constants[141] = 0xd3 ^ 0x8e;
		constants[142] = (0x15 ^ 0x3a) << " ".length();
		constants[143] = 0xe8 ^ 0xb7;
		constants[144] = "   ".length() << (0xa0 ^ 0xa5);
		constants[145] = ((0x53 ^ 0x7e) << (" ".length() << " ".length()) ^ 98 + 32 - 61 + 66) << " ".length();
		constants[146] = (0x82 ^ 0xb7) << " ".length();
		constants[147] = (0x51 ^ 0x30 ^ (0x16 ^ 0x21) << " ".length()) << "   ".length();
		constants[148] = 0x6a ^ 0x7b ^ (0x25 ^ 0x16) << " ".length();
		constants[149] = (0x5f ^ 0x62) << " ".length();
		constants[150] = 55 + 48 - -37 + 83 ^ (0x30 ^ 0x19) << (" ".length() << " ".length());
		constants[151] = (0xae ^ 0xb1) << (" ".length() << " ".length());
		constants[152] = 0x1e ^ 0x63;
		constants[153] = ((0x81 ^ 0xc4) << " ".length() ^ 52 + 123 - 93 + 99) << " ".length();
		constants[154] = 63 + 48 - 31 + 47;
		constants[155] = " ".length() << (0xd7 ^ 0xc0 ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[156] = 91 + 4 - 4 + 38;
		constants[157] = ((3 ^ 0x36) << " ".length() ^ (0x24 ^ 0xf)) << " ".length();
		constants[158] = (0x5c ^ 0x7b) + (0x5c ^ 0x39) - ((0xe4 ^ 0xa5) << " ".length()) + (0x78 ^ 1);
		constants[159] = (0xb6 ^ 0x97) << (" ".length() << " ".length());
		constants[160] = (0x2a ^ 0x37) + ((0x8f ^ 0x98) << " ".length())
				- ((0x2f ^ 0x2a) << (" ".length() << " ".length())) + ((0xe2 ^ 0xc5) << " ".length());
		// constants[161] is read only as the server port in runConnectionLoop.
		constants[161] = 1456 + 3281 - 3911 + 2507 << " ".length();
		// constants[162] to constants[164] appear only as byte values in the two warning texts of
		// runConnectionLoop.
		constants[162] = -(0x6c ^ 0x45);
		constants[163] = -(9 ^ 0x26);
		constants[164] = -(0x99 ^ 0x86 ^ (0xae ^ 0xb3) << " ".length());
	}

	/**
	 * Loop guard used as !isAtLeast(i, n), which equals i < n. With n at zero or below, the loop
	 * body never runs.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	/**
	 * Compares references, not equals. The connection loop uses it to decide whether a second
	 * throwable has to be attached to the first as suppressed.
	 */
	private static boolean isDifferent(Object first, Object second) {
		return first != second;
	}

	/**
	 * Reference null test. loadSettings uses it for the stored record, and the connection loop
	 * uses it before closing a socket.
	 */
	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * Identity test that recognises saveCommand, so a different Command with the same label would
	 * not count as a save.
	 */
	private static boolean isSame(Object first, Object second) {
		return first == second;
	}

	/**
	 * Used only to tell whether a throwable has already been recorded as primary.
	 */
	private static boolean isNull(Object value) {
		return value == null;
	}

	/**
	 * Flags are passed in as flag ? 1 : 0, so isNonZero is true exactly when the flag is true.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * With the same flag ? 1 : 0 encoding, isZero is true exactly when the flag is false. The
	 * connection loop's while condition negates it.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Must run before anything else in the class, which is why it calls initConstants first. It
	 * then seeds limitValue and the four checkbox flags from the table and gives itemList a new
	 * SessionStore. The index fields and the connection flags stay untouched. Saved settings
	 * replace these defaults only if loadSettings is called afterwards.
	 */
	public static void initStatics() {
		initConstants();
		limitValue = constants[0];
		soundFlagA = constants[1] != 0;
		soundFlagB = constants[1] != 0;
		optionFlagA = constants[1] != 0;
		optionFlagB = constants[1] != 0;
		itemList = new SessionStore();
	}

	/**
	 * Reads the stored settings record back into the statics. It builds the same key bytes and
	 * reads the fields in the same order that commandAction writes them. Without a stored record,
	 * every static keeps its current value.
	 */
	static void loadSettings() {
		// These key bytes must match the sequence in commandAction byte for byte. Otherwise saved
		// settings would never be found again.
		byte[] keyBytes = new byte[constants[26]];
		keyBytes[constants[1]] = (byte) constants[1];
		keyBytes[constants[3]] = (byte) constants[112];
		keyBytes[constants[5]] = (byte) constants[1];
		keyBytes[constants[6]] = (byte) constants[107];
		keyBytes[constants[8]] = (byte) constants[1];
		keyBytes[constants[0]] = (byte) constants[21];
		keyBytes[constants[10]] = (byte) constants[1];
		keyBytes[constants[11]] = (byte) constants[21];
		keyBytes[constants[13]] = (byte) constants[1];
		keyBytes[constants[14]] = (byte) constants[9];
		keyBytes[constants[16]] = (byte) constants[1];
		keyBytes[constants[17]] = (byte) constants[43];
		keyBytes[constants[19]] = (byte) constants[1];
		keyBytes[constants[20]] = (byte) constants[56];
		keyBytes[constants[22]] = (byte) constants[1];
		keyBytes[constants[23]] = (byte) constants[116];
		keyBytes[constants[24]] = (byte) constants[1];
		keyBytes[constants[15]] = (byte) constants[117];
		byte[] data;
		// A null result means no record has been saved yet, and the defaults from initStatics
		// remain.
		if (isNotNull(data = Storage.loadRecord(TextDecoder.bytesToString(keyBytes)))) {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
			DataInputStream dataStream = new DataInputStream(byteStream);
			try {
				// Record layout: mode, speed, level, limit, two sound flags, color, two option flags.
				modeIndex = dataStream.readInt();
				speedIndex = dataStream.readInt();
				levelIndex = dataStream.readInt();
				SettingsForm3.limitValue = dataStream.readInt();
				// soundFlagB comes before soundFlagA here and in commandAction. Changing the order
				// on only one side would swap the two checkboxes.
				soundFlagB = dataStream.readBoolean();
				soundFlagA = dataStream.readBoolean();
				// colorIndex sits between the sound and option booleans. A record written in a
				// different order would shift every field after the point where the orders differ.
				colorIndex = dataStream.readInt();
				optionFlagA = dataStream.readBoolean();
				optionFlagB = dataStream.readBoolean();
				dataStream.close();
				byteStream.close();
			} catch (Exception e) {
				// A short or damaged record throws part way through. The fields read before the
				// failure keep their new values, and the remaining ones keep their previous
				// values.
				return;
			}
			"".length();
			if (" ".length() < 0) {
				return;
			}
		}
	}

	static {
		// Runs once when the class is loaded. The registration comes before initStatics, and
		// initStatics must finish before any constructor or static method touches the table.
		Static.regClass(41);
		initStatics();
	}

	/**
	 * Builds the whole form. The title and every label and entry come from byte arrays built here
	 * and passed through TextDecoder.bytesToString. The items are appended in the order color,
	 * mode, speed, level, sound, limit, option, then two commands are added and each group is
	 * preselected from the statics. The stored indexes must be in range for their groups, because
	 * setSelectedIndex throws on an index outside a group.
	 */
	public SettingsForm3() {
		// The title comes from a static helper because no instance code may run before the super
		// call.
		super(TextDecoder.bytesToString(titleBytes()));
		// Each label and entry is assembled the same way: an array sized from the table, filled
		// position by position, then converted once.
		byte[] colorLabelBytes = new byte[constants[22]];
		colorLabelBytes[constants[1]] = (byte) constants[1];
		colorLabelBytes[constants[3]] = (byte) constants[42];
		colorLabelBytes[constants[5]] = (byte) constants[1];
		colorLabelBytes[constants[6]] = (byte) constants[7];
		colorLabelBytes[constants[8]] = (byte) constants[1];
		colorLabelBytes[constants[0]] = (byte) constants[43];
		colorLabelBytes[constants[10]] = (byte) constants[1];
		colorLabelBytes[constants[11]] = (byte) constants[12];
		colorLabelBytes[constants[13]] = (byte) constants[1];
		colorLabelBytes[constants[14]] = (byte) constants[44];
		colorLabelBytes[constants[16]] = (byte) constants[1];
		colorLabelBytes[constants[17]] = (byte) constants[45];
		colorLabelBytes[constants[19]] = (byte) constants[1];
		colorLabelBytes[constants[20]] = (byte) constants[21];
		String colorLabel = TextDecoder.bytesToString(colorLabelBytes);
		// constants[3] evaluates to 1, ChoiceGroup.EXCLUSIVE, so only one color can be selected at
		// a time.
		int colorType = constants[3];
		// Two entries, so colorIndex must equal one of the two slots, constants[1] or
		// constants[3].
		String[] colorItems = new String[constants[5]];
		int colorSlot0 = constants[1];
		byte[] colorItemBytes0 = new byte[constants[46]];
		colorItemBytes0[constants[1]] = (byte) constants[3];
		colorItemBytes0[constants[3]] = (byte) constants[24];
		colorItemBytes0[constants[5]] = (byte) constants[1];
		colorItemBytes0[constants[6]] = (byte) constants[45];
		colorItemBytes0[constants[8]] = (byte) constants[1];
		colorItemBytes0[constants[0]] = (byte) constants[43];
		colorItemBytes0[constants[10]] = (byte) constants[1];
		colorItemBytes0[constants[11]] = (byte) constants[47];
		colorItemBytes0[constants[13]] = (byte) constants[1];
		colorItemBytes0[constants[14]] = (byte) constants[12];
		colorItemBytes0[constants[16]] = (byte) constants[1];
		colorItemBytes0[constants[17]] = (byte) constants[48];
		colorItemBytes0[constants[19]] = (byte) constants[2];
		colorItemBytes0[constants[20]] = (byte) constants[49];
		colorItemBytes0[constants[22]] = (byte) constants[1];
		colorItemBytes0[constants[23]] = (byte) constants[12];
		colorItemBytes0[constants[24]] = (byte) constants[1];
		colorItemBytes0[constants[15]] = (byte) constants[50];
		colorItemBytes0[constants[26]] = (byte) constants[1];
		colorItemBytes0[constants[27]] = (byte) constants[28];
		colorItemBytes0[constants[29]] = (byte) constants[1];
		colorItemBytes0[constants[30]] = (byte) constants[45];
		colorItemBytes0[constants[31]] = (byte) constants[1];
		colorItemBytes0[constants[32]] = (byte) constants[9];
		colorItemBytes0[constants[34]] = (byte) constants[1];
		colorItemBytes0[constants[35]] = (byte) constants[12];
		colorItemBytes0[constants[36]] = (byte) constants[1];
		colorItemBytes0[constants[37]] = (byte) constants[51];
		colorItemBytes0[constants[39]] = (byte) constants[1];
		colorItemBytes0[constants[40]] = (byte) constants[7];
		colorItemBytes0[constants[2]] = (byte) constants[1];
		colorItemBytes0[constants[52]] = (byte) constants[12];
		colorItemBytes0[constants[12]] = (byte) constants[1];
		colorItemBytes0[constants[53]] = (byte) constants[43];
		colorItemBytes0[constants[54]] = (byte) constants[1];
		colorItemBytes0[constants[55]] = (byte) constants[56];
		colorItemBytes0[constants[57]] = (byte) constants[3];
		colorItemBytes0[constants[58]] = (byte) constants[59];
		colorItemBytes0[constants[60]] = (byte) constants[2];
		colorItemBytes0[constants[61]] = (byte) constants[62];
		colorItemBytes0[constants[63]] = (byte) constants[1];
		colorItemBytes0[constants[64]] = (byte) constants[9];
		colorItemBytes0[constants[65]] = (byte) constants[1];
		colorItemBytes0[constants[66]] = (byte) constants[63];
		colorItemBytes0[constants[67]] = (byte) constants[3];
		colorItemBytes0[constants[68]] = (byte) constants[59];
		colorItemBytes0[constants[69]] = (byte) constants[1];
		colorItemBytes0[constants[70]] = (byte) constants[28];
		colorItemBytes0[constants[71]] = (byte) constants[1];
		colorItemBytes0[constants[72]] = (byte) constants[12];
		colorItemBytes0[constants[73]] = (byte) constants[1];
		colorItemBytes0[constants[74]] = (byte) constants[21];
		colorItemBytes0[constants[75]] = (byte) constants[1];
		colorItemBytes0[constants[76]] = (byte) constants[9];
		colorItemBytes0[constants[77]] = (byte) constants[1];
		colorItemBytes0[constants[78]] = (byte) constants[79];
		colorItemBytes0[constants[80]] = (byte) constants[1];
		colorItemBytes0[constants[81]] = (byte) constants[43];
		colorItemBytes0[constants[82]] = (byte) constants[1];
		colorItemBytes0[constants[83]] = (byte) constants[12];
		colorItemBytes0[constants[84]] = (byte) constants[1];
		colorItemBytes0[constants[85]] = (byte) constants[43];
		colorItemBytes0[constants[86]] = (byte) constants[1];
		colorItemBytes0[constants[87]] = (byte) constants[56];
		colorItemBytes0[constants[88]] = (byte) constants[3];
		colorItemBytes0[constants[89]] = (byte) constants[59];
		colorItemBytes0[constants[90]] = (byte) constants[2];
		colorItemBytes0[constants[4]] = (byte) constants[62];
		colorItemBytes0[constants[91]] = (byte) constants[1];
		colorItemBytes0[constants[92]] = (byte) constants[9];
		colorItemBytes0[constants[93]] = (byte) constants[1];
		colorItemBytes0[constants[94]] = (byte) constants[64];
		// The first color entry is stored at slot constants[1]. Its array length comes from
		// constants[46], so every position written above must stay below that length.
		colorItems[colorSlot0] = TextDecoder.bytesToString(colorItemBytes0);
		int colorSlot1 = constants[3];
		byte[] colorItemBytes1 = new byte[constants[39]];
		colorItemBytes1[constants[1]] = (byte) constants[1];
		colorItemBytes1[constants[3]] = (byte) constants[4];
		colorItemBytes1[constants[5]] = (byte) constants[1];
		colorItemBytes1[constants[6]] = (byte) constants[47];
		colorItemBytes1[constants[8]] = (byte) constants[2];
		colorItemBytes1[constants[0]] = (byte) constants[95];
		colorItemBytes1[constants[10]] = (byte) constants[1];
		colorItemBytes1[constants[11]] = (byte) constants[12];
		colorItemBytes1[constants[13]] = (byte) constants[3];
		colorItemBytes1[constants[14]] = (byte) constants[15];
		colorItemBytes1[constants[16]] = (byte) constants[1];
		colorItemBytes1[constants[17]] = (byte) constants[45];
		colorItemBytes1[constants[19]] = (byte) constants[1];
		colorItemBytes1[constants[20]] = (byte) constants[43];
		colorItemBytes1[constants[22]] = (byte) constants[1];
		colorItemBytes1[constants[23]] = (byte) constants[47];
		colorItemBytes1[constants[24]] = (byte) constants[1];
		colorItemBytes1[constants[15]] = (byte) constants[12];
		colorItemBytes1[constants[26]] = (byte) constants[1];
		colorItemBytes1[constants[27]] = (byte) constants[43];
		colorItemBytes1[constants[29]] = (byte) constants[1];
		colorItemBytes1[constants[30]] = (byte) constants[56];
		colorItemBytes1[constants[31]] = (byte) constants[3];
		colorItemBytes1[constants[32]] = (byte) constants[59];
		colorItemBytes1[constants[34]] = (byte) constants[2];
		colorItemBytes1[constants[35]] = (byte) constants[62];
		colorItemBytes1[constants[36]] = (byte) constants[1];
		colorItemBytes1[constants[37]] = (byte) constants[9];
		colorItems[colorSlot1] = TextDecoder.bytesToString(colorItemBytes1);
		// Keeping the group in colorChoice lets commandAction read the selection later and lets
		// the constructor preselect it below.
		append(colorChoice = new ChoiceGroup(colorLabel, colorType, colorItems, null));
		"".length();
		byte[] modeLabelBytes = new byte[constants[29]];
		modeLabelBytes[constants[1]] = (byte) constants[3];
		modeLabelBytes[constants[3]] = (byte) constants[24];
		modeLabelBytes[constants[5]] = (byte) constants[1];
		modeLabelBytes[constants[6]] = (byte) constants[45];
		modeLabelBytes[constants[8]] = (byte) constants[1];
		modeLabelBytes[constants[0]] = (byte) constants[43];
		modeLabelBytes[constants[10]] = (byte) constants[1];
		modeLabelBytes[constants[11]] = (byte) constants[47];
		modeLabelBytes[constants[13]] = (byte) constants[1];
		modeLabelBytes[constants[14]] = (byte) constants[12];
		modeLabelBytes[constants[16]] = (byte) constants[1];
		modeLabelBytes[constants[17]] = (byte) constants[43];
		modeLabelBytes[constants[19]] = (byte) constants[1];
		modeLabelBytes[constants[20]] = (byte) constants[56];
		modeLabelBytes[constants[22]] = (byte) constants[3];
		modeLabelBytes[constants[23]] = (byte) constants[59];
		modeLabelBytes[constants[24]] = (byte) constants[2];
		modeLabelBytes[constants[15]] = (byte) constants[62];
		modeLabelBytes[constants[26]] = (byte) constants[1];
		modeLabelBytes[constants[27]] = (byte) constants[9];
		String modeLabel = TextDecoder.bytesToString(modeLabelBytes);
		// Exclusive as well, so modeIndex holds the single selected position.
		int modeType = constants[3];
		// constants[8] evaluates to 4, so the mode group has four entries, filled at the slots
		// constants[1], constants[3], constants[5] and constants[6].
		String[] modeItems = new String[constants[8]];
		int modeSlot0 = constants[1];
		byte[] modeItemBytes0 = new byte[constants[22]];
		modeItemBytes0[constants[1]] = (byte) constants[1];
		modeItemBytes0[constants[3]] = (byte) constants[4];
		modeItemBytes0[constants[5]] = (byte) constants[2];
		modeItemBytes0[constants[6]] = (byte) constants[96];
		modeItemBytes0[constants[8]] = (byte) constants[1];
		modeItemBytes0[constants[0]] = (byte) constants[28];
		modeItemBytes0[constants[10]] = (byte) constants[1];
		modeItemBytes0[constants[11]] = (byte) constants[12];
		modeItemBytes0[constants[13]] = (byte) constants[1];
		modeItemBytes0[constants[14]] = (byte) constants[44];
		modeItemBytes0[constants[16]] = (byte) constants[1];
		modeItemBytes0[constants[17]] = (byte) constants[45];
		modeItemBytes0[constants[19]] = (byte) constants[1];
		modeItemBytes0[constants[20]] = (byte) constants[21];
		modeItems[modeSlot0] = TextDecoder.bytesToString(modeItemBytes0);
		int modeSlot1 = constants[3];
		byte[] modeItemBytes1 = new byte[constants[19]];
		modeItemBytes1[constants[1]] = (byte) constants[3];
		modeItemBytes1[constants[3]] = (byte) constants[24];
		modeItemBytes1[constants[5]] = (byte) constants[2];
		modeItemBytes1[constants[6]] = (byte) constants[97];
		modeItemBytes1[constants[8]] = (byte) constants[1];
		modeItemBytes1[constants[0]] = (byte) constants[12];
		modeItemBytes1[constants[10]] = (byte) constants[1];
		modeItemBytes1[constants[11]] = (byte) constants[44];
		modeItemBytes1[constants[13]] = (byte) constants[1];
		modeItemBytes1[constants[14]] = (byte) constants[45];
		modeItemBytes1[constants[16]] = (byte) constants[1];
		modeItemBytes1[constants[17]] = (byte) constants[21];
		modeItems[modeSlot1] = TextDecoder.bytesToString(modeItemBytes1);
		int modeSlot2 = constants[5];
		byte[] modeItemBytes2 = new byte[constants[98]];
		modeItemBytes2[constants[1]] = (byte) constants[1];
		modeItemBytes2[constants[3]] = (byte) constants[4];
		modeItemBytes2[constants[5]] = (byte) constants[1];
		modeItemBytes2[constants[6]] = (byte) constants[47];
		modeItemBytes2[constants[8]] = (byte) constants[2];
		modeItemBytes2[constants[0]] = (byte) constants[95];
		modeItemBytes2[constants[10]] = (byte) constants[1];
		modeItemBytes2[constants[11]] = (byte) constants[12];
		modeItemBytes2[constants[13]] = (byte) constants[1];
		modeItemBytes2[constants[14]] = (byte) constants[41];
		modeItemBytes2[constants[16]] = (byte) constants[1];
		modeItemBytes2[constants[17]] = (byte) constants[47];
		modeItemBytes2[constants[19]] = (byte) constants[1];
		modeItemBytes2[constants[20]] = (byte) constants[9];
		modeItemBytes2[constants[22]] = (byte) constants[1];
		modeItemBytes2[constants[23]] = (byte) constants[12];
		modeItemBytes2[constants[24]] = (byte) constants[1];
		modeItemBytes2[constants[15]] = (byte) constants[43];
		modeItemBytes2[constants[26]] = (byte) constants[1];
		modeItemBytes2[constants[27]] = (byte) constants[56];
		modeItemBytes2[constants[29]] = (byte) constants[3];
		modeItemBytes2[constants[30]] = (byte) constants[59];
		modeItemBytes2[constants[31]] = (byte) constants[2];
		modeItemBytes2[constants[32]] = (byte) constants[62];
		modeItemBytes2[constants[34]] = (byte) constants[1];
		modeItemBytes2[constants[35]] = (byte) constants[9];
		modeItemBytes2[constants[36]] = (byte) constants[1];
		modeItemBytes2[constants[37]] = (byte) constants[12];
		modeItemBytes2[constants[39]] = (byte) constants[1];
		modeItemBytes2[constants[40]] = (byte) constants[41];
		modeItemBytes2[constants[2]] = (byte) constants[1];
		modeItemBytes2[constants[52]] = (byte) constants[47];
		modeItemBytes2[constants[12]] = (byte) constants[1];
		modeItemBytes2[constants[53]] = (byte) constants[45];
		modeItemBytes2[constants[54]] = (byte) constants[1];
		modeItemBytes2[constants[55]] = (byte) constants[48];
		modeItemBytes2[constants[57]] = (byte) constants[1];
		modeItemBytes2[constants[58]] = (byte) constants[12];
		modeItemBytes2[constants[60]] = (byte) constants[1];
		modeItemBytes2[constants[61]] = (byte) constants[99];
		modeItemBytes2[constants[63]] = (byte) constants[2];
		modeItemBytes2[constants[64]] = (byte) constants[100];
		modeItemBytes2[constants[65]] = (byte) constants[1];
		modeItemBytes2[constants[66]] = (byte) constants[21];
		modeItemBytes2[constants[67]] = (byte) constants[1];
		modeItemBytes2[constants[68]] = (byte) constants[12];
		modeItemBytes2[constants[69]] = (byte) constants[3];
		modeItemBytes2[constants[70]] = (byte) constants[15];
		modeItemBytes2[constants[71]] = (byte) constants[2];
		modeItemBytes2[constants[72]] = (byte) constants[97];
		modeItemBytes2[constants[73]] = (byte) constants[1];
		modeItemBytes2[constants[74]] = (byte) constants[12];
		modeItemBytes2[constants[75]] = (byte) constants[1];
		modeItemBytes2[constants[76]] = (byte) constants[44];
		modeItemBytes2[constants[77]] = (byte) constants[1];
		modeItemBytes2[constants[78]] = (byte) constants[45];
		modeItemBytes2[constants[80]] = (byte) constants[1];
		modeItemBytes2[constants[81]] = (byte) constants[21];
		modeItemBytes2[constants[82]] = (byte) constants[1];
		modeItemBytes2[constants[83]] = (byte) constants[70];
		modeItemBytes2[constants[84]] = (byte) constants[1];
		modeItemBytes2[constants[85]] = (byte) constants[48];
		modeItemBytes2[constants[86]] = (byte) constants[2];
		modeItemBytes2[constants[87]] = (byte) constants[96];
		modeItemBytes2[constants[88]] = (byte) constants[1];
		modeItemBytes2[constants[89]] = (byte) constants[28];
		modeItemBytes2[constants[90]] = (byte) constants[1];
		modeItemBytes2[constants[4]] = (byte) constants[12];
		modeItemBytes2[constants[91]] = (byte) constants[1];
		modeItemBytes2[constants[92]] = (byte) constants[44];
		modeItemBytes2[constants[93]] = (byte) constants[1];
		modeItemBytes2[constants[94]] = (byte) constants[45];
		modeItemBytes2[constants[46]] = (byte) constants[1];
		modeItemBytes2[constants[101]] = (byte) constants[21];
		modeItems[modeSlot2] = TextDecoder.bytesToString(modeItemBytes2);
		int modeSlot3 = constants[6];
		byte[] modeItemBytes3 = new byte[constants[12]];
		modeItemBytes3[constants[1]] = (byte) constants[3];
		modeItemBytes3[constants[3]] = (byte) constants[24];
		modeItemBytes3[constants[5]] = (byte) constants[2];
		modeItemBytes3[constants[6]] = (byte) constants[97];
		modeItemBytes3[constants[8]] = (byte) constants[1];
		modeItemBytes3[constants[0]] = (byte) constants[12];
		modeItemBytes3[constants[10]] = (byte) constants[1];
		modeItemBytes3[constants[11]] = (byte) constants[44];
		modeItemBytes3[constants[13]] = (byte) constants[1];
		modeItemBytes3[constants[14]] = (byte) constants[45];
		modeItemBytes3[constants[16]] = (byte) constants[1];
		modeItemBytes3[constants[17]] = (byte) constants[21];
		modeItemBytes3[constants[19]] = (byte) constants[1];
		modeItemBytes3[constants[20]] = (byte) constants[63];
		modeItemBytes3[constants[22]] = (byte) constants[1];
		modeItemBytes3[constants[23]] = (byte) constants[102];
		modeItemBytes3[constants[24]] = (byte) constants[1];
		modeItemBytes3[constants[15]] = (byte) constants[28];
		modeItemBytes3[constants[26]] = (byte) constants[1];
		modeItemBytes3[constants[27]] = (byte) constants[103];
		modeItemBytes3[constants[29]] = (byte) constants[1];
		modeItemBytes3[constants[30]] = (byte) constants[43];
		modeItemBytes3[constants[31]] = (byte) constants[1];
		modeItemBytes3[constants[32]] = (byte) constants[12];
		modeItemBytes3[constants[34]] = (byte) constants[1];
		modeItemBytes3[constants[35]] = (byte) constants[99];
		modeItemBytes3[constants[36]] = (byte) constants[2];
		modeItemBytes3[constants[37]] = (byte) constants[100];
		modeItemBytes3[constants[39]] = (byte) constants[1];
		modeItemBytes3[constants[40]] = (byte) constants[21];
		modeItemBytes3[constants[2]] = (byte) constants[1];
		modeItemBytes3[constants[52]] = (byte) constants[64];
		modeItems[modeSlot3] = TextDecoder.bytesToString(modeItemBytes3);
		// Second form item. Its four entries are built from arrays of different lengths taken from
		// the table.
		append(modeChoice = new ChoiceGroup(modeLabel, modeType, modeItems, null));
		"".length();
		byte[] speedLabelBytes = new byte[constants[34]];
		speedLabelBytes[constants[1]] = (byte) constants[3];
		speedLabelBytes[constants[3]] = (byte) constants[24];
		speedLabelBytes[constants[5]] = (byte) constants[1];
		speedLabelBytes[constants[6]] = (byte) constants[45];
		speedLabelBytes[constants[8]] = (byte) constants[1];
		speedLabelBytes[constants[0]] = (byte) constants[43];
		speedLabelBytes[constants[10]] = (byte) constants[1];
		speedLabelBytes[constants[11]] = (byte) constants[47];
		speedLabelBytes[constants[13]] = (byte) constants[1];
		speedLabelBytes[constants[14]] = (byte) constants[12];
		speedLabelBytes[constants[16]] = (byte) constants[1];
		speedLabelBytes[constants[17]] = (byte) constants[43];
		speedLabelBytes[constants[19]] = (byte) constants[1];
		speedLabelBytes[constants[20]] = (byte) constants[56];
		speedLabelBytes[constants[22]] = (byte) constants[3];
		speedLabelBytes[constants[23]] = (byte) constants[59];
		speedLabelBytes[constants[24]] = (byte) constants[2];
		speedLabelBytes[constants[15]] = (byte) constants[62];
		speedLabelBytes[constants[26]] = (byte) constants[1];
		speedLabelBytes[constants[27]] = (byte) constants[9];
		speedLabelBytes[constants[29]] = (byte) constants[1];
		speedLabelBytes[constants[30]] = (byte) constants[12];
		speedLabelBytes[constants[31]] = (byte) constants[1];
		speedLabelBytes[constants[32]] = (byte) constants[73];
		String speedLabel = TextDecoder.bytesToString(speedLabelBytes);
		// Exclusive, like the color and mode groups.
		int speedType = constants[3];
		// Two speed entries, at slots constants[1] and constants[3].
		String[] speedItems = new String[constants[5]];
		int speedSlot0 = constants[1];
		byte[] speedItemBytes0 = new byte[constants[77]];
		speedItemBytes0[constants[1]] = (byte) constants[1];
		speedItemBytes0[constants[3]] = (byte) constants[91];
		speedItemBytes0[constants[5]] = (byte) constants[2];
		speedItemBytes0[constants[6]] = (byte) constants[104];
		speedItemBytes0[constants[8]] = (byte) constants[1];
		speedItemBytes0[constants[0]] = (byte) constants[48];
		speedItemBytes0[constants[10]] = (byte) constants[1];
		speedItemBytes0[constants[11]] = (byte) constants[47];
		speedItemBytes0[constants[13]] = (byte) constants[1];
		speedItemBytes0[constants[14]] = (byte) constants[12];
		speedItemBytes0[constants[16]] = (byte) constants[1];
		speedItemBytes0[constants[17]] = (byte) constants[48];
		speedItemBytes0[constants[19]] = (byte) constants[1];
		speedItemBytes0[constants[20]] = (byte) constants[47];
		speedItemBytes0[constants[22]] = (byte) constants[1];
		speedItemBytes0[constants[23]] = (byte) constants[28];
		speedItemBytes0[constants[24]] = (byte) constants[1];
		speedItemBytes0[constants[15]] = (byte) constants[105];
		speedItemBytes0[constants[26]] = (byte) constants[2];
		speedItemBytes0[constants[27]] = (byte) constants[106];
		speedItemBytes0[constants[29]] = (byte) constants[1];
		speedItemBytes0[constants[30]] = (byte) constants[43];
		speedItemBytes0[constants[31]] = (byte) constants[1];
		speedItemBytes0[constants[32]] = (byte) constants[12];
		speedItemBytes0[constants[34]] = (byte) constants[1];
		speedItemBytes0[constants[35]] = (byte) constants[21];
		speedItemBytes0[constants[36]] = (byte) constants[1];
		speedItemBytes0[constants[37]] = (byte) constants[47];
		speedItemBytes0[constants[39]] = (byte) constants[1];
		speedItemBytes0[constants[40]] = (byte) constants[107];
		speedItemBytes0[constants[2]] = (byte) constants[1];
		speedItemBytes0[constants[52]] = (byte) constants[33];
		speedItemBytes0[constants[12]] = (byte) constants[1];
		speedItemBytes0[constants[53]] = (byte) constants[12];
		speedItemBytes0[constants[54]] = (byte) constants[1];
		speedItemBytes0[constants[55]] = (byte) constants[43];
		speedItemBytes0[constants[57]] = (byte) constants[1];
		speedItemBytes0[constants[58]] = (byte) constants[56];
		speedItemBytes0[constants[60]] = (byte) constants[3];
		speedItemBytes0[constants[61]] = (byte) constants[59];
		speedItemBytes0[constants[63]] = (byte) constants[2];
		speedItemBytes0[constants[64]] = (byte) constants[62];
		speedItemBytes0[constants[65]] = (byte) constants[1];
		speedItemBytes0[constants[66]] = (byte) constants[9];
		speedItemBytes0[constants[67]] = (byte) constants[1];
		speedItemBytes0[constants[68]] = (byte) constants[12];
		speedItemBytes0[constants[69]] = (byte) constants[1];
		speedItemBytes0[constants[70]] = (byte) constants[41];
		speedItemBytes0[constants[71]] = (byte) constants[1];
		speedItemBytes0[constants[72]] = (byte) constants[47];
		speedItemBytes0[constants[73]] = (byte) constants[1];
		speedItemBytes0[constants[74]] = (byte) constants[45];
		speedItemBytes0[constants[75]] = (byte) constants[1];
		speedItemBytes0[constants[76]] = (byte) constants[48];
		speedItems[speedSlot0] = TextDecoder.bytesToString(speedItemBytes0);
		int speedSlot1 = constants[3];
		byte[] speedItemBytes1 = new byte[constants[71]];
		speedItemBytes1[constants[1]] = (byte) constants[1];
		speedItemBytes1[constants[3]] = (byte) constants[4];
		speedItemBytes1[constants[5]] = (byte) constants[1];
		speedItemBytes1[constants[6]] = (byte) constants[47];
		speedItemBytes1[constants[8]] = (byte) constants[2];
		speedItemBytes1[constants[0]] = (byte) constants[95];
		speedItemBytes1[constants[10]] = (byte) constants[1];
		speedItemBytes1[constants[11]] = (byte) constants[12];
		speedItemBytes1[constants[13]] = (byte) constants[3];
		speedItemBytes1[constants[14]] = (byte) constants[15];
		speedItemBytes1[constants[16]] = (byte) constants[1];
		speedItemBytes1[constants[17]] = (byte) constants[45];
		speedItemBytes1[constants[19]] = (byte) constants[1];
		speedItemBytes1[constants[20]] = (byte) constants[43];
		speedItemBytes1[constants[22]] = (byte) constants[1];
		speedItemBytes1[constants[23]] = (byte) constants[47];
		speedItemBytes1[constants[24]] = (byte) constants[1];
		speedItemBytes1[constants[15]] = (byte) constants[12];
		speedItemBytes1[constants[26]] = (byte) constants[1];
		speedItemBytes1[constants[27]] = (byte) constants[41];
		speedItemBytes1[constants[29]] = (byte) constants[1];
		speedItemBytes1[constants[30]] = (byte) constants[47];
		speedItemBytes1[constants[31]] = (byte) constants[1];
		speedItemBytes1[constants[32]] = (byte) constants[9];
		speedItemBytes1[constants[34]] = (byte) constants[1];
		speedItemBytes1[constants[35]] = (byte) constants[12];
		speedItemBytes1[constants[36]] = (byte) constants[2];
		speedItemBytes1[constants[37]] = (byte) constants[108];
		speedItemBytes1[constants[39]] = (byte) constants[1];
		speedItemBytes1[constants[40]] = (byte) constants[12];
		speedItemBytes1[constants[2]] = (byte) constants[1];
		speedItemBytes1[constants[52]] = (byte) constants[21];
		speedItemBytes1[constants[12]] = (byte) constants[1];
		speedItemBytes1[constants[53]] = (byte) constants[109];
		speedItemBytes1[constants[54]] = (byte) constants[1];
		speedItemBytes1[constants[55]] = (byte) constants[33];
		speedItemBytes1[constants[57]] = (byte) constants[1];
		speedItemBytes1[constants[58]] = (byte) constants[43];
		speedItemBytes1[constants[60]] = (byte) constants[1];
		speedItemBytes1[constants[61]] = (byte) constants[56];
		speedItemBytes1[constants[63]] = (byte) constants[1];
		speedItemBytes1[constants[64]] = (byte) constants[12];
		speedItemBytes1[constants[65]] = (byte) constants[1];
		speedItemBytes1[constants[66]] = (byte) constants[21];
		speedItemBytes1[constants[67]] = (byte) constants[2];
		speedItemBytes1[constants[68]] = (byte) constants[110];
		speedItemBytes1[constants[69]] = (byte) constants[1];
		speedItemBytes1[constants[70]] = (byte) constants[111];
		speedItems[speedSlot1] = TextDecoder.bytesToString(speedItemBytes1);
		// Third form item, preselected from speedIndex at the end of the constructor.
		append(speedChoice = new ChoiceGroup(speedLabel, speedType, speedItems, null));
		"".length();
		byte[] levelLabelBytes = new byte[constants[22]];
		levelLabelBytes[constants[1]] = (byte) constants[1];
		levelLabelBytes[constants[3]] = (byte) constants[112];
		levelLabelBytes[constants[5]] = (byte) constants[2];
		levelLabelBytes[constants[6]] = (byte) constants[113];
		levelLabelBytes[constants[8]] = (byte) constants[1];
		levelLabelBytes[constants[0]] = (byte) constants[12];
		levelLabelBytes[constants[10]] = (byte) constants[3];
		levelLabelBytes[constants[11]] = (byte) constants[15];
		levelLabelBytes[constants[13]] = (byte) constants[1];
		levelLabelBytes[constants[14]] = (byte) constants[45];
		levelLabelBytes[constants[16]] = (byte) constants[1];
		levelLabelBytes[constants[17]] = (byte) constants[43];
		levelLabelBytes[constants[19]] = (byte) constants[1];
		levelLabelBytes[constants[20]] = (byte) constants[47];
		String levelLabel = TextDecoder.bytesToString(levelLabelBytes);
		// Exclusive group with two level entries.
		int levelType = constants[3];
		String[] levelItems = new String[constants[5]];
		int levelSlot0 = constants[1];
		byte[] levelItemBytes0 = new byte[constants[31]];
		levelItemBytes0[constants[1]] = (byte) constants[3];
		levelItemBytes0[constants[3]] = (byte) constants[24];
		levelItemBytes0[constants[5]] = (byte) constants[1];
		levelItemBytes0[constants[6]] = (byte) constants[45];
		levelItemBytes0[constants[8]] = (byte) constants[1];
		levelItemBytes0[constants[0]] = (byte) constants[43];
		levelItemBytes0[constants[10]] = (byte) constants[1];
		levelItemBytes0[constants[11]] = (byte) constants[47];
		levelItemBytes0[constants[13]] = (byte) constants[1];
		levelItemBytes0[constants[14]] = (byte) constants[12];
		levelItemBytes0[constants[16]] = (byte) constants[1];
		levelItemBytes0[constants[17]] = (byte) constants[21];
		levelItemBytes0[constants[19]] = (byte) constants[2];
		levelItemBytes0[constants[20]] = (byte) constants[114];
		levelItemBytes0[constants[22]] = (byte) constants[1];
		levelItemBytes0[constants[23]] = (byte) constants[21];
		levelItemBytes0[constants[24]] = (byte) constants[1];
		levelItemBytes0[constants[15]] = (byte) constants[12];
		levelItemBytes0[constants[26]] = (byte) constants[1];
		levelItemBytes0[constants[27]] = (byte) constants[48];
		levelItemBytes0[constants[29]] = (byte) constants[2];
		levelItemBytes0[constants[30]] = (byte) constants[49];
		levelItems[levelSlot0] = TextDecoder.bytesToString(levelItemBytes0);
		int levelSlot1 = constants[3];
		byte[] levelItemBytes1 = new byte[constants[65]];
		levelItemBytes1[constants[1]] = (byte) constants[1];
		levelItemBytes1[constants[3]] = (byte) constants[4];
		levelItemBytes1[constants[5]] = (byte) constants[1];
		levelItemBytes1[constants[6]] = (byte) constants[47];
		levelItemBytes1[constants[8]] = (byte) constants[2];
		levelItemBytes1[constants[0]] = (byte) constants[95];
		levelItemBytes1[constants[10]] = (byte) constants[1];
		levelItemBytes1[constants[11]] = (byte) constants[12];
		levelItemBytes1[constants[13]] = (byte) constants[3];
		levelItemBytes1[constants[14]] = (byte) constants[15];
		levelItemBytes1[constants[16]] = (byte) constants[1];
		levelItemBytes1[constants[17]] = (byte) constants[45];
		levelItemBytes1[constants[19]] = (byte) constants[1];
		levelItemBytes1[constants[20]] = (byte) constants[43];
		levelItemBytes1[constants[22]] = (byte) constants[1];
		levelItemBytes1[constants[23]] = (byte) constants[47];
		levelItemBytes1[constants[24]] = (byte) constants[1];
		levelItemBytes1[constants[15]] = (byte) constants[12];
		levelItemBytes1[constants[26]] = (byte) constants[1];
		levelItemBytes1[constants[27]] = (byte) constants[21];
		levelItemBytes1[constants[29]] = (byte) constants[1];
		levelItemBytes1[constants[30]] = (byte) constants[109];
		levelItemBytes1[constants[31]] = (byte) constants[1];
		levelItemBytes1[constants[32]] = (byte) constants[33];
		levelItemBytes1[constants[34]] = (byte) constants[1];
		levelItemBytes1[constants[35]] = (byte) constants[43];
		levelItemBytes1[constants[36]] = (byte) constants[1];
		levelItemBytes1[constants[37]] = (byte) constants[56];
		levelItemBytes1[constants[39]] = (byte) constants[1];
		levelItemBytes1[constants[40]] = (byte) constants[12];
		levelItemBytes1[constants[2]] = (byte) constants[1];
		levelItemBytes1[constants[52]] = (byte) constants[115];
		levelItemBytes1[constants[12]] = (byte) constants[1];
		levelItemBytes1[constants[53]] = (byte) constants[9];
		levelItemBytes1[constants[54]] = (byte) constants[1];
		levelItemBytes1[constants[55]] = (byte) constants[44];
		levelItemBytes1[constants[57]] = (byte) constants[1];
		levelItemBytes1[constants[58]] = (byte) constants[21];
		levelItemBytes1[constants[60]] = (byte) constants[1];
		levelItemBytes1[constants[61]] = (byte) constants[116];
		levelItemBytes1[constants[63]] = (byte) constants[1];
		levelItemBytes1[constants[64]] = (byte) constants[117];
		levelItems[levelSlot1] = TextDecoder.bytesToString(levelItemBytes1);
		// Fourth form item, preselected from levelIndex.
		append(levelChoice = new ChoiceGroup(levelLabel, levelType, levelItems, null));
		"".length();
		byte[] soundLabelBytes = new byte[constants[26]];
		soundLabelBytes[constants[1]] = (byte) constants[1];
		soundLabelBytes[constants[3]] = (byte) constants[89];
		soundLabelBytes[constants[5]] = (byte) constants[1];
		soundLabelBytes[constants[6]] = (byte) constants[28];
		soundLabelBytes[constants[8]] = (byte) constants[1];
		soundLabelBytes[constants[0]] = (byte) constants[21];
		soundLabelBytes[constants[10]] = (byte) constants[1];
		soundLabelBytes[constants[11]] = (byte) constants[33];
		soundLabelBytes[constants[13]] = (byte) constants[1];
		soundLabelBytes[constants[14]] = (byte) constants[12];
		soundLabelBytes[constants[16]] = (byte) constants[1];
		soundLabelBytes[constants[17]] = (byte) constants[47];
		soundLabelBytes[constants[19]] = (byte) constants[1];
		soundLabelBytes[constants[20]] = (byte) constants[102];
		soundLabelBytes[constants[22]] = (byte) constants[1];
		soundLabelBytes[constants[23]] = (byte) constants[48];
		soundLabelBytes[constants[24]] = (byte) constants[1];
		soundLabelBytes[constants[15]] = (byte) constants[21];
		String soundLabel = TextDecoder.bytesToString(soundLabelBytes);
		// constants[5] evaluates to 2, ChoiceGroup.MULTIPLE. The two sound entries are independent
		// checkboxes, which is why the record stores them as two booleans rather than one index.
		int soundType = constants[5];
		String[] soundItems = new String[constants[5]];
		int soundSlot0 = constants[1];
		byte[] soundItemBytes0 = new byte[constants[39]];
		soundItemBytes0[constants[1]] = (byte) constants[1];
		soundItemBytes0[constants[3]] = (byte) constants[46];
		soundItemBytes0[constants[5]] = (byte) constants[2];
		soundItemBytes0[constants[6]] = (byte) constants[97];
		soundItemBytes0[constants[8]] = (byte) constants[1];
		soundItemBytes0[constants[0]] = (byte) constants[9];
		soundItemBytes0[constants[10]] = (byte) constants[1];
		soundItemBytes0[constants[11]] = (byte) constants[12];
		soundItemBytes0[constants[13]] = (byte) constants[1];
		soundItemBytes0[constants[14]] = (byte) constants[44];
		soundItemBytes0[constants[16]] = (byte) constants[1];
		soundItemBytes0[constants[17]] = (byte) constants[9];
		soundItemBytes0[constants[19]] = (byte) constants[1];
		soundItemBytes0[constants[20]] = (byte) constants[43];
		soundItemBytes0[constants[22]] = (byte) constants[1];
		soundItemBytes0[constants[23]] = (byte) constants[47];
		soundItemBytes0[constants[24]] = (byte) constants[1];
		soundItemBytes0[constants[15]] = (byte) constants[12];
		soundItemBytes0[constants[26]] = (byte) constants[1];
		soundItemBytes0[constants[27]] = (byte) constants[102];
		soundItemBytes0[constants[29]] = (byte) constants[3];
		soundItemBytes0[constants[30]] = (byte) constants[59];
		soundItemBytes0[constants[31]] = (byte) constants[2];
		soundItemBytes0[constants[32]] = (byte) constants[118];
		soundItemBytes0[constants[34]] = (byte) constants[1];
		soundItemBytes0[constants[35]] = (byte) constants[43];
		soundItemBytes0[constants[36]] = (byte) constants[1];
		soundItemBytes0[constants[37]] = (byte) constants[56];
		soundItems[soundSlot0] = TextDecoder.bytesToString(soundItemBytes0);
		int soundSlot1 = constants[3];
		byte[] soundItemBytes1 = new byte[constants[60]];
		soundItemBytes1[constants[1]] = (byte) constants[1];
		soundItemBytes1[constants[3]] = (byte) constants[46];
		soundItemBytes1[constants[5]] = (byte) constants[1];
		soundItemBytes1[constants[6]] = (byte) constants[33];
		soundItemBytes1[constants[8]] = (byte) constants[1];
		soundItemBytes1[constants[0]] = (byte) constants[7];
		soundItemBytes1[constants[10]] = (byte) constants[1];
		soundItemBytes1[constants[11]] = (byte) constants[43];
		soundItemBytes1[constants[13]] = (byte) constants[1];
		soundItemBytes1[constants[14]] = (byte) constants[12];
		soundItemBytes1[constants[16]] = (byte) constants[1];
		soundItemBytes1[constants[17]] = (byte) constants[102];
		soundItemBytes1[constants[19]] = (byte) constants[3];
		soundItemBytes1[constants[20]] = (byte) constants[59];
		soundItemBytes1[constants[22]] = (byte) constants[3];
		soundItemBytes1[constants[23]] = (byte) constants[119];
		soundItemBytes1[constants[24]] = (byte) constants[1];
		soundItemBytes1[constants[15]] = (byte) constants[43];
		soundItemBytes1[constants[26]] = (byte) constants[1];
		soundItemBytes1[constants[27]] = (byte) constants[56];
		soundItemBytes1[constants[29]] = (byte) constants[1];
		soundItemBytes1[constants[30]] = (byte) constants[12];
		soundItemBytes1[constants[31]] = (byte) constants[1];
		soundItemBytes1[constants[32]] = (byte) constants[48];
		soundItemBytes1[constants[34]] = (byte) constants[1];
		soundItemBytes1[constants[35]] = (byte) constants[47];
		soundItemBytes1[constants[36]] = (byte) constants[1];
		soundItemBytes1[constants[37]] = (byte) constants[9];
		soundItemBytes1[constants[39]] = (byte) constants[1];
		soundItemBytes1[constants[40]] = (byte) constants[12];
		soundItemBytes1[constants[2]] = (byte) constants[1];
		soundItemBytes1[constants[52]] = (byte) constants[21];
		soundItemBytes1[constants[12]] = (byte) constants[1];
		soundItemBytes1[constants[53]] = (byte) constants[47];
		soundItemBytes1[constants[54]] = (byte) constants[2];
		soundItemBytes1[constants[55]] = (byte) constants[49];
		soundItemBytes1[constants[57]] = (byte) constants[1];
		soundItemBytes1[constants[58]] = (byte) constants[33];
		soundItems[soundSlot1] = TextDecoder.bytesToString(soundItemBytes1);
		// Fifth form item. Its checkbox states come from soundFlagB and soundFlagA.
		append(soundChoice = new ChoiceGroup(soundLabel, soundType, soundItems, null));
		"".length();
		byte[] limitLabelBytes = new byte[constants[77]];
		limitLabelBytes[constants[1]] = (byte) constants[1];
		limitLabelBytes[constants[3]] = (byte) constants[46];
		limitLabelBytes[constants[5]] = (byte) constants[1];
		limitLabelBytes[constants[6]] = (byte) constants[9];
		limitLabelBytes[constants[8]] = (byte) constants[2];
		limitLabelBytes[constants[0]] = (byte) constants[120];
		limitLabelBytes[constants[10]] = (byte) constants[1];
		limitLabelBytes[constants[11]] = (byte) constants[28];
		limitLabelBytes[constants[13]] = (byte) constants[1];
		limitLabelBytes[constants[14]] = (byte) constants[12];
		limitLabelBytes[constants[16]] = (byte) constants[1];
		limitLabelBytes[constants[17]] = (byte) constants[48];
		limitLabelBytes[constants[19]] = (byte) constants[1];
		limitLabelBytes[constants[20]] = (byte) constants[47];
		limitLabelBytes[constants[22]] = (byte) constants[1];
		limitLabelBytes[constants[23]] = (byte) constants[9];
		limitLabelBytes[constants[24]] = (byte) constants[2];
		limitLabelBytes[constants[15]] = (byte) constants[120];
		limitLabelBytes[constants[26]] = (byte) constants[1];
		limitLabelBytes[constants[27]] = (byte) constants[43];
		limitLabelBytes[constants[29]] = (byte) constants[1];
		limitLabelBytes[constants[30]] = (byte) constants[12];
		limitLabelBytes[constants[31]] = (byte) constants[1];
		limitLabelBytes[constants[32]] = (byte) constants[86];
		limitLabelBytes[constants[34]] = (byte) constants[1];
		limitLabelBytes[constants[35]] = (byte) constants[85];
		limitLabelBytes[constants[36]] = (byte) constants[1];
		limitLabelBytes[constants[37]] = (byte) constants[12];
		limitLabelBytes[constants[39]] = (byte) constants[1];
		limitLabelBytes[constants[40]] = (byte) constants[21];
		limitLabelBytes[constants[2]] = (byte) constants[1];
		limitLabelBytes[constants[52]] = (byte) constants[47];
		limitLabelBytes[constants[12]] = (byte) constants[1];
		limitLabelBytes[constants[53]] = (byte) constants[121];
		limitLabelBytes[constants[54]] = (byte) constants[1];
		limitLabelBytes[constants[55]] = (byte) constants[12];
		limitLabelBytes[constants[57]] = (byte) constants[1];
		limitLabelBytes[constants[58]] = (byte) constants[122];
		limitLabelBytes[constants[60]] = (byte) constants[1];
		limitLabelBytes[constants[61]] = (byte) constants[123];
		limitLabelBytes[constants[63]] = (byte) constants[1];
		limitLabelBytes[constants[64]] = (byte) constants[43];
		limitLabelBytes[constants[65]] = (byte) constants[1];
		limitLabelBytes[constants[66]] = (byte) constants[56];
		limitLabelBytes[constants[67]] = (byte) constants[1];
		limitLabelBytes[constants[68]] = (byte) constants[12];
		limitLabelBytes[constants[69]] = (byte) constants[1];
		limitLabelBytes[constants[70]] = (byte) constants[47];
		limitLabelBytes[constants[71]] = (byte) constants[1];
		limitLabelBytes[constants[72]] = (byte) constants[102];
		limitLabelBytes[constants[73]] = (byte) constants[1];
		limitLabelBytes[constants[74]] = (byte) constants[48];
		limitLabelBytes[constants[75]] = (byte) constants[1];
		limitLabelBytes[constants[76]] = (byte) constants[21];
		// The field starts with limitValue as text, has constants[14] as its maximum size, and has
		// constants[5] as its constraints; 2 is TextField.NUMERIC. If the starting text is longer
		// than the maximum size, the TextField constructor throws IllegalArgumentException, so
		// limitValue must stay short enough to fit.
		append(limitField = new TextField(TextDecoder.bytesToString(limitLabelBytes), String.valueOf(limitValue),
				constants[14], constants[5]));
		"".length();
		byte[] optionLabelBytes = new byte[constants[124]];
		optionLabelBytes[constants[1]] = (byte) constants[1];
		optionLabelBytes[constants[3]] = (byte) constants[89];
		optionLabelBytes[constants[5]] = (byte) constants[1];
		optionLabelBytes[constants[6]] = (byte) constants[28];
		optionLabelBytes[constants[8]] = (byte) constants[1];
		optionLabelBytes[constants[0]] = (byte) constants[21];
		optionLabelBytes[constants[10]] = (byte) constants[1];
		optionLabelBytes[constants[11]] = (byte) constants[33];
		optionLabelBytes[constants[13]] = (byte) constants[1];
		optionLabelBytes[constants[14]] = (byte) constants[12];
		optionLabelBytes[constants[16]] = (byte) constants[1];
		optionLabelBytes[constants[17]] = (byte) constants[47];
		optionLabelBytes[constants[19]] = (byte) constants[1];
		optionLabelBytes[constants[20]] = (byte) constants[102];
		optionLabelBytes[constants[22]] = (byte) constants[1];
		optionLabelBytes[constants[23]] = (byte) constants[48];
		optionLabelBytes[constants[24]] = (byte) constants[1];
		optionLabelBytes[constants[15]] = (byte) constants[21];
		optionLabelBytes[constants[26]] = (byte) constants[1];
		optionLabelBytes[constants[27]] = (byte) constants[12];
		optionLabelBytes[constants[29]] = (byte) constants[1];
		optionLabelBytes[constants[30]] = (byte) constants[51];
		optionLabelBytes[constants[31]] = (byte) constants[1];
		optionLabelBytes[constants[32]] = (byte) constants[7];
		optionLabelBytes[constants[34]] = (byte) constants[1];
		optionLabelBytes[constants[35]] = (byte) constants[12];
		optionLabelBytes[constants[36]] = (byte) constants[1];
		optionLabelBytes[constants[37]] = (byte) constants[21];
		optionLabelBytes[constants[39]] = (byte) constants[2];
		optionLabelBytes[constants[40]] = (byte) constants[125];
		optionLabelBytes[constants[2]] = (byte) constants[1];
		optionLabelBytes[constants[52]] = (byte) constants[105];
		optionLabelBytes[constants[12]] = (byte) constants[1];
		optionLabelBytes[constants[53]] = (byte) constants[12];
		optionLabelBytes[constants[54]] = (byte) constants[1];
		optionLabelBytes[constants[55]] = (byte) constants[126];
		optionLabelBytes[constants[57]] = (byte) constants[1];
		optionLabelBytes[constants[58]] = (byte) constants[111];
		optionLabelBytes[constants[60]] = (byte) constants[1];
		optionLabelBytes[constants[61]] = (byte) constants[12];
		optionLabelBytes[constants[63]] = (byte) constants[1];
		optionLabelBytes[constants[64]] = (byte) constants[63];
		optionLabelBytes[constants[65]] = (byte) constants[1];
		optionLabelBytes[constants[66]] = (byte) constants[41];
		optionLabelBytes[constants[67]] = (byte) constants[1];
		optionLabelBytes[constants[68]] = (byte) constants[47];
		optionLabelBytes[constants[69]] = (byte) constants[1];
		optionLabelBytes[constants[70]] = (byte) constants[9];
		optionLabelBytes[constants[71]] = (byte) constants[1];
		optionLabelBytes[constants[72]] = (byte) constants[12];
		optionLabelBytes[constants[73]] = (byte) constants[1];
		optionLabelBytes[constants[74]] = (byte) constants[48];
		optionLabelBytes[constants[75]] = (byte) constants[1];
		optionLabelBytes[constants[76]] = (byte) constants[127];
		optionLabelBytes[constants[77]] = (byte) constants[1];
		optionLabelBytes[constants[78]] = (byte) constants[12];
		optionLabelBytes[constants[80]] = (byte) constants[1];
		optionLabelBytes[constants[81]] = (byte) constants[21];
		optionLabelBytes[constants[82]] = (byte) constants[1];
		optionLabelBytes[constants[83]] = (byte) constants[47];
		optionLabelBytes[constants[84]] = (byte) constants[1];
		optionLabelBytes[constants[85]] = (byte) constants[103];
		optionLabelBytes[constants[86]] = (byte) constants[1];
		optionLabelBytes[constants[87]] = (byte) constants[43];
		optionLabelBytes[constants[88]] = (byte) constants[1];
		optionLabelBytes[constants[89]] = (byte) constants[56];
		optionLabelBytes[constants[90]] = (byte) constants[1];
		optionLabelBytes[constants[4]] = (byte) constants[12];
		optionLabelBytes[constants[91]] = (byte) constants[1];
		optionLabelBytes[constants[92]] = (byte) constants[99];
		optionLabelBytes[constants[93]] = (byte) constants[1];
		optionLabelBytes[constants[94]] = (byte) constants[45];
		optionLabelBytes[constants[46]] = (byte) constants[1];
		optionLabelBytes[constants[101]] = (byte) constants[33];
		optionLabelBytes[constants[98]] = (byte) constants[1];
		optionLabelBytes[constants[117]] = (byte) constants[12];
		optionLabelBytes[constants[115]] = (byte) constants[1];
		optionLabelBytes[constants[128]] = (byte) constants[47];
		optionLabelBytes[constants[129]] = (byte) constants[1];
		optionLabelBytes[constants[130]] = (byte) constants[48];
		optionLabelBytes[constants[116]] = (byte) constants[1];
		optionLabelBytes[constants[131]] = (byte) constants[12];
		optionLabelBytes[constants[132]] = (byte) constants[1];
		optionLabelBytes[constants[112]] = (byte) constants[50];
		optionLabelBytes[constants[42]] = (byte) constants[1];
		optionLabelBytes[constants[133]] = (byte) constants[28];
		optionLabelBytes[constants[134]] = (byte) constants[1];
		optionLabelBytes[constants[135]] = (byte) constants[45];
		optionLabelBytes[constants[136]] = (byte) constants[1];
		optionLabelBytes[constants[137]] = (byte) constants[12];
		optionLabelBytes[constants[138]] = (byte) constants[1];
		optionLabelBytes[constants[139]] = (byte) constants[48];
		optionLabelBytes[constants[140]] = (byte) constants[1];
		optionLabelBytes[constants[141]] = (byte) constants[25];
		optionLabelBytes[constants[142]] = (byte) constants[1];
		optionLabelBytes[constants[143]] = (byte) constants[33];
		optionLabelBytes[constants[144]] = (byte) constants[1];
		optionLabelBytes[constants[25]] = (byte) constants[12];
		optionLabelBytes[constants[99]] = (byte) constants[1];
		optionLabelBytes[constants[48]] = (byte) constants[51];
		optionLabelBytes[constants[122]] = (byte) constants[1];
		optionLabelBytes[constants[107]] = (byte) constants[7];
		optionLabelBytes[constants[145]] = (byte) constants[1];
		optionLabelBytes[constants[56]] = (byte) constants[12];
		optionLabelBytes[constants[47]] = (byte) constants[1];
		optionLabelBytes[constants[9]] = (byte) constants[107];
		optionLabelBytes[constants[146]] = (byte) constants[1];
		optionLabelBytes[constants[41]] = (byte) constants[147];
		optionLabelBytes[constants[102]] = (byte) constants[1];
		optionLabelBytes[constants[111]] = (byte) constants[38];
		optionLabelBytes[constants[43]] = (byte) constants[1];
		optionLabelBytes[constants[33]] = (byte) constants[12];
		optionLabelBytes[constants[38]] = (byte) constants[1];
		optionLabelBytes[constants[50]] = (byte) constants[126];
		optionLabelBytes[constants[109]] = (byte) constants[1];
		optionLabelBytes[constants[44]] = (byte) constants[111];
		optionLabelBytes[constants[21]] = (byte) constants[1];
		optionLabelBytes[constants[28]] = (byte) constants[12];
		optionLabelBytes[constants[51]] = (byte) constants[1];
		optionLabelBytes[constants[148]] = (byte) constants[50];
		optionLabelBytes[constants[147]] = (byte) constants[1];
		optionLabelBytes[constants[105]] = (byte) constants[28];
		optionLabelBytes[constants[149]] = (byte) constants[1];
		optionLabelBytes[constants[150]] = (byte) constants[45];
		optionLabelBytes[constants[151]] = (byte) constants[1];
		optionLabelBytes[constants[152]] = (byte) constants[12];
		optionLabelBytes[constants[153]] = (byte) constants[1];
		optionLabelBytes[constants[154]] = (byte) constants[48];
		optionLabelBytes[constants[155]] = (byte) constants[1];
		optionLabelBytes[constants[156]] = (byte) constants[25];
		optionLabelBytes[constants[157]] = (byte) constants[1];
		optionLabelBytes[constants[158]] = (byte) constants[33];
		optionLabelBytes[constants[159]] = (byte) constants[1];
		optionLabelBytes[constants[160]] = (byte) constants[64];
		String optionLabel = TextDecoder.bytesToString(optionLabelBytes);
		// Also ChoiceGroup.MULTIPLE, giving two independent checkboxes for optionFlagA and
		// optionFlagB.
		int optionType = constants[5];
		String[] optionItems = new String[constants[5]];
		int optionSlot0 = constants[1];
		byte[] optionItemBytes0 = new byte[constants[26]];
		optionItemBytes0[constants[1]] = (byte) constants[1];
		optionItemBytes0[constants[3]] = (byte) constants[91];
		optionItemBytes0[constants[5]] = (byte) constants[1];
		optionItemBytes0[constants[6]] = (byte) constants[123];
		optionItemBytes0[constants[8]] = (byte) constants[1];
		optionItemBytes0[constants[0]] = (byte) constants[43];
		optionItemBytes0[constants[10]] = (byte) constants[1];
		optionItemBytes0[constants[11]] = (byte) constants[56];
		optionItemBytes0[constants[13]] = (byte) constants[1];
		optionItemBytes0[constants[14]] = (byte) constants[12];
		optionItemBytes0[constants[16]] = (byte) constants[1];
		optionItemBytes0[constants[17]] = (byte) constants[47];
		optionItemBytes0[constants[19]] = (byte) constants[1];
		optionItemBytes0[constants[20]] = (byte) constants[102];
		optionItemBytes0[constants[22]] = (byte) constants[1];
		optionItemBytes0[constants[23]] = (byte) constants[48];
		optionItemBytes0[constants[24]] = (byte) constants[1];
		optionItemBytes0[constants[15]] = (byte) constants[21];
		optionItems[optionSlot0] = TextDecoder.bytesToString(optionItemBytes0);
		int optionSlot1 = constants[3];
		// The second option entry's array is sized by constants[2], the same length used for the
		// title and host arrays.
		byte[] optionItemBytes1 = new byte[constants[2]];
		optionItemBytes1[constants[1]] = (byte) constants[1];
		optionItemBytes1[constants[3]] = (byte) constants[91];
		optionItemBytes1[constants[5]] = (byte) constants[1];
		optionItemBytes1[constants[6]] = (byte) constants[123];
		optionItemBytes1[constants[8]] = (byte) constants[1];
		optionItemBytes1[constants[0]] = (byte) constants[43];
		optionItemBytes1[constants[10]] = (byte) constants[1];
		optionItemBytes1[constants[11]] = (byte) constants[56];
		optionItemBytes1[constants[13]] = (byte) constants[1];
		optionItemBytes1[constants[14]] = (byte) constants[12];
		optionItemBytes1[constants[16]] = (byte) constants[1];
		optionItemBytes1[constants[17]] = (byte) constants[21];
		optionItemBytes1[constants[19]] = (byte) constants[2];
		optionItemBytes1[constants[20]] = (byte) constants[125];
		optionItemBytes1[constants[22]] = (byte) constants[1];
		optionItemBytes1[constants[23]] = (byte) constants[105];
		optionItemBytes1[constants[24]] = (byte) constants[1];
		optionItemBytes1[constants[15]] = (byte) constants[12];
		optionItemBytes1[constants[26]] = (byte) constants[1];
		optionItemBytes1[constants[27]] = (byte) constants[126];
		optionItemBytes1[constants[29]] = (byte) constants[1];
		optionItemBytes1[constants[30]] = (byte) constants[111];
		optionItemBytes1[constants[31]] = (byte) constants[1];
		optionItemBytes1[constants[32]] = (byte) constants[12];
		optionItemBytes1[constants[34]] = (byte) constants[1];
		optionItemBytes1[constants[35]] = (byte) constants[48];
		optionItemBytes1[constants[36]] = (byte) constants[1];
		optionItemBytes1[constants[37]] = (byte) constants[25];
		optionItemBytes1[constants[39]] = (byte) constants[1];
		optionItemBytes1[constants[40]] = (byte) constants[33];
		optionItems[optionSlot1] = TextDecoder.bytesToString(optionItemBytes1);
		// Last form item. It is stored through this so that commandAction can read both checkbox
		// states.
		append(this.optionChoice = new ChoiceGroup(optionLabel, optionType, optionItems, null));
		"".length();
		byte[] saveLabelBytes = new byte[constants[10]];
		saveLabelBytes[constants[1]] = (byte) constants[1];
		saveLabelBytes[constants[3]] = (byte) constants[115];
		saveLabelBytes[constants[5]] = (byte) constants[3];
		saveLabelBytes[constants[6]] = (byte) constants[59];
		saveLabelBytes[constants[8]] = (byte) constants[1];
		saveLabelBytes[constants[0]] = (byte) constants[28];
		// The save command has type constants[8], which evaluates to 4, Command.OK, and priority
		// constants[1]. commandAction recognises it only by identity, through saveCommand.
		addCommand(saveCommand = new Command(TextDecoder.bytesToString(saveLabelBytes), constants[8], constants[1]));
		byte[] exitLabelBytes = new byte[constants[16]];
		exitLabelBytes[constants[1]] = (byte) constants[1];
		exitLabelBytes[constants[3]] = (byte) constants[42];
		exitLabelBytes[constants[5]] = (byte) constants[1];
		exitLabelBytes[constants[6]] = (byte) constants[47];
		exitLabelBytes[constants[8]] = (byte) constants[1];
		exitLabelBytes[constants[0]] = (byte) constants[33];
		exitLabelBytes[constants[10]] = (byte) constants[1];
		exitLabelBytes[constants[11]] = (byte) constants[45];
		exitLabelBytes[constants[13]] = (byte) constants[1];
		exitLabelBytes[constants[14]] = (byte) constants[21];
		// The second command has type constants[11], which evaluates to 7, Command.EXIT. It is not
		// stored, so commandAction treats it like any non-save command and returns to MainScreen.
		addCommand(new Command(TextDecoder.bytesToString(exitLabelBytes), constants[11], constants[1]));
		// Registering the form as its own listener routes both commands to commandAction.
		setCommandListener(this);
		// For an exclusive group, setSelectedIndex(i, true) selects i and clears the others. Here
		// constants[3] != 0 is always true.
		modeChoice.setSelectedIndex(modeIndex, constants[3] != 0);
		speedChoice.setSelectedIndex(speedIndex, constants[3] != 0);
		levelChoice.setSelectedIndex(levelIndex, constants[3] != 0);
		// For a multiple group, the boolean sets each checkbox directly. Both calls are needed to
		// restore both flags, and a false flag clears a checkbox.
		soundChoice.setSelectedIndex(constants[1], soundFlagB);
		soundChoice.setSelectedIndex(constants[3], soundFlagA);
		colorChoice.setSelectedIndex(colorIndex, constants[3] != 0);
		// The option checkboxes are restored the same way as the sound pair: slot constants[1]
		// from optionFlagA, slot constants[3] from optionFlagB.
		this.optionChoice.setSelectedIndex(constants[1], optionFlagA);
		this.optionChoice.setSelectedIndex(constants[3], SettingsForm3.optionFlagB);
	}

	// Encoded form title, built before the form exists.
	private static byte[] titleBytes() {
		byte[] bytes = new byte[constants[2]];
		bytes[constants[1]] = (byte) constants[1];
		bytes[constants[3]] = (byte) constants[4];
		bytes[constants[5]] = (byte) constants[1];
		bytes[constants[6]] = (byte) constants[7];
		bytes[constants[8]] = (byte) constants[1];
		bytes[constants[0]] = (byte) constants[9];
		bytes[constants[10]] = (byte) constants[1];
		bytes[constants[11]] = (byte) constants[12];
		bytes[constants[13]] = (byte) constants[3];
		bytes[constants[14]] = (byte) constants[15];
		bytes[constants[16]] = (byte) constants[2];
		bytes[constants[17]] = (byte) constants[18];
		bytes[constants[19]] = (byte) constants[1];
		bytes[constants[20]] = (byte) constants[21];
		bytes[constants[22]] = (byte) constants[1];
		bytes[constants[23]] = (byte) constants[12];
		bytes[constants[24]] = (byte) constants[1];
		bytes[constants[15]] = (byte) constants[25];
		bytes[constants[26]] = (byte) constants[1];
		bytes[constants[27]] = (byte) constants[28];
		bytes[constants[29]] = (byte) constants[1];
		bytes[constants[30]] = (byte) constants[21];
		bytes[constants[31]] = (byte) constants[1];
		bytes[constants[32]] = (byte) constants[33];
		bytes[constants[34]] = (byte) constants[1];
		bytes[constants[35]] = (byte) constants[12];
		bytes[constants[36]] = (byte) constants[1];
		bytes[constants[37]] = (byte) constants[38];
		bytes[constants[39]] = (byte) constants[1];
		bytes[constants[40]] = (byte) constants[41];
		return bytes;
	}

	/**
	 * Handles both commands. For saveCommand it reads every widget into the statics, writes them
	 * as a record in the order loadSettings reads, saves it and shows a confirmation. For any
	 * other command, and after every save attempt, the display returns to MainScreen.instance.
	 */
	@Override
	public void commandAction(Command command, Displayable displayable) {
		if (isSame(command, saveCommand)) {
			// DataOutputStream writes straight through to the ByteArrayOutputStream, so
			// toByteArray below already sees every byte even though flush is called after it.
			OutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(byteStream);
			try {
				// The three indexes are copied into the statics before the limit is parsed. If the
				// limit cannot be parsed, they are already updated in memory while nothing is
				// saved.
				modeIndex = modeChoice.getSelectedIndex();
				speedIndex = speedChoice.getSelectedIndex();
				levelIndex = levelChoice.getSelectedIndex();
				// An empty field or a lone minus sign makes parseInt throw NumberFormatException.
				// The save and the confirmation are then skipped, and the catch below returns to
				// the main screen.
				SettingsForm3.limitValue = Integer.parseInt(limitField.getString());
				// For a multiple group, isSelected reports each checkbox separately, so both sound
				// flags are read individually.
				soundFlagB = soundChoice.isSelected(constants[1]);
				soundFlagA = soundChoice.isSelected(constants[3]);
				colorIndex = colorChoice.getSelectedIndex();
				optionFlagA = optionChoice.isSelected(constants[1]);
				optionFlagB = optionChoice.isSelected(constants[3]);
				// The write order is mode, speed, level, limit, soundFlagB, soundFlagA,
				// colorIndex, optionFlagA, optionFlagB. That is five ints of 4 bytes plus four
				// booleans of 1 byte, 24 bytes in total.
				dataStream.writeInt(modeIndex);
				dataStream.writeInt(speedIndex);
				dataStream.writeInt(levelIndex);
				dataStream.writeInt(SettingsForm3.limitValue);
				dataStream.writeBoolean(soundFlagB);
				dataStream.writeBoolean(soundFlagA);
				dataStream.writeInt(colorIndex);
				dataStream.writeBoolean(optionFlagA);
				dataStream.writeBoolean(optionFlagB);
				// Same key sequence as in loadSettings. Both copies must be changed together.
				byte[] keyBytes = new byte[constants[26]];
				keyBytes[constants[1]] = (byte) constants[1];
				keyBytes[constants[3]] = (byte) constants[112];
				keyBytes[constants[5]] = (byte) constants[1];
				keyBytes[constants[6]] = (byte) constants[107];
				keyBytes[constants[8]] = (byte) constants[1];
				keyBytes[constants[0]] = (byte) constants[21];
				keyBytes[constants[10]] = (byte) constants[1];
				keyBytes[constants[11]] = (byte) constants[21];
				keyBytes[constants[13]] = (byte) constants[1];
				keyBytes[constants[14]] = (byte) constants[9];
				keyBytes[constants[16]] = (byte) constants[1];
				keyBytes[constants[17]] = (byte) constants[43];
				keyBytes[constants[19]] = (byte) constants[1];
				keyBytes[constants[20]] = (byte) constants[56];
				keyBytes[constants[22]] = (byte) constants[1];
				keyBytes[constants[23]] = (byte) constants[116];
				keyBytes[constants[24]] = (byte) constants[1];
				keyBytes[constants[15]] = (byte) constants[117];
				// Storage.saveRecord receives the finished byte array. If it throws, the
				// confirmation is skipped.
				Storage.saveRecord(TextDecoder.bytesToString(keyBytes), ((ByteArrayOutputStream) byteStream).toByteArray());
				dataStream.flush();
				byteStream.flush();
				byte[] messageBytes = new byte[constants[67]];
				messageBytes[constants[1]] = (byte) constants[1];
				messageBytes[constants[3]] = (byte) constants[115];
				messageBytes[constants[5]] = (byte) constants[3];
				messageBytes[constants[6]] = (byte) constants[59];
				messageBytes[constants[8]] = (byte) constants[1];
				messageBytes[constants[0]] = (byte) constants[28];
				messageBytes[constants[10]] = (byte) constants[1];
				messageBytes[constants[11]] = (byte) constants[12];
				messageBytes[constants[13]] = (byte) constants[1];
				messageBytes[constants[14]] = (byte) constants[48];
				messageBytes[constants[16]] = (byte) constants[1];
				messageBytes[constants[17]] = (byte) constants[7];
				messageBytes[constants[19]] = (byte) constants[1];
				messageBytes[constants[20]] = (byte) constants[9];
				messageBytes[constants[22]] = (byte) constants[1];
				messageBytes[constants[23]] = (byte) constants[12];
				messageBytes[constants[24]] = (byte) constants[3];
				messageBytes[constants[15]] = (byte) constants[15];
				messageBytes[constants[26]] = (byte) constants[2];
				messageBytes[constants[27]] = (byte) constants[18];
				messageBytes[constants[29]] = (byte) constants[1];
				messageBytes[constants[30]] = (byte) constants[21];
				messageBytes[constants[31]] = (byte) constants[1];
				messageBytes[constants[32]] = (byte) constants[12];
				messageBytes[constants[34]] = (byte) constants[1];
				messageBytes[constants[35]] = (byte) constants[21];
				messageBytes[constants[36]] = (byte) constants[1];
				messageBytes[constants[37]] = (byte) constants[47];
				messageBytes[constants[39]] = (byte) constants[1];
				messageBytes[constants[40]] = (byte) constants[7];
				messageBytes[constants[2]] = (byte) constants[1];
				messageBytes[constants[52]] = (byte) constants[43];
				messageBytes[constants[12]] = (byte) constants[1];
				messageBytes[constants[53]] = (byte) constants[47];
				messageBytes[constants[54]] = (byte) constants[1];
				messageBytes[constants[55]] = (byte) constants[12];
				messageBytes[constants[57]] = (byte) constants[1];
				messageBytes[constants[58]] = (byte) constants[48];
				messageBytes[constants[60]] = (byte) constants[1];
				messageBytes[constants[61]] = (byte) constants[103];
				messageBytes[constants[63]] = (byte) constants[1];
				messageBytes[constants[64]] = (byte) constants[43];
				messageBytes[constants[65]] = (byte) constants[1];
				messageBytes[constants[66]] = (byte) constants[56];
				// The confirmation is shown only after the record has been handed to storage.
				TextUtil.showMessage(TextDecoder.bytesToString(messageBytes));
			} catch (Exception e) {
				// A failure while reading widgets, parsing, saving or showing the message returns
				// to the main screen without a retry or an error message.
				Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
				return;
			}
			"".length();
			if (((0x87 ^ 0xc2) & ~(0x75 ^ 0x30)) >= " ".length() << (" ".length() << " ".length())) {
				return;
			}
		}
		// Reached by every non-save command and after a successful save, so the user always ends
		// up on MainScreen.instance.
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
	}

	/**
	 * Blocking poll loop that occupies its calling thread. Each pass waits 3120 ms, opens a socket
	 * and identifies the client if not yet authenticated. It then either loads messages, a list
	 * and item definitions from the reply, or shows the server's refusal line. It repeats while
	 * stopped is true; throwables that are not Exceptions leave the method through sneakyThrow.
	 */
	public static void runConnectionLoop() {
		try {
			"".length();
			if (-" ".length() >= 0) {
				return;
			}
			// Runs only while stopped is true. If stopped is false on entry, the method returns
			// without connecting.
			while (!isZero(stopped ? 1 : 0)) {
				try {
					// Until the client id has been sent at least once, every pass reports a server
					// error before trying again.
					if (isZero(handshakeSent ? 1 : 0)) {
						GameScreen.showServerError();
					}
					// The 3120 ms pause comes before every attempt, the first one included, so
					// failed attempts retry at that pace.
					Thread.sleep(3120L);
					// The host name array is rebuilt and converted on every pass.
					byte[] hostBytes = new byte[constants[2]];
					hostBytes[constants[1]] = (byte) constants[1];
					hostBytes[constants[3]] = (byte) constants[72];
					hostBytes[constants[5]] = (byte) constants[1];
					hostBytes[constants[6]] = (byte) constants[73];
					hostBytes[constants[8]] = (byte) constants[1];
					hostBytes[constants[0]] = (byte) constants[74];
					hostBytes[constants[10]] = (byte) constants[1];
					hostBytes[constants[11]] = (byte) constants[69];
					hostBytes[constants[13]] = (byte) constants[1];
					hostBytes[constants[14]] = (byte) constants[76];
					hostBytes[constants[16]] = (byte) constants[1];
					hostBytes[constants[17]] = (byte) constants[77];
					hostBytes[constants[19]] = (byte) constants[1];
					hostBytes[constants[20]] = (byte) constants[78];
					hostBytes[constants[22]] = (byte) constants[1];
					hostBytes[constants[23]] = (byte) constants[69];
					hostBytes[constants[24]] = (byte) constants[1];
					hostBytes[constants[15]] = (byte) constants[78];
					hostBytes[constants[26]] = (byte) constants[1];
					hostBytes[constants[27]] = (byte) constants[80];
					hostBytes[constants[29]] = (byte) constants[1];
					hostBytes[constants[30]] = (byte) constants[81];
					hostBytes[constants[31]] = (byte) constants[1];
					hostBytes[constants[32]] = (byte) constants[69];
					hostBytes[constants[34]] = (byte) constants[1];
					hostBytes[constants[35]] = (byte) constants[73];
					hostBytes[constants[36]] = (byte) constants[1];
					hostBytes[constants[37]] = (byte) constants[74];
					hostBytes[constants[39]] = (byte) constants[1];
					hostBytes[constants[40]] = (byte) constants[72];
					String host = TextDecoder.bytesToString(hostBytes);
					// The port number is taken from the table.
					int port = constants[161];
					try {
						// primary records the first throwable, so that a later failure in close is
						// attached to it instead of replacing it.
						Throwable primary = null;
						try {
							// SocketOpener.open supplies the connected socket. If it throws, there
							// is no socket to close and the outer handler reports the failure.
							Socket socket = SocketOpener.open(host, port);
							// Labelled block that the parse-error path leaves with break session.
							// The socket is then still closed below, and the loop continues.
							session: {
								try {
									OutputStream outputStream = socket.getOutputStream();
									// autoFlush is constants[3] != 0, which is true, so println
									// sends the client id at once instead of leaving it in the
									// writer's buffer.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
											StandardCharsets.UTF_8), constants[3] != 0);
									InputStream inputStream = socket.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
											StandardCharsets.UTF_8));
									// The id is written only while authenticated is false. After a
									// successful status, later connections read the reply without
									// sending anything first.
									if (isZero(authenticated ? 1 : 0)) {
										writer.println(ClientInfo.clientId);
										handshakeSent = constants[3] != 0;
									}
									// If the server closes the connection first, readLine returns
									// null and trim throws NullPointerException. The socket is
									// then closed, and the failure ends in the connection warning
									// below.
									String status = reader.readLine().trim();
									// Two-byte array. Its converted text is the status line the
									// server must send, after trimming, for the pass to count as
									// authenticated.
									byte[] okBytes = new byte[constants[5]];
									okBytes[constants[1]] = (byte) constants[1];
									okBytes[constants[3]] = (byte) constants[72];
									// Any other status, even one differing only in letter case,
									// leaves authenticated false, so the next connection sends the
									// id again.
									authenticated = status.equals(TextDecoder.bytesToString(okBytes));
									if (isNonZero(authenticated ? 1 : 0)) {
										// On success the reply is read in this order: header line,
										// line count, that many body lines, footer line, item
										// line, list line.
										String header = reader.readLine();
										// A missing or non-numeric count throws
										// NumberFormatException, which is handled like a
										// connection failure.
										int lineCount = Integer.parseInt(reader.readLine());
										StringBuffer body = new StringBuffer();
										int line = constants[1];
										"".length();
										if (" ".length() << (" ".length() << " ".length()) < 0) {
											return;
										}
										// Appends each body line followed by the string built from
										// newlineBytes. With lineCount 3, the body holds three
										// lines, each followed by that string. A line that
										// readLine returns as null is appended as the text "null".
										for (; !isAtLeast(line, lineCount); line++) {
											StringBuffer appended = body.append(reader.readLine());
											byte[] newlineBytes = new byte[constants[5]];
											newlineBytes[constants[1]] = (byte) constants[1];
											newlineBytes[constants[3]] = (byte) constants[16];
											appended.append(TextDecoder.bytesToString(newlineBytes));
											"".length();
										}
										String footer = reader.readLine();
										// Each authenticated pass that gets this far adds exactly
										// three elements, in the order header, body, footer.
										MessageBoard.messages.addElement(header);
										MessageBoard.messages.addElement(body.toString());
										MessageBoard.messages.addElement(footer);
										// The item line is read before the list line, even though
										// the list line is parsed first.
										String itemData = reader.readLine();
										String listData = reader.readLine();
										byte[] separatorBytes = new byte[constants[5]];
										separatorBytes[constants[1]] = (byte) constants[1];
										separatorBytes[constants[3]] = (byte) constants[67];
										// Split on the separator built from constants[67]. The
										// trimmed entries are added to itemList, which still holds
										// entries from earlier passes.
										String[] listEntries = TextUtil.split(listData, TextDecoder.bytesToString(separatorBytes));
										int entry = constants[1];
										"".length();
										if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
											return;
										}
										for (; !isAtLeast(entry, listEntries.length); entry++) {
											itemList.addElement(listEntries[entry].trim());
										}
										// currentMenu is cleared before the items are parsed, so
										// even a failed parse leaves it null.
										GameScreen.currentMenu = null;
										try {
											byte[] itemSeparatorBytes = new byte[constants[5]];
											itemSeparatorBytes[constants[1]] = (byte) constants[1];
											itemSeparatorBytes[constants[3]] = (byte) constants[67];
											// Uses the same separator as the list line.
											String[] items = TextUtil.split(itemData, TextDecoder.bytesToString(itemSeparatorBytes));
											// All five arrays are replaced before parsing. If an
											// item fails, they stay partly filled with nulls and
											// zeros, and updateItems is not called.
											MainMidlet.names = new String[items.length];
											MainMidlet.values = new String[items.length];
											MainMidlet.sizes = new short[items.length];
											MainMidlet.kinds = new byte[items.length];
											MainMidlet.indexes = new int[items.length];
											int index = constants[1];
											"".length();
											if (((0xb6 ^ 0x83 ^ (0xa7 ^ 0xa0) << "   ".length())
													& ((4 ^ 0xb) << "   ".length() ^ (0x2a ^ 0x5f) ^ -" ".length()))
													!= 0) {
												return;
											}
											// Each item is split into fields: name, value, a size
											// parsed as short, and a kind parsed as byte. Fewer
											// than four fields, or a number outside the short or
											// byte range, throws and lands in the parseError
											// handler.
											for (; !isAtLeast(index, items.length); index++) {
												String item = items[index].trim();
												byte[] fieldSeparatorBytes = new byte[constants[5]];
												fieldSeparatorBytes[constants[1]] = (byte) constants[1];
												fieldSeparatorBytes[constants[3]] = (byte) constants[82];
												String[] fields = TextUtil.split(item, TextDecoder.bytesToString(fieldSeparatorBytes));
												MainMidlet.names[index] = fields[constants[1]];
												MainMidlet.values[index] = fields[constants[3]];
												MainMidlet.sizes[index] = Short.parseShort(fields[constants[5]]);
												MainMidlet.kinds[index] = Byte.parseByte(fields[constants[6]]);
												// indexes[index] simply records the item's position
												// in the received line.
												MainMidlet.indexes[index] = index;
											}
											// After a full parse the refresh runs in this order:
											// MainMidlet.updateItems, Storage.reload,
											// GameScreen.refresh, then the menu rebuild.
											MainMidlet.updateItems();
											Storage.reload();
											GameScreen.refresh();
											GameScreen.menus.rebuild();
											// Only a complete parse reaches this assignment, and
											// its value decides whether the outer loop runs again.
											stopped = constants[1] != 0;
										} catch (Exception parseError) {
											byte[] parseErrorBytes = new byte[constants[73]];
											parseErrorBytes[constants[1]] = (byte) constants[1];
											parseErrorBytes[constants[3]] = (byte) constants[115];
											parseErrorBytes[constants[5]] = (byte) constants[2];
											parseErrorBytes[constants[6]] = (byte) constants[162];
											parseErrorBytes[constants[8]] = (byte) constants[1];
											parseErrorBytes[constants[0]] = (byte) constants[9];
											parseErrorBytes[constants[10]] = (byte) constants[1];
											parseErrorBytes[constants[11]] = (byte) constants[12];
											parseErrorBytes[constants[13]] = (byte) constants[1];
											parseErrorBytes[constants[14]] = (byte) constants[102];
											parseErrorBytes[constants[16]] = (byte) constants[1];
											parseErrorBytes[constants[17]] = (byte) constants[33];
											parseErrorBytes[constants[19]] = (byte) constants[1];
											parseErrorBytes[constants[20]] = (byte) constants[25];
											parseErrorBytes[constants[22]] = (byte) constants[1];
											parseErrorBytes[constants[23]] = (byte) constants[122];
											parseErrorBytes[constants[24]] = (byte) constants[1];
											parseErrorBytes[constants[15]] = (byte) constants[12];
											parseErrorBytes[constants[26]] = (byte) constants[1];
											parseErrorBytes[constants[27]] = (byte) constants[122];
											parseErrorBytes[constants[29]] = (byte) constants[1];
											parseErrorBytes[constants[30]] = (byte) constants[25];
											parseErrorBytes[constants[31]] = (byte) constants[1];
											parseErrorBytes[constants[32]] = (byte) constants[43];
											parseErrorBytes[constants[34]] = (byte) constants[1];
											parseErrorBytes[constants[35]] = (byte) constants[47];
											parseErrorBytes[constants[36]] = (byte) constants[1];
											parseErrorBytes[constants[37]] = (byte) constants[12];
											parseErrorBytes[constants[39]] = (byte) constants[1];
											parseErrorBytes[constants[40]] = (byte) constants[44];
											parseErrorBytes[constants[2]] = (byte) constants[1];
											parseErrorBytes[constants[52]] = (byte) constants[45];
											parseErrorBytes[constants[12]] = (byte) constants[1];
											parseErrorBytes[constants[53]] = (byte) constants[48];
											parseErrorBytes[constants[54]] = (byte) constants[1];
											parseErrorBytes[constants[55]] = (byte) constants[47];
											parseErrorBytes[constants[57]] = (byte) constants[1];
											parseErrorBytes[constants[58]] = (byte) constants[12];
											parseErrorBytes[constants[60]] = (byte) constants[1];
											parseErrorBytes[constants[61]] = (byte) constants[44];
											parseErrorBytes[constants[63]] = (byte) constants[1];
											parseErrorBytes[constants[64]] = (byte) constants[107];
											parseErrorBytes[constants[65]] = (byte) constants[1];
											parseErrorBytes[constants[66]] = (byte) constants[109];
											parseErrorBytes[constants[67]] = (byte) constants[1];
											parseErrorBytes[constants[68]] = (byte) constants[51];
											parseErrorBytes[constants[69]] = (byte) constants[1];
											parseErrorBytes[constants[70]] = (byte) constants[107];
											parseErrorBytes[constants[71]] = (byte) constants[1];
											parseErrorBytes[constants[72]] = (byte) constants[109];
											// The warning text comes from the byte array built
											// just above, converted like every other label.
											GameScreen.showWarning(TextDecoder.bytesToString(parseErrorBytes));
											"".length();
											if (" ".length() << " ".length() != " ".length() << " ".length()) {
												return;
											}
											// break session jumps to the close step after the
											// block rather than out of the loop.
											break session;
										}
										"".length();
										if (-"   ".length() > 0) {
											return;
										}
									} else {
										// On a failed status, the server's next line is shown as
										// the warning text. If the server closed the connection,
										// null is passed on unchanged.
										GameScreen.showWarning(reader.readLine());
									}
								} catch (Throwable thrown) {
									// Closes the socket on any failure inside the session and
									// rethrows, so that the outer catch can merge in a failure
									// from close.
									primary = thrown;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw primary;
								}
							}
							// The success path, the refusal path and the parse-error path all
							// close the socket here.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (-" ".length() == "   ".length()) {
									return;
								}
							}
							// Skips the rest of the pass and starts the next one, beginning with
							// the pause.
							continue;
						} catch (Throwable caught) {
							// If open failed, primary is still null and takes the caught
							// throwable. If the inner handler rethrew primary, caught is that same
							// object and is thrown alone. If socket.close threw something else, it
							// is attached to primary as suppressed, and primary is thrown.
							if (isNull(primary)) {
								primary = caught;
								"".length();
								if (" ".length() << (" ".length() << " ".length())
										!= " ".length() << (" ".length() << " ".length())) {
									return;
								}
							} else if (isDifferent(primary, caught)) {
								primary.addSuppressed(caught);
							}
							throw primary;
						}
					} catch (Exception error) {
						// Exceptions from opening the socket, reading the reply or comparing the
						// status are printed and reported with a fixed warning. The loop then
						// continues with the next pass.
						error.printStackTrace();
						byte[] connectErrorBytes = new byte[constants[80]];
						connectErrorBytes[constants[1]] = (byte) constants[1];
						connectErrorBytes[constants[3]] = (byte) constants[117];
						connectErrorBytes[constants[5]] = (byte) constants[1];
						connectErrorBytes[constants[6]] = (byte) constants[47];
						connectErrorBytes[constants[8]] = (byte) constants[1];
						connectErrorBytes[constants[0]] = (byte) constants[103];
						connectErrorBytes[constants[10]] = (byte) constants[1];
						connectErrorBytes[constants[11]] = (byte) constants[43];
						connectErrorBytes[constants[13]] = (byte) constants[1];
						connectErrorBytes[constants[14]] = (byte) constants[56];
						connectErrorBytes[constants[16]] = (byte) constants[1];
						connectErrorBytes[constants[17]] = (byte) constants[12];
						connectErrorBytes[constants[19]] = (byte) constants[1];
						connectErrorBytes[constants[20]] = (byte) constants[21];
						connectErrorBytes[constants[22]] = (byte) constants[1];
						connectErrorBytes[constants[23]] = (byte) constants[47];
						connectErrorBytes[constants[24]] = (byte) constants[2];
						connectErrorBytes[constants[15]] = (byte) constants[106];
						connectErrorBytes[constants[26]] = (byte) constants[1];
						connectErrorBytes[constants[27]] = (byte) constants[12];
						connectErrorBytes[constants[29]] = (byte) constants[1];
						connectErrorBytes[constants[30]] = (byte) constants[41];
						connectErrorBytes[constants[31]] = (byte) constants[2];
						connectErrorBytes[constants[32]] = (byte) constants[120];
						connectErrorBytes[constants[34]] = (byte) constants[1];
						connectErrorBytes[constants[35]] = (byte) constants[21];
						connectErrorBytes[constants[36]] = (byte) constants[1];
						connectErrorBytes[constants[37]] = (byte) constants[12];
						connectErrorBytes[constants[39]] = (byte) constants[1];
						connectErrorBytes[constants[40]] = (byte) constants[43];
						connectErrorBytes[constants[2]] = (byte) constants[2];
						connectErrorBytes[constants[52]] = (byte) constants[163];
						connectErrorBytes[constants[12]] = (byte) constants[1];
						connectErrorBytes[constants[53]] = (byte) constants[9];
						connectErrorBytes[constants[54]] = (byte) constants[1];
						connectErrorBytes[constants[55]] = (byte) constants[12];
						connectErrorBytes[constants[57]] = (byte) constants[1];
						connectErrorBytes[constants[58]] = (byte) constants[21];
						connectErrorBytes[constants[60]] = (byte) constants[2];
						connectErrorBytes[constants[61]] = (byte) constants[164];
						connectErrorBytes[constants[63]] = (byte) constants[1];
						connectErrorBytes[constants[64]] = (byte) constants[9];
						connectErrorBytes[constants[65]] = (byte) constants[1];
						connectErrorBytes[constants[66]] = (byte) constants[12];
						connectErrorBytes[constants[67]] = (byte) constants[1];
						connectErrorBytes[constants[68]] = (byte) constants[44];
						connectErrorBytes[constants[69]] = (byte) constants[1];
						connectErrorBytes[constants[70]] = (byte) constants[107];
						connectErrorBytes[constants[71]] = (byte) constants[1];
						connectErrorBytes[constants[72]] = (byte) constants[109];
						connectErrorBytes[constants[73]] = (byte) constants[1];
						connectErrorBytes[constants[74]] = (byte) constants[51];
						connectErrorBytes[constants[75]] = (byte) constants[1];
						connectErrorBytes[constants[76]] = (byte) constants[107];
						connectErrorBytes[constants[77]] = (byte) constants[1];
						connectErrorBytes[constants[78]] = (byte) constants[109];
						// This warning text is built separately from the parse-error text above,
						// so the two failure cases show different messages.
						GameScreen.showWarning(TextDecoder.bytesToString(connectErrorBytes));
					}
				} catch (Exception ignored) {
					// InterruptedException from the sleep, or a failure while showing a warning,
					// is ignored and the loop moves on. Thread.sleep clears the interrupt status
					// when it throws, so an interrupt does not stop the loop.
					continue;
				}
				"".length();
				if (-" ".length() >= " ".length()) {
					return;
				}
			}
		} catch (Throwable undeclared) {
			// Errors and other throwables that are not Exceptions are rethrown unchanged through
			// sneakyThrow. This lets them leave a method that has no throws clause.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Casts to the caller-inferred type T. Because of erasure the cast is not checked at run time,
	 * so the original throwable is thrown as it is. The RuntimeException return type only lets
	 * callers write throw sneakyThrow(x); the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
