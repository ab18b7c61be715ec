package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionManager4 {
   public int priority;
   // Values for the encoded byte strings and the server port
   private static int[] constants;
   public int slot;
   public static boolean authenticated;
   public int index;
   public int kind;
   public String detail;
   public static ServerResponses messageQueue;
   public static boolean greeted;
   public String label;
   public static boolean finished;
   public int ordinal;

   static {
      Static.regClass(79);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messageQueue = new ServerResponses();
   }

   public ConnectionManager4(byte priority, int slot, int index, String detail, String label, int kind, int ordinal) {
      this.slot = slot;
      this.index = index;
      this.priority = priority;
      this.detail = detail;
      this.label = label;
      this.kind = kind;
      this.ordinal = ordinal;
   }

   public static void pollServer() {
      // Keeps polling while the flag is set; a successful item load clears it
      while (finished) {
         try {
            if (!greeted) {
               GameScreen3.showWaitTimed();
            }

            // Waits 3120 ms before every attempt, including the first. An interrupt here is
            // swallowed by the outer catch and the loop goes on.
            Thread.sleep(3120L);
            String host = StringCipher.bytesToString(
               new byte[]{
                  (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                  (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                  (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                  (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                  (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                  (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                  (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                  (byte) constants[1], (byte) constants[3]
               }
            );
            // The port is taken as the plain int constants[40], 6666. It is not cast to a byte
            // like the other table reads.
            int port = constants[40];

            try {
               // Each attempt opens a new socket, and try-with-resources closes it whether the
               // attempt succeeds or fails.
               try (Socket socket = SocketFactory.open(host, port)) {
                  // Autoflush is on, so println sends the handshake at once, before the blocking
                  // readLine below.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true
                  );
                  BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                  // The handshake is sent only while not authenticated. Once sent, greeted stops
                  // onBeforeConnect from running on later attempts.
                  if (!authenticated) {
                     writer.println(LoginScreen2.clientHello);
                     greeted = true;
                  }

                  // readLine gives null if the server closes first. trim then throws, and the
                  // connection error handler runs.
                  String reply = reader.readLine();
                  reply = reply.trim();
                  // Each reply overwrites this flag. A refused reply sets it false again, so the
                  // next attempt resends the handshake.
                  authenticated = reply.equals(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));

                  if (authenticated) {
                     String title = reader.readLine();
                     String countLine = reader.readLine();
                     // A non-numeric count throws NumberFormatException, which is reported through
                     // the connection error handler.
                     int count = Integer.parseInt(countLine);
                     StringBuffer body = new StringBuffer();

                     // If the stream ends early, the loop stops and keeps the lines read so far.
                     // Each kept line is followed by the separator string.
                     for (int line = 0; line < count; line++) {
                        String bodyLine = reader.readLine();
                        if (bodyLine == null) {
                           break;
                        }

                        body.append(bodyLine).append(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are always added as three consecutive elements, in
                     // this order.
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(body.toString());
                     GameScreen4.messages3.addElement(footer);

                     // The server sends the item line before the message line, so these two reads
                     // must stay in this order.
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     String[] messages = NetworkClient4.split(messageData, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));

                     // Messages are queued before item parsing, so they stay queued even when the
                     // items fail to parse.
                     for (int m = 0; m < messages.length; m++) {
                        messageQueue.addElement(messages[m].trim());
                     }

                     GameScreen3.activeDialog = null;

                     try {
                        String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                        // All five arrays are replaced before any entry is parsed. If an entry
                        // fails, they keep only the entries filled so far, and the save and reset
                        // below are skipped.
                        GameMidlet.itemNames = new String[items.length];
                        GameMidlet.itemValues = new String[items.length];
                        GameMidlet.itemCodes = new short[items.length];
                        GameMidlet.itemFlags = new byte[items.length];
                        GameMidlet.itemIds = new int[items.length];

                        for (int item = 0; item < items.length; item++) {
                           String entry = items[item].trim();
                           String[] parts = NetworkClient4.split(entry, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                           // Each entry needs at least four fields. Fewer fields, a code outside
                           // -32768..32767, or a flag outside -128..127 throws into the handler
                           // below.
                           GameMidlet.itemNames[item] = parts[0];
                           GameMidlet.itemValues[item] = parts[1];
                           GameMidlet.itemCodes[item] = Short.parseShort(parts[2]);
                           GameMidlet.itemFlags[item] = Byte.parseByte(parts[3]);
                           // An item's id is its 0-based position in the server's list.
                           GameMidlet.itemIds[item] = item;
                        }

                        // The order is: save the items, clear the records, rebuild the screens. If
                        // any of these throws, finished stays true and the whole sync is retried.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        finished = false;
                     } catch (Exception parseError) {
                        GameScreen3.showTimedMessage(
                           StringCipher.bytesToString(
                              new byte[]{
                                 (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                 (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                                 (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48],
                                 (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                 (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                                 (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51],
                                 (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                 (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55],
                                 (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52],
                                 (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                 (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                                 (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
                                 (byte) constants[1], (byte) constants[69]
                              }
                           )
                        );
                     }
                  } else {
                     // On refusal, the next line from the server is shown as the error text. It
                     // may be null if the stream ends.
                     GameScreen3.showTimedMessage(reader.readLine());
                  }
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               GameScreen3.showTimedMessage(
                  StringCipher.bytesToString(
                     new byte[]{
                        (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                        (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51],
                        (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                        (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80],
                        (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81],
                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66],
                        (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                        (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * The byte strings above take their bytes from indices into this table, so changing an entry
    * changes every string that reads it.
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
    * This nulls constants and messageQueue. cinitclone must run again before pollServer is used
    * with finished set.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messageQueue = null;
      greeted = false;
      constants = null;
   }
}
