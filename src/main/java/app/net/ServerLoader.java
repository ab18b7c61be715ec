/*
 * Fetches game data from a server in a retry loop and installs it into static state that the
 * screens read. connectAndLoad waits, opens a socket to a host and port built from the deltas
 * table, and sends the client token until the handshake reply matches. It then reads a title, a
 * body, a footer, an item list and an entry list. The messages go to LobbyScreen, the entries to
 * entryList, and the items are split into parallel arrays on MainMidlet and saved. A separate
 * table maps session type codes to ServerSession6 objects through store and find; all state is
 * static, set up by cinitclone and dropped by clears.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLoader {
    /**
     * Keyed by a session's type boxed as a Short; filled by store, read by find, and null after
     * clears.
     */
    private static ObjectTable names;
    /**
     * Exit flag for connectAndLoad, checked at the top of each pass.
     */
    public static boolean finished;
    /**
     * Result of the last handshake; while it is false, each pass resends the client token.
     */
    public static boolean handshakeOk;
    public static ElementList entryList;
    /**
     * Set once the token has been written; while it is false, each pass first shows the exit
     * prompt.
     */
    public static boolean helloSent;
    /**
     * Small ints from which loop bounds, field indexes, the port and the bytes of every packed
     * string are read, so it must be filled before connectAndLoad runs.
     */
    private static int[] deltas;

    static {
        Static.regClass(43);
        // Builds the tables as soon as the class is loaded, so store and find work from first use.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        names = new ObjectTable();
        entryList = new ElementList();
    }

    public static void store(ServerSession6 session) {
        // The short type code is boxed to serve as a table key; find boxes its argument the same
        // way to look it up.
        names.put(new Short(session.type), session);
    }

    public static ServerSession6 find(short type) {
        // The cast relies on names holding only ServerSession6 values, which holds for every entry
        // that store adds.
        return (ServerSession6) names.get(new Short(type));
    }

    public static void connectAndLoad() {
        // Each pass is one full connect, handshake and load attempt; any Exception is reported or
        // swallowed and the loop tries again.
        while(!finished) {
            try {
                try {
                    if(!helloSent) {
                        // Shown on every pass until the token has been sent at least once.
                        GameScreen3.showExitPrompt();
                    }

                    // A fixed 3120 ms pause comes before every attempt, including the first, so
                    // retries never run back to back.
                    Thread.sleep((long)3120);

                    String host = CharPacker.packChars(new byte[]{
                            (byte) deltas[1], (byte) deltas[3], (byte) deltas[1], (byte) deltas[6],
                            (byte) deltas[1], (byte) deltas[9], (byte) deltas[1], (byte) deltas[12],
                            (byte) deltas[1], (byte) deltas[15], (byte) deltas[1], (byte) deltas[18],
                            (byte) deltas[1], (byte) deltas[21], (byte) deltas[1], (byte) deltas[12],
                            (byte) deltas[1], (byte) deltas[21], (byte) deltas[1], (byte) deltas[28],
                            (byte) deltas[1], (byte) deltas[31], (byte) deltas[1], (byte) deltas[12],
                            (byte) deltas[1], (byte) deltas[6], (byte) deltas[1], (byte) deltas[9],
                            (byte) deltas[1], (byte) deltas[3]});
                    // deltas[40] holds 6666, the port used.
                    int port = deltas[40];

                    // try-with-resources closes the socket at the end of each pass, so every
                    // attempt opens a fresh connection.
                    try (Socket socket = SocketConnector.openSocket(host, port)) {
                        OutputStream out = socket.getOutputStream();
                        InputStream in = socket.getInputStream();
                        // deltas[2] is 1, so autoflush is on and println sends the token at once
                        // without an explicit flush.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), deltas[2] != 0);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if(!handshakeOk) {
                            writer.println(MainMenuScreen.clientToken);
                            // deltas[2] is 1, so this sets helloSent to true.
                            helloSent = deltas[2] != 0;
                        }

                        // If the server closes without sending a line, readLine returns null and
                        // trim throws; the catch below then prints the trace and shows a notice.
                        String reply = reader.readLine().trim();

                        // The handshake succeeds only on an exact match with a two-byte packed
                        // string; otherwise the next pass resends the token.
                        handshakeOk = reply.equals(CharPacker.packChars(new byte[]{(byte) deltas[1], (byte) deltas[3]}));
                        if(handshakeOk) {
                            // Reply layout: title, line count, that many body lines, footer, item list, entry list
                            String title = reader.readLine();
                            // A count that is not a number throws NumberFormatException, which the
                            // socket-level catch below handles.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // The loop starts at deltas[1], which is 0. For example, a lineCount
                            // of 3 reads three lines, each followed by the packed separator, so
                            // the body also ends with a separator.
                            for(int i = deltas[1]; i < lineCount; ++i) {
                                body.append(reader.readLine()).append(CharPacker.packChars(new byte[]{(byte) deltas[1], (byte) deltas[16]}));
                            }

                            String footer = reader.readLine();
                            LobbyScreen.messages.addElement(title);
                            LobbyScreen.messages.addElement(body.toString());
                            LobbyScreen.messages.addElement(footer);
                            String itemData = reader.readLine();
                            String entryData = reader.readLine();
                            // Entries are split on the packed separator from deltas[41]; the item
                            // list below is split on the same separator.
                            String[] entries = Dispatcher.splitString(entryData, CharPacker.packChars(new byte[]{(byte) deltas[1], (byte) deltas[41]}));

                            for(int i = deltas[1]; i < entries.length; ++i) {
                                // Entries are appended and never cleared here, so a second
                                // successful pass adds its entries after those from the first.
                                entryList.addElement(entries[i].trim());
                            }

                            // The overlay is cleared before the items are parsed, so it stays
                            // cleared even if parsing fails.
                            GameScreen3.activeOverlay = null;

                            try {
                                // The arrays below are replaced before any item is parsed. If one
                                // item is malformed, it and the later slots keep their defaults
                                // (null or 0), and the catch shows a notice.
                                String[] items = Dispatcher.splitString(itemData, CharPacker.packChars(new byte[]{(byte) deltas[1], (byte) deltas[41]}));
                                MainMidlet.names = new String[items.length];
                                MainMidlet.descriptions = new String[items.length];
                                MainMidlet.weights = new short[items.length];
                                MainMidlet.types = new byte[items.length];
                                MainMidlet.ids = new int[items.length];

                                for(int i = deltas[1]; i < items.length; ++i) {
                                    String item = items[i].trim();
                                    // Each item needs fields at indexes 0, 1, 2 and 3 (deltas 1,
                                    // 2, 4 and 5). Fewer fields, or a weight or type that is not a
                                    // number or is out of short or byte range, throws into the
                                    // catch below.
                                    String[] fields = Dispatcher.splitString(item, CharPacker.packChars(new byte[]{(byte) deltas[1], (byte) deltas[42]}));
                                    MainMidlet.names[i] = fields[deltas[1]];
                                    MainMidlet.descriptions[i] = fields[deltas[2]];
                                    MainMidlet.weights[i] = Short.parseShort(fields[deltas[4]]);
                                    MainMidlet.types[i] = Byte.parseByte(fields[deltas[5]]);
                                    // An item's id is its position in the server's list.
                                    MainMidlet.ids[i] = i;
                                }

                                // This runs only after every item has parsed, so a failed parse
                                // never saves partial arrays.
                                MainMidlet.saveData();
                                RecordStoreManager.clearRecords();
                                GameScreen3.reinitLayout();
                                GameScreen3.mapView.refresh();
                                finished = deltas[1] != 0;
                            } catch (Exception e) {
                                GameScreen3.showNotice(CharPacker.packChars(new byte[]{
                                        (byte) deltas[1], (byte) deltas[43], (byte) deltas[0], (byte) deltas[44],
                                        (byte) deltas[1], (byte) deltas[45], (byte) deltas[1], (byte) deltas[46],
                                        (byte) deltas[1], (byte) deltas[47], (byte) deltas[1], (byte) deltas[48],
                                        (byte) deltas[1], (byte) deltas[49], (byte) deltas[1], (byte) deltas[50],
                                        (byte) deltas[1], (byte) deltas[46], (byte) deltas[1], (byte) deltas[50],
                                        (byte) deltas[1], (byte) deltas[49], (byte) deltas[1], (byte) deltas[51],
                                        (byte) deltas[1], (byte) deltas[52], (byte) deltas[1], (byte) deltas[46],
                                        (byte) deltas[1], (byte) deltas[53], (byte) deltas[1], (byte) deltas[55],
                                        (byte) deltas[1], (byte) deltas[57], (byte) deltas[1], (byte) deltas[52],
                                        (byte) deltas[1], (byte) deltas[46], (byte) deltas[1], (byte) deltas[53],
                                        (byte) deltas[1], (byte) deltas[66], (byte) deltas[1], (byte) deltas[69],
                                        (byte) deltas[1], (byte) deltas[71], (byte) deltas[1], (byte) deltas[66],
                                        (byte) deltas[1], (byte) deltas[69]}));
                            }
                        } else {
                            // On a rejected handshake, the next line the server sends is shown as
                            // is.
                            GameScreen3.showNotice(reader.readLine());
                        }
                    } catch (Exception e) {
                        // Covers connection, read and parse failures outside the item block: the
                        // trace is printed, a fixed packed notice is shown and the loop retries.
                        e.printStackTrace();
                        GameScreen3.showNotice(CharPacker.packChars(new byte[]{
                                (byte) deltas[1], (byte) deltas[74], (byte) deltas[1], (byte) deltas[52],
                                (byte) deltas[1], (byte) deltas[75], (byte) deltas[1], (byte) deltas[51],
                                (byte) deltas[1], (byte) deltas[76], (byte) deltas[1], (byte) deltas[46],
                                (byte) deltas[1], (byte) deltas[77], (byte) deltas[1], (byte) deltas[52],
                                (byte) deltas[0], (byte) deltas[78], (byte) deltas[1], (byte) deltas[46],
                                (byte) deltas[1], (byte) deltas[79], (byte) deltas[0], (byte) deltas[80],
                                (byte) deltas[1], (byte) deltas[77], (byte) deltas[1], (byte) deltas[46],
                                (byte) deltas[1], (byte) deltas[51], (byte) deltas[0], (byte) deltas[81],
                                (byte) deltas[1], (byte) deltas[45], (byte) deltas[1], (byte) deltas[46],
                                (byte) deltas[1], (byte) deltas[77], (byte) deltas[0], (byte) deltas[82],
                                (byte) deltas[1], (byte) deltas[45], (byte) deltas[1], (byte) deltas[46],
                                (byte) deltas[1], (byte) deltas[53], (byte) deltas[1], (byte) deltas[66],
                                (byte) deltas[1], (byte) deltas[69], (byte) deltas[1], (byte) deltas[71],
                                (byte) deltas[1], (byte) deltas[66], (byte) deltas[1], (byte) deltas[69]}));
                    }
                } catch (Exception e) {
                    // a failed round is simply retried on the next pass
                }
            } catch (Throwable t) {
                // Only throwables that are not Exceptions reach here, because the inner catch
                // takes every Exception; they are rethrown unchanged and end the loop.
                throw rethrow(t);
            }
        }

    }

    // Small numbers from which the encoded strings and the port are built.
    private static void initConstants() {
        // The size of 84 covers every index this class reads, the highest being 82.
        deltas = new int[84];
        deltas[0] = 30;
        deltas[1] = 0;
        deltas[2] = 1;
        deltas[3] = 49;
        deltas[4] = 2;
        deltas[5] = 3;
        deltas[6] = 50;
        deltas[7] = 4;
        deltas[8] = 5;
        deltas[9] = 51;
        deltas[10] = 6;
        deltas[11] = 7;
        deltas[12] = 46;
        deltas[13] = 8;
        deltas[14] = 9;
        deltas[15] = 53;
        deltas[16] = 10;
        deltas[17] = 11;
        deltas[18] = 54;
        deltas[19] = 12;
        deltas[20] = 13;
        deltas[21] = 55;
        deltas[22] = 14;
        deltas[23] = 15;
        deltas[24] = 16;
        deltas[25] = 17;
        deltas[26] = 18;
        deltas[27] = 19;
        deltas[28] = 56;
        deltas[29] = 20;
        deltas[30] = 21;
        deltas[31] = 57;
        deltas[32] = 22;
        deltas[33] = 23;
        deltas[34] = 24;
        deltas[35] = 25;
        deltas[36] = 26;
        deltas[37] = 27;
        deltas[38] = 28;
        deltas[39] = 29;
        deltas[40] = 6666;
        deltas[41] = 44;
        deltas[42] = 58;
        deltas[43] = 76;
        deltas[44] = -41;
        deltas[45] = 105;
        deltas[46] = 32;
        deltas[47] = 108;
        deltas[48] = 111;
        deltas[49] = 97;
        deltas[50] = 100;
        deltas[51] = 110;
        deltas[52] = 104;
        deltas[53] = 115;
        deltas[54] = 31;
        deltas[55] = -31;
        deltas[56] = 33;
        deltas[57] = 99;
        deltas[58] = 34;
        deltas[59] = 35;
        deltas[60] = 36;
        deltas[61] = 37;
        deltas[62] = 38;
        deltas[63] = 39;
        deltas[64] = 40;
        deltas[65] = 41;
        deltas[66] = 101;
        deltas[67] = 42;
        deltas[68] = 43;
        deltas[69] = 114;
        deltas[70] = 45;
        deltas[71] = 118;
        deltas[72] = 47;
        deltas[73] = 48;
        deltas[74] = 75;
        deltas[75] = -12;
        deltas[76] = 103;
        deltas[77] = 116;
        deltas[78] = -61;
        deltas[79] = 107;
        deltas[80] = -65;
        deltas[81] = -47;
        deltas[82] = -37;
        deltas[83] = 52;
    }

    /**
     * After this call names, entryList and deltas are null, so cinitclone must run again before
     * store, find or connectAndLoad is used.
     */
    public static void clears() {
        names = null;
        finished = false;
        entryList = null;
        handshakeOk = false;
        helloSent = false;
        deltas = null;
    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(t), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
