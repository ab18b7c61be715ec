/*
 * Runs a setup screen where the user types into a text field, picks an option and a sub-option,
 * sees a three-part sprite preview of the pick, and sends the choice to the server. It also holds
 * the static loop that connects to the server and loads its login data. The constructor lays out
 * the field and buttons, updateMenus moves focus with keys or taps, render draws the preview, row
 * markers and field, and deliver turns button events into focus changes, navigation or a category
 * request. All of these share state through static fields, and most numbers come from the
 * constants table, so cinitclone must run before any other member. runNetworkLoop repeats until
 * connecting is cleared, and stores what the server sends in GameScreen4.messages3, messages and
 * the GameMidlet item arrays.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Screen built on GameRunner. As a MessageSink it receives button events through deliver, keyed by
 * the ids its ScreenItems were created with.
 */
public final class GameScreen extends GameRunner implements MessageSink {

	/**
	 * The single shared screen, created lazily by getInstance and dropped by clears.
	 */
	private static GameScreen instance;
	/**
	 * Text field whose contents the OK event sends. The constructor places it and render places it
	 * again every frame, and it receives every key through onEvent.
	 */
	private static TextInputField page;
	/**
	 * column picks the option and row the sub-option. Both index slotIndices, which has 2 rows of
	 * 4 entries, so render's sprite lookups need column in 0..1 and row in 0..3.
	 */
	private static int column;
	private static int row;
	/**
	 * Focused row: 0 is the text field, 1 the option and 2 the sub-option. updateMenus wraps it
	 * over Labels.rowLabels.length.
	 */
	private static int selection;
	/**
	 * Sprite ids for the three preview parts: slotIndices[column][row] for part A,
	 * slotBIndices[column] for B and slotCIndices[column] for C. cinitclone fills all three.
	 */
	private static int[][] slotIndices;
	private static int[] slotBIndices;
	private static int[] slotCIndices;
	/**
	 * Touch buttons that show the option and sub-option. On keypad screens render uses only their
	 * bounds, to draw outlined boxes.
	 */
	private ScreenItem leftButton;
	private ScreenItem rightButton;
	/**
	 * The left and right button events set this to 1 or 2 just before selection takes the same
	 * value. It starts at 0.
	 */
	private int pendingMode = constants[1];
	/**
	 * connecting keeps runNetworkLoop going until login data is loaded. loggedIn records whether
	 * the last greeting matched, and it stops the hello from being sent on later passes. helloSent
	 * stops the wait notice once a hello has been written.
	 */
	public static boolean connecting;
	public static boolean loggedIn;
	/**
	 * Trimmed names from the server. The loop only appends to this list; cinitclone replaces it
	 * with a fresh one.
	 */
	public static ServerResponses messages;
	public static boolean helloSent;
	/**
	 * Filled by initConstants. Almost every index, size, coordinate and id in this class is read
	 * from it, so it must exist before the constructor or any method runs. clears sets it to null.
	 */
	private static int[] constants;

	static {
		// Runs once when the class loads: the registration call comes first, then cinitclone
		// builds every table.
		Static.regClass(116);
		cinitclone();
	}

	/**
	 * Fills constants first, because every later step reads it. It then builds the sprite-id
	 * tables and a new messages list. With constants[1] = 0, [4] = 1, [0] = 2 and [2] = 4,
	 * slotIndices ends up as two rows of four ids each. The method is public so this state can be
	 * rebuilt after clears has nulled it.
	 */
	public static void cinitclone() {
		initConstants();
		int[][] indices2D = new int[constants[0]][];
		int first = constants[1];
		int[] rowOne = new int[constants[2]];
		rowOne[constants[1]] = constants[3];
		rowOne[constants[4]] = constants[5];
		rowOne[constants[0]] = constants[6];
		rowOne[constants[7]] = constants[8];
		indices2D[first] = rowOne;
		int second = constants[4];
		int[] rowTwo = new int[constants[2]];
		rowTwo[constants[1]] = constants[0];
		rowTwo[constants[4]] = constants[9];
		rowTwo[constants[0]] = constants[10];
		rowTwo[constants[7]] = constants[11];
		indices2D[second] = rowTwo;
		slotIndices = indices2D;
		// Only the first slotBIndices entry is assigned, so column 1 uses sprite 0 for part B.
		// slotCIndices[1] is set to 1.
		int[] slotBs = new int[constants[0]];
		slotBs[constants[1]] = constants[12];
		slotBIndices = slotBs;
		int[] slotCs = new int[constants[0]];
		slotCs[constants[1]] = constants[13];
		slotCs[constants[4]] = constants[4];
		slotCIndices = slotCs;
		messages = new ServerResponses();
	}

	/**
	 * Creates the screen on the first call and returns that same screen until clears resets
	 * instance. Construction reads constants, so cinitclone must already have run.
	 */
	public static GameScreen getInstance() {
		if (isNull(instance)) {
			instance = new GameScreen();
		}
		return instance;
	}

	public GameScreen() {
		// Narrow layout, used when the screen width equals constants[14]. The viewport is exactly
		// that wide, so originX comes out 0, and it is pinned to the top.
		if (isEqual(GameScreen3.screenWidth, constants[14])) {
			World.setViewport(constants[14], constants[15]);
			World.originX = (GameScreen3.screenWidth - constants[14]) / constants[0];
			World.originY = constants[1];
			if (((0x75 ^ 0x7a) << " ".length() & ~((0xcf ^ 0xc0) << " ".length())) > " ".length()) {
				throw null;
			}
		} else {
			World.setViewport(constants[16], constants[17]);
			// Every other width centers the viewport. originX is half the spare width, so a
			// 40-pixel surplus gives originX 20.
			World.originX = (GameScreen3.screenWidth - constants[16]) / constants[0];
			World.originY = (GameScreen3.screenHeight - constants[18]) / constants[0];
		}
		column = constants[4];
		(page = new TextInputField()).title = Labels.inputTitle;
		page.width = constants[19];
		page.left = World.originX + constants[20];
		// Centers the field in the viewport: the left edge is the view's midpoint minus half the
		// field width.
		page.left = World.originX + World.viewWidth / constants[0] - page.width / constants[0];
		page.top = World.originY + constants[21];
		if (isEqual(GameScreen3.screenWidth, constants[14])) {
			// The narrow width is set after left has been computed. render recomputes left every
			// frame, so the narrower field is still centered when painted.
			page.width = constants[22];
		}
		page.height = constants[5];
		page.setMaxLength(constants[5]);
		// The field starts active, with input mode 0.
		page.active = constants[4] != 0;
		page.setInputMode(constants[1]);
		column = constants[4];
		row = constants[1];
		// These ids are the codes deliver compares against: constants[23] is 8000 (OK), [24] is
		// 8001 (back), [25] is 8002 (left button) and [28] is 8003 (right button).
		softKeyCenter = new ScreenItem(Labels.okText, this, constants[23], null);
		softKeyLeft = new ScreenItem(Labels.backText, this, constants[24], null);
		// The left button sits at World.originY+100 and the right at World.originY+140. The 40 px gap matches
		// the row height.
		leftButton = new ScreenItem("", this, constants[25], null, World.originX + World.viewWidth / constants[0] - GameScreen3.uiWidth / constants[0], World.originY + constants[26] + constants[27]);
		rightButton = new ScreenItem("", this, constants[28], null, World.originX + World.viewWidth / constants[0] - GameScreen3.uiWidth / constants[0], World.originY + constants[26] + constants[26]);
		// The right soft key starts as the field's menu. updateMenus sets it to null while the
		// option row is focused and restores it when the field is focused.
		softKeyRight = page.menu;
	}

	@Override
	public final void enter() {
		// Seeds the option and sub-option from the tick count, so each entry starts on a varied
		// pair. tick % 2 and tick % 4 keep both inside slotIndices; for example, tick 13 gives
		// column 1 and row 1. Both are set before super.enter runs.
		column = GameScreen3.tick % constants[0];
		row = GameScreen3.tick % constants[2];
		super.enter();
	}

	@Override
	public final void onEvent(int event) {
		// Every key event goes to the text field, whichever row is focused. Row navigation reads
		// GameScreen3.keyPressed instead.
		page.handleKey(event);
	}

	@Override
	public final void onTick() {
		// Advances the shared World.tickCounter by one. Once it passes three screen widths plus
		// constants[19] (100), it restarts at 100. With screenWidth 176 it climbs to 629 and is
		// then reset to 100.
		if (isGreater(World.tickCounter += constants[4], GameScreen3.screenWidth * constants[7] + constants[19])) {
			World.tickCounter = constants[19];
		}
		// On touch screens at least constants[29] (320) wide, the three soft keys are placed in a
		// row constants[5] (26) pixels above the bottom edge, at center minus 160, center minus 35
		// and center plus 88. The positions are recomputed every tick from the current screen
		// size.
		if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && isAtLeast(GameScreen3.screenWidth, constants[29])) {
			if (isNotNull(softKeyLeft)) {
				softKeyLeft.posX = GameScreen3.screenWidth / constants[0] - constants[30];
				softKeyLeft.posY = GameScreen3.screenHeight - constants[5];
			}
			if (isNotNull(softKeyCenter)) {
				softKeyCenter.posX = GameScreen3.screenWidth / constants[0] - constants[31];
				softKeyCenter.posY = GameScreen3.screenHeight - constants[5];
			}
			if (isNotNull(softKeyRight)) {
				softKeyRight.posX = GameScreen3.screenWidth / constants[0] + constants[32];
				softKeyRight.posY = GameScreen3.screenHeight - constants[5];
			}
		}
		// Both buttons are polled for taps every tick, on keypad screens as well.
		if (isNotNull(rightButton)) {
			rightButton.handleTap();
		}
		if (isNotNull(leftButton)) {
			leftButton.handleTap();
		}
	}

	@Override
	public final void updateMenus() {
		// keyPressed[2] moves focus back and keyPressed[8] moves it forward, wrapping. With three
		// row labels, going back from 0 gives -1 and then 2, and going forward from 2 gives 3 and
		// then 0.
		if (isNonZero(GameScreen3.keyPressed[constants[0]] ? 1 : 0) && isNegative(selection -= constants[4])) {
			selection = Labels.rowLabels.length - constants[4];
		}
		if (isNonZero(GameScreen3.keyPressed[constants[33]] ? 1 : 0) && isAtLeast(selection += constants[4], Labels.rowLabels.length)) {
			selection = constants[1];
		}
		// The text field is ticked only while it is focused, and only then does the right soft key
		// show its menu.
		if (isZero(selection)) {
			softKeyRight = page.menu;
			page.tick();
		}
		// Option row: keyPressed[4] and keyPressed[6] step column over Labels.optionNames,
		// wrapping at both ends. No right soft key is shown here.
		if (isEqual(selection, constants[4])) {
			if (isNonZero(GameScreen3.keyPressed[constants[2]] ? 1 : 0) && isNegative(column -= constants[4])) {
				column = Labels.optionNames.length - constants[4];
			}
			if (isNonZero(GameScreen3.keyPressed[constants[34]] ? 1 : 0) && isGreater(column += constants[4], Labels.optionNames.length - constants[4])) {
				column = constants[1];
			}
			softKeyRight = null;
		}
		// Sub-option row: the same keys step row, but for every column the bound is the length of
		// Labels.subOptionNames[0].
		if (isEqual(selection, constants[0])) {
			if (isNonZero(GameScreen3.keyPressed[constants[2]] ? 1 : 0) && isNegative(row -= constants[4])) {
				row = Labels.subOptionNames[constants[1]].length - constants[4];
			}
			if (isNonZero(GameScreen3.keyPressed[constants[34]] ? 1 : 0) && isGreater(row += constants[4], Labels.subOptionNames[constants[1]].length - constants[4])) {
				row = constants[1];
			}
		}
		// A tap inside the text field strip selects the field. The strip starts at World.originX+5,
		// World.originY+65, is World.viewWidth-5 wide and buttonHeight tall.
		if (isNonZero(GameScreen3.pointerDown ? 1 : 0) && isNonZero(GameScreen3.isPointerIn(World.originX + constants[35], World.originY + constants[36], World.viewWidth - constants[35], GameScreen3.uiHeight) ? 1 : 0)) {
			selection = constants[1];
		}
		// The key state is cleared only after super.updateMenus, so the base class still sees this
		// frame's presses.
		super.updateMenus();
		GameScreen3.clearKeyState();
		GameScreen3.clearPressed();
	}

	/**
	 * Paints the background and frame, the three-part preview for the current column and row, then
	 * the row markers or button labels, the text field and the base-class layer. An exception is
	 * printed with a message instead of being thrown further, so the rest of that frame is
	 * skipped.
	 */
	@Override
	public final void render(ScaledCanvas graphics) {
		int index = constants[1];
		try {
			GameScreen3.paintBackground(graphics);
			int unusedStep = constants[4];
			ServerLink4.drawFrameBox(World.originX, World.originY, World.viewWidth, World.viewHeight, graphics);
			// Rows are constants[37] (40) apart, or constants[38] (20) apart on the narrow layout.
			int rowHeight = constants[37];
			if (isEqual(GameScreen3.screenWidth, constants[14])) {
				rowHeight = constants[38];
			}
			int spare = constants[4];
			// A column or row outside the tables throws here and jumps to the catch, leaving the
			// frame partly painted.
			int slotAIndex = slotIndices[column][row];
			int slotBIndex = slotBIndices[column];
			int slotCIndex = slotCIndices[column];
			int spare2 = constants[4];
			SpriteSet pollerA = World.sprites[slotAIndex];
			SpriteSet pollerB = World.sprites[slotBIndex];
			SpriteSet pollerC = World.sprites[slotCIndex];
			// The preview is centered on the screen width, not the viewport, and its baseline sits
			// constants[39] below originY.
			int centerX = GameScreen3.screenWidth / constants[0];
			int baseY = World.originY + constants[39];
			int spare3 = constants[4];
			// Parts are drawn B, then C, then A, so A ends on top. Each GameState.offsetTable[0][k]
			// entry holds a slot, an x shift and a y shift. Because the y shift is subtracted, a
			// larger value moves the part up.
			SpriteCache.drawFrame(graphics, pollerB.slots[GameState.offsetTable[constants[1]][constants[4]][constants[1]]].frame, centerX + GameState.offsetTable[constants[1]][constants[4]][constants[4]] + pollerB.slots[GameState.offsetTable[constants[1]][constants[4]][constants[1]]].offsetX, baseY - GameState.offsetTable[constants[1]][constants[4]][constants[0]] + pollerB.slots[GameState.offsetTable[constants[1]][constants[4]][constants[1]]].offsetY, constants[1], constants[1]);
			SpriteCache.drawFrame(graphics, pollerC.slots[GameState.offsetTable[constants[1]][constants[0]][constants[1]]].frame, centerX + GameState.offsetTable[constants[1]][constants[0]][constants[4]] + pollerC.slots[GameState.offsetTable[constants[1]][constants[0]][constants[1]]].offsetX, baseY - GameState.offsetTable[constants[1]][constants[0]][constants[0]] + pollerC.slots[GameState.offsetTable[constants[1]][constants[0]][constants[1]]].offsetY, constants[1], constants[1]);
			SpriteCache.drawFrame(graphics, pollerA.slots[GameState.offsetTable[constants[1]][constants[1]][constants[1]]].frame, centerX + GameState.offsetTable[constants[1]][constants[1]][constants[4]] + pollerA.slots[GameState.offsetTable[constants[1]][constants[1]][constants[1]]].offsetX, baseY - GameState.offsetTable[constants[1]][constants[1]][constants[0]] + pollerA.slots[GameState.offsetTable[constants[1]][constants[1]][constants[1]]].offsetY, constants[1], constants[1]);
			int spare4 = constants[4];
			// Keypad screens only: the focused row gets a marker on each side.
			if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
				int rowIndex = constants[1];
				if ("   ".length() < " ".length()) {
					return;
				}
				for (; !isAtLeast(rowIndex, Labels.rowLabels.length); rowIndex++) {
					if (isEqual(selection, rowIndex)) {
						int rowShift;
						// Rows after the first are lifted by constants[40], which is -5. The shift
						// is stored in slotBIndex, which is free because pollerB has already been
						// fetched.
						if (isPositive(rowIndex)) {
							rowShift = constants[40];
							if (null != null) {
								return;
							}
						} else {
							rowShift = constants[1];
						}
						slotBIndex = rowShift;
						int iconId = constants[41];
						int iconX = World.originX + constants[13];
						int blinkOffset;
						// Blink: when tick % 7 is above 3 (values 4 to 6), each marker shifts one
						// pixel inward, so the markers jump for three of every seven ticks. The
						// left marker moves right and the right marker moves left.
						if (isGreater(GameScreen3.tick % constants[42], constants[7])) {
							blinkOffset = constants[4];
							if (" ".length() << " ".length() < 0) {
								return;
							}
						} else {
							blinkOffset = constants[1];
						}
						// Marker y is originY + constants[43] + rowIndex * rowHeight + shift. For
						// row 2 on the wide layout this is originY + 76 + 80 - 5, which is originY
						// + 151.
						SpriteCache.drawFrame(graphics, iconId, iconX + blinkOffset, World.originY + constants[43] + rowIndex * rowHeight + slotBIndex, constants[0], SyncClient18.limitCount);
						int rightIconId = constants[41];
						int rightIconX = World.originX + World.viewWidth - constants[44];
						int rightBlinkOffset;
						if (isGreater(GameScreen3.tick % constants[42], constants[7])) {
							rightBlinkOffset = constants[4];
							if (" ".length() << " ".length() > " ".length() << (" ".length() << " ".length())) {
								return;
							}
						} else {
							rightBlinkOffset = constants[1];
						}
						SpriteCache.drawFrame(graphics, rightIconId, rightIconX - rightBlinkOffset, World.originY + constants[43] + rowIndex * rowHeight + slotBIndex, constants[1], SyncClient18.limitCount);
					}
				}
			}
			int unusedRow = constants[4];
			if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
				// On touch screens the choices are shown as button labels. Otherwise they are
				// drawn as outlined boxes, filled when selected, with the text at World.originX+85.
				leftButton.label = Labels.optionNames[column];
				leftButton.draw(graphics);
				rightButton.label = Labels.subOptionNames[column][row];
				rightButton.draw(graphics);
				if ("   ".length() != "   ".length()) {
					return;
				}
			} else {
				// The box is outlined first. The focused row's box is then filled with the
				// highlight color and outlined again, so the border shows on top of the fill.
				ServerLink4.drawFrameOutline(leftButton.posX, leftButton.posY, leftButton.width, leftButton.height, graphics);
				if (isEqual(selection, constants[4])) {
					graphics.setColor(ServerLink4.highlightColor);
					graphics.fillRect(leftButton.posX, leftButton.posY, leftButton.width, leftButton.height);
					ServerLink4.drawFrameOutline(leftButton.posX, leftButton.posY, leftButton.width, leftButton.height, graphics);
				}
				ServerLink4.drawFrameOutline(rightButton.posX, rightButton.posY, rightButton.width, rightButton.height, graphics);
				if (isEqual(selection, constants[0])) {
					graphics.setColor(ServerLink4.highlightColor);
					graphics.fillRect(rightButton.posX, rightButton.posY, rightButton.width, rightButton.height);
					ServerLink4.drawFrameOutline(rightButton.posX, rightButton.posY, rightButton.width, rightButton.height, graphics);
				}
				// The two texts sit on rows 1 and 2 of the row grid, at originY + constants[46]
				// plus one or two row heights.
				BitmapFont.fontE.drawString(graphics, Labels.optionNames[column], World.originX + constants[45], World.originY + constants[46] + rowHeight * constants[4], constants[0]);
				BitmapFont.fontE.drawString(graphics, Labels.subOptionNames[column][row], World.originX + constants[45], World.originY + constants[46] + rowHeight * constants[0], constants[0]);
			}
			// The field is re-centered every frame from its current width, which also applies the
			// narrow width set in the constructor.
			page.left = World.originX + World.viewWidth / constants[0] - page.width / constants[0];
			page.top = World.originY + constants[21];
			page.hint = Labels.inputTitle;
			page.paint(graphics);
			super.render(graphics);
			// Resets the drawing color to 0 after the base class has painted.
			graphics.setColor(constants[1]);
		} catch (Exception ex) {
			// Failure path: prints a message built from a byte table with index appended, then the
			// stack trace, and returns without rethrowing.
			PrintStream out = System.out;
			byte[] encoded = new byte[constants[47]];
			encoded[constants[1]] = (byte) constants[1];
			encoded[constants[4]] = (byte) constants[48];
			encoded[constants[0]] = (byte) constants[1];
			encoded[constants[7]] = (byte) constants[49];
			encoded[constants[2]] = (byte) constants[1];
			encoded[constants[35]] = (byte) constants[50];
			encoded[constants[34]] = (byte) constants[1];
			encoded[constants[42]] = (byte) constants[51];
			encoded[constants[33]] = (byte) constants[1];
			encoded[constants[12]] = (byte) constants[52];
			encoded[constants[13]] = (byte) constants[1];
			encoded[constants[3]] = (byte) constants[50];
			encoded[constants[53]] = (byte) constants[1];
			encoded[constants[54]] = (byte) constants[48];
			encoded[constants[55]] = (byte) constants[1];
			encoded[constants[44]] = (byte) constants[56];
			encoded[constants[57]] = (byte) constants[1];
			encoded[constants[58]] = (byte) constants[51];
			encoded[constants[59]] = (byte) constants[1];
			encoded[constants[60]] = (byte) constants[49];
			encoded[constants[38]] = (byte) constants[1];
			encoded[constants[61]] = (byte) constants[62];
			encoded[constants[63]] = (byte) constants[1];
			encoded[constants[9]] = (byte) constants[64];
			encoded[constants[10]] = (byte) constants[1];
			encoded[constants[11]] = (byte) constants[49];
			encoded[constants[5]] = (byte) constants[1];
			encoded[constants[6]] = (byte) constants[47];
			encoded[constants[8]] = (byte) constants[1];
			encoded[constants[65]] = (byte) constants[66];
			encoded[constants[27]] = (byte) constants[1];
			encoded[constants[67]] = (byte) constants[51];
			encoded[constants[68]] = (byte) constants[1];
			encoded[constants[69]] = (byte) constants[70];
			encoded[constants[71]] = (byte) constants[1];
			encoded[constants[31]] = (byte) constants[72];
			encoded[constants[73]] = (byte) constants[1];
			encoded[constants[74]] = (byte) constants[52];
			encoded[constants[75]] = (byte) constants[1];
			encoded[constants[76]] = (byte) constants[37];
			encoded[constants[37]] = (byte) constants[1];
			encoded[constants[77]] = (byte) constants[77];
			encoded[constants[78]] = (byte) constants[1];
			encoded[constants[79]] = (byte) constants[80];
			encoded[constants[81]] = (byte) constants[1];
			encoded[constants[20]] = (byte) constants[68];
			out.println(String.valueOf(new StringBuilder(StringCipher.bytesToString(encoded)).append(index)));
			ex.printStackTrace();
			return;
		}
		if (-" ".length() >= " ".length() << (" ".length() << " ".length())) {
			return;
		}
	}

	// Button events: confirm, back, previous option, next sub-option.
	@Override
	public final void deliver(int eventId, final Object data) {
		// 8000 sends the request, 8001 leaves the screen, 8002 steps column back and 8003 steps
		// row forward. Any other code falls through and does nothing.
		final int code = eventId;
		if (isNotEqual(code, (0xc4 ^ 0xb9) << ("   ".length() << " ".length()))) {
			if (isNotEqual(code, 3689 + 5260 - 6708 + 5760)) {
				if (isNotEqual(code, 3373 + 468 - 1385 + 1545 << " ".length())) {
					if (isNotEqual(code, 5877 + 5595 - 11341 + 7872)) {
						if ("   ".length() != "   ".length()) {
							return;
						}
					} else {
						// Right button: focuses the sub-option row and advances row. Past the last
						// entry of Labels.subOptionNames[0], row wraps to 0.
						this.pendingMode = constants[0];
						selection = constants[0];
						if (isEqual(this.pendingMode, selection) && isGreater(row += constants[4], Labels.subOptionNames[constants[1]].length - constants[4])) {
							row = constants[1];
						}
					}
				} else {
					// Left button: focuses the option row and steps column back, wrapping from 0
					// to the last option name.
					this.pendingMode = constants[4];
					selection = constants[4];
					if (isEqual(this.pendingMode, selection) && isNegative(column -= constants[4])) {
						column = Labels.optionNames.length - constants[4];
						return;
					}
				}
				return;
			}
			// If the scene returned here has options, the main menu is entered. Otherwise the
			// result of a second call is entered.
			if (isNonZero(GameScene.pickRandomFont().hasOptions ? 1 : 0)) {
				GameScreen3.mainMenu.enter();
				return;
			}
			GameScene.pickRandomFont().enter();
			return;
		}
		// Sends the typed text, the option column and the sprite id for the current column and
		// row.
		PacketSender.getInstance().sendCategoryRequest(page.getText(), column, slotIndices[column][row]);
	}

	// Polls the server until the login data has been received and loaded.
	public static void runNetworkLoop() {
		try {
			"".length();
			if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
				return;
			}
			// Each pass opens a new connection. The loop ends only when a pass has loaded the item
			// data and cleared connecting, or when a non-Exception throwable escapes through
			// rethrow.
			while (!isZero(connecting ? 1 : 0)) {
				try {
					// The wait notice is shown on every pass until a hello has been written.
					if (isZero(helloSent ? 1 : 0)) {
						GameScreen3.showWaitTimed();
					}
					// Waits 3120 ms before every attempt, including the first. An interrupted
					// sleep goes to the ex2 handler, which simply starts the next pass.
					Thread.sleep(3120L);
					final byte[] hostBytes = new byte[constants[27]];
					hostBytes[constants[1]] = (byte) constants[1];
					hostBytes[constants[4]] = (byte) constants[82];
					hostBytes[constants[0]] = (byte) constants[1];
					hostBytes[constants[7]] = (byte) constants[39];
					hostBytes[constants[2]] = (byte) constants[1];
					hostBytes[constants[35]] = (byte) constants[83];
					hostBytes[constants[34]] = (byte) constants[1];
					hostBytes[constants[42]] = (byte) constants[47];
					hostBytes[constants[33]] = (byte) constants[1];
					hostBytes[constants[12]] = (byte) constants[84];
					hostBytes[constants[13]] = (byte) constants[1];
					hostBytes[constants[3]] = (byte) constants[85];
					hostBytes[constants[53]] = (byte) constants[1];
					hostBytes[constants[54]] = (byte) constants[86];
					hostBytes[constants[55]] = (byte) constants[1];
					hostBytes[constants[44]] = (byte) constants[47];
					hostBytes[constants[57]] = (byte) constants[1];
					hostBytes[constants[58]] = (byte) constants[86];
					hostBytes[constants[59]] = (byte) constants[1];
					hostBytes[constants[60]] = (byte) constants[87];
					hostBytes[constants[38]] = (byte) constants[1];
					hostBytes[constants[61]] = (byte) constants[88];
					hostBytes[constants[63]] = (byte) constants[1];
					hostBytes[constants[9]] = (byte) constants[47];
					hostBytes[constants[10]] = (byte) constants[1];
					hostBytes[constants[11]] = (byte) constants[39];
					hostBytes[constants[5]] = (byte) constants[1];
					hostBytes[constants[6]] = (byte) constants[83];
					hostBytes[constants[8]] = (byte) constants[1];
					hostBytes[constants[65]] = (byte) constants[82];
					// The host text comes from a byte table, and the port is constants[89].
					final String host = StringCipher.bytesToString(hostBytes);
					final int port = constants[89];
					try {
						Throwable primary = null;
						Object marker = null;
						try {
							final Socket socket = SocketFactory.open(host, port);
							readResponse: {
								try {
									final OutputStream outputStream = socket.getOutputStream();
									// Autoflush is on, because constants[4] is 1, so each println
									// is sent at once.
									final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
									final InputStream inputStream = socket.getInputStream();
									final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// The hello goes out only while not logged in. Once a greeting
									// has matched, later passes skip it, even if that pass later
									// failed to parse items.
									if (isZero(loggedIn ? 1 : 0)) {
										writer.println(LoginScreen2.clientHello);
										helloSent = (constants[4] != 0);
									}
									// At end of stream readLine returns null, and trim then throws
									// a NullPointerException. That exception closes the socket and
									// reaches the notice handler below.
									final String greeting = reader.readLine().trim();
									final byte[] okBytes = new byte[constants[0]];
									okBytes[constants[1]] = (byte) constants[1];
									okBytes[constants[4]] = (byte) constants[82];
									// loggedIn is true only when the trimmed greeting equals the
									// string built from okBytes.
									loggedIn = greeting.equals(StringCipher.bytesToString(okBytes));
									if (isNonZero(loggedIn ? 1 : 0)) {
										// After a match, the reply is: a header line, a line
										// count, that many body lines, a footer, an item line and
										// a name line.
										final String header = reader.readLine();
										// A count that is not a number throws
										// NumberFormatException, which is handled like any other
										// read failure.
										final int lineCount = Integer.parseInt(reader.readLine());
										final StringBuffer bodyBuffer = new StringBuffer();
										int lineIndex = constants[1];
										"".length();
										if (-" ".length() >= ((0x73 ^ 0x24) & ~(0x2d ^ 0x7a))) {
											return;
										}
										// Each body line is appended and followed by the separator
										// string from lineBytes. Three lines give line1, sep,
										// line2, sep, line3, sep.
										for (; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
											final StringBuffer appended = bodyBuffer.append(reader.readLine());
											final byte[] lineBytes = new byte[constants[0]];
											lineBytes[constants[1]] = (byte) constants[1];
											lineBytes[constants[4]] = (byte) constants[13];
											appended.append(StringCipher.bytesToString(lineBytes));
											"".length();
										}
										final String footer = reader.readLine();
										// Header, joined body and footer are added as three
										// separate entries, in that order.
										GameScreen4.messages3.addElement(header);
										GameScreen4.messages3.addElement(bodyBuffer.toString());
										GameScreen4.messages3.addElement(footer);
										final String itemsData = reader.readLine();
										final String namesData = reader.readLine();
										final byte[] lineBytes = new byte[constants[0]];
										lineBytes[constants[1]] = (byte) constants[1];
										lineBytes[constants[4]] = (byte) constants[81];
										// Names are split on a separator, trimmed and appended to
										// messages; earlier entries stay in the list.
										final String[] names = NetworkClient4.split(namesData, StringCipher.bytesToString(lineBytes));
										int nameIndex = constants[1];
										"".length();
										if (null != null) {
											return;
										}
										for (; !isAtLeast(nameIndex, names.length); ++nameIndex) {
											messages.addElement(names[nameIndex].trim());
										}
										// Clears GameScreen3.activeDialog before the item line is
										// parsed.
										GameScreen3.activeDialog = null;
										try {
											final byte[] splitBytes = new byte[constants[0]];
											splitBytes[constants[1]] = (byte) constants[1];
											splitBytes[constants[4]] = (byte) constants[81];
											final String[] itemRows = NetworkClient4.split(itemsData, StringCipher.bytesToString(splitBytes));
											// All five item arrays are replaced by arrays sized to
											// the row count before any row is parsed. If a row
											// fails, they stay partly filled and saveItems is not
											// reached.
											GameMidlet.itemNames = new String[itemRows.length];
											GameMidlet.itemValues = new String[itemRows.length];
											GameMidlet.itemCodes = new short[itemRows.length];
											GameMidlet.itemFlags = new byte[itemRows.length];
											GameMidlet.itemIds = new int[itemRows.length];
											int rowIndex = constants[1];
											"".length();
											if (((0x19 ^ 0x46) & ~(0x7f ^ 0x20)) != 0) {
												return;
											}
											for (; !isAtLeast(rowIndex, itemRows.length); ++rowIndex) {
												final String rowText = itemRows[rowIndex].trim();
												final byte[] rowBytes = new byte[constants[0]];
												rowBytes[constants[1]] = (byte) constants[1];
												rowBytes[constants[4]] = (byte) constants[80];
												// Each row needs at least four fields: name, value,
												// a short code and a byte flag. Fewer fields, or a
												// number that does not fit, throws into the handler
												// below. A row with fields n, v, 12 and 3 stores 12
												// as its code, 3 as its flag and its row index as
												// its id.
												final String[] fields = NetworkClient4.split(rowText, StringCipher.bytesToString(rowBytes));
												GameMidlet.itemNames[rowIndex] = fields[constants[1]];
												GameMidlet.itemValues[rowIndex] = fields[constants[4]];
												GameMidlet.itemCodes[rowIndex] = Short.parseShort(fields[constants[0]]);
												GameMidlet.itemFlags[rowIndex] = Byte.parseByte(fields[constants[7]]);
												GameMidlet.itemIds[rowIndex] = rowIndex;
											}
											// Items are saved and the record store cleared only
											// after every row has parsed. Objects are then rebuilt
											// and the main menu is entered. Clearing connecting
											// last ends the loop after this pass.
											GameMidlet.saveItems();
											RecordStoreSync.deleteAll();
											GameScreen3.initObjects();
											GameScreen3.mainMenu.enter();
											connecting = (constants[1] != 0);
										} catch (Exception e2) {
											// On a parse failure, shows a message from a byte
											// table and breaks out of readResponse. The socket is
											// still closed, and the next pass retries with
											// loggedIn still true.
											final byte[] errorBytes = new byte[constants[39]];
											errorBytes[constants[1]] = (byte) constants[1];
											errorBytes[constants[4]] = (byte) constants[43];
											errorBytes[constants[0]] = (byte) constants[27];
											errorBytes[constants[7]] = (byte) constants[90];
											errorBytes[constants[2]] = (byte) constants[1];
											errorBytes[constants[35]] = (byte) constants[70];
											errorBytes[constants[34]] = (byte) constants[1];
											errorBytes[constants[42]] = (byte) constants[68];
											errorBytes[constants[33]] = (byte) constants[1];
											errorBytes[constants[12]] = (byte) constants[91];
											errorBytes[constants[13]] = (byte) constants[1];
											errorBytes[constants[3]] = (byte) constants[92];
											errorBytes[constants[53]] = (byte) constants[1];
											errorBytes[constants[54]] = (byte) constants[51];
											errorBytes[constants[55]] = (byte) constants[1];
											errorBytes[constants[44]] = (byte) constants[19];
											errorBytes[constants[57]] = (byte) constants[1];
											errorBytes[constants[58]] = (byte) constants[68];
											errorBytes[constants[59]] = (byte) constants[1];
											errorBytes[constants[60]] = (byte) constants[19];
											errorBytes[constants[38]] = (byte) constants[1];
											errorBytes[constants[61]] = (byte) constants[51];
											errorBytes[constants[63]] = (byte) constants[1];
											errorBytes[constants[9]] = (byte) constants[72];
											errorBytes[constants[10]] = (byte) constants[1];
											errorBytes[constants[11]] = (byte) constants[56];
											errorBytes[constants[5]] = (byte) constants[1];
											errorBytes[constants[6]] = (byte) constants[68];
											errorBytes[constants[8]] = (byte) constants[1];
											errorBytes[constants[65]] = (byte) constants[93];
											errorBytes[constants[27]] = (byte) constants[1];
											errorBytes[constants[67]] = (byte) constants[94];
											errorBytes[constants[68]] = (byte) constants[1];
											errorBytes[constants[69]] = (byte) constants[64];
											errorBytes[constants[71]] = (byte) constants[1];
											errorBytes[constants[31]] = (byte) constants[56];
											errorBytes[constants[73]] = (byte) constants[1];
											errorBytes[constants[74]] = (byte) constants[68];
											errorBytes[constants[75]] = (byte) constants[1];
											errorBytes[constants[76]] = (byte) constants[93];
											errorBytes[constants[37]] = (byte) constants[1];
											errorBytes[constants[77]] = (byte) constants[50];
											errorBytes[constants[78]] = (byte) constants[1];
											errorBytes[constants[79]] = (byte) constants[49];
											errorBytes[constants[81]] = (byte) constants[1];
											errorBytes[constants[20]] = (byte) constants[95];
											errorBytes[constants[47]] = (byte) constants[1];
											errorBytes[constants[96]] = (byte) constants[50];
											errorBytes[constants[97]] = (byte) constants[1];
											errorBytes[constants[82]] = (byte) constants[49];
											GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
											"".length();
											if ("   ".length() < 0) {
												return;
											}
											break readResponse;
										}
										"".length();
										if (((0x69 ^ 0x4a) & ~(0x7b ^ 0x58)) >= " ".length() << (" ".length() << " ".length())) {
											return;
										}
									} else {
										// A greeting that does not match is followed by one line,
										// which is shown to the user. The pass then ends and the
										// loop retries.
										GameScreen3.showMessage(reader.readLine());
									}
								} catch (Throwable t) {
									// A failure inside the block closes the socket and then
									// rethrows to the handler around it.
									primary = t;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw primary;
								}
							}
							// A normal exit from readResponse, including the break after a parse
							// failure, closes the socket before the next pass.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (null != null) {
									return;
								}
							}
							continue;
						} catch (Throwable t2) {
							// Keeps the first failure and attaches any later, different one as
							// suppressed, the same way try-with-resources does.
							if (isNull(primary)) {
								primary = t2;
								"".length();
								if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
									return;
								}
							} else if (isNotSame(primary, t2)) {
								primary.addSuppressed(t2);
							}
							throw primary;
						}
					} catch (Exception ex) {
						// Any Exception from connecting, reading or closing is printed and
						// reported with a notice from a byte table, and the loop then continues.
						ex.printStackTrace();
						final byte[] noticeBytes = new byte[constants[87]];
						noticeBytes[constants[1]] = (byte) constants[1];
						noticeBytes[constants[4]] = (byte) constants[98];
						noticeBytes[constants[0]] = (byte) constants[1];
						noticeBytes[constants[7]] = (byte) constants[56];
						noticeBytes[constants[2]] = (byte) constants[1];
						noticeBytes[constants[35]] = (byte) constants[99];
						noticeBytes[constants[34]] = (byte) constants[1];
						noticeBytes[constants[42]] = (byte) constants[72];
						noticeBytes[constants[33]] = (byte) constants[1];
						noticeBytes[constants[12]] = (byte) constants[100];
						noticeBytes[constants[13]] = (byte) constants[1];
						noticeBytes[constants[3]] = (byte) constants[68];
						noticeBytes[constants[53]] = (byte) constants[1];
						noticeBytes[constants[54]] = (byte) constants[52];
						noticeBytes[constants[55]] = (byte) constants[1];
						noticeBytes[constants[44]] = (byte) constants[56];
						noticeBytes[constants[57]] = (byte) constants[27];
						noticeBytes[constants[58]] = (byte) constants[101];
						noticeBytes[constants[59]] = (byte) constants[1];
						noticeBytes[constants[60]] = (byte) constants[68];
						noticeBytes[constants[38]] = (byte) constants[1];
						noticeBytes[constants[61]] = (byte) constants[102];
						noticeBytes[constants[63]] = (byte) constants[27];
						noticeBytes[constants[9]] = (byte) constants[103];
						noticeBytes[constants[10]] = (byte) constants[1];
						noticeBytes[constants[11]] = (byte) constants[52];
						noticeBytes[constants[5]] = (byte) constants[1];
						noticeBytes[constants[6]] = (byte) constants[68];
						noticeBytes[constants[8]] = (byte) constants[1];
						noticeBytes[constants[65]] = (byte) constants[72];
						noticeBytes[constants[27]] = (byte) constants[27];
						noticeBytes[constants[67]] = (byte) constants[104];
						noticeBytes[constants[68]] = (byte) constants[1];
						noticeBytes[constants[69]] = (byte) constants[70];
						noticeBytes[constants[71]] = (byte) constants[1];
						noticeBytes[constants[31]] = (byte) constants[68];
						noticeBytes[constants[73]] = (byte) constants[1];
						noticeBytes[constants[74]] = (byte) constants[52];
						noticeBytes[constants[75]] = (byte) constants[27];
						noticeBytes[constants[76]] = (byte) constants[105];
						noticeBytes[constants[37]] = (byte) constants[1];
						noticeBytes[constants[77]] = (byte) constants[70];
						noticeBytes[constants[78]] = (byte) constants[1];
						noticeBytes[constants[79]] = (byte) constants[68];
						noticeBytes[constants[81]] = (byte) constants[1];
						noticeBytes[constants[20]] = (byte) constants[93];
						noticeBytes[constants[47]] = (byte) constants[1];
						noticeBytes[constants[96]] = (byte) constants[50];
						noticeBytes[constants[97]] = (byte) constants[1];
						noticeBytes[constants[82]] = (byte) constants[49];
						noticeBytes[constants[39]] = (byte) constants[1];
						noticeBytes[constants[83]] = (byte) constants[95];
						noticeBytes[constants[106]] = (byte) constants[1];
						noticeBytes[constants[84]] = (byte) constants[50];
						noticeBytes[constants[85]] = (byte) constants[1];
						noticeBytes[constants[86]] = (byte) constants[49];
						GameScreen3.showMessage(StringCipher.bytesToString(noticeBytes));
					}
				} catch (Exception ex2) {
					// Exceptions from outside the connection block, such as an interrupted sleep,
					// go straight to the next pass.
					continue;
				}
				"".length();
				if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
					return;
				}
			}
		} catch (Throwable thrown) {
			// Throwables that are not Exceptions leave here through rethrow without being wrapped.
			throw rethrow(thrown);
		}
	}

	/**
	 * Fills a 107-entry table by evaluating fixed expressions. Its entries are used elsewhere as
	 * indices, sizes, coordinates, ids and byte values. The small ones used as indices are
	 * constants[1] = 0, [4] = 1, [0] = 2, [7] = 3 and [2] = 4. For example, constants[1] is 48 &
	 * (48 ^ -1), which is 48 & ~48, giving 0.
	 */
	private static void initConstants() {
		constants = new int[107];
		constants[0] = " ".length() << " ".length();
		constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
		constants[2] = " ".length() << (" ".length() << " ".length());
		constants[3] = 0x12 ^ 0x19;
		constants[4] = " ".length();
		constants[5] = (0xa0 ^ 0x9d ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[6] = 0xb7 ^ 0xac;
		constants[7] = "   ".length();
		constants[8] = ((0x6f ^ 0x78) << " ".length() ^ (0x86 ^ 0xaf)) << (" ".length() << " ".length());
		constants[9] = 0x9d ^ 0x8a;
		constants[10] = "   ".length() << "   ".length();
		constants[11] = (0x6c ^ 0x79) << " ".length() ^ (0x13 ^ 0x20);
		constants[12] = 0xf ^ 6;
		constants[13] = (0x19 ^ 0x1c) << " ".length();
		constants[14] = " ".length() << (0x8a ^ 0x8d);
		constants[15] = ((0xa9 ^ 0xba) << " ".length() ^ (0x96 ^ 0xbf)) << "   ".length();
		constants[16] = (0x70 ^ 0x1b ^ (0x68 ^ 0x77) << " ".length()) << " ".length();
		constants[17] = ((0xd7 ^ 0xa2) << " ".length() ^ 62 + 45 - 98 + 172) << " ".length();
		constants[18] = ((0x1a ^ 3) << " ".length() ^ (0x96 ^ 0x93)) << (" ".length() << " ".length());
		constants[19] = (0xb9 ^ 0xa0) << (" ".length() << " ".length());
		constants[20] = 0xba ^ 0x97;
		constants[21] = (0xb ^ 0x14) << " ".length();
		constants[22] = (112 + 165 - 105 + 19 ^ (0x6c ^ 0x67) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
		constants[23] = (0xe1 ^ 0x9c) << ("   ".length() << " ".length());
		constants[24] = 921 + 6404 - 1785 + 2461;
		constants[25] = 3920 + 1996 - 2034 + 119 << " ".length();
		constants[26] = ((0x7c ^ 0x4f) << " ".length() ^ (0x64 ^ 0x21)) << " ".length();
		constants[27] = (0x2b ^ 0x24) << " ".length();
		constants[28] = 7216 + 1502 - 2700 + 1985;
		constants[29] = (0xa7 ^ 0xa2) << ("   ".length() << " ".length());
		constants[30] = ((0xb4 ^ 0xa9) << " ".length() ^ (0x83 ^ 0xbc)) << (14 + 52 - -88 + 45 ^ (0x29 ^ 0x48) << " ".length());
		constants[31] = " ".length() << " ".length() ^ (0x5f ^ 0x7e);
		constants[32] = ((0x26 ^ 0x23) << " ".length() ^ " ".length()) << "   ".length();
		constants[33] = " ".length() << "   ".length();
		constants[34] = "   ".length() << " ".length();
		constants[35] = (0x14 ^ 0x4f) << " ".length() ^ 89 + 167 - 206 + 129;
		constants[36] = 0xdf ^ 0x9a ^ " ".length() << (" ".length() << " ".length());
		constants[37] = ((0x4e ^ 0x1d) << " ".length() ^ 52 + 123 - 121 + 109) << "   ".length();
		constants[38] = (38 + 28 - -8 + 85 ^ (3 ^ 0x4e) << " ".length()) << (" ".length() << " ".length());
		constants[39] = (0xa8 ^ 0x8f ^ (0x1c ^ 3) << " ".length()) << " ".length();
		constants[40] = -(0x3e ^ 0x6f ^ (0x3f ^ 0x2a) << (" ".length() << " ".length()));
		constants[41] = 22 + 255 - -595 + 117;
		constants[42] = 0x70 ^ 0x77;
		constants[43] = (0x4e ^ 0x5d) << (" ".length() << " ".length());
		constants[44] = (1 ^ 0x12) << " ".length() ^ (0x1e ^ 0x37);
		constants[45] = 179 + 176 - 152 + 0 ^ (0x1c ^ 0x53) << " ".length();
		constants[46] = (0x69 ^ 0x78 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[47] = (0xa6 ^ 0xb1) << " ".length();
		constants[48] = (0x58 ^ 0x4f) << (" ".length() << " ".length()) ^ (0x32 ^ 0x2d);
		constants[49] = (0xe3 ^ 0xb4 ^ (0x8f ^ 0xb8) << " ".length()) << " ".length();
		constants[50] = 0x4b ^ 0x2e;
		constants[51] = 0x66 ^ 7;
		constants[52] = (2 ^ 0x1f) << (" ".length() << " ".length());
		constants[53] = "   ".length() << (" ".length() << " ".length());
		constants[54] = 0x30 ^ 0x3d;
		constants[55] = (0xb8 ^ 0xbf) << " ".length();
		constants[56] = (0x92 ^ 0x9f) << "   ".length();
		constants[57] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[58] = (0xb7 ^ 0xa4) << " ".length() ^ (0x3a ^ 0xd);
		constants[59] = ((0x9f ^ 0xb2) << (" ".length() << " ".length()) ^ 180 + 33 - 148 + 124) << " ".length();
		constants[60] = " ".length() << (" ".length() << " ".length()) ^ (0x2b ^ 0x3c);
		constants[61] = 0x28 ^ 0x3d;
		constants[62] = 0x49 ^ 0x1a;
		constants[63] = (61 + 165 - 101 + 54 ^ (0x3e ^ 0x29) << "   ".length()) << " ".length();
		constants[64] = 0x54 ^ 0x37;
		constants[65] = 0x4d ^ 0x50;
		constants[66] = ((0x55 ^ 0x16) << " ".length() ^ 25 + 54 - 49 + 99) << (" ".length() << (" ".length() << " ".length()));
		constants[67] = 0xa8 ^ 0xb7;
		constants[68] = " ".length() << (0xaf ^ 0xaa);
		constants[69] = 4 ^ 0x7f ^ (0x67 ^ 0x4a) << " ".length();
		constants[70] = 0x76 ^ 0x1f;
		constants[71] = (0x1f ^ 0xe) << " ".length();
		constants[72] = (162 + 93 - 193 + 103 ^ (0x40 ^ 9) << " ".length()) << " ".length();
		constants[73] = (13 + 43 - 18 + 131 ^ (0xb0 ^ 0xb5) << (0x7d ^ 0x78)) << (" ".length() << " ".length());
		constants[74] = 0xa3 ^ 0x86;
		constants[75] = ((0xbc ^ 0x8b) << " ".length() ^ (0x2a ^ 0x57)) << " ".length();
		constants[76] = (0x44 ^ 3) << " ".length() ^ 131 + 143 - 256 + 151;
		constants[77] = (0xa9 ^ 0xb8) << "   ".length() ^ 111 + 16 - 96 + 130;
		constants[78] = (0x3c ^ 0x29) << " ".length();
		constants[79] = "   ".length() << "   ".length() ^ (0x85 ^ 0xb6);
		constants[80] = (0xa8 ^ 0xb5) << " ".length();
		constants[81] = (0x33 ^ 0x38) << (" ".length() << " ".length());
		constants[82] = 73 + 36 - 35 + 113 ^ (0x1f ^ 0x5a) << " ".length();
		constants[83] = 0x5e ^ 0x6d;
		constants[84] = 149 + 18 - 98 + 174 ^ (0x2d ^ 0x4e) << " ".length();
		constants[85] = (0x36 ^ 0x2d) << " ".length();
		constants[86] = 0x63 ^ 0x54;
		constants[87] = ((0x22 ^ 0x7f) << " ".length() ^ 175 + 154 - 250 + 110) << "   ".length();
		constants[88] = (0x8c ^ 0xc3) << " ".length() ^ 65 + 146 - 168 + 124;
		constants[89] = 3154 + 1522 - 3333 + 1990 << " ".length();
		constants[90] = -(0x3a ^ 0x13);
		constants[91] = (0x62 ^ 0x79) << (" ".length() << " ".length());
		constants[92] = 0xfb ^ 0x94;
		constants[93] = (0x8a ^ 0x97) << "   ".length() ^ 149 + 47 - 86 + 45;
		constants[94] = -((0x3f ^ 0x74) << " ".length() ^ 131 + 95 - 211 + 122);
		constants[95] = (0x12 ^ 0x29) << " ".length();
		constants[96] = 0x72 ^ 0x5d;
		constants[97] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[98] = (0x9a ^ 0x8b) << " ".length() ^ (0x4a ^ 0x23);
		constants[99] = -(0xb2 ^ 0xbe);
		constants[100] = (0x8e ^ 0x83) << "   ".length() ^ (0xcf ^ 0xc0);
		constants[101] = -(0xe7 ^ 0x8e ^ (0x52 ^ 0x47) << (" ".length() << " ".length()));
		constants[102] = 180 + 219 - 224 + 64 ^ (0x65 ^ 0x44) << (" ".length() << " ".length());
		constants[103] = -(0x65 ^ 0x24);
		constants[104] = -(0x19 ^ 0x5e ^ (0x5e ^ 0x53) << "   ".length());
		constants[105] = -(5 ^ 0x20);
		constants[106] = (0x1c ^ 0x35 ^ (0x58 ^ 0x51) << (" ".length() << " ".length())) << (" ".length() << " ".length());
	}

	/**
	 * Plain comparison helpers, used throughout in place of the bare operators.
	 */
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNegative(final int n) {
		return n < 0;
	}

	private static boolean isPositive(final int n) {
		return n > 0;
	}

	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}

	/**
	 * Resets every static field to its default, constants included. Until cinitclone runs again,
	 * getInstance or any method that reads constants throws NullPointerException.
	 */
	public static void clears() {
		instance = null;
		page = null;
		column = 0;
		row = 0;
		selection = 0;
		slotIndices = null;
		slotBIndices = null;
		slotCIndices = null;
		connecting = false;
		loggedIn = false;
		messages = null;
		helloSent = false;
		constants = null;
	}

	/**
	 * Throws any Throwable as unchecked. The unchecked cast lets a checked exception leave without
	 * a throws clause, and the RuntimeException return type lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T) t;
	}
}
