/*
 * Holds one timed on-screen overlay and, in static members, runs a polling connection that fetches
 * a notice, an entry list and an item table from a server. An instance stores text, a sprite id, a
 * layer, a style and an expiry timestamp. draw renders it as plain text or next to a cached
 * sprite, and asks the server for the sprite when no stored image exists. updateExpiry flags a
 * timed overlay once its deadline passes, and formatTime builds the clock text that draw shows.
 * The static flags, entries and the constants table are built by cinitclone at class load and torn
 * down by clears, so any method that reads constants fails after clears until cinitclone runs
 * again.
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

/**
 * Instances are drawn and aged independently; the static part is shared by every caller and is not
 * guarded by any lock.
 */
public final class TimedOverlay {
    public short spriteId;
    public String text;
    public short layer;
    /**
     * Only updateExpiry assigns this; draw does not read it, so callers must check it themselves
     * to drop a finished overlay.
     */
    public boolean expired;
    /**
     * Starts as the construction time in milliseconds; the constructor then adds a duration or
     * replaces the value outright.
     */
    long expiryTime = System.currentTimeMillis();
    /**
     * Selects the drawing variant in draw and whether updateExpiry acts at all.
     */
    private byte style;

    /**
     * The duration is multiplied as a long, so large second counts do not overflow int; for
     * example 90 seconds built at time T gives an expiry of T + 90000 ms.
     */
    public TimedOverlay(short iconId, short layer, long durationSeconds, String label, byte style) {
        this.expiryTime += durationSeconds * 1000L;
        this.text = label;
        this.spriteId = iconId;
        this.layer = layer;
        this.style = style;
        // style 0 carries an absolute time instead of a duration
        if (isZero(this.style)) {
            this.expiryTime = durationSeconds;
        }

    }

    /**
     * Chooses between a text-only path and a sprite path by layer, then by style; several
     * combinations draw nothing, such as a timed overlay whose time has run out on the text path,
     * or a sprite that has not loaded yet.
     */
    public final void draw(ScaledCanvas g, int x, int y) {
        // The layer value decides the path: a match with constants[0] draws text only, and
        // anything else goes through the sprite cache.
        if (isEqual(this.layer, constants[0])) {
            if (isNotEqual(this.style, constants[1])) {
                // The fontG copy is drawn first, offset by constants[1] on both axes, and the
                // fontI copy is drawn second at (x, y), so the fontI text lies on top.
                BitmapFont.fontG.drawString(g, this.text, x + constants[1], y + constants[1], constants[1]);
                BitmapFont.fontI.drawString(g, this.text, x, y, constants[1]);
                return;
            }
            int remaining;
            // Whole seconds left, truncated toward zero by integer division: 2500 ms left gives 2,
            // while 900 ms gives 0 and skips drawing entirely.
            if (isPositive(remaining = (int) ((this.expiryTime - System.currentTimeMillis()) / 1000L))) {
                BitmapFont font = BitmapFont.fontG;
                StringBuilder builder = new StringBuilder(String.valueOf(this.text));
                // The same byte table is rebuilt on every call and turned into text by
                // StringCipher.packChars; every separator table in draw has identical contents, so
                // the pieces of text line up.
                byte[] separator = new byte[constants[2]];
                separator[constants[3]] = (byte) constants[3];
                separator[constants[1]] = (byte) constants[4];
                separator[constants[5]] = (byte) constants[3];
                separator[constants[6]] = (byte) constants[7];
                separator[constants[8]] = (byte) constants[3];
                separator[constants[9]] = (byte) constants[4];
                // Both copies show the text, the separator and the formatted time; this fontG copy
                // sits constants[9] left of x and one step lower, and the fontI copy sits
                // constants[8] left of x.
                font.drawString(g, String.valueOf(builder.append(StringCipher.packChars(separator)).append(formatTime(remaining))),
                        x - constants[9], y + constants[1], constants[1]);
                BitmapFont infoFont = BitmapFont.fontI;
                StringBuilder builder1 = new StringBuilder(String.valueOf(this.text));
                byte[] separator1 = new byte[constants[2]];
                separator1[constants[3]] = (byte) constants[3];
                separator1[constants[1]] = (byte) constants[4];
                separator1[constants[5]] = (byte) constants[3];
                separator1[constants[6]] = (byte) constants[7];
                separator1[constants[8]] = (byte) constants[3];
                separator1[constants[9]] = (byte) constants[4];
                infoFont.drawString(g, String.valueOf(builder1.append(StringCipher.packChars(separator1)).append(formatTime(remaining))),
                        x - constants[8], y, constants[1]);
                return;
            }
        } else {
            ServerSync5 entry;
            // The cache is keyed by the decimal string of spriteId, so every overlay with the same
            // id shares one entry, one record-store load and one outstanding request.
            if (isNull(entry = (ServerSync5) SpriteCache.entries.get(String.valueOf(this.spriteId)))) {
                // The entry is put into the cache before the image load, so a failed load still
                // marks the id as known and later draws take the retry branch instead of reading
                // the record store again.
                entry = new ServerSync5();
                SpriteCache.entries.put(String.valueOf(this.spriteId), entry);
                entry.image = PacketHandler.createImage(RecordStoreSync.loadRecord(String.valueOf(this.spriteId)));
                if (isNull(entry.image)) {
                    // The time is stamped before the request so the retry delay counts from this
                    // send.
                    entry.lastSyncTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendTab(this.spriteId);
                }
            } else if (isNull(entry.image) && isPositive(signOfDifference(System.currentTimeMillis() - entry.lastSyncTime, 60000L))) {
                // ask the server again at most once a minute
                entry.lastSyncTime = System.currentTimeMillis();
                PacketSender.getInstance().sendTab(this.spriteId);
            }

            // Until an image arrives nothing is drawn for a sprite overlay, and styles other than
            // zero and constants[1] draw nothing even with an image.
            if (isNotNull(entry) && isNotNull(entry.image)) {
                if (isZero(this.style)) {
                    BitmapFont font = BitmapFont.fontG;
                    StringBuilder builder = new StringBuilder(String.valueOf(this.text));
                    byte[] separator = new byte[constants[2]];
                    separator[constants[3]] = (byte) constants[3];
                    separator[constants[1]] = (byte) constants[4];
                    separator[constants[5]] = (byte) constants[3];
                    separator[constants[6]] = (byte) constants[7];
                    separator[constants[8]] = (byte) constants[3];
                    separator[constants[9]] = (byte) constants[4];
                    // The width of the text plus separator, measured with fontG, pushes the image
                    // left so the text that follows ends near x.
                    int textWidth = font.stringWidth(String.valueOf(builder.append(StringCipher.packChars(separator))));
                    // The image's left edge is x minus textWidth minus the image width shifted
                    // left by constants[1]; its y is moved down by the scaled image height divided
                    // by constants[8].
                    g.drawImage(entry.image, x - textWidth - (entry.image.getWidth() << constants[1]), y + ScaledCanvas.getImageHeight(entry.image) / constants[8], constants[3]);
                    // The text starts just right of the image, using the scaled image width; the
                    // fontG copy is offset by constants[1] and the fontI copy is drawn over it.
                    BitmapFont.fontG.drawString(g, this.text, x - textWidth - (entry.image.getWidth() << constants[1]) + constants[1] + ScaledCanvas.getImageWidth(entry.image),
                            y + constants[1] + ScaledCanvas.getImageHeight(entry.image) / constants[8], constants[3]);
                    BitmapFont.fontI.drawString(g, this.text, x - textWidth - (entry.image.getWidth() << constants[1]) + ScaledCanvas.getImageWidth(entry.image),
                            y + ScaledCanvas.getImageHeight(entry.image) / constants[8], constants[3]);
                    return;
                }
                if (isEqual(this.style, constants[1])) {
                    // There is no positivity check here, so a time that has passed reaches
                    // formatTime as a negative count and is shown with its prefix.
                    int remaining = (int) ((this.expiryTime - System.currentTimeMillis()) / 1000L);
                    BitmapFont font = BitmapFont.fontG;
                    StringBuilder builder = new StringBuilder(String.valueOf(formatTime(remaining)));
                    byte[] colon = new byte[constants[5]];
                    colon[constants[3]] = (byte) constants[3];
                    colon[constants[1]] = (byte) constants[7];
                    // Placement is based on the width of the time text plus a short suffix,
                    // measured with fontG, not on the string that is drawn afterwards.
                    int textWidth = font.stringWidth(String.valueOf(builder.append(StringCipher.packChars(colon))));
                    g.drawImage(entry.image, x - textWidth - (entry.image.getWidth() << constants[1]), y + ScaledCanvas.getImageHeight(entry.image) / constants[8], constants[3]);
                    BitmapFont font1 = BitmapFont.fontG;
                    byte[] separator1 = new byte[constants[2]];
                    separator1[constants[3]] = (byte) constants[3];
                    separator1[constants[1]] = (byte) constants[4];
                    separator1[constants[5]] = (byte) constants[3];
                    separator1[constants[6]] = (byte) constants[7];
                    separator1[constants[8]] = (byte) constants[3];
                    separator1[constants[9]] = (byte) constants[4];
                    // In this style the drawn text is only the separator followed by the time; the
                    // text field is not shown.
                    font1.drawString(g, String.valueOf(new StringBuilder(StringCipher.packChars(separator1)).append(formatTime(remaining))),
                            x - textWidth - (entry.image.getWidth() << constants[1]) + constants[1] + ScaledCanvas.getImageWidth(entry.image),
                            y + constants[1] + ScaledCanvas.getImageHeight(entry.image) / constants[8], constants[3]);
                    BitmapFont infoFont = BitmapFont.fontI;
                    byte[] separator2 = new byte[constants[2]];
                    separator2[constants[3]] = (byte) constants[3];
                    separator2[constants[1]] = (byte) constants[4];
                    separator2[constants[5]] = (byte) constants[3];
                    separator2[constants[6]] = (byte) constants[7];
                    separator2[constants[8]] = (byte) constants[3];
                    separator2[constants[9]] = (byte) constants[4];
                    // The fontI copy uses the same string and x position without the constants[1]
                    // offset, so it covers the fontG copy.
                    infoFont.drawString(g, String.valueOf(new StringBuilder(StringCipher.packChars(separator2)).append(formatTime(remaining))),
                            x - textWidth - (entry.image.getWidth() << constants[1]) + ScaledCanvas.getImageWidth(entry.image), y + ScaledCanvas.getImageHeight(entry.image) / constants[8],
                            constants[3]);
                }
            }
        }

    }

    /**
     * Acts only for the timed style; signOfComparison is non-negative once now is at or past
     * expiryTime, so an expiry of 10000 ms is flagged by a check made at exactly 10000 ms.
     */
    public final void updateExpiry() {
        if (isEqual(this.style, constants[1]) && isNonNegative(signOfComparison(System.currentTimeMillis() - this.expiryTime, 0L))) {
            // The flag is assigned from constants[1], and nothing in this class resets it
            // afterwards.
            this.expired = constants[1] != 0;
        }

    }

    /**
     * Splits a seconds count by the divisor constants[10] (call it d) into seconds, minutes and
     * hours, and keeps only the two largest nonzero units. For sec = 2·d·d + 3·d + 4 the result is
     * "2", the separator, then "3"; the numbers are not zero-padded.
     */
    private static String formatTime(int sec) {
        int seconds = sec % constants[10];
        int totalMinutes;
        int minutes = (totalMinutes = sec / constants[10]) % constants[10];
        int hours;
        // When there are hours, the seconds are dropped and only hours and minutes are returned.
        if (isPositive(hours = totalMinutes / constants[10])) {
            StringBuilder builder = new StringBuilder(String.valueOf(hours));
            byte[] colon = new byte[constants[5]];
            colon[constants[3]] = (byte) constants[3];
            colon[constants[1]] = (byte) constants[7];
            return String.valueOf(builder.append(StringCipher.packChars(colon)).append(minutes));
        }
        // Reached only with zero hours; gives minutes, the separator, then seconds, so sec = 3·d +
        // 4 becomes "3", the separator, then "4".
        if (isPositive(minutes)) {
            StringBuilder builder = new StringBuilder(String.valueOf(minutes));
            byte[] colon = new byte[constants[5]];
            colon[constants[3]] = (byte) constants[3];
            colon[constants[1]] = (byte) constants[7];
            return String.valueOf(builder.append(StringCipher.packChars(colon)).append(seconds));
        }
        String result;
        // Java's % keeps the sign of the dividend, so a negative sec gives negative seconds; for
        // example sec = -5 with d above 5 leaves minutes and hours at 0 and returns the prefix
        // followed by "-5".
        if (isNegative(seconds)) {
            byte[] prefix = new byte[constants[8]];
            prefix[constants[3]] = (byte) constants[3];
            prefix[constants[1]] = (byte) constants[11];
            prefix[constants[5]] = (byte) constants[3];
            prefix[constants[6]] = (byte) constants[7];
            result = String.valueOf(new StringBuilder(StringCipher.packChars(prefix)).append(seconds));
        } else {
            // Zero and small positive counts are just the number, so 0 gives "0".
            result = String.valueOf(seconds);
        }
        return result;
    }

    // Polls the server until the item list has been received and applied.
    public static void runConnectionLoop() {
        // The loop body runs only while loaded is true, so a caller must set it before entering;
        // it blocks the calling thread, and the only assignment to loaded inside the loop happens
        // after a fully successful pass.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                // The waiting screen is shown again on every pass until a greeting has been sent
                // once.
                if (isZero(sentGreeting ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }

                // The pause comes before the first connection as well; an interrupt makes sleep
                // throw, which the outermost catch swallows, so an interrupt does not end the
                // loop.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[12]];
                hostBytes[constants[3]] = (byte) constants[3];
                hostBytes[constants[1]] = (byte) constants[13];
                hostBytes[constants[5]] = (byte) constants[3];
                hostBytes[constants[6]] = (byte) constants[14];
                hostBytes[constants[8]] = (byte) constants[3];
                hostBytes[constants[9]] = (byte) constants[15];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[16]] = (byte) constants[17];
                hostBytes[constants[18]] = (byte) constants[3];
                hostBytes[constants[19]] = (byte) constants[20];
                hostBytes[constants[21]] = (byte) constants[3];
                hostBytes[constants[22]] = (byte) constants[23];
                hostBytes[constants[24]] = (byte) constants[3];
                hostBytes[constants[25]] = (byte) constants[26];
                hostBytes[constants[27]] = (byte) constants[3];
                hostBytes[constants[28]] = (byte) constants[17];
                hostBytes[constants[29]] = (byte) constants[3];
                hostBytes[constants[30]] = (byte) constants[26];
                hostBytes[constants[31]] = (byte) constants[3];
                hostBytes[constants[32]] = (byte) constants[33];
                hostBytes[constants[34]] = (byte) constants[3];
                hostBytes[constants[35]] = (byte) constants[36];
                hostBytes[constants[37]] = (byte) constants[3];
                hostBytes[constants[38]] = (byte) constants[17];
                hostBytes[constants[39]] = (byte) constants[3];
                hostBytes[constants[40]] = (byte) constants[14];
                hostBytes[constants[41]] = (byte) constants[3];
                hostBytes[constants[42]] = (byte) constants[15];
                hostBytes[constants[43]] = (byte) constants[3];
                hostBytes[constants[44]] = (byte) constants[13];
                // The host text is rebuilt from its byte table on every pass, and the port comes
                // from constants[45].
                String host = StringCipher.packChars(hostBytes);
                int port = constants[45];

                // try-with-resources closes the socket after each exchange, including when an
                // exception escapes; the reader and writer only wrap its streams.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting is sent only while connected is false; because connected is
                    // reassigned from every status line, a rejected pass sends the greeting again
                    // on the next pass, while a pass that follows an accepted one sends nothing
                    // first.
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        sentGreeting = constants[1] != 0;
                    }

                    // readLine returns null at end of stream, and calling trim on it then throws
                    // NullPointerException, which the socket catch below turns into a notice.
                    String status = reader.readLine().trim();
                    byte[] okBytes = new byte[constants[5]];
                    okBytes[constants[3]] = (byte) constants[3];
                    okBytes[constants[1]] = (byte) constants[13];
                    // Only an exact match with the short expected reply counts as accepted; any
                    // other status leaves connected false.
                    connected = status.equals(StringCipher.packChars(okBytes));
                    if (isNonZero(connected ? 1 : 0)) {
                        String title = reader.readLine();
                        // A malformed count throws NumberFormatException into the socket catch; a
                        // count of zero or less leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Each body line is followed by a separator string; a null line is
                        // appended as the text "null", as StringBuffer.append does for a null
                        // String.
                        for (int line = constants[3]; !isAtLeast(line, lineCount); line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] newline = new byte[constants[5]];
                            newline[constants[3]] = (byte) constants[3];
                            newline[constants[1]] = (byte) constants[21];
                            appended.append(StringCipher.packChars(newline));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are added on every accepted pass, even when the
                        // item parse below fails, so repeated passes add them again.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();
                        byte[] listSeparator = new byte[constants[5]];
                        listSeparator[constants[3]] = (byte) constants[3];
                        listSeparator[constants[1]] = (byte) constants[46];
                        // The entry list is split and each trimmed piece is appended to entries,
                        // which is not emptied first, so repeated accepted passes keep adding
                        // pieces.
                        String[] entryParts = NetworkClient4.split(entryList, StringCipher.packChars(listSeparator));
                        for (int index = constants[3]; !isAtLeast(index, entryParts.length); index++) {
                            entries.addElement(entryParts[index].trim());
                        }

                        // The dialog is cleared before the item parse, whether or not that parse
                        // then succeeds.
                        GameScreen3.activeDialog = null;

                        try {
                            byte[] itemSeparator = new byte[constants[5]];
                            itemSeparator[constants[3]] = (byte) constants[3];
                            itemSeparator[constants[1]] = (byte) constants[46];
                            // Items use the same separator table as the entry list.
                            String[] items = NetworkClient4.split(itemList, StringCipher.packChars(itemSeparator));
                            // The GameMidlet arrays are replaced before any item is parsed, so a
                            // failure part-way leaves them partly filled. saveData and the steps
                            // after it run only when every item parsed.
                            GameMidlet.itemNames = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes = new short[items.length];
                            GameMidlet.itemFlags = new byte[items.length];
                            GameMidlet.itemIds = new int[items.length];
                            for (int index = constants[3]; !isAtLeast(index, items.length); index++) {
                                String item = items[index].trim();
                                byte[] fieldSeparator = new byte[constants[5]];
                                fieldSeparator[constants[3]] = (byte) constants[3];
                                fieldSeparator[constants[1]] = (byte) constants[7];
                                // Each item needs at least four fields: name, value, a short code
                                // and a byte flag; fewer fields throw
                                // ArrayIndexOutOfBoundsException, out-of-range numbers throw
                                // NumberFormatException, and extra fields are ignored. For
                                // example, fields "a", "b", "12", "3" at position 5 store name a,
                                // value b, code 12, flag 3 and id 5.
                                String[] fields = NetworkClient4.split(item, StringCipher.packChars(fieldSeparator));
                                GameMidlet.itemNames[index] = fields[constants[3]];
                                GameMidlet.itemValues[index] = fields[constants[1]];
                                GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[5]]);
                                GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[6]]);
                                // The id is only the item's position in the received list.
                                GameMidlet.itemIds[index] = index;
                            }

                            // Save, record-store wipe, object setup and menu entry run in this
                            // order, and loaded is assigned only after all of them succeed; if any
                            // of them throws, the catch shows a notice and the loop keeps running.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            loaded = constants[3] != 0;
                        } catch (Exception parseError) {
                            byte[] messageBytes = new byte[constants[14]];
                            messageBytes[constants[3]] = (byte) constants[3];
                            messageBytes[constants[1]] = (byte) constants[47];
                            messageBytes[constants[5]] = (byte) constants[12];
                            messageBytes[constants[6]] = (byte) constants[48];
                            messageBytes[constants[8]] = (byte) constants[3];
                            messageBytes[constants[9]] = (byte) constants[49];
                            messageBytes[constants[2]] = (byte) constants[3];
                            messageBytes[constants[16]] = (byte) constants[4];
                            messageBytes[constants[18]] = (byte) constants[3];
                            messageBytes[constants[19]] = (byte) constants[50];
                            messageBytes[constants[21]] = (byte) constants[3];
                            messageBytes[constants[22]] = (byte) constants[51];
                            messageBytes[constants[24]] = (byte) constants[3];
                            messageBytes[constants[25]] = (byte) constants[52];
                            messageBytes[constants[27]] = (byte) constants[3];
                            messageBytes[constants[28]] = (byte) constants[53];
                            messageBytes[constants[29]] = (byte) constants[3];
                            messageBytes[constants[30]] = (byte) constants[4];
                            messageBytes[constants[31]] = (byte) constants[3];
                            messageBytes[constants[32]] = (byte) constants[53];
                            messageBytes[constants[34]] = (byte) constants[3];
                            messageBytes[constants[35]] = (byte) constants[52];
                            messageBytes[constants[37]] = (byte) constants[3];
                            messageBytes[constants[38]] = (byte) constants[54];
                            messageBytes[constants[39]] = (byte) constants[3];
                            messageBytes[constants[40]] = (byte) constants[55];
                            messageBytes[constants[41]] = (byte) constants[3];
                            messageBytes[constants[42]] = (byte) constants[4];
                            messageBytes[constants[43]] = (byte) constants[3];
                            messageBytes[constants[44]] = (byte) constants[56];
                            messageBytes[constants[12]] = (byte) constants[3];
                            messageBytes[constants[57]] = (byte) constants[58];
                            messageBytes[constants[4]] = (byte) constants[3];
                            messageBytes[constants[59]] = (byte) constants[60];
                            messageBytes[constants[61]] = (byte) constants[3];
                            messageBytes[constants[62]] = (byte) constants[55];
                            messageBytes[constants[63]] = (byte) constants[3];
                            messageBytes[constants[64]] = (byte) constants[4];
                            messageBytes[constants[65]] = (byte) constants[3];
                            messageBytes[constants[66]] = (byte) constants[56];
                            messageBytes[constants[67]] = (byte) constants[3];
                            messageBytes[constants[68]] = (byte) constants[69];
                            messageBytes[constants[70]] = (byte) constants[3];
                            messageBytes[constants[71]] = (byte) constants[72];
                            messageBytes[constants[46]] = (byte) constants[3];
                            messageBytes[constants[73]] = (byte) constants[74];
                            messageBytes[constants[17]] = (byte) constants[3];
                            messageBytes[constants[75]] = (byte) constants[69];
                            messageBytes[constants[11]] = (byte) constants[3];
                            messageBytes[constants[13]] = (byte) constants[72];
                            GameScreen3.showTimedNotice(StringCipher.packChars(messageBytes));
                        }
                    } else {
                        // When the status is not accepted, the server's next line is shown as the
                        // notice text.
                        GameScreen3.showTimedNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] messageBytes = new byte[constants[33]];
                    messageBytes[constants[3]] = (byte) constants[3];
                    messageBytes[constants[1]] = (byte) constants[76];
                    messageBytes[constants[5]] = (byte) constants[3];
                    messageBytes[constants[6]] = (byte) constants[55];
                    messageBytes[constants[8]] = (byte) constants[3];
                    messageBytes[constants[9]] = (byte) constants[77];
                    messageBytes[constants[2]] = (byte) constants[3];
                    messageBytes[constants[16]] = (byte) constants[54];
                    messageBytes[constants[18]] = (byte) constants[3];
                    messageBytes[constants[19]] = (byte) constants[78];
                    messageBytes[constants[21]] = (byte) constants[3];
                    messageBytes[constants[22]] = (byte) constants[4];
                    messageBytes[constants[24]] = (byte) constants[3];
                    messageBytes[constants[25]] = (byte) constants[79];
                    messageBytes[constants[27]] = (byte) constants[3];
                    messageBytes[constants[28]] = (byte) constants[55];
                    messageBytes[constants[29]] = (byte) constants[12];
                    messageBytes[constants[30]] = (byte) constants[80];
                    messageBytes[constants[31]] = (byte) constants[3];
                    messageBytes[constants[32]] = (byte) constants[4];
                    messageBytes[constants[34]] = (byte) constants[3];
                    messageBytes[constants[35]] = (byte) constants[81];
                    messageBytes[constants[37]] = (byte) constants[12];
                    messageBytes[constants[38]] = (byte) constants[82];
                    messageBytes[constants[39]] = (byte) constants[3];
                    messageBytes[constants[40]] = (byte) constants[79];
                    messageBytes[constants[41]] = (byte) constants[3];
                    messageBytes[constants[42]] = (byte) constants[4];
                    messageBytes[constants[43]] = (byte) constants[3];
                    messageBytes[constants[44]] = (byte) constants[54];
                    messageBytes[constants[12]] = (byte) constants[12];
                    messageBytes[constants[57]] = (byte) constants[83];
                    messageBytes[constants[4]] = (byte) constants[3];
                    messageBytes[constants[59]] = (byte) constants[49];
                    messageBytes[constants[61]] = (byte) constants[3];
                    messageBytes[constants[62]] = (byte) constants[4];
                    messageBytes[constants[63]] = (byte) constants[3];
                    messageBytes[constants[64]] = (byte) constants[79];
                    messageBytes[constants[65]] = (byte) constants[12];
                    messageBytes[constants[66]] = (byte) constants[84];
                    messageBytes[constants[67]] = (byte) constants[3];
                    messageBytes[constants[68]] = (byte) constants[49];
                    messageBytes[constants[70]] = (byte) constants[3];
                    messageBytes[constants[71]] = (byte) constants[4];
                    messageBytes[constants[46]] = (byte) constants[3];
                    messageBytes[constants[73]] = (byte) constants[56];
                    messageBytes[constants[17]] = (byte) constants[3];
                    messageBytes[constants[75]] = (byte) constants[69];
                    messageBytes[constants[11]] = (byte) constants[3];
                    messageBytes[constants[13]] = (byte) constants[72];
                    messageBytes[constants[14]] = (byte) constants[3];
                    messageBytes[constants[15]] = (byte) constants[74];
                    messageBytes[constants[85]] = (byte) constants[3];
                    messageBytes[constants[20]] = (byte) constants[69];
                    messageBytes[constants[23]] = (byte) constants[3];
                    messageBytes[constants[26]] = (byte) constants[72];
                    GameScreen3.showTimedNotice(StringCipher.packChars(messageBytes));
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }

    }

    /**
     * Fills an 86-slot table whose values are computed at class load from string lengths, XORs,
     * shifts and sums; every other method reads its numbers through these indices, so any new
     * index must stay below 86.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = -" ".length();
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = (0x9e ^ 0xc1 ^ (0x6e ^ 0x71) << " ".length())
                & ((0x1b ^ 0x16) << (" ".length() << " ".length()) ^ (0xc0 ^ 0x95) ^ -" ".length());
        constants[4] = " ".length() << (0x9d ^ 0x98);
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x4f ^ 0x52) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x8f ^ 0x8a;
        constants[10] = ((0xbd ^ 0x8e) << (" ".length() << " ".length()) ^ 96 + 142 - 227 + 184)
                << (" ".length() << " ".length());
        constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = ((0x2a ^ 0x27) << "   ".length() ^ (0xe8 ^ 0x8f)) << " ".length();
        constants[13] = (0xe8 ^ 0xa5) << " ".length() ^ 43 + 155 - 154 + 127;
        constants[14] = (0xbb ^ 0xa2) << " ".length();
        constants[15] = 0x31 ^ 2;
        constants[16] = (2 ^ 5) << (" ".length() << " ".length()) ^ (0xb7 ^ 0xac);
        constants[17] = ((0x55 ^ 0x6e) << " ".length() ^ (0x65 ^ 4)) << " ".length();
        constants[18] = " ".length() << "   ".length();
        constants[19] = 0x42 ^ 0x51 ^ (0x7d ^ 0x70) << " ".length();
        constants[20] = 0x5d ^ 0x68;
        constants[21] = (0xb9 ^ 0xbc) << " ".length();
        constants[22] = 0x4d ^ 0x46;
        constants[23] = (0x4b ^ 0x50) << " ".length();
        constants[24] = "   ".length() << (" ".length() << " ".length());
        constants[25] = 0x66 ^ 1 ^ (0x6c ^ 0x59) << " ".length();
        constants[26] = 0xc1 ^ 0xaa ^ (0x7c ^ 0x6b) << (" ".length() << " ".length());
        constants[27] = (0x23 ^ 0x2e ^ (0x41 ^ 0x44) << " ".length()) << " ".length();
        constants[28] = 45 + 120 - 153 + 153 ^ (0x63 ^ 0x36) << " ".length();
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 0x18 ^ 9;
        constants[31] = (0x3e ^ 0x37) << " ".length();
        constants[32] = 0xd6 ^ 0xc5;
        constants[33] = (5 ^ 2) << "   ".length();
        constants[34] = (62 + 142 - 131 + 122 ^ (0xea ^ 0x89) << " ".length()) << (" ".length() << " ".length());
        constants[35] = 0x18 ^ 0xd;
        constants[36] = 0x1b ^ 0x7a ^ (0xb4 ^ 0xbf) << "   ".length();
        constants[37] = (0x15 ^ 0x1e) << " ".length();
        constants[38] = 0x7f ^ 0x68;
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 0x3d ^ 0x24;
        constants[41] = (0xb4 ^ 0xb9) << " ".length();
        constants[42] = 0xb7 ^ 0xac;
        constants[43] = (0xb ^ 0xc) << (" ".length() << " ".length());
        constants[44] = (0xb5 ^ 0xac) << (" ".length() << " ".length()) ^ (0xc9 ^ 0xb0);
        constants[45] = 3134 + 1356 - 3688 + 2531 << " ".length();
        constants[46] = (0x7e ^ 0x19 ^ (0x33 ^ 0x28) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[47] = (0x98 ^ 0x8b) << (" ".length() << " ".length());
        constants[48] = -((0x98 ^ 0x91) << "   ".length() ^ (0x75 ^ 0x14));
        constants[49] = 0xf9 ^ 0x90;
        constants[50] = (0x10 ^ 0xb) << (" ".length() << " ".length());
        constants[51] = 0xd ^ 0x62;
        constants[52] = 26 + 21 - 41 + 187 ^ (0x37 ^ 0x32) << (0x70 ^ 0x75);
        constants[53] = (44 + 29 - 24 + 132 ^ (0x25 ^ 0xe) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[54] = ("   ".length() << " ".length() ^ (0xf7 ^ 0xc6)) << " ".length();
        constants[55] = (0x51 ^ 0x5c) << "   ".length();
        constants[56] = (0xd ^ 0x78) << " ".length() ^ 136 + 102 - 118 + 33;
        constants[57] = 0x49 ^ 8 ^ (0x9b ^ 0xb4) << " ".length();
        constants[58] = -(0x6b ^ 0x74);
        constants[59] = 0x67 ^ 0x46;
        constants[60] = 0x9e ^ 0x8f ^ (0x21 ^ 0x18) << " ".length();
        constants[61] = (0x62 ^ 0x73) << " ".length();
        constants[62] = (0x23 ^ 0x10) << " ".length() ^ (0xc7 ^ 0x82);
        constants[63] = (0x8f ^ 0x86) << (" ".length() << " ".length());
        constants[64] = 0x86 ^ 0xa3;
        constants[65] = ((0x56 ^ 0x1f) << " ".length() ^ 79 + 74 - 77 + 53) << " ".length();
        constants[66] = 0x9c ^ 0xbb;
        constants[67] = (0xbc ^ 0xb9) << "   ".length();
        constants[68] = 0x4c ^ 0x65;
        constants[69] = 0x7a ^ 0x1f;
        constants[70] = ((0x5c ^ 0x7d) << " ".length() ^ (0x53 ^ 4)) << " ".length();
        constants[71] = 0xa6 ^ 0x8d;
        constants[72] = (0x93 ^ 0xaa) << " ".length();
        constants[73] = (0x8c ^ 0x9d) << "   ".length() ^ 32 + 17 - -3 + 113;
        constants[74] = ("   ".length() ^ (0x23 ^ 0x24) << "   ".length()) << " ".length();
        constants[75] = 0x33 ^ 0x1c;
        constants[76] = 0x34 ^ 0x57 ^ (0x7a ^ 0x7f) << "   ".length();
        constants[77] = -(4 ^ 8);
        constants[78] = 0xd4 ^ 0xb3;
        constants[79] = (74 + 70 - 116 + 99 ^ (0xbf ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
        constants[80] = -(0x36 ^ 0xb);
        constants[81] = 0xd1 ^ 0xba;
        constants[82] = -(0xda ^ 0x9b);
        constants[83] = -(0x99 ^ 0xb6);
        constants[84] = -((0xaf ^ 0xa0) << "   ".length() ^ (0x67 ^ 0x3a));
        constants[85] = (0xcc ^ 0xc1) << (" ".length() << " ".length());
    }

    private static boolean isEqual(int var0, int var1) {
        return var0 == var1;
    }

    private static boolean isAtLeast(int var0, int var1) {
        return var0 >= var1;
    }

    private static boolean isNotNull(Object var0) {
        return var0 != null;
    }

    private static boolean isNull(Object var0) {
        return var0 == null;
    }

    private static boolean isNonZero(int var0) {
        return var0 != 0;
    }

    private static boolean isZero(int var0) {
        return var0 == 0;
    }

    private static boolean isNonNegative(int var0) {
        return var0 >= 0;
    }

    private static boolean isNegative(int var0) {
        return var0 < 0;
    }

    private static boolean isPositive(int var0) {
        return var0 > 0;
    }

    private static boolean isNotEqual(int var0, int var1) {
        return var0 != var1;
    }

    /**
     * Returns -1, 0 or 1, as Long.compare does; used to test the sign of an elapsed time against a
     * limit.
     */
    private static int signOfDifference(long var0, long var2) {
        return var0 < var2 ? -1 : (var0 == var2 ? 0 : 1);
    }

    /**
     * Identical to signOfDifference; updateExpiry uses it to test whether the expiry time has
     * passed.
     */
    private static int signOfComparison(long var0, long var2) {
        return var0 < var2 ? -1 : (var0 == var2 ? 0 : 1);
    }

    /**
     * Each flag is set to x != x, which is always false for an int, and entries and constants are
     * set to null; after this, any method that reads constants throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        loaded = constants[3] != constants[3];
        connected = constants[3] != constants[3];
        entries = null;
        sentGreeting = constants[3] != constants[3];
        constants = null;
    }

    static {
        // This block runs before the static field declarations below; because those fields have no
        // initializers, the values cinitclone sets survive, and adding an initializer to them
        // would overwrite those values.
        Static.regClass(138);
        cinitclone();
    }

    /**
     * While true, runConnectionLoop keeps polling.
     */
    public static boolean loaded;
    /**
     * Reassigned from every status line; while it is false, the next pass sends the greeting
     * first.
     */
    public static boolean connected;
    /**
     * Collects the trimmed pieces of each accepted entry list; it is replaced by cinitclone and
     * set to null by clears.
     */
    public static ServerResponses entries;
    /**
     * Set once a greeting has been written; from then on the waiting screen is no longer shown.
     */
    public static boolean sentGreeting;
    /**
     * Shared numeric table read by nearly every method; it is null after clears.
     */
    private static int[] constants;

    /**
     * Rebuilds the constants table first and then gives entries a fresh collection; it is public
     * so it can restore the static state after clears.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }
}
