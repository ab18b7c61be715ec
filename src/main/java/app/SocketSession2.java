/*
 * Runs a polling client that connects to a fixed server over a socket, may send a hello line, and
 * reads a line-based reply carrying messages, a list of entries and item records. The static
 * initializer fills the shared constants array first, because every index, length, host byte and
 * the port below are read from it; it also creates the items collection. syncLoop repeats while
 * the static done flag is true. A fully parsed reply stores item arrays in GameMidlet, saves them
 * and enters GameScreen3.mainMenu. The static flags authenticated and greeted carry state from one
 * pass to the next, and clears resets them.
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

public final class SocketSession2 {

	/**
	 * Per-instance array whose length is read from constants. The JVM runs the static initializer
	 * before any instance exists, so this works at first. After clears has set constants to null,
	 * constructing an instance throws NullPointerException.
	 */
	public int[] slots = new int[SocketSession2.constants[3]];
	/**
	 * Its static default is false, and syncLoop tests it before the first pass, so the loop body
	 * runs only after this has been set true.
	 */
	public static boolean done;
	/**
	 * Set from each status line: true only when the trimmed first reply line equals the expected
	 * reply string. While it is false, each pass sends LoginScreen2.clientHello before reading.
	 */
	public static boolean authenticated;
	/**
	 * Collects the trimmed list entries from each reply that gets that far. cinitclone creates it
	 * and clears sets it to null.
	 */
	public static ServerResponses items;
	/**
	 * Becomes true once a hello line has been sent. While it is false, each pass shows
	 * GameScreen3's timed wait screen before sleeping.
	 */
	public static boolean greeted;
	/**
	 * Table of ints computed once by initConstants and indexed everywhere here: array sizes, byte
	 * values, the port, and boolean flags derived by comparing entries with zero.
	 */
	private static int[] constants;

	static {
		// Class setup order: Static.regClass(0) runs first, then cinitclone, which fills constants
		// before any other member reads it.
		Static.regClass(0);
		cinitclone();
	}

	/**
	 * Rebuilds the constants table and a fresh items collection. Because items is assigned anew,
	 * calling this again discards entries gathered so far. It can be called after clears to
	 * restore usable state.
	 */
	public static void cinitclone() {
		// Must come first: every index and value below is read from constants, which would
		// otherwise still be null.
		initConstants();
		final byte[] byteTable = new byte[constants[0]];
		byteTable[constants[1]] = (byte) constants[1];
		byteTable[constants[2]] = (byte) constants[2];
		byteTable[constants[3]] = (byte) constants[1];
		byteTable[constants[4]] = (byte) constants[1];
		byteTable[constants[5]] = (byte) constants[2];
		byteTable[constants[6]] = (byte) constants[1];
		byteTable[constants[7]] = (byte) constants[1];
		byteTable[constants[8]] = (byte) constants[2];
		byteTable[constants[9]] = (byte) constants[1];
		byteTable[constants[10]] = (byte) constants[1];
		byteTable[constants[11]] = (byte) constants[2];
		byteTable[constants[12]] = (byte) constants[1];
		byteTable[constants[13]] = (byte) constants[1];
		byteTable[constants[14]] = (byte) constants[2];
		byteTable[constants[15]] = (byte) constants[1];
		byteTable[constants[16]] = (byte) constants[1];
		byteTable[constants[17]] = (byte) constants[2];
		byteTable[constants[18]] = (byte) constants[1];
		final byte[] byteTableCopy = byteTable;
		final int[] valueTable = new int[constants[14]];
		valueTable[constants[1]] = constants[12];
		valueTable[constants[2]] = constants[19];
		valueTable[constants[3]] = constants[20];
		valueTable[constants[21]] = constants[22];
		valueTable[constants[4]] = constants[23];
		valueTable[constants[5]] = constants[24];
		valueTable[constants[6]] = constants[25];
		valueTable[constants[26]] = constants[27];
		valueTable[constants[7]] = constants[28];
		valueTable[constants[8]] = constants[29];
		valueTable[constants[9]] = constants[30];
		valueTable[constants[31]] = constants[32];
		valueTable[constants[10]] = constants[33];
		valueTable[constants[11]] = constants[34];
		valueTable[constants[12]] = constants[35];
		valueTable[constants[36]] = constants[37];
		valueTable[constants[13]] = constants[38];
		final int[] valueTableCopy = valueTable;
		final int[] countTable = new int[constants[36]];
		countTable[constants[3]] = constants[6];
		countTable[constants[21]] = constants[5];
		countTable[constants[4]] = constants[5];
		countTable[constants[5]] = constants[5];
		countTable[constants[6]] = constants[2];
		countTable[constants[26]] = constants[2];
		countTable[constants[7]] = constants[3];
		countTable[constants[8]] = constants[3];
		countTable[constants[9]] = constants[21];
		countTable[constants[31]] = constants[4];
		countTable[constants[10]] = constants[4];
		countTable[constants[11]] = constants[4];
		countTable[constants[12]] = constants[1];
		final int[] countTableCopy = countTable;
		// A new collection replaces any earlier one, so entries added by syncLoop are dropped on
		// re-initialization.
		items = new ServerResponses();
	}

	// Repeats the server exchange while done is set; a successful item update clears it.
	public static void syncLoop() {
		// The catch of every Throwable at the end lets Errors and checked throwables that escape
		// the per-pass handlers leave through rethrow, with no throws clause needed.
		try {
			"".length();
			if (-" ".length() > 0) {
				return;
			}
			while (!isZero(done ? 1 : 0)) {
				try {
					// Until a hello line has been sent, each pass first shows a timed wait screen.
					if (isZero(greeted ? 1 : 0)) {
						GameScreen3.showWaitTimed();
					}
					// Fixed delay of 3120 ms before each connection attempt. An interrupt here
					// throws InterruptedException, which the catch at the end of the pass swallows
					// before looping again.
					Thread.sleep(3120L);
					// The host name is assembled from constant bytes and converted by
					// StringCipher.bytesToString; the port likewise comes from constants.
					final byte[] hostBytes = new byte[constants[39]];
					hostBytes[constants[40]] = (byte) constants[40];
					hostBytes[constants[1]] = (byte) constants[41];
					hostBytes[constants[2]] = (byte) constants[40];
					hostBytes[constants[3]] = (byte) constants[42];
					hostBytes[constants[21]] = (byte) constants[40];
					hostBytes[constants[4]] = (byte) constants[43];
					hostBytes[constants[5]] = (byte) constants[40];
					hostBytes[constants[6]] = (byte) constants[44];
					hostBytes[constants[26]] = (byte) constants[40];
					hostBytes[constants[7]] = (byte) constants[45];
					hostBytes[constants[8]] = (byte) constants[40];
					hostBytes[constants[9]] = (byte) constants[46];
					hostBytes[constants[31]] = (byte) constants[40];
					hostBytes[constants[10]] = (byte) constants[47];
					hostBytes[constants[11]] = (byte) constants[40];
					hostBytes[constants[12]] = (byte) constants[44];
					hostBytes[constants[36]] = (byte) constants[40];
					hostBytes[constants[13]] = (byte) constants[47];
					hostBytes[constants[14]] = (byte) constants[40];
					hostBytes[constants[15]] = (byte) constants[48];
					hostBytes[constants[49]] = (byte) constants[40];
					hostBytes[constants[16]] = (byte) constants[50];
					hostBytes[constants[17]] = (byte) constants[40];
					hostBytes[constants[18]] = (byte) constants[44];
					hostBytes[constants[51]] = (byte) constants[40];
					hostBytes[constants[0]] = (byte) constants[42];
					hostBytes[constants[52]] = (byte) constants[40];
					hostBytes[constants[53]] = (byte) constants[43];
					hostBytes[constants[54]] = (byte) constants[40];
					hostBytes[constants[55]] = (byte) constants[41];
					final String host = StringCipher.bytesToString(hostBytes);
					final int port = constants[56];
					try {
						// primary and the close handling below reproduce try-with-resources. The
						// first failure is kept, and a later failure from close is attached to it
						// as suppressed.
						Throwable primary = null;
						Object spare = null;
						try {
							// If opening fails, the catch of thrown sees primary still null, makes
							// this failure primary and rethrows it to the connect-error handler.
							final Socket socket = SocketFactory.open(host, port);
							// Labeled block, so the parse-error handler can break straight out to
							// the socket close and skip the rest of the exchange.
							exchange: {
								try {
									final OutputStream outputStream = socket.getOutputStream();
									// constants[1] is one, so autoFlush is on. Each println
									// therefore goes out at once, before the blocking readLine
									// that waits for the answer.
									final PrintWriter printWriter = new PrintWriter(
											new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
											constants[1] != 0);
									final InputStream inputStream = socket.getInputStream();
									final BufferedReader bufferedReader = new BufferedReader(
											new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// Only an unauthenticated session sends the hello line; once a
									// status has matched, later passes go straight to reading.
									if (isZero(authenticated ? 1 : 0)) {
										printWriter.println(LoginScreen2.clientHello);
										greeted = (constants[1] != 0);
									}
									// If the server closes the stream, readLine returns null and
									// trim throws NullPointerException. That failure closes the
									// socket and ends in the connect-error handler.
									final String status = bufferedReader.readLine().trim();
									final byte[] okBytes = new byte[constants[2]];
									okBytes[constants[40]] = (byte) constants[40];
									okBytes[constants[1]] = (byte) constants[41];
									// Compared against a short expected string built from bytes.
									// Any other status takes the else branch, which shows the next
									// line and leaves authenticated false, so the next pass greets
									// again.
									authenticated = status.equals(StringCipher.bytesToString(okBytes));
									if (isNonZero(authenticated ? 1 : 0)) {
										final String line = bufferedReader.readLine();
										// The count line must hold a plain integer. A
										// NumberFormatException here lies outside the parse-error
										// try, so it is handled like a connection failure: the
										// socket closes and the connect-error message is shown.
										final int lineCount = Integer.parseInt(bufferedReader.readLine());
										final StringBuffer sb = new StringBuffer();
										// constants[40] is zero, so counting starts at the first
										// line.
										int lineIndex = constants[40];
										"".length();
										if (((0x6d ^ 0x10 ^ (0x84 ^ 0xb1) << " ".length())
												<< (" ".length() << " ".length()) & ((0x1c ^ 0x71
												^ (0x9b ^ 0xa6) << " ".length()) << (" ".length() << " ".length())
												^ -" ".length())) != 0) {
											return;
										}
										// Reads exactly lineCount more lines, each followed by the
										// separator. For a count of 2 with lines a and b, sb
										// becomes a, separator, b, separator. A count of zero or
										// less reads none and leaves sb empty.
										while (!isAtLeast(lineIndex, lineCount)) {
											final byte[] separatorBytes = new byte[constants[2]];
											separatorBytes[constants[40]] = (byte) constants[40];
											separatorBytes[constants[1]] = (byte) constants[8];
											sb.append(bufferedReader.readLine()).append(StringCipher.bytesToString(separatorBytes));
											"".length();
											++lineIndex;
										}
										final String line2 = bufferedReader.readLine();
										// The header line, the joined block and the trailer line
										// are appended in that order, so messages3 grows by three
										// elements each time a pass gets this far.
										GameScreen4.messages3.addElement(line);
										GameScreen4.messages3.addElement(sb.toString());
										GameScreen4.messages3.addElement(line2);
										final String line3 = bufferedReader.readLine();
										final String line4 = bufferedReader.readLine();
										// line4 and line3 are both split on a separator built from
										// the same two constant bytes, so the entry list and the
										// records share one delimiter.
										final byte[] listSeparatorBytes = new byte[constants[2]];
										listSeparatorBytes[constants[40]] = (byte) constants[40];
										listSeparatorBytes[constants[1]] = (byte) constants[57];
										final String[] entries = NetworkClient4.split(line4,
												StringCipher.bytesToString(listSeparatorBytes));
										int entryIndex = constants[40];
										"".length();
										if (-" ".length() == " ".length()) {
											return;
										}
										// items is not cleared in this method. A pass that later
										// fails on records and repeats therefore appends its
										// entries again after those already present.
										while (!isAtLeast(entryIndex, entries.length)) {
											items.addElement(entries[entryIndex].trim());
											++entryIndex;
										}
										// The active dialog is dropped before record parsing, so
										// it stays cleared even if parsing then fails.
										GameScreen3.activeDialog = null;
										try {
											final byte[] recordSeparatorBytes = new byte[constants[2]];
											recordSeparatorBytes[constants[40]] = (byte) constants[40];
											recordSeparatorBytes[constants[1]] = (byte) constants[57];
											final String[] records = NetworkClient4.split(line3,
													StringCipher.bytesToString(recordSeparatorBytes));
											// All five arrays are replaced up front, sized to the
											// record count. If a record fails, they stay partly
											// filled, with nulls and zeros past the failing index,
											// until a later pass succeeds.
											GameMidlet.itemNames = new String[records.length];
											GameMidlet.itemValues = new String[records.length];
											GameMidlet.itemCodes = new short[records.length];
											GameMidlet.itemFlags = new byte[records.length];
											GameMidlet.itemIds = new int[records.length];
											int recordIndex = constants[40];
											"".length();
											if (null != null) {
												return;
											}
											while (!isAtLeast(recordIndex, records.length)) {
												// Each record is trimmed and split into fields, and
												// at least four are needed. Fewer throw
												// ArrayIndexOutOfBoundsException, and extra fields
												// are ignored. Field 2 must parse as a short (-32768
												// to 32767) and field 3 as a byte (-128 to 127);
												// otherwise NumberFormatException goes to the
												// parse-error handler.
												final String record = records[recordIndex].trim();
												final byte[] fieldSeparatorBytes = new byte[constants[2]];
												fieldSeparatorBytes[constants[40]] = (byte) constants[40];
												fieldSeparatorBytes[constants[1]] = (byte) constants[58];
												final String[] fields = NetworkClient4.split(record,
														StringCipher.bytesToString(fieldSeparatorBytes));
												GameMidlet.itemNames[recordIndex] = fields[constants[40]];
												GameMidlet.itemValues[recordIndex] = fields[constants[1]];
												GameMidlet.itemCodes[recordIndex] = Short.parseShort(fields[constants[2]]);
												GameMidlet.itemFlags[recordIndex] = Byte.parseByte(fields[constants[3]]);
												// The id is the record's position in line3, not a
												// value sent by the server.
												GameMidlet.itemIds[recordIndex] = recordIndex;
												++recordIndex;
											}
											// Order matters: items are saved first, then
											// RecordStoreSync records are deleted, the game
											// objects rebuilt and the main menu entered. done is
											// cleared only after all of these succeed, so an
											// exception in any step leaves done true and the
											// exchange is retried.
											GameMidlet.saveItems();
											RecordStoreSync.deleteAll();
											GameScreen3.initObjects();
											GameScreen3.mainMenu.enter();
											done = (constants[40] != 0);
										} catch (Exception parseError) {
											// Builds the parse-failure message from constant bytes
											// and shows it. done stays true, so the loop retries
											// after the next delay.
											final byte[] errorBytes = new byte[constants[42]];
											errorBytes[constants[40]] = (byte) constants[40];
											errorBytes[constants[1]] = (byte) constants[59];
											errorBytes[constants[2]] = (byte) constants[39];
											errorBytes[constants[3]] = (byte) constants[60];
											errorBytes[constants[21]] = (byte) constants[40];
											errorBytes[constants[4]] = (byte) constants[23];
											errorBytes[constants[5]] = (byte) constants[40];
											errorBytes[constants[6]] = (byte) constants[61];
											errorBytes[constants[26]] = (byte) constants[40];
											errorBytes[constants[7]] = (byte) constants[62];
											errorBytes[constants[8]] = (byte) constants[40];
											errorBytes[constants[9]] = (byte) constants[63];
											errorBytes[constants[31]] = (byte) constants[40];
											errorBytes[constants[10]] = (byte) constants[64];
											errorBytes[constants[11]] = (byte) constants[40];
											errorBytes[constants[12]] = (byte) constants[65];
											errorBytes[constants[36]] = (byte) constants[40];
											errorBytes[constants[13]] = (byte) constants[61];
											errorBytes[constants[14]] = (byte) constants[40];
											errorBytes[constants[15]] = (byte) constants[65];
											errorBytes[constants[49]] = (byte) constants[40];
											errorBytes[constants[16]] = (byte) constants[64];
											errorBytes[constants[17]] = (byte) constants[40];
											errorBytes[constants[18]] = (byte) constants[66];
											errorBytes[constants[51]] = (byte) constants[40];
											errorBytes[constants[0]] = (byte) constants[67];
											errorBytes[constants[52]] = (byte) constants[40];
											errorBytes[constants[53]] = (byte) constants[61];
											errorBytes[constants[54]] = (byte) constants[40];
											errorBytes[constants[55]] = (byte) constants[68];
											errorBytes[constants[39]] = (byte) constants[40];
											errorBytes[constants[69]] = (byte) constants[70];
											errorBytes[constants[61]] = (byte) constants[40];
											errorBytes[constants[71]] = (byte) constants[72];
											errorBytes[constants[73]] = (byte) constants[40];
											errorBytes[constants[74]] = (byte) constants[67];
											errorBytes[constants[75]] = (byte) constants[40];
											errorBytes[constants[19]] = (byte) constants[61];
											errorBytes[constants[76]] = (byte) constants[40];
											errorBytes[constants[77]] = (byte) constants[68];
											errorBytes[constants[78]] = (byte) constants[40];
											errorBytes[constants[79]] = (byte) constants[80];
											errorBytes[constants[81]] = (byte) constants[40];
											errorBytes[constants[82]] = (byte) constants[83];
											errorBytes[constants[57]] = (byte) constants[40];
											errorBytes[constants[84]] = (byte) constants[85];
											errorBytes[constants[44]] = (byte) constants[40];
											errorBytes[constants[86]] = (byte) constants[80];
											errorBytes[constants[87]] = (byte) constants[40];
											errorBytes[constants[41]] = (byte) constants[83];
											GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
											"".length();
											if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
												return;
											}
											// Leaves the labeled block for the normal socket close
											// and the continue.
											break exchange;
										}
										"".length();
										if (null != null) {
											return;
										}
									} else {
										// Rejected status: the following line is shown as a timed
										// message and authenticated stays false.
										GameScreen3.showTimedMessage(bufferedReader.readLine());
									}
								} catch (Throwable failure) {
									primary = failure;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw primary;
								}
							}
							// Normal completion, including the parse-error break, closes the
							// socket before the next pass starts.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if ("   ".length() <= ((0x2a ^ 0x1b) & ~(0x4f ^ 0x7e))) {
									return;
								}
							}
							continue;
						} catch (Throwable thrown) {
							if (isNull(primary)) {
								primary = thrown;
								"".length();
								if (" ".length() <= 0) {
									return;
								}
							} else if (isDifferent(primary, thrown)) {
								primary.addSuppressed(thrown);
							}
							throw primary;
						}
					} catch (Exception ex) {
						// Connection and protocol failures land here. The stack trace is printed
						// and a connect-error message built from constant bytes is shown. done is
						// unchanged, so the loop tries again.
						ex.printStackTrace();
						final byte[] connectErrorBytes = new byte[constants[48]];
						connectErrorBytes[constants[40]] = (byte) constants[40];
						connectErrorBytes[constants[1]] = (byte) constants[22];
						connectErrorBytes[constants[2]] = (byte) constants[40];
						connectErrorBytes[constants[3]] = (byte) constants[67];
						connectErrorBytes[constants[21]] = (byte) constants[40];
						connectErrorBytes[constants[4]] = (byte) constants[88];
						connectErrorBytes[constants[5]] = (byte) constants[40];
						connectErrorBytes[constants[6]] = (byte) constants[66];
						connectErrorBytes[constants[26]] = (byte) constants[40];
						connectErrorBytes[constants[7]] = (byte) constants[89];
						connectErrorBytes[constants[8]] = (byte) constants[40];
						connectErrorBytes[constants[9]] = (byte) constants[61];
						connectErrorBytes[constants[31]] = (byte) constants[40];
						connectErrorBytes[constants[10]] = (byte) constants[90];
						connectErrorBytes[constants[11]] = (byte) constants[40];
						connectErrorBytes[constants[12]] = (byte) constants[67];
						connectErrorBytes[constants[36]] = (byte) constants[39];
						connectErrorBytes[constants[13]] = (byte) constants[91];
						connectErrorBytes[constants[14]] = (byte) constants[40];
						connectErrorBytes[constants[15]] = (byte) constants[61];
						connectErrorBytes[constants[49]] = (byte) constants[40];
						connectErrorBytes[constants[16]] = (byte) constants[92];
						connectErrorBytes[constants[17]] = (byte) constants[39];
						connectErrorBytes[constants[18]] = (byte) constants[93];
						connectErrorBytes[constants[51]] = (byte) constants[40];
						connectErrorBytes[constants[0]] = (byte) constants[90];
						connectErrorBytes[constants[52]] = (byte) constants[40];
						connectErrorBytes[constants[53]] = (byte) constants[61];
						connectErrorBytes[constants[54]] = (byte) constants[40];
						connectErrorBytes[constants[55]] = (byte) constants[66];
						connectErrorBytes[constants[39]] = (byte) constants[39];
						connectErrorBytes[constants[69]] = (byte) constants[94];
						connectErrorBytes[constants[61]] = (byte) constants[40];
						connectErrorBytes[constants[71]] = (byte) constants[23];
						connectErrorBytes[constants[73]] = (byte) constants[40];
						connectErrorBytes[constants[74]] = (byte) constants[61];
						connectErrorBytes[constants[75]] = (byte) constants[40];
						connectErrorBytes[constants[19]] = (byte) constants[90];
						connectErrorBytes[constants[76]] = (byte) constants[39];
						connectErrorBytes[constants[77]] = (byte) constants[95];
						connectErrorBytes[constants[78]] = (byte) constants[40];
						connectErrorBytes[constants[79]] = (byte) constants[23];
						connectErrorBytes[constants[81]] = (byte) constants[40];
						connectErrorBytes[constants[82]] = (byte) constants[61];
						connectErrorBytes[constants[57]] = (byte) constants[40];
						connectErrorBytes[constants[84]] = (byte) constants[68];
						connectErrorBytes[constants[44]] = (byte) constants[40];
						connectErrorBytes[constants[86]] = (byte) constants[80];
						connectErrorBytes[constants[87]] = (byte) constants[40];
						connectErrorBytes[constants[41]] = (byte) constants[83];
						connectErrorBytes[constants[42]] = (byte) constants[40];
						connectErrorBytes[constants[43]] = (byte) constants[85];
						connectErrorBytes[constants[20]] = (byte) constants[40];
						connectErrorBytes[constants[45]] = (byte) constants[80];
						connectErrorBytes[constants[46]] = (byte) constants[40];
						connectErrorBytes[constants[47]] = (byte) constants[83];
						GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
					}
				} catch (Exception ignored) {
					// Catches InterruptedException from sleep and anything thrown by the UI calls
					// or by the error handler itself, then starts the next pass. Errors and other
					// non-Exception throwables pass on to the outer handler.
					continue;
				}
				"".length();
				if (((86 + 14 - -33 + 104 ^ (0x2d ^ 0xe) << (" ".length() << " ".length()))
						& ("   ".length() << "   ".length() ^ (0x74 ^ 0xd) ^ -" ".length())) > 0) {
					return;
				}
			}
		} catch (Throwable undeclared) {
			// rethrow never returns; the throw keyword only lets the compiler see that the
			// statement ends here.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Fills all 96 entries from fixed integer and string-length arithmetic. No input is read, so
	 * the table is identical on every call.
	 */
	private static void initConstants() {
		constants = new int[96];
		constants[0] = (0x80 ^ 0xa5) << (" ".length() << " ".length()) ^ 116 + 117 - 142 + 50;
		constants[1] = " ".length();
		constants[2] = " ".length() << " ".length();
		constants[3] = "   ".length();
		constants[4] = (0x63 ^ 0x66) << (" ".length() << " ".length()) ^ (0x2a ^ 0x3b);
		constants[5] = "   ".length() << " ".length();
		constants[6] = (0xd6 ^ 0xc5) << (" ".length() << " ".length()) ^ (0xe9 ^ 0xa2);
		constants[7] = 0x13 ^ 0x1a;
		constants[8] = ((0x24 ^ 0x2b) << " ".length() ^ (2 ^ 0x19)) << " ".length();
		constants[9] = (0x85 ^ 0xba) << " ".length() ^ (0xc6 ^ 0xb3);
		constants[10] = 0x69 ^ 0xc ^ (0x29 ^ 0x24) << "   ".length();
		constants[11] = (0x3d ^ 0x3a) << " ".length();
		constants[12] = (0x33 ^ 0x1c) << " ".length() ^ (0xc1 ^ 0x90);
		constants[13] = 0xa5 ^ 0xb4;
		constants[14] = (0x40 ^ 0x49) << " ".length();
		constants[15] = (0xf4 ^ 0xaf) << " ".length() ^ 11 + 17 - -56 + 81;
		constants[16] = 208 + 122 - 259 + 142 ^ "   ".length() << ("   ".length() << " ".length());
		constants[17] = (8 ^ 3) << " ".length();
		constants[18] = (0x6d ^ 0x7a) << " ".length() ^ (0x4b ^ 0x72);
		constants[19] = 0xbe ^ 0x9b;
		constants[20] = (0x35 ^ 0x38) << (" ".length() << " ".length());
		constants[21] = " ".length() << (" ".length() << " ".length());
		constants[22] = (0xed ^ 0x94) << " ".length() ^ 69 + 112 - 41 + 45;
		constants[23] = 0x30 ^ 0x59;
		constants[24] = 120 + 42 - 156 + 121;
		constants[25] = (0xc9 ^ 0x9e ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		constants[26] = " ".length() << "   ".length();
		constants[27] = " ".length() + (0x7f ^ 0x60) - -(0xce ^ 0xae) + (0x7a ^ 0x5f);
		constants[28] = ((0x5a ^ 0x55) << (" ".length() << " ".length())) + (0x9b ^ 0xa2) - -(0xd9 ^ 0xc3)
				+ ((0x10 ^ 0x1d) << (" ".length() << " ".length()));
		constants[29] = ((0xdb ^ 0x96) << " ".length()) + (0x55 ^ 0x2c) - ((0x4e ^ 1) << " ".length())
				+ ((9 ^ 0x10) << (" ".length() << " ".length()));
		constants[30] = (181 + 133 - 305 + 176 ^ (0x58 ^ 0x71) << (" ".length() << " ".length())) << "   ".length();
		constants[31] = "   ".length() << (" ".length() << " ".length());
		constants[32] = 210 + 37 - 17 + 25;
		constants[33] = 124 + 135 - 93 + 119;
		constants[34] = 254 + 139 - 124 + 38;
		constants[35] = 65 + 59 - 97 + 134 << " ".length();
		constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = 56 + 49 - -49 + 9 + (87 + 123 - 71 + 44) - ((0xbe ^ 0xb5) << "   ".length()) + (0x59 ^ 0xe);
		constants[38] = ((0xd9 ^ 0xc4) << " ".length()) + (0xcb ^ 0xa0) - ((0x61 ^ 0x28) << " ".length())
				+ ((0xff ^ 0xac) << " ".length()) << " ".length();
		constants[39] = (0xc ^ 3) << " ".length();
		constants[40] = (0x72 ^ 0x5b) << " ".length() & ~((0x19 ^ 0x30) << " ".length());
		constants[41] = 0x85 ^ 0xb4;
		constants[42] = (0xb2 ^ 0xab) << " ".length();
		constants[43] = (0xba ^ 0xa3) << " ".length() & ~((0x99 ^ 0x80) << " ".length()) ^ (0xa5 ^ 0x96);
		constants[44] = (0x3b ^ 0x10 ^ (0xa2 ^ 0xad) << (" ".length() << " ".length())) << " ".length();
		constants[45] = (0x84 ^ 0x83) << (" ".length() << " ".length()) ^ (0x91 ^ 0xb8);
		constants[46] = (0x79 ^ 0x62) << " ".length();
		constants[47] = 0x53 ^ 0x24 ^ " ".length() << ("   ".length() << " ".length());
		constants[48] = ((0x8c ^ 0xa1) << " ".length() ^ (0x37 ^ 0x6a)) << "   ".length();
		constants[49] = (145 + 22 - 4 + 10 ^ (0xd0 ^ 0xc5) << "   ".length()) << (" ".length() << " ".length());
		constants[50] = 0x20 ^ 3 ^ (0x20 ^ 0x2d) << " ".length();
		constants[51] = "   ".length() << "   ".length();
		constants[52] = (0xf9 ^ 0x90 ^ (0xbf ^ 0xa6) << (" ".length() << " ".length())) << " ".length();
		constants[53] = 0x66 ^ 0x7d;
		constants[54] = (0x15 ^ 0x12) << (" ".length() << " ".length());
		constants[55] = (0x78 ^ 0x6d) << " ".length() ^ (0x78 ^ 0x4f);
		constants[56] = 1535 + 1478 - 1172 + 1492 << " ".length();
		constants[57] = (0x44 ^ 0x5d ^ (0xa9 ^ 0xa0) << " ".length()) << (" ".length() << " ".length());
		constants[58] = ("   ".length() << " ".length() ^ (0xa1 ^ 0xba)) << " ".length();
		constants[59] = (0xa ^ 0x19) << (" ".length() << " ".length());
		constants[60] = -(0xb9 ^ 0x90);
		constants[61] = " ".length() << (0x6a ^ 0x6f);
		constants[62] = (0x5c ^ 0x47) << (" ".length() << " ".length());
		constants[63] = 0xf9 ^ 0x96;
		constants[64] = 91 + 160 - 50 + 38 ^ (0x60 ^ 0x27) << " ".length();
		constants[65] = (0xb3 ^ 0xaa) << (" ".length() << " ".length());
		constants[66] = (54 + 125 - 39 + 3 ^ (0x3c ^ 0x2b) << "   ".length()) << " ".length();
		constants[67] = (0x47 ^ 0x4a) << "   ".length();
		constants[68] = 0x74 ^ 7;
		constants[69] = (0xb8 ^ 0xb7) << " ".length() ^ " ".length();
		constants[70] = -(0x4e ^ 0x49 ^ "   ".length() << "   ".length());
		constants[71] = 31 + 14 - -85 + 47 ^ (0x24 ^ 0x2d) << (" ".length() << (" ".length() << " ".length()));
		constants[72] = 60 + 142 - 153 + 144 ^ (0x5c ^ 0xd) << " ".length();
		constants[73] = ((0xd8 ^ 0x95) << " ".length() ^ 103 + 128 - 128 + 36) << " ".length();
		constants[74] = 0xb2 ^ 0x91;
		constants[75] = (94 + 12 - 45 + 74 ^ (0x82 ^ 0xc5) << " ".length()) << (" ".length() << " ".length());
		constants[76] = (0x1c ^ 0xf) << " ".length();
		constants[77] = 0x44 ^ 0x63;
		constants[78] = (0xc6 ^ 0xc3) << "   ".length();
		constants[79] = 0x9f ^ 0xb6;
		constants[80] = 0x67 ^ 0x20 ^ (0x1d ^ 0xc) << " ".length();
		constants[81] = (0xa2 ^ 0xb7) << " ".length();
		constants[82] = "   ".length() << (" ".length() << " ".length()) ^ (0x8b ^ 0xac);
		constants[83] = (0x7a ^ 0x43) << " ".length();
		constants[84] = 0 + 100 - 52 + 107 ^ (0x11 ^ 0x4a) << " ".length();
		constants[85] = (0x21 ^ 0x1a) << " ".length();
		constants[86] = 0xcc ^ 0xc3 ^ " ".length() << (0x88 ^ 0x8d);
		constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[88] = -(0x9f ^ 0x93);
		constants[89] = 0xdf ^ 0xb8;
		constants[90] = (24 + 51 - -15 + 81 ^ (0xe1 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
		constants[91] = -((0x51 ^ 0x46) << "   ".length() ^ 35 + 87 - -11 + 0);
		constants[92] = 0xc5 ^ 0xae;
		constants[93] = -((0xb3 ^ 0x9e) << " ".length() ^ (0xbc ^ 0xa7));
		constants[94] = -(0x49 ^ 0x66);
		constants[95] = -(0x74 ^ 0x51);
	}

	/**
	 * Exit test for the counting loops: each loop runs while this is false, that is while n is
	 * below n2.
	 */
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Reference comparison, used so that a throwable is not added as suppressed to itself.
	 */
	private static boolean isDifferent(final Object o, final Object o2) {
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

	/**
	 * Resets shared state: the flags go false, and items and constants become null. syncLoop stops
	 * at its next condition check. Any later use of items, of constants or of a new instance
	 * throws NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		done = false;
		authenticated = false;
		items = null;
		greeted = false;
		constants = null;
	}

	/**
	 * Throws t without wrapping it: the unchecked cast to T is erased, so checked throwables pass
	 * through methods that do not declare them. The RuntimeException return type lets callers
	 * write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T) t;
	}

}
