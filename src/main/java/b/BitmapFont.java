/*
 * Renders text from image atlases in which each character maps, by its position in a charset
 * string, to a rectangle in the atlas. The constructor loads the atlas and reads rectangles from a
 * binary resource; width measuring, aligned drawing and word wrapping all resolve characters the
 * same way, sending unknown ones to glyph 0. A static set of shared fonts is built once at class
 * load and released by clears. The class also runs a blocking polling loop that fetches messages
 * and an item catalog from a server over a socket, then stores them in other classes' static state
 * and refreshes the current screen.
 */
package b;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Instances are built only by initFonts, through the private constructor.
 */
public final class BitmapFont {
	/**
	 * A character's index in this string is its index into glyphs.
	 */
	private String charset;
	/**
	 * Extra pixels added after every glyph, including the last; bigFont uses -1, which pulls
	 * glyphs one pixel closer.
	 */
	private int spacing;
	private Image atlas;
	private int[][] glyphs;
	private int lineHeight;
	/**
	 * Kept so loadImage can reload the atlas after releaseImage.
	 */
	private String imagePath;

	private static String defaultCharset;
	public static BitmapFont smallFont;
	public static BitmapFont boldFont;
	public static BitmapFont titleFont;
	public static BitmapFont listFont;
	public static BitmapFont labelFont;
	public static BitmapFont menuFont;
	public static BitmapFont buttonFont;
	public static BitmapFont hintFont;
	public static BitmapFont infoFont;
	public static BitmapFont dialogFont;
	public static BitmapFont tipFont;
	public static BitmapFont statusFont;
	public static BitmapFont chatFont;
	public static BitmapFont scoreFont;
	public static BitmapFont bigFont;
	public static BitmapFont digitFont;
	public static BitmapFont symbolFont;
	public static BitmapFont iconFont;
	public static BitmapFont captionFont;
	public static BitmapFont footerFont;

	static {
		// Registration runs before initFonts, so it happens even if font loading fails.
		Static.regClass(18);
		initFonts();
	}

	/**
	 * Data layout: one short for the glyph count, then four shorts per glyph. Errors are printed,
	 * not thrown, so a font can end up with a null or part-filled glyph table.
	 */
	private BitmapFont(String charset, String imagePath, String dataPath, int spacing, byte flags) {
		try {
			this.charset = charset;
			this.spacing = spacing;
			this.imagePath = imagePath;
			DataInputStream stream = null;
			// The atlas is loaded before the glyph data, so a bad data file still leaves the image
			// in place.
			this.loadImage();

			try {
				stream = new DataInputStream(this.getClass().getResourceAsStream(dataPath));
				this.glyphs = new int[stream.readShort()][];

				// Each glyph: x, y, width and height of its region in the atlas.
				for (int index = 0; !isAtLeast(index, this.glyphs.length); ++index) {
					this.glyphs[index] = new int[4];
					this.glyphs[index][0] = stream.readShort();
					this.glyphs[index][1] = stream.readShort();
					this.glyphs[index][2] = stream.readShort();
					this.glyphs[index][3] = stream.readShort();
					// Overwritten on each pass, so lineHeight ends as the height of the last glyph
					// read, not the tallest.
					this.lineHeight = this.glyphs[index][3];
				}
			} catch (Exception readError) {
				stream.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void loadImage() {
		this.atlas = Game.loadImage(this.imagePath);
	}

	/**
	 * Drawing after this passes a null atlas, so loadImage must run first.
	 */
	public final void releaseImage() {
		this.atlas = null;
	}

	public final int getLineHeight() {
		return this.lineHeight;
	}

	/**
	 * Sums each glyph's width plus spacing, so the total includes one trailing spacing. With
	 * widths 5 and 6 and spacing 1, "ab" gives 6 + 7 = 13.
	 */
	public final int getTextWidth(String text) {
		int width = 0;

		for (int pos = 0; !isAtLeast(pos, text.length()); ++pos) {
			int glyph;
			if (isEqual(glyph = this.charset.indexOf(text.charAt(pos)), -1)) {
				glyph = 0;
			}

			width += this.glyphs[glyph][2] + this.spacing;
		}

		return width;
	}

	// align: 0 left, 1 right, anything else centered on x.
	public final void drawText(ScaledCanvas canvas, String text, int x, int y, int align) {
		int length = text.length();
		int drawX;
		if (isZero(align)) {
			drawX = x;
		} else if (isEqual(align, 1)) {
			// Right alignment ends the text at x, and centering starts half the width to the left.
			// With width 37 and x 100, drawX is 100 - 18 = 82.
			drawX = x - this.getTextWidth(text);
		} else {
			drawX = x - (this.getTextWidth(text) >> 1);
		}

		for (int pos = 0; !isAtLeast(pos, length); ++pos) {
			int glyph;
			if (isEqual(glyph = this.charset.indexOf(text.charAt(pos)), -1)) {
				glyph = 0;
			}

			if (isGreater(glyph, -1)) {
				// Transform 0 and anchor 20 match MIDP Graphics' no-transform and TOP|LEFT values,
				// so y is the glyph's top edge.
				canvas.drawRegion(this.atlas, this.glyphs[glyph][0], this.glyphs[glyph][1], this.glyphs[glyph][2], this.glyphs[glyph][3], 0, drawX, y, 20);
			}

			drawX += this.glyphs[glyph][2] + this.spacing;
		}

	}

	// Draws the text with a one-pixel outline taken from the shadow font's atlas.
	public final void drawText(ScaledCanvas canvas, String text, int x, int y, int align, BitmapFont shadowFont) {
		int length = text.length();
		int drawX;
		if (isZero(align)) {
			drawX = x;
		} else if (isEqual(align, 1)) {
			drawX = x - this.getTextWidth(text);
		} else {
			drawX = x - (this.getTextWidth(text) >> 1);
		}

		for (int pos = 0; !isAtLeast(pos, length); ++pos) {
			int glyph;
			if (isEqual(glyph = this.charset.indexOf(text.charAt(pos)), -1)) {
				glyph = 0;
			}

			if (isGreater(glyph, -1)) {
				// The rectangles come from this font's glyph table but the image from shadowFont,
				// so both atlases must share the same layout.
				canvas.drawRegion(shadowFont.atlas, this.glyphs[glyph][0], this.glyphs[glyph][1], this.glyphs[glyph][2], this.glyphs[glyph][3], 0, drawX + 1, y, 20);
				canvas.drawRegion(shadowFont.atlas, this.glyphs[glyph][0], this.glyphs[glyph][1], this.glyphs[glyph][2], this.glyphs[glyph][3], 0, drawX, y + 1, 20);
				// Drawn last so the main glyph covers the overlap of the two offset copies.
				canvas.drawRegion(this.atlas, this.glyphs[glyph][0], this.glyphs[glyph][1], this.glyphs[glyph][2], this.glyphs[glyph][3], 0, drawX, y, 20);
			}

			drawX += this.glyphs[glyph][2] + this.spacing;
		}

	}

	/**
	 * Builds lines one character at a time and re-measures the whole line after each, so cost
	 * grows with the square of line length.
	 */
	public final ServerSession4 wrapText(String text, int maxWidth) {
		ServerSession4 lines = new ServerSession4();
		String line = "";

		for (int pos = 0; !isAtLeast(pos, text.length()); ++pos) {
			// A newline ends the current line even if it is empty, so "a\n\nb" gives "a", "" and
			// "b".
			if (isEqual(text.charAt(pos), 10)) {
				lines.addElement(line);
				line = "";
			} else {
				line = line + text.charAt(pos);
				if (isGreater(this.getTextWidth(line), maxWidth)) {
					// Break at the last space, or just before the last character if there is none
					// (that character then starts the next line; a lone character keeps its line).
					int breakAt = line.length() - 1;

					while (isNotNegative(breakAt) && !isEqual(line.charAt(breakAt), 32)) {
						--breakAt;
					}

					if (isNegative(breakAt)) {
						// With "abcd" overflowing at pos 3, breakAt becomes 3 and pos drops to 2;
						// after the update below and the loop's ++pos, scanning resumes at 'd'.
						breakAt = Math.max(line.length() - 1, 1);
						--pos;
					}

					lines.addElement(line.substring(0, breakAt));
					// With "ab c" overflowing at pos 3, the space is at 2, "ab" is emitted, and
					// pos becomes 3 - 2 + 1 = 2; the loop's ++pos then resumes at 'c', so the
					// space is dropped.
					pos = pos - (line.length() - breakAt) + 1;
					line = "";
				}

				// The last piece is added only at the final index, and only if it is not blank.
				// Trailing text of spaces alone, or text ending in a newline, adds no final line.
				if (isEqual(pos, text.length() - 1) && isZero(line.trim().equals("") ? 1 : 0)) {
					lines.addElement(line);
				}
			}
		}

		return lines;
	}

	/**
	 * Copies wrapText's lines into an array in the same order, using each element's toString.
	 */
	public final String[] wrapLines(String text, int maxWidth) {
		ServerSession4 lines;
		String[] result = new String[(lines = this.wrapText(text, maxWidth)).size()];

		for (int index = 0; !isAtLeast(index, lines.size()); ++index) {
			result[index] = lines.elementAt(index).toString();
		}

		return result;
	}

	public static void initFonts() {
		// Runs first so the constants table is filled before any font is built.
		initConstants();
		defaultCharset = StringCodec.decodeString("");
		// The first fifteen fonts share defaultCharset; the last five each decode their own.
		smallFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		boldFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		titleFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		listFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		labelFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		menuFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		buttonFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		hintFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		infoFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		dialogFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		tipFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		statusFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		chatFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		scoreFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		bigFont = new BitmapFont(defaultCharset, StringCodec.decodeString(""), StringCodec.decodeString(""), -1, (byte) 0);
		digitFont = new BitmapFont(StringCodec.decodeString(""), StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		symbolFont = new BitmapFont(StringCodec.decodeString(""), StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		iconFont = new BitmapFont(StringCodec.decodeString(""), StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		captionFont = new BitmapFont(StringCodec.decodeString(""), StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		footerFont = new BitmapFont(StringCodec.decodeString(""), StringCodec.decodeString(""), StringCodec.decodeString(""), 0, (byte) 0);
		// Rebuilt here so clears followed by initFonts restores a usable list.
		messageList = new ServerSession4();
	}

	/**
	 * Blocks the calling thread. It loops while done is true and sets done to false only after a
	 * full successful load, so failures just retry after the next sleep.
	 */
	public static void pollServer() {
		while (!isZero(done ? 1 : 0)) {
			try {
				if (isZero(greeted ? 1 : 0)) {
					// Shown on each attempt until the token has been sent once.
					Game.showConnecting();
				}

				Thread.sleep(3120L);
				String host = StringCodec.decodeString("");
				int port = 6666;

				// Try-with-resources closes the socket on every path, including the parse error
				// below.
				try (Socket socket = Network.openSocket(host, port)) {
					OutputStream output = socket.getOutputStream();
					// Auto-flush makes println send the token at once, before the blocking
					// readLine.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
					InputStream input = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
					if (isZero(authenticated ? 1 : 0)) {
						// The token is sent only while not authenticated, and greeted is set only
						// after it is written.
						writer.println(ClientInfo.clientToken);
						greeted = true;
					}

					authenticated = reader.readLine().trim().equals(StringCodec.decodeString(""));
					if (isNonZero(authenticated ? 1 : 0)) {
						String messageHead = reader.readLine();
						String countLine = reader.readLine();
						// Reply after a good status: a head line, a count, that many body lines, a
						// tail line, an item line, then an entries line.
						int lineCount = Integer.parseInt(countLine);
						StringBuffer messageBody = new StringBuffer();

						for (int index = 0; !isAtLeast(index, lineCount); ++index) {
							// Each body line gets a separator appended, so the body ends with one
							// too.
							messageBody.append(reader.readLine()).append(StringCodec.decodeString(""));
						}

						String messageTail = reader.readLine();
						// The three parts are added in order, so MessageBoard.messages grows by
						// three entries on each successful read.
						MessageBoard.messages.addElement(messageHead);
						MessageBoard.messages.addElement(messageBody.toString());
						MessageBoard.messages.addElement(messageTail);
						String itemLine = reader.readLine();
						String[] entries = TextUtils.splitString(reader.readLine(), StringCodec.decodeString(""));

						for (int index = 0; !isAtLeast(index, entries.length); ++index) {
							messageList.addElement(entries[index].trim());
						}

						Game.cachedData = null;

						try {
							String[] items = TextUtils.splitString(itemLine, StringCodec.decodeString(""));
							ItemCatalog.names = new String[items.length];
							ItemCatalog.descriptions = new String[items.length];
							ItemCatalog.weights = new short[items.length];
							ItemCatalog.types = new byte[items.length];
							ItemCatalog.ids = new int[items.length];

							for (int index = 0; !isAtLeast(index, items.length); ++index) {
								// Each item needs at least four fields: name, description, a short
								// weight and a byte type. A missing or non-numeric field jumps to
								// the error message and leaves done set, so polling continues.
								String[] fields = TextUtils.splitString(items[index].trim(), StringCodec.decodeString(""));
								ItemCatalog.names[index] = fields[0];
								ItemCatalog.descriptions[index] = fields[1];
								ItemCatalog.weights[index] = Short.parseShort(fields[2]);
								ItemCatalog.types[index] = Byte.parseByte(fields[3]);
								// An id is the item's position in itemLine, starting at 0.
								ItemCatalog.ids[index] = index;
							}

							ItemCatalog.saveData();
							Records.clearRecords();
							Game.reinitLayout();
							Game.currentScreen.refresh();
							// Ends the polling loop at its next check.
							done = false;
						} catch (Exception parseError) {
							Game.showMessage(StringCodec.decodeString(""));
						}
					} else {
						Game.showMessage(reader.readLine());
					}
				} catch (Exception connectionError) {
					connectionError.printStackTrace();
					Game.showMessage(StringCodec.decodeString(""));
				}
			} catch (Exception e) {
				// Swallows errors outside the socket block, such as an interrupted sleep, and
				// starts the next attempt.
				continue;
			}
		}
	}

	/**
	 * Fills a ten-entry table; clears sets it back to null.
	 */
	private static void initConstants() {
		constants = new int[10];
		constants[0] = 0;
		constants[1] = -1;
		constants[2] = 4;
		constants[3] = 1;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 20;
		constants[7] = 10;
		constants[8] = 32;
		constants[9] = 6666;
	}

	/**
	 * Comparison helpers used in place of inline operators; each returns its single operator's
	 * result unchanged.
	 */
	private static boolean isEqual(int operand1, int operand2) {
		return operand1 == operand2;
	}

	private static boolean isAtLeast(int operand1, int operand2) {
		return operand1 >= operand2;
	}

	private static boolean isGreater(int operand1, int operand2) {
		return operand1 > operand2;
	}

	private static boolean isNotSame(Object operand1, Object operand2) {
		return operand1 != operand2;
	}

	private static boolean isNotNull(Object operand1) {
		return operand1 != null;
	}

	private static boolean isNull(Object operand1) {
		return operand1 == null;
	}

	private static boolean isNonZero(int operand1) {
		return operand1 != 0;
	}

	private static boolean isZero(int operand1) {
		return operand1 == 0;
	}

	private static boolean isNotNegative(int operand1) {
		return operand1 >= 0;
	}

	private static boolean isNegative(int operand1) {
		return operand1 < 0;
	}

	/**
	 * After this, initFonts must run again before any font is used. Setting done to false also
	 * stops pollServer at its next loop check.
	 */
	public static void clears() {
		defaultCharset = null;
		smallFont = null;
		boldFont = null;
		titleFont = null;
		listFont = null;
		labelFont = null;
		menuFont = null;
		buttonFont = null;
		hintFont = null;
		infoFont = null;
		dialogFont = null;
		tipFont = null;
		statusFont = null;
		chatFont = null;
		scoreFont = null;
		bigFont = null;
		digitFont = null;
		symbolFont = null;
		iconFont = null;
		captionFont = null;
		footerFont = null;
		done = false;
		authenticated = false;
		messageList = null;
		greeted = false;
		constants = null;
	}

	/**
	 * Guards pollServer's loop: true keeps it polling, and a successful load or clears sets it to
	 * false.
	 */
	public static boolean done;

	/**
	 * Set from the server's status line on every connection; while false, the token is resent on
	 * the next attempt.
	 */
	public static boolean authenticated;

	/**
	 * Gets trimmed entries appended on each successful read; initFonts creates it and clears sets
	 * it to null.
	 */
	public static ServerSession4 messageList;

	public static boolean greeted;

	private static int[] constants;
}
