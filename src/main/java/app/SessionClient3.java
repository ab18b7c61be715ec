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
 * The client keeps its session state in static fields shared by every instance. The instance
 * fields only hold one position and status.
 */
public final class SessionClient3 {
	// Integer table used throughout the class, filled in by initConstants()
	private static int[] constants;
	public short zPos;
	public short xPos;
	public short yPos;
	public byte status;
	public byte spare;
	public static boolean running;
	public static boolean authenticated;
	/**
	 * This store is replaced by cinitclone() and set to null by clears(). Entries read from the
	 * server are only ever appended to it.
	 */
	public static ServerResponses items;
	public static boolean helloSent;

	/**
	 * The coordinates are narrowed to short, so values outside -32768..32767 wrap instead of being
	 * rejected.
	 */
	public SessionClient3(int x, int y, int z) {
		// spare is read from the table, so the table must already be filled when any instance is
		// created.
		this.spare = (byte) SessionClient3.constants[0];
		this.zPos = (short) z;
		this.xPos = (short) x;
		this.yPos = (short) y;
	}

	/**
	 * Polls the server every few seconds while {@link #running} is set. A
	 * positive reply loads messages, entries and item records and clears
	 * {@link #running}; any other reply or failure is shown as a warning.
	 */
	public static void runSession() {
		try {
			"".length();
			if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length()))
				return;
			while (!isZero(SessionClient3.running ? 1 : 0)) {
				try {
					// Until the client id has been sent once, every pass shows the server error
					// before sleeping.
					if (isZero(SessionClient3.helloSent ? 1 : 0)) {
						GameScreen3.showWaitTimed();
					}
					// There is a fixed pause of 3120 ms before each connection attempt, including
					// the first.
					Thread.sleep(3120L);
					final byte[] hostBytes = new byte[SessionClient3.constants[1]];
					hostBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[3];
					hostBytes[SessionClient3.constants[4]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[5]] = (byte) SessionClient3.constants[6];
					hostBytes[SessionClient3.constants[7]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[8]] = (byte) SessionClient3.constants[9];
					hostBytes[SessionClient3.constants[10]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[11]] = (byte) SessionClient3.constants[12];
					hostBytes[SessionClient3.constants[13]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[14]] = (byte) SessionClient3.constants[15];
					hostBytes[SessionClient3.constants[16]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[17]] = (byte) SessionClient3.constants[18];
					hostBytes[SessionClient3.constants[19]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[20]] = (byte) SessionClient3.constants[21];
					hostBytes[SessionClient3.constants[22]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[23]] = (byte) SessionClient3.constants[12];
					hostBytes[SessionClient3.constants[24]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[25]] = (byte) SessionClient3.constants[21];
					hostBytes[SessionClient3.constants[26]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[27]] = (byte) SessionClient3.constants[28];
					hostBytes[SessionClient3.constants[29]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[30]] = (byte) SessionClient3.constants[31];
					hostBytes[SessionClient3.constants[32]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[33]] = (byte) SessionClient3.constants[12];
					hostBytes[SessionClient3.constants[34]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[35]] = (byte) SessionClient3.constants[6];
					hostBytes[SessionClient3.constants[36]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[37]] = (byte) SessionClient3.constants[9];
					hostBytes[SessionClient3.constants[38]] = (byte) SessionClient3.constants[0];
					hostBytes[SessionClient3.constants[39]] = (byte) SessionClient3.constants[3];
					// The host is rebuilt from the table and decoded again on every pass.
					final String host = StringCipher.bytesToString(hostBytes);
					final int port = SessionClient3.constants[40];
					try {
						Throwable failure = null;
						try {
							// A failed connect skips the whole exchange and goes through the same
							// warning path as a read failure.
							final Socket socket = SocketFactory.open(host, port);
							exchange: {
								try {
									final OutputStream outputStream = socket.getOutputStream();
									// Autoflush is on, so println reaches the socket before the
									// readLine below blocks waiting for the reply.
									final PrintWriter printWriter = new PrintWriter(
											new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
											SessionClient3.constants[2] != 0);
									final InputStream inputStream = socket.getInputStream();
									final BufferedReader bufferedReader = new BufferedReader(
											new InputStreamReader(inputStream, StandardCharsets.UTF_8));
									// The client id is sent on every pass until a reply matches,
									// because authenticated is overwritten by each reply below.
									if (isZero(SessionClient3.authenticated ? 1 : 0)) {
										printWriter.println(LoginScreen2.clientHello);
										// Once set, helloSent stops the server error from being
										// shown at the start of later passes.
										SessionClient3.helloSent = (SessionClient3.constants[2] != 0);
									}
									// A server that closes without sending a line makes readLine
									// return null, and trim throws NullPointerException. That is
									// handled like any other I/O failure: a warning is shown and
									// the loop tries again.
									final String response = bufferedReader.readLine().trim();
									final byte[] expectedBytes = new byte[SessionClient3.constants[4]];
									expectedBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
									expectedBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[3];
									// A non-matching reply resets authenticated to false, so the
									// id is resent on the next pass.
									SessionClient3.authenticated = response.equals(StringCipher.bytesToString(expectedBytes));
									if (isNonZero(SessionClient3.authenticated ? 1 : 0)) {
										final String header = bufferedReader.readLine();
										// A non-numeric count throws NumberFormatException. A
										// count of zero or less reads no body lines and stores an
										// empty body.
										final int lineCount = Integer.parseInt(bufferedReader.readLine());
										final StringBuffer sb = new StringBuffer();
										int j = SessionClient3.constants[0];
										"".length();
										if (((0x78 ^ 0x49) << " ".length() & ~((0x10 ^ 0x21) << " ".length())) != 0)
											return;
										for (; !isGreaterOrEqual(j, lineCount); ++j) {
											// If the stream ends early, readLine returns null and
											// StringBuffer appends the text "null" for it instead
											// of throwing.
											final StringBuffer appended = sb.append(bufferedReader.readLine());
											final byte[] suffixBytes = new byte[SessionClient3.constants[4]];
											suffixBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
											suffixBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[16];
											appended.append(StringCipher.bytesToString(suffixBytes));
											"".length();
										}
										final String footer = bufferedReader.readLine();
										// The header, the joined body and the footer are added as
										// three consecutive elements in this order.
										GameScreen4.messages3.addElement(header);
										GameScreen4.messages3.addElement(sb.toString());
										GameScreen4.messages3.addElement(footer);
										// On the wire the item line comes before the entry line,
										// even though entries are processed first below.
										final String itemData = bufferedReader.readLine();
										final String entryData = bufferedReader.readLine();
										final byte[] listSeparatorBytes = new byte[SessionClient3.constants[4]];
										listSeparatorBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
										listSeparatorBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[41];
										final String[] entries = NetworkClient4.split(entryData,
												StringCipher.bytesToString(listSeparatorBytes));
										int k = SessionClient3.constants[0];
										"".length();
										if (-"  ".length() >= 0)
											return;
										for (; !isGreaterOrEqual(k, entries.length); ++k) {
											// Entries are appended and never replaced, so repeated
											// successful passes add duplicates.
											SessionClient3.items.addElement(entries[k].trim());
										}
										// The current menu is dropped before record parsing. It
										// stays null even if parsing fails.
										GameScreen3.activeDialog = null;
										try {
											final byte[] recordSeparatorBytes = new byte[SessionClient3.constants[4]];
											recordSeparatorBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
											recordSeparatorBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[41];
											// The item line uses the same separator as the entry
											// line, so each record is one element here. An empty
											// or whitespace-only item line still gives at least
											// one record, which then fails field parsing.
											final String[] records = NetworkClient4.split(itemData,
													StringCipher.bytesToString(recordSeparatorBytes));
											GameMidlet.itemNames = new String[records.length];
											GameMidlet.itemValues = new String[records.length];
											GameMidlet.itemCodes = new short[records.length];
											GameMidlet.itemFlags = new byte[records.length];
											GameMidlet.itemIds = new int[records.length];
											int l = SessionClient3.constants[0];
											"".length();
											if (" ".length() << (" ".length() << " ".length()) == 0)
												return;
											for (; !isGreaterOrEqual(l, records.length); ++l) {
												final String record = records[l].trim();
												final byte[] fieldSeparatorBytes = new byte[SessionClient3.constants[4]];
												fieldSeparatorBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
												fieldSeparatorBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[42];
												// A record with too few fields throws
												// ArrayIndexOutOfBoundsException. A size that does
												// not fit a short, or a kind that does not fit a
												// byte, throws NumberFormatException. Both go to the
												// catch below.
												final String[] fields = NetworkClient4.split(record,
														StringCipher.bytesToString(fieldSeparatorBytes));
												GameMidlet.itemNames[l] = fields[SessionClient3.constants[0]];
												GameMidlet.itemValues[l] = fields[SessionClient3.constants[2]];
												GameMidlet.itemCodes[l] = Short.parseShort(fields[SessionClient3.constants[4]]);
												GameMidlet.itemFlags[l] = Byte.parseByte(fields[SessionClient3.constants[5]]);
												// The index of each record is its position in the
												// item line, so indexes starts out as the identity
												// mapping 0, 1, 2, and so on.
												GameMidlet.itemIds[l] = l;
											}
											// These four calls run only after the whole item line
											// parsed, so a malformed record never reaches storage
											// or the views.
											GameMidlet.saveItems();
											RecordStoreSync.deleteAll();
											GameScreen3.initObjects();
											GameScreen3.mainMenu.enter();
											// running is cleared only after every record parsed
											// and the four calls above returned. If any of them
											// throws, the next pass polls again.
											SessionClient3.running = (SessionClient3.constants[0] != 0);
										} catch (Exception ex) {
											final byte[] errorBytes = new byte[SessionClient3.constants[6]];
											errorBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[43];
											errorBytes[SessionClient3.constants[4]] = (byte) SessionClient3.constants[1];
											errorBytes[SessionClient3.constants[5]] = (byte) SessionClient3.constants[44];
											errorBytes[SessionClient3.constants[7]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[8]] = (byte) SessionClient3.constants[45];
											errorBytes[SessionClient3.constants[10]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[11]] = (byte) SessionClient3.constants[46];
											errorBytes[SessionClient3.constants[13]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[14]] = (byte) SessionClient3.constants[47];
											errorBytes[SessionClient3.constants[16]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[17]] = (byte) SessionClient3.constants[48];
											errorBytes[SessionClient3.constants[19]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[20]] = (byte) SessionClient3.constants[49];
											errorBytes[SessionClient3.constants[22]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[23]] = (byte) SessionClient3.constants[50];
											errorBytes[SessionClient3.constants[24]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[25]] = (byte) SessionClient3.constants[46];
											errorBytes[SessionClient3.constants[26]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[27]] = (byte) SessionClient3.constants[50];
											errorBytes[SessionClient3.constants[29]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[30]] = (byte) SessionClient3.constants[49];
											errorBytes[SessionClient3.constants[32]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[33]] = (byte) SessionClient3.constants[51];
											errorBytes[SessionClient3.constants[34]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[35]] = (byte) SessionClient3.constants[52];
											errorBytes[SessionClient3.constants[36]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[37]] = (byte) SessionClient3.constants[46];
											errorBytes[SessionClient3.constants[38]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[39]] = (byte) SessionClient3.constants[53];
											errorBytes[SessionClient3.constants[1]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[54]] = (byte) SessionClient3.constants[55];
											errorBytes[SessionClient3.constants[46]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[56]] = (byte) SessionClient3.constants[57];
											errorBytes[SessionClient3.constants[58]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[59]] = (byte) SessionClient3.constants[52];
											errorBytes[SessionClient3.constants[60]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[61]] = (byte) SessionClient3.constants[46];
											errorBytes[SessionClient3.constants[62]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[63]] = (byte) SessionClient3.constants[53];
											errorBytes[SessionClient3.constants[64]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[65]] = (byte) SessionClient3.constants[66];
											errorBytes[SessionClient3.constants[67]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[68]] = (byte) SessionClient3.constants[69];
											errorBytes[SessionClient3.constants[41]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[70]] = (byte) SessionClient3.constants[71];
											errorBytes[SessionClient3.constants[12]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[72]] = (byte) SessionClient3.constants[66];
											errorBytes[SessionClient3.constants[73]] = (byte) SessionClient3.constants[0];
											errorBytes[SessionClient3.constants[3]] = (byte) SessionClient3.constants[69];
											GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
											"".length();
											if (" ".length() < 0)
												return;
											// Leaves the exchange block so the socket is closed at
											// the normal exit below, after the warning was shown.
											break exchange;
										}
										"".length();
										if (-((0xA0 ^ 0xB3) << " ".length() ^ (0x23 ^ 0x0)) >= 0)
											return;
									} else {
										GameScreen3.showTimedMessage(bufferedReader.readLine());
									}
								} catch (Throwable t) {
									failure = t;
									if (isNotNull(socket)) {
										socket.close();
									}
									throw failure;
								}
							}
							// This is the normal-exit close. The failure path closes the socket in
							// the catch above instead.
							if (isNotNull(socket)) {
								socket.close();
								"".length();
								if (" ".length() << " ".length() > " ".length() << (" ".length() << " ".length()))
									return;
							}
							// Skips the rest of this pass and starts the next one.
							continue;
						} catch (Throwable t) {
							// A failure from SocketFactory.open arrives here with failure still
							// null. A failure from the exchange arrives as the same object, so it
							// is not added to itself as suppressed.
							if (isNull(failure)) {
								failure = t;
								"".length();
								if (" ".length() << (" ".length() << " ".length()) == 0)
									return;
							} else if (isDifferent(failure, t)) {
								// Only an exception thrown by socket.close after an earlier
								// failure is recorded as suppressed, which keeps the original
								// cause on top.
								failure.addSuppressed(t);
							}
							throw failure;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						final byte[] failureBytes = new byte[SessionClient3.constants[28]];
						failureBytes[SessionClient3.constants[0]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[2]] = (byte) SessionClient3.constants[74];
						failureBytes[SessionClient3.constants[4]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[5]] = (byte) SessionClient3.constants[52];
						failureBytes[SessionClient3.constants[7]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[8]] = (byte) SessionClient3.constants[75];
						failureBytes[SessionClient3.constants[10]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[11]] = (byte) SessionClient3.constants[51];
						failureBytes[SessionClient3.constants[13]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[14]] = (byte) SessionClient3.constants[76];
						failureBytes[SessionClient3.constants[16]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[17]] = (byte) SessionClient3.constants[46];
						failureBytes[SessionClient3.constants[19]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[20]] = (byte) SessionClient3.constants[77];
						failureBytes[SessionClient3.constants[22]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[23]] = (byte) SessionClient3.constants[52];
						failureBytes[SessionClient3.constants[24]] = (byte) SessionClient3.constants[1];
						failureBytes[SessionClient3.constants[25]] = (byte) SessionClient3.constants[78];
						failureBytes[SessionClient3.constants[26]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[27]] = (byte) SessionClient3.constants[46];
						failureBytes[SessionClient3.constants[29]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[30]] = (byte) SessionClient3.constants[79];
						failureBytes[SessionClient3.constants[32]] = (byte) SessionClient3.constants[1];
						failureBytes[SessionClient3.constants[33]] = (byte) SessionClient3.constants[80];
						failureBytes[SessionClient3.constants[34]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[35]] = (byte) SessionClient3.constants[77];
						failureBytes[SessionClient3.constants[36]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[37]] = (byte) SessionClient3.constants[46];
						failureBytes[SessionClient3.constants[38]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[39]] = (byte) SessionClient3.constants[51];
						failureBytes[SessionClient3.constants[1]] = (byte) SessionClient3.constants[1];
						failureBytes[SessionClient3.constants[54]] = (byte) SessionClient3.constants[81];
						failureBytes[SessionClient3.constants[46]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[56]] = (byte) SessionClient3.constants[45];
						failureBytes[SessionClient3.constants[58]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[59]] = (byte) SessionClient3.constants[46];
						failureBytes[SessionClient3.constants[60]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[61]] = (byte) SessionClient3.constants[77];
						failureBytes[SessionClient3.constants[62]] = (byte) SessionClient3.constants[1];
						failureBytes[SessionClient3.constants[63]] = (byte) SessionClient3.constants[82];
						failureBytes[SessionClient3.constants[64]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[65]] = (byte) SessionClient3.constants[45];
						failureBytes[SessionClient3.constants[67]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[68]] = (byte) SessionClient3.constants[46];
						failureBytes[SessionClient3.constants[41]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[70]] = (byte) SessionClient3.constants[53];
						failureBytes[SessionClient3.constants[12]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[72]] = (byte) SessionClient3.constants[66];
						failureBytes[SessionClient3.constants[73]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[3]] = (byte) SessionClient3.constants[69];
						failureBytes[SessionClient3.constants[6]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[9]] = (byte) SessionClient3.constants[71];
						failureBytes[SessionClient3.constants[83]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[15]] = (byte) SessionClient3.constants[66];
						failureBytes[SessionClient3.constants[18]] = (byte) SessionClient3.constants[0];
						failureBytes[SessionClient3.constants[21]] = (byte) SessionClient3.constants[69];
						GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
					}
				} catch (Exception ex) {
					// An InterruptedException from sleep, or anything thrown by showServerError,
					// is swallowed here. Only clearing running ends the loop.
					continue;
				}
				"".length();
				if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length()
						<< " ".length()))
					return;
			}
		} catch (Throwable undeclared) {
			// Checked throwables rethrown from the socket handling leave this method unchanged and
			// without a throws clause.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Returns true when n is greater than or equal to n2. The loops use it negated as their "less
	 * than" bound.
	 */
	private static boolean isGreaterOrEqual(final int n, final int n2) {
		if (n < n2) {
			return false;
		}
		return true;
	}

	private static boolean isDifferent(final Object o, final Object o2) {
		if (o != o2) {
			return true;
		}
		return false;
	}

	private static boolean isNotNull(final Object o) {
		if (o != null) {
			return true;
		}
		return false;
	}

	private static boolean isNull(final Object o) {
		if (o == null) {
			return true;
		}
		return false;
	}

	private static boolean isNonZero(final int n) {
		if (n != 0) {
			return true;
		}
		return false;
	}

	private static boolean isZero(final int n) {
		if (n == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Resets every static field, including the constant table. cinitclone() must run again before
	 * the class is used.
	 */
	public static void clears() {
		SessionClient3.running = false;
		SessionClient3.authenticated = false;
		SessionClient3.items = null;
		SessionClient3.helloSent = false;
		SessionClient3.constants = null;
	}

	/**
	 * Fills the constant table first, because every other member reads from it. Then it gives the
	 * client a fresh, empty item store.
	 */
	public static void cinitclone() {
		initConstants();
		SessionClient3.items = new ServerResponses();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and never performed at runtime, so the original throwable
		// passes through unchanged. The RuntimeException return type lets callers write "throw
		// rethrow(x)" so the compiler treats that path as ending.
		throw (T) thrown;
	}

	/**
	 * All 84 slots, 0 to 83, are read elsewhere as array sizes, indexes, byte values or the port.
	 * Changing one entry changes every array and string that uses it.
	 */
	private static void initConstants() {
		(SessionClient3.constants = new int[84])[0] = ((0xDC ^ 0xBD) << " ".length() ^ 137 + 103 - 127 + 46)
				& (0xFA ^ 0x89 ^ (0xA4 ^ 0xB3) << " ".length() ^ -" ".length());
		SessionClient3.constants[1] = (0x30 ^ 0x21 ^ (0x5D ^ 0x52) << " ".length()) << " ".length();
		SessionClient3.constants[2] = " ".length();
		SessionClient3.constants[3] = 0x94 ^ 0xA5;
		SessionClient3.constants[4] = " ".length() << " ".length();
		SessionClient3.constants[5] = "   ".length();
		SessionClient3.constants[6] = (0x13 ^ 0x0 ^ (0x57 ^ 0x52) << " ".length()) << " ".length();
		SessionClient3.constants[7] = " ".length() << (" ".length() << " ".length());
		SessionClient3.constants[8] = 0x2E ^ 0x2B;
		SessionClient3.constants[9] = 0x1D ^ 0x2E;
		SessionClient3.constants[10] = "   ".length() << " ".length();
		SessionClient3.constants[11] = (0x40 ^ 0x4F) << (" ".length() << " ".length()) ^ (0x68 ^ 0x53);
		SessionClient3.constants[12] = ((0x18 ^ 0x15) << "   ".length() ^ 74 + 41 - 63 + 75) << " ".length();
		SessionClient3.constants[13] = " ".length() << "   ".length();
		SessionClient3.constants[14] = (0x6 ^ 0x11) << (" ".length() << " ".length()) ^ (0x7B ^ 0x2E);
		SessionClient3.constants[15] = 0x6B ^ 0x5E;
		SessionClient3.constants[16] = ((0x92 ^ 0x97) << (" ".length() << " ".length()) ^ (0xA9 ^ 0xB8))
				<< " ".length();
		SessionClient3.constants[17] = 0xA7 ^ 0xAC;
		SessionClient3.constants[18] = (0x84 ^ 0x9F) << " ".length();
		SessionClient3.constants[19] = "   ".length() << (" ".length() << " ".length());
		SessionClient3.constants[20] = 0x41 ^ 0x4C;
		SessionClient3.constants[21] = 0x4D ^ 0x7A;
		SessionClient3.constants[22] = ((0x39 ^ 0x36) << " ".length() ^ (0xAF ^ 0xB6)) << " ".length();
		SessionClient3.constants[23] = 0x8B ^ 0x84;
		SessionClient3.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		SessionClient3.constants[25] = (0x8A ^ 0x97) << " ".length() ^ (0x4C ^ 0x67);
		SessionClient3.constants[26] = (0x7D ^ 0x74) << " ".length();
		SessionClient3.constants[27] = 0xAF ^ 0x8E ^ (0x34 ^ 0x2D) << " ".length();
		SessionClient3.constants[28] = ((0x61 ^ 0x4E) << " ".length() ^ (0x1E ^ 0x47)) << "   ".length();
		SessionClient3.constants[29] = (0xA2 ^ 0xA7) << (" ".length() << " ".length());
		SessionClient3.constants[30] = (0x84 ^ 0x91) << " ".length() ^ (0x7B ^ 0x44);
		SessionClient3.constants[31] = (0x76 ^ 0x7D) << (" ".length() << " ".length()) ^ (0x86 ^ 0x93);
		SessionClient3.constants[32] = (0xCA ^ 0xC1) << " ".length();
		SessionClient3.constants[33] = 0x46 ^ 0x51;
		SessionClient3.constants[34] = "   ".length() << "   ".length();
		SessionClient3.constants[35] = 0x58 ^ 0x41;
		SessionClient3.constants[36] = ((0x65 ^ 0x78) << (" ".length() << " ".length()) ^ (0x3B ^ 0x42))
				<< " ".length();
		SessionClient3.constants[37] = 0xB3 ^ 0xA8;
		SessionClient3.constants[38] = (0x23 ^ 0x24) << (" ".length() << " ".length());
		SessionClient3.constants[39] = 0x5D ^ 0x40;
		SessionClient3.constants[40] = 859 + 3013 - 3052 + 2513 << " ".length();
		SessionClient3.constants[41] = (0x0 ^ 0x41 ^ (0x2E ^ 0xB) << " ".length()) << (" ".length() << " ".length());
		SessionClient3.constants[42] = (0x42 ^ 0x5F) << " ".length();
		SessionClient3.constants[43] = (0x8C ^ 0x9F) << (" ".length() << " ".length());
		SessionClient3.constants[44] = -(163 + 1 - 34 + 35
				^ (0x51 ^ 0x72) << (" ".length() << " ".length()));
		SessionClient3.constants[45] = 0x69 ^ 0x3E ^ (0x12 ^ 0xD) << " ".length();
		SessionClient3.constants[46] = " ".length() << (0xA6 ^ 0xA3);
		SessionClient3.constants[47] = ((0x43 ^ 0x52) << (" ".length() << " ".length()) ^ (0x7 ^ 0x58))
				<< (" ".length() << " ".length());
		SessionClient3.constants[48] = 0x9A ^ 0xAB ^ (0xEB ^ 0xC4) << " ".length();
		SessionClient3.constants[49] = (0x69 ^ 0x50) << (" ".length() << " ".length()) ^ 105 + 65 - 38 + 1;
		SessionClient3.constants[50] = (0x9 ^ 0x24 ^ (0x30 ^ 0x3D) << (" ".length() << " ".length()))
				<< (" ".length() << " ".length());
		SessionClient3.constants[51] = (0x9F ^ 0xA8) << " ".length();
		SessionClient3.constants[52] = (0x5E ^ 0x53) << "   ".length();
		SessionClient3.constants[53] = (0xC ^ 0x13) << (" ".length() << " ".length()) ^ (0x94 ^ 0x9B);
		SessionClient3.constants[54] = (0xB0 ^ 0x97) << " ".length() ^ (0xE6 ^ 0xB7);
		SessionClient3.constants[55] = -(0x86 ^ 0x99);
		SessionClient3.constants[56] = 0xA8 ^ 0x89;
		SessionClient3.constants[57] = 0x20 ^ 0x1D ^ (0x9A ^ 0xB5) << " ".length();
		SessionClient3.constants[58] = ((0x3 ^ 0xA) << " ".length() ^ "   ".length()) << " ".length();
		SessionClient3.constants[59] = (0x70 ^ 0x41) << " ".length() ^ (0xDA ^ 0x9B);
		SessionClient3.constants[60] = ((0x1B ^ 0x24) << " ".length() ^ (0x7A ^ 0xD))
				<< (" ".length() << " ".length());
		SessionClient3.constants[61] = 0x74 ^ 0x51;
		SessionClient3.constants[62] = ("   ".length() << (" ".length() << " ".length()) ^ (0x7D ^ 0x62))
				<< " ".length();
		SessionClient3.constants[63] = 0x50 ^ 0x77;
		SessionClient3.constants[64] = (0x87 ^ 0xA2 ^ " ".length() << (0x24 ^ 0x21)) << "   ".length();
		SessionClient3.constants[65] = 0x91 ^ 0x9E ^ (0x21 ^ 0x32) << " ".length();
		SessionClient3.constants[66] = 0x67 ^ 0x4E ^ (0x53 ^ 0x40) << (" ".length() << " ".length());
		SessionClient3.constants[67] = (0x3B ^ 0x2E) << " ".length();
		SessionClient3.constants[68] = 0xBC ^ 0x97;
		SessionClient3.constants[69] = ("   ".length() << (" ".length() << " ".length()) ^ (0x7C ^ 0x49))
				<< " ".length();
		SessionClient3.constants[70] = 0xED ^ 0xC0;
		SessionClient3.constants[71] = (0x4D ^ 0x76) << " ".length();
		SessionClient3.constants[72] = 0x22 ^ 0x79 ^ (0xBE ^ 0xA3) << (" ".length() << " ".length());
		SessionClient3.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		SessionClient3.constants[74] = 0xE6 ^ 0xAD;
		SessionClient3.constants[75] = -(0x78 ^ 0x74);
		SessionClient3.constants[76] = 0x5F ^ 0x38;
		SessionClient3.constants[77] = ((0x4E ^ 0x13) << " ".length() ^ 83 + 87 - 130 + 127)
				<< (" ".length() << " ".length());
		SessionClient3.constants[78] = -(0x9D ^ 0xA0);
		SessionClient3.constants[79] = 0x1D ^ 0x24 ^ (0x9A ^ 0xB3) << " ".length();
		SessionClient3.constants[80] = -(0x1B ^ 0x24 ^ (0x8E ^ 0xB1) << " ".length());
		SessionClient3.constants[81] = -((0xAF ^ 0x96) << " ".length() ^ (0xD7 ^ 0x8A));
		SessionClient3.constants[82] = -(0xBA ^ 0x9F);
		SessionClient3.constants[83] = (124 + 114 - 223 + 118 ^ (0x7E ^ 0x6F) << "   ".length())
				<< (" ".length() << " ".length());
	}

	static {
		Static.regClass(177);
		// Runs at class load, so the table and the item store exist before any constructor or
		// runSession call.
		cinitclone();
	}
}
