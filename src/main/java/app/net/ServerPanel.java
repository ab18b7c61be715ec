/*
 * Runs a message overlay docked at the bottom of the screen, plus a static loop that polls a
 * server until the item catalog loads. setup wraps the text and places up to three buttons, render
 * draws the frame, the centred lines and an optional status bar, and update counts down a timer
 * that closes menus. pollServer reconnects on each pass: it sends a token until the handshake
 * succeeds, then reads messages, entries and a catalog into shared static tables. Every layout
 * number, index and byte value comes from the constants21 table, which initStatics must build
 * before any instance exists.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerPanel extends BaseClient {
   /**
    * Wrapped text lines; only setup assigns them, so setup must run before render.
    */
   private String[] lines;
   /**
    * setup resets this to false; a caller sets it afterwards to get the status bar and an 8-pixel
    * text shift.
    */
   public boolean hasHeader;
   /**
    * Countdown ticked by update; zero or below means idle.
    */
   public int timer;
   /**
    * Height of the drawn frame, recomputed by setup from the line count.
    */
   private int textHeight;
   /**
    * Left margin: the initializer reads constants21, so the static table must exist before
    * construction; 30 by default, 10 on screens 176 wide or narrower.
    */
   private int originX = constants21[0];
   /**
    * pollServer loops only while this is true and clears it after a successful catalog load.
    */
   public static boolean finished;
   /**
    * Result of the last reply check; while false, each new connection sends the client token
    * again.
    */
   public static boolean handshakeOk;
   /**
    * Collects trimmed entries from every reply that passes the check; pollServer only appends to
    * it.
    */
   public static ServerSession4 entries4;
   /**
    * Becomes true once the token is sent; while false, each poll pass shows the exit prompt first.
    */
   public static boolean greeted2;
   /**
    * Shared number table, indexed by position everywhere in this class; clears sets it to null.
    */
   private static int[] constants21;

   static {
      Static.regClass(135);
      initStatics();
   }

   public static void initStatics() {
      initConstants16();
      entries4 = new ServerSession4();
   }

   public ServerPanel() {
      // Narrow screens switch originX from 30 to 10; screens wider than 176 keep the default.
      if (isAtMost(GameScreen3.screenWidth, constants21[1])) {
         this.originX = constants21[2];
      }
   }

   /**
    * Installs the overlay only after setup, so render always finds lines set.
    */
   public final void show() {
      this.setup(Labels.title, null, null, null);
      GameScreen3.activeOverlay = this;
   }

   public final void setup(String text, ScreenButton left, ScreenButton right, ScreenButton center) {
      // Wrap width is the screen minus both margins and 40 more, e.g. 240 wide with originX 30
      // gives 240 - (60 + 40) = 140.
      this.lines = BitmapFont.bigFont.wrapLines(text, GameScreen3.screenWidth - ((this.originX << constants21[3]) + constants21[4]));
      this.leftChild = left;
      this.rightChild = right;
      this.centerChild = center;
      // Buttons sit the same height above the bottom edge, offset from screen centre; a right
      // button shifts the left and centre ones to make room, otherwise left goes 80 left of centre
      // and centre 10 right of it.
      if (isNotNull14(right)) {
         this.rightChild.posX = GameScreen3.screenWidth / constants21[5] - constants21[6];
         this.rightChild.posY = GameScreen3.screenHeight - constants21[7];
         if (isNotNull14(left)) {
            this.leftChild.posX = GameScreen3.screenWidth / constants21[5] - constants21[8];
            this.leftChild.posY = GameScreen3.screenHeight - constants21[7];
         }

         if (isNotNull14(center)) {
            this.centerChild.posX = GameScreen3.screenWidth / constants21[5] + constants21[9];
            this.centerChild.posY = GameScreen3.screenHeight - constants21[7];
         }
      } else {
         if (isNotNull14(left)) {
            this.leftChild.posX = GameScreen3.screenWidth / constants21[5] - constants21[10];
            this.leftChild.posY = GameScreen3.screenHeight - constants21[7];
         }

         if (isNotNull14(center)) {
            this.centerChild.posX = GameScreen3.screenWidth / constants21[5] + constants21[2];
            this.centerChild.posY = GameScreen3.screenHeight - constants21[7];
         }
      }

      // Slot 11 is zero, so hasHeader always starts false and the frame starts 80 high.
      this.hasHeader = constants21[11] != 0;
      this.textHeight = constants21[10];
      // Only five or more lines grow the frame, e.g. 6 lines at line height 14 give 84 + 20 = 104;
      // fewer lines keep 80.
      if (isAtLeast13(this.lines.length, constants21[12])) {
         this.textHeight = this.lines.length * BitmapFont.bigFont.getLineHeight() + constants21[13];
      }
   }

   @Override
   public final void render(RenderTarget target) {
      // The frame's bottom edge sits 38 pixels above the screen bottom, whatever the text height.
      int frameY = GameScreen3.screenHeight - this.textHeight - constants21[14];
      HudRenderer.drawFrame(this.originX, frameY, GameScreen3.screenWidth - (this.originX << constants21[3]), this.textHeight, target);
      // Centres the text block vertically in the frame, then lifts it 2 pixels: with 3 lines of 12
      // in an 80-high frame, textY = frameY + (80 - 36) / 2 - 2 = frameY + 20.
      int textY = frameY + (this.textHeight - this.lines.length * BitmapFont.bigFont.getLineHeight()) / constants21[5] - constants21[5];
      // The status bar is drawn 12 pixels above the shifted text start.
      if (isNonZero18(this.hasHeader ? 1 : 0)) {
         textY += 8;
         GameScreen3.drawStatusBar(GameScreen3.cellWidth, textY - constants21[15], target, constants21[11] != 0);
      }

      int index = constants21[11];
      int lineY = textY;

      // Draws lines from index 0 while index < length, each one line height lower than the last.
      while(!isAtLeast13(index, this.lines.length)) {
         BitmapFont.bigFont.drawText(target, this.lines[index], GameScreen3.cellWidth, lineY, constants21[5]);
         ++index;
         lineY += BitmapFont.bigFont.getLineHeight();
      }

      // Child buttons render last, so they draw over the frame and text.
      super.render(target);
   }

   @Override
   public final void update() {
      // Each update takes 1 off a positive timer, and menus close on the tick where it reaches 1:
      // starting at 3, the second update closes them and zeroes the timer.
      if (isPositive(this.timer)) {
         this.timer -= constants21[3];
         if (intEquals(this.timer, constants21[3])) {
            GameScreen3.closeMenus();
            this.timer = constants21[11];
         }
      }

      super.update();
   }

   /**
    * Blocks the calling thread, sleeping about three seconds before each connection; it returns
    * once finished becomes false.
    */
   public static void pollServer() {
      try {
         // The loop runs while finished is true, so a call made while finished is false does
         // nothing.
         while(!isZero20(finished ? 1 : 0)) {
            try {
               if (isZero20(greeted2 ? 1 : 0)) {
                  GameScreen3.showExitPrompt();
               }

               Thread.sleep(3120L);
               // Host bytes come from the constants table; port is slot 47.
               String host = StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[16], (byte)constants21[11], (byte)constants21[18], (byte)constants21[11], (byte)constants21[20], (byte)constants21[11], (byte)constants21[23], (byte)constants21[11], (byte)constants21[26], (byte)constants21[11], (byte)constants21[28], (byte)constants21[11], (byte)constants21[30], (byte)constants21[11], (byte)constants21[23], (byte)constants21[11], (byte)constants21[30], (byte)constants21[11], (byte)constants21[37], (byte)constants21[11], (byte)constants21[39], (byte)constants21[11], (byte)constants21[23], (byte)constants21[11], (byte)constants21[18], (byte)constants21[11], (byte)constants21[20], (byte)constants21[11], (byte)constants21[16]});
               int port = constants21[47];

               // Try-with-resources closes the socket at the end of each pass, so every poll is a
               // fresh connection.
               try (Socket socket = SocketFactory.open(host, port)) {
                  // Auto-flush is on, so the token leaves before the blocking readLine below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants21[3] != 0);
                  BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                  if (isZero20(handshakeOk ? 1 : 0)) {
                     writer.println(MainMenuScreen.clientToken);
                     greeted2 = constants21[3] != 0;
                  }

                  // A closed stream makes readLine return null, and trim then throws, which the
                  // catch at the end of this pass handles.
                  String reply = reader.readLine().trim();
                  handshakeOk = reply.equals(StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[16]}));
                  // A successful reply is read in a fixed line order: header, body line count,
                  // that many body lines, footer, catalog line, entries line.
                  if (isNonZero18(handshakeOk ? 1 : 0)) {
                     String header = reader.readLine();
                     // A count that isn't an integer throws here, outside the catalog try, so the
                     // connection-error notice is shown instead.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for(int i = constants21[11]; !isAtLeast13(i, lineCount); ++i) {
                        // Each body line is followed by a separator, including the last one.
                        body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[2]}));
                     }

                     String footer = reader.readLine();
                     // Messages are queued as three elements in the order header, body, footer.
                     LobbyScreen.messages.addElement(header);
                     LobbyScreen.messages.addElement(body.toString());
                     LobbyScreen.messages.addElement(footer);
                     String catalogLine = reader.readLine();
                     String entriesLine = reader.readLine();
                     String[] entries = Dispatcher.splitString(entriesLine, StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[48]}));

                     for(int i = constants21[11]; !isAtLeast13(i, entries.length); ++i) {
                        entries4.addElement(entries[i].trim());
                     }

                     // The overlay is cleared before catalog parsing, so it is gone even if
                     // parsing fails.
                     GameScreen3.activeOverlay = null;

                     try {
                        String[] items = Dispatcher.splitString(catalogLine, StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[48]}));
                        // All five parallel arrays are replaced with the new size before any item
                        // is parsed, so a failure leaves them partly filled.
                        ItemCatalog.names = new String[items.length];
                        ItemCatalog.descriptions = new String[items.length];
                        ItemCatalog.prices = new short[items.length];
                        ItemCatalog.categories = new byte[items.length];
                        ItemCatalog.indices = new int[items.length];

                        for(int i = constants21[11]; !isAtLeast13(i, items.length); ++i) {
                           String item = items[i].trim();
                           // Each item needs four fields: name, description, a price that fits a
                           // short and a category that fits a byte; fewer fields or bad numbers
                           // throw into the catch below.
                           String[] fields = Dispatcher.splitString(item, StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[49]}));
                           ItemCatalog.names[i] = fields[constants21[11]];
                           ItemCatalog.descriptions[i] = fields[constants21[3]];
                           ItemCatalog.prices[i] = Short.parseShort(fields[constants21[5]]);
                           ItemCatalog.categories[i] = Byte.parseByte(fields[constants21[17]]);
                           // Records each item's original position before rebuild runs.
                           ItemCatalog.indices[i] = i;
                        }

                        // Catalog, view, menus and main panel refresh in this order, once the
                        // arrays are complete.
                        ItemCatalog.rebuild();
                        CatalogView.reset();
                        GameScreen3.rebuildMenus();
                        GameScreen3.mainPanel.refresh();
                        // Slot 11 is zero, so this ends the poll loop.
                        finished = constants21[11] != 0;
                     } catch (Exception e) {
                        GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[50], (byte)constants21[0], (byte)constants21[51], (byte)constants21[11], (byte)constants21[52], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[54], (byte)constants21[11], (byte)constants21[55], (byte)constants21[11], (byte)constants21[56], (byte)constants21[11], (byte)constants21[57], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[57], (byte)constants21[11], (byte)constants21[56], (byte)constants21[11], (byte)constants21[58], (byte)constants21[11], (byte)constants21[59], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[8], (byte)constants21[11], (byte)constants21[61], (byte)constants21[11], (byte)constants21[63], (byte)constants21[11], (byte)constants21[59], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[8], (byte)constants21[11], (byte)constants21[69], (byte)constants21[11], (byte)constants21[72], (byte)constants21[11], (byte)constants21[73], (byte)constants21[11], (byte)constants21[69], (byte)constants21[11], (byte)constants21[72]}));
                     }
                  } else {
                     // On a failed check, the server's next line is shown as the notice, and the
                     // token is sent again next pass.
                     GameScreen3.showNotice(reader.readLine());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  String message = StringDecoder.packChars(new byte[]{(byte)constants21[11], (byte)constants21[76], (byte)constants21[11], (byte)constants21[59], (byte)constants21[11], (byte)constants21[77], (byte)constants21[11], (byte)constants21[58], (byte)constants21[11], (byte)constants21[78], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[79], (byte)constants21[11], (byte)constants21[59], (byte)constants21[0], (byte)constants21[80], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[81], (byte)constants21[0], (byte)constants21[82], (byte)constants21[11], (byte)constants21[79], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[58], (byte)constants21[0], (byte)constants21[83], (byte)constants21[11], (byte)constants21[52], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[79], (byte)constants21[0], (byte)constants21[84], (byte)constants21[11], (byte)constants21[52], (byte)constants21[11], (byte)constants21[53], (byte)constants21[11], (byte)constants21[8], (byte)constants21[11], (byte)constants21[69], (byte)constants21[11], (byte)constants21[72], (byte)constants21[11], (byte)constants21[73], (byte)constants21[11], (byte)constants21[69], (byte)constants21[11], (byte)constants21[72]});
                  GameScreen3.showNotice(message);
               }
            } catch (Exception e) {
               continue;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Fills all 86 slots with constant expressions; slot 11 is 0, slot 3 is 1 and slot 5 is 2,
    * which serve as false, true, loop starts and field indices. Changing a slot changes every
    * place that indexes it.
    */
   private static void initConstants16() {
      constants21 = new int[86];
      constants21[0] = ((0xa5 ^ 0xa0) << 1 ^ (0x94 ^ 0x91)) << 1;
      constants21[1] = (0x2d ^ 0x26) << (1 << (1 << 1));
      constants21[2] = (0xf ^ 0xa) << 1;
      constants21[3] = 1;
      constants21[4] = (0x95 ^ 0x90) << 3;
      constants21[5] = 1 << 1;
      constants21[6] = 3 << (1 << 1) ^ (0x73 ^ 0x5c);
      constants21[7] = (102 + 36 - 133 + 152 ^ (0x2d ^ 0x24) << (1 << (1 << 1))) << 1;
      constants21[8] = (0xba ^ 0xa1) << 3 ^ 144 + 71 - 176 + 132;
      constants21[9] = 0x2f ^ 0x38 ^ (0xba ^ 0xa7) << 1;
      constants21[10] = (3 ^ 6) << (1 << (1 << 1));
      constants21[11] = (0xf7 ^ 0xa6) & ~(0xd8 ^ 0x89);
      constants21[12] = 0x74 ^ 0x71;
      constants21[13] = ((0x4c ^ 0x47) << 3 ^ (0x5a ^ 7)) << (1 << 1);
      constants21[14] = ((0x9a ^ 0x83) << 1 ^ (0 ^ 0x21)) << 1;
      constants21[15] = 3 << (1 << 1);
      constants21[16] = 0x59 ^ 0x68;
      constants21[17] = 3;
      constants21[18] = (0xa2 ^ 0xbb) << 1;
      constants21[19] = 1 << (1 << 1);
      constants21[20] = 0x63 ^ 0x50;
      constants21[21] = 3 << 1;
      constants21[22] = (0x9d ^ 0xb8) << 1 ^ (0x5a ^ 0x17);
      constants21[23] = ((0x9f ^ 0x92) << 3 ^ 85 + 108 - 175 + 109) << 1;
      constants21[24] = 1 << 3;
      constants21[25] = 51 + 148 - 135 + 119 ^ (0x9c ^ 0xc3) << 1;
      constants21[26] = (0xa6 ^ 0xbf) << (1 << 1) ^ (0x36 ^ 0x67);
      constants21[27] = 0x10 ^ 0x1b;
      constants21[28] = ((0xa6 ^ 0x81) << (1 << 1) ^ 55 + 3 - 30 + 107) << 1;
      constants21[29] = 0x32 ^ 0x3f;
      constants21[30] = 0x8a ^ 0xbd;
      constants21[31] = ((0x66 ^ 0x63) << (0x8e ^ 0x8b) ^ 133 + 81 - 190 + 143) << 1;
      constants21[32] = 2 ^ 0xd;
      constants21[33] = 1 << (1 << (1 << 1));
      constants21[34] = 0x6a ^ 0x7b;
      constants21[35] = (0x8d ^ 0x84) << 1;
      constants21[36] = 0xb1 ^ 0xa2;
      constants21[37] = (0x80 ^ 0x87) << 3;
      constants21[38] = (0x49 ^ 0x56) << 1 ^ (0x73 ^ 0x58);
      constants21[39] = (0xab ^ 0xa0) << 1 ^ (0x1f ^ 0x30);
      constants21[40] = (1 << 3 ^ 3) << 1;
      constants21[41] = 0xd6 ^ 0xc1;
      constants21[42] = 3 << 3;
      constants21[43] = 26 + 20 - -14 + 73 ^ (0x62 ^ 0x45) << (1 << 1);
      constants21[44] = 0x31 ^ 0x2a;
      constants21[45] = (0x39 ^ 0x3e) << (1 << 1);
      constants21[46] = 144 + 35 - 171 + 141 ^ (0x41 ^ 0x50) << 3;
      constants21[47] = (440 + 157 - 275 + 1201 << 1) + (1246 + 1445 - 1330 + 220 << 1)
            - (1112 + 53 - -95 + 139 << (1 << 1)) + (2650 + 2291 - 2388 + 168) << 1;
      constants21[48] = ((0xb5 ^ 0x86) << (1 << 1) ^ 46 + 53 - -68 + 32) << (1 << 1);
      constants21[49] = (0x5e ^ 0x43) << 1;
      constants21[50] = (42 + 152 - 107 + 82 ^ (0xe4 ^ 0xb9) << 1) << (1 << 1);
      constants21[51] = -(85 + 63 - 48 + 39 ^ (0x51 ^ 0) << 1);
      constants21[52] = (0xdb ^ 0xb6) << 1 ^ 71 + 95 - 134 + 147;
      constants21[53] = 1 << (0x3f ^ 0x3a);
      constants21[54] = ((0x5c ^ 0x1b) << 1 ^ 22 + 50 - -68 + 9) << (1 << 1);
      constants21[55] = 1 << (1 << 1) ^ (0xde ^ 0xb5);
      constants21[56] = 0xf8 ^ 0x99;
      constants21[57] = (0x5b ^ 0x60 ^ (0x63 ^ 0x72) << 1) << (1 << 1);
      constants21[58] = (4 ^ 0x15 ^ (0x67 ^ 0x74) << 1) << 1;
      constants21[59] = (0x90 ^ 0x9d) << 3;
      constants21[60] = 0xb8 ^ 0xa7;
      constants21[61] = -((0x6b ^ 0x70) << 3 ^ 158 + 2 - -15 + 24);
      constants21[62] = (0x15 ^ 4) << 1 ^ 3;
      constants21[63] = 118 + 90 - 169 + 206 ^ (0xe1 ^ 0xaa) << 1;
      constants21[64] = ((0x3e ^ 0x57) << 1 ^ 44 + 154 - 23 + 20) << 1;
      constants21[65] = (1 << (0x9a ^ 0x9f) ^ (0xac ^ 0x85)) << (1 << 1);
      constants21[66] = (0x1f ^ 0x34) << 1 & ~((0x91 ^ 0xba) << 1) ^ (0xb3 ^ 0x96);
      constants21[67] = (0x67 ^ 0x5e) << (1 << 1) ^ 151 + 122 - 107 + 29;
      constants21[68] = 82 + 15 - 73 + 113 ^ (0x79 ^ 0x7c) << (0x3c ^ 0x39);
      constants21[69] = 0x47 ^ 0x22;
      constants21[70] = ((0xda ^ 0x8b) << 1 ^ 88 + 138 - 92 + 49) << 1;
      constants21[71] = 0x71 ^ 0x3c ^ (0x9a ^ 0xa9) << 1;
      constants21[72] = (0xda ^ 0xc3 ^ 1 << (0x85 ^ 0x80)) << 1;
      constants21[73] = (0x8d ^ 0xb6) << 1;
      constants21[74] = (0x3d ^ 0x22) << (1 << 1) ^ (0xc5 ^ 0x96);
      constants21[75] = 3 << (1 << (1 << 1));
      constants21[76] = 0xb ^ 0x7c ^ (0x3d ^ 0x32) << (1 << 1);
      constants21[77] = -(0x63 ^ 0x6f);
      constants21[78] = 140 + 131 - 248 + 232 ^ (0xd4 ^ 0xc7) << 3;
      constants21[79] = (0x5f ^ 0xc ^ (0xe5 ^ 0xc2) << 1) << (1 << 1);
      constants21[80] = -(9 ^ 0x34);
      constants21[81] = (0x49 ^ 0x60) << 1 ^ (0x57 ^ 0x6e);
      constants21[82] = -(0xcd ^ 0x8c);
      constants21[83] = -(0x92 ^ 0xbd);
      constants21[84] = -(0x96 ^ 0xb3);
      constants21[85] = ((0xd8 ^ 0x83) << 1 ^ 51 + 115 - 44 + 65) << (1 << 1);
   }

   /**
    * Each helper wraps one operator; negated isAtLeast13 forms the index < length loop tests.
    */
   private static boolean intEquals(int value, int other) {
      return value == other;
   }

   private static boolean isAtLeast13(int value, int other) {
      return value >= other;
   }

   private static boolean isAtMost(int value, int other) {
      return value <= other;
   }

   private static boolean isNotNull14(Object value) {
      return value != null;
   }

   private static boolean isNonZero18(int value) {
      return value != 0;
   }

   private static boolean isZero20(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets the shared state; with constants21 null, construction, setup and render fail until
    * initStatics runs again.
    */
   public static void clears() {
      finished = false;
      handshakeOk = false;
      entries4 = null;
      greeted2 = false;
      constants21 = null;
   }

   /**
    * T is inferred as unchecked, so any Throwable passes without a throws clause; it never
    * returns, and the return type lets callers write throw rethrow(t).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
