/*
 * Moves an on-screen point toward whatever the owning GameState follows, and runs a static loop
 * that polls a server for data. The update method is called repeatedly: it sets the target from
 * the owner's followActor or followObject, steps posX and posY toward it with a carried velocity,
 * and calls reset once the point is inside the target's box or the timer runs out. The draw method
 * picks one of sixteen sprite frames from the sector that the direction to the target falls in.
 * runNetworkLoop reconnects on each round until a full reply has been parsed into AppMain's
 * arrays. Every member reads the constants table, so cinitclone must run again after clears before
 * any other member is used.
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

public final class PathMover {
   /**
    * Supplies the target through followActor or followObject; its mover field is cleared when the
    * move ends.
    */
   private GameState owner;
   public int posX;
   public int posY;
   private int targetX;
   private int targetY;
   private int deltaX;
   private int deltaY;
   private int velocityX;
   private int velocityY;
   /**
    * Its values array is indexed by tileKeys[frame] when drawing.
    */
   private SessionClient4 tileMap = null;
   /**
    * The static initializer has already filled constants, so this starts at 0. With 0 the move
    * ends on the first update, so a caller must set a positive count for the move to last several
    * updates.
    */
   public int timer = constants[39];
   private static byte[] tileKeys;
   private static int[] thresholds;
   private static int[] frameIds;
   // the network loop keeps polling while this is set; it is cleared once the server data has been loaded
   public static boolean finished;
   public static boolean authenticated;
   /**
    * Receives the trimmed parts of the server's message list.
    */
   public static SyncClient13 messages;
   /**
    * Set once the client id has been sent; while false, each loop round shows the connecting
    * screen.
    */
   public static boolean sentHello;
   /**
    * Lookup table filled by initConstants; entry 39 holds 0, entry 1 holds 1 and entry 21 holds 4.
    */
   private static int[] constants;

   public PathMover(GameState owner, SessionClient4 tileMap) {
      this.owner = owner;
      this.tileMap = tileMap;
   }

   /**
    * One movement step; with neither followActor nor followObject set it goes straight to reset.
    */
   public final void update() {
      if (!isNull(this.owner.followActor) || isNotNull(this.owner.followObject)) {
         if (isNotNull(this.owner.followActor)) {
            this.targetX = this.owner.followActor.x;
            // The target sits a quarter of the height above the actor's y; for height 40 that is
            // 10 above.
            this.targetY = this.owner.followActor.y - this.owner.followActor.height / constants[21];
         } else if (isNotNull(this.owner.followObject)) {
            this.targetX = this.owner.followObject.x;
            this.targetY = this.owner.followObject.y - this.owner.followObject.height / constants[21];
         }

         int dx = this.targetX - this.posX;
         int dy = this.targetY - this.posY;
         // The step divisor starts at 2 to the power 4 and drops to 2 to the power 3 when dx + dy
         // is below 60. This is the signed sum, so a target up and to the left, with a negative
         // sum, also gets shift 3.
         int shift = constants[21];
         if (isLessThan(dx + dy, constants[40])) {
            shift = constants[3];
         } else if (isLessThan(dx + dy, constants[41])) {
            shift = constants[2];
         }

         // Within 4 pixels on either side the position snaps to the target. Otherwise the
         // subtraction binds before the shift, so deltaX is dx * 4. The whole part of velocityX >>
         // shift is added, and the low four bits are kept as a carried remainder. Example with
         // shift 4 from 0 toward 100: deltaX 400 moves 25 and carries 0. Next, dx 75 gives 300,
         // which moves 18 and carries 12.
         if (notEquals(this.posX, this.targetX)) {
            if (isPositive(dx) && isLessThan(dx, constants[4])) {
               this.posX = this.targetX;
            } else if (isNegative(dx) && isGreater(dx, constants[42])) {
               this.posX = this.targetX;
            } else {
               this.deltaX = this.targetX - this.posX << constants[2];
               this.velocityX += this.deltaX;
               this.posX += this.velocityX >> shift;
               this.velocityX &= constants[12];
            }
         }

         // Same snapping and carried-velocity step as for x, applied to the vertical axis.
         if (notEquals(this.posY, this.targetY)) {
            if (isPositive(dy) && isLessThan(dy, constants[4])) {
               this.posY = this.targetY;
            } else if (isNegative(dy) && isGreater(dy, constants[42])) {
               this.posY = this.targetY;
            } else {
               this.deltaY = this.targetY - this.posY << constants[2];
               this.velocityY += this.deltaY;
               this.posY += this.velocityY >> shift;
               this.velocityY &= constants[12];
            }
         }

         // The arrival box spans half the width and half the height, centred on the target; for
         // width 32 it runs from targetX - 8 to targetX + 8.
         int left = constants[39];
         int top = constants[39];
         int right = constants[39];
         int bottom = constants[39];
         if (isNotNull(this.owner.followActor)) {
            left = this.targetX - this.owner.followActor.width / constants[21];
            right = this.targetX + this.owner.followActor.width / constants[21];
            top = this.targetY - this.owner.followActor.height / constants[21];
            bottom = this.targetY + this.owner.followActor.height / constants[21];
         } else if (isNotNull(this.owner.followObject)) {
            left = this.targetX - this.owner.followObject.width / constants[21];
            right = this.targetX + this.owner.followObject.width / constants[21];
            top = this.targetY - this.owner.followObject.height / constants[21];
            bottom = this.targetY + this.owner.followObject.height / constants[21];
         }

         // A negative timer is never decremented and stays nonzero, so such a move ends only when
         // the box is reached.
         if (isPositive(this.timer)) {
            this.timer -= constants[1];
         }

         // keep moving while time is left and the target area has not been reached
         if (isNonZero(this.timer)
               && (!isAtLeast(this.posX, left) || !isAtMost(this.posX, right) || !isAtLeast(this.posY, top) || isGreater(this.posY, bottom))) {
            // Returning skips reset, so the next update continues the move from the current
            // position and carried velocity.
            return;
         }
      }

      // Reached with no follow target, with the timer at zero, or with the position inside the
      // box.
      this.reset();
   }

   /**
    * owner.mover is cleared before onMoveEnd and the pending action run, so those callbacks see no
    * mover attached.
    */
   private void reset() {
      this.owner.mover = null;
      int zero = constants[39];
      this.targetY = zero;
      this.targetX = zero;
      this.posY = zero;
      this.posX = zero;
      this.velocityY = zero;
      this.velocityX = zero;
      this.deltaY = zero;
      this.deltaX = zero;
      this.owner.onMoveEnd();
      if (isNonZero(this.owner.hasPendingAction ? 1 : 0)) {
         this.owner.runPendingAction();
      }
   }

   /**
    * The vertical difference is negated before atan2. The loop finds the first index whose
    * thresholds pair encloses the angle, with both ends inclusive. For angle 40 that is index 2
    * (37 to 52), which gives frame 2, and angle 15 matches index 0 (0 to 15) first.
    */
   public final void draw(ScaledCanvas canvas) {
      int angle = AngleUtil.atan2(this.targetX - this.posX, -(this.targetY - this.posY));
      int index = constants[39];
      int frame;

      while (true) {
         // With 18 thresholds only indices 0 to 16 are tested; an angle outside every pair falls
         // back to frame 0.
         if (isAtLeast(index, thresholds.length - constants[1])) {
            frame = constants[39];
            break;
         }

         if (!isAtLeast(angle, thresholds[index]) || !isAtMost(angle, thresholds[index + constants[1]])) {
            ++index;
            continue;
         }

         // Index 16 covers 345 to 370 and is mapped to frame 0, the same frame as index 0.
         if (isAtLeast(index, constants[36])) {
            frame = constants[39];
         } else {
            frame = index;
         }
         break;
      }

      try {
         // tileKeys picks the tileMap entry and frameIds the frame within it; any exception from
         // the lookup or the draw is swallowed.
         SpriteDrawer.draw(canvas, this.tileMap.values[tileKeys[frame]], this.posX, this.posY, frameIds[frame], constants[3]);
      } catch (Exception e) {
         // drawing errors are ignored
      }
   }

   /**
    * Repeats while finished is true, pausing 3120 ms before each connection. Each round sends the
    * client id if not yet authenticated and reads the reply. Then it either parses the data and
    * clears finished, or shows an error and goes round again.
    */
   public static void runNetworkLoop() {
      while (!isZero(finished ? 1 : 0)) {
         try {
            if (isZero(sentHello ? 1 : 0)) {
               GameUi.showConnecting();
            }

            Thread.sleep(3120L);
            // The host name is assembled from constants table entries and converted by
            // TextUtil.bytesToString on every round.
            byte[] hostBytes = new byte[]{0, (byte)constants[43], 0, (byte)constants[44], 0, (byte)constants[45], 0, (byte)constants[46], 0, (byte)constants[47], 0, (byte)constants[48], 0, (byte)constants[49], 0, (byte)constants[46], 0, (byte)constants[49], 0, (byte)constants[50], 0, (byte)constants[52], 0, (byte)constants[46], 0, (byte)constants[44], 0, (byte)constants[45], 0, (byte)constants[43]};
            String host = TextUtil.bytesToString(hostBytes);
            int port = constants[58];

            try {
               try (Socket socket = NetUtil.connect(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Auto-flush is on, so println reaches the server before the blocking readLine;
                  // without the flush both sides would wait.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(GameMenu.clientId);
                     sentHello = constants[1] != 0;
                  }

                  // A closed stream makes readLine return null, and trim then throws; the catch
                  // below shows the error text and the loop retries.
                  String reply = reader.readLine().trim();
                  authenticated = reply.equals(TextUtil.bytesToString(new byte[]{0, (byte)constants[43]}));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     // A non-numeric count throws NumberFormatException, handled by the same outer
                     // catch. A count of 0 leaves the body empty.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer text = new StringBuffer();

                     for (int i = constants[39]; !isAtLeast(i, lineCount); i++) {
                        text.append(reader.readLine());
                        // Each body line is followed by a separator character built from
                        // constants[8].
                        text.append(TextUtil.bytesToString(new byte[]{0, (byte)constants[8]}));
                     }

                     String footer = reader.readLine();
                     // Three elements are appended in order: title, joined body, footer.
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(text.toString());
                     GameScreen4.messages3.addElement(footer);
                     // The entry list line comes before the message list line, so the two reads
                     // must stay in this order.
                     String entryList = reader.readLine();
                     String messageList = reader.readLine();
                     String[] parts = CommandHandler.splitString(messageList, TextUtil.bytesToString(new byte[]{0, (byte)constants[59]}));

                     for (int i = constants[39]; !isAtLeast(i, parts.length); i++) {
                        messages.addElement(parts[i].trim());
                     }

                     GameUi.cachedData = null;

                     try {
                        // Each entry needs at least four fields: name, value, a short priority and
                        // a byte flag, and indices records each entry's position. A missing field
                        // or bad number throws. The AppMain arrays have already been reallocated
                        // by then, and the catch below shows a message while finished stays set.
                        String[] entries = CommandHandler.splitString(entryList, TextUtil.bytesToString(new byte[]{0, (byte)constants[59]}));
                        AppMain.names = new String[entries.length];
                        AppMain.values = new String[entries.length];
                        AppMain.priorities = new short[entries.length];
                        AppMain.flags = new byte[entries.length];
                        AppMain.indices = new int[entries.length];

                        for (int i = constants[39]; !isAtLeast(i, entries.length); i++) {
                           String entry = entries[i].trim();
                           String[] fields = CommandHandler.splitString(entry, TextUtil.bytesToString(new byte[]{0, (byte)constants[60]}));
                           AppMain.names[i] = fields[constants[39]];
                           AppMain.values[i] = fields[constants[1]];
                           AppMain.priorities[i] = Short.parseShort(fields[constants[2]]);
                           AppMain.flags[i] = Byte.parseByte(fields[constants[3]]);
                           AppMain.indices[i] = i;
                        }

                        // These steps run only after every entry parsed; clearing finished then
                        // ends the loop after this round.
                        AppMain.saveData();
                        RecordSync.deleteAllStores();
                        GameUi.reloadData();
                        GameUi.activeScreen.refresh();
                        finished = constants[39] != 0;
                     } catch (Exception e) {
                        byte[] errorBytes = new byte[]{0, (byte)constants[61], (byte)constants[41], (byte)constants[62], 0, (byte)constants[23], 0, (byte)constants[63], 0, (byte)constants[64], 0, (byte)constants[65], 0, (byte)constants[66], 0, (byte)constants[67], 0, (byte)constants[63], 0, (byte)constants[67], 0, (byte)constants[66], 0, (byte)constants[68], 0, (byte)constants[69], 0, (byte)constants[63], 0, (byte)constants[70], 0, (byte)constants[72], 0, (byte)constants[74], 0, (byte)constants[69], 0, (byte)constants[63], 0, (byte)constants[70], 0, (byte)constants[82], 0, (byte)constants[85], 0, (byte)constants[87], 0, (byte)constants[82], 0, (byte)constants[85]};
                        GameUi.showMessage(TextUtil.bytesToString(errorBytes));
                     }
                  } else {
                     // A rejected reply is followed by a line that is shown as is; authenticated
                     // stays false, so the id is sent again next round.
                     GameUi.showMessage(reader.readLine());
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
               byte[] errorBytes = new byte[]{0, (byte)constants[22], 0, (byte)constants[69], 0, (byte)constants[90], 0, (byte)constants[68], 0, (byte)constants[91], 0, (byte)constants[63], 0, (byte)constants[92], 0, (byte)constants[69], (byte)constants[41], (byte)constants[93], 0, (byte)constants[63], 0, (byte)constants[94], (byte)constants[41], (byte)constants[95], 0, (byte)constants[92], 0, (byte)constants[63], 0, (byte)constants[68], (byte)constants[41], (byte)constants[96], 0, (byte)constants[23], 0, (byte)constants[63], 0, (byte)constants[92], (byte)constants[41], (byte)constants[97], 0, (byte)constants[23], 0, (byte)constants[63], 0, (byte)constants[70], 0, (byte)constants[82], 0, (byte)constants[85], 0, (byte)constants[87], 0, (byte)constants[82], 0, (byte)constants[85]};
               GameUi.showMessage(TextUtil.bytesToString(errorBytes));
            }
         } catch (Exception e) {
            // Errors outside the connection block, such as an interrupted sleep, just start the
            // next round.
            continue;
         }
      }
   }

   /**
    * Fills all 98 slots; the rest of the class reads numbers only through this table.
    */
   private static void initConstants() {
      constants = new int[98];
      constants[0] = 25;
      constants[1] = 1;
      constants[2] = 2;
      constants[3] = 3;
      constants[4] = 5;
      constants[5] = 6;
      constants[6] = 7;
      constants[7] = 9;
      constants[8] = 10;
      constants[9] = 11;
      constants[10] = 13;
      constants[11] = 14;
      constants[12] = 15;
      constants[13] = 17;
      constants[14] = 18;
      constants[15] = 19;
      constants[16] = 21;
      constants[17] = 22;
      constants[18] = 23;
      constants[19] = 37;
      constants[20] = 52;
      constants[21] = 4;
      constants[22] = 75;
      constants[23] = 105;
      constants[24] = 127;
      constants[25] = 142;
      constants[26] = 8;
      constants[27] = 165;
      constants[28] = 195;
      constants[29] = 217;
      constants[30] = 232;
      constants[31] = 12;
      constants[32] = 255;
      constants[33] = 285;
      constants[34] = 307;
      constants[35] = 322;
      constants[36] = 16;
      constants[37] = 345;
      constants[38] = 370;
      constants[39] = 0;
      constants[40] = 60;
      constants[41] = 30;
      constants[42] = -5;
      constants[43] = 49;
      constants[44] = 50;
      constants[45] = 51;
      constants[46] = 46;
      constants[47] = 53;
      constants[48] = 54;
      constants[49] = 55;
      constants[50] = 56;
      constants[51] = 20;
      constants[52] = 57;
      constants[53] = 24;
      constants[54] = 26;
      constants[55] = 27;
      constants[56] = 28;
      constants[57] = 29;
      constants[58] = 6666;
      constants[59] = 44;
      constants[60] = 58;
      constants[61] = 76;
      constants[62] = -41;
      constants[63] = 32;
      constants[64] = 108;
      constants[65] = 111;
      constants[66] = 97;
      constants[67] = 100;
      constants[68] = 110;
      constants[69] = 104;
      constants[70] = 115;
      constants[71] = 31;
      constants[72] = -31;
      constants[73] = 33;
      constants[74] = 99;
      constants[75] = 34;
      constants[76] = 35;
      constants[77] = 36;
      constants[78] = 38;
      constants[79] = 39;
      constants[80] = 40;
      constants[81] = 41;
      constants[82] = 101;
      constants[83] = 42;
      constants[84] = 43;
      constants[85] = 114;
      constants[86] = 45;
      constants[87] = 118;
      constants[88] = 47;
      constants[89] = 48;
      constants[90] = -12;
      constants[91] = 103;
      constants[92] = 116;
      constants[93] = -61;
      constants[94] = 107;
      constants[95] = -65;
      constants[96] = -47;
      constants[97] = -37;
   }

   /**
    * Plain comparison helpers used in place of the operators throughout the class.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   private static boolean isAtMost(int a, int b) {
      return a <= b;
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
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

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean notEquals(int a, int b) {
      return a != b;
   }

   /**
    * Resets the static state to its defaults. Until cinitclone runs again, any member that reads
    * constants or the tables throws NullPointerException.
    */
   public static void clears() {
      tileKeys = null;
      thresholds = null;
      frameIds = null;
      finished = false;
      authenticated = false;
      messages = null;
      sentHello = false;
      constants = null;
   }

   static {
      Static.regClass(123);
      // Runs during class initialization, before any instance exists, so the timer field
      // initializer can read constants.
      cinitclone();
   }

   /**
    * Builds the tables draw relies on. In tileKeys, indices 0, 4, 8, 12, 16, 20 and 24 stay 0, and
    * within each group of four the rest follow 1, 2, 1. thresholds rises from 0 to 370 over 18
    * slots. frameIds maps sectors 0 to 2 to frame 0, 3 to 7, 4 to 6 to 6, 7 and 8 to 2, 9 and 10
    * to 3, 11 to 4, 12 to 14 to 5 and 15 to 1.
    */
   public static void cinitclone() {
      initConstants();
      byte[] keys = new byte[constants[0]];
      keys[constants[1]] = (byte)constants[1];
      keys[constants[2]] = (byte)constants[2];
      keys[constants[3]] = (byte)constants[1];
      keys[constants[4]] = (byte)constants[1];
      keys[constants[5]] = (byte)constants[2];
      keys[constants[6]] = (byte)constants[1];
      keys[constants[7]] = (byte)constants[1];
      keys[constants[8]] = (byte)constants[2];
      keys[constants[9]] = (byte)constants[1];
      keys[constants[10]] = (byte)constants[1];
      keys[constants[11]] = (byte)constants[2];
      keys[constants[12]] = (byte)constants[1];
      keys[constants[13]] = (byte)constants[1];
      keys[constants[14]] = (byte)constants[2];
      keys[constants[15]] = (byte)constants[1];
      keys[constants[16]] = (byte)constants[1];
      keys[constants[17]] = (byte)constants[2];
      keys[constants[18]] = (byte)constants[1];
      tileKeys = keys;
      // angle boundaries of the direction sectors
      int[] bounds = new int[constants[14]];
      bounds[constants[1]] = constants[12];
      bounds[constants[2]] = constants[19];
      bounds[constants[3]] = constants[20];
      bounds[constants[21]] = constants[22];
      bounds[constants[4]] = constants[23];
      bounds[constants[5]] = constants[24];
      bounds[constants[6]] = constants[25];
      bounds[constants[26]] = constants[27];
      bounds[constants[7]] = constants[28];
      bounds[constants[8]] = constants[29];
      bounds[constants[9]] = constants[30];
      bounds[constants[31]] = constants[32];
      bounds[constants[10]] = constants[33];
      bounds[constants[11]] = constants[34];
      bounds[constants[12]] = constants[35];
      bounds[constants[36]] = constants[37];
      bounds[constants[13]] = constants[38];
      thresholds = bounds;
      int[] frames = new int[constants[36]];
      frames[constants[3]] = constants[6];
      frames[constants[21]] = constants[5];
      frames[constants[4]] = constants[5];
      frames[constants[5]] = constants[5];
      frames[constants[6]] = constants[2];
      frames[constants[26]] = constants[2];
      frames[constants[7]] = constants[3];
      frames[constants[8]] = constants[3];
      frames[constants[9]] = constants[21];
      frames[constants[31]] = constants[4];
      frames[constants[10]] = constants[4];
      frames[constants[11]] = constants[4];
      frames[constants[12]] = constants[1];
      frameIds = frames;
      // A fresh SyncClient13 replaces any messages left over before clears.
      messages = new SyncClient13();
   }
}
