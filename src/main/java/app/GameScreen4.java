/*
 * Shows a loading screen while a background thread polls a server for game data. pickRandomFn
 * loads two images from one resource row, clears messages3, starts a PacketHandler thread and
 * returns one shared instance. enter, render and onTick set up and draw a centred framed panel
 * over the shared background. connectLoop repeats one connection per pass until a reply is fully
 * parsed. It fills messages3, listItems and GameMidlet's item arrays, then opens the main menu.
 * The static flags helloSent, handshakeDone and dataLoaded carry state between passes, and every
 * index, size and byte value is read from the constants table, which initConstants must fill
 * before anything else runs.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * A GameRunner screen whose overridden enter, render and onTick each call the base version. The
 * panel geometry is the only per-object state; everything the network loop touches is static.
 */
public class GameScreen4 extends GameRunner {
    /**
     * Created only on the first pickRandomFn call and reused after that; clears sets it back to
     * null so the next call builds a fresh one.
     */
    private static GameScreen4 instance;
    /**
     * May be null when the resource bytes fail to decode, because loadImage swallows the error;
     * render checks for null before drawing it.
     */
    private static Image background;
    /**
     * Width and height come from constants in enter. The x and y values are derived there from the
     * screen size so the panel sits centred.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    /**
     * Each accepted reply appends three strings here, in order: the first line, the joined body
     * and the last line. pickRandomFn replaces it with an empty list before starting the network
     * thread.
     */
    public static ServerResponses messages3;
    /**
     * Built once by the first enter that finds it null, and kept across later entries until clears
     * sets it back to null.
     */
    private static String statusText;
    /**
     * Ends connectLoop. It is set true only after the table has parsed and the follow-up steps
     * have all returned.
     */
    public static boolean dataLoaded;
    /**
     * Holds the outcome of the latest reply comparison. While it is true, the next pass skips
     * sending the hello and goes straight to reading.
     */
    public static boolean handshakeDone;
    /**
     * Receives the trimmed entries of the list line from every accepted reply; connectLoop only
     * appends to it.
     */
    public static ServerResponses listItems;
    public static boolean helloSent;
    /**
     * Lookup table for every number the class uses. It is null until initConstants runs and again
     * after clears.
     */
    private static int[] constants;

    static {
        Static.regClass(174);
        // This must run before any static method is called, because every method indexes constants
        // and would throw NullPointerException on a null table.
        cinitclone();
    }

    /**
     * Builds the constants table first, then fresh message and list containers. It is public so
     * the static state can be rebuilt after clears has nulled it.
     */
    public static void cinitclone() {
        initConstants();

        messages3 = new ServerResponses();
        statusText = null;
        listItems = new ServerResponses();
    }

    /**
     * Both byte arrays below are filled with the same index and value pairs. background and
     * LoginScreen2.splashImage therefore each get their own Image decoded from the same resource
     * row. The method then empties messages3 and starts another network thread on every call,
     * before returning the shared instance.
     */
    public static GameScreen4 pickRandomFn() {
        // Each pair of assignments fills one slot of the array. StringCipher.bytesToString turns
        // the finished array into the resource name passed to parseByteRow.
        byte[] resourceBytes = new byte[(constants[0])];
        resourceBytes[(constants[1])] = (byte) (constants[1]);
        resourceBytes[(constants[2])] = (byte) (constants[3]);
        resourceBytes[(constants[4])] = (byte) (constants[1]);
        resourceBytes[(constants[5])] = (byte) (constants[6]);
        resourceBytes[(constants[7])] = (byte) (constants[1]);
        resourceBytes[(constants[8])] = (byte) (constants[9]);
        resourceBytes[(constants[10])] = (byte) (constants[1]);
        resourceBytes[(constants[11])] = (byte) (constants[12]);
        resourceBytes[(constants[13])] = (byte) (constants[1]);
        resourceBytes[(constants[14])] = (byte) (constants[12]);
        resourceBytes[(constants[15])] = (byte) (constants[1]);
        resourceBytes[(constants[16])] = (byte) (constants[17]);
        resourceBytes[(constants[18])] = (byte) (constants[1]);
        resourceBytes[(constants[19])] = (byte) (constants[20]);
        resourceBytes[(constants[21])] = (byte) (constants[1]);
        resourceBytes[(constants[22])] = (byte) (constants[23]);
        resourceBytes[(constants[24])] = (byte) (constants[1]);
        resourceBytes[(constants[25])] = (byte) (constants[26]);
        // Row constants[1] of the named resource is parsed into raw bytes, and loadImage decodes
        // those bytes as an image, yielding null on any failure.
        background = loadImage(parseByteRow(StringCipher.bytesToString(resourceBytes), (constants[1])));

        byte[] clientResourceBytes = new byte[(constants[0])];
        clientResourceBytes[(constants[1])] = (byte) (constants[1]);
        clientResourceBytes[(constants[2])] = (byte) (constants[3]);
        clientResourceBytes[(constants[4])] = (byte) (constants[1]);
        clientResourceBytes[(constants[5])] = (byte) (constants[6]);
        clientResourceBytes[(constants[7])] = (byte) (constants[1]);
        clientResourceBytes[(constants[8])] = (byte) (constants[9]);
        clientResourceBytes[(constants[10])] = (byte) (constants[1]);
        clientResourceBytes[(constants[11])] = (byte) (constants[12]);
        clientResourceBytes[(constants[13])] = (byte) (constants[1]);
        clientResourceBytes[(constants[14])] = (byte) (constants[12]);
        clientResourceBytes[(constants[15])] = (byte) (constants[1]);
        clientResourceBytes[(constants[16])] = (byte) (constants[17]);
        clientResourceBytes[(constants[18])] = (byte) (constants[1]);
        clientResourceBytes[(constants[19])] = (byte) (constants[20]);
        clientResourceBytes[(constants[21])] = (byte) (constants[1]);
        clientResourceBytes[(constants[22])] = (byte) (constants[23]);
        clientResourceBytes[(constants[24])] = (byte) (constants[1]);
        clientResourceBytes[(constants[25])] = (byte) (constants[26]);
        LoginScreen2.splashImage = loadImage(parseByteRow(StringCipher.bytesToString(clientResourceBytes), (constants[1])));

        // Any entries left from an earlier load are dropped here, before the new network thread
        // can append to the list.
        messages3 = new ServerResponses();
        startNetworkThread();
        // Only the first call creates the object; later calls return the same one until clears
        // resets the field.
        if (isNull(instance)) {
            instance = new GameScreen4();
        }
        return instance;
    }

    /**
     * Reads a text resource, splits it into rows, takes the requested row and parses each of its
     * values as a signed byte. For example, a row whose values are "12", "" and "-3" yields {12,
     * 0, -3}. An empty value leaves its slot at 0, and so does a value that fails to parse, such
     * as "200". A row index past the last row throws ArrayIndexOutOfBoundsException, which is not
     * caught here.
     */
    private static byte[] parseByteRow(String resourceName, int row) {
        String text = GameMidlet.readResource(resourceName);
        // The row delimiter is assembled from bytes the same way as the resource name, then
        // decoded by StringCipher.
        byte[] rowDelimiterBytes = new byte[(constants[21])];
        rowDelimiterBytes[(constants[1])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[2])] = (byte) (constants[27]);
        rowDelimiterBytes[(constants[4])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[5])] = (byte) (constants[28]);
        rowDelimiterBytes[(constants[7])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[8])] = (byte) (constants[29]);
        rowDelimiterBytes[(constants[10])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[11])] = (byte) (constants[30]);
        rowDelimiterBytes[(constants[13])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[14])] = (byte) (constants[26]);
        rowDelimiterBytes[(constants[15])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[16])] = (byte) (constants[31]);
        rowDelimiterBytes[(constants[18])] = (byte) (constants[1]);
        rowDelimiterBytes[(constants[19])] = (byte) (constants[27]);
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // strings, so empty rows at the end of the text are not counted.
        String[] rows = text.split(StringCipher.bytesToString(rowDelimiterBytes));

        byte[] valueDelimiterBytes = new byte[(constants[4])];
        valueDelimiterBytes[(constants[1])] = (byte) (constants[1]);
        valueDelimiterBytes[(constants[2])] = (byte) (constants[32]);
        // This value delimiter is built from the same byte pair that connectLoop uses for its list
        // and row delimiters.
        String[] values = rows[row].split(StringCipher.bytesToString(valueDelimiterBytes));
        // The result has one slot per split value, so skipped or failed values still take up a
        // position and keep later values at their original indexes.
        byte[] result = new byte[values.length];

        for (int index = (constants[1]); !isAtLeast(index, values.length); ++index) {
            // This tests that the value is not the empty string; only non-empty values are parsed.
            if (isZero(values[index].equals("") ? 1 : 0)) {
                try {
                    // Byte.parseByte accepts only -128 to 127 and no surrounding whitespace.
                    // Anything else throws, the exception is ignored, and the slot keeps its
                    // default 0.
                    result[index] = Byte.parseByte(values[index]);
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Wraps the bytes in a stream for Image.createImage. Any exception, including one from corrupt
     * or empty data, makes the method return null instead of throwing.
     */
    private static Image loadImage(byte[] data) {
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        Image image = null;

        try {
            image = Image.createImage(stream);
        } catch (Exception ignored) {
        }
        return image;
    }

    @Override
    public final void enter() {
        World.viewHeight = GameScreen3.screenHeight;
        // When layoutMode equals constants[4], a fixed layout is used. Otherwise the layout index
        // is the seed left by the previous enter, because this call reads Settings.seed before it
        // is replaced below.
        if (isEqual(GameScreen3.layoutMode, (constants[4]))) {
            GameScreen3.setLayout((constants[1]));
        } else {
            GameScreen3.setLayout(Settings.seed);
        }

        // The base enter runs after the layout is chosen and before the world cache is dropped and
        // a new seed is drawn.
        super.enter();
        if (isNotNull(World.cachedImage)) {
            World.cachedImage = null;
        }

        // The current time modulo 9 gives a value from 0 to 8. For example, 1000 ms gives 1000 % 9
        // = 1.
        Settings.seed = ((byte) (System.currentTimeMillis() % 9L));
        // The first test is a double negative meaning the seed equals constants[8]. If it does, or
        // if it equals constants[10], the seed is replaced with constants[7], so neither of those
        // two values survives.
        if (!isNotEqual(Settings.seed, (constants[8])) || isEqual(Settings.seed, (constants[10]))) {
            Settings.seed = ((byte) (constants[7]));
        }

        // constants[2] is " ".length(), which is 1, so this passes true. The same idiom sets the
        // boolean flags in connectLoop.
        World.setActive((constants[2]) != 0);
        // The counter starts at the same value that onTick wraps it back to.
        World.tickCounter = ((constants[33]));
        this.panelWidth = (constants[3]);
        this.panelHeight = (constants[34]);
        // constants[4] is 2, so this is half the screen minus half the panel. For a screen 240
        // wide and a panel 100 wide, that gives 120 - 50 = 70, using integer division.
        this.panelX = GameScreen3.screenWidth / (constants[4]) - this.panelWidth / (constants[4]);
        // The same centring is applied vertically, then the panel is moved down by constants[35].
        this.panelY = GameScreen3.screenHeight / (constants[4]) - this.panelHeight / (constants[4]) + (constants[35]);

        // The text is built only when absent, so repeated entries reuse the first decoded string.
        if (isNull(statusText)) {
            byte[] textBytes = new byte[(constants[36])];
            textBytes[(constants[1])] = (byte) (constants[1]);
            textBytes[(constants[2])] = (byte) (constants[37]);
            textBytes[(constants[4])] = (byte) (constants[1]);
            textBytes[(constants[5])] = (byte) (constants[38]);
            textBytes[(constants[7])] = (byte) (constants[1]);
            textBytes[(constants[8])] = (byte) (constants[39]);
            textBytes[(constants[10])] = (byte) (constants[1]);
            textBytes[(constants[11])] = (byte) (constants[23]);
            textBytes[(constants[13])] = (byte) (constants[1]);
            textBytes[(constants[14])] = (byte) (constants[26]);
            textBytes[(constants[15])] = (byte) (constants[1]);
            textBytes[(constants[16])] = (byte) (constants[40]);
            textBytes[(constants[18])] = (byte) (constants[1]);
            textBytes[(constants[19])] = (byte) (constants[39]);
            textBytes[(constants[21])] = (byte) (constants[1]);
            textBytes[(constants[22])] = (byte) (constants[41]);
            textBytes[(constants[24])] = (byte) (constants[1]);
            textBytes[(constants[25])] = (byte) (constants[37]);
            textBytes[(constants[0])] = (byte) (constants[1]);
            textBytes[(constants[42])] = (byte) (constants[43]);
            textBytes[(constants[44])] = (byte) (constants[1]);
            textBytes[(constants[45])] = (byte) (constants[17]);
            textBytes[(constants[35])] = (byte) (constants[1]);
            textBytes[(constants[46])] = (byte) (constants[47]);
            textBytes[(constants[48])] = (byte) (constants[1]);
            textBytes[(constants[49])] = (byte) (constants[38]);
            textBytes[(constants[50])] = (byte) (constants[1]);
            textBytes[(constants[51])] = (byte) (constants[30]);
            statusText = StringCipher.bytesToString(textBytes);
        }
    }

    @Override
    public final void render(ScaledCanvas canvas) {
        // The whole screen is cleared before the shared background is painted. Each later draw
        // then lands on top of the previous one.
        canvas.setColor((constants[1]));
        canvas.fillRect((constants[1]), (constants[1]), GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.paintBackground(canvas);

        if (isNotNull(background)) {
            // The image is placed at the tile width from the left edge and constants[52] above the
            // panel's top. A null image is skipped.
            canvas.drawImage(background, GameScreen3.tileWidth, this.panelY - (constants[52]), (constants[5]));
        }

        // The frame's width uses the same constant as panelWidth, but its height comes from
        // constants[53] rather than panelHeight.
        ServerLink4.drawFrameBox(this.panelX, this.panelY, (constants[3]), (constants[53]), canvas);
        // The status line starts at the tile width and sits constants[11] below the panel's top
        // edge.
        BitmapFont.fontO.drawString(canvas, statusText, GameScreen3.tileWidth, this.panelY + (constants[11]), (constants[4]));

        // The client hello string is drawn in one font with an outline in a second font, placed
        // near the top right corner.
        BitmapFont.fontL.drawStringOutlined(canvas, LoginScreen2.clientHello, GameScreen3.screenWidth - (constants[8]), (constants[8]), (constants[2]), BitmapFont.fontK);

        // The base render runs after the panel content, so anything it draws appears over the
        // panel.
        super.render(canvas);

        // The soft-key slot icons are drawn last and only while no dialog is open.
        if (isNull(GameScreen3.activeDialog)) {
            ServerLink4.drawSlotIcons(canvas, softKeyLeft, softKeyCenter, softKeyRight);
        }
    }

    @Override
    public final void onTick() {
        // Each tick adds 1. The wrap limit is three times the screen width (constants[5] is 3)
        // plus the start value S. For a 240-wide screen, the counter climbs to S + 720 and resets
        // to S on the tick that would make it S + 721.
        World.tickCounter += (constants[2]);
        if (isAbove(World.tickCounter, GameScreen3.screenWidth * (constants[5]) + (constants[33]))) {
            World.tickCounter = ((constants[33]));
        }

        // The offset is advanced before super.onTick(), so that call sees the new value.
        super.onTick();
    }

    /**
     * Nothing keeps a reference to the thread or the PacketHandler it runs.
     */
    private static void startNetworkThread() {
        // Every call starts a separate thread, so calling pickRandomFn twice leaves two handlers
        // running.
        new Thread(new PacketHandler()).start();
    }

    // Polls the server until dataLoaded is set; only a fully parsed reply sets it.
    public static void connectLoop() {
        // Any Throwable that escapes the loop, including a checked exception, is rethrown
        // unchanged through rethrow without being declared.
        try {
            // The loop runs until the data is loaded. Within this class, only the success path
            // sets dataLoaded, and clears() unsets it.
            while (isZero(dataLoaded ? 1 : 0)) {
                try {
                    // This is checked at the top of every pass, including the first, so
                    // showWaitTimed() runs before any hello has gone out. helloSent is never reset
                    // inside the loop.
                    if (isZero(helloSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }

                    // The sleep comes before every attempt, so the first connection is made at
                    // least 3120 ms after the loop starts. An InterruptedException here lands in
                    // the outermost catch, and the loop carries on.
                    Thread.sleep(3120L);

                    // The host name is assembled from bytes and decoded by StringCipher; the port
                    // is constants[61]. Both are rebuilt on every pass.
                    byte[] hostBytes = new byte[(constants[53])];
                    hostBytes[(constants[1])] = (byte) (constants[1]);
                    hostBytes[(constants[2])] = (byte) (constants[6]);
                    hostBytes[(constants[4])] = (byte) (constants[1]);
                    hostBytes[(constants[5])] = (byte) (constants[52]);
                    hostBytes[(constants[7])] = (byte) (constants[1]);
                    hostBytes[(constants[8])] = (byte) (constants[54]);
                    hostBytes[(constants[10])] = (byte) (constants[1]);
                    hostBytes[(constants[11])] = (byte) (constants[17]);
                    hostBytes[(constants[13])] = (byte) (constants[1]);
                    hostBytes[(constants[14])] = (byte) (constants[55]);
                    hostBytes[(constants[15])] = (byte) (constants[1]);
                    hostBytes[(constants[16])] = (byte) (constants[56]);
                    hostBytes[(constants[18])] = (byte) (constants[1]);
                    hostBytes[(constants[19])] = (byte) (constants[57]);
                    hostBytes[(constants[21])] = (byte) (constants[1]);
                    hostBytes[(constants[22])] = (byte) (constants[17]);
                    hostBytes[(constants[24])] = (byte) (constants[1]);
                    hostBytes[(constants[25])] = (byte) (constants[57]);
                    hostBytes[(constants[0])] = (byte) (constants[1]);
                    hostBytes[(constants[42])] = (byte) (constants[58]);
                    hostBytes[(constants[44])] = (byte) (constants[1]);
                    hostBytes[(constants[45])] = (byte) (constants[59]);
                    hostBytes[(constants[35])] = (byte) (constants[1]);
                    hostBytes[(constants[46])] = (byte) (constants[17]);
                    hostBytes[(constants[48])] = (byte) (constants[1]);
                    hostBytes[(constants[49])] = (byte) (constants[52]);
                    hostBytes[(constants[50])] = (byte) (constants[1]);
                    hostBytes[(constants[51])] = (byte) (constants[54]);
                    hostBytes[(constants[36])] = (byte) (constants[1]);
                    hostBytes[(constants[60])] = (byte) (constants[6]);
                    String host = StringCipher.bytesToString(hostBytes);
                    int port = (constants[61]);

                    try {
                        Throwable primary = null;

                        try {
                            // If opening fails, the exception goes straight to the catch below
                            // with primary still null, and is then rethrown to the notice handler.
                            Socket socket = SocketFactory.open(host, port);

                            // The label gives the parse-failure path a way to leave the exchange
                            // early while still reaching the normal socket close after the block.
                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is true, so each println flushes at once
                                    // and the hello reaches the server before the reply is read.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2]) != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                                    // The hello goes out only while no reply has been accepted
                                    // yet. After a failed comparison, handshakeDone is false again
                                    // and the next pass resends it.
                                    if (isZero(handshakeDone ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        // This flag is set only after println returns. If writing
                                        // throws, it stays false and showWaitTimed() runs again on the
                                        // next pass.
                                        helloSent = (constants[2]) != 0;
                                    }

                                    // readLine returns null when the server closes the stream.
                                    // trim then throws NullPointerException, which the catch below
                                    // turns into a socket close and a rethrow, ending at the
                                    // connection-error notice.
                                    String reply = reader.readLine().trim();

                                    byte[] expectedBytes = new byte[(constants[4])];
                                    expectedBytes[(constants[1])] = (byte) (constants[1]);
                                    expectedBytes[(constants[2])] = (byte) (constants[6]);
                                    // The reply must equal a short string decoded from two bytes.
                                    // Both the outcome of this pass and whether the next pass
                                    // sends the hello depend on this comparison.
                                    handshakeDone = reply.equals(StringCipher.bytesToString(expectedBytes));

                                    // An accepted reply is followed by a fixed layout: a first
                                    // line, a line count, that many body lines, a last line, a
                                    // table line and a list line, read in that order.
                                    if (isNonZero(handshakeDone ? 1 : 0)) {
                                        String firstLine = reader.readLine();

                                        // A count that is not an integer throws
                                        // NumberFormatException, which goes to the
                                        // connection-error notice. A count of zero or less reads
                                        // no body lines.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = (constants[1]);

                                        while (!isAtLeast(lineIndex, lineCount)) {
                                            // Each body line is followed by the joining separator,
                                            // including the last one. For a count of 2 with lines
                                            // "a" and "b", the body is "a", separator, "b",
                                            // separator. A null line is appended as the text
                                            // "null".
                                            StringBuffer appended = body.append(reader.readLine());
                                            byte[] joinBytes = new byte[(constants[4])];
                                            joinBytes[(constants[1])] = (byte) (constants[1]);
                                            joinBytes[(constants[2])] = (byte) (constants[15]);
                                            appended.append(StringCipher.bytesToString(joinBytes));
                                            ++lineIndex;
                                        }

                                        String lastLine = reader.readLine();
                                        // The three strings are added only after every body line
                                        // has been read, so a failure partway through the body
                                        // adds nothing to messages3.
                                        messages3.addElement(firstLine);
                                        messages3.addElement(body.toString());
                                        messages3.addElement(lastLine);

                                        String tableData = reader.readLine();
                                        String listData = reader.readLine();

                                        byte[] listDelimiterBytes = new byte[(constants[4])];
                                        listDelimiterBytes[(constants[1])] = (byte) (constants[1]);
                                        listDelimiterBytes[(constants[2])] = (byte) (constants[32]);

                                        // The list delimiter is built from the same bytes as the
                                        // table's row delimiter below.
                                        String[] listEntries = NetworkClient4.split(listData, StringCipher.bytesToString(listDelimiterBytes));
                                        int listIndex = (constants[1]);

                                        while (!isAtLeast(listIndex, listEntries.length)) {
                                            // Entries are trimmed and appended before the table is
                                            // parsed, so they remain even when the table step
                                            // fails.
                                            listItems.addElement(listEntries[listIndex].trim());
                                            ++listIndex;
                                        }

                                        // The dialog is cleared before parsing, whatever the
                                        // outcome of the table step.
                                        GameScreen3.activeDialog = null;

                                        try {
                                            byte[] rowDelimiterBytes = new byte[(constants[4])];
                                            rowDelimiterBytes[(constants[1])] = (byte) (constants[1]);
                                            rowDelimiterBytes[(constants[2])] = (byte) (constants[32]);

                                            String[] rows = NetworkClient4.split(tableData, StringCipher.bytesToString(rowDelimiterBytes));

                                            // All five arrays are sized to the row count and
                                            // assigned before any row is parsed. If parsing fails
                                            // partway, GameMidlet holds the new, partly filled
                                            // arrays.
                                            GameMidlet.itemNames = new String[rows.length];
                                            GameMidlet.itemValues = new String[rows.length];
                                            GameMidlet.itemCodes = new short[rows.length];
                                            GameMidlet.itemFlags = new byte[rows.length];
                                            GameMidlet.itemIds = new int[rows.length];

                                            int rowIndex = (constants[1]);
                                            while (!isAtLeast(rowIndex, rows.length)) {
                                                String row = rows[rowIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[(constants[4])];
                                                fieldDelimiterBytes[(constants[1])] = (byte) (constants[1]);
                                                fieldDelimiterBytes[(constants[2])] = (byte) (constants[62]);
                                                // Each row needs at least four fields: name, value,
                                                // a short code and a byte flag. With fewer fields,
                                                // an ArrayIndexOutOfBoundsException goes to the
                                                // parse-error handler.
                                                String[] fields = NetworkClient4.split(row, StringCipher.bytesToString(fieldDelimiterBytes));

                                                GameMidlet.itemNames[rowIndex] = fields[(constants[1])];
                                                GameMidlet.itemValues[rowIndex] = fields[(constants[2])];
                                                // Short.parseShort accepts -32768 to 32767 and
                                                // Byte.parseByte accepts -128 to 127. Values outside
                                                // those ranges throw and abort the whole table.
                                                GameMidlet.itemCodes[rowIndex] = Short.parseShort(fields[(constants[4])]);
                                                GameMidlet.itemFlags[rowIndex] = Byte.parseByte(fields[(constants[5])]);
                                                // An item's id is its row position, so the ids run
                                                // 0, 1, 2 and so on in table order.
                                                GameMidlet.itemIds[rowIndex] = rowIndex;

                                                ++rowIndex;
                                            }

                                            // These steps run only after every row has parsed. If
                                            // any of them throws, the handler below shows a notice
                                            // and dataLoaded stays unset, so the whole reply is
                                            // fetched again.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            // The main menu is entered before dataLoaded is set,
                                            // so the loop stops only after this call returns.
                                            GameScreen3.mainMenu.enter();
                                            dataLoaded = (constants[2]) != 0;

                                        } catch (Exception parseError) {
                                            // Any exception from parsing or from the steps after
                                            // it lands here. break exchange then skips to closing
                                            // the socket, and the loop retries because dataLoaded
                                            // is still unset.
                                            byte[] noticeBytes = new byte[(constants[52])];
                                            noticeBytes[(constants[1])] = (byte) (constants[1]);
                                            noticeBytes[(constants[2])] = (byte) (constants[63]);
                                            noticeBytes[(constants[4])] = (byte) (constants[53]);
                                            noticeBytes[(constants[5])] = (byte) (constants[64]);
                                            noticeBytes[(constants[7])] = (byte) (constants[1]);
                                            noticeBytes[(constants[8])] = (byte) (constants[65]);
                                            noticeBytes[(constants[10])] = (byte) (constants[1]);
                                            noticeBytes[(constants[11])] = (byte) (constants[66]);
                                            noticeBytes[(constants[13])] = (byte) (constants[1]);
                                            noticeBytes[(constants[14])] = (byte) (constants[67]);
                                            noticeBytes[(constants[15])] = (byte) (constants[1]);
                                            noticeBytes[(constants[16])] = (byte) (constants[30]);
                                            noticeBytes[(constants[18])] = (byte) (constants[1]);
                                            noticeBytes[(constants[19])] = (byte) (constants[31]);
                                            noticeBytes[(constants[21])] = (byte) (constants[1]);
                                            noticeBytes[(constants[22])] = (byte) (constants[33]);
                                            noticeBytes[(constants[24])] = (byte) (constants[1]);
                                            noticeBytes[(constants[25])] = (byte) (constants[66]);
                                            noticeBytes[(constants[0])] = (byte) (constants[1]);
                                            noticeBytes[(constants[42])] = (byte) (constants[33]);
                                            noticeBytes[(constants[44])] = (byte) (constants[1]);
                                            noticeBytes[(constants[45])] = (byte) (constants[31]);
                                            noticeBytes[(constants[35])] = (byte) (constants[1]);
                                            noticeBytes[(constants[46])] = (byte) (constants[23]);
                                            noticeBytes[(constants[48])] = (byte) (constants[1]);
                                            noticeBytes[(constants[49])] = (byte) (constants[29]);
                                            noticeBytes[(constants[50])] = (byte) (constants[1]);
                                            noticeBytes[(constants[51])] = (byte) (constants[66]);
                                            noticeBytes[(constants[36])] = (byte) (constants[1]);
                                            noticeBytes[(constants[60])] = (byte) (constants[68]);
                                            noticeBytes[(constants[53])] = (byte) (constants[1]);
                                            noticeBytes[(constants[69])] = (byte) (constants[70]);
                                            noticeBytes[(constants[66])] = (byte) (constants[1]);
                                            noticeBytes[(constants[71])] = (byte) (constants[41]);
                                            noticeBytes[(constants[72])] = (byte) (constants[1]);
                                            noticeBytes[(constants[73])] = (byte) (constants[29]);
                                            noticeBytes[(constants[74])] = (byte) (constants[1]);
                                            noticeBytes[(constants[75])] = (byte) (constants[66]);
                                            noticeBytes[(constants[34])] = (byte) (constants[1]);
                                            noticeBytes[(constants[76])] = (byte) (constants[68]);
                                            noticeBytes[(constants[77])] = (byte) (constants[1]);
                                            noticeBytes[(constants[78])] = (byte) (constants[79]);
                                            noticeBytes[(constants[80])] = (byte) (constants[1]);
                                            noticeBytes[(constants[81])] = (byte) (constants[38]);
                                            noticeBytes[(constants[32])] = (byte) (constants[1]);
                                            noticeBytes[(constants[82])] = (byte) (constants[83]);
                                            noticeBytes[(constants[17])] = (byte) (constants[1]);
                                            noticeBytes[(constants[9])] = (byte) (constants[79]);
                                            noticeBytes[(constants[84])] = (byte) (constants[1]);
                                            noticeBytes[(constants[6])] = (byte) (constants[38]);
                                            GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));

                                            // Leaving the labelled block skips the rest of the
                                            // exchange and goes to the normal close and continue.
                                            break exchange;
                                        }
                                    } else {
                                        // For a rejected reply, the next line is shown as the
                                        // notice; it is null if the stream has ended. The socket
                                        // is then closed, and the next pass resends the hello
                                        // because handshakeDone is false.
                                        GameScreen3.showTimedNotice(reader.readLine());
                                    }

                                } catch (Throwable error) {
                                    // The failure is recorded before closing, so that if close
                                    // throws too, the outer catch can attach the close error to
                                    // this one instead of losing it.
                                    primary = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }

                                    throw primary;
                                }
                            }

                            // The normal exit closes the socket. continue then goes back to the
                            // dataLoaded check, which ends the loop after a successful load.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            continue;

                        } catch (Throwable error) {
                            // primary is null only when the failure came from opening the socket,
                            // so that exception is thrown as-is.
                            if (isNull(primary)) {
                                primary = error;
                            } else if (isNotSame(primary, error)) {
                                // The identity test matters because Throwable.addSuppressed
                                // rejects a throwable being added to itself. Here, that would
                                // happen when the rethrown primary is caught again.
                                primary.addSuppressed(error);
                            }

                            throw primary;
                        }

                    } catch (Exception error) {
                        // The trace is printed and a connection-error notice is shown. The next
                        // pass then waits the usual 3120 ms before trying again.
                        error.printStackTrace();

                        byte[] noticeBytes = new byte[(constants[58])];
                        noticeBytes[(constants[1])] = (byte) (constants[1]);
                        noticeBytes[(constants[2])] = (byte) (constants[85]);
                        noticeBytes[(constants[4])] = (byte) (constants[1]);
                        noticeBytes[(constants[5])] = (byte) (constants[29]);
                        noticeBytes[(constants[7])] = (byte) (constants[1]);
                        noticeBytes[(constants[8])] = (byte) (constants[86]);
                        noticeBytes[(constants[10])] = (byte) (constants[1]);
                        noticeBytes[(constants[11])] = (byte) (constants[23]);
                        noticeBytes[(constants[13])] = (byte) (constants[1]);
                        noticeBytes[(constants[14])] = (byte) (constants[26]);
                        noticeBytes[(constants[15])] = (byte) (constants[1]);
                        noticeBytes[(constants[16])] = (byte) (constants[66]);
                        noticeBytes[(constants[18])] = (byte) (constants[1]);
                        noticeBytes[(constants[19])] = (byte) (constants[12]);
                        noticeBytes[(constants[21])] = (byte) (constants[1]);
                        noticeBytes[(constants[22])] = (byte) (constants[29]);
                        noticeBytes[(constants[24])] = (byte) (constants[53]);
                        noticeBytes[(constants[25])] = (byte) (constants[87]);
                        noticeBytes[(constants[0])] = (byte) (constants[1]);
                        noticeBytes[(constants[42])] = (byte) (constants[66]);
                        noticeBytes[(constants[44])] = (byte) (constants[1]);
                        noticeBytes[(constants[45])] = (byte) (constants[28]);
                        noticeBytes[(constants[35])] = (byte) (constants[53]);
                        noticeBytes[(constants[46])] = (byte) (constants[88]);
                        noticeBytes[(constants[48])] = (byte) (constants[1]);
                        noticeBytes[(constants[49])] = (byte) (constants[12]);
                        noticeBytes[(constants[50])] = (byte) (constants[1]);
                        noticeBytes[(constants[51])] = (byte) (constants[66]);
                        noticeBytes[(constants[36])] = (byte) (constants[1]);
                        noticeBytes[(constants[60])] = (byte) (constants[23]);
                        noticeBytes[(constants[53])] = (byte) (constants[53]);
                        noticeBytes[(constants[69])] = (byte) (constants[89]);
                        noticeBytes[(constants[66])] = (byte) (constants[1]);
                        noticeBytes[(constants[71])] = (byte) (constants[65]);
                        noticeBytes[(constants[72])] = (byte) (constants[1]);
                        noticeBytes[(constants[73])] = (byte) (constants[66]);
                        noticeBytes[(constants[74])] = (byte) (constants[1]);
                        noticeBytes[(constants[75])] = (byte) (constants[12]);
                        noticeBytes[(constants[34])] = (byte) (constants[53]);
                        noticeBytes[(constants[76])] = (byte) (constants[90]);
                        noticeBytes[(constants[77])] = (byte) (constants[1]);
                        noticeBytes[(constants[78])] = (byte) (constants[65]);
                        noticeBytes[(constants[80])] = (byte) (constants[1]);
                        noticeBytes[(constants[81])] = (byte) (constants[66]);
                        noticeBytes[(constants[32])] = (byte) (constants[1]);
                        noticeBytes[(constants[82])] = (byte) (constants[68]);
                        noticeBytes[(constants[17])] = (byte) (constants[1]);
                        noticeBytes[(constants[9])] = (byte) (constants[79]);
                        noticeBytes[(constants[84])] = (byte) (constants[1]);
                        noticeBytes[(constants[6])] = (byte) (constants[38]);
                        noticeBytes[(constants[52])] = (byte) (constants[1]);
                        noticeBytes[(constants[54])] = (byte) (constants[83]);
                        noticeBytes[(constants[91])] = (byte) (constants[1]);
                        noticeBytes[(constants[55])] = (byte) (constants[79]);
                        noticeBytes[(constants[56])] = (byte) (constants[1]);
                        noticeBytes[(constants[57])] = (byte) (constants[38]);
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));
                    }
                } catch (Exception ignored) {
                    // Catches what escapes outside the inner handler, such as an interrupted sleep
                    // or a failure in showing a notice, and starts the next pass.
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw in front only lets this line end the
            // method's flow.
            throw rethrow(undeclared);
        }
    }

    private static void initConstants() {
        // Fills all 92 entries from fixed shift and exclusive-or expressions. Nothing else in the
        // class may run before this, and clears nulls the table again.
        constants = new int[92];
        constants[0] = (0x7a ^ 0x7d ^ (0xc ^ 0xb) << " ".length()) << " ".length();
        constants[1] = (38 + 63 - -15 + 19 ^ (0x2e ^ 0x69) << " ".length()) & (0x5f ^ 0x6a ^ (0x62 ^ 0x6d) << (" ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (0x39 ^ 0x36) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x55 ^ 0x5e) << (" ".length() << " ".length()) ^ (0x64 ^ 0x79);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x32 ^ 0x37;
        constants[9] = (0x81 ^ 0xb8) << " ".length() ^ (0x61 ^ 0x3c);
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x4f ^ 0x48) << (" ".length() << " ".length()) ^ (0xb9 ^ 0xa2);
        constants[12] = (134 + 147 - 238 + 132 ^ (0xe1 ^ 0xb8) << " ".length()) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xd ^ 0x6c ^ (0xa2 ^ 0xaf) << "   ".length();
        constants[15] = (0x60 ^ 0x69 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[16] = 0x23 ^ 0x28;
        constants[17] = (0x2b ^ 0x3c) << " ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0xa ^ 7;
        constants[20] = ((0x74 ^ 0x5f) << (" ".length() << " ".length()) ^ 148 + 160 - 268 + 131) << (" ".length() << (" ".length() << " ".length()));
        constants[21] = (0x70 ^ 0x4d ^ (0x40 ^ 0x5d) << " ".length()) << " ".length();
        constants[22] = " ".length() << (0x93 ^ 0x94) ^ 92 + 102 - 167 + 116;
        constants[23] = (0xc ^ 0x3b) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xa ^ 0x1b;
        constants[26] = 73 + 11 - -118 + 23 ^ (0x5e ^ 0x1d) << " ".length();
        constants[27] = 0xc3 ^ 0x9c;
        constants[28] = (0xe1 ^ 0x96) << " ".length() ^ 38 + 24 - -59 + 12;
        constants[29] = (0xb2 ^ 0x93 ^ (0x43 ^ 0x48) << (" ".length() << " ".length())) << "   ".length();
        constants[30] = 0xd4 ^ 0xbb;
        constants[31] = 0x76 ^ 0x17;
        constants[32] = (0x13 ^ 0x18) << (" ".length() << " ".length());
        constants[33] = (9 ^ 0x10) << (" ".length() << " ".length());
        constants[34] = (64 + 132 - 179 + 120 ^ (0x7d ^ 0x30) << " ".length()) << " ".length();
        constants[35] = (1 ^ 0xa) << " ".length();
        constants[36] = (55 + 93 - 25 + 74 ^ (0 ^ 0x61) << " ".length()) << (" ".length() << " ".length());
        constants[37] = (104 + 28 - 128 + 155 ^ (0x47 ^ 2) << " ".length()) << (" ".length() << " ".length());
        constants[38] = (160 + 69 - 68 + 10 ^ (0xc0 ^ 0x89) << " ".length()) << " ".length();
        constants[39] = 60 + 202 - 147 + 132 ^ (0x61 ^ 0x20) << " ".length();
        constants[40] = (0x27 ^ 0x46 ^ (0xb0 ^ 0xb7) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[41] = 0x5c ^ 0xf ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[42] = " ".length() ^ (0x72 ^ 0x7b) << " ".length();
        constants[43] = (0x66 ^ 0x4d) << " ".length();
        constants[44] = (0xb5 ^ 0xb0) << (" ".length() << " ".length());
        constants[45] = 0xb3 ^ 0xb4 ^ (0x1f ^ 0x16) << " ".length();
        constants[46] = 0xeb ^ 0x9c ^ "   ".length() << (0x6c ^ 0x69);
        constants[47] = (0x25 ^ 0x4c ^ (0x8f ^ 0x94) << (" ".length() << " ".length())) << (" ".length() << (" ".length() << " ".length()));
        constants[48] = "   ".length() << "   ".length();
        constants[49] = 0x7d ^ 0x64;
        constants[50] = (0x6b ^ 0x66) << " ".length();
        constants[51] = (0x49 ^ 0x62) << (" ".length() << " ".length()) ^ 155 + 116 - 195 + 107;
        constants[52] = ((0x15 ^ 0x1a) << "   ".length() ^ (0xa2 ^ 0xc3)) << " ".length();
        constants[53] = ((0x17 ^ 0x10) << "   ".length() ^ (0x38 ^ 0xf)) << " ".length();
        constants[54] = 0x97 ^ 0xa4;
        constants[55] = 91 + 20 - -30 + 34 ^ (0x25 ^ 0x68) << " ".length();
        constants[56] = ((0x2f ^ 0xc) << " ".length() ^ (0x11 ^ 0x4c)) << " ".length();
        constants[57] = (9 ^ 0x58) << " ".length() ^ 125 + 58 - 91 + 57;
        constants[58] = (0x73 ^ 0x74) << "   ".length();
        constants[59] = 0x45 ^ 0x7c;
        constants[60] = (0x40 ^ 0x11) << " ".length() ^ 49 + 66 - -12 + 64;
        constants[61] = 1423 + 440 - 1297 + 2767 << " ".length();
        constants[62] = (0xa1 ^ 0xbc) << " ".length();
        constants[63] = (0x54 ^ 0x47) << (" ".length() << " ".length());
        constants[64] = -(113 + 3 - 35 + 52 ^ (0x96 ^ 0xbd) << (" ".length() << " ".length()));
        constants[65] = 2 ^ 9 ^ (0x1b ^ 0x2a) << " ".length();
        constants[66] = " ".length() << (0x30 ^ 0x71 ^ (0x72 ^ 0x63) << (" ".length() << " ".length()));
        constants[67] = (0x70 ^ 0x6b) << (" ".length() << " ".length());
        constants[68] = 0x97 ^ 0x88 ^ (0x52 ^ 0x49) << (" ".length() << " ".length());
        constants[69] = (0x72 ^ 0x43) << " ".length() ^ (0x5e ^ 0x23);
        constants[70] = -((0xea ^ 0xa5) << " ".length() ^ 26 + 126 - 90 + 67);
        constants[71] = 0xbf ^ 0x9e;
        constants[72] = (91 + 145 - 110 + 43 ^ (0xad ^ 0xba) << "   ".length()) << " ".length();
        constants[73] = (0x61 ^ 0x4e) << (" ".length() << " ".length()) ^ 20 + 91 - 99 + 147;
        constants[74] = (0x43 ^ 0x4a) << (" ".length() << " ".length());
        constants[75] = 0x30 ^ 0x15;
        constants[76] = (0x36 ^ 0x2f) << " ".length() ^ (0x76 ^ 0x63);
        constants[77] = (" ".length() << " ".length() ^ (0x39 ^ 0x3e)) << "   ".length();
        constants[78] = 0x42 ^ 0x6b;
        constants[79] = 0x59 ^ 0x6e ^ (2 ^ 0x2b) << " ".length();
        constants[80] = (3 ^ 0x16) << " ".length();
        constants[81] = 0xab ^ 0x80;
        constants[82] = 0x7e ^ 0x53;
        constants[83] = (0x3f ^ 2 ^ "   ".length() << " ".length()) << " ".length();
        constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[85] = 0xaf ^ 0xb4 ^ (4 ^ 1) << (" ".length() << (" ".length() << " ".length()));
        constants[86] = -(0x8a ^ 0x86);
        constants[87] = -(0x94 ^ 0xa9);
        constants[88] = -(0x41 ^ 0x32 ^ (0x54 ^ 0x4d) << " ".length());
        constants[89] = -((0x7b ^ 0x76) << " ".length() ^ (0x23 ^ 0x16));
        constants[90] = -(0x56 ^ 0x73);
        constants[91] = (93 + 87 - 130 + 117 ^ (0x3d ^ 0x68) << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * Used by enter for the layoutMode and seed checks.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Negated, this forms the index-below-length test in every loop of the class.
     */
    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    /**
     * Used by onTick to detect that the counter has passed its wrap limit.
     */
    private static boolean isAbove(int left, int right) {
        return left > right;
    }

    /**
     * Compares references, not contents, so two distinct exceptions with equal messages still
     * count as different.
     */
    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Boolean flags are turned into 0 or 1 before this test, so a true flag gives a nonzero value.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Also serves as the not-loaded, not-sent and non-empty tests in parseByteRow and connectLoop.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * enter uses it negated, so the seed check there is an equality test.
     */
    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    /**
     * Sets every static back to its field default. Anything that reads constants then throws
     * NullPointerException until cinitclone() runs, a running connectLoop included.
     */
    public static void clears() {
        // The statics are reset to their field defaults; only constants, messages3 and listItems
        // are rebuilt by cinitclone.
        instance = null;
        background = null;
        messages3 = null;
        statusText = null;
        dataLoaded = false;
        handshakeDone = false;
        listItems = null;
        helloSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
