/*
 * Runs a one-off session sync with a remote server and a scheduled task that waits on an in-game
 * dialog. connectAndSync loops until done is set. Each pass sleeps, opens a socket and sends a
 * handshake until one is accepted. It then reads, in a fixed order, a title, a counted block of
 * body lines, a footer, an item line and an entry line. Entries go into entries, and items fill
 * parallel arrays in GameMidlet that are saved before the canvas is rebuilt. Every index, byte
 * value, length and the port is read from the static constants table, which the static initializer
 * fills and clears drops.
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
 * Used as a ScheduledTask, and also carries the static connection state shared by connectAndSync
 * and clears.
 */
public class SessionLoader extends ScheduledTask {
    /**
     * The loop in connectAndSync runs while this is false. Only the success path, after item data
     * is saved and the screens are rebuilt, assigns it; clears sets it back to false.
     */
    public static boolean done;
    /**
     * Recomputed on every pass from the server's status line. While it is true, a new connection
     * skips sending the handshake and reads the status straight away.
     */
    public static boolean authenticated = false;
    /**
     * Gets the trimmed pieces of each received entry line appended to it. Earlier contents are
     * kept, so two successful passes would add the same entries twice. clears sets it to null.
     */
    public static ServerResponses entries;
    /**
     * Becomes true once the handshake has been written. From then on, later passes stop calling
     * GameCanvas.showLoading.
     */
    public static boolean greeted = false;
    /**
     * Holds every integer the class reads as an array index, byte value, array length or port. It
     * is null after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(88);
        // Runs at class load, so the table and entries exist before any constructor or static
        // method can read them.
        cinitclone();
    }

    /**
     * Rebuilds the table and replaces entries with an empty ServerResponses. After clears this is
     * what makes the other methods usable again; it does not reset the boolean flags.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    /**
     * Captures the target map and zone at construction. execute later compares them with the
     * current targets, so a target that changes afterwards sends the player back to the captured
     * place.
     */
    SessionLoader() {
        super.init();
        mapId = Places.targetMap;
        zoneId = Places.targetZone;
    }

    @Override
    protected void execute() {
        // When shouldAbort accepts the player's state, the task finishes with the flag
        // constants[0] != 0 and does nothing else.
        if (shouldAbort(Player.getState())) {
            finish(constants[0] != 0);
            return;
        }
        // The dialog handling runs only while the current targets still equal the captured ones.
        // With a mismatch the player is moved instead, and the check runs again on a later
        // execution.
        if (mapId == Places.targetMap && zoneId == Places.targetZone) {
            if (World.dialogOpen) {
                // Selects index constants[0], sends an empty Post array of size constants[1] with
                // its item count, then raises requestState to constants[2]. The loop below waits
                // for responseState to reach that value.
                World.current().selectedIndex = constants[0];
                World.posts = new Post[constants[1]];
                PacketSender.getInstance().sendItemCounts(constants[0], World.posts);
                World.current().requestState = constants[2];

                // Polls every 100 ms while the dialog stays open. If the dialog closes before any
                // response arrives, the loop ends and the method returns without sending anything
                // more.
                do {
                    if (World.current().responseState == constants[2]) {
                        // Starts a 5000 ms timer once the response state matches the request. The
                        // time is checked before each 100 ms sleep, so the timeout can fire up to
                        // about one sleep late. For example, if the dialog closes 3200 ms after
                        // the match, the inner loop ends and the method returns. If it is still
                        // open at 5000 ms, the timeout branch runs.
                        long start = System.currentTimeMillis();

                        do {
                            if (System.currentTimeMillis() - start >= 5000L) {
                                // On timeout, sends the request named sendEmptyThree and moves
                                // requestState on to constants[3]. It then blocks until the dialog
                                // closes, so the task does not return while the dialog is still
                                // shown.
                                PacketSender.getInstance().sendEmptyThree();
                                World.current().requestState = constants[3];

                                // wait until the dialog has closed
                                while (World.dialogOpen) {
                                    SocketFactory.sleep(100L);
                                }
                                return;
                            }
                            SocketFactory.sleep(100L);
                        } while (World.dialogOpen);

                        return;
                    }
                    SocketFactory.sleep(100L);
                } while (World.dialogOpen);

                return;
            }
        } else {
            // Asks to move to the captured map and zone. Both remaining arguments are
            // constants[4], which is -1.
            moveTo(mapId, zoneId, constants[4], constants[4]);
        }

    }

    /**
     * Builds a display name by writing table values into a byte array of length constants[5] and
     * converting it with StringDecoder.bytesToString. A fresh array and string are made on every
     * call, and the result depends only on the table.
     */
    @Override
    public String toString() {
        byte[] nameBytes = new byte[constants[5]];
        nameBytes[constants[0]] = (byte) constants[0];
        nameBytes[constants[2]] = (byte) constants[6];
        nameBytes[constants[3]] = (byte) constants[0];
        nameBytes[constants[7]] = (byte) constants[8];
        nameBytes[constants[9]] = (byte) constants[0];
        nameBytes[constants[10]] = (byte) constants[11];
        nameBytes[constants[12]] = (byte) constants[0];
        nameBytes[constants[13]] = (byte) constants[14];
        nameBytes[constants[15]] = (byte) constants[0];
        nameBytes[constants[16]] = (byte) constants[17];
        nameBytes[constants[18]] = (byte) constants[0];
        nameBytes[constants[19]] = (byte) constants[20];
        nameBytes[constants[1]] = (byte) constants[0];
        nameBytes[constants[21]] = (byte) constants[22];
        nameBytes[constants[23]] = (byte) constants[24];
        nameBytes[constants[25]] = (byte) constants[26];
        nameBytes[constants[27]] = (byte) constants[0];
        nameBytes[constants[28]] = (byte) constants[20];
        nameBytes[constants[29]] = (byte) constants[0];
        nameBytes[constants[30]] = (byte) constants[17];
        nameBytes[constants[31]] = (byte) constants[2];
        nameBytes[constants[32]] = (byte) constants[28];
        nameBytes[constants[33]] = (byte) constants[24];
        nameBytes[constants[34]] = (byte) constants[35];
        return StringDecoder.bytesToString(nameBytes);
    }

    /**
     * Blocks the calling thread and returns only once done is true. Each pass waits at least 3120
     * ms before connecting, so a server that keeps rejecting or failing is retried at that pace
     * indefinitely.
     */
    public static void connectAndSync() {
        while (!done) {
            try {
                if (!greeted) {
                    GameCanvas.showLoading();
                }

                // The delay comes before every attempt, including the first. An
                // InterruptedException here is swallowed by the outer catch, and the loop simply
                // starts another pass.
                Thread.sleep(3120L);
                // Assembles the host name from table values into an array of constants[24] bytes.
                // The port comes from constants[50], so neither can be changed without editing the
                // table.
                byte[] hostBytes = new byte[constants[24]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[36];
                hostBytes[constants[3]] = (byte) constants[0];
                hostBytes[constants[7]] = (byte) constants[37];
                hostBytes[constants[9]] = (byte) constants[0];
                hostBytes[constants[10]] = (byte) constants[38];
                hostBytes[constants[12]] = (byte) constants[0];
                hostBytes[constants[13]] = (byte) constants[39];
                hostBytes[constants[15]] = (byte) constants[0];
                hostBytes[constants[16]] = (byte) constants[40];
                hostBytes[constants[18]] = (byte) constants[0];
                hostBytes[constants[19]] = (byte) constants[41];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[42];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[39];
                hostBytes[constants[27]] = (byte) constants[0];
                hostBytes[constants[28]] = (byte) constants[42];
                hostBytes[constants[29]] = (byte) constants[0];
                hostBytes[constants[30]] = (byte) constants[43];
                hostBytes[constants[31]] = (byte) constants[0];
                hostBytes[constants[32]] = (byte) constants[44];
                hostBytes[constants[33]] = (byte) constants[0];
                hostBytes[constants[34]] = (byte) constants[39];
                hostBytes[constants[5]] = (byte) constants[0];
                hostBytes[constants[45]] = (byte) constants[37];
                hostBytes[constants[46]] = (byte) constants[0];
                hostBytes[constants[47]] = (byte) constants[38];
                hostBytes[constants[48]] = (byte) constants[0];
                hostBytes[constants[49]] = (byte) constants[36];
                String host = StringDecoder.bytesToString(hostBytes);
                int port = constants[50];

                try {
                    // A failure to connect or any I/O error in the exchange reaches the handler
                    // below. That handler prints the trace and shows a fixed message, and the loop
                    // then retries.
                    Socket socket = SocketFactory.connect(host, port);
                    // Records the first exception thrown in the exchange. A failure while closing
                    // is then attached to it as a suppressed exception instead of replacing it.
                    Throwable primary = null;

                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        // constants[2] is 1, so auto-flush is on and println sends the handshake
                        // at once. Without that, the readLine that follows could wait forever for
                        // a reply to data still sitting in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // Sends the handshake only while no pass has been accepted, because the
                        // status check below resets authenticated each time.
                        if (!authenticated) {
                            writer.println(MainScreen.handshake);
                            greeted = constants[2] != 0;
                        }

                        // readLine returns null at end of stream. trim then throws
                        // NullPointerException, which the handler below reports as a connection
                        // error before the loop retries.
                        String status = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[3]];
                        okBytes[constants[0]] = (byte) constants[0];
                        okBytes[constants[2]] = (byte) constants[36];
                        // Compares the trimmed status with a two-byte string built from the table.
                        // A mismatch sets authenticated to false, so the next pass sends the
                        // handshake again.
                        authenticated = status.equals(StringDecoder.bytesToString(okBytes));
                        if (authenticated) {
                            String title = reader.readLine();
                            // A count that is not an integer throws NumberFormatException, which
                            // goes to the connection-error handler. A count of zero or less leaves
                            // the body empty.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // Appends each body line followed by a separator built from the table.
                            // For a count of 3 the body holds three lines, each ending in the
                            // separator, including the last.
                            for (int i = constants[0]; i < lineCount; ++i) {
                                byte[] newline = new byte[constants[3]];
                                newline[constants[0]] = (byte) constants[0];
                                newline[constants[2]] = (byte) constants[18];
                                body.append(reader.readLine())
                                        .append(StringDecoder.bytesToString(newline));
                            }

                            String footer = reader.readLine();
                            // Adds the title, body and footer to SplashScreen.messages in that
                            // order, one element each, before the item data is parsed.
                            SplashScreen.messages.addElement(title);
                            SplashScreen.messages.addElement(body.toString());
                            SplashScreen.messages.addElement(footer);
                            String itemData = reader.readLine();
                            String entryData = reader.readLine();
                            byte[] bytes = new byte[constants[3]];
                            bytes[constants[0]] = (byte) constants[0];
                            bytes[constants[2]] = (byte) constants[51];
                            // Splits the entry line on a one-character separator taken from the
                            // table. Each piece is trimmed and added to entries in order.
                            String[] parts = CommandDispatcher.split(entryData, StringDecoder.bytesToString(bytes));
                            int i = constants[0];

                            while (!(i >= parts.length)) {
                                entries.addElement(parts[i].trim());
                                ++i;
                            }

                            // Cleared after the entries are stored, whether or not the item
                            // parsing below succeeds.
                            GameCanvas.activeDialog = null;

                            // Item parsing has its own handler, so malformed item data shows a
                            // message without being treated as a connection error. done stays
                            // false in that case, and the loop reconnects after the delay.
                            try {
                                bytes = new byte[constants[3]];
                                bytes[constants[0]] = (byte) constants[0];
                                bytes[constants[2]] = (byte) constants[51];
                                parts = CommandDispatcher.split(itemData, StringDecoder.bytesToString(bytes));
                                // All five arrays are replaced, sized to the piece count, before
                                // any piece is parsed. A failure partway therefore leaves the
                                // later slots null or zero.
                                GameMidlet.itemNames = new String[parts.length];
                                GameMidlet.itemDescriptions = new String[parts.length];
                                GameMidlet.itemIconIds = new short[parts.length];
                                GameMidlet.itemTypes = new byte[parts.length];
                                GameMidlet.itemIndexes = new int[parts.length];

                                // Splits each trimmed item on a second separator and expects at
                                // least four fields: name, description, a short icon id and a byte
                                // type. For example, fields "a", "b", "7" and "2" give name a,
                                // description b, icon 7 and type 2, and itemIndexes keeps the
                                // item's position. With fewer fields the array access throws, and
                                // numbers out of range throw NumberFormatException; both reach the
                                // handler below.
                                for (int index = constants[0]; index < parts.length; ++index) {
                                    String item = parts[index].trim();
                                    byte[] colonBytes = new byte[constants[3]];
                                    colonBytes[constants[0]] = (byte) constants[0];
                                    colonBytes[constants[2]] = (byte) constants[52];
                                    String[] fields = CommandDispatcher.split(item, StringDecoder.bytesToString(colonBytes));
                                    GameMidlet.itemNames[index] = fields[constants[0]];
                                    GameMidlet.itemDescriptions[index] = fields[constants[2]];
                                    GameMidlet.itemIconIds[index] = Short.parseShort(fields[constants[3]]);
                                    GameMidlet.itemTypes[index] = Byte.parseByte(fields[constants[7]]);
                                    GameMidlet.itemIndexes[index] = index;
                                }

                                // Saves the items, reloads storage, rebuilds the screens and
                                // refreshes the menu, then sets done last. A failure in any of
                                // these calls skips that assignment and shows the item-error
                                // message instead.
                                GameMidlet.saveItems();
                                RecordStorage.reload();
                                GameCanvas.initScreens();
                                GameCanvas.menu.refresh();
                                done = constants[0] != 0;
                            } catch (Exception e) {
                                // Shows a fixed message built from table values into an array of
                                // constants[37] bytes.
                                bytes = new byte[constants[37]];
                                bytes[constants[0]] = (byte) constants[0];
                                bytes[constants[2]] = (byte) constants[53];
                                bytes[constants[3]] = (byte) constants[24];
                                bytes[constants[7]] = (byte) constants[54];
                                bytes[constants[9]] = (byte) constants[0];
                                bytes[constants[10]] = (byte) constants[55];
                                bytes[constants[12]] = (byte) constants[0];
                                bytes[constants[13]] = (byte) constants[17];
                                bytes[constants[15]] = (byte) constants[0];
                                bytes[constants[16]] = (byte) constants[56];
                                bytes[constants[18]] = (byte) constants[0];
                                bytes[constants[19]] = (byte) constants[14];
                                bytes[constants[1]] = (byte) constants[0];
                                bytes[constants[21]] = (byte) constants[57];
                                bytes[constants[23]] = (byte) constants[0];
                                bytes[constants[25]] = (byte) constants[58];
                                bytes[constants[27]] = (byte) constants[0];
                                bytes[constants[28]] = (byte) constants[17];
                                bytes[constants[29]] = (byte) constants[0];
                                bytes[constants[30]] = (byte) constants[58];
                                bytes[constants[31]] = (byte) constants[0];
                                bytes[constants[32]] = (byte) constants[57];
                                bytes[constants[33]] = (byte) constants[0];
                                bytes[constants[34]] = (byte) constants[20];
                                bytes[constants[5]] = (byte) constants[0];
                                bytes[constants[45]] = (byte) constants[22];
                                bytes[constants[46]] = (byte) constants[0];
                                bytes[constants[47]] = (byte) constants[17];
                                bytes[constants[48]] = (byte) constants[0];
                                bytes[constants[49]] = (byte) constants[59];
                                bytes[constants[24]] = (byte) constants[0];
                                bytes[constants[60]] = (byte) constants[61];
                                bytes[constants[17]] = (byte) constants[0];
                                bytes[constants[62]] = (byte) constants[63];
                                bytes[constants[64]] = (byte) constants[0];
                                bytes[constants[65]] = (byte) constants[22];
                                bytes[constants[66]] = (byte) constants[0];
                                bytes[constants[67]] = (byte) constants[17];
                                bytes[constants[68]] = (byte) constants[0];
                                bytes[constants[69]] = (byte) constants[59];
                                bytes[constants[70]] = (byte) constants[0];
                                bytes[constants[71]] = (byte) constants[72];
                                bytes[constants[73]] = (byte) constants[0];
                                bytes[constants[74]] = (byte) constants[75];
                                bytes[constants[51]] = (byte) constants[0];
                                bytes[constants[76]] = (byte) constants[77];
                                bytes[constants[39]] = (byte) constants[0];
                                bytes[constants[78]] = (byte) constants[72];
                                bytes[constants[79]] = (byte) constants[0];
                                bytes[constants[36]] = (byte) constants[75];
                                GameCanvas.showMessage(StringDecoder.bytesToString(bytes));
                            }
                        } else {
                            // On a rejected status, the next line the server sends is shown as the
                            // message, and the loop tries again after the delay.
                            GameCanvas.showMessage(reader.readLine());
                        }
                    } catch (Throwable t) {
                        // Rethrows so the handler below still sees exceptions from the exchange.
                        // An Error matches neither Exception handler and leaves the method.
                        primary = t;
                        throw t;
                    } finally {
                        // Mirrors try-with-resources. After a failure, a close error is attached
                        // to the first exception. On a normal exit, a close error itself goes to
                        // the handler below.
                        if (socket != null) {
                            if (primary != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    primary.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }

                    }
                } catch (Exception e) {
                    // Prints the trace and shows a fixed message built from table values into an
                    // array of constants[43] bytes. done is not changed here, so the loop
                    // continues.
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[43]];
                    errorBytes[constants[0]] = (byte) constants[0];
                    errorBytes[constants[2]] = (byte) constants[80];
                    errorBytes[constants[3]] = (byte) constants[0];
                    errorBytes[constants[7]] = (byte) constants[22];
                    errorBytes[constants[9]] = (byte) constants[0];
                    errorBytes[constants[10]] = (byte) constants[81];
                    errorBytes[constants[12]] = (byte) constants[0];
                    errorBytes[constants[13]] = (byte) constants[20];
                    errorBytes[constants[15]] = (byte) constants[0];
                    errorBytes[constants[16]] = (byte) constants[82];
                    errorBytes[constants[18]] = (byte) constants[0];
                    errorBytes[constants[19]] = (byte) constants[17];
                    errorBytes[constants[1]] = (byte) constants[0];
                    errorBytes[constants[21]] = (byte) constants[11];
                    errorBytes[constants[23]] = (byte) constants[0];
                    errorBytes[constants[25]] = (byte) constants[22];
                    errorBytes[constants[27]] = (byte) constants[24];
                    errorBytes[constants[28]] = (byte) constants[83];
                    errorBytes[constants[29]] = (byte) constants[0];
                    errorBytes[constants[30]] = (byte) constants[17];
                    errorBytes[constants[31]] = (byte) constants[0];
                    errorBytes[constants[32]] = (byte) constants[84];
                    errorBytes[constants[33]] = (byte) constants[24];
                    errorBytes[constants[34]] = (byte) constants[85];
                    errorBytes[constants[5]] = (byte) constants[0];
                    errorBytes[constants[45]] = (byte) constants[11];
                    errorBytes[constants[46]] = (byte) constants[0];
                    errorBytes[constants[47]] = (byte) constants[17];
                    errorBytes[constants[48]] = (byte) constants[0];
                    errorBytes[constants[49]] = (byte) constants[20];
                    errorBytes[constants[24]] = (byte) constants[24];
                    errorBytes[constants[60]] = (byte) constants[86];
                    errorBytes[constants[17]] = (byte) constants[0];
                    errorBytes[constants[62]] = (byte) constants[55];
                    errorBytes[constants[64]] = (byte) constants[0];
                    errorBytes[constants[65]] = (byte) constants[17];
                    errorBytes[constants[66]] = (byte) constants[0];
                    errorBytes[constants[67]] = (byte) constants[11];
                    errorBytes[constants[68]] = (byte) constants[24];
                    errorBytes[constants[69]] = (byte) constants[87];
                    errorBytes[constants[70]] = (byte) constants[0];
                    errorBytes[constants[71]] = (byte) constants[55];
                    errorBytes[constants[73]] = (byte) constants[0];
                    errorBytes[constants[74]] = (byte) constants[17];
                    errorBytes[constants[51]] = (byte) constants[0];
                    errorBytes[constants[76]] = (byte) constants[59];
                    errorBytes[constants[39]] = (byte) constants[0];
                    errorBytes[constants[78]] = (byte) constants[72];
                    errorBytes[constants[79]] = (byte) constants[0];
                    errorBytes[constants[36]] = (byte) constants[75];
                    errorBytes[constants[37]] = (byte) constants[0];
                    errorBytes[constants[38]] = (byte) constants[77];
                    errorBytes[constants[88]] = (byte) constants[0];
                    errorBytes[constants[40]] = (byte) constants[72];
                    errorBytes[constants[41]] = (byte) constants[0];
                    errorBytes[constants[42]] = (byte) constants[75];
                    GameCanvas.showMessage(StringDecoder.bytesToString(errorBytes));
                }
            } catch (Exception ignored) {
                // try again on the next pass of the loop
            }
        }

    }

    // fills the table of integers used for indices, byte values and the port
    private static void initConstants() {
        // Every slot from 0 to 88 is assigned, and none reads another slot, so the order of the
        // assignments does not matter. The size of 89 covers the highest index the class reads,
        // 88.
        constants = new int[89];
        constants[0] = (1 << " ".length() ^ 87) & (54 ^ 13 ^ (123 ^ 98) << (" ".length() << " ".length()) ^ -" ".length());
        constants[1] = "   ".length() << (" ".length() << " ".length());
        constants[2] = " ".length();
        constants[3] = 1 << " ".length();
        constants[4] = -" ".length();
        constants[5] = "   ".length() << "   ".length();
        constants[6] = 0xC5 ^ 0x84;
        constants[7] = "   ".length();
        constants[8] = 0xc8 ^ 0x97 ^ (2 ^ 0x17) << " ".length();
        constants[9] = 1 << (1 << " ".length());
        constants[10] = 10 ^ 15;
        constants[11] = (0xD1 ^ 0x8A ^ (115 ^ 80) << " ".length()) << (1 << " ".length());
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x61 ^ 0x66;
        constants[14] = 0xD3 ^ 0xB0 ^ ("   ".length() << (" ".length() << " ".length()));
        constants[15] = 1 << "   ".length();
        constants[16] = 0x18 ^ 0x5F ^ (0x17 ^ 0x30) << " ".length();
        constants[17] = " ".length() << (0x92 ^ 0x81 ^ (0x4e ^ 0x45) << " ".length());
        constants[18] = (0x6F ^ 0x6A) << " ".length();
        constants[19] = 80 + 56 - 4 + 59 ^ (0x3c ^ 0x11) << (" ".length() << " ".length());
        constants[20] = ("   ".length() << "   ".length() ^ (0x2e ^ 1)) << " ".length();
        constants[21] = 0xAE ^ 0xA3;
        constants[22] = (45 + 113 - 69 + 60 ^ (0xd2 ^ 0xc1) << "   ".length()) << "   ".length();
        constants[23] = ((0x7c ^ 0x2b) << " ".length() ^ 15 + 62 - 62 + 154) << " ".length();
        constants[24] = (0xBF ^ 0xB0) << " ".length();
        constants[25] = 0xD ^ 2;
        constants[26] = -((0xe ^ 0x31) << " ".length() ^ (0x6a ^ 0x47));
        constants[27] = 1 << (1 << (1 << " ".length()));
        constants[28] = 0x12 ^ 3;
        constants[29] = (0x96 ^ 0x9F) << " ".length();
        constants[30] = 0x80 ^ 0x93;
        constants[31] = (0x32 ^ 0x37) << (" ".length() << " ".length());
        constants[32] = 0x47 ^ 0x52;
        constants[33] = (0xe0 ^ 0xb7 ^ (0x74 ^ 0x63) << (" ".length() << " ".length())) << " ".length();
        constants[34] = 0x7A ^ 0x6D;
        constants[35] = -(0xeb ^ 0x86 ^ " ".length() << ("   ".length() << " ".length()));
        constants[36] = " ".length() << (0x64 ^ 0x61) ^ (7 ^ 0x16);
        constants[37] = (0xB2 ^ 0xAB) << " ".length();
        constants[38] = 169 + 131 - 130 + 21 ^ (0x91 ^ 0xb2) << (" ".length() << " ".length());
        constants[39] = (165 + 175 - 316 + 191 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[40] = (0x52 ^ 0x79) << " ".length() ^ (0x1e ^ 0x7d);
        constants[41] = (0x8e ^ 0x95) << " ".length();
        constants[42] = 0x27 ^ 0x10;
        constants[43] = (3 ^ 4) << "   ".length();
        constants[44] = 0x96 ^ 0xAF;
        constants[45] = 0x4c ^ 0x55;
        constants[46] = (0x99 ^ 0x9c ^ " ".length() << "   ".length()) << " ".length();
        constants[47] = (0x62 ^ 0x67) << " ".length() ^ (0x5f ^ 0x4e);
        constants[48] = (0x79 ^ 0x7e) << (" ".length() << " ".length());
        constants[49] = 0x2f ^ 0x32;
        // The port is fixed arithmetic evaluated once when the table is filled; nothing at run
        // time changes it.
        constants[50] = (15 + 442 - 350 + 840 << " ".length()) + (342 + 417 - 119 + 187 << " ".length())
                - (346 + 64 - 352 + 465 << " ".length()) + (231 + 290 - -77 + 233) << " ".length();
        constants[51] = (0xab ^ 0xa0) << (" ".length() << " ".length());
        constants[52] = ((0x54 ^ 0xf) << " ".length() ^ 72 + 153 - 170 + 116) << " ".length();
        constants[53] = ((0x12 ^ 0x3d) << (" ".length() << " ".length()) ^ 106 + 42 - 64 + 91)
                << (" ".length() << " ".length());
        constants[54] = -(" ".length() << (0x75 ^ 0x72) ^ 137 + 130 - 250 + 152);
        constants[55] = (0x7d ^ 0x40) << (" ".length() << " ".length()) ^ 24 + 48 - -43 + 42;
        constants[56] = (6 ^ 0x69 ^ (0x4c ^ 0x51) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[57] = (0x52 ^ 0x47) << (" ".length() << " ".length()) ^ (0x7c ^ 0x49);
        constants[58] = ((0x3b ^ 0x30) << (" ".length() << (" ".length() << " ".length())) ^ 71 + 34 - 15 + 79)
                << (" ".length() << " ".length());
        constants[59] = (0xef ^ 0xb4) << " ".length() ^ 94 + 135 - 72 + 40;
        constants[60] = 0x6f ^ 0x40 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[61] = -(63 + 146 - 190 + 130 ^ (0xe6 ^ 0xa3) << " ".length());
        constants[62] = 0x6f ^ 0x34 ^ (0xb8 ^ 0x85) << " ".length();
        constants[63] = (0x2b ^ 0x3c) << (" ".length() << " ".length()) ^ (0x54 ^ 0x6b);
        constants[64] = (0x44 ^ 0x55) << " ".length();
        constants[65] = (0x6b ^ 0x78) << " ".length() ^ (0x10 ^ 0x15);
        constants[66] = (0xa8 ^ 0xb1 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[67] = (0x15 ^ 0x44) << " ".length() ^ 7 + 72 - 11 + 67;
        constants[68] = (0xac ^ 0xbf) << " ".length();
        constants[69] = 0xca ^ 0x93 ^ (0x36 ^ 9) << " ".length();
        constants[70] = ((0xee ^ 0xc3) << (" ".length() << " ".length()) ^ 166 + 144 - 245 + 112) << "   ".length();
        constants[71] = 0xf ^ 0x26;
        constants[72] = 0x72 ^ 0x17;
        constants[73] = (0xd5 ^ 0xc0) << " ".length();
        constants[74] = 0x92 ^ 0xb9;
        constants[75] = (5 ^ 0x3c) << " ".length();
        constants[76] = 78 + 114 - 53 + 2 ^ (0x19 ^ 0x1c) << (0x77 ^ 0x72);
        constants[77] = (0xfa ^ 0xad ^ (0x3b ^ 0x20) << (" ".length() << " ".length())) << " ".length();
        constants[78] = 0xe8 ^ 0xa9 ^ (0xf0 ^ 0xc7) << " ".length();
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 11 + 189 - -35 + 14 ^ (0xed ^ 0xb4) << " ".length();
        constants[81] = -(0x2f ^ 0x7c ^ (4 ^ 0x5b));
        constants[82] = 0xfa ^ 0xc1 ^ (0x94 ^ 0x83) << (" ".length() << " ".length());
        constants[83] = -(" ".length() << (0x5e ^ 0x59) ^ 62 + 67 - 3 + 63);
        constants[84] = 0x45 ^ 0x2e;
        constants[85] = -((0x63 ^ 0x5e) << (" ".length() << " ".length()) ^ 138 + 48 - 98 + 93);
        constants[86] = -(7 ^ 0x28);
        constants[87] = -(0x2d ^ 8);
        constants[88] = (0xa5 ^ 0xc0 ^ (0x71 ^ 0x7c) << "   ".length()) << (" ".length() << " ".length());
    }

    /**
     * Resets all four state fields and drops the table. Afterwards execute, toString and
     * connectAndSync throw NullPointerException at their first table read until cinitclone runs
     * again. A connectAndSync loop still running sees done as false and keeps looping.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
