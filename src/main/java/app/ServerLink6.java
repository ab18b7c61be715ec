/*
 * Connects to a server in a retry loop and, once a status line matches, loads a message block, a
 * list of response entries and an item table into shared game state. connectLoop drives
 * everything: it waits, opens a socket, sends the client hello if not yet authenticated, then
 * reads a fixed sequence of lines. The static fields done, authenticated, sentHello and entries
 * carry state across attempts and are read by other classes. Every host, port, index, length and
 * byte used here comes from the constants table, so initTable must run before connectLoop; the
 * static initializer does this, and clears() undoes it.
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

/**
 * Instances only hold up to three integers; all connection behaviour is static and shared by the
 * whole program.
 */
public final class ServerLink6
{

	/**
	 * Loop condition for connectLoop: the loop keeps running while this is false and ends once it
	 * is true.
	 */
	public static boolean done;

	/**
	 * Result of the most recent status comparison; while it is true the hello line is not sent on
	 * the next connection.
	 */
	public static boolean authenticated;

	/**
	 * Collects the trimmed pieces of one server line on each successful load; entries from earlier
	 * loads stay, because nothing here removes them except clears().
	 */
	public static ServerResponses entries;

	/**
	 * Once true, the wait screen is no longer shown before each connection attempt.
	 */
	public static boolean sentHello;

	/**
	 * Runs on first use of the class: it registers the class, then builds the table and the
	 * entries list, so both exist before any static method runs.
	 */
	static 
	{
		Static.regClass(0xe);
		cinitclone();
	}

	/**
	 * Builds the table before creating entries; call it again after clears(), because connectLoop
	 * indexes constants on its first step and would otherwise fail.
	 */
	public static void cinitclone()
	{
		initTable();
		entries = new ServerResponses();
	}

	/**
	 * Stores the first three arguments in first, second and third.
	 */
	public ServerLink6(int i, int j, int k, int l)
	{
		first = i;
		second = j;
		third = k;
	}

	/**
	 * Sets first and second only; third keeps its default of 0.
	 */
	public ServerLink6(int i, int j)
	{
		first = i;
		second = j;
	}

	/**
	 * Blocks the calling thread until done becomes true. Each pass runs one full connect, read and
	 * load attempt, and failures only show a message before the next pass. Any Exception that
	 * escapes a pass is swallowed by the outermost catch, so the loop simply tries again.
	 */
	public static void connectLoop()
	{
		// Keeps reconnecting while the flag is set; a complete load clears it.
		while(!isZero(done ? 1 : 0))
		{
			try
			{
				// The wait screen appears on every attempt until a hello has been sent once.
				if(isZero(sentHello ? 1 : 0))
					GameScreen3.showWaitTimed();
				// The 3120 ms pause comes before every attempt, including the first, and also
				// spaces out retries after a failure.
				Thread.sleep(3120L);
				// Builds the host name byte by byte from the table; both the length and each index
				// and value are table entries.
				byte abyte0[] = new byte[constants[0]];
				abyte0[constants[1]] = (byte)constants[1];
				abyte0[constants[2]] = (byte)constants[3];
				abyte0[constants[4]] = (byte)constants[1];
				abyte0[constants[5]] = (byte)constants[6];
				abyte0[constants[7]] = (byte)constants[1];
				abyte0[constants[8]] = (byte)constants[9];
				abyte0[constants[10]] = (byte)constants[1];
				abyte0[constants[11]] = (byte)constants[12];
				abyte0[constants[13]] = (byte)constants[1];
				abyte0[constants[14]] = (byte)constants[15];
				abyte0[constants[16]] = (byte)constants[1];
				abyte0[constants[17]] = (byte)constants[18];
				abyte0[constants[19]] = (byte)constants[1];
				abyte0[constants[20]] = (byte)constants[21];
				abyte0[constants[22]] = (byte)constants[1];
				abyte0[constants[23]] = (byte)constants[12];
				abyte0[constants[24]] = (byte)constants[1];
				abyte0[constants[25]] = (byte)constants[21];
				abyte0[constants[26]] = (byte)constants[1];
				abyte0[constants[27]] = (byte)constants[28];
				abyte0[constants[29]] = (byte)constants[1];
				abyte0[constants[30]] = (byte)constants[31];
				abyte0[constants[32]] = (byte)constants[1];
				abyte0[constants[33]] = (byte)constants[12];
				abyte0[constants[34]] = (byte)constants[1];
				abyte0[constants[35]] = (byte)constants[6];
				abyte0[constants[36]] = (byte)constants[1];
				abyte0[constants[37]] = (byte)constants[9];
				abyte0[constants[38]] = (byte)constants[1];
				abyte0[constants[39]] = (byte)constants[3];
				java.lang.String s = StringCipher.bytesToString(abyte0);
				// Port number, also taken from the table.
				int i = constants[40];
				Socket socket = null;
				try
				{
					socket = SocketFactory.open(s, i);
					try
					{
						java.io.OutputStream outputstream = socket.getOutputStream();
						// Autoflush is on because the flag is constants[2] != 0, and constants[2]
						// is " ".length(), which is 1. The println of the hello therefore reaches
						// the server without an explicit flush.
						java.io.PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants[2] != 0);
						java.io.InputStream inputstream = socket.getInputStream();
						java.io.BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
						// The hello is sent only before authentication; a reconnect after success
						// goes straight to reading the status line.
						if(isZero(authenticated ? 1 : 0))
						{
							printwriter.println(LoginScreen2.clientHello);
							sentHello = constants[2] != 0;
						}
						// readLine returns null when the stream ends, so trim throws here. The
						// inner catch closes the socket and rethrows, and the connection-failure
						// message is then shown.
						java.lang.String s2 = bufferedreader.readLine().trim();
						byte abyte1[] = new byte[constants[4]];
						abyte1[constants[1]] = (byte)constants[1];
						abyte1[constants[2]] = (byte)constants[3];
						// Recomputed on every connection, so a later mismatch resets authenticated
						// to false and the hello is sent again next time.
						authenticated = s2.equals(StringCipher.bytesToString(abyte1));
						if(isNonZero(authenticated ? 1 : 0))
						{
							// Message block format: a title line, a line with a count n, n body
							// lines, then a trailer line. A count that is not numeric throws
							// NumberFormatException, which ends up at the failure message.
							java.lang.String s3 = bufferedreader.readLine();
							int j = Integer.parseInt(bufferedreader.readLine());
							java.lang.StringBuffer stringbuffer = new StringBuffer();
							int k = constants[1];
							// Joins the n body lines, each followed by the separator built from
							// the table. For n = 2 with lines a and b the result is a, separator,
							// b, separator. A count of zero or less leaves it empty.
							for (;;) {
								if(!notLessThan(k, j)) {
									stringbuffer.append(bufferedreader.readLine());
									byte abyte3[] = new byte[constants[4]];
									abyte3[constants[1]] = (byte)constants[1];
									abyte3[constants[2]] = (byte)constants[16];
									stringbuffer.append(StringCipher.bytesToString(abyte3));
									k++;
								}
								else break;
							}
							java.lang.String s4 = bufferedreader.readLine();
							// The title, the joined body and the trailer are appended in that
							// order, three elements per successful load.
							GameScreen4.messages3.addElement(s3);
							GameScreen4.messages3.addElement(stringbuffer.toString());
							GameScreen4.messages3.addElement(s4);
							// s3 and s2 are reused: s3 now holds the item table line and s2 the
							// entries line.
							s3 = bufferedreader.readLine();
							s2 = bufferedreader.readLine();
							byte abyte2[] = new byte[constants[4]];
							abyte2[constants[1]] = (byte)constants[1];
							abyte2[constants[2]] = (byte)constants[41];
							byte abyte4[] = abyte2;
							// Splits the entries line on a delimiter built from the table; every
							// piece is trimmed before it is appended to entries.
							java.lang.String as2[] = NetworkClient4.split(s2, StringCipher.bytesToString(abyte4));
							k = constants[1];
							for (;;) {
								if(!notLessThan(k, as2.length)) {
									entries.addElement(as2[k].trim());
									k++;
								}
								else break;
							}
							// The active dialog is dropped before the item table is parsed, so it
							// stays cleared even when parsing then fails.
							GameScreen3.activeDialog = null;
							try
							{
								abyte4 = new byte[constants[4]];
								abyte4[constants[1]] = (byte)constants[1];
								abyte4[constants[2]] = (byte)constants[41];
								byte abyte5[] = abyte4;
								// Records in the item line are separated by one table-built
								// delimiter, and fields within a record by another.
								java.lang.String as[] = NetworkClient4.split(s3, StringCipher.bytesToString(abyte5));
								// All five item arrays are replaced before parsing starts. A
								// failure partway through therefore leaves new arrays that are
								// only partly filled.
								GameMidlet.itemNames = new java.lang.String[as.length];
								GameMidlet.itemValues = new java.lang.String[as.length];
								GameMidlet.itemCodes = new short[as.length];
								GameMidlet.itemFlags = new byte[as.length];
								GameMidlet.itemIds = new int[as.length];
								k = constants[1];
								// Reads four fields per record at table-given positions. Too few
								// fields, or a code or flag that does not parse as a short or a
								// byte, throws into the catch below.
								while(!notLessThan(k, as.length)) 
								{
									java.lang.String s5 = as[k].trim();
									byte abyte6[] = new byte[constants[4]];
									abyte6[constants[1]] = (byte)constants[1];
									abyte6[constants[2]] = (byte)constants[42];
									byte abyte7[] = abyte6;
									java.lang.String as1[] = NetworkClient4.split(s5, StringCipher.bytesToString(abyte7));
									GameMidlet.itemNames[k] = as1[constants[1]];
									GameMidlet.itemValues[k] = as1[constants[2]];
									GameMidlet.itemCodes[k] = Short.parseShort(as1[constants[4]]);
									GameMidlet.itemFlags[k] = Byte.parseByte(as1[constants[5]]);
									// The id is simply the record's position in the received line.
									GameMidlet.itemIds[k] = k;
									k++;
								}
								// Save the items first, then wipe the record store, rebuild the
								// objects and open the main menu. This runs only when every record
								// parsed.
								GameMidlet.saveItems();
								RecordStoreSync.deleteAll();
								GameScreen3.initObjects();
								GameScreen3.mainMenu.enter();
								// The new value of done comes from a table entry; the loop's
								// continuation depends on it.
								done = constants[1] != 0;
							}
							catch(java.lang.Exception exception)
							{
								// Builds the message shown when the item table cannot be parsed.
								// The socket is still closed normally afterwards, because this
								// catch does not rethrow.
								byte abyte8[] = new byte[constants[6]];
								abyte8[constants[1]] = (byte)constants[1];
								abyte8[constants[2]] = (byte)constants[43];
								abyte8[constants[4]] = (byte)constants[0];
								abyte8[constants[5]] = (byte)constants[44];
								abyte8[constants[7]] = (byte)constants[1];
								abyte8[constants[8]] = (byte)constants[45];
								abyte8[constants[10]] = (byte)constants[1];
								abyte8[constants[11]] = (byte)constants[46];
								abyte8[constants[13]] = (byte)constants[1];
								abyte8[constants[14]] = (byte)constants[47];
								abyte8[constants[16]] = (byte)constants[1];
								abyte8[constants[17]] = (byte)constants[48];
								abyte8[constants[19]] = (byte)constants[1];
								abyte8[constants[20]] = (byte)constants[49];
								abyte8[constants[22]] = (byte)constants[1];
								abyte8[constants[23]] = (byte)constants[50];
								abyte8[constants[24]] = (byte)constants[1];
								abyte8[constants[25]] = (byte)constants[46];
								abyte8[constants[26]] = (byte)constants[1];
								abyte8[constants[27]] = (byte)constants[50];
								abyte8[constants[29]] = (byte)constants[1];
								abyte8[constants[30]] = (byte)constants[49];
								abyte8[constants[32]] = (byte)constants[1];
								abyte8[constants[33]] = (byte)constants[51];
								abyte8[constants[34]] = (byte)constants[1];
								abyte8[constants[35]] = (byte)constants[52];
								abyte8[constants[36]] = (byte)constants[1];
								abyte8[constants[37]] = (byte)constants[46];
								abyte8[constants[38]] = (byte)constants[1];
								abyte8[constants[39]] = (byte)constants[53];
								abyte8[constants[0]] = (byte)constants[1];
								abyte8[constants[54]] = (byte)constants[55];
								abyte8[constants[46]] = (byte)constants[1];
								abyte8[constants[56]] = (byte)constants[57];
								abyte8[constants[58]] = (byte)constants[1];
								abyte8[constants[59]] = (byte)constants[52];
								abyte8[constants[60]] = (byte)constants[1];
								abyte8[constants[61]] = (byte)constants[46];
								abyte8[constants[62]] = (byte)constants[1];
								abyte8[constants[63]] = (byte)constants[53];
								abyte8[constants[64]] = (byte)constants[1];
								abyte8[constants[65]] = (byte)constants[66];
								abyte8[constants[67]] = (byte)constants[1];
								abyte8[constants[68]] = (byte)constants[69];
								abyte8[constants[41]] = (byte)constants[1];
								abyte8[constants[70]] = (byte)constants[71];
								abyte8[constants[12]] = (byte)constants[1];
								abyte8[constants[72]] = (byte)constants[66];
								abyte8[constants[73]] = (byte)constants[1];
								abyte8[constants[3]] = (byte)constants[69];
								byte abyte9[] = abyte8;
								GameScreen3.showTimedMessage(StringCipher.bytesToString(abyte9));
							}
						}
						else
						{
							// When the status line does not match, the server's next line is shown
							// directly as the message.
							GameScreen3.showTimedMessage(bufferedreader.readLine());
						}
					}
					catch(java.lang.Throwable throwable)
					{
						// Close the socket and keep a failure while closing as suppressed.
						if(isNotNull(socket))
						{
							// Closing is attempted in this catch so the socket is not left open
							// when reading fails.
							try
							{
								socket.close();
							}
							catch(java.lang.Throwable closeError)
							{
								// Throwable.addSuppressed throws IllegalArgumentException if given
								// its own receiver, so the identity check guards that case.
								if(differs(throwable, closeError))
									throwable.addSuppressed(closeError);
							}
						}
						// An Exception rethrown here reaches the catch that shows the
						// connection-failure message. An Error is caught by neither outer catch
						// and leaves connectLoop.
						throw throwable;
					}
					// Normal path: the socket is closed after a successful load, an item parse
					// failure, or a rejected status.
					if(isNotNull(socket))
						socket.close();
				}
				catch(java.lang.Exception exception1)
				{
					// Covers open failures, read failures and anything rethrown from the inner
					// catch. It prints the trace, then shows a message built from the table, and
					// the loop tries again.
					exception1.printStackTrace();
					byte abyte10[] = new byte[constants[28]];
					abyte10[constants[1]] = (byte)constants[1];
					abyte10[constants[2]] = (byte)constants[74];
					abyte10[constants[4]] = (byte)constants[1];
					abyte10[constants[5]] = (byte)constants[52];
					abyte10[constants[7]] = (byte)constants[1];
					abyte10[constants[8]] = (byte)constants[75];
					abyte10[constants[10]] = (byte)constants[1];
					abyte10[constants[11]] = (byte)constants[51];
					abyte10[constants[13]] = (byte)constants[1];
					abyte10[constants[14]] = (byte)constants[76];
					abyte10[constants[16]] = (byte)constants[1];
					abyte10[constants[17]] = (byte)constants[46];
					abyte10[constants[19]] = (byte)constants[1];
					abyte10[constants[20]] = (byte)constants[77];
					abyte10[constants[22]] = (byte)constants[1];
					abyte10[constants[23]] = (byte)constants[52];
					abyte10[constants[24]] = (byte)constants[0];
					abyte10[constants[25]] = (byte)constants[78];
					abyte10[constants[26]] = (byte)constants[1];
					abyte10[constants[27]] = (byte)constants[46];
					abyte10[constants[29]] = (byte)constants[1];
					abyte10[constants[30]] = (byte)constants[79];
					abyte10[constants[32]] = (byte)constants[0];
					abyte10[constants[33]] = (byte)constants[80];
					abyte10[constants[34]] = (byte)constants[1];
					abyte10[constants[35]] = (byte)constants[77];
					abyte10[constants[36]] = (byte)constants[1];
					abyte10[constants[37]] = (byte)constants[46];
					abyte10[constants[38]] = (byte)constants[1];
					abyte10[constants[39]] = (byte)constants[51];
					abyte10[constants[0]] = (byte)constants[0];
					abyte10[constants[54]] = (byte)constants[81];
					abyte10[constants[46]] = (byte)constants[1];
					abyte10[constants[56]] = (byte)constants[45];
					abyte10[constants[58]] = (byte)constants[1];
					abyte10[constants[59]] = (byte)constants[46];
					abyte10[constants[60]] = (byte)constants[1];
					abyte10[constants[61]] = (byte)constants[77];
					abyte10[constants[62]] = (byte)constants[0];
					abyte10[constants[63]] = (byte)constants[82];
					abyte10[constants[64]] = (byte)constants[1];
					abyte10[constants[65]] = (byte)constants[45];
					abyte10[constants[67]] = (byte)constants[1];
					abyte10[constants[68]] = (byte)constants[46];
					abyte10[constants[41]] = (byte)constants[1];
					abyte10[constants[70]] = (byte)constants[53];
					abyte10[constants[12]] = (byte)constants[1];
					abyte10[constants[72]] = (byte)constants[66];
					abyte10[constants[73]] = (byte)constants[1];
					abyte10[constants[3]] = (byte)constants[69];
					abyte10[constants[6]] = (byte)constants[1];
					abyte10[constants[9]] = (byte)constants[71];
					abyte10[constants[83]] = (byte)constants[1];
					abyte10[constants[15]] = (byte)constants[66];
					abyte10[constants[18]] = (byte)constants[1];
					abyte10[constants[21]] = (byte)constants[69];
					byte abyte11[] = abyte10;
					GameScreen3.showTimedMessage(StringCipher.bytesToString(abyte11));
				}
			}
			catch(java.lang.Exception exception2) { }
		}
	}

	/**
	 * Fills all 84 entries with constant integer expressions. Array lengths, indices, byte values,
	 * the port and the autoflush flag in connectLoop are all read from here, so the table must be
	 * rebuilt after clears() nulls it.
	 */
	private static void initTable() {
		constants = new int[84];
		constants[0] = (0x14 ^ 0x1b) << " ".length();
		constants[1] = (0xd2 ^ 0xc3) & ~(0x18 ^ 9);
		constants[2] = " ".length();
		constants[3] = 0xf4 ^ 0xc5;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = ((0x7e ^ 0x2f) << " ".length() ^ 7 + 121 - 72 + 131) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x98 ^ 0x9d;
		constants[9] = (0x63 ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd6 ^ 0xc1);
		constants[10] = "   ".length() << " ".length();
		constants[11] = "   ".length() << (" ".length() << " ".length()) ^ (0xa1 ^ 0xaa);
		constants[12] = (0x37 ^ 0x20) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x4c ^ 0x6d ^ (0xa9 ^ 0xac) << "   ".length();
		constants[15] = 0x26 ^ 0x13;
		constants[16] = (0x10 ^ 0x39 ^ (0x44 ^ 0x4f) << (" ".length() << " ".length())) << " ".length();
		constants[17] = 0x78 ^ 1 ^ (0x52 ^ 0x6b) << " ".length();
		constants[18] = (0x5d ^ 0x46) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0xa8 ^ 0x85 ^ " ".length() << (0x35 ^ 0x30);
		constants[21] = 0x67 ^ 0x70 ^ " ".length() << (0x3f ^ 0x3a);
		constants[22] = ((0x43 ^ 0x46) << (" ".length() << " ".length()) ^ (0x83 ^ 0x90)) << " ".length();
		constants[23] = (0x80 ^ 0xa9) << (" ".length() << " ".length()) ^ 153 + 135 - 251 + 134;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 116 + 40 - 90 + 107 ^ (0x8e ^ 0xa1) << (" ".length() << " ".length());
		constants[26] = (0x96 ^ 0x9f) << " ".length();
		constants[27] = 76 + 78 - 103 + 86 ^ (0x11 ^ 0x5c) << " ".length();
		constants[28] = ((0x74 ^ 0x7b) << (" ".length() << " ".length()) ^ (0x24 ^ 0x1f)) << "   ".length();
		constants[29] = ((0xc0 ^ 0x93) << " ".length() ^ 152 + 100 - 244 + 155) << (" ".length() << " ".length());
		constants[30] = 116 + 19 - -20 + 28 ^ (0x67 ^ 0x36) << " ".length();
		constants[31] = 0x3f ^ 6;
		constants[32] = (0x33 ^ 0x22 ^ (0x55 ^ 0x58) << " ".length()) << " ".length();
		constants[33] = 0x49 ^ 0x5e;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 168 + 80 - 212 + 149 ^ (0x9a ^ 0x9f) << (0x9c ^ 0x99);
		constants[36] = (" ".length() << (" ".length() << " ".length()) ^ (0xab ^ 0xa2)) << " ".length();
		constants[37] = 71 + 139 - 146 + 81 ^ (0x1c ^ 0x59) << " ".length();
		constants[38] = ((0x4e ^ 0x7f) << (" ".length() << " ".length()) ^ 194 + 179 - 251 + 73) << (" ".length() << " ".length());
		constants[39] = 0x32 ^ 0x2f;
		constants[40] = 904 + 1805 - 1946 + 1156 + (39 + 246 - -16 + 68 << "   ".length()) - (91 + 447 - 490 + 401 << (" ".length() << " ".length())) + (77 + 76 - 99 + 75 << " ".length()) << " ".length();
		constants[41] = (0xfd ^ 0x8c ^ (0x4f ^ 0x72) << " ".length()) << (" ".length() << " ".length());
		constants[42] = (0x5a ^ 0x47) << " ".length();
		constants[43] = (0x6e ^ 0x7d) << (" ".length() << " ".length());
		constants[44] = -(0x8e ^ 0xa7);
		constants[45] = (0xda ^ 0x8f) << " ".length() ^ 40 + 193 - 57 + 19;
		constants[46] = " ".length() << (0x99 ^ 0x9c);
		constants[47] = (3 ^ 0x3a ^ (0x33 ^ 0x22) << " ".length()) << (" ".length() << " ".length());
		constants[48] = 0xd3 ^ 0xbc;
		constants[49] = 0x43 ^ 0x22;
		constants[50] = (166 + 101 - 244 + 156 ^ (7 ^ 0x52) << " ".length()) << (" ".length() << " ".length());
		constants[51] = ((0x52 ^ 7) << " ".length() ^ 42 + 53 - -41 + 21) << " ".length();
		constants[52] = (0x80 ^ 0x8d) << "   ".length();
		constants[53] = (0x2d ^ 0) << " ".length() ^ (6 ^ 0x2f);
		constants[54] = 0x83 ^ 0x9c;
		constants[55] = -(9 ^ 0x16);
		constants[56] = 0x36 ^ 0x17;
		constants[57] = 2 ^ 0x5f ^ (0x6e ^ 0x71) << " ".length();
		constants[58] = (0x21 ^ 0x30) << " ".length();
		constants[59] = 0x77 ^ 0x1c ^ (0x6a ^ 0x63) << "   ".length();
		constants[60] = (0x83 ^ 0x90 ^ (0x85 ^ 0x88) << " ".length()) << (" ".length() << " ".length());
		constants[61] = 0x53 ^ 0x36 ^ " ".length() << ("   ".length() << " ".length());
		constants[62] = ((0x10 ^ 0x5d) << " ".length() ^ 78 + 20 - 71 + 110) << " ".length();
		constants[63] = (0xa5 ^ 0x8e) << (" ".length() << " ".length()) ^ 63 + 2 - 64 + 138;
		constants[64] = (0x3c ^ 0x39) << "   ".length();
		constants[65] = 0x5c ^ 0x6f ^ (0xa6 ^ 0xab) << " ".length();
		constants[66] = 0xd1 ^ 0xb4;
		constants[67] = (0x74 ^ 0x61) << " ".length();
		constants[68] = (0xf ^ 0x2a) << (" ".length() << " ".length()) ^ 189 + 37 - 35 + 0;
		constants[69] = ((0x68 ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ (0xd5 ^ 0x9c)) << " ".length();
		constants[70] = 0x81 ^ 0xac;
		constants[71] = (28 + 80 - -22 + 121 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
		constants[72] = 0xab ^ 0xb2 ^ (0x54 ^ 0x4f) << " ".length();
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = " ".length() << ("   ".length() << " ".length()) ^ (0x3c ^ 0x37);
		constants[75] = -((0x7c ^ 0x23) << " ".length() ^ (0x50 ^ 9) << " ".length());
		constants[76] = 0x4f ^ 0x28;
		constants[77] = (0x64 ^ 0x79) << (" ".length() << " ".length());
		constants[78] = -(0x62 ^ 0x7b ^ (0x25 ^ 0x2c) << (" ".length() << " ".length()));
		constants[79] = (0x57 ^ 0x5e) << (" ".length() << " ".length()) ^ (0x30 ^ 0x7f);
		constants[80] = -(0x58 ^ 0x19);
		constants[81] = -(0x8a ^ 0xa5);
		constants[82] = -(0x2a ^ 0x63 ^ (0x5e ^ 0x45) << (" ".length() << " ".length()));
		constants[83] = (6 ^ 0xb) << (" ".length() << " ".length());
	}
	/**
	 * True when n is at least n2; the loops run while this is false, that is while the index is
	 * still below the bound.
	 */
	private static boolean notLessThan(int n, int n2) {
		return n >= n2;
	}

	/**
	 * Compares references, not equals, which is what the self-suppression check needs.
	 */
	private static boolean differs(Object object, Object object2) {
		return object != object2;
	}

	/**
	 * Reference check used before closing the socket, which stays null if opening fails.
	 */
	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	/**
	 * Used with booleans turned into 1 or 0, so it reads as "flag is set".
	 */
	private static boolean isNonZero(int n) {
		return n != 0;
	}

	/**
	 * The same 1-or-0 encoding; true when the flag is clear.
	 */
	private static boolean isZero(int n) {
		return n == 0;
	}

	/**
	 * Null until initTable runs, and null again after clears().
	 */
	private static int[] constants;

	/**
	 * Set by both constructors.
	 */
	public int first;

	public int second;

	/**
	 * Set only by the four-argument constructor.
	 */
	public int third;

	/**
	 * Resets all shared static state to its defaults and drops both the table and entries. Call
	 * cinitclone before using connectLoop again, since both are dereferenced there.
	 */
	public static void clears()
	{
		done = false;
		authenticated = false;
		entries = null;
		sentHello = false;
		constants = null;
	}

}
