/*
 * Provides a two-field text input dialog and a static routine that polls a server for item data.
 * setTexts sizes and places the fields from the label widths and the screen size; setup must come
 * after it because it wraps the message using the margin that setTexts sets. update, onKey and
 * draw then run as the active dialog, keeping focus on one field at a time. connect uses the
 * static flags loaded, greeted and handshakeOk together with the items buffer, and fills list,
 * item and type tables that other classes share; clears resets that state.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector2 extends ActiveDialog implements MessageHandler {
   /**
    * Message text already wrapped to the dialog width; draw passes it to the message box.
    */
   private String[] wrappedLines;
   /**
    * Number of wrapped lines; each line adds 13 pixels to the message box height.
    */
   private int lineCount;
   /**
    * Width of the wider of the two labels, so both fields start at the same x.
    */
   private int textWidth;
   /**
    * Holds the horizontal margin, not a line height: 40 pixels, or 10 on narrow screens.
    */
   private int lineHeight;
   /**
    * 0 when the first field is active and 1 when the second is; it decides focus and where keys
    * go.
    */
   private int activeSide;
   public TextInput firstField;
   public TextInput secondField;
   public static boolean loaded;
   public static ServerDataBuffer items;
   public static boolean handshakeOk;
   public static boolean greeted;

   /**
    * Gives the items buffer a new, empty instance; the static block calls it, and it can be called
    * again after clears sets items to null.
    */
   public static void cinitclone() {
      items = new ServerDataBuffer();
   }

   static {
      Static.regClass(131);
      cinitclone();
   }

   public ServerConnector2() {
      new Button("", 1000, null);
      this.firstField = new TextInput();
      this.secondField = new TextInput();
   }

   /**
    * Each field starts at margin + textWidth + 10 and ends 10 pixels before the right margin. With
    * screenWidth 240, margin 40 and textWidth 50, left is 100 and width is 240 - 80 - 50 - 20 =
    * 90, so the right edge is 190.
    */
   public final void setTexts(String first, String second) {
      this.textWidth = isGreater(BitmapFont.fontDigits.measureWidth(first), BitmapFont.fontDigits.measureWidth(second)) ? BitmapFont.fontDigits.measureWidth(first) : BitmapFont.fontDigits.measureWidth(second);
      this.lineHeight = 40;
      this.activeSide = 0;
      // narrow screens get a smaller margin
      if (isAtMost(GameView.screenWidth, 176)) {
         this.lineHeight = 10;
      }

      this.firstField.left = this.lineHeight + this.textWidth + 10;
      // The second field's top is baseX + 7 below this one, and each field is baseX + 2 high,
      // which leaves a 5 pixel gap between them.
      this.firstField.top = GameView.screenHeight - 2 * GameClient.baseX - 50;
      this.firstField.width = GameView.screenWidth - 2 * this.lineHeight - this.textWidth - 20;
      this.firstField.height = GameClient.baseX + 2;
      this.firstField.focused = true;
      this.firstField.label = first;
      this.secondField.left = this.lineHeight + this.textWidth + 10;
      this.secondField.top = GameView.screenHeight - GameClient.baseX - 43;
      this.secondField.width = GameView.screenWidth - 2 * this.lineHeight - this.textWidth - 20;
      this.secondField.height = GameClient.baseX + 2;
      this.secondField.label = second;
      // The third button starts as the first field's menu, matching activeSide 0.
      this.thirdButton = this.firstField.menu;
   }

   /**
    * Clears both fields and sets their input modes, then wraps the prompt to screenWidth minus
    * three margins. It stores the two buttons and makes this dialog the active one, so setTexts
    * must have run first.
    */
   public final void setup(String firstOption, Button button1, Button button2, int secondMax, int i) {
      this.firstField.setText("");
      this.firstField.setInputMode(secondMax);
      this.secondField.setText("");
      this.secondField.setInputMode(i);
      this.wrappedLines = BitmapFont.fontDigits.wrapLines(firstOption, GameView.screenWidth - this.lineHeight * 3);
      this.lineCount = BitmapFont.fontDigits.wrapText(firstOption, GameView.screenWidth - this.lineHeight * 3).size();
      this.firstButton = button1;
      this.secondButton = button2;
      GameView.activeDialog = this;
   }

   @Override
   public final void draw(ScaledGraphics graphics) {
      // The message box grows upward by 13 pixels for each wrapped line and sits above both
      // fields.
      GameView.messageBox.draw(graphics, this.lineHeight, GameView.screenHeight - 85 - GameClient.offsetY - this.lineCount * 13, GameView.screenWidth - (this.lineHeight << 1), 80 + this.lineCount * 13, this.wrappedLines, null);
      BitmapFont font = BitmapFont.fontDigits;
      // This works out to margin + 5, so labels line up in the left strip that setTexts reserved.
      int labelX = this.firstField.left - this.textWidth - 5;
      int labelY = this.firstField.top + 5;
      font.drawString(graphics, String.valueOf(new StringBuilder(String.valueOf(this.firstField.label)).append(StringDecryptor.packBytesToString(new byte[]{(byte)0, (byte)58, (byte)0, (byte)32}))), labelX, labelY, 0);
      this.firstField.paint(graphics);
      // Resets the clip to the whole screen before the second label is drawn, whatever clip the
      // first field's paint leaves behind.
      graphics.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
      font = BitmapFont.fontDigits;
      labelX = this.secondField.left - this.textWidth - 5;
      labelY = this.secondField.top + 5;
      font.drawString(graphics, String.valueOf(new StringBuilder(String.valueOf(this.secondField.label)).append(StringDecryptor.packBytesToString(new byte[]{(byte)0, (byte)58, (byte)0, (byte)32}))), labelX, labelY, 0);
      this.secondField.paint(graphics);
      super.draw(graphics);
   }

   @Override
   public final void onKey(int key) {
      if (isZero(this.activeSide)) {
         this.firstField.handleKey(key);
      } else {
         this.secondField.handleKey(key);
      }

      super.onKey(key);
   }

   @Override
   public final void update() {
      if (isNonZero(GameView.keyPressed[2] ? 1 : 0)) {
         this.activeSide = 0;
      }

      if (isNonZero(GameView.keyPressed[8] ? 1 : 0)) {
         this.activeSide = 1;
      }

      if (isZero(this.activeSide)) {
         this.firstField.focused = true;
         this.secondField.focused = false;
         this.thirdButton = this.firstField.menu;
         this.firstField.tick();
      } else {
         this.firstField.focused = false;
         this.secondField.focused = true;
         this.thirdButton = this.secondField.menu;
         this.secondField.tick();
      }

      // A touch counts only when pointer input is supported and the released and dragged flags are
      // both set; if it hits both areas, the second check wins.
      if (isNonZero(GameView.pointerSupported ? 1 : 0) && isNonZero(GameView.released ? 1 : 0) && isNonZero(GameView.dragged ? 1 : 0)) {
         if (isNonZero(GameView.isTouchInArea(this.firstField.left, this.firstField.top, this.firstField.width, this.firstField.height) ? 1 : 0)) {
            this.activeSide = 0;
         }

         if (isNonZero(GameView.isTouchInArea(this.secondField.left, this.secondField.top, this.secondField.width, this.secondField.height) ? 1 : 0)) {
            this.activeSide = 1;
         }
      }

      if (isNotNull(this.firstButton)) {
         // The buttons sit 26 pixels above the bottom, offset from the centre by -160, -35 and
         // +88; on a 320 pixel screen that gives x values of 0, 125 and 248.
         this.firstButton.x = GameView.screenWidth / 2 - 160;
         this.firstButton.y = GameView.screenHeight - 26;
      }

      if (isNotNull(this.secondButton)) {
         this.secondButton.x = GameView.screenWidth / 2 - 35;
         this.secondButton.y = GameView.screenHeight - 26;
      }

      if (isNotNull(this.thirdButton)) {
         this.thirdButton.x = GameView.screenWidth / 2 + 88;
         this.thirdButton.y = GameView.screenHeight - 26;
      }

      super.update();
   }

   @Override
   public final void accept(int sender, Object data) {
   }

   /**
    * Repeats while loaded is true, sleeping 3120 ms before each try, and opens a new socket each
    * time. A reply that parses fully sets loaded to false, which ends the loop. A failed
    * handshake, an I/O error or a failed type parse shows a notice, leaves loaded as it is, and so
    * leads to another try.
    */
   public static void connect() {
      // keeps polling the server until the item data has been received
      while(!isZero(loaded ? 1 : 0)) {
         try {
            if (isZero(greeted ? 1 : 0)) {
               GameView.showFixedError();
            }

            Thread.sleep(3120L);
            String host =
               StringDecryptor.packBytesToString(new byte[]{
                   (byte) 0, (byte) 49, (byte) 0, (byte) 50, (byte) 0, (byte) 51, (byte) 0, (byte) 46,
                   (byte) 0, (byte) 53, (byte) 0, (byte) 54, (byte) 0, (byte) 55, (byte) 0, (byte) 46,
                   (byte) 0, (byte) 55, (byte) 0, (byte) 56, (byte) 0, (byte) 57, (byte) 0, (byte) 46,
                   (byte) 0, (byte) 50, (byte) 0, (byte) 51, (byte) 0, (byte) 49
            });
            int port = 6666;

            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The client id is sent only until a handshake succeeds, and greeted then stops the
               // fixed error from showing again.
               if (isZero(handshakeOk ? 1 : 0)) {
                  writer.println(MainScreen.clientId);
                  greeted = true;
               }

               // If the stream ends, readLine returns null, so trim throws and the outer catch
               // shows its notice.
               String string = reader.readLine().trim();
               handshakeOk = string.equals(StringDecryptor.packBytesToString((new byte[]{(byte)0, (byte)49})));
               if (isNonZero(handshakeOk ? 1 : 0)) {
                  String title = reader.readLine();
                  // The reply sends a line count and then that many message lines; each line gets
                  // a separator appended as it is joined.
                  int messageLineCount = Integer.parseInt(reader.readLine());
                  StringBuffer message = new StringBuffer();

                  for(int lineIndex = 0; !isAtLeast(lineIndex, messageLineCount); ++lineIndex) {
                     StringBuffer line = message.append(reader.readLine());
                     line.append(StringDecryptor.packBytesToString((new byte[]{(byte)0, (byte)10})));
                  }

                  String expectButton = reader.readLine();
                  // Three entries are added to the list model in order: title, joined message,
                  // then the button line.
                  GameScreen3.listModel.addElement(title);
                  GameScreen3.listModel.addElement(message.toString());
                  GameScreen3.listModel.addElement(expectButton);
                  String typeLine = reader.readLine();
                  String itemLine = reader.readLine();
                  String[] itemArray = AutoJoiner.split(itemLine, StringDecryptor.packBytesToString((new byte[]{(byte)0, (byte)44})));

                  for(int index = 0; !isAtLeast(index, itemArray.length); ++index) {
                     items.addElement(itemArray[index].trim());
                  }

                  // Removes the active dialog as soon as the items are stored, before the types
                  // are parsed.
                  GameView.activeDialog = null;

                  try {
                     String[] typeArray = AutoJoiner.split(typeLine, StringDecryptor.packBytesToString((new byte[]{(byte)0, (byte)44})));
                     SnakeMidlet.names = new String[typeArray.length];
                     SnakeMidlet.labels = new String[typeArray.length];
                     SnakeMidlet.sizes = new short[typeArray.length];
                     SnakeMidlet.flags = new byte[typeArray.length];
                     SnakeMidlet.indexes = new int[typeArray.length];

                     // Each type entry must split into at least four parts: name, label, a short
                     // size and a byte flag. Fewer parts or a bad number throws and leads to the
                     // notice below; the index is just the entry's position.
                     for(int index = 0; !isAtLeast(index, typeArray.length); ++index) {
                        String trimmed = typeArray[index].trim();
                        String[] compoundArray = AutoJoiner.split(trimmed, StringDecryptor.packBytesToString((new byte[]{(byte)0, (byte)58})));
                        SnakeMidlet.names[index] = compoundArray[0];
                        SnakeMidlet.labels[index] = compoundArray[1];
                        SnakeMidlet.sizes[index] = Short.parseShort(compoundArray[2]);
                        SnakeMidlet.flags[index] = Byte.parseByte(compoundArray[3]);
                        SnakeMidlet.indexes[index] = index;
                     }

                     // Once the tables are filled, the items are saved, all record stores are
                     // deleted, and the objects and main menu are rebuilt.
                     SnakeMidlet.saveItems();
                     RecordSync.deleteAllStores();
                     GameView.initObjects();
                     GameView.mainMenu.refresh();
                     loaded = false;
                  } catch (Exception e) {
                     GameView.showNotice(StringDecryptor.packBytesToString((new byte[]{
                         (byte)0, (byte)76, (byte)30, (byte)-41, (byte)0, (byte)105, (byte)0, (byte)32,
                         (byte)0, (byte)108, (byte)0, (byte)111, (byte)0, (byte)97, (byte)0, (byte)100,
                         (byte)0, (byte)32, (byte)0, (byte)100, (byte)0, (byte)97, (byte)0, (byte)110,
                         (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)-31,
                         (byte)0, (byte)99, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115,
                         (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101,
                         (byte)0, (byte)114
                     })));
                  }
               } else {
                  // When the handshake reply does not match, the next line is shown as the notice.
                  GameView.showNotice(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameView.showNotice(StringDecryptor.packBytesToString((new byte[]{
                   (byte)0, (byte)75, (byte)0, (byte)104, (byte)0, (byte)-12, (byte)0, (byte)110,
                   (byte)0, (byte)103, (byte)0, (byte)32, (byte)0, (byte)116, (byte)0, (byte)104,
                   (byte)30, (byte)-61, (byte)0, (byte)32, (byte)0, (byte)107, (byte)30, (byte)-65,
                   (byte)0, (byte)116, (byte)0, (byte)32, (byte)0, (byte)110, (byte)30, (byte)-47,
                   (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)116, (byte)30, (byte)-37,
                   (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101,
                   (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114
               })));
            }
         } catch (Exception e) {
            // Any exception from the sleep or the attempt is ignored, and the loop checks loaded
            // again.
            continue;
         }
      }
   }

   /**
    * Resets all shared connection state; items is left null until cinitclone runs again.
    */
   public static void clears() {
      loaded = false;
      handshakeOk = false;
      items = null;
      greeted = false;
   }

   /**
    * Small comparison helpers used to write the conditions above; booleans are tested by passing 1
    * or 0.
    */
   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isGreater(int first, int second) {
      return first > second;
   }

   private static boolean notSame(Object first, Object second) {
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
}
