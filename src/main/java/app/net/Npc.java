/*
 * Npc instances are objects held in Scene.effects and moved and drawn once per call to update and
 * draw, in one of two modes fixed by the constructor. In one mode a single point rises to a home
 * height and then homes in on a Player; in the other, five points drift upward while bouncing
 * sideways around a home X. Both modes remove themselves from Scene.effects when done. The static
 * connectLoop retries a server exchange that, once accepted, fills MessageLog, the static messages
 * list and the ItemCatalog arrays before refreshing the game. Every number comes from the shared
 * constants table, so use after clears() needs cinitclone() first.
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

public final class Npc {
	   /**
	    * Vertical positions of the stage 2 particles, kept parallel by index with pathX and
	    * pathDir; only the two-argument constructor creates these arrays.
	    */
	   private int[] pathY;
	   /**
	    * Stage 1 sub-mode: 1 while rising towards homeY, 2 while homing onto the target; it only
	    * ever moves from 1 to 2.
	    */
	   private int phase;
	   private int[] pathX;
	   /**
	    * Filled by connectLoop with the trimmed entries of the server's comma-separated list;
	    * nothing here empties it, so each accepted pass that reaches the list appends its entries
	    * again.
	    */
	   public static ServerSession4 messages;
	   /**
	    * Loop condition of connectLoop; it defaults to false, so the loop does nothing until set
	    * true elsewhere, and the loop clears it only after the item catalog has been saved.
	    */
	   public static boolean running;
	   /**
	    * Player that a stage 1 instance homes in on; a null target makes update remove the
	    * instance on its next tick.
	    */
	   private Player target;
	   /**
	    * In stage 2, the centre of the horizontal bounce range homeX-20 to homeX+20.
	    */
	   private int homeX;
	   /**
	    * False until the client token has been written; while false, every loop pass starts by
	    * calling Game.showExitPrompt.
	    */
	   public static boolean sendPending;
	   /**
	    * Every number the class uses is read from this table by index, so changing one entry
	    * changes movement, sprite pages and every text built from bytes below.
	    */
	   private static int[] constants;
	   /**
	    * Stage 1 countdown, held at 100 during the rise and decremented once per homing tick.
	    */
	   private int delay;
	   /**
	    * Horizontal step of each particle, +1 or -1, negated at the bounce edges.
	    */
	   private int[] pathDir;
	   private int posX;
	   private int posY;
	   private int homeY;
	   /**
	    * Mode selector: 1 from the targeted constructor, 2 from the particle constructor; any
	    * other value makes update do nothing.
	    */
	   private int stage;
	   /**
	    * Whether the last reply matched the accept token; while it stays true, later passes do not
	    * resend the client token.
	    */
	   public static boolean handshakeOk;

	   static {
	      Static.regClass(87);
	      // Must run here, since both constructors and every method index into constants.
	      cinitclone();
	   }

	   /**
	    * Rebuilds the constants table and then a new messages list; calling it again after
	    * clears() restores the state the rest of the class reads.
	    */
	   public static void cinitclone() {
	      initConstants();
	      messages = new ServerSession4();
	   }

	   public Npc(int x, int y, Player target) {
	      this.posX = x;
	      this.posY = y;
	      this.homeX = x;
	      // Example: y = 200 and randomInt(40) returning 7 gives homeY = 200 - (7 + 20) = 173.
	      this.homeY = y - (MathUtil.randomInt(constants[0]) + constants[1]);
	      // Phase and stage both start at 1: rise first, in homing mode.
	      this.phase = constants[2];
	      this.stage = constants[2];
	      this.target = target;
	   }

	   public Npc(int homeX, int homeY) {
	      this.phase = constants[2];
	      // Stage 2 selects the particle branch of update and draw.
	      this.stage = constants[3];
	      this.homeX = homeX;
	      this.homeY = homeY;
	      // Five particles, each with its own X, Y and direction slot.
	      this.pathX = new int[constants[4]];
	      this.pathY = new int[constants[4]];
	      this.pathDir = new int[constants[4]];
	      this.delay = constants[5];

	      for(int index = constants[6]; !isAtLeast(index, this.pathX.length); ++index) {
	         // Each particle starts at a random X within 20 of homeX, as randomRange chooses.
	         this.pathX[index] = MathUtil.randomRange(homeX - constants[1], homeX + constants[1]);
	         // All particles start 10 above homeY.
	         this.pathY[index] = homeY - constants[7];
	         // Indices 0, 2 and 4 start moving right (+1); 1 and 3 start moving left (-1).
	         this.pathDir[index] = isZero(index % constants[3]) ? constants[2] : constants[8];
	      }

	   }

	   /**
	    * Advances one tick; every removal from Scene.effects in stage 1 returns at once, so the
	    * rest of the tick never touches a removed instance.
	    */
	   public final void update() {
	      if (isEqual(this.stage, constants[2])) {
	         if (isNull(this.target)) {
	            Scene.effects.removeElement(this);
	            return;
	         }

	         // First rise to the home height, then move towards the target.
	         if (isEqual(this.phase, constants[2])) {
	            // Rises 2 per tick while below homeY. Example: posY 200 and homeY 173 move through
	            // 198, 196 to 172 in 14 ticks, and the 15th tick switches phase to 2.
	            if (isGreater(this.posY, this.homeY)) {
	               this.posY -= constants[3];
	               // For a non-negative frameTick, frameTick % 3 is 0, 1 or 2, so posX drifts by
	               // +1, 0 or -1.
	               this.posX += constants[2] - Game.frameTick % constants[9];
	            } else {
	               this.phase = constants[3];
	            }

	            // Reset on every rising tick, so the countdown really starts from 100 only once
	            // homing begins.
	            this.delay = constants[10];
	            return;
	         }

	         --this.delay;
	         // When both axes are at least 50 away the step is a tenth of the gap, otherwise a
	         // quarter. Example: dx 80, dy 60 steps by 8 and 6; dx 80, dy 20 steps by 20 and 5.
	         // Integer division truncates, so gaps under 4 give no quarter step.
	         if (isAtLeast(MathUtil.absolute(this.target.posX - this.posX), constants[11]) && isAtLeast(MathUtil.absolute(this.target.posY - this.posY), constants[11])) {
	            this.posX += (this.target.posX - this.posX) / constants[7];
	            this.posY += (this.target.posY - this.posY) / constants[7];
	         } else {
	            this.posX += (this.target.posX - this.posX) / constants[12];
	            this.posY += (this.target.posY - this.posY) / constants[12];
	         }

	         // The first homing tick leaves delay at 99, so it goes negative on tick 101; from
	         // then the point sits on the target, lifted by half its height, and is removed on
	         // tick 106 when delay reaches -6.
	         if (isNegative(this.delay)) {
	            this.posX = this.target.posX;
	            this.posY = this.target.posY - this.target.height / constants[3];
	            if (isLess(this.delay, constants[13])) {
	               Scene.effects.removeElement(this);
	               return;
	            }
	         } else if (isLess(MathUtil.absolute(this.target.posX - this.posX), constants[7]) && isLess(MathUtil.absolute(this.target.posY - this.posY), constants[7])) {
	            Scene.effects.removeElement(this);
	            return;
	         }
	      } else if (isEqual(this.stage, constants[3])) {
	         for(int index = constants[6]; !isAtLeast(index, this.pathX.length); ++index) {
	            // For a non-negative frameTick each particle rises 0 to 4 per tick, varying with
	            // the frame.
	            this.pathY[index] -= Game.frameTick % constants[4];
	            if (isEqual(this.pathDir[index], constants[8])) {
	               --this.pathX[index];
	            } else {
	               ++this.pathX[index];
	            }

	            // Direction flips once X reaches homeX-20 or less, or homeX+20 or more, so each
	            // particle bounces between those edges.
	            if (!isGreater(this.pathX[index], this.homeX - constants[1]) || isAtLeast(this.pathX[index], this.homeX + constants[1])) {
	               this.pathDir[index] = -this.pathDir[index];
	            }

	            // The whole instance is removed as soon as any particle passes above Y 0; the loop
	            // still moves the remaining particles this tick.
	            if (isNegative(this.pathY[index])) {
	               Scene.effects.removeElement(this);
	            }
	         }

	      }
	   }

	   /**
	    * Alternates two sprite pages: for a non-negative frameTick, frameTick % 5 of 3 or 4 draws
	    * 1433 and 0 to 2 draws 1434, so the image flickers over a five-frame cycle.
	    */
	   public final void draw(ScaledCanvas canvas) {
	      int index;
	      if (isEqual(this.stage, constants[2])) {
	         if (isGreater(Game.frameTick % constants[4], constants[3])) {
	            Sprites.drawPage(canvas, constants[14], this.posX, this.posY, constants[6], constants[9]);
	         } else {
	            Sprites.drawPage(canvas, constants[15], this.posX, this.posY, constants[6], constants[9]);
	         }
	      } else {
	         // Taken for every stage other than 1; it reads the path arrays, which only the
	         // two-argument constructor creates.
	         index = constants[6];

	         while(!isAtLeast(index, this.pathX.length)) {
	            if (isGreater(Game.frameTick % constants[4], constants[3])) {
	               Sprites.drawPage(canvas, constants[14], this.pathX[index], this.pathY[index], constants[6], constants[9]);
	            } else {
	               Sprites.drawPage(canvas, constants[15], this.pathX[index], this.pathY[index], constants[6], constants[9]);
	            }

	            ++index;
	         }
	      }

	   }

	   // Keeps contacting the server until the item list has been received and stored.
	   public static void connectLoop() {
	      // Each pass makes one connection attempt; only a fully parsed item list sets running
	      // false and ends the loop, while rejections and failures lead to another pass.
	      while(!isZero(running ? 1 : 0)) {
	         try {
	            if (isZero(sendPending ? 1 : 0)) {
	               Game.showExitPrompt();
	            }

	            // Every attempt, the first included, waits 3120 ms first; an interrupt here
	            // escapes to the outermost catch, which swallows it and loops again.
	            Thread.sleep(3120L);
	            // The host name is built at run time from constants and joined by
	            // TextCodec.packChars; the accept token, separators and notices below are built
	            // the same way.
	            byte[] hostBytes = new byte[constants[16]];
	            hostBytes[constants[6]] = (byte)constants[6];
	            hostBytes[constants[2]] = (byte)constants[17];
	            hostBytes[constants[3]] = (byte)constants[6];
	            hostBytes[constants[9]] = (byte)constants[11];
	            hostBytes[constants[12]] = (byte)constants[6];
	            hostBytes[constants[4]] = (byte)constants[18];
	            hostBytes[constants[19]] = (byte)constants[6];
	            hostBytes[constants[20]] = (byte)constants[21];
	            hostBytes[constants[22]] = (byte)constants[6];
	            hostBytes[constants[23]] = (byte)constants[24];
	            hostBytes[constants[7]] = (byte)constants[6];
	            hostBytes[constants[25]] = (byte)constants[26];
	            hostBytes[constants[27]] = (byte)constants[6];
	            hostBytes[constants[28]] = (byte)constants[29];
	            hostBytes[constants[30]] = (byte)constants[6];
	            hostBytes[constants[31]] = (byte)constants[21];
	            hostBytes[constants[32]] = (byte)constants[6];
	            hostBytes[constants[33]] = (byte)constants[29];
	            hostBytes[constants[34]] = (byte)constants[6];
	            hostBytes[constants[35]] = (byte)constants[36];
	            hostBytes[constants[1]] = (byte)constants[6];
	            hostBytes[constants[37]] = (byte)constants[38];
	            hostBytes[constants[39]] = (byte)constants[6];
	            hostBytes[constants[40]] = (byte)constants[21];
	            hostBytes[constants[41]] = (byte)constants[6];
	            hostBytes[constants[42]] = (byte)constants[11];
	            hostBytes[constants[43]] = (byte)constants[6];
	            hostBytes[constants[44]] = (byte)constants[18];
	            hostBytes[constants[45]] = (byte)constants[6];
	            hostBytes[constants[46]] = (byte)constants[17];
	            String host = TextCodec.packChars(hostBytes);
	            int port = constants[47];

	            // Try-with-resources closes the socket on every exit from this block, including
	            // the notice paths and exceptions.
	            try (Socket socket = Network.openSocket(host, port)) {
	               OutputStream output = socket.getOutputStream();
	               // constants[2] is 1, so the writer is built with automatic flushing and println
	               // goes out at once.
	               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
	               InputStream input = socket.getInputStream();
	               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
	               // The token is written only while handshakeOk is false, that is on the first
	               // pass or after a rejected reply.
	               if (isZero(handshakeOk ? 1 : 0)) {
	                  writer.println(ClientInfo.clientToken);
	                  // Set as soon as the token is written, before any reply, which stops later
	                  // passes from showing the exit prompt.
	                  sendPending = constants[2] != 0;
	               }

	               // readLine returns null at end of stream, and trim then throws, which lands in
	               // the failure catch below.
	               String reply = reader.readLine().trim();
	               byte[] okBytes = new byte[constants[3]];
	               okBytes[constants[6]] = (byte)constants[6];
	               okBytes[constants[2]] = (byte)constants[17];
	               String okToken = TextCodec.packChars(okBytes);
	               // Kept in the static field, so the outcome also decides whether the next pass
	               // resends the token.
	               handshakeOk = reply.equals(okToken);
	               if (isNonZero(handshakeOk ? 1 : 0)) {
	                  String header = reader.readLine();
	                  // A non-numeric count throws into the failure catch; zero or a negative
	                  // count reads no body lines.
	                  int lineCount = Integer.parseInt(reader.readLine());
	                  StringBuffer body = new StringBuffer();

	                  // Each body line is followed by the separator built from newlineBytes.
	                  for(int line = constants[6]; !isAtLeast(line, lineCount); ++line) {
	                     body.append(reader.readLine());
	                     byte[] newlineBytes = new byte[constants[3]];
	                     newlineBytes[constants[6]] = (byte)constants[6];
	                     newlineBytes[constants[2]] = (byte)constants[7];
	                     body.append(TextCodec.packChars(newlineBytes));
	                  }

	                  String footer = reader.readLine();
	                  // Added in the fixed order header, body, footer, and before any item is
	                  // parsed, so a later parse failure keeps them and the next pass adds them
	                  // again.
	                  MessageLog.messages.addElement(header);
	                  MessageLog.messages.addElement(body.toString());
	                  MessageLog.messages.addElement(footer);
	                  String itemData = reader.readLine();
	                  String messageList = reader.readLine();
	                  byte[] commaBytes = new byte[constants[3]];
	                  commaBytes[constants[6]] = (byte)constants[6];
	                  commaBytes[constants[2]] = (byte)constants[48];
	                  String comma = TextCodec.packChars(commaBytes);
	                  // Example: a list line with three separated entries adds three trimmed
	                  // strings to messages.
	                  String[] parts = StringUtil.splitString(messageList, comma);

	                  for(int index = constants[6]; !isAtLeast(index, parts.length); ++index) {
	                     messages.addElement(parts[index].trim());
	                  }

	                  Game.activeOverlay = null;

	                  try {
	                     byte[] itemCommaBytes = new byte[constants[3]];
	                     itemCommaBytes[constants[6]] = (byte)constants[6];
	                     itemCommaBytes[constants[2]] = (byte)constants[48];
	                     String itemComma = TextCodec.packChars(itemCommaBytes);
	                     // The item line is split with the same separator as the message list.
	                     String[] items = StringUtil.splitString(itemData, itemComma);
	                     // All five catalog arrays are replaced before any item is parsed, so a
	                     // failure partway leaves them new and only partly filled.
	                     ItemCatalog.names = new String[items.length];
	                     ItemCatalog.descriptions = new String[items.length];
	                     ItemCatalog.weights = new short[items.length];
	                     ItemCatalog.types = new byte[items.length];
	                     ItemCatalog.ids = new int[items.length];

	                     for(int index = constants[6]; !isAtLeast(index, items.length); ++index) {
	                        String item = items[index].trim();
	                        byte[] colonBytes = new byte[constants[3]];
	                        colonBytes[constants[6]] = (byte)constants[6];
	                        colonBytes[constants[2]] = (byte)constants[49];
	                        String colon = TextCodec.packChars(colonBytes);
	                        // Each item needs at least four fields: name, description, weight as a
	                        // short and type as a byte; fewer fields or an out-of-range number
	                        // throw into the parse catch, and extra fields are ignored.
	                        String[] fields = StringUtil.splitString(item, colon);
	                        ItemCatalog.names[index] = fields[constants[6]];
	                        ItemCatalog.descriptions[index] = fields[constants[2]];
	                        ItemCatalog.weights[index] = Short.parseShort(fields[constants[3]]);
	                        ItemCatalog.types[index] = Byte.parseByte(fields[constants[9]]);
	                        // Ids are simply positions in the received list, 0 upward.
	                        ItemCatalog.ids[index] = index;
	                     }

	                     // Save first, then clear records, rebuild the layout and refresh the map
	                     // before the loop is allowed to stop.
	                     ItemCatalog.saveData();
	                     RecordStoreManager.clearRecords();
	                     Game.reinitLayout();
	                     Game.mapView.refresh();
	                     // constants[6] is 0, so this sets running false and the loop ends at its
	                     // next check.
	                     running = constants[6] != 0;
	                  } catch (Exception parseError) {
	                     // Parse failure: a notice is shown and running stays true, so another
	                     // pass follows without resending the token, since handshakeOk remains
	                     // true.
	                     byte[] errorBytes = new byte[constants[11]];
	                     errorBytes[constants[6]] = (byte)constants[6];
	                     errorBytes[constants[2]] = (byte)constants[50];
	                     errorBytes[constants[3]] = (byte)constants[16];
	                     errorBytes[constants[9]] = (byte)constants[51];
	                     errorBytes[constants[12]] = (byte)constants[6];
	                     errorBytes[constants[4]] = (byte)constants[52];
	                     errorBytes[constants[19]] = (byte)constants[6];
	                     errorBytes[constants[20]] = (byte)constants[53];
	                     errorBytes[constants[22]] = (byte)constants[6];
	                     errorBytes[constants[23]] = (byte)constants[54];
	                     errorBytes[constants[7]] = (byte)constants[6];
	                     errorBytes[constants[25]] = (byte)constants[55];
	                     errorBytes[constants[27]] = (byte)constants[6];
	                     errorBytes[constants[28]] = (byte)constants[56];
	                     errorBytes[constants[30]] = (byte)constants[6];
	                     errorBytes[constants[31]] = (byte)constants[10];
	                     errorBytes[constants[32]] = (byte)constants[6];
	                     errorBytes[constants[33]] = (byte)constants[53];
	                     errorBytes[constants[34]] = (byte)constants[6];
	                     errorBytes[constants[35]] = (byte)constants[10];
	                     errorBytes[constants[1]] = (byte)constants[6];
	                     errorBytes[constants[37]] = (byte)constants[56];
	                     errorBytes[constants[39]] = (byte)constants[6];
	                     errorBytes[constants[40]] = (byte)constants[57];
	                     errorBytes[constants[41]] = (byte)constants[6];
	                     errorBytes[constants[42]] = (byte)constants[58];
	                     errorBytes[constants[43]] = (byte)constants[6];
	                     errorBytes[constants[44]] = (byte)constants[53];
	                     errorBytes[constants[45]] = (byte)constants[6];
	                     errorBytes[constants[46]] = (byte)constants[59];
	                     errorBytes[constants[16]] = (byte)constants[6];
	                     errorBytes[constants[60]] = (byte)constants[61];
	                     errorBytes[constants[53]] = (byte)constants[6];
	                     errorBytes[constants[62]] = (byte)constants[63];
	                     errorBytes[constants[64]] = (byte)constants[6];
	                     errorBytes[constants[65]] = (byte)constants[58];
	                     errorBytes[constants[66]] = (byte)constants[6];
	                     errorBytes[constants[67]] = (byte)constants[53];
	                     errorBytes[constants[68]] = (byte)constants[6];
	                     errorBytes[constants[69]] = (byte)constants[59];
	                     errorBytes[constants[0]] = (byte)constants[6];
	                     errorBytes[constants[70]] = (byte)constants[71];
	                     errorBytes[constants[72]] = (byte)constants[6];
	                     errorBytes[constants[73]] = (byte)constants[74];
	                     errorBytes[constants[48]] = (byte)constants[6];
	                     errorBytes[constants[75]] = (byte)constants[76];
	                     errorBytes[constants[21]] = (byte)constants[6];
	                     errorBytes[constants[77]] = (byte)constants[71];
	                     errorBytes[constants[78]] = (byte)constants[6];
	                     errorBytes[constants[17]] = (byte)constants[74];
	                     Game.showNotice(TextCodec.packChars(errorBytes));
	                  }
	               } else {
	                  // Rejected reply: the next server line is shown as the notice, and because
	                  // handshakeOk is now false the next pass sends the token again.
	                  Game.showNotice(reader.readLine());
	               }
	            } catch (Exception failure) {
	               // Any connection, read or count failure prints its stack trace and shows a
	               // notice; running is untouched, so the loop retries.
	               failure.printStackTrace();
	               byte[] failureBytes = new byte[constants[36]];
	               failureBytes[constants[6]] = (byte)constants[6];
	               failureBytes[constants[2]] = (byte)constants[79];
	               failureBytes[constants[3]] = (byte)constants[6];
	               failureBytes[constants[9]] = (byte)constants[58];
	               failureBytes[constants[12]] = (byte)constants[6];
	               failureBytes[constants[4]] = (byte)constants[80];
	               failureBytes[constants[19]] = (byte)constants[6];
	               failureBytes[constants[20]] = (byte)constants[57];
	               failureBytes[constants[22]] = (byte)constants[6];
	               failureBytes[constants[23]] = (byte)constants[81];
	               failureBytes[constants[7]] = (byte)constants[6];
	               failureBytes[constants[25]] = (byte)constants[53];
	               failureBytes[constants[27]] = (byte)constants[6];
	               failureBytes[constants[28]] = (byte)constants[82];
	               failureBytes[constants[30]] = (byte)constants[6];
	               failureBytes[constants[31]] = (byte)constants[58];
	               failureBytes[constants[32]] = (byte)constants[16];
	               failureBytes[constants[33]] = (byte)constants[83];
	               failureBytes[constants[34]] = (byte)constants[6];
	               failureBytes[constants[35]] = (byte)constants[53];
	               failureBytes[constants[1]] = (byte)constants[6];
	               failureBytes[constants[37]] = (byte)constants[84];
	               failureBytes[constants[39]] = (byte)constants[16];
	               failureBytes[constants[40]] = (byte)constants[85];
	               failureBytes[constants[41]] = (byte)constants[6];
	               failureBytes[constants[42]] = (byte)constants[82];
	               failureBytes[constants[43]] = (byte)constants[6];
	               failureBytes[constants[44]] = (byte)constants[53];
	               failureBytes[constants[45]] = (byte)constants[6];
	               failureBytes[constants[46]] = (byte)constants[57];
	               failureBytes[constants[16]] = (byte)constants[16];
	               failureBytes[constants[60]] = (byte)constants[86];
	               failureBytes[constants[53]] = (byte)constants[6];
	               failureBytes[constants[62]] = (byte)constants[52];
	               failureBytes[constants[64]] = (byte)constants[6];
	               failureBytes[constants[65]] = (byte)constants[53];
	               failureBytes[constants[66]] = (byte)constants[6];
	               failureBytes[constants[67]] = (byte)constants[82];
	               failureBytes[constants[68]] = (byte)constants[16];
	               failureBytes[constants[69]] = (byte)constants[87];
	               failureBytes[constants[0]] = (byte)constants[6];
	               failureBytes[constants[70]] = (byte)constants[52];
	               failureBytes[constants[72]] = (byte)constants[6];
	               failureBytes[constants[73]] = (byte)constants[53];
	               failureBytes[constants[48]] = (byte)constants[6];
	               failureBytes[constants[75]] = (byte)constants[59];
	               failureBytes[constants[21]] = (byte)constants[6];
	               failureBytes[constants[77]] = (byte)constants[71];
	               failureBytes[constants[78]] = (byte)constants[6];
	               failureBytes[constants[17]] = (byte)constants[74];
	               failureBytes[constants[11]] = (byte)constants[6];
	               failureBytes[constants[18]] = (byte)constants[76];
	               failureBytes[constants[88]] = (byte)constants[6];
	               failureBytes[constants[24]] = (byte)constants[71];
	               failureBytes[constants[26]] = (byte)constants[6];
	               failureBytes[constants[29]] = (byte)constants[74];
	               Game.showNotice(TextCodec.packChars(failureBytes));
	            }
	         } catch (Exception ignored) {
	         }
	      }

	   }

	   /**
	    * Fills the 89-entry table that every other member reads; it has to run before any
	    * constructor or loop pass.
	    */
	   private static void initConstants() {
	      constants = new int[89];
	      constants[0] = 40;
	      constants[1] = 20;
	      constants[2] = 1;
	      constants[3] = 2;
	      constants[4] = 5;
	      constants[5] = 300;
	      constants[6] = 0;
	      constants[7] = 10;
	      constants[8] = -1;
	      constants[9] = 3;
	      constants[10] = 100;
	      constants[11] = 50;
	      constants[12] = 4;
	      constants[13] = -5;
	      constants[14] = 1433;
	      constants[15] = 1434;
	      constants[16] = 30;
	      constants[17] = 49;
	      constants[18] = 51;
	      constants[19] = 6;
	      constants[20] = 7;
	      constants[21] = 46;
	      constants[22] = 8;
	      constants[23] = 9;
	      constants[24] = 53;
	      constants[25] = 11;
	      constants[26] = 54;
	      constants[27] = 12;
	      constants[28] = 13;
	      constants[29] = 55;
	      constants[30] = 14;
	      constants[31] = 15;
	      constants[32] = 16;
	      constants[33] = 17;
	      constants[34] = 18;
	      constants[35] = 19;
	      constants[36] = 56;
	      constants[37] = 21;
	      constants[38] = 57;
	      constants[39] = 22;
	      constants[40] = 23;
	      constants[41] = 24;
	      constants[42] = 25;
	      constants[43] = 26;
	      constants[44] = 27;
	      constants[45] = 28;
	      constants[46] = 29;
	      constants[47] = 6666;
	      constants[48] = 44;
	      constants[49] = 58;
	      constants[50] = 76;
	      constants[51] = -41;
	      constants[52] = 105;
	      constants[53] = 32;
	      constants[54] = 108;
	      constants[55] = 111;
	      constants[56] = 97;
	      constants[57] = 110;
	      constants[58] = 104;
	      constants[59] = 115;
	      constants[60] = 31;
	      constants[61] = -31;
	      constants[62] = 33;
	      constants[63] = 99;
	      constants[64] = 34;
	      constants[65] = 35;
	      constants[66] = 36;
	      constants[67] = 37;
	      constants[68] = 38;
	      constants[69] = 39;
	      constants[70] = 41;
	      constants[71] = 101;
	      constants[72] = 42;
	      constants[73] = 43;
	      constants[74] = 114;
	      constants[75] = 45;
	      constants[76] = 118;
	      constants[77] = 47;
	      constants[78] = 48;
	      constants[79] = 75;
	      constants[80] = -12;
	      constants[81] = 103;
	      constants[82] = 116;
	      constants[83] = -61;
	      constants[84] = 107;
	      constants[85] = -65;
	      constants[86] = -47;
	      constants[87] = -37;
	      constants[88] = 52;
	   }

	   /**
	    * These helpers stand in for the plain operators used throughout, and each returns exactly
	    * what its Java operator would.
	    */
	   private static boolean isEqual(int left, int right) {
	      return left == right;
	   }

	   private static boolean isAtLeast(int left, int right) {
	      return left >= right;
	   }

	   private static boolean isLess(int left, int right) {
	      return left < right;
	   }

	   private static boolean isGreater(int left, int right) {
	      return left > right;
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

	   /**
	    * Resets all statics; afterwards constants and messages are null, so constructors, update
	    * and draw throw NullPointerException until cinitclone runs, and connectLoop stops at its
	    * next check.
	    */
	   public static void clears() {
	      running = false;
	      handshakeOk = false;
	      messages = null;
	      sendPending = false;
	      constants = null;
	   }
	}
