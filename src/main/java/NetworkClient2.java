/*
 * Runs a background sync with a remote server and loads what it sends into shared static state for
 * the UI. connectAndSync loops until loaded is set. Each pass waits, opens a socket with
 * SocketOpener and sends ClientInfo.handshake unless already authenticated. It then compares the
 * first reply line with a built accept text. On a match it reads a notice into ServerNotice.lines,
 * a list into entries and rows into the ItemTable arrays, then notifies MainUi; otherwise it shows
 * the server's message. Every byte array, index and the port come from codeTable, which the static
 * initializer fills through cinitclone before any static method can run.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient2
{

	public int attempts;
	public String host;
	public int timeout;

	/**
	 * Resets both flags and sentHandshake and drops entries and codeTable. cinitclone must run
	 * again before connectAndSync, because that method reads every array size, index and the port
	 * from codeTable and adds parsed entries to entries.
	 */
	public static void clears()
	{
		loaded = false;
		authenticated = false;
		entries = null;
		sentHandshake = false;
		codeTable = null;
	}

	public static void connectAndSync()
	{
		// Breaking out of label0 skips the return below and enters the sync loop; falling through
		// to the return ends the method without any network activity.
		label0:
		{
			try
			{
				// this condition always holds
				if(" ".length() << (" ".length() << (" ".length() << " ".length())) != (" ".length() << (" ".length() << (" ".length() << " ".length())) & ~(" ".length() << (" ".length() << (" ".length() << "\001".length())))))
					break label0;
			}
			catch(Throwable thrown)
			{
				// Passes the caught throwable on unchanged, without wrapping it in another
				// exception.
				throw rethrow(thrown);
			}
			return;
		}
		// Each pass is one connection attempt. Every path in the body either continues or falls to
		// the end, so control only leaves through the loop test once loaded is set, or through a
		// non-Exception Throwable that is rethrown.
		while(!isZero(loaded ? 1 : 0))
			try
			{
				try
				{
					// sentHandshake is set only after the handshake line is written, so
					// MainUi.beforeSync runs again on each pass whose earlier attempts failed
					// before that point.
					if(isZero(sentHandshake ? 1 : 0))
						MainUi.beforeSync();
					// The fixed 3120 ms wait comes before every attempt, including the first, so
					// retries after a failure are at least that far apart. An interrupt here goes
					// to the outer catch and the loop simply runs again.
					Thread.sleep(3120L);
					// The address bytes are rebuilt from codeTable on every pass and turned into
					// text by TextCodec.decode, so the address depends only on codeTable's
					// contents.
					byte hostBytes[] = new byte[codeTable[0]];
					hostBytes[codeTable[1]] = (byte)codeTable[1];
					hostBytes[codeTable[2]] = (byte)codeTable[3];
					hostBytes[codeTable[4]] = (byte)codeTable[1];
					hostBytes[codeTable[5]] = (byte)codeTable[6];
					hostBytes[codeTable[7]] = (byte)codeTable[1];
					hostBytes[codeTable[8]] = (byte)codeTable[9];
					hostBytes[codeTable[10]] = (byte)codeTable[1];
					hostBytes[codeTable[11]] = (byte)codeTable[12];
					hostBytes[codeTable[13]] = (byte)codeTable[1];
					hostBytes[codeTable[14]] = (byte)codeTable[15];
					hostBytes[codeTable[16]] = (byte)codeTable[1];
					hostBytes[codeTable[17]] = (byte)codeTable[18];
					hostBytes[codeTable[19]] = (byte)codeTable[1];
					hostBytes[codeTable[20]] = (byte)codeTable[21];
					hostBytes[codeTable[22]] = (byte)codeTable[1];
					hostBytes[codeTable[23]] = (byte)codeTable[12];
					hostBytes[codeTable[24]] = (byte)codeTable[1];
					hostBytes[codeTable[25]] = (byte)codeTable[21];
					hostBytes[codeTable[26]] = (byte)codeTable[1];
					hostBytes[codeTable[27]] = (byte)codeTable[28];
					hostBytes[codeTable[29]] = (byte)codeTable[1];
					hostBytes[codeTable[30]] = (byte)codeTable[31];
					hostBytes[codeTable[32]] = (byte)codeTable[1];
					hostBytes[codeTable[33]] = (byte)codeTable[12];
					hostBytes[codeTable[34]] = (byte)codeTable[1];
					hostBytes[codeTable[35]] = (byte)codeTable[6];
					hostBytes[codeTable[36]] = (byte)codeTable[1];
					hostBytes[codeTable[37]] = (byte)codeTable[9];
					hostBytes[codeTable[38]] = (byte)codeTable[1];
					hostBytes[codeTable[39]] = (byte)codeTable[3];
					String address = TextCodec.decode(hostBytes);
					int port = codeTable[40];
					// try-with-resources closes the socket on every exit from this block,
					// including the continue statements and any exception thrown while reading.
					try(Socket socket = SocketOpener.open(address, port))
					{
						// The second argument is PrintWriter's autoflush flag. When it is true,
						// println flushes the handshake before the code blocks in readLine waiting
						// for the reply.
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), codeTable[2] != 0);
						BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
						// Once a pass has authenticated, later passes skip the handshake and go
						// straight to reading the reply line.
						if(isZero(authenticated ? 1 : 0))
						{
							writer.println(ClientInfo.handshake);
							sentHandshake = codeTable[2] != 0;
						}
						// readLine returns null when the server closes the stream, and trim then
						// throws. That exception lands in the connectError catch and produces the
						// connection-error message.
						String reply = reader.readLine().trim();
						byte acceptBytes[] = new byte[codeTable[4]];
						acceptBytes[codeTable[1]] = (byte)codeTable[1];
						acceptBytes[codeTable[2]] = (byte)codeTable[3];
						// authenticated is overwritten on every pass, so a non-matching reply
						// clears an earlier success, and the next pass sends the handshake again.
						authenticated = reply.equals(TextCodec.decode(acceptBytes));
						if(isNonZero(authenticated ? 1 : 0))
						{
							// After acceptance the server must send, in this order: a header line,
							// a line count, that many body lines, a footer line, a table line and
							// an entry line. Reading in a different order would assign the lines
							// to the wrong parts.
							String header = reader.readLine();
							// A non-numeric count throws NumberFormatException, which is reported
							// as a connection error. A count at or below the loop's start value
							// leaves the body empty.
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							for(int line = codeTable[1]; !isAtLeast(line, lineCount); line++)
							{
								// append returns the same StringBuffer, so appended is body
								// itself, and each body line is followed by the decoded separator
								// text.
								StringBuffer appended = body.append(reader.readLine());
								byte newlineBytes[] = new byte[codeTable[4]];
								newlineBytes[codeTable[1]] = (byte)codeTable[1];
								newlineBytes[codeTable[2]] = (byte)codeTable[16];
								appended.append(TextCodec.decode(newlineBytes));
							}

							String footer = reader.readLine();
							// The three parts are added in order as separate elements, and the
							// vector is never cleared here, so notices from earlier successful
							// passes stay in it.
							ServerNotice.lines.addElement(header);
							ServerNotice.lines.addElement(body.toString());
							ServerNotice.lines.addElement(footer);
							String tableData = reader.readLine();
							String entryData = reader.readLine();
							byte entrySeparatorBytes[] = new byte[codeTable[4]];
							entrySeparatorBytes[codeTable[1]] = (byte)codeTable[1];
							entrySeparatorBytes[codeTable[2]] = (byte)codeTable[41];
							// Entry parts are trimmed and appended to the static entries vector
							// rather than replacing its contents, so repeated syncs accumulate
							// entries.
							String entryParts[] = TextSplitter.split(entryData, TextCodec.decode(entrySeparatorBytes));
							for(int index = codeTable[1]; !isAtLeast(index, entryParts.length); index++)
								entries.addElement(entryParts[index].trim());

							// The cache is cleared before table parsing starts, so it stays
							// cleared even if parsing then fails.
							MainUi.cache = null;
							try
							{
								byte rowSeparatorBytes[] = new byte[codeTable[4]];
								rowSeparatorBytes[codeTable[1]] = (byte)codeTable[1];
								rowSeparatorBytes[codeTable[2]] = (byte)codeTable[41];
								String rows[] = TextSplitter.split(tableData, TextCodec.decode(rowSeparatorBytes));
								// All five arrays are replaced and sized to the row count before
								// any row is parsed. A failure partway through leaves them holding
								// only the rows parsed so far.
								ItemTable.names = new String[rows.length];
								ItemTable.labels = new String[rows.length];
								ItemTable.values = new short[rows.length];
								ItemTable.kinds = new byte[rows.length];
								ItemTable.order = new int[rows.length];
								for(int row = codeTable[1]; !isAtLeast(row, rows.length); row++)
								{
									String rowText = rows[row].trim();
									byte fieldSeparatorBytes[] = new byte[codeTable[4]];
									fieldSeparatorBytes[codeTable[1]] = (byte)codeTable[1];
									fieldSeparatorBytes[codeTable[2]] = (byte)codeTable[42];
									// Each row must supply name, label, a short value and a byte
									// kind in that field order. Too few fields, or a number
									// outside the short or byte range (for example 40000 for a
									// value), throws and sends control to parseError.
									String fields[] = TextSplitter.split(rowText, TextCodec.decode(fieldSeparatorBytes));
									ItemTable.names[row] = fields[codeTable[1]];
									ItemTable.labels[row] = fields[codeTable[2]];
									ItemTable.values[row] = Short.parseShort(fields[codeTable[4]]);
									ItemTable.kinds[row] = Byte.parseByte(fields[codeTable[5]]);
									// order starts as the identity mapping, so row 2 maps to 2,
									// before ItemTable.rebuild runs.
									ItemTable.order[row] = row;
								}

								// These calls run only after every row parsed. loaded is assigned
								// last, so if any of them throws, the load error is shown and the
								// loop tries the whole exchange again.
								ItemTable.rebuild();
								ItemIndex.update();
								MainUi.onSynced();
								MainUi.view.refresh();
								loaded = codeTable[1] != 0;
							}
							catch(Exception parseError)
							{
								// The load-error text is built from codeTable and shown. continue
								// then closes the socket and starts a new pass after the usual
								// wait.
								byte loadErrorBytes[] = new byte[codeTable[6]];
								loadErrorBytes[codeTable[1]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[2]] = (byte)codeTable[43];
								loadErrorBytes[codeTable[4]] = (byte)codeTable[0];
								loadErrorBytes[codeTable[5]] = (byte)codeTable[44];
								loadErrorBytes[codeTable[7]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[8]] = (byte)codeTable[45];
								loadErrorBytes[codeTable[10]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[11]] = (byte)codeTable[46];
								loadErrorBytes[codeTable[13]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[14]] = (byte)codeTable[47];
								loadErrorBytes[codeTable[16]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[17]] = (byte)codeTable[48];
								loadErrorBytes[codeTable[19]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[20]] = (byte)codeTable[49];
								loadErrorBytes[codeTable[22]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[23]] = (byte)codeTable[50];
								loadErrorBytes[codeTable[24]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[25]] = (byte)codeTable[46];
								loadErrorBytes[codeTable[26]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[27]] = (byte)codeTable[50];
								loadErrorBytes[codeTable[29]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[30]] = (byte)codeTable[49];
								loadErrorBytes[codeTable[32]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[33]] = (byte)codeTable[51];
								loadErrorBytes[codeTable[34]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[35]] = (byte)codeTable[52];
								loadErrorBytes[codeTable[36]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[37]] = (byte)codeTable[46];
								loadErrorBytes[codeTable[38]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[39]] = (byte)codeTable[53];
								loadErrorBytes[codeTable[0]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[54]] = (byte)codeTable[55];
								loadErrorBytes[codeTable[46]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[56]] = (byte)codeTable[57];
								loadErrorBytes[codeTable[58]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[59]] = (byte)codeTable[52];
								loadErrorBytes[codeTable[60]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[61]] = (byte)codeTable[46];
								loadErrorBytes[codeTable[62]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[63]] = (byte)codeTable[53];
								loadErrorBytes[codeTable[64]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[65]] = (byte)codeTable[66];
								loadErrorBytes[codeTable[67]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[68]] = (byte)codeTable[69];
								loadErrorBytes[codeTable[41]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[70]] = (byte)codeTable[71];
								loadErrorBytes[codeTable[12]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[72]] = (byte)codeTable[66];
								loadErrorBytes[codeTable[73]] = (byte)codeTable[1];
								loadErrorBytes[codeTable[3]] = (byte)codeTable[69];
								MainUi.showMessage(TextCodec.decode(loadErrorBytes));
								continue;
							}
						} else
						{
							// On a non-matching reply, the server's next line is shown to the user
							// as is.
							MainUi.showMessage(reader.readLine());
						}
						// After any completed exchange, continue skips the connection-error
						// message below.
						continue;
					}
					catch(Exception connectError)
					{
						// Any failure to connect, write, read or parse the count reaches here. The
						// stack trace is printed, and control falls through to show the
						// connection-error message before the loop retries.
						connectError.printStackTrace();
					}
					byte connectErrorBytes[] = new byte[codeTable[28]];
					connectErrorBytes[codeTable[1]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[2]] = (byte)codeTable[74];
					connectErrorBytes[codeTable[4]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[5]] = (byte)codeTable[52];
					connectErrorBytes[codeTable[7]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[8]] = (byte)codeTable[75];
					connectErrorBytes[codeTable[10]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[11]] = (byte)codeTable[51];
					connectErrorBytes[codeTable[13]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[14]] = (byte)codeTable[76];
					connectErrorBytes[codeTable[16]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[17]] = (byte)codeTable[46];
					connectErrorBytes[codeTable[19]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[20]] = (byte)codeTable[77];
					connectErrorBytes[codeTable[22]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[23]] = (byte)codeTable[52];
					connectErrorBytes[codeTable[24]] = (byte)codeTable[0];
					connectErrorBytes[codeTable[25]] = (byte)codeTable[78];
					connectErrorBytes[codeTable[26]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[27]] = (byte)codeTable[46];
					connectErrorBytes[codeTable[29]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[30]] = (byte)codeTable[79];
					connectErrorBytes[codeTable[32]] = (byte)codeTable[0];
					connectErrorBytes[codeTable[33]] = (byte)codeTable[80];
					connectErrorBytes[codeTable[34]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[35]] = (byte)codeTable[77];
					connectErrorBytes[codeTable[36]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[37]] = (byte)codeTable[46];
					connectErrorBytes[codeTable[38]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[39]] = (byte)codeTable[51];
					connectErrorBytes[codeTable[0]] = (byte)codeTable[0];
					connectErrorBytes[codeTable[54]] = (byte)codeTable[81];
					connectErrorBytes[codeTable[46]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[56]] = (byte)codeTable[45];
					connectErrorBytes[codeTable[58]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[59]] = (byte)codeTable[46];
					connectErrorBytes[codeTable[60]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[61]] = (byte)codeTable[77];
					connectErrorBytes[codeTable[62]] = (byte)codeTable[0];
					connectErrorBytes[codeTable[63]] = (byte)codeTable[82];
					connectErrorBytes[codeTable[64]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[65]] = (byte)codeTable[45];
					connectErrorBytes[codeTable[67]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[68]] = (byte)codeTable[46];
					connectErrorBytes[codeTable[41]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[70]] = (byte)codeTable[53];
					connectErrorBytes[codeTable[12]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[72]] = (byte)codeTable[66];
					connectErrorBytes[codeTable[73]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[3]] = (byte)codeTable[69];
					connectErrorBytes[codeTable[6]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[9]] = (byte)codeTable[71];
					connectErrorBytes[codeTable[83]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[15]] = (byte)codeTable[66];
					connectErrorBytes[codeTable[18]] = (byte)codeTable[1];
					connectErrorBytes[codeTable[21]] = (byte)codeTable[69];
					MainUi.showMessage(TextCodec.decode(connectErrorBytes));
				}
				catch(Exception ignored) { }
			}
			catch(Throwable thrown)
			{
				// Ordinary Exceptions are swallowed by the inner catch, so only Errors and other
				// non-Exception throwables reach here, and they leave the loop and the method.
				throw rethrow(thrown);
			}
	}

	// Fills the constant table the byte arrays above are built from.
	private static void initCodeTable()
	{
		// The table has 84 slots, and the code above reads indices from 0 through 83, so any new
		// index used there needs a larger table.
		codeTable = new int[84];
		codeTable[0] = (0xc8 ^ 0xc7) << " ".length();
		codeTable[1] = (0x63 ^ 0x14 ^ (0x31 ^ 8) << " ".length()) << (" ".length() << " ".length()) & (((0x63 ^ 0x70) << " ".length() ^ (0x3e ^ 0x1d)) << (" ".length() << " ".length()) ^ -" ".length());
		codeTable[2] = " ".length();
		codeTable[3] = 0x7d ^ 0x4c;
		codeTable[4] = " ".length() << " ".length();
		codeTable[5] = "   ".length();
		codeTable[6] = (0x6f ^ 0x76) << " ".length();
		codeTable[7] = " ".length() << (" ".length() << " ".length());
		codeTable[8] = 0x17 ^ 0x12;
		codeTable[9] = 0x7b ^ 0x18 ^ (0x83 ^ 0x86) << (" ".length() << (" ".length() << " ".length()));
		codeTable[10] = "   ".length() << " ".length();
		codeTable[11] = 124 + 92 - 130 + 111 ^ (0xc ^ 0x6d) << " ".length();
		codeTable[12] = (0x96 ^ 0x81) << " ".length();
		codeTable[13] = " ".length() << "   ".length();
		codeTable[14] = 0xbb ^ 0xb2;
		codeTable[15] = 0x86 ^ 0xb3;
		codeTable[16] = (0x12 ^ 0x17) << " ".length();
		codeTable[17] = 30 + 29 - -112 + 20 ^ (0xa8 ^ 0x85) << (" ".length() << " ".length());
		codeTable[18] = ((0xc9 ^ 0xc2) << " ".length() ^ (0x51 ^ 0x5c)) << " ".length();
		codeTable[19] = "   ".length() << (" ".length() << " ".length());
		codeTable[20] = (0x46 ^ 0x57) << "   ".length() ^ 124 + 120 - 170 + 59;
		codeTable[21] = 0x8c ^ 0xbb ^ "   ".length() << " ".length() & ~("   ".length() << " ".length());
		codeTable[22] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xd2 ^ 0xc5)) << " ".length();
		codeTable[23] = 0x5d ^ 0x52;
		codeTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		codeTable[25] = 0xb0 ^ 0xa1;
		codeTable[26] = ((0x24 ^ 0x23) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0)) << " ".length();
		codeTable[27] = (0xf6 ^ 0x9d) << " ".length() ^ 118 + 87 - 155 + 147;
		codeTable[28] = (0x72 ^ 0x75) << "   ".length();
		codeTable[29] = (0xf2 ^ 0xa5 ^ (0x2e ^ 7) << " ".length()) << (" ".length() << " ".length());
		codeTable[30] = (0x91 ^ 0x80) << (" ".length() << " ".length()) ^ (0xcd ^ 0x9c);
		codeTable[31] = 0xa0 ^ 0x99;
		codeTable[32] = (0x2b ^ 0x48 ^ (0x67 ^ 0x6a) << "   ".length()) << " ".length();
		codeTable[33] = 0xd7 ^ 0x9a ^ (0x12 ^ 0x3f) << " ".length();
		codeTable[34] = "   ".length() << "   ".length();
		codeTable[35] = 0x29 ^ 0x30;
		codeTable[36] = (0x47 ^ 0x4a) << " ".length();
		codeTable[37] = 0xef ^ 0xa8 ^ (0x8b ^ 0x9c) << (" ".length() << " ".length());
		codeTable[38] = (" ".length() << ("   ".length() << " ".length()) ^ (7 ^ 0x40)) << (" ".length() << " ".length());
		codeTable[39] = (0x1c ^ 0xd) << "   ".length() ^ 40 + 47 - 67 + 129;
		codeTable[40] = (231 + 25 - 198 + 223 << (" ".length() << " ".length())) + (747 + 223 - 637 + 656) - (724 + 348 - 29 + 652) + (712 + 404 - 366 + 2165) << " ".length();
		codeTable[41] = (0x6f ^ 0x64) << (" ".length() << " ".length());
		codeTable[42] = ((0x9d ^ 0x96) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 156 - 116 + 79) << " ".length();
		codeTable[43] = (0xb0 ^ 0xa3) << (" ".length() << " ".length());
		codeTable[44] = -((0x4d ^ 0x6c) << (" ".length() << " ".length()) ^ 9 + 150 - 10 + 24);
		codeTable[45] = 0xdf ^ 0xb6;
		codeTable[46] = " ".length() << (0x35 ^ 0x30);
		codeTable[47] = ((0x2c ^ 0x7b) << " ".length() ^ 79 + 23 - 45 + 124) << (" ".length() << " ".length());
		codeTable[48] = (0x58 ^ 0x29) << " ".length() ^ 59 + 8 - 3 + 77;
		codeTable[49] = 0xb6 ^ 0xa5 ^ (0x3f ^ 6) << " ".length();
		codeTable[50] = (0x42 ^ 0x5b) << (" ".length() << " ".length());
		codeTable[51] = (0xf0 ^ 0xc7) << " ".length();
		codeTable[52] = (0x93 ^ 0x9e) << "   ".length();
		codeTable[53] = 0x1c ^ 0x6f;
		codeTable[54] = 0x7b ^ 0x64;
		codeTable[55] = -(0xb3 ^ 0xa8 ^ " ".length() << (" ".length() << " ".length()));
		codeTable[56] = 0x8e ^ 0xaf;
		codeTable[57] = 0xd7 ^ 0xb4;
		codeTable[58] = (0x65 ^ 0x74) << " ".length();
		codeTable[59] = 0x63 ^ 0x70 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
		codeTable[60] = (143 + 136 - 247 + 173 ^ (0x1a ^ 0x2b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
		codeTable[61] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x54 ^ 0x61);
		codeTable[62] = (0xa8 ^ 0xbb) << " ".length();
		codeTable[63] = (0x55 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ 134 + 5 - 90 + 102;
		codeTable[64] = (0x69 ^ 0x6c) << "   ".length();
		codeTable[65] = 0x39 ^ 0x10;
		codeTable[66] = 0x43 ^ 0x26;
		codeTable[67] = (0x94 ^ 0x81) << " ".length();
		codeTable[68] = 0x9b ^ 0xb0;
		codeTable[69] = (0x67 ^ 0xe ^ (0x55 ^ 0x50) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
		codeTable[70] = (0xb3 ^ 0xb4) << "   ".length() ^ (0xe ^ 0x1b);
		codeTable[71] = (0x12 ^ 0x29) << " ".length();
		codeTable[72] = "   ".length() << (" ".length() << " ".length()) ^ (0x81 ^ 0xa2);
		codeTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		codeTable[74] = (0x18 ^ 0x17) << " ".length() ^ (0xd7 ^ 0x82);
		codeTable[75] = -(0x6a ^ 0x66);
		codeTable[76] = 0xe1 ^ 0x86;
		codeTable[77] = (9 + 63 - -52 + 31 ^ (0x3f ^ 0x7c) << " ".length()) << (" ".length() << " ".length());
		codeTable[78] = -(0xc4 ^ 0x83 ^ (0x44 ^ 0x79) << " ".length());
		codeTable[79] = 0x28 ^ 0x43;
		codeTable[80] = -(0xf8 ^ 0xb9);
		codeTable[81] = -((0x32 ^ 0x39) << "   ".length() ^ (0x73 ^ 4));
		codeTable[82] = -(92 + 133 - 172 + 176 ^ "   ".length() << ("   ".length() << " ".length()));
		codeTable[83] = (0x66 ^ 0x4d ^ (0x9d ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
	}

	/**
	 * Loops use !isAtLeast(i, n) as their continue test, which is the same as i < n.
	 */
	private static boolean isAtLeast(int i, int j)
	{
		return i >= j;
	}

	/**
	 * Callers pass a boolean flag as 1 or 0, so this is true exactly when the flag is set.
	 */
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	/**
	 * Callers pass a boolean flag as 1 or 0, so this is true exactly when the flag is clear.
	 */
	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	/**
	 * T is erased at runtime, so the cast checks nothing and the original throwable is thrown as
	 * is. This lets checked exceptions escape without a throws clause. The RuntimeException return
	 * type only lets callers write throw rethrow(t) so the compiler sees the branch end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T
	{
		throw (T)t;
	}

	static 
	{
		// Runs once when the class is initialized: it registers the class and then fills codeTable
		// and entries before any static method of this class can run.
		Static.regClass(165);
		cinitclone();
	}

	/**
	 * Refills codeTable and gives entries a new, empty vector. Calling it again after a sync
	 * therefore drops the collected entries, and calling it after clears restores the state
	 * connectAndSync needs.
	 */
	public static void cinitclone()
	{
		initCodeTable();
		entries = new ElementVector();
	}

	/**
	 * The sync loop's exit condition. It is set only after a full table has been parsed and the UI
	 * has been notified.
	 */
	public static boolean loaded;
	/**
	 * Result of the latest reply comparison. While it is false, each pass sends the handshake.
	 */
	public static boolean authenticated;
	/**
	 * Trimmed entry strings, appended on every successful sync and replaced only by cinitclone.
	 */
	public static ElementVector entries;
	/**
	 * Set once the handshake line has been written, after which MainUi.beforeSync is no longer
	 * called at the start of a pass.
	 */
	public static boolean sentHandshake;
	/**
	 * Source of every array size, index, byte value and the port used by connectAndSync. It is
	 * null until initCodeTable runs and again after clears.
	 */
	private static int[] codeTable;
}
