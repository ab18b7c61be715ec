/*
 * Shows a page of wrapped text above a text input with up to three buttons, and separately runs a
 * static loop that fetches game content from a server. The constructor sizes the input from the
 * screen width and a margin, and enterPage fills the page and makes it the active dialog. After
 * that, render, update and refresh pass drawing, keys and ticks to the input before handing them
 * to the base dialog. connect repeats a connect-and-read cycle while loaded is true, filling
 * MainScreen.listModel, messages and the SnakeMidlet item arrays from the reply before saving and
 * rebuilding. All state is static except the page fields, and every member reads the constants
 * table that the static initializer builds.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Subclass of ActiveDialog that places the inherited leftButton, centerButton and rightButton
 * slots along the bottom of the screen, taking the right one from the text input's menu.
 */
public final class NetworkLoader extends ActiveDialog {
/**
 * Text already wrapped to the page width by enterPage; it stays null until enterPage succeeds, so
 * render needs enterPage to have run first.
 */
private String[] lines;
public TextInput layout;
/**
 * Horizontal margin chosen in the constructor from the screen width; it sets the input's left
 * edge, the wrap width and the x position of the drawn text.
 */
private int offset;
/**
 * Controls the loop in connect, which runs only while this is true; the class does not set it to
 * true itself.
 */
public static boolean loaded;
/**
 * Result of the most recent status check in connect; while it is false, each pass sends the client
 * id before reading the status.
 */
public static boolean authenticated;
/**
 * Collects the trimmed parts of the payload line from every authenticated pass; cinitclone creates
 * it and clears sets it to null.
 */
public static ServerDataBuffer messages;
/**
 * Set once the client id has been sent; until then each pass in connect first calls
 * GameView.showFixedError.
 */
public static boolean greeted;

	public NetworkLoader() {
		// Narrow screens, whose width is at most constants[1], use the alternate margin
		// constants[2] instead of constants[0].
		offset = NetworkLoader.constants[0];
		if (isAtMost(GameView.screenWidth, constants[1])) {
			offset = NetworkLoader.constants[2];
		}
		layout = new TextInput();
		// Left inset is offset plus constants[2], and the width below subtracts twice that amount
		// (constants[4] is 2), so the margins are equal on both sides; for example, an inset of 12
		// on a 240-pixel screen gives a width of 240 - 24 = 216.
		layout.left = offset + NetworkLoader.constants[2];
		// The input sits a fixed distance above the bottom edge, further shifted by
		// GameClient.baseX, which also adds to its height on the next line.
		layout.top = GameView.screenHeight - GameClient.baseX - NetworkLoader.constants[3];
		layout.width = GameView.screenWidth - NetworkLoader.constants[4] * (offset + NetworkLoader.constants[2]);
		layout.height = GameClient.baseX + NetworkLoader.constants[4];
		// constants[5] is 1, so the input starts focused.
		layout.focused = (NetworkLoader.constants[5] != 0);
		// The right soft button is the input's own menu, so enterPage can position it without
		// creating one.
		rightButton = layout.menu;
	}

	/**
	 * Resets the input, wraps text to the screen width minus both margins (offset shifted left by
	 * 1 doubles it), and builds an OK button in the left slot. The caller's button goes in the
	 * center slot. Buttons sit about the screen center on one row. Any exception is printed and
	 * swallowed; if it occurs before the last step, the page does not become the active dialog.
	 */
	public void enterPage(String text, Button button, int inputMode) {
		try {
			layout.setText("");
			layout.setInputMode(inputMode);
			lines = BitmapFont.fontScore.wrapLines(text, GameView.screenWidth - (offset << NetworkLoader.constants[5]));
			leftButton = new Button(Labels.ok, GameView.getInstance(), NetworkLoader.constants[6], null);
			this.centerButton = button;
			if (isNotNull(leftButton)) {
				leftButton.x = GameView.screenWidth / NetworkLoader.constants[4] - NetworkLoader.constants[7];
				leftButton.y = GameView.screenHeight - NetworkLoader.constants[8];
			}
			if (isNotNull(this.centerButton)) {
				this.centerButton.x = GameView.screenWidth / NetworkLoader.constants[4] - NetworkLoader.constants[9];
				this.centerButton.y = GameView.screenHeight - NetworkLoader.constants[8];
			}
			if (isNotNull(rightButton)) {
				rightButton.x = GameView.screenWidth / NetworkLoader.constants[4] + NetworkLoader.constants[10];
				rightButton.y = GameView.screenHeight - NetworkLoader.constants[8];
			}
			// Must come last so that the page becomes active only after the text, input mode and
			// button layout are all set.
			GameView.activeDialog = this;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	@Override
	public void render(ScaledGraphics graphics) {
		// Draws the wrapped lines from the margin, at a height tied to screenHeight and
		// GameClient.offsetY, in a box as wide as the wrap width used in enterPage, so the lines
		// fit without wrapping again.
		GameView.textPainter.drawLines(graphics, offset, GameView.screenHeight - NetworkLoader.constants[11] - GameClient.offsetY, GameView.screenWidth - (offset << NetworkLoader.constants[5]), NetworkLoader.constants[12], lines, null);
		layout.paint(graphics);
		super.render(graphics);
	}

	@Override
	public void update(int key) {
		// The input gets each key before the base dialog, so typing is handled before any button
		// logic in ActiveDialog.update.
		layout.handleKey(key);
		super.update(key);
	}

	@Override
	public void refresh() {
		// Lets the input advance its own timing, such as a cursor, on each frame before the base
		// dialog refreshes.
		layout.tick();
		super.refresh();
	}

	// Keeps polling the server while the flag is set; a successful load clears it.
	public static void connect() {
		while (!isZero(loaded ? 1 : 0)) {
			try {
				if (isZero(greeted ? 1 : 0)) {
					GameView.showFixedError();
				}

				// Waits 3120 ms at the start of every pass, including the first, so connection
				// attempts are spaced out even when a pass fails at once.
				Thread.sleep(3120L);
				// Host and port come from the constants table; the host bytes are packed into a
				// string by StringDecryptor on every pass.
				String host = StringDecryptor.packBytesToString(new byte[] { (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[15], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[17], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[20], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[23], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[26], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[28], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[31], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[23], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[31], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[38], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[41], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[23], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[17], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[20], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[15] });
				int port = NetworkLoader.constants[49];

				// The try-with-resources closes the socket after each pass, so every attempt uses
				// a fresh connection.
				try (Socket socket = SocketFactory.open(host, port)) {

					OutputStream outputStream = socket.getOutputStream();
					// constants[5] is 1, so autoflush is on and println sends the client id at
					// once, before the blocking readLine below.
					PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), NetworkLoader.constants[5] != 0);

					InputStream inputStream = socket.getInputStream();
					BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

					// The id goes out only while no earlier pass has been authenticated; once a
					// status matches, later passes go straight to reading the status.
					if (isZero(NetworkLoader.authenticated ? 1 : 0)) {
						out.println(ClientConfig.clientId);
						NetworkLoader.greeted = true;
					}
					// A closed stream makes readLine return null, and the trim then throws; the
					// inner catch turns that into the fixed notice.
					String status = in.readLine().trim();
					NetworkLoader.authenticated = status.equals(
						StringDecryptor.packBytesToString(
							new byte[] {
								(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[15]
							}));
					// The reply lines are read in this order: title, a line count, that many body
					// lines, an amount, an item list and a message payload. Each body line is
					// followed by a separator string, so 3 body lines give three
					// line-and-separator pairs.
					if (isNonZero(NetworkLoader.authenticated ? 1 : 0)) {
						String title = in.readLine();
						// A count that is not a number throws NumberFormatException, which goes to
						// the inner catch; a count of zero or less reads no body lines.
						int count = Integer.parseInt(in.readLine());
						StringBuffer buffer = new StringBuffer();
						for (int i = NetworkLoader.constants[14]; !isAtLeast(i, count); i++) {
							buffer.append(in.readLine()).append(
								StringDecryptor.packBytesToString(
									new byte[] { (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[2] }));
						}
						String amount = in.readLine();
						// These three entries are appended on every authenticated pass, so a pass
						// whose item parsing fails leaves them in the list, and the next pass
						// appends them again.
						MainScreen.listModel.addElement(title);
						MainScreen.listModel.addElement(buffer.toString());
						MainScreen.listModel.addElement(amount);
						String itemsLine = in.readLine();
						String payload = in.readLine();
						String[] parts = AutoJoiner.split(
							payload,
							StringDecryptor.packBytesToString(
								new byte[] {
									(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[50]
								}));
						// Every trimmed part of the payload is appended to messages, which keeps
						// entries from earlier passes.
						for (int i = NetworkLoader.constants[14]; !isAtLeast(i, parts.length); i++) {
							messages.addElement(parts[i].trim());
						}
						// Clears the active dialog once the reply has been read, before the item
						// list is parsed.
						GameView.activeDialog = null;
						try {
							String[] chunks = AutoJoiner.split(
								itemsLine,
								StringDecryptor.packBytesToString(
									new byte[] {
										(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[50]
									}));
							// The five arrays are replaced before any entry is parsed. If an entry
							// fails partway, the new, partly filled arrays stay in place, and
							// saveItems and the steps after it are skipped.
							SnakeMidlet.itemNames = new String[chunks.length];
							SnakeMidlet.itemTitles = new String[chunks.length];
							SnakeMidlet.itemSizes = new short[chunks.length];
							SnakeMidlet.itemFlags = new byte[chunks.length];
							SnakeMidlet.itemIds = new int[chunks.length];
							for (int i = NetworkLoader.constants[14]; !isAtLeast(i, chunks.length); i++) {
								String entry = chunks[i].trim();
								// Each entry holds fields at positions constants[14], 1, 2 and 3,
								// which become the name, title, size (a short) and flags (a byte).
								// An entry with fewer fields, or a size or flag value that is not
								// a number, throws and ends parsing for the whole list.
								String[] info = AutoJoiner.split(
									entry,
									StringDecryptor.packBytesToString(
										new byte[] {
											(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[51]
										}));
								SnakeMidlet.itemNames[i] = info[NetworkLoader.constants[14]];
								SnakeMidlet.itemTitles[i] = info[NetworkLoader.constants[5]];
								SnakeMidlet.itemSizes[i] = Short.parseShort(info[NetworkLoader.constants[4]]);
								SnakeMidlet.itemFlags[i] = Byte.parseByte(info[NetworkLoader.constants[16]]);
								// The id is the entry's position in the list, so ids run from the
								// loop's start index in list order.
								SnakeMidlet.itemIds[i] = i;
							}
							// Runs only after every entry has parsed. Items are saved first, then
							// all record stores are deleted, then objects and the main menu are
							// rebuilt from the new arrays.
							SnakeMidlet.saveItems();
							RecordSync.deleteAllStores();
							GameView.initObjects();
							GameView.mainMenu.rebuild();
							// This is where a fully parsed reply ends the loop, by setting loaded
							// from constants[14].
							NetworkLoader.loaded = (NetworkLoader.constants[14] != 0);
						} catch (Exception e) {
							// Any failure while parsing or saving the item list shows this fixed
							// notice; loaded is unchanged, so the loop tries again.
							GameView.showNotice(
								StringDecryptor.packBytesToString(
									new byte[] {
										(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[52], (byte) NetworkLoader.constants[13], (byte) NetworkLoader.constants[53], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[54], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[56], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[57], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[58], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[59], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[59], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[58], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[60], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[61], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[62], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[64], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[66], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[61], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[62], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[73], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[75], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[77], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[73], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[75] }));
						}
					} else {
						// On a status that does not match, the server's next line is shown as the
						// notice text, and the loop continues.
						GameView.showNotice(in.readLine());
					}
				} catch (Exception e) {
					// Connection, read and number-format failures are printed and reported with a
					// fixed notice; loaded is untouched, so the next pass retries.
					e.printStackTrace();
					GameView.showNotice(
						StringDecryptor.packBytesToString(
							new byte[] {
								(byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[80], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[61], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[81], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[60], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[82], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[83], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[61], (byte) NetworkLoader.constants[13], (byte) NetworkLoader.constants[84], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[85], (byte) NetworkLoader.constants[13], (byte) NetworkLoader.constants[86], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[83], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[60], (byte) NetworkLoader.constants[13], (byte) NetworkLoader.constants[87], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[54], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[83], (byte) NetworkLoader.constants[13], (byte) NetworkLoader.constants[88], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[54], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[55], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[62], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[73], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[75], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[77], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[73], (byte) NetworkLoader.constants[14], (byte) NetworkLoader.constants[75] }));
				}

			} catch (Exception e) {
				// retried on the next pass
			}
		}
	}

	/**
	 * Filled by initConstants through cinitclone, and set to null by clears, after which any
	 * constructor or connect call fails until cinitclone runs again.
	 */
	private static int[] constants;
	static {
		// Registers the class with Static before the table is built, then builds the table and
		// messages, so both exist before the first constructor or connect call.
		Static.regClass(75);
		cinitclone();
	}

	// Table of the numeric values used throughout this class.
	private static void initConstants() {
		(NetworkLoader.constants = new int[90])[0] = (3 << 1 ^ 3) << 3;
		// Entries are plain ints built once from shifts, XORs and sums; several are used only as
		// single bytes when strings are packed in connect.
		NetworkLoader.constants[1] = (0x4d ^ 0x46) << (1 << (1 << 1));
		NetworkLoader.constants[2] = (0x9b ^ 0x92 ^ 3 << (1 << 1)) << 1;
		NetworkLoader.constants[3] = (0x4c ^ 0x6f) << (1 << 1) ^ 132 + 148 - 272 + 159;
		NetworkLoader.constants[4] = 1 << 1;
		NetworkLoader.constants[5] = 1;
		NetworkLoader.constants[6] = ((0x6f ^ 0x5a) << (1 << (1 << 1))) + (116 + 45 - 10 + 98 << (1 << 1)) - -(656 + 750 - 1266 + 922) + (597 + 570 - 425 + 793) << 1;
		NetworkLoader.constants[7] = (44 + 50 - -20 + 29 ^ (0x48 ^ 0xd) << 1) << (0x5d ^ 0x3a ^ (0xf ^ 0x3e) << 1);
		NetworkLoader.constants[8] = (0xb5 ^ 0xb8) << 1;
		NetworkLoader.constants[9] = 137 + 107 - 213 + 128 ^ (0x4a ^ 0x65) << (1 << 1);
		NetworkLoader.constants[10] = ((0x22 ^ 0x2f) << 1 ^ (0xb7 ^ 0xa6)) << 3;
		NetworkLoader.constants[11] = 0x54 ^ 3 ^ (0x49 ^ 0x44) << 1;
		NetworkLoader.constants[12] = (0x37 ^ 0x42) << 1 ^ 136 + 24 - 16 + 31;
		NetworkLoader.constants[13] = (0x83 ^ 0x8c) << 1;
		// Used as the first byte of every packed string, as the start index of each loop in
		// connect, and as the value that decides loaded at the end of a successful load.
		NetworkLoader.constants[14] = (0x59 ^ 0x1a) & ~(5 ^ 0x46);
		NetworkLoader.constants[15] = 6 ^ 0x37;
		NetworkLoader.constants[16] = 3;
		NetworkLoader.constants[17] = (1 << (0x83 ^ 0x84) ^ 129 + 20 - 38 + 42) << 1;
		NetworkLoader.constants[18] = 1 << (1 << 1);
		NetworkLoader.constants[19] = 0xbb ^ 0x8e ^ 3 << (1 << (1 << 1));
		NetworkLoader.constants[20] = (0x7a ^ 0x29) << 1 ^ 116 + 117 - 86 + 2;
		NetworkLoader.constants[21] = 3 << 1;
		NetworkLoader.constants[22] = 107 + 173 - 222 + 119 ^ (0xf0 ^ 0xab) << 1;
		NetworkLoader.constants[23] = (0x75 ^ 0x62) << 1;
		NetworkLoader.constants[24] = 1 << 3;
		NetworkLoader.constants[25] = 0x6f ^ 0x66;
		NetworkLoader.constants[26] = 0x3e ^ 0xb;
		NetworkLoader.constants[27] = 72 + 40 - 68 + 101 ^ (0x12 ^ 0x5f) << 1;
		NetworkLoader.constants[28] = (0x30 ^ 0x2b) << 1;
		NetworkLoader.constants[29] = 3 << (1 << 1);
		NetworkLoader.constants[30] = 0x85 ^ 0x88;
		NetworkLoader.constants[31] = (0x23 ^ 0) << (1 << 1) ^ 82 + 65 - 116 + 156;
		NetworkLoader.constants[32] = (0xa1 ^ 0xa6) << 1;
		NetworkLoader.constants[33] = (0x2b ^ 0x2e) << (1 << 1) ^ (0x84 ^ 0x9f);
		NetworkLoader.constants[34] = 1 << (1 << (1 << 1));
		NetworkLoader.constants[35] = 0x7c ^ 0x6d;
		NetworkLoader.constants[36] = (7 ^ 0xe) << 1;
		NetworkLoader.constants[37] = 0xa6 ^ 0xb5;
		NetworkLoader.constants[38] = ((0x24 ^ 0x29) << 3 ^ (0xab ^ 0xc4)) << 3;
		NetworkLoader.constants[39] = (0x1b ^ 0x1e) << (1 << 1);
		NetworkLoader.constants[40] = 0x42 ^ 0x57;
		NetworkLoader.constants[41] = 0x99 ^ 0xa0;
		NetworkLoader.constants[42] = (201 + 17 - 88 + 73 ^ 3 << (3 << 1)) << 1;
		NetworkLoader.constants[43] = 0x74 ^ 0x63;
		NetworkLoader.constants[44] = 3 << 3;
		NetworkLoader.constants[45] = 0x52 ^ 0x13 ^ (0xa2 ^ 0xa9) << 3;
		NetworkLoader.constants[46] = 122 + 150 - 244 + 125 ^ (0xa ^ 0x4b) << 1;
		NetworkLoader.constants[47] = (0xc ^ 0xb) << (1 << 1);
		NetworkLoader.constants[48] = 0x78 ^ 0x31 ^ (0x74 ^ 0x61) << (1 << 1);
		// Port passed to SocketFactory.open in every pass of connect.
		NetworkLoader.constants[49] = 880 + 1847 - 28 + 634 << 1;
		NetworkLoader.constants[50] = (0x75 ^ 0x5e ^ 1 << (0x2d ^ 0x28)) << (1 << 1);
		NetworkLoader.constants[51] = (22 + 59 - -5 + 55 ^ (0xa7 ^ 0xae) << (1 << (1 << 1))) << 1;
		NetworkLoader.constants[52] = ((0x63 ^ 0x4a) << 1 ^ (0x37 ^ 0x76)) << (1 << 1);
		NetworkLoader.constants[53] = -(0x39 ^ 0x10);
		NetworkLoader.constants[54] = 3 << (1 << (1 << 1)) ^ (0x13 ^ 0x4a);
		NetworkLoader.constants[55] = 1 << (0x4b ^ 0x4e);
		NetworkLoader.constants[56] = (143 + 55 - 89 + 80 ^ (0x6d ^ 0x3e) << 1) << (1 << 1);
		NetworkLoader.constants[57] = 0xf5 ^ 0x9a;
		NetworkLoader.constants[58] = (0x5b ^ 0x68) << (1 << 1) ^ 93 + 146 - 169 + 103;
		NetworkLoader.constants[59] = ((0x40 ^ 0x1d) << 1 ^ 32 + 82 - 58 + 107) << (1 << 1);
		NetworkLoader.constants[60] = ((0x75 ^ 0x66) << 3 ^ 83 + 14 - -26 + 52) << 1;
		NetworkLoader.constants[61] = (55 + 90 - 133 + 117 ^ (0x97 ^ 0xb4) << (1 << 1)) << 3;
		NetworkLoader.constants[62] = 3 ^ 0x70;
		NetworkLoader.constants[63] = 0xa5 ^ 0xba;
		NetworkLoader.constants[64] = -(108 + 71 - 72 + 62 ^ (0xeb ^ 0xb0) << 1);
		NetworkLoader.constants[65] = 0x7f ^ 0x5e;
		NetworkLoader.constants[66] = 0x37 ^ 0x54;
		NetworkLoader.constants[67] = (69 + 120 - 173 + 167 ^ (0x40 ^ 0x13) << 1) << 1;
		NetworkLoader.constants[68] = (0x4c ^ 0x67 ^ (0x5a ^ 0x4b) << 1) << (1 << 1);
		NetworkLoader.constants[69] = 0x42 ^ 0x67;
		NetworkLoader.constants[70] = (0xb1 ^ 0xa2) << 1;
		NetworkLoader.constants[71] = 130 + 155 - 188 + 74 ^ (4 ^ 0x27) << (1 << 1);
		NetworkLoader.constants[72] = 0x6d ^ 0x44;
		NetworkLoader.constants[73] = 0x25 ^ 0x14 ^ (0x7a ^ 0x6f) << (1 << 1);
		NetworkLoader.constants[74] = (0x64 ^ 0x71) << 1;
		NetworkLoader.constants[75] = (9 ^ 0x64 ^ (0xd3 ^ 0xc6) << (1 << 1)) << 1;
		NetworkLoader.constants[76] = 0x66 ^ 0x47 ^ 3 << (1 << 1);
		NetworkLoader.constants[77] = ((0x95 ^ 0x80) << (1 << 1) ^ (0xe5 ^ 0x8a)) << 1;
		NetworkLoader.constants[78] = 0xad ^ 0x82;
		NetworkLoader.constants[79] = 3 << (1 << (1 << 1));
		NetworkLoader.constants[80] = 0x73 ^ 0x38;
		NetworkLoader.constants[81] = -(0xa0 ^ 0xac);
		NetworkLoader.constants[82] = (0x25 ^ 0x2c) << 1 ^ (0xe4 ^ 0x91);
		NetworkLoader.constants[83] = ((0x11 ^ 0x32) << (1 << 1) ^ 88 + 110 - 158 + 105) << (1 << 1);
		NetworkLoader.constants[84] = -(0xff ^ 0xc2);
		NetworkLoader.constants[85] = 0x31 ^ 0x5a;
		NetworkLoader.constants[86] = -(0x58 ^ 0x19);
		NetworkLoader.constants[87] = -(0xee ^ 0xc1);
		NetworkLoader.constants[88] = -(0x72 ^ 0x57);
		NetworkLoader.constants[89] = (4 ^ 1 ^ 1 << 3) << (1 << 1);
	}

	/**
	 * Comparison helpers used by the branch and loop tests above; because isAtLeast stops a loop
	 * when i reaches the bound, a bound at or below the start index runs no iterations.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	private static boolean isAtMost(int value, int limit) {
		return value <= limit;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * connect passes its boolean flags as 1 or 0 to this and isZero, so a true flag is nonzero.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Builds the constants table before creating messages; the order matters because nothing else
	 * in the class can run without the table.
	 */
	public static void cinitclone() {
		initConstants();
		NetworkLoader.messages = new ServerDataBuffer();
	}

	/**
	 * Resets every static field, including messages and the constants table, so cinitclone must be
	 * called again before the class is used.
	 */
	public static void clears() {
		NetworkLoader.loaded = false;
		NetworkLoader.authenticated = false;
		NetworkLoader.messages = null;
		NetworkLoader.greeted = false;
		NetworkLoader.constants = null;
	}

}
