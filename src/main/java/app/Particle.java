/*
 * Animates short-lived sprite effects and runs the client's background server session. Each
 * Particle holds a position, a kind and frame and timer counters. tick advances the frame at a
 * rate chosen by kind, and render draws the region of that kind's World sprite selected by the
 * current frame. The static side loops in runConnection: it sleeps, connects, sends a hello once
 * per login, and reads a status line; on success it stores the message text and item table in
 * GameMidlet and enters the main menu. Every method reads the constants table, so initStatics,
 * which the static block runs, must come before them, and clears() undoes it.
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

public final class Particle {
   /**
    * Screen position handed to render; kinds matched against constants[2] through constants[5]
    * have a fixed offset of constants[6] and constants[4] added to it there.
    */
   private int originX;
   private int originY;
   /**
    * Animation step, starting at constants[0] (zero); it is public and never wrapped here, so the
    * drawn region keeps moving for as long as tick is called.
    */
   public int frame;
   /**
    * Selects both the advance rate in tick and the sprite in render; both methods test the same
    * six values, so a kind matching none of them is neither advanced nor drawn.
    */
   private int kind;
   /**
    * Counts ticks for the slower kinds; frame moves only when this reaches a multiple of
    * constants[2].
    */
   private int timer;
   /**
    * runConnection loops while this is true and does nothing if it is false on entry; only a fully
    * parsed server reply sets it back to false.
    */
   public static boolean done;
   /**
    * Recomputed from the status line on every pass; while it stays true, later passes skip sending
    * the hello.
    */
   public static boolean loggedIn;
   /**
    * Receives the trimmed parts of the server's message line; initStatics creates it and clears()
    * nulls it.
    */
   public static ServerResponses messages;
   /**
    * Becomes true once a hello has been sent, after which passes no longer show the waiting
    * screen.
    */
   public static boolean reconnecting;
   /**
    * Table of 84 ints built by initConstants; kinds, sizes, byte values, array indices and the
    * port all come from it.
    */
   private static int[] constants;
   static {
      // Runs once on class load: registers with Static, then builds the table and message list so
      // instances and static calls find them ready.
      Static.regClass(98);
      initStatics();
   }

   /**
    * The order matters only in that the table must exist before anything reads it; calling this
    * again after clears() restores both statics.
    */
   public static void initStatics() {
      initConstants();
      messages = new ServerResponses();
   }

   /**
    * Frame and timer both start at constants[0], which is zero.
    */
   public Particle(int originX, int originY, int kind) {
      super();

      this.frame = constants[0];
      this.timer = constants[0];
      this.originX = originX;
      this.originY = originY;
      this.kind = kind;
   }

   /**
    * Kind zero advances one frame per call, while the other five kinds advance one frame every
    * second call. For example, timer 0 becomes 1 (1 % 2 is not zero, so no step), then 2 (2 % 2 is
    * zero, so frame goes from 0 to 1).
    */
   public final void tick() {
      if(isEqualInt(this.kind, constants[1])) {
         this.timer += constants[1];
         if(isZero(this.timer % constants[2])) {
            this.frame += constants[1];
         }
      } else if(isZero(this.kind)) {
         this.frame += constants[1];
      } else if(!differsInt(this.kind, constants[2]) || !differsInt(this.kind, constants[3]) || !differsInt(this.kind, constants[4]) || isEqualInt(this.kind, constants[5])) {
         this.timer += constants[1];
         if(isZero(this.timer % constants[2])) {
            this.frame += constants[1];
         }
      }

   }

   /**
    * Picks the sprite by kind, and the third argument grows with frame, so each frame shows a
    * later region of the same sprite. Shifting left by constants[3] multiplies by 8, so frame 2
    * gives 16 for the kinds that use a shift.
    */
   public final void render(ScaledCanvas graphics) {
      if(isZero(this.kind)) {
         // Kind zero uses a square region whose size and frame step are both constants[3], drawn
         // with no offset.
         graphics.drawRegion(World.spriteA, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.originX, this.originY, constants[0]);
      } else if(isEqualInt(this.kind, constants[1])) {
         graphics.drawRegion(World.spriteB, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.originX, this.originY, constants[7]);
      } else if(isEqualInt(this.kind, constants[2])) {
         // The only kind whose region is not square: it is constants[9] wide, and its frame step
         // and height are constants[8].
         graphics.drawRegion(World.spriteC, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
      } else if(isEqualInt(this.kind, constants[3])) {
         graphics.drawRegion(World.spriteD, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
      } else if(isEqualInt(this.kind, constants[4])) {
         graphics.drawRegion(World.spriteE, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
      } else if(isEqualInt(this.kind, constants[5])) {
         graphics.drawRegion(World.spriteF, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.originX + constants[6], this.originY + constants[4], constants[6]);
      }

   }

   /**
    * Blocks the caller for as long as done stays true. Each pass sleeps 3120 ms before connecting,
    * so a failed attempt is retried after that delay. The loop stops only when a reply is fully
    * parsed or when a throwable that is not an Exception escapes.
    */
   public static void runConnection() {
      try {
         // Keeps polling the server while the flag is set; a fully parsed reply clears it.
         while(!isZero(done?1:0)) {
            try {
               // The waiting screen shows only before the first hello is sent, because sending it
               // sets reconnecting.
               if(isZero(reconnecting?1:0)) {
                  GameScreen3.showWaitTimed();
               }

               // The sleep happens before every attempt, including the first. An interrupt lands
               // in the catch at the bottom of the loop, which simply starts the next pass.
               Thread.sleep(3120L);
               // The host name is assembled byte by byte from the table and turned into a String
               // by StringCipher.bytesToString; the array length comes from constants[11].
               byte[] hostBytes = new byte[constants[11]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[1]] = (byte)constants[12];
               hostBytes[constants[2]] = (byte)constants[0];
               hostBytes[constants[3]] = (byte)constants[13];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[5]] = (byte)constants[14];
               hostBytes[constants[15]] = (byte)constants[0];
               hostBytes[constants[16]] = (byte)constants[17];
               hostBytes[constants[10]] = (byte)constants[0];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[0];
               hostBytes[constants[24]] = (byte)constants[25];
               hostBytes[constants[9]] = (byte)constants[0];
               hostBytes[constants[8]] = (byte)constants[17];
               hostBytes[constants[26]] = (byte)constants[0];
               hostBytes[constants[27]] = (byte)constants[25];
               hostBytes[constants[28]] = (byte)constants[0];
               hostBytes[constants[29]] = (byte)constants[30];
               hostBytes[constants[6]] = (byte)constants[0];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[0];
               hostBytes[constants[34]] = (byte)constants[17];
               hostBytes[constants[35]] = (byte)constants[0];
               hostBytes[constants[36]] = (byte)constants[13];
               hostBytes[constants[37]] = (byte)constants[0];
               hostBytes[constants[38]] = (byte)constants[14];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[12];
               String host = StringCipher.bytesToString(hostBytes);
               int port = constants[41];

               try {
                  // failure records the first throwable from the body so that a later error from
                  // closing the socket is attached to it as suppressed rather than replacing it.
                  Throwable failure = null;
                  Object ignored = null;

                  try {
                     // If opening throws, there is no socket to close, and the outer catch passes
                     // the error on with failure still null.
                     Socket socket = SocketFactory.open(host, port);

                     try {
                        OutputStream out = socket.getOutputStream();
                        // Passing true turns on auto-flush, so the println below reaches the
                        // server before readLine blocks waiting for the reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[1] != 0);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The hello goes out only while not logged in; a pass that follows a
                        // successful status but a failed item parse sends nothing and just reads
                        // again.
                        if(isZero(loggedIn?1:0)) {
                           writer.println(LoginScreen2.clientHello);
                           reconnecting = constants[1] != 0;
                        }

                        // At end of stream readLine returns null, and trim then throws a
                        // NullPointerException, which the catch for connectError handles by
                        // showing the failure message.
                        String status = reader.readLine();
                        status = status.trim();
                        byte[] expectedBytes = new byte[constants[2]];
                        expectedBytes[constants[0]] = (byte)constants[0];
                        expectedBytes[constants[1]] = (byte)constants[12];
                        // Any status other than the expected two-byte text sets loggedIn back to
                        // false, so the next pass sends the hello again.
                        loggedIn = status.equals(StringCipher.bytesToString(expectedBytes));
                        if(isNonZero(loggedIn?1:0)) {
                           // A successful reply continues with these lines in order: a header, a
                           // line count, that many body lines, a footer, the item line and the
                           // message line.
                           String header = reader.readLine();
                           // A non-numeric or missing count throws a NumberFormatException, which
                           // is handled by the catch for connectError; a count of zero or less
                           // reads no body lines.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();
                           int index = constants[0];

                           // Every body line, including the last one, is followed by the
                           // separator. With a count of 2 and lines a and b, body becomes a,
                           // separator, b, separator.
                           for(; !isAtLeast(index, lineCount); ++index) {
                              StringBuffer appended = body.append(reader.readLine());
                              byte[] separatorBytes = new byte[constants[2]];
                              separatorBytes[constants[0]] = (byte)constants[0];
                              separatorBytes[constants[1]] = (byte)constants[20];
                              appended.append(StringCipher.bytesToString(separatorBytes));
                           }

                           String footer = reader.readLine();
                           // The three entries are appended in order; nothing here empties
                           // messages3, so a repeated pass appends another three.
                           GameScreen4.messages3.addElement(header);
                           GameScreen4.messages3.addElement(body.toString());
                           GameScreen4.messages3.addElement(footer);
                           String itemData = reader.readLine();
                           String messageData = reader.readLine();
                           byte[] delimiterBytes = new byte[constants[2]];
                           delimiterBytes[constants[0]] = (byte)constants[0];
                           delimiterBytes[constants[1]] = (byte)constants[42];
                           // The message line is split on the same two-byte delimiter that is
                           // later used between item entries; messages is not cleared first, so
                           // parts from earlier passes stay in it.
                           String[] messageParts = NetworkClient4.split(messageData, StringCipher.bytesToString(delimiterBytes));
                           int messageIndex = constants[0];

                           for(; !isAtLeast(messageIndex, messageParts.length); ++messageIndex) {
                              messages.addElement(messageParts[messageIndex].trim());
                           }

                           // The dialog is cleared before the items are parsed, so it stays
                           // cleared even when the parse below fails.
                           GameScreen3.activeDialog = null;

                           // A bad number or an entry with too few fields jumps to the parseError
                           // handler. Arrays already replaced keep whatever was filled in, done
                           // stays true so another pass runs, and loggedIn stays true so no hello
                           // is resent.
                           try {
                              byte[] itemDelimiterBytes = new byte[constants[2]];
                              itemDelimiterBytes[constants[0]] = (byte)constants[0];
                              itemDelimiterBytes[constants[1]] = (byte)constants[42];
                              String[] itemEntries = NetworkClient4.split(itemData, StringCipher.bytesToString(itemDelimiterBytes));
                              // Five parallel arrays of equal length: index i in each one
                              // describes the same item entry.
                              GameMidlet.itemNames = new String[itemEntries.length];
                              GameMidlet.itemValues = new String[itemEntries.length];
                              GameMidlet.itemCodes = new short[itemEntries.length];
                              GameMidlet.itemFlags = new byte[itemEntries.length];
                              GameMidlet.itemIds = new int[itemEntries.length];
                              int itemIndex = constants[0];

                              for(; !isAtLeast(itemIndex, itemEntries.length); ++itemIndex) {
                                 String entry = itemEntries[itemIndex].trim();
                                 byte[] fieldDelimiterBytes = new byte[constants[2]];
                                 fieldDelimiterBytes[constants[0]] = (byte)constants[0];
                                 fieldDelimiterBytes[constants[1]] = (byte)constants[43];
                                 // Each entry needs at least four fields, and any beyond the
                                 // fourth are ignored. An entry whose fields are A, B, 12 and 1
                                 // gives name A, value B, code 12, flag 1, and the item's position
                                 // as its id.
                                 String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldDelimiterBytes));
                                 GameMidlet.itemNames[itemIndex] = fields[constants[0]];
                                 GameMidlet.itemValues[itemIndex] = fields[constants[1]];
                                 // Short.parseShort rejects values outside -32768..32767, and
                                 // Byte.parseByte rejects values outside -128..127; either failure
                                 // ends the parse here.
                                 GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[2]]);
                                 GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[3]]);
                                 // The id is the entry's position in the list, not a value sent by
                                 // the server.
                                 GameMidlet.itemIds[itemIndex] = itemIndex;
                              }

                              // Items are saved before the record stores are cleared and the
                              // objects rebuilt, and the main menu is entered only after that.
                              GameMidlet.saveItems();
                              RecordStoreSync.deleteAll();
                              GameScreen3.initObjects();
                              GameScreen3.mainMenu.enter();
                              // constants[0] is zero, so this clears done and the while loop ends
                              // once the socket has been closed below.
                              done = constants[0] != 0;
                           } catch (Exception parseError) {
                              // The error text is built from the table and shown through
                              // showTimedMessage; done is left true, so the loop retries.
                              byte[] errorBytes = new byte[constants[13]];
                              errorBytes[constants[0]] = (byte)constants[0];
                              errorBytes[constants[1]] = (byte)constants[44];
                              errorBytes[constants[2]] = (byte)constants[11];
                              errorBytes[constants[3]] = (byte)constants[45];
                              errorBytes[constants[4]] = (byte)constants[0];
                              errorBytes[constants[5]] = (byte)constants[46];
                              errorBytes[constants[15]] = (byte)constants[0];
                              errorBytes[constants[16]] = (byte)constants[47];
                              errorBytes[constants[10]] = (byte)constants[0];
                              errorBytes[constants[18]] = (byte)constants[48];
                              errorBytes[constants[20]] = (byte)constants[0];
                              errorBytes[constants[21]] = (byte)constants[49];
                              errorBytes[constants[23]] = (byte)constants[0];
                              errorBytes[constants[24]] = (byte)constants[50];
                              errorBytes[constants[9]] = (byte)constants[0];
                              errorBytes[constants[8]] = (byte)constants[51];
                              errorBytes[constants[26]] = (byte)constants[0];
                              errorBytes[constants[27]] = (byte)constants[47];
                              errorBytes[constants[28]] = (byte)constants[0];
                              errorBytes[constants[29]] = (byte)constants[51];
                              errorBytes[constants[6]] = (byte)constants[0];
                              errorBytes[constants[31]] = (byte)constants[50];
                              errorBytes[constants[33]] = (byte)constants[0];
                              errorBytes[constants[34]] = (byte)constants[52];
                              errorBytes[constants[35]] = (byte)constants[0];
                              errorBytes[constants[36]] = (byte)constants[53];
                              errorBytes[constants[37]] = (byte)constants[0];
                              errorBytes[constants[38]] = (byte)constants[47];
                              errorBytes[constants[39]] = (byte)constants[0];
                              errorBytes[constants[40]] = (byte)constants[54];
                              errorBytes[constants[11]] = (byte)constants[0];
                              errorBytes[constants[55]] = (byte)constants[56];
                              errorBytes[constants[47]] = (byte)constants[0];
                              errorBytes[constants[7]] = (byte)constants[57];
                              errorBytes[constants[58]] = (byte)constants[0];
                              errorBytes[constants[59]] = (byte)constants[53];
                              errorBytes[constants[60]] = (byte)constants[0];
                              errorBytes[constants[61]] = (byte)constants[47];
                              errorBytes[constants[62]] = (byte)constants[0];
                              errorBytes[constants[63]] = (byte)constants[54];
                              errorBytes[constants[64]] = (byte)constants[0];
                              errorBytes[constants[65]] = (byte)constants[66];
                              errorBytes[constants[67]] = (byte)constants[0];
                              errorBytes[constants[68]] = (byte)constants[69];
                              errorBytes[constants[42]] = (byte)constants[0];
                              errorBytes[constants[70]] = (byte)constants[71];
                              errorBytes[constants[17]] = (byte)constants[0];
                              errorBytes[constants[72]] = (byte)constants[66];
                              errorBytes[constants[73]] = (byte)constants[0];
                              errorBytes[constants[12]] = (byte)constants[69];
                              GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                           }
                        } else {
                           // On a status mismatch the server's next line is shown as the message,
                           // and because loggedIn is now false the next pass resends the hello.
                           GameScreen3.showTimedMessage(reader.readLine());
                        }
                     } catch (Throwable thrown) {
                        failure = thrown;
                        if(isNotNull(socket)) {
                           socket.close();
                        }

                        throw failure;
                     }

                     // Normal path: the socket is closed once the reply has been handled, whether
                     // or not the parse succeeded.
                     if(isNotNull(socket)) {
                        socket.close();
                     }
                  } catch (Throwable closeFailure) {
                     if(isNull(failure)) {
                        failure = closeFailure;
                     } else if(isNotSame(failure, closeFailure)) {
                        failure.addSuppressed(closeFailure);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any Exception from connecting, reading or closing ends up here: the stack
                  // trace is printed and a failure message built from the table is shown. done is
                  // unchanged, so the loop tries again.
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constants[30]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[1]] = (byte)constants[74];
                  failureBytes[constants[2]] = (byte)constants[0];
                  failureBytes[constants[3]] = (byte)constants[53];
                  failureBytes[constants[4]] = (byte)constants[0];
                  failureBytes[constants[5]] = (byte)constants[75];
                  failureBytes[constants[15]] = (byte)constants[0];
                  failureBytes[constants[16]] = (byte)constants[52];
                  failureBytes[constants[10]] = (byte)constants[0];
                  failureBytes[constants[18]] = (byte)constants[76];
                  failureBytes[constants[20]] = (byte)constants[0];
                  failureBytes[constants[21]] = (byte)constants[47];
                  failureBytes[constants[23]] = (byte)constants[0];
                  failureBytes[constants[24]] = (byte)constants[77];
                  failureBytes[constants[9]] = (byte)constants[0];
                  failureBytes[constants[8]] = (byte)constants[53];
                  failureBytes[constants[26]] = (byte)constants[11];
                  failureBytes[constants[27]] = (byte)constants[78];
                  failureBytes[constants[28]] = (byte)constants[0];
                  failureBytes[constants[29]] = (byte)constants[47];
                  failureBytes[constants[6]] = (byte)constants[0];
                  failureBytes[constants[31]] = (byte)constants[79];
                  failureBytes[constants[33]] = (byte)constants[11];
                  failureBytes[constants[34]] = (byte)constants[80];
                  failureBytes[constants[35]] = (byte)constants[0];
                  failureBytes[constants[36]] = (byte)constants[77];
                  failureBytes[constants[37]] = (byte)constants[0];
                  failureBytes[constants[38]] = (byte)constants[47];
                  failureBytes[constants[39]] = (byte)constants[0];
                  failureBytes[constants[40]] = (byte)constants[52];
                  failureBytes[constants[11]] = (byte)constants[11];
                  failureBytes[constants[55]] = (byte)constants[81];
                  failureBytes[constants[47]] = (byte)constants[0];
                  failureBytes[constants[7]] = (byte)constants[46];
                  failureBytes[constants[58]] = (byte)constants[0];
                  failureBytes[constants[59]] = (byte)constants[47];
                  failureBytes[constants[60]] = (byte)constants[0];
                  failureBytes[constants[61]] = (byte)constants[77];
                  failureBytes[constants[62]] = (byte)constants[11];
                  failureBytes[constants[63]] = (byte)constants[82];
                  failureBytes[constants[64]] = (byte)constants[0];
                  failureBytes[constants[65]] = (byte)constants[46];
                  failureBytes[constants[67]] = (byte)constants[0];
                  failureBytes[constants[68]] = (byte)constants[47];
                  failureBytes[constants[42]] = (byte)constants[0];
                  failureBytes[constants[70]] = (byte)constants[54];
                  failureBytes[constants[17]] = (byte)constants[0];
                  failureBytes[constants[72]] = (byte)constants[66];
                  failureBytes[constants[73]] = (byte)constants[0];
                  failureBytes[constants[12]] = (byte)constants[69];
                  failureBytes[constants[13]] = (byte)constants[0];
                  failureBytes[constants[14]] = (byte)constants[71];
                  failureBytes[constants[83]] = (byte)constants[0];
                  failureBytes[constants[19]] = (byte)constants[66];
                  failureBytes[constants[22]] = (byte)constants[0];
                  failureBytes[constants[25]] = (byte)constants[69];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception retryError) {
               // try again on the next pass
               ;
            }
         }
      } catch (Throwable unexpected) {
         // Errors and other throwables that are not Exceptions end the loop here. The helper
         // rethrows the same object and never returns, so the throw keyword in front of it only
         // marks this path as ending.
         throw rethrowUnchecked(unexpected);
      }

   }

   /**
    * Fills all 84 entries with fixed integer arithmetic on literals and string lengths. Every
    * method indexes this table, and the lengths of the byte arrays in runConnection come from it,
    * so changing one entry affects every place that reads it.
    */
   private static void initConstants() {
      constants = new int[84];
      // 1 << 3 is 8, and 8 ^ -1 is ~8, so 8 & ~8 gives 0.
      constants[0] = " ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length());
      // constants[1] through constants[4] come out as 1, 2, 3 and 4 (1, 1 << 1, 3, 1 << 2), the
      // values that tick and render compare kinds against.
      constants[1] = " ".length();
      constants[2] = " ".length() << " ".length();
      constants[3] = "   ".length();
      constants[4] = " ".length() << (" ".length() << " ".length());
      constants[5] = 0x78 ^ 0x3b ^ (6 ^ 0x25) << " ".length();
      constants[6] = (0xa2 ^ 0xa7) << (" ".length() << " ".length());
      constants[7] = (0x45 ^ 0x7a) << " ".length() ^ (0x7c ^ 0x23);
      constants[8] = 0x7e ^ 5 ^ (0x88 ^ 0x95) << (" ".length() << " ".length());
      constants[9] = (0xa0 ^ 0x97 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[10] = " ".length() << "   ".length();
      constants[11] = ((0x4e ^ 0x61) << (" ".length() << " ".length()) ^ 16 + 46 - 22 + 139) << " ".length();
      constants[12] = 0xbc ^ 0x8d;
      constants[13] = (0x81 ^ 0x98) << " ".length();
      constants[14] = (0xba ^ 0x81) << " ".length() ^ (9 ^ 0x4c);
      constants[15] = "   ".length() << " ".length();
      constants[16] = 0x8f ^ 0xbe ^ (0xd8 ^ 0xc3) << " ".length();
      constants[17] = (0xdb ^ 0xa2 ^ (0x39 ^ 0xe) << " ".length()) << " ".length();
      constants[18] = 0x77 ^ 0x7e;
      constants[19] = (0x63 ^ 0x5a) << " ".length() ^ (0xd6 ^ 0x91);
      constants[20] = (" ".length() << "   ".length() ^ (0x8c ^ 0x81)) << " ".length();
      constants[21] = (0x1e ^ 0x4f) << " ".length() ^ 30 + 3 - -134 + 2;
      constants[22] = ((0x52 ^ 0x59) << (" ".length() << (" ".length() << " ".length())) ^ 135 + 146 - 119 + 9) << " ".length();
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = (0xc ^ 9) << "   ".length() ^ (0x6b ^ 0x4e);
      constants[25] = 0x7a ^ 0x73 ^ (7 ^ 0x18) << " ".length();
      constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[27] = 0x9a ^ 0x8b;
      constants[28] = (0xb7 ^ 0xbe) << " ".length();
      constants[29] = 0x2f ^ 0x1a ^ (0xa6 ^ 0xb5) << " ".length();
      constants[30] = ((0x9e ^ 0xbf) << " ".length() ^ (0x7e ^ 0x3b)) << "   ".length();
      constants[31] = 1 ^ 0x12 ^ "   ".length() << " ".length();
      constants[32] = 0x6c ^ 0x61 ^ (0x87 ^ 0x8a) << (" ".length() << " ".length());
      constants[33] = (0xee ^ 0x8b ^ (0x59 ^ 0x6e) << " ".length()) << " ".length();
      constants[34] = " ".length() << (0x1d ^ 0x18) ^ (0x60 ^ 0x57);
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0x86 ^ 0x9f;
      constants[37] = (0x1c ^ 0x11) << " ".length();
      constants[38] = 68 + 118 - 14 + 11 ^ (0x67 ^ 0x4c) << (" ".length() << " ".length());
      constants[39] = ((0x13 ^ 8) << (" ".length() << " ".length()) ^ (0x2b ^ 0x40)) << (" ".length() << " ".length());
      constants[40] = 0xe5 ^ 0x82 ^ (0xf9 ^ 0xc4) << " ".length();
      constants[41] = 2663 + 639 - 2993 + 3024 << " ".length();
      constants[42] = (0xcc ^ 0xc7) << (" ".length() << " ".length());
      constants[43] = ((0x57 ^ 0x12) << " ".length() ^ 118 + 34 - 20 + 19) << " ".length();
      constants[44] = (0xa ^ 0xd ^ (0x32 ^ 0x37) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[45] = -((0xbb ^ 0x8e) << " ".length() ^ (0x3a ^ 0x79));
      constants[46] = "   ".length() << " ".length() ^ (0x51 ^ 0x3e);
      constants[47] = " ".length() << ((0xb4 ^ 0xbd) << (" ".length() << (" ".length() << " ".length())) ^ 88 + 31 - 89 + 119);
      constants[48] = (0x80 ^ 0x8d ^ (0x76 ^ 0x7d) << " ".length()) << (" ".length() << " ".length());
      constants[49] = 29 + 39 - 14 + 121 ^ "   ".length() << ("   ".length() << " ".length());
      constants[50] = 0x64 ^ 5;
      constants[51] = (69 + 13 - 38 + 93 ^ (0x14 ^ 0x1d) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constants[52] = (111 + 44 - 76 + 82 ^ (0x5c ^ 0x17) << " ".length()) << " ".length();
      constants[53] = ((0x6c ^ 0x3d) << " ".length() ^ 14 + 69 - -78 + 14) << "   ".length();
      constants[54] = 0x27 ^ 0x70 ^ (0x70 ^ 0x79) << (" ".length() << " ".length());
      constants[55] = 42 + 46 - 55 + 188 ^ (0x30 ^ 0x51) << " ".length();
      constants[56] = -(0x91 ^ 0x8e);
      constants[57] = 0xc8 ^ 0xab;
      constants[58] = (0xb2 ^ 0xa3) << " ".length();
      constants[59] = (0xa0 ^ 0x81) << " ".length() ^ (0xe0 ^ 0x81);
      constants[60] = (0xb5 ^ 0xbc) << (" ".length() << " ".length());
      constants[61] = (0xa9 ^ 0x88) << (" ".length() << " ".length()) ^ 134 + 43 - 149 + 133;
      constants[62] = (0x5a ^ 0x49) << " ".length();
      constants[63] = 0x74 ^ 0x53;
      constants[64] = (0x66 ^ 0x63) << "   ".length();
      constants[65] = 70 + 65 - 104 + 152 ^ (0x30 ^ 0x7f) << " ".length();
      constants[66] = 120 + 217 - 111 + 17 ^ (0xd ^ 0x46) << " ".length();
      constants[67] = (0x72 ^ 0x67) << " ".length();
      constants[68] = 0x47 ^ 0x6c;
      constants[69] = ((0xad ^ 0x98) << " ".length() ^ (0x42 ^ 0x11)) << " ".length();
      constants[70] = (0x99 ^ 0x88) << " ".length() ^ (0x3e ^ 0x31);
      constants[71] = ((0x29 ^ 0x38) << "   ".length() ^ 152 + 148 - 179 + 58) << " ".length();
      constants[72] = (0xa9 ^ 0xa2) << (" ".length() << " ".length()) ^ "   ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x48 ^ 3;
      constants[75] = -(" ".length() << "   ".length() ^ " ".length() << (" ".length() << " ".length()));
      constants[76] = 0xa6 ^ 0x91 ^ (0x96 ^ 0x93) << (" ".length() << (" ".length() << " ".length()));
      constants[77] = (0x6f ^ 0x72) << (" ".length() << " ".length());
      constants[78] = -(0x34 ^ 9);
      constants[79] = 0x25 ^ 0x2a ^ (0x67 ^ 0x7e) << (" ".length() << " ".length());
      constants[80] = -((0xf7 ^ 0x94) << " ".length() ^ 129 + 95 - 214 + 125);
      constants[81] = -(0x22 ^ 0x51 ^ (0x3b ^ 0x2c) << (" ".length() << " ".length()));
      constants[82] = -(0x49 ^ 0x6c);
      constants[83] = (0xc1 ^ 0x9c ^ (0x5c ^ 0x59) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
   }

   private static boolean isEqualInt(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNotSame(Object left, Object right) {
      return left != right;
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
    * Callers negate this to test equality, as in the slow-kind branch of tick.
    */
   private static boolean differsInt(int left, int right) {
      return left != right;
   }

   /**
    * Resets every static to its default, including the table. Until initStatics runs again, any
    * call to tick, render or runConnection fails on the null table, and messages is null as well.
    */
   public static void clears() {
      done = false;
      loggedIn = false;
      messages = null;
      reconnecting = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
