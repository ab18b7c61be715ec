package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class SessionClient4 {
    public static boolean synced;
    public static boolean handshakeOk;
    public static ServerResponses entries;
    public static boolean helloSent;
    public int imageId;
    private int posX;
    private int posY;
    private static int[] constants;

    static {
        // The class is registered with Static before its constants and entries are created.
        Static.regClass(49);
        cinitclone();
    }

    /**
     * Rebuilds the constant table before entries. The constructor and runSync index constants, so
     * it must exist before either is used.
     */
    public static void cinitclone() {
        SessionClient4.initConstants();
        entries = new ServerResponses();
    }

    public SessionClient4(int x, int y) {
        // Grid cell to pixels with a 24-pixel step. posX = x*24 + 12, so x = 2 gives 60. posY =
        // y*24 + 24 + 3, so y = 1 gives 51.
        this.posX = x * constants[0] + constants[1];
        this.posY = y * constants[0] + constants[0] + constants[2];
    }

    /**
     * Looks the image up by imageId in string form. Returns null when the cache has no entry.
     */
    private Object loadImage() {
        Object v = SyncService.imageCache.get(String.valueOf(this.imageId));
        return isNotNull(v) ? v : null;
    }

    public final void draw(ScaledCanvas g2d) {
        // loadImage runs twice, once for the check and once for the draw. Drawing happens only
        // when GameScreen3.ready is false and the cache holds the image.
        if (isZero(GameScreen3.ready ? 1 : 0) && isNotNull(this.loadImage())) {
            g2d.drawImage((Image)this.loadImage(), this.posX, this.posY, constants[3]);
        }
    }

    // Keeps polling the server while the flag is set; a successful item load clears it.
    public static void runSync() {
        while (!isZero(synced ? 1 : 0)) {
            try {
                // The quit prompt is shown on every pass until a handshake has been sent once.
                if (isZero(helloSent ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Each attempt waits 3120 ms first, the first attempt included, so a failed pass
                // never retries more often than about every three seconds.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[5]] = (byte) constants[5];
                hostBytes[constants[6]] = (byte) constants[7];
                hostBytes[constants[8]] = (byte) constants[5];
                hostBytes[constants[2]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[5];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[5];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[5];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[5];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[1]] = (byte) constants[5];
                hostBytes[constants[22]] = (byte) constants[23];
                hostBytes[constants[24]] = (byte) constants[5];
                hostBytes[constants[25]] = (byte) constants[15];
                hostBytes[constants[26]] = (byte) constants[5];
                hostBytes[constants[27]] = (byte) constants[23];
                hostBytes[constants[28]] = (byte) constants[5];
                hostBytes[constants[29]] = (byte) constants[30];
                hostBytes[constants[31]] = (byte) constants[5];
                hostBytes[constants[32]] = (byte) constants[33];
                hostBytes[constants[34]] = (byte) constants[5];
                hostBytes[constants[35]] = (byte) constants[15];
                hostBytes[constants[0]] = (byte) constants[5];
                hostBytes[constants[36]] = (byte) constants[9];
                hostBytes[constants[37]] = (byte) constants[5];
                hostBytes[constants[38]] = (byte) constants[12];
                hostBytes[constants[39]] = (byte) constants[5];
                hostBytes[constants[40]] = (byte) constants[7];
                String host = StringCipher.bytesToString(hostBytes);
                int port = constants[41];
                // The host string is decoded from hostBytes on every pass. The port is
                // constants[41], 6666.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[6] is 1. Without it the handshake line
                    // could stay buffered while readLine below blocks waiting for the reply.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake text goes out only until one reply has matched. After that,
                    // handshakeOk stays true across passes and later connections skip it.
                    if (isZero(handshakeOk ? 1 : 0)) {
                        printWriter.println(LoginScreen2.clientHello);
                        helloSent = constants[6] != 0;
                    }
                    String line = reader.readLine();
                    // readLine returns null when the server closes first; trim then throws
                    // NullPointerException, which the outer catch handles.
                    String trimmed = line.trim();
                    byte[] okBytes = new byte[constants[8]];
                    okBytes[constants[5]] = (byte) constants[5];
                    okBytes[constants[6]] = (byte) constants[7];
                    handshakeOk = trimmed.equals(StringCipher.bytesToString(okBytes));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String heading = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer catch. A
                        // zero or negative count reads no body lines.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int i = constants[5];
                        // Every body line, the last one included, gets the separator appended.
                        // Three lines become line1, separator, line2, separator, line3, separator.
                        while (!isAtLeast(i, lineCount)) {
                            String nextLine = reader.readLine();
                            if (nextLine == null) {
                                // Ending early is reported as EOFException so it reaches the same
                                // failure path as other I/O errors.
                                throw new EOFException();
                            }
                            StringBuffer appended = stringBuffer.append(nextLine);
                            byte[] separatorBytes = new byte[constants[8]];
                            separatorBytes[constants[5]] = (byte) constants[5];
                            separatorBytes[constants[6]] = (byte) constants[19];
                            String separator = StringCipher.bytesToString(separatorBytes);
                            appended.append(separator);
                            ++i;
                        }
                        String lastLine = reader.readLine();
                        // Three elements are always added in this order: heading, joined body,
                        // closing line.
                        GameScreen4.messages3.addElement(heading);
                        GameScreen4.messages3.addElement(stringBuffer.toString());
                        GameScreen4.messages3.addElement(lastLine);
                        // The protocol sends the item list before the entry list, even though the
                        // entries are processed first.
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();
                        byte[] entrySeparatorBytes = new byte[constants[8]];
                        entrySeparatorBytes[constants[5]] = (byte) constants[5];
                        entrySeparatorBytes[constants[6]] = (byte) constants[42];
                        String entrySeparator = StringCipher.bytesToString(entrySeparatorBytes);
                        // Entries are appended and activeMenu is cleared before the item list is
                        // parsed. Both changes stay in place even if item parsing then fails.
                        // Entries are never cleared here, so a repeated pass appends its entries
                        // again.
                        String[] parts = NetworkClient4.split(entryList, entrySeparator);
                        int j = constants[5];
                        while (!isAtLeast(j, parts.length)) {
                            entries.addElement(parts[j].trim());
                            ++j;
                        }
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] itemSeparatorBytes = new byte[constants[8]];
                            itemSeparatorBytes[constants[5]] = (byte) constants[5];
                            itemSeparatorBytes[constants[6]] = (byte) constants[42];
                            String itemSeparator = StringCipher.bytesToString(itemSeparatorBytes);
                            parts = NetworkClient4.split(itemList, itemSeparator);
                            String[] itemNames = new String[parts.length];
                            String[] itemValues = new String[parts.length];
                            short[] itemCodes = new short[parts.length];
                            byte[] itemFlags = new byte[parts.length];
                            int[] itemIds = new int[parts.length];
                            int index = constants[5];
                            while (!isAtLeast(index, parts.length)) {
                                String item = parts[index].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[8]];
                                fieldSeparatorBytes[constants[5]] = (byte) constants[5];
                                fieldSeparatorBytes[constants[6]] = (byte) constants[43];
                                String fieldSeparator = StringCipher.bytesToString(fieldSeparatorBytes);
                                String[] fields = NetworkClient4.split(item, fieldSeparator);
                                itemNames[index] = fields[constants[5]];
                                itemValues[index] = fields[constants[6]];
                                // parseShort accepts only -32768..32767 and parseByte below only
                                // -128..127. An item with fewer than four fields, or a field out
                                // of range, throws into the catch below.
                                itemCodes[index] = Short.parseShort(fields[constants[8]]);
                                itemFlags[index] = Byte.parseByte(fields[constants[2]]);
                                // Item ids are plain positions, 0 to n-1, in the order the items
                                // arrive.
                                itemIds[index] = index;
                                ++index;
                            }
                            // All five arrays are filled before any is published. A bad item
                            // therefore leaves the previous GameMidlet arrays untouched, and the
                            // loop retries.
                            GameMidlet.itemNames = itemNames;
                            GameMidlet.itemValues = itemValues;
                            GameMidlet.itemCodes = itemCodes;
                            GameMidlet.itemFlags = itemFlags;
                            GameMidlet.itemIds = itemIds;
                            // Save, record wipe, screen rebuild and refresh run in this order, and
                            // synced is cleared only after all of them. If any step throws, synced
                            // stays true and the whole sync repeats on a later pass.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[5] is 0, so this sets synced to false and ends the polling
                            // loop.
                            synced = constants[5] != 0;
                        }
                        catch (Exception exception) {
                            byte[] errorBytes = new byte[constants[9]];
                            errorBytes[constants[5]] = (byte) constants[5];
                            errorBytes[constants[6]] = (byte) constants[44];
                            errorBytes[constants[8]] = (byte) constants[4];
                            errorBytes[constants[2]] = (byte) constants[45];
                            errorBytes[constants[10]] = (byte) constants[5];
                            errorBytes[constants[11]] = (byte) constants[46];
                            errorBytes[constants[13]] = (byte) constants[5];
                            errorBytes[constants[14]] = (byte) constants[47];
                            errorBytes[constants[16]] = (byte) constants[5];
                            errorBytes[constants[17]] = (byte) constants[48];
                            errorBytes[constants[19]] = (byte) constants[5];
                            errorBytes[constants[20]] = (byte) constants[49];
                            errorBytes[constants[1]] = (byte) constants[5];
                            errorBytes[constants[22]] = (byte) constants[50];
                            errorBytes[constants[24]] = (byte) constants[5];
                            errorBytes[constants[25]] = (byte) constants[51];
                            errorBytes[constants[26]] = (byte) constants[5];
                            errorBytes[constants[27]] = (byte) constants[47];
                            errorBytes[constants[28]] = (byte) constants[5];
                            errorBytes[constants[29]] = (byte) constants[51];
                            errorBytes[constants[31]] = (byte) constants[5];
                            errorBytes[constants[32]] = (byte) constants[50];
                            errorBytes[constants[34]] = (byte) constants[5];
                            errorBytes[constants[35]] = (byte) constants[52];
                            errorBytes[constants[0]] = (byte) constants[5];
                            errorBytes[constants[36]] = (byte) constants[53];
                            errorBytes[constants[37]] = (byte) constants[5];
                            errorBytes[constants[38]] = (byte) constants[47];
                            errorBytes[constants[39]] = (byte) constants[5];
                            errorBytes[constants[40]] = (byte) constants[54];
                            errorBytes[constants[4]] = (byte) constants[5];
                            errorBytes[constants[55]] = (byte) constants[56];
                            errorBytes[constants[47]] = (byte) constants[5];
                            errorBytes[constants[3]] = (byte) constants[57];
                            errorBytes[constants[58]] = (byte) constants[5];
                            errorBytes[constants[59]] = (byte) constants[53];
                            errorBytes[constants[60]] = (byte) constants[5];
                            errorBytes[constants[61]] = (byte) constants[47];
                            errorBytes[constants[62]] = (byte) constants[5];
                            errorBytes[constants[63]] = (byte) constants[54];
                            errorBytes[constants[64]] = (byte) constants[5];
                            errorBytes[constants[65]] = (byte) constants[66];
                            errorBytes[constants[67]] = (byte) constants[5];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[42]] = (byte) constants[5];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[15]] = (byte) constants[5];
                            errorBytes[constants[72]] = (byte) constants[66];
                            errorBytes[constants[73]] = (byte) constants[5];
                            errorBytes[constants[7]] = (byte) constants[69];
                            String errorText = StringCipher.bytesToString(errorBytes);
                            GameScreen3.showTimedMessage(errorText);
                        }
                    } else {
                        // On a rejected handshake the server's next line is shown as the error. It
                        // may be null if the connection closed.
                        line = reader.readLine();
                        GameScreen3.showTimedMessage(line);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    byte[] failureBytes = new byte[constants[30]];
                    failureBytes[constants[5]] = (byte) constants[5];
                    failureBytes[constants[6]] = (byte) constants[74];
                    failureBytes[constants[8]] = (byte) constants[5];
                    failureBytes[constants[2]] = (byte) constants[53];
                    failureBytes[constants[10]] = (byte) constants[5];
                    failureBytes[constants[11]] = (byte) constants[75];
                    failureBytes[constants[13]] = (byte) constants[5];
                    failureBytes[constants[14]] = (byte) constants[52];
                    failureBytes[constants[16]] = (byte) constants[5];
                    failureBytes[constants[17]] = (byte) constants[76];
                    failureBytes[constants[19]] = (byte) constants[5];
                    failureBytes[constants[20]] = (byte) constants[47];
                    failureBytes[constants[1]] = (byte) constants[5];
                    failureBytes[constants[22]] = (byte) constants[77];
                    failureBytes[constants[24]] = (byte) constants[5];
                    failureBytes[constants[25]] = (byte) constants[53];
                    failureBytes[constants[26]] = (byte) constants[4];
                    failureBytes[constants[27]] = (byte) constants[78];
                    failureBytes[constants[28]] = (byte) constants[5];
                    failureBytes[constants[29]] = (byte) constants[47];
                    failureBytes[constants[31]] = (byte) constants[5];
                    failureBytes[constants[32]] = (byte) constants[79];
                    failureBytes[constants[34]] = (byte) constants[4];
                    failureBytes[constants[35]] = (byte) constants[80];
                    failureBytes[constants[0]] = (byte) constants[5];
                    failureBytes[constants[36]] = (byte) constants[77];
                    failureBytes[constants[37]] = (byte) constants[5];
                    failureBytes[constants[38]] = (byte) constants[47];
                    failureBytes[constants[39]] = (byte) constants[5];
                    failureBytes[constants[40]] = (byte) constants[52];
                    failureBytes[constants[4]] = (byte) constants[4];
                    failureBytes[constants[55]] = (byte) constants[81];
                    failureBytes[constants[47]] = (byte) constants[5];
                    failureBytes[constants[3]] = (byte) constants[46];
                    failureBytes[constants[58]] = (byte) constants[5];
                    failureBytes[constants[59]] = (byte) constants[47];
                    failureBytes[constants[60]] = (byte) constants[5];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[4];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[5];
                    failureBytes[constants[65]] = (byte) constants[46];
                    failureBytes[constants[67]] = (byte) constants[5];
                    failureBytes[constants[68]] = (byte) constants[47];
                    failureBytes[constants[42]] = (byte) constants[5];
                    failureBytes[constants[70]] = (byte) constants[54];
                    failureBytes[constants[15]] = (byte) constants[5];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[5];
                    failureBytes[constants[7]] = (byte) constants[69];
                    failureBytes[constants[9]] = (byte) constants[5];
                    failureBytes[constants[12]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[5];
                    failureBytes[constants[18]] = (byte) constants[66];
                    failureBytes[constants[21]] = (byte) constants[5];
                    // The catch below belongs to the try-with-resources, so it also covers a
                    // failed connect, a stream that ends early and a malformed count. All of these
                    // print the trace, show the failure text and leave synced set, so the loop
                    // tries again.
                    failureBytes[constants[23]] = (byte) constants[69];
                    String failureText = StringCipher.bytesToString(failureBytes);
                    GameScreen3.showTimedMessage(failureText);
                }
            }
            catch (Exception exception) {
                // retried on the next pass of the loop
            }
        }
    }

    private static void initConstants() {
        // Entries here are used as array indices, lengths and byte values throughout the class.
        // Changing or reordering one silently alters every array built from it. The table holds 84
        // slots, indices 0..83.
        constants = new int[84];
        SessionClient4.constants[0] = 24;
        SessionClient4.constants[1] = 12;
        SessionClient4.constants[2] = 3;
        SessionClient4.constants[3] = 33;
        SessionClient4.constants[4] = 30;
        SessionClient4.constants[5] = 0;
        SessionClient4.constants[6] = 1;
        SessionClient4.constants[7] = 49;
        SessionClient4.constants[8] = 2;
        SessionClient4.constants[9] = 50;
        SessionClient4.constants[10] = 4;
        SessionClient4.constants[11] = 5;
        SessionClient4.constants[12] = 51;
        SessionClient4.constants[13] = 6;
        SessionClient4.constants[14] = 7;
        SessionClient4.constants[15] = 46;
        SessionClient4.constants[16] = 8;
        SessionClient4.constants[17] = 9;
        SessionClient4.constants[18] = 53;
        SessionClient4.constants[19] = 10;
        SessionClient4.constants[20] = 11;
        SessionClient4.constants[21] = 54;
        SessionClient4.constants[22] = 13;
        SessionClient4.constants[23] = 55;
        SessionClient4.constants[24] = 14;
        SessionClient4.constants[25] = 15;
        SessionClient4.constants[26] = 16;
        SessionClient4.constants[27] = 17;
        SessionClient4.constants[28] = 18;
        SessionClient4.constants[29] = 19;
        SessionClient4.constants[30] = 56;
        SessionClient4.constants[31] = 20;
        SessionClient4.constants[32] = 21;
        SessionClient4.constants[33] = 57;
        SessionClient4.constants[34] = 22;
        SessionClient4.constants[35] = 23;
        SessionClient4.constants[36] = 25;
        SessionClient4.constants[37] = 26;
        SessionClient4.constants[38] = 27;
        SessionClient4.constants[39] = 28;
        SessionClient4.constants[40] = 29;
        SessionClient4.constants[41] = 6666;
        SessionClient4.constants[42] = 44;
        SessionClient4.constants[43] = 58;
        SessionClient4.constants[44] = 76;
        SessionClient4.constants[45] = -41;
        SessionClient4.constants[46] = 105;
        SessionClient4.constants[47] = 32;
        SessionClient4.constants[48] = 108;
        SessionClient4.constants[49] = 111;
        SessionClient4.constants[50] = 97;
        SessionClient4.constants[51] = 100;
        SessionClient4.constants[52] = 110;
        SessionClient4.constants[53] = 104;
        SessionClient4.constants[54] = 115;
        SessionClient4.constants[55] = 31;
        SessionClient4.constants[56] = -31;
        SessionClient4.constants[57] = 99;
        SessionClient4.constants[58] = 34;
        SessionClient4.constants[59] = 35;
        SessionClient4.constants[60] = 36;
        SessionClient4.constants[61] = 37;
        SessionClient4.constants[62] = 38;
        SessionClient4.constants[63] = 39;
        SessionClient4.constants[64] = 40;
        SessionClient4.constants[65] = 41;
        SessionClient4.constants[66] = 101;
        SessionClient4.constants[67] = 42;
        SessionClient4.constants[68] = 43;
        SessionClient4.constants[69] = 114;
        SessionClient4.constants[70] = 45;
        SessionClient4.constants[71] = 118;
        SessionClient4.constants[72] = 47;
        SessionClient4.constants[73] = 48;
        SessionClient4.constants[74] = 75;
        SessionClient4.constants[75] = -12;
        SessionClient4.constants[76] = 103;
        SessionClient4.constants[77] = 116;
        SessionClient4.constants[78] = -61;
        SessionClient4.constants[79] = 107;
        SessionClient4.constants[80] = -65;
        SessionClient4.constants[81] = -47;
        SessionClient4.constants[82] = -37;
        SessionClient4.constants[83] = 52;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Nulls entries and constants. Until cinitclone runs again, the constructor and runSync would
     * throw NullPointerException.
     */
    public static void clears() {
        synced = false;
        handshakeOk = false;
        entries = null;
        helloSent = false;
        constants = null;
    }
}
