/*
 * Shows a framed connection message screen and, through the static runConnection loop, fetches
 * startup data from a server over a line-based text socket protocol. setup wraps the text and
 * places up to three ScreenItems along the bottom. render draws the frame, an optional loading bar
 * and the lines, and update counts closeTimer down to close the menu. runConnection retries while
 * connecting is set: it sends the handshake until authorized, reads notices, a response list and
 * item records, then stores the items and opens the main menu. The static flags and the constants
 * table are shared by all of this, and clears resets them.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * ServerConnector supplies leftItem, middleItem and rightItem, plus the base render and update
 * that each override here calls last.
 */
public final class ServerLink extends ServerConnector {
   /**
    * Default horizontal margin of 30 pixels; the constants table is already filled because the
    * static initializer runs before any instance is built.
    */
   private int originX = constants[0];
   /**
    * runConnection loops only while this is true and sets it false once item data is parsed and
    * stored.
    */
   public static boolean connecting;
   /**
    * Set from each server reply; while it is true, later rounds skip resending the handshake.
    */
   public static boolean authorized;
   /**
    * Receives the trimmed entries of the list line from the server; recreated by cinitclone and
    * set to null by clears.
    */
   public static ServerResponses responses;
   /**
    * Becomes true after the first handshake is written; until then each round shows the quit
    * prompt.
    */
   public static boolean handshakeSent;
   /**
    * Ticks left before update closes the menu; zero or less means no countdown.
    */
   public int closeTimer;
   /**
    * Message text wrapped to the box width by setup.
    */
   private String[] lines;
   private static int[] constants;
   /**
    * When true, render shifts the text down 8 pixels and draws a loading bar; setup resets it to
    * false.
    */
   public boolean showProgress;
   /**
    * 80 pixels by default; grows with the line count for long messages.
    */
   private int boxHeight;

   static {
      Static.regClass(135);
      // Fills the constants table and the responses list when the class loads.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      responses = new ServerResponses();
   }

   public ServerLink() {
      // narrow screens get a wider side margin
      if (intAtMost(GameCanvas.screenWidth, constants[1])) {
         // constants[2] is 8 XOR 2 = 10, so on screens up to 176 pixels wide the margin drops from
         // 30 to 10 pixels.
         this.originX = constants[2];
      }
   }

   public final void openScreen() {
      // Shows the connection message with no buttons; with all three items null, setup only wraps
      // the text and sizes the box.
      this.setup(Labels.connectionMessage, (ScreenItem)null, (ScreenItem)null, (ScreenItem)null);
      // runConnection sets activeMenu back to null after an authorized reply.
      GameCanvas.activeMenu = this;
   }

   /**
    * Must run before render, which reads lines and boxHeight. The wrap width is the screen width
    * minus both margins and 40 more, e.g. 240 - (30*2 + 40) = 140 pixels.
    */
   public final void setup(String text, ScreenItem left, ScreenItem middle, ScreenItem right) {
      this.lines = Fonts.main.wrapLines(text, GameCanvas.screenWidth - ((this.originX << constants[3]) + constants[4]));
      this.leftItem = left;
      this.middleItem = middle;
      this.rightItem = right;
      if (isNotNull(middle)) {
         // With a middle item, the three items sit on one row 26 pixels above the bottom: middle
         // at centre-35, left at centre-115, right at centre+45. On a 240-pixel-wide screen that
         // gives x = 85, 5 and 165.
         this.middleItem.posX = GameCanvas.screenWidth / constants[5] - constants[6];
         this.middleItem.posY = GameCanvas.screenHeight - constants[7];
         if (isNotNull(left)) {
            this.leftItem.posX = GameCanvas.screenWidth / constants[5] - constants[8];
            this.leftItem.posY = GameCanvas.screenHeight - constants[7];
         }

         if (isNotNull(right)) {
            this.rightItem.posX = GameCanvas.screenWidth / constants[5] + constants[9];
            this.rightItem.posY = GameCanvas.screenHeight - constants[7];
         }

      } else {
         if (isNotNull(left)) {
            // Without a middle item, the pair sits nearer the centre: left at centre-80, right at
            // centre+10.
            this.leftItem.posX = GameCanvas.screenWidth / constants[5] - constants[10];
            this.leftItem.posY = GameCanvas.screenHeight - constants[7];
         }

         if (isNotNull(right)) {
            this.rightItem.posX = GameCanvas.screenWidth / constants[5] + constants[2];
            this.rightItem.posY = GameCanvas.screenHeight - constants[7];
         }
      }

      this.showProgress = constants[11] != 0;
      this.boxHeight = constants[10];
      // Five or more lines size the box to fit them plus 20 pixels, e.g. 6 lines of 14 pixels give
      // 104; shorter messages keep 80.
      if (intAtLeast(this.lines.length, constants[12])) {
         this.boxHeight = this.lines.length * Fonts.main.getLineHeight() + constants[13];
      }
   }

   @Override
   public final void render(ScaledGraphics g) {
      // The box bottom sits 38 pixels above the screen bottom, which leaves room for the item row.
      int yPos = GameCanvas.screenHeight - this.boxHeight - constants[14];
      // The frame width is the screen width minus a margin on each side.
      Drawing.drawFrame(this.originX, yPos, GameCanvas.screenWidth - (this.originX << constants[3]), this.boxHeight, g);
      // Centres the text block in the box, then moves it up 2 pixels. For example, a box of 80
      // with 3 lines of 14 pixels gives (80-42)/2 - 2 = 17 pixels below the box top.
      yPos += (this.boxHeight - this.lines.length * Fonts.main.getLineHeight()) / constants[5] - constants[5];
      if (isNonZero(this.showProgress ? 1 : 0)) {
         yPos += 8;
         GameCanvas.drawLoadingBar(GameCanvas.cellWidth, yPos - constants[15], g, constants[11] != 0);
      }

      // Each pass draws one line at cellWidth and advances by the font line height.
      for(int i = constants[11]; !intAtLeast(i, this.lines.length); yPos += Fonts.main.getLineHeight()) {
         Fonts.main.drawText(g, this.lines[i], GameCanvas.cellWidth, yPos, constants[5]);
         ++i;
      }

      // The base class renders last, so its output draws over the box.
      super.render(g);
   }

   @Override
   public final void update() {
      // Counts down one per update; the menu closes on the tick the counter reaches 1, and the
      // counter is then set to 0. A timer set to 4 therefore closes after 3 updates.
      if (isPositive(this.closeTimer)) {
         this.closeTimer -= constants[3];
         if (intEquals(this.closeTimer, constants[3])) {
            GameCanvas.closeMenu();
            this.closeTimer = constants[11];
         }
      }

      super.update();
   }

   // Keeps contacting the server until the item data has been received and applied.
   public static void runConnection() {
      while(!isZero(connecting ? 1 : 0)) {
         try {
            if (isZero(handshakeSent ? 1 : 0)) {
               GameCanvas.showQuitPrompt();
            }

            // The 3120 ms pause comes before every attempt, including the first, which spaces out
            // retries.
            Thread.sleep(3120L);
            // The host name is decoded from a byte table on each attempt; the port is 6666.
            String host = StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[16], (byte)constants[11], (byte)constants[18], (byte)constants[11], (byte)constants[20], (byte)constants[11], (byte)constants[23], (byte)constants[11], (byte)constants[26], (byte)constants[11], (byte)constants[28], (byte)constants[11], (byte)constants[30], (byte)constants[11], (byte)constants[23], (byte)constants[11], (byte)constants[30], (byte)constants[11], (byte)constants[37], (byte)constants[11], (byte)constants[39], (byte)constants[11], (byte)constants[23], (byte)constants[11], (byte)constants[18], (byte)constants[11], (byte)constants[20], (byte)constants[11], (byte)constants[16]});
            int port = constants[47];

            // try-with-resources closes the socket after each round, whether it succeeds or fails.
            try (Socket socket = SocketOpener.open(host, port)) {
               OutputStream out = socket.getOutputStream();
               // Autoflush is on, so println sends the handshake immediately.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               if (isZero(authorized ? 1 : 0)) {
                  writer.println(MainScreen.handshakeText);
                  handshakeSent = constants[3] != 0;
               }

               // A closed stream makes readLine return null and trim throw; the catch below turns
               // that into the connection error message and a retry.
               String reply = reader.readLine().trim();
               String expected = StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[16]});
               // The first line must equal a short decoded token. Anything else is treated as a
               // refusal, whose text is on the next line.
               authorized = reply.equals(expected);
               if (isNonZero(authorized ? 1 : 0)) {
                  // An authorized reply continues with a header line, a line count n, n body
                  // lines, a footer line, the item line and the list line.
                  String header = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which the outer catch
                  // handles as a connection failure.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int i = constants[11]; !intAtLeast(i, lineCount); ++i) {
                     // Each body line gets a decoded separator appended, including the last one.
                     body.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[2]}));
                  }

                  String footer = reader.readLine();
                  // The three notice parts are queued in order for SplashScreen.
                  SplashScreen.notices.addElement(header);
                  SplashScreen.notices.addElement(body.toString());
                  SplashScreen.notices.addElement(footer);
                  String itemData = reader.readLine();
                  String listData = reader.readLine();
                  // List entries are split on a decoded delimiter and trimmed; they are appended
                  // to whatever responses already holds.
                  String[] listEntries = CommandDispatcher.splitString(listData, StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[48]}));

                  for(int entryIndex = constants[11]; !intAtLeast(entryIndex, listEntries.length); ++entryIndex) {
                     responses.addElement(listEntries[entryIndex].trim());
                  }

                  // Removes the connection screen before the item data is parsed; a parse failure
                  // then shows an error instead.
                  GameCanvas.activeMenu = null;

                  try {
                     // The item line uses the same delimiter as the list line. The five GameMidlet
                     // arrays are sized to the entry count and share indices.
                     String[] itemEntries = CommandDispatcher.splitString(itemData, StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[48]}));
                     GameMidlet.itemNames = new String[itemEntries.length];
                     GameMidlet.itemValues = new String[itemEntries.length];
                     GameMidlet.itemCodes = new short[itemEntries.length];
                     GameMidlet.itemFlags = new byte[itemEntries.length];
                     GameMidlet.itemIds = new int[itemEntries.length];

                     for(int index = constants[11]; !intAtLeast(index, itemEntries.length); ++index) {
                        String entry = itemEntries[index].trim();
                        // Each entry needs at least four fields, split on another delimiter: name,
                        // value, a short code and a byte flag. Fewer fields or an out-of-range
                        // number throws and jumps to the catch, leaving the arrays partly filled.
                        String[] fields = CommandDispatcher.splitString(entry, StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[49]}));
                        GameMidlet.itemNames[index] = fields[constants[11]];
                        GameMidlet.itemValues[index] = fields[constants[3]];
                        GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[5]]);
                        GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[17]]);
                        // The id is simply the entry's position in the item line.
                        GameMidlet.itemIds[index] = index;
                     }

                     // The order after parsing is: save the items, delete all records, rebuild the
                     // screens, open the main menu. connecting is cleared last, so the loop ends
                     // only after all of these succeed.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.openScreen();
                     connecting = constants[11] != 0;
                  } catch (Exception e) {
                     // After a parse error, connecting stays true, so the loop retries the whole
                     // exchange after the next pause.
                     String message = StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[50], (byte)constants[0], (byte)constants[51], (byte)constants[11], (byte)constants[52], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[54], (byte)constants[11], (byte)constants[55], (byte)constants[11], (byte)constants[56], (byte)constants[11], (byte)constants[57], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[57], (byte)constants[11], (byte)constants[56], (byte)constants[11], (byte)constants[58], (byte)constants[11], (byte)constants[59], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[8], (byte)constants[11], (byte)constants[61], (byte)constants[11], (byte)constants[63], (byte)constants[11], (byte)constants[59], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[8], (byte)constants[11], (byte)constants[69], (byte)constants[11], (byte)constants[72], (byte)constants[11], (byte)constants[73], (byte)constants[11], (byte)constants[69], (byte)constants[11], (byte)constants[72]});
                     GameCanvas.showError(message);
                  }
               } else {
                  // On refusal, the server's next line is shown as the error. authorized stays
                  // false, so the handshake is resent next round.
                  String message = reader.readLine();
                  GameCanvas.showError(message);
               }
            } catch (Exception e) {
               // Socket, I/O and count-parsing failures land here, and the loop then retries.
               e.printStackTrace();
               String message = StringDecoder.bytesToString(new byte[]{(byte)constants[11], (byte)constants[76], (byte)constants[11], (byte)constants[59], (byte)constants[11], (byte)constants[77], (byte)constants[11], (byte)constants[58], (byte)constants[11], (byte)constants[78], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[79], (byte)constants[11], (byte)constants[59], (byte)constants[0], (byte)constants[80], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[81], (byte)constants[0], (byte)constants[82], (byte)constants[11], (byte)constants[79], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[58], (byte)constants[0], (byte)constants[83], (byte)constants[11], (byte)constants[52], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[79], (byte)constants[0], (byte)constants[84], (byte)constants[11], (byte)constants[52], (byte)constants[11], (byte)constants[53], (byte)constants[11], (byte)constants[8], (byte)constants[11], (byte)constants[69], (byte)constants[11], (byte)constants[72], (byte)constants[11], (byte)constants[73], (byte)constants[11], (byte)constants[69], (byte)constants[11], (byte)constants[72]});
               GameCanvas.showError(message);
            }
         } catch (Exception e) {
            // Anything that escapes the inner handlers, such as an interrupted sleep, is ignored
            // and the loop goes on.
            continue;
         }
      }
   }

   /**
    * Fills the shared table read by the layout code, the protocol and string decoding. Some
    * entries are built with bit operations, e.g. index 2 is 8 XOR 2 = 10 and index 17 is 2 XOR 1 =
    * 3.
    */
   private static void initConstants() {
      constants = new int[86];
      constants[0] = 30;
      constants[1] = 176;
      constants[2] = 1 << 3 ^ 1 << 1;
      constants[3] = 1;
      constants[4] = 40;
      constants[5] = 1 << 1;
      constants[6] = 35;
      constants[7] = 26;
      constants[8] = 115;
      constants[9] = 45;
      constants[10] = 80;
      constants[11] = 0;
      constants[12] = 5;
      constants[13] = 20;
      constants[14] = 38;
      constants[15] = 12;
      constants[16] = 49;
      constants[17] = 1 << 1 ^ 1;
      constants[18] = 50;
      constants[19] = 4;
      constants[20] = 51;
      constants[21] = 6;
      constants[22] = 7;
      constants[23] = 46;
      constants[24] = 8;
      constants[25] = 9;
      constants[26] = 53;
      constants[27] = 11;
      constants[28] = 54;
      constants[29] = 13;
      constants[30] = 55;
      constants[31] = 14;
      constants[32] = 15;
      constants[33] = 1 << 1 << 1 << 1 << 1;
      constants[34] = 17;
      constants[35] = 18;
      constants[36] = 19;
      constants[37] = 56;
      constants[38] = 21;
      constants[39] = 57;
      constants[40] = 22;
      constants[41] = 23;
      constants[42] = 24;
      constants[43] = 25;
      constants[44] = 27;
      constants[45] = 28;
      constants[46] = 29;
      constants[47] = 6666;
      constants[48] = 44;
      constants[49] = 58;
      constants[50] = 76;
      constants[51] = -41;
      constants[52] = 105;
      constants[53] = 1 << 5 ^ 1 >> 1;
      constants[54] = 108;
      constants[55] = 111;
      constants[56] = 97;
      constants[57] = 100;
      constants[58] = 110;
      constants[59] = 104;
      constants[60] = 31;
      constants[61] = -31;
      constants[62] = 33;
      constants[63] = 99;
      constants[64] = 34;
      constants[65] = 36;
      constants[66] = 37;
      constants[67] = 39;
      constants[68] = 41;
      constants[69] = 101;
      constants[70] = 42;
      constants[71] = 43;
      constants[72] = 114;
      constants[73] = 118;
      constants[74] = 47;
      constants[75] = 48;
      constants[76] = 75;
      constants[77] = -12;
      constants[78] = 103;
      constants[79] = 116;
      constants[80] = -61;
      constants[81] = 107;
      constants[82] = -65;
      constants[83] = -47;
      constants[84] = -37;
      constants[85] = 52;
   }

   /**
    * These plain comparison helpers stand in for inline operators throughout the class.
    */
   private static boolean intEquals(int first, int second) {
      return first == second;
   }

   private static boolean intAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean intAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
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
    * Resets all static state. constants becomes null, so cinitclone must run again before a
    * ServerLink is built or setup, render, update or runConnection is called, because each of them
    * reads the table.
    */
   public static void clears() {
      connecting = false;
      authorized = false;
      responses = null;
      handshakeSent = false;
      constants = null;
   }
}
