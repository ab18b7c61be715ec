/*
 * Holds a short text label that may count down to a deadline, and draws it as plain text, as text
 * followed by the remaining time, or beside an image kept in a shared sprite cache. Static code
 * also runs a retrying socket exchange with a fixed host. It sends a hello line and checks the
 * reply, then reads text blocks, a message list and an item table into shared static fields of
 * other classes. A static initializer fills the constant table that nearly every method indexes.
 * clears empties that table and the other statics, so initStatics must run again before any
 * further use.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TimedLabel
{
	/**
	 * Registers the class with Static, then builds the constant table and the message list before
	 * any instance or static method can index them.
	 */
	static
	{
		Static.regClass(138);
		initStatics();
	}
	
	public String text;
	/**
	 * Key for the sprite cache and the local record store, both looked up by its decimal string,
	 * and the value sent with the server image request.
	 */
	public short cacheKey;
	/**
	 * A slot of -1 selects the text-only layout in draw.
	 */
	public short slot;
	/**
	 * Set by updateFlashing and never cleared in this class.
	 */
	public boolean flashing;
	/**
	 * Millisecond deadline for countdown labels, or the raw duration for kind 0.
	 */
	long expiryTime;
	/**
	 * 0 draws the label beside an image and 1 counts down; other kinds draw plain text or nothing,
	 * depending on slot.
	 */
	private byte kind;
	public static boolean loaded;
	public static boolean handshakeDone;
	/**
	 * Collects trimmed message strings read from the server; it is rebuilt by initStatics and set
	 * to null by clears.
	 */
	public static ServerResponses messages;
	public static boolean sentHello;
	private static int[] constantTable;

	public static void initStatics()
	{
		initConstantTable();
		messages = new ServerResponses();
	}
	
	public TimedLabel(final short cacheKey, final short slot, final long duration, final String text, final byte kind)
	{
		// Duration is taken in seconds and turned into an absolute millisecond deadline, so a
		// duration of 90 gives now plus 90000 ms.
		expiryTime = System.currentTimeMillis() + duration * 1000L;
		this.text = text;
		this.cacheKey = cacheKey;
		this.slot = slot;
		this.kind = kind;
		// For kind 0 the deadline is overwritten with the raw duration, so expiryTime then holds
		// that number rather than a clock time; the countdown branches in draw and updateFlashing
		// act only for kind 1.
		if (isZero(this.kind))
		{
			expiryTime = duration;
		}
	}
	
	public final void draw(final ScaledGraphics g, final int x, final int y)
	{
		// Slot -1 (entry 0 of the table) selects the text-only layout; any other slot draws beside
		// the image cached under cacheKey.
		if (intEquals(slot, constantTable[0]))
		{
			// Any kind other than 1 draws the text twice, first in font07 one pixel right and
			// down, then in font09 at x,y, both with anchor 1.
			if (intNotEquals(kind, constantTable[1]))
			{
				BitmapFont.font07.drawText(g, text, x + constantTable[1], y + constantTable[1], constantTable[1]);
				BitmapFont.font09.drawText(g, text, x, y, constantTable[1]);
				return;
			}
			final int secondsLeft;
			// Kind 1 shows the text, a fixed separator and the remaining time. Seconds left are
			// truncated toward zero, and once they reach 0 or less nothing is drawn at all.
			if (isPositive(secondsLeft = (int)((expiryTime - System.currentTimeMillis()) / 1000L)))
			{
				// The two layers are shifted left of x, font07 by 5 and one pixel down, font09 by
				// 4.
				BitmapFont.font07.drawText(g, String.valueOf(new StringBuilder(String.valueOf(text)).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[7], (byte)constantTable[3], (byte)constantTable[4] })).append(formatTime(secondsLeft))), x - constantTable[9], y + constantTable[1], constantTable[1]);
				BitmapFont.font09.drawText(g, String.valueOf(new StringBuilder(String.valueOf(text)).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[7], (byte)constantTable[3], (byte)constantTable[4] })).append(formatTime(secondsLeft))), x - constantTable[8], y, constantTable[1]);
				return;
			}
		}
		else
		{
			RemoteLoader2 imageLoader;
			// The cache is keyed by the decimal string of cacheKey. A missing entry is created and
			// stored before loading, so later frames find it even while its image is still absent.
			if (isNull(imageLoader = (RemoteLoader2)SpriteCache.entries.get(String.valueOf(cacheKey))))
			{
				imageLoader = new RemoteLoader2();
				SpriteCache.entries.put(String.valueOf(cacheKey), imageLoader);
				"".length();
				// A locally stored record for the same key is decoded first; the server is asked
				// only if that yields no image.
				imageLoader.logo = ClientHandler.decodeImage(RecordStorage.loadRecord(String.valueOf(cacheKey)));
				if (isNull(imageLoader.logo))
				{
					// The request time is recorded so the retry branch below waits 60 seconds
					// before asking again.
					imageLoader.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntE(cacheKey);
					"".length();
					if (" ".length() << (" ".length() << " ".length()) <= 0)
					{
						return;
					}
				}
			}
			else if (isNull(imageLoader.logo) && isPositive(compareLongs(System.currentTimeMillis() - imageLoader.lastUpdate, 60000L)))
			{
				// Ask the server for the image again at most once a minute
				imageLoader.lastUpdate = System.currentTimeMillis();
				PacketSender.getInstance().sendIntE(cacheKey);
			}
			// Without a decoded image nothing is drawn this frame.
			if (isNotNull(imageLoader) && isNotNull(imageLoader.logo))
			{
				if (isZero(kind))
				{
					// Kind 0 measures the text plus separator in font07 and places the image that
					// far left of x, minus twice the image width (getWidth shifted left by 1), and
					// a quarter of the scaled image height lower. The text starts just past the
					// scaled image width, with font07 one pixel right and down under font09.
					final int measureWidth = BitmapFont.font07.measureWidth(new StringBuilder(String.valueOf(text)).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[7], (byte)constantTable[3], (byte)constantTable[4] })).toString());
					g.drawImage(imageLoader.logo, x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]), y + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
					BitmapFont.font07.drawText(g, text, x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]) + constantTable[1] + ScaledGraphics.getImageWidth(imageLoader.logo), y + constantTable[1] + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
					BitmapFont.font09.drawText(g, text, x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]) + ScaledGraphics.getImageWidth(imageLoader.logo), y + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
					return;
				}
				if (intEquals(kind, constantTable[1]))
				{
					// Kind 1 uses the same placement but measures the formatted time plus a short
					// suffix, and draws the separator and the time in place of the label text; any
					// other kind draws nothing here.
					final int secondsLeft = (int)((expiryTime - System.currentTimeMillis()) / 1000L);
					final int measureWidth = BitmapFont.font07.measureWidth(new StringBuilder(String.valueOf(formatTime(secondsLeft))).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[7] })).toString());
					g.drawImage(imageLoader.logo, x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]), y + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
					BitmapFont.font07.drawText(g, String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[7], (byte)constantTable[3], (byte)constantTable[4] })).append(formatTime(secondsLeft))), x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]) + constantTable[1] + ScaledGraphics.getImageWidth(imageLoader.logo), y + constantTable[1] + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
					BitmapFont.font09.drawText(g, String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[7], (byte)constantTable[3], (byte)constantTable[4] })).append(formatTime(secondsLeft))), x - measureWidth - (imageLoader.logo.getWidth() << constantTable[1]) + ScaledGraphics.getImageWidth(imageLoader.logo), y + ScaledGraphics.getImageHeight(imageLoader.logo) / constantTable[8], constantTable[3]);
				}
			}
		}
	}
	
	public final void updateFlashing()
	{
		// Flashing turns on once a kind 1 label's deadline has passed, meaning now minus
		// expiryTime is at or above zero; it is never turned off here, and other kinds never
		// flash.
		if (intEquals(kind, constantTable[1]) && isNonNegative(compareMillis(System.currentTimeMillis() - expiryTime, 0L)))
		{
			flashing = (constantTable[1] != 0);
		}
	}
	
	/**
	 * Splits a second count by 60 into hours, minutes and seconds and prints only the two largest
	 * units, joined by a fixed separator and without zero padding. 3725 gives seconds 5, minutes 2
	 * and hours 1, so the output is 1, separator, 2 and the seconds are dropped; 125 gives 2,
	 * separator, 5.
	 */
	private static String formatTime(final int totalSeconds)
	{
		final int seconds = totalSeconds % constantTable[10];
		final int totalMinutes = totalSeconds / constantTable[10];
		final int minutes = totalMinutes % constantTable[10];
		final int hours = totalMinutes / constantTable[10];
		if (isPositive(hours))
		{
			return String.valueOf(new StringBuilder(String.valueOf(hours)).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[7] })).append(minutes));
		}
		if (isPositive(minutes))
		{
			return String.valueOf(new StringBuilder(String.valueOf(minutes)).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[7] })).append(seconds));
		}
		// Java remainder keeps the sign, so a negative count never passes the earlier checks: -70
		// gives seconds -10 and minutes -1, and the result is a fixed prefix followed by -10.
		if (isNegative(seconds))
		{
			return String.valueOf(new StringBuilder(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[11], (byte)constantTable[3], (byte)constantTable[7] })).append(seconds));
		}
		// Counts from 0 to 59 print as the bare number.
		return String.valueOf(seconds);
	}
	
	// Keeps contacting the server until the startup data has been received.
	public static void runConnection()
	{
		// The loop repeats while loaded is true. A fully parsed item table sets loaded to false
		// (entry 3 is 0), which ends it, and any failure leaves it set, so another attempt
		// follows.
		while (!isZero(TimedLabel.loaded ? 1 : 0))
		{
			try
			{
				// prepareConnection runs on each attempt until a hello has been written.
				if (isZero(TimedLabel.sentHello ? 1 : 0))
				{
					GameCanvas.prepareConnection();
				}
				// Each attempt, the first included, waits 3120 ms; an interrupt here lands in the
				// outer catch and the loop simply retries.
				Thread.sleep(3120L);
				final String host = StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[13], (byte)constantTable[3], (byte)constantTable[14], (byte)constantTable[3], (byte)constantTable[15], (byte)constantTable[3], (byte)constantTable[17], (byte)constantTable[3], (byte)constantTable[20], (byte)constantTable[3], (byte)constantTable[23], (byte)constantTable[3], (byte)constantTable[26], (byte)constantTable[3], (byte)constantTable[17], (byte)constantTable[3], (byte)constantTable[26], (byte)constantTable[3], (byte)constantTable[33], (byte)constantTable[3], (byte)constantTable[36], (byte)constantTable[3], (byte)constantTable[17], (byte)constantTable[3], (byte)constantTable[14], (byte)constantTable[3], (byte)constantTable[15], (byte)constantTable[3], (byte)constantTable[13] });
				final int port = constantTable[45];
				// try-with-resources closes the socket after each attempt, whether or not it
				// succeeded, so every retry opens a fresh connection.
				try (final Socket socket = SocketFactory.createSocket(host, port))
				{
					final OutputStream outputStream = socket.getOutputStream();
					// Autoflush is on (entry 1 is 1), so println sends the hello at once.
					final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constantTable[1] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					// The hello is written on each attempt until a reply has been accepted once;
					// sentHello records that it went out.
					if (isZero(TimedLabel.handshakeDone ? 1 : 0))
					{
						printWriter.println(MainScreen.handshakeText);
						TimedLabel.sentHello = (constantTable[1] != 0);
					}
					// The first reply line, trimmed, must equal a fixed short token. If the stream
					// has ended, readLine returns null and the trim throws, which the catch below
					// reports.
					TimedLabel.handshakeDone = bufferedReader.readLine().trim().equals(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[13] }));
					if (isNonZero(TimedLabel.handshakeDone ? 1 : 0))
					{
						// An accepted reply continues with one line, a count N, N body lines,
						// another line, the item line and the message line, read strictly in that
						// order.
						final String line = bufferedReader.readLine();
						final int lineCount = Integer.parseInt(bufferedReader.readLine());
						final StringBuffer body = new StringBuffer();
						// Each body line is followed by a fixed separator. A count of 0 leaves the
						// body empty, and a non-numeric count throws before anything is stored.
						for (int i = constantTable[3]; !intAtLeast(i, lineCount); ++i)
						{
							body.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[21] }));
							"".length();
						}
						final String line2 = bufferedReader.readLine();
						// The three text blocks are appended to responseLines in reply order
						// before the item table is parsed, so they remain even if that parsing
						// fails.
						SplashScreen.responseLines.addElement(line);
						SplashScreen.responseLines.addElement(body.toString());
						SplashScreen.responseLines.addElement(line2);
						final String line3 = bufferedReader.readLine();
						final String line4 = bufferedReader.readLine();
						// The message line is split on a fixed delimiter, and each trimmed piece
						// is appended to messages, which this code does not empty before adding.
						final String[] messageParts = CommandDispatcher.splitString(line4, StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[46] }));
						for (int j = constantTable[3]; !intAtLeast(j, messageParts.length); ++j)
						{
							TimedLabel.messages.addElement(messageParts[j].trim());
						}
						GameCanvas.activeMenu = null;
						try
						{
							// Each item entry is split again into at least four fields: name,
							// value, a short code and a byte flag, and its index becomes its id. A
							// missing field or an unparsable number throws, leaving the five new
							// arrays partly filled and skipping the steps that follow.
							final String[] itemEntries = CommandDispatcher.splitString(line3, StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[46] }));
							GameMidlet.itemNames = new String[itemEntries.length];
							GameMidlet.itemValues = new String[itemEntries.length];
							GameMidlet.itemCodes = new short[itemEntries.length];
							GameMidlet.itemFlags = new byte[itemEntries.length];
							GameMidlet.itemIds = new int[itemEntries.length];
							for (int k = constantTable[3]; !intAtLeast(k, itemEntries.length); ++k)
							{
								final String[] itemFields = CommandDispatcher.splitString(itemEntries[k].trim(), StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[7] }));
								GameMidlet.itemNames[k] = itemFields[constantTable[3]];
								GameMidlet.itemValues[k] = itemFields[constantTable[1]];
								GameMidlet.itemCodes[k] = Short.parseShort(itemFields[constantTable[5]]);
								GameMidlet.itemFlags[k] = Byte.parseByte(itemFields[constantTable[6]]);
								GameMidlet.itemIds[k] = k;
							}
							// Saving the items, deleting all records and rebuilding the screens
							// run only after every entry has parsed.
							GameMidlet.saveItems();
							RecordStorage.deleteAllRecords();
							GameCanvas.initScreens();
							GameCanvas.mainMenu.refresh();
							TimedLabel.loaded = (constantTable[3] != 0);
						}
						catch (Exception ex)
						{
							GameCanvas.showError(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[47], (byte)constantTable[12], (byte)constantTable[48], (byte)constantTable[3], (byte)constantTable[49], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[50], (byte)constantTable[3], (byte)constantTable[51], (byte)constantTable[3], (byte)constantTable[52], (byte)constantTable[3], (byte)constantTable[53], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[53], (byte)constantTable[3], (byte)constantTable[52], (byte)constantTable[3], (byte)constantTable[54], (byte)constantTable[3], (byte)constantTable[55], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[56], (byte)constantTable[3], (byte)constantTable[58], (byte)constantTable[3], (byte)constantTable[60], (byte)constantTable[3], (byte)constantTable[55], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[56], (byte)constantTable[3], (byte)constantTable[69], (byte)constantTable[3], (byte)constantTable[72], (byte)constantTable[3], (byte)constantTable[74], (byte)constantTable[3], (byte)constantTable[69], (byte)constantTable[3], (byte)constantTable[72] }));
						}
					}
					else
					{
						// A rejected hello is followed by one line, which is shown as the error
						// text.
						GameCanvas.showError(bufferedReader.readLine());
					}
				}
				catch (Exception ex)
				{
					// Connection, read and number-format failures end up here; the error is shown,
					// and the outer loop retries after its pause.
					ex.printStackTrace();
					GameCanvas.showError(StringDecoder.bytesToString(new byte[] { (byte)constantTable[3], (byte)constantTable[76], (byte)constantTable[3], (byte)constantTable[55], (byte)constantTable[3], (byte)constantTable[77], (byte)constantTable[3], (byte)constantTable[54], (byte)constantTable[3], (byte)constantTable[78], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[79], (byte)constantTable[3], (byte)constantTable[55], (byte)constantTable[12], (byte)constantTable[80], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[81], (byte)constantTable[12], (byte)constantTable[82], (byte)constantTable[3], (byte)constantTable[79], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[54], (byte)constantTable[12], (byte)constantTable[83], (byte)constantTable[3], (byte)constantTable[49], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[79], (byte)constantTable[12], (byte)constantTable[84], (byte)constantTable[3], (byte)constantTable[49], (byte)constantTable[3], (byte)constantTable[4], (byte)constantTable[3], (byte)constantTable[56], (byte)constantTable[3], (byte)constantTable[69], (byte)constantTable[3], (byte)constantTable[72], (byte)constantTable[3], (byte)constantTable[74], (byte)constantTable[3], (byte)constantTable[69], (byte)constantTable[3], (byte)constantTable[72] }));
				}
			}
			catch (Exception ex)
			{
				// Failures outside the socket block, such as in prepareConnection, the sleep or
				// the error display itself, are dropped and the loop retries.
				continue;
			}
		}
	}
	
	private static void initConstantTable()
	{
		// Every index used across the class reads this table. Entry 0 is -1, entry 1 is 1, entry 3
		// is 0 and entry 10 is 60, and the branch and time logic above depends on those values.
		TimedLabel.constantTable = new int[] {
			-1, 1, 6, 0, 32, 2, 3, 58, 4, 5,
			60, 48, 30, 49, 50, 51, 7, 46, 8, 9,
			53, 10, 11, 54, 12, 13, 55, 14, 15, 16,
			17, 18, 19, 56, 20, 21, 57, 22, 23, 24,
			25, 26, 27, 28, 29, 6666, 44, 76, -41, 105,
			108, 111, 97, 100, 110, 104, 115, 31, -31, 33,
			99, 34, 35, 36, 37, 38, 39, 40, 41, 101,
			42, 43, 114, 45, 118, 47, 75, -12, 103, 116,
			-61, 107, -65, -47, -37, 52
		};
	}
	
	/**
	 * These helpers wrap plain comparisons. The two compare methods return -1, 0 or 1, and their
	 * callers test only the sign.
	 */
	private static boolean intEquals(final int left, final int right)
	{
		return left == right;
	}
	
	private static boolean intAtLeast(final int left, final int right)
	{
		return left >= right;
	}
	
	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}
	
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	
	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}
	
	private static boolean isZero(final int value)
	{
		return value == 0;
	}
	
	private static boolean isNonNegative(final int value)
	{
		return value >= 0;
	}
	
	private static boolean isNegative(final int value)
	{
		return value < 0;
	}
	
	private static boolean isPositive(final int value)
	{
		return value > 0;
	}
	
	private static boolean intNotEquals(final int left, final int right)
	{
		return left != right;
	}
	
	private static int compareLongs(final long left, final long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}
	
	private static int compareMillis(final long left, final long right)
	{
		return (left < right) ? -1 : ((left == right) ? 0 : 1);
	}
	
	/**
	 * Resets the flags and drops messages and the constant table. Any method that indexes the
	 * table, draw included, then throws NullPointerException until initStatics runs again.
	 */
	public static void clears()
	{
		TimedLabel.loaded = false;
		TimedLabel.handshakeDone = false;
		TimedLabel.messages = null;
		TimedLabel.sentHello = false;
		TimedLabel.constantTable = null;
	}
}
