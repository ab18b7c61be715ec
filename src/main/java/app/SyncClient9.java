package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Static state for one server target (host, label, index, display flags) plus the background
 * connect loop that downloads the server's items, entries and table.
 */
public final class SyncClient9 {
	static boolean configured;
	public static int index;
	private static String host;
	private static String label;
	public static boolean visible;
	public static boolean finished;
	public static boolean authenticated;
	public static ServerResponses entries;
	public static boolean requested;
	private static int[] gtmp;
	
	static {
		// cinitclone fills gtmp before anything else runs. Every method here reads gtmp, so it
		// must exist before first use.
		Static.regClass(89);
		cinitclone();
	}
	
	public static void cinitclone() {
		initConstants();
		entries = new ServerResponses();
	}
	
	/**
	 * A null host leaves all four fields unchanged. A non-null host replaces label and index too,
	 * even when newLabel is null.
	 */
	public static void setTarget(String newHost, String newLabel, int newIndex) {
		if (isNonNull(newHost)) {
			configured = gtmp[0] != 0;
			host = newHost;
			label = newLabel;
			index = newIndex;
		}
	}
	
	public static void setDefaultTarget() {
		setTarget(Labels.serverName, null, gtmp[1]);
		// Set after setTarget, since setTarget does not touch visible.
		visible = gtmp[0] != 0;
	}
	
	public static void setHost(String newHost) {
		setTarget(newHost, null, gtmp[1]);
		visible = gtmp[0] != 0;
	}
	
	/**
	 * The override name, when non-null, replaces the host as the text drawn.
	 */
	public static void draw(ScaledCanvas graphics) {
		String text = host;
		if (isNonNull(Settings.serverNameOverride)) {
			text = Settings.serverNameOverride;
		}
		
		// Drawn only when configured and the overlay is not hidden. When visible is set, index
		// must also be no greater than gtmp[2].
		if (isNonZero(configured ? 1 : 0)
				&& (!isNonZero(visible ? 1 : 0) || isAtMost(index, gtmp[2]))
				&& isZero(World.overlayHidden ? 1 : 0)) {
			// The rectangle is filled first so the text is drawn on top of it.
			ServerLink4.drawFrameBox(GameScreen3.tileWidth - gtmp[3], gtmp[4], gtmp[5], gtmp[6], graphics);
			// Three layouts: with visible set, a title plus the name. With a label, the name and
			// the label on two lines. Otherwise the name alone.
			if (isNonZero(visible ? 1 : 0)) {
				GameScreen3.paintTitle(GameScreen3.tileWidth
						- BitmapFont.fontO.stringWidth(text) / gtmp[7] - gtmp[4],
						gtmp[8], graphics, gtmp[9] != 0);
				BitmapFont.fontO.drawString(graphics, text,
						GameScreen3.tileWidth + gtmp[10], gtmp[11], gtmp[7]);
			} else if (isNonNull(label)) {
				BitmapFont.fontO.drawString(graphics, text, GameScreen3.tileWidth, gtmp[12], gtmp[7]);
				BitmapFont.fontI.drawString(graphics, label, GameScreen3.tileWidth,
						gtmp[13], gtmp[7]);
			} else {
				BitmapFont.fontO.drawString(graphics, text, GameScreen3.tileWidth, gtmp[11], gtmp[7]);
			}
		}
	}
	
	/**
	 * Host becomes an empty string, not null, so draw still has text to measure and paint.
	 */
	public static void reset() {
		host = "";
		label = null;
		visible = gtmp[9] != 0;
		index = gtmp[9];
		configured = gtmp[9] != 0;
	}
	
	/**
	 * Runs while finished is true and returns once a pass starts with it false. Every failed pass
	 * waits 3120 ms before the next attempt.
	 */
	public static void connectLoop() {
		while (true) {
			try {
				byte[] hostBytes;
				String serverHost;
				int port;
				if (!isZero(finished ? 1 : 0)) {
					try {
						if (isZero(requested ? 1 : 0)) {
							GameScreen3.showWaitTimed();
						}

						Thread.sleep(3120L);
						hostBytes = new byte[gtmp[8]];
						hostBytes[gtmp[9]] = (byte) gtmp[9];
						hostBytes[gtmp[0]] = (byte) gtmp[14];
						hostBytes[gtmp[7]] = (byte) gtmp[9];
						hostBytes[gtmp[15]] = (byte) gtmp[16];
						hostBytes[gtmp[17]] = (byte) gtmp[9];
						hostBytes[gtmp[10]] = (byte) gtmp[18];
						hostBytes[gtmp[19]] = (byte) gtmp[9];
						hostBytes[gtmp[20]] = (byte) gtmp[21];
						hostBytes[gtmp[22]] = (byte) gtmp[9];
						hostBytes[gtmp[23]] = (byte) gtmp[24];
						hostBytes[gtmp[4]] = (byte) gtmp[9];
						hostBytes[gtmp[25]] = (byte) gtmp[26];
						hostBytes[gtmp[27]] = (byte) gtmp[9];
						hostBytes[gtmp[28]] = (byte) gtmp[29];
						hostBytes[gtmp[30]] = (byte) gtmp[9];
						hostBytes[gtmp[31]] = (byte) gtmp[21];
						hostBytes[gtmp[32]] = (byte) gtmp[9];
						hostBytes[gtmp[33]] = (byte) gtmp[29];
						hostBytes[gtmp[12]] = (byte) gtmp[9];
						hostBytes[gtmp[34]] = (byte) gtmp[35];
						hostBytes[gtmp[36]] = (byte) gtmp[9];
						hostBytes[gtmp[37]] = (byte) gtmp[38];
						hostBytes[gtmp[39]] = (byte) gtmp[9];
						hostBytes[gtmp[11]] = (byte) gtmp[21];
						hostBytes[gtmp[40]] = (byte) gtmp[9];
						hostBytes[gtmp[41]] = (byte) gtmp[16];
						hostBytes[gtmp[42]] = (byte) gtmp[9];
						hostBytes[gtmp[43]] = (byte) gtmp[18];
						hostBytes[gtmp[44]] = (byte) gtmp[9];
						hostBytes[gtmp[45]] = (byte) gtmp[14];
						serverHost = StringCipher.packBytesToString(hostBytes);
						port = gtmp[46];

						try {
							Throwable primary = null;
							try {
								Socket socket = SocketFactory.open(serverHost, port);

								try {
									OutputStream output = socket.getOutputStream();
									// With the autoflush flag true, println pushes the client id
									// out at once. With it false, the id stays buffered until
									// flushed. Both directions use UTF-8.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), gtmp[0] != 0);
									InputStream input = socket.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
									// The client id is sent only until the server has accepted it
									// once. Setting requested stops showFixedError on later
									// passes.
									if (isZero(authenticated ? 1 : 0)) {
										writer.println(LoginScreen2.clientHello);
										requested = gtmp[0] != 0;
									}

									// A closed stream makes readLine return null and trim throw.
									// That case, like any I/O failure, ends in the
									// connection-failure notice below.
									String status = (reader.readLine()).trim();
									byte[] okBytes = new byte[gtmp[7]];
									okBytes[gtmp[9]] = (byte) gtmp[9];
									okBytes[gtmp[0]] = (byte) gtmp[14];
									// A rejected status sets authenticated back to false, so the
									// client id is sent again on the next pass.
									authenticated = status.equals(StringCipher.packBytesToString(okBytes));
									if (isNonZero(authenticated ? 1 : 0)) {
										String title = reader.readLine();
										// The reply must come in this order: title, line count,
										// that many body lines, footer, table line, entries line.
										// A count that is not a number goes to the
										// connection-failure notice, not the parse-error one. A
										// count of zero or less gives an empty body.
										int lineCount = Integer.parseInt(reader.readLine());
										StringBuffer body = new StringBuffer();

										for (int line = gtmp[9]; !isAtLeast(line, lineCount); ++line) {
											// Every body line, the last one included, is followed
											// by the same separator string.
											body.append(reader.readLine());
											byte[] lineEndBytes = new byte[gtmp[7]];
											lineEndBytes[gtmp[9]] = (byte) gtmp[9];
											lineEndBytes[gtmp[0]] = (byte) gtmp[4];
											body.append(StringCipher.packBytesToString(lineEndBytes));
										}

										String footer = reader.readLine();
										// Title, body and footer are added as three consecutive
										// items in this fixed order.
										GameScreen4.messages3.addElement(title);
										GameScreen4.messages3.addElement(body.toString());
										GameScreen4.messages3.addElement(footer);
										String tableData = reader.readLine();
										String entryData = reader.readLine();
										byte[] separatorBytes = new byte[gtmp[7]];
										separatorBytes[gtmp[9]] = (byte) gtmp[9];
										separatorBytes[gtmp[0]] = (byte) gtmp[47];
										String[] entryParts = NetworkClient4.split(entryData, StringCipher.packBytesToString(separatorBytes));

										// Entries are appended and never cleared here, so they
										// pile up across successful passes. Each one is trimmed
										// first.
										for (int i = gtmp[9]; !isAtLeast(i, entryParts.length); ++i) {
											entries.addElement(entryParts[i].trim());
										}

										// This is cleared before the table is parsed, so the
										// dialog is gone even when parsing fails.
										GameScreen3.activeDialog = null;

										try {
											byte[] rowSeparatorBytes = new byte[gtmp[7]];
											rowSeparatorBytes[gtmp[9]] = (byte) gtmp[9];
											rowSeparatorBytes[gtmp[0]] = (byte) gtmp[47];
											// Rows are split on the same separator string as the
											// entries line.
											String[] rows = NetworkClient4.split(tableData, StringCipher.packBytesToString(rowSeparatorBytes));
											// All five arrays are replaced before any row is read.
											// A failure partway through leaves later rows null or
											// zero at the new length.
											GameMidlet.itemNames = new String[rows.length];
											GameMidlet.itemValues = new String[rows.length];
											GameMidlet.itemCodes = new short[rows.length];
											GameMidlet.itemFlags = new byte[rows.length];
											GameMidlet.itemIds = new int[rows.length];

											for (int row = gtmp[9]; !isAtLeast(row, rows.length); ++row) {
												String rowText = rows[row].trim();
												byte[] fieldSeparatorBytes = new byte[gtmp[7]];
												fieldSeparatorBytes[gtmp[9]] = (byte) gtmp[9];
												fieldSeparatorBytes[gtmp[0]] = (byte) gtmp[48];
												// Each row needs at least four fields. Fewer throw
												// an index exception and lead to the parse-error
												// notice. Fields past the fourth are ignored.
												String[] fields = NetworkClient4.split(rowText, StringCipher.packBytesToString(fieldSeparatorBytes));
												GameMidlet.itemNames[row] = fields[gtmp[9]];
												GameMidlet.itemValues[row] = fields[gtmp[0]];
												// Short.parseShort accepts only -32768..32767 and
												// Byte.parseByte only -128..127. Anything outside
												// throws and leads to the parse-error notice.
												GameMidlet.itemCodes[row] = Short.parseShort(fields[gtmp[7]]);
												GameMidlet.itemFlags[row] = Byte.parseByte(fields[gtmp[15]]);
												// The order starts out as the identity, row i at
												// position i.
												GameMidlet.itemIds[row] = row;
											}

											GameMidlet.saveItems();
											RecordStoreSync.deleteAll();
											GameScreen3.initObjects();
											GameScreen3.mainMenu.enter();
											// This is cleared only after every earlier step has
											// succeeded, so any exception above leaves it set and
											// the loop tries the whole exchange again.
											finished = gtmp[9] != 0;
										} catch (Exception parseError) {
											byte[] errorBytes = new byte[gtmp[16]];
											errorBytes[gtmp[9]] = (byte) gtmp[9];
											errorBytes[gtmp[0]] = (byte) gtmp[49];
											errorBytes[gtmp[7]] = (byte) gtmp[8];
											errorBytes[gtmp[15]] = (byte) gtmp[50];
											errorBytes[gtmp[17]] = (byte) gtmp[9];
											errorBytes[gtmp[10]] = (byte) gtmp[51];
											errorBytes[gtmp[19]] = (byte) gtmp[9];
											errorBytes[gtmp[20]] = (byte) gtmp[13];
											errorBytes[gtmp[22]] = (byte) gtmp[9];
											errorBytes[gtmp[23]] = (byte) gtmp[52];
											errorBytes[gtmp[4]] = (byte) gtmp[9];
											errorBytes[gtmp[25]] = (byte) gtmp[53];
											errorBytes[gtmp[27]] = (byte) gtmp[9];
											errorBytes[gtmp[28]] = (byte) gtmp[54];
											errorBytes[gtmp[30]] = (byte) gtmp[9];
											errorBytes[gtmp[31]] = (byte) gtmp[55];
											errorBytes[gtmp[32]] = (byte) gtmp[9];
											errorBytes[gtmp[33]] = (byte) gtmp[13];
											errorBytes[gtmp[12]] = (byte) gtmp[9];
											errorBytes[gtmp[34]] = (byte) gtmp[55];
											errorBytes[gtmp[36]] = (byte) gtmp[9];
											errorBytes[gtmp[37]] = (byte) gtmp[54];
											errorBytes[gtmp[39]] = (byte) gtmp[9];
											errorBytes[gtmp[11]] = (byte) gtmp[56];
											errorBytes[gtmp[40]] = (byte) gtmp[9];
											errorBytes[gtmp[41]] = (byte) gtmp[57];
											errorBytes[gtmp[42]] = (byte) gtmp[9];
											errorBytes[gtmp[43]] = (byte) gtmp[13];
											errorBytes[gtmp[44]] = (byte) gtmp[9];
											errorBytes[gtmp[45]] = (byte) gtmp[58];
											errorBytes[gtmp[8]] = (byte) gtmp[9];
											errorBytes[gtmp[59]] = (byte) gtmp[60];
											errorBytes[gtmp[13]] = (byte) gtmp[9];
											errorBytes[gtmp[61]] = (byte) gtmp[62];
											errorBytes[gtmp[63]] = (byte) gtmp[9];
											errorBytes[gtmp[64]] = (byte) gtmp[57];
											errorBytes[gtmp[65]] = (byte) gtmp[9];
											errorBytes[gtmp[66]] = (byte) gtmp[13];
											errorBytes[gtmp[67]] = (byte) gtmp[9];
											errorBytes[gtmp[68]] = (byte) gtmp[58];
											errorBytes[gtmp[6]] = (byte) gtmp[9];
											errorBytes[gtmp[69]] = (byte) gtmp[70];
											errorBytes[gtmp[71]] = (byte) gtmp[9];
											errorBytes[gtmp[72]] = (byte) gtmp[73];
											errorBytes[gtmp[47]] = (byte) gtmp[9];
											errorBytes[gtmp[74]] = (byte) gtmp[75];
											errorBytes[gtmp[21]] = (byte) gtmp[9];
											errorBytes[gtmp[76]] = (byte) gtmp[70];
											errorBytes[gtmp[77]] = (byte) gtmp[9];
											errorBytes[gtmp[14]] = (byte) gtmp[73];
											GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
										}
									} else {
										GameScreen3.showTimedNotice(reader.readLine());
									}
								} catch (Throwable failure) {
									primary = failure;
									if (isNonNull(socket)) {
										socket.close();
									}

									throw failure;
								}

								if (isNonNull(socket)) {
									socket.close();
								}
							} catch (Throwable thrown) {
								// This mirrors try-with-resources: the first failure stays the one
								// thrown, and a later failure from close() is attached to it as
								// suppressed rather than replacing it.
								if (isNull(primary)) {
									primary = thrown;
								} else if (isNotSame(primary, thrown)) {
									primary.addSuppressed(thrown);
								}

								throw primary;
							}
						} catch (Exception connectError) {
							// The trace is printed before the user-facing notice is built.
							connectError.printStackTrace();
							byte[] failureBytes = new byte[gtmp[35]];
							failureBytes[gtmp[9]] = (byte) gtmp[9];
							failureBytes[gtmp[0]] = (byte) gtmp[78];
							failureBytes[gtmp[7]] = (byte) gtmp[9];
							failureBytes[gtmp[15]] = (byte) gtmp[57];
							failureBytes[gtmp[17]] = (byte) gtmp[9];
							failureBytes[gtmp[10]] = (byte) gtmp[79];
							failureBytes[gtmp[19]] = (byte) gtmp[9];
							failureBytes[gtmp[20]] = (byte) gtmp[56];
							failureBytes[gtmp[22]] = (byte) gtmp[9];
							failureBytes[gtmp[23]] = (byte) gtmp[80];
							failureBytes[gtmp[4]] = (byte) gtmp[9];
							failureBytes[gtmp[25]] = (byte) gtmp[13];
							failureBytes[gtmp[27]] = (byte) gtmp[9];
							failureBytes[gtmp[28]] = (byte) gtmp[81];
							failureBytes[gtmp[30]] = (byte) gtmp[9];
							failureBytes[gtmp[31]] = (byte) gtmp[57];
							failureBytes[gtmp[32]] = (byte) gtmp[8];
							failureBytes[gtmp[33]] = (byte) gtmp[82];
							failureBytes[gtmp[12]] = (byte) gtmp[9];
							failureBytes[gtmp[34]] = (byte) gtmp[13];
							failureBytes[gtmp[36]] = (byte) gtmp[9];
							failureBytes[gtmp[37]] = (byte) gtmp[83];
							failureBytes[gtmp[39]] = (byte) gtmp[8];
							failureBytes[gtmp[11]] = (byte) gtmp[84];
							failureBytes[gtmp[40]] = (byte) gtmp[9];
							failureBytes[gtmp[41]] = (byte) gtmp[81];
							failureBytes[gtmp[42]] = (byte) gtmp[9];
							failureBytes[gtmp[43]] = (byte) gtmp[13];
							failureBytes[gtmp[44]] = (byte) gtmp[9];
							failureBytes[gtmp[45]] = (byte) gtmp[56];
							failureBytes[gtmp[8]] = (byte) gtmp[8];
							failureBytes[gtmp[59]] = (byte) gtmp[85];
							failureBytes[gtmp[13]] = (byte) gtmp[9];
							failureBytes[gtmp[61]] = (byte) gtmp[51];
							failureBytes[gtmp[63]] = (byte) gtmp[9];
							failureBytes[gtmp[64]] = (byte) gtmp[13];
							failureBytes[gtmp[65]] = (byte) gtmp[9];
							failureBytes[gtmp[66]] = (byte) gtmp[81];
							failureBytes[gtmp[67]] = (byte) gtmp[8];
							failureBytes[gtmp[68]] = (byte) gtmp[86];
							failureBytes[gtmp[6]] = (byte) gtmp[9];
							failureBytes[gtmp[69]] = (byte) gtmp[51];
							failureBytes[gtmp[71]] = (byte) gtmp[9];
							failureBytes[gtmp[72]] = (byte) gtmp[13];
							failureBytes[gtmp[47]] = (byte) gtmp[9];
							failureBytes[gtmp[74]] = (byte) gtmp[58];
							failureBytes[gtmp[21]] = (byte) gtmp[9];
							failureBytes[gtmp[76]] = (byte) gtmp[70];
							failureBytes[gtmp[77]] = (byte) gtmp[9];
							failureBytes[gtmp[14]] = (byte) gtmp[73];
							failureBytes[gtmp[16]] = (byte) gtmp[9];
							failureBytes[gtmp[18]] = (byte) gtmp[75];
							failureBytes[gtmp[87]] = (byte) gtmp[9];
							failureBytes[gtmp[24]] = (byte) gtmp[70];
							failureBytes[gtmp[26]] = (byte) gtmp[9];
							failureBytes[gtmp[29]] = (byte) gtmp[73];
							GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
						}
					} catch (Exception ignored) {
					}
					continue;
				}
			} catch (Throwable unexpected) {
				throw rethrow(unexpected);
			}
			return;
		}
	}
	
	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}
	
	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}
	
	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}
	
	private static boolean isNonNull(Object o) {
		return o != null;
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}
	
	private static boolean isZero(int v) {
		return v == 0;
	}

	/**
	 * Fills the 88-entry constant table that every other method indexes. It must run before any of
	 * them.
	 */
	private static void initConstants() {
		gtmp = new int[88];
		gtmp[0] = " ".length();
		gtmp[1] = 282 + 86 - 356 + 613 << "   ".length();
		gtmp[2] = (364 + 1241 - 333 + 115 + ((0x4b ^ 0xa) << (0xb9 ^ 0xbc)))
				- (573 + 241 - -177 + 44 << " ".length())
				+ (458 + 285 - 592 + 398 << " ".length()) << " ".length();
				gtmp[3] = " ".length() << ("   ".length() << " ".length());
				gtmp[4] = (0x29 ^ 0x2c) << " ".length();
				gtmp[5] = " ".length() << (0x37 ^ 0x1a ^ (0xd0 ^ 0xc5) << " ".length());
				gtmp[6] = (0x60 ^ 0x65) << "   ".length();
				gtmp[7] = " ".length() << " ".length();
				gtmp[8] = ((0x40 ^ 0x51) << (" ".length() << " ".length()) ^ (0x8c ^ 0xc7))
						<< " ".length();
						gtmp[9] = (0xcc ^ 0xc1) & ~(0xa0 ^ 0xad);
						gtmp[10] = 0x23 ^ 0x26;
						gtmp[11] = 0x90 ^ 0x87;
						gtmp[12] = (0x4b ^ 0x42) << " ".length();
						gtmp[13] = " ".length() << (0xb3 ^ 0xb6);
						gtmp[14] = 0x1f ^ 0x2e;
						gtmp[15] = "   ".length();
						gtmp[16] = ((0x4a ^ 0x4f) << " ".length() & ~((0x7a ^ 0x7f) << " ".length())
								^ (0xa2 ^ 0xbb)) << " ".length();
								gtmp[17] = " ".length() << (" ".length() << " ".length());
								gtmp[18] = (0x72 ^ 0x61) << "   ".length() ^ 18 + 168 - 80 + 65;
								gtmp[19] = "   ".length() << " ".length();
								gtmp[20] = 1 ^ 6;
								gtmp[21] = (0x20 ^ 0x1b ^ (0x92 ^ 0x99) << (" ".length() << " ".length()))
										<< " ".length();
										gtmp[22] = " ".length() << "   ".length();
										gtmp[23] = 0x48 ^ 0x41;
										gtmp[24] = 0x8b ^ 0xa6 ^ "   ".length() << "   ".length();
										gtmp[25] = 0x2c ^ 0x27;
										gtmp[26] = (0x48 ^ 0x53) << " ".length();
										gtmp[27] = "   ".length() << (" ".length() << " ".length());
										gtmp[28] = 0xc8 ^ 0xc5;
										gtmp[29] = 0x11 ^ 0x26;
										gtmp[30] = ((0x64 ^ 0x79) << " ".length() ^ (0xe ^ 0x33))
												<< " ".length();
												gtmp[31] = 0x76 ^ 0x57 ^ (0x6c ^ 0x7b) << " ".length();
												gtmp[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
												gtmp[33] = 0x67 ^ 0x76;
												gtmp[34] = 0x91 ^ 0x82;
												gtmp[35] = (0xd ^ 0xa) << "   ".length();
												gtmp[36] = (0xb9 ^ 0xbc) << (" ".length() << " ".length());
												gtmp[37] = 0x64 ^ 0x71;
												gtmp[38] = 0x1f ^ 0x26;
												gtmp[39] = (0x70 ^ 0x7b) << " ".length();
												gtmp[40] = "   ".length() << "   ".length();
												gtmp[41] = 0x96 ^ 0x8f;
												gtmp[42] = (0x9b ^ 0x96) << " ".length();
												gtmp[43] = 0x7e ^ 0x65;
												gtmp[44] = (0x27 ^ 0x68 ^ (0x8b ^ 0x82) << "   ".length())
														<< (" ".length() << " ".length());
														gtmp[45] = (0x5f ^ 0x42) << (" ".length() << " ".length()) ^ (0xea ^ 0x83);
														gtmp[46] = 1906 + 358 - 560 + 1629 << " ".length();
														gtmp[47] = (0x99 ^ 0xaa ^ (0xb3 ^ 0xb4) << "   ".length())
																<< (" ".length() << " ".length());
																gtmp[48] = (0x2e ^ 0x33) << " ".length();
																gtmp[49] = (0x99 ^ 0x8a) << (" ".length() << " ".length());
																gtmp[50] = -(0x2b ^ 2);
																gtmp[51] = 0x76 ^ 0x1f;
																gtmp[52] = (82 + 95 - 55 + 21 ^ (0xb0 ^ 0x95)
																		<< (" ".length() << " ".length()))
																		<< (" ".length() << " ".length());
																gtmp[53] = 0xf7 ^ 0x94 ^ "   ".length() << (" ".length() << " ".length());
																gtmp[54] = (0xa6 ^ 0x95) << " ".length() ^ (0xb3 ^ 0xb4);
																gtmp[55] = (6 ^ 0x1f) << (" ".length() << " ".length());
																gtmp[56] = (" ".length() << ("   ".length() << " ".length()) ^ (0xe1 ^ 0x96))
																		<< " ".length();
																gtmp[57] = (0x30 ^ 0x3d) << "   ".length();
																gtmp[58] = (0xa4 ^ 0x8d) << " ".length() ^ (0x1e ^ 0x3f);
																gtmp[59] = 0x35 ^ 0x2a;
																gtmp[60] = -(0xa4 ^ 0xbb);
																gtmp[61] = (0x19 ^ 8) << (" ".length() << " ".length()) ^ (0xd8 ^ 0xbd);
																gtmp[62] = 0x87 ^ 0x8c ^ (0x8a ^ 0x87) << "   ".length();
																gtmp[63] = ((0x88 ^ 0x95) << " ".length() ^ (0xae ^ 0x85))
																		<< " ".length();
																		gtmp[64] = 115 + 42 - 24 + 34 ^ (0x58 ^ 0x79)
																				<< (" ".length() << " ".length());
																		gtmp[65] = (0xbb ^ 0xb2) << (" ".length() << " ".length());
																		gtmp[66] = 0x4c ^ 0x69;
																		gtmp[67] = (0x88 ^ 0x9f ^ " ".length() << (" ".length() << " ".length()))
																				<< " ".length();
																				gtmp[68] = 0x5a ^ 0x7d;
																				gtmp[69] = (0xc3 ^ 0x9a) << " ".length() ^ 31 + 17 - -103 + 4;
																				gtmp[70] = 0x34 ^ 0x7b ^ (0x61 ^ 0x74) << " ".length();
																				gtmp[71] = (0xa7 ^ 0xb2) << " ".length();
																				gtmp[72] = 0x66 ^ 0x4d;
																				gtmp[73] = (0x48 ^ 0x71) << " ".length();
																				gtmp[74] = 0x24 ^ 9;
																				gtmp[75] = (0x11 ^ 0x2a) << " ".length();
																				gtmp[76] = 0xee ^ 0xc1;
																				gtmp[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
																				gtmp[78] = 0x48 ^ 3;
																				gtmp[79] = -(0x4b ^ 0x47);
																				gtmp[80] = 207 + 57 - 155 + 116 ^ (0x39 ^ 0x7a) << " ".length();
																				gtmp[81] = ((0x16 ^ 0x1d) << (" ".length() << " ".length()) ^ (0x41 ^ 0x70))
																						<< (" ".length() << " ".length());
																				gtmp[82] = -(0x9c ^ 0xa1);
																				gtmp[83] = 0x1d ^ 0x76;
																				gtmp[84] = -((0xdd ^ 0xac) << " ".length() ^ 103 + 65 - 130 + 125);
																				gtmp[85] = -(0x1c ^ 0x33);
																				gtmp[86] = -(0x26 ^ 3);
																				gtmp[87] = (12 + 18 - -71 + 72 ^ (0xa6 ^ 0xa3) << (0x10 ^ 0x15))
																						<< (" ".length() << " ".length());
	}

	/**
	 * This nulls gtmp and entries as well. Any later call that reads them throws
	 * NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		configured = false;
		host =null;
		label =null;
		index =0;
		visible =false;
		finished =false;
		authenticated =false;
		entries =null;
		requested =false;
		gtmp =null;
	}

	// Throws any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
