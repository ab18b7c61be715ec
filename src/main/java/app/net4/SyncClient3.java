/*
 * Polls a server over a TCP socket and, once the server accepts this client, loads header lines, a
 * list of entries and a table of key/value records into shared static state, then rebuilds the
 * screens. connectLoop drives all of it: each pass waits, connects, sends MainScreen.clientId
 * unless an earlier pass was accepted, reads a line-based reply, and then either applies it or
 * shows an alert. The static flags finished, authenticated and helloSent carry progress from one
 * pass to the next. The address, port, separators and alert texts all come from the constants
 * table, which is filled at class load. initStatics must have run and finished must be true for
 * the loop to do any work, and clears resets everything.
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

public class SyncClient3 {
   /**
    * Loop-control flag: connectLoop runs only while this is true and sets it false once a reply
    * has been fully applied. It starts false, so a caller must set it true before calling
    * connectLoop.
    */
   public static boolean finished;
   /**
    * True after the server's first reply line matched the expected token. While it is true, later
    * passes skip sending the client id.
    */
   public static boolean authenticated;
   /**
    * Receives each trimmed item from the reply's content line. connectLoop never clears it, so
    * each authenticated pass appends to it.
    */
   public static NetworkEntries entries;
   /**
    * Set once the client id has been written. While it is false, every pass shows the loading
    * screen.
    */
   public static boolean helloSent;
   /**
    * Lookup table built by initConstants: a few small entries serve as indexes and flags, and the
    * rest are bytes fed to StringDecoder.pairsToString.
    */
   private static int[] constants;

   /**
    * Blocks the calling thread. Each pass sleeps, opens one socket and handles one reply, and any
    * failure leaves finished unchanged, so the next pass retries after another 3120 ms sleep.
    */
   public static void connectLoop() {
      // keeps polling the server while the flag is set; a fully processed reply clears it
      while (!isZero(finished ? 1 : 0)) {
         try {
            // The loading screen is shown only until the id has been sent once.
            if (isZero(helloSent ? 1 : 0)) {
               MainCanvas.showLoadingScreen();
            }

            // The pause comes before every attempt, including the first, so no connection is tried
            // sooner than 3120 ms after a pass begins.
            Thread.sleep(3120L);
            // The host string is rebuilt on every pass from table bytes, fed in pairs whose first
            // byte is always constants[1].
            String address = StringDecoder.pairsToString(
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
            // The port comes from constants[40], which initConstants sets to 6666.
            int port = constants[40];

            try {
               // try-with-resources closes the socket at the end of each pass, on success or on
               // exception, so every retry opens a new connection.
               try (Socket socket = SocketConnector.connect(address, port)) {
                  OutputStream out = socket.getOutputStream();
                  // constants[2] is 1, so auto-flush is on and each println reaches the server
                  // without an explicit flush.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(out, StandardCharsets.UTF_8),
                     isNonZero(constants[2])
                  );
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(
                     new InputStreamReader(in, StandardCharsets.UTF_8)
                  );
                  // The id goes out only when the previous reply was not accepted; after an
                  // accepted pass, the next connection sends nothing before reading.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(MainScreen.clientId);
                     helloSent = isNonZero(constants[2]);
                  }

                  // The first reply line decides the branch. If the stream ends before any line
                  // arrives, readLine returns null and trim throws, and the outer catch turns that
                  // into the connection alert.
                  String response = reader.readLine().trim();
                  // authenticated is overwritten on every reply, so a rejection after an earlier
                  // acceptance makes the next pass send the id again.
                  authenticated = response.equals(StringDecoder.pairsToString(
                     new byte[]{(byte)constants[1], (byte)constants[3]}
                  ));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String versionLine1 = reader.readLine();
                     // A count that is not a number throws NumberFormatException, which is
                     // reported through the outer catch.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer sb = new StringBuffer();

                     // Reads exactly lineCount lines, each followed by the decoded separator. A
                     // count of 3 runs i = 0, 1, 2, while zero or a negative count reads nothing
                     // and leaves the middle header empty.
                     for (int i = constants[1]; !isAtLeast(i, lineCount); i++) {
                        sb.append(reader.readLine()).append(StringDecoder.pairsToString(
                           new byte[]{(byte)constants[1], (byte)constants[16]}
                        ));
                     }

                     String versionLine2 = reader.readLine();
                     // Three header entries are added in reply order: the first version line, the
                     // joined block, then the second version line.
                     LoadingScreen.headerLines.addElement(versionLine1);
                     LoadingScreen.headerLines.addElement(sb.toString());
                     LoadingScreen.headerLines.addElement(versionLine2);
                     // The reply's order is fixed: the record line arrives before the content
                     // line, although the content line is processed first.
                     String iconFilesStr = reader.readLine();
                     String contentStr = reader.readLine();
                     // The content line is split on a decoded separator, and every piece is
                     // trimmed before it is appended to entries.
                     String[] icons = CommandRunner.splitString(
                        contentStr,
                        StringDecoder.pairsToString(
                           new byte[]{(byte)constants[1], (byte)constants[41]}
                        )
                     );

                     for (int i = constants[1]; !isAtLeast(i, icons.length); i++) {
                        entries.addElement(icons[i].trim());
                     }

                     // activeForm is cleared before the records are parsed, so it stays null even
                     // if parsing then fails.
                     MainCanvas.activeForm = null;

                     try {
                        // The record line uses the same separator as the content line, and each
                        // piece is one record.
                        String[] records = CommandRunner.splitString(
                           iconFilesStr,
                           StringDecoder.pairsToString(
                              new byte[]{(byte)constants[1], (byte)constants[41]}
                           )
                        );
                        // The five parallel arrays are replaced together and indexed by record
                        // position, so they share one length. They are replaced before parsing, so
                        // a failure part-way leaves the later slots at their defaults.
                        MainMidlet.keys = new String[records.length];
                        MainMidlet.values = new String[records.length];
                        MainMidlet.weights = new short[records.length];
                        MainMidlet.kinds = new byte[records.length];
                        MainMidlet.indexes = new int[records.length];

                        for (int i = constants[1]; !isAtLeast(i, records.length); i++) {
                           // Fields at indexes 0, 1, 2 and 3 (constants[1], [2], [4] and [5])
                           // become key, value, weight and kind. A record with fewer than four
                           // fields, or a weight or kind outside its type's range, throws and
                           // lands in the inner catch.
                           String[] fields = CommandRunner.splitString(
                              records[i].trim(),
                              StringDecoder.pairsToString(
                                 new byte[]{(byte)constants[1], (byte)constants[42]}
                              )
                           );
                           MainMidlet.keys[i] = fields[constants[1]];
                           MainMidlet.values[i] = fields[constants[2]];
                           MainMidlet.weights[i] = Short.parseShort(fields[constants[4]]);
                           MainMidlet.kinds[i] = Byte.parseByte(fields[constants[5]]);
                           // indexes starts as the identity mapping; for example, three records
                           // give 0, 1, 2.
                           MainMidlet.indexes[i] = i;
                        }

                        // These steps run only after every record has parsed, so a malformed
                        // record never reaches saveConfig.
                        MainMidlet.saveConfig();
                        RecordStoreSync.deleteAll();
                        MainCanvas.initScreens();
                        MainCanvas.menuScene.refresh();
                        // constants[1] is 0, so this sets finished to false and ends the loop
                        // after this pass.
                        finished = isNonZero(constants[1]);
                     } catch (Exception parseError) {
                        // A parse failure shows a decoded alert and leaves finished untouched, so
                        // the loop tries again on the next pass.
                        MainCanvas.showAlert(
                           StringDecoder.pairsToString(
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
                           )
                        );
                     }
                  } else {
                     // On rejection, the server's next line becomes the alert text.
                     MainCanvas.showAlert(reader.readLine());
                  }
               }
            } catch (Exception e) {
               // Connection, read and count-format failures land here: the trace is printed and a
               // second decoded alert is shown before the next pass.
               e.printStackTrace();
               MainCanvas.showAlert(
                  StringDecoder.pairsToString(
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
                  )
               );
            }
         } catch (Exception ignored) {
            // failures outside the connection attempt are retried silently
            continue;
         }
      }
   }

   /**
    * Must run before connectLoop: it builds the table and a fresh, empty entries list, and it is
    * also how state is restored after clears.
    */
   public static void initStatics() {
      initConstants();
      entries = new NetworkEntries();
   }

   /**
    * Indexes 1, 2, 4 and 5 hold 0, 1, 2 and 3 and serve as loop starts, field indexes and the true
    * flag, and index 40 is the port. The remaining entries are used only as bytes for decoded
    * strings.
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

   /**
    * The loops use !isAtLeast(i, n), which means i < n.
    */
   private static boolean isAtLeast(int i, int i1) {
      return i >= i1;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Every static returns to its default and the table and entries are dropped. Since finished
    * becomes false, connectLoop exits at its next check, and initStatics must run again before the
    * table is used.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      entries = null;
      helloSent = false;
      constants = null;
   }

   static {
      Static.regClass(52);
      // Fills the table at class load, so constants is ready before any static method runs.
      initStatics();
   }
}
