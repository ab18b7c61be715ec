/*
 * Polls a server over a TCP socket until a usable reply has been loaded, then hands the parsed
 * data to the rest of the app. Each pass of runSync waits, opens a fresh connection, and sends the
 * client ID while not authenticated. It then reads a line-based reply: a status token, a title, a
 * line count with that many body lines, a footer, an item line and a server line. Messages go to
 * LoadScreen.messages, server names to results, and items to the parallel arrays on AppMidlet
 * before the views are rebuilt. Every number and fixed string comes from the constants table,
 * which the static initializer fills before anything else runs.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state lives in static fields shared by every caller; an instance carries only its own slots
 * array.
 */
public final class SyncClient11 {
   /**
    * Sized from constants[3], which is 3; after clears() the table is null, so constructing an
    * instance throws NullPointerException until cinitclone() runs again.
    */
   public int[] slots = new int[constants[3]];
   /**
    * Read by the loop in runSync on every pass; the success path assigns it false, which ends the
    * loop.
    */
   public static boolean finished;
   /**
    * Set from each server's status line; while false, every new connection begins by sending
    * GameScreen2.clientId, so a refused client identifies itself again on the next attempt.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed server names parsed from a reply; cinitclone creates it and clears sets
    * it to null.
    */
   public static SessionStore results;
   /**
    * While false, each pass calls GameCanvas.showServerError; it becomes true once the client ID
    * has been sent and stays so until clears().
    */
   public static boolean announced;
   /**
    * Lookup table of 96 values read by index throughout the class, feeding array sizes, loop
    * starts, the port and the bytes of every fixed string.
    */
   private static int[] constants;

   /**
    * Blocks the calling thread in a retry loop. Each pass either loads everything, shows a warning
    * or swallows an error, and passes repeat until finished is false.
    */
   public static void runSync() {
      // keeps polling while the flag is set; a successful load clears it
      while (!isZero(finished ? 1 : 0)) {
         // The outer try swallows anything not handled inside, including InterruptedException from
         // sleep and exceptions from the warning calls, so an interrupt does not end the loop;
         // only finished does.
         try {
            if (isZero(announced ? 1 : 0)) {
               GameCanvas.showServerError();
            }

            // Waits 3120 ms before every attempt, the first included, so failed attempts retry at
            // that pace instead of spinning.
            Thread.sleep(3120L);
            // The host name is rebuilt from table bytes through StringDecoder on every pass rather
            // than kept in a field.
            String host = StringDecoder.bytesToString(
               new byte[]{
                  (byte)constants[40],
                  (byte)constants[41],
                  (byte)constants[40],
                  (byte)constants[42],
                  (byte)constants[40],
                  (byte)constants[43],
                  (byte)constants[40],
                  (byte)constants[44],
                  (byte)constants[40],
                  (byte)constants[45],
                  (byte)constants[40],
                  (byte)constants[46],
                  (byte)constants[40],
                  (byte)constants[47],
                  (byte)constants[40],
                  (byte)constants[44],
                  (byte)constants[40],
                  (byte)constants[47],
                  (byte)constants[40],
                  (byte)constants[48],
                  (byte)constants[40],
                  (byte)constants[50],
                  (byte)constants[40],
                  (byte)constants[44],
                  (byte)constants[40],
                  (byte)constants[42],
                  (byte)constants[40],
                  (byte)constants[43],
                  (byte)constants[40],
                  (byte)constants[41]
               }
            );
            // constants[56] is 6666, so every attempt connects to that port.
            int port = constants[56];

            // try-with-resources closes the socket at the end of each pass, so each attempt uses a
            // new connection; a failure to open it lands in the connectError handler.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Autoflush is on because constants[1] != 0 is true, so println sends the client ID
               // at once; without it, readLine below could wait on a reply to a request still
               // sitting in the buffer.
               PrintWriter writer = new PrintWriter(
                  new OutputStreamWriter(output, StandardCharsets.UTF_8), (boolean)(constants[1] != 0 ^ false)
               );
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The ID is sent only while not authenticated; an authenticated client goes
               // straight to reading.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(GameScreen2.clientId);
                  announced = (boolean)(constants[1] != 0 ^ false);
               }

               // At end of stream readLine returns null, trim then throws NullPointerException,
               // and the pass ends in the connectError handler.
               String response = reader.readLine();
               String trimmed = response.trim();
               // The trimmed status line must equal this fixed token exactly; any other text
               // counts as a refusal.
               String expected = StringDecoder.bytesToString(new byte[]{(byte)constants[40], (byte)constants[41]});
               authenticated = (boolean)(trimmed.equals(expected) ^ false);
               if (isNonZero(authenticated ? 1 : 0)) {
                  String title = reader.readLine();
                  // A missing or non-numeric count throws NumberFormatException, which also falls
                  // through to the connectError handler.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Reads exactly lineCount lines and appends a fixed separator after each; a
                  // count of 3 reads three lines and adds three separators, while 0 or a negative
                  // count leaves the body empty.
                  for (int line = constants[40]; !isAtLeast(line, lineCount); line++) {
                     body.append(reader.readLine())
                        .append(
                           StringDecoder.bytesToString(
                              new byte[]{(byte)constants[40], (byte)constants[8]}
                           )
                        );
                  }

                  String footer = reader.readLine();
                  // Adds three consecutive entries in the order title, body, footer.
                  LoadScreen.messages.addElement(title);
                  LoadScreen.messages.addElement(body.toString());
                  LoadScreen.messages.addElement(footer);
                  // The item line arrives before the server line even though servers are handled
                  // first.
                  String itemData = reader.readLine();
                  String serverData = reader.readLine();
                  // Server names are split on the delimiter built from constants[57], and each
                  // piece is trimmed before it is stored.
                  String[] servers = CommandProcessor.split(
                     serverData, StringDecoder.bytesToString(new byte[]{(byte)constants[40], (byte)constants[57]})
                  );

                  for (int server = constants[40]; !isAtLeast(server, servers.length); server++) {
                     results.addElement(servers[server].trim());
                  }

                  // Cleared once the server list is stored and before items are parsed, so it
                  // stays cleared even if item parsing then fails.
                  GameCanvas.currentMenu = null;

                  // Only failures in this block reach parseError; finished keeps its value, so the
                  // loop retries with authenticated still true and does not resend the ID.
                  try {
                     String[] items = CommandProcessor.split(
                        itemData, StringDecoder.bytesToString(new byte[]{(byte)constants[40], (byte)constants[57]})
                     );
                     // All five arrays are replaced with items.length slots before parsing, so a
                     // failure partway through leaves them at the new size but only partly filled.
                     AppMidlet.names = new String[items.length];
                     AppMidlet.values = new String[items.length];
                     AppMidlet.sizes = new short[items.length];
                     AppMidlet.kinds = new byte[items.length];
                     AppMidlet.indexes = new int[items.length];

                     for (int item = constants[40]; !isAtLeast(item, items.length); item++) {
                        String entry = items[item].trim();
                        // Each entry is split on the constants[58] delimiter and needs at least
                        // four fields, read at indexes 0, 1, 2 and 3 from constants[40], [1], [2]
                        // and [3]. Fewer fields throw ArrayIndexOutOfBoundsException, and a size
                        // or kind outside the short or byte range throws NumberFormatException;
                        // both are caught as parseError.
                        String[] fields = CommandProcessor.split(
                           entry, StringDecoder.bytesToString(new byte[]{(byte)constants[40], (byte)constants[58]})
                        );
                        AppMidlet.names[item] = fields[constants[40]];
                        AppMidlet.values[item] = fields[constants[1]];
                        AppMidlet.sizes[item] = Short.parseShort(fields[constants[2]]);
                        AppMidlet.kinds[item] = Byte.parseByte(fields[constants[3]]);
                        // indexes records each item's position in this list, so entry i maps to i.
                        AppMidlet.indexes[item] = item;
                     }

                     // Items are written, records deleted and views rebuilt only after every entry
                     // has parsed; finished is assigned last, so an exception from any of these
                     // calls also skips it and causes another pass.
                     AppMidlet.writeItems();
                     RecordStoreSync.deleteAllRecords();
                     GameCanvas.initViews();
                     GameCanvas.menus.refresh();
                     // constants[40] is 0, so this assigns false and the loop stops after this
                     // pass.
                     finished = (boolean)(constants[40] != 0 ^ false);
                  } catch (Exception parseError) {
                     // Fixed warning text built from table bytes; after it is shown the loop waits
                     // and retries.
                     String loadError = StringDecoder.bytesToString(
                        new byte[]{
                           (byte)constants[40],
                           (byte)constants[59],
                           (byte)constants[39],
                           (byte)constants[60],
                           (byte)constants[40],
                           (byte)constants[23],
                           (byte)constants[40],
                           (byte)constants[61],
                           (byte)constants[40],
                           (byte)constants[62],
                           (byte)constants[40],
                           (byte)constants[63],
                           (byte)constants[40],
                           (byte)constants[64],
                           (byte)constants[40],
                           (byte)constants[65],
                           (byte)constants[40],
                           (byte)constants[61],
                           (byte)constants[40],
                           (byte)constants[65],
                           (byte)constants[40],
                           (byte)constants[64],
                           (byte)constants[40],
                           (byte)constants[66],
                           (byte)constants[40],
                           (byte)constants[67],
                           (byte)constants[40],
                           (byte)constants[61],
                           (byte)constants[40],
                           (byte)constants[68],
                           (byte)constants[40],
                           (byte)constants[70],
                           (byte)constants[40],
                           (byte)constants[72],
                           (byte)constants[40],
                           (byte)constants[67],
                           (byte)constants[40],
                           (byte)constants[61],
                           (byte)constants[40],
                           (byte)constants[68],
                           (byte)constants[40],
                           (byte)constants[80],
                           (byte)constants[40],
                           (byte)constants[83],
                           (byte)constants[40],
                           (byte)constants[85],
                           (byte)constants[40],
                           (byte)constants[80],
                           (byte)constants[40],
                           (byte)constants[83]
                        }
                     );
                     GameCanvas.showWarning(loadError);
                  }
               } else {
                  // A refusal is followed by one more line, which is shown as the warning;
                  // authenticated is now false, so the next pass sends the client ID again.
                  String refusal = reader.readLine();
                  GameCanvas.showWarning(refusal);
               }
            } catch (Exception connectError) {
               // Exceptions from opening the socket, reading lines or parsing the count land here.
               // The stack trace prints before the fixed warning is shown, and the loop then
               // retries after the next wait.
               connectError.printStackTrace();
               String connectMessage = StringDecoder.bytesToString(
                  new byte[]{
                     (byte)constants[40],
                     (byte)constants[22],
                     (byte)constants[40],
                     (byte)constants[67],
                     (byte)constants[40],
                     (byte)constants[88],
                     (byte)constants[40],
                     (byte)constants[66],
                     (byte)constants[40],
                     (byte)constants[89],
                     (byte)constants[40],
                     (byte)constants[61],
                     (byte)constants[40],
                     (byte)constants[90],
                     (byte)constants[40],
                     (byte)constants[67],
                     (byte)constants[39],
                     (byte)constants[91],
                     (byte)constants[40],
                     (byte)constants[61],
                     (byte)constants[40],
                     (byte)constants[92],
                     (byte)constants[39],
                     (byte)constants[93],
                     (byte)constants[40],
                     (byte)constants[90],
                     (byte)constants[40],
                     (byte)constants[61],
                     (byte)constants[40],
                     (byte)constants[66],
                     (byte)constants[39],
                     (byte)constants[94],
                     (byte)constants[40],
                     (byte)constants[23],
                     (byte)constants[40],
                     (byte)constants[61],
                     (byte)constants[40],
                     (byte)constants[90],
                     (byte)constants[39],
                     (byte)constants[95],
                     (byte)constants[40],
                     (byte)constants[23],
                     (byte)constants[40],
                     (byte)constants[61],
                     (byte)constants[40],
                     (byte)constants[68],
                     (byte)constants[40],
                     (byte)constants[80],
                     (byte)constants[40],
                     (byte)constants[83],
                     (byte)constants[40],
                     (byte)constants[85],
                     (byte)constants[40],
                     (byte)constants[80],
                     (byte)constants[40],
                     (byte)constants[83]
                  }
               );
               GameCanvas.showWarning(connectMessage);
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Fills all 96 entries, a few of them computed: constants[11] is (62 ^ 57) << 1 = 7 << 1 = 14,
    * constants[5] is 3 << 1 = 6 and constants[21] is 1 << 1 << 1 = 4. It must run before anything
    * reads the table.
    */
   private static void initConstants() {
      constants = new int[96];
      constants[0] = 25;
      constants[1] = 1;
      constants[2] = 1 << 1;
      constants[3] = 3;
      constants[4] = 5;
      constants[5] = 3 << 1;
      constants[6] = 7;
      constants[7] = 9;
      constants[8] = 10;
      constants[9] = 11;
      constants[10] = 13;
      constants[11] = (62 ^ 57) << 1;
      constants[12] = 15;
      constants[13] = 17;
      constants[14] = 18;
      constants[15] = 19;
      constants[16] = 21;
      constants[17] = 22;
      constants[18] = 23;
      constants[19] = 37;
      constants[20] = 52;
      constants[21] = 1 << 1 << 1;
      constants[22] = 75;
      constants[23] = 105;
      constants[24] = 127;
      constants[25] = 142;
      constants[26] = 8;
      constants[27] = 165;
      constants[28] = 195;
      constants[29] = 217;
      constants[30] = 232;
      constants[31] = 12;
      constants[32] = 255;
      constants[33] = 285;
      constants[34] = 307;
      constants[35] = 322;
      constants[36] = 16;
      constants[37] = 345;
      constants[38] = 370;
      constants[39] = 30;
      constants[40] = 0;
      constants[41] = 49;
      constants[42] = 50;
      constants[43] = 51;
      constants[44] = 46;
      constants[45] = 53;
      constants[46] = 54;
      constants[47] = 55;
      constants[48] = 56;
      constants[49] = 20;
      constants[50] = 57;
      constants[51] = 24;
      constants[52] = 26;
      constants[53] = 27;
      constants[54] = 28;
      constants[55] = 29;
      constants[56] = 6666;
      constants[57] = 44;
      constants[58] = 58;
      constants[59] = 76;
      constants[60] = -41;
      constants[61] = 32;
      constants[62] = 108;
      constants[63] = 111;
      constants[64] = 97;
      constants[65] = 100;
      constants[66] = 110;
      constants[67] = 104;
      constants[68] = 115;
      constants[69] = 31;
      constants[70] = -31;
      constants[71] = 33;
      constants[72] = 99;
      constants[73] = 34;
      constants[74] = 35;
      constants[75] = 36;
      constants[76] = 38;
      constants[77] = 39;
      constants[78] = 40;
      constants[79] = 41;
      constants[80] = 101;
      constants[81] = 42;
      constants[82] = 43;
      constants[83] = 114;
      constants[84] = 45;
      constants[85] = 118;
      constants[86] = 47;
      constants[87] = 48;
      constants[88] = -12;
      constants[89] = 103;
      constants[90] = 116;
      constants[91] = -61;
      constants[92] = 107;
      constants[93] = -65;
      constants[94] = -47;
      constants[95] = -37;
   }

   /**
    * Loop bound test; loops in runSync run while the index is below the limit, so a limit of zero
    * runs no iterations.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field to its default and drops both the table and results; cinitclone
    * must run again before either is used.
    */
   public static void clears() {
      finished = (boolean)(false ^ false);
      authenticated = (boolean)(false ^ false);
      results = null;
      announced = (boolean)(false ^ false);
      constants = null;
   }

   static {
      // Runs once when the class is initialized, so constants and results exist before any static
      // method or constructor uses them; regClass is called before the table is built.
      Static.regClass(0);
      cinitclone();
   }

   /**
    * Rebuilds the table and then a fresh, empty results store, and can be called again after
    * clears(). The arrays it fills take their sizes and indexes from the table, so initConstants
    * has to run first.
    */
   public static void cinitclone() {
      initConstants();
      // flags has constants[0] = 25 slots, and the highest index written, constants[18] = 23,
      // stays in range.
      byte[] flags = new byte[constants[0]];
      flags[constants[1]] = (byte)constants[1];
      flags[constants[2]] = (byte)constants[2];
      flags[constants[3]] = (byte)constants[1];
      flags[constants[4]] = (byte)constants[1];
      flags[constants[5]] = (byte)constants[2];
      flags[constants[6]] = (byte)constants[1];
      flags[constants[7]] = (byte)constants[1];
      flags[constants[8]] = (byte)constants[2];
      flags[constants[9]] = (byte)constants[1];
      flags[constants[10]] = (byte)constants[1];
      flags[constants[11]] = (byte)constants[2];
      flags[constants[12]] = (byte)constants[1];
      flags[constants[13]] = (byte)constants[1];
      flags[constants[14]] = (byte)constants[2];
      flags[constants[15]] = (byte)constants[1];
      flags[constants[16]] = (byte)constants[1];
      flags[constants[17]] = (byte)constants[2];
      flags[constants[18]] = (byte)constants[1];
      byte[] flagsCopy = flags;
      // thresholds has constants[14] = 18 slots; its highest index is constants[13] = 17.
      int[] thresholds = new int[constants[14]];
      thresholds[constants[1]] = constants[12];
      thresholds[constants[2]] = constants[19];
      thresholds[constants[3]] = constants[20];
      thresholds[constants[21]] = constants[22];
      thresholds[constants[4]] = constants[23];
      thresholds[constants[5]] = constants[24];
      thresholds[constants[6]] = constants[25];
      // constants[6 + 20] reads constants[26], which is 8, so this writes thresholds[8].
      thresholds[constants[6 + 20]] = constants[27];
      thresholds[constants[7]] = constants[28];
      thresholds[constants[8]] = constants[29];
      thresholds[constants[9]] = constants[30];
      thresholds[constants[9 + 22]] = constants[32];
      thresholds[constants[10]] = constants[33];
      thresholds[constants[11]] = constants[34];
      thresholds[constants[12]] = constants[35];
      thresholds[constants[12 + 24]] = constants[37];
      thresholds[constants[13]] = constants[38];
      int[] thresholdsCopy = thresholds;
      // levels has constants[36] = 16 slots; its highest index is constants[12] = 15.
      int[] levels = new int[constants[36]];
      levels[constants[3]] = constants[6];
      levels[constants[21]] = constants[5];
      levels[constants[4]] = constants[5];
      levels[constants[5]] = constants[5];
      levels[constants[6]] = constants[2];
      levels[constants[6 + 20]] = constants[2];
      levels[constants[7]] = constants[3];
      levels[constants[8]] = constants[3];
      levels[constants[9]] = constants[21];
      levels[constants[9 + 22]] = constants[4];
      levels[constants[10]] = constants[4];
      levels[constants[11]] = constants[4];
      levels[constants[12]] = constants[1];
      int[] levelsCopy = levels;
      results = new SessionStore();
   }
}
