/*
 * Animated sprite effects are queued in the shared ServerConnector3.sessionList and drawn either
 * at a fixed point or on a GameState target. Each effect ends after a number of animation passes
 * or at a wall-clock deadline: init advances the frame and removes finished effects, and
 * handleMessage draws the current frame through SpriteCache. The class also runs a blocking loop
 * that polls a server over a socket. On an accepted reply it fills chat messages, the static
 * outbox and AppMain's parallel settings arrays, then refreshes the screens. Every numeric value
 * comes from the constants48 table, so cinitclone must have run before any instance is built or
 * any method is called.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SpriteEffect extends ServerConnector3 {
   /**
    * When non-null, the effect copies this object's posX/posY before each draw. It is also dropped
    * once the target leaves World.entities.
    */
   private GameState target;
   /**
    * Passes through the whole frame sequence still to play. It is only consulted while expireTime
    * is 0.
    */
   private short framesLeft;
   /**
    * Absolute deadline in milliseconds; 0 selects the pass-counting mode in init.
    */
   private long expireTime;
   /**
    * runConnectLoop repeats while this is true and sets it false after a successful load, so a
    * caller must set it true first.
    */
   public static boolean ready;
   /**
    * Result of the last server handshake; while true, the client id is not sent again on
    * reconnect.
    */
   public static boolean authenticated11;
   /**
    * Receives each trimmed item of the server's comma-split list line.
    */
   public static SyncClient13 outbox;
   public static boolean greeted5;
   private ChatClient sequence;
   /**
    * Index into sequence.items of the frame to draw. init moves it by one per call.
    */
   private int frameIndex;
   private int x;
   private int y;
   /**
    * Multiplies each frame's offsetX and picks the draw transform. It defaults to 1, which needs
    * constants48 filled before any instance is constructed.
    */
   private int step = constants48[0];
   private static int[] constants48;

   static {
      // Registration runs before the table is built, and the table is built before outbox is
      // created.
      Static.regClass(32);
      cinitclone();
   }

   public SpriteEffect(){
      // Both zero means a single-pass effect bound to nothing until a factory fills it.
      this.framesLeft = 0;
      this.expireTime = 0L;
   }

   public static void cinitclone(){
      initConstants();
      outbox = new SyncClient13();
   }

   /**
    * Fixed-position effect that plays the chosen sequence for frames passes; frames of 0 or 1 both
    * play once, because the counter is tested only after a decrement.
    */
   public static void addEffect(int sequenceIndex, int x, int y, int frames) {
      SpriteEffect effect;
      (effect = new SpriteEffect()).sequence = World.effectSequences[sequenceIndex];
      effect.x = x;
      effect.y = y;
      effect.framesLeft = (short)frames;
      ServerConnector3.sessionList.addElement(effect);
   }

   /**
    * Same as addEffect but with a custom step. Any step other than 1 also switches handleMessage
    * to transform 2.
    */
   public static void addSteppedEffect(int sequenceIndex, int x, int y, int frames, byte step) {
      SpriteEffect effect;
      (effect = new SpriteEffect()).sequence = World.effectSequences[sequenceIndex];
      effect.x = x;
      effect.y = y;
      effect.framesLeft = (short)frames;
      effect.step = step;
      ServerConnector3.sessionList.addElement(effect);
   }

   /**
    * Effect that tracks target's position each frame and plays frames passes.
    */
   public static void addFollowingEffect(int sequenceIndex, GameState target, int frames) {
      SpriteEffect effect;
      (effect = new SpriteEffect()).sequence = World.effectSequences[sequenceIndex];
      effect.target = target;
      effect.framesLeft = (short)frames;
      ServerConnector3.sessionList.addElement(effect);
   }

   /**
    * Effect that loops over its sequence until seconds × 1000 ms from now, e.g. 3 seconds gives a
    * deadline 3000 ms ahead.
    */
   public static void addTimedEffect(int sequenceIndex, GameState target, int seconds) {
      SpriteEffect effect;
      (effect = new SpriteEffect()).sequence = World.effectSequences[sequenceIndex];
      effect.target = target;
      effect.expireTime = System.currentTimeMillis() + (long)(seconds * constants48[2]);
      ServerConnector3.sessionList.addElement(effect);
   }

   @Override
   public final void handleMessage(ScaledCanvas canvas) {
      // Following effects re-read the target each draw, so x/y always hold the last known target
      // position even after it is gone.
      if(isNotNull35(this.target)) {
         this.x = this.target.posX;
         this.y = this.target.posY;
      }

      // Only the horizontal offset is scaled by step, e.g. offsetX 4 with step -1 draws 4 pixels
      // left of x.
      int drawX = this.x + this.sequence.items[this.frameIndex].offsetX * this.step;
      int drawY = this.y + this.sequence.items[this.frameIndex].offsetY;
      // Off-screen frames are skipped but still advance in init.
      if(isNonZero42(GameScreen3.isOnScreen(drawX, drawY)?1:0)) {
         int imageId = this.sequence.items[this.frameIndex].imageId;
         int transform;
         // Step 1 uses transform 0; any other step uses transform 2. The final argument to
         // drawFrame is always 3.
         if(intEquals(this.step, constants48[0])) {
            transform = constants48[1];
         } else {
            transform = constants48[3];
         }

         SpriteCache.drawFrame(canvas, imageId, drawX, drawY, transform, constants48[4]);
      }

   }

   @Override
   public final void init() {
      // The frame advances first, so a freshly added effect moves to index 1 on its first call.
      // Index 0 is only shown before that call or after a wrap.
      this.frameIndex += constants48[0];
      // expireTime of 0 means pass counting. For 3 items and framesLeft 2, indices go
      // 1,2,3→0,1,2,3, and the effect is removed at the second wrap.
      if(isZero46(compareLong(this.expireTime, 0L))) {
         if(intAtLeast(this.frameIndex, this.sequence.items.length)) {
            --this.framesLeft;
            if(isNotPositive(this.framesLeft)) {
               // Sequences whose count is 120 also clear GameScreen3.effectPlaying when they
               // finish, in both modes.
               if(intEquals(this.sequence.count, constants48[5])) {
                  GameScreen3.effectPlaying = constants48[1]!=0;
               }

               ServerConnector3.sessionList.removeElement(this);
            } else {
               this.frameIndex = constants48[1];
            }
         }
      } else {
         // Timed effects loop endlessly and end only when the current time passes expireTime by at
         // least 1 ms.
         if(intAtLeast(this.frameIndex, this.sequence.items.length)) {
            this.frameIndex = constants48[1];
         }

         if(isPositive(compareLong(System.currentTimeMillis() - this.expireTime, 0L))) {
            if(intEquals(this.sequence.count, constants48[5])) {
               GameScreen3.effectPlaying = constants48[1]!=0;
            }

            ServerConnector3.sessionList.removeElement(this);
         }
      }

      // On ticks divisible by 11, a followed target other than GameState.current() that is missing
      // from World.entities ends the effect. This can run after a removal above in the same call.
      if(isZero46(GameScreen3.tickCount % constants48[6]) && isNotNull35(this.target) && refNotEquals(this.target, GameState.current()) && isZero46(World.entities.contains(this.target)?1:0)) {
         ServerConnector3.sessionList.removeElement(this);
      }

   }

   public static void runConnectLoop() {
      // Each iteration waits 3120 ms, opens a fresh connection, and either loads data or shows a
      // message before retrying.
      while(!isZero46(ready?1:0)) {
         try {
            if(isZero46(greeted5?1:0)) {
               GameScreen3.showConnecting();
            }

            // Interruption here escapes to the outer catch, which swallows it and loops again.
            Thread.sleep(3120L);
            String host = StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[8], (byte)constants48[1], (byte)constants48[9], (byte)constants48[1], (byte)constants48[12], (byte)constants48[1], (byte)constants48[15], (byte)constants48[1], (byte)constants48[18], (byte)constants48[1], (byte)constants48[20], (byte)constants48[1], (byte)constants48[23], (byte)constants48[1], (byte)constants48[15], (byte)constants48[1], (byte)constants48[23], (byte)constants48[1], (byte)constants48[30], (byte)constants48[1], (byte)constants48[33], (byte)constants48[1], (byte)constants48[15], (byte)constants48[1], (byte)constants48[9], (byte)constants48[1], (byte)constants48[12], (byte)constants48[1], (byte)constants48[8]});
            int port = constants48[42];

            try (Socket socket = SocketFactory.connect(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is on, so println sends the client id right away.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants48[0]!=0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The id is sent only while not yet authenticated. After an accepted reply whose
               // data failed to parse, the next attempt just waits for the server's first line.
               if(isZero46(authenticated11?1:0)) {
                  writer.println(GameMenu.clientId);
                  greeted5 = constants48[0]!=0;
               }

               // A stream closed before any line makes trim throw, which is reported by the
               // connection-error message below.
               String line = reader.readLine();
               line = line.trim();
               // Acceptance is decided solely by the first trimmed line matching a fixed
               // two-character token.
               authenticated11 = line.equals(StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[8]}));
               if(isNonZero42(authenticated11?1:0)) {
                  // Reply layout after acceptance: a title line, a count N, N body lines, a
                  // trailer line, an entries line and a list line.
                  String value = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int i = constants48[1]; !intAtLeast(i, lineCount); ++i) {
                     // Body lines are joined with a separator appended after each one, including
                     // the last.
                     body.append(reader.readLine()).append(StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[19]}));
                  }

                  line = reader.readLine();
                  GameScreen4.messages3.addElement(value);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(line);
                  // value is reused here to hold the entries line parsed below.
                  value = reader.readLine();
                  String listLine;
                  String[] items = CommandHandler.splitString(listLine = reader.readLine(), StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[43]}));

                  for(int i = constants48[1]; !intAtLeast(i, items.length); ++i) {
                     outbox.addElement(items[i].trim());
                  }

                  // Clearing the cached config makes later reads rebuild it from the new AppMain
                  // arrays.
                  GameScreen3.cachedConfig = null;

                  try {
                     // Entries are comma-separated. Each one is split again into name, value,
                     // short priority and byte flag, e.g. "a:b:5:1" gives name a, value b,
                     // priority 5, flag 1.
                     String[] entries = CommandHandler.splitString(value, StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[43]}));
                     AppMain.names = new String[entries.length];
                     AppMain.values = new String[entries.length];
                     AppMain.priorities = new short[entries.length];
                     AppMain.flags = new byte[entries.length];
                     AppMain.indices = new int[entries.length];

                     for(int i = constants48[1]; !intAtLeast(i, entries.length); ++i) {
                        String entry = entries[i].trim();
                        String[] parts = CommandHandler.splitString(entry, StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[44]}));
                        AppMain.names[i] = parts[constants48[1]];
                        AppMain.values[i] = parts[constants48[0]];
                        AppMain.priorities[i] = Short.parseShort(parts[constants48[3]]);
                        AppMain.flags[i] = Byte.parseByte(parts[constants48[4]]);
                        // indices starts as the identity order 0..n-1.
                        AppMain.indices[i] = i;
                     }

                     AppMain.saveData();
                     Refresher.refresh();
                     GameScreen3.reloadData();
                     GameScreen3.menuView.rebuild();
                     // Only a fully parsed reply ends the loop. Any parse exception leaves ready
                     // true, so the whole exchange is retried.
                     ready = constants48[1]!=0;
                  } catch (Exception parseError) {
                     GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[45], (byte)constants48[7], (byte)constants48[46], (byte)constants48[1], (byte)constants48[47], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[49], (byte)constants48[1], (byte)constants48[50], (byte)constants48[1], (byte)constants48[51], (byte)constants48[1], (byte)constants48[52], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[52], (byte)constants48[1], (byte)constants48[51], (byte)constants48[1], (byte)constants48[53], (byte)constants48[1], (byte)constants48[54], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[55], (byte)constants48[1], (byte)constants48[57], (byte)constants48[1], (byte)constants48[59], (byte)constants48[1], (byte)constants48[54], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[55], (byte)constants48[1], (byte)constants48[68], (byte)constants48[1], (byte)constants48[71], (byte)constants48[1], (byte)constants48[73], (byte)constants48[1], (byte)constants48[68], (byte)constants48[1], (byte)constants48[71]}));
                  }
               } else {
                  // A rejected handshake shows the server's next line as the message.
                  GameScreen3.showMessage(reader.readLine());
               }
            } catch (Exception connectError) {
               // Connection, protocol and number-format errors all land here and are shown as one
               // generic message before the next retry.
               connectError.printStackTrace();
               GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{(byte)constants48[1], (byte)constants48[76], (byte)constants48[1], (byte)constants48[54], (byte)constants48[1], (byte)constants48[77], (byte)constants48[1], (byte)constants48[53], (byte)constants48[1], (byte)constants48[78], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[79], (byte)constants48[1], (byte)constants48[54], (byte)constants48[7], (byte)constants48[80], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[81], (byte)constants48[7], (byte)constants48[82], (byte)constants48[1], (byte)constants48[79], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[53], (byte)constants48[7], (byte)constants48[83], (byte)constants48[1], (byte)constants48[47], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[79], (byte)constants48[7], (byte)constants48[84], (byte)constants48[1], (byte)constants48[47], (byte)constants48[1], (byte)constants48[48], (byte)constants48[1], (byte)constants48[55], (byte)constants48[1], (byte)constants48[68], (byte)constants48[1], (byte)constants48[71], (byte)constants48[1], (byte)constants48[73], (byte)constants48[1], (byte)constants48[68], (byte)constants48[1], (byte)constants48[71]}));
            }
         } catch (Exception ignored) {
            ;
         }
      }

   }

   private static void initConstants(){
      // Every literal used elsewhere in the class is read from this table by index. Entry 6
      // evaluates to 11 and entry 3 to 2.
      constants48 = new int[86];
      constants48[0] = 1;
      constants48[1] = 0;
      constants48[2] = 1000;
      constants48[3] = 1 << 1;
      constants48[4] = 3;
      constants48[5] = 120;
      constants48[6] = 122 ^ 27 ^ (23 ^ 34) << 1;
      constants48[7] = 30;
      constants48[8] = 49;
      constants48[9] = 50;
      constants48[10] = 1 << (1 << 1);
      constants48[11] = 5;
      constants48[12] = 51;
      constants48[13] = (7 ^ 4) << 1;
      constants48[14] = 7;
      constants48[15] = 46;
      constants48[16] = 1 << 3;
      constants48[17] = 9;
      constants48[18] = 53;
      constants48[19] = 10;
      constants48[20] = 54;
      constants48[21] = 3 << (1 << 1);
      constants48[22] = 13;
      constants48[23] = 55;
      constants48[24] = 14;
      constants48[25] = 15;
      constants48[26] = 16;
      constants48[27] = 17;
      constants48[28] = 18;
      constants48[29] = 19;
      constants48[30] = 56;
      constants48[31] = 20;
      constants48[32] = 21;
      constants48[33] = 57;
      constants48[34] = 22;
      constants48[35] = 23;
      constants48[36] = 3 << 3;
      constants48[37] = 25;
      constants48[38] = 26;
      constants48[39] = 27;
      constants48[40] = 28;
      constants48[41] = 29;
      constants48[42] = 6666;
      constants48[43] = 44;
      constants48[44] = 58;
      constants48[45] = 76;
      constants48[46] = -41;
      constants48[47] = 105;
      constants48[48] = 32;
      constants48[49] = 108;
      constants48[50] = 111;
      constants48[51] = 97;
      constants48[52] = 100;
      constants48[53] = 110;
      constants48[54] = 104;
      constants48[55] = 115;
      constants48[56] = 31;
      constants48[57] = -31;
      constants48[58] = 33;
      constants48[59] = 99;
      constants48[60] = 34;
      constants48[61] = 35;
      constants48[62] = 36;
      constants48[63] = 37;
      constants48[64] = 38;
      constants48[65] = 39;
      constants48[66] = 40;
      constants48[67] = 41;
      constants48[68] = 101;
      constants48[69] = 42;
      constants48[70] = 43;
      constants48[71] = 114;
      constants48[72] = 45;
      constants48[73] = 118;
      constants48[74] = 47;
      constants48[75] = 48;
      constants48[76] = 75;
      constants48[77] = -12;
      constants48[78] = 103;
      constants48[79] = 116;
      constants48[80] = -61;
      constants48[81] = 107;
      constants48[82] = -65;
      constants48[83] = -47;
      constants48[84] = -37;
      constants48[85] = 52;
   }

   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean refNotEquals(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull35(Object ref) {
      return ref != null;
   }

   private static boolean isNonZero42(int value) {
      return value != 0;
   }

   private static boolean isZero46(int value) {
      return value == 0;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Three-way comparison returning -1, 0 or 1, used to test expireTime against 0 and the deadline
    * against now.
    */
   private static int compareLong(long left, long right) {
      return left < right?-1:(left == right?0:1);
   }

   /**
    * Resets the flags, outbox and constant table. Until cinitclone runs again, constructing an
    * effect or calling any method that reads constants48 throws NullPointerException.
    */
   public static void clears(){
      ready = false;
      authenticated11 = false;
      outbox = null;
      greeted5 = false;
      constants48 = null;
   }

}
