package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Polling sync client whose state is all static and shared. The table must be filled by cinitclone
 * (run on class load) before runSync touches it.
 */
public final class ServerLoader {

	public static boolean synced;
	public static boolean authenticated;
	public static boolean helloSent;
	public static ServerResponses items;
	
	public Image image;
	public long timestamp;

	private static int[] table;

	/**
	 * Blocks the calling thread. Each pass sleeps, opens a fresh connection and runs the whole
	 * exchange again. The loop ends only when synced turns false: here after a full level load, or
	 * from outside through clears.
	 */
	public static void runSync() {
		// Keeps polling while the flag is set; it is cleared once the data has been loaded
		while (synced) {
			try {
				// Shown on every pass until a token has been written, because only that sets
				// helloSent.
				if (!helloSent) {
					GameScreen3.showWaitTimed();
				}
				
				// The sleep also comes before the first attempt. If it is interrupted, the outer
				// catch simply starts the next pass.
				Thread.sleep(3120);

				final byte[] s0_hostParts = new byte[table[0]];
				s0_hostParts[table[1]] = (byte) table[1];
				s0_hostParts[table[2]] = (byte) table[3];
				s0_hostParts[table[4]] = (byte) table[1];
				s0_hostParts[table[5]] = (byte) table[6];
				s0_hostParts[table[7]] = (byte) table[1];
				s0_hostParts[table[8]] = (byte) table[9];
				s0_hostParts[table[10]] = (byte) table[1];
				s0_hostParts[table[11]] = (byte) table[12];
				s0_hostParts[table[13]] = (byte) table[1];
				s0_hostParts[table[14]] = (byte) table[15];
				s0_hostParts[table[16]] = (byte) table[1];
				s0_hostParts[table[17]] = (byte) table[18];
				s0_hostParts[table[19]] = (byte) table[1];
				s0_hostParts[table[20]] = (byte) table[21];
				s0_hostParts[table[22]] = (byte) table[1];
				s0_hostParts[table[23]] = (byte) table[12];
				s0_hostParts[table[24]] = (byte) table[1];
				s0_hostParts[table[25]] = (byte) table[21];
				s0_hostParts[table[26]] = (byte) table[1];
				s0_hostParts[table[27]] = (byte) table[28];
				s0_hostParts[table[29]] = (byte) table[1];
				s0_hostParts[table[30]] = (byte) table[31];
				s0_hostParts[table[32]] = (byte) table[1];
				s0_hostParts[table[33]] = (byte) table[12];
				s0_hostParts[table[34]] = (byte) table[1];
				s0_hostParts[table[35]] = (byte) table[6];
				s0_hostParts[table[36]] = (byte) table[1];
				s0_hostParts[table[37]] = (byte) table[9];
				s0_hostParts[table[38]] = (byte) table[1];
				s0_hostParts[table[39]] = (byte) table[3];

				final String host = StringCipher.packChars(s0_hostParts);
				final int port = table[40];

				// try-with-resources closes the socket at the end of every pass, including when
				// the exchange throws.
				try (Socket socket = SocketFactory.open(host, port)) {
					final OutputStream out = socket.getOutputStream();
					// table[2] is 1, so autoflush is on and println sends the token right away,
					// before the first read.
					final PrintWriter outWriter = new PrintWriter(
							new OutputStreamWriter(out, StandardCharsets.UTF_8), table[2] != 0);

					final InputStream in = socket.getInputStream();
					final BufferedReader reader = new BufferedReader(
							new InputStreamReader(in, StandardCharsets.UTF_8));

					// The token is written only while not authenticated. A failed check below
					// resets authenticated, so the next pass sends it again.
					if (!authenticated) {
						outWriter.println(LoginScreen2.clientHello);
						helloSent = table[2] != 0;
					}

					// readLine returns null at end of stream, and trim then throws. The
					// connection-level catch handles that and shows its notice.
					final String initLine = reader.readLine().trim();
					final byte[] s1_okPart = new byte[table[4]];
					s1_okPart[table[1]] = (byte) table[1];
					s1_okPart[table[2]] = (byte) table[3];
					authenticated = initLine.equals(StringCipher.packChars(s1_okPart));

					if (authenticated) {
						// The server's lines must be read in this exact order: room line, count,
						// that many event lines, room name, levels line, items line.
						final String roomLine = reader.readLine();
						// A missing or non-numeric count throws and is handled by the
						// connection-level catch.
						final int serverItemsCount = Integer.parseInt(reader.readLine());

						final StringBuffer eventLog = new StringBuffer();
						// A count of zero or less reads no event lines.
						for (int itemIdx = table[1]; itemIdx < serverItemsCount; itemIdx++) {
							eventLog.append(reader.readLine());
							final byte[] suffixBytes = new byte[table[4]];
							suffixBytes[table[1]] = (byte) table[1];
							suffixBytes[table[2]] = (byte) table[16];
							eventLog.append(StringCipher.packChars(suffixBytes));
						}

						final String serverRoomName = reader.readLine();
						GameScreen4.messages3.addElement(roomLine);
						GameScreen4.messages3.addElement(eventLog.toString());
						GameScreen4.messages3.addElement(serverRoomName);

						final String levelsRaw = reader.readLine();
						final String itemsRaw = reader.readLine();

						final byte[] sep41_bytes = new byte[table[4]];
						sep41_bytes[table[1]] = (byte) table[1];
						sep41_bytes[table[2]] = (byte) table[41];

						// Entries are appended without clearing items. A pass that reaches here
						// but then fails on levels adds them again on the retry. Throws if items
						// was nulled by clears.
						final String[] shopItems = NetworkClient4.split(itemsRaw, StringCipher.packChars(sep41_bytes));
						for (int i = table[1]; i < shopItems.length; i++) {
							items.addElement(shopItems[i].trim());
						}

						// Cleared before level parsing, so the overlay is gone even when parsing
						// fails.
						GameScreen3.activeDialog = null;

						try {
							final byte[] s2_sepBytes = new byte[table[4]];
							s2_sepBytes[table[1]] = (byte) table[1];
							s2_sepBytes[table[2]] = (byte) table[41];

							final String[] levelsData = NetworkClient4.split(levelsRaw, StringCipher.packChars(s2_sepBytes));
							final int levelsCount = levelsData.length;

							// The arrays are replaced before parsing. A failure partway through
							// leaves GameMidlet partly filled and not saved.
							GameMidlet.itemNames = new String[levelsCount];
							GameMidlet.itemValues = new String[levelsCount];
							GameMidlet.itemCodes = new short[levelsCount];
							GameMidlet.itemFlags = new byte[levelsCount];
							GameMidlet.itemIds = new int[levelsCount];

							for (int i = table[1]; i < levelsCount; i++) {
								final String rawLevelData = levelsData[i].trim();
								final byte[] sep42_bytes = new byte[table[4]];
								sep42_bytes[table[1]] = (byte) table[1];
								sep42_bytes[table[2]] = (byte) table[42];

								// Each level needs at least four parts (name, description, weight,
								// type). Fewer parts, a weight outside the short range or a type
								// outside -128..127 throws into the catch below.
								final String[] levelParts = NetworkClient4.split(rawLevelData, StringCipher.packChars(sep42_bytes));
								GameMidlet.itemNames[i] = levelParts[table[1]];
								GameMidlet.itemValues[i] = levelParts[table[2]];
								GameMidlet.itemCodes[i] = Short.parseShort(levelParts[table[4]]);
								GameMidlet.itemFlags[i] = Byte.parseByte(levelParts[table[5]]);
								// The id is the position in the received list, not a value sent by
								// the server.
								GameMidlet.itemIds[i] = i;
							}

							// Save, clear the records, rebuild the layout and refresh the map, in
							// that order, before the loop is stopped.
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							// table[1] is 0, so this sets synced to false and ends the loop.
							synced = table[1] != 0;
							
						} catch (Exception parseE) {
							// synced stays true here, so the whole exchange is retried on the next
							// pass.
							final byte[] err3_codes = new byte[table[6]];
							err3_codes[table[1]] = (byte) table[1];
							err3_codes[table[2]] = (byte) table[43];
							err3_codes[table[4]] = (byte) table[0];
							err3_codes[table[5]] = (byte) table[44];
							err3_codes[table[7]] = (byte) table[1];
							err3_codes[table[8]] = (byte) table[45];
							err3_codes[table[10]] = (byte) table[1];
							err3_codes[table[11]] = (byte) table[46];
							err3_codes[table[13]] = (byte) table[1];
							err3_codes[table[14]] = (byte) table[47];
							err3_codes[table[16]] = (byte) table[1];
							err3_codes[table[17]] = (byte) table[48];
							err3_codes[table[19]] = (byte) table[1];
							err3_codes[table[20]] = (byte) table[49];
							err3_codes[table[22]] = (byte) table[1];
							err3_codes[table[23]] = (byte) table[50];
							err3_codes[table[24]] = (byte) table[1];
							err3_codes[table[25]] = (byte) table[46];
							err3_codes[table[26]] = (byte) table[1];
							err3_codes[table[27]] = (byte) table[50];
							err3_codes[table[29]] = (byte) table[1];
							err3_codes[table[30]] = (byte) table[49];
							err3_codes[table[32]] = (byte) table[1];
							err3_codes[table[33]] = (byte) table[51];
							err3_codes[table[34]] = (byte) table[1];
							err3_codes[table[35]] = (byte) table[52];
							err3_codes[table[36]] = (byte) table[1];
							err3_codes[table[37]] = (byte) table[46];
							err3_codes[table[38]] = (byte) table[1];
							err3_codes[table[39]] = (byte) table[53];
							err3_codes[table[0]] = (byte) table[1];
							err3_codes[table[54]] = (byte) table[55];
							err3_codes[table[46]] = (byte) table[1];
							err3_codes[table[56]] = (byte) table[57];
							err3_codes[table[58]] = (byte) table[1];
							err3_codes[table[59]] = (byte) table[52];
							err3_codes[table[60]] = (byte) table[1];
							err3_codes[table[61]] = (byte) table[46];
							err3_codes[table[62]] = (byte) table[1];
							err3_codes[table[63]] = (byte) table[53];
							err3_codes[table[64]] = (byte) table[1];
							err3_codes[table[65]] = (byte) table[66];
							err3_codes[table[67]] = (byte) table[1];
							err3_codes[table[68]] = (byte) table[69];
							err3_codes[table[41]] = (byte) table[1];
							err3_codes[table[70]] = (byte) table[71];
							err3_codes[table[12]] = (byte) table[1];
							err3_codes[table[72]] = (byte) table[66];
							err3_codes[table[73]] = (byte) table[1];
							err3_codes[table[3]] = (byte) table[69];
							GameScreen3.showTimedNotice(StringCipher.packChars(err3_codes));
						}
					} else {
						// When the check fails, the server's next line is shown as is, and it may
						// be null.
						final String errMsg = reader.readLine();
						GameScreen3.showTimedNotice(errMsg);
					}
				} catch (Exception e) {
					// Any I/O or protocol error lands here. synced is unchanged, so polling
					// continues.
					e.printStackTrace();
					final byte[] err5_codes = new byte[table[28]];
					err5_codes[table[1]] = (byte) table[1];
					err5_codes[table[2]] = (byte) table[74];
					err5_codes[table[4]] = (byte) table[1];
					err5_codes[table[5]] = (byte) table[52];
					err5_codes[table[7]] = (byte) table[1];
					err5_codes[table[8]] = (byte) table[75];
					err5_codes[table[10]] = (byte) table[1];
					err5_codes[table[11]] = (byte) table[51];
					err5_codes[table[13]] = (byte) table[1];
					err5_codes[table[14]] = (byte) table[76];
					err5_codes[table[16]] = (byte) table[1];
					err5_codes[table[17]] = (byte) table[46];
					err5_codes[table[19]] = (byte) table[1];
					err5_codes[table[20]] = (byte) table[77];
					err5_codes[table[22]] = (byte) table[1];
					err5_codes[table[23]] = (byte) table[52];
					err5_codes[table[24]] = (byte) table[0];
					err5_codes[table[25]] = (byte) table[78];
					err5_codes[table[26]] = (byte) table[1];
					err5_codes[table[27]] = (byte) table[46];
					err5_codes[table[29]] = (byte) table[1];
					err5_codes[table[30]] = (byte) table[79];
					err5_codes[table[32]] = (byte) table[0];
					err5_codes[table[33]] = (byte) table[80];
					err5_codes[table[34]] = (byte) table[1];
					err5_codes[table[35]] = (byte) table[77];
					err5_codes[table[36]] = (byte) table[1];
					err5_codes[table[37]] = (byte) table[46];
					err5_codes[table[38]] = (byte) table[1];
					err5_codes[table[39]] = (byte) table[51];
					err5_codes[table[0]] = (byte) table[0];
					err5_codes[table[54]] = (byte) table[81];
					err5_codes[table[46]] = (byte) table[1];
					err5_codes[table[56]] = (byte) table[45];
					err5_codes[table[58]] = (byte) table[1];
					err5_codes[table[59]] = (byte) table[46];
					err5_codes[table[60]] = (byte) table[1];
					err5_codes[table[61]] = (byte) table[77];
					err5_codes[table[62]] = (byte) table[0];
					err5_codes[table[63]] = (byte) table[82];
					err5_codes[table[64]] = (byte) table[1];
					err5_codes[table[65]] = (byte) table[45];
					err5_codes[table[67]] = (byte) table[1];
					err5_codes[table[68]] = (byte) table[46];
					err5_codes[table[41]] = (byte) table[1];
					err5_codes[table[70]] = (byte) table[53];
					err5_codes[table[12]] = (byte) table[1];
					err5_codes[table[72]] = (byte) table[66];
					err5_codes[table[73]] = (byte) table[1];
					err5_codes[table[3]] = (byte) table[69];
					err5_codes[table[6]] = (byte) table[1];
					err5_codes[table[9]] = (byte) table[71];
					err5_codes[table[83]] = (byte) table[1];
					err5_codes[table[15]] = (byte) table[66];
					err5_codes[table[18]] = (byte) table[1];
					err5_codes[table[21]] = (byte) table[69];
					GameScreen3.showTimedNotice(StringCipher.packChars(err5_codes));
				}
			} catch (Exception e) {
				// Failures outside the connection attempt (e.g. an interrupted sleep) just retry
				continue;
			}
		}
	}

	static {
		// Runs once on class load: it registers the class, then fills the table and creates items.
		Static.regClass(114);
		cinitclone();
	}

	private static void initTable() {
		table = new int[84];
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
	}

	/**
	 * Resets all shared state, including table. Setting synced true again without calling
	 * cinitclone makes every pass throw on table access. The outer catch swallows that, so the
	 * loop then retries quietly every 3120 ms.
	 */
	public static void clears() {
		synced = false;
		authenticated = false;
		items = null;
		helloSent = false;
		table = null;
	}

	/**
	 * Rebuilds the table and a fresh, empty items. Call it after clears and before runSync.
	 */
	public static void cinitclone() {
		initTable();
		items = new ServerResponses();
	}

}
