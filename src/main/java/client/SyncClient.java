/*
 * Polls a server on a fixed port every few seconds until it delivers a complete data set, then
 * fills shared static tables from the reply. connectAndSync loops while loaded is true. Each pass
 * connects, sends Session.token if the client is not yet authenticated, and checks the first reply
 * line. On a match it reads text blocks into TextStore, trimmed strings into entries and item
 * records into ItemTable's parallel arrays. A full parse clears loaded and ends the loop; any
 * failure shows a message and the next pass tries again. run is a separate task that waits twenty
 * seconds and then closes Connection.instance if it is still open, and both methods take every
 * number they use from the constants table.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Keeps all of its state in static fields shared by the sync loop, the timed closer and the reset
 * method. An instance is needed only as the Runnable whose run performs the delayed close.
 */
public final class SyncClient implements Runnable {
    /**
     * Loop flag for connectAndSync: while true the loop keeps polling, and it is set false only
     * after a complete item table has been parsed.
     */
    public static boolean loaded;
    /**
     * Result of the last reply check; while false each pass sends the session token before
     * reading.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed strings from the entry line of each successful reply; cinitclone
     * replaces it with an empty list.
     */
    public static ElementList entries;
    /**
     * Becomes true once the token has been written. Until then every pass calls MainScreen.update
     * before sleeping.
     */
    public static boolean hasSent;
    /**
     * Table of every integer the class uses, read by index as array positions, array lengths, byte
     * values and the port; it must be filled by initConstants before any method here reads it.
     */
    private static int[] constants;

    SyncClient() {}
    
    @Override
    public final void run() {
        // Waits 20000 ms and then checks the connection just once, so a connection opened after
        // that check is left alone.
        try {
            Thread.sleep(20000L);
        }
        catch (final InterruptedException e) {
            // an interrupted wait still goes on to the check below
        }
        // Only an open connection is closed and reported, so one call of run fires onClosed at
        // most once.
        if (Connection.instance.open) {
            try {
                Connection.instance.stream.close();
            }
            catch (final Exception e) {
                // a failed close still resets the state below
            }
            // constants[0] is 1 and constants[1] is 0, so closed becomes true while open and
            // active both become false before the listener is told.
            Connection.closed = SyncClient.constants[0] != 0;
            Connection.instance.open = (SyncClient.constants[1] != 0);
            Connection.instance.active = (SyncClient.constants[1] != 0);
            Connection.instance.listener.onClosed();
        }
    }
    
    /**
     * Runs the polling loop on the calling thread and blocks it through the sleeps and socket
     * reads; each pass is one connect, exchange and parse attempt.
     */
    public static void connectAndSync() {
        // loaded defaults to false, so the body runs only after other code sets it true; a
        // successful load sets it false again and the loop ends.
        while (SyncClient.loaded) {
            try {
                // constants[1] is 0, so this compares hasSent with false: MainScreen.update runs
                // on every pass until the token has been sent once.
                if (SyncClient.hasSent == (SyncClient.constants[1] != 0)) {
                    MainScreen.update();
                }
                // The 3120 ms pause comes before every attempt, the first one included, so retries
                // after an error are spaced by at least that much.
                Thread.sleep(3120L);
                // The host name is assembled from a 30-byte array. Each even position gets 0 and
                // each odd position a value from the table, and then CryptUtil.bytesToString turns
                // the array into text.
                final byte[] hostBytes = new byte[SyncClient.constants[2]];
                hostBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[3];
                hostBytes[SyncClient.constants[4]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[5]] = (byte)SyncClient.constants[6];
                hostBytes[SyncClient.constants[7]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[8]] = (byte)SyncClient.constants[9];
                hostBytes[SyncClient.constants[10]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[11]] = (byte)SyncClient.constants[12];
                hostBytes[SyncClient.constants[13]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[14]] = (byte)SyncClient.constants[15];
                hostBytes[SyncClient.constants[16]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[17]] = (byte)SyncClient.constants[18];
                hostBytes[SyncClient.constants[19]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[20]] = (byte)SyncClient.constants[21];
                hostBytes[SyncClient.constants[22]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[23]] = (byte)SyncClient.constants[12];
                hostBytes[SyncClient.constants[24]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[25]] = (byte)SyncClient.constants[21];
                hostBytes[SyncClient.constants[26]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[27]] = (byte)SyncClient.constants[28];
                hostBytes[SyncClient.constants[29]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[30]] = (byte)SyncClient.constants[31];
                hostBytes[SyncClient.constants[32]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[33]] = (byte)SyncClient.constants[12];
                hostBytes[SyncClient.constants[34]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[35]] = (byte)SyncClient.constants[6];
                hostBytes[SyncClient.constants[36]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[37]] = (byte)SyncClient.constants[9];
                hostBytes[SyncClient.constants[38]] = (byte)SyncClient.constants[1];
                hostBytes[SyncClient.constants[39]] = (byte)SyncClient.constants[3];
                final String host = CryptUtil.bytesToString(hostBytes);
                // constants[40] is 6666, the same port on every pass.
                final int port = SyncClient.constants[40];
                // try-with-resources closes the socket whether the exchange succeeds or throws.
                // Any exception here or in the reads below that is not caught by the inner parse
                // handler goes to the connectError handler.
                try (final Socket socket = NetUtil.connect(host, port)) {
                    final OutputStreamWriter writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                    // The flush argument is true because constants[0] is 1, so println flushes at
                    // once and the token reaches the server before readLine blocks waiting for the
                    // answer.
                    final PrintWriter printWriter = new PrintWriter(writer, SyncClient.constants[0] != 0);
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The token goes out only while authenticated is false. After a matching
                    // reply, a later pass reads the reply without sending it again.
                    if (SyncClient.authenticated == (SyncClient.constants[1] != 0)) {
                        printWriter.println(Session.token);
                        SyncClient.hasSent = (SyncClient.constants[0] != 0);
                    }
                    final byte[] expectedBytes = new byte[SyncClient.constants[4]];
                    expectedBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                    expectedBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[3];
                    // The first reply line is trimmed and compared with the text of a two-byte
                    // array. If the server closes the stream, readLine returns null, trim throws,
                    // and the pass is reported as a connection error.
                    SyncClient.authenticated = reader.readLine().trim().equals(CryptUtil.bytesToString(expectedBytes));
                    // A mismatch shows the server's next line as a message and leaves loaded true,
                    // so the loop tries again after the next pause.
                    if (SyncClient.authenticated == (SyncClient.constants[1] != 0)) {
                        MainScreen.showMessage(reader.readLine());
                    }
                    else {
                        // header, a counted block of lines, footer, item table, entry list
                        final String header = reader.readLine();
                        // Integer.parseInt throws on a non-numeric count, which the connectError
                        // handler reports. A count of zero or less skips the loop and leaves body
                        // empty.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // Every one of the lineCount lines gets the same two-byte separator
                        // appended, the last line included; with a count of 3, body holds three
                        // lines and three separators.
                        for (int i = SyncClient.constants[1]; i < lineCount; ++i) {
                            final byte[] separatorBytes = new byte[SyncClient.constants[4]];
                            separatorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                            separatorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[16];
                            body.append(reader.readLine()).append(CryptUtil.bytesToString(separatorBytes));
                        }
                        final String footer = reader.readLine();
                        // The three pieces are added in the order header, body, footer, and this
                        // happens before the item data is parsed. So they stay in TextStore.lines
                        // even if the item parse fails.
                        TextStore.lines.addElement(header);
                        TextStore.lines.addElement(body.toString());
                        TextStore.lines.addElement(footer);
                        // itemData is read here but parsed later inside its own try, so a bad item
                        // record does not stop the entry list from being stored first.
                        final String itemData = reader.readLine();
                        final byte[] listSeparatorBytes = new byte[SyncClient.constants[4]];
                        listSeparatorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                        listSeparatorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[41];
                        // The entry line is split with a separator built from constants[41], which
                        // is 44, and each part is trimmed before it is added.
                        final String[] entryParts = TextUtil.split(reader.readLine(), CryptUtil.bytesToString(listSeparatorBytes));
                        for (int i = SyncClient.constants[1]; i < entryParts.length; ++i) {
                            SyncClient.entries.addElement(entryParts[i].trim());
                        }
                        MainScreen.pending = null;
                        try {
                            final byte[] itemSeparatorBytes = new byte[SyncClient.constants[4]];
                            itemSeparatorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                            itemSeparatorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[41];
                            // Items are split with the same constants[41] value as the entries,
                            // and each record is then split again into fields with the separator
                            // built from constants[42].
                            final String[] items = TextUtil.split(itemData, CryptUtil.bytesToString(itemSeparatorBytes));
                            // The five arrays are parallel: position i in each one describes item
                            // i. So all are sized to items.length and replaced together before any
                            // record is parsed.
                            ItemTable.names = new String[items.length];
                            ItemTable.descriptions = new String[items.length];
                            ItemTable.values = new short[items.length];
                            ItemTable.types = new byte[items.length];
                            ItemTable.indices = new int[items.length];
                            for (int i = SyncClient.constants[1]; i < items.length; ++i) {
                                final String item = items[i].trim();
                                final byte[] fieldSeparatorBytes = new byte[SyncClient.constants[4]];
                                fieldSeparatorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                                fieldSeparatorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[42];
                                final String[] fields = TextUtil.split(item, CryptUtil.bytesToString(fieldSeparatorBytes));
                                // Fields are read by position 0 to 3. A record with fewer than
                                // four fields throws ArrayIndexOutOfBoundsException; a value
                                // outside -32768..32767 or a type outside -128..127 throws
                                // NumberFormatException. Both are caught below.
                                ItemTable.names[i] = fields[SyncClient.constants[1]];
                                ItemTable.descriptions[i] = fields[SyncClient.constants[0]];
                                ItemTable.values[i] = Short.parseShort(fields[SyncClient.constants[4]]);
                                ItemTable.types[i] = Byte.parseByte(fields[SyncClient.constants[5]]);
                                // indices starts as the identity mapping, so with five items it
                                // holds 0, 1, 2, 3, 4 in received order.
                                ItemTable.indices[i] = i;
                            }
                            // These calls run only after every record has parsed. An error in any
                            // record skips them and leaves loaded true, although the arrays above
                            // have already been replaced.
                            ItemTable.build();
                            ItemIndex.rebuild();
                            MainScreen.reload();
                            MainScreen.panel.refresh();
                            // constants[1] is 0, so loaded becomes false and the while condition
                            // ends the loop after this pass.
                            SyncClient.loaded = (SyncClient.constants[1] != 0);
                        }
                        catch (final Exception parseError) {
                            // The parse failure message is built from a 50-byte array in the same
                            // position-by-position way as the host and shown through
                            // MainScreen.showMessage. loaded is still true, so the loop retries.
                            final byte[] parseErrorBytes = new byte[SyncClient.constants[6]];
                            parseErrorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[43];
                            parseErrorBytes[SyncClient.constants[4]] = (byte)SyncClient.constants[2];
                            parseErrorBytes[SyncClient.constants[5]] = (byte)SyncClient.constants[44];
                            parseErrorBytes[SyncClient.constants[7]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[8]] = (byte)SyncClient.constants[45];
                            parseErrorBytes[SyncClient.constants[10]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[11]] = (byte)SyncClient.constants[46];
                            parseErrorBytes[SyncClient.constants[13]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[14]] = (byte)SyncClient.constants[47];
                            parseErrorBytes[SyncClient.constants[16]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[17]] = (byte)SyncClient.constants[48];
                            parseErrorBytes[SyncClient.constants[19]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[20]] = (byte)SyncClient.constants[49];
                            parseErrorBytes[SyncClient.constants[22]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[23]] = (byte)SyncClient.constants[50];
                            parseErrorBytes[SyncClient.constants[24]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[25]] = (byte)SyncClient.constants[46];
                            parseErrorBytes[SyncClient.constants[26]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[27]] = (byte)SyncClient.constants[50];
                            parseErrorBytes[SyncClient.constants[29]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[30]] = (byte)SyncClient.constants[49];
                            parseErrorBytes[SyncClient.constants[32]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[33]] = (byte)SyncClient.constants[51];
                            parseErrorBytes[SyncClient.constants[34]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[35]] = (byte)SyncClient.constants[52];
                            parseErrorBytes[SyncClient.constants[36]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[37]] = (byte)SyncClient.constants[46];
                            parseErrorBytes[SyncClient.constants[38]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[39]] = (byte)SyncClient.constants[53];
                            parseErrorBytes[SyncClient.constants[2]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[54]] = (byte)SyncClient.constants[55];
                            parseErrorBytes[SyncClient.constants[46]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[56]] = (byte)SyncClient.constants[57];
                            parseErrorBytes[SyncClient.constants[58]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[59]] = (byte)SyncClient.constants[52];
                            parseErrorBytes[SyncClient.constants[60]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[61]] = (byte)SyncClient.constants[46];
                            parseErrorBytes[SyncClient.constants[62]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[63]] = (byte)SyncClient.constants[53];
                            parseErrorBytes[SyncClient.constants[64]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[65]] = (byte)SyncClient.constants[66];
                            parseErrorBytes[SyncClient.constants[67]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[68]] = (byte)SyncClient.constants[69];
                            parseErrorBytes[SyncClient.constants[41]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[70]] = (byte)SyncClient.constants[71];
                            parseErrorBytes[SyncClient.constants[12]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[72]] = (byte)SyncClient.constants[66];
                            parseErrorBytes[SyncClient.constants[73]] = (byte)SyncClient.constants[1];
                            parseErrorBytes[SyncClient.constants[3]] = (byte)SyncClient.constants[69];
                            MainScreen.showMessage(CryptUtil.bytesToString(parseErrorBytes));
                        }
                    }
                }
                catch (final Exception connectError) {
                    // The stack trace goes to standard error, and then a message built from a
                    // 56-byte array is shown. loaded is untouched, so the next pass reconnects
                    // after the 3120 ms pause.
                    connectError.printStackTrace();
                    final byte[] connectErrorBytes = new byte[SyncClient.constants[28]];
                    connectErrorBytes[SyncClient.constants[1]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[0]] = (byte)SyncClient.constants[74];
                    connectErrorBytes[SyncClient.constants[4]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[5]] = (byte)SyncClient.constants[52];
                    connectErrorBytes[SyncClient.constants[7]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[8]] = (byte)SyncClient.constants[75];
                    connectErrorBytes[SyncClient.constants[10]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[11]] = (byte)SyncClient.constants[51];
                    connectErrorBytes[SyncClient.constants[13]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[14]] = (byte)SyncClient.constants[76];
                    connectErrorBytes[SyncClient.constants[16]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[17]] = (byte)SyncClient.constants[46];
                    connectErrorBytes[SyncClient.constants[19]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[20]] = (byte)SyncClient.constants[77];
                    connectErrorBytes[SyncClient.constants[22]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[23]] = (byte)SyncClient.constants[52];
                    connectErrorBytes[SyncClient.constants[24]] = (byte)SyncClient.constants[2];
                    connectErrorBytes[SyncClient.constants[25]] = (byte)SyncClient.constants[78];
                    connectErrorBytes[SyncClient.constants[26]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[27]] = (byte)SyncClient.constants[46];
                    connectErrorBytes[SyncClient.constants[29]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[30]] = (byte)SyncClient.constants[79];
                    connectErrorBytes[SyncClient.constants[32]] = (byte)SyncClient.constants[2];
                    connectErrorBytes[SyncClient.constants[33]] = (byte)SyncClient.constants[80];
                    connectErrorBytes[SyncClient.constants[34]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[35]] = (byte)SyncClient.constants[77];
                    connectErrorBytes[SyncClient.constants[36]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[37]] = (byte)SyncClient.constants[46];
                    connectErrorBytes[SyncClient.constants[38]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[39]] = (byte)SyncClient.constants[51];
                    connectErrorBytes[SyncClient.constants[2]] = (byte)SyncClient.constants[2];
                    connectErrorBytes[SyncClient.constants[54]] = (byte)SyncClient.constants[81];
                    connectErrorBytes[SyncClient.constants[46]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[56]] = (byte)SyncClient.constants[45];
                    connectErrorBytes[SyncClient.constants[58]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[59]] = (byte)SyncClient.constants[46];
                    connectErrorBytes[SyncClient.constants[60]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[61]] = (byte)SyncClient.constants[77];
                    connectErrorBytes[SyncClient.constants[62]] = (byte)SyncClient.constants[2];
                    connectErrorBytes[SyncClient.constants[63]] = (byte)SyncClient.constants[82];
                    connectErrorBytes[SyncClient.constants[64]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[65]] = (byte)SyncClient.constants[45];
                    connectErrorBytes[SyncClient.constants[67]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[68]] = (byte)SyncClient.constants[46];
                    connectErrorBytes[SyncClient.constants[41]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[70]] = (byte)SyncClient.constants[53];
                    connectErrorBytes[SyncClient.constants[12]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[72]] = (byte)SyncClient.constants[66];
                    connectErrorBytes[SyncClient.constants[73]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[3]] = (byte)SyncClient.constants[69];
                    connectErrorBytes[SyncClient.constants[6]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[9]] = (byte)SyncClient.constants[71];
                    connectErrorBytes[SyncClient.constants[83]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[15]] = (byte)SyncClient.constants[66];
                    connectErrorBytes[SyncClient.constants[18]] = (byte)SyncClient.constants[1];
                    connectErrorBytes[SyncClient.constants[21]] = (byte)SyncClient.constants[69];
                    MainScreen.showMessage(CryptUtil.bytesToString(connectErrorBytes));
                }
            }
            catch (final Exception e) {
                // Any exception that escapes the inner handlers, such as an interrupted sleep or a
                // failure inside a message call, moves on to the next pass instead of ending the
                // loop.
                continue;
            }
        }
    }
    
    /**
     * Resets every static field to its default, setting constants and entries to null. cinitclone
     * must run again before run or a loop pass reads the table, since both index into constants.
     */
    public static void clears() {
        SyncClient.loaded = false;
        SyncClient.authenticated = false;
        SyncClient.entries = null;
        SyncClient.hasSent = false;
        SyncClient.constants = null;
    }
    
    static {
        // Runs once when the class is initialised; after the Static.regClass call, cinitclone
        // fills the table and creates the entries list.
        Static.regClass(95);
        cinitclone();
    }
    
    /**
     * Fills the constants table first and then gives entries a new empty ElementList, so any
     * strings collected earlier are dropped.
     */
    public static void cinitclone() {
        initConstants();
        SyncClient.entries = new ElementList();
    }
    
    /**
     * Allocates 84 slots, indices 0 to 83, which covers the highest index read above, 83, in the
     * connect error message. One value can serve several roles: constants[2] is 30 as the host
     * array length and also a position in both message arrays. Values cast to byte keep only their
     * low eight bits, and negative entries such as -41 are stored as that signed byte.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 30;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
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
}
