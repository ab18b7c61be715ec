/*
 * Fills a message template with an elapsed value and runs a polling loop that downloads content
 * and item data from a server over a text socket protocol. runLoop repeats while running is true.
 * Each pass waits, connects, sends the client id if the handshake is not yet done, and reads a
 * status line. On the expected reply it fills Inbox.entries, messages and the parallel ItemStore
 * arrays, then saves the items, rebuilds screens and clears running. The static flags are shared
 * by runLoop and clears, and clears resets them.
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

public final class ServerConnector5 {
	public Config config;
	/**
	 * Set on the first getValue call and returned as is afterwards, so later changes to config or
	 * elapsed are not picked up.
	 */
	private String cachedValue;
	public static boolean greeted = false;
	public static boolean alerted = false;
	public static boolean running = false;
	public static MessageList messages;
	public int elapsed;

	static {
		Static.regClass(110);
		cinitclone();
	}

	public static void cinitclone() {
		messages = new MessageList();
	}

	/**
	 * Replaces every occurrence of a fixed marker in config.message with elapsed. With elapsed
	 * 2500, status 62 gives "2.5" and status 10 gives "2500".
	 */
	public final String getValue() {
		if (null == this.cachedValue) {
			// Status codes 62, 64 and 70 show the elapsed time in seconds instead of raw units.
			if (this.config.status != 62 && this.config.status != 64 && this.config.status != 70) {
				this.cachedValue = TextUtils.replaceAll(this.config.message, Bytes.bytesToString(new byte[] { 0, 35 }), String.valueOf(this.elapsed));
			} else {
				// Float division, so 2500 becomes 2.5 rather than 2.
				float seconds = this.elapsed / 1000.0F;
				this.cachedValue = TextUtils.replaceAll(this.config.message, Bytes.bytesToString(new byte[] { 0, 35 }), String.valueOf(seconds));
			}
		}
		return this.cachedValue;
	}

	public static void runLoop() {
        while (running) {
            try {
                if (!alerted) {
                    Screen.showConnecting();
                }

                // The wait also comes before the first attempt, so each pass begins about 3.1
                // seconds after the previous one ends.
                Thread.sleep(3120L);

                String host = Bytes.bytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;

                // The socket is closed at the end of every pass, so each retry opens a new
                // connection.
                try (Socket socket = Sockets.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush makes println send the client id at once, before the blocking read
                    // below.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The id is sent only while greeted is false. Setting alerted stops later
                    // passes from showing the connecting screen again.
                    if (!greeted) {
                        pw.println(ClientInfo.clientId);
                        alerted = true;
                    }

                    String response = br.readLine().trim();
                    // A reply other than the fixed token sets greeted back to false, so the id is
                    // sent again on the next pass.
                    greeted = response.equals(Bytes.bytesToString(new byte[] { 0, 49 }));
                    if (greeted) {
                        String nameLine = br.readLine();
                        // The next count lines are the content, each joined with a fixed
                        // separator. A count of 3 reads three lines.
                        int count = Integer.parseInt(br.readLine());
                        StringBuffer content = new StringBuffer();

                        for (int i = 0; i < count; i++) {
                            content.append(br.readLine()).append(Bytes.bytesToString(new byte[] { 0, 10 }));
                        }

                        String link = br.readLine();
                        // Each successful download adds three entries in a fixed order: name,
                        // content, link.
                        Inbox.entries.addElement(nameLine);
                        Inbox.entries.addElement(content.toString());
                        Inbox.entries.addElement(link);
                        String names = br.readLine();
                        String values = br.readLine();
                        String[] nameurls = Splitter.split(values, Bytes.bytesToString(new byte[] { 0, 44 }));

                        for (int ui = 0; ui < nameurls.length; ui++) {
                            messages.addElement(nameurls[ui].trim());
                        }

                        Screen.currentMenu = null;

                        try {
                            String[] itemnames = Splitter.split(names, Bytes.bytesToString(new byte[] { 0, 44 }));
                            // The five arrays run in parallel, so index i in each describes the
                            // same item.
                            ItemStore.names = new String[itemnames.length];
                            ItemStore.values = new String[itemnames.length];
                            ItemStore.sizes = new short[itemnames.length];
                            ItemStore.kinds = new byte[itemnames.length];
                            ItemStore.indexes = new int[itemnames.length];

                            for (int i2 = 0; i2 < itemnames.length; i2++) {
                                String itemdata = itemnames[i2].trim();
                                // Each item needs at least four fields, with the third a short and
                                // the fourth a byte. Fewer fields or non-numeric text throw, and
                                // the catch below shows a warning.
                                String[] values1 = Splitter.split(itemdata, Bytes.bytesToString(new byte[] { 0, 58 }));
                                ItemStore.names[i2] = values1[0];
                                ItemStore.values[i2] = values1[1];
                                ItemStore.sizes[i2] = Short.parseShort(values1[2]);
                                ItemStore.kinds[i2] = Byte.parseByte(values1[3]);
                                ItemStore.indexes[i2] = i2;
                            }

                            // This is the only place inside the loop that stops it. It runs only
                            // after every item has parsed and these steps succeed.
                            ItemStore.writeItems();
                            Records.deleteAllRecords();
                            Screen.initViews();
                            Screen.menus.refresh();
                            running = false;
                        } catch (Exception ex) {
                            Screen.showWarning(Bytes.bytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    } else {
                        // On a rejected status, the server's next line becomes the warning text.
                        Screen.showWarning(br.readLine());
                    }
                } catch (Exception ex) {
                    // Connect and read failures are reported here, and the loop then tries again.
                    ex.printStackTrace();
                    Screen.showWarning(Bytes.bytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (Exception ex) {
                // Reached mainly when the sleep is interrupted. The loop then goes on to the next
                // pass.
                continue;
            }
        }
    }

    /**
     * runLoop stops once its current pass finishes. messages stays null until cinitclone creates
     * it again.
     */
    public static void clears() {
        running = false;
        greeted = false;
        messages = null;
        alerted = false;
    }

}
