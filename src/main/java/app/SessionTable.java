/*
 * Keeps a synchronized, string-keyed table, and in static state runs a retry loop that connects to
 * a server and loads a game item catalog. runConnectLoop waits, builds the host from the constants
 * table through StringCipher, opens a socket, and sends LoginScreen2.clientHello while no
 * handshake has succeeded. After an accepted reply it reads a title, a counted body, a footer, a
 * catalog line and a pending line. The message lines go to GameScreen4.messages3, the pending
 * parts go to pending, and the catalog entries fill GameMidlet's parallel item arrays before the
 * game state is saved and the main menu entered. The static fields are shared by all callers, so
 * cinitclone must run before the loop and again after clears, which nulls them.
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
import java.util.Hashtable;

/**
 * A raw Hashtable whose put, get, remove and clear paths sit behind final synchronized methods;
 * none of the static members below touch an instance table.
 */
public final class SessionTable extends Hashtable {
   /**
    * Loop flag: runConnectLoop retries only while this is true, and the success path reassigns it
    * from constants[1].
    */
   public static boolean loaded;
   /**
    * Recomputed on each connection from whether the server's first reply equals the accept string;
    * while it is false, each connection first sends the client hello.
    */
   public static boolean handshaken;
   /**
    * Receives the trimmed parts of the server's pending line; created in cinitclone and nulled by
    * clears, so it must be recreated before another load.
    */
   public static ServerResponses pending;
   /**
    * While this is false, each loop pass shows the timed wait screen before sleeping.
    */
   public static boolean helloSent;
   // Encoded integer table: array sizes, indexes, byte values and the port.
   private static int[] constants;

   static {
      // Runs before cinitclone, so registration happens before constants and pending exist.
      Static.regClass(46);
      cinitclone();
   }

   public static void cinitclone() {
      // constants is filled first because every byte array and the port in runConnectLoop index
      // into it.
      initConstants();
      pending = new ServerResponses();
   }

   /**
    * Narrows keys to String; Hashtable.put returns the previous value or null and throws
    * NullPointerException on a null key or value.
    */
   public final synchronized Object putEntry(String key, Object value) {
      return super.put(key, value);
   }

   @Override
   public final synchronized void clear() {
      // Declared final, so subclasses cannot replace this synchronized clear.
      super.clear();
   }

   @Override
   public final synchronized Object remove(Object key) {
      // Returns the removed value, or null when the key was absent.
      return super.remove(key);
   }

   public final synchronized Object getEntry(String key) {
      // Returns null when the key is absent; Hashtable.get throws NullPointerException for a null
      // key.
      return super.get(key);
   }

   /**
    * Blocks the calling thread. Each pass sleeps, connects once, and on an accepted handshake
    * loads messages, pending items and the catalog. Exceptions inside a pass become on-screen
    * notices and the loop tries again; only throwables that are not Exceptions leave the method,
    * rethrown unchanged through rethrow.
    */
   public static void runConnectLoop() {
      try {
         "".length();
         if ("   ".length() <= " ".length()) {
            return;
         }

         // Retries the server connection every few seconds while the flag stays set.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // Once a hello has gone out, later retries skip the wait screen.
               if (isZero(helloSent ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The pause comes before the connection, so even the first attempt waits 3120 ms;
               // an interrupt here lands in the outermost catch and starts the next pass.
               Thread.sleep(3120L);
               // The host is rebuilt on every pass. Each assignment pairs an index entry with a
               // value entry, and the cast keeps only the low 8 bits of the value.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[1];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[1];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[1];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[1];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[1];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[1];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[1];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[1];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[1];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[1];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[1];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[1];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[1];
               hostBytes[constants[39]] = (byte)constants[3];
               String host = StringCipher.bytesToString(hostBytes);
               // The port is read straight from constants[40] and passed unchanged to
               // SocketFactory.open.
               int port = constants[40];

               try {
                  // Holds the first throwable of this connection, so a later failure while closing
                  // can be attached to it as suppressed.
                  Throwable failure = null;

                  try {
                     // If opening fails, failure is still null and the catch below rethrows the
                     // open error itself.
                     Socket socket = SocketFactory.open(host, port);
                     // Breaking out of this label skips straight to the normal socket close below;
                     // a catalog parse failure ends the connection this way.
                     received: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constants[2] is assigned " ".length(), so autoflush is on and each
                           // println reaches the socket at once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The hello is written only while handshaken is false.
                           if (isZero(handshaken ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              // Setting helloSent here also stops the wait screen on later passes.
                              helloSent = constants[2] != 0;
                           }

                           String reply = reader.readLine();
                           // readLine returns null when the server closes first; trim then throws
                           // NullPointerException, which closes the socket and ends in the
                           // connection-error notice.
                           reply = reply.trim();
                           byte[] acceptBytes = new byte[constants[4]];
                           acceptBytes[constants[1]] = (byte)constants[1];
                           acceptBytes[constants[2]] = (byte)constants[3];
                           // The trimmed reply must equal the accept string exactly, case
                           // included; any other reply takes the rejection branch.
                           handshaken = reply.equals(StringCipher.bytesToString(acceptBytes));
                           // Accepted: the stream continues with the title, the body line count,
                           // the body lines, the footer, the catalog line and the pending line,
                           // read in that fixed order.
                           if (isNonZero(handshaken ? 1 : 0)) {
                              String title = reader.readLine();
                              // A non-numeric count throws NumberFormatException, which is handled
                              // as a connection error; a zero or negative count gives an empty
                              // body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[1];
                              "".length();
                              if ("   ".length() < 0) {
                                 return;
                              }

                              // Reads exactly lineCount lines; a null from an early end of stream
                              // is appended as the text "null" by StringBuffer.append.
                              while(!isAtLeast(line, lineCount)) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[constants[4]];
                                 suffixBytes[constants[1]] = (byte)constants[1];
                                 suffixBytes[constants[2]] = (byte)constants[16];
                                 // The suffix string follows every body line, the last one
                                 // included.
                                 appended.append(StringCipher.bytesToString(suffixBytes));
                                 "".length();
                                 ++line;
                              }

                              String footer = reader.readLine();
                              // These three entries are added before the catalog is parsed, so a
                              // later parse failure leaves them in GameScreen4.messages3.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              // Both lines are read before any parsing, so how much of the stream
                              // is consumed does not depend on whether the catalog parses.
                              String catalogLine = reader.readLine();
                              String pendingLine = reader.readLine();
                              byte[] listSeparatorBytes = new byte[constants[4]];
                              listSeparatorBytes[constants[1]] = (byte)constants[1];
                              listSeparatorBytes[constants[2]] = (byte)constants[41];
                              // The catalog below is split with a separator built from the same
                              // two constants.
                              String[] pendingParts = NetworkClient4.split(pendingLine, StringCipher.bytesToString(listSeparatorBytes));
                              int index = constants[1];
                              "".length();
                              if (null != null) {
                                 return;
                              }

                              while(!isAtLeast(index, pendingParts.length)) {
                                 // Each part is trimmed before it is handed to pending.addElement.
                                 pending.addElement(pendingParts[index].trim());
                                 ++index;
                              }

                              // The active dialog is dropped before parsing, whether or not the
                              // catalog parse succeeds.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] entrySeparatorBytes = new byte[constants[4]];
                                 entrySeparatorBytes[constants[1]] = (byte)constants[1];
                                 entrySeparatorBytes[constants[2]] = (byte)constants[41];
                                 String[] entries = NetworkClient4.split(catalogLine, StringCipher.bytesToString(entrySeparatorBytes));
                                 // All five item arrays are replaced, sized to the entry count,
                                 // before any entry is parsed, so a failure partway leaves them
                                 // sized but only partly filled.
                                 GameMidlet.itemNames = new String[entries.length];
                                 GameMidlet.itemValues = new String[entries.length];
                                 GameMidlet.itemCodes = new short[entries.length];
                                 GameMidlet.itemFlags = new byte[entries.length];
                                 GameMidlet.itemIds = new int[entries.length];
                                 int entry = constants[1];
                                 "".length();
                                 if (-" ".length() >= 0) {
                                    return;
                                 }

                                 // Each entry holds name, label, size and flag fields.
                                 while(!isAtLeast(entry, entries.length)) {
                                    String entryText = entries[entry].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    // Fields are taken by indexes from the constants table. Too
                                    // few fields throw ArrayIndexOutOfBoundsException, and a bad
                                    // or out-of-range number throws NumberFormatException; both
                                    // are caught below.
                                    String[] fields = NetworkClient4.split(entryText, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[entry] = fields[constants[1]];
                                    GameMidlet.itemValues[entry] = fields[constants[2]];
                                    GameMidlet.itemCodes[entry] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[entry] = Byte.parseByte(fields[constants[5]]);
                                    // itemIds records each entry's position in the catalog line.
                                    GameMidlet.itemIds[entry] = entry;
                                    ++entry;
                                 }

                                 // Runs only after every entry has parsed; an exception while
                                 // saving, clearing the record store or entering the menu also
                                 // lands in the catch below.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // loaded is written last, so any earlier failure in this block
                                 // leaves it unchanged and the loop keeps retrying.
                                 loaded = constants[1] != 0;
                              } catch (Exception parseError) {
                                 // The notice text is built from constants in the same way as the
                                 // host, then shown through GameScreen3.showTimedNotice.
                                 byte[] noticeBytes = new byte[constants[6]];
                                 noticeBytes[constants[1]] = (byte)constants[1];
                                 noticeBytes[constants[2]] = (byte)constants[43];
                                 noticeBytes[constants[4]] = (byte)constants[0];
                                 noticeBytes[constants[5]] = (byte)constants[44];
                                 noticeBytes[constants[7]] = (byte)constants[1];
                                 noticeBytes[constants[8]] = (byte)constants[45];
                                 noticeBytes[constants[10]] = (byte)constants[1];
                                 noticeBytes[constants[11]] = (byte)constants[46];
                                 noticeBytes[constants[13]] = (byte)constants[1];
                                 noticeBytes[constants[14]] = (byte)constants[47];
                                 noticeBytes[constants[16]] = (byte)constants[1];
                                 noticeBytes[constants[17]] = (byte)constants[48];
                                 noticeBytes[constants[19]] = (byte)constants[1];
                                 noticeBytes[constants[20]] = (byte)constants[49];
                                 noticeBytes[constants[22]] = (byte)constants[1];
                                 noticeBytes[constants[23]] = (byte)constants[50];
                                 noticeBytes[constants[24]] = (byte)constants[1];
                                 noticeBytes[constants[25]] = (byte)constants[46];
                                 noticeBytes[constants[26]] = (byte)constants[1];
                                 noticeBytes[constants[27]] = (byte)constants[50];
                                 noticeBytes[constants[29]] = (byte)constants[1];
                                 noticeBytes[constants[30]] = (byte)constants[49];
                                 noticeBytes[constants[32]] = (byte)constants[1];
                                 noticeBytes[constants[33]] = (byte)constants[51];
                                 noticeBytes[constants[34]] = (byte)constants[1];
                                 noticeBytes[constants[35]] = (byte)constants[52];
                                 noticeBytes[constants[36]] = (byte)constants[1];
                                 noticeBytes[constants[37]] = (byte)constants[46];
                                 noticeBytes[constants[38]] = (byte)constants[1];
                                 noticeBytes[constants[39]] = (byte)constants[53];
                                 noticeBytes[constants[0]] = (byte)constants[1];
                                 noticeBytes[constants[54]] = (byte)constants[55];
                                 noticeBytes[constants[46]] = (byte)constants[1];
                                 noticeBytes[constants[56]] = (byte)constants[57];
                                 noticeBytes[constants[58]] = (byte)constants[1];
                                 noticeBytes[constants[59]] = (byte)constants[52];
                                 noticeBytes[constants[60]] = (byte)constants[1];
                                 noticeBytes[constants[61]] = (byte)constants[46];
                                 noticeBytes[constants[62]] = (byte)constants[1];
                                 noticeBytes[constants[63]] = (byte)constants[53];
                                 noticeBytes[constants[64]] = (byte)constants[1];
                                 noticeBytes[constants[65]] = (byte)constants[66];
                                 noticeBytes[constants[67]] = (byte)constants[1];
                                 noticeBytes[constants[68]] = (byte)constants[69];
                                 noticeBytes[constants[41]] = (byte)constants[1];
                                 noticeBytes[constants[70]] = (byte)constants[71];
                                 noticeBytes[constants[12]] = (byte)constants[1];
                                 noticeBytes[constants[72]] = (byte)constants[66];
                                 noticeBytes[constants[73]] = (byte)constants[1];
                                 noticeBytes[constants[3]] = (byte)constants[69];
                                 GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));
                                 "".length();
                                 if (-"  ".length() > 0) {
                                    return;
                                 }
                                 // Leaves the received block without rethrowing, so the socket is
                                 // closed normally and the loop continues.
                                 break received;
                              }

                              "".length();
                              if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                                 return;
                              }
                           } else {
                              // Rejected: the server's next line is shown as the notice, and
                              // because handshaken is false the next pass sends the hello again.
                              GameScreen3.showTimedNotice(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // The socket is closed here because a throw leaves the block before the
                           // normal close below can run.
                           failure = error;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           // The catch below receives this same object, so notSame is false and it
                           // is rethrown without suppression.
                           throw failure;
                        }
                     }

                     // Normal exit of the received block, reached after a full load, a rejected
                     // reply or a parse notice.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                           return;
                        }
                     }
                     // continue goes back to the loop condition, so the next pass starts only if
                     // loaded is still true.
                     continue;
                  } catch (Throwable secondary) {
                     // failure is null only when the socket could not be opened, so the open error
                     // becomes the one rethrown.
                     if (isNull(failure)) {
                        failure = secondary;
                        "".length();
                        if ((((0xb3 ^ 0xa4) << (" ".length() << " ".length()) ^ (0xa2 ^ 0xbb))
                                & ((0x39 ^ 0x58) << " ".length() ^ 52 + 27 - -5 + 51 ^ -" ".length())) != 0) {
                           return;
                        }
                     } else if (notSame(failure, secondary)) {
                        // Reached when closing the socket in the inner catch throws; the close
                        // error is kept as a suppressed exception of the original failure.
                        failure.addSuppressed(secondary);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any Exception from opening, reading or handshaking prints its stack trace and
                  // shows the error notice built below from constants; the loop then carries on.
                  connectError.printStackTrace();
                  byte[] errorBytes = new byte[constants[28]];
                  errorBytes[constants[1]] = (byte)constants[1];
                  errorBytes[constants[2]] = (byte)constants[74];
                  errorBytes[constants[4]] = (byte)constants[1];
                  errorBytes[constants[5]] = (byte)constants[52];
                  errorBytes[constants[7]] = (byte)constants[1];
                  errorBytes[constants[8]] = (byte)constants[75];
                  errorBytes[constants[10]] = (byte)constants[1];
                  errorBytes[constants[11]] = (byte)constants[51];
                  errorBytes[constants[13]] = (byte)constants[1];
                  errorBytes[constants[14]] = (byte)constants[76];
                  errorBytes[constants[16]] = (byte)constants[1];
                  errorBytes[constants[17]] = (byte)constants[46];
                  errorBytes[constants[19]] = (byte)constants[1];
                  errorBytes[constants[20]] = (byte)constants[77];
                  errorBytes[constants[22]] = (byte)constants[1];
                  errorBytes[constants[23]] = (byte)constants[52];
                  errorBytes[constants[24]] = (byte)constants[0];
                  errorBytes[constants[25]] = (byte)constants[78];
                  errorBytes[constants[26]] = (byte)constants[1];
                  errorBytes[constants[27]] = (byte)constants[46];
                  errorBytes[constants[29]] = (byte)constants[1];
                  errorBytes[constants[30]] = (byte)constants[79];
                  errorBytes[constants[32]] = (byte)constants[0];
                  errorBytes[constants[33]] = (byte)constants[80];
                  errorBytes[constants[34]] = (byte)constants[1];
                  errorBytes[constants[35]] = (byte)constants[77];
                  errorBytes[constants[36]] = (byte)constants[1];
                  errorBytes[constants[37]] = (byte)constants[46];
                  errorBytes[constants[38]] = (byte)constants[1];
                  errorBytes[constants[39]] = (byte)constants[51];
                  errorBytes[constants[0]] = (byte)constants[0];
                  errorBytes[constants[54]] = (byte)constants[81];
                  errorBytes[constants[46]] = (byte)constants[1];
                  errorBytes[constants[56]] = (byte)constants[45];
                  errorBytes[constants[58]] = (byte)constants[1];
                  errorBytes[constants[59]] = (byte)constants[46];
                  errorBytes[constants[60]] = (byte)constants[1];
                  errorBytes[constants[61]] = (byte)constants[77];
                  errorBytes[constants[62]] = (byte)constants[0];
                  errorBytes[constants[63]] = (byte)constants[82];
                  errorBytes[constants[64]] = (byte)constants[1];
                  errorBytes[constants[65]] = (byte)constants[45];
                  errorBytes[constants[67]] = (byte)constants[1];
                  errorBytes[constants[68]] = (byte)constants[46];
                  errorBytes[constants[41]] = (byte)constants[1];
                  errorBytes[constants[70]] = (byte)constants[53];
                  errorBytes[constants[12]] = (byte)constants[1];
                  errorBytes[constants[72]] = (byte)constants[66];
                  errorBytes[constants[73]] = (byte)constants[1];
                  errorBytes[constants[3]] = (byte)constants[69];
                  errorBytes[constants[6]] = (byte)constants[1];
                  errorBytes[constants[9]] = (byte)constants[71];
                  errorBytes[constants[83]] = (byte)constants[1];
                  errorBytes[constants[15]] = (byte)constants[66];
                  errorBytes[constants[18]] = (byte)constants[1];
                  errorBytes[constants[21]] = (byte)constants[69];
                  GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
               }
            } catch (Exception ignored) {
               // Catches what escapes the handlers above, such as an interrupted sleep or a
               // failing notice call, and moves to the next pass.
               continue;
            }

            "".length();
            if (-(99 + 72 - 88 + 102 ^ 40 + 102 - 13 + 60) >= 0) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Errors and other throwables that are not Exceptions arrive here and are thrown on
         // unchanged; rethrow allows this without a throws clause.
         throw rethrow(thrown);
      }
   }

   /**
    * Fills all 84 slots from constant integer expressions. runConnectLoop reads indexes 0 through
    * 83, and only clears replaces the array afterwards.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (75 + 110 - 56 + 16 ^ (0x54 ^ 0x1b) << " ".length()) << " ".length();
      constants[1] = ((0xe ^ 0x1b) << "   ".length() ^ 120 + 51 - 153 + 169) << " ".length()
              & ((0xd9 ^ 0x8a ^ " ".length() << ("   ".length() << " ".length())) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = 0x2a ^ 0x1b;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x6e ^ 0x77) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x60 ^ 0x47 ^ (0xf ^ 0x1e) << " ".length();
      constants[9] = 0x16 ^ 0x25;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x8e ^ 0x89;
      constants[12] = (0xbd ^ 0xaa) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xab ^ 0xa2;
      constants[15] = 0x5b ^ 8 ^ (0xc ^ 0x3f) << " ".length();
      constants[16] = (0xa8 ^ 0xad) << " ".length();
      constants[17] = 0x53 ^ 0x58;
      constants[18] = (135 + 23 - 111 + 94 ^ (0x5e ^ 0x15) << " ".length()) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 80 + 100 - 168 + 125 ^ (0 ^ 0x21) << (" ".length() << " ".length());
      constants[21] = 0x85 ^ 0xb2;
      constants[22] = ((0x20 ^ 0x2f) << (" ".length() << " ".length()) ^ (0x26 ^ 0x1d)) << " ".length();
      constants[23] = 0xac ^ 0xa3;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = " ".length() << ("   ".length() << " ".length()) ^ (0x53 ^ 2);
      constants[26] = (0x74 ^ 0x61 ^ (0xc3 ^ 0xc4) << (" ".length() << " ".length())) << " ".length();
      constants[27] = 0x93 ^ 0x80;
      constants[28] = ((0x37 ^ 0x24) << (" ".length() << " ".length()) ^ (0x1e ^ 0x55)) << "   ".length();
      constants[29] = (0x60 ^ 0x65) << (" ".length() << " ".length());
      constants[30] = 0 ^ 0x63 ^ (0x18 ^ 0x23) << " ".length();
      constants[31] = (0x1d ^ 0x36) << " ".length() ^ (0x79 ^ 0x16);
      constants[32] = (0x2a ^ 0x21) << " ".length();
      constants[33] = 0x60 ^ 0x67 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x59 ^ 0x4c ^ "   ".length() << (" ".length() << " ".length());
      constants[36] = (0xb8 ^ 0xb5) << " ".length();
      constants[37] = 0x6c ^ 0x77;
      constants[38] = ((0x6c ^ 0x25) << " ".length() ^ 39 + 97 - 24 + 37) << (" ".length() << " ".length());
      constants[39] = 0x60 ^ 0x7d;
      constants[40] = 1324 + 2169 - 838 + 678 << " ".length();
      constants[41] = ((0xb9 ^ 0xbc) << (" ".length() << " ".length()) ^ (0xab ^ 0xb4)) << (" ".length() << " ".length());
      constants[42] = (5 ^ 0x68 ^ (0x9f ^ 0x98) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[43] = (0x69 ^ 0x7a) << (" ".length() << " ".length());
      constants[44] = -(61 + 4 - -32 + 52 ^ (0x66 ^ 0x49) << (" ".length() << " ".length()));
      constants[45] = 0x2b ^ 0x14 ^ (0x11 ^ 0x3a) << " ".length();
      constants[46] = " ".length() << ((0x86 ^ 0x8f) << " ".length() ^ (0x22 ^ 0x35));
      constants[47] = (0xb9 ^ 0xa2) << (" ".length() << " ".length());
      constants[48] = 0x12 ^ 0x7d;
      constants[49] = 0xb2 ^ 0x99 ^ (0xbb ^ 0x9e) << " ".length();
      constants[50] = (0xb0 ^ 0xa9) << (" ".length() << " ".length());
      constants[51] = (0x5e ^ 0x4f ^ (0x14 ^ 7) << " ".length()) << " ".length();
      constants[52] = (0x62 ^ 0x6f) << "   ".length();
      constants[53] = 0x65 ^ 0x16;
      constants[54] = 0x9a ^ 0x85;
      constants[55] = -(0x65 ^ 0x1c ^ (0xf2 ^ 0xc1) << " ".length());
      constants[56] = 0x4b ^ 0x6a;
      constants[57] = 0xca ^ 0xa9;
      constants[58] = (4 ^ 0x15) << " ".length();
      constants[59] = (0x8d ^ 0xb4) << " ".length() ^ (0xb ^ 0x5a);
      constants[60] = (0x54 ^ 0x47 ^ (0x1d ^ 0x10) << " ".length()) << (" ".length() << " ".length());
      constants[61] = (0x46 ^ 0x4f) << (" ".length() << (" ".length() << " ".length())) ^ 13 + 42 - -111 + 15;
      constants[62] = (0x13 ^ 0) << " ".length();
      constants[63] = 91 + 52 - 138 + 156 ^ (0xfd ^ 0xbe) << " ".length();
      constants[64] = (0x45 ^ 0x6e ^ (0xb9 ^ 0xae) << " ".length()) << "   ".length();
      constants[65] = (0xb2 ^ 0x97) << (" ".length() << " ".length()) ^ 101 + 92 - 32 + 28;
      constants[66] = 0xe4 ^ 0x81;
      constants[67] = (0x25 ^ 0x30) << " ".length();
      constants[68] = 0x31 ^ 0x1a;
      constants[69] = (0x69 ^ 0x46 ^ (0x8e ^ 0x85) << " ".length()) << " ".length();
      constants[70] = 0x10 ^ 0x43 ^ (0x85 ^ 0xba) << " ".length();
      constants[71] = (0x7c ^ 0x47) << " ".length();
      constants[72] = 50 + 57 - -1 + 29 ^ (0xff ^ 0xac) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x2e ^ 0x65;
      constants[75] = -(4 ^ 8);
      constants[76] = (0x3b ^ 0x3e) << "   ".length() ^ (0xcf ^ 0x80);
      constants[77] = (0xb7 ^ 0xaa ^ (0xa ^ 0x5d) & ~(0xdf ^ 0x88)) << (" ".length() << " ".length());
      constants[78] = -(0x34 ^ 9);
      constants[79] = 20 + 13 - -64 + 134 ^ (0x9d ^ 0xbe) << (" ".length() << " ".length());
      constants[80] = -(0x23 ^ 0x62);
      constants[81] = -(160 + 9 - 8 + 4 ^ (0x6a ^ 0x2f) << " ".length());
      constants[82] = -((8 ^ 0x5f) << " ".length() ^ 88 + 111 - 136 + 76);
      constants[83] = (0xa3 ^ 0xae) << (" ".length() << " ".length());
   }

   /**
    * The bound test for each reading loop: true once value has reached limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Compares references, not equals, so a throwable is never added as suppressed to itself, which
    * Throwable.addSuppressed rejects with IllegalArgumentException.
    */
   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers pass the boolean flags converted to 1 or 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field, constants and pending included. runConnectLoop called after this
    * exits at once because loaded is false, and cinitclone must run before another load.
    */
   public static void clears() {
      loaded = false;
      handshaken = false;
      pending = null;
      helloSent = false;
      constants = null;
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
      // RuntimeException return type only lets callers write throw rethrow(x).
      throw (T) thrown;
   }
}
