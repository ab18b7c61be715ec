/*
 * Runs a polling loop that connects to a server over a socket and sends a client token until the
 * server accepts it. Once accepted, it reads a news item, a list of session names and an item
 * catalog. The news lines go to NewsBoard.entries, the session names to the shared sessions list,
 * and the catalog to the parallel arrays of ItemCatalog, after which the catalog is saved and
 * MainController reloaded. All connection state sits in static fields shared by runSync and
 * clears, and every text, index and the port come from the hexes table, so cinitclone must fill
 * that table before runSync starts.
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

public final class NetworkClient3 {
   public int first;
   public int second;
   public int third;
   /**
    * Loop guard for runSync; it turns false only after a fully parsed catalog or a call to clears.
    */
   public static boolean running;
   /**
    * Result of the last status check; while false, each new connection sends the token before
    * reading.
    */
   public static boolean authenticated;
   // Table of small integers used to build the encoded texts, indexes and the port
   private static int[] hexes;
   /**
    * Grows across passes; replaced by a new instance in cinitclone and set to null by clears.
    */
   public static ServerSession4 sessions;
   /**
    * Once true it stays true until clears, so every later pass begins with MainController.onRetry.
    */
   public static boolean tokenSent;

   static {
      // Registration runs first, then cinitclone builds the table and sessions list that runSync
      // reads.
      Static.regClass(14);
      cinitclone();
   }

   /**
    * May be called again after clears to rebuild the hexes table and a fresh sessions list, both
    * of which runSync needs.
    */
   public static void cinitclone() {
      initConstants();
      sessions = new ServerSession4();
   }

   public NetworkClient3(int first, int second, int third, int extra) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public NetworkClient3(int first, int second) {
      this.first = first;
      this.second = second;
   }

   // Polls the server while running is set; stops once the data has been loaded
   public static void runSync() {
      while(running) {
         try {
            if (tokenSent) {
               MainController.onRetry();
            }

            // Each pass waits about 3.1 seconds and then opens one new connection.
            Thread.sleep(3120L);
            String host = EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[3], (byte) hexes[1], (byte) hexes[6], (byte) hexes[1], (byte) hexes[9], (byte) hexes[1], (byte) hexes[12], (byte) hexes[1], (byte) hexes[15], (byte) hexes[1], (byte) hexes[18], (byte) hexes[1], (byte) hexes[21], (byte) hexes[1], (byte) hexes[12], (byte) hexes[1], (byte) hexes[21], (byte) hexes[1], (byte) hexes[28], (byte) hexes[1], (byte) hexes[31], (byte) hexes[1], (byte) hexes[12], (byte) hexes[1], (byte) hexes[6], (byte) hexes[1], (byte) hexes[9], (byte) hexes[1], (byte) hexes[3]});
            int port = hexes[40];

            try (Socket socket = SocketFactory.createSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // hexes[2] is 1, so auto-flush is on and println sends the token at once; otherwise
               // the server could wait while readLine below blocks.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), hexes[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(MainMenuScreen.clientToken);
                  // hexes[2] is 1, so this always sets tokenSent to true.
                  tokenSent = hexes[2] != 0;
               }

               // If the server closes the connection, readLine returns null and trim throws; the
               // catch at the end of this block then shows the connection message and the loop
               // retries.
               String status = reader.readLine().trim();
               // Any reply other than the expected status leaves authenticated false, so the next
               // connection sends the token again.
               authenticated = status.equals(EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[3]}));
               if (authenticated) {
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which is handled like a
                  // dropped connection.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = hexes[1]; !isAtLeast(line, lineCount); ++line) {
                     body.append(reader.readLine()).append(EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[16]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended as three consecutive entries, in that
                  // order.
                  NewsBoard.entries.addElement(title);
                  NewsBoard.entries.addElement(body.toString());
                  NewsBoard.entries.addElement(footer);
                  String catalogLine = reader.readLine();
                  String sessionLine = reader.readLine();
                  String[] sessionParts = Dispatcher.splitString(sessionLine, EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[41]}));

                  // Session parts and news entries are added before the catalog is parsed, so they
                  // remain if parsing fails below, and the next pass appends them again.
                  for(int index = hexes[1]; !isAtLeast(index, sessionParts.length); ++index) {
                     sessions.addElement(sessionParts[index].trim());
                  }

                  MainController.cachedItems = null;

                  try {
                     String[] records = Dispatcher.splitString(catalogLine, EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[41]}));
                     ItemCatalog.names = new String[records.length];
                     ItemCatalog.descriptions = new String[records.length];
                     ItemCatalog.weights = new short[records.length];
                     ItemCatalog.types = new byte[records.length];
                     ItemCatalog.ids = new int[records.length];

                     for(int recordIndex = hexes[1]; !isAtLeast(recordIndex, records.length); ++recordIndex) {
                        String record = records[recordIndex].trim();
                        // Field indexes hexes[1], [2], [4] and [5] are 0, 1, 2 and 3, so each
                        // record needs four fields: name, description, a weight within short range
                        // and a type within byte range. A shorter record or a bad number throws
                        // into the catch below and leaves the arrays partly filled.
                        String[] fields = Dispatcher.splitString(record, EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[42]}));
                        ItemCatalog.names[recordIndex] = fields[hexes[1]];
                        ItemCatalog.descriptions[recordIndex] = fields[hexes[2]];
                        ItemCatalog.weights[recordIndex] = Short.parseShort(fields[hexes[4]]);
                        ItemCatalog.types[recordIndex] = Byte.parseByte(fields[hexes[5]]);
                        // The id is the record's position, so the third record gets id 2.
                        ItemCatalog.ids[recordIndex] = recordIndex;
                     }

                     // Saving, clearing records, reloading and refreshing run only after every
                     // record has parsed.
                     ItemCatalog.saveData();
                     RecordStoreManager.clearRecords();
                     MainController.reload();
                     MainController.display.refresh();
                     // hexes[1] is 0, so this sets running to false and the loop ends after this
                     // pass.
                     running = hexes[1] != 0;
                  } catch (Exception e) {
                     MainController.showMessage(EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[43], (byte) hexes[0], (byte) hexes[44], (byte) hexes[1], (byte) hexes[45], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[47], (byte) hexes[1], (byte) hexes[48], (byte) hexes[1], (byte) hexes[49], (byte) hexes[1], (byte) hexes[50], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[50], (byte) hexes[1], (byte) hexes[49], (byte) hexes[1], (byte) hexes[51], (byte) hexes[1], (byte) hexes[52], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[53], (byte) hexes[1], (byte) hexes[55], (byte) hexes[1], (byte) hexes[57], (byte) hexes[1], (byte) hexes[52], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[53], (byte) hexes[1], (byte) hexes[66], (byte) hexes[1], (byte) hexes[69], (byte) hexes[1], (byte) hexes[71], (byte) hexes[1], (byte) hexes[66], (byte) hexes[1], (byte) hexes[69]}));
                  }
               } else {
                  // On rejection, the server's next line is shown to the user as it arrives.
                  String message = reader.readLine();
                  MainController.showMessage(message);
               }
            } catch (Exception e) {
               e.printStackTrace();
               MainController.showMessage(EncodedDataHolder.decode(new byte[]{(byte) hexes[1], (byte) hexes[74], (byte) hexes[1], (byte) hexes[52], (byte) hexes[1], (byte) hexes[75], (byte) hexes[1], (byte) hexes[51], (byte) hexes[1], (byte) hexes[76], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[77], (byte) hexes[1], (byte) hexes[52], (byte) hexes[0], (byte) hexes[78], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[79], (byte) hexes[0], (byte) hexes[80], (byte) hexes[1], (byte) hexes[77], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[51], (byte) hexes[0], (byte) hexes[81], (byte) hexes[1], (byte) hexes[45], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[77], (byte) hexes[0], (byte) hexes[82], (byte) hexes[1], (byte) hexes[45], (byte) hexes[1], (byte) hexes[46], (byte) hexes[1], (byte) hexes[53], (byte) hexes[1], (byte) hexes[66], (byte) hexes[1], (byte) hexes[69], (byte) hexes[1], (byte) hexes[71], (byte) hexes[1], (byte) hexes[66], (byte) hexes[1], (byte) hexes[69]}));
            }
         } catch (Exception e) {
            continue;
         }
      }

   }

   /**
    * Resets all shared state, which stops the loop at its next check; because hexes and sessions
    * become null, cinitclone must run before runSync is used again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      sessions = null;
      tokenSent = false;
      hexes = null;
   }

   /**
    * Loop guards use !isAtLeast(i, n), which is the same as i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static void initConstants() {
      // Allocation must come first; the writes below fill indexes 0 to 83.
      allocateConstants();
      hexes[0] = 30;
      hexes[1] = 0;
      hexes[2] = 1;
      hexes[3] = 49;
      hexes[4] = 2;
      hexes[5] = 3;
      hexes[6] = 50;
      hexes[7] = 4;
      hexes[8] = 5;
      hexes[9] = 51;
      hexes[10] = 6;
      hexes[11] = 7;
      hexes[12] = 46;
      hexes[13] = 8;
      hexes[14] = 9;
      hexes[15] = 53;
      hexes[16] = 10;
      hexes[17] = 11;
      hexes[18] = 54;
      hexes[19] = 12;
      hexes[20] = 13;
      hexes[21] = 55;
      hexes[22] = 14;
      hexes[23] = 15;
      hexes[24] = 16;
      hexes[25] = 17;
      hexes[26] = 18;
      hexes[27] = 19;
      hexes[28] = 56;
      hexes[29] = 20;
      hexes[30] = 21;
      hexes[31] = 57;
      hexes[32] = 22;
      hexes[33] = 23;
      hexes[34] = 24;
      hexes[35] = 25;
      hexes[36] = 26;
      hexes[37] = 27;
      hexes[38] = 28;
      hexes[39] = 29;
      // The only entry outside byte range; it is used directly as the port and never cast to a
      // byte.
      hexes[40] = 6666;
      hexes[41] = 44;
      hexes[42] = 58;
      hexes[43] = 76;
      hexes[44] = -41;
      hexes[45] = 105;
      hexes[46] = 32;
      hexes[47] = 108;
      hexes[48] = 111;
      hexes[49] = 97;
      hexes[50] = 100;
      hexes[51] = 110;
      hexes[52] = 104;
      hexes[53] = 115;
      hexes[54] = 31;
      hexes[55] = -31;
      hexes[56] = 33;
      hexes[57] = 99;
      hexes[58] = 34;
      hexes[59] = 35;
      hexes[60] = 36;
      hexes[61] = 37;
      hexes[62] = 38;
      hexes[63] = 39;
      hexes[64] = 40;
      hexes[65] = 41;
      hexes[66] = 101;
      hexes[67] = 42;
      hexes[68] = 43;
      hexes[69] = 114;
      hexes[70] = 45;
      hexes[71] = 118;
      hexes[72] = 47;
      hexes[73] = 48;
      hexes[74] = 75;
      hexes[75] = -12;
      hexes[76] = 103;
      hexes[77] = 116;
      hexes[78] = -61;
      hexes[79] = 107;
      hexes[80] = -65;
      hexes[81] = -47;
      hexes[82] = -37;
      hexes[83] = 52;
   }

   private static void allocateConstants() {
      // The size of 84 matches the highest index, 83, written by initConstants.
      hexes = new int[84];
   }
}
