package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class NetworkClient4 {
	private static Random gen;
	public static boolean connecting;
	public static boolean auth;
	public static ServerResponses es;
	public static boolean started;

	private static int[] constants;

	static {
		// cinitclone runs once when the class loads, filling the table before any method reads it.
		Static.regClass(25);
		cinitclone();
	}

	/**
	 * The constant table must be filled first, because every other method indexes it.
	 */
	public static void cinitclone() {
		initConstants();
		gen = new Random();
		es = new ServerResponses();
	}

	/**
	 * bound must be positive, otherwise Random.nextInt throws IllegalArgumentException.
	 */
	public static int randomInt(int bound) {
		return gen.nextInt(bound);
	}

	public static int randomInt(int min, int max) {
		return min + gen.nextInt(max - min + 1);
	}

	/**
	 * Reads a big-endian int length and then exactly that many bytes, in chunks of at most 4096. A
	 * zero length gives an empty array. A negative length, an early end of stream or any other
	 * failure prints the trace and returns null.
	 */
	public static byte[] readBytes(Packet input) {
		try {
			int length = input.getInput().readInt();
			if (length < 0) {
				throw new IOException("Invalid length: " + length);
			}
			// Capacity is capped at 4096, so a large length prefix does not reserve the whole
			// block before any data has arrived.
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 4096));
			while (out.size() < length) {
				// The chunk is never larger than what is still owed, so bytes of the next message
				// are not consumed. A length of 10000 asks for 4096, 4096 and then 1808 bytes when
				// each read fills its chunk.
				byte[] chunk = new byte[Math.min(length - out.size(), 4096)];
				// read may return fewer bytes than asked. The loop keeps going until out holds
				// length bytes.
				int n = input.getInput().read(chunk);
				// -1 means the stream ended before the declared length was reached.
				if (n < 0) {
					throw new EOFException();
				}
				out.write(chunk, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same framing, limits and null-on-failure behaviour as readBytes(Packet).
	 */
	public static byte[] readBlock(Packet input) {
		try {
			int length = input.getInput().readInt();
			if (length < 0) {
				throw new IOException("Invalid length: " + length);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 4096));
			while (out.size() < length) {
				byte[] chunk = new byte[Math.min(length - out.size(), 4096)];
				int n = input.getInput().read(chunk);
				if (n < 0) {
					throw new EOFException();
				}
				out.write(chunk, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same framing as readBytes(Packet), but one buffer is reused and each read is limited to the
	 * bytes still owed.
	 */
	public static byte[] readBytes(DataInputStream input) {
		try {
			int length = input.readInt();
			if (length < 0) {
				throw new IOException("Invalid length: " + length);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 4096));
			// With a zero length this buffer is empty and the loop never runs, so an empty array
			// is returned.
			byte[] chunk = new byte[Math.min(length, 4096)];
			while (out.size() < length) {
				int n = input.read(chunk, 0, Math.min(length - out.size(), chunk.length));
				if (n < 0) {
					throw new EOFException();
				}
				out.write(chunk, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Literal replacement of every occurrence, left to right, without regular expressions. The
	 * pattern must be non-empty: an empty one is found at index 0 on every pass and never shortens
	 * source, so the loop would not end.
	 */
	public static String replaceAll(String source, String pattern,
			String replacement) {
		StringBuffer buffer = new StringBuffer();
		int i = constants[2];
		if (-" ".length() != -" ".length()) {
			return null;
		}
		int match;
		// The loop stops when indexOf returns -1, which is constants[3].
		while (!isEqual(match = source.indexOf(pattern), constants[3])) {
			buffer.append(source.substring(constants[2], match) + replacement);
			// Searching resumes after the match, so a pattern that appears inside the replacement
			// is not matched again.
			source = source.substring(match + pattern.length());
		}
		buffer.append(source);
		return buffer.toString();
	}

	// Inserts a separator after every third character counted from the right,
	// keeping a leading marker character in front.
	public static String decodeString(String e) {
		String rg = "";
		String rc = "";
		// An empty input returns the empty string straight away.
		if (isNonZero((e.equals("") ? 1 : 0))) {
			return rg;
		}
		if (isEqual(e.charAt(constants[2]), constants[4])) {
			byte[] bf = new byte[constants[5]];
			bf[constants[2]] = (byte) constants[2];
			bf[constants[6]] = (byte) constants[4];
			rc = StringCipher.bytesToString(bf);
			e = e.substring(constants[6]);
		}
		// Characters are taken from the end towards the start, and each one is prepended to the
		// result.
		int i = e.length() - constants[6];
		if ((0x12 ^ 0x17) == 0) {
			return null;
		}
		while (!isNegative(i)) {
			if (isZero((e.length() - constants[6] - i) % constants[7])
					&& isPositive(e.length() - constants[6] - i)) {
				byte[] bf = new byte[constants[5]];
				bf[constants[2]] = (byte) constants[2];
				bf[constants[6]] = (byte) constants[8];
				rg = String.valueOf(new StringBuilder(String.valueOf(e
						.charAt(i))).append(StringCipher.bytesToString(bf))
						.append(rg));
				if (-" ".length() != -" ".length()) {
					return null;
				}
			} else {
				rg = String.valueOf(new StringBuilder(String.valueOf(e
						.charAt(i))).append(rg));
			}
			--i;
		}
		rg = String.valueOf(new StringBuilder(String.valueOf(rc)).append(rg));
		return rg;
	}

	/**
	 * The second argument is the byte-table text followed by the decimal form of affinity.
	 */
	public static void sendCommand(String command, short affinity) {
		byte[] rg = new byte[constants[9]];
		rg[constants[2]] = (byte) constants[2];
		rg[constants[6]] = (byte) constants[10];
		rg[constants[5]] = (byte) constants[2];
		rg[constants[7]] = (byte) constants[11];
		rg[constants[12]] = (byte) constants[2];
		rg[constants[13]] = (byte) constants[10];
		rg[constants[14]] = (byte) constants[2];
		rg[constants[15]] = (byte) constants[16];
		rg[constants[17]] = (byte) constants[2];
		rg[constants[18]] = (byte) constants[19];
		rg[constants[20]] = (byte) constants[2];
		rg[constants[21]] = (byte) constants[19];
		ServerConnector3.connectAsync(command, String.valueOf(new StringBuilder(StringCipher
				.bytesToString(rg)).append(affinity)),
				new ScreenItem("",
						GameScreen3.getInstance(), constants[22], null),
				new ScreenItem("",
						GameScreen3.getInstance(), constants[23], null));
	}

	/**
	 * The finally block runs whether platformRequest succeeds or throws, so the application is
	 * always asked to exit after the request.
	 */
	public static void launchUrl(String url) {
		
		try {
			GameMidlet.instance.platformRequest(url);
			if (-" ".length() != -" ".length()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			GameMidlet.instance.notifyDestroyed();
		}
	}

	// Breaks the value down in steps of 60, 60 and 24 before formatting it.
	public static String encodeInt(int i) {
		int d2 = constants[2];
		int d3 = constants[2];
		int d4 = constants[2];
		if (isGreater(i, constants[24])) {
			d2 = i / constants[24];
			i %= constants[24];
		}
		if (isGreater(d2, constants[24])) {
			d3 = d2 / constants[24];
			d2 %= constants[24];
		}
		if (isGreater(d3, constants[25])) {
			d4 = d3 / constants[25];
			d3 %= constants[25];
		}
		String retStr = "";
		// Exactly one branch runs, so at most two units appear in the result.
		if (isPositive(d4)) {
			byte[] bc;
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(d4));
			bc = new byte[constants[5]];
			bc[constants[2]] = (byte) constants[2];
			bc[constants[6]] = (byte) constants[26];
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(StringCipher.bytesToString(bc)).append(d3));
			bc = new byte[constants[5]];
			bc[constants[2]] = (byte) constants[2];
			bc[constants[6]] = (byte) constants[27];
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(StringCipher.bytesToString(bc)));
			if (" ".length() << (" ".length() << " ".length()) <= "   "
					.length()) {
				return null;
			}
		} else if (isPositive(d3)) {
			byte[] bc;
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(d3));
			bc = new byte[constants[5]];
			bc[constants[2]] = (byte) constants[2];
			bc[constants[6]] = (byte) constants[27];
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(StringCipher.bytesToString(bc)).append(d2));
			bc = new byte[constants[5]];
			bc[constants[2]] = (byte) constants[2];
			bc[constants[6]] = (byte) constants[28];
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(StringCipher.bytesToString(bc)));
			if (((0xD8 ^ 0x95) & ~(0xF2 ^ 0xBF)) >= " ".length()
					<< (" ".length() << " ".length())) {
				return null;
			}
		} else {
			// Values not above constants[18] get the bc prefix, and larger ones are appended bare.
			if (isGreater(d2, constants[18])) {
				retStr = String.valueOf(new StringBuilder(String
						.valueOf(retStr)).append(d2));
				if (((0x9 ^ 0x24) << (" ".length() << " ".length()) ^ 128
						+ 120 - 236 + 165) <= 0) {
					return null;
				}
			} else {
				byte[] bc = new byte[constants[5]];
				bc[constants[2]] = (byte) constants[2];
				bc[constants[6]] = (byte) constants[29];
				retStr = String.valueOf(new StringBuilder(String
						.valueOf(retStr)).append(
						StringCipher.bytesToString(bc))
						.append(d2));
			}
			byte[] bc = new byte[constants[5]];
			bc[constants[2]] = (byte) constants[2];
			bc[constants[6]] = (byte) constants[16];
			retStr = String.valueOf(new StringBuilder(String.valueOf(retStr))
					.append(StringCipher.bytesToString(bc)));
			if (isGreater(i, constants[18])) {
				retStr = String.valueOf(new StringBuilder(String
						.valueOf(retStr)).append(i));
				if (-" ".length() == -" ".length()) {
					return retStr;
				}
				return null;
			} else {
				bc = new byte[constants[5]];
				bc[constants[2]] = (byte) constants[2];
				bc[constants[6]] = (byte) constants[29];
				retStr = String.valueOf(new StringBuilder(String
						.valueOf(retStr)).append(
						StringCipher.bytesToString(bc))
						.append(i));
			}
		}
		return retStr;
	}

	/**
	 * Splits on every literal occurrence of delimiter. Adjacent delimiters give empty strings,
	 * text without the delimiter gives a one-element array, and the result is never empty. The
	 * delimiter must be non-empty for the same reason as in replaceAll.
	 */
	public static String[] split(String source, String delimiter) {
		String[] k;
		ServerResponses v = new ServerResponses();
		int i = source.indexOf(delimiter);
		if (" ".length() < (((0x48 ^ 0xB) << " ".length() ^ 36 + 25 - 47 + 157) & ((0x5F ^ 0x4C)
				<< " ".length() ^ (0x7F ^ 0x74) ^ -" ".length()))) {
			return null;
		}
		while (!isNegative(i)) {
			v.addElement(source.substring(constants[2], i));
			source = source.substring(i + delimiter.length());
			i = source.indexOf(delimiter);
		}
		// The tail after the last delimiter is always added, even when it is empty.
		v.addElement(source);
		k = new String[v.size()];
		if (isPositive(v.size())) {
			i = constants[2];
			if (" ".length() << " ".length() < 0) {
				return null;
			}
			while (!isAtLeast(i, v.size())) {
				k[i] = (String) v.elementAt(i);
				++i;
			}
		}
		return k;
	}

	// Polls the server until it sends the session data, then loads it.
	public static void maintainConnection() {
		"".length();
		if ((" ".length() << ("   ".length() << " ".length())
				& (" ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != 0) {
			return;
		}
		while (!isZero(connecting ? 1 : 0)) {
			try {
				// The server error is shown on every pass until a handshake has been sent at least
				// once.
				if (isZero(started ? 1 : 0)) {
					GameScreen3.showWaitTimed();
				}
				// The wait comes before each attempt, including the first, so a connection is
				// tried at most once every 3120 ms.
				Thread.sleep(3120L);
				byte[] bc = new byte[constants[30]];
				bc[constants[2]] = (byte) constants[2];
				bc[constants[6]] = (byte) constants[31];
				bc[constants[5]] = (byte) constants[2];
				bc[constants[7]] = (byte) constants[32];
				bc[constants[12]] = (byte) constants[2];
				bc[constants[13]] = (byte) constants[33];
				bc[constants[14]] = (byte) constants[2];
				bc[constants[15]] = (byte) constants[8];
				bc[constants[17]] = (byte) constants[2];
				bc[constants[18]] = (byte) constants[34];
				bc[constants[20]] = (byte) constants[2];
				bc[constants[21]] = (byte) constants[35];
				bc[constants[9]] = (byte) constants[2];
				bc[constants[36]] = (byte) constants[37];
				bc[constants[1]] = (byte) constants[2];
				bc[constants[38]] = (byte) constants[8];
				bc[constants[39]] = (byte) constants[2];
				bc[constants[40]] = (byte) constants[37];
				bc[constants[41]] = (byte) constants[2];
				bc[constants[42]] = (byte) constants[43];
				bc[constants[44]] = (byte) constants[2];
				bc[constants[45]] = (byte) constants[46];
				bc[constants[47]] = (byte) constants[2];
				bc[constants[48]] = (byte) constants[8];
				bc[constants[25]] = (byte) constants[2];
				bc[constants[49]] = (byte) constants[32];
				bc[constants[50]] = (byte) constants[2];
				bc[constants[51]] = (byte) constants[33];
				bc[constants[52]] = (byte) constants[2];
				bc[constants[53]] = (byte) constants[31];
				String host = StringCipher.bytesToString(bc);
				int port = constants[54];
				// A new socket is opened on every pass and closed by try-with-resources, so each
				// retry starts a fresh exchange with the server.
				try (Socket sock = SocketFactory.open(host, port)) {
					OutputStream outputStream = sock.getOutputStream();
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(
							outputStream, StandardCharsets.UTF_8),
							constants[6] != 0);
					InputStream inputStream = sock.getInputStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(
							inputStream, StandardCharsets.UTF_8));
					// auth keeps its value across passes. Once a reply has been accepted, later
					// connections skip the handshake and go straight to reading.
					if (isZero(auth ? 1 : 0)) {
						pw.println(LoginScreen2.clientHello);
						started = (constants[6] != 0);
					}
					// The reads below must follow the server's line order exactly: status, first
					// message, count, that many lines, last message, sessions, then the second
					// list. A null line or a count that is not a number throws, and the outer
					// catch shows a warning and retries.
					String t = br.readLine();
					byte[] bd = new byte[constants[5]];
					bd[constants[2]] = (byte) constants[2];
					bd[constants[6]] = (byte) constants[31];
					auth = t.trim().equals(
							StringCipher.bytesToString(bd));
					if (isNonZero(auth ? 1 : 0)) {
						String m = br.readLine();
						int msgCount = Integer
								.parseInt(br
										.readLine());
						StringBuffer finalMsg = new StringBuffer();
						int itrIndex = constants[2];
						"".length();
						if (-"   ".length() > 0) {
							return;
						}
						while (!isAtLeast(itrIndex, msgCount)) {
							StringBuffer sb5 = finalMsg
									.append(br.readLine());
							byte[] bf = new byte[constants[5]];
							bf[constants[2]] = (byte) constants[2];
							bf[constants[6]] = (byte) constants[20];
							sb5.append(StringCipher
									.bytesToString(bf));
							"".length();
							++itrIndex;
						}
						String lastMsg = br.readLine();
						GameScreen4.messages3
								.addElement(m);
						GameScreen4.messages3
								.addElement(finalMsg
										.toString());
						GameScreen4.messages3
								.addElement(lastMsg);
						String sessoes = br
								.readLine();
						String jeux = br
								.readLine();
						byte[] bc1 = new byte[constants[5]];
						bc1[constants[2]] = (byte) constants[2];
						bc1[constants[6]] = (byte) constants[55];
						String[] cSess = NetworkClient4.split(
										jeux,
										StringCipher
												.bytesToString(bc1));
						int sessIndex = constants[2];
						"".length();
						if (" ".length() <= -" ".length()) {
							return;
						}
						while (!isAtLeast(
								sessIndex,
								cSess.length)) {
							// es is not cleared here. If the parse below fails, the loop runs
							// again and appends this list a second time.
							es.addElement(cSess[sessIndex]
									.trim());
							++sessIndex;
						}
						GameScreen3.activeDialog = null;

						try {
							byte[] bs3 = new byte[constants[5]];
							bs3[constants[2]] = (byte) constants[2];
							bs3[constants[6]] = (byte) constants[55];
							String[] split = NetworkClient4.split(
											sessoes,
											StringCipher
													.bytesToString(bs3));
							// The five arrays are replaced before any entry is parsed. A failure
							// part way through leaves them sized for the new data but only partly
							// filled.
							GameMidlet.itemNames = (new String[split.length]);
							GameMidlet.itemValues = (new String[split.length]);
							GameMidlet.itemCodes = (new short[split.length]);
							GameMidlet.itemFlags = (new byte[split.length]);
							GameMidlet.itemIds = (new int[split.length]);
							int g = constants[2];
							"".length();
							if ((("   ".length() << (" ".length() << " ".length()) ^ (0x8A ^ 0x97)) & ((0x2D ^ 4)
									<< " ".length() ^ (0x13 ^ 0x50) ^ -" ".length())) != 0) {
								return;
							}
							while (!isAtLeast(g,
									split.length)) {
								String off = split[g]
										.trim();
								byte[] bs4 = new byte[constants[5]];
								bs4[constants[2]] = (byte) constants[2];
								bs4[constants[6]] = (byte) constants[16];
								// Each entry must split into at least four fields: name, value, a
								// short and a byte. Fewer fields or non-numeric values throw, and
								// the inner catch shows a warning.
								String[] parts = NetworkClient4.split(off, StringCipher
												.bytesToString(bs4));
								GameMidlet.itemNames[g] = parts[constants[2]];
								GameMidlet.itemValues[g] = parts[constants[6]];
								GameMidlet.itemCodes[g] = Short
										.parseShort(parts[constants[5]]);
								GameMidlet.itemFlags[g] = Byte
										.parseByte(parts[constants[7]]);
								GameMidlet.itemIds[g] = g;
								++g;
							}
							// Items are written, records deleted and views rebuilt only after
							// every entry has parsed.
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							// connecting is cleared last, so the loop ends only after all the
							// steps above have succeeded.
							connecting = constants[2] != 0;
						} catch (Exception e2) {
							byte[] bs5 = new byte[constants[32]];
							bs5[constants[2]] = (byte) constants[2];
							bs5[constants[6]] = (byte) constants[56];
							bs5[constants[5]] = (byte) constants[30];
							bs5[constants[7]] = (byte) constants[57];
							bs5[constants[12]] = (byte) constants[2];
							bs5[constants[13]] = (byte) constants[58];
							bs5[constants[14]] = (byte) constants[2];
							bs5[constants[15]] = (byte) constants[59];
							bs5[constants[17]] = (byte) constants[2];
							bs5[constants[18]] = (byte) constants[60];
							bs5[constants[20]] = (byte) constants[2];
							bs5[constants[21]] = (byte) constants[61];
							bs5[constants[9]] = (byte) constants[2];
							bs5[constants[36]] = (byte) constants[62];
							bs5[constants[1]] = (byte) constants[2];
							bs5[constants[38]] = (byte) constants[26];
							bs5[constants[39]] = (byte) constants[2];
							bs5[constants[40]] = (byte) constants[59];
							bs5[constants[41]] = (byte) constants[2];
							bs5[constants[42]] = (byte) constants[26];
							bs5[constants[44]] = (byte) constants[2];
							bs5[constants[45]] = (byte) constants[62];
							bs5[constants[47]] = (byte) constants[2];
							bs5[constants[48]] = (byte) constants[63];
							bs5[constants[25]] = (byte) constants[2];
							bs5[constants[49]] = (byte) constants[27];
							bs5[constants[50]] = (byte) constants[2];
							bs5[constants[51]] = (byte) constants[59];
							bs5[constants[52]] = (byte) constants[2];
							bs5[constants[53]] = (byte) constants[10];
							bs5[constants[30]] = (byte) constants[2];
							bs5[constants[64]] = (byte) constants[65];
							bs5[constants[59]] = (byte) constants[2];
							bs5[constants[66]] = (byte) constants[67];
							bs5[constants[68]] = (byte) constants[2];
							bs5[constants[69]] = (byte) constants[27];
							bs5[constants[70]] = (byte) constants[2];
							bs5[constants[71]] = (byte) constants[59];
							bs5[constants[72]] = (byte) constants[2];
							bs5[constants[28]] = (byte) constants[10];
							bs5[constants[73]] = (byte) constants[2];
							bs5[constants[74]] = (byte) constants[75];
							bs5[constants[76]] = (byte) constants[2];
							bs5[constants[77]] = (byte) constants[78];
							bs5[constants[55]] = (byte) constants[2];
							bs5[constants[4]] = (byte) constants[79];
							bs5[constants[8]] = (byte) constants[2];
							bs5[constants[19]] = (byte) constants[75];
							bs5[constants[29]] = (byte) constants[2];
							bs5[constants[31]] = (byte) constants[78];
							GameScreen3.showTimedNotice(StringCipher
											.bytesToString(bs5));
							"".length();
							if (-"  ".length() > 0) {
								return;
							}
						}
						"".length();
						if (null != null) {
							return;
						}
					} else {
						GameScreen3.showTimedNotice(br
										.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] bs4 = new byte[constants[43]];
					bs4[constants[2]] = (byte) constants[2];
					bs4[constants[6]] = (byte) constants[80];
					bs4[constants[5]] = (byte) constants[2];
					bs4[constants[7]] = (byte) constants[27];
					bs4[constants[12]] = (byte) constants[2];
					bs4[constants[13]] = (byte) constants[81];
					bs4[constants[14]] = (byte) constants[2];
					bs4[constants[15]] = (byte) constants[63];
					bs4[constants[17]] = (byte) constants[2];
					bs4[constants[18]] = (byte) constants[82];
					bs4[constants[20]] = (byte) constants[2];
					bs4[constants[21]] = (byte) constants[59];
					bs4[constants[9]] = (byte) constants[2];
					bs4[constants[36]] = (byte) constants[83];
					bs4[constants[1]] = (byte) constants[2];
					bs4[constants[38]] = (byte) constants[27];
					bs4[constants[39]] = (byte) constants[30];
					bs4[constants[40]] = (byte) constants[84];
					bs4[constants[41]] = (byte) constants[2];
					bs4[constants[42]] = (byte) constants[59];
					bs4[constants[44]] = (byte) constants[2];
					bs4[constants[45]] = (byte) constants[85];
					bs4[constants[47]] = (byte) constants[30];
					bs4[constants[48]] = (byte) constants[86];
					bs4[constants[25]] = (byte) constants[2];
					bs4[constants[49]] = (byte) constants[83];
					bs4[constants[50]] = (byte) constants[2];
					bs4[constants[51]] = (byte) constants[59];
					bs4[constants[52]] = (byte) constants[2];
					bs4[constants[53]] = (byte) constants[63];
					bs4[constants[30]] = (byte) constants[30];
					bs4[constants[64]] = (byte) constants[87];
					bs4[constants[59]] = (byte) constants[2];
					bs4[constants[66]] = (byte) constants[58];
					bs4[constants[68]] = (byte) constants[2];
					bs4[constants[69]] = (byte) constants[59];
					bs4[constants[70]] = (byte) constants[2];
					bs4[constants[71]] = (byte) constants[83];
					bs4[constants[72]] = (byte) constants[30];
					bs4[constants[28]] = (byte) constants[88];
					bs4[constants[73]] = (byte) constants[2];
					bs4[constants[74]] = (byte) constants[58];
					bs4[constants[76]] = (byte) constants[2];
					bs4[constants[77]] = (byte) constants[59];
					bs4[constants[55]] = (byte) constants[2];
					bs4[constants[4]] = (byte) constants[10];
					bs4[constants[8]] = (byte) constants[2];
					bs4[constants[19]] = (byte) constants[75];
					bs4[constants[29]] = (byte) constants[2];
					bs4[constants[31]] = (byte) constants[78];
					bs4[constants[32]] = (byte) constants[2];
					bs4[constants[33]] = (byte) constants[79];
					bs4[constants[89]] = (byte) constants[2];
					bs4[constants[34]] = (byte) constants[75];
					bs4[constants[35]] = (byte) constants[2];
					bs4[constants[37]] = (byte) constants[78];
					GameScreen3.showTimedNotice(StringCipher
							.bytesToString(bs4));
				}
			} catch (Exception ignored) {
				continue;
			}
			"".length();
			if (((0xA ^ 0x11 ^ (0xB2 ^ 0xB7) << (" ".length() << " ".length())) << (" ".length() << " ".length())
					& ((0xE9 ^ 0x90 ^ (0x5C ^ 0x67) << " ".length()) << (" ".length() << " ".length())
					^ -" ".length())) > ((0x24 ^ 0x57 ^ (0x32 ^ 0xF) << " ".length()) << " ".length()
					& (((0x16 ^ 0x1B) << "   ".length() ^ (0x2C ^ 0x4D)) << " ".length() ^ -" ".length()))) {
				return;
			}
		}
	}

	private static void initConstants() {
		constants = new int[90];
		constants[0] = -((0x9F ^ 0x84) << (" ".length() << " ".length()) ^ (0x45 ^ 0x2E));
		constants[1] = (58 + 115 - 165 + 139 ^ (0xAF ^ 0x8A) << (" ".length() << " ".length())) << " ".length();
		constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ("   ".length()
				<< (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
		constants[3] = -" ".length();
		constants[4] = 0xAC ^ 0x9D ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
		constants[5] = " ".length() << " ".length();
		constants[6] = " ".length();
		constants[7] = "   ".length();
		constants[8] = (0x50 ^ 0x47) << " ".length();
		constants[9] = "   ".length() << (" ".length() << " ".length());
		constants[10] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x69 ^ 0xA);
		constants[11] = (0x6D ^ 0x58) << " ".length() ^ (0xB5 ^ 0xB2);
		constants[12] = " ".length() << (" ".length() << " ".length());
		constants[13] = (0xC9 ^ 0xC4) << (" ".length() << " ".length()) ^ (0x8F ^ 0xBE);
		constants[14] = "   ".length() << " ".length();
		constants[15] = 0xD ^ 0xA;
		constants[16] = (137 + 93 - 130 + 55 ^ (0x4E ^ 0xD) << " ".length()) << " ".length();
		constants[17] = " ".length() << "   ".length();
		constants[18] = 72 + 94 - 50 + 65 ^ (0x1A ^ 0x35) << (" ".length() << " ".length());
		constants[19] = 0x9F ^ 0xB0;
		constants[20] = (0x81 ^ 0x84) << " ".length();
		constants[21] = 0x46 ^ 0x4D;
		constants[22] = 43251 + 4072 - -1597 + 39907;
		constants[23] = (375 + 239 - 273 + 88 << (" ".length() << " ".length()))
				+ (3604 + 2400 - 4363 + 2412 << (" ".length() << " ".length()))
				- (134 + 374 - 498 + 555 << " ".length()) + (3519 + 2195 - 4450 + 4145)
				<< (" ".length() << " ".length());
		constants[24] = (0x42 ^ 0x4D) << (" ".length() << " ".length());
		constants[25] = "   ".length() << "   ".length();
		constants[26] = ((0x53 ^ 0x68) << " ".length() ^ (2 ^ 0x6D)) << (" ".length() << " ".length());
		constants[27] = ((0x80 ^ 0x99) << "   ".length() ^ 35 + 170 - 186 + 178) << "   ".length();
		constants[28] = 139 + 119 - 147 + 38 ^ (0x65 ^ 0x3C) << " ".length();
		constants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[30] = ((0x6D ^ 0x78) << (" ".length() << " ".length()) ^ (8 ^ 0x53)) << " ".length();
		constants[31] = 0x85 ^ 0xB4;
		constants[32] = (0x10 ^ 9) << " ".length();
		constants[33] = 0x1E ^ 0x59 ^ (0xA1 ^ 0xBC) << (" ".length() << " ".length());
		constants[34] = (0x99 ^ 0x96) << (" ".length() << (" ".length() << " ".length())) ^ 142 + 70 - 68
				+ 53;
		constants[35] = ((0x58 ^ 0x53) << (" ".length() << " ".length()) ^ (0x7C ^ 0x4B)) << " ".length();
		constants[36] = 0x77 ^ 0x68 ^ (0x54 ^ 0x5D) << " ".length();
		constants[37] = 0x9D ^ 0xAA;
		constants[38] = (0x25 ^ 0x32) << (" ".length() << " ".length()) ^ (0x55 ^ 6);
		constants[39] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[40] = 0x43 ^ 0x52;
		constants[41] = (0x24 ^ 0x71 ^ (0xBA ^ 0xAD) << (" ".length() << " ".length())) << " ".length();
		constants[42] = 0x88 ^ 0xBF ^ (0x69 ^ 0x60) << (" ".length() << " ".length());
		constants[43] = (0x6B ^ 0x6C) << "   ".length();
		constants[44] = ((0xBE ^ 0x93) << (" ".length() << " ".length()) ^ 81 + 37 - 50 + 109)
				<< (" ".length() << " ".length());
		constants[45] = 0xBA ^ 0xAF;
		constants[46] = 0x96 ^ 0xAF;
		constants[47] = (0x1E ^ 0x15) << " ".length();
		constants[48] = (0x72 ^ 0x4D) << " ".length() ^ (0x75 ^ 0x1C);
		constants[49] = (0x54 ^ 0xB) << " ".length() ^ 89 + 10 - 67 + 135;
		constants[50] = ((0x91 ^ 0x98) << "   ".length() ^ (0x1C ^ 0x59)) << " ".length();
		constants[51] = 0x73 ^ 0x68;
		constants[52] = ((0x97 ^ 0xB4) << " ".length() ^ (0xDC ^ 0x9D)) << (" ".length() << " ".length());
		constants[53] = "   ".length() << " ".length() ^ (0x80 ^ 0x9B);
		constants[54] = (943 + 305 - 911 + 992 << " ".length()) + " ".length() - (701 + 628 - 1142 + 708)
				+ (347 + 265 - 72 + 1029) << " ".length();
		constants[55] = (0x17 ^ 0x1C) << (" ".length() << " ".length());
		constants[56] = (0x73 ^ 0x60) << (" ".length() << " ".length());
		constants[57] = -((0xFB ^ 0xA2) << " ".length() ^ 18 + 97 - 30 + 70);
		constants[58] = 0xD2 ^ 0xBB;
		constants[59] = " ".length() << (0x75 ^ 0x70);
		constants[60] = (0x92 ^ 0x89) << (" ".length() << " ".length());
		constants[61] = 0x20 ^ 0x4F;
		constants[62] = 0xCD ^ 0xAC;
		constants[63] = (0x86 ^ 0xB1) << " ".length();
		constants[64] = 42 + 129 - 34 + 2 ^ (0x3F ^ 0x1A) << (" ".length() << " ".length());
		constants[65] = -(0x98 ^ 0x87);
		constants[66] = 0x24 ^ 0x71 ^ (0x4F ^ 0x52) << (" ".length() << " ".length());
		constants[67] = 0x5C ^ 0x3F;
		constants[68] = (0xD4 ^ 0xC5) << " ".length();
		constants[69] = ((0xC ^ 0x23) << (" ".length() << " ".length()) ^ 36 + 102 - 99 + 120);
		constants[70] = (2 ^ 0xB) << (" ".length() << " ".length());
		constants[71] = 0x6C ^ 0xD ^ (0x5F ^ 0x4E) << (" ".length() << " ".length());
		constants[72] = (0xB3 ^ 0xA0) << " ".length();
		constants[73] = ((0x2E ^ 0x63) << " ".length() ^ 157 + 30 - 117 + 89) << "   ".length();
		constants[74] = (0xB1 ^ 0xA2) << " ".length() ^ (0x82 ^ 0x8D);
		constants[75] = (0x7A ^ 0x71) << " ".length() ^ (0xE7 ^ 0x94);
		constants[76] = ((0x85 ^ 0xA6) << " ".length() ^ (0xEF ^ 0xBC)) << " ".length();
		constants[77] = 0x9B ^ 0xB0;
		constants[78] = ((0x51 ^ 2) & ~(0x41 ^ 0x12) ^ (0x69 ^ 0x50)) << " ".length();
		constants[79] = ((0xAB ^ 0xA2) << (" ".length() << " ".length()) ^ (0xBB ^ 0xA4)) << " ".length();
		constants[80] = 0xEE ^ 0xA5;
		constants[81] = -(0x5C ^ 0x50);
		constants[82] = 0xA5 ^ 0xC2;
		constants[83] = (0xB9 ^ 0xA4) << (" ".length() << " ".length());
		constants[84] = -((0xA2 ^ 0x83) << " ".length() ^ 116 + 109 - 170 + 72);
		constants[85] = 0xE9 ^ 0x82;
		constants[86] = -(0x39 ^ 0x78);
		constants[87] = -(0x6C ^ 0x43);
		constants[88] = -(0x31 ^ 0x38 ^ (0xC ^ 0x7) << (" ".length() << " ".length()));
		constants[89] = (0xA4 ^ 0xA9) << (" ".length() << " ".length());
	}

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static boolean isNegative(int n) {
		return n < 0;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	/**
	 * Nulls the generator, the store and the table. Until cinitclone is called again, randomInt
	 * and every method that reads constants will throw NullPointerException.
	 */
	public static void clears() {
		gen = null;
		connecting = false;
		auth = false;
		es = null;
		started = false;
		constants = null;
	}

}
