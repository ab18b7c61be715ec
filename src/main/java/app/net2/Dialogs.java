/*
 * Draws the soft-key bar, slider tracks, framed message boxes and filled panels onto a
 * ScaledCanvas, and runs a blocking loop that downloads data from a server. The drawing methods
 * choose between an image-based style and a plain style by GameScreen3.uiImagesReady, and take
 * their colours and sizes from the static fields that cinitclone sets. runConnectionLoop repeats
 * while finished is true. Each pass connects, identifies the client if it is not yet
 * authenticated, and reads a fixed sequence of lines. On success it fills MessageGroup.messages3,
 * messages and the AppMain arrays, then clears finished. clears zeroes all static state, and the
 * static initializer registers the class and then loads the defaults.
 */
package app.net2;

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

public final class Dialogs {
   /**
    * Fill colour used by drawFrameBox and fillBox.
    */
   public static int borderColor;
   /**
    * Fill colour used by fillAltBox.
    */
   public static int shadowColor;
   public static int cornerGap;
   public static int arrowOffset;
   public static int rowHeight;
   /**
    * Height of the bottom bar that drawCursor paints; cinitclone sets it to 24.
    */
   public static int panelWidth;
   /**
    * Holds the width of the last soft-key label measured by drawSlots; only its sign is tested.
    */
   private static int labelWidth;
   /**
    * runConnectionLoop keeps polling while this is true and sets it to false once a data set has
    * been fully stored.
    */
   public static boolean finished;
   /**
    * Set on every pass from the server's status line; while it is true, the client id is not sent
    * again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of the message-data line read by runConnectionLoop; clears sets it
    * to null, so cinitclone must run again before the next download.
    */
   public static SyncClient13 messages;
   /**
    * Set to true once the client id has been sent; a pass that starts with it false calls
    * GameScreen3.showFixedError first.
    */
   public static boolean keepAliveDue;

   /**
    * Loads the default colours and sizes and creates a fresh messages list; the static initializer
    * calls it once, and it can be called again after clears.
    */
   public static void cinitclone() {
      borderColor = 6562304;
      shadowColor = 9581056;
      cornerGap = 3937280;
      arrowOffset = 15224576;
      rowHeight = 16777215;
      panelWidth = 24;
      labelWidth = 0;
      messages = new SyncClient13();
   }

   public Dialogs() {
      int[] colors = new int[7];
      colors[0] = 15970400;
      colors[1] = -844109861;
      colors[2] = 2250052;
      colors[3] = 16374659;
      colors[4] = 15906669;
      colors[5] = 12931125;
      colors[6] = 3108954;
   }

   public static void drawSlots(ScaledCanvas g, MenuItem left, MenuItem center, MenuItem right) {
      // The bold font is used when the UI images are loaded and the digit font otherwise;
      // textOffset moves the label down 3 or 1 pixels to match.
      BitmapFont font = GameScreen3.uiImagesReady?BitmapFont.fontBold:BitmapFont.fontDigits;
      int textOffset = GameScreen3.uiImagesReady?3:1;
      // Plain branch, taken when the UI images are not ready: labels are drawn at the left edge,
      // the centre and the right edge, each with its own alignment code.
      if(isZero(GameScreen3.uiImagesReady?1:0)) {
         // Plain text soft keys
         if(isNotNull(left)) {
            font.drawString(g, left.label, 5, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 0);
         }

         if(isNotNull(center)) {
            font.drawString(g, center.label, GameScreen3.centerX, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 2);
         }

         if(isNotNull(right)) {
            // A right item with an icon draws only the icon and skips its label.
            if(isNotNull(right.icon)) {
               g.drawImage(right.icon, GameScreen3.screenWidth - 5, GameScreen3.screenHeight - 11, 10);
               return;
            }

            font.drawString(g, right.label, GameScreen3.screenWidth - 5, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 1);
            return;
         }
      } else {
         // Image branch: a slot is drawn only if its item is non-null and its label measures wider
         // than zero, so an empty label hides the whole slot.
         if(isNotNull(left) && isPositive(labelWidth = font.measureWidth(left.label))) {
            // An item with positive posX and posY draws itself; otherwise an arrow image is placed
            // in the bar and the label is centred beside it.
            if(isPositive(left.posX) && isPositive(left.posY)) {
               left.draw(g);
            } else {
               // The arrow is shown in its active form only for the slot whose index equals
               // Session3.direction: 0 is left, 1 is centre and 2 is right.
               if(isZero(Session3.direction)) {
                  g.drawImage(World.arrowActive, 1, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
               } else {
                  g.drawImage(World.arrowIdle, 1, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
               }

               font.drawString(g, left.label, 35, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 2);
            }
         }

         if(isNotNull(center) && isPositive(labelWidth = font.measureWidth(center.label))) {
            if(isPositive(center.posX) && isPositive(center.posY)) {
               center.draw(g);
            } else {
               if(intEquals(Session3.direction, 1)) {
                  g.drawImage(World.arrowActive, GameScreen3.centerX - 35, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
               } else {
                  g.drawImage(World.arrowIdle, GameScreen3.centerX - 35, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
               }

               font.drawString(g, center.label, GameScreen3.centerX, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 2);
            }
         }

         if(isNotNull(right) && isPositive(labelWidth = font.measureWidth(right.label))) {
            if(isPositive(right.posX) && isPositive(right.posY)) {
               right.draw(g);
               return;
            }

            if(intEquals(Session3.direction, 2)) {
               g.drawImage(World.arrowActive, GameScreen3.screenWidth - 71, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
            } else {
               g.drawImage(World.arrowIdle, GameScreen3.screenWidth - 71, GameScreen3.screenHeight - Session3.softkeyBarHeight + 1, 0);
            }

            font.drawString(g, right.label, GameScreen3.screenWidth - 35, GameScreen3.screenHeight - Session3.softkeyBarHeight + 4 + textOffset, 2);
         }
      }

   }

   public static void drawCursor(ScaledCanvas g) {
      // The bar is painted only when the UI images are not ready. It is a black strip of
      // panelWidth+1 rows with a grey line one row below its top; with panelWidth 24 the strip
      // starts at screenHeight-24 and the line sits at screenHeight-23.
      if(isZero(GameScreen3.uiImagesReady?1:0)) {
         g.setColor(0);
         g.fillRect(0, GameScreen3.screenHeight - panelWidth, GameScreen3.screenWidth, panelWidth + 1);
         g.setColor(8947848);
         g.fillRect(0, GameScreen3.screenHeight - (panelWidth - 1), GameScreen3.screenWidth, 1);
      }
   }

   /**
    * Draws a tiled 27-pixel-high track from 29-pixel tiles in World.tileSheet. The pressed state
    * reads tile rows 81–135 and the normal state reads rows 0–54. It then clips to the inner area
    * and draws the text. The clip stays set after the method returns.
    */
   public static void drawSliderTrack(ScaledCanvas g, boolean pressed, int x, int y, int width, int height, int textX, int textY, String text) {
      g.setColor(0);
      if(isNonZero(pressed?1:0)) {
         g.drawRegion(World.tileSheet, 0, 81, 29, 27, 0, x, y, 0);
         g.drawRegion(World.tileSheet, 0, 135, 29, 27, 0, x + width - 29, y, 0);
         g.drawRegion(World.tileSheet, 0, 108, 29, 27, 0, x + width - 58, y, 0);

         // The loop fills the middle with (width-58)/29 tiles starting at x+29. For a width of 116
         // that gives 2 tiles, at x+29 and x+58, and the end pieces sit at x+58 and x+87. The
         // negated test stops at once when the count is zero or negative.
         for(int tile = 0; !intAtLeast(tile, (width - 58) / 29); tile++) {
            g.drawRegion(World.tileSheet, 0, 108, 29, 27, 0, x + 29 + tile * 29, y, 0);
         }
      } else {
         g.drawRegion(World.tileSheet, 0, 0, 29, 27, 0, x, y, 0);
         g.drawRegion(World.tileSheet, 0, 54, 29, 27, 0, x + width - 29, y, 0);
         g.drawRegion(World.tileSheet, 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(int tile = 0; !intAtLeast(tile, (width - 58) / 29); tile++) {
            g.drawRegion(World.tileSheet, 0, 27, 29, 27, 0, x + 29 + tile * 29, y, 0);
         }
      }

      g.setClip(x + 3, y + 1, width - 4, height - 4);
      BitmapFont.fontDigits.drawString(g, text, textX, textY, 0);
   }

   /**
    * Same track as the method above, without setting a clip before the text is drawn.
    */
   public static void drawSliderTrack(ScaledCanvas g, boolean pressed, int x, int y, int width, int textX, int textY, String text) {
      g.setColor(0);
      if(isNonZero(pressed?1:0)) {
         g.drawRegion(World.tileSheet, 0, 81, 29, 27, 0, x, y, 0);
         g.drawRegion(World.tileSheet, 0, 135, 29, 27, 0, x + width - 29, y, 0);
         g.drawRegion(World.tileSheet, 0, 108, 29, 27, 0, x + width - 58, y, 0);

         for(int tile = 0; !intAtLeast(tile, (width - 58) / 29); tile++) {
            g.drawRegion(World.tileSheet, 0, 108, 29, 27, 0, x + 29 + tile * 29, y, 0);
         }
      } else {
         g.drawRegion(World.tileSheet, 0, 0, 29, 27, 0, x, y, 0);
         g.drawRegion(World.tileSheet, 0, 54, 29, 27, 0, x + width - 29, y, 0);
         g.drawRegion(World.tileSheet, 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(int tile = 0; !intAtLeast(tile, (width - 58) / 29); tile++) {
            g.drawRegion(World.tileSheet, 0, 27, 29, 27, 0, x + 29 + tile * 29, y, 0);
         }
      }

      BitmapFont.fontDigits.drawString(g, text, textX, textY, 0);
   }

   /**
    * lines must be non-null, and an empty array draws only the frame. The first line is placed at
    * y+20 minus one line height and each later line one line height lower: with a line height of
    * 10 the lines fall at y+10, y+20 and so on, centred on x+width/2.
    */
   public final void drawMessageBox(ScaledCanvas g, int x, int y, int width, int height, String[] lines, Image image) {
      if(isNull(image)) {
         drawFrameBox(x, y, width, height, g);
         int lineY = y + 20 - BitmapFont.fontDigits.getLineHeight();

         for(int line = 0; !intAtLeast(line, lines.length); line++) {
            BitmapFont.fontDigits.drawString(g, lines[line], x + width / 2, lineY, 2);
            lineY += BitmapFont.fontDigits.getLineHeight();
         }

         return;
      }

      // The image sits above the text, so the frame grows upwards by its height
      drawFrameBox(x, y - image.getHeight(), width, height + image.getHeight(), g);
      // The image is centred horizontally and anchored a little above the vertical middle of the
      // original box, while the text lines are lifted by the image height into the enlarged frame.
      g.drawImage(image, x + width / 2, y + height / 2 - 4, 33);
      int lineY = y + 20 - BitmapFont.fontDigits.getLineHeight();

      for(int line = 0; !intAtLeast(line, lines.length); line++) {
         BitmapFont.fontDigits.drawString(g, lines[line], x + width / 2, lineY - image.getHeight(), 2);
         lineY += BitmapFont.fontDigits.getLineHeight();
      }

   }

   /**
    * Fills the box with borderColor and then draws three nested outlines, black outside, a light
    * shade in the middle and a dark shade inside, each one pixel closer in. The fill comes first
    * so the outlines stay visible.
    */
   public static void drawFrameBox(int x, int y, int width, int height, ScaledCanvas g) {
      g.setColor(borderColor);
      g.fillRect(x, y, width, height);
      g.setColor(0);
      g.drawRect(x - 2, y - 2, width + 3, height + 3);
      g.setColor(13948116);
      g.drawRect(x - 1, y - 1, width + 1, height + 1);
      g.setColor(5720393);
      g.drawRect(x, y, width - 1, height - 1);
      // With the UI images loaded, the first image is drawn at each of the four corners, plain at
      // the top left and with transform codes 2, 1 and 3 for the others, and the second image is
      // centred on the top edge. The anchors come from ServerSync3 fields.
      if(isNonZero(GameScreen3.uiImagesReady?1:0)) {
         g.drawImage(GameScreen3.uiImages[0], x - 4, y - 3, 20);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 2, x + width + 4, y - 3, ServerSync3.handshakeCode);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 1, x - 4, y + height + 3, ServerSync3.bufferSize);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 3, x + width + 4, y + height + 3, ServerSync3.blockSize);
         g.drawImage(GameScreen3.uiImages[1], x + width / 2, y - 4, ServerSync3.rowCount);
      }

   }

   /**
    * Draws the same outlines and corner images as drawFrameBox but leaves the inside unfilled.
    */
   public static void drawFrameShadow(int x, int y, int width, int height, ScaledCanvas g) {
      g.setColor(0);
      g.drawRect(x - 2, y - 2, width + 3, height + 3);
      g.setColor(13948116);
      g.drawRect(x - 1, y - 1, width + 1, height + 1);
      g.setColor(5720393);
      g.drawRect(x, y, width - 1, height - 1);
      if(isNonZero(GameScreen3.uiImagesReady?1:0)) {
         g.drawImage(GameScreen3.uiImages[0], x - 4, y - 3, 20);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 2, x + width + 4, y - 3, ServerSync3.handshakeCode);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 1, x - 4, y + height + 3, ServerSync3.bufferSize);
         g.drawRegion(GameScreen3.uiImages[0], 0, 0, GameScreen3.uiWidth, GameScreen3.uiHeight, 3, x + width + 4, y + height + 3, ServerSync3.blockSize);
         g.drawImage(GameScreen3.uiImages[1], x + width / 2, y - 4, ServerSync3.rowCount);
      }

   }

   public static void fillBox(int x, int y, int width, int height, ScaledCanvas g) {
      g.setColor(borderColor);
      g.fillRect(x, y, width, height);
   }

   public static void fillAltBox(int x, int y, int width, int height, ScaledCanvas g) {
      g.setColor(shadowColor);
      g.fillRect(x, y, width, height);
   }

   // Polls the server every few seconds while the flag is set; a complete data set clears it
   public static void runConnectionLoop() {
      // Loops while finished is true, so a successful pass that sets finished to false ends the
      // loop after that pass.
      while(!isZero(finished?1:0)) {
         try {
            if(isZero(keepAliveDue?1:0)) {
               GameScreen3.showFixedError();
            }

            // Waits 3120 ms before every connection attempt, including the first.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
            // The host name is rebuilt from a byte table by StringCipher; the socket is closed by
            // try-with-resources whatever happens inside.
            String host = StringCipher.bytesToString(hostBytes);
            int port = 6666;

            try {
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // Auto-flush makes println send the client id at once, before the reply is read.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if(isZero(authenticated?1:0)) {
                     writer.println(GameMenu.clientId);
                     keepAliveDue = true;
                  }

                  // A closed connection gives a null line here, and trim then throws, which
                  // reaches the connection-error handler below.
                  String status = reader.readLine().trim();
                  byte[] expectedStatus = new byte[]{0, 49};
                  // The status counts as accepted only if it equals the string built from this
                  // byte table; any other status line is followed by a line that is shown as a
                  // notice.
                  authenticated = status.equals(StringCipher.bytesToString(expectedStatus));
                  if(isNonZero(authenticated?1:0)) {
                     String title = reader.readLine();
                     // The reply after the title gives the number of body lines; a non-numeric
                     // value throws NumberFormatException, which is handled as a connection error
                     // rather than a parse error.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int line = 0; !intAtLeast(line, lineCount); line++) {
                        String bodyLine = reader.readLine();
                        // Ending early inside the body raises EOFException so the short reply is
                        // reported as a connection error.
                        if(isNull(bodyLine)) {
                           throw new EOFException();
                        }

                        StringBuffer appended = body.append(bodyLine);
                        byte[] lineBreak = new byte[]{0, 10};
                        // Each body line is followed by a separator built from a byte table, so
                        // the last line also ends with one.
                        appended.append(StringCipher.bytesToString(lineBreak));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are appended in that order before the data is
                     // parsed, so they stay in messages3 even if parsing fails, and a retry
                     // appends them again.
                     MessageGroup.messages3.addElement(title);
                     MessageGroup.messages3.addElement(body.toString());
                     MessageGroup.messages3.addElement(footer);
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listDelimiter = new byte[]{0, 44};
                     String[] messageParts = CommandHandler.splitString(messageData, StringCipher.bytesToString(listDelimiter));

                     for(int part = 0; !intAtLeast(part, messageParts.length); part++) {
                        Dialogs.messages.addElement(messageParts[part].trim());
                     }

                     GameScreen3.activeDialog = null;

                     // Entries are separated by one delimiter and fields within an entry by
                     // another. Each entry needs at least four fields: name, value, a short
                     // priority and a byte flag. A missing field or bad number lands in the catch
                     // below and leaves finished true, so the loop retries.
                     try {
                        byte[] entryDelimiter = new byte[]{0, 44};
                        String[] entries = CommandHandler.splitString(itemData, StringCipher.bytesToString(entryDelimiter));
                        // All five AppMain arrays are reallocated to the entry count, so the
                        // previous data is replaced and not merged.
                        AppMain.names = new String[entries.length];
                        AppMain.values = new String[entries.length];
                        AppMain.priorities = new short[entries.length];
                        AppMain.flags = new byte[entries.length];
                        AppMain.indices = new int[entries.length];

                        for(int entry = 0; !intAtLeast(entry, entries.length); entry++) {
                           String entryText = entries[entry].trim();
                           byte[] fieldDelimiter = new byte[]{0, 58};
                           String[] fields = CommandHandler.splitString(entryText, StringCipher.bytesToString(fieldDelimiter));
                           AppMain.names[entry] = fields[0];
                           AppMain.values[entry] = fields[1];
                           AppMain.priorities[entry] = Short.parseShort(fields[2]);
                           AppMain.flags[entry] = Byte.parseByte(fields[3]);
                           // indices starts as the identity order, so entry 3 gets index 3.
                           AppMain.indices[entry] = entry;
                        }

                        // The new data is saved, refreshed and the objects and main menu rebuilt
                        // before the loop is allowed to end.
                        AppMain.saveData();
                        Refresher.refresh();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.reload();
                        finished = false;
                     } catch (Exception parseError) {
                        byte[] parseErrorText = new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                        GameScreen3.showNotice(StringCipher.bytesToString(parseErrorText));
                     }
                  } else {
                     GameScreen3.showNotice(reader.readLine());
                  }
               }
            } catch (Exception connectionError) {
               // Socket, read and format failures are reported as a notice; finished is unchanged,
               // so the next pass tries again.
               connectionError.printStackTrace();
               byte[] connectionErrorText = new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
               GameScreen3.showNotice(StringCipher.bytesToString(connectionErrorText));
            }
         } catch (Exception ignored) {
            // retried on the next pass
         }
      }
   }

   private static boolean intEquals(int first, int second) {
      return first == second;
   }

   /**
    * Used negated as a loop test: !intAtLeast(i, n) is i < n.
    */
   private static boolean intAtLeast(int value, int limit) {
      return value >= limit;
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

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static field to zero, false or null; after this, messages is null until
    * cinitclone runs again.
    */
   public static void clears() {
      borderColor = 0;
      shadowColor = 0;
      cornerGap = 0;
      arrowOffset = 0;
      rowHeight = 0;
      panelWidth = 0;
      labelWidth = 0;
      finished = false;
      authenticated = false;
      messages = null;
      keepAliveDue = false;
   }

   static {
      // Registers the class under id 171 before the defaults are loaded.
      Static.regClass(171);
      cinitclone();
   }
}
