/*
 * Runs two separate jobs over a shared static constants table: a per-frame motion update for one
 * moving object, and a blocking network session loop. step moves an instance through a ballistic
 * phase and then a homing phase that steers toward the first entry of World.entities, and removes
 * the instance from World.chasers once it is inside that entity's box. runNetworkLoop connects,
 * sends a hello while not logged in, checks the reply, then reads header lines, a message list and
 * an entry list into LoadingScreen, messages and the MainMidlet arrays. cinitclone, run from the
 * static initializer, must fill constants, limits and messages before either job runs, and clears
 * resets all of that shared state.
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

public final class SessionClient5 {
   /**
    * Keeps runNetworkLoop running while true; the loop returns at the top of its next iteration
    * once it is false, and a complete successful setup sets it to false.
    */
   public static boolean connected;
   /**
    * While false, each connection attempt first shows the loading screen; it becomes true once the
    * hello line has been written.
    */
   public static boolean pending;
   /**
    * Decides whether the hello line is sent on the next attempt, and is recomputed from the
    * server's reply on every attempt, so a rejected reply makes the next attempt send the hello
    * again.
    */
   public static boolean loggedIn;
   /**
    * Three-entry table built by cinitclone; step wraps its timer at limits[constants[1]].
    */
   private static int[] limits;
   /**
    * Receives each trimmed part of the server's message list; cinitclone replaces it with a fresh
    * SocketClient, which drops earlier entries.
    */
   public static SocketClient messages;
   /**
    * Position, advanced by the velocity on every step in both phases.
    */
   private int posX;
   private int posY;
   /**
    * Velocity; gravity-like changes apply in the ballistic phase, and it is re-aimed at the target
    * in the homing phase.
    */
   private int velX;
   private int velY;
   /**
    * Counts homing steps and wraps back to constants[1] when it equals limits[constants[1]].
    */
   private int timer;
   /**
    * Point the object steers toward; it is refreshed from the tracked entity on every homing step.
    */
   private int targetX;
   private int targetY;
   /**
    * Passed as the second argument to Geometry.cosScaled and sinScaled; reset on the phase change
    * and grown by constants[3] on each homing step.
    */
   private int angle;
   /**
    * A value strictly between constants[1] and constants[7] selects the ballistic phase; any other
    * value selects homing.
    */
   private int state;
   /**
    * Every array index, array size, threshold and byte value in this class is read from this
    * table, so it must be filled before step or runNetworkLoop uses it.
    */
   private static int[] constants;

   /**
    * Fills all 85 entries from fixed integer expressions. The same entries serve as array sizes,
    * array indexes and byte payload values elsewhere, so changing one entry can shift several
    * unrelated uses at once.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = "   ".length();
      constants[1] = ((0x62 ^ 0x53) << " ".length() ^ (0x34 ^ 1))
            & (148 + 116 - 109 + 94 ^ (0x49 ^ 0x1e) << " ".length() ^ -" ".length());
      constants[2] = (0x7e ^ 0x7b) << " ".length();
      constants[3] = " ".length();
      constants[4] = (0x64 ^ 0x6b) << "   ".length() ^ (0x54 ^ 0x29);
      constants[5] = " ".length() << " ".length();
      constants[6] = (0x9b ^ 0xb8) << " ".length() ^ (0x24 ^ 0x69);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = -"  ".length();
      constants[9] = "   ".length() << " ".length();
      constants[10] = (7 ^ 0x4a ^ (0xe4 ^ 0xc5) << " ".length()) << " ".length();
      constants[11] = 0x63 ^ 0x36 ^ (0xe ^ 0x17) << (" ".length() << " ".length());
      constants[12] = ((0xee ^ 0xb5) << " ".length() ^ 45 + 95 - -23 + 12) << " ".length();
      constants[13] = 117 + 50 - 29 + 17 ^ (0x7b ^ 0x6e) << "   ".length();
      constants[14] = 0x65 ^ 0x62;
      constants[15] = (170 + 47 - 198 + 156 ^ (0x2c ^ 0x3b) << "   ".length()) << " ".length();
      constants[16] = " ".length() << "   ".length();
      constants[17] = 0x42 ^ 0x71 ^ (0x14 ^ 9) << " ".length();
      constants[18] = 0xae ^ 0x9b;
      constants[19] = ((0x11 ^ 0x16) << "   ".length() ^ (0x54 ^ 0x77)) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0xbf ^ 0x82 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[22] = 0x4a ^ 0x7d;
      constants[23] = (0x3f ^ 0x38) << " ".length();
      constants[24] = " ".length() << (0x4b ^ 0x4c) ^ 115 + 16 - 96 + 108;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x75 ^ 0x64;
      constants[27] = ((0x1a ^ 0x7f) << " ".length() ^ 174 + 97 - 267 + 191) << " ".length();
      constants[28] = (0x46 ^ 0x43) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0xc);
      constants[29] = (0xb2 ^ 0xb5) << "   ".length();
      constants[30] = (0xac ^ 0xa9) << (" ".length() << " ".length());
      constants[31] = 0xd5 ^ 0xc0;
      constants[32] = 0x20 ^ 0x19;
      constants[33] = (0x63 ^ 0x68) << " ".length();
      constants[34] = 0x1e ^ 9;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 71 + 184 - 86 + 54 ^ (0x47 ^ 0x24) << " ".length();
      constants[37] = (0x95 ^ 0x98) << " ".length();
      constants[38] = (0x5a ^ 0x79) << (" ".length() << " ".length()) ^ 21 + 121 - 35 + 44;
      constants[39] = (21 + 34 - 49 + 127 ^ (0xa ^ 0x4b) << " ".length()) << (" ".length() << " ".length());
      constants[40] = 0x8d ^ 0xba ^ (0x68 ^ 0x7d) << " ".length();
      constants[41] = 1897 + 3286 - 4654 + 2804 << " ".length();
      constants[42] = (0x91 ^ 0x9a) << (" ".length() << " ".length());
      constants[43] = ((0x94 ^ 0x89) << (" ".length() << " ".length()) ^ (0x2a ^ 0x43)) << " ".length();
      constants[44] = ((0x77 ^ 0x2a) << " ".length() ^ 107 + 161 - 267 + 168) << (" ".length() << " ".length());
      constants[45] = -(0x7d ^ 0x54);
      constants[46] = 160 + 107 - 216 + 190 ^ (0xb8 ^ 0xab) << "   ".length();
      constants[47] = " ".length() << (0x69 ^ 0x26 ^ (0x9f ^ 0xba) << " ".length());
      constants[48] = ((1 ^ 8) << " ".length() ^ (0x4a ^ 0x43)) << (" ".length() << " ".length());
      constants[49] = 118 + 211 - 202 + 108 ^ (0x69 ^ 0x48) << (" ".length() << " ".length());
      constants[50] = (0xb0 ^ 0xb7) << " ".length() ^ (0xe9 ^ 0x86);
      constants[51] = (0x53 ^ 0x4a) << (" ".length() << " ".length());
      constants[52] = ("   ".length() << (" ".length() << " ".length()) ^ (0x70 ^ 0x4b)) << " ".length();
      constants[53] = (165 + 88 - 178 + 114 ^ (0xba ^ 0xb1) << (" ".length() << (" ".length() << " ".length())))
            << "   ".length();
      constants[54] = " ".length() << " ".length() ^ (0x75 ^ 4);
      constants[55] = (0xa2 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xec ^ 0xa3);
      constants[56] = -(0x53 ^ 0x4c);
      constants[57] = (0x73 ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd3 ^ 0x96);
      constants[58] = 0xe4 ^ 0x87;
      constants[59] = (0x6d ^ 0x6a ^ (0xbe ^ 0xb5) << " ".length()) << " ".length();
      constants[60] = 0x23 ^ 0x46 ^ (0x83 ^ 0xa0) << " ".length();
      constants[61] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xda ^ 0xc3))
            << (" ".length() << " ".length());
      constants[62] = 0x61 ^ 0x44;
      constants[63] = (0x7a ^ 0x69) << " ".length();
      constants[64] = 0x99 ^ 0xbe;
      constants[65] = (0x79 ^ 0x18 ^ (0xb1 ^ 0xa8) << (" ".length() << " ".length())) << "   ".length();
      constants[66] = (0xb8 ^ 0xa3) << (" ".length() << " ".length()) ^ (0x79 ^ 0x3c);
      constants[67] = 28 + 14 - -65 + 56 ^ (0x59 ^ 0x3a) << " ".length();
      constants[68] = ((0x7b ^ 0x62) << " ".length() ^ (0x79 ^ 0x5e)) << " ".length();
      constants[69] = 0x57 ^ 0x7c;
      constants[70] = ((0x69 ^ 0x48) << (" ".length() << " ".length()) ^ 115 + 142 - 215 + 147) << " ".length();
      constants[71] = 127 + 90 - 191 + 131 ^ (9 ^ 2) << (" ".length() << (" ".length() << " ".length()));
      constants[72] = (0x76 ^ 0x4d) << " ".length();
      constants[73] = (0x67 ^ 0x4a) << " ".length() ^ (0xef ^ 0x9a);
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 0x4b ^ 0;
      constants[76] = -((0xd ^ 0x18) << (" ".length() << " ".length()) ^ (0xaf ^ 0xa4) << "   ".length());
      constants[77] = " ".length() << "   ".length() ^ (0x3e ^ 0x51);
      constants[78] = (18 + 153 - 68 + 68 ^ (0xf5 ^ 0xae) << " ".length()) << (" ".length() << " ".length());
      constants[79] = -(0x33 ^ 0xe);
      constants[80] = (0x8e ^ 0x9d) << (" ".length() << " ".length()) ^ (0x9a ^ 0xbd);
      constants[81] = -((0x13 ^ 0xe) << "   ".length() ^ 163 + 84 - 246 + 168);
      constants[82] = -((0x49 ^ 0x10) << " ".length() ^ 153 + 12 - 85 + 77);
      constants[83] = -(0x81 ^ 0xa4);
      constants[84] = ((0xb ^ 0x1e) << "   ".length() ^ 36 + 3 - -126 + 0) << (" ".length() << " ".length());
   }

   /**
    * Advances this object by one frame. The ballistic branch changes state only when velY hits an
    * exact value, and the homing branch can remove the object from World.chasers.
    */
   public final void step() {
      // Both bounds are exclusive, so state equal to constants[1] or constants[7] falls to the
      // homing branch.
      if (this.state > constants[1] && this.state < constants[7]) {
         // Position moves with the current velocity before velY is increased, so the acceleration
         // only affects the next frame's move.
         this.posX += this.velX;
         this.posY += this.velY;
         this.velY += constants[5];
         // velX is pulled back toward the band from constants[8] to constants[5] by constants[3]
         // per frame, not snapped into it, so a large sideways speed decays over several frames.
         if (this.velX < constants[8]) {
            this.velX += constants[3];
         }

         if (this.velX > constants[5]) {
            this.velX -= constants[3];
         }

         // The phase change fires only on exact equality, so velY has to land on constants[9]
         // through its starting value plus repeated constants[5] increments.
         if (this.velY == constants[9]) {
            // Either outcome, constants[1] or constants[7], lies outside the open range tested
            // above, so from the next frame on this object always takes the homing branch.
            if (this.state == constants[5]) {
               this.state = constants[1];
            } else {
               this.state = constants[7];
            }

            // The angle is reset, and the velocity is re-aimed from the current position toward
            // the last stored target, which the homing branch refreshes from then on.
            this.angle = constants[6];
            // The heading comes from Geometry.arcTangent of the offset to the target; the same
            // heading is fed to cosScaled for X and sinScaled for Y, with angle as the second
            // argument.
            this.velX = Geometry.cosScaled(Geometry.arcTangent(this.targetX - this.posX, this.targetY - this.posY),
                  this.angle);
            this.velY = Geometry.sinScaled(Geometry.arcTangent(this.targetX - this.posX, this.targetY - this.posY),
                  this.angle);
         }
      } else {
         // The tracked entity is always element constants[1] of World.entities, read again on
         // every frame so a moving entity is followed; the cast throws if that element is not a
         // GameState.
         GameState target = (GameState) World.entities.elementAt(constants[1]);
         this.targetX = target.x;
         // The aim point is raised by halfHeight above the entity's y.
         this.targetY = target.y - target.halfHeight;
         // The move uses last frame's velocity, so the heading computed below takes effect one
         // frame later.
         this.posX += this.velX;
         this.posY += this.velY;
         // angle grows by constants[3] on every homing frame, changing the second argument passed
         // to cosScaled and sinScaled each time.
         this.angle += constants[3];
         this.velX = Geometry.cosScaled(Geometry.arcTangent(this.targetX - this.posX, this.targetY - this.posY),
               this.angle);
         this.velY = Geometry.sinScaled(Geometry.arcTangent(this.targetX - this.posX, this.targetY - this.posY),
               this.angle);
         ++this.timer;
         // The wrap uses equality, so the timer cycles from constants[1] up to
         // limits[constants[1]] and back.
         if (this.timer == limits[constants[1]]) {
            this.timer = constants[1];
         }

         // Strict comparisons on both axes: the object is caught only when it is inside the box of
         // half-width and half-height around the raised aim point, not on its edge. The removal
         // does not stop this call, which simply ends.
         if (this.posX < this.targetX + target.halfWidth && this.posX > this.targetX - target.halfWidth
               && this.posY < this.targetY + target.halfHeight && this.posY > this.targetY - target.halfHeight) {
            World.chasers.removeElement(this);
         }
      }

   }

   /**
    * Blocks the calling thread for the sleep and every socket read. Each pass makes one connection
    * attempt and ends with a retry, or with connected cleared once setup has finished.
    */
   public static void runNetworkLoop() {
      while (true) {
         // connected is checked only here, so clearing it during an attempt takes effect after
         // that attempt finishes.
         if (!connected) {
            return;
         }

         try {
            // The loading screen appears only until the hello has been sent once.
            if (!pending) {
               MainCanvas.showLoadingScreen();
            }

            // The fixed wait comes before every attempt, including retries after an alert, so
            // failures never produce a tight reconnect loop.
            Thread.sleep(3120L);
            // The host text is assembled as a byte array of length constants[10] filled in pairs,
            // then converted by StringDecoder.pairsToString.
            byte[] hostBytes = new byte[constants[10]];
            hostBytes[constants[1]] = (byte) constants[1];
            hostBytes[constants[3]] = (byte) constants[11];
            hostBytes[constants[5]] = (byte) constants[1];
            hostBytes[constants[0]] = (byte) constants[12];
            hostBytes[constants[7]] = (byte) constants[1];
            hostBytes[constants[4]] = (byte) constants[13];
            hostBytes[constants[9]] = (byte) constants[1];
            hostBytes[constants[14]] = (byte) constants[15];
            hostBytes[constants[16]] = (byte) constants[1];
            hostBytes[constants[17]] = (byte) constants[18];
            hostBytes[constants[2]] = (byte) constants[1];
            hostBytes[constants[6]] = (byte) constants[19];
            hostBytes[constants[20]] = (byte) constants[1];
            hostBytes[constants[21]] = (byte) constants[22];
            hostBytes[constants[23]] = (byte) constants[1];
            hostBytes[constants[24]] = (byte) constants[15];
            hostBytes[constants[25]] = (byte) constants[1];
            hostBytes[constants[26]] = (byte) constants[22];
            hostBytes[constants[27]] = (byte) constants[1];
            hostBytes[constants[28]] = (byte) constants[29];
            hostBytes[constants[30]] = (byte) constants[1];
            hostBytes[constants[31]] = (byte) constants[32];
            hostBytes[constants[33]] = (byte) constants[1];
            hostBytes[constants[34]] = (byte) constants[15];
            hostBytes[constants[35]] = (byte) constants[1];
            hostBytes[constants[36]] = (byte) constants[12];
            hostBytes[constants[37]] = (byte) constants[1];
            hostBytes[constants[38]] = (byte) constants[13];
            hostBytes[constants[39]] = (byte) constants[1];
            hostBytes[constants[40]] = (byte) constants[11];
            String host = StringDecoder.pairsToString(hostBytes);
            int port = constants[41];

            try {
               // try-with-resources closes the socket at the end of every attempt, including the
               // early continue after a rejected reply.
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // constants[3] is " ".length(), which is non-zero, so auto-flush is on and
                  // println reaches the server before the blocking readLine below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8),
                        constants[3] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The hello goes out only while not logged in; a retry after a later parse
                  // failure keeps loggedIn true and skips it.
                  if (!loggedIn) {
                     writer.println(LoginScreen2.clientHello);
                     pending = constants[3] != 0;
                  }

                  // At end of stream readLine returns null and trim throws, which lands in the
                  // connection-error handler, shows its alert and retries.
                  String reply = reader.readLine().trim();
                  byte[] okBytes = new byte[constants[5]];
                  okBytes[constants[1]] = (byte) constants[1];
                  okBytes[constants[3]] = (byte) constants[11];
                  // Login succeeds only if the trimmed reply equals the two-byte token converted
                  // by pairsToString; otherwise the server's next line is shown as an alert and
                  // the attempt restarts after the delay.
                  loggedIn = reply.equals(StringDecoder.pairsToString(okBytes));
                  if (!loggedIn) {
                     MainCanvas.showAlert(reader.readLine());
                     continue;
                  }

                  // After a successful login the reply is read in fixed order: a first line, a
                  // count, that many body lines, a last line, the entry list, then the message
                  // list.
                  String firstLine = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which is handled as a
                  // connection error.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = constants[1];

                  // Every body line is followed by the separator, the last one included; a count
                  // of 2 with lines a and b gives a, separator, b, separator. A count of zero or
                  // less leaves the body empty.
                  while (lineIndex < lineCount) {
                     body.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[5]];
                     separatorBytes[constants[1]] = (byte) constants[1];
                     separatorBytes[constants[3]] = (byte) constants[2];
                     body.append(StringDecoder.pairsToString(separatorBytes));
                     ++lineIndex;
                  }

                  String lastLine = reader.readLine();
                  // The three header items are appended in this order on every successful login;
                  // nothing here clears earlier ones.
                  LoadingScreen.headerLines.addElement(firstLine);
                  LoadingScreen.headerLines.addElement(body.toString());
                  LoadingScreen.headerLines.addElement(lastLine);
                  String entryList = reader.readLine();
                  String messageList = reader.readLine();
                  // The message list and the entry list are split on the same separator, built
                  // from constants[42].
                  byte[] listSeparatorBytes = new byte[constants[5]];
                  listSeparatorBytes[constants[1]] = (byte) constants[1];
                  listSeparatorBytes[constants[3]] = (byte) constants[42];
                  String[] parts = CommandRunner.splitString(messageList,
                        StringDecoder.pairsToString(listSeparatorBytes));

                  // Parts are appended to messages, not replacing what it already holds.
                  for (int messageIndex = constants[1]; messageIndex < parts.length; ++messageIndex) {
                     messages.addElement(parts[messageIndex].trim());
                  }

                  MainCanvas.activeForm = null;

                  try {
                     byte[] entrySeparatorBytes = new byte[constants[5]];
                     entrySeparatorBytes[constants[1]] = (byte) constants[1];
                     entrySeparatorBytes[constants[3]] = (byte) constants[42];
                     parts = CommandRunner.splitString(entryList, StringDecoder.pairsToString(entrySeparatorBytes));
                     // Five parallel arrays sized to the entry count; position i in each describes
                     // entry i, and indexes[i] starts as i itself.
                     MainMidlet.keys = new String[parts.length];
                     MainMidlet.values = new String[parts.length];
                     MainMidlet.weights = new short[parts.length];
                     MainMidlet.kinds = new byte[parts.length];
                     MainMidlet.indexes = new int[parts.length];

                     // each entry holds key, value, weight and kind
                     for (int entryIndex = constants[1]; entryIndex < parts.length; ++entryIndex) {
                        String entry = parts[entryIndex].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[5]];
                        fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                        fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                        // Each entry needs at least four fields: key, value, a short weight and a
                        // byte kind. Fewer fields, or a weight or kind that does not parse, throws
                        // into the parse-error handler, leaving the arrays partly filled.
                        String[] fields = CommandRunner.splitString(entry,
                              StringDecoder.pairsToString(fieldSeparatorBytes));
                        MainMidlet.keys[entryIndex] = fields[constants[1]];
                        MainMidlet.values[entryIndex] = fields[constants[3]];
                        MainMidlet.weights[entryIndex] = Short.parseShort(fields[constants[5]]);
                        MainMidlet.kinds[entryIndex] = Byte.parseByte(fields[constants[0]]);
                        MainMidlet.indexes[entryIndex] = entryIndex;
                     }

                     // Saving, deleting the records, rebuilding screens and activating the menu
                     // happen in that order. connected then becomes constants[1] != 0, and once
                     // that is false the check at the top of the loop returns.
                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.activate();
                     connected = constants[1] != 0;
                  } catch (Exception parseError) {
                     byte[] errorBytes = new byte[constants[12]];
                     errorBytes[constants[1]] = (byte) constants[1];
                     errorBytes[constants[3]] = (byte) constants[44];
                     errorBytes[constants[5]] = (byte) constants[10];
                     errorBytes[constants[0]] = (byte) constants[45];
                     errorBytes[constants[7]] = (byte) constants[1];
                     errorBytes[constants[4]] = (byte) constants[46];
                     errorBytes[constants[9]] = (byte) constants[1];
                     errorBytes[constants[14]] = (byte) constants[47];
                     errorBytes[constants[16]] = (byte) constants[1];
                     errorBytes[constants[17]] = (byte) constants[48];
                     errorBytes[constants[2]] = (byte) constants[1];
                     errorBytes[constants[6]] = (byte) constants[49];
                     errorBytes[constants[20]] = (byte) constants[1];
                     errorBytes[constants[21]] = (byte) constants[50];
                     errorBytes[constants[23]] = (byte) constants[1];
                     errorBytes[constants[24]] = (byte) constants[51];
                     errorBytes[constants[25]] = (byte) constants[1];
                     errorBytes[constants[26]] = (byte) constants[47];
                     errorBytes[constants[27]] = (byte) constants[1];
                     errorBytes[constants[28]] = (byte) constants[51];
                     errorBytes[constants[30]] = (byte) constants[1];
                     errorBytes[constants[31]] = (byte) constants[50];
                     errorBytes[constants[33]] = (byte) constants[1];
                     errorBytes[constants[34]] = (byte) constants[52];
                     errorBytes[constants[35]] = (byte) constants[1];
                     errorBytes[constants[36]] = (byte) constants[53];
                     errorBytes[constants[37]] = (byte) constants[1];
                     errorBytes[constants[38]] = (byte) constants[47];
                     errorBytes[constants[39]] = (byte) constants[1];
                     errorBytes[constants[40]] = (byte) constants[54];
                     errorBytes[constants[10]] = (byte) constants[1];
                     errorBytes[constants[55]] = (byte) constants[56];
                     errorBytes[constants[47]] = (byte) constants[1];
                     errorBytes[constants[57]] = (byte) constants[58];
                     errorBytes[constants[59]] = (byte) constants[1];
                     errorBytes[constants[60]] = (byte) constants[53];
                     errorBytes[constants[61]] = (byte) constants[1];
                     errorBytes[constants[62]] = (byte) constants[47];
                     errorBytes[constants[63]] = (byte) constants[1];
                     errorBytes[constants[64]] = (byte) constants[54];
                     errorBytes[constants[65]] = (byte) constants[1];
                     errorBytes[constants[66]] = (byte) constants[67];
                     errorBytes[constants[68]] = (byte) constants[1];
                     errorBytes[constants[69]] = (byte) constants[70];
                     errorBytes[constants[42]] = (byte) constants[1];
                     errorBytes[constants[71]] = (byte) constants[72];
                     errorBytes[constants[15]] = (byte) constants[1];
                     errorBytes[constants[73]] = (byte) constants[67];
                     errorBytes[constants[74]] = (byte) constants[1];
                     errorBytes[constants[11]] = (byte) constants[70];
                     MainCanvas.showAlert(StringDecoder.pairsToString(errorBytes));
                  }
               }
               // Reached after both a completed setup and a parse failure; the socket is already
               // closed here.
               continue;
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               byte[] failureBytes = new byte[constants[29]];
               failureBytes[constants[1]] = (byte) constants[1];
               failureBytes[constants[3]] = (byte) constants[75];
               failureBytes[constants[5]] = (byte) constants[1];
               failureBytes[constants[0]] = (byte) constants[53];
               failureBytes[constants[7]] = (byte) constants[1];
               failureBytes[constants[4]] = (byte) constants[76];
               failureBytes[constants[9]] = (byte) constants[1];
               failureBytes[constants[14]] = (byte) constants[52];
               failureBytes[constants[16]] = (byte) constants[1];
               failureBytes[constants[17]] = (byte) constants[77];
               failureBytes[constants[2]] = (byte) constants[1];
               failureBytes[constants[6]] = (byte) constants[47];
               failureBytes[constants[20]] = (byte) constants[1];
               failureBytes[constants[21]] = (byte) constants[78];
               failureBytes[constants[23]] = (byte) constants[1];
               failureBytes[constants[24]] = (byte) constants[53];
               failureBytes[constants[25]] = (byte) constants[10];
               failureBytes[constants[26]] = (byte) constants[79];
               failureBytes[constants[27]] = (byte) constants[1];
               failureBytes[constants[28]] = (byte) constants[47];
               failureBytes[constants[30]] = (byte) constants[1];
               failureBytes[constants[31]] = (byte) constants[80];
               failureBytes[constants[33]] = (byte) constants[10];
               failureBytes[constants[34]] = (byte) constants[81];
               failureBytes[constants[35]] = (byte) constants[1];
               failureBytes[constants[36]] = (byte) constants[78];
               failureBytes[constants[37]] = (byte) constants[1];
               failureBytes[constants[38]] = (byte) constants[47];
               failureBytes[constants[39]] = (byte) constants[1];
               failureBytes[constants[40]] = (byte) constants[52];
               failureBytes[constants[10]] = (byte) constants[10];
               failureBytes[constants[55]] = (byte) constants[82];
               failureBytes[constants[47]] = (byte) constants[1];
               failureBytes[constants[57]] = (byte) constants[46];
               failureBytes[constants[59]] = (byte) constants[1];
               failureBytes[constants[60]] = (byte) constants[47];
               failureBytes[constants[61]] = (byte) constants[1];
               failureBytes[constants[62]] = (byte) constants[78];
               failureBytes[constants[63]] = (byte) constants[10];
               failureBytes[constants[64]] = (byte) constants[83];
               failureBytes[constants[65]] = (byte) constants[1];
               failureBytes[constants[66]] = (byte) constants[46];
               failureBytes[constants[68]] = (byte) constants[1];
               failureBytes[constants[69]] = (byte) constants[47];
               failureBytes[constants[42]] = (byte) constants[1];
               failureBytes[constants[71]] = (byte) constants[54];
               failureBytes[constants[15]] = (byte) constants[1];
               failureBytes[constants[73]] = (byte) constants[67];
               failureBytes[constants[74]] = (byte) constants[1];
               failureBytes[constants[11]] = (byte) constants[70];
               failureBytes[constants[12]] = (byte) constants[1];
               failureBytes[constants[13]] = (byte) constants[72];
               failureBytes[constants[84]] = (byte) constants[1];
               failureBytes[constants[18]] = (byte) constants[67];
               failureBytes[constants[19]] = (byte) constants[1];
               failureBytes[constants[22]] = (byte) constants[70];
               MainCanvas.showAlert(StringDecoder.pairsToString(failureBytes));
            }
         } catch (Exception ignored) {
            continue;
         }
      }
   }

   /**
    * Resets all static state. With constants null, step and any later network attempt would throw
    * NullPointerException until cinitclone runs again; runNetworkLoop itself returns at once,
    * because connected is now false.
    */
   public static void clears() {
      limits = null;
      connected = false;
      loggedIn = false;
      messages = null;
      pending = false;
      constants = null;
   }

   /**
    * Must fill constants first, since every table size and value below is read from it. Of the
    * tables built here, it stores only the timer limits in limits, and it gives messages a fresh
    * empty SocketClient.
    */
   public static void cinitclone() {
      initConstants();
      int[] initialTable = new int[constants[0]];
      initialTable[constants[1]] = constants[2];
      initialTable[constants[3]] = constants[4];
      initialTable[constants[5]] = constants[6];
      int[] table = initialTable;
      int[] secondTable = new int[constants[0]];
      secondTable[constants[1]] = constants[2];
      secondTable[constants[3]] = constants[4];
      secondTable[constants[5]] = constants[6];
      table = secondTable;
      int[] timerLimits = new int[constants[0]];
      timerLimits[constants[1]] = constants[7];
      timerLimits[constants[3]] = constants[3];
      timerLimits[constants[5]] = constants[7];
      limits = timerLimits;
      messages = new SocketClient();
   }

   static {
      // Runs once when the class loads, registering it with Static and then filling the shared
      // tables, so they are ready before any method of this class runs.
      Static.regClass(50);
      cinitclone();
   }
}
