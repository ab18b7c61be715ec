/*
 * Wraps an MIDP Graphics so callers can draw in logical units, which are multiplied by a shared
 * static scale, and also runs the server loop that downloads item definitions. Every drawing
 * method multiplies coordinates and sizes by scale before delegating, while the offset and
 * image-size getters divide by it, so scale must be nonzero. cinitclone, called from the class
 * initializer, builds the constant table and sets scale and items; pollServer reads its host,
 * port, separators and messages from that table; clears wipes all of it. pollServer loops while
 * loaded, exchanging a fixed sequence of lines with the server and, on a good reply, filling
 * GameMidlet's item arrays and entering the main menu.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
   /**
    * Target of every drawing call; an instance built with the no-argument constructor needs g
    * assigned before any drawing method runs.
    */
   public Graphics g;
   /**
    * Multiplier from logical to device pixels, set to codes[0] (1) by cinitclone; at scale 2,
    * fillRect(3, 4, 10, 5) paints at (6, 8) with size 20 by 10.
    */
   public static int scale;
   /**
    * Keeps pollServer looping; pollServer sets it false once a reply's item definitions are
    * installed.
    */
   public static boolean loaded;
   /**
    * Result of the last status check; while it is false, each new socket sends the handshake text
    * before reading.
    */
   public static boolean connected;
   /**
    * Collects the trimmed entries of each good reply's item list line; created by cinitclone and
    * nulled by clears.
    */
   public static ServerResponses items;
   /**
    * Once true, pollServer stops showing the quit prompt at the start of each pass; it is set
    * right after the handshake is sent.
    */
   public static boolean needsReset;
   // lookup table for the constants used below
   private static int[] codes;

   static {
      Static.regClass(118);
      // Runs before any static use, so the table, scale and items exist before any method reads
      // them.
      cinitclone();
   }

    public ScaledGraphics(Graphics g) {
        this.g = g;
    }
    
   public ScaledGraphics() {
    }

    /**
     * Only the anchor point is scaled; the image keeps its own pixel size, so getImageWidth and
     * getImageHeight divide by scale to report it in logical units.
     */
    public final void drawImage(Image image, int x, int y, int anchor) {
        this.g.drawImage(image, x * scale, y * scale, anchor);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        this.g.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
    }

    public final void drawRect(int x, int y, int width, int height) {
        this.g.drawRect(x * scale, y * scale, width * scale, height * scale);
    }

    /**
     * The source rectangle is scaled too, so srcX, srcY, width and height are logical units within
     * an image stored at scale times that size; transform and anchor pass through unchanged.
     */
    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        this.g.drawRegion(image, srcX * scale, srcY * scale, width * scale, height * scale, transform, x * scale, y * scale, anchor);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.g.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    public final void fillRect(int x, int y, int width, int height) {
        this.g.fillRect(x * scale, y * scale, width * scale, height * scale);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.g.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
    }

    public final int getOffsetX() {
        // Integer division truncates: a translation of 7 device pixels at scale 2 reports 3.
        return this.g.getTranslateX() / scale;
    }

    public final int getOffsetY() {
        return this.g.getTranslateY() / scale;
    }

    public final void setClip(int x, int y, int width, int height) {
        this.g.setClip(x * scale, y * scale, width * scale, height * scale);
    }

    // always draws a full circle; the angle arguments are ignored
    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        this.g.drawArc(x * scale, y * scale, width * scale, height * scale, codes[1], codes[2]);
    }

    public final void setColor(int color) {
        this.g.setColor(color);
    }

    public final void translate(int x, int y) {
        this.g.translate(x * scale, y * scale);
    }

    public static int getImageWidth(Image image) {
        // A 101-pixel-wide image at scale 2 reports 50.
        return image.getWidth() / scale;
    }

    public static int getImageHeight(Image image) {
        return image.getHeight() / scale;
    }
    
   /**
    * Each pass sleeps, opens a fresh socket, reads the server's lines in a fixed order and either
    * shows an error or installs the received data; it returns only after loaded becomes false.
    */
   public static void pollServer() {
      while (loaded) {
         try {
            if (!needsReset) {
               GameCanvas.showQuitPrompt();
            }

            // Sleeps about three seconds before every connection attempt, including the first; an
            // interrupt lands in the outer catch and the loop continues.
            Thread.sleep(3120L);
            String host = ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[4], (byte)codes[1], (byte)codes[7], (byte)codes[1], (byte)codes[10], (byte)codes[1], (byte)codes[13], (byte)codes[1], (byte)codes[16], (byte)codes[1], (byte)codes[19], (byte)codes[1], (byte)codes[22], (byte)codes[1], (byte)codes[13], (byte)codes[1], (byte)codes[22], (byte)codes[1], (byte)codes[29], (byte)codes[1], (byte)codes[32], (byte)codes[1], (byte)codes[13], (byte)codes[1], (byte)codes[7], (byte)codes[1], (byte)codes[10], (byte)codes[1], (byte)codes[4]});
            int port = codes[41];

            // try-with-resources closes the socket at the end of each pass, so every pass
            // reconnects.
            try (Socket socket = SocketFactory.createSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // codes[0] is 1, so autoflush is on and println sends the handshake before the
               // blocking read that follows.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), codes[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!connected) {
                  writer.println(MainScreen.handshakeText);
                  needsReset = codes[0] != 0;
               }

               // If the server closes the stream early, readLine returns null and the trim throws,
               // which the catch below reports as a connection error.
               String line = reader.readLine().trim();
               // connected is assigned here on every pass; on a mismatch the next line is shown as
               // the server's error text.
               if (!(connected = line.equals(ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[4]})))) {
                  GameCanvas.showError(reader.readLine());
               } else {
                  // After a good status, the reply continues with a header line, a line count,
                  // that many text lines and a closing line; these three parts go to
                  // SplashScreen.responseLines in this order.
                  line = reader.readLine();
                  String countText = reader.readLine();
                  int lineCount = Integer.parseInt(countText);
                  StringBuffer text = new StringBuffer();

                  // codes[1] is 0, so the loop reads exactly lineCount lines and follows each with
                  // a separator; a count of 0 yields empty text.
                  for(int i = codes[1]; i < lineCount; ++i) {
                     text.append(reader.readLine()).append(ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[17]}));
                  }

                  String lastLine = reader.readLine();
                  SplashScreen.responseLines.addElement(line);
                  SplashScreen.responseLines.addElement(text.toString());
                  SplashScreen.responseLines.addElement(lastLine);
                  // line is reused here for the item definitions, which are parsed only after the
                  // separate item list is added to items.
                  line = reader.readLine();
                  String itemList = reader.readLine();
                  String[] entries = CommandDispatcher.splitString(itemList, ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[42]}));

                  for(int i = codes[1]; i < entries.length; ++i) {
                     items.addElement(entries[i].trim());
                  }

                  // Clears the active menu before the screens are rebuilt below.
                  GameCanvas.activeMenu = null;

                  try {
                     String[] definitions = CommandDispatcher.splitString(line, ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[42]}));
                     GameMidlet.itemNames = new String[definitions.length];
                     GameMidlet.itemValues = new String[definitions.length];
                     GameMidlet.itemCodes = new short[definitions.length];
                     GameMidlet.itemFlags = new byte[definitions.length];
                     GameMidlet.itemIds = new int[definitions.length];

                     // Each definition is split into fields read at indices 0, 1, 2 and 3
                     // (codes[1], codes[0], codes[5], codes[6]): name, value, a short code and a
                     // byte flag; the item id is the definition's position.
                     for(int i = codes[1]; i < definitions.length; ++i) {
                        String definition = definitions[i].trim();
                        String[] fields = CommandDispatcher.splitString(definition, ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[43]}));
                        GameMidlet.itemNames[i] = fields[codes[1]];
                        GameMidlet.itemValues[i] = fields[codes[0]];
                        GameMidlet.itemCodes[i] = Short.parseShort(fields[codes[5]]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(fields[codes[6]]);
                        GameMidlet.itemIds[i] = i;
                     }

                     // The items are saved first, then stored records are deleted, and only then
                     // are the screens rebuilt and the main menu entered.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.enter();
                     // codes[1] is 0, so loaded becomes false and the while loop ends after this
                     // pass.
                     loaded = codes[1] != 0;
                  } catch (Exception e) {
                     GameCanvas.showError(ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[44], (byte)codes[3], (byte)codes[45], (byte)codes[1], (byte)codes[46], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[48], (byte)codes[1], (byte)codes[49], (byte)codes[1], (byte)codes[50], (byte)codes[1], (byte)codes[51], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[51], (byte)codes[1], (byte)codes[50], (byte)codes[1], (byte)codes[52], (byte)codes[1], (byte)codes[53], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[54], (byte)codes[1], (byte)codes[56], (byte)codes[1], (byte)codes[58], (byte)codes[1], (byte)codes[53], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[54], (byte)codes[1], (byte)codes[67], (byte)codes[1], (byte)codes[70], (byte)codes[1], (byte)codes[72], (byte)codes[1], (byte)codes[67], (byte)codes[1], (byte)codes[70]}));
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameCanvas.showError(ElementCodec.bytesToString(new byte[]{(byte)codes[1], (byte)codes[75], (byte)codes[1], (byte)codes[53], (byte)codes[1], (byte)codes[76], (byte)codes[1], (byte)codes[52], (byte)codes[1], (byte)codes[77], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[78], (byte)codes[1], (byte)codes[53], (byte)codes[3], (byte)codes[79], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[80], (byte)codes[3], (byte)codes[81], (byte)codes[1], (byte)codes[78], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[52], (byte)codes[3], (byte)codes[82], (byte)codes[1], (byte)codes[46], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[78], (byte)codes[3], (byte)codes[83], (byte)codes[1], (byte)codes[46], (byte)codes[1], (byte)codes[47], (byte)codes[1], (byte)codes[54], (byte)codes[1], (byte)codes[67], (byte)codes[1], (byte)codes[70], (byte)codes[1], (byte)codes[72], (byte)codes[1], (byte)codes[67], (byte)codes[1], (byte)codes[70]}));
            }
         } catch (Exception e) {
            // ignored; the next pass tries again
         }
      }
   }

   /**
    * Allocates a new 85-entry table on every call and replaces any earlier one.
    */
   private static void InitMiniControllers() {
      codes = new int[85];
      codes[0] = 1;
      codes[1] = 0;
      codes[2] = 360;
      codes[3] = 30;
      codes[4] = 49;
      codes[5] = 2;
      codes[6] = 3;
      codes[7] = 50;
      codes[8] = 4;
      codes[9] = 5;
      codes[10] = 51;
      codes[11] = 6;
      codes[12] = 7;
      codes[13] = 46;
      codes[14] = 8;
      codes[15] = 9;
      codes[16] = 53;
      codes[17] = 10;
      codes[18] = 11;
      codes[19] = 54;
      codes[20] = 12;
      codes[21] = 13;
      codes[22] = 55;
      codes[23] = 14;
      codes[24] = 15;
      codes[25] = 16;
      codes[26] = 17;
      codes[27] = 18;
      codes[28] = 19;
      codes[29] = 56;
      codes[30] = 20;
      codes[31] = 21;
      codes[32] = 57;
      codes[33] = 22;
      codes[34] = 23;
      codes[35] = 24;
      codes[36] = 25;
      codes[37] = 26;
      codes[38] = 27;
      codes[39] = 28;
      codes[40] = 29;
      codes[41] = 6666;
      codes[42] = 44;
      codes[43] = 58;
      codes[44] = 76;
      codes[45] = -41;
      codes[46] = 105;
      codes[47] = 32;
      codes[48] = 108;
      codes[49] = 111;
      codes[50] = 97;
      codes[51] = 100;
      codes[52] = 110;
      codes[53] = 104;
      codes[54] = 115;
      codes[55] = 31;
      codes[56] = -31;
      codes[57] = 33;
      codes[58] = 99;
      codes[59] = 34;
      codes[60] = 35;
      codes[61] = 36;
      codes[62] = 37;
      codes[63] = 38;
      codes[64] = 39;
      codes[65] = 40;
      codes[66] = 41;
      codes[67] = 101;
      codes[68] = 42;
      codes[69] = 43;
      codes[70] = 114;
      codes[71] = 45;
      codes[72] = 118;
      codes[73] = 47;
      codes[74] = 48;
      codes[75] = 75;
      codes[76] = -12;
      codes[77] = 103;
      codes[78] = 116;
      codes[79] = -61;
      codes[80] = 107;
      codes[81] = -65;
      codes[82] = -47;
      codes[83] = -37;
      codes[84] = 52;
   }

   /**
    * These predicates only compare their arguments and touch no state.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * The order matters: the table must exist before scale reads codes[0]. Calling this again
    * replaces items with an empty instance, dropping any collected entries.
    */
   public static void cinitclone() {
      InitMiniControllers();
      scale = codes[0];
      items = new ServerResponses();
   }

   /**
    * Until cinitclone runs again, scale 0 collapses every shape to the origin, the dividing
    * getters throw ArithmeticException, and any read of codes throws NullPointerException.
    */
   public static void clears() {
      scale = 0;
      loaded = false;
      connected = false;
      items = null;
      needsReset = false;
      codes = null;
   }

}
