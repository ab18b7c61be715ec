/*
 * Runs a game client's startup and its server sync, keeping all state in static fields. Class
 * loading builds an integer table with initConstants and sets the defaults from it; every later
 * member reads that table, so it must exist before anything else runs. The constructor creates the
 * canvas, registers the packet handler, records the MIDlet in instance and starts the screen
 * thread. networkLoop polls a server over a socket: it sends a hello line until a reply matches,
 * reads message text and an item list, and fills the parallel item arrays. saveItems then writes
 * those arrays to a record, and clears resets every static, including the table.
 */
package app;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.HttpConnection;

/**
 * The one MIDlet object is kept in instance so static code can reach platformRequest and
 * notifyDestroyed; the shared data itself is all static.
 */
public class GameMidlet extends MIDlet {

    public static byte mode;
    public static int limit;
    public static String header;
    public static GameMidlet instance;
    public static byte level;
    /**
     * itemNames, itemValues, itemCodes, itemFlags and itemIds are parallel arrays: index k in each
     * describes the same item. networkLoop fills them together and saveItems reads them together.
     */
    public static String[] itemNames;
    public static String[] itemValues;
    public static short[] itemCodes;
    public static byte[] itemFlags;
    public static int[] itemIds;
    /**
     * networkLoop repeats while this is true, so the value set before the loop starts decides
     * whether it runs at all.
     */
    public static boolean loaded;
    /**
     * True only while the latest handshake reply matched the expected string; while it is false,
     * each pass sends the hello line again.
     */
    public static boolean connected;
    /**
     * Collects the trimmed entries from the server's blob line; a pass in networkLoop appends to
     * it and never clears it.
     */
    public static ServerResponses messageList;
    /**
     * Set after the hello line is written; until then each pass of networkLoop shows the wait
     * notice.
     */
    public static boolean flushPending;
    
    /**
     * Lookup table that almost every method indexes for sizes, positions, bytes and flags; it is
     * null after clears until initStatics rebuilds it.
     */
    private static int[] constants;

    static {
        Static.regClass(143);
        // Running this at class load gives the fields their values before the constructor or any
        // static method can read them.
        initStatics();
    }

    public static void initStatics() {
        // Must come first, because each assignment below reads constants; calling initStatics
        // after clears rebuilds the table the same way.
        initConstants();
        mode = (byte) constants[0];
        limit = constants[1];
        header = "";
        level = (byte) constants[2];
        // A new list on each call, so any entries gathered before a re-init are dropped.
        messageList = new ServerResponses();
    }

    public GameMidlet() {
        // startApp shows this canvas; the MIDP lifecycle runs the constructor before startApp, so
        // the canvas exists by then.
        GameCanvas.instance = new GameCanvas();

        ConnectionManager sc = ConnectionManager.getInstance();
        // The handler is registered on the shared ConnectionManager before the screen thread
        // starts.
        sc.setHandler(PacketHandler.getInstance());

        // openUrl and any other static use of instance depend on this assignment; calling them
        // before the constructor has run gives a NullPointerException.
        instance = this;

        new GameScreen3().startThread();
        World.tickCounter = constants[2];
        GameScreen3.currentScreen = new ServerSync();
    }

    /**
     * Nothing is released here. quit ends the MIDlet through notifyDestroyed, and under MIDP that
     * call does not invoke destroyApp.
     */
    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void startApp() {
        // Runs on every start, including a resume after pauseApp, so the canvas is made current
        // again each time.
        Display.getDisplay(this).setCurrent(GameCanvas.instance);
    }

    /**
     * Writes GameScreen3.stopped from the table, asks for a garbage collection, then tells the
     * platform the MIDlet is finished.
     */
    public final void quit() {
        GameScreen3.stopped = constants[2] != 0;
        System.gc();
        notifyDestroyed();
    }

    public static void openUrl(String url) {
        // An empty URL does nothing. A null URL throws NullPointerException from equals, which
        // reaches the caller.
        if (isZero(url.equals("") ? 1 : 0)) {
            try {
                // If platformRequest throws, the catch returns before notifyDestroyed, so the
                // MIDlet stays alive after a failed request.
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
            if (-"   ".length() > 0) {
                return;
            }
        }
    }

    /**
     * Loads a text resource through this class's loader, with a prefix built from the
     * constants table. Any failure, including a missing resource (null stream), returns "" and
     * never null.
     */
    public static String readResource(String name) {
        Class<?> cls = GameMidlet.class;
        byte[] array = new byte[constants[3]];
        array[constants[2]] = (byte) constants[2];
        array[constants[0]] = (byte) constants[4];
        // The path prefix comes from StringCipher on each call and is joined to name before the
        // lookup.
        String prefix = StringCipher.bytesToString(array);

        InputStream is = cls.getResourceAsStream(prefix + name);

        try {
            // The buffer's length comes from available(), and a single read call fills it.
            byte[] data = new byte[is.available()];
            is.read(data);
            byte[] charset = new byte[constants[5]];
            charset[constants[2]] = (byte) constants[2];
            charset[constants[0]] = (byte) constants[6];
            charset[constants[3]] = (byte) constants[2];
            charset[constants[7]] = (byte) constants[8];
            charset[constants[9]] = (byte) constants[2];
            charset[constants[10]] = (byte) constants[11];
            charset[constants[12]] = (byte) constants[2];
            charset[constants[13]] = (byte) constants[14];
            charset[constants[15]] = (byte) constants[2];
            charset[constants[16]] = (byte) constants[17];
            String encoding = StringCipher.bytesToString(charset);
            // The charset name also comes from StringCipher. A name the platform does not support
            // throws UnsupportedEncodingException, which the catch turns into "".
            return new String(data, encoding);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Record layout: a byte count, then for each index a UTF name, a UTF value, a short code, a
     * byte flag and an int id. The record goes to RecordStoreSync, and pickRandomFont runs only
     * after a save that did not throw. Any failure, including null arrays, prints a stack trace
     * and saves nothing.
     */
    public static void saveItems() {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream ds = new DataOutputStream(bas);

        try {
            // writeByte keeps only the low eight bits, so a list of 300 items is stored with a
            // count of 44.
            ds.writeByte(itemNames.length);

            int i = constants[2];
            if (-" ".length() == " ".length()) {
                return;
            }

            // Each pass writes index i from all five arrays. Any array shorter than itemNames
            // raises ArrayIndexOutOfBoundsException, which goes to the catch before saveRecord is
            // reached.
            while (!isAtLeast(i, itemNames.length)) {
                ds.writeUTF(itemNames[i]);
                ds.writeUTF(itemValues[i]);
                ds.writeShort(itemCodes[i]);
                ds.writeByte(itemFlags[i]);
                ds.writeInt(itemIds[i]);
                i++;
            }
            byte[] array = new byte[constants[18]];
            array[constants[2]] = (byte) constants[2];
            array[constants[0]] = (byte) constants[19];
            array[constants[3]] = (byte) constants[2];
            array[constants[7]] = (byte) constants[20];
            array[constants[9]] = (byte) constants[2];
            array[constants[10]] = (byte) constants[21];
            array[constants[12]] = (byte) constants[2];
            array[constants[13]] = (byte) constants[22];
            array[constants[15]] = (byte) constants[2];
            array[constants[16]] = (byte) constants[23];
            array[constants[5]] = (byte) constants[2];
            array[constants[24]] = (byte) constants[25];
            String recordId = StringCipher.bytesToString(array);
            // DataOutputStream writes straight through to the ByteArrayOutputStream without its
            // own buffer, so toByteArray already holds every field even though close comes later.
            RecordStoreSync.saveRecord(recordId, bas.toByteArray());

            ds.close();
            LoginScreen.pickRandomFont();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (-"  ".length() >= 0) {
            return;
        }
    }

    /**
     * Fetches a URL over HttpConnection and returns its body as text, or null on any failure.
     * Unlike readResource, which falls back to "", callers here must handle null.
     */
    private static String fetchText(String url) {
        HttpConnection connection = null;
        InputStream is;
        String result = "";
        try {
            connection = (HttpConnection) (Connector.open(url));

            // Only the status code in constants[26] counts as success. Any other status throws
            // IOException carrying the server's message, and the catch turns that into null.
            if (isNotEqual(connection.getResponseCode(), constants[26])) {
                throw new IOException(connection.getResponseMessage());
            }

            is = connection.openInputStream();
            byte[] charData = new byte[constants[5]];
            charData[constants[2]] = (byte) constants[2];
            charData[constants[0]] = (byte) constants[27];
            charData[constants[3]] = (byte) constants[2];
            charData[constants[7]] = (byte) constants[28];
            charData[constants[9]] = (byte) constants[2];
            charData[constants[10]] = (byte) constants[29];
            charData[constants[12]] = (byte) constants[2];
            charData[constants[13]] = (byte) constants[14];
            charData[constants[15]] = (byte) constants[2];
            charData[constants[16]] = (byte) constants[17];

            new InputStreamReader(is, StringCipher.bytesToString(charData));
            "".length();
            if (-" ".length() >= 0) {
                return null;
            }

            int ch;
            // Reads one byte at a time until read returns the sentinel in constants[30]. Each byte
            // becomes one char with no charset decoding.
            while (!isEqual((ch = is.read()), constants[30])) {
                result += (char) ch;
            }
        } catch (Exception e) {
            return null;
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
            return null;
        }

        return result;
    }

    /**
     * Background polling loop. Each pass waits, opens a new socket, and may send the hello line.
     * It then reads the status line and, on a match, a fixed sequence of lines that fill
     * messages3, messageList and the item arrays. Exception failures show a timed message and the
     * loop continues. Only a Throwable that is not an Exception leaves the loop through rethrow.
     */
    public static void networkLoop() {
        "".length();
        if (" ".length() << " ".length() <= 0) {
            return;
        }

        // The success path assigns loaded, which is the only normal way out. Every failing pass
        // leaves loaded unchanged, so the loop tries again.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                try {
                    // The wait notice is shown on every pass until a handshake has been sent,
                    // because flushPending only becomes true after the handshake.
                    if (isZero(flushPending ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }

                    // The 3120 ms pause also comes before the very first connection. An
                    // InterruptedException is caught silently further out, and the loop goes on.
                    Thread.sleep(3120);

                    byte[] array = new byte[constants[31]];
                    array[constants[2]] = (byte) constants[2];
                    array[constants[0]] = (byte) constants[32];
                    array[constants[3]] = (byte) constants[2];
                    array[constants[7]] = (byte) constants[33];
                    array[constants[9]] = (byte) constants[2];
                    array[constants[10]] = (byte) constants[34];
                    array[constants[12]] = (byte) constants[2];
                    array[constants[13]] = (byte) constants[35];
                    array[constants[15]] = (byte) constants[2];
                    array[constants[16]] = (byte) constants[36];
                    array[constants[5]] = (byte) constants[2];
                    array[constants[24]] = (byte) constants[37];
                    array[constants[18]] = (byte) constants[2];
                    array[constants[38]] = (byte) constants[39];
                    array[constants[40]] = (byte) constants[2];
                    array[constants[41]] = (byte) constants[35];
                    array[constants[42]] = (byte) constants[2];
                    array[constants[43]] = (byte) constants[39];
                    array[constants[44]] = (byte) constants[2];
                    array[constants[45]] = (byte) constants[17];
                    array[constants[46]] = (byte) constants[2];
                    array[constants[47]] = (byte) constants[48];
                    array[constants[49]] = (byte) constants[2];
                    array[constants[50]] = (byte) constants[35];
                    array[constants[51]] = (byte) constants[2];
                    array[constants[52]] = (byte) constants[33];
                    array[constants[53]] = (byte) constants[2];
                    array[constants[54]] = (byte) constants[34];
                    array[constants[55]] = (byte) constants[2];
                    array[constants[56]] = (byte) constants[32];
                    String host = StringCipher.bytesToString(array);
                    // Host text comes from StringCipher and the port from constants[57]; both are
                    // rebuilt on every pass.
                    int port = constants[57];

                    // try-with-resources closes the socket at the end of each pass, so every pass
                    // uses a new connection.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream os = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8),
                                constants[0] != 0);
                        InputStream is = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                        // Once a reply has matched, later passes skip the hello line and go
                        // straight to reading.
                        if (isZero(connected ? 1 : 0)) {
                            writer.println(LoginScreen2.clientHello);
                            flushPending = constants[0] != 0;
                        }

                        // At end of stream readLine returns null, so trim throws
                        // NullPointerException; the outer catch prints the trace and shows its
                        // message.
                        String responseLine = reader.readLine().trim();
                        byte[] successCode = new byte[constants[3]];
                        successCode[constants[2]] = (byte) constants[2];
                        successCode[constants[0]] = (byte) constants[32];
                        String expectedResponse = StringCipher.bytesToString(successCode);
                        // connected reflects only this reply. A mismatch clears it, so the next
                        // pass sends the hello line again.
                        connected = responseLine.equals(expectedResponse);

                        if (isNonZero(connected ? 1 : 0)) {
                            String firstItem = reader.readLine();
                            // After a match the reply has this order: one line, a count line, that
                            // many lines, one more line, the item-list line, then the blob line.
                            // The count is not trimmed, so a stray space makes parseInt throw, and
                            // the outer catch handles it.
                            int itemCount = Integer.parseInt(reader.readLine());
                            StringBuffer buffer = new StringBuffer();
                            int i = constants[2];
                            "".length();
                            if ("   ".length() == 0) {
                                return;
                            }

                            while (!isAtLeast(i, itemCount)) {
                                byte[] newline = new byte[constants[3]];
                                newline[constants[2]] = (byte) constants[2];
                                newline[constants[0]] = (byte) constants[5];
                                // Each line is followed by the separator string, the last one
                                // included; a count of 2 with lines A and B gives A, separator, B,
                                // separator.
                                buffer.append(reader.readLine()).append(StringCipher.bytesToString(newline));
                                i++;
                                "".length();
                            }

                            String flag5 = reader.readLine();
                            // The three entries always go in this order: the first line, the
                            // joined block, then the trailing line.
                            GameScreen4.messages3.addElement(firstItem);
                            GameScreen4.messages3.addElement(buffer.toString());
                            GameScreen4.messages3.addElement(flag5);

                            String itemListLine = reader.readLine();
                            String itemBlobsStr = reader.readLine();

                            byte[] delimBytes = new byte[constants[3]];
                            delimBytes[constants[2]] = (byte) constants[2];
                            delimBytes[constants[0]] = (byte) constants[58];
                            String delimiter = StringCipher.bytesToString(delimBytes);
                            // The blob line is split on the delimiter built from constants[58],
                            // and each piece is trimmed before it joins messageList.
                            String[] itemBlobs = NetworkClient4.split(itemBlobsStr, delimiter);
                            int j = constants[2];
                            "".length();
                            if ((0x56 ^ 0x69 ^ (0x78 ^ 0x65) << " ".length()) == 0) {
                                return;
                            }

                            while (!isAtLeast(j, itemBlobs.length)) {
                                messageList.addElement(itemBlobs[j].trim());
                                j++;
                            }
                            // The active dialog is cleared once the blobs are stored, before the
                            // item list is parsed, so it stays cleared even if parsing fails.
                            GameScreen3.activeDialog = null;

                            try {
                                byte[] delimBytes2;
                                delimBytes2 = new byte[constants[3]];
                                delimBytes2[constants[2]] = (byte) constants[2];
                                delimBytes2[constants[0]] = (byte) constants[58];
                                delimiter = StringCipher.bytesToString(delimBytes2);
                                String[] itemLines = NetworkClient4.split(itemListLine, delimiter);
                                // All five arrays are replaced before parsing. If line k fails,
                                // entries from k onward keep null or zero values, while loaded
                                // stays unchanged.
                                itemNames = new String[itemLines.length];
                                itemValues = new String[itemLines.length];
                                itemCodes = new short[itemLines.length];
                                itemFlags = new byte[itemLines.length];
                                itemIds = new int[itemLines.length];
                                int k = constants[2];
                                "".length();
                                if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }

                                while (true) {
                                    if (isAtLeast(k, itemLines.length)) {
                                        break;
                                    }

                                    byte[] delim2;
                                    String itemLine = itemLines[k].trim();
                                    delim2 = new byte[constants[3]];
                                    delim2[constants[2]] = (byte) constants[2];
                                    delim2[constants[0]] = (byte) constants[59];
                                    String delim2Str = StringCipher.bytesToString(delim2);
                                    // Each item line is split on a second delimiter, from
                                    // constants[59], and must give at least four fields. Fewer
                                    // fields throw ArrayIndexOutOfBoundsException. A code outside
                                    // -32768..32767 or a flag outside -128..127 throws
                                    // NumberFormatException. Both go to the catch.
                                    String[] fields = NetworkClient4.split(itemLine, delim2Str);
                                    itemNames[k] = fields[constants[2]];
                                    itemValues[k] = fields[constants[0]];
                                    itemCodes[k] = Short.parseShort(fields[constants[3]]);
                                    itemFlags[k] = Byte.parseByte(fields[constants[7]]);
                                    // The id is the item's position in the list, not a value read
                                    // from the line; the third item gets 2.
                                    itemIds[k] = k;
                                    k++;
                                }

                                // Order on success: save the arrays, call deleteAll, build
                                // objects, enter the main menu, and assign loaded last. If any
                                // step throws, the catch shows its message and loaded is left as
                                // it was.
                                saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                loaded = constants[2] != 0;
                            } catch (Exception ex) {
                                byte[] errlist = new byte[constants[33]];
                                errlist[constants[2]] = (byte) constants[2];
                                errlist[constants[0]] = (byte) constants[60];
                                errlist[constants[3]] = (byte) constants[31];
                                errlist[constants[7]] = (byte) constants[61];
                                errlist[constants[9]] = (byte) constants[2];
                                errlist[constants[10]] = (byte) constants[22];
                                errlist[constants[12]] = (byte) constants[2];
                                errlist[constants[13]] = (byte) constants[62];
                                errlist[constants[15]] = (byte) constants[2];
                                errlist[constants[16]] = (byte) constants[21];
                                errlist[constants[5]] = (byte) constants[2];
                                errlist[constants[24]] = (byte) constants[63];
                                errlist[constants[18]] = (byte) constants[2];
                                errlist[constants[38]] = (byte) constants[64];
                                errlist[constants[40]] = (byte) constants[2];
                                errlist[constants[41]] = (byte) constants[65];
                                errlist[constants[42]] = (byte) constants[2];
                                errlist[constants[43]] = (byte) constants[62];
                                errlist[constants[44]] = (byte) constants[2];
                                errlist[constants[45]] = (byte) constants[65];
                                errlist[constants[46]] = (byte) constants[2];
                                errlist[constants[47]] = (byte) constants[64];
                                errlist[constants[49]] = (byte) constants[2];
                                errlist[constants[50]] = (byte) constants[23];
                                errlist[constants[51]] = (byte) constants[2];
                                errlist[constants[52]] = (byte) constants[66];
                                errlist[constants[53]] = (byte) constants[2];
                                errlist[constants[54]] = (byte) constants[62];
                                errlist[constants[55]] = (byte) constants[2];
                                errlist[constants[56]] = (byte) constants[67];
                                errlist[constants[31]] = (byte) constants[2];
                                errlist[constants[68]] = (byte) constants[69];
                                errlist[constants[62]] = (byte) constants[2];
                                errlist[constants[70]] = (byte) constants[71];
                                errlist[constants[72]] = (byte) constants[2];
                                errlist[constants[73]] = (byte) constants[66];
                                errlist[constants[74]] = (byte) constants[2];
                                errlist[constants[75]] = (byte) constants[62];
                                errlist[constants[76]] = (byte) constants[2];
                                errlist[constants[77]] = (byte) constants[67];
                                errlist[constants[78]] = (byte) constants[2];
                                errlist[constants[79]] = (byte) constants[80];
                                errlist[constants[81]] = (byte) constants[2];
                                errlist[constants[82]] = (byte) constants[83];
                                errlist[constants[58]] = (byte) constants[2];
                                errlist[constants[14]] = (byte) constants[84];
                                errlist[constants[35]] = (byte) constants[2];
                                errlist[constants[4]] = (byte) constants[80];
                                errlist[constants[85]] = (byte) constants[2];
                                errlist[constants[32]] = (byte) constants[83];
                                String errMsg = StringCipher.bytesToString(errlist);
                                // The error text comes from StringCipher and is shown as a timed
                                // message.
                                GameScreen3.showTimedMessage(errMsg);
                                "".length();
                                if (((0x1a ^ 0x41) & ~(0x54 ^ 0xf)) != 0) {
                                    return;
                                }
                            }
                        } else {
                            // When the status line does not match, the next line is shown to the
                            // user unchanged.
                            String errorLine = reader.readLine();
                            GameScreen3.showTimedMessage(errorLine);
                        }
                    } catch (Exception ex) {
                        // Socket, read or count-parse failures print a trace and then show a fixed
                        // message built through StringCipher.
                        ex.printStackTrace();
                        final byte[] msg = new byte[constants[17]];
                        msg[constants[2]] = (byte) constants[2];
                        msg[constants[0]] = (byte) constants[86];
                        msg[constants[3]] = (byte) constants[2];
                        msg[constants[7]] = (byte) constants[66];
                        msg[constants[9]] = (byte) constants[2];
                        msg[constants[10]] = (byte) constants[87];
                        msg[constants[12]] = (byte) constants[2];
                        msg[constants[13]] = (byte) constants[23];
                        msg[constants[15]] = (byte) constants[2];
                        msg[constants[16]] = (byte) constants[88];
                        msg[constants[5]] = (byte) constants[2];
                        msg[constants[24]] = (byte) constants[62];
                        msg[constants[18]] = (byte) constants[2];
                        msg[constants[38]] = (byte) constants[28];
                        msg[constants[40]] = (byte) constants[2];
                        msg[constants[41]] = (byte) constants[66];
                        msg[constants[42]] = (byte) constants[31];
                        msg[constants[43]] = (byte) constants[89];
                        msg[constants[44]] = (byte) constants[2];
                        msg[constants[45]] = (byte) constants[62];
                        msg[constants[46]] = (byte) constants[2];
                        msg[constants[47]] = (byte) constants[25];
                        msg[constants[49]] = (byte) constants[31];
                        msg[constants[50]] = (byte) constants[90];
                        msg[constants[51]] = (byte) constants[2];
                        msg[constants[52]] = (byte) constants[28];
                        msg[constants[53]] = (byte) constants[2];
                        msg[constants[54]] = (byte) constants[62];
                        msg[constants[55]] = (byte) constants[2];
                        msg[constants[56]] = (byte) constants[23];
                        msg[constants[31]] = (byte) constants[31];
                        msg[constants[68]] = (byte) constants[91];
                        msg[constants[62]] = (byte) constants[2];
                        msg[constants[70]] = (byte) constants[22];
                        msg[constants[72]] = (byte) constants[2];
                        msg[constants[73]] = (byte) constants[62];
                        msg[constants[74]] = (byte) constants[2];
                        msg[constants[75]] = (byte) constants[28];
                        msg[constants[76]] = (byte) constants[31];
                        msg[constants[77]] = (byte) constants[92];
                        msg[constants[78]] = (byte) constants[2];
                        msg[constants[79]] = (byte) constants[22];
                        msg[constants[81]] = (byte) constants[2];
                        msg[constants[82]] = (byte) constants[62];
                        msg[constants[58]] = (byte) constants[2];
                        msg[constants[14]] = (byte) constants[67];
                        msg[constants[35]] = (byte) constants[2];
                        msg[constants[4]] = (byte) constants[80];
                        msg[constants[85]] = (byte) constants[2];
                        msg[constants[32]] = (byte) constants[83];
                        msg[constants[33]] = (byte) constants[2];
                        msg[constants[34]] = (byte) constants[84];
                        msg[constants[93]] = (byte) constants[2];
                        msg[constants[36]] = (byte) constants[80];
                        msg[constants[37]] = (byte) constants[2];
                        msg[constants[39]] = (byte) constants[83];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(msg));
                    }
                    "".length();
                } catch (Exception ignore) {
                }
                if (null != null) {
                    return;
                }
            } catch (Throwable throwable) {
                // Exceptions were all caught above, so only Errors and other non-Exception
                // throwables get here; rethrow passes them on unchanged and the loop ends.
                throw rethrow(throwable);
            }
        }
    }

    /**
     * Fills the table that the other members read; the static initializer and initStatics must
     * call it before any other access.
     */
    private static void initConstants() {
        // The highest index read anywhere in the class is 93, so the table must keep at least 94
        // entries.
        constants = new int[94];
        constants[0] = " ".length();
        constants[1] = (1680 + 1569 - 2878 + 1328 << " ".length())
                + (543 + 2448 - -247 + 271) - (5508 + 3443 - 5192 + 2314)
                + (2245 + 891 - 3103 + 2744) << (" ".length()
                << " ".length());
        constants[2] = ((0x2e ^ 0x11) << " ".length()
                ^ (0x30 ^ 0x2d)) & ((0x72 ^ 0x5d)
                << " ".length() ^ (0x71 ^ 0x4c)
                ^ -" ".length());
        constants[3] = " ".length() << " ".length();
        constants[4] = 0x53 ^ 0x7c;
        constants[5] = (0x12 ^ 0x17) << " ".length();
        constants[6] = 104 + 158 - 159 + 122
                ^ (0x95 ^ 0xb8) << (" ".length() << " ".length());
        constants[7] = "   ".length();
        constants[8] = (0xd2 ^ 0xc7) << (" ".length() << " ".length());
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0xad ^ 0xa8;
        constants[11] = ("   ".length() << "   ".length()
                ^ (0x7f ^ 0x44)) << " ".length();
        constants[12] = "   ".length() << " ".length();
        constants[13] = 24 + 60 - -103 + 6 ^ (0xa2 ^ 0xc1) << " ".length();
        constants[14] = 0x6f ^ 0x42;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 153 + 151 - 245 + 100 ^ (4 ^ 0x4f) << " ".length();
        constants[17] = ((0xc7 ^ 0x80) << " ".length()
                ^ 125 + 106 - 166 + 72) << "   ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = (0xa ^ 0x2d) << " ".length();
        constants[20] = (0x21 ^ 4) << " ".length();
        constants[21] = (0x41 ^ 0x5a) << (" ".length() << " ".length());
        constants[22] = 0x83 ^ 0xac ^ (0x50 ^ 0x73) << " ".length();
        constants[23] = (0x95 ^ 0xb8 ^ (0x86 ^ 0x8b) << " ".length())
                << " ".length();
        constants[24] = 133 + 129 - 161 + 50 ^ (0x77 ^ 0x50)
                << (" ".length() << " ".length());
        constants[25] = (0x19 ^ 0x36) << " ".length() ^ (0x56 ^ 0x63);
        constants[26] = (45 + 0 - -36 + 50
                ^ (0x75 ^ 0x38) << " ".length())
                << "   ".length();
        constants[27] = 0x60 ^ 0x15;
        constants[28] = (0xd8 ^ 0x85 ^ " ".length()
                << ("   ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[29] = (0x2a ^ 0x19) << " ".length();
        constants[30] = -" ".length();
        constants[31] = ((0xd9 ^ 0x94) << " ".length()
                ^ 62 + 114 - 89 + 62) << " ".length();
        constants[32] = 0xb ^ 0x3a;
        constants[33] = (156 + 46 - 199 + 158
                ^ (8 ^ 0x1f) << "   ".length()) << " ".length();
        constants[34] = (0x14 ^ 0x21) << " ".length() ^ (0xd4 ^ 0x8d);
        constants[35] = (0xc7 ^ 0x96 ^ (0x85 ^ 0xa6) << " ".length())
                << " ".length();
        constants[36] = 0xd ^ 0x46 ^ (0x22 ^ 0x1d) << " ".length();
        constants[37] = (0xa ^ 0x11) << " ".length();
        constants[38] = 0x8f ^ 0x82;
        constants[39] = 51 + 11 - 38 + 133 ^ (0xc8 ^ 0x9d) << " ".length();
        constants[40] = ((0x66 ^ 0x35) << " ".length()
                ^ 58 + 29 - 69 + 143) << " ".length();
        constants[41] = 0x3a ^ 0x35;
        constants[42] = " ".length() << (" ".length()
                << (" ".length() << " ".length()));
        constants[43] = 0x3d ^ 0x2c;
        constants[44] = ((0x34 ^ 3) << " ".length()
                ^ (0x4b ^ 0x2c)) << " ".length();
        constants[45] = 0x8a ^ 0x99;
        constants[46] = ((0x7f ^ 0x68) << "   ".length()
                ^ 99 + 49 - 103 + 144) << (" ".length() << " ".length());
        constants[47] = 0x36 ^ 0x23;
        constants[48] = 0x3d ^ 4;
        constants[49] = (0xbd ^ 0xac ^ (0xa5 ^ 0xa8) << " ".length()) << " ".length();
        constants[50] = 0x5b ^ 0x4c;
        constants[51] = "   ".length() << "   ".length();
        constants[52] = " ".length() << (0xc7 ^ 0xc2)
                ^ (0xa2 ^ 0x9b);
        constants[53] = (0x9b ^ 0x96) << " ".length();
        constants[54] = 0x94 ^ 0x8f;
        constants[55] = (0x4f ^ 0x48) << (" ".length() << " ".length());
        constants[56] = 0xb8 ^ 0xa5;
        constants[57] = 3212 + 511 - 1670 + 1280 << " ".length();
        constants[58] = ((0x79 ^ 0x2a) << " ".length()
                ^ 80 + 148 - 119 + 64) << (" ".length() << " ".length());
        constants[59] = ((0xb5 ^ 0x8c) << " ".length() ^ (0x1a ^ 0x75)) << " ".length();
        constants[60] = (71 + 82 - 81 + 79
                ^ (0xb4 ^ 0x95) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[61] = -(0x1e ^ 0x37);
        constants[62] = " ".length() << (0x2b ^ 0x2e);
        constants[63] = (0x8d ^ 0xb6) << " ".length() ^ (0x8e ^ 0x97);
        constants[64] = 0xdc ^ 0xbd;
        constants[65] = (0xf ^ 0x24 ^ (0x3d ^ 0x24)
                << " ".length()) << (" ".length() << " ".length());
        constants[66] = ((0x67 ^ 0x32) << " ".length()
                ^ 89 + 92 - 113 + 99) << "   ".length();
        constants[67] = 0x74 ^ 7;
        constants[68] = (0x7c ^ 0x25) << " ".length()
                ^ 35 + 84 - -40 + 14;
        constants[69] = -(0x1e ^ 1);
        constants[70] = 0x8f ^ 0xae;
        constants[71] = (0x2c ^ 0x3d) << " ".length() ^ (0x5b ^ 0x1a);
        constants[72] = ((0x39 ^ 0) << " ".length()
                ^ (1 ^ 0x62)) << " ".length();
        constants[73] = 0x29 ^ 0xa;
        constants[74] = (0x92 ^ 0xc7 ^ (0x11 ^ 6)
                << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[75] = 139 + 37 - 164 + 139 ^ (0x17 ^ 0x4e) << " ".length();
        constants[76] = (0xb3 ^ 0xa0) << " ".length();
        constants[77] = 0x9e ^ 0xb9;
        constants[78] = (0x80 ^ 0x85) << "   ".length();
        constants[79] = (0x5a ^ 0x7f) << " ".length() ^ (0x66 ^ 5);
        constants[80] = 0xd1 ^ 0xb4;
        constants[81] = ((0x68 ^ 0x53) << " ".length()
                ^ (0xda ^ 0xb9)) << " ".length();
        constants[82] = (0x51 ^ 0x54) << " ".length() ^ (0x1a ^ 0x3b);
        constants[83] = (99 + 8 - 38 + 112
                ^ (8 ^ 0x2b) << (" ".length() << " ".length()))
                << " ".length();
        constants[84] = ((0xae ^ 0xb9) << " ".length()
                ^ (0x7b ^ 0x6e)) << " ".length();
        constants[85] = "   ".length() << (" ".length()
                << (" ".length() << " ".length()));
        constants[86] = (0xa9 ^ 0xa2) << (" ".length() << " ".length())
                ^ (0xd2 ^ 0xb5);
        constants[87] = -(0x2d ^ 0x21);
        constants[88] = 0xe ^ 0x69;
        constants[89] = -(16 + 22 - -26 + 71
                ^ (0xd8 ^ 0x85) << " ".length());
        constants[90] = -(118 + 161 - 194 + 130
                ^ (0xd3 ^ 0x98) << " ".length());
        constants[91] = -(0x93 ^ 0xbc);
        constants[92] = -(22 + 55 - -32 + 24
                ^ (0xc ^ 9) << (0x3e ^ 0x3b));
        constants[93] = (0x16 ^ 0x1b) << (" ".length()
                << " ".length());
    }

    private static boolean isEqual(int value, int comparison) {
        return value == comparison;
    }

    /**
     * Loops run while this is false, that is, while counter is below limit; a limit of zero or
     * less gives no passes.
     */
    private static boolean isAtLeast(int counter, int limit) {
        return counter >= limit;
    }

    private static boolean isNonZero(int flag) {
        return flag != 0;
    }

    private static boolean isZero(int flag) {
        return flag == 0;
    }

    private static boolean isNotEqual(int value, int comparison) {
        return value != comparison;
    }

    /**
     * Resets every static to its type's default. instance, messageList and the table become null,
     * so openUrl, networkLoop and any method that reads the table throw NullPointerException until
     * initStatics runs again.
     */
    public static void clears() {
        mode = 0;
        limit = 0;
        header = null;
        instance = null;
        level = 0;
        itemNames = null;
        itemValues = null;
        itemCodes = null;
        itemFlags = null;
        itemIds = null;
        loaded = false;
        connected = false;
        messageList = null;
        flushPending = false;
        constants = null;
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time. The return type
        // lets callers write throw rethrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
