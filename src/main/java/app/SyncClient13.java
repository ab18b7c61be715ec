/*
 * Turns a stored number into text through a connection's host template, and runs a blocking loop
 * that fetches startup data from a server until a reply parses fully. The constructor takes one
 * connection from World.registry. formatValue and buildMessage read that connection's host, port
 * and counter. They pass host, a short token and the number text to NetworkClient4.replaceAll, and
 * buildMessage may append a port-dependent offset. runClient uses only static state: each pass
 * opens a socket, sends a greeting until it is accepted, and reads a fixed sequence of lines into
 * GameScreen4.messages3, entries and the GameMidlet item arrays. Every method indexes the
 * constants table, so initConstants must have run and clears must not have run since.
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

public final class SyncClient13 {
    /**
     * The registry connection whose host, port and counter decide what formatValue and
     * buildMessage build. It stays null after the no-argument constructor, so both methods throw
     * NullPointerException until it is set.
     */
    public ServerConnection3 connection;
    /**
     * The value both formatting methods render. formatNumber splits it using the table's 100 and
     * 10.
     */
    public int number;
    public byte tag;
    /**
     * runClient's loop runs only while this is true. In this class it is only ever set false, by a
     * fully parsed reply or by clears, so a caller must set it true before starting the loop.
     */
    public static boolean finished;
    /**
     * Holds whether the last reply's first line matched the expected token. While it is false,
     * each pass sends LoginScreen2.clientHello again before reading.
     */
    public static boolean authenticated;
    /**
     * Becomes true once the hello line has been sent, and from then on stops runClient showing the
     * wait notice.
     */
    public static boolean greeted;
    /**
     * Collects trimmed pieces of the values line. runClient only appends to it, so every pass that
     * reaches that step adds more. After clears it is null until cinitclone runs.
     */
    public static ServerResponses entries;
    /**
     * Lookup table that every method here indexes. For example, formatNumber reads constants[5] as
     * 100 and constants[6] as 10, and constants[2] serves as both index 0 and the value 0.
     */
    private static int[] constants;

    static {
       // Runs once when the class loads, so the table and entries exist before any other member is
       // used.
       Static.regClass(2);
       cinitclone();
    }

    /**
     * Rebuilds the table and gives entries a new empty ServerResponses. The three flags are left
     * as they are, so calling this after clears restores usability but leaves finished,
     * authenticated and greeted false.
     */
    public static void cinitclone() {
        initConstants();
	entries = new ServerResponses();
    }

    /**
     * Leaves connection null and number 0. Callers must assign connection before formatValue or
     * buildMessage.
     */
    public SyncClient13() {
    }

    /**
     * Stores number first, then looks up the connection. A bad index throws out of the
     * constructor, so no object is returned.
     */
    public SyncClient13(int connectionNumber, int number) {
        this.number = number;
        // connectionNumber must be a valid index into World.registry. The registry's
        // own object is used, so changes to it show up here.
        connection = World.registry[connectionNumber];
    }

    /**
     * Chooses formatNumber's grouped form only when connection.counter equals constants[0], which
     * is 9; otherwise it uses the plain digits. Either text goes to NetworkClient4.replaceAll with
     * host and the token below, and the result is returned.
     */
    public final String formatValue() {
        if ((connection.counter == constants[0])) {
	    String result = formatNumber(number);
            String idText = connection.host;
	    // Two-byte token built from constants[2] and constants[4]. The identical token is rebuilt
	    // in every branch here and in buildMessage.
	    byte[] prefix = new byte[constants[1]];
	    {
		prefix[constants[2]] = (byte) constants[2];
		prefix[constants[3]] = (byte) constants[4];
	    }
	    return NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), result);
	}

	// Any other counter value: the plain String.valueOf(number), so 357 gives "357".
	String idText = connection.host;
	byte[] prefix = new byte[constants[1]];
	{
	    prefix[constants[2]] = (byte) constants[2];
	    prefix[constants[3]] = (byte) constants[4];
	}

	return NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number));
    }

    /**
     * Splits a value into hundreds, tens and units using the table's 100 and 10, and drops
     * trailing zero parts.
     */
    private static String formatNumber(int value) {
        String result;

	// Whole hundreds: 300 % 100 is 0, so only the quotient "3" is returned.
	if ((value % constants[5]) == constants[2]) {
            result = String.valueOf(value / constants[5]);
	} else if ((value % constants[6]) == constants[2]) {
            // Units zero but tens not: for 350 this gives "3", the delimiter, then 350 % 100 / 10
            // = 5.
            StringBuilder builder = new StringBuilder(String.valueOf(value / constants[5]));
	    byte[] delimiter = new byte[constants[1]];
	    {
		delimiter[constants[2]] = (byte) constants[2];
		delimiter[constants[3]] = (byte) constants[7];
	    }

	    result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter)).append(value % constants[5] / constants[6]));
	} else {

	    // Every other value: 357 gives "3", the delimiter, 5, then 7. Java's remainder keeps the
	    // sign, so -357 yields the parts -3, -5 and -7.
	    StringBuilder builder = new StringBuilder(String.valueOf(value / constants[5]));
	    byte[] delimiter = new byte[constants[1]];
	    {
		delimiter[constants[2]] = (byte) constants[2];
		delimiter[constants[3]] = (byte) constants[7];
	    }

	    result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter))
		    .append(value % constants[5] / constants[6])
		    .append(value % constants[6]));
	}

	return result;
    }

    // The offset subtracted from the number depends on which group the connection's port belongs to.
    public final String buildMessage() {
        // Every path assigns result exactly once before the single return.
        String result;
	// The starting 0 survives only on paths that never append offset. Each branch that appends it
	// assigns it first.
	int offset = constants[2];
	// First port group is 0, 1 and 21 to 26. Here offset = number - 50 + 1, so a number of 60
	// gives 11.
	if ((connection.port == constants[2]) || (connection.port == constants[3]) || (connection.port == constants[8]) || (connection.port == constants[9]) || (connection.port == constants[10]) || (connection.port == constants[11]) || (connection.port == constants[12]) || (connection.port == constants[13])) {
	    offset = number - constants[34] + constants[3];
	    String idText = connection.host;
	    byte[] prefix = new byte[constants[1]];
	    {
		prefix[constants[2]] = (byte) constants[2];
		prefix[constants[3]] = (byte) constants[4];
	    }
	    // Starts from the same plain-number host replacement that formatValue uses for a counter
	    // other than 9. It then appends a four-byte separator, offset, a delimiter, number and a
	    // closing delimiter; for port 21 and number 60 the appended values are 11 and 60.
	    StringBuilder builder = new StringBuilder(String.valueOf(NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number))));
	    byte[] separator1 = new byte[constants[19]];
	    {
		separator1[constants[2]] = (byte) constants[2];
		separator1[constants[3]] = (byte) constants[30];
		separator1[constants[1]] = (byte) constants[2];
		separator1[constants[18]] = (byte) constants[31];
	    }

	    builder = builder.append(StringCipher.bytesToString(separator1)).append(offset);
	    byte[] delimiter2 = new byte[constants[1]];
	    {
		delimiter2[constants[2]] = (byte) constants[2];
		delimiter2[constants[3]] = (byte) constants[32];
	    }
	    builder = builder.append(StringCipher.bytesToString(delimiter2)).append(number);
	    byte[] delimiter3 = new byte[constants[1]];
	    {
		delimiter3[constants[2]] = (byte) constants[2];
		delimiter3[constants[3]] = (byte) constants[33];
	    }

	    result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter3)));
	} else if (connection.port == constants[14] || connection.port == constants[15] || connection.port == constants[16] || connection.port == constants[0] || connection.port == constants[17]) {
	    // Second group is ports 6, 7, 8, 9 and 19. Here offset = number - 10 + 1, so 60 gives 51;
	    // the assembly matches the first group.
	    offset = number - constants[6] + constants[3];
	    String idText = connection.host;
	    byte[] prefix = new byte[constants[1]];
	    {
		prefix[constants[2]] = (byte) constants[2];
		prefix[constants[3]] = (byte) constants[4];
	    }
	    StringBuilder builder = new StringBuilder(String.valueOf(NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number))));
	    byte[] separator1 = new byte[constants[19]];
	    {
		separator1[constants[2]] = (byte) constants[2];
		separator1[constants[3]] = (byte) constants[30];
		separator1[constants[1]] = (byte) constants[2];
		separator1[constants[18]] = (byte) constants[31];
	    }
	    builder = builder.append(StringCipher.bytesToString(separator1)).append(offset);
	    byte[] delimiter2 = new byte[constants[1]];
	    {
		delimiter2[constants[2]] = (byte) constants[2];
		delimiter2[constants[3]] = (byte) constants[32];
	    }
	    builder = builder.append(StringCipher.bytesToString(delimiter2)).append(number);
	    byte[] delimiter3 = new byte[constants[1]];
	    {
		delimiter3[constants[2]] = (byte) constants[2];
		delimiter3[constants[3]] = (byte) constants[33];
	    }

	    result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter3)));
	} else if ((connection.port != constants[1]) && (connection.port != constants[18]) && (connection.port != constants[19]) && (connection.port != constants[20]) && (connection.port != constants[6]) && (connection.port != constants[21]) && (connection.port != constants[22]) && (connection.port != constants[23]) && (connection.port != constants[24]) && (connection.port != constants[25]) && (connection.port != constants[26]) && (connection.port != constants[27]) && (connection.port != constants[28])) {
	    // Port 16 uses offset = number - 3 + 1, so 60 gives 58, with the same layout as the groups
	    // above.
	    if ((connection.port == constants[29])) {
		offset = number - constants[18] + constants[3];
		String idText = connection.host;
		byte[] prefix = new byte[constants[1]];
		{
		    prefix[constants[2]] = (byte) constants[2];
		    prefix[constants[3]] = (byte) constants[4];
		}
		StringBuilder builder = new StringBuilder(String.valueOf(NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number))));
		byte[] separator1 = new byte[constants[19]];
		{
		    separator1[constants[2]] = (byte) constants[2];
		    separator1[constants[3]] = (byte) constants[30];
		    separator1[constants[1]] = (byte) constants[2];
		    separator1[constants[18]] = (byte) constants[31];
		}
		builder = builder.append(StringCipher.bytesToString(separator1)).append(offset);
		byte[] delimiter2 = new byte[constants[1]];
		{
		    delimiter2[constants[2]] = (byte) constants[2];
		    delimiter2[constants[3]] = (byte) constants[32];
		}
		builder = builder.append(StringCipher.bytesToString(delimiter2)).append(number);
		byte[] delimiter3 = new byte[constants[1]];
		{
		    delimiter3[constants[2]] = (byte) constants[2];
		    delimiter3[constants[3]] = (byte) constants[33];
		}

		result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter3)));
	    } else if ((connection.counter == constants[0])) {
		// Remaining ports append nothing after the host. Counter 9 selects the grouped form, so
		// 357 becomes "3", the delimiter, "57".
		String format = formatNumber(number);
		String idText = connection.host;
		byte[] prefix = new byte[constants[1]];
		{
		    prefix[constants[2]] = (byte) constants[2];
		    prefix[constants[3]] = (byte) constants[4];
		}

		result = NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), format);
	    } else {
		// Any other counter gives the plain digits, the same string formatValue returns in this
		// case.
		String idText = connection.host;
		byte[] prefix = new byte[constants[1]];
		{
		    prefix[constants[2]] = (byte) constants[2];
		    prefix[constants[3]] = (byte) constants[4];
		}

		result = NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number));
	    }
	} else {
	    // Ports 2 to 5, 10 to 15, 17, 18 and 20 use offset = number - 5 + 1, so 60 gives 56.
	    offset = number - constants[20] + constants[3];
	    String idText = connection.host;
	    byte[] prefix = new byte[constants[1]];
	    {
		prefix[constants[2]] = (byte) constants[2];
		prefix[constants[3]] = (byte) constants[4];
	    }
	    StringBuilder builder = new StringBuilder(String.valueOf(NetworkClient4.replaceAll(idText, StringCipher.bytesToString(prefix), String.valueOf(number))));
	    byte[] separator1 = new byte[constants[19]];
	    {
		separator1[constants[2]] = (byte) constants[2];
		separator1[constants[3]] = (byte) constants[30];
		separator1[constants[1]] = (byte) constants[2];
		separator1[constants[18]] = (byte) constants[31];
	    }
	    builder = builder.append(StringCipher.bytesToString(separator1)).append(offset);
	    byte[] delimiter2 = new byte[constants[1]];
	    {
		delimiter2[constants[2]] = (byte) constants[2];
		delimiter2[constants[3]] = (byte) constants[32];
	    }
	    builder = builder.append(StringCipher.bytesToString(delimiter2)).append(number);
	    byte[] delimiter3 = new byte[constants[1]];
	    {
		delimiter3[constants[2]] = (byte) constants[2];
		delimiter3[constants[3]] = (byte) constants[33];
	    }

	    result = String.valueOf(builder.append(StringCipher.bytesToString(delimiter3)));
	}

        return result;
    }

    // Keeps contacting the server while the flag is set; a complete, parsable reply clears it.
    public static void runClient() {
        // Each pass is one full connection attempt. An Exception anywhere leaves finished set, so
        // the loop pauses and tries again. Only a non-Exception Throwable leaves early, through
        // rethrow.
        while (finished) {
            try {
                try {
		    // The wait notice shows only until the client id has been sent once.
		    if (greeted == false) {
			GameScreen3.showWaitTimed();
		    }

		    // The 3120 ms pause comes before every attempt, including the first. An
		    // InterruptedException here skips the attempt and is swallowed by the cycleError
		    // handler without any notice.
		    Thread.sleep(3120L);
		    // The host name comes from a 30-byte table through StringCipher.bytesToString. The
		    // port is constants[46], 6666.
		    byte[] hostData = new byte[constants[35]];
		    {
			hostData[constants[2]] = (byte) constants[2];
			hostData[constants[3]] = (byte) constants[36];
			hostData[constants[1]] = (byte) constants[2];
			hostData[constants[18]] = (byte) constants[34];
			hostData[constants[19]] = (byte) constants[2];
			hostData[constants[20]] = (byte) constants[37];
			hostData[constants[14]] = (byte) constants[2];
			hostData[constants[15]] = (byte) constants[7];
			hostData[constants[16]] = (byte) constants[2];
			hostData[constants[0]] = (byte) constants[38];
			hostData[constants[6]] = (byte) constants[2];
			hostData[constants[21]] = (byte) constants[39];
			hostData[constants[22]] = (byte) constants[2];
			hostData[constants[23]] = (byte) constants[40];
			hostData[constants[24]] = (byte) constants[2];
			hostData[constants[25]] = (byte) constants[7];
			hostData[constants[29]] = (byte) constants[2];
			hostData[constants[26]] = (byte) constants[40];
			hostData[constants[27]] = (byte) constants[2];
			hostData[constants[17]] = (byte) constants[41];
			hostData[constants[28]] = (byte) constants[2];
			hostData[constants[8]] = (byte) constants[42];
			hostData[constants[9]] = (byte) constants[2];
			hostData[constants[10]] = (byte) constants[7];
			hostData[constants[11]] = (byte) constants[2];
			hostData[constants[12]] = (byte) constants[34];
			hostData[constants[13]] = (byte) constants[2];
			hostData[constants[43]] = (byte) constants[37];
			hostData[constants[44]] = (byte) constants[2];
			hostData[constants[45]] = (byte) constants[36];
		    }

		    String hostName = StringCipher.bytesToString(hostData);
		    int port = constants[46];

		    try {
			// manager keeps the first throwable, so a failure while closing the socket is attached
			// to it as suppressed instead of replacing it.
			Throwable manager = null;

			try {
			    Socket client = null;

			    try {
				client = SocketFactory.open(hostName, port);
				OutputStream outputStream = client.getOutputStream();

				// constants[3] is 1, so autoflush is on and println sends the hello line at once.
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[3] != 0));
				InputStream inputStream = client.getInputStream();

				BufferedReader input = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
				// The hello goes out only while not accepted, and greeted is set only after
				// println returns.
				if ((authenticated == false)) {
				    writer.println(LoginScreen2.clientHello);
				    greeted = true;
				}
				// readLine returns null at end of stream, so a connection closed early throws
				// NullPointerException here. That ends the pass in the warning handler.
				String response = input.readLine().trim();
				byte[] receivedGreeting = new byte[constants[1]];
				{
				    receivedGreeting[constants[2]] = (byte) constants[2];
				    receivedGreeting[constants[3]] = (byte) constants[36];
				}
				// Acceptance means the trimmed first line equals the two-byte token. Otherwise the
				// next line is shown as a notice and the next pass greets again.
				authenticated = response.equals(StringCipher.bytesToString(receivedGreeting));

				if ((authenticated != false)) {
				    // After acceptance the reply must hold, in order: one stored line, a count N,
				    // N lines, a stats line, a names line and a values line.
				    String messageCount = input.readLine();

				    String messageBody = input.readLine();
				    // A non-numeric count throws NumberFormatException, which the outer handler
				    // catches, so nothing further is stored this pass. A count of 0 or less reads
				    // no lines.
				    int messageLines = Integer.parseInt(messageBody);

				    StringBuffer sessionDataBuffer = new StringBuffer();

				    for (int i = constants[2]; i < messageLines; i++) {
					byte[] lineSuffix = new byte[constants[1]];
					{
					    lineSuffix[constants[2]] = (byte) constants[2];
					    lineSuffix[constants[3]] = (byte) constants[6];
					}
					// Each line gets the two-byte suffix, so N lines give N suffixes, the last one
					// included.
					sessionDataBuffer.append(input.readLine()).append(StringCipher.bytesToString(lineSuffix));
				    }

				    String statsString = input.readLine();
				    // These three texts are added before item parsing, so a later parse failure
				    // keeps them, and a retried pass adds another three.
				    GameScreen4.messages3.addElement(messageCount);
				    GameScreen4.messages3.addElement(sessionDataBuffer.toString());
				    GameScreen4.messages3.addElement(statsString);
				    String statNames = input.readLine();
				    String statValues = input.readLine();
				    byte[] delimiter = new byte[constants[1]];
				    {
					delimiter[constants[2]] = (byte) constants[2];
					delimiter[constants[3]] = (byte) constants[47];
				    }
				    // The values line is split by NetworkClient4.split on a two-byte delimiter,
				    // and each trimmed piece is appended to entries.
				    String[] statValueArray = NetworkClient4.split(statValues, StringCipher.bytesToString(delimiter));

				    for (int i = constants[2]; i < statValueArray.length; i++) {
					entries.addElement(statValueArray[i].trim());
				    }

				    // The dialog is cleared before item parsing, whether or not that parsing
				    // succeeds.
				    GameScreen3.activeDialog = null;
				    try {
					byte[] fieldDelimiter = new byte[constants[1]];
					{
					    fieldDelimiter[constants[2]] = (byte) constants[2];
					    fieldDelimiter[constants[3]] = (byte) constants[47];
					}
					String[] statNameArray = NetworkClient4.split(statNames, StringCipher.bytesToString(fieldDelimiter));
					// All five GameMidlet arrays are replaced up front, sized by the count of name
					// entries. If an entry fails, the earlier slots stay filled and the rest keep
					// their defaults, null or 0.
					GameMidlet.itemNames = new String[statNameArray.length];
					GameMidlet.itemValues = new String[statNameArray.length];
					GameMidlet.itemCodes = new short[statNameArray.length];
					GameMidlet.itemFlags = new byte[statNameArray.length];
					GameMidlet.itemIds = new int[statNameArray.length];

					for (int j = constants[2]; j < statNameArray.length; j++) {
					    String stat = statNameArray[j].trim();
					    byte[] nameValueDelimiter = new byte[constants[1]];
					    {
						nameValueDelimiter[constants[2]] = (byte) constants[2];
						nameValueDelimiter[constants[3]] = (byte) constants[48];
					    }
					    // Each entry must split into at least four parts: name, value, a short
					    // code and a byte flag. Fewer parts throw ArrayIndexOutOfBoundsException
					    // and out-of-range numbers throw NumberFormatException, both caught below.
					    // Extra parts are ignored.
					    String[] nameValueParts = NetworkClient4.split(stat, StringCipher.bytesToString(nameValueDelimiter));
					    GameMidlet.itemNames[j] = nameValueParts[constants[2]];
					    GameMidlet.itemValues[j] = nameValueParts[constants[3]];
					    GameMidlet.itemCodes[j] = Short.parseShort(nameValueParts[constants[1]]);
					    GameMidlet.itemFlags[j] = Byte.parseByte(nameValueParts[constants[18]]);
					    // Ids are just the entry positions 0 to count - 1.
					    GameMidlet.itemIds[j] = j;
					}

					// These steps run only after every entry has parsed. finished becomes false (0
					// != 0) last, so an exception in any earlier step is caught below and the loop
					// keeps running.
					GameMidlet.saveItems();
					RecordStoreSync.deleteAll();
					GameScreen3.initObjects();
					GameScreen3.mainMenu.enter();
					finished = (constants[2] != 0);
				    } catch (Exception ignored) {
					// On an item-list failure, a fixed notice built from a byte table is shown and
					// finished stays true, so the next pass fetches everything again.
					byte[] notificationText = new byte[constants[34]];
					{
					    notificationText[constants[2]] = (byte) constants[2];
					    notificationText[constants[3]] = (byte) constants[49];
					    notificationText[constants[1]] = (byte) constants[35];
					    notificationText[constants[18]] = (byte) constants[50];
					    notificationText[constants[19]] = (byte) constants[2];
					    notificationText[constants[20]] = (byte) constants[51];
					    notificationText[constants[14]] = (byte) constants[2];
					    notificationText[constants[15]] = (byte) constants[30];
					    notificationText[constants[16]] = (byte) constants[2];
					    notificationText[constants[0]] = (byte) constants[52];
					    notificationText[constants[6]] = (byte) constants[2];
					    notificationText[constants[21]] = (byte) constants[53];
					    notificationText[constants[22]] = (byte) constants[2];
					    notificationText[constants[23]] = (byte) constants[54];
					    notificationText[constants[24]] = (byte) constants[2];
					    notificationText[constants[25]] = (byte) constants[5];
					    notificationText[constants[29]] = (byte) constants[2];
					    notificationText[constants[26]] = (byte) constants[30];
					    notificationText[constants[27]] = (byte) constants[2];
					    notificationText[constants[17]] = (byte) constants[5];
					    notificationText[constants[28]] = (byte) constants[2];
					    notificationText[constants[8]] = (byte) constants[54];
					    notificationText[constants[9]] = (byte) constants[2];
					    notificationText[constants[10]] = (byte) constants[55];
					    notificationText[constants[11]] = (byte) constants[2];
					    notificationText[constants[12]] = (byte) constants[56];
					    notificationText[constants[13]] = (byte) constants[2];
					    notificationText[constants[43]] = (byte) constants[30];
					    notificationText[constants[44]] = (byte) constants[2];
					    notificationText[constants[45]] = (byte) constants[57];
					    notificationText[constants[35]] = (byte) constants[2];
					    notificationText[constants[58]] = (byte) constants[59];
					    notificationText[constants[30]] = (byte) constants[2];
					    notificationText[constants[60]] = (byte) constants[61];
					    notificationText[constants[62]] = (byte) constants[2];
					    notificationText[constants[4]] = (byte) constants[56];
					    notificationText[constants[63]] = (byte) constants[2];
					    notificationText[constants[64]] = (byte) constants[30];
					    notificationText[constants[65]] = (byte) constants[2];
					    notificationText[constants[66]] = (byte) constants[57];
					    notificationText[constants[31]] = (byte) constants[2];
					    notificationText[constants[33]] = (byte) constants[67];
					    notificationText[constants[68]] = (byte) constants[2];
					    notificationText[constants[69]] = (byte) constants[70];
					    notificationText[constants[47]] = (byte) constants[2];
					    notificationText[constants[32]] = (byte) constants[71];
					    notificationText[constants[7]] = (byte) constants[2];
					    notificationText[constants[72]] = (byte) constants[67];
					    notificationText[constants[73]] = (byte) constants[2];
					    notificationText[constants[36]] = (byte) constants[70];
					}
					String warning = StringCipher.bytesToString(notificationText);
					GameScreen3.showTimedNotice(warning);
				    }
				} else {
				    // On rejection, the line after the first is shown as the notice text. If the
				    // server sent no such line, null is passed.
				    GameScreen3.showTimedNotice(input.readLine());
				}
			    } catch (Throwable error) {
				// On failure the socket is closed first, then the original error is rethrown to
				// the handler below.
				manager = error;
				if (client != null) {
				    client.close();
				}

				throw error;
			    }

			    // Normal-path close. An exception here has no earlier error and becomes manager
			    // below.
			    if (client != null) {
				client.close();
			    }
			} catch (Throwable thrown) {
			    // Keeps the first failure and adds a close failure to it as suppressed. The check
			    // against manager stops a throwable being added to itself.
			    if (manager == null) {
				manager = thrown;
			    } else if (manager != thrown) {
				manager.addSuppressed(thrown);
			    }

			    throw manager;
			}
		    } catch (Exception ex) {
			// Any Exception from connecting, reading or parsing prints its trace and shows a fixed
			// notice built from a byte table. finished is untouched, so the loop retries.
			ex.printStackTrace();
			byte[] warningText = new byte[constants[41]];
			{
			    warningText[constants[2]] = (byte) constants[2];
			    warningText[constants[3]] = (byte) constants[74];
			    warningText[constants[1]] = (byte) constants[2];
			    warningText[constants[18]] = (byte) constants[56];
			    warningText[constants[19]] = (byte) constants[2];
			    warningText[constants[20]] = (byte) constants[75];
			    warningText[constants[14]] = (byte) constants[2];
			    warningText[constants[15]] = (byte) constants[55];
			    warningText[constants[16]] = (byte) constants[2];
			    warningText[constants[0]] = (byte) constants[76];
			    warningText[constants[6]] = (byte) constants[2];
			    warningText[constants[21]] = (byte) constants[30];
			    warningText[constants[22]] = (byte) constants[2];
			    warningText[constants[23]] = (byte) constants[77];
			    warningText[constants[24]] = (byte) constants[2];
			    warningText[constants[25]] = (byte) constants[56];
			    warningText[constants[29]] = (byte) constants[35];
			    warningText[constants[26]] = (byte) constants[78];
			    warningText[constants[27]] = (byte) constants[2];
			    warningText[constants[17]] = (byte) constants[30];
			    warningText[constants[28]] = (byte) constants[2];
			    warningText[constants[8]] = (byte) constants[79];
			    warningText[constants[9]] = (byte) constants[35];
			    warningText[constants[10]] = (byte) constants[80];
			    warningText[constants[11]] = (byte) constants[2];
			    warningText[constants[12]] = (byte) constants[77];
			    warningText[constants[13]] = (byte) constants[2];
			    warningText[constants[43]] = (byte) constants[30];
			    warningText[constants[44]] = (byte) constants[2];
			    warningText[constants[45]] = (byte) constants[55];
			    warningText[constants[35]] = (byte) constants[35];
			    warningText[constants[58]] = (byte) constants[81];
			    warningText[constants[30]] = (byte) constants[2];
			    warningText[constants[60]] = (byte) constants[51];
			    warningText[constants[62]] = (byte) constants[2];
			    warningText[constants[4]] = (byte) constants[30];
			    warningText[constants[63]] = (byte) constants[2];
			    warningText[constants[64]] = (byte) constants[77];
			    warningText[constants[65]] = (byte) constants[35];
			    warningText[constants[66]] = (byte) constants[82];
			    warningText[constants[31]] = (byte) constants[2];
			    warningText[constants[33]] = (byte) constants[51];
			    warningText[constants[68]] = (byte) constants[2];
			    warningText[constants[69]] = (byte) constants[30];
			    warningText[constants[47]] = (byte) constants[2];
			    warningText[constants[32]] = (byte) constants[57];
			    warningText[constants[7]] = (byte) constants[2];
			    warningText[constants[72]] = (byte) constants[67];
			    warningText[constants[73]] = (byte) constants[2];
			    warningText[constants[36]] = (byte) constants[70];
			    warningText[constants[34]] = (byte) constants[2];
			    warningText[constants[37]] = (byte) constants[71];
			    warningText[constants[83]] = (byte) constants[2];
			    warningText[constants[38]] = (byte) constants[67];
			    warningText[constants[39]] = (byte) constants[2];
			    warningText[constants[40]] = (byte) constants[70];
			}
			String warning = StringCipher.bytesToString(warningText);
			GameScreen3.showTimedNotice(warning);
		    }
                } catch (Exception cycleError) {
                }
            } catch (Throwable ex2) {
                // A non-Exception Throwable leaves runClient unwrapped. The throw keyword only
                // satisfies flow analysis, since rethrow never returns.
                throw rethrow(ex2);
            }
        }
    }

    // Table of small integers used as indices, lengths and byte values throughout this class.
    private static void initConstants() {
        // The table holds 84 slots, indexed 0 to 83. Changing one value changes every read of that
        // slot, such as constants[2] serving as both index 0 and a zero byte.
        constants = new int[84];
        constants[0] = 9;
        constants[1] = 2;
        constants[2] = 0;
        constants[3] = 1;
        constants[4] = 35;
        constants[5] = 100;
        constants[6] = 10;
        constants[7] = 46;
        constants[8] = 21;
        constants[9] = 22;
        constants[10] = 23;
        constants[11] = 24;
        constants[12] = 25;
        constants[13] = 26;
        constants[14] = 6;
        constants[15] = 7;
        constants[16] = 8;
        constants[17] = 19;
        constants[18] = 3;
        constants[19] = 4;
        constants[20] = 5;
        constants[21] = 11;
        constants[22] = 12;
        constants[23] = 13;
        constants[24] = 14;
        constants[25] = 15;
        constants[26] = 17;
        constants[27] = 18;
        constants[28] = 20;
        constants[29] = 16;
        constants[30] = 32;
        constants[31] = 40;
        constants[32] = 45;
        constants[33] = 41;
        constants[34] = 50;
        constants[35] = 30;
        constants[36] = 49;
        constants[37] = 51;
        constants[38] = 53;
        constants[39] = 54;
        constants[40] = 55;
        constants[41] = 56;
        constants[42] = 57;
        constants[43] = 27;
        constants[44] = 28;
        constants[45] = 29;
        constants[46] = 6666;
        constants[47] = 44;
        constants[48] = 58;
        constants[49] = 76;
        constants[50] = -41;
        constants[51] = 105;
        constants[52] = 108;
        constants[53] = 111;
        constants[54] = 97;
        constants[55] = 110;
        constants[56] = 104;
        constants[57] = 115;
        constants[58] = 31;
        constants[59] = -31;
        constants[60] = 33;
        constants[61] = 99;
        constants[62] = 34;
        constants[63] = 36;
        constants[64] = 37;
        constants[65] = 38;
        constants[66] = 39;
        constants[67] = 101;
        constants[68] = 42;
        constants[69] = 43;
        constants[70] = 114;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }
    /**
     * Resets static state. entries and constants become null, so every method here throws
     * NullPointerException until cinitclone runs, and runClient returns at once because finished
     * is false.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. T is
        // inferred as RuntimeException at the call site, so callers need no throws clause.
        throw (T) thrown;
    }
}
