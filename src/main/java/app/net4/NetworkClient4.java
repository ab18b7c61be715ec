/*
 * Runs a background retry loop that connects to a server, sends a client hello until accepted, and
 * on a matching first reply reads a fixed sequence of lines. Those lines become loading-screen
 * headers, a category list, and a parsed scheme table that is published to MainMidlet. All working
 * state is static: done is checked before each pass, authenticated and pendingFlush carry progress
 * between attempts, and lines collects categories. Most numbers and all texts come from the
 * constants table, so initConstants (run by cinitclone from the static initializer) must run
 * before runConnectionLoop; clears undoes it. Texts are assembled as byte arrays and turned into
 * strings by EnemyGroupHelper.pairsToString.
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

/**
 * Final holder of static connection state; apart from slots and pendingCount, every member is
 * static.
 */
public final class NetworkClient4 {
   /**
    * Loop condition for runConnectionLoop, read only at the top of each pass, so setting it does
    * not interrupt a pass already under way.
    */
   public static boolean done;
   /**
    * Overwritten by the first-line comparison on every connection; while it is false, each new
    * connection sends the client hello again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed categories from each successful read; nothing here empties it, so
    * repeated successful reads keep appending.
    */
   public static SocketClient lines;
   /**
    * Becomes true once a hello has been sent; until then each pass shows the loading screen before
    * waiting.
    */
   public static boolean pendingFlush;
   public SyncClient4[] slots;
   public int pendingCount;
   // lookup table for the indices and byte values used below
   private static int[] constants;

   static {
      Static.regClass(1);
      cinitclone();
   }

   /**
    * Builds the constants table first and then a fresh lines collection; running it again after
    * clears restores both, which the loop needs before it can run.
    */
   public static void cinitclone() {
      initConstants();
      lines = new SocketClient();
   }

   /**
    * Blocks the calling thread, making one connection attempt per pass after a fixed 3120 ms wait;
    * it returns only when done is true at the start of a pass or when an Error escapes.
    */
   public static void runConnectionLoop() {
      while(!isFalse(done ? 1 : 0)) {
         // Catches InterruptedException from the sleep and anything thrown while reporting a
         // failure, so one bad pass never stops the loop.
         try {
            if (isFalse(pendingFlush ? 1 : 0)) {
               MainCanvas.showLoadingScreen();
            }

            // The wait comes before every attempt, including the first, so even the first
            // connection is delayed by 3120 ms.
            Thread.sleep(3120L);
            // The host text is built in a constants[0]-long array by alternating assignments whose
            // value every second time is constants[1], then decoded by pairsToString.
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
            String host = EnemyGroupHelper.pairsToString(hostBytes);
            // The port is also read from the table rather than written as a literal.
            int port = constants[40];

            try {
               // A failure to open the connection goes straight to the catch that prints the trace
               // and shows the connection alert.
               Socket socket = SocketFactory.open(host, port);

               // The label lets the success path break out to the normal socket close below
               // without running the alert code.
               label196: {
                  try {
                     OutputStream out = socket.getOutputStream();
                     // constants[2] is 1, so auto-flush is on and each println reaches the server
                     // immediately, before the first readLine blocks for its reply.
                     PrintWriter clientPw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream in = socket.getInputStream();
                     BufferedReader clientReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                     // The hello goes out only while not authenticated, and pendingFlush then
                     // suppresses the loading screen on later passes.
                     if (isFalse(authenticated ? 1 : 0)) {
                        clientPw.println(LoginScreen2.clientHello);
                        pendingFlush = constants[2] != 0;
                     }

                     // readLine returns null at end of stream, and trim then throws
                     // NullPointerException, which the outer catch reports like any connection
                     // failure.
                     String firstLine = clientReader.readLine().trim();
                     // The expected reply is a two-entry array decoded the same way as the host;
                     // the comparison is exact after trimming.
                     byte[] expectedBytes = new byte[constants[4]];
                     expectedBytes[constants[1]] = (byte)constants[1];
                     expectedBytes[constants[2]] = (byte)constants[3];
                     // A mismatch resets authenticated to false, so the next attempt sends the
                     // hello again.
                     authenticated = firstLine.equals(EnemyGroupHelper.pairsToString(expectedBytes));
                     if (isTrue(authenticated ? 1 : 0)) {
                        // The server's lines are read in a fixed order: header, report count, that
                        // many report lines, report section, schemes, categories.
                        String financeHeader = clientReader.readLine();
                        String reportCountStr = clientReader.readLine();
                        // A missing or non-numeric count throws NumberFormatException, which the
                        // outer catch reports; zero or a negative count skips the loop and leaves
                        // the buffer empty.
                        int reportCount = Integer.parseInt(reportCountStr);
                        StringBuffer reportsBuffer = new StringBuffer();

                        // The index starts at constants[1], which the initializer computes as 0,
                        // so a count of 3 reads at most three lines; a null line ends the loop
                        // early and the later reads also return null.
                        for(int i = constants[1]; !isAtLeast(i, reportCount); ++i) {
                           String reportLine = clientReader.readLine();
                           if (!isNotNull(reportLine)) {
                              break;
                           }

                           // Every report line is followed by the separator, so two lines a and b
                           // give a, separator, b, separator, with a trailing separator.
                           StringBuffer appended = reportsBuffer.append(reportLine);
                           byte[] sepBytes = new byte[constants[4]];
                           sepBytes[constants[1]] = (byte)constants[1];
                           sepBytes[constants[2]] = (byte)constants[16];
                           appended.append(EnemyGroupHelper.pairsToString(sepBytes));
                        }

                        String reportsSection = clientReader.readLine();
                        // Three entries are appended in order: header, joined reports, section;
                        // any of them may be null if the stream ended early.
                        LoadingScreen.headerLines.addElement(financeHeader);
                        LoadingScreen.headerLines.addElement(reportsBuffer.toString());
                        LoadingScreen.headerLines.addElement(reportsSection);
                        String schemesLine = clientReader.readLine();
                        String categoriesLine = clientReader.readLine();
                        byte[] delimBytes = new byte[constants[4]];
                        delimBytes[constants[1]] = (byte)constants[1];
                        delimBytes[constants[2]] = (byte)constants[41];
                        // The categories line is split on a one-entry delimiter, and each piece is
                        // trimmed before being added to lines.
                        String[] categories = CommandRunner.splitString(categoriesLine, EnemyGroupHelper.pairsToString(delimBytes));

                        // Categories are added before schemes are parsed, so they stay in lines
                        // even when scheme parsing below fails.
                        for(int i = constants[1]; !isAtLeast(i, categories.length); ++i) {
                           lines.addElement(categories[i].trim());
                        }

                        MainCanvas.activeForm = null;

                        // Any exception from scheme parsing through the menu reload lands in the
                        // catch below, which shows an alert and leaves done unchanged.
                        try {
                           byte[] delimBytes2 = new byte[constants[4]];
                           delimBytes2[constants[1]] = (byte)constants[1];
                           delimBytes2[constants[2]] = (byte)constants[41];
                           String[] schemes = CommandRunner.splitString(schemesLine, EnemyGroupHelper.pairsToString(delimBytes2));
                           // Five parallel arrays hold one slot per scheme entry, and the same
                           // index i ties a key, value, weight, kind and position together.
                           String[] keys = new String[schemes.length];
                           String[] values = new String[schemes.length];
                           short[] weights = new short[schemes.length];
                           byte[] kinds = new byte[schemes.length];
                           int[] indexes = new int[schemes.length];

                           // Each entry is trimmed and split on a second delimiter; an entry with
                           // fields k, v, 5 and 2 yields key k, value v, weight 5, kind 2, and its
                           // own position as index.
                           for(int i = constants[1]; !isAtLeast(i, schemes.length); ++i) {
                              String line = schemes[i].trim();
                              byte[] delimBytes3 = new byte[constants[4]];
                              delimBytes3[constants[1]] = (byte)constants[1];
                              delimBytes3[constants[2]] = (byte)constants[42];
                              String[] parts = CommandRunner.splitString(line, EnemyGroupHelper.pairsToString(delimBytes3));
                              // constants[5] is 3, so an entry needs at least four fields; extra
                              // fields are ignored, and a null split result is rejected the same
                              // way.
                              if (parts == null || parts.length <= constants[5]) {
                                 throw new IllegalArgumentException(line);
                              }

                              keys[i] = parts[constants[1]];
                              values[i] = parts[constants[2]];
                              // The weight must fit a short (-32768 to 32767) and the kind a byte
                              // (-128 to 127); a kind of 300 throws NumberFormatException and
                              // shows the alert.
                              weights[i] = Short.parseShort(parts[constants[4]]);
                              kinds[i] = Byte.parseByte(parts[constants[5]]);
                              indexes[i] = i;
                           }

                           // The arrays are published only after every entry has parsed, so a bad
                           // entry leaves the previous MainMidlet arrays in place.
                           MainMidlet.keys = keys;
                           MainMidlet.values = values;
                           MainMidlet.weights = weights;
                           MainMidlet.kinds = kinds;
                           MainMidlet.indexes = indexes;
                           // saveConfig runs only after all five arrays are assigned; stored
                           // records are then deleted and screens rebuilt before the menu scene is
                           // reloaded.
                           MainMidlet.saveConfig();
                           RecordStoreSync.deleteAll();
                           MainCanvas.initScreens();
                           MainCanvas.menuScene.reload();
                           done = constants[1] != 0;
                           // Leaves through the label to the normal close, skipping the failure
                           // alert.
                           break label196;
                        } catch (Exception e) {
                           // Alert text for a failed scheme update, built in a constants[6]-long
                           // array and decoded like the host.
                           byte[] alertBytes = new byte[constants[6]];
                           alertBytes[constants[1]] = (byte)constants[1];
                           alertBytes[constants[2]] = (byte)constants[43];
                           alertBytes[constants[4]] = (byte)constants[0];
                           alertBytes[constants[5]] = (byte)constants[44];
                           alertBytes[constants[7]] = (byte)constants[1];
                           alertBytes[constants[8]] = (byte)constants[45];
                           alertBytes[constants[10]] = (byte)constants[1];
                           alertBytes[constants[11]] = (byte)constants[46];
                           alertBytes[constants[13]] = (byte)constants[1];
                           alertBytes[constants[14]] = (byte)constants[47];
                           alertBytes[constants[16]] = (byte)constants[1];
                           alertBytes[constants[17]] = (byte)constants[48];
                           alertBytes[constants[19]] = (byte)constants[1];
                           alertBytes[constants[20]] = (byte)constants[49];
                           alertBytes[constants[22]] = (byte)constants[1];
                           alertBytes[constants[23]] = (byte)constants[50];
                           alertBytes[constants[24]] = (byte)constants[1];
                           alertBytes[constants[25]] = (byte)constants[46];
                           alertBytes[constants[26]] = (byte)constants[1];
                           alertBytes[constants[27]] = (byte)constants[50];
                           alertBytes[constants[29]] = (byte)constants[1];
                           alertBytes[constants[30]] = (byte)constants[49];
                           alertBytes[constants[32]] = (byte)constants[1];
                           alertBytes[constants[33]] = (byte)constants[51];
                           alertBytes[constants[34]] = (byte)constants[1];
                           alertBytes[constants[35]] = (byte)constants[52];
                           alertBytes[constants[36]] = (byte)constants[1];
                           alertBytes[constants[37]] = (byte)constants[46];
                           alertBytes[constants[38]] = (byte)constants[1];
                           alertBytes[constants[39]] = (byte)constants[53];
                           alertBytes[constants[0]] = (byte)constants[1];
                           alertBytes[constants[54]] = (byte)constants[55];
                           alertBytes[constants[46]] = (byte)constants[1];
                           alertBytes[constants[56]] = (byte)constants[57];
                           alertBytes[constants[58]] = (byte)constants[1];
                           alertBytes[constants[59]] = (byte)constants[52];
                           alertBytes[constants[60]] = (byte)constants[1];
                           alertBytes[constants[61]] = (byte)constants[46];
                           alertBytes[constants[62]] = (byte)constants[1];
                           alertBytes[constants[63]] = (byte)constants[53];
                           alertBytes[constants[64]] = (byte)constants[1];
                           alertBytes[constants[65]] = (byte)constants[66];
                           alertBytes[constants[67]] = (byte)constants[1];
                           alertBytes[constants[68]] = (byte)constants[69];
                           alertBytes[constants[41]] = (byte)constants[1];
                           alertBytes[constants[70]] = (byte)constants[71];
                           alertBytes[constants[12]] = (byte)constants[1];
                           alertBytes[constants[72]] = (byte)constants[66];
                           alertBytes[constants[73]] = (byte)constants[1];
                           alertBytes[constants[3]] = (byte)constants[69];
                           MainCanvas.showAlert(EnemyGroupHelper.pairsToString(alertBytes));
                        }
                     } else {
                        // When the first line does not match, the server's next line is shown as
                        // the alert text; it is null if the stream ended.
                        MainCanvas.showAlert(clientReader.readLine());
                     }
                  } catch (Throwable error) {
                     // Closes the socket on any failure before rethrowing, so a half-read
                     // connection is never left open.
                     if (isNotNull(socket)) {
                        // a failure while closing is attached to the original error
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           // The identity check keeps addSuppressed from being called with the
                           // error itself, which Throwable rejects with IllegalArgumentException.
                           if (isNotSame(error, closeError)) {
                              error.addSuppressed(closeError);
                           }
                        }
                     }

                     // Exceptions rethrown here reach the outer catch and show the connection
                     // alert; Errors leave runConnectionLoop entirely.
                     throw error;
                  }

                  // Normal-path close after either branch; an IOException from closing is reported
                  // by the catch below like a connection failure.
                  if (isNotNull(socket)) {
                     socket.close();
                  }
               }
            } catch (Exception e) {
               // The trace is printed first, then an alert built in a constants[28]-long array is
               // shown, and the loop retries on its next pass.
               e.printStackTrace();
               byte[] exBytes = new byte[constants[28]];
               exBytes[constants[1]] = (byte)constants[1];
               exBytes[constants[2]] = (byte)constants[74];
               exBytes[constants[4]] = (byte)constants[1];
               exBytes[constants[5]] = (byte)constants[52];
               exBytes[constants[7]] = (byte)constants[1];
               exBytes[constants[8]] = (byte)constants[75];
               exBytes[constants[10]] = (byte)constants[1];
               exBytes[constants[11]] = (byte)constants[51];
               exBytes[constants[13]] = (byte)constants[1];
               exBytes[constants[14]] = (byte)constants[76];
               exBytes[constants[16]] = (byte)constants[1];
               exBytes[constants[17]] = (byte)constants[46];
               exBytes[constants[19]] = (byte)constants[1];
               exBytes[constants[20]] = (byte)constants[77];
               exBytes[constants[22]] = (byte)constants[1];
               exBytes[constants[23]] = (byte)constants[52];
               exBytes[constants[24]] = (byte)constants[0];
               exBytes[constants[25]] = (byte)constants[78];
               exBytes[constants[26]] = (byte)constants[1];
               exBytes[constants[27]] = (byte)constants[46];
               exBytes[constants[29]] = (byte)constants[1];
               exBytes[constants[30]] = (byte)constants[79];
               exBytes[constants[32]] = (byte)constants[0];
               exBytes[constants[33]] = (byte)constants[80];
               exBytes[constants[34]] = (byte)constants[1];
               exBytes[constants[35]] = (byte)constants[77];
               exBytes[constants[36]] = (byte)constants[1];
               exBytes[constants[37]] = (byte)constants[46];
               exBytes[constants[38]] = (byte)constants[1];
               exBytes[constants[39]] = (byte)constants[51];
               exBytes[constants[0]] = (byte)constants[0];
               exBytes[constants[54]] = (byte)constants[81];
               exBytes[constants[46]] = (byte)constants[1];
               exBytes[constants[56]] = (byte)constants[45];
               exBytes[constants[58]] = (byte)constants[1];
               exBytes[constants[59]] = (byte)constants[46];
               exBytes[constants[60]] = (byte)constants[1];
               exBytes[constants[61]] = (byte)constants[77];
               exBytes[constants[62]] = (byte)constants[0];
               exBytes[constants[63]] = (byte)constants[82];
               exBytes[constants[64]] = (byte)constants[1];
               exBytes[constants[65]] = (byte)constants[45];
               exBytes[constants[67]] = (byte)constants[1];
               exBytes[constants[68]] = (byte)constants[46];
               exBytes[constants[41]] = (byte)constants[1];
               exBytes[constants[70]] = (byte)constants[53];
               exBytes[constants[12]] = (byte)constants[1];
               exBytes[constants[72]] = (byte)constants[66];
               exBytes[constants[73]] = (byte)constants[1];
               exBytes[constants[3]] = (byte)constants[69];
               exBytes[constants[6]] = (byte)constants[1];
               exBytes[constants[9]] = (byte)constants[71];
               exBytes[constants[83]] = (byte)constants[1];
               exBytes[constants[15]] = (byte)constants[66];
               exBytes[constants[18]] = (byte)constants[1];
               exBytes[constants[21]] = (byte)constants[69];
               MainCanvas.showAlert(EnemyGroupHelper.pairsToString(exBytes));
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Fills 84 entries used as array sizes, indices and byte values; a few are literals (entry 2 is
    * 1, entry 5 is 3) and the rest are computed. For entry 1, (45^42)=7 shifted by 4 is 112, and
    * 112^108^73 is 85; the right operand works out to ~85, so 85 & ~85 gives 0.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = ((38 ^ 55) << 3 ^ 58 + 66 - 36 + 47) << 1;
      constants[1] = ((45 ^ 42) << (1 << (1 << 1)) ^ 108 ^ 73) & (236 ^ 133 ^ (117 ^ 122) << (1 << 1) ^ -1);
      constants[2] = 1;
      constants[3] = 133 ^ 180;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (174 ^ 145 ^ (187 ^ 168) << 1) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 3 << (1 << 1) ^ 172 ^ 165;
      constants[9] = (153 ^ 176) << 1 ^ 206 ^ 175;
      constants[10] = 3 << 1;
      constants[11] = 178 ^ 181;
      constants[12] = ((58 ^ 123) << 1 ^ 123 + 22 - 90 + 94) << 1;
      constants[13] = 1 << 3;
      constants[14] = 77 ^ 88 ^ (29 ^ 26) << (1 << 1);
      constants[15] = 48 ^ 5;
      constants[16] = (100 ^ 111 ^ (36 ^ 35) << 1) << 1;
      constants[17] = 137 + 111 - 117 + 56 ^ (31 ^ 20) << (1 << (1 << 1));
      constants[18] = (112 ^ 37 ^ (158 ^ 185) << 1) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 83 ^ 34 ^ (79 ^ 80) << (1 << 1);
      constants[21] = 46 ^ 25;
      constants[22] = (3 ^ 1 << (1 << 1)) << 1;
      constants[23] = 104 ^ 103;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 209 ^ 192;
      constants[26] = (125 ^ 116) << 1;
      constants[27] = 1 << 3 ^ 118 ^ 109;
      constants[28] = ((61 ^ 56) << 3 ^ 8 ^ 39) << 3;
      constants[29] = ((67 ^ 90) << 1 ^ 21 ^ 34) << (1 << 1);
      constants[30] = (66 ^ 79) << 1 ^ 120 ^ 119;
      constants[31] = (77 ^ 70) << 3 ^ 239 ^ 142;
      constants[32] = ((106 ^ 115) << 3 ^ 183 + 138 - 253 + 127) << 1;
      constants[33] = 72 ^ 95;
      constants[34] = 3 << 3;
      constants[35] = 104 ^ 113;
      constants[36] = (78 ^ 55 ^ (57 ^ 36) << (1 << 1)) << 1;
      constants[37] = 65 ^ 90;
      constants[38] = ((67 ^ 104) << (1 << 1) ^ 60 + 3 - 1 + 109) << (1 << 1);
      constants[39] = 45 ^ 32 ^ 1 << (1 << (1 << 1));
      constants[40] = 1122 + 2387 - 2937 + 2761 << 1;
      constants[41] = (186 ^ 191 ^ (49 ^ 54) << 1) << (1 << 1);
      constants[42] = (170 ^ 183) << 1;
      constants[43] = ((57 ^ 52) << 3 ^ 55 ^ 76) << (1 << 1);
      constants[44] = -(16 ^ 57);
      constants[45] = 58 ^ 97 ^ (60 ^ 37) << 1;
      constants[46] = 1 << (0 ^ 5);
      constants[47] = (109 ^ 106 ^ (37 ^ 34) << (1 << 1)) << (1 << 1);
      constants[48] = 25 ^ 118;
      constants[49] = 18 ^ 115;
      constants[50] = (1 << (135 ^ 130) ^ 137 ^ 176) << (1 << 1);
      constants[51] = (98 ^ 85) << 1;
      constants[52] = (123 ^ 118) << 3;
      constants[53] = 242 ^ 129;
      constants[54] = (111 ^ 98) << 3 ^ 16 ^ 103;
      constants[55] = -(98 ^ 125);
      constants[56] = 85 + 52 - 3 + 21 ^ (49 ^ 108) << 1;
      constants[57] = (62 ^ 21) << 1 ^ 188 ^ 137;
      constants[58] = (3 << 1 ^ 40 ^ 63) << 1;
      constants[59] = (59 ^ 48) << (1 << 1) ^ 59 ^ 52;
      constants[60] = (142 ^ 135) << (1 << 1);
      constants[61] = 3 << (1 << (1 << 1)) ^ 75 ^ 94;
      constants[62] = (138 ^ 153) << 1;
      constants[63] = 181 ^ 146;
      constants[64] = (150 ^ 135 ^ (85 ^ 80) << (1 << 1)) << 3;
      constants[65] = (94 ^ 67) << 3 ^ 102 + 148 - 122 + 65;
      constants[66] = (38 ^ 41) << (1 << (1 << 1)) ^ 145 + 41 - 73 + 36;
      constants[67] = (88 ^ 77) << 1;
      constants[68] = 143 ^ 164;
      constants[69] = (3 ^ 68 ^ (24 ^ 39) << 1) << 1;
      constants[70] = (11 ^ 0) << (1 << (1 << 1)) ^ 29 + 4 - -96 + 28;
      constants[71] = ((64 ^ 117) << 1 ^ 75 ^ 26) << 1;
      constants[72] = 57 ^ 22;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = (174 ^ 167) << 3 ^ 3;
      constants[75] = -((209 ^ 192) << (1 << 1) ^ (33 ^ 40) << 3);
      constants[76] = 96 + 193 - 232 + 182 ^ (62 ^ 47) << 3;
      constants[77] = (87 ^ 74) << (1 << 1);
      constants[78] = -(185 ^ 132);
      constants[79] = 64 ^ 43;
      constants[80] = -((12 ^ 109) << 1 ^ 33 + 75 - 105 + 128);
      constants[81] = -(117 ^ 90);
      constants[82] = -(13 ^ 40);
      constants[83] = ((124 ^ 103) << 1 ^ 158 ^ 165) << (1 << 1);
   }

   /**
    * These helpers wrap single comparisons; isTrue and isFalse take an int, so the loop passes
    * booleans as 1 or 0.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isNotSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isTrue(int a) {
      return a != 0;
   }

   private static boolean isFalse(int a) {
      return a == 0;
   }

   /**
    * Resets every static field, leaving constants and lines null, so cinitclone must run again
    * before runConnectionLoop or any method that reads the table.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      lines = null;
      pendingFlush = false;
      constants = null;
   }
}
