/*
 * Builds a scrolling form screen: one label per row, with a text input field beside each of the
 * first constants65[0] rows, moved between by keys or pointer. Submitting the form hands the field
 * texts to PacketSender and enters the World. Separately, the static pickRandomFont loop polls a
 * server and stores a notice, a list of strings and an item table in other classes' static fields.
 * All members read numbers from the static constants65 table. The table must therefore be filled
 * by cinitclone before an instance is built, and rebuilt after clears.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves both as a GameRunner screen and as a MessageSink; deliver is the sink side, and it is
 * what submits the form.
 */
public final class ServerListScreen extends GameRunner implements MessageSink {

	/**
	 * Loop condition of pickRandomFont, which keeps polling while this is false; it is assigned
	 * after a reply's item table has been applied, and clears resets it.
	 */
	public static boolean syncDone;
	/**
	 * Result of the last server reply comparison in pickRandomFont; while it is false, each new
	 * connection first sends LoginScreen2.clientHello.
	 */
	public static boolean loggedIn3;

	/**
	 * Fills the 132-entry table that every other member indexes; it must run before any
	 * constructor, because the entries field initializer sizes its array from constants65[0].
	 */
	private static void initConstants58() {
		constants65 = new int[132];
		constants65[0] = 0x37 ^ 0x30;
		constants65[1] = " ".length() << "   ".length();
		constants65[2] = ((0x3d ^ 4) << " ".length() ^ (0x16 ^ 0x75)) << " ".length() & (((0x7e ^ 0x5f)
				<< (" ".length() << " ".length()) ^ 20 + 114 - -1 + 14) << " ".length() ^ -" ".length());
		constants65[3] = ((0x1e ^ 1) << " ".length() ^ (0x88 ^ 0xbf)) << " ".length();
		constants65[4] = " ".length();
		constants65[5] = ((0x42 ^ 0x5b) << "   ".length() ^ 132 + 71 - 130 + 120) << "   ".length();
		constants65[6] = " ".length() << " ".length();
		constants65[7] = ((0x34 ^ 0x39) << "   ".length() ^ (0xef ^ 0x88)) << " ".length();
		constants65[8] = "   ".length();
		constants65[9] = -(0x22 ^ 0x11);
		constants65[10] = " ".length() << (" ".length() << " ".length());
		constants65[11] = (0xa6 ^ 0xa1) << (" ".length() << (" ".length() << " ".length())) ^ (0xd0 ^ 0xa5);
		constants65[12] = " ".length() << ((0xf7 ^ 0xb6) << " ".length() ^ 61 + 74 - 105 + 105);
		constants65[13] = "   ".length() << " ".length();
		constants65[14] = (0x22 ^ 0x73 ^ (0x52 ^ 0x67) << " ".length()) << " ".length();
		constants65[15] = 0x2a ^ 0x23;
		constants65[16] = -(0x28 ^ 8);
		constants65[17] = (118 + 117 - 176 + 82 ^ (0x8f ^ 0x9e) << "   ".length()) << " ".length();
		constants65[18] = 0xf ^ 4;
		constants65[19] = "   ".length() << (" ".length() << " ".length());
		constants65[20] = 4 ^ 0x37 ^ (0x9d ^ 0x82) << " ".length();
		constants65[21] = (0x9c ^ 0x81) << (" ".length() << " ".length());
		constants65[22] = (0x31 ^ 0x36) << " ".length();
		constants65[23] = (6 ^ 0x2d) << (" ".length() << " ".length()) ^ 40 + 101 - 6 + 28;
		constants65[24] = -((0x3c ^ 0x3b) << "   ".length() ^ (0x2c ^ 0x3b) << " ".length());
		constants65[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants65[26] = 0x5b ^ 0x4a;
		constants65[27] = (0x20 ^ 0x17) << " ".length();
		constants65[28] = ((0x56 ^ 0x43) << "   ".length() ^ 52 + 79 - 59 + 115) << " ".length();
		constants65[29] = ((0xc6 ^ 0x9f) << " ".length() ^ 142 + 120 - 204 + 91) << " ".length();
		constants65[30] = (0xab ^ 0x9c) << (" ".length() << " ".length()) ^ 40 + 134 - 3 + 16;
		constants65[31] = 0x7d ^ 4;
		constants65[32] = 0xb3 ^ 0x9e;
		constants65[33] = (61 + 60 - 26 + 88 ^ (0xcf ^ 0x92) << " ".length()) << "   ".length();
		constants65[34] = -(0x9d ^ 0x82);
		constants65[35] = 0x49 ^ 0x5a;
		constants65[36] = (0x16 ^ 0x13) << (" ".length() << " ".length());
		constants65[37] = 0x92 ^ 0x87;
		constants65[38] = (0x6d ^ 0x66) << " ".length();
		constants65[39] = 0xa0 ^ 0xb7;
		constants65[40] = "   ".length() << "   ".length();
		constants65[41] = 0x47 ^ 0x5e;
		constants65[42] = (" ".length() << ("   ".length() << " ".length()) ^ (0xe6 ^ 0xab)) << " ".length();
		constants65[43] = 0x73 ^ 0x5e ^ (0x59 ^ 0x42) << " ".length();
		constants65[44] = 0x6e ^ 0x53 ^ (0x15 ^ 0x10) << (" ".length() << (" ".length() << " ".length()));
		constants65[45] = (0x2c ^ 0x2b) << (" ".length() << " ".length());
		constants65[46] = 0x5a ^ 0x77 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants65[47] = 0x72 ^ 0x6d;
		constants65[48] = 0x78 ^ 0x2f ^ (0x14 ^ 0x1d) << (" ".length() << " ".length());
		constants65[49] = 0x80 ^ 0xa1;
		constants65[50] = 171 + 41 - -19 + 2 ^ " ".length() << (0xa6 ^ 0xa1);
		constants65[51] = ((0x33 ^ 0x62) << " ".length() ^ 54 + 49 - -75 + 1) << " ".length();
		constants65[52] = 0x5b ^ 0x78;
		constants65[53] = (0xcc ^ 0xc5) << (" ".length() << " ".length());
		constants65[54] = (0xa9 ^ 0xac) << (" ".length() << (" ".length() << " ".length())) ^ (0xde ^ 0xab);
		constants65[55] = -(42 + 49 - 62 + 100 ^ (0x35 ^ 0x18) << (" ".length() << " ".length()));
		constants65[56] = (0x87 ^ 0x80) << (" ".length() << " ".length()) ^ (0xc4 ^ 0xb9);
		constants65[57] = 0x3e ^ 0x5d;
		constants65[58] = -((0x3f ^ 0x2a) << (" ".length() << " ".length()) ^ (0x54 ^ 0x37));
		constants65[59] = -(0x35 ^ 0x20 ^ (0x86 ^ 0xc3));
		constants65[60] = -(0x16 ^ 0x35);
		constants65[61] = (0x62 ^ 0x5b) << " ".length();
		constants65[62] = -((0x2a ^ 0x73) << " ".length() ^ (0x3b ^ 0x16) << (" ".length() << " ".length()));
		constants65[63] = 0xe9 ^ 0xaa;
		constants65[64] = 0x12 ^ 0x5f;
		constants65[65] = (0x57 ^ 0x46) << (" ".length() << " ".length());
		constants65[66] = (0x4b ^ 0x72 ^ (0x89 ^ 0x86) << (" ".length() << " ".length())) << "   ".length();
		constants65[67] = -(0x33 ^ 0x42 ^ (0xb8 ^ 0xad) << " ".length());
		constants65[68] = (0x25 ^ 0x22) << (" ".length() << (" ".length() << " ".length()));
		constants65[69] = (0x51 ^ 0x48) << (" ".length() << " ".length());
		constants65[70] = 0x78 ^ 0x6f ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants65[71] = 0x73 ^ 0x36 ^ (0x64 ^ 0x7f) << (" ".length() << " ".length());
		constants65[72] = -(0x9b ^ 0xc4);
		constants65[73] = (0xe3 ^ 0x8a ^ (0x77 ^ 0x46) << " ".length()) << "   ".length();
		constants65[74] = 6 ^ 0x55;
		constants65[75] = -(0x9b ^ 0xc6 ^ (0x3b ^ 2) << " ".length());
		constants65[76] = -((6 ^ 0x5d) << " ".length() ^ 71 + 42 - -25 + 5);
		constants65[77] = "   ".length() << (0x39 ^ 0x3c) ^ (0x21 ^ 0x2e);
		constants65[78] = (0x87 ^ 0x8c) << (" ".length() << " ".length());
		constants65[79] = (0xe5 ^ 0x86 ^ (0x28 ^ 0x13) << " ".length()) << " ".length();
		constants65[80] = (0 ^ 0x11) << "   ".length() ^ 17 + 95 - 41 + 92;
		constants65[81] = (0x73 ^ 0x18 ^ (0x2b ^ 0x34) << (" ".length() << " ".length())) << " ".length();
		constants65[82] = "   ".length() << (0xc2 ^ 0xc7) ^ (0xea ^ 0xa5);
		constants65[83] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants65[84] = 0xb9 ^ 0x88;
		constants65[85] = (0xd ^ 0x14) << " ".length();
		constants65[86] = 33 + 137 - 42 + 63 ^ (0xac ^ 0x8f) << (" ".length() << " ".length());
		constants65[87] = ((0x8a ^ 0x87) << (" ".length() << " ".length()) ^ (0x1e ^ 0x27))
				<< (" ".length() << " ".length());
		constants65[88] = 0x71 ^ 0x44;
		constants65[89] = (20 + 143 - 159 + 187 ^ (0x59 ^ 0x70) << (" ".length() << " ".length())) << " ".length();
		constants65[90] = 93 + 2 - 77 + 173 ^ (0xa0 ^ 0xb1) << "   ".length();
		constants65[91] = (0x17 ^ 0x10) << "   ".length();
		constants65[92] = 0x47 ^ 0xc ^ (0x4c ^ 0x75) << " ".length();
		constants65[93] = (0x10 ^ 0xd) << " ".length();
		constants65[94] = 0x4c ^ 0x7b ^ "   ".length() << (" ".length() << " ".length());
		constants65[95] = (41 + 97 - 46 + 41 ^ (0x28 ^ 0x6d) << " ".length()) << (" ".length() << " ".length());
		constants65[96] = 0x42 ^ 0x7f;
		constants65[97] = ((0x50 ^ 0x77) << (" ".length() << " ".length()) ^ 38 + 90 - 13 + 16) << " ".length();
		constants65[98] = 0xfe ^ 0xc1;
		constants65[99] = " ".length() << ("   ".length() << " ".length());
		constants65[100] = (0x3d ^ 0x24) << " ".length() ^ (0x14 ^ 0x67);
		constants65[101] = (0x76 ^ 3 ^ (0x56 ^ 0x43) << (" ".length() << " ".length())) << " ".length();
		constants65[102] = -(4 ^ 0x17);
		constants65[103] = 0x62 ^ 0x27;
		constants65[104] = (0x6b ^ 0x48) << " ".length();
		constants65[105] = 0x42 ^ 5;
		constants65[106] = 0x1b ^ 0x4c ^ (0x79 ^ 0x76) << " ".length();
		constants65[107] = (0x55 ^ 0x40 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
				<< " ".length();
		constants65[108] = 0x33 ^ 0x78;
		constants65[109] = -(0x10 ^ 0x51);
		constants65[110] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length())
				<< (" ".length() << " ".length());
		constants65[111] = (0xaf ^ 0x8a) << " ".length() ^ (0x71 ^ 0x4e);
		constants65[112] = 0x8f ^ 0xc0;
		constants65[113] = (0xb4 ^ 0xb1) << (" ".length() << (" ".length() << " ".length()));
		constants65[114] = 0x24 ^ 0x75;
		constants65[115] = ((0x3f ^ 0x30) << (" ".length() << " ".length()) ^ (0x18 ^ 0xd)) << " ".length();
		constants65[116] = -(0x5b ^ 0x56);
		constants65[117] = (0x97 ^ 0x82) << (" ".length() << " ".length());
		constants65[118] = (0xc7 ^ 0xa6) << " ".length() ^ 17 + 20 - 27 + 141;
		constants65[119] = ((0xcc ^ 0x83) << " ".length() ^ 178 + 109 - 229 + 123) << " ".length();
		constants65[120] = 0xcd ^ 0xc4 ^ (0x4a ^ 0x65) << " ".length();
		constants65[121] = -(0xa8 ^ 0x8d);
		constants65[122] = -(0x74 ^ 0x5f);
		constants65[123] = -(0xaf ^ 0x92);
		constants65[124] = ("   ".length() << (" ".length() << " ".length()) ^ (5 ^ 0x10)) << "   ".length();
		constants65[125] = -" ".length();
		constants65[126] = 1219 + 1878 - 2637 + 2873 << " ".length();
		constants65[127] = -(0x1a ^ 0x33);
		constants65[128] = (0x50 ^ 0x4b) << (" ".length() << " ".length());
		constants65[129] = (0xbd ^ 0x8a) << " ".length() ^ (0x18 ^ 0x13);
		constants65[130] = -(0x6c ^ 0x60);
		constants65[131] = 0x7a ^ 0x11;
	}

	static {
		Static.regClass(144);
		// Running cinitclone at class initialization means the table and messages exist before the
		// first instance or loop pass.
		ServerListScreen.cinitclone();
	}

	/**
	 * Rebuilds the static state that clears drops; after clears sets constants65 to null, building
	 * a new instance throws NullPointerException in the entries field initializer until this has
	 * run again.
	 */
	public static void cinitclone() {
		initConstants58();
		ServerListScreen.messages = new ServerResponses();
	}

	public static ServerListScreen instance;

	/**
	 * Resets all six static fields of the class, including instance and the constant table, so the
	 * next use needs cinitclone first.
	 */
	public static void clears() {
		instance = null;
		syncDone = false;
		loggedIn3 = false;
		messages = null;
		greetingSent = false;
		constants65 = null;
	}

	/**
	 * Layout of the panel; isPointerIn and drawFrameBox receive panelHeight where entries pass a
	 * width and bottomY where entries pass a height.
	 */
	private int originX, originY, panelHeight, bottomY, entryWidth, entryX;
	/**
	 * Row cursor, kept by updateMenus between 0 and labels.length inclusive; values at or above
	 * entries.length select a row with no field, and the value constants65[125] makes onTick
	 * deactivate every field.
	 */
	private int selected;
	/**
	 * Each index here also reads labels[i] in the constructor, so labels must have at least
	 * constants65[0] elements.
	 */
	private TextInputField[] entries = new TextInputField[constants65[0]];
	private String[] labels;
	private String[] hints;
	/**
	 * Scrolled to selected times its scale whenever the cursor moves, so one cursor step moves the
	 * view by one scale unit.
	 */
	public Scroller scrollBar = new Scroller();

	/**
	 * Set once the hello line has been written; while it is false, each pass of pickRandomFont
	 * first shows the wait indicator.
	 */
	public static boolean greetingSent;
	private static int[] constants65;

	/**
	 * Gets one trimmed element per item of the server's list line; elements accumulate across
	 * successful passes, since nothing here empties it.
	 */
	public static ServerResponses messages;

	/**
	 * Publishes itself to instance before building any rows.
	 */
	public ServerListScreen() {
		instance = this;
		labels = new String[constants65[1]];
		labels[0] = StringCipher.decode(new byte[] { 0, 72, 30, -51, 0, 32, 0, 118, 0, -32, 0, 32, 0, 116, 0, -22, 0, 110 });
		labels[1] = StringCipher.decode(new byte[] { 0, 78, 0, 103, 0, -32, 0, 121, 0, 45, 0, 116, 0, 104, 0, -31, 0, 110,
				0, 103, 0, 45, 0, 110, 1, 3, 0, 109, 0, 32, 0, 115, 0, 105, 0, 110, 0, 104 });
		labels[2] = StringCipher.decode(new byte[] { 1, 16, 30, -53, 0, 97, 0, 32, 0, 99, 0, 104, 30, -55, 0, 32, 0, 116, 0,
				104, 1, -80, 30, -35, 0, 110, 0, 103, 0, 32, 0, 116, 0, 114, 0, -6 });
		labels[3] = StringCipher.decode(new byte[] { 0, 67, 0, 77, 0, 78, 0, 68 });
		labels[4] = StringCipher.decode(new byte[] { 0, 78, 0, 103, 0, -32, 0, 121, 0, 32, 0, 99, 30, -91, 0, 112, 0, 40,
				0, 100, 0, 100, 0, 45, 0, 109, 0, 109, 0, 45, 0, 121, 0, 121, 0, 121, 0, 121, 0, 41 });
		labels[5] = StringCipher.decode(new byte[] { 0, 78, 1, -95, 0, 105, 0, 32, 0, 99, 30, -91, 0, 112 });
		labels[6] = StringCipher.decode(new byte[] { 0, 83, 30, -47, 0, 32, 1, 17, 0, 105, 30, -57, 0, 110, 0, 32, 0, 116,
				0, 104, 0, 111, 30, -95, 0, 105, 0, 44, 0, 32, 1, 17, 30, -53, 0, 97, 0, 32, 0, 99, 0, 104, 30, -55, 0,
				32, 0, 116, 0, 104, 1, -80, 0, 32, 1, 17, 0, 105, 30, -57, 0, 110, 0, 32, 0, 116, 30, -19, 0, 32, 0, 40,
				0, 110, 30, -65, 0, 117, 0, 32, 0, 99, 0, -13, 0, 41, 0, 46 });
		labels[7] = StringCipher.decode(new byte[] { 0, 42, 0, 32, 0, 68, 1, -80, 30, -37, 0, 105, 0, 32, 0, 49, 0, 56, 0,
				32, 0, 116, 0, 117, 30, -43, 0, 105, 0, 32, 0, 99, 0, 104, 30, -55, 0, 32, 0, 99, 0, -13, 0, 32, 0, 116,
				0, 104, 30, -61, 0, 32, 0, 99, 0, 104, 1, -95, 0, 105, 0, 32, 0, 49, 0, 56, 0, 48, 0, 112, 0, 32, 0, 49,
				0, 32, 0, 110, 0, 103, 0, -32, 0, 121 });
		// Every field starts from an empty hint, so the form opens blank.
		hints = new String[labels.length];
		for (int i = 0; i < hints.length; i++) {
			hints[i] = "";
		}

		// The panel, the scroll area and the entries are all placed from GameScreen3.tileWidth, the
		// same x the title and labels are drawn at.
		originX = (GameScreen3.tileWidth - constants65[69]);
		originY = constants65[17];
		panelHeight = constants65[124];
		// bottomY is measured up from the bottom edge by the same constants65[66] that narrows
		// entryWidth from panelHeight.
		bottomY = GameScreen3.screenHeight - constants65[66];
		entryWidth = panelHeight - constants65[66];
		// entryX steps left of tileWidth by entryWidth divided by constants65[6], with integer
		// division.
		entryX = GameScreen3.tileWidth - (entryWidth / constants65[6]);

		for (int i = 0; i < entries.length; i++) {
			entries[i] = new TextInputField();
			TextInputField e = entries[i];
			e.title = labels[i];
			e.left = entryX;
			// Rows use the formula (i + constants65[4]) * constants65[85], the same one render
			// uses for labels, minus constants65[20] there, so each label keeps a fixed offset
			// from its field.
			e.top = (i + constants65[4]) * constants65[85];
			e.width = entryWidth;
			// Height is one font line plus constants65[6] of padding.
			e.height = GameRunner.fontHeight + constants65[6];
			e.active = constants65[2] != 0;
			e.setInputMode(constants65[8]);
			e.setText(hints[i]);
			// isZero68(i) holds only for i equal to 0, so only the first field gets the flag
			// constants65[4] != 0 and the rest keep constants65[2] != 0.
			if (isZero68(i)) {
				e.active = constants65[4] != 0;
			}
		}

		// The soft key carries id constants65[4], the only id deliver acts on, so pressing it is
		// what submits the form.
		softKeyLeft = new ScreenItem(Labels.label, this, constants65[4], null);
	}

	@Override
	public void onTick() {
		super.onTick();
		// background scroll offset wraps once it passes three screen widths
		if (isGreater(World.tickCounter += constants65[4], GameScreen3.screenWidth * constants65[8] + constants65[69])) {
			World.tickCounter = constants65[69];
		}

		for (int i = 0; i < entries.length; i++) {
			entries[i].tick();
		}

		Scroller scroll = new Scroller();
		scroll = null;
		// The Scroller returned by step supplies pendingIndex; it is taken when active or verbose
		// is set, and the byte cast wraps any value outside -128..127.
		scroll = scrollBar.step();

		if (!isZero68((scroll.active ? 1 : 0)) || isNonZero64((scroll.verbose ? 1 : 0)))
			selected = (byte) scroll.pendingIndex;

		scrollBar.tick();
		scroll = null;

		// With the cursor on the sentinel constants65[125], every field is deactivated, so onEvent
		// forwards keys to none of them.
		if (isEqual(selected, constants65[125])) {
			for (int i = 0; i < entries.length; i++) {
				entries[i].active = constants65[2] != 0;
			}
			return;
		}
	}

	@Override
	public void onEvent(int keycode) {
		super.onEvent(keycode);
		for (int i = 0; i < entries.length; i++) {
			if (isNonZero64((entries[i].active ? 1 : 0))) {
				entries[i].handleKey(keycode);
			}
		}
	}

	@Override
	public void updateMenus() {
		if (isNonZero64((GameScreen3.keyPressed[constants65[6]] ? 1 : 0))) {
			selected -= constants65[4];
			if (isNegative(selected)) {
				selected = labels.length;
			}
			scrollBar.scrollTo(selected * scrollBar.scale);
		} else if (isNonZero64((GameScreen3.keyPressed[constants65[1]] ? 1 : 0))) {
			selected += constants65[4];
			if (isGreater(selected, (labels.length))) {
				selected = constants65[2];
			}
			scrollBar.scrollTo(selected * scrollBar.scale);
		}
		// After either move, presses are cleared and only the field under the cursor is
		// reactivated; isLess guards the cursor values at or above entries.length, which have no
		// field.
		if (!isZero68((GameScreen3.keyPressed[constants65[6]] ? 1 : 0))
				|| isNonZero64((GameScreen3.keyPressed[constants65[1]] ? 1 : 0))) {
			GameScreen3.clearPressed();
			for (int i = 0; i < entries.length; i++) {
				entries[i].active = constants65[2] != 0;
			}

			if (isLess(selected, entries.length)) {
				entries[selected].active = constants65[4] != 0;
			}
			scrollBar.scrollTo(selected * scrollBar.scale);

		}
		// A pointer release inside the panel picks the last field whose rectangle holds the
		// pointer; only selected changes here, and the fields' active flags stay as they were.
		if (isNonZero64((GameScreen3.isPointerIn(originX, originY, panelHeight, bottomY) ? 1 : 0)) && isNonZero64((GameScreen3.released ? 1 : 0))) {
			for (int i = 0; i < entries.length; i++) {
				if (isNonZero64((GameScreen3.isPointerIn(entries[i].left, entries[i].top, entries[i].width, entries[i].height) ? 1 : 0))) {
					selected = i;
				}
			}
		}

		// The base class handles the presses before they are cleared at the end of the frame.
		super.updateMenus();
		GameScreen3.clearPressed();
	}

	@Override
	public void render(ScaledCanvas g) {
		g.setColor(constants65[2]);
		g.fillRect(constants65[2], constants65[2], GameScreen3.screenWidth, GameScreen3.screenHeight);

		GameScreen3.paintBackground(g);
		ServerLink4.drawFrameBox(originX, originY, panelHeight, bottomY, g);
		BitmapFont.fontE.drawString(g, Labels.label, GameScreen3.tileWidth, originY + constants65[17], constants65[6]);

		// Reconfigured every frame with labels.length rows at the same constants65[85] pitch used
		// to place labels and fields.
		scrollBar.configure(labels.length, constants65[85], originX, originY + constants65[41], panelHeight,
				(bottomY - constants65[41]), constants65[4] != 0, constants65[2]);
		scrollBar.drawAt(g, originX, originY + constants65[41], panelHeight, (bottomY - constants65[41]));

		for (int i = 0; i < labels.length; ++i) {
			// Every label except the last is drawn with fontJ; the last one uses fontL.
			if (isNotEqual(i, labels.length - constants65[4])) {
				BitmapFont.fontJ.drawString(g, labels[i], GameScreen3.tileWidth,
						(i + constants65[4]) * constants65[85] - constants65[20], constants65[6]);
			} else {
				BitmapFont.fontL.drawString(g, labels[i], GameScreen3.tileWidth,
						(i + constants65[4]) * constants65[85] - constants65[20], constants65[6]);
			}
		}

		for (int i = 0; i < entries.length; i++) {
			entries[i].paintPlain(g);
		}

		super.render(g);
	}

	@Override
	public void enter() {
		super.enter();
		scrollBar.resetState();
	}

	@Override
	public void deliver(int id, Object obj) {
		if (isNotEqual(id, constants65[4])) {
			return;
		}
		PacketSender.getInstance().sendRegistration(entries[constants65[2]].getText(), entries[constants65[4]].getText(),
				entries[constants65[6]].getText(), entries[constants65[8]].getText(), entries[constants65[10]].getText(),
				entries[constants65[11]].getText(), entries[constants65[13]].getText());
		GameScreen3.overlayVisible = constants65[2] != 0;
		World.getInstance().enter();

	}

	/**
	 * One-operator comparison helpers; the boolean flags elsewhere are turned into 1 or 0 so they
	 * can pass through isZero68 and isNonZero64.
	 */
	private static boolean isEqual(int lhs, int rhs) {
		return lhs == rhs;
	}

	private static boolean isGreaterOrEqual(int lhs, int rhs) {
		return lhs >= rhs;
	}

	private static boolean isLess(int lhs, int rhs) {
		return lhs < rhs;
	}

	private static boolean isGreater(int lhs, int rhs) {
		return lhs > rhs;
	}

	private static boolean isNonZero64(int value) {
		return value != 0;
	}

	private static boolean isZero68(int value) {
		return value == 0;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isNotEqual(int lhs, int rhs) {
		return lhs != rhs;
	}

	/**
	 * Blocks the calling thread until syncDone is true, so it needs a thread of its own. Each pass
	 * sleeps, opens a fresh connection and reads a line-based reply. A matching first line leads
	 * to a notice, a list and an item table; any other first line leads to one message line that
	 * is shown.
	 */
	public static void pickRandomFont() {
		while (isZero68((syncDone ? 1 : 0))) {
			// This outer try swallows failures outside the socket block, such as
			// InterruptedException from the sleep or a throw from showWaitTimed, and the loop
			// carries on.
			try {
				if (isZero68((greetingSent ? 1 : 0))) {
					GameScreen3.showWaitTimed();
				}
				// The pause comes before every attempt, the first included, so connections are at
				// least 3120 ms apart.
				Thread.sleep(3120);
				String host = StringCipher.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0,
						55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				int port = constants65[126];
				// Try-with-resources closes the socket at the end of each pass, whether the pass
				// succeeds or throws.
				try (Socket socket = SocketFactory.open(host, port)) {
					PrintWriter out = new PrintWriter(
							new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants65[4] != 0);
					BufferedReader in = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					if (isZero68((loggedIn3 ? 1 : 0))) {
						out.println(LoginScreen2.clientHello);
						greetingSent = constants65[4] != 0;
					}
					// If the server closes without a line, readLine returns null and trim throws
					// NullPointerException, which ends in the connection-failure notice below.
					String response = in.readLine().trim();
					loggedIn3 = response.equals(StringCipher.decode(new byte[] { 0, 49 }));
					if (isNonZero64((loggedIn3 ? 1 : 0))) {
						String title = in.readLine();
						// A non-numeric count throws NumberFormatException into the catch below; a
						// count of zero or less leaves content empty.
						int messageLines = Integer.parseInt(in.readLine());
						StringBuffer content = new StringBuffer();
						for (int i = constants65[2]; !isGreaterOrEqual(i, messageLines); i++) {
							// Each body line is appended followed by a decoded separator, so
							// content ends with one.
							content.append(in.readLine()).append(StringCipher.decode(new byte[] { 0, 10 }));
						}
						String date = in.readLine();

						// Three elements are appended, always in the order title, body, date; each
						// successful pass appends another three.
						GameScreen4.messages3.addElement(title);
						GameScreen4.messages3.addElement(content.toString());
						GameScreen4.messages3.addElement(date);

						String header = in.readLine();
						String entries = in.readLine();

						// The list line is split and stored before the header is parsed, so its
						// items stay in messages even when header parsing fails.
						String[] li = (NetworkClient4.split(entries, StringCipher.decode(new byte[] { 0, 44 })));
						for (int i = constants65[2]; !isGreaterOrEqual(i, li.length); i++) {
							messages.addElement(li[i].trim());
						}
						// The dialog is dropped before parsing, so it stays closed whether parsing
						// succeeds or fails.
						GameScreen3.activeDialog = null;
						try {
							String[] split = NetworkClient4.split(header, StringCipher.decode(new byte[] { 0, 44 }));
							GameMidlet.itemNames = new String[split.length];
							GameMidlet.itemValues = new String[split.length];
							GameMidlet.itemCodes = new short[split.length];
							GameMidlet.itemFlags = new byte[split.length];
							GameMidlet.itemIds = new int[split.length];
							// Each header field must split into at least four parts: name, value,
							// a size that fits a short, and a kind that fits a byte. A shorter
							// field or an out-of-range number throws partway through. The
							// GameMidlet arrays have already been replaced by then, so they are
							// left partly filled.
							for (int z = constants65[2]; !isGreaterOrEqual(z, split.length); z++) {
								String trim = split[z].trim();
								String[] parts = NetworkClient4.split(trim, StringCipher.decode(new byte[] { 0, 58 }));
								GameMidlet.itemNames[z] = parts[constants65[2]];
								GameMidlet.itemValues[z] = parts[constants65[4]];
								GameMidlet.itemCodes[z] = Short.parseShort(parts[constants65[6]]);
								GameMidlet.itemFlags[z] = Byte.parseByte(parts[constants65[8]]);
								GameMidlet.itemIds[z] = z;
							}
							// These steps run only once every header field has parsed: persist the
							// items, delete stored records, rebuild objects, open the main menu,
							// and only then set syncDone.
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							syncDone = (constants65[2] != 0);
						} catch (Exception e) {
							GameScreen3.showTimedNotice(StringCipher.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
									0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
									0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
						}
					} else {
						// On a reply that does not match, the next line is shown as it is;
						// loggedIn3 is now false, so the next pass sends the hello line again.
						String message = in.readLine();
						GameScreen3.showTimedNotice(message);
					}
				} catch (Exception e) {
					// Connection, read or count failures print a stack trace and show a notice;
					// the flags keep their values and the loop retries.
					e.printStackTrace();
					GameScreen3.showTimedNotice(StringCipher.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32,
							0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0,
							32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception e) {
			}
		}
	}
}
