/*
 * Runs a background sync loop that keeps connecting to a server, sends a handshake, reads a status
 * line and, once accepted, a block of text lines, a message list and an item list, then stores
 * them in shared static state of other classes. runSync retries every 3120 ms while done is true,
 * and sets done to false only after the item list parses and is saved. The static fields
 * authenticated and pending carry handshake state between attempts. The constants table from
 * initConstants supplies byte codes, indexes and the port, so it must be filled before any other
 * method runs, and clears() empties it again. Instances separately format a label with a time
 * value through getDisplayText.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync7 {
   /**
    * Loop flag for runSync: the loop runs while this is true, and a successful item load sets it
    * to false.
    */
   public static boolean   done;
   /**
    * Set from each status line compared with a fixed string; while true, later attempts skip
    * sending the handshake.
    */
   public static boolean   authenticated;
   /**
    * Trimmed message entries are appended, not replaced, so an attempt whose item list fails to
    * parse still adds its messages, and the retry adds them again.
    */
   public static SKP      messages;
   /**
    * Becomes true once a handshake has been sent; until then each pass of runSync shows the quit
    * prompt first.
    */
   public static boolean   pending;
   /**
    * Filled by initConstants and null after clears(), when every method that reads it throws
    * NullPointerException.
    */
   private static int[]    constants;

   static {
      Static.regClass(110);
      cinitclone();
   }

   /**
    * Fills constants before creating messages; calling it after clears() restores both.
    */
   public static void cinitclone() {
      initConstants();
      messages = new SKP();
   }

   /**
    * Milliseconds substituted into the label by getDisplayText.
    */
   public int timeMillis;
   /**
    * Supplies state and label; must be non-null before getDisplayText first runs.
    */
   public SyncClient13 config;

   /**
    * Set on the first getDisplayText call and never reset in this class, so later changes to
    * timeMillis or config do not reach the returned text.
    */
   private String cachedValue;


   /**
    * Lazily replaces a placeholder string built from two bytes in config.label with the time, then
    * returns the cached text on later calls.
    */
   public final String getDisplayText() {
      if(isNull(this.cachedValue)) {
         // Any state other than the three listed constants gets the raw millisecond count, so 2500
         // becomes "2500".
         if(notEqual(this.config.state, constants[0]) && notEqual(this.config.state, constants[1]) && notEqual(this.config.state, constants[2])) {
            this.cachedValue = MainWindow.replaceAll(this.config.label, StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[6]}), String.valueOf(this.timeMillis));
         } else {
            // these states show the time in seconds
            float seconds = this.timeMillis / 1000.0F;
            // Float division keeps at least one decimal: 2500 becomes "2.5" and 3000 becomes
            // "3.0".
            this.cachedValue = MainWindow.replaceAll(this.config.label, StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[6]}), String.valueOf(seconds));
         }
      }

      return this.cachedValue;
   }

   /**
    * Blocks the calling thread; each pass waits, opens one socket and handles one response, and
    * any failure leaves done true so the next pass retries.
    */
   public static void runSync() {
      // Checked only at the top of each pass, so changing done mid-pass still lets that pass
      // finish.
      while(!isFalse(done ? 1 : 0)) {
         try {
            if(isFalse(pending ? 1 : 0)) {
               GameCanvas.showQuitPrompt();
            }

            // The wait comes before every connection, including the first; an interrupted sleep
            // falls to the outer catch, which starts another pass.
            Thread.sleep(3120L);
            String host = StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[8], (byte)constants[4], (byte)constants[10], (byte)constants[4], (byte)constants[13], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[19], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[25], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[25], (byte)constants[4], (byte)constants[32], (byte)constants[4], (byte)constants[35], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[10], (byte)constants[4], (byte)constants[13], (byte)constants[4], (byte)constants[8]});
            int port = constants[44];

            // try-with-resources closes the socket at the end of each pass, normal or exceptional.
            try (Socket socket = NetConnector.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // constants[5] is 1, so the writer flushes on each println and the handshake goes
               // out without an explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[5] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // After an accepted status, a retry reads the status line without sending anything
               // first.
               if(isFalse(authenticated ? 1 : 0)) {
                  writer.println(MainScreen.handshakeText);
                  pending = true;
               }

               // A closed stream makes readLine return null and trim throw, which lands in the
               // catch below like any socket error.
               String status = reader.readLine().trim();
               // Overwritten on every pass, so a later rejection clears it and the next pass sends
               // the handshake again.
               authenticated = status.equals(StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[8]}));
               if(isTrue(authenticated ? 1 : 0)) {
                  String header = reader.readLine();
                  // The third line gives the number of body lines; a non-numeric or missing value
                  // throws into the socket-error handler.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Reads exactly lineCount lines, each followed by a separator string; zero or a
                  // negative count leaves the body empty.
                  for(int line = 0; !isAtLeast(line, lineCount); line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     appended.append(StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[20]}));
                  }

                  String footer = reader.readLine();
                  // Three elements per accepted response, in this order, added before either list
                  // is parsed.
                  SplashScreen.responseLines.addElement(header);
                  SplashScreen.responseLines.addElement(body.toString());
                  SplashScreen.responseLines.addElement(footer);
                  String itemList = reader.readLine();
                  String messageList = reader.readLine();
                  String[] messageParts = PingCommand.splitString(messageList, StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[45]}));

                  for(int index = 0; !isAtLeast(index, messageParts.length); index++) {
                     messages.addElement(messageParts[index].trim());
                  }

                  // Runs once the response is read, even if the item list below fails to parse.
                  GameCanvas.activeDialog = null;

                  try {
                     // Five parallel arrays are replaced together and sized to the item count, so
                     // one index names the same item in each.
                     String[] items = PingCommand.splitString(itemList, StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[45]}));
                     GameMidlet.itemNames = new String[items.length];
                     GameMidlet.itemValues = new String[items.length];
                     GameMidlet.itemCodes = new short[items.length];
                     GameMidlet.itemFlags = new byte[items.length];
                     GameMidlet.itemIds = new int[items.length];

                     for(int item = 0; !isAtLeast(item, items.length); item++) {
                        String entry = items[item].trim();
                        // Index 3 is read, so an entry with fewer than four fields throws, as does
                        // a code or flag outside short or byte range; the arrays above then stay
                        // partly filled.
                        String[] fields = PingCommand.splitString(entry, StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[46]}));
                        GameMidlet.itemNames[item] = fields[constants[4]];
                        GameMidlet.itemValues[item] = fields[constants[5]];
                        GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[3]]);
                        GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[9]]);
                        // The id is the item's position in the received list, starting at 0.
                        GameMidlet.itemIds[item] = item;
                     }

                     // These steps run only after every entry parsed; setting done to false
                     // afterwards ends the loop.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.refresh();
                     done = false;
                  } catch (Exception parseError) {
                     // done stays true, so the loop retries after the next wait.
                     GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[47], (byte)constants[7], (byte)constants[48], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[51], (byte)constants[4], (byte)constants[52], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[57], (byte)constants[4], (byte)constants[59], (byte)constants[4], (byte)constants[61], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[57], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72]}));
                  }
               } else {
                  // On rejection the server's next line becomes the error text.
                  GameCanvas.showError(reader.readLine());
               }
            } catch (Exception e) {
               // Covers connect failures, stream errors, null lines and bad counts; the loop goes
               // on.
               e.printStackTrace();
               GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)constants[4], (byte)constants[77], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[78], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[79], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[56], (byte)constants[7], (byte)constants[81], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[82], (byte)constants[7], (byte)constants[83], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[55], (byte)constants[7], (byte)constants[84], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[80], (byte)constants[7], (byte)constants[85], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[57], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72]}));
            }
         } catch (Exception e) {
            // Catches whatever escapes the inner handlers, including an interrupted sleep, and
            // starts the next pass.
            continue;
         }
      }
   }

   /**
    * Java binds + and - tighter than <<, and << tighter than ^, so a + b ^ c << 1 means (a + b) ^
    * (c << 1); for example constants[3] is 1 << 1 = 2, used as a field index.
    */
   private static void initConstants() {
      constants = new int[87];
      constants[0] = (0x1d ^ 2) << 1;
      constants[1] = 1 << (3 << 1);
      constants[2] = (0x4f ^ 0x6c) << 1;
      constants[3] = 1 << 1;
      constants[4] = (0x41 ^ 0x22) & ~(0xc6 ^ 0xa5);
      constants[5] = 1;
      constants[6] = (0xfc ^ 0xa1) << 1 ^ 94 + 65 - 83 + 77;
      constants[7] = (0x98 ^ 0x97) << 1;
      constants[8] = 107 + 62 - 126 + 144 ^ (0x84 ^ 0xc1) << 1;
      constants[9] = 3;
      constants[10] = ((0xf2 ^ 0xaf) << 1 ^ 27 + 135 - 46 + 47) << 1;
      constants[11] = 1 << (1 << 1);
      constants[12] = (0xe1 ^ 0xac) << 1 ^ 118 + 145 - 197 + 93;
      constants[13] = (0xec ^ 0xa1) << 1 ^ 109 + 37 - 27 + 50;
      constants[14] = 3 << 1;
      constants[15] = 0x8c ^ 0x8b;
      constants[16] = ((0x3b ^ 0x2e) << 1 ^ (0x38 ^ 5)) << 1;
      constants[17] = 1 << 3;
      constants[18] = (0x57 ^ 0x4e) << 3 ^ 143 + 161 - 290 + 179;
      constants[19] = (0x4f ^ 0x5e) << 3 ^ 141 + 136 - 206 + 118;
      constants[20] = (0x61 ^ 0x64) << 1;
      constants[21] = 0x3c ^ 0x37;
      constants[22] = (0x66 ^ 0x7d) << 1;
      constants[23] = 3 << (1 << 1);
      constants[24] = 0x9e ^ 0x93;
      constants[25] = 9 ^ 0x3e;
      constants[26] = (126 + 150 - 176 + 97 ^ (0x21 ^ 0x40) << 1) << 1;
      constants[27] = 0x21 ^ 0x2e;
      constants[28] = 1 << (1 << (1 << 1));
      constants[29] = 0xba ^ 0xab;
      constants[30] = ((0xa7 ^ 0x90) << 1 ^ (0x73 ^ 0x14)) << 1;
      constants[31] = 29 + 55 - -27 + 52 ^ (0x74 ^ 0x7f) << (1 << (1 << 1));
      constants[32] = ((0x7f ^ 0x50) << (1 << 1) ^ 161 + 84 - 191 + 133) << 3;
      constants[33] = (0x56 ^ 0x53) << (1 << 1);
      constants[34] = 8 + 171 - 117 + 129 ^ (0xdf ^ 0x8a) << 1;
      constants[35] = 0x9a ^ 0xa3;
      constants[36] = (1 ^ 0xa) << 1;
      constants[37] = 0x15 ^ 2;
      constants[38] = 3 << 3;
      constants[39] = (0xd5 ^ 0xc4) << (1 << 1) ^ (0x5d ^ 0);
      constants[40] = (0x6e ^ 0x63) << 1;
      constants[41] = 0xd8 ^ 0xc3;
      constants[42] = (0x3a ^ 0x3d) << (1 << 1);
      constants[43] = 0x5c ^ 0x41;
      constants[44] = 2205 + 2029 - 2662 + 1761 << 1;
      constants[45] = ((0x2c ^ 0x25) << (1 << 1) ^ (0x92 ^ 0xbd)) << (1 << 1);
      constants[46] = (0x5b ^ 0x46) << 1;
      constants[47] = (0x8a ^ 0x99) << (1 << 1);
      constants[48] = -((0x67 ^ 0x76) << 3 ^ 124 + 137 - 206 + 106);
      constants[49] = 0xb4 ^ 0x97 ^ (0x1c ^ 0x39) << 1;
      constants[50] = 1 << (0xb4 ^ 0xb1);
      constants[51] = (133 + 123 - 210 + 89 ^ (0x78 ^ 0x5f) << (1 << 1)) << (1 << 1);
      constants[52] = 0xa ^ 0x65;
      constants[53] = 66 + 1 - 64 + 158 ^ 3 << (3 << 1);
      constants[54] = (0x71 ^ 0x68) << (1 << 1);
      constants[55] = (0x30 ^ 7) << 1;
      constants[56] = ((0x86 ^ 0xb5) << 1 ^ (0xc3 ^ 0xa8)) << 3;
      constants[57] = 0x4d ^ 0x48 ^ (0x7d ^ 0x46) << 1;
      constants[58] = (0x90 ^ 0x9d) << 3 ^ (0x2e ^ 0x59);
      constants[59] = -(0x88 ^ 0x97);
      constants[60] = 1 << (0x61 ^ 0x64) ^ 1;
      constants[61] = 0x37 ^ 0x54;
      constants[62] = ((0x7f ^ 0x70) << 1 ^ (0x50 ^ 0x5f)) << 1;
      constants[63] = (0x3c ^ 0x35) << (1 << 1);
      constants[64] = 72 + 132 - 163 + 124 ^ 1 << (0x8d ^ 0x8a);
      constants[65] = (0x5d ^ 0x4e) << 1;
      constants[66] = 0x6a ^ 0x4d;
      constants[67] = (0x8e ^ 0x8b) << 3;
      constants[68] = 149 + 146 - 175 + 51 ^ (0xcd ^ 0x8c) << 1;
      constants[69] = 0x38 ^ 0x5d;
      constants[70] = (0x43 ^ 0x28 ^ (0x91 ^ 0xae) << 1) << 1;
      constants[71] = 0x6c ^ 0x47;
      constants[72] = (0xbb ^ 0x82) << 1;
      constants[73] = 1 + 1 - -92 + 65 ^ (0x2b ^ 0x72) << 1;
      constants[74] = (7 ^ 0x3c) << 1;
      constants[75] = 0x2c ^ 3;
      constants[76] = 3 << (1 << (1 << 1));
      constants[77] = 18 + 209 - 47 + 37 ^ (0x70 ^ 0x39) << 1;
      constants[78] = -(0x6f ^ 0x63);
      constants[79] = (0x4e ^ 0x4b) << 3 ^ (6 ^ 0x49);
      constants[80] = (0x31 ^ 0x1a ^ (0xdc ^ 0xc7) << 1) << (1 << 1);
      constants[81] = -(91 + 100 - 122 + 92 ^ (0x52 ^ 0x75) << (1 << 1));
      constants[82] = 0x9c ^ 0xbb ^ (0x97 ^ 0x84) << (1 << 1);
      constants[83] = -(0xce ^ 0x8f);
      constants[84] = -((0x9c ^ 0x8b) << 3 ^ 96 + 85 - 117 + 87);
      constants[85] = -(0x95 ^ 0xb0);
      constants[86] = ((0x21 ^ 0x76) << 1 ^ 13 + 136 - 9 + 23) << (1 << 1);
   }

   /**
    * Loops here continue while the index is below the limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers pass booleans as 1 or 0; any non-zero value counts as true.
    */
   private static boolean isTrue(int flag) {
      return flag != 0;
   }

   private static boolean isFalse(int flag) {
      return flag == 0;
   }

   private static boolean notEqual(int first, int second) {
      return first != second;
   }

   /**
    * Afterwards cinitclone must run before runSync or getDisplayText is used again.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      messages = null;
      pending = false;
      constants = null;
   }
}
