/*
 * Runs a blocking retry loop that connects to a server, sends a handshake line when not yet
 * accepted, and on an accepted reply reads a text payload and an item table into shared game
 * state. runClient drives everything: each pass sleeps, builds the host and other texts from byte
 * arrays whose lengths, slot indexes and byte values all come from the constants table filled by
 * initConstants, opens a socket and reads a fixed sequence of lines. State lives in static fields
 * shared with other classes: loaded is the loop's exit test, authenticated decides whether the
 * handshake is sent, greetingSent gates GameCanvas.showQuitPrompt, and items collects list
 * entries. The static initializer fills constants and items before any method runs; clears drops
 * them, so cinitclone must run again before runClient.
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

/**
 * All behavior is static, so the connection state below is class-wide and shared by every caller
 * and thread that uses this class.
 */
public final class NetworkClient5 {
    public int mode;
    public String lastHost;
    public String lastToken;
    /**
     * Exit condition of runClient: the loop repeats while this is false, and it is only assigned
     * after every row of the item table has parsed without an exception. clears resets it to
     * false.
     */
    public static boolean loaded;
    /**
     * Holds whether the last trimmed first reply line equalled the accept text; while true, later
     * passes skip the handshake. Every pass that reaches the comparison overwrites it, so a
     * rejected reply makes the next pass send the handshake again.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the item list line; runClient appends to it and nothing here
     * empties it, so entries from several accepted passes accumulate. Created in cinitclone and
     * set to null by clears.
     */
    public static ServerResponses items;
    /**
     * Set true once a handshake line has been written; until then each pass of runClient calls
     * GameCanvas.showQuitPrompt before sleeping.
     */
    public static boolean greetingSent;
    /**
     * Shared table of ints used as array lengths, slot indexes, byte values, the port and loop
     * start indexes; filled by initConstants and read throughout runClient, so it must be non-null
     * before runClient runs.
     */
    private static int[] constants;

    static {
        // Runs once when the class is initialized, so constants and items are ready before any
        // static method here is first used; Static.regClass(130) is called before them.
        Static.regClass(130);
        cinitclone();
    }

    /**
     * Rebuilds class state in the order runClient needs: the constants table first, since every
     * pass reads it, then a fresh empty items collection. Calling it after clears restores what
     * clears removed.
     */
    public static void cinitclone() {
        NetworkClient5.initConstants();
        NetworkClient5.items = new ServerResponses();
    }

    /**
     * Blocks the calling thread and returns only once loaded is true at the loop test. Each pass
     * opens a new socket, so no connection is reused between passes, and every failure is shown
     * and followed by another pass after the sleep; there is no retry limit.
     */
    public static void runClient() {
        while (NetworkClient5.isZero(NetworkClient5.loaded ? 1 : 0)) {
            try {
                // Until a handshake has been written once, every pass begins with the quit prompt
                // call.
                if (NetworkClient5.isZero(NetworkClient5.greetingSent ? 1 : 0)) {
                    GameCanvas.showQuitPrompt();
                }
                // Fixed 3120 ms pause at the start of every pass, including the first, so a
                // failing server is retried at most about once every three seconds. An interrupt
                // here lands in the outermost catch and simply starts the next pass.
                Thread.sleep(3120L);
                // Encoded server address
                byte[] hostBytes = new byte[NetworkClient5.constants[0x0]];
                // Each statement writes one slot: both the index and the byte value are entries of
                // constants, so editing any table entry can change this host text and every other
                // array built the same way below.
                hostBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x3];
                hostBytes[NetworkClient5.constants[0x4]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x5]] = (byte)NetworkClient5.constants[0x6];
                hostBytes[NetworkClient5.constants[0x7]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x8]] = (byte)NetworkClient5.constants[0x9];
                hostBytes[NetworkClient5.constants[0xA]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0xB]] = (byte)NetworkClient5.constants[0xC];
                hostBytes[NetworkClient5.constants[0xD]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0xE]] = (byte)NetworkClient5.constants[0xF];
                hostBytes[NetworkClient5.constants[0x10]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x11]] = (byte)NetworkClient5.constants[0x12];
                hostBytes[NetworkClient5.constants[0x13]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x14]] = (byte)NetworkClient5.constants[0x15];
                hostBytes[NetworkClient5.constants[0x16]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x17]] = (byte)NetworkClient5.constants[0xC];
                hostBytes[NetworkClient5.constants[0x18]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x19]] = (byte)NetworkClient5.constants[0x15];
                hostBytes[NetworkClient5.constants[0x1A]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x1B]] = (byte)NetworkClient5.constants[0x1C];
                hostBytes[NetworkClient5.constants[0x1D]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x1E]] = (byte)NetworkClient5.constants[0x1F];
                hostBytes[NetworkClient5.constants[0x20]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x21]] = (byte)NetworkClient5.constants[0xC];
                hostBytes[NetworkClient5.constants[0x22]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x23]] = (byte)NetworkClient5.constants[0x6];
                hostBytes[NetworkClient5.constants[0x24]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x25]] = (byte)NetworkClient5.constants[0x9];
                hostBytes[NetworkClient5.constants[0x26]] = (byte)NetworkClient5.constants[0x1];
                hostBytes[NetworkClient5.constants[0x27]] = (byte)NetworkClient5.constants[0x3];
                // The finished array becomes the host text handed to the socket factory; nothing
                // here checks its form, so a bad table entry surfaces only as an exception caught
                // by the outer handler.
                String host = StringDecoder.bytesToString(hostBytes);
                // The port is the table entry produced by the multi-term arithmetic in
                // initConstants.
                int port = NetworkClient5.constants[0x28];
                try {
                    // try-with-resources closes the socket on every exit from this block: normal
                    // end, either continue, or an exception on its way to the catch below.
                    try (Socket socket = SocketFactory.openSocket(host, port);){
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[0x2] is " ".length(), which is 1, so
                        // the comparison is true; println therefore pushes the handshake out
                        // before readLine blocks for the reply. Without the flush the line could
                        // sit in the buffer while the client waits forever.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), NetworkClient5.constants[0x2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is written only while not authenticated; after an accepted
                        // pass the next connection goes straight to reading the reply line without
                        // sending anything.
                        if (NetworkClient5.isZero(NetworkClient5.authenticated ? 1 : 0)) {
                            printWriter.println(MainScreen.handshakeText);
                            // Same 1 != 0 test as above, so greetingSent becomes true and the quit
                            // prompt stops on later passes.
                            NetworkClient5.greetingSent = NetworkClient5.constants[0x2] != 0;
                        }
                        // If the server closes before sending a line, readLine returns null and
                        // trim throws a NullPointerException, handled by the outer catch that
                        // shows the text built in connectErrorBytes. trim lets surrounding spaces
                        // or a carriage return still match.
                        String reply = bufferedReader.readLine().trim();
                        // Two-slot array built from the same first index/value pairs as hostBytes;
                        // its text is the reply that counts as acceptance.
                        byte[] acceptBytes = new byte[NetworkClient5.constants[0x4]];
                        acceptBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                        acceptBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x3];
                        // Exact, case-sensitive comparison against the trimmed reply; any other
                        // text leaves authenticated false and sends control to the showError call
                        // after this block.
                        NetworkClient5.authenticated = reply.equals(StringDecoder.bytesToString(acceptBytes));
                        if (NetworkClient5.isNonZero(NetworkClient5.authenticated ? 1 : 0)) {
                            // An accepted reply is followed by this fixed line order: first line,
                            // count, that many body lines, last line, item table line, item list
                            // line. Reading out of step assigns every later line to the wrong
                            // variable.
                            String firstLine = bufferedReader.readLine();
                            String countText = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException outside the inner
                            // try, so it goes to the outer catch and its connectErrorBytes text
                            // rather than the parseErrorBytes text.
                            int lineCount = Integer.parseInt(countText);
                            StringBuffer stringBuffer = new StringBuffer();
                            int lineIndex = NetworkClient5.constants[0x1];
                            // !reachedLimit(i, n) is i < n, so the body runs once per index from
                            // the start value up to lineCount - 1; with a start of 0 and a count
                            // of 3 it reads three lines, and a count at or below the start reads
                            // none and leaves the buffer empty.
                            while (!NetworkClient5.reachedLimit(lineIndex, lineCount)) {
                                // A missing line appends the four letters null, since
                                // StringBuffer.append writes that word for a null String.
                                stringBuffer.append(bufferedReader.readLine());
                                // The separator is rebuilt every pass from the same two slots, so
                                // each body line, the final one included, is followed by it: three
                                // lines give line, separator, line, separator, line, separator.
                                byte[] lineSeparatorBytes = new byte[NetworkClient5.constants[0x4]];
                                lineSeparatorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                                lineSeparatorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x10];
                                stringBuffer.append(StringDecoder.bytesToString(lineSeparatorBytes));
                                ++lineIndex;
                            }
                            // Taken from the line right after the counted body; a count that does
                            // not match what the server sent shifts this and every later read.
                            String lastLine = bufferedReader.readLine();
                            // responseLines receives exactly three entries per accepted pass in
                            // this order: first line, joined body, last line; anything reading it
                            // in groups of three must keep that order.
                            SplashScreen.responseLines.addElement(firstLine);
                            SplashScreen.responseLines.addElement(stringBuffer.toString());
                            SplashScreen.responseLines.addElement(lastLine);
                            // The table line is read before the list line but parsed after it,
                            // inside its own try, so list entries are already in items even when
                            // the table later fails.
                            String itemTable = bufferedReader.readLine();
                            String itemList = bufferedReader.readLine();
                            byte[] listSeparatorBytes = new byte[NetworkClient5.constants[0x4]];
                            listSeparatorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                            listSeparatorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x29];
                            // Splits on the separator built from constants[0x29];
                            // tableSeparatorBytes uses the same slots and values, so list entries
                            // and table rows share one separator.
                            String[] listEntries = CommandDispatcher.splitString(itemList, StringDecoder.bytesToString(listSeparatorBytes));
                            int entryIndex = NetworkClient5.constants[0x1];
                            while (!NetworkClient5.reachedLimit(entryIndex, listEntries.length)) {
                                // Each entry is trimmed before storing, so spaces around
                                // separators never reach items.
                                NetworkClient5.items.addElement(listEntries[entryIndex].trim());
                                ++entryIndex;
                            }
                            // Cleared before the table parse and not restored on failure, so a
                            // parse error leaves activeMenu null.
                            GameCanvas.activeMenu = null;
                            // Everything that replaces the item arrays and switches screens sits
                            // in this try, so any bad row stops the sequence before saveItems and
                            // the loaded assignment are reached.
                            try {
                                byte[] tableSeparatorBytes = new byte[NetworkClient5.constants[0x4]];
                                tableSeparatorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                                tableSeparatorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x29];
                                String[] tableRows = CommandDispatcher.splitString(itemTable, StringDecoder.bytesToString(tableSeparatorBytes));
                                // All five arrays are replaced with new ones sized to the row
                                // count before any row is parsed; if a row fails, the arrays stay
                                // partly filled, with null names and zero numbers from that row
                                // on.
                                GameMidlet.itemNames = new String[tableRows.length];
                                GameMidlet.itemValues = new String[tableRows.length];
                                GameMidlet.itemCodes = new short[tableRows.length];
                                GameMidlet.itemFlags = new byte[tableRows.length];
                                GameMidlet.itemIds = new int[tableRows.length];
                                int rowIndex = NetworkClient5.constants[0x1];
                                // Index rowIndex of every array describes the same row, so the
                                // five arrays stay parallel.
                                while (!NetworkClient5.reachedLimit(rowIndex, tableRows.length)) {
                                    String row = tableRows[rowIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[NetworkClient5.constants[0x4]];
                                    fieldSeparatorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                                    fieldSeparatorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x2A];
                                    // Splits the row with the separator built from
                                    // constants[0x2A]; the result must have the slots indexed by
                                    // constants[0x1], [0x2], [0x4] and [0x5], or the reads below
                                    // throw ArrayIndexOutOfBoundsException and the catch shows the
                                    // parseErrorBytes text.
                                    String[] fields = CommandDispatcher.splitString(row, StringDecoder.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[rowIndex] = fields[NetworkClient5.constants[0x1]];
                                    GameMidlet.itemValues[rowIndex] = fields[NetworkClient5.constants[0x2]];
                                    // Short.parseShort accepts -32768 to 32767 and Byte.parseByte
                                    // -128 to 127; a flag field of 200, for example, throws
                                    // NumberFormatException and ends the whole table load through
                                    // the catch.
                                    GameMidlet.itemCodes[rowIndex] = Short.parseShort(fields[NetworkClient5.constants[0x4]]);
                                    GameMidlet.itemFlags[rowIndex] = Byte.parseByte(fields[NetworkClient5.constants[0x5]]);
                                    // The id is the row's own index, so ids follow table order and
                                    // are never read from the server.
                                    GameMidlet.itemIds[rowIndex] = rowIndex;
                                    ++rowIndex;
                                }
                                // Reached only after every row has parsed; saveItems,
                                // RecordStorage.deleteAllRecords, GameCanvas.initScreens and
                                // mainMenu.activate then run in that order.
                                GameMidlet.saveItems();
                                RecordStorage.deleteAllRecords();
                                GameCanvas.initScreens();
                                GameCanvas.mainMenu.activate();
                                NetworkClient5.loaded = NetworkClient5.constants[0x1] != 0;
                            }
                            catch (Exception exception) {
                                // Reached for any exception in the table block; built like the
                                // host text, with its length taken from constants[0x6], an entry
                                // the host array also uses as a byte value.
                                byte[] parseErrorBytes = new byte[NetworkClient5.constants[0x6]];
                                parseErrorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x2B];
                                parseErrorBytes[NetworkClient5.constants[0x4]] = (byte)NetworkClient5.constants[0x0];
                                parseErrorBytes[NetworkClient5.constants[0x5]] = (byte)NetworkClient5.constants[0x2C];
                                parseErrorBytes[NetworkClient5.constants[0x7]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x8]] = (byte)NetworkClient5.constants[0x2D];
                                parseErrorBytes[NetworkClient5.constants[0xA]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0xB]] = (byte)NetworkClient5.constants[0x2E];
                                parseErrorBytes[NetworkClient5.constants[0xD]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0xE]] = (byte)NetworkClient5.constants[0x2F];
                                parseErrorBytes[NetworkClient5.constants[0x10]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x11]] = (byte)NetworkClient5.constants[0x30];
                                parseErrorBytes[NetworkClient5.constants[0x13]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x14]] = (byte)NetworkClient5.constants[0x31];
                                parseErrorBytes[NetworkClient5.constants[0x16]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x17]] = (byte)NetworkClient5.constants[0x32];
                                parseErrorBytes[NetworkClient5.constants[0x18]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x19]] = (byte)NetworkClient5.constants[0x2E];
                                parseErrorBytes[NetworkClient5.constants[0x1A]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x1B]] = (byte)NetworkClient5.constants[0x32];
                                parseErrorBytes[NetworkClient5.constants[0x1D]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x1E]] = (byte)NetworkClient5.constants[0x31];
                                parseErrorBytes[NetworkClient5.constants[0x20]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x21]] = (byte)NetworkClient5.constants[0x33];
                                parseErrorBytes[NetworkClient5.constants[0x22]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x23]] = (byte)NetworkClient5.constants[0x34];
                                parseErrorBytes[NetworkClient5.constants[0x24]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x25]] = (byte)NetworkClient5.constants[0x2E];
                                parseErrorBytes[NetworkClient5.constants[0x26]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x27]] = (byte)NetworkClient5.constants[0x35];
                                parseErrorBytes[NetworkClient5.constants[0x0]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x36]] = (byte)NetworkClient5.constants[0x37];
                                parseErrorBytes[NetworkClient5.constants[0x2E]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x38]] = (byte)NetworkClient5.constants[0x39];
                                parseErrorBytes[NetworkClient5.constants[0x3A]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x3B]] = (byte)NetworkClient5.constants[0x34];
                                parseErrorBytes[NetworkClient5.constants[0x3C]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x3D]] = (byte)NetworkClient5.constants[0x2E];
                                parseErrorBytes[NetworkClient5.constants[0x3E]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x3F]] = (byte)NetworkClient5.constants[0x35];
                                parseErrorBytes[NetworkClient5.constants[0x40]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x41]] = (byte)NetworkClient5.constants[0x42];
                                parseErrorBytes[NetworkClient5.constants[0x43]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x44]] = (byte)NetworkClient5.constants[0x45];
                                parseErrorBytes[NetworkClient5.constants[0x29]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x46]] = (byte)NetworkClient5.constants[0x47];
                                parseErrorBytes[NetworkClient5.constants[0xC]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x48]] = (byte)NetworkClient5.constants[0x42];
                                parseErrorBytes[NetworkClient5.constants[0x49]] = (byte)NetworkClient5.constants[0x1];
                                parseErrorBytes[NetworkClient5.constants[0x3]] = (byte)NetworkClient5.constants[0x45];
                                // After this the pass ends and the loop retries after its sleep,
                                // so an unparseable table is fetched again on every pass.
                                GameCanvas.showError(StringDecoder.bytesToString(parseErrorBytes));
                            }
                            // Ends the pass after an accepted reply whether or not the table
                            // loaded; the socket is closed by try-with-resources on the way out.
                            continue;
                        }
                        // For a rejected reply, the next server line is taken as the message to
                        // show; the connection then closes and the loop retries.
                        GameCanvas.showError(bufferedReader.readLine());
                        continue;
                    }
                }
                catch (Exception exception) {
                    // Handles failures from opening the socket or reading, including the
                    // NullPointerException and NumberFormatException cases above; the stack trace
                    // goes to standard error before the connectErrorBytes text is shown.
                    exception.printStackTrace();
                    // Length comes from constants[0x1C], which hostBytes also writes as a byte
                    // value, so one table entry shapes both strings.
                    byte[] connectErrorBytes = new byte[NetworkClient5.constants[0x1C]];
                    connectErrorBytes[NetworkClient5.constants[0x1]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x2]] = (byte)NetworkClient5.constants[0x4A];
                    connectErrorBytes[NetworkClient5.constants[0x4]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x5]] = (byte)NetworkClient5.constants[0x34];
                    connectErrorBytes[NetworkClient5.constants[0x7]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x8]] = (byte)NetworkClient5.constants[0x4B];
                    connectErrorBytes[NetworkClient5.constants[0xA]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0xB]] = (byte)NetworkClient5.constants[0x33];
                    connectErrorBytes[NetworkClient5.constants[0xD]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0xE]] = (byte)NetworkClient5.constants[0x4C];
                    connectErrorBytes[NetworkClient5.constants[0x10]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x11]] = (byte)NetworkClient5.constants[0x2E];
                    connectErrorBytes[NetworkClient5.constants[0x13]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x14]] = (byte)NetworkClient5.constants[0x4D];
                    connectErrorBytes[NetworkClient5.constants[0x16]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x17]] = (byte)NetworkClient5.constants[0x34];
                    connectErrorBytes[NetworkClient5.constants[0x18]] = (byte)NetworkClient5.constants[0x0];
                    connectErrorBytes[NetworkClient5.constants[0x19]] = (byte)NetworkClient5.constants[0x4E];
                    connectErrorBytes[NetworkClient5.constants[0x1A]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x1B]] = (byte)NetworkClient5.constants[0x2E];
                    connectErrorBytes[NetworkClient5.constants[0x1D]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x1E]] = (byte)NetworkClient5.constants[0x4F];
                    connectErrorBytes[NetworkClient5.constants[0x20]] = (byte)NetworkClient5.constants[0x0];
                    connectErrorBytes[NetworkClient5.constants[0x21]] = (byte)NetworkClient5.constants[0x50];
                    connectErrorBytes[NetworkClient5.constants[0x22]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x23]] = (byte)NetworkClient5.constants[0x4D];
                    connectErrorBytes[NetworkClient5.constants[0x24]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x25]] = (byte)NetworkClient5.constants[0x2E];
                    connectErrorBytes[NetworkClient5.constants[0x26]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x27]] = (byte)NetworkClient5.constants[0x33];
                    connectErrorBytes[NetworkClient5.constants[0x0]] = (byte)NetworkClient5.constants[0x0];
                    connectErrorBytes[NetworkClient5.constants[0x36]] = (byte)NetworkClient5.constants[0x51];
                    connectErrorBytes[NetworkClient5.constants[0x2E]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x38]] = (byte)NetworkClient5.constants[0x2D];
                    connectErrorBytes[NetworkClient5.constants[0x3A]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x3B]] = (byte)NetworkClient5.constants[0x2E];
                    connectErrorBytes[NetworkClient5.constants[0x3C]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x3D]] = (byte)NetworkClient5.constants[0x4D];
                    connectErrorBytes[NetworkClient5.constants[0x3E]] = (byte)NetworkClient5.constants[0x0];
                    connectErrorBytes[NetworkClient5.constants[0x3F]] = (byte)NetworkClient5.constants[0x52];
                    connectErrorBytes[NetworkClient5.constants[0x40]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x41]] = (byte)NetworkClient5.constants[0x2D];
                    connectErrorBytes[NetworkClient5.constants[0x43]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x44]] = (byte)NetworkClient5.constants[0x2E];
                    connectErrorBytes[NetworkClient5.constants[0x29]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x46]] = (byte)NetworkClient5.constants[0x35];
                    connectErrorBytes[NetworkClient5.constants[0xC]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x48]] = (byte)NetworkClient5.constants[0x42];
                    connectErrorBytes[NetworkClient5.constants[0x49]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x3]] = (byte)NetworkClient5.constants[0x45];
                    connectErrorBytes[NetworkClient5.constants[0x6]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x9]] = (byte)NetworkClient5.constants[0x47];
                    connectErrorBytes[NetworkClient5.constants[0x53]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0xF]] = (byte)NetworkClient5.constants[0x42];
                    connectErrorBytes[NetworkClient5.constants[0x12]] = (byte)NetworkClient5.constants[0x1];
                    connectErrorBytes[NetworkClient5.constants[0x15]] = (byte)NetworkClient5.constants[0x45];
                    // The pass ends here and the loop tries again after the sleep.
                    GameCanvas.showError(StringDecoder.bytesToString(connectErrorBytes));
                }
            }
            catch (Exception exception) {
                // Anything escaping the inner handlers, such as an interrupted sleep or an
                // exception from showError itself, is dropped silently and the loop continues.
                // After clears this includes the NullPointerException at the first constants
                // access, which repeats every pass until cinitclone runs again.
                continue;
            }
        }
    }

    // Integer table used for array sizes, indexes and encoded bytes
    private static void initConstants() {
        // 0x54 gives 84 slots, indexes 0x0 to 0x53, and each index is assigned exactly once below
        // in ascending order; a new entry needs a larger array.
        NetworkClient5.constants = new int[0x54];
        // Every entry is a constant expression of literals, XOR, shifts and " ".length() (1) or "
        // ".length() (3). Java evaluates + and - before <<, and << before & and ^, so a + b ^ c <<
        // d means (a + b) ^ (c << d).
        NetworkClient5.constants[0x0] = (51 + 54 - 80 + 120 ^ (4 ^ 0x4b) << " ".length()) << " ".length();
        NetworkClient5.constants[0x1] = (0x2d ^ 6) << " ".length() & ~((0xa ^ 0x21) << " ".length());
        NetworkClient5.constants[0x2] = " ".length();
        NetworkClient5.constants[0x3] = 0x5a ^ 0x6b;
        NetworkClient5.constants[0x4] = " ".length() << " ".length();
        NetworkClient5.constants[0x5] = "   ".length();
        NetworkClient5.constants[0x6] = ((0x18 ^ 0x75) << " ".length() ^ 179 + 76 - 163 + 103) << " ".length();
        NetworkClient5.constants[0x7] = " ".length() << (" ".length() << " ".length());
        NetworkClient5.constants[0x8] = 0x91 ^ 0x94;
        NetworkClient5.constants[0x9] = 0xce ^ 0x8b ^ (0x43 ^ 0x78) << " ".length();
        NetworkClient5.constants[0xA] = "   ".length() << " ".length();
        NetworkClient5.constants[0xB] = 0xbb ^ 0xbc;
        NetworkClient5.constants[0xC] = (0xb9 ^ 0xae) << " ".length();
        NetworkClient5.constants[0xD] = " ".length() << "   ".length();
        NetworkClient5.constants[0xE] = 0x91 ^ 0x98;
        NetworkClient5.constants[0xF] = 0x52 ^ 0xd ^ (0x98 ^ 0xad) << " ".length();
        NetworkClient5.constants[0x10] = (0x4a ^ 0x4f) << " ".length();
        NetworkClient5.constants[0x11] = 0x2b ^ 0x20;
        NetworkClient5.constants[0x12] = (0x28 ^ 0x33) << " ".length();
        NetworkClient5.constants[0x13] = "   ".length() << (" ".length() << " ".length());
        NetworkClient5.constants[0x14] = 0x16 ^ 0x21 ^ (0xdd ^ 0xc0) << " ".length();
        NetworkClient5.constants[0x15] = 8 ^ 0x3f;
        NetworkClient5.constants[0x16] = (135 + 32 - 61 + 39 ^ (0x7d ^ 0x36) << " ".length()) << " ".length();
        // By that precedence this is (19 + 12 + 13 + 99) ^ (1 << (0x40 ^ 0x47)); the - -13 adds
        // 13.
        NetworkClient5.constants[0x17] = 19 + 12 - -13 + 99 ^ " ".length() << (0x40 ^ 0x47);
        NetworkClient5.constants[0x18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkClient5.constants[0x19] = 0x3a ^ 0x2b;
        NetworkClient5.constants[0x1A] = (0xa4 ^ 0xad) << " ".length();
        NetworkClient5.constants[0x1B] = " ".length() << ("   ".length() << " ".length()) ^ (0x35 ^ 0x66);
        NetworkClient5.constants[0x1C] = (113 + 188 - 144 + 32 ^ (0x68 ^ 0x35) << " ".length()) << "   ".length();
        NetworkClient5.constants[0x1D] = (0x17 ^ 0x12) << (" ".length() << " ".length());
        NetworkClient5.constants[0x1E] = 94 + 130 - 138 + 55 ^ (0x15 ^ 6) << "   ".length();
        NetworkClient5.constants[0x1F] = (0x83 ^ 0x86) << "   ".length() ^ (0x92 ^ 0x83);
        NetworkClient5.constants[0x20] = ((0x53 ^ 0x7a) << " ".length() ^ (0x6e ^ 0x37)) << " ".length();
        NetworkClient5.constants[0x21] = 0x86 ^ 0xab ^ (0x18 ^ 5) << " ".length();
        NetworkClient5.constants[0x22] = "   ".length() << "   ".length();
        NetworkClient5.constants[0x23] = 0x75 ^ 0x6c;
        NetworkClient5.constants[0x24] = (" ".length() << (" ".length() << " ".length()) ^ (0x9d ^ 0x94)) << " ".length();
        NetworkClient5.constants[0x25] = 38 + 44 - 52 + 101 ^ (0x9e ^ 0x8d) << "   ".length();
        NetworkClient5.constants[0x26] = (0xf1 ^ 0x9a ^ (0x4a ^ 0x51) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        NetworkClient5.constants[0x27] = 0x25 ^ 0x38;
        // The final << " ".length() applies to the whole sum because + binds tighter than <<, so
        // the port is the sum of all four terms, the last already shifted once, doubled.
        NetworkClient5.constants[0x28] = 56 + 282 - 197 + 312 + (1329 + 1959 - 2834 + 2459) - (1587 + 1014 - 1914 + 2288)
                + (62 + 532 - 575 + 1452 << " ".length()) << " ".length();
        NetworkClient5.constants[0x29] = (0x96 ^ 0xc3 ^ (0x70 ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
        NetworkClient5.constants[0x2A] = (0x96 ^ 0x8b) << " ".length();
        NetworkClient5.constants[0x2B] = ((6 ^ 0x43) << " ".length() ^ 148 + 31 - 160 + 134) << (" ".length() << " ".length());
        // Negative entries reach byte arrays through a (byte) cast that keeps the low eight bits,
        // so in two's complement they give byte values of 0x80 and above.
        NetworkClient5.constants[0x2C] = -(0x38 ^ 0x11);
        NetworkClient5.constants[0x2D] = 0xfe ^ 0x97;
        NetworkClient5.constants[0x2E] = " ".length() << (0x67 ^ 0x62);
        NetworkClient5.constants[0x2F] = (0x56 ^ 0x6f ^ (0xac ^ 0xbd) << " ".length()) << (" ".length() << " ".length());
        NetworkClient5.constants[0x30] = 0x78 ^ 0x17;
        NetworkClient5.constants[0x31] = (0xc9 ^ 0xb2) << " ".length() ^ 88 + 44 - 127 + 146;
        NetworkClient5.constants[0x32] = (0x9a ^ 0x83) << (" ".length() << " ".length());
        NetworkClient5.constants[0x33] = ((0x1a ^ 0x1f) << (" ".length() << " ".length()) ^ (5 ^ 0x26)) << " ".length();
        NetworkClient5.constants[0x34] = (0xb3 ^ 0xbe) << "   ".length();
        NetworkClient5.constants[0x35] = (0xaf ^ 0xa0) << " ".length() ^ (0xac ^ 0xc1);
        NetworkClient5.constants[0x36] = 0xa2 ^ 0xbd;
        NetworkClient5.constants[0x37] = -((0x2b ^ 0x3c) << " ".length() ^ (0xba ^ 0x8b));
        NetworkClient5.constants[0x38] = (0x11 ^ 4) << " ".length() ^ (0xbe ^ 0xb5);
        NetworkClient5.constants[0x39] = 0x2d ^ 0x4e;
        NetworkClient5.constants[0x3A] = (0x7b ^ 0x6a) << " ".length();
        NetworkClient5.constants[0x3B] = 0xae ^ 0x8d;
        NetworkClient5.constants[0x3C] = ((0xbd ^ 0x82) << " ".length() ^ (0xb0 ^ 0xc7)) << (" ".length() << " ".length());
        NetworkClient5.constants[0x3D] = 0xe6 ^ 0xc3;
        NetworkClient5.constants[0x3E] = (0x52 ^ 0x41) << " ".length();
        NetworkClient5.constants[0x3F] = 145 + 9 - 72 + 65 ^ (0x24 ^ 9) << (" ".length() << " ".length());
        NetworkClient5.constants[0x40] = ((0xba ^ 0x9f) << " ".length() ^ (0x38 ^ 0x77)) << "   ".length();
        NetworkClient5.constants[0x41] = 0x6f ^ 0x46;
        NetworkClient5.constants[0x42] = 0x6e ^ 0xf ^ " ".length() << (" ".length() << " ".length());
        NetworkClient5.constants[0x43] = (0xb7 ^ 0xa2) << " ".length();
        NetworkClient5.constants[0x44] = 0x38 ^ 0x13;
        NetworkClient5.constants[0x45] = (88 + 11 - -24 + 38 ^ (0x4c ^ 0x5f) << "   ".length()) << " ".length();
        NetworkClient5.constants[0x46] = 0x16 ^ 0x5b ^ "   ".length() << (0xa ^ 0xf);
        NetworkClient5.constants[0x47] = (0xab ^ 0x90) << " ".length();
        NetworkClient5.constants[0x48] = 0x79 ^ 0x56;
        NetworkClient5.constants[0x49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkClient5.constants[0x4A] = 0x2d ^ 0x66;
        NetworkClient5.constants[0x4B] = -(0xb3 ^ 0xbf);
        NetworkClient5.constants[0x4C] = (0x60 ^ 0x6d) << "   ".length() ^ (0x5b ^ 0x54);
        NetworkClient5.constants[0x4D] = (0x2b ^ 0x36) << (" ".length() << " ".length());
        NetworkClient5.constants[0x4E] = -(0x56 ^ 0x39 ^ (0x79 ^ 0x50) << " ".length());
        NetworkClient5.constants[0x4F] = 0x59 ^ 0x7c ^ (0xa8 ^ 0x8f) << " ".length();
        NetworkClient5.constants[0x50] = -(0xc3 ^ 0x82);
        NetworkClient5.constants[0x51] = -(0x62 ^ 0x4d);
        NetworkClient5.constants[0x52] = -(8 ^ 0x2d);
        NetworkClient5.constants[0x53] = (0xbe ^ 0xb3) << (" ".length() << " ".length());
    }

    /**
     * Loop guard for runClient: true once n reaches n2, so (2, 3) gives false and (3, 3) true, and
     * !reachedLimit(i, n) runs a body for each i below n.
     */
    private static boolean reachedLimit(int n, int n2) {
        return n >= n2;
    }
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    /**
     * runClient passes booleans as b ? 1 : 0, so isNonZero of that is b and isZero of it is !b.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets every flag and drops items and constants; afterwards runClient cannot build any of
     * its texts until cinitclone is called again, and with loaded false its loop keeps running.
     */
    public static void clears() {
        NetworkClient5.loaded = false;
        NetworkClient5.authenticated = false;
        NetworkClient5.items = null;
        NetworkClient5.greetingSent = false;
        NetworkClient5.constants = null;
    }
}
