/*
 * Polls a server in a loop: each pass sleeps, opens a fresh socket, sends the client token while
 * not yet accepted, and reads a status line. On acceptance it reads a title, a counted block of
 * message lines, a footer, an item line and a map line; the three message parts go to
 * LobbyScreen.messages, map entries to pending, and items become parallel arrays on MainMidlet
 * before saving and a screen refresh. The static flags are shared state: loaded ends the loop,
 * authenticated and handshakeSent steer the handshake, and clears resets all of them. Failures
 * show a notice and the next pass retries.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient10 {
	public int attempts;
	public RemoteSyncClient[] slots;
	public RemoteSyncClient[] pendingSlots;

	/**
	 * Ends the sync loop once set.
	 */
	public static boolean loaded;

	/**
	 * Whether the server accepted the client token on the last connection.
	 */
	public static boolean authenticated;

	/**
	 * Trimmed entries taken from the server's list line.
	 */
	public static ServerSession4 pending;

	/**
	 * Set true once the client token has been written to the server.
	 */
	public static boolean handshakeSent;

	static {
		Static.regClass(54);
		// Runs at class initialisation so pending already exists before syncLoop first reaches the
		// map list.
		cinitclone();
	}

	public static void cinitclone() {
		pending = new ServerSession4();
	}

	/**
	 * Blocks the calling thread until loaded becomes true; every exception, including an interrupt
	 * during the sleep, is swallowed by the outer catch and the loop simply starts another pass.
	 */
	public static void syncLoop() {
		while (!loaded) {
			try {
				if (!handshakeSent) {
					// handshakeSent is only set after the token is written, so this prompt is
					// shown on every pass until a write has happened.
					GameScreen3.showExitPrompt();
				}

				// The pause is 3420 - 300 = 3120 ms, taken before every attempt including the
				// first.
				int in = 3420;

				in -= 300;

				Thread.sleep(in);

				byte[] hostBytes = new byte[30];
				hostBytes[0] = 0;
				hostBytes[1] = 49;
				hostBytes[2] = 0;
				hostBytes[3] = 50;
				hostBytes[4] = 0;
				hostBytes[5] = 51;
				hostBytes[6] = 0;
				hostBytes[7] = 46;
				hostBytes[8] = 0;
				hostBytes[9] = 53;
				hostBytes[10] = 0;
				hostBytes[11] = 54;
				hostBytes[12] = 0;
				hostBytes[13] = 55;
				hostBytes[14] = 0;
				hostBytes[15] = 46;
				hostBytes[16] = 0;
				hostBytes[17] = 55;
				hostBytes[18] = 0;
				hostBytes[19] = 56;
				hostBytes[20] = 0;
				hostBytes[21] = 57;
				hostBytes[22] = 0;
				hostBytes[23] = 46;
				hostBytes[24] = 0;
				hostBytes[25] = 50;
				hostBytes[26] = 0;
				hostBytes[27] = 51;
				hostBytes[28] = 0;
				hostBytes[29] = 49;
				String host = StringDecoder.packChars(hostBytes);

				int port = 6666;

				// try-with-resources closes the socket at the end of each pass, so every pass is a
				// new connection.
				try (Socket socket = SocketFactory.connect(host, port)) {
					OutputStream os = socket.getOutputStream();
					// Auto-flush makes println send the token at once; without it the readLine
					// below would wait on a reply to a token still sitting in the buffer.
					PrintWriter w = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);

					InputStream is = socket.getInputStream();
					BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

					// The token is only sent until the server has accepted it
					if (!authenticated) {
						w.println(MainMenuScreen.clientToken);
						handshakeSent = true;
					}

					// If the server closes without a line, readLine returns null and trim throws,
					// which lands in the catch below and shows the connection notice.
					String response = r.readLine().trim();

					byte[] acceptedBytes = new byte[2];
					acceptedBytes[0] = 0;
					acceptedBytes[1] = 49;
					// authenticated is recomputed on every pass, so a rejected status sets it back
					// to false and the token is sent again next time.
					authenticated = response.equals(StringDecoder.packChars(acceptedBytes));

					if (authenticated) {
						String title = r.readLine();

						// A count line that is not an integer throws here, outside the item try,
						// so it is reported by the outer catch rather than the item notice.
						int messageLines = Integer.parseInt(r.readLine());
						StringBuffer buffer = new StringBuffer();

						// With a count of 2 and lines "a" and "b", the buffer becomes "a", suffix,
						// "b", suffix, so the suffix also ends the block.
						int lineIndex = 0;
						while (lineIndex < messageLines) {
							String messageFragment = r.readLine();
							buffer.append(messageFragment);

							byte[] lineSuffix = new byte[2];
							lineSuffix[0] = 0;
							lineSuffix[1] = 10;

							buffer.append(StringDecoder.packChars(lineSuffix));

							lineIndex++;
						}

						String footer = r.readLine();

						// Readers of messages get three entries in a fixed order: title, joined
						// body, footer.
						LobbyScreen.messages.addElement(title);

						LobbyScreen.messages.addElement(buffer.toString());

						LobbyScreen.messages.addElement(footer);

						// The wire order is items line then maps line, even though maps are
						// handled first.
						String itemsLine = r.readLine();

						String mapsLine = r.readLine();

						byte[] mapSeparatorBytes = new byte[2];
						mapSeparatorBytes[0] = 0;
						mapSeparatorBytes[1] = 44;
						String mapSeparator = StringDecoder.packChars(mapSeparatorBytes);

						String[] mapEntries = Dispatcher.splitString(mapsLine, mapSeparator);

						int mapIndex = 0;
						while (mapIndex < mapEntries.length) {
							String entry = mapEntries[mapIndex].trim();

							// Nothing here empties pending first; this throws if clears has nulled
							// pending and cinitclone has not run again.
							pending.addElement(entry);
							mapIndex++;
						}
						GameScreen3.activeOverlay = null;

						try {
							byte[] itemSeparatorBytes = new byte[2];
							itemSeparatorBytes[0] = 0;
							itemSeparatorBytes[1] = 44;
							String itemSeparator = StringDecoder.packChars(itemSeparatorBytes);

							String[] items = Dispatcher.splitString(itemsLine, itemSeparator);

							// The five arrays are parallel: index i in each describes the same
							// item, and ids simply holds that index.
							MainMidlet.names = new String[items.length];
							MainMidlet.descriptions = new String[items.length];
							MainMidlet.weights = new short[items.length];
							MainMidlet.types = new byte[items.length];
							MainMidlet.ids = new int[items.length];

							for (int i = 0; i < items.length; i++) {
								String itemLine = items[i].trim();

								byte[] fieldSeparatorBytes = new byte[2];
								fieldSeparatorBytes[0] = 0;
								fieldSeparatorBytes[1] = 58;
								String fieldSeparator = StringDecoder.packChars(fieldSeparatorBytes);

								// Each item needs at least four fields; for fields "Sword",
								// "Sharp", "12", "3" at position 0, weight is 12, type 3 and id 0.
								// A short item or a weight outside short range throws.
								String[] fields = Dispatcher.splitString(itemLine, fieldSeparator);

								MainMidlet.names[i] = fields[0];
								MainMidlet.descriptions[i] = fields[1];
								MainMidlet.weights[i] = Short.parseShort(fields[2]);
								MainMidlet.types[i] = Byte.parseByte(fields[3]);
								MainMidlet.ids[i] = i;
							}

							// Saving and the screen refresh run only after every item parsed; on a
							// failure the arrays on MainMidlet are already replaced and partly
							// filled, but nothing is saved.
							MainMidlet.saveData();

							RecordStoreManager.clearRecords();

							GameScreen3.reinitLayout();
							GameScreen3.mapView.refresh();

							loaded = false;
						} catch (Exception e) {
							// The item list could not be parsed
							byte[] loadErrorBytes = new byte[50];
							loadErrorBytes[0] = 0;
							loadErrorBytes[1] = 76;
							loadErrorBytes[2] = 30;
							loadErrorBytes[3] = -41;
							loadErrorBytes[4] = 0;
							loadErrorBytes[5] = 105;
							loadErrorBytes[6] = 0;
							loadErrorBytes[7] = 32;
							loadErrorBytes[8] = 0;
							loadErrorBytes[9] = 108;
							loadErrorBytes[10] = 0;
							loadErrorBytes[11] = 111;
							loadErrorBytes[12] = 0;
							loadErrorBytes[13] = 97;
							loadErrorBytes[14] = 0;
							loadErrorBytes[15] = 100;
							loadErrorBytes[16] = 0;
							loadErrorBytes[17] = 32;
							loadErrorBytes[18] = 0;
							loadErrorBytes[19] = 100;
							loadErrorBytes[20] = 0;
							loadErrorBytes[21] = 97;
							loadErrorBytes[22] = 0;
							loadErrorBytes[23] = 110;
							loadErrorBytes[24] = 0;
							loadErrorBytes[25] = 104;
							loadErrorBytes[26] = 0;
							loadErrorBytes[27] = 32;
							loadErrorBytes[28] = 0;
							loadErrorBytes[29] = 115;
							loadErrorBytes[30] = 0;
							loadErrorBytes[31] = -31;
							loadErrorBytes[32] = 0;
							loadErrorBytes[33] = 99;
							loadErrorBytes[34] = 0;
							loadErrorBytes[35] = 104;
							loadErrorBytes[36] = 0;
							loadErrorBytes[37] = 32;
							loadErrorBytes[38] = 0;
							loadErrorBytes[39] = 115;
							loadErrorBytes[40] = 0;
							loadErrorBytes[41] = 101;
							loadErrorBytes[42] = 0;
							loadErrorBytes[43] = 114;
							loadErrorBytes[44] = 0;
							loadErrorBytes[45] = 118;
							loadErrorBytes[46] = 0;
							loadErrorBytes[47] = 101;
							loadErrorBytes[48] = 0;
							loadErrorBytes[49] = 114;
							// Reports an item-list failure; the map entries and messages added
							// above stay in place.
							GameScreen3.showNotice(StringDecoder.packChars(loadErrorBytes));
						}
					} else {
						// On rejection the server sends one more line, which is shown as the
						// notice text.
						String errorMsg = r.readLine();

						GameScreen3.showNotice(errorMsg);
					}
				} catch (Exception e) {
					// Catches socket, read and count failures for this pass; after the notice the
					// outer loop tries again.
					e.printStackTrace();
					byte[] connectErrorBytes = new byte[56];
					connectErrorBytes[0] = 0;
					connectErrorBytes[1] = 75;
					connectErrorBytes[2] = 0;
					connectErrorBytes[3] = 104;
					connectErrorBytes[4] = 0;
					connectErrorBytes[5] = -12;
					connectErrorBytes[6] = 0;
					connectErrorBytes[7] = 110;
					connectErrorBytes[8] = 0;
					connectErrorBytes[9] = 103;
					connectErrorBytes[10] = 0;
					connectErrorBytes[11] = 32;
					connectErrorBytes[12] = 0;
					connectErrorBytes[13] = 116;
					connectErrorBytes[14] = 0;
					connectErrorBytes[15] = 104;
					connectErrorBytes[16] = 30;
					connectErrorBytes[17] = -61;
					connectErrorBytes[18] = 0;
					connectErrorBytes[19] = 32;
					connectErrorBytes[20] = 0;
					connectErrorBytes[21] = 107;
					connectErrorBytes[22] = 30;
					connectErrorBytes[23] = -65;
					connectErrorBytes[24] = 0;
					connectErrorBytes[25] = 116;
					connectErrorBytes[26] = 0;
					connectErrorBytes[27] = 32;
					connectErrorBytes[28] = 0;
					connectErrorBytes[29] = 110;
					connectErrorBytes[30] = 30;
					connectErrorBytes[31] = -47;
					connectErrorBytes[32] = 0;
					connectErrorBytes[33] = 105;
					connectErrorBytes[34] = 0;
					connectErrorBytes[35] = 32;
					connectErrorBytes[36] = 0;
					connectErrorBytes[37] = 116;
					connectErrorBytes[38] = 30;
					connectErrorBytes[39] = -37;
					connectErrorBytes[40] = 0;
					connectErrorBytes[41] = 105;
					connectErrorBytes[42] = 0;
					connectErrorBytes[43] = 32;
					connectErrorBytes[44] = 0;
					connectErrorBytes[45] = 115;
					connectErrorBytes[46] = 0;
					connectErrorBytes[47] = 101;
					connectErrorBytes[48] = 0;
					connectErrorBytes[49] = 114;
					connectErrorBytes[50] = 0;
					connectErrorBytes[51] = 118;
					connectErrorBytes[52] = 0;
					connectErrorBytes[53] = 101;
					connectErrorBytes[54] = 0;
					connectErrorBytes[55] = 114;
					GameScreen3.showNotice(StringDecoder.packChars(connectErrorBytes));
				}
			} catch (Exception ignored) {
				// Retried on the next pass of the loop
			}
		}
	}

	/**
	 * Resets the handshake state so the next pass sends the token again; cinitclone must run
	 * before another pass reaches the map list, since pending is left null.
	 */
	public static void clears() {
		loaded = false;
		authenticated = false;
		pending = null;
		handshakeSent = false;
	}
}
