/*
 * Runs a retrying connect loop against a line-based socket server: it sends a hello line, reads a
 * status line, and on a match reads a notice, an item table and a server list. Static flags shared
 * across attempts record whether the hello was sent and accepted. The loop keeps going until the
 * item table is parsed into ItemCatalog and the screens are set up. Any failure shows a message
 * and the next attempt follows after a pause, while clears() resets the shared state.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession {
	public SocketClient primaryList = new SocketClient();
	public SocketClient secondaryList = new SocketClient();
	// keeps the connect loop running until the item table has been loaded
	public static boolean connecting;
	/**
	 * Set from each status line; once true, later attempts skip sending the hello line.
	 */
	public static boolean handshakeOk;
	/**
	 * Collects the trimmed server-list entries; entries from every successful read are appended,
	 * never replaced.
	 */
	public static SocketClient serverLines;
	/**
	 * Once true, later attempts no longer show the loading screen.
	 */
	public static boolean greetingSent;

	static {
		Static.regClass(93);
		cinitclone();
	}

	public static void cinitclone() {
		serverLines = new SocketClient();
	}

	public ServerSession(SocketClient primary, SocketClient secondary) {
		this.primaryList = primary;
		this.secondaryList = secondary;
	}

	public static void connectLoop() {
		while (connecting) {
			try {
				if (!greetingSent) {
					MainCanvas.showLoadingScreen();
				}
				// Pause of 3.12 seconds before every attempt, including the first; an interrupt
				// here reaches the outer catch and just starts the next pass.
				Thread.sleep(3120L);
				final String host = StringDecoder.pairsToString(new byte[] {
						0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
						0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				final int port = 6666;
				try (Socket socket = SocketConnector.connect(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter out = new PrintWriter(
							new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (!handshakeOk) {
						out.println(LoginScreen2.clientHello);
						greetingSent = true;
					}
					// A closed stream makes readLine return null, so trim throws and the inner
					// catch shows its message.
					final String status = reader.readLine().trim();
					handshakeOk = status.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
					if (handshakeOk) {
						// notice: a header line, a counted block of body lines and a footer line
						final String header = reader.readLine();
						// A non-numeric count throws here; a count of 0 leaves the body empty, and
						// a count of 2 with lines a and b yields a, separator, b, separator.
						final int bodyLineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();
						for (int line = 0; line < bodyLineCount; line++) {
							body.append(reader.readLine())
									.append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
						}
						final String footer = reader.readLine();
						NoticeBoard.entries.addElement(header);
						NoticeBoard.entries.addElement(body.toString());
						NoticeBoard.entries.addElement(footer);
						final String itemTable = reader.readLine();
						final String serverList = reader.readLine();
						final String[] servers = CommandRunner.splitString(serverList,
								StringDecoder.pairsToString(new byte[] { 0, 44 }));
						for (int index = 0; index < servers.length; index++) {
							serverLines.addElement(servers[index].trim());
						}
						MainCanvas.activeForm = null;
						try {
							final String[] rows = CommandRunner.splitString(itemTable,
									StringDecoder.pairsToString(new byte[] { 0, 44 }));
							ItemCatalog.keys = new String[rows.length];
							ItemCatalog.labels = new String[rows.length];
							ItemCatalog.ids = new short[rows.length];
							ItemCatalog.kinds = new byte[rows.length];
							ItemCatalog.order = new int[rows.length];
							// Each row needs at least four separated fields, with the third
							// fitting a short and the fourth a byte; otherwise the catch below
							// shows its message and the loop retries.
							for (int row = 0; row < rows.length; row++) {
								final String[] fields = CommandRunner.splitString(rows[row].trim(),
										StringDecoder.pairsToString(new byte[] { 0, 58 }));
								ItemCatalog.keys[row] = fields[0];
								ItemCatalog.labels[row] = fields[1];
								ItemCatalog.ids[row] = Short.parseShort(fields[2]);
								ItemCatalog.kinds[row] = Byte.parseByte(fields[3]);
								ItemCatalog.order[row] = row;
							}
							ItemCatalog.build();
							DataLoader.load();
							MainCanvas.initScreens();
							MainCanvas.instance.refresh();
							// Reached only when the whole table parsed and the screens loaded, so
							// this is the one successful exit from the loop.
							connecting = false;
						} catch (Exception e) {
							MainCanvas.showMessage(StringDecoder.pairsToString(new byte[] {
									0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
									0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
									0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
									0, 114 }));
						}
					} else {
						// On a non-matching status the server's next line is shown as the message.
						MainCanvas.showMessage(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					MainCanvas.showMessage(StringDecoder.pairsToString(new byte[] {
							0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
							30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
							0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
							0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception e) {
				continue;
			}
		}
	}

	/**
	 * Stops the loop at its next check and makes the next connect send the hello and show the
	 * loading screen again.
	 */
	public static void clears() {
		connecting = false;
		handshakeOk = false;
		serverLines = null;
		greetingSent = false;
	}
}
