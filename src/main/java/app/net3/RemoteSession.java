/*
 * Runs a reconnecting client loop that fetches a text payload and an item catalog from a fixed
 * host and port, and holds session flags shared across the program. The static block sets up all
 * static state at class load: it fills a private integer table and creates the message store.
 * Every literal the loop needs (array sizes, indexes, the port, and text bytes run through
 * TextCodec) is read from that table. Each pass waits, connects, may send the handshake, checks
 * the server's first line, then reads the body, item list and catalog rows in a fixed line order
 * before rebuilding the catalog and views. Instances only hold per-session settings chosen through
 * the constructor.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class RemoteSession {
	/**
	 * Holds the table value picked in the constructor, not the index that was passed in.
	 */
	public int mode;
	public int retries;
	public int delay;
	public String host;
	public boolean secure;
	public int level;
	public int extra;
	/**
	 * These static flags are shared by every caller; they start false and clears() resets them.
	 */
	public static boolean ready;
	/**
	 * Records whether the last greeting line matched the expected text; while it is true, later
	 * connections skip sending the handshake.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed entries of the item list line on each successful exchange; entries from
	 * earlier passes are kept, because only initStatics replaces the store and only clears nulls
	 * it.
	 */
	public static SessionStore messages;
	/**
	 * Becomes true once the handshake has been written; after that the connecting screen is no
	 * longer shown before each attempt.
	 */
	public static boolean greeted;
	/**
	 * Table of 91 ints (indexes 0 to 90) that supplies every numeric literal in this class; it is
	 * null before initConstants runs and after clears.
	 */
	private static int[] constants;

	/**
	 * Fills the table before creating the store; the constructor and runSession read the table, so
	 * this must run first, and the static block does that at class load.
	 */
	public static void initStatics() {
		initConstants();
		messages = new SessionStore();
	}

	/**
	 * Requires the table to be filled; after clears() it is null, and any mode from 0 to 6 throws
	 * NullPointerException. Example: mode 2 reads entry 2, which evaluates to 1181.
	 */
	public RemoteSession(int mode, int retries, int delay, String host, int level, boolean secure) {
		// Maps the mode index to its stored value; unknown indexes leave it at 0.
		if (mode == 0) {
			this.mode = constants[0];
		} else if (mode == 1) {
			this.mode = constants[1];
		} else if (mode == 2) {
			this.mode = constants[2];
		} else if (mode == 3) {
			this.mode = constants[3];
		} else if (mode == 4) {
			this.mode = constants[4];
		} else if (mode == 5) {
			this.mode = constants[5];
		} else if (mode == 6) {
			this.mode = constants[6];
		}
		// The remaining arguments are stored without any range or null checks.
		this.retries = retries;
		this.delay = delay;
		this.host = host;
		this.level = level;
		this.secure = secure;
	}

	/**
	 * Blocks the calling thread: each pass sleeps 3120 ms before connecting, so attempts repeat
	 * about every three seconds plus connect time. Any exception, including an interrupt during
	 * the sleep, is swallowed by the outermost catch, and the loop goes around again.
	 */
	public static void runSession() {
		// Reconnects until the item catalog has been loaded, which clears the flag.
		while (!isZero(ready ? 1 : 0)) {
			try {
				// The connecting screen shows only until the first handshake is sent, because
				// greeted then stays true.
				if (isZero(greeted ? 1 : 0)) {
					MainCanvas.showConnecting();
				}
				Thread.sleep(3120L);
				// The host name bytes come from the table and are turned into text by
				// TextCodec.decode on each pass; the array length is entry 7, which is 30.
				byte[] encodedHost = new byte[constants[7]];
				encodedHost[constants[8]] = (byte) constants[8];
				encodedHost[constants[9]] = (byte) constants[10];
				encodedHost[constants[11]] = (byte) constants[8];
				encodedHost[constants[12]] = (byte) constants[13];
				encodedHost[constants[14]] = (byte) constants[8];
				encodedHost[constants[15]] = (byte) constants[16];
				encodedHost[constants[17]] = (byte) constants[8];
				encodedHost[constants[18]] = (byte) constants[19];
				encodedHost[constants[20]] = (byte) constants[8];
				encodedHost[constants[21]] = (byte) constants[22];
				encodedHost[constants[23]] = (byte) constants[8];
				encodedHost[constants[24]] = (byte) constants[25];
				encodedHost[constants[26]] = (byte) constants[8];
				encodedHost[constants[27]] = (byte) constants[28];
				encodedHost[constants[29]] = (byte) constants[8];
				encodedHost[constants[30]] = (byte) constants[19];
				encodedHost[constants[31]] = (byte) constants[8];
				encodedHost[constants[32]] = (byte) constants[28];
				encodedHost[constants[33]] = (byte) constants[8];
				encodedHost[constants[34]] = (byte) constants[35];
				encodedHost[constants[36]] = (byte) constants[8];
				encodedHost[constants[37]] = (byte) constants[38];
				encodedHost[constants[39]] = (byte) constants[8];
				encodedHost[constants[40]] = (byte) constants[19];
				encodedHost[constants[41]] = (byte) constants[8];
				encodedHost[constants[42]] = (byte) constants[13];
				encodedHost[constants[43]] = (byte) constants[8];
				encodedHost[constants[44]] = (byte) constants[16];
				encodedHost[constants[45]] = (byte) constants[8];
				encodedHost[constants[46]] = (byte) constants[10];
				String hostName = TextCodec.decode(encodedHost);
				// Entry 47 gives port 6666.
				int port = constants[47];

				// try-with-resources closes the socket whether the exchange succeeds or throws;
				// failures in this block go to the catch that shows the connection warning.
				try (Socket socket = Connections.openSocket(hostName, port)) {
					// Entry 9 is 1, so autoflush is on and println sends the handshake at once.
					PrintWriter writer = new PrintWriter(
							new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
							constants[9] != 0);
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					// The handshake goes out only while not yet authenticated; once a greeting has
					// matched, reconnects go straight to reading.
					if (isZero(authenticated ? 1 : 0)) {
						writer.println(ClientInfo.handshake);
						greeted = constants[9] != 0;
					}

					// If the stream is closed, readLine returns null and trim throws; the outer
					// catch handles that like a connect failure.
					String greeting = reader.readLine().trim();
					byte[] encodedGreet = new byte[constants[11]];
					encodedGreet[constants[8]] = (byte) constants[8];
					encodedGreet[constants[9]] = (byte) constants[10];
					// The expected text is a two-byte array decoded the same way; a mismatch leads
					// to the else branch, which shows the server's next line as a warning.
					authenticated = greeting.equals(TextCodec.decode(encodedGreet));

					if (isNonZero(authenticated ? 1 : 0)) {
						// Expected line order after the greeting: title, a line count, that many
						// body lines, footer, catalog rows line, item list line.
						String title = reader.readLine();
						// A non-numeric count throws NumberFormatException into the outer catch; a
						// count of zero or less reads no body lines.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer buffer = new StringBuffer();

						// Each body line is appended and then followed by a decoded separator, so
						// the buffer also ends with one. Example: count 2 with lines A and B gives
						// A, sep, B, sep.
						for (int lineIndex = constants[8]; !isAtLeast(lineIndex, lineCount); lineIndex++) {
							// builder is the same StringBuffer as buffer, since append returns its
							// receiver.
							StringBuffer builder = buffer.append(reader.readLine());
							byte[] encodedLine = new byte[constants[11]];
							encodedLine[constants[8]] = (byte) constants[8];
							encodedLine[constants[9]] = (byte) constants[23];
							builder.append(TextCodec.decode(encodedLine));
						}

						String footer = reader.readLine();
						// Three entries, in title, body, footer order, are appended to
						// Inbox.messages on each successful exchange; nothing here removes earlier
						// ones.
						Inbox.messages.addElement(title);
						Inbox.messages.addElement(buffer.toString());
						Inbox.messages.addElement(footer);
						String rawRows = reader.readLine();
						String rawList = reader.readLine();
						byte[] encodedSep = new byte[constants[11]];
						encodedSep[constants[8]] = (byte) constants[8];
						encodedSep[constants[9]] = (byte) constants[48];
						String[] items = TextUtil.split(rawList, TextCodec.decode(encodedSep));

						for (int itemIdx = constants[8]; !isAtLeast(itemIdx, items.length); itemIdx++) {
							messages.addElement(items[itemIdx].trim());
						}

						// Cleared before the rows are parsed, so it stays null even when the
						// parsing below fails.
						MainCanvas.currentMenu = null;

						// Catalog failures are caught here rather than by the outer catch, so they
						// show their own warning and leave ready unchanged, and the loop
						// reconnects.
						try {
							byte[] encodedRows = new byte[constants[11]];
							encodedRows[constants[8]] = (byte) constants[8];
							encodedRows[constants[9]] = (byte) constants[48];
							String[] rows = TextUtil.split(rawRows, TextCodec.decode(encodedRows));
							// All five arrays are replaced before any row is parsed; a bad row
							// leaves them partly filled, with later slots null or zero.
							ItemCatalog.names = new String[rows.length];
							ItemCatalog.values = new String[rows.length];
							ItemCatalog.sizes = new short[rows.length];
							ItemCatalog.kinds = new byte[rows.length];
							ItemCatalog.indexes = new int[rows.length];

							for (int rowIdx = constants[8]; !isAtLeast(rowIdx, rows.length); rowIdx++) {
								// Each row needs at least four columns: name, value, a short size
								// and a byte kind. Fewer columns, or numbers out of range (size
								// above 32767, kind above 127), throw and reach the catch below.
								String row = rows[rowIdx].trim();
								byte[] encodedCols = new byte[constants[11]];
								encodedCols[constants[8]] = (byte) constants[8];
								encodedCols[constants[9]] = (byte) constants[49];
								String[] cols = TextUtil.split(row, TextCodec.decode(encodedCols));
								ItemCatalog.names[rowIdx] = cols[constants[8]];
								ItemCatalog.values[rowIdx] = cols[constants[9]];
								ItemCatalog.sizes[rowIdx] = Short.parseShort(cols[constants[11]]);
								ItemCatalog.kinds[rowIdx] = Byte.parseByte(cols[constants[12]]);
								// Starts as the identity mapping; for example, row 3 gets index 3.
								ItemCatalog.indexes[rowIdx] = rowIdx;
							}

							// These steps run in this order, and ready changes only after all of
							// them succeed; an exception in any step is caught below, and the loop
							// retries with a new connection.
							ItemCatalog.writeItems();
							StoreManager.deleteAllStores();
							MainCanvas.initViews();
							MainCanvas.menus.refresh();
							// Entry 8 is 0, so this sets ready to false, which ends the loop after
							// this pass.
							ready = constants[8] != 0;
						} catch (Exception err) {
							// The warning text is built from the table and decoded; the array
							// length is entry 13, which is 50.
							byte[] encodedErr = new byte[constants[13]];
							encodedErr[constants[8]] = (byte) constants[8];
							encodedErr[constants[9]] = (byte) constants[50];
							encodedErr[constants[11]] = (byte) constants[7];
							encodedErr[constants[12]] = (byte) constants[51];
							encodedErr[constants[14]] = (byte) constants[8];
							encodedErr[constants[15]] = (byte) constants[52];
							encodedErr[constants[17]] = (byte) constants[8];
							encodedErr[constants[18]] = (byte) constants[53];
							encodedErr[constants[20]] = (byte) constants[8];
							encodedErr[constants[21]] = (byte) constants[54];
							encodedErr[constants[23]] = (byte) constants[8];
							encodedErr[constants[24]] = (byte) constants[55];
							encodedErr[constants[26]] = (byte) constants[8];
							encodedErr[constants[27]] = (byte) constants[56];
							encodedErr[constants[29]] = (byte) constants[8];
							encodedErr[constants[30]] = (byte) constants[57];
							encodedErr[constants[31]] = (byte) constants[8];
							encodedErr[constants[32]] = (byte) constants[53];
							encodedErr[constants[33]] = (byte) constants[8];
							encodedErr[constants[34]] = (byte) constants[57];
							encodedErr[constants[36]] = (byte) constants[8];
							encodedErr[constants[37]] = (byte) constants[56];
							encodedErr[constants[39]] = (byte) constants[8];
							encodedErr[constants[40]] = (byte) constants[58];
							encodedErr[constants[41]] = (byte) constants[8];
							encodedErr[constants[42]] = (byte) constants[59];
							encodedErr[constants[43]] = (byte) constants[8];
							encodedErr[constants[44]] = (byte) constants[53];
							encodedErr[constants[45]] = (byte) constants[8];
							encodedErr[constants[46]] = (byte) constants[60];
							encodedErr[constants[7]] = (byte) constants[8];
							encodedErr[constants[61]] = (byte) constants[62];
							encodedErr[constants[53]] = (byte) constants[8];
							encodedErr[constants[63]] = (byte) constants[64];
							encodedErr[constants[65]] = (byte) constants[8];
							encodedErr[constants[66]] = (byte) constants[59];
							encodedErr[constants[67]] = (byte) constants[8];
							encodedErr[constants[68]] = (byte) constants[53];
							encodedErr[constants[69]] = (byte) constants[8];
							encodedErr[constants[70]] = (byte) constants[60];
							encodedErr[constants[71]] = (byte) constants[8];
							encodedErr[constants[72]] = (byte) constants[73];
							encodedErr[constants[74]] = (byte) constants[8];
							encodedErr[constants[75]] = (byte) constants[76];
							encodedErr[constants[48]] = (byte) constants[8];
							encodedErr[constants[77]] = (byte) constants[78];
							encodedErr[constants[19]] = (byte) constants[8];
							encodedErr[constants[79]] = (byte) constants[73];
							encodedErr[constants[80]] = (byte) constants[8];
							encodedErr[constants[10]] = (byte) constants[76];
							MainCanvas.showWarning(TextCodec.decode(encodedErr));
						}
					} else {
						// When the greeting does not match, the next line is shown as it arrives;
						// it may be null if the server has closed.
						MainCanvas.showWarning(reader.readLine());
					}
				} catch (Exception ex) {
					// Reached on a connect, read or count-parse failure; the stack trace is
					// printed, and a fixed warning decoded from a 56-byte array (length from entry
					// 35) is shown.
					ex.printStackTrace();
					byte[] encodedMsg = new byte[constants[35]];
					encodedMsg[constants[8]] = (byte) constants[8];
					encodedMsg[constants[9]] = (byte) constants[81];
					encodedMsg[constants[11]] = (byte) constants[8];
					encodedMsg[constants[12]] = (byte) constants[59];
					encodedMsg[constants[14]] = (byte) constants[8];
					encodedMsg[constants[15]] = (byte) constants[82];
					encodedMsg[constants[17]] = (byte) constants[8];
					encodedMsg[constants[18]] = (byte) constants[58];
					encodedMsg[constants[20]] = (byte) constants[8];
					encodedMsg[constants[21]] = (byte) constants[83];
					encodedMsg[constants[23]] = (byte) constants[8];
					encodedMsg[constants[24]] = (byte) constants[53];
					encodedMsg[constants[26]] = (byte) constants[8];
					encodedMsg[constants[27]] = (byte) constants[84];
					encodedMsg[constants[29]] = (byte) constants[8];
					encodedMsg[constants[30]] = (byte) constants[59];
					encodedMsg[constants[31]] = (byte) constants[7];
					encodedMsg[constants[32]] = (byte) constants[85];
					encodedMsg[constants[33]] = (byte) constants[8];
					encodedMsg[constants[34]] = (byte) constants[53];
					encodedMsg[constants[36]] = (byte) constants[8];
					encodedMsg[constants[37]] = (byte) constants[86];
					encodedMsg[constants[39]] = (byte) constants[7];
					encodedMsg[constants[40]] = (byte) constants[87];
					encodedMsg[constants[41]] = (byte) constants[8];
					encodedMsg[constants[42]] = (byte) constants[84];
					encodedMsg[constants[43]] = (byte) constants[8];
					encodedMsg[constants[44]] = (byte) constants[53];
					encodedMsg[constants[45]] = (byte) constants[8];
					encodedMsg[constants[46]] = (byte) constants[58];
					encodedMsg[constants[7]] = (byte) constants[7];
					encodedMsg[constants[61]] = (byte) constants[88];
					encodedMsg[constants[53]] = (byte) constants[8];
					encodedMsg[constants[63]] = (byte) constants[52];
					encodedMsg[constants[65]] = (byte) constants[8];
					encodedMsg[constants[66]] = (byte) constants[53];
					encodedMsg[constants[67]] = (byte) constants[8];
					encodedMsg[constants[68]] = (byte) constants[84];
					encodedMsg[constants[69]] = (byte) constants[7];
					encodedMsg[constants[70]] = (byte) constants[89];
					encodedMsg[constants[71]] = (byte) constants[8];
					encodedMsg[constants[72]] = (byte) constants[52];
					encodedMsg[constants[74]] = (byte) constants[8];
					encodedMsg[constants[75]] = (byte) constants[53];
					encodedMsg[constants[48]] = (byte) constants[8];
					encodedMsg[constants[77]] = (byte) constants[60];
					encodedMsg[constants[19]] = (byte) constants[8];
					encodedMsg[constants[79]] = (byte) constants[73];
					encodedMsg[constants[80]] = (byte) constants[8];
					encodedMsg[constants[10]] = (byte) constants[76];
					encodedMsg[constants[13]] = (byte) constants[8];
					encodedMsg[constants[16]] = (byte) constants[78];
					encodedMsg[constants[90]] = (byte) constants[8];
					encodedMsg[constants[22]] = (byte) constants[73];
					encodedMsg[constants[25]] = (byte) constants[8];
					encodedMsg[constants[28]] = (byte) constants[76];
					MainCanvas.showWarning(TextCodec.decode(encodedMsg));
				}
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Some entries are built from string lengths, where " ".length() is 1 and "   ".length() is 3.
	 * So entry 11 is 1 << 1 = 2, entry 14 is 1 << 2 = 4, entry 17 is 3 << 1 = 6, entry 20 is 1 <<
	 * 3 = 8 and entry 31 is 1 << 4 = 16.
	 */
	private static void initConstants() {
		constants = new int[91];
		constants[0] = 647;
		constants[1] = 1182;
		// Evaluates to 1027 + 923 - 1052 + 283 = 1181, where the shift amount 1 << 1 = 2 turns 263
		// into 263 << 2 = 1052.
		constants[2] = 656 + 745 - 703 + 329 + (76 + 209 - -212 + 426)
				- (260 + 59 - 94 + 38 << (" ".length() << " ".length())) + (235 + 196 - 425 + 277);
		constants[3] = 643;
		constants[4] = 645;
		constants[5] = 676;
		constants[6] = 1119;
		constants[7] = 30;
		constants[8] = 0;
		constants[9] = " ".length();
		constants[10] = 49;
		constants[11] = " ".length() << " ".length();
		constants[12] = "   ".length();
		constants[13] = 50;
		constants[14] = " ".length() << (" ".length() << " ".length());
		constants[15] = 5;
		constants[16] = 51;
		constants[17] = "   ".length() << " ".length();
		constants[18] = 7;
		constants[19] = 46;
		constants[20] = " ".length() << "   ".length();
		constants[21] = 9;
		constants[22] = 53;
		constants[23] = 10;
		constants[24] = 11;
		constants[25] = 54;
		constants[26] = 12;
		constants[27] = 13;
		constants[28] = 55;
		constants[29] = 14;
		constants[30] = 15;
		constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[32] = 17;
		constants[33] = 18;
		constants[34] = 19;
		constants[35] = 56;
		constants[36] = 20;
		constants[37] = 21;
		constants[38] = 57;
		constants[39] = 22;
		constants[40] = 23;
		constants[41] = 24;
		constants[42] = 25;
		constants[43] = 26;
		constants[44] = 27;
		constants[45] = 28;
		constants[46] = 29;
		constants[47] = 6666;
		constants[48] = 44;
		constants[49] = 58;
		constants[50] = 76;
		constants[51] = -41;
		constants[52] = 105;
		constants[53] = 32;
		constants[54] = 108;
		constants[55] = 111;
		constants[56] = 97;
		constants[57] = 100;
		constants[58] = 110;
		constants[59] = 104;
		constants[60] = 115;
		constants[61] = 31;
		constants[62] = -31;
		constants[63] = 33;
		constants[64] = 99;
		constants[65] = 34;
		constants[66] = 35;
		constants[67] = 36;
		constants[68] = 37;
		constants[69] = 38;
		constants[70] = 39;
		constants[71] = 40;
		constants[72] = 41;
		constants[73] = 101;
		constants[74] = 42;
		constants[75] = 43;
		constants[76] = 114;
		constants[77] = 45;
		constants[78] = 118;
		constants[79] = 47;
		constants[80] = 48;
		constants[81] = 75;
		constants[82] = -12;
		constants[83] = 103;
		constants[84] = 116;
		constants[85] = -61;
		constants[86] = 107;
		constants[87] = -65;
		constants[88] = -47;
		constants[89] = -37;
		constants[90] = 52;
	}

	/**
	 * The loops call !isAtLeast(i, n), which means i < n.
	 */
	private static boolean isAtLeast(int value, int bound) {
		return value >= bound;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * Flags are turned into 0 or 1 before these checks, so isZero(flag ? 1 : 0) is true exactly
	 * when flag is false.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Resets all static state; afterwards constants and messages are null, so the constructor
	 * throws for modes 0 to 6 until initStatics runs again, and runSession's loop does not run
	 * while ready is false.
	 */
	public static void clears() {
		ready = false;
		authenticated = false;
		messages = null;
		greeted = false;
		constants = null;
	}

	static {
		// Registration with id 106 happens before initStatics, so the table and the store both
		// exist as soon as the class has loaded.
		Static.regClass(106);
		initStatics();
	}
}
