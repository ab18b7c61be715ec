/*
 * Holds overlay labels that show plain text, a countdown or an item icon, and runs a static loop
 * that pulls a content package from a server. Each overlay fixes its end time in the constructor.
 * tick marks countdown overlays expired, and draw renders text in two passes, getting the icon
 * from SpriteCache, the record store or a server request. syncWithServer repeats connect,
 * handshake and parse passes while needsSync is set, filling GameScreen3's list, serverEntries and
 * SnakeMidlet's item arrays. clears resets the shared flags and drops the buffer.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TimedOverlay {
    /**
     * Selects behaviour: 0 keeps the raw end time and draws static text, 1 is a countdown, and any
     * other value draws text only when mode is -1 and nothing beside an icon.
     */
    private byte type;
    /**
     * Milliseconds since the epoch for type 1; for type 0 it is whatever value the caller passed.
     */
    long endTime;
    /**
     * Set only by tick and never cleared in this class.
     */
    public boolean expired;
    public short itemId;
    /**
     * -1 selects text-only drawing; any other value draws the icon for itemId beside the text.
     */
    public short mode;
    public String text;
    /**
     * Keeps syncWithServer looping; it is cleared only by a fully parsed reply or by clears.
     */
    public static boolean needsSync;
    /**
     * Result of the last status line; while it is false, every pass sends the hello line again.
     */
    public static boolean accepted;
    /**
     * Collects trimmed entries from each accepted reply; clears sets it to null, so cinitclone
     * must run again before another accepted pass appends to it.
     */
    public static ServerDataBuffer serverEntries;
    /**
     * Set once the hello line is sent; from then on each pass first calls GameView.poll.
     */
    public static boolean announced;

    static {
        Static.regClass(138);
        // Kept as a separate method so the buffer can be recreated after clears.
        cinitclone();
    }

    public static void cinitclone() {
        serverEntries = new ServerDataBuffer();
    }

    public TimedOverlay(short itemId, short mode, long time, String text, byte type) {
        // For non-zero types, time is in seconds from now, e.g. time 90 gives now plus 90000 ms.
        this.endTime = System.currentTimeMillis() + time * 1000L;
        this.text = text;
        this.itemId = itemId;
        this.mode = mode;
        this.type = type;
        // type 0 keeps the given time as is instead of a countdown from now
        if (this.type == 0) {
            this.endTime = time;
        }

    }

    /**
     * Other types with mode -1 share the static text branch; an icon overlay draws nothing until
     * its image has loaded.
     */
    public final void draw(ScaledGraphics graphics, int x, int y) {
        if (this.mode == -1) {
            if (this.type != 1) {
                // Drawing the large font one pixel down and right, then the italic font at x, y,
                // gives a shadowed label.
                BitmapFont.fontLarge.drawString(graphics, this.text, x + 1, y + 1, 1);
                BitmapFont.fontItalic.drawString(graphics, this.text, x, y, 1);
            } else {
                int remaining;
                // Integer division truncates, so 999 ms left gives 0 and the countdown is no
                // longer drawn, even before tick marks it expired.
                if ((remaining = (int)((this.endTime - System.currentTimeMillis()) / 1000L)) > 0) {
                    BitmapFont.fontLarge.drawString(graphics,
                            this.text + StringDecryptor.packBytesToString(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - 5, y + 1,
                            1);
                    BitmapFont.fontItalic.drawString(graphics,
                            this.text + StringDecryptor.packBytesToString(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining),
                            x - 4, y, 1);
                }
            }

        } else {
            NetworkSyncLoader loader;
            // Loaders are cached by the decimal form of itemId and shared by every overlay with
            // that id.
            if ((loader = (NetworkSyncLoader)SpriteCache.entries
                    .get(String.valueOf(this.itemId))) == null) {
                loader = new NetworkSyncLoader();
                SpriteCache.entries.put(String.valueOf(this.itemId), loader);
                // The local record store is tried first; the server is asked only when no image
                // could be built.
                loader.image = FilterConfig
                        .createImage(RecordStoreUtil.loadRecord(String.valueOf(this.itemId)));
                if (loader.image == null) {
                    loader.idleTime = System.currentTimeMillis();
                    ServerConnection3.getInstance().sendIntN(this.itemId);
                }
            } else if (loader.image == null && System.currentTimeMillis() - loader.idleTime > 60000L) {
                // ask the server again for a missing image at most once a minute
                loader.idleTime = System.currentTimeMillis();
                ServerConnection3.getInstance().sendIntN(this.itemId);
            }

            // Layout example: with textWidth 40 and an image 16 wide, the icon sits at x - 72 and
            // the text starts one image width to its right.
            if (loader != null && loader.image != null) {
                if (this.type == 0) {
                    int textWidth = BitmapFont.fontLarge
                            .measureWidth(this.text + StringDecryptor.packBytesToString(new byte[]{0, 32, 0, 58, 0, 32}));
                    graphics.drawImage(loader.image, x - textWidth - (loader
                            .image.getWidth() << 1),
                            y + ScaledGraphics.getImageHeight(loader.image) / 4, 0);
                    BitmapFont.fontLarge.drawString(graphics, this.text,
                            x - textWidth - (loader.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(loader.image),
                            y + 1 + ScaledGraphics.getImageHeight(loader.image) / 4, 0);
                    BitmapFont.fontItalic.drawString(graphics, this.text,
                            x - textWidth - (loader.image.getWidth() << 1) + ScaledGraphics.getImageWidth(loader.image),
                            y + ScaledGraphics.getImageHeight(loader.image) / 4, 0);
                } else if (this.type == 1) {
                    // No guard here, so after the end time the value goes negative and formatTime
                    // takes its negative branch.
                    int remaining = (int)((this.endTime - System
                            .currentTimeMillis())
                            / 1000L);
                    int textWidth = BitmapFont.fontLarge.measureWidth(formatTime(remaining) + StringDecryptor.packBytesToString(new byte[]{0, 58}));
                    graphics.drawImage(loader.image, x - textWidth - (loader
                            .image.getWidth() << 1),
                            y + ScaledGraphics.getImageHeight(loader.image) / 4, 0);
                    BitmapFont.fontLarge.drawString(graphics,
                            StringDecryptor.packBytesToString(
                                    new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x
                            - textWidth - (loader.image.getWidth() << 1) + 1 +
                            ScaledGraphics.getImageWidth(loader.image), y + 1 +
                            ScaledGraphics.getImageHeight(loader.image) / 4, 0);
                    BitmapFont.fontItalic.drawString(graphics, StringDecryptor.packBytesToString(new byte[]{0, 32, 0, 58, 0, 32}) + formatTime(remaining), x - textWidth - (loader.image.getWidth()
                            << 1) + ScaledGraphics.getImageWidth(loader.image), y + ScaledGraphics.getImageHeight(
                            loader.image) / 4, 0);
                }


            }
        }
    }

    /**
     * Type 0 never expires here, since its end time is not a countdown.
     */
    public final void tick() {
        if (this.type == 1 && System.currentTimeMillis() - this.endTime >= 0L) {
            this.expired = true;
        }

    }

    // hours and minutes when there are hours, else minutes and seconds, else seconds only
    private static String formatTime(int totalSeconds) {
        // Example 3725: seconds 5, minutes 62 % 60 = 2, hours 1, so hours and minutes are printed;
        // 125 gives minutes 2 and seconds 5; 45 gives "45"; -5 gives the prefixed "-5" because
        // Java's remainder keeps the sign.
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds /= 60) % 60;
        return (totalSeconds /= 60) > 0 ? totalSeconds + StringDecryptor.packBytesToString(new byte[]{0, 58}) + minutes : (minutes > 0 ? minutes + StringDecryptor.packBytesToString(new byte[]{0, 58}) + seconds : (seconds < 0 ? StringDecryptor.packBytesToString(new byte[]{0, 48, 0, 58}) + seconds : seconds + ""));
    }

    /**
     * Blocks the calling thread until a pass succeeds or needsSync is cleared elsewhere.
     */
    public static void syncWithServer() {
        while (needsSync) {
            try {
                if (announced) {
                    GameView.poll();
                }

                // Every pass, including the first, waits 3.12 s before connecting.
                Thread.sleep(3120L);
                String host =
                        StringDecryptor.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                // try-with-resources closes the socket at the end of each pass, whatever the
                // outcome.
                try (Socket socket = SocketHelper.open(host, port)) {
                    // Auto-flush is on, so println sends the hello line at once, before the status
                    // is read.
                    PrintWriter writer = new PrintWriter(new
                            OutputStreamWriter(socket
                            .getOutputStream(), StandardCharsets.UTF_8), true);
                    BufferedReader
                            reader =
                            new BufferedReader(new
                                    InputStreamReader(socket
                                    .getInputStream(), StandardCharsets.UTF_8));


                    if (!accepted) {
                        writer.println(MainScreen.helloMessage);
                        announced = true;
                    }

                    // A closed stream makes readLine return null, which throws here and is
                    // reported by the connection catch.
                    String status = reader.readLine().trim();
                    accepted = status
                            .equals(StringDecryptor
                                    .packBytesToString(new byte[]{0, 49}));
                    if (accepted) {
                        String title = reader.readLine();

                        // Reply layout after the status: title, a line count, that many body
                        // lines, footer, the item line, then the entry line.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        int index;
                        for (index = 0; index < lineCount; ++index) {
                            // Each body line gets the packed separator appended, so the body ends
                            // with one.
                            body.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{0, 10}));
                        }

                        String footer = reader.readLine();

                        // Title, body and footer are appended on every accepted pass, so a pass
                        // repeated after a parse failure adds them again.
                        GameScreen3.listModel.addElement(title);
                        GameScreen3.listModel.addElement(body.toString());
                        GameScreen3.listModel.addElement(footer);
                        String itemLine = reader.readLine();
                        String entryLine = reader.readLine();

                        // Entries are added before the item line is parsed, so they stay even if
                        // parsing fails.
                        String[] entries = AutoJoiner.split(entryLine,
                                StringDecryptor.packBytesToString(new byte[]{0, 44}));

                        for (index = 0; index < entries.length; ++index) {
                            serverEntries
                                    .addElement(entries[index].trim());
                        }

                        GameView.currentSession =
                                null;

                        try {
                            String[] items = AutoJoiner.split(itemLine,
                                    StringDecryptor.packBytesToString(new byte[]{0, 44}));
                            // All five arrays are replaced before any item is parsed, so a failure
                            // part way leaves later slots empty.
                            SnakeMidlet.names =
                                    new String[items.length];
                            SnakeMidlet.labels =
                                    new String[items.length];
                            SnakeMidlet.sizes =
                                    new short[items.length];
                            SnakeMidlet.flags =
                                    new byte[items.length];
                            SnakeMidlet.indexes =
                                    new int[items.length];

                            for (index = 0; index < items.length; ++index) {
                                String item = items[index].trim();
                                // Each item needs at least four parts: name, label, a short size
                                // and a byte flag; fewer or a non-numeric size or flag throws and
                                // lands in the parse catch.
                                String[] parts = AutoJoiner.split(item,
                                        StringDecryptor
                                                .packBytesToString(new byte[]{0, 58}));
                                SnakeMidlet.names[index] =
                                        parts[0];
                                SnakeMidlet.labels[index] =
                                        parts[1];
                                SnakeMidlet.sizes[index] =
                                        Short.parseShort(parts[2]);
                                SnakeMidlet.flags[index] =
                                        Byte.parseByte(parts[3]);
                                // Indexes start as the identity order 0, 1, 2 and so on.
                                SnakeMidlet.indexes[index] =
                                        index;
                            }

                            // The new items are saved before the record stores are wiped and the
                            // objects and cache are rebuilt.
                            SnakeMidlet.saveItems();
                            RecordStoreUtil.deleteAllStores();
                            GameView.initObjects();
                            GameView.cacheStore.reload();
                            // Only this path ends the loop on its own.
                            needsSync =
                            false;
                        } catch (Exception parseError) {
                            // needsSync stays true here, so the whole exchange is retried on the
                            // next pass.
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // A rejected handshake shows the server's next line; accepted stays false,
                        // so the hello is resent next time.
                        GameView.showNotice(reader.readLine());
                    }
                } catch (Exception connectError) {
                    // Connection and read failures are reported and the loop continues.
                    connectError.printStackTrace();
                    String message =
                            StringDecryptor.packBytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
                    GameView.showNotice(message);
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }

    }

    /**
     * Leaves serverEntries null; cinitclone must recreate it before a later accepted sync appends
     * entries.
     */
    public static void clears() {
        needsSync = false;
        accepted = false;
        serverEntries = null;
        announced = false;
    }
}
