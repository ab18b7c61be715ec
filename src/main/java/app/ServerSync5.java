/*
 * Runs a polling loop that connects to a fixed socket endpoint, sends a greeting until the server
 * accepts it, then reads one message block and two separator-delimited lists. The static flags are
 * the loop's shared state: finished keeps it running, connected decides whether the greeting is
 * resent, and sentGreeting stops the wait screen. Received data goes to GameScreen4.messages3, the
 * static items list and the GameMidlet item arrays, after which it is saved, the record store is
 * cleared and the main menu is entered. cinitclone must have run before syncing, and clears undoes
 * it.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Apart from three per-instance fields, all state and behaviour here is static.
 */
public final class ServerSync5 {

    public Image image = null;
    public long lastSyncTime = 0L;
    /**
     * Set per instance to the wall-clock time in milliseconds at construction.
     */
    public long createdAt = System.currentTimeMillis();

    /**
     * syncWithServer loops only while this is true, so a caller must set it first; a successful
     * item parse sets it back to false.
     */
    public static boolean finished = false;
    /**
     * Recomputed from each server reply; while it is false, every connection attempt resends the
     * greeting.
     */
    public static boolean connected = false;
    /**
     * Collects trimmed entries from the second list line across successful replies; created in
     * cinitclone and set to null by clears.
     */
    public static ServerResponses items;
    public static boolean sentGreeting = false;

    static {
        // Registers the class under id 74, then fills the constants table and items list so
        // syncing can run right after class loading.
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Table read by index throughout syncWithServer for bounds, flags, the port and string bytes;
     * index 1 holds 0 and index 2 holds 1, so "constants[2] != 0" is true and "constants[1] != 0"
     * is false.
     */
    private static int[] constants;

    /**
     * Calling this after clears restores the table and an empty items list that syncWithServer
     * needs.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerResponses();
    }

    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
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

    /**
     * Hauptmethode um die Daten zu synchronisieren
     */
    public static void syncWithServer() {
        // Each pass makes one connection attempt; a failed attempt leaves finished true, so the
        // loop retries after the next delay.
        while (finished) {
            try {
                // Solange noch keine Begrüßung gesendet wurde
                if (!sentGreeting) {
                    GameScreen3.showWaitTimed();
                }
                // Waits 3120 ms before every attempt, including the first; an interrupt here falls
                // to the outer catch and starts the next pass.
                Thread.sleep(3120L);

                // Host bytes come from the constants table and are turned into a string by
                // StringCipher.packChars.
                byte[] data = new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
                        (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1],
                        (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1],
                        (byte) constants[9], (byte) constants[1], (byte) constants[3]};
                String host = StringCipher.packChars(data);
                int port = constants[40];

                try {
                    // Verbindung aufbauen
                    try (Socket socket = SocketFactory.open(host, port)) {
                        // The second argument evaluates to true, so the writer flushes on each
                        // println and the greeting leaves at once.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
                                StandardCharsets.UTF_8), constants[2] != 0);
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                        // Verbindung initialisieren
                        if (!connected) {
                            // Skipped when the previous reply was accepted but item parsing
                            // failed, because connected then stays true.
                            out.println(LoginScreen2.clientHello);
                            sentGreeting = constants[2] != 0;
                        }

                        // Antwort vom Server empfangen
                        String response = in.readLine().trim();
                        byte[] okData = new byte[]{(byte) constants[1], (byte) constants[3]};
                        // A null first line makes trim throw and lands in the connection catch
                        // below; any other reply than the expected acknowledgement leaves
                        // connected false.
                        connected = response.equals(StringCipher.packChars(okData));

                        // Wenn verbunden
                        if (connected) {
                            // An accepted reply continues with an id line, a count line, that many
                            // message lines, a content line and two list lines, read strictly in
                            // this order.
                            String msgId = in.readLine();
                            // A non-numeric count throws NumberFormatException before anything is
                            // stored.
                            int messageCount = Integer.parseInt(in.readLine());
                            StringBuffer messageBuilder = new StringBuffer();

                            // Lese die Nachrichtenzeilen, jeweils mit Zeilenumbruch
                            for (int i = constants[1]; i < messageCount; i++) {
                                // append returns the same buffer, so line and messageBuilder are
                                // one object and each message line gets the separator appended
                                // next; a count of zero gives an empty block.
                                StringBuffer line = messageBuilder.append(in.readLine());
                                byte[] newline = new byte[]{(byte) constants[1], (byte) constants[16]};
                                line.append(StringCipher.packChars(newline));
                            }

                            String msgContent = in.readLine();
                            // Appended as consecutive elements, so readers of messages3 see a
                            // triple in id, block, content order.
                            GameScreen4.messages3.addElement(msgId);
                            GameScreen4.messages3.addElement(messageBuilder.toString());
                            GameScreen4.messages3.addElement(msgContent);
                            // rawData carries the item records and rawData2 the list stored into
                            // items; they arrive in this order but are parsed in reverse.
                            String rawData = in.readLine();
                            String rawData2 = in.readLine();
                            byte[] separator = new byte[]{(byte) constants[1], (byte) constants[41]};

                            // Zeichenketten aufteilen
                            String[] entries = NetworkClient4.split(rawData2, StringCipher.packChars(separator));
                            // Entries are appended, not replaced, so repeated successful replies
                            // accumulate.
                            for (int i = constants[1]; i < entries.length; i++) {
                                items.addElement(entries[i].trim());
                            }

                            // Overlay zurücksetzen
                            GameScreen3.activeDialog = null;

                            // A failure here only shows a message; the messages and items added
                            // above are kept and connected stays true.
                            try {
                                // Zeichenketten aufteilen
                                byte[] entrySeparator = new byte[]{(byte) constants[1], (byte) constants[41]};
                                entries = NetworkClient4.split(rawData, StringCipher.packChars(entrySeparator));

                                // Namens-Array initialisieren
                                GameMidlet.itemNames = new String[entries.length];
                                // The arrays are replaced before parsing, so an error part way
                                // leaves later slots at their defaults while earlier ones are
                                // filled.
                                GameMidlet.itemValues = new String[entries.length];
                                GameMidlet.itemCodes = new short[entries.length];
                                GameMidlet.itemFlags = new byte[entries.length];
                                GameMidlet.itemIds = new int[entries.length];

                                for (int i = constants[1]; i < entries.length; i++) {
                                    // Each record must split into at least four fields (name,
                                    // value, short code, byte flag); fewer cause
                                    // ArrayIndexOutOfBoundsException, handled by the catch below.
                                    String[] fields = NetworkClient4.split(entries[i].trim(),
                                            StringCipher.packChars(new byte[]{(byte) constants[1], (byte) constants[42]}));

                                    // Setze die Werte
                                    GameMidlet.itemNames[i] = fields[constants[1]];
                                    GameMidlet.itemValues[i] = fields[constants[2]];
                                    // Parsing throws for text outside the type's range, e.g. "200"
                                    // fails as a byte flag because bytes stop at 127.
                                    GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[5]]);
                                    // The id is the record's position, so ids run 0, 1, 2 in list
                                    // order.
                                    GameMidlet.itemIds[i] = i;
                                }

                                // Saving, clearing the record store, rebuilding screen objects and
                                // entering the main menu happen only after every record parsed.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // Evaluates to false, ending the outer loop after this pass.
                                finished = constants[1] != 0;
                            } catch (Exception e) {
                                // Zeige Fehlermeldung an
                                GameScreen3.showTimedMessage(StringCipher.packChars(new byte[]{(byte) constants[1],
                                        (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                        (byte) constants[1], (byte) constants[45], (byte) constants[1],
                                        (byte) constants[46], (byte) constants[1], (byte) constants[47],
                                        (byte) constants[1], (byte) constants[48], (byte) constants[1],
                                        (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                        (byte) constants[1], (byte) constants[46], (byte) constants[1],
                                        (byte) constants[50], (byte) constants[1], (byte) constants[49],
                                        (byte) constants[1], (byte) constants[51], (byte) constants[1],
                                        (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                        (byte) constants[1], (byte) constants[53], (byte) constants[1],
                                        (byte) constants[55], (byte) constants[1], (byte) constants[57],
                                        (byte) constants[1], (byte) constants[52], (byte) constants[1],
                                        (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1],
                                        (byte) constants[69], (byte) constants[1], (byte) constants[71],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1],
                                        (byte) constants[69]}));
                            }
                        } else {
                            // On rejection the following line is shown as the message.
                            GameScreen3.showTimedMessage(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Covers connection failures, socket I/O errors, null lines and bad counts;
                    // after the fixed message the loop continues.
                    e.printStackTrace();

                    // Zeige Fehlermeldung an
                    GameScreen3.showTimedMessage(StringCipher.packChars(new byte[]{(byte) constants[1],
                            (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1],
                            (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1],
                            (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0],
                            (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1],
                            (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1],
                            (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1],
                            (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1],
                            (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1],
                            (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1],
                            (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception e) {
                // Any exception escaping the attempt is ignored and the loop rechecks finished.
                continue;
            }

        }

    }

    /**
     * Resets every static flag to false and drops the constants table and items list.
     */
    public static void clears() {
        finished = false;
        connected = false;
        items = null;
        sentGreeting = false;
        // Until cinitclone runs again, any table read in syncWithServer would fail.
        constants = null;

    }
}
