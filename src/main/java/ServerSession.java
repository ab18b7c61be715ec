/*
 * Runs a polling client that connects to a fixed server endpoint, sends a handshake line, and on a
 * matching reply reads a fixed sequence of lines into InfoStore, pendingEntries and the
 * ItemCatalog arrays. The static flags loaded, authenticated and handshakeSent carry state across
 * connectLoop rounds, and clears resets all of them together. connectLoop returns at once unless
 * loaded was set to true first. Instances turn a list of separated records into responseText,
 * choosing a prefix and label for each record type.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession
{
	public String prefix;
	public int readCount;
	public int writeCount;
	public int retryCount;
	public int timeoutMillis;
	public int maxLines;
	public int lineLimit;
	public int bufferSize;
	public int sentBytes;
	public String hostName;
	public String userName;
	public String responseText;
	public String password;
	public int port;
	public int lineIndex;
	public Message[] sessionItems;
	/**
	 * Guards connectLoop; it is cleared only after the whole item list parses, or by clears.
	 */
	public static boolean loaded;
	public static boolean authenticated;
	/**
	 * Collects trimmed startup tokens from every authenticated round; cinitclone creates it when
	 * the class loads.
	 */
	public static ServerDataBuffer pendingEntries;
	public static boolean handshakeSent;

	static {
		// Runs once on class load, calling Static.regClass before pendingEntries is created.
		Static.regClass(10);
		cinitclone();
	}

	public static void cinitclone()
	{
		pendingEntries = new ServerDataBuffer();
	};

	/**
	 * Every String field starts as empty rather than null, so later concatenation and equals calls
	 * have a value to work on.
	 */
	public ServerSession()
	{
		prefix = "";
		hostName = "";
		userName = "";
		responseText = "";
		password = "";
		ServerDataBuffer eb = new ServerDataBuffer();
	}

	/**
	 * Splits the input into records, then each record into fields: field 1 picks the format case,
	 * and fields 0, 2 and 3 are joined with labels from Texts.labels. responseText is rebuilt from
	 * empty on every call.
	 */
	public final void parseMessages(final String fields)
	{
		final String[] parts = TextUtil.split(fields, ByteStrings.decode(new byte[] { 0, 10 }));
		responseText = "";

		try
		{
			for (int i = 0; i < parts.length; i++)
			{
				String temp = parts[i].trim();
				// Blank records, such as one after a trailing separator, add nothing.
				if (temp.equals(""))
				{
					continue;
				}
				// A record with too few fields or a non-numeric type throws here and is dropped on
				// its own, so later records are still formatted.
				try
				{
					String[] subParts = TextUtil.split(temp, ByteStrings.decode(new byte[] { 0, 44 }));
					String message = subParts[0];
					// A type outside 0 to 5 matches no case, and the bare first field is still
					// appended.
					switch (Integer.parseInt(subParts[1]))
					{
						case 0:
							// Cases 0 and 4 join their label straight onto the first field with no
							// space, unlike the other cases.
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 48 })
									+ message + Texts.labels[1]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + TextUtil.format(subParts[2])
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[0]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + subParts[3];
							break;
						case 1:
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 49 }) + message
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[2]
									+ ByteStrings.decode(new byte[] { 0, 32 })
									+ TextUtil.format(subParts[2])
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[0]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + subParts[3];
							break;
						case 2:
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 50 }) + message
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[3]
									+ ByteStrings.decode(new byte[] { 0, 32 })
									+ TextUtil.format(subParts[2])
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[0]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + subParts[3];
							break;
						case 3:
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 49 }) + message
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[4]
									+ ByteStrings.decode(new byte[] { 0, 32 })
									+ TextUtil.format(subParts[2])
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[0]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + subParts[3];
							break;
						case 4:
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 49 }) + message
									+ Texts.labels[5]
									+ ByteStrings.decode(new byte[] { 0, 32 })
									+ TextUtil.format(subParts[2])
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[0]
									+ ByteStrings.decode(new byte[] { 0, 32 }) + subParts[3];
							break;
						case 5:
							message = ByteStrings.decode(new byte[] { 0, 99, 0, 50 }) + message
									+ ByteStrings.decode(new byte[] { 0, 32 }) + Texts.labels[6]
									+ ByteStrings.decode(new byte[] { 0, 32 })
									+ TextUtil.format(subParts[2]) + ByteStrings.decode(new byte[] { 0, 32 })
									+ Texts.labels[0] + ByteStrings.decode(new byte[] { 0, 32 })
									+ subParts[3];
							break;
					}
					// Each accepted record ends with the separator, so the output has one line per
					// record.
					responseText += message + ByteStrings.decode(new byte[] { 0, 10 });
				} catch (Exception e)
				{
				}
			}
		} catch (Exception e)
		{
		}
	}

	// Keeps contacting the server while the flag is set; a fully parsed item list clears it.
	public static void connectLoop()
	{
		while (loaded)
		{
			try
			{
				// The error is shown on every round until a handshake line has been written.
				if (!handshakeSent)
				{
					App.showFixedError();
				}
				// The pause comes before each attempt, including the first, and spaces out retries
				// after failures.
				Thread.sleep(3120L);

				final String startUpDetails = ByteStrings.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46,
						0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
				int port = 6666;
				// The socket is closed after each attempt, whether it succeeds or throws.
				try (Socket socket = Network.openSocket(startUpDetails, port))
				{
					OutputStream os = socket.getOutputStream();
					PrintWriter out = new PrintWriter(
							new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
					InputStream is = socket.getInputStream();
					BufferedReader in = new BufferedReader(
							new InputStreamReader(is, StandardCharsets.UTF_8));

					// If a round authenticated but item parsing then failed, later rounds skip the
					// handshake and read the reply directly.
					if (!authenticated)
					{
						out.println(ClientInfo.handshake);
						handshakeSent = true;
					}
					// A closed stream makes readLine return null, so trim throws and the outer
					// catch shows the connection notice.
					String responseLine = in.readLine().trim();
					authenticated = responseLine.equals(ByteStrings.decode(new byte[] { 0, 49 }));
					if (authenticated)
					{
						// The server must send lines in this order: value, count, that many info
						// lines, credits, items, startup entries.
						String value = in.readLine();
						String extra = in.readLine();
						// A non-numeric count throws before anything reaches InfoStore.
						int lineCount = Integer.parseInt(extra);
						StringBuffer infos = new StringBuffer();
						for (int i = 0; i < lineCount; i++)
						{
							infos.append(in.readLine()).append(ByteStrings.decode(new byte[] { 0, 10 }));
						}
						String creditsText = in.readLine();
						InfoStore.entries.addElement(value);
						InfoStore.entries.addElement(infos.toString());
						InfoStore.entries.addElement(creditsText);
						String itemData = in.readLine();
						String startupData = in.readLine();

						String[] startupEntries = Tokenizer.split(startupData,
								ByteStrings.decode(new byte[] { 0, 44 }));
						for (int i = 0; i < startupEntries.length; i++)
						{
							pendingEntries.addElement(startupEntries[i]
									.trim());
						}
						App.activeDialog = null;

						try
						{
							String[] itemList = Tokenizer.split(itemData,
									ByteStrings.decode(new byte[] { 0, 44 }));
							// The five arrays share index i, so an item that splits into four
							// fields a, T, 12 and 1 gets name a, title T, size 12, flag 1 and id
							// i.
							ItemCatalog.itemNames = new String[itemList.length];
							ItemCatalog.itemTitles = new String[itemList.length];
							ItemCatalog.itemSizes = new short[itemList.length];
							ItemCatalog.itemFlags = new byte[itemList.length];
							ItemCatalog.itemIds = new int[itemList.length];
							for (int i = 0; i < itemList.length; i++)
							{
								String current = itemList[i].trim();
								String[] itm = Tokenizer.split(current,
										ByteStrings.decode(new byte[] { 0, 58 }));
								ItemCatalog.itemNames[i] = itm[0];
								ItemCatalog.itemTitles[i] = itm[1];
								// Sizes must fit a short and flags must fit a byte; a bad value
								// jumps to the notice and leaves loaded true, so the loop retries.
								ItemCatalog.itemSizes[i] = Short.parseShort(itm[2]);
								ItemCatalog.itemFlags[i] = Byte.parseByte(itm[3]);
								ItemCatalog.itemIds[i] = i;
							}
							// These run only after every item parses, and setting loaded to false
							// afterwards ends the loop.
							ItemCatalog.saveItems();
							StoreManager.deleteAllStores();
							App.initObjects();
							App.mainMenu.refresh();
							loaded = false;
						} catch (Exception e)
						{
							App.showNotice(ByteStrings.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32,
									0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104,
									0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114,
									0, 118, 0, 101, 0, 114 }));
						}
					} else
					{
						App.showNotice(in.readLine());
					}
				} catch (Exception e)
				{
					// Connection, read and count failures print the trace and show a notice, and
					// the loop then continues.
					e.printStackTrace();
					App.showNotice(ByteStrings.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110,
							0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116,
							0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32,
							0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
				}
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * With loaded false, a running connectLoop exits at its next condition check, and a later
	 * session starts again with the handshake unsent.
	 */
	public static void clears()
	{
		loaded = false;
		authenticated = false;
		pendingEntries = null;
		handshakeSent = false;
	};
}
