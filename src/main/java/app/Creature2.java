/*
 * Animates a short-lived on-screen effect in one of two modes, and separately runs a blocking loop
 * that polls a game server and loads data into shared game state. The three-argument constructor
 * makes a single sprite that rises and then homes in on a GameState target. The two-argument
 * constructor makes five sprites that drift upward while swaying sideways. tick advances either
 * kind once per frame and removes the object from World.objects when it is done, while render
 * draws it with a frame chosen from GameScreen3.tick. pollServer greets the server until it
 * answers with the expected acknowledgement, then stores messages, names and item tables and moves
 * to the main menu. Every number comes from constTable, which cinitclone fills before any instance
 * exists and clears resets to null.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds both the per-instance motion state and the static connection flags and server data shared
 * with pollServer.
 */
public final class Creature2 {
   /**
    * Current position of the single homing sprite; the group mode uses xs and ys instead.
    */
   private int posX;
   private int posY;
   /**
    * Anchor point: in homing mode homeY is the height where the rise ends, and in group mode homeX
    * is the centre of the sway band.
    */
   private int homeX;
   private int homeY;
   /**
    * Homing phase: 1 while rising toward homeY, 2 once it turns toward the target.
    */
   private int stage;
   /**
    * Tick countdown for the homing phase, or the initial 300 in group mode; negative values
    * trigger the snap and then removal.
    */
   private int delay;
   /**
    * 1 selects the single homing sprite and 2 selects the five-sprite group; tick and render
    * branch on it.
    */
   private int mode;
   /**
    * Object the homing sprite chases; a null target makes tick remove the effect.
    */
   private GameState target;
   /**
    * Parallel arrays, one slot per group sprite: x, y, and horizontal direction (+1 or -1).
    */
   private int[] xs;
   private int[] ys;
   private int[] dirs;
   /**
    * Loop condition for pollServer: the loop runs while this is true, and a successful item load
    * sets it false.
    */
   public static boolean stopped;
   /**
    * True once the server's first reply matched the acknowledgement; while false, each connection
    * sends the client greeting first.
    */
   public static boolean authorized;
   /**
    * Names parsed from the server; pollServer appends to it on every successful pass, and nothing
    * here empties it.
    */
   public static ServerResponses names;
   /**
    * Set once a greeting has been sent; until then each poll pass shows the waiting screen.
    */
   public static boolean greeted;
   /**
    * Numeric constants read by every method here; null before cinitclone runs and after clears.
    */
   private static int[] constTable;

   static {
      // The class registers itself with Static, then fills the table immediately, so constructors
      // can read constTable.
      Static.regClass(87);
      cinitclone();
   }

   /**
    * Must run before any constructor, tick or render call, because they all index constTable;
    * calling it again after clears restores the table and a fresh names list.
    */
   public static void cinitclone() {
      append();
      names = new ServerResponses();
   }

   /**
    * Homing mode: starts at (homeX, homeY) with stage and mode both 1, and lowers the stored homeY
    * by GameUtil.randomInt(40) plus 20. The rise therefore ends at least 20 units above the start,
    * and the exact distance varies per instance.
    */
   public Creature2(int homeX, int homeY, GameState target) {
      this.posX = homeX;
      this.posY = homeY;
      this.homeX = homeX;
      this.homeY = homeY - (GameUtil.randomInt(constTable[0]) + constTable[1]);
      this.stage = constTable[2];
      this.mode = constTable[2];
      this.target = target;
   }

   /**
    * Group mode: five sprites around homeX, mode 2, delay 300. posX, posY and target are left at
    * their defaults because this mode never reads them.
    */
   public Creature2(int homeX, int homeY) {
      this.stage = constTable[2];
      this.mode = constTable[3];
      this.homeX = homeX;
      this.homeY = homeY;
      this.xs = new int[constTable[4]];
      this.ys = new int[constTable[4]];
      this.dirs = new int[constTable[4]];
      this.delay = constTable[5];

      // Starts at index 0 and fills all five slots.
      for (int i = constTable[6]; intBelow(i, this.xs.length); i++) {
         // Each sprite starts at a random x within 20 of homeX, inside the sway band that tick
         // enforces.
         this.xs[i] = GameUtil.randomRange(homeX - constTable[1], homeX + constTable[1]);
         // All sprites start 10 above the given homeY.
         this.ys[i] = homeY - constTable[7];
         // Even indexes start moving right (+1) and odd ones left (-1), so for i = 0..4 the
         // directions are +1, -1, +1, -1, +1.
         this.dirs[i] = isZero(i % constTable[3]) ? constTable[2] : constTable[8];
      }
   }

   /**
    * Advances the effect by one frame. Every exit is either a return or a break out of the
    * labelled block, and every removal goes through World.objects.removeElement(this).
    */
   public final void tick() {
      update: {
         if (intEquals(this.mode, constTable[2])) {
            // A homing effect without a target cannot move, so it removes itself at once.
            if (isNull(this.target)) {
               World.objects.removeElement(this);
               break update;
            }

            // Stage 1 rises 2 per tick until posY is no longer above homeY, then switches to stage
            // 2 on the following tick.
            if (intEquals(this.stage, constTable[2])) {
               if (intAbove(this.posY, this.homeY)) {
                  this.posY -= constTable[3];
                  // Sideways wobble: with GameScreen3.tick % 3 equal to 0, 1 or 2, posX changes by
                  // +1, 0 or -1.
                  this.posX += constTable[2] - GameScreen3.tick % constTable[9];
                  if ("   ".length() < ((0xa6 ^ 0xa9) << " ".length() & ~((0x3d ^ 0x32) << " ".length()))) {
                     return;
                  }
               } else {
                  this.stage = constTable[3];
               }

               // While the sprite is still in stage 1, the countdown is reset to 100 on each tick,
               // so stage 2 always begins with delay at 100.
               this.delay = constTable[10];
               break update;
            }

            // Stage 2 counts down one tick at a time.
            this.delay -= constTable[2];
            // When the sprite is 50 or more from the target on both axes, it covers a tenth of the
            // gap per tick; otherwise it covers a quarter. For example, a gap of 200 shrinks by
            // 20, and a gap of 40 shrinks by 10. Integer division truncates toward zero, so gaps
            // under 4 stop shrinking here.
            if (intAtLeast(GameUtil.absValue(this.target.x - this.posX), constTable[11])
                  && intAtLeast(GameUtil.absValue(this.target.y - this.posY), constTable[11])) {
               this.posX += (this.target.x - this.posX) / constTable[7];
               this.posY += (this.target.y - this.posY) / constTable[7];
               if (" ".length() << (" ".length() << " ".length()) == 0) {
                  return;
               }
            } else {
               this.posX += (this.target.x - this.posX) / constTable[12];
               this.posY += (this.target.y - this.posY) / constTable[12];
            }

            // When the countdown runs out, the sprite is pinned to the target, half the target's
            // height above its y. It is removed once delay falls below -5, which is six ticks
            // after it first went negative.
            if (isNegative(this.delay)) {
               this.posX = this.target.x;
               this.posY = this.target.y - this.target.height / constTable[3];
               if (intBelow(this.delay, constTable[13])) {
                  World.objects.removeElement(this);
                  break update;
               }
            } else if (intBelow(GameUtil.absValue(this.target.x - this.posX), constTable[7])
                  && intBelow(GameUtil.absValue(this.target.y - this.posY), constTable[7])) {
               World.objects.removeElement(this);
               break update;
            }
         } else if (intEquals(this.mode, constTable[3])) {
            // Group mode moves each of the five sprites independently.
            for (int i = constTable[6]; !intAtLeast(i, this.xs.length); i++) {
               // Each sprite rises by GameScreen3.tick % 5, which is 0 to 4 per tick and the same
               // for every sprite in one tick.
               this.ys[i] -= GameScreen3.tick % constTable[4];
               if (intEquals(this.dirs[i], constTable[8])) {
                  this.xs[i] -= constTable[2];
                  if ((((0x4c ^ 0x53) << "   ".length() ^ 154 + 51 - 42 + 26) & ((0xb9 ^ 0xa8) << " ".length()
                        ^ (9 ^ 0x6e) ^ -" ".length())) != 0) {
                     break update;
                  }
               } else {
                  this.xs[i] += constTable[2];
               }

               // Reverses the sprite once x reaches homeX - 20 or homeX + 20, so x stays in the
               // band homeX ± 20 apart from one step past the edge.
               if (!intAbove(this.xs[i], this.homeX - constTable[1])
                     || intAtLeast(this.xs[i], this.homeX + constTable[1])) {
                  this.dirs[i] = -this.dirs[i];
               }

               // The whole group is removed as soon as any sprite's y goes below zero. The loop
               // still finishes the remaining sprites in that tick.
               if (isNegative(this.ys[i])) {
                  World.objects.removeElement(this);
               }
            }
         }
      }
   }

   /**
    * Draws the effect on the given canvas. For GameScreen3.tick % 5 equal to 3 or 4 it uses sprite
    * constTable[14], and for 0 to 2 it uses constTable[15], so the image alternates in a 3-then-2
    * frame rhythm.
    */
   public final void render(ScaledCanvas canvas) {
      if (!intEquals(this.mode, constTable[2])) {
         // Group mode (any mode other than 1) draws all five sprites at their own xs and ys.
         for (int i = constTable[6]; !intAtLeast(i, this.xs.length); i++) {
            if (intAbove(GameScreen3.tick % constTable[4], constTable[3])) {
               SpriteCache.drawFrame(canvas, constTable[14], this.xs[i], this.ys[i], constTable[6], constTable[9]);
               if (" ".length() << " ".length() == 0) {
                  return;
               }
            } else {
               SpriteCache.drawFrame(canvas, constTable[15], this.xs[i], this.ys[i], constTable[6], constTable[9]);
            }
         }
      } else if (intAbove(GameScreen3.tick % constTable[4], constTable[3])) {
         // Homing mode draws a single sprite at posX, posY, using the same frame rule.
         SpriteCache.drawFrame(canvas, constTable[14], this.posX, this.posY, constTable[6], constTable[9]);
         if ((((0xaa ^ 0x81) << " ".length() ^ (0xcf ^ 0x9e)) << " ".length()
               & ((" ".length() << (2 ^ 7) ^ (0x7d ^ 0x5a)) << " ".length() ^ -" ".length())) != 0) {
            return;
         }
      } else {
         SpriteCache.drawFrame(canvas, constTable[15], this.posX, this.posY, constTable[6], constTable[9]);
         if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
         }
      }
   }

   /**
    * Blocks the calling thread until a pass loads the item tables, or forever if the server never
    * sends valid data. The loop only runs while stopped is true, so a caller must set it before
    * calling.
    */
   public static void pollServer() {
      while (!isZero(stopped ? 1 : 0)) {
         try {
            // The waiting screen is shown on each pass until a greeting has been sent.
            if (isZero(greeted ? 1 : 0)) {
               GameScreen3.showWaitTimed();
            }

            // Waits 3120 ms before each connection attempt, so retries are spaced out.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constTable[16]];
            hostBytes[constTable[6]] = (byte)constTable[6];
            hostBytes[constTable[2]] = (byte)constTable[17];
            hostBytes[constTable[3]] = (byte)constTable[6];
            hostBytes[constTable[9]] = (byte)constTable[11];
            hostBytes[constTable[12]] = (byte)constTable[6];
            hostBytes[constTable[4]] = (byte)constTable[18];
            hostBytes[constTable[19]] = (byte)constTable[6];
            hostBytes[constTable[20]] = (byte)constTable[21];
            hostBytes[constTable[22]] = (byte)constTable[6];
            hostBytes[constTable[23]] = (byte)constTable[24];
            hostBytes[constTable[7]] = (byte)constTable[6];
            hostBytes[constTable[25]] = (byte)constTable[26];
            hostBytes[constTable[27]] = (byte)constTable[6];
            hostBytes[constTable[28]] = (byte)constTable[29];
            hostBytes[constTable[30]] = (byte)constTable[6];
            hostBytes[constTable[31]] = (byte)constTable[21];
            hostBytes[constTable[32]] = (byte)constTable[6];
            hostBytes[constTable[33]] = (byte)constTable[29];
            hostBytes[constTable[34]] = (byte)constTable[6];
            hostBytes[constTable[35]] = (byte)constTable[36];
            hostBytes[constTable[1]] = (byte)constTable[6];
            hostBytes[constTable[37]] = (byte)constTable[38];
            hostBytes[constTable[39]] = (byte)constTable[6];
            hostBytes[constTable[40]] = (byte)constTable[21];
            hostBytes[constTable[41]] = (byte)constTable[6];
            hostBytes[constTable[42]] = (byte)constTable[11];
            hostBytes[constTable[43]] = (byte)constTable[6];
            hostBytes[constTable[44]] = (byte)constTable[18];
            hostBytes[constTable[45]] = (byte)constTable[6];
            hostBytes[constTable[46]] = (byte)constTable[17];
            // The host name is assembled from a byte table via StringCipher.bytesToString on every
            // pass.
            String host = StringCipher.bytesToString(hostBytes);
            int port = constTable[47];

            try {
               // The socket is closed by try-with-resources on every path, including the continue
               // statements.
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream out = socket.getOutputStream();
                  // autoflush is true (constTable[2] is 1), so println sends the greeting without
                  // an explicit flush.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(out, StandardCharsets.UTF_8), constTable[2] != 0
                  );
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(
                     new InputStreamReader(in, StandardCharsets.UTF_8)
                  );
                  // The greeting is sent only while the server has not yet acknowledged, so a
                  // later pass after an item-parse failure does not send it again.
                  if (isZero(authorized ? 1 : 0)) {
                     writer.println(LoginScreen2.clientHello);
                     greeted = constTable[2] != 0;
                  }

                  // If the server closes without a line, readLine returns null and trim throws;
                  // the outer catch then logs it and shows the error notice.
                  String reply = reader.readLine().trim();
                  byte[] okBytes = new byte[constTable[3]];
                  okBytes[constTable[6]] = (byte)constTable[6];
                  okBytes[constTable[2]] = (byte)constTable[17];
                  // authorized becomes true only if the trimmed first line equals the
                  // acknowledgement text built from okBytes; any other reply falls through to
                  // showing the server's next line as a notice.
                  authorized = reply.equals(StringCipher.bytesToString(okBytes));
                  if (isNonZero(authorized ? 1 : 0)) {
                     String title = reader.readLine();
                     // Message format after the acknowledgement: title line, line count, that many
                     // body lines, then a footer. A non-numeric count throws NumberFormatException
                     // and ends the pass through the outer catch.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for (int i = constTable[6]; !intAtLeast(i, lineCount); i++) {
                        String line = reader.readLine();
                        // A body that ends early is treated as an error, not a short message.
                        if (isNull(line)) {
                           throw new EOFException();
                        }

                        // Each body line is followed by the separator text from separatorBytes,
                        // including the last one.
                        StringBuffer appended = body.append(line);
                        byte[] separatorBytes = new byte[constTable[3]];
                        separatorBytes[constTable[6]] = (byte)constTable[6];
                        separatorBytes[constTable[2]] = (byte)constTable[7];
                        appended.append(StringCipher.bytesToString(separatorBytes));
                        "".length();
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are appended in that order as three consecutive
                     // entries, so readers of messages3 can take them in groups of three.
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(body.toString());
                     GameScreen4.messages3.addElement(footer);
                     // Two more lines follow: item data first, then names, both split by the same
                     // separator.
                     String itemData = reader.readLine();
                     String nameData = reader.readLine();
                     byte[] bytes = new byte[constTable[3]];
                     bytes[constTable[6]] = (byte)constTable[6];
                     bytes[constTable[2]] = (byte)constTable[48];
                     String[] entries = NetworkClient4.split(nameData, StringCipher.bytesToString(bytes));

                     for (int i = constTable[6]; !intAtLeast(i, entries.length); i++) {
                        String entry = entries[i];
                        names.addElement(entry.trim());
                     }

                     // Clearing the active dialog dismisses the waiting screen once names are
                     // stored.
                     GameScreen3.activeDialog = null;

                     try {
                        byte[] itemSepBytes = new byte[constTable[3]];
                        itemSepBytes[constTable[6]] = (byte)constTable[6];
                        itemSepBytes[constTable[2]] = (byte)constTable[48];
                        entries = NetworkClient4.split(itemData, StringCipher.bytesToString(itemSepBytes));
                        // All five item arrays are reallocated to the entry count, so they stay
                        // index-aligned.
                        GameMidlet.itemNames = new String[entries.length];
                        GameMidlet.itemValues = new String[entries.length];
                        GameMidlet.itemCodes = new short[entries.length];
                        GameMidlet.itemFlags = new byte[entries.length];
                        GameMidlet.itemIds = new int[entries.length];

                        for (int i = constTable[6]; !intAtLeast(i, entries.length); i++) {
                           String entry = entries[i].trim();
                           byte[] fieldSepBytes = new byte[constTable[3]];
                           fieldSepBytes[constTable[6]] = (byte)constTable[6];
                           fieldSepBytes[constTable[2]] = (byte)constTable[49];
                           // Each item entry needs at least four fields: name, value, a short code
                           // and a byte flag. A shorter entry or a number out of range throws,
                           // which lands in the catch below.
                           String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSepBytes));
                           GameMidlet.itemNames[i] = fields[constTable[6]];
                           GameMidlet.itemValues[i] = fields[constTable[2]];
                           GameMidlet.itemCodes[i] = Short.parseShort(fields[constTable[3]]);
                           GameMidlet.itemFlags[i] = Byte.parseByte(fields[constTable[9]]);
                           // Ids are simply the entry's position in the list.
                           GameMidlet.itemIds[i] = i;
                        }

                        // Saves the items and clears the record stores before the objects are
                        // rebuilt and the main menu is entered. Setting stopped false then ends
                        // the outer loop after the continue below.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        stopped = constTable[6] != 0;
                     } catch (Exception e) {
                        bytes = new byte[constTable[11]];
                        bytes[constTable[6]] = (byte)constTable[6];
                        bytes[constTable[2]] = (byte)constTable[50];
                        bytes[constTable[3]] = (byte)constTable[16];
                        bytes[constTable[9]] = (byte)constTable[51];
                        bytes[constTable[12]] = (byte)constTable[6];
                        bytes[constTable[4]] = (byte)constTable[52];
                        bytes[constTable[19]] = (byte)constTable[6];
                        bytes[constTable[20]] = (byte)constTable[53];
                        bytes[constTable[22]] = (byte)constTable[6];
                        bytes[constTable[23]] = (byte)constTable[54];
                        bytes[constTable[7]] = (byte)constTable[6];
                        bytes[constTable[25]] = (byte)constTable[55];
                        bytes[constTable[27]] = (byte)constTable[6];
                        bytes[constTable[28]] = (byte)constTable[56];
                        bytes[constTable[30]] = (byte)constTable[6];
                        bytes[constTable[31]] = (byte)constTable[10];
                        bytes[constTable[32]] = (byte)constTable[6];
                        bytes[constTable[33]] = (byte)constTable[53];
                        bytes[constTable[34]] = (byte)constTable[6];
                        bytes[constTable[35]] = (byte)constTable[10];
                        bytes[constTable[1]] = (byte)constTable[6];
                        bytes[constTable[37]] = (byte)constTable[56];
                        bytes[constTable[39]] = (byte)constTable[6];
                        bytes[constTable[40]] = (byte)constTable[57];
                        bytes[constTable[41]] = (byte)constTable[6];
                        bytes[constTable[42]] = (byte)constTable[58];
                        bytes[constTable[43]] = (byte)constTable[6];
                        bytes[constTable[44]] = (byte)constTable[53];
                        bytes[constTable[45]] = (byte)constTable[6];
                        bytes[constTable[46]] = (byte)constTable[59];
                        bytes[constTable[16]] = (byte)constTable[6];
                        bytes[constTable[60]] = (byte)constTable[61];
                        bytes[constTable[53]] = (byte)constTable[6];
                        bytes[constTable[62]] = (byte)constTable[63];
                        bytes[constTable[64]] = (byte)constTable[6];
                        bytes[constTable[65]] = (byte)constTable[58];
                        bytes[constTable[66]] = (byte)constTable[6];
                        bytes[constTable[67]] = (byte)constTable[53];
                        bytes[constTable[68]] = (byte)constTable[6];
                        bytes[constTable[69]] = (byte)constTable[59];
                        bytes[constTable[0]] = (byte)constTable[6];
                        bytes[constTable[70]] = (byte)constTable[71];
                        bytes[constTable[72]] = (byte)constTable[6];
                        bytes[constTable[73]] = (byte)constTable[74];
                        bytes[constTable[48]] = (byte)constTable[6];
                        bytes[constTable[75]] = (byte)constTable[76];
                        bytes[constTable[21]] = (byte)constTable[6];
                        bytes[constTable[77]] = (byte)constTable[71];
                        bytes[constTable[78]] = (byte)constTable[6];
                        bytes[constTable[17]] = (byte)constTable[74];
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(bytes));
                        continue;
                     }

                     // After a successful load, continue reaches the loop test, which now fails
                     // because stopped is false.
                     continue;
                  }

                  // Without an acknowledgement, the server's next line is shown as the notice, and
                  // the loop tries again after the next delay.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Connection and protocol errors are logged and reported with a fixed notice; the
               // loop then retries.
               e.printStackTrace();
               byte[] errorBytes = new byte[constTable[36]];
               errorBytes[constTable[6]] = (byte)constTable[6];
               errorBytes[constTable[2]] = (byte)constTable[79];
               errorBytes[constTable[3]] = (byte)constTable[6];
               errorBytes[constTable[9]] = (byte)constTable[58];
               errorBytes[constTable[12]] = (byte)constTable[6];
               errorBytes[constTable[4]] = (byte)constTable[80];
               errorBytes[constTable[19]] = (byte)constTable[6];
               errorBytes[constTable[20]] = (byte)constTable[57];
               errorBytes[constTable[22]] = (byte)constTable[6];
               errorBytes[constTable[23]] = (byte)constTable[81];
               errorBytes[constTable[7]] = (byte)constTable[6];
               errorBytes[constTable[25]] = (byte)constTable[53];
               errorBytes[constTable[27]] = (byte)constTable[6];
               errorBytes[constTable[28]] = (byte)constTable[82];
               errorBytes[constTable[30]] = (byte)constTable[6];
               errorBytes[constTable[31]] = (byte)constTable[58];
               errorBytes[constTable[32]] = (byte)constTable[16];
               errorBytes[constTable[33]] = (byte)constTable[83];
               errorBytes[constTable[34]] = (byte)constTable[6];
               errorBytes[constTable[35]] = (byte)constTable[53];
               errorBytes[constTable[1]] = (byte)constTable[6];
               errorBytes[constTable[37]] = (byte)constTable[84];
               errorBytes[constTable[39]] = (byte)constTable[16];
               errorBytes[constTable[40]] = (byte)constTable[85];
               errorBytes[constTable[41]] = (byte)constTable[6];
               errorBytes[constTable[42]] = (byte)constTable[82];
               errorBytes[constTable[43]] = (byte)constTable[6];
               errorBytes[constTable[44]] = (byte)constTable[53];
               errorBytes[constTable[45]] = (byte)constTable[6];
               errorBytes[constTable[46]] = (byte)constTable[57];
               errorBytes[constTable[16]] = (byte)constTable[16];
               errorBytes[constTable[60]] = (byte)constTable[86];
               errorBytes[constTable[53]] = (byte)constTable[6];
               errorBytes[constTable[62]] = (byte)constTable[52];
               errorBytes[constTable[64]] = (byte)constTable[6];
               errorBytes[constTable[65]] = (byte)constTable[53];
               errorBytes[constTable[66]] = (byte)constTable[6];
               errorBytes[constTable[67]] = (byte)constTable[82];
               errorBytes[constTable[68]] = (byte)constTable[16];
               errorBytes[constTable[69]] = (byte)constTable[87];
               errorBytes[constTable[0]] = (byte)constTable[6];
               errorBytes[constTable[70]] = (byte)constTable[52];
               errorBytes[constTable[72]] = (byte)constTable[6];
               errorBytes[constTable[73]] = (byte)constTable[53];
               errorBytes[constTable[48]] = (byte)constTable[6];
               errorBytes[constTable[75]] = (byte)constTable[59];
               errorBytes[constTable[21]] = (byte)constTable[6];
               errorBytes[constTable[77]] = (byte)constTable[71];
               errorBytes[constTable[78]] = (byte)constTable[6];
               errorBytes[constTable[17]] = (byte)constTable[74];
               errorBytes[constTable[11]] = (byte)constTable[6];
               errorBytes[constTable[18]] = (byte)constTable[76];
               errorBytes[constTable[88]] = (byte)constTable[6];
               errorBytes[constTable[24]] = (byte)constTable[71];
               errorBytes[constTable[26]] = (byte)constTable[6];
               errorBytes[constTable[29]] = (byte)constTable[74];
               GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
            }
         } catch (Exception e) {
            // ignored; the next pass retries
         }

         "".length();
         if (" ".length() << " ".length() == 0) {
            return;
         }
      }
   }

   // fills the constant table used throughout this class
   private static void append() {
      constTable = new int[89];
      constTable[0] = (0x49 ^ 0x4c) << "   ".length();
      constTable[1] = (0xb0 ^ 0xb7 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constTable[2] = " ".length();
      constTable[3] = " ".length() << " ".length();
      constTable[4] = 0x88 ^ 0x8d;
      constTable[5] = (0x9d ^ 0xa8 ^ (0xc ^ 0x33) << " ".length()) << (" ".length() << " ".length());
      constTable[6] = (13 + 133 - 136 + 143 ^ (0x96 ^ 0x81) << "   ".length())
         & (0xc4 ^ 0x9f ^ (2 ^ 0x3f) << " ".length() ^ -" ".length());
      constTable[7] = (0x1b ^ 0x36 ^ (0x68 ^ 0x6d) << "   ".length()) << " ".length();
      constTable[8] = -" ".length();
      constTable[9] = "   ".length();
      constTable[10] = (0x78 ^ 0x33 ^ (2 ^ 0x2b) << " ".length()) << (" ".length() << " ".length());
      constTable[11] = ((0x6f ^ 0x70) << " ".length() ^ (0xe6 ^ 0xc1)) << " ".length();
      constTable[12] = " ".length() << (" ".length() << " ".length());
      constTable[13] = -(0xa1 ^ 0xc6 ^ (0xa0 ^ 0x91) << " ".length());
      constTable[14] = 390 + 410 - 716 + 561 + (43 + 95 - -237 + 66) - (644 + 19 - 413 + 775)
            + (233 + 326 - 353 + 137 << (" ".length() << " ".length()));
      constTable[15] = (0xc4 ^ 0xb3) + (98 + 53 - 145 + 233 << " ".length())
            - ("   ".length() << (" ".length() << " ".length())) + ((0x7d ^ 0x5c) << (" ".length() << " ".length()))
            << " ".length();
      constTable[16] = (0x69 ^ 0x66) << " ".length();
      constTable[17] = (7 ^ 0x16) << (" ".length() << " ".length()) ^ (0x57 ^ 0x22);
      constTable[18] = (0x77 ^ 0x72) << "   ".length() ^ (0x9d ^ 0x86);
      constTable[19] = "   ".length() << " ".length();
      constTable[20] = (0x54 ^ 5) << " ".length() ^ 118 + 152 - 258 + 153;
      constTable[21] = (0x17 ^ 0) << " ".length();
      constTable[22] = " ".length() << "   ".length();
      constTable[23] = 0xab ^ 0xa2;
      constTable[24] = 0x5a ^ 0x6f;
      constTable[25] = 0x47 ^ 0x54 ^ "   ".length() << "   ".length();
      constTable[26] = (50 + 59 - -4 + 24 ^ (0xd ^ 0x44) << " ".length()) << " ".length();
      constTable[27] = "   ".length() << (" ".length() << " ".length());
      constTable[28] = (0x51 ^ 0) << " ".length() ^ 120 + 97 - 113 + 71;
      constTable[29] = 0x93 ^ 0xac ^ " ".length() << "   ".length();
      constTable[30] = ((0x85 ^ 0xa2) << (" ".length() << " ".length()) ^ 16 + 41 - -15 + 83) << " ".length();
      constTable[31] = 0xb9 ^ 0xb6;
      constTable[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constTable[33] = (5 ^ 0x20) << (" ".length() << " ".length()) ^ 109 + 73 - 67 + 18;
      constTable[34] = (0x48 ^ 0x41) << " ".length();
      constTable[35] = 0x2b ^ 0x38;
      constTable[36] = (0xb6 ^ 0xb1) << "   ".length();
      constTable[37] = 0x92 ^ 0x87;
      constTable[38] = 0x3b ^ 2;
      constTable[39] = (0x31 ^ 0x3a) << " ".length();
      constTable[40] = 0x58 ^ 0x4f;
      constTable[41] = "   ".length() << "   ".length();
      constTable[42] = (0xa8 ^ 0x9f) << (" ".length() << " ".length()) ^ 82 + 8 - -98 + 9;
      constTable[43] = ((0x46 ^ 0xb) << " ".length() ^ 75 + 22 - 28 + 82) << " ".length();
      constTable[44] = 0xab ^ 0xb0;
      constTable[45] = (0x2d ^ 0x2a) << (" ".length() << " ".length());
      constTable[46] = 0x36 ^ 0x2b;
      constTable[47] = 1547 + 155 - -118 + 511 + (184 + 308 - -135 + 332)
            - ((0x68 ^ 0x7b) << ("   ".length() << " ".length())) + (522 + 506 - 1015 + 1246)
            << " ".length();
      constTable[48] = ((0x6c ^ 0x43) << (" ".length() << " ".length()) ^ 92 + 50 - -27 + 14)
            << (" ".length() << " ".length());
      constTable[49] = ((0x1a ^ 0x11) << " ".length() ^ (0x49 ^ 0x42)) << " ".length();
      constTable[50] = (0x6e ^ 0x7d) << (" ".length() << " ".length());
      constTable[51] = -(0x6e ^ 0x47);
      constTable[52] = 0x56 ^ 0x3f;
      constTable[53] = " ".length() << (0xf7 ^ 0xc6 ^ (0xcc ^ 0xc1) << (" ".length() << " ".length()));
      constTable[54] = (0x91 ^ 0x94 ^ (0x87 ^ 0x88) << " ".length()) << (" ".length() << " ".length());
      constTable[55] = (0x88 ^ 0xb5) << " ".length() ^ (0xd1 ^ 0xc4);
      constTable[56] = 7 ^ 0x66;
      constTable[57] = (0x79 ^ 0x4e) << " ".length();
      constTable[58] = (120 + 97 - 128 + 50 ^ (0x65 ^ 0x26) << " ".length()) << "   ".length();
      constTable[59] = 0x6b ^ 0x18;
      constTable[60] = 0x48 ^ 0x57;
      constTable[61] = -(0x9f ^ 0x80);
      constTable[62] = (0x3f ^ 0x36) << (" ".length() << " ".length()) ^ (0x63 ^ 0x66);
      constTable[63] = 0x71 ^ 0x74 ^ (0xb5 ^ 0x86) << " ".length();
      constTable[64] = (0x7f ^ 0x6e) << " ".length();
      constTable[65] = (0x3f ^ 0xe) << " ".length() ^ (0x3a ^ 0x7b);
      constTable[66] = (0x74 ^ 0x57 ^ (0xb3 ^ 0xa6) << " ".length()) << (" ".length() << " ".length());
      constTable[67] = (0xee ^ 0x9d) << " ".length() ^ 83 + 80 - 162 + 194;
      constTable[68] = ((0x60 ^ 0x67) << (" ".length() << (" ".length() << " ".length())) ^ (0x3a ^ 0x59))
            << " ".length();
      constTable[69] = (0x25 ^ 0) << (" ".length() << " ".length()) ^ 46 + 121 - 116 + 128;
      constTable[70] = 0x5d ^ 0x48 ^ (0x64 ^ 0x6b) << (" ".length() << " ".length());
      constTable[71] = 0xd2 ^ 0xb7;
      constTable[72] = (0x25 ^ 0x30) << " ".length();
      constTable[73] = (0xac ^ 0xbf) << " ".length() ^ (0x6a ^ 0x67);
      constTable[74] = (0x93 ^ 0xaa) << " ".length();
      constTable[75] = " ".length() << "   ".length() ^ (0xb4 ^ 0x91);
      constTable[76] = (0x22 ^ 0x19) << " ".length();
      constTable[77] = 0x77 ^ 0x58;
      constTable[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constTable[79] = 0x44 ^ 0xf;
      constTable[80] = -(0x56 ^ 0x4f ^ (3 ^ 0x16));
      constTable[81] = "   ".length() << (" ".length() << " ".length()) ^ (0xeb ^ 0x80);
      constTable[82] = (0xed ^ 0x9a ^ (0x7c ^ 0x49) << " ".length()) << (" ".length() << " ".length());
      constTable[83] = -(0 ^ 0x3d);
      constTable[84] = 0x71 ^ 0x1a;
      constTable[85] = -(0xf9 ^ 0xb8);
      constTable[86] = -((0x79 ^ 0x70) << " ".length() ^ (0x1c ^ 0x21));
      constTable[87] = -(0x91 ^ 0xc6 ^ (0xaf ^ 0x96) << " ".length());
      constTable[88] = (0x2a ^ 0x27) << (" ".length() << " ".length());
   }
   /**
    * Tests an int for zero; pollServer uses it on booleans mapped to 1 or 0.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }
   /**
    * Resets every static, including constTable and names, to its default. Anything that reads the
    * table afterwards throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      stopped = false;
      authorized = false;
      names = null;
      greeted = false;
      constTable = null;
   }
   /**
    * True for any non-zero value.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }
   /**
    * Strict less-than, used for loop bounds and the delay threshold.
    */
   private static boolean intBelow(int left, int right) {
      return left < right;
   }
   /**
    * Plain int equality, used for the mode, stage and direction checks.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }
   /**
    * Strict sign test: zero is not negative, so the homing snap starts only once delay goes below
    * zero.
    */
   private static boolean isNegative(int value) {
      return value < 0;
   }
   /**
    * Reference comparison only; equals is not called.
    */
   private static boolean refDiffers(Object left, Object right) {
      return left != right;
   }
   /**
    * Strict greater-than, used for the rise check and the frame choice.
    */
   private static boolean intAbove(int left, int right) {
      return left > right;
   }
   /**
    * Reference null test, used for the target and for end of input from readLine.
    */
   private static boolean isNull(Object value) {
      return value == null;
   }
   /**
    * Inclusive greater-or-equal, used as a loop exit and for the 50-unit distance and the right
    * edge of the sway band.
    */
   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }
   /**
    * Reference non-null test.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }
}
