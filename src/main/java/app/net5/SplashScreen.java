/*
 * Shows a splash screen with a logo and a status box over a scrolling level background while a
 * separate thread talks to a game server. Loading starts in pickRandomFont, which decodes the logo
 * images from a resource, starts the connection thread and returns the shared instance.
 * connectToServer loops with a pause between attempts and sends MainScreen.handshakeText until a
 * reply matches the expected token. It then reads server text, entry names and an item table into
 * GameMidlet and rebuilds the game screens. All text literals are built at run time from the
 * values table, so initValues must run before any method that builds a string, and clears empties
 * every static, that table included.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * One instance is kept in the static instance field; the status fields are static, so they outlive
 * the instance and are shared with the connection thread.
 */
public class SplashScreen extends GameRunner {
   private static SplashScreen instance;
   private static Image logoImage;
   /**
    * Status box geometry, set in enter from the screen size; render positions the box and its text
    * from boxX and boxY.
    */
   private int boxWidth;
   private int boxHeight;
   private int boxX;
   private int boxY;
   /**
    * Filled by connectToServer with three elements per verified reply: the title, the joined body
    * lines, then the footer. pickRandomFont replaces it with a fresh list and clears sets it to
    * null.
    */
   public static ServerResponses serverMessages;
   /**
    * Set by enter only while null, so the same text is kept across later enters until clears
    * resets it.
    */
   private static String statusText;
   /**
    * Loop condition of connectToServer; the loop stops only once this is true.
    */
   public static boolean finished;
   /**
    * Result of the last reply check; while false, each new connection writes the handshake before
    * reading.
    */
   public static boolean verified;
   /**
    * Gets one trimmed element per entry from the last line of a verified reply; nothing here
    * empties it between replies, so repeated replies append.
    */
   public static ServerResponses serverEntries;
   /**
    * Becomes true after the first handshake is written; until then each loop pass calls
    * GameCanvas.refresh before sleeping.
    */
   public static boolean handshakeSent;
   // Lookup table for the encoded string bytes.
   private static int[] values;

   static {
      // Registers the class with Static under id 174 before the static state is built.
      Static.regClass(174);
      cinitclone();
   }

   /**
    * Builds the static state in a fixed order: values first, since every string built from it
    * depends on it, then the two response lists and a null status text. Calling it after clears
    * restores the table and lists that clears removed.
    */
   public static void cinitclone() {
      initValues();
      serverMessages = new ServerResponses();
      statusText = null;
      serverEntries = new ServerResponses();
   }

   /**
    * Both logo images come from section 0 of the same resource, decoded separately so logoImage
    * and MainScreen.logo are distinct Image objects, either of them null if decoding fails. Every
    * call starts one more connection thread, while the singleton is created only on the first
    * call.
    */
   public static SplashScreen pickRandomFont() {
      logoImage = decodeImage(parseByteArray(StringDecoder.bytesToString(new byte[]{
            (byte) values[1], (byte) values[3], (byte) values[1], (byte) values[6],
            (byte) values[1], (byte) values[9], (byte) values[1], (byte) values[12],
            (byte) values[1], (byte) values[12], (byte) values[1], (byte) values[17],
            (byte) values[1], (byte) values[20], (byte) values[1], (byte) values[23],
            (byte) values[1], (byte) values[26]}), 0));
      MainScreen.logo = decodeImage(parseByteArray(StringDecoder.bytesToString(new byte[]{
            (byte) values[1], (byte) values[3], (byte) values[1], (byte) values[6],
            (byte) values[1], (byte) values[9], (byte) values[1], (byte) values[12],
            (byte) values[1], (byte) values[12], (byte) values[1], (byte) values[17],
            (byte) values[1], (byte) values[20], (byte) values[1], (byte) values[23],
            (byte) values[1], (byte) values[26]}), 0));
      // Fresh list before the thread starts, so messages gathered by an earlier run are dropped.
      serverMessages = new ServerResponses();
      startConnectionThread();
      if (instance == null) {
         instance = new SplashScreen();
      }

      return instance;
   }

   // Reads a resource, takes the section at the given index and parses its byte values.
   private static byte[] parseByteArray(String resource, int index) {
      // Whole resource text; both separators built below are passed to String.split, so they act
      // as regular expressions.
      String s = GameMidlet.readResource(resource);
      String sep = StringDecoder.bytesToString(new byte[]{
            (byte) values[1], (byte) values[27], (byte) values[1], (byte) values[28],
            (byte) values[1], (byte) values[29], (byte) values[1], (byte) values[30],
            (byte) values[1], (byte) values[26], (byte) values[1], (byte) values[31],
            (byte) values[1], (byte) values[27]});
      // Throws ArrayIndexOutOfBoundsException if the resource has fewer than index + 1 sections;
      // split also drops trailing empty sections.
      String part = s.split(sep)[index];
      String bytesSep = StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[32]});
      String[] byteStrs = part.split(bytesSep);
      // One byte per token, so an empty token keeps its slot and stays 0.
      byte[] result = new byte[byteStrs.length];
      int idx = 0;

      int len = byteStrs.length;
      // A token that is not a number or lies outside -128 to 127 makes parseByte throw, and the
      // empty catch leaves that byte 0; tokens "12", "", "300", "-5" give 12, 0, 0, -5.
      while (!(idx >= len)) {
         int i = idx++;
         boolean bool = !byteStrs[i].equals("");
         if (bool) {
            try {
               result[i] = (byte)Byte.parseByte(byteStrs[i]);
            } catch (Exception e) {
            }
         }
      }

      return result;
   }

   /**
    * Any failure, malformed data included, gives null instead of an exception; render skips
    * drawing a null logo.
    */
   private static Image decodeImage(byte[] data) {
      ByteArrayInputStream bais = new ByteArrayInputStream(data);

      try {
         return Image.createImage(bais);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads the level used as the splash background and sets the layout. The level id used here is
    * Status.seed as left by the previous enter, because the new seed is only chosen after loading.
    */
   @Override
   public final void enter() {
      World.viewHeight = GameCanvas.screenHeight;
      if (GameCanvas.levelId == 2) {
         GameCanvas.loadLevel(0);
      } else {
         GameCanvas.loadLevel(Status.seed);
      }

      super.enter();
      // Cleared after super.enter, so anything super.enter stored there does not survive into
      // rendering.
      if (World.background != null) {
         World.background = null;
      }

      // Picks the seed for the next enter from the clock: currentTimeMillis is non-negative, so
      // the remainder is 0 to 8. Remainders 5 and 6 become 4, leaving 0 to 4, 7 and 8, with 4
      // three times as likely as the others; for example, a remainder of 6 stores 4.
      if ((Status.seed = (byte) (int) (System.currentTimeMillis() % 9L)) == 5 || Status.seed == 6) {
         Status.seed = (byte) 4;
      }

      // Activates the world with scrolling starting at x 100; onTick advances it from there.
      World.setActive(true);
      World.scrollX = 100;
      boxWidth = 120;
      boxHeight = 38;
      // Centres the box horizontally and puts it 22 pixels below centre: on a 240x320 screen boxX
      // = 120 - 60 = 60 and boxY = 160 - 19 + 22 = 163.
      boxX = GameCanvas.screenWidth / 2 - boxWidth / 2;
      this.boxY = GameCanvas.screenHeight / 2 - boxHeight / 2 + 22;
      if (statusText == null) {
         statusText = StringDecoder.bytesToString(new byte[]{
               (byte) values[1], (byte) values[37], (byte) values[1], (byte) values[38],
               (byte) values[1], (byte) values[39], (byte) values[1], (byte) values[23],
               (byte) values[1], (byte) values[26], (byte) values[1], (byte) values[40],
               (byte) values[1], (byte) values[39], (byte) values[1], (byte) values[41],
               (byte) values[1], (byte) values[37], (byte) values[1], (byte) values[43],
               (byte) values[1], (byte) values[17], (byte) values[1], (byte) values[47],
               (byte) values[1], (byte) values[38], (byte) values[1], (byte) values[30]});
      }
   }

   /**
    * Draws back to front: black fill, level background, logo, status box and text, handshake text,
    * then whatever super.render draws. Soft keys come last and only while no menu is open.
    */
   @Override
   public final void render(ScaledGraphics g1) {
      g1.setColor(0);
      g1.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.drawBackground(g1);
      if (logoImage != null) {
         // The logo sits 50 pixels above the box; with boxY 163 that is y 113.
         g1.drawImage(logoImage, GameCanvas.cellWidth, this.boxY - 50, 3);
      }

      // The box is drawn 120 by 30 at boxX and boxY, and the status text starts 7 pixels below its
      // top.
      Drawing.drawBox(this.boxX, this.boxY, 120, 30, g1);
      BitmapFont.font15.drawText(g1, statusText, GameCanvas.cellWidth, this.boxY + 7, 2);
      // Handshake text goes near the top-right corner, 5 pixels in from the right edge and from
      // the top.
      BitmapFont.font10.drawTextShadowed(g1, MainScreen.handshakeText, GameCanvas.screenWidth - 5, 5, 1, BitmapFont.font11);
      super.render(g1);
      if (GameCanvas.activeMenu == null) {
         Drawing.drawSoftKeys(g1, softKeyLeft, softKeyCenter, softKeyRight);
      }
   }

   /**
    * Moves the scroll one step per tick and wraps it back to 100 once it passes three screen
    * widths plus 100. With a 240-pixel screen it climbs to 820, then returns to 100 on the tick
    * that would make it 821.
    */
   @Override
   public final void onTick() {
      if ((World.scrollX += 1) > GameCanvas.screenWidth * 3 + 100) {
         World.scrollX = 100;
      }
      super.onTick();
   }

   /**
    * Starts ClientHandler on a new thread and returns at once.
    */
   private static void startConnectionThread() {
      (new Thread(new ClientHandler())).start();
   }

   // Repeatedly connects to the server, sends the handshake and loads the data it returns.
   public static void connectToServer() {
      // Every pass, success or failure, waits 3120 ms before connecting, so even the first attempt
      // is delayed.
      while (!finished) {
         try {
            if (!handshakeSent) {
               GameCanvas.refresh();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.bytesToString(new byte[]{
                  (byte) values[1], (byte) values[6], (byte) values[1], (byte) values[52],
                  (byte) values[1], (byte) values[54], (byte) values[1], (byte) values[17],
                  (byte) values[1], (byte) values[55], (byte) values[1], (byte) values[56],
                  (byte) values[1], (byte) values[57], (byte) values[1], (byte) values[17],
                  (byte) values[1], (byte) values[57], (byte) values[1], (byte) values[58],
                  (byte) values[1], (byte) values[59], (byte) values[1], (byte) values[17],
                  (byte) values[1], (byte) values[52], (byte) values[1], (byte) values[54],
                  (byte) values[1], (byte) values[6]});
            int port = 6666;

            // try-with-resources closes the socket at the end of each pass, so every attempt opens
            // a new connection to the same host and port 6666.
            try (Socket sock = SocketFactory.open(host, port)) {
               OutputStream outputStream = sock.getOutputStream();
               // The writer flushes on println, so the handshake goes out without an explicit
               // flush; both directions use UTF-8.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = sock.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

               // Once verified, later connections skip the handshake and go straight to reading.
               if (!verified) {
                  writer.println(MainScreen.handshakeText);
                  handshakeSent = true;
               }

               // At end of stream readLine returns null and trim throws; the outer catch then
               // reports a connection error.
               String reply = reader.readLine().trim();
               // Overwritten on every reply, so a later mismatch turns it false and the next pass
               // sends the handshake again.
               verified = reply.equals(StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[6]}));
               if (verified) {
                  // After a match the reply is read in a fixed order: title, a line count, that
                  // many body lines, footer, item line, entry line. Reading out of this order
                  // would misparse everything after it.
                  String title = reader.readLine();
                  // A non-numeric count makes parseInt throw, which lands in the outer catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer sb = new StringBuffer();

                  // Each body line is followed by a separator, so three lines give three
                  // separators, including one after the last line.
                  for (int i = 0; i < lineCount; i++) {
                     sb.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[15]}));
                  }

                  String footer = reader.readLine();
                  // The three parts go in as consecutive elements, title first, before the item
                  // line is parsed.
                  serverMessages.addElement(title);
                  serverMessages.addElement(sb.toString());
                  serverMessages.addElement(footer);
                  String itemsData = reader.readLine();
                  String entriesData = reader.readLine();
                  String[] entries = CommandDispatcher.splitString(
                     entriesData, StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[32]})
                  );
                  for (int i = 0; i < entries.length; i++) {
                     serverEntries.addElement(entries[i].trim());
                  }

                  // Drops any open menu before the screens are rebuilt; render draws soft keys
                  // only while this is null.
                  GameCanvas.activeMenu = null;

                  try {
                     // Splits the item line into records and each record into four fields: name,
                     // value, a short code and a byte flag, with the record's position as its id.
                     // A record at position 0 with fields "A", "B", "12", "3" gives itemNames[0]
                     // "A", itemValues[0] "B", itemCodes[0] 12, itemFlags[0] 3 and itemIds[0] 0.
                     String[] split = CommandDispatcher.splitString(
                        itemsData,
                        StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[32]})
                     );
                     // All five arrays are replaced before parsing, so a failure part way leaves
                     // them allocated but only partly filled.
                     GameMidlet.itemNames = new String[split.length];
                     GameMidlet.itemValues = new String[split.length];
                     GameMidlet.itemCodes = new short[split.length];
                     GameMidlet.itemFlags = new byte[split.length];
                     GameMidlet.itemIds = new int[split.length];

                     for (int i = 0; i < split.length; i++) {
                        String source = split[i].trim();
                        String[] parts = CommandDispatcher.splitString(
                           source,
                           StringDecoder.bytesToString(new byte[]{(byte) values[1], (byte) values[62]})
                        );
                        GameMidlet.itemNames[i] = parts[0];
                        GameMidlet.itemValues[i] = parts[1];
                        // A record with fewer than four fields, a code outside the short range or
                        // a flag outside -128 to 127 throws and goes to the catch below.
                        GameMidlet.itemCodes[i] = Short.parseShort(parts[2]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
                        GameMidlet.itemIds[i] = i;
                     }

                     // Saves the new items, deletes all stored records, then rebuilds the screens
                     // and enters the main menu, in that order.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.enter();
                     finished = false;
                  } catch (Exception e) {
                     // Any failure while parsing the item table shows this fixed message; by then
                     // the title, body, footer and entries have already been added.
                     GameCanvas.showError(StringDecoder.bytesToString(new byte[]{
                           (byte) values[1], (byte) values[63], (byte) values[53], (byte) values[64],
                           (byte) values[1], (byte) values[65], (byte) values[1], (byte) values[66],
                           (byte) values[1], (byte) values[67], (byte) values[1], (byte) values[30],
                           (byte) values[1], (byte) values[31], (byte) values[1], (byte) values[33],
                           (byte) values[1], (byte) values[66], (byte) values[1], (byte) values[33],
                           (byte) values[1], (byte) values[31], (byte) values[1], (byte) values[23],
                           (byte) values[1], (byte) values[29], (byte) values[1], (byte) values[66],
                           (byte) values[1], (byte) values[68], (byte) values[1], (byte) values[70],
                           (byte) values[1], (byte) values[41], (byte) values[1], (byte) values[29],
                           (byte) values[1], (byte) values[66], (byte) values[1], (byte) values[68],
                           (byte) values[1], (byte) values[79], (byte) values[1], (byte) values[38],
                           (byte) values[1], (byte) values[83], (byte) values[1], (byte) values[79],
                           (byte) values[1], (byte) values[38]}));
                  }
               } else {
                  // When the reply does not match, the next line from the server is shown as the
                  // error text.
                  GameCanvas.showError(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, read and count errors end up here; the socket is already closed, and
               // the loop moves on to another attempt.
               e.printStackTrace();
               GameCanvas.showError(StringDecoder.bytesToString(new byte[]{
                     (byte) values[1], (byte) values[85], (byte) values[1], (byte) values[29],
                     (byte) values[1], (byte) values[86], (byte) values[1], (byte) values[23],
                     (byte) values[1], (byte) values[26], (byte) values[1], (byte) values[66],
                     (byte) values[1], (byte) values[12], (byte) values[1], (byte) values[29],
                     (byte) values[53], (byte) values[87], (byte) values[1], (byte) values[66],
                     (byte) values[1], (byte) values[28], (byte) values[53], (byte) values[88],
                     (byte) values[1], (byte) values[12], (byte) values[1], (byte) values[66],
                     (byte) values[1], (byte) values[23], (byte) values[53], (byte) values[89],
                     (byte) values[1], (byte) values[65], (byte) values[1], (byte) values[66],
                     (byte) values[1], (byte) values[12], (byte) values[53], (byte) values[90],
                     (byte) values[1], (byte) values[65], (byte) values[1], (byte) values[66],
                     (byte) values[1], (byte) values[68], (byte) values[1], (byte) values[79],
                     (byte) values[1], (byte) values[38], (byte) values[1], (byte) values[83],
                     (byte) values[1], (byte) values[79], (byte) values[1], (byte) values[38]}));
            }
         } catch (Exception e) {
            // Catches what the inner handlers do not, such as an interrupted sleep or a failure
            // inside refresh or showError, and starts the next pass.
            continue;
         }
      }
   }

   /**
    * Fills the 92-entry table from constant expressions. In them " ".length() is 1 and "
    * ".length() is 3; + and - bind tighter than <<, and << binds tighter than ^ and &, so each
    * line depends on its exact grouping. Entries 64, 70 and 86 to 90 carry a leading minus, and
    * every use here casts an entry to byte, so anything outside the byte range wraps.
    */
   private static void initValues() {
      values = new int[92];
      values[0] = (0x7a ^ 0x7d ^ (0xc ^ 0xb) << " ".length()) << " ".length();
      values[1] = (38 + 63 - -15 + 19 ^ (0x2e ^ 0x69) << " ".length())
            & (0x5f ^ 0x6a ^ (0x62 ^ 0x6d) << (" ".length() << " ".length()) ^ -" ".length());
      values[2] = " ".length();
      values[3] = (0x39 ^ 0x36) << "   ".length();
      values[4] = " ".length() << " ".length();
      values[5] = "   ".length();
      values[6] = (0x55 ^ 0x5e) << (" ".length() << " ".length()) ^ (0x64 ^ 0x79);
      values[7] = " ".length() << (" ".length() << " ".length());
      values[8] = 0x32 ^ 0x37;
      values[9] = (0x81 ^ 0xb8) << " ".length() ^ (0x61 ^ 0x3c);
      values[10] = "   ".length() << " ".length();
      values[11] = (0x4f ^ 0x48) << (" ".length() << " ".length()) ^ (0xb9 ^ 0xa2);
      values[12] = (134 + 147 - 238 + 132 ^ (0xe1 ^ 0xb8) << " ".length()) << (" ".length() << " ".length());
      values[13] = " ".length() << "   ".length();
      values[14] = 0xd ^ 0x6c ^ (0xa2 ^ 0xaf) << "   ".length();
      values[15] = (0x60 ^ 0x69 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
      values[16] = 0x23 ^ 0x28;
      values[17] = (0x2b ^ 0x3c) << " ".length();
      values[18] = "   ".length() << (" ".length() << " ".length());
      values[19] = 0xa ^ 7;
      values[20] = ((0x74 ^ 0x5f) << (" ".length() << " ".length()) ^ 148 + 160 - 268 + 131)
            << (" ".length() << (" ".length() << " ".length()));
      values[21] = (0x70 ^ 0x4d ^ (0x40 ^ 0x5d) << " ".length()) << " ".length();
      values[22] = " ".length() << (0x93 ^ 0x94) ^ 92 + 102 - 167 + 116;
      values[23] = (0xc ^ 0x3b) << " ".length();
      values[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      values[25] = 0xa ^ 0x1b;
      values[26] = 73 + 11 - -118 + 23 ^ (0x5e ^ 0x1d) << " ".length();
      values[27] = 0xc3 ^ 0x9c;
      values[28] = (0xe1 ^ 0x96) << " ".length() ^ 38 + 24 - -59 + 12;
      values[29] = (0xb2 ^ 0x93 ^ (0x43 ^ 0x48) << (" ".length() << " ".length())) << "   ".length();
      values[30] = 0xd4 ^ 0xbb;
      values[31] = 0x76 ^ 0x17;
      values[32] = (0x13 ^ 0x18) << (" ".length() << " ".length());
      values[33] = (9 ^ 0x10) << (" ".length() << " ".length());
      values[34] = (64 + 132 - 179 + 120 ^ (0x7d ^ 0x30) << " ".length()) << " ".length();
      values[35] = (1 ^ 0xa) << " ".length();
      values[36] = (55 + 93 - 25 + 74 ^ (0 ^ 0x61) << " ".length()) << (" ".length() << " ".length());
      values[37] = (104 + 28 - 128 + 155 ^ (0x47 ^ 2) << " ".length()) << (" ".length() << " ".length());
      values[38] = (160 + 69 - 68 + 10 ^ (0xc0 ^ 0x89) << " ".length()) << " ".length();
      values[39] = 60 + 202 - 147 + 132 ^ (0x61 ^ 0x20) << " ".length();
      values[40] = (0x27 ^ 0x46 ^ (0xb0 ^ 0xb7) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      values[41] = 0x5c ^ 0xf ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      values[42] = " ".length() ^ (0x72 ^ 0x7b) << " ".length();
      values[43] = (0x66 ^ 0x4d) << " ".length();
      values[44] = (0xb5 ^ 0xb0) << (" ".length() << " ".length());
      values[45] = 0xb3 ^ 0xb4 ^ (0x1f ^ 0x16) << " ".length();
      values[46] = 0xeb ^ 0x9c ^ "   ".length() << (0x6c ^ 0x69);
      values[47] = (0x25 ^ 0x4c ^ (0x8f ^ 0x94) << (" ".length() << " ".length()))
            << (" ".length() << (" ".length() << " ".length()));
      values[48] = "   ".length() << "   ".length();
      values[49] = 0x7d ^ 0x64;
      values[50] = (0x6b ^ 0x66) << " ".length();
      values[51] = (0x49 ^ 0x62) << (" ".length() << " ".length()) ^ 155 + 116 - 195 + 107;
      values[52] = ((0x15 ^ 0x1a) << "   ".length() ^ (0xa2 ^ 0xc3)) << " ".length();
      values[53] = ((0x17 ^ 0x10) << "   ".length() ^ (0x38 ^ 0xf)) << " ".length();
      values[54] = 0x97 ^ 0xa4;
      values[55] = 91 + 20 - -30 + 34 ^ (0x25 ^ 0x68) << " ".length();
      values[56] = ((0x2f ^ 0xc) << " ".length() ^ (0x11 ^ 0x4c)) << " ".length();
      values[57] = (9 ^ 0x58) << " ".length() ^ 125 + 58 - 91 + 57;
      values[58] = (0x73 ^ 0x74) << "   ".length();
      values[59] = 0x45 ^ 0x7c;
      values[60] = (0x40 ^ 0x11) << " ".length() ^ 49 + 66 - -12 + 64;
      values[61] = 1423 + 440 - 1297 + 2767 << " ".length();
      values[62] = (0xa1 ^ 0xbc) << " ".length();
      values[63] = (0x54 ^ 0x47) << (" ".length() << " ".length());
      values[64] = -(113 + 3 - 35 + 52 ^ (0x96 ^ 0xbd) << (" ".length() << " ".length()));
      values[65] = 2 ^ 9 ^ (0x1b ^ 0x2a) << " ".length();
      values[66] = " ".length() << (0x30 ^ 0x71 ^ (0x72 ^ 0x63) << (" ".length() << " ".length()));
      values[67] = (0x70 ^ 0x6b) << (" ".length() << " ".length());
      values[68] = 0x97 ^ 0x88 ^ (0x52 ^ 0x49) << (" ".length() << " ".length());
      values[69] = (0x72 ^ 0x43) << " ".length() ^ (0x5e ^ 0x23);
      values[70] = -((0xea ^ 0xa5) << " ".length() ^ 26 + 126 - 90 + 67);
      values[71] = 0xbf ^ 0x9e;
      values[72] = (91 + 145 - 110 + 43 ^ (0xad ^ 0xba) << "   ".length()) << " ".length();
      values[73] = (0x61 ^ 0x4e) << (" ".length() << " ".length()) ^ 20 + 91 - 99 + 147;
      values[74] = (0x43 ^ 0x4a) << (" ".length() << " ".length());
      values[75] = 0x30 ^ 0x15;
      values[76] = (0x36 ^ 0x2f) << " ".length() ^ (0x76 ^ 0x63);
      values[77] = (" ".length() << " ".length() ^ (0x39 ^ 0x3e)) << "   ".length();
      values[78] = 0x42 ^ 0x6b;
      values[79] = 0x59 ^ 0x6e ^ (2 ^ 0x2b) << " ".length();
      values[80] = (3 ^ 0x16) << " ".length();
      values[81] = 0xab ^ 0x80;
      values[82] = 0x7e ^ 0x53;
      values[83] = (0x3f ^ 2 ^ "   ".length() << " ".length()) << " ".length();
      values[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      values[85] = 0xaf ^ 0xb4 ^ (4 ^ 1) << (" ".length() << (" ".length() << " ".length()));
      values[86] = -(0x8a ^ 0x86);
      values[87] = -(0x94 ^ 0xa9);
      values[88] = -(0x41 ^ 0x32 ^ (0x54 ^ 0x4d) << " ".length());
      values[89] = -((0x7b ^ 0x76) << " ".length() ^ (0x23 ^ 0x16));
      values[90] = -(0x56 ^ 0x73);
      values[91] = (93 + 87 - 130 + 117 ^ (0x3d ^ 0x68) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * Resets every static to its default, values included, so after this any method that builds a
    * string fails until cinitclone runs again. finished is set false, so this does not stop a
    * running connectToServer loop.
    */
   public static void clears() {
      instance = null;
      logoImage = null;
      serverMessages = null;
      statusText = null;
      finished = false;
      verified = false;
      serverEntries = null;
      handshakeSent = false;
      values = null;
   }
}
