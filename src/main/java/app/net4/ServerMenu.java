/*
 * Shows a two-field input form and, in a static routine, loads setup data from a server over a
 * socket. layoutButtons places the two TextInput fields using the wider label and the screen size.
 * setContent clears the fields, wraps the prompt and makes this screen the active form. update and
 * setKeyState send focus, ticking and keys to the field that selected names, and paint draws the
 * prompt box, labels and fields. loadFromServer polls while loaded is set and stores the parsed
 * reply in MainMidlet's arrays, LoadingScreen.headerLines and items.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerMenu extends app.net4.Screen implements app.net4.ResultListener
{
	
	/**
	 * Receives keys when selected is 0; secondButton receives them for any other value.
	 */
	public app.net4.TextInput firstButton;
	public app.net4.TextInput secondButton;
	
	/**
	 * Left margin of the prompt box and fields: 40, or 10 when screenWidth is 176 or less.
	 */
	private int columnWidth;
	/**
	 * Pixel width of the wider of the two labels; both fields are pushed right by this amount.
	 */
	private int textWidth;
	/**
	 * 0 selects firstButton and 1 (constants76[8]) selects secondButton.
	 */
	private int selected;
	private String[] lines;
	private int lineCount;

	/**
	 * loaded keeps loadFromServer polling. handshakeOk holds whether the last reply's first line
	 * matched. announced becomes true once the hello line is sent, after which the loading screen
	 * is no longer shown.
	 */
	public static boolean loaded, handshakeOk, announced;

	/**
	 * Collects the trimmed entries of the item line from each reply that gets that far.
	 */
	public static app.net4.SocketClient items;
	/**
	 * Filled by initConstants70 from the static initializer; clears() sets it to null, so
	 * cinitclone must run again before any method here reads it.
	 */
	private static int[] constants76;

	public ServerMenu()
	{
		new UiElement("", constants76[0], null);
		this.firstButton = new TextInput();
		this.secondButton = new TextInput();
	}

	/**
	 * Example: screenWidth 240 with label widths 30 and 50 gives textWidth 50, columnWidth 40,
	 * left 40+50+10 = 100 and width 240-80-50-20 = 90 for both fields.
	 */
	public final void layoutButtons(String s, String s2) {
		int n = 0;
		if (BitmapFont.fontO.measureWidth(s) > BitmapFont.fontO.measureWidth(s2)) {
			n = BitmapFont.fontO.measureWidth(s);
		} else {
			n = BitmapFont.fontO.measureWidth(s2);
		}
		this.textWidth = n;
		this.columnWidth = constants76[1];
		// Starts with the first field selected, matching the focus and footer set below.
		this.selected = constants76[2];
		
		final int n2 = constants76[3];
		
		if (app.net4.MainCanvas.screenWidth <= n2)
			this.columnWidth = constants76[4];

		this.firstButton.left = this.columnWidth + this.textWidth
				+ constants76[4];
		// The first field sits 2 rows plus 50 px above the bottom and the second 1 row plus 43 px
		// above it, so the first lies one row plus 7 px higher; GameClient.screenWidth serves as
		// the row height.
		this.firstButton.top = app.net4.MainCanvas.screenHeight - constants76[5]
				* app.net4.GameClient.screenWidth - constants76[6];
		this.firstButton.width = app.net4.MainCanvas.screenWidth - constants76[5]
				* this.columnWidth - this.textWidth - constants76[7];
		this.firstButton.height = app.net4.GameClient.screenWidth + constants76[5];
		this.firstButton.focused = (constants76[8] != 0);
		this.firstButton.label = s;

		this.secondButton.left = this.columnWidth + this.textWidth
				+ constants76[4];
		this.secondButton.top = app.net4.MainCanvas.screenHeight
				- app.net4.GameClient.screenWidth - constants76[9];
		this.secondButton.width = app.net4.MainCanvas.screenWidth - constants76[5]
				* this.columnWidth - this.textWidth - constants76[7];
		this.secondButton.height = app.net4.GameClient.screenWidth + constants76[5];
		this.secondButton.label = s2;

		// Shows the first field's ticker, since selection starts at 0.
		this.footerWidget = this.firstButton.ticker;
	}
	
	/**
	 * n and n2 are the input modes of the two fields. The prompt s is wrapped to screenWidth minus
	 * three margins.
	 */
	public final void setContent(String s, app.net4.UiElement bodyWidget, app.net4.UiElement headerWidget, int n, int n2) {
        this.firstButton.setText("");
        this.firstButton.setInputMode(n);
        this.secondButton.setText("");
        this.secondButton.setInputMode(n2);
        this.lines = BitmapFont.fontO.wrapLines(s, app.net4.MainCanvas.screenWidth - this.columnWidth * constants76[10]);
        // The count comes from a second wrap at the same width and sets the box height in paint.
        this.lineCount = app.net4.BitmapFont.fontO.wrapText(s, app.net4.MainCanvas.screenWidth - this.columnWidth * constants76[10]).size();
        
        this.bodyWidget = bodyWidget;
        this.headerWidget = headerWidget;
        app.net4.MainCanvas.activeForm = (app.net4.Screen)this;
    }

	@Override
	public final void paint(ScaledGraphics graphics) {
		// The box grows upward by 13 px per line: with 3 lines it is 80+39 = 119 high and its top
		// is screenHeight-124-offsetY. Its width leaves one margin on each side (columnWidth <<
		// 1).
		app.net4.MainCanvas.textBox.drawBox(graphics, this.columnWidth, app.net4.MainCanvas.screenHeight - constants76[11] - app.net4.GameClient.offsetY - this.lineCount * constants76[12],
				app.net4.MainCanvas.screenWidth - (this.columnWidth << constants76[8]), constants76[13] + this.lineCount * constants76[12],
				this.lines, null);
		// Each label is drawn textWidth+5 px left of its field and 5 px below its top, with a
		// fixed suffix appended.
		app.net4.BitmapFont.fontO.drawText(graphics, this.firstButton.label + StringDecoder.pairsToString(new byte[] { 0, 58, 0, 32 }),
					this.firstButton.left - this.textWidth - constants76[17], this.firstButton.top + constants76[17], constants76[2]);
		this.firstButton.paint(graphics);
		// Restores a full-screen clip so the second label is not cut by any clip the first field's
		// paint left.
		graphics.setClip(constants76[2], constants76[2], app.net4.MainCanvas.screenWidth,
				app.net4.MainCanvas.screenHeight);
		app.net4.BitmapFont.fontO.drawText(
				graphics,
				this.secondButton.label
						+ StringDecoder.pairsToString(new byte[] { 0, 58, 0, 32 }),
				this.secondButton.left - this.textWidth - constants76[17],
				this.secondButton.top + constants76[17], constants76[2]);
		this.secondButton.paint(graphics);
		// Drawn last, so the base screen's widgets appear over the form.
		super.paint(graphics);
	}

	@Override
	public final void setKeyState(int key) {
		if (this.selected == 0)
			this.firstButton.handleKey(key);
		else
			this.secondButton.handleKey(key);
		super.setKeyState(key);
	}

	@Override
	public final void update() {
		// keyHeld[2] selects the first field and keyHeld[8] the second; if both are held, the
		// second wins because it is checked later.
		if (app.net4.MainCanvas.keyHeld[constants76[5]])
			this.selected = constants76[2];
		if (app.net4.MainCanvas.keyHeld[constants76[18]])
			this.selected = constants76[8];
		// Only the selected field is focused and ticked, and its ticker becomes the footer.
		if (this.selected == constants76[2]) {
			this.firstButton.focused = (constants76[8] != 0);
			this.secondButton.focused = (constants76[2] != 0);
			this.footerWidget = this.firstButton.ticker;
			this.firstButton.tick();
		} else {
			this.firstButton.focused = (constants76[2] != 0);
			this.secondButton.focused = (constants76[8] != 0);
			this.footerWidget = this.secondButton.ticker;
			this.secondButton.tick();
		}
		if (app.net4.MainCanvas.pointerEnabled
				&& app.net4.MainCanvas.pointerGone
				&& app.net4.MainCanvas.moved) {
			// A pointer hit inside a field's rectangle selects it; where the rectangles overlap,
			// the second field wins.
			if (app.net4.MainCanvas.isInsideWorldRect(this.firstButton.left, this.firstButton.top,
					this.firstButton.width, this.firstButton.height))
				this.selected = constants76[2];
			if (app.net4.MainCanvas.isInsideWorldRect(this.secondButton.left, this.secondButton.top,
					this.secondButton.width, this.secondButton.height))
				this.selected = constants76[8];
		}
		if (this.bodyWidget != null) {
			// All three widgets sit 26 px above the bottom at x offsets -160, -35 and +88 from the
			// centre; width 240 gives x = -40, 85 and 208.
			this.bodyWidget.posX = app.net4.MainCanvas.screenWidth / constants76[5]
					- constants76[19];
			this.bodyWidget.posY = app.net4.MainCanvas.screenHeight
					- constants76[20];
		}
		if (this.headerWidget != null) {
			this.headerWidget.posX = app.net4.MainCanvas.screenWidth / constants76[5]
					- constants76[21];
			this.headerWidget.posY = app.net4.MainCanvas.screenHeight
					- constants76[20];
		}
		if (this.footerWidget != null) {
			this.footerWidget.posX = app.net4.MainCanvas.screenWidth / constants76[5]
					+ constants76[22];
			this.footerWidget.posY = app.net4.MainCanvas.screenHeight
					- constants76[20];
		}
		super.update();
	}

	@Override
	public final void notify(int n, Object o) {
	}

	/**
	 * Blocks until a reply is fully processed. Each pass reads lines in a fixed order: status,
	 * title, a count N, N body lines, a trailer, the config list and then the item list.
	 */
	public static void loadFromServer() {
		// keeps polling while the flag is set; a fully processed reply clears it
		while (true) {
			// Clearing loaded ends the loop; if it is already false on entry, the method returns
			// at once.
			if (!loaded)
				break;
			try {
				if (!announced)
					app.net4.MainCanvas.showLoadingScreen();
				// Waits 3120 ms before every connection, including the first, which paces the
				// retries.
				Thread.sleep(3120L);

				final String decodeString = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50,
						0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
						0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				final int port = constants76[51];
				// try-with-resources closes the socket at the end of each pass, also when the pass
				// ends through continue or an exception.
				try (final Socket connection = app.net4.SocketFactory.connect(decodeString,
						port)) {
					final OutputStream outputStream = connection
							.getOutputStream();
					// Auto-flush is on (constants76[8] is 1), so println sends the hello at once.
					final PrintWriter outputWriter = new PrintWriter(
							new OutputStreamWriter(outputStream,
									StandardCharsets.UTF_8),
							constants76[8] != 0);
					final InputStream inputStream = connection
							.getInputStream();
					final BufferedReader inputReader = new BufferedReader(
							new InputStreamReader(inputStream,
									StandardCharsets.UTF_8));

					// The hello is sent only while handshakeOk is false; after a matching status,
					// later passes go straight to reading.
					if (!handshakeOk) {
						outputWriter.println(LoginScreen2.clientHello);
						announced = (constants76[8] != 0);
					}
					final String readLine = inputReader.readLine();

					// At end of stream readLine returns null and trim throws; the ex4 handler
					// below catches it.
					handshakeOk = readLine.trim().equals(
							StringDecoder.pairsToString(new byte[] { 0, 49 }));
					// On a mismatch, the next line is shown as an alert and the pass ends, so
					// handshakeOk stays false and the hello is sent again.
					if (!handshakeOk) {
						final String readLine2 = inputReader.readLine();
						app.net4.MainCanvas.showAlert(readLine2);
						continue;
					}
					
					final String readLine3 = inputReader.readLine();
					// A non-numeric count throws into the ex4 handler; a count of zero or less
					// gives an empty body.
					int lines = Integer.parseInt(inputReader.readLine());
					final StringBuffer sb = new StringBuffer();
					// Every body line gets the separator appended, so a non-empty block also ends
					// with one.
					for (int i = constants76[2]; i < lines; ++i)
						sb.append(inputReader.readLine()).append(
								StringDecoder.pairsToString(new byte[] { 0, 10 }));
					final String text = inputReader.readLine();
					// These appends, like those to items, are not undone if the config parse below
					// fails, so a later pass adds another set.
					app.net4.LoadingScreen.headerLines.addElement(readLine3);
					app.net4.LoadingScreen.headerLines.addElement(sb.toString());
					app.net4.LoadingScreen.headerLines.addElement(text);
					final String readLine4 = inputReader.readLine();
					final String readLine5 = inputReader.readLine();
					final String[] splitString = app.net4.CommandRunner
							.splitString(
									readLine5,
									StringDecoder.pairsToString(new byte[] { 0, 44 }));
					for (int j = constants76[2]; j < splitString.length; ++j)
						items.addElement(splitString[j].trim());
					
					app.net4.MainCanvas.activeForm = null;
					
					try {
						// Each comma-separated entry must split into at least four parts: key,
						// value, a short weight and a byte kind. Fewer parts or a bad number
						// throws into the ex3 handler, leaving the newly allocated arrays partly
						// filled.
						final String[] splitString2 = app.net4.CommandRunner
								.splitString(
										readLine4,
										StringDecoder.pairsToString(new byte[] { 0, 44 }));
						app.net4.MainMidlet.keys = new String[splitString2.length];
						app.net4.MainMidlet.values = new String[splitString2.length];
						app.net4.MainMidlet.weights = new short[splitString2.length];
						app.net4.MainMidlet.kinds = new byte[splitString2.length];
						app.net4.MainMidlet.indexes = new int[splitString2.length];
						for (int k = constants76[2]; k < splitString2.length; ++k) {
							final String trim = splitString2[k].trim();
							final String[] parts = app.net4.CommandRunner
									.splitString(
											trim,
											StringDecoder.pairsToString(new byte[] { 0, 58 }));
							app.net4.MainMidlet.keys[k] = parts[constants76[2]];
							app.net4.MainMidlet.values[k] = parts[constants76[8]];
							app.net4.MainMidlet.weights[k] = Short.parseShort(parts[constants76[5]]);
							app.net4.MainMidlet.kinds[k] = Byte.parseByte(parts[constants76[10]]);
							app.net4.MainMidlet.indexes[k] = k;
						}
						// After the arrays are filled: save, clear the element store, rebuild the
						// screens and refresh the menu.
						app.net4.MainMidlet.saveConfig();
						app.net4.ElementStore.deleteAll();
						app.net4.MainCanvas.initScreens();
						app.net4.MainCanvas.menuScene.refresh();
						// Reached only if every step above succeeded; any exception skips it, so
						// polling goes on.
						loaded = (constants76[2] != 0);
					} catch (Exception ex3) {
						app.net4.MainCanvas
								.showAlert(StringDecoder.pairsToString(new byte[] {
										0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97,
										0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32,
										0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101,
										0, 114, 0, 118, 0, 101, 0, 114 }));
					}
				} catch (Exception ex4) {
					// Connection and read failures are printed and alerted, and the loop retries
					// after the next wait.
					ex4.printStackTrace();
					app.net4.MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104,
							0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61,
							0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
							0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115,
							0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception ignored) {
				// failures outside the exchange just start the next pass
				continue;
			}
		}
	}

	/**
	 * Resets all static state, including the constants table; cinitclone rebuilds the table and a
	 * fresh items.
	 */
	public static void clears() {
		ServerMenu.loaded = false;
		ServerMenu.handshakeOk = false;
		ServerMenu.items = null;
		ServerMenu.announced = false;
		ServerMenu.constants76 = null;
	}

	static {
		// Registers the class with Static under id 131, then fills the table and items.
		Static.regClass(131);
		cinitclone();
	}

	public static void cinitclone()
	{
		initConstants70();
		ServerMenu.items = new SocketClient();
	}
	
	/**
	 * 90 slots, of which the methods above read only some (for example 0 to 13, 17 to 22 and 51).
	 */
	private static void initConstants70() {
        constants76 = new int[90];
        constants76[0] = 1000;
        constants76[1] = 40;
        constants76[2] = 0;
        constants76[3] = 176;
        constants76[4] = 10;
        constants76[5] = 2;
        constants76[6] = 50;
        constants76[7] = 20;
        constants76[8] = 1;
        constants76[9] = 43;
        constants76[10] = 3;
        constants76[11] = 85;
        constants76[12] = 13;
        constants76[13] = 80;
        constants76[14] = 4;
        constants76[15] = 58;
        constants76[16] = 32;
        constants76[17] = 5;
        constants76[18] = 8;
        constants76[19] = 160;
        constants76[20] = 26;
        constants76[21] = 35;
        constants76[22] = 88;
        constants76[23] = 30;
        constants76[24] = 49;
        constants76[25] = 51;
        constants76[26] = 6;
        constants76[27] = 7;
        constants76[28] = 46;
        constants76[29] = 9;
        constants76[30] = 53;
        constants76[31] = 11;
        constants76[32] = 54;
        constants76[33] = 12;
        constants76[34] = 55;
        constants76[35] = 14;
        constants76[36] = 15;
        constants76[37] = 16;
        constants76[38] = 17;
        constants76[39] = 18;
        constants76[40] = 19;
        constants76[41] = 56;
        constants76[42] = 21;
        constants76[43] = 57;
        constants76[44] = 22;
        constants76[45] = 23;
        constants76[46] = 24;
        constants76[47] = 25;
        constants76[48] = 27;
        constants76[49] = 28;
        constants76[50] = 29;
        constants76[51] = 6666;
        constants76[52] = 44;
        constants76[53] = 76;
        constants76[54] = -41;
        constants76[55] = 105;
        constants76[56] = 108;
        constants76[57] = 111;
        constants76[58] = 97;
        constants76[59] = 100;
        constants76[60] = 110;
        constants76[61] = 104;
        constants76[62] = 115;
        constants76[63] = 31;
        constants76[64] = -31;
        constants76[65] = 33;
        constants76[66] = 99;
        constants76[67] = 34;
        constants76[68] = 36;
        constants76[69] = 37;
        constants76[70] = 38;
        constants76[71] = 39;
        constants76[72] = 41;
        constants76[73] = 101;
        constants76[74] = 42;
        constants76[75] = 114;
        constants76[76] = 45;
        constants76[77] = 118;
        constants76[78] = 47;
        constants76[79] = 48;
        constants76[80] = 75;
        constants76[81] = -12;
        constants76[82] = 103;
        constants76[83] = 116;
        constants76[84] = -61;
        constants76[85] = 107;
        constants76[86] = -65;
        constants76[87] = -47;
        constants76[88] = -37;
        constants76[89] = 52;
    }
}
