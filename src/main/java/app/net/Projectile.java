/*
 * Moves homing projectiles toward either a Player's target point or a ServerLink's port and slot
 * coordinates, leaves a trail of Sprite objects, and draws both. Separately, it runs a polling
 * loop on the calling thread that fetches lobby text, messages and an item catalogue from a socket
 * server. The static spawn and spawnAt factories add instances to NetworkClient.cacheA. Each tick
 * then steers the heading and advances the position, and it removes the instance from that list
 * once it is within 16 units of its target on both axes or has aged past 60. At that point it
 * calls Player.hit or sets ServerLink.ready. State shared by all instances lives in statics
 * (weaponLevel, the shots trail list and frame), and nearly every number is read from the
 * constants table, so cinitclone must have run, through the static initializer, before any other
 * member is used.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Homing projectile that flies towards a player or a server link target.
 * The class also runs the static loop that polls the server for lobby and item data.
 */
public final class Projectile extends NetworkClient {
   /**
    * Angle fed to FixedMath.cos and sin; both steering passes in tick change it in steps of 15, or
    * snap it to the target angle.
    */
   private int heading;
   /**
    * Velocity components, recomputed from speed and heading as speed * cos(heading) >> 10; tick
    * adds them to the remaining distance before shifting.
    */
   private int deltaX;
   private int deltaY;
   /**
    * Starts at 256 and grows by 1024 per steering tick until it is no longer below 8192, so it
    * ends at 8448.
    */
   private short speed;
   private int posX;
   private int posY;
   /**
    * Age counter: it rises by 2 per tick for owner-targeted projectiles and by 1 for link-targeted
    * ones, and the projectile ends once it exceeds 60.
    */
   private int ticks;
   private boolean hidden;
   private int spawnX;
   private int spawnY;
   /**
    * 0 means the projectile homes on owner and ends with owner.hit; 1 means it homes on
    * sourceTarget and ends by setting sourceTarget.ready.
    */
   private int mode;
   private Player owner;
   private ServerLink sourceTarget;
   /**
    * Taken from the spawn argument dir; when true, the constructor gives a fixed heading, and
    * handle draws animated pages chosen by kind instead of the sprite-sheet body.
    */
   private boolean timed;
   private int kind;
   private int spawnCounter;
   /**
    * Shared by every instance and overwritten by each spawn call, so the most recent weapon picks
    * the trail sprite and body region for all live projectiles.
    */
   private static int weaponLevel;
   /**
    * Trail sprites appended by every projectile's tick; the list is static, so each live
    * projectile ticks and draws the whole list.
    */
   private static Vector shots;
   /**
    * Set from frameTable by whichever projectile last ran its sprite-selection step, then passed
    * to drawRegion by every non-timed projectile.
    */
   private static int frame;
   private int spriteIndex;
   private int tableIndex;
   private static byte[] byteTable;
   private static int[] frameTable;
   private static int[] angleTable;
   /**
    * Keeps runNetworkLoop running while true; a fully parsed item catalogue sets it to false.
    */
   public static boolean connected;
   /**
    * Remembers a successful handshake across loop passes, so the client token is sent only until
    * the server accepts it.
    */
   public static boolean authenticated;
   public static ServerSession messages;
   public static boolean requested;
    private static int[] constants;

   /**
    * Stores the heading and rederives both velocity components from the current speed, so speed
    * must be set before this call.
    */
   private void setHeading(int a) {
      this.heading = a;
      this.deltaX = this.speed * FixedMath.cos(this.heading) >> constants[9];
      this.deltaY = this.speed * FixedMath.sin(this.heading) >> constants[9];
   }

   /**
    * The weapon value is stored in the shared static before construction; it therefore changes
    * trail and body drawing for projectiles already in flight.
    */
   public static void spawn(int x, int y, boolean dir, short weapon, int type, int sx, int sy, Player ow) {
      weaponLevel = weapon;
      NetworkClient.cacheA.addElement(new Projectile(x, y, dir, weapon, type, sx, sy, ow));
   }

   /**
    * Builds a link-targeted projectile (mode 1) with no owner, so tick skips the owner-only
    * steering block for it.
    */
   public static void spawnAt(int x, int y, ServerLink tgt) {
      NetworkClient.cacheA.addElement(new Projectile(x, y, tgt));
   }

   /**
    * Owner-targeted projectile: mode 0 and speed 256. For the timed case the heading is
    * spawnCounter * 90, which is 90 with the counter at its initial value of 1.
    */
   private Projectile(int x, int y, boolean dir, short weapon, int type, int sx, int sy, Player ow) {
      this.speed = (short)constants[40];
      this.hidden = constants[0] != 0;
      this.spawnCounter = constants[2];
      this.spriteIndex = constants[0];
      this.mode = constants[0];
      this.posX = x;
      this.posY = y;
      this.timed = dir;
      this.kind = type;
      this.spawnX = sx;
      this.spawnY = sy;
      this.owner = ow;
      // The counter advances and wraps back to 1 once it passes 3; because it is an instance field
      // starting at 1, it reads 2 after this block.
      if (isNonZero(this.timed ? 1 : 0)) {
         this.setHeading(this.spawnCounter * constants[41]);
         this.spawnCounter += constants[2];
         if (greaterThan(this.spawnCounter, constants[4])) {
            this.spawnCounter = constants[2];
         }
      } else if (greaterThan(this.posX, this.owner.targetX)) {
         this.setHeading(constants[42]);
      } else {
         this.setHeading(constants[43]);
      }
   }

   /**
    * Link-targeted projectile: after the left/right heading choice, the later lines overwrite
    * heading with 180 and rederive deltaX and deltaY from it.
    */
   private Projectile(int x, int y, ServerLink tgt) {
      this.speed = (short)constants[40];
      this.hidden = constants[0] != 0;
      this.spawnCounter = constants[2];
      this.spriteIndex = constants[0];
      this.mode = constants[2];
      this.posX = x;
      this.posY = y;
      this.sourceTarget = tgt;
      if (greaterThan(this.posX, this.sourceTarget.port)) {
         this.setHeading(constants[42]);
      } else {
         this.setHeading(constants[43]);
      }

      // These deltas remain for the projectile's whole life, because tick only recomputes deltaX
      // and deltaY inside the owner branch.
      this.speed = (short)constants[40];
      this.heading = constants[44];
      this.deltaX = this.speed * FixedMath.cos(this.heading) >> constants[9];
      this.deltaY = this.speed * FixedMath.sin(this.heading) >> constants[9];
   }

   /**
    * Advances one frame: it drops a trail sprite, steers and accelerates toward the owner's
    * target, and picks the sprite sector. It then checks arrival or timeout against the mode's
    * target, steers again, takes a second step and ages the shared trail.
    */
   @Override
   public final void tick() {
      // Trail sprite by weaponLevel band: above 100 gives argument 2, 51–100 gives 5, 31–50 gives
      // 4, and 1–30 gives 3; zero or a negative level adds nothing.
      if (greaterThan(weaponLevel, constants[45])) {
         Sprite s = new Sprite(this.posX, this.posY, constants[3]);
         shots.addElement(s);
      } else if (greaterThan(weaponLevel, constants[46]) && atMost(weaponLevel, constants[45])) {
         Sprite s = new Sprite(this.posX, this.posY, constants[5]);
         shots.addElement(s);
      } else if (greaterThan(weaponLevel, constants[47]) && atMost(weaponLevel, constants[46])) {
         Sprite s = new Sprite(this.posX, this.posY, constants[21]);
         shots.addElement(s);
      } else if (isPositive(weaponLevel) && atMost(weaponLevel, constants[47])) {
         Sprite s = new Sprite(this.posX, this.posY, constants[4]);
         shots.addElement(s);
      }

      // Only mode-0 projectiles have an owner; link-targeted ones skip the acceleration and
      // sprite-sector choice.
      if (isNotNull(this.owner)) {
         int dx = this.owner.targetX - this.posX;
         // The aim point sits owner.height >> 1 above targetY; for example, height 20 and targetY
         // 100 aim at y 90.
         int dy = this.owner.targetY - (this.owner.height >> constants[2]) - this.posY;
         this.ticks += constants[2];
         // The negated test means: run unless both |dx| and |dy| are under 16, and only while
         // ticks is at most 60.
         if ((!lessThan(FixedMath.abs(dx), constants[20]) || atLeast(FixedMath.abs(dy), constants[20])) && atMost(this.ticks, constants[48])) {
            int target;
            // Turns only when the target angle is under 90 away from the heading or the squared
            // distance exceeds 4096 (beyond 64 units); dx 30 and dy 40 give 2500, so a target 100
            // off leaves the heading alone.
            if (!atLeast(Math.abs((target = FixedMath.atan2(dx, dy)) - this.heading), constants[41]) || greaterThan(dx * dx + dy * dy, constants[49])) {
               // A difference under 15 snaps straight to the target angle; otherwise the heading
               // turns by 15 this tick.
               if (lessThan(Math.abs(target - this.heading), constants[13])) {
                  this.heading = target;
               } else if ((!isNotNegative(target - this.heading) || atLeast(target - this.heading, constants[44])) && atLeast(target - this.heading, constants[50])) {
                  this.heading = FixedMath.normalize(this.heading - constants[13]);
               } else {
                  this.heading = FixedMath.normalize(this.heading + constants[13]);
               }
            }

            // Trace from 256: 1280, 2304, …, 7424, 8448; at 8448 the test fails, so speed stops
            // there.
            if (lessThan(this.speed, constants[51])) {
               this.speed += constants[52];
            }

            this.deltaX = this.speed * FixedMath.cos(this.heading) >> constants[9];
            this.deltaY = this.speed * FixedMath.sin(this.heading) >> constants[9];
            // Precedence makes this (dx + deltaX) >> 10; with dx 2048 and deltaX 0 the step is 2.
            // The arithmetic shift rounds toward minus infinity, so -1 gives -1.
            int stepX = dx + this.deltaX >> constants[9];
            this.posX += stepX;
            int stepY = dy + this.deltaY >> constants[9];
            this.posY += stepY;
            // The step just taken, with y negated, gives the direction whose sector selects the
            // sprite row and frame.
            int travel = FixedMath.atan2(stepX, -stepY);
            int sector;
            int i = constants[0];

            // find the direction sector of the last step to pick the sprite
            while(true) {
               // Pairs i and i+1 are compared, so the search stops one before the last boundary; a
               // travel angle outside every bracket falls back to sector 0.
               if (atLeast(i, angleTable.length - constants[2])) {
                  sector = constants[0];
                  break;
               }

               // Boundaries are inclusive, so an angle equal to a shared boundary takes the lower
               // sector. A match at index 16 or above is folded to 0, which keeps the index inside
               // the 16-entry frameTable.
               if (atLeast(travel, angleTable[i]) && atMost(travel, angleTable[i + constants[2]])) {
                  if (atLeast(i, constants[20])) {
                     sector = constants[0];
                  } else {
                     sector = i;
                  }
                  break;
               }

               ++i;
            }

            this.tableIndex = sector;
            // spriteIndex only matters for weaponLevel above 100, where handle multiplies it by
            // 23; frame is static, so the last projectile to reach this line sets it for all.
            this.spriteIndex = byteTable[this.tableIndex];
            frame = frameTable[this.tableIndex];
         }
      }

      // Stays at 0 only if mode holds a value other than 0 or 1, which neither constructor sets.
      int toX = constants[0];
      int toY = constants[0];
      if (isNonZero(this.mode)) {
         if (equalInts(this.mode, constants[2])) {
            // The link target is its port and slot coordinates, aimed 10 units above slot.
            toX = this.sourceTarget.port - this.posX;
            toY = this.sourceTarget.slot - constants[9] - this.posY;
            this.ticks += constants[2];
            // Arrival means both |toX| and |toY| are under 16. For link projectiles ticks rises by
            // 1 per frame, so the timeout fires on the 61st tick at the latest.
            if (lessThan(FixedMath.abs(toX), constants[20]) && !atLeast(FixedMath.abs(toY), constants[20]) || greaterThan(this.ticks, constants[48])) {
               this.sourceTarget.ready = constants[2] != 0;
               NetworkClient.cacheA.removeElement(this);
               return;
            }
         }
      } else {
         // Aims 10 units above targetY, unlike the height-based aim point used for the first step.
         toX = this.owner.targetX - this.posX;
         toY = this.owner.targetY - constants[9] - this.posY;
         this.ticks += constants[2];
         // Owner states 5 and 14 pull the projectile half the remaining gap; a gap of 41 moves it
         // 20, because integer division truncates.
         if (!notEqualInts(this.owner.state, constants[5]) || equalInts(this.owner.state, constants[12])) {
            this.posX += (this.owner.targetX - this.posX) / constants[3];
            this.posY += (this.owner.targetY - this.posY) / constants[3];
         }

         // Counting the earlier increment, ticks rises by 2 per frame here; after 30 frames it is
         // 60, and on the 31st it reaches 62, forcing the hit even away from the target.
         if (lessThan(FixedMath.abs(toX), constants[20]) && !atLeast(FixedMath.abs(toY), constants[20]) || greaterThan(this.ticks, constants[48])) {
            this.owner.hit(this.spawnX, this.spawnY, this.timed, this.kind);
            NetworkClient.cacheA.removeElement(this);
            return;
         }
      }

      int target;
      // Same steering rule as above, applied to the mode's target. deltaX and deltaY are not
      // rederived here, so the step below uses the velocity from the earlier block or the
      // constructor.
      if (!atLeast(Math.abs((target = FixedMath.atan2(toX, toY)) - this.heading), constants[41]) || greaterThan(toX * toX + toY * toY, constants[49])) {
         if (lessThan(Math.abs(target - this.heading), constants[13])) {
            this.heading = target;
         } else if ((!isNotNegative(target - this.heading) || atLeast(target - this.heading, constants[44])) && atLeast(target - this.heading, constants[50])) {
            this.heading = FixedMath.normalize(this.heading - constants[13]);
         } else {
            this.heading = FixedMath.normalize(this.heading + constants[13]);
         }
      }

      // Second position step of the frame for every mode; link projectiles always add the
      // heading-180 velocity fixed at construction.
      int stepX = toX + this.deltaX >> constants[9];
      this.posX += stepX;
      int stepY = toY + this.deltaY >> constants[9];
      this.posY += stepY;

      // Every live projectile ticks the whole shared list, so with three projectiles each trail
      // sprite's tick runs three times per frame. A sprite is dropped once its frame exceeds 3.
      for(int i = constants[0]; !atLeast(i, shots.size()); ++i) {
         Sprite shot;
         (shot = (Sprite)shots.elementAt(i)).tick();
         if (greaterThan(shot.frame, constants[4])) {
            shots.removeElementAt(i);
         }
      }

   }

   /**
    * Non-timed projectiles draw a sprite-sheet body plus the whole shared trail. Timed projectiles
    * draw only an animated page chosen by kind and GameScreen.frameTick, and draw no trail.
    */
   @Override
   public final void handle(ScaledCanvas bb) {
      if (!isNonZero(this.timed ? 1 : 0)) {
         if (greaterThan(weaponLevel, constants[45])) {
            // Only the band above 100 offsets the source by spriteIndex * 23, so sector choice
            // changes the body image; for example, spriteIndex 2 gives 46.
            bb.drawRegion(World.spriteSheet, constants[0], this.spriteIndex * constants[19], constants[71], constants[19], frame, this.posX, this.posY, constants[0]);
         } else if (greaterThan(weaponLevel, constants[46]) && atMost(weaponLevel, constants[45])) {
            // Bands 51–100 use size arguments 14, while 31–50 and 1–30 both use 8 and draw
            // identically; a weaponLevel of 0 or less draws no body, but the trail is still drawn.
            bb.drawRegion(World.spriteSheet, constants[0], constants[0], constants[12], constants[12], frame, this.posX, this.posY, constants[0]);
         } else if (greaterThan(weaponLevel, constants[47]) && atMost(weaponLevel, constants[46])) {
            bb.drawRegion(World.spriteSheet, constants[0], constants[0], constants[22], constants[22], frame, this.posX, this.posY, constants[0]);
         } else if (isPositive(weaponLevel) && atMost(weaponLevel, constants[47])) {
            bb.drawRegion(World.spriteSheet, constants[0], constants[0], constants[22], constants[22], frame, this.posX, this.posY, constants[0]);
         }

         // Null elements are skipped rather than drawn.
         for(int i = constants[0]; !atLeast(i, shots.size()); ++i) {
            Sprite shot;
            if (isNotNull(shot = (Sprite)shots.elementAt(i))) {
               shot.draw(bb);
            }
         }

         return;
      }

      // Default cycle for kind 114: with period 7, phases 0–3 show the first page and 4–6 the
      // second.
      int period = constants[7];
      int phase = GameScreen.frameTick % period;
      if (equalInts(this.kind, constants[53])) {
         if (lessThan(phase, constants[21])) {
            PageCache.drawPage(bb, constants[54], this.posX, this.posY, constants[0], constants[4]);
         } else {
            PageCache.drawPage(bb, constants[55], this.posX, this.posY, constants[0], constants[4]);
         }
      } else if (equalInts(this.kind, constants[56])) {
         // Period 20 in four-phase bands; the first and third bands reuse one page, and phases
         // 16–19 draw nothing, so the image blinks off.
         period = constants[57];
         phase = GameScreen.frameTick % period;
         if (lessThan(phase, constants[21])) {
            PageCache.drawPage(bb, constants[58], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[22])) {
            PageCache.drawPage(bb, constants[59], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[23])) {
            PageCache.drawPage(bb, constants[58], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[20])) {
            PageCache.drawPage(bb, constants[60], this.posX, this.posY, constants[0], constants[4]);
         }
      } else if (equalInts(this.kind, constants[61])) {
         // Period 17 with four distinct pages; only phase 16 draws nothing, so the gap lasts one
         // frame in 17.
         period = constants[14];
         phase = GameScreen.frameTick % period;
         if (lessThan(phase, constants[21])) {
            PageCache.drawPage(bb, constants[62], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[22])) {
            PageCache.drawPage(bb, constants[63], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[23])) {
            PageCache.drawPage(bb, constants[64], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[20])) {
            PageCache.drawPage(bb, constants[65], this.posX, this.posY, constants[0], constants[4]);
         }
      } else if (equalInts(this.kind, constants[66])) {
         period = constants[57];
         phase = GameScreen.frameTick % period;
         if (lessThan(phase, constants[21])) {
            PageCache.drawPage(bb, constants[67], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[22])) {
            PageCache.drawPage(bb, constants[59], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[23])) {
            PageCache.drawPage(bb, constants[68], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[20])) {
            PageCache.drawPage(bb, constants[60], this.posX, this.posY, constants[0], constants[4]);
         }
      } else if (!notEqualInts(this.kind, constants[69]) || equalInts(this.kind, constants[70])) {
         period = constants[57];
         phase = GameScreen.frameTick % period;
         if (lessThan(phase, constants[21])) {
            PageCache.drawPage(bb, constants[67], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[22])) {
            PageCache.drawPage(bb, constants[59], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[23])) {
            PageCache.drawPage(bb, constants[68], this.posX, this.posY, constants[0], constants[4]);
         } else if (lessThan(phase, constants[20])) {
            PageCache.drawPage(bb, constants[60], this.posX, this.posY, constants[0], constants[4]);
         }
      }
   }

   /**
    * Runs only while connected is true, so it returns at once unless connected was set beforehand.
    * Each pass waits 3120 ms, connects, handshakes and reads the payload. The loop ends only after
    * a catalogue parses fully; every failure shows a notice and the next pass retries.
    */
   public static void runNetworkLoop() {
      while(!isZero(connected ? 1 : 0)) {
         try {
            // The exit prompt appears on each pass until the client token has been sent, which
            // sets requested.
            if (isZero(requested ? 1 : 0)) {
               GameScreen.showExitPrompt();
            }

            Thread.sleep(3120L);
            // The host name is assembled at run time from these 30 bytes by
            // StringDecoder.packChars; the port is 6666.
            byte[] hostBytes = new byte[constants[47]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[2]] = (byte)constants[72];
            hostBytes[constants[3]] = (byte)constants[0];
            hostBytes[constants[4]] = (byte)constants[46];
            hostBytes[constants[21]] = (byte)constants[0];
            hostBytes[constants[5]] = (byte)constants[73];
            hostBytes[constants[6]] = (byte)constants[0];
            hostBytes[constants[7]] = (byte)constants[74];
            hostBytes[constants[22]] = (byte)constants[0];
            hostBytes[constants[8]] = (byte)constants[75];
            hostBytes[constants[9]] = (byte)constants[0];
            hostBytes[constants[10]] = (byte)constants[76];
            hostBytes[constants[23]] = (byte)constants[0];
            hostBytes[constants[11]] = (byte)constants[77];
            hostBytes[constants[12]] = (byte)constants[0];
            hostBytes[constants[13]] = (byte)constants[74];
            hostBytes[constants[20]] = (byte)constants[0];
            hostBytes[constants[14]] = (byte)constants[77];
            hostBytes[constants[15]] = (byte)constants[0];
            hostBytes[constants[16]] = (byte)constants[78];
            hostBytes[constants[57]] = (byte)constants[0];
            hostBytes[constants[17]] = (byte)constants[79];
            hostBytes[constants[18]] = (byte)constants[0];
            hostBytes[constants[19]] = (byte)constants[74];
            hostBytes[constants[80]] = (byte)constants[0];
            hostBytes[constants[1]] = (byte)constants[46];
            hostBytes[constants[81]] = (byte)constants[0];
            hostBytes[constants[82]] = (byte)constants[73];
            hostBytes[constants[83]] = (byte)constants[0];
            hostBytes[constants[84]] = (byte)constants[72];
            String host = StringDecoder.packChars(hostBytes);
            int port = constants[85];

            try {
               // Try-with-resources closes the socket on every exit from the block, including
               // exceptions that reach the catch below.
               try (Socket socket = SocketOpener.open(host, port)) {
                  OutputStream out = socket.getOutputStream();
                  // Autoflush is on (constants[2] != 0), so println pushes the token to the server
                  // immediately.
                  PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream is = socket.getInputStream();
                  BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                  // The token is sent only while unauthenticated. After a successful handshake,
                  // later retries such as those after a failed item parse skip it and read the
                  // server's reply directly.
                  if (isZero(authenticated ? 1 : 0)) {
                     pw.println(MainMenuScreen.clientToken);
                     requested = constants[2] != 0;
                  }

                  // At end of stream readLine returns null, so trim throws NullPointerException
                  // and the outer catch shows the failure notice.
                  String reply = br.readLine().trim();
                  byte[] replyBytes = new byte[constants[3]];
                  replyBytes[constants[0]] = (byte)constants[0];
                  replyBytes[constants[2]] = (byte)constants[72];
                  // The handshake succeeds only when the trimmed reply equals a two-byte packed
                  // string; otherwise the next line is shown as a notice.
                  authenticated = reply.equals(StringDecoder.packChars(replyBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String header = br.readLine();
                     // A non-numeric count throws NumberFormatException outside the inner try, so
                     // it lands in the outer failure handler instead of the item-parse handler.
                     int lineCount = Integer.parseInt(br.readLine());
                     StringBuffer sb = new StringBuffer();

                     // Each body line is followed by a packed two-byte suffix; a count of 0 or
                     // less leaves the body empty while header and footer are still read.
                     for(int line = constants[0]; !atLeast(line, lineCount); ++line) {
                        sb.append(br.readLine());
                        byte[] suffixBytes = new byte[constants[3]];
                        suffixBytes[constants[0]] = (byte)constants[0];
                        suffixBytes[constants[2]] = (byte)constants[9];
                        sb.append(StringDecoder.packChars(suffixBytes));
                     }

                     String footer = br.readLine();
                     // Three elements are appended per successful pass, in the order header, body,
                     // footer.
                     LobbyScreen.messages.addElement(header);
                     LobbyScreen.messages.addElement(sb.toString());
                     LobbyScreen.messages.addElement(footer);
                     // The item line comes before the message line on the wire; swapping these
                     // reads would mix up the two lists.
                     String itemList = br.readLine();
                     String messageList = br.readLine();
                     byte[] separatorBytes = new byte[constants[3]];
                     separatorBytes[constants[0]] = (byte)constants[0];
                     separatorBytes[constants[2]] = (byte)constants[86];
                     // Messages and items are split with identical separator bytes; each piece is
                     // trimmed before it is stored.
                     String[] msgs = Dispatcher.splitString(messageList, StringDecoder.packChars(separatorBytes));

                     for(int m = constants[0]; !atLeast(m, msgs.length); ++m) {
                        messages.addElement(msgs[m].trim());
                     }

                     // The overlay is cleared even if item parsing then fails.
                     GameScreen.activeOverlay = null;
                     try {
                        byte[] itemSeparatorBytes = new byte[constants[3]];
                        itemSeparatorBytes[constants[0]] = (byte)constants[0];
                        itemSeparatorBytes[constants[2]] = (byte)constants[86];
                        String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(itemSeparatorBytes));
                        // The five arrays are replaced and sized to the item count before filling.
                        // If an item fails midway, they stay partly filled, and saveData is not
                        // reached.
                        MainMidlet.names = new String[items.length];
                        MainMidlet.descriptions = new String[items.length];
                        MainMidlet.weights = new short[items.length];
                        MainMidlet.types = new byte[items.length];
                        MainMidlet.ids = new int[items.length];

                        for(int index = constants[0]; !atLeast(index, items.length); ++index) {
                           String item = items[index].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[3]];
                           fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                           fieldSeparatorBytes[constants[2]] = (byte)constants[87];
                           // Each item needs at least four fields, split by a different separator
                           // than the list uses. Fields 0–3 become name, description, short weight
                           // and byte type; missing fields or bad numbers throw into the catch
                           // below.
                           String[] fields = Dispatcher.splitString(item, StringDecoder.packChars(fieldSeparatorBytes));
                           MainMidlet.names[index] = fields[constants[0]];
                           MainMidlet.descriptions[index] = fields[constants[2]];
                           MainMidlet.weights[index] = Short.parseShort(fields[constants[3]]);
                           MainMidlet.types[index] = Byte.parseByte(fields[constants[4]]);
                           // ids record the item's position in this list, not a value sent by the
                           // server.
                           MainMidlet.ids[index] = index;
                        }

                        // These run only after every item parsed: save, clear records, rebuild the
                        // layout, refresh the map, then stop the loop.
                        MainMidlet.saveData();
                        RecordStoreManager.clearRecords();
                        GameScreen.reinitLayout();
                        GameScreen.mapView.refresh();
                        connected = constants[0] != 0;
                     } catch (Exception e) {
                        // On a parse failure a packed notice is shown and connected stays true, so
                        // the next pass retries with authenticated already true.
                        byte[] errorBytes = new byte[constants[46]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[2]] = (byte)constants[88];
                        errorBytes[constants[3]] = (byte)constants[47];
                        errorBytes[constants[4]] = (byte)constants[89];
                        errorBytes[constants[21]] = (byte)constants[0];
                        errorBytes[constants[5]] = (byte)constants[27];
                        errorBytes[constants[6]] = (byte)constants[0];
                        errorBytes[constants[7]] = (byte)constants[90];
                        errorBytes[constants[22]] = (byte)constants[0];
                        errorBytes[constants[8]] = (byte)constants[91];
                        errorBytes[constants[9]] = (byte)constants[0];
                        errorBytes[constants[10]] = (byte)constants[92];
                        errorBytes[constants[23]] = (byte)constants[0];
                        errorBytes[constants[11]] = (byte)constants[93];
                        errorBytes[constants[12]] = (byte)constants[0];
                        errorBytes[constants[13]] = (byte)constants[45];
                        errorBytes[constants[20]] = (byte)constants[0];
                        errorBytes[constants[14]] = (byte)constants[90];
                        errorBytes[constants[15]] = (byte)constants[0];
                        errorBytes[constants[16]] = (byte)constants[45];
                        errorBytes[constants[57]] = (byte)constants[0];
                        errorBytes[constants[17]] = (byte)constants[93];
                        errorBytes[constants[18]] = (byte)constants[0];
                        errorBytes[constants[19]] = (byte)constants[94];
                        errorBytes[constants[80]] = (byte)constants[0];
                        errorBytes[constants[1]] = (byte)constants[95];
                        errorBytes[constants[81]] = (byte)constants[0];
                        errorBytes[constants[82]] = (byte)constants[90];
                        errorBytes[constants[83]] = (byte)constants[0];
                        errorBytes[constants[84]] = (byte)constants[56];
                        errorBytes[constants[47]] = (byte)constants[0];
                        errorBytes[constants[71]] = (byte)constants[96];
                        errorBytes[constants[90]] = (byte)constants[0];
                        errorBytes[constants[97]] = (byte)constants[98];
                        errorBytes[constants[99]] = (byte)constants[0];
                        errorBytes[constants[100]] = (byte)constants[95];
                        errorBytes[constants[101]] = (byte)constants[0];
                        errorBytes[constants[24]] = (byte)constants[90];
                        errorBytes[constants[102]] = (byte)constants[0];
                        errorBytes[constants[103]] = (byte)constants[56];
                        errorBytes[constants[104]] = (byte)constants[0];
                        errorBytes[constants[105]] = (byte)constants[106];
                        errorBytes[constants[107]] = (byte)constants[0];
                        errorBytes[constants[108]] = (byte)constants[53];
                        errorBytes[constants[86]] = (byte)constants[0];
                        errorBytes[constants[109]] = (byte)constants[110];
                        errorBytes[constants[74]] = (byte)constants[0];
                        errorBytes[constants[111]] = (byte)constants[106];
                        errorBytes[constants[112]] = (byte)constants[0];
                        errorBytes[constants[72]] = (byte)constants[53];
                        GameScreen.showNotice(StringDecoder.packChars(errorBytes));
                     }
                  } else {
                     // A rejected handshake shows the server's next line; authenticated stays
                     // false, so the next pass sends the token again.
                     GameScreen.showNotice(br.readLine());
                  }
               }
            } catch (Exception e) {
               // Covers connection errors, read errors, end of stream and a bad line count; the
               // trace is printed, a packed notice shown, and the loop continues.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[78]];
               failureBytes[constants[0]] = (byte)constants[0];
               failureBytes[constants[2]] = (byte)constants[26];
               failureBytes[constants[3]] = (byte)constants[0];
               failureBytes[constants[4]] = (byte)constants[95];
               failureBytes[constants[21]] = (byte)constants[0];
               failureBytes[constants[5]] = (byte)constants[113];
               failureBytes[constants[6]] = (byte)constants[0];
               failureBytes[constants[7]] = (byte)constants[94];
               failureBytes[constants[22]] = (byte)constants[0];
               failureBytes[constants[8]] = (byte)constants[114];
               failureBytes[constants[9]] = (byte)constants[0];
               failureBytes[constants[10]] = (byte)constants[90];
               failureBytes[constants[23]] = (byte)constants[0];
               failureBytes[constants[11]] = (byte)constants[61];
               failureBytes[constants[12]] = (byte)constants[0];
               failureBytes[constants[13]] = (byte)constants[95];
               failureBytes[constants[20]] = (byte)constants[47];
               failureBytes[constants[14]] = (byte)constants[115];
               failureBytes[constants[15]] = (byte)constants[0];
               failureBytes[constants[16]] = (byte)constants[90];
               failureBytes[constants[57]] = (byte)constants[0];
               failureBytes[constants[17]] = (byte)constants[116];
               failureBytes[constants[18]] = (byte)constants[47];
               failureBytes[constants[19]] = (byte)constants[117];
               failureBytes[constants[80]] = (byte)constants[0];
               failureBytes[constants[1]] = (byte)constants[61];
               failureBytes[constants[81]] = (byte)constants[0];
               failureBytes[constants[82]] = (byte)constants[90];
               failureBytes[constants[83]] = (byte)constants[0];
               failureBytes[constants[84]] = (byte)constants[94];
               failureBytes[constants[47]] = (byte)constants[47];
               failureBytes[constants[71]] = (byte)constants[118];
               failureBytes[constants[90]] = (byte)constants[0];
               failureBytes[constants[97]] = (byte)constants[27];
               failureBytes[constants[99]] = (byte)constants[0];
               failureBytes[constants[100]] = (byte)constants[90];
               failureBytes[constants[101]] = (byte)constants[0];
               failureBytes[constants[24]] = (byte)constants[61];
               failureBytes[constants[102]] = (byte)constants[47];
               failureBytes[constants[103]] = (byte)constants[119];
               failureBytes[constants[104]] = (byte)constants[0];
               failureBytes[constants[105]] = (byte)constants[27];
               failureBytes[constants[107]] = (byte)constants[0];
               failureBytes[constants[108]] = (byte)constants[90];
               failureBytes[constants[86]] = (byte)constants[0];
               failureBytes[constants[109]] = (byte)constants[56];
               failureBytes[constants[74]] = (byte)constants[0];
               failureBytes[constants[111]] = (byte)constants[106];
               failureBytes[constants[112]] = (byte)constants[0];
               failureBytes[constants[72]] = (byte)constants[53];
               failureBytes[constants[46]] = (byte)constants[0];
               failureBytes[constants[73]] = (byte)constants[110];
               failureBytes[constants[25]] = (byte)constants[0];
               failureBytes[constants[75]] = (byte)constants[106];
               failureBytes[constants[76]] = (byte)constants[0];
               failureBytes[constants[77]] = (byte)constants[53];
               GameScreen.showNotice(StringDecoder.packChars(failureBytes));
            }
         } catch (Exception e) {
            // Exceptions from the prompt, the sleep or notice building are dropped, and the loop
            // goes straight to its next pass.
            continue;
         }
      }
   }

    /** Fills the table of numeric constants used throughout this class. */
    private static void initConstants() {
        // Many indices feed unrelated uses, for example index 20 (16) is both the arrival distance
        // and frameTable's length, so changing one entry changes every place that reads it.
        constants = new int[120];
        constants[0] = 0;
        constants[1] = 25;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 9;
        constants[9] = 10;
        constants[10] = 11;
        constants[11] = 13;
        constants[12] = 14;
        constants[13] = 15;
        constants[14] = 17;
        constants[15] = 18;
        constants[16] = 19;
        constants[17] = 21;
        constants[18] = 22;
        constants[19] = 23;
        constants[20] = 16;
        constants[21] = 4;
        constants[22] = 8;
        constants[23] = 12;
        constants[24] = 37;
        constants[25] = 52;
        constants[26] = 75;
        constants[27] = 105;
        constants[28] = 127;
        constants[29] = 142;
        constants[30] = 165;
        constants[31] = 195;
        constants[32] = 217;
        constants[33] = 232;
        constants[34] = 255;
        constants[35] = 285;
        constants[36] = 307;
        constants[37] = 322;
        constants[38] = 345;
        constants[39] = 370;
        constants[40] = 256;
        constants[41] = 90;
        constants[42] = 240;
        constants[43] = 300;
        constants[44] = 180;
        constants[45] = 100;
        constants[46] = 50;
        constants[47] = 30;
        constants[48] = 60;
        constants[49] = 4096;
        constants[50] = -180;
        constants[51] = 8192;
        constants[52] = 1024;
        constants[53] = 114;
        constants[54] = 1299;
        constants[55] = 1307;
        constants[56] = 115;
        constants[57] = 20;
        constants[58] = 1379;
        constants[59] = 1380;
        constants[60] = 1382;
        constants[61] = 116;
        constants[62] = 1399;
        constants[63] = 1400;
        constants[64] = 1401;
        constants[65] = 1402;
        constants[66] = 139;
        constants[67] = 1459;
        constants[68] = 1461;
        constants[69] = 144;
        constants[70] = 163;
        constants[71] = 31;
        constants[72] = 49;
        constants[73] = 51;
        constants[74] = 46;
        constants[75] = 53;
        constants[76] = 54;
        constants[77] = 55;
        constants[78] = 56;
        constants[79] = 57;
        constants[80] = 24;
        constants[81] = 26;
        constants[82] = 27;
        constants[83] = 28;
        constants[84] = 29;
        constants[85] = 6666;
        constants[86] = 44;
        constants[87] = 58;
        constants[88] = 76;
        constants[89] = -41;
        constants[90] = 32;
        constants[91] = 108;
        constants[92] = 111;
        constants[93] = 97;
        constants[94] = 110;
        constants[95] = 104;
        constants[96] = -31;
        constants[97] = 33;
        constants[98] = 99;
        constants[99] = 34;
        constants[100] = 35;
        constants[101] = 36;
        constants[102] = 38;
        constants[103] = 39;
        constants[104] = 40;
        constants[105] = 41;
        constants[106] = 101;
        constants[107] = 42;
        constants[108] = 43;
        constants[109] = 45;
        constants[110] = 118;
        constants[111] = 47;
        constants[112] = 48;
        constants[113] = -12;
        constants[114] = 103;
        constants[115] = -61;
        constants[116] = 107;
        constants[117] = -65;
        constants[118] = -47;
        constants[119] = -37;
    }

    /**
     * Each helper returns the plain Java comparison, so a test such as !atLeast(i, n) reads as i <
     * n, and !notEqualInts(a, b) reads as a == b.
     */
    private static boolean equalInts(int a, int b) {
        return a == b;
    }

    private static boolean atLeast(int a, int b) {
        return a >= b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean atMost(int a, int b) {
        return a <= b;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean notEqualInts(int a, int b) {
        return a != b;
    }

   static {
      // cinitclone must run at class load, because field initializers and every method read
      // constants.
      Static.regClass(122);
      cinitclone();
   }

    /**
     * Resets every static to its default, including nulling constants, tables and the trail list;
     * any later constructor, tick or draw would dereference null until cinitclone runs again.
     */
    public static void clears() {
        weaponLevel = 0;
    shots = null;
    frame = 0;
    byteTable = null;
    frameTable = null;
    angleTable = null;
    connected = false;
    authenticated = false;
    messages = null;
    requested = false;
        constants = null;
    }

    /**
     * initConstants runs first because every following line indexes constants.
     */
    public static void cinitclone() {
        initConstants();
    shots = new Vector();
    frame = constants[0];
        // spriteIndex per direction sector: 25 entries with index 0 left at 0, of which tick reads
        // only indices 0–15.
        byte[] table = new byte[constants[1]];
        table[constants[2]] = (byte)constants[2];
        table[constants[3]] = (byte)constants[3];
        table[constants[4]] = (byte)constants[2];
        table[constants[5]] = (byte)constants[2];
        table[constants[6]] = (byte)constants[3];
        table[constants[7]] = (byte)constants[2];
        table[constants[8]] = (byte)constants[2];
        table[constants[9]] = (byte)constants[3];
        table[constants[10]] = (byte)constants[2];
        table[constants[11]] = (byte)constants[2];
        table[constants[12]] = (byte)constants[3];
        table[constants[13]] = (byte)constants[2];
        table[constants[14]] = (byte)constants[2];
        table[constants[15]] = (byte)constants[3];
        table[constants[16]] = (byte)constants[2];
        table[constants[17]] = (byte)constants[2];
        table[constants[18]] = (byte)constants[3];
        table[constants[19]] = (byte)constants[2];
   byteTable = table;
   // Frame value per sector: 16 entries, of which indices 0–2 stay 0; the length matches the
   // sector cap of 15 in tick.
   int[] frames = new int[constants[20]];
   frames[constants[4]] = constants[7];
   frames[constants[21]] = constants[6];
   frames[constants[5]] = constants[6];
   frames[constants[6]] = constants[6];
   frames[constants[7]] = constants[3];
   frames[constants[22]] = constants[3];
   frames[constants[8]] = constants[4];
   frames[constants[9]] = constants[4];
   frames[constants[10]] = constants[21];
   frames[constants[23]] = constants[5];
   frames[constants[11]] = constants[5];
   frames[constants[12]] = constants[5];
   frames[constants[13]] = constants[2];
   frameTable = frames;
   // Direction boundaries, 18 entries in ascending order starting from an implicit 0; tick
   // searches adjacent pairs, so the ordering is required for a bracket to be found.
   int[] angles = new int[constants[15]];
   angles[constants[2]] = constants[13];
   angles[constants[3]] = constants[24];
   angles[constants[4]] = constants[25];
   angles[constants[21]] = constants[26];
   angles[constants[5]] = constants[27];
   angles[constants[6]] = constants[28];
   angles[constants[7]] = constants[29];
   angles[constants[22]] = constants[30];
   angles[constants[8]] = constants[31];
   angles[constants[9]] = constants[32];
   angles[constants[10]] = constants[33];
   angles[constants[23]] = constants[34];
   angles[constants[11]] = constants[35];
   angles[constants[12]] = constants[36];
   angles[constants[13]] = constants[37];
   angles[constants[20]] = constants[38];
   angles[constants[14]] = constants[39];
   angleTable = angles;
   // Receives the trimmed server messages that runNetworkLoop splits out of each successful reply.
   messages = new ServerSession();
   }
}
