/*
 * Represents placed world objects that the player interacts with, together with a startup routine
 * that fetches game data from a server. Each instance takes its kind and sprite indices from the
 * shared tileTypes catalogue. update() picks an effect animation from the held item, the nearby
 * object kind and the current task's progress, and draw() renders either one fixed sprite or three
 * offset layers plus that effect and a name label. loadFromServer() loops while loading is set,
 * reading a line-based reply into GameScreen4.messages3, messages and the GameMidlet item arrays.
 * Every method reads the constants table, so cinitclone() must have run; clears() undoes it.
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
 * Static fields hold the catalogue and the server-loading flags shared by all instances. The
 * per-object state that update() and draw() use (x, y, depth, height, effect, effectFrame, pose,
 * facing, drawMode) is inherited rather than declared here.
 */
public final class Building extends GameState {
   /**
    * Catalogue of object kinds indexed by the constructor's last argument; it must be filled
    * before any Building is created, and clears() sets it to null.
    */
   public static SessionClient5[] tileTypes;
   /**
    * Kind entry for this object; draw() reads its kind, its three sprite indices and its
    * sessionKey, and update() compares its kind with the held item and the nearby kind. When it is
    * null and drawMode is zero, draw() renders nothing.
    */
   public SessionClient5 tileType;
   /**
    * Keeps loadFromServer() polling; the while condition rereads it before every attempt, so
    * reassigning it after a successful load ends the loop.
    */
   public static boolean loading;
   /**
    * Result of the last reply comparison in loadFromServer(); while it is false, each new
    * connection sends LoginScreen2.clientHello first.
    */
   public static boolean handshakeOk;
   /**
    * Receives the trimmed name list from the server; cinitclone() creates it and clears() nulls
    * it, so loading in between those two calls would fail on addElement.
    */
   public static ServerResponses messages;
   /**
    * Set once the hello line has been sent; after that, later polling rounds no longer call
    * GameScreen3.showWaitTimed().
    */
   public static boolean requested;
   /**
    * Lookup table filled by initConstants(). Every array index and many literal values in this
    * class come from it, so it must exist before update(), draw(), resetAll() or loadFromServer()
    * run.
    */
   private static int[] constants;

   static {
      // Registration runs first, then cinitclone() fills constants and creates messages when the
      // class is first loaded.
      Static.regClass(47);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and creates a fresh messages list. Calling it after clears()
    * restores those two but leaves tileTypes null and the flags false, as clears() set them.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerResponses();
   }

   /**
    * Stores the position and depth and looks up the kind by index. tileTypes must be non-null and
    * tileTypeIndex within its bounds, otherwise a NullPointerException or
    * ArrayIndexOutOfBoundsException is thrown.
    */
   public Building(int offsetY, int depth, int posX, int posY, int tileTypeIndex) {
      this.x = posX;
      this.y = posY;
      this.depth = depth;
      this.tileType = tileTypes[tileTypeIndex];
   }

   /**
    * Clears the effect of every Building in World.buildings so that the next update() picks a new
    * one, because update() only chooses an effect while effect is null.
    */
   public static void resetAll() {
      int resetStartIndex = constants[0];
      if (" ".length() << " ".length() < 0) {
         return;
      }

      // Walks from index constants[0] to the end of the vector. Every element is cast to Building,
      // so any other element type would throw ClassCastException.
      for(; !isAtLeast(resetStartIndex, World.buildings.size()); ++resetStartIndex) {
         Building tower = (Building)World.buildings.elementAt(resetStartIndex);
         tower.effect = null;
         // constants[1] is -1, the negated length of a one-space string. draw() only renders an
         // effect while effectFrame is zero or more, so this keeps any effect hidden until
         // update() restarts a frame.
         tower.effectFrame = constants[1];
      }

   }

   @Override
   public final void update() {
      // An effect is chosen only while none is set; once one is, this whole block is skipped and
      // only super.update() runs until resetAll() clears it.
      if (isNull(this.effect)) {
         // Builds a table that maps a held item type, used as the index, to the object kind that
         // item applies to; entries not assigned below stay 0.
         byte[] tileMap = new byte[constants[2]];
         tileMap[constants[0]] = (byte)constants[1];
         tileMap[constants[3]] = (byte)constants[4];
         tileMap[constants[5]] = (byte)constants[4];
         tileMap[constants[6]] = (byte)constants[7];
         tileMap[constants[8]] = (byte)constants[7];
         tileMap[constants[9]] = (byte)constants[10];
         tileMap[constants[11]] = (byte)constants[10];
         byte[] finalTileMap = tileMap;
         // Held-item path: it applies only when actionState lies between constants[4] and
         // constants[7] inclusive, the held item type is positive, and the table maps that type to
         // this object's kind. The item type is used as an index, so it must be below
         // constants[2], the table length.
         if (isAtLeast(GameState.getInstance().actionState, constants[4]) && isAtMost(GameState.getInstance().actionState, constants[7]) && isPositive(GameState.getInstance().heldItem.itemType) && isEqual(finalTileMap[GameState.getInstance().heldItem.itemType], this.tileType.kind)) {
            // With a task, an effect is set only on the task's last step; without a task,
            // animation constants[13] is chosen at once.
            if (isNotNull(GameState.getInstance().task)) {
               if (isNotNull(GameState.getInstance().task)) {
                  // constants[3] is 1, so this holds on the final step. With steps.length 3, step
                  // 2 gives 2 + 1 == 3 and animation constants[12] starts; at step 1 nothing is
                  // chosen and the check repeats on the next update.
                  if (isEqual(GameState.getInstance().task.step + constants[3], GameState.getInstance().task.steps.length)) {
                     this.effect = World.animations[constants[12]];

                     if (("   ".length() & ("   ".length() ^ -" ".length())) >= "   ".length()) {
                        return;
                     }

                     this.effectFrame = constants[0];
                  } else {
                     if (-"  ".length() >= 0) {
                        return;
                     }
                  }
               }
            } else {
               this.effect = World.animations[constants[13]];
               this.effectFrame = constants[0];
            }
         } else {
            // Nearby path: World.scanNearby() is called before World.nearbyKind() is read, and the
            // kind returned is compared with this object's kind.
            World.scanNearby();
            byte tileId = World.nearbyKind();
            // A matching nearby kind gives animation constants[13], except that with a task on its
            // last step it gives constants[12]. A differing kind chooses nothing, with or without
            // a task.
            if (isNotNull(GameState.getInstance().task) || isNotEqual(tileId, this.tileType.kind)) {
               if (isNotNull(GameState.getInstance().task)) {
                  if (isNotEqual(tileId, this.tileType.kind)) {
                     if (((0xE2 ^ 0xA5) & ~(0x7B ^ 0x3E)) >= " ".length() << (" ".length() << " ".length() ^ " ".length())) {
                        return;
                     }
                  } else {
                     if (isEqual(GameState.getInstance().task.step + constants[3], GameState.getInstance().task.steps.length)) {
                        this.effect = World.animations[constants[12]];

                        if (" ".length() << (" ".length() << " ".length() ^ " ".length()) <= -" ".length()) {
                           return;
                        }
                     } else {
                        this.effect = World.animations[constants[13]];
                     }

                     // Both matching-kind branches with a task start the chosen animation from
                     // frame constants[0].
                     this.effectFrame = constants[0];
                  }
               }
            } else {
               this.effect = World.animations[constants[13]];
               this.effectFrame = constants[0];
            }
         }
      }

      // Runs on every call, whether or not an effect was chosen above.
      super.update();
   }

   @Override
   public final void draw(ScaledCanvas canvas) {
      // Nothing is drawn for hidden objects or for those at depth constants[14].
      if (isNonZero(this.isVisible() ? 1 : 0) && isNotEqual(this.depth, constants[14])) {
         // A nonzero drawMode hands all drawing to the inherited draw(), so the kind-specific
         // sprites, the effect and the label are skipped.
         if (isNonZero(this.drawMode)) {
            super.draw(canvas);

            if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
               return;
            }
         } else if (isNotNull(this.tileType)) {
            // Three kinds, constants[15], constants[19] and constants[21], each draw one fixed
            // sprite instead of layered parts; they never show the effect overlay or the name
            // label.
            if (isEqual(this.tileType.kind, constants[15])) {
               // When this object is the current target, marker sprite constants[16] is drawn
               // above it, at its height plus constants[3] above y.
               if (isNotNull(GameState.getInstance().target) && isNonZero(GameState.getInstance().target.equals(this) ? 1 : 0)) {
                  SpriteCache.drawFrame(canvas, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
               }

               SpriteCache.drawFrame(canvas, constants[18], this.x, this.y, constants[0], constants[17]);
               // This kind also shows Settings.badgeValue as text, raised by one font height plus
               // constants[7] and constants[5] above y.
               BitmapFont.fontI.drawString(canvas, String.valueOf(Settings.badgeValue), this.x, this.y - constants[7] - constants[5] - BitmapFont.fontG.getHeight(), constants[5]);

               if (" ".length() << (" ".length() << " ".length()) < 0) {
                  return;
               }
            } else if (isEqual(this.tileType.kind, constants[19])) {
               if (isNotNull(GameState.getInstance().target) && isNonZero(GameState.getInstance().target.equals(this) ? 1 : 0)) {
                  SpriteCache.drawFrame(canvas, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
               }

               SpriteCache.drawFrame(canvas, constants[20], this.x, this.y, constants[0], constants[17]);

               if (" ".length() << " ".length() <= -" ".length()) {
                  return;
               }
            } else if (isEqual(this.tileType.kind, constants[21])) {
               if (isNotNull(GameState.getInstance().target) && isNonZero(GameState.getInstance().target.equals(this) ? 1 : 0)) {
                  SpriteCache.drawFrame(canvas, constants[16], this.x, this.y - this.height - constants[3], constants[0], constants[17]);
               }

               SpriteCache.drawFrame(canvas, constants[22], this.x, this.y, constants[0], constants[17]);

               if (-" ".length() != -" ".length()) {
                  return;
               }
            } else {
               // Every other kind draws three sprite layers. Each layer's row in
               // GameState.offsetTable[pose] supplies a part index, an x shift and a y shift.
               SpriteSet topSprite = World.sprites[this.tileType.topSpriteIndex];
               SpriteSet midSprite = World.sprites[this.tileType.midSpriteIndex];
               SpriteSet bottomSprite = World.sprites[this.tileType.bottomSpriteIndex];
               // A facing equal to constants[3] draws the parts as laid out. Any other facing
               // mirrors the horizontal shifts by subtracting them and passes constants[5] and
               // constants[23] as the last two drawFrame arguments.
               if (isEqual(this.facing, constants[3])) {
                  // For each of the three parts, its row in offsetTable[pose] works by column:
                  // column constants[0] picks the slot in the part's SpriteSet, column
                  // constants[3] (1) is added to x and column constants[5] (2) is subtracted from
                  // y. The slot's own offsetX and offsetY are then added. Example: x 100, table
                  // shift 4 and slot offsetX -2 give 102.
                  SpriteCache.drawFrame(canvas, topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].frame, this.x + GameState.offsetTable[this.pose][constants[0]][constants[3]] + topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[0]][constants[5]] + topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].offsetY, constants[0], constants[0]);
                  SpriteCache.drawFrame(canvas, midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].frame, this.x + GameState.offsetTable[this.pose][constants[3]][constants[3]] + midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[3]][constants[5]] + midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].offsetY, constants[0], constants[0]);
                  SpriteCache.drawFrame(canvas, bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].frame, this.x + GameState.offsetTable[this.pose][constants[5]][constants[3]] + bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[5]][constants[5]] + bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].offsetY, constants[0], constants[0]);

                  if ((0x9C ^ 0x99) <= 0) {
                     return;
                  }
               } else {
                  // Mirrored case: both the table x shift and the slot offsetX are subtracted, so
                  // x 100, shift 4 and offsetX -2 place the part at 98 instead of 102. The y
                  // calculation is the same as the unmirrored case.
                  SpriteCache.drawFrame(canvas, topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].frame, this.x - GameState.offsetTable[this.pose][constants[0]][constants[3]] - topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[0]][constants[5]] + topSprite.slots[GameState.offsetTable[this.pose][constants[0]][constants[0]]].offsetY, constants[5], constants[23]);
                  SpriteCache.drawFrame(canvas, midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].frame, this.x - GameState.offsetTable[this.pose][constants[3]][constants[3]] - midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[3]][constants[5]] + midSprite.slots[GameState.offsetTable[this.pose][constants[3]][constants[0]]].offsetY, constants[5], constants[23]);
                  SpriteCache.drawFrame(canvas, bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].frame, this.x - GameState.offsetTable[this.pose][constants[5]][constants[3]] - bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].offsetX, this.y - GameState.offsetTable[this.pose][constants[5]][constants[5]] + bottomSprite.slots[GameState.offsetTable[this.pose][constants[5]][constants[0]]].offsetY, constants[5], constants[23]);
               }

               // The effect overlay is drawn over the layers only while effectFrame is
               // non-negative, so the -1 set by resetAll() hides it, and only while drawMode is
               // zero.
               if (isNonNegative(this.effectFrame) && isNotNull(this.effect) && isZero(this.drawMode)) {
                  SpriteCache.drawFrame(canvas, this.effect.frames[this.effectFrame].imageId, this.x + this.effect.frames[this.effectFrame].offsetX, this.y + this.effect.frames[this.effectFrame].offsetY, constants[0], constants[6]);
                  // Advance the effect animation every other frame tick
                  if (isZero(GameScreen3.tick % constants[5])) {
                     this.effectFrame += constants[3];
                     // Wraps after the last frame: with four frames, effectFrame 3 becomes 4,
                     // which reaches frames.length and is reset to constants[0], the same start
                     // frame that update() assigns.
                     if (isAtLeast(this.effectFrame, this.effect.frames.length)) {
                        this.effectFrame = constants[0];
                     }
                  }
               }

               // The targeted object gets its sessionKey label one font height plus constants[2]
               // above its height, with the marker sprite drawn beneath the label. Otherwise the
               // label uses constants[6] in place of constants[2] and no marker is drawn.
               if (isNotNull(GameState.getInstance().target) && isNonZero(GameState.getInstance().target.equals(this) ? 1 : 0)) {
                  BitmapFont.fontJ.drawStringOutlined(canvas, this.tileType.sessionKey, this.x, this.y - this.height - BitmapFont.fontG.getHeight() - constants[2], constants[5], BitmapFont.fontK);
                  SpriteCache.drawFrame(canvas, constants[16], this.x, this.y - this.height - constants[5], constants[0], constants[17]);

                  if (-((0x99 ^ 0xBA) << (" ".length() << " ".length()) ^ (0x10 ^ 1) << " ".length() << " ".length()) > 0) {
                     return;
                  }
               } else {
                  BitmapFont.fontJ.drawStringOutlined(canvas, this.tileType.sessionKey, this.x, this.y - this.height - constants[6] - BitmapFont.fontG.getHeight(), constants[5], BitmapFont.fontK);
               }

            }
         }
      }
   }

   // Polls the server while loading is set; the conditional returns guarded by "".length() never fire.
   public static void loadFromServer() {
      try {
         "".length();
         if (null != null) {
            return;
         }

         // Each pass is one attempt: wait, connect, exchange lines, close. Any Exception inside a
         // pass is caught further down, so the loop keeps retrying until loading is false; even an
         // InterruptedException from sleep only moves on to the next pass.
         while(!isZero(loading ? 1 : 0)) {
            try {
               // The waiting screen is shown only until the hello has been sent once.
               if (isZero(requested ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // A fixed 3120 ms pause comes before every attempt, including the first, so polling
               // never runs faster than that.
               Thread.sleep(3120L);
               // The connection target handed to SocketFactory.open() is built from this byte
               // table through StringCipher.bytesToString().
               byte[] hostBytes = new byte[constants[24]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[3]] = (byte)constants[25];
               hostBytes[constants[5]] = (byte)constants[0];
               hostBytes[constants[6]] = (byte)constants[26];
               hostBytes[constants[8]] = (byte)constants[0];
               hostBytes[constants[9]] = (byte)constants[27];
               hostBytes[constants[11]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[0];
               hostBytes[constants[4]] = (byte)constants[30];
               hostBytes[constants[7]] = (byte)constants[0];
               hostBytes[constants[10]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[0];
               hostBytes[constants[15]] = (byte)constants[33];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[14]] = (byte)constants[28];
               hostBytes[constants[35]] = (byte)constants[0];
               hostBytes[constants[36]] = (byte)constants[33];
               hostBytes[constants[37]] = (byte)constants[0];
               hostBytes[constants[38]] = (byte)constants[39];
               hostBytes[constants[40]] = (byte)constants[0];
               hostBytes[constants[41]] = (byte)constants[13];
               hostBytes[constants[42]] = (byte)constants[0];
               hostBytes[constants[43]] = (byte)constants[28];
               hostBytes[constants[23]] = (byte)constants[0];
               hostBytes[constants[44]] = (byte)constants[26];
               hostBytes[constants[45]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[27];
               hostBytes[constants[46]] = (byte)constants[0];
               hostBytes[constants[47]] = (byte)constants[25];
               String connectionParams = StringCipher.bytesToString(hostBytes);

               try {
                  Throwable primary = null;
                  String unusedText = null;

                  try {
                     // constants[48] is the second argument to SocketFactory.open(), alongside the
                     // target string. A failure to connect reaches the catch at the end of the
                     // attempt and shows the connection error notice.
                     Socket socket = SocketFactory.open(connectionParams, constants[48]);
                     // The labelled block lets an item-parsing failure leave with break and still
                     // reach the socket close that follows the block.
                     session: {
                        try {
                           OutputStream serverOut = socket.getOutputStream();
                           // constants[3] is 1, so autoflush is on and println() sends the hello
                           // immediately; both directions exchange UTF-8 lines.
                           PrintWriter out = new PrintWriter(new OutputStreamWriter(serverOut, StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream serverIn = socket.getInputStream();
                           BufferedReader in = new BufferedReader(new InputStreamReader(serverIn, StandardCharsets.UTF_8));
                           // The hello is sent only while no handshake has succeeded, but a reply
                           // line is read on every connection.
                           if (isZero(handshakeOk ? 1 : 0)) {
                              out.println(LoginScreen2.clientHello);
                              requested = constants[3] != 0;
                           }

                           // readLine() returns null if the server closes first; trim() then
                           // throws NullPointerException, which ends this attempt through the
                           // connection error path.
                           String reply = in.readLine().trim();
                           byte[] handshakeBytes = new byte[constants[5]];
                           handshakeBytes[constants[0]] = (byte)constants[0];
                           handshakeBytes[constants[3]] = (byte)constants[25];
                           // Success requires an exact match between the trimmed reply and a short
                           // expected string built from the two-byte table; handshakeOk keeps the
                           // result for later attempts.
                           handshakeOk = reply.equals(StringCipher.bytesToString(handshakeBytes));
                           // After a match, each item is one line, in this order: world, message
                           // count N, N message lines, dialogue text, item info, name list. A
                           // non-numeric count throws NumberFormatException and ends the attempt
                           // with the connection error notice.
                           if (isNonZero(handshakeOk ? 1 : 0)) {
                              String world = in.readLine();
                              int messageCount = Integer.parseInt(in.readLine());
                              StringBuffer dialogueLines = new StringBuffer();

                              int i = constants[0];
                              "".length();
                              if (" ".length() << " ".length() <= 0) {
                                 return;
                              }

                              // Each message line is appended with a fixed suffix, so N lines
                              // become one string; an N of zero or less gives an empty string.
                              for(; !isAtLeast(i, messageCount); ++i) {
                                 dialogueLines.append(in.readLine());
                                 byte[] lineSuffixBytes = new byte[constants[5]];
                                 lineSuffixBytes[constants[0]] = (byte)constants[0];
                                 lineSuffixBytes[constants[3]] = (byte)constants[7];
                                 dialogueLines.append(StringCipher.bytesToString(lineSuffixBytes));
                                 "".length();
                              }

                              String dialogueText = in.readLine();
                              // All three entries are added in this order: world, joined messages,
                              // dialogue text.
                              GameScreen4.messages3.addElement(world);
                              GameScreen4.messages3.addElement(dialogueLines.toString());
                              GameScreen4.messages3.addElement(dialogueText);
                              String mobInfo = in.readLine();
                              String towerNames = in.readLine();
                              byte[] separatorBytes = new byte[constants[5]];
                              separatorBytes[constants[0]] = (byte)constants[0];
                              separatorBytes[constants[3]] = (byte)constants[49];
                              // The name list is split on a fixed separator and each piece is
                              // trimmed and added to messages. messages is not emptied here, so
                              // names from successive successful loads accumulate.
                              String[] split = NetworkClient4.split(towerNames, StringCipher.bytesToString(separatorBytes));

                              int nameIndex = constants[0];
                              "".length();
                              if (-(0x96 ^ 0x93) >= 0) {
                                 return;
                              }

                              for(; !isAtLeast(nameIndex, split.length); ++nameIndex) {
                                 messages.addElement(split[nameIndex].trim());
                              }

                              // Any open dialog is dropped before the item data is applied.
                              GameScreen3.activeDialog = null;

                              // Item parsing has its own catch, so bad item data shows a separate
                              // notice instead of the connection error, and the socket is still
                              // closed normally.
                              try {
                                 byte[] splitDelimiterBytes = new byte[constants[5]];
                                 splitDelimiterBytes[constants[0]] = (byte)constants[0];
                                 splitDelimiterBytes[constants[3]] = (byte)constants[49];
                                 // The item line is split on the same separator as the name list;
                                 // each entry is then split on a second separator into name,
                                 // value, short code and byte flag.
                                 String[] splitValues = NetworkClient4.split(mobInfo, StringCipher.bytesToString(splitDelimiterBytes));
                                 // All five GameMidlet arrays are replaced before parsing and
                                 // sized to the entry count. If parsing stops partway, they stay
                                 // replaced, with only the earlier entries filled.
                                 GameMidlet.itemNames = new String[splitValues.length];
                                 GameMidlet.itemValues = new String[splitValues.length];
                                 GameMidlet.itemCodes = new short[splitValues.length];
                                 GameMidlet.itemFlags = new byte[splitValues.length];
                                 GameMidlet.itemIds = new int[splitValues.length];

                                 int mobIndex = constants[0];
                                 "".length();
                                 if ("   ".length() < " ".length() << " ".length()) {
                                    return;
                                 }

                                 for(; !isAtLeast(mobIndex, splitValues.length); ++mobIndex) {
                                    String mob = splitValues[mobIndex].trim();
                                    byte[] propertySplitterBytes = new byte[constants[5]];
                                    propertySplitterBytes[constants[0]] = (byte)constants[0];
                                    propertySplitterBytes[constants[3]] = (byte)constants[50];
                                    String[] towerInfo = NetworkClient4.split(mob, StringCipher.bytesToString(propertySplitterBytes));
                                    GameMidlet.itemNames[mobIndex] = towerInfo[constants[0]];
                                    GameMidlet.itemValues[mobIndex] = towerInfo[constants[3]];
                                    // Short.parseShort and Byte.parseByte reject text outside
                                    // -32768..32767 and -128..127. An entry with fewer than four
                                    // fields throws ArrayIndexOutOfBoundsException. Either failure
                                    // lands in the catch below.
                                    GameMidlet.itemCodes[mobIndex] = Short.parseShort(towerInfo[constants[5]]);
                                    GameMidlet.itemFlags[mobIndex] = Byte.parseByte(towerInfo[constants[6]]);
                                    // An item's id is its position in the server's list.
                                    GameMidlet.itemIds[mobIndex] = mobIndex;
                                 }

                                 // Only after every entry parses do these steps run, in this
                                 // order: items are saved, RecordStoreSync.deleteAll() runs,
                                 // objects are initialised and the main menu is entered. loading
                                 // is then reassigned, and the while condition checks it before
                                 // the next attempt.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 loading = constants[0] != 0;
                              } catch (Exception loadFailure) {
                                 byte[] loadErrorBytes = new byte[constants[26]];
                                 loadErrorBytes[constants[0]] = (byte)constants[0];
                                 loadErrorBytes[constants[3]] = (byte)constants[51];
                                 loadErrorBytes[constants[5]] = (byte)constants[24];
                                 loadErrorBytes[constants[6]] = (byte)constants[52];
                                 loadErrorBytes[constants[8]] = (byte)constants[0];
                                 loadErrorBytes[constants[9]] = (byte)constants[53];
                                 loadErrorBytes[constants[11]] = (byte)constants[0];
                                 loadErrorBytes[constants[2]] = (byte)constants[54];
                                 loadErrorBytes[constants[29]] = (byte)constants[0];
                                 loadErrorBytes[constants[4]] = (byte)constants[55];
                                 loadErrorBytes[constants[7]] = (byte)constants[0];
                                 loadErrorBytes[constants[10]] = (byte)constants[56];
                                 loadErrorBytes[constants[32]] = (byte)constants[0];
                                 loadErrorBytes[constants[15]] = (byte)constants[57];
                                 loadErrorBytes[constants[34]] = (byte)constants[0];
                                 loadErrorBytes[constants[14]] = (byte)constants[58];
                                 loadErrorBytes[constants[35]] = (byte)constants[0];
                                 loadErrorBytes[constants[36]] = (byte)constants[54];
                                 loadErrorBytes[constants[37]] = (byte)constants[0];
                                 loadErrorBytes[constants[38]] = (byte)constants[58];
                                 loadErrorBytes[constants[40]] = (byte)constants[0];
                                 loadErrorBytes[constants[41]] = (byte)constants[57];
                                 loadErrorBytes[constants[42]] = (byte)constants[0];
                                 loadErrorBytes[constants[43]] = (byte)constants[59];
                                 loadErrorBytes[constants[23]] = (byte)constants[0];
                                 loadErrorBytes[constants[44]] = (byte)constants[60];
                                 loadErrorBytes[constants[45]] = (byte)constants[0];
                                 loadErrorBytes[constants[21]] = (byte)constants[54];
                                 loadErrorBytes[constants[46]] = (byte)constants[0];
                                 loadErrorBytes[constants[47]] = (byte)constants[61];
                                 loadErrorBytes[constants[24]] = (byte)constants[0];
                                 loadErrorBytes[constants[19]] = (byte)constants[62];
                                 loadErrorBytes[constants[54]] = (byte)constants[0];
                                 loadErrorBytes[constants[17]] = (byte)constants[63];
                                 loadErrorBytes[constants[64]] = (byte)constants[0];
                                 loadErrorBytes[constants[65]] = (byte)constants[60];
                                 loadErrorBytes[constants[66]] = (byte)constants[0];
                                 loadErrorBytes[constants[67]] = (byte)constants[54];
                                 loadErrorBytes[constants[68]] = (byte)constants[0];
                                 loadErrorBytes[constants[69]] = (byte)constants[61];
                                 loadErrorBytes[constants[70]] = (byte)constants[0];
                                 loadErrorBytes[constants[71]] = (byte)constants[72];
                                 loadErrorBytes[constants[73]] = (byte)constants[0];
                                 loadErrorBytes[constants[74]] = (byte)constants[75];
                                 loadErrorBytes[constants[49]] = (byte)constants[0];
                                 loadErrorBytes[constants[76]] = (byte)constants[77];
                                 loadErrorBytes[constants[28]] = (byte)constants[0];
                                 loadErrorBytes[constants[78]] = (byte)constants[72];
                                 loadErrorBytes[constants[79]] = (byte)constants[0];
                                 loadErrorBytes[constants[25]] = (byte)constants[75];
                                 String loadError = StringCipher.bytesToString(loadErrorBytes);
                                 GameScreen3.showTimedNotice(loadError);

                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= (((0x28 ^ 0xB) << " ".length() ^ "   ".length()) & ((0x64 ^ 0x15) << " ".length() ^ 90 + 139 - 196 + 134 ^ -" ".length()))) {
                                    return;
                                 }

                                 break session;
                              }

                              "".length();
                              if (-(0xB ^ 0x36 ^ (0x97 ^ 0x88) << " ".length()) >= 0) {
                                 return;
                              }
                           } else {
                              // On a mismatch, the next line is shown as the notice text. The loop
                              // then tries again and resends the hello, because handshakeOk is
                              // false.
                              GameScreen3.showTimedNotice(in.readLine());
                           }
                        } catch (Throwable failure) {
                           primary = failure;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw primary;
                        }
                     }

                     // This normal path, reached after break session as well, closes the socket
                     // before the next pass.
                     if (isNotNull(socket)) {
                        socket.close();

                        "".length();
                        if ((" ".length() << " ".length() & ~(" ".length() << " ".length())) < ((0xCA ^ 0xC5) & ~(0x8B ^ 0x84))) {
                           return;
                        }
                     }

                     // Returns to the while condition, skipping the trailing check.
                     continue;
                  } catch (Throwable failure) {
                     // A null primary means the failure came from opening the socket or from the
                     // normal close, and it is rethrown as is. Otherwise primary is either the
                     // same rethrown throwable or a close failure from the inner catch, and only
                     // the latter is attached as suppressed, since a Throwable cannot suppress
                     // itself.
                     if (isNull(primary)) {
                        primary = failure;
                        "".length();
                        if (" ".length() < 0) {
                           return;
                        }
                     } else if (isDifferent(primary, failure)) {
                        primary.addSuppressed(failure);
                     }

                     throw primary;
                  }
               } catch (Exception e) {
                  // Connection, protocol and close failures that are Exceptions end here: the
                  // stack trace is printed and a connection error notice built from this byte
                  // table is shown, after which the loop continues.
                  e.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[39]];
                  connectErrorBytes[constants[0]] = (byte)constants[0];
                  connectErrorBytes[constants[3]] = (byte)constants[80];
                  connectErrorBytes[constants[5]] = (byte)constants[0];
                  connectErrorBytes[constants[6]] = (byte)constants[60];
                  connectErrorBytes[constants[8]] = (byte)constants[0];
                  connectErrorBytes[constants[9]] = (byte)constants[81];
                  connectErrorBytes[constants[11]] = (byte)constants[0];
                  connectErrorBytes[constants[2]] = (byte)constants[59];
                  connectErrorBytes[constants[29]] = (byte)constants[0];
                  connectErrorBytes[constants[4]] = (byte)constants[82];
                  connectErrorBytes[constants[7]] = (byte)constants[0];
                  connectErrorBytes[constants[10]] = (byte)constants[54];
                  connectErrorBytes[constants[32]] = (byte)constants[0];
                  connectErrorBytes[constants[15]] = (byte)constants[83];
                  connectErrorBytes[constants[34]] = (byte)constants[0];
                  connectErrorBytes[constants[14]] = (byte)constants[60];
                  connectErrorBytes[constants[35]] = (byte)constants[24];
                  connectErrorBytes[constants[36]] = (byte)constants[84];
                  connectErrorBytes[constants[37]] = (byte)constants[0];
                  connectErrorBytes[constants[38]] = (byte)constants[54];
                  connectErrorBytes[constants[40]] = (byte)constants[0];
                  connectErrorBytes[constants[41]] = (byte)constants[85];
                  connectErrorBytes[constants[42]] = (byte)constants[24];
                  connectErrorBytes[constants[43]] = (byte)constants[86];
                  connectErrorBytes[constants[23]] = (byte)constants[0];
                  connectErrorBytes[constants[44]] = (byte)constants[83];
                  connectErrorBytes[constants[45]] = (byte)constants[0];
                  connectErrorBytes[constants[21]] = (byte)constants[54];
                  connectErrorBytes[constants[46]] = (byte)constants[0];
                  connectErrorBytes[constants[47]] = (byte)constants[59];
                  connectErrorBytes[constants[24]] = (byte)constants[24];
                  connectErrorBytes[constants[19]] = (byte)constants[87];
                  connectErrorBytes[constants[54]] = (byte)constants[0];
                  connectErrorBytes[constants[17]] = (byte)constants[53];
                  connectErrorBytes[constants[64]] = (byte)constants[0];
                  connectErrorBytes[constants[65]] = (byte)constants[54];
                  connectErrorBytes[constants[66]] = (byte)constants[0];
                  connectErrorBytes[constants[67]] = (byte)constants[83];
                  connectErrorBytes[constants[68]] = (byte)constants[24];
                  connectErrorBytes[constants[69]] = (byte)constants[88];
                  connectErrorBytes[constants[70]] = (byte)constants[0];
                  connectErrorBytes[constants[71]] = (byte)constants[53];
                  connectErrorBytes[constants[73]] = (byte)constants[0];
                  connectErrorBytes[constants[74]] = (byte)constants[54];
                  connectErrorBytes[constants[49]] = (byte)constants[0];
                  connectErrorBytes[constants[76]] = (byte)constants[61];
                  connectErrorBytes[constants[28]] = (byte)constants[0];
                  connectErrorBytes[constants[78]] = (byte)constants[72];
                  connectErrorBytes[constants[79]] = (byte)constants[0];
                  connectErrorBytes[constants[25]] = (byte)constants[75];
                  connectErrorBytes[constants[26]] = (byte)constants[0];
                  connectErrorBytes[constants[27]] = (byte)constants[77];
                  connectErrorBytes[constants[89]] = (byte)constants[0];
                  connectErrorBytes[constants[30]] = (byte)constants[72];
                  connectErrorBytes[constants[31]] = (byte)constants[0];
                  connectErrorBytes[constants[33]] = (byte)constants[75];
                  String connectError = StringCipher.bytesToString(connectErrorBytes);
                  GameScreen3.showTimedNotice(connectError);
               }
            } catch (Exception ignored) {
               // Exceptions from showing the waiting screen, sleeping or building notices skip
               // straight to the next pass.
               continue;
            }

            "".length();
            if (-"  ".length() > 0) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Errors are handled by no inner catch; they end the loop here and are rethrown
         // unchecked.
         throw rethrowUnchecked(undeclared);
      }
   }

   // Table of small integers used as indices and values throughout this class.
   private static void initConstants() {
      // 90 entries, enough for the highest index the class reads, constants[89].
      constants = new int[90];
      constants[0] = (0x3A ^ 0x53 ^ (0x14 ^ 0x1B) << (" ".length() << " ".length())) & (((0x34 ^ 0x45) << " ".length() ^ 61 + 73 - 63 + 112) ^ -" ".length());
      // -1, the inactive effect frame that resetAll() assigns.
      constants[1] = -" ".length();
      constants[2] = 0xB8 ^ 0xBF;
      // constants[3], constants[5] and constants[6] are 1, 2 and 3, built from the lengths of
      // space strings; they serve as part and column indices and as drawing offsets.
      constants[3] = " ".length();
      constants[4] = 0xD1 ^ 0xB0 ^ (0xA2 ^ 0xAF) << "   ".length();
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = (132 + 63 - 89 + 33 ^ (0x6E ^ 0x29) << " ".length()) << " ".length();
      constants[8] = " ".length() << " ".length() << " ".length();
      constants[9] = 0x18 ^ 0x1D;
      constants[10] = 0x22 ^ 0x29;
      constants[11] = "   ".length() << " ".length();
      constants[12] = (9 ^ 0x16) << " ".length();
      constants[13] = 0x3E ^ 7;
      constants[14] = 0x4C ^ 0x49 ^ (0xC2 ^ 0xC7) << " ".length();
      constants[15] = 68 + 118 - 159 + 128 ^ (0xCA ^ 0x81) << " ".length();
      constants[16] = ((0xEF ^ 0x8E) << " ".length()) + (4 + 5 - -192 + 36) - (109 + 85 - 89 + 40 << " ".length()) + ((0xAA ^ 0x9F) << " ".length()) << " ".length() << " ".length();
      constants[17] = 0x34 ^ 0x15;
      constants[18] = (" ".length() << "   ".length()) + ((0xF ^ 0x42) << " ".length()) - " ".length() + ((0x1D ^ 0x10) << "   ".length()) << " ".length() << " ".length();
      constants[19] = 1 + 152 - -11 + 21 ^ (0x6F ^ 0x3C) << " ".length();
      constants[20] = 1094 + 195 - 1124 + 1126;
      constants[21] = 0xA0 ^ 0xBB;
      constants[22] = 28 + 131 - 30 + 24 << "   ".length();
      constants[23] = "   ".length() << "   ".length();
      constants[24] = (0xAE ^ 0xA1) << " ".length();
      constants[25] = (0x42 ^ 0x4B) << "   ".length() ^ (0x5B ^ 0x22);
      constants[26] = ((0x96 ^ 0x9D) << " ".length() << " ".length() ^ (0xB0 ^ 0x85)) << " ".length();
      constants[27] = 0x64 ^ 0x57;
      constants[28] = (0x20 ^ 0x37) << " ".length();
      constants[29] = " ".length() << "   ".length();
      constants[30] = 0xAC ^ 0x99;
      constants[31] = (0x44 ^ 0x5F) << " ".length();
      constants[32] = "   ".length() << " ".length() << " ".length();
      constants[33] = (0x28 ^ 0x25) << "   ".length() ^ (0x1B ^ 0x44);
      constants[34] = (111 + 89 - 158 + 105 ^ (0x9E ^ 0xBB) << " ".length() << " ".length()) << " ".length();
      constants[35] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[36] = (0x40 ^ 0x5B) << " ".length() ^ (0x7D ^ 0x5A);
      constants[37] = (0xA9 ^ 0xA4 ^ " ".length() << " ".length() << " ".length()) << " ".length();
      constants[38] = 93 + 123 - 215 + 190 ^ (0x55 ^ 0x7E) << " ".length() << " ".length();
      constants[39] = (0x1C ^ 0x11 ^ (0xE ^ 0xB) << " ".length()) << "   ".length();
      constants[40] = (0x18 ^ 0x1D) << " ".length() << " ".length();
      constants[41] = 0x9D ^ 0x88;
      constants[42] = (0x6E ^ 0x7F ^ (0x7D ^ 0x70) << " ".length()) << " ".length();
      constants[43] = 0x69 ^ 0x7E;
      constants[44] = (0xCB ^ 0xC4) << "   ".length() ^ (0x16 ^ 0x77);
      constants[45] = (0x3C ^ 0x31) << " ".length();
      constants[46] = (0xA1 ^ 0xA6) << " ".length() << " ".length();
      constants[47] = 0xB3 ^ 0xAE;
      constants[48] = (1184 + 47 - 1004 + 1238 << " ".length()) + (135 + 879 - 991 + 902 << " ".length()) - (112 + 1078 - 768 + 1417 << " ".length()) + (704 + 1250 - 1002 + 1279) << " ".length();
      constants[49] = (0x4B ^ 0x40) << " ".length() << " ".length();
      constants[50] = (0xAF ^ 0xB2) << " ".length();
      constants[51] = (0xB8 ^ 0xAB) << " ".length() << " ".length();
      constants[52] = -(29 + 61 - -24 + 121 ^ (0x5F ^ 0x3E) << " ".length());
      constants[53] = (0x15 ^ 0x24) << " ".length() << " ".length() ^ 127 + 88 - 178 + 136;
      constants[54] = " ".length() << (0xA5 ^ 0xA0);
      constants[55] = (0xA2 ^ 0xB9) << " ".length() << " ".length();
      constants[56] = 0x63 ^ 0x54 ^ (0xB1 ^ 0xBA) << "   ".length();
      constants[57] = (0xD ^ 0x26) << " ".length() ^ (0xBC ^ 0x8B);
      constants[58] = (5 ^ 0x1C) << " ".length() << " ".length();
      constants[59] = ((0x5A ^ 0x7F) << " ".length() << " ".length() ^ 110 + 102 - 83 + 34) << " ".length();
      constants[60] = (0x9C ^ 0xB9 ^ (8 ^ 0xD) << "   ".length()) << "   ".length();
      constants[61] = 0x3E ^ 0x1B ^ (0x1F ^ 0x34) << " ".length();
      constants[62] = -(0x17 ^ 8);
      constants[63] = 0x57 ^ 0x34;
      constants[64] = ("   ".length() << (0x42 ^ 0x47) ^ (0 ^ 0x71)) << " ".length();
      constants[65] = (0xA9 ^ 0xAC) << (0x4B ^ 0x4E) ^ 118 + 45 - 152 + 120;
      constants[66] = (0x9A ^ 0x93) << " ".length() << " ".length();
      constants[67] = 0x98 ^ 0xBD;
      constants[68] = (0xD7 ^ 0xC4) << " ".length();
      constants[69] = 0xA2 ^ 0x85;
      constants[70] = ((0xB3 ^ 0x88) << " ".length() ^ (0xE ^ 0x7D)) << "   ".length();
      constants[71] = 0x53 ^ 0x7A;
      constants[72] = 6 ^ 0x63;
      constants[73] = (0x64 ^ 0x71) << " ".length();
      constants[74] = (0xB1 ^ 0xA4) << "   ".length() ^ 77 + 10 - 13 + 57;
      constants[75] = (0x4E ^ 0x11 ^ (0x7A ^ 0x49) << " ".length()) << " ".length();
      constants[76] = 0x4E ^ 0x63;
      constants[77] = (0x40 ^ 0x7B) << " ".length();
      constants[78] = 0x31 ^ 0x1E;
      constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[80] = 0xDF ^ 0x94;
      constants[81] = -(0x22 ^ 0x2E);
      constants[82] = 0x99 ^ 0x9E ^ "   ".length() << (0x33 ^ 0x36);
      constants[83] = (0x45 ^ 0x58) << " ".length() << " ".length();
      constants[84] = -(0x30 ^ 0xD);
      constants[85] = 6 ^ 0x7D ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[86] = -(0x6D ^ 0x2C);
      constants[87] = -(0x14 ^ 0x3B);
      constants[88] = -(38 + 71 - 81 + 133 ^ (0x3C ^ 0x1D) << " ".length() << " ".length());
      constants[89] = (56 + 76 - 130 + 127 ^ (0x83 ^ 0xA0) << " ".length() << " ".length()) << (" ".length() << " ".length());
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   /**
    * Negated as the loop condition throughout, so each loop runs while value is below limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   /**
    * Compares references, not equals(); loadFromServer() uses it to avoid adding a throwable as
    * suppressed to itself.
    */
   private static boolean isDifferent(Object first, Object second) {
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

   /**
    * Lets draw() treat an effectFrame of -1 as "no effect".
    */
   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   /**
    * Rejects item types of zero or below before they index the item-to-kind table in update().
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   /**
    * Drops all static state. Until cinitclone() runs again, any method that reads constants throws
    * NullPointerException, as does loadFromServer() when it adds to messages.
    */
   public static void clears() {
      tileTypes = null;
      loading = false;
      handshakeOk = false;
      messages = null;
      requested = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The unchecked cast lets T be inferred as RuntimeException at the call site, so checked
      // throwables pass without a throws clause. The method never returns normally; its return
      // type only lets callers write throw.
      throw (T) thrown;
   }
}
