/*
 * Wraps a MIDP Graphics object so that callers draw in logical units: each drawing call multiplies
 * its coordinates by a shared static scale, and the size and translation queries divide by it. A
 * static loop, syncWithServer, also runs for as long as loaded stays true. On each pass it waits,
 * opens a socket and sends the client id until a reply passes the status check. It then reads a
 * block of message lines and two delimited lines, which fill the item list and the AppMain tables,
 * and clears loaded so the loop ends. initStatics fills the constant table that everything else
 * reads, and clears() resets all static state.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances share one static scale, so every wrapper in the program draws at the same
 * magnification.
 */
public final class ScaledCanvas {
	/**
	 * All drawing goes to this object. It is null when the no-argument constructor is used, so it
	 * must be assigned before any draw call.
	 */
	public Graphics graphics;
	/**
	 * Multiplier from logical to device pixels, set to 1 from the constant table. With scale 2,
	 * fillRect(3, 4, 10, 5) becomes fillRect(6, 8, 20, 10). After clears() it is 0, and the
	 * methods that divide by it would throw ArithmeticException.
	 */
	public static int scale;
	/**
	 * Keeps syncWithServer looping. It is cleared only after a fully parsed reply has been
	 * applied, or by clears().
	 */
	public static boolean loaded;
	/**
	 * Holds the result of the last status check. While it is false, each connection first sends
	 * the client id.
	 */
	public static boolean authenticated;
	/**
	 * Receives each trimmed entry of the item line. initStatics replaces it with a new, empty
	 * list.
	 */
	public static SyncClient13 items;
	/**
	 * Set once the client id has been sent. Until then, each pass calls showFixedError before it
	 * sleeps.
	 */
	public static boolean sendPending;
	static  {
// Runs once, when the class is first initialized, so the table and scale are ready before any
// instance or static method is used.
Static.regClass(118);
		initStatics();
	}

	/**
	 * The constant table is filled before scale reads constants[0]. Calling this again discards
	 * any items already received.
	 */
	public static void initStatics() {
		initConstants();
		scale = constants[0];
		items = new SyncClient13();
	}

	public ScaledCanvas(Graphics graphics) {
		this.graphics = graphics;
	}

	public ScaledCanvas() {
	}
	
	/**
	 * Only the position is scaled. The image is drawn at its own pixel size, which getWidth and
	 * getHeight divide back into logical units.
	 */
	public final void drawImage(Image image, int x, int y, int anchor) {
		x *= scale;
		y *= scale;
		this.graphics.drawImage(image, x, y, anchor);
	}
	
	public final void drawLine(int x1, int y1, int x2, int y2) {
		x1 *= scale;
		y1 *= scale;
		x2 *= scale;
		y2 *= scale;
		this.graphics.drawLine(x1, y1, x2, y2);
	}
	
	public final void drawRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		this.graphics.drawRect(x, y, width, height);
	}
	
	/**
	 * The source rectangle is scaled as well, so it is given in logical units of an image stored
	 * at scaled size. Transform and anchor pass through unchanged.
	 */
	public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		x *= scale;
		y *= scale;
		srcX *= scale;
		srcY *= scale;
		width *= scale;
		height *= scale;
		this.graphics.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
	}
	
	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		arcWidth *= scale;
		arcHeight *= scale;
		this.graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	
	public final void fillRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		this.graphics.fillRect(x, y, width, height);
	}
	
	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		arcWidth *= scale;
		arcHeight *= scale;
		this.graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	
	/**
	 * Integer division rounds toward zero, so with scale 3 a device translation of 7 reads back as
	 * 2.
	 */
	public final int getTranslateX() {
		return this.graphics.getTranslateX() / scale;
	}
	
	public final int getTranslateY() {
		return this.graphics.getTranslateY() / scale;
	}
	
	public final void setClip(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		this.graphics.setClip(x, y, width, height);
	}

	// The angle arguments are ignored; the angles come from the constant table.
	public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		// constants[1] is 0 and constants[2] is 360, so every call draws a full ellipse in the
		// scaled box.
		this.graphics.drawArc(x, y, width, height, constants[1], constants[2]);
	}

	/**
	 * Colors are passed through unscaled.
	 */
	public final void setColor(int color) {
		this.graphics.setColor(color);
	}
	
	/**
	 * Translations add up in device pixels, so a logical offset of 5 at scale 2 moves the origin
	 * by 10.
	 */
	public final void translate(int x, int y) {
		x *= scale;
		y *= scale;
		this.graphics.translate(x, y);
	}
	
	/**
	 * Rounds toward zero, like getTranslateX, so an image 7 pixels wide reads as 3 at scale 2.
	 */
	public static int getWidth(Image image) {
		return image.getWidth() / scale;
	}
	
	public static int getHeight(Image image) {
		return image.getHeight() / scale;
	}
	
	/**
	 * Blocks the calling thread for as long as loaded stays true, so it needs a thread of its own.
	 */
	public static void syncWithServer() {
		while (loaded) {
			try {
				if (!sendPending) {
					GameScreen3.showFixedError();
				}
				// Each pass waits 3120 ms before connecting, which also spaces out the retries
				// after failures.
				Thread.sleep(3120L);
				String host = StringCipher.bytesToString(new byte[] {
						(byte) constants[1], (byte) constants[4], (byte) constants[1], (byte) constants[7],
						(byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[13],
						(byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[19],
						(byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[13],
						(byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[29],
						(byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[13],
						(byte) constants[1], (byte) constants[7], (byte) constants[1], (byte) constants[10],
						(byte) constants[1], (byte) constants[4] });
				// constants[41] gives port 6666.
				int port = constants[41];
				// try-with-resources closes the socket at the end of every pass, whatever the
				// outcome, so each retry opens a new connection.
				try (Socket socket = SocketFactory.open(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					// The flag is constants[0] != 0, which is true, so println flushes the id to
					// the socket at once instead of leaving it buffered.
					PrintWriter printWriter = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
							constants[0] != 0);
					InputStream inputStream = socket.getInputStream();
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (!authenticated) {
						printWriter.println(GameMenu.clientId);
						sendPending = (constants[0] != 0);
					}
					// If the server closes without sending a line, readLine returns null and trim
					// throws NullPointerException, which the connection catch turns into a notice.
					String response = bufferedReader.readLine().trim();
					// Any reply other than the fixed string leaves authenticated false, so the
					// next pass sends the id again.
					authenticated = response.equals(StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[4] }));
					if (authenticated) {
						// header line, line count, body lines, footer line
						String header = bufferedReader.readLine();
						String countLine = bufferedReader.readLine();
						// A non-numeric count throws NumberFormatException into the connection
						// catch. A count of zero or less reads no body lines and leaves the body
						// empty.
						int lineCount = Integer.parseInt(countLine);
						StringBuffer stringBuffer = new StringBuffer();
						for (int i = constants[1]; i < lineCount; i++)
							stringBuffer.append(bufferedReader.readLine()).append(StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[17] }));
						String footer = bufferedReader.readLine();
						// The three strings are added to messages3 in header, body, footer order
						// before the table and item lines are read.
						GameScreen4.messages3.addElement(header);
						GameScreen4.messages3.addElement(stringBuffer.toString());
						GameScreen4.messages3.addElement(footer);
						String tableLine = bufferedReader.readLine();
						String itemLine = bufferedReader.readLine();
						String[] parts = CommandHandler.splitString(itemLine, StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
						// Items are added before the table is parsed. If the table step then
						// fails, they stay in the list and the retry adds the next batch after
						// them.
						for (int i = constants[1]; i < parts.length; i++)
							items.addElement(parts[i].trim());
						GameScreen3.activeDialog = null;
						try {
							parts = CommandHandler.splitString(tableLine, StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
							// All five AppMain arrays are replaced together with one slot per
							// entry, so index i lines up across them.
							AppMain.names = new String[parts.length];
							AppMain.values = new String[parts.length];
							AppMain.priorities = new short[parts.length];
							AppMain.flags = new byte[parts.length];
							AppMain.indices = new int[parts.length];
							for (int i = constants[1]; i < parts.length; i++) {
								String entry = parts[i].trim();
								// Each entry needs at least four fields: name, value, a short
								// priority and a byte flag. Fewer fields, or a number that does
								// not parse, throws into the catch below.
								String[] fields = CommandHandler.splitString(entry, StringCipher.bytesToString(new byte[] { (byte) constants[1], (byte) constants[43] }));
								AppMain.names[i] = fields[constants[1]];
								AppMain.values[i] = fields[constants[0]];
								AppMain.priorities[i] = Short.parseShort(fields[constants[5]]);
								AppMain.flags[i] = Byte.parseByte(fields[constants[6]]);
								AppMain.indices[i] = i;
							}
							// Saving, refreshing, rebuilding objects and showing the menu happen
							// only after every entry has parsed.
							AppMain.saveData();
							Refresher.refresh();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.show();
							// constants[1] is 0, so loaded becomes false and the while loop ends
							// after this pass.
							loaded = (constants[1] != 0);
						} catch (Exception exception) {
							// A failure anywhere in the table step shows a fixed notice and leaves
							// loaded true, so the whole exchange is repeated on the next pass.
							GameScreen3.showNotice(StringCipher.bytesToString(new byte[] {
									(byte) constants[1], (byte) constants[44], (byte) constants[3], (byte) constants[45],
									(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47],
									(byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49],
									(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51],
									(byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[51],
									(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[52],
									(byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[47],
									(byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[56],
									(byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[53],
									(byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[54],
									(byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[70],
									(byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[67],
									(byte) constants[1], (byte) constants[70] }));
						}
					} else {
						// When the check fails, the server's next line is shown as the notice
						// text.
						GameScreen3.showNotice(bufferedReader.readLine());
					}
				} catch (Exception exception) {
					// Connection, read and count errors end up here. The trace is printed, a fixed
					// notice is shown and the loop continues.
					exception.printStackTrace();
					GameScreen3.showNotice(StringCipher.bytesToString(new byte[] {
							(byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[53],
							(byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[52],
							(byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[53],
							(byte) constants[3], (byte) constants[79], (byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[80], (byte) constants[3], (byte) constants[81],
							(byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[52], (byte) constants[3], (byte) constants[82],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[78], (byte) constants[3], (byte) constants[83],
							(byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47],
							(byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[67],
							(byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[72],
							(byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[70] }));
				}
			} catch (Exception exception) {
				// retried on the next pass
			}
		}
	}
	
	/**
	 * Holds every number the class uses. It is filled by initConstants and set to null by
	 * clears().
	 */
	private static int[] constants;
	
	private static void initConstants() {
		// 85 slots, indices 0 to 84. Any read before this runs throws NullPointerException.
		constants = new int[85];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 360;
		constants[3] = 30;
		constants[4] = 49;
		constants[5] = 2;
		constants[6] = 3;
		constants[7] = 50;
		constants[8] = 4;
		constants[9] = 5;
		constants[10] = 51;
		constants[11] = 6;
		constants[12] = 7;
		constants[13] = 46;
		constants[14] = 8;
		constants[15] = 9;
		constants[16] = 53;
		constants[17] = 10;
		constants[18] = 11;
		constants[19] = 54;
		constants[20] = 12;
		constants[21] = 13;
		constants[22] = 55;
		constants[23] = 14;
		constants[24] = 15;
		constants[25] = 16;
		constants[26] = 17;
		constants[27] = 18;
		constants[28] = 19;
		constants[29] = 56;
		constants[30] = 20;
		constants[31] = 21;
		constants[32] = 57;
		constants[33] = 22;
		constants[34] = 23;
		constants[35] = 24;
		constants[36] = 25;
		constants[37] = 26;
		constants[38] = 27;
		constants[39] = 28;
		constants[40] = 29;
		constants[41] = 6666;
		constants[42] = 44;
		constants[43] = 58;
		constants[44] = 76;
		constants[45] = -41;
		constants[46] = 105;
		constants[47] = 32;
		constants[48] = 108;
		constants[49] = 111;
		constants[50] = 97;
		constants[51] = 100;
		constants[52] = 110;
		constants[53] = 104;
		constants[54] = 115;
		constants[55] = 31;
		constants[56] = -31;
		constants[57] = 33;
		constants[58] = 99;
		constants[59] = 34;
		constants[60] = 35;
		constants[61] = 36;
		constants[62] = 37;
		constants[63] = 38;
		constants[64] = 39;
		constants[65] = 40;
		constants[66] = 41;
		constants[67] = 101;
		constants[68] = 42;
		constants[69] = 43;
		constants[70] = 114;
		constants[71] = 45;
		constants[72] = 118;
		constants[73] = 47;
		constants[74] = 48;
		constants[75] = 75;
		constants[76] = -12;
		constants[77] = 103;
		constants[78] = 116;
		constants[79] = -61;
		constants[80] = 107;
		constants[81] = -65;
		constants[82] = -47;
		constants[83] = -37;
		constants[84] = 52;
	}

	/**
	 * Resets all static state. initStatics must run again before any drawing or syncing, because
	 * scale 0 makes the dividing methods throw and a null table fails every read.
	 */
	public static void clears() {
		scale = 0;
		loaded = false;
		authenticated = false;
		items = null;
		sendPending = false;
		constants = null;
	}
}
