/*
 * Keeps a screen point with a visibility test against the camera, and runs a loop that fetches
 * item and message data from a server. The constructor stores the point and scans World.actors for
 * the static target that matchesTarget checks. syncWithServer repeats rounds while loaded is true.
 * Each round sleeps, opens a socket, sends LoginScreen2.clientHello when not yet authenticated,
 * and checks the reply line. On an accepted reply it fills GameScreen4.messages3, messages and the
 * GameMidlet item arrays, then saves and opens the main menu. All static state and the constants
 * table are built by the static initializer through cinitclone and wiped by clears, so every use
 * must come between those two calls.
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
 * Each instance carries its own point and small state fields, while target, the flags, messages
 * and constants are static and shared by every instance and by the polling loop.
 */
public final class UpdateClient3 {
   /**
    * Set from constants[0] in the constructor and not changed elsewhere in this class.
    */
   public int state;
   /**
    * Set from the same constants[0] value as state, narrowed to a byte.
    */
   public byte tag;
   public int count;
   /**
    * World coordinate compared with the camera's horizontal range in matchesTarget.
    */
   public int offsetX;
   /**
    * World coordinate compared with the camera's vertical range, which has an extra margin of
    * constants[1].
    */
   public int offsetY;
   /**
    * Last actor in World.actors whose typeId equals constants[4], found by the most recent
    * constructor scan; if a scan finds none, the previous value stays.
    */
   public static Actor target;
   /**
    * syncWithServer loops only while this is true, so it must be set before the call; the success
    * path assigns it from constants[0] at the end of a fully parsed round.
    */
   public static boolean loaded;
   /**
    * Recomputed from the first reply line on every connection; while false, each new connection
    * starts by sending the hello line.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed message parts from each accepted round; created in cinitclone and set to
    * null by clears.
    */
   public static ServerResponses messages;
   /**
    * Set once the hello line has been written; until then each loop round shows the wait screen
    * before sleeping.
    */
   public static boolean pendingSend;
   /**
    * Table of 85 ints filled by initConstants; array sizes, indexes and the byte values of every
    * built string in this class are read from it.
    */
   private static int[] constants;

   /**
    * Tests the stored point against the camera rectangle first and only looks at target when the
    * point lies inside it.
    */
   public final boolean matchesTarget() {
      // Bounds are inclusive: with cameraX 100 and viewWidth 240, offsetX 340 passes both
      // horizontal checks, while 99 or 341 returns early.
      if (isLessThan(this.offsetX, World.cameraX)) {
         return constants[0] != 0;
      } else if (isGreaterThan(this.offsetX, World.cameraX + World.viewWidth)) {
         return constants[0] != 0;
      } else if (isLessThan(this.offsetY, World.cameraY)) {
         return constants[0] != 0;
      } else if (isGreaterThan(this.offsetY, World.cameraY + World.viewHeight + constants[1])) {
         return constants[0] != 0;
      } else {
         // Inside the view, a present target whose state equals constants[2] gives the same result
         // as the out-of-view cases; a missing target or any other state gives constants[3] != 0.
         return isNotNull(target) && isEqual(target.state, constants[2]) ? constants[0] != 0 : constants[3] != 0;
      }
   }

   /**
    * Stores the point, then rescans all actors, so building an instance can change the static
    * target seen by every other instance.
    */
   public UpdateClient3(int x, int y) {
      this.state = constants[0];
      this.tag = (byte)constants[0];
      this.offsetX = x;
      this.offsetY = y;

      int index = constants[0];
      if (((107 + 27 - 64 + 97 ^ " ".length() << (9 ^ 0xe)) << " ".length()
              & ((25 + 75 - 79 + 124 ^ (0xc8 ^ 0x93) << " ".length()) << " ".length() ^ -" ".length())) > 0) {
         throw null;
      }

      // Walks indexes from constants[0] up to one below the current size; the size is read on each
      // pass.
      while (!isAtLeast(index, World.actors.size())) {
         Actor actor;
         // No break after a match, so when several actors share the type id, the one with the
         // highest index becomes target.
         if (isEqual((actor = (Actor)World.actors.elementAt(index)).typeId, constants[4])) {
            target = actor;
         }

         index++;
      }

   }

   // Polls the server repeatedly until the item data has been received and applied.
   public static void syncWithServer() {
      // Any Throwable that leaves the loop is passed to rethrowUnchecked, so callers need not
      // declare checked exceptions.
      try {
         "".length();
         if (" ".length() << " ".length() <= 0) {
            return;
         }

         // Each pass is one connection attempt; the loop ends only when loaded becomes false.
         while (!isZero(loaded ? 1 : 0)) {
            try {
               // The wait screen appears only before the first hello has been sent, so later
               // rounds run without it.
               if (isZero(pendingSend ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The pause comes before every attempt, including the first; an
               // InterruptedException here is caught at the outer catch and the loop goes on.
               Thread.sleep(3120L);
               // The host name is assembled byte by byte and turned into a String by
               // StringCipher. The port comes from the constant table.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[3]] = (byte)constants[5];
               hostBytes[constants[6]] = (byte)constants[0];
               hostBytes[constants[7]] = (byte)constants[8];
               hostBytes[constants[9]] = (byte)constants[0];
               hostBytes[constants[10]] = (byte)constants[11];
               hostBytes[constants[12]] = (byte)constants[0];
               hostBytes[constants[13]] = (byte)constants[14];
               hostBytes[constants[2]] = (byte)constants[0];
               hostBytes[constants[15]] = (byte)constants[16];
               hostBytes[constants[17]] = (byte)constants[0];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[0];
               hostBytes[constants[24]] = (byte)constants[14];
               hostBytes[constants[25]] = (byte)constants[0];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[0];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[0];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[0];
               hostBytes[constants[34]] = (byte)constants[14];
               hostBytes[constants[35]] = (byte)constants[0];
               hostBytes[constants[36]] = (byte)constants[8];
               hostBytes[constants[37]] = (byte)constants[0];
               hostBytes[constants[38]] = (byte)constants[11];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[5];
               String host = StringCipher.bytesToString(hostBytes);
               int port = constants[41];

               try {
                  // Holds the first failure of this connection, so that a second failure during
                  // close is attached to it instead of replacing it.
                  Throwable primary = null;

                  try {
                     // A new socket is opened for every round and closed before the round ends,
                     // whether it succeeded or failed.
                     Socket socket = SocketFactory.open(host, port);
                     handled: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument is the PrintWriter autoflush flag, read from
                           // constants[3]; it decides whether println flushes the hello at once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                   StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                   StandardCharsets.UTF_8));
                           // Only an unauthenticated client sends the hello, so a client that was
                           // accepted in an earlier round goes straight to reading.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              pendingSend = constants[3] != 0;
                           }

                           // At end of stream readLine returns null and trim throws a
                           // NullPointerException; that closes the socket at the catch below and
                           // shows the failure message.
                           String response = reader.readLine().trim();
                           byte[] acceptBytes = new byte[constants[6]];
                           acceptBytes[constants[0]] = (byte)constants[0];
                           acceptBytes[constants[3]] = (byte)constants[5];
                           // A reply that does not match resets authenticated to false, so the
                           // next round sends the hello again.
                           authenticated = response.equals(StringCipher.bytesToString(acceptBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String title = reader.readLine();
                              // The next line gives the number of body lines; a non-numeric value
                              // throws NumberFormatException and takes the same failure path as a
                              // lost connection.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[0];
                              "".length();
                              if (" ".length() << " ".length() < 0) {
                                 return;
                              }

                              // Reads exactly lineCount lines; a count of zero or less leaves the
                              // body empty, and fewer lines than promised make readLine return
                              // null.
                              for (; !isAtLeast(line, lineCount); line++) {
                                 // Each body line is followed by the suffix string built next,
                                 // including the last line. For example, two lines "a" and "b"
                                 // give "a", suffix, "b", suffix.
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[constants[6]];
                                 suffixBytes[constants[0]] = (byte)constants[0];
                                 suffixBytes[constants[3]] = (byte)constants[17];
                                 appended.append(StringCipher.bytesToString(suffixBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended in that order before the item
                              // data is parsed, so a later parse failure still leaves them in
                              // messages3. Each accepted round appends them again.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              // The item line comes before the message line in the reply; swapping
                              // these reads would feed each parser the other's data.
                              String itemData = reader.readLine();
                              String messageData = reader.readLine();
                              byte[] listSeparatorBytes = new byte[constants[6]];
                              listSeparatorBytes[constants[0]] = (byte)constants[0];
                              listSeparatorBytes[constants[3]] = (byte)constants[42];
                              String[] messageParts = NetworkClient4.split(messageData,
                                      StringCipher.bytesToString(listSeparatorBytes));
                              int part = constants[0];
                              "".length();
                              if (((0xa1 ^ 0xbe) << " ".length() & ~((0x7d ^ 0x62) << " ".length())) != 0) {
                                 return;
                              }

                              for (; !isAtLeast(part, messageParts.length); part++) {
                                 // Parts are trimmed one by one and appended in order; an empty
                                 // messageData still goes through split and whatever it returns is
                                 // added.
                                 messages.addElement(messageParts[part].trim());
                              }

                              // Drops the dialog that was open before the item data is applied.
                              GameScreen3.activeDialog = null;

                              // Any failure while parsing or applying items is handled here, so it
                              // shows its own message and leaves loaded unchanged, and the loop
                              // retries.
                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[6]];
                                 itemSeparatorBytes[constants[0]] = (byte)constants[0];
                                 itemSeparatorBytes[constants[3]] = (byte)constants[42];
                                 String[] entries = NetworkClient4.split(itemData,
                                         StringCipher.bytesToString(itemSeparatorBytes));
                                 // All five parallel arrays are replaced before any entry is
                                 // parsed; if an entry fails partway, the new arrays stay in
                                 // GameMidlet with later slots empty or zero.
                                 GameMidlet.itemNames = new String[entries.length];
                                 GameMidlet.itemValues = new String[entries.length];
                                 GameMidlet.itemCodes = new short[entries.length];
                                 GameMidlet.itemFlags = new byte[entries.length];
                                 GameMidlet.itemIds = new int[entries.length];
                                 int entry = constants[0];
                                 "".length();
                                 if (" ".length() << " ".length() == 0) {
                                    return;
                                 }

                                 // Each entry is trimmed and split into fields; indexes
                                 // constants[0], [3], [6] and [7] go to name, value, code and
                                 // flag. Too few fields throw ArrayIndexOutOfBoundsException.
                                 for (; !isAtLeast(entry, entries.length); entry++) {
                                    String trimmed = entries[entry].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[6]];
                                    fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                                    fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                                    String[] fields = NetworkClient4.split(trimmed,
                                            StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[entry] = fields[constants[0]];
                                    GameMidlet.itemValues[entry] = fields[constants[3]];
                                    // Short.parseShort accepts only -32768 to 32767, so a code
                                    // such as "40000" throws NumberFormatException, which is
                                    // caught below.
                                    GameMidlet.itemCodes[entry] = Short.parseShort(fields[constants[6]]);
                                    // Byte.parseByte accepts only -128 to 127, so a flag of "300"
                                    // fails the whole parse.
                                    GameMidlet.itemFlags[entry] = Byte.parseByte(fields[constants[7]]);
                                    // The id is just the entry's position in this reply, so ids
                                    // always run 0, 1, 2… in reply order.
                                    GameMidlet.itemIds[entry] = entry;
                                 }

                                 // Saving, clearing the record store, rebuilding objects and
                                 // entering the menu happen in this order; if any of them throws,
                                 // the catch below runs and loaded is not updated.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 loaded = constants[0] != 0;
                              } catch (Exception parseError) {
                                 byte[] errorBytes = new byte[constants[8]];
                                 errorBytes[constants[0]] = (byte)constants[0];
                                 errorBytes[constants[3]] = (byte)constants[44];
                                 errorBytes[constants[6]] = (byte)constants[1];
                                 errorBytes[constants[7]] = (byte)constants[45];
                                 errorBytes[constants[9]] = (byte)constants[0];
                                 errorBytes[constants[10]] = (byte)constants[46];
                                 errorBytes[constants[12]] = (byte)constants[0];
                                 errorBytes[constants[13]] = (byte)constants[47];
                                 errorBytes[constants[2]] = (byte)constants[0];
                                 errorBytes[constants[15]] = (byte)constants[48];
                                 errorBytes[constants[17]] = (byte)constants[0];
                                 errorBytes[constants[18]] = (byte)constants[49];
                                 errorBytes[constants[20]] = (byte)constants[0];
                                 errorBytes[constants[21]] = (byte)constants[50];
                                 errorBytes[constants[23]] = (byte)constants[0];
                                 errorBytes[constants[24]] = (byte)constants[51];
                                 errorBytes[constants[25]] = (byte)constants[0];
                                 errorBytes[constants[26]] = (byte)constants[47];
                                 errorBytes[constants[27]] = (byte)constants[0];
                                 errorBytes[constants[28]] = (byte)constants[51];
                                 errorBytes[constants[30]] = (byte)constants[0];
                                 errorBytes[constants[31]] = (byte)constants[50];
                                 errorBytes[constants[33]] = (byte)constants[0];
                                 errorBytes[constants[34]] = (byte)constants[52];
                                 errorBytes[constants[35]] = (byte)constants[0];
                                 errorBytes[constants[36]] = (byte)constants[53];
                                 errorBytes[constants[37]] = (byte)constants[0];
                                 errorBytes[constants[38]] = (byte)constants[47];
                                 errorBytes[constants[39]] = (byte)constants[0];
                                 errorBytes[constants[40]] = (byte)constants[54];
                                 errorBytes[constants[1]] = (byte)constants[0];
                                 errorBytes[constants[55]] = (byte)constants[56];
                                 errorBytes[constants[47]] = (byte)constants[0];
                                 errorBytes[constants[57]] = (byte)constants[58];
                                 errorBytes[constants[59]] = (byte)constants[0];
                                 errorBytes[constants[60]] = (byte)constants[53];
                                 errorBytes[constants[61]] = (byte)constants[0];
                                 errorBytes[constants[62]] = (byte)constants[47];
                                 errorBytes[constants[63]] = (byte)constants[0];
                                 errorBytes[constants[64]] = (byte)constants[54];
                                 errorBytes[constants[65]] = (byte)constants[0];
                                 errorBytes[constants[66]] = (byte)constants[67];
                                 errorBytes[constants[68]] = (byte)constants[0];
                                 errorBytes[constants[69]] = (byte)constants[70];
                                 errorBytes[constants[42]] = (byte)constants[0];
                                 errorBytes[constants[71]] = (byte)constants[72];
                                 errorBytes[constants[14]] = (byte)constants[0];
                                 errorBytes[constants[73]] = (byte)constants[67];
                                 errorBytes[constants[74]] = (byte)constants[0];
                                 errorBytes[constants[5]] = (byte)constants[70];
                                 GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                 "".length();
                                 if (-" ".length() > " ".length()) {
                                    return;
                                 }

                                 // Leaves the handled block so the socket is still closed at the
                                 // normal close below before the next round.
                                 break handled;
                              }

                              "".length();
                              if (" ".length() != " ".length()) {
                                 return;
                              }
                           } else {
                              // On a rejected reply, the following line is shown as the message;
                              // nothing else from that reply is read.
                              GameScreen3.showTimedMessage(reader.readLine());
                           }
                        } catch (Throwable failure) {
                           primary = failure;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw primary;
                        }
                     }

                     // Normal close, reached after a rejected reply, a full success or a handled
                     // parse error.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (("   ".length() << (0xc5 ^ 0xc0) & ~("   ".length() << (0x82 ^ 0x87)))
                                > "   ".length()) {
                           return;
                        }
                     }

                     // Starts the next round directly once the socket is closed.
                     continue;
                  } catch (Throwable thrown) {
                     // No earlier failure means this one, for example from SocketFactory.open or
                     // the normal close, becomes the primary.
                     if (isNull(primary)) {
                        primary = thrown;
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
                           return;
                        }
                     } else if (isNotSame(primary, thrown)) {
                        primary.addSuppressed(thrown);
                     }

                     // Exceptions rethrown here reach the catch below; an Error is not an
                     // Exception, so it passes both inner catches and leaves the loop through
                     // rethrowUnchecked.
                     throw primary;
                  }
               } catch (Exception error) {
                  error.printStackTrace();
                  byte[] failureBytes = new byte[constants[29]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[3]] = (byte)constants[75];
                  failureBytes[constants[6]] = (byte)constants[0];
                  failureBytes[constants[7]] = (byte)constants[53];
                  failureBytes[constants[9]] = (byte)constants[0];
                  failureBytes[constants[10]] = (byte)constants[76];
                  failureBytes[constants[12]] = (byte)constants[0];
                  failureBytes[constants[13]] = (byte)constants[52];
                  failureBytes[constants[2]] = (byte)constants[0];
                  failureBytes[constants[15]] = (byte)constants[77];
                  failureBytes[constants[17]] = (byte)constants[0];
                  failureBytes[constants[18]] = (byte)constants[47];
                  failureBytes[constants[20]] = (byte)constants[0];
                  failureBytes[constants[21]] = (byte)constants[78];
                  failureBytes[constants[23]] = (byte)constants[0];
                  failureBytes[constants[24]] = (byte)constants[53];
                  failureBytes[constants[25]] = (byte)constants[1];
                  failureBytes[constants[26]] = (byte)constants[79];
                  failureBytes[constants[27]] = (byte)constants[0];
                  failureBytes[constants[28]] = (byte)constants[47];
                  failureBytes[constants[30]] = (byte)constants[0];
                  failureBytes[constants[31]] = (byte)constants[80];
                  failureBytes[constants[33]] = (byte)constants[1];
                  failureBytes[constants[34]] = (byte)constants[81];
                  failureBytes[constants[35]] = (byte)constants[0];
                  failureBytes[constants[36]] = (byte)constants[78];
                  failureBytes[constants[37]] = (byte)constants[0];
                  failureBytes[constants[38]] = (byte)constants[47];
                  failureBytes[constants[39]] = (byte)constants[0];
                  failureBytes[constants[40]] = (byte)constants[52];
                  failureBytes[constants[1]] = (byte)constants[1];
                  failureBytes[constants[55]] = (byte)constants[82];
                  failureBytes[constants[47]] = (byte)constants[0];
                  failureBytes[constants[57]] = (byte)constants[46];
                  failureBytes[constants[59]] = (byte)constants[0];
                  failureBytes[constants[60]] = (byte)constants[47];
                  failureBytes[constants[61]] = (byte)constants[0];
                  failureBytes[constants[62]] = (byte)constants[78];
                  failureBytes[constants[63]] = (byte)constants[1];
                  failureBytes[constants[64]] = (byte)constants[83];
                  failureBytes[constants[65]] = (byte)constants[0];
                  failureBytes[constants[66]] = (byte)constants[46];
                  failureBytes[constants[68]] = (byte)constants[0];
                  failureBytes[constants[69]] = (byte)constants[47];
                  failureBytes[constants[42]] = (byte)constants[0];
                  failureBytes[constants[71]] = (byte)constants[54];
                  failureBytes[constants[14]] = (byte)constants[0];
                  failureBytes[constants[73]] = (byte)constants[67];
                  failureBytes[constants[74]] = (byte)constants[0];
                  failureBytes[constants[5]] = (byte)constants[70];
                  failureBytes[constants[8]] = (byte)constants[0];
                  failureBytes[constants[11]] = (byte)constants[72];
                  failureBytes[constants[84]] = (byte)constants[0];
                  failureBytes[constants[16]] = (byte)constants[67];
                  failureBytes[constants[19]] = (byte)constants[0];
                  failureBytes[constants[22]] = (byte)constants[70];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (-" ".length() < -" ".length()) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // The returned value is never produced; the throw keeps the compiler satisfied while the
         // original Throwable propagates.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Every entry is computed from string lengths and literal arithmetic; this must run before any
    * constructor, matchesTarget or syncWithServer call, since all of them index the table.
    */
   private static void initConstants() {
      constants = new int[85];
      constants[0] = (9 ^ 4) << " ".length() & ~((0xb ^ 6) << " ".length());
      constants[1] = (0x4d ^ 0x42) << " ".length();
      constants[2] = " ".length() << "   ".length();
      constants[3] = " ".length();
      constants[4] = (0x7a ^ 0x1f) << " ".length();
      constants[5] = (0xbe ^ 0xc7) << " ".length() ^ 85 + 29 - 39 + 120;
      constants[6] = " ".length() << " ".length();
      constants[7] = "   ".length();
      constants[8] = (0x74 ^ 0x6d) << " ".length();
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = " ".length() << (0x1a ^ 0x1d) ^ 47 + 30 - -15 + 41;
      constants[11] = (0x23 ^ 0x26) << "   ".length() ^ (0x3d ^ 0x26);
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0x28 ^ 0x2d ^ " ".length() << " ".length();
      constants[14] = (0xfa ^ 0xbd ^ (0xc6 ^ 0xc3) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[15] = 91 + 41 - 88 + 111 ^ (0xce ^ 0x87) << " ".length();
      constants[16] = 0x24 ^ 0x33 ^ (0xe ^ 0x1f) << " ".length();
      constants[17] = (0x48 ^ 0x41 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
      constants[18] = 8 ^ 3;
      constants[19] = (0x7d ^ 0 ^ (0x9d ^ 0xae) << " ".length()) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x22 ^ 0x2f;
      constants[22] = 167 + 222 - 207 + 63 ^ (0xf8 ^ 0x99) << " ".length();
      constants[23] = (0x22 ^ 0x25) << " ".length();
      constants[24] = 0xf9 ^ 0xb6 ^ " ".length() << ("   ".length() << " ".length());
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x24 ^ 0x35;
      constants[27] = (0x9a ^ 0x93) << " ".length();
      constants[28] = (0x57 ^ 0x5e) << " ".length() ^ " ".length();
      constants[29] = (0x82 ^ 0x85) << "   ".length();
      constants[30] = ((0x26 ^ 0x71) << " ".length() ^ 38 + 107 - 68 + 94) << (" ".length() << " ".length());
      constants[31] = 0x9d ^ 0x88;
      constants[32] = (0x6e ^ 0x55) << " ".length() ^ (0x45 ^ 0xa);
      constants[33] = (0x54 ^ 0x5f) << " ".length();
      constants[34] = 0x50 ^ 0x47;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0x2d ^ 0x34;
      constants[37] = (0x1e ^ 0x13) << " ".length();
      constants[38] = " ".length() << "   ".length() ^ (0xa2 ^ 0xb1);
      constants[39] = (0x44 ^ 0x43) << (" ".length() << " ".length());
      constants[40] = 33 + 12 - -62 + 24 ^ (0xcd ^ 0x82) << " ".length();
      constants[41] = 259 + 2548 - 448 + 974 << " ".length();
      constants[42] = (0xe8 ^ 0x8f ^ (0x33 ^ 0x28) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[43] = (0xbf ^ 0xa2) << " ".length();
      constants[44] = (82 + 166 - 163 + 90 ^ (0x7b ^ 0x54) << (" ".length() << " ".length()))
              << (" ".length() << " ".length());
      constants[45] = -(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x13 ^ 0x2a));
      constants[46] = (0xec ^ 0x91) << " ".length() ^ 51 + 4 - 7 + 99;
      constants[47] = " ".length() << ((0x3c ^ 0x29) << " ".length() ^ (0xf ^ 0x20));
      constants[48] = (0x6a ^ 0x71) << (" ".length() << " ".length());
      constants[49] = (0x6a ^ 0x73) << " ".length() ^ (0x4b ^ 0x16);
      constants[50] = (0xde ^ 0xa9) << " ".length() ^ 55 + 33 - 69 + 124;
      constants[51] = (0x2a ^ 0x33) << (" ".length() << " ".length());
      constants[52] = (0x74 ^ 0x43) << " ".length();
      constants[53] = ((0xfc ^ 0x9b) << " ".length() ^ 128 + 169 - 256 + 154) << "   ".length();
      constants[54] = 0x44 ^ 0x37;
      constants[55] = 0x89 ^ 0x96;
      constants[56] = -(0x79 ^ 0x66);
      constants[57] = 0x3c ^ 0x1d;
      constants[58] = 0xcb ^ 0xa8;
      constants[59] = (0x1b ^ 0xa) << " ".length();
      constants[60] = 184 + 131 - 95 + 9 ^ (0x2d ^ 0x4e) << " ".length();
      constants[61] = ((0x66 ^ 0x39) << " ".length() ^ 82 + 63 - 123 + 161) << (" ".length() << " ".length());
      constants[62] = 0x1c ^ 0x39;
      constants[63] = (0x75 ^ 0x66) << " ".length();
      constants[64] = 0x49 ^ 0x6e;
      constants[65] = (0xa6 ^ 0xa3) << "   ".length();
      constants[66] = 0x69 ^ 0x40;
      constants[67] = 29 + 107 - 98 + 195 ^ (0x81 ^ 0xa2) << (" ".length() << " ".length());
      constants[68] = ((0xea ^ 0xbb) << " ".length() ^ 135 + 83 - 174 + 139) << " ".length();
      constants[69] = 0x3a ^ 0x27 ^ (0x7c ^ 0x67) << " ".length();
      constants[70] = (0x36 ^ 0xf) << " ".length();
      constants[71] = " ".length() << (0x40 ^ 0x47) ^ 156 + 39 - 128 + 106;
      constants[72] = (0x5e ^ 0x65) << " ".length();
      constants[73] = 0x60 ^ 0x4f;
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 0x1f ^ 8 ^ (0x48 ^ 0x5f) << (" ".length() << " ".length());
      constants[76] = -(0x6a ^ 0x66);
      constants[77] = 207 + 26 - 141 + 157 ^ (0x40 ^ 0xf) << " ".length();
      constants[78] = (0x89 ^ 0x94) << (" ".length() << " ".length());
      constants[79] = -(0x14 ^ 0x29);
      constants[80] = 0xc8 ^ 0xa3;
      constants[81] = -(0x3f ^ 0x74 ^ (0x8f ^ 0x8a) << " ".length());
      constants[82] = -(0xeb ^ 0xc4);
      constants[83] = -(" ".length() << (0x9c ^ 0x99) ^ (0x94 ^ 0x91));
      constants[84] = ((0x7f ^ 0x70) << "   ".length() ^ (0x6d ^ 0x18)) << (" ".length() << " ".length());
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   private static boolean isGreaterThan(int first, int second) {
      return first > second;
   }

   /**
    * Reference comparison, not equals, so two distinct exceptions are both kept even if they look
    * alike.
    */
   private static boolean isNotSame(Object first, Object second) {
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

   /**
    * The boolean flags are turned into 1 or 0 before these tests, so isZero(flag ? 1 : 0) is true
    * exactly when the flag is false.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Builds the constants table before messages, and restores both after clears has nulled them.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerResponses();
   }

   /**
    * Resets every static field to its default; afterwards any constructor, matchesTarget or
    * syncWithServer call throws NullPointerException on the null constants table until cinitclone
    * runs again.
    */
   public static void clears() {
      target = null;
      loaded = false;
      authenticated = false;
      messages = null;
      pendingSend = false;
      constants = null;
   }

   static {
      // Static.regClass runs first, then cinitclone fills the constants and messages, so both
      // exist before any instance or static method of the class is used.
      Static.regClass(146);
      cinitclone();
   }

   /**
    * The unchecked cast to T is erased, so the original Throwable, checked or not, is thrown
    * unchanged without being wrapped or declared; the return type only lets callers write throw
    * before the call.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
