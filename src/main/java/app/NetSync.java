/*
 * Runs a polling loop that connects to a sync server over a socket, sends a greeting, checks the
 * first reply line and, on a match, reads a text message block, a list of response lines and an
 * item catalog. The message block goes to GameScreen4.messages3 and the list goes into the shared
 * lines object. The catalog fills the parallel item arrays on GameMidlet, after which the game
 * state is rebuilt and the main menu entered. The static flags done, authenticated and
 * greetingSent carry state between passes and to other classes. All byte strings, indexes and the
 * port come from the constant table that initConstants() builds.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetSync {
	public int mode;

	public String label;
	public String clientName;
	/**
	 * runSync() keeps looping while this is false; it is checked only at the top of each pass.
	 */
	public static boolean done;
	/**
	 * Overwritten on every connection with whether the trimmed first reply line equals the
	 * expected decoded text; while true, later connections skip sending clientHello.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed entries of the server's list line; entries are appended on each
	 * successful pass and earlier ones are never cleared here.
	 */
	public static ServerResponses lines;
	/**
	 * Set by runSync() right after clientHello is written, and reset only by clears().
	 */
	public static boolean greetingSent;

	/**
	 * Resets all shared state, including the constant table and lines. runSync() indexes constants
	 * on every pass, so cinitclone() has to run again before runSync() is used after this.
	 */
	public static void clears() {
		done = false;
		authenticated = false;
		lines = null;
		greetingSent = false;
		constants = null;
	}

	/**
	 * Blocks the calling thread in a loop of sleep, connect and read. It returns normally only
	 * when done is true at the top of a pass; an Error escaping the loop is rethrown unchecked
	 * through rethrow$.
	 */
	public static void runSync() {
		try {
			"".length();
			if (3 != 3) {
				return;
			}
			while (!isZero(done ? 1 : 0)) {
				try {
					// GameScreen3.showWaitTimed() runs on every pass until the greeting has been sent once.
					if (isZero(greetingSent ? 1 : 0)) {
						GameScreen3.showWaitTimed();
					}
					// Waits just over three seconds before every attempt, including the first, so
					// failed attempts are retried at that pace rather than in a tight loop.
					Thread.sleep(3120L);
					// The host name is rebuilt byte by byte on every pass and turned into text by
					// StringCipher.decode, just before it is needed.
					byte[] hostBytes = new byte[constants[0]];
					hostBytes[constants[1]] = (byte) constants[1];
					hostBytes[constants[2]] = (byte) constants[3];
					hostBytes[constants[4]] = (byte) constants[1];
					hostBytes[constants[5]] = (byte) constants[6];
					hostBytes[constants[7]] = (byte) constants[1];
					hostBytes[constants[8]] = (byte) constants[9];
					hostBytes[constants[10]] = (byte) constants[1];
					hostBytes[constants[11]] = (byte) constants[12];
					hostBytes[constants[13]] = (byte) constants[1];
					hostBytes[constants[14]] = (byte) constants[15];
					hostBytes[constants[16]] = (byte) constants[1];
					hostBytes[constants[17]] = (byte) constants[18];
					hostBytes[constants[19]] = (byte) constants[1];
					hostBytes[constants[20]] = (byte) constants[21];
					hostBytes[constants[22]] = (byte) constants[1];
					hostBytes[constants[23]] = (byte) constants[12];
					hostBytes[constants[24]] = (byte) constants[1];
					hostBytes[constants[25]] = (byte) constants[21];
					hostBytes[constants[26]] = (byte) constants[1];
					hostBytes[constants[27]] = (byte) constants[28];
					hostBytes[constants[29]] = (byte) constants[1];
					hostBytes[constants[30]] = (byte) constants[31];
					hostBytes[constants[32]] = (byte) constants[1];
					hostBytes[constants[33]] = (byte) constants[12];
					hostBytes[constants[34]] = (byte) constants[1];
					hostBytes[constants[35]] = (byte) constants[6];
					hostBytes[constants[36]] = (byte) constants[1];
					hostBytes[constants[37]] = (byte) constants[9];
					hostBytes[constants[38]] = (byte) constants[1];
					hostBytes[constants[39]] = (byte) constants[3];
					String host = StringCipher.decode(hostBytes);
					int port = constants[40];
					try {
						// Decompiled try-with-resources around the socket
						Throwable primary = null;
						try {
							// Opening the socket inside this try means a connect failure reaches
							// the connectionError handler and shows the failure text instead of
							// ending the loop.
							Socket socket = SocketFactory.open(host, port);
							session: {
								try {
									OutputStream outputStream = socket.getOutputStream();
									// constants[2] is 1, so autoflush is on; println sends
									// clientHello at once, which matters because the next step
									// blocks reading the server's reply.
									PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
											StandardCharsets.UTF_8), constants[2] != 0);
									InputStream inputStream = socket.getInputStream();
									BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
											StandardCharsets.UTF_8));
									// The greeting is only sent while not authenticated; a pass
									// that follows a match goes straight to reading the reply.
									if (isZero(NetSync.authenticated ? 1 : 0)) {
										writer.println(LoginScreen2.clientHello);
										greetingSent = constants[2] != 0;
									}
									// If the stream is closed, readLine() returns null and trim()
									// throws, so the pass ends with the connection failure
									// message.
									String reply = reader.readLine().trim();
									byte[] expectedBytes = new byte[constants[4]];
									expectedBytes[constants[1]] = (byte) constants[1];
									expectedBytes[constants[2]] = (byte) constants[3];
									// Because this is assigned on every pass, a later mismatch
									// clears the flag and the greeting is sent again on the next
									// connection.
									NetSync.authenticated = reply.equals(StringCipher.decode(expectedBytes));
									if (isNonZero(NetSync.authenticated ? 1 : 0)) {
										// The server must send lines in this fixed order: title, a
										// decimal line count, that many body lines, a footer, the
										// catalog line and the list line. A wrong count shifts
										// every later field.
										String title = reader.readLine();
										// A non-numeric count makes parseInt throw, which closes
										// the socket and shows the connection failure text; a
										// count of zero or less reads no body lines.
										int lineCount = Integer.parseInt(reader.readLine());
										StringBuffer buffer = new StringBuffer();
										int lineIndex = constants[1];
										"".length();
										if (1 <= 0) {
											return;
										}
										// Each body line is followed by a decoded separator, so
										// the text also ends with one: with a count of 3 and lines
										// a, b and c, the buffer holds a, sep, b, sep, c, sep.
										for (; !atLimit(lineIndex, lineCount); lineIndex++) {
											StringBuffer appended = buffer.append(reader.readLine());
											byte[] separatorBytes = new byte[constants[4]];
											separatorBytes[constants[1]] = (byte) constants[1];
											separatorBytes[constants[2]] = (byte) constants[16];
											appended.append(StringCipher.decode(separatorBytes));
											"".length();
										}
										String footer = reader.readLine();
										// These three entries are added before the catalog is
										// parsed, so they remain even if parsing fails later.
										GameScreen4.messages3.addElement(title);
										GameScreen4.messages3.addElement(buffer.toString());
										GameScreen4.messages3.addElement(footer);
										String catalogData = reader.readLine();
										String listData = reader.readLine();
										byte[] listSeparatorBytes = new byte[constants[4]];
										listSeparatorBytes[constants[1]] = (byte) constants[1];
										listSeparatorBytes[constants[2]] = (byte) constants[41];
										String[] entries = NetworkClient4.split(listData, StringCipher.decode(listSeparatorBytes));
										int entryIndex = constants[1];
										"".length();
										if (1 << 1 != 1 << 1) {
											return;
										}
										for (; !atLimit(entryIndex, entries.length); entryIndex++) {
											lines.addElement(entries[entryIndex].trim());
										}
										// Cleared before the catalog is parsed, so it is null
										// whichever way parsing ends.
										GameScreen3.activeDialog = null;
										try {
											byte[] catalogSeparatorBytes = new byte[constants[4]];
											catalogSeparatorBytes[constants[1]] = (byte) constants[1];
											catalogSeparatorBytes[constants[2]] = (byte) constants[41];
											// Records are split with the same decoded separator as
											// the list line, since both byte arrays are built from
											// constants[41].
											String[] records = NetworkClient4.split(catalogData,
													StringCipher.decode(catalogSeparatorBytes));
											// The old arrays are replaced before parsing starts.
											// If a record fails part way, GameMidlet keeps the new,
											// partly filled arrays, and the rebuild steps below do
											// not run.
											GameMidlet.itemNames = new String[records.length];
											GameMidlet.itemValues = new String[records.length];
											GameMidlet.itemCodes = new short[records.length];
											GameMidlet.itemFlags = new byte[records.length];
											GameMidlet.itemIds = new int[records.length];
											int recordIndex = constants[1];
											"".length();
											if (((22 ^ 83) << 1 ^ 115 + 117 - 150 + 61) <= 0) {
												return;
											}
											// Each record needs at least four fields in the order
											// name, value, short code and flag byte. Extra fields
											// are ignored. Fewer fields, or a code outside
											// -32768..32767 or a flag outside -128..127, throw and
											// land in parseError.
											for (; !atLimit(recordIndex, records.length); recordIndex++) {
												String record = records[recordIndex].trim();
												byte[] fieldSeparatorBytes = new byte[constants[4]];
												fieldSeparatorBytes[constants[1]] = (byte) constants[1];
												fieldSeparatorBytes[constants[2]] = (byte) constants[42];
												String[] fields = NetworkClient4.split(record, StringCipher.decode(fieldSeparatorBytes));
												GameMidlet.itemNames[recordIndex] = fields[constants[1]];
												GameMidlet.itemValues[recordIndex] = fields[constants[2]];
												GameMidlet.itemCodes[recordIndex] = Short.parseShort(fields[constants[4]]);
												GameMidlet.itemFlags[recordIndex] = Byte.parseByte(fields[constants[5]]);
												// The id is the record's position, so three records
												// get the ids 0, 1 and 2.
												GameMidlet.itemIds[recordIndex] = recordIndex;
											}
											// This rebuild runs only after every record has
											// parsed: items are saved, RecordStoreSync.deleteAll()
											// runs, objects are reinitialised and the main menu is
											// entered, in that order.
											GameMidlet.saveItems();
											RecordStoreSync.deleteAll();
											GameScreen3.initObjects();
											GameScreen3.mainMenu.enter();
											done = constants[1] != 0;
										} catch (Exception parseError) {
											byte[] errorBytes = new byte[constants[6]];
											errorBytes[constants[1]] = (byte) constants[1];
											errorBytes[constants[2]] = (byte) constants[43];
											errorBytes[constants[4]] = (byte) constants[0];
											errorBytes[constants[5]] = (byte) constants[44];
											errorBytes[constants[7]] = (byte) constants[1];
											errorBytes[constants[8]] = (byte) constants[45];
											errorBytes[constants[10]] = (byte) constants[1];
											errorBytes[constants[11]] = (byte) constants[46];
											errorBytes[constants[13]] = (byte) constants[1];
											errorBytes[constants[14]] = (byte) constants[47];
											errorBytes[constants[16]] = (byte) constants[1];
											errorBytes[constants[17]] = (byte) constants[48];
											errorBytes[constants[19]] = (byte) constants[1];
											errorBytes[constants[20]] = (byte) constants[49];
											errorBytes[constants[22]] = (byte) constants[1];
											errorBytes[constants[23]] = (byte) constants[50];
											errorBytes[constants[24]] = (byte) constants[1];
											errorBytes[constants[25]] = (byte) constants[46];
											errorBytes[constants[26]] = (byte) constants[1];
											errorBytes[constants[27]] = (byte) constants[50];
											errorBytes[constants[29]] = (byte) constants[1];
											errorBytes[constants[30]] = (byte) constants[49];
											errorBytes[constants[32]] = (byte) constants[1];
											errorBytes[constants[33]] = (byte) constants[51];
											errorBytes[constants[34]] = (byte) constants[1];
											errorBytes[constants[35]] = (byte) constants[52];
											errorBytes[constants[36]] = (byte) constants[1];
											errorBytes[constants[37]] = (byte) constants[46];
											errorBytes[constants[38]] = (byte) constants[1];
											errorBytes[constants[39]] = (byte) constants[53];
											errorBytes[constants[0]] = (byte) constants[1];
											errorBytes[constants[54]] = (byte) constants[55];
											errorBytes[constants[46]] = (byte) constants[1];
											errorBytes[constants[56]] = (byte) constants[57];
											errorBytes[constants[58]] = (byte) constants[1];
											errorBytes[constants[59]] = (byte) constants[52];
											errorBytes[constants[60]] = (byte) constants[1];
											errorBytes[constants[61]] = (byte) constants[46];
											errorBytes[constants[62]] = (byte) constants[1];
											errorBytes[constants[63]] = (byte) constants[53];
											errorBytes[constants[64]] = (byte) constants[1];
											errorBytes[constants[65]] = (byte) constants[66];
											errorBytes[constants[67]] = (byte) constants[1];
											errorBytes[constants[68]] = (byte) constants[69];
											errorBytes[constants[41]] = (byte) constants[1];
											errorBytes[constants[70]] = (byte) constants[71];
											errorBytes[constants[12]] = (byte) constants[1];
											errorBytes[constants[72]] = (byte) constants[66];
											errorBytes[constants[73]] = (byte) constants[1];
											errorBytes[constants[3]] = (byte) constants[69];
											GameScreen3.showTimedMessage(StringCipher.decode(errorBytes));
											"".length();
											if (((96 ^ 123) << 1 & ~((26 ^ 1) << 1)) > 1) {
												return;
											}
											// Jumps past the rest of the session to the normal
											// socket close.
											break session;
										}
										"".length();
										if (null != null) {
											return;
										}
									} else {
										// On a mismatch, the server's next line is shown as a
										// timed message and nothing else is read on this pass.
										GameScreen3.showTimedMessage(reader.readLine());
									}
								} catch (Throwable thrown) {
									primary = thrown;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw primary;
								}
							}
							// Reached at the normal end of a session, including after break
							// session; the socket is closed and the loop starts its next pass.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (1 < 0) {
									return;
								}
							}
							continue;
						} catch (Throwable caught) {
							// If the throwable came from inside the session, primary already holds
							// that same object. differs() stops it from being added as suppressed
							// to itself, which Throwable.addSuppressed rejects with
							// IllegalArgumentException.
							if (isNull(primary)) {
								primary = caught;
								"".length();
								if (1 << (1 << 1) != 1 << (1 << 1)) {
									return;
								}
							} else if (differs(primary, caught)) {
								primary.addSuppressed(caught);
							}
							// Goes to the connectionError handler when it is an Exception; an
							// Error passes both handlers and reaches the outer catch.
							throw primary;
						}
					} catch (Exception connectionError) {
						// The stack trace is printed and a decoded failure text is shown, and the
						// loop then tries again after the next sleep.
						connectionError.printStackTrace();
						byte[] failureBytes = new byte[constants[28]];
						failureBytes[constants[1]] = (byte) constants[1];
						failureBytes[constants[2]] = (byte) constants[74];
						failureBytes[constants[4]] = (byte) constants[1];
						failureBytes[constants[5]] = (byte) constants[52];
						failureBytes[constants[7]] = (byte) constants[1];
						failureBytes[constants[8]] = (byte) constants[75];
						failureBytes[constants[10]] = (byte) constants[1];
						failureBytes[constants[11]] = (byte) constants[51];
						failureBytes[constants[13]] = (byte) constants[1];
						failureBytes[constants[14]] = (byte) constants[76];
						failureBytes[constants[16]] = (byte) constants[1];
						failureBytes[constants[17]] = (byte) constants[46];
						failureBytes[constants[19]] = (byte) constants[1];
						failureBytes[constants[20]] = (byte) constants[77];
						failureBytes[constants[22]] = (byte) constants[1];
						failureBytes[constants[23]] = (byte) constants[52];
						failureBytes[constants[24]] = (byte) constants[0];
						failureBytes[constants[25]] = (byte) constants[78];
						failureBytes[constants[26]] = (byte) constants[1];
						failureBytes[constants[27]] = (byte) constants[46];
						failureBytes[constants[29]] = (byte) constants[1];
						failureBytes[constants[30]] = (byte) constants[79];
						failureBytes[constants[32]] = (byte) constants[0];
						failureBytes[constants[33]] = (byte) constants[80];
						failureBytes[constants[34]] = (byte) constants[1];
						failureBytes[constants[35]] = (byte) constants[77];
						failureBytes[constants[36]] = (byte) constants[1];
						failureBytes[constants[37]] = (byte) constants[46];
						failureBytes[constants[38]] = (byte) constants[1];
						failureBytes[constants[39]] = (byte) constants[51];
						failureBytes[constants[0]] = (byte) constants[0];
						failureBytes[constants[54]] = (byte) constants[81];
						failureBytes[constants[46]] = (byte) constants[1];
						failureBytes[constants[56]] = (byte) constants[45];
						failureBytes[constants[58]] = (byte) constants[1];
						failureBytes[constants[59]] = (byte) constants[46];
						failureBytes[constants[60]] = (byte) constants[1];
						failureBytes[constants[61]] = (byte) constants[77];
						failureBytes[constants[62]] = (byte) constants[0];
						failureBytes[constants[63]] = (byte) constants[82];
						failureBytes[constants[64]] = (byte) constants[1];
						failureBytes[constants[65]] = (byte) constants[45];
						failureBytes[constants[67]] = (byte) constants[1];
						failureBytes[constants[68]] = (byte) constants[46];
						failureBytes[constants[41]] = (byte) constants[1];
						failureBytes[constants[70]] = (byte) constants[53];
						failureBytes[constants[12]] = (byte) constants[1];
						failureBytes[constants[72]] = (byte) constants[66];
						failureBytes[constants[73]] = (byte) constants[1];
						failureBytes[constants[3]] = (byte) constants[69];
						failureBytes[constants[6]] = (byte) constants[1];
						failureBytes[constants[9]] = (byte) constants[71];
						failureBytes[constants[83]] = (byte) constants[1];
						failureBytes[constants[15]] = (byte) constants[66];
						failureBytes[constants[18]] = (byte) constants[1];
						failureBytes[constants[21]] = (byte) constants[69];
						GameScreen3.showTimedMessage(StringCipher.decode(failureBytes));
					}
				} catch (Exception ignored) {
					continue;
				}
				"".length();
				if (((176 ^ 161) & ~(53 ^ 36)) < 0) {
					return;
				}
			}
		} catch (Throwable undeclared$) {
			// rethrow$ passes the original throwable on unchanged, so callers see the real type
			// even though runSync() declares nothing.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Fills the 84-entry table that runSync() reads. Index 1 evaluates to 0 and index 2 to 1; they
	 * serve as the first array positions and as sources for the boolean assignments.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (51 + 54 - 80 + 120 ^ (4 ^ 75) << 1) << 1;
		constants[1] = (45 ^ 6) << 1 & ~((10 ^ 33) << 1);
		constants[2] = 1;
		constants[3] = 90 ^ 107;
		constants[4] = 1 << 1;
		constants[5] = 3;
		constants[6] = ((24 ^ 117) << 1 ^ 179 + 76 - 163 + 103) << 1;
		constants[7] = 1 << (1 << 1);
		constants[8] = 145 ^ 148;
		constants[9] = 206 ^ 139 ^ (67 ^ 120) << 1;
		constants[10] = 3 << 1;
		constants[11] = 187 ^ 188;
		constants[12] = (185 ^ 174) << 1;
		constants[13] = 1 << 3;
		constants[14] = 145 ^ 152;
		constants[15] = 82 ^ 13 ^ (152 ^ 173) << 1;
		constants[16] = (74 ^ 79) << 1;
		constants[17] = 43 ^ 32;
		constants[18] = (40 ^ 51) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = 22 ^ 33 ^ (221 ^ 192) << 1;
		constants[21] = 8 ^ 63;
		constants[22] = (135 + 32 - 61 + 39 ^ (125 ^ 54) << 1) << 1;
		constants[23] = 19 + 12 - -13 + 99 ^ 1 << (64 ^ 71);
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = 58 ^ 43;
		constants[26] = (164 ^ 173) << 1;
		constants[27] = 1 << (3 << 1) ^ (53 ^ 102);
		constants[28] = (113 + 188 - 144 + 32 ^ (104 ^ 53) << 1) << 3;
		constants[29] = (23 ^ 18) << (1 << 1);
		constants[30] = 94 + 130 - 138 + 55 ^ (21 ^ 6) << 3;
		constants[31] = (131 ^ 134) << 3 ^ (146 ^ 131);
		constants[32] = ((83 ^ 122) << 1 ^ (110 ^ 55)) << 1;
		constants[33] = 134 ^ 171 ^ (24 ^ 5) << 1;
		constants[34] = 3 << 3;
		constants[35] = 117 ^ 108;
		constants[36] = (1 << (1 << 1) ^ (157 ^ 148)) << 1;
		constants[37] = 38 + 44 - 52 + 101 ^ (158 ^ 141) << 3;
		constants[38] = (241 ^ 154 ^ (74 ^ 81) << (1 << 1)) << (1 << 1);
		constants[39] = 37 ^ 56;
		constants[40] = 56 + 282 - 197 + 312 + (1329 + 1959 - 2834 + 2459) - (1587 + 1014 - 1914 + 2288) + (62 + 532 - 575 + 1452 << 1) << 1;
		constants[41] = (150 ^ 195 ^ (112 ^ 95) << 1) << (1 << 1);
		constants[42] = (150 ^ 139) << 1;
		constants[43] = ((6 ^ 67) << 1 ^ 148 + 31 - 160 + 134) << (1 << 1);
		constants[44] = -(56 ^ 17);
		constants[45] = 254 ^ 151;
		constants[46] = 1 << (103 ^ 98);
		constants[47] = (86 ^ 111 ^ (172 ^ 189) << 1) << (1 << 1);
		constants[48] = 120 ^ 23;
		constants[49] = (201 ^ 178) << 1 ^ 88 + 44 - 127 + 146;
		constants[50] = (154 ^ 131) << (1 << 1);
		constants[51] = ((26 ^ 31) << (1 << 1) ^ (5 ^ 38)) << 1;
		constants[52] = (179 ^ 190) << 3;
		constants[53] = (175 ^ 160) << 1 ^ (172 ^ 193);
		constants[54] = 162 ^ 189;
		constants[55] = -((43 ^ 60) << 1 ^ (186 ^ 139));
		constants[56] = (17 ^ 4) << 1 ^ (190 ^ 181);
		constants[57] = 45 ^ 78;
		constants[58] = (123 ^ 106) << 1;
		constants[59] = 174 ^ 141;
		constants[60] = ((189 ^ 130) << 1 ^ (176 ^ 199)) << (1 << 1);
		constants[61] = 230 ^ 195;
		constants[62] = (82 ^ 65) << 1;
		constants[63] = 145 + 9 - 72 + 65 ^ (36 ^ 9) << (1 << 1);
		constants[64] = ((186 ^ 159) << 1 ^ (56 ^ 119)) << 3;
		constants[65] = 111 ^ 70;
		constants[66] = 110 ^ 15 ^ 1 << (1 << 1);
		constants[67] = (183 ^ 162) << 1;
		constants[68] = 56 ^ 19;
		constants[69] = (88 + 11 - -24 + 38 ^ (76 ^ 95) << 3) << 1;
		constants[70] = 22 ^ 91 ^ 3 << (10 ^ 15);
		constants[71] = (171 ^ 144) << 1;
		constants[72] = 121 ^ 86;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 45 ^ 102;
		constants[75] = -(179 ^ 191);
		constants[76] = (96 ^ 109) << 3 ^ (91 ^ 84);
		constants[77] = (43 ^ 54) << (1 << 1);
		constants[78] = -(86 ^ 57 ^ (121 ^ 80) << 1);
		constants[79] = 89 ^ 124 ^ (168 ^ 143) << 1;
		constants[80] = -(195 ^ 130);
		constants[81] = -(98 ^ 77);
		constants[82] = -(8 ^ 45);
		constants[83] = (190 ^ 179) << (1 << 1);
	}

	/**
	 * The guard for every for loop in runSync(). The index stops when it reaches limit, so a limit
	 * of zero or less runs no iterations.
	 */
	private static boolean atLimit(int value, int limit) {
		return value >= limit;
	}

	/**
	 * Throws any Throwable without declaring it: the cast to T is unchecked and erased, so checked
	 * exceptions pass through as they are. The RuntimeException return type only lets callers
	 * write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Reference comparison, not equals(), because the check is whether the two throwables are the
	 * same object.
	 */
	private static boolean differs(Object first, Object second) {
		return first != second;
	}

	/**
	 * Null check used before closing the socket.
	 */
	private static boolean isNotNull(Object value) {
		return value != null;
	}

	/**
	 * Tells the outer handler whether a throwable from the session is already recorded.
	 */
	private static boolean isNull(Object value) {
		return value == null;
	}

	/**
	 * Tests a flag passed in as 1 or 0.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Counterpart of isNonZero(), used by the loop guard and the greeting checks.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	static {
		// Class initialisation builds the constant table and a fresh lines object before any
		// static method here runs.
		Static.regClass(130);
		cinitclone();
	}

	/**
	 * Rebuilds the two things clears() sets to null, other than the flags; runSync() needs both
	 * before it starts.
	 */
	public static void cinitclone() {
		initConstants();
		lines = new ServerResponses();
	}

	/**
	 * Lookup table of array sizes, indexes, byte values and the port. It is null until
	 * initConstants() runs and again after clears().
	 */
	private static int[] constants;
}
