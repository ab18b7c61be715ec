/*
 * Hosts a canvas that forwards painting, key events and pointer coordinates to a swappable Screen,
 * and runs a static polling loop that pulls data from a server. All sizes, indices and byte values
 * come from a static int table that initConstants builds in the class initializer, through
 * cinitclone, which also creates the shared items list. runNetworkLoop repeatedly sleeps and opens
 * a socket. It sends the client id until the server's first reply matches an expected token, then
 * reads a message block, an item list and a delimited entry list into GameScreen4, items and the
 * parallel AppMain arrays, and then saves and shows the menu. Failures at each step are shown
 * through GameScreen3.showMessage and the loop goes on, while clears resets every static field,
 * including the table, so cinitclone must run again before the class is reused.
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

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

/**
 * Instance members handle display and input; the network loop is static and does not depend on any
 * instance existing.
 */
public final class MainCanvas extends Canvas {
   /**
    * Receives every paint, key and pointer call; it is null until setScreen runs, so an event
    * arriving earlier throws NullPointerException.
    */
   public Screen screen;
   /**
    * Instance field initializers run after the static block, so constants is already filled here;
    * constants[0] is " ".length(), which is 1.
    */
   private int scale = constants[0];
   private int width;
   private int height;
   /**
    * Set to true by cinitclone, because constants[0] is 1, and back to false by clears.
    */
   private static boolean mainCanvasInitialized;
   
   /**
    * runNetworkLoop keeps making passes for as long as this stays false.
    */
   public static boolean loaded;
   /**
    * Holds the result of the latest handshake comparison; while it is false, each new connection
    * first sends the client id.
    */
   public static boolean authenticated;
   
   /**
    * Shared list that receives the trimmed item names from each successful reply; it is null after
    * clears until cinitclone runs again.
    */
   public static SyncClient13 items;
   /**
    * While false, each loop pass calls GameScreen3.refreshScreen; it turns true once the client id
    * has been written.
    */
   public static boolean needsRefresh;

   public static MainCanvas instance;

   /**
    * Every array size, index, byte value and boolean flag in this class is read from this table,
    * so it must be filled before any of them is used.
    */
   private static int[] constants;

   public final void setScreen(Screen screen) {
      this.screen = screen;
   }

   @Override
   protected final void PAINT(Graphics graphics) {
      this.screen.paint(graphics);
   }

   @Override
   protected final void leyPressed(int keyCode) {
      this.screen.keyPressed(keyCode);
   }

   @Override
   protected final void leyReleased(int keyCode) {
      this.screen.keyReleased(keyCode);
   }

   protected final void pointerDragged(int x, int y) {
	   // Screen coordinates are divided by scale with integer division; with scale 1, a press at
	   // (120, 45) reaches the screen as (120, 45), and any larger scale would truncate toward
	   // zero.
	   int scaledX = x / scale;
	      int scaledY = y / scale;
	      this.screen.pointerDragged(scaledX, scaledY);
   }

   protected final void pointerPressed(int x, int y) {
	   // Same mapping as pointerDragged, applied to presses.
	   int scaledX = x / scale;
	      int scaledY = y / scale;
	      this.screen.pointerPressed(scaledX, scaledY);
   }

   protected final void pointerReleased(int x, int y) {
	   // Same mapping again, applied to releases.
	   int scaledX = x / scale;
	      int scaledY = y / scale;
	      this.screen.pointerReleased(scaledX, scaledY);
   }

   static {
      // Runs first during class initialization, before the table exists, so nothing it touches
      // here can rely on constants.
      Static.regClass(170);

      // Public so that, after clears, the same setup can be run again without reloading the class.
      cinitclone();
   }

   public static void cinitclone() {
	   // Must come first, because the next line and every later member read from constants.
	   initConstants();
      mainCanvasInitialized = constants[0] != 0;
      // A fresh empty list replaces whatever items held before.
      items = new SyncClient13();
   }

   public MainCanvas() {
      // constants[0] != 0 is true, so full-screen mode is requested, and the shared
      // ScaledCanvas.scale is set to 1.
      this.setFullScreenMode(constants[0] != 0);
      ScaledCanvas.scale = constants[0];
   }

   public final int getCanvasHeight() {
      // scale is only ever assigned constants[0] in this class, so the comparison holds and the
      // platform getHeight() result is returned.
      return intEquals(this.scale, constants[0]) ? this.getHeight() : this.height;
   }

   public final int getCanvasWidth() {
      // Same test as getCanvasHeight; the platform getWidth() result is returned.
      return intEquals(this.scale, constants[0]) ? this.getWidth() : this.width;
   }

   /**
    * Blocks its caller in a loop that waits 3120 ms before each connection attempt, so it keeps
    * the calling thread busy for as long as loaded is false.
    */
   public static void runNetworkLoop() {
      while (isZero(loaded ? 1 : 0)) {
         try {
            // The screen is refreshed on each pass only until the client id has been sent once.
            if (isZero(needsRefresh ? 1 : 0)) {
               GameScreen3.refreshScreen();
            }

            // An interruption here throws InterruptedException, which the outermost catch
            // swallows, so the loop simply starts its next pass.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte from table values into an array of
            // constants[1] bytes and turned into a String by StringCipher.bytesToString.
            byte[] hostBytes = new byte[constants[1]];
            hostBytes[constants[2]] = (byte) constants[2];
            hostBytes[constants[0]] = (byte) constants[3];
            hostBytes[constants[4]] = (byte) constants[2];
            hostBytes[constants[5]] = (byte) constants[6];
            hostBytes[constants[7]] = (byte) constants[2];
            hostBytes[constants[8]] = (byte) constants[9];
            hostBytes[constants[10]] = (byte) constants[2];
            hostBytes[constants[11]] = (byte) constants[12];
            hostBytes[constants[13]] = (byte) constants[2];
            hostBytes[constants[14]] = (byte) constants[15];
            hostBytes[constants[16]] = (byte) constants[2];
            hostBytes[constants[17]] = (byte) constants[18];
            hostBytes[constants[19]] = (byte) constants[2];
            hostBytes[constants[20]] = (byte) constants[21];
            hostBytes[constants[22]] = (byte) constants[2];
            hostBytes[constants[23]] = (byte) constants[12];
            hostBytes[constants[24]] = (byte) constants[2];
            hostBytes[constants[25]] = (byte) constants[21];
            hostBytes[constants[26]] = (byte) constants[2];
            hostBytes[constants[27]] = (byte) constants[28];
            hostBytes[constants[29]] = (byte) constants[2];
            hostBytes[constants[30]] = (byte) constants[31];
            hostBytes[constants[32]] = (byte) constants[2];
            hostBytes[constants[33]] = (byte) constants[12];
            hostBytes[constants[34]] = (byte) constants[2];
            hostBytes[constants[35]] = (byte) constants[6];
            hostBytes[constants[36]] = (byte) constants[2];
            hostBytes[constants[37]] = (byte) constants[9];
            hostBytes[constants[38]] = (byte) constants[2];
            hostBytes[constants[39]] = (byte) constants[3];
            String host = StringCipher.bytesToString(hostBytes);
            int port = constants[40];

            // try-with-resources closes the socket when the block ends, whether normally, through
            // continue or by an exception.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // The second argument is true, so println flushes at once and the client id reaches
               // the server before the reader blocks waiting for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                  constants[0] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // Only unauthenticated passes send the id; once authenticated, later connections go
               // straight to reading the reply.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(GameMenu.clientId);
                  needsRefresh = true;
               }

               // readLine returns null when the server closes the stream, and trim then throws
               // NullPointerException, which the connectionError handler reports.
               String response = reader.readLine().trim();
               // The expected token is built in a two-byte array, since constants[4] is 2, and is
               // compared with equals, so only an exact match of the trimmed first line counts.
               byte[] expected = new byte[constants[4]];
               expected[constants[2]] = (byte) constants[2];
               expected[constants[0]] = (byte) constants[3];
               // Reassigned on every connection, so a later mismatch sends the client id again on
               // the following pass.
               authenticated = response.equals(StringCipher.bytesToString(expected));
               if (isNonZero(authenticated ? 1 : 0)) {
                  // reply: title, line count, body lines, footer
                  String title = reader.readLine();
                  // A missing or non-numeric count line throws NumberFormatException, handled by
                  // the connectionError catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // line starts at constants[2], which is 0, and the loop reads exactly lineCount
                  // lines; a count of 0 or less reads none and leaves body empty.
                  for (int line = constants[2]; !isAtLeast(line, lineCount); ++line) {
                     body.append(reader.readLine());
                     byte[] lineBreak = new byte[constants[4]];
                     lineBreak[constants[2]] = (byte) constants[2];
                     lineBreak[constants[0]] = (byte) constants[16];
                     // The separator follows every line, including the last, so three body lines
                     // produce three separators.
                     body.append(StringCipher.bytesToString(lineBreak));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended as three consecutive elements in this
                  // order.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
               } else {
                  // On a mismatch the next line is shown as the server's message, and continue
                  // closes the socket and begins a new pass with loaded still false.
                  GameScreen3.showMessage(reader.readLine());
                  continue;
               }

               // The entries line comes before the items line, so the two reads must stay in this
               // order to match the reply.
               String entriesLine = reader.readLine();
               String itemsLine = reader.readLine();
               byte[] listSeparator = new byte[constants[4]];
               listSeparator[constants[2]] = (byte) constants[2];
               listSeparator[constants[0]] = (byte) constants[41];
               // Parts are appended to items without clearing it first, so each successful pass
               // adds its parts to those already there.
               String[] itemParts = CommandHandler.splitString(itemsLine, StringCipher.bytesToString(listSeparator));

               for (int index = constants[2]; !isAtLeast(index, itemParts.length); ++index) {
            	   MainCanvas.items.addElement(itemParts[index].trim());
               }

               // The current dialog is dropped before the entry list is parsed.
               GameScreen3.currentDialog = null;

               try {
                  byte[] entrySeparator = new byte[constants[4]];
                  entrySeparator[constants[2]] = (byte) constants[2];
                  entrySeparator[constants[0]] = (byte) constants[41];
                  // entrySeparator is built from the same table slots as listSeparator, so both
                  // lists split on the same delimiter.
                  String[] entries = CommandHandler.splitString(entriesLine, StringCipher.bytesToString(entrySeparator));
                  // All five parallel arrays are replaced, sized to the entry count, before any
                  // entry is parsed, so a failure partway leaves the later slots null or zero.
                  AppMain.names = new String[entries.length];
                  AppMain.values = new String[entries.length];
                  AppMain.priorities = new short[entries.length];
                  AppMain.flags = new byte[entries.length];
                  AppMain.indices = new int[entries.length];

                  for (int index = constants[2]; !isAtLeast(index, entries.length); ++index) {
                     String entry = entries[index].trim();
                     byte[] fieldSeparator = new byte[constants[4]];
                     fieldSeparator[constants[2]] = (byte) constants[2];
                     fieldSeparator[constants[0]] = (byte) constants[42];
                     // Each entry needs at least four fields: name, value, a short priority and a
                     // byte flag; fewer fields throw ArrayIndexOutOfBoundsException into the
                     // parseError catch.
                     String[] fields = CommandHandler.splitString(entry, StringCipher.bytesToString(fieldSeparator));
                     AppMain.names[index] = fields[constants[2]];
                     AppMain.values[index] = fields[constants[0]];
                     // Short.parseShort accepts -32768 to 32767 and Byte.parseByte accepts -128 to
                     // 127, so a flag field of "200" throws NumberFormatException and ends the
                     // parse.
                     AppMain.priorities[index] = Short.parseShort(fields[constants[4]]);
                     AppMain.flags[index] = Byte.parseByte(fields[constants[5]]);
                     // indices starts as the identity order, so entry 0 maps to 0, entry 1 to 1,
                     // and so on.
                     AppMain.indices[index] = index;
                  }

                  // Saving, refreshing, resetting and showing the menu run only after every array
                  // slot is filled.
                  AppMain.saveData();
                  Refresher.refresh();
                  GameScreen3.reset();
                  GameScreen3.menu.show();
                  loaded = constants[2] != 0;
               } catch (Exception parseError) {
                  // The message text is assembled from table values, like the host name, and shown
                  // through GameScreen3.showMessage.
                  byte[] message = new byte[constants[6]];
                  message[constants[2]] = (byte) constants[2];
                  message[constants[0]] = (byte) constants[43];
                  message[constants[4]] = (byte) constants[1];
                  message[constants[5]] = (byte) constants[44];
                  message[constants[7]] = (byte) constants[2];
                  message[constants[8]] = (byte) constants[45];
                  message[constants[10]] = (byte) constants[2];
                  message[constants[11]] = (byte) constants[46];
                  message[constants[13]] = (byte) constants[2];
                  message[constants[14]] = (byte) constants[47];
                  message[constants[16]] = (byte) constants[2];
                  message[constants[17]] = (byte) constants[48];
                  message[constants[19]] = (byte) constants[2];
                  message[constants[20]] = (byte) constants[49];
                  message[constants[22]] = (byte) constants[2];
                  message[constants[23]] = (byte) constants[50];
                  message[constants[24]] = (byte) constants[2];
                  message[constants[25]] = (byte) constants[46];
                  message[constants[26]] = (byte) constants[2];
                  message[constants[27]] = (byte) constants[50];
                  message[constants[29]] = (byte) constants[2];
                  message[constants[30]] = (byte) constants[49];
                  message[constants[32]] = (byte) constants[2];
                  message[constants[33]] = (byte) constants[51];
                  message[constants[34]] = (byte) constants[2];
                  message[constants[35]] = (byte) constants[52];
                  message[constants[36]] = (byte) constants[2];
                  message[constants[37]] = (byte) constants[46];
                  message[constants[38]] = (byte) constants[2];
                  message[constants[39]] = (byte) constants[53];
                  message[constants[1]] = (byte) constants[2];
                  message[constants[54]] = (byte) constants[55];
                  message[constants[46]] = (byte) constants[2];
                  message[constants[56]] = (byte) constants[57];
                  message[constants[58]] = (byte) constants[2];
                  message[constants[59]] = (byte) constants[52];
                  message[constants[60]] = (byte) constants[2];
                  message[constants[61]] = (byte) constants[46];
                  message[constants[62]] = (byte) constants[2];
                  message[constants[63]] = (byte) constants[53];
                  message[constants[64]] = (byte) constants[2];
                  message[constants[65]] = (byte) constants[66];
                  message[constants[67]] = (byte) constants[2];
                  message[constants[68]] = (byte) constants[69];
                  message[constants[41]] = (byte) constants[2];
                  message[constants[70]] = (byte) constants[71];
                  message[constants[12]] = (byte) constants[2];
                  message[constants[72]] = (byte) constants[66];
                  message[constants[73]] = (byte) constants[2];
                  message[constants[3]] = (byte) constants[69];

                  GameScreen3.showMessage(StringCipher.bytesToString(message));
               }
            } catch (Exception connectionError) {
               // Covers failed connects, null or unparsable reads in the handshake and message
               // block, and anything thrown inside the parseError handler; the stack trace is
               // printed before the message is built.
               connectionError.printStackTrace();
               byte[] message = new byte[constants[28]];
               message[constants[2]] = (byte) constants[2];
               message[constants[0]] = (byte) constants[74];
               message[constants[4]] = (byte) constants[2];
               message[constants[5]] = (byte) constants[52];
               message[constants[7]] = (byte) constants[2];
               message[constants[8]] = (byte) constants[75];
               message[constants[10]] = (byte) constants[2];
               message[constants[11]] = (byte) constants[51];
               message[constants[13]] = (byte) constants[2];
               message[constants[14]] = (byte) constants[76];
               message[constants[16]] = (byte) constants[2];
               message[constants[17]] = (byte) constants[46];
               message[constants[19]] = (byte) constants[2];
               message[constants[20]] = (byte) constants[77];
               message[constants[22]] = (byte) constants[2];
               message[constants[23]] = (byte) constants[52];
               message[constants[24]] = (byte) constants[1];
               message[constants[25]] = (byte) constants[78];
               message[constants[26]] = (byte) constants[2];
               message[constants[27]] = (byte) constants[46];
               message[constants[29]] = (byte) constants[2];
               message[constants[30]] = (byte) constants[79];
               message[constants[32]] = (byte) constants[1];
               message[constants[33]] = (byte) constants[80];
               message[constants[34]] = (byte) constants[2];
               message[constants[35]] = (byte) constants[77];
               message[constants[36]] = (byte) constants[2];
               message[constants[37]] = (byte) constants[46];
               message[constants[38]] = (byte) constants[2];
               message[constants[39]] = (byte) constants[51];
               message[constants[1]] = (byte) constants[1];
               message[constants[54]] = (byte) constants[81];
               message[constants[46]] = (byte) constants[2];
               message[constants[56]] = (byte) constants[45];
               message[constants[58]] = (byte) constants[2];
               message[constants[59]] = (byte) constants[46];
               message[constants[60]] = (byte) constants[2];
               message[constants[61]] = (byte) constants[77];
               message[constants[62]] = (byte) constants[1];
               message[constants[63]] = (byte) constants[82];
               message[constants[64]] = (byte) constants[2];
               message[constants[65]] = (byte) constants[45];
               message[constants[67]] = (byte) constants[2];
               message[constants[68]] = (byte) constants[46];
               message[constants[41]] = (byte) constants[2];
               message[constants[70]] = (byte) constants[53];
               message[constants[12]] = (byte) constants[2];
               message[constants[72]] = (byte) constants[66];
               message[constants[73]] = (byte) constants[2];
               message[constants[3]] = (byte) constants[69];
               message[constants[6]] = (byte) constants[2];
               message[constants[9]] = (byte) constants[71];
               message[constants[83]] = (byte) constants[2];
               message[constants[15]] = (byte) constants[66];
               message[constants[18]] = (byte) constants[2];
               message[constants[21]] = (byte) constants[69];

               GameScreen3.showMessage(StringCipher.bytesToString(message));
            }
         } catch (Exception ignored) {
         }
      }
   }

   private static void initConstants() {
      // Java evaluates + and - before <<, << before &, and & before ^, so a ^ b << c means a ^ (b
      // << c); for example, constants[2] is (3 << 4) & ((3 << 4) ^ -1), which is 48 & ~48 = 0, and
      // constants[4] is 1 << 1 = 2.
      constants = new int[84];
      constants[0] = " ".length();
      constants[1] = (0x12 ^ 0x29 ^ (0x95 ^ 0x98) << (" ".length() << " ".length())) << " ".length();
      constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()))
            & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
      constants[3] = 0x62 ^ 0x53;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ("   ".length() << (" ".length() << " ".length()) ^ (0x35 ^ 0x20)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x64 ^ 0x61;
      constants[9] = 0x19 ^ 0x58 ^ (0x86 ^ 0xbf) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xa8 ^ 0xaf;
      constants[12] = (0xd1 ^ 0xc6) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xb ^ 2;
      constants[15] = 0xac ^ 0xa1 ^ (0x14 ^ 0x13) << "   ".length();
      constants[16] = (0x9a ^ 0x9f) << " ".length();
      constants[17] = 0x77 ^ 0x7c;
      constants[18] = (0x23 ^ 0x38) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0xa7 ^ 0xb6) << "   ".length() ^ 81 + 94 - 167 + 125;
      constants[21] = (0x29 ^ 0x26) << (" ".length() << (" ".length() << " ".length())) ^ 165 + 183 - 176 + 27;
      constants[22] = ("   ".length() << (0xb6 ^ 0xb3) ^ (0xff ^ 0x98)) << " ".length();
      constants[23] = 0xa7 ^ 0xa8;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x4a ^ 0x5b;
      constants[26] = ((0x33 ^ 0x1a) << (" ".length() << " ".length()) ^ 66 + 37 - 53 + 123) << " ".length();
      constants[27] = (0xb7 ^ 0xbc) << (" ".length() << (" ".length() << " ".length())) ^ 22 + 66 - 37 + 112;
      constants[28] = (57 + 68 - 92 + 94 ^ (0xa4 ^ 0xab) << "   ".length()) << "   ".length();
      constants[29] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x9d ^ 0xa8))
            << (" ".length() << " ".length());
      constants[30] = 0xb3 ^ 0xa6;
      constants[31] = 0xa9 ^ 0x90;
      constants[32] = (0x31 ^ 0x3a) << " ".length();
      constants[33] = 0x8d ^ 0x9a;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0xd9 ^ 0xc2) << "   ".length() ^ 84 + 58 - 42 + 93;
      constants[36] = ((0xc ^ 0x1b) << (" ".length() << " ".length()) ^ (1 ^ 0x50)) << " ".length();
      constants[37] = 0x61 ^ 0x2c ^ (0xb6 ^ 0x9d) << " ".length();
      constants[38] = (0x7a ^ 0x4d ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constants[39] = 0x42 ^ 0x5f;
      constants[40] = 1938 + 1754 - 1551 + 1192 << " ".length();
      constants[41] = ((8 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x72 ^ 0x25)) << (" ".length() << " ".length());
      constants[42] = (0x68 ^ 0x75) << " ".length();
      constants[43] = ((0x6c ^ 0x25) << " ".length() ^ 128 + 45 - 150 + 106) << (" ".length() << " ".length());
      constants[44] = -(0xb9 ^ 0x90);
      constants[45] = 15 + 65 - -17 + 98 ^ (0x4d ^ 0x18) << " ".length();
      constants[46] = " ".length() << (0x79 ^ 0x3c ^ " ".length() << ("   ".length() << " ".length()));
      constants[47] = ((0x5e ^ 0x57) << " ".length() ^ (0x8e ^ 0x87)) << (" ".length() << " ".length());
      constants[48] = 0x7e ^ 0x11;
      constants[49] = 0xaf ^ 0xb4 ^ (0x34 ^ 9) << " ".length();
      constants[50] = (0x7a ^ 0x63) << (" ".length() << " ".length());
      constants[51] = (0x58 ^ 0x6f) << " ".length();
      constants[52] = (0x38 ^ 0x35) << "   ".length();
      constants[53] = 0x12 ^ 0x69 ^ " ".length() << "   ".length();
      constants[54] = 125 + 72 - 30 + 4 ^ (0x9f ^ 0xb2) << (" ".length() << " ".length());
      constants[55] = -(0x6f ^ 0x70);
      constants[56] = 0x86 ^ 0xa7;
      constants[57] = 0xcb ^ 0xa8;
      constants[58] = (0x7a ^ 0x6b) << " ".length();
      constants[59] = 0x35 ^ 0x16;
      constants[60] = (0x97 ^ 0x9e) << (" ".length() << " ".length());
      constants[61] = 0x8c ^ 0xa9;
      constants[62] = (0xe ^ 0x69 ^ (0xa5 ^ 0xb8) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 0x84 ^ 0xa3;
      constants[64] = (123 + 66 - 157 + 139 ^ (0xf7 ^ 0xa0) << " ".length()) << "   ".length();
      constants[65] = 0x43 ^ 0x6a ^ (0x15 ^ 6) << " ".length() & ~((0x78 ^ 0x6b) << " ".length());
      constants[66] = 5 ^ 0x60;
      constants[67] = (9 ^ 0x1c) << " ".length();
      constants[68] = (0x77 ^ 0x42) << " ".length() ^ (0x7d ^ 0x3c);
      constants[69] = (0x4c ^ 0x75) << " ".length();
      constants[70] = 0x1e ^ 0x33;
      constants[71] = ((0xb2 ^ 0x97) << (" ".length() << " ".length()) ^ 97 + 158 - 124 + 44) << " ".length();
      constants[72] = (0x2b ^ 0x38) << " ".length() ^ (0x7d ^ 0x74);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x62 ^ 0x29;
      constants[75] = -(0xa3 ^ 0xaf);
      constants[76] = 0x68 ^ 0x33 ^ (0xca ^ 0xc5) << (" ".length() << " ".length());
      constants[77] = ((0x87 ^ 0xc0) << " ".length() ^ 27 + 78 - 101 + 143) << (" ".length() << " ".length());
      constants[78] = -(0x6d ^ 0x50);
      constants[79] = 0xfe ^ 0x95;
      constants[80] = -((0xac ^ 0xa7) << "   ".length() ^ (0x15 ^ 0xc));
      constants[81] = -(0xb0 ^ 0x9f);
      constants[82] = -(0xf9 ^ 0x90 ^ (0x3b ^ 0x28) << (" ".length() << " ".length()));
      constants[83] = ((0x15 ^ 0x34) << (" ".length() << " ".length()) ^ 108 + 41 - 41 + 29)
            << (" ".length() << " ".length());
   }

   /**
    * These four wrappers are the only comparisons the class uses; isAtLeast is negated in the
    * loops, so !isAtLeast(i, n) means i < n.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets all seven static fields; the table becomes null, so the constructor, runNetworkLoop or
    * any other table read throws NullPointerException until cinitclone runs again, while screen on
    * an existing instance is left as it was.
    */
   public static void clears() {
      instance = null;
      mainCanvasInitialized = false;
      loaded = false;
      authenticated = false;
      items = null;
      needsRefresh = false;
      constants = null;
   }
}
