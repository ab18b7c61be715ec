/*
 * Polls a game server over a plain TCP socket using UTF-8 text lines, retrying every few seconds
 * until one reply has been fully received and parsed. The static initializer fills the integer
 * lookup table and the response list before anything else runs. pollServer then loops on the
 * static flags and builds the host and fixed strings from byte arrays through StringCipher. It
 * writes the parsed results into GameScreen4, GameMidlet and the messages list. The flags
 * authenticated, greeted and stopped carry state between passes and across calls; clears resets
 * them and drops the table, after which initStatics must run again before the constructor or
 * pollServer index into it.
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
 * All polling state is static; only slots belongs to an instance.
 */
public final class ConnectionPoller {
   // Lookup table for the numeric literals used in this class
   private static int[] constants;
   /**
    * Sized by the constructor mode; stays null when the mode matches none of the four cases.
    */
   public SyncClient10[] slots;
   /**
    * pollServer keeps looping only while this is true and returns as soon as it finds it false at
    * the top of a pass; a fully parsed reply sets it to false.
    */
   public static boolean stopped;
   /**
    * Set from the first line of each reply, so it stays true only while the server keeps answering
    * with the accepted value; while it is false, each pass sends the client hello first.
    */
   public static boolean authenticated;
   /**
    * Receives one trimmed entry per part of the message line in each accepted reply; entries
    * accumulate across polls, and clears sets it to null.
    */
   public static ServerResponses messages;
   /**
    * Set to true once the hello has been sent; while it is false, each pass first shows the timed
    * wait screen.
    */
   public static boolean greeted;

   static {
      Static.regClass(105);

      try {
         // Any throwable from setup leaves through rethrow, so class initialization fails instead
         // of continuing with an unset table.
         initStatics();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public static void initStatics() {
      try {
         // The table has to exist first because the constructor and pollServer index into it.
         initConstants();
         messages = new ServerResponses();
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Maps the mode to a slot array length through the table: mode 0 gives constants[0] = 8 slots,
    * mode 1 gives constants[2] = 18, mode 2 (constants[3]) gives constants[4] = 10, and mode 3
    * (constants[5]) gives constants[3] = 2. The four mode values differ, so at most one of these
    * independent checks matches, and any other mode leaves slots null.
    */
   public ConnectionPoller(int mode) {
      if(isZero(mode)) {
         this.slots = new SyncClient10[constants[0]];
      }

      if(intsEqual(mode, constants[1])) {
         this.slots = new SyncClient10[constants[2]];
      }

      if(intsEqual(mode, constants[3])) {
         this.slots = new SyncClient10[constants[4]];
      }

      if(intsEqual(mode, constants[5])) {
         this.slots = new SyncClient10[constants[3]];
      }
   }

   /**
    * Blocks the calling thread: each pass sleeps, opens a new socket and handles one reply. It
    * only returns when stopped is false at the top of a pass.
    */
   public static void pollServer() {
      try {
         while(true) {
            // Double negation: the body runs when stopped is true; otherwise the return below ends
            // polling.
            if(!isZero(stopped?1:0)) {
               try {
                  if(isZero(greeted?1:0)) {
                     GameScreen3.showWaitTimed();
                  }

                  // Fixed pause between attempts, also taken before the very first connection.
                  Thread.sleep(3120L);

                  // Each byte is written by an index taken from the table, and the whole array
                  // goes to StringCipher to form the host, so index and value pairs must change
                  // together.
                  byte[] property = new byte[constants[6]];
                  property[constants[7]] = (byte)constants[7];
                  property[constants[1]] = (byte)constants[8];
                  property[constants[3]] = (byte)constants[7];
                  property[constants[5]] = (byte)constants[9];
                  property[constants[10]] = (byte)constants[7];
                  property[constants[11]] = (byte)constants[12];
                  property[constants[13]] = (byte)constants[7];
                  property[constants[14]] = (byte)constants[15];
                  property[constants[0]] = (byte)constants[7];
                  property[constants[16]] = (byte)constants[17];
                  property[constants[4]] = (byte)constants[7];
                  property[constants[18]] = (byte)constants[19];
                  property[constants[20]] = (byte)constants[7];
                  property[constants[21]] = (byte)constants[22];
                  property[constants[23]] = (byte)constants[7];
                  property[constants[24]] = (byte)constants[15];
                  property[constants[25]] = (byte)constants[7];
                  property[constants[26]] = (byte)constants[22];
                  property[constants[2]] = (byte)constants[7];
                  property[constants[27]] = (byte)constants[28];
                  property[constants[29]] = (byte)constants[7];
                  property[constants[30]] = (byte)constants[31];
                  property[constants[32]] = (byte)constants[7];
                  property[constants[33]] = (byte)constants[15];
                  property[constants[34]] = (byte)constants[7];
                  property[constants[35]] = (byte)constants[9];
                  property[constants[36]] = (byte)constants[7];
                  property[constants[37]] = (byte)constants[12];
                  property[constants[38]] = (byte)constants[7];
                  property[constants[39]] = (byte)constants[8];
                  String host = StringCipher.packBytesToString(property);
                  // The port is read from constants[40].
                  int port = constants[40];

                  // try-with-resources closes the socket after every pass, whether the reply
                  // parsed or threw, so each attempt uses a fresh connection.
                  try (Socket socket = SocketFactory.open(host, port)) {
                     OutputStream outputStream = socket.getOutputStream();
                     // The second argument is true because constants[1] is 1, which turns on
                     // auto-flush so println sends the hello immediately.
                     PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                     InputStream inputStream = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     if(isZero(authenticated?1:0)) {
                     // Send the client id until the server has accepted it
                        out.println(LoginScreen2.clientHello);
                        // constants[1] is 1, so greeted becomes true and later passes skip the
                        // wait screen.
                        greeted = constants[1] != 0;
                     }

                     // If the server closes the connection, readLine returns null and trim throws;
                     // the catch below then shows the failure notice.
                     String line = reader.readLine().trim();
                     // Two-byte array, packed and compared with the trimmed first line to decide
                     // whether the reply was accepted.
                     byte[] okBytes = new byte[constants[3]];
                     okBytes[constants[7]] = (byte)constants[7];
                     okBytes[constants[1]] = (byte)constants[8];
                     // Any other first line sets authenticated back to false, so the next pass
                     // sends the hello again.
                     authenticated = line.equals(StringCipher.packBytesToString(okBytes));
                     if(isNonZero(authenticated?1:0)) {
                        // An accepted reply is read strictly in this order: header line, a line
                        // holding the body line count, that many body lines, footer line, item
                        // list line, message line. Reading out of order would shift every later
                        // field.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer
                        // handler below treats like a connection failure.
                        int itemCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Runs from constants[7] = 0 up to itemCount exclusive, so a count of 0 or
                        // below leaves the body empty. For a count of 3, three lines are appended,
                        // each followed by the packed separator.
                        for(int i = constants[7]; !isAtLeast(i, itemCount); ++i) {
                           // append returns the same buffer, so bodyLine and body are one object
                           // and the separator lands in body.
                           StringBuffer bodyLine = body.append(reader.readLine());
                           byte[] newlineBytes = new byte[constants[3]];
                           newlineBytes[constants[7]] = (byte)constants[7];
                           newlineBytes[constants[1]] = (byte)constants[4];
                           bodyLine.append(StringCipher.packBytesToString(newlineBytes));
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are added in that order, so they sit as three
                        // consecutive elements.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        // This line holds the item entries; it is parsed after the messages below.
                        line = reader.readLine();
                        String messageLine = reader.readLine();
                        byte[] messageSeparatorBytes = new byte[constants[3]];
                        messageSeparatorBytes[constants[7]] = (byte)constants[7];
                        messageSeparatorBytes[constants[1]] = (byte)constants[41];
                        String messageSeparator = StringCipher.packBytesToString(messageSeparatorBytes);
                        // Uses the same byte pair as the item separator built below, so messages
                        // and items are split on the same string.
                        String[] messageParts = NetworkClient4.split(messageLine, messageSeparator);

                        for(int i = constants[7]; !isAtLeast(i, messageParts.length); ++i) {
                           messageLine = messageParts[i].trim();
                           messages.addElement(messageLine.trim());
                        }

                        // Cleared before item parsing, so the dialog is dropped even if parsing
                        // then fails.
                        GameScreen3.activeDialog = null;

                        try {
                           byte[] itemSeparatorBytes = new byte[constants[3]];
                           itemSeparatorBytes[constants[7]] = (byte)constants[7];
                           itemSeparatorBytes[constants[1]] = (byte)constants[41];
                           String itemSeparator = StringCipher.packBytesToString(itemSeparatorBytes);
                           // Each entry fills one position in five parallel GameMidlet arrays
                           // sized to the entry count, which replace any earlier arrays.
                           String[] itemEntries = NetworkClient4.split(line, itemSeparator);
                           GameMidlet.itemNames = new String[itemEntries.length];
                           GameMidlet.itemValues = new String[itemEntries.length];
                           GameMidlet.itemCodes = new short[itemEntries.length];
                           GameMidlet.itemFlags = new byte[itemEntries.length];
                           GameMidlet.itemIds = new int[itemEntries.length];

                           for(int i = constants[7]; !isAtLeast(i, itemEntries.length); ++i) {
                              line = itemEntries[i].trim();
                              byte[] fieldSeparatorBytes = new byte[constants[3]];
                              fieldSeparatorBytes[constants[7]] = (byte)constants[7];
                              fieldSeparatorBytes[constants[1]] = (byte)constants[42];
                              String fieldSeparator = StringCipher.packBytesToString(fieldSeparatorBytes);
                              // Fields are expected in the order name, value, short code, byte
                              // flag. Fewer than four fields throws
                              // ArrayIndexOutOfBoundsException, and a code outside the short range
                              // or a flag outside -128 to 127 throws NumberFormatException; both
                              // are caught below.
                              String[] fields = NetworkClient4.split(line, fieldSeparator);
                              GameMidlet.itemNames[i] = fields[constants[7]];
                              GameMidlet.itemValues[i] = fields[constants[1]];
                              GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[3]]);
                              GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[5]]);
                              // The id is the entry position, so entry 0 gets id 0.
                              GameMidlet.itemIds[i] = i;
                           }

                           // Items are saved, the record stores cleared, screen objects rebuilt
                           // and the main menu entered in this order; an exception from any of
                           // them reaches the catch below and skips the stop.
                           GameMidlet.saveItems();
                           RecordStoreSync.deleteAll();
                           GameScreen3.initObjects();
                           GameScreen3.mainMenu.enter();
                           // constants[7] is 0, so stopped becomes false and the loop returns at
                           // the top of the next pass.
                           stopped = constants[7] != 0;
                        } catch (Exception ex) {
                           // A parsing or setup failure shows a fixed notice assembled from this
                           // array. stopped stays true, so polling retries, and the GameMidlet
                           // arrays keep whatever entries were filled before the failure.
                           byte[] errorBytes = new byte[constants[9]];
                           errorBytes[constants[7]] = (byte)constants[7];
                           errorBytes[constants[1]] = (byte)constants[43];
                           errorBytes[constants[3]] = (byte)constants[6];
                           errorBytes[constants[5]] = (byte)constants[44];
                           errorBytes[constants[10]] = (byte)constants[7];
                           errorBytes[constants[11]] = (byte)constants[45];
                           errorBytes[constants[13]] = (byte)constants[7];
                           errorBytes[constants[14]] = (byte)constants[46];
                           errorBytes[constants[0]] = (byte)constants[7];
                           errorBytes[constants[16]] = (byte)constants[47];
                           errorBytes[constants[4]] = (byte)constants[7];
                           errorBytes[constants[18]] = (byte)constants[48];
                           errorBytes[constants[20]] = (byte)constants[7];
                           errorBytes[constants[21]] = (byte)constants[49];
                           errorBytes[constants[23]] = (byte)constants[7];
                           errorBytes[constants[24]] = (byte)constants[50];
                           errorBytes[constants[25]] = (byte)constants[7];
                           errorBytes[constants[26]] = (byte)constants[46];
                           errorBytes[constants[2]] = (byte)constants[7];
                           errorBytes[constants[27]] = (byte)constants[50];
                           errorBytes[constants[29]] = (byte)constants[7];
                           errorBytes[constants[30]] = (byte)constants[49];
                           errorBytes[constants[32]] = (byte)constants[7];
                           errorBytes[constants[33]] = (byte)constants[51];
                           errorBytes[constants[34]] = (byte)constants[7];
                           errorBytes[constants[35]] = (byte)constants[52];
                           errorBytes[constants[36]] = (byte)constants[7];
                           errorBytes[constants[37]] = (byte)constants[46];
                           errorBytes[constants[38]] = (byte)constants[7];
                           errorBytes[constants[39]] = (byte)constants[53];
                           errorBytes[constants[6]] = (byte)constants[7];
                           errorBytes[constants[54]] = (byte)constants[55];
                           errorBytes[constants[46]] = (byte)constants[7];
                           errorBytes[constants[56]] = (byte)constants[57];
                           errorBytes[constants[58]] = (byte)constants[7];
                           errorBytes[constants[59]] = (byte)constants[52];
                           errorBytes[constants[60]] = (byte)constants[7];
                           errorBytes[constants[61]] = (byte)constants[46];
                           errorBytes[constants[62]] = (byte)constants[7];
                           errorBytes[constants[63]] = (byte)constants[53];
                           errorBytes[constants[64]] = (byte)constants[7];
                           errorBytes[constants[65]] = (byte)constants[66];
                           errorBytes[constants[67]] = (byte)constants[7];
                           errorBytes[constants[68]] = (byte)constants[69];
                           errorBytes[constants[41]] = (byte)constants[7];
                           errorBytes[constants[70]] = (byte)constants[71];
                           errorBytes[constants[15]] = (byte)constants[7];
                           errorBytes[constants[72]] = (byte)constants[66];
                           errorBytes[constants[73]] = (byte)constants[7];
                           errorBytes[constants[8]] = (byte)constants[69];
                           String errorText = StringCipher.packBytesToString(errorBytes);
                           GameScreen3.showTimedNotice(errorText);
                        }
                     } else {
                        // A rejected first line is followed by one line of text, which is shown as
                        // the notice.
                        String notice = reader.readLine();
                        GameScreen3.showTimedNotice(notice);
                     }
                  } catch (Exception ex) {
                     ex.printStackTrace();
                     byte[] failureBytes = new byte[constants[28]];
                     failureBytes[constants[7]] = (byte)constants[7];
                     failureBytes[constants[1]] = (byte)constants[74];
                     failureBytes[constants[3]] = (byte)constants[7];
                     failureBytes[constants[5]] = (byte)constants[52];
                     failureBytes[constants[10]] = (byte)constants[7];
                     failureBytes[constants[11]] = (byte)constants[75];
                     failureBytes[constants[13]] = (byte)constants[7];
                     failureBytes[constants[14]] = (byte)constants[51];
                     failureBytes[constants[0]] = (byte)constants[7];
                     failureBytes[constants[16]] = (byte)constants[76];
                     failureBytes[constants[4]] = (byte)constants[7];
                     failureBytes[constants[18]] = (byte)constants[46];
                     failureBytes[constants[20]] = (byte)constants[7];
                     failureBytes[constants[21]] = (byte)constants[77];
                     failureBytes[constants[23]] = (byte)constants[7];
                     failureBytes[constants[24]] = (byte)constants[52];
                     failureBytes[constants[25]] = (byte)constants[6];
                     failureBytes[constants[26]] = (byte)constants[78];
                     failureBytes[constants[2]] = (byte)constants[7];
                     failureBytes[constants[27]] = (byte)constants[46];
                     failureBytes[constants[29]] = (byte)constants[7];
                     failureBytes[constants[30]] = (byte)constants[79];
                     failureBytes[constants[32]] = (byte)constants[6];
                     failureBytes[constants[33]] = (byte)constants[80];
                     failureBytes[constants[34]] = (byte)constants[7];
                     failureBytes[constants[35]] = (byte)constants[77];
                     failureBytes[constants[36]] = (byte)constants[7];
                     failureBytes[constants[37]] = (byte)constants[46];
                     failureBytes[constants[38]] = (byte)constants[7];
                     failureBytes[constants[39]] = (byte)constants[51];
                     failureBytes[constants[6]] = (byte)constants[6];
                     failureBytes[constants[54]] = (byte)constants[81];
                     failureBytes[constants[46]] = (byte)constants[7];
                     failureBytes[constants[56]] = (byte)constants[45];
                     failureBytes[constants[58]] = (byte)constants[7];
                     failureBytes[constants[59]] = (byte)constants[46];
                     failureBytes[constants[60]] = (byte)constants[7];
                     failureBytes[constants[61]] = (byte)constants[77];
                     failureBytes[constants[62]] = (byte)constants[6];
                     failureBytes[constants[63]] = (byte)constants[82];
                     failureBytes[constants[64]] = (byte)constants[7];
                     failureBytes[constants[65]] = (byte)constants[45];
                     failureBytes[constants[67]] = (byte)constants[7];
                     failureBytes[constants[68]] = (byte)constants[46];
                     failureBytes[constants[41]] = (byte)constants[7];
                     failureBytes[constants[70]] = (byte)constants[53];
                     failureBytes[constants[15]] = (byte)constants[7];
                     failureBytes[constants[72]] = (byte)constants[66];
                     failureBytes[constants[73]] = (byte)constants[7];
                     failureBytes[constants[8]] = (byte)constants[69];
                     failureBytes[constants[9]] = (byte)constants[7];
                     failureBytes[constants[12]] = (byte)constants[71];
                     failureBytes[constants[83]] = (byte)constants[7];
                     failureBytes[constants[17]] = (byte)constants[66];
                     failureBytes[constants[19]] = (byte)constants[7];
                     failureBytes[constants[22]] = (byte)constants[69];
                     String failureText = StringCipher.packBytesToString(failureBytes);
                     GameScreen3.showTimedNotice(failureText);
                  }
               } catch (Exception ex) {
                  // Any exception escaping the pass, including an interrupted sleep, is dropped,
                  // so polling continues while stopped is true.
                  continue;
               }

               continue;
            }

            // Reached only when stopped is false at the top of a pass.
            return;
         }
      } catch (Throwable t) {
         // Throwables not caught above, such as Errors, leave through rethrow without being
         // wrapped.
         throw rethrow(t);
      }
   }

   /**
    * Fills the 84-entry table; every index used in this class is below 84, so the length must grow
    * if a new index is added.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = 1 << 3;
      constants[1] = 1;
      constants[2] = 18;
      constants[3] = 1 << 1;
      constants[4] = 10;
      constants[5] = 3;
      constants[6] = 30;
      constants[7] = 0;
      constants[8] = 49;
      constants[9] = 50;
      constants[10] = 1 << 2;
      constants[11] = 5;
      constants[12] = 51;
      constants[13] = 3 << 1;
      constants[14] = 7;
      constants[15] = 46;
      constants[16] = 9;
      constants[17] = 53;
      constants[18] = 11;
      constants[19] = 54;
      constants[20] = 12;
      constants[21] = 13;
      constants[22] = 55;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 17;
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
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      constants[44] = -41;
      constants[45] = 105;
      constants[46] = 1 << 5;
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

   private static boolean intsEqual(int a, int b) {
      return a == b;
   }

   /**
    * Always used negated as a loop bound, so !isAtLeast(i, n) means i < n.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean notSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNull(Object o) {
      return null == o;
   }

   private static boolean isNonZero(int i) {
      return 0 != i;
   }

   private static boolean isZero(int i) {
      return 0 == i;
   }

   /**
    * Resets the flags and drops messages and the table. Afterwards the constructor and pollServer
    * throw NullPointerException on the table until initStatics runs again.
    */
   public static void clears() {
      try {
         stopped = false;
         authenticated = false;
         messages = null;
         greeted = false;
         constants = null;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable, checked ones
      // included, is thrown unchanged. The RuntimeException return type is never produced; it only
      // lets callers write throw rethrow(t).
      throw (T) thrown;
   }
}
