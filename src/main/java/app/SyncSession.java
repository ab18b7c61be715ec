package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncSession {
	/**
	 * Lookup table filled by init. Index 0 holds 0 and serves both as the zero start of loops and
	 * as the first byte of each byte pair.
	 */
	private static int[] constants;

	public int left;
	public int top;
	public int retryCount;
	public int lineCount;
	/**
	 * Starts at 0, the value of constants[0].
	 */
	public int lineHeight = SyncSession.constants[0];
	public int pageIndex;

	public static boolean synced;
	public static boolean connected;
	public static ServerResponses messages;
	public static boolean sendPending;

	static {
		Static.regClass(85);
		cinitclone();
	}

	/**
	 * The table must be filled before anything reads it. Calling this again also replaces
	 * messages, so earlier entries are dropped.
	 */
	public static void cinitclone() {
		SyncSession.init();
		messages = new ServerResponses();
	}

	/**
	 * Both margins start at 0.
	 */
	public SyncSession() {
		this.left = SyncSession.constants[0];
		this.top = SyncSession.constants[0];
	}

	public SyncSession(final int marginX, final int marginY) {
		this.left = marginX;
		this.top = marginY;
	}

	/**
	 * Repeats while synced is true. Every round waits 3120 ms first, including the first round,
	 * and opens a new socket.
	 */
	public static void runSyncLoop() {
		while (SyncSession.synced) {
			try {
				// The fixed error is shown only until the client id has been sent once.
				if (!SyncSession.sendPending) {
					GameScreen3.showWaitTimed();
				}
				Thread.sleep(3120L);
				final String host = StringCipher.bytesToString(new byte[] {
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[3],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[6],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[9],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[12],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[15],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[18],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[21],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[12],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[21],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[28],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[31],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[12],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[6],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[9],
						(byte) SyncSession.constants[0], (byte) SyncSession.constants[3] });
				// Port 6666, from constants[40].
				final int port = SyncSession.constants[40];
				try (Socket socket = SocketFactory.open(host, port)) {
					final OutputStream sendStream = socket.getOutputStream();
					final PrintWriter sender = new PrintWriter(new OutputStreamWriter(sendStream, StandardCharsets.UTF_8),
							SyncSession.constants[2] != 0);
					final InputStream recvStream = socket.getInputStream();
					final BufferedReader receiver = new BufferedReader(new InputStreamReader(recvStream, StandardCharsets.UTF_8));
					// the client id is sent only until the server has accepted it
					if (!SyncSession.connected) {
						sender.println(LoginScreen2.clientHello);
						SyncSession.sendPending = true;
					}
					// At end of stream readLine returns null and trim throws; the outer catch then
					// shows its notice and the round is retried.
					final String reply = receiver.readLine()
							.trim();
					// The connected state outlives the round, so once accepted the client id is
					// not sent again on later rounds.
					SyncSession.connected = reply.equals(StringCipher.bytesToString(new byte[] {
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[3] }));
					if (SyncSession.connected) {
						final String header = receiver.readLine();
						// A non-numeric count throws into the outer catch. A count of zero or less
						// skips the loop and leaves the answer empty.
						final int answerLines = Integer.parseInt(receiver.readLine());
						final StringBuffer fullAnswer = new StringBuffer();

						// Each answer line is followed by a fixed separator, so the last line has
						// one too.
						for (int i = SyncSession.constants[0]; !(i >= answerLines); ++i) {
							fullAnswer.append(receiver.readLine())
									.append(StringCipher.bytesToString(new byte[] {
											(byte) SyncSession.constants[0], (byte) SyncSession.constants[16] }));
						}

						final String questionBody = receiver.readLine();
						// Three elements are appended per accepted round, always in the order
						// header, answer, question body.
						GameScreen4.messages3.addElement(header);
						GameScreen4.messages3.addElement(fullAnswer.toString());
						GameScreen4.messages3.addElement(questionBody);
						// The user line comes before the request line in the reply, so these two
						// reads must stay in this order.
						final String user = receiver.readLine();
						final String req = receiver.readLine();
						// Entries are appended, never replaced, so each accepted round adds to the
						// earlier ones. If clears() has run, messages is null and this throws.
						final String[] entries = NetworkClient4.split(req, StringCipher.bytesToString(new byte[] {
								(byte) SyncSession.constants[0], (byte) SyncSession.constants[41] }));
						for (int i = SyncSession.constants[0]; i < (entries.length); ++i) {
							String s = entries[i].trim();
							SyncSession.messages.addElement(s);
						}

						// This is cleared before the user rows are parsed, so it stays cleared
						// even when parsing fails.
						GameScreen3.activeDialog = null;

						try {
							final String[] rows = NetworkClient4.split(user, StringCipher.bytesToString(new byte[] {
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[41] }));
							// The five arrays are replaced before any row is parsed, so a bad row
							// leaves them new and only partly filled; saveData is then skipped.
							GameMidlet.itemNames = new String[rows.length];
							GameMidlet.itemValues = new String[rows.length];
							GameMidlet.itemCodes = new short[rows.length];
							GameMidlet.itemFlags = new byte[rows.length];
							GameMidlet.itemIds = new int[rows.length];

							// each row holds name, value, priority and flags
							for (int i = SyncSession.constants[0]; i < (rows.length); ++i) {
								final String id = rows[i].trim();
								// Each row needs at least four parts (indices 0 to 3, taken from
								// constants 0, 2, 4 and 5); a shorter row throws and lands in the
								// notice below. The priority must fit a short and the flags a byte
								// (-128 to 127), or parsing throws.
								final String[] parts = NetworkClient4.split(id, StringCipher.bytesToString(new byte[] {
										(byte) SyncSession.constants[0], (byte) SyncSession.constants[42] }));
								GameMidlet.itemNames[i] = parts[SyncSession.constants[0]];
								GameMidlet.itemValues[i] = parts[SyncSession.constants[2]];
								GameMidlet.itemCodes[i] = Short.parseShort(parts[SyncSession.constants[4]]);
								GameMidlet.itemFlags[i] = (byte) (Byte.parseByte(parts[SyncSession.constants[5]]));
								// Indices start as the identity order, 0 to rows.length - 1.
								GameMidlet.itemIds[i] = i;
							}

							// The data is saved before the refresh and the screen rebuild, so
							// those see the new arrays.
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							SyncSession.synced = false;

						} catch (final Exception e) {
							GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[] {
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[43],
									(byte) SyncSession.constants[1], (byte) SyncSession.constants[44],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[45],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[47],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[48],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[49],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[50],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[50],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[49],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[51],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[52],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[53],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[55],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[57],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[52],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[53],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[66],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[69],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[71],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[66],
									(byte) SyncSession.constants[0], (byte) SyncSession.constants[69] }));
						}
					}

					else {
						// The server's next line is shown as the reason; if the stream has ended
						// it is null.
						GameScreen3.showTimedMessage(receiver.readLine());
					}
				} catch (Exception e) {
					// Any failure in the round ends up here. The try-with-resources block has
					// already closed the socket.
					e.printStackTrace();
					GameScreen3.showTimedMessage(StringCipher.bytesToString(new byte[] {
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[74],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[52],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[75],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[51],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[76],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[77],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[52],
							(byte) SyncSession.constants[1], (byte) SyncSession.constants[78],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[79],
							(byte) SyncSession.constants[1], (byte) SyncSession.constants[80],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[77],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[51],
							(byte) SyncSession.constants[1], (byte) SyncSession.constants[81],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[45],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[77],
							(byte) SyncSession.constants[1], (byte) SyncSession.constants[82],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[45],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[46],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[53],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[66],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[69],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[71],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[66],
							(byte) SyncSession.constants[0], (byte) SyncSession.constants[69] }));
				}
			} catch (final Exception e2) {
				// ignored, the next round retries
			}
		}
	}

	/**
	 * Afterwards the constants table is null, so both constructors and runSyncLoop throw
	 * NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		SyncSession.synced = false;
		SyncSession.connected = false;
		messages = null;
		SyncSession.sendPending = false;
		SyncSession.constants = null;
	}

	private static void init() {
		SyncSession.constants = new int[84];
		SyncSession.constants[0] = 0;
		SyncSession.constants[1] = 30;
		SyncSession.constants[2] = 1;
		SyncSession.constants[3] = 49;
		SyncSession.constants[4] = 2;
		SyncSession.constants[5] = 3;
		SyncSession.constants[6] = 50;
		SyncSession.constants[7] = 4;
		SyncSession.constants[8] = 5;
		SyncSession.constants[9] = 51;
		SyncSession.constants[10] = 6;
		SyncSession.constants[11] = 7;
		SyncSession.constants[12] = 46;
		SyncSession.constants[13] = 8;
		SyncSession.constants[14] = 9;
		SyncSession.constants[15] = 53;
		SyncSession.constants[16] = 10;
		SyncSession.constants[17] = 11;
		SyncSession.constants[18] = 54;
		SyncSession.constants[19] = 12;
		SyncSession.constants[20] = 13;
		SyncSession.constants[21] = 55;
		SyncSession.constants[22] = 14;
		SyncSession.constants[23] = 15;
		SyncSession.constants[24] = 16;
		SyncSession.constants[25] = 17;
		SyncSession.constants[26] = 18;
		SyncSession.constants[27] = 19;
		SyncSession.constants[28] = 56;
		SyncSession.constants[29] = 20;
		SyncSession.constants[30] = 21;
		SyncSession.constants[31] = 57;
		SyncSession.constants[32] = 22;
		SyncSession.constants[33] = 23;
		SyncSession.constants[34] = 24;
		SyncSession.constants[35] = 25;
		SyncSession.constants[36] = 26;
		SyncSession.constants[37] = 27;
		SyncSession.constants[38] = 28;
		SyncSession.constants[39] = 29;
		SyncSession.constants[40] = 6666;
		SyncSession.constants[41] = 44;
		SyncSession.constants[42] = 58;
		SyncSession.constants[43] = 76;
		SyncSession.constants[44] = -41;
		SyncSession.constants[45] = 105;
		SyncSession.constants[46] = 32;
		SyncSession.constants[47] = 108;
		SyncSession.constants[48] = 111;
		SyncSession.constants[49] = 97;
		SyncSession.constants[50] = 100;
		SyncSession.constants[51] = 110;
		SyncSession.constants[52] = 104;
		SyncSession.constants[53] = 115;
		SyncSession.constants[54] = 31;
		SyncSession.constants[55] = -31;
		SyncSession.constants[56] = 33;
		SyncSession.constants[57] = 99;
		SyncSession.constants[58] = 34;
		SyncSession.constants[59] = 35;
		SyncSession.constants[60] = 36;
		SyncSession.constants[61] = 37;
		SyncSession.constants[62] = 38;
		SyncSession.constants[63] = 39;
		SyncSession.constants[64] = 40;
		SyncSession.constants[65] = 41;
		SyncSession.constants[66] = 101;
		SyncSession.constants[67] = 42;
		SyncSession.constants[68] = 43;
		SyncSession.constants[69] = 114;
		SyncSession.constants[70] = 45;
		SyncSession.constants[71] = 118;
		SyncSession.constants[72] = 47;
		SyncSession.constants[73] = 48;
		SyncSession.constants[74] = 75;
		SyncSession.constants[75] = -12;
		SyncSession.constants[76] = 103;
		SyncSession.constants[77] = 116;
		SyncSession.constants[78] = -61;
		SyncSession.constants[79] = 107;
		SyncSession.constants[80] = -65;
		SyncSession.constants[81] = -47;
		SyncSession.constants[82] = -37;
		SyncSession.constants[83] = 52;
	}
}
