/*
 * Runs a loading screen that shows a banner, a status panel and a scrolling background while a
 * separate loop polls a remote host for startup data. pickRandomFont decodes two images from a
 * resource into banner and GameScreen2.icon, starts a worker thread and returns the shared
 * instance; enter, update and render then act as the screen's lifecycle. runNetworkLoop repeats
 * while loaded is true: it sleeps, connects, sends the client id until a handshake succeeds, and
 * on a matching reply fills messages, entries and the AppMidlet item tables before rebuilding
 * views. Every member indexes the constants table, so cinitclone must run first, and clears drops
 * all static state.
 */
package app.net3;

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
 * Loading screen singleton; its panel geometry is per instance, while the network results are
 * static so other screens can read them.
 */
public class LoadScreen extends GameScreen5 {
   /**
    * Lazily created by pickRandomFont and reset to null by clears.
    */
   private static LoadScreen instance;
   /**
    * Stays null if decodeImage fails, which render checks before drawing.
    */
   private static Image banner;
   /**
    * Panel size and top-left corner, computed in enter so they follow the current screen size.
    */
   private int panelWidth;
   private int panelHeight;
   private int panelX;
   private int panelY;
   /**
    * Filled in groups of three strings per successful reply: title, joined body, trailing line.
    */
   public static SessionStore messages;
   /**
    * Built once in enter and kept across later enters until cinitclone or clears sets it back to
    * null.
    */
   private static String statusText;
   /**
    * runNetworkLoop keeps looping only while this is true.
    */
   public static boolean loaded;
   /**
    * Recomputed on every connection from the first reply line; while false, each connection first
    * sends the client id.
    */
   public static boolean handshakeOk;
   /**
    * Trimmed entries from each successful reply; it is appended to and never cleared here, so
    * repeated replies add duplicates.
    */
   public static SessionStore entries;
   /**
    * Until set, each loop pass calls GameCanvas.showServerError before trying to connect.
    */
   public static boolean greetingSent;
   /**
    * Lookup table of 92 ints that every method here indexes; it is null before initConstants and
    * after clears.
    */
   private static int[] constants;

   static {
      // cinitclone runs after registration, so constants is in place before any other static
      // member is used.
      Static.regClass(174);
      cinitclone();
   }

   /**
    * Must call initConstants first, because nothing else in the class can run without the table;
    * the two stores are replaced with empty ones and statusText is nulled so the next enter builds
    * it again.
    */
   public static void cinitclone() {
      initConstants();
      messages = new SessionStore();
      statusText = null;
      entries = new SessionStore();
   }

   /**
    * Decodes a resource-backed image twice, once into banner and once into GameScreen2.icon,
    * replaces messages with an empty store, starts a worker thread and returns the single
    * instance.
    */
   public static LoadScreen pickRandomFont() {
      byte[] encodedImage = new byte[constants[0]];
      encodedImage[constants[1]] = (byte)constants[1];
      encodedImage[constants[2]] = (byte)constants[3];
      encodedImage[constants[4]] = (byte)constants[1];
      encodedImage[constants[5]] = (byte)constants[6];
      encodedImage[constants[7]] = (byte)constants[1];
      encodedImage[constants[8]] = (byte)constants[9];
      encodedImage[constants[10]] = (byte)constants[1];
      encodedImage[constants[11]] = (byte)constants[12];
      encodedImage[constants[13]] = (byte)constants[1];
      encodedImage[constants[14]] = (byte)constants[12];
      encodedImage[constants[15]] = (byte)constants[1];
      encodedImage[constants[16]] = (byte)constants[17];
      encodedImage[constants[18]] = (byte)constants[1];
      encodedImage[constants[19]] = (byte)constants[20];
      encodedImage[constants[21]] = (byte)constants[1];
      encodedImage[constants[22]] = (byte)constants[23];
      encodedImage[constants[24]] = (byte)constants[1];
      encodedImage[constants[25]] = (byte)constants[26];
      // The decoded text names a resource; parseBytes takes section constants[1] of it as byte
      // data, and decodeImage returns null rather than throwing if those bytes are not a valid
      // image.
      banner = decodeImage(parseBytes(StringDecoder.decodeText(encodedImage), constants[1]));
      byte[] encodedImage2 = new byte[constants[0]];
      encodedImage2[constants[1]] = (byte)constants[1];
      encodedImage2[constants[2]] = (byte)constants[3];
      encodedImage2[constants[4]] = (byte)constants[1];
      encodedImage2[constants[5]] = (byte)constants[6];
      encodedImage2[constants[7]] = (byte)constants[1];
      encodedImage2[constants[8]] = (byte)constants[9];
      encodedImage2[constants[10]] = (byte)constants[1];
      encodedImage2[constants[11]] = (byte)constants[12];
      encodedImage2[constants[13]] = (byte)constants[1];
      encodedImage2[constants[14]] = (byte)constants[12];
      encodedImage2[constants[15]] = (byte)constants[1];
      encodedImage2[constants[16]] = (byte)constants[17];
      encodedImage2[constants[18]] = (byte)constants[1];
      encodedImage2[constants[19]] = (byte)constants[20];
      encodedImage2[constants[21]] = (byte)constants[1];
      encodedImage2[constants[22]] = (byte)constants[23];
      encodedImage2[constants[24]] = (byte)constants[1];
      encodedImage2[constants[25]] = (byte)constants[26];
      // The same byte pattern is decoded again, so the icon is a separate Image built from the
      // same data as the banner.
      GameScreen2.icon = decodeImage(parseBytes(StringDecoder.decodeText(encodedImage2), constants[1]));
      // Any messages gathered before this call are dropped.
      messages = new SessionStore();
      // A new thread is started on every call, so calling this twice runs two workers.
      startWorker();
      // Only the first call, or the first after clears, constructs the screen; later calls return
      // the same object.
      if (isNull(instance)) {
         instance = new LoadScreen();
      }

      return instance;
   }

   /**
    * Reads the resource named by source, splits it into sections on a decoded separator, takes
    * section index, then splits that section on a second decoded separator and parses each field
    * as a signed byte.
    */
   private static byte[] parseBytes(String source, int index) {
      String text = AppMidlet.readResource(source);
      byte[] sepBytes = new byte[constants[21]];
      sepBytes[constants[1]] = (byte)constants[1];
      sepBytes[constants[2]] = (byte)constants[27];
      sepBytes[constants[4]] = (byte)constants[1];
      sepBytes[constants[5]] = (byte)constants[28];
      sepBytes[constants[7]] = (byte)constants[1];
      sepBytes[constants[8]] = (byte)constants[29];
      sepBytes[constants[10]] = (byte)constants[1];
      sepBytes[constants[11]] = (byte)constants[30];
      sepBytes[constants[13]] = (byte)constants[1];
      sepBytes[constants[14]] = (byte)constants[26];
      sepBytes[constants[15]] = (byte)constants[1];
      sepBytes[constants[16]] = (byte)constants[31];
      sepBytes[constants[18]] = (byte)constants[1];
      sepBytes[constants[19]] = (byte)constants[27];
      // String.split treats the decoded separator as a regular expression, and an index past the
      // last section throws ArrayIndexOutOfBoundsException, which nothing here catches.
      String part = text.split(StringDecoder.decodeText(sepBytes))[index];
      byte[] sepBytes2 = new byte[constants[4]];
      sepBytes2[constants[1]] = (byte)constants[1];
      sepBytes2[constants[2]] = (byte)constants[32];
      String[] fields = part.split(StringDecoder.decodeText(sepBytes2));
      // One output byte per field; split drops trailing empty fields, so a trailing separator adds
      // no extra zero byte.
      byte[] result = new byte[fields.length];
      int i = constants[1];

      while(!isAtLeast(i, fields.length)) {
         // Empty fields are skipped and leave 0 in their slot, keeping later bytes at their own
         // positions.
         if (isZero(fields[i].equals("") ? 1 : 0)) {
            try {
               // For example "-12" gives -12, while "200" is outside the byte range of -128 to
               // 127, throws, and leaves 0.
               result[i] = Byte.parseByte(fields[i]);
            } catch (Exception ignored) {
               ;
            }
         }

         ++i;
      }

      return result;
   }

   /**
    * Wraps the bytes in a stream for Image.createImage; any failure, including null or malformed
    * data, yields null.
    */
   private static Image decodeImage(byte[] data) {
      ByteArrayInputStream stream = new ByteArrayInputStream(data);

      try {
         return Image.createImage(stream);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final void enter() {
      World.viewHeight = GameCanvas.screenHeight;
      // When stage equals constants[4] (2) a fixed level is loaded; otherwise the level comes from
      // sceneIndex as it stood before the reroll below, so a new random scene only takes effect on
      // the next enter.
      if (isEqual(GameCanvas.stage, constants[4])) {
         GameCanvas.loadLevel(constants[1]);
      } else {
         GameCanvas.loadLevel(Options.sceneIndex);
      }

      // Called after the level load, so the base screen sets itself up against the freshly loaded
      // level.
      super.enter();
      if (isNotNull(World.current)) {
         World.current = null;
      }

      // Assigns and tests in one step: millis % 9 gives 0 to 8, and a result equal to constants[8]
      // or constants[10] is replaced by constants[7]; for example a remainder of 6 (constants[10])
      // becomes 4.
      if (!isNotEqual(Options.sceneIndex = (byte)((int)(System.currentTimeMillis() % 9L)), constants[8]) || isEqual(Options.sceneIndex, constants[10])) {
         Options.sceneIndex = (byte)constants[7];
      }

      World.setActive(constants[2] != 0);
      // Starts the scroll at the same value update wraps back to, so each visit begins from the
      // same background offset.
      World.scrollX = constants[33];
      this.panelWidth = constants[3];
      this.panelHeight = constants[34];
      // Integer centring: with a 240-pixel screen and a 120-pixel panel, 240/2 - 120/2 gives 60.
      this.panelX = GameCanvas.screenWidth / constants[4] - this.panelWidth / constants[4];
      // Same centring on the vertical axis, then shifted down by constants[35].
      this.panelY = GameCanvas.screenHeight / constants[4] - this.panelHeight / constants[4] + constants[35];
      // The decoded status text is built only when absent, so the byte pattern is not rebuilt on
      // every enter.
      if (isNull(statusText)) {
         byte[] chars = new byte[constants[36]];
         chars[constants[1]] = (byte)constants[1];
         chars[constants[2]] = (byte)constants[37];
         chars[constants[4]] = (byte)constants[1];
         chars[constants[5]] = (byte)constants[38];
         chars[constants[7]] = (byte)constants[1];
         chars[constants[8]] = (byte)constants[39];
         chars[constants[10]] = (byte)constants[1];
         chars[constants[11]] = (byte)constants[23];
         chars[constants[13]] = (byte)constants[1];
         chars[constants[14]] = (byte)constants[26];
         chars[constants[15]] = (byte)constants[1];
         chars[constants[16]] = (byte)constants[40];
         chars[constants[18]] = (byte)constants[1];
         chars[constants[19]] = (byte)constants[39];
         chars[constants[21]] = (byte)constants[1];
         chars[constants[22]] = (byte)constants[41];
         chars[constants[24]] = (byte)constants[1];
         chars[constants[25]] = (byte)constants[37];
         chars[constants[0]] = (byte)constants[1];
         chars[constants[42]] = (byte)constants[43];
         chars[constants[44]] = (byte)constants[1];
         chars[constants[45]] = (byte)constants[17];
         chars[constants[35]] = (byte)constants[1];
         chars[constants[46]] = (byte)constants[47];
         chars[constants[48]] = (byte)constants[1];
         chars[constants[49]] = (byte)constants[38];
         chars[constants[50]] = (byte)constants[1];
         chars[constants[51]] = (byte)constants[30];
         statusText = StringDecoder.decodeText(chars);
      }

   }

   @Override
   public final void render(GameGraphics graphics) {
      // Fills the whole screen with colour constants[1] before the background, so nothing from the
      // previous frame shows through.
      graphics.setColor(constants[1]);
      graphics.fillRect(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.drawBackground(graphics);
      if (isNotNull(banner)) {
         graphics.drawImage(banner, GameCanvas.tileWidth, this.panelY - constants[52], constants[5]);
      }

      // The panel is drawn with constants[3] as width, the same value enter stores in panelWidth.
      DialogPanel.drawPanelBackground(this.panelX, this.panelY, constants[3], constants[53], graphics);
      BitmapFont.textFont.drawString(graphics, statusText, GameCanvas.tileWidth, this.panelY + constants[11], constants[4]);
      // Draws the client id with an outline near the top-right corner, constants[8] pixels in from
      // the right edge.
      BitmapFont.labelFont.drawStringOutlined(graphics, GameScreen2.clientId, GameCanvas.screenWidth - constants[8], constants[8], constants[2], BitmapFont.outlineFont);
      // The base screen draws after the panel, so its content appears on top of it.
      super.render(graphics);
      // Item slots are drawn only while no menu is open; a successful network reply clears
      // currentMenu, which lets them show.
      if (isNull(GameCanvas.currentMenu)) {
         DialogPanel.drawItemSlots(graphics, leftEntity, topEntity, rightEntity);
      }

   }

   @Override
   public final void update() {
      // Advances the scroll by one each frame and wraps it once it passes three screen widths
      // beyond the start; on a 240-pixel screen that is 720 pixels past the start value.
      if (isGreater(World.scrollX += constants[2], GameCanvas.screenWidth * constants[5] + constants[33])) {
         World.scrollX = constants[33];
      }

      super.update();
   }

   /**
    * The thread is not stored, so nothing here can join, stop or check it.
    */
   private static void startWorker() {
      (new Thread(new KeyNormalizer())).start();
   }

   /**
    * Polls the host until loaded becomes false; each pass sleeps, opens a fresh socket, handles
    * one reply, and turns any failure into a warning so the loop keeps going.
    */
   public static void runNetworkLoop() {
      try {
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // This also fires on the first pass, before any connection has been tried.
               if (isZero(greetingSent ? 1 : 0)) {
                  GameCanvas.showServerError();
               }

               // The sleep comes before each attempt, so even the first connection waits at least
               // 3120 ms; an interrupt throws InterruptedException, which the inner catch reports
               // as a connection warning.
               Thread.sleep(3120L);
               byte[] host = new byte[constants[53]];
               host[constants[1]] = (byte)constants[1];
               host[constants[2]] = (byte)constants[6];
               host[constants[4]] = (byte)constants[1];
               host[constants[5]] = (byte)constants[52];
               host[constants[7]] = (byte)constants[1];
               host[constants[8]] = (byte)constants[54];
               host[constants[10]] = (byte)constants[1];
               host[constants[11]] = (byte)constants[17];
               host[constants[13]] = (byte)constants[1];
               host[constants[14]] = (byte)constants[55];
               host[constants[15]] = (byte)constants[1];
               host[constants[16]] = (byte)constants[56];
               host[constants[18]] = (byte)constants[1];
               host[constants[19]] = (byte)constants[57];
               host[constants[21]] = (byte)constants[1];
               host[constants[22]] = (byte)constants[17];
               host[constants[24]] = (byte)constants[1];
               host[constants[25]] = (byte)constants[57];
               host[constants[0]] = (byte)constants[1];
               host[constants[42]] = (byte)constants[58];
               host[constants[44]] = (byte)constants[1];
               host[constants[45]] = (byte)constants[59];
               host[constants[35]] = (byte)constants[1];
               host[constants[46]] = (byte)constants[17];
               host[constants[48]] = (byte)constants[1];
               host[constants[49]] = (byte)constants[52];
               host[constants[50]] = (byte)constants[1];
               host[constants[51]] = (byte)constants[54];
               host[constants[36]] = (byte)constants[1];
               host[constants[60]] = (byte)constants[6];
               String s = StringDecoder.decodeText(host);
               // Port number used for every connection attempt.
               int i = constants[61];

               try {
                  // Holds the first throwable so a later failure while closing can be attached to
                  // it rather than replacing it.
                  Throwable primary = null;

                  try {
                     Socket socket = SocketFactory.open(s, i);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on (constants[2] is 1), so println sends the client id at
                        // once, before the blocking readLine below.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // After a successful handshake, later connections send nothing and go
                        // straight to reading the reply.
                        if (isZero(handshakeOk ? 1 : 0)) {
                           writer.println(GameScreen2.clientId);
                           greetingSent = constants[2] != 0;
                        }

                        // If the host closes the stream first, readLine returns null and trim
                        // throws NullPointerException, which ends up as the generic warning.
                        String reply = reader.readLine().trim();
                        byte[] key = new byte[constants[4]];
                        key[constants[1]] = (byte)constants[1];
                        key[constants[2]] = (byte)constants[6];
                        // A reply other than the decoded token makes the next line be read as the
                        // warning text instead.
                        handshakeOk = reply.equals(StringDecoder.decodeText(key));
                        if (isNonZero(handshakeOk ? 1 : 0)) {
                           String title = reader.readLine();
                           // A non-numeric count throws NumberFormatException into the generic
                           // warning; zero or a negative count skips the loop and leaves the body
                           // empty.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer buffer = new StringBuffer();

                           int i1;
                           // Each body line is followed by a decoded separator, so lines "a" and
                           // "b" give "a", sep, "b", sep; a null line is appended as the text
                           // "null".
                           for(i1 = constants[1]; !isAtLeast(i1, lineCount); ++i1) {
                              StringBuffer buffer1 = buffer.append(reader.readLine());
                              byte[] key2 = new byte[constants[4]];
                              key2[constants[1]] = (byte)constants[1];
                              key2[constants[2]] = (byte)constants[15];
                              buffer1.append(StringDecoder.decodeText(key2));
                           }

                           String s3 = reader.readLine();
                           // The three strings are added in a fixed order, so readers can take
                           // them in groups of three.
                           messages.addElement(title);
                           messages.addElement(buffer.toString());
                           messages.addElement(s3);
                           // s4 holds the item list and s5 the entry list; both are read now, but
                           // s4 is parsed only after the entries are stored.
                           String s4 = reader.readLine();
                           String s5 = reader.readLine();
                           byte[] key3 = new byte[constants[4]];
                           key3[constants[1]] = (byte)constants[1];
                           key3[constants[2]] = (byte)constants[32];
                           // Each piece of s5 is trimmed and appended to entries.
                           String[] ss = CommandProcessor.split(s5, StringDecoder.decodeText(key3));

                           for(i1 = constants[1]; !isAtLeast(i1, ss.length); ++i1) {
                              entries.addElement(ss[i1].trim());
                           }

                           // Closes any open menu now that the reply has been accepted.
                           GameCanvas.currentMenu = null;

                           // Item parsing has its own catch, so a bad item list shows a dedicated
                           // warning; messages and entries have already been updated by then.
                           try {
                              byte[] key4 = new byte[constants[4]];
                              key4[constants[1]] = (byte)constants[1];
                              key4[constants[2]] = (byte)constants[32];
                              String[] ss1 = CommandProcessor.split(s4, StringDecoder.decodeText(key4));
                              // All five tables are replaced before parsing starts, so a failure
                              // partway leaves them partly filled with the rest at default values.
                              AppMidlet.names = new String[ss1.length];
                              AppMidlet.values = new String[ss1.length];
                              AppMidlet.sizes = new short[ss1.length];
                              AppMidlet.kinds = new byte[ss1.length];
                              AppMidlet.indexes = new int[ss1.length];

                              for(i1 = constants[1]; !isAtLeast(i1, ss1.length); ++i1) {
                                 String s6 = ss1[i1].trim();
                                 byte[] key5 = new byte[constants[4]];
                                 key5[constants[1]] = (byte)constants[1];
                                 key5[constants[2]] = (byte)constants[62];
                                 // Each item record needs at least four fields: name, value, a
                                 // short size and a byte kind; fewer fields or out-of-range
                                 // numbers throw into the catch below.
                                 String[] ss2 = CommandProcessor.split(s6, StringDecoder.decodeText(key5));
                                 AppMidlet.names[i1] = ss2[constants[1]];
                                 AppMidlet.values[i1] = ss2[constants[2]];
                                 AppMidlet.sizes[i1] = Short.parseShort(ss2[constants[4]]);
                                 AppMidlet.kinds[i1] = Byte.parseByte(ss2[constants[5]]);
                                 // Records each item's position in the reply.
                                 AppMidlet.indexes[i1] = i1;
                              }

                              // Items are saved first, then stored records are deleted, then views
                              // and menus are rebuilt from the new tables.
                              AppMidlet.writeItems();
                              RecordStoreSync.deleteAllRecords();
                              GameCanvas.initViews();
                              GameCanvas.menus.refresh();
                              // Reassigning loaded decides whether the while condition lets the
                              // loop run again.
                              loaded = constants[1] != 0;
                           } catch (Exception parseError) {
                              byte[] key6 = new byte[constants[52]];
                              key6[constants[1]] = (byte)constants[1];
                              key6[constants[2]] = (byte)constants[63];
                              key6[constants[4]] = (byte)constants[53];
                              key6[constants[5]] = (byte)constants[64];
                              key6[constants[7]] = (byte)constants[1];
                              key6[constants[8]] = (byte)constants[65];
                              key6[constants[10]] = (byte)constants[1];
                              key6[constants[11]] = (byte)constants[66];
                              key6[constants[13]] = (byte)constants[1];
                              key6[constants[14]] = (byte)constants[67];
                              key6[constants[15]] = (byte)constants[1];
                              key6[constants[16]] = (byte)constants[30];
                              key6[constants[18]] = (byte)constants[1];
                              key6[constants[19]] = (byte)constants[31];
                              key6[constants[21]] = (byte)constants[1];
                              key6[constants[22]] = (byte)constants[33];
                              key6[constants[24]] = (byte)constants[1];
                              key6[constants[25]] = (byte)constants[66];
                              key6[constants[0]] = (byte)constants[1];
                              key6[constants[42]] = (byte)constants[33];
                              key6[constants[44]] = (byte)constants[1];
                              key6[constants[45]] = (byte)constants[31];
                              key6[constants[35]] = (byte)constants[1];
                              key6[constants[46]] = (byte)constants[23];
                              key6[constants[48]] = (byte)constants[1];
                              key6[constants[49]] = (byte)constants[29];
                              key6[constants[50]] = (byte)constants[1];
                              key6[constants[51]] = (byte)constants[66];
                              key6[constants[36]] = (byte)constants[1];
                              key6[constants[60]] = (byte)constants[68];
                              key6[constants[53]] = (byte)constants[1];
                              key6[constants[69]] = (byte)constants[70];
                              key6[constants[66]] = (byte)constants[1];
                              key6[constants[71]] = (byte)constants[41];
                              key6[constants[72]] = (byte)constants[1];
                              key6[constants[73]] = (byte)constants[29];
                              key6[constants[74]] = (byte)constants[1];
                              key6[constants[75]] = (byte)constants[66];
                              key6[constants[34]] = (byte)constants[1];
                              key6[constants[76]] = (byte)constants[68];
                              key6[constants[77]] = (byte)constants[1];
                              key6[constants[78]] = (byte)constants[79];
                              key6[constants[80]] = (byte)constants[1];
                              key6[constants[81]] = (byte)constants[38];
                              key6[constants[32]] = (byte)constants[1];
                              key6[constants[82]] = (byte)constants[83];
                              key6[constants[17]] = (byte)constants[1];
                              key6[constants[9]] = (byte)constants[79];
                              key6[constants[84]] = (byte)constants[1];
                              key6[constants[6]] = (byte)constants[38];
                              GameCanvas.showWarning(StringDecoder.decodeText(key6));
                           }
                        } else {
                           // The host's second line is shown as the warning and may be null if the
                           // stream ended.
                           GameCanvas.showWarning(reader.readLine());
                        }
                     } catch (Throwable thrown) {
                        primary = thrown;
                        if (isNotNull(socket)) {
                           socket.close();
                        }

                        throw primary;
                     }

                     // Normal path: the socket is closed once the reply has been handled.
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable thrown) {
                     // If closing failed after a successful exchange, the close error becomes the
                     // thrown one; if it followed an earlier failure, it is attached as
                     // suppressed.
                     if (isNull(primary)) {
                        primary = thrown;
                     } else if (isNotSame(primary, thrown)) {
                        primary.addSuppressed(thrown);
                     }

                     throw primary;
                  }
               } catch (Exception e) {
                  // Any connection, read or parse failure prints a stack trace and shows a decoded
                  // warning, and the loop then continues.
                  e.printStackTrace();
                  byte[] key7 = new byte[constants[58]];
                  key7[constants[1]] = (byte)constants[1];
                  key7[constants[2]] = (byte)constants[85];
                  key7[constants[4]] = (byte)constants[1];
                  key7[constants[5]] = (byte)constants[29];
                  key7[constants[7]] = (byte)constants[1];
                  key7[constants[8]] = (byte)constants[86];
                  key7[constants[10]] = (byte)constants[1];
                  key7[constants[11]] = (byte)constants[23];
                  key7[constants[13]] = (byte)constants[1];
                  key7[constants[14]] = (byte)constants[26];
                  key7[constants[15]] = (byte)constants[1];
                  key7[constants[16]] = (byte)constants[66];
                  key7[constants[18]] = (byte)constants[1];
                  key7[constants[19]] = (byte)constants[12];
                  key7[constants[21]] = (byte)constants[1];
                  key7[constants[22]] = (byte)constants[29];
                  key7[constants[24]] = (byte)constants[53];
                  key7[constants[25]] = (byte)constants[87];
                  key7[constants[0]] = (byte)constants[1];
                  key7[constants[42]] = (byte)constants[66];
                  key7[constants[44]] = (byte)constants[1];
                  key7[constants[45]] = (byte)constants[28];
                  key7[constants[35]] = (byte)constants[53];
                  key7[constants[46]] = (byte)constants[88];
                  key7[constants[48]] = (byte)constants[1];
                  key7[constants[49]] = (byte)constants[12];
                  key7[constants[50]] = (byte)constants[1];
                  key7[constants[51]] = (byte)constants[66];
                  key7[constants[36]] = (byte)constants[1];
                  key7[constants[60]] = (byte)constants[23];
                  key7[constants[53]] = (byte)constants[53];
                  key7[constants[69]] = (byte)constants[89];
                  key7[constants[66]] = (byte)constants[1];
                  key7[constants[71]] = (byte)constants[65];
                  key7[constants[72]] = (byte)constants[1];
                  key7[constants[73]] = (byte)constants[66];
                  key7[constants[74]] = (byte)constants[1];
                  key7[constants[75]] = (byte)constants[12];
                  key7[constants[34]] = (byte)constants[53];
                  key7[constants[76]] = (byte)constants[90];
                  key7[constants[77]] = (byte)constants[1];
                  key7[constants[78]] = (byte)constants[65];
                  key7[constants[80]] = (byte)constants[1];
                  key7[constants[81]] = (byte)constants[66];
                  key7[constants[32]] = (byte)constants[1];
                  key7[constants[82]] = (byte)constants[68];
                  key7[constants[17]] = (byte)constants[1];
                  key7[constants[9]] = (byte)constants[79];
                  key7[constants[84]] = (byte)constants[1];
                  key7[constants[6]] = (byte)constants[38];
                  key7[constants[52]] = (byte)constants[1];
                  key7[constants[54]] = (byte)constants[83];
                  key7[constants[91]] = (byte)constants[1];
                  key7[constants[55]] = (byte)constants[79];
                  key7[constants[56]] = (byte)constants[1];
                  key7[constants[57]] = (byte)constants[38];
                  GameCanvas.showWarning(StringDecoder.decodeText(key7));
               }
            } catch (Exception ignored) {
               ;
            }
         }
      } catch (Throwable undeclared) {
         // Passes a checked throwable on without declaring it.
         throw rethrow(undeclared);
      }

   }

   /**
    * Fills the 92-slot table from constant expressions; the byte patterns and numeric settings
    * used by every other method index into it.
    */
   private static void initConstants() {
      constants = new int[92];
      constants[0] = (0x7a ^ 0x7d ^ (0xc ^ 0xb) << 1) << 1;
      constants[1] = (38 + 63 - -15 + 19 ^ (0x2e ^ 0x69) << 1) & (0x5f ^ 0x6a ^ (0x62 ^ 0x6d) << 2 ^ -1);
      constants[2] = 1;
      constants[3] = (0x39 ^ 0x36) << 3;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (0x55 ^ 0x5e) << 2 ^ (0x64 ^ 0x79);
      constants[7] = 1 << 2;
      constants[8] = 0x32 ^ 0x37;
      constants[9] = (0x81 ^ 0xb8) << 1 ^ (0x61 ^ 0x3c);
      constants[10] = 3 << 1;
      constants[11] = (0x4f ^ 0x48) << 2 ^ (0xb9 ^ 0xa2);
      constants[12] = (134 + 147 - 238 + 132 ^ (0xe1 ^ 0xb8) << 1) << 2;
      constants[13] = 1 << 3;
      constants[14] = 0xd ^ 0x6c ^ (0xa2 ^ 0xaf) << 3;
      constants[15] = (0x60 ^ 0x69 ^ 3 << 2) << 1;
      constants[16] = 0x23 ^ 0x28;
      constants[17] = (0x2b ^ 0x3c) << 1;
      constants[18] = 3 << 2;
      constants[19] = 0xa ^ 7;
      constants[20] = ((0x74 ^ 0x5f) << 2 ^ 148 + 160 - 268 + 131) << 4;
      constants[21] = (0x70 ^ 0x4d ^ (0x40 ^ 0x5d) << 1) << 1;
      constants[22] = 1 << (0x93 ^ 0x94) ^ 92 + 102 - 167 + 116;
      constants[23] = (0xc ^ 0x3b) << 1;
      constants[24] = 1 << 4;
      constants[25] = 0xa ^ 0x1b;
      constants[26] = 73 + 11 - -118 + 23 ^ (0x5e ^ 0x1d) << 1;
      constants[27] = 0xc3 ^ 0x9c;
      constants[28] = (0xe1 ^ 0x96) << 1 ^ 38 + 24 - -59 + 12;
      constants[29] = (0xb2 ^ 0x93 ^ (0x43 ^ 0x48) << 2) << 3;
      constants[30] = 0xd4 ^ 0xbb;
      constants[31] = 0x76 ^ 0x17;
      constants[32] = (0x13 ^ 0x18) << 2;
      constants[33] = (9 ^ 0x10) << 2;
      constants[34] = (64 + 132 - 179 + 120 ^ (0x7d ^ 0x30) << 1) << 1;
      constants[35] = (1 ^ 0xa) << 1;
      constants[36] = (55 + 93 - 25 + 74 ^ (0 ^ 0x61) << 1) << 2;
      constants[37] = (104 + 28 - 128 + 155 ^ (0x47 ^ 2) << 1) << 2;
      constants[38] = (160 + 69 - 68 + 10 ^ (0xc0 ^ 0x89) << 1) << 1;
      constants[39] = 60 + 202 - 147 + 132 ^ (0x61 ^ 0x20) << 1;
      constants[40] = (0x27 ^ 0x46 ^ (0xb0 ^ 0xb7) << (1 << 2)) << 2;
      constants[41] = 0x5c ^ 0xf ^ 3 << (1 << 2);
      constants[42] = 1 ^ (0x72 ^ 0x7b) << 1;
      constants[43] = (0x66 ^ 0x4d) << 1;
      constants[44] = (0xb5 ^ 0xb0) << 2;
      constants[45] = 0xb3 ^ 0xb4 ^ (0x1f ^ 0x16) << 1;
      constants[46] = 0xeb ^ 0x9c ^ 3 << 5;
      constants[47] = (0x25 ^ 0x4c ^ (0x8f ^ 0x94) << 2) << 4;
      constants[48] = 3 << 3;
      constants[49] = 0x7d ^ 0x64;
      constants[50] = (0x6b ^ 0x66) << 1;
      constants[51] = (0x49 ^ 0x62) << 2 ^ 155 + 116 - 195 + 107;
      constants[52] = ((0x15 ^ 0x1a) << 3 ^ (0xa2 ^ 0xc3)) << 1;
      constants[53] = ((0x17 ^ 0x10) << 3 ^ (0x38 ^ 0xf)) << 1;
      constants[54] = 0x97 ^ 0xa4;
      constants[55] = 91 + 20 - -30 + 34 ^ (0x25 ^ 0x68) << 1;
      constants[56] = ((0x2f ^ 0xc) << 1 ^ (0x11 ^ 0x4c)) << 1;
      constants[57] = (9 ^ 0x58) << 1 ^ 125 + 58 - 91 + 57;
      constants[58] = (0x73 ^ 0x74) << 3;
      constants[59] = 0x45 ^ 0x7c;
      constants[60] = (0x40 ^ 0x11) << 1 ^ 49 + 66 - -12 + 64;
      constants[61] = 1423 + 440 - 1297 + 2767 << 1;
      constants[62] = (0xa1 ^ 0xbc) << 1;
      constants[63] = (0x54 ^ 0x47) << 2;
      constants[64] = -(113 + 3 - 35 + 52 ^ (0x96 ^ 0xbd) << 2);
      constants[65] = 2 ^ 9 ^ (0x1b ^ 0x2a) << 1;
      constants[66] = 1 << (0x30 ^ 0x71 ^ (0x72 ^ 0x63) << 2);
      constants[67] = (0x70 ^ 0x6b) << 2;
      constants[68] = 0x97 ^ 0x88 ^ (0x52 ^ 0x49) << 2;
      constants[69] = (0x72 ^ 0x43) << 1 ^ (0x5e ^ 0x23);
      constants[70] = -((0xea ^ 0xa5) << 1 ^ 26 + 126 - 90 + 67);
      constants[71] = 0xbf ^ 0x9e;
      constants[72] = (91 + 145 - 110 + 43 ^ (0xad ^ 0xba) << 3) << 1;
      constants[73] = (0x61 ^ 0x4e) << 2 ^ 20 + 91 - 99 + 147;
      constants[74] = (0x43 ^ 0x4a) << 2;
      constants[75] = 0x30 ^ 0x15;
      constants[76] = (0x36 ^ 0x2f) << 1 ^ (0x76 ^ 0x63);
      constants[77] = (1 << 1 ^ (0x39 ^ 0x3e)) << 3;
      constants[78] = 0x42 ^ 0x6b;
      constants[79] = 0x59 ^ 0x6e ^ (2 ^ 0x2b) << 1;
      constants[80] = (3 ^ 0x16) << 1;
      constants[81] = 0xab ^ 0x80;
      constants[82] = 0x7e ^ 0x53;
      constants[83] = (0x3f ^ 2 ^ 3 << 1) << 1;
      constants[84] = 3 << 4;
      constants[85] = 0xaf ^ 0xb4 ^ (4 ^ 1) << 4;
      constants[86] = -(0x8a ^ 0x86);
      constants[87] = -(0x94 ^ 0xa9);
      constants[88] = -(0x41 ^ 0x32 ^ (0x54 ^ 0x4d) << 1);
      constants[89] = -((0x7b ^ 0x76) << 1 ^ (0x23 ^ 0x16));
      constants[90] = -(0x56 ^ 0x73);
      constants[91] = (93 + 87 - 130 + 117 ^ (0x3d ^ 0x68) << 1) << 2;
   }

   /**
    * Each of these helpers wraps a single comparison or null test, with no side effects.
    */
   private static boolean isEqual(int i, int i1) {
      return i == i1;
   }

   private static boolean isAtLeast(int i, int i1) {
      return i >= i1;
   }

   private static boolean isGreater(int i, int i1) {
      return i > i1;
   }

   private static boolean isNotSame(Object o, Object o1) {
      return o != o1;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   private static boolean isNotEqual(int i, int i1) {
      return i != i1;
   }

   /**
    * Resets all static state, including the constants table, so until cinitclone runs again any
    * method that reads constants throws NullPointerException.
    */
   public static void clears() {
      instance = null;
      banner = null;
      messages = null;
      statusText = null;
      loaded = false;
      handshakeOk = false;
      entries = null;
      greetingSent = false;
      constants = null;
   }

   /**
    * The cast to T is unchecked and erased, so the original throwable is thrown unchanged; the
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
