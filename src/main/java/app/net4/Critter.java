/*
 * Animates small sprites in two modes and runs a separate static loop that fetches configuration
 * from a server. A critter built with a target (mode 1) rises to a randomized height, then homes
 * in on the target and removes itself from World.effects when it arrives or after a timeout. A
 * critter built without one (mode 2) moves five particles upward, each bouncing sideways within 20
 * units of its home x. update() advances one tick and draw() picks one of two sprite frames from
 * MainCanvas.shakeTimer. Nearly every number comes from the constants table, which cinitclone()
 * must fill before any constructor, update, draw or runClient call.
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

public final class Critter {
   /**
    * Current position; only mode 1 moves it.
    */
   private int posX;
   private int posY;
   /**
    * In mode 1 homeY is the height to rise to; in mode 2 homeX is the centre of the sideways band.
    */
   private int homeX;
   private int homeY;
   /**
    * Mode 1 phase: 1 while rising, 2 while homing on the target.
    */
   private int state;
   /**
    * Homing countdown; it is held at 100 while rising and ticks down once state is 2.
    */
   private int timer;
   /**
    * 1 for the homing critter, 2 for the particle critter; update and draw branch on it.
    */
   private int mode;
   private GameState target;
   /**
    * Per-particle x, y and sideways step (+1 or -1), used only in mode 2.
    */
   private int[] xOffsets;
   private int[] yOffsets;
   private int[] directions;
   /**
    * runClient loops while this is true; it is cleared only after a server configuration has been
    * applied.
    */
   public static boolean stopped;
   /**
    * Result of comparing the server's first reply line; while true, later passes skip sending the
    * hello line.
    */
   public static boolean authorized;
   /**
    * Collects the trimmed items of the server's entry line, appended on each accepted pass.
    */
   public static SocketClient entries;
   /**
    * Set true once the hello line is sent; while true, later passes skip the loading screen.
    */
   public static boolean refreshPending;

   static {
      // The constants table must be built here, before any instance or static method reads it.
      Static.regClass(87);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh entries list, for example after clears() has nulled
    * both.
    */
   public static void cinitclone() {
      initConstants();
      entries = new SocketClient();
   }

   /**
    * Homing critter (mode 1, state 1), starting at (x, y) and rising to a random height above y.
    */
   public Critter(int x, int y, GameState target) {
      this.posX = x;
      this.posY = y;
      this.homeX = x;
      // Rise height is TrigUtil.randomInt(40) plus 20 above the start, so the critter always
      // climbs at least 20 units.
      this.homeY = y - (TrigUtil.randomInt(Critter.constants[0]) + Critter.constants[1]);
      this.state = Critter.constants[2];
      this.mode = Critter.constants[2];
      this.target = target;
   }

   /**
    * Particle critter (mode 2) with five particles spread around (x, y).
    */
   public Critter(int x, int y) {
      this.state = Critter.constants[2];
      this.mode = Critter.constants[3];
      this.homeX = x;
      this.homeY = y;
      this.xOffsets = new int[Critter.constants[4]];
      this.yOffsets = new int[Critter.constants[4]];
      this.directions = new int[Critter.constants[4]];
      // Set to 300, but the mode 2 branches of update and draw never read timer.
      this.timer = Critter.constants[5];

      // Runs i from 0 to 4; constants[6] evaluates to 0 and constants[4] to 5.
      for (int i = Critter.constants[6]; !isAtLeast(i, this.xOffsets.length); i++) {
         // Each particle starts at a random x between x - 20 and x + 20.
         this.xOffsets[i] = TrigUtil.randomRange(x - Critter.constants[1], x + Critter.constants[1]);
         // All particles start 10 units above the given y.
         this.yOffsets[i] = y - Critter.constants[7];
         // Even particles step +1 and odd ones -1, so they start moving apart.
         this.directions[i] = isZero(i % Critter.constants[3]) ? Critter.constants[2] : Critter.constants[8];
      }
   }

   /**
    * Advances one frame; may remove this critter from World.effects, after which it is no longer
    * updated through that list.
    */
   public final void update() {
      if (isEqual(this.mode, Critter.constants[2])) {
         // A homing critter with no target removes itself at once.
         if (isNull(this.target)) {
            World.effects.removeElement(this);
            return;
         }

         // Rising phase: climb 2 units per tick until posY reaches homeY, then switch to homing.
         if (isEqual(this.state, Critter.constants[2])) {
            if (isGreater(this.posY, this.homeY)) {
               this.posY -= Critter.constants[3];
               // Adds 1 - shakeTimer % 3, which gives +1, 0 or -1 for a non-negative shakeTimer, a
               // small sideways wobble.
               this.posX = this.posX + (Critter.constants[2] - MainCanvas.shakeTimer % Critter.constants[9]);
            } else {
               this.state = Critter.constants[3];
            }

            // The countdown is reset on every rising tick, including the one that switches state,
            // so homing always starts from 100.
            this.timer = Critter.constants[10];
            return;
         }

         this.timer -= Critter.constants[2];
         // When both axes are 50 or more away the critter covers a tenth of the gap, for example
         // dx 200 moves 20; otherwise a quarter, for example dx 40 moves 10. Integer division
         // truncates toward zero, so the final few units are closed by the snap or the arrival
         // check.
         if (isAtLeast(TrigUtil.absValue(this.target.x - this.posX), Critter.constants[11])
            && isAtLeast(TrigUtil.absValue(this.target.y - this.posY), Critter.constants[11])) {
            this.posX = this.posX + (this.target.x - this.posX) / Critter.constants[7];
            this.posY = this.posY + (this.target.y - this.posY) / Critter.constants[7];
         } else {
            this.posX = this.posX + (this.target.x - this.posX) / Critter.constants[12];
            this.posY = this.posY + (this.target.y - this.posY) / Critter.constants[12];
         }

         // After 101 homing ticks the timer reaches -1 and the critter is pinned to the target
         // each tick.
         if (isNegative(this.timer)) {
            this.posX = this.target.x;
            // Pins to the target's x and to half its height above target.y.
            this.posY = this.target.y - this.target.height / Critter.constants[3];
            // Removal comes when the timer drops below -5, at -6, the sixth pinned tick.
            if (isLess(this.timer, Critter.constants[13])) {
               World.effects.removeElement(this);
               return;
            }
         } else if (isLess(TrigUtil.absValue(this.target.x - this.posX), Critter.constants[7])
            && isLess(TrigUtil.absValue(this.target.y - this.posY), Critter.constants[7])) {
            World.effects.removeElement(this);
         }
      } else if (isEqual(this.mode, Critter.constants[3])) {
         for (int i = Critter.constants[6]; !isAtLeast(i, this.xOffsets.length); i++) {
            // Rise per tick is shakeTimer % 5, from 0 to 4 for a non-negative shakeTimer, so all
            // particles share the same uneven speed.
            this.yOffsets[i] = this.yOffsets[i] - MainCanvas.shakeTimer % Critter.constants[4];
            if (isEqual(this.directions[i], Critter.constants[8])) {
               this.xOffsets[i] = this.xOffsets[i] - Critter.constants[2];
            } else {
               this.xOffsets[i] = this.xOffsets[i] + Critter.constants[2];
            }

            // Reverses at the band edges; with homeX 100 a particle turns back once x is 80 or
            // less, or 120 or more.
            if (!isGreater(this.xOffsets[i], this.homeX - Critter.constants[1])
               || isAtLeast(this.xOffsets[i], this.homeX + Critter.constants[1])) {
               this.directions[i] = -this.directions[i];
            }

            // The whole critter is removed as soon as any particle's y goes below 0; the loop
            // still finishes the pass.
            if (isNegative(this.yOffsets[i])) {
               World.effects.removeElement(this);
            }
         }
      }
   }

   /**
    * Draws the critter, or each particle, with frame constants[14] when shakeTimer % 5 is 3 or 4
    * and constants[15] otherwise, so all particles flicker together.
    */
   public final void draw(ScaledGraphics graphics) {
      if (isEqual(this.mode, Critter.constants[2])) {
         if (isGreater(MainCanvas.shakeTimer % Critter.constants[4], Critter.constants[3])) {
            SpriteCache.drawFrame(graphics, Critter.constants[14], this.posX, this.posY, Critter.constants[6], Critter.constants[9]);
         } else {
            SpriteCache.drawFrame(graphics, Critter.constants[15], this.posX, this.posY, Critter.constants[6], Critter.constants[9]);
         }
      } else {
         for (int i = Critter.constants[6]; !isAtLeast(i, this.xOffsets.length); i++) {
            if (isGreater(MainCanvas.shakeTimer % Critter.constants[4], Critter.constants[3])) {
               SpriteCache.drawFrame(graphics, Critter.constants[14], this.xOffsets[i], this.yOffsets[i], Critter.constants[6], Critter.constants[9]);
            } else {
               SpriteCache.drawFrame(graphics, Critter.constants[15], this.xOffsets[i], this.yOffsets[i], Critter.constants[6], Critter.constants[9]);
            }
         }
      }
   }

   // Polls the server while the flag is set; a successfully applied configuration clears it.
   public static void runClient() {
      // Continues only while stopped is true.
      while (!isZero(stopped ? 1 : 0)) {
         try {
            // The loading screen is shown only until the hello line has been sent.
            if (isZero(refreshPending ? 1 : 0)) {
               MainCanvas.showLoadingScreen();
            }

            // Waits about three seconds before every attempt, the first one included.
            Thread.sleep(3120L);
            String host = StringDecryptor.packBytesToString(
               new byte[]{
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[17],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[11],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[18],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[21],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[24],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[26],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[29],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[21],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[29],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[36],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[38],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[21],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[11],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[18],
                  (byte)Critter.constants[6],
                  (byte)Critter.constants[17]
               }
            );
            // Host and port are built from the constants table on every pass.
            int port = Critter.constants[47];

            // Try-with-resources closes the socket at the end of each pass, so each pass uses a
            // new connection.
            try (Socket socket = SocketFactory.connect(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on because constants[2] is 1, so println sends the hello at once.
               PrintWriter writer = new PrintWriter(
                  new OutputStreamWriter(output, StandardCharsets.UTF_8), Critter.constants[2] != 0
               );
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The hello is sent only while not yet authorized; the authorized flag from an
               // earlier pass carries over.
               if (isZero(authorized ? 1 : 0)) {
                  writer.println(LoginScreen2.clientHello);
                  refreshPending = Critter.constants[2] != 0;
               }

               // A closed stream gives null here, and trim() then throws, which the connection
               // catch below handles.
               String response = reader.readLine().trim();
               // The first reply line must match a fixed packed string; any other reply leaves
               // authorized false.
               authorized = response.equals(StringDecryptor.packBytesToString(new byte[]{(byte)Critter.constants[6], (byte)Critter.constants[17]}));
               if (isNonZero(authorized ? 1 : 0)) {
                  // Accepted reply layout: title line, body line count, that many body lines,
                  // footer, config line, entry line.
                  String title = reader.readLine();
                  // A non-numeric count throws outside the config try, so it reaches the
                  // connection catch instead.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = Critter.constants[6]; !isAtLeast(line, lineCount); line++) {
                     // Each body line is followed by a packed separator string, the last one
                     // included.
                     body.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{(byte)Critter.constants[6], (byte)Critter.constants[7]}));
                  }

                  String footer = reader.readLine();
                  // Added in the order title, body, footer.
                  LoadingScreen.headerLines.addElement(title);
                  LoadingScreen.headerLines.addElement(body.toString());
                  LoadingScreen.headerLines.addElement(footer);
                  String configLine = reader.readLine();
                  String entryLine = reader.readLine();
                  // The entry line is split on a packed separator, and each trimmed piece is
                  // appended to entries.
                  String[] entryParts = CommandRunner.splitString(
                     entryLine, StringDecryptor.packBytesToString(new byte[]{(byte)Critter.constants[6], (byte)Critter.constants[48]})
                  );

                  for (int i = Critter.constants[6]; !isAtLeast(i, entryParts.length); i++) {
                     entries.addElement(entryParts[i].trim());
                  }

                  // Clears the active form before the new configuration is applied.
                  MainCanvas.activeForm = null;

                  // Only config parsing and applying are covered here; a failure shows an alert
                  // and leaves stopped true, so the loop retries.
                  try {
                     String[] configParts = CommandRunner.splitString(
                        configLine, StringDecryptor.packBytesToString(new byte[]{(byte)Critter.constants[6], (byte)Critter.constants[48]})
                     );
                     // All five arrays are replaced, sized to the item count, before any item is
                     // parsed; a failure midway leaves them partly filled and skips saveConfig.
                     MainMidlet.keys = new String[configParts.length];
                     MainMidlet.values = new String[configParts.length];
                     MainMidlet.weights = new short[configParts.length];
                     MainMidlet.kinds = new byte[configParts.length];
                     MainMidlet.indexes = new int[configParts.length];

                     for (int i = Critter.constants[6]; !isAtLeast(i, configParts.length); i++) {
                        String item = configParts[i].trim();
                        // Each item must split into at least four fields; fewer throws an index
                        // error, caught below.
                        String[] fields = CommandRunner.splitString(
                           item, StringDecryptor.packBytesToString(new byte[]{(byte)Critter.constants[6], (byte)Critter.constants[49]})
                        );
                        MainMidlet.keys[i] = fields[Critter.constants[6]];
                        MainMidlet.values[i] = fields[Critter.constants[2]];
                        // The third and fourth fields must parse as short and byte; out-of-range
                        // or non-numeric text throws NumberFormatException.
                        MainMidlet.weights[i] = Short.parseShort(fields[Critter.constants[3]]);
                        MainMidlet.kinds[i] = Byte.parseByte(fields[Critter.constants[9]]);
                        // The index array starts as the identity order 0, 1, 2 and so on.
                        MainMidlet.indexes[i] = i;
                     }

                     // Saves the parsed configuration, then deletes the record stores, rebuilds
                     // the screens and refreshes the menu, in that order.
                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.refresh();
                     // constants[6] is 0, so this sets stopped false and the loop ends after this
                     // pass.
                     stopped = Critter.constants[6] != 0;
                  } catch (Exception parseError) {
                     MainCanvas.showAlert(
                        StringDecryptor.packBytesToString(
                           new byte[]{
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[50],
                              (byte)Critter.constants[16],
                              (byte)Critter.constants[51],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[52],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[53],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[54],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[55],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[56],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[10],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[53],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[10],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[56],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[57],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[58],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[53],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[59],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[61],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[63],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[58],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[53],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[59],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[71],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[74],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[76],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[71],
                              (byte)Critter.constants[6],
                              (byte)Critter.constants[74]
                           }
                        )
                     );
                  }
               } else {
                  // On rejection the server's next line is shown as the alert text, and the loop
                  // tries again after the next wait.
                  MainCanvas.showAlert(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Covers connect and stream failures, a missing reply line and a bad body count;
               // the loop keeps running.
               connectionError.printStackTrace();
               MainCanvas.showAlert(
                  StringDecryptor.packBytesToString(
                     new byte[]{
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[79],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[58],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[80],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[57],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[81],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[53],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[82],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[58],
                        (byte)Critter.constants[16],
                        (byte)Critter.constants[83],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[53],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[84],
                        (byte)Critter.constants[16],
                        (byte)Critter.constants[85],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[82],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[53],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[57],
                        (byte)Critter.constants[16],
                        (byte)Critter.constants[86],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[52],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[53],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[82],
                        (byte)Critter.constants[16],
                        (byte)Critter.constants[87],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[52],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[53],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[59],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[71],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[74],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[76],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[71],
                        (byte)Critter.constants[6],
                        (byte)Critter.constants[74]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
            // Retry on the next pass.
         }
      }
   }

   // Fills the table of numeric constants used throughout this class.
   private static void initConstants() {
      // 89 slots, indexes 0 to 88.
      constants = new int[89];
      // 0x49 ^ 0x4C is 5, shifted left by 3 gives 40, the random range for the mode 1 rise height.
      constants[0] = (0x49 ^ 0x4C) << 3;
      // (7 ^ 2) << 2 is 20, used as the minimum rise and as the half-width of the particle band.
      constants[1] = (0xB0 ^ 0xB7 ^ 1 << 1) << (1 << 1);
      constants[2] = 1;
      constants[3] = 1 << 1;
      constants[4] = 0x88 ^ 0x8D;
      // 53 ^ 126 is 75, shifted left by 2 gives 300.
      constants[5] = (0x9D ^ 0xA8 ^ (0xC ^ 0x33) << 1) << (1 << 1);
      // Both sides come to 33, and 33 & ~33 is 0; this zero serves as loop start, array index and
      // packed-byte filler.
      constants[6] = (13 + 133 - 136 + 143 ^ (0x96 ^ 0x81) << 3) & (0xC4 ^ 0x9F ^ (2 ^ 0x3F) << 1 ^ -1);
      // 45 ^ 40 is 5, shifted left by 1 gives 10, the arrival distance and the far-step divisor.
      constants[7] = (0x1B ^ 0x36 ^ (0x68 ^ 0x6D) << 3) << 1;
      constants[8] = -1;
      constants[9] = 3;
      // 75 ^ 82 is 25, shifted left by 2 gives 100, the homing countdown start.
      constants[10] = (0x78 ^ 0x33 ^ (2 ^ 0x2B) << 1) << (1 << 1);
      // 62 ^ 39 is 25, shifted left by 1 gives 50, the near/far threshold in homing.
      constants[11] = ((0x6F ^ 0x70) << 1 ^ (0xE6 ^ 0xC1)) << 1;
      constants[12] = 1 << (1 << 1);
      // 103 ^ 98 is 5, negated to -5, the timer floor before a pinned critter is removed.
      constants[13] = -(0xA1 ^ 0xC6 ^ (0xA0 ^ 0x91) << 1);
      constants[14] = 390 + 410 - 716 + 561 + (43 + 95 - -237 + 66) - (644 + 19 - 413 + 775) + (233 + 326 - 353 + 137 << (1 << 1));
      constants[15] = (0xC4 ^ 0xB3) + (98 + 53 - 145 + 233 << 1) - (3 << (1 << 1)) + ((0x7D ^ 0x5C) << (1 << 1)) << 1;
      constants[16] = (0x69 ^ 0x66) << 1;
      constants[17] = (7 ^ 0x16) << (1 << 1) ^ (0x57 ^ 0x22);
      constants[18] = (0x77 ^ 0x72) << 3 ^ (0x9D ^ 0x86);
      constants[19] = 3 << 1;
      constants[20] = (0x54 ^ 5) << 1 ^ 118 + 152 - 258 + 153;
      constants[21] = (0x17 ^ 0) << 1;
      constants[22] = 1 << 3;
      constants[23] = 0xAB ^ 0xA2;
      constants[24] = 0x5A ^ 0x6F;
      constants[25] = 0x47 ^ 0x54 ^ 3 << 3;
      constants[26] = (50 + 59 - -4 + 24 ^ (0xD ^ 0x44) << 1) << 1;
      constants[27] = 3 << (1 << 1);
      constants[28] = (0x51 ^ 0) << 1 ^ 120 + 97 - 113 + 71;
      constants[29] = 0x93 ^ 0xAC ^ 1 << 3;
      constants[30] = ((0x85 ^ 0xA2) << (1 << 1) ^ 16 + 41 - -15 + 83) << 1;
      constants[31] = 0xB9 ^ 0xB6;
      constants[32] = 1 << (1 << (1 << 1));
      constants[33] = (5 ^ 0x20) << (1 << 1) ^ 109 + 73 - 67 + 18;
      constants[34] = (0x48 ^ 0x41) << 1;
      constants[35] = 0x2B ^ 0x38;
      constants[36] = (0xB6 ^ 0xB1) << 3;
      constants[37] = 0x92 ^ 0x87;
      constants[38] = 0x3B ^ 2;
      constants[39] = (0x31 ^ 0x3A) << 1;
      constants[40] = 0x58 ^ 0x4F;
      constants[41] = 3 << 3;
      constants[42] = (0xA8 ^ 0x9F) << (1 << 1) ^ 82 + 8 - -98 + 9;
      constants[43] = ((0x46 ^ 0xB) << 1 ^ 75 + 22 - 28 + 82) << 1;
      constants[44] = 0xAB ^ 0xB0;
      constants[45] = (0x2D ^ 0x2A) << (1 << 1);
      constants[46] = 0x36 ^ 0x2B;
      constants[47] = 1547 + 155 - -118 + 511 + (184 + 308 - -135 + 332) - ((0x68 ^ 0x7B) << (3 << 1)) + (522 + 506 - 1015 + 1246) << 1;
      constants[48] = ((0x6C ^ 0x43) << (1 << 1) ^ 92 + 50 - -27 + 14) << (1 << 1);
      constants[49] = ((0x1A ^ 0x11) << 1 ^ (0x49 ^ 0x42)) << 1;
      constants[50] = (0x6E ^ 0x7D) << (1 << 1);
      constants[51] = -(0x6E ^ 0x47);
      constants[52] = 0x56 ^ 0x3F;
      constants[53] = 1 << (0xF7 ^ 0xC6 ^ (0xCC ^ 0xC1) << (1 << 1));
      constants[54] = (0x91 ^ 0x94 ^ (0x87 ^ 0x88) << 1) << (1 << 1);
      constants[55] = (0x88 ^ 0xB5) << 1 ^ (0xD1 ^ 0xC4);
      constants[56] = 7 ^ 0x66;
      constants[57] = (0x79 ^ 0x4E) << 1;
      constants[58] = (120 + 97 - 128 + 50 ^ (0x65 ^ 0x26) << 1) << 3;
      constants[59] = 0x6B ^ 0x18;
      constants[60] = 0x48 ^ 0x57;
      constants[61] = -(0x9F ^ 0x80);
      constants[62] = (0x3F ^ 0x36) << (1 << 1) ^ (0x63 ^ 0x66);
      constants[63] = 0x71 ^ 0x74 ^ (0xB5 ^ 0x86) << 1;
      constants[64] = (0x7F ^ 0x6E) << 1;
      constants[65] = (0x3F ^ 0xE) << 1 ^ (0x3A ^ 0x7B);
      constants[66] = (0x74 ^ 0x57 ^ (0xB3 ^ 0xA6) << 1) << (1 << 1);
      constants[67] = (0xEE ^ 0x9D) << 1 ^ 83 + 80 - 162 + 194;
      constants[68] = ((0x60 ^ 0x67) << (1 << (1 << 1)) ^ (0x3A ^ 0x59)) << 1;
      constants[69] = (0x25 ^ 0) << (1 << 1) ^ 46 + 121 - 116 + 128;
      constants[70] = 0x5D ^ 0x48 ^ (0x64 ^ 0x6B) << (1 << 1);
      constants[71] = 0xD2 ^ 0xB7;
      constants[72] = (0x25 ^ 0x30) << 1;
      constants[73] = (0xAC ^ 0xBF) << 1 ^ (0x6A ^ 0x67);
      constants[74] = (0x93 ^ 0xAA) << 1;
      constants[75] = 1 << 3 ^ (0xB4 ^ 0x91);
      constants[76] = (0x22 ^ 0x19) << 1;
      constants[77] = 0x77 ^ 0x58;
      constants[78] = 3 << (1 << (1 << 1));
      constants[79] = 0x44 ^ 0xF;
      constants[80] = -(0x56 ^ 0x4F ^ (3 ^ 0x16));
      constants[81] = 3 << (1 << 1) ^ (0xEB ^ 0x80);
      constants[82] = (0xED ^ 0x9A ^ (0x7C ^ 0x49) << 1) << (1 << 1);
      constants[83] = -(0 ^ 0x3D);
      constants[84] = 0x71 ^ 0x1A;
      constants[85] = -(0xF9 ^ 0xB8);
      constants[86] = -((0x79 ^ 0x70) << 1 ^ (0x1C ^ 0x21));
      constants[87] = -(0x91 ^ 0xC6 ^ (0xAF ^ 0x96) << 1);
      constants[88] = (0x2A ^ 0x27) << (1 << 1);
   }

   private static boolean isEqual(int value, int limit) {
      return value == limit;
   }

   /**
    * Loops use !isAtLeast(i, n), which keeps going while i < n.
    */
   private static boolean isAtLeast(int current, int maximum) {
      return current >= maximum;
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   private static boolean isGreater(int value, int limit) {
      return value > limit;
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
    * Used for the homing countdown and for particles leaving above y 0.
    */
   private static boolean isNegative(int value) {
      return value < 0;
   }

   /**
    * Resets all static state; with constants and entries null, any constructor, update, draw or
    * runClient call fails with NullPointerException until cinitclone() runs again.
    */
   public static void clears() {
      stopped = false;
      authorized = false;
      entries = null;
      refreshPending = false;
      constants = null;
   }

   /**
    * Filled by initConstants() and set to null by clears().
    */
   private static int[] constants;
}
