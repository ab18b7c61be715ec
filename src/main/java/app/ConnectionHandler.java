/*
 * Moves an on-screen cursor toward a target held by a GameState, draws it with a sprite picked by
 * direction, and runs a blocking loop that polls a server for login status, messages and item
 * data. Each updatePosition call reads the current target, eases curX and curY toward it with
 * fixed-point steps, and hands control back to the GameState through resetCursor once the target
 * is gone, the cooldown reaches zero, or the cursor lands inside the target box. draw reads the
 * same cursor and target fields to choose a direction sector. The static side shares lookup tables
 * built from the constants array at class load, together with flags and entries updated by
 * runConnectionLoop; clears empties them, and initTables must run again before any method that
 * reads them.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Each instance holds the motion state for one cursor; the static members hold the lookup tables
 * and connection flags that every instance shares.
 */
public final class ConnectionHandler {
   /**
    * Starts at zero. The motion only continues past a call while this is nonzero, so it needs a
    * positive value for the cursor to move over more than one updatePosition call.
    */
   public int cooldown = constants[39];
   /**
    * Current cursor position; updatePosition moves it, resetCursor zeroes it, and draw uses it as
    * the sprite position.
    */
   public int curX;
   public int curY;
   /**
    * Point being approached, refreshed from the entity's target on every updatePosition call: the
    * target's x, and its y minus a quarter of its height.
    */
   private int targetX;
   private int targetY;
   /**
    * Fixed-point accumulators. Each step adds four times the remaining gap, moves by the sum
    * shifted right, and keeps only the low four bits as a remainder for the next call.
    */
   private int accelX;
   private int accelY;
   /**
    * Four times the remaining gap on each axis, recomputed on every step before it is added to the
    * accumulator.
    */
   private int velX;
   private int velY;
   /**
    * Supplies primaryTarget and secondaryTarget, and receives the completion callbacks made in
    * resetCursor.
    */
   private GameState entity;
   /**
    * Supplies the slots array that draw indexes through frameMap.
    */
   private SocketSession2 spriteSet = null;
   /**
    * Maps a direction frame to a slot index; for frames 0 to 15 the values repeat 0, 1, 2, 1.
    */
   private static byte[] frameMap;
   /**
    * 18 ascending sector edges from 0 to 370; sector i runs from angleBounds[i] to angleBounds[i +
    * 1].
    */
   private static int[] angleBounds;
   /**
    * Per-frame value passed to SpriteCache.drawFrame: 0 for frames 0 to 2, and between 1 and 7 for
    * the others.
    */
   private static int[] frameOffsets;
   /**
    * runConnectionLoop keeps looping only while this is true and sets it false once item data is
    * stored, so it must be set true before the loop starts.
    */
   public static boolean stopped;
   /**
    * Result of the last status comparison; while it is false, each connection sends the client
    * hello first.
    */
   public static boolean loggedIn;
   /**
    * Collects the trimmed parts of the server's list line; initTables creates it and clears sets
    * it to null.
    */
   public static ServerResponses entries;
   /**
    * Set once the hello has been written; until then every loop pass shows the timed wait screen
    * first.
    */
   public static boolean handshakeSent;
   /**
    * Shared numeric table filled by initConstants. Almost every size, index and threshold in this
    * class is read from it, so it must be filled before any other member is used.
    */
   private static int[] constants;

   /**
    * Binds the cursor to one GameState and one sprite set; the cursor starts at the origin with a
    * cooldown of zero.
    */
   public ConnectionHandler(GameState entity, SocketSession2 spriteSet) {
      this.entity = entity;
      this.spriteSet = spriteSet;
   }

   /**
    * Advances the cursor by one step per call. It returns early only while a target exists, the
    * cooldown is still nonzero after its decrement, and the cursor lies outside the target box;
    * otherwise it ends in resetCursor.
    */
   public final void updatePosition() {
      // When both targets are null, motion is skipped and resetCursor runs at once. When both are
      // set, primaryTarget wins.
      if (!isNull(this.entity.primaryTarget) || isNotNull(this.entity.secondaryTarget)) {
         if (isNotNull(this.entity.primaryTarget)) {
            this.targetX = this.entity.primaryTarget.x;
            // Aims a quarter of the target's height above its y; for y = 100 and height 40 the aim
            // point has y = 90.
            this.targetY = this.entity.primaryTarget.y - this.entity.primaryTarget.height / constants[21];
         } else if (isNotNull(this.entity.secondaryTarget)) {
            this.targetX = this.entity.secondaryTarget.x;
            this.targetY = this.entity.secondaryTarget.y - this.entity.secondaryTarget.height / constants[21];
         }

         // Both gaps are taken before either axis moves, so the shift chosen below applies equally
         // to both axes.
         int dx = this.targetX - this.curX;
         int dy = this.targetY - this.curY;
         // Smaller remaining distance means a smaller shift, i.e. faster approach
         int shift = constants[21];
         // With constants[40] = 60, gaps dx = 20 and dy = 10 sum to 30, which gives shift 3 and
         // moves half the gap per step; dx = 100 and dy = 20 keep shift 4, a quarter per step. The
         // sum is signed, so moving up or left also lowers it.
         if (isLessThan((dx + dy), constants[40])) {
            shift = constants[3];
         } else if (isLessThan((dx + dy), constants[41])) {
            shift = constants[2];
         }

         // A gap of 1 to 4 on either side snaps the axis straight onto the target; larger gaps
         // ease toward it.
         if (notEqual(this.curX, this.targetX)) {
            if (isPositive(dx) && isLessThan(dx, constants[4])) {
               this.curX = this.targetX;
            } else if (isNegative(dx) && isGreaterThan(dx, constants[42])) {
               this.curX = this.targetX;
            } else {
               // Example with shift 4 and accelX 0: dx = 100 gives velX 400, curX moves by 400 >>
               // 4 = 25, and 400 & 15 leaves 0. On the next call dx = 75 gives 300, curX moves by
               // 18, and 12 carries over. Negative gaps move by arithmetic shift and keep their
               // masked low bits the same way.
               this.velX = this.targetX - this.curX << constants[2];
               this.accelX += this.velX;
               this.curX += this.accelX >> shift;
               this.accelX &= constants[12];
            }
         }

         if (notEqual(this.curY, this.targetY)) {
            if (isPositive(dy) && isLessThan(dy, constants[4])) {
               this.curY = this.targetY;
            } else if (isNegative(dy) && isGreaterThan(dy, constants[42])) {
               this.curY = this.targetY;
            } else {
               // Same easing as the x axis with its own accumulator, so each axis can arrive on a
               // different call.
               this.velY = this.targetY - this.curY << constants[2];
               this.accelY += this.velY;
               this.curY += this.accelY >> shift;
               this.accelY &= constants[12];
            }
         }

         // These zero defaults are replaced whenever a target is still set at this point.
         int left = constants[39];
         int top = constants[39];
         int right = constants[39];
         int bottom = constants[39];
         if (isNotNull(this.entity.primaryTarget)) {
            // The box extends a quarter of the target's width and height to each side of the aim
            // point; a 40 by 40 target with aim point (50, 90) gives x from 40 to 60 and y from 80
            // to 100.
            left = this.targetX - this.entity.primaryTarget.width / constants[21];
            right = this.targetX + this.entity.primaryTarget.width / constants[21];
            top = this.targetY - this.entity.primaryTarget.height / constants[21];
            bottom = this.targetY + this.entity.primaryTarget.height / constants[21];
         } else if (isNotNull(this.entity.secondaryTarget)) {
            left = this.targetX - this.entity.secondaryTarget.width / constants[21];
            right = this.targetX + this.entity.secondaryTarget.width / constants[21];
            top = this.targetY - this.entity.secondaryTarget.height / constants[21];
            bottom = this.targetY + this.entity.secondaryTarget.height / constants[21];
         }

         // Counts down by one per call while positive. Once it reads zero, the cursor finishes on
         // this call even if it is outside the box; a negative value is never changed here and
         // never ends the motion on its own.
         if (isPositive(this.cooldown)) {
            --this.cooldown;
         }

         // Keep moving while time remains and the cursor is still outside the target box
         if (isNonZero(this.cooldown) && (!isAtLeast(this.curX, left) || !isAtMost(this.curX, right) || !isAtLeast(this.curY, top) || isGreaterThan(this.curY, bottom))) {
            return;
         }
      }

      // Reached when there is no target, when the cooldown is zero, or when the cursor is inside
      // the box.
      this.resetCursor();
   }

   /**
    * Detaches the cursor from the entity and zeroes position, target and motion state before the
    * callbacks run, so onCursorDone and any pending command see a cleared cursor. The cooldown is
    * left unchanged, and the pending command runs only after onCursorDone returns.
    */
   private void resetCursor() {
      this.entity.activeCursor = null;
      this.accelY = this.accelX = this.velY = this.velX = this.targetY = this.targetX = this.curY = this.curX = constants[39];
      this.entity.onCursorDone();
      if (isNonZero(this.entity.pendingCommand ? 1 : 0)) {
         this.entity.runPendingCommand();
      }
   }

   /**
    * Draws the sprite for the direction from the cursor to its target, at curX, curY. After
    * resetCursor both points are zero, so the direction comes from atan2 of zero gaps.
    */
   public final void draw(ScaledCanvas g) {
      // The y gap is negated before it is passed to atan2.
      int dir = GameUtil.atan2(this.targetX - this.curX, -(this.targetY - this.curY));

      // Find the angle sector the direction falls into
      int dirIndex;
      // Scans sectors 0 to 16 and stops at the first match. Both edges are inclusive, so a value
      // on a shared edge takes the lower sector; for example, dir 100 falls in sector 4, which
      // runs from 75 to 105.
      for (dirIndex = constants[39]; !isAtLeast(dirIndex, angleBounds.length - constants[1]); ++dirIndex) {
         if (isAtLeast(dir, angleBounds[dirIndex]) && isAtMost(dir, angleBounds[dirIndex + constants[1]])) {
            break;
         }
      }

      // The last sector and unmatched angles wrap around to the first frame
      int frame = isAtLeast(dirIndex, constants[36]) ? constants[39] : dirIndex;

      try {
         // For frame 4 from the example this reads slot frameMap[4] = 0 with offset 6; the last
         // argument is always 3.
         SpriteCache.drawFrame(g, this.spriteSet.slots[frameMap[frame]], this.curX, this.curY, frameOffsets[frame], constants[3]);
      } catch (Exception e) {
         // drawing failures are ignored
      }

   }

   /**
    * Blocks the calling thread. Each pass waits, opens a new socket, reads a status line and, when
    * it matches, reads a message, a list and item records. Storing the items ends the loop; any
    * failure shows a message and the loop tries again.
    */
   public static void runConnectionLoop() {
      // Runs only while stopped is true. It is false by default and after clears, so the loop
      // returns at once unless stopped is set first.
      while(!isZero(stopped ? 1 : 0)) {
         try {
            if (isZero(handshakeSent ? 1 : 0)) {
               // Shown on every pass until the hello has been sent once.
               GameScreen3.showWaitTimed();
            }

            // Fixed delay of 3120 ms before every attempt, the first included; an interrupt lands
            // in the outermost catch and the loop carries on.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[41]];
            hostBytes[constants[39]] = (byte)constants[39];
            hostBytes[constants[1]] = (byte)constants[43];
            hostBytes[constants[2]] = (byte)constants[39];
            hostBytes[constants[3]] = (byte)constants[44];
            hostBytes[constants[21]] = (byte)constants[39];
            hostBytes[constants[4]] = (byte)constants[45];
            hostBytes[constants[5]] = (byte)constants[39];
            hostBytes[constants[6]] = (byte)constants[46];
            hostBytes[constants[26]] = (byte)constants[39];
            hostBytes[constants[7]] = (byte)constants[47];
            hostBytes[constants[8]] = (byte)constants[39];
            hostBytes[constants[9]] = (byte)constants[48];
            hostBytes[constants[31]] = (byte)constants[39];
            hostBytes[constants[10]] = (byte)constants[49];
            hostBytes[constants[11]] = (byte)constants[39];
            hostBytes[constants[12]] = (byte)constants[46];
            hostBytes[constants[36]] = (byte)constants[39];
            hostBytes[constants[13]] = (byte)constants[49];
            hostBytes[constants[14]] = (byte)constants[39];
            hostBytes[constants[15]] = (byte)constants[50];
            hostBytes[constants[51]] = (byte)constants[39];
            hostBytes[constants[16]] = (byte)constants[52];
            hostBytes[constants[17]] = (byte)constants[39];
            hostBytes[constants[18]] = (byte)constants[46];
            hostBytes[constants[53]] = (byte)constants[39];
            hostBytes[constants[0]] = (byte)constants[44];
            hostBytes[constants[54]] = (byte)constants[39];
            hostBytes[constants[55]] = (byte)constants[45];
            hostBytes[constants[56]] = (byte)constants[39];
            hostBytes[constants[57]] = (byte)constants[43];
            // The host text is rebuilt from bytes through StringCipher on every pass.
            String host = StringCipher.decode(hostBytes);
            // The port comes from the table: 6666.
            int port = constants[58];

            // Try-with-resources closes the socket at the end of every pass, so each pass uses a
            // fresh connection.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is on, so println sends the hello immediately.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The hello is sent only while not logged in, so later passes after a matched
               // status skip it.
               if (isZero(loggedIn ? 1 : 0)) {
                  writer.println(LoginScreen2.clientHello);
                  handshakeSent = constants[1] != 0;
               }

               // At end of stream readLine returns null and trim throws; the catch below reports
               // that as a connection failure.
               String status = reader.readLine().trim();
               // A mismatch sets loggedIn back to false, so the next pass sends the hello again.
               loggedIn = status.equals(StringCipher.decode(new byte[]{(byte)constants[39], (byte)constants[43]}));
               if (isNonZero(loggedIn ? 1 : 0)) {
                  String title = reader.readLine();
                  // Number of body lines. A non-numeric value throws to the outer catch, and a
                  // count of zero or less reads no body lines.
                  int size = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int i = constants[39]; !isAtLeast(i, size); ++i) {
                     // Each body line gets a decoded separator appended; a null line from a closed
                     // stream is appended as the text null.
                     body.append(reader.readLine()).append(StringCipher.decode(new byte[]{(byte)constants[39], (byte)constants[8]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added to messages3 as three consecutive elements,
                  // in that order, on every matched pass.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  // Item data is read before the list line but parsed after it, so a malformed
                  // item line still leaves the list entries in place.
                  String itemData = reader.readLine();
                  String listLine = reader.readLine();
                  String[] listParts = NetworkClient4.split(listLine, StringCipher.decode(new byte[]{(byte)constants[39], (byte)constants[59]}));

                  for(int i = constants[39]; !isAtLeast(i, listParts.length); ++i) {
                     // Parts are appended after any entries already present; nothing here clears
                     // the list first.
                     entries.addElement(listParts[i].trim());
                  }

                  // Cleared before the items are parsed, whether or not they parse.
                  GameScreen3.activeDialog = null;

                  try {
                     String[] itemParts = NetworkClient4.split(itemData, StringCipher.decode(new byte[]{(byte)constants[39], (byte)constants[59]}));
                     // The GameMidlet arrays are replaced before parsing. A failure partway leaves
                     // them partly filled, and rebuild is not called.
                     GameMidlet.itemNames = new String[itemParts.length];
                     GameMidlet.itemValues = new String[itemParts.length];
                     GameMidlet.itemCodes = new short[itemParts.length];
                     GameMidlet.itemFlags = new byte[itemParts.length];
                     GameMidlet.itemIds = new int[itemParts.length];

                     for (int i = constants[39]; !isAtLeast(i, itemParts.length); ++i) {
                        String entry = itemParts[i].trim();
                        // Each record needs at least four fields: name, value, a short code and a
                        // byte flag. A missing field or an out-of-range number throws to the catch
                        // below; a record whose fields are x, y, 12, 1 stores code 12 and flag 1
                        // at its index.
                        String[] fields = NetworkClient4.split(entry, StringCipher.decode(new byte[]{(byte) constants[39], (byte) constants[60]}));
                        GameMidlet.itemNames[i] = fields[constants[39]];
                        GameMidlet.itemValues[i] = fields[constants[1]];
                        GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[2]]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[3]]);
                        // Ids are the record positions in the order they were received.
                        GameMidlet.itemIds[i] = i;
                     }

                     // Runs only after every record has parsed; an exception from these four calls
                     // is also caught below and shows the parse error.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     // Ends the loop once the current pass finishes.
                     stopped = constants[39] != 0;
                  } catch (Exception e) {
                     // stopped stays true here, so after this message the next pass fetches
                     // everything again.
                     byte[] parseErrorBytes = new byte[constants[44]];
                     parseErrorBytes[constants[39]] = (byte)constants[39];
                     parseErrorBytes[constants[1]] = (byte)constants[61];
                     parseErrorBytes[constants[2]] = (byte)constants[41];
                     parseErrorBytes[constants[3]] = (byte)constants[62];
                     parseErrorBytes[constants[21]] = (byte)constants[39];
                     parseErrorBytes[constants[4]] = (byte)constants[23];
                     parseErrorBytes[constants[5]] = (byte)constants[39];
                     parseErrorBytes[constants[6]] = (byte)constants[63];
                     parseErrorBytes[constants[26]] = (byte)constants[39];
                     parseErrorBytes[constants[7]] = (byte)constants[64];
                     parseErrorBytes[constants[8]] = (byte)constants[39];
                     parseErrorBytes[constants[9]] = (byte)constants[65];
                     parseErrorBytes[constants[31]] = (byte)constants[39];
                     parseErrorBytes[constants[10]] = (byte)constants[66];
                     parseErrorBytes[constants[11]] = (byte)constants[39];
                     parseErrorBytes[constants[12]] = (byte)constants[67];
                     parseErrorBytes[constants[36]] = (byte)constants[39];
                     parseErrorBytes[constants[13]] = (byte)constants[63];
                     parseErrorBytes[constants[14]] = (byte)constants[39];
                     parseErrorBytes[constants[15]] = (byte)constants[67];
                     parseErrorBytes[constants[51]] = (byte)constants[39];
                     parseErrorBytes[constants[16]] = (byte)constants[66];
                     parseErrorBytes[constants[17]] = (byte)constants[39];
                     parseErrorBytes[constants[18]] = (byte)constants[68];
                     parseErrorBytes[constants[53]] = (byte)constants[39];
                     parseErrorBytes[constants[0]] = (byte)constants[69];
                     parseErrorBytes[constants[54]] = (byte)constants[39];
                     parseErrorBytes[constants[55]] = (byte)constants[63];
                     parseErrorBytes[constants[56]] = (byte)constants[39];
                     parseErrorBytes[constants[57]] = (byte)constants[70];
                     parseErrorBytes[constants[41]] = (byte)constants[39];
                     parseErrorBytes[constants[71]] = (byte)constants[72];
                     parseErrorBytes[constants[63]] = (byte)constants[39];
                     parseErrorBytes[constants[73]] = (byte)constants[74];
                     parseErrorBytes[constants[75]] = (byte)constants[39];
                     parseErrorBytes[constants[76]] = (byte)constants[69];
                     parseErrorBytes[constants[77]] = (byte)constants[39];
                     parseErrorBytes[constants[19]] = (byte)constants[63];
                     parseErrorBytes[constants[78]] = (byte)constants[39];
                     parseErrorBytes[constants[79]] = (byte)constants[70];
                     parseErrorBytes[constants[80]] = (byte)constants[39];
                     parseErrorBytes[constants[81]] = (byte)constants[82];
                     parseErrorBytes[constants[83]] = (byte)constants[39];
                     parseErrorBytes[constants[84]] = (byte)constants[85];
                     parseErrorBytes[constants[59]] = (byte)constants[39];
                     parseErrorBytes[constants[86]] = (byte)constants[87];
                     parseErrorBytes[constants[46]] = (byte)constants[39];
                     parseErrorBytes[constants[88]] = (byte)constants[82];
                     parseErrorBytes[constants[89]] = (byte)constants[39];
                     parseErrorBytes[constants[43]] = (byte)constants[85];
                     GameScreen3.showMessage(StringCipher.decode(parseErrorBytes));
                  }
               } else {
                  // Without a matching status, the next line is shown as the server's message.
                  GameScreen3.showMessage(reader.readLine());
               }
            } catch (Exception e) {
               // Socket, read and number failures outside the item block land here; the pass ends
               // and the loop retries after the delay.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[50]];
               failureBytes[constants[39]] = (byte)constants[39];
               failureBytes[constants[1]] = (byte)constants[22];
               failureBytes[constants[2]] = (byte)constants[39];
               failureBytes[constants[3]] = (byte)constants[69];
               failureBytes[constants[21]] = (byte)constants[39];
               failureBytes[constants[4]] = (byte)constants[90];
               failureBytes[constants[5]] = (byte)constants[39];
               failureBytes[constants[6]] = (byte)constants[68];
               failureBytes[constants[26]] = (byte)constants[39];
               failureBytes[constants[7]] = (byte)constants[91];
               failureBytes[constants[8]] = (byte)constants[39];
               failureBytes[constants[9]] = (byte)constants[63];
               failureBytes[constants[31]] = (byte)constants[39];
               failureBytes[constants[10]] = (byte)constants[92];
               failureBytes[constants[11]] = (byte)constants[39];
               failureBytes[constants[12]] = (byte)constants[69];
               failureBytes[constants[36]] = (byte)constants[41];
               failureBytes[constants[13]] = (byte)constants[93];
               failureBytes[constants[14]] = (byte)constants[39];
               failureBytes[constants[15]] = (byte)constants[63];
               failureBytes[constants[51]] = (byte)constants[39];
               failureBytes[constants[16]] = (byte)constants[94];
               failureBytes[constants[17]] = (byte)constants[41];
               failureBytes[constants[18]] = (byte)constants[95];
               failureBytes[constants[53]] = (byte)constants[39];
               failureBytes[constants[0]] = (byte)constants[92];
               failureBytes[constants[54]] = (byte)constants[39];
               failureBytes[constants[55]] = (byte)constants[63];
               failureBytes[constants[56]] = (byte)constants[39];
               failureBytes[constants[57]] = (byte)constants[68];
               failureBytes[constants[41]] = (byte)constants[41];
               failureBytes[constants[71]] = (byte)constants[96];
               failureBytes[constants[63]] = (byte)constants[39];
               failureBytes[constants[73]] = (byte)constants[23];
               failureBytes[constants[75]] = (byte)constants[39];
               failureBytes[constants[76]] = (byte)constants[63];
               failureBytes[constants[77]] = (byte)constants[39];
               failureBytes[constants[19]] = (byte)constants[92];
               failureBytes[constants[78]] = (byte)constants[41];
               failureBytes[constants[79]] = (byte)constants[97];
               failureBytes[constants[80]] = (byte)constants[39];
               failureBytes[constants[81]] = (byte)constants[23];
               failureBytes[constants[83]] = (byte)constants[39];
               failureBytes[constants[84]] = (byte)constants[63];
               failureBytes[constants[59]] = (byte)constants[39];
               failureBytes[constants[86]] = (byte)constants[70];
               failureBytes[constants[46]] = (byte)constants[39];
               failureBytes[constants[88]] = (byte)constants[82];
               failureBytes[constants[89]] = (byte)constants[39];
               failureBytes[constants[43]] = (byte)constants[85];
               failureBytes[constants[44]] = (byte)constants[39];
               failureBytes[constants[45]] = (byte)constants[87];
               failureBytes[constants[20]] = (byte)constants[39];
               failureBytes[constants[47]] = (byte)constants[82];
               failureBytes[constants[48]] = (byte)constants[39];
               failureBytes[constants[49]] = (byte)constants[85];
               GameScreen3.showMessage(StringCipher.decode(failureBytes));
            }
         } catch (Exception e) {
            // retry on the next iteration
         }
      }

   }

   // Lookup table of numeric constants used throughout this class
   private static void initConstants() {
      // Values are not stored in index order; for example, index 21 holds 4 and index 39 holds 0,
      // so each index used above has to be looked up here.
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
    * These helpers behave exactly like their operators; isNonZero and isZero also test booleans
    * converted to 1 or 0.
    */
   private static boolean isAtLeast(int param0, int param1) {
      return param0 >= param1;
   }

   private static boolean isLessThan(int param0, int param1) {
      return param0 < param1;
   }

   private static boolean isAtMost(int param0, int param1) {
      return param0 <= param1;
   }

   private static boolean isGreaterThan(int param0, int param1) {
      return param0 > param1;
   }

   private static boolean isNotNull(Object param0) {
      return param0 != null;
   }

   private static boolean isNull(Object param0) {
      return param0 == null;
   }

   private static boolean isNonZero(int param0) {
      return param0 != 0;
   }

   private static boolean isZero(int param0) {
      return param0 == 0;
   }

   private static boolean isNegative(int param0) {
      return param0 < 0;
   }

   private static boolean isPositive(int param0) {
      return param0 > 0;
   }

   private static boolean notEqual(int param0, int param1) {
      return param0 != param1;
   }

   /**
    * Drops every static table and flag. With constants null, updatePosition, draw and the
    * constructor throw NullPointerException until initTables runs again.
    */
   public static void clears() {
      frameMap = null;
      angleBounds = null;
      frameOffsets = null;
      stopped = false;
      loggedIn = false;
      entries = null;
      handshakeSent = false;
      constants = null;
   }

   static {
      Static.regClass(123);
      // Tables are built at class load, before any instance field initializer reads constants.
      initTables();
   }

   /**
    * Rebuilds constants first, because every table size and index below is read from it. It then
    * replaces entries with a new empty ServerResponses, which drops any parts collected so far.
    */
   public static void initTables() {
      initConstants();
      // 25 entries; index 0 and every multiple of 4 stay 0, and draw reads only indices 0 to 15.
      byte[] frames = new byte[constants[0]];
      frames[constants[1]] = (byte)constants[1];
      frames[constants[2]] = (byte)constants[2];
      frames[constants[3]] = (byte)constants[1];
      frames[constants[4]] = (byte)constants[1];
      frames[constants[5]] = (byte)constants[2];
      frames[constants[6]] = (byte)constants[1];
      frames[constants[7]] = (byte)constants[1];
      frames[constants[8]] = (byte)constants[2];
      frames[constants[9]] = (byte)constants[1];
      frames[constants[10]] = (byte)constants[1];
      frames[constants[11]] = (byte)constants[2];
      frames[constants[12]] = (byte)constants[1];
      frames[constants[13]] = (byte)constants[1];
      frames[constants[14]] = (byte)constants[2];
      frames[constants[15]] = (byte)constants[1];
      frames[constants[16]] = (byte)constants[1];
      frames[constants[17]] = (byte)constants[2];
      frames[constants[18]] = (byte)constants[1];
      frameMap = frames;
      // 18 edges; index 0 keeps its default of 0, which opens the first sector.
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
      angleBounds = bounds;
      // 16 values, one per frame; indices 0 to 2 stay 0.
      int[] offsets = new int[constants[36]];
      offsets[constants[3]] = constants[6];
      offsets[constants[21]] = constants[5];
      offsets[constants[4]] = constants[5];
      offsets[constants[5]] = constants[5];
      offsets[constants[6]] = constants[2];
      offsets[constants[26]] = constants[2];
      offsets[constants[7]] = constants[3];
      offsets[constants[8]] = constants[3];
      offsets[constants[9]] = constants[21];
      offsets[constants[31]] = constants[4];
      offsets[constants[10]] = constants[4];
      offsets[constants[11]] = constants[4];
      offsets[constants[12]] = constants[1];
      frameOffsets = offsets;
      entries = new ServerResponses();
   }
}
