/*
 * Draws a short label that is either plain text or a per-item icon followed by text or a
 * countdown, and also runs a blocking loop that loads start-up data over a socket. Icons come from
 * the shared SpriteCache: a miss creates a RemoteSync entry, tries the local record store, and
 * asks the server through NetworkClient5 when no image results, repeating that request at most
 * once a minute. Countdowns compare the absolute expiresAt against the clock, and refresh turns
 * that into the expired flag. serve reads a status line, then header, body, footer, an entry list
 * and a pending list, fills MainMidlet's parallel arrays and rebuilds the screens.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Label drawn with an optional cached icon and countdown; also runs the loop
 * that loads start-up data from the server.
 */
public final class TimedLabel {
   static {
      Static.regClass(138);
      // The numbers table must be filled before any other member runs, since every method indexes
      // it; this call also gives pending a fresh SocketClient.
      cinitclone();
   }
   /**
    * Table of constants filled once by initNumbers; slot 0 holds -1 and slot 1 holds 1, which draw
    * uses as the "no icon" style and the countdown mode.
    */
   private static int[] numbers;
   public String text;
   /**
    * Absolute time in epoch milliseconds for countdown labels; for mode 0 it holds the raw
    * duration argument instead.
    */
   long expiresAt;
   /**
    * Set by refresh once a countdown label has run out; nothing here sets it back to false.
    */
   public boolean expired;
   public short itemId;
   public short style;
   /**
    * 0 draws fixed text, 1 draws a countdown; refresh and the draw branches compare it against
    * numbers[1], which is 1.
    */
   private byte mode;
   /**
    * serve loops while this is true, so it must be set before serve is called.
    */
   public static boolean finished;
   /**
    * Result of the last status check; while false, each new connection sends the client hello
    * first.
    */
   public static boolean handshakeOk;
   /**
    * Collects trimmed parts from every successful load; it is not emptied between loads.
    */
   public static SocketClient pending;
   /**
    * Becomes true once the hello has been sent, which stops serve from showing the loading screen
    * again.
    */
   public static boolean greeted;
   public static void cinitclone() {
      initNumbers();
      pending = new SocketClient();
   }

    /**
     * duration is in seconds: for example 90 gives now + 90000 ms.
     */
    public TimedLabel(short itemId, short style, long duration, String text, byte mode) {
      this.expiresAt = System.currentTimeMillis() + duration * 1000L;
      this.text = text;
      this.itemId = itemId;
      this.style = style;
      this.mode = mode;
      // Mode 0 overwrites the computed deadline with the raw duration, so the clock is ignored for
      // fixed labels.
      if (mode == 0) {
         this.expiresAt = duration;
      }
   }

    public final void draw(ScaledGraphics graphics, int x, int y) {
      // Style -1 means no icon, so only text is drawn.
      if (this.style == numbers[0]) {
         if (this.mode != numbers[1]) {
            // Drawing fontG one pixel right and down, then fontI at the origin, gives a one-pixel
            // shadow; every draw call here keeps that pairing.
            BitmapFont.fontG.drawText(graphics, this.text, x + numbers[1], y + numbers[1], numbers[1]);
            BitmapFont.fontI.drawText(graphics, this.text, x, y, numbers[1]);
         } else {
            // Whole seconds left, truncated toward zero: 2500 ms left gives 2.
            int remaining = (int)((this.expiresAt - System.currentTimeMillis()) / 1000L);
            // Once the timer reaches zero nothing is drawn, so an expired text-only label
            // disappears even before refresh sets expired.
            if (remaining > 0) {
               BitmapFont.fontG.drawText(graphics, this.text + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[7], (byte) numbers[3], (byte) numbers[4]}) + formatTime(remaining), x - numbers[9], y + numbers[1], numbers[1]);
               BitmapFont.fontI.drawText(graphics, this.text + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[7], (byte) numbers[3], (byte) numbers[4]}) + formatTime(remaining), x - numbers[8], y, numbers[1]);
            }
         }
      } else {
         // The cache key is the item id as a string, so all labels with the same item share one
         // entry and one image.
         RemoteSync ext = (RemoteSync)SpriteCache.entries.get(String.valueOf(this.itemId));
         if (ext == null) {
            ext = new RemoteSync();
            // The entry is stored before the load is tried, so a failed load is not repeated on
            // every frame but falls to the timed retry below.
            SpriteCache.entries.put(String.valueOf(this.itemId), ext);
            ext.image = FilterConfig.createImage(RecordStoreSync.loadRecord(String.valueOf(this.itemId)));
            if (ext.image == null) {
               // Stamping the request time starts the one-minute wait before the next request for
               // this item.
               ext.lastUpdate = System.currentTimeMillis();
               NetworkClient5.getInstance().sendIntOpM(this.itemId);
            }
         } else if (ext.image == null && compareElapsed(System.currentTimeMillis() - ext.lastUpdate, 60000L) > 0) {
            ext.lastUpdate = System.currentTimeMillis();
            NetworkClient5.getInstance().sendIntOpM(this.itemId);
         }

         // No icon and no text appear until the image exists, so an icon label stays blank while
         // its image is missing.
         if (ext != null && ext.image != null) {
            int textWidth;
            if (this.mode == 0) {
               textWidth = BitmapFont.fontG.measureWidth(this.text + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[7], (byte) numbers[3], (byte) numbers[4]}));
               // Width shifted left by numbers[1] (1) is doubled: with text width 40 and image
               // width 16 the icon starts at x - 72, and the text starts right after the icon's
               // scaled width.
               graphics.drawImage(ext.image, x - textWidth - (ext.image.getWidth() << numbers[1]), y + ScaledGraphics.getImageHeight(ext.image) / numbers[8], numbers[3]);
               BitmapFont.fontG
                  .drawText(
                     graphics,
                     this.text,
                     x - textWidth - (ext.image.getWidth() << numbers[1]) + numbers[1] + ScaledGraphics.getImageWidth(ext.image),
                     y + numbers[1] + ScaledGraphics.getImageHeight(ext.image) / numbers[8],
                     numbers[3]
                  );
               BitmapFont.fontI
                  .drawText(
                     graphics,
                     this.text,
                     x - textWidth - (ext.image.getWidth() << numbers[1]) + ScaledGraphics.getImageWidth(ext.image),
                     y + ScaledGraphics.getImageHeight(ext.image) / numbers[8],
                     numbers[3]
                  );
            } else if (this.mode == numbers[1]) {
               // Same deadline rule as the text-only branch, but the result is not checked here,
               // so it can be zero or negative after expiry.
               int remaining = (int)((this.expiresAt - System.currentTimeMillis()) / 1000L);
               // Width is measured from the time plus a separator rather than from the label text,
               // and this branch draws only the prefix and time, not text.
               textWidth = BitmapFont.fontG.measureWidth(formatTime(remaining) + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[7]}));
               graphics.drawImage(ext.image, x - textWidth - (ext.image.getWidth() << numbers[1]), y + ScaledGraphics.getImageHeight(ext.image) / numbers[8], numbers[3]);
               BitmapFont.fontG
                  .drawText(
                     graphics,
                     TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[7], (byte) numbers[3], (byte) numbers[4]}) + formatTime(remaining),
                     x - textWidth - (ext.image.getWidth() << numbers[1]) + numbers[1] + ScaledGraphics.getImageWidth(ext.image),
                     y + numbers[1] + ScaledGraphics.getImageHeight(ext.image) / numbers[8],
                     numbers[3]
                  );
               BitmapFont.fontI
                  .drawText(
                     graphics,
                     TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[7], (byte) numbers[3], (byte) numbers[4]}) + formatTime(remaining),
                     x - textWidth - (ext.image.getWidth() << numbers[1]) + ScaledGraphics.getImageWidth(ext.image),
                     y + ScaledGraphics.getImageHeight(ext.image) / numbers[8],
                     numbers[3]
                  );
            }
         }
      }
   }

    public final void refresh() {
      // Only countdown labels can expire; the label counts as expired from the exact millisecond
      // the clock reaches expiresAt.
      if (this.mode == numbers[1] && compareTime(System.currentTimeMillis() - this.expiresAt, 0L) >= 0) {
         this.expired = numbers[1] != 0;
      }
   }

    /**
     * Splits seconds into nested units using numbers[10] as the base and shows only the two
     * largest units, joined by a fixed separator.
     */
    private static String formatTime(int seconds) {
      int secs = seconds % numbers[10];
      int totalMinutes = seconds / numbers[10];
      int minutes = totalMinutes % numbers[10];
      int hours = totalMinutes / numbers[10];
      // When hours are present the seconds are dropped; when only minutes are present hours are
      // omitted.
      if (hours > 0) {
         return hours + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[7]}) + minutes;
      } else if (minutes > 0) {
         return minutes + TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[7]}) + secs;
      } else {
         // Negative input always reaches this branch, since Java division and remainder keep the
         // sign so minutes and hours are never above zero; negative seconds get a fixed prefix.
         return secs < 0 ? TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[11], (byte) numbers[3], (byte) numbers[7]}) + secs : String.valueOf(secs);
      }
   }

    // Keeps retrying while the flag is set; a successful load clears it.
    public static void serve() {
      // Each pass sleeps 3120 ms before connecting, so even the first attempt waits, and failed
      // attempts are retried at that pace.
      while (finished) {
         try {
            // The loading screen appears only until the hello has been sent once.
            if (!greeted) {
               MainCanvas.showLoadingScreen();
            }

            Thread.sleep(3120L);
            String host = TextCodec.decode(new byte[]{
               (byte) numbers[3], (byte) numbers[13], (byte) numbers[3], (byte) numbers[14],
               (byte) numbers[3], (byte) numbers[15], (byte) numbers[3], (byte) numbers[17],
               (byte) numbers[3], (byte) numbers[20], (byte) numbers[3], (byte) numbers[23],
               (byte) numbers[3], (byte) numbers[26], (byte) numbers[3], (byte) numbers[17],
               (byte) numbers[3], (byte) numbers[26], (byte) numbers[3], (byte) numbers[33],
               (byte) numbers[3], (byte) numbers[36], (byte) numbers[3], (byte) numbers[17],
               (byte) numbers[3], (byte) numbers[14], (byte) numbers[3], (byte) numbers[15],
               (byte) numbers[3], (byte) numbers[13]
            });
            int port = numbers[45];

            // Try-with-resources closes the socket at the end of every pass, success or failure,
            // so each attempt opens its own connection.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on, so println sends the hello at once instead of leaving it
               // buffered.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), numbers[1] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // After one accepted status, later connections skip the hello and go straight to
               // reading.
               if (!handshakeOk) {
                  writer.println(LoginScreen2.clientHello);
                  greeted = numbers[1] != 0;
               }

               // readLine returns null when the server closes the stream; trim then throws, and
               // the outer catch shows the connection notice.
               String status = reader.readLine().trim();
               // Any reply other than the fixed accept token counts as rejection.
               handshakeOk = status.equals(TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[13]}));
               if (!handshakeOk) {
                  // On rejection the server sends one more line, which is shown as a notice; the
                  // loop then tries again.
                  String notice = reader.readLine();
                  MainCanvas.showNotice(notice);
               } else {
                  String header = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which the outer catch
                  // handles like a connection error.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line is followed by a fixed separator; a count of 0 gives an empty
                  // body.
                  for (int line = numbers[3]; !(line >= lineCount); line++) {
                     body.append(reader.readLine()).append(TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[21]}));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are appended in that order, so every successful load
                  // adds three more elements.
                  ServerInfo.headerLines.addElement(header);
                  ServerInfo.headerLines.addElement(body.toString());
                  ServerInfo.headerLines.addElement(footer);
                  // The entries line comes before the pending line on the wire, though it is
                  // parsed later.
                  String entriesLine = reader.readLine();
                  String pendingLine = reader.readLine();
                  String[] pendingParts = CommandRunner.splitString(pendingLine, TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[46]}));

                  for (int index = numbers[3]; !(index >= pendingParts.length); index++) {
                     pending.addElement(pendingParts[index].trim());
                  }

                  // Clearing the active form goes before parsing, so it happens even if parsing
                  // fails.
                  MainCanvas.activeForm = null;

                  try {
                     // All five arrays get the entry count as their length, and slot i of each
                     // holds fields from entry i.
                     String[] entries = CommandRunner.splitString(entriesLine, TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[46]}));
                     MainMidlet.keys = new String[entries.length];
                     MainMidlet.values = new String[entries.length];
                     MainMidlet.weights = new short[entries.length];
                     MainMidlet.kinds = new byte[entries.length];
                     MainMidlet.indexes = new int[entries.length];

                     for (int entry = numbers[3]; !(entry >= entries.length); entry++) {
                        String entryText = entries[entry].trim();
                        // Weight must parse as a short and kind as a byte; bad text or too few
                        // fields throws and lands in the parse-error notice.
                        String[] fields = CommandRunner.splitString(entryText, TextCodec.decode(new byte[]{(byte) numbers[3], (byte) numbers[7]}));
                        MainMidlet.keys[entry] = fields[numbers[3]];
                        MainMidlet.values[entry] = fields[numbers[1]];
                        MainMidlet.weights[entry] = Short.parseShort(fields[numbers[5]]);
                        MainMidlet.kinds[entry] = Byte.parseByte(fields[numbers[6]]);
                        // indexes starts as the identity order, entry i mapping to i.
                        MainMidlet.indexes[entry] = entry;
                     }

                     // Config is saved, the record store is wiped, and the screens are rebuilt in
                     // that order once every entry has parsed.
                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.reload();
                     // The loop condition is read again right after this, so this assignment
                     // decides whether another pass runs.
                     finished = numbers[3] != 0;
                  } catch (Exception parseError) {
                     // On a parse failure finished is left unchanged, so the loop retries, and the
                     // MainMidlet arrays may hold only the entries parsed before the error.
                     MainCanvas.showNotice(TextCodec.decode(new byte[]{
                        (byte) numbers[3], (byte) numbers[47], (byte) numbers[12], (byte) numbers[48],
                        (byte) numbers[3], (byte) numbers[49], (byte) numbers[3], (byte) numbers[4],
                        (byte) numbers[3], (byte) numbers[50], (byte) numbers[3], (byte) numbers[51],
                        (byte) numbers[3], (byte) numbers[52], (byte) numbers[3], (byte) numbers[53],
                        (byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[53],
                        (byte) numbers[3], (byte) numbers[52], (byte) numbers[3], (byte) numbers[54],
                        (byte) numbers[3], (byte) numbers[55], (byte) numbers[3], (byte) numbers[4],
                        (byte) numbers[3], (byte) numbers[56], (byte) numbers[3], (byte) numbers[58],
                        (byte) numbers[3], (byte) numbers[60], (byte) numbers[3], (byte) numbers[55],
                        (byte) numbers[3], (byte) numbers[4], (byte) numbers[3], (byte) numbers[56],
                        (byte) numbers[3], (byte) numbers[69], (byte) numbers[3], (byte) numbers[72],
                        (byte) numbers[3], (byte) numbers[74], (byte) numbers[3], (byte) numbers[69],
                        (byte) numbers[3], (byte) numbers[72]
                     }));
                  }
               }
            } catch (Exception connectionError) {
               // Any I/O or protocol error is printed and shown as a notice; the loop keeps
               // running.
               connectionError.printStackTrace();
               MainCanvas.showNotice(TextCodec.decode(new byte[]{
                  (byte) numbers[3], (byte) numbers[76], (byte) numbers[3], (byte) numbers[55],
                  (byte) numbers[3], (byte) numbers[77], (byte) numbers[3], (byte) numbers[54],
                  (byte) numbers[3], (byte) numbers[78], (byte) numbers[3], (byte) numbers[4],
                  (byte) numbers[3], (byte) numbers[79], (byte) numbers[3], (byte) numbers[55],
                  (byte) numbers[12], (byte) numbers[80], (byte) numbers[3], (byte) numbers[4],
                  (byte) numbers[3], (byte) numbers[81], (byte) numbers[12], (byte) numbers[82],
                  (byte) numbers[3], (byte) numbers[79], (byte) numbers[3], (byte) numbers[4],
                  (byte) numbers[3], (byte) numbers[54], (byte) numbers[12], (byte) numbers[83],
                  (byte) numbers[3], (byte) numbers[49], (byte) numbers[3], (byte) numbers[4],
                  (byte) numbers[3], (byte) numbers[79], (byte) numbers[12], (byte) numbers[84],
                  (byte) numbers[3], (byte) numbers[49], (byte) numbers[3], (byte) numbers[4],
                  (byte) numbers[3], (byte) numbers[56], (byte) numbers[3], (byte) numbers[69],
                  (byte) numbers[3], (byte) numbers[72], (byte) numbers[3], (byte) numbers[74],
                  (byte) numbers[3], (byte) numbers[69], (byte) numbers[3], (byte) numbers[72]
               }));
            }
         } catch (Exception ignored) {
         }
      }
   }

    private static void initNumbers() {
      // All 86 slots come from constant expressions, so the table is the same on every run.
      numbers = new int[86];
      numbers[0] = -1;
      numbers[1] = 1;
      numbers[2] = 3 << 1;
      numbers[3] = (0x9e ^ 0xc1 ^ (0x6e ^ 0x71) << 1) & ((0x1b ^ 0x16) << (1 << 1) ^ (0xc0 ^ 0x95) ^ -1);
      numbers[4] = 1 << (0x9d ^ 0x98);
      numbers[5] = 1 << 1;
      numbers[6] = 3;
      numbers[7] = (0x4f ^ 0x52) << 1;
      numbers[8] = 1 << (1 << 1);
      numbers[9] = 0x8f ^ 0x8a;
      numbers[10] = ((0xbd ^ 0x8e) << (1 << 1) ^ 96 + 142 - 227 + 184) << (1 << 1);
      numbers[11] = 3 << (1 << (1 << 1));
      numbers[12] = ((0x2a ^ 0x27) << 3 ^ (0xe8 ^ 0x8f)) << 1;
      numbers[13] = (0xe8 ^ 0xa5) << 1 ^ 43 + 155 - 154 + 127;
      numbers[14] = (0xbb ^ 0xa2) << 1;
      numbers[15] = 0x31 ^ 2;
      numbers[16] = (2 ^ 5) << (1 << 1) ^ (0xb7 ^ 0xac);
      numbers[17] = ((0x55 ^ 0x6e) << 1 ^ (0x65 ^ 4)) << 1;
      numbers[18] = 1 << 3;
      numbers[19] = 0x42 ^ 0x51 ^ (0x7d ^ 0x70) << 1;
      numbers[20] = 0x5d ^ 0x68;
      numbers[21] = (0xb9 ^ 0xbc) << 1;
      numbers[22] = 0x4d ^ 0x46;
      numbers[23] = (0x4b ^ 0x50) << 1;
      numbers[24] = 3 << (1 << 1);
      numbers[25] = 0x66 ^ 1 ^ (0x6c ^ 0x59) << 1;
      numbers[26] = 0xc1 ^ 0xaa ^ (0x7c ^ 0x6b) << (1 << 1);
      numbers[27] = (0x23 ^ 0x2e ^ (0x41 ^ 0x44) << 1) << 1;
      numbers[28] = 45 + 120 - 153 + 153 ^ (0x63 ^ 0x36) << 1;
      numbers[29] = 1 << (1 << (1 << 1));
      numbers[30] = 0x18 ^ 9;
      numbers[31] = (0x3e ^ 0x37) << 1;
      numbers[32] = 0xd6 ^ 0xc5;
      numbers[33] = (5 ^ 2) << 3;
      numbers[34] = (62 + 142 - 131 + 122 ^ (0xea ^ 0x89) << 1) << (1 << 1);
      numbers[35] = 0x18 ^ 0xd;
      numbers[36] = 0x1b ^ 0x7a ^ (0xb4 ^ 0xbf) << 3;
      numbers[37] = (0x15 ^ 0x1e) << 1;
      numbers[38] = 0x7f ^ 0x68;
      numbers[39] = 3 << 3;
      numbers[40] = 0x3d ^ 0x24;
      numbers[41] = (0xb4 ^ 0xb9) << 1;
      numbers[42] = 0xb7 ^ 0xac;
      numbers[43] = (0xb ^ 0xc) << (1 << 1);
      numbers[44] = (0xb5 ^ 0xac) << (1 << 1) ^ (0xc9 ^ 0xb0);
      numbers[45] = 3134 + 1356 - 3688 + 2531 << 1;
      numbers[46] = (0x7e ^ 0x19 ^ (0x33 ^ 0x28) << (1 << 1)) << (1 << 1);
      numbers[47] = (0x98 ^ 0x8b) << (1 << 1);
      numbers[48] = -((0x98 ^ 0x91) << 3 ^ (0x75 ^ 0x14));
      numbers[49] = 0xf9 ^ 0x90;
      numbers[50] = (0x10 ^ 0xb) << (1 << 1);
      numbers[51] = 0xd ^ 0x62;
      numbers[52] = 26 + 21 - 41 + 187 ^ (0x37 ^ 0x32) << (0x70 ^ 0x75);
      numbers[53] = (44 + 29 - 24 + 132 ^ (0x25 ^ 0xe) << (1 << 1)) << (1 << 1);
      numbers[54] = (3 << 1 ^ (0xf7 ^ 0xc6)) << 1;
      numbers[55] = (0x51 ^ 0x5c) << 3;
      numbers[56] = (0xd ^ 0x78) << 1 ^ 136 + 102 - 118 + 33;
      numbers[57] = 0x49 ^ 8 ^ (0x9b ^ 0xb4) << 1;
      numbers[58] = -(0x6b ^ 0x74);
      numbers[59] = 0x67 ^ 0x46;
      numbers[60] = 0x9e ^ 0x8f ^ (0x21 ^ 0x18) << 1;
      numbers[61] = (0x62 ^ 0x73) << 1;
      numbers[62] = (0x23 ^ 0x10) << 1 ^ (0xc7 ^ 0x82);
      numbers[63] = (0x8f ^ 0x86) << (1 << 1);
      numbers[64] = 0x86 ^ 0xa3;
      numbers[65] = ((0x56 ^ 0x1f) << 1 ^ 79 + 74 - 77 + 53) << 1;
      numbers[66] = 0x9c ^ 0xbb;
      numbers[67] = (0xbc ^ 0xb9) << 3;
      numbers[68] = 0x4c ^ 0x65;
      numbers[69] = 0x7a ^ 0x1f;
      numbers[70] = ((0x5c ^ 0x7d) << 1 ^ (0x53 ^ 4)) << 1;
      numbers[71] = 0xa6 ^ 0x8d;
      numbers[72] = (0x93 ^ 0xaa) << 1;
      numbers[73] = (0x8c ^ 0x9d) << 3 ^ 32 + 17 - -3 + 113;
      numbers[74] = (3 ^ (0x23 ^ 0x24) << 3) << 1;
      numbers[75] = 0x33 ^ 0x1c;
      numbers[76] = 0x34 ^ 0x57 ^ (0x7a ^ 0x7f) << 3;
      numbers[77] = -(4 ^ 8);
      numbers[78] = 0xd4 ^ 0xb3;
      numbers[79] = (74 + 70 - 116 + 99 ^ (0xbf ^ 0x8e) << 1) << (1 << 1);
      numbers[80] = -(0x36 ^ 0xb);
      numbers[81] = 0xd1 ^ 0xba;
      numbers[82] = -(0xda ^ 0x9b);
      numbers[83] = -(0x99 ^ 0xb6);
      numbers[84] = -((0xaf ^ 0xa0) << 3 ^ (0x67 ^ 0x3a));
      numbers[85] = (0xcc ^ 0xc1) << (1 << 1);
   }

    private static int compareElapsed(long first, long second) {
      // Three-way comparison returning -1, 0 or 1; the same logic as compareTime.
      return first < second ? -1 : (first == second ? 0 : 1);
   }

    private static int compareTime(long first, long second) {
      // Used by refresh so that an elapsed difference of exactly zero counts as expired.
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Resets the loop flags and drops the shared objects; after this, any method that reads numbers
    * or pending throws NullPointerException, because the static initializer does not run again.
    */
   public static void clears() {
      finished = false;
      handshakeOk = false;
      pending = null;
      greeted = false;
      numbers = null;
   }
}
