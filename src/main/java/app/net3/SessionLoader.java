/*
 * Repeatedly opens a socket connection, sends a greeting when needed, and on an accepted reply
 * reads a fixed sequence of lines. Those lines fill the load screen messages, the shared names
 * store and the AppMidlet item arrays. Static state links the calls: the static initializer fills
 * the number table and the names store, syncWithServer reads and updates the flags, and clears
 * resets everything. Every string and connection setting is assembled at run time from table
 * entries, so initConstants must run before syncWithServer.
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

public final class SessionLoader
{
	public byte[] payload;

	/**
	 * Ends the retry loop in syncWithServer once set; in this class only that loop and clears
	 * write it.
	 */
	public static boolean loaded;
	/**
	 * Kept across attempts: once true, later connections skip the greeting but still read a reply
	 * line first.
	 */
	public static boolean handshakeOk;
	/**
	 * Receives each trimmed entry of the user name line; syncWithServer only adds to it, so
	 * entries from several successful attempts accumulate.
	 */
	public static SessionStore names;
	/**
	 * While false, every pass of the retry loop shows the server error before sleeping.
	 */
	public static boolean sentGreeting;
	/**
	 * Its entries serve as byte values, indexes, flags and the port; it is null after clears.
	 */
	private static int[] constants;

	/**
	 * Runs once when the class loads, so the table and names store exist before the first call to
	 * syncWithServer.
	 */
	static
	{
		Static.regClass(124);
		initStatics();
	}

	public static void initStatics()
	{
		// The table is filled before anything else because every later step reads from it.
		initConstants();

		names = new SessionStore();
	}

	public SessionLoader()
	{
		new SessionStore();
		new SessionStore();
	}

	// Connects to the server every few seconds and reads the session data it sends back.
	public static void syncWithServer()
	{
		// The outermost catch swallows everything, including an interrupted sleep, so any failure
		// just starts another pass.
		while (loaded == false) {
			try
			{
				if (sentGreeting == false) {
					GameCanvas.showServerError();
				}

				// The pause comes before each attempt, the first one included.
				Thread.sleep(3120L);
				try
				{
					String sock = StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
					int port = constants[40];

					// try-with-resources closes the socket after every attempt, so each pass opens
					// a new connection.
					try (Socket socket = SocketFactory.createSocket(sock, port))
					{
						OutputStream os = socket.getOutputStream();

						// The second argument sets whether println flushes on its own; no explicit
						// flush follows the greeting.
						PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);

						InputStream is = socket.getInputStream();

						BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

						if (handshakeOk == false) {
							out.println(ClientInfo.greeting);
							sentGreeting = (constants[2] != 0);
						}

						// If the server closes the stream, readLine returns null and trim throws,
						// which the catch further down turns into a warning.
						String reply = in.readLine();

						handshakeOk = reply.trim()
							.equals(StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3] }));

						if (handshakeOk == true) {
							String md5 = in.readLine();

							// A non-numeric count line throws NumberFormatException, handled by
							// the same outer catch.
							int length = Integer.parseInt(in
								.readLine());

							StringBuffer mess = new StringBuffer();
							// With a count line of 3, three more lines are read and each is
							// followed by the separator string, so the buffer ends with a
							// separator; a count of 0 or less reads none.
							for (int i = constants[1]; i < length; i++)
								mess.append(in
									.readLine()).append(StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[16] }));

							String lastLine = in.readLine();

							// The three values are added in a fixed order: hash line, joined body,
							// last line.
							LoadScreen.messages.addElement(md5);
							LoadScreen.messages.addElement(mess.toString());
							LoadScreen.messages.addElement(lastLine);

							String characters = in.readLine();
							String userNames = in.readLine();

							// Each separated piece is trimmed before it is stored; an empty line
							// still yields whatever pieces split returns.
							String[] items = CommandProcessor.split(userNames, StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));

							for (int i = constants[1]; i < items.length; i++) {
								names.addElement(items[i].trim());
							}
							GameCanvas.currentMenu = null;

							// This inner try keeps parse errors in the skill line apart from
							// connection errors, so names already added stay even when parsing
							// fails.
							try
							{
								String[] userSkills = CommandProcessor.split(characters, StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
								// All five arrays get the same length, so one index addresses the
								// same record in each.
								AppMidlet.names = new String[userSkills.length];
								AppMidlet.values = new String[userSkills.length];
								AppMidlet.sizes = new short[userSkills.length];
								AppMidlet.kinds = new byte[userSkills.length];
								AppMidlet.indexes = new int[userSkills.length];

								for (int ii = constants[1]; ii < userSkills.length; ii++) {
									userSkills[ii] = userSkills[ii].trim();

									// A record with too few fields throws
									// ArrayIndexOutOfBoundsException, and a non-numeric size or
									// kind throws NumberFormatException; both end in the warning
									// below.
									String[] data = CommandProcessor.split(userSkills[ii], StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));

									AppMidlet.names[ii] = data[constants[1]];
									AppMidlet.values[ii] = data[constants[2]];
									AppMidlet.sizes[ii] = Short.parseShort(data[constants[4]]);
									AppMidlet.kinds[ii] = Byte.parseByte(data[constants[5]]);
									// The stored index is just the record's position in the line.
									AppMidlet.indexes[ii] = ii;
								}

								// Order matters: items are written first, then records are
								// cleared, then views are built and menus refreshed from the new
								// arrays.
								AppMidlet.writeItems();

								RecordStoreSync.deleteAllRecords();

								GameCanvas.initViews();

								GameCanvas.menus.refresh();

								loaded = (constants[1] != 0);
							}
							catch (Exception e)
							{
								GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
							}
						} else {
							// When the reply is not the expected token, the next line is shown as
							// the server's message and the loop tries again.
							GameCanvas.showWarning(in.readLine());
						}
					}
				}
				catch (Exception e)
				{
					// Any socket, read or parse failure outside the inner try lands here; the loop
					// then sleeps and retries.
					e.printStackTrace();
					GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] { (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
				}
			}
			catch (Exception ignored) {}
		}
	}

	// Numbers used to build the encoded strings and the connection settings.
	private static void initConstants() {
		constants = new int[84];
		constants[0] = 30;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 49;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 50;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 51;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 46;
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 53;
		constants[16] = 10;
		constants[17] = 11;
		constants[18] = 54;
		constants[19] = 12;
		constants[20] = 13;
		constants[21] = 55;
		constants[22] = 14;
		constants[23] = 15;
		constants[24] = 16;
		constants[25] = 17;
		constants[26] = 18;
		constants[27] = 19;
		constants[28] = 56;
		constants[29] = 20;
		constants[30] = 21;
		constants[31] = 57;
		constants[32] = 22;
		constants[33] = 23;
		constants[34] = 24;
		constants[35] = 25;
		constants[36] = 26;
		constants[37] = 27;
		constants[38] = 28;
		constants[39] = 29;
		constants[40] = 6666;
		constants[41] = 44;
		constants[42] = 58;
		constants[43] = 76;
		constants[44] = -41;
		constants[45] = 105;
		constants[46] = 32;
		constants[47] = 108;
		constants[48] = 111;
		constants[49] = 97;
		constants[50] = 100;
		constants[51] = 110;
		constants[52] = 104;
		constants[53] = 115;
		constants[54] = 31;
		constants[55] = -31;
		constants[56] = 33;
		constants[57] = 99;
		constants[58] = 34;
		constants[59] = 35;
		constants[60] = 36;
		constants[61] = 37;
		constants[62] = 38;
		constants[63] = 39;
		constants[64] = 40;
		constants[65] = 41;
		constants[66] = 101;
		constants[67] = 42;
		constants[68] = 43;
		constants[69] = 114;
		constants[70] = 45;
		constants[71] = 118;
		constants[72] = 47;
		constants[73] = 48;
		constants[74] = 75;
		constants[75] = -12;
		constants[76] = 103;
		constants[77] = 116;
		constants[78] = -61;
		constants[79] = 107;
		constants[80] = -65;
		constants[81] = -47;
		constants[82] = -37;
		constants[83] = 52;
	}

	/**
	 * Resets every static field; initStatics must run again before syncWithServer is used, since
	 * that method needs both the table and the names store.
	 */
	public static void clears()
	{
		loaded = false;
		handshakeOk = false;
		names = null;
		sentGreeting = false;
		constants = null;
	}
}
