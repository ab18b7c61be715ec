package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SocketSession {
   public int slotA;
   public int slotB;
   public int slotC;
   public int slotD;
   public int slotE;
   /**
    * Polling runs only while this is true. This class only ever sets it false, on a fully applied
    * reply or in clears.
    */
   public static boolean finished;
   /**
    * Reassigned from every reply's first line, so a reply that does not match sends the handshake
    * again on the next attempt.
    */
   public static boolean authenticated;
   public static ServerResponses entries;
   /**
    * Becomes true once the handshake request has been written. Until then each attempt shows the
    * quit prompt first.
    */
   public static boolean greeted;
   private static int[] constants;

   static {
      Static.regClass(104);
      // constants must be filled before anything indexes it, so initConstants runs before any
      // other use.
      initStatics();
   }

   public static void initStatics() {
      initConstants();
      entries = new ServerResponses();
   }

   // Keeps contacting the server while the flag is set; a fully applied reply clears it.
   public static void pollServer() {
      try {
         poll:
         while (!isZero(finished ? 1 : 0)) {
            try {
               attempt: {
                  if (isZero(SocketSession.greeted ? 1 : 0)) {
                     GameScreen3.showWaitTimed();
                  }

                  Thread.sleep(3120L);
                  byte[] packed = new byte[constants[0]];
                  packed[constants[1]] = (byte)constants[1];
                  packed[constants[2]] = (byte)constants[3];
                  packed[constants[4]] = (byte)constants[1];
                  packed[constants[5]] = (byte)constants[6];
                  packed[constants[7]] = (byte)constants[1];
                  packed[constants[8]] = (byte)constants[9];
                  packed[constants[10]] = (byte)constants[1];
                  packed[constants[11]] = (byte)constants[12];
                  packed[constants[13]] = (byte)constants[1];
                  packed[constants[14]] = (byte)constants[15];
                  packed[constants[16]] = (byte)constants[1];
                  packed[constants[17]] = (byte)constants[18];
                  packed[constants[19]] = (byte)constants[1];
                  packed[constants[20]] = (byte)constants[21];
                  packed[constants[22]] = (byte)constants[1];
                  packed[constants[23]] = (byte)constants[12];
                  packed[constants[24]] = (byte)constants[1];
                  packed[constants[25]] = (byte)constants[21];
                  packed[constants[26]] = (byte)constants[1];
                  packed[constants[27]] = (byte)constants[28];
                  packed[constants[29]] = (byte)constants[1];
                  packed[constants[30]] = (byte)constants[31];
                  packed[constants[32]] = (byte)constants[1];
                  packed[constants[33]] = (byte)constants[12];
                  packed[constants[34]] = (byte)constants[1];
                  packed[constants[35]] = (byte)constants[6];
                  packed[constants[36]] = (byte)constants[1];
                  packed[constants[37]] = (byte)constants[9];
                  packed[constants[38]] = (byte)constants[1];
                  packed[constants[39]] = (byte)constants[3];
                  String host = StringCipher.bytesToString(packed);
                  int port = constants[40];

                  try {
                     Throwable primary = null;

                     try {
                        Socket socket = SocketFactory.open(host, port);

                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // constants[2] is 1, so auto-flush is on. println then sends the
                           // handshake at once instead of leaving it buffered while readLine
                           // blocks waiting for a reply.
                           PrintWriter writer = new PrintWriter(
                              new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0
                           );
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // Once a reply has matched, later attempts skip the handshake. That
                           // happens when level parsing fails after a successful match.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              SocketSession.greeted = constants[2] != 0;
                           }

                           // readLine returns null at end of stream, so trim throws a
                           // NullPointerException. That is handled as a connection failure and
                           // retried.
                           String line = reader.readLine().trim();
                           // constants[4] is 2, so this expected reply is two bytes long.
                           byte[] expectedBytes = new byte[constants[4]];
                           expectedBytes[constants[1]] = (byte)constants[1];
                           expectedBytes[constants[2]] = (byte)constants[3];
                           authenticated = line.equals(StringCipher.bytesToString(expectedBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String title = reader.readLine();
                              // A count that is not a number throws here. This is outside the
                              // level try block, so it is reported as a connection failure. A
                              // count of 0 or less leaves the body empty.
                              int count = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int i = constants[1];

                              while (!isAtLeast(i, count)) {
                                 // Each body line is followed by the two-byte string from
                                 // lineBytes, including the last one.
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineBytes = new byte[constants[4]];
                                 lineBytes[constants[1]] = (byte)constants[1];
                                 lineBytes[constants[2]] = (byte)constants[16];
                                 appended.append(StringCipher.bytesToString(lineBytes));
                                 i++;
                              }

                              String footer = reader.readLine();
                              // These three entries are added before the levels are parsed. They
                              // stay even if parsing fails, so a retried attempt adds them again.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String levelsText = reader.readLine();
                              String itemsText = reader.readLine();
                              byte[] lineBytes = new byte[constants[4]];
                              lineBytes[constants[1]] = (byte)constants[1];
                              lineBytes[constants[2]] = (byte)constants[41];
                              String[] items = NetworkClient4.split(itemsText, StringCipher.bytesToString(lineBytes));
                              int ix = constants[1];

                              while (!isAtLeast(ix, items.length)) {
                                 // entries is never emptied here, so items from every matched
                                 // reply accumulate.
                                 entries.addElement(items[ix].trim());
                                 ix++;
                              }

                              // Cleared before the level data is parsed, whether or not parsing
                              // then succeeds.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] levelSeparatorBytes = new byte[constants[4]];
                                 levelSeparatorBytes[constants[1]] = (byte)constants[1];
                                 levelSeparatorBytes[constants[2]] = (byte)constants[41];
                                 String[] levels = NetworkClient4.split(levelsText, StringCipher.bytesToString(levelSeparatorBytes));
                                 // All five arrays are replaced before any line is parsed. A
                                 // failure part-way leaves them partly filled, and the earlier
                                 // data is already gone.
                                 GameMidlet.itemNames = new String[levels.length];
                                 GameMidlet.itemValues = new String[levels.length];
                                 GameMidlet.itemCodes = new short[levels.length];
                                 GameMidlet.itemFlags = new byte[levels.length];
                                 GameMidlet.itemIds = new int[levels.length];
                                 int l = constants[1];

                                 while (!isAtLeast(l, levels.length)) {
                                    String levelLine = levels[l].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    // Each level line needs at least four fields, or indexing
                                    // throws. Example: fields at index 0, 1, 2 and 3 become name,
                                    // value, code and flag.
                                    String[] levelFields = NetworkClient4.split(levelLine, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[l] = levelFields[constants[1]];
                                    GameMidlet.itemValues[l] = levelFields[constants[2]];
                                    // The code must fit a short (-32768..32767) and the flag a
                                    // byte (-128..127). Anything else throws NumberFormatException
                                    // and is reported through the parse-error branch.
                                    GameMidlet.itemCodes[l] = Short.parseShort(levelFields[constants[4]]);
                                    GameMidlet.itemFlags[l] = Byte.parseByte(levelFields[constants[5]]);
                                    // The id is simply the line's position in levelsText.
                                    GameMidlet.itemIds[l] = l;
                                    l++;
                                 }

                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // constants[1] is 0, so this ends polling. It runs only if
                                 // saving, clearing records and rebuilding the screens all
                                 // succeeded; an exception from any of them goes to the
                                 // parse-error branch and polling continues.
                                 finished = constants[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] errorBytes = new byte[constants[6]];
                                 errorBytes[constants[1]] = (byte)constants[1];
                                 errorBytes[constants[2]] = (byte)constants[43];
                                 errorBytes[constants[4]] = (byte)constants[0];
                                 errorBytes[constants[5]] = (byte)constants[44];
                                 errorBytes[constants[7]] = (byte)constants[1];
                                 errorBytes[constants[8]] = (byte)constants[45];
                                 errorBytes[constants[10]] = (byte)constants[1];
                                 errorBytes[constants[11]] = (byte)constants[46];
                                 errorBytes[constants[13]] = (byte)constants[1];
                                 errorBytes[constants[14]] = (byte)constants[47];
                                 errorBytes[constants[16]] = (byte)constants[1];
                                 errorBytes[constants[17]] = (byte)constants[48];
                                 errorBytes[constants[19]] = (byte)constants[1];
                                 errorBytes[constants[20]] = (byte)constants[49];
                                 errorBytes[constants[22]] = (byte)constants[1];
                                 errorBytes[constants[23]] = (byte)constants[50];
                                 errorBytes[constants[24]] = (byte)constants[1];
                                 errorBytes[constants[25]] = (byte)constants[46];
                                 errorBytes[constants[26]] = (byte)constants[1];
                                 errorBytes[constants[27]] = (byte)constants[50];
                                 errorBytes[constants[29]] = (byte)constants[1];
                                 errorBytes[constants[30]] = (byte)constants[49];
                                 errorBytes[constants[32]] = (byte)constants[1];
                                 errorBytes[constants[33]] = (byte)constants[51];
                                 errorBytes[constants[34]] = (byte)constants[1];
                                 errorBytes[constants[35]] = (byte)constants[52];
                                 errorBytes[constants[36]] = (byte)constants[1];
                                 errorBytes[constants[37]] = (byte)constants[46];
                                 errorBytes[constants[38]] = (byte)constants[1];
                                 errorBytes[constants[39]] = (byte)constants[53];
                                 errorBytes[constants[0]] = (byte)constants[1];
                                 errorBytes[constants[54]] = (byte)constants[55];
                                 errorBytes[constants[46]] = (byte)constants[1];
                                 errorBytes[constants[56]] = (byte)constants[57];
                                 errorBytes[constants[58]] = (byte)constants[1];
                                 errorBytes[constants[59]] = (byte)constants[52];
                                 errorBytes[constants[60]] = (byte)constants[1];
                                 errorBytes[constants[61]] = (byte)constants[46];
                                 errorBytes[constants[62]] = (byte)constants[1];
                                 errorBytes[constants[63]] = (byte)constants[53];
                                 errorBytes[constants[64]] = (byte)constants[1];
                                 errorBytes[constants[65]] = (byte)constants[66];
                                 errorBytes[constants[67]] = (byte)constants[1];
                                 errorBytes[constants[68]] = (byte)constants[69];
                                 errorBytes[constants[41]] = (byte)constants[1];
                                 errorBytes[constants[70]] = (byte)constants[71];
                                 errorBytes[constants[12]] = (byte)constants[1];
                                 errorBytes[constants[72]] = (byte)constants[66];
                                 errorBytes[constants[73]] = (byte)constants[1];
                                 errorBytes[constants[3]] = (byte)constants[69];
                                 GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                 // Skips straight to the next poll iteration. The finally block
                                 // still closes the socket.
                                 break attempt;
                              }
                           } else {
                              // A non-matching first line is a rejection, and the line after it is
                              // shown as the error text. continue poll also passes through the
                              // finally block, so the socket is closed.
                              GameScreen3.showTimedMessage(reader.readLine());
                              continue poll;
                           }
                        } catch (Throwable failure) {
                           // Records the body's failure so that an exception from close() cannot
                           // replace it.
                           primary = failure;
                           throw failure;
                        } finally {
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                        }
                     } catch (Throwable thrown) {
                        if (isNull(primary)) {
                           primary = thrown;
                        } else if (isNotSame(primary, thrown)) {
                           // A second, different failure from closing is attached to the first
                           // rather than lost.
                           primary.addSuppressed(thrown);
                        }

                        throw primary;
                     }
                  } catch (Exception connectError) {
                     // Connection errors, I/O errors, a missing line and a bad count all arrive
                     // here. The loop retries after the next sleep.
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
                     GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                  }
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // Only a non-Exception Throwable, such as an Error, gets this far, because the inner
         // catch swallows every Exception. It ends polling and is rethrown without being declared.
         throw sneakyThrow(thrown);
      }
   }

   // Lookup table for array sizes, indices and encoded byte values.
   private static void initConstants() {
      // Entries 0 to 5 double as indices and flags: [1]=0, [2]=1, [4]=2, [5]=3. Changing one
      // shifts every array position, size and boolean that uses it.
      constants = new int[84];
      constants[0] = 30;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 51;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 46;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 54;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 55;
      constants[22] = 14;
      constants[23] = 15;
      constants[24] = 16;
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 56;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 57;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 24;
      constants[35] = 25;
      constants[36] = 26;
      constants[37] = 27;
      constants[38] = 28;
      constants[39] = 29;
      // Used as the server port.
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      constants[44] = -41;
      constants[45] = 105;
      constants[46] = 32;
      constants[47] = 108;
      constants[48] = 111;
      constants[49] = 97;
      constants[50] = 100;
      constants[51] = 110;
      constants[52] = 104;
      constants[53] = 115;
      constants[54] = 31;
      constants[55] = -31;
      constants[56] = 33;
      constants[57] = 99;
      constants[58] = 34;
      constants[59] = 35;
      constants[60] = 36;
      constants[61] = 37;
      constants[62] = 38;
      constants[63] = 39;
      constants[64] = 40;
      constants[65] = 41;
      constants[66] = 101;
      constants[67] = 42;
      constants[68] = 43;
      constants[69] = 114;
      constants[70] = 45;
      constants[71] = 118;
      constants[72] = 47;
      constants[73] = 48;
      constants[74] = 75;
      constants[75] = -12;
      constants[76] = 103;
      constants[77] = 116;
      constants[78] = -61;
      constants[79] = 107;
      constants[80] = -65;
      constants[81] = -47;
      constants[82] = -37;
      constants[83] = 52;
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static boolean isNotSame(Object a, Object b) {
      return a != b;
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
    * Leaves constants null, so initStatics must run again before pollServer is next used.
    * Otherwise pollServer indexes a null array.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   /**
    * The cast to T is erased, so the original throwable is rethrown as-is. A checked exception can
    * escape a method that does not declare it. The return type lets callers write "throw
    * sneakyThrow(...)", but the method never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
