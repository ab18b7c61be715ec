package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Task that loops an action up to a limit of 20, with count as its progress; handleLine updates
 * that count from received lines.
 */
public final class SyncClient17 extends BaseTask {
	private static String[] strings;
	private ConnectionManager4 task;
	private static int count;
	public static boolean pending;
	public static boolean ready;
	public static ServerResponses items;
	public static boolean stopped, greeted;
	static {
		Static.regClass(120);
		initStatics();
	}
	
	public static void initStatics(){
		initTables();
		items = new ServerResponses();
	}
	
	private static void initTables() {
		pending = false;
		String[] table = new String[3];
		table[0] = StringCipher.bytesToString(new byte[]{0, 72, 0, -12, 0, 109, 0, 32, 0, 110, 0, 97, 0, 121, 0, 32, 0, 99, 0, 111, 0, 110, 0, 32, 1, 17, 0, -29, 0, 32, 0, 108, 0, -32, 0, 109, 0, 32, 0, 104, 30, -65, 0, 116, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 0, 116, 0, 97, 0, 32, 0, 103, 0, 105, 0, 97, 0, 111, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 113, 0, 117, 0, 97, 0, 121, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 118, 0, -32, 0, 111, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 0, 104, 0, -12, 0, 109, 0, 32, 0, 115, 0, 97, 0, 117, 0, 46});
		table[1] = StringCipher.bytesToString(new byte[]{1, 16, 0, -30, 0, 121, 0, 32, 0, 108, 0, -32, 0, 32, 0, 108, 30, -89, 0, 110, 0, 32, 0, 110, 0, 104, 30, -83, 0, 110, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 0, 116, 0, 104, 30, -23, 0, 32});
		table[2] = StringCipher.bytesToString(new byte[]{0, 32, 0, 116, 0, 114, 0, 111, 0, 110, 0, 103, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 0, 104, 0, -12, 0, 109, 0, 32, 0, 110, 0, 97, 0, 121, 0, 46, 0, 32, 0, 77, 30, -41, 0, 105, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 1, 17, 1, -80, 30, -29, 0, 99, 0, 32, 0, 110, 0, 104, 30, -83, 0, 110, 0, 32, 0, 116, 30, -47, 0, 105, 0, 32, 1, 17, 0, 97, 0, 32, 0, 50, 0, 48, 0, 32, 0, 108, 30, -89, 0, 110, 0, 32, 0, 99, 0, 111, 0, 110, 0, 32, 0, 110, 0, 104, 0, -23, 0, 46});
		strings = table;
	}
	
	/**
	 * An exact match with strings[0] sets count to 21, above the limit of 20, so the next
	 * processCycle takes its finished branch. Otherwise the number between the strings[1] and
	 * strings[2] markers is trimmed and parsed. A non-numeric value leaves count unchanged.
	 */
	public static void handleLine(String line) {
		if (isNonZero(line.equals(strings[0] )? 1 : 0)) {
			count = 21;
			Checker.start();
		} else {
			int val = line.indexOf(strings[1]);
			if (isNonNegative(val)) {
				val += strings[1].length();
				String value = line.substring(val, line.indexOf(strings[2]));
				value = value.trim();
				try {
					count = Integer.parseInt(value);
				} catch (NumberFormatException e) {
				}
			}
		}
	}

	/**
	 * targetMap falls back to map 1 when the current map is not valid.
	 */
	public final void reset() {
		count = 0;
		task = GameState.findConnection(0);
		super.reset();
		if(isNonZero(Settings.isValidMap(CurrentMap.mapId)?1:0)){
			targetMap = CurrentMap.mapId;
		} else {
			targetMap = 1;
		}
	}

	@Override
	public final void refresh() {
		task = GameState.findConnection(0);
	}

	@Override
	public final void update() {
		byte[] bytes;
		StringBuilder builder;
		// Counts 0 to 20 keep the task running. Anything higher logs once and pops this node.
		if(isAtMost(count,20)){
			if(isNonZero(shouldStop(GameState.getInstance())?1:0)){
				finish(0!=0);
				return ;
			}else if(isNonZero(Settings.isValidMap(CurrentMap.mapId)?1:0)){
				// With no connection, it sends the action and looks connection 0 up again, then
				// returns. The next cycle retries with the new lookup.
				if(isNull(task)){
					bytes = new byte[]{0, 78, 0, 104, 30, -83, 0, 110, 0, 32, 0, 78, 0, 86, 0, 32};
					builder = new StringBuilder(StringCipher.bytesToString(bytes)).append(count+1);
					bytes = new byte[]{0, 47, 0, 50, 0, 48};
					CommandDispatcher.logMessage(String.valueOf(builder.append(StringCipher.bytesToString(bytes))));
					PacketSender.getInstance().sendTarget(25, 1, 0);
					Checker.reset();
					task = GameState.findConnection(0);
					return ;
				} else if(isAtLeast(task.slot,task.index)){
					if(isNonPositive(Dispatcher.countUnits())){
						bytes = new byte[]{0, 72, 0, -32, 0, 110, 0, 104, 0, 32, 0, 116, 0, 114, 0, 97, 0, 110, 0, 103, 0, 32, 1, 17, 30, -89, 0, 121};
						CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
						return ;
					}
					bytes = new byte[]{0, 72, 0, 111, 0, -32, 0, 110, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 78, 0, 86, 0, 32};
					builder = new StringBuilder(StringCipher.bytesToString(bytes)).append(count);
					bytes = new byte[]{0, 47, 0, 50, 0, 48};
					CommandDispatcher.logMessage(String.valueOf(builder.append(StringCipher.bytesToString(bytes))));
					PacketSender.getInstance().sendTarget(25, 1, 2);
					task = null;
					return ;
				}
				bytes = new byte[]{1, 16, 0, 105, 0, 32, 0, 108, 0, -32, 0, 109, 0, 32, 0, 78, 0, 86, 0, 32};
				builder = new StringBuilder(StringCipher.bytesToString(bytes)).append(count);
				bytes = new byte[]{0, 47, 0, 50, 0, 48};
				CommandDispatcher.logMessage(String.valueOf(builder.append(StringCipher.bytesToString(bytes))));
				PacketSender.getInstance().sendTarget(25, 1, 3);
				Settings.clearSelection();
				travelTo(task.ordinal, -1, -1, -1);
				return ;
			} else if(isNotNull(task)&&intsEqual(CurrentMap.mapId, task.ordinal)){
				if(isAtLeast(task.slot,task.index)){
					proceed();
					return ;
				}
				hunt(task.kind,1,0!=0);
				// pending is cleared right after logging, so each time it is set produces one
				// progress line. task.kind also indexes Creature.frames here.
				if(isNonZero(pending?1:0)){
					bytes = new byte[]{0, 78, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32};
					builder = new StringBuilder(StringCipher.bytesToString(bytes)).append(count);
					bytes = new byte[]{0, 47, 0, 50, 0, 48, 0, 58, 0, 32};
					StringBuilder withPort = builder.append(StringCipher.bytesToString(bytes)).append(task.slot);
					bytes = new byte[]{0, 47};
					StringBuilder withVersion = withPort.append(StringCipher.bytesToString(bytes)).append(task.index);
					bytes = new byte[]{0, 32};
					CommandDispatcher.logMessage(String.valueOf(withVersion.append(StringCipher.bytesToString(bytes)).append(World.monsterNames[task.kind])));
					pending = 0!=0;
					return ;
				}
			} else if(intsDiffer(CurrentMap.mapId, targetMap)){
				// An invalid targetMap is reset to 1 before moving, so travelTo never receives it.
				if(isZero(Settings.isValidMap(targetMap)?1:0)){
					targetMap = 1;
				}
				travelTo(targetMap, -2, -1, -1);
			}
		}else{
			bytes = new byte[]{0, 72, 0, 111, 0, -32, 0, 110, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 33};
			CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
			Dispatcher.popScreen();
		}
		
	}

	@Override
	public final String toString() {
		byte[] bytes = new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 78, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 0, 104, 30, -79, 0, 110, 0, 103, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 58, 0, 32};
		StringBuilder builder = new StringBuilder(StringCipher.bytesToString(bytes)).append(count);
		bytes = new byte[]{0, 47, 0, 50, 0, 48};
		return String.valueOf(builder.append(StringCipher.bytesToString(bytes)));
	}
	
	// Keeps polling the server while the flag is set; a complete table download clears it.
	public static void runConnectLoop() {
		while (!isZero(stopped?1:0)) {
			try {
				if (isZero(greeted?1:0)) {
					GameScreen3.showWaitTimed();
				}
				// The 3120 ms wait comes before every attempt, including the first one.
				Thread.sleep(3120L);
				String host = StringCipher.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
				int port = 6666;

				try {
					try (Socket socket = SocketFactory.open(host, port)) {
						OutputStream output = socket.getOutputStream();
						// Autoflush is on, so println sends the client id before the blocking
						// readLine below.
						PrintWriter writer = new PrintWriter(
								new OutputStreamWriter(output,
										StandardCharsets.UTF_8), isNonZero(3));
						InputStream input = socket.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(input,
										StandardCharsets.UTF_8));
						// The id is sent only while ready is false. Each response's status line
						// then resets ready.
						if (isZero(ready?1:0)) {
							writer.println(LoginScreen2.clientHello);
							greeted = isNonZero(3);
						}

						// A closed stream returns null here. trim then throws, and the outer catch
						// reports it as a connection error.
						String status = reader.readLine().trim();
						ready = status.equals(StringCipher.bytesToString(new byte[]{0, 49}));
						if(isNonZero(ready?1:0)){
							String title = reader.readLine();
							int lineCount = Integer.parseInt(reader.readLine());
							StringBuffer body = new StringBuffer();
							// A body shorter than lineCount raises EOFException rather than
							// storing a partial message.
							for(int i=0;!isAtLeast(i,lineCount);i++){
								String bodyLine = reader.readLine();
								if (isNull(bodyLine)) {
									throw new EOFException();
								}
								body.append(bodyLine).append(StringCipher.bytesToString(new byte[]{0, 10}));
							}
							String footer = reader.readLine();
							// Title, body and footer are appended on every successful response, as
							// are the items below. Repeated downloads therefore accumulate
							// duplicates.
							GameScreen4.messages3.addElement(title);
							GameScreen4.messages3.addElement(body.toString());
							GameScreen4.messages3.addElement(footer);
							String entryLine = reader.readLine();
							String itemLine = reader.readLine();
							String[] itemNames = NetworkClient4.split(itemLine,StringCipher.bytesToString(new byte[]{0, 44}));
							for(int i=0;!isAtLeast(i,itemNames.length);i++){
								items.addElement(itemNames[i].trim());
							}
							GameScreen3.activeDialog = null;
							try {
								String[] entries = NetworkClient4.split(entryLine, StringCipher.bytesToString(new byte[]{0, 44}));
								// The arrays are replaced before parsing. If an entry fails
								// partway, they stay partly filled, stopped stays set and the loop
								// tries again.
								GameMidlet.itemNames = new String[entries.length];
								GameMidlet.itemValues = new String[entries.length];
								GameMidlet.itemCodes = new short[entries.length];
								GameMidlet.itemFlags = new byte[entries.length];
								GameMidlet.itemIds = new int[entries.length];
								for(int i=0;!isAtLeast(i,entries.length);i++){
									String entry = entries[i].trim();
									// Each entry needs at least four colon-separated fields: name,
									// value, a short and a byte. indices starts as the identity
									// order.
									String[] parts = NetworkClient4.split(entry, StringCipher.bytesToString(new byte[]{0, 58}));
									GameMidlet.itemNames[i] = parts[0];
									GameMidlet.itemValues[i] = parts[1];
									GameMidlet.itemCodes[i] = Short.parseShort(parts[2]);
									GameMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
									GameMidlet.itemIds[i] = i;
								}
								GameMidlet.saveItems();
								RecordStoreSync.deleteAll();
								GameScreen3.initObjects();
								GameScreen3.mainMenu.enter();
								stopped = 0!=0;
							} catch (Exception parseError) {
								GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
							}
						} else {
							GameScreen3.showMessage(reader.readLine());
						}
					}
				} catch (Exception connectError) {
					connectError.printStackTrace();
					GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
				}
			} catch (Exception ignored) {
				continue;
			}
		}
	}
	
	private static boolean intsEqual(int i, int i2) {
		return i==i2;
	}

	private static boolean isAtLeast(int i, int i2) {
		return i>=i2;
	}

	private static boolean isAtMost(int i, int i2) {
		return i<=i2;
	}

	private static boolean isNotNull(Object object) {
		return object!=null;
	}

	private static boolean isNull(Object object) {
		return object==null;
	}

	private static boolean isNonZero(int i) {
		return i!=0;
	}

	private static boolean isZero(int i) {
		return i==0;
	}

	private static boolean isNonNegative(int val) {
		return val>=0;
	}

	private static boolean isNonPositive(int i) {
		return i<=0;
	}

	private static boolean intsDiffer(int i, int i2) {
		return i!=i2;
	}

	/**
	 * After this, strings and items are null. initStatics must run again before handleLine or a
	 * download that adds items.
	 */
	public static void clears() {
		pending = false;
		strings = null;
		count = 0;
		stopped = false;
		ready = false;
		items = null;
		greeted = false;
	}
}
