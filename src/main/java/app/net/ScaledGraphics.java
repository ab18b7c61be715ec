/*
 * Wraps an MIDP Graphics so callers draw in logical units that are multiplied by one shared static
 * scale. Results read back, such as origin and image size, are divided by that scale. The same
 * class holds the static state for a loop that connects to a server, logs in with a client token,
 * and loads messages, element strings and the item table. A static initializer builds an integer
 * table that the scale and the loop's bytes, port, flags and field positions all read from. It
 * runs before any member is used, and clears() resets that state to defaults.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
	/**
	 * Target of every drawing call; it is public and not final, so it can be retargeted after
	 * construction.
	 */
	public Graphics meGraphics;
	
	/**
	 * Shared by all instances; set from constants[0] in cinitclone() and reset to 0 by clears().
	 * It multiplies coordinates going out and divides values coming back.
	 */
	public static int meScale;
	/**
	 * Condition of the update loop, which runs only while this is true; the success path sets it
	 * from constants[1] once the data is loaded.
	 */
	public static boolean meLoadedData;
	/**
	 * Set from the server's first reply on each connection; while false, the next connection sends
	 * the client token first.
	 */
	public static boolean meAuthenticated;
	/**
	 * Receives the trimmed entries of the fifth data line; entries are appended without clearing
	 * earlier ones.
	 */
	public static ElementList elementStrings;
	/**
	 * While false, each loop pass shows the fixed error; it is set from constants[0] right after
	 * the token is sent.
	 */
	public static boolean meServerPolled;
	/**
	 * Table filled by initConstants(); its entries serve as byte values, a port, flags, loop
	 * starts and field indexes.
	 */
	private static int[] constants;

	/**
	 * Keeps the given Graphics; drawing through this instance also needs meScale to be set.
	 */
	public ScaledGraphics(final Graphics graphics) {
		meGraphics = graphics;
	}

	/**
	 * Only the position is scaled; the anchor n3 is a flag value and goes through unchanged.
	 */
	public final void drawImage(final Image image, final int n, final int n2, final int n3) {
		meGraphics.drawImage(image, n * meScale, n2 * meScale, n3);
	}

	/**
	 * Each endpoint is scaled separately, so at scale 2 drawLine(3, 4, 10, 4) draws from (6, 8) to
	 * (20, 8).
	 */
	public final void drawLine(final int n, final int n2, final int n3, final int n4) {
		meGraphics.drawLine(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale);
	}

	/**
	 * Width and height scale with the corner, so the outline keeps its proportions at any scale.
	 */
	public final void drawRect(final int n, final int n2, final int n3, final int n4) {
		meGraphics.drawRect(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale);
	}

	/**
	 * The source region and destination point are scaled, while the transform n5 and anchor n8 are
	 * flags and pass through unchanged.
	 */
	public final void drawRegion(final Image image, final int n, final int n2, final int n3, final int n4,
			final int n5, final int n6, final int n7, final int n8) {
		meGraphics.drawRegion(image, n * meScale, n2 * meScale, n3 * meScale, n4 * meScale, n5,
				n6 * meScale, n7 * meScale, n8);
	}

	/**
	 * Arc width and height are scaled too, so corners keep the same rounding relative to the box.
	 */
	public final void drawRoundRect(final int n, final int n2, final int n3, final int n4, final int n5,
			final int n6) {
		meGraphics.drawRoundRect(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale, n5 * meScale,
				n6 * meScale);
	}

	/**
	 * At scale 3, fillRect(1, 1, 4, 2) fills 12 by 6 device pixels starting at (3, 3).
	 */
	public final void fillRect(final int n, final int n2, final int n3, final int n4) {
		meGraphics.fillRect(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale);
	}

	/**
	 * Same scaling as drawRoundRect, applied to a filled shape.
	 */
	public final void fillRoundRect(final int n, final int n2, final int n3, final int n4, final int n5,
			final int n6) {
		meGraphics.fillRoundRect(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale, n5 * meScale,
				n6 * meScale);
	}

	/**
	 * Inverse of translate: integer division truncates, so a raw device translation of 15 at scale
	 * 2 reads back as 7. With meScale at 0 after clears() this throws ArithmeticException.
	 */
	public final int getOriginX() {
		return meGraphics.getTranslateX() / meScale;
	}

	/**
	 * Same truncating division as getOriginX, on the vertical axis.
	 */
	public final int getOriginY() {
		return meGraphics.getTranslateY() / meScale;
	}

	/**
	 * The clip is set in device pixels from logical values, so it lines up with shapes drawn
	 * through this wrapper.
	 */
	public final void setClip(final int n, final int n2, final int n3, final int n4) {
		meGraphics.setClip(n * meScale, n2 * meScale, n3 * meScale, n4 * meScale);
	}

	/**
	 * Colour is a packed RGB value, not a coordinate, so it is not scaled.
	 */
	public final void setColor(final int n) {
		meGraphics.setColor(n);
	}

	/**
	 * Graphics.translate adds to the current origin, so repeated calls accumulate, each step
	 * multiplied by meScale.
	 */
	public final void translate(final int n, final int n2) {
		meGraphics.translate(n * meScale, n2 * meScale);
	}

	/**
	 * Angles are degrees and pass through unscaled; only the bounding box is multiplied.
	 */
	public final void drawArc(final int x, final int y, final int width, final int height, final int startAngle,
			final int arcAngle) {
		meGraphics.drawArc(x * ScaledGraphics.meScale, y * ScaledGraphics.meScale,
				width * ScaledGraphics.meScale, height * ScaledGraphics.meScale,
				startAngle, arcAngle);
	}

	/**
	 * Gives the image's width in logical units, for example a 64-pixel image at scale 2 reports
	 * 32.
	 */
	public static int getImageWidth(final Image image) {
		return image.getWidth() / meScale;
	}

	/**
	 * Same truncating division as getImageWidth; both throw ArithmeticException when meScale is 0.
	 */
	public static int getImageHeight(final Image image) {
		return image.getHeight() / meScale;
	}

	// Keeps connecting to the server until its data has been received and applied.
	public static void runUpdateLoop() {
		// Each pass opens a new connection; the loop ends only after meLoadedData is set from
		// constants[1] on the success path.
		while (ScaledGraphics.meLoadedData) {
			try {
				// The fixed error shows again on every pass until a connection has sent the token.
				if (!ScaledGraphics.meServerPolled) {
					Game.showFixedError();
				}
				// Every attempt, the first included, waits 3120 ms; an interrupt is caught by the
				// outermost handler and the loop goes on.
				Thread.sleep(3120L);
				// The host string is assembled from constant byte values and passed with the port
				// constants[41] to Network.createSocket.
				final String setChars = TextCodec.packChars(new byte[]{(byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[4]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[7]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[10]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[13]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[16]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[19]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[22]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[13]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[22]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[29]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[32]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[13]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[7]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[10]
						, (byte) ScaledGraphics.constants[1]
						, (byte) ScaledGraphics.constants[4]});
				final int intValue = ScaledGraphics.constants[41];
				// Try-with-resources closes the socket at the end of every pass, whether the
				// exchange succeeded or threw.
				try (final Socket socket = Network.createSocket(setChars, intValue)) {
					// Autoflush depends on constants[0] being nonzero; nothing else flushes the
					// writer, so the token only reaches the socket before the read below when
					// autoflush is on.
					final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(
							socket.getOutputStream(), StandardCharsets.UTF_8),
							ScaledGraphics.constants[0] != 0);
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
							socket.getInputStream(), StandardCharsets.UTF_8));
					// The token goes out only while not authenticated, and the polled flag is set
					// in the same step.
					if (!ScaledGraphics.meAuthenticated) {
						printWriter.println(ClientInfo.clientToken);
						ScaledGraphics.meServerPolled = (ScaledGraphics.constants[0] != 0);
					}
					// readLine returns null when the server closes the stream, and trim then
					// throws NullPointerException, which the handler below turns into a notice.
					final String response = bufferedReader.readLine().trim();
					// Authentication holds only when the whole trimmed reply equals a fixed string
					// built from two constant bytes.
					ScaledGraphics.meAuthenticated = response.equals(TextCodec.packChars(
							new byte[]{(byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[4]}));
					if (ScaledGraphics.meAuthenticated) {
						// The reply after authentication is read in fixed order: a line, a count,
						// that many lines, a line, the item line, then the element line.
						final String line = bufferedReader.readLine();
						final String line2 = bufferedReader.readLine();
						// A count that is not a number throws NumberFormatException, which the
						// outer handler reports as a notice.
						final int n2 = Integer.parseInt(line2);
						final StringBuffer sb = new StringBuffer();
						// Each of the n2 lines is followed by a separator string, so with a count
						// of 3 the buffer holds three lines, each with a separator after it, the
						// last one included.
						int i = ScaledGraphics.constants[1];
						while (i < n2) {
							sb.append(bufferedReader.readLine()).append(TextCodec.packChars(new byte[]
									{(byte) ScaledGraphics.constants[1]
											, (byte) ScaledGraphics.constants[17]}));
							++i;
						}
						final String line3 = bufferedReader.readLine();
						// The three message parts are appended in order: first line, joined block,
						// closing line.
						MessageStore.messages.addElement(line);
						MessageStore.messages.addElement(sb.toString());
						MessageStore.messages.addElement(line3);
						final String line4 = bufferedReader.readLine();
						final String line5 = bufferedReader.readLine();
						// The element line is split on a separator built from constants[42], and
						// each piece is trimmed before it is stored.
						final String[] splitString2 = TextUtil.splitString(line5, TextCodec.packChars(
								new byte[]{(byte) ScaledGraphics.constants[1]
										, (byte) ScaledGraphics.constants[42]}));
						for (int j = ScaledGraphics.constants[1]; j < splitString2.length; ++j) {
							ScaledGraphics.elementStrings.addElement(splitString2[j].trim());
						}
						// The active dialog is dropped before the item table is parsed, so it is
						// gone even when parsing fails.
						Game.activeDialog = null;
						try {
							// Records in the item line use the same separator as the element line;
							// each record is then split again on a second separator.
							final String[] splitString3 = TextUtil.splitString(line4, TextCodec.packChars(
									new byte[]{(byte) ScaledGraphics.constants[1]
											, (byte) ScaledGraphics.constants[42]}));
							// All five arrays are replaced with new ones sized to the record count
							// before any record is parsed.
							ItemTable.names = new String[splitString3.length];
							ItemTable.descriptions = new String[splitString3.length];
							ItemTable.weights = new short[splitString3.length];
							ItemTable.types = new byte[splitString3.length];
							ItemTable.ids = new int[splitString3.length];
							for (int k = ScaledGraphics.constants[1]; k < splitString3.length; ++k) {
								final String[] splitString4 = TextUtil.splitString(splitString3[k].trim()
										, TextCodec.packChars(
												new byte[]{(byte) ScaledGraphics.constants[1]
														, (byte) ScaledGraphics.constants[43]}));
								// Fields are taken by position: name, description, a short weight
								// and a byte type, at indexes from the constants table.
								ItemTable.names[k] = splitString4[ScaledGraphics.constants[1]];
								ItemTable.descriptions[k] = splitString4[ScaledGraphics.constants[0]];
								ItemTable.weights[k] = Short.parseShort(splitString4[ScaledGraphics.constants[5]]);
								ItemTable.types[k] = Byte.parseByte(splitString4[ScaledGraphics.constants[6]]);
								// The id is the record's position in the line, so ids run 0, 1, 2
								// and so on in input order.
								ItemTable.ids[k] = k;
							}
							// The table is saved before records are cleared and objects rebuilt,
							// so the following steps work from the new item data.
							ItemTable.saveData();
							Records.clearRecords();
							Game.initObjects();
							Game.mainMenu.enter();
							// Reached only when every record parsed; this write decides whether
							// the outer loop runs again.
							ScaledGraphics.meLoadedData = (ScaledGraphics.constants[1] != 0);
						} catch (Exception ex) {
							// Messages and element strings added above stay in place when parsing
							// fails, and only this notice reports the failure.
							Game.showNotice(TextCodec.packChars(new byte[]{(byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[44]
									, (byte) ScaledGraphics.constants[3]
									, (byte) ScaledGraphics.constants[45]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[46]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[47]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[48]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[49]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[50]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[51]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[47]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[51]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[50]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[52]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[53]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[47]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[54]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[56]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[58]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[53]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[47]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[54]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[67]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[70]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[72]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[67]
									, (byte) ScaledGraphics.constants[1]
									, (byte) ScaledGraphics.constants[70]}));
						}
					} else {
						// When not authenticated, the server's next line is shown to the user as a
						// notice.
						Game.showNotice(bufferedReader.readLine());
					}
				} catch (Exception ex2) {
					// Any socket, read or parse failure prints its stack trace and shows a fixed
					// notice; the loop then waits and retries.
					ex2.printStackTrace();
					Game.showNotice(TextCodec.packChars(new byte[]{(byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[75]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[53]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[76]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[52]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[77]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[47]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[78]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[53]
							, (byte) ScaledGraphics.constants[3]
							, (byte) ScaledGraphics.constants[79]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[47]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[80]
							, (byte) ScaledGraphics.constants[3]
							, (byte) ScaledGraphics.constants[81]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[78]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[47]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[52]
							, (byte) ScaledGraphics.constants[3]
							, (byte) ScaledGraphics.constants[82]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[46]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[47]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[78]
							, (byte) ScaledGraphics.constants[3]
							, (byte) ScaledGraphics.constants[83]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[46]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[47]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[54]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[67]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[70]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[72]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[67]
							, (byte) ScaledGraphics.constants[1]
							, (byte) ScaledGraphics.constants[70]}));
				}
			} catch (Exception ex3) {
				// Failures outside the connection, such as an interrupted sleep, skip straight to
				// the next pass.
				continue;
			}
		}
	}

	/**
	 * Builds the fixed 85-entry table from integer expressions; every other use of constants,
	 * meScale included, relies on it having run first.
	 */
	private static void initConstants() {
		constants = new int[85];
		constants[0] = " ".length();
		constants[1] = (0x2a ^ 0x15) & ~(0x8c ^ 0xb3);
		constants[2] = (137 + 91 - 163 + 104 ^ (0xab ^ 0x8a) << (" ".length() << " ".length())) << "   ".length();
		constants[3] = (162 + 135 - 206 + 114 ^ (0x2f ^ 0x4e) << " ".length()) << " ".length();
		constants[4] = (0x80 ^ 0xc1) << " ".length() ^ 100 + 58 - 16 + 37;
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = (0x34 ^ 0x2d) << " ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 8 + 68 - -5 + 112 ^ (0xf1 ^ 0xc0) << (" ".length() << " ".length());
		constants[10] = (0x54 ^ 0x1d) << " ".length() ^ 106 + 72 - 114 + 97;
		constants[11] = "   ".length() << " ".length();
		constants[12] = 0xe ^ 0x27 ^ (0x85 ^ 0x92) << " ".length();
		constants[13] = (0xcc ^ 0xa9 ^ (0xfb ^ 0xc2) << " ".length()) << " ".length();
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0x72 ^ 0x33 ^ (0x53 ^ 0x5a) << "   ".length();
		constants[16] = 0x93 ^ 0xa6;
		constants[17] = (0x95 ^ 0x90) << " ".length();
		constants[18] = 0x72 ^ 0x79;
		constants[19] = ((0x94 ^ 0x9f) << " ".length() ^ (0x16 ^ 0x1b)) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x9c ^ 0x8b ^ (0xac ^ 0xa1) << " ".length();
		constants[22] = (0x52 ^ 0x29) << " ".length() ^ 10 + 79 - 81 + 185;
		constants[23] = (0x6d ^ 0x6a) << " ".length();
		constants[24] = 0x5b ^ 0x54;
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = (0x97 ^ 0x9c) << " ".length() ^ (0x21 ^ 0x26);
		constants[27] = (138 + 45 - 136 + 138 ^ (0x93 ^ 0x98) << (" ".length() << (" ".length() << " ".length())))
				<< " ".length();
		constants[28] = 0xe2 ^ 0x9b ^ (0x56 ^ 0x63) << " ".length();
		constants[29] = (0xa3 ^ 0x9c ^ (0xb5 ^ 0xb2) << "   ".length()) << "   ".length();
		constants[30] = (0xb2 ^ 0xb7) << (" ".length() << " ".length());
		constants[31] = 8 ^ 0x1d;
		constants[32] = 0xb7 ^ 0x8e;
		constants[33] = (0x1f ^ 0x3c ^ (0x8d ^ 0x88) << "   ".length()) << " ".length();
		constants[34] = 0x33 ^ 0x24;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 105 + 78 - 136 + 102 ^ (0x59 ^ 0x7a) << (" ".length() << " ".length());
		constants[37] = (0xaa ^ 0xa7) << " ".length();
		constants[38] = 8 + 111 - 2 + 38 ^ " ".length() << (0x8a ^ 0x8d);
		constants[39] = ((0xbc ^ 0xb3) << "   ".length() ^ 75 + 72 - 71 + 51) << (" ".length() << " ".length());
		constants[40] = 0x80 ^ 0x9d;
		constants[41] = 1216 + 1111 - -850 + 156 << " ".length();
		constants[42] = ((0x57 ^ 0x42) << (" ".length() << " ".length()) ^ (0x74 ^ 0x2b))
				<< (" ".length() << " ".length());
		constants[43] = (0x5d ^ 0x40) << " ".length();
		constants[44] = (0x31 ^ 0x22) << (" ".length() << " ".length());
		constants[45] = -(0x68 ^ 0x41);
		constants[46] = (0xcf ^ 0xc6) << (" ".length() << " ".length()) ^ (5 ^ 0x48);
		constants[47] = " ".length() << (0x27 ^ 0x22);
		constants[48] = (0x12 ^ 9) << (" ".length() << " ".length());
		constants[49] = 0xc7 ^ 0xa8;
		constants[50] = 0x3b ^ 0x5a;
		constants[51] = (0x14 ^ 0xd) << (" ".length() << " ".length());
		constants[52] = ((0xa6 ^ 0xb5) << (" ".length() << " ".length()) ^ (0x5e ^ 0x25)) << " ".length();
		constants[53] = (0x6a ^ 0x67) << "   ".length();
		constants[54] = 0x33 ^ 0x40;
		constants[55] = 82 + 186 - 259 + 210 ^ (0xba ^ 0x8b) << (" ".length() << " ".length());
		constants[56] = -((0x1e ^ 0x55) << " ".length() ^ 99 + 53 - 66 + 51);
		constants[57] = 0xbb ^ 0x9a;
		constants[58] = 0x30 ^ 0x53;
		constants[59] = (0xff ^ 0x90 ^ (0x58 ^ 0x67) << " ".length()) << " ".length();
		constants[60] = " ".length() << (0xf ^ 0xa) ^ "   ".length();
		constants[61] = ((0x62 ^ 0x5d) << " ".length() ^ (0x50 ^ 0x27)) << (" ".length() << " ".length());
		constants[62] = 0xb4 ^ 0x91;
		constants[63] = (0x5e ^ 0x4d) << " ".length();
		constants[64] = 0xe ^ 0x29;
		constants[65] = (0x2c ^ 0x29) << "   ".length();
		constants[66] = 4 ^ 0x2d;
		constants[67] = (0x80 ^ 0xa5) & ~(0x1e ^ 0x3b) ^ (0x7c ^ 0x19);
		constants[68] = ((0x41 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x5c ^ 0x25)) << " ".length();
		constants[69] = (9 ^ 0x3c) << " ".length() ^ (0x2c ^ 0x6d);
		constants[70] = (0xa ^ 0x33) << " ".length();
		constants[71] = " ".length() << "   ".length() ^ (0x6f ^ 0x4a);
		constants[72] = (0x86 ^ 0xbd) << " ".length();
		constants[73] = (0x66 ^ 0x7f) << " ".length() ^ (0xb0 ^ 0xad);
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = 0x8d ^ 0xc4 ^ " ".length() << " ".length();
		constants[76] = -(0x96 ^ 0x9a);
		constants[77] = 0xef ^ 0x88;
		constants[78] = (0x9f ^ 0x82) << (" ".length() << " ".length());
		constants[79] = -((1 ^ 0xc) << (" ".length() << " ".length()) ^ (0xb3 ^ 0xba));
		constants[80] = 0x67 ^ 0x30 ^ (0x59 ^ 0x56) << (" ".length() << " ".length());
		constants[81] = -(0x4c ^ 0xd);
		constants[82] = -((0x21 ^ 0x1a) << (" ".length() << " ".length()) ^ 184 + 71 - 121 + 61);
		constants[83] = -(0xd ^ 0x66 ^ (0x42 ^ 0x65) << " ".length());
		constants[84] = ((0x6e ^ 0x43) << " ".length() ^ (0x7b ^ 0x2c)) << (" ".length() << " ".length());
	}
	
	static {
		// Registration runs before cinitclone(), and both run once when the class is first
		// initialized, before any static field is read.
		Static.regClass(118);
		cinitclone();
	}

	/**
	 * initConstants() must come first because meScale reads constants[0]; a fresh element list is
	 * also created here. Calling this after clears() restores the defaults.
	 */
	public static void cinitclone() {
		initConstants();
		meScale = constants[0];
		elementStrings = new ElementList();
	}

	/**
	 * After this the update loop exits at once because meLoadedData is false, drawing multiplies
	 * by 0, and origin and image-size reads throw ArithmeticException.
	 */
	public static void clears() {
		meScale = 0;
		meLoadedData = false;
		meAuthenticated = false;
		elementStrings = null;
		meServerPolled = false;
		constants = null;
	}

	/**
	 * Leaves meGraphics null, so drawing calls throw NullPointerException until meGraphics is
	 * assigned.
	 */
	public ScaledGraphics() {
	}
}
