/*
 * Repeatedly connects to a server until startup data has been received, then stores it in shared
 * static state of other classes. syncLoop runs one connection attempt per pass: it sleeps, opens a
 * socket, sends a handshake until a round is accepted, reads a status line and, on acceptance,
 * reads a fixed sequence of lines. Those lines become messages, items and parallel entry arrays in
 * AppMain. The static fields carry progress between passes. The codes table from initConstants
 * supplies every array length, index, byte value and the port, so it must be filled before
 * syncLoop runs.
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

public final class ServerSession5 {
	/**
	 * Controls syncLoop: the loop keeps making attempts while this is false, and clears resets it.
	 */
	public static boolean loaded;
	/**
	 * Overwritten on every round from the status line; once true, later rounds skip sending the
	 * handshake.
	 */
	public static boolean authenticated;
	/**
	 * Collects the trimmed entries of the item list from each accepted round; created in
	 * cinitclone and nulled by clears.
	 */
	public static SyncClient13 items5;
	/**
	 * Set once the handshake has been sent, after which rounds no longer call showConnecting.
	 */
	public static boolean pendingHello;
	public int version;
	public String hostName;
	public int greetingCode;
	public int batchSize;
	public int timeoutMs;
	public String[][] rows;
	/**
	 * Shared by every method here: syncLoop uses its slots as array lengths, indices, byte values
	 * and the port, so it must be non-null before syncLoop starts.
	 */
	private static int[] codes;

	static {
		Static.regClass(111);
		cinitclone();
	}

	/**
	 * initConstants runs first so codes is ready. Because clears nulls both codes and items5, this
	 * has to be called again before syncLoop is reused.
	 */
	public static void cinitclone() {
		initConstants();
		items5 = new SyncClient13();
	}

	// Polls the server every few seconds until the data has been loaded.
	public static void syncLoop() {
		// Each pass is one attempt. An exception not handled inside the pass reaches the outer
		// catch and the loop simply runs again.
		while (!loaded) {
			try {
				if (!pendingHello) {
					GameScreen3.showConnecting();
				}

				// The pause comes before every attempt, the first one included, so the earliest
				// connection happens about 3.1 seconds after the call.
				Thread.sleep(3120L);
				// The host name is assembled byte by byte from codes and turned into a String by
				// StringCipher.bytesToString; the port comes from slot 40.
				byte[] hostBytes = new byte[codes[0]];
				hostBytes[codes[1]] = (byte) codes[1];
				hostBytes[codes[2]] = (byte) ((byte) codes[3]);
				hostBytes[codes[4]] = (byte) codes[1];
				hostBytes[codes[5]] = (byte) ((byte) codes[6]);
				hostBytes[codes[7]] = (byte) codes[1];
				hostBytes[codes[8]] = (byte) ((byte) codes[9]);
				hostBytes[codes[10]] = (byte) codes[1];
				hostBytes[codes[11]] = (byte) ((byte) codes[12]);
				hostBytes[codes[13]] = (byte) codes[1];
				hostBytes[codes[14]] = (byte) ((byte) codes[15]);
				hostBytes[codes[16]] = (byte) codes[1];
				hostBytes[codes[17]] = (byte) ((byte) codes[18]);
				hostBytes[codes[19]] = (byte) codes[1];
				hostBytes[codes[20]] = (byte) ((byte) codes[21]);
				hostBytes[codes[22]] = (byte) codes[1];
				hostBytes[codes[23]] = (byte) ((byte) codes[12]);
				hostBytes[codes[24]] = (byte) codes[1];
				hostBytes[codes[25]] = (byte) ((byte) codes[21]);
				hostBytes[codes[26]] = (byte) codes[1];
				hostBytes[codes[27]] = (byte) ((byte) codes[28]);
				hostBytes[codes[29]] = (byte) codes[1];
				hostBytes[codes[30]] = (byte) ((byte) codes[31]);
				hostBytes[codes[32]] = (byte) codes[1];
				hostBytes[codes[33]] = (byte) ((byte) codes[12]);
				hostBytes[codes[34]] = (byte) codes[1];
				hostBytes[codes[35]] = (byte) ((byte) codes[6]);
				hostBytes[codes[36]] = (byte) codes[1];
				hostBytes[codes[37]] = (byte) ((byte) codes[9]);
				hostBytes[codes[38]] = (byte) codes[1];
				hostBytes[codes[39]] = (byte) ((byte) codes[3]);
				String host = StringCipher.bytesToString(hostBytes);
				int port = codes[40];

				// try-with-resources closes the socket at the end of each pass, so every round
				// uses a fresh connection.
				try (Socket socket = SocketFactory.open(host, port)) {
					OutputStream output = socket.getOutputStream();
					// codes[2] is 1, so the flag is true and println flushes the handshake
					// straight away without an explicit flush.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), codes[2] != 0);
					InputStream input = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
					if (!authenticated) {
						writer.println(GameMenu.handshake);
						// codes[2] is 1, so this sets pendingHello to true from the first
						// handshake onward.
						pendingHello = codes[2] != 0;
					}

					// If the server closes the stream, readLine returns null and trim throws; that
					// case ends up in the connectionError handler.
					String status = reader.readLine().trim();
					byte[] okBytes = new byte[codes[4]];
					okBytes[codes[1]] = (byte) codes[1];
					okBytes[codes[2]] = (byte) ((byte) codes[3]);
					// The status line must equal a fixed two-byte string exactly; any other text,
					// including a different case, counts as rejection.
					authenticated = status.equals(StringCipher.bytesToString(okBytes));
					if (authenticated) {
						// After acceptance the server must send, in order: title, body line count,
						// that many body lines, footer, entry list, item list.
						String title = reader.readLine();
						// A count that is not a number throws outside the inner try, so the
						// connectionError handler shows its message, not the parse-error one.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();
						int line = codes[1];

						// A zero or negative count reads no body lines and leaves body empty; with
						// count 3, three lines are read, each followed by a separator.
						while (line < lineCount) {
							body.append(reader.readLine());
							byte[] newlineBytes = new byte[codes[4]];
							newlineBytes[codes[1]] = (byte) codes[1];
							// The separator is appended after every line, the last one included,
							// so a non-empty body always ends with it.
							newlineBytes[codes[2]] = (byte) ((byte) codes[16]);
							String newline = StringCipher.bytesToString(newlineBytes);
							body.append(newline);
							++line;
						}

						String footer = reader.readLine();
						// Title, body and footer are appended to messages3 as three consecutive
						// elements in that order.
						GameScreen4.messages3.addElement(title);
						GameScreen4.messages3.addElement(body.toString());
						GameScreen4.messages3.addElement(footer);
						String entryList = reader.readLine();
						String itemList = reader.readLine();
						byte[] itemSeparatorBytes = new byte[codes[4]];
						itemSeparatorBytes[codes[1]] = (byte) codes[1];
						itemSeparatorBytes[codes[2]] = (byte) ((byte) codes[41]);
						String itemSeparator = StringCipher.bytesToString(itemSeparatorBytes);
						// The item list is read after the entry list but is split and stored
						// first, so items are in place even if entry parsing fails later.
						String[] itemParts = CommandHandler.splitString(itemList, itemSeparator);
						int item = codes[1];

						for (int itemCount = itemParts.length; item < itemCount; ++item) {
							// Items are appended to whatever items5 already holds; nothing here
							// empties it first.
							items5.addElement(itemParts[item].trim());
						}

						// The dialog is cleared before entries are parsed, so it stays cleared
						// even when parsing fails.
						GameScreen3.activeDialog = null;

						try {
							// The entry separator is built from the same bytes as the item
							// separator, so both lists use one delimiter.
							byte[] entrySeparatorBytes = new byte[codes[4]];
							entrySeparatorBytes[codes[1]] = (byte) codes[1];
							entrySeparatorBytes[codes[2]] = (byte) ((byte) codes[41]);
							String entrySeparator = StringCipher.bytesToString(entrySeparatorBytes);
							String[] entries = CommandHandler.splitString(entryList, entrySeparator);
							// All five arrays are replaced with entries.length slots before
							// parsing begins. If an entry fails, the arrays keep the rows parsed
							// so far and the remaining slots hold defaults.
							AppMain.names = new String[entries.length];
							AppMain.values = new String[entries.length];
							AppMain.priorities = new short[entries.length];
							AppMain.flags = new byte[entries.length];
							AppMain.indices = new int[entries.length];
							int entry = codes[1];
							int entryCount = entries.length;

							while (entry < entryCount) {
								String entryText = entries[entry].trim();
								byte[] fieldSeparatorBytes = new byte[codes[4]];
								fieldSeparatorBytes[codes[1]] = (byte) codes[1];
								fieldSeparatorBytes[codes[2]] = (byte) ((byte) codes[42]);
								String fieldSeparator = StringCipher.bytesToString(fieldSeparatorBytes);
								// Field 0 is the name, 1 the value, 2 the priority and 3 the flag,
								// since codes[1], codes[2], codes[4] and codes[5] are 0 to 3. An
								// entry with fewer than four fields, or a priority outside
								// -32768..32767, or a flag outside -128..127, throws into the
								// parseError handler.
								String[] fields = CommandHandler.splitString(entryText, fieldSeparator);
								AppMain.names[entry] = fields[codes[1]];
								AppMain.values[entry] = fields[codes[2]];
								AppMain.priorities[entry] = Short.parseShort(fields[codes[4]]);
								AppMain.flags[entry] = Byte.parseByte(fields[codes[5]]);
								// Indices begin as the identity mapping, so entry 0 maps to 0,
								// entry 1 to 1, and so on.
								AppMain.indices[entry] = entry;
								++entry;
							}

							// Saving, refreshing and rebuilding the screen happen only after every
							// entry has parsed, so a failed parse never reaches these calls.
							AppMain.saveData();
							Refresher.refresh();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.update();
							loaded = codes[1] != 0;
						} catch (Exception parseError) {
							byte[] messageBytes = new byte[codes[6]];
							messageBytes[codes[1]] = (byte) codes[1];
							messageBytes[codes[2]] = (byte) ((byte) codes[43]);
							messageBytes[codes[4]] = (byte) ((byte) codes[0]);
							messageBytes[codes[5]] = (byte) ((byte) codes[44]);
							messageBytes[codes[7]] = (byte) codes[1];
							messageBytes[codes[8]] = (byte) ((byte) codes[45]);
							messageBytes[codes[10]] = (byte) codes[1];
							messageBytes[codes[11]] = (byte) ((byte) codes[46]);
							messageBytes[codes[13]] = (byte) codes[1];
							messageBytes[codes[14]] = (byte) ((byte) codes[47]);
							messageBytes[codes[16]] = (byte) codes[1];
							messageBytes[codes[17]] = (byte) ((byte) codes[48]);
							messageBytes[codes[19]] = (byte) codes[1];
							messageBytes[codes[20]] = (byte) ((byte) codes[49]);
							messageBytes[codes[22]] = (byte) codes[1];
							messageBytes[codes[23]] = (byte) ((byte) codes[50]);
							messageBytes[codes[24]] = (byte) codes[1];
							messageBytes[codes[25]] = (byte) ((byte) codes[46]);
							messageBytes[codes[26]] = (byte) codes[1];
							messageBytes[codes[27]] = (byte) ((byte) codes[50]);
							messageBytes[codes[29]] = (byte) codes[1];
							messageBytes[codes[30]] = (byte) ((byte) codes[49]);
							messageBytes[codes[32]] = (byte) codes[1];
							messageBytes[codes[33]] = (byte) ((byte) codes[51]);
							messageBytes[codes[34]] = (byte) codes[1];
							messageBytes[codes[35]] = (byte) ((byte) codes[52]);
							messageBytes[codes[36]] = (byte) codes[1];
							messageBytes[codes[37]] = (byte) ((byte) codes[46]);
							messageBytes[codes[38]] = (byte) codes[1];
							messageBytes[codes[39]] = (byte) ((byte) codes[53]);
							messageBytes[codes[0]] = (byte) codes[1];
							messageBytes[codes[54]] = (byte) ((byte) codes[55]);
							messageBytes[codes[46]] = (byte) codes[1];
							messageBytes[codes[56]] = (byte) ((byte) codes[57]);
							messageBytes[codes[58]] = (byte) codes[1];
							messageBytes[codes[59]] = (byte) ((byte) codes[52]);
							messageBytes[codes[60]] = (byte) codes[1];
							messageBytes[codes[61]] = (byte) ((byte) codes[46]);
							messageBytes[codes[62]] = (byte) codes[1];
							messageBytes[codes[63]] = (byte) ((byte) codes[53]);
							messageBytes[codes[64]] = (byte) codes[1];
							messageBytes[codes[65]] = (byte) ((byte) codes[66]);
							messageBytes[codes[67]] = (byte) codes[1];
							messageBytes[codes[68]] = (byte) ((byte) codes[69]);
							messageBytes[codes[41]] = (byte) codes[1];
							messageBytes[codes[70]] = (byte) ((byte) codes[71]);
							messageBytes[codes[12]] = (byte) codes[1];
							messageBytes[codes[72]] = (byte) ((byte) codes[66]);
							messageBytes[codes[73]] = (byte) codes[1];
							messageBytes[codes[3]] = (byte) ((byte) codes[69]);
							GameScreen3.showMessage(StringCipher.bytesToString(messageBytes));
						}
					} else {
						// On rejection the line after the status is shown to the user as it is,
						// and the next pass sends the handshake again.
						GameScreen3.showMessage(reader.readLine());
					}
				} catch (Exception connectionError) {
					connectionError.printStackTrace();
					byte[] messageBytes = new byte[codes[28]];
					messageBytes[codes[1]] = (byte) codes[1];
					messageBytes[codes[2]] = (byte) ((byte) codes[74]);
					messageBytes[codes[4]] = (byte) codes[1];
					messageBytes[codes[5]] = (byte) ((byte) codes[52]);
					messageBytes[codes[7]] = (byte) codes[1];
					messageBytes[codes[8]] = (byte) ((byte) codes[75]);
					messageBytes[codes[10]] = (byte) codes[1];
					messageBytes[codes[11]] = (byte) ((byte) codes[51]);
					messageBytes[codes[13]] = (byte) codes[1];
					messageBytes[codes[14]] = (byte) ((byte) codes[76]);
					messageBytes[codes[16]] = (byte) codes[1];
					messageBytes[codes[17]] = (byte) ((byte) codes[46]);
					messageBytes[codes[19]] = (byte) codes[1];
					messageBytes[codes[20]] = (byte) ((byte) codes[77]);
					messageBytes[codes[22]] = (byte) codes[1];
					messageBytes[codes[23]] = (byte) ((byte) codes[52]);
					messageBytes[codes[24]] = (byte) ((byte) codes[0]);
					messageBytes[codes[25]] = (byte) ((byte) codes[78]);
					messageBytes[codes[26]] = (byte) codes[1];
					messageBytes[codes[27]] = (byte) ((byte) codes[46]);
					messageBytes[codes[29]] = (byte) codes[1];
					messageBytes[codes[30]] = (byte) ((byte) codes[79]);
					messageBytes[codes[32]] = (byte) ((byte) codes[0]);
					messageBytes[codes[33]] = (byte) ((byte) codes[80]);
					messageBytes[codes[34]] = (byte) codes[1];
					messageBytes[codes[35]] = (byte) ((byte) codes[77]);
					messageBytes[codes[36]] = (byte) codes[1];
					messageBytes[codes[37]] = (byte) ((byte) codes[46]);
					messageBytes[codes[38]] = (byte) codes[1];
					messageBytes[codes[39]] = (byte) ((byte) codes[51]);
					messageBytes[codes[0]] = (byte) ((byte) codes[0]);
					messageBytes[codes[54]] = (byte) ((byte) codes[81]);
					messageBytes[codes[46]] = (byte) codes[1];
					messageBytes[codes[56]] = (byte) ((byte) codes[45]);
					messageBytes[codes[58]] = (byte) codes[1];
					messageBytes[codes[59]] = (byte) ((byte) codes[46]);
					messageBytes[codes[60]] = (byte) codes[1];
					messageBytes[codes[61]] = (byte) ((byte) codes[77]);
					messageBytes[codes[62]] = (byte) ((byte) codes[0]);
					messageBytes[codes[63]] = (byte) ((byte) codes[82]);
					messageBytes[codes[64]] = (byte) codes[1];
					messageBytes[codes[65]] = (byte) ((byte) codes[45]);
					messageBytes[codes[67]] = (byte) codes[1];
					messageBytes[codes[68]] = (byte) ((byte) codes[46]);
					messageBytes[codes[41]] = (byte) codes[1];
					messageBytes[codes[70]] = (byte) ((byte) codes[53]);
					messageBytes[codes[12]] = (byte) codes[1];
					messageBytes[codes[72]] = (byte) ((byte) codes[66]);
					messageBytes[codes[73]] = (byte) codes[1];
					messageBytes[codes[3]] = (byte) ((byte) codes[69]);
					messageBytes[codes[6]] = (byte) codes[1];
					messageBytes[codes[9]] = (byte) ((byte) codes[71]);
					messageBytes[codes[83]] = (byte) codes[1];
					messageBytes[codes[15]] = (byte) ((byte) codes[66]);
					messageBytes[codes[18]] = (byte) codes[1];
					messageBytes[codes[21]] = (byte) ((byte) codes[69]);
					GameScreen3.showMessage(StringCipher.bytesToString(messageBytes));
				}
			} catch (Exception retry) {
				// try again on the next round
			}
		}
	}

	// Lookup table for the indices and byte values used above.
	private static void initConstants() {
		// 84 slots. Small values are used as indices and array lengths, slot 40 is the port and
		// the rest are byte values for the assembled strings.
		int[] table = new int[84];
		table[0] = 30;
		table[1] = 0;
		table[2] = 1;
		table[3] = 49;
		table[4] = 2;
		table[5] = 3;
		table[6] = 50;
		table[7] = 4;
		table[8] = 5;
		table[9] = 51;
		table[10] = 6;
		table[11] = 7;
		table[12] = 46;
		table[13] = 8;
		table[14] = 9;
		table[15] = 53;
		table[16] = 10;
		table[17] = 11;
		table[18] = 54;
		table[19] = 12;
		table[20] = 13;
		table[21] = 55;
		table[22] = 14;
		table[23] = 15;
		table[24] = 16;
		table[25] = 17;
		table[26] = 18;
		table[27] = 19;
		table[28] = 56;
		table[29] = 20;
		table[30] = 21;
		table[31] = 57;
		table[32] = 22;
		table[33] = 23;
		table[34] = 24;
		table[35] = 25;
		table[36] = 26;
		table[37] = 27;
		table[38] = 28;
		table[39] = 29;
		table[40] = 6666;
		table[41] = 44;
		table[42] = 58;
		table[43] = 76;
		table[44] = -41;
		table[45] = 105;
		table[46] = 32;
		table[47] = 108;
		table[48] = 111;
		table[49] = 97;
		table[50] = 100;
		table[51] = 110;
		table[52] = 104;
		table[53] = 115;
		table[54] = 31;
		table[55] = -31;
		table[56] = 33;
		table[57] = 99;
		table[58] = 34;
		table[59] = 35;
		table[60] = 36;
		table[61] = 37;
		table[62] = 38;
		table[63] = 39;
		table[64] = 40;
		table[65] = 41;
		table[66] = 101;
		table[67] = 42;
		table[68] = 43;
		table[69] = 114;
		table[70] = 45;
		table[71] = 118;
		table[72] = 47;
		table[73] = 48;
		table[74] = 75;
		table[75] = -12;
		table[76] = 103;
		table[77] = 116;
		table[78] = -61;
		table[79] = 107;
		table[80] = -65;
		table[81] = -47;
		table[82] = -37;
		table[83] = 52;
		codes = table;
	}

	/**
	 * Resets every static field here to its default. codes and items5 become null, so cinitclone
	 * must run before syncLoop is used again.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		items5 = null;
		pendingHello = false;
		codes = null;
	}
}
