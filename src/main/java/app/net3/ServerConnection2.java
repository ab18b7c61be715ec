/*
 * Tracks a point that moves away from a fixed starting point, and provides a static polling
 * routine that logs in to a server and loads alert text, an item list and parallel entry arrays
 * into shared static state. Every number used here is read from a lookup table built when the
 * class loads, including booleans, shift amounts, byte values and array indexes. The constructors,
 * setPosition and connect all need that table, so after clears() nulls it, cinitclone() must run
 * again before anything else here is used. The static flags coordinate connect: done keeps the
 * loop running, ready records whether the server accepted the handshake, and pending stops the
 * canvas refresh once the identifier has been sent.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection2 {
	/**
	 * Current position, set by the constructors and by setPosition.
	 */
	public int x;
	public int y;
	/**
	 * Origin for the vertical displacement that setPosition computes; it never changes after
	 * construction.
	 */
	public int startY;
	/**
	 * Mode marker: the four-argument constructor sets it to 1 and setPosition sets it to 2, while
	 * the six-argument constructor leaves it at 0.
	 */
	public byte flags;
	public int startX;
	/**
	 * Displacements from the start, stored as the raw difference shifted right by 2, so they hold
	 * a quarter of the distance.
	 */
	public int deltaY;
	public int deltaX;
	public int id;
	public ServerLink4 info;
	public RemoteLoader stats;
	public boolean visible;
	/**
	 * Starts at 0 and is not changed by anything in this class.
	 */
	public long timestamp;
	/**
	 * Loop condition for connect; only a fully parsed server reply sets it to false.
	 */
	public static boolean done;
	/**
	 * Persists across iterations, so once the server accepts, later attempts skip resending the
	 * client identifier.
	 */
	public static boolean ready;
	/**
	 * Receives the trimmed item names from each accepted reply; it is replaced with a new store
	 * only by cinitclone.
	 */
	public static SessionStore items;
	/**
	 * Set once the identifier has been written; from then on connect stops calling
	 * MainCanvas.update before each attempt.
	 */
	public static boolean pending;
	/**
	 * Value table filled by initConstants; it is null after clears() until cinitclone() runs
	 * again.
	 */
	private static int[] constants;
	static {
		// Registration happens before the table is built, and the table must exist before any
		// constructor or connect call reads it.
		Static.regClass(139);
		cinitclone();
	}
	
	/**
	 * Builds all 84 entries from integer expressions. Index 0 evaluates to 0, index 1 to 2 and
	 * index 3 to 1, and these serve as false and true, the shift amount and the first array
	 * indexes throughout the class.
	 */
	private static void initConstants() {
		constants = new int[84];
		// Trace: 1 << (1 << 2) is 16, and 16 & ~16 is 0.
		constants[0] = 1 << (1 << (1 << 1)) & (1 << (1 << (1 << 1)) ^ -1);
		constants[1] = 1 << 1;
		constants[2] = 0x8f ^ 0xb6 ^ (0x76 ^ 0x79) << (1 << 1);
		constants[3] = 1;
		constants[4] = (0xb6 ^ 0xb9) << 1;
		constants[5] = 0x7b ^ 0x4a;
		constants[6] = 3;
		constants[7] = ((1 ^ 0x46) << 1 ^ 26 + 146 - 66 + 45) << 1;
		constants[8] = 1 << (1 << 1);
		constants[9] = 3 << (1 << (1 << 1)) ^ 3;
		constants[10] = 3 << 1;
		constants[11] = 0xb1 ^ 0xb6;
		constants[12] = (0x3f ^ 0x28) << 1;
		constants[13] = 1 << 3;
		constants[14] = (0x70 ^ 0x23) << 1 ^ 163 + 129 - 205 + 88;
		constants[15] = 0x9c ^ 0xb3 ^ (0x2c ^ 0x21) << 1;
		constants[16] = (0xac ^ 0xa9) << 1;
		constants[17] = 0x54 ^ 0x73 ^ (0x22 ^ 0x29) << (1 << 1);
		constants[18] = (0x53 ^ 0x48) << 1;
		constants[19] = 3 << (1 << 1);
		constants[20] = 0x26 ^ 0x2b;
		constants[21] = 0xf6 ^ 0xc1;
		constants[22] = (0x10 ^ 0x7f ^ (0x43 ^ 0x4e) << 3) << 1;
		constants[23] = (0x8b ^ 0x92) << 3 ^ 170 + 181 - 173 + 21;
		constants[24] = 1 << (1 << (1 << 1));
		constants[25] = (0x39 ^ 0x36) << 3 ^ (0xe0 ^ 0x89);
		constants[26] = (3 << 3 ^ (0x92 ^ 0x83)) << 1;
		constants[27] = 0x1b ^ 0x68 ^ 3 << (0x2e ^ 0x2b);
		constants[28] = (0xa1 ^ 0xa6) << 3;
		constants[29] = (0x31 ^ 0x34) << (1 << 1);
		constants[30] = (0xc2 ^ 0xc5) << (1 << (1 << 1)) ^ (0xa ^ 0x6f);
		constants[31] = 0x57 ^ 0x6e;
		constants[32] = ((0xfe ^ 0xbb) << 1 ^ 80 + 94 - 63 + 18) << 1;
		constants[33] = 0x4a ^ 0x5d;
		constants[34] = 3 << 3;
		constants[35] = 0x4f ^ 0x3e ^ (0x59 ^ 0x54) << 3;
		constants[36] = (0x40 ^ 0x4d) << 1;
		constants[37] = 0x5f ^ 0x44;
		constants[38] = ((0xe9 ^ 0xa0) << 1 ^ 45 + 74 - -12 + 18) << (1 << 1);
		constants[39] = 6 ^ 9 ^ (0x17 ^ 0x1e) << 1;
		constants[40] = 2506 + 466 - 2170 + 2531 << 1;
		constants[41] = ((0xbf ^ 0xb8) << 3 ^ (0xad ^ 0x9e)) << (1 << 1);
		constants[42] = (0x29 ^ 0x34) << 1;
		constants[43] = (0x71 ^ 0x5e ^ (0x1f ^ 0x10) << (1 << 1)) << (1 << 1);
		constants[44] = -((0x65 ^ 0x72) << (1 << 1) ^ (0xd6 ^ 0xa3));
		constants[45] = 0x28 ^ 0x41;
		constants[46] = 1 << (114 + 140 - 242 + 137 ^ (0xae ^ 0xa7) << (1 << (1 << 1)));
		constants[47] = (0x95 ^ 0x92 ^ (0x13 ^ 0x14) << (1 << 1)) << (1 << 1);
		constants[48] = 0xe6 ^ 0x89;
		constants[49] = 0x5b ^ 0x64 ^ (0xb0 ^ 0x9f) << 1;
		constants[50] = (0x47 ^ 0x5e) << (1 << 1);
		constants[51] = (0xd1 ^ 0xc0 ^ (0x70 ^ 0x63) << 1) << 1;
		constants[52] = (0x38 ^ 0x35) << 3;
		constants[53] = (0xb4 ^ 0xa3) << 1 ^ (0x11 ^ 0x4c);
		constants[54] = 0x55 ^ 0x32 ^ (0x1c ^ 0x13) << 3;
		constants[55] = -((0x32 ^ 0x21) << 3 ^ 65 + 108 - 167 + 129);
		constants[56] = 0x77 ^ 0x22 ^ (7 ^ 0x1a) << (1 << 1);
		constants[57] = 0x20 ^ 0x43;
		constants[58] = (0x26 ^ 0x37) << 1;
		constants[59] = 0x7d ^ 0x5e;
		constants[60] = (0x7e ^ 0x77) << (1 << 1);
		constants[61] = (0x52 ^ 0x73) << 1 ^ (0x1a ^ 0x7d);
		constants[62] = (0x61 ^ 0x72) << 1;
		constants[63] = 0xb3 ^ 0x94;
		constants[64] = (76 + 60 - 88 + 91 ^ (0x12 ^ 0x55) << 1) << 3;
		constants[65] = 0xb1 ^ 0x98;
		constants[66] = 2 ^ 0x67;
		constants[67] = ((0xbd ^ 0x96) << 1 ^ (0x2a ^ 0x69)) << 1;
		constants[68] = 76 + 19 - 70 + 162 ^ (0x53 ^ 0x5a) << (1 << (1 << 1));
		constants[69] = ((0x3e ^ 0x2f) << 1 ^ (0x6f ^ 0x74)) << 1;
		constants[70] = (0x26 ^ 0x2f) << 3 ^ (0xe ^ 0x6b);
		constants[71] = (0xbb ^ 0xa0 ^ 1 << (0x60 ^ 0x65)) << 1;
		constants[72] = 0x37 ^ 0x18;
		constants[73] = 3 << (1 << (1 << 1));
		constants[74] = 0x65 ^ 0x2e;
		constants[75] = -(0x29 ^ 0x25);
		constants[76] = (0xd ^ 0x3a) << 1 ^ (0x66 ^ 0x6f);
		constants[77] = (0x6c ^ 0x71) << (1 << 1);
		constants[78] = -(87 + 161 - 236 + 151 ^ (0x8f ^ 0xc0) << 1);
		constants[79] = 0xf6 ^ 0xbf ^ (0x2b ^ 0x3a) << 1;
		constants[80] = -(0xc4 ^ 0x85);
		constants[81] = -((0xbf ^ 0xb2) << 1 ^ (0x52 ^ 0x67));
		constants[82] = -(0xba ^ 0x9f);
		constants[83] = (1 << (1 << 1) ^ (0x31 ^ 0x38)) << (1 << 1);
	}
	
	/**
	 * Resets every static field, including the table, so instances cannot be created and connect
	 * cannot run until cinitclone() rebuilds it.
	 */
	public static void clears() {
		done = false;
		ready = false;
		items = null;
		pending = false;
		constants = null;
	}

	/**
	 * Takes the horizontal start from startX but the vertical position from y; startY is stored
	 * only as the origin.
	 */
	public ServerConnection2(short id, short key, int offset, int startY, int startX, int y) {
		this.visible = constants[0] != 0;
		this.timestamp = 0L;
		this.id = id;
		this.info = ServerConnector2.findRecord(key);
		this.startX = startX;
		this.startY = startY;
		this.x = startX;
		this.y = y;
		// Example: startX 100 and offset 20 give (100 - 20) >> 2 = 20.
		this.deltaX = (startX - offset >> constants[1]);
		// The vertical step is a fixed table value and does not depend on the arguments.
		this.deltaY = constants[2];
	}

	/**
	 * Current and start positions are the same here, so the point has no displacement; deltaX and
	 * deltaY stay 0.
	 */
	public ServerConnection2(short id, short key, int startX, int startY) {
		this.visible = constants[0] != 0;
		this.timestamp = 0L;
		this.id = id;
		this.info = ServerConnector2.findRecord(key);
		this.x = startX;
		this.startX = startX;
		this.y = startY;
		this.startY = startY;
		this.flags = (byte)constants[3];
	}

	/**
	 * Example: with startX 100, x 112 gives deltaX 12 >> 2 = 3, and x 95 gives -5 >> 2 = -2,
	 * because the arithmetic shift rounds toward negative infinity.
	 */
	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		this.deltaX = (x - this.startX >> constants[1]);
		this.deltaY = (y - this.startY >> constants[1]);
		this.flags = (byte)constants[1];
	}

	/**
	 * Each pass waits, builds the host from table bytes, opens a socket to a fixed port,
	 * optionally sends the client identifier, then reads a status line. An accepted status is
	 * followed by alert text, an item list and entry records. Any rejection or failure leaves done
	 * true, so the loop retries after the next wait.
	 */
	public static void connect() {
		// polls the server until the item list has been loaded
		while(done) {
			try {
				// Skipped after the identifier has been sent, so the canvas is not refreshed while
				// the reply is awaited.
				if(!pending) {
					MainCanvas.update();
				}
				// The delay comes before the connection, so even the first attempt waits about 3.1
				// seconds.
				Thread.sleep(3120L);

				// Host text assembled byte by byte from the table and turned into a String by
				// StringDecoder.
				byte[] args = new byte[constants[4]];
				args[constants[0]] = (byte)constants[0];
				args[constants[3]] = (byte)constants[5];
				args[constants[1]] = (byte)constants[0];
				args[constants[6]] = (byte)constants[7];
				args[constants[8]] = (byte)constants[0];
				args[constants[2]] = (byte)constants[9];
				args[constants[10]] = (byte)constants[0];
				args[constants[11]] = (byte)constants[12];
				args[constants[13]] = (byte)constants[0];
				args[constants[14]] = (byte)constants[15];
				args[constants[16]] = (byte)constants[0];
				args[constants[17]] = (byte)constants[18];
				args[constants[19]] = (byte)constants[0];
				args[constants[20]] = (byte)constants[21];
				args[constants[22]] = (byte)constants[0];
				args[constants[23]] = (byte)constants[12];
				args[constants[24]] = (byte)constants[0];
				args[constants[25]] = (byte)constants[21];
				args[constants[26]] = (byte)constants[0];
				args[constants[27]] = (byte)constants[28];
				args[constants[29]] = (byte)constants[0];
				args[constants[30]] = (byte)constants[31];
				args[constants[32]] = (byte)constants[0];
				args[constants[33]] = (byte)constants[12];
				args[constants[34]] = (byte)constants[0];
				args[constants[35]] = (byte)constants[7];
				args[constants[36]] = (byte)constants[0];
				args[constants[37]] = (byte)constants[9];
				args[constants[38]] = (byte)constants[0];
				args[constants[39]] = (byte)constants[5];
				String message = StringDecoder.bytesToString(args);

				// Port number taken from the table.
				int port = constants[40];

				// try-with-resources closes the socket on every path. Failures from opening it,
				// from reading, or from parsing outside the inner try all end in the ex2 handler.
				try (Socket paramSocket = SocketOpener.open(message, port)) {
					OutputStream outputStream = paramSocket.getOutputStream();
					// Auto-flush is on (index 3 is 1), so println sends the identifier at once
					// instead of leaving it buffered.
					PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
					InputStream inputStream = paramSocket.getInputStream();
					BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// Until the server has accepted, the identifier is resent on every attempt.
					if(!ready) {
						out.println(GameScreen2.clientId);
						pending = constants[3] != 0;
					}

					// A closed stream makes readLine return null, and trim then throws, which the
					// ex2 handler reports.
					String line = in.readLine().trim();
					byte[] loadBytes = new byte[constants[1]];
					loadBytes[constants[0]] = (byte)constants[0];
					loadBytes[constants[3]] = (byte)constants[5];
					// The trimmed status must exactly equal a two-byte string from the table;
					// anything else takes the rejection branch.
					ready = line.equals(StringDecoder.bytesToString(loadBytes));
					if(ready) {
						String title = in.readLine();
						// A non-numeric count throws NumberFormatException, which is handled by
						// ex2, not by the inner handler. A count of 0 or less leaves the message
						// empty.
						int lineCount = Integer.parseInt(in.readLine());
						StringBuffer message1 = new StringBuffer();

						// Each received line is followed by a fixed two-byte separator, so the
						// separator also follows the last line.
						for(int n = constants[0]; n < lineCount; ++n) {
							message1.append(in.readLine());
							byte[] contentBytes = new byte[constants[1]];
							contentBytes[constants[0]] = (byte)constants[0];
							contentBytes[constants[3]] = (byte)constants[16];
							message1.append(StringDecoder.bytesToString(contentBytes));
						}

						String counter = in.readLine();
						// The three values are queued in this order (title, joined body, counter),
						// so whatever reads AlertQueue.v depends on that sequence.
						AlertQueue.v.addElement(title);
						AlertQueue.v.addElement(message1.toString());
						AlertQueue.v.addElement(counter);
						String chars = in.readLine();
						String comes = in.readLine();
						byte[] serverBytes = new byte[constants[1]];
						serverBytes[constants[0]] = (byte)constants[0];
						serverBytes[constants[3]] = (byte)constants[41];
						// The item list line is split on a separator from the table.
						String[] userId = CommandProcessor.split(comes, StringDecoder.bytesToString(serverBytes));

						// Names are appended, never replaced, so a later attempt that succeeds
						// again adds the same names a second time.
						for(int n = constants[0]; n < userId.length; ++n) {
							items.addElement(userId[n].trim());
						}

						// Clears the active menu before the entry data is rebuilt.
						MainCanvas.currentMenu = null;

						try {
							byte[] splitBytes = new byte[constants[1]];
							splitBytes[constants[0]] = (byte)constants[0];
							splitBytes[constants[3]] = (byte)constants[41];
							String[] numPlayers = CommandProcessor.split(chars, StringDecoder.bytesToString(splitBytes));
							// Five parallel arrays share one length, and position n in each
							// describes the same entry.
							AppMidlet.names = new String[numPlayers.length];
							AppMidlet.values = new String[numPlayers.length];
							AppMidlet.sizes = new short[numPlayers.length];
							AppMidlet.kinds = new byte[numPlayers.length];
							AppMidlet.indexes = new int[numPlayers.length];

							for(int n = constants[0]; n < numPlayers.length; ++n) {
								String trim = numPlayers[n].trim();
								byte[] tokenBytes = new byte[constants[1]];
								tokenBytes[constants[0]] = (byte)constants[0];
								tokenBytes[constants[3]] = (byte)constants[42];
								// Each entry needs at least four fields (name, value, short size,
								// byte kind). Fewer fields, or an out-of-range number, throws and
								// is reported by the ex1 handler.
								String[] values = CommandProcessor.split(trim, StringDecoder.bytesToString(tokenBytes));
								AppMidlet.names[n] = values[constants[0]];
								AppMidlet.values[n] = values[constants[3]];
								AppMidlet.sizes[n] = Short.parseShort(values[constants[1]]);
								AppMidlet.kinds[n] = Byte.parseByte(values[constants[6]]);
								// Indexes start as the identity mapping 0..n-1.
								AppMidlet.indexes[n] = n;
							}

							// The data is written and the catalog, views and menus are rebuilt
							// before the loop flag is cleared, so the loop ends only after all of
							// this succeeds.
							AppMidlet.writeItems();
							ItemCatalog.rebuild();
							MainCanvas.initViews();
							MainCanvas.menus.refresh();
							// Index 0 is 0, so this sets done to false and the while loop exits
							// after this pass.
							done = constants[0] != 0;
						} catch (Exception ex1) {
							// On a parse failure done stays true and ready stays true, so the next
							// pass reconnects without resending the identifier.
							byte[] failBytes = new byte[constants[7]];
							failBytes[constants[0]] = (byte)constants[0];
							failBytes[constants[3]] = (byte)constants[43];
							failBytes[constants[1]] = (byte)constants[4];
							failBytes[constants[6]] = (byte)constants[44];
							failBytes[constants[8]] = (byte)constants[0];
							failBytes[constants[2]] = (byte)constants[45];
							failBytes[constants[10]] = (byte)constants[0];
							failBytes[constants[11]] = (byte)constants[46];
							failBytes[constants[13]] = (byte)constants[0];
							failBytes[constants[14]] = (byte)constants[47];
							failBytes[constants[16]] = (byte)constants[0];
							failBytes[constants[17]] = (byte)constants[48];
							failBytes[constants[19]] = (byte)constants[0];
							failBytes[constants[20]] = (byte)constants[49];
							failBytes[constants[22]] = (byte)constants[0];
							failBytes[constants[23]] = (byte)constants[50];
							failBytes[constants[24]] = (byte)constants[0];
							failBytes[constants[25]] = (byte)constants[46];
							failBytes[constants[26]] = (byte)constants[0];
							failBytes[constants[27]] = (byte)constants[50];
							failBytes[constants[29]] = (byte)constants[0];
							failBytes[constants[30]] = (byte)constants[49];
							failBytes[constants[32]] = (byte)constants[0];
							failBytes[constants[33]] = (byte)constants[51];
							failBytes[constants[34]] = (byte)constants[0];
							failBytes[constants[35]] = (byte)constants[52];
							failBytes[constants[36]] = (byte)constants[0];
							failBytes[constants[37]] = (byte)constants[46];
							failBytes[constants[38]] = (byte)constants[0];
							failBytes[constants[39]] = (byte)constants[53];
							failBytes[constants[4]] = (byte)constants[0];
							failBytes[constants[54]] = (byte)constants[55];
							failBytes[constants[46]] = (byte)constants[0];
							failBytes[constants[56]] = (byte)constants[57];
							failBytes[constants[58]] = (byte)constants[0];
							failBytes[constants[59]] = (byte)constants[52];
							failBytes[constants[60]] = (byte)constants[0];
							failBytes[constants[61]] = (byte)constants[46];
							failBytes[constants[62]] = (byte)constants[0];
							failBytes[constants[63]] = (byte)constants[53];
							failBytes[constants[64]] = (byte)constants[0];
							failBytes[constants[65]] = (byte)constants[66];
							failBytes[constants[67]] = (byte)constants[0];
							failBytes[constants[68]] = (byte)constants[69];
							failBytes[constants[41]] = (byte)constants[0];
							failBytes[constants[70]] = (byte)constants[71];
							failBytes[constants[12]] = (byte)constants[0];
							failBytes[constants[72]] = (byte)constants[66];
							failBytes[constants[73]] = (byte)constants[0];
							failBytes[constants[5]] = (byte)constants[69];
							MainCanvas.showWarning(StringDecoder.bytesToString(failBytes));
						}
					} else {
						// On rejection the server's next line is shown as the warning; ready is
						// false, so the identifier is sent again next time.
						String msg = in.readLine();
						MainCanvas.showWarning(msg);
					}
				} catch (Exception ex2) {
					// Covers connection, stream and count errors. After the stack trace a fixed
					// warning built from table bytes is shown and the loop continues.
					ex2.printStackTrace();
					byte[] keyBytes = new byte[constants[28]];
					keyBytes[constants[0]] = (byte)constants[0];
					keyBytes[constants[3]] = (byte)constants[74];
					keyBytes[constants[1]] = (byte)constants[0];
					keyBytes[constants[6]] = (byte)constants[52];
					keyBytes[constants[8]] = (byte)constants[0];
					keyBytes[constants[2]] = (byte)constants[75];
					keyBytes[constants[10]] = (byte)constants[0];
					keyBytes[constants[11]] = (byte)constants[51];
					keyBytes[constants[13]] = (byte)constants[0];
					keyBytes[constants[14]] = (byte)constants[76];
					keyBytes[constants[16]] = (byte)constants[0];
					keyBytes[constants[17]] = (byte)constants[46];
					keyBytes[constants[19]] = (byte)constants[0];
					keyBytes[constants[20]] = (byte)constants[77];
					keyBytes[constants[22]] = (byte)constants[0];
					keyBytes[constants[23]] = (byte)constants[52];
					keyBytes[constants[24]] = (byte)constants[4];
					keyBytes[constants[25]] = (byte)constants[78];
					keyBytes[constants[26]] = (byte)constants[0];
					keyBytes[constants[27]] = (byte)constants[46];
					keyBytes[constants[29]] = (byte)constants[0];
					keyBytes[constants[30]] = (byte)constants[79];
					keyBytes[constants[32]] = (byte)constants[4];
					keyBytes[constants[33]] = (byte)constants[80];
					keyBytes[constants[34]] = (byte)constants[0];
					keyBytes[constants[35]] = (byte)constants[77];
					keyBytes[constants[36]] = (byte)constants[0];
					keyBytes[constants[37]] = (byte)constants[46];
					keyBytes[constants[38]] = (byte)constants[0];
					keyBytes[constants[39]] = (byte)constants[51];
					keyBytes[constants[4]] = (byte)constants[4];
					keyBytes[constants[54]] = (byte)constants[81];
					keyBytes[constants[46]] = (byte)constants[0];
					keyBytes[constants[56]] = (byte)constants[45];
					keyBytes[constants[58]] = (byte)constants[0];
					keyBytes[constants[59]] = (byte)constants[46];
					keyBytes[constants[60]] = (byte)constants[0];
					keyBytes[constants[61]] = (byte)constants[77];
					keyBytes[constants[62]] = (byte)constants[4];
					keyBytes[constants[63]] = (byte)constants[82];
					keyBytes[constants[64]] = (byte)constants[0];
					keyBytes[constants[65]] = (byte)constants[45];
					keyBytes[constants[67]] = (byte)constants[0];
					keyBytes[constants[68]] = (byte)constants[46];
					keyBytes[constants[41]] = (byte)constants[0];
					keyBytes[constants[70]] = (byte)constants[53];
					keyBytes[constants[12]] = (byte)constants[0];
					keyBytes[constants[72]] = (byte)constants[66];
					keyBytes[constants[73]] = (byte)constants[0];
					keyBytes[constants[5]] = (byte)constants[69];
					keyBytes[constants[7]] = (byte)constants[0];
					keyBytes[constants[9]] = (byte)constants[71];
					keyBytes[constants[83]] = (byte)constants[0];
					keyBytes[constants[15]] = (byte)constants[66];
					keyBytes[constants[18]] = (byte)constants[0];
					keyBytes[constants[21]] = (byte)constants[69];
					MainCanvas.showWarning(StringDecoder.bytesToString(keyBytes));
				}
			} catch (Exception ex) {
				// ignored, the next attempt follows
			}
		}
	}

	/**
	 * Rebuilds the value table and starts a fresh, empty item store; it runs at class load and
	 * must be called again after clears().
	 */
	public static void cinitclone() {
		initConstants();
		items = new SessionStore();
	}
}
