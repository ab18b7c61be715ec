/*
 * Runs a background client that repeatedly connects to a server, does a line-based handshake, and
 * on success copies the server's header text, message list and key/value configuration into static
 * state held by other classes. Instances separately draw a cached image at a grid cell. Every
 * numeric value comes from the numbers table, which the static initializer fills through
 * cinitclone before any other member runs; clears() empties it again. The static flags handshaken
 * and greeted carry state between passes of runSyncLoop and decide whether a hello line is sent
 * and whether the connecting screen is shown.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class SessionClient4 {
   // Numeric constants used throughout this class, filled by initConstants().
   private static int[] numbers;
   /**
    * The decimal string of this value is the key used to look up this instance's image in
    * Settings.imageCache.
    */
   public int slot;
   /**
    * Pixel coordinates are computed once in the constructor from the grid cell, and draw uses them
    * unchanged.
    */
   private int posX;
   private int posY;
   /**
    * runSyncLoop repeats while this is false; clears() resets it.
    */
   public static boolean loaded;
   /**
    * True after the last reply matched the expected handshake text; while it is true, the next
    * pass skips sending the hello line.
    */
   public static boolean handshaken;
   /**
    * Receives one trimmed entry per item of the server's messages line. Entries build up across
    * successful passes because nothing here empties the list, and clears() sets it to null.
    */
   public static SocketClient messages;
   /**
    * Set once the hello line has been written; after that, runSyncLoop no longer shows the
    * connecting screen.
    */
   public static boolean greeted;

   static {
      Static.regClass(49);
      // Must run here so numbers is filled before any constructor, draw call or runSyncLoop reads
      // it.
      cinitclone();
   }

   public static void cinitclone() {
      // Constants come first, because every other member indexes into numbers.
      initConstants();
      messages = new SocketClient();
   }

   /**
    * Maps a grid cell to pixels with a 24-pixel pitch: x = column*24 + 12 and y = row*24 + 27. For
    * column 2 and row 1 that gives (60, 51).
    */
   public SessionClient4(int column, int row) {
      this.posX = column * numbers[0] + numbers[1];
      this.posY = row * numbers[0] + numbers[0] + numbers[2];
   }

   /**
    * Returns the cache entry for the current slot, or null when there is none.
    */
   private Object findCachedImage() {
      Object image = Settings.imageCache.get(String.valueOf(this.slot));
      return image != null ? image : null;
   }

   public final void draw(ScaledGraphics graphics) {
      // Draws only while MainCanvas reports that resources are not ready. The cache is looked up
      // twice, so the image drawn is whatever the cache holds at the second lookup.
      if (!MainCanvas.resourcesReady && findCachedImage() != null) {
         graphics.drawImage((Image)findCachedImage(), this.posX, this.posY, numbers[3]);
      }
   }

   // Reconnects to the server every few seconds until loaded is set.
   public static void runSyncLoop() {
      // Each pass waits, opens a socket, may send the hello, and checks the reply. It then either
      // loads the data or shows the server's alert text.
      while (!loaded) {
         try {
            // Shown only until the first hello has been sent.
            if (!greeted) {
               MainCanvas.showConnecting();
            }

            // The 3120 ms delay comes before every attempt, including the first one and any pass
            // after a successful load.
            Thread.sleep(3120L);
            // The host name is built from byte pairs by TextCodec.pairsToString.
            String host = TextCodec.pairsToString(
               new byte[]{
                  (byte)numbers[5],
                  (byte)numbers[7],
                  (byte)numbers[5],
                  (byte)numbers[9],
                  (byte)numbers[5],
                  (byte)numbers[12],
                  (byte)numbers[5],
                  (byte)numbers[15],
                  (byte)numbers[5],
                  (byte)numbers[18],
                  (byte)numbers[5],
                  (byte)numbers[21],
                  (byte)numbers[5],
                  (byte)numbers[23],
                  (byte)numbers[5],
                  (byte)numbers[15],
                  (byte)numbers[5],
                  (byte)numbers[23],
                  (byte)numbers[5],
                  (byte)numbers[30],
                  (byte)numbers[5],
                  (byte)numbers[33],
                  (byte)numbers[5],
                  (byte)numbers[15],
                  (byte)numbers[5],
                  (byte)numbers[9],
                  (byte)numbers[5],
                  (byte)numbers[12],
                  (byte)numbers[5],
                  (byte)numbers[7]
               }
            );
            // The port is 6666.
            int port = numbers[41];

            // try-with-resources closes the socket on every exit path, including the exceptions
            // caught below.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               // Auto-flush is on because numbers[6] is 1, so println sends the hello at once
               // without an explicit flush.
               PrintWriter writer = new PrintWriter(
                  new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), numbers[6] != 0
               );
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               // A hello goes out on the first connection and again after any pass whose reply
               // failed the check.
               if (!handshaken) {
                  writer.println(ClientInfo.clientHello);
                  greeted = numbers[6] != 0;
               }

               // On a closed stream readLine returns null and trim throws NullPointerException.
               // That lands in the connection-error handler below.
               String reply = reader.readLine().trim();
               String expectedReply = TextCodec.pairsToString(new byte[]{(byte)numbers[5], (byte)numbers[7]});
               // A mismatch clears handshaken, so the next pass sends the hello again.
               handshaken = reply.equals(expectedReply);
               if (handshaken) {
                  // After a good reply the expected layout is a first header line, a count N, N
                  // body lines, a last header line, the config line and the messages line.
                  String firstLine = reader.readLine();
                  // A missing or non-numeric count throws NumberFormatException; a count of zero
                  // or less reads no body lines.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // The loop starts at 0, so exactly lineCount lines are read. Each line is
                  // followed in the buffer by a separator from pairsToString, the last line
                  // included.
                  for (int i = numbers[5]; i < lineCount; i++) {
                     String bodyLine = reader.readLine();
                     // A stream that ends partway through the body fails here instead of yielding
                     // a short body.
                     if (bodyLine == null) {
                        throw new EOFException();
                     }

                     body.append(bodyLine)
                        .append(TextCodec.pairsToString(new byte[]{(byte)numbers[5], (byte)numbers[19]}));
                  }

                  String lastLine = reader.readLine();
                  // Each successful pass adds three entries: the first line, the joined body and
                  // the last line. Earlier entries stay.
                  LoadingScreen.headerLines.addElement(firstLine);
                  LoadingScreen.headerLines.addElement(body.toString());
                  LoadingScreen.headerLines.addElement(lastLine);
                  String configLine = reader.readLine();
                  String messagesLine = reader.readLine();
                  String separator = TextCodec.pairsToString(new byte[]{(byte)numbers[5], (byte)numbers[42]});
                  // Splits on the same separator that is used later for configLine.
                  String[] parts = CommandRunner.splitString(messagesLine, separator);
                  int index = numbers[5];

                  while (index < parts.length) {
                     messages.addElement(parts[index].trim());
                     index++;
                  }

                  // Cleared before the config is parsed, so it stays null even if parsing fails.
                  MainCanvas.activeForm = null;

                  try {
                     separator = TextCodec.pairsToString(new byte[]{(byte)numbers[5], (byte)numbers[42]});
                     parts = CommandRunner.splitString(configLine, separator);
                     // Parsing goes into temporary arrays, so an entry that throws leaves
                     // MainMidlet's current arrays untouched.
                     String[] newKeys = new String[parts.length];
                     String[] newValues = new String[parts.length];
                     short[] newWeights = new short[parts.length];
                     byte[] newKinds = new byte[parts.length];
                     int[] newIndexes = new int[parts.length];
                     index = numbers[5];

                     while (index < parts.length) {
                        String entry = parts[index].trim();
                        String fieldSeparator = TextCodec.pairsToString(new byte[]{(byte)numbers[5], (byte)numbers[43]});
                        String[] fields = CommandRunner.splitString(entry, fieldSeparator);
                        // Each entry needs at least four fields: key, value, weight and kind. A
                        // null split or three or fewer fields aborts the whole config.
                        if (fields == null || fields.length <= numbers[2]) {
                           throw new IllegalArgumentException();
                        }

                        newKeys[index] = fields[numbers[5]];
                        newValues[index] = fields[numbers[6]];
                        // The weight must fit a short and the kind a byte. For example, a kind of
                        // "200" throws NumberFormatException and aborts the config.
                        newWeights[index] = Short.parseShort(fields[numbers[8]]);
                        newKinds[index] = Byte.parseByte(fields[numbers[2]]);
                        // Records each entry's position, from 0 to n-1.
                        newIndexes[index] = index;
                        index++;
                     }

                     // All five arrays are replaced together and share one length, so index i
                     // refers to the same entry in each.
                     MainMidlet.keys = newKeys;
                     MainMidlet.values = newValues;
                     MainMidlet.weights = newWeights;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.indexes = newIndexes;
                     // The new config is saved first, stored records are cleared next, and then
                     // the screens are rebuilt and the menu refreshed.
                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.refresh();
                     loaded = numbers[5] != 0;
                  } catch (Exception configError) {
                     MainCanvas.showAlert(
                        TextCodec.pairsToString(
                           new byte[]{
                              (byte)numbers[5],
                              (byte)numbers[44],
                              (byte)numbers[4],
                              (byte)numbers[45],
                              (byte)numbers[5],
                              (byte)numbers[46],
                              (byte)numbers[5],
                              (byte)numbers[47],
                              (byte)numbers[5],
                              (byte)numbers[48],
                              (byte)numbers[5],
                              (byte)numbers[49],
                              (byte)numbers[5],
                              (byte)numbers[50],
                              (byte)numbers[5],
                              (byte)numbers[51],
                              (byte)numbers[5],
                              (byte)numbers[47],
                              (byte)numbers[5],
                              (byte)numbers[51],
                              (byte)numbers[5],
                              (byte)numbers[50],
                              (byte)numbers[5],
                              (byte)numbers[52],
                              (byte)numbers[5],
                              (byte)numbers[53],
                              (byte)numbers[5],
                              (byte)numbers[47],
                              (byte)numbers[5],
                              (byte)numbers[54],
                              (byte)numbers[5],
                              (byte)numbers[56],
                              (byte)numbers[5],
                              (byte)numbers[57],
                              (byte)numbers[5],
                              (byte)numbers[53],
                              (byte)numbers[5],
                              (byte)numbers[47],
                              (byte)numbers[5],
                              (byte)numbers[54],
                              (byte)numbers[5],
                              (byte)numbers[66],
                              (byte)numbers[5],
                              (byte)numbers[69],
                              (byte)numbers[5],
                              (byte)numbers[71],
                              (byte)numbers[5],
                              (byte)numbers[66],
                              (byte)numbers[5],
                              (byte)numbers[69]
                           }
                        )
                     );
                  }
               } else {
                  // When the handshake fails, the server's next line is shown as the alert text.
                  String alertText = reader.readLine();
                  MainCanvas.showAlert(alertText);
               }
            } catch (Exception connectionError) {
               // Connection, read and format errors are logged and shown as a fixed alert, and the
               // loop tries again after the next delay.
               connectionError.printStackTrace();
               MainCanvas.showAlert(
                  TextCodec.pairsToString(
                     new byte[]{
                        (byte)numbers[5],
                        (byte)numbers[74],
                        (byte)numbers[5],
                        (byte)numbers[53],
                        (byte)numbers[5],
                        (byte)numbers[75],
                        (byte)numbers[5],
                        (byte)numbers[52],
                        (byte)numbers[5],
                        (byte)numbers[76],
                        (byte)numbers[5],
                        (byte)numbers[47],
                        (byte)numbers[5],
                        (byte)numbers[77],
                        (byte)numbers[5],
                        (byte)numbers[53],
                        (byte)numbers[4],
                        (byte)numbers[78],
                        (byte)numbers[5],
                        (byte)numbers[47],
                        (byte)numbers[5],
                        (byte)numbers[79],
                        (byte)numbers[4],
                        (byte)numbers[80],
                        (byte)numbers[5],
                        (byte)numbers[77],
                        (byte)numbers[5],
                        (byte)numbers[47],
                        (byte)numbers[5],
                        (byte)numbers[52],
                        (byte)numbers[4],
                        (byte)numbers[81],
                        (byte)numbers[5],
                        (byte)numbers[46],
                        (byte)numbers[5],
                        (byte)numbers[47],
                        (byte)numbers[5],
                        (byte)numbers[77],
                        (byte)numbers[4],
                        (byte)numbers[82],
                        (byte)numbers[5],
                        (byte)numbers[46],
                        (byte)numbers[5],
                        (byte)numbers[47],
                        (byte)numbers[5],
                        (byte)numbers[54],
                        (byte)numbers[5],
                        (byte)numbers[66],
                        (byte)numbers[5],
                        (byte)numbers[69],
                        (byte)numbers[5],
                        (byte)numbers[71],
                        (byte)numbers[5],
                        (byte)numbers[66],
                        (byte)numbers[5],
                        (byte)numbers[69]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Fills the 84-entry table. Several entries serve as array indexes or loop starts (entry 5 is
    * 0, 6 is 1, 8 is 2, 2 is 3); others supply the grid sizes, the port and the bytes for
    * pairsToString.
    */
   private static void initConstants() {
      numbers = new int[84];
      numbers[0] = 24;
      numbers[1] = 12;
      numbers[2] = 3;
      numbers[3] = 33;
      numbers[4] = 30;
      numbers[5] = 0;
      numbers[6] = 1;
      numbers[7] = 49;
      numbers[8] = 2;
      numbers[9] = 50;
      numbers[10] = 4;
      numbers[11] = 5;
      numbers[12] = 51;
      numbers[13] = 6;
      numbers[14] = 7;
      numbers[15] = 46;
      numbers[16] = 8;
      numbers[17] = 9;
      numbers[18] = 53;
      numbers[19] = 10;
      numbers[20] = 11;
      numbers[21] = 54;
      numbers[22] = 13;
      numbers[23] = 55;
      numbers[24] = 14;
      numbers[25] = 15;
      numbers[26] = 16;
      numbers[27] = 17;
      numbers[28] = 18;
      numbers[29] = 19;
      numbers[30] = 56;
      numbers[31] = 20;
      numbers[32] = 21;
      numbers[33] = 57;
      numbers[34] = 22;
      numbers[35] = 23;
      numbers[36] = 25;
      numbers[37] = 26;
      numbers[38] = 27;
      numbers[39] = 28;
      numbers[40] = 29;
      numbers[41] = 6666;
      numbers[42] = 44;
      numbers[43] = 58;
      numbers[44] = 76;
      numbers[45] = -41;
      numbers[46] = 105;
      numbers[47] = 32;
      numbers[48] = 108;
      numbers[49] = 111;
      numbers[50] = 97;
      numbers[51] = 100;
      numbers[52] = 110;
      numbers[53] = 104;
      numbers[54] = 115;
      numbers[55] = 31;
      numbers[56] = -31;
      numbers[57] = 99;
      numbers[58] = 34;
      numbers[59] = 35;
      numbers[60] = 36;
      numbers[61] = 37;
      numbers[62] = 38;
      numbers[63] = 39;
      numbers[64] = 40;
      numbers[65] = 41;
      numbers[66] = 101;
      numbers[67] = 42;
      numbers[68] = 43;
      numbers[69] = 114;
      numbers[70] = 45;
      numbers[71] = 118;
      numbers[72] = 47;
      numbers[73] = 48;
      numbers[74] = 75;
      numbers[75] = -12;
      numbers[76] = 103;
      numbers[77] = 116;
      numbers[78] = -61;
      numbers[79] = 107;
      numbers[80] = -65;
      numbers[81] = -47;
      numbers[82] = -37;
      numbers[83] = 52;
   }

   /**
    * Resets the flags and drops messages and numbers. Until cinitclone runs again, the constructor
    * throws NullPointerException on numbers. In runSyncLoop that exception is swallowed by the
    * outer catch, so the loop keeps repeating.
    */
   public static void clears() {
      loaded = false;
      handshaken = false;
      messages = null;
      greeted = false;
      numbers = null;
   }
}
