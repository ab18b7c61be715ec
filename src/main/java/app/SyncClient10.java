/*
 * Connects to a fixed host and port, sends a hello line, and on an accepted reply reads a title, a
 * counted block of body lines, a footer, a line of item records and a line of messages, then
 * rebuilds the item arrays held in GameMidlet. run repeats that sequence, pausing before each
 * attempt, until a pass parses every item record and clears finished. The static flags carry state
 * between passes: authenticated decides whether the hello is sent again, and helloSent decides
 * whether a wait screen is shown. constants must be filled by cinitclone, which the static
 * initializer calls, before run indexes it, and finished must already be true for run to do
 * anything.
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

public final class SyncClient10 {
   public short retryCount;
   public byte stateByte;
   public byte modeByte;
   /**
    * Starts false and is only ever set false by the code here, so run loops only after other code
    * has set it true.
    */
   public static boolean finished;
   /**
    * Result of the last reply check; while true, a pass skips sending LoginScreen2.clientHello and
    * goes straight to reading the reply.
    */
   public static boolean authenticated;
   /**
    * Set once the hello has been written and cleared only by clears; from then on every pass
    * starts by showing GameScreen3's timed wait before the sleep.
    */
   public static boolean helloSent;
   /**
    * Receives one trimmed entry per element of the message line, added before item parsing.
    */
   public static ServerResponses messageList;
   /**
    * Lookup table built by initConstants; run reads the port, loop starts, flags, field positions
    * and packed-string bytes from it by index.
    */
   private static int[] constants;

   static {
      Static.regClass(30);
      cinitclone();
   }

   /**
    * Returns every static field to its default; run must not reach its body again until cinitclone
    * has rebuilt constants and messageList, because run indexes constants and adds to messageList
    * without null checks.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      helloSent = false;
      messageList = null;
      constants = null;
   }

   /**
    * Builds constants first and then replaces messageList with a new, empty ServerResponses.
    */
   public static void cinitclone() {
      initConstants();
      messageList = new ServerResponses();
   }

   /**
    * Loops while finished is true. Failures inside a pass are caught and the pass repeats.
    */
   public static void run() {
      try {
         while (finished) {
            try {
               // helloSent is false on the very first pass, so the wait screen appears only on
               // passes after a hello has gone out.
               if (helloSent) {
                  GameScreen3.showWaitTimed();
               }

               // The 3120 ms pause precedes every connection, including the first, and also spaces
               // out retries after any failure.
               Thread.sleep(3120L);
               // Host text comes from StringCipher.packBytesToString over bytes taken from
               // constants; the same helper produces every separator and message text in this
               // method.
               String host = StringCipher.packBytesToString(
                  new byte[]{
                     (byte)constants[1],
                     (byte)constants[3],
                     (byte)constants[1],
                     (byte)constants[6],
                     (byte)constants[1],
                     (byte)constants[9],
                     (byte)constants[1],
                     (byte)constants[12],
                     (byte)constants[1],
                     (byte)constants[15],
                     (byte)constants[1],
                     (byte)constants[18],
                     (byte)constants[1],
                     (byte)constants[21],
                     (byte)constants[1],
                     (byte)constants[12],
                     (byte)constants[1],
                     (byte)constants[21],
                     (byte)constants[1],
                     (byte)constants[28],
                     (byte)constants[1],
                     (byte)constants[31],
                     (byte)constants[1],
                     (byte)constants[12],
                     (byte)constants[1],
                     (byte)constants[6],
                     (byte)constants[1],
                     (byte)constants[9],
                     (byte)constants[1],
                     (byte)constants[3]
                  }
               );
               // initConstants sets constants[40] to 6666.
               int port = constants[40];

               try {
                  // A failure to open the socket lands in the connectError handler below, which
                  // reports it and lets the loop try again.
                  Socket socket = SocketFactory.open(host, port);

                  try {
                     OutputStream output = socket.getOutputStream();
                     // constants[2] is 1, so the writer flushes on each println, which pushes the
                     // hello out before the blocking readLine below.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     if (!authenticated) {
                        writer.println(LoginScreen2.clientHello);
                        // Again constants[2] is 1, so helloSent becomes true.
                        helloSent = constants[2] != 0;
                     }

                     // A closed stream makes readLine return null and the trim then throws; that
                     // exception reaches the connectError handler like any other read failure.
                     String response = reader.readLine().trim();
                     // authenticated is overwritten on every pass from this comparison, so a
                     // rejected reply makes the next pass send the hello again.
                     authenticated = response.equals(StringCipher.packBytesToString(new byte[]{(byte)constants[1], (byte)constants[3]}));
                     if (authenticated) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which also ends in the
                        // connectError handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Starts at constants[1], which is 0, so exactly lineCount lines are read;
                        // with lineCount 3 the body holds three lines, each followed by the packed
                        // separator, and a count of 0 or below leaves it empty.
                        for (int lineIndex = constants[1]; lineIndex < lineCount; lineIndex++) {
                           String line = reader.readLine();
                           body.append(line).append(StringCipher.packBytesToString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are appended to GameScreen4.messages3 before the item
                        // data is parsed, so they stay there even when parsing fails.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body.toString());
                        GameScreen4.messages3.addElement(footer);
                        // Item records are read here but parsed only after the messages below are
                        // stored.
                        String itemData = reader.readLine();
                        String messageData = reader.readLine();
                        // Message entries use the same separator, from constants[41], as the item
                        // records.
                        String[] messages = NetworkClient4.split(messageData, StringCipher.packBytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));

                        // Messages are stored before items are parsed, so a failed parse followed
                        // by a retry adds them to messageList a second time.
                        for (int messageIndex = constants[1]; messageIndex < messages.length; messageIndex++) {
                           messageList.addElement(messages[messageIndex].trim());
                        }

                        // Cleared before parsing, so no dialog is active whether the items parse
                        // or the error message is shown.
                        GameScreen3.activeDialog = null;

                        try {
                           // The GameMidlet arrays are replaced before any record is parsed. A
                           // failing record therefore leaves them partly filled, and saveItems and
                           // the steps after it are skipped.
                           String[] records = NetworkClient4.split(itemData, StringCipher.packBytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                           GameMidlet.itemNames = new String[records.length];
                           GameMidlet.itemValues = new String[records.length];
                           GameMidlet.itemCodes = new short[records.length];
                           GameMidlet.itemFlags = new byte[records.length];
                           GameMidlet.itemIds = new int[records.length];

                           // Each record must carry at least four fields, taken as name, value,
                           // code and flag at positions 0, 1, 2 and 3 (constants[1], [2], [4] and
                           // [5]); a shorter record throws ArrayIndexOutOfBoundsException.
                           for (int recordIndex = constants[1]; recordIndex < records.length; recordIndex++) {
                              String record = records[recordIndex].trim();
                              // Fields use the separator built from constants[42], not the record
                              // separator from constants[41].
                              String[] fields = NetworkClient4.split(record, StringCipher.packBytesToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                              GameMidlet.itemNames[recordIndex] = fields[constants[1]];
                              GameMidlet.itemValues[recordIndex] = fields[constants[2]];
                              // Short.parseShort accepts only -32768 to 32767, so a code of 40000
                              // throws and sends control to the parseError handler.
                              GameMidlet.itemCodes[recordIndex] = Short.parseShort(fields[constants[4]]);
                              // Byte.parseByte accepts only -128 to 127; a flag of 200 fails the
                              // same way.
                              GameMidlet.itemFlags[recordIndex] = Byte.parseByte(fields[constants[5]]);
                              // Ids are the record's position in the line, so the third record
                              // gets id 2.
                              GameMidlet.itemIds[recordIndex] = recordIndex;
                           }

                           // These steps run only after every record parsed: the items are saved,
                           // RecordStoreSync is emptied, GameScreen3 rebuilds its objects and the
                           // main menu is entered.
                           GameMidlet.saveItems();
                           RecordStoreSync.deleteAll();
                           GameScreen3.initObjects();
                           GameScreen3.mainMenu.enter();
                           // constants[1] is 0, so finished becomes false and the loop stops after
                           // this pass.
                           finished = constants[1] != 0;
                        } catch (Exception parseError) {
                           // finished and authenticated stay true here, so after the pause the
                           // next pass reconnects without sending the hello and reads the reply
                           // again.
                           GameScreen3.showTimedMessage(StringCipher.packBytesToString(
                              new byte[]{
                                 (byte)constants[1],
                                 (byte)constants[43],
                                 (byte)constants[0],
                                 (byte)constants[44],
                                 (byte)constants[1],
                                 (byte)constants[45],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[47],
                                 (byte)constants[1],
                                 (byte)constants[48],
                                 (byte)constants[1],
                                 (byte)constants[49],
                                 (byte)constants[1],
                                 (byte)constants[50],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[50],
                                 (byte)constants[1],
                                 (byte)constants[49],
                                 (byte)constants[1],
                                 (byte)constants[51],
                                 (byte)constants[1],
                                 (byte)constants[52],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[53],
                                 (byte)constants[1],
                                 (byte)constants[55],
                                 (byte)constants[1],
                                 (byte)constants[57],
                                 (byte)constants[1],
                                 (byte)constants[52],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[53],
                                 (byte)constants[1],
                                 (byte)constants[66],
                                 (byte)constants[1],
                                 (byte)constants[69],
                                 (byte)constants[1],
                                 (byte)constants[71],
                                 (byte)constants[1],
                                 (byte)constants[66],
                                 (byte)constants[1],
                                 (byte)constants[69]
                              }
                           ));
                        }
                     } else {
                        // A rejected reply is followed by one more line, shown as a timed message;
                        // finished is untouched, so the loop tries again.
                        GameScreen3.showTimedMessage(reader.readLine());
                     }
                  } catch (Throwable failure) {
                     // Closes the socket when any throwable escapes the exchange, keeping a close
                     // failure as a suppressed exception of the original, then rethrows it to the
                     // handler below.
                     if (socket != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     }

                     throw failure;
                  }

                  // Normal-path close, reached after both the accepted and the rejected branch.
                  if (socket != null) {
                     socket.close();
                  }
               } catch (Exception connectError) {
                  // Connection, read and count errors are printed and reported with a timed
                  // message; the loop then continues with the flags as they were left.
                  connectError.printStackTrace();
                  GameScreen3.showTimedMessage(StringCipher.packBytesToString(
                     new byte[]{
                        (byte)constants[1],
                        (byte)constants[74],
                        (byte)constants[1],
                        (byte)constants[52],
                        (byte)constants[1],
                        (byte)constants[75],
                        (byte)constants[1],
                        (byte)constants[51],
                        (byte)constants[1],
                        (byte)constants[76],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[1],
                        (byte)constants[52],
                        (byte)constants[0],
                        (byte)constants[78],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[79],
                        (byte)constants[0],
                        (byte)constants[80],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[51],
                        (byte)constants[0],
                        (byte)constants[81],
                        (byte)constants[1],
                        (byte)constants[45],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[0],
                        (byte)constants[82],
                        (byte)constants[1],
                        (byte)constants[45],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[53],
                        (byte)constants[1],
                        (byte)constants[66],
                        (byte)constants[1],
                        (byte)constants[69],
                        (byte)constants[1],
                        (byte)constants[71],
                        (byte)constants[1],
                        (byte)constants[66],
                        (byte)constants[1],
                        (byte)constants[69]
                     }
                  ));
               }
            } catch (Exception ignored) {
               // try again on the next pass of the loop
            }
         }
      } catch (Throwable fatal) {
         // Only throwables that are not Exceptions, such as Errors, get this far, since every
         // Exception in a pass is caught inside the loop; they end run.
         throw rethrow(fatal);
      }
   }

   /**
    * Fills an 84-entry table. Index 1 holds 0 and index 2 holds 1, which run uses as loop start,
    * as false and true, and as field positions 0 and 1; indexes 4 and 5 hold field positions 2 and
    * 3, and index 40 holds the port 6666. Other entries supply bytes for packBytesToString.
    */
   private static void initConstants() {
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

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no checked exception must be
      // declared, while the unchecked cast lets the original throwable pass out unchanged; the
      // RuntimeException return type only lets callers write throw rethrow(x).
      throw (T) thrown;
   }
}
