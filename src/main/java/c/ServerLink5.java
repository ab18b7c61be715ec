/*
 * Connects to a server over and over until it has loaded a data set, then copies what it received
 * into static fields of other classes. Each pass of connectLoop opens a new socket. If the client
 * is not yet authenticated it sends GameMenu.clientId, then reads a status line; on a matching
 * status it reads a fixed run of lines: title, a counted text block, footer, entry list and
 * message list. Every string it needs, the host included, is rebuilt at run time from constTable
 * through StringCipher, so initialize must fill the table before connectLoop runs. All state is
 * static and shared, and clears wipes it.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink5 {
	public static int counter;
	public static long lastTime;
	public static boolean helloSent;
	/**
	 * Exit flag for connectLoop. It is written only after the whole entry list has been parsed,
	 * saved and the main menu shown, so a failure anywhere earlier leads to another attempt.
	 */
	public static boolean loaded;
	/**
	 * Overwritten by every status line read. While it is false, each new connection sends the
	 * client id before reading.
	 */
	public static boolean authenticated;
	/**
	 * Receives the trimmed pieces of the message list on every successful reply. connectLoop only
	 * appends and never empties it.
	 */
	public static SyncClient13 messages;
	/**
	 * Set once the client id has been sent. While it is false, each loop pass begins by calling
	 * GameScreen3.showFixedError.
	 */
	public static boolean awaitingReply;
	// Numeric constants looked up by index throughout this class
	private static int[] constTable;

	/**
	 * Sets every static field back to its default, including constTable and the message list.
	 * Because every string and index in connectLoop is read from the table, initialize must run
	 * again before connectLoop is used after this.
	 */
	public static void clears() {
		ServerLink5.counter = 0;
		ServerLink5.lastTime = 0L;
		ServerLink5.helloSent = false;
		ServerLink5.loaded = false;
		ServerLink5.authenticated = false;
		ServerLink5.messages = null;
		ServerLink5.awaitingReply = false;
		ServerLink5.constTable = null;
	}

	static {
		Static.regClass(180);
		// Calling initialize from the static initializer means the table and message list exist
		// before any other class can reach a static method here.
		initialize();
	}

	/**
	 * The table must be built first, since nothing else in the class works without it. It also
	 * gives the class a fresh, empty message list.
	 */
	public static void initialize() {
		initConstTable();
		ServerLink5.messages = new SyncClient13();
	}

	/**
	 * Blocks the calling thread until a reply has been fully loaded. Each pass is self-contained:
	 * wait, connect, optionally send the id, read, then parse or report. Any failure only ends
	 * that pass.
	 */
	public static void connectLoop() {
		// The boolean is mapped to 0 or 1 so the int helpers below can test it. This loop
		// condition is the same as looping while loaded is false.
		while (!isZero(ServerLink5.loaded ? 1 : 0)) {
			try {
				if (isZero(ServerLink5.awaitingReply ? 1 : 0)) GameScreen3.showFixedError();
				// The wait of 3120 ms comes before every attempt, the first included, so retries
				// after a failure are spaced about three seconds apart.
				Thread.sleep(3120L);
				// The host name is assembled byte by byte from table entries and rebuilt on every
				// pass rather than kept in a field.
				String host = StringCipher
						.bytesToString(new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[3],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[6],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[9],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[12],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[15],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[18],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[21],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[12],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[21],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[28],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[31],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[12],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[6],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[9],
								(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[3] });
				// The port also comes from the table, so it can only change when initConstTable is
				// changed.
				int port = ServerLink5.constTable[40];
				// Try-with-resources closes the socket at the end of each pass, whether the reply
				// was read fully, partly or not at all.
				try (Socket socket = SocketFactory.openSocket(host, port)) {
					OutputStream outputstream = socket.getOutputStream();
					// The autoflush flag comes from table entry 2 being nonzero. With autoflush
					// on, println sends the id at once. Without it, the id would sit in the buffer
					// while the read below blocks.
					PrintWriter printwriter = new PrintWriter(
							new OutputStreamWriter(outputstream, StandardCharsets.UTF_8),
							ServerLink5.constTable[2] != 0);
					InputStream inputstream = socket.getInputStream();
					BufferedReader bufferedreader = new BufferedReader(
							new InputStreamReader(inputstream, StandardCharsets.UTF_8));
					// Once a status has matched, later connections skip sending the id and go
					// straight to reading.
					if (isZero(ServerLink5.authenticated ? 1 : 0)) {
						printwriter.println(GameMenu.clientId);
						ServerLink5.awaitingReply = ServerLink5.constTable[2] != 0;
					}
					// If the server closes the stream first, readLine returns null and trim throws
					// a NullPointerException. The catch at the end of the socket block handles it,
					// and the loop tries again.
					String status = bufferedreader.readLine().trim();
					// Authentication depends only on this exact comparison after trimming. A
					// mismatch also clears the flag, so the next pass sends the id again.
					ServerLink5.authenticated = status.equals(StringCipher.bytesToString(
							new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[3] }));
					// On a rejected status, the server's next line is shown to the user as the
					// notice text.
					if (!isNonZero(ServerLink5.authenticated ? 1 : 0))
						GameScreen3.showNotice(bufferedreader.readLine());
					else {
						// Reply: title, line count, that many lines, footer, entry list, message list
						String title = bufferedreader.readLine();
						// A line that is not an integer throws NumberFormatException, which is
						// handled by the socket block's catch. A count of zero or less makes the
						// loop below run no times and leaves the text block empty.
						int lineCount = Integer.parseInt(bufferedreader.readLine());
						StringBuffer stringbuffer = new StringBuffer();
						// Exactly lineCount lines are read. Each one, the last included, gets a
						// separator from the table appended, so the block ends with that
						// separator.
						for (int i = ServerLink5.constTable[1]; !isAtLeast(i, lineCount); i++)
							stringbuffer.append(bufferedreader.readLine()).append(StringCipher.bytesToString(
									new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[16] }));
						String footer = bufferedreader.readLine();
						// The three parts are added in a fixed order: title, joined text, footer.
						// Readers of messages3 rely on that order, and each successful pass
						// appends another three.
						GameScreen4.messages3.addElement(title);
						GameScreen4.messages3.addElement(stringbuffer.toString());
						GameScreen4.messages3.addElement(footer);
						// Both list lines are read before either is split, so the stream is fully
						// used before any parsing can fail.
						String entryList = bufferedreader.readLine();
						String messageList = bufferedreader.readLine();
						// Messages and entries use the same separator. Each message piece is
						// trimmed before it is stored.
						String[] strings = CommandHandler.splitString(messageList, StringCipher.bytesToString(
								new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[41] }));
						for (int i = ServerLink5.constTable[1]; !isAtLeast(i, strings.length); i++)
							ServerLink5.messages.addElement(strings[i].trim());
						// The dialog is dropped before entry parsing starts, so it stays cleared
						// even when parsing then fails.
						GameScreen3.activeDialog = null;
						// Only entry parsing and the steps after it are guarded here. A failure
						// shows a fixed notice and leaves loaded false, so the whole exchange
						// repeats on the next pass.
						try {
							strings = CommandHandler.splitString(entryList, StringCipher.bytesToString(
									new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[41] }));
							// All five arrays are replaced and sized from the entry count before
							// parsing begins. If an entry fails, they keep the slots filled so
							// far, and saveData is not reached.
							AppMain.names = new String[strings.length];
							AppMain.values = new String[strings.length];
							AppMain.priorities = new short[strings.length];
							AppMain.flags = new byte[strings.length];
							AppMain.indices = new int[strings.length];
							for (int i = ServerLink5.constTable[1]; !isAtLeast(i, strings.length); i++) {
								String entry = strings[i].trim();
								// Each entry holds name, value, priority and flag
								String[] fields = CommandHandler.splitString(entry, StringCipher.bytesToString(
										new byte[] { (byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[42] }));
								// Fields are picked by table indices. An entry with too few fields
								// throws ArrayIndexOutOfBoundsException, and a priority or flag
								// outside the range of short or byte throws NumberFormatException.
								// Both reach the catch below.
								AppMain.names[i] = fields[ServerLink5.constTable[1]];
								AppMain.values[i] = fields[ServerLink5.constTable[2]];
								AppMain.priorities[i] = Short.parseShort(fields[ServerLink5.constTable[4]]);
								AppMain.flags[i] = Byte.parseByte(fields[ServerLink5.constTable[5]]);
								// Each slot starts with its own position, so indices begins as the
								// identity order of the entries as received.
								AppMain.indices[i] = i;
							}
							// This order matters: the data is saved and refreshed before the
							// objects are built and the menu is shown, so the menu sees the new
							// arrays.
							AppMain.saveData();
							Refresher.refresh();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.show();
							// Set last, so the loop ends only after every step above has finished
							// without throwing.
							ServerLink5.loaded = ServerLink5.constTable[1] != 0;
						} catch (Exception exception) {
							// This notice is for a reply that arrived but whose entry list could
							// not be parsed. It differs from the connection notice further down.
							GameScreen3.showNotice(StringCipher.bytesToString(new byte[] {
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[43],
									(byte) ServerLink5.constTable[0], (byte) ServerLink5.constTable[44],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[45],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[47],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[48],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[49],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[50],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[50],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[49],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[51],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[52],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[53],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[55],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[57],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[52],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[53],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[66],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[69],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[71],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[66],
									(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[69] }));
						}
					}
				} catch (Exception exception) {
					// Handles failures in connecting, reading or the early parsing steps. The
					// stack trace goes to standard error and the user sees a fixed notice. The
					// loop then goes on to its next pass.
					exception.printStackTrace();
					GameScreen3.showNotice(StringCipher.bytesToString(new byte[] {
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[74],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[52],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[75],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[51],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[76],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[77],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[52],
							(byte) ServerLink5.constTable[0], (byte) ServerLink5.constTable[78],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[79],
							(byte) ServerLink5.constTable[0], (byte) ServerLink5.constTable[80],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[77],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[51],
							(byte) ServerLink5.constTable[0], (byte) ServerLink5.constTable[81],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[45],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[77],
							(byte) ServerLink5.constTable[0], (byte) ServerLink5.constTable[82],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[45],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[46],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[53],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[66],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[69],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[71],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[66],
							(byte) ServerLink5.constTable[1], (byte) ServerLink5.constTable[69] }));
				}
			} catch (Exception exception) {
				// Catches what the inner handler cannot, such as an interrupt during the sleep or
				// an exception thrown by a notice call, and simply starts the next pass.
				continue;
			}
		}
	}

	private static void initConstTable() {
		// Builds every entry from constant arithmetic, with no input and no side effects. The size
		// of 84 must cover the highest index read anywhere in this class.
		ServerLink5.constTable = new int[84];
		ServerLink5.constTable[0] = (0x46 ^ 0x79 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		ServerLink5.constTable[1] = (0x24 ^ 0x2b) & ~(0x84 ^ 0x8b);
		ServerLink5.constTable[2] = " ".length();
		ServerLink5.constTable[3] = 0x89 ^ 0xb8;
		ServerLink5.constTable[4] = " ".length() << " ".length();
		ServerLink5.constTable[5] = "   ".length();
		ServerLink5.constTable[6] = (0x4d ^ 0x54) << " ".length();
		ServerLink5.constTable[7] = " ".length() << (" ".length() << " ".length());
		ServerLink5.constTable[8] = 0xb7 ^ 0xb2;
		ServerLink5.constTable[9] = (0xb4 ^ 0xa7) << "   ".length() ^ 15 + 136 - -8 + 12;
		ServerLink5.constTable[10] = "   ".length() << " ".length();
		ServerLink5.constTable[11] = 0x58 ^ 0x5f;
		ServerLink5.constTable[12] = ((0x5b ^ 0x56) << " ".length() ^ (0x7d ^ 0x70)) << " ".length();
		ServerLink5.constTable[13] = " ".length() << "   ".length();
		ServerLink5.constTable[14] = "   ".length() << "   ".length() ^ (0xd3 ^ 0xc2);
		ServerLink5.constTable[15] = 0x9a ^ 0xaf;
		ServerLink5.constTable[16] = (0x97 ^ 0x92) << " ".length();
		ServerLink5.constTable[17] = 0x21 ^ 0x2a;
		ServerLink5.constTable[18] = (0x18 ^ 3) << " ".length();
		ServerLink5.constTable[19] = "   ".length() << (" ".length() << " ".length());
		ServerLink5.constTable[20] = 0xaf ^ 0xc6 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
		ServerLink5.constTable[21] = 0x5e ^ 0x69;
		ServerLink5.constTable[22] = ((0x1c ^ 0x19) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0x18))
				<< " ".length();
		ServerLink5.constTable[23] = 0x57 ^ 0x58;
		ServerLink5.constTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerLink5.constTable[25] = 62 + 23 - 44 + 110 ^ (0x68 ^ 0x2b) << " ".length();
		ServerLink5.constTable[26] = ((0x15 ^ 0x48) << " ".length() ^ 39 + 108 - 81 + 113) << " ".length();
		ServerLink5.constTable[27] = 0x72 ^ 0x61;
		ServerLink5.constTable[28] = (0x78 ^ 0x7f) << "   ".length();
		ServerLink5.constTable[29] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3f ^ 0x2a))
				<< (" ".length() << " ".length());
		ServerLink5.constTable[30] = 0x5a ^ 0x4f;
		ServerLink5.constTable[31] = 0x65 ^ 0x5c;
		ServerLink5.constTable[32] = (40 + 30 - -20 + 65 ^ (0x99 ^ 0x90) << (" ".length() << (" ".length() << " ".length())))
				<< " ".length();
		ServerLink5.constTable[33] = 0x10 ^ 7;
		ServerLink5.constTable[34] = "   ".length() << "   ".length();
		ServerLink5.constTable[35] = 0xa7 ^ 0xbe ^ (0xfe ^ 0xad) & ~(0xfc ^ 0xaf);
		ServerLink5.constTable[36] = (0xae ^ 0xa3) << " ".length();
		ServerLink5.constTable[37] = 0x4a ^ 0x51;
		ServerLink5.constTable[38] = (0x32 ^ 0x35) << (" ".length() << " ".length());
		ServerLink5.constTable[39] = 0x61 ^ 0x2a ^ (0x6e ^ 0x45) << " ".length();
		ServerLink5.constTable[40] = 540 + 106 - 483 + 756 + (270 + 17 - 5 + 67 << (" ".length() << " ".length()))
				- (94 + 217 - -90 + 20 << " ".length()) + (316 + 237 - 512 + 424 << (" ".length() << " ".length()))
				<< " ".length();
		ServerLink5.constTable[41] = (0x74 ^ 7 ^ (0x1e ^ 0x11) << "   ".length()) << (" ".length() << " ".length());
		ServerLink5.constTable[42] = (0x42 ^ 0x5f) << " ".length();
		ServerLink5.constTable[43] = (0xb1 ^ 0xa2) << (" ".length() << " ".length());
		ServerLink5.constTable[44] = -((0x3a ^ 0x65) << " ".length() ^ 15 + 39 - -44 + 53);
		ServerLink5.constTable[45] = 0x27 ^ 0x4e;
		ServerLink5.constTable[46] = " ".length() << (0xac ^ 0xa9);
		ServerLink5.constTable[47] = ((0x7f ^ 0x42) << " ".length() ^ (0x34 ^ 0x55)) << (" ".length() << " ".length());
		ServerLink5.constTable[48] = 0xf ^ 0x60;
		ServerLink5.constTable[49] = 0x45 ^ 0x24;
		ServerLink5.constTable[50] = (0xb6 ^ 0xaf) << (" ".length() << " ".length());
		ServerLink5.constTable[51] = (0x53 ^ 0x64) << " ".length();
		ServerLink5.constTable[52] = (0xb8 ^ 0xb5) << "   ".length();
		ServerLink5.constTable[53] = (0x86 ^ 0x97) << " ".length() ^ (0x22 ^ 0x73);
		ServerLink5.constTable[54] = 114 + 109 - 58 + 58 ^ "   ".length() << ("   ".length() << " ".length());
		ServerLink5.constTable[55] = -(5 ^ 0x1a);
		ServerLink5.constTable[56] = 0x18 ^ 0x29 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerLink5.constTable[57] = 0x2d ^ 0x4e;
		ServerLink5.constTable[58] = (0x72 ^ 0x63) << " ".length();
		ServerLink5.constTable[59] = (0x79 ^ 0x72) << "   ".length() ^ (0x59 ^ 0x22);
		ServerLink5.constTable[60] = (0xbf ^ 0xb6) << (" ".length() << " ".length());
		ServerLink5.constTable[61] = 0 + 15 - -143 + 19 ^ (0x1b ^ 0x3e) << (" ".length() << " ".length());
		ServerLink5.constTable[62] = (0x82 ^ 0x91) << " ".length();
		ServerLink5.constTable[63] = (0x28 ^ 0xb) << " ".length() ^ (9 ^ 0x68);
		ServerLink5.constTable[64] = ((0x4d ^ 0x5e) << "   ".length() ^ 23 + 91 - -7 + 36) << "   ".length();
		ServerLink5.constTable[65] = 0xe9 ^ 0x80 ^ " ".length() << ("   ".length() << " ".length());
		ServerLink5.constTable[66] = 0x50 ^ 0x35;
		ServerLink5.constTable[67] = (0x14 ^ 1) << " ".length();
		ServerLink5.constTable[68] = 0x47 ^ 0x7a ^ (0x93 ^ 0x98) << " ".length();
		ServerLink5.constTable[69] = (0x62 ^ 0x5b) << " ".length();
		ServerLink5.constTable[70] = 0x62 ^ 0x59 ^ (0xcb ^ 0xc0) << " ".length();
		ServerLink5.constTable[71] = ((0x41 ^ 0x3c) << " ".length() ^ 59 + 49 - -15 + 70) << " ".length();
		ServerLink5.constTable[72] = 0x6f ^ 0x40;
		ServerLink5.constTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		ServerLink5.constTable[74] = 0xb5 ^ 0x8c ^ (0x59 ^ 0x60) << " ".length();
		ServerLink5.constTable[75] = -(0x70 ^ 0x7c);
		ServerLink5.constTable[76] = 0x11 ^ 0x76;
		ServerLink5.constTable[77] = ((0x5e ^ 0x71) << (" ".length() << " ".length()) ^ 153 + 155 - 204 + 57)
				<< (" ".length() << " ".length());
		ServerLink5.constTable[78] = -(9 ^ 0x34);
		ServerLink5.constTable[79] = 0xe2 ^ 0x89;
		ServerLink5.constTable[80] = -((0x54 ^ 0x7f) & ~(0x5b ^ 0x70) ^ (0x4f ^ 0xe));
		ServerLink5.constTable[81] = -(209 + 180 - 259 + 109 ^ "   ".length() << ("   ".length() << " ".length()));
		ServerLink5.constTable[82] = -(0x52 ^ 0x77);
		ServerLink5.constTable[83] = (0xcd ^ 0xc0) << (" ".length() << " ".length());
	}

	/**
	 * Used as the negated loop test, so "not at least the limit" is the usual i < n check.
	 */
	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

	/**
	 * Takes the 0 or 1 made from a boolean flag, so it is true exactly when the flag is set.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}

	/**
	 * The complement of isNonZero, used for the loop condition and for the awaitingReply and
	 * authenticated checks.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}
}
