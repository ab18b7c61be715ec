/*
 * Keeps a client connected to a server and loads game data from it. run() repeatedly disconnects,
 * waits, then sends a login and a category through PacketSender, looping while
 * PacketHandler.active and GameScreen3.stopped both hold. loadFromServer() loops while loading is
 * set, opening a fresh socket on each pass and sending the hello only until loggedIn becomes true.
 * On an accepted reply it reads a message block, an entry list and an item table into shared
 * static state. clears() resets the flags that these loops read.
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

public class ServerClient2 implements Runnable {

	/**
	 * Ends the loadFromServer loop only when it is set false, which happens after item parsing and
	 * screen setup succeed, or through clears().
	 */
	public static boolean loading;

	/**
	 * Recomputed from every server reply; once true, later passes skip sending the hello.
	 */
	public static boolean loggedIn;

	/**
	 * clears() sets this to null, so cinitclone() must run again before another load adds entries.
	 */
	public static ServerResponses entries;

	public static boolean tokenSent;

	static {
		Static.regClass(117);
		cinitclone();
	}

	public static void cinitclone() {
		entries = new ServerResponses();
	}

	@Override
	public void run() {
		// Reconnects and re-sends the credentials until the connection stops or the state is left
		do {
			try {
				GameScreen3.showWaitTimed();
				ConnectionManager.getInstance().disconnect();
				// The pause separates the disconnect from the next login attempt.
				Thread.sleep(5000L);
				GameScreen3.logMessage(5);
				PacketSender client = PacketSender.getInstance();
				String address = LoginScreen.primaryText;
				String name = LoginScreen.secondaryText;
				byte[] bs = new byte[] { 0, 50, 0, 46, 0, 49, 0, 46, 0, 55 };
				client.sendLogin(address, name, StringCipher.bytesToString(bs));
				SocketFactory.sleep(10000L);
				PacketSender.getInstance().sendCategory(GameScene.selectedName);
				SocketFactory.sleep(5000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (PacketHandler.active && GameScreen3.stopped);
	}

	public static void loadFromServer() {
		while (loading) {
			try {
				if (!tokenSent) {
					GameScreen3.showWaitTimed();
				}
				// Each pass waits before connecting, including retries after a failure.
				Thread.sleep(3120L);
				byte[] bs = new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46,
						0, 50, 0, 51, 0, 49 };
				String host = StringCipher.decode(bs);
				int port = 6666;
				try (Socket socket = SocketFactory.open(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
							true);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// Because tokenSent is set here, the wait screen above is not shown again on
					// later passes.
					if (!loggedIn) {
						writer.println(LoginScreen2.clientHello);
						tokenSent = true;
					}
					// A closed stream makes readLine return null, so trim throws and control
					// reaches the notice in the outer catch below.
					String response = reader.readLine().trim();
					loggedIn = response.equals(StringCipher.decode(new byte[] { 0, 49 }));
					if (loggedIn) {
						String title = reader.readLine();
						String countLine = reader.readLine();
						// The server sends a count, then that many lines; a count of 3 reads three
						// lines, and a non-numeric count throws into the outer catch.
						int lineCount = Integer.parseInt(countLine);
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < lineCount; i++) {
							// line is the same buffer, so the separator is appended after every
							// line, including the last.
							StringBuffer line = buffer.append(reader.readLine());
							line.append(StringCipher.decode(new byte[] { 0, 10 }));
						}
						String footer = reader.readLine();
						GameScreen4.messages3.addElement(title);
						GameScreen4.messages3.addElement(buffer.toString());
						GameScreen4.messages3.addElement(footer);
						// The item line arrives before the entry line, although items are parsed
						// after the entries are stored.
						String itemData = reader.readLine();
						String entryData = reader.readLine();
						String[] split = NetworkClient4.split(entryData, StringCipher.decode(new byte[] { 0, 44 }));
						for (int j = 0; j < split.length; j++) {
							entries.addElement(split[j].trim());
						}
						GameScreen3.activeDialog = null;
						try {
							String[] items = NetworkClient4.split(itemData,
									StringCipher.decode(new byte[] { 0, 44 }));
							GameMidlet.itemNames = new String[items.length];
							GameMidlet.itemValues = new String[items.length];
							GameMidlet.itemCodes = new short[items.length];
							GameMidlet.itemFlags = new byte[items.length];
							GameMidlet.itemIds = new int[items.length];
							// Each item needs at least four fields. Fewer fields, or an unparsable
							// number, throws into the catch below with the arrays only partly
							// filled, and loading stays true so the loop retries.
							for (int k = 0; k < items.length; k++) {
								String item = items[k].trim();
								String[] fields = NetworkClient4.split(item,
										StringCipher.decode(new byte[] { 0, 58 }));
								GameMidlet.itemNames[k] = fields[0];
								GameMidlet.itemValues[k] = fields[1];
								GameMidlet.itemCodes[k] = Short.parseShort(fields[2]);
								GameMidlet.itemFlags[k] = Byte.parseByte(fields[3]);
								// Ids are just positions in the received order.
								GameMidlet.itemIds[k] = k;
							}
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							// This is the only place in this method that stops the loop.
							loading = false;
						} catch (Exception ex) {
							byte[] message = new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0,
									32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0,
									115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 };
							GameScreen3.showTimedNotice(StringCipher.bytesToString(message));
						}
					} else {
						GameScreen3.showTimedNotice(reader.readLine());
					}
				} catch (Exception ex2) {
					ex2.printStackTrace();
					byte[] message = new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61,
							0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0,
							105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 };
					GameScreen3.showTimedNotice(StringCipher.bytesToString(message));
				}
			} catch (Exception ex3) {
				// the next attempt is made on the following pass
				continue;
			}
		}
	}

	/**
	 * Resets every flag, so the next load sends the hello again.
	 */
	public static void clears() {
		loading = false;
		loggedIn = false;
		entries = null;
		tokenSent = false;
	}
}
